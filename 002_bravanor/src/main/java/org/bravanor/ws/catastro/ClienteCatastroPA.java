/*
 * Builds and configures a SOAP client for the synchronous SCSP request that asks for a reference
 * value by cadastral reference and date. The constructor creates the port, then sets TLS
 * parameters that hand server certificate checks to the JVM default trust store, and a client
 * policy with 15-second connection and receive timeouts. The proxy and endpoint methods change
 * that conduit policy or request context in place, so they take effect only for calls made after
 * they run. getConsultaValorReferencia reloads requester data from valores.properties on every
 * call, builds the nested request tree, calls the port and reduces the first transmission of the
 * reply to a two-element list. handle answers WS-Security password callbacks from a field.
 */
package org.bravanor.ws.catastro;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Properties;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;
import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.UnsupportedCallbackException;
import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

import org.apache.cxf.common.util.StringUtils;
import org.apache.cxf.configuration.jsse.TLSClientParameters;
import org.apache.cxf.configuration.security.ProxyAuthorizationPolicy;
import org.apache.cxf.endpoint.Client;
import org.apache.cxf.frontend.ClientProxy;
import org.apache.cxf.message.Message;
import org.apache.cxf.transport.http.HTTPConduit;
import org.apache.cxf.transports.http.configuration.HTTPClientPolicy;
import org.apache.ws.security.WSPasswordCallback;
import org.bravanor.ws.catastro.svd.FaultSCSPMessage;
import org.bravanor.ws.catastro.svd.PeticionSincrona;
import org.bravanor.ws.catastro.svd.PeticionSincronaResponse;
import org.bravanor.ws.catastro.svd.ScspwsService;
import org.bravanor.ws.catastro.svd.ScspwsService_Service;
import org.bravanor.ws.catastro.svd.esquemas.datosespecificos.catastro.consultavalorreferencia.Consulta;
import org.bravanor.ws.catastro.svd.esquemas.datosespecificos.catastro.consultavalorreferencia.DatosEspecificosCatastroConsultaValorReferencia;
import org.bravanor.ws.catastro.svd.esquemas.datosespecificos.catastro.consultavalorreferencia.ReferenciaCatastral2;
import org.bravanor.ws.catastro.svd.esquemas.v3.peticion.Atributos;
import org.bravanor.ws.catastro.svd.esquemas.v3.peticion.DatosGenericos;
import org.bravanor.ws.catastro.svd.esquemas.v3.peticion.Funcionario;
import org.bravanor.ws.catastro.svd.esquemas.v3.peticion.Procedimiento;
import org.bravanor.ws.catastro.svd.esquemas.v3.peticion.Solicitante;
import org.bravanor.ws.catastro.svd.esquemas.v3.peticion.SolicitudTransmision;
import org.bravanor.ws.catastro.svd.esquemas.v3.peticion.Solicitudes;
import org.bravanor.ws.catastro.svd.esquemas.v3.peticion.Transmision;

/**
 * Ejemplo de Cliente para el Servicio de Valor de Referencia
 */
public class ClienteCatastroPA implements CallbackHandler {
    /**
     * JAX-WS port proxy created in the default constructor. Every configuration method reaches the
     * CXF client behind it through ClientProxy.getClient, and each one checks it for null first.
     */
    private ScspwsService _cliente = null;
    /**
     * Password handed to every WS-Security callback in handle, whatever identifier the callback
     * names.
     */
    private final String _pass = "CHANGE_ME";
	
	/**
	 * Returns the configured port, so callers can invoke the service directly with the TLS,
	 * timeout, proxy and endpoint settings made through this class.
	 */
	public ScspwsService get_cliente() {
		return _cliente;
	}


	/**
	 * Creates the port from the generated service class, whose WSDL location is null, then
	 * configures TLS and timeouts on the port's HTTP conduit; this constructor sets no endpoint
	 * address itself, that comes from the one-argument constructor or setEndpoint.
	 */
	public ClienteCatastroPA() {
    	
        ScspwsService_Service servicio = new ScspwsService_Service();
        _cliente = servicio.getScspwsServicePort();
        Client client = ClientProxy.getClient(_cliente);

        // Se mantiene la comprobación del CN del certificado del servidor
        TLSClientParameters tls = new TLSClientParameters();
        tls.setDisableCNCheck(false);
    	/**
    	 * Se valida el certificado que presente el servidor contra los
    	 * certificados de confianza por defecto de la JVM.
    	 */
        final X509TrustManager confianza = trustManagerPorDefecto();
        // The anonymous manager forwards all three methods unchanged to the default manager
        // captured above, so a server chain the JVM trust store rejects makes checkServerTrusted
        // throw CertificateException and the handshake fails.
        tls.setTrustManagers ( new TrustManager [] { new X509TrustManager() {
    	    public X509Certificate[] getAcceptedIssuers() {
    	       return confianza.getAcceptedIssuers();
    		}
    		public void checkServerTrusted(
    	           X509Certificate[] certs, String authType)
    	           throws CertificateException { confianza.checkServerTrusted(certs, authType); }
    		public void checkClientTrusted(
    	           X509Certificate[] certs, String authType)
    	           throws CertificateException { confianza.checkClientTrusted(certs, authType); }
    		} });
        ((HTTPConduit)client.getConduit()).setTlsClientParameters(tls);
        
        
        // The timeout policy is installed after the TLS parameters; setProxy, resetProxy and the
        // proxy getters later read and modify the policy returned by httpConduit.getClient().
        HTTPConduit http = (HTTPConduit) client.getConduit();
        HTTPClientPolicy httpClientPolicy = new HTTPClientPolicy();
        // Both values are milliseconds: a connection not opened, or a reply not received, within
        // 15 seconds ends the call with an error.
        httpClientPolicy.setConnectionTimeout(15000);
        httpClientPolicy.setReceiveTimeout(15000);
        http.setClient(httpClientPolicy);    	
    	
    }

    /**
     * Returns the first X509TrustManager of the platform default TrustManagerFactory; init with a
     * null KeyStore makes the factory use the JVM default trust store. Algorithm or key store
     * errors are wrapped in IllegalStateException, and falling out of the loop without a match
     * throws one too, so the constructor never goes on without a delegate.
     */
    private static X509TrustManager trustManagerPorDefecto() {
        try {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init((KeyStore) null);
            for (TrustManager tm : tmf.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    return (X509TrustManager) tm;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalStateException("No hay X509TrustManager por defecto");
    }

    /**
     * Calls the default constructor first because setEndpoint writes into the request context of
     * the port that constructor creates.
     */
    public ClienteCatastroPA(String endpoint) {

    	this();
    	
		setEndpoint(endpoint);
		
	}

	/* Metodos de Configuracion del cliente */
    
    /**
     * Establece la configuracion del cliente utilizando un proxy sin autentificación.
     */
    public void setProxy(String servidor, int puerto) {
    	
    	// Only host and port change on the client policy; any proxy authorization already on the
    	// conduit is left as it is.
    	if (this._cliente != null) {
    		
    		Client client = ClientProxy.getClient(this._cliente);
    		HTTPConduit httpConduit = (HTTPConduit)client.getConduit();
    		
    		httpConduit.getClient().setProxyServer(servidor);
    		httpConduit.getClient().setProxyServerPort(puerto);
    	}
    }

    /**
     * Configura el proxy mediante autentificación.
     * @param user
     * @param password
     */
	public void setProxy(String servidor, int puerto, String user, String password) {
    	
    	if (this._cliente != null) {
    		
    		Client client = ClientProxy.getClient(this._cliente);
    		HTTPConduit httpConduit = (HTTPConduit)client.getConduit();
    		
    		httpConduit.getClient().setProxyServer(servidor);
    		httpConduit.getClient().setProxyServerPort(puerto);
    		
    		// When user is null or empty, no authorization policy is set and one from an earlier
    		// call stays in place; otherwise a new policy with this user and password replaces it.
    		if (!StringUtils.isEmpty(user)){
    			
    			httpConduit.setProxyAuthorization(new ProxyAuthorizationPolicy());
    			httpConduit.getProxyAuthorization().setUserName(user);
    			httpConduit.getProxyAuthorization().setPassword(password);
    		}
    		
    	}
	}

    /**
     * Resetea la configuracion del proxy.
     */
    public void resetProxy() {
    	
    	// A null host with port 0 removes the proxy from the client policy; a proxy authorization
    	// policy set by the four-argument setProxy is not cleared here.
    	if (this._cliente != null) {
    		
    		Client client = ClientProxy.getClient(this._cliente);
    		HTTPConduit httpConduit = (HTTPConduit)client.getConduit();
    		
    		httpConduit.getClient().setProxyServer(null);
    		httpConduit.getClient().setProxyServerPort(0);
    		
    	}
    }
	
	/**
	 * Obtiene el servidor proxy configurado.
	 * @return String
	 */
	public String getProxyServer() {
		
		// A null result here means there is no port; the policy can also hold a null host when no
		// proxy has been set.
		if (this._cliente != null) {
    		
    		Client client = ClientProxy.getClient(this._cliente);
    		HTTPConduit httpConduit = (HTTPConduit)client.getConduit();
    		
    		return httpConduit.getClient().getProxyServer();
    		
    	}
		return null;
		
	}
	
	/**
	 * Obtiene el puerto configurado en el proxy.
	 * @return int, -1 si no hay cliente
	 */
	public int getProxyPort() {
		
		if (this._cliente != null) {
    		
    		Client client = ClientProxy.getClient(this._cliente);
    		HTTPConduit httpConduit = (HTTPConduit)client.getConduit();
    		
    		return httpConduit.getClient().getProxyServerPort();
    		
    	}
		
		// The value -1 marks the no-port case and stays distinct from the 0 that resetProxy
		// writes.
		return -1;
		
	}
	
	/**
	 * Establece la url del ws.
	 * @param url
	 */
	public void setEndpoint(String url) {
		
		if (this._cliente != null) {
			
			Client client = ClientProxy.getClient(this._cliente);
			// A value under Message.ENDPOINT_ADDRESS in the request context sets the address used
			// by later calls on this port.
			client.getRequestContext().put(Message.ENDPOINT_ADDRESS, url);	
			
		}
		
	}
	
	/**
	 * Obtiene la url donde esta alojado el ws.
	 * @return String
	 */
	public String getEndpoint() {
		
		if (this._cliente != null) {
			
			Client client = ClientProxy.getClient(this._cliente);
			// Reads back what setEndpoint stored; the cast relies on only strings being put under
			// this key.
			return (String)client.getRequestContext().get(Message.ENDPOINT_ADDRESS);
		}
		return null;
		
	}
    
    /**
     * Realiza la consulta de valor de referencia del Catastro (SVD) para una referencia catastral y una fecha.
     * Los datos del solicitante se leen de "valores.properties".
     * @param referenciaCatastral
     * @param fechaActual fecha en el formato indicado por la propiedad "formatoFecha"
     * @return List<String>: s[0] = valor de referencia (o null) ; s[1] = código de estado; null si el servicio devuelve un fallo
     */
    public List<String> getConsultaValorReferencia (String referenciaCatastral, String fechaActual) throws ExcepcionClienteCatastroPA {
    	    	
        // Cargar el properties //
        Properties prop = new Properties();
        InputStream input = null;
        try {
     
    		// getResourceAsStream returns null when valores.properties is not on the classpath;
    		// prop.load then throws, the trace is printed, and the request is built from an empty
    		// Properties object.
    		input = ClienteCatastroPA.class.getClassLoader().getResourceAsStream("valores.properties");
    		prop.load(input);
        }
        catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        catch (Exception e) {
	    	e.printStackTrace();
	    }

        
        // Instanciación de la petición //
        PeticionSincrona returnPeticionSincrona = new PeticionSincrona();			// Petición
        SolicitudTransmision returnSolTrans;										// Solicitud
        Solicitante returnSolicitante;												// Datos del Solicitante
        Transmision returnTransDatGen;												// Datos Genéricos
        
        
        // Establecer los Datos de la Petición Síncrona //	
        returnPeticionSincrona.setPeticionSincrona(new org.bravanor.ws.catastro.svd.esquemas.v3.peticion.PeticionSincrona());
        returnPeticionSincrona.getPeticionSincrona().setAtributos(new Atributos());
        // codigoCertificado is written twice, into the request attributes here and into the
        // transmission data below, and both copies come from the same property.
        returnPeticionSincrona.getPeticionSincrona().getAtributos().setCodigoCertificado(prop.getProperty("codigoCertificado"));
                
        // Instanciación Solicitud Transmisión para Solicitud de petición //
        returnSolTrans = new SolicitudTransmision();
        
        // Fijar los datos del solicitante a partir del properties //
        returnSolicitante = new Solicitante();
        // Requester fields are copied as plain strings, so a missing key leaves that field null
        // rather than raising an error.
        returnSolicitante.setIdentificadorSolicitante(prop.getProperty("identificadorSolicitante"));
        returnSolicitante.setNombreSolicitante(prop.getProperty("nombreSolicitante"));
        returnSolicitante.setProcedimiento(new Procedimiento());
        returnSolicitante.getProcedimiento().setCodProcedimiento(prop.getProperty("codigoProcedimiento"));
        returnSolicitante.getProcedimiento().setNombreProcedimiento(prop.getProperty("nombreProcedimiento"));
        returnSolicitante.getProcedimiento().setAutomatizado(prop.getProperty("automatizado"));
        // claseTramite must be present and a decimal integer; otherwise Integer.parseInt throws
        // NumberFormatException, which is not caught and leaves this method, so an absent
        // properties file stops the call here.
        returnSolicitante.getProcedimiento().setClaseTramite(Integer.parseInt(prop.getProperty("claseTramite")));
        returnSolicitante.setFinalidad(prop.getProperty("finalidad"));
        returnSolicitante.setConsentimiento(prop.getProperty("consentimiento"));
        returnSolicitante.setFuncionario(new Funcionario());
        returnSolicitante.getFuncionario().setNifFuncionario(prop.getProperty("nifFuncionario"));
        
        // Fijar datos de la transmisión //
        returnTransDatGen = new Transmision();
        returnTransDatGen.setCodigoCertificado(prop.getProperty("codigoCertificado"));

        
        // Fijar Datos genéricos de Solicitud en Solicitud de Transmisión //
        returnSolTrans.setDatosGenericos(new DatosGenericos());
        returnSolTrans.getDatosGenericos().setSolicitante(returnSolicitante);
        returnSolTrans.getDatosGenericos().setTransmision(returnTransDatGen);
        
        
        // instanciación para los datos específicos //
        returnSolTrans.setDatosEspecificosCatastroConsultaValorReferencia(new DatosEspecificosCatastroConsultaValorReferencia());
        
        // Rellenar los datos específicos de la consulta //
        returnSolTrans.getDatosEspecificosCatastroConsultaValorReferencia().setConsulta(new Consulta());
        returnSolTrans.getDatosEspecificosCatastroConsultaValorReferencia().getConsulta().setReferenciaCatastral(new ReferenciaCatastral2());
        // The cadastral reference is sent exactly as given, with no format or null check
        // beforehand.
        returnSolTrans.getDatosEspecificosCatastroConsultaValorReferencia().getConsulta().getReferenciaCatastral().setReferencia(referenciaCatastral);

        // The pattern comes from formatoFecha, so fechaActual must match it; a missing
        // formatoFecha makes this constructor throw NullPointerException. A parsed day becomes
        // midnight in the JVM default time zone, and the calendar carries that offset into the XML
        // date.
        SimpleDateFormat sdf = new SimpleDateFormat(prop.getProperty("formatoFecha"));
        Date date = null;
        GregorianCalendar gcal = new GregorianCalendar();
        XMLGregorianCalendar xmlCalendar=null;
        try {
        	// On a ParseException or DatatypeConfigurationException the trace is printed and
        	// xmlCalendar stays null, so the request goes out without a Fecha value.
        	date = sdf.parse(fechaActual);
        	gcal.setTime(date);
        	xmlCalendar = DatatypeFactory.newInstance().newXMLGregorianCalendar(gcal);
		} catch (ParseException e) {
			e.printStackTrace();
		} catch (DatatypeConfigurationException e) {
			e.printStackTrace();
		}
        
        returnSolTrans.getDatosEspecificosCatastroConsultaValorReferencia().getConsulta().setFecha(xmlCalendar);

        // Cargar la solicitud de transmisión y su petición //
        returnPeticionSincrona.getPeticionSincrona().setSolicitudes(new Solicitudes());
        // Exactly one transmission request is added, and the reply is read only at index 0 of its
        // transmission list.
        returnPeticionSincrona.getPeticionSincrona().getSolicitudes().getSolicitudTransmision().add(returnSolTrans);
                
        // A FaultSCSPMessage from the service is caught below and gives a null result; any other
        // exception from the call or from walking the reply reaches the caller.
        try {
        	/**
        	 * Realizar llamada al Servicio con la Petición
        	 */
        	PeticionSincronaResponse returnResponse = _cliente.peticionSincrona(returnPeticionSincrona);

        	List<String> listaValorCodigo = new ArrayList<String>();
        	// Element 0 is the reference value, or null when the reply has no DatosVDR block; this
        	// assumes Respuesta, Transmisiones, at least one TransmisionDatos, its specific data
        	// and Retorno are all present.
        	listaValorCodigo.add((returnResponse.getRespuesta().getTransmisiones().getTransmisionDatos().get(0).getDatosEspecificosCatastroConsultaValorReferencia().getRetorno().getDatosVDR() == null) ? null : returnResponse.getRespuesta().getTransmisiones().getTransmisionDatos().get(0).getDatosEspecificosCatastroConsultaValorReferencia().getRetorno().getDatosVDR().getVDR());
        	// Element 1 is the status code from the same return block and is added whether or not
        	// a value was found, so a completed call always yields a two-element list.
        	listaValorCodigo.add(returnResponse.getRespuesta().getTransmisiones().getTransmisionDatos().get(0).getDatosEspecificosCatastroConsultaValorReferencia().getRetorno().getEstado().getCodigoEstado());        	        	
        	
	        return listaValorCodigo;
	        
        } catch (FaultSCSPMessage e) {
			e.printStackTrace();
		}	
        // Reached only after a service fault has been caught and printed.
        return null;
    }
  
    /* Callback de WS-Security que proporciona la contraseña */
    public void handle(Callback[] callbacks) throws IOException, UnsupportedCallbackException {
        // A null array is ignored. Each callback is cast to WSPasswordCallback, so any other type
        // raises ClassCastException instead of UnsupportedCallbackException, and every one gets
        // the same password.
        if (callbacks != null) {
            for (int i = 0; i < callbacks.length; i++) {
                WSPasswordCallback pc = (WSPasswordCallback)callbacks[i];
                pc.setPassword(_pass);
            }
        }
    }
	
}
