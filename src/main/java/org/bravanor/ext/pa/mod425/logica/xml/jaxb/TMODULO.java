/*
 * Binds one element of sixteen String attributes: EPI, SEC, MOD1 to MOD7 and CASA to CASG, which
 * JAXB reads and writes straight into the fields through field access. No value is parsed, so
 * numeric text stays as text and an absent attribute gives null. Its attributes and accessors
 * mirror OPERACIONREGIMENSIMPLIFICADO one for one, yet the two types share no supertype, so code
 * that handles both must copy each field by itself.
 */
package org.bravanor.ext.pa.mod425.logica.xml.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Módulos de un epígrafe del régimen simplificado.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "T_MODULO", propOrder = {})
public class TMODULO {

	@XmlAttribute(name = "EPI")
	protected String epi;
	@XmlAttribute(name = "SEC")
	protected String sec;
	// The seven MOD attributes are separate fields, not an indexed list, so code that loops over
	// them must call each getter by name.
	@XmlAttribute(name = "MOD1")
	protected String mod1;
	@XmlAttribute(name = "MOD2")
	protected String mod2;
	@XmlAttribute(name = "MOD3")
	protected String mod3;
	@XmlAttribute(name = "MOD4")
	protected String mod4;
	@XmlAttribute(name = "MOD5")
	protected String mod5;
	@XmlAttribute(name = "MOD6")
	protected String mod6;
	@XmlAttribute(name = "MOD7")
	protected String mod7;
	@XmlAttribute(name = "CASA")
	protected String casa;
	@XmlAttribute(name = "CASB")
	protected String casb;
	@XmlAttribute(name = "CASC")
	protected String casc;
	@XmlAttribute(name = "CASD")
	protected String casd;
	// The field is named _case because case is a reserved word in Java. The XML name CASE and the
	// accessors getCASE and setCASE are unaffected.
	@XmlAttribute(name = "CASE")
	protected String _case;
	@XmlAttribute(name = "CASF")
	protected String casf;
	@XmlAttribute(name = "CASG")
	protected String casg;

	public String getEPI() {
		return epi;
	}

	public void setEPI(String value) {
		this.epi = value;
	}

	public String getSEC() {
		return sec;
	}

	public void setSEC(String value) {
		this.sec = value;
	}

	public String getMOD1() {
		return mod1;
	}

	public void setMOD1(String value) {
		this.mod1 = value;
	}

	public String getMOD2() {
		return mod2;
	}

	public void setMOD2(String value) {
		this.mod2 = value;
	}

	public String getMOD3() {
		return mod3;
	}

	public void setMOD3(String value) {
		this.mod3 = value;
	}

	public String getMOD4() {
		return mod4;
	}

	public void setMOD4(String value) {
		this.mod4 = value;
	}

	public String getMOD5() {
		return mod5;
	}

	public void setMOD5(String value) {
		this.mod5 = value;
	}

	public String getMOD6() {
		return mod6;
	}

	public void setMOD6(String value) {
		this.mod6 = value;
	}

	public String getMOD7() {
		return mod7;
	}

	public void setMOD7(String value) {
		this.mod7 = value;
	}

	public String getCASA() {
		return casa;
	}

	public void setCASA(String value) {
		this.casa = value;
	}

	public String getCASB() {
		return casb;
	}

	public void setCASB(String value) {
		this.casb = value;
	}

	public String getCASC() {
		return casc;
	}

	public void setCASC(String value) {
		this.casc = value;
	}

	public String getCASD() {
		return casd;
	}

	public void setCASD(String value) {
		this.casd = value;
	}

	public String getCASE() {
		return _case;
	}

	public void setCASE(String value) {
		this._case = value;
	}

	public String getCASF() {
		return casf;
	}

	public void setCASF(String value) {
		this.casf = value;
	}

	public String getCASG() {
		return casg;
	}

	public void setCASG(String value) {
		this.casg = value;
	}

}
