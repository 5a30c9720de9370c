/*
 * Holds shared constants: a country code, payment-method codes, resource paths built from one base
 * folder, report template names, a Latin-1 charset and groups of form codes. The form-code groups
 * are string literals shaped as regular-expression alternations, so one string can stand for
 * several codes.
 */
package org.bravanor.ext.pa.comun.configuracion;

import java.nio.charset.Charset;

import org.apache.commons.io.Charsets;

public class ConstantesBase {
	
	
	public static final String CODIGO_PAIS_ESPANA = "ES";
	
	/**
	 * Payment methods are kept as distinct one-digit strings from "1" to "5".
	 */
	public static final String FORMA_PAGO_EFECTIVO= "1";
	public static final String FORMA_PAGO_ADEUDO_EN_CUENTA= "2";
	public static final String FORMA_PAGO_AF= "3";
	public static final String FORMA_PAGO_DOMICILIADO= "4";
	public static final String FORMA_PAGO_TELEMATICO= "5";

	
	/**
	 * Recursos complementarios para el funcionamiento de la aplicación
	 * **/
	public static final String RUTA_BASE_RECURSOS = "/org_bravanor_ext_pa/";
	
	public static final String RUTA_BASE_RECURSOS_ITEMS = "/org_bravanor_ext_pa_items/";
	/**
	 * Rutas de jaspers
	 **/
		
	public static final String RUTA_JASPERS = RUTA_BASE_RECURSOS + "jasper/";
	
	/**
	 * Rutas de imágenes
	 **/	
	public static final String RUTA_IMAGENES = RUTA_BASE_RECURSOS + "imgs/";
	public static final String RUTA_ICONOS = RUTA_BASE_RECURSOS + "iconos/";
	
	/**
	 * The formats folder is built on RUTA_BASE_RECURSOS, not on RUTA_BASE_RECURSOS_ITEMS, so it
	 * moves when the base path changes.
	 */
	public static final String RUTA_FORMATOS = RUTA_BASE_RECURSOS + "items/formato/";
	
	public static final String RUTA_IMPORTACION = RUTA_BASE_RECURSOS + "importacion/";
	public static final String IMAGEN_ATC = RUTA_IMAGENES + "agencia_tributaria_canaria.png";
	public static final String IMAGEN_BORRADOR = RUTA_IMAGENES + "borrador.png";

	/**Ruta clases JAXB**/
	public static String RUTA_JAXB = "org.bravanor.ext.pa.comun.logica.xml.jaxb";
	
	
	
	public static final String JASPER_FRACCIONAMIENTO_PAG1 = "fraccionamientoPag1.jasper";
	public static final String JASPER_FRACCIONAMIENTO_PAG2 = "fraccionamientoPag2.jasper";
	public static final String JASPER_FRACCIONAMIENTO_IGIC_PAG1 = "fraccionamientoIgicPag1.jasper";
	public static final String JASPER_FRACCIONAMIENTO_IGIC_PAG2 = "fraccionamientoIgicPag2.jasper";
	
	
	//ISO-8859-1
	public static final Charset JUEGO_CARACTERES_ISO_8859_1 = Charsets.ISO_8859_1;
	
	
	
	
	/**
	 * 
	 * Procedencias de solicitudes de fraccionamiento
	 **/
	public static final String PROCEDENCIA_MODELO_CENSAL = "(400)";
	public static final String PROCEDENCIA_MODELO_CENSAL_REGIMEN_ESPECIAL_ENTIDADES = "(401)";
	/**
	 * As a pattern, a group such as "(450|451|452|455)" matches any one of its listed codes.
	 */
	public static final String PROCEDENCIA_MODELO_IGIC = "(410|411|412|415|416|418|419|420|421|422)";
	public static final String PROCENDENCIA_MODELO_RESUMEN_IGIC = "(425)";
	public static final String PROCEDENCIA_MODELO_AIEM = "(450|451|452|455)";
	public static final String PROCEDENCIA_MODELO_SUCESIONES = "(650|651|652|653|660)";
	
	
	/**
	 * These three groups share no code, so a code falls into at most one of them; some codes, such
	 * as 401 or 416, fall into none.
	 */
	public static final String MODELO_AUTOLIQUIDACION_COMPLEMENTARIA = "(410|411|418|419|420|421|450|651|652|653|660)";
	public static final String MODELO_AUTOLIQUIDACION_SUSTITUTIVA = "(400|422|425|451|455)";
	public static final String MODELO_AUTOLIQUIDACION_COMPLEMENTARIA_SUSTITUTIVA = "(412|415|452)";
	
	
	
}
