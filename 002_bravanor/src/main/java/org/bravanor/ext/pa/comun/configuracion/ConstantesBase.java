/*
 * Shared constants for the tax-model platform: classpath resource paths, report template names, a
 * character set, regular-expression sets of model codes, tax identifiers and payment-method codes.
 * The model-code sets are alternation patterns such as "(410|411)" that ModelosUtils passes to
 * String.matches, so each one must match a whole code string. A code may belong to several sets;
 * for example "412" is in both the IGIC set and the occasional set. Payment-method codes are
 * single-character strings compared as text.
 */
package org.bravanor.ext.pa.comun.configuracion;

import java.nio.charset.Charset;

import org.apache.commons.io.Charsets;

/**
 *
 * Constantes de la aplicación base de la plataforma.
 *
 * Clase:  Contiene todas las constantes de la aplicación
 *         base de la plataforma para los modelos tributarios
 *
 */
public class ConstantesBase {

	/**
	 * Two-letter country code, compared as a plain string rather than used as a pattern.
	 */
	public static final String CODIGO_PAIS_ESPANA = "ES";
	/**
	 * Resource paths start and end with "/" so that joining them gives classpath-absolute paths.
	 * For example, RUTA_JASPERS is "/org_bravanor_ext_pa/jasper/" and IMAGEN_ATC is
	 * "/org_bravanor_ext_pa/imgs/agencia_tributaria_canaria.png".
	 */
	public static final String RUTA_BASE_RECURSOS = "/org_bravanor_ext_pa/";
	/**
	 * Second resource root; unlike RUTA_BASE_RECURSOS, no other constant here is built from it.
	 */
	public static final String RUTA_BASE_RECURSOS_ITEMS = "/org_bravanor_ext_pa_items/";
	public static final String RUTA_JASPERS = RUTA_BASE_RECURSOS + "jasper/";
	public static final String RUTA_IMAGENES = RUTA_BASE_RECURSOS + "imgs/";
	public static final String RUTA_ICONOS = RUTA_BASE_RECURSOS + "iconos/";
	/**
	 * Built from RUTA_BASE_RECURSOS, not RUTA_BASE_RECURSOS_ITEMS, so the value is
	 * "/org_bravanor_ext_pa/items/formato/".
	 */
	public static final String RUTA_FORMATOS = RUTA_BASE_RECURSOS + "items/" + "formato/";
	public static final String RUTA_IMPORTACION = RUTA_BASE_RECURSOS + "importacion/";
	public static final String RUTA_ALMACEN_CERTIFICADOS = RUTA_BASE_RECURSOS + "truststore/";
	public static final String RUTA_ESQUEMAS = RUTA_BASE_RECURSOS + "xsd/";
	public static final String IMAGEN_ATC = RUTA_IMAGENES + "agencia_tributaria_canaria.png";
	public static final String IMAGEN_BORRADOR = RUTA_IMAGENES + "borrador.png";
	/**
	 * Only a prefix; a full file name needs more text appended.
	 */
	public static final String MANUAL_AYUDA = "Manual_Modelo_";

	/**
	 * Package name in dotted form, not a slash-separated resource path like the constants above.
	 */
	public static String RUTA_JAXB = "org.bravanor.ext.pa.comun.logica.xml.jaxb";
	/**
	 * Bare file names with no directory; joined with RUTA_JASPERS they give e.g.
	 * "/org_bravanor_ext_pa/jasper/fraccionamientoPag1.jasper".
	 */
	public static final String JASPER_FRACCIONAMIENTO_PAG1 = "fraccionamientoPag1.jasper";
	public static final String JASPER_FRACCIONAMIENTO_PAG2 = "fraccionamientoPag2.jasper";
	public static final String JASPER_FRACCIONAMIENTO_IGIC_PAG1 = "fraccionamientoIgicPag1.jasper";
	public static final String JASPER_FRACCIONAMIENTO_IGIC_PAG2 = "fraccionamientoIgicPag2.jasper";

	/**
	 * ISO-8859-1 from commons-io is a single-byte encoding, so characters outside Latin-1 cannot
	 * be represented in it.
	 */
	public static final Charset JUEGO_CARACTERES_ISO_8859_1 = Charsets.ISO_8859_1;

	/**
	 * String.matches anchors these patterns at both ends: "(400)" matches "400" but not "4001" or
	 * " 400".
	 */
	public static final String PROCEDENCIA_MODELO_CENSAL = "(400)";
	public static final String PROCEDENCIA_MODELO_CENSAL_REGIMEN_ESPECIAL_ENTIDADES = "(401)";
	public static final String PROCEDENCIA_MODELO_IGIC = "(410|411|412|415|416|417|418|419|420|421|422)";
	public static final String PROCEDENCIA_MODELO_OCASIONAL = "(412)";

	public static final String PROCEDENCIA_MODELO_INFORMATIVO_415 = "(415)";
	public static final String PROCEDENCIA_MODELO_INFORMATIVO_416 = "(416)";
	/**
	 * "455" is also in the AIEM summary set and the AIEM set below, so one code can satisfy
	 * several checks at once.
	 */
	public static final String PROCEDENCIA_MODELO_INFORMATIVO_455 = "(455)";

	public static final String PROCEDENCIA_MODELO_SISTEMA_INFORMACION_INMEDIATA_417 = "(417)";
	public static final String PROCEDENCIA_MODELO_REGIMEN_ESPECIAL_SIMPLIFICADO = "(421)";

	public static final String PROCENDENCIA_MODELO_RESUMEN_IGIC = "(425)";
	public static final String PROCENDENCIA_MODELO_RESUMEN_AIEM = "(455)";

	public static final String PROCEDENCIA_MODELO_AIEM = "(450|451|452|455)";
	public static final String PROCEDENCIA_MODELO_SUCESIONES = "(650|651|652|653|660)";
	public static final String PROCEDENCIA_MODELO_TRANSMISIONES = "(600|620)";

	public static final String MODELOS_CON_NOTARIOS = "(416|600|650|651|653|660)";
	public static final String MODELOS_CON_IMPORTACION = "(425)";

	/**
	 * Branch order does not affect the result: every branch is three digits and matches() needs
	 * the whole input, so "650" matches whether it is listed first or last.
	 */
	public static final String MODELO_AUTOLIQUIDACION_INGRESO = "(410|411|412|417|419|420|421|450|600|620|651|652|653|660|650)";
	public static final String MODELO_AUTOLIQUIDACION_COMPLEMENTARIA = "(410|411|417|418|419|420|421|450|651|652|653|660)";
	public static final String MODELO_AUTOLIQUIDACION_SUSTITUTIVA = "(400|422|425|451|455)";
	public static final String MODELO_AUTOLIQUIDACION_COMPLEMENTARIA_SUSTITUTIVA = "(412|415|452)";
	public static final String MODELO_REFERENCIADO_A_EJERCICIO_ANTERIOR = "(415|416|425|451|452|455)";

	public static final String MODELOS_PRESENTACION_PRESENCIAL_OBLIGATORIA = "(400|401)";
	public static final String MODELOS_PRESENTACION_TELEMATICA_OBLIGATORIA = "(410|411|417|418|419)";

	public static final String MODELOS_EPIGRAFES_RES = "(421|425)";
	public static final String MODELOS_CON_RESUMEN_ULTIMO_PERIODO = "(417|418|420)";

	public static final String MODELOS_CON_REPRESENTANTES = "(400|401|415|416|425|455|600|620|651|652|653|660)";

	/**
	 * Matches exactly "35" or "38"; a longer value such as a five-digit postal code does not
	 * match.
	 */
	public static final String CODIGOS_PROVINCIAS_CANARIAS = "(35|38)";

	/**
	 * The extension is given without a leading dot.
	 */
	public static final String[] EXTENSIONES_FICHEROS_PA = { "atc" };

	public static final String IMPUESTO_IGIC = "IGIC";
	public static final String IMPUESTO_AIEM = "AIEM";
	public static final String IMPUESTO_SUCESIONES_Y_DONACIONES = "ISD";
	public static final String IMPUESTO_TRANSMISIONES_PATRIMONIALES = "TTPP";

	/**
	 * Payment-method codes are compared as strings, not numbers.
	 */
	public static final String FORMA_PAGO_EN_EFECTIVO = "1";
	public static final String FORMA_PAGO_ADEUDO_EN_CUENTA = "2";
	public static final String FORMA_PAGO_FRACCIONADO = "3";
	public static final String FORMA_PAGO_DOMICILIACION_BANCARIA = "4";
	public static final String FORMA_PAGO_PRES_TELEMATICA = "5";
	public static final String FORMA_PAGO_PRES_TELEMATICA_PAGO_OFICINA = "0";

	/**
	 * These reuse the values "4" and "5" of FORMA_PAGO_DOMICILIACION_BANCARIA and
	 * FORMA_PAGO_PRES_TELEMATICA, so the code alone cannot tell them apart; which meaning applies
	 * depends on the model being handled.
	 */
	public static final String FORMA_PAGO_FRACCIONADO_600_SUPUESTO_GENERAL = "4";
	public static final String FORMA_PAGO_FRACCIONADO_600_SUPUESTO_ESPECIAL = "5";

}
