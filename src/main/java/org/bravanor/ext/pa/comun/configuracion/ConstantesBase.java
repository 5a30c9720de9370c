/*
 * Gathers constants shared across the application: classpath resource paths built by joining a
 * base folder with subfolders and file names, the report templates and images read by the
 * request-form generator, groups of model codes, tax labels and payment-form codes. Every field is
 * static, so the class is used only through its fields and holds no instance state.
 */
package org.bravanor.ext.pa.comun.configuracion;

import java.io.Serializable;
import java.nio.charset.Charset;

import org.apache.commons.io.Charsets;

public class ConstantesBase implements Serializable {

	private static final long serialVersionUID = 1L;


	// Codigos ISO

	public static final String CODIGO_PAIS_ESPANA = "ES";

	// Rutas

	public static final String RUTA_BASE_RECURSOS = "/org_bravanor_ext_pa/";
	/**
	 * This is a separate root folder, not a subfolder of RUTA_BASE_RECURSOS, and RUTA_FORMATOS
	 * below does not use it.
	 */
	public static final String RUTA_BASE_RECURSOS_ITEMS = "/org_bravanor_ext_pa_items/";
	/**
	 * Paths start with a slash, so getResourceAsStream looks them up from the classpath root
	 * rather than relative to the calling class's package. For example, RUTA_JASPERS is
	 * "/org_bravanor_ext_pa/jasper/".
	 */
	public static final String RUTA_JASPERS       = RUTA_BASE_RECURSOS + "jasper/";
	/**
	 * Each of these is built from RUTA_BASE_RECURSOS, so changing that base moves all of these
	 * folders together, along with the images and templates located under them.
	 */
	public static final String RUTA_IMAGENES      = RUTA_BASE_RECURSOS + "imgs/";
	public static final String RUTA_ICONOS        = RUTA_BASE_RECURSOS + "iconos/";
	/**
	 * This resolves to "/org_bravanor_ext_pa/items/formato/", under RUTA_BASE_RECURSOS.
	 */
	public static final String RUTA_FORMATOS      = RUTA_BASE_RECURSOS + "items/formato/";
	public static final String RUTA_IMPORTACION   = RUTA_BASE_RECURSOS + "importacion/";
	public static final String RUTA_ALMACEN_CERTIFICADOS = RUTA_BASE_RECURSOS + "truststore/";
	public static final String RUTA_ESQUEMAS      = RUTA_BASE_RECURSOS + "xsd/";


	/**
	 * Resolves to "/org_bravanor_ext_pa/imgs/agencia_tributaria_canaria.png"; the request-form
	 * generator reads this and IMAGEN_BORRADOR with getResourceAsStream and passes both to the
	 * report as images.
	 */
	public static final String IMAGEN_ATC = ConstantesBase.RUTA_IMAGENES + "agencia_tributaria_canaria.png";
	public static final String IMAGEN_BORRADOR = ConstantesBase.RUTA_IMAGENES + "borrador.png";

	public static final String MANUAL_AYUDA = "Manual_Modelo_";
	public static String RUTA_JAXB = "org.bravanor.ext.pa.comun.logica.xml.jaxb";


	/**
	 * These are bare file names that the request-form generator prefixes with RUTA_JASPERS; it
	 * fills PAG1 for every request and then chooses PAG2 or IGIC_PAG2 by model.
	 */
	public static final String JASPER_FRACCIONAMIENTO_PAG1 = "fraccionamientoPag1.jasper";
	public static final String JASPER_FRACCIONAMIENTO_PAG2 = "fraccionamientoPag2.jasper";

	public static final String JASPER_FRACCIONAMIENTO_IGIC_PAG1 = "fraccionamientoIgicPag1.jasper";
	public static final String JASPER_FRACCIONAMIENTO_IGIC_PAG2 = "fraccionamientoIgicPag2.jasper";


	/**
	 * Charsets.ISO_8859_1 is the commons-io constant for the ISO-8859-1 character set, which uses
	 * one byte per character.
	 */
	public static final Charset JUEGO_CARACTERES_ISO_8859_1 = Charsets.ISO_8859_1;


	// Procedencias

	public static final String PROCEDENCIA_MODELO_CENSAL = "(400)";
	public static final String PROCEDENCIA_MODELO_CENSAL_REGIMEN_ESPECIAL_ENTIDADES = "(401)";

	public static final String PROCEDENCIA_MODELO_IGIC = "(410|411|412|415|416|417|418|419|420|421|422)";
	public static final String PROCEDENCIA_MODELO_OCASIONAL = "(412)";
	public static final String PROCEDENCIA_MODELO_INFORMATIVO_415 = "(415)";
	public static final String PROCEDENCIA_MODELO_INFORMATIVO_416 = "(416)";
	public static final String PROCEDENCIA_MODELO_INFORMATIVO_455 = "(455)";
	public static final String PROCEDENCIA_MODELO_SISTEMA_INFORMACION_INMEDIATA_417 = "(417)";
	public static final String PROCEDENCIA_MODELO_REGIMEN_ESPECIAL_SIMPLIFICADO = "(421)";
	public static final String PROCENDENCIA_MODELO_RESUMEN_IGIC = "(425)";
	/**
	 * This has the same value as PROCEDENCIA_MODELO_INFORMATIVO_455, so the two cannot be told
	 * apart by value.
	 */
	public static final String PROCENDENCIA_MODELO_RESUMEN_AIEM = "(455)";
	public static final String PROCEDENCIA_MODELO_AIEM = "(450|451|452|455)";
	public static final String PROCEDENCIA_MODELO_SUCESIONES = "(650|651|652|653|660)";
	public static final String PROCEDENCIA_MODELO_SUCESIONES_650 = "(650)";
	public static final String PROCEDENCIA_MODELO_TRANSMISIONES = "(600|620)";


	public static final String MODELOS_CON_NOTARIOS = "(416|600|650|651|653|660)";
	public static final String MODELOS_CON_IMPORTACION = "(425)";


	public static final String MODELO_AUTOLIQUIDACION_INGRESO = "(410|411|412|417|419|420|421|450|600|620|651|652|653|660|650)";
	public static final String MODELO_AUTOLIQUIDACION_COMPLEMENTARIA = "(410|411|417|418|419|420|421|450|651|652|653|660)";
	public static final String MODELO_AUTOLIQUIDACION_SUSTITUTIVA = "(400|422|425|451|455)";
	public static final String MODELO_AUTOLIQUIDACION_COMPLEMENTARIA_SUSTITUTIVA = "(412|415|452)";
	public static final String MODELO_REFERENCIADO_A_EJERCICIO_ANTERIOR = "(415|416|425|451|452|455)";
	public static final String MODELOS_PRESENTACION_PRESENCIAL_OBLIGATORIA = "(400|401)";
	public static final String MODELOS_PRESENTACION_TELEMATICA_OBLIGATORIA = "(410|411|412|415|416|417|418|419|450|451|452|455)";
	public static final String MODELOS_EPIGRAFES_RES = "(421|425)";
	public static final String MODELOS_CON_RESUMEN_ULTIMO_PERIODO = "(417|418|420)";
	public static final String MODELOS_CON_REPRESENTANTES = "(400|401|415|416|425|455|600|620|651|652|653|660)";
	public static final String MODELOS_CON_COLECTIVA = "(417|420|421|425)";


	public static final String CODIGOS_PROVINCIAS_CANARIAS = "(35|38)";


	// Extensiones de ficheros PA
	public static final String[] EXTENSIONES_FICHEROS_PA = new String[]{"atc"};

	public static final String IMPUESTO_IGIC = "IGIC";
	public static final String IMPUESTO_AIEM = "AIEM";

	public static final String IMPUESTO_SUCESIONES_Y_DONACIONES = "ISD";
	public static final String IMPUESTO_TRANSMISIONES_PATRIMONIALES = "TTPP";

	// Códigos forma de pago

	public static final String FORMA_PAGO_EN_EFECTIVO = "1";
	public static final String FORMA_PAGO_ADEUDO_EN_CUENTA = "2";
	public static final String FORMA_PAGO_FRACCIONADO = "3";
	public static final String FORMA_PAGO_DOMICILIACION_BANCARIA = "4";
	public static final String FORMA_PAGO_PRES_TELEMATICA = "5";
	public static final String FORMA_PAGO_APLAZAMIENTO_6_MESES_MEDIDAS_COVID = "6";
	
	public static final String FORMA_PAGO_PRES_TELEMATICA_PAGO_OFICINA = "0";

	public static final String FORMA_PAGO_TRIBUTOS_CEDIDOS_EFECTIVO = "1";
	public static final String FORMA_PAGO_TRIBUTOS_CEDIDOS_ADEUDO_EN_CUENTA = "2";
	public static final String FORMA_PAGO_TRIBUTOS_CEDIDOS_PAGO_TELEMATICO = "3";
	public static final String FORMA_PAGO_TRIBUTOS_CEDIDOS_FRACCIONADO_SUPUESTO_GENERAL = "4";
	public static final String FORMA_PAGO_TRIBUTOS_CEDIDOS_FRACCIONADO_SUPUESTO_ESPECIAL = "5";

	/**
	 * These equal FORMA_PAGO_TRIBUTOS_CEDIDOS_FRACCIONADO_SUPUESTO_GENERAL and _ESPECIAL ("4" and
	 * "5"), while in the first payment group FORMA_PAGO_FRACCIONADO is "3" and "4" means bank
	 * domiciliation.
	 */
	public static final String FORMA_PAGO_FRACCIONADO_600_SUPUESTO_GENERAL = "4";
	public static final String FORMA_PAGO_FRACCIONADO_600_SUPUESTO_ESPECIAL = "5";


}
