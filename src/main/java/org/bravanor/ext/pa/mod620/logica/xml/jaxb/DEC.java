package org.bravanor.ext.pa.mod620.logica.xml.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.bravanor.ext.pa.comun.logica.xml.jaxb.DATOSPERSONALES;

/**
 * <p>
 * Clase Java para anonymous complex type.
 * 
 * <p>
 * El siguiente fragmento de esquema especifica el contenido que se espera que
 * haya en esta clase.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}OTP" maxOccurs="unbounded"/>
 *         &lt;element ref="{}DVR"/>
 *         &lt;element ref="{}DDE"/>
 *         &lt;element ref="{}OPE"/>
 *         &lt;element ref="{}DAL"/>
 *         &lt;element ref="{}AUX"/>
 *         &lt;element ref="{}CCV"/>
 *       &lt;/sequence>
 *       &lt;attribute ref="{}COI use="required""/>
 *       &lt;attribute ref="{}NDE use="required""/>
 *       &lt;attribute ref="{}NCP use="required""/>
 *       &lt;attribute ref="{}MOD use="required""/>
 *       &lt;attribute ref="{}PER use="required""/>
 *       &lt;attribute ref="{}ANY use="required""/>
 *       &lt;attribute ref="{}FIM use="required""/>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "otp", "dvr", "dde", "ope", "dal", "aux",
		"ccv" })
@XmlRootElement(name = "DEC")
public class DEC {

	// OTP is the only repeating element in DEC. JAXB collects every OTP element into this list in
	// document order and writes one OTP per entry, all before DVR. The field stays null until the
	// first OTP is read or getOTP is called.
	@XmlElement(name = "OTP", required = true)
	protected List<DATOSPERSONALES> otp;
	// The order OTP, DVR, DDE, OPE, DAL, AUX, CCV comes from propOrder, which names these Java
	// fields rather than the XML names. Renaming a field without updating propOrder makes the JAXB
	// context fail to build.
	@XmlElement(name = "DVR", required = true)
	protected DVR dvr;
	// Like every element here, DDE is marked required. JAXB does not enforce that on its own when
	// unmarshalling, so the field is null if the element is absent, unless a Schema is set for
	// validation.
	@XmlElement(name = "DDE", required = true)
	protected DDE dde;
	@XmlElement(name = "OPE", required = true)
	protected OPE ope;
	// DAL is itself a sequence of seven required elements. Its nested classes hold most of the
	// attributes read from a declaration.
	@XmlElement(name = "DAL", required = true)
	protected DAL dal;
	// AUX binds to the named type TAUXILIAR. DVR, DDE, OPE and DAL instead bind to classes nested
	// in DEC, one per anonymous schema type.
	@XmlElement(name = "AUX", required = true)
	protected TAUXILIAR aux;
	// CCV is last in propOrder, so on marshal it is always written after AUX.
	@XmlElement(name = "CCV", required = true)
	protected TCONTRATO ccv;
	// Attributes do not take part in propOrder; their order in the output is not significant in
	// XML. The required flag here behaves like the one on elements: a missing attribute leaves
	// null.
	@XmlAttribute(name = "COI", required = true)
	protected String coi;
	@XmlAttribute(name = "NDE", required = true)
	protected String nde;
	@XmlAttribute(name = "NCP", required = true)
	protected String ncp;
	// This MOD is a separate value from the MOD attribute on DVR. Nothing in these classes keeps
	// the two equal.
	@XmlAttribute(name = "MOD", required = true)
	protected String mod;
	@XmlAttribute(name = "PER", required = true)
	protected String per;
	// ANY on DEC and ANY on DVR are read and written independently.
	@XmlAttribute(name = "ANY", required = true)
	protected String any;
	// This FIM is a String attribute of DEC. It is unrelated to the FIM element inside DAL, which
	// binds to DEC.DAL.FIM.
	@XmlAttribute(name = "FIM", required = true)
	protected String fim;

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
		// With FIELD access, JAXB fills the field directly and never calls this getter. A DEC
		// built by hand, or read with no OTP elements, therefore has a null field. Creating the
		// list here means callers always get a list, never null.
		if (otp == null) {
			// This list becomes the field JAXB marshals. There is no setter, so it is the only way
			// to give DEC its OTP entries.
			otp = new ArrayList<DATOSPERSONALES>();
		}
		// Returns the live list with no copy. Adding, removing or reordering entries changes which
		// OTP elements are written and in what order. Entries are not checked for null here.
		return this.otp;
	}

	/**
	 * Obtiene el valor de la propiedad dvr.
	 * 
	 * @return posible objeto {@link DVR }
	 * 
	 */
	public DVR getDVR() {
		// May return null when DVR was missing from the input, because the required flag is not
		// checked without schema validation.
		return dvr;
	}

	/**
	 * Define el valor de la propiedad dvr.
	 * 
	 * @param value
	 *            posible objeto {@link DVR }
	 * 
	 */
	public void setDVR(DVR value) {
		// Replaces the whole DVR object. The previous one is not copied or merged.
		this.dvr = value;
	}

	/**
	 * Obtiene el valor de la propiedad dde.
	 * 
	 * @return posible objeto {@link DDE }
	 * 
	 */
	public DDE getDDE() {
		// Null when DDE was absent from the input.
		return dde;
	}

	/**
	 * Define el valor de la propiedad dde.
	 * 
	 * @param value
	 *            posible objeto {@link DDE }
	 * 
	 */
	public void setDDE(DDE value) {
		this.dde = value;
	}

	/**
	 * Obtiene el valor de la propiedad ope.
	 * 
	 * @return posible objeto {@link OPE }
	 * 
	 */
	public OPE getOPE() {
		// Null when OPE was absent from the input.
		return ope;
	}

	/**
	 * Define el valor de la propiedad ope.
	 * 
	 * @param value
	 *            posible objeto {@link OPE }
	 * 
	 */
	public void setOPE(OPE value) {
		this.ope = value;
	}

	/**
	 * Obtiene el valor de la propiedad dal.
	 * 
	 * @return posible objeto {@link DAL }
	 * 
	 */
	public DAL getDAL() {
		// Null when DAL was absent. Callers reaching into its children need to check each level.
		return dal;
	}

	/**
	 * Define el valor de la propiedad dal.
	 * 
	 * @param value
	 *            posible objeto {@link DAL }
	 * 
	 */
	public void setDAL(DAL value) {
		this.dal = value;
	}

	/**
	 * Obtiene el valor de la propiedad aux.
	 * 
	 * @return posible objeto {@link TAUXILIAR }
	 * 
	 */
	public TAUXILIAR getAUX() {
		// Null when AUX was absent. An AUX element with no attributes still yields a non-null
		// object.
		return aux;
	}

	/**
	 * Define el valor de la propiedad aux.
	 * 
	 * @param value
	 *            posible objeto {@link TAUXILIAR }
	 * 
	 */
	public void setAUX(TAUXILIAR value) {
		this.aux = value;
	}

	/**
	 * Obtiene el valor de la propiedad ccv.
	 * 
	 * @return posible objeto {@link TCONTRATO }
	 * 
	 */
	public TCONTRATO getCCV() {
		return ccv;
	}

	/**
	 * Define el valor de la propiedad ccv.
	 * 
	 * @param value
	 *            posible objeto {@link TCONTRATO }
	 * 
	 */
	public void setCCV(TCONTRATO value) {
		this.ccv = value;
	}

	/**
	 * Obtiene el valor de la propiedad coi.
	 * 
	 * @return posible objeto {@link String }
	 * 
	 */
	public String getCOI() {
		// Returned as read; no format check happens in this class.
		return coi;
	}

	/**
	 * Define el valor de la propiedad coi.
	 * 
	 * @param value
	 *            posible objeto {@link String }
	 * 
	 */
	public void setCOI(String value) {
		// Passing null means the COI attribute is left out when marshalling, even though it is
		// marked required.
		this.coi = value;
	}

	/**
	 * Obtiene el valor de la propiedad nde.
	 * 
	 * @return posible objeto {@link String }
	 * 
	 */
	public String getNDE() {
		return nde;
	}

	/**
	 * Define el valor de la propiedad nde.
	 * 
	 * @param value
	 *            posible objeto {@link String }
	 * 
	 */
	public void setNDE(String value) {
		this.nde = value;
	}

	/**
	 * Obtiene el valor de la propiedad ncp.
	 * 
	 * @return posible objeto {@link String }
	 * 
	 */
	public String getNCP() {
		return ncp;
	}

	/**
	 * Define el valor de la propiedad ncp.
	 * 
	 * @param value
	 *            posible objeto {@link String }
	 * 
	 */
	public void setNCP(String value) {
		this.ncp = value;
	}

	/**
	 * Obtiene el valor de la propiedad mod.
	 * 
	 * @return posible objeto {@link String }
	 * 
	 */
	public String getMOD() {
		// Independent of getDVR().getMOD().
		return mod;
	}

	/**
	 * Define el valor de la propiedad mod.
	 * 
	 * @param value
	 *            posible objeto {@link String }
	 * 
	 */
	public void setMOD(String value) {
		this.mod = value;
	}

	/**
	 * Obtiene el valor de la propiedad per.
	 * 
	 * @return posible objeto {@link String }
	 * 
	 */
	public String getPER() {
		return per;
	}

	/**
	 * Define el valor de la propiedad per.
	 * 
	 * @param value
	 *            posible objeto {@link String }
	 * 
	 */
	public void setPER(String value) {
		this.per = value;
	}

	/**
	 * Obtiene el valor de la propiedad any.
	 * 
	 * @return posible objeto {@link String }
	 * 
	 */
	public String getANY() {
		// Independent of getDVR().getANY().
		return any;
	}

	/**
	 * Define el valor de la propiedad any.
	 * 
	 * @param value
	 *            posible objeto {@link String }
	 * 
	 */
	public void setANY(String value) {
		this.any = value;
	}

	/**
	 * Obtiene el valor de la propiedad fim.
	 * 
	 * @return posible objeto {@link String }
	 * 
	 */
	public String getFIM() {
		// Returns the DEC attribute, not DAL's FIM element.
		return fim;
	}

	/**
	 * Define el valor de la propiedad fim.
	 * 
	 * @param value
	 *            posible objeto {@link String }
	 * 
	 */
	public void setFIM(String value) {
		this.fim = value;
	}

	/**
	 * <p>
	 * Clase Java para anonymous complex type.
	 * 
	 * <p>
	 * El siguiente fragmento de esquema especifica el contenido que se espera
	 * que haya en esta clase.
	 * 
	 * <pre>
	 * &lt;complexType>
	 *   &lt;complexContent>
	 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
	 *       &lt;sequence>
	 *         &lt;element ref="{}CGE"/>
	 *         &lt;element ref="{}CMT"/>
	 *         &lt;element ref="{}DCM"/>
	 *         &lt;element ref="{}FUP"/>
	 *         &lt;element ref="{}AUT"/>
	 *         &lt;element ref="{}TIN"/>
	 *         &lt;element ref="{}FIM"/>
	 *       &lt;/sequence>
	 *     &lt;/restriction>
	 *   &lt;/complexContent>
	 * &lt;/complexType>
	 * </pre>
	 * 
	 * 
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "cge", "cmt", "dcm", "fup", "aut", "tin",
			"fim" })
	public static class DAL {

		// DAL's children must appear as CGE, CMT, DCM, FUP, AUT, TIN, FIM. This order is fixed by
		// DAL's own propOrder, which again lists field names.
		@XmlElement(name = "CGE", required = true)
		protected CGE cge;
		@XmlElement(name = "CMT", required = true)
		protected CMT cmt;
		@XmlElement(name = "DCM", required = true)
		protected DCM dcm;
		@XmlElement(name = "FUP", required = true)
		protected FUP fup;
		@XmlElement(name = "AUT", required = true)
		protected AUT aut;
		@XmlElement(name = "TIN", required = true)
		protected TIN tin;
		// Binds to the nested class DEC.DAL.FIM, not to the String fim attribute on DEC.
		@XmlElement(name = "FIM", required = true)
		protected FIM fim;

		/**
		 * Obtiene el valor de la propiedad cge.
		 * 
		 * @return posible objeto {@link CGE }
		 * 
		 */
		public CGE getCGE() {
			return cge;
		}

		/**
		 * Define el valor de la propiedad cge.
		 * 
		 * @param value
		 *            posible objeto {@link CGE }
		 * 
		 */
		public void setCGE(CGE value) {
			this.cge = value;
		}

		/**
		 * Obtiene el valor de la propiedad cmt.
		 * 
		 * @return posible objeto {@link CMT }
		 * 
		 */
		public CMT getCMT() {
			return cmt;
		}

		/**
		 * Define el valor de la propiedad cmt.
		 * 
		 * @param value
		 *            posible objeto {@link CMT }
		 * 
		 */
		public void setCMT(CMT value) {
			this.cmt = value;
		}

		/**
		 * Obtiene el valor de la propiedad dcm.
		 * 
		 * @return posible objeto {@link DCM }
		 * 
		 */
		public DCM getDCM() {
			return dcm;
		}

		/**
		 * Define el valor de la propiedad dcm.
		 * 
		 * @param value
		 *            posible objeto {@link DCM }
		 * 
		 */
		public void setDCM(DCM value) {
			this.dcm = value;
		}

		/**
		 * Obtiene el valor de la propiedad fup.
		 * 
		 * @return posible objeto {@link FUP }
		 * 
		 */
		public FUP getFUP() {
			return fup;
		}

		/**
		 * Define el valor de la propiedad fup.
		 * 
		 * @param value
		 *            posible objeto {@link FUP }
		 * 
		 */
		public void setFUP(FUP value) {
			this.fup = value;
		}

		/**
		 * Obtiene el valor de la propiedad aut.
		 * 
		 * @return posible objeto {@link AUT }
		 * 
		 */
		public AUT getAUT() {
			return aut;
		}

		/**
		 * Define el valor de la propiedad aut.
		 * 
		 * @param value
		 *            posible objeto {@link AUT }
		 * 
		 */
		public void setAUT(AUT value) {
			this.aut = value;
		}

		/**
		 * Obtiene el valor de la propiedad tin.
		 * 
		 * @return posible objeto {@link TIN }
		 * 
		 */
		public TIN getTIN() {
			return tin;
		}

		/**
		 * Define el valor de la propiedad tin.
		 * 
		 * @param value
		 *            posible objeto {@link TIN }
		 * 
		 */
		public void setTIN(TIN value) {
			this.tin = value;
		}

		/**
		 * Obtiene el valor de la propiedad fim.
		 * 
		 * @return posible objeto {@link FIM }
		 * 
		 */
		public FIM getFIM() {
			// Returns the nested FIM object, which carries LIN, FIN, CBA and IIN.
			return fim;
		}

		/**
		 * Define el valor de la propiedad fim.
		 * 
		 * @param value
		 *            posible objeto {@link FIM }
		 * 
		 */
		public void setFIM(FIM value) {
			this.fim = value;
		}

		/**
		 * <p>
		 * Clase Java para anonymous complex type.
		 * 
		 * <p>
		 * El siguiente fragmento de esquema especifica el contenido que se
		 * espera que haya en esta clase.
		 * 
		 * <pre>
		 * &lt;complexType>
		 *   &lt;complexContent>
		 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
		 *       &lt;attribute ref="{}BIM use="required""/>
		 *       &lt;attribute ref="{}PJA use="required""/>
		 *       &lt;attribute ref="{}VDE use="required""/>
		 *       &lt;attribute ref="{}VCA use="required""/>
		 *       &lt;attribute ref="{}TIG"/>
		 *       &lt;attribute ref="{}CUO"/>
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
			 * BIM, PJA, VDE and VCA are required. TIG and CUO are optional and stay null when
			 * absent. All six are kept as strings with no numeric parsing.
			 */
			@XmlAttribute(name = "BIM", required = true)
			protected String bim;
			@XmlAttribute(name = "PJA", required = true)
			protected String pja;
			@XmlAttribute(name = "VDE", required = true)
			protected String vde;
			@XmlAttribute(name = "VCA", required = true)
			protected String vca;
			/**
			 * Optional; null when the attribute is missing.
			 */
			@XmlAttribute(name = "TIG")
			protected String tig;
			@XmlAttribute(name = "CUO")
			protected String cuo;

			/**
			 * Obtiene el valor de la propiedad bim.
			 * 
			 * @return posible objeto {@link String }
			 * 
			 */
			public String getBIM() {
				return bim;
			}

			/**
			 * Define el valor de la propiedad bim.
			 * 
			 * @param value
			 *            posible objeto {@link String }
			 * 
			 */
			public void setBIM(String value) {
				this.bim = value;
			}

			/**
			 * Obtiene el valor de la propiedad pja.
			 * 
			 * @return posible objeto {@link String }
			 * 
			 */
			public String getPJA() {
				return pja;
			}

			/**
			 * Define el valor de la propiedad pja.
			 * 
			 * @param value
			 *            posible objeto {@link String }
			 * 
			 */
			public void setPJA(String value) {
				this.pja = value;
			}

			/**
			 * Obtiene el valor de la propiedad vde.
			 * 
			 * @return posible objeto {@link String }
			 * 
			 */
			public String getVDE() {
				return vde;
			}

			/**
			 * Define el valor de la propiedad vde.
			 * 
			 * @param value
			 *            posible objeto {@link String }
			 * 
			 */
			public void setVDE(String value) {
				this.vde = value;
			}

			/**
			 * Obtiene el valor de la propiedad vca.
			 * 
			 * @return posible objeto {@link String }
			 * 
			 */
			public String getVCA() {
				return vca;
			}

			/**
			 * Define el valor de la propiedad vca.
			 * 
			 * @param value
			 *            posible objeto {@link String }
			 * 
			 */
			public void setVCA(String value) {
				this.vca = value;
			}

			/**
			 * Obtiene el valor de la propiedad tig.
			 * 
			 * @return posible objeto {@link String }
			 * 
			 */
			public String getTIG() {
				return tig;
			}

			/**
			 * Define el valor de la propiedad tig.
			 * 
			 * @param value
			 *            posible objeto {@link String }
			 * 
			 */
			public void setTIG(String value) {
				this.tig = value;
			}

			/**
			 * Obtiene el valor de la propiedad cuo.
			 * 
			 * @return posible objeto {@link String }
			 * 
			 */
			public String getCUO() {
				return cuo;
			}

			/**
			 * Define el valor de la propiedad cuo.
			 * 
			 * @param value
			 *            posible objeto {@link String }
			 * 
			 */
			public void setCUO(String value) {
				this.cuo = value;
			}

		}

		/**
		 * <p>
		 * Clase Java para anonymous complex type.
		 * 
		 * <p>
		 * El siguiente fragmento de esquema especifica el contenido que se
		 * espera que haya en esta clase.
		 * 
		 * <pre>
		 * &lt;complexType>
		 *   &lt;complexContent>
		 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
		 *       &lt;attribute ref="{}ANF use="required""/>
		 *       &lt;attribute ref="{}FMA use="required""/>
		 *       &lt;attribute ref="{}MAT use="required""/>
		 *       &lt;attribute ref="{}MA2"/>
		 *       &lt;attribute ref="{}IVE"/>
		 *       &lt;attribute ref="{}FBJ"/>
		 *       &lt;attribute ref="{}COM"/>
		 *     &lt;/restriction>
		 *   &lt;/complexContent>
		 * &lt;/complexType>
		 * </pre>
		 * 
		 * 
		 */
		@XmlAccessorType(XmlAccessType.FIELD)
		@XmlType(name = "")
		public static class CGE {

			/**
			 * ANF, FMA and MAT are required; the other four CGE attributes are optional.
			 */
			@XmlAttribute(name = "ANF", required = true)
			protected String anf;
			@XmlAttribute(name = "FMA", required = true)
			protected String fma;
			@XmlAttribute(name = "MAT", required = true)
			protected String mat;
			@XmlAttribute(name = "MA2")
			protected String ma2;
			/**
			 * IVE binds to SINOType, so only the literals N and S correspond to a constant. The
			 * field is null when the attribute is absent.
			 */
			@XmlAttribute(name = "IVE")
			protected SINOType ive;
			@XmlAttribute(name = "FBJ")
			protected String fbj;
			/**
			 * In CGE, COM is free text. DCM's COM attribute with the same name binds to SINOType
			 * instead; the two are read and written independently.
			 */
			@XmlAttribute(name = "COM")
			protected String com;

			/**
			 * Obtiene el valor de la propiedad anf.
			 * 
			 * @return posible objeto {@link String }
			 * 
			 */
			public String getANF() {
				return anf;
			}

			/**
			 * Define el valor de la propiedad anf.
			 * 
			 * @param value
			 *            posible objeto {@link String }
			 * 
			 */
			public void setANF(String value) {
				this.anf = value;
			}

			/**
			 * Obtiene el valor de la propiedad fma.
			 * 
			 * @return posible objeto {@link String }
			 * 
			 */
			public String getFMA() {
				return fma;
			}

			/**
			 * Define el valor de la propiedad fma.
			 * 
			 * @param value
			 *            posible objeto {@link String }
			 * 
			 */
			public void setFMA(String value) {
				this.fma = value;
			}

			/**
			 * Obtiene el valor de la propiedad mat.
			 * 
			 * @return posible objeto {@link String }
			 * 
			 */
			public String getMAT() {
				return mat;
			}

			/**
			 * Define el valor de la propiedad mat.
			 * 
			 * @param value
			 *            posible objeto {@link String }
			 * 
			 */
			public void setMAT(String value) {
				this.mat = value;
			}

			/**
			 * Obtiene el valor de la propiedad ma2.
			 * 
			 * @return posible objeto {@link String }
			 * 
			 */
			public String getMA2() {
				return ma2;
			}

			/**
			 * Define el valor de la propiedad ma2.
			 * 
			 * @param value
			 *            posible objeto {@link String }
			 * 
			 */
			public void setMA2(String value) {
				this.ma2 = value;
			}

			/**
			 * Obtiene el valor de la propiedad ive.
			 * 
			 * @return posible objeto {@link SINOType }
			 * 
			 */
			public SINOType getIVE() {
				// May be null. Comparing with SINOType.S.equals(getIVE()) avoids a
				// NullPointerException.
				return ive;
			}

			/**
			 * Define el valor de la propiedad ive.
			 * 
			 * @param value
			 *            posible objeto {@link SINOType }
			 * 
			 */
			public void setIVE(SINOType value) {
				this.ive = value;
			}

			/**
			 * Obtiene el valor de la propiedad fbj.
			 * 
			 * @return posible objeto {@link String }
			 * 
			 */
			public String getFBJ() {
				return fbj;
			}

			/**
			 * Define el valor de la propiedad fbj.
			 * 
			 * @param value
			 *            posible objeto {@link String }
			 * 
			 */
			public void setFBJ(String value) {
				this.fbj = value;
			}

			/**
			 * Obtiene el valor de la propiedad com.
			 * 
			 * @return posible objeto {@link String }
			 * 
			 */
			public String getCOM() {
				return com;
			}

			/**
			 * Define el valor de la propiedad com.
			 * 
			 * @param value
			 *            posible objeto {@link String }
			 * 
			 */
			public void setCOM(String value) {
				this.com = value;
			}

		}

		/**
		 * <p>
		 * Clase Java para anonymous complex type.
		 * 
		 * <p>
		 * El siguiente fragmento de esquema especifica el contenido que se
		 * espera que haya en esta clase.
		 * 
		 * <pre>
		 * &lt;complexType>
		 *   &lt;complexContent>
		 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
		 *       &lt;attribute ref="{}MAR use="required""/>
		 *       &lt;attribute ref="{}MMT use="required""/>
		 *       &lt;attribute ref="{}ORM"/>
		 *       &lt;attribute ref="{}VPR"/>
		 *       &lt;attribute ref="{}FVP"/>
		 *       &lt;attribute ref="{}CVP"/>
		 *       &lt;attribute ref="{}CSV"/>
		 *       &lt;attribute ref="{}PCO"/>
		 *       &lt;attribute ref="{}NCI"/>
		 *       &lt;attribute ref="{}PF use="required""/>
		 *       &lt;attribute ref="{}PCV"/>
		 *       &lt;attribute ref="{}PKW"/>
		 *       &lt;attribute ref="{}CO2"/>
		 *       &lt;attribute ref="{}BAS"/>
		 *       &lt;attribute ref="{}CIL"/>
		 *       &lt;attribute ref="{}HIS"/>
		 *       &lt;attribute ref="{}ESL"/>
		 *       &lt;attribute ref="{}VEL"/>
		 *       &lt;attribute ref="{}MGA"/>
		 *       &lt;attribute ref="{}VSM"/>
		 *       &lt;attribute ref="{}NMO"/>
		 *       &lt;attribute ref="{}FFA"/>
		 *       &lt;attribute ref="{}VMM"/>
		 *       &lt;attribute ref="{}PMD"/>
		 *       &lt;attribute ref="{}MAM"/>
		 *     &lt;/restriction>
		 *   &lt;/complexContent>
		 * &lt;/complexType>
		 * </pre>
		 * 
		 * 
		 */
		@XmlAccessorType(XmlAccessType.FIELD)
		@XmlType(name = "")
		public static class CMT {

			/**
			 * MAR, MMT and PF are the only required attributes of CMT; everything else may be
			 * null.
			 */
			@XmlAttribute(name = "MAR", required = true)
			protected String mar;
			@XmlAttribute(name = "MMT", required = true)
			protected String mmt;
			/**
			 * ORM and HIS are the two CMT attributes bound to SINOType; the rest are plain
			 * strings.
			 */
			@XmlAttribute(name = "ORM")
			protected SINOType orm;
			@XmlAttribute(name = "VPR")
			protected String vpr;
			@XmlAttribute(name = "FVP")
			protected String fvp;
			@XmlAttribute(name = "CVP")
			protected String cvp;
			@XmlAttribute(name = "CSV")
			protected String csv;
			@XmlAttribute(name = "PCO")
			protected String pco;
			@XmlAttribute(name = "NCI")
			protected String nci;
			/**
			 * PF is required although it sits among optional attributes. Attribute order has no
			 * effect on whether one is required.
			 */
			@XmlAttribute(name = "PF", required = true)
			protected String pf;
			@XmlAttribute(name = "PCV")
			protected String pcv;
			@XmlAttribute(name = "PKW")
			protected String pkw;
			@XmlAttribute(name = "CO2")
			protected String co2;
			@XmlAttribute(name = "BAS")
			protected String bas;
			@XmlAttribute(name = "CIL")
			protected String cil;
			/**
			 * Null when absent, otherwise N or S.
			 */
			@XmlAttribute(name = "HIS")
			protected SINOType his;
			@XmlAttribute(name = "ESL")
			protected String esl;
			@XmlAttribute(name = "VEL")
			protected String vel;
			@XmlAttribute(name = "MGA")
			protected String mga;
			@XmlAttribute(name = "VSM")
			protected String vsm;
			@XmlAttribute(name = "NMO")
			protected String nmo;
			@XmlAttribute(name = "FFA")
			protected String ffa;
			@XmlAttribute(name = "VMM")
			protected String vmm;
			@XmlAttribute(name = "PMD")
			protected String pmd;
			@XmlAttribute(name = "MAM")
			protected String mam;

			/**
			 * Obtiene el valor de la propiedad mar.
			 * 
			 * @return posible objeto {@link String }
			 * 
			 */
			public String getMAR() {
				return mar;
			}

			/**
			 * Define el valor de la propiedad mar.
			 * 
			 * @param value
			 *            posible objeto {@link String }
			 * 
			 */
			public void setMAR(String value) {
				this.mar = value;
			}

			/**
			 * Obtiene el valor de la propiedad mmt.
			 * 
			 * @return posible objeto {@link String }
			 * 
			 */
			public String getMMT() {
				return mmt;
			}

			/**
			 * Define el valor de la propiedad mmt.
			 * 
			 * @param value
			 *            posible objeto {@link String }
			 * 
			 */
			public void setMMT(String value) {
				this.mmt = value;
			}

			/**
			 * Obtiene el valor de la propiedad orm.
			 * 
			 * @return posible objeto {@link SINOType }
			 * 
			 */
			public SINOType getORM() {
				// May be null. Compare from the constant side, for example
				// SINOType.N.equals(getORM()).
				return orm;
			}

			/**
			 * Define el valor de la propiedad orm.
			 * 
			 * @param value
			 *            posible objeto {@link SINOType }
			 * 
			 */
			public void setORM(SINOType value) {
				this.orm = value;
			}

			/**
			 * Obtiene el valor de la propiedad vpr.
			 * 
			 * @return posible objeto {@link String }
			 * 
			 */
			public String getVPR() {
				return vpr;
			}

			/**
			 * Define el valor de la propiedad vpr.
			 * 
			 * @param value
			 *            posible objeto {@link String }
			 * 
			 */
			public void setVPR(String value) {
				this.vpr = value;
			}

			/**
			 * Obtiene el valor de la propiedad fvp.
			 * 
			 * @return posible objeto {@link String }
			 * 
			 */
			public String getFVP() {
				return fvp;
			}

			/**
			 * Define el valor de la propiedad fvp.
			 * 
			 * @param value
			 *            posible objeto {@link String }
			 * 
			 */
			public void setFVP(String value) {
				this.fvp = value;
			}

			/**
			 * Obtiene el valor de la propiedad cvp.
			 * 
			 * @return posible objeto {@link String }
			 * 
			 */
			public String getCVP() {
				return cvp;
			}

			/**
			 * Define el valor de la propiedad cvp.
			 * 
			 * @param value
			 *            posible objeto {@link String }
			 * 
			 */
			public void setCVP(String value) {
				this.cvp = value;
			}

			/**
			 * Obtiene el valor de la propiedad csv.
			 * 
			 * @return posible objeto {@link String }
			 * 
			 */
			public String getCSV() {
				return csv;
			}

			/**
			 * Define el valor de la propiedad csv.
			 * 
			 * @param value
			 *            posible objeto {@link String }
			 * 
			 */
			public void setCSV(String value) {
				this.csv = value;
			}

			/**
			 * Obtiene el valor de la propiedad pco.
			 * 
			 * @return posible objeto {@link String }
			 * 
			 */
			public String getPCO() {
				return pco;
			}

			/**
			 * Define el valor de la propiedad pco.
			 * 
			 * @param value
			 *            posible objeto {@link String }
			 * 
			 */
			public void setPCO(String value) {
				this.pco = value;
			}

			/**
			 * Obtiene el valor de la propiedad nci.
			 * 
			 * @return posible objeto {@link String }
			 * 
			 */
			public String getNCI() {
				return nci;
			}

			/**
			 * Define el valor de la propiedad nci.
			 * 
			 * @param value
			 *            posible objeto {@link String }
			 * 
			 */
			public void setNCI(String value) {
				this.nci = value;
			}

			/**
			 * Obtiene el valor de la propiedad pf.
			 * 
			 * @return posible objeto {@link String }
			 * 
			 */
			public String getPF() {
				return pf;
			}

			/**
			 * Define el valor de la propiedad pf.
			 * 
			 * @param value
			 *            posible objeto {@link String }
			 * 
			 */
			public void setPF(String value) {
				this.pf = value;
			}

			/**
			 * Obtiene el valor de la propiedad pcv.
			 * 
			 * @return posible objeto {@link String }
			 * 
			 */
			public String getPCV() {
				return pcv;
			}

			/**
			 * Define el valor de la propiedad pcv.
			 * 
			 * @param value
			 *            posible objeto {@link String }
			 * 
			 */
			public void setPCV(String value) {
				this.pcv = value;
			}

			/**
			 * Obtiene el valor de la propiedad pkw.
			 * 
			 * @return posible objeto {@link String }
			 * 
			 */
			public String getPKW() {
				return pkw;
			}

			/**
			 * Define el valor de la propiedad pkw.
			 * 
			 * @param value
			 *            posible objeto {@link String }
			 * 
			 */
			public void setPKW(String value) {
				this.pkw = value;
			}

			/**
			 * Obtiene el valor de la propiedad co2.
			 * 
			 * @return posible objeto {@link String }
			 * 
			 */
			public String getCO2() {
				return co2;
			}

			/**
			 * Define el valor de la propiedad co2.
			 * 
			 * @param value
			 *            posible objeto {@link String }
			 * 
			 */
			public void setCO2(String value) {
				this.co2 = value;
			}

			/**
			 * Obtiene el valor de la propiedad bas.
			 * 
			 * @return posible objeto {@link String }
			 * 
			 */
			public String getBAS() {
				return bas;
			}

			/**
			 * Define el valor de la propiedad bas.
			 * 
			 * @param value
			 *            posible objeto {@link String }
			 * 
			 */
			public void setBAS(String value) {
				this.bas = value;
			}

			/**
			 * Obtiene el valor de la propiedad cil.
			 * 
			 * @return posible objeto {@link String }
			 * 
			 */
			public String getCIL() {
				return cil;
			}

			/**
			 * Define el valor de la propiedad cil.
			 * 
			 * @param value
			 *            posible objeto {@link String }
			 * 
			 */
			public void setCIL(String value) {
				this.cil = value;
			}

			/**
			 * Obtiene el valor de la propiedad his.
			 * 
			 * @return posible objeto {@link SINOType }
			 * 
			 */
			public SINOType getHIS() {
				// Same null rule as getORM.
				return his;
			}

			/**
			 * Define el valor de la propiedad his.
			 * 
			 * @param value
			 *            posible objeto {@link SINOType }
			 * 
			 */
			public void setHIS(SINOType value) {
				this.his = value;
			}

			/**
			 * Obtiene el valor de la propiedad esl.
			 * 
			 * @return posible objeto {@link String }
			 * 
			 */
			public String getESL() {
				return esl;
			}

			/**
			 * Define el valor de la propiedad esl.
			 * 
			 * @param value
			 *            posible objeto {@link String }
			 * 
			 */
			public void setESL(String value) {
				this.esl = value;
			}

			/**
			 * Obtiene el valor de la propiedad vel.
			 * 
			 * @return posible objeto {@link String }
			 * 
			 */
			public String getVEL() {
				return vel;
			}

			/**
			 * Define el valor de la propiedad vel.
			 * 
			 * @param value
			 *            posible objeto {@link String }
			 * 
			 */
			public void setVEL(String value) {
				this.vel = value;
			}

			/**
			 * Obtiene el valor de la propiedad mga.
			 * 
			 * @return posible objeto {@link String }
			 * 
			 */
			public String getMGA() {
				return mga;
			}

			/**
			 * Define el valor de la propiedad mga.
			 * 
			 * @param value
			 *            posible objeto {@link String }
			 * 
			 */
			public void setMGA(String value) {
				this.mga = value;
			}

			/**
			 * Obtiene el valor de la propiedad vsm.
			 * 
			 * @return posible objeto {@link String }
			 * 
			 */
			public String getVSM() {
				return vsm;
			}

			/**
			 * Define el valor de la propiedad vsm.
			 * 
			 * @param value
			 *            posible objeto {@link String }
			 * 
			 */
			public void setVSM(String value) {
				this.vsm = value;
			}

			/**
			 * Obtiene el valor de la propiedad nmo.
			 * 
			 * @return posible objeto {@link String }
			 * 
			 */
			public String getNMO() {
				return nmo;
			}

			/**
			 * Define el valor de la propiedad nmo.
			 * 
			 * @param value
			 *            posible objeto {@link String }
			 * 
			 */
			public void setNMO(String value) {
				this.nmo = value;
			}

			/**
			 * Obtiene el valor de la propiedad ffa.
			 * 
			 * @return posible objeto {@link String }
			 * 
			 */
			public String getFFA() {
				return ffa;
			}

			/**
			 * Define el valor de la propiedad ffa.
			 * 
			 * @param value
			 *            posible objeto {@link String }
			 * 
			 */
			public void setFFA(String value) {
				this.ffa = value;
			}

			/**
			 * Obtiene el valor de la propiedad vmm.
			 * 
			 * @return posible objeto {@link String }
			 * 
			 */
			public String getVMM() {
				return vmm;
			}

			/**
			 * Define el valor de la propiedad vmm.
			 * 
			 * @param value
			 *            posible objeto {@link String }
			 * 
			 */
			public void setVMM(String value) {
				this.vmm = value;
			}

			/**
			 * Obtiene el valor de la propiedad pmd.
			 * 
			 * @return posible objeto {@link String }
			 * 
			 */
			public String getPMD() {
				return pmd;
			}

			/**
			 * Define el valor de la propiedad pmd.
			 * 
			 * @param value
			 *            posible objeto {@link String }
			 * 
			 */
			public void setPMD(String value) {
				this.pmd = value;
			}

			/**
			 * Obtiene el valor de la propiedad mam.
			 * 
			 * @return posible objeto {@link String }
			 * 
			 */
			public String getMAM() {
				return mam;
			}

			/**
			 * Define el valor de la propiedad mam.
			 * 
			 * @param value
			 *            posible objeto {@link String }
			 * 
			 */
			public void setMAM(String value) {
				this.mam = value;
			}

		}

		/**
		 * <p>
		 * Clase Java para anonymous complex type.
		 * 
		 * <p>
		 * El siguiente fragmento de esquema especifica el contenido que se
		 * espera que haya en esta clase.
		 * 
		 * <pre>
		 * &lt;complexType>
		 *   &lt;complexContent>
		 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
		 *       &lt;attribute ref="{}COM use="required""/>
		 *       &lt;attribute ref="{}NAA"/>
		 *       &lt;attribute ref="{}FEP"/>
		 *       &lt;attribute ref="{}TOI"/>
		 *     &lt;/restriction>
		 *   &lt;/complexContent>
		 * &lt;/complexType>
		 * </pre>
		 * 
		 * 
		 */
		@XmlAccessorType(XmlAccessType.FIELD)
		@XmlType(name = "")
		public static class DCM {

			/**
			 * COM is DCM's only required attribute and its only one not kept as a String.
			 */
			@XmlAttribute(name = "COM", required = true)
			protected SINOType com;
			/**
			 * NAA, FEP and TOI are optional and stay null when missing.
			 */
			@XmlAttribute(name = "NAA")
			protected String naa;
			@XmlAttribute(name = "FEP")
			protected String fep;
			@XmlAttribute(name = "TOI")
			protected String toi;

			/**
			 * Obtiene el valor de la propiedad com.
			 * 
			 * @return posible objeto {@link SINOType }
			 * 
			 */
			public SINOType getCOM() {
				// Null only when the input lacked COM and was not validated.
				return com;
			}

			/**
			 * Define el valor de la propiedad com.
			 * 
			 * @param value
			 *            posible objeto {@link SINOType }
			 * 
			 */
			public void setCOM(SINOType value) {
				this.com = value;
			}

			/**
			 * Obtiene el valor de la propiedad naa.
			 * 
			 * @return posible objeto {@link String }
			 * 
			 */
			public String getNAA() {
				return naa;
			}

			/**
			 * Define el valor de la propiedad naa.
			 * 
			 * @param value
			 *            posible objeto {@link String }
			 * 
			 */
			public void setNAA(String value) {
				this.naa = value;
			}

			/**
			 * Obtiene el valor de la propiedad fep.
			 * 
			 * @return posible objeto {@link String }
			 * 
			 */
			public String getFEP() {
				return fep;
			}

			/**
			 * Define el valor de la propiedad fep.
			 * 
			 * @param value
			 *            posible objeto {@link String }
			 * 
			 */
			public void setFEP(String value) {
				this.fep = value;
			}

			/**
			 * Obtiene el valor de la propiedad toi.
			 * 
			 * @return posible objeto {@link String }
			 * 
			 */
			public String getTOI() {
				return toi;
			}

			/**
			 * Define el valor de la propiedad toi.
			 * 
			 * @param value
			 *            posible objeto {@link String }
			 * 
			 */
			public void setTOI(String value) {
				this.toi = value;
			}

		}

		/**
		 * <p>
		 * Clase Java para anonymous complex type.
		 * 
		 * <p>
		 * El siguiente fragmento de esquema especifica el contenido que se
		 * espera que haya en esta clase.
		 * 
		 * <pre>
		 * &lt;complexType>
		 *   &lt;complexContent>
		 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
		 *       &lt;attribute ref="{}LIN use="required""/>
		 *       &lt;attribute ref="{}FIN use="required""/>
		 *       &lt;attribute ref="{}CBA"/>
		 *       &lt;attribute ref="{}IIN"/>
		 *     &lt;/restriction>
		 *   &lt;/complexContent>
		 * &lt;/complexType>
		 * </pre>
		 * 
		 * 
		 */
		@XmlAccessorType(XmlAccessType.FIELD)
		@XmlType(name = "")
		public static class FIM {

			/**
			 * LIN and FIN are required; CBA and IIN are optional.
			 */
			@XmlAttribute(name = "LIN", required = true)
			protected String lin;
			@XmlAttribute(name = "FIN", required = true)
			protected String fin;
			@XmlAttribute(name = "CBA")
			protected String cba;
			@XmlAttribute(name = "IIN")
			protected String iin;

			/**
			 * Obtiene el valor de la propiedad lin.
			 * 
			 * @return posible objeto {@link String }
			 * 
			 */
			public String getLIN() {
				return lin;
			}

			/**
			 * Define el valor de la propiedad lin.
			 * 
			 * @param value
			 *            posible objeto {@link String }
			 * 
			 */
			public void setLIN(String value) {
				this.lin = value;
			}

			/**
			 * Obtiene el valor de la propiedad fin.
			 * 
			 * @return posible objeto {@link String }
			 * 
			 */
			public String getFIN() {
				return fin;
			}

			/**
			 * Define el valor de la propiedad fin.
			 * 
			 * @param value
			 *            posible objeto {@link String }
			 * 
			 */
			public void setFIN(String value) {
				this.fin = value;
			}

			/**
			 * Obtiene el valor de la propiedad cba.
			 * 
			 * @return posible objeto {@link String }
			 * 
			 */
			public String getCBA() {
				return cba;
			}

			/**
			 * Define el valor de la propiedad cba.
			 * 
			 * @param value
			 *            posible objeto {@link String }
			 * 
			 */
			public void setCBA(String value) {
				this.cba = value;
			}

			/**
			 * Obtiene el valor de la propiedad iin.
			 * 
			 * @return posible objeto {@link String }
			 * 
			 */
			public String getIIN() {
				return iin;
			}

			/**
			 * Define el valor de la propiedad iin.
			 * 
			 * @param value
			 *            posible objeto {@link String }
			 * 
			 */
			public void setIIN(String value) {
				this.iin = value;
			}

		}

		/**
		 * <p>
		 * Clase Java para anonymous complex type.
		 * 
		 * <p>
		 * El siguiente fragmento de esquema especifica el contenido que se
		 * espera que haya en esta clase.
		 * 
		 * <pre>
		 * &lt;complexType>
		 *   &lt;complexContent>
		 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
		 *       &lt;attribute ref="{}FPI use="required""/>
		 *       &lt;attribute ref="{}FFT"/>
		 *       &lt;attribute ref="{}FEP"/>
		 *       &lt;attribute ref="{}EXT"/>
		 *     &lt;/restriction>
		 *   &lt;/complexContent>
		 * &lt;/complexType>
		 * </pre>
		 * 
		 * 
		 */
		@XmlAccessorType(XmlAccessType.FIELD)
		@XmlType(name = "")
		public static class FUP {

			/**
			 * FPI is required and limited to N or S by SINOType.
			 */
			@XmlAttribute(name = "FPI", required = true)
			protected SINOType fpi;
			@XmlAttribute(name = "FFT")
			protected String fft;
			/**
			 * FEP also appears on DCM. The two values are stored separately and are not compared
			 * here.
			 */
			@XmlAttribute(name = "FEP")
			protected String fep;
			/**
			 * EXT is optional, so it may be null as well as N or S.
			 */
			@XmlAttribute(name = "EXT")
			protected SINOType ext;

			/**
			 * Obtiene el valor de la propiedad fpi.
			 * 
			 * @return posible objeto {@link SINOType }
			 * 
			 */
			public SINOType getFPI() {
				return fpi;
			}

			/**
			 * Define el valor de la propiedad fpi.
			 * 
			 * @param value
			 *            posible objeto {@link SINOType }
			 * 
			 */
			public void setFPI(SINOType value) {
				this.fpi = value;
			}

			/**
			 * Obtiene el valor de la propiedad fft.
			 * 
			 * @return posible objeto {@link String }
			 * 
			 */
			public String getFFT() {
				return fft;
			}

			/**
			 * Define el valor de la propiedad fft.
			 * 
			 * @param value
			 *            posible objeto {@link String }
			 * 
			 */
			public void setFFT(String value) {
				this.fft = value;
			}

			/**
			 * Obtiene el valor de la propiedad fep.
			 * 
			 * @return posible objeto {@link String }
			 * 
			 */
			public String getFEP() {
				return fep;
			}

			/**
			 * Define el valor de la propiedad fep.
			 * 
			 * @param value
			 *            posible objeto {@link String }
			 * 
			 */
			public void setFEP(String value) {
				this.fep = value;
			}

			/**
			 * Obtiene el valor de la propiedad ext.
			 * 
			 * @return posible objeto {@link SINOType }
			 * 
			 */
			public SINOType getEXT() {
				// Callers must treat null, N and S as three distinct states.
				return ext;
			}

			/**
			 * Define el valor de la propiedad ext.
			 * 
			 * @param value
			 *            posible objeto {@link SINOType }
			 * 
			 */
			public void setEXT(SINOType value) {
				this.ext = value;
			}

		}

		/**
		 * <p>
		 * Clase Java para anonymous complex type.
		 * 
		 * <p>
		 * El siguiente fragmento de esquema especifica el contenido que se
		 * espera que haya en esta clase.
		 * 
		 * <pre>
		 * &lt;complexType>
		 *   &lt;complexContent>
		 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
		 *       &lt;attribute ref="{}POR"/>
		 *       &lt;attribute ref="{}REC"/>
		 *       &lt;attribute ref="{}IND"/>
		 *       &lt;attribute ref="{}TAI"/>
		 *     &lt;/restriction>
		 *   &lt;/complexContent>
		 * &lt;/complexType>
		 * </pre>
		 * 
		 * 
		 */
		@XmlAccessorType(XmlAccessType.FIELD)
		@XmlType(name = "")
		public static class TIN {

			/**
			 * All four TIN attributes are optional. A required TIN element with no attributes
			 * still unmarshals into an object whose fields are all null.
			 */
			@XmlAttribute(name = "POR")
			protected String por;
			@XmlAttribute(name = "REC")
			protected String rec;
			@XmlAttribute(name = "IND")
			protected String ind;
			@XmlAttribute(name = "TAI")
			protected String tai;

			/**
			 * Obtiene el valor de la propiedad por.
			 * 
			 * @return posible objeto {@link String }
			 * 
			 */
			public String getPOR() {
				return por;
			}

			/**
			 * Define el valor de la propiedad por.
			 * 
			 * @param value
			 *            posible objeto {@link String }
			 * 
			 */
			public void setPOR(String value) {
				this.por = value;
			}

			/**
			 * Obtiene el valor de la propiedad rec.
			 * 
			 * @return posible objeto {@link String }
			 * 
			 */
			public String getREC() {
				return rec;
			}

			/**
			 * Define el valor de la propiedad rec.
			 * 
			 * @param value
			 *            posible objeto {@link String }
			 * 
			 */
			public void setREC(String value) {
				this.rec = value;
			}

			/**
			 * Obtiene el valor de la propiedad ind.
			 * 
			 * @return posible objeto {@link String }
			 * 
			 */
			public String getIND() {
				return ind;
			}

			/**
			 * Define el valor de la propiedad ind.
			 * 
			 * @param value
			 *            posible objeto {@link String }
			 * 
			 */
			public void setIND(String value) {
				this.ind = value;
			}

			/**
			 * Obtiene el valor de la propiedad tai.
			 * 
			 * @return posible objeto {@link String }
			 * 
			 */
			public String getTAI() {
				return tai;
			}

			/**
			 * Define el valor de la propiedad tai.
			 * 
			 * @param value
			 *            posible objeto {@link String }
			 * 
			 */
			public void setTAI(String value) {
				this.tai = value;
			}

		}

	}

	/**
	 * <p>
	 * Clase Java para anonymous complex type.
	 * 
	 * <p>
	 * El siguiente fragmento de esquema especifica el contenido que se espera
	 * que haya en esta clase.
	 * 
	 * <pre>
	 * &lt;complexType>
	 *   &lt;complexContent>
	 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
	 *       &lt;attribute ref="{}JUS use="required""/>
	 *       &lt;attribute ref="{}FEC use="required""/>
	 *       &lt;attribute ref="{}DEL use="required""/>
	 *     &lt;/restriction>
	 *   &lt;/complexContent>
	 * &lt;/complexType>
	 * </pre>
	 * 
	 * 
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "")
	public static class DDE {

		/**
		 * JUS, FEC and DEL are all required.
		 */
		@XmlAttribute(name = "JUS", required = true)
		protected String jus;
		/**
		 * FEC also exists on OPE. The two are separate values with no link between them.
		 */
		@XmlAttribute(name = "FEC", required = true)
		protected String fec;
		@XmlAttribute(name = "DEL", required = true)
		protected String del;

		/**
		 * Obtiene el valor de la propiedad jus.
		 * 
		 * @return posible objeto {@link String }
		 * 
		 */
		public String getJUS() {
			return jus;
		}

		/**
		 * Define el valor de la propiedad jus.
		 * 
		 * @param value
		 *            posible objeto {@link String }
		 * 
		 */
		public void setJUS(String value) {
			this.jus = value;
		}

		/**
		 * Obtiene el valor de la propiedad fec.
		 * 
		 * @return posible objeto {@link String }
		 * 
		 */
		public String getFEC() {
			return fec;
		}

		/**
		 * Define el valor de la propiedad fec.
		 * 
		 * @param value
		 *            posible objeto {@link String }
		 * 
		 */
		public void setFEC(String value) {
			this.fec = value;
		}

		/**
		 * Obtiene el valor de la propiedad del.
		 * 
		 * @return posible objeto {@link String }
		 * 
		 */
		public String getDEL() {
			return del;
		}

		/**
		 * Define el valor de la propiedad del.
		 * 
		 * @param value
		 *            posible objeto {@link String }
		 * 
		 */
		public void setDEL(String value) {
			this.del = value;
		}

	}

	/**
	 * <p>
	 * Clase Java para anonymous complex type.
	 * 
	 * <p>
	 * El siguiente fragmento de esquema especifica el contenido que se espera
	 * que haya en esta clase.
	 * 
	 * <pre>
	 * &lt;complexType>
	 *   &lt;complexContent>
	 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
	 *       &lt;attribute ref="{}MOD use="required""/>
	 *       &lt;attribute ref="{}VER use="required""/>
	 *       &lt;attribute ref="{}ANY use="required""/>
	 *       &lt;attribute ref="{}EST use="required""/>
	 *     &lt;/restriction>
	 *   &lt;/complexContent>
	 * &lt;/complexType>
	 * </pre>
	 * 
	 * 
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "")
	public static class DVR {

		/**
		 * All four DVR attributes are required. MOD and ANY repeat names used on DEC but hold
		 * their own values.
		 */
		@XmlAttribute(name = "MOD", required = true)
		protected String mod;
		@XmlAttribute(name = "VER", required = true)
		protected String ver;
		@XmlAttribute(name = "ANY", required = true)
		protected String any;
		/**
		 * EST is kept as the raw string read.
		 */
		@XmlAttribute(name = "EST", required = true)
		protected String est;

		/**
		 * Obtiene el valor de la propiedad mod.
		 * 
		 * @return posible objeto {@link String }
		 * 
		 */
		public String getMOD() {
			return mod;
		}

		/**
		 * Define el valor de la propiedad mod.
		 * 
		 * @param value
		 *            posible objeto {@link String }
		 * 
		 */
		public void setMOD(String value) {
			this.mod = value;
		}

		/**
		 * Obtiene el valor de la propiedad ver.
		 * 
		 * @return posible objeto {@link String }
		 * 
		 */
		public String getVER() {
			return ver;
		}

		/**
		 * Define el valor de la propiedad ver.
		 * 
		 * @param value
		 *            posible objeto {@link String }
		 * 
		 */
		public void setVER(String value) {
			this.ver = value;
		}

		/**
		 * Obtiene el valor de la propiedad any.
		 * 
		 * @return posible objeto {@link String }
		 * 
		 */
		public String getANY() {
			return any;
		}

		/**
		 * Define el valor de la propiedad any.
		 * 
		 * @param value
		 *            posible objeto {@link String }
		 * 
		 */
		public void setANY(String value) {
			this.any = value;
		}

		/**
		 * Obtiene el valor de la propiedad est.
		 * 
		 * @return posible objeto {@link String }
		 * 
		 */
		public String getEST() {
			return est;
		}

		/**
		 * Define el valor de la propiedad est.
		 * 
		 * @param value
		 *            posible objeto {@link String }
		 * 
		 */
		public void setEST(String value) {
			this.est = value;
		}

	}

	/**
	 * <p>
	 * Clase Java para anonymous complex type.
	 * 
	 * <p>
	 * El siguiente fragmento de esquema especifica el contenido que se espera
	 * que haya en esta clase.
	 * 
	 * <pre>
	 * &lt;complexType>
	 *   &lt;complexContent>
	 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
	 *       &lt;attribute ref="{}FEC use="required""/>
	 *       &lt;attribute ref="{}TOP use="required""/>
	 *       &lt;attribute ref="{}COF"/>
	 *       &lt;attribute ref="{}TXF"/>
	 *       &lt;attribute ref="{}MET use="required""/>
	 *       &lt;attribute ref="{}TIV"/>
	 *       &lt;attribute ref="{}USV"/>
	 *     &lt;/restriction>
	 *   &lt;/complexContent>
	 * &lt;/complexType>
	 * </pre>
	 * 
	 * 
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "")
	public static class OPE {

		/**
		 * FEC, TOP and MET are required; COF, TXF, TIV and USV are optional.
		 */
		@XmlAttribute(name = "FEC", required = true)
		protected String fec;
		@XmlAttribute(name = "TOP", required = true)
		protected String top;
		@XmlAttribute(name = "COF")
		protected String cof;
		@XmlAttribute(name = "TXF")
		protected String txf;
		/**
		 * Required even though it follows two optional attributes.
		 */
		@XmlAttribute(name = "MET", required = true)
		protected String met;
		@XmlAttribute(name = "TIV")
		protected String tiv;
		@XmlAttribute(name = "USV")
		protected String usv;

		/**
		 * Obtiene el valor de la propiedad fec.
		 * 
		 * @return posible objeto {@link String }
		 * 
		 */
		public String getFEC() {
			return fec;
		}

		/**
		 * Define el valor de la propiedad fec.
		 * 
		 * @param value
		 *            posible objeto {@link String }
		 * 
		 */
		public void setFEC(String value) {
			this.fec = value;
		}

		/**
		 * Obtiene el valor de la propiedad top.
		 * 
		 * @return posible objeto {@link String }
		 * 
		 */
		public String getTOP() {
			return top;
		}

		/**
		 * Define el valor de la propiedad top.
		 * 
		 * @param value
		 *            posible objeto {@link String }
		 * 
		 */
		public void setTOP(String value) {
			this.top = value;
		}

		/**
		 * Obtiene el valor de la propiedad cof.
		 * 
		 * @return posible objeto {@link String }
		 * 
		 */
		public String getCOF() {
			return cof;
		}

		/**
		 * Define el valor de la propiedad cof.
		 * 
		 * @param value
		 *            posible objeto {@link String }
		 * 
		 */
		public void setCOF(String value) {
			this.cof = value;
		}

		/**
		 * Obtiene el valor de la propiedad txf.
		 * 
		 * @return posible objeto {@link String }
		 * 
		 */
		public String getTXF() {
			return txf;
		}

		/**
		 * Define el valor de la propiedad txf.
		 * 
		 * @param value
		 *            posible objeto {@link String }
		 * 
		 */
		public void setTXF(String value) {
			this.txf = value;
		}

		/**
		 * Obtiene el valor de la propiedad met.
		 * 
		 * @return posible objeto {@link String }
		 * 
		 */
		public String getMET() {
			return met;
		}

		/**
		 * Define el valor de la propiedad met.
		 * 
		 * @param value
		 *            posible objeto {@link String }
		 * 
		 */
		public void setMET(String value) {
			this.met = value;
		}

		/**
		 * Obtiene el valor de la propiedad tiv.
		 * 
		 * @return posible objeto {@link String }
		 * 
		 */
		public String getTIV() {
			return tiv;
		}

		/**
		 * Define el valor de la propiedad tiv.
		 * 
		 * @param value
		 *            posible objeto {@link String }
		 * 
		 */
		public void setTIV(String value) {
			this.tiv = value;
		}

		/**
		 * Obtiene el valor de la propiedad usv.
		 * 
		 * @return posible objeto {@link String }
		 * 
		 */
		public String getUSV() {
			return usv;
		}

		/**
		 * Define el valor de la propiedad usv.
		 * 
		 * @param value
		 *            posible objeto {@link String }
		 * 
		 */
		public void setUSV(String value) {
			this.usv = value;
		}

	}

}
