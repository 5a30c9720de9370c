/*
 * Binds a T_DEPOSITO element with a single IBAN attribute held as a string; the setter stores it
 * without checking format or length.
 */
package org.bravanor.ext.pa.sucesiones.comun.logica.xml.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Depósito o imposición: su IBAN.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "T_DEPOSITO")
public class TDEPOSITO {

	@XmlAttribute(name = "IBAN")
	protected String iban;

	public String getIBAN() {
		return iban;
	}

	public void setIBAN(String value) {
		this.iban = value;
	}

}
