package org.bravanor.ext.pa.mod401.logica.xml.jaxb;

import javax.xml.bind.annotation.XmlEnum;

/**
 * tipo simple para los tipos de un número en una vía
 * 
 * 
 */
@XmlEnum
public enum TTIPONUMERO {

    NUM,
    KM,
    SN,
    OTR;

    public String value() {
        return name();
    }

    /**
     * Exact name match. Null throws NullPointerException, and other unknown values throw
     * IllegalArgumentException.
     */
    public static TTIPONUMERO fromValue(String v) {
        return valueOf(v);
    }

}
