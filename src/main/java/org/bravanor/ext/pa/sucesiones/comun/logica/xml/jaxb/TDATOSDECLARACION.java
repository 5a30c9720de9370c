/*
 * Binds a T_DATOS_DECLARACION element made only of attributes, sixteen in all: nine typed as
 * SINOType and seven kept as String. It has no child elements, so the type needs no propOrder.
 * JAXB reads and writes each field directly under field access. The getter and setter pairs pass
 * values through unchanged for the rest of the program.
 */
package org.bravanor.ext.pa.sucesiones.comun.logica.xml.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import org.bravanor.ext.pa.comun.logica.xml.jaxb.SINOType;

/**
 * Datos de la declaración: complementaria, plazo de presentación, no sujeción y prescripción.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "T_DATOS_DECLARACION")
public class TDATOSDECLARACION {

	/**
	 * SINOType fields are converted by JAXB through that type; an absent attribute leaves the
	 * field null, a state distinct from any value the type defines.
	 */
	@XmlAttribute(name = "COM")
	protected SINOType com;
	/**
	 * NJA, FJA and CJA are strings with no link to COM enforced in this class; setting one neither
	 * requires nor changes any other field.
	 */
	@XmlAttribute(name = "NJA")
	protected String nja;
	@XmlAttribute(name = "FJA")
	protected String fja;
	@XmlAttribute(name = "CJA")
	protected String cja;
	@XmlAttribute(name = "FUP")
	protected SINOType fup;
	@XmlAttribute(name = "MPP")
	protected SINOType mpp;
	/**
	 * FEP, FFP and FDE stay as unparsed text, so any interpretation of them is left to callers.
	 */
	@XmlAttribute(name = "FEP")
	protected String fep;
	@XmlAttribute(name = "FFP")
	protected String ffp;
	@XmlAttribute(name = "FDE")
	protected String fde;
	@XmlAttribute(name = "NSJ")
	protected SINOType nsj;
	@XmlAttribute(name = "PRE")
	protected SINOType pre;
	@XmlAttribute(name = "DCS")
	protected SINOType dcs;
	@XmlAttribute(name = "LQP")
	protected SINOType lqp;
	/**
	 * NUI is the only string among the later attributes and is stored exactly as given.
	 */
	@XmlAttribute(name = "NUI")
	protected String nui;
	@XmlAttribute(name = "OBL")
	protected SINOType obl;
	@XmlAttribute(name = "TES")
	protected SINOType tes;

	public SINOType getCOM() {
		return com;
	}

	public void setCOM(SINOType value) {
		this.com = value;
	}

	public String getNJA() {
		return nja;
	}

	public void setNJA(String value) {
		this.nja = value;
	}

	public String getFJA() {
		return fja;
	}

	public void setFJA(String value) {
		this.fja = value;
	}

	public String getCJA() {
		return cja;
	}

	public void setCJA(String value) {
		this.cja = value;
	}

	public SINOType getFUP() {
		return fup;
	}

	public void setFUP(SINOType value) {
		this.fup = value;
	}

	public SINOType getMPP() {
		return mpp;
	}

	public void setMPP(SINOType value) {
		this.mpp = value;
	}

	public String getFEP() {
		return fep;
	}

	public void setFEP(String value) {
		this.fep = value;
	}

	public String getFFP() {
		return ffp;
	}

	public void setFFP(String value) {
		this.ffp = value;
	}

	public String getFDE() {
		return fde;
	}

	public void setFDE(String value) {
		this.fde = value;
	}

	public SINOType getNSJ() {
		return nsj;
	}

	public void setNSJ(SINOType value) {
		this.nsj = value;
	}

	public SINOType getPRE() {
		return pre;
	}

	public void setPRE(SINOType value) {
		this.pre = value;
	}

	public SINOType getDCS() {
		return dcs;
	}

	public void setDCS(SINOType value) {
		this.dcs = value;
	}

	public SINOType getLQP() {
		return lqp;
	}

	public void setLQP(SINOType value) {
		this.lqp = value;
	}

	public String getNUI() {
		return nui;
	}

	public void setNUI(String value) {
		this.nui = value;
	}

	public SINOType getOBL() {
		return obl;
	}

	public void setOBL(SINOType value) {
		this.obl = value;
	}

	public SINOType getTES() {
		return tes;
	}

	public void setTES(SINOType value) {
		this.tes = value;
	}

}
