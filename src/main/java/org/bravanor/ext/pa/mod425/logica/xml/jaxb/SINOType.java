/*
 * Two-value XML enumeration whose XML text is the constant name itself, converted by value and
 * fromValue.
 */
package org.bravanor.ext.pa.mod425.logica.xml.jaxb;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Enumeración de tipo simple
 * </p>
 * 
 * 
 */
@XmlType(name = "SINOType")
@XmlEnum
public enum SINOType {

	N, S;

	public String value() {
		return name();
	}

	/**
	 * Text other than exactly N or S makes valueOf throw IllegalArgumentException.
	 */
	public static SINOType fromValue(String v) {
		return valueOf(v);
	}

}
