package org.bravanor.ws.catastro.svd;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;
import javax.xml.bind.annotation.XmlSeeAlso;

/**
 * Interfaz del servicio SCSP de peticiones síncronas (estilo Bare).
 **/
@WebService(targetNamespace = "http://platino.gobcan.es/servicios/svd", name = "ScspwsService")
@XmlSeeAlso({org.bravanor.ws.catastro.svd.esquemas.v3.respuesta.ObjectFactory.class, org.bravanor.ws.catastro.svd.esquemas.v3.peticion.catastro.consultavalorreferencia.ObjectFactory.class, org.bravanor.ws.catastro.svd.esquemas.v3.peticion.catastro.certificadovalorreferencia.ObjectFactory.class, org.bravanor.ws.catastro.svd.ObjectFactory.class, org.bravanor.ws.catastro.svd.esquemas.datosespecificos.catastro.consultavalorreferencia.ObjectFactory.class, org.bravanor.ws.catastro.svd.esquemas.v3.respuesta.catastro.consultavalorreferencia.ObjectFactory.class, org.bravanor.ws.catastro.svd.esquemas.v3.soapfaultatributos.ObjectFactory.class, org.w3._2000._09.xmldsig.ObjectFactory.class, org.bravanor.ws.catastro.svd.esquemas.v3.respuesta.catastro.certificadovalorreferencia.ObjectFactory.class, org.bravanor.ws.catastro.svd.esquemas.datosespecificos.catastro.certificadovalorreferencia.ObjectFactory.class, org.bravanor.ws.catastro.svd.esquemas.v3.confirmacionpeticion.ObjectFactory.class, org.bravanor.ws.catastro.svd.esquemas.v3.peticion.ObjectFactory.class})
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
public interface ScspwsService {

    /**
     * @param parameters
     * @return
     * @throws FaultSCSPMessage
     */
    @WebMethod(action = "peticionSincrona")
    @WebResult(name = "peticionSincronaResponse", targetNamespace = "http://platino.gobcan.es/servicios/svd", partName = "parameters")
    public PeticionSincronaResponse peticionSincrona(
        @WebParam(partName = "parameters", name = "peticionSincrona", targetNamespace = "http://platino.gobcan.es/servicios/svd")
        PeticionSincrona parameters
    ) throws FaultSCSPMessage;
}
