/*
 * Classifies tax model codes by testing each string against regular-expression constants from
 * ConstantesBase, one predicate per group of models, and derives the tax a model belongs to. Every
 * predicate treats null or empty input as no match and otherwise relies on String.matches, which
 * must match the whole code. getImpuesto builds on the predicates in a fixed order. No state is
 * kept, and all methods are static.
 */
package org.bravanor.ext.pa.comun.logica.manager.util;

import java.io.Serializable;

import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.pa.comun.configuracion.ConstantesBase;

public class ModelosUtils implements Serializable {

	
	private static final long serialVersionUID = 1L;

	
	/**
	 * StringUtils.isEmpty is true for null and for an empty string, so this guard keeps matches
	 * from throwing a NullPointerException on null; the same guard opens each predicate below.
	 * String.matches requires the pattern to cover the whole code, not a substring.
	 */
	public static boolean isModeloCensal(final String modelo) {
		if (StringUtils.isEmpty(modelo))
			return false;
		return modelo.matches(ConstantesBase.PROCEDENCIA_MODELO_CENSAL);
	}
	
	public static boolean isModeloCensalRegimenEspecialEntidades(final String modelo) {
		if (StringUtils.isEmpty(modelo))
			return false;
		return modelo.matches(ConstantesBase.PROCEDENCIA_MODELO_CENSAL_REGIMEN_ESPECIAL_ENTIDADES);
	}
	
	
	public static boolean isModeloIgic(final String modelo) {
		if (StringUtils.isEmpty(modelo))
			return false;
		return modelo.matches(ConstantesBase.PROCEDENCIA_MODELO_IGIC);
	}

	public static boolean isModeloResumenIgic(final String modelo) {
		if (StringUtils.isEmpty(modelo))
			return false;
		return modelo.matches(ConstantesBase.PROCENDENCIA_MODELO_RESUMEN_IGIC);
	}
	
	/**
	 * True if the code fits either the 415 or the 416 pattern, the same result as
	 * isModeloInformativo415 || isModeloInformativo416.
	 */
	public static boolean isModeloInformativoIgic(final String modelo) {
		if (StringUtils.isEmpty(modelo))
			return false;
		return modelo.matches(ConstantesBase.PROCEDENCIA_MODELO_INFORMATIVO_415) || modelo.matches(ConstantesBase.PROCEDENCIA_MODELO_INFORMATIVO_416);
	}

	public static boolean isModeloInformativo415(final String modelo) {
		if (StringUtils.isEmpty(modelo))
			return false;
		return modelo.matches(ConstantesBase.PROCEDENCIA_MODELO_INFORMATIVO_415);
	}

	public static boolean isModeloInformativo416(final String modelo) {
		if (StringUtils.isEmpty(modelo))
			return false;
		return modelo.matches(ConstantesBase.PROCEDENCIA_MODELO_INFORMATIVO_416);
	}

	public static boolean isModeloInformativo455(final String modelo) {
		if (StringUtils.isEmpty(modelo))
			return false;
		return modelo.matches(ConstantesBase.PROCEDENCIA_MODELO_INFORMATIVO_455);
	}

	public static boolean isModeloSistemaInformacionInmediata(final String modelo) {
		if (StringUtils.isEmpty(modelo))
			return false;
		return modelo.matches(ConstantesBase.PROCEDENCIA_MODELO_SISTEMA_INFORMACION_INMEDIATA_417);
	}

	public static boolean isModeloRegimenEspecialSimplificado(final String modelo) {
		if (StringUtils.isEmpty(modelo))
			return false;
		return modelo.matches(ConstantesBase.PROCEDENCIA_MODELO_REGIMEN_ESPECIAL_SIMPLIFICADO);
	}

	public static boolean isModeloOcasional(final String modelo) {
		if (StringUtils.isEmpty(modelo))
			return false;
		return modelo.matches(ConstantesBase.PROCEDENCIA_MODELO_OCASIONAL);
	}
	
	public static boolean isModeloReferenciadoEjercicioAnterior(final String modelo) {
		if (StringUtils.isEmpty(modelo))
			return false;
		return modelo.matches(ConstantesBase.MODELO_REFERENCIADO_A_EJERCICIO_ANTERIOR);
	}

	public static boolean isModeloEpigrafesRES(final String modelo) {
		if (StringUtils.isEmpty(modelo))
			return false;
		return modelo.matches(ConstantesBase.MODELOS_EPIGRAFES_RES);
	}

	public static boolean isModeloConResumenUltimoPeriodo(final String modelo) {
		if (StringUtils.isEmpty(modelo))
			return false;
		return modelo.matches(ConstantesBase.MODELOS_CON_RESUMEN_ULTIMO_PERIODO);
	}

	public static boolean isModeloAiem(final String modelo) {
		if (StringUtils.isEmpty(modelo))
			return false;
		return modelo.matches(ConstantesBase.PROCEDENCIA_MODELO_AIEM);
	}
	
	public static boolean isModeloSucesiones(final String modelo) {
		if (StringUtils.isEmpty(modelo))
			return false;
		return modelo.matches(ConstantesBase.PROCEDENCIA_MODELO_SUCESIONES);
	}
	
	public static boolean isModeloSucesiones650(final String modelo) {
		if (StringUtils.isEmpty(modelo))
			return false;
		return modelo.matches(ConstantesBase.PROCEDENCIA_MODELO_SUCESIONES_650);
	}
	
	public static boolean isModeloTransmisiones(final String modelo) {
		if (StringUtils.isEmpty(modelo))
			return false;
		return modelo.matches(ConstantesBase.PROCEDENCIA_MODELO_TRANSMISIONES);
	}
	
	public static boolean isModeloNotarios(final String modelo) {
		if (StringUtils.isEmpty(modelo))
			return false;
		return modelo.matches(ConstantesBase.MODELOS_CON_NOTARIOS);
	}
	

	/**
	 * Has no rule of its own: whether a code allows a split payment follows the
	 * autoliquidacion-with-income pattern, so changing MODELO_AUTOLIQUIDACION_INGRESO changes both
	 * methods.
	 */
	public static boolean isModeloConSolicitudFraccionamiento(final String modelo) {
		return isAutoliquidacionConIngreso(modelo);
	}

	public static boolean isAutoliquidacionConIngreso(final String modelo) {
		if (StringUtils.isEmpty(modelo))
			return false;
		return modelo.matches(ConstantesBase.MODELO_AUTOLIQUIDACION_INGRESO);
	}

	public static boolean isAutoliquidacionComplementaria(final String modelo) {
		if (StringUtils.isEmpty(modelo))
			return false;
		return modelo.matches(ConstantesBase.MODELO_AUTOLIQUIDACION_COMPLEMENTARIA);
	}

	public static boolean isAutoliquidacionSustitutiva(final String modelo) {
		if (StringUtils.isEmpty(modelo))
			return false;
		return modelo.matches(ConstantesBase.MODELO_AUTOLIQUIDACION_SUSTITUTIVA);
	}

	
	public static boolean isModeloConRepresentante(final String modelo) {
		if (StringUtils.isEmpty(modelo))
			return false;
		return modelo.matches(ConstantesBase.MODELOS_CON_REPRESENTANTES);
	}

	/**
	 * Uses its own pattern, separate from the complementaria and sustitutiva ones; nothing here
	 * makes these predicates mutually exclusive.
	 */
	public static boolean isAutoliquidacionComplementariaSustitutiva(final String modelo) {
		if (StringUtils.isEmpty(modelo))
			return false;
		return modelo.matches(ConstantesBase.MODELO_AUTOLIQUIDACION_COMPLEMENTARIA_SUSTITUTIVA);
	}

	
	/**
	 * Maps a model code to its tax by testing the groups in order: IGIC, then AIEM, then
	 * succession, then transmission. The first match wins, so a code that matches several patterns
	 * gets the earliest tax in that order.
	 */
	public static String getImpuesto(final String modelo) {
		// A null or empty code yields an empty string rather than null.
		if (StringUtils.isEmpty(modelo))
			return "";
		    
		// IGIC, censal and censal special-entities codes all map to the IGIC tax, and this group
		// is tested first.
		if ( (ModelosUtils.isModeloIgic(modelo)) ||
			 (ModelosUtils.isModeloCensal(modelo)) ||
			 (ModelosUtils.isModeloCensalRegimenEspecialEntidades(modelo)) ) { 
			return ConstantesBase.IMPUESTO_IGIC;
		} else if (ModelosUtils.isModeloAiem(modelo)) {
			return ConstantesBase.IMPUESTO_AIEM;
		} else if (ModelosUtils.isModeloSucesiones(modelo)) {
			return ConstantesBase.IMPUESTO_SUCESIONES_Y_DONACIONES;
		} else if (ModelosUtils.isModeloTransmisiones(modelo)) {
			return ConstantesBase.IMPUESTO_TRANSMISIONES_PATRIMONIALES;
		}
		
		// Reached when no tested group matches. Callers get an empty string, the same as for empty
		// input, so they cannot tell the two cases apart.
		return "";
	}

	
	
	
}
