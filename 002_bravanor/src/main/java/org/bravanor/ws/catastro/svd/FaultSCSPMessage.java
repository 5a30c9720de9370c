/*
 * Carries a SOAP fault from the SCSP service as a checked exception, keeping the fault's Atributos
 * detail next to the message. The WebFault annotation binds it to the Atributos element in its
 * namespace; constructors without an Atributos argument leave getFaultInfo returning null.
 */
package org.bravanor.ws.catastro.svd;

import javax.xml.ws.WebFault;

import org.bravanor.ws.catastro.svd.esquemas.v3.soapfaultatributos.Atributos;

/**
 * Excepción compleja descrita en el WSDL
 */

@WebFault(name = "Atributos", targetNamespace = "http://platino.gobcan.es/servicios/svd/esquemas/V3/soapfaultatributos")
public class FaultSCSPMessage extends Exception {

     private Atributos atributos;

    public FaultSCSPMessage() {
        super();
    }
    
    public FaultSCSPMessage(String message) {
        super(message);
    }
    
    public FaultSCSPMessage(String message, Throwable cause) {
        super(message, cause);
    }
    
    public FaultSCSPMessage(String message, Atributos faultInfo) {
        super(message);
        this.atributos = faultInfo;
    }
    
    public FaultSCSPMessage(String message, Atributos faultInfo, Throwable cause) {
        super(message, cause);
        this.atributos = faultInfo;
    }

    public Atributos getFaultInfo() {
        return atributos;
    }

   
}
