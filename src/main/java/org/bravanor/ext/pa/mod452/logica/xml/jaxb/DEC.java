/*
 * Maps the DEC root element of the model's XML to and from Java through JAXB field access, so the
 * annotations on the fields, not the accessors, decide the mapping. Child elements are written in
 * the order AUX, OTP, INF, as set by propOrder, and the header values are carried as plain string
 * attributes. The two repeated children have no setters, so callers fill them through the live
 * lists returned by their getters.
 */
package org.bravanor.ext.pa.mod452.logica.xml.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.bravanor.ext.pa.comun.logica.xml.jaxb.DATOSPERSONALES;
import org.bravanor.ext.pa.comun.logica.xml.jaxb.TAUXILIAR;

/**
 * Clase que representa el tag DEC del principal del xml para la generación y lectura de forma genérica, y no
 * directamente por tags xml
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "aux", "otp", "inf" })
@XmlRootElement(name = "DEC")
public class DEC {

	
	// AUX is the only child element not marked required; it may stay null and is then left out of
	// the output.
	@XmlElement(name = "AUX")
	protected TAUXILIAR aux;
	// Each DATOSPERSONALES in this list becomes one OTP element.
	@XmlElement(name = "OTP", required = true)
	protected List<DATOSPERSONALES> otp;
	// Each IDENTREGAEXENTA in this list becomes one INF element.
	@XmlElement(name = "INF", required = true)
	protected List<IDENTREGAEXENTA> inf;
	// ADM through FIM are marked required, while COM, SUS, NJA and VER are optional and are left
	// out when null.
	@XmlAttribute(name = "ADM", required = true)
	protected String adm;
	@XmlAttribute(name = "NDE", required = true)
	protected String nde;
	@XmlAttribute(name = "MOD", required = true)
	protected String mod;
	@XmlAttribute(name = "ANY", required = true)
	protected String any;
	@XmlAttribute(name = "PER", required = true)
	protected String per;
	@XmlAttribute(name = "FIM", required = true)
	protected String fim;
	@XmlAttribute(name = "COM")
	protected String com;
	@XmlAttribute(name = "SUS")
	protected String sus;
	@XmlAttribute(name = "NJA")
	protected String nja;
	@XmlAttribute(name = "VER")
	protected String ver;

	public TAUXILIAR getAUX() {
		return aux;
	}

	public void setAUX(TAUXILIAR value) {
		this.aux = value;
	}

	public List<DATOSPERSONALES> getOTP() {
		// The list is created on first access, so callers never get null and can add entries
		// directly; an empty list writes no OTP elements.
		if (otp == null) {
			otp = new ArrayList<DATOSPERSONALES>();
		}
		return otp;
	}

	public List<IDENTREGAEXENTA> getINF() {
		// Same lazy creation as for OTP, so INF entries are added through this getter.
		if (inf == null) {
			inf = new ArrayList<IDENTREGAEXENTA>();
		}
		return inf;
	}

	public String getADM() {
		return adm;
	}

	public void setADM(String value) {
		this.adm = value;
	}

	public String getNDE() {
		return nde;
	}

	public void setNDE(String value) {
		this.nde = value;
	}

	public String getMOD() {
		return mod;
	}

	public void setMOD(String value) {
		this.mod = value;
	}

	public String getANY() {
		return any;
	}

	public void setANY(String value) {
		this.any = value;
	}

	public String getPER() {
		return per;
	}

	public void setPER(String value) {
		this.per = value;
	}

	public String getFIM() {
		return fim;
	}

	public void setFIM(String value) {
		this.fim = value;
	}

	public String getCOM() {
		return com;
	}

	public void setCOM(String value) {
		this.com = value;
	}

	public String getSUS() {
		return sus;
	}

	public void setSUS(String value) {
		this.sus = value;
	}

	public String getNJA() {
		return nja;
	}

	public void setNJA(String value) {
		this.nja = value;
	}

	public String getVER() {
		return ver;
	}

	public void setVER(String value) {
		this.ver = value;
	}

}
