/*
 * XML enumeration of four two-letter codes; value returns the constant name and fromValue accepts
 * only an exact name.
 */
package org.bravanor.ext.pa.mod401.logica.xml.jaxb;

import javax.xml.bind.annotation.XmlEnum;

@XmlEnum
public enum TCAUSAREPRESENTACION {

    LE,
    IO,
    PJ,
    VO;

    public String value() {
        return name();
    }

    public static TCAUSAREPRESENTACION fromValue(String v) {
        return valueOf(v);
    }

}
