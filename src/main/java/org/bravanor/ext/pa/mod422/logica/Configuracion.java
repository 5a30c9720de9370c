package org.bravanor.ext.pa.mod422.logica;

import org.bravanor.ext.pa.tributos.logica.ConfiguracionModelos;

/**
 * Configuracion del modelo 422
 */
public class Configuracion extends ConfiguracionModelos {

	public static final String EJERCICIO = "2022";
	public static final String MODELO = "422";
	public static final String VERSION = "5.6.0";

	/**
	 * Boolean.TRUE is unboxed here, so this is a compile-time constant true.
	 */
	public static final boolean DEVOLUCION_CUALQUIER_PERIODO = Boolean.TRUE;

	/**
	 * The four heading lines, kept in the order they are shown.
	 */
	public static final String[] ENCABEZADOS = { "IMPUESTO GENERAL INDIRECTO CANARIO",
			"SOLICITUD DE REINTEGRO DE COMPENSACIONES", "DE SUJETOS PASIVOS ACOGIDOS AL RÉGIMEN", "ESPECIAL DE AGRICULTURA Y GANADERÍA" };
	public static final String PARAMETRO_ENCABEZADO_MODELO_4 = "encabezadoModelo4";

	public static final String JASPER_MODELO_422 = "modelo422.jasper";

	public static final String[] NOMBRE_ICONOS_ESCUDO_MODELO_422 = { "escudo422_16.gif", "escudo422_32.gif" };

	/**
	 * The <br> and &nbsp; entities give the line breaks and indents, so this text only renders
	 * properly in a component that interprets HTML.
	 */
	public static final String TEXTO_PORTADA = "<html>Solicitud de reintegro de compensaciones<br>&nbsp;de sujetos pasivos acogidos al Régimen<br>&nbsp;&nbsp;Especial de la Agricultura y Ganadería</html>";
	/**
	 * Index 0 is the taxpayer's copy and index 1 the administration's.
	 */
	public static final String[] EJEMPLARES = { "Ejemplar para el sujeto pasivo", "Ejemplar para la administración" };

}
