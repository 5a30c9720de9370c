package org.bravanor.ext.pa.sucesiones.comun.logica.xml.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Datos del usufructo: clase, duración, fecha de nacimiento del usufructuario, cómputos y documento.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "T_DATOS_USUFRUCTO", propOrder = { "doc" })
public class TDATOSUSUFRUCTO {

	@XmlElement(name = "DOC")
	protected TNOTARIAL doc;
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

}
