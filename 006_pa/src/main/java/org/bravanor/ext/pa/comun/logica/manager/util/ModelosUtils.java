/*
 * Classifies a model code string by testing it against fixed sets of three-digit codes, and maps a
 * code to a tax label. Every predicate returns false for a null or empty code. Otherwise it needs
 * the whole string to equal one listed code, and no method keeps state. getImpuesto is built on
 * the group predicates, so changing a set also changes the label it yields.
 */
package org.bravanor.ext.pa.comun.logica.manager.util;

import org.apache.commons.lang.StringUtils;

/**
 * String.matches anchors the pattern to the full input, so "400" matches "(400)" but "400 " and
 * "4000" do not; codes must arrive trimmed.
 */
public class ModelosUtils {
	
	public static boolean isModeloCensal(String modelo) {
		if (StringUtils.isEmpty(modelo))
			return false;
		return modelo.matches("(400)");
	}
	
	public static boolean isModeloCensalRegimenEspecialEntidades(String modelo) {
		if (StringUtils.isEmpty(modelo))
			return false;
		return modelo.matches("(401)");
	}
	
	public static boolean isModeloIgic(String modelo) {
		if (StringUtils.isEmpty(modelo))
			return false;
		// This set overlaps others: "415" and "416" also pass the informativo checks, "417" the
		// immediate-information check and "421" the simplified-regime check, so one code can
		// belong to several groups at once.
		return modelo.matches("(410|411|412|415|416|417|418|419|420|421|422)");
	}
	
	public static boolean isModeloResumenIgic(String modelo) {
		if (StringUtils.isEmpty(modelo))
			return false;
		return modelo.matches("(425)");
	}
	
	public static boolean isModeloInformativoIgic(String modelo) {
		if (StringUtils.isEmpty(modelo))
			return false;
		return modelo.matches("(415)") || modelo.matches("(416)");
	}
	
	public static boolean isModeloInformativo415(String modelo) {
		if (StringUtils.isEmpty(modelo))
			return false;
		return modelo.matches("(415)");
	}
	
	public static boolean isModeloInformativo416(String modelo) {
		if (StringUtils.isEmpty(modelo))
			return false;
		return modelo.matches("(416)");
	}
	
	public static boolean isModeloInformativo455(String modelo) {
		if (StringUtils.isEmpty(modelo))
			return false;
		return modelo.matches("(455)");
	}

	public static boolean isModeloSistemaInformacionInmediata(String modelo) {
		if (StringUtils.isEmpty(modelo))
			return false;
		return modelo.matches("(417)");
	}
	
	public static boolean isModeloRegimenEspecialSimplificado(String modelo) {
		if (StringUtils.isEmpty(modelo))
			return false;
		return modelo.matches("(421)");
	}
	
	public static boolean isModeloOcasional(String modelo) {
		if (StringUtils.isEmpty(modelo))
			return false;
		return modelo.matches("(412)");
	}

	public static boolean isModeloReferenciadoEjercicioAnterior(String modelo) {
		if (StringUtils.isEmpty(modelo))
			return false;
		return modelo.matches("(415|416|425|451|452|455)");
	}
	
	public static boolean isModeloEpigrafesRES(String modelo) {
		if (StringUtils.isEmpty(modelo))
			return false;
		return modelo.matches("(421|425)");
	}
	
	public static boolean isModeloConResumenUltimoPeriodo(String modelo) {		
		if (StringUtils.isEmpty(modelo))
			return false;
		return modelo.matches("(417|418|420)");
	}
	
	public static boolean isModeloAiem(String modelo) {
		if (StringUtils.isEmpty(modelo))
			return false;
		return modelo.matches("(450|451|452|455)");
	}
	
	public static boolean isModeloSucesiones(String modelo) {
		if (StringUtils.isEmpty(modelo))
			return false;
		return modelo.matches("(650|651|652|653|660)");
	}
	
	public static boolean isModeloSucesiones650(String modelo) {
		if (StringUtils.isEmpty(modelo))
			return false;
		return modelo.matches("(650)");
	}
	
	public static boolean isModeloTransmisiones(String modelo) {
		if (StringUtils.isEmpty(modelo))
			return false;
		return modelo.matches("(600|620)");
	}

	public static boolean isModeloNotarios(String modelo) {
		if (StringUtils.isEmpty(modelo))
			return false;
		// Overlaps several groups: "416" is also an IGIC code, "600" a transmisiones code, and the
		// other four are sucesiones codes.
		return modelo.matches("(416|600|650|651|653|660)");
	}

	/**
	 * Delegates, so the two methods always agree; changing the ingreso set changes this one too.
	 */
	public static boolean isModeloConSolicitudFraccionamiento(String modelo) {		
		return isAutoliquidacionConIngreso(modelo);
	}
	
	public static boolean isAutoliquidacionConIngreso(String modelo) {
		if (StringUtils.isEmpty(modelo))
			return false;
		return modelo.matches("(410|411|412|417|419|420|421|450|600|620|651|652|653|660|650)");
	}
	
	/**
	 * The complementaria, sustitutiva and complementaria-sustitutiva sets share no code, so a code
	 * passes at most one of the three; "412", for example, passes only the last.
	 */
	public static boolean isAutoliquidacionComplementaria(String modelo) {
		if (StringUtils.isEmpty(modelo))
			return false;
		return modelo.matches("(410|411|417|418|419|420|421|450|651|652|653|660)");
	}
	
	public static boolean isAutoliquidacionSustitutiva(String modelo) {
		if (StringUtils.isEmpty(modelo))
			return false;
		return modelo.matches("(400|422|425|451|455)");
	}
	
	public static boolean isModeloConRepresentante(String modelo) {
		if (StringUtils.isEmpty(modelo))
			return false;
		return modelo.matches("(400|401|415|416|425|455|600|620|651|652|653|660)");
	}
	
	public static boolean isAutoliquidacionComplementariaSustitutiva(String modelo) {
		if (StringUtils.isEmpty(modelo))
			return false;
		return modelo.matches("(412|415|452)");
	}
	
	/**
	 * Returns "" for a code outside every tested group. For example, "425" passes
	 * isModeloResumenIgic but is in none of the IGIC, census, AIEM, sucesiones or transmisiones
	 * sets, so every branch fails. These sets share no code, so the order of the checks never
	 * changes the result; "451" gives "AIEM" and "650" gives "ISD".
	 */
	public static String getImpuesto(String modelo){
		if (StringUtils.isEmpty(modelo))
			return "";
		if (isModeloIgic(modelo)|| isModeloCensal(modelo)||isModeloCensalRegimenEspecialEntidades(modelo))
			return "IGIC";
		else if (isModeloAiem(modelo))
			return "AIEM";
		else if (isModeloSucesiones(modelo))
			return "ISD";
		else if (isModeloTransmisiones(modelo))
			return "TTPP";
		return "";
		
	}
	
}
