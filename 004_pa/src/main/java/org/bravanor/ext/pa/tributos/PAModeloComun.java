/*
 * Startup scaffolding for the Swing help program of one tax model; concrete models supply
 * identity, frame, module and tab setup through the abstract methods. preparaMainPA runs first: it
 * resolves the working and declarations directories, applies the -oat, -l and -u arguments, picks
 * the telematic URL and logs the runtime environment. preparaIniciaPA then shows the splash,
 * checks the directory, the single-instance rule and the locale, builds tabs and sections, and
 * registers this object as the frame's window listener so that closing the window calls salir.
 * Directories, URL, splash and auxiliary sections are static, so preparaMainPA must set them
 * before preparaIniciaPA reads them.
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
 * Punto de entrada de la ejecución del modelo.
 */

public abstract class PAModeloComun implements WindowListener {

	private static Logger log = null;
	protected ArrayList<Image>	listaIconos = null; //Icono del JFrame
	/**
	 * Static and cleared by ocultarPortada, so a null value means the splash is already hidden.
	 */
	protected static PortadaForm	portada		= null; // Ventana de bienvenida al modelo

	// Nombre del directorio de trabajo
	protected static File directorioTrabajo		= null;

	// Nombre del directorio de declaraciones
	protected static File directorioDeclaraciones 	= null;

	// URL de conexión para la presentación telemática
	protected static String	UrlTelematica		= null;
	protected  List<DeclaracionResumida> resumenes;
	protected HashMap<String,Integer> tabsModelo;
	/**
	 * Static, unlike tabsModelo, so every instance sees the same map.
	 */
	protected static HashMap<String,String> apartadosAuxiliaresModelo;

	/**
	 * Set only when -oat is given and a working directory was found.
	 */
	protected static boolean oat = false;



	public abstract String getModelo();
	public abstract String getEjercicio();
	public abstract String getVersion();
	public abstract String getImpuesto();
	public abstract String getTextoPortada();
	public abstract String[] getNombreIconosEscudoModelo();

	public abstract ModuloPAComun 			getModuloPA();
	public abstract JFrameModeloComun		getJFrameModeloComun();
	public abstract Object					getBindings();
	public abstract Object					getObjetoDeclaracion();
	public abstract void					setResumenes(List<DeclaracionResumida> listaResumenes);
	public abstract void					salir();
	public abstract void					preparaTabsModelo();
	public abstract void					preparaApartadosModelo();

	public static boolean bonificacionImpuestoSucesiones = true;
	public static boolean nubeMagin = true;

	protected void preparaIniciaPA(String denominacionModelo) {

		// Mostramos la ventana de portada
		getLog().trace("ventana de bienvenida al modelo");

		// The splash is shown before any check, so it stays up while the directory, instance and
		// locale checks run.
		portada = crearPortada();
		portada.setVisible(true);
		SwingUtils.centrar(portada);

		// Null here means preparaMainPA could not resolve the directory; the message rebuilds the
		// expected name from model and year, and the program exits.
		if (directorioTrabajo == null) {
			getLog().trace("No se ha podido generar el directorio de trabajo");
			SwingUtils.mostrarDialogoError(null, "<html>No se ha podido generar el directorio de trabajo: <br/>"+PAUtils.getNombreDirectorioTrabajoPorEjercicio(getModelo(), getEjercicio())+"</html>");
			salir();
			return;
		}

		// Example: denomination X, model 451, empty ejercicio and version V give "Programa de
		// Ayuda - X - Modelo 451 versión V"; a non-empty ejercicio adds " (ejercicio ...)" before
		// the version.
		getJFrameModeloComun().setTitle("Programa de Ayuda - " + denominacionModelo + " - Modelo " + getModelo() + (StringUtils.isNotEmpty(getEjercicio()) ? " (ejercicio " + getEjercicio() + ")" : "") + " versión " + getVersion());

		// Si no es entorno de producción
		if (!PAUtils.isEntornoProduccion(getUrlTelematica())) {

			// The environment is judged from the URL chosen in preparaMainPA, so a non-production
			// URL recolors the frame.
			SwingUtils.setBackgroundColor(getJFrameModeloComun(), SwingUtils.COLOR_MODELO_PRE_PRODUCCION);

		}

		// Comprobamos si ya existe una instancia del programa
		try {
			// Any exception from the instance check is logged and also ends the program, the same
			// as finding another running instance.
			if (PAUtils.existeInstanciaPrograma(directorioTrabajo, this.getModelo())) {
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

		// The flag keeps the error dialog out of the catch block; it is true only when setting the
		// JVM locale and charset threw.
		boolean localeIncorrecto = false;

		try {
			PAModuloUtils.estableceJVMLocaleyCharSet();
		} catch (Exception e) {
			getLog().info(e.getMessage());
			localeIncorrecto = true;
		}

		if (localeIncorrecto) {
			SwingUtils.mostrarDialogoErrorPortal("ERRLOCALE", "ERRLOCALE", getModelo(), getVersion(), getJFrameModeloComun());
			salir();
			return;
		}

		// Tabs and sections are built only after every check has passed, since each failure above
		// returns right after salir.
		preparaTabsModelo();
		preparaApartadosModelo();

		// Registered last, so windowClosing only triggers salir once startup has completed.
		getJFrameModeloComun().addWindowListener(this);
	}

	protected PortadaForm crearPortada() {
		return new PortadaForm("MODELO " + getModelo(), getTextoPortada(), "Versión " + getVersion());

	}

	protected void ocultarPortada() {

		// The frame is made visible before the splash is hidden, so the screen is never left
		// without a window; the null check makes repeated calls harmless.
		getJFrameModeloComun().setVisible(true);

		if (portada != null) {
			portada.setVisible(false);
			portada = null;
		}
	}

	protected ArrayList<Image> getImagenEscudo() {

		// Icons are read once from the classpath icon folder and cached; later calls return the
		// same list.
		if (listaIconos == null) {
			listaIconos = new ArrayList<Image>();
			try {

				for (String nombreImagen: getNombreIconosEscudoModelo()) {
					listaIconos.add(ImageIO.read(getClass().getResource("/org_bravanor_ext_pa/iconos/" + nombreImagen)));
				}
				return listaIconos;

			} catch (IOException ioe) {
				// On a read error, the images loaded before it stay in the cached list, and later
				// calls return that list without reading again.
				getLog().debug(ioe);
			}
		}

		return listaIconos;

	}

	public void windowClosing(WindowEvent e) {
		salir();
	}

	public void windowOpened(WindowEvent e) {
	}

	public void windowClosed(WindowEvent e) {
	}

	public void windowIconified(WindowEvent e) {
	}

	public void windowDeiconified(WindowEvent e) {
	}

	public void windowActivated(WindowEvent e) {
	}

	public void windowDeactivated(WindowEvent e) {
	}

	protected void preparaMainPA(String[] args) {

		String parametro = null;

		// Either may be null when PAUtils throws IOException; see the helpers below.
		directorioTrabajo = getDirectorioTrabajoPorEjercicio(getModelo(),getEjercicio());
		directorioDeclaraciones = getDirectorioDeclaracionesPorEjercicio(getModelo(),getEjercicio());

		// Parametro de entrada -oat
		if (PAUtils.existeParametro(args, "-oat")) {

			if (directorioTrabajo != null) {
				oat = true;
				// The model directory is removed through the module, then the working directory is
				// fetched again; directorioDeclaraciones keeps the value read before the removal.
				getModuloPA().eliminarDirectorioModelo();
				// Volvemos a obtener el directorio de trabajo
				directorioTrabajo = getDirectorioTrabajoPorEjercicio(getModelo(),getEjercicio());
			} else {
				getLog().info("Directorio de trabajo 'null' -> por lo que la opción '-oat' no es efectiva");
			}

		}

		// -- LOGGER --
		parametro = PAUtils.obtenerParametro(args, "-l");
		if (parametro != null) {
			// The -l value, the working directory as it stands after the -oat step, and the model
			// are combined to build the log4j configuration.
			PropertyConfigurator.configure(PAUtils.crearLog4jProperties(directorioTrabajo, getModelo(), parametro));
		}

		// Parametro de entrada -u: entorno de preproducción
		if (PAUtils.existeParametro(args, "-u")) {
			// Only -u selects the pre-production template; otherwise the production one is used.
			// Both carry #1 and #2 markers beside the modelo and fichero parameters.
			UrlTelematica = "https://pre-sede.gobiernodecanarias.org/tributos/jsf/seguro/presentacion/carga.jsp?modelo=#1&fichero=#2";
		} else {
			UrlTelematica = "https://sede.gobiernodecanarias.org/tributos/jsf/seguro/presentacion/carga.jsp?modelo=#1&fichero=#2";
		}


		// Mostrar información de la ejecución al Log
		// --------------------------------------------------------------------------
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
		// --------------------------------------------------------------------------

		// -- L&F --
		try {
			// If the Windows look and feel cannot be set, the exception is ignored and the current
			// one stays; the next log line records which one is in use.
			UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
		} catch (Exception ex) {
		}

		getLog().info("|  L&F: " + UIManager.getLookAndFeel());
		getLog().info("------------------------------------------------------------------------------------------");

		Object key;
		String text;
		// Logs every JVM system property as "key => value" at info level.
		Enumeration<Object> e = System.getProperties().keys();
		while (e.hasMoreElements()) {
			key = e.nextElement();
			text = key + " => " + System.getProperty((String) key);
			getLog().info(text);
		}
	}

	public void inicializarPaneles(JTabbedPane panelPrincipal) {
		// Requires a tab at index 0; JTabbedPane rejects the index on an empty pane.
		panelPrincipal.setSelectedIndex(0);
		getJFrameModeloComun().mostrarComponenteVisibleInicio(panelPrincipal);
	}

	public List<DeclaracionResumida> getResumenes() {
		return resumenes;
	}

	/**
	 * @return the urlTelematica
	 */
	public String getUrlTelematica() {
		return UrlTelematica;
	}

	// Logger & Mensajes de actividad
	// -----------------------------------------------------------------------
	Logger getLog() {
		if (PAModeloComun.log == null) {
			PAModeloComun.log = Logger.getLogger(PAModeloComun.class);
		}
		return PAModeloComun.log;
	}

	// obtiene el directorio de trabajo por ejercicio
	// -----------------------------------------------------------------------
	protected File getDirectorioTrabajoPorEjercicio(String modelo, String ejercicio) {
		File directorio = null;

		// An IOException is logged at info level and turned into null, which preparaIniciaPA
		// treats as a fatal startup error.
		try {
			directorio = PAUtils.getDirectorioTrabajoPorEjercicio(modelo, ejercicio);
		} catch (IOException ioe) {
			directorio = null;
			getLog().info(ioe.getMessage());
		}

		return directorio;
	}

	// obtiene el directorio de declaraciones por ejercicio
	// -----------------------------------------------------------------------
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
	// -----------------------------------------------------------------------

	public HashMap<String,Integer> getTabsModelo() {
		// Created on first access, so callers never get null.
		if (tabsModelo == null) {
			tabsModelo = new HashMap<String,Integer>();
		}

		return tabsModelo;
	}

	public HashMap<String,String> getApartadosAuxiliaresModelo() {
		if (apartadosAuxiliaresModelo == null) {
			apartadosAuxiliaresModelo = new HashMap<String,String>();
		}

		return apartadosAuxiliaresModelo;
	}


}
