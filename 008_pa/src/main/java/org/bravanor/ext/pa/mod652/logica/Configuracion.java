package org.bravanor.ext.pa.mod652.logica;

import org.bravanor.ext.pa.sucesiones.comun.logica.ConfiguracionSucesiones;

/**
 * Contiene las distintas constantes de configuración de la aplicación.
 */
public class Configuracion extends ConfiguracionSucesiones {

	/**
	 * Keep equal to ControlModelo652SAF.getModelo().
	 */
	public static final String MODELO = "652";
	public static final String VERSION = "3.0.1";
	public static final String EJERCICIO = "2021";
	public static final String[] ENCABEZADOS = { "IMPUESTO DE SUCESIONES Y DONACIONES",
			"SEGUROS DE VIDA" };

	/**
	 * HTML so a Swing label can render the line break. The &nbsp; run indents the second line.
	 */
	public static final String TEXTO_PORTADA = "<html>Impuesto de Sucesiones y Donaciones<br/>" +
			"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Seguros de vida</html>";

	public static final String RUTA_ESCUDO_MODELO = "/org_bravanor_ext_pa/iconos/";
	/**
	 * Looked up under RUTA_ESCUDO_MODELO.
	 */
	public static final String[] NOMBRE_ICONOS_ESCUDO_MODELO_652 = { "escudo652_16.gif",
			"escudo652_32.gif" };

	public static final String DENOMINACION_MODELO_652 = "Impuesto de Seguros de Vida";

	public static final String[] JASPERS_DECLARACIONES = { "modelo652.jasper", "modelo652Nubes.jasper" };

}
