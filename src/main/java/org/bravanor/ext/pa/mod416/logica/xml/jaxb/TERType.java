/*
 * Maps the TER element of DEC: the element's text is held in value and its MD5 attribute in md5.
 * Nothing here computes the MD5 or checks it against the text.
 */
package org.bravanor.ext.pa.mod416.logica.xml.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * Contenido TER de la declaración con su huella MD5.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TERType", propOrder = {"value"})
public class TERType {

    // With @XmlValue the type has simple content, so it cannot gain child elements.
    @XmlValue
    protected String value;
    @XmlAttribute(name = "MD5", required = true)
    protected String md5;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getMD5() {
        return md5;
    }

    public void setMD5(String value) {
        this.md5 = value;
    }
}
