/*
 * JAXB binding for the DEC652 XML document, read and written through field access, so JAXB fills
 * and reads the fields directly and the getters and setters serve only the rest of the program.
 * The root holds single child elements, a repeated SEG element and six string attributes. The
 * three nested classes SEG, BON and AUT carry all of their data as attributes. Most values are
 * plain strings, while yes/no marks use SINOType. A child or attribute left null is left out when
 * the document is written.
 */
package org.bravanor.ext.pa.mod652.logica.xml.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.bravanor.ext.pa.comun.logica.xml.jaxb.RESULTADOLIQUIDACION;
import org.bravanor.ext.pa.comun.logica.xml.jaxb.SINOType;
import org.bravanor.ext.pa.comun.logica.xml.jaxb.TAUXILIAR;
import org.bravanor.ext.pa.comun.logica.xml.jaxb.TPERSONA;
import org.bravanor.ext.pa.sucesiones.comun.logica.xml.jaxb.TCONTRIBUYENTE;
import org.bravanor.ext.pa.sucesiones.comun.logica.xml.jaxb.TDATOSDECLARACION;

/**
 * Documento XML de la declaración del modelo 652: datos de la declaración (DDE), beneficiario
 * (CON), contratante o asegurado (CTA), representante (REP), seguros de vida (SEG), bonificación
 * (BON), autoliquidación (AUT) y resultado (RES). Los importes van como texto sin separadores.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"aux", "dde", "con", "cta", "rep", "seg", "bon", "aut", "res"})
@XmlRootElement(name = "DEC652")
public class DEC652 {

	// Children are written in the propOrder sequence declared on the class, not in the order the
	// fields are declared. A new element field must also be added to propOrder, or JAXB rejects
	// the class when the context is built.
	@XmlElement(name = "AUX")
	protected TAUXILIAR aux;
	@XmlElement(name = "DDE")
	protected TDATOSDECLARACION dde;
	@XmlElement(name = "CON")
	protected TCONTRIBUYENTE con;
	// CTA and REP share the TPERSONA type, so the element name alone tells the
	// contratante/asegurado apart from the representante.
	@XmlElement(name = "CTA")
	protected TPERSONA cta;
	@XmlElement(name = "REP")
	protected TPERSONA rep;
	// Each list entry is written as its own SEG element directly under the root, with no wrapping
	// element. An empty list produces no SEG element at all.
	@XmlElement(name = "SEG")
	protected List<SEG> seg;
	@XmlElement(name = "BON")
	protected BON bon;
	@XmlElement(name = "AUT")
	protected AUT aut;
	@XmlElement(name = "RES")
	protected RESULTADOLIQUIDACION res;
	// Attributes are not listed in propOrder, and their position in the output is not fixed by it.
	// Like the other attribute fields here, MOD, ANY, VER, ADM, NDE and FIM are kept as raw
	// strings, and JAXB applies no format check to them.
	@XmlAttribute(name = "MOD")
	protected String mod;
	@XmlAttribute(name = "ANY")
	protected String any;
	@XmlAttribute(name = "VER")
	protected String ver;
	@XmlAttribute(name = "ADM")
	protected String adm;
	@XmlAttribute(name = "NDE")
	protected String nde;
	@XmlAttribute(name = "FIM")
	protected String fim;

	public TAUXILIAR getAUX() {
		return aux;
	}

	public void setAUX(TAUXILIAR value) {
		this.aux = value;
	}

	public TDATOSDECLARACION getDDE() {
		return dde;
	}

	public void setDDE(TDATOSDECLARACION value) {
		this.dde = value;
	}

	public TCONTRIBUYENTE getCON() {
		return con;
	}

	public void setCON(TCONTRIBUYENTE value) {
		this.con = value;
	}

	public TPERSONA getCTA() {
		return cta;
	}

	public void setCTA(TPERSONA value) {
		this.cta = value;
	}

	public TPERSONA getREP() {
		return rep;
	}

	public void setREP(TPERSONA value) {
		this.rep = value;
	}

	// There is no setter for this list. Callers fill the document by adding to the live list this
	// method returns, which is created on first call. Reading an unmarshalled document with no SEG
	// elements yields an empty list rather than null.
	public List<SEG> getSEG() {
		if (seg == null) {
			seg = new ArrayList<SEG>();
		}
		return seg;
	}

	public BON getBON() {
		return bon;
	}

	public void setBON(BON value) {
		this.bon = value;
	}

	public AUT getAUT() {
		return aut;
	}

	public void setAUT(AUT value) {
		this.aut = value;
	}

	public RESULTADOLIQUIDACION getRES() {
		return res;
	}

	public void setRES(RESULTADOLIQUIDACION value) {
		this.res = value;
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

	public String getVER() {
		return ver;
	}

	public void setVER(String value) {
		this.ver = value;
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

	public String getFIM() {
		return fim;
	}

	public void setFIM(String value) {
		this.fim = value;
	}

	/**
	 * Seguro de vida: orden, póliza, entidad, fecha de contratación, número de beneficiarios, valor total, valor para el beneficiario, impuesto satisfecho en el extranjero y marca de actos de terrorismo o misiones humanitarias y régimen transitorio de la bonificación.
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "")
	public static class SEG {

		/**
		 * Every SEG value is an attribute, so a seguro is an empty element with attributes only.
		 * Amounts such as VAT, VBE and ISE are strings, and any formatting has to be applied
		 * before they are set.
		 */
		@XmlAttribute(name = "OBI")
		protected String obi;
		@XmlAttribute(name = "NPO")
		protected String npo;
		@XmlAttribute(name = "EAS")
		protected String eas;
		@XmlAttribute(name = "FCO")
		protected String fco;
		@XmlAttribute(name = "NBE")
		protected String nbe;
		@XmlAttribute(name = "VAT")
		protected String vat;
		@XmlAttribute(name = "VBE")
		protected String vbe;
		@XmlAttribute(name = "ISE")
		protected String ise;
		/**
		 * TER and RDT can hold only the values SINOType defines. A null leaves the attribute out
		 * of the element.
		 */
		@XmlAttribute(name = "TER")
		protected SINOType ter;
		@XmlAttribute(name = "RDT")
		protected SINOType rdt;

		public String getOBI() {
			return obi;
		}

		public void setOBI(String value) {
			this.obi = value;
		}

		public String getNPO() {
			return npo;
		}

		public void setNPO(String value) {
			this.npo = value;
		}

		public String getEAS() {
			return eas;
		}

		public void setEAS(String value) {
			this.eas = value;
		}

		public String getFCO() {
			return fco;
		}

		public void setFCO(String value) {
			this.fco = value;
		}

		public String getNBE() {
			return nbe;
		}

		public void setNBE(String value) {
			this.nbe = value;
		}

		public String getVAT() {
			return vat;
		}

		public void setVAT(String value) {
			this.vat = value;
		}

		public String getVBE() {
			return vbe;
		}

		public void setVBE(String value) {
			this.vbe = value;
		}

		public String getISE() {
			return ise;
		}

		public void setISE(String value) {
			this.ise = value;
		}

		public SINOType getTER() {
			return ter;
		}

		public void setTER(SINOType value) {
			this.ter = value;
		}

		public SINOType getRDT() {
			return rdt;
		}

		public void setRDT(SINOType value) {
			this.rdt = value;
		}
	}

	/**
	 * Bonificación: régimen general o transitorio, total valor exento, reducción de base, porcentaje e importe de la reducción.
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "")
	public static class BON {

		@XmlAttribute(name = "RGE")
		protected SINOType rge;
		/**
		 * BON has its own RDT attribute, separate from the RDT of each SEG. Setting one does not
		 * set the other.
		 */
		@XmlAttribute(name = "RDT")
		protected SINOType rdt;
		@XmlAttribute(name = "TVE")
		protected String tve;
		@XmlAttribute(name = "RBA")
		protected String rba;
		@XmlAttribute(name = "POR")
		protected String por;
		@XmlAttribute(name = "IRE")
		protected String ire;

		public SINOType getRGE() {
			return rge;
		}

		public void setRGE(SINOType value) {
			this.rge = value;
		}

		public SINOType getRDT() {
			return rdt;
		}

		public void setRDT(SINOType value) {
			this.rdt = value;
		}

		public String getTVE() {
			return tve;
		}

		public void setTVE(String value) {
			this.tve = value;
		}

		public String getRBA() {
			return rba;
		}

		public void setRBA(String value) {
			this.rba = value;
		}

		public String getPOR() {
			return por;
		}

		public void setPOR(String value) {
			this.por = value;
		}

		public String getIRE() {
			return ire;
		}

		public void setIRE(String value) {
			this.ire = value;
		}
	}

	/**
	 * Autoliquidación: liquidación parcial, reducciones, cuota a ingresar, recargo, intereses y total.
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "")
	public static class AUT {

		@XmlAttribute(name = "LPA")
		protected String lpa;
		@XmlAttribute(name = "RPA")
		protected String rpa;
		@XmlAttribute(name = "RMI")
		protected String rmi;
		@XmlAttribute(name = "RSE")
		protected String rse;
		@XmlAttribute(name = "RTO")
		protected String rto;
		@XmlAttribute(name = "CUO")
		protected String cuo;
		/**
		 * ARE is the only flag in AUT, typed SINOType. All the amounts around it, including POR,
		 * are plain strings.
		 */
		@XmlAttribute(name = "ARE")
		protected SINOType are;
		@XmlAttribute(name = "POR")
		protected String por;
		@XmlAttribute(name = "REC")
		protected String rec;
		@XmlAttribute(name = "DEM")
		protected String dem;
		@XmlAttribute(name = "TOT")
		protected String tot;

		public String getLPA() {
			return lpa;
		}

		public void setLPA(String value) {
			this.lpa = value;
		}

		public String getRPA() {
			return rpa;
		}

		public void setRPA(String value) {
			this.rpa = value;
		}

		public String getRMI() {
			return rmi;
		}

		public void setRMI(String value) {
			this.rmi = value;
		}

		public String getRSE() {
			return rse;
		}

		public void setRSE(String value) {
			this.rse = value;
		}

		public String getRTO() {
			return rto;
		}

		public void setRTO(String value) {
			this.rto = value;
		}

		public String getCUO() {
			return cuo;
		}

		public void setCUO(String value) {
			this.cuo = value;
		}

		public SINOType getARE() {
			return are;
		}

		public void setARE(SINOType value) {
			this.are = value;
		}

		public String getPOR() {
			return por;
		}

		public void setPOR(String value) {
			this.por = value;
		}

		public String getREC() {
			return rec;
		}

		public void setREC(String value) {
			this.rec = value;
		}

		public String getDEM() {
			return dem;
		}

		public void setDEM(String value) {
			this.dem = value;
		}

		public String getTOT() {
			return tot;
		}

		public void setTOT(String value) {
			this.tot = value;
		}
	}
}
