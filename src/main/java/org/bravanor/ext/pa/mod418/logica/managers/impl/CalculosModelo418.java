package org.bravanor.ext.pa.mod418.logica.managers.impl;

import java.math.BigDecimal;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.mod418.logica.dto.Declaracion;
import org.bravanor.ext.pa.tributos.logica.managers.impl.CalculosTributos;
import org.bravanor.ext.pa.tributos.logica.utils.OperacionesUtils;

/**
 * Cálculos del modelo 418. El resto de métodos de cálculo están definidos en {@link CalculosTributos}.
 */
public class CalculosModelo418 extends CalculosTributos {

	/**
	 * Created lazily by getLog.
	 */
	private static Logger	log = null;


	/**
	 * Calcula la diferencia entre el total de las cuotas devengadas y el total de las cuotas deducibles.
	 * @param declaracion
	 * @return
	 */
	public BigDecimal calcularDiferencia(Declaracion declaracion) {
		// For example, 1000 devengadas minus 400 deducibles gives 600.
		return OperacionesUtils.resta(getTotalCuotasDevengadas(declaracion.getIgicDevengado()), getTotalCuotasDeduciblesCalculadas(declaracion.getIgicDeducible()));
	}
	
	
	/**
	 * Calcula el resultado de la Liquidación.
	 * @return
	 */
	public BigDecimal calcularResultado(Declaracion declaracion) {
		BigDecimal resultado = calcularDiferencia(declaracion);
		// Result = difference + regularisation − amounts to offset from earlier periods − amount
		// deducted by a complementary return. For example, 600 + 50 − 100 − 30 = 520.
		resultado = OperacionesUtils.suma(resultado, (BigDecimal)declaracion.getLiquidacion().getRegularizacionCuotasArticulo2285());
		resultado = OperacionesUtils.resta(resultado, (BigDecimal)declaracion.getLiquidacion().getCuotasIgicACompensarPeriodosAnteriores());
		resultado = OperacionesUtils.resta(resultado, (BigDecimal)declaracion.getLiquidacion().getAdeducirAutoliquidacionComplementaria());
		return resultado;
	}
	
	
	/**
	 * Indica si el período especificado es el último período.
	 * @param periodo período
	 * @return
	 */
	public boolean isUltimoPeriodo(String periodo) {
		// A null or empty period returns false without consulting getUltimoPeriodo.
		return StringUtils.isEmpty(periodo) ? false : periodo.equals(getUltimoPeriodo(1));
	}	
	
	
	protected Logger getLog() {
		if (log == null) {
			log = LogManager.getLogger(CalculosModelo418.class);
		}
		return log;
	}
}
