package org.bravanor.ext.pa.mod451.logica.xml.jaxb;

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
 * <p>
 * Clase Java para anonymous complex type.
 * 
 * <p>
 * El siguiente fragmento de esquema especifica el contenido que se espera
 * tener en esta clase.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;sequence>
 *       &lt;element name="AUX" type="{}TAUXILIAR" minOccurs="0"/>
 *       &lt;element name="OTP" type="{}DATOSPERSONALES" maxOccurs="unbounded"/>
 *       &lt;element name="AUT">
 *         &lt;complexType>
 *           &lt;complexContent>
 *             &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *               &lt;attribute name="POSEST01" type="{http://www.w3.org/2001/XMLSchema}string" />
 *               &lt;attribute name="CUO01" type="{http://www.w3.org/2001/XMLSchema}string" />
 *               &lt;attribute name="T01" type="{http://www.w3.org/2001/XMLSchema}string" />
 *               &lt;attribute name="CUODEV01" type="{http://www.w3.org/2001/XMLSchema}string" />
 *               &lt;attribute name="POSEST02" type="{http://www.w3.org/2001/XMLSchema}string" />
 *               &lt;attribute name="CUO02" type="{http://www.w3.org/2001/XMLSchema}string" />
 *               &lt;attribute name="T02" type="{http://www.w3.org/2001/XMLSchema}string" />
 *               &lt;attribute name="CUODEV02" type="{http://www.w3.org/2001/XMLSchema}string" />
 *               &lt;attribute name="POSEST03" type="{http://www.w3.org/2001/XMLSchema}string" />
 *               &lt;attribute name="CUO03" type="{http://www.w3.org/2001/XMLSchema}string" />
 *               &lt;attribute name="T03" type="{http://www.w3.org/2001/XMLSchema}string" />
 *               &lt;attribute name="CUODEV03" type="{http://www.w3.org/2001/XMLSchema}string" />
 *               &lt;attribute name="POSEST04" type="{http://www.w3.org/2001/XMLSchema}string" />
 *               &lt;attribute name="CUO04" type="{http://www.w3.org/2001/XMLSchema}string" />
 *               &lt;attribute name="T04" type="{http://www.w3.org/2001/XMLSchema}string" />
 *               &lt;attribute name="CUODEV04" type="{http://www.w3.org/2001/XMLSchema}string" />
 *               &lt;attribute name="POSEST05" type="{http://www.w3.org/2001/XMLSchema}string" />
 *               &lt;attribute name="CUO05" type="{http://www.w3.org/2001/XMLSchema}string" />
 *               &lt;attribute name="T05" type="{http://www.w3.org/2001/XMLSchema}string" />
 *               &lt;attribute name="CUODEV05" type="{http://www.w3.org/2001/XMLSchema}string" />
 *               &lt;attribute name="POSEST06" type="{http://www.w3.org/2001/XMLSchema}string" />
 *               &lt;attribute name="CUO06" type="{http://www.w3.org/2001/XMLSchema}string" />
 *               &lt;attribute name="T06" type="{http://www.w3.org/2001/XMLSchema}string" />
 *               &lt;attribute name="CUODEV06" type="{http://www.w3.org/2001/XMLSchema}string" />
 *               &lt;attribute name="POSEST07" type="{http://www.w3.org/2001/XMLSchema}string" />
 *               &lt;attribute name="CUO07" type="{http://www.w3.org/2001/XMLSchema}string" />
 *               &lt;attribute name="T07" type="{http://www.w3.org/2001/XMLSchema}string" />
 *               &lt;attribute name="CUODEV07" type="{http://www.w3.org/2001/XMLSchema}string" />
 *               &lt;attribute name="POSEST08" type="{http://www.w3.org/2001/XMLSchema}string" />
 *               &lt;attribute name="CUO08" type="{http://www.w3.org/2001/XMLSchema}string" />
 *               &lt;attribute name="T08" type="{http://www.w3.org/2001/XMLSchema}string" />
 *               &lt;attribute name="CUODEV08" type="{http://www.w3.org/2001/XMLSchema}string" />
 *               &lt;attribute name="POSEST09" type="{http://www.w3.org/2001/XMLSchema}string" />
 *               &lt;attribute name="CUO09" type="{http://www.w3.org/2001/XMLSchema}string" />
 *               &lt;attribute name="T09" type="{http://www.w3.org/2001/XMLSchema}string" />
 *               &lt;attribute name="CUODEV09" type="{http://www.w3.org/2001/XMLSchema}string" />
 *               &lt;attribute name="POSEST10" type="{http://www.w3.org/2001/XMLSchema}string" />
 *               &lt;attribute name="CUO10" type="{http://www.w3.org/2001/XMLSchema}string" />
 *               &lt;attribute name="T10" type="{http://www.w3.org/2001/XMLSchema}string" />
 *               &lt;attribute name="CUODEV10" type="{http://www.w3.org/2001/XMLSchema}string" />
 *               &lt;attribute name="TOTCUODEV" type="{http://www.w3.org/2001/XMLSchema}string" />
 *             &lt;/restriction>
 *           &lt;/complexContent>
 *         &lt;/complexType>
 *       &lt;/element>
 *       &lt;element ref="{}RESULTADO_LIQUIDACION"/>
 *     &lt;/sequence>
 *     &lt;attribute name="ADM" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;attribute name="NDE" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;attribute name="MOD" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;attribute name="ANY" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;attribute name="PER" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;attribute name="FIM" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;attribute name="COM" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;attribute name="NJA" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;attribute name="VER" type="{http://www.w3.org/2001/XMLSchema}string" />
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "aux", "otp", "aut", "resultadoliquidacion" })
@XmlRootElement(name = "DEC")
public class DEC {

	// With field access JAXB reads and writes these fields directly and never calls the getters or
	// setters below, so logic added to an accessor is skipped during marshalling and
	// unmarshalling. The four element fields must keep the names listed in propOrder (aux, otp,
	// aut, resultadoliquidacion); renaming one without updating that list stops the JAXB context
	// from being built. propOrder also fixes the output order AUX, OTP, AUT,
	// RESULTADO_LIQUIDACION, which matches the schema sequence.
	@XmlElement(name = "AUX")
	protected TAUXILIAR aux;
	// The required flag only shapes the generated schema and validation when a Schema is attached.
	// A document without OTP still unmarshals and leaves this field null. The schema allows any
	// number of entries from one upward.
	@XmlElement(name = "OTP", required = true)
	protected List<DATOSPERSONALES> otp;
	// AUT is required by the schema, but nothing here enforces that. Without schema validation, a
	// missing AUT element leaves this field null, and a null value is not written when
	// marshalling.
	@XmlElement(name = "AUT", required = true)
	protected AUT aut;
	// This element is bound by reference to RESULTADO_LIQUIDACION. The element name comes from the
	// annotation, not from the field name, so the two can differ without affecting the XML.
	@XmlElement(name = "RESULTADO_LIQUIDACION", required = true)
	protected RESULTADOLIQUIDACION resultadoliquidacion;
	// The six required attributes ADM, NDE, MOD, ANY, PER and FIM are plain strings, so binding
	// applies no format, length or numeric check. An attribute missing from the input leaves its
	// field null unless a Schema validates the document. Values keep the exact text that was read
	// or set.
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
	// COM, NJA and VER are optional. A null value means the attribute is not written at all. An
	// empty string is different: it is written as an attribute with no content.
	@XmlAttribute(name = "COM")
	protected String com;
	@XmlAttribute(name = "NJA")
	protected String nja;
	@XmlAttribute(name = "VER")
	protected String ver;

	/**
	 * Obtiene el valor de la propiedad aux.
	 * 
	 * @return possible object is {@link TAUXILIAR }
	 * 
	 */
	public TAUXILIAR getAUX() {
		// This returns the stored object itself, so changes made through it show up in this DEC
		// without calling setAUX. The result is null when the document had no AUX.
		return aux;
	}

	/**
	 * Define el valor de la propiedad aux.
	 * 
	 * @param value
	 *            allowed object is {@link TAUXILIAR }
	 * 
	 */
	public void setAUX(TAUXILIAR value) {
		// Passing null removes AUX from the marshalled output. The schema marks AUX as optional,
		// so the output stays within it.
		this.aux = value;
	}

	/**
	 * Gets the value of the otp property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot.
	 * Therefore any modification you make to the returned list will be present
	 * inside the JAXB object. This is why there is not a <CODE>set</CODE> method
	 * for the otp property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getOTP().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link DATOSPERSONALES }
	 * 
	 * 
	 */
	public List<DATOSPERSONALES> getOTP() {
		// Because of this lazy creation, getOTP never returns null, but the field itself stays
		// null until the first call. Code that reads the field directly, including subclasses,
		// must check for null. A list left empty marshals with no OTP elements, although the
		// schema asks for at least one.
		if (otp == null) {
			otp = new ArrayList<DATOSPERSONALES>();
		}
		// The live list is returned, not a copy, so entries the caller adds or removes appear in
		// the next marshalled output. There is no setter, so filling the list through this getter
		// is the only way to change OTP.
		return this.otp;
	}

	/**
	 * Obtiene el valor de la propiedad aut.
	 * 
	 * @return possible object is {@link AUT }
	 * 
	 */
	public AUT getAUT() {
		// This returns the stored AUT itself, so setting its attributes changes this DEC directly.
		return aut;
	}

	/**
	 * Define el valor de la propiedad aut.
	 * 
	 * @param value
	 *            allowed object is {@link AUT }
	 * 
	 */
	public void setAUT(AUT value) {
		// This replaces the whole AUT block. Passing null drops the required AUT element from the
		// output.
		this.aut = value;
	}

	/**
	 * Obtiene el valor de la propiedad resultadoliquidacion.
	 * 
	 * @return possible object is {@link RESULTADOLIQUIDACION }
	 * 
	 */
	public RESULTADOLIQUIDACION getRESULTADOLIQUIDACION() {
		return resultadoliquidacion;
	}

	/**
	 * Define el valor de la propiedad resultadoliquidacion.
	 * 
	 * @param value
	 *            allowed object is {@link RESULTADOLIQUIDACION }
	 * 
	 */
	public void setRESULTADOLIQUIDACION(RESULTADOLIQUIDACION value) {
		// Passing null drops the required RESULTADO_LIQUIDACION element from the output.
		this.resultadoliquidacion = value;
	}

	/**
	 * Obtiene el valor de la propiedad adm.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getADM() {
		// This is null when the ADM attribute was absent from the input and no schema validation
		// ran.
		return adm;
	}

	/**
	 * Define el valor de la propiedad adm.
	 * 
	 * @param value
	 *            allowed object is {@link String }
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
	 * @param value
	 *            allowed object is {@link String }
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
	 * @param value
	 *            allowed object is {@link String }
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
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setANY(String value) {
		this.any = value;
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
	 * @param value
	 *            allowed object is {@link String }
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
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setFIM(String value) {
		this.fim = value;
	}

	/**
	 * Obtiene el valor de la propiedad com.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getCOM() {
		return com;
	}

	/**
	 * Define el valor de la propiedad com.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setCOM(String value) {
		this.com = value;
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
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setNJA(String value) {
		this.nja = value;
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
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setVER(String value) {
		this.ver = value;
	}

	/**
	 * <p>
	 * Clase Java para anonymous complex type.
	 * 
	 * <p>
	 * El siguiente fragmento de esquema especifica el contenido que se espera tener
	 * en esta clase.
	 * 
	 * <pre>
	 * &lt;complexType>
	 *   &lt;complexContent>
	 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
	 *       &lt;attribute name="POSEST01" type="{http://www.w3.org/2001/XMLSchema}string" />
	 *       &lt;attribute name="CUO01" type="{http://www.w3.org/2001/XMLSchema}string" />
	 *       &lt;attribute name="T01" type="{http://www.w3.org/2001/XMLSchema}string" />
	 *       &lt;attribute name="CUODEV01" type="{http://www.w3.org/2001/XMLSchema}string" />
	 *       &lt;attribute name="POSEST02" type="{http://www.w3.org/2001/XMLSchema}string" />
	 *       &lt;attribute name="CUO02" type="{http://www.w3.org/2001/XMLSchema}string" />
	 *       &lt;attribute name="T02" type="{http://www.w3.org/2001/XMLSchema}string" />
	 *       &lt;attribute name="CUODEV02" type="{http://www.w3.org/2001/XMLSchema}string" />
	 *       &lt;attribute name="POSEST03" type="{http://www.w3.org/2001/XMLSchema}string" />
	 *       &lt;attribute name="CUO03" type="{http://www.w3.org/2001/XMLSchema}string" />
	 *       &lt;attribute name="T03" type="{http://www.w3.org/2001/XMLSchema}string" />
	 *       &lt;attribute name="CUODEV03" type="{http://www.w3.org/2001/XMLSchema}string" />
	 *       &lt;attribute name="POSEST04" type="{http://www.w3.org/2001/XMLSchema}string" />
	 *       &lt;attribute name="CUO04" type="{http://www.w3.org/2001/XMLSchema}string" />
	 *       &lt;attribute name="T04" type="{http://www.w3.org/2001/XMLSchema}string" />
	 *       &lt;attribute name="CUODEV04" type="{http://www.w3.org/2001/XMLSchema}string" />
	 *       &lt;attribute name="POSEST05" type="{http://www.w3.org/2001/XMLSchema}string" />
	 *       &lt;attribute name="CUO05" type="{http://www.w3.org/2001/XMLSchema}string" />
	 *       &lt;attribute name="T05" type="{http://www.w3.org/2001/XMLSchema}string" />
	 *       &lt;attribute name="CUODEV05" type="{http://www.w3.org/2001/XMLSchema}string" />
	 *       &lt;attribute name="POSEST06" type="{http://www.w3.org/2001/XMLSchema}string" />
	 *       &lt;attribute name="CUO06" type="{http://www.w3.org/2001/XMLSchema}string" />
	 *       &lt;attribute name="T06" type="{http://www.w3.org/2001/XMLSchema}string" />
	 *       &lt;attribute name="CUODEV06" type="{http://www.w3.org/2001/XMLSchema}string" />
	 *       &lt;attribute name="POSEST07" type="{http://www.w3.org/2001/XMLSchema}string" />
	 *       &lt;attribute name="CUO07" type="{http://www.w3.org/2001/XMLSchema}string" />
	 *       &lt;attribute name="T07" type="{http://www.w3.org/2001/XMLSchema}string" />
	 *       &lt;attribute name="CUODEV07" type="{http://www.w3.org/2001/XMLSchema}string" />
	 *       &lt;attribute name="POSEST08" type="{http://www.w3.org/2001/XMLSchema}string" />
	 *       &lt;attribute name="CUO08" type="{http://www.w3.org/2001/XMLSchema}string" />
	 *       &lt;attribute name="T08" type="{http://www.w3.org/2001/XMLSchema}string" />
	 *       &lt;attribute name="CUODEV08" type="{http://www.w3.org/2001/XMLSchema}string" />
	 *       &lt;attribute name="POSEST09" type="{http://www.w3.org/2001/XMLSchema}string" />
	 *       &lt;attribute name="CUO09" type="{http://www.w3.org/2001/XMLSchema}string" />
	 *       &lt;attribute name="T09" type="{http://www.w3.org/2001/XMLSchema}string" />
	 *       &lt;attribute name="CUODEV09" type="{http://www.w3.org/2001/XMLSchema}string" />
	 *       &lt;attribute name="POSEST10" type="{http://www.w3.org/2001/XMLSchema}string" />
	 *       &lt;attribute name="CUO10" type="{http://www.w3.org/2001/XMLSchema}string" />
	 *       &lt;attribute name="T10" type="{http://www.w3.org/2001/XMLSchema}string" />
	 *       &lt;attribute name="CUODEV10" type="{http://www.w3.org/2001/XMLSchema}string" />
	 *       &lt;attribute name="TOTCUODEV" type="{http://www.w3.org/2001/XMLSchema}string" />
	 *     &lt;/restriction>
	 *   &lt;/complexContent>
	 * &lt;/complexType>
	 * </pre>
	 * 
	 * 
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "")
	public static class AUT {

		/**
		 * AUT has a fixed layout of ten numbered groups, each made of POSEST, CUO, T and CUODEV
		 * with suffixes 01 through 10, plus one TOTCUODEV. There is no list form, so an eleventh
		 * group cannot be stored without adding fields. Unused groups stay null and are left out
		 * of the output. Every member is an optional attribute, and AUT carries no child elements
		 * or text. The type is anonymous and has no root element annotation, so it is written as
		 * the AUT child of DEC.
		 */
		@XmlAttribute(name = "POSEST01")
		protected String posest01;
		@XmlAttribute(name = "CUO01")
		protected String cuo01;
		@XmlAttribute(name = "T01")
		protected String t01;
		@XmlAttribute(name = "CUODEV01")
		protected String cuodev01;
		@XmlAttribute(name = "POSEST02")
		protected String posest02;
		@XmlAttribute(name = "CUO02")
		protected String cuo02;
		@XmlAttribute(name = "T02")
		protected String t02;
		@XmlAttribute(name = "CUODEV02")
		protected String cuodev02;
		@XmlAttribute(name = "POSEST03")
		protected String posest03;
		@XmlAttribute(name = "CUO03")
		protected String cuo03;
		@XmlAttribute(name = "T03")
		protected String t03;
		@XmlAttribute(name = "CUODEV03")
		protected String cuodev03;
		@XmlAttribute(name = "POSEST04")
		protected String posest04;
		@XmlAttribute(name = "CUO04")
		protected String cuo04;
		@XmlAttribute(name = "T04")
		protected String t04;
		@XmlAttribute(name = "CUODEV04")
		protected String cuodev04;
		@XmlAttribute(name = "POSEST05")
		protected String posest05;
		@XmlAttribute(name = "CUO05")
		protected String cuo05;
		@XmlAttribute(name = "T05")
		protected String t05;
		@XmlAttribute(name = "CUODEV05")
		protected String cuodev05;
		@XmlAttribute(name = "POSEST06")
		protected String posest06;
		@XmlAttribute(name = "CUO06")
		protected String cuo06;
		@XmlAttribute(name = "T06")
		protected String t06;
		@XmlAttribute(name = "CUODEV06")
		protected String cuodev06;
		@XmlAttribute(name = "POSEST07")
		protected String posest07;
		@XmlAttribute(name = "CUO07")
		protected String cuo07;
		@XmlAttribute(name = "T07")
		protected String t07;
		@XmlAttribute(name = "CUODEV07")
		protected String cuodev07;
		@XmlAttribute(name = "POSEST08")
		protected String posest08;
		@XmlAttribute(name = "CUO08")
		protected String cuo08;
		@XmlAttribute(name = "T08")
		protected String t08;
		@XmlAttribute(name = "CUODEV08")
		protected String cuodev08;
		@XmlAttribute(name = "POSEST09")
		protected String posest09;
		@XmlAttribute(name = "CUO09")
		protected String cuo09;
		@XmlAttribute(name = "T09")
		protected String t09;
		@XmlAttribute(name = "CUODEV09")
		protected String cuodev09;
		@XmlAttribute(name = "POSEST10")
		protected String posest10;
		@XmlAttribute(name = "CUO10")
		protected String cuo10;
		@XmlAttribute(name = "T10")
		protected String t10;
		@XmlAttribute(name = "CUODEV10")
		protected String cuodev10;
		/**
		 * TOTCUODEV is stored on its own. Nothing in this class derives it from CUODEV01 to
		 * CUODEV10 or checks that they agree, so code that sets the individual values must set
		 * this one as well.
		 */
		@XmlAttribute(name = "TOTCUODEV")
		protected String totcuodev;

		/**
		 * Obtiene el valor de la propiedad posest01.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getPOSEST01() {
			return posest01;
		}

		/**
		 * Define el valor de la propiedad posest01.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setPOSEST01(String value) {
			this.posest01 = value;
		}

		/**
		 * Obtiene el valor de la propiedad cuo01.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getCUO01() {
			return cuo01;
		}

		/**
		 * Define el valor de la propiedad cuo01.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setCUO01(String value) {
			this.cuo01 = value;
		}

		/**
		 * Obtiene el valor de la propiedad t01.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getT01() {
			return t01;
		}

		/**
		 * Define el valor de la propiedad t01.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setT01(String value) {
			this.t01 = value;
		}

		/**
		 * Obtiene el valor de la propiedad cuodev01.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getCUODEV01() {
			return cuodev01;
		}

		/**
		 * Define el valor de la propiedad cuodev01.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setCUODEV01(String value) {
			this.cuodev01 = value;
		}

		/**
		 * Obtiene el valor de la propiedad posest02.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getPOSEST02() {
			return posest02;
		}

		/**
		 * Define el valor de la propiedad posest02.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setPOSEST02(String value) {
			this.posest02 = value;
		}

		/**
		 * Obtiene el valor de la propiedad cuo02.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getCUO02() {
			return cuo02;
		}

		/**
		 * Define el valor de la propiedad cuo02.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setCUO02(String value) {
			this.cuo02 = value;
		}

		/**
		 * Obtiene el valor de la propiedad t02.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getT02() {
			return t02;
		}

		/**
		 * Define el valor de la propiedad t02.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setT02(String value) {
			this.t02 = value;
		}

		/**
		 * Obtiene el valor de la propiedad cuodev02.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getCUODEV02() {
			return cuodev02;
		}

		/**
		 * Define el valor de la propiedad cuodev02.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setCUODEV02(String value) {
			this.cuodev02 = value;
		}

		/**
		 * Obtiene el valor de la propiedad posest03.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getPOSEST03() {
			return posest03;
		}

		/**
		 * Define el valor de la propiedad posest03.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setPOSEST03(String value) {
			this.posest03 = value;
		}

		/**
		 * Obtiene el valor de la propiedad cuo03.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getCUO03() {
			return cuo03;
		}

		/**
		 * Define el valor de la propiedad cuo03.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setCUO03(String value) {
			this.cuo03 = value;
		}

		/**
		 * Obtiene el valor de la propiedad t03.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getT03() {
			return t03;
		}

		/**
		 * Define el valor de la propiedad t03.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setT03(String value) {
			this.t03 = value;
		}

		/**
		 * Obtiene el valor de la propiedad cuodev03.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getCUODEV03() {
			return cuodev03;
		}

		/**
		 * Define el valor de la propiedad cuodev03.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setCUODEV03(String value) {
			this.cuodev03 = value;
		}

		/**
		 * Obtiene el valor de la propiedad posest04.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getPOSEST04() {
			return posest04;
		}

		/**
		 * Define el valor de la propiedad posest04.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setPOSEST04(String value) {
			this.posest04 = value;
		}

		/**
		 * Obtiene el valor de la propiedad cuo04.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getCUO04() {
			return cuo04;
		}

		/**
		 * Define el valor de la propiedad cuo04.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setCUO04(String value) {
			this.cuo04 = value;
		}

		/**
		 * Obtiene el valor de la propiedad t04.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getT04() {
			return t04;
		}

		/**
		 * Define el valor de la propiedad t04.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setT04(String value) {
			this.t04 = value;
		}

		/**
		 * Obtiene el valor de la propiedad cuodev04.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getCUODEV04() {
			return cuodev04;
		}

		/**
		 * Define el valor de la propiedad cuodev04.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setCUODEV04(String value) {
			this.cuodev04 = value;
		}

		/**
		 * Obtiene el valor de la propiedad posest05.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getPOSEST05() {
			return posest05;
		}

		/**
		 * Define el valor de la propiedad posest05.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setPOSEST05(String value) {
			this.posest05 = value;
		}

		/**
		 * Obtiene el valor de la propiedad cuo05.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getCUO05() {
			return cuo05;
		}

		/**
		 * Define el valor de la propiedad cuo05.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setCUO05(String value) {
			this.cuo05 = value;
		}

		/**
		 * Obtiene el valor de la propiedad t05.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getT05() {
			return t05;
		}

		/**
		 * Define el valor de la propiedad t05.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setT05(String value) {
			this.t05 = value;
		}

		/**
		 * Obtiene el valor de la propiedad cuodev05.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getCUODEV05() {
			return cuodev05;
		}

		/**
		 * Define el valor de la propiedad cuodev05.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setCUODEV05(String value) {
			this.cuodev05 = value;
		}

		/**
		 * Obtiene el valor de la propiedad posest06.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getPOSEST06() {
			return posest06;
		}

		/**
		 * Define el valor de la propiedad posest06.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setPOSEST06(String value) {
			this.posest06 = value;
		}

		/**
		 * Obtiene el valor de la propiedad cuo06.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getCUO06() {
			return cuo06;
		}

		/**
		 * Define el valor de la propiedad cuo06.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setCUO06(String value) {
			this.cuo06 = value;
		}

		/**
		 * Obtiene el valor de la propiedad t06.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getT06() {
			return t06;
		}

		/**
		 * Define el valor de la propiedad t06.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setT06(String value) {
			this.t06 = value;
		}

		/**
		 * Obtiene el valor de la propiedad cuodev06.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getCUODEV06() {
			return cuodev06;
		}

		/**
		 * Define el valor de la propiedad cuodev06.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setCUODEV06(String value) {
			this.cuodev06 = value;
		}

		/**
		 * Obtiene el valor de la propiedad posest07.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getPOSEST07() {
			return posest07;
		}

		/**
		 * Define el valor de la propiedad posest07.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setPOSEST07(String value) {
			this.posest07 = value;
		}

		/**
		 * Obtiene el valor de la propiedad cuo07.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getCUO07() {
			return cuo07;
		}

		/**
		 * Define el valor de la propiedad cuo07.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setCUO07(String value) {
			this.cuo07 = value;
		}

		/**
		 * Obtiene el valor de la propiedad t07.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getT07() {
			return t07;
		}

		/**
		 * Define el valor de la propiedad t07.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setT07(String value) {
			this.t07 = value;
		}

		/**
		 * Obtiene el valor de la propiedad cuodev07.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getCUODEV07() {
			return cuodev07;
		}

		/**
		 * Define el valor de la propiedad cuodev07.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setCUODEV07(String value) {
			this.cuodev07 = value;
		}

		/**
		 * Obtiene el valor de la propiedad posest08.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getPOSEST08() {
			return posest08;
		}

		/**
		 * Define el valor de la propiedad posest08.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setPOSEST08(String value) {
			this.posest08 = value;
		}

		/**
		 * Obtiene el valor de la propiedad cuo08.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getCUO08() {
			return cuo08;
		}

		/**
		 * Define el valor de la propiedad cuo08.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setCUO08(String value) {
			this.cuo08 = value;
		}

		/**
		 * Obtiene el valor de la propiedad t08.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getT08() {
			return t08;
		}

		/**
		 * Define el valor de la propiedad t08.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setT08(String value) {
			this.t08 = value;
		}

		/**
		 * Obtiene el valor de la propiedad cuodev08.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getCUODEV08() {
			return cuodev08;
		}

		/**
		 * Define el valor de la propiedad cuodev08.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setCUODEV08(String value) {
			this.cuodev08 = value;
		}

		/**
		 * Obtiene el valor de la propiedad posest09.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getPOSEST09() {
			return posest09;
		}

		/**
		 * Define el valor de la propiedad posest09.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setPOSEST09(String value) {
			this.posest09 = value;
		}

		/**
		 * Obtiene el valor de la propiedad cuo09.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getCUO09() {
			return cuo09;
		}

		/**
		 * Define el valor de la propiedad cuo09.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setCUO09(String value) {
			this.cuo09 = value;
		}

		/**
		 * Obtiene el valor de la propiedad t09.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getT09() {
			return t09;
		}

		/**
		 * Define el valor de la propiedad t09.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setT09(String value) {
			this.t09 = value;
		}

		/**
		 * Obtiene el valor de la propiedad cuodev09.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getCUODEV09() {
			return cuodev09;
		}

		/**
		 * Define el valor de la propiedad cuodev09.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setCUODEV09(String value) {
			this.cuodev09 = value;
		}

		/**
		 * Obtiene el valor de la propiedad posest10.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getPOSEST10() {
			return posest10;
		}

		/**
		 * Define el valor de la propiedad posest10.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setPOSEST10(String value) {
			this.posest10 = value;
		}

		/**
		 * Obtiene el valor de la propiedad cuo10.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getCUO10() {
			return cuo10;
		}

		/**
		 * Define el valor de la propiedad cuo10.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setCUO10(String value) {
			this.cuo10 = value;
		}

		/**
		 * Obtiene el valor de la propiedad t10.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getT10() {
			return t10;
		}

		/**
		 * Define el valor de la propiedad t10.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setT10(String value) {
			this.t10 = value;
		}

		/**
		 * Obtiene el valor de la propiedad cuodev10.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getCUODEV10() {
			return cuodev10;
		}

		/**
		 * Define el valor de la propiedad cuodev10.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setCUODEV10(String value) {
			this.cuodev10 = value;
		}

		/**
		 * Obtiene el valor de la propiedad totcuodev.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getTOTCUODEV() {
			return totcuodev;
		}

		/**
		 * Define el valor de la propiedad totcuodev.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setTOTCUODEV(String value) {
			this.totcuodev = value;
		}
	}

}
