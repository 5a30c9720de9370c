/*
 * Binds a T_INMUEBLE element made of a nested DIRECCION child of the shared TDIRECCION type plus
 * six string attributes: TIP, POL, PAR, PJE, SUP and AFE. propOrder lists only direccion, since it
 * is the one element-mapped field. Values pass through the accessors unchanged.
 */
package org.bravanor.ext.pa.sucesiones.comun.logica.xml.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import org.bravanor.ext.pa.comun.logica.xml.jaxb.TDIRECCION;

/**
 * Inmueble: tipo, polígono, parcela, paraje, superficie, afección a actividad y dirección.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "T_INMUEBLE", propOrder = { "direccion" })
public class TINMUEBLE {

	// Null when the DIRECCION child is absent, and then no such element is written back.
	@XmlElement(name = "DIRECCION")
	protected TDIRECCION direccion;
	@XmlAttribute(name = "TIP")
	protected String tip;
	@XmlAttribute(name = "POL")
	protected String pol;
	@XmlAttribute(name = "PAR")
	protected String par;
	@XmlAttribute(name = "PJE")
	protected String pje;
	// SUP is text, not a number, so callers must parse it before any arithmetic.
	@XmlAttribute(name = "SUP")
	protected String sup;
	// AFE is stored as given, and no link to any TACTIVIDAD value is checked.
	@XmlAttribute(name = "AFE")
	protected String afe;

	public TDIRECCION getDIRECCION() {
		return direccion;
	}

	public void setDIRECCION(TDIRECCION value) {
		this.direccion = value;
	}

	public String getTIP() {
		return tip;
	}

	public void setTIP(String value) {
		this.tip = value;
	}

	public String getPOL() {
		return pol;
	}

	public void setPOL(String value) {
		this.pol = value;
	}

	public String getPAR() {
		return par;
	}

	public void setPAR(String value) {
		this.par = value;
	}

	public String getPJE() {
		return pje;
	}

	public void setPJE(String value) {
		this.pje = value;
	}

	public String getSUP() {
		return sup;
	}

	public void setSUP(String value) {
		this.sup = value;
	}

	public String getAFE() {
		return afe;
	}

	public void setAFE(String value) {
		this.afe = value;
	}

}
