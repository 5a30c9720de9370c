package org.bravanor.ext.pa.sucesiones.comun;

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
import javax.swing.UIManager;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.logging.log4j.core.LoggerContext;
import org.apache.logging.log4j.core.config.Configuration;
import org.apache.logging.log4j.core.config.ConfigurationSource;
import org.apache.logging.log4j.core.config.Configurator;
import org.apache.logging.log4j.core.config.properties.PropertiesConfigurationBuilder;
import org.bravanor.ext.pa.comun.configuracion.ConstantesBase;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.sucesiones.comun.logica.managers.ModuloPASucesiones;
import org.bravanor.ext.pa.sucesiones.comun.vista.JFrameModeloSucesiones;
import org.bravanor.ext.pa.tributos.logica.ConfiguracionModelos;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionResumida;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAModuloUtils;
import org.bravanor.ext.pa.tributos.utils.PAUtils;
import org.bravanor.ext.pa.tributos.vista.dialogos.DialogoProgreso;
import org.bravanor.ext.pa.tributos.vista.formularios.PortadaForm;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

/**
 * Esta clase se emplea para definir la clase abstracta base de los modelos de
 * Sucesiones
 * 
 */
public abstract class PAModeloSucesiones implements WindowListener {
	// LOG4J2
	static Logger log = LogManager.getLogger(PAModeloSucesiones.class);

	// fecha de ultima modificacion
	protected long fechaUltimaModificacion = 0L;

	// Los iconos usados en el JFrame
	protected ArrayList<Image> listaIconos = null;

	// Portada del modelo (para los mensajes)
	private PortadaForm portada = null;

	// Directorio de trabajo para el modelo
	protected static File directorioTrabajo = null;

	// Directorio de declaraciones para el modelo
	protected static File directorioDeclaraciones = null;

	// URL telematica al servicio telematico
	protected static String UrlTelematica = null;

	// Dialogo de progreso
	protected DialogoProgreso dialogoProgreso = null;

	// resumenes de las declaraciones
	public List<DeclaracionResumida> resumenes = null;

	// Opcion de eliminar directorio de trabajo al salir ("-oat")
	protected static boolean oat = false;

	// Mapa con los paneles detectados
	// Clave: nombre del panel.
	// Valor: posicion con el que se anade el panel al tabbedPanel.
	protected HashMap<String, Integer> tabsModelo = null;

	// Mapa con los apartados en el caso de existir mas de una hoja
	// Clave: nombre del apartado.
	// Valor: nombre de la hoja con el "simbolo de apertura de ventana"
	// incluido.
	protected static HashMap<String, String> apartadosAuxiliaresModelo = null;

	// bonificaciones impuesto sucesiones
	public static boolean bonificacionImpuestoSucesiones = true;

	// nube magin
	public static boolean nubeMagin = false;

	// modelo
	public abstract String getModelo();

	// ejercicio
	public abstract String getEjercicio();

	// version
	public abstract String getVersion();

	// texto de la portada
	public abstract String getTextoPortada();

	// fecha ultima modificacion
	public abstract void setFechaUltimaModificacion(long fechaUltimaModificacion);

	public abstract ModuloPASucesiones getModuloPASucesiones();

	public abstract JFrameModeloSucesiones getJFrameModeloSucesiones();

	public abstract Object getBindings();

	public abstract Object getObjetoDeclaracion();

	public abstract void setResumenes(List<DeclaracionResumida> resumenes);

	// salida del programa
	public abstract void salir();

	public abstract void preparaTabsModelo();

	public abstract void preparaApartadosModelo();

	protected void preparaIniciaPA(String denominacionModelo) {
		// portada
		log.trace("ventana de bienvenida al modelo");
		// The welcome screen is shown before any check, so the user sees it even when startup
		// stops in one of the steps below.
		this.getPortada().setVisible(true);
		// Se centra con respecto de la pantalla
		SwingUtils.centrar(this.getPortada());

		// This check must come before the instance check, which needs a working directory.
		if (directorioTrabajo == null) {
			// Si no se dispone de un directorio asignado, informamos que no se
			// puede trabajar y salimos
			log.trace("No se ha podido generar el directorio de trabajo");
			SwingUtils.mostrarDialogoError(
					null,
					"<html>No se ha podido generar el directorio de trabajo: <br/>"
							+ PAUtils.getNombreDirectorioTrabajoPorEjercicio(
									getModelo(), getEjercicio()) + "</html>");
			// Each failed step calls salir() and then returns, so none of the later steps run
			// whatever salir() does.
			this.salir();
			return;
		}

		// titulo general de la ventana a partir del modelo y version
		getJFrameModeloSucesiones().setTitle(
				"Programa de Ayuda - " + denominacionModelo + " - Modelo "
						+ getModelo() + " (ejercicio " + getEjercicio()
						+ ") versi" + '\u00f3' + "n " + getVersion());

		// si no estamos en produccion lo indicaremos en el fondo del JFrame
		if (!esEntornoProduccion()) {
			SwingUtils.setBackgroundColor(getJFrameModeloSucesiones(),
					SwingUtils.COLOR_MODELO_PRE_PRODUCCION);
		}

		// comprobar si ya existe una instancia en ejecucion
		try {
			// Any exception from this check, not only a positive answer, stops startup.
			if (PAUtils.existeInstanciaPrograma(directorioTrabajo, getModelo())) {
				// informamos y salimos
				log.error("ya existe una instancia del programa en ejecuci"
						+ '\u00f3' + "n");
				SwingUtils.mostrarDialogoError(null, "<html>El programa de ayuda " + getModelo()
						+ " ya est&aacute; en ejecuci&oacute;n" + "</html>");
				salir();
				return;
			}
		} catch (Exception e) {
			log.error(e.getMessage());
			salir();
			return;
		}

		// establecer el locale de la JVM
		try {
			PAModuloUtils.estableceJVMLocaleyCharSet();
		} catch (Exception e) {
			// Se informa, no se continua y se sale de la aplicacion
			log.info(e.getMessage());
			SwingUtils.mostrarDialogoErrorPortal("ERRLOCALE", "ERRLOCALE",
					getModelo(), getVersion(), getJFrameModeloSucesiones());
			salir();
			return;
		}

		// obtener los notarios del modulo
		try {
			// Only ModeloComunException is caught; startup then goes on without the notaries and
			// only a stack trace is printed.
			getModuloPASucesiones().leerItemsNotarios();
		} catch (ModeloComunException fnfe) {
			// De momento no se informa al usuario
			fnfe.printStackTrace();
		} 

		// muestra del panel del modelo
		preparaTabsModelo();

		// hojas auxiliares del modelo
		preparaApartadosModelo();

		// Listener para la gestion del cierre
		this.getJFrameModeloSucesiones().addWindowListener(this);
	}

	/**
	 * Built on first use from the subclass getters, so getModelo(), getTextoPortada() and
	 * getVersion() must already answer when this is first called.
	 */
	protected PortadaForm getPortada() {
		if (portada == null) {
			portada = new PortadaForm("MODELO " + getModelo(),
					getTextoPortada(), "Versi" + '\u00f3' + "n " + getVersion());
		}
		return portada;
	}

	protected void ocultarPortada() {
		// The main frame is shown before the welcome screen is hidden. Clearing the field means a
		// later getPortada() builds a new welcome screen.
		getJFrameModeloSucesiones().setVisible(true);
		if (portada != null) {
			portada.setVisible(false);
			portada = null;
		}
	}

	protected String[] getNombreIconosEscudoModelo() {
		return ConfiguracionModelos.NOMBRE_ICONOS_LOGO_ATC;
	}

	/**
	 * Filled once. If a read fails, the list keeps the icons read before it and is not read again,
	 * because the field is no longer null.
	 */
	protected ArrayList<Image> getImagenEscudo() {
		if (listaIconos == null) {
			listaIconos = new ArrayList<Image>();
			try {
				for (String nombreImagen : getNombreIconosEscudoModelo()) {
					listaIconos.add(ImageIO
							.read(this.getClass().getResource(
									ConstantesBase.RUTA_ICONOS
											+ nombreImagen)));
				}
				return listaIconos;
			} catch (IOException ioe) {
				// De momento no se informa al usuario
				log.debug(ioe);
			}
		}

		return listaIconos;
	}

	// prepara directorios, parametros de entrada, logging y L&F
	protected void preparaMainPA(String[] args) {
		// generamos el directorio de trabajo y de declaraciones
		try {
			// The two directories are resolved separately. If the first call throws,
			// directorioDeclaraciones keeps its earlier value.
			directorioTrabajo = PAUtils.getDirectorioTrabajoPorEjercicio(
					getModelo(), getEjercicio());
			directorioDeclaraciones = PAUtils.getDirectorioDeclaracionesPorEjercicio(
					getModelo(), getEjercicio());
		} catch (IOException e1) {
			directorioTrabajo = null;
			// Se informa en preparaIniciaPA()
		}

		// si se ha especificado el parametro '-oat'
		if (PAUtils.existeParametro(args, "-oat")) {
			// si el directorio de trabajo es distinto de 'null'
			if (directorioTrabajo != null) {
				// activamos la propiedad
				oat = true;

				// eliminar el directorio del modelo
				getModuloPASucesiones().eliminarDirectorioModelo();
				
				// comienza la ejecucion con directorio de trabajo
				try {
					// volver a crear el directorio de trabajo
					directorioTrabajo = PAUtils
							.getDirectorioTrabajoPorEjercicio(getModelo(),
									getEjercicio());

					// volver a crear el directorio de trabajo de declaraciones
					directorioDeclaraciones = PAUtils
							.getDirectorioDeclaracionesPorEjercicio(getModelo(),
									getEjercicio());
				} catch (IOException e1) {
					// Either failure nulls both directories; preparaIniciaPA() then stops on the
					// null working directory.
					directorioTrabajo = null;
					directorioDeclaraciones = null;
					// Se informa en preparaIniciaPA()
				}
			} else {
				// informamos de que no tiene sentido
				log.info("Directorio de trabajo 'null' -> por lo que la opci"
						+ '\u00f3' + "n '-oat' no es efectiva");
			}
		}

		// primero recuperamos el parametro -l para el archivo log4j2.properties
		// (si es que existe)
		String parametroTipoLogging = PAUtils.obtenerParametro(args, "-l");

		// si se ha obtenido el parametro
		if (parametroTipoLogging != null) {
			// directorioTrabajo can still be null here. The -l value is passed on as given.
			Properties pt = PAUtils.crearLog4j2Properties(directorioTrabajo,
					getModelo(), parametroTipoLogging);

			// cargamos los cambios
			LoggerContext context = (LoggerContext) LogManager.getContext(false);

			// The configuration is built only from the generated properties (NULL_SOURCE, no
			// file). It is applied to the current context, so loggers created earlier, such as the
			// static log, switch to it. Lines logged before this point use the previous setup.
			Configuration config = new PropertiesConfigurationBuilder()
					.setConfigurationSource(ConfigurationSource.NULL_SOURCE)
					.setRootProperties(pt).setLoggerContext(context).build();
			context.setConfiguration(config);

			Configurator.initialize(config);
		}

		// bonificaciones
		if (PAUtils.existeParametro(args, "-noBonificacion")) {
			bonificacionImpuestoSucesiones = false;
		}

		// definir URL al servicio telematico
		if (!esEntornoProduccion()) {
			// The host depends on esEntornoProduccion(). The #1 and #2 markers stay in the stored
			// string as they are.
			UrlTelematica = "https://pre-sede.gobiernodecanarias.org/tributos/jsf/seguro/presentacion/carga.jsp?modelo=#1&fichero=#2";
		} else {
			UrlTelematica = "https://sede.gobiernodecanarias.org/tributos/jsf/seguro/presentacion/carga.jsp?modelo=#1&fichero=#2";
		}

		// informamos cabecera, datos sistema y parametros de entrada
		log.info("------------------------------------------------------------------------------------------");
		log.info("|        PROGRAMA DE AYUDA MODELO " + getModelo());
		log.info("|  Sistema operativo : " + System.getProperty("os.name"));
		log.info("|    arquitectura: " + System.getProperty("os.arch"));
		log.info("|    version: " + System.getProperty("os.version"));
		log.info("|  Directorio usuario (home) : "
				+ System.getProperty("user.home"));
		log.info("|  Java : " + System.getProperty("java.version"));
		log.info("|    fabricante : " + System.getProperty("java.vendor"));
		log.info("|  JVM (nombre) : " + System.getProperty("java.vm.name"));
		log.info("|  Fecha : " + new Date());
		log.info("------------------------------------------------------------------------------------------");

		// establecer el L&F
		try {
			// WIndows
			UIManager
					.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
		} catch (Exception e) {
			// De momento no se informa
		}

		// On systems without the Windows look and feel, setLookAndFeel throws and the error is
		// ignored. The default stays in place and is logged here.
		log.info("|  L&F: " + UIManager.getLookAndFeel());
		log.info("------------------------------------------------------------------------------------------");

		// mostramos todas las System Properties
		Enumeration<Object> keys = System.getProperties().keys();

		// Every JVM system property is written at info level.
		while (keys.hasMoreElements()) {
			Object key = keys.nextElement();
			log.info(key + " => " + System.getProperty((String) key));
		}
	}

	// get HashMap que contiene los apartados
	public HashMap<String, String> getApartadosAuxiliaresModelo() {
		// This map is static, so all instances share it. tabsModelo below belongs to each
		// instance.
		if (apartadosAuxiliaresModelo == null) {
			// inicializamos
			apartadosAuxiliaresModelo = new HashMap<String, String>();
		}
		return apartadosAuxiliaresModelo;
	}

	// get HashMap que contiene los tabs
	public HashMap<String, Integer> getTabsModelo() {
		if (tabsModelo == null) {
			// inicializamos
			tabsModelo = new HashMap<String, Integer>();
		}
		return tabsModelo;
	}

	@Override
	public void windowClosing(WindowEvent e) {
		// Closing the window goes through salir() instead of closing the frame directly.
		salir();
	}

	@Override
	public void windowOpened(WindowEvent e) {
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

	/**
	 * Production means running from a packaged file whose name holds neither "SNAPSHOT" nor
	 * "BETA". For example "modelo.jar" gives true and "modelo-BETA.jar" gives false. Running from
	 * a class directory, or any error, gives false.
	 */
	public static boolean esEntornoProduccion() {
		try {
			File fichero = new File(PAModeloSucesiones.class
					.getProtectionDomain().getCodeSource().getLocation()
					.toURI());

			// The location is a directory when the classes are not packaged.
			if (!fichero.isFile()) {
				return false;
			} else if (fichero.getName().contains("SNAPSHOT")
					|| fichero.getName().contains("BETA")) {
				// Entorno de pruebas
				return false;
			} else {
				// Entorno de produccion
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
}
