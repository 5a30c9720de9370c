/*
 * Starts the desktop program for the IGIC model 425 and wires its startup sequence around one
 * lazily created PAModelo425Base. main prepares the launcher and then calls iniciaPA, which passes
 * launcher state to the base, connects the controllers and bindings to the frame, and loads saved
 * summaries and the activity/module table. It then puts a new declaration on the form and checks
 * the resource service. Almost every public override delegates to that base, so the launcher and
 * the base share one module, one frame and one bindings object. The six event controllers are also
 * created lazily, each around the same base.
 */
package org.bravanor.ext.pa.mod425;

import java.util.List;

import org.apache.commons.lang.exception.ExceptionUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod425.logica.Configuracion;
import org.bravanor.ext.pa.mod425.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod425.logica.managers.impl.ModuloPA425Impl;
import org.bravanor.ext.pa.mod425.vista.JFrameModelo425;
import org.bravanor.ext.pa.mod425.vista.paneles.PanelHoja;
import org.bravanor.ext.pa.tributos.PAModeloComun;
import org.bravanor.ext.pa.tributos.logica.ConstantesSeccionesComun;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionResumida;
import org.bravanor.ext.pa.tributos.logica.managers.utils.GeneradorMensajes;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

public class PAModelo425 extends PAModeloComun {
    /**
     * Shared by all instances and created on first use by getLog.
     */
    private static Logger log = null;


    /**
     * Created on the first getPAModelo425Base call and reused afterwards; the frame, bindings and
     * module are all reached through it.
     */
    private PAModelo425Base paModelo425Base = null;

    private ControladorKey controladorKeyEvent = null;
    private ControladorItemState controladorItemState = null;
    private ControladorFocus controladorFocus = null;
    private ControladorActionPerformed controladorActionPerformed = null;
    private ControladorPropertyChange controladorPropertyChange = null;
    private ControladorPopupMenuListener controladorPopupMenuListener = null;

    /**
     * preparaMainPA runs outside the try, so only failures from the trace call and iniciaPA are
     * caught here. The portada is hidden in the finally block whether startup succeeds or not.
     */
    public static void main(String[] args) {
        PAModelo425 pa425 = new PAModelo425();
        pa425.preparaMainPA(args);

        try {
            pa425.getLog().trace("inicio programa...");

             pa425.iniciaPA();

        } catch (Exception e) {
            e.printStackTrace();
            // The trace goes both to standard error and, at fatal level, to the log.
            pa425.getLog().fatal(ExceptionUtils.getFullStackTrace(e));
        } finally {
            pa425.ocultarPortada();
        }
    }


    /**
     * Order matters: the bindings must be initialised on the frame before a declaration is loaded
     * into them. A failure in the bindings or in loading the new declaration ends the program.
     * Failures reading the summaries or the activity/module table are only logged, and startup
     * continues.
     */
    private void iniciaPA() {
        preparaIniciaPA("Impuesto General Indirecto Canario");

        // oat, portada and both URL fields are inherited launcher state, copied into the base here
        // so the base works with the same values.
        getPAModelo425Base().setOat(oat);
        getPAModelo425Base().setPortada(portada);
        //Url de telemática
        getPAModelo425Base().setUrlTelematica(UrlTelematica);

        //Url de telemática colectiva si procede
        getPAModelo425Base().setUrlTelematicaColectiva(UrlTelematicaColectiva);


        /*
        - Añadimos el Controlador de las acciones del menú, los botones
        propios de la ventana y los botones específicos de cada modelo, si
        los hubiera.
         */

        getJFrameModeloComun().addComoListenerMenuBotonesVentanas(getControladorActionPerformed(),
                getControladorItemState());

        /*
         - Aplicamos las salidas(binding's) a la vista
         */

        try {
            getLog().trace("se asigna declaración al formulario");
            // Connects the bindings to the frame, with the property-change controller listening
            // for changes.
            getBindings().inicializa(getJFrameModeloComun(), getControladorPropertyChange());

        } catch (ModeloComunException m425) {
            getLog().error("error cargar tablas de tipos de gravamen al iniciar programa");
            SwingUtils.mostrarDialogoError(getJFrameModeloComun(), m425.getMessage());
            salir();
            return;
        }


        /*
          - Leer todos los resumenes de las declaraciones guardadas.
         */

        try {
            // Se obtienen los resumenes de las declaraciones guardadas
            getLog().trace("obteniendo declaraciones guardadas...");
            // If reading fails, no summaries are set and the program continues.
            setResumenes(getModuloPA().leerResumenes());

        } catch (ModeloComunException m425) {
            getLog().error("error al obtener el resumen de declaraciones guardadas");
        }

        try {
            //Carga en memoria la tabla de actividades/módulo
            getLog().trace("carga tabla de actividades/módulo");
            getModuloPA().leerItemsResModulos();

        } catch (ModeloComunException m425) {
            getLog().error("error cargar tabla de actividades/módulo al iniciar programa");
        }

        /*
            - Añadimos a la vista el Controlador de los eventos del teclado.
         */

        getControladorKeyEvent();

        /*
            - Añadimos a la vista el Controlador del Foco del ratón.
        */

        getControladorFocus();

        /*
            - Añadimos a la vista el ControladorPopupMenuListener.
        */

        getControladorPopupMenuListener();


        // * Capturamos la fecha inicial de modificación de la declaración

        setFechaUltimaModificacion(getBindings().getDeclaracion().getFechaUltimaModificacion());


        // cargarDeclaracion only replaces the modification date when the new declaration differs
        // from the one already bound.
        try {
            // * Se asigna una declaración nueva al formulario .
            getPAModelo425Base().cargarDeclaracion(getModuloPA().crearNuevaDeclaracion());
        } catch (ModeloComunException mce) {
            getLog().error("error cargar tablas de tipos de gravamen al iniciar programa");
            salir();
            return;
        }

        // If the resource update returns false, the base's salir is invoked.
        if (!getPAModelo425Base().getServicio().actualizaRecursosServicioPA()) {

            //Si la actualizacion ha fallado, los recursos no podran ser gestionados
            getPAModelo425Base().salir();

        }

        // Informamos en la portada de la fecha de los recursos servidor a través del servicio
        // de actualización de recursos
        if (getPAModelo425Base().getPortada() != null) {
            // Skipped when no portada was set on the base.
            getPAModelo425Base().getPortada().muestraFechaActualizacionServicio(getPAModelo425Base()
                    .getServicio().getDatosConfiguracionServicio().getFechaActualizacionRecursos());
        }


    }

    /*
     * Getters de variables
     */

    private ControladorActionPerformed getControladorActionPerformed() {
        // Each controller getter builds its controller once, passing the shared base, and returns
        // the same instance on later calls.
        if (controladorActionPerformed == null) {
            controladorActionPerformed = new ControladorActionPerformed(getPAModelo425Base());
        }
        return controladorActionPerformed;
    }

    private ControladorItemState getControladorItemState() {
        if (controladorItemState == null) {
            controladorItemState = new ControladorItemState(getPAModelo425Base());
        }
        return controladorItemState;
    }

    private ControladorFocus getControladorFocus() {
        if (controladorFocus == null) {
            controladorFocus = new ControladorFocus(getPAModelo425Base());
        }
        return controladorFocus;
    }

    private ControladorKey getControladorKeyEvent() {
        if (controladorKeyEvent == null) {
            controladorKeyEvent = new ControladorKey(getPAModelo425Base());
        }
        return controladorKeyEvent;
    }

    private ControladorPropertyChange getControladorPropertyChange() {
        if (controladorPropertyChange == null) {
            controladorPropertyChange = new ControladorPropertyChange(getPAModelo425Base());
        }
        return controladorPropertyChange;
    }

    private ControladorPopupMenuListener getControladorPopupMenuListener() {
        if (controladorPopupMenuListener == null) {
            controladorPopupMenuListener = new ControladorPopupMenuListener(getPAModelo425Base());
        }
        return controladorPopupMenuListener;
    }

    /*
      Métodos Públicos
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
    public String getTextoPortada() {
        return Configuracion.TEXTO_PORTADA;
    }

    @Override
    public String getImpuesto() {
        // A literal that matches PAModelo425Base.getImpuesto.
        return "IGIC";
    }

    /**
     * These overrides delegate to the base, so callers of the launcher and of the base always get
     * the same module, frame and bindings objects.
     */
    @Override
    public ModuloPA425Impl getModuloPA() {
        return getPAModelo425Base().getModuloPA();
    }

    @Override
    public JFrameModelo425 getJFrameModeloComun() {
        return getPAModelo425Base().getJFrame();
    }

    @Override
    public Bindings425 getBindings() {
        return getPAModelo425Base().getBindings();
    }


    @Override
    public Declaracion getObjetoDeclaracion() {
        // Returns whichever declaration the bindings currently hold, which is the new declaration
        // after startup loads it.
        return getBindings().getDeclaracion();
    }

    @Override
    public void setResumenes(List<DeclaracionResumida> resumenes) {
        getPAModelo425Base().setResumenes(resumenes);
    }

    @Override
    public void salir() {
        getPAModelo425Base().salir();
    }

    public void setFechaUltimaModificacion(long fechaUltimaModificacion) {
        getPAModelo425Base().setFechaUltimaModificacion(fechaUltimaModificacion);
    }

    private PAModelo425Base getPAModelo425Base() {
        if (paModelo425Base == null) {
            // The inherited directories, escudo images and oat flag are read only at this first
            // call, so the values held then are the ones used for the rest of the run.
            paModelo425Base = new PAModelo425Base(directorioTrabajo, directorioDeclaraciones, getImagenEscudo(), oat);
        }
        return paModelo425Base;

    }

    private Logger getLog() {
        if (log == null) {
            log = LogManager.getLogger(PAModelo425.class);
        }
        return log;
    }

    @Override
    public void preparaTabsModelo() {
        // Maps each common section to the panel tab that shows it. Several sections share a tab:
        // the modules/epigraphs and simplified-regime sections both go to
        // TAB_REGIMEN_SIMPLIFICADO, and SECCION_INICIO goes to TAB_RESULTADO.
        getTabsModelo().put(ConstantesSeccionesComun.SECCION_DATOS_IDENTIFICATIVOS, PanelHoja.TAB_DATOS_IDENTIFICATIVOS);
        getTabsModelo().put(ConstantesSeccionesComun.SECCION_DATOS_ESTADISTICOS, PanelHoja.TAB_DATOS_ESTADISTICOS);
        getTabsModelo().put(ConstantesSeccionesComun.SECCION_REPRESENTANTE, PanelHoja.TAB_REPRESENTANTES);
        getTabsModelo().put(ConstantesSeccionesComun.SECCION_IGIC_DEVENGADO, PanelHoja.TAB_REGIMEN_GENERAL);
        getTabsModelo().put(ConstantesSeccionesComun.SECCION_IGIC_DEDUCIBLE, PanelHoja.TAB_REGIMEN_GENERAL_CONT);
        getTabsModelo().put(ConstantesSeccionesComun.SECCION_MODULOS_EPIGRAFES, PanelHoja.TAB_REGIMEN_SIMPLIFICADO);
        getTabsModelo().put(ConstantesSeccionesComun.SECCION_REGIMEN_SIMPLIFICADO, PanelHoja.TAB_REGIMEN_SIMPLIFICADO);
        getTabsModelo().put(ConstantesSeccionesComun.SECCION_RESULTADO_AUTOLIQUIDACION, PanelHoja.TAB_RESULTADO);
        getTabsModelo().put(ConstantesSeccionesComun.SECCION_OPERACIONES_EJERCICIO, PanelHoja.TAB_OPERACIONES_ESPECIFICAS_RECC);
        getTabsModelo().put(ConstantesSeccionesComun.SECCION_OPERACIONES_RECC, PanelHoja.TAB_OPERACIONES_ESPECIFICAS_RECC);
        getTabsModelo().put(ConstantesSeccionesComun.SECCION_OPERACIONES_REPEP, PanelHoja.TAB_OPERACIONES_ESPECIFICAS_REPEP);
        getTabsModelo().put(ConstantesSeccionesComun.SECCION_INICIO, PanelHoja.TAB_RESULTADO);
        // The finished map is handed to GeneradorMensajes.
        GeneradorMensajes.setTabsModelo(getTabsModelo(), false);
    }


    /**
     * There are no apartados for this model, so nothing is registered.
     */
    @Override
    public void preparaApartadosModelo() {
    }

}
