/*
 * Wraps a getRecurso service fault as a checked exception that holds the decoded fault element.
 * Constructors without that element leave it null.
 */
package org.bravanor.sede.ws.pa.client;

import javax.xml.ws.WebFault;

/**
 * The name and namespace match the getRecursoFault element that marks this fault in a reply.
 */
@WebFault(name = "getRecursoFault", targetNamespace = "http://www.gobiernodecanarias.org/tributos/servicios/datospa/")
public class GetRecursoFaultException extends Exception {
    
    private org.bravanor.sede.ws.pa.client.GetRecursoFault getRecursoFault;

    public GetRecursoFaultException() {
        super();
    }
    
    public GetRecursoFaultException(String message) {
        super(message);
    }
    
    public GetRecursoFaultException(String message, Throwable cause) {
        super(message, cause);
    }

    public GetRecursoFaultException(String message, org.bravanor.sede.ws.pa.client.GetRecursoFault getRecursoFault) {
        super(message);
        this.getRecursoFault = getRecursoFault;
    }

    public GetRecursoFaultException(String message, org.bravanor.sede.ws.pa.client.GetRecursoFault getRecursoFault, Throwable cause) {
        super(message, cause);
        this.getRecursoFault = getRecursoFault;
    }

    /**
     * Returns the stored fault element, or null when the exception was built without one.
     */
    public org.bravanor.sede.ws.pa.client.GetRecursoFault getFaultInfo() {
        return this.getRecursoFault;
    }
}
