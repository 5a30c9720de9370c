package org.bravanor.ext.pa.comun.logica.manager.util;

import java.io.Serializable;

import org.apache.commons.lang.StringUtils;

/**
 * Static checks on form codes. Each check returns false for null or empty input. String.matches
 * needs the whole string to match, so "4100" or " 410" is never accepted.
 */
public class ModelosUtils implements Serializable {

	
	private static final long serialVersionUID = 1L;

	
	public static boolean isModeloCensal(final String modelo) {
		if (StringUtils.isEmpty(modelo))
			return false;
		return modelo.matches("(400)");
	}
	
	public static boolean isModeloCensalRegimenEspecialEntidades(final String modelo) {
		if (StringUtils.isEmpty(modelo))
			return false;
		return modelo.matches("(401)");
	}
	
	
	public static boolean isModeloIgic(final String modelo) {
		if (StringUtils.isEmpty(modelo))
			return false;
		return modelo.matches("(410|411|412|415|416|417|418|419|420|421|422)");
	}

	public static boolean isModeloResumenIgic(final String modelo) {
		if (StringUtils.isEmpty(modelo))
			return false;
		return modelo.matches("(425)");
	}
	
	public static boolean isModeloInformativoIgic(final String modelo) {
		if (StringUtils.isEmpty(modelo))
			return false;
		// Same result as matching "(415|416)"; both codes are also inside the isModeloIgic set.
		return modelo.matches("(415)") || modelo.matches("(416)");
	}

	public static boolean isModeloInformativo415(final String modelo) {
		if (StringUtils.isEmpty(modelo))
			return false;
		return modelo.matches("(415)");
	}

	public static boolean isModeloInformativo416(final String modelo) {
		if (StringUtils.isEmpty(modelo))
			return false;
		return modelo.matches("(416)");
	}

	public static boolean isModeloInformativo455(final String modelo) {
		if (StringUtils.isEmpty(modelo))
			return false;
		return modelo.matches("(455)");
	}

	public static boolean isModeloSistemaInformacionInmediata(final String modelo) {
		if (StringUtils.isEmpty(modelo))
			return false;
		return modelo.matches("(417)");
	}

	public static boolean isModeloRegimenEspecialSimplificado(final String modelo) {
		if (StringUtils.isEmpty(modelo))
			return false;
		return modelo.matches("(421)");
	}

	public static boolean isModeloOcasional(final String modelo) {
		if (StringUtils.isEmpty(modelo))
			return false;
		return modelo.matches("(412)");
	}
	
	public static boolean isModeloReferenciadoEjercicioAnterior(final String modelo) {
		if (StringUtils.isEmpty(modelo))
			return false;
		// The sets overlap across checks, so one code can be true for several of them. For
		// example, 415 is true for IGIC, informative, referenced-previous-year, representative and
		// complementary-substitutive.
		return modelo.matches("(415|416|425|451|452|455)");
	}

	public static boolean isModeloEpigrafesRES(final String modelo) {
		if (StringUtils.isEmpty(modelo))
			return false;
		return modelo.matches("(421|425)");
	}

	public static boolean isModeloConResumenUltimoPeriodo(final String modelo) {
		if (StringUtils.isEmpty(modelo))
			return false;
		return modelo.matches("(417|418|420)");
	}

	public static boolean isModeloAiem(final String modelo) {
		if (StringUtils.isEmpty(modelo))
			return false;
		return modelo.matches("(450|451|452|455)");
	}
	
	public static boolean isModeloSucesiones(final String modelo) {
		if (StringUtils.isEmpty(modelo))
			return false;
		return modelo.matches("(650|651|652|653|660)");
	}
	
	public static boolean isModeloSucesiones650(final String modelo) {
		if (StringUtils.isEmpty(modelo))
			return false;
		return modelo.matches("(650)");
	}
	
	public static boolean isModeloTransmisiones(final String modelo) {
		if (StringUtils.isEmpty(modelo))
			return false;
		return modelo.matches("(600|620)");
	}
	
	public static boolean isModeloNotarios(final String modelo) {
		if (StringUtils.isEmpty(modelo))
			return false;
		return modelo.matches("(416|600|650|651|653|660)");
	}
	

	public static boolean isModeloConSolicitudFraccionamiento(final String modelo) {
		// Shares its code list with isAutoliquidacionConIngreso, so editing that list changes this
		// check too.
		return isAutoliquidacionConIngreso(modelo);
	}

	public static boolean isAutoliquidacionConIngreso(final String modelo) {
		if (StringUtils.isEmpty(modelo))
			return false;
		// 650 sits at the end of the list, but alternation order has no effect on a full-string
		// match.
		return modelo.matches("(410|411|412|417|419|420|421|450|600|620|651|652|653|660|650)");
	}

	public static boolean isAutoliquidacionComplementaria(final String modelo) {
		if (StringUtils.isEmpty(modelo))
			return false;
		return modelo.matches("(410|411|417|418|419|420|421|450|651|652|653|660)");
	}

	public static boolean isAutoliquidacionSustitutiva(final String modelo) {
		if (StringUtils.isEmpty(modelo))
			return false;
		return modelo.matches("(400|422|425|451|455)");
	}

	
	public static boolean isModeloConRepresentante(final String modelo) {
		if (StringUtils.isEmpty(modelo))
			return false;
		return modelo.matches("(400|401|415|416|425|455|600|620|651|652|653|660)");
	}

	public static boolean isAutoliquidacionComplementariaSustitutiva(final String modelo) {
		if (StringUtils.isEmpty(modelo))
			return false;
		return modelo.matches("(412|415|452)");
	}

	
	/**
	 * Maps a form code to its tax label. The four groups share no code, so the branch order does
	 * not change the result. Any code outside them, or null or empty input, returns "".
	 */
	public static String getImpuesto(final String modelo) {
		if (StringUtils.isEmpty(modelo))
			return "";
		    
		// IGIC covers the IGIC set plus 400 and 401. 425 is not in isModeloIgic, so it gets no
		// label here.
		if ( (ModelosUtils.isModeloIgic(modelo)) ||
			 (ModelosUtils.isModeloCensal(modelo)) ||
			 (ModelosUtils.isModeloCensalRegimenEspecialEntidades(modelo)) ) { 
			return "IGIC";
		} else if (ModelosUtils.isModeloAiem(modelo)) {
			return "AIEM";
		} else if (ModelosUtils.isModeloSucesiones(modelo)) {
			return "ISD";
		} else if (ModelosUtils.isModeloTransmisiones(modelo)) {
			return "TTPP";
		}
		
		return "";
	}

	
	
	
}
