package org.bravanor.ext.pa.transmisiones.comun;

import java.awt.Image;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;

import javax.imageio.ImageIO;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.transmisiones.comun.logica.managers.ModuloPATransmisiones;
import org.bravanor.ext.pa.transmisiones.comun.vista.JFrameModeloTransmisiones;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAModuloUtils;
import org.bravanor.ext.pa.tributos.utils.PAUtils;
import org.bravanor.ext.pa.tributos.vista.dialogos.DialogoProgreso;
import org.bravanor.ext.pa.tributos.vista.formularios.PortadaForm;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

/**
 * Base for a model's entry point. It also listens on the main frame so that closing it goes
 * through salir. The working and declaration directories, cover, OAT flag and URL are static, so
 * all instances share them.
 */
public abstract class PAModeloComunTransmisiones implements WindowListener
{
	// El logger se inicializa en getLog()
	private static org.apache.log4j.Logger log = null;
    /** Portada de la aplicación */
	protected static PortadaForm portada = null;

	/** La última modificación de la autoliquidación. */
	protected long fechaUltimaModificacion = 0;

    /** Directorio de trabajo */
	protected static File directorioTrabajo = null;

	/** Directorio de declaraciones */
	protected static File directorioDeclaraciones = null;

	/** Dialogo de progreso */
	public DialogoProgreso dialogoProgreso = null;

	/** URL de la plataforma telemática. */
	public static String URLTelematica = null;

	/** indica que se ejecuta desde el OAT del portal*/
	protected static boolean oat = false;

	public static boolean nubeMagin = false;
	
    /** Imagenes para los iconos del escudo del modelo y Gobierno de Canarias */
	protected ArrayList<Image> listaIconos = null;

	public static final int CERO = 0;

	/**
	 * La version de la autoliquidación (No del Programa de ayuda).
	 */
	public abstract String getVersion();

	public abstract String getModelo();

	public abstract String getEjercicio();

	public abstract String getEjercicioAnterior();

	public abstract String getTextoPortada();

	/**
	 * Indica los nombres los iconos para el escudo del modelo
	 */
	public abstract String[] getNombreIconosEscudoModelo();

	/**
	 * Establece el directorio de trabajo.
	 */
	public abstract void setDirectorioTrabajo(File directorioTrabajo);

	/**
	 * Devuelve el modulo de procesamiento del modelo de transmisiones
	 */
	public abstract ModuloPATransmisiones getModuloPATransmisiones();

	/**
	 * Devuelve la fecha de última modificación de la declaración
	 */
	public abstract long getFechaUltimaModificacionDeclaracion();

	/**
	 * Devuelve la instancia de la ventana principal del programa.
	 */
	public abstract JFrameModeloTransmisiones getJFrameModeloTransmisiones();

	/**
	 * Obtiene el objeto de declaración del modelo.
	 */
	public abstract Object getObjetoDeclaracion();

	/**
	 * The working directory is resolved first because -oat wipes and recreates it and -l writes
	 * the log setup into it. This step also moves the previous exercise's folder into the current
	 * one.
	 */
	protected void preparaMainPA(String [] args)
	{
		// Se especifica el nombre del directorio de trabajo para cada modelo.
		directorioTrabajo = getDirectorioTrabajoPorEjercicio(getModelo(),getEjercicio(), getEjercicioAnterior());

		// The subclass gets the directory before -oat is handled. The -oat branch reassigns only
		// the static field.
		setDirectorioTrabajo(directorioTrabajo);

		//*******************************************************************************************************
		// Establecemos el directorio de declaraciones para cada modelo                                       
		//*******************************************************************************************************
		directorioDeclaraciones  = getDirectorioDeclaracionesPorEjercicio(getModelo(),getEjercicio());

		// comprobar si se ejecuta desde el OAT (con el parametro "-oat")
		if (PAUtils.existeParametro(args, "-oat"))
		{
			// -oat takes effect only with a working directory. It removes the model directory and
			// then resolves the path again, which recreates the folder.
			if (directorioTrabajo!=null)
			{
				oat = true;
				// hay que eliminar el directorio de trabajo existente
				getModuloPATransmisiones().eliminarDirectorioModelo();
				// hay que volver a recuperarlo
				directorioTrabajo = getDirectorioTrabajoPorEjercicio(getModelo(),getEjercicio(), getEjercicioAnterior());
			}
			else
			{
				// Un directorio de trabajo 'null' por lo que la opción '-oat' no es efectiva
				getLog().info("Directorio de trabajo 'null' -> por lo que la opci"+"ón '-oat' no es efectiva");
			}
		}

		/* configuración del log indicada con el parámetro "-l"
		 */
		String parametroTipoLogging = PAUtils.obtenerParametro(args, "-l");
		// -l replaces the log4j setup with properties built from the working directory, the model
		// and the given value. The directory may still be null here.
		if (parametroTipoLogging!=null)
		{
			// se modifica el properties por el indicado en el parametro
			PropertyConfigurator.configure(PAUtils.crearLog4jProperties(directorioTrabajo, getModelo(), parametroTipoLogging));
		}

		/*
        Con el parámetro "-u" se utiliza el entorno de preproducción.
        Por defecto se utilizará el entorno de producción.
		 */
		if (PAUtils.existeParametro(args,"-u"))
		{
			// -u selects the preproduction address; without it production is used. preparaIniciaPA
			// reads this value to decide whether to recolour the frame.
			URLTelematica = "https://pre-sede.gobiernodecanarias.org/tributos/jsf/seguro/presentacion/carga.jsp?modelo=#1&fichero=#2";
		}
		else
		{
			// establecer los valores para producción
			URLTelematica = "https://sede.gobiernodecanarias.org/tributos/jsf/seguro/presentacion/carga.jsp?modelo=#1&fichero=#2";
		}

		/*
         * Con el parámetro "-noNubeMagin" se desactiva nubeMagin.*/        
		if (PAUtils.existeParametro(args,"-noNubeMagin"))
		{
			nubeMagin = false;
		}

		getLog().info("------------------------------------------------------------------------------------------");
		getLog().info("|        PROGRAMA DE AYUDA MODELO " + getModelo());
		getLog().info("|  Sistema operativo : "+System.getProperty("os.name"));
		getLog().info("|    arquitectura: "+System.getProperty("os.arch"));
		getLog().info("|    version: "+System.getProperty("os.version"));
		getLog().info("|  Directorio usuario (home) : "+System.getProperty("user.home"));
		getLog().info("|  Java : "+System.getProperty("java.version"));
		getLog().info("|    fabricante : "+System.getProperty("java.vendor"));
		getLog().info("|  JVM (nombre) : "+System.getProperty("java.vm.name"));
		getLog().info("|  Fecha : " + new Date());
		getLog().info("------------------------------------------------------------------------------------------");

		try
		{
			// On failure the platform default stays in place; the line below logs whichever look
			// and feel ended up active.
			UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
		}
		catch (Exception ex)
		{
			// Por defecto se dejari el L&F de la plataforma, de todos modos lo muestra por log.
		}
		getLog().info("|  L&F: " + UIManager.getLookAndFeel());
		getLog().info("------------------------------------------------------------------------------------------");
		// listar las propiedades
		final java.util.Properties propiedades = System.getProperties();
		// Every system property is logged, one per line.
		for (final Enumeration<Object> n = propiedades.keys(); n.hasMoreElements() ; ) {
			Object s = n.nextElement();
			getLog().info(s + " => " + System.getProperty((String)s));
		}
	}

	/**
	 * 
	 * @param denominacionModelo denominación del modelo que se muestra en el título
	 */
	protected void preparaIniciaPA(final String denominacionModelo)
	{
		// The cover is shown first, then each check runs. Any failure calls salir and returns
		// before the window listener is registered.
		getLog().trace("ventana de bienvenida al modelo");
		// mostrar la portada del asistente
		PAModeloComunTransmisiones.portada = this.crearPortada();
		PAModeloComunTransmisiones.portada.setVisible(true);
		SwingUtils.centrar(PAModeloComunTransmisiones.portada);

		// Null here means creating or moving the working directory failed.
		if (directorioTrabajo==null)
		{ // no se ha podido generar el directorio de trabajo
			getLog().trace("No se ha podido generar el directorio de trabajo");
			SwingUtils.mostrarDialogoError(null, "<html>No se ha podido generar el directorio de trabajo: <br/>"+PAUtils.getNombreDirectorioTrabajoPorEjercicio(getModelo(), getEjercicio()) + "</html>");

			salir();
			return;
		}

		// Establecemos el título del formulario padre que se carga
		this.getJFrameModeloTransmisiones().setTitle("Programa de Ayuda - Modelo " + getModelo() + (StringUtils.isNotEmpty(getEjercicio()) ? " (ejercicio 1998 - "+ getEjercicio() +")" : "") +
				" versión "+getVersion()+ " - " + denominacionModelo);
		
		if (!PAUtils.isEntornoProduccion(this.getURLTelematica()))
		{
			SwingUtils.setBackgroundColor(this.getJFrameModeloTransmisiones(), SwingUtils.COLOR_MODELO_PRE_PRODUCCION);
		}

		try{
			// The single-instance check runs inside the working directory. Any exception from it
			// is treated as a failure and ends the program.
			if (PAUtils.existeInstanciaPrograma(directorioTrabajo, getModelo()))
			{ // ya existe una instancia del programa en ejecución.
				getLog().error("ya existe una instancia del programa en ejecución");

				SwingUtils.mostrarDialogoError(null, "<html>El programa de ayuda "+getModelo()+" ya est&aacute; en ejecuci&oacute;n</html>");

				salir();
				return;
			}
		}catch (Exception ex)
		{
			getLog().error(ex.getMessage());
			salir();
			return;
		}

		try
		{
			PAModuloUtils.estableceJVMLocaleyCharSet();
		}
		catch(Exception e)
		{	/* No se puede inicializar correctamente el CharSet del locale de la JVM * */
			getLog().info(e.getMessage());
			SwingUtils.mostrarDialogoErrorPortal("ERRLOCALE", "ERRLOCALE", 
					getModelo(), getVersion(), this.getJFrameModeloTransmisiones());
			salir();
			return;
		}

		// Registered last, so the close button reaches salir only after every check passed.
		this.getJFrameModeloTransmisiones().addWindowListener(this);
	}

	/**
	 * Obtenemos el directorio de trabajo donde se almacenaran todos los ficheros temporales que se generen en el funcionamiento del modelo
	 * @return el directorio, o null si no se ha podido obtener
	 */
	protected File getDirectorioTrabajoPorEjercicio(String modelo, String ejercicio, String ejercicioAnterior) 
	{
		// An IOException is logged and turned into null; callers test for null.
		File directorio = null;
		
		try {
			
			directorio = getDirectorioTrabajoPorEjercicioAnterior(modelo, ejercicio, ejercicioAnterior);
			
		} catch (IOException ioe) {
			
			directorio = null;
			getLog().info(ioe.getMessage());
		}

		return directorio;
	}

	/**
	 * Crea el directorio de trabajo del ejercicio y traslada a él el contenido
	 * del directorio del ejercicio anterior, si existe.
	 * @param modelo
	 * @param ejercicio
	 * @param ejercicioAnterior
	 * @return el directorio de trabajo del ejercicio
	 * @throws IOException 
	 */
	public static File getDirectorioTrabajoPorEjercicioAnterior(String modelo, String ejercicio, String ejercicioAnterior) throws IOException
	{
		// Moves the previous exercise's folder into the current one. The origin is deleted only
		// after the copy finishes, so a copy that fails leaves it in place.
		final String dirOrigen  = PAUtils.getNombreDirectorioTrabajoPorEjercicio(modelo, ejercicioAnterior);
		final String dirDestino = PAUtils.getNombreDirectorioTrabajoPorEjercicio(modelo, ejercicio);

		final File fOrigen  = new File(dirOrigen);
		final File fDestino = new File(dirDestino);

		// forceMkdir also creates missing parents and throws IOException if the folder cannot be
		// made.
		if ( !fDestino.exists()){FileUtils.forceMkdir(fDestino);}
		
		if (fOrigen.exists())
		{	
			// Files already present in the destination with the same name are overwritten by the
			// copy.
			FileUtils.copyDirectory(fOrigen, fDestino);
			FileUtils.deleteDirectory(fOrigen);
		}
		
		return fDestino;
	}   
	/**
	 * Obtenemos el directorio de declaraciones donde se almacenaran las declaraciones
	 * @return el directorio, o null si no se ha podido obtener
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
	 * Crea una ventana de tipo "Portada" del asistente.
	 */
	public PortadaForm crearPortada( ) {

		// This does not set the static cover; preparaIniciaPA assigns the result to it.
		return new PortadaForm("MODELO " + getModelo(), getTextoPortada(), "Versión "+this.getVersion());
	}

	public String getURLTelematica() { return URLTelematica; }
	
	/**
	 * Obtiene el diálogo de progreso
	 */
	public DialogoProgreso getDialogoProgreso() {
		if (dialogoProgreso==null)
		{
			dialogoProgreso = new DialogoProgreso(this.getJFrameModeloTransmisiones());
		}
		return dialogoProgreso;
	}

	/**
	 * Establece el diálogo de progreso
	 * @param dialogoProgreso
	 */
	public void setDialogoProgreso(DialogoProgreso dialogoProgreso) {
		this.dialogoProgreso = dialogoProgreso;
	}

	/**
	 * Indica si se requiere guardar o no la autoliquidación.
	 * @return el estado del mismo.
	 */
	public boolean requiereAccionGuardar()
	{
		return (fechaUltimaModificacion < getFechaUltimaModificacionDeclaracion());
	}

	/**
	 * Solicita salir de la aplicacion.
	 */
	public void salir()
	{
		Boolean salir = Boolean.TRUE;

		// Exit is refused while the progress dialog is visible, so a running worker is not cut
		// off.
		if ((dialogoProgreso!=null) && (dialogoProgreso.isVisible()))
		{
			// se pulsa salir pero no se ha terminado de ejecutar el worker
			getLog().info("se pulsa salir pero no se ha terminado de ejecutar el worker");
			// NO SE DEBE CERRAR LA APLICACION
			return;
		}

		if(getModuloPATransmisiones()!=null && this.requiereAccionGuardar())
		{ // la autoliquidación ha sido modificada
			int seleccionInicial = SwingUtils.
					mostrarDialogo(getJFrameModeloTransmisiones(), "<html>La autoliquidaci\u00f3n actual ha sido modificada<br/>\u00bfDesea guardar los cambios antes de salir?</html>");

			// The dialog answers are -1 closed, 0 save, 1 no, 2 cancel. Any other value exits
			// without saving.
			switch(seleccionInicial){
				case -1: salir = Boolean.FALSE; //Dialogo cerrado
					break;
				case 0:
					try{
						salir = Boolean.TRUE;
						getModuloPATransmisiones().guardar(getObjetoDeclaracion());
					} catch (ModeloComunException mce) {
						// A failed save keeps the application open with the error shown.
						salir = Boolean.FALSE;
						SwingUtils.mostrarDialogoError(getJFrameModeloTransmisiones(),mce.getMessage());
					}
					break;
				case 1: salir = Boolean.TRUE; //No	
				break;
				case 2: salir = Boolean.FALSE; //Cancelar
					break;
				default: break;
			}
		}

		if(salir)
		{ // se cierra la aplicación
			PAUtils.eliminaBloqueo();

			if(oat && directorioTrabajo!=null){//OAT
				//Si se sale desde el OAT, limpiar el directorio modelo
				getModuloPATransmisiones().eliminarDirectorioModelo();
			}

			// The exit is queued on the event thread so events already pending run first.
			SwingUtilities.invokeLater(new Runnable()
			{
				public void run()
				{
					System.exit(0);
				}
			});
		}
	}


	public ArrayList<Image> getImagenEscudo()
	{
		// The images load only once. After an IOException the list keeps the images read before it
		// and is not reloaded, since it is no longer null.
		if (listaIconos == null)
		{
			listaIconos = new ArrayList<Image>();
			try{

				Image i;
				for (String nombreImagen : this.getNombreIconosEscudoModelo())
				{
					i = ImageIO.read(this.getClass().getResource("/org_bravanor_ext_pa/iconos/"+nombreImagen));
					listaIconos.add(i);
				}
			}
			catch (IOException ioe)
			{
				getLog().debug(ioe);
			}
		}
		return listaIconos;
	}

	protected void ocultarPortada()
	{
		// The frame is shown before the cover is hidden, so some window stays on screen. Clearing
		// the static field releases the cover.
		this.getJFrameModeloTransmisiones().setVisible(true);
		PAModeloComunTransmisiones.portada.setVisible(false);
		PAModeloComunTransmisiones.portada = null;
	}

	Logger getLog()
	{
		if (log == null)
		{
			log = Logger.getLogger(PAModeloComunTransmisiones.class);
		}
		return log;
	}

	// Metodos de la interfaz WindowListener ///////////////////////////////////
	public void windowActivated(WindowEvent evento){}

	public void windowClosed(WindowEvent evento) {}

	/**
	 * Closing the frame goes through salir, which may ask to save or refuse to exit.
	 */
	public void windowClosing(WindowEvent evento) {
		salir();
	}

	public void windowDeactivated(WindowEvent evento) {}

	public void windowDeiconified(WindowEvent evento) {}

	public void windowIconified(WindowEvent evento) {}

	public void windowOpened(WindowEvent evento) {}

	////////////////////////////////////////////////////////////////////////////

}
