/*
 * Binds a T_DATOS_USUFRUCTO element with one nested DOC child of type TNOTARIAL and ten string
 * attributes. The same TNOTARIAL type also serves as the DOC child of TDONACIONES, so a change to
 * its attributes affects both. propOrder names only doc, the sole element, and any new child field
 * must be added to it. Values are stored and returned as given, without parsing.
 */
package org.bravanor.ext.pa.sucesiones.comun.logica.xml.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Datos del usufructo: clase, duración, fecha de nacimiento del usufructuario, cómputos y documento;
 * para la consolidación del dominio, además origen, expediente, constitución y extinción.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "T_DATOS_USUFRUCTO", propOrder = { "doc" })
public class TDATOSUSUFRUCTO {

	// Null when no DOC child is present; JAXB then writes no DOC element on marshal.
	@XmlElement(name = "DOC")
	protected TNOTARIAL doc;
	// All ten attributes are independent strings, and this class does not require any group of
	// them to be set together, so which ones are filled is up to callers.
	@XmlAttribute(name = "CLU")
	protected String clu;
	@XmlAttribute(name = "DUR")
	protected String dur;
	@XmlAttribute(name = "FNA")
	protected String fna;
	@XmlAttribute(name = "CPT")
	protected String cpt;
	@XmlAttribute(name = "CUH")
	protected String cuh;
	@XmlAttribute(name = "ORI")
	protected String ori;
	@XmlAttribute(name = "NEX")
	protected String nex;
	@XmlAttribute(name = "FCO")
	protected String fco;
	@XmlAttribute(name = "FEX")
	protected String fex;
	@XmlAttribute(name = "CEX")
	protected String cex;

	public TNOTARIAL getDOC() {
		return doc;
	}

	public void setDOC(TNOTARIAL value) {
		this.doc = value;
	}

	public String getCLU() {
		return clu;
	}

	public void setCLU(String value) {
		this.clu = value;
	}

	public String getDUR() {
		return dur;
	}

	public void setDUR(String value) {
		this.dur = value;
	}

	public String getFNA() {
		return fna;
	}

	public void setFNA(String value) {
		this.fna = value;
	}

	public String getCPT() {
		return cpt;
	}

	public void setCPT(String value) {
		this.cpt = value;
	}

	public String getCUH() {
		return cuh;
	}

	public void setCUH(String value) {
		this.cuh = value;
	}

	public String getORI() {
		return ori;
	}

	public void setORI(String value) {
		this.ori = value;
	}

	public String getNEX() {
		return nex;
	}

	public void setNEX(String value) {
		this.nex = value;
	}

	public String getFCO() {
		return fco;
	}

	public void setFCO(String value) {
		this.fco = value;
	}

	public String getFEX() {
		return fex;
	}

	public void setFEX(String value) {
		this.fex = value;
	}

	public String getCEX() {
		return cex;
	}

	public void setCEX(String value) {
		this.cex = value;
	}

}
