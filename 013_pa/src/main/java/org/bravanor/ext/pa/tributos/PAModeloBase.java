package org.bravanor.ext.pa.tributos;

import java.awt.Image;
import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.xml.ws.WebServiceException;

import org.apache.commons.lang.StringUtils;
import org.apache.cxf.transport.http.HTTPException;
import org.apache.log4j.Logger;
import org.bravanor.ext.comunes.utils.FechaUtils;
import org.bravanor.ext.pa.tributos.logica.dto.ConfiguracionServicios;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionResumida;
import org.bravanor.ext.pa.tributos.logica.managers.ObjectUtilsComun;
import org.bravanor.ext.pa.tributos.utils.PAUtils;
import org.bravanor.ext.pa.tributos.utils.ServiciosUtils;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.dialogos.DialogoProgreso;
import org.bravanor.ext.pa.tributos.vista.formularios.PortadaForm;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;
import org.bravanor.ext.pa.tributos.ws.datospa.Datospa;
import org.bravanor.ext.pa.tributos.ws.datospa.GetEstadoActualizacionFault_Exception;
import org.bravanor.ext.pa.tributos.ws.datospa.PeticionEstadoActualizacionResponseType;
import org.bravanor.ext.pa.tributos.ws.datospa.PeticionEstadoActualizacionType;

/**
 * Clase abstracta base para los modelos PA
 */
public abstract class PAModeloBase {

	/**
	 * Shared by every instance and created on first use by getLog().
	 */
	protected static Logger log = null;

    PortadaForm portada = null;
    protected JFrameModeloComun jframe = null;
    long fechaUltimaModificacion = 0;
	List<DeclaracionResumida> resumenes = null;
	File directorioTrabajo = null;
	File directorioDeclaraciones = null;
	DialogoProgreso dialogoProgreso = null;
	boolean oat = false;
	private String urlTelematica = null;
	ArrayList<Image> imagenEscudo = null;
	private ConfiguracionServicios configuracionServicios = null;
	private Datospa clienteServicio = null;	
	private File ficheroConfiguracion = null;

	/**
	 * Constructor
	 * @param directorioTrabajo
	 * @param imagenEscudo
	 * @param oat
	 */
	public PAModeloBase(File directorioTrabajo, ArrayList<Image> imagenEscudo, boolean oat) {
		// The declarations directory stays null with this constructor.
		this(directorioTrabajo, null, imagenEscudo, oat);
	}
	
	/**
	 * Constructor
	 * @param directorioTrabajo
	 * @param directorioDeclaraciones
	 * @param imagenEscudo
	 * @param oat
	 */
	public PAModeloBase(File directorioTrabajo, File directorioDeclaraciones, ArrayList<Image> imagenEscudo, boolean oat) {
		super();
		this.directorioTrabajo = directorioTrabajo;
		this.directorioDeclaraciones = directorioDeclaraciones;
		this.imagenEscudo = imagenEscudo;
		this.oat = oat;
	}

    public abstract String getModelo();
    public abstract String getEjercicio();
    public abstract String getVersion();
    /**
     * Subclasses supply the model identity sent to the update service, and the frame whose
     * presentation actions a KO state disables.
     */
    public abstract boolean isModeloInhabilitado();
    public abstract String getImpuesto();
    public abstract JFrameModeloComun getJFrame();
    public abstract Object getBindings();
    public abstract Object getDeclaracion();
    public abstract boolean requiereAccionGuardar();
    public abstract void generarPresentacion(JFrameModeloComun.Accion accion);
    public abstract void salir();

    /**
	 * Obtiene los recursos actualizados de PA, si existen. Solo los descarga.
	 * Se comprueba si hay actualizaciones cada dia
	 * @param proxyManual	true comprobar siempre
	 * @return	los recursos actualizados, o null si no se han obtenido.
	 */
	public HashMap<String, String> getRecursosServiciosPA(boolean proxyManual) {
		// Stays null unless updates were reported and downloaded. Every failure is shown to the
		// user as a dialog and never thrown.
		HashMap<String, String> recursos = null;
		// The proxy data is refreshed before the query so that a manual check uses the current
		// proxy settings.
		if (proxyManual)
			ServiciosUtils.actualizaDatosProxy(getClienteServicio());
		try {
			// The date check runs first even when proxyManual is true. That reloads the
			// configuration and applies a stored KO state. proxyManual then forces the query, even
			// past a stored KO or a recent access date.
			if(isRequeridaConsultaServiciosRecursos(directorioTrabajo.toString()) || proxyManual) {
				PeticionEstadoActualizacionResponseType respuesta = getRespuestaServicioRecursos();
				//opción 1.1: recursos obtenidos sin problemas de conexión
				if (respuesta != null) {
					if (existenRecursosActualizados(respuesta)) {
						File directorioDatos = new File(PAUtils.getNombreDirectorioDatos(getModelo(), getEjercicio()));
						recursos = ServiciosUtils.obtenerRecursos(getClienteServicio(), respuesta.getActualizaciones(), directorioDatos);
						// The last-query date advances only when the download returned resources.
						// A failed download is asked for again with the same date.
						if (recursos != null) {
							getConfiguracionServicios().setFechaUltimaConsulta(ObjectUtilsComun.sdf_fim.format(new Date()));
						}
						else {
							getLog().info("No ha sido posible obtener los recursos del servicio de actualización");
							SwingUtils.mostrarDialogoError(getJFrame(), 
									"<html>No ha sido posible obtener los recursos del servicio de actualización<br/></html>");
						}
					}
				}
				else {
					SwingUtils.mostrarDialogoError(null, 
						"<html>No se ha podido comprobar si el programa está actualizado. Compruebe el acceso a internet." +
								"<br>\t\t\t\t\t\t\t\tPuede configurar el proxy accediendo al menú: Herramientas-Configuración proxy");
				}
				// Persists the state and access date set by existenRecursosActualizados, even when
				// there was no response. An exception skips this save, so the stored dates stay as
				// read.
				ServiciosUtils.actualizaFicheroConfiguracion(getFicheroConfiguracion(), getConfiguracionServicios());
			}
		}
		catch (GetEstadoActualizacionFault_Exception e) {
			getLog().info(e.getMessage());
			SwingUtils.mostrarDialogoError(null, 
					"<html>No ha sido posible obtener respuesta del servicio para actualización del programa de ayuda.<br/></html>");
		}
		catch(WebServiceException wse) {
        	// An HTTPException cause means the service answered with an HTTP error. Any other
        	// cause is treated as a connection or proxy problem.
        	if(wse.getCause() instanceof HTTPException ) {
        		SwingUtils.mostrarDialogoError(null, 
            				"<html>Servicio de actualización del programa de ayuda no disponible.<br/></html>");
        	}
        	else {
        		SwingUtils.mostrarDialogoError(null, 
            				"<html>Problema de conexión al servicio de actualización - Compruebe la información del proxy.<br/></html>");
        	}
		}	
		return recursos;
	}
	
	/**
	 * Comprueba si se debe hacer la consulta a los servicios de recursos
	 * comprobando si la fecha actual es posterior al último acceso al servicio.
	 * @param directorioFicheroConfiguracion	directorio en el que se encuentra
	 * 											el fichero de configuración
	 * @return	true si se debe hacer la consulta
	 */
	private boolean isRequeridaConsultaServiciosRecursos(String directorioFicheroConfiguracion) {
		// Replaces the cached configuration with the file contents. If this yields null,
		// getConfiguracionServicios() builds a fresh initialized one.
		configuracionServicios = ServiciosUtils.getPropiedadesFicheroConfiguracion(getFicheroConfiguracion());
		// A stored KO disables presentation and skips the query, unless the caller forces it with
		// proxyManual.
		if ("KO".equals(getConfiguracionServicios().getEstado())) {
			tratarEstado(getConfiguracionServicios().getEstado());
			return false;
		}
		// An empty access date forces a query. The stored date is parsed as ddMMyyyy, so the value
		// written through sdf_fim must follow that pattern.
		return (StringUtils.isEmpty(getConfiguracionServicios().getFechaAccesoServicio()) ||
			FechaUtils.isFechaPasada(
				FechaUtils.getFechaDesdeString(getConfiguracionServicios().getFechaAccesoServicio(),
				"ddMMyyyy"),false));
	}

	/**
	 * Obtiene la respuesta del servicio de consulta de recursos
	 * @return	PeticionEstadoActualizacionResponseType
	 * @throws GetEstadoActualizacionFault_Exception
	 * @throws WebServiceException 
	 */
	private PeticionEstadoActualizacionResponseType getRespuestaServicioRecursos() 
			throws GetEstadoActualizacionFault_Exception, WebServiceException {
		PeticionEstadoActualizacionType datosModelo = ServiciosUtils.getDatosModeloPeticionServicio(getImpuesto(), 
								getModelo(), getEjercicio(), getVersion(), getConfiguracionServicios().getFechaUltimaConsulta());
		return getClienteServicio().getEstadoActualizacion(datosModelo);
	}
	
	/**
	 * Guarda en la configuración el estado de la respuesta y, si se ha obtenido,
	 * la fecha actual como fecha de acceso al servicio.
	 * @param respuesta	PeticionEstadoActualizacionResponse
	 * @return	true, si existen recursos a actualizar.
	 */
	private boolean existenRecursosActualizados(PeticionEstadoActualizacionResponseType respuesta) {
		// Stored before the null check, so a null state also overwrites the saved one.
		getConfiguracionServicios().setEstado(respuesta.getEstado());
		if (respuesta.getEstado() != null) {
			//respuesta obtenida correctamente
			getConfiguracionServicios().setFechaAccesoServicio(ObjectUtilsComun.sdf_fim.format(new Date()));
			if ("OK".equals(respuesta.getEstado())) {
				// OK with a null or empty update list still counts as a completed access and
				// returns false.
				if (respuesta.getActualizaciones() != null && respuesta.getActualizaciones().size() > 0)
					return true;
			}
			else if ("KO".equals(respuesta.getEstado())) {
				getConfiguracionServicios().setEstado(respuesta.getEstado());
				// A KO answer from the service disables presentation straight away, and the state
				// is saved by the caller.
				tratarEstado(respuesta.getEstado());
			}
		}
		else {
			//no se ha obtenido respuesta
			SwingUtils.mostrarDialogoError(null, 
				"<html>No se ha podido comprobar si el programa está actualizado. Compruebe el acceso a internet." +
						"<br>\t\t\t\t\t\t\t\tPuede configurar el proxy accediendo al menú: Herramientas-Configuración proxy");
			// Clearing the access date makes the next call query again, because an empty date
			// always requires a query.
			getConfiguracionServicios().setFechaAccesoServicio("");
		}
		return false;
	}

	/**
	 * Si el estado es KO, deshabilita las acciones de presentación y muestra
	 * la información del estado
	 * @param estado
	 */
	private void tratarEstado(String estado) {
		// Only KO has an effect. getJFrame() must return a frame here, because both toolbar and
		// menu entries are disabled on it.
		if ("KO".equals(estado)) {
			getJFrame().setElementoJToolBarEnabled(JFrameModeloComun.Accion.PRESENTACION_PRESENCIAL.toString(), false);
			getJFrame().setElementoJToolBarEnabled(JFrameModeloComun.Accion.PRESENTACION_TELEMATICA.toString(), false);
			getJFrame().setElementoJMenuBarEnabled(JFrameModeloComun.Accion.PRESENTACION_PRESENCIAL.toString(), false);
			getJFrame().setElementoJMenuBarEnabled(JFrameModeloComun.Accion.PRESENTACION_TELEMATICA.toString(), false);
			SwingUtils.mostrarDialogoError(null, ServiciosUtils.getInformacionEstadoKO());
		}
	}
	
	/**
	 * Obtiene el fichero de configuración
	 * @return	File
	 */
	public File getFicheroConfiguracion() {
		// Built once. The configuration is initialized before the file is created, and
		// directorioTrabajo must be non-null here.
		if (this.ficheroConfiguracion == null) {
			getConfiguracionServicios().inicializa();
			this.ficheroConfiguracion = ServiciosUtils.crearFicheroConfiguracion(this.directorioTrabajo.toString());
		}
		return this.ficheroConfiguracion;
	}

	/**
	 * Obtiene la configuración servicios
	 * @return	ConfiguracionServicios
	 */
	public ConfiguracionServicios getConfiguracionServicios() {
		if (this.configuracionServicios == null) {
			this.configuracionServicios = new ConfiguracionServicios();
			this.configuracionServicios.inicializa();
		}
		return configuracionServicios;
	}
	
	/**
	 * Cliente servicio
	 * @return Datospa
	 */
	private Datospa getClienteServicio() {
		// Created on first use. The proxy update in getRecursosServiciosPA applies to this same
		// instance.
		if (this.clienteServicio == null) {
			this.clienteServicio = ServiciosUtils.creaClienteServicioRecursos();
		}
		return this.clienteServicio;
	}
	
	/**
	 * @return the portada
	 */
	public PortadaForm getPortada() {
		return portada;
	}
	/**
	 * @param portada the portada to set
	 */
	public void setPortada(PortadaForm portada) {
		this.portada = portada;
	}
	/**
	 * @return the imagenEscudo
	 */
	public ArrayList<Image> getImagenEscudo() {
		return imagenEscudo;
	}

	/**
	 * @return the fechaUltimaModificacion
	 */
	public long getFechaUltimaModificacion() {
		return fechaUltimaModificacion;
	}
	/**
	 * @param fechaUltimaModificacion the fechaUltimaModificacion to set
	 */
	public void setFechaUltimaModificacion(long fechaUltimaModificacion) {
		this.fechaUltimaModificacion = fechaUltimaModificacion;
	}
	/**
	 * @return the resumenes
	 */
	public List<DeclaracionResumida> getResumenes() {
		return resumenes;
	}

	/**
	 * @param resumenes the resumenes to set
	 */
	public void setResumenes(List<DeclaracionResumida> resumenes) {
		this.resumenes = resumenes;
	}

	/**
	 * @return the directorioTrabajo
	 */
	public File getDirectorioTrabajo() {
		return directorioTrabajo;
	}

	/**
	 * @return the directorioDeclaraciones
	 */
	public File getDirectorioDeclaraciones() {
		return directorioDeclaraciones;
	}

	/**
	 * @return the dialogoProgreso
	 */
	public DialogoProgreso getDialogoProgreso() {
		// Built once and bound to the frame returned at that moment. A later change of frame does
		// not reach this dialog.
		if (dialogoProgreso == null) {
			dialogoProgreso = new DialogoProgreso(getJFrame());
		}
		return dialogoProgreso;
	}

	/**
	 * @return the oat
	 */
	public boolean isOat() {
		return oat;
	}

	/**
	 * @param oat the oat to set
	 */
	public void setOat(boolean oat) {
		this.oat = oat;
	}

	/**
	 * @return the urlTelematica
	 */
	public String getUrlTelematica() {
		return urlTelematica;
	}

	/**
	 * @param urlTelematica the urlTelematica to set
	 */
	public void setUrlTelematica(String urlTelematica) {
		this.urlTelematica = urlTelematica;
	}

	/**
	 * Obtiene log
	 * @return	Logger
	 */
	private Logger getLog() {
		if (log == null) {
			log = Logger.getLogger(PAModeloBase.class);
		}
		return log;
	}
}
