/*
 * Validation contract that returns booleans for identifiers, justificantes, bienes and cargas;
 * only the bien and carga checks may throw ModeloComunException.
 */
package org.bravanor.ext.pa.mod651.logica.managers;

import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod651.logica.dto.Bien;
import org.bravanor.ext.pa.mod651.logica.dto.Declaracion;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.Carga;

public interface Validador651 {

	/**
	 * Regular-expression alternation that matches exactly SU, SL or SS when used as a full match,
	 * or any text containing one of them when used with find.
	 */
	public static final String EXPRESION_SUBTIPOS_SUELO_INMUEBLE_URBANO = "(SU|SL|SS)";

	public boolean isNifValido(String nif, String tipoNif);

	public boolean isJustificanteValido(String numeroJustificante, String nifOrganoLiquidador, String ejercicio,
			String idModelo);

	public boolean isBienValido(Declaracion declaracion, Bien bien, int index, boolean validarDatosCargasyDemas)
			throws ModeloComunException;

	public boolean isCargaDeducibleValida(Carga carga, int index, int gravamen, boolean validarDatosCargasyDemas)
			throws ModeloComunException;
}
