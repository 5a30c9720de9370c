/*
 * Starts the desktop application for the IGIC model 421 ("Régimen Simplificado") and hands nearly
 * all of its state to one lazily built PAModelo421Base. main prepares the instance, runs iniciaPA
 * and always hides the portada afterwards. iniciaPA follows a fixed order: it attaches listeners
 * to the static menu components, initialises the bindings, makes the result fields read-only,
 * reads saved summaries and the activity tables, and creates the key and focus controllers. It
 * then loads a fresh declaration, refreshes the web configuration resources (exiting if that
 * fails) and shows their update date. Each controller and most getters reach the data through the
 * same base instance.
 */
package org.bravanor.ext.pa.mod421;

import java.util.List;

import org.apache.commons.lang.exception.ExceptionUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod421.logica.Configuracion;
import org.bravanor.ext.pa.mod421.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod421.logica.managers.impl.ModuloPA421Impl;
import org.bravanor.ext.pa.mod421.vista.JFrameModelo421;
import org.bravanor.ext.pa.tributos.PAModeloComun;
import org.bravanor.ext.pa.tributos.logica.ConstantesSeccionesComun;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionResumida;
import org.bravanor.ext.pa.tributos.logica.managers.utils.GeneradorMensajes;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

public class PAModelo421 extends PAModeloComun {
    /**
     * Static and created on first use in getLog, so every instance of this class shares one
     * logger.
     */
    private static Logger log = null;
    
    /**
     * Built on the first call to getPAModelo421Base; each later delegate call on this instance
     * reaches this same base.
     */
    private PAModelo421Base paModelo421Base = null;
    /**
     * Each controller is created on first access and receives the same base instance, so all event
     * handlers act on shared state.
     */
    private ControladorFocus controladorFocus = null;
    private ControladorItemState controladorItemState = null;
    private ControladorActionPerformed controladorActionPerformed = null;
    private ControladorKey controladorKeyEvent = null;
    private ControladorPropertyChange controladorPropertyChange = null;

    /**
     * The order matters: static listeners are attached before the bindings load, and a declaration
     * must be loaded before the service update and portada date steps.
     */
    public void iniciaPA() {
        preparaIniciaPA("Impuesto General Indirecto Canario");
        
        // This may be the first call that constructs the base; portada and the telematic URL reach
        // it only through these setters, not through its constructor.
        getPAModelo421Base().setOat(oat);
        getPAModelo421Base().setPortada(portada);
        getPAModelo421Base().setUrlTelematica(UrlTelematica);
        
        // Deshabilitar solapas de epigrafes
        getJFrameModeloComun().getPanelHoja().deshabilitarTabEpigrafes();

        // Añadir los listeners a los componentes estaticos antes de cargar los bindings
        getJFrameModeloComun().addComoListenerMenuBotonesVentanas(getControladorActionPerformed(),
                getControladorItemState());

        // Cargar los bindings por primera vez
        try {
            // A ModeloComunException from bindings initialisation is caught and ignored, so
            // startup continues without any message or log entry.
            getBindings().inicializa(getJFrameModeloComun(), getControladorPropertyChange());
            getLog().trace("se crea formulario de fraccionamiento");
        } catch (ModeloComunException ex) {
        }
        
        // Deshabilitar las cajas de salidas
        getJFrameModeloComun().getPanelResultado().getPanelIngreso().getJtxfIngreso().setEditable(false);
        getJFrameModeloComun().getPanelResultado().getPanelDevolucion().getJtxfDevolucion().setEditable(false);
        getJFrameModeloComun().getPanelResultado().getPanelCompensar().getJtxfCompensar().setEditable(false);

        // Cargar resumenes de las declaraciones del directorio de trabajo
        try {
            getLog().trace("obteniendo declaraciones guardadas...");
            // A failure to read the summaries is shown to the user in an error dialog, and startup
            // continues.
            setResumenes(getModuloPA().leerResumenes());
        } catch (ModeloComunException ex) {
            SwingUtils.mostrarDialogoError(getJFrameModeloComun(), ex.getMessage());
        }
        try {
            getLog().trace("carga tabla de actividades/módulo");
            // Both tables are read in one try block, so if the first read throws, the La Palma
            // table is not read and the failure is only logged.
            getModuloPA().leerItemsResModulos();
            getModuloPA().leerItemsResModulosLaPalma();
        } catch (ModeloComunException m421) {
            getLog().error("error cargar tabla de actividades/módulo al iniciar programa");
        }

        // Crear controladores de teclado y foco
        getControladorKeyEvent();
        // Both getters are called only so the controllers get constructed; their return values are
        // discarded.
        getControladorFocus();
        
        // Cargar una declaración nueva
        try {
            // Any exception from creating or loading the new declaration is logged and not
            // rethrown.
            getPAModelo421Base().cargarDeclaracion(getModuloPA().crearNuevaDeclaracion());
            getLog().trace("inicio de la validacion...");
        } catch (Exception ex) {
            getLog().error("error al cargar declaración de inicio", ex);
        }
        
        // Actualizar recursos web de configuración PA
        if (!getPAModelo421Base().getServicio().actualizaRecursosServicioPA()) {
            // If the resource update returns false, the base's salir is called; no return follows,
            // so the portada step below still runs if salir returns.
            getPAModelo421Base().salir();
        }
        
        // Mostrar fecha de actualización de los archivos de configuración en la portada
        if (getPAModelo421Base().getPortada() != null) {
            // The portada can be null, and the date is shown only when it exists.
            getPAModelo421Base().getPortada().muestraFechaActualizacionServicio(
                getPAModelo421Base().getServicio().getDatosConfiguracionServicio().getFechaActualizacionRecursos());
        }
    }
    
    /**
     * Any exception escaping iniciaPA is logged as fatal with its full stack trace, and the
     * finally block hides the portada whether startup succeeded or failed.
     */
    public static void main(String[] args) {
        PAModelo421 pa = new PAModelo421();
        pa.preparaMainPA(args);
        
        try {
            pa.getLog().trace("inicio programa...");
            pa.iniciaPA();
        } catch (Exception ex) {
            pa.getLog().fatal(ExceptionUtils.getFullStackTrace(ex));
        } finally {
            pa.ocultarPortada();
        }
    }

    /**
     * Created with the inherited working and declaration directories, the escudo images and the
     * oat flag.
     */
    private PAModelo421Base getPAModelo421Base() {
        if (paModelo421Base == null) {
            paModelo421Base = new PAModelo421Base(directorioTrabajo, directorioDeclaraciones, getImagenEscudo(), oat);
        }
        return paModelo421Base;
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
    
    /**
     * The same "IGIC" literal is returned by PAModelo421Base.getImpuesto.
     */
    @Override
    public String getImpuesto() {
        return "IGIC";
    }
    
    @Override
    public String getTextoPortada(){
        return "Régimen Simplificado";
    }
    @Override
    public String[] getNombreIconosEscudoModelo() {
        return Configuracion.NOMBRE_ICONOS_ESCUDO_MODELO_421;
    }

    /**
     * Delegates to the base, whose module is held in a static field and so is shared by every base
     * instance.
     */
    @Override
    public ModuloPA421Impl getModuloPA() {
        return getPAModelo421Base().getModuloPA();
    }

    @Override
    public void salir() {
        getPAModelo421Base().salir();
        
    }

    @Override
    public JFrameModelo421 getJFrameModeloComun() {
        return getPAModelo421Base().getJFrame();
    }

    /**
     * Returns the same object as PAModelo421Base.getDeclaracion, because both read it from the one
     * bindings instance.
     */
    @Override
    public Declaracion getObjetoDeclaracion() {
        return getBindings().getDeclaracion();
    }

    @Override
    public Bindings421 getBindings() {
        return getPAModelo421Base().getBindings();
    }
    
    @Override
    public void setResumenes(List<DeclaracionResumida> resumenes) {
        getPAModelo421Base().setResumenes(resumenes);
    }

    @Override
    public List<DeclaracionResumida> getResumenes() {
        return getPAModelo421Base().getResumenes();
    }

    /**
     * @return the controladorFocus
     */
    private ControladorFocus getControladorFocus() {
        if (controladorFocus == null) {
            controladorFocus = new ControladorFocus(getPAModelo421Base());
        }
        return controladorFocus;
    }

    /**
     * @return the controladorItemState
     */
    private ControladorItemState getControladorItemState() {
        if (controladorItemState == null) {
            controladorItemState = new ControladorItemState(getPAModelo421Base());
        }
        return controladorItemState;
    }

    /**
     * @return the controladorActionPerformed
     */
    private ControladorActionPerformed getControladorActionPerformed() {
        if (controladorActionPerformed == null) {
            controladorActionPerformed = new ControladorActionPerformed(getPAModelo421Base());
        }
        return controladorActionPerformed;
    }

    /**
     * @return the controladorKeyEvent
     */
    private ControladorKey getControladorKeyEvent() {
        if (controladorKeyEvent == null) {
            controladorKeyEvent = new ControladorKey(getPAModelo421Base());
        }
        return controladorKeyEvent;
    }

    /**
     * @return the controladorPropertyChange
     */
    private ControladorPropertyChange getControladorPropertyChange() {
        if (controladorPropertyChange == null) {
            controladorPropertyChange = new ControladorPropertyChange(getPAModelo421Base());
        }
        return controladorPropertyChange;
    }

    private Logger getLog(){
        if(log == null){
            log = LogManager.getLogger(PAModelo421.class);
        }
        return log;
    }
    
    /**
     * Maps each common section constant to a tab index of this model. SECCION_INICIO and
     * SECCION_RESULTADO both map to TAB_RESULTADO (5), so two sections share one tab. The filled
     * map is then passed to GeneradorMensajes with the flag true.
     */
    @Override
    public void preparaTabsModelo(){
        
        getTabsModelo().put(ConstantesSeccionesComun.SECCION_DATOS_IDENTIFICATIVOS, PAModelo421Base.TAB_DATOS_IDENTIFICATIVOS);
        getTabsModelo().put(ConstantesSeccionesComun.SECCION_MODULOS_EPIGRAFES, PAModelo421Base.TAB_MODULOS_EPIGRAFES);
        getTabsModelo().put(ConstantesSeccionesComun.SECCION_CANTIDAD_A_CUENTA, PAModelo421Base.TAB_CANTIDAD_CUENTA);
        getTabsModelo().put(ConstantesSeccionesComun.SECCION_CUOTAS_SOPORTADAS, PAModelo421Base.TAB_CUOTAS_SOPORTADAS);
        getTabsModelo().put(ConstantesSeccionesComun.SECCION_AUTOLIQUIDACION, PAModelo421Base.TAB_AUTOLIQUIDACION);
        getTabsModelo().put(ConstantesSeccionesComun.SECCION_RESULTADO, PAModelo421Base.TAB_RESULTADO);
        getTabsModelo().put(ConstantesSeccionesComun.SECCION_INICIO, PAModelo421Base.TAB_RESULTADO);

        GeneradorMensajes.setTabsModelo(getTabsModelo(), true);
    }
    
    /**
     * Left empty because this model defines no apartados.
     */
    @Override
    public void preparaApartadosModelo(){
        // Sin apartados
    }
}
