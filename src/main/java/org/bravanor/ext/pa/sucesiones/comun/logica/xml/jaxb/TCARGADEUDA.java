/*
 * Binds a T_CARGA_DEUDA element carrying five string attributes: TIP, DES, POR, VAT and VAP. JAXB
 * works on the fields directly under field access, and the accessors store and return references
 * without conversion.
 */
package org.bravanor.ext.pa.sucesiones.comun.logica.xml.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Carga o deuda deducible de un bien: tipo, descripción, porcentaje, valor total y valor de participación.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "T_CARGA_DEUDA")
public class TCARGADEUDA {

	@XmlAttribute(name = "TIP")
	protected String tip;
	@XmlAttribute(name = "DES")
	protected String des;
	/**
	 * POR, VAT and VAP are held as text; no relation between them is computed or enforced here, so
	 * any consistency check belongs to callers.
	 */
	@XmlAttribute(name = "POR")
	protected String por;
	@XmlAttribute(name = "VAT")
	protected String vat;
	@XmlAttribute(name = "VAP")
	protected String vap;

	public String getTIP() {
		return tip;
	}

	public void setTIP(String value) {
		this.tip = value;
	}

	public String getDES() {
		return des;
	}

	public void setDES(String value) {
		this.des = value;
	}

	public String getPOR() {
		return por;
	}

	public void setPOR(String value) {
		this.por = value;
	}

	public String getVAT() {
		return vat;
	}

	public void setVAT(String value) {
		this.vat = value;
	}

	public String getVAP() {
		return vap;
	}

	public void setVAP(String value) {
		this.vap = value;
	}

}
