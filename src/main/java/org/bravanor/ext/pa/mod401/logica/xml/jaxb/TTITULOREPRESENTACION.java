package org.bravanor.ext.pa.mod401.logica.xml.jaxb;

import javax.xml.bind.annotation.XmlEnum;

/**
 * tipo simple para el título de representación del representante del declarante
 * 
 * 
 */
@XmlEnum
public enum TTITULOREPRESENTACION {

    PNO,
    DCF,
    DSF,
    COA,
    DNA,
    OTR;

    public String value() {
        return name();
    }

    /**
     * Exact constant name only. Null throws NullPointerException; anything else unknown throws
     * IllegalArgumentException.
     */
    public static TTITULOREPRESENTACION fromValue(String v) {
        return valueOf(v);
    }

}
