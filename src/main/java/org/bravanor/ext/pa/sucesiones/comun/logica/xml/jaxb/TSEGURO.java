/*
 * Holds one XML element of schema type T_SEGURO as nine attributes. JAXB binds them straight to
 * the fields because of FIELD access, so the getters and setters are plain accessors for Java code
 * only. Every value except TER stays as text exactly as read or set; nothing here parses dates or
 * amounts or checks formats. A null field is left out of the XML when marshalling, and an absent
 * attribute unmarshals to null.
 */
package org.bravanor.ext.pa.sucesiones.comun.logica.xml.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import org.bravanor.ext.pa.comun.logica.xml.jaxb.SINOType;

/**
 * Seguro de vida: contratante, beneficiario, entidad, póliza, fecha, prestación, valor y causa.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "T_SEGURO")
public class TSEGURO {

	@XmlAttribute(name = "CON")
	protected String con;
	@XmlAttribute(name = "BEN")
	protected String ben;
	@XmlAttribute(name = "ENT")
	protected String ent;
	@XmlAttribute(name = "POL")
	protected String pol;
	@XmlAttribute(name = "FEC")
	protected String fec;
	@XmlAttribute(name = "PRE")
	protected String pre;
	@XmlAttribute(name = "VAB")
	protected String vab;
	@XmlAttribute(name = "DRT")
	protected String drt;
	/**
	 * Unlike the other eight attributes, TER is bound to SINOType, so its value goes through that
	 * type's XML mapping instead of being kept as free text.
	 */
	@XmlAttribute(name = "TER")
	protected SINOType ter;

	public String getCON() {
		return con;
	}

	public void setCON(String value) {
		this.con = value;
	}

	public String getBEN() {
		return ben;
	}

	public void setBEN(String value) {
		this.ben = value;
	}

	public String getENT() {
		return ent;
	}

	public void setENT(String value) {
		this.ent = value;
	}

	public String getPOL() {
		return pol;
	}

	public void setPOL(String value) {
		this.pol = value;
	}

	public String getFEC() {
		return fec;
	}

	public void setFEC(String value) {
		this.fec = value;
	}

	public String getPRE() {
		return pre;
	}

	public void setPRE(String value) {
		this.pre = value;
	}

	public String getVAB() {
		return vab;
	}

	public void setVAB(String value) {
		this.vab = value;
	}

	public String getDRT() {
		return drt;
	}

	public void setDRT(String value) {
		this.drt = value;
	}

	public SINOType getTER() {
		return ter;
	}

	public void setTER(SINOType value) {
		this.ter = value;
	}

}
