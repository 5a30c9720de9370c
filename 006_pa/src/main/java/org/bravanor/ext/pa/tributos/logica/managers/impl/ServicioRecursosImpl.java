/*
 * Checks with a remote resource service whether this model and version may still be used, and
 * downloads replacement data tables when the service asks for an update. One of three entry points
 * (main application, print module, unattended print module) sets the mode flags and directories,
 * then all three run the shared flow in actualizaRecursosServicio. That flow loads and saves an
 * encoded local configuration file, decides whether a query is due, calls the web service, and
 * hands the returned state to tratarEstado. The datosServicio object holds the dates, state and
 * proxy settings that every step reads or changes. Problems are shown as dialogs in the window
 * mode, or added to message lists in the print modes.
 */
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
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.attribute.BasicFileAttributes;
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
import org.bravanor.ext.pa.tributos.logica.dto.DatosConfiguracionServicio.Campos;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;
import org.bravanor.ext.pa.tributos.logica.managers.ServicioRecursos;
import org.bravanor.ext.pa.tributos.logica.managers.utils.GeneradorMensajes;
import org.bravanor.ext.pa.tributos.utils.PAUtils;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun.Accion;
import org.bravanor.ext.pa.tributos.vista.dialogos.DialogoProgreso;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;
import org.bravanor.sede.ws.pa.ClienteDatosPA;
import org.bravanor.sede.ws.pa.Estado;
import org.bravanor.sede.ws.pa.ExcepcionClienteDatosPA;
import org.bravanor.sede.ws.pa.Recurso;

/**
 * Instances are built for one exercise, tax, model and version, and are then driven through one of
 * the actualizaRecursosServicio* entry points.
 */
public class ServicioRecursosImpl implements ServicioRecursos{
	
	/**
	 * Created lazily by getLog and shared by all instances, since it is static.
	 */
	private static Logger log = null;
	
	/**
	 * In-memory copy of the configuration. It is loaded from the conf file, or built fresh, before
	 * the shared flow reads it, and is written back by grabaParametrosFicheroConfiguracion.
	 */
	private DatosConfiguracionServicio datosServicio = null;
	/**
	 * Created on the first query in actualizaRecursosServicio and reused for the resource
	 * downloads in actualizaRecursos.
	 */
	private ClienteDatosPA clienteServicio = null;
	private DialogoProgreso dialogoProgreso = null; 	
	/**
	 * Path fixed on the first cargarParametrosDeFicheroConfiguracion call as directorioTrabajo
	 * plus "conf". It stays null in unattended mode, where that method is never called.
	 */
	private File ficheroConfiguracion = null;
	
	private String ejercicio;
	private String impuesto;
	private String modelo;
	private String version;
	private String directorioRecursos;
	/**
	 * Set by the main-application and print-module entry points. The unattended entry point leaves
	 * it untouched, because it never uses the conf file.
	 */
	private File directorioTrabajo;
	/**
	 * Destination folder for downloaded tables (see actualizaTabla).
	 */
	private File directorioTablas;
	/**
	 * Static, so it is shared across instances. It is set to true when a query is due for a
	 * notaries model and is never cleared in this class.
	 */
	private static boolean requeridaActualizacionNotarios = false;
	
	
	private JFrameModeloComun jframe;
	
	
	/**
	 * List supplied by the print-module caller. tratarEstado adds the disabled-version error here,
	 * not to mensajesServicio.
	 */
	private List<Mensaje> mensajes = null;
	/**
	 * Collects every other error produced in print-module modes, so callers can read it through
	 * getMensajesServicio.
	 */
	private List<Mensaje> mensajesServicio = null;
	
	private boolean mi = false; // indica si está en el módulo de impresión	
	private boolean mid = false; // indica si está en el módulo de impresión desatendido
	
	private static final String NOMBRE_FICHERO_CONFIGURACION = "conf";
	private static final String NOMBRE_FICHERO_CONFIGURACION_PROXY_MI= "confProxy.properties";
	
	public static final String TIPO_RECURSO_TABLA = "tabla";
	public static final String TIPO_RECURSO_IMAGEN = "imagen";	

	/**
	 * HTML text shown in the window mode when the service marks this version as KO.
	 */
	private static final String INFORMACION_ESTADO_KO =
        "<html><div align='center'>" +
        "<b>&nbsp;&nbsp;Con esta versión del programa no se podrá generar la presentación oficial ni telemática.</b>" +
        "<br><br>" +
        "Existe una nueva versión del programa disponible en el portal web de la Agencia Tributaria Canaria:&nbsp;&nbsp;" +
        "<br>" +
        "<a href=\"http://www.gobiernodecanarias.org/tributos/portal/jsf/publico/asistenciaContribuyente/modelos/inicio.jsp/\">http://www.gobiernodecanarias.org/tributos/portal/jsf/publico/asistenciaContribuyente/modelos/inicio.jsp</a>" +
        "<br></div></html>";
	
	/**
	 * CONSTRUCTOR
	 * 
	 * @param interfaz
	 * @param dialogoProgreso
	 * @param ejercicio
	 * @param impuesto
	 * @param modelo
	 * @param version
	 * @param directorioRecursos
	 */
	public ServicioRecursosImpl(Object interfaz, DialogoProgreso dialogoProgreso, String ejercicio, String impuesto, String modelo,String version, String directorioRecursos){
		
		// A window argument selects the interactive mode, and the progress dialog is kept only in
		// that case. The main-application path calls the dialog without checking it, so it needs
		// this branch.
		if (interfaz instanceof JFrameModeloComun){ 
			this.jframe = (JFrameModeloComun)interfaz;
			this.dialogoProgreso = dialogoProgreso;
		}else{  // desde el módulo de impresión se pasan los mensajes
			// Any non-null argument that is not a window must be a List<Mensaje>. Otherwise the
			// cast fails with ClassCastException.
			mensajes = (interfaz == null) ? new ArrayList<Mensaje>() : (List<Mensaje>) interfaz;			
		}
		mensajesServicio = new ArrayList<Mensaje>();
		
		this.ejercicio = ejercicio;
		this.impuesto = impuesto;
		this.modelo = modelo;
		this.version = version;
		this.directorioRecursos = directorioRecursos;
	}
	@Override
	public boolean actualizaRecursosServicioPA(){ // desde la aplicación principal
		
		// Clears the print-module flag in case this instance was used from the print module
		// before.
		mi = false;
		try{
			// Census models use an empty exercise, so their working and data folders do not depend
			// on the year.
			if(ModelosUtils.isModeloCensal(getModelo())){
				directorioTrabajo = PAUtils.getDirectorioTrabajoPorEjercicio(getModelo(),"");
				directorioTablas = PAUtils.getDirectorioDatosPorEjercicio(getModelo(),"");				
			}else{
				directorioTrabajo = PAUtils.getDirectorioTrabajoPorEjercicio(getModelo(),getEjercicio());
				directorioTablas = PAUtils.getDirectorioDatosPorEjercicio(getModelo(),getEjercicio());				
			}				
		}catch(IOException ioe){
			getLog().error("error  directorio de trabajo en PA: " + ioe.getMessage());			
			// Failure is recorded in mensajesServicio and false is returned before any query. The
			// progress dialog is not touched yet.
			GeneradorMensajes.addError(mensajesServicio, "9900", DatosConfiguracionServicio.Campos.SERVIDOR_PROXY.nombre, 
					"02", "Error al crear directorio de trabajo - Servicio recursos. " + ioe.getMessage());
			return false;
		}
		
		dialogoProgreso.setTextoCargando("Espere por favor, buscando actualizaciones...");
		return(actualizaRecursosServicio());
	}
		
	@Override
	public boolean actualizaRecursosServicioMI(){//desde el Modulo Impresion
		// Marks print-module mode. The shared flow then reloads conf on every run and also reads
		// confProxy.properties.
		mi = true;
		try{			
			if(ModelosUtils.isModeloCensal(getModelo())){
				// Same census rule as the main application, but the folders are resolved under
				// directorioRecursos.
				directorioTrabajo = PAUtils.getDirectorioTrabajoModuloImpresion(directorioRecursos,getModelo(),"");
				directorioTablas = PAUtils.getDirectorioDatosModuloImpresion(directorioRecursos,getModelo(),"");
			}else{
				directorioTrabajo = PAUtils.getDirectorioTrabajoModuloImpresion(directorioRecursos,getModelo(),getEjercicio());
				directorioTablas = PAUtils.getDirectorioDatosModuloImpresion(directorioRecursos,getModelo(),getEjercicio());				
			}				
		}catch(IOException ioe){			
			getLog().error("error al crear directorio de trabajo en MI: " + ioe.getMessage());			
			GeneradorMensajes.addError(mensajesServicio, "9900", DatosConfiguracionServicio.Campos.SERVIDOR_PROXY.nombre, 
					"02", "Error al crear el fichero de errores del servicio. " + ioe.getMessage());
			return false;
		}			
		return actualizaRecursosServicio();
		
	}
	

	@Override
	public boolean actualizaRecursosServicioMIDesatendido(DatosConfiguracionServicio datosProxy){ //desde el Modulo Impresion desatendido
		// Unattended mode skips the conf file entirely. Settings start from defaults plus the
		// proxy passed in, and a query is always made.
		mid = true;		
		datosServicio = nuevaConfiguracionServicios();
		// With no proxy argument, the proxy fields keep whatever
		// DatosConfiguracionServicio.inicializa sets.
		if(datosProxy != null){
			datosServicio.setDireccionProxy(datosProxy.getDireccionProxy());
			datosServicio.setPuertoProxy(datosProxy.getPuertoProxy());
			datosServicio.setUsuarioProxy(datosProxy.getUsuarioProxy());
			datosServicio.setPassProxy(datosProxy.getPassProxy());
		}
		
		try{			
			if(ModelosUtils.isModeloCensal(getModelo())){
				// Only the data folder is needed here, because no conf file is read or written in
				// this mode.
				directorioTablas = PAUtils.getDirectorioDatosModuloImpresion(directorioRecursos,getModelo(),"");
			}else{
				directorioTablas = PAUtils.getDirectorioDatosModuloImpresion(directorioRecursos,getModelo(),getEjercicio());				
			}				
		}catch(IOException ioe){			
			getLog().error("error al crear directorio de trabajo en MI: " + ioe.getMessage());			
			GeneradorMensajes.addError(mensajesServicio, "9900", DatosConfiguracionServicio.Campos.SERVIDOR_PROXY.nombre, 
					"02", "Error al crear el fichero de errores del servicio. " + ioe.getMessage());
			return false;
		}			
		return actualizaRecursosServicio();
	}
	
	/**
	 * Shared update flow. The order matters: load settings, prove the conf file is writable, apply
	 * the print-module proxy, detect a new install, decide whether a query is due, query, act on
	 * the state, then save. It returns false only for configuration-file problems. A failed or
	 * unanswered query still returns true.
	 */
	private boolean actualizaRecursosServicio(){
		
		getLog().info("--------------------------------------------------------");
		getLog().info("|           ACCESO AL SERVICIO DE RECURSOS");
		getLog().info("--------------------------------------------------------");
		
		// carga los parametros del fichero conf en la aplicación PA
		if(!mid && (datosServicio == null || mi)){
			if(!cargarParametrosDeFicheroConfiguracion()){
				return false;
			}
		}
		
		// comprueba acceso fichero conf
		if(!mid && !actualizaFicheroConfiguracion()){
			getLog().info("Servicio: error 2 de acceso al fichero conf");			
			return false;
		}

		
		// carga los parametros del fichero confProxy.properties en el módulo de impresión
		if(mi){
			if(!cargaParametrosFicheroProxyMI()){
				getLog().info("Servicio: fichero confProxy.properties mal configurado");			
				return false;
			}
		}	
		
		
		
		// comprueba si es una nueva instalación del programa
		getLog().info("Servicio: comprueba si es nueva instalación...");
		// The main application compares the jar directory's modification time. Both print modes
		// compare the creation time of the code-source jar instead.
		if(!mi && !mid){
			isNuevaInstalacion();
		}else{
			isNuevaVersionMI();
		}
		
		
		// comprueba si es requerida consulta al servicio de recursos		
		if(!mid && !isRequeridaConsultaServiciosRecursos()){
			getLog().info("Servicio: Superado el número de consultas al Servicio");
			if(!mi){
				dialogoProgreso.setTextoPorDefecto();
			}			
			return true;
		}
		
		
		// activa el dialogo de progreso de carga
		if(!mi && !mid){
			getDialogoProgreso().setTextoCargando("Espere por favor, buscando actualizaciones...");
			getDialogoProgreso().setVisible(Boolean.TRUE);
		}

		// crea cliente del web-service del servicio
		if (getClienteServicio() == null) {
			// Created only once per instance, and reused by later calls and by the resource
			// downloads.
			clienteServicio = new ClienteDatosPA("https://sede.gobiernodecanarias.org/tributos/terceros/dpa");
		}
			
		try {
			int puertoProxy = 0;
			try{
				// A missing or non-numeric port, for example "abc", falls back to 0 through the
				// catch below.
				puertoProxy = Integer.parseInt(getDatosConfiguracionServicio().getPuertoProxy());
				
			}catch(NumberFormatException excepcion){ 
				puertoProxy = 0;								
			}
			
			// The trim calls require all four proxy fields to be non-null.
			clienteServicio.setProxy(
					getDatosConfiguracionServicio().getDireccionProxy().trim(),
					puertoProxy,
					getDatosConfiguracionServicio().getUsuarioProxy().trim(),
					getDatosConfiguracionServicio().getPassProxy().trim());
			
			getLog().info("Servicio: iniciando consulta al Servicio de Recursos ....");
			// The last resources update date tells the service how current the local resources
			// are.
			Estado estado = clienteServicio.getEstadoActualizacion(
					getEjercicio(),
					getImpuesto(),
					getModelo(), 
					getVersion(), 
					FechaUtils.getFechaDesdeString(getDatosConfiguracionServicio().getFechaActualizacionRecursos()));
			// A null state is only reported in the window mode. No date or state is changed, so
			// the next run queries again.
			if (estado == null) {
				getLog().info("Servicio: Error de actualización");
				if(!mi && !mid){
					SwingUtils.mostrarDialogoError(getJFrame(),
							"<html><div align='center'>" + "No se ha podido comprobar si el programa está actualizado." + "</div></html>");
				}				
			}else {
				
				tratarEstado(estado);
				
				// Persists the state and dates set by tratarEstado. Unattended mode keeps them
				// only in memory.
				if(!mid && !actualizaFicheroConfiguracion()){					
					getLog().info("Servicio: error 4 de acceso al fichero conf");
					return false;
				}				
			}
		} catch (ExcepcionClienteDatosPA ecdPA) {
			
			getLog().info("Servicio: sin respuesta del servicio-1. Error: " + ecdPA.getMessage());		
						
			if(!mi && !mid){
				SwingUtils.mostrarDialogoError(getJFrame(),
					"<html><div align='center'>" + "Error de actualización del programa." +"<br>"+ ecdPA.getMessage() + "</div></html>");
				dialogoProgreso.setTextoPorDefecto();
			}
			else{
				// Print modes record the failure as a message instead of a dialog. The stored
				// dates are unchanged, so the next run queries again.
				GeneradorMensajes.addError(mensajesServicio, "9900", 
						DatosConfiguracionServicio.Campos.SERVIDOR_PROXY.nombre, "02",
						"Error de actualización del programa. " + ecdPA.getMessage());
			}				
		}

		// Hides the progress dialog on every window-mode path that reaches this point, including a
		// failed query.
		if(!mi && !mid){
			getDialogoProgreso().setVisible(Boolean.FALSE);
			dialogoProgreso.setTextoPorDefecto();
		}			
	
		return true;
	}
	
	
	/**
	 * Returns false when the file is missing and cannot be created, or when reading it yields no
	 * settings. In both cases the caller stops the update.
	 */
	public boolean cargarParametrosDeFicheroConfiguracion(){
		// comprueba existe el fichero de configuración y se puede leer
		if(ficheroConfiguracion == null){
			// Built once from directorioTrabajo, which one of the entry points must already have
			// set.
			ficheroConfiguracion = new File(directorioTrabajo + File.separator + NOMBRE_FICHERO_CONFIGURACION);			
		}
		
		// carga los parametros desde el fichero conf con la información codificada
		if(ficheroConfiguracion.exists() && ficheroConfiguracion.isFile()){				
			// getParametrosFicheroConfiguracion returns null for an empty or unreadable file, and
			// that makes this method return false.
			datosServicio = getParametrosFicheroConfiguracion();
		}else{
			// el fichero de configuración no existe o no se puede escribir
			if(!creaFicheroConfiguracion()){
				getLog().info("Servicio: error 1 de acceso al fichero conf");
				if(mi){
					GeneradorMensajes.addError(mensajesServicio, "9900", DatosConfiguracionServicio.Campos.SERVICIO_ACTUALIZACION_RECURSOS.nombre, 
							"02", "Error de acceso al fichero conf. No existe o sin permiso de escritura. El módulo no se ejecutará.");					
				}else{
					SwingUtils.mostrarDialogoError(getJFrame(),
							"<html><div align='center'>" + "Error de acceso al fichero de configuración. No existe <br> o sin permiso de escritura. El programa se cerrará." + "</div></html>");
					dialogoProgreso.setTextoPorDefecto();
				}								
				return false;
			}
			// crea un objeto con los parámetros para acceder al servicio
			datosServicio = nuevaConfiguracionServicios();
		}	
		return(datosServicio != null);		
	}
	
	
	
	/**
	 * Uses the jar directory's last-modified time, as a millisecond string, as an install
	 * fingerprint. When the fingerprint differs from the stored one, the dates and state are reset
	 * so that a query runs and all resources count as stale.
	 */
	public void isNuevaInstalacion(){
		String fecha = "";
		
		File directorioJar = PAUtils.getDirectorioJar();
		// With no jar directory the path is empty. The check below then fails and the fingerprint
		// stays "".
		File fprograma = new File(directorioJar != null?directorioJar.getAbsolutePath():"");
		getLog().info("Servicio: directorio programa = " + fprograma);
		
		if (fprograma.exists() && fprograma.isDirectory()) {
			fecha = Long.toString(fprograma.lastModified());
		}

		getLog().info("Servicio: fecha instalación anterior = " + getDatosConfiguracionServicio().getFechaInstalacion());
		getLog().info("Servicio: fecha instalación actual = " + fecha);

		// Any difference counts, not only a newer time. For example, stored "" and current ""
		// match, so nothing is reset.
		if (!fecha.equals(getDatosConfiguracionServicio().getFechaInstalacion())) { // nueva instalación
			getDatosConfiguracionServicio().setFechaInstalacion(fecha);
			getDatosConfiguracionServicio().setFechaActualizacionRecursos(getFechaInicialConfiguracionServicioRecursos());
			getDatosConfiguracionServicio().setFechaConsultaServicio("");
			getDatosConfiguracionServicio().setEstado("");
		}
	}
	
	/**
	 * Uses the creation time of the jar holding PAUtils. Unlike isNuevaInstalacion, this resets
	 * only when nothing is stored or the stored time is older, and it keeps the resources update
	 * date.
	 */
	private void isNuevaVersionMI(){
		try {			

			// The code-source location is turned into a file path, so this only takes effect when
			// that location exists as a file on disk.
			URI url = PAUtils.class.getProtectionDomain().getCodeSource().getLocation().toURI();

			File fjar = new File(url.getPath());
			if (fjar.exists()) {

				BasicFileAttributes atributos = Files.readAttributes(fjar.toPath(), BasicFileAttributes.class); 
				atributos.creationTime();
				
				Long millisCreacion = atributos.creationTime().toMillis();			
				
				if(StringUtils.isEmpty(getDatosConfiguracionServicio().getFechaInstalacion())){
					getDatosConfiguracionServicio().setFechaInstalacion(Long.toString(millisCreacion));
					getDatosConfiguracionServicio().setEstado("");
					getDatosConfiguracionServicio().setFechaConsultaServicio("");
				}else if(Long.valueOf(getDatosConfiguracionServicio().getFechaInstalacion()).compareTo(millisCreacion) < 0){
					getDatosConfiguracionServicio().setFechaInstalacion(Long.toString(millisCreacion));
					getDatosConfiguracionServicio().setEstado("");
					getDatosConfiguracionServicio().setFechaConsultaServicio("");
				}
			}			
		} catch (URISyntaxException urie) {
			getLog().error("error al crear revisar si es una nueva versión: " + urie.getMessage());				
			GeneradorMensajes.addError(mensajesServicio, "9900", DatosConfiguracionServicio.Campos.FECHA_INSTALACION.nombre, 
					"02", "Error al comprobar si es una nueva versión. " + urie.getMessage());
		} catch (IOException ioe) {
			getLog().error("error al crear revisar si es una nueva versión: " + ioe.getMessage());
			GeneradorMensajes.addError(mensajesServicio, "9900", DatosConfiguracionServicio.Campos.FECHA_INSTALACION.nombre, 
					"02", "Error al comprobar si es una nueva versión. " + ioe.getMessage());
		}
	}	
	
	
	/**
	 * Decides whether the web service should be called now. A stored KO blocks the call after
	 * showing the KO handling again, and so does a consultation date that FechaUtils does not
	 * report as past. Otherwise the call goes ahead.
	 */
	private boolean isRequeridaConsultaServiciosRecursos() {				
		
		// si se lee del fichero de configuración el estado KO, muestra el mensaje y finaliza consulta
		if("KO".equals(getDatosConfiguracionServicio().getEstado())){
			// Replays the KO handling (disabled buttons, or a message) on each start without a
			// network call. It also stamps the current date as the consultation date.
			tratarEstado(new Estado(getDatosConfiguracionServicio().getEstado(),""));
			return false;
		}
		
		// An empty consultation date, as left by a reset or by an empty state, always allows a
		// query.
		if (!StringUtils.isEmpty(getDatosConfiguracionServicio().getFechaConsultaServicio())) { 
			// anteriormente se ha realizado consulta al servicio	
			
			// comprueba la fecha del último acceso al servicio
			Date fechaConsulta = FechaUtils.getFechaDesdeString(getDatosConfiguracionServicio().getFechaConsultaServicio(), "dd/MM/yyyy");

			if (!FechaUtils.isFechaPasada(fechaConsulta, false)) {
				return false;
			}
		} 
		
		// Sets the shared notaries flag for callers that read isRequeridaActualizacionNotarios. It
		// is set only when a query is actually due.
		if (ModelosUtils.isModeloNotarios(getModelo())) {
			requeridaActualizacionNotarios = true;
		}
		return true;
	}	
	
	
	/**
	 * Stores the returned code, then branches on it. Empty (no answer) resets the resources date.
	 * OK stamps the consultation date. KO disables presentation and stamps the date. AC downloads
	 * resources and stamps both dates on success. Any other code is stored with no further action.
	 */
	private void tratarEstado(Estado estado){	
		
		// A null code is stored as "", so the saved state is never null from this line.
		getDatosConfiguracionServicio().setEstado(StringUtils.defaultString(estado.getCodigo()));
		
		if (StringUtils.isEmpty(estado.getCodigo())) { // sin respuesta del servicio							
			getLog().info("Servicio: Sin respuesta del servicio");
			if(!mi && !mid){
				SwingUtils.mostrarDialogoError(null,
					"<html><div align='center'>&nbsp;&nbsp;No se ha podido comprobar si el programa está actualizado. <br>"
					+ "Compruebe el acceso a internet. Puede configurar el proxy<br>"
					+ "accediendo al menú: <b>Herramientas-Configuración proxy</b></div></html>");
			}else{
				GeneradorMensajes.addError(mensajesServicio, "9900", 
						DatosConfiguracionServicio.Campos.SERVICIO_ACTUALIZACION_RECURSOS.nombre, 
						"02", "No se ha podido acceder al servicio de actualización de recursos. "
						+ "Revise el proxy");				
			}						
			// Leaves the consultation date unchanged and resets the resources date, so the next
			// run queries again with the initial date.
			getDatosConfiguracionServicio().setFechaActualizacionRecursos(getFechaInicialConfiguracionServicioRecursos());
		}else if ("OK".equals(estado.getCodigo())) {
			getLog().info("Servicio: programa OK");
			getDatosConfiguracionServicio().setFechaConsultaServicio(FechaUtils.getFechaDesdeDate(new Date(), "dd/MM/yyyy"));
		}else if ("KO".equals(estado.getCodigo())) {
			getLog().info("Servicio: programa KO");
			if(!mi && !mid){					
				// Both presentation actions are disabled in the toolbar and in the menu. Only the
				// rest of the program stays usable.
				getJFrame().setBotonJToolBarEnabled(Accion.PRESENTACION_PRESENCIAL.toString(), false);
				getJFrame().setBotonJToolBarEnabled(Accion.PRESENTACION_TELEMATICA.toString(), false);
				
				getJFrame().setElementoJMenuBarEnabled(Accion.PRESENTACION_PRESENCIAL.toString(), false);
				getJFrame().setElementoJMenuBarEnabled(Accion.PRESENTACION_TELEMATICA.toString(), false);
				
				SwingUtils.mostrarDialogoError(getJFrame(), INFORMACION_ESTADO_KO);
			}else{
				// Print modes report this on the caller's mensajes list, not on mensajesServicio.
				GeneradorMensajes.addError(mensajes, "9900", DatosConfiguracionServicio.Campos.SERVICIO_ACTUALIZACION_RECURSOS.nombre, 
						"02", "Versión inhabilitada. Descargue una nueva versión");
			}									
			getDatosConfiguracionServicio().setFechaConsultaServicio(FechaUtils.getFechaDesdeDate(new Date(), "dd/MM/yyyy"));
		}else if ("AC".equals(estado.getCodigo())) {// versión antigua, actualizando recursos										
			getLog().info("Servicio: iniciando actualizaciones...");
			if(!mi && !mid){
				dialogoProgreso.setTextoCargando("Espere por favor, actualizando el programa...");
			}									
			
			// On failure neither date is stamped, so the same update is attempted at the next
			// start.
			if (actualizaRecursos(estado.getRecursos())) {									
				getLog().info("Servicio: recursos actualizados");
				getDatosConfiguracionServicio().setFechaConsultaServicio(FechaUtils.getFechaDesdeDate(new Date(), "dd/MM/yyyy"));
				getDatosConfiguracionServicio().setFechaActualizacionRecursos(FechaUtils.getFechaDesdeDate(new Date(), "dd/MM/yyyy"));
				if(!mi && !mid){
					SwingUtils.mostrarDialogoAceptar(getJFrame(),
						"<html><div align='center'>" + "Actualización del programa finalizada con éxito." + "</div></html>");
				}									
			}else {
				getLog().info("Servicios: error actualización de recursos");
				if(!mi && !mid){
					SwingUtils.mostrarDialogoError(getJFrame(),
						"<html><div align='center'>" + "Actualización incompleta." +
								"<br>" +
								"\t\t\t\t\t\t\t\tSe intentará la próxima vez que arranque el programa." + "</div></html>");		
				}
				else{
					GeneradorMensajes.addError(mensajesServicio, "9900", DatosConfiguracionServicio.Campos.SERVICIO_ACTUALIZACION_RECURSOS.nombre, 
							"02", "No se ha podido actualizar el módulo. Se intentará la próxima vez que se ejecute");
				}									
			}
		}
	}
	
	
	/**
	 * Actualiza tablas de datos y  resto de recursos
	 * 
	 * @param recursos
	 * @return - boolean
	 */
	private boolean actualizaRecursos(List<Recurso> recursos) {	
		
		byte[] contenidoRecurso = null;	
		
		if (recursos != null && recursos.size() > 0) { // actualiza recursos
			for (Recurso rs : recursos) {
				try {
					// Every resource is downloaded, but only "tabla" entries are written. Other
					// types, such as TIPO_RECURSO_IMAGEN, are fetched and not stored here.
					contenidoRecurso = getClienteServicio().getRecurso(rs.getUri());
					if(TIPO_RECURSO_TABLA.equals(rs.getTipo())){
						// The file name is the last path segment of the URI (see getNombreTabla).
						if(actualizaTabla(directorioTablas, getNombreTabla(rs.getUri()), contenidoRecurso)){
							getLog().info("Servicio: recurso actualizado: " + rs.getTipo() +", nombre: " + getNombreTabla(rs.getUri()));
						}else{
							getLog().info("Servicio: no se ha podido actualizar el recurso tipo: " 
									+ rs.getTipo() +", nombre: " + getNombreTabla(rs.getUri()));
							return false;
						}									
					}
				} catch (ExcepcionClienteDatosPA ecdPA) {
					if(!mi && !mid){
						SwingUtils.mostrarDialogoError(getJFrame(),
								"<html><div align='center'>" + "El servidor de actualizaciones no responde." +"<br>"+ ecdPA.getMessage() + "</div></html>");
					}else{
						GeneradorMensajes.addError(mensajesServicio, "9900", DatosConfiguracionServicio.Campos.SERVICIO_ACTUALIZACION_RECURSOS.nombre, 
								"02", "No se ha podido actualizar el módulo, el servidor no responde. " + ecdPA.getMessage());
					}					
					return false;
				}
			}		
		} else {
			return false;
		}
		return true;		
	}

	
	/**
	 * Actualiza tabla
	 * 
	 * @param directorioDatos
	 * @param nombreTabla
	 * @param contenido
	 * @return boolean
	 */
	private boolean actualizaTabla(File directorioDatos, String nombreTabla, byte[] contenido) {
		File ficheroTabla = null;
		File ficheroOld = null;
		FileOutputStream fos = null;
		
		if(contenido == null){
			return false;
		}
		
		try {
			// comprueba si existe el directorio de datos, sino lo crea
			if(!directorioDatos.exists()){
				// Creates any missing parent folders too.
				FileUtils.forceMkdir(directorioDatos);
			}		
			
			// si ya existe el fichero, lo renombra como copia antigua
			ficheroTabla = new File(directorioDatos + File.separator + nombreTabla);
			
			if(ficheroTabla.isFile()){			
				ficheroOld = new File(directorioDatos + File.separator + "old_" +nombreTabla);
				// If the rename fails, for example because old_<name> cannot be replaced, the
				// table is left as it was and false is returned.
				if(!ficheroTabla.renameTo(ficheroOld)){												
					return false;				
				}
			}
			
			ByteArrayInputStream bais = new ByteArrayInputStream(contenido);
			// The downloaded bytes are read as UTF-8 text, one line at a time.
			BufferedReader reader = new BufferedReader(new InputStreamReader(bais,StandardCharsets.UTF_8));
			
			fos = new FileOutputStream(ficheroTabla);						
			
			String linea;
			while((linea = reader.readLine()) != null){
				// Each line ends with the platform line separator, so the original line endings
				// are not kept.
				linea = linea + System.getProperty("line.separator");
				String lineaISO = new String(linea.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.ISO_8859_1);
				// The file is written in ISO-8859-1. String.getBytes replaces characters outside
				// that set with '?', so for example "ñ" survives but "€" becomes '?'.
				fos.write(lineaISO.getBytes(StandardCharsets.ISO_8859_1));
			}	
			
			fos.flush();
			
			if (fos != null) { // cierra el flujo de salida
				fos.close();
			}			
			
			// The backup is deleted only after the new file has been flushed and closed.
			if(ficheroOld != null && ficheroOld.isFile()){
				ficheroOld.delete();
			}			
			return true;
		}catch(FileNotFoundException fnfe){
			getLog().error("Error al actualizar fichero-tabla: " + fnfe.getClass() + " - " + fnfe.getMessage());
			return false;
		}catch(IOException ioe){
			getLog().error("Error al actualizar fichero-tabla: " + ioe.getClass() + " - " + ioe.getMessage());
			return false;
		}		
	}
		
	
	/**
	 * Lee la información del fichero de configuración y crea un objeto con los datos necesarios
	 * para consultar el servicio de recursos
	 * 
	 * @return parametrosConfiguracion
	 */
	private DatosConfiguracionServicio getParametrosFicheroConfiguracion(){
		
		String infoCodificada = "";
		String infoDecodificada = "";
		DatosConfiguracionServicio configuracionServicios = null;
		
		try{
			// recupera información del fichero conf
			infoCodificada = FileUtils.readFileToString(ficheroConfiguracion, ConstantesBase.JUEGO_CARACTERES_ISO_8859_1);
			if(StringUtils.isNotEmpty(infoCodificada)){
				infoDecodificada = Codificador.decodifica(infoCodificada);
				Properties parametros = new Properties();
				
				// pasa la información a un objeto properties y recupera sus parámetros
				infoDecodificada = infoDecodificada.replace("{", "");
				infoDecodificada = infoDecodificada.replace("}", "");
				// This relies on no key or value containing ',', '{' or '}'. Leading spaces left
				// after the comma split are dropped by Properties.load.
				infoDecodificada = infoDecodificada.replaceAll(",", "\n");
				
				parametros.load(new StringReader(infoDecodificada));
				
				if(parametros != null){				
					configuracionServicios = nuevaConfiguracionServicios();	
					// The FECHA_ACCESO_SERVICIO key holds the resources update date. Keys missing
					// from the file become null fields.
					configuracionServicios.setFechaActualizacionRecursos(parametros.getProperty(Campos.FECHA_ACCESO_SERVICIO.nombre));
					configuracionServicios.setFechaConsultaServicio(parametros.getProperty(Campos.FECHA_CONSULTA_SERVICIO.nombre));
					configuracionServicios.setDireccionProxy(parametros.getProperty(Campos.SERVIDOR_PROXY.nombre));
					configuracionServicios.setPuertoProxy(parametros.getProperty(Campos.PUERTO_PROXY.nombre));
					configuracionServicios.setUsuarioProxy(parametros.getProperty(Campos.USUARIO_PROXY.nombre));
					configuracionServicios.setPassProxy(parametros.getProperty(Campos.PASS_PROXY.nombre));					
					configuracionServicios.setCredenciales(parametros.getProperty(Campos.CREDENCIALES.nombre));
					configuracionServicios.setEstado(parametros.getProperty(Campos.ESTADO.nombre));
					configuracionServicios.setFechaInstalacion(parametros.getProperty(Campos.FECHA_INSTALACION.nombre));
				}
			}else{
				getLog().info("Servicio: error 6 de acceso al fichero conf");
				if(!mi && !mid){
					SwingUtils.mostrarDialogoError(getJFrame(),
						"<html><div align='center'>" + "Error de acceso al fichero de configuración. <br> No contiene datos. El programa se cerrará." + "</div></html>");										
				}
				else{
					GeneradorMensajes.addError(mensajesServicio, "9900", DatosConfiguracionServicio.Campos.SERVICIO_ACTUALIZACION_RECURSOS.nombre, 
							"02", "Error de acceso al fichero conf. No contiene datos. El módulo no se ejecutará.");
				}								
			}				
		}catch(Exception e){
			getLog().info("Servicio: error 7 de acceso al fichero conf");		
			if(!mi && !mid){
				SwingUtils.mostrarDialogoError(getJFrame(),
						"<html><div align='center'>" + "Error de acceso al fichero de configuración. No existe <br> o sin permiso de escritura. El programa se cerrará." + "</div></html>");				
			}
			else{
				GeneradorMensajes.addError(mensajesServicio, "9900", DatosConfiguracionServicio.Campos.SERVICIO_ACTUALIZACION_RECURSOS.nombre, 
						"02", "Error de acceso al fichero conf. No existe o sin permiso de escritura. El módulo no se ejecutará.");
			}						
		}
		return configuracionServicios;
	}	

	/**
	 * Optional proxy override for the print module. A missing or empty file returns true and
	 * changes nothing. A file that exists must define all four proxy keys, although values may be
	 * empty. Otherwise an error is recorded and false stops the flow.
	 */
	private boolean cargaParametrosFicheroProxyMI(){

		String infoProxy = "";
		
		// The name is appended with no separator, so the directory name returned by PAUtils must
		// already end with one.
		File ficheroProxy = new File(PAUtils.getNombreDirectorioJar() + NOMBRE_FICHERO_CONFIGURACION_PROXY_MI);
		if(ficheroProxy.exists() && ficheroProxy.isFile()){
			try{				
				// recupera información del fichero properties
				infoProxy = FileUtils.readFileToString(ficheroProxy, ConstantesBase.JUEGO_CARACTERES_ISO_8859_1);

				if(!StringUtils.isNotEmpty(infoProxy)){
					return true; // no contiene datos, lo ignora
				}				
				
				Properties parametros = new Properties();								
				
				parametros.load(new StringReader(infoProxy));
				
				if(parametros == null){
					return true; // no contiene datos correctos, lo ignora
				}
				
				// comprueba si tiene todos los parámetros necesarios
				if(parametros.getProperty(Campos.SERVIDOR_PROXY.nombre) == null || 
					parametros.getProperty(Campos.PUERTO_PROXY.nombre) == null ||
					parametros.getProperty(Campos.USUARIO_PROXY.nombre) == null ||
					parametros.getProperty(Campos.PASS_PROXY.nombre)  == null){
					
					GeneradorMensajes.addError(mensajesServicio, "9900", DatosConfiguracionServicio.Campos.SERVIDOR_PROXY.nombre, 
							"02", "Error en los parámetros del fichero confProxy.properties. "
							+ "Compruebe que siga el formato establecido en las instrucciones");				
					return false;					
				}
				
				// These overwrite the proxy values loaded from conf for this run only. They reach
				// conf only through a later save.
				getDatosConfiguracionServicio().setDireccionProxy(parametros.getProperty(Campos.SERVIDOR_PROXY.nombre));
				getDatosConfiguracionServicio().setPuertoProxy(parametros.getProperty(Campos.PUERTO_PROXY.nombre));
				getDatosConfiguracionServicio().setUsuarioProxy(parametros.getProperty(Campos.USUARIO_PROXY.nombre));
				getDatosConfiguracionServicio().setPassProxy(parametros.getProperty(Campos.PASS_PROXY.nombre));			
				
			}catch(Exception e){
				getLog().error("No se ha podido leer información del fichero de configuración proxy");
				GeneradorMensajes.addError(mensajesServicio, "9900", DatosConfiguracionServicio.Campos.SERVIDOR_PROXY.nombre, 
						"02", "Error de lectura del fichero confProxy.properties. "
						+ "Compruebe que siga el formato establecido en las instrucciones");				
				return false;
			}
		}
		return true;
		
	}
	
	
	/**
	 * Crea fichero de configuración en el caso de no existir
	 * 
	 * @return - boolean, si fue creado correctamente
	 */
	private boolean creaFicheroConfiguracion() {
		Properties propiedades = new Properties();	
		try {
			if(ficheroConfiguracion != null){
				propiedades.store(new FileOutputStream(ficheroConfiguracion), null);		
			}				 
			return true;
		} catch (FileNotFoundException fnfe){
			getLog().error("error: no encuentra el fichero conf: " + fnfe.getMessage());				
			return false;
		} catch (IOException ioe){
			getLog().error("error de escritura fichero conf: " + ioe.getMessage());				
			return false;
		}
	}	
	
	
	/**
	 * Consulta servicio con la nueva configuración para la actualización de recursos
	 * 
	 * @param datosConfiguracion
	 * @return boolean
	 */
	@Override
	public boolean actualizaRecursosConNuevaConfiguracionProxy(DatosConfiguracionServicio datosConfiguracion) {
		getDatosConfiguracionServicio().setDireccionProxy(datosConfiguracion.getDireccionProxy());
		getDatosConfiguracionServicio().setPuertoProxy(datosConfiguracion.getPuertoProxy());
		getDatosConfiguracionServicio().setUsuarioProxy(datosConfiguracion.getUsuarioProxy());
		getDatosConfiguracionServicio().setPassProxy(datosConfiguracion.getPassProxy());
		getDatosConfiguracionServicio().setCredenciales(datosConfiguracion.getCredenciales());
		if(isRequeridaConsultaServiciosRecursos()){
			return actualizaRecursosServicio();
		}
		if(actualizaFicheroConfiguracion()){
			SwingUtils.mostrarDialogoAceptar(getJFrame(), "<html>El programa está actualizado.</html>");	
			return true;
		}
		return false;
	}
		
	
	/**
	 * Saves the settings and reports a failure by mode. The print module gets a message, and every
	 * other mode gets a dialog and a progress-dialog reset, so those modes need a non-null dialog.
	 */
	private boolean actualizaFicheroConfiguracion(){
		// actualiza el fichero de configuración
		if (!grabaParametrosFicheroConfiguracion()){
			if(mi){
				GeneradorMensajes.addError(mensajesServicio, "9900", DatosConfiguracionServicio.Campos.SERVICIO_ACTUALIZACION_RECURSOS.nombre, 
						"02", "Error de acceso al fichero conf.No existe o sin permiso de escritura. El módulo no se ejecutará.");					
			}else{
				SwingUtils.mostrarDialogoError(getJFrame(),
						"<html><div align='center'>" + "Error de acceso al fichero de configuración. No existe <br> o sin permiso de escritura. El programa se cerrará." + "</div></html>");
				getDialogoProgreso().setTextoPorDefecto();
			}						
			return false;
		}
		return true;
	}
	
	/**
	 * Actualiza el fichero de configuración con los datos del objeto conf
	 * 
	 * @return - boolean, si fue actualizado correctamente
	 */
	private boolean grabaParametrosFicheroConfiguracion() {
		if (ficheroConfiguracion != null) {
			if (ficheroConfiguracion.exists() && ficheroConfiguracion.isFile()) {
				FileOutputStream fos = null;
				try {					
					Properties propiedades = new Properties();
					
					fos = new FileOutputStream(ficheroConfiguracion);
					// Properties.setProperty throws NullPointerException for a null value. That
					// exception is caught below, so any null field, such as a key missing from a
					// loaded conf, makes the save return false.
					propiedades.setProperty(Campos.FECHA_ACCESO_SERVICIO.nombre, getDatosConfiguracionServicio().getFechaActualizacionRecursos());
					propiedades.setProperty(Campos.FECHA_CONSULTA_SERVICIO.nombre, getDatosConfiguracionServicio().getFechaConsultaServicio());		
					propiedades.setProperty(Campos.FECHA_INSTALACION.nombre, getDatosConfiguracionServicio().getFechaInstalacion());		
					propiedades.setProperty(Campos.SERVIDOR_PROXY.nombre, getDatosConfiguracionServicio().getDireccionProxy());
					propiedades.setProperty(Campos.PUERTO_PROXY.nombre, getDatosConfiguracionServicio().getPuertoProxy());		
					propiedades.setProperty(Campos.ESTADO.nombre, getDatosConfiguracionServicio().getEstado());
					propiedades.setProperty(Campos.CREDENCIALES.nombre, getDatosConfiguracionServicio().getCredenciales());					
					// Proxy user and password are written only when credentials are "S". Otherwise
					// blanks are saved, while the in-memory values are kept for the current run.
					if("S".equals(getDatosConfiguracionServicio().getCredenciales())){
						
						propiedades.setProperty(Campos.USUARIO_PROXY.nombre, getDatosConfiguracionServicio().getUsuarioProxy());
						propiedades.setProperty(Campos.PASS_PROXY.nombre, getDatosConfiguracionServicio().getPassProxy());						
					}else{		
						
						propiedades.setProperty(Campos.USUARIO_PROXY.nombre, "");
						propiedades.setProperty(Campos.PASS_PROXY.nombre, "");						
					}
					
					propiedades.store(fos, null);							
					
					// The file is rewritten with the encoded toString form, "{key=value, ...}",
					// which getParametrosFicheroConfiguracion expects.
					String docConfiguracion = Codificador.codifica(propiedades.toString());
					
					FileUtils.writeStringToFile(ficheroConfiguracion, docConfiguracion, ConstantesBase.JUEGO_CARACTERES_ISO_8859_1);					
					
					return true;
					
				} catch (FileNotFoundException fnfe) {
					getLog().error("Error 1 al actualizar fichero conf: " + fnfe.getClass() + " - " + fnfe.getMessage());
					return false;
				} catch (IOException ioe) {
					getLog().error("Error 2 al actualizar fichero conf: " + ioe.getClass() + " - " + ioe.getMessage());
					return false;
				}catch (Exception e) {
					getLog().error("Error 3 al actualizar fichero conf: " + e.getClass() + " - " + e.getMessage());
					return false;
				}
			}
		}			
		return false;
	}	
	
	
	/**
	 * @return 
	 * 		datos de configuración del servicio
	 */
	@Override
	public DatosConfiguracionServicio getDatosConfiguracionServicio() {		
		return datosServicio;
	}
	
	
	/**
	 * Crea nuevo objeto de configuración con los valores por defecto
	 * 
	 * @return DatosConfiguracionServicio, objeto con la configuración necesaria
	 * 						para la conexión con el servicio
	 */
	private DatosConfiguracionServicio nuevaConfiguracionServicios(){
		// The defaults come from inicializa. Only the resources date is set here, to the initial
		// value for this model and exercise.
		DatosConfiguracionServicio configuracionServicios = new DatosConfiguracionServicio();
		configuracionServicios.inicializa();
		configuracionServicios.setFechaActualizacionRecursos(getFechaInicialConfiguracionServicioRecursos());	
		
		return configuracionServicios;		
	}
	
	

	/**
	 * For example, "a/b/tabla.txt" gives "tabla.txt". A URI with no "/" is returned whole, because
	 * lastIndexOf gives -1.
	 */
	private String getNombreTabla(String uri){
		return uri.substring(uri.lastIndexOf("/") + 1);
	}
	
	
	/**
	 * @return
	 * 		01/01/ejercicio, o del ejercicio siguiente si el modelo se refiere al ejercicio anterior
	 */
	private String getFechaInicialConfiguracionServicioRecursos() {
		// For an exercise N, this gives 01/01/N, or 01/01/N+1 for models that refer to the
		// previous year. Only that branch parses the exercise, so it must be numeric there.
		return ModelosUtils.isModeloReferenciadoEjercicioAnterior(getModelo()) ? "01/01/" + ((Integer.parseInt(getEjercicio())) + 1) : "01/01/" + getEjercicio();
	}	
	
	
	/**
	 * Indica si el estado de la aplicación es KO
	 * 
	 * @return boolean, true si el estado es KO; false, en caso contrario
	 */
	@Override
	public boolean isEstadoKO(){
		 // Needs datosServicio to be loaded, because a null configuration makes this throw.
		 return "KO".equals(getDatosConfiguracionServicio().getEstado());
	}
	
	
	/**
	 * Indica si el estado de la aplicación es OK
	 * 
	 * @return boolean, true si el estado es OK; false, en caso contrario
	 */
	public boolean isEstadoOK(){
		 return "OK".equals(getDatosConfiguracionServicio().getEstado());
	}	
	
	private String getModelo() {
		return modelo;
	}

	private String getEjercicio() {
		return ejercicio;
	}
	
	private String getVersion() {
		return version;
	}
	
	private String getImpuesto() {
		return impuesto;
	}
	
	public static boolean isRequeridaActualizacionNotarios(){
		return requeridaActualizacionNotarios;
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
	
	/**
	 * @return mensajesServicio 
	 * 			List<Mensaje>, lista de mensajes 
	 */
	@Override
	public List<Mensaje> getMensajesServicio(){
		// Also gives a list when mensajesServicio is null, although the constructor already
		// creates it.
		if(mensajesServicio == null){
			mensajesServicio = new ArrayList<Mensaje>();
		}
		return mensajesServicio;
	}
	
	/**
	 * @return mensajes 
	 * 		List<Mensaje>, lista de mensajes de error generados en el módulo de impresión
	 */
	@Override
	public List<Mensaje> getMensajes(){
		// In window mode this list is created only here, because the constructor does not set it.
		if(mensajes == null){
			mensajes = new ArrayList<Mensaje>();
		}
		return mensajes;
	}
	
	@Override
	public File getDirectorioTrabajo(){
		// Null until the main-application or print-module entry point has run. Unattended mode
		// never sets it.
		return directorioTrabajo;
	}
	
	private Logger getLog() {
		// Lazy static initialisation without synchronisation. Two threads may both look up the
		// logger, and LogManager hands back the logger for the same class.
		if (log == null) {
			log = LogManager.getLogger(ServicioRecursosImpl.class);
		}
		return log;
	}
}
