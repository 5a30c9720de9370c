package org.bravanor.ext.pa.mod420;

import java.util.List;

import org.apache.commons.lang.exception.ExceptionUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod420.logica.Configuracion;
import org.bravanor.ext.pa.mod420.logica.managers.impl.ModuloPA420Impl;
import org.bravanor.ext.pa.mod420.vista.JFrameModelo420;
import org.bravanor.ext.pa.tributos.PAModeloComun;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionResumida;
import org.bravanor.ext.pa.tributos.logica.managers.utils.GeneradorMensajes;
import org.bravanor.ext.pa.tributos.logica.ConstantesSeccionesComun;
import org.bravanor.ext.pa.mod420.vista.paneles.PanelHoja;

/**
 * <p>
 * Clase principal del programa de ayuda para el modelo 420.
 * </p>
 *
 * <p>
 * Añade los controladores específicos del modelo 420 y en el método iniciaPA()
 * implementa lo necesario para iniciar el programa. El resto de lógica lo lleva
 * a cabo la propia clase {@link PAModelo420Base}.
 * </p>
 */
public class PAModelo420 extends PAModeloComun {

    /**
     * Shared by all instances and created on first use in getLog(), named after PAModelo420.
     */
    static Logger log = null;

    // controladores específicos del módulo

    private ControladorFocus controladorFocus = null;
    private ControladorItemState controladorItemState = null;
    private ControladorActionPerformed controladorActionPerformed = null;
    private ControladorKey controladorKeyEvent = null;
    private ControladorPropertyChange controladorPropertyChange = null;
    private PAModelo420Base paModelo420Base = null;

    /**
     * Inicia el programa: prepara la ventana, los controladores y carga una
     * declaración nueva.
     */
    private void iniciaPA() {

        // pasos genéricos de iniciación del PA
        preparaIniciaPA("Impuesto General Indirecto Canario");
        // llamadas necesarias para inicialización de la aplicación
        getPAModelo420Base().setOat(oat);
        getPAModelo420Base().setPortada(crearPortada());
        getPAModelo420Base().setUrlTelematica(UrlTelematica);

        // crea menu de archivo y ventanas en el JFrame
        getJFrameModeloComun().addComoListenerMenuBotonesVentanas(getControladorActionPerformed(),
                getControladorItemState());

        // If binding setup fails, the trace is only printed and startup goes on with whatever
        // declaration the bindings already hold.
        try {
            // crea declaración y la asocia (binding) a los datos de la ventana
            getLog().trace("se asigna declaración al formulario");
            getBindings().inicializa(getJFrameModeloComun(), getControladorPropertyChange());
        } catch (ModeloComunException mce) {
            mce.printStackTrace();
        }
        // The user cannot type in the payment, refund and compensation result fields.
        getJFrameModeloComun().getPanelInformacionAdicionalYResultado().getPanelResultado().getPanelIngreso()
                .getJtxfIngreso().setEditable(false);
        getJFrameModeloComun().getPanelInformacionAdicionalYResultado().getPanelResultado().getPanelDevolucion()
                .getJtxfDevolucion().setEditable(false);
        getJFrameModeloComun().getPanelInformacionAdicionalYResultado().getPanelResultado().getPanelCompensar()
                .getJtxfCompensar().setEditable(false);

        try {
            getLog().trace("carga tabla de actividades/módulo");
            // A failure to load the items is only logged, so the program can start with the table
            // empty.
            getModuloPA().leerItems(null);
        } catch (ModeloComunException mce) {
            getLog().error("error cargar tabla de epígrafes/claves/régimen al iniciar programa");
        }

        // añade todos los campos necesarios con su ControladorKey y
        // ControladorFocus
        getControladorKeyEvent();
        getControladorFocus();

        try {
            getLog().trace("obteniendo declaraciones guardadas...");
            setResumenes(getModuloPA().leerResumenes());
        } catch (ModeloComunException mce) {
            getLog().error("error al obtener el resumen de declaraciones guardadas");
        }

        // This sets the saved-date baseline from the declaration bound above. cargarDeclaracion
        // below only replaces it when the loaded declaration is not equal to the bound one.
        // generarPresentacion compares against this value to decide whether the declaration is
        // saved.
        setFechaUltimaModificacion(getBindings().getDeclaracion().getFechaUltimaModificacion());

        try {
            getPAModelo420Base().cargarDeclaracion(getModuloPA().crearNuevaDeclaracion());
        } catch (ModeloComunException mce) {
            getLog().error("error al cargar declaración de inicio");
        }

        // actualiza los recursos del servicio; si falla, se sale del programa
        if (!getPAModelo420Base().getServicio().actualizaRecursosServicioPA())
            getPAModelo420Base().salir();

        // muestra en portada la fecha de actualización de recursos
        if (getPAModelo420Base().getPortada() != null)
            getPAModelo420Base().getPortada().muestraFechaActualizacionServicio(
                    getPAModelo420Base().getServicio().getDatosConfiguracionServicio().getFechaActualizacionRecursos());

    }

    /**
     * getModelo, getEjercicio, getVersion and getImpuesto return the same values as
     * PAModelo420Base. Change both classes together.
     */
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
    public String getTextoPortada() {
        return "<html><center>R\u00e9gimen general</center><center>Autoliquidaci\u00f3n trimestral</center></html>";
    }

    @Override
    public String[] getNombreIconosEscudoModelo() {
        return Configuracion.NOMBRE_ICONOS_ESCUDO_MODELO_420;
    }

    @Override
    public ModuloPA420Impl getModuloPA() {
        return getPAModelo420Base().getModuloPA();
    }

    @Override
    public JFrameModelo420 getJFrameModeloComun() {
        return getPAModelo420Base().getJFrame();
    }

    @Override
    public Bindings420 getBindings() {
        return getPAModelo420Base().getBindings();
    }

    @Override
    public Object getObjetoDeclaracion() {
        return getBindings().getDeclaracion();
    }

    @Override
    public void setResumenes(final List<DeclaracionResumida> resumenes) {
        getPAModelo420Base().setResumenes(resumenes);
    }

    @Override
    public void salir() {
        getPAModelo420Base().salir();
    }

    @Override
    public void preparaTabsModelo() {

        // This maps each key to a tab index, and several keys share a tab. For example, "0210" and
        // "0212" both open tab 2, and "0213", "0214" and "0900" all open tab 3.
        getTabsModelo().put(ConstantesSeccionesComun.SECCION_DATOS_IDENTIFICATIVOS, PanelHoja.TAB_DATOS_IDENTIFICATIVOS);
        getTabsModelo().put(ConstantesSeccionesComun.SECCION_IGIC_DEVENGADO, PanelHoja.TAB_IGIC_DEVENGADO);
        getTabsModelo().put(ConstantesSeccionesComun.SECCION_IGIC_DEDUCIBLE, PanelHoja.TAB_IGIC_DEDUCIBLE);
        getTabsModelo().put(ConstantesSeccionesComun.SECCION_RESULTADO_AUTOLIQUIDACION, PanelHoja.TAB_IGIC_DEDUCIBLE);
        getTabsModelo().put(ConstantesSeccionesComun.SECCION_INFORMACION_ADICIONAL, PanelHoja.TAB_RESULTADO);
        getTabsModelo().put(ConstantesSeccionesComun.SECCION_OPERACIONES_RECC, PanelHoja.TAB_RESULTADO);
        getTabsModelo().put(ConstantesSeccionesComun.SECCION_RESULTADO, PanelHoja.TAB_RESULTADO);
        GeneradorMensajes.setTabsModelo(getTabsModelo(), true);
    }

    /**
     * This model has no apartados to register.
     */
    @Override
    public void preparaApartadosModelo() {
    }

    /**
     * Asigna la fecha de la última modificación de la declaración guardada para la
     * ventana del Modelo 420
     *
     * @param fechaUltimaModificacion
     *            nueva fecha a asignar.
     */
    public void setFechaUltimaModificacion(long fechaUltimaModificacion) {
        getPAModelo420Base().setFechaUltimaModificacion(fechaUltimaModificacion);
    }

    /**
     * <p>
     * Punto de entrada del programa.
     * </p>
     *
     * <p>
     * Invoca a {@code preparaMainPA}, que implementa la lógica común a todos los
     * modelos, y después inicia el programa.
     * </p>
     *
     * @param args
     *            argumentos de la línea de comandos.
     */
    public static void main(String[] args) {
        // preparaMainPA runs first. getPAModelo420Base captures directorioTrabajo,
        // directorioDeclaraciones and oat on its first call, inside iniciaPA, so those fields must
        // already hold their final values.
        PAModelo420 pa = new PAModelo420();
        pa.preparaMainPA(args);

        try {
            pa.getLog().trace("inicio programa...");
            pa.iniciaPA();
        } catch (Exception e) {
            e.printStackTrace();
            pa.getLog().fatal(ExceptionUtils.getFullStackTrace(e));
            return;
        } finally {
            // The portada is hidden whether startup succeeds or fails.
            pa.ocultarPortada();
        }

    }

    /**
     * Clase que implementa la lógica propia del PA Modelo 420.
     *
     * @return la clase base representativa del PA que implementa la lógica del
     *         modelo.
     */
    private PAModelo420Base getPAModelo420Base() {
        // The base is built once and reused. Later changes to the constructor arguments' fields
        // are not seen.
        if (this.paModelo420Base == null)
            this.paModelo420Base = new PAModelo420Base(directorioTrabajo, directorioDeclaraciones, getImagenEscudo(),
                    oat);
        return this.paModelo420Base;
    }

    /**
     * Controlador de los componentes en caso de producirse los eventos focus
     * gained y focus lost.
     *
     * @return {@link ControladorFocus}
     */
    private ControladorFocus getControladorFocus() {
        // Each controller is created once per instance and bound to the same PAModelo420Base.
        if (this.controladorFocus == null)
            this.controladorFocus = new ControladorFocus(getPAModelo420Base());
        return this.controladorFocus;
    }

    /**
     * Controlador para los componentes de elección del tipo ON/OFF, por ejemplo,
     * una casilla 'checkbox'.
     *
     * @return {@link ControladorItemState}
     */
    private ControladorItemState getControladorItemState() {
        if (this.controladorItemState == null)
            this.controladorItemState = new ControladorItemState(getPAModelo420Base());
        return this.controladorItemState;
    }

    /**
     * Controlador para los componentes de elección, por ejemplo, un menu, una
     * casilla 'checkbox', botones.
     *
     * @return {@link ControladorActionPerformed}
     */
    private ControladorActionPerformed getControladorActionPerformed() {
        if (this.controladorActionPerformed == null)
            this.controladorActionPerformed = new ControladorActionPerformed(getPAModelo420Base());
        return this.controladorActionPerformed;
    }

    /**
     * Controlador de los componentes en caso de producirse pulsaciones de las
     * teclas del teclado.
     *
     * @return {@link ControladorKey}
     */
    private ControladorKey getControladorKeyEvent() {
        if (this.controladorKeyEvent == null)
            this.controladorKeyEvent = new ControladorKey(getPAModelo420Base());
        return this.controladorKeyEvent;
    }

    /**
     * Controlador de los componentes en caso de producirse cambios en el objeto
     * declaración.
     *
     * @return {@link ControladorPropertyChange}
     */
    private ControladorPropertyChange getControladorPropertyChange() {
        if (this.controladorPropertyChange == null)
            this.controladorPropertyChange = new ControladorPropertyChange(getPAModelo420Base());
        return this.controladorPropertyChange;
    }

    Logger getLog() {
        if (log == null)
            log = LogManager.getLogger(PAModelo420.class);
        return log;
    }

}
