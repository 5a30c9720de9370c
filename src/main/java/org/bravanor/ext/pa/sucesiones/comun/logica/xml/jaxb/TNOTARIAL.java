/*
 * Binds a T_NOTARIAL element of eight string attributes, TIP through FEC. It is the element type
 * of the DOC child in both TDATOSUSUFRUCTO and TDONACIONES, so renaming an attribute here changes
 * the XML of both. JAXB reads and writes the fields directly, and the getters and setters add no
 * conversion.
 */
package org.bravanor.ext.pa.sucesiones.comun.logica.xml.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Documento: tipo, notario o autoridad, protocolo, referencia, lugar y fecha.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "T_NOTARIAL")
public class TNOTARIAL {

	@XmlAttribute(name = "TIP")
	protected String tip;
	/**
	 * The field is named not, but JAXB binds it by the NOT attribute name given in the annotation,
	 * not by the field name.
	 */
	@XmlAttribute(name = "NOT")
	protected String not;
	@XmlAttribute(name = "NAU")
	protected String nau;
	@XmlAttribute(name = "PRO")
	protected String pro;
	@XmlAttribute(name = "REF")
	protected String ref;
	@XmlAttribute(name = "PRV")
	protected String prv;
	@XmlAttribute(name = "MUN")
	protected String mun;
	/**
	 * FEC is kept as unparsed text.
	 */
	@XmlAttribute(name = "FEC")
	protected String fec;

	public String getTIP() {
		return tip;
	}

	public void setTIP(String value) {
		this.tip = value;
	}

	public String getNOT() {
		return not;
	}

	public void setNOT(String value) {
		this.not = value;
	}

	public String getNAU() {
		return nau;
	}

	public void setNAU(String value) {
		this.nau = value;
	}

	public String getPRO() {
		return pro;
	}

	public void setPRO(String value) {
		this.pro = value;
	}

	public String getREF() {
		return ref;
	}

	public void setREF(String value) {
		this.ref = value;
	}

	public String getPRV() {
		return prv;
	}

	public void setPRV(String value) {
		this.prv = value;
	}

	public String getMUN() {
		return mun;
	}

	public void setMUN(String value) {
		this.mun = value;
	}

	public String getFEC() {
		return fec;
	}

	public void setFEC(String value) {
		this.fec = value;
	}

}
