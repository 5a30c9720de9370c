/*
 * Classifies a tax form code such as "410" by testing it against the alternation patterns held in
 * ConstantesBase, and maps a code to the tax it belongs to. Every predicate returns false for null
 * or empty input and otherwise calls String.matches, so the whole code must equal one alternative.
 * The class keeps no state, and getImpuesto combines several predicates in a fixed order.
 */
package org.bravanor.ext.pa.comun.logica.manager.util;

import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.pa.comun.configuracion.ConstantesBase;

public class ModelosUtils {

	public static boolean isModeloCensal(String modelo) {
		// StringUtils.isEmpty is true for both null and "", so this guard also keeps matches from
		// being called on a null reference.
		if (StringUtils.isEmpty(modelo))
			return false;

		// String.matches anchors the pattern to the whole input, so "400" matches but "4000", "
		// 400" or "400A" do not.
		return modelo
				.matches(ConstantesBase.PROCEDENCIA_MODELO_CENSAL);
	}

	public static boolean isModeloCensalRegimenEspecialEntidades(String modelo) {
		if (StringUtils.isEmpty(modelo))
			return false;

		return modelo
				.matches(ConstantesBase.PROCEDENCIA_MODELO_CENSAL_REGIMEN_ESPECIAL_ENTIDADES);
	}

	public static boolean isModeloIgic(String modelo) {
		if (StringUtils.isEmpty(modelo))
			return false;

		return modelo
				.matches(ConstantesBase.PROCEDENCIA_MODELO_IGIC);
	}

	public static boolean isModeloResumenIgic(String modelo) {
		if (StringUtils.isEmpty(modelo))
			return false;

		return modelo
				.matches(ConstantesBase.PROCENDENCIA_MODELO_RESUMEN_IGIC);
	}

	/**
	 * True only for 415 or 416; the two single-code patterns are tried in turn, so "415" returns
	 * at the first test and "417" fails both.
	 */
	public static boolean isModeloInformativoIgic(String modelo) {
		if (StringUtils.isEmpty(modelo))
			return false;
		
		 if ((modelo
				.matches(ConstantesBase.PROCEDENCIA_MODELO_INFORMATIVO_415))||
				 (modelo
				.matches(ConstantesBase.PROCEDENCIA_MODELO_INFORMATIVO_416)))
		 {
			 return true;
		 }
		 else {
			 return false;
		 }		
	}

	public static boolean isModeloInformativo415(String modelo) {
		if (StringUtils.isEmpty(modelo))
			return false;

		return modelo
				.matches(ConstantesBase.PROCEDENCIA_MODELO_INFORMATIVO_415);
	}

	public static boolean isModeloInformativo416(String modelo) {
		if (StringUtils.isEmpty(modelo))
			return false;

		return modelo
				.matches(ConstantesBase.PROCEDENCIA_MODELO_INFORMATIVO_416);
	}

	public static boolean isModeloInformativo455(String modelo) {
		if (StringUtils.isEmpty(modelo))
			return false;

		return modelo
				.matches(ConstantesBase.PROCEDENCIA_MODELO_INFORMATIVO_455);
	}

	public static boolean isModeloSistemaInformacionInmediata(String modelo) {
		if (StringUtils.isEmpty(modelo))
			return false;

		return modelo
				.matches(ConstantesBase.PROCEDENCIA_MODELO_SISTEMA_INFORMACION_INMEDIATA_417);
	}

	public static boolean isModeloRegimenEspecialSimplificado(String modelo) {
		if (StringUtils.isEmpty(modelo))
			return false;

		return modelo
				.matches(ConstantesBase.PROCEDENCIA_MODELO_REGIMEN_ESPECIAL_SIMPLIFICADO);
	}

	public static boolean isModeloOcasional(String modelo) {
		if (StringUtils.isEmpty(modelo))
			return false;

		return modelo
				.matches(ConstantesBase.PROCEDENCIA_MODELO_OCASIONAL);
	}
	
	/**
	 * Codes 415, 416, 425, 451, 452 and 455 qualify; any other value returns false.
	 */
	public static boolean isModeloReferenciadoEjercicioAnterior(String modelo) {
		if (StringUtils.isEmpty(modelo))
			return false;

		return modelo
				.matches(ConstantesBase.MODELO_REFERENCIADO_A_EJERCICIO_ANTERIOR);
	}

	public static boolean isModeloEpigrafesRES(String modelo) {
		if (StringUtils.isEmpty(modelo))
			return false;
		
		return modelo.matches(ConstantesBase.MODELOS_EPIGRAFES_RES);

	}
	
	public static boolean isModeloConResumenUltimoPeriodo(String modelo) {
		if (StringUtils.isEmpty(modelo))
			return false;
		
		return modelo.matches(ConstantesBase.MODELOS_CON_RESUMEN_ULTIMO_PERIODO);

	}

	public static boolean isModeloAiem(String modelo) {
		if (StringUtils.isEmpty(modelo))
			return false;
		
		return modelo.matches(ConstantesBase.PROCEDENCIA_MODELO_AIEM);

	}

	public static boolean isModeloSucesiones(String modelo) {
		if (StringUtils.isEmpty(modelo))
			return false;
		
		return modelo.matches(ConstantesBase.PROCEDENCIA_MODELO_SUCESIONES);

	}
	
	public static boolean isModeloSucesiones650(String modelo) {
		if (StringUtils.isEmpty(modelo))
			return false;
		
		return modelo.matches(ConstantesBase.PROCEDENCIA_MODELO_SUCESIONES_650);

	}

	public static boolean isModeloTransmisiones(String modelo) {
		if (StringUtils.isEmpty(modelo))
			return false;
		
		return modelo.matches(ConstantesBase.PROCEDENCIA_MODELO_TRANSMISIONES);

	}

	public static boolean isModeloNotarios(String modelo) {
		if (StringUtils.isEmpty(modelo))
			return false;
		
		return modelo.matches(ConstantesBase.MODELOS_CON_NOTARIOS);

	}

	/**
	 * Gives the same result as isAutoliquidacionConIngreso for every input, so fractioned payment
	 * is allowed for exactly the self-assessment-with-payment list.
	 */
	public static boolean isModeloConSolicitudFraccionamiento(String modelo) {
		return isAutoliquidacionConIngreso(modelo);
	}
	
	
	/**
	 * Example: "650" appears in the alternation and returns true, while "400" does not and returns
	 * false.
	 */
	public static boolean isAutoliquidacionConIngreso(String modelo) {
		
		if (StringUtils.isEmpty(modelo))
			return false;
		
		return modelo.matches(ConstantesBase.MODELO_AUTOLIQUIDACION_INGRESO);
	}

	public static boolean isAutoliquidacionComplementaria(String modelo) {
		
		if (StringUtils.isEmpty(modelo))
			return false;
		
		return modelo.matches(ConstantesBase.MODELO_AUTOLIQUIDACION_COMPLEMENTARIA);
	}

	public static boolean isAutoliquidacionSustitutiva(String modelo) {
		
		if (StringUtils.isEmpty(modelo))
			return false;
		
		return modelo.matches(ConstantesBase.MODELO_AUTOLIQUIDACION_SUSTITUTIVA);
	}
	
	public static boolean isModeloConRepresentante(String modelo) {
		
		if (StringUtils.isEmpty(modelo))
			return false;
		
		return modelo.matches(ConstantesBase.MODELOS_CON_REPRESENTANTES);
	}
	
	public static boolean isAutoliquidacionComplementariaSustitutiva(String modelo) {
		
		if (StringUtils.isEmpty(modelo))
			return false;
		
		return modelo.matches(ConstantesBase.MODELO_AUTOLIQUIDACION_COMPLEMENTARIA_SUSTITUTIVA);
	}
	
	
	/**
	 * Returns the tax code for a form, or an empty string. The checks run in the order IGIC (with
	 * censal 400 and 401), AIEM, ISD, TTPP, and the first match wins. The four groups share no
	 * code, so each listed code maps to exactly one tax.
	 */
	public static String getImpuesto(String modelo){
		
		// Null and empty input both yield "" here, the same value returned for an unknown code, so
		// callers cannot tell the two cases apart.
		if  (StringUtils.isEmpty(modelo))
			return "";
		
		// IGIC
		if ((ModelosUtils.isModeloIgic(modelo)) || (ModelosUtils.isModeloCensal(modelo)) || (ModelosUtils.isModeloCensalRegimenEspecialEntidades(modelo)) )
			return  ConstantesBase.IMPUESTO_IGIC;
		// AIEM
		else if(ModelosUtils.isModeloAiem(modelo)){
			// Example: "455" fails the IGIC and both censal patterns, then matches
			// (450|451|452|455) and returns "AIEM".
			return ConstantesBase.IMPUESTO_AIEM;
		}
		// SUCESIONES Y DONACIONES
		else if (ModelosUtils.isModeloSucesiones(modelo)) {
			return ConstantesBase.IMPUESTO_SUCESIONES_Y_DONACIONES;
		}
		// TRANSMISIONES
		else if(ModelosUtils.isModeloTransmisiones(modelo)){
			// Reached for 600 and 620. A code such as "999" falls through every branch to the
			// empty string.
			return ConstantesBase.IMPUESTO_TRANSMISIONES_PATRIMONIALES;
		}		
		else 		
		   return "";
		
	}

	
}
