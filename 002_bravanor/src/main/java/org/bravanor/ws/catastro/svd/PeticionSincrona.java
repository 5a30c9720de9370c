package org.bravanor.ws.catastro.svd;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Clase Java para el tipo complejo peticionSincrona.
 * 
 * <p>El siguiente fragmento de esquema especifica el contenido que se espera que haya en esta clase.
 * 
 * <pre>
 * &lt;complexType name="peticionSincrona">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://platino.gobcan.es/servicios/svd/esquemas/V3/peticion}PeticionSincrona"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="peticionSincrona", propOrder={
    "peticionSincrona"
})
public class PeticionSincrona {

    @XmlElement(name = "PeticionSincrona", namespace = "http://platino.gobcan.es/servicios/svd/esquemas/V3/peticion")
    protected org.bravanor.ws.catastro.svd.esquemas.v3.peticion.PeticionSincrona  peticionSincrona;

    /**
     * Obtiene el valor de la propiedad peticionSincrona.
     * 
     * @return
     *     possible object is
     *     {@link org.bravanor.ws.catastro.svd.esquemas.v3.peticion.PeticionSincrona  }
     *     
     */
    public org.bravanor.ws.catastro.svd.esquemas.v3.peticion.PeticionSincrona  getPeticionSincrona() {
        return peticionSincrona;
    }

    /**
     * Define el valor de la propiedad peticionSincrona.
     * 
     * @param value
     *     allowed object is
     *     {@link org.bravanor.ws.catastro.svd.esquemas.v3.peticion.PeticionSincrona  }
     *     
     */
    public void setPeticionSincrona(org.bravanor.ws.catastro.svd.esquemas.v3.peticion.PeticionSincrona  value) {
        this.peticionSincrona = value;
    }

}
