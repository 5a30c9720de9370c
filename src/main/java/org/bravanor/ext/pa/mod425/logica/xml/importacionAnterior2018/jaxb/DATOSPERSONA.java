package org.bravanor.ext.pa.mod425.logica.xml.importacionAnterior2018.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Clase Java para DATOS_PERSONA complex type.
 * 
 * <p>El siguiente fragmento de esquema especifica el contenido que se espera que haya en esta clase.
 * 
 * <pre>
 * &lt;complexType name="DATOS_PERSONA">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="NRS" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="NIF" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DATOS_PERSONA")
@XmlSeeAlso({
    // Registers the subclass with any JAXB context built from this class. A DATOS_PERSONA element
    // can then carry xsi:type="DATOS_PERSONA_JURIDICA" and unmarshal as DATOSPERSONAJURIDICA.
    // Removing this entry means such input is unmarshalled as the base type.
    DATOSPERSONAJURIDICA.class
})
public class DATOSPERSONA {

    // NRS and NIF are both optional. Each is null when absent and is kept unparsed.
    @XmlAttribute(name = "NRS")
    protected String nrs;
    @XmlAttribute(name = "NIF")
    protected String nif;

    /**
     * Obtiene el valor de la propiedad nrs.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getNRS() {
        return nrs;
    }

    /**
     * Define el valor de la propiedad nrs.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setNRS(String value) {
        this.nrs = value;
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

}
