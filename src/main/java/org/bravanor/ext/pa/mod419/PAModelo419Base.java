/*
 * Keeps the declaration data of model 419 and its Swing window in step. It decides from the
 * self-assessment result whether the result section shows a payment, a compensation or a refund,
 * and fills the IBAN panels and declaration fields to match. The declaration lives in a
 * Bindings419 that is built from a ModuloPA419Impl, and the window is built on first request.
 * cargarDeclaracion puts a declaration into the bindings, shows the panels and loads installment
 * data. It then recomputes the result section and runs validation, whose messages go to the
 * message panel. Model, exercise and version come from Configuracion, and the tax name is fixed.
 */
package org.bravanor.ext.pa.mod419;

import java.awt.Image;
import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod419.logica.Configuracion;
import org.bravanor.ext.pa.mod419.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod419.logica.managers.impl.ModuloPA419Impl;
import org.bravanor.ext.pa.mod419.vista.JFrameModelo419;
import org.bravanor.ext.pa.tributos.PAModeloBase;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAModuloUtils;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos;

public class PAModelo419Base extends PAModeloBase {

    /**
     * Static, so one logger is shared by all instances; it is created on the first getLog call.
     */
    private static Logger log = null;
    /**
     * Created by getBindings; holds the current declaration and the entity being edited.
     */
    Bindings419 bindings = null;
    /**
     * Created by getModuloPA from the working directory; getBindings needs it to build the
     * bindings.
     */
    private ModuloPA419Impl moduloPA = null;

    public PAModelo419Base(File directorioTrabajo, File directorioDeclaraciones, ArrayList<Image> imagenesEscudo,
            boolean oat) {
        super(directorioTrabajo, directorioDeclaraciones, imagenesEscudo, oat);
        // Calling getModuloPA and getBindings here creates both objects during construction, so
        // the control already has the crest images and the bindings before any declaration is
        // loaded.
        getModuloPA().getControlSAF().setImagenesEscudo(imagenesEscudo);
        getModuloPA().getControlSAF().setBindings(getBindings());
    }

    /**
     * Works in three cases. With no self-assessment data, every result field and radio is cleared.
     * A positive result becomes a payment: 150.00 gives importeIngreso 150.00 and TIPO_INGRESO. A
     * zero or negative result becomes a compensation or a refund of the absolute value: -80.00
     * gives 80.00. If data exists but the result is null, only the no-activity check is cleared.
     */
    @Override
    public void actualizarPanelResultado() {
        // el boton de fraccionamiento solo se muestra si hay ingreso con forma de pago "3"
        getJFrame().getPanelResultado().getJbtnFraccionamiento()
                .setVisible(getDeclaracion().isIngreso() && "3".equals(getDeclaracion().getFormaPago()) ? true : false);
                
        //Si no hay datos de autoliquidacion se marca sin actividad y se limpia la declaracion
        if (!getDeclaracion().existenDatosAutoliquidacion()) {
            // With no data the result type becomes "S" and every amount and payment form is set to
            // null, so no earlier choice is kept.
            getDeclaracion().setSinActividad(Boolean.TRUE);
            getDeclaracion().setTipoResultado("S");
            getDeclaracion().setResultadoAutoliquidacion(null);
            getJFrame().getPanelResultado().getPanelIngreso().getJtxfIngreso().setText("");
            getDeclaracion().setImporteIngreso(null);
            getJFrame().getPanelResultado().getPanelCompensar().getJtxfCompensar().setText("");
            getDeclaracion().setImporteCompensar(null);
            getJFrame().getPanelResultado().getPanelDevolucion().getJtxfDevolucion().setText("");
            getDeclaracion().setImporteDevolucion(null);
            getJFrame().getPanelResultado().getPanelIngreso().getJradioIngreso().setSelected(false);
            getJFrame().getPanelResultado().getPanelIngreso().activarComboFormaPago(false);
            getDeclaracion().setFormaPago(null);
            // Passing limpiar=true also resets the declaration's payment IBAN, not only the panel.
            actualizarPanelIbanIngreso(false, true);
            getJFrame().getPanelResultado().getPanelCompensar().getJradioCompensar().setSelected(false);
            getJFrame().getPanelResultado().getPanelCompensar().getJradioCompensar().setEnabled(false);
            getJFrame().getPanelResultado().getPanelDevolucion().getJradioDevolucion().setSelected(false);
            getJFrame().getPanelResultado().getPanelDevolucion().getJradioDevolucion().setEnabled(false);
            actualizarPanelIbanDevolucion(false, true);
        } else {
            //La declaracion tiene datos: se desmarca el check sin actividad
            getJFrame().getPanelResultado().getPanelCompensar().getJchkSinActividad().setSelected(false);
            // Compares with doubleValue, so the amount is converted to double only for the sign
            // test; the stored amounts keep their BigDecimal values.
            if (getDeclaracion().getResultadoAutoliquidacion() != null
                    && getDeclaracion().getResultadoAutoliquidacion().doubleValue() > 0.00) {
                // The cast assumes the result is a BigDecimal; abs makes the stored payment amount
                // non-negative.
                getDeclaracion().setImporteIngreso(((BigDecimal) getDeclaracion().getResultadoAutoliquidacion()).abs());
                getDeclaracion().setTipoResultado(DeclaracionBaseTributos.TIPO_INGRESO);
                getDeclaracion().setImporteCompensar(null);
                getDeclaracion().setImporteDevolucion(null);
                getJFrame().getPanelResultado().getPanelCompensar().getJradioCompensar().setSelected(false);
                getJFrame().getPanelResultado().getPanelDevolucion().getJradioDevolucion().setSelected(false);
                getJFrame().getPanelResultado().getPanelIngreso().getJradioIngreso().setSelected(true);
                getJFrame().getPanelResultado().getPanelCompensar().getJradioCompensar().setEnabled(false);
                getJFrame().getPanelResultado().getPanelDevolucion().getJradioDevolucion().setEnabled(false);
                getJFrame().getPanelResultado().getPanelIngreso().activarComboFormaPago(true);
                // The payment IBAN panel is enabled only when the chosen payment form requires an
                // IBAN; otherwise its data is cleared.
                if (PAModuloUtils.isRequeridoCodigoIban(getDeclaracion().getFormaPago())) {
                    actualizarPanelIbanIngreso(true, false);
                } else {
                    actualizarPanelIbanIngreso(false, true);
                }
                // A payment excludes a refund, so the refund IBAN is cleared.
                actualizarPanelIbanDevolucion(false, true);
            } else if ((getDeclaracion().getResultadoAutoliquidacion() != null
                    && getDeclaracion().getResultadoAutoliquidacion().doubleValue() <= 0.00)) {
               
                //Si no es el ultimo periodo no se pueden habilitar las compensaciones  o devolucion
                if(getJFrame().getPanelPeriodoLiquidacion().getJcmbPeriodo().getItemAt(getJFrame().getPanelPeriodoLiquidacion().getJcmbPeriodo().getItemCount() - 1).toString().equals(getDeclaracion().getPeriodo()) || Configuracion.DEVOLUCION_CUALQUIER_PERIODO) {
                    // The last period is the last entry of the period combo, compared by toString
                    // with the declaration's period. There, or when DEVOLUCION_CUALQUIER_PERIODO
                    // is set, a negative result enables both radios. A zero result keeps them
                    // disabled, though one of them is still selected below.
                    if (getDeclaracion().getResultadoAutoliquidacion().doubleValue() < 0.00) {
                        getJFrame().getPanelResultado().getPanelCompensar().getJradioCompensar().setEnabled(true);
                        getJFrame().getPanelResultado().getPanelDevolucion().getJradioDevolucion().setEnabled(true);
                    } else {
                        getJFrame().getPanelResultado().getPanelCompensar().getJradioCompensar().setEnabled(false);
                        getJFrame().getPanelResultado().getPanelDevolucion().getJradioDevolucion().setEnabled(false);
                    }
                }else{
                    getJFrame().getPanelResultado().getPanelCompensar().getJradioCompensar().setEnabled(false);
                    getJFrame().getPanelResultado().getPanelDevolucion().getJradioDevolucion().setEnabled(false);
                }

                // A refund is chosen only when importeDevolucion was already non-null and the same
                // period rule holds, so an earlier refund choice survives a recalculation. In
                // every other case compensation is the default. In both cases the amount is
                // overwritten with the absolute result; for 0.00 this stores 0.
                if (getDeclaracion().getImporteDevolucion() != null && ((Configuracion.DEVOLUCION_CUALQUIER_PERIODO) || getJFrame().getPanelPeriodoLiquidacion().getJcmbPeriodo().getItemAt(getJFrame().getPanelPeriodoLiquidacion().getJcmbPeriodo().getItemCount() - 1).toString().equals(getDeclaracion().getPeriodo()))) {
                	getJFrame().getPanelResultado().getPanelDevolucion().getJradioDevolucion().setSelected(true);
                	getDeclaracion().setImporteDevolucion(((BigDecimal) getDeclaracion().getResultadoAutoliquidacion()).abs());
                    getDeclaracion().setTipoResultado(DeclaracionBaseTributos.TIPO_DEVOLVER);
                    actualizarPanelIbanDevolucion(true, false);
                } else {
                    getJFrame().getPanelResultado().getPanelCompensar().getJradioCompensar().setSelected(true);
                    getDeclaracion().setImporteCompensar(((BigDecimal) getDeclaracion().getResultadoAutoliquidacion()).abs());
                    getDeclaracion().setTipoResultado(DeclaracionBaseTributos.TIPO_COMPENSAR);
                    actualizarPanelIbanDevolucion(false, true);
                }
                // A result of zero or less can't be a payment, so the payment selection, amount,
                // form and IBAN are cleared.
                getJFrame().getPanelResultado().getPanelIngreso().getJradioIngreso().setSelected(false);
                getDeclaracion().setImporteIngreso(null);  
                getDeclaracion().setFormaPago(null);
                actualizarPanelIbanIngreso(false, true);
                getJFrame().getPanelResultado().getPanelIngreso().activarComboFormaPago(false);
            }
        }
    }

    /**
     * Habilita el panel IBAN de ingreso y opcionalmente limpia sus datos
     * 
     * @param mostrar si el panel IBAN queda habilitado
     * @param limpiar si se limpian el IBAN de la declaracion y los campos del panel
     */
    @Override
    public void actualizarPanelIbanIngreso(boolean mostrar, boolean limpiar) {
        // The panel is only enabled or disabled; limpiar decides separately whether its data is
        // lost.
        getJFrame().getPanelResultado().getPanelIngreso().setIbanEnabled(mostrar);
          if (limpiar) {
            // limpiamos los campos iban y bic
            getDeclaracion().getIbanIngreso().inicializa();
            getJFrame().getPanelResultado().getPanelIngreso().limpiarIban();
        }
    }

    /**
     * Habilita el panel IBAN de devolucion y opcionalmente limpia sus datos
     * 
     * @param mostrar si el panel IBAN queda habilitado
     * @param limpiar si se limpian el IBAN de la declaracion y los campos del panel
     */
    @Override
    public void actualizarPanelIbanDevolucion(boolean mostrar, boolean limpiar) {
        // Same pattern as the payment panel, applied to the refund IBAN and its panel.
        getJFrame().getPanelResultado().getPanelDevolucion().setIbanEnabled(mostrar);
        
        if (limpiar) {
            // limpiamos los campos iban y bic
            getDeclaracion().getIbanDevolucion().inicializa();
            getJFrame().getPanelResultado().getPanelDevolucion().limpiarIban();
        }
    }

    /**
     * The argument must be a Declaracion, or the casts fail. The equality test runs before the
     * bindings are replaced, so it compares against the declaration already loaded.
     */
    @Override
    public void cargarDeclaracion(Object declaracion) throws ModeloComunException {
        // se revisa si declaracion es la que ya carga en la vista principal se recarga
        // sino se cambia
        boolean seCambiaDeclaracion = !getDeclaracion().equals(declaracion);
        // Set first, because every later getDeclaracion call, including those in
        // actualizarPanelResultado and validation, reads it from the bindings.
        getBindings().setDeclaracion((Declaracion) declaracion);
        getJFrame().getPanelAdministracion().setVisible(true);
        getJFrame().getPanelPeriodoLiquidacion().setVisible(true);
        getJFrame().getPanelDatosIdentificativos().setVisible(true);
        // autoliquidación

        getJFrame().getPanelLiquidacion().setEntidades(((Declaracion) declaracion).getEntidades());
        // Starts the entity entry form with a new empty entity from the module.
        getBindings().setEntidad(getModuloPA().crearNuevaEntidad());
        getJFrame().getPanelLiquidacion().setVisible(true);
        getJFrame().getPanelResultado().getPanelIngreso().setVisible(true);
        getJFrame().getPanelResultado().getPanelDevolucion().setVisible(true);
        getJFrame().getPanelResultado().getPanelCompensar().setVisible(true);
        
        // si la declaracion tiene forma de pago fraccionado, entonces se muestra el boton de fraccionamiento
        getJFrame().getPanelResultado().getJbtnFraccionamiento().setVisible(((Declaracion) declaracion).isFormaPagoFraccionado());
        
        // se cargan los datos de fraccionamiento
        getModuloPA().cargarDatosFraccionamiento(false, null);
        // Runs after the installment data is loaded. It sets the installment button again, showing
        // it only for a payment with payment form "3", so the visibility set just above can change
        // here.
        actualizarPanelResultado();
        
        // The last modification date is replaced only when a different declaration was loaded, not
        // when the same one is reloaded.
        if (seCambiaDeclaracion) {
            // Almaceno la fecha de última modificación
            setFechaUltimaModificacion(((Declaracion) declaracion).getFechaUltimaModificacion());
        }

        // The boolean return value is ignored; the messages the module collected during the check
        // are then shown.
        getModuloPA().isDeclaracionValida(getDeclaracion());
        getJFrame().getPanelMensajes().setMensajes(getModuloPA().getMensajes());

    }

    @Override
    public boolean isPeriodoDeDevolucion() {
        // The same configuration flag lets actualizarPanelResultado allow compensation or refund
        // outside the last period.
        return Configuracion.DEVOLUCION_CUALQUIER_PERIODO;
    }

    @Override
    public String getModelo() {
        return Configuracion.MODELO;
    }

    @Override
    public String getEjercicio() {
        return Configuracion.EJERCICIO;
    }

    @Override
    public String getVersion() {
        return Configuracion.VERSION;
    }

    @Override
    public String getImpuesto() {
        // The tax name is a literal, not read from Configuracion.
        return "IGIC";
    }

    @Override
    public void generarPresentacion(JFrameModeloComun.Accion accionPendiente) {
        // este modelo no genera presentacion
    }

    @Override
    public Bindings419 getBindings() {
        // Created once and reused, so every caller works with the same declaration and entity.
        if (bindings == null) {
            bindings = new Bindings419(getModuloPA());
        }
        return bindings;
    }

    @Override
    public JFrameModelo419 getJFrame() {
        if (jframe == null) {
            // The jframe field comes from the superclass; the cast below assumes it was set only
            // by this method.
            jframe = new JFrameModelo419(false, getImagenEscudo(), getModelo());
        }
        return (JFrameModelo419) jframe;
    }

    @Override
    public Declaracion getDeclaracion() {
        // No declaration is stored in this class; it always comes from the bindings, so changing
        // the bindings changes what every method here sees.
        return getBindings().getDeclaracion();
    }

    /**
     * Devuelve el objeto genérico para la reutilización de código entre los modelos
     * 
     * @return modulo del modelo 419, creado la primera vez que se pide
     */
    @Override
    public ModuloPA419Impl getModuloPA() {
        if (moduloPA == null) {
            // Created once from the working directory; the constructor, the bindings and
            // cargarDeclaracion all share this instance.
            moduloPA = new ModuloPA419Impl(getDirectorioTrabajo());
        }
        return moduloPA;
    }

    Logger getLog() {
        // Created lazily without synchronization; a concurrent first call would at worst fetch the
        // same logger twice.
        if (log == null) {
            log = LogManager.getLogger(PAModelo419Base.class);
        }
        return log;
    }
}
