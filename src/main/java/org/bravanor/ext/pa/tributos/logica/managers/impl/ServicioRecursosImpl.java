package org.bravanor.ext.pa.tributos.logica.managers.impl;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.nio.file.attribute.BasicFileAttributes;
import java.nio.file.attribute.FileTime;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Properties;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.codificador.Codificador;
import org.bravanor.ext.comunes.utils.FechaUtils;
import org.bravanor.ext.pa.comun.configuracion.ConstantesBase;
import org.bravanor.ext.pa.comun.logica.manager.util.ModelosUtils;
import org.bravanor.ext.pa.tributos.logica.dto.DatosConfiguracionServicio;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;
import org.bravanor.ext.pa.tributos.logica.managers.ServicioRecursos;
import org.bravanor.ext.pa.tributos.logica.managers.utils.GeneradorMensajes;
import org.bravanor.ext.pa.tributos.utils.PAUtils;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.dialogos.DialogoProgreso;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;
import org.bravanor.sede.ws.pa.ClienteDatosPA;
import org.bravanor.sede.ws.pa.Estado;
import org.bravanor.sede.ws.pa.ExcepcionClienteDatosPA;
import org.bravanor.sede.ws.pa.Recurso;

/**
 * Implementación de la gestión del acceso al servicio de recursos
 *
 */
public class ServicioRecursosImpl implements ServicioRecursos {

	/** Instancia log4j */
	private static Logger log = null;

	/** DTO con los parametros habituales del servicio */
	private DatosConfiguracionServicio	datosServicio = null;

	/** cliente de invocacion al servicio*/
	private ClienteDatosPA clienteServicio = null;
	
	/** dialogo que muestra el texto indicando que se está accediendo a los servicios*/
	private DialogoProgreso dialogoProgreso = null;

	/** fichero de configuración del servicio, guardado codificado */
	private File ficheroConfiguracion = null;

	/** Ejercicio */
	private String	ejercicio;

	/** Impuesto */
	private String	impuesto;

	/** Código de Modelo */
	private String	modelo;

	/** Versión de Modelo */
	private String	version;

	/** Ruta directorio de recursos */
	private String directorioRecursos;

	/** Directorio de trabajo */
	private File directorioTrabajo;

	/** Directorio para los ficheros de tablas*/
	private File directorioTablas;

	/** Indica si el modelo de notarios ha requerido consulta al servicio */
	private static boolean requeridaActualizacionNotarios = false;

	/** Interface visual del programa (Frame o Módulo de impresión) */
	private JFrameModeloComun jframe;

	/** Mensajes de recursos */
	private List<Mensaje> mensajes = null;

	/** Mensajes del servicio  */
	private List<Mensaje> mensajesServicio = null;

	/** Indica si se ejecuta como MI */
	private boolean mi = false;

	/** Indica si se ejecuta desatendido */
	private boolean mid = false;

	/** Nombre del fichero de configuración */
	private static final String NOMBRE_FICHERO_CONFIGURACION		= "conf";

	/** Nombre del fichero de configuracion Proxy del MI*/
	private static final String NOMBRE_FICHERO_CONFIGURACION_PROXY_MI = "confProxy.properties";

	/** Tipo de recurso TABLA */
	public static final String TIPO_RECURSO_TABLA = "tabla";

	/** Tipo de recurso IMAGEN */
	public static final String TIPO_RECURSO_IMAGEN = "imagen";

	private static final String INFORMACION_ESTADO_KO =
			"<html>"+
					"<div align='center'>"+
					"<b>"+
					"&nbsp;&nbsp;"+
					"Con esta versión del programa no se podrá generar la presentación oficial ni telemática."+
					"</b>"+
					"<br><br>"+
					"Existe una nueva versión del programa disponible en el portal web de la Agencia Tributaria Canaria:"+
					"&nbsp;&nbsp;"+
					"<br><a href=\"http://www.gobiernodecanarias.org/tributos/portal/jsf/publico/asistenciaContribuyente/modelos/inicio.jsp/\">"+
					"http://www.gobiernodecanarias.org/tributos/portal/jsf/publico/asistenciaContribuyente/modelos/inicio.jsp"+
					"</a>"+
					"<br>"+
					"</div>"+
					"</html>";

	/**
	 * Constructor de la interfaz
	 *
	 * @param interfaz
	 * 									Interfase visual del programa (Frame o lista de mensajes)
	 * @param dialogoProgreso
	 * 									Interfez visual del TAG que indica que se está accediendo a los servicios
	 * @param directorioRecursos
	 * 									Directorio de recursos
	 */
	public ServicioRecursosImpl(
								Object interfaz,
								DialogoProgreso dialogoProgreso,
								String ejercicio,
								String impuesto,
								String modelo,
								String version,
								String directorioRecursos) {
		super();

		if (interfaz instanceof JFrameModeloComun){
			this.jframe = (JFrameModeloComun)interfaz;
			this.dialogoProgreso = dialogoProgreso;
		}
		else {
			// When interfaz is not a frame it is taken as the caller's message list, and null gets
			// a fresh list. In that case jframe and dialogoProgreso stay null, so only the MI
			// paths, which never touch them, can be used.
			this.mensajes = (interfaz==null)? new ArrayList<Mensaje> (): (List<Mensaje>)interfaz;
		}

		this.mensajesServicio = new ArrayList<Mensaje>();
		this.ejercicio = ejercicio;
		this.impuesto = impuesto;
		this.modelo = modelo;
		this.version = version;
		this.directorioRecursos = directorioRecursos;
	}

	/**
	 * Método que actualiza los ficheros de tablas y plantillas del programa
	 *
	 * @return si el programa se ha actualizado o no
	 */
	@Override
	public boolean actualizaRecursosServicioPA() {
		this.mi = false;

		/* Para un modelo censal los directorios no dependen del ejercicio */
		try {
			if (ModelosUtils.isModeloCensal(getModelo())) {
				this.directorioTrabajo = PAUtils.getDirectorioTrabajoPorEjercicio(getModelo(), "");
				this.directorioTablas = PAUtils.getDirectorioDatosPorEjercicio(getModelo(),"");
			}
			else {
				this.directorioTrabajo = PAUtils.getDirectorioTrabajoPorEjercicio(getModelo(), getEjercicio());
				this.directorioTablas = PAUtils.getDirectorioDatosPorEjercicio(getModelo(), getEjercicio());
			}
		}
		catch (IOException ioe) {
			this.getLog().error("error  directorio de trabajo en PA: " + ioe.getMessage());
			GeneradorMensajes.addError(
										this.mensajesServicio,
										"99", // id linea
										DatosConfiguracionServicio.Campos.SERVIDOR_PROXY.nombre, // campo
										GeneradorMensajes.CODIGO_ERRONEO, // id columna
										"Error al crear directorio de trabajo - Servicio recursos. " + ioe.getMessage()); // descripcion
			return false;
		}

		// dialogoProgreso is only set when the instance was built with a frame, so this entry
		// point requires that form.
		dialogoProgreso.setTextoCargando(DialogoProgreso.TEXTO_BUSCANDO_ACTUALIZACIONES);

		return actualizaRecursosServicio();
	}

	/**
	 * Método que actualiza los ficheros de tablas y plantillas del módulo de impresión
	 *
	 * En caso de fallo sólo se generarán mensajes de Error para que sean presentados
	 * al usuario.
	 *
	 * @return si se ha actualizado o no
	 */
	@Override
	public boolean actualizaRecursosServicioMI() {
		this.mi = true;

		/* Para un modelo censal los directorios no dependen del ejercicio */
		try {
			if (ModelosUtils.isModeloCensal(getModelo())) {
				this.directorioTrabajo = PAUtils.getDirectorioTrabajoModuloImpresion(this.directorioRecursos, getModelo(), "");
				this.directorioTablas = PAUtils.getDirectorioDatosModuloImpresion(this.directorioRecursos, getModelo(), "");
			}
			else {
				this.directorioTrabajo = PAUtils.getDirectorioTrabajoModuloImpresion(this.directorioRecursos, getModelo(), getEjercicio());
				this.directorioTablas = PAUtils.getDirectorioDatosModuloImpresion(this.directorioRecursos, getModelo(), getEjercicio());

			}
		}
		catch (IOException ioe) {
			this.getLog().error("error al crear directorio de trabajo en MI: " + ioe.getMessage());
			GeneradorMensajes.addError(
										this.mensajesServicio,
										"99", // id linea
										DatosConfiguracionServicio.Campos.SERVIDOR_PROXY.nombre, // campo
										GeneradorMensajes.CODIGO_ERRONEO, // id columna
										"Error al crear el fichero de errores del servicio. " + ioe.getMessage()); // descripcion
			return false;
		}

		return actualizaRecursosServicio();
	}

	/**
	 * Método que actualiza los ficheros de tablas y plantillas del módulo de impresión desatendio
	 *
	 * En caso de fallo sólo se generarán mensajes de Error para que sean presentados
	 * al usuario.
	 *
	 * @return si se ha actualizado o no
	 */
	@Override
	public boolean actualizaRecursosServicioMIDesatendido(DatosConfiguracionServicio datosProxy) {
		this.mid = true;
		// Unattended mode always starts from defaults and never reads or writes the conf file. The
		// proxy values come only from datosProxy, and when it is null the inicializa() defaults
		// are kept.
		this.datosServicio = nuevaConfiguracionServicios();
		if (datosProxy!=null){
			this.datosServicio.setDireccionProxy(datosProxy.getDireccionProxy());
			this.datosServicio.setPuertoProxy(datosProxy.getPuertoProxy());
			this.datosServicio.setUsuarioProxy(datosProxy.getUsuarioProxy());
			this.datosServicio.setPassProxy(datosProxy.getPassProxy());
		}

		/* Para un modelo censal el directorio de datos no depende del ejercicio */
		try {
			if (ModelosUtils.isModeloCensal(getModelo())) {
				// Only the tables directory is needed here, because the conf file in the work
				// directory is never touched in this mode.
				this.directorioTablas = PAUtils.getDirectorioDatosModuloImpresion(this.directorioRecursos, getModelo(), "");
			}
			else {
				this.directorioTablas = PAUtils.getDirectorioDatosModuloImpresion(this.directorioRecursos, getModelo(), getEjercicio());

			}
		}
		catch (IOException ioe) {
			this.getLog().error("error al crear directorio de trabajo en MI: " + ioe.getMessage());
			GeneradorMensajes.addError(
					this.mensajesServicio,
					"99", // id linea
					DatosConfiguracionServicio.Campos.SERVIDOR_PROXY.nombre, // campo
					GeneradorMensajes.CODIGO_ERRONEO, // id columna
					"Error al crear el fichero de errores del servicio. " + ioe.getMessage()); // descripcion
			return false;
		}

		return actualizaRecursosServicio();
	}

	/**
	 * Método que accede al servicio de recursos
	 *
	 * @return si se ha actualizado o no
	 */
	private boolean actualizaRecursosServicio() {

		this.getLog().info("--------------------------------------------------------");
		this.getLog().info("|           ACCESO AL SERVICIO DE RECURSOS");
		this.getLog().info("--------------------------------------------------------");

		/* Si no existe fichero de configuración del servicio se cargan sus valores por defecto. */
		if (!this.mid){
			// In PA mode the conf file is read only once per instance, and later calls reuse the
			// data in memory. MI rereads the file on every call.
			if (( this.datosServicio == null ) || this.mi) {
				if (!cargarParametrosDeFicheroConfiguracion())
					return false;
			}
		}
		/* Comprueba si se puede escribir el fichero conf */
		if (!this.mid){
			// This saves the loaded data straight away, which also proves the file is writable. It
			// needs ficheroConfiguracion, which only cargarParametrosDeFicheroConfiguracion sets,
			// so the load must run first.
			if (!actualizaFicheroConfiguracion()){
				this.getLog().info("Servicio: error 2 de acceso al fichero conf");
				return false;
			}
		}
		if (this.mi){
			// This runs after the conf load, so the proxy values in confProxy.properties override
			// those from the conf file.
			if (!cargaParametrosFicheroProxyMI()){
				this.getLog().info("Servicio: fichero confProxy.properties mal configurado");
				return false;
			}
		}
		this.getLog().info("Servicio: comprueba si es nueva instalación...");
		/* Si es una instalación diferente a la anterior cambia los datos en el fichero conf.
		 * En el caso de ser una nueva versión de MI pone a blanco el estado y la fecha de consulta,
		 *  para que se ejecute el acceso al servicio*/
		if (!this.mi && !this.mid)
			isNuevaInstalacion();

		if (this.mi || this.mid)
			isNuevaVersionMI();

		/* Si no es requerida actualización de recursos el proceso concluye */
		if ((!this.mid) && (!isRequeridaConsultaServiciosRecursos())){
			this.getLog().info("Servicio: Superado el número de consultas al Servicio");
			if (!this.mi)
				dialogoProgreso.setTextoPorDefecto();

			return true;
		}

		if (!this.mi && !this.mid){
			this.getDialogoProgreso().setTextoCargando(DialogoProgreso.TEXTO_BUSCANDO_ACTUALIZACIONES);
			this.getDialogoProgreso().setVisible(Boolean.TRUE);
		}

		if (getClienteServicio() == null) {
			// The client is created once per instance and reused by actualizaRecursos to download
			// each resource. The system property pa.servicio.recursos points it at another address.
			this.clienteServicio = new ClienteDatosPA(System.getProperty("pa.servicio.recursos", "https://sede.gobiernodecanarias.org/tributos/terceros/dpa"));
		}


		try {

			int puertoProxy = 0;
			// An empty or non-numeric port becomes 0. The proxy fields are trimmed below, so they
			// are expected to be non-null.
			try {
				puertoProxy = Integer.parseInt(getDatosConfiguracionServicio().getPuertoProxy());
			} catch (NumberFormatException excepcion) {
				puertoProxy = 0;
			}

			this.clienteServicio.setProxy(
											getDatosConfiguracionServicio().getDireccionProxy().trim(),
											puertoProxy,
											getDatosConfiguracionServicio().getUsuarioProxy().trim(),
											getDatosConfiguracionServicio().getPassProxy().trim());

			this.getLog().info("Servicio: iniciando consulta al Servicio de Recursos ....");
			Estado estado = this.clienteServicio.getEstadoActualizacion(
                    getEjercicio(),
                    getImpuesto(),
                    getModelo(),
                    getVersion(),
                    FechaUtils.getFechaDesdeString(getDatosConfiguracionServicio().getFechaActualizacionRecursos()));

			// On a null estado nothing is saved, so the stored dates stay as they were and the
			// next start consults the service again.
			if (
					estado == null
					) {
				this.getLog().info("Servicio: Error de actualización");
				if (!this.mi && !this.mid)
					SwingUtils.mostrarDialogoError(getJFrame(),
							"<html>"+
									"<div align='center'>" +
									"No se ha podido comprobar si el programa está actualizado."+
									"</div>" +
									"</html>");
			} else {
				tratarEstado(estado);
				if (!this.mid){
					// This persists the estado and dates that tratarEstado just set.
					if (!actualizaFicheroConfiguracion()){
						this.getLog().info("Servicio: error 4 de acceso al fichero conf");
						return false;
					}
				}
			}
		} catch (ExcepcionClienteDatosPA ecdPA) {
			// A client failure is not persisted either, so the service is retried on the next
			// start. The method still returns true.
			this.getLog().info("Servicio: sin respuesta del servicio-1. Error: " + ecdPA.getMessage());
			if (!this.mi && !this.mid){
				SwingUtils.mostrarDialogoError(getJFrame(),
						"<html>"+
								"<div align='center'>" +
								"Error de actualización del programa."+
								"<br>" + ecdPA.getMessage() +
								"</div>" +
								"</html>");
				this.dialogoProgreso.setTextoPorDefecto();
			}
			else
				GeneradorMensajes.addError(
											this.mensajesServicio,
											"99",
											DatosConfiguracionServicio.Campos.SERVIDOR_PROXY.nombre,
											GeneradorMensajes.CODIGO_ERRONEO,
											"Error de actualización del programa. " + ecdPA.getMessage());

		}

		if (!this.mi && !this.mid){
			getDialogoProgreso().setVisible(Boolean.FALSE);
			this.dialogoProgreso.setTextoPorDefecto();
		}
		// false is returned only for local conf or proxy file errors; service failures still end
		// here with true.
		return true;
	}

	/**
	 * Método que lee la información de acceso al Servicio de Recursos
	 * del fichero conf del directorio de trabajo. Si no existe se crea,
	 * validando que se puede escribir en él, y se cargan parámetros habituales
	 *
	 * @return los valores de los parametros correctos
	 */
	public boolean cargarParametrosDeFicheroConfiguracion() {
		//1- directorio
		if (this.ficheroConfiguracion == null){
			// The path is built once from directorioTrabajo, so one of the entry points must have
			// set that directory first.
			this.ficheroConfiguracion = new File(	this.directorioTrabajo
					+ File.separator
					+ NOMBRE_FICHERO_CONFIGURACION);
		}

		/* 2- Si el fichero no existe o es un directorio se ejecutara su creación */
		if ((!this.ficheroConfiguracion.exists()) || (!this.ficheroConfiguracion.isFile())) {
			/* Si no se puede crear el fichero de configuración no se podrá generar la declaración */
			if (!creaFicheroConfiguracion()){
				this.getLog().info("Servicio: error 1 de acceso al fichero conf");
				if (this.mi)
					GeneradorMensajes.addError(this.mensajesServicio,
							"99", // id linea
							DatosConfiguracionServicio.Campos.SERVICIO_ACTUALIZACION_RECURSOS.nombre, // campo
							GeneradorMensajes.CODIGO_ERRONEO, // id columna
							"Error de acceso al fichero conf. No existe o sin permiso de escritura. El módulo no se ejecutará."); // descripcion
				else{
					SwingUtils.mostrarDialogoError(getJFrame(),
							"<html>"+
									"<div align='center'>" +
									"Error de acceso al fichero de configuración. No existe <br> o sin permiso de escritura. El programa se cerrará." +
									"</div>" +
									"</html>");
					this.dialogoProgreso.setTextoPorDefecto();
				}
				return false;
			} else {
				/* Caso de fichero inexistente o sin parametros iniciales. Se cargan los habituales. */
				this.datosServicio = nuevaConfiguracionServicios();
			}
		} else {
			/* Se leen los parametros del fichero de configuración */
			this.datosServicio = getParametrosFicheroConfiguracion();
		}

		if (this.datosServicio == null)
			return false;

		return true;
	}

	/**
	 * Comprueba si el programa es nueva instalación
	 */
	public void isNuevaInstalacion() {
		// fecha stays "" when the jar directory is unknown or missing. In that case a stored ""
		// counts as the same installation.
		String		fecha		= "";
		File		fprograma	= null;
		File		directorioJar	= PAUtils.getDirectorioJar();

		if (directorioJar != null)
			fprograma = new File(directorioJar.getAbsolutePath());
		else
			fprograma = new File("");

		this.getLog().info("Servicio: directorio programa = " + fprograma);

		if (fprograma.exists() && fprograma.isDirectory())
			fecha = Long.toString(fprograma.lastModified());

		this.getLog().info("Servicio: fecha instalación anterior = " + getDatosConfiguracionServicio().getFechaInstalacion());
		this.getLog().info("Servicio: fecha instalación actual = " + fecha);

		// On a new installation the update date goes back to 1 January and the consultation date
		// and estado are cleared, so a stored KO no longer blocks the next consultation.
		if (!fecha.equals(getDatosConfiguracionServicio().getFechaInstalacion())) {
			getDatosConfiguracionServicio().setFechaInstalacion(fecha);
			getDatosConfiguracionServicio().setFechaActualizacionRecursos(this.getFechaInicialConfiguracionServicioRecursos());
			getDatosConfiguracionServicio().setFechaConsultaServicio("");
			getDatosConfiguracionServicio().setEstado("");
		}
	}
	
	
	/**
	 * Método que actualiza la fecha de instalación en el caso de ser una nueva version
	 * del MI. El resto de parametros de MI se mantienen.
	 */
	private void isNuevaVersionMI(){
		
		try {
			File fjar = null;
			BasicFileAttributes atributos = null;
			FileTime creationTime = null;
			URI url = null;
			Long millisCreacion = null;

			// This is the location of the jar or class directory that holds PAUtils. Its creation
			// time marks the installed version.
			url = PAUtils.class.getProtectionDomain().getCodeSource().getLocation().toURI();
			fjar = new File(url.getPath());

			if (fjar.exists()) {
				atributos = Files.readAttributes(fjar.toPath(),
						BasicFileAttributes.class);

				creationTime = atributos.creationTime();
				millisCreacion = creationTime.toMillis();

				// On the first run the creation time is only recorded. Clearing estado and the
				// consultation date forces a consultation.
				if (StringUtils.isEmpty(getDatosConfiguracionServicio().getFechaInstalacion())){
					getDatosConfiguracionServicio().setFechaInstalacion(Long.toString(millisCreacion));
					getDatosConfiguracionServicio().setEstado("");
					getDatosConfiguracionServicio().setFechaConsultaServicio("");
				}
				else{
					//Es nueva versión si se supera la fecha de instalación por la de creación
					if (Long.valueOf(getDatosConfiguracionServicio().getFechaInstalacion()).compareTo(millisCreacion)<0){
						getDatosConfiguracionServicio().setFechaInstalacion(Long.toString(millisCreacion));
						getDatosConfiguracionServicio().setEstado("");
						getDatosConfiguracionServicio().setFechaConsultaServicio("");

					}
				}
			}
		}
		catch ( URISyntaxException urie) {
			// Failures here are only recorded as messages, and the update process goes on with the
			// stored data.
			this.getLog().error("error al crear revisar si es una nueva versión: " + urie.getMessage());
			GeneradorMensajes.addError(
					this.mensajesServicio,
					"99", // id linea
					DatosConfiguracionServicio.Campos.FECHA_INSTALACION.nombre, // campo
					GeneradorMensajes.CODIGO_ERRONEO, // id columna
					"Error al comprobar si es una nueva versión. " +	urie.getMessage()); // descripcion
		}
		catch (IOException ioe) {
			this.getLog().error("error al crear revisar si es una nueva versión: " + ioe.getMessage());
			GeneradorMensajes.addError(
					this.mensajesServicio,
					"99", // id linea
					DatosConfiguracionServicio.Campos.FECHA_INSTALACION.nombre, // campo
					GeneradorMensajes.CODIGO_ERRONEO, // id columna
					"Error al comprobar si es una nueva versión. " + ioe.getMessage()); // descripcion
		}

	}

	/**
	 * Comprueba si es requearida la consulta al estado de la aplicación
	 * de acuerdo a la fecha de la última consulta realizada
	 *
	 * @return true si es requerida la consulta al Servicio de Recursos
	 */
	private boolean isRequeridaConsultaServiciosRecursos() {

		/* Si el estado es KO no se realiza consulta */
		if (ClienteDatosPA.ESTADO_KO.equals(getDatosConfiguracionServicio().getEstado())) {
			tratarEstado(new Estado(getDatosConfiguracionServicio().getEstado(), ""));
			return false;
		}
		else {
			/* Si no es la primera consulta y aún no se ha pasado limite temporal
			 * de consultas no se accede al servicio */
			if (	!StringUtils.isEmpty(getDatosConfiguracionServicio().getFechaConsultaServicio()) &&
					!FechaUtils.isFechaPasada(
							FechaUtils.getFechaDesdeString(getDatosConfiguracionServicio().getFechaConsultaServicio(), FechaUtils.PATRON_FECHA_POR_DEFECTO),
							false
					)
			   )
				return false;
		}

		/* Se marca que el modelo de notarios ha requerido la consulta */
		if (
				ModelosUtils.isModeloNotarios(getModelo())
			) {
			// This static flag is shared by every instance and is never reset in this class.
			requeridaActualizacionNotarios = true;
		}

		return true;
	}

	/**
	 * Interpreta los datos recibidos dependiendo del estado
	 *
	 */
	private void tratarEstado(Estado estado) {
		// The code is stored first, whatever it is. Codes other than the four handled below change
		// nothing else.
		getDatosConfiguracionServicio().setEstado(StringUtils.defaultString(estado.getCodigo()));
		if (StringUtils.isEmpty(estado.getCodigo())) {
			this.getLog().info("Servicio: Sin respuesta del servicio");
			if (!this.mi  && !this.mid)
				SwingUtils.mostrarDialogoError(	null,
						"<html><div align='center'>" +
								"&nbsp;&nbsp;No se ha podido comprobar si el programa está actualizado. <br>" +
								"Compruebe el acceso a internet. Puede configurar el proxy<br>"+
								"accediendo al menú: <b>Herramientas-Configuración proxy</b>" +
								"</div></html>");
			else
				GeneradorMensajes.addError(this.mensajesServicio,
						"99",
						DatosConfiguracionServicio.Campos.SERVICIO_ACTUALIZACION_RECURSOS.nombre,
						GeneradorMensajes.CODIGO_ERRONEO,
						"No se ha podido acceder al servicio de actualización de recursos. Revise el proxy");
			// With no answer, the update date goes back to the initial date and the consultation
			// date is left unchanged, so the next start asks again and requests everything from
			// that date.
			getDatosConfiguracionServicio().setFechaActualizacionRecursos(this.getFechaInicialConfiguracionServicioRecursos());
		}
		else if (ClienteDatosPA.ESTADO_OK.equals(estado.getCodigo())) {
			this.getLog().info("Servicio: programa OK");
			// OK only postpones the next consultation until the stored date has passed.
			getDatosConfiguracionServicio().setFechaConsultaServicio(FechaUtils.getFechaDesdeDate(new Date(), FechaUtils.PATRON_FECHA_POR_DEFECTO));
		}
		else if (ClienteDatosPA.ESTADO_KO.equals(estado.getCodigo())) {
			this.getLog().info("Servicio: programa KO");
			/* Se deshabilita las opciones de PRINT y NET de la barra de herramientas*/
			if (!this.mi  && !this.mid){
				this.getJFrame().setBotonJToolBarEnabled(JFrameModeloComun.Accion.PRESENTACION_PRESENCIAL.toString(), false);
				this.getJFrame().setBotonJToolBarEnabled(JFrameModeloComun.Accion.PRESENTACION_TELEMATICA.toString(), false);
				this.getJFrame().setElementoJMenuBarEnabled(JFrameModeloComun.Accion.PRESENTACION_PRESENCIAL.toString(), false);
				this.getJFrame().setElementoJMenuBarEnabled(JFrameModeloComun.Accion.PRESENTACION_TELEMATICA.toString(), false);
				SwingUtils.mostrarDialogoError(getJFrame(), INFORMACION_ESTADO_KO);
			}
			else
				GeneradorMensajes.addError(
							this.mensajes,
							"99",
							DatosConfiguracionServicio.Campos.SERVICIO_ACTUALIZACION_RECURSOS.nombre,
							GeneradorMensajes.CODIGO_ERRONEO,
							"Versión inhabilitada. Descargue una nueva versión");
			getDatosConfiguracionServicio().setFechaConsultaServicio(FechaUtils.getFechaDesdeDate(new Date(), FechaUtils.PATRON_FECHA_POR_DEFECTO));
		}
		else if (ClienteDatosPA.ESTADO_AC.equals(estado.getCodigo())) {
			this.getLog().info("Servicio: iniciando actualizaciones...");
			if (!this.mi  && !this.mid){
				this.dialogoProgreso.setTextoCargando(DialogoProgreso.TEXTO_ACTUALIZANDO_PROGRAMA);
			}

			// Both dates move to today only when every resource was applied. Otherwise they stay
			// unchanged and the update is retried on the next start.
			if (actualizaRecursos(estado.getRecursos())) {
				this.getLog().info("Servicio: recursos actualizados");
				getDatosConfiguracionServicio().setFechaConsultaServicio(FechaUtils.getFechaDesdeDate(new Date(), FechaUtils.PATRON_FECHA_POR_DEFECTO));
				getDatosConfiguracionServicio().setFechaActualizacionRecursos(FechaUtils.getFechaDesdeDate(new Date(), FechaUtils.PATRON_FECHA_POR_DEFECTO));

				if (!this.mi  && !this.mid)
					SwingUtils.mostrarDialogoAceptar(	getJFrame(),
							"<html><div align='center'>" +
									"Actualización del programa finalizada con éxito." +
									"</div></html>");
			} else {
				this.getLog().info("Servicios: error actualización de recursos");
				if (!this.mi && !this.mid)
					SwingUtils.mostrarDialogoError(getJFrame(),
							"<html><div align='center'>" +
									"Actualización incompleta.<br>" +
									"\t\t\t\t\t\t\t\tSe intentará la próxima vez que arranque el programa." +
									"</div></html>");
				else
					GeneradorMensajes.addError(this.mensajesServicio,
							"99",
							DatosConfiguracionServicio.Campos.SERVICIO_ACTUALIZACION_RECURSOS.nombre,
							GeneradorMensajes.CODIGO_ERRONEO,
							"No se ha podido actualizar el módulo. Se intentará la próxima vez que se ejecute");
			}
		}
	}

	/**
	 * Actualiza los recursos(tablas y plantillas) indicados a través del servicio PA
	 *
	 * @param recursos
	 * 						Lista de recursos que se actualizaran de acuerdo con
	 * 						la configuración existente en el servicio PA
	 * @return true si todos los recursos se actualizan correctamente; false si
	 * 						falla alguno o si no hay recursos
	 */
	private boolean actualizaRecursos(List<Recurso> recursos) {
		byte[] contenidoRecurso = null;
		// A null or empty list counts as a failed update, so an AC answer with no resources never
		// advances the dates.
		if (recursos != null && recursos.size() > 0) {
			for (Recurso rs : recursos) {
				try {
					contenidoRecurso = getClienteServicio().getRecurso(rs.getUri());
					// Only "tabla" resources are written. Resources of any other type are
					// downloaded and then ignored.
					if (TIPO_RECURSO_TABLA.equals(rs.getTipo())) {
						if (actualizaTabla(this.directorioTablas, getNombreTabla(rs.getUri()), contenidoRecurso))
							this.getLog().info("Servicio: recurso actualizado: " + rs.getTipo() + ", nombre: " + getNombreTabla(rs.getUri()));
						else {
							this.getLog().info("Servicio: no se ha podido actualizar el recurso tipo: " + rs.getTipo() + ", nombre: " + getNombreTabla(rs.getUri()));
							// Processing stops at the first failure, and tables already replaced
							// earlier in the loop stay replaced.
							return false;
						}
					}
				} catch (ExcepcionClienteDatosPA ecdPA) {
					if (!this.mi && !this.mid)
						SwingUtils.mostrarDialogoError(getJFrame(),
								"<html><div align='center'>" +
										"El servidor de actualizaciones no responde."+
										"<br>" + ecdPA.getMessage()+
										"</div></html>");
					else
						GeneradorMensajes.addError(this.mensajesServicio,
								"99",
								DatosConfiguracionServicio.Campos.SERVICIO_ACTUALIZACION_RECURSOS.nombre,
								GeneradorMensajes.CODIGO_ERRONEO,
								"No se ha podido actualizar el módulo, el servidor no responde. " + ecdPA.getMessage());
					return false;
				}
			}
		} else
			return false;

		return true;
	}

	/**
	 * Actualiza el fichero de tabla indicado.
	 * El proceso es el siguiente:
	 *      1- rename tabla a old_tabla en caso de existir
	 *      2- crea la nueva tabla
	 *      3- borra old_tabla
	 * NOTA: En caso de que el rename falle no hará nada
	 *
	 * @param directorioDatos
	 * 						directorio donde debe existir el fichero de tablas
	 * @param nombreTabla
	 * 						nombre del fichero de tabla a actualizar
	 * @param contenido
	 * 						ópjetos con los datos del fichero de tabla
	 * @return si la tabla se ha actualizado correctamente
	 */
	private boolean actualizaTabla(File directorioDatos, String nombreTabla, byte[] contenido) {

		File	ficheroTabla= null;
		File	ficheroOld	= null;
		FileOutputStream fos =null;		

		if (contenido == null) {
			return false;
		}

		try {
			if (!directorioDatos.exists())
				FileUtils.forceMkdir(directorioDatos);

			ficheroTabla = new File(directorioDatos + File.separator + nombreTabla);

			if (ficheroTabla.isFile()) {
				ficheroOld = new File(directorioDatos+ File.separator + "old_" + nombreTabla);

				// The existing table is kept as old_<name> until the new one is fully written. If
				// the rename fails, nothing has been changed.
				if (!ficheroTabla.renameTo(ficheroOld)) {
					return false;
				}
			}

			String linea = null;
			ByteArrayInputStream bais = new ByteArrayInputStream(contenido);
			// Bytes are decoded and later re-encoded as ISO-8859-1, the charset the tables are read
			// in, and every line, including the last, ends with the platform line separator. For
			// example, "a\nb" is written as "a" + separator + "b" + separator.
			BufferedReader reader = new BufferedReader(new InputStreamReader(bais, ConstantesBase.JUEGO_CARACTERES_ISO_8859_1));
			fos = new FileOutputStream(ficheroTabla);

			while ((linea = reader.readLine()) != null) {
				linea = linea + System.getProperty("line.separator");
				fos.write(linea.getBytes(ConstantesBase.JUEGO_CARACTERES_ISO_8859_1));
			}

			fos.flush();

			/* Forzamos el cierre para liberar recursos. */
			if (fos != null) {
				fos.close();
			}

			/* Si todo va bien se elimina el fichero de copia de seguridad. */
			if ((ficheroOld != null) && ficheroOld.isFile()) {
				// The backup is deleted only after a complete write. An exception before this
				// point leaves old_<name> on disk.
				ficheroOld.delete();
			}

			return true;
		} catch (FileNotFoundException fnfe) {
			// Any failure only returns false, and actualizaRecursos then stops the whole update.
			this.getLog().error("Error al actualizar fichero-tabla: " + fnfe.getClass() + " - " + fnfe.getMessage());
			return false;
		} catch (IOException ioe) {
			this.getLog().error("Error al actualizar fichero-tabla: " + ioe.getClass() + " - " + ioe.getMessage());
			return false;
		}
	}

	/**
	 * Recupera del fichero de configuración del servicio los datos
	 * habituales que contiene
	 *
	 * @return los parametros recuperados del fichero de configuración
	 */
	private DatosConfiguracionServicio getParametrosFicheroConfiguracion() {
		String infoCodificada = "";
		String infoDecodificada = "";
		DatosConfiguracionServicio configuracionServicios = null;

		try {
			infoCodificada = FileUtils.readFileToString(this.ficheroConfiguracion, ConstantesBase.JUEGO_CARACTERES_ISO_8859_1);

			if (StringUtils.isNotEmpty(infoCodificada)) {
				infoDecodificada = Codificador.decodifica(infoCodificada);
				
				Properties parametros = new Properties();
				// se depuran la cadena codificada
				infoDecodificada = infoDecodificada.replace("{", "");
				infoDecodificada = infoDecodificada.replace("}", "");
				// The file holds the encoded text of Properties.toString(), such as "{a=1, b=2}".
				// Removing the braces and turning commas into line breaks gives "a=1\n b=2", which
				// Properties.load reads because it skips leading blanks. A value containing a
				// comma or a brace does not survive this round trip.
				infoDecodificada = infoDecodificada.replaceAll(",", "\n");
				parametros.load(new StringReader(infoDecodificada));

				if (parametros != null) {
					configuracionServicios = nuevaConfiguracionServicios();
					// The resource update date is stored under the FECHA_ACCESO_SERVICIO key, and
					// grabaParametrosFicheroConfiguracion writes it under the same key.
					configuracionServicios.setFechaActualizacionRecursos(parametros.getProperty(DatosConfiguracionServicio.Campos.FECHA_ACCESO_SERVICIO.nombre));
					configuracionServicios.setFechaConsultaServicio(parametros.getProperty(DatosConfiguracionServicio.Campos.FECHA_CONSULTA_SERVICIO.nombre));
					configuracionServicios.setDireccionProxy(parametros.getProperty(DatosConfiguracionServicio.Campos.SERVIDOR_PROXY.nombre));
					configuracionServicios.setPuertoProxy(parametros.getProperty(DatosConfiguracionServicio.Campos.PUERTO_PROXY.nombre));
					configuracionServicios.setUsuarioProxy(parametros.getProperty(DatosConfiguracionServicio.Campos.USUARIO_PROXY.nombre));
					configuracionServicios.setPassProxy(parametros.getProperty(DatosConfiguracionServicio.Campos.PASS_PROXY.nombre));
					configuracionServicios.setCredenciales(parametros.getProperty(DatosConfiguracionServicio.Campos.CREDENCIALES.nombre));
					configuracionServicios.setEstado(parametros.getProperty(DatosConfiguracionServicio.Campos.ESTADO.nombre));
					configuracionServicios.setFechaInstalacion(parametros.getProperty(DatosConfiguracionServicio.Campos.FECHA_INSTALACION.nombre));
				}
			} else {
				this.getLog().info("Servicio: error 6 de acceso al fichero conf");
				if (!this.mi && !this.mid)
					SwingUtils.mostrarDialogoError(getJFrame(),
							"<html><div align='center'>" +
									"Error de acceso al fichero de configuración. <br> No contiene datos. El programa se cerrará." +
									"</div></html>");
				else
					GeneradorMensajes.addError(	this.mensajesServicio,
							"99",
							DatosConfiguracionServicio.Campos.SERVICIO_ACTUALIZACION_RECURSOS.nombre,
							GeneradorMensajes.CODIGO_ERRONEO,
							"Error de acceso al fichero conf. No contiene datos. El módulo no se ejecutará.");

			}
		} catch (Exception e) {
			this.getLog().info("Servicio: error 7 de acceso al fichero conf");
			if (!this.mi && !this.mid)
				SwingUtils.mostrarDialogoError(getJFrame(),
						"<html><div align='center'>" +
								"Error de acceso al fichero de configuración. No existe <br> o sin permiso de escritura. El programa se cerrará." +
								"</div></html>");
			else
				GeneradorMensajes.addError(this.mensajesServicio,
						"99",
						DatosConfiguracionServicio.Campos.SERVICIO_ACTUALIZACION_RECURSOS.nombre,
						GeneradorMensajes.CODIGO_ERRONEO,
						"Error de acceso al fichero conf. No existe o sin permiso de escritura. El módulo no se ejecutará.");
		}
		// This stays null when the file is empty or cannot be read or decoded, and the caller then
		// treats the load as failed.
		return configuracionServicios;
	}

	/**
	 * Carga los parametros del proxy del fichero confProxy.properties del MI, si existe
	 *
	 * @return false si el fichero existe pero no se puede leer o le faltan parametros
	 */
	private boolean cargaParametrosFicheroProxyMI() {
		String infoProxy = "";
		// The path is a plain concatenation with the jar directory name, with no separator added.
		File ficheroProxy = new File(PAUtils.getNombreDirectorioJar() + NOMBRE_FICHERO_CONFIGURACION_PROXY_MI);

		// When the file is absent this returns true and the proxy values from the conf file are
		// kept.
		if (ficheroProxy.exists() && ficheroProxy.isFile()){
			try {
				infoProxy = FileUtils.readFileToString(ficheroProxy, ConstantesBase.JUEGO_CARACTERES_ISO_8859_1);

				if (StringUtils.isNotEmpty(infoProxy)) {

					Properties parametros = new Properties();
					parametros.load(new StringReader(infoProxy));

					if (parametros != null) {
						/* Si no existe alguno de los parametros se emite un mensaje de Error.
						 * La única validación que se hará en este caso es el formato. */
						if (	parametros.getProperty(DatosConfiguracionServicio.Campos.SERVIDOR_PROXY.nombre)==null ||
								parametros.getProperty(DatosConfiguracionServicio.Campos.PUERTO_PROXY.nombre)==null ||
								parametros.getProperty(DatosConfiguracionServicio.Campos.USUARIO_PROXY.nombre)==null ||
								parametros.getProperty(DatosConfiguracionServicio.Campos.PASS_PROXY.nombre)==null
						)
						{
							GeneradorMensajes.addError(this.mensajesServicio,
									"99",
									DatosConfiguracionServicio.Campos.SERVIDOR_PROXY.nombre,
									GeneradorMensajes.CODIGO_ERRONEO,
									"Error en los parámetros del fichero confProxy.properties."
											+ " Compruebe que siga el formato establecido en las instrucciones");
							return false;
						}

						getDatosConfiguracionServicio().setDireccionProxy(parametros.getProperty(DatosConfiguracionServicio.Campos.SERVIDOR_PROXY.nombre));
						getDatosConfiguracionServicio().setPuertoProxy(parametros.getProperty(DatosConfiguracionServicio.Campos.PUERTO_PROXY.nombre));
						getDatosConfiguracionServicio().setUsuarioProxy(parametros.getProperty(DatosConfiguracionServicio.Campos.USUARIO_PROXY.nombre));
						getDatosConfiguracionServicio().setPassProxy(parametros.getProperty(DatosConfiguracionServicio.Campos.PASS_PROXY.nombre));
					}
				}
			} catch (Exception e) {
				this.getLog().error("No se ha podido leer información del fichero de configuración proxy");
				GeneradorMensajes.addError(this.mensajesServicio,
						"99",
						DatosConfiguracionServicio.Campos.SERVIDOR_PROXY.nombre,
						GeneradorMensajes.CODIGO_ERRONEO,
						"Error de lectura del fichero confProxy.properties. "
								+ "Compruebe que siga el formato establecido en las instrucciones");
				return false;
			}
		}

		return true;
	}

	/**
	 * Crea el fichero de configuración de acceso al Servicio de Recursos
	 *
	 * @return si ha sido creado correctamente
	 */
	private boolean creaFicheroConfiguracion() {
		Properties propiedades = new Properties();

		try {
			// With no file set, this reports success without writing anything.
			if (this.ficheroConfiguracion != null) {
				propiedades.store(new FileOutputStream(this.ficheroConfiguracion), null);
			}

			return true;
		} catch (FileNotFoundException fnfe) {
			this.getLog().error("error: no encuentra el fichero conf: " + fnfe.getMessage());
			return false;
		} catch (IOException ioe) {
			this.getLog().error("error de escritura fichero conf: " + ioe.getMessage());
			return false;
		}
	}

	@Override
	public boolean actualizaRecursosConNuevaConfiguracionProxy(DatosConfiguracionServicio datosConfiguracion) {
		//Nos aceguramos que los nuevos datos se guardaran en el objecto global
		getDatosConfiguracionServicio().setDireccionProxy(datosConfiguracion.getDireccionProxy());
		getDatosConfiguracionServicio().setPuertoProxy(datosConfiguracion.getPuertoProxy());
		getDatosConfiguracionServicio().setUsuarioProxy(datosConfiguracion.getUsuarioProxy());
		getDatosConfiguracionServicio().setPassProxy(datosConfiguracion.getPassProxy());
		getDatosConfiguracionServicio().setCredenciales(datosConfiguracion.getCredenciales());

		// If no consultation is due, including when a KO state is stored, the new proxy is only
		// saved and the program is reported as up to date.
		if (isRequeridaConsultaServiciosRecursos()){
			return actualizaRecursosServicio();
		}
		else{
			if (actualizaFicheroConfiguracion()){
				SwingUtils.mostrarDialogoAceptar(getJFrame(),"<html>El programa está actualizado.</html>");
				return true;
			}
		}

		return false;
	}

	/**
	 * Actualiza el fichero de configuración del servicio
	 *
	 * @return si fue correcta o no
	 */
	private boolean actualizaFicheroConfiguracion() {
		/* Guardamos los parametros y comprobamos si se tienen permisos de escritura en esas
		 * ubicaciones. En caso de error se cerrará el proceso con TextoPorDefecto */
		if (!grabaParametrosFicheroConfiguracion()) {
			// In MI the failure becomes a message; in PA a dialog is shown and the progress text
			// is reset.
			if (	this.mi)
				GeneradorMensajes.addError(	this.mensajesServicio,
						"99",
						DatosConfiguracionServicio.Campos.SERVICIO_ACTUALIZACION_RECURSOS.nombre,
						GeneradorMensajes.CODIGO_ERRONEO,
						"Error de acceso al fichero conf.No existe o sin permiso de escritura. El módulo no se ejecutará.");
			else{
				SwingUtils.mostrarDialogoError(getJFrame(),
						"<html><div align='center'>" +
								"Error de acceso al fichero de configuración. No existe <br> o sin permiso de escritura. El programa se cerrará." +
								"</div></html>");
				getDialogoProgreso().setTextoPorDefecto();
			}
			return false;
		}

		return true;
	}

	/** Método que guarda los parametros finales en el caso de una consulta
	 * Guarda el registro en el fichero de configuración
	 */
	private boolean grabaParametrosFicheroConfiguracion() {

		// The conf file must already exist, since it is created in
		// cargarParametrosDeFicheroConfiguracion, or the save returns false.
		if (this.ficheroConfiguracion != null) {
			if (this.ficheroConfiguracion.exists() && this.ficheroConfiguracion.isFile()) {

				FileOutputStream fos = null;
				try {
					Properties propiedades = new Properties();
					fos = new FileOutputStream(this.ficheroConfiguracion);

					propiedades.setProperty(DatosConfiguracionServicio.Campos.FECHA_ACCESO_SERVICIO.nombre, getDatosConfiguracionServicio().getFechaActualizacionRecursos());
					propiedades.setProperty(DatosConfiguracionServicio.Campos.FECHA_CONSULTA_SERVICIO.nombre, getDatosConfiguracionServicio().getFechaConsultaServicio());
					propiedades.setProperty(DatosConfiguracionServicio.Campos.FECHA_INSTALACION.nombre, getDatosConfiguracionServicio().getFechaInstalacion());
					propiedades.setProperty(DatosConfiguracionServicio.Campos.SERVIDOR_PROXY.nombre, getDatosConfiguracionServicio().getDireccionProxy());
					propiedades.setProperty(DatosConfiguracionServicio.Campos.PUERTO_PROXY.nombre, getDatosConfiguracionServicio().getPuertoProxy());
					propiedades.setProperty(DatosConfiguracionServicio.Campos.ESTADO.nombre, getDatosConfiguracionServicio().getEstado());
					propiedades.setProperty(DatosConfiguracionServicio.Campos.CREDENCIALES.nombre, getDatosConfiguracionServicio().getCredenciales());
					// The proxy user and password are persisted only when credenciales is "S";
					// otherwise they are saved blank.
					if ("S".equals(getDatosConfiguracionServicio().getCredenciales())){
						propiedades.setProperty(DatosConfiguracionServicio.Campos.USUARIO_PROXY.nombre, getDatosConfiguracionServicio().getUsuarioProxy());
						propiedades.setProperty(DatosConfiguracionServicio.Campos.PASS_PROXY.nombre, getDatosConfiguracionServicio().getPassProxy());
					}else{
						propiedades.setProperty(DatosConfiguracionServicio.Campos.USUARIO_PROXY.nombre, "");
						propiedades.setProperty(DatosConfiguracionServicio.Campos.PASS_PROXY.nombre, "");
					}					
					// The plain store is replaced by the next write, so the file always ends up
					// holding the encoded toString() form that getParametrosFicheroConfiguracion
					// expects. Properties rejects null values, so any null field here makes the
					// whole save fail and return false.
					propiedades.store(fos, null);		
					
					String docConfiguracion=Codificador.codifica(propiedades.toString());					
					FileUtils.writeStringToFile(this.ficheroConfiguracion,docConfiguracion, ConstantesBase.JUEGO_CARACTERES_ISO_8859_1);					
					
					return true;
					

				} catch (FileNotFoundException fnfe) {
					this.getLog().error("Error 1 al actualizar fichero conf: " + fnfe.getClass() + " - " + fnfe.getMessage());
					return false;
				} catch (IOException ioe) {
					this.getLog().error("Error 2 al actualizar fichero conf: " + ioe.getClass() + " - " + ioe.getMessage());
					return false;
				} catch (Exception e) {
					this.getLog().error("Error 3 al actualizar fichero conf: " + e.getClass() + " - " + e.getMessage());
					return false;
				}
			}
		}

		return false;
	}

	@Override
	public DatosConfiguracionServicio getDatosConfiguracionServicio() {
		return this.datosServicio;
	}

	/**
	 * Método que crea un nuevo DTO para recuperar los parametros habituales del servicio
	 *
	 * @return el nuevo objeto DatosConfiguracionServicios
	 */
	private DatosConfiguracionServicio nuevaConfiguracionServicios() {
		// A new DTO starts from inicializa() values with the update date set to 1 January of the
		// relevant year.
		DatosConfiguracionServicio configuracionServicios = new DatosConfiguracionServicio();
		configuracionServicios.inicializa();
		configuracionServicios.setFechaActualizacionRecursos(this.getFechaInicialConfiguracionServicioRecursos());
		return configuracionServicios;
	}

	/**
	 * Método que retorna el nombre del fichero de tabla
	 *
	 * @param uri
	 * 						nombre del fichero en formato uri
	 * @return el nombre del fichero de tablas
	 */
	private String getNombreTabla(String uri) {
		// Everything after the last "/": "a/b/t.txt" gives "t.txt", and a value with no "/" is
		// returned whole.
		return uri.substring(uri.lastIndexOf("/") + 1);
	}

	/**
	 * Devolverá la fecha correspondiente al 1 de enero del año tratado
	 *
	 * @return la fecha de entrada
	 */
	private String getFechaInicialConfiguracionServicioRecursos() {
		//Los modelos referenciados al ejercicio anterior usan el 1 de enero del ejercicio siguiente
		if (	ModelosUtils.isModeloReferenciadoEjercicioAnterior(getModelo())
		)
			return ("01/01/" + (Integer.parseInt(getEjercicio()) +1));
		else
			return ("01/01/" + getEjercicio());
	}

	/**
	 * Comprueba el estado KO
	 */
	@Override
	public boolean isEstadoKO() {
		// isEstadoKO and isEstadoOK need datosServicio to be loaded before they are called.
		if (ClienteDatosPA.ESTADO_KO.equals(getDatosConfiguracionServicio().getEstado()))
			return true;
		else
			return false;
	}

	/**
	 * Comprueba el estado OK
	 */
	public boolean isEstadoOK() {
		if (ClienteDatosPA.ESTADO_OK.equals(getDatosConfiguracionServicio().getEstado()))
			return true;
		else
			return false;
	}

	private String getModelo(){
		return this.modelo;
	}

	private String getEjercicio(){
		return this.ejercicio;
	}

	private String getVersion(){
		return this.version;
	}

	private String getImpuesto(){
		return this.impuesto;
	}

	/**
	 * Indica si es requerida la actualización de ficheros
	 *
	 * @return true si el modelo de notarios ha requerido consulta al servicio
	 */
	public static boolean isRequeridaActualizacionNotarios() {
		// This stays true for the life of the JVM once any notarial model instance has required a
		// consultation.
		return	requeridaActualizacionNotarios;
	}

	private JFrameModeloComun getJFrame() {
		return jframe;
	}

	private DialogoProgreso getDialogoProgreso() {
		return dialogoProgreso;
	}

	private ClienteDatosPA getClienteServicio() {
		return clienteServicio;
	}

	@Override
	public List<Mensaje>  getMensajesServicio() {
		// The constructor already creates this list, so the null check only matters if it is
		// cleared elsewhere.
		if (this.mensajesServicio == null)
			this.mensajesServicio = new ArrayList<Mensaje>();

		return this.mensajesServicio;
	}
	
	@Override
	public List<Mensaje> getMensajes() {
		if (this.mensajes == null)
			this.mensajes =  new ArrayList<Mensaje>();
		
		return this.mensajes;
	}
	
	
	@Override
	public File getDirectorioTrabajo(){
		return this.directorioTrabajo;
	}		

	private Logger getLog(){
		// The logger is created lazily and shared through the static field.
		if (log == null)
			log = LogManager.getLogger(ServicioRecursosImpl.class);

		return log;
	}

}
