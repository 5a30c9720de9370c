package org.bravanor.ext.pa.comun.configuracion;

import java.nio.charset.Charset;

import org.apache.commons.io.Charsets;

/**
 * String constants built by concatenating other constants are compile-time constants, so classes
 * that use them hold a copy of the value; changing one requires recompiling those classes.
 */
public class ConstantesBase {

	// =========================================================================
	// ATRIBUTOS GENERALES
	// =========================================================================

	/** Constante para España (ES) */
	public static final String CODIGO_PAIS_ESPANA = "ES";

	/** Constantes formas de pago */
	public static final String FORMA_PAGO_EFECTIVO = "1"; 
	/**
	 * Payment method codes are strings, not numbers, so compare them with equals against the exact
	 * value, e.g. "2", not 2 or "02".
	 */
	public static final String FORMA_PAGO_ADEUDO_EN_CUENTA = "2"; 
	public static final String FORMA_PAGO_AF = "3"; 
	public static final String FORMA_PAGO_DOMICILIADO = "4"; 
	public static final String FORMA_PAGO_TELEMATICO = "5"; 

	// =========================================================================
	// RUTAS
	// =========================================================================

	/** Ruta base para todos los recursos (Jasper, imágenes, ...) */
	public static final String RUTA_BASE_RECURSOS = "/org_bravanor_ext_pa/";

	/** Ruta base para los recursos relaccionados con los fichero de items */
	public static final String RUTA_BASE_RECURSOS_ITEMS = "/org_bravanor_ext_pa_items/";
	/** Ruta a los jaspers de las declaraciones */
	public static final String RUTA_JASPERS = RUTA_BASE_RECURSOS + "jasper/";

	/** Ruta de la imagenes de la aplicación. */
	public static final String RUTA_IMAGENES = RUTA_BASE_RECURSOS + "imgs/";

	/** Ruta de la imagenes iconos de la aplicación. */
	public static final String RUTA_ICONOS = RUTA_BASE_RECURSOS + "iconos/";

	/** Ruta de los formatos de las tablas generadas por la aplicación. */
	public static final String RUTA_FORMATOS = RUTA_BASE_RECURSOS + "items/formato/";

	/** Ruta de la utilidad de importación. */
	public static final String RUTA_IMPORTACION = RUTA_BASE_RECURSOS + "importacion/";

	// =========================================================================
	// IMÁGENES
	// =========================================================================

	/** Imagen del logo de ATC. */
	public static final String IMAGEN_ATC = RUTA_IMAGENES + "agencia_tributaria_canaria.png";

	/** Imagen del watermark de borrador. */
	public static final String IMAGEN_BORRADOR = RUTA_IMAGENES + "borrador.png";

	/** Ruta donde se encuentran las clases pojo para el parseo del xml generado */
	public static String RUTA_JAXB = "org.bravanor.ext.pa.comun.logica.xml.jaxb";

	// =========================================================================
	// CONSTANTES
	// =========================================================================

	/** Nombre del JASPER del fraccionamiento. */
	public static final String JASPER_FRACCIONAMIENTO_PAG1 = "fraccionamientoPag1.jasper";
	public static final String JASPER_FRACCIONAMIENTO_PAG2 = "fraccionamientoPag2.jasper";
	public static final String JASPER_FRACCIONAMIENTO_IGIC_PAG1 = "fraccionamientoIgicPag1.jasper";
	public static final String JASPER_FRACCIONAMIENTO_IGIC_PAG2 = "fraccionamientoIgicPag2.jasper";

	/** Juego de caracteres ISO 8859-1 (o "Latin-1"). */
	public static final Charset JUEGO_CARACTERES_ISO_8859_1 = Charsets.ISO_8859_1;

	// =========================================================================
	// PATRONES DE LOS CÓDIGOS DE MODELO
	// =========================================================================

	public static final String PROCEDENCIA_MODELO_CENSAL = "(400)";
	/**
	 * These patterns are used with String.matches, which must match the whole value, so "(401)"
	 * accepts only "401" and rejects "4010" or " 401".
	 */
	public static final String PROCEDENCIA_MODELO_CENSAL_REGIMEN_ESPECIAL_ENTIDADES = "(401)";
	/**
	 * To add a model code, put it inside the group with a '|' separator; "410" and "422" match,
	 * but "41" and "423" do not.
	 */
	public static final String PROCEDENCIA_MODELO_IGIC = "(410|411|412|415|416|418|419|420|421|422)";
	public static final String PROCENDENCIA_MODELO_RESUMEN_IGIC = "(425)";
	public static final String PROCEDENCIA_MODELO_AIEM = "(450|451|452|455)";
	public static final String PROCEDENCIA_MODELO_SUCESIONES = "(650|651|652|653|660)";

}
