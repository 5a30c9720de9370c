/*
 * Enum of the annual-scope special regimes, where each constant holds the exact XML text JAXB
 * reads and writes, and fromValue maps a string back to its constant.
 */
package org.bravanor.ext.pa.mod401.logica.xml.jaxb;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;

/**
 * tipo simple de los Regimene específicos ámbito Anual
 * 
 * 
 */
@XmlEnum
public enum TREGIMENESTIPOA {

    RG("RG"),
    RECM("RECM"),
    REBU("REBU"),
    BIBUS("BIBUS"),
    REOA("REOA"),
    BIOAR("BIOAR"),
    REAV("REAV"),
    REAVBI("REAVBI"),
    REOI("REOI"),
    RES("RES"),
    @XmlEnumValue("REAyG")
    RE_AY_G("REAyG");
    private final String value;

    TREGIMENESTIPOA(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Linear scan with exact, case-sensitive equals; null or an unmatched string such as "reayg"
     * throws IllegalArgumentException.
     */
    public static TREGIMENESTIPOA fromValue(String v) {
        for (TREGIMENESTIPOA c: TREGIMENESTIPOA.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
