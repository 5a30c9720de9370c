package org.bravanor.sede.ws.pa;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.zip.GZIPInputStream;

import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.UnsupportedCallbackException;
import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.ws.soap.SOAPFaultException;

import org.apache.commons.io.IOUtils;
import org.apache.cxf.common.util.StringUtils;
import org.apache.cxf.configuration.security.ProxyAuthorizationPolicy;
import org.apache.cxf.endpoint.Client;
import org.apache.cxf.frontend.ClientProxy;
import org.apache.cxf.interceptor.LoggingInInterceptor;
import org.apache.cxf.interceptor.LoggingOutInterceptor;
import org.apache.cxf.message.Message;
import org.apache.cxf.transport.http.HTTPConduit;
import org.apache.cxf.transports.http.configuration.HTTPClientPolicy;
import org.apache.cxf.ws.security.wss4j.WSS4JInInterceptor;
import org.apache.cxf.ws.security.wss4j.WSS4JOutInterceptor;
import org.apache.ws.security.WSPasswordCallback;
import org.bravanor.sede.ws.pa.client.Datospa;
import org.bravanor.sede.ws.pa.client.Datospa_Service;
import org.bravanor.sede.ws.pa.client.GetEstadoActualizacionFaultException;
import org.bravanor.sede.ws.pa.client.GetRecurso;
import org.bravanor.sede.ws.pa.client.GetRecursoFaultException;
import org.bravanor.sede.ws.pa.client.GetRecursoResponse;
import org.bravanor.sede.ws.pa.client.PeticionEstadoActualizacionResponseType;
import org.bravanor.sede.ws.pa.client.PeticionEstadoActualizacionType;
import org.bravanor.sede.ws.pa.client.RecursoType;

/**
 * Cliente para el uso del Web Service
 */
public class ClienteDatosPA implements CallbackHandler {

	/**
	 * Status codes of a Estado. This class produces only ESTADO_KO itself, when the service
	 * returns no result.
	 */
	public static final String ESTADO_OK="OK";
	public static final String ESTADO_KO="KO";
	public static final String ESTADO_AC="AC";
	
    /**
     * Port proxy for the service. Every proxy and endpoint method below does nothing, or returns
     * null or -1, while this is null.
     */
    private Datospa _cliente = null;

    private final String _pass="CHANGE_ME_KEYSTORE_PASSWORD";
    
    /**
     * Constructor por defecto que prepara el cliente para conectar
     */    
    public ClienteDatosPA() {
    	// The no-argument service passes its WSDL location, which is null, to the JAX-WS runtime.
    	Datospa_Service servicio = new Datospa_Service();
    	_cliente = servicio.getDatospaSOAP();

        // The CXF client behind the proxy holds the conduit, the interceptor chains and the
        // request context used throughout this class.
        Client client = ClientProxy.getClient(_cliente);
        
        
        // Timeout
		HTTPConduit conduit = (HTTPConduit) client.getConduit();
		// Both timeouts are in milliseconds: 15000 ms is 15 s to connect and 15 s to wait for a
		// reply.
		HTTPClientPolicy policy = new HTTPClientPolicy();
		//Millisecond
		policy.setConnectionTimeout(15000);
		policy.setReceiveTimeout(15000);
		// The setProxy methods later edit this same policy object through conduit.getClient().
		conduit.setClient(policy);

        // Interceptores para procasar le WSS
        Map<String, Object> props = new HashMap<>();
        // Outgoing requests are signed and timestamped. The same map drives the inbound
        // interceptor, so replies are checked for a signature and timestamp too.
        props.put("action", "Signature Timestamp");
        // The security header is not marked mustUnderstand.
        props.put("mustUnderstand", "0");
        // Alias of the signing key in the keystore. Its password is supplied by handle().
        props.put("user", "pas");
        // The signing certificate travels in the message and the signature points to it directly.
        props.put("signatureKeyIdentifier", "DirectReference");
        // WSS4J calls handle() on this object to get the private key password.
        props.put("passwordCallbackRef", this);
        // Merlin reads the PKCS#12 keystore and truststore from these relative paths.
        Properties cryptoProperties = new Properties();
        cryptoProperties.put("org.apache.ws.security.crypto.provider", "org.apache.ws.security.components.crypto.Merlin");
        cryptoProperties.put("org.apache.ws.security.crypto.merlin.truststore.type", "pkcs12");
        cryptoProperties.put("org.apache.ws.security.crypto.merlin.truststore.password", "changeit");
        cryptoProperties.put("org.apache.ws.security.crypto.merlin.truststore.file", "sede_cliente_pa/trustore.p12");
        cryptoProperties.put("org.apache.ws.security.crypto.merlin.keystore.type", "pkcs12");
        cryptoProperties.put("org.apache.ws.security.crypto.merlin.keystore.password", "CHANGE_ME_KEYSTORE_PASSWORD");
        cryptoProperties.put("org.apache.ws.security.crypto.merlin.keystore.file", "sede_cliente_pa/keystore.p12");
        // The crypto properties are passed by reference. This id must equal the map key under
        // which the Properties object is stored.
        props.put("signaturePropRefId", "_cryptoProps");
        props.put("_cryptoProps", cryptoProperties);
        client.getInInterceptors().add(new LoggingInInterceptor());
        client.getInInterceptors().add(new WSS4JInInterceptor(props));
        // SOAP faults coming back go through the same inbound security processing as normal
        // replies.
        client.getInFaultInterceptors().add(new WSS4JInInterceptor(props));
        client.getOutInterceptors().add(new LoggingOutInterceptor());
        client.getOutInterceptors().add(new WSS4JOutInterceptor(props));
        client.getOutFaultInterceptors().add(new WSS4JInInterceptor(props));
    }

    /**
     * Constructor que prepara el cliente para conectar con el punto de acceso indicado
     * @param endpoint Punto de acceso
     */
    public ClienteDatosPA(String endpoint) {
    	// this() builds the whole client first, so the endpoint set here overrides the default
    	// address.
    	this();
    	setEndpoint(endpoint);
    }
    
    /**
     * Establecer la configuración del proxy
     * @param servidor Nombre del servidor
     * @param puerto Puerto
     */
    public void setProxy(String servidor,int puerto)
    {
    	// Only host and port change. Proxy authorization set earlier stays on the conduit.
    	if (_cliente!=null)
    	{
	        Client client = ClientProxy.getClient(_cliente);
	        HTTPConduit conduit = (HTTPConduit)client.getConduit();
	        conduit.getClient().setProxyServer(servidor);
	        conduit.getClient().setProxyServerPort(puerto);
    	}
    }
    
    /**
     * Establecer la configuración del proxy
     * @param servidor Nombre del servidor
     * @param puerto Puerto
     * @param user Usuario
     * @param password Password
     */
    public void setProxy(String servidor, int puerto, String user, String password)
    {
    	if (_cliente!=null)
    	{
        	Client client = ClientProxy.getClient(_cliente);		
    		HTTPConduit conduit = (HTTPConduit)client.getConduit();
    		conduit.getClient().setProxyServer(servidor);
    		conduit.getClient().setProxyServerPort(puerto);
    		// Usuario y password
    		if (!StringUtils.isEmpty(user)) {
    			conduit.setProxyAuthorization(new ProxyAuthorizationPolicy());
    			conduit.getProxyAuthorization().setUserName(user);
    			conduit.getProxyAuthorization().setPassword(password);
    		}    		
    	}
    }

    /**
     * Resetea la configuración de proxy
     */
    public void resetProxy()
    {
    	if (_cliente!=null)
    	{
	        Client client = ClientProxy.getClient(_cliente);
	        HTTPConduit conduit = (HTTPConduit)client.getConduit();
	        // Null host and port 0 clear the proxy. Any proxy authorization from setProxy stays on
	        // the conduit.
	        conduit.getClient().setProxyServer(null);
	        conduit.getClient().setProxyServerPort(0);
    	}
    }
    
    
    /**
     * Obtiene el nombre del servidor Proxy
     * @return Nombre del servidor
     */
    public String getProxyServer()
    {
    	if (_cliente!=null)
    	{
	        Client client = ClientProxy.getClient(_cliente);
	        HTTPConduit conduit = (HTTPConduit)client.getConduit();
	        return conduit.getClient().getProxyServer();
    	}
    	else
    		return null;
    }

    
    /**
     * Obtiene el puerto del servidor Proxy
     * @return Puerto del servidor
     */
    public int getProxyPort()
    {
    	if (_cliente!=null)
    	{
	        Client client = ClientProxy.getClient(_cliente);
	        HTTPConduit conduit = (HTTPConduit)client.getConduit();
	        // -1 means there is no port proxy at all, not that no proxy is set.
	        return conduit.getClient().getProxyServerPort();
    	}
    	else
    		return -1;    	
    }
    
    /**
     * Establecer el punto de acceso al servicio
     * @param endpoint Punto de acceso
     */
    public void setEndpoint(String endpoint)
    {
    	if (_cliente!=null)
    	{
	        Client client = ClientProxy.getClient(_cliente);
	        // Stored in the request context, so it applies to every later call made through this
	        // client.
	        client.getRequestContext().put(Message.ENDPOINT_ADDRESS, endpoint);
    	}
    }
    
    /**
     * Obtiene el punto de acceso al servicio
     * @return Punto de acceso
     */
    public String getEndpoint()
    {
    	if (_cliente!=null)
    	{
	        Client client = ClientProxy.getClient(_cliente);
	        return (String)client.getRequestContext().get(Message.ENDPOINT_ADDRESS);
    	}
    	else
    		return null;
    }
    
    /**
     * Devuelve el estado de una actualizacion PA
     * @param ejercicio Ejercicio de la actualización
     * @param impuesto Impuesto de la actualización
     * @param modelo Modelo de la actualización
     * @param version Version a la que se está actualizando
     * @param fechaUltimaActualizacion Fecha de la última actualización de este impuesto/modelo/version (si se integra en local)
     * @return Una clase de tipo estado con los resultados de la operaación remota
     * @throws ExcepcionClienteDatosPA
     */
    public Estado getEstadoActualizacion(String ejercicio,String impuesto,String modelo,String version,Date fechaUltimaActualizacion) throws ExcepcionClienteDatosPA
    {
    	// Asignación de parámetros
    	PeticionEstadoActualizacionType parameters = new PeticionEstadoActualizacionType();
    	parameters.setEjercicio(ejercicio);
    	parameters.setImpuesto(impuesto);
    	parameters.setModelo(modelo);
    	parameters.setVersion(version);
    	// With no date, the last-query element is left unset in the request.
    	if (fechaUltimaActualizacion!=null)
    	{
    		GregorianCalendar gc=new GregorianCalendar();
    		gc.setTime(fechaUltimaActualizacion);
    		try {
				parameters.setFechaUltimaConsulta(DatatypeFactory.newInstance().newXMLGregorianCalendar(gc));
			} catch (DatatypeConfigurationException e) {
				// The original exception is not kept as the cause.
				throw new ExcepcionClienteDatosPA("No se puede convertir la fecha");
			}
    	}
    	
    	PeticionEstadoActualizacionResponseType resultado = null;
    	try {
    		// Llamdada al WS propiamente dicha
				resultado=_cliente.getEstadoActualizacion(parameters);
			} catch (GetEstadoActualizacionFaultException e) {
				throw new ExcepcionClienteDatosPA(e.getMessage());
			}catch (SOAPFaultException sfe) {
				// Only a connect timeout gets the "server unreachable" message. Other SOAP faults
				// keep their own text after the prefix.
				if (sfe.getMessage().contains("connect timed out"))
				{
					throw new ExcepcionClienteDatosPA("No se ha podido acceder al servidor de actualizaciones");
				}
				else
				{
					throw new ExcepcionClienteDatosPA("Error SOAP - " + sfe.getMessage());
				}
			} catch (Exception e) {
				// Any other failure, including runtime errors from the transport, is reported with
				// this generic message and no cause.
				throw new ExcepcionClienteDatosPA("No se ha podido obtener la actualización");
			} 
    	
    	// A null reply becomes a KO Estado rather than an exception, so callers must check the
    	// state as well as catch exceptions.
    	Estado estado=null;
    	// Convertir el resultado en lo equivalente al entorno local
    	if (resultado!=null)
    	{
    		estado=new Estado(resultado.getEstado(),resultado.getMensaje());
    		if (resultado.getActualizaciones()!=null)
	    		for (RecursoType r:resultado.getActualizaciones()) 
	    		{
	    			// Each remote RecursoType is copied into a local Recurso with its tipo and
	    			// uri.
	    			estado.getRecursos().add(new Recurso(r.getTipo(),r.getUri()));
	    		}
    	}
    	else
    	{
    		estado=new Estado(ESTADO_KO,"No se obtiene resultado del servicio");
    	}
    	
    	return estado;
    }

    /**
     * ---------------------------------------
     * Obtiene un recurso
     * ---------------------------------------
     * @param uri Uri a obtener
     * @return Un array de bytes con el contenido del recurso
     * @throws ExcepcionClienteDatosPA 
     */
    public byte[] getRecurso(String uri) throws ExcepcionClienteDatosPA
    {
    	GetRecurso parameters = new GetRecurso();
    	parameters.setUri(uri);
    	
        GetRecursoResponse respuesta=null;
		try {
			respuesta=_cliente.getRecurso(parameters);
		} catch (GetRecursoFaultException e) {
			throw new ExcepcionClienteDatosPA(e.getMessage());
		}catch (SOAPFaultException sfe) {
			if (sfe.getMessage().contains("connect timed out"))
			{
				throw new ExcepcionClienteDatosPA("No se ha podido acceder al servidor de actualizaciones");
			}
			else
			{
				throw new ExcepcionClienteDatosPA("Error SOAP - " + sfe.getMessage());
			}
		} catch (Exception e) {
			throw new ExcepcionClienteDatosPA("No se ha podido obtener el recurso");
		} 
        // A null reply or a null payload yields an empty array, not an exception.
        byte[] zippedBytes=null;

        if (respuesta!=null)
        {
	        if (respuesta.getOut()!=null)
	        {
		        zippedBytes=respuesta.getOut();
	        }
	        else
	        	return new byte[0];
        }
        else
        	return new byte[0];
        
        // Recuperados dentro de un GZIP
        try {
        	// The payload is gzip-compressed. Any failure while reading it, including data that is
        	// not gzip, ends in the exception below.
        	ByteArrayInputStream bais = new ByteArrayInputStream(zippedBytes);
			GZIPInputStream gzis= new GZIPInputStream(bais);
	        byte[] bytes = IOUtils.toByteArray(gzis);
	        try
	        {
	        	// Close errors are ignored because the bytes have already been read.
	        	gzis.close();
	        	bais.close();
	        }
	        catch (Exception e) {}	        
	        return bytes;
		} catch (Exception e) {
			throw new ExcepcionClienteDatosPA("No se puede descomprimir el recurso");
		}
    }
    
    /**
     * Every callback is cast to WSPasswordCallback, so any other callback type throws
     * ClassCastException. Each callback gets the same password. A null array is ignored.
     */
    @Override
    public void handle(Callback[] callbacks) throws IOException, UnsupportedCallbackException {
        if (callbacks != null) {
            for (int i = 0; i < callbacks.length; i++) {
                    WSPasswordCallback pc = (WSPasswordCallback) callbacks[i];
                    pc.setPassword(_pass);
            }
        }
    }    
    
}
