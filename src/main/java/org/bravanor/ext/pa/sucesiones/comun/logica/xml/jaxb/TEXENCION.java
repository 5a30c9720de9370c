/*
 * Binds a T_EXENCION element with two string attributes, TIP and BAS, which JAXB reads and writes
 * straight through the fields.
 */
package org.bravanor.ext.pa.sucesiones.comun.logica.xml.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Exención de un bien: tipo y base.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "T_EXENCION")
public class TEXENCION {

	/**
	 * TIP and BAS are independent here, and no pairing between them is enforced.
	 */
	@XmlAttribute(name = "TIP")
	protected String tip;
	@XmlAttribute(name = "BAS")
	protected String bas;

	public String getTIP() {
		return tip;
	}

	public void setTIP(String value) {
		this.tip = value;
	}

	public String getBAS() {
		return bas;
	}

	public void setBAS(String value) {
		this.bas = value;
	}

}
