package org.bravanor.ext.pa.mod425.logica.xml.importacionAnterior2018.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Clase Java para anonymous complex type.
 * 
 * <p>
 * El siguiente fragmento de esquema especifica el contenido que se espera que haya en esta clase.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}OTP"/>
 *         &lt;element ref="{}DEST" maxOccurs="unbounded"/>
 *         &lt;element ref="{}RES"/>
 *         &lt;element ref="{}PFR" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element ref="{}PJR" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element ref="{}LIQ"/>
 *         &lt;element ref="{}AUX" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="ADM" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="NDE" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="MOD" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="ANY" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="VER" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="SIS" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="PER" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="FIM" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="SUS" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="SUSA" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="NJA" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="GREMP" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="EXPOTR" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="LUG" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "otp", "dest", "res", "pfr", "pjr", "liq", "aux" })
@XmlRootElement(name = "DEC")
public class DEC {

	// DEC is marked @XmlRootElement, so an Unmarshaller reading a document whose root element is
	// DEC returns an instance of this class. Its empty type name matches the anonymous complex
	// type above. propOrder makes marshalling write OTP, DEST, RES, PFR, PJR, LIQ, AUX in the
	// order of the schema sequence. Its entries are Java field names, and any new element field
	// must be added there or context creation fails. OTP and each PFR entry use the same type,
	// DATOSPERSONALES.
	@XmlElement(name = "OTP", required = true)
	protected DATOSPERSONALES otp;
	// The schema requires at least one DEST, with no upper limit, but nothing here enforces the
	// minimum, so the list can be empty after an unvalidated unmarshal or after clearing it.
	@XmlElement(name = "DEST", required = true)
	protected List<DATOSESTADISTICOS> dest;
	@XmlElement(name = "RES", required = true)
	protected DATOSREGIMENESPECIAL res;
	// PFR and PJR are optional and repeatable and hold different element types; when absent, each
	// reads as an empty list.
	@XmlElement(name = "PFR")
	protected List<DATOSPERSONALES> pfr;
	@XmlElement(name = "PJR")
	protected List<DATOSPERSONAJURIDICA> pjr;
	@XmlElement(name = "LIQ", required = true)
	protected DATOSLIQUIDACION liq;
	// AUX is optional and occurs at most once, so getAUX returns null when the element is absent.
	@XmlElement(name = "AUX")
	protected TAUXILIAR aux;
	// ADM, NDE, MOD, ANY, PER and FIM are required by the binding but not checked on unmarshal
	// without a Schema, so each can be null. VER, SIS, SUS, SUSA, NJA, GREMP, EXPOTR and LUG are
	// optional.
	@XmlAttribute(name = "ADM", required = true)
	protected String adm;
	@XmlAttribute(name = "NDE", required = true)
	protected String nde;
	@XmlAttribute(name = "MOD", required = true)
	protected String mod;
	// This field maps the attribute named ANY. It is an ordinary string attribute, not an xs:any
	// wildcard.
	@XmlAttribute(name = "ANY", required = true)
	protected String any;
	@XmlAttribute(name = "VER")
	protected String ver;
	@XmlAttribute(name = "SIS")
	protected String sis;
	@XmlAttribute(name = "PER", required = true)
	protected String per;
	@XmlAttribute(name = "FIM", required = true)
	protected String fim;
	@XmlAttribute(name = "SUS")
	protected String sus;
	@XmlAttribute(name = "SUSA")
	protected String susa;
	@XmlAttribute(name = "NJA")
	protected String nja;
	@XmlAttribute(name = "GREMP")
	protected String gremp;
	@XmlAttribute(name = "EXPOTR")
	protected String expotr;
	@XmlAttribute(name = "LUG")
	protected String lug;

	/**
	 * Obtiene el valor de la propiedad otp.
	 * 
	 * @return possible object is {@link DATOSPERSONALES }
	 * 
	 */
	public DATOSPERSONALES getOTP() {
		// Can return null even though OTP is a required element, because unmarshalling does not
		// check the required flag unless a Schema is set.
		return otp;
	}

	/**
	 * Define el valor de la propiedad otp.
	 * 
	 * @param value allowed object is {@link DATOSPERSONALES }
	 * 
	 */
	public void setOTP(DATOSPERSONALES value) {
		this.otp = value;
	}

	/**
	 * Gets the value of the dest property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the dest property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getDEST().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link DATOSESTADISTICOS }
	 * 
	 * 
	 */
	public List<DATOSESTADISTICOS> getDEST() {
		// Created on first access, so callers never get null. There is no setter, so DEST entries
		// are changed through the returned list, which is the field itself.
		if (dest == null) {
			dest = new ArrayList<DATOSESTADISTICOS>();
		}
		return this.dest;
	}

	/**
	 * Obtiene el valor de la propiedad res.
	 * 
	 * @return possible object is {@link DATOSREGIMENESPECIAL }
	 * 
	 */
	public DATOSREGIMENESPECIAL getRES() {
		// Can return null even though RES is required, if the document was not validated.
		return res;
	}

	/**
	 * Define el valor de la propiedad res.
	 * 
	 * @param value allowed object is {@link DATOSREGIMENESPECIAL }
	 * 
	 */
	public void setRES(DATOSREGIMENESPECIAL value) {
		this.res = value;
	}

	/**
	 * Gets the value of the pfr property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the pfr property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getPFR().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link DATOSPERSONALES }
	 * 
	 * 
	 */
	public List<DATOSPERSONALES> getPFR() {
		// Created on first access, so callers never get null. A document without PFR elements
		// gives an empty list.
		if (pfr == null) {
			pfr = new ArrayList<DATOSPERSONALES>();
		}
		return this.pfr;
	}

	/**
	 * Gets the value of the pjr property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the pjr property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getPJR().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link DATOSPERSONAJURIDICA }
	 * 
	 * 
	 */
	public List<DATOSPERSONAJURIDICA> getPJR() {
		// Created on first access, so callers never get null. A document without PJR elements
		// gives an empty list.
		if (pjr == null) {
			pjr = new ArrayList<DATOSPERSONAJURIDICA>();
		}
		return this.pjr;
	}

	/**
	 * Obtiene el valor de la propiedad liq.
	 * 
	 * @return possible object is {@link DATOSLIQUIDACION }
	 * 
	 */
	public DATOSLIQUIDACION getLIQ() {
		// Can return null even though LIQ is required, if the document was not validated.
		return liq;
	}

	/**
	 * Define el valor de la propiedad liq.
	 * 
	 * @param value allowed object is {@link DATOSLIQUIDACION }
	 * 
	 */
	public void setLIQ(DATOSLIQUIDACION value) {
		// Null here leaves LIQ out of the marshalled output, which breaks the schema sequence
		// above, where LIQ is required.
		this.liq = value;
	}

	/**
	 * Obtiene el valor de la propiedad aux.
	 * 
	 * @return possible object is {@link TAUXILIAR }
	 * 
	 */
	public TAUXILIAR getAUX() {
		// Null is a normal result here, because AUX has minOccurs 0.
		return aux;
	}

	/**
	 * Define el valor de la propiedad aux.
	 * 
	 * @param value allowed object is {@link TAUXILIAR }
	 * 
	 */
	public void setAUX(TAUXILIAR value) {
		this.aux = value;
	}

	/**
	 * Obtiene el valor de la propiedad adm.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getADM() {
		return adm;
	}

	/**
	 * Define el valor de la propiedad adm.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setADM(String value) {
		this.adm = value;
	}

	/**
	 * Obtiene el valor de la propiedad nde.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getNDE() {
		return nde;
	}

	/**
	 * Define el valor de la propiedad nde.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setNDE(String value) {
		this.nde = value;
	}

	/**
	 * Obtiene el valor de la propiedad mod.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getMOD() {
		return mod;
	}

	/**
	 * Define el valor de la propiedad mod.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setMOD(String value) {
		this.mod = value;
	}

	/**
	 * Obtiene el valor de la propiedad any.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getANY() {
		return any;
	}

	/**
	 * Define el valor de la propiedad any.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setANY(String value) {
		this.any = value;
	}

	/**
	 * Obtiene el valor de la propiedad ver.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getVER() {
		return ver;
	}

	/**
	 * Define el valor de la propiedad ver.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setVER(String value) {
		this.ver = value;
	}

	/**
	 * Obtiene el valor de la propiedad sis.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getSIS() {
		return sis;
	}

	/**
	 * Define el valor de la propiedad sis.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setSIS(String value) {
		this.sis = value;
	}

	/**
	 * Obtiene el valor de la propiedad per.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getPER() {
		return per;
	}

	/**
	 * Define el valor de la propiedad per.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setPER(String value) {
		this.per = value;
	}

	/**
	 * Obtiene el valor de la propiedad fim.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getFIM() {
		return fim;
	}

	/**
	 * Define el valor de la propiedad fim.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setFIM(String value) {
		this.fim = value;
	}

	/**
	 * Obtiene el valor de la propiedad sus.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getSUS() {
		return sus;
	}

	/**
	 * Define el valor de la propiedad sus.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setSUS(String value) {
		this.sus = value;
	}

	/**
	 * Obtiene el valor de la propiedad susa.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getSUSA() {
		return susa;
	}

	/**
	 * Define el valor de la propiedad susa.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setSUSA(String value) {
		this.susa = value;
	}

	/**
	 * Obtiene el valor de la propiedad nja.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getNJA() {
		return nja;
	}

	/**
	 * Define el valor de la propiedad nja.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setNJA(String value) {
		this.nja = value;
	}

	/**
	 * Obtiene el valor de la propiedad gremp.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getGREMP() {
		return gremp;
	}

	/**
	 * Define el valor de la propiedad gremp.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setGREMP(String value) {
		this.gremp = value;
	}

	/**
	 * Obtiene el valor de la propiedad expotr.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getEXPOTR() {
		return expotr;
	}

	/**
	 * Define el valor de la propiedad expotr.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setEXPOTR(String value) {
		this.expotr = value;
	}

	/**
	 * Obtiene el valor de la propiedad lug.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getLUG() {
		return lug;
	}

	/**
	 * Define el valor de la propiedad lug.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setLUG(String value) {
		this.lug = value;
	}

}
