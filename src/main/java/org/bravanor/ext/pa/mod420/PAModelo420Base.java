package org.bravanor.ext.pa.mod420;

import java.awt.Image;
import java.awt.event.ItemListener;
import java.io.File;
import java.util.ArrayList;

import javax.swing.JCheckBox;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod420.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod420.logica.managers.impl.ModuloPA420Impl;
import org.bravanor.ext.pa.mod420.vista.JFrameModelo420;
import org.bravanor.ext.pa.tributos.PAModeloBase;
import org.bravanor.ext.pa.tributos.utils.PAUtils;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.dialogos.DialogoGeneraPresentacion;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;
import org.bravanor.ext.pa.mod420.logica.Configuracion;
import org.bravanor.ext.pa.mod420.vista.paneles.PanelHoja;

/**
 * This class holds the 420-specific logic. It caches the frame and bindings per instance, and the
 * ModuloPA420Impl is shared across instances.
 */
public class PAModelo420Base extends PAModeloBase {

    // campos para casillas de la ventana específicos
    public static final int COMBO_ACTIVIDAD_DATOS_ESTADISTICOS = 3;

    Bindings420 bindings = null;
    ControladorItemState controladorItemState = null;
    /**
     * Static, so every instance uses the module created by the first getModuloPA call, with that
     * caller's working directory.
     */
    private static ModuloPA420Impl moduloPA = null;

    /**
     * Constructor de la clase.
     *
     * @param directorioTrabajo
     *            directorio de trabajo del programa.
     * @param directorioDeclaraciones
     *            directorio de declaraciones para el modelo en curso.
     * @param imagenEscudo
     *            imágenes del icono del programa.
     * @param oat
     *            indica si se ejecuta en modo OAT.
     */
    public PAModelo420Base(File directorioTrabajo, File directorioDeclaraciones, ArrayList<Image> imagenEscudo, boolean oat) {
        super(directorioTrabajo, directorioDeclaraciones, imagenEscudo, oat);

        // llamadas necesarias para inicialización de la aplicación (en this)
        getModuloPA().getControlSAF().setImagenesEscudo(imagenEscudo);
        // The control SAF receives the same Bindings420 instance that getBindings returns
        // afterwards. Bindings420 is built over this same module.
        getModuloPA().getControlSAF().setBindings(getBindings());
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
    public JFrameModelo420 getJFrame() {
        // The cast relies on jframe holding a JFrameModelo420.
        if (this.jframe == null)
            this.jframe = new JFrameModelo420(false, getImagenEscudo());
        return (JFrameModelo420) this.jframe;
    }

    @Override
    public Bindings420 getBindings() {
        if (this.bindings == null)
            this.bindings = new Bindings420(getModuloPA());
        return this.bindings;
    }

    @Override
    public Declaracion getDeclaracion() {
        return getBindings().getDeclaracion();
    }

    /**
     * Genera fichero Modelo 420 PDF si la declaración actual está guardada y no
     * presenta errores. Muestra mensaje de error en caso contrario.
     *
     * @param accion
     *            define el modo en que se generará el PDF, como borrador o como
     *            presentación oficial.
     */
    @Override
    public void generarPresentacion(JFrameModeloComun.Accion accion) {

        // se vuelve a validar la declaración
        try {
            // The validity result is not checked here. Only the refreshed messages are used. If
            // validation throws, the error is logged and generation does not go ahead.
            getModuloPA().isDeclaracionValida(getBindings().getDeclaracion());
            getJFrame().getPanelMensajes().setMensajes(getModuloPA().getMensajes());
        } catch (ModeloComunException mce) {
            getLog().error(mce.getMessage());
            SwingUtils.mostrarDialogoError(getJFrame(), "<html>La declaración actual presenta errores</html>");
            return;
        }

        // la declaración se ha modificado y no se ha guardado
        if (getBindings().getDeclaracion().getFechaUltimaModificacion() != getFechaUltimaModificacion()) {
            SwingUtils.mostrarDialogoError(getJFrame(),
                    "<html>No se puede generar " + (accion == JFrameModeloComun.Accion.PRESENTACION_PRESENCIAL
                            ? "la presentación oficial"
                            : "el borrador") + " hasta que no guarde la declaración</html>");
            return;
        }

        // The errors come from the panel messages, which were just refreshed unless validation
        // threw.
        if (getModuloPA().contieneErrores(getJFrame().getPanelMensajes().getMensajes())) {
            SwingUtils.mostrarDialogoError(getJFrame(), "<html>La declaración actual presenta errores</html>");
            return;
        }

        // muestra dialogo para introducir fichero PDF
        // con un nombre de fichero por defecto
        DialogoGeneraPresentacion dialogo = new DialogoGeneraPresentacion(getImagenEscudo());
        // For any other action, the dialog keeps its default title.
        if (accion == JFrameModeloComun.Accion.BORRADOR)
            dialogo.setTitle("Generar borrador");
        try {
            dialogo.setFicheroPdf(
                    PAUtils.crearFicheroDefecto(getBindings().getDeclaracion().getModelo(),
                        getBindings().getDeclaracion().getEjercicio(),
                        getBindings().getDeclaracion().getDatosPersonales().getNif(),
                        accion == JFrameModeloComun.Accion.PRESENTACION_PRESENCIAL, isOat()));
            // In OAT mode the printed-form button is disabled.
            if (isOat())
                dialogo.getJBtnImpreso().setEnabled(false);
            SwingUtils.centrar(getJFrame(), dialogo);
            dialogo.setVisible(true);

            // si se acepta el dialogo se genera el fichero en segundo plano
            if (dialogo.getAccion() == DialogoGeneraPresentacion.ACCION_ACEPTAR) {
                getLog().info("PDF='" + dialogo.getFicheroPdf() + "']");
                getJFrame().habilitarEdicion(false);
                // muestra dialogo informativo y lanza el worker
                getDialogoProgreso().setVisible(true);
                new AccionWorker(this, accion, new Object[] { dialogo.getFicheroPdf() }).execute();
            }
        } catch (Exception ex) {
            // Any failure while building the default file name or showing the dialog ends here,
            // and nothing is generated.
            SwingUtils.mostrarDialogoError(getJFrame(),
                    "<html>Error al generar el fichero de " + (accion == JFrameModeloComun.Accion.PRESENTACION_PRESENCIAL
                            ? "presentación"
                            : "borrador"));
        }

    }

    /**
     * Carga la declaración indicada en la ventana del modelo.
     *
     * @param declaracion
     *            declaración que se quiere cargar.
     */
    @Override
    public void cargarDeclaracion(final Object declaracion) throws ModeloComunException {

        // This must be computed before setDeclaracion, because afterwards the bound declaration is
        // the new one. Equality follows Declaracion.equals, so an equal declaration does not reset
        // the saved date.
        final boolean seCambiaDeclaracion = !getBindings().getDeclaracion().equals(declaracion);

        // se desactivan listener en checks mientras se carga la declaración
        removeItemListenerChecks();

        getModuloPA().anadirDescripciones((Declaracion) declaracion);
        getBindings().setDeclaracion((Declaracion) declaracion);

        // se pone el tabbed en la posición 0
        getJFrame().getPanelHoja().getJTabbedPane().setSelectedIndex(PanelHoja.TAB_DATOS_IDENTIFICATIVOS);

        // When concurso de acreedores is off, its related fields are disabled and cleared.
        if (getBindings().getDeclaracion().getOpcionesTributarias().getConcursoAcreedores())
            getJFrame().getPanelDatosTributarios().setEnabledDeclaradoConcursoAcreedores(true);
        else
            getJFrame().getPanelDatosTributarios().deshabilitaLimpiaDeclaradoConcursoAcreedores();

        // se indica aquí fecha de auto concurso de acreedores...
        SwingUtils.aplicaMascara(getJFrame().getPanelDatosTributarios().getJtxfFechaAutoConcursoAcreedores(),
                getBindings().getDeclaracion().getOpcionesTributarias().getFechaAutoConcursoAcreedores());

        actualizarPanelResultado();

        // The fraccionamiento button is visible only when formaPago is exactly "3". Null or any
        // other value hides it.
        getJFrame().getPanelResultado().getJbtnFraccionamiento()
                .setVisible("3".equals(getBindings().getDeclaracion().getFormaPago()));

        // carga los datos de fraccionamiento
        getModuloPA().cargarDatosFraccionamiento(false, null);

        // Listeners are reattached only after every field is set, so the programmatic checkbox
        // changes above do not reach the controller.
        addItemListenerChecks();

        // si realmente se carga otra declaración, se guarda su fecha de modificación
        if (seCambiaDeclaracion)
            setFechaUltimaModificacion(getBindings().getDeclaracion().getFechaUltimaModificacion());

        // cargada declaración, se comprueban posibles errores
        getModuloPA().isDeclaracionValida(getBindings().getDeclaracion());
        // Messages are replaced by the validation of the loaded declaration. A
        // ModeloComunException from validation reaches the caller after the listeners are
        // restored.
        getJFrame().getPanelMensajes().setMensajes(getModuloPA().getMensajes());

    }

    /**
     * Controlador para los componentes de elección del tipo ON/OFF, por ejemplo,
     * una casilla 'checkbox'.
     *
     * @return {@link ControladorItemState}
     */
    private ControladorItemState getControladorItemState() {

        // el controlador ya esta creado, se "devuelve"
        if (this.controladorItemState != null)
            return this.controladorItemState;

        // si listener asignado a algún check, se "devuelve"...
        if (getJFrame().getListaCheckBox() != null && getJFrame().getListaCheckBox().size() > 0) {
            // This class never creates the controller. It adopts the first ControladorItemState
            // registered on a frame checkbox and caches it. Until one is registered this returns
            // null, and the checks are loaded with their listeners untouched.
            for (JCheckBox jchk : getJFrame().getListaCheckBox())
                for (ItemListener il : jchk.getItemListeners())
                    if (il instanceof ControladorItemState) {
                        this.controladorItemState = (ControladorItemState) il;
                        return this.controladorItemState;
                    }
        }

        // listener ni creado ni asignado aun
        return this.controladorItemState;
    }

    /**
     * Quita el listener de los CheckBox de la ventana
     */
    private void removeItemListenerChecks() {
        // If no controller is found, both remove and add do nothing.
        if (getControladorItemState() != null)
            for (JCheckBox jcb : getJFrame().getListaCheckBox())
                jcb.removeItemListener(getControladorItemState());
    }

    /**
     * Asigna el listener a los CheckBox de la ventana
     */
    private void addItemListenerChecks() {
        if (getControladorItemState() != null)
            for (JCheckBox jcb : getJFrame().getListaCheckBox())
                jcb.addItemListener(getControladorItemState());
    }

    /**
     * Indica si la declaración se encuentra en período de devolución.
     *
     * @return {@code true} si la declaración se encuentra en período de devolución.
     */
    @Override
    public boolean isPeriodoDeDevolucion() {
        // A null declaration gives false. Otherwise the result is true when the declaration allows
        // a refund in any period or the validator reports its period as the last one.
        return getBindings().getDeclaracion() == null ? false : getBindings().getDeclaracion().isDevolucionEnCualquierPeriodo()
                || getModuloPA().getValidador().isUltimoPeriodo(2, getBindings().getDeclaracion().getPeriodo());
    }

    /**
     * Clase que implementa la lógica propia del Modelo 420.
     *
     * @return La clase que implementa la lógica del modelo.
     */
    @Override
    public ModuloPA420Impl getModuloPA() {
        // The first call fixes the working directory for all instances.
        if (moduloPA == null)
            moduloPA = new ModuloPA420Impl(getDirectorioTrabajo());
        return moduloPA;
    }

    Logger getLog() {
        if (log == null)
            log = LogManager.getLogger(PAModelo420Base.class);
        return log;
    }

}
