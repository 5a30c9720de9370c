/*
 * Command-line client that builds a SOAP port for the datospa service from a WSDL location, calls
 * getRecurso and then getEstadoActualizacion on that one port, and prints each response or
 * declared fault. The first argument can override the built-in WSDL location.
 */
package org.bravanor.ext.pa.tributos.ws.datospa;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;

import org.bravanor.sede.ws.pa.client.Datospa;
import org.bravanor.sede.ws.pa.client.Datospa_Service;
import org.bravanor.sede.ws.pa.client.GetEstadoActualizacionFaultException;
import org.bravanor.sede.ws.pa.client.GetRecursoFaultException;

public final class Datospa_DatospaSOAP_Client {

    /**
     * Namespace and local name passed with the WSDL URL to pick the service element.
     */
    private static final QName SERVICE_NAME = new QName("http://www.gobiernodecanarias.org/tributos/servicios/datospa/", "datospa");

    private Datospa_DatospaSOAP_Client() {
    }

    public static void main(String args[]) throws Exception { 
        URL wsdlURL = Datospa_Service.WSDL_LOCATION;
        // A nonblank argument is used as a file path if that file exists, and as a URL otherwise.
        // For example, an existing "svc.wsdl" becomes a file: URL.
        if (args.length > 0 && args[0] != null && !"".equals(args[0])) { 
            File wsdlFile = new File(args[0]);
            try {
                if (wsdlFile.exists()) {
                    wsdlURL = wsdlFile.toURI().toURL();
                } else {
                    wsdlURL = new URL(args[0]);
                }
            } catch (MalformedURLException e) {
              // A malformed URL only prints a trace, and wsdlURL keeps the built-in location.
              e.printStackTrace();
            }
        }
      
        Datospa_Service ss = new Datospa_Service(wsdlURL, SERVICE_NAME);
        Datospa port = ss.getDatospaSOAP();  
        
        {
        System.out.println("Invoking getRecurso...");
        org.bravanor.sede.ws.pa.client.GetRecurso _getRecurso_parameters = null;
        try {
            org.bravanor.sede.ws.pa.client.GetRecursoResponse _getRecurso__return = port.getRecurso(_getRecurso_parameters);
            System.out.println("getRecurso.result=" + _getRecurso__return);


        } catch (GetRecursoFaultException e) { 
            // Only the declared fault is caught here. Any other exception leaves main and skips
            // the second call.
            System.out.println("Expected exception: getRecursoFault has occurred.");
            System.out.println(e.toString());
        }
        }
        {
        System.out.println("Invoking getEstadoActualizacion...");
        org.bravanor.sede.ws.pa.client.PeticionEstadoActualizacionType _getEstadoActualizacion_parameters = null;
        try {
            org.bravanor.sede.ws.pa.client.PeticionEstadoActualizacionResponseType _getEstadoActualizacion__return = port.getEstadoActualizacion(_getEstadoActualizacion_parameters);
            System.out.println("getEstadoActualizacion.result=" + _getEstadoActualizacion__return);


        } catch (GetEstadoActualizacionFaultException e) { 
            System.out.println("Expected exception: getEstadoActualizacionFault has occurred.");
            System.out.println(e.toString());
        }
        }

        // Ends the process with status 0 once both calls return or fault.
        System.exit(0);
    }

}
