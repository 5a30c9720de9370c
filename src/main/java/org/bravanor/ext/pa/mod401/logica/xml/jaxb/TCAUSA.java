/*
 * XML enumeration of three one-letter codes, each mapped to its constant name by value and
 * fromValue.
 */
package org.bravanor.ext.pa.mod401.logica.xml.jaxb;

import javax.xml.bind.annotation.XmlEnum;

@XmlEnum
public enum TCAUSA {

    A,
    M,
    B;

    public String value() {
        return name();
    }

    public static TCAUSA fromValue(String v) {
        return valueOf(v);
    }

}
