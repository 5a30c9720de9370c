/*
 * Exposes the datospa SOAP operations as a Java interface that JAX-WS turns into a client proxy.
 * Because the binding is BARE, each call sends its single parameter object as the whole message
 * body and returns the decoded response element.
 */
package org.bravanor.sede.ws.pa.client;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;
import javax.xml.bind.annotation.XmlSeeAlso;

/**
 * Interfaz del servicio web datospa.
 */
@WebService(targetNamespace = "http://www.gobiernodecanarias.org/tributos/servicios/datospa/", name = "datospa")
@XmlSeeAlso({ObjectFactory.class})
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
public interface Datospa {

    // Sends the getEstadoActualizacion element with an explicit SOAP action; a declared service
    // fault surfaces as GetEstadoActualizacionFaultException.
    @WebResult(name = "getEstadoActualizacionResponse", targetNamespace = "http://www.gobiernodecanarias.org/tributos/servicios/datospa/", partName = "parameters")
    @WebMethod(action = "http://www.gobiernodecanarias.org/tributos/servicios/datospa/getEstadoActualizacion")
    public PeticionEstadoActualizacionResponseType getEstadoActualizacion(
        @WebParam(partName = "parameters", name = "getEstadoActualizacion", targetNamespace = "http://www.gobiernodecanarias.org/tributos/servicios/datospa/")
        PeticionEstadoActualizacionType parameters
    ) throws GetEstadoActualizacionFaultException;

    // No SOAP action is given here; the request goes out as the getRecurso element, and the
    // reply's out field carries the resource bytes.
    @WebResult(name = "getRecursoResponse", targetNamespace = "http://www.gobiernodecanarias.org/tributos/servicios/datospa/", partName = "parameters")
    @WebMethod
    public GetRecursoResponse getRecurso(
        @WebParam(partName = "parameters", name = "getRecurso", targetNamespace = "http://www.gobiernodecanarias.org/tributos/servicios/datospa/")
        GetRecurso parameters
    ) throws GetRecursoFaultException;
}
