package org.bravanor.ext.pa.comun.configuracion;

import java.nio.charset.Charset;

import org.apache.commons.io.Charsets;

/**
 * Paths and model codes shared across the application. Each "(...|...)" model value below is a
 * regular expression used with String.matches. It must match the whole code, so "(410|411)"
 * accepts "410" but not "4100" or " 410".
 */
public class ConstantesBase {

	/** Constante para identificar el país español */
	public static final String CODIGO_PAIS_ESPANA = "ES";

	
	/** Ruta base de los recursos del proyecto PA*/
	public static final String RUTA_BASE_RECURSOS = "/org_bravanor_ext_pa/";
	
	/**Ruta base de los xml de items de la aplicación */
	public static final String RUTA_BASE_RECURSOS_ITEMS = "/org_bravanor_ext_pa_items/";
	
	/** Ruta de los informes jasper*/
	public final static String RUTA_JASPERS = RUTA_BASE_RECURSOS + "jasper/";	
	
	/** Ruta de las imagenes */
	public final static String RUTA_IMAGENES = RUTA_BASE_RECURSOS + "imgs/";	
		
	/** Ruta de los iconos */
	public final static String RUTA_ICONOS = RUTA_BASE_RECURSOS + "iconos/";	
	
	/** Ruta de los formatos */
	public final static String RUTA_FORMATOS = RUTA_BASE_RECURSOS + "items/formato/";
	
	/** Ruta de los recursos de importación */
	public final static String RUTA_IMPORTACION = RUTA_BASE_RECURSOS + "importacion/";
	
	/** Ruta donde se encuentran los almacenes de certificados */
	public final static String RUTA_ALMACEN_CERTIFICADOS = RUTA_BASE_RECURSOS + "truststore/";

	/** Ruta donde se encuentran los esquemas de valdiación*/
	public final static String RUTA_ESQUEMAS = RUTA_BASE_RECURSOS + "xsd/"; 
		
	/** Imagen de la agencia tributaria canaria */
	public final static String IMAGEN_ATC = RUTA_IMAGENES + "agencia_tributaria_canaria.png"; 
	
	/** Imagen con la palabra 'borrador'*/
	public final static String IMAGEN_BORRADOR = RUTA_IMAGENES + "borrador.png";
	
	/** Ruta del manual de ayuda de los modelos */
	public final static String MANUAL_AYUDA = "Manual_Modelo_";

	/**
	 * Ruta jaxb para realizar el objeto XmlConfiguracion y otros objetos que
	 * necesitan el mismo paquete
	 */
	public static String RUTA_JAXB = "org.bravanor.ext.pa.comun.logica.xml.jaxb";

	/* Nombre de los informes jasper */
	public static final String JASPER_FRACCIONAMIENTO_PAG1 = "fraccionamientoPag1.jasper";
	public static final String JASPER_FRACCIONAMIENTO_PAG2 = "fraccionamientoPag2.jasper";
	public static final String JASPER_FRACCIONAMIENTO_IGIC_PAG1 = "fraccionamientoIgicPag1.jasper";
	public static final String JASPER_FRACCIONAMIENTO_IGIC_PAG2 = "fraccionamientoIgicPag2.jasper";

	
	/** Juego de caracteres **/
	public static final Charset JUEGO_CARACTERES_ISO_8859_1 = Charsets.ISO_8859_1;
	
	
	/* Modelos de la App */	
	public static final String PROCEDENCIA_MODELO_CENSAL = "(400)";	
	/**
	 * To add a model to a group, put "|NNN" inside the parentheses. Groups overlap and are checked
	 * independently. 455 appears in PROCEDENCIA_MODELO_INFORMATIVO_455,
	 * PROCENDENCIA_MODELO_RESUMEN_AIEM and PROCEDENCIA_MODELO_AIEM. 412 and 415 appear in both the
	 * IGIC group and their own constants.
	 */
	public static final String PROCEDENCIA_MODELO_CENSAL_REGIMEN_ESPECIAL_ENTIDADES = "(401)";
	public static final String PROCEDENCIA_MODELO_IGIC = "(410|411|412|415|416|417|418|419|420|421|422)";
	public static final String PROCEDENCIA_MODELO_OCASIONAL = "(412)";
	public static final String PROCEDENCIA_MODELO_INFORMATIVO_415 = "(415)";
	public static final String PROCEDENCIA_MODELO_INFORMATIVO_416 = "(416)";
	public static final String PROCEDENCIA_MODELO_INFORMATIVO_455 = "(455)";
	public static final String PROCEDENCIA_MODELO_SISTEMA_INFORMACION_INMEDIATA_417 = "(417)";
	public static final String PROCEDENCIA_MODELO_REGIMEN_ESPECIAL_SIMPLIFICADO = "(421)";
	public static final String PROCENDENCIA_MODELO_RESUMEN_IGIC = "(425)";	
	public static final String PROCENDENCIA_MODELO_RESUMEN_AIEM = "(455)";	
	/**
	 * getImpuesto checks this group only after the IGIC and censal groups. A code added both here
	 * and to PROCEDENCIA_MODELO_IGIC would be reported as IGIC.
	 */
	public static final String PROCEDENCIA_MODELO_AIEM = "(450|451|452|455)";
	public static final String PROCEDENCIA_MODELO_SUCESIONES = "(650|651|652|653|660)";
	public static final String PROCEDENCIA_MODELO_SUCESIONES_650 = "(650)";	
	public static final String PROCEDENCIA_MODELO_TRANSMISIONES = "(600|620)";
		
	/* Modelos que permiten notarios */
	public static final String MODELOS_CON_NOTARIOS = "(416|600|650|651|653|660)";
	
	/* Modelos que permiten importación */
	public static final String MODELOS_CON_IMPORTACION = "(425)";
				
	/* Agrupaciones de los modelos*/
	public static final String MODELO_AUTOLIQUIDACION_INGRESO = "(410|411|412|417|419|420|421|450|600|620|651|652|653|660|650)";
	/**
	 * A model may belong to several of these groups. For example, 410 is in both ingreso and
	 * complementaria, so callers cannot treat the groups as exclusive.
	 */
	public static final String MODELO_AUTOLIQUIDACION_COMPLEMENTARIA = "(410|411|417|418|419|420|421|450|651|652|653|660)";
	public static final String MODELO_AUTOLIQUIDACION_SUSTITUTIVA = "(400|422|425|451|455)";
	public static final String MODELO_AUTOLIQUIDACION_COMPLEMENTARIA_SUSTITUTIVA = "(412|415|452)";
	
	public static final String MODELO_REFERENCIADO_A_EJERCICIO_ANTERIOR = "(415|416|425|451|452|455)";
		
	
	public static final String MODELOS_PRESENTACION_PRESENCIAL_OBLIGATORIA = "(400|401)";
    public static final String MODELOS_PRESENTACION_TELEMATICA_OBLIGATORIA = "(410|411|415|416|417|418|419|450|451|452|455)";
	public static final String MODELOS_EPIGRAFES_RES = "(421|425)";
	public static final String MODELOS_CON_RESUMEN_ULTIMO_PERIODO = "(417|418|420)";
	public static final String MODELOS_CON_REPRESENTANTES= "(400|401|415|416|425|455|600|620|651|652|653|660)";	
	
	/* Códigos de provincias canarias */
	public static final String  CODIGOS_PROVINCIAS_CANARIAS = "(35|38)";
	
	/** Array de extensiones de los ficheros PA */
	public static final String[] EXTENSIONES_FICHEROS_PA = { "atc" }  ;
	
	/**
	 * These are the only values ModelosUtils.getImpuesto returns besides the empty string.
	 */
	public static final String IMPUESTO_IGIC = "IGIC";
	public static final String IMPUESTO_AIEM = "AIEM";
	public static final String IMPUESTO_SUCESIONES_Y_DONACIONES = "ISD";
	public static final String IMPUESTO_TRANSMISIONES_PATRIMONIALES = "TTPP";
	
	
	/**
	 * Payment codes for the models in general. The same digit means something else in the tributos
	 * cedidos list below. "3" is fraccionado here but pago telemático there, and "4" is
	 * domiciliación here but fraccionado there. A code cannot be read without knowing which list
	 * applies.
	 */
	public static final String FORMA_PAGO_EN_EFECTIVO = "1";
	public static final String FORMA_PAGO_ADEUDO_EN_CUENTA = "2";
	public static final String FORMA_PAGO_FRACCIONADO = "3";
	public static final String FORMA_PAGO_DOMICILIACION_BANCARIA = "4";
	public static final String FORMA_PAGO_PRES_TELEMATICA = "5";
	public static final String FORMA_PAGO_APLAZAMIENTO_6_MESES_MEDIDAS_COVID = "6";
	public static final String FORMA_PAGO_PRES_TELEMATICA_PAGO_OFICINA = "0";
	
	/* Formas de pago para tributos cedidos */
	/* Código 1 Pago en efectivo */
	/* Código 2 Adeudo en cuenta (domiciliación bancaria) */
	/* Código 3 Pago Telemático */
	/* Código 4 Fraccionado */
	public static final String FORMA_PAGO_TRIBUTOS_CEDIDOS_EFECTIVO = "1";
	public static final String FORMA_PAGO_TRIBUTOS_CEDIDOS_ADEUDO_EN_CUENTA = "2";
	public static final String FORMA_PAGO_TRIBUTOS_CEDIDOS_PAGO_TELEMATICO = "3";
	public static final String FORMA_PAGO_TRIBUTOS_CEDIDOS_FRACCIONADO_SUPUESTO_GENERAL = "4";
	public static final String FORMA_PAGO_TRIBUTOS_CEDIDOS_FRACCIONADO_SUPUESTO_ESPECIAL = "5";
	
	/* Formas de pago fraccionado para el modelo 600 en tributos cedidos */
	public static final String FORMA_PAGO_FRACCIONADO_600_SUPUESTO_GENERAL = "4";
	/**
	 * These reuse the values of the tributos cedidos fraccionado codes "4" and "5", so both lists
	 * must change together.
	 */
	public static final String FORMA_PAGO_FRACCIONADO_600_SUPUESTO_ESPECIAL = "5";

}
