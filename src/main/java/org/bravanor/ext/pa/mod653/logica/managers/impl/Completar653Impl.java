/*
 * Fills in the liquidation figures of a form 653 declaration: completarDatosLiquidacion653 first
 * either replaces the liquidation with a new one from ObjectUtils (the no sujeta or prescrita
 * case) or has the injected Liquidador653Impl compute it, then actualizarDatosLiquidacion653
 * copies values from that liquidation into DatosLiquidacion653 and derives the rest. Each step
 * writes its result into DatosLiquidacion653 and later steps read it back from there, so the order
 * of the setters is part of the calculation. The collaborators start as null and are set only
 * through the setters; CalculosModelo653 and Liquidador653Impl must be set before the completing
 * methods run.
 */
package org.bravanor.ext.pa.mod653.logica.managers.impl;

import java.math.BigDecimal;

import org.bravanor.ext.comunes.utils.FechaUtils;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod653.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod653.logica.managers.Completar653;
import org.bravanor.ext.pa.mod653.logica.managers.ObjectUtils;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.DatosLiquidacion;
import org.bravanor.ext.pa.sucesiones.comun.logica.managers.LectorItemsSucesiones;
import org.bravanor.ext.pa.tributos.logica.utils.OperacionesUtils;

/**
 * Implementaciones del negocio con respecto a completar
 */
public class Completar653Impl implements Completar653
{
    private LectorItemsSucesiones lectorItemsSucesiones = null;
    
    /**
     * Called by completarDatosLiquidacion653 to build the Liquidacion653 whose values
     * actualizarDatosLiquidacion653 then reads.
     */
    private Liquidador653Impl liquidador653Impl = null;
    
    private Validador653Impl validador653Impl = null;
    
    /**
     * Supplies the surcharge percentage, the interest-for-delay checks and amounts, and the group
     * II and III bonus.
     */
    private CalculosModelo653 calculosModelo653 = null;
	
    public Completar653Impl()
    {
        super();
    }
	
    @Override
    public void completaDeclaracion(Declaracion declaracion) throws ModeloComunException
    {
    }
    
    /**
     * Completa los datos de la liquidacion
     * 
     * @param declaracion
     * @throws ModeloComunException
     */
    @Override
    public void completarDatosLiquidacion653(Declaracion declaracion) throws ModeloComunException
    {
        // A null declaration returns without any change.
        if (declaracion != null)
        {
            // For a declaration that is no sujeta or prescrita, the earlier liquidation is
            // replaced by a new one from ObjectUtils. actualizarDatosLiquidacion653 therefore
            // still finds a non-null Liquidacion653 to read.
            if (declaracion.getDatosLiquidacion653().isCondicionNoSujetaPrescrita())
            {
                declaracion.setLiquidacion653(ObjectUtils.nuevaLiquidacion653());
            }
            else
            {
                getLiquidador653Impl().obtenerLiquidacion(declaracion);
            }
            // Runs in both branches, so the derived amounts are rebuilt from whichever liquidation
            // was just set.
            actualizarDatosLiquidacion653(declaracion);
        }
    }
    
    /**
     * Completa los datos de la liquidacion con valores de la liquidacion si no existen
     * 
     * @param declaracion
     * @throws ModeloComunException
     */
    @Override
    public void actualizarDatosLiquidacion653(Declaracion declaracion) throws ModeloComunException
    {
        // The flag is read once and most amounts below become null when it is true.
        // getLiquidacion653 must be non-null because several lines read it without a check.
        boolean declaracionNoSujetaPrescrita = declaracion.getDatosLiquidacion653().isCondicionNoSujetaPrescrita();
        
        // Stored before the base imponible is calculated, because that calculation reads this
        // value back from DatosLiquidacion653.
        declaracion.getDatosLiquidacion653().setValorTotalBienesConsolidados(declaracionNoSujetaPrescrita ? null : getValorTotalBienesConsolidados(declaracion));
        
        // A percentage already present is kept. Only an empty one is filled, as a string, from the
        // liquidation.
        if (declaracion.getDatosLiquidacion653().getPorcentajeUsufructo() == null)
        {
            declaracion.getDatosLiquidacion653().setPorcentajeUsufructo(!declaracionNoSujetaPrescrita && declaracion.getLiquidacion653().getPorcentajeUsufructo() != null ? 
                                Integer.toString(declaracion.getLiquidacion653().getPorcentajeUsufructo()) : null);
        }
        
        //Calculo de la base imponible
        declaracion.getDatosLiquidacion653().setBaseImponible(declaracionNoSujetaPrescrita ? null : OperacionesUtils.calculaPorcentaje(((BigDecimal) declaracion.getDatosLiquidacion653().getValorTotalBienesConsolidados()), declaracion.getLiquidacion653().getPorcentajeUsufructo() == null ? null : new BigDecimal(declaracion.getLiquidacion653().getPorcentajeUsufructo()), -1));
        
        // With an ulterior nudo propietario, the bracket figures come from the liquidation. Cuota
        // integra is the cuota up to the bracket plus the percentage of the remainder. For
        // example, a bracket cuota of 1000 plus 1000 from the remainder gives 2000.
        if (declaracion.existeUlteriorNudoPropietarior())
        {
            declaracion.getDatosLiquidacion653().setBaseImponibleHasta(declaracionNoSujetaPrescrita ? null : declaracion.getLiquidacion653().getBiHasta());
            declaracion.getDatosLiquidacion653().setBaseImponibleHastaCuota(declaracionNoSujetaPrescrita ? null : declaracion.getLiquidacion653().getBiHastaCuota());
            declaracion.getDatosLiquidacion653().setBaseImponibleResto(declaracionNoSujetaPrescrita ? null : declaracion.getLiquidacion653().getBiResto());
            declaracion.getDatosLiquidacion653().setBaseImponibleRestoPorcentaje(declaracionNoSujetaPrescrita ? null : declaracion.getLiquidacion653().getBiRestoPorcentaje());
            declaracion.getDatosLiquidacion653().setBaseImponibleRestoValor(declaracionNoSujetaPrescrita ? null : OperacionesUtils.calculaPorcentaje(((BigDecimal) declaracion.getDatosLiquidacion653().getBaseImponibleResto()), ((BigDecimal) declaracion.getDatosLiquidacion653().getBaseImponibleRestoPorcentaje()), -1));
            declaracion.getDatosLiquidacion653().setCuotaIntegra(declaracionNoSujetaPrescrita ? null : OperacionesUtils.suma(((BigDecimal) declaracion.getDatosLiquidacion653().getBaseImponibleHastaCuota()), ((BigDecimal) declaracion.getDatosLiquidacion653().getBaseImponibleRestoValor()), -1));
        }
        else
        {
            // Otherwise cuota integra is the percentage of the base liquidable at
            // tipoMedioGravamen. That rate is read from DatosLiquidacion653 and is not set in this
            // method.
            declaracion.getDatosLiquidacion653().setBaseLiquidable(declaracionNoSujetaPrescrita ? null : getBaseLiquidable(declaracion));
            
            declaracion.getDatosLiquidacion653().setCuotaIntegra(declaracionNoSujetaPrescrita? null : OperacionesUtils.calculaPorcentaje(((BigDecimal) declaracion.getDatosLiquidacion653().getBaseLiquidable()), ((BigDecimal) declaracion.getDatosLiquidacion653().getTipoMedioGravamen()),-1));
        }
        
        declaracion.getDatosLiquidacion653().setCoeficienteMultiplicador(declaracionNoSujetaPrescrita ? null : declaracion.getLiquidacion653().getCoeficienteMultiplicador());
        // Cuota tributaria is cuota integra multiplied by the coefficient from the liquidation. It
        // must be stored before the bonus lines, which read it back.
        declaracion.getDatosLiquidacion653().setCuotaTributaria(declaracionNoSujetaPrescrita ? null : OperacionesUtils.multiplica(((BigDecimal) declaracion.getDatosLiquidacion653().getCuotaIntegra()), ((BigDecimal) declaracion.getDatosLiquidacion653().getCoeficienteMultiplicador()), -1));
        
        declaracion.getDatosLiquidacion653().setBonificacionGruposParentesco(declaracionNoSujetaPrescrita ? null : getBonificacionGruposParentesco(declaracion));
        // The same bonus is computed again and stored on the liquidation too, so both objects hold
        // the same figure.
        declaracion.getLiquidacion653().setBonificacionGruposParentesco(declaracionNoSujetaPrescrita ? null : getBonificacionGruposParentesco(declaracion));
        
        // The parentesco bonus and the deduction for earlier cuotas are added together and
        // subtracted as one amount from cuota tributaria.
        BigDecimal bonificacionMasCuotaAnterior = declaracionNoSujetaPrescrita ? null : OperacionesUtils.suma(getBonificacionGruposParentesco(declaracion), ((BigDecimal) declaracion.getDatosLiquidacion653().getDeduccionCuotasAnteriores()), -1);
        declaracion.getDatosLiquidacion653().setCuotaAIngresar(declaracionNoSujetaPrescrita ? null : OperacionesUtils.resta(((BigDecimal) declaracion.getDatosLiquidacion653().getCuotaTributaria()), bonificacionMasCuotaAnterior, -1));
                
        // A negative result is raised to zero and a null one is left as is. For example, 800 minus
        // (500 + 400) gives −100, which becomes 0.
        if (((BigDecimal) declaracion.getDatosLiquidacion653().getCuotaAIngresar()) != null && ((BigDecimal) declaracion.getDatosLiquidacion653().getCuotaAIngresar()).compareTo(BigDecimal.ZERO) < 0)
        {
            declaracion.getDatosLiquidacion653().setCuotaAIngresar(BigDecimal.ZERO);
        }
        
        // The percentage depends on the end of the filing period, the filing date and the
        // reduced-rate flag. The flag is unboxed, so it must be non-null whenever the declaration
        // is not no sujeta or prescrita.
        BigDecimal porcentajeRecargo = declaracionNoSujetaPrescrita ? null : getCalculosModelo653().getPorcentajeRecargoDatosLiquidacion(declaracion.getDatosLiquidacion653().getFechaFinPlazo(),
                                                                    declaracion.getDatosLiquidacion653().getFechaPresentacion(),
                                                                    declaracion.getDatosLiquidacion653().getAplicarRecargoReducido().booleanValue());
        declaracion.getDatosLiquidacion653().setPorcentajeRecargo(porcentajeRecargo);
        // With no percentage, no surcharge is stored.
        declaracion.getDatosLiquidacion653().setRecargo(porcentajeRecargo == null ? null : OperacionesUtils.calculaPorcentaje(declaracion.getDatosLiquidacion653().getCuotaAIngresar(), porcentajeRecargo));
        
        // Interest is only computed for late filings. A filing that is not late owes none, so an
        // earlier value is cleared, as the surcharge is.
        if (declaracion.getDatosLiquidacion653().getFueraPlazo())
        {
            // The interest is charged on cuota a ingresar from the start date of the delay, worked
            // out from fecha fin de plazo, to the filing date. Cuota a ingresar must be non-null
            // here because toString is called on it.
            if (getCalculosModelo653().isDemora(declaracion.getDatosLiquidacion653(), declaracion.getContribuyente().getFechaDevengo()))
            {
                declaracion.getDatosLiquidacion653().setInteresesDemora(getCalculosModelo653().getTotalInteresesDemora(new BigDecimal(declaracion.getDatosLiquidacion653().getCuotaAIngresar().toString()),
                                    declaracion.getDatosLiquidacion653().getFechaInicioDemora(declaracion.getDatosLiquidacion653().getFechaFinPlazo()),
                                    declaracion.getDatosLiquidacion653().getFechaPresentacion()));
            }
            else
            {
                // A late filing with no delay gets zero rather than null.
                declaracion.getDatosLiquidacion653().setInteresesDemora(BigDecimal.ZERO);
            }
        }
        else
        {
            declaracion.getDatosLiquidacion653().setInteresesDemora(null);
        }
        
        // The total is cuota a ingresar plus the surcharge plus the interest for delay.
        declaracion.getDatosLiquidacion653().setTotalAIngresar(declaracionNoSujetaPrescrita ? null : OperacionesUtils.suma(((BigDecimal) declaracion.getDatosLiquidacion653().getCuotaAIngresar()),
                                                                                                    OperacionesUtils.suma(((BigDecimal) declaracion.getDatosLiquidacion653().getRecargo()), ((BigDecimal) declaracion.getDatosLiquidacion653().getInteresesDemora()), -1), -1));

        //Sacar cuanto hay que ingresar al igual que cuota a pagar
        declaracion.getDatosLiquidacion653().setImporteIngreso(declaracion.getDatosLiquidacion653().getTotalAIngresar());
        
        // When nothing is payable (null or zero total), the payment method and all six IBAN groups
        // are blanked. getIbanIngreso must therefore be non-null.
        if (((BigDecimal) declaracion.getDatosLiquidacion653().getTotalAIngresar()) == null || (((BigDecimal) declaracion.getDatosLiquidacion653().getTotalAIngresar()) != null && ((BigDecimal) declaracion.getDatosLiquidacion653().getTotalAIngresar()).compareTo(BigDecimal.ZERO) == 0))
        {
            //Resetear forma de Pago
            declaracion.getDatosLiquidacion653().setFormaPago("");
            
            //Resetear el IBAN
            declaracion.getDatosLiquidacion653().getIbanIngreso().setCodigoIbanGrupo1("");
            declaracion.getDatosLiquidacion653().getIbanIngreso().setCodigoIbanGrupo2("");
            declaracion.getDatosLiquidacion653().getIbanIngreso().setCodigoIbanGrupo3("");
            declaracion.getDatosLiquidacion653().getIbanIngreso().setCodigoIbanGrupo4("");
            declaracion.getDatosLiquidacion653().getIbanIngreso().setCodigoIbanGrupo5("");
            declaracion.getDatosLiquidacion653().getIbanIngreso().setCodigoIbanGrupo6("");
        }
    
    }
    
    /**
     * Obtiene la base liquidable.
     * 
     * @param declaracion
     * @return
     */
    private BigDecimal getBaseLiquidable(Declaracion declaracion)
    {
        // Base liquidable is the base imponible minus the sum of reducciones propias and exceso de
        // reducciones, all three read from DatosLiquidacion653.
        return OperacionesUtils.resta(((BigDecimal) declaracion.getDatosLiquidacion653().getBaseImponible()), OperacionesUtils.suma(((BigDecimal) declaracion.getDatosLiquidacion653().getReduccionesPropias()) == null ? null : ((BigDecimal) declaracion.getDatosLiquidacion653().getReduccionesPropias()),
                                                                                                           ((BigDecimal) declaracion.getDatosLiquidacion653().getExcesoReducciones()) == null ? null : ((BigDecimal) declaracion.getDatosLiquidacion653().getExcesoReducciones()),
                                                                                                           -1));
    }
    
    private BigDecimal getValorTotalBienesConsolidados(Declaracion declaracion)
    {
        // Read from the liquidation filled by completarDatosLiquidacion653.
        return declaracion.getLiquidacion653().getValorTotalBienesConsolidados();
    }
    
    private BigDecimal getBonificacionGruposParentesco(Declaracion declaracion)
    {
        // Null when the bonus does not apply, so that later sums and subtractions receive no bonus
        // amount.
        return isAplicableBonificacionGruposParentesco(declaracion) ? obtenerBonificacionParentesco(declaracion) : null;
    }
    
    /**
     * Grupo I: porcentaje fijo sobre la cuota tributaria; resto de grupos: calculo de grupos II y III.
     * 
     * @param declaracion
     * @return
     */
    private BigDecimal obtenerBonificacionParentesco(Declaracion declaracion)
    {
        // Read back from DatosLiquidacion653, so this gives a result only after cuota tributaria
        // has been stored in actualizarDatosLiquidacion653.
        BigDecimal cuotaTributaria = ((BigDecimal) declaracion.getDatosLiquidacion653().getCuotaTributaria());
        
        return cuotaTributaria == null ? null : ("I".equals(declaracion.getContribuyente().getGrupoParentesco()) ? 
                                    OperacionesUtils.calculaPorcentaje(cuotaTributaria, DatosLiquidacion.PORCENTAJE_BONIFICACION_PARENTESCO_999)
                                    : getCalculosModelo653().obtenerBonificacionParentescoGruposIIyIII(cuotaTributaria));
    }
    
    /**
     * Comprueba si la fecha de constitucion del usufructo cae en los periodos con bonificacion
     * para el grupo de parentesco.
     * 
     * @param declaracion
     * @return
     */
    private boolean isAplicableBonificacionGruposParentesco(Declaracion declaracion)
    {
        // Only a contribuyente marked as apt for the bonus can qualify. All three date checks
        // parse the usufructo constitution date with FechaUtils.getFechaDesdeString.
        if (declaracion.getContribuyente().isGrupoParentescoAptoBonificacion())
        {
            // For group III, the constitution date must come in order after a single fixed cutoff.
            if ("III".equals(declaracion.getContribuyente().getGrupoParentesco()))
            {
                return FechaUtils.isFechaEnOrden(FechaUtils.getFechaDesdeString("01/01/2019"), FechaUtils.getFechaDesdeString(declaracion.getUsufructo().getDatosUsufructo().getFechaConstitucion())) ? true : false;
            }
            else if ((FechaUtils.isFechaEnOrden(FechaUtils.getFechaDesdeString("01/01/2008"), FechaUtils.getFechaDesdeString(declaracion.getUsufructo().getDatosUsufructo().getFechaConstitucion())) && FechaUtils.isFechaEnOrden(FechaUtils.getFechaDesdeString(declaracion.getUsufructo().getDatosUsufructo().getFechaConstitucion()), FechaUtils.getFechaDesdeString("01/07/2012"), false))
                            || (FechaUtils.isFechaEnOrden(FechaUtils.getFechaDesdeString("01/01/2016"), FechaUtils.getFechaDesdeString(declaracion.getUsufructo().getDatosUsufructo().getFechaConstitucion()))))
            {
                // Other apt groups qualify when the constitution date falls inside a bounded
                // window or after a later cutoff.
                return true;
            }
        }
        return false;
    }
    
    //GETTERS Y SETTERS
    public CalculosModelo653 getCalculosModelo653()
    {
        return calculosModelo653;
    }

    public void setCalculosModelo653(CalculosModelo653 calculosModelo653)
    {
        this.calculosModelo653 = calculosModelo653;
    }

    public LectorItemsSucesiones getLectorItemsSucesiones()
    {
        return lectorItemsSucesiones;
    }

    public void setLectorItemsSucesiones(
            LectorItemsSucesiones lectorItemsSucesiones)
    {
        this.lectorItemsSucesiones = lectorItemsSucesiones;
    }

    public Liquidador653Impl getLiquidador653Impl()
    {
        return liquidador653Impl;
    }

    public void setLiquidador653Impl(Liquidador653Impl liquidador653Impl)
    {
        this.liquidador653Impl = liquidador653Impl;
    }

    public Validador653Impl getValidador653Impl()
    {
        return validador653Impl;
    }

    public void setValidador653Impl(Validador653Impl validador653Impl)
    {
        this.validador653Impl = validador653Impl;
    }
}
