/*
 * Maps the root DEC element of a model 421 XML document to Java through JAXB, so one DEC instance
 * can be marshalled or unmarshalled as the whole document. Its child elements hold the auxiliary
 * data, one or more personal data blocks, the self-assessment and the settlement result. The
 * remaining fields map to plain string attributes of the root element.
 */
package org.bravanor.ext.pa.mod421.logica.xml.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.bravanor.ext.pa.comun.logica.xml.jaxb.DATOSPERSONALES;
import org.bravanor.ext.pa.comun.logica.xml.jaxb.RESULTADOLIQUIDACION;
import org.bravanor.ext.pa.comun.logica.xml.jaxb.TAUXILIAR;

/**
 * Universo de datos del modelo 421: AUX (datos auxiliares), OTP 1..N (datos identificativos),
 * AUT (autoliquidación y epígrafes) y RESULTADO_LIQUIDACION.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "aux", "otp", "aut", "resultadoliquidacion" })
@XmlRootElement(name = "DEC")
public class DEC {

	// With FIELD access JAXB reads and writes these fields directly, so the XML names come from
	// the annotations and not from the upper-case accessor names. When marshalling, propOrder
	// fixes the child order to AUX, OTP, AUT, then RESULTADO_LIQUIDACION.
	@XmlElement(name = "AUX")
	protected TAUXILIAR aux;
	// required marks the element as mandatory in a generated schema, but JAXB itself does not
	// reject an empty list unless a schema is set for validation.
	@XmlElement(name = "OTP", required = true)
	protected List<DATOSPERSONALES> otp;
	@XmlElement(name = "AUT", required = true)
	protected TAUTOLIQUIDACION aut;
	@XmlElement(name = "RESULTADO_LIQUIDACION")
	protected RESULTADOLIQUIDACION resultadoliquidacion;
	// Attributes are kept as raw strings with no parsing or format check, and a null field is left
	// out of the marshalled XML.
	@XmlAttribute(name = "ADM")
	protected String adm;
	@XmlAttribute(name = "NDE")
	protected String nde;
	@XmlAttribute(name = "MOD")
	protected String mod;
	@XmlAttribute(name = "ANY")
	protected String any;
	@XmlAttribute(name = "PER")
	protected String per;
	@XmlAttribute(name = "FIM")
	protected String fim;
	@XmlAttribute(name = "COM")
	protected String com;
	@XmlAttribute(name = "NJA")
	protected String nja;
	@XmlAttribute(name = "ACR")
	protected String acr;
	@XmlAttribute(name = "VER")
	protected String ver;

	public TAUXILIAR getAUX() {
		return aux;
	}

	public void setAUX(TAUXILIAR value) {
		this.aux = value;
	}

	/**
	 * Lista viva: se añade con getOTP().add(...).
	 */
	public List<DATOSPERSONALES> getOTP() {
		// The list is created on the first call, so callers never get null. There is no setter, so
		// entries are added to the returned list. A list that is never touched marshals as zero
		// OTP elements.
		if (otp == null) {
			otp = new ArrayList<DATOSPERSONALES>();
		}
		return this.otp;
	}

	public TAUTOLIQUIDACION getAUT() {
		return aut;
	}

	public void setAUT(TAUTOLIQUIDACION value) {
		this.aut = value;
	}

	public RESULTADOLIQUIDACION getRESULTADOLIQUIDACION() {
		return resultadoliquidacion;
	}

	public void setRESULTADOLIQUIDACION(RESULTADOLIQUIDACION value) {
		this.resultadoliquidacion = value;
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

	public String getNJA() {
		return nja;
	}

	public void setNJA(String value) {
		this.nja = value;
	}

	public String getACR() {
		return acr;
	}

	public void setACR(String value) {
		this.acr = value;
	}

	public String getVER() {
		return ver;
	}

	public void setVER(String value) {
		this.ver = value;
	}
}
