/*
 * Binds one XML element that holds fourteen String attributes, from NIF to PAI, for the JAXB
 * reader and writer of this package. Field access means JAXB fills and reads the protected fields
 * directly, so the getter and setter pairs are only for application code and run no checks. Each
 * value stays exactly as the text in the file. An attribute missing from the element leaves its
 * field null, and a null field is left out when marshalling.
 */
package org.bravanor.ext.pa.mod425.logica.xml.importacionAnterior2018.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Datos personales y domicilio de una persona (declarante o representante).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DATOS_PERSONALES", propOrder = {})
public class DATOSPERSONALES {

	// Each annotation name must match the XML attribute exactly, including case. Renaming a Java
	// field does not change the XML, but editing the name string does.
	@XmlAttribute(name = "NIF")
	protected String nif;
	@XmlAttribute(name = "NRS")
	protected String nrs;
	@XmlAttribute(name = "SVP")
	protected String svp;
	@XmlAttribute(name = "NVP")
	protected String nvp;
	@XmlAttribute(name = "NPK")
	protected String npk;
	@XmlAttribute(name = "ESC")
	protected String esc;
	@XmlAttribute(name = "PIS")
	protected String pis;
	@XmlAttribute(name = "PUE")
	protected String pue;
	@XmlAttribute(name = "TEL")
	protected String tel;
	@XmlAttribute(name = "POP")
	protected String pop;
	@XmlAttribute(name = "CMU")
	protected String cmu;
	@XmlAttribute(name = "CP")
	protected String cp;
	@XmlAttribute(name = "FAX")
	protected String fax;
	@XmlAttribute(name = "PAI")
	protected String pai;

	// Returns the raw text with no trimming or format check, so a caller that parses it must
	// handle null and malformed values.
	public String getNIF() {
		return nif;
	}

	public void setNIF(String value) {
		this.nif = value;
	}

	public String getNRS() {
		return nrs;
	}

	public void setNRS(String value) {
		this.nrs = value;
	}

	public String getSVP() {
		return svp;
	}

	public void setSVP(String value) {
		this.svp = value;
	}

	public String getNVP() {
		return nvp;
	}

	public void setNVP(String value) {
		this.nvp = value;
	}

	public String getNPK() {
		return npk;
	}

	public void setNPK(String value) {
		this.npk = value;
	}

	public String getESC() {
		return esc;
	}

	public void setESC(String value) {
		this.esc = value;
	}

	public String getPIS() {
		return pis;
	}

	public void setPIS(String value) {
		this.pis = value;
	}

	public String getPUE() {
		return pue;
	}

	public void setPUE(String value) {
		this.pue = value;
	}

	public String getTEL() {
		return tel;
	}

	public void setTEL(String value) {
		this.tel = value;
	}

	public String getPOP() {
		return pop;
	}

	public void setPOP(String value) {
		this.pop = value;
	}

	public String getCMU() {
		return cmu;
	}

	public void setCMU(String value) {
		this.cmu = value;
	}

	public String getCP() {
		return cp;
	}

	public void setCP(String value) {
		this.cp = value;
	}

	public String getFAX() {
		return fax;
	}

	public void setFAX(String value) {
		this.fax = value;
	}

	public String getPAI() {
		return pai;
	}

	public void setPAI(String value) {
		this.pai = value;
	}

}
