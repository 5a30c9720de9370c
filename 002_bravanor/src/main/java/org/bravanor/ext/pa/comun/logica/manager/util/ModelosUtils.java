/*
 * Classifies tax-model codes by testing them against the pattern sets in ConstantesBase. Every
 * predicate follows the same scheme: null or empty input returns false, otherwise String.matches
 * tests the whole string against one set. So "410" counts as an IGIC model, but "4100" and " 410"
 * do not. getImpuesto tries these predicates in a fixed order to map a code to a tax identifier.
 * The class holds no state and all its methods are static.
 */
package org.bravanor.ext.pa.comun.logica.manager.util;

import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.pa.comun.configuracion.ConstantesBase;

/**
 * util Para MODELOS
 */

public class ModelosUtils {

	public static boolean isModeloCensal(String modelo) {
		// StringUtils.isEmpty covers both null and "", so matches() is never called on null.
		if (StringUtils.isEmpty(modelo)) {
			return (false);
		}
		return (modelo.matches(ConstantesBase.PROCEDENCIA_MODELO_CENSAL));
	}

	public static boolean isModeloCensalRegimenEspecialEntidades(String modelo) {
		if (StringUtils.isEmpty(modelo)) {
			return (false);
		}
		return (modelo.matches(ConstantesBase.PROCEDENCIA_MODELO_CENSAL_REGIMEN_ESPECIAL_ENTIDADES));
	}

	public static boolean isModeloIgic(String modelo) {
		if (StringUtils.isEmpty(modelo)) {
			return (false);
		}
		return (modelo.matches(ConstantesBase.PROCEDENCIA_MODELO_IGIC));
	}

	public static boolean isModeloResumenIgic(String modelo) {
		if (StringUtils.isEmpty(modelo)) {
			return (false);
		}
		return (modelo.matches(ConstantesBase.PROCENDENCIA_MODELO_RESUMEN_IGIC));
	}

	public static boolean isModeloInformativoIgic(String modelo) {
		if (StringUtils.isEmpty(modelo)) {
			return (false);
		}
		// True for "415" or "416"; the two single-code patterns are tested one after the other.
		return (modelo.matches(ConstantesBase.PROCEDENCIA_MODELO_INFORMATIVO_415)
				|| modelo.matches(ConstantesBase.PROCEDENCIA_MODELO_INFORMATIVO_416));
	}

	public static boolean isModeloInformativo415(String modelo) {
		if (StringUtils.isEmpty(modelo)) {
			return (false);
		}
		return (modelo.matches(ConstantesBase.PROCEDENCIA_MODELO_INFORMATIVO_415));
	}

	public static boolean isModeloInformativo416(String modelo) {
		if (StringUtils.isEmpty(modelo)) {
			return (false);
		}
		return (modelo.matches(ConstantesBase.PROCEDENCIA_MODELO_INFORMATIVO_416));
	}

	/**
	 * "455" also satisfies isModeloAiem, so both predicates hold for that code.
	 */
	public static boolean isModeloInformativo455(String modelo) {
		if (StringUtils.isEmpty(modelo)) {
			return (false);
		}
		return (modelo.matches(ConstantesBase.PROCEDENCIA_MODELO_INFORMATIVO_455));
	}

	public static boolean isModeloSistemaInformacionInmediata(String modelo) {
		if (StringUtils.isEmpty(modelo)) {
			return (false);
		}
		return (modelo.matches(ConstantesBase.PROCEDENCIA_MODELO_SISTEMA_INFORMACION_INMEDIATA_417));
	}

	public static boolean isModeloRegimenEspecialSimplificado(String modelo) {
		if (StringUtils.isEmpty(modelo)) {
			return (false);
		}
		return (modelo.matches(ConstantesBase.PROCEDENCIA_MODELO_REGIMEN_ESPECIAL_SIMPLIFICADO));
	}

	/**
	 * "412" also satisfies isModeloIgic; a caller that branches on both must decide which check
	 * comes first.
	 */
	public static boolean isModeloOcasional(String modelo) {
		if (StringUtils.isEmpty(modelo)) {
			return (false);
		}
		return (modelo.matches(ConstantesBase.PROCEDENCIA_MODELO_OCASIONAL));
	}

	public static boolean isModeloReferenciadoEjercicioAnterior(String modelo) {
		if (StringUtils.isEmpty(modelo)) {
			return (false);
		}
		return (modelo.matches(ConstantesBase.MODELO_REFERENCIADO_A_EJERCICIO_ANTERIOR));
	}

	public static boolean isModeloEpigrafesRES(String modelo) {
		if (StringUtils.isEmpty(modelo)) {
			return (false);
		}
		return (modelo.matches(ConstantesBase.MODELOS_EPIGRAFES_RES));
	}

	public static boolean isModeloConResumenUltimoPeriodo(String modelo) {
		if (StringUtils.isEmpty(modelo)) {
			return (false);
		}
		return (modelo.matches(ConstantesBase.MODELOS_CON_RESUMEN_ULTIMO_PERIODO));
	}

	public static boolean isModeloAiem(String modelo) {
		if (StringUtils.isEmpty(modelo)) {
			return (false);
		}
		return (modelo.matches(ConstantesBase.PROCEDENCIA_MODELO_AIEM));
	}

	public static boolean isModeloSucesiones(String modelo) {
		if (StringUtils.isEmpty(modelo)) {
			return (false);
		}
		return (modelo.matches(ConstantesBase.PROCEDENCIA_MODELO_SUCESIONES));
	}

	public static boolean isModeloTransmisiones(String modelo) {
		if (StringUtils.isEmpty(modelo)) {
			return (false);
		}
		return (modelo.matches(ConstantesBase.PROCEDENCIA_MODELO_TRANSMISIONES));
	}

	public static boolean isModeloNotarios(String modelo) {
		if (StringUtils.isEmpty(modelo)) {
			return (false);
		}
		return (modelo.matches(ConstantesBase.MODELOS_CON_NOTARIOS));
	}

	/**
	 * Uses the same set as autoliquidation with payment, so the result is true exactly when
	 * isAutoliquidacionConIngreso is true: "600" yes, "400" no.
	 */
	public static boolean isModeloConSolicitudFraccionamiento(String modelo) {
		return (isAutoliquidacionConIngreso(modelo));
	}

	public static boolean isAutoliquidacionConIngreso(String modelo) {
		if (StringUtils.isEmpty(modelo)) {
			return (false);
		}
		return (modelo.matches(ConstantesBase.MODELO_AUTOLIQUIDACION_INGRESO));
	}

	public static boolean isAutoliquidacionComplementaria(String modelo) {
		if (StringUtils.isEmpty(modelo)) {
			return (false);
		}
		return (modelo.matches(ConstantesBase.MODELO_AUTOLIQUIDACION_COMPLEMENTARIA));
	}

	public static boolean isAutoliquidacionSustitutiva(String modelo) {
		if (StringUtils.isEmpty(modelo)) {
			return (false);
		}
		return (modelo.matches(ConstantesBase.MODELO_AUTOLIQUIDACION_SUSTITUTIVA));
	}

	public static boolean isModeloConRepresentante(String modelo) {
		if (StringUtils.isEmpty(modelo)) {
			return (false);
		}
		return (modelo.matches(ConstantesBase.MODELOS_CON_REPRESENTANTES));
	}

	/**
	 * The set "412", "415", "452" shares no code with the complementary set or the substitutive
	 * set, so for these models the other two predicates return false.
	 */
	public static boolean isAutoliquidacionComplementariaSustitutiva(String modelo) {
		if (StringUtils.isEmpty(modelo)) {
			return (false);
		}
		return (modelo.matches(ConstantesBase.MODELO_AUTOLIQUIDACION_COMPLEMENTARIA_SUSTITUTIVA));
	}

	public static String getImpuesto(String modelo) {

		// Default result. It is returned unchanged for empty input and for any code no branch
		// recognises, such as "425", which is in none of the IGIC, census, AIEM, inheritance or
		// transfer sets.
		String impuesto = "";

		if (StringUtils.isEmpty(modelo)) {
			return (impuesto);
		}

		// Checks run in order and stop at the first match. The IGIC branch and both census
		// branches all give "IGIC", so "400", "401" and "410" map alike, while "455" falls through
		// to the AIEM branch.
		if (isModeloIgic(modelo)) {
			impuesto = ConstantesBase.IMPUESTO_IGIC;
		} else if (isModeloCensal(modelo)) {
			impuesto = ConstantesBase.IMPUESTO_IGIC;
		} else if (isModeloCensalRegimenEspecialEntidades(modelo)) {
			impuesto = ConstantesBase.IMPUESTO_IGIC;
		} else if (isModeloAiem(modelo)) {
			impuesto = ConstantesBase.IMPUESTO_AIEM;
		} else if (isModeloSucesiones(modelo)) {
			impuesto = ConstantesBase.IMPUESTO_SUCESIONES_Y_DONACIONES;
		} else if (isModeloTransmisiones(modelo)) {
			impuesto = ConstantesBase.IMPUESTO_TRANSMISIONES_PATRIMONIALES;
		}

		return (impuesto);
	}

}
