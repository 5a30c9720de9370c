/*
 * Completes a declaration's liquidation data by having the injected liquidator obtain the
 * liquidation and then storing the payable quota, prior-quota deduction, surcharge percentage and
 * amount, late-payment interest, total and payment amount. It then stamps each asset with two
 * fiscal-benefit keys. Collaborators arrive through setters, and the liquidator and calculation
 * helper are dereferenced without null checks, so both must be set first. The update steps run in
 * order because the surcharge reads the stored quota and the total reads the stored quota,
 * surcharge and interest.
 */
package org.bravanor.ext.pa.mod651.logica.managers.impl;

import java.math.BigDecimal;

import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod651.logica.dto.Bien;
import org.bravanor.ext.pa.mod651.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod651.logica.managers.Completar651;
import org.bravanor.ext.pa.mod651.logica.managers.GestorDeclaraciones651;
import org.bravanor.ext.pa.mod651.logica.managers.LectorItems651;
import org.bravanor.ext.pa.sucesiones.comun.logica.managers.LectorItemsSucesiones;
import org.bravanor.ext.pa.tributos.logica.managers.LectorItems;
import org.bravanor.ext.pa.tributos.logica.utils.OperacionesUtils;

public class Completar651Impl implements Completar651 {

	private GestorDeclaraciones651 gestorDeclaraciones = null;
	private Liquidador651Impl liquidador = null;
	private CalculosModelo651 calculosModelo = null;
	private LectorItems lectorItems = null;
	private LectorItems651 lectorItems651 = null;
	private LectorItemsSucesiones lectorItemsSucesiones = null;
	
	/**
	 * Key 1 is "0" or "1"; key 2 defaults to "00" when no exemption or compatible reduction
	 * supplies a value.
	 */
	private static final String CLAVE_BENEFICIO_FISCAL1_0 = "0";
	private static final String CLAVE_BENEFICIO_FISCAL1_1 = "1";
	private static final String CLAVE_BENEFICIO_FISCAL2_0 = "00";
	
	@Override
	public void completarDatosLiquidacion651(final Declaracion declaracion) throws ModeloComunException {
		
		// The liquidator runs before the update, and a ModeloComunException from either call
		// reaches the caller unhandled.
		getLiquidadorImpl().obtenerLiquidacion(declaracion);

		actualizarDatosLiquidacion(declaracion);
				
	}
	
	/**
	 * When the zero-auto-liquidation condition holds, the quota and deduction are stored as null;
	 * the surcharge percentage is null unless its own condition holds, and a null percentage makes
	 * the surcharge null too.
	 */
	@Override
	public void actualizarDatosLiquidacion (final Declaracion declaracion) throws ModeloComunException {
		
		// Importe cuota a ingresar
		
		declaracion.getDatosLiquidacion651().setCuotaAIngresar(declaracion.getDatosLiquidacion651().isCondicionAutoliquidacionCero651() ? null : this.getCalculosModelo651().getCuotaAIngresar(declaracion));
		
		// Deducción cuotas anteriores
		
		declaracion.getDatosLiquidacion651().setDeduccionCuotasAnteriores(declaracion.getDatosLiquidacion651().isCondicionAutoliquidacionCero651() ? null : this.getCalculosModelo651().getDeduccionCuotasAnteriores(declaracion));		
		
		// Porcentaje recargo
		
		declaracion.getDatosLiquidacion651().setPorcentajeRecargo(!declaracion.getDatosLiquidacion651().isCondicionPorcentajeRecargo651() ? null : this.getCalculosModelo651().getPorcentajeRecargoDatosLiquidacion(declaracion.getDatosLiquidacion651().getFechaFinPlazo(), declaracion.getDatosLiquidacion651().getFechaPresentacion(), declaracion.getDatosLiquidacion651().getAplicarRecargoReducido()));
		
		// Recargo
		
		declaracion.getDatosLiquidacion651().setRecargo(declaracion.getDatosLiquidacion651().getPorcentajeRecargo() == null ? null : OperacionesUtils.calculaPorcentaje((BigDecimal) declaracion.getDatosLiquidacion651().getCuotaAIngresar(), (BigDecimal) declaracion.getDatosLiquidacion651().getPorcentajeRecargo()));
		
		// Intereses de demora
		
		// Comprobamos primero si la presentación está fuera de plazo
		
		if (declaracion.getDatosLiquidacion651().getFueraPlazo()) {
						
			// Interest runs on the stored quota from the demora start date, derived from the end
			// of the term, up to the presentation date; otherwise it is zero. When the filing is
			// not out of term, the interest field is left untouched and its existing value still
			// feeds the total.
			if (this.getCalculosModelo651().isDemora651(declaracion.getDatosLiquidacion651(), declaracion.getContribuyente().getFechaDevengo()))
				declaracion.getDatosLiquidacion651().setInteresesDemora(this.getCalculosModelo651().getTotalInteresesDemora(new BigDecimal(declaracion.getDatosLiquidacion651().getCuotaAIngresar().toString()), declaracion.getDatosLiquidacion651().getFechaInicioDemora(declaracion.getDatosLiquidacion651().getFechaFinPlazo()) , declaracion.getDatosLiquidacion651().getFechaPresentacion()));
			else
				declaracion.getDatosLiquidacion651().setInteresesDemora(BigDecimal.ZERO);
			
		}
		
		// Total a ingresar
		
		declaracion.getDatosLiquidacion651().setTotalAIngresar(OperacionesUtils.suma((BigDecimal) declaracion.getDatosLiquidacion651().getCuotaAIngresar(), OperacionesUtils.suma((BigDecimal) declaracion.getDatosLiquidacion651().getRecargo(), (BigDecimal) declaracion.getDatosLiquidacion651().getInteresesDemora())));
		
		// Importe del ingreso
		
		declaracion.getDatosLiquidacion651().setImporteIngreso(declaracion.getDatosLiquidacion651().getTotalAIngresar() == null ? BigDecimal.ZERO : declaracion.getDatosLiquidacion651().getTotalAIngresar());
		
		
		// Cálculo de la clave Beneficios Fiscales
		generarClaveBeneficioFiscalBienes(declaracion);
		
	}
	
	/**
	 * Any exception is swallowed, so a failure on one asset stops the loop and leaves that asset
	 * and the later ones with whatever keys they already had.
	 */
	private void generarClaveBeneficioFiscalBienes(Declaracion declaracion) {

		// La clave Beneficios Fiscales sólo se calcula si se han
		// cargado bienes; cualquier error en el cálculo se ignora.
		try {
			if (declaracion.getBienes() != null &&
					declaracion.getBienes().size() > 0) {
				for (Bien bien: declaracion.getBienes()) {
					bien.setClaveBeneficioFiscal1(
							this.getClaveBeneficioFiscal1(bien));
					bien.setClaveBeneficioFiscal2(
							this.getClaveBeneficioFiscal2(declaracion, bien));
				}
			}
		} catch (Exception e) {
			
		}
	}

	/**
	 * Returns "1" only when the liquidator reports a double-taxation value above zero; a null
	 * asset, a null value or a value of zero or less all give "0".
	 */
	public String getClaveBeneficioFiscal1(Bien bien) {
		String clave = CLAVE_BENEFICIO_FISCAL1_0;

		if (bien != null) {
			BigDecimal vdi = liquidador.getValorDobleImposicionBien(bien);
			if ((vdi != null) && (vdi.compareTo(BigDecimal.ZERO) > 0)) {
				clave = CLAVE_BENEFICIO_FISCAL1_1;
			}
		}
		
		return clave;
	}
	
	/**
	 * An exemption type, when present and non-empty, takes priority over any reduction. A
	 * reduction counts only if its concept is non-empty and the calculation helper finds it
	 * compatible with the declaration; otherwise the key stays "00". For concept "EA" the
	 * reduction's subconcept becomes the key, so an asset with no exemption and a compatible "EA"
	 * reduction gets its subconcept, while any other compatible concept is used as is.
	 */
	public String getClaveBeneficioFiscal2(Declaracion declaracion,
			Bien bien) {
		String clave = CLAVE_BENEFICIO_FISCAL2_0;

		// Casuística de exenciones
		if ((bien.getExencion() != null) &&
				!StringUtils.isEmpty(bien.getExencion().getTipoExencion())) {
			clave = bien.getExencion().getTipoExencion();
		} else if ((bien.getReduccion() != null) &&
				!StringUtils.isEmpty(bien.getReduccion().getConceptoReduccion())) {
			// Siempre y cuando se comprueben las reglas de validación de las reducciones
			if (getCalculosModelo651().isReduccionCompatible(declaracion, bien)) {
				// Para el concepto "EA" la clave es el subconcepto de la reducción
				if ("EA".equals(bien.getReduccion().getConceptoReduccion()))
					clave = bien.getReduccion().getSubconceptoReduccion();
				else 
					clave = bien.getReduccion().getConceptoReduccion();
			}
		}
		
		return clave;				
	}
		
	public GestorDeclaraciones651 getGestorDeclaraciones() {
		return gestorDeclaraciones;
	}

	public void setGestorDeclaraciones(GestorDeclaraciones651 gestorDeclaraciones) {
		this.gestorDeclaraciones = gestorDeclaraciones;
	}
	
	/**
	 * Returns the same liquidator instance that computes the liquidation and reports each asset's
	 * double-taxation value for key 1.
	 */
	public Liquidador651Impl getLiquidadorImpl() {
		return liquidador;
	}
	
	public CalculosModelo651 getCalculosModelo651() {
		return calculosModelo;
	}
	
	public void setCalculosModelo651(CalculosModelo651 calculosModelo) {
		this.calculosModelo = calculosModelo;
	}
	
	public void setLiquidadorImpl(Liquidador651Impl liquidador) {
		this.liquidador = liquidador;
	}
	
	public LectorItems getLectorItems() {
		return lectorItems;
	}

	public void setLectorItems(LectorItems lectorItems) {
		this.lectorItems = lectorItems;
	}
	
	public LectorItems651 getLectorItems651() {
		return lectorItems651;
	}

	public void setLectorItems651(LectorItems651 lectorItems651) {
		this.lectorItems651 = lectorItems651;
	}

	public LectorItemsSucesiones getLectorItemsSucesiones() {
		return lectorItemsSucesiones;
	}

	public void setLectorItemsSucesiones(LectorItemsSucesiones lectorItemsSucesiones) {
		this.lectorItemsSucesiones = lectorItemsSucesiones;
	}
	
}
