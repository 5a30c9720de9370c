package org.bravanor.ext.pa.mod401.logica.xml.jaxb;

import javax.xml.bind.annotation.XmlEnum;

/**
 * tipo simple para el tipo de representación del representante del declarante
 * 
 * 
 */
@XmlEnum
public enum TTIPOREPRESENTACION {

    IN,
    SO,
    MA,
    ED,
    MC;

    public String value() {
        return name();
    }

    /**
     * Same lookup as valueOf. Null throws NullPointerException; any unknown code throws
     * IllegalArgumentException.
     */
    public static TTIPOREPRESENTACION fromValue(String v) {
        return valueOf(v);
    }

}
