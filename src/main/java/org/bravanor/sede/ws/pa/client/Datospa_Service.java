package org.bravanor.sede.ws.pa.client;

import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceFeature;

/**
 * Cliente JAX-WS del servicio datospa.
 */
@WebServiceClient(name = "datospa", 
                  targetNamespace = "http://www.gobiernodecanarias.org/tributos/servicios/datospa/") 
public class Datospa_Service extends Service {

    /**
     * Always null, because the static block assigns null. The no-argument constructor therefore
     * builds the service without a WSDL document.
     */
    public final static URL WSDL_LOCATION;

    public final static QName SERVICE = new QName("http://www.gobiernodecanarias.org/tributos/servicios/datospa/", "datospa");
    public final static QName DatospaSOAP = new QName("http://www.gobiernodecanarias.org/tributos/servicios/datospa/", "datospaSOAP");
    static {
        URL url = null;
        WSDL_LOCATION = url;
    }

    /**
     * Use this constructor to give a real WSDL location instead of the null default.
     */
    public Datospa_Service(URL wsdlLocation) {
        super(wsdlLocation, SERVICE);
    }

    public Datospa_Service(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public Datospa_Service() {
        super(WSDL_LOCATION, SERVICE);
    }
    
    /**
     *
     * @return
     *     returns Datospa
     */
    @WebEndpoint(name = "datospaSOAP")
    public Datospa getDatospaSOAP() {
        return super.getPort(DatospaSOAP, Datospa.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns Datospa
     */
    @WebEndpoint(name = "datospaSOAP")
    public Datospa getDatospaSOAP(WebServiceFeature... features) {
        // Features not passed here keep their default values.
        return super.getPort(DatospaSOAP, Datospa.class, features);
    }

}
