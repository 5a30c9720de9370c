/*
 * Enum for the SINOType schema type; the XML values are exactly the names N and S.
 */
package org.bravanor.ext.pa.mod425.logica.xml.importacionAnterior2018.jaxb;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "SINOType")
@XmlEnum
public enum SINOType {

	N, S;

    public String value() {
        return name();
    }

    /**
     * Relies on valueOf, so any other string throws IllegalArgumentException.
     */
    public static SINOType fromValue(String v) {
        return valueOf(v);
    }

}
