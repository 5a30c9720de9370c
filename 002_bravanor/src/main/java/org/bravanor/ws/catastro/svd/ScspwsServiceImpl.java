/*
 * Implements the service interface on the server side. Each peticionSincrona call logs the
 * operation at INFO level, prints the request object to standard output and returns null as the
 * response. The WebService annotation binds it to the ScspwsServicePort port of ScspwsService.
 */
package org.bravanor.ws.catastro.svd;

import java.util.logging.Logger;

import javax.jws.WebService;

@WebService(
                      serviceName = "ScspwsService",
                      portName = "ScspwsServicePort",
                      targetNamespace = "http://platino.gobcan.es/servicios/svd",
                      wsdlLocation = "{http://platino.gobcan.es/servicios/svd/ScspwsService",
                      endpointInterface = "org.bravanor.ws.catastro.svd.ScspwsService")
                      
public class ScspwsServiceImpl implements ScspwsService {

    private static final Logger LOG = Logger.getLogger(ScspwsServiceImpl.class.getName());

    public PeticionSincronaResponse peticionSincrona(PeticionSincrona parameters) throws FaultSCSPMessage { 
        LOG.info("Executing operation peticionSincrona");
        System.out.println(parameters);
        PeticionSincronaResponse _return = null;
        return _return;
    }

}
