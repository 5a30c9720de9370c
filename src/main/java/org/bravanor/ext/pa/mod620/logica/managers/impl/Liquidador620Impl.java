/*
 * Computes the settlement of a 620 declaration for vehicles, motorcycles, boats and aircraft, and
 * leaves every intermediate and final amount in instance fields instead of returning them.
 * obtenerLiquidacion drives the whole flow. It clears the fields and checks dates with the
 * injected Validador620Impl. It then derives, in order, the valuation percentage, the usage
 * reduction, the motorcycle or marine-engine base, the taxable base, the tax due, any surcharge
 * and the total to pay. Most arithmetic is delegated to the injected CalculosModelo620 and to
 * OperacionesUtils. Each public helper both returns its value and writes it to the matching field,
 * and several helpers read fields or the stored declaracion, so they depend on state left by
 * earlier steps.
 */
package org.bravanor.ext.pa.mod620.logica.managers.impl;

import java.math.BigDecimal;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.bravanor.ext.comunes.utils.FechaUtils;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod620.logica.dto.Autoliquidacion620;
import org.bravanor.ext.pa.mod620.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod620.logica.dto.MedioTransporte;
import org.bravanor.ext.pa.mod620.logica.managers.Liquidador620;
import org.bravanor.ext.pa.transmisiones.comun.utils.ConversorNumericoTransmisiones;
import org.bravanor.ext.pa.tributos.logica.utils.OperacionesUtils;
import org.bravanor.ext.pa.mod620.logica.Configuracion;

public class Liquidador620Impl implements Liquidador620 {
	/** Instancia para logs */
	protected static Logger log = null;
	/**
	 * Valuation type passed to the percentage lookup for vehicles and motorcycles; boats use their
	 * own boat type instead.
	 */
	private static final String TIPO_00 = "00";

	/**
	 * These fields belong to each instance, so their values are kept between calls on the same
	 * instance.
	 */
	private String TIPO_VALORACION = "";
	private String TIPO_USO_VEHICULO = "";
	
	/**
	 * Result fields of the latest liquidation, cleared at the start of obtenerLiquidacion and
	 * filled step by step by it and by the helpers below, which write them as a side effect.
	 */
	BigDecimal porcentajeValoracionMedioTransporte;
	BigDecimal valorEmbarcacionSinMotor;
	BigDecimal reduccionTipoDeUso;
	BigDecimal valorBaseImponibleMoto;
	BigDecimal valorBaseMotorMarino;
	BigDecimal valorFinalMotorMarino;
	BigDecimal porcentajeValoracionMotorMarino;
	BigDecimal valorFinalBaseImponible;
	BigDecimal valorCalculado;
	BigDecimal valorCalculadoGuardado;
	BigDecimal valorPrecioConvenido;
	BigDecimal porcentajeRecargo;
	BigDecimal tipoGravamen;
	BigDecimal valorCuotaTributaria;
	BigDecimal importeRecargo;
	BigDecimal valorTotalIngresar;
	/**
	 * Collaborators are injected through the setters and used without a null check, so both must
	 * be set before obtenerLiquidacion runs.
	 */
	private Validador620Impl validador620Impl = null;
	private CalculosModelo620 calculosModelo620 = null;
	/**
	 * Declaration of the current liquidation; getValorBaseEmbarcacionSinMotor,
	 * getValorBaseMotorMarino and the cuota methods read it, so they need obtenerLiquidacion to
	 * have stored it first.
	 */
	private Declaracion declaracion = null;
	
	
	
	/**
	 * Nothing is returned; callers read the outcome from the fields, and moduloImpresion is only
	 * passed through to the calculation collaborator.
	 */
	@Override
	public void obtenerLiquidacion(Declaracion declaracion, boolean moduloImpresion) throws ModeloComunException {
		getLog().info("--------------- Acceso al liquidador: obtener liquidacion ------------------");
		// Clearing every amount here keeps values of a previous declaration on this instance out
		// of this one; TIPO_VALORACION and TIPO_USO_VEHICULO are not cleared and keep their last
		// assigned value.
		porcentajeValoracionMedioTransporte = null;
		valorEmbarcacionSinMotor = null;
		reduccionTipoDeUso = null;
		valorBaseImponibleMoto = null;
		valorBaseMotorMarino = null;
		valorFinalMotorMarino = null;
		porcentajeValoracionMotorMarino = null;
		valorFinalBaseImponible = null;
		valorCalculado = null;
		valorCalculadoGuardado = null;
		valorPrecioConvenido = null;
		tipoGravamen = null;
		valorCuotaTributaria = null;
		porcentajeRecargo = null;
		importeRecargo = null;
		valorTotalIngresar = null;
		
		// A null declaration ends the call with ModeloComunException before any field is set.
		if( declaracion == null ) {
			throw new ModeloComunException("");
		}
		
		this.declaracion = declaracion;
		
		// The devengo date, manufacture year and registration date checks gate only the
		// valuation-percentage step; every later step runs whatever they return.
		if( getValidador620Impl().isFechaDevengoValida(declaracion.getFechaDevengo(), Configuracion.EJERCICIO, Declaracion.Campos.FECHA_DEVENGO.nombre, "77", 0) && 
			getValidador620Impl().isAnnoFabricacionValido("77", declaracion.getMedioTransporte().getAnnoFabricacion()) &&
			getValidador620Impl().isFechaMatriculacionValida(declaracion.getMedioTransporte().getFechaMatriculacion(),
					                                         declaracion.getMedioTransporte().getAnnoFabricacion(),
					                                         declaracion.getFechaDevengo(),
					                                         declaracion.getMedioTransporte().getMedioTransporteVehiculo().getPeriodoComercial(),
					                                         declaracion.getMedioTransporte().isMedioTransporteNOenORMI(),
					                                         MedioTransporte.Campos.FECHA_MATRICULACION.nombre, "77", 0)) {
			
			// Boats get their valuation through the boat-without-engine value, which also fills
			// porcentajeValoracionMedioTransporte; vehicles and motorcycles take the percentage
			// directly with type 00.
			if(!declaracion.isMedioVehiculos() && !declaracion.isMedioMotos()){
				if (declaracion.isMedioEmbarcaciones()){
					TIPO_VALORACION = declaracion.getMedioTransporte().getMedioTransporteEmbarcacion().getTipoEmbarcacion();
					if (StringUtils.isNotEmpty(TIPO_VALORACION)){
						// Media marked NOenORMI are valued from the declared previous valuation
						// further down, so no boat-without-engine value is computed for them.
						if (declaracion.getMedioTransporte().isMedioTransporteNOenORMI()){
							valorEmbarcacionSinMotor = null;
						} else {
							valorEmbarcacionSinMotor = getValorBaseEmbarcacionSinMotor(TIPO_VALORACION, declaracion.getMedioTransporte().getFechaMatriculacion(), declaracion.getFechaDevengo(), (BigDecimal)declaracion.getMedioTransporte().getMedioTransporteEmbarcacion().getValoracionPrevia(), moduloImpresion);
						}
					}
				}
			}
			else{
				TIPO_VALORACION = TIPO_00;
				porcentajeValoracionMedioTransporte = getPorcentajeValoracionMedioTransporte(TIPO_VALORACION, declaracion.getMedioTransporte().getFechaMatriculacion(), declaracion.getFechaDevengo(), moduloImpresion );
			}
			
		}
		
		// When both flags are set the motorcycle usage type overwrites the vehicle one, and the
		// reduction stays null if the validator rejects the usage type.
		if(declaracion.isMedioVehiculos() || declaracion.isMedioMotos()){
			if (declaracion.isMedioVehiculos()){
				TIPO_USO_VEHICULO = declaracion.getMedioTransporte().getMedioTransporteVehiculo().getTipoUsoVehiculo();
			}
			if (declaracion.isMedioMotos()){
				TIPO_USO_VEHICULO = declaracion.getMedioTransporte().getMedioTransporteMoto().getTipoUsoVehiculo();
			}
			if (getValidador620Impl().isUsoVehiculoValido("77", TIPO_USO_VEHICULO)){
				reduccionTipoDeUso = getCalculosModelo620().getObtenerReduccionPorTipoDeUso(TIPO_USO_VEHICULO, moduloImpresion);				
			}
		}
		if (declaracion.isMedioMotos()){
			// The motorcycle base comes from its displacement bracket and stays null when no
			// displacement is given.
			if (StringUtils.isNotEmpty(declaracion.getMedioTransporte().getMedioTransporteMoto().getCilindrada())){
				valorBaseImponibleMoto = getBaseImponibleTramoCilindrada(declaracion.getMedioTransporte().getMedioTransporteMoto().getCilindrada());
			}
		}
		if (declaracion.isMedioEmbarcaciones()){
			if (declaracion.getMedioTransporte().isMedioTransporteNOenORMI()){
				valorFinalMotorMarino = null;
			} else {
				// A marine-engine base is computed only when the engine count is not zero, a fuel
				// type is given and the fiscal power is non-null and non-zero; otherwise
				// valorBaseMotorMarino keeps the null set at the start.
				if (!ConversorNumericoTransmisiones.isStringValorCero(declaracion.getMedioTransporte().getMedioTransporteEmbarcacion().getNumeroMotores()) && 
						StringUtils.isNotBlank(declaracion.getMedioTransporte().getMedioTransporteEmbarcacion().getTipoCombustible()) && 
						(declaracion.getMedioTransporte().getMedioTransporteEmbarcacion().getPotenciaFiscal() != null && declaracion.getMedioTransporte().getMedioTransporteEmbarcacion().getPotenciaFiscal().doubleValue() != Double.valueOf(0.00).doubleValue())) { 
					valorBaseMotorMarino = getValorBaseMotorMarino(declaracion.getMedioTransporte().getMedioTransporteEmbarcacion().getNumeroMotores(),
								                                       declaracion.getMedioTransporte().getMedioTransporteEmbarcacion().getTipoCombustible(),
								                                       (BigDecimal)declaracion.getMedioTransporte().getMedioTransporteEmbarcacion().getPotenciaFiscal());
				}				
				// The final engine value needs a non-zero engine base, a valid devengo date and an
				// accepted engine manufacture date; getValorFinalMotorMarino reads
				// valorBaseMotorMarino from the field, which is why the base is computed first.
				if(valorBaseMotorMarino != null && valorBaseMotorMarino.doubleValue() != Double.valueOf(0.00).doubleValue() 
						&&
					   getValidador620Impl().isFechaDevengoValida(declaracion.getFechaDevengo(), Configuracion.EJERCICIO, Declaracion.Campos.FECHA_DEVENGO.nombre, "77", 0)
					  	&& 
					   declaracion.getMedioTransporte().getMedioTransporteEmbarcacion().isFechaFabricacionMotor(declaracion.getFechaDevengo(), "77", 0, moduloImpresion)
					   ){
					
					valorFinalMotorMarino = getValorFinalMotorMarino(declaracion.getMedioTransporte().getMedioTransporteEmbarcacion().getFechaFabricacionMotor(), declaracion.getFechaDevengo(), moduloImpresion);
				}
			}
		}

		// The taxable base is chosen by the first matching medium in the order vehicles,
		// motorcycles, boats, aircraft; for NOenORMI vehicles and boats it is the declared
		// previous valuation as given.
		if ( declaracion.isMedioVehiculos() ) {
			if (declaracion.getMedioTransporte().isMedioTransporteNOenORMI()){
				valorFinalBaseImponible = (BigDecimal)declaracion.getMedioTransporte().getMedioTransporteVehiculo().getValoracionPrevia();
			} else {
				valorFinalBaseImponible = getValorFinalBaseImponible(porcentajeValoracionMedioTransporte, reduccionTipoDeUso, (BigDecimal)declaracion.getMedioTransporte().getMedioTransporteVehiculo().getValoracionPrevia());
			}			
		} 
		else if(declaracion.isMedioMotos()){		
			valorFinalBaseImponible = getValorFinalBaseImponible(porcentajeValoracionMedioTransporte, reduccionTipoDeUso, valorBaseImponibleMoto);
		}
		else if(declaracion.isMedioEmbarcaciones()){
			if (declaracion.getMedioTransporte().isMedioTransporteNOenORMI()){
				valorFinalBaseImponible = (BigDecimal)declaracion.getMedioTransporte().getMedioTransporteEmbarcacion().getValoracionPrevia();
			} else {
				// For other boats the base is the boat-without-engine value plus the final engine
				// value, either of which may still be null here.
				valorFinalBaseImponible = OperacionesUtils.suma(valorEmbarcacionSinMotor, valorFinalMotorMarino);
			}			
		}
		else if (declaracion.isMedioAeronaves()){
			valorFinalBaseImponible = (BigDecimal)declaracion.getAutoliquidacion620().getBaseImponible();
		}
		
		if ( declaracion.isMedioVehiculos() || declaracion.isMedioMotos() ||declaracion.isMedioEmbarcaciones()) {
			// La base imponible pasa a ser el valor calculado; valorCalculado conserva la base previa
			valorCalculadoGuardado = valorFinalBaseImponible;
			valorCalculado = getObtenerValorCalculado(valorFinalBaseImponible, (BigDecimal)declaracion.getAutoliquidacion620().getPorcentajeAdquisicion());
			valorFinalBaseImponible = valorCalculado;
			valorCalculado = valorCalculadoGuardado;
		}		
		else if ( declaracion.isMedioAeronaves() ){
			// Aircraft skip the acquisition percentage and record the agreed price instead.
			valorPrecioConvenido = (BigDecimal)declaracion.getAutoliquidacion620().getPrecioConvenido();
		}
		if(declaracion.getAutoliquidacion620().isAutoliquidacionSujeta()){
 			// A non-zero base declared in the autoliquidación replaces the computed base whenever
 			// the computed base differs from the declared base multiplied by reduccionTipoDeUso.
 			if ( declaracion.getAutoliquidacion620().getBaseImponible() != null && 
 					declaracion.getAutoliquidacion620().getBaseImponible().doubleValue() != Double.valueOf(0.00).doubleValue() &&				
					!OperacionesUtils.sonIguales(valorFinalBaseImponible, OperacionesUtils.multiplica((BigDecimal)declaracion.getAutoliquidacion620().getBaseImponible(), reduccionTipoDeUso ), BigDecimal.ZERO, 0)
				)
 			{
				valorFinalBaseImponible = (BigDecimal)declaracion.getAutoliquidacion620().getBaseImponible();
			}			

			
			// A non-zero tipo impositivo selects the percentage method, a cuota fija flag selects
			// the displacement-based fixed quota, and otherwise the percentage method is used
			// again; tipoGravamen is set only by the percentage branches.
			if(declaracion.getAutoliquidacion620().getTipoImpositivo() != null && declaracion.getAutoliquidacion620().getTipoImpositivo().doubleValue() != Double.valueOf(0.00).doubleValue()){
				valorCuotaTributaria = getObtenerValorSegunTipoImpositivo(declaracion.getAutoliquidacion620().isAutoliquidacionSujeta(), (BigDecimal)declaracion.getAutoliquidacion620().getCuotaIngresada(), valorFinalBaseImponible);
				tipoGravamen = (declaracion.isSustituyeSiniestrado()?Declaracion.TIPO_IMPOSITIVO_CERO:Declaracion.TIPO_IMPOSITIVO);
			}
			else if(declaracion.getAutoliquidacion620().getCuotaFija()){
				// The fixed quota is computed only when the vehicle displacement and a non-zero
				// acquisition percentage are both present; otherwise valorCuotaTributaria stays
				// null.
				if (StringUtils.isNotEmpty(declaracion.getMedioTransporte().getMedioTransporteVehiculo().getCilindrada()) 
						&&
				    (declaracion.getAutoliquidacion620().getPorcentajeAdquisicion() != null && declaracion.getAutoliquidacion620().getPorcentajeAdquisicion().doubleValue() != Double.valueOf(0.00).doubleValue())
					){
					
					valorCuotaTributaria = getObtenerValorSegunCuotaFija(declaracion.getAutoliquidacion620().getCuotaIngresada(), declaracion.getMedioTransporte().getMedioTransporteVehiculo().getCilindrada(), declaracion.getAutoliquidacion620().getPorcentajeAdquisicion());
				}
			} 
			else{
				valorCuotaTributaria = getObtenerValorSegunTipoImpositivo(declaracion.getAutoliquidacion620().isAutoliquidacionSujeta(), (BigDecimal)declaracion.getAutoliquidacion620().getCuotaIngresada(), valorFinalBaseImponible);
				tipoGravamen = (declaracion.isSustituyeSiniestrado()?Declaracion.TIPO_IMPOSITIVO_CERO:Declaracion.TIPO_IMPOSITIVO);
			}
		}
		
		// A surcharge percentage is looked up only for a subject, late declaration whose
		// end-of-period and planned submission dates pass FechaUtils.isFechaEnOrden in that order.
		if ( declaracion.getAutoliquidacion620().isAutoliquidacionSujeta() && declaracion.getAutoliquidacion620().isIndicadorFueraPlazo() &&
			 FechaUtils.isFechaEnOrden(FechaUtils.getFechaDesdeString(declaracion.getAutoliquidacion620().getFechaFinPlazo()), FechaUtils.getFechaDesdeString(declaracion.getAutoliquidacion620().getFechaPrevistaPresentacion()), false) 
		) {
			porcentajeRecargo = getObtenerPorcentajeRecargo(declaracion.getAutoliquidacion620().getFechaFinPlazo(), declaracion.getAutoliquidacion620().getFechaPrevistaPresentacion(), declaracion.getAutoliquidacion620().isIndicadorExtemporaneo());
		}
		
		// The surcharge amount needs both a non-zero percentage and a non-zero quota, so a quota
		// cleared to null by an earlier payment leaves importeRecargo null.
		if (declaracion.getAutoliquidacion620().isAutoliquidacionSujeta() && porcentajeRecargo != null && porcentajeRecargo.doubleValue() != Double.valueOf(0.00).doubleValue() && valorCuotaTributaria != null && valorCuotaTributaria.doubleValue() != Double.valueOf(0.00).doubleValue())
			importeRecargo = getObtenerImporteRecargo(valorCuotaTributaria, porcentajeRecargo);
		// The total to pay is set only for subject declarations, as quota plus surcharge.
		if (declaracion.getAutoliquidacion620().isAutoliquidacionSujeta())
			valorTotalIngresar = getObtenerTotalIngresar(valorCuotaTributaria, importeRecargo);
	}



	/**
	 * Delegates the lookup and keeps the result in porcentajeValoracionMedioTransporte.
	 */
	public BigDecimal getPorcentajeValoracionMedioTransporte(String tipoValoracion, String fechaMatriculacion,String fechaDevengo, boolean moduloImpresion) {
		porcentajeValoracionMedioTransporte = getCalculosModelo620().getPorcentajeValoracionMedioTransporte(tipoValoracion, fechaMatriculacion, fechaDevengo, moduloImpresion);
		return porcentajeValoracionMedioTransporte;
	}
	/**
	 * Returns null for NOenORMI media; otherwise it stores the valuation percentage as well, then
	 * applies it to the declared base through the calculation collaborator.
	 */
	public BigDecimal getValorBaseEmbarcacionSinMotor(String tipoValoracion, String fechaMatriculacion, String fechaDevengo, BigDecimal valorBase, boolean moduloImpresion) {
		if (declaracion.getMedioTransporte().isMedioTransporteNOenORMI()){
			valorEmbarcacionSinMotor = null;
			return valorEmbarcacionSinMotor;
		} else {
			porcentajeValoracionMedioTransporte = getPorcentajeValoracionMedioTransporte(tipoValoracion, fechaMatriculacion, fechaDevengo, moduloImpresion);
			valorEmbarcacionSinMotor = getCalculosModelo620().getValorBaseEmbarcacionSinMotor(porcentajeValoracionMedioTransporte, valorBase);
			return valorEmbarcacionSinMotor;
		}		
	}

	/**
	 * The displacement is first mapped to a bracket and the bracket to a base; the cast needs the
	 * collaborator to return a BigDecimal.
	 */
	public BigDecimal getBaseImponibleTramoCilindrada(String cilindrada) {	
		Number tramoCilindradaMotocicleta = 0;
		tramoCilindradaMotocicleta = getCalculosModelo620().getObtenerTramoCilindrada(cilindrada);

		
		return (BigDecimal)getCalculosModelo620().getObtenerBaseImponibleTramoCilindrada(tramoCilindradaMotocicleta);
	}
	
	/**
	 * Returns and stores null for NOenORMI media, otherwise the base derived from engine count,
	 * fuel type and fiscal power.
	 */
	public BigDecimal getValorBaseMotorMarino(String numeroMotores, String tipoCombustible, BigDecimal potenciaFiscal) {
		if (declaracion.getMedioTransporte().isMedioTransporteNOenORMI()){
			valorBaseMotorMarino = null;
			return valorBaseMotorMarino;
		} else {
			valorBaseMotorMarino = getCalculosModelo620().getObtenerValorBaseMotorMarino(numeroMotores, tipoCombustible, potenciaFiscal);
			return valorBaseMotorMarino;
		}
	}
	
	/**
	 * Uses the valorBaseMotorMarino field rather than a parameter, so getValorBaseMotorMarino must
	 * have run for the same declaration first.
	 */
	public BigDecimal getValorFinalMotorMarino(String fechaFabricacionMotor, String fechaDevengo, boolean moduloImpresion) {
		porcentajeValoracionMotorMarino = getPorcentajeValoracionMotorMarino(fechaFabricacionMotor, fechaDevengo, moduloImpresion);
		valorFinalMotorMarino = getCalculosModelo620().getValorFinalMotorMarino(porcentajeValoracionMotorMarino, valorBaseMotorMarino);
		return valorFinalMotorMarino;
	}
	
	public BigDecimal getPorcentajeValoracionMotorMarino(String fechaFabricacionMotor, String fechaDevengo, boolean moduloImpresion) {
		porcentajeValoracionMotorMarino = getCalculosModelo620().getPorcentajeValoracionMotorMarino(fechaFabricacionMotor, fechaDevengo, moduloImpresion);
		return porcentajeValoracionMotorMarino;
	}	
	
	/**
	 * Combines valuation percentage, usage reduction and base in the collaborator and stores the
	 * result in valorFinalBaseImponible.
	 */
	public BigDecimal getValorFinalBaseImponible(BigDecimal porcentajeValoracionMedioTransporte, BigDecimal reduccionTipoDeUso, BigDecimal valorBase){
		valorFinalBaseImponible = getCalculosModelo620().getValorFinalBaseImponible(porcentajeValoracionMedioTransporte, reduccionTipoDeUso, valorBase);
		return valorFinalBaseImponible;
	}
	
	public BigDecimal getObtenerValorCalculado(BigDecimal valor, BigDecimal porcentajeAdquisicion){
		valorCalculado = getCalculosModelo620().getObtenerValorCalculado(valor, porcentajeAdquisicion);
		return valorCalculado;
	}
	
	/**
	 * For a non-subject declaration the current valorCuotaTributaria field is returned unchanged.
	 */
	public BigDecimal getObtenerValorSegunCuotaFija(Number cuotaIngresada, String cilindrada, Number porcentajeAdquisicion) {
		if(declaracion.getAutoliquidacion620().isAutoliquidacionSujeta()){
			valorCuotaTributaria = getCalculosModelo620().getObtenerValorSegunCuotaFija(cilindrada, porcentajeAdquisicion);
			if (cuotaIngresada != null && cuotaIngresada.doubleValue() != Double.valueOf(0.00).doubleValue() ) {
				// A non-zero amount already paid is subtracted, and a result of zero or less
				// becomes null; for example a fixed quota of 300 with 300 paid gives null, with
				// 100 paid gives 200.
				valorCuotaTributaria = OperacionesUtils.resta(valorCuotaTributaria, (BigDecimal)cuotaIngresada);
				valorCuotaTributaria = (valorCuotaTributaria.compareTo(BigDecimal.ZERO) <= 0 ? null : valorCuotaTributaria);
			}
		}				
		return valorCuotaTributaria;
	}


	/**
	 * The rate is TIPO_IMPOSITIVO_CERO when the medium replaces a damaged one, else
	 * TIPO_IMPOSITIVO; with isSujeta false the current field value is returned unchanged.
	 */
	public BigDecimal getObtenerValorSegunTipoImpositivo(boolean isSujeta, BigDecimal cuotaIngresada, BigDecimal baseImponible){
		if(isSujeta){
			valorCuotaTributaria = OperacionesUtils.calculaPorcentaje(baseImponible , (declaracion.isSustituyeSiniestrado() ? Declaracion.TIPO_IMPOSITIVO_CERO : Declaracion.TIPO_IMPOSITIVO));
			// With nothing paid, or zero paid, the computed percentage is kept as the quota.
			if (cuotaIngresada == null || cuotaIngresada.doubleValue() == Double.valueOf(0.00).doubleValue() ) {			
			}
			else{
				// The paid amount is deducted and a non-positive remainder turns into null; for
				// example 1000 due and 1200 paid gives null rather than a negative quota.
				valorCuotaTributaria = OperacionesUtils.resta(valorCuotaTributaria, cuotaIngresada);
				valorCuotaTributaria = (valorCuotaTributaria.compareTo(BigDecimal.ZERO) <= 0 ? null : valorCuotaTributaria);
			}
		}
		return valorCuotaTributaria;			
	}
	
	/**
	 * Delegates to the collaborator, which may throw ModeloComunException, and stores the
	 * percentage in porcentajeRecargo.
	 */
	public BigDecimal getObtenerPorcentajeRecargo(String fechaFinPlazo, String fechaPrevistaPresentacion, Boolean extemporaneo) throws ModeloComunException{
		porcentajeRecargo = getCalculosModelo620().getObtenerPorcentajeRecargo(fechaFinPlazo, fechaPrevistaPresentacion, extemporaneo);
		return porcentajeRecargo;
	}
	
	/**
	 * Applies the surcharge percentage to the quota and stores the amount in importeRecargo.
	 */
	public BigDecimal getObtenerImporteRecargo(BigDecimal cuotaTributaria, BigDecimal porcentajeRecargo){
		importeRecargo = OperacionesUtils.calculaPorcentaje(cuotaTributaria, porcentajeRecargo);
		return importeRecargo;
	}	
	
	/**
	 * Adds quota and surcharge through OperacionesUtils, where either one may be null, and stores
	 * the sum in valorTotalIngresar.
	 */
	public BigDecimal getObtenerTotalIngresar(BigDecimal valorCuotaTributaria, BigDecimal importeRecargo){
		valorTotalIngresar = OperacionesUtils.suma(valorCuotaTributaria, importeRecargo);
		return valorTotalIngresar;
	}
	private BigDecimal getPrecioConvenido(Autoliquidacion620 autoliquidacion) {
		return getCalculosModelo620().getPrecioConvenido(autoliquidacion);
	}
	
	
	public Validador620Impl getValidador620Impl() {
		return validador620Impl;
	}
	public void setValidador620Impl(Validador620Impl validador620Impl) {
		this.validador620Impl = validador620Impl;
	}
	
	public CalculosModelo620 getCalculosModelo620() {
		return calculosModelo620;
	}
	public void setCalculosModelo620(CalculosModelo620 calculosModelo620) {
		this.calculosModelo620 = calculosModelo620;
	}
	/**
	 * Obtiene la instancia para logs
	 * @return Logger
	 */
	protected Logger getLog() {
		// The logger is static and created lazily, so every instance shares the one made for the
		// class of the first caller.
		if ( log == null )
		{
			log = Logger.getLogger(getClass());
		}
		return log;
	}
}
