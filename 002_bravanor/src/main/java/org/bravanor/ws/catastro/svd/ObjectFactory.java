/*
 * Lets JAXB create and wrap the two top-level elements of the peticionSincrona operation. The
 * no-argument methods build empty bean instances, and the annotated methods wrap a given bean in a
 * JAXBElement under its qualified name so it can be marshalled as a root element.
 */
package org.bravanor.ws.catastro.svd;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * Factoría JAXB de los elementos de la operación peticionSincrona.
 */
@XmlRegistry
public class ObjectFactory{
    
     /**
      * Both names use the service namespace and must match the namespace and name in the
      * XmlElementDecl annotations below.
      */
     private final static QName _PeticionSincrona_QNAME = new QName("http://platino.gobcan.es/servicios/svd", "peticionSincrona");
     private final static QName _PeticionSincronaResponse_QNAME = new QName("http://platino.gobcan.es/servicios/svd", "peticionSincronaResponse");
     
     public ObjectFactory() {
     }

     public PeticionSincrona createPeticionSincrona() {
         return new PeticionSincrona();
     }

     public PeticionSincronaResponse createPeticionSincronaResponse() {
         return new PeticionSincronaResponse();
     }

     @XmlElementDecl(namespace = "http://platino.gobcan.es/servicios/svd", name = "peticionSincrona")
     public JAXBElement<PeticionSincrona> createPeticionSincrona(PeticionSincrona value) {
         // The null scope makes the declaration global rather than local to an enclosing type.
         return new JAXBElement<PeticionSincrona>(_PeticionSincrona_QNAME, PeticionSincrona.class, null, value);
     }

     @XmlElementDecl(namespace = "http://platino.gobcan.es/servicios/svd", name = "peticionSincronaResponse")
     public JAXBElement<PeticionSincronaResponse> createPeticionSincronaResponse(PeticionSincronaResponse value) {
         return new JAXBElement<PeticionSincronaResponse>(_PeticionSincronaResponse_QNAME, PeticionSincronaResponse.class, null, value);
     }

}
