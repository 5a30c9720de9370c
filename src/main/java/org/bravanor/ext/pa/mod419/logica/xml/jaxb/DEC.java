/*
 * Maps the root DEC element of the declaration XML to Java objects through JAXB. The AUX, OTP, AUT
 * and RES child elements become object fields, and the nine attributes become String fields. The
 * nested AUT class holds the repeated ENT entities and the C01 to C04 attributes. With field
 * access, JAXB reads and writes the fields directly and does not use the accessors.
 */
package org.bravanor.ext.pa.mod419.logica.xml.jaxb;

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
 * Elemento raíz DEC de la declaración del modelo.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"aux", "otp", "aut", "resultadoliquidacion"})
@XmlRootElement(name = "DEC")
public class DEC {

	// propOrder names these Java fields, not the XML names, so renaming a field means renaming it
	// in propOrder too.
	@XmlElement(name = "AUX")
	protected TAUXILIAR aux;
	// Each DATOSPERSONALES in the list is written as one OTP element, in list order.
	@XmlElement(name = "OTP")
	protected List<DATOSPERSONALES> otp;
	@XmlElement(name = "AUT")
	protected AUT aut;
	@XmlElement(name = "RES")
	protected RESULTADOLIQUIDACION resultadoliquidacion;
	// Attributes are kept as plain strings, so binding does no number or format checks and writes
	// each value exactly as set.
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
	@XmlAttribute(name = "VER")
	protected String ver;

	public TAUXILIAR getAUX() {
		return aux;
	}

	public void setAUX(TAUXILIAR value) {
		this.aux = value;
	}

	// There is no setter, so callers fill OTP by adding to this live list. It is created empty on
	// first access, and an empty list writes no OTP elements.
	public List<DATOSPERSONALES> getOTP() {
		if (otp == null) {
			otp = new ArrayList<DATOSPERSONALES>();
		}
		return otp;
	}

	public AUT getAUT() {
		return aut;
	}

	public void setAUT(AUT value) {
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

	public void setVER(String value) {
		this.ver = value;
	}


	/**
	 * Autoliquidación del grupo: totales (C01 a C04) y resultado de cada entidad.
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = {"ent"})
	public static class AUT {

		// Each ENTIDAD in the list becomes one ENT element, the only child element of AUT.
		@XmlElement(name = "ENT")
		protected List<ENTIDAD> ent;
		@XmlAttribute(name = "C01")
		protected String c01;
		@XmlAttribute(name = "C02")
		protected String c02;
		@XmlAttribute(name = "C03")
		protected String c03;
		@XmlAttribute(name = "C04")
		protected String c04;

		// Same lazy pattern as getOTP: add entities to the returned list, because no setter
		// exists.
		public List<ENTIDAD> getENT() {
			if (ent == null) {
				ent = new ArrayList<ENTIDAD>();
			}
			return ent;
		}

		public String getC01() {
			return c01;
		}

		public void setC01(String value) {
			this.c01 = value;
		}

		public String getC02() {
			return c02;
		}

		public void setC02(String value) {
			this.c02 = value;
		}

		public String getC03() {
			return c03;
		}

		public void setC03(String value) {
			this.c03 = value;
		}

		public String getC04() {
			return c04;
		}

		public void setC04(String value) {
			this.c04 = value;
		}
	}
}
