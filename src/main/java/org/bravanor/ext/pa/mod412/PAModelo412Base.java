/*
 * Controls the model 412 help program: it builds the main window, the binding sources and the
 * program module on first use, and exposes the loaded declaration. The constructor gives the
 * module's SAF control the same Bindings412 instance and the shield images, so the SAF side reads
 * whatever declaration this controller has bound. cargarDeclaracion binds a new declaration with
 * the situation-check listeners detached, then refreshes the date masks, the tabs, the result
 * panel, the instalment data and the validation messages. actualizarPanelResultado sorts the
 * self-assessment result into ingreso, devolución or sin resultado and clears the fields and IBAN
 * of the side not in use.
 */
package org.bravanor.ext.pa.mod412;

import java.awt.Image;
import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;

import javax.swing.JTabbedPane;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod412.logica.Configuracion;
import org.bravanor.ext.pa.mod412.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod412.logica.managers.impl.ModuloPA412Impl;
import org.bravanor.ext.pa.mod412.vista.JFrameModelo412;
import org.bravanor.ext.pa.tributos.PAModeloBase;
import org.bravanor.ext.pa.tributos.logica.dto.item.ItemsTributos;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAModuloUtils;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.componentes.ComboBoxAdapter;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

/**
 * Clase de control del programa de ayuda del modelo.
 *
 */
public class PAModelo412Base extends PAModeloBase {
  /**
   * Key passed to getBindings().getComboBoxAdapter to get the adapter of the payment-form combo
   * that actualizarPanelResultado refills.
   */
  public static final int COMBO_FORMAS_PAGO = 3;

  /**
   * Las fuentes de datos necesarias para binding.
   */
  private Bindings412 bindings = null;

  /**
   * El modulo del programa de ayuda.
   */
  private ModuloPA412Impl moduloPA = null;

  /**
   * Contructor.
   *
   * @param carpetaTrabajo La carpeta de trabajo donde buscamos los datos de la
   *          declaracion.
   * @param carpetaDeclaracion La carpeta donde guardamos las declaraciones.
   * @param imagenEscudo Las imagenes del escudo en la cabecera del programa de
   *          ayuda.
   * @param oat True significa que se encuentra en entorno de OAT, false en otro
   *          caso.
   */
  public PAModelo412Base(File carpetaTrabajo, File carpetaDeclaracion, ArrayList<Image> imagenEscudo, boolean oat) {
    // The explicit null initializers of bindings and moduloPA run only after this super call
    // returns, so the module and bindings used on the next lines are the ones this class keeps.
    super(carpetaTrabajo, carpetaDeclaracion, imagenEscudo, oat);
    getModuloPA().getControlSAF().setImagenesEscudo(imagenEscudo);
    // Shares this controller's Bindings412 with the SAF control, so later setDeclaracion calls are
    // seen there without passing the declaration again.
    getModuloPA().getControlSAF().setBindings(getBindings());
  }

  /*
   * (non-Javadoc)
   *
   * @see org.bravanor.ext.pa.tributos.PAModeloBase#
   * cargarDeclaracion(java.lang.Object)
   */
  @Override
  public void cargarDeclaracion(Object declaracion) throws ModeloComunException {
    boolean seCambiaDeclaracion = !getBindings().getDeclaracion().equals(declaracion);
    getJFrame().getPanelSituacionTributaria().removeItemListenerChecksPanelSituacionTributaria();
    // The argument must be a Declaracion; any other type fails here with a ClassCastException.
    getBindings().setDeclaracion((Declaracion) declaracion);
    SwingUtils.aplicaMascara(getJFrame().getPanelSupuestosIncumplimiento().getJtxfFechaInteresesDemoraDesde(),
        getBindings().getDeclaracion().getSupuestosIncumplimiento().getFechaInteresesDemoraDesde());
    SwingUtils.aplicaMascara(getJFrame().getPanelSupuestosIncumplimiento().getJtxfFechaInteresesDemoraHasta(),
        getBindings().getDeclaracion().getSupuestosIncumplimiento().getFechaInteresesDemoraHasta());
    // The interest-date fields are disabled only when the article 25 flag is off and there is no
    // non-compliance data; either one enables them.
    if (!getBindings().getDeclaracion().getSituacionTributariaIncumplimientoArticulo25()
        && !getBindings().getDeclaracion().getSupuestosIncumplimiento().existenDatosSupuestoIncumplimiento()) {
      getJFrame().getPanelSupuestosIncumplimiento().setEnabledFechasIntereses(false);
    } else {
      getJFrame().getPanelSupuestosIncumplimiento().setEnabledFechasIntereses(true);
    }
    getJFrame().getPanelSituacionTributaria().addItemListenerChecksPanelSituacionTributaria();
    inicializarPaneles(getJFrame().getPanelHoja().getJTabbedPane());
    actualizarPanelResultado();
    // Runs after actualizarPanelResultado, so this visibility wins; for a refund the result panel
    // has already set the payment form to null, so the button ends up hidden.
    getJFrame().getPanelResultado412().getPanelIngreso().getJbtnFraccionamiento()
        .setVisible("3".equals(getBindings().getDeclaracion().getFormaPago()));
    getModuloPA().cargarDatosFraccionamiento(false,null);
    // When the same declaration is reloaded, the last-modification date already held is kept.
    if (seCambiaDeclaracion) {
    	setFechaUltimaModificacion(((Declaracion) declaracion).getFechaUltimaModificacion());    	
    }    
    // The boolean result is not used here; the messages shown on the next line are read from the
    // module after this validation.
    getModuloPA().isDeclaracionValida(getBindings().getDeclaracion());
    getJFrame().getPanelMensajes().setMensajes(getModuloPA().getMensajes());

  }

  /**
   * Inicializa los paneles.
   */
  public void inicializarPaneles(JTabbedPane panelPrincipal) {
    // Always starts on the first tab before the frame picks its initially visible component.
    panelPrincipal.setSelectedIndex(0);
    getJFrame().mostrarComponenteVisibleInicio(panelPrincipal);
  }

  /**
   * Actualizamos el panel resultado segun se trate de una declaracion de
   * ingreso, de devolucion o sin resultado.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void actualizarPanelResultado() {
    // The instalment button is shown only for an ingreso whose payment form is "3".
    getJFrame().getPanelResultado412().getPanelIngreso().getJbtnFraccionamiento()
        .setVisible(getBindings().getDeclaracion().isIngreso()
            && "3".equals(getBindings().getDeclaracion().getFormaPago()));
    // Zero counts as ingreso: a result of 0 gives type "I" and an ingreso amount of 0, while
    // -12.50 takes the devolución branch.
    if (getBindings().getDeclaracion().getResultadoAutoliquidacion() != null
        && getBindings().getDeclaracion().getResultadoAutoliquidacion().doubleValue() >= Double.valueOf(0)) {
      // Ingreso
      getBindings().getDeclaracion().setTipoResultado("I");
      getBindings().getDeclaracion()
          .setImporteIngreso(((BigDecimal) getBindings().getDeclaracion().getResultadoAutoliquidacion()).abs());
      getJFrame().getPanelResultado412().getPanelIngreso().getJtxfIngreso()
          .setText(((BigDecimal) getBindings().getDeclaracion().getResultadoAutoliquidacion()).abs().toString());
      getJFrame().getPanelResultado412().getPanelIngreso().getJradioIngreso().setSelected(true);
      getJFrame().getPanelResultado412().getPanelIngreso().activarComboFormaPago(true);
      // The combo is refilled after the ingreso amount is set, because the payment forms are read
      // for that amount.
      try {
        // Establecemos el nuevo contenido del combo de formas de pago
        ComboBoxAdapter cba = getBindings().getComboBoxAdapter(COMBO_FORMAS_PAGO);
        cba.setItems(
            getModuloPA().leerFormasDePago(ItemsTributos.ITEM_FORMASPAGO, Configuracion.MODELO, getBindings().getDeclaracion().getImporteIngreso()));
      } catch (ModeloComunException m412e) {
        // A failure to read payment forms is shown to the user and the rest of the ingreso update
        // still runs.
        SwingUtils.mostrarDialogoError(getJFrame(), m412e.getMessage());
      }
      // When the chosen payment form needs an IBAN, the field is enabled and keeps its value;
      // otherwise it is disabled and cleared.
      if (PAModuloUtils.isRequeridoCodigoIban(getBindings().getDeclaracion().getFormaPago())) {
        actualizarPanelIbanIngreso(true, false);
      } else {
        actualizarPanelIbanIngreso(false, true);
      }

      // The devolución side is cleared so that only one result type carries an amount and an IBAN.
      getJFrame().getPanelResultado412().getPanelDevolucion().getJradioDevolucion().setSelected(false);
      getBindings().getDeclaracion().setImporteDevolucion(null);
      getJFrame().getPanelResultado412().getPanelDevolucion().getJtxfDevolucion().setText("");
      actualizarPanelIbanDevolucion(false, true);
    } else if (getBindings().getDeclaracion().getResultadoAutoliquidacion() != null
        && getBindings().getDeclaracion().getResultadoAutoliquidacion().doubleValue() < Double.valueOf(0)) {
      // Devolucion
      getBindings().getDeclaracion().setTipoResultado("D");
      // The refund amount is stored as a positive value, so a result of -12.50 becomes 12.50.
      getBindings().getDeclaracion()
          .setImporteDevolucion(((BigDecimal) getBindings().getDeclaracion().getResultadoAutoliquidacion()).abs());
      getJFrame().getPanelResultado412().getPanelDevolucion().getJtxfDevolucion()
          .setText(((BigDecimal) getBindings().getDeclaracion().getResultadoAutoliquidacion()).abs().toString());
      getJFrame().getPanelResultado412().getPanelDevolucion().getJradioDevolucion().setSelected(true);
      actualizarPanelIbanDevolucion(true, false);
      getJFrame().getPanelResultado412().getPanelIngreso().getJradioIngreso().setSelected(false);
      getBindings().getDeclaracion().setImporteIngreso(null);
      getJFrame().getPanelResultado412().getPanelIngreso().getJtxfIngreso().setText("");
      // Clearing the payment form also makes the "3" checks for the instalment button fail.
      getBindings().getDeclaracion().setFormaPago(null);
      actualizarPanelIbanIngreso(false, true);
      getJFrame().getPanelResultado412().getPanelIngreso().activarComboFormaPago(false);
    } else if (getBindings().getDeclaracion().getResultadoAutoliquidacion() == null
        || !getModuloPA().existenDatosAutoliquidacion(getBindings().getDeclaracion())) {
      // Sin resultado
      getBindings().getDeclaracion().setTipoResultado("S");
      getJFrame().getPanelResultado412().getPanelIngreso().getJradioIngreso().setSelected(false);
      getBindings().getDeclaracion().setImporteIngreso(null);
      getJFrame().getPanelResultado412().getPanelIngreso().getJtxfIngreso().setText("");
      getBindings().getDeclaracion().setFormaPago(null);
      actualizarPanelIbanIngreso(false, true);
      getJFrame().getPanelResultado412().getPanelIngreso().activarComboFormaPago(false);
      getBindings().getDeclaracion().setImporteDevolucion(null);
      getJFrame().getPanelResultado412().getPanelDevolucion().getJradioDevolucion().setSelected(false);
      getJFrame().getPanelResultado412().getPanelDevolucion().getJtxfDevolucion().setText("");
      actualizarPanelIbanDevolucion(false, true);
    }
  }

  /**
   * enabled only switches the panel's IBAN fields; limpiar also resets the declaration's ingreso
   * IBAN, so model and panel stay in step.
   */
  @Override
  public void actualizarPanelIbanIngreso(boolean enabled, boolean limpiar) {
    getJFrame().getPanelResultado412().getPanelIngreso().setIbanEnabled(enabled);
    if (limpiar) {
      getBindings().getDeclaracion().getIbanIngreso().inicializa();
      getJFrame().getPanelResultado412().getPanelIngreso().limpiarIban();
    }
  }

  /**
   * Same rule as the ingreso IBAN, applied to the refund IBAN of the declaration and its panel.
   */
  @Override
  public void actualizarPanelIbanDevolucion(boolean enabled, boolean limpiar) {
    getJFrame().getPanelResultado412().getPanelDevolucion().setIbanEnabled(enabled);
    if (limpiar) {
      getBindings().getDeclaracion().getIbanDevolucion().inicializa();
      getJFrame().getPanelResultado412().getPanelDevolucion().limpiarIban();
    }
  }

  /* (non-Javadoc)
   * @see org.bravanor.ext.pa.tributos.PAModeloBase#isPeriodoDeDevolucion()
   */
  @Override
  public boolean isPeriodoDeDevolucion() {
    return false;
  }

  /**
   * Created on first call and then reused, so the SAF control and this controller work on the same
   * instance.
   */
  @Override
  public Bindings412 getBindings() {
    if (bindings == null) {
      bindings = new Bindings412(getModuloPA());
    }
    return bindings;
  }

  /**
   * Built on first call with the shield images; later calls return the same frame.
   */
  @Override
  public JFrameModelo412 getJFrame() {
    if (jframe == null) {
      jframe = new JFrameModelo412(false, getImagenEscudo());
    }
    return (JFrameModelo412) jframe;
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
    return "IGIC";
  }

  @Override
  public Object getDeclaracion() {
    return getBindings().getDeclaracion();
  }

  @Override
  public void generarPresentacion(JFrameModeloComun.Accion accion) {
  }

  /*
   * (non-Javadoc)
   *
   * @see org.bravanor.ext.pa.tributos.PAModeloBase#getModuloPA()
   */
  @Override
  public ModuloPA412Impl getModuloPA() {
    // Created on first call for the working directory.
    if (moduloPA == null) {
      moduloPA = new ModuloPA412Impl(getDirectorioTrabajo());
    }
    return moduloPA;
  }

  /**
   * @return El log.
   */
  Logger getLog() {
    // The logger is created on first call and then reused.
    if (log == null) {
      log = LogManager.getLogger(PAModelo412Base.class);
    }
    return log;
  }

}
