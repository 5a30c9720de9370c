package org.bravanor.ext.pa.tributos.vista.utils;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.util.HashMap;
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
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.tributos.logica.dto.ConfiguracionServicios;
import org.bravanor.ext.pa.tributos.logica.dto.ConfiguracionServicios.Campos;
import org.bravanor.sede.ws.pa.client.Datospa;
import org.bravanor.sede.ws.pa.client.GetRecurso;
import org.bravanor.sede.ws.pa.client.GetRecursoFaultException;
import org.bravanor.sede.ws.pa.client.GetRecursoResponse;
import org.bravanor.sede.ws.pa.client.PeticionEstadoActualizacionType;
import org.bravanor.sede.ws.pa.client.RecursoType;

public class ServiciosUtils {

  private static final String FICHERO_ALMACENAMIENTO_CERTIFICADOS_PASS = "recursospa";

  private static final String FICHERO_ALMACENAMIENTO_CERTIFICADOS = "truststore_datospa.jks";

  private static final String TIPO_ALMACEN_CLAVES_JKS = "JKS";

  private static ServiciosUtils serviciosUtils = null;

  private static Logger log = Logger.getLogger(ServiciosUtils.class);

  public static final String ESTADO_OK = "OK";
  public static final String ESTADO_KO = "KO";

  public static final String TIPO_RECURSO_TABLA = "tabla";
  public static final String TIPO_RECURSO_IMAGEN = "imagen";

  /** Nombre del fichero de configuración.*/
  private static final String NOMBRE_FICHERO_CONFIGURACION = "conf.properties";
  /**
   * Shared by all static methods. leerPropiedadesDelFicheroConfiguracion fills it, datosProxy
   * reads the proxy from it and actualizaFicheroConfiguracion overwrites it. Entries stay between
   * calls, so the file must be read before a client is created for the proxy to apply.
   */
  private static Properties propiedades = new Properties();

  static {
    // Used only to reach getClass().getResource in getFicheroAlmacenClaves.
    serviciosUtils = new ServiciosUtils();
  }

  /**
   * Método para crear los datos del servicio web del PA, y el acceso al servicio
   * @return
   * @throws ModeloComunException
   */
  public static Datospa creaClienteServicioRecursosPA() throws ModeloComunException {

    // obtiene la url del servicio
    URL servicioUrl = null;
    try {
      servicioUrl = new URL("https://servicios.example/tributos/terceros/dpa");

    }
    catch (MalformedURLException mue) {
      log.error("Error al crear cliente - " + mue.getClass() + " - " + mue.getMessage());
      throw new ModeloComunException("No ha sido posible establecer el servicio para actualización del programa.");
    }

    //factoria del acceso al servidor
    JaxWsProxyFactoryBean factoria = new JaxWsProxyFactoryBean();

    // establece las salidas/entradas de logs
    LoggingInInterceptor logIn = new LoggingInInterceptor();
    // Both directions log whole SOAP messages, including the resource contents received.
    logIn.setPrettyLogging( true );
    LoggingOutInterceptor logOut = new LoggingOutInterceptor();
    logOut.setPrettyLogging( true );

    factoria.getInInterceptors().add( logIn );
    factoria.getOutInterceptors().add( logOut );
  
    // establece los parámetros para la conexión al servidor
    factoria.setServiceClass( Datospa.class );
    factoria.setAddress( servicioUrl.toString() );

    // creas el cliente
    Datospa clienteDatosPA = (Datospa) factoria.create();

    // añade la información del servidor, en el caso que se conecte con https
    configuraAccesoServidor( clienteDatosPA, servicioUrl );

    // retorna el cliente para el consumo del servicio
    return clienteDatosPA;
  }

  /**
   * Método para obtener los datos del acceso a través de proxy o no
   * @param cliente
   * @return
   */
  public static HTTPConduit datosProxy(Datospa cliente) {
    //datos del proxy
    Client proxy = ClientProxy.getClient( cliente );
    HTTPConduit conduit = (HTTPConduit) proxy.getConduit();

    conduit.getClient().setProxyServer( propiedades.getProperty( Campos.ID_DIRECCION_PROXY.nombre ) );

    // A missing or empty port gives 0. A non-numeric value makes parseInt throw
    // NumberFormatException.
    if ( StringUtils.isNotEmpty( propiedades.getProperty( Campos.PUERTO_PROXY.nombre ) )) {
      conduit.getClient().setProxyServerPort( Integer.parseInt( propiedades.getProperty( Campos.PUERTO_PROXY.nombre ) ) );
    }
    else {
      conduit.getClient().setProxyServerPort(0);
    }

    //devuelve el objeto con los datos del proxy
    return conduit;
  }

  /**
   * Método para configurar el acceso al servidor
   * @param cliente
   * @param servicioUrl
   * @throws ModeloComunException
   */
  public static void configuraAccesoServidor(Datospa cliente, URL servicioUrl)
      throws ModeloComunException {

    HTTPConduit conduit = datosProxy( cliente );

    TLSClientParameters tcp = new TLSClientParameters();
    // Host-name checking stays on, so the server certificate must match the host in the URL.
    tcp.setDisableCNCheck(false);

    try {
      // se lee el fichero con los certificados aceptados/reconocidos, y se obtiene el almacén de claves
      KeyStore trustStore  = KeyStore.getInstance( TIPO_ALMACEN_CLAVES_JKS );
      // The truststore must exist as a plain file on the classpath. If getResource finds nothing,
      // a NullPointerException results, which none of the catch blocks below handle.
      File truststoreFile = getFicheroAlmacenClaves( "/org_bravanor_ext_pa/truststore/"+FICHERO_ALMACENAMIENTO_CERTIFICADOS );

      trustStore.load( new FileInputStream( truststoreFile ), FICHERO_ALMACENAMIENTO_CERTIFICADOS_PASS.toCharArray() );

      // obtiene el trustManager con los certificados, y se lo asigna al cliente de conexión
      TrustManagerFactory trustFactory = TrustManagerFactory.getInstance( TrustManagerFactory.getDefaultAlgorithm() );
      trustFactory.init( trustStore );

      TrustManager[] tm = trustFactory.getTrustManagers();
      tcp.setTrustManagers( tm );


    }
    catch (KeyStoreException kse) {
      log.info( "Almacén de claves - KeyStoreException: "+kse.getCause() );
      throw new ModeloComunException( "Almacén de claves - KeyStoreException: "+kse.getCause() );
    }
    catch (NoSuchAlgorithmException nsa) {
      log.info( "Almacén de claves - NoSuchAlgorithmException: "+nsa.getCause() );
      throw new ModeloComunException( "Almacén de claves - NoSuchAlgorithmException: "+nsa.getCause() );
    }
    catch (FileNotFoundException fnfe) {
      log.info( "Almacén de claves no encontrado: "+fnfe.getCause() );
      throw new ModeloComunException( "Almacén de claves no encontrado: "+fnfe.getCause() );
    }
    catch (CertificateException ce) {
      log.info( "Almacén de claves - CertificateException: "+ce.getCause() );
      throw new ModeloComunException( "Almacén de claves - CertificateException: "+ce.getCause() );
    }
    catch (IOException ioe) {
      log.info( "Almacén de claves - IOException: "+ioe.getCause() );
      throw new ModeloComunException( "Almacén de claves - IOException: "+ioe.getCause() );
    }

    // si el protocolo es https, asigna los parametros de acceso al conduit
    if ( servicioUrl.getProtocol().trim().equalsIgnoreCase( "https" ) ) {
      conduit.setTlsClientParameters( tcp );
    }
    else {
      log.info( "El protocolo de acceso al servicio no tiene https" );
    }

  }

  private static File getFicheroAlmacenClaves( String ruta ) {
    return new File( serviciosUtils.getClass().getResource( ruta ).getFile() );
  }

  /**
   * Método para determinar si existe el fichero de configuración
   * @param directorio
   * @return
   */
  public static boolean existeFicheroConfiguracion(String directorio) {

    // Guards the null returned by getFicheroConfiguracion for an empty directory.
    if ( StringUtils.isEmpty( directorio ) ) {
      return false;
    }

    File ficheroConfiguracion = getFicheroConfiguracion( directorio );

    if (ficheroConfiguracion.exists() && ficheroConfiguracion.isFile() ) {
      return true;
    }
    else {
      return false;
    }
  }

  /**
   * Método para obtener el nombre (ruta compleja) del fichero de configuración
   * @param nombreDirectorio
   * @return
   */
  public static String getNombreFicheroConfiguracion(String nombreDirectorio) {

    if ( StringUtils.isEmpty( nombreDirectorio ) ) {
      return null;
    }

    StringBuffer sb = new StringBuffer( nombreDirectorio );

    // Adds the separator only when missing. Both "/datos" and "/datos/" give
    // "/datos/conf.properties".
    if ( !sb.toString().endsWith( File.separator ) ) {
      sb.append( File.separator );
    }

    return sb.append( NOMBRE_FICHERO_CONFIGURACION ).toString();
  }

  /**
   * Método para obtener el fichero de configuración (ruta compleja)
   * @param nombreDirectorio
   * @return
   */
  public static File getFicheroConfiguracion(String nombreDirectorio) {

    if ( StringUtils.isEmpty( nombreDirectorio ) ) {
      return null;
    }

    StringBuffer sb = new StringBuffer( nombreDirectorio );

    // Same path rule as getNombreFicheroConfiguracion.
    if ( !sb.toString().endsWith( File.separator ) ) {
      sb.append( File.separator );
    }

    return new File( sb.append( NOMBRE_FICHERO_CONFIGURACION ).toString() );
  }

  /**
   * Método para crear el fichero de configuración del programa
   * @param nombreDirectorio
   * @return
   * @throws ModeloComunException
   */
  public static boolean crearFicheroConfiguracion(String nombreDirectorio) throws ModeloComunException {

    File ficheroConfiguracion = getFicheroConfiguracion( nombreDirectorio );
    Properties propiedades = new Properties();

    try {

      // getFicheroConfiguracion returns null for a null or empty directory; that case yields
      // false.
      if ( ficheroConfiguracion == null ) {
        return false;
      }

      // Writes a new, empty local Properties, not the shared one. The file gets only the timestamp
      // comment that store adds.
      propiedades.store( new FileOutputStream( ficheroConfiguracion ), null );

      return true;
    }
    catch (FileNotFoundException fnfe) {
      log.error( "error al crear fichero conf: " + fnfe.getMessage());
      throw new ModeloComunException("No ha sido posible crear fichero de configuración");
    }
    catch (IOException ioe) {
      log.error( "error al crear fichero conf: " + ioe.getMessage());
      throw new ModeloComunException("No ha sido posible crear fichero de configuración");
    }
    catch (Exception e) {
      log.error("error al crear fichero conf: " + e.getMessage());
      throw new ModeloComunException("No ha sido posible crear fichero de configuración");
    }
  }

  /**
   * Método para actualizar el fichero de configuración
   * @param ficheroConfiguracion
   * @param configuracionServicios
   * @throws ModeloComunException
   */
  public static void actualizaFicheroConfiguracion(File ficheroConfiguracion,
                                                   ConfiguracionServicios configuracionServicios)throws ModeloComunException {
    FileOutputStream fos = null;

    try {

      // The plain properties written through this stream are replaced by the encoded write below,
      // so the file ends holding only the encoded form. Any getter returning null makes
      // setProperty throw NullPointerException, which ends up as ModeloComunException.
      fos= new FileOutputStream( ficheroConfiguracion );

      propiedades.setProperty(
          Campos.FECHA_ACCESO_SERVICIO.nombre, configuracionServicios.getFechaAccesoServicio());
      propiedades.setProperty(
          Campos.FECHA_ULTIMA_CONSULTA.nombre, configuracionServicios.getFechaUltimaConsulta());
      propiedades.setProperty(
          Campos.ID_DIRECCION_PROXY.nombre, configuracionServicios.getDireccionProxy());
      propiedades.setProperty(
          Campos.PUERTO_PROXY.nombre, configuracionServicios.getPuertoProxy());
      propiedades.setProperty(
          Campos.ESTADO.nombre, configuracionServicios.getEstado());
      propiedades.store( fos, null );

      // codifica la información del fichero de configuración (propiedades)
      String docConfiguracion = Codificador.codifica( propiedades.toString() );

      // The encoded text is Properties.toString(), e.g. {estado=OK, puerto=8080}, which
      // leerPropiedadesDelFicheroConfiguracion parses by stripping braces and splitting on commas.
      // Values containing a comma or a brace do not survive the round trip.
      FileUtils.writeStringToFile(
          ficheroConfiguracion, docConfiguracion, ConstantesBase.JUEGO_CARACTERES_ISO_8859_1 );

    }
    catch (FileNotFoundException fnfe) {
      log.error("Error al actualizar fichero conf: " + fnfe.getClass() + " - " + fnfe.getMessage());
      throw new ModeloComunException("No ha sido posible actualizar el fichero de configuración");
    }
    catch (IOException ioe) {
      log.error("Error al actualizar fichero conf: " + ioe.getClass() + " - " + ioe.getMessage());
      throw new ModeloComunException("No ha sido posible actualizar el fichero de configuración");
    }
    catch (Exception e) {
      log.error("Error al actualizar fichero conf: " + e.getClass() + " - " + e.getMessage());
      throw new ModeloComunException("No ha sido posible actualizar el fichero de configuración");
    }
  }

  /**
   * Returns the configuration from the encoded file, or the inicializa() defaults when the file is
   * absent. A file that cannot be read or decoded is deleted.
   */
  public static ConfiguracionServicios leerPropiedadesDelFicheroConfiguracion(File ficheroConfiguracion) {

    String infoCodificada = null;
    String infoDecodificada = null;
    String[] configuracionDecodificada = null;
    ConfiguracionServicios configuracionServicios = new ConfiguracionServicios();
    configuracionServicios.inicializa();

    // With no file, the defaults are returned and propiedades is left unchanged.
    if ( ficheroConfiguracion.exists() ) {

      try {
        // leer fichero conf
        infoCodificada = FileUtils.readFileToString(ficheroConfiguracion, ConstantesBase.JUEGO_CARACTERES_ISO_8859_1);

        if ( StringUtils.isNotEmpty( infoCodificada ) ) {

          // decodificar fichero conf
          infoDecodificada = Codificador.decodifica( infoCodificada );

          // transformar en propiedades el string con la información del fichero conf.
          infoDecodificada = infoDecodificada.replace( "{", "" );
          infoDecodificada = infoDecodificada.replace( "}", "" );

          configuracionDecodificada = infoDecodificada.split( "," );
          for ( int i = 0; i < configuracionDecodificada.length; i++ ) {
            // Each entry must contain "=". Without it pos is -1, substring throws, and the catch
            // below deletes the file. Example: " puerto=8080" gives key "puerto" and value "8080"
            // after trim.
            int pos = configuracionDecodificada[i].indexOf( "=" );
            propiedades.setProperty(
                configuracionDecodificada[i].substring( 0, pos ).trim (), configuracionDecodificada[i].substring( pos + 1 ).trim() );
          }

        }

        // actualizar un objeto con los valores del fichero.
        if ( !propiedades.isEmpty() ) {

          configuracionServicios.setFechaAccesoServicio( propiedades.getProperty( Campos.FECHA_ACCESO_SERVICIO.nombre, "" ));
          configuracionServicios.setFechaUltimaConsulta( propiedades.getProperty( Campos.FECHA_ULTIMA_CONSULTA.nombre, "" ));
          configuracionServicios.setDireccionProxy( propiedades.getProperty( Campos.ID_DIRECCION_PROXY.nombre, "" ));
          configuracionServicios.setPuertoProxy( propiedades.getProperty( Campos.PUERTO_PROXY.nombre, "" ));
          configuracionServicios.setEstado( propiedades.getProperty( Campos.ESTADO.nombre, "" ));

        }

      }
      catch (Exception e){
        // no se ha podido leer o decodificar el fichero de configuración.
        log.error("No se ha podido leer/decodificar información del fichero de configuración");

        // Any read, decode or parse failure deletes the configuration file. The returned object
        // then keeps the values from inicializa(), while propiedades may keep entries set before
        // the failure.
        if (ficheroConfiguracion != null && ficheroConfiguracion.isFile() ) {
          // borrar el fichero conf.
          ficheroConfiguracion.delete();
        }

      }
    }

    return configuracionServicios;
  }

  /**
   * Método para crear la petición del estado de actualización de un modelo.
   * @param impuesto
   * @param modelo
   * @param ejercicio
   * @param version
   * @param fechaConsulta fecha de la última actualización, en caso de que exista.
   * @return
   */
  public static PeticionEstadoActualizacionType crearPeticionEstadoActualizacion(
      String impuesto, String modelo, String ejercicio, String version, String fechaConsulta) {

    PeticionEstadoActualizacionType datosModelo = new PeticionEstadoActualizacionType();

    datosModelo.setImpuesto( impuesto );
    datosModelo.setModelo( modelo );
    datosModelo.setEjercicio( ejercicio );
    datosModelo.setVersion( version );

    // fechaConsulta must follow the pattern ddMMyyyy (eight digits: day, month, year). Null or
    // empty sends no date in the request.
    datosModelo.setFechaUltimaConsulta(
        StringUtils.isEmpty( fechaConsulta ) ? null : FechaUtils.dateToXMLGregorianCalendar(
            FechaUtils.getFechaDesdeString( fechaConsulta, "ddMMyyyy" ) ) );

    return datosModelo;
  }

  /**
   * Método para recuperar los recursos de contenido a actualizar.
   * @param cliente Datos del servicio
   * @param listaActualizaciones lista de recursos a recuperar.
   * @param directorioDatos ruta del directorio de los datos (disco duro) sin el nombre del fichero.
   * @return Objeto con el listado de recursos actualizados.
   * @throws GetRecursoFaultException
   * @throws ModeloComunException
   */
  public static HashMap<String, String> obtenerRecursos(
      Datospa cliente, List<RecursoType> listaActualizaciones, File directorioDatos)
      throws GetRecursoFaultException, ModeloComunException {

    GetRecurso uriRecurso = null;
    GetRecursoResponse contenidoRecurso = null;
    HashMap<String, String> recursos = new HashMap<String, String>();

    if ( listaActualizaciones != null && listaActualizaciones.size() > 0 ) {

      for ( RecursoType actualizacion : listaActualizaciones ) {

        uriRecurso = new GetRecurso();
        uriRecurso.setUri( actualizacion.getUri() );

        contenidoRecurso = new GetRecursoResponse();
        // A fault on any resource aborts the whole loop. Tables already replaced on disk by
        // earlier iterations stay replaced.
        contenidoRecurso = cliente.getRecurso( uriRecurso );

        // Only "tabla" resources are written to disk; other types are fetched and then discarded.
        if ( TIPO_RECURSO_TABLA.equals( actualizacion.getTipo() ) ) {

          // almacenar el recurso en un fichero.
          int ultCarSeparador = actualizacion.getUri().lastIndexOf( "/" );
          // Example: a uri ending in "/recursos/t1" gives "t1". A uri without "/" gives
          // lastIndexOf -1, so the whole uri is used.
          String nombreTabla = actualizacion.getUri().substring( ultCarSeparador + 1 );

          // guarda el (posible) antiguo recurso (archivo), renombrandolo e insertando el nuevo actualizado.
          if (actualizarRecursoEnFichero( directorioDatos, nombreTabla, contenidoRecurso.getOut() ) ) {
            // el nombre del fichero es necesario para guardar el recurso oportunamente (HashMap).
            recursos.put( nombreTabla, actualizacion.getTipo() );
          }
          else {
            System.out.println( "No se ha podido actualiza: " + nombreTabla );
          }
        }
      }
    }

    return recursos;
  }

  /**
   * Método para guardar el contenido de un recurso en su fichero-tabla.
   * @param directorioDatos
   * @param nombreTabla
   * @param contenido
   * @return true si se ha guardado el recurso
   * @throws ModeloComunException
   */
  private static boolean actualizarRecursoEnFichero( File directorioDatos, String nombreTabla, byte[] contenido)
      throws ModeloComunException {

    File ficheroTabla = null;
    File ficheroOld = null;
    FileOutputStream fos = null;

    // Null content returns false without touching the directory or the existing table.
    if ( contenido == null ) {
      return false;
    }

    try {
      // verificar que exista el directorio de recursos de tablas.
      if ( directorioDatos != null && !directorioDatos.exists() ) {
        // crear directorio recursos
        FileUtils.forceMkdir( directorioDatos );
      }

      // crear un objeto de la clase file con el nombre del fichero-tabla.
      ficheroTabla = new File( directorioDatos + "/" + nombreTabla );

      // The current table is renamed to "old_" + name before writing. If the rename fails, false
      // is returned and the existing table is left as it was.
      if ( ficheroTabla.isFile() ) {
        // si existe, obtiene el objeto de la clase file.
        ficheroOld = new File( directorioDatos + "/" + "old_" + nombreTabla );

        // renombra el fichero.
        if (!ficheroTabla.renameTo( ficheroOld ) ) {
          return false;
        }
      }

      ByteArrayInputStream bais = new ByteArrayInputStream( contenido );
	    // Decodes with the platform charset, and the loop re-encodes with it and with the platform
	    // line separator. Line endings are normalised, and the last line always ends with a
	    // separator.
	    BufferedReader reader = new BufferedReader( new InputStreamReader( bais ) );
      String linea;
      fos = new FileOutputStream( ficheroTabla );

      while ( (linea = reader.readLine()) != null ) {
        linea = linea + System.getProperty( "line.separator" );
        fos.write( linea.getBytes() );
      }
      fos.flush();

    	if ( fos != null ) {
        // cerrar fichero
        fos.close();
      }

    }
    catch (FileNotFoundException fnfe) {
      log.error( "Error al actualizar fichero-tabla: " + fnfe.getClass() + " - " + fnfe.getMessage() );
      throw new ModeloComunException("No ha sido posible actualizar el fichero de datos: " + nombreTabla );
    }
    catch (IOException ioe) {
      log.error( "Error al actualizar fichero-tabla: " + ioe.getClass() + " - " + ioe.getMessage() );
      throw new ModeloComunException("No ha sido posible actualizar el fichero de datos: " + nombreTabla );
    }

    // The old copy is deleted only after a complete write. If writing fails after the rename, the
    // "old_" file stays on disk and is not restored.
    if ( ficheroOld != null && ficheroOld.isFile() ) {
      // eliminar fichero anterior, si existe.
      ficheroOld.delete();
    }

    return true;
  }
}
