/*
 * Checks a remote update service at most once per day and downloads any updated resources for the
 * model that a subclass identifies. getRecursosServiciosMI drives the flow: it reloads the stored
 * configuration, asks the service for the update status, downloads the listed updates into the
 * model's data directory, and writes the configuration back to its file. Problems are appended as
 * error entries to mensajes instead of being thrown. The configuration, its file and the service
 * client are created on first use and then reused by the same instance.
 */
package org.bravanor.ext.pa.tributos;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.xml.ws.WebServiceException;

import org.apache.commons.lang.StringUtils;
import org.apache.cxf.transport.http.HTTPException;
import org.apache.log4j.Logger;
import org.bravanor.ext.comunes.utils.FechaUtils;
import org.bravanor.ext.pa.tributos.logica.dto.ConfiguracionServicios;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;
import org.bravanor.ext.pa.tributos.logica.managers.ObjectUtilsComun;
import org.bravanor.ext.pa.tributos.logica.managers.utils.GeneradorMensajes;
import org.bravanor.ext.pa.tributos.utils.PAUtils;
import org.bravanor.ext.pa.tributos.utils.ServiciosUtils;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;
import org.bravanor.sede.ws.pa.client.Datospa;
import org.bravanor.sede.ws.pa.client.GetEstadoActualizacionFaultException;
import org.bravanor.sede.ws.pa.client.PeticionEstadoActualizacionResponseType;
import org.bravanor.sede.ws.pa.client.PeticionEstadoActualizacionType;

/**
 * Clase abstracta base para los modelos MI
 */
public abstract class MIModeloBase {

	/**
	 * Shared by all instances and created on first use by getLog.
	 */
	protected static Logger log = null;

	File directorioTrabajo = null;
	/**
	 * Not assigned in this class; every error found during a check is added to whatever list a
	 * subclass puts here.
	 */
	protected List<Mensaje> mensajes = null;
	
	/**
	 * Replaced on each check by the values read from the configuration file, so edits made before
	 * a check are lost unless already written.
	 */
	private ConfiguracionServicios configuracionServicios = null;
	private Datospa clienteServicio = null;	
	private File ficheroConfiguracion = null;
	protected HashMap<String, String> recursosActualizados = null;

	/**
	 * Constructor
	 */
	public MIModeloBase() {
		this((File)null);
	}
	
	/**
	 * Constructor
	 * @param directorioTrabajo
	 */
	public MIModeloBase(File directorioTrabajo) {
		super();
		this.directorioTrabajo = directorioTrabajo;
	}

	/**
	 * Obtiene los recursos actualizados de PA, si existen. Solo los descarga.
	 * Se comprueba si hay actualizaciones cada dia
	 * @return	los recursos actualizados, o null si no se han obtenido.
	 */
	public HashMap<String, String> getRecursosServiciosMI() {
		HashMap<String, String> recursos = null;
		try {
			// False when the stored status is KO or the service was already reached today, so no
			// request is made.
			if(isRequeridaConsultaServiciosRecursos()) {
				PeticionEstadoActualizacionResponseType respuesta = getRespuestaServicioRecursos();
				if (respuesta != null) {
					if (existenRecursosActualizados(respuesta)) {
						File directorioDatos = new File(PAUtils.getNombreDirectorioDatos(getModelo(), getEjercicio()));
						// Returns null when the download fails; the caller then gets null and an
						// error entry is added.
						recursos = ServiciosUtils.obtenerRecursos(getClienteServicio(), respuesta.getActualizaciones(), directorioDatos);
						if (recursos == null) {
							getLog().info("No ha sido posible obtener los recursos del servicio de actualización");
							GeneradorMensajes.addError(mensajes, "99", ConfiguracionServicios.Campos.FECHA_ULTIMA_CONSULTA.nombre,
									"02", "No ha sido posible obtener los recursos del servicio para actualización del programa.");
						}
						// Stored whenever updates were reported, even if the download failed, and
						// sent as the last consultation date in the next request.
						getConfiguracionServicios().setFechaUltimaConsulta(ObjectUtilsComun.sdf_fim.format(new Date()));
					}
				}
				else {
					SwingUtils.mostrarDialogoError(null, 
						"<html>No se ha podido comprobar si el programa está actualizado. Compruebe el acceso a internet." +
								"<br>\t\t\t\t\t\t\t\tPuede configurar el proxy accediendo al menú: Herramientas-Configuración proxy");
				}
				// Runs whether or not a response arrived, so the status and access date set during
				// the check are saved.
				ServiciosUtils.actualizaFicheroConfiguracion(getFicheroConfiguracion(), getConfiguracionServicios());
			}
		}
		catch (GetEstadoActualizacionFaultException e) {
			getLog().info(e.getMessage());
			GeneradorMensajes.addError(mensajes, "99", ConfiguracionServicios.Campos.FECHA_ULTIMA_CONSULTA.nombre,
					"02", "No ha sido posible obtener respuesta del servicio para actualización del programa.");
		}
		catch(WebServiceException wse) {
        	// An HTTP-level cause means the service answered but is unavailable; any other cause
        	// is reported as a connection or proxy problem.
        	if(wse.getCause() instanceof HTTPException ) {
        		GeneradorMensajes.addError(mensajes, "99", ConfiguracionServicios.Campos.FECHA_ULTIMA_CONSULTA.nombre,
    					"02", "Servicio de actualización del programa de ayuda no disponible.");
        	}
        	else {
        		GeneradorMensajes.addError(mensajes, "99", ConfiguracionServicios.Campos.FECHA_ULTIMA_CONSULTA.nombre,
    					"02", "Problema de conexión al servicio de actualización - Compruebe la información del proxy.");
        	}
		}	
		return recursos;
	}
	
	/**
	 * Comprueba si se debe hacer la consulta a los servicios de recursos
	 * comprobando si la fecha actual es posterior al último acceso al servicio.
	 * @return	true si se debe hacer la consulta
	 */
	private boolean isRequeridaConsultaServiciosRecursos() {
		// getFicheroConfiguracion is evaluated first and may initialise the old object, which is
		// then discarded for the one read from the file.
		configuracionServicios = ServiciosUtils.getPropiedadesFicheroConfiguracion(getFicheroConfiguracion());
		if ("KO".equals(getConfiguracionServicios().getEstado())) {
			GeneradorMensajes.addError(mensajes, "99", ConfiguracionServicios.Campos.FECHA_ULTIMA_CONSULTA.nombre,
					"02", "Versión del programa inhabilitada. Descargue nueva versión");
			return false;
		}
		// An empty access date means the service has never been reached, so a check is needed;
		// otherwise the stored date is parsed with the pattern ddMMyyyy.
		return (StringUtils.isEmpty(getConfiguracionServicios().getFechaAccesoServicio()) ||
			FechaUtils.isFechaPasada(
				FechaUtils.getFechaDesdeString(getConfiguracionServicios().getFechaAccesoServicio(),
				"ddMMyyyy"),false));
	}

	/**
	 * Obtiene la respuesta del servicio de consulta de recursos
	 * @return	PeticionEstadoActualizacionResponseType
	 * @throws GetEstadoActualizacionFaultException
	 * @throws WebServiceException 
	 */
	private PeticionEstadoActualizacionResponseType getRespuestaServicioRecursos() 
			throws GetEstadoActualizacionFaultException, WebServiceException {
		// Identifiers come from the subclass; the last consultation date lets the service decide
		// which updates are new.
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
		// Saved before the null test, so a missing status is stored as well.
		getConfiguracionServicios().setEstado(respuesta.getEstado());
		if (respuesta.getEstado() != null) {
			//respuesta obtenida correctamente
			getConfiguracionServicios().setFechaAccesoServicio(ObjectUtilsComun.sdf_fim.format(new Date()));
			// OK with a null or empty update list returns false, but the access date is already
			// today, so no new check happens until it passes.
			if ("OK".equals(respuesta.getEstado())) {
				if (respuesta.getActualizaciones() != null && respuesta.getActualizaciones().size() > 0)
					return true;
			}
			else if ("KO".equals(respuesta.getEstado())) {
				getConfiguracionServicios().setEstado(respuesta.getEstado());
				GeneradorMensajes.addError(mensajes, "99", ConfiguracionServicios.Campos.FECHA_ULTIMA_CONSULTA.nombre,
						"02", "Versión del programa obsoleta. Descargue nueva versión");
			}
		}
		else {
			//no se ha obtenido respuesta
			SwingUtils.mostrarDialogoError(null, 
				"<html>No se ha podido comprobar si el programa está actualizado. Compruebe el acceso a internet." +
						"<br>\t\t\t\t\t\t\t\tPuede configurar el proxy accediendo al menú: Herramientas-Configuración proxy");
			// Clearing the access date makes the next call query the service again.
			getConfiguracionServicios().setFechaAccesoServicio("");
		}
		return false;
	}

	/**
	 * Obtiene el fichero de configuración
	 * @return	File
	 */
	public File getFicheroConfiguracion() {
		if (this.ficheroConfiguracion == null) {
			getConfiguracionServicios().inicializa();
			// Needs directorioTrabajo to be set; the no-argument constructor leaves it null.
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
		// One client is reused for both the status request and the resource downloads.
		if (this.clienteServicio == null) {
			this.clienteServicio = ServiciosUtils.creaClienteServicioRecursos();
		}
		return this.clienteServicio;
	}
	
    /**
     * Used to build the service request and the name of the data directory for downloads.
     */
    public abstract String getModelo();
    public abstract String getEjercicio();
    public abstract String getVersion();
    public abstract String getImpuesto();

	/**
	 * @return the directorioTrabajo
	 */
	public File getDirectorioTrabajo() {
		return directorioTrabajo;
	}
	
	/**
	 * Obtiene log
	 * @return	Logger
	 */
	private Logger getLog() {
		if (log == null) {
			log = Logger.getLogger(MIModeloBase.class);
		}
		return log;
	}
}
