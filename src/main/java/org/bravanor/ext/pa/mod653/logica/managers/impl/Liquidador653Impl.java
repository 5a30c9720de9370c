/*
 * Computes the model 653 settlement for one declaration: obtenerLiquidacion stores it in a field,
 * then writes one derived figure after another into its Liquidacion653. Nothing is cached, so
 * getBaseImponible recomputes the percentage and the consolidated total on every call, and each
 * tariff getter recomputes the base in turn. Tariff lookups pass the usufruct's constitution date,
 * the base and a column index to LectorItems653.getTarifaConsolidacion. The package-level getters
 * read the declaracion field, so it must be set first, through obtenerLiquidacion or
 * setDeclaracion.
 */
package org.bravanor.ext.pa.mod653.logica.managers.impl;

import java.math.BigDecimal;

import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.comunes.utils.FechaUtils;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod653.logica.dto.Bien;
import org.bravanor.ext.pa.mod653.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod653.logica.managers.LectorItems653;
import org.bravanor.ext.pa.mod653.logica.managers.Liquidador653;
import org.bravanor.ext.pa.sucesiones.comun.logica.managers.LectorItemsSucesiones;
import org.bravanor.ext.pa.tributos.logica.managers.ValidadorComun;
import org.bravanor.ext.pa.tributos.logica.utils.OperacionesUtils;

/**
 * Su finalidad es hacer liquidaciones dentro del modelo 653
 * 
 */
public class Liquidador653Impl implements Liquidador653{

	private LectorItemsSucesiones lectorItemsSucesiones = null;
	private LectorItems653 lectorItems653 = null;
	private CalculosModelo653 calculosModelo653 = null;

	/**
	 * Shared by every getter below; it holds the declaration most recently passed in or set.
	 */
	private Declaracion declaracion = null;

	@Override
	public void obtenerLiquidacion(Declaracion declaracion) throws ModeloComunException {
		if (declaracion == null){
			throw new ModeloComunException("La declaración es nula");
		}
		// Stored before the early return, so later getter calls work on this declaration even when
		// nothing is written.
		this.declaracion = declaracion;
		// When the declaration is marked as not subject or prescribed, none of the Liquidacion653
		// figures are set.
		if (declaracion.getDatosLiquidacion653().isCondicionNoSujetaPrescrita()){
			return ;
		}
		this.declaracion.getLiquidacion653().setPorcentajeUsufructo(getPorcentajeUsufructo());
		this.declaracion.getLiquidacion653().setValorTotalBienesConsolidados(getValorTotalBienesConsolidados());
		this.declaracion.getLiquidacion653().setBaseImponible(getBaseImponible());
		this.declaracion.getLiquidacion653().setBiHasta(getBIHasta());
		this.declaracion.getLiquidacion653().setBiHastaCuota(getBIHastaCuota());
		this.declaracion.getLiquidacion653().setBiResto(getBIResto());
		this.declaracion.getLiquidacion653().setBiRestoPorcentaje(getBIRestoPorcentaje());
		this.declaracion.getLiquidacion653().setCoeficienteMultiplicador(getCoeficienteMultiplicador());				
	}

	/**
	 * Looked up by bracket and kinship group; with an empty bracket, or when the lookup throws,
	 * the result is ValidadorComun.CIEN as a BigDecimal.
	 */
	BigDecimal getCoeficienteMultiplicador() {
		if (StringUtils.isNotEmpty(declaracion.getContribuyente().getTramo())){
			try {
				return (BigDecimal) getLectorItemsSucesiones().getCoeficienteMultiplicador(
						declaracion.getContribuyente().getTramo(), 
						declaracion.getContribuyente().getGrupoParentescoEntero());		
			} catch (ModeloComunException e) {}
		}			
		return new BigDecimal(ValidadorComun.CIEN.doubleValue());
	}

	/**
	 * Column 0 is BASE: the threshold of the highest tariff row that does not exceed the base. No
	 * matching period, no date or no base gives null, which is returned as zero.
	 */
	BigDecimal getBIHasta() {
		BigDecimal biHasta = null;
		try {
			biHasta = (BigDecimal)getLectorItems653().getTarifaConsolidacion(
					FechaUtils.getFechaDesdeString(
							declaracion.getUsufructo().getDatosUsufructo().getFechaConstitucion()),
					getBaseImponible(),
					0);							
		} catch (ModeloComunException e) {}
		return biHasta == null?BigDecimal.ZERO:biHasta;
	}

	/**
	 * Column 1 is the CUOTA of the same tariff row; a missing value is returned as zero.
	 */
	BigDecimal getBIHastaCuota() {
		BigDecimal biHastaCuota = null;
		try {
			biHastaCuota = (BigDecimal)getLectorItems653().getTarifaConsolidacion(
					FechaUtils.getFechaDesdeString(
							declaracion.getUsufructo().getDatosUsufructo().getFechaConstitucion()),
					getBaseImponible(), 1);			
		} catch (ModeloComunException e) {}
		return biHastaCuota == null?BigDecimal.ZERO:biHastaCuota;
	}

	/**
	 * The part of the base above the matched threshold, e.g. a base of 50000 with a threshold of
	 * 40000 gives 10000.
	 */
	BigDecimal getBIResto() {		
		return OperacionesUtils.resta(getBaseImponible(), getBIHasta(),-1);		
	}

	/**
	 * Column 3 is TIPO, the rate for the remainder; column 2 is not read here.
	 */
	BigDecimal getBIRestoPorcentaje() {
		BigDecimal biRestoPorcentaje = null;
		try {
			biRestoPorcentaje = (BigDecimal)getLectorItems653().
							getTarifaConsolidacion(
							FechaUtils.getFechaDesdeString(
									declaracion.getUsufructo().getDatosUsufructo().getFechaConstitucion()),						
							getBaseImponible(), 3);		
		} catch (ModeloComunException e) {}
		return biRestoPorcentaje == null?BigDecimal.ZERO:biRestoPorcentaje;
	}

	/**
	 * Applies the usufruct percentage to the consolidated total. A null result stays null, and a
	 * negative result, such as -500, becomes 0.
	 */
	BigDecimal getBaseImponible() {
		Integer pu = getPorcentajeUsufructo();

		BigDecimal baseImponible = OperacionesUtils.calculaPorcentaje(getValorTotalBienesConsolidados(),
				pu == null?null:new BigDecimal(pu),
				-1);
		
		return baseImponible == null?null:
				(BigDecimal.ZERO.compareTo(baseImponible)  > 0?
						BigDecimal.ZERO:baseImponible);
	}

	/**
	 * Starts from null, so a declaration without goods gives null; deductible debts and expenses
	 * are subtracted and every other good is added.
	 */
	BigDecimal getValorTotalBienesConsolidados() {
		BigDecimal valorTotalBienesConsolidados = null;
		for (Bien b : declaracion.getBienes()){
			valorTotalBienesConsolidados = b.isBienDeudaGastoDeducible() ? 
					OperacionesUtils.resta(valorTotalBienesConsolidados, (BigDecimal) b.getValorTotal(), -1) :
						OperacionesUtils.suma(valorTotalBienesConsolidados, (BigDecimal) b.getValorTotal(), -1);
		}
		return valorTotalBienesConsolidados;
	}

	/**
	 * Prefers the percentage typed in the settlement data and computes it from the usufruct and
	 * the usufructuary's age only when that text is empty; text that is not an integer gives null.
	 */
	private Integer getPorcentajeUsufructo(){
		if (StringUtils.isEmpty(declaracion.getDatosLiquidacion653().getPorcentajeUsufructo())){
			return getCalculosModelo653().getPorcentajeUsufructo(declaracion.getUsufructo(),
					declaracion.getEdadUsufructuarioConstitucionAdjudicacion());
		}else{
			try{
				return Integer.valueOf(declaracion.getDatosLiquidacion653().getPorcentajeUsufructo());
			}catch (NumberFormatException e){
				return null;
			}
		}
	}

	// ---------------------------- GETTERS / SETTERS --------------
	public Declaracion getDeclaracion() {
		return declaracion;
	}

	public void setDeclaracion(Declaracion declaracion) {
		this.declaracion = declaracion;
	}

	public CalculosModelo653 getCalculosModelo653() {
		return calculosModelo653;
	}

	public void setCalculosModelo653(CalculosModelo653 calculosModelo653) {
		this.calculosModelo653 = calculosModelo653;
	}

	public LectorItemsSucesiones getLectorItemsSucesiones() {
		return lectorItemsSucesiones;
	}

	public void setLectorItemsSucesiones(LectorItemsSucesiones lectorItemsSucesiones) {
		this.lectorItemsSucesiones = lectorItemsSucesiones;
	}

	public LectorItems653 getLectorItems653() {
		return lectorItems653;
	}

	public void setLectorItems653(LectorItems653 lectorItems653) {
		this.lectorItems653 = lectorItems653;
	}	
}
