package org.bravanor.ext.pa.mod410.logica.xml.jaxb;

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
 *         &lt;element ref="{}OTP" maxOccurs="unbounded"/>
 *         &lt;element ref="{}AUT"/>
 *         &lt;element ref="{}RESULTADO_LIQUIDACION"/>
 *         &lt;element ref="{}AUX" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="ADM" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="NDE" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="MOD" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="ANY" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="PER" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="FIM" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="COM" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="NJA" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="ACR" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="VER" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "otp", "aut", "resultadoliquidacion", "aux" })
@XmlRootElement(name = "DEC")
public class DEC {

	// With field access, JAXB reads and writes these fields directly and never calls the getters.
	// The order of the child elements comes from propOrder: OTP, AUT, RESULTADO_LIQUIDACION, then
	// AUX. The required flags shape a generated schema, but without schema validation JAXB does
	// not check them on unmarshal or on marshal. Each list entry becomes one OTP element, so a
	// null or empty list writes none, although the schema expects at least one.
	@XmlElement(name = "OTP", required = true)
	protected List<DATOSPERSONALES> otp;
	// Holds the attributes declared in the nested AUT class. Left null, no AUT element is written.
	@XmlElement(name = "AUT", required = true)
	protected DEC.AUT aut;
	// Shared type from the common package, also registered in this package's ObjectFactory.
	@XmlElement(name = "RESULTADO_LIQUIDACION", required = true)
	protected RESULTADOLIQUIDACION resultadoliquidacion;
	// The only optional element. Left null, no AUX element is written.
	@XmlElement(name = "AUX")
	protected TAUXILIAR aux;
	// Every attribute is kept as a plain string, stored as given with no format or length check. A
	// null attribute is left out of the marshalled output.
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
	// COM, NJA, ACR and VER are optional. The six attributes above are required by the schema, but
	// this class does not enforce them.
	@XmlAttribute(name = "COM")
	protected String com;
	@XmlAttribute(name = "NJA")
	protected String nja;
	@XmlAttribute(name = "ACR")
	protected String acr;
	@XmlAttribute(name = "VER")
	protected String ver;

	/**
	 * Gets the value of the otp property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the otp property.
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
		// Because of lazy creation, this getter never returns null, even after unmarshalling a
		// document with no OTP elements. Marshalling reads the field and does not pass through
		// here, so a DEC whose list was never requested writes no OTP at all.
		if (otp == null) {
			otp = new ArrayList<DATOSPERSONALES>();
		}
		return this.otp;
	}

	/**
	 * Gets the value of the aut property.
	 * 
	 * @return possible object is {@link DEC.AUT }
	 * 
	 */
	public DEC.AUT getAUT() {
		// Returns null until setAUT is called or a document containing AUT is unmarshalled.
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
		// The reference is stored as is, so later changes made through value show up in this DEC.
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
		// Same as AUT: the reference is kept, and null drops the element from the output.
		this.resultadoliquidacion = value;
	}

	/**
	 * Gets the value of the aux property.
	 * 
	 * @return possible object is {@link TAUXILIAR }
	 * 
	 */
	public TAUXILIAR getAUX() {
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
		// Passing null removes AUX from the next marshalled output.
		this.aux = value;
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
		// ADM is required by the schema, yet null is accepted here. A DEC marshalled without it is
		// not rejected by this class.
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
		// FIM is the last required attribute. The four that follow may stay null.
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
		// Null leaves COM out of the output. Nothing else in this class depends on it.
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
	 * Gets the value of the acr property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getACR() {
		return acr;
	}

	/**
	 * Sets the value of the acr property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setACR(String value) {
		this.acr = value;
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

	/**
	 * <p>
	 * Java class for anonymous complex type.
	 * 
	 * <p>
	 * The following schema fragment specifies the expected content contained
	 * within this class.
	 * 
	 * <pre>
	 * &lt;complexType>
	 *   &lt;complexContent>
	 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
	 *       &lt;attribute name="BAS01" type="{http://www.w3.org/2001/XMLSchema}string" />
	 *       &lt;attribute name="T01" type="{http://www.w3.org/2001/XMLSchema}string" />
	 *       &lt;attribute name="C07" type="{http://www.w3.org/2001/XMLSchema}string" />
	 *       &lt;attribute name="BAS02" type="{http://www.w3.org/2001/XMLSchema}string" />
	 *       &lt;attribute name="T02" type="{http://www.w3.org/2001/XMLSchema}string" />
	 *       &lt;attribute name="C08" type="{http://www.w3.org/2001/XMLSchema}string" />
	 *       &lt;attribute name="BAS03" type="{http://www.w3.org/2001/XMLSchema}string" />
	 *       &lt;attribute name="T03" type="{http://www.w3.org/2001/XMLSchema}string" />
	 *       &lt;attribute name="C09" type="{http://www.w3.org/2001/XMLSchema}string" />
	 *       &lt;attribute name="BAS04" type="{http://www.w3.org/2001/XMLSchema}string" />
	 *       &lt;attribute name="T04" type="{http://www.w3.org/2001/XMLSchema}string" />
	 *       &lt;attribute name="C10" type="{http://www.w3.org/2001/XMLSchema}string" />
	 *       &lt;attribute name="BAS05" type="{http://www.w3.org/2001/XMLSchema}string" />
	 *       &lt;attribute name="T05" type="{http://www.w3.org/2001/XMLSchema}string" />
	 *       &lt;attribute name="C11" type="{http://www.w3.org/2001/XMLSchema}string" />
	 *       &lt;attribute name="BAS06" type="{http://www.w3.org/2001/XMLSchema}string" />
	 *       &lt;attribute name="T06" type="{http://www.w3.org/2001/XMLSchema}string" />
	 *       &lt;attribute name="C12" type="{http://www.w3.org/2001/XMLSchema}string" />
	 *       &lt;attribute name="C13" type="{http://www.w3.org/2001/XMLSchema}string" />
	 *       &lt;attribute name="C14" type="{http://www.w3.org/2001/XMLSchema}string" />
	 *       &lt;attribute name="C15" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
	 *       &lt;attribute name="C16" type="{http://www.w3.org/2001/XMLSchema}string" />
	 *       &lt;attribute name="C17" type="{http://www.w3.org/2001/XMLSchema}string" />
	 *       &lt;attribute name="C18" type="{http://www.w3.org/2001/XMLSchema}string" />
	 *       &lt;attribute name="C19" type="{http://www.w3.org/2001/XMLSchema}string" />
	 *       &lt;attribute name="C20" type="{http://www.w3.org/2001/XMLSchema}string" />
	 *       &lt;attribute name="C21" type="{http://www.w3.org/2001/XMLSchema}string" />
	 *       &lt;attribute name="C22" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
	 *       &lt;attribute name="C23" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
	 *       &lt;attribute name="C24" type="{http://www.w3.org/2001/XMLSchema}string" />
	 *       &lt;attribute name="C25" type="{http://www.w3.org/2001/XMLSchema}string" />
	 *       &lt;attribute name="C26" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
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
		 * AUT has attributes only and no child elements, and every value is a string. The first
		 * eighteen come in six triples: BASnn and Tnn share an index and sit next to C(nn+6). For
		 * example, BAS01 and T01 go with C07, up to BAS06 and T06 with C12. Attribute order
		 * carries no meaning in XML, so the declaration order here does not change the output.
		 */
		@XmlAttribute(name = "BAS01")
		protected String bas01;
		@XmlAttribute(name = "T01")
		protected String t01;
		@XmlAttribute(name = "C07")
		protected String c07;
		@XmlAttribute(name = "BAS02")
		protected String bas02;
		@XmlAttribute(name = "T02")
		protected String t02;
		@XmlAttribute(name = "C08")
		protected String c08;
		@XmlAttribute(name = "BAS03")
		protected String bas03;
		@XmlAttribute(name = "T03")
		protected String t03;
		@XmlAttribute(name = "C09")
		protected String c09;
		@XmlAttribute(name = "BAS04")
		protected String bas04;
		@XmlAttribute(name = "T04")
		protected String t04;
		@XmlAttribute(name = "C10")
		protected String c10;
		@XmlAttribute(name = "BAS05")
		protected String bas05;
		@XmlAttribute(name = "T05")
		protected String t05;
		@XmlAttribute(name = "C11")
		protected String c11;
		@XmlAttribute(name = "BAS06")
		protected String bas06;
		@XmlAttribute(name = "T06")
		protected String t06;
		@XmlAttribute(name = "C12")
		protected String c12;
		/**
		 * C13 to C26 stand alone and are numbered without gaps.
		 */
		@XmlAttribute(name = "C13")
		protected String c13;
		@XmlAttribute(name = "C14")
		protected String c14;
		/**
		 * C15 is one of four required attributes, together with C22, C23 and C26. All the others
		 * may be absent.
		 */
		@XmlAttribute(name = "C15", required = true)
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
		/**
		 * Required, like C15. It is still only a plain String field with no check.
		 */
		@XmlAttribute(name = "C22", required = true)
		protected String c22;
		@XmlAttribute(name = "C23", required = true)
		protected String c23;
		@XmlAttribute(name = "C24")
		protected String c24;
		@XmlAttribute(name = "C25")
		protected String c25;
		/**
		 * The last required attribute. A null value here is accepted and yields an AUT without
		 * C26.
		 */
		@XmlAttribute(name = "C26", required = true)
		protected String c26;

		/**
		 * Gets the value of the bas01 property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getBAS01() {
			// Returns null when the attribute was absent from the unmarshalled document.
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
			// Stores the string as given. A null value leaves BAS01 out of the marshalled element.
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
		 * Gets the value of the bas04 property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getBAS04() {
			return bas04;
		}

		/**
		 * Sets the value of the bas04 property.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setBAS04(String value) {
			this.bas04 = value;
		}

		/**
		 * Gets the value of the t04 property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getT04() {
			return t04;
		}

		/**
		 * Sets the value of the t04 property.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setT04(String value) {
			this.t04 = value;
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
		 * Gets the value of the bas05 property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getBAS05() {
			return bas05;
		}

		/**
		 * Sets the value of the bas05 property.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setBAS05(String value) {
			this.bas05 = value;
		}

		/**
		 * Gets the value of the t05 property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getT05() {
			return t05;
		}

		/**
		 * Sets the value of the t05 property.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setT05(String value) {
			this.t05 = value;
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
			this.c11 = value;
		}

		/**
		 * Gets the value of the bas06 property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getBAS06() {
			return bas06;
		}

		/**
		 * Sets the value of the bas06 property.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setBAS06(String value) {
			this.bas06 = value;
		}

		/**
		 * Gets the value of the t06 property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getT06() {
			return t06;
		}

		/**
		 * Sets the value of the t06 property.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setT06(String value) {
			this.t06 = value;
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
			// Can still be null after unmarshal, since JAXB does not insist on required attributes
			// without a schema.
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
			// Required by the schema, yet setting null is accepted here and yields an AUT without
			// C15.
			this.c15 = value;
		}

		/**
		 * Gets the value of the c16 property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getC16() {
			return c16;
		}

		/**
		 * Sets the value of the c16 property.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setC16(String value) {
			this.c16 = value;
		}

		/**
		 * Gets the value of the c17 property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getC17() {
			return c17;
		}

		/**
		 * Sets the value of the c17 property.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setC17(String value) {
			this.c17 = value;
		}

		/**
		 * Gets the value of the c18 property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getC18() {
			return c18;
		}

		/**
		 * Sets the value of the c18 property.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setC18(String value) {
			this.c18 = value;
		}

		/**
		 * Gets the value of the c19 property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getC19() {
			return c19;
		}

		/**
		 * Sets the value of the c19 property.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setC19(String value) {
			this.c19 = value;
		}

		/**
		 * Gets the value of the c20 property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getC20() {
			return c20;
		}

		/**
		 * Sets the value of the c20 property.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setC20(String value) {
			this.c20 = value;
		}

		/**
		 * Gets the value of the c21 property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getC21() {
			return c21;
		}

		/**
		 * Sets the value of the c21 property.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setC21(String value) {
			this.c21 = value;
		}

		/**
		 * Gets the value of the c22 property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getC22() {
			return c22;
		}

		/**
		 * Sets the value of the c22 property.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setC22(String value) {
			// Required attribute. Null is accepted and drops C22 from the output.
			this.c22 = value;
		}

		/**
		 * Gets the value of the c23 property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getC23() {
			return c23;
		}

		/**
		 * Sets the value of the c23 property.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setC23(String value) {
			// Required attribute. Null is accepted and drops C23 from the output.
			this.c23 = value;
		}

		/**
		 * Gets the value of the c24 property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getC24() {
			return c24;
		}

		/**
		 * Sets the value of the c24 property.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setC24(String value) {
			this.c24 = value;
		}

		/**
		 * Gets the value of the c25 property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getC25() {
			return c25;
		}

		/**
		 * Sets the value of the c25 property.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setC25(String value) {
			this.c25 = value;
		}

		/**
		 * Gets the value of the c26 property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getC26() {
			return c26;
		}

		/**
		 * Sets the value of the c26 property.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setC26(String value) {
			// Required attribute. Null is accepted and drops C26 from the output.
			this.c26 = value;
		}

	}

}
