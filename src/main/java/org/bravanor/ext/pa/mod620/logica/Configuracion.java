/*
 * Holds constants for form 620 that may change in each exercise: the exercise year, model code and
 * version, the header and cover text, and the path prefix and file names for the XML format, the
 * Jasper report templates and the shield icons. All of them are public static final and are read
 * straight from the class, with no instance needed.
 */
package org.bravanor.ext.pa.mod620.logica;

import java.nio.charset.Charset;

/**
 * Valores de configuración que pueden variar en cada ejercicio
 * 
 */
public class Configuracion {

	public static final String EJERCICIO = "2022";
	public static final String MODELO = "620";
	public static final String VERSION = "6.3.1";
	public static final String[] ENCABEZADOS = { "IMPUESTO SOBRE TRANSMISIONES", "PATRIMONIALES Y ACTOS JURÍDICOS", "DOCUMENTADOS",
			"Compraventa de determinados medios", "de transporte usados" };

	public static final String DENOMINACION_MODELO_620 = "Compraventa vehiculos usados";
	public static final String TEXTO_PORTADA = "<html>&nbsp;&nbsp;&nbsp;Transmisión de determinados<br/>&nbsp;&nbsp;&nbsp;medios de transportes usados</html>";

	/**
	 * The prefix ends with a slash, so a file name such as FORMATO_FICHERO_MI_MODELO_620 can be
	 * appended directly.
	 */
	public static final String RUTA_FORMATOS = "/org_bravanor_ext_pa/items/formato/";
	public static final String FORMATO_FICHERO_MI_MODELO_620 = "Modelo620.xml";
	public static final String FICHERO_JASPER_MODELO_620 = "mod620Autoliquidacion.jasper";
	public static final String FICHERO_JASPER_ENTIDAD_COLABORADORA_620 = "mod620EntidadColaboradora.jasper";
	public static final String FICHERO_JASPER_NUBES_PUNTOS_620 = "mod620NubesPuntos.jasper";
	public static final String FICHERO_JASPER_CONTRATO_620 = "mod620ContratoCompraVenta.jasper";
	/**
	 * Every Java platform must support ISO-8859-1, so this lookup during class initialisation
	 * cannot fail.
	 */
	public static final Charset JUEGO_CARACTERES_ISO_8859_1 = Charset.forName( "ISO-8859-1" );
	public static final String[] NOMBRE_ICONOS_ESCUDO_MODELO_620 = { "escudo620_16.gif", "escudo620_32.gif" };
	public static final String PREFIJO_ORMI_VEHICULOS = "OM01-";
	public static final String PREFIJO_ORMI_EMBARCACIONES = "OM03-";
}
