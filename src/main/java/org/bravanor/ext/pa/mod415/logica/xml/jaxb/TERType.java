package org.bravanor.ext.pa.mod415.logica.xml.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TERType", propOrder = {
    "value"
})
public class TERType {

    @XmlValue
    protected String value;
    // MD5 is required by the schema. This class holds it as plain text separate from the value and
    // derives neither from the other, so whatever the caller sets is written unchanged.
    @XmlAttribute(name = "MD5", required = true)
    protected String md5;

    /**
     * Obtiene el valor de la propiedad value.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getValue() {
        return value;
    }

    /**
     * Define el valor de la propiedad value.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Obtiene el valor de la propiedad md5.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMD5() {
        return md5;
    }

    /**
     * Define el valor de la propiedad md5.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMD5(String value) {
        this.md5 = value;
    }

}
