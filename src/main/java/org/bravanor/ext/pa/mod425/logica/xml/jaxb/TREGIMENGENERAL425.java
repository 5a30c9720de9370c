/*
 * JAXB binding for the T_REGIMEN_GENERAL_425 type: a DEV element, a DED element of the shared
 * TDEDUCIBLE type and a RES attribute, each read and written straight from its field.
 */
package org.bravanor.ext.pa.mod425.logica.xml.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import org.bravanor.ext.pa.tributos.logica.xml.jaxb.TDEDUCIBLE;

/**
 * Régimen general: IGIC devengado, deducible y resultado.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "T_REGIMEN_GENERAL_425", propOrder = {"dev", "ded"})
public class TREGIMENGENERAL425 {

	// Written as element DEV before DED, in the order propOrder fixes; a null value is omitted
	// when marshalling.
	@XmlElement(name = "DEV")
	protected TDEVENGADO425 dev;
	@XmlElement(name = "DED")
	protected TDEDUCIBLE ded;
	@XmlAttribute(name = "RES")
	protected String res;

	public TDEVENGADO425 getDEV() {
		return dev;
	}

	public void setDEV(TDEVENGADO425 value) {
		this.dev = value;
	}

	public TDEDUCIBLE getDED() {
		return ded;
	}

	public void setDED(TDEDUCIBLE value) {
		this.ded = value;
	}

	public String getRES() {
		return res;
	}

	public void setRES(String value) {
		this.res = value;
	}

}
