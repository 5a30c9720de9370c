/*
 * Holds the fixed constants for model 600: model identifiers, data dictionary prefixes, message
 * codes, field requirement flags, length limits, character set, report file names, cover header
 * lines and icon names. PAModelo600 reads the model values, the name, the header and the icons,
 * and ControlModelo600SAF returns MODELO as its model code.
 */
package org.bravanor.ext.pa.mod600.logica;

import java.nio.charset.Charset;


public class Configuracion{
	//detalle del modelo
	public static final String PAIS = "ES";
	/**
	 * The same value is returned by getModelo in both PAModelo600 and ControlModelo600SAF.
	 */
	public static final String MODELO = "600";
	public static final String EJERCICIO = "2026";
	public static final String VERSION ="7.6.2";
	public static final String DIGITO_CONTROL_VERSION = "4";
	public static final String ORIGEN = "ML";
	public static final String SISTEMA_OPERATIVO = "9";
	public static final String TIPO_DECLARACION = "14";			
	public static final String ESTRUCTURA_XML = "1";
	
	
	//para el diccionario de datos:
	public static final String PREFIJO_TARIFA = "Tarifas";
	public static final String PREFIJO_TIPOS_BIEN = "TiposBien";
	
	
	//mensajes de error.
	public final static String MENSAJE_REQUIERE_SUJETOS_PASIVOS = "01000000654321";
	public final static String MENSAJE_REQUIERE_TRANSMITENTES = "01000000654322";
	public final static String MENSAJE_REQUIERE_BIENES_CONTINUADAS = "01000000654324";

	//valor de campo: opcional
	public static final String OPCIONAL = "O";
	public static final String OBLIGATORIO = "S";
	public static final String NO_PERMITE_BIEN = "N";
	
	public static final int CARACTERES_CODIGO_MUNICIPIO = 5;
	public static final int MAX_NUM_CARACTERES_NOMBRE_NOTARIO = 40;
	
	/**
	 * Passed to preparaIniciaPA when the application starts.
	 */
	public static final String DENOMINACION_MODELO_600 = "Impuesto sobre Transmisiones Patrimoniales";
	//ficheros auxiliares.
    public static final Charset JUEGO_CARACTERES_ISO_8859_1 = Charset.forName("ISO-8859-1");			
	
	
	//Ficheros Jasper
	public static final String FICHERO_JASPER_MODELO_600 = "mod600Autoliquidacion.jasper";
	public static final String FICHERO_JASPER_BIENES_600 = "mod600AutoliquidacionBienes.jasper";
	public static final String FICHERO_JASPER_SIGUIENTES_BIENES_600 = "mod600AutoliquidacionSiguientesBienes.jasper";
	public static final String FICHERO_JASPER_INTERVINIENTES_600 = "mod600AutoliquidacionIntervinientes.jasper";
    public static final String FICHERO_JASPER_ENTIDAD_COLABORADORA_600 = "mod600EntidadColaboradora.jasper";
    public static final String FICHERO_JASPER_NUBES_PUNTOS_600 = "mod600NubesPuntos.jasper";
    public static final String FICHERO_JASPER_OPERACIONES_CONTINUADAS_600 = "mod600OperacionesContinuadas.jasper";

	
	
	
	//en la portada:
	public static final String[] ENCABEZADOS = 
		{"Impuesto sobre Transmisiones",
			"Patrimoniales y Actos Jur\u00eddicos",
			"Documentados"};

	//nombre de los iconos del modelo
	public static final String[] NOMBRE_ICONOS_ESCUDO_MODELO_600 = 
		{"M600_icono_16X16.gif",
		"M600_icono_32X32.gif"};
}
