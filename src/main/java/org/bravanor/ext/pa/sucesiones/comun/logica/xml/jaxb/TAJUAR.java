/*
 * Binds a T_AJUAR element whose six attributes, VAL, VCA, VDE, VES, VMI and BAS, are all kept as
 * raw strings. Under field access JAXB reads and writes the fields directly. The paired getters
 * and setters therefore serve only calling code and do no conversion or checking.
 */
package org.bravanor.ext.pa.sucesiones.comun.logica.xml.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Ajuar doméstico: valores y base.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "T_AJUAR")
public class TAJUAR {

	/**
	 * Values are held as text, so callers that need arithmetic must parse them first; an absent
	 * attribute leaves the field null.
	 */
	@XmlAttribute(name = "VAL")
	protected String val;
	@XmlAttribute(name = "VCA")
	protected String vca;
	@XmlAttribute(name = "VDE")
	protected String vde;
	@XmlAttribute(name = "VES")
	protected String ves;
	@XmlAttribute(name = "VMI")
	protected String vmi;
	@XmlAttribute(name = "BAS")
	protected String bas;

	public String getVAL() {
		return val;
	}

	public void setVAL(String value) {
		this.val = value;
	}

	public String getVCA() {
		return vca;
	}

	public void setVCA(String value) {
		this.vca = value;
	}

	public String getVDE() {
		return vde;
	}

	public void setVDE(String value) {
		this.vde = value;
	}

	public String getVES() {
		return ves;
	}

	public void setVES(String value) {
		this.ves = value;
	}

	public String getVMI() {
		return vmi;
	}

	public void setVMI(String value) {
		this.vmi = value;
	}

	public String getBAS() {
		return bas;
	}

	public void setBAS(String value) {
		this.bas = value;
	}

}
