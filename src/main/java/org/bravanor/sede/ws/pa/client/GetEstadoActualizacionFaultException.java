/*
 * Turns a getEstadoActualizacion service fault into a checked exception that keeps the decoded
 * fault body next to the message. The constructors without a fault argument leave that body null.
 */
package org.bravanor.sede.ws.pa.client;

import javax.xml.ws.WebFault;

/**
 * The WebFault name and namespace bind this exception to the getEstadoActualizacionFault element
 * in service replies.
 */
@WebFault(name = "getEstadoActualizacionFault", targetNamespace = "http://www.gobiernodecanarias.org/tributos/servicios/datospa/")
public class GetEstadoActualizacionFaultException extends Exception {
    
    private org.bravanor.sede.ws.pa.client.GetEstadoActualizacionFault getEstadoActualizacionFault;

    public GetEstadoActualizacionFaultException() {
        super();
    }
    
    public GetEstadoActualizacionFaultException(String message) {
        super(message);
    }
    
    public GetEstadoActualizacionFaultException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Keeps the decoded fault element so callers can read its text through getFaultInfo.
     */
    public GetEstadoActualizacionFaultException(String message, org.bravanor.sede.ws.pa.client.GetEstadoActualizacionFault getEstadoActualizacionFault) {
        super(message);
        this.getEstadoActualizacionFault = getEstadoActualizacionFault;
    }

    public GetEstadoActualizacionFaultException(String message, org.bravanor.sede.ws.pa.client.GetEstadoActualizacionFault getEstadoActualizacionFault, Throwable cause) {
        super(message, cause);
        this.getEstadoActualizacionFault = getEstadoActualizacionFault;
    }

    /**
     * Returns the fault body given at construction, or null if none was passed.
     */
    public org.bravanor.sede.ws.pa.client.GetEstadoActualizacionFault getFaultInfo() {
        return this.getEstadoActualizacionFault;
    }
}
