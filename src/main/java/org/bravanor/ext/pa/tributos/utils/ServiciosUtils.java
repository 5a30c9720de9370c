package org.bravanor.ext.pa.tributos.utils;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

import org.bravanor.ext.codificador.Codificador;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.cxf.configuration.jsse.TLSClientParameters;
import org.apache.cxf.endpoint.Client;
import org.apache.cxf.frontend.ClientProxy;
import org.apache.cxf.interceptor.LoggingInInterceptor;
import org.apache.cxf.interceptor.LoggingOutInterceptor;
import org.apache.cxf.jaxws.JaxWsProxyFactoryBean;
import org.apache.cxf.transport.http.HTTPConduit;
import org.apache.log4j.Logger;
import org.bravanor.ext.comunes.utils.FechaUtils;
import org.bravanor.ext.pa.comun.configuracion.ConstantesBase;
import org.bravanor.ext.pa.tributos.logica.dto.ConfiguracionServicios;
import org.bravanor.sede.ws.pa.client.Datospa;
import org.bravanor.sede.ws.pa.client.GetRecurso;
import org.bravanor.sede.ws.pa.client.GetRecursoFaultException;
import org.bravanor.sede.ws.pa.client.GetRecursoResponse;
import org.bravanor.sede.ws.pa.client.PeticionEstadoActualizacionType;
import org.bravanor.sede.ws.pa.client.RecursoType;

/**
 * Clase con métodos útiles para la creación del cliente de los servicios, la configuración del acceso al servidor,
 * el almacén para la aceptación de los certificados, inicialización del fichero de configuración,.. 
 */
public class ServiciosUtils {
	private static final String FICHERO_ALMACENAMIENTO_CERTIFICADOS_PASS = "recursospa";
	private static final String FICHERO_ALMACENAMIENTO_CERTIFICADOS = "truststore_datospa.jks";
	private static final String TIPO_ALMACEN_CLAVES_JKS = "JKS";
	
	/**
	 * The instance exists only so the static code can call getClass().getResource.
	 */
	private static ServiciosUtils serviciosUtils = null;
	private static Logger log = Logger.getLogger(ServiciosUtils.class);
	
	public static final String ESTADO_OK = "OK";
	public static final String ESTADO_KO = "KO";
	public static final String ESTADO_ACTUALIZA = "AC";
	
	public static final String TIPO_RECURSO_TABLA = "tabla";
	public static final String TIPO_RECURSO_IMAGEN = "imagen";
	
	private static final String NOMBRE_FICHERO_CONFIGURACION = "conf.properties";
	
	/**
	 * This is shared state for the static methods. It is filled by
	 * getPropiedadesFicheroConfiguracion and actualizaFicheroConfiguracion, and
	 * actualizaDatosProxy reads it. Proxy settings therefore take effect only after one of those
	 * has run.
	 */
	private static Properties propiedades = new Properties();
	
	static {
		serviciosUtils = new ServiciosUtils();
	}
	
	/**
	 * Crea el cliente que se conectará a los servicios web
	 * @return cliente servicios web
	 */
	public static Datospa creaClienteServicioRecursos() {
		URL servicioUrl = null;
		try {
			servicioUrl = new URL("https://pre-sede.gobcan.es/tributos/terceros/dpa");
		} catch (MalformedURLException mue) {
			log.error("Error al crear cliente - " + mue.getClass() + " - " + mue.getMessage());
			return null;
		}
		JaxWsProxyFactoryBean factoria = new JaxWsProxyFactoryBean();
		LoggingInInterceptor logIn = new LoggingInInterceptor();
		// Both interceptors log every SOAP request and response in full.
		logIn.setPrettyLogging(true);
		LoggingOutInterceptor logOut = new LoggingOutInterceptor();
		logOut.setPrettyLogging(true);
		factoria.getInInterceptors().add(logIn);
		factoria.getOutInterceptors().add(logOut);
		
		factoria.setServiceClass(Datospa.class);
		factoria.setAddress(servicioUrl.toString());
		Datospa clienteDatosPA = (Datospa) factoria.create();
		// The boolean result is ignored, so the client is returned even when the truststore could
		// not be loaded and no trust managers were set.
		ServiciosUtils.configuraAccesoServidor(clienteDatosPA, servicioUrl);
		
		return clienteDatosPA;
	}
	
	/**
	 * Actualiza la información del proxy saliente del cliente y devueve el HTTPConduit
	 * @param cliente
	 * @return
	 */
	public static HTTPConduit actualizaDatosProxy(Datospa cliente) {
		Client proxy = ClientProxy.getClient(cliente);
		HTTPConduit conduit = (HTTPConduit) proxy.getConduit();
		
		// Configuramos el proxy (si lo hay)
		conduit.getClient().setProxyServer(propiedades.getProperty(ConfiguracionServicios.Campos.ID_DIRECCION_PROXY.nombre));
		// An empty or missing port becomes 0. A non-numeric port throws NumberFormatException,
		// which is not caught here.
		if (StringUtils.isNotEmpty(propiedades.getProperty(ConfiguracionServicios.Campos.PUERTO_PROXY.nombre))) {
			conduit.getClient().setProxyServerPort(
						Integer.parseInt(propiedades.getProperty(ConfiguracionServicios.Campos.PUERTO_PROXY.nombre)));
		} else {
			conduit.getClient().setProxyServerPort(0);
		}
		return conduit;
	}
	
	/**
	 * Configura al cliente del servicio web para que pueda acceder por https al servicio web usando
	 * los certificados del almacén de confianza incluido en la aplicación
	 *   
	 * @param cliente
	 * @param servicioUrl 
	 * @return 
	 */
	public static boolean configuraAccesoServidor(Datospa cliente, URL servicioUrl) {
		HTTPConduit conduit = ServiciosUtils.actualizaDatosProxy(cliente);
		
		TLSClientParameters tcp = new TLSClientParameters();

		// Se comprueba que el nombre del servidor coincida con el CN del certificado
		tcp.setDisableCNCheck(false);
		
		try {
			KeyStore trustStore = KeyStore.getInstance(TIPO_ALMACEN_CLAVES_JKS);
			// A leading '/' makes getResourceAsStream resolve from the classpath root, also inside
			// a jar. If the resource is absent, FileNotFoundException is thrown and this method
			// returns false.
			String rutaAlmacen = "/org_bravanor_ext_pa/truststore/" + ServiciosUtils.FICHERO_ALMACENAMIENTO_CERTIFICADOS;
			InputStream truststoreStream = serviciosUtils.getClass().getResourceAsStream(rutaAlmacen);
			if (truststoreStream == null) {
				throw new FileNotFoundException(rutaAlmacen);
			}
			// The store is opened as JKS with the fixed password constant. Both must match the
			// bundled file.
			trustStore.load(truststoreStream, ServiciosUtils.FICHERO_ALMACENAMIENTO_CERTIFICADOS_PASS.toCharArray());
	        TrustManagerFactory trustFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
	        trustFactory.init(trustStore);
	        TrustManager[] tm = trustFactory.getTrustManagers();
	        tcp.setTrustManagers(tm);
		} catch (KeyStoreException kse) {
			log.info("Almacén de claves - KeyStoreException: " + kse.getCause());
			return false;
		} catch (NoSuchAlgorithmException nsa) {
			log.info("Almacén de claves - NoSuchAlgorithmException: " + nsa.getCause());
			return false;
		} catch (FileNotFoundException fnfe) {
			log.info("Almacén de claves no encontrado: " + fnfe.getCause());
			return false;
		} catch (CertificateException ce) {
			log.info("Almacén de claves - CertificateException: " + ce.getCause());
			return false;
		} catch (IOException ioe) {
			log.info("Almacén de claves - IOException: " + ioe.getCause());
			return false;
		} 

		// The truststore is loaded for any protocol, but the TLS parameters are attached only for
		// https. A load failure therefore returns false even for plain http.
		if (servicioUrl.getProtocol().trim().equalsIgnoreCase("https")) {
			conduit.setTlsClientParameters(tcp);
		} else {
			log.info("El protocolo de acceso al servicio no tiene https");
		}
		
		return true;
	}
	
	
	/**
	 * Obtiene el nombre del fiechero de configuración para el programa
	 * 
	 * @param nombreDirectorio :nombre del directorio para el fichero de configuración
	 * @return
	 */
	public static String getNombreFicheroConfiguracion(String nombreDirectorio) {
		// A null or empty directory gives null instead of a name.
		if (StringUtils.isEmpty(nombreDirectorio)) {
			return null;
		}
		
		// The separator is appended only when missing. On Unix, "/datos" and "/datos/" both give
		// "/datos/conf.properties".
		StringBuffer sb = new StringBuffer(nombreDirectorio);
		if (!sb.toString().endsWith(File.separator)) {
			sb.append(File.separator);
		}
		sb.append(NOMBRE_FICHERO_CONFIGURACION);
		
		return sb.toString();
	}
	
	/**
	 * Crea el fichero de configuración 'vacío' para luego actualizarlo con los datos reales
	 * 
	 * @param nombreDirectorio : nombre del directorio para el fichero de configuración
	 * @return fichero creado
	 */
	public static File crearFicheroConfiguracion(String nombreDirectorio) {
		// A null or empty directory gives null, and no file is created.
		if (StringUtils.isEmpty(nombreDirectorio)) {
			return null;
		}
		
		StringBuffer sb = new StringBuffer(nombreDirectorio);
		if (!sb.toString().endsWith(File.separator)) {
			sb.append(File.separator);
		}
		sb.append(NOMBRE_FICHERO_CONFIGURACION);
		
		File ficheroConfiguracion = new File(sb.toString());
		// This local Properties shadows the static one, so the new file gets no keys and the
		// shared state is left unchanged.
		Properties propiedades = new Properties();
		// Guardamos las propiedades vacías en el nuevo fichero de configuración
		if (ficheroConfiguracion != null) {
			try {
				propiedades.store(new FileOutputStream(ficheroConfiguracion), null);
			} catch (FileNotFoundException fnfe) {
				log.error("error al crear fichero conf: " + fnfe.getMessage());
				return null;
			} catch (IOException ioe) {
				log.error("error al crear fichero conf: " + ioe.getMessage());
				return null;
			} catch (Exception e) {
				log.error("error al crear fichero conf: " + e.getMessage());
				return null;
			}
		}
		
		return ficheroConfiguracion;
	}
	
	/**
	 * Actualiza el fichero de configuración
	 * 
	 * @param ficheroConfiguracion : fichero a actualizar
	 * @param configuracionServicios : información de la actualización
	 * 
	 * @return
	 */
	public static boolean actualizaFicheroConfiguracion(File ficheroConfiguracion, ConfiguracionServicios configuracionServicios) {
		// The file must already exist, for example after crearFicheroConfiguracion. This method
		// never creates it.
		if (!ficheroConfiguracion.exists()) {
			return false;
		}
		
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(ficheroConfiguracion);
			// Properties rejects null values with a NullPointerException, so any null getter here
			// ends in the generic catch and returns false.
			ServiciosUtils.propiedades.setProperty(ConfiguracionServicios.Campos.FECHA_ACCESO_SERVICIO.nombre, configuracionServicios.getFechaAccesoServicio());
			ServiciosUtils.propiedades.setProperty(ConfiguracionServicios.Campos.FECHA_ULTIMA_CONSULTA.nombre, configuracionServicios.getFechaUltimaConsulta());
			ServiciosUtils.propiedades.setProperty(ConfiguracionServicios.Campos.ID_DIRECCION_PROXY.nombre, configuracionServicios.getDireccionProxy());
			ServiciosUtils.propiedades.setProperty(ConfiguracionServicios.Campos.PUERTO_PROXY.nombre, configuracionServicios.getPuertoProxy());
			ServiciosUtils.propiedades.setProperty(ConfiguracionServicios.Campos.ESTADO.nombre, configuracionServicios.getEstado());
			
			// The file's final content is the encoded Properties.toString() text written by the
			// next two lines, in the {clave=valor, clave=valor} form that
			// getPropiedadesFicheroConfiguracion parses. The plain store() output is overwritten.
			propiedades.store(fos, null);
			String docConfiguracion = Codificador.codifica(ServiciosUtils.propiedades.toString());
			FileUtils.writeStringToFile(ficheroConfiguracion, docConfiguracion, ConstantesBase.JUEGO_CARACTERES_ISO_8859_1);
			return true;
		} catch (FileNotFoundException fnfe) {
			log.error("Error al actualizar fichero conf: " + fnfe.getClass() + " - " + fnfe.getMessage());
			return false;
		} catch (IOException ioe) {
			log.error("Error al actualizar fichero conf: " + ioe.getClass() + " - " + ioe.getMessage());
			return false;
		} catch (Exception e) {
			log.error("Error al actualizar fichero conf: " + e.getClass() + " - " + e.getMessage());
			return false;
		}
	}

	/**
	 * Obtiene la información del fichero de configuración
	 * 
	 * Esta info contendrá (al menos): 
	 * 		Fecha acceso/uso último al servicio OK
	 * 		Fecha última actualización de los datos locales OK
	 * 		Dirección del proxy (si es necesario usarlo) OK
	 * 		Puerto del proxy (si es necesario usarlo) OK
	 * 		Estado actual OK (proceso: demasiados accesos al servicio y no se puede consultar) KO
	 * 						(actualizar, si hay una nueva versión) AC)
	 * 
	 * @param ficheroConfiguracion
	 * @return
	 */
	public static ConfiguracionServicios getPropiedadesFicheroConfiguracion(File ficheroConfiguracion) {
		String infoCodificada = null;
		String infoDecodificada = null;
		String[] configuracionDecodificada = null;
		ConfiguracionServicios configuracionServicios = new ConfiguracionServicios();
		configuracionServicios.inicializa();
		
		if (ficheroConfiguracion.exists()) {
			try {
				infoCodificada = FileUtils.readFileToString(ficheroConfiguracion, ConstantesBase.JUEGO_CARACTERES_ISO_8859_1);
				if (StringUtils.isNotEmpty(infoCodificada)) {
					// El contenido decodificado tiene la forma {clave=valor, clave=valor, ...}
					infoDecodificada = Codificador.decodifica(infoCodificada);
					infoDecodificada = infoDecodificada.replace("{", "");
					infoDecodificada = infoDecodificada.replace("}", "");
					// Entries are split on ',' and then on the first '='. A value containing a
					// comma produces a piece without '=', so indexOf gives -1, substring(0, -1)
					// throws, and the catch below deletes the file.
					configuracionDecodificada = infoDecodificada.split(",");
					for (int i=0; i < configuracionDecodificada.length; i++) {
						int pos = configuracionDecodificada[i].indexOf("=");
						propiedades.setProperty(configuracionDecodificada[i].substring(0, pos).trim(), 
											configuracionDecodificada[i].substring(pos+1).trim());
					}
				}

				// propiedades is static and is never cleared, so keys from earlier loads or
				// updates remain. The fields are copied only when it holds at least one key;
				// otherwise the defaults are kept.
				if (!ServiciosUtils.propiedades.isEmpty()) {
					configuracionServicios.setFechaAccesoServicio(
								ServiciosUtils.propiedades.getProperty(ConfiguracionServicios.Campos.FECHA_ACCESO_SERVICIO.nombre, ""));
					configuracionServicios.setFechaUltimaConsulta(
								ServiciosUtils.propiedades.getProperty(ConfiguracionServicios.Campos.FECHA_ULTIMA_CONSULTA.nombre, ""));
					configuracionServicios.setDireccionProxy(
								ServiciosUtils.propiedades.getProperty(ConfiguracionServicios.Campos.ID_DIRECCION_PROXY.nombre, ""));
					configuracionServicios.setPuertoProxy(
								ServiciosUtils.propiedades.getProperty(ConfiguracionServicios.Campos.PUERTO_PROXY.nombre, ""));
					configuracionServicios.setEstado(
								ServiciosUtils.propiedades.getProperty(ConfiguracionServicios.Campos.ESTADO.nombre, ""));
				}
			} catch (Exception e) {
				log.error("No se ha podido leer/decodificar información del fichero de configuración");
				if (ficheroConfiguracion != null) {
					if (ficheroConfiguracion.isFile()) {
						ficheroConfiguracion.delete();
					}
				}
			}
		}
		return configuracionServicios;
	}
	
	/**
	 * Construye los datos del modelo para la petición del estado de actualización
	 * 
	 * @return
	 */
	public static PeticionEstadoActualizacionType getDatosModeloPeticionServicio(String impuesto, String modelo,
																				String ejercicio, String version,
																				String fechaConsulta) {
		PeticionEstadoActualizacionType datosModelo = new PeticionEstadoActualizacionType();
		datosModelo.setImpuesto(impuesto);
		datosModelo.setModelo(modelo);
		datosModelo.setEjercicio(ejercicio);
		datosModelo.setVersion(version);
		// fechaConsulta must use the ddMMyyyy pattern. An empty or null value sends no last-query
		// date.
		datosModelo.setFechaUltimaConsulta(StringUtils.isEmpty(fechaConsulta)?null:
			FechaUtils.dateToXMLGregorianCalendar(FechaUtils.getFechaDesdeString(fechaConsulta, "ddMMyyyy")));
		
		return datosModelo;
	}
	
	/**
	 * Obtiene los recursos necesarios para la localización de los datos del modelo
	 * 
	 * @param cliente
	 * @param listaActualizaciones
	 * @return
	 */
	public static HashMap<String, String> obtenerRecursos(Datospa cliente, List<RecursoType> listaActualizaciones,
															File directorioDatos) {
		RecursoType actualizacion;
		GetRecurso uriRecurso = null;
		GetRecursoResponse contenidoRecurso = null;
		HashMap<String, String> recursos = new HashMap<String, String>();
		
		// A null or empty list gives an empty map, not null.
		if (listaActualizaciones != null && listaActualizaciones.size() > 0) {
			Iterator<RecursoType> itr = listaActualizaciones.iterator();
			while (itr.hasNext()) {
				actualizacion = itr.next();
				uriRecurso = new GetRecurso();
				uriRecurso.setUri(actualizacion.getUri());
				try {
					contenidoRecurso = cliente.getRecurso(uriRecurso);
				} catch (GetRecursoFaultException e) {
					// A fault on any resource returns null for the whole call. Table files written
					// for earlier resources stay on disk.
					return null;
				}
				
				// Only "tabla" resources are written to disk. Other types are fetched and then
				// ignored.
				if (ServiciosUtils.TIPO_RECURSO_TABLA.equals(actualizacion.getTipo())) {
					// Eliminamos todos los caracteres desde el primer '/' empezando por el final del String
					int ultCarSeparador = actualizacion.getUri().lastIndexOf("/");
					String nombreTabla = actualizacion.getUri().substring(ultCarSeparador+1);
					
					// Se guarda el contenido del recurso devuelto en el fichero correspondiente
					if (ServiciosUtils.actualizarRecursoEnFichero(directorioDatos, nombreTabla, contenidoRecurso.getOut())) {
						// The map is keyed by type, so each table replaces the previous entry and
						// at most one table name is kept.
						recursos.put(actualizacion.getTipo(), nombreTabla);
					} else {
						// This failure goes to standard output, not to the log.
						System.out.println("No se ha podido actualiza: " + nombreTabla);
					}
				}
			}
			return recursos;
		} else {
			return recursos;
		}
	}
	
	/**
	 * Almacena en el fichero correspondiente las informaciones de las tablas y/o imágenes adscritas al modelo
	 * 
	 * @param directorioDatos : directorio donde se almacenan los archivos de datos para el modelo
	 * @param nombreTabla : nombre con el que se guardará el archivo en el sistema
	 * @param contenido : contenido del recurso
	 * @return
	 */
	private static boolean actualizarRecursoEnFichero(File directorioDatos, String nombreTabla, byte[] contenido) {
		File ficheroTabla = null;
		File ficheroOld = null;
		FileOutputStream fos = null;
		
		// A null content leaves any existing file untouched.
		if (contenido == null) {
			return false;
		}
		
		try {
			// Si el directorio para los datos del modelo no existe, se crea
			if (directorioDatos != null && !directorioDatos.exists()) {
				FileUtils.forceMkdir(directorioDatos);
			}
			
			ficheroTabla = new File(directorioDatos + "/" + nombreTabla);
			
			String linea = null;
			// Si ya existe el fichero, lo preparamos para hacer respaldo
			if (ficheroTabla.isFile()) {
				// Se renombra el fichero actual como fichero old con la versión anterior
				ficheroOld = new File(directorioDatos + "/" + "old_" + nombreTabla);
				// The current file is moved to "old_" + nombreTabla before writing. If the rename
				// fails, nothing is written and the current file stays as it was.
				if (!ficheroTabla.renameTo(ficheroOld)) {
					return false;
				}
			}
			
			// Se escribe cada fila del contenido en el fichero
			ByteArrayInputStream bais = new ByteArrayInputStream(contenido);
			// Bytes are decoded with the platform default charset and re-encoded with it in
			// fos.write.
			BufferedReader reader = new BufferedReader(new InputStreamReader(bais));
			
			fos = new FileOutputStream(ficheroTabla);
				
			// Leemos linea a linea el fichero de texto
			while ((linea = reader.readLine()) != null) {
				// Every line, including the last, ends with the platform line separator, whatever
				// separator the content used.
				linea = linea + System.getProperty("line.separator");
				// Escribimos el contenido en el fichero destinatario
				fos.write(linea.getBytes());
			}
			
			fos.flush();
			if (fos != null) {
				fos.close();
			}
		} catch (FileNotFoundException fnfe) {
			// On an I/O failure the old_ copy stays on disk and the new file may be partial.
			log.error("Error al actualizar fichero-tabla: " + fnfe.getClass() + " - " + fnfe.getMessage());
			return false;
		} catch (IOException ioe) {
			log.error("Error al actualizar fichero-tabla: " + ioe.getClass() + " - " + ioe.getMessage());
			return false;
		}

		// Si todo ha ido bien, eliminamos si existe, el fichero con la información previa
		if (ficheroOld != null && ficheroOld.isFile()) {
			// The backup is removed only after the new content has been fully written and closed.
			ficheroOld.delete();
		}
		
		return true;
	}
	
	public static String getInformacionEstadoKO() {
		// This returns HTML markup for a component that renders HTML, shown when the state is KO.
		return "<html><b>&nbsp;&nbsp;Con esta versión del programa no se podrá generar la presentación oficial ni telemática.&nbsp;&nbsp;</b><br><br>" +
				"&nbsp&nbsp;Existe una nueva versión del programa disponible en el portal web de la Agencia Tributaria Canaria:&nbsp;&nbsp;<br>" +
				"&nbsp&nbsp;<a href=\"http://www.gobiernodecanarias.org/tributos/portal/jsf/publico/asistenciaContribuyente/modelos/inicio.jsp/\">" +
						"http://www.gobiernodecanarias.org/tributos/portal/jsf/publico/asistenciaContribuyente/modelos/inicio.jsp</a>&nbsp;<br></html>";
	}

}
