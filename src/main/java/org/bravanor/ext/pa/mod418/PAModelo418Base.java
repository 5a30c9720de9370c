/*
 * Adapts the shared tax-form base to form 418 on IGIC. It reports the form identity and lazily
 * builds the window, the bindings and the logic module, caching each in a field on first use.
 * Loading a declaration detaches the checkbox listener, pushes the data into the bindings and
 * panels, reattaches the listener, then validates and shows the messages. Generating a
 * presentation validates again and refuses if the declaration is unsaved or has errors. Otherwise
 * it asks for the PDF file in a dialog and hands the work to a background worker while editing is
 * disabled.
 */
package org.bravanor.ext.pa.mod418;

import java.awt.Image;
import java.awt.event.ItemListener;
import java.io.File;
import java.util.ArrayList;

import javax.swing.JCheckBox;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod418.logica.Configuracion;
import org.bravanor.ext.pa.mod418.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod418.logica.managers.impl.ModuloPA418Impl;
import org.bravanor.ext.pa.mod418.vista.JFrameModelo418;
import org.bravanor.ext.pa.tributos.PAModeloBase;
import org.bravanor.ext.pa.tributos.logica.dto.EntidadIGIC;
import org.bravanor.ext.pa.tributos.utils.PAUtils;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.dialogos.DialogoGeneraPresentacion;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;
import org.bravanor.ext.pa.mod418.vista.paneles.PanelHoja;

public class PAModelo418Base extends PAModeloBase {

  //-------------------------------------------------------------------------------------------------------------------
  public static final int COMBO_ACTIVIDAD_DATOS_ESTADISTICOS = 3;


  //-------------------------------------------------------------------------------------------------------------------
  Bindings418 bindings;
  /**
   * Cached listener shared by the window's checkboxes. It is found by scanning their listeners in
   * getControladorItemState, not created here, so it stays null when no checkbox carries one.
   */
  ControladorItemState controladorItemState;
  /**
   * Created on the first call to getModuloPA from the working directory; the bindings are built
   * from this same instance.
   */
  private ModuloPA418Impl moduloPA;


  //-------------------------------------------------------------------------------------------------------------------
  public PAModelo418Base(File directorioTrabajo, File directorioDeclaraciones, ArrayList<Image> imagenEscudo,
      boolean oat) {
    super(directorioTrabajo, directorioDeclaraciones, imagenEscudo, oat);

    // All three helpers start null and are built by their getters on first use, so the constructor
    // does no window or module work.
    bindings = null;
    controladorItemState = null;

    moduloPA = null;
  }


  //-------------------------------------------------------------------------------------------------------------------
  @Override
  public String getModelo() {
    return Configuracion.MODELO;
  }


  //-------------------------------------------------------------------------------------------------------------------
  @Override
  public String getEjercicio() {
    return Configuracion.EJERCICIO;
  }


  //-------------------------------------------------------------------------------------------------------------------
  @Override
  public String getVersion() {
    return Configuracion.VERSION;
  }


  //-------------------------------------------------------------------------------------------------------------------
  @Override
  public String getImpuesto() {
    // A fixed tax name, unlike the other identity getters, which read Configuracion.
    return "IGIC";
  }


  //-------------------------------------------------------------------------------------------------------------------
  @Override
  public JFrameModelo418 getJFrame() {
    // The jframe field belongs to the base class; the first call creates a form-418 window from
    // false and the shield images, and later calls return that same window.
    if (jframe == null) {
      jframe = new JFrameModelo418(false, getImagenEscudo());
    }

    return (JFrameModelo418) jframe;
  }


  //-------------------------------------------------------------------------------------------------------------------
  @Override
  public Bindings418 getBindings() {
    if (bindings == null) {
      // Built from getModuloPA, so the bindings and this class share one module instance.
      bindings = new Bindings418(getModuloPA());
    }
    return bindings;
  }


  //-------------------------------------------------------------------------------------------------------------------
  @Override
  public Declaracion getDeclaracion() {
    // Delegates to the bindings, so once cargarDeclaracion has run this is the object it was
    // given.
    return getBindings().getDeclaracion();
  }


  //-------------------------------------------------------------------------------------------------------------------
  @Override
  public void generarPresentacion(JFrameModeloComun.Accion accion) {
    try {
      // This validates and refreshes the messages panel before the checks below. If validation
      // throws, the error is logged and generation does not go ahead.
      getModuloPA().isDeclaracionValida(getBindings().getDeclaracion());
      getJFrame().getPanelMensajes().setMensajes(getModuloPA().getMensajes());
    } catch (ModeloComunException mce) {
      getLog().error(mce.getMessage());
      SwingUtils.mostrarDialogoError(getJFrame(), "<html>La declaración actual presenta errores</html>"); //$NON-NLS-1$
      return;
    }

    // No se puede generar la presentación hasta que no se guardan los datos.
    if (getBindings().getDeclaracion().getFechaUltimaModificacion() != getFechaUltimaModificacion()) {
      SwingUtils.mostrarDialogoError(getJFrame(),
          "<html>No se puede generar " + (accion == JFrameModeloComun.Accion.PRESENTACION_PRESENCIAL ? "la presentación oficial" : "el borrador") + " hasta que no guarde la declaración</html>" //$NON-NLS-2$ //$NON-NLS-1$
      );

      return;
    }

    // Reads the messages now in the panel, which the refresh at the top just set from the module,
    // so this reflects that validation.
    if (getModuloPA().contieneErrores(getJFrame().getPanelMensajes().getMensajes())) {
      SwingUtils.mostrarDialogoError(getJFrame(), "<html>La declaración actual presenta errores</html>"); //$NON-NLS-1$
      return;
    }

    DialogoGeneraPresentacion dialogo = new DialogoGeneraPresentacion(getImagenEscudo());
    // The dialog keeps its default title for the official presentation; only drafts get a
    // different title.
    if (accion == JFrameModeloComun.Accion.BORRADOR) {
      dialogo.setTitle("Generar borrador");
    }

    try {
      // The suggested PDF name is built from the declaration's model, year and NIF. It also gets
      // one flag for official versus draft and another from isOat().
      dialogo.setFicheroPdf(PAUtils.crearFicheroDefecto(getBindings().getDeclaracion().getModelo(),
          getBindings().getDeclaracion().getEjercicio(),
          getBindings().getDeclaracion().getDatosPersonales().getNif(), accion == JFrameModeloComun.Accion.PRESENTACION_PRESENCIAL,
          isOat()));

      if (isOat()) {
        // In OAT mode the dialog's impreso button is disabled, leaving the other options
        // available.
        dialogo.getJBtnImpreso().setEnabled(false);
      }

      SwingUtils.centrar(getJFrame(), dialogo);
      // getAccion is read right after this call, so the choice is only seen if setVisible returns
      // once the user has closed the dialog.
      dialogo.setVisible(true);

      if (dialogo.getAccion() == DialogoGeneraPresentacion.ACCION_ACEPTAR) {
        getLog().info("PDF=\'" + dialogo.getFicheroPdf() + "\']"); //$NON-NLS-1$ //$NON-NLS-2$

        // Editing is switched off and the progress dialog shown before the worker starts. The
        // worker receives this object, the action and the chosen PDF file as its only argument.
        getJFrame().habilitarEdicion(false);
        getDialogoProgreso().setVisible(true);
        new AccionWorker(this, accion, new Object[] {dialogo.getFicheroPdf()}).execute();
      }


    } catch (Exception ex) {
      // Any exception while building the file name or running the dialog lands here. The message
      // says presentation or draft using the same action check as above.
      SwingUtils.mostrarDialogoError(getJFrame(),
          "<html>Error al generar el fichero de " + (accion==JFrameModeloComun.Accion.PRESENTACION_PRESENCIAL ? "presentación" : "borrador"));
    }
  }


  //-------------------------------------------------------------------------------------------------------------------
  @Override
  public void cargarDeclaracion(Object declaracion) throws ModeloComunException {
    // Compared before the bindings are replaced. When the incoming object equals the current
    // declaration, the stored modification date is left unchanged further down.
    boolean seCambiaDeclaracion = getBindings().getDeclaracion().equals(declaracion) == false;

    // Se eliminan los listeners de los checks para evitar que detecte eventos al cargar la declaración.
    removeItemListenerChecks();

    // Se añaden las descripciones para las pestañas y paneles
    getModuloPA().anadirDescripciones((org.bravanor.ext.pa.mod418.logica.dto.Declaracion) declaracion);

    // Se asignan los datos de la declaración a los bindings.
    getBindings().setDeclaracion((org.bravanor.ext.pa.mod418.logica.dto.Declaracion) declaracion);

    //
    // Se habilita el NIF de la entidad solo si el tipo de entidad es DP
    //
    getJFrame().getPanelDatosIdentificativosyTributarios().setEnabledNifEntidad(
        EntidadIGIC.TipoEntidad.DP.value().equals(((org.bravanor.ext.pa.mod418.logica.dto.Declaracion) declaracion).getEntidad().getTipoEntidad()));

    // Se selecciona la primera pestaña.
    getJFrame().getPanelHoja().getJTabbedPane().setSelectedIndex(PanelHoja.TAB_DATOS_IDENTIFICATIVOS);

    // Se activan o desactivan las pestañas de resumen en función de si es el último periodo o no.
    setEnabledPestanasResumen(getModuloPA().getCalculosModelo418().isUltimoPeriodo(getBindings().getDeclaracion().getPeriodo()));

    // Se habilitan los controles relativos al número de justificante en función del indicador de complementaria.
    if (getBindings().getDeclaracion().getComplementaria()) {
      getJFrame().getPanelHoja().getPanelDatosGenerales().getPanelPeriodoLiquidacion().habilitaJustificante(true);
    } else {
      getJFrame().getPanelHoja().getPanelDatosGenerales().getPanelPeriodoLiquidacion().habilitaJustificante(false);
    }

    // Datos estadísticos de actividad.
    getBindings().setActividadDatosEstadisticos(getModuloPA().crearNuevoDatosEstadisticosActividad());
    // The bindings get a fresh blank activity just above, while the panel shows the declaration's
    // existing list and leaves edit mode. Prorrata below uses the same statistics factory, and
    // deduction uses crearNuevoIgicDeducible.
    getJFrame().getPanelActividadesEstadisticas().setEntidades(getBindings().getDeclaracion().getActividadesEstadisticas());
    getJFrame().getPanelActividadesEstadisticas().setEditando(false);

    // Prorrata por actividad.
    getBindings().setActividadProrrata(getModuloPA().crearNuevoDatosEstadisticosActividad());
    getJFrame().getPanelActividadesProrrata().setEntidades(getBindings().getDeclaracion().getActividadesProrrata());
    getJFrame().getPanelActividadesProrrata().setEditando(false);

    // Deducción por actividad.
    getBindings().setActividadDeduccion(getModuloPA().crearNuevoIgicDeducible());
    getJFrame().getPanelActividadesDeduccion().setEntidades(getBindings().getDeclaracion().getActividadesDeduccion());
    getJFrame().getPanelActividadesDeduccion().setEditando(false);

    // Runs while the listeners are still detached, so any checkbox change it makes in the window's
    // list fires no ControladorItemState event.
    actualizarPanelResultado();

    // Se añaden los listeners de los checks cuando ya se ha cargado la declaración.
    addItemListenerChecks();


    // Reloading an equal declaration skips this, so the date that generarPresentacion compares
    // against stays as it was.
    if (seCambiaDeclaracion) {
      // Actualizar fecha de modificación.
      setFechaUltimaModificacion(getBindings().getDeclaracion().getFechaUltimaModificacion());
    }

    //
    // Llamada al validador para que marque la declaración y muestre los errores en el panel de mensajes
    //
    getModuloPA().isDeclaracionValida(getBindings().getDeclaracion());

    // Para que aparezcan los errores en el panel de mensajes
    getJFrame().getPanelMensajes().setMensajes(getModuloPA().getMensajes());
  }


  //-------------------------------------------------------------------------------------------------------------------
  public void setEnabledPestanasResumen(boolean enabled) {
    // Enables or disables the four summary tabs together; cargarDeclaracion passes whether the
    // declaration's period is the last one.
    getJFrame().getPanelHoja().getJTabbedPane().setEnabledAt(PanelHoja.TAB_DATOS_ESTADISTICOS, enabled);
    getJFrame().getPanelHoja().getJTabbedPane().setEnabledAt(PanelHoja.TAB_OPERACIONES, enabled);
    getJFrame().getPanelHoja().getJTabbedPane().setEnabledAt(PanelHoja.TAB_PRORRATA, enabled);
    getJFrame().getPanelHoja().getJTabbedPane().setEnabledAt(PanelHoja.TAB_ACTIVIDADES_REG_DIFERENCIADOS, enabled);
  }


  //-------------------------------------------------------------------------------------------------------------------
  @Override
  public void actualizarPanelResultado() {
    //
    // Si no existen datos de autoliquidación:
    // - La entidad no tiene actividad en este periodo.
    //
    if (getDeclaracion().existenDatosAutoliquidacion() == false) {
       // Without self-assessment data, only the declaration fields change in this branch: it
       // becomes "no activity" with result type S.
       getDeclaracion().setSinActividad(Boolean.TRUE);
       getDeclaracion().setTipoResultado("S");
    } else {
      //
      // Si existen datos de autoliquidación:
      // - Desmarcar el indicador de "Sin actividad".
      // - La entidad tiene actividad en este periodo.
      //
      getJFrame().getPanelInformacionAdicionalYResultado().getPanelSinActividad().getJchkSinActividad().setSelected(Boolean.FALSE);
      // With data present, the checkbox is cleared first, then the flag is reset and the result
      // type set to null.
      getDeclaracion().setSinActividad(Boolean.FALSE);
      getDeclaracion().setTipoResultado(null);
    }
  }


  //-------------------------------------------------------------------------------------------------------------------
  private ControladorItemState getControladorItemState() {
    // The first checkbox in the window's list that carries a ControladorItemState supplies it, and
    // that one listener is cached. If none has one, the method returns null and searches again on
    // the next call.
    if (controladorItemState == null) {
      if (getJFrame().getListaCheckBox() != null && getJFrame().getListaCheckBox().size() > 0) {
        for (JCheckBox jchk : getJFrame().getListaCheckBox()) {
          for (ItemListener il : jchk.getItemListeners()) {
            if (il instanceof ControladorItemState) {
              this.controladorItemState = (ControladorItemState) il;
              return controladorItemState;
            }
          }
        }
      }
    }

    return controladorItemState;
  }


  //-------------------------------------------------------------------------------------------------------------------
  private void removeItemListenerChecks() {
    // Does nothing when no controller is found; otherwise removes that one listener from every
    // checkbox in the list.
    if (getControladorItemState() != null) {
      for (JCheckBox jcb : getJFrame().getListaCheckBox()) {
        jcb.removeItemListener(getControladorItemState());
      }
    }
  }


  //-------------------------------------------------------------------------------------------------------------------
  private void addItemListenerChecks() {
    if (getControladorItemState() != null) {
      // Adds the cached controller to every checkbox in the list, undoing the removal made at the
      // start of cargarDeclaracion.
      for (JCheckBox jcb : getJFrame().getListaCheckBox()) {
        jcb.addItemListener(getControladorItemState());
      }
    }
  }


  //-------------------------------------------------------------------------------------------------------------------
  @Override
  public boolean isPeriodoDeDevolucion() {
    // Form 418 never reports a refund period here.
    return false;
  }


  //-------------------------------------------------------------------------------------------------------------------
  @Override
  public ModuloPA418Impl getModuloPA() {
    if (moduloPA == null) {
      // Built once from the working directory; getBindings and every module call share this
      // instance.
      moduloPA = new ModuloPA418Impl(getDirectorioTrabajo());
    }
    return moduloPA;
  }


  //-------------------------------------------------------------------------------------------------------------------
  Logger getLog() {
    // The log field comes from the base class and is filled on first use with a logger named after
    // this class.
    if (log == null) {
      log = LogManager.getLogger(PAModelo418Base.class);
    }
    return log;
  }
}
