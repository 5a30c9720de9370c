package org.bravanor.ext.pa.mod425.logica.xml.importacionAnterior2018.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Clase Java para DATOS_REGIMEN_ESPECIAL complex type.
 * 
 * <p>El siguiente fragmento de esquema especifica el contenido que se espera que haya en esta clase.
 * 
 * <pre>
 * &lt;complexType name="DATOS_REGIMEN_ESPECIAL">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="USA" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="ART" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DATOS_REGIMEN_ESPECIAL")
public class DATOSREGIMENESPECIAL {

    @XmlAttribute(name = "USA")
    protected String usa;
    /**
     * USA and ART are optional and kept as raw strings. Each is null when the attribute is absent,
     * and a null value is left out of the output.
     */
    @XmlAttribute(name = "ART")
    protected String art;

    /**
     * Obtiene el valor de la propiedad usa.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUSA() {
        return usa;
    }

    /**
     * Define el valor de la propiedad usa.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUSA(String value) {
        this.usa = value;
    }

    /**
     * Obtiene el valor de la propiedad art.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getART() {
        return art;
    }

    /**
     * Define el valor de la propiedad art.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setART(String value) {
        this.art = value;
    }

}
