package org.bravanor.ws.catastro.svd;

import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceFeature;

/**
 * Cliente JAX-WS del servicio ScspwsService.
 */
@WebServiceClient(name = "ScspwsService", 
                  targetNamespace = "http://platino.gobcan.es/servicios/svd") 
public class ScspwsService_Service extends Service {

    public final static URL WSDL_LOCATION;

    public final static QName SERVICE = new QName("http://platino.gobcan.es/servicios/svd", "ScspwsService");
    public final static QName ScspwsServicePort = new QName("http://platino.gobcan.es/servicios/svd", "ScspwsServicePort");
    static {
        WSDL_LOCATION = null;
    }

    public ScspwsService_Service(URL wsdlLocation) {
        super(wsdlLocation, SERVICE);
    }

    public ScspwsService_Service(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public ScspwsService_Service() {
        super(WSDL_LOCATION, SERVICE);
    }
    

    /**
     * 
     * @return
     *     returns ScspwsService
     */
    @WebEndpoint(name = "ScspwsServicePort")
    public ScspwsService getScspwsServicePort() {
        return super.getPort(ScspwsServicePort, ScspwsService.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns ScspwsService
     */
    @WebEndpoint(name = "ScspwsServicePort")
    public ScspwsService getScspwsServicePort(WebServiceFeature... features) {
        return super.getPort(ScspwsServicePort, ScspwsService.class, features);
    }

}
