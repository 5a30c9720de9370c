/*
 * Holds the text content of a T_PAIS XML element, which JAXB binds directly to the field.
 */
package org.bravanor.ext.pa.mod401.logica.xml.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * Código de país (dos letras) de una dirección.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "T_PAIS")
public class TPAIS {

    @XmlValue
    protected String value;

    public String value() {
        return value;
    }

    /**
     * Stores v as given, with no check of length or case, so a null v leaves value null.
     */
    public static TPAIS fromValue(String v) {
        TPAIS pais = new TPAIS();
        pais.value = v;
        return pais;
    }

}
