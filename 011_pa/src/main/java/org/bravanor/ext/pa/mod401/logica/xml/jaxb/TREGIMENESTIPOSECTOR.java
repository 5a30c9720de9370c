/*
 * Maps the four sector codes used in the XML to Java constants for JAXB binding. value() returns a
 * constant's XML text, and fromValue does the reverse lookup.
 */
package org.bravanor.ext.pa.mod401.logica.xml.jaxb;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;

/**
 * <p>Clase Java para TREGIMENESTIPOSECTOR.
 * 
 * <p>Valores admitidos:
 * <pre>
 *     &lt;enumeration value="IGIC_SECT1"/>
 *     &lt;enumeration value="IGIC_SECT2"/>
 *     &lt;enumeration value="IGIC_SECT3"/>
 *     &lt;enumeration value="IGIC_SECT4"/>
 * </pre>
 * 
 */
@XmlEnum
public enum TREGIMENESTIPOSECTOR 
{

	/**
	 * The annotation is needed because the constant name, with an underscore before the digit,
	 * differs from the XML text.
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
     * Uses an exact, case-sensitive match over all constants. An unknown string or null matches
     * nothing and throws IllegalArgumentException.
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
