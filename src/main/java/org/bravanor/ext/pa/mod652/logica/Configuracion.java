/*
 * Public static constants for model 652, extending ConfiguracionSucesiones: model code, version,
 * EJERCICIO, header and cover texts, icon path, denomination and two report template names.
 */
package org.bravanor.ext.pa.mod652.logica;

import org.bravanor.ext.pa.sucesiones.comun.logica.ConfiguracionSucesiones;

public class Configuracion extends ConfiguracionSucesiones {
	public static final String 	MODELO 			= "652";
	public static final String 	VERSION 				= "3.6.0";
	public static final String 	EJERCICIO				= "2026";
	public static final String[]	ENCABEZADOS 			=
		{"IMPUESTO DE SUCESIONES Y DONACIONES", "SEGUROS DE VIDA"};
	/**
	 * HTML markup: br breaks the line, and the nbsp entities indent the second line.
	 */
	public static final String TEXTO_PORTADA	= "<html>Impuesto de Sucesiones y Donaciones<br/>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Seguros de vida</html>";
	public static final String RUTA_ESCUDO_MODELO		= "/org_bravanor_ext_pa/iconos/";

	public static final String   DENOMINACION_MODELO_652= "Impuesto de Seguros de Vida";
	public final static String[] JASPERS_DECLARACIONES    = {"modelo652.jasper", "modelo652Nubes.jasper"};
}
