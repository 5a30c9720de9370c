package org.bravanor.ext.pa.mod420.logica.managers.impl;

import java.math.BigDecimal;

import org.bravanor.ext.pa.mod420.logica.dto.Declaracion;
import org.bravanor.ext.pa.tributos.logica.managers.impl.CalculosTributos;
import org.bravanor.ext.pa.tributos.logica.utils.OperacionesUtils;

/**
 * Arithmetic helpers for the 420 model. The cuota totals it uses are inherited from
 * CalculosTributos.
 */
public class CalculosModelo420 extends CalculosTributos {
	
	/**
	 * Realiza el cálculo de la diferencia entre la deuda y la deducción.
	 * @param declaracion el objeto con los datos de la declaración.
	 * @return el resultado de la diferencia.
	 */
	
	public BigDecimal calcularDiferencia(Declaracion declaracion) {
		
		BigDecimal totalDevengado  = getTotalCuotasDevengadas(declaracion.getIgicDevengado());
		BigDecimal totalDeducible  = getTotalCuotasDeduciblesCalculadas(declaracion.getIgicDeducible());
		return OperacionesUtils.resta(totalDevengado, totalDeducible);
		
	}
	
	/**
	 * Realiza el cálculo del resultado.
	 * @param declaracion el objeto con los datos de la declaración.
	 * @return el resultado del cálculo.
	 */
	
	public BigDecimal calcularResultado(Declaracion declaracion) {
		
		BigDecimal totalDeducible		 = null;
		// The running total starts as null when there is neither additional information nor
		// exclusively-RECC data, and as zero otherwise. How OperacionesUtils treats that null
		// decides the result.
		totalDeducible = !declaracion.getInformacionAdicional().existenDatosInformacionAdicional() && !declaracion.getOperacionesRECC().existenDatosExclusivamenteRECC()
					   ? null
					   : BigDecimal.ZERO;
		// Fixed order: add the difference and the article regularization, then subtract
		// previous-period compensations and the complementary-return deduction.
		totalDeducible = OperacionesUtils.suma(totalDeducible, calcularDiferencia(declaracion));
		// These casts throw ClassCastException if a getter returns a non-BigDecimal value.
		totalDeducible = OperacionesUtils.suma(totalDeducible, (BigDecimal) declaracion.getLiquidacion().getRegularizacionCuotasArticulo2285());
		totalDeducible = OperacionesUtils.resta(totalDeducible, (BigDecimal) declaracion.getLiquidacion().getCuotasIgicACompensarPeriodosAnteriores());
		totalDeducible = OperacionesUtils.resta(totalDeducible, (BigDecimal) declaracion.getLiquidacion().getAdeducirAutoliquidacionComplementaria());
		
		return totalDeducible;
		
	}
	
}
