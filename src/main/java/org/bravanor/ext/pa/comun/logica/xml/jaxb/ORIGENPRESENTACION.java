package org.bravanor.ext.pa.comun.logica.xml.jaxb;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for ORIGEN_PRESENTACION.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * <p>
 * 
 * <pre>
 * &lt;simpleType name="ORIGEN_PRESENTACION">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="PA"/>
 *     &lt;enumeration value="MI"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "ORIGEN_PRESENTACION")
@XmlEnum
public enum ORIGENPRESENTACION {

    PA, MI;

    public String value() {
        return name();
    }

    public static ORIGENPRESENTACION fromValue(String v) {
        return valueOf(v);
    }

}
