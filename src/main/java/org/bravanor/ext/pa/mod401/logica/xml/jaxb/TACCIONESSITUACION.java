/*
 * XML enumeration whose codes are written and read by their constant names; fromValue throws
 * IllegalArgumentException for any other string, including a difference in case.
 */
package org.bravanor.ext.pa.mod401.logica.xml.jaxb;

import javax.xml.bind.annotation.XmlEnum;

@XmlEnum
public enum TACCIONESSITUACION {

    AL,
    BA,
    IN,
    EX,
    RE,
    RV,
    SI,
    NO,
    EN,
    NE,
    OP,
    IC,
    CE,
    PE;

    public String value() {
        return name();
    }

    public static TACCIONESSITUACION fromValue(String v) {
        return valueOf(v);
    }

}
