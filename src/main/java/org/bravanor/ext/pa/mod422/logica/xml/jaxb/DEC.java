package org.bravanor.ext.pa.mod422.logica.xml.jaxb;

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

/** Universo de datos del modelo 
 * La clase DEC está compuesta por: 
 * 	AUXILIAR (Datos auxiliares para la gestión, específicos para cada 
		tipo de trámite)
 * 	OTP 1..N (Información opcional relativa al ingreso)
 * 	AUT (Datos autoliquidación)
 * 	RESULTADO_LIQUIDACION (Datos sobre el resultado a ingresar)
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "aux", "otp", "aut", "resultadoliquidacion" })
@XmlRootElement(name = "DEC")
public class DEC {

	// With FIELD access, JAXB binds these fields directly and ignores the getters. The propOrder
	// entries on the class must match these field names, and they fix the element order AUX, OTP,
	// AUT, RESULTADO_LIQUIDACION. AUX is the only optional element.
	@XmlElement(name = "AUX")
	protected TAUXILIAR aux;
	// Repeating element held as a list, so there is no setter. Fill it through getOTP().
	@XmlElement(name = "OTP", required = true)
	protected List<DATOSPERSONALES> otp;
	// Static nested type with an anonymous schema type (name ""), so it exists only inside DEC.
	// Build it with ObjectFactory.createDECAUT().
	@XmlElement(name = "AUT", required = true)
	protected AUT aut;
	@XmlElement(name = "RESULTADO_LIQUIDACION", required = true)
	protected RESULTADOLIQUIDACION resultadoliquidacion;
		
	// Attributes of the DEC element, all kept as text exactly as in the XML; no numeric or date
	// parsing happens here. ADM, NDE, MOD, ANY, PER and FIM are required; SUS, NJA and VER may be
	// absent and then stay null.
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
	// Optional attribute; it is omitted from the output when null.
	@XmlAttribute(name = "SUS")
	protected String sus;
	@XmlAttribute(name = "NJA")
	protected String nja;
	@XmlAttribute(name = "VER")
	protected String ver;

	
	/** Devuelve el valor de la propiedad aux.
	 * 
	 * @return
	 *     possible object is
	 *     {@link TAUXILIAR }
	 *     
	 */
	public TAUXILIAR getAUX() {
		return aux;
	}

	/** Define el valor de la propiedad aux.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link TAUXILIAR }
	 *     
	 */
	public void setAUX(TAUXILIAR value) {
		this.aux = value;
	}

	/** Gets the value of the otp property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list,
	 * not a snapshot. Therefore any modification you make to the
	 * returned list will be present inside the JAXB object.
	 * This is why there is not a <CODE>set</CODE> method for the otp property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * <pre>
	 *    getOTP().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link DATOSPERSONALES }
	 * 
	 * 
	 * @return
	 *     The value of the otp property.
	 */
	public List<DATOSPERSONALES> getOTP() {
		// Created on first access, so this never returns null. An empty list writes no OTP
		// elements. required=true is not enforced when marshalling unless a Schema is set on the
		// marshaller.
		if (otp == null) {
			otp = new ArrayList<DATOSPERSONALES>();
		}
		return this.otp;
	}

	/**
	 * Obtiene el valor de la propiedad aut.
	 * 
	 * @return
	 *     possible object is
	 *     {@link AUT }
	 *     
	 */
	public AUT getAUT() {
		return aut;
	}

	/**
	 * Define el valor de la propiedad aut.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link AUT }
	 *     
	 */
	public void setAUT(AUT value) {
		this.aut = value;
	}

	/**
	 * Obtiene el valor de la propiedad resultadoliquidacion.
	 * 
	 * @return
	 *     possible object is
	 *     {@link RESULTADOLIQUIDACION }
	 *     
	 */
	public RESULTADOLIQUIDACION getRESULTADOLIQUIDACION() {
		return resultadoliquidacion;
	}

	/**
	 * Define el valor de la propiedad resultadoliquidacion.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link RESULTADOLIQUIDACION }
	 *     
	 */
	public void setRESULTADOLIQUIDACION(RESULTADOLIQUIDACION value) {
		this.resultadoliquidacion = value;
	}

	/**
	 * Obtiene el valor de la propiedad adm.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getADM() {
		return adm;
	}

	/**
	 * Define el valor de la propiedad adm.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setADM(String value) {
		this.adm = value;
	}

	/**
	 * Obtiene el valor de la propiedad nde.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getNDE() {
		return nde;
	}

	/**
	 * Define el valor de la propiedad nde.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setNDE(String value) {
		this.nde = value;
	}

	/**
	 * Obtiene el valor de la propiedad mod.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getMOD() {
		return mod;
	}

	/**
	 * Define el valor de la propiedad mod.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setMOD(String value) {
		this.mod = value;
	}

	/**
	 * Obtiene el valor de la propiedad any.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getANY() {
		return any;
	}

	/**
	 * Define el valor de la propiedad any.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setANY(String value) {
		this.any = value;
	}

	/**
	 * Obtiene el valor de la propiedad per.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getPER() {
		return per;
	}

	/**
	 * Define el valor de la propiedad per.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setPER(String value) {
		this.per = value;
	}

	/**
	 * Obtiene el valor de la propiedad fim.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getFIM() {
		return fim;
	}

	/**
	 * Define el valor de la propiedad fim.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setFIM(String value) {
		this.fim = value;
	}

	/**
	 * Obtiene el valor de la propiedad sus.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getSUS() {
		return sus;
	}

	/**
	 * Define el valor de la propiedad sus.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setSUS(String value) {
		this.sus = value;
	}

	/**
	 * Obtiene el valor de la propiedad nja.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getNJA() {
		return nja;
	}

	/**
	 * Define el valor de la propiedad nja.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setNJA(String value) {
		this.nja = value;
	}

	/**
	 * Obtiene el valor de la propiedad ver.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getVER() {
		return ver;
	}

	/**
	 * Define el valor de la propiedad ver.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setVER(String value) {
		this.ver = value;
	}
	
	
	/** Clase donde se consigna C01, C02, C03, C04 y C05 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "")
	public static class AUT {

		/**
		 * C01 and C02 are optional and may be null. C03, C04 and C05 are required attributes.
		 */
		@XmlAttribute(name = "C01")
		protected String c01;
		@XmlAttribute(name = "C02")
		protected String c02;
		/**
		 * Like the other attributes, the value is a String with no format check at this level.
		 */
		@XmlAttribute(name = "C03", required = true)
		protected String c03;
		@XmlAttribute(name = "C04", required = true)
		protected String c04;
		@XmlAttribute(name = "C05", required = true)
		protected String c05;

		/**
		 * Obtiene el valor de la propiedad c01.
		 * 
		 * @return
		 *     possible object is
		 *     {@link String }
		 *     
		 */
		public String getC01() {
			return c01;
		}

		/**
		 * Define el valor de la propiedad c01.
		 * 
		 * @param value
		 *     allowed object is
		 *     {@link String }
		 *     
		 */
		public void setC01(String value) {
			this.c01 = value;
		}

		/**
		 * Obtiene el valor de la propiedad c02.
		 * 
		 * @return
		 *     possible object is
		 *     {@link String }
		 *     
		 */
		public String getC02() {
			return c02;
		}

		/**
		 * Define el valor de la propiedad c02.
		 * 
		 * @param value
		 *     allowed object is
		 *     {@link String }
		 *     
		 */
		public void setC02(String value) {
			this.c02 = value;
		}

		/**
		 * Obtiene el valor de la propiedad c03.
		 * 
		 * @return
		 *     possible object is
		 *     {@link String }
		 *     
		 */
		public String getC03() {
			return c03;
		}

		/**
		 * Define el valor de la propiedad c03.
		 * 
		 * @param value
		 *     allowed object is
		 *     {@link String }
		 *     
		 */
		public void setC03(String value) {
			this.c03 = value;
		}

		/**
		 * Obtiene el valor de la propiedad c04.
		 * 
		 * @return
		 *     possible object is
		 *     {@link String }
		 *     
		 */
		public String getC04() {
			return c04;
		}

		/**
		 * Define el valor de la propiedad c04.
		 * 
		 * @param value
		 *     allowed object is
		 *     {@link String }
		 *     
		 */
		public void setC04(String value) {
			this.c04 = value;
		}

		/**
		 * Obtiene el valor de la propiedad c05.
		 * 
		 * @return
		 *     possible object is
		 *     {@link String }
		 *     
		 */
		public String getC05() {
			return c05;
		}

		/**
		 * Define el valor de la propiedad c05.
		 * 
		 * @param value
		 *     allowed object is
		 *     {@link String }
		 *     
		 */
		public void setC05(String value) {
			this.c05 = value;
		}

	}

}
