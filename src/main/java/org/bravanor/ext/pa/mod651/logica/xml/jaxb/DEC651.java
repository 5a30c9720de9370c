/*
 * Maps the DEC651 XML document to Java objects through JAXB. Unmarshalling fills the protected
 * fields directly, and marshalling writes them back with child elements in the order fixed by each
 * propOrder and scalar values as attributes. The root holds several single child blocks, a
 * repeatable BIE list, an attribute-only AUT block and six string attributes of its own. Each BIE
 * entry carries optional sub-elements, a repeatable CARGA list and its own attribute set. Callers
 * read and fill the tree through the getters and setters, but the two lists have no setter and are
 * filled through the live list their getter returns.
 */
package org.bravanor.ext.pa.mod651.logica.xml.jaxb;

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
import org.bravanor.ext.pa.sucesiones.comun.logica.xml.jaxb.TCARGADEUDA;
import org.bravanor.ext.pa.sucesiones.comun.logica.xml.jaxb.TCONTRIBUYENTE;
import org.bravanor.ext.pa.sucesiones.comun.logica.xml.jaxb.TDATOSDECLARACION;
import org.bravanor.ext.pa.sucesiones.comun.logica.xml.jaxb.TDATOSUSUFRUCTO;
import org.bravanor.ext.pa.sucesiones.comun.logica.xml.jaxb.TDONACIONES;
import org.bravanor.ext.pa.sucesiones.comun.logica.xml.jaxb.TEXENCION;
import org.bravanor.ext.pa.sucesiones.comun.logica.xml.jaxb.TINMUEBLE;
import org.bravanor.ext.pa.sucesiones.comun.logica.xml.jaxb.TNOTARIAL;
import org.bravanor.ext.pa.sucesiones.comun.logica.xml.jaxb.TREDUCCION;
import org.bravanor.ext.pa.sucesiones.comun.logica.xml.jaxb.TTITULO;

/**
 * With FIELD access, JAXB binds the protected fields and bypasses these getters and setters, so
 * any logic added to an accessor never runs during marshalling or unmarshalling. propOrder must
 * name every element-mapped field exactly once, or creating the JAXB context fails. Attribute
 * fields are left out of propOrder because JAXB does not order attributes by it. The empty XmlType
 * name makes the root's type anonymous in a generated schema.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "aux",
    "dde",
    "con",
    "dnt",
    "rep",
    "doc",
    "bie",
    "aut",
    "res"
})
@XmlRootElement(name = "DEC651")
public class DEC651 {

	// AUX and REP are the only root children without required, so leaving them null simply omits
	// the element on output.
	@XmlElement(name = "AUX")
	protected TAUXILIAR aux;
	
	// required=true is recorded in a schema generated from this class. JAXB does not reject a null
	// field or a missing element on its own unless a Schema is set for validation; a null value is
	// just not written.
	@XmlElement(name = "DDE", required = true)
	protected TDATOSDECLARACION dde;
	
	// CON and DNT share the TCONTRIBUYENTE type and are told apart only by their element name and
	// their place in propOrder.
	@XmlElement(name = "CON", required = true)
	protected TCONTRIBUYENTE con;
	
	// A document that swaps the CON and DNT elements still unmarshals, but each block lands in the
	// other field. Nothing here checks their contents.
	@XmlElement(name = "DNT", required = true)
	protected TCONTRIBUYENTE dnt;
	
	@XmlElement(name = "REP")
	protected TPERSONA rep;
	
	@XmlElement(name = "DOC", required = true)
	protected TNOTARIAL doc;
	
	// There is no wrapper element, so each BIE element sits directly under the root between DOC
	// and AUT. Each one becomes one list entry, kept in document order.
	@XmlElement(name = "BIE", required = true)
	protected List<BIE> bie;
	
	// AUT is the nested static class below, not a shared type. Its values travel only as
	// attributes of the AUT element.
	@XmlElement(name = "AUT", required = true)
	protected AUT aut;
	
	@XmlElement(name = "RES", required = true)
	protected RESULTADOLIQUIDACION res;
	
	// The six root attributes are plain strings. Any format or length rule for them is applied
	// outside this class, since the setters store whatever they receive.
	@XmlAttribute(name = "MOD", required = true)
	protected String mod;
	
	// The field any is bound only by its annotation to the ANY attribute and has no link to JAXB's
	// any-content handling.
	@XmlAttribute(name = "ANY", required = true)
	protected String any;
	
	@XmlAttribute(name = "VER", required = true)
	protected String ver;
	
	@XmlAttribute(name = "ADM", required = true)
	protected String adm;
	
	@XmlAttribute(name = "NDE", required = true)
	protected String nde;
	
	@XmlAttribute(name = "FIM", required = true)
	protected String fim;

	// Each getter and setter pair returns or stores the field as is, with no copying or checks.
	// Objects obtained here are the same instances that will be marshalled.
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

	public TCONTRIBUYENTE getDNT() {
		return dnt;
	}

	public void setDNT(TCONTRIBUYENTE value) {
		this.dnt = value;
	}

	public TPERSONA getREP() {
		return rep;
	}

	public void setREP(TPERSONA value) {
		this.rep = value;
	}

	public TNOTARIAL getDOC() {
		return doc;
	}

	public void setDOC(TNOTARIAL value) {
		this.doc = value;
	}

	// Created on first access instead of at construction, so a document with no BIE elements can
	// leave the field null, and this getter still never returns null. For example, a fresh DEC651
	// returns an empty list, and adding two BIE objects to it makes two BIE elements appear on
	// output.
	public List<BIE> getBIE() {
        if (bie == null) {
            // The new list is stored in the field before it is returned, so later calls and the
            // marshaller see the same list.
            bie = new ArrayList<BIE>();
        }
        // The live list is returned, not a copy. There is no setter, so adding, removing or
        // clearing entries through it is the only way to change the BIE content.
        return this.bie;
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
	
	// AUT has attribute fields only, so it maps to an empty AUT element whose data is all in
	// attributes. Its type is anonymous like the root's.
	@XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
	public static class AUT {
		
		/**
		 * Every AUT attribute except ARE is a plain String. Numeric-looking values are neither
		 * parsed nor checked here, so formatting is up to the code that fills them.
		 */
		@XmlAttribute(name = "INU")
	    protected String inu;
	
	    @XmlAttribute(name = "INR")
	    protected String inr;
	
	    @XmlAttribute(name = "VRE")
	    protected String vre;
	
	    @XmlAttribute(name = "OBD")
	    protected String obd;
	
	    @XmlAttribute(name = "VAT")
	    protected String vat;
	
	    @XmlAttribute(name = "CDD")
	    protected String cdd;
	
	    @XmlAttribute(name = "BIR")
	    protected String bir;
	   
	    @XmlAttribute(name = "VPD")
	    protected String vpd;
	
	    @XmlAttribute(name = "VNP")
	    protected String vnp;
	
	    @XmlAttribute(name = "DOA")
	    protected String doa;
	    
	    @XmlAttribute(name = "DFC")
	    protected String dfc;
		
		@XmlAttribute(name = "BIT")
	    protected String bit;
		
		@XmlAttribute(name = "TRR")
	    protected String trr;
		
		@XmlAttribute(name = "TRT")
	    protected String trt;
		
		/**
		 * The C101 to C108 and C201 to C208 attributes are separate fields, each with its own
		 * accessors. Adding another one means adding a field, its annotation and its getter and
		 * setter.
		 */
		@XmlAttribute(name = "C101")
	    protected String c101;
		
	    @XmlAttribute(name = "C102")
	    protected String c102;
	
	    @XmlAttribute(name = "C103")
	    protected String c103;
	
	    @XmlAttribute(name = "C104")
	    protected String c104;
	
	    @XmlAttribute(name = "C105")
	    protected String c105;
	
	    @XmlAttribute(name = "C106")
	    protected String c106;
	   
	    @XmlAttribute(name = "C107")
	    protected String c107;
	
	    @XmlAttribute(name = "C108")
	    protected String c108;
	    
	    @XmlAttribute(name = "C201")
	    protected String c201;
	    
	    @XmlAttribute(name = "C202")
	    protected String c202;
	
	    @XmlAttribute(name = "C203")
	    protected String c203;
		
		@XmlAttribute(name = "C204")
	    protected String c204;
		
		@XmlAttribute(name = "C205")
	    protected String c205;
		
		@XmlAttribute(name = "C206")
	    protected String c206;
		
		@XmlAttribute(name = "C207")
	    protected String c207;
		
		@XmlAttribute(name = "C208")
	    protected String c208;
		
		@XmlAttribute(name = "BLR")
	    protected String blr;
		
		@XmlAttribute(name = "BLT")
	    protected String blt;
				
		@XmlAttribute(name = "CUI")
	    protected String cui;
	
	    @XmlAttribute(name = "CUT")
	    protected String cut;
	
	    @XmlAttribute(name = "REX")
	    protected String rex;
	
	    @XmlAttribute(name = "TME")
	    protected String tme;
	
	    @XmlAttribute(name = "CUA")
	    protected String cua;
	    
	    @XmlAttribute(name = "DDI")
	    protected String ddi;
		
		@XmlAttribute(name = "BON")
	    protected String bon;
		
		@XmlAttribute(name = "BOV")
	    protected String bov;
		
		@XmlAttribute(name = "DCA")
	    protected String dca;

		@XmlAttribute(name = "CIN")
	    protected String cin;

		@XmlAttribute(name = "REC")
	    protected String rec;
				
		@XmlAttribute(name = "DEM")
	    protected String dem;

		@XmlAttribute(name = "TOT")
	    protected String tot;
		
		/**
		 * ARE is the only typed AUT attribute. Its text is converted to and from SINOType by JAXB,
		 * so the values it accepts are those that type defines.
		 */
		@XmlAttribute(name = "ARE")
	    protected SINOType are;
	
		/**
		 * POR and the C603, P604 and C605 to C607 group are the only AUT attributes marked
		 * required. As with elements, the flag affects a generated schema and does not check
		 * anything during binding.
		 */
		@XmlAttribute(name = "POR", required = true)
	    protected String por;
		
		@XmlAttribute(name = "H501")
	    protected String h501;

		@XmlAttribute(name = "C501")
	    protected String c501;
		
		@XmlAttribute(name = "R502")
	    protected String r502;

		@XmlAttribute(name = "P502")
	    protected String p502;

		@XmlAttribute(name = "C502")
	    protected String c502;

		@XmlAttribute(name = "P503")
	    protected String p503;
		
		@XmlAttribute(name = "P504")
	    protected String p504;
		
		@XmlAttribute(name = "H601")
	    protected String h601;
		
		@XmlAttribute(name = "C601")
	    protected String c601;

		@XmlAttribute(name = "R602")
	    protected String r602;
		
		@XmlAttribute(name = "P602")
	    protected String p602;

		@XmlAttribute(name = "C602")
	    protected String c602;

		@XmlAttribute(name = "C603", required = true)
	    protected String c603;
		
		@XmlAttribute(name = "P604", required = true)
	    protected String p604;
		
		@XmlAttribute(name = "C605", required = true)
	    protected String c605;
		
		@XmlAttribute(name = "C606", required = true)
	    protected String c606;
		
		@XmlAttribute(name = "C607", required = true)
	    protected String c607;

		/**
		 * The AUT accessors map one to one onto the attribute fields above, with names in upper
		 * case to match the attribute names.
		 */
		public String getINU() {
			return inu;
		}

		public void setINU(String value) {
			this.inu = value;
		}

		public String getINR() {
			return inr;
		}

		public void setINR(String value) {
			this.inr = value;
		}

		public String getVRE() {
			return vre;
		}

		public void setVRE(String value) {
			this.vre = value;
		}

		public String getOBD() {
			return obd;
		}

		public void setOBD(String value) {
			this.obd = value;
		}

		public String getVAT() {
			return vat;
		}

		public void setVAT(String value) {
			this.vat = value;
		}

		public String getCDD() {
			return cdd;
		}

		public void setCDD(String value) {
			this.cdd = value;
		}

		public String getBIR() {
			return bir;
		}

		public void setBIR(String value) {
			this.bir = value;
		}

		public String getVPD() {
			return vpd;
		}

		public void setVPD(String value) {
			this.vpd = value;
		}

		public String getVNP() {
			return vnp;
		}

		public void setVNP(String value) {
			this.vnp = value;
		}

		public String getDOA() {
			return doa;
		}

		public void setDOA(String value) {
			this.doa = value;
		}

		public String getDFC() {
			return dfc;
		}

		public void setDFC(String value) {
			this.dfc = value;
		}

		public String getBIT() {
			return bit;
		}

		public void setBIT(String value) {
			this.bit = value;
		}

		public String getTRR() {
			return trr;
		}

		public void setTRR(String value) {
			this.trr = value;
		}

		public String getTRT() {
			return trt;
		}

		public void setTRT(String value) {
			this.trt = value;
		}

		public String getC101() {
			return c101;
		}

		public void setC101(String value) {
			this.c101 = value;
		}

		public String getC102() {
			return c102;
		}

		public void setC102(String value) {
			this.c102 = value;
		}

		public String getC103() {
			return c103;
		}

		public void setC103(String value) {
			this.c103 = value;
		}

		public String getC104() {
			return c104;
		}

		public void setC104(String value) {
			this.c104 = value;
		}

		public String getC105() {
			return c105;
		}

		public void setC105(String value) {
			this.c105 = value;
		}

		public String getC106() {
			return c106;
		}

		public void setC106(String value) {
			this.c106 = value;
		}

		public String getC107() {
			return c107;
		}

		public void setC107(String value) {
			this.c107 = value;
		}

		public String getC108() {
			return c108;
		}

		public void setC108(String value) {
			this.c108 = value;
		}

		public String getC201() {
			return c201;
		}

		public void setC201(String value) {
			this.c201 = value;
		}

		public String getC202() {
			return c202;
		}

		public void setC202(String value) {
			this.c202 = value;
		}

		public String getC203() {
			return c203;
		}

		public void setC203(String value) {
			this.c203 = value;
		}

		public String getC204() {
			return c204;
		}

		public void setC204(String value) {
			this.c204 = value;
		}

		public String getC205() {
			return c205;
		}

		public void setC205(String value) {
			this.c205 = value;
		}

		public String getC206() {
			return c206;
		}

		public void setC206(String value) {
			this.c206 = value;
		}

		public String getC207() {
			return c207;
		}

		public void setC207(String value) {
			this.c207 = value;
		}

		public String getC208() {
			return c208;
		}

		public void setC208(String value) {
			this.c208 = value;
		}

		public String getBLR() {
			return blr;
		}

		public void setBLR(String value) {
			this.blr = value;
		}

		public String getBLT() {
			return blt;
		}

		public void setBLT(String value) {
			this.blt = value;
		}

		public String getCUI() {
			return cui;
		}

		public void setCUI(String value) {
			this.cui = value;
		}

		public String getCUT() {
			return cut;
		}

		public void setCUT(String value) {
			this.cut = value;
		}

		public String getREX() {
			return rex;
		}

		public void setREX(String value) {
			this.rex = value;
		}

		public String getTME() {
			return tme;
		}

		public void setTME(String value) {
			this.tme = value;
		}

		public String getCUA() {
			return cua;
		}

		public void setCUA(String value) {
			this.cua = value;
		}

		public String getDDI() {
			return ddi;
		}

		public void setDDI(String value) {
			this.ddi = value;
		}

		public String getBON() {
			return bon;
		}

		public void setBON(String value) {
			this.bon = value;
		}

		public String getBOV() {
			return bov;
		}

		public void setBOV(String value) {
			this.bov = value;
		}

		public String getDCA() {
			return dca;
		}

		public void setDCA(String value) {
			this.dca = value;
		}

		public String getCIN() {
			return cin;
		}

		public void setCIN(String value) {
			this.cin = value;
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

		/**
		 * Returns the converted SINOType value, or null when ARE was absent from the document or
		 * never set.
		 */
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

		public String getH501() {
			return h501;
		}

		public void setH501(String value) {
			this.h501 = value;
		}

		public String getC501() {
			return c501;
		}

		public void setC501(String value) {
			this.c501 = value;
		}

		public String getR502() {
			return r502;
		}

		public void setR502(String value) {
			this.r502 = value;
		}

		public String getP502() {
			return p502;
		}

		public void setP502(String value) {
			this.p502 = value;
		}

		public String getC502() {
			return c502;
		}

		public void setC502(String value) {
			this.c502 = value;
		}

		public String getP503() {
			return p503;
		}

		public void setP503(String value) {
			this.p503 = value;
		}

		public String getP504() {
			return p504;
		}

		public void setP504(String value) {
			this.p504 = value;
		}

		public String getH601() {
			return h601;
		}

		public void setH601(String value) {
			this.h601 = value;
		}

		public String getC601() {
			return c601;
		}

		public void setC601(String value) {
			this.c601 = value;
		}

		public String getR602() {
			return r602;
		}

		public void setR602(String value) {
			this.r602 = value;
		}

		public String getP602() {
			return p602;
		}

		public void setP602(String value) {
			this.p602 = value;
		}

		public String getC602() {
			return c602;
		}

		public void setC602(String value) {
			this.c602 = value;
		}

		public String getC603() {
			return c603;
		}

		public void setC603(String value) {
			this.c603 = value;
		}

		public String getP604() {
			return p604;
		}

		public void setP604(String value) {
			this.p604 = value;
		}

		public String getC605() {
			return c605;
		}

		public void setC605(String value) {
			this.c605 = value;
		}

		public String getC606() {
			return c606;
		}

		public void setC606(String value) {
			this.c606 = value;
		}

		public String getC607() {
			return c607;
		}

		public void setC607(String value) {
			this.c607 = value;
		}

		
	}
	
	
	/**
	 * Type "BIE".
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = {
		    "usufructo",
		    "inmueble",
		    "titulo",
		    "donaciones",
		    "carga",
		    "exencion",
		    "reduccion"
		})
	public static class BIE {
	
		// All BIE child elements are optional single values except CARGA. Each is written only
		// when set, in the propOrder sequence.
		@XmlElement(name = "USUFRUCTO")
		protected TDATOSUSUFRUCTO usufructo;
		
		@XmlElement(name = "INMUEBLE")
	    protected TINMUEBLE inmueble;
		
		@XmlElement(name = "TITULO")
	    protected TTITULO titulo;
		
		@XmlElement(name = "DONACIONES")
	    protected TDONACIONES donaciones;
	    
	    // CARGA is repeatable with no wrapper element. Each CARGA element inside a BIE becomes one
	    // list entry, in document order.
	    @XmlElement(name = "CARGA")
	    protected List<TCARGADEUDA> carga;

		@XmlElement(name = "EXENCION")
		protected TEXENCION exencion;
		
		@XmlElement(name = "REDUCCION")
		protected TREDUCCION reduccion;

		// GBI and TBI are the only BIE attributes marked required. The others may be null, and a
		// null one is left off the element.
		@XmlAttribute(name = "GBI", required = true)
		protected String gbi;

		@XmlAttribute(name = "TBI", required = true)
		protected String tbi;

		@XmlAttribute(name = "SBI")    
		protected String sbi;

		@XmlAttribute(name = "DBI")
		protected String dbi;

		@XmlAttribute(name = "OBI")    
		protected String obi;

		@XmlAttribute(name = "DER")    
		protected String der;

		@XmlAttribute(name = "TDO")    
		protected String tdo;

		@XmlAttribute(name = "PDO")    
		protected String pdo;
		
		@XmlAttribute(name = "GAN")
		protected String gan;

		@XmlAttribute(name = "RFC")
		protected String rfc;

		@XmlAttribute(name = "BF1")
		protected String bf1;
		
		@XmlAttribute(name = "BF2")
		protected String bf2;

		// This VAT belongs to each BIE entry and is separate from the VAT attribute of AUT.
		// Setting one does not affect the other.
		@XmlAttribute(name = "VAT")
		protected String vat;
		
		@XmlAttribute(name = "VDD")
		protected String vdd;
		
		@XmlAttribute(name = "VAC")
		protected String vac;
		
		@XmlAttribute(name = "VRP")
		protected String vrp;
		
		@XmlAttribute(name = "VRC")
		protected String vrc;
		
		@XmlAttribute(name = "IMG")
		protected String img;
		
		@XmlAttribute(name = "IDI")
		protected String idi;

		// BDA is held as a Boolean object so an absent attribute stays null. JAXB reads it as an
		// xs:boolean, which accepts true, false, 1 or 0.
		@XmlAttribute(name = "BDA")
		protected Boolean bda;

		@XmlAttribute(name = "BVO")
		protected String bvo;

		// The BIE accessors store and return references as given. Setting a sub-element to null
		// drops that element from the marshalled entry.
		public TDATOSUSUFRUCTO getUSUFRUCTO() {
			return usufructo;
		}
		public void setUSUFRUCTO(TDATOSUSUFRUCTO value) {
			this.usufructo = value;
		}
	
		public TINMUEBLE getINMUEBLE() {
			return inmueble;
		}
		public void setINMUEBLE(TINMUEBLE value) {
			this.inmueble = value;
		}
		
		public TTITULO getTITULO() {
			return titulo;
		}
		public void setTITULO(TTITULO value) {
			this.titulo = value;
		}
		
		public TDONACIONES getDONACIONES() {
			return donaciones;
		}
		public void setDONACIONES(TDONACIONES value) {
			this.donaciones = value;
		}
		
		// Uses the same lazy creation as getBIE, so it never returns null, and callers fill CARGA
		// by adding to the returned live list, since there is no setter.
		public List<TCARGADEUDA> getCARGA() {
			if (carga == null) {
				carga = new ArrayList<TCARGADEUDA>();
			}
			return this.carga;
		}

		public TEXENCION getEXENCION() {
			return exencion;
		}
		public void setEXENCION(TEXENCION value) {
			this.exencion = value;
		}
		
		public TREDUCCION getREDUCCION() {
			return reduccion;
		}
		public void setREDUCCION(TREDUCCION value) {
			this.reduccion = value;
		}

		public String getGBI() {
			return gbi;
		}
		public void setGBI(String value) {
			this.gbi = value;
		}
		
		public String getTBI() {
			return tbi;
		}
		public void setTBI(String value) {
			this.tbi = value;
		}
		
		public String getSBI() {
			return sbi;
		}
		public void setSBI(String value) {
			this.sbi = value;
		}
		
		public String getDBI() {
			return dbi;
		}
		public void setDBI(String value) {
			this.dbi = value;
		}
		
		public String getOBI() {
			return obi;
		}
		public void setOBI(String value) {
			this.obi = value;
		}
		
		public String getDER() {
			return der;
		}
		public void setDER(String value) {
			this.der = value;
		}
		
		public String getTDO() {
			return tdo;
		}
		public void setTDO(String value) {
			this.tdo = value;
		}
		
		public String getPDO() {
			return pdo;
		}
		public void setPDO(String value) {
			this.pdo = value;
		}

		public String getGAN() {
			return gan;
		}
		public void setGAN(String value) {
			this.gan = value;
		}

		public String getRFC() {
			return rfc;
		}
		public void setRFC(String value) {
			this.rfc = value;
		}

		public String getBF1() {
			return bf1;
		}
		public void setBF1(String value) {
			this.bf1 = value;
		}

		public String getBF2() {
			return bf2;
		}
		public void setBF2(String value) {
			this.bf2 = value;
		}

		public String getVAT() {
			return vat;
		}
		public void setVAT(String value) {
			this.vat = value;
		}

		public String getVDD() {
			return vdd;
		}
		public void setVDD(String value) {
			this.vdd = value;
		}

		public String getVAC() {
			return vac;
		}
		public void setVAC(String value) {
			this.vac = value;
		}

		public String getVRP() {
			return vrp;
		}
		public void setVRP(String value) {
			this.vrp = value;
		}

		public String getVRC() {
			return vrc;
		}
		public void setVRC(String value) {
			this.vrc = value;
		}
		
		public String getIMG() {
			return img;
		}
		public void setIMG(String value) {
			this.img = value;
		}
		
		public String getIDI() {
			return idi;
		}
		public void setIDI(String value) {
			this.idi = value;
		}

		// Unboxes BDA into a primitive, mapping null to false. For example, BDA="1" returns true,
		// while a missing attribute and BDA="false" both return false, so callers cannot tell
		// absent from false through this getter.
		public boolean getBDA() {
			if (bda == null) {
				// This explicit null check is what prevents unboxing from throwing a
				// NullPointerException when the attribute was absent.
				return false;
			} else {
				return bda;
			}
		}
		// Accepts null, which removes the attribute on output. getBDA then reports false.
		public void setBDA(Boolean value) {
			this.bda = value;
		}

		public String getBVO() {
			return bvo;
		}

		// The parameter shares the field's name, so this.bvo is required for the assignment to
		// reach the field rather than the parameter.
		public void setBVO(String bvo) {
			this.bvo = bvo;
		}
		
	}

}
