/*
 * Enum of the four sector-scope special regimes, each constant bound through @XmlEnumValue to its
 * XML text and stored in value for lookup.
 */
package org.bravanor.ext.pa.mod401.logica.xml.jaxb;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;

/**
 * tipo simple de los Regimene específicos ámbito Sectorial
 * 
 * 
 */
@XmlEnum
public enum TREGIMENESTIPOSECTOR {

    /**
     * The XML text has no underscore before the digit, so IGIC_SECT1 maps to IGIC_SECT_1, and each
     * constant needs an explicit value.
     */
    @XmlEnumValue("IGIC_SECT1")
    IGIC_SECT_1("IGIC_SECT1"),
    @XmlEnumValue("IGIC_SECT2")
    IGIC_SECT_2("IGIC_SECT2"),
    @XmlEnumValue("IGIC_SECT3")
    IGIC_SECT_3("IGIC_SECT3"),
    @XmlEnumValue("IGIC_SECT4")
    IGIC_SECT_4("IGIC_SECT4");
    private final String value;

    TREGIMENESTIPOSECTOR(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Matches against the stored XML text, not the constant name: "IGIC_SECT_1" fails, and so does
     * null, both throwing IllegalArgumentException.
     */
    public static TREGIMENESTIPOSECTOR fromValue(String v) {
        for (TREGIMENESTIPOSECTOR c: TREGIMENESTIPOSECTOR.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
