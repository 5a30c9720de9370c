/*
 * Binds one element with four String attributes, TOA, TOM, IMC and IMD, which JAXB fills directly
 * into the fields through field access. Values are kept as text, so any arithmetic or comparison
 * needs parsing by the caller, and an absent attribute yields null.
 */
package org.bravanor.ext.pa.mod425.logica.xml.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Resultado de las autoliquidaciones del ejercicio.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "T_AUTOLIQUIDACION_425", propOrder = {})
public class TAUTOLIQUIDACION425 {

	@XmlAttribute(name = "TOA")
	protected String toa;
	@XmlAttribute(name = "TOM")
	protected String tom;
	@XmlAttribute(name = "IMC")
	protected String imc;
	@XmlAttribute(name = "IMD")
	protected String imd;

	public String getTOA() {
		return toa;
	}

	public void setTOA(String value) {
		this.toa = value;
	}

	public String getTOM() {
		return tom;
	}

	public void setTOM(String value) {
		this.tom = value;
	}

	public String getIMC() {
		return imc;
	}

	public void setIMC(String value) {
		this.imc = value;
	}

	public String getIMD() {
		return imd;
	}

	public void setIMD(String value) {
		this.imd = value;
	}

}
