package org.bravanor.ext.pa.transmisiones.comun;

import java.awt.Image;
import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.transmisiones.comun.logica.managers.ModuloPATransmisiones;
import org.bravanor.ext.pa.transmisiones.comun.vista.JFrameModeloTransmisiones;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;
import org.bravanor.ext.pa.tributos.logica.managers.ServicioRecursos;
import org.bravanor.ext.pa.tributos.logica.managers.impl.ServicioRecursosImpl;
import org.bravanor.ext.pa.tributos.utils.PAUtils;
import org.bravanor.ext.pa.tributos.vista.dialogos.DialogoProgreso;
import org.bravanor.ext.pa.tributos.vista.formularios.PortadaForm;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

/**
 * Abstract base for a model's main window. It holds the working and declaration directories, the
 * progress dialog, the escutcheon images and the resource service. Subclasses supply the model
 * data and the frame.
 */
public abstract class PAModeloBaseTransmisiones
{
	// El logger se inicializa en getLog()
	private static org.apache.log4j.Logger log = null;

	/** Portada del asistente */
	PortadaForm portada = null;

	/** La última modificación de la autoliquidación. */
	long fechaUltimaModificacion = 0;

	/** Directorio de trabajo */
	File directorioTrabajo = null;

	/** Directorio de declaraciones */
	File directorioDeclaraciones = null;

	/** Dialogo de progreso */
	DialogoProgreso dialogoProgreso = null;

	/** Indica que se ejecuta desde el OAT del portal*/
	public boolean oat = false;

	private String URLTelematica = null;

	/** Imagenes para los iconos del escudo del modelo y Gobierno de Canarias */
	ArrayList<Image> imagenEscudo = null;

	/** Servicio de recursos */
	ServicioRecursos servicio = null;

	/** Parametro para indicar que se deben limpiar los mensajes */
	protected final boolean LIMPIAR_MENSAJES = Boolean.TRUE;

	/** Mensajes generados */
	public List<Mensaje> mensajes = null;

	public static boolean nubeMagin = false;
	/**
	 * 100.0 is exact as a double, so this holds exactly 100.
	 */
	public static final BigDecimal CIEN = new BigDecimal(100.0);

	public PAModeloBaseTransmisiones()
	{
	}

	/**
	 * Constructor de PAModeloBaseTransmisiones
	 * @param directorioTrabajo
	 * @param imagenEscudo
	 * @param oat
	 */
	public PAModeloBaseTransmisiones(File directorioTrabajo, ArrayList<Image> imagenEscudo, boolean oat)
	{
		// The declarations directory stays null with this constructor.
		this(directorioTrabajo, null, imagenEscudo, oat);
	}

	public PAModeloBaseTransmisiones(File directorioTrabajo, File directorioDeclaraciones, ArrayList<Image> imagenEscudo, boolean oat)
	{
		this.directorioTrabajo = directorioTrabajo;
		this.directorioDeclaraciones = directorioDeclaraciones;
		this.imagenEscudo = imagenEscudo;
		this.oat = oat;
	}

	// Crea el servicio de recursos la primera vez que se solicita
	public ServicioRecursos getServicio()
	{
		// Built on first use from the subclass frame and the model getters, so these must already
		// return values. Building it also creates the progress dialog if there is none yet.
		if (servicio == null)
		{
			servicio = new ServicioRecursosImpl(getJFrameModeloTransmisiones(), getDialogoProgreso(), getEjercicio(), getImpuesto(), getModelo(), getVersion(), "");
		}
		return servicio;
	}

	public void setServicio(ServicioRecursos servicio)
	{
		this.servicio = servicio;
	}
	/**
	 * Devuelve el modelo.
	 */
	public abstract String getModelo();

	public abstract String getEjercicio();
	/**
	 * Devuelve la versión.
	 *
	 * La versión de la autoliquidación (No del Programa de ayuda).
	 */
	public abstract String getVersion();

	/**
	 * Devuelve el impuesto.
	 */
	public abstract String getImpuesto();

	/**
	 * Indica los nombres los iconos para el escudo del modelo
	 */
	public abstract String[] getNombreIconosEscudoModelo();

	/**
	 * Establece el directorio de trabajo.
	 */
	public abstract void setDirectorioTrabajo(File directorioTrabajo);

	/**
	 * Devuelve el módulo de procesamiento del modelo de transmisiones
	 */
	public abstract ModuloPATransmisiones getModuloPATransmisiones();

	/**
	 * Obtiene la fecha de última modificación de la declaración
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
	 * Indica si se requiere guardar o no la autoliquidación.
	 * @return el estado del mismo.
	 */
	public boolean requiereAccionGuardar()
	{
		// A save is needed only when the declaration changed after the recorded time. For example,
		// recorded 1000 and declaration 1500 gives true, while equal values give false.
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

		if(getModuloPATransmisiones() != null && this.requiereAccionGuardar())
		{ // la autoliquidación ha sido modificada
			int seleccionInicial = SwingUtils.
					mostrarDialogo(getJFrameModeloTransmisiones(),"<html>La autoliquidaci\u00f3n actual ha sido modificada<br/>\u00bfDesea guardar los cambios antes de salir?</html>");

			// The dialog answers are -1 closed, 0 save, 1 no, 2 cancel. Any other value keeps
			// salir true and exits without saving.
			switch(seleccionInicial){
				case -1: salir = Boolean.FALSE; //Dialogo cerrado
					break;
				case 0:
					try{
						salir = Boolean.TRUE;
						getModuloPATransmisiones().guardar(getObjetoDeclaracion());
					} catch (ModeloComunException mce) {
						// A failed save keeps the application open and shows the error, so the
						// changes stay on screen.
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
			// The lock is released before the exit is queued.
			PAUtils.eliminaBloqueo();

			//Si se sale desde el OAT, se limpia el directorio del modelo
			if(this.oat && directorioTrabajo!=null && getModuloPATransmisiones() != null){
				getModuloPATransmisiones().eliminarDirectorioModelo();
			}

			// The exit is queued on the event thread, so events already pending, such as closing
			// the dialog, run before the process ends.
			SwingUtilities.invokeLater(new Runnable()
			{
				public void run()
				{
					System.exit(0);
				}
			});
		}
	}

	/**
	 * Selecciona el panel inicial y muestra el componente visible al inicio.
	 */
	public void inicializarPaneles(JTabbedPane panelPrincipal)
	{
		// Se selecciona la segunda pestaña
		panelPrincipal.setSelectedIndex(1);
		// The pane needs at least two tabs, or selecting index 1 above throws. The frame then
		// shows its own initial component.
		this.getJFrameModeloTransmisiones().mostrarComponenteVisibleInicio(panelPrincipal);
	}

	/**
	 * Establece el atributo OAT
	 * @param oat
	 */
	public void setOat(boolean oat) {
		this.oat = oat;
	}

	/**
	 * Devuelve el objeto PortadaForm
	 */
	public PortadaForm getPortada() {
		return portada;
	}

	/**
	 * Establece el objeto PortadaForm
	 * @param portada
	 */
	public void setPortada(PortadaForm portada) {
		this.portada = portada;
	}
	/**
	 * Establece la URLTelematica
	 * @param urlTelematica
	 */
	public void setUrlTelematica(String urlTelematica) {
		URLTelematica = urlTelematica;
	}

	/**
	 * Obtiene el diálogo de progreso
	 */
	public DialogoProgreso getDialogoProgreso() {
		// Created on first call, owned by the main frame. salir reads only the field, so a dialog
		// never created never blocks exit.
		if (dialogoProgreso==null)
		{
			dialogoProgreso = new DialogoProgreso(this.getJFrameModeloTransmisiones());
		}
		return dialogoProgreso;
	}

	/**
	 * Obtiene la fecha de ultima modificación
	 */
	public long getFechaUltimaModificacion() {
		return fechaUltimaModificacion;
	}

	/**
	 * Establece la fecha de ultima modificación
	 * @param fechaUltimaModificacion
	 */
	public void setFechaUltimaModificacion(long fechaUltimaModificacion) {
		this.fechaUltimaModificacion = fechaUltimaModificacion;
	}

	public ArrayList<Image> getImagenEscudo()
	{
		return imagenEscudo;
	}

	/**
	 * Directorio raiz de trabajo
	 */
	public File getDirectorioTrabajo(){
		return directorioTrabajo;
	}

	/**
	 * Creates the shared static logger on first use.
	 */
	Logger getLog()
	{
		if (log == null)
		{
			log = Logger.getLogger(PAModeloBaseTransmisiones.class);
		}
		return log;
	}
}
