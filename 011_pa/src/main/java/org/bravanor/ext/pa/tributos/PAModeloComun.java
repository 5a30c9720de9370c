/*
 * Shared base for the tax help programs: each subclass supplies its model, exercise, version,
 * frame and module through the abstract methods, and this class drives startup. preparaMainPA runs
 * first. It resolves the working and declarations directories, handles the -oat, -l and -u
 * arguments, applies the look and feel and logs the environment. preparaIniciaPA then shows the
 * cover window, titles the frame and stops through salir() on a missing working directory, a
 * running instance or a locale failure. It then builds the tabs and sections and registers this
 * object as the frame's window listener. Most fields are static, so they are shared by every
 * instance in the JVM.
 */
package org.bravanor.ext.pa.tributos;

import java.awt.Image;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.JTabbedPane;
import javax.swing.UIManager;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionResumida;
import org.bravanor.ext.pa.tributos.logica.managers.ModuloPAComun;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAModuloUtils;
import org.bravanor.ext.pa.tributos.utils.PAUtils;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.formularios.PortadaForm;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

/**
 * Funcionalidades comunes de los modulos de ayuda de tributos.
 */

public abstract class PAModeloComun implements WindowListener {

    /**
     * Referencia a traza.
     */
    private static Logger log = null;

    /**
     * Lista a cargar en el Escudo
     */
    protected ArrayList<Image> listaIconos = null;

    /**
     * Static cover window: preparaIniciaPA creates and shows it, and ocultarPortada hides it and
     * sets it back to null.
     */
    protected static PortadaForm portada = null;

    /**
     * Referencia al directorio de trabajo.
     */
    protected static File directorioTrabajo = null;

    /**
     * Referencia al directorio de declaraciones.
     */
    protected static File directorioDeclaraciones = null;

    /**
     * Url base telematica.
     */
    protected static String UrlTelematica = null;

    /**
     * getResumenes returns this field as it stands, so callers may get null.
     */
    protected List<DeclaracionResumida> resumenes = null;

    /**
     * Per-instance map, created lazily by getTabsModelo, unlike the static map of auxiliary
     * sections.
     */
    protected HashMap<String, Integer> tabsModelo = null;

    /**
     * Apartados auxiliares
     */
    protected static HashMap<String, String> apartadosAuxiliaresModelo = null;

    /**
     * Set to true only by preparaMainPA, when -oat is passed and the working directory resolved.
     * No shown code resets it.
     */
    protected static boolean oat = false;

    public static boolean bonificacionImpuestoSucesiones = true;

    public static boolean nubeMagin = true;

    public abstract String getModelo();

    public abstract String getEjercicio();

    public abstract String getVersion();

    public abstract String getImpuesto();

    public abstract String getTextoPortada();

    public abstract String[] getNombreIconosEscudoModelo();

    public abstract void setDirectorioTrabajo(File directorio);

    public abstract ModuloPAComun getModuloPA();

    public abstract JFrameModeloComun getJFrameModeloComun();

    public abstract Object getBindings();

    public abstract Object getObjetoDeclaracion();

    public abstract void setResumenes(List<DeclaracionResumida> resumenes);

    public abstract void salir();

    public abstract void preparaTabsModelo();

    public abstract void preparaApartadosModelo();

    /**
     * Requires preparaMainPA to have run first, because it reads the static working directory and
     * URL set there. Each failure path calls salir() and returns before the window listener is
     * registered.
     */
    protected void preparaIniciaPA(String denominacionModelo) {

        getLog().trace("ventana de bienvenida al modelo");

        // The cover is shown before any check, so error dialogs appear while it is visible.
        // ocultarPortada hides it later.
        portada = crearPortada();
        portada.setVisible(true);
        SwingUtils.centrar(portada);

        // Null if preparaMainPA never ran or if resolving the directory threw IOException.
        if (directorioTrabajo == null) {
            getLog().trace("No se ha podido generar el directorio de trabajo");
            SwingUtils.mostrarDialogoError(null, new StringBuilder(
                    "<html>No se ha podido generar el directorio de trabajo: <br/>")
                    .append(
                            PAUtils.getNombreDirectorioTrabajoPorEjercicio(
                                    getModelo(), getEjercicio())).append(
                            "</html>").toString());
            salir();
            return;
        }

        // For example, model "420", an empty exercise and version "1.0" give "Programa de Ayuda -
        // X - Modelo 420 versión 1.0" when the denomination is X. A non-empty exercise E adds "
        // (ejercicio E)" before the version.
        getJFrameModeloComun().setTitle(
                new StringBuilder("Programa de Ayuda - ").append(
                        denominacionModelo).append(" - Modelo ").append(
                        getModelo()).append(
                        StringUtils.isNotEmpty(getEjercicio()) ? new StringBuilder(
                                " (ejercicio ").append(getEjercicio()).append(
                                ")").toString() : "").append(" versión ")
                        .append(getVersion()).toString());

        // Pre Produccion
        if (!PAUtils.isEntornoProduccion(getUrlTelematica())) {
            // The environment is judged from the URL that preparaMainPA chose from the -u flag.
            SwingUtils.setBackgroundColor(getJFrameModeloComun(), SwingUtils.COLOR_MODELO_PRE_PRODUCCION);
        }

        try {
            // The instance check is keyed on the working directory and the model. Any exception it
            // throws is also treated as fatal.
            if (PAUtils.existeInstanciaPrograma(directorioTrabajo, getModelo())) {
                getLog().error("ya existe una instancia del programa en ejecución");
                SwingUtils.mostrarDialogoError(
                        null,
                        new StringBuilder("<html>El programa de ayuda ").append(
                                getModelo()).append(" ya est&aacute; en ejecuci&oacute;n</html>")
                                .toString());

                salir();
                return;
            }
        } catch (Exception e) {
            getLog().error(e.getMessage());
            salir();
            return;
        }

        try {
            // The locale and charset must be set before the tabs and sections are built. A failure
            // shows the ERRLOCALE portal dialog and exits.
            PAModuloUtils.estableceJVMLocaleyCharSet();
        } catch (Exception e) {
            getLog().info(e.getMessage());
            SwingUtils.mostrarDialogoErrorPortal("ERRLOCALE",
                    "ERRLOCALE", getModelo(), getVersion(), getJFrameModeloComun());

            salir();
            return;
        }

        // Tabs are prepared before the sections, and only after every check above has passed.
        preparaTabsModelo();

        preparaApartadosModelo();

        // Registered last, so closing the frame triggers salir() only once startup has succeeded.
        getJFrameModeloComun().addWindowListener(this);
    }

    /**
     * Creacion de la ventana que muestra la portada
     *
     * @return PortadaForm Ventana portada
     */
    protected PortadaForm crearPortada() {
        // The cover text comes from the subclass, framed by the model name and the version.
        return new PortadaForm("MODELO " + getModelo(), getTextoPortada(),
                "Versión " + getVersion());
    }

    /**
     * Oculta la ventana portada
     */
    protected void ocultarPortada() {
        // The main frame is made visible before the cover is hidden. The null check lets repeated
        // calls do nothing further.
        getJFrameModeloComun().setVisible(true);
        if (portada != null) {
            portada.setVisible(false);
            portada = null;
        }
    }

    /**
     * Obtiene la imagen del escudo.
     *
     * @return Imagen del escudo.
     */
    protected ArrayList<Image> getImagenEscudo() {

        // The list is loaded once and cached. If an IOException occurs, it keeps the images read
        // so far and later calls do not retry.
        if (listaIconos == null) {
            listaIconos = new ArrayList<Image>();
            try {
                for (String nombreImagen : getNombreIconosEscudoModelo()) {
                    listaIconos.add(ImageIO.read(getClass().getResource(
                            "/org_bravanor_ext_pa/iconos/" + nombreImagen)));
                }
                return listaIconos;
            } catch (IOException ioe) {
                getLog().debug(ioe);
            }
        }

        return listaIconos;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void windowClosing(WindowEvent e) {
        // Closing the window delegates to the subclass's salir(). The other listener callbacks do
        // nothing.
        salir();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void windowOpened(WindowEvent e) {
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void windowClosed(WindowEvent e) {
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void windowIconified(WindowEvent e) {
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void windowDeiconified(WindowEvent e) {
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void windowActivated(WindowEvent e) {
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void windowDeactivated(WindowEvent e) {
    }

    /**
     * Prepara la entrada a la ejecución del programa.
     *
     * @param args
     *            Parámteros de entrada.
     */
    protected void preparaMainPA(String[] args) {

        // Null when PAUtils throws IOException. The value is handed to the subclass even if it is
        // null.
        directorioTrabajo = getDirectorioTrabajoPorEjercicio(getModelo(),
                getEjercicio());
        this.setDirectorioTrabajo(directorioTrabajo);

        directorioDeclaraciones = getDirectorioDeclaracionesPorEjercicio(
                getModelo(), getEjercicio());

        // With -oat and a resolved directory, the module deletes the model directory and the
        // working directory is then resolved again.
        if (PAUtils.existeParametro(args, "-oat")) {
            if (directorioTrabajo != null) {
                oat = true;
                this.getModuloPA().eliminarDirectorioModelo();
                directorioTrabajo = getDirectorioTrabajoPorEjercicio(
                        getModelo(), getEjercicio());
            } else {
                getLog()
                        .info(
                                "Directorio de trabajo 'null' -> por lo que la opción '-oat' no es efectiva");
            }
        }

        // The -l value, together with the working directory and model, builds the log4j
        // properties. Without -l, logging is left as it is.
        String parametroTipoLogging = PAUtils.obtenerParametro(args, "-l");
        if (parametroTipoLogging != null) {
            PropertyConfigurator.configure(PAUtils.crearLog4jProperties(
                    directorioTrabajo, getModelo(), parametroTipoLogging));
        }

        // -u selects the pre-production submission address, and its absence selects production.
        // Both templates carry the same two placeholders.
        if (PAUtils.existeParametro(args, "-u")) {
            UrlTelematica = "https://pre-sede.gobcan.es/tributos/jsf/seguro/presentacion/carga.jsp?modelo=#1&fichero=#2";
        } else {
            UrlTelematica = "https://sede.gobcan.es/tributos/jsf/seguro/presentacion/carga.jsp?modelo=#1&fichero=#2";
        }

        getLog().info(
                "------------------------------------------------------------------------------------------");
        getLog().info("|        PROGRAMA DE AYUDA MODELO " + getModelo());
        getLog().info(
                "|  Sistema operativo : " + System.getProperty("os.name"));
        getLog().info("|    arquitectura: " + System.getProperty("os.arch"));
        getLog().info("|    version: " + System.getProperty("os.version"));
        getLog().info(
                "|  Directorio usuario (home) : "
                        + System.getProperty("user.home"));
        getLog().info("|  Java : " + System.getProperty("java.version"));
        getLog().info("|    fabricante : " + System.getProperty("java.vendor"));
        getLog()
                .info("|  JVM (nombre) : " + System.getProperty("java.vm.name"));
        getLog().info("|  Fecha : " + new Date());
        getLog().info(
                "------------------------------------------------------------------------------------------");

        // If this look and feel fails, the exception is ignored and the default stays in effect.
        // The next log line records whichever one is active.
        try {
            // Para aplicarlo en Windows
            UIManager
                    .setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
        } catch (Exception ex) {
        }
        getLog().info("|  L&F: " + UIManager.getLookAndFeel());
        getLog().info(
                "------------------------------------------------------------------------------------------");

        // Logs every JVM system property as key => value.
        for (Enumeration<?> allProperties = System.getProperties().keys(); allProperties
                .hasMoreElements();) {
            Object key = allProperties.nextElement();
            getLog().info(key + " => " + System.getProperty((String) key));
        }
    }

    /**
     * Realiza la visualización inicial de los paneles de la pestaña principal.
     *
     * @param panelPrincipal
     *            Referencia a los paneles de la pestaña principal.
     */
    public void inicializarPaneles(JTabbedPane panelPrincipal) {
        // The first tab is selected before the frame shows its initial component.
        panelPrincipal.setSelectedIndex(0);
        getJFrameModeloComun().mostrarComponenteVisibleInicio(panelPrincipal);
    }

    public List<DeclaracionResumida> getResumenes() {
        return resumenes;
    }

    /**
     * Null until preparaMainPA has run.
     */
    public String getUrlTelematica() {
        return UrlTelematica;
    }

    /**
     * Obtiene el directorio de trabajo del modelo para el ejercicio indicado.
     *
     * @param modelo Modelo.
     * @param ejercicio Ejercicio.
     * @return Directorio de trabajo, o null si no se ha podido obtener.
     */
    protected File getDirectorioTrabajoPorEjercicio(String modelo,
            String ejercicio) {

        // An IOException is turned into null and logged at info level, so callers must check for
        // null.
        File directorio = null;

        try {
            directorio = PAUtils.getDirectorioTrabajoPorEjercicio(modelo,
                    ejercicio);
        } catch (IOException ioe) {
            directorio = null;
            getLog().info(ioe.getMessage());
        }

        return directorio;
    }

    /**
     * Obtiene el directorio de declaraciones del modelo para el ejercicio indicado.
     *
     * @param modelo Modelo.
     * @param ejercicio Ejercicio.
     * @return Directorio de declaraciones, o null si no se ha podido obtener.
     */
    protected File getDirectorioDeclaracionesPorEjercicio(String modelo,
            String ejercicio) {

        // Same contract as for the working directory: null on IOException, logged at info level.
        File directorio = null;

        try {
            directorio = PAUtils.getDirectorioDeclaracionesPorEjercicio(modelo,
                    ejercicio);
        } catch (IOException ioe) {
            directorio = null;
            getLog().info(ioe.getMessage());
        }

        return directorio;
    }

    public HashMap<String, Integer> getTabsModelo() {
        if (tabsModelo == null) {
            tabsModelo = new HashMap<String, Integer>();
        }
        return tabsModelo;
    }

    /**
     * Static map, created lazily and shared by every instance, unlike tabsModelo.
     */
    public HashMap<String, String> getApartadosAuxiliaresModelo() {
        if (apartadosAuxiliaresModelo == null) {
            apartadosAuxiliaresModelo = new HashMap<String, String>();
        }
        return apartadosAuxiliaresModelo;
    }

    /**
     * Package-private accessor that creates the shared static logger on first use.
     */
    Logger getLog() {
        if (log == null) {
            log = Logger.getLogger(PAModeloComun.class);
        }
        return log;
    }
}
