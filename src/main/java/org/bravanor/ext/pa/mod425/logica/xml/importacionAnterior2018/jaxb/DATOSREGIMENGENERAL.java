package org.bravanor.ext.pa.mod425.logica.xml.importacionAnterior2018.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Clase Java para DATOS_REGIMEN_GENERAL complex type.
 * 
 * <p>
 * El siguiente fragmento de esquema especifica el contenido que se espera que haya en esta clase.
 * 
 * <pre>
 * &lt;complexType name="DATOS_REGIMEN_GENERAL">
 *   &lt;attribute name="C01" type="{http://www.w3.org/2001/XMLSchema}string" />
 *   &lt;attribute name="C02" type="{http://www.w3.org/2001/XMLSchema}string" />
 *   &lt;attribute name="C03" type="{http://www.w3.org/2001/XMLSchema}string" />
 *   &lt;attribute name="C04" type="{http://www.w3.org/2001/XMLSchema}string" />
 *   &lt;attribute name="C05" type="{http://www.w3.org/2001/XMLSchema}string" />
 *   &lt;attribute name="C06" type="{http://www.w3.org/2001/XMLSchema}string" />
 *   &lt;attribute name="C07" type="{http://www.w3.org/2001/XMLSchema}string" />
 *   &lt;attribute name="C08" type="{http://www.w3.org/2001/XMLSchema}string" />
 *   &lt;attribute name="C09" type="{http://www.w3.org/2001/XMLSchema}string" />
 *   &lt;attribute name="C10" type="{http://www.w3.org/2001/XMLSchema}string" />
 *   &lt;attribute name="C11" type="{http://www.w3.org/2001/XMLSchema}string" />
 *   &lt;attribute name="C12" type="{http://www.w3.org/2001/XMLSchema}string" />
 *   &lt;attribute name="C13" type="{http://www.w3.org/2001/XMLSchema}string" />
 *   &lt;attribute name="C14" type="{http://www.w3.org/2001/XMLSchema}string" />
 *   &lt;attribute name="C15" type="{http://www.w3.org/2001/XMLSchema}string" />
 *   &lt;attribute name="C16" type="{http://www.w3.org/2001/XMLSchema}string" />
 *   &lt;attribute name="C17" type="{http://www.w3.org/2001/XMLSchema}string" />
 *   &lt;attribute name="C18" type="{http://www.w3.org/2001/XMLSchema}string" />
 *   &lt;attribute name="C19" type="{http://www.w3.org/2001/XMLSchema}string" />
 *   &lt;attribute name="C20" type="{http://www.w3.org/2001/XMLSchema}string" />
 *   &lt;attribute name="C21" type="{http://www.w3.org/2001/XMLSchema}string" />
 *   &lt;attribute name="C22" type="{http://www.w3.org/2001/XMLSchema}string" />
 *   &lt;attribute name="C23" type="{http://www.w3.org/2001/XMLSchema}string" />
 *   &lt;attribute name="C24" type="{http://www.w3.org/2001/XMLSchema}string" />
 *   &lt;attribute name="C25" type="{http://www.w3.org/2001/XMLSchema}string" />
 *   &lt;attribute name="C26" type="{http://www.w3.org/2001/XMLSchema}string" />
 *   &lt;attribute name="C27" type="{http://www.w3.org/2001/XMLSchema}string" />
 *   &lt;attribute name="C28" type="{http://www.w3.org/2001/XMLSchema}string" />
 *   &lt;attribute name="C29" type="{http://www.w3.org/2001/XMLSchema}string" />
 *   &lt;attribute name="C30" type="{http://www.w3.org/2001/XMLSchema}string" />
 *   &lt;attribute name="C31" type="{http://www.w3.org/2001/XMLSchema}string" />
 *   &lt;attribute name="C32" type="{http://www.w3.org/2001/XMLSchema}string" />
 *   &lt;attribute name="C33" type="{http://www.w3.org/2001/XMLSchema}string" />
 *   &lt;attribute name="C34" type="{http://www.w3.org/2001/XMLSchema}string" />
 *   &lt;attribute name="C35" type="{http://www.w3.org/2001/XMLSchema}string" />
 *   &lt;attribute name="C36" type="{http://www.w3.org/2001/XMLSchema}string" />
 *   &lt;attribute name="C37" type="{http://www.w3.org/2001/XMLSchema}string" />
 *   &lt;attribute name="C38" type="{http://www.w3.org/2001/XMLSchema}string" />
 *   &lt;attribute name="C39" type="{http://www.w3.org/2001/XMLSchema}string" />
 *   &lt;attribute name="C40" type="{http://www.w3.org/2001/XMLSchema}string" />
 *   &lt;attribute name="C41" type="{http://www.w3.org/2001/XMLSchema}string" />
 *   &lt;attribute name="C42" type="{http://www.w3.org/2001/XMLSchema}string" />
 *   &lt;attribute name="C43" type="{http://www.w3.org/2001/XMLSchema}string" />
 *   &lt;attribute name="C44" type="{http://www.w3.org/2001/XMLSchema}string" />
 *   &lt;attribute name="C45" type="{http://www.w3.org/2001/XMLSchema}string" />
 *   &lt;attribute name="C46" type="{http://www.w3.org/2001/XMLSchema}string" />
 *   &lt;attribute name="T01" type="{http://www.w3.org/2001/XMLSchema}string" />
 *   &lt;attribute name="T02" type="{http://www.w3.org/2001/XMLSchema}string" />
 *   &lt;attribute name="T03" type="{http://www.w3.org/2001/XMLSchema}string" />
 *   &lt;attribute name="T04" type="{http://www.w3.org/2001/XMLSchema}string" />
 *   &lt;attribute name="T05" type="{http://www.w3.org/2001/XMLSchema}string" />
 *   &lt;attribute name="T06" type="{http://www.w3.org/2001/XMLSchema}string" />
 *   &lt;attribute name="T07" type="{http://www.w3.org/2001/XMLSchema}string" />
 *   &lt;attribute name="T08" type="{http://www.w3.org/2001/XMLSchema}string" />
 *   &lt;attribute name="T09" type="{http://www.w3.org/2001/XMLSchema}string" />
 *   &lt;attribute name="T10" type="{http://www.w3.org/2001/XMLSchema}string" />
 *   &lt;attribute name="T11" type="{http://www.w3.org/2001/XMLSchema}string" />
 *   &lt;attribute name="T12" type="{http://www.w3.org/2001/XMLSchema}string" />
 *   &lt;attribute name="T13" type="{http://www.w3.org/2001/XMLSchema}string" />
 *   &lt;attribute name="T14" type="{http://www.w3.org/2001/XMLSchema}string" />
 *   &lt;attribute name="T15" type="{http://www.w3.org/2001/XMLSchema}string" />
 *   &lt;attribute name="T16" type="{http://www.w3.org/2001/XMLSchema}string" />
 *   &lt;attribute name="T17" type="{http://www.w3.org/2001/XMLSchema}string" />
 *   &lt;attribute name="T18" type="{http://www.w3.org/2001/XMLSchema}string" />
 *   &lt;attribute name="T19" type="{http://www.w3.org/2001/XMLSchema}string" />
 *   &lt;attribute name="T20" type="{http://www.w3.org/2001/XMLSchema}string" />
 *   &lt;attribute name="T21" type="{http://www.w3.org/2001/XMLSchema}string" />
 *   &lt;attribute name="T22" type="{http://www.w3.org/2001/XMLSchema}string" />
 *   &lt;attribute name="T23" type="{http://www.w3.org/2001/XMLSchema}string" />
 *   &lt;attribute name="C47" type="{http://www.w3.org/2001/XMLSchema}string" />
 *   &lt;attribute name="C48" type="{http://www.w3.org/2001/XMLSchema}string" />
 *   &lt;attribute name="C49" type="{http://www.w3.org/2001/XMLSchema}string" />
 *   &lt;attribute name="C50" type="{http://www.w3.org/2001/XMLSchema}string" />
 *   &lt;attribute name="C51" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *   &lt;attribute name="C52" type="{http://www.w3.org/2001/XMLSchema}string" />
 *   &lt;attribute name="C53" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *   &lt;attribute name="C54" type="{http://www.w3.org/2001/XMLSchema}string" />
 *   &lt;attribute name="C55" type="{http://www.w3.org/2001/XMLSchema}string" />
 *   &lt;attribute name="C56" type="{http://www.w3.org/2001/XMLSchema}string" />
 *   &lt;attribute name="C57" type="{http://www.w3.org/2001/XMLSchema}string" />
 *   &lt;attribute name="C58" type="{http://www.w3.org/2001/XMLSchema}string" />
 *   &lt;attribute name="C59" type="{http://www.w3.org/2001/XMLSchema}string" />
 *   &lt;attribute name="C60" type="{http://www.w3.org/2001/XMLSchema}string" />
 *   &lt;attribute name="C61" type="{http://www.w3.org/2001/XMLSchema}string" />
 *   &lt;attribute name="C62" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *   &lt;attribute name="C63" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *   &lt;attribute name="C64" type="{http://www.w3.org/2001/XMLSchema}string" />
 *   &lt;attribute name="C65" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DATOS_REGIMEN_GENERAL")
public class DATOSREGIMENGENERAL {

	@XmlAttribute(name = "C01")
	protected String c01;
	@XmlAttribute(name = "C02")
	protected String c02;
	@XmlAttribute(name = "C03")
	protected String c03;
	@XmlAttribute(name = "C04")
	protected String c04;
	@XmlAttribute(name = "C05")
	protected String c05;
	@XmlAttribute(name = "C06")
	protected String c06;
	@XmlAttribute(name = "C07")
	protected String c07;
	@XmlAttribute(name = "C08")
	protected String c08;
	@XmlAttribute(name = "C09")
	protected String c09;
	@XmlAttribute(name = "C10")
	protected String c10;
	@XmlAttribute(name = "C11")
	protected String c11;
	@XmlAttribute(name = "C12")
	protected String c12;
	@XmlAttribute(name = "C13")
	protected String c13;
	@XmlAttribute(name = "C14")
	protected String c14;
	@XmlAttribute(name = "C15")
	protected String c15;
	@XmlAttribute(name = "C16")
	protected String c16;
	@XmlAttribute(name = "C17")
	protected String c17;
	@XmlAttribute(name = "C18")
	protected String c18;
	@XmlAttribute(name = "C19")
	protected String c19;
	@XmlAttribute(name = "C20")
	protected String c20;
	@XmlAttribute(name = "C21")
	protected String c21;
	@XmlAttribute(name = "C22")
	protected String c22;
	@XmlAttribute(name = "C23")
	protected String c23;
	@XmlAttribute(name = "C24")
	protected String c24;
	@XmlAttribute(name = "C25")
	protected String c25;
	@XmlAttribute(name = "C26")
	protected String c26;
	@XmlAttribute(name = "C27")
	protected String c27;
	@XmlAttribute(name = "C28")
	protected String c28;
	@XmlAttribute(name = "C29")
	protected String c29;
	@XmlAttribute(name = "C30")
	protected String c30;
	@XmlAttribute(name = "C31")
	protected String c31;
	@XmlAttribute(name = "C32")
	protected String c32;
	@XmlAttribute(name = "C33")
	protected String c33;
	@XmlAttribute(name = "C34")
	protected String c34;
	@XmlAttribute(name = "C35")
	protected String c35;
	@XmlAttribute(name = "C36")
	protected String c36;
	@XmlAttribute(name = "C37")
	protected String c37;
	@XmlAttribute(name = "C38")
	protected String c38;
	@XmlAttribute(name = "C39")
	protected String c39;
	@XmlAttribute(name = "C40")
	protected String c40;
	@XmlAttribute(name = "C41")
	protected String c41;
	@XmlAttribute(name = "C42")
	protected String c42;
	@XmlAttribute(name = "C43")
	protected String c43;
	@XmlAttribute(name = "C44")
	protected String c44;
	@XmlAttribute(name = "C45")
	protected String c45;
	@XmlAttribute(name = "C46")
	protected String c46;
	/**
	 * The T attributes sit between C46 and C47, as in the schema fragment above. Attribute order
	 * has no meaning in XML, and JAXB matches each attribute by name, so a document that lists
	 * them in any other order binds to the same fields.
	 */
	@XmlAttribute(name = "T01")
	protected String t01;
	@XmlAttribute(name = "T02")
	protected String t02;
	@XmlAttribute(name = "T03")
	protected String t03;
	@XmlAttribute(name = "T04")
	protected String t04;
	@XmlAttribute(name = "T05")
	protected String t05;
	@XmlAttribute(name = "T06")
	protected String t06;
	@XmlAttribute(name = "T07")
	protected String t07;
	@XmlAttribute(name = "T08")
	protected String t08;
	@XmlAttribute(name = "T09")
	protected String t09;
	@XmlAttribute(name = "T10")
	protected String t10;
	@XmlAttribute(name = "T11")
	protected String t11;
	@XmlAttribute(name = "T12")
	protected String t12;
	@XmlAttribute(name = "T13")
	protected String t13;
	@XmlAttribute(name = "T14")
	protected String t14;
	@XmlAttribute(name = "T15")
	protected String t15;
	@XmlAttribute(name = "T16")
	protected String t16;
	@XmlAttribute(name = "T17")
	protected String t17;
	@XmlAttribute(name = "T18")
	protected String t18;
	@XmlAttribute(name = "T19")
	protected String t19;
	@XmlAttribute(name = "T20")
	protected String t20;
	@XmlAttribute(name = "T21")
	protected String t21;
	@XmlAttribute(name = "T22")
	protected String t22;
	@XmlAttribute(name = "T23")
	protected String t23;
	/**
	 * C47 continues the C numbering after the T group. Because fields are matched by name and not
	 * by position, moving this block or inserting new attributes around it does not change how
	 * existing documents are read.
	 */
	@XmlAttribute(name = "C47")
	protected String c47;
	@XmlAttribute(name = "C48")
	protected String c48;
	@XmlAttribute(name = "C49")
	protected String c49;
	@XmlAttribute(name = "C50")
	protected String c50;
	/**
	 * required = true is recorded in the binding, but a plain unmarshal does not check it. A
	 * document without C51 still unmarshals and leaves this field null unless a Schema has been
	 * set on the Unmarshaller, so readers of getC51 must handle null.
	 */
	@XmlAttribute(name = "C51", required = true)
	protected String c51;
	@XmlAttribute(name = "C52")
	protected String c52;
	/**
	 * Same rule as C51: marked required but not enforced on unmarshal without a Schema, so the
	 * field can be null.
	 */
	@XmlAttribute(name = "C53", required = true)
	protected String c53;
	@XmlAttribute(name = "C54")
	protected String c54;
	@XmlAttribute(name = "C55")
	protected String c55;
	@XmlAttribute(name = "C56")
	protected String c56;
	@XmlAttribute(name = "C57")
	protected String c57;
	@XmlAttribute(name = "C58")
	protected String c58;
	@XmlAttribute(name = "C59")
	protected String c59;
	@XmlAttribute(name = "C60")
	protected String c60;
	@XmlAttribute(name = "C61")
	protected String c61;
	/**
	 * Required like C51, with the same caveat: without schema validation a missing C62 gives null,
	 * not an error.
	 */
	@XmlAttribute(name = "C62", required = true)
	protected String c62;
	/**
	 * Required like C51; a missing C63 gives null unless a Schema is set on the Unmarshaller.
	 */
	@XmlAttribute(name = "C63", required = true)
	protected String c63;
	@XmlAttribute(name = "C64")
	protected String c64;
	/**
	 * Required like C51; a document lacking C65 still unmarshals with this field null unless it is
	 * validated against a Schema.
	 */
	@XmlAttribute(name = "C65", required = true)
	protected String c65;

	/**
	 * Obtiene el valor de la propiedad c01.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getC01() {
		// Returns the attribute text, or null when C01 was absent; no trimming or parsing happens
		// here. All other optional getters in this class behave the same way.
		return c01;
	}

	/**
	 * Define el valor de la propiedad c01.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setC01(String value) {
		// Takes any string, null included. Null means C01 is left out on marshal; an empty string
		// is written as an empty attribute, so the two are not interchangeable.
		this.c01 = value;
	}

	/**
	 * Obtiene el valor de la propiedad c02.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getC02() {
		return c02;
	}

	/**
	 * Define el valor de la propiedad c02.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setC02(String value) {
		this.c02 = value;
	}

	/**
	 * Obtiene el valor de la propiedad c03.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getC03() {
		return c03;
	}

	/**
	 * Define el valor de la propiedad c03.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setC03(String value) {
		this.c03 = value;
	}

	/**
	 * Obtiene el valor de la propiedad c04.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getC04() {
		return c04;
	}

	/**
	 * Define el valor de la propiedad c04.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setC04(String value) {
		this.c04 = value;
	}

	/**
	 * Obtiene el valor de la propiedad c05.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getC05() {
		return c05;
	}

	/**
	 * Define el valor de la propiedad c05.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setC05(String value) {
		this.c05 = value;
	}

	/**
	 * Obtiene el valor de la propiedad c06.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getC06() {
		return c06;
	}

	/**
	 * Define el valor de la propiedad c06.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setC06(String value) {
		this.c06 = value;
	}

	/**
	 * Obtiene el valor de la propiedad c07.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getC07() {
		return c07;
	}

	/**
	 * Define el valor de la propiedad c07.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setC07(String value) {
		this.c07 = value;
	}

	/**
	 * Obtiene el valor de la propiedad c08.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getC08() {
		return c08;
	}

	/**
	 * Define el valor de la propiedad c08.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setC08(String value) {
		this.c08 = value;
	}

	/**
	 * Obtiene el valor de la propiedad c09.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getC09() {
		return c09;
	}

	/**
	 * Define el valor de la propiedad c09.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setC09(String value) {
		this.c09 = value;
	}

	/**
	 * Obtiene el valor de la propiedad c10.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getC10() {
		return c10;
	}

	/**
	 * Define el valor de la propiedad c10.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setC10(String value) {
		this.c10 = value;
	}

	/**
	 * Obtiene el valor de la propiedad c11.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getC11() {
		return c11;
	}

	/**
	 * Define el valor de la propiedad c11.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setC11(String value) {
		this.c11 = value;
	}

	/**
	 * Obtiene el valor de la propiedad c12.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getC12() {
		return c12;
	}

	/**
	 * Define el valor de la propiedad c12.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setC12(String value) {
		this.c12 = value;
	}

	/**
	 * Obtiene el valor de la propiedad c13.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getC13() {
		return c13;
	}

	/**
	 * Define el valor de la propiedad c13.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setC13(String value) {
		this.c13 = value;
	}

	/**
	 * Obtiene el valor de la propiedad c14.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getC14() {
		return c14;
	}

	/**
	 * Define el valor de la propiedad c14.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setC14(String value) {
		this.c14 = value;
	}

	/**
	 * Obtiene el valor de la propiedad c15.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getC15() {
		return c15;
	}

	/**
	 * Define el valor de la propiedad c15.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setC15(String value) {
		this.c15 = value;
	}

	/**
	 * Obtiene el valor de la propiedad c16.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getC16() {
		return c16;
	}

	/**
	 * Define el valor de la propiedad c16.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setC16(String value) {
		this.c16 = value;
	}

	/**
	 * Obtiene el valor de la propiedad c17.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getC17() {
		return c17;
	}

	/**
	 * Define el valor de la propiedad c17.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setC17(String value) {
		this.c17 = value;
	}

	/**
	 * Obtiene el valor de la propiedad c18.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getC18() {
		return c18;
	}

	/**
	 * Define el valor de la propiedad c18.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setC18(String value) {
		this.c18 = value;
	}

	/**
	 * Obtiene el valor de la propiedad c19.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getC19() {
		return c19;
	}

	/**
	 * Define el valor de la propiedad c19.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setC19(String value) {
		this.c19 = value;
	}

	/**
	 * Obtiene el valor de la propiedad c20.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getC20() {
		return c20;
	}

	/**
	 * Define el valor de la propiedad c20.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setC20(String value) {
		this.c20 = value;
	}

	/**
	 * Obtiene el valor de la propiedad c21.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getC21() {
		return c21;
	}

	/**
	 * Define el valor de la propiedad c21.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setC21(String value) {
		this.c21 = value;
	}

	/**
	 * Obtiene el valor de la propiedad c22.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getC22() {
		return c22;
	}

	/**
	 * Define el valor de la propiedad c22.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setC22(String value) {
		this.c22 = value;
	}

	/**
	 * Obtiene el valor de la propiedad c23.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getC23() {
		return c23;
	}

	/**
	 * Define el valor de la propiedad c23.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setC23(String value) {
		this.c23 = value;
	}

	/**
	 * Obtiene el valor de la propiedad c24.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getC24() {
		return c24;
	}

	/**
	 * Define el valor de la propiedad c24.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setC24(String value) {
		this.c24 = value;
	}

	/**
	 * Obtiene el valor de la propiedad c25.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getC25() {
		return c25;
	}

	/**
	 * Define el valor de la propiedad c25.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setC25(String value) {
		this.c25 = value;
	}

	/**
	 * Obtiene el valor de la propiedad c26.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getC26() {
		return c26;
	}

	/**
	 * Define el valor de la propiedad c26.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setC26(String value) {
		this.c26 = value;
	}

	/**
	 * Obtiene el valor de la propiedad c27.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getC27() {
		return c27;
	}

	/**
	 * Define el valor de la propiedad c27.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setC27(String value) {
		this.c27 = value;
	}

	/**
	 * Obtiene el valor de la propiedad c28.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getC28() {
		return c28;
	}

	/**
	 * Define el valor de la propiedad c28.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setC28(String value) {
		this.c28 = value;
	}

	/**
	 * Obtiene el valor de la propiedad c29.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getC29() {
		return c29;
	}

	/**
	 * Define el valor de la propiedad c29.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setC29(String value) {
		this.c29 = value;
	}

	/**
	 * Obtiene el valor de la propiedad c30.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getC30() {
		return c30;
	}

	/**
	 * Define el valor de la propiedad c30.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setC30(String value) {
		this.c30 = value;
	}

	/**
	 * Obtiene el valor de la propiedad c31.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getC31() {
		return c31;
	}

	/**
	 * Define el valor de la propiedad c31.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setC31(String value) {
		this.c31 = value;
	}

	/**
	 * Obtiene el valor de la propiedad c32.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getC32() {
		return c32;
	}

	/**
	 * Define el valor de la propiedad c32.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setC32(String value) {
		this.c32 = value;
	}

	/**
	 * Obtiene el valor de la propiedad c33.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getC33() {
		return c33;
	}

	/**
	 * Define el valor de la propiedad c33.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setC33(String value) {
		this.c33 = value;
	}

	/**
	 * Obtiene el valor de la propiedad c34.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getC34() {
		return c34;
	}

	/**
	 * Define el valor de la propiedad c34.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setC34(String value) {
		this.c34 = value;
	}

	/**
	 * Obtiene el valor de la propiedad c35.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getC35() {
		return c35;
	}

	/**
	 * Define el valor de la propiedad c35.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setC35(String value) {
		this.c35 = value;
	}

	/**
	 * Obtiene el valor de la propiedad c36.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getC36() {
		return c36;
	}

	/**
	 * Define el valor de la propiedad c36.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setC36(String value) {
		this.c36 = value;
	}

	/**
	 * Obtiene el valor de la propiedad c37.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getC37() {
		return c37;
	}

	/**
	 * Define el valor de la propiedad c37.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setC37(String value) {
		this.c37 = value;
	}

	/**
	 * Obtiene el valor de la propiedad c38.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getC38() {
		return c38;
	}

	/**
	 * Define el valor de la propiedad c38.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setC38(String value) {
		this.c38 = value;
	}

	/**
	 * Obtiene el valor de la propiedad c39.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getC39() {
		return c39;
	}

	/**
	 * Define el valor de la propiedad c39.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setC39(String value) {
		this.c39 = value;
	}

	/**
	 * Obtiene el valor de la propiedad c40.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getC40() {
		return c40;
	}

	/**
	 * Define el valor de la propiedad c40.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setC40(String value) {
		this.c40 = value;
	}

	/**
	 * Obtiene el valor de la propiedad c41.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getC41() {
		return c41;
	}

	/**
	 * Define el valor de la propiedad c41.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setC41(String value) {
		this.c41 = value;
	}

	/**
	 * Obtiene el valor de la propiedad c42.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getC42() {
		return c42;
	}

	/**
	 * Define el valor de la propiedad c42.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setC42(String value) {
		this.c42 = value;
	}

	/**
	 * Obtiene el valor de la propiedad c43.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getC43() {
		return c43;
	}

	/**
	 * Define el valor de la propiedad c43.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setC43(String value) {
		this.c43 = value;
	}

	/**
	 * Obtiene el valor de la propiedad c44.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getC44() {
		return c44;
	}

	/**
	 * Define el valor de la propiedad c44.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setC44(String value) {
		this.c44 = value;
	}

	/**
	 * Obtiene el valor de la propiedad c45.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getC45() {
		return c45;
	}

	/**
	 * Define el valor de la propiedad c45.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setC45(String value) {
		this.c45 = value;
	}

	/**
	 * Obtiene el valor de la propiedad c46.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getC46() {
		return c46;
	}

	/**
	 * Define el valor de la propiedad c46.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setC46(String value) {
		this.c46 = value;
	}

	/**
	 * Obtiene el valor de la propiedad t01.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getT01() {
		// Returns the T01 text or null when absent. The T getters follow the same null rule as the
		// C getters.
		return t01;
	}

	/**
	 * Define el valor de la propiedad t01.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setT01(String value) {
		// Null removes T01 from the marshalled output; an empty string keeps it as an empty
		// attribute.
		this.t01 = value;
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
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setT02(String value) {
		this.t02 = value;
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
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setT03(String value) {
		this.t03 = value;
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
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setT04(String value) {
		this.t04 = value;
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
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setT05(String value) {
		this.t05 = value;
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
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setT06(String value) {
		this.t06 = value;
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
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setT07(String value) {
		this.t07 = value;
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
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setT08(String value) {
		this.t08 = value;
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
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setT09(String value) {
		this.t09 = value;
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
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setT10(String value) {
		this.t10 = value;
	}

	/**
	 * Obtiene el valor de la propiedad t11.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getT11() {
		return t11;
	}

	/**
	 * Define el valor de la propiedad t11.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setT11(String value) {
		this.t11 = value;
	}

	/**
	 * Obtiene el valor de la propiedad t12.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getT12() {
		return t12;
	}

	/**
	 * Define el valor de la propiedad t12.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setT12(String value) {
		this.t12 = value;
	}

	/**
	 * Obtiene el valor de la propiedad t13.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getT13() {
		return t13;
	}

	/**
	 * Define el valor de la propiedad t13.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setT13(String value) {
		this.t13 = value;
	}

	/**
	 * Obtiene el valor de la propiedad t14.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getT14() {
		return t14;
	}

	/**
	 * Define el valor de la propiedad t14.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setT14(String value) {
		this.t14 = value;
	}

	/**
	 * Obtiene el valor de la propiedad t15.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getT15() {
		return t15;
	}

	/**
	 * Define el valor de la propiedad t15.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setT15(String value) {
		this.t15 = value;
	}

	/**
	 * Obtiene el valor de la propiedad t16.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getT16() {
		return t16;
	}

	/**
	 * Define el valor de la propiedad t16.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setT16(String value) {
		this.t16 = value;
	}

	/**
	 * Obtiene el valor de la propiedad t17.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getT17() {
		return t17;
	}

	/**
	 * Define el valor de la propiedad t17.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setT17(String value) {
		this.t17 = value;
	}

	/**
	 * Obtiene el valor de la propiedad t18.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getT18() {
		return t18;
	}

	/**
	 * Define el valor de la propiedad t18.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setT18(String value) {
		this.t18 = value;
	}

	/**
	 * Obtiene el valor de la propiedad t19.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getT19() {
		return t19;
	}

	/**
	 * Define el valor de la propiedad t19.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setT19(String value) {
		this.t19 = value;
	}

	/**
	 * Obtiene el valor de la propiedad t20.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getT20() {
		return t20;
	}

	/**
	 * Define el valor de la propiedad t20.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setT20(String value) {
		this.t20 = value;
	}

	/**
	 * Obtiene el valor de la propiedad t21.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getT21() {
		return t21;
	}

	/**
	 * Define el valor de la propiedad t21.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setT21(String value) {
		this.t21 = value;
	}

	/**
	 * Obtiene el valor de la propiedad t22.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getT22() {
		return t22;
	}

	/**
	 * Define el valor de la propiedad t22.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setT22(String value) {
		this.t22 = value;
	}

	/**
	 * Obtiene el valor de la propiedad t23.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getT23() {
		return t23;
	}

	/**
	 * Define el valor de la propiedad t23.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setT23(String value) {
		this.t23 = value;
	}

	/**
	 * Obtiene el valor de la propiedad c47.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getC47() {
		return c47;
	}

	/**
	 * Define el valor de la propiedad c47.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setC47(String value) {
		this.c47 = value;
	}

	/**
	 * Obtiene el valor de la propiedad c48.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getC48() {
		return c48;
	}

	/**
	 * Define el valor de la propiedad c48.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setC48(String value) {
		this.c48 = value;
	}

	/**
	 * Obtiene el valor de la propiedad c49.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getC49() {
		return c49;
	}

	/**
	 * Define el valor de la propiedad c49.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setC49(String value) {
		this.c49 = value;
	}

	/**
	 * Obtiene el valor de la propiedad c50.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getC50() {
		return c50;
	}

	/**
	 * Define el valor de la propiedad c50.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setC50(String value) {
		this.c50 = value;
	}

	/**
	 * Obtiene el valor de la propiedad c51.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getC51() {
		// Can return null despite the required flag on C51, because unmarshalling without a Schema
		// does not reject a document that omits it.
		return c51;
	}

	/**
	 * Define el valor de la propiedad c51.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setC51(String value) {
		// Storing null here produces output without C51, which validation against the schema
		// fragment above would reject because that fragment marks C51 as required.
		this.c51 = value;
	}

	/**
	 * Obtiene el valor de la propiedad c52.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getC52() {
		return c52;
	}

	/**
	 * Define el valor de la propiedad c52.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setC52(String value) {
		this.c52 = value;
	}

	/**
	 * Obtiene el valor de la propiedad c53.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getC53() {
		// Can return null even though C53 is required, for the same reason as getC51.
		return c53;
	}

	/**
	 * Define el valor de la propiedad c53.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setC53(String value) {
		// Null drops C53 from the output, which fails validation against the schema fragment
		// above, where C53 is required.
		this.c53 = value;
	}

	/**
	 * Obtiene el valor de la propiedad c54.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getC54() {
		return c54;
	}

	/**
	 * Define el valor de la propiedad c54.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setC54(String value) {
		this.c54 = value;
	}

	/**
	 * Obtiene el valor de la propiedad c55.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getC55() {
		return c55;
	}

	/**
	 * Define el valor de la propiedad c55.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setC55(String value) {
		this.c55 = value;
	}

	/**
	 * Obtiene el valor de la propiedad c56.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getC56() {
		return c56;
	}

	/**
	 * Define el valor de la propiedad c56.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setC56(String value) {
		this.c56 = value;
	}

	/**
	 * Obtiene el valor de la propiedad c57.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getC57() {
		return c57;
	}

	/**
	 * Define el valor de la propiedad c57.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setC57(String value) {
		this.c57 = value;
	}

	/**
	 * Obtiene el valor de la propiedad c58.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getC58() {
		return c58;
	}

	/**
	 * Define el valor de la propiedad c58.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setC58(String value) {
		this.c58 = value;
	}

	/**
	 * Obtiene el valor de la propiedad c59.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getC59() {
		return c59;
	}

	/**
	 * Define el valor de la propiedad c59.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setC59(String value) {
		this.c59 = value;
	}

	/**
	 * Obtiene el valor de la propiedad c60.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getC60() {
		return c60;
	}

	/**
	 * Define el valor de la propiedad c60.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setC60(String value) {
		this.c60 = value;
	}

	/**
	 * Obtiene el valor de la propiedad c61.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getC61() {
		return c61;
	}

	/**
	 * Define el valor de la propiedad c61.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setC61(String value) {
		this.c61 = value;
	}

	/**
	 * Obtiene el valor de la propiedad c62.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getC62() {
		// Can return null even though C62 is required, when the input was not validated.
		return c62;
	}

	/**
	 * Define el valor de la propiedad c62.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setC62(String value) {
		// Null leaves C62 out of the marshalled document, which breaks the required rule in the
		// schema fragment.
		this.c62 = value;
	}

	/**
	 * Obtiene el valor de la propiedad c63.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getC63() {
		// Can return null even though C63 is required, when the input was not validated.
		return c63;
	}

	/**
	 * Define el valor de la propiedad c63.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setC63(String value) {
		// Null leaves C63 out of the marshalled document, which breaks the required rule in the
		// schema fragment.
		this.c63 = value;
	}

	/**
	 * Obtiene el valor de la propiedad c64.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getC64() {
		return c64;
	}

	/**
	 * Define el valor de la propiedad c64.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setC64(String value) {
		this.c64 = value;
	}

	/**
	 * Obtiene el valor de la propiedad c65.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getC65() {
		// Can return null even though C65 is required, when the input was not validated against a
		// Schema.
		return c65;
	}

	/**
	 * Define el valor de la propiedad c65.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setC65(String value) {
		// Null leaves C65 out of the output; the schema fragment marks it required, so validated
		// output would fail.
		this.c65 = value;
	}

}
