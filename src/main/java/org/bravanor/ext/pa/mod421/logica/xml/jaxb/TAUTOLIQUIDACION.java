/*
 * Maps the self-assessment block of the model 421 declaration to JAXB. A TAUTOLIQUIDACION carries
 * its figures as string attributes and at most one EPIGRAFES child, which holds a repeatable list
 * of EPIGRAFE entries made only of attributes. DEC refers to this type in its AUT field, so the
 * levels nest as AUT, then EPIGRAFES, then EPIGRAFE elements. Every value is stored as text, and
 * no method computes, parses or checks it: each getter returns the field as set and each setter
 * replaces it.
 */
package org.bravanor.ext.pa.mod421.logica.xml.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Datos de la autoliquidación del modelo 421: reducción, casillas 06 a 19, cantidades a cuenta de
 * los trimestres y la relación de epígrafes con sus módulos.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TAUTOLIQUIDACION", propOrder = { "epigrafes" })
public class TAUTOLIQUIDACION {

	// EPIGRAFES is the only child element, so propOrder lists just it. A null value omits the
	// element, while an EPIGRAFES holding an empty list marshals as an empty EPIGRAFES element.
	// The outer type is named, while the nested classes use an empty name and become anonymous
	// types local to their elements.
	@XmlElement(name = "EPIGRAFES")
	protected TAUTOLIQUIDACION.EPIGRAFES epigrafes;
	// All attributes below are plain strings, so amounts, counts and quarter values must already
	// be in their textual form when set, and null fields are omitted from the output.
	@XmlAttribute(name = "RED")
	protected String red;
	// C06 to C19 are fourteen separate attributes, one per box, rather than a collection, so each
	// box has its own accessor pair.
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
	// TRIM1, TRIM2 and TRIM3 are independent attributes with no link to the boxes above; nothing
	// here derives one from another.
	@XmlAttribute(name = "TRIM1")
	protected String trim1;
	@XmlAttribute(name = "TRIM2")
	protected String trim2;
	@XmlAttribute(name = "TRIM3")
	protected String trim3;

	// Returns null when no EPIGRAFES element was read or set. Unlike the list getters, it does not
	// create one, so callers must set a new EPIGRAFES before adding entries.
	public TAUTOLIQUIDACION.EPIGRAFES getEPIGRAFES() {
		return epigrafes;
	}

	public void setEPIGRAFES(TAUTOLIQUIDACION.EPIGRAFES value) {
		this.epigrafes = value;
	}

	public String getRED() {
		return red;
	}

	public void setRED(String value) {
		this.red = value;
	}

	public String getC06() {
		return c06;
	}

	public void setC06(String value) {
		this.c06 = value;
	}

	public String getC07() {
		return c07;
	}

	public void setC07(String value) {
		this.c07 = value;
	}

	public String getC08() {
		return c08;
	}

	public void setC08(String value) {
		this.c08 = value;
	}

	public String getC09() {
		return c09;
	}

	public void setC09(String value) {
		this.c09 = value;
	}

	public String getC10() {
		return c10;
	}

	public void setC10(String value) {
		this.c10 = value;
	}

	public String getC11() {
		return c11;
	}

	public void setC11(String value) {
		this.c11 = value;
	}

	public String getC12() {
		return c12;
	}

	public void setC12(String value) {
		this.c12 = value;
	}

	public String getC13() {
		return c13;
	}

	public void setC13(String value) {
		this.c13 = value;
	}

	public String getC14() {
		return c14;
	}

	public void setC14(String value) {
		this.c14 = value;
	}

	public String getC15() {
		return c15;
	}

	public void setC15(String value) {
		this.c15 = value;
	}

	public String getC16() {
		return c16;
	}

	public void setC16(String value) {
		this.c16 = value;
	}

	public String getC17() {
		return c17;
	}

	public void setC17(String value) {
		this.c17 = value;
	}

	public String getC18() {
		return c18;
	}

	public void setC18(String value) {
		this.c18 = value;
	}

	public String getC19() {
		return c19;
	}

	public void setC19(String value) {
		this.c19 = value;
	}

	public String getTRIM1() {
		return trim1;
	}

	public void setTRIM1(String value) {
		this.trim1 = value;
	}

	public String getTRIM2() {
		return trim2;
	}

	public void setTRIM2(String value) {
		this.trim2 = value;
	}

	public String getTRIM3() {
		return trim3;
	}

	public void setTRIM3(String value) {
		this.trim3 = value;
	}

	/** Relación de epígrafes declarados. */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "epigrafe" })
	public static class EPIGRAFES {

		// The list is created lazily by getEPIGRAFE. There is no setter, so entries are added to
		// the returned list, and each entry becomes one EPIGRAFE element in list order.
		@XmlElement(name = "EPIGRAFE")
		protected List<TAUTOLIQUIDACION.EPIGRAFES.EPIGRAFE> epigrafe;

		/**
		 * Lista viva: se añade con getEPIGRAFE().add(...).
		 */
		public List<TAUTOLIQUIDACION.EPIGRAFES.EPIGRAFE> getEPIGRAFE() {
			// Ensures the getter never returns null, so a freshly built or unmarshalled EPIGRAFES
			// without entries still yields an empty, modifiable list.
			if (epigrafe == null) {
				epigrafe = new ArrayList<TAUTOLIQUIDACION.EPIGRAFES.EPIGRAFE>();
			}
			return this.epigrafe;
		}

		/** Epígrafe con su sector, módulos, días y cuotas del trimestre. */
		@XmlAccessorType(XmlAccessType.FIELD)
		@XmlType(name = "")
		public static class EPIGRAFE {

			/**
			 * An EPIGRAFE has only attributes, so it marshals as an empty element. MOD1 to MOD7
			 * are seven independent fields, not a list, so an eighth module would need its own
			 * field, accessor pair and attribute name.
			 */
			@XmlAttribute(name = "EPI")
			protected String epi;
			@XmlAttribute(name = "SEC")
			protected String sec;
			@XmlAttribute(name = "MOD1")
			protected String mod1;
			@XmlAttribute(name = "MOD2")
			protected String mod2;
			@XmlAttribute(name = "MOD3")
			protected String mod3;
			@XmlAttribute(name = "MOD4")
			protected String mod4;
			@XmlAttribute(name = "MOD5")
			protected String mod5;
			@XmlAttribute(name = "MOD6")
			protected String mod6;
			@XmlAttribute(name = "MOD7")
			protected String mod7;
			@XmlAttribute(name = "TOT")
			protected String tot;
			@XmlAttribute(name = "DIASEJEANT")
			protected String diasejeant;
			@XmlAttribute(name = "DIASTRICUR")
			protected String diastricur;
			@XmlAttribute(name = "INDCOR")
			protected String indcor;
			@XmlAttribute(name = "CUORESTRIM")
			protected String cuorestrim;
			@XmlAttribute(name = "CUOSOP")
			protected String cuosop;
			@XmlAttribute(name = "DIASEJECUR")
			protected String diasejecur;
			@XmlAttribute(name = "CUORESULTTRIM")
			protected String cuoresulttrim;
			/**
			 * This RED belongs to the epigraph and is separate from the RED attribute of the
			 * enclosing TAUTOLIQUIDACION. Both map to an attribute named RED, but on different
			 * elements.
			 */
			@XmlAttribute(name = "RED")
			protected String red;

			public String getEPI() {
				return epi;
			}

			public void setEPI(String value) {
				this.epi = value;
			}

			public String getSEC() {
				return sec;
			}

			public void setSEC(String value) {
				this.sec = value;
			}

			public String getMOD1() {
				return mod1;
			}

			public void setMOD1(String value) {
				this.mod1 = value;
			}

			public String getMOD2() {
				return mod2;
			}

			public void setMOD2(String value) {
				this.mod2 = value;
			}

			public String getMOD3() {
				return mod3;
			}

			public void setMOD3(String value) {
				this.mod3 = value;
			}

			public String getMOD4() {
				return mod4;
			}

			public void setMOD4(String value) {
				this.mod4 = value;
			}

			public String getMOD5() {
				return mod5;
			}

			public void setMOD5(String value) {
				this.mod5 = value;
			}

			public String getMOD6() {
				return mod6;
			}

			public void setMOD6(String value) {
				this.mod6 = value;
			}

			public String getMOD7() {
				return mod7;
			}

			public void setMOD7(String value) {
				this.mod7 = value;
			}

			public String getTOT() {
				return tot;
			}

			public void setTOT(String value) {
				this.tot = value;
			}

			public String getDIASEJEANT() {
				return diasejeant;
			}

			public void setDIASEJEANT(String value) {
				this.diasejeant = value;
			}

			public String getDIASTRICUR() {
				return diastricur;
			}

			public void setDIASTRICUR(String value) {
				this.diastricur = value;
			}

			public String getINDCOR() {
				return indcor;
			}

			public void setINDCOR(String value) {
				this.indcor = value;
			}

			public String getCUORESTRIM() {
				return cuorestrim;
			}

			public void setCUORESTRIM(String value) {
				this.cuorestrim = value;
			}

			public String getCUOSOP() {
				return cuosop;
			}

			public void setCUOSOP(String value) {
				this.cuosop = value;
			}

			public String getDIASEJECUR() {
				return diasejecur;
			}

			public void setDIASEJECUR(String value) {
				this.diasejecur = value;
			}

			public String getCUORESULTTRIM() {
				return cuoresulttrim;
			}

			public void setCUORESULTTRIM(String value) {
				this.cuoresulttrim = value;
			}

			public String getRED() {
				return red;
			}

			public void setRED(String value) {
				this.red = value;
			}
		}
	}
}
