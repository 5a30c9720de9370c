/*
 * Constants and static helpers for the transmissions module, built on PAModuloUtils. They cover
 * model numbers, presentation descriptions, the telematic-only models, the presentation origin
 * derived from a receipt number, and a text normaliser. ContenidoCaracteresEspeciales upper-cases
 * the text, runs a fixed chain of replacements, then restores lowercase true and false for a fixed
 * list of XML attributes. The methods hold no state and can be called in any order.
 */
package org.bravanor.ext.pa.transmisiones.comun.logica.managers.utils;

import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAModuloUtils;
import org.bravanor.ext.pa.tributos.logica.utils.JustificanteUtils;

/**
 *	<p>
 *	Clase base con constantes y utilidades del módulo
 *	</p>
 */
public class PAModuloUtilsTransmisiones extends PAModuloUtils {

	/**
	 * Constantes para identificar los modelos del módulo
	 */
	public static final String  MODELO_600 = "600";
	public static final String  MODELO_620 = "620";
	
	/**
	 * Constantes para emitir la descripción de la presentación del NRC
	 */
	public static final String DESCRIPCION_PRESENTACION_PRESENCIAL = "presentación presencial";
	public static final String DESCRIPCION_PRESENTACION_TELEMATICA = "presentación telemática"; 
	
	/**
	 * Constantes con modelos con presentación obligatoria telemática
	 */
	public static final String MODELOS_PRESENTACION_TELEMATICA_OBLIGATORIA = "(410|411|418|419)";
    
	/**
	 * Obtiene el identificativo para el origen de la presentacion. Segun se trate de la aplicacion oficial (P.A.)
	 * o el modulo de impresion (M.I.)
	 */
	public static String getOrigenPresentacion(String justificante, String numModelo) {
		// The help-program test runs first, so a receipt that both JustificanteUtils tests accept
		// is reported as help program. When neither accepts it the result is null, and callers
		// must handle that.
		if (JustificanteUtils.isJustificanteProgramaAyuda(justificante, numModelo)) {
			return PAModuloUtils.ORIGEN_PRESENTACION_PROGRAMA_AYUDA;
		}
		else if (JustificanteUtils.isJustificanteModuloImpresion(justificante, numModelo)) {
			return PAModuloUtils.ORIGEN_PRESENTACION_MODULO_IMPRESION;
		}
		else {
			return null;
		}
	}
	/**
	 * Comprueba si un modelo es presentable mediante telemático y solo mediante telemático
	 */
	public static boolean isModeloSoloPresentacionTelematica(String modelo) {
		// Null and empty both give false before the regex is tried.
		if (StringUtils.isEmpty(modelo)) {
			return false;
		}
		// String.matches needs the whole string to match the alternation, so 410 and 419 give true
		// while 4100, 600 or 41 give false.
		return modelo.matches(MODELOS_PRESENTACION_TELEMATICA_OBLIGATORIA);
	}
	
	/**
	 * Null input comes back null, because each commons-lang call passes null through. Upper-casing
	 * runs before the accent replacements, so those only need capital forms. It also runs before
	 * the boolean fix-ups, which expect attribute names and values already in capitals.
	 */
	public static String ContenidoCaracteresEspeciales(String contenido)
	{
		/**
		 * Eñes
		 */
		contenido = StringUtils.replace(contenido,"Ñ","Ñ");
		contenido = StringUtils.replace(contenido,"ñ","ñ");
		
		/**
		 * Convertimos todo a mayúculas
		 */
		
		contenido = StringUtils.upperCase(contenido);
				
		contenido = StringUtils.replace(contenido,"&","&");
		
		/**
		 * Caracteres con tilde
		 */
		contenido = StringUtils.replace(contenido,"Á","Á");
		contenido = StringUtils.replace(contenido,"É","É");
		contenido = StringUtils.replace(contenido,"Í","Í");
		contenido = StringUtils.replace(contenido,"Ó","Ó");
		contenido = StringUtils.replace(contenido,"Ú","Ú");
		
		/**
		 * Caracteres con diéresis
		 */
		contenido = StringUtils.replace(contenido,"Ä","Ä");
		contenido = StringUtils.replace(contenido,"Ë","Ë");
		contenido = StringUtils.replace(contenido,"Ï","Ï");
		contenido = StringUtils.replace(contenido,"Ö","Ö");
		contenido = StringUtils.replace(contenido,"Ü","Ü");
		
		/**
		 * Caracteres con acento grave
		 */
		contenido = StringUtils.replace(contenido,"À","À");
		contenido = StringUtils.replace(contenido,"È","È");
		contenido = StringUtils.replace(contenido,"Ì","Ì");
		contenido = StringUtils.replace(contenido,"Ò","Ò");
		contenido = StringUtils.replace(contenido,"Ù","Ù");
		
		/**
		 * Apóstrofe y el ordinal convertido al signo de grado
		 */
		contenido = StringUtils.replace(contenido,"'","'");
		// Turns the ordinal indicator into the degree sign, so 1º becomes 1°.
		contenido = StringUtils.replace(contenido,"º","°");
		
		/**
		 * Cedilla
		 */
		
		contenido = StringUtils.replace(contenido,"Ç","Ç");
		
		/**
		 * Los atributos booleanos vuelven a minúsculas tras la conversión a mayúsculas
		 */
		contenido = StringUtils.replace(contenido,"CA_DET=\"TRUE\"","CA_DET=\"true\""); 
		// Upper-casing turned every true and false into TRUE and FALSE, and XML Schema booleans
		// accept only lowercase, so each listed attribute gets its value back. Matching includes
		// the equals sign and double quotes, so a value with spaces around the sign or in single
		// quotes stays upper-case. Any attribute missing from this list keeps TRUE or FALSE, and
		// each one needs both a TRUE and a FALSE line.
		contenido = StringUtils.replace(contenido,"CA_DET=\"FALSE\"","CA_DET=\"false\""); 
		contenido = StringUtils.replace(contenido,"SU_GE_SG=\"TRUE\"","SU_GE_SG=\"true\""); 
		contenido = StringUtils.replace(contenido,"SU_GE_SG=\"FALSE\"","SU_GE_SG=\"false\""); 
		contenido = StringUtils.replace(contenido,"SU_GE_CG=\"TRUE\"","SU_GE_CG=\"true\""); 
		contenido = StringUtils.replace(contenido,"SU_GE_CG=\"FALSE\"","SU_GE_CG=\"false\""); 
		contenido = StringUtils.replace(contenido,"SU_ES_A82SG=\"TRUE\"","SU_ES_A82SG=\"true\""); 
		contenido = StringUtils.replace(contenido,"SU_ES_A82SG=\"FALSE\"","SU_ES_A82SG=\"false\""); 
		contenido = StringUtils.replace(contenido,"SU_ES_A83CG=\"TRUE\"","SU_ES_A83CG=\"true\""); 
		contenido = StringUtils.replace(contenido,"SU_ES_A83CG=\"FALSE\"","SU_ES_A83CG=\"false\""); 
		contenido = StringUtils.replace(contenido,"SU_ES_A39SG=\"TRUE\"","SU_ES_A39SG=\"true\""); 
		contenido = StringUtils.replace(contenido,"SU_ES_A39SG=\"FALSE\"","SU_ES_A39SG=\"false\""); 
		contenido = StringUtils.replace(contenido,"SU_ES_A39CG=\"TRUE\"","SU_ES_A39CG=\"true\""); 
		contenido = StringUtils.replace(contenido,"SU_ES_A39CG=\"FALSE\"","SU_ES_A39CG=\"false\""); 
		contenido = StringUtils.replace(contenido,"SU_ES_A113SG=\"TRUE\"","SU_ES_A113SG=\"true\""); 
		contenido = StringUtils.replace(contenido,"SU_ES_A113SG=\"FALSE\"","SU_ES_A113SG=\"false\""); 
		contenido = StringUtils.replace(contenido,"DO_AU_MOF=\"TRUE\"","DO_AU_MOF=\"true\""); 
		contenido = StringUtils.replace(contenido,"DO_AU_MOF=\"FALSE\"","DO_AU_MOF=\"false\""); 
		contenido = StringUtils.replace(contenido,"DO_GA_CAS=\"TRUE\"","DO_GA_CAS=\"true\""); 
		contenido = StringUtils.replace(contenido,"DO_GA_CAS=\"FALSE\"","DO_GA_CAS=\"false\""); 
		contenido = StringUtils.replace(contenido,"DO_GA_CSC=\"TRUE\"","DO_GA_CSC=\"true\""); 
		contenido = StringUtils.replace(contenido,"DO_GA_CSC=\"FALSE\"","DO_GA_CSC=\"false\""); 
		contenido = StringUtils.replace(contenido,"DO_GA_OTG=\"TRUE\"","DO_GA_OTG=\"true\""); 
		contenido = StringUtils.replace(contenido,"DO_GA_OTG=\"FALSE\"","DO_GA_OTG=\"false\""); 
		contenido = StringUtils.replace(contenido,"DO_ODS_FAE=\"TRUE\"","DO_ODS_FAE=\"true\""); 
		contenido = StringUtils.replace(contenido,"DO_ODS_FAE=\"FALSE\"","DO_ODS_FAE=\"false\""); 
		contenido = StringUtils.replace(contenido,"DO_ODS_JDO=\"TRUE\"","DO_ODS_JDO=\"true\""); 
		contenido = StringUtils.replace(contenido,"DO_ODS_JDO=\"FALSE\"","DO_ODS_JDO=\"false\""); 
		contenido = StringUtils.replace(contenido,"DO_ODS_FAR=\"TRUE\"","DO_ODS_FAR=\"true\""); 
		contenido = StringUtils.replace(contenido,"DO_ODS_FAR=\"FALSE\"","DO_ODS_FAR=\"false\""); 
		contenido = StringUtils.replace(contenido,"DO_ODS_COP=\"TRUE\"","DO_ODS_COP=\"true\""); 
		contenido = StringUtils.replace(contenido,"DO_ODS_COP=\"FALSE\"","DO_ODS_COP=\"false\""); 
		
		// The result is the whole text upper-cased except the listed boolean values: for example
		// <X CA_DET="true">mañana</X> becomes <X CA_DET="true">MAÑANA</X>.
		return contenido;
	}
}
