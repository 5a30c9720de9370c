/*
 * Drives the start-up shared by the tax-model help programs, with concrete subclasses supplying
 * the model code, year, version, frame and module through the abstract getters. preparaMainPA runs
 * first: it resolves the working and declarations directories, wipes the working directory on
 * -oat, reconfigures Log4j 2 on -l, picks the telematic URLs by environment and logs system
 * details. preparaIniciaPA then shows the cover and stops through salir if there is no working
 * directory, another instance is running, or the locale cannot be set. Otherwise it has the
 * subclass prepare tabs and sections and registers itself as the frame's window listener, so
 * closing the frame calls salir. The cover, directories, URLs and auxiliary sections are static,
 * so all instances in one JVM share them.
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
import java.util.Properties;

import javax.imageio.ImageIO;
import javax.swing.JTabbedPane;
import javax.swing.UIManager;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.logging.log4j.core.LoggerContext;
import org.apache.logging.log4j.core.config.Configuration;
import org.apache.logging.log4j.core.config.ConfigurationSource;
import org.apache.logging.log4j.core.config.Configurator;
import org.apache.logging.log4j.core.config.properties.PropertiesConfigurationBuilder;
import org.bravanor.ext.pa.tributos.logica.ConfiguracionModelos;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionResumida;
import org.bravanor.ext.pa.tributos.logica.managers.ModuloPAComun;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAModuloUtils;
import org.bravanor.ext.pa.tributos.utils.PAUtils;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.formularios.PortadaForm;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

/**
 * Subclasses must return a non-null frame from getJFrameModeloComun before preparaIniciaPA or
 * ocultarPortada run, since both call methods on it.
 */
public abstract class PAModeloComun implements WindowListener {

	// INICIO ATTRIBUTES
	private static Logger log = null;
	
	protected ArrayList<Image> listaIconos = null;
	
	/**
	 * Static, so the cover created in preparaIniciaPA is still reachable from ocultarPortada; it
	 * is null again once ocultarPortada has hidden it.
	 */
	protected static PortadaForm portada = null;
	/**
	 * Null when PAUtils could not resolve the directory; preparaIniciaPA treats null as fatal and
	 * calls salir.
	 */
	protected static File directorioTrabajo = null;
	protected static File directorioDeclaraciones = null;
	/**
	 * Both URLs stay null until preparaMainPA assigns them, and the #1 and #2 markers are kept in
	 * the text as they are.
	 */
	protected static String UrlTelematica = null;
	protected static String UrlTelematicaColectiva = null;
	
	protected List<DeclaracionResumida> resumenes = null;
	
	/**
	 * Per instance and created lazily by getTabsModelo, unlike the static auxiliary sections map
	 * below.
	 */
	protected HashMap<String, Integer> tabsModelo = null;
	protected static HashMap<String, String> apartadosAuxiliaresModelo = null;
	
	protected static boolean oat = false; // <- se pone a true cuando se elimina el directorio de trabajo existente
	
	public static boolean bonificacionImpuestoSucesiones = true;
	public static boolean nubeMagin = true;
	
	// FIN ATTRIBUTES
	
	// INICIO METHODS (ABSTRACT)
	
	public abstract String getModelo();
	public abstract String getEjercicio();
	public abstract String getVersion();
	public abstract String getImpuesto();
	public abstract String getTextoPortada();
	public abstract ModuloPAComun getModuloPA();
	public abstract JFrameModeloComun getJFrameModeloComun();
	public abstract Object getBindings();
	public abstract Object getObjetoDeclaracion();
	
	public abstract void setResumenes(List<DeclaracionResumida> resumenes);

	public abstract void salir();

	/**
	 * Recibe el directorio de trabajo del ejercicio; los modelos que lo pasan a su módulo lo redefinen.
	 */
	public void setDirectorioTrabajo(File directorio) {
	}
	
	/**
	 * Called by preparaIniciaPA only after the directory, instance and locale checks have all
	 * passed, and before preparaApartadosModelo.
	 */
	public abstract void preparaTabsModelo();
	public abstract void preparaApartadosModelo();
	
	// FIN METHODS (ABSTRACT)
	
	// INICIO METHODS (PROTECTED)
	protected void preparaIniciaPA(String denominacionModelo) {
		// The cover is shown before any of the checks below and is hidden later only by
		// ocultarPortada.
		getLog().trace("ventana de bienvenida al modelo");
		portada = crearPortada();
		portada.setVisible(true);
		SwingUtils.centrar(portada);
		
		// directorioTrabajo is filled by preparaMainPA, so if that method was not called first, or
		// PAUtils failed, this branch shows the error and exits.
		if (directorioTrabajo == null) {
			getLog().trace("No se ha podido generar el directorio de trabajo");
			SwingUtils.mostrarDialogoError(null, "<html>No se ha podido generar el directorio de trabajo: <br/>" + PAUtils.getNombreDirectorioTrabajoPorEjercicio(getModelo(), getEjercicio()) + "</html>");
			salir();
			return;
		}

		// Example: model M, empty ejercicio, version V and name D give "Programa de Ayuda - D -
		// Modelo M versión V"; a non-empty ejercicio E adds " (ejercicio E)" before the version.
		getJFrameModeloComun().setTitle("Programa de Ayuda - " + denominacionModelo + " - Modelo " + getModelo() + (StringUtils.isNotEmpty(getEjercicio()) ? " (ejercicio " + getEjercicio() + ")" : "")  + " versión " + getVersion());
		if (!esEntornoProduccion()) {
			SwingUtils.setBackgroundColor(getJFrameModeloComun(), SwingUtils.COLOR_MODELO_PRE_PRODUCCION); // <- indicamos con colores al usuario que está en la fase de pre-producción
		}
		
		try {
			// An exception from the instance check also ends the program, the same as finding a
			// running instance, but only logs the message and shows no dialog.
			if (PAUtils.existeInstanciaPrograma(directorioTrabajo, getModelo())) {
				getLog().error("ya existe una instancia del programa en ejecución");
				SwingUtils.mostrarDialogoError(null, "<html>El programa de ayuda " + getModelo() + " ya est&aacute; en ejecuci&oacute;n</html>");
				salir();
				return;
			}
		} catch (Exception e) {
			getLog().error(e.getMessage());
			salir();
			return;
		}

		try {	
			// A failure here shows the portal error dialog with code ERRLOCALE over the main frame
			// before exiting.
			PAModuloUtils.estableceJVMLocaleyCharSet();
		} catch (Exception e) {
			getLog().info(e.getMessage());
			SwingUtils.mostrarDialogoErrorPortal("ERRLOCALE", "ERRLOCALE", getModelo(), getVersion(), getJFrameModeloComun());
			salir();
			return;
		}
		
		preparaTabsModelo();
		preparaApartadosModelo();

		// Registered last, so windowClosing can only reach salir after every start-up check has
		// passed.
		getJFrameModeloComun().addWindowListener(this);
	}

	
	/**
	 * Overridable; the default builds the cover from the model code, the subclass text and the
	 * version.
	 */
	protected PortadaForm crearPortada() {
		return new PortadaForm("MODELO " + getModelo(), getTextoPortada(), "Versión " + getVersion());
	}

	
	/**
	 * The main frame is made visible before the cover is hidden, and the static reference is
	 * cleared so a second call only shows the frame again.
	 */
	protected void ocultarPortada() {
		getJFrameModeloComun().setVisible(true);
		
		if (portada != null) {
			portada.setVisible(false);
			portada = null;				
		}
	}
	
	
	/**
	 * Overridable; the names are resolved under /org_bravanor_ext_pa/iconos/ by getImagenEscudo.
	 */
	protected String[] getNombreIconosEscudoModelo() {
		return ConfiguracionModelos.NOMBRE_ICONOS_LOGO_ATC;
	}
	
	/**
	 * Reads the icons once and caches the list on the instance, so later calls return the same
	 * list without reading again. On IOException the error is logged at debug level and the images
	 * read before the failure are what stays cached.
	 */
	protected ArrayList<Image> getImagenEscudo() {
		if (listaIconos == null) {
			listaIconos = new ArrayList<>();
			try {
				for (String nombreImagen:getNombreIconosEscudoModelo()) {
					listaIconos.add(ImageIO.read(getClass().getResource("/org_bravanor_ext_pa/iconos/" + nombreImagen)));	
				}
				return listaIconos;
			} catch (IOException ioe) {
				getLog().debug(ioe);
			}			
		}
		return listaIconos;
	}	
	
	// INICIO WindowsListener
	@Override
	public void windowOpened(WindowEvent e) {			
	}

	/**
	 * Of the listener callbacks, only closing the window does anything: it hands off to the
	 * subclass's salir.
	 */
	@Override
	public void windowClosing(WindowEvent e) {
		salir();
	}

	@Override
	public void windowClosed(WindowEvent e) {			
	}

	@Override
	public void windowIconified(WindowEvent e) {			
	}

	@Override
	public void windowDeiconified(WindowEvent e) {			
	}

	@Override
	public void windowActivated(WindowEvent e) {			
	}

	@Override
	public void windowDeactivated(WindowEvent e) {			
	}	
	// FIN WindowsListener
	
	// FIN METHODS (PROTECTED)	

	
	// INICIO METHODS (PUBLIC)

	/**
	* @param args Los argumentos proporcionados por el usuario. 
	* Se aceptan estos argumentos:<ul>
	* <li>-oat:	opción que elimina los datos previos del directorio de trabajo;
	* <li>-l:	opción que indica el tipo de logging a configurar;
	* </ul>
	*/
	protected void preparaMainPA(String[] args) {
		// The directory is passed on to setDirectorioTrabajo at once so an overriding module holds
		// the same File; it may be null.
		directorioTrabajo = getDirectorioTrabajoPorEjercicio(getModelo(), getEjercicio());
		setDirectorioTrabajo(directorioTrabajo);
		directorioDeclaraciones = getDirectorioDeclaracionesPorEjercicio(getModelo(), getEjercicio());
		
		// -oat only acts when the working directory resolved: the module deletes the model
		// directory, oat is set, and the path is resolved again afterwards.
		if (PAUtils.existeParametro(args, "-oat")) {
			if (directorioTrabajo != null) {
				oat = true;
				getModuloPA().eliminarDirectorioModelo();
				// una vez borrado, creo los nuevos Directorios
				directorioTrabajo = getDirectorioTrabajoPorEjercicio(getModelo(), getEjercicio());									
			} else {
				getLog().info("Directorio de trabajo 'null' -> por lo que la opción '-oat' no es efectiva");
			}
		}

		// -l takes a value; the Log4j 2 properties are built from it, the model code and the
		// working directory, which may be null at this point.
		String parametroTipoLogging = PAUtils.obtenerParametro(args, "-l");
		if (parametroTipoLogging != null) {
			Properties pt = PAUtils.crearLog4j2Properties(directorioTrabajo, getModelo(), parametroTipoLogging);
			// Asociamos estas propiedades con la recarga de la configuracion por defecto:
			LoggerContext context = (LoggerContext) LogManager.getContext(false);
			// NULL_SOURCE means the configuration comes only from the built properties;
			// setConfiguration swaps it into the running context, and Configurator.initialize is
			// then called with the same configuration.
			Configuration config = new PropertiesConfigurationBuilder()
				.setConfigurationSource(ConfigurationSource.NULL_SOURCE)
				.setRootProperties(pt)
				.setLoggerContext(context)
				.build();
			context.setConfiguration(config);
			Configurator.initialize(config);									
		}

		// The same environment test also tints the frame in preparaIniciaPA, so a pre-production
		// build gets the pre-production URLs and colour together.
		if (!esEntornoProduccion()) {
			UrlTelematica = "https://pre-sede.gobiernodecanarias.org/tributos/jsf/seguro/presentacion/carga.jsp?modelo=#1&fichero=#2";
			UrlTelematicaColectiva = "https://pre-sede.gobiernodecanarias.org/tributos/ov/seguro/presentacion/colectivas/carga.jsp?modelo=#1&fichero=#2";
		} else {
			UrlTelematica = "https://sede.gobiernodecanarias.org/tributos/jsf/seguro/presentacion/carga.jsp?modelo=#1&fichero=#2";
			UrlTelematicaColectiva = "https://sede.gobiernodecanarias.org/tributos/ov/seguro/presentacion/colectivas/carga.jsp?modelo=#1&fichero=#2";				
		}
			
		getLog().info("------------------------------------------------------------------------------------------");
		getLog().info("|        PROGRAMA DE AYUDA MODELO " + getModelo());
		getLog().info("|  Sistema operativo : " + System.getProperty("os.name"));
		getLog().info("|    arquitectura: " + System.getProperty("os.arch"));
		getLog().info("|    version: " + System.getProperty("os.version"));
		getLog().info("|  Directorio usuario (home) : " + System.getProperty("user.home"));
		getLog().info("|  Java : " + System.getProperty("java.version"));
		getLog().info("|    fabricante : " + System.getProperty("java.vendor"));
		getLog().info("|  JVM (nombre) : " + System.getProperty("java.vm.name"));
		getLog().info("|  Fecha : " + new Date());
		getLog().info("------------------------------------------------------------------------------------------");
		
		// Any failure to set the Windows look and feel, for example on other systems, is ignored
		// and the current one stays; the next line logs whichever is active.
		try {
		    UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
		}
		catch(Exception e) {}
		
		getLog().info("|  L&F: " + UIManager.getLookAndFeel());
		getLog().info("------------------------------------------------------------------------------------------");		

		// @DEBUG ---------------------------------------------------------
		Enumeration<Object> keys = System.getProperties().keys();
		while (keys.hasMoreElements()) {
			Object key = keys.nextElement();
			getLog().info(key + " => " + System.getProperty((String)key));
		}
		// @END-DEBUG ------------------------------------------------------		
	}
	

	/**
	 * Selects the first tab, so panelPrincipal must hold at least one tab or setSelectedIndex(0)
	 * throws IndexOutOfBoundsException.
	 */
	public void inicializarPaneles(JTabbedPane panelPrincipal) {
	   	panelPrincipal.setSelectedIndex(0);
	   	getJFrameModeloComun().mostrarComponenteVisibleInicio(panelPrincipal);
	}
	

	/**
	 * Returns whatever the subclass stored through setResumenes; null until then.
	 */
	public List<DeclaracionResumida> getResumenes() {
		return resumenes;
	}

	
	/**
	 * Null until preparaMainPA has run.
	 */
	public String getUrlTelematica() {
		return UrlTelematica;
	}
	
	
	public String getUrlTelematicaColectiva() {
		return UrlTelematicaColectiva;
	}
	
	
	/**
	 * Wraps PAUtils so an IOException is logged at info level and becomes null instead of
	 * propagating; callers must handle null.
	 */
	protected File getDirectorioTrabajoPorEjercicio(String modelo, String ejercicio) {
		File directorio = null;
		try {
			directorio = PAUtils.getDirectorioTrabajoPorEjercicio(modelo, ejercicio);			
		} catch (IOException ioe) {
			directorio = null;
			getLog().info(ioe.getMessage());
		}
		return directorio;
	}
	

	/**
	 * Same handling as the working directory: an IOException is logged and null is returned.
	 */
	protected File getDirectorioDeclaracionesPorEjercicio(String modelo, String ejercicio) {
		File directorio = null;
		try {
			directorio = PAUtils.getDirectorioDeclaracionesPorEjercicio(modelo, ejercicio);			
		} catch (IOException ioe) {
			directorio = null;
			getLog().info(ioe.getMessage());
		}
		return directorio;
	}
	

	/**
	 * Created on first use; the live map is returned, so callers fill it in place.
	 */
	public HashMap<String, Integer> getTabsModelo() {
		if (tabsModelo == null) {
			tabsModelo = new HashMap<String, Integer>();
		}
		
		return tabsModelo;
	}
	

	/**
	 * Static, so every model instance reads and fills the same map.
	 */
	public HashMap<String, String> getApartadosAuxiliaresModelo() {
		if (apartadosAuxiliaresModelo == null) {
			apartadosAuxiliaresModelo = new HashMap<String, String>();
		}
		
		return apartadosAuxiliaresModelo;
	}
	

	/**
	 * Package-private and created on first use; the logger is always named after PAModeloComun, so
	 * subclasses log under the base class name.
	 */
	Logger getLog() {
		if (log == null) {
			log = LogManager.getLogger(PAModeloComun.class);
		}
		return log;
	}
	

	/**
	 * @return true si el programa se ejecuta desde un fichero cuyo nombre no incluye las cadenas 'SNAPSHOT' ni 'BETA'
	 */	
	public static boolean esEntornoProduccion() {
		// Looks at where the code of PAModeloComun was loaded from: a class directory is not a
		// regular file and counts as non-production. Example: model-1.0.jar gives true,
		// model-1.0-SNAPSHOT.jar or model-BETA.jar gives false. Any exception, such as a missing
		// code source or a bad URI, prints the stack trace and returns false.
		try {
			File fichero = new File(PAModeloComun.class.getProtectionDomain().getCodeSource().getLocation().toURI());
			if (!fichero.isFile()) {
				return false;
			}
			return !fichero.getName().contains("SNAPSHOT") && !fichero.getName().contains("BETA");
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
	
	// FIN METHODS (PUBLIC)		
}
