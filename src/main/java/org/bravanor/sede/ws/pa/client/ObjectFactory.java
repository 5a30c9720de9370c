package org.bravanor.sede.ws.pa.client;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the
 * org.bravanor.sede.ws.pa.client package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups.  Factory
 * methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    private final static QName _GetEstadoActualizacion_QNAME = new QName("http://www.gobiernodecanarias.org/tributos/servicios/datospa/", "getEstadoActualizacion");
    private final static QName _GetEstadoActualizacionResponse_QNAME = new QName("http://www.gobiernodecanarias.org/tributos/servicios/datospa/", "getEstadoActualizacionResponse");
    
    public ObjectFactory() {
    }

    public GetRecursoResponse createGetRecursoResponse() {
        return new GetRecursoResponse();
    }

    public GetEstadoActualizacionFault createGetEstadoActualizacionFault() {
        return new GetEstadoActualizacionFault();
    }

    public GetRecurso createGetRecurso() {
        return new GetRecurso();
    }

    public GetRecursoFault createGetRecursoFault() {
        return new GetRecursoFault();
    }

    public PeticionEstadoActualizacionType createPeticionEstadoActualizacionType() {
        return new PeticionEstadoActualizacionType();
    }

    public PeticionEstadoActualizacionResponseType createPeticionEstadoActualizacionResponseType() {
        return new PeticionEstadoActualizacionResponseType();
    }

    public RecursoType createRecursoType() {
        return new RecursoType();
    }

    /**
     * Wraps a request as the global getEstadoActualizacion element. The null scope makes the
     * element global.
     */
    @XmlElementDecl(namespace = "http://www.gobiernodecanarias.org/tributos/servicios/datospa/", name = "getEstadoActualizacion")
    public JAXBElement<PeticionEstadoActualizacionType> createGetEstadoActualizacion(PeticionEstadoActualizacionType value) {
        return new JAXBElement<PeticionEstadoActualizacionType>(_GetEstadoActualizacion_QNAME, PeticionEstadoActualizacionType.class, null, value);
    }

    @XmlElementDecl(namespace = "http://www.gobiernodecanarias.org/tributos/servicios/datospa/", name = "getEstadoActualizacionResponse")
    public JAXBElement<PeticionEstadoActualizacionResponseType> createGetEstadoActualizacionResponse(PeticionEstadoActualizacionResponseType value) {
        return new JAXBElement<PeticionEstadoActualizacionResponseType>(_GetEstadoActualizacionResponse_QNAME, PeticionEstadoActualizacionResponseType.class, null, value);
    }

}
