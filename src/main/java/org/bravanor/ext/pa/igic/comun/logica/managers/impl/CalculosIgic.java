package org.bravanor.ext.pa.igic.comun.logica.managers.impl;

import java.math.BigDecimal;

import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.pa.igic.comun.logica.dto.Declaracion;
import org.bravanor.ext.pa.tributos.logica.managers.impl.CalculosTributos;
import org.bravanor.ext.pa.tributos.logica.utils.OperacionesUtils;

/**
 * Clase encargada de realizar los calculos en una autoliquidación del IGIC.<br>
 * 
 *
 */
public class CalculosIgic extends CalculosTributos {
	
	/**
	 * Calcula la cantidad total de cuotas devengadas
	 * 
	 * @param declaracion
	 * @return
	 */
	public BigDecimal calcularTotalCuotasDevengadas(Declaracion declaracion){
		BigDecimal totalCalculado  = new BigDecimal(0);
		
		// This sums the same eight boxes that existenCuotasDevengadas checks, so a box added here
		// must also be added there.
		totalCalculado = OperacionesUtils.suma(OperacionesUtils.getBigDecimalDeNumber(declaracion.getCuotaDevengada07()),OperacionesUtils.getBigDecimalDeNumber(declaracion.getCuotaDevengada08()));
		totalCalculado = OperacionesUtils.suma(totalCalculado,OperacionesUtils.getBigDecimalDeNumber(declaracion.getCuotaDevengada09()));
		totalCalculado = OperacionesUtils.suma(totalCalculado,OperacionesUtils.getBigDecimalDeNumber(declaracion.getCuotaDevengada10()));
		totalCalculado = OperacionesUtils.suma(totalCalculado,OperacionesUtils.getBigDecimalDeNumber(declaracion.getCuotaDevengada11()));
		totalCalculado = OperacionesUtils.suma(totalCalculado,OperacionesUtils.getBigDecimalDeNumber(declaracion.getCuotaDevengada12()));
		totalCalculado = OperacionesUtils.suma(totalCalculado,OperacionesUtils.getBigDecimalDeNumber(declaracion.getCuotasDevengadasInversionSujetoPasivo()));
		totalCalculado = OperacionesUtils.suma(totalCalculado,OperacionesUtils.getBigDecimalDeNumber(declaracion.getRectificacionCuotasImpositivasRepercutidas()));
		return totalCalculado;
	}
	
	
	/**
	 * Calcula la cantidad total de cuotas deducibles
	 * 
	 * @param declaracion
	 * @return
	 */
	public BigDecimal calcularTotalCuotasDeducibles(Declaracion declaracion){
		BigDecimal totalCalculado  = new BigDecimal(0);
		
		// This sums the same six boxes that existenCuotasDeducibles checks, so a box added here
		// must also be added there.
		totalCalculado = OperacionesUtils.suma(OperacionesUtils.getBigDecimalDeNumber(declaracion.getIgicDeducibleOperacionesInteriores()),OperacionesUtils.getBigDecimalDeNumber(declaracion.getIgicDeducibleImportaciones()));
		totalCalculado = OperacionesUtils.suma(totalCalculado,OperacionesUtils.getBigDecimalDeNumber(declaracion.getCompensacionesRegimenEspecialAgrGan()));
		totalCalculado = OperacionesUtils.suma(totalCalculado,OperacionesUtils.getBigDecimalDeNumber(declaracion.getRegularizacionInversionesCuotasSoportadas()));
		totalCalculado = OperacionesUtils.suma(totalCalculado,OperacionesUtils.getBigDecimalDeNumber(declaracion.getCuotasDevueltasRegimenViajeros()));
		totalCalculado = OperacionesUtils.suma(totalCalculado,OperacionesUtils.getBigDecimalDeNumber(declaracion.getRectificacionCuotasSoportadasDeducidas()));
		return totalCalculado;
	}
	
	
	
	
	/**
	 * Calcula el valor de la diferencia
	 * 
	 * @param declaracion
	 * @return
	 */
		
	public BigDecimal calcularDiferencia(Declaracion declaracion) {
		return OperacionesUtils.resta(calcularTotalCuotasDevengadas(declaracion),
				calcularTotalCuotasDeducibles(declaracion));
	}
	/**
	 * Calcula el valor del resultado de la autoliquidación
	 * 
	 * @param declaracion
	 * @return
	 */
	
	public BigDecimal calcularResultado(Declaracion declaracion) {
		// The result is devengadas minus deducibles, then minus the two optional adjustments, each
		// taken only when set. Example: 1000 devengadas, 300 deducibles, 200 to offset and 50 to
		// deduct gives 450, while calcularDiferencia gives 700.
		BigDecimal resultado = OperacionesUtils.resta(calcularTotalCuotasDevengadas(declaracion), calcularTotalCuotasDeducibles(declaracion));
		if(declaracion.getCuotasIgicCompensarPeriodosAnteriores() != null){
			resultado = OperacionesUtils.resta(resultado, OperacionesUtils.getBigDecimalDeNumber(declaracion.getCuotasIgicCompensarPeriodosAnteriores()));
		}
		if(declaracion.getDeducir() != null){
			resultado = OperacionesUtils.resta(resultado, OperacionesUtils.getBigDecimalDeNumber(declaracion.getDeducir()));
		}
		
		return resultado;
	}
	
	
	
	
	/**
	 * Devuelve true si existe alguna base imponible
	 * 
	 * @param declaracion
	 * @return
	 */
	public boolean existenBasesImponibles(Declaracion declaracion) {
		if ((declaracion.getBaseImponible01() == null) && 
			(declaracion.getBaseImponible02() == null) && 
			(declaracion.getBaseImponible03() == null) && 
			(declaracion.getBaseImponible04() == null) &&
			(declaracion.getBaseImponible05() == null) &&
			(declaracion.getBaseImponible06() == null)) {
			return false;
		}
		return true;
	}
	
	
	/**
	 * Devuelve true si existe algún tipo de gravamen
	 * 
	 * @param declaracion
	 * @return
	 */
	
	public boolean existenTiposGravamen(Declaracion declaracion) {
		// An empty string counts as no rate here, but for bases and quotas only null counts as
		// absent, so a zero amount still counts as present.
		if ((!StringUtils.isNotEmpty(declaracion.getTipoGravamen01())) && 
			(!StringUtils.isNotEmpty(declaracion.getTipoGravamen02())) && 
			(!StringUtils.isNotEmpty(declaracion.getTipoGravamen03())) && 
			(!StringUtils.isNotEmpty(declaracion.getTipoGravamen04())) &&
			(!StringUtils.isNotEmpty(declaracion.getTipoGravamen05())) && 
			(!StringUtils.isNotEmpty(declaracion.getTipoGravamen06()))) {
			return false;
		}
		return true;
	}
	
	/**
	 * Devuelve true si existe alguna cuota devengada
	 * 
	 * @param declaracion
	 * @return
	 */
	public boolean existenCuotasDevengadas(Declaracion declaracion) {
		if ((declaracion.getCuotaDevengada07() == null) &&
		    (declaracion.getCuotaDevengada08() == null) &&
		    (declaracion.getCuotaDevengada09() == null) &&
		    (declaracion.getCuotaDevengada10() == null) &&
		    (declaracion.getCuotaDevengada11() == null) &&
		    (declaracion.getCuotaDevengada12() == null) &&
		    (declaracion.getCuotasDevengadasInversionSujetoPasivo() == null) &&
		    (declaracion.getRectificacionCuotasImpositivasRepercutidas() == null) ) {
			return false;
		}
		return true;
	}
	/**
	 * Devuelve true si existe alguna cuota deducible
	 * 
	 * @param declaracion
	 * @return
	 */
	public boolean existenCuotasDeducibles(Declaracion declaracion) {
		if ((declaracion.getIgicDeducibleOperacionesInteriores() == null) && 
			(declaracion.getIgicDeducibleImportaciones() == null) && 
			(declaracion.getCompensacionesRegimenEspecialAgrGan() == null) && 
			(declaracion.getRegularizacionInversionesCuotasSoportadas() == null) &&
			(declaracion.getCuotasDevueltasRegimenViajeros() == null) &&
			(declaracion.getRectificacionCuotasSoportadasDeducidas() == null)) {
			return false;
		}
		return true;
	}
	
	
	/**
	 * Devuelve true si existen datos de autoliquidaciones.
	 *  
	 * @param declaracion
	 * @return
	 */
	
	public boolean existenDatosAutoliquidacion(Declaracion declaracion, boolean moduloImpresion) {

		// Primero nos fijamos si hay alguna declaración de cuotas devengadas.
		boolean cuotasDevengadas = existenCuotasDevengadas(declaracion);
		// This method changes the declaracion as well as answering, by clearing totals that have
		// nothing behind them.
		if (!cuotasDevengadas)
			declaracion.setTotalCuotasDevengadas(null);
		// Y luego si hay alguna cuota deducible.
		boolean cuotasDeducibles = existenCuotasDeducibles(declaracion);
		if (!cuotasDeducibles) {
			declaracion.setTotalCuotasDeducibles(null);
			// Si no existe ninguno de estos valores, no se deberá mostrar la
			// diferencia ni, en su caso, el resultado
			if (!cuotasDevengadas) {
				declaracion.setDiferencia(null);
				// The result is cleared only when both adjustments are also null, because either
				// one alone still yields a result.
				if (declaracion
						.getCuotasIgicCompensarPeriodosAnteriores() == null && declaracion.getDeducir() == null)
					
					declaracion.setResultadoAutoliquidacion(null);
			}
		}
		// This returns false only when the form is wholly empty: no quotas, no bases, no rates and
		// neither adjustment.
		if (!cuotasDevengadas && 
			!cuotasDeducibles && 
			!existenBasesImponibles(declaracion)
				&& !existenTiposGravamen(declaracion)
				&& declaracion
						.getCuotasIgicCompensarPeriodosAnteriores() == null
				&& declaracion.getDeducir() == null)
		
			return false;
		else
			return true;
	}
}
