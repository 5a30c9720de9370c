package org.bravanor.ext.pa.mod401.logica.xml.jaxb;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;

/**
 * <p>Clase Java para TREGIMENESTIPOA.
 * 
 * <p>Valores admitidos:
 * <pre>
 *     &lt;enumeration value="RG"/>
 *     &lt;enumeration value="RECM"/>
 *     &lt;enumeration value="REBU"/>
 *     &lt;enumeration value="BIBUS"/>
 *     &lt;enumeration value="REOA"/>
 *     &lt;enumeration value="BIOAR"/>
 *     &lt;enumeration value="REAV"/>
 *     &lt;enumeration value="REAVBI"/>
 *     &lt;enumeration value="REOI"/>
 *     &lt;enumeration value="RES"/>
 *     &lt;enumeration value="REAyG"/>
 * </pre>
 * 
 */
@XmlEnum
public enum TREGIMENESTIPOA 
{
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

    /**
     * The constant name differs from the XML text "REAyG", so the annotation keeps the XML value.
     * The other constants map by their names.
     */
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
     * This matches the XML text exactly, including case. An unknown value throws
     * IllegalArgumentException, and so does null, because equals(null) is false.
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
