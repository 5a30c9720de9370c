/*
 * Fills the liquidation data of a model 652 declaration. It runs the injected liquidator first,
 * then derives reductions, the deduction of earlier quotas, the payable quota, surcharge,
 * late-payment interest and totals into DatosLiquidacion652, using CalculosModelo652. Several
 * steps read values written by earlier ones, so their order matters. Collaborators are plain
 * fields set through setters and must be injected before use.
 */
package org.bravanor.ext.pa.mod652.logica.managers.impl;

import java.math.BigDecimal;

import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod652.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod652.logica.managers.Completar652;
import org.bravanor.ext.pa.mod652.logica.managers.GestorDeclaraciones652;
import org.bravanor.ext.pa.mod652.logica.managers.LectorItems652;
import org.bravanor.ext.pa.sucesiones.comun.logica.managers.LectorItemsSucesiones;
import org.bravanor.ext.pa.tributos.logica.managers.impl.LectorItemsWrapper;
import org.bravanor.ext.pa.tributos.logica.utils.OperacionesUtils;

public class Completar652Impl implements Completar652 {

    private GestorDeclaraciones652 gestorDeclaraciones = null;

    /**
     * Typed as the concrete Liquidador652Impl; its obtenerLiquidacion must run before the data is
     * updated.
     */
    private Liquidador652Impl liquidador = null;

    private CalculosModelo652 calculosModelo = null;

    private LectorItemsWrapper lectorItemsWrapper = null;

    private LectorItems652 lectorItems652 = null;
    private LectorItemsSucesiones lectorItemsSucesiones = null;

    protected static Logger log = null;

    @Override
    public void completarDatosLiquidacion652(Declaracion declaracion) throws ModeloComunException {
        // A null declaration is rejected with ModeloComunException before any collaborator is
        // used.
        if (declaracion == null) {
            throw new ModeloComunException("No se puede completar datos liquidacion");
        }    
        // Runs first because actualizarDatosLiquidacion reads the taxable base and quota figures
        // from getLiquidacion652().
        getLiquidadorImpl().obtenerLiquidacion(declaracion);
        actualizarDatosLiquidacion(declaracion);
    }

    @Override
    public void actualizarDatosLiquidacion(Declaracion declaracion) throws ModeloComunException {
        // When the declaration is not subject or is prescribed, reductions, deduction, quota and
        // total are cleared to null instead of computed.
        boolean declaracionNoSujetaPrescrita = declaracion.getDatosLiquidacion652().isCondicionNoSujetaPrescrita();

        if (declaracionNoSujetaPrescrita) {
            declaracion.getDatosLiquidacion652().setReduccionParentesco(null);
            declaracion.getDatosLiquidacion652().setReduccionMinusvaliaOEdad(null);
            declaracion.getDatosLiquidacion652().setReduccionSeguros(null);
            declaracion.getDatosLiquidacion652().setReduccionTotal(null);
        } else {
            declaracion.getDatosLiquidacion652().setReduccionParentesco(getCalculosModelo().obtenerReduccionParentesco(declaracion.getBeneficiario(), declaracion.getLiquidacion652().getBaseImponible()));
            declaracion.getDatosLiquidacion652().setReduccionMinusvaliaOEdad(getCalculosModelo().obtenerReduccionMinusvaliaOEdad(declaracion.getBeneficiario()));
            declaracion.getDatosLiquidacion652().setReduccionSeguros(getCalculosModelo().obtenerImporteReduccion(declaracion));
            // getTotalReducciones recomputes the three reductions rather than adding the fields
            // set just above.
            declaracion.getDatosLiquidacion652().setReduccionTotal(getCalculosModelo().getTotalReducciones(declaracion));
        }
        // Set before the quota because getCuotaAIngresar subtracts getDeduccionCuotasAnteriores
        // from DatosLiquidacion652; swapping these lines would use an out-of-date value.
        declaracion.getDatosLiquidacion652().setDeduccionCuotasAnteriores(declaracionNoSujetaPrescrita ? null : getCalculosModelo().getDeduccionCuotasAnteriores(declaracion));
        declaracion.getDatosLiquidacion652().setCuotaAIngresar(declaracionNoSujetaPrescrita ? null : getCalculosModelo().getCuotaAIngresar(declaracion));

        // A surcharge rate exists only when isCondicionPorcentajeRecargo holds; it depends on the
        // deadline, the filing date and the reduced-surcharge flag, which is unboxed.
        declaracion.getDatosLiquidacion652().setPorcentajeRecargo(!declaracion.getDatosLiquidacion652().isCondicionPorcentajeRecargo() ? null : getCalculosModelo().getPorcentajeRecargoDatosLiquidacion(declaracion.getDatosLiquidacion652().getFechaFinPlazo(), declaracion.getDatosLiquidacion652().getFechaPresentacion(),
                declaracion.getDatosLiquidacion652().getAplicarRecargoReducido().booleanValue()));
        // The rate is applied to the quota through calculaPorcentaje; a null rate leaves the
        // surcharge null.
        declaracion.getDatosLiquidacion652().setRecargo(declaracion.getDatosLiquidacion652().getPorcentajeRecargo() == null ? null : OperacionesUtils.calculaPorcentaje(declaracion.getDatosLiquidacion652().getCuotaAIngresar(), declaracion.getDatosLiquidacion652().getPorcentajeRecargo()));

        // Interest is touched only for late filings: computed from the start of the delay to the
        // filing date when isDemora holds, otherwise set to zero; on-time declarations keep
        // whatever value they already had.
        if (declaracion.getDatosLiquidacion652().getFueraPlazo()) {
            if (getCalculosModelo().isDemora(declaracion.getDatosLiquidacion652(), declaracion.getBeneficiario().getFechaDevengo())) {
                // The quota is rebuilt as a BigDecimal from its string form before the interest is
                // computed.
                declaracion.getDatosLiquidacion652().setInteresesDemora(getCalculosModelo().getTotalInteresesDemora(
                        new BigDecimal(declaracion.getDatosLiquidacion652().getCuotaAIngresar().toString()),
                        declaracion.getDatosLiquidacion652().getFechaInicioDemora(declaracion.getDatosLiquidacion652().getFechaFinPlazo()),
                        declaracion.getDatosLiquidacion652().getFechaPresentacion()));

            } else {
                declaracion.getDatosLiquidacion652().setInteresesDemora(BigDecimal.ZERO);
            }
        }
        
        // Quota plus surcharge plus interest, e.g. 1,000 + 200 + 35 = 1,235; null when not subject
        // or prescribed.
        declaracion.getDatosLiquidacion652().setTotalAIngresar(declaracionNoSujetaPrescrita ? null : OperacionesUtils.suma(declaracion.getDatosLiquidacion652().getCuotaAIngresar(), OperacionesUtils.suma(declaracion.getDatosLiquidacion652().getRecargo(), declaracion.getDatosLiquidacion652().getInteresesDemora())));
        // A missing total becomes zero, so importeIngreso never stays null.
        declaracion.getDatosLiquidacion652().setImporteIngreso(declaracion.getDatosLiquidacion652().getTotalAIngresar() == null ? BigDecimal.ZERO : declaracion.getDatosLiquidacion652().getTotalAIngresar());
    }
    
    public GestorDeclaraciones652 getGestorDeclaraciones() {
        return gestorDeclaraciones;
    }

    public void setGestorDeclaraciones(GestorDeclaraciones652 gestorDeclaraciones) {
        this.gestorDeclaraciones = gestorDeclaraciones;
    }

    public CalculosModelo652 getCalculosModelo() {
        return calculosModelo;
    }

    public void setCalculosModelo(CalculosModelo652 calculosModelo) {
        this.calculosModelo = calculosModelo;
    }

    public Liquidador652Impl getLiquidadorImpl() {
        return liquidador;
    }

    public void setLiquidadorImpl(Liquidador652Impl liquidador) {
        this.liquidador = liquidador;
    }

    public LectorItemsWrapper getLectorItemsWrapper() {
        return lectorItemsWrapper;
    }

    public void setLectorItemsWrapper(LectorItemsWrapper lectorItemsWrapper) {
        this.lectorItemsWrapper = lectorItemsWrapper;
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

    public void setLectorItemsSucesiones(LectorItemsSucesiones lectorItemsSucesiones) {
        this.lectorItemsSucesiones = lectorItemsSucesiones;
    }
}
