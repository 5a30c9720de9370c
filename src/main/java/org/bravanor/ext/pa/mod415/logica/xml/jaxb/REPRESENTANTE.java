package org.bravanor.ext.pa.mod415.logica.xml.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * REP child of DEC and COLECTIVA, optional in both. It has no child elements, only the NOM, NIF
 * and CAR attributes.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "REPRESENTANTE")
public class REPRESENTANTE {

    /**
     * All three attributes are required by the schema, yet JAXB still marshals an instance holding
     * nulls by leaving those attributes out. Only a validating marshaller would reject such
     * output.
     */
    @XmlAttribute(name = "NOM", required = true)
    protected String nom;
    @XmlAttribute(name = "NIF", required = true)
    protected String nif;
    @XmlAttribute(name = "CAR", required = true)
    protected String car;

    /**
     * Obtiene el valor de la propiedad nom.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getNOM() {
        return nom;
    }

    /**
     * Define el valor de la propiedad nom.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setNOM(String value) {
        this.nom = value;
    }

    /**
     * Obtiene el valor de la propiedad nif.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getNIF() {
        return nif;
    }

    /**
     * Define el valor de la propiedad nif.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setNIF(String value) {
        this.nif = value;
    }

    /**
     * Obtiene el valor de la propiedad car.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCAR() {
        return car;
    }

    /**
     * Define el valor de la propiedad car.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCAR(String value) {
        this.car = value;
    }

}
