/*
 * Binds a T_CONTRIBUYENTE element with one nested OTP child mapped to TPERSONA, plus nine string
 * attributes from PAR to FDE. Only OTP appears in propOrder because attributes carry no order in
 * XML. Adding another child element would require listing it there too, or JAXB rejects the class
 * when the context is built. Accessors store and return references directly, with no validation.
 */
package org.bravanor.ext.pa.sucesiones.comun.logica.xml.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import org.bravanor.ext.pa.comun.logica.xml.jaxb.TPERSONA;

/**
 * Contribuyente (o donante): la persona y sus datos de parentesco, tramo de patrimonio, minusvalía, título sucesorio y fecha de devengo.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "T_CONTRIBUYENTE", propOrder = { "otp" })
public class TCONTRIBUYENTE {

	// Bound as a nested element rather than an attribute; it is null when the OTP child is missing
	// and is then omitted on marshal.
	@XmlElement(name = "OTP")
	protected TPERSONA otp;
	// The remaining fields are plain string attributes whose text is kept exactly as read, so no
	// format is checked in this class.
	@XmlAttribute(name = "PAR")
	protected String par;
	@XmlAttribute(name = "GRU")
	protected String gru;
	@XmlAttribute(name = "TRA")
	protected String tra;
	@XmlAttribute(name = "PPR")
	protected String ppr;
	@XmlAttribute(name = "GMI")
	protected String gmi;
	@XmlAttribute(name = "TMI")
	protected String tmi;
	@XmlAttribute(name = "TSU")
	protected String tsu;
	@XmlAttribute(name = "CCA")
	protected String cca;
	@XmlAttribute(name = "FDE")
	protected String fde;

	public TPERSONA getOTP() {
		return otp;
	}

	public void setOTP(TPERSONA value) {
		this.otp = value;
	}

	public String getPAR() {
		return par;
	}

	public void setPAR(String value) {
		this.par = value;
	}

	public String getGRU() {
		return gru;
	}

	public void setGRU(String value) {
		this.gru = value;
	}

	public String getTRA() {
		return tra;
	}

	public void setTRA(String value) {
		this.tra = value;
	}

	public String getPPR() {
		return ppr;
	}

	public void setPPR(String value) {
		this.ppr = value;
	}

	public String getGMI() {
		return gmi;
	}

	public void setGMI(String value) {
		this.gmi = value;
	}

	public String getTMI() {
		return tmi;
	}

	public void setTMI(String value) {
		this.tmi = value;
	}

	public String getTSU() {
		return tsu;
	}

	public void setTSU(String value) {
		this.tsu = value;
	}

	public String getCCA() {
		return cca;
	}

	public void setCCA(String value) {
		this.cca = value;
	}

	public String getFDE() {
		return fde;
	}

	public void setFDE(String value) {
		this.fde = value;
	}

}
