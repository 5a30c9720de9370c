/*
 * Binds a T_REDUCCION element with four string attributes, CON, SUB, BAS and POR, which JAXB binds
 * through the fields and the accessors pass on unchanged.
 */
package org.bravanor.ext.pa.sucesiones.comun.logica.xml.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Reducción de un bien: concepto, subconcepto, base y porcentaje.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "T_REDUCCION")
public class TREDUCCION {

	@XmlAttribute(name = "CON")
	protected String con;
	@XmlAttribute(name = "SUB")
	protected String sub;
	/**
	 * BAS and POR stay as text and no amount is derived from them here, so any product of the two
	 * must be computed by callers after parsing.
	 */
	@XmlAttribute(name = "BAS")
	protected String bas;
	@XmlAttribute(name = "POR")
	protected String por;

	public String getCON() {
		return con;
	}

	public void setCON(String value) {
		this.con = value;
	}

	public String getSUB() {
		return sub;
	}

	public void setSUB(String value) {
		this.sub = value;
	}

	public String getBAS() {
		return bas;
	}

	public void setBAS(String value) {
		this.bas = value;
	}

	public String getPOR() {
		return por;
	}

	public void setPOR(String value) {
		this.por = value;
	}

}
