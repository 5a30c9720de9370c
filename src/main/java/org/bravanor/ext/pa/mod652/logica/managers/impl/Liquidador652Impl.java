/*
 * Fills in the 652 settlement of one declaration of life insurance policies. The chain runs from
 * the policy total and its exemptions, through the taxable and liquidable bases and the tariff
 * bracket amounts, to the full quota, the multiplier, the excess-quota deduction, the foreign
 * double-taxation relief and the kinship bonus. obtenerLiquidacion stores the declaration in a
 * field that every private getter reads. Each getter recomputes its own inputs by calling the
 * earlier getters again rather than reading values already stored in the liquidation. The
 * calculation helper and the succession tariff reader must be injected through their setters
 * before obtenerLiquidacion runs, because the getters use them directly.
 */
package org.bravanor.ext.pa.mod652.logica.managers.impl;

import java.math.BigDecimal;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod652.logica.dto.Bien;
import org.bravanor.ext.pa.mod652.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod652.logica.managers.LectorItems652;
import org.bravanor.ext.pa.mod652.logica.managers.Liquidador652;
import org.bravanor.ext.pa.mod652.logica.managers.ObjectUtils;
import org.bravanor.ext.pa.mod652.utils.PA652Utils;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.DatosLiquidacion;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.SeguroVida;
import org.bravanor.ext.pa.sucesiones.comun.logica.managers.LectorItemsSucesiones;
import org.bravanor.ext.pa.tributos.logica.managers.ValidadorComun;
import org.bravanor.ext.pa.tributos.logica.managers.impl.LectorItemsWrapper;
import org.bravanor.ext.pa.tributos.logica.utils.OperacionesUtils;

public class Liquidador652Impl implements Liquidador652 {
	
	/**
	 * Shared by all instances and created on first use in getLog.
	 */
	private static Logger log = null;
	private LectorItemsWrapper lectorItems = null;
	private LectorItems652 lectorItems652 = null;
	/**
	 * Source of the succession tariff columns, the multiplier coefficients and the patrimony
	 * bracket limits; most steps call it without a null check.
	 */
	private LectorItemsSucesiones lectorItemsSucesiones = null;
	/**
	 * Supplies exempt amounts, reductions and kinship bonus rules; the getters call it without a
	 * null check.
	 */
	private CalculosModelo652 calculosModelo = null;
	/**
	 * Declaration being liquidated; every private getter reads it, so one instance works on a
	 * single declaration at a time.
	 */
	private Declaracion declaracion = null;
	
	/**
	 * Given at construction; the kinship bonus is computed only when this is true and the
	 * beneficiary's group is marked as eligible.
	 */
	private boolean bonificacionImpuesto2016;

	public Liquidador652Impl(boolean bonificacionImpuesto2016) { 
		super();
		this.bonificacionImpuesto2016 = bonificacionImpuesto2016;
	}
	
	/**
	 * Rejects a null declaration with ModeloComunException. The stored values are never read back,
	 * so the order of the setters below does not change any result.
	 */
	public void obtenerLiquidacion (Declaracion declaracion) throws ModeloComunException {
		getLog().info("--------------- Acceso al liquidador: obtener liquidacion ------------------");
		if (declaracion == null) {
			throw new ModeloComunException("");
		}
		this.declaracion = declaracion;
		// Replaces any earlier liquidation, so a repeated call never mixes old and new amounts.
		declaracion.setLiquidacion652(ObjectUtils.nuevaLiquidacion652());
		// A non-subject or prescribed case keeps the fresh liquidation untouched and computes
		// nothing else.
		if (declaracion.getDatosLiquidacion652().isCondicionNoSujetaPrescrita()){
			return;
		}

		declaracion.getLiquidacion652().setValorTotalPolizas(getValorPolizas());
		declaracion.getLiquidacion652().setExenciones(getExenciones());
		declaracion.getLiquidacion652().setBaseImponible(getBaseImponible());		
		declaracion.getLiquidacion652().setTotalReducciones(getReducciones());
		declaracion.getLiquidacion652().setBaseLiquidable(getBaseLiquidable());
		declaracion.getLiquidacion652().setHasta(getValorHasta());
		declaracion.getLiquidacion652().setCuotaHasta(getValorCuotaHasta());
		declaracion.getLiquidacion652().setResto(getValorResto());
		declaracion.getLiquidacion652().setPorcentajeResto(getPorcentajeResto());
		declaracion.getLiquidacion652().setCuotaResto(getValorCuotaResto());
		declaracion.getLiquidacion652().setCuotaIntegra(getCuotaIntegra());
		declaracion.getLiquidacion652().setCoeficienteMultiplicador(getCoeficienteMultiplicador());
		declaracion.getLiquidacion652().setCuotaTributaria(getCuotaTributaria());
		declaracion.getLiquidacion652().setDeduccionExcesoCuota(getDeduccionExcesoCuota());
		declaracion.getLiquidacion652().setCuotaTributariaAjustada(getCuotaTributariaAjustada());
		declaracion.getLiquidacion652().setDobleImposicionInternacional(getDobleImposicionInternacional());
		declaracion.getLiquidacion652().setBonificacionGruposParentesco(getBonificacionGruposParentesco());
	}

	/**
	 * Suma del valor de todos los seguros de la declaracion
	 */
	private BigDecimal getValorPolizas(){
		// Starts as null rather than zero, so a declaration with no goods yields no policy total.
		// Every good must carry a SeguroVida.
		BigDecimal sumaValorPoliza = null;
		
		if (declaracion.getBienes() != null && declaracion.getBienes().size() > 0){
			for (Bien bien : declaracion.getBienes()) {
				sumaValorPoliza = suma(sumaValorPoliza, (BigDecimal) bien.getSeguroVida().getValorBeneficiario());
			}
		} else {
			return sumaValorPoliza;
		}
		return sumaValorPoliza;
	}

	/**
	 * Total de cantidades exentas
	 */
	private BigDecimal getExenciones() {
		return getCalculosModelo().getTotalValorExento(declaracion);
	}

	private BigDecimal getBaseImponible() {
		BigDecimal resultado = resta(getValorPolizas(),getExenciones());
		// A negative base becomes null: policies 100000 with exemptions 120000 give -20000, which
		// is stored as null. Zero is kept.
		return (resultado != null && resultado.compareTo(BigDecimal.ZERO) >= 0) ? resultado : null;
	}
	
	/**
	 * Total valor total de reduccion aplicada
	 */
	private BigDecimal getReducciones(){
		return getCalculosModelo().getTotalReducciones(declaracion);
	}

	private BigDecimal getBaseLiquidable(){
		BigDecimal resultado = resta(getBaseImponible(),getReducciones());
		// Only a negative result is discarded; a liquidable base of exactly zero is kept, but the
		// bracket steps below treat zero like null.
		return (resultado != null && resultado.compareTo(BigDecimal.ZERO) < 0 ) ? null : resultado;
	}
	
	private BigDecimal getValorHasta() {
		BigDecimal baseLiquidable = getBaseLiquidable();
		try {
			if (baseLiquidable != null && baseLiquidable.compareTo(BigDecimal.ZERO) != 0) {
				// Column 0 of the succession tariff row selected by the liquidable base.
				return (BigDecimal) getLectorItemsSucesiones().getTarifaSucesion(baseLiquidable, 0);
			} else {
				return null;
			}
		}catch (ModeloComunException mce) {
			getLog().info("error liquidador: al obtener tarifa0 de tarifaSucesiones");
			return null;
		}
	}
	
	private BigDecimal getValorCuotaHasta() {
		BigDecimal baseLiquidable = getBaseLiquidable();
		try {
			if (baseLiquidable != null && baseLiquidable.compareTo(BigDecimal.ZERO) != 0) {
				// Column 1 of the same tariff row, taken as the quota up to the bracket value.
				return (BigDecimal)getLectorItemsSucesiones().getTarifaSucesion(baseLiquidable, 1);
			} else {
				return null;
			}
		}catch (ModeloComunException mce) {
			getLog().info("error Liquidador: al obtener tarifa1 de tarifaSucesiones");
			return null;
		}
	}
	
	private BigDecimal getValorResto() {
		BigDecimal baseLiquidable = getBaseLiquidable();
		
		if (baseLiquidable != null && baseLiquidable.compareTo(BigDecimal.ZERO) != 0) {
			// The part of the base above the bracket value: a base of 50000 with a bracket value
			// of 40000 leaves 10000.
			return resta(baseLiquidable,getValorHasta());
		} else {
			return null;
		}
	}
	
	private BigDecimal getPorcentajeResto() {
		BigDecimal baseLiquidable = getBaseLiquidable();
		try {
			if (baseLiquidable != null && baseLiquidable.compareTo(BigDecimal.ZERO) != 0 ) {
				// Column 3 of the tariff row, the percentage applied to the remainder.
				return (BigDecimal) getLectorItemsSucesiones().getTarifaSucesion(baseLiquidable, 3);// porRestoMinimo
			} else {
				return null;
			}
		}catch (ModeloComunException mce) {
			getLog().info("error Liquidador:  al obtener tarifa3 de tarifaSucesiones");
			return null;
		}
	}
	
	private BigDecimal getValorCuotaResto() {
		BigDecimal baseLiquidable = getBaseLiquidable();
		if (baseLiquidable != null && baseLiquidable.compareTo(BigDecimal.ZERO) != 0) {
			// Applies the column 3 percentage to the remainder computed in getValorResto.
			return calculaPorcentaje(getValorResto(),getPorcentajeResto());
		} else {
			return null;
		}
	}

	private BigDecimal getCuotaIntegra() {
		// Full quota, the bracket quota plus the quota on the remainder.
		return suma(getValorCuotaHasta(),getValorCuotaResto());
	}
	
	/**
	 * Coeficiente segun tramo y grupo de parentesco; en pago parcial se usa el tramo 1
	 */
	private BigDecimal getCoeficienteMultiplicador() {
		// An empty tramo, or a failed coefficient lookup, falls back to ONE, so the tax quota then
		// equals the full quota.
		if (!StringUtils.isEmpty(declaracion.getBeneficiario().getTramo()))
			try {
				return (BigDecimal)getLectorItemsSucesiones().getCoeficienteMultiplicador(
						declaracion.getDatosLiquidacion652().isParcial() ? "1" : declaracion.getBeneficiario().getTramo(), 
								declaracion.getBeneficiario().getGrupoParentescoEntero());
			} catch (ModeloComunException mce) {
				getLog().info("error liquidador: fichero coeficienteMultiplicador, getCoeficienteMultiplicador()");
			}
		return BigDecimal.ONE;
	}
	
	private BigDecimal getCuotaTributaria() {
		// The tax quota is the full quota times the multiplier from getCoeficienteMultiplicador.
		return multiplica(getCuotaIntegra(),getCoeficienteMultiplicador());
	}
	
	/**
	 * Deduccion por exceso de cuota: diferencia entre la cuota tributaria y la del tramo
	 * de patrimonio anterior, menos el exceso de patrimonio sobre el limite de ese tramo.
	 */
	private BigDecimal getDeduccionExcesoCuota(){
		// These start at zero so that a failed lookup below counts as a zero difference instead of
		// aborting the deduction.
		BigDecimal difPatrimonio = BigDecimal.ZERO;
		BigDecimal difCuotasTributarias = BigDecimal.ZERO;
		BigDecimal cuotaTributariaTramoAnterior = BigDecimal.ZERO;
		BigDecimal deduccionExcesoCuota = null;
		
		// An empty tramo gives no deduction. Otherwise Integer.valueOf needs a numeric tramo
		// whenever patrimonio is set. The tramo check runs only after the patrimonio check passes.
		if (declaracion.getBeneficiario().getPatrimonioPreexistente() != null 
		&&  !StringUtils.isEmpty(declaracion.getBeneficiario().getTramo())
		&&  Integer.valueOf(declaracion.getBeneficiario().getTramo()).intValue() > 1) {
			
			// Patrimony above the upper limit of the previous tramo, so tramo 3 is compared with
			// the limit of tramo 2.
			try {
				difPatrimonio = OperacionesUtils.resta(declaracion.getBeneficiario().getPatrimonioPreexistente(), 
						(getLectorItemsSucesiones().getLimitePatrimonioSuperiorTramo(Integer.valueOf(declaracion.getBeneficiario().getTramo()).intValue()-1)));
			} catch (ModeloComunException mce) {
				getLog().info("error liquidador: fichero coeficienteMultiplicador, reduccion, getDeduccionExcesoCuota()");
			}
			
			// The quota the beneficiary would pay one tramo lower: the same full quota times the
			// coefficient of tramo minus one.
			if (getCuotaIntegra() != null) {
				String tramoAnterior = String.valueOf(Integer.valueOf(declaracion.getBeneficiario().getTramo()).intValue()-1);
				try {
					cuotaTributariaTramoAnterior = multiplica(getCuotaIntegra(),
								(BigDecimal) getLectorItemsSucesiones().getCoeficienteMultiplicador(tramoAnterior, 
										declaracion.getBeneficiario().getGrupoParentescoEntero()));
				}catch (ModeloComunException mce) {
					 getLog().info("error liquidador: fichero coeficienteMultiplicador, getDeduccionExcesoCuota()");
				}
				difCuotasTributarias = resta(getCuotaTributaria(), cuotaTributariaTramoAnterior);	
			}
			// Deduction is the quota difference minus the patrimony excess: 5000 minus 2000 gives
			// 3000. A negative result, tramo 1, or a null patrimony gives null.
			deduccionExcesoCuota = resta(difCuotasTributarias, difPatrimonio);
		}
		return (deduccionExcesoCuota != null && deduccionExcesoCuota.compareTo(BigDecimal.ZERO) >= 0) ?
				deduccionExcesoCuota : null;
	}

	private BigDecimal getCuotaTributariaAjustada(){
		// Adjusted quota is the tax quota less any excess-quota deduction.
		return resta(getCuotaTributaria(),getDeduccionExcesoCuota());
	}
	

	/**
	 * Doble imposicion
	 * 
	 */
	private BigDecimal getDobleImposicionInternacional() {
		BigDecimal totalDobleImposicion = null; 

		// Partial payments never get foreign double-taxation relief.
		if (declaracion.getDatosLiquidacion652().isParcial()) {//pagoParcial
			return null;
		}
		
		if (declaracion.getBienes() != null && declaracion.getBienes().size() > 0){
			for (Bien bien : declaracion.getBienes()) {

				// Adds up the per-good relief; goods without foreign tax contribute null.
				totalDobleImposicion = suma(totalDobleImposicion, getDobleImposicionPorSeguro(bien, declaracion.getBonificacion().isRegimenGeneral()));
			}
		} 
		
		// A total of zero is reported as null, like no relief at all.
		return (totalDobleImposicion != null && totalDobleImposicion.compareTo(BigDecimal.ZERO) != 0 ) ? totalDobleImposicion : null;
	}
	
	private boolean isAplicableBonificacionGruposParentesco(){
		// Both the constructor flag and the beneficiary's eligibility are needed.
		if (bonificacionImpuesto2016 && declaracion.getBeneficiario().isGrupoParentescoAptoBonificacion()){
			return true;
		} else {
			return false;
		}
	}
	 
	private BigDecimal getBonificacionGruposParentesco (){
		BigDecimal resultado = null;	
		if (isAplicableBonificacionGruposParentesco()) {
			// The bonus is taken on the adjusted quota after the double-taxation relief is
			// subtracted.
			resultado = obtenerBonificacionParentesco(resta(getCuotaTributariaAjustada(),getDobleImposicionInternacional()));
		} else {
			resultado = null;
		}
		// A negative bonus is discarded as null.
		return resultado != null && resultado.compareTo(BigDecimal.ZERO) >= 0 ? resultado : null;
	}


	private BigDecimal obtenerBonificacionParentesco(BigDecimal cuotaTributaria) {
		if (cuotaTributaria == null) {
			return null;
		}
		
		// When the devengo date check fails, only group "I" gets the fixed percentage and other
		// groups go to the II/III rule. When the check passes, every group gets the fixed
		// percentage.
		if (!getCalculosModelo().isAplicableBonificacionParentescoFechaDevengo(getDeclaracion().getBeneficiario().getFechaDevengo())) {
			if ("I".equals(getDeclaracion().getBeneficiario().getGrupoParentesco())) {
				return OperacionesUtils.calculaPorcentaje(cuotaTributaria,DatosLiquidacion.PORCENTAJE_BONIFICACION_PARENTESCO_999);
			} else {
				return getCalculosModelo().obtenerBonificacionParentescoGruposIIyIII(cuotaTributaria);
			}
		} else {
			return OperacionesUtils.calculaPorcentaje(cuotaTributaria,DatosLiquidacion.PORCENTAJE_BONIFICACION_PARENTESCO_999);
		}
	}
	
	/**
	 * Doble imposicion de un seguro: el menor entre el impuesto satisfecho en el extranjero
	 * y el resultado de aplicar el tipo medio a su base liquidable
	 */
	private BigDecimal getDobleImposicionPorSeguro(Bien bien, boolean isBonificacionRegimenGeneral){
		BigDecimal valor = null;
		BigDecimal porcentajeTipoMedio = null;
			
		// Only goods that report tax paid abroad can earn relief.
		if (bien.getImpuestoSatisfechoExtranjero() != null) {

			porcentajeTipoMedio = getPorcentajeTipoMedio();
			// The foreign liquidable base of this good is never null, because
			// getBaseLiquidableExtranjero floors it at zero.
			BigDecimal baseliquidableExtranjero = getBaseLiquidableExtranjero(bien, isBonificacionRegimenGeneral);
			if (porcentajeTipoMedio != null) {
				valor = calculaPorcentaje(baseliquidableExtranjero, porcentajeTipoMedio);
			}
			
			if (bien.getImpuestoSatisfechoExtranjero() == null || valor == null) {
				return null; 
			} else { 
				
				if (bien.getImpuestoSatisfechoExtranjero() != null && valor != null) {
					// Returns the smaller amount, so the relief never exceeds what was paid
					// abroad; on a tie the computed value is returned, which is the same amount.
					if (((BigDecimal) bien.getImpuestoSatisfechoExtranjero()).compareTo(valor) == -1) {
						return (BigDecimal) bien.getImpuestoSatisfechoExtranjero();
					}
				} else {
					if (bien.getImpuestoSatisfechoExtranjero() == null) {
						return null;
					}	
				}
				return valor;
			}
		} else {
			return null;
		}
	}
	
	private BigDecimal getPorcentajeTipoMedio() {
		// Does not depend on the good, so every good is relieved at the same average rate.
		BigDecimal cuotaTributariaAjustada = getCuotaTributariaAjustada();
		BigDecimal baseLiquidable = getBaseLiquidable();
		if (cuotaTributariaAjustada != null && baseLiquidable != null) {
			//El '-1' indica el numero de decimales a partir del cual hay que redondear
			return truncarDecimales(multiplica(divide(cuotaTributariaAjustada, baseLiquidable, - 1),ValidadorComun.CIEN,-1));
		} else {
			return null;
		}
	}
	

	private BigDecimal getBaseLiquidableExtranjero(Bien bien, boolean isBonificacionRegimenGeneral) {
		// Starts at zero, so a missing taxed value, or a result below zero, gives a foreign base
		// of zero rather than null.
		BigDecimal resultado = BigDecimal.ZERO;	
		BigDecimal valorGravado = getValorGravado(bien);							
		if (valorGravado != null) {
			resultado = resta(valorGravado,getReduccionesPersonales(bien));
			resultado = resta(resultado, getReduccionPropia(bien, isBonificacionRegimenGeneral));
		}
		return resultado != null && resultado.compareTo(BigDecimal.ZERO) >= 0 ? resultado : BigDecimal.ZERO;
	}

	private BigDecimal getValorGravado(Bien bien) {
		// Taxed value of one policy, the beneficiary's amount less the part of it that is exempt.
		return resta((BigDecimal) bien.getSeguroVida().getValorBeneficiario(), getCalculosModelo().getValorExento(declaracion, bien));
	}

	/**
	 * Parte de las reducciones personales proporcional al valor gravado del seguro
	 */
	private BigDecimal getReduccionesPersonales(Bien bien){		
		BigDecimal valorGravado = null;
		BigDecimal baseImponible = null;
		baseImponible = getBaseImponible();
		valorGravado = getValorGravado(bien);

		// Age or disability reduction plus kinship reduction, both for the whole declaration.
		BigDecimal reduccionesPersonales = suma(
		         getCalculosModelo().obtenerReduccionMinusvaliaOEdad(declaracion.getBeneficiario()),
		         getCalculosModelo().obtenerReduccionParentesco(declaracion.getBeneficiario(), baseImponible));

		// Prorates by this good's share of the taxable base: 16000 of reductions, 30000 taxed,
		// base 120000 gives 4000. A base of zero is excluded before dividing.
		if (baseImponible != null && baseImponible.compareTo(BigDecimal.ZERO) != 0 && valorGravado != null && reduccionesPersonales != null ) {
			return divide(multiplica(reduccionesPersonales, valorGravado), baseImponible);
		} else {
			return BigDecimal.ZERO; 	
		}
		
	}

	/**
	 * Reduccion propia del seguro; si alcanza el limite en regimen general se prorratea
	 * entre todos los seguros
	 */
	private BigDecimal getReduccionPropia(Bien bien, boolean isBonificacionRegimenGeneral){
		BigDecimal importeReduccion = null;
		importeReduccion = getImporteReduccionPorSeguro(bien);
		
		// Policies flagged for terrorism or humanitarian missions keep their full reduction and
		// are never prorated.
		if (!bien.getSeguroVida().getIndicadorCausaActosTerrorismoMisionesHumanitarias()) {
			if (importeReduccion != null &&
			importeReduccion.compareTo(SeguroVida.LIMITE_REDUCCION_SEGUROS) == 0 && isBonificacionRegimenGeneral) {
				importeReduccion = 
					divide(
						multiplica(SeguroVida.LIMITE_REDUCCION_SEGUROS, getCalculosModelo().getBaseReduccionPorSeguro(declaracion, bien)),
						getTotalBaseReduccionRegimenGeneral());
			} 
		}
		return importeReduccion;
	}	
	
	private BigDecimal getImporteReduccionPorSeguro(Bien bien) {
		BigDecimal importe = null;
		importe = getCalculosModelo().getBaseReduccionPorSeguro(declaracion, bien);
		
		if (importe != null) {
			// Applies either 100 or zero percent, as chosen by getPorcentajeReductionPropio.
			importe = calculaPorcentaje(importe, getPorcentajeReduccionPropio(bien));
		} 
		//aplica el limite por seguro salvo para exentos del impuesto en rgeneral y en rdt4
		if ((bien.getSeguroVida().isFechaRDT4() && declaracion.getBonificacion().isRegimenDisposicionTransitoria()) 
				|| bien.getSeguroVida().getIndicadorCausaActosTerrorismoMisionesHumanitarias()) {
			return importe;
		} else if (importe == null || importe.compareTo(SeguroVida.LIMITE_REDUCCION_SEGUROS) <= 0){
			return importe;
		} else {
			return SeguroVida.LIMITE_REDUCCION_SEGUROS; 
		}
	}

	private BigDecimal getPorcentajeReduccionPropio(Bien bien) {
		BigDecimal porcentajeReduccion = PA652Utils.CIEN;

		// RDT4 policies under the transitional regime get no own reduction unless the
		// beneficiary's kinship is compatible with the exempt value.
		if (bien.getSeguroVida().isFechaRDT4() && declaracion.getBonificacion().isRegimenDisposicionTransitoria()) {
			porcentajeReduccion = BigDecimal.ZERO;
			if (getCalculosModelo().isValorParentescoCompatibleValorExento(declaracion.getBeneficiario().getParentesco())) {
				porcentajeReduccion = PA652Utils.CIEN;
			} 
		} 
		return porcentajeReduccion;
	}

	private BigDecimal getTotalBaseReduccionRegimenGeneral() {
		BigDecimal valorTotal = null;
		// Stays null outside the general regime or when there are no goods.
		if (declaracion.getBonificacion().isRegimenGeneral() && declaracion.getBienes() != null && declaracion.getBienes().size() > 0){
			for (Bien bien : declaracion.getBienes()) {
				// Skips flagged policies, the same ones getReduccionPropia leaves out of
				// prorating.
				if (!bien.getSeguroVida().getIndicadorCausaActosTerrorismoMisionesHumanitarias()) {
					valorTotal = suma(
							valorTotal,
							getCalculosModelo().getBaseReduccionRegimenGeneral(
									bien.getSeguroVida().getIndicadorCausaActosTerrorismoMisionesHumanitarias(),
									declaracion.getBeneficiario().getParentesco(), (BigDecimal) bien.getSeguroVida().getValorBeneficiario()));
				}
			}
		} else {
			return valorTotal;
		}
		return valorTotal;	
	}

	/**
	 * Every arithmetic helper below delegates to OperacionesUtils, so null inputs and rounding
	 * follow its rules throughout the chain.
	 */
	private BigDecimal suma(BigDecimal d1, BigDecimal d2) {
		return OperacionesUtils.suma(d1, d2);
	}

	private BigDecimal resta(BigDecimal d1, BigDecimal d2) {
		return OperacionesUtils.resta(d1, d2);
	}

	private BigDecimal calculaPorcentaje(BigDecimal c1, BigDecimal c2) {
		return OperacionesUtils.calculaPorcentaje(c1, c2);
	}
	
	private BigDecimal multiplica(BigDecimal m1, BigDecimal m2) {
		return OperacionesUtils.multiplica(m1, m2);
	}
	
	private BigDecimal multiplica(BigDecimal m1, BigDecimal m2, int decimales) {
		return OperacionesUtils.multiplica(m1, m2, decimales);
	}

	private BigDecimal divide(BigDecimal d1, BigDecimal d2) {
		return OperacionesUtils.divide(d1, d2);
	}

	private BigDecimal divide(BigDecimal d1, BigDecimal d2, int decimales) {
		return OperacionesUtils.divide (d1, d2, decimales);
	}
	
	private BigDecimal truncarDecimales(BigDecimal d1) {
		return OperacionesUtils.truncarDecimales(d1);
	}
	
	public Declaracion getDeclaracion() {
		return declaracion;
	}
	
	public void setDeclaracion(Declaracion declaracion) {
		// Changes the declaration the private getters read; obtenerLiquidacion overwrites it
		// anyway.
		this.declaracion = declaracion;
	}
	
	public CalculosModelo652 getCalculosModelo() {
		return calculosModelo;
	}
	
	/**
	 * Must be set before obtenerLiquidacion; exemptions, reductions and bonus rules come from
	 * here.
	 */
	public void setCalculosModelo(CalculosModelo652 calculosModelo) {
		this.calculosModelo = calculosModelo;
	}
	
	public LectorItemsWrapper getLectorItemsWrapper() {
		return lectorItems;
	}
	
	public void setLectorItemsWrapper(LectorItemsWrapper lectorItems) {
		this.lectorItems = lectorItems;
	}
	
	public LectorItems652 getLectorItems652() {
		return lectorItems652;
	}

	public void setLectorItems652(LectorItems652 lectorItems652) {
		this.lectorItems652 = lectorItems652;
	}

	public LectorItemsSucesiones getLectorItemsSucesiones() {
		return lectorItemsSucesiones;
	}

	/**
	 * Must be set before obtenerLiquidacion; the tariff and coefficient lookups go through this
	 * reader.
	 */
	public void setLectorItemsSucesiones(LectorItemsSucesiones lectorItemsSucesiones) {
		this.lectorItemsSucesiones = lectorItemsSucesiones;
	}

	private Logger getLog(){
		// Lazy creation without synchronization; concurrent first calls may each create a logger
		// for the same class.
		if (log == null){
			log = LogManager.getLogger(Liquidador652Impl.class);
		}
		return log;
	}
	
}
