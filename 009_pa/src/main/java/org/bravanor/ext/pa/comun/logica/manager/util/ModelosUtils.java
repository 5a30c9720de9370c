/*
 * Classifies a model code by matching it against the regex alternations held in ConstantesBase,
 * with one boolean check per group; each check returns false for null or empty input and otherwise
 * requires the whole string to match.
 */
package org.bravanor.ext.pa.comun.logica.manager.util;

import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.pa.comun.configuracion.ConstantesBase;

public class ModelosUtils {

	public static boolean isModeloCensal(String modelo) {

		// Without this guard, calling matches on a null code would throw NullPointerException.
		if (StringUtils.isEmpty(modelo))
			return false;

		return modelo.matches(ConstantesBase.PROCEDENCIA_MODELO_CENSAL);
	}

	public static boolean isModeloCensalRegimenEspecialEntidades(String modelo) {

		if (StringUtils.isEmpty(modelo))
			return false;

		return modelo.matches(ConstantesBase.PROCEDENCIA_MODELO_CENSAL_REGIMEN_ESPECIAL_ENTIDADES);
	}

	public static boolean isModeloIgic(String modelo) {
		
		if (StringUtils.isEmpty(modelo))
			return false;

		// String.matches tests the whole string, so "422" passes, while "4220" and " 422" do not,
		// and "425" matches only the summary check.
		return modelo.matches(ConstantesBase.PROCEDENCIA_MODELO_IGIC);
	}

	public static boolean isModeloResumenIgic(String modelo) {

		if (StringUtils.isEmpty(modelo))
			return false;

		return modelo.matches(ConstantesBase.PROCENDENCIA_MODELO_RESUMEN_IGIC);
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
}
