package org.bravanor.ext.pa.tributos;

import java.awt.Image;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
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
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionResumida;
import org.bravanor.ext.pa.tributos.logica.managers.ModuloPAComun;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAModuloUtils;
import org.bravanor.ext.pa.tributos.utils.PAUtils;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.formularios.PortadaForm;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

/**
 * Clase abstracta para la implementación de la parte común de un modelo
 * de los programas de ayuda de tributos autonómicos.
 */
public abstract class PAModeloComun   implements WindowListener {
   
	private  static  Logger                log                 = null;
	
	/** Lista con los tipos de iconos de los programas. */
	protected ArrayList<Image>             listaIconos     =  null;
	
	/** Portada del programa. */
	protected static PortadaForm           portada             =  null;
	
	/** Directorio de trabajo del programa. */
	protected static File                  directorioTrabajo   =  null;
	
	/** Directorio de declaraciones generadas por el programa. */
	protected static File                  directorioDeclaraciones = null;
	
	/** Url telemática de la aplicación. */
	protected static String                UrlTelematica       =  null;
	
	/**  Resumenes de las declaraciones del programa. */
	protected List<DeclaracionResumida>    resumenes           =  null;
	
	/**
	 * Set only when -oat is given and a working directory was obtained.
	 */
	protected static boolean  oat              =  false;                     // Indica si se solicitó la opción -oat
	
	/** Bonificar en el Impuesto sobre Sucesiones por patrimonio preexistente... */
	public static  boolean  bonificacionImpuestoSucesiones = true;
	
	/** Indica si se utiliza o no NubeMagin para la asignación de valores catastrales. */
	public static boolean nubeMagin = true;
	
	// Métodos abstractos a implementar en las clases hijas ====================================
	
	/***
	 *  Devuelve el código de modelo asociado al programa.
	 *  
	 */
	public abstract String  getModelo();
	
	/***
	 *  Devuelve el ejercicio asociado al programa.
	 *  
	 */
	public abstract String  getEjercicio();
	
	/***
	 *  Devuelve la versión asociada al programa.
	 *  
	 */
	public abstract String  getVersion();
	
	/***
	 *  Devuelve el tipo de impuesto asociado al programa.
	 *  
	 */
	public abstract String  getImpuesto();
	
	/***
	 *  Devuelve el texto con características generales del programa que se mostrará en 
	 *  la portada.
	 *  
	 */
	public abstract String  getTextoPortada();
	
	/***
	 *  Devuelve el nombre del icono del escudo de la aplicación.
	 *  
	 */
	public abstract String[]  getNombreIconosEscudoModelo();
	
	public abstract void setDirectorioTrabajo(File directorioTrabajo);
	
	public abstract ModuloPAComun getModuloPA();
	
	public abstract JFrameModeloComun getJFrameModeloComun();
	
	public abstract Object getBindings();
	
	public abstract Object getObjetoDeclaracion();
	
    
    
    /**
	 *  Asigna los resúmenes de las declaraciones asociadas al programa.
	 *  
	 *  @param listaResumenes	lista de resúmenes de declaraciones
	 */
	public abstract void setResumenes(List<DeclaracionResumida> listaResumenes);
	
	/**
	 * preparaIniciaPA returns right after each call, so no later startup step runs even if salir
	 * returns.
	 */
	public abstract void salir();
	
	// Preparación común a todos los módulos comunes de los prog. de ayuda ==========================================================
	
	/**
	 * Preparación común a todos los módulos comunes de los programas de ayuda. 
	 * Se visualiza la portada del programa y se prepara la ventana principal.
	 * 
	 * @param	denominacionModelo		nombre descriptivo del modelo
	 * 
	 */
	protected void preparaIniciaPA(String denominacionModelo) {
		
		getLog().trace("ventana de bienvenida al modelo");
		// The cover is shown first, so the user sees something while the checks below run. It
		// stays visible until ocultarPortada.
		portada = crearPortada();
		portada.setVisible(true);
		SwingUtils.centrar(portada);
		
		// preparaMainPA fills this static field. If it has not run, or the directory could not be
		// obtained, startup ends here with an error dialog.
		if (directorioTrabajo == null) {
			getLog().trace("No se ha podido generar el directorio de trabajo");
			  
			SwingUtils.mostrarDialogoError(
					null,
					new StringBuilder()
						.append("<html>No se ha podido generar el directorio de trabajo: <br/>")
						.append(PAUtils.getNombreDirectorioTrabajoPorEjercicio(getModelo(),getEjercicio()))
						.append("</html>")
						.toString());
			
			salir();
			
			return;
		}
		
		// Titulo de la ventana  --------------------------------------------------------------------------
		getJFrameModeloComun().setTitle(
				new StringBuilder()
					.append("Programa de Ayuda - ")
					.append(denominacionModelo)
					.append(" - Modelo ")
					.append(getModelo())
					.append(
							StringUtils.isNotEmpty(getEjercicio()) ? 
							new StringBuilder().append(" (ejercicio ").append(getEjercicio()).append(")").toString() :
							""
					)					
					.append(" versión ")
					.append(getVersion())
					.toString());

		// Color de fondo distinto cuando no se trabaja contra producción
		if (!PAUtils.isEntornoProduccion(getUrlTelematica())) {
			// Only the colour changes; the same title and checks apply in every environment.
			SwingUtils.setBackgroundColor(getJFrameModeloComun(), SwingUtils.COLOR_MODELO_PRE_PRODUCCION);
		}
		
		// Comprobación de que no existe otra instancia de la propia aplicación
		try {
			// The check is keyed on the working directory and model, so it must come after the
			// null check above. Any exception while checking is only logged before exiting, with
			// no dialog shown.
			if (PAUtils.existeInstanciaPrograma(directorioTrabajo,getModelo())) {
				getLog().error("ya existe una instancia del programa en ejecución");
				SwingUtils.mostrarDialogoError(
						null,
						new StringBuilder()
							.append("<html>El programa de ayuda ")
							.append(getModelo())
							.append(" ya est&aacute; en ejecuci&oacute;n</html>")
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
			// A failure here shows the portal error with the code ERRLOCALE and ends startup.
			PAModuloUtils.estableceJVMLocaleyCharSet();
		} catch (Exception e) {
			getLog().info(e.getMessage());
			SwingUtils.mostrarDialogoErrorPortal(
					"ERRLOCALE",
					"ERRLOCALE",
					getModelo(),
					getVersion(),
					getJFrameModeloComun());
			salir();
			return;
		} 
		
		// The close listener is added only after every check has passed, so closing the window
		// calls salir only for a fully prepared frame.
		this.getJFrameModeloComun().addWindowListener(this);
	}
		
	/**
	 * Crea la portada del programa de ayuda.
	 * 
	 * @return	Portada del programa.
	 * 
	 */
	protected PortadaForm crearPortada() {
		// Subclasses may override this to supply a different cover; the title and version come
		// from the abstract getters.
		return new PortadaForm(
	    		new StringBuilder()
			    		.append("MODELO ")
		    			.append(getModelo())
		    			.toString(),
	    		getTextoPortada(),
	    		new StringBuilder()
			 			.append("Versión ")
			 			.append(getVersion())
			 			.toString());
	}
	/**
	 * Oculta la portada, cuando la ventana del programa está preparada.
	 * 
	 */
	protected void ocultarPortada() {
		// The frame is shown before the cover is hidden, so there is always a window on screen.
		// Clearing portada makes a second call hide nothing.
		getJFrameModeloComun().setVisible(true);
		if (portada != null) {
			portada.setVisible(false);
			portada = null;			
		}
	}
	
	/**
	 * Obtiene un ArrayList con las imágenes de la aplicación, asociadas a los iconos que se podrá
	 * emplear al mostrar la ventana principal o los diversos cuadros de diálogos a mostrar al 
	 * usuario.
	 * 
	 * @return	ArrayList	iconos para asociados a las ventanas de la aplicación.
	 * 
	 */
	protected ArrayList<Image> getImagenEscudo() {
		
		// The list is built once and cached. On IOException the icons already read are kept, and
		// no further attempt is made, because the field is no longer null.
		if (listaIconos == null) {
		
			listaIconos = new ArrayList<Image>();
			try {
				for (String nombreImagen : getNombreIconosEscudoModelo()) {
					listaIconos.add(ImageIO.read(getClass().getResource(new StringBuilder()
								.append("/org_bravanor_ext_pa/iconos/")
								.append(nombreImagen)
								.toString())));
				}
				return listaIconos;
			} catch (IOException ioe) {
				getLog().debug(ioe);
			}
		}
		
		return listaIconos;
	}
	
	// Gestión de los eventos del formulario principal ===============================================
	
	/**
	 * Evento producido al cerrar el formulario principal.
	 * 
	 * @param	e		evento de cierre de la ventana.
	 * 
	 */
      public void windowClosing(WindowEvent e) {
		// Every close request goes to salir, whatever the frame's default close operation is.
		salir();
	}
      
      /**
       * The other window events are not used.
       */
      public void windowOpened (WindowEvent e) {}
      public void windowClosed (WindowEvent e) {}
      public void windowIconified (WindowEvent e) {}
      public void windowDeiconified (WindowEvent e) {}
      public void windowActivated (WindowEvent e) {}
      public void windowDeactivated (WindowEvent e) {}
      
      
	
	// Procedimientos comunes de los MAIN de los prog. de ayuda ===========================
	
      
      /**
  	 * Procedimientos comunes realizados en los main de los programas de ayuda de 
  	 * los tributos autonómicos. 
  	 * 
  	 * @param args 					opciones para parametrizar el comportamiento del programa de ayuda.
  	 */
	protected void preparaMainPA(String[] args) {
				
		// Definición del directorio de trabajo del programa --------------------------------------
		directorioTrabajo = getDirectorioTrabajoPorEjercicio(getModelo(),getEjercicio());
		// The subclass receives the directory before any -oat removal. It is not passed again
		// after the lookup is repeated.
		setDirectorioTrabajo(directorioTrabajo);
		
		// Definición del directorio de las declaraciones realizadas----------------------------
		directorioDeclaraciones = getDirectorioDeclaracionesPorEjercicio(getModelo(),getEjercicio());
		
		// Comprobar si se ejecuta la eliminación del directorio de trabajo -------------------------------------
		if (PAUtils.existeParametro(args, "-oat")) {
			if (directorioTrabajo != null) {
				oat = true;  
				
				// The directory is asked for again after removal, so the log properties and the
				// instance check below get a freshly obtained one. If that lookup fails,
				// directorioTrabajo becomes null, and preparaIniciaPA then stops at its first
				// check.
				getModuloPA().eliminarDirectorioModelo();
				// Volver a obtener el nombre del directorio tras eliminarlo
				directorioTrabajo = getDirectorioTrabajoPorEjercicio(getModelo(),getEjercicio());
				
			} else {
				getLog().info("Directorio de trabajo 'null' -> por lo que la opción '-oat' no es efectiva");
			}
		}
		
		// Obtención de parámetros de ejecución y establecimiento de la configuración 
		// general de logs del programa  -----------------------------------------------------------------------------------
		
		String parametroTipoLogging = PAUtils.obtenerParametro(args, "-l");
		// Any value of -l replaces the logging configuration with one built from the PAUtils
		// properties for the working directory and model. It runs before the startup trace so
		// those lines go through the new configuration.
		if (parametroTipoLogging != null) {
			Properties pt = PAUtils.crearLog4j2Properties(directorioTrabajo, getModelo(), parametroTipoLogging);
			
			// With false, the existing context for this caller is used rather than a new one. The
			// built configuration is attached to that context and then initialised.
			LoggerContext context = (LoggerContext) LogManager.getContext(false); 
			Configuration config = new PropertiesConfigurationBuilder()
				    .setConfigurationSource(ConfigurationSource.NULL_SOURCE)
				    .setRootProperties(pt)
				    .setLoggerContext(context)
				    .build();
			context.setConfiguration(config);
			Configurator.initialize(config);
		}
		
		
		// Obtención del parametro útil para saber si es PRE o PRO ------------------
		if (PAUtils.existeParametro(args, "-u")) {
			// With -u the other of the two submission URLs is used. preparaIniciaPA passes this
			// value to PAUtils.isEntornoProduccion to pick the window colour.
			UrlTelematica = "https://pre-sede.gobiernodecanarias.org/tributos/jsf/seguro/presentacion/carga.jsp?modelo=#1&fichero=#2";
		} else {
			UrlTelematica = "https://sede.gobiernodecanarias.org/tributos/jsf/seguro/presentacion/carga.jsp?modelo=#1&fichero=#2";
		}
		
		// Traza inicial -------------------------------------------------------------------------------------------
		
		getLog().info("------------------------------------------------------------------------------------------");
		getLog().info(new StringBuilder().append("|        PROGRAMA DE AYUDA MODELO ").append(getModelo()).toString());
		getLog().info(new StringBuilder().append("|  Sistema operativo : ").append(System.getProperty("os.name")).toString());
		getLog().info(new StringBuilder().append("|    arquitectura: ").append(System.getProperty("os.arch")).toString());
		getLog().info(new StringBuilder().append("|    version: ").append(System.getProperty("os.version")).toString());
		getLog().info(new StringBuilder().append("|  Directorio usuario (home) : ").append(System.getProperty("user.home")).toString());
		getLog().info(new StringBuilder().append("|  Java : ").append(System.getProperty("java.version")).toString());
		getLog().info(new StringBuilder().append("|    fabricante : ").append(System.getProperty("java.vendor")).toString());
		getLog().info(new StringBuilder().append("|  JVM (nombre) : ").append(System.getProperty("java.vm.name")).toString());
		getLog().info(new StringBuilder().append("|  Fecha : ").append(new Date()).toString());
		getLog().info("------------------------------------------------------------------------------------------");

		// establecer el Look & Feel de los componentes Swing
		try {
			// If this look and feel cannot be loaded, the exception is ignored and Swing keeps its
			// current one.
			UIManager.setLookAndFeel( "com.sun.java.swing.plaf.windows.WindowsLookAndFeel" );
		} catch (Exception e) {};
		
		getLog().info(new StringBuilder().append("|  L&F: ").append(UIManager.getLookAndFeel()).toString());
		getLog().info("------------------------------------------------------------------------------------------");
		// Every system property is written at info level after the banner.
		@SuppressWarnings("rawtypes")
		Enumeration keys = System.getProperties().keys();
		Object key;
		while(keys.hasMoreElements()){
			key = keys.nextElement();
			getLog().info(key+" => "+System.getProperty((String)key));
		}
	}
	

	// Métodos comunes utilizados ===========================================================
	
	public void inicializarPaneles(JTabbedPane panelPrincipal) {
		 // Throws IndexOutOfBoundsException if the pane has no tabs.
		 panelPrincipal.setSelectedIndex(0);
		 getJFrameModeloComun().mostrarComponenteVisibleInicio(panelPrincipal);
	}
	
	// Getters y Setters comunes utilizados en los programas de ayuda
	
	 public List<DeclaracionResumida> getResumenes() {
		 return resumenes;
	 }

	/**
	 * This is a static value read through the instance. It stays null until preparaMainPA has run.
	 */
	public String getUrlTelematica() {
		 return UrlTelematica;
	 }
	
	
	/** Crear y obtener el directorio de trabajo del programa según el modelo y el ejercicio.
	 * 
	 * @param modelo
	 * @param ejercicio
	 * @return <code>File</code> que representa el directorio propuesto, o null si no se pudo obtener.
	 */
	protected File getDirectorioTrabajoPorEjercicio(String modelo, String ejercicio) {    
		// An IOException is logged at info level and turned into null, so callers must handle
		// null.
		File directorio = null;
         try {
        	 directorio = PAUtils.getDirectorioTrabajoPorEjercicio(modelo, ejercicio);
		} catch (java.io.IOException ioe) {
			directorio = null;
			getLog().info(ioe.getMessage());
		}
		return directorio;
	}   
	
	/** 
	 * Obtiene el directorio de destino de las declaraciones generadas
	 * por el programa de ayuda según el modelo y el ejercicio.
	 * @return <code>File</code> que representa el directorio, o null si no se pudo obtener.
	 */
	protected File getDirectorioDeclaracionesPorEjercicio(String modelo,String ejercicio) {
		// As with the working directory, failure yields null rather than an exception.
		File directorio = null;
		try {
			directorio = PAUtils.getDirectorioDeclaracionesPorEjercicio(modelo, ejercicio);
		} catch (java.io.IOException ioe) {
			directorio = null;
			getLog().info(ioe.getMessage());
		}
		return directorio;
	}
	
	/**
	 * Created lazily on first use and shared by all instances.
	 */
	Logger getLog() {
		if (log == null) {
			log = LogManager.getLogger(PAModeloComun.class);
		}
		return log;
	}
            
}
