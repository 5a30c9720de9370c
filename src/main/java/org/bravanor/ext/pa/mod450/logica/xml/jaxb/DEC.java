package org.bravanor.ext.pa.mod450.logica.xml.jaxb;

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
 * Java class for anonymous complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}AUX" minOccurs="0"/>
 *         &lt;element ref="{}OTP"/>
 *         &lt;element ref="{}AUT"/>
 *         &lt;element ref="{}RESULTADO_LIQUIDACION"/>
 *       &lt;/sequence>
 *       &lt;attribute name="ADM" use="required" type="{http://www.w3.org/2001/XMLSchema}string" /> 
 *       &lt;attribute name="NDE" use="required" type="{http://www.w3.org/2001/XMLSchema}string" /> 
 *       &lt;attribute name="MOD" use="required" type="{http://www.w3.org/2001/XMLSchema}string" /> 
 *       &lt;attribute name="ANY" use="required" type="{http://www.w3.org/2001/XMLSchema}string" /> 
 *       &lt;attribute name="PER" use="required" type="{http://www.w3.org/2001/XMLSchema}string" /> 
 *       &lt;attribute name="FIM" use="required" type="{http://www.w3.org/2001/XMLSchema}string" /> 
 *       &lt;attribute name="COM" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="NJA" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="VER" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"aux", "otp", "aut", "resultadoliquidacion"})
@XmlRootElement(name = "DEC")
public class DEC {

	// With field access, JAXB reads and writes these fields directly and ignores the getters and
	// setters. Any logic added to an accessor is therefore bypassed during marshalling and
	// unmarshalling. The propOrder list on the class names these fields, not the XML names.
	// Renaming any of the four element fields needs the same change there. That list also fixes
	// the output order AUX, OTP, AUT, RESULTADO_LIQUIDACION that the schema sequence expects. AUX
	// is optional: when it is null the element is left out on output, and an input without it
	// unmarshals to null here.
	@XmlElement(name = "AUX")
	protected TAUXILIAR aux;
	// required = true only feeds schema generation. JAXB does not reject a null here unless a
	// Schema is set on the marshaller or unmarshaller. A DEC without OTP therefore marshals
	// without complaint and simply lacks the element, so callers must set it themselves.
	@XmlElement(name = "OTP", required = true)
	protected DATOSPERSONALES otp;
	// As with OTP, this must be non-null for output to match the schema. Its type is the nested
	// AUT class below, which has no root element annotation, so it only appears inside a DEC.
	@XmlElement(name = "AUT", required = true)
	protected DEC.AUT aut;
	// This is the last element of the sequence. Moving it in propOrder moves it in the output and
	// makes the document invalid against the schema.
	@XmlElement(name = "RESULTADO_LIQUIDACION", required = true)
	protected RESULTADOLIQUIDACION resultadoliquidacion;
	// The six attributes from ADM through FIM are required by the schema, but nothing here
	// enforces that. A null attribute is omitted on output, and a missing one unmarshals to null.
	// All are plain strings, so JAXB applies no format or range check and carries the text exactly
	// as set.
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
	// COM, NJA and VER are optional; a null value omits the attribute.
	@XmlAttribute(name = "COM")
	protected String com;
	@XmlAttribute(name = "NJA")
	protected String nja;
	@XmlAttribute(name = "VER")
	protected String ver;

	/**
	 * Gets the value of the aux property.
	 * 
	 * @return possible object is {@link TAUXILIAR }
	 * 
	 */
	public TAUXILIAR getAUX() {
		// Returns null when the input had no AUX element or none was set.
		return aux;
	}

	/**
	 * Sets the value of the aux property.
	 * 
	 * @param value
	 *            allowed object is {@link TAUXILIAR }
	 * 
	 */
	public void setAUX(TAUXILIAR value) {
		// Stores the reference as given, with no copy. Passing null removes AUX from the next
		// marshalled output.
		this.aux = value;
	}

	/**
	 * Gets the value of the otp property.
	 * 
	 * @return possible object is {@link DATOSPERSONALES }
	 * 
	 */
	public DATOSPERSONALES getOTP() {
		return otp;
	}

	/**
	 * Sets the value of the otp property.
	 * 
	 * @param value
	 *            allowed object is {@link DATOSPERSONALES }
	 * 
	 */
	public void setOTP(DATOSPERSONALES value) {
		// Accepting null here yields output without the required OTP element, which only schema
		// validation would detect.
		this.otp = value;
	}

	/**
	 * Gets the value of the aut property.
	 * 
	 * @return possible object is {@link DEC.AUT }
	 * 
	 */
	public DEC.AUT getAUT() {
		return aut;
	}

	/**
	 * Sets the value of the aut property.
	 * 
	 * @param value
	 *            allowed object is {@link DEC.AUT }
	 * 
	 */
	public void setAUT(DEC.AUT value) {
		// Accepting null here yields output without the required AUT element, which only schema
		// validation would detect.
		this.aut = value;
	}

	/**
	 * Gets the value of the resultadoliquidacion property.
	 * 
	 * @return possible object is {@link RESULTADOLIQUIDACION }
	 * 
	 */
	public RESULTADOLIQUIDACION getRESULTADOLIQUIDACION() {
		return resultadoliquidacion;
	}

	/**
	 * Sets the value of the resultadoliquidacion property.
	 * 
	 * @param value
	 *            allowed object is {@link RESULTADOLIQUIDACION }
	 * 
	 */
	public void setRESULTADOLIQUIDACION(RESULTADOLIQUIDACION value) {
		// Accepting null here yields output without the required RESULTADO_LIQUIDACION element,
		// which only schema validation would detect.
		this.resultadoliquidacion = value;
	}

	/**
	 * Gets the value of the adm property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getADM() {
		return adm;
	}

	/**
	 * Sets the value of the adm property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setADM(String value) {
		this.adm = value;
	}

	/**
	 * Gets the value of the nde property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getNDE() {
		return nde;
	}

	/**
	 * Sets the value of the nde property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setNDE(String value) {
		this.nde = value;
	}

	/**
	 * Gets the value of the mod property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getMOD() {
		return mod;
	}

	/**
	 * Sets the value of the mod property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setMOD(String value) {
		this.mod = value;
	}

	/**
	 * Gets the value of the any property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getANY() {
		return any;
	}

	/**
	 * Sets the value of the any property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setANY(String value) {
		this.any = value;
	}

	/**
	 * Gets the value of the per property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getPER() {
		return per;
	}

	/**
	 * Sets the value of the per property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setPER(String value) {
		this.per = value;
	}

	/**
	 * Gets the value of the fim property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getFIM() {
		return fim;
	}

	/**
	 * Sets the value of the fim property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setFIM(String value) {
		this.fim = value;
	}

	/**
	 * Gets the value of the com property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getCOM() {
		return com;
	}

	/**
	 * Sets the value of the com property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setCOM(String value) {
		this.com = value;
	}

	/**
	 * Gets the value of the nja property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getNJA() {
		return nja;
	}

	/**
	 * Sets the value of the nja property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setNJA(String value) {
		this.nja = value;
	}

	/**
	 * Gets the value of the ver property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getVER() {
		return ver;
	}

	/**
	 * Sets the value of the ver property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setVER(String value) {
		this.ver = value;
	}

	// This nested type binds the anonymous complex type of the AUT element. It carries only
	// attributes, so it marshals as an empty AUT element whose attributes are its non-null fields.
	// name = "" keeps the type anonymous, so it cannot be referenced by name in a generated
	// schema. Field access applies here as well, so the accessors below take no part in binding.
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "")
	public static class AUT {

		/**
		 * Attributes are declared in repeating groups. First come BAS, T and C for 01 to 03, then
		 * C04 to C06. Then, for each digit 1 to 4, a PE attribute is followed by three MOD
		 * attributes numbered with that digit, for example PE1 then MOD11 to MOD13. These groups
		 * are interleaved with C07 to C10, and C11 to C15 close the list. The numbered BAS, T and
		 * C names keep two digits with a leading zero, while PE and MOD do not. Each name string
		 * must match the schema exactly. A mismatch leaves the field null on input and writes an
		 * unknown attribute on output.
		 */
		@XmlAttribute(name = "BAS01")
		protected String bas01;
		@XmlAttribute(name = "T01")
		protected String t01;
		@XmlAttribute(name = "C01")
		protected String c01;
		@XmlAttribute(name = "BAS02")
		protected String bas02;
		@XmlAttribute(name = "T02")
		protected String t02;
		@XmlAttribute(name = "C02")
		protected String c02;
		@XmlAttribute(name = "BAS03")
		protected String bas03;
		@XmlAttribute(name = "T03")
		protected String t03;
		@XmlAttribute(name = "C03")
		protected String c03;
		@XmlAttribute(name = "C04")
		protected String c04;
		@XmlAttribute(name = "C05")
		protected String c05;
		/**
		 * C06 is one of only three required attributes in AUT, together with C11 and C15. As in
		 * DEC, JAXB does not enforce this without a Schema set.
		 */
		@XmlAttribute(name = "C06", required = true)
		protected String c06;
		@XmlAttribute(name = "PE1")
		protected String pe1;
		@XmlAttribute(name = "MOD11")
		protected String mod11;
		@XmlAttribute(name = "MOD12")
		protected String mod12;
		@XmlAttribute(name = "MOD13")
		protected String mod13;
		@XmlAttribute(name = "C07")
		protected String c07;
		@XmlAttribute(name = "PE2")
		protected String pe2;
		@XmlAttribute(name = "MOD21")
		protected String mod21;
		@XmlAttribute(name = "MOD22")
		protected String mod22;
		@XmlAttribute(name = "MOD23")
		protected String mod23;
		@XmlAttribute(name = "C08")
		protected String c08;
		@XmlAttribute(name = "PE3")
		protected String pe3;
		@XmlAttribute(name = "MOD31")
		protected String mod31;
		@XmlAttribute(name = "MOD32")
		protected String mod32;
		@XmlAttribute(name = "MOD33")
		protected String mod33;
		@XmlAttribute(name = "C09")
		protected String c09;
		@XmlAttribute(name = "PE4")
		protected String pe4;
		@XmlAttribute(name = "MOD41")
		protected String mod41;
		@XmlAttribute(name = "MOD42")
		protected String mod42;
		@XmlAttribute(name = "MOD43")
		protected String mod43;
		@XmlAttribute(name = "C10")
		protected String c10;
		/**
		 * C11 is required, under the same conditions as C06.
		 */
		@XmlAttribute(name = "C11", required = true)
		protected String c11;
		@XmlAttribute(name = "C12")
		protected String c12;
		@XmlAttribute(name = "C13")
		protected String c13;
		@XmlAttribute(name = "C14")
		protected String c14;
		/**
		 * C15 is required, under the same conditions as C06. It is the last declared attribute,
		 * but attribute order carries no meaning in XML.
		 */
		@XmlAttribute(name = "C15", required = true)
		protected String c15;

		/**
		 * Gets the value of the bas01 property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getBAS01() {
			// Returns the raw attribute text, or null when it was absent. Any numeric conversion
			// is left to the caller.
			return bas01;
		}

		/**
		 * Sets the value of the bas01 property.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setBAS01(String value) {
			// Stores the text unchanged. Setting null removes the attribute from the next
			// marshalled output.
			this.bas01 = value;
		}

		/**
		 * Gets the value of the t01 property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getT01() {
			return t01;
		}

		/**
		 * Sets the value of the t01 property.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setT01(String value) {
			this.t01 = value;
		}

		/**
		 * Gets the value of the c01 property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getC01() {
			return c01;
		}

		/**
		 * Sets the value of the c01 property.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setC01(String value) {
			this.c01 = value;
		}

		/**
		 * Gets the value of the bas02 property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getBAS02() {
			return bas02;
		}

		/**
		 * Sets the value of the bas02 property.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setBAS02(String value) {
			this.bas02 = value;
		}

		/**
		 * Gets the value of the t02 property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getT02() {
			return t02;
		}

		/**
		 * Sets the value of the t02 property.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setT02(String value) {
			this.t02 = value;
		}

		/**
		 * Gets the value of the c02 property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getC02() {
			return c02;
		}

		/**
		 * Sets the value of the c02 property.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setC02(String value) {
			this.c02 = value;
		}

		/**
		 * Gets the value of the bas03 property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getBAS03() {
			return bas03;
		}

		/**
		 * Sets the value of the bas03 property.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setBAS03(String value) {
			this.bas03 = value;
		}

		/**
		 * Gets the value of the t03 property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getT03() {
			return t03;
		}

		/**
		 * Sets the value of the t03 property.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setT03(String value) {
			this.t03 = value;
		}

		/**
		 * Gets the value of the c03 property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getC03() {
			return c03;
		}

		/**
		 * Sets the value of the c03 property.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setC03(String value) {
			this.c03 = value;
		}

		/**
		 * Gets the value of the c04 property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getC04() {
			return c04;
		}

		/**
		 * Sets the value of the c04 property.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setC04(String value) {
			this.c04 = value;
		}

		/**
		 * Gets the value of the c05 property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getC05() {
			return c05;
		}

		/**
		 * Sets the value of the c05 property.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setC05(String value) {
			this.c05 = value;
		}

		/**
		 * Gets the value of the c06 property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getC06() {
			return c06;
		}

		/**
		 * Sets the value of the c06 property.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setC06(String value) {
			// Setting null here produces an AUT without one of its required attributes, which only
			// schema validation would reject.
			this.c06 = value;
		}

		/**
		 * Gets the value of the pe1 property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getPE1() {
			return pe1;
		}

		/**
		 * Sets the value of the pe1 property.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setPE1(String value) {
			this.pe1 = value;
		}

		/**
		 * Gets the value of the mod11 property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getMOD11() {
			return mod11;
		}

		/**
		 * Sets the value of the mod11 property.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setMOD11(String value) {
			this.mod11 = value;
		}

		/**
		 * Gets the value of the mod12 property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getMOD12() {
			return mod12;
		}

		/**
		 * Sets the value of the mod12 property.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setMOD12(String value) {
			this.mod12 = value;
		}

		/**
		 * Gets the value of the mod13 property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getMOD13() {
			return mod13;
		}

		/**
		 * Sets the value of the mod13 property.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setMOD13(String value) {
			this.mod13 = value;
		}

		/**
		 * Gets the value of the c07 property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getC07() {
			return c07;
		}

		/**
		 * Sets the value of the c07 property.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setC07(String value) {
			this.c07 = value;
		}

		/**
		 * Gets the value of the pe2 property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getPE2() {
			return pe2;
		}

		/**
		 * Sets the value of the pe2 property.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setPE2(String value) {
			this.pe2 = value;
		}

		/**
		 * Gets the value of the mod21 property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getMOD21() {
			return mod21;
		}

		/**
		 * Sets the value of the mod21 property.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setMOD21(String value) {
			this.mod21 = value;
		}

		/**
		 * Gets the value of the mod22 property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getMOD22() {
			return mod22;
		}

		/**
		 * Sets the value of the mod22 property.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setMOD22(String value) {
			this.mod22 = value;
		}

		/**
		 * Gets the value of the mod23 property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getMOD23() {
			return mod23;
		}

		/**
		 * Sets the value of the mod23 property.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setMOD23(String value) {
			this.mod23 = value;
		}

		/**
		 * Gets the value of the c08 property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getC08() {
			return c08;
		}

		/**
		 * Sets the value of the c08 property.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setC08(String value) {
			this.c08 = value;
		}

		/**
		 * Gets the value of the pe3 property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getPE3() {
			return pe3;
		}

		/**
		 * Sets the value of the pe3 property.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setPE3(String value) {
			this.pe3 = value;
		}

		/**
		 * Gets the value of the mod31 property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getMOD31() {
			return mod31;
		}

		/**
		 * Sets the value of the mod31 property.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setMOD31(String value) {
			this.mod31 = value;
		}

		/**
		 * Gets the value of the mod32 property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getMOD32() {
			return mod32;
		}

		/**
		 * Sets the value of the mod32 property.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setMOD32(String value) {
			this.mod32 = value;
		}

		/**
		 * Gets the value of the mod33 property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getMOD33() {
			return mod33;
		}

		/**
		 * Sets the value of the mod33 property.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setMOD33(String value) {
			this.mod33 = value;
		}

		/**
		 * Gets the value of the c09 property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getC09() {
			return c09;
		}

		/**
		 * Sets the value of the c09 property.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setC09(String value) {
			this.c09 = value;
		}

		/**
		 * Gets the value of the pe4 property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getPE4() {
			return pe4;
		}

		/**
		 * Sets the value of the pe4 property.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setPE4(String value) {
			this.pe4 = value;
		}

		/**
		 * Gets the value of the mod41 property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getMOD41() {
			return mod41;
		}

		/**
		 * Sets the value of the mod41 property.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setMOD41(String value) {
			this.mod41 = value;
		}

		/**
		 * Gets the value of the mod42 property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getMOD42() {
			return mod42;
		}

		/**
		 * Sets the value of the mod42 property.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setMOD42(String value) {
			this.mod42 = value;
		}

		/**
		 * Gets the value of the mod43 property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getMOD43() {
			return mod43;
		}

		/**
		 * Sets the value of the mod43 property.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setMOD43(String value) {
			this.mod43 = value;
		}

		/**
		 * Gets the value of the c10 property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getC10() {
			return c10;
		}

		/**
		 * Sets the value of the c10 property.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setC10(String value) {
			this.c10 = value;
		}

		/**
		 * Gets the value of the c11 property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getC11() {
			return c11;
		}

		/**
		 * Sets the value of the c11 property.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setC11(String value) {
			// Setting null here produces an AUT without one of its required attributes, which only
			// schema validation would reject.
			this.c11 = value;
		}

		/**
		 * Gets the value of the c12 property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getC12() {
			return c12;
		}

		/**
		 * Sets the value of the c12 property.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setC12(String value) {
			this.c12 = value;
		}

		/**
		 * Gets the value of the c13 property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getC13() {
			return c13;
		}

		/**
		 * Sets the value of the c13 property.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setC13(String value) {
			this.c13 = value;
		}

		/**
		 * Gets the value of the c14 property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getC14() {
			return c14;
		}

		/**
		 * Sets the value of the c14 property.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setC14(String value) {
			this.c14 = value;
		}

		/**
		 * Gets the value of the c15 property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getC15() {
			return c15;
		}

		/**
		 * Sets the value of the c15 property.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setC15(String value) {
			// Setting null here produces an AUT without one of its required attributes, which only
			// schema validation would reject.
			this.c15 = value;
		}

	}

}
