package org.bravanor.ext.pa.mod660.logica.xml.jaxb;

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
import org.bravanor.ext.pa.sucesiones.comun.logica.xml.jaxb.TACTIVIDAD;
import org.bravanor.ext.pa.sucesiones.comun.logica.xml.jaxb.TAJUAR;
import org.bravanor.ext.pa.sucesiones.comun.logica.xml.jaxb.TBONIFICACION;
import org.bravanor.ext.pa.sucesiones.comun.logica.xml.jaxb.TCARGADEUDA;
import org.bravanor.ext.pa.sucesiones.comun.logica.xml.jaxb.TCONTRIBUYENTE;
import org.bravanor.ext.pa.sucesiones.comun.logica.xml.jaxb.TDEPOSITO;
import org.bravanor.ext.pa.sucesiones.comun.logica.xml.jaxb.TDONACIONES;
import org.bravanor.ext.pa.sucesiones.comun.logica.xml.jaxb.TEXENCION;
import org.bravanor.ext.pa.sucesiones.comun.logica.xml.jaxb.TINMUEBLE;
import org.bravanor.ext.pa.sucesiones.comun.logica.xml.jaxb.TNOTARIAL;
import org.bravanor.ext.pa.sucesiones.comun.logica.xml.jaxb.TREDUCCION;
import org.bravanor.ext.pa.sucesiones.comun.logica.xml.jaxb.TSEGURO;
import org.bravanor.ext.pa.sucesiones.comun.logica.xml.jaxb.TSOBREIMPOSICION;
import org.bravanor.ext.pa.sucesiones.comun.logica.xml.jaxb.TTITULO;
import org.bravanor.ext.pa.sucesiones.comun.logica.xml.jaxb.TVEHICULO;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "aux",
    "cau",
    "rep",
    "dde",
    "doc",
    "hrd",
    "bie",
    "rch",
    "adj"
})
@XmlRootElement(name = "DEC660")
public class DEC660 {

    // AUX is optional. The field stays null when the element is absent from the input, and if it
    // is left null no AUX element is written.
    @XmlElement(name = "AUX")
    protected TAUXILIAR aux;
    // required=true is recorded for schema generation. It is checked only when a Schema is set on
    // the Marshaller or Unmarshaller. Without one, a document lacking CAU still reads in, with
    // this field null. The same holds for every required element and attribute in this file.
    @XmlElement(name = "CAU", required = true)
    protected TPERSONA cau;
    // REP and CAU share the TPERSONA type and are told apart only by element name. Passing a value
    // to the wrong setter writes it under the other element with no error.
    @XmlElement(name = "REP")
    protected TPERSONA rep;
    // DDE is required like CAU, so the same Schema-only check applies. Callers reading this field
    // must still allow for null.
    @XmlElement(name = "DDE", required = true)
    protected DEC660.DDE dde;
    // DOC is a TNOTARIAL and is required. It is written after DDE and before the first HRD
    // element, as propOrder sets.
    @XmlElement(name = "DOC", required = true)
    protected TNOTARIAL doc;
    // HRD repeats with no wrapper element. Each list item becomes its own HRD element directly
    // under DEC660, in list order, so a list of 3 items writes 3 sibling HRD elements.
    // required=true does not make the list non-empty. After reading a document with no HRD
    // elements this field is null, and getHRD() then returns an empty list.
    @XmlElement(name = "HRD", required = true)
    protected List<DEC660.HRD> hrd;
    // BIE follows the same rules as HRD: one BIE element per list item, written in list order,
    // with no wrapper. The field is null when none were read. Duplicates are kept, because nothing
    // here compares or removes entries.
    @XmlElement(name = "BIE", required = true)
    protected List<DEC660.BIE> bie;
    // Three things share the name RCH: this field's element, the nested class, and a String
    // attribute inside that class. getRCH() here returns the nested object, while getRCH() on that
    // object returns the attribute text.
    @XmlElement(name = "RCH", required = true)
    protected DEC660.RCH rch;
    // ADJ is the last child element, as propOrder sets. Its flags are read through is-accessors
    // that report false for a missing attribute.
    @XmlElement(name = "ADJ", required = true)
    protected DEC660.ADJ adj;
    // All header attributes except COM and SUS are held as String. Their text is kept exactly as
    // read, with no number or date parsing and no format check. Code that needs another type must
    // convert the value and handle a failed conversion itself.
    @XmlAttribute(name = "MOD", required = true)
    protected String mod;
    // ANY is required like MOD. A null value only becomes an error when a Schema is in use.
    @XmlAttribute(name = "ANY", required = true)
    protected String any;
    // VER is required and kept as text. Comparing two VER values here means comparing strings, not
    // numbers.
    @XmlAttribute(name = "VER", required = true)
    protected String ver;
    // ADM is required, like the other header attributes. The same Schema-only check applies.
    @XmlAttribute(name = "ADM", required = true)
    protected String adm;
    // NDE is required and held as String. Leading zeros or spaces in the input are kept as given.
    @XmlAttribute(name = "NDE", required = true)
    protected String nde;
    // COM and SUS are SINOType rather than Boolean. They stay null when the attribute is absent,
    // and unlike the ADJ flags, no accessor turns null into a default, so callers must check for
    // null.
    @XmlAttribute(name = "COM")
    protected SINOType com;
    // SUS is optional. It is null when absent and is omitted on output while null.
    @XmlAttribute(name = "SUS")
    protected SINOType sus;
    // NJA is optional while FJA is required. This class does not link the two; setting one does
    // not affect the other.
    @XmlAttribute(name = "NJA")
    protected String nja;
    // FJA on DEC660 is required, while the FJA attribute on HRD.AUT is optional. They are separate
    // fields on different elements.
    @XmlAttribute(name = "FJA", required = true)
    protected String fja;
    // FIM is required and held as text. Any date or number format is up to the code that fills it.
    @XmlAttribute(name = "FIM", required = true)
    protected String fim;

    /**
     * Obtiene el valor de la propiedad aux.
     *
     * @return possible object is {@link TAUXILIAR }
     *
     */
    public TAUXILIAR getAUX() {
        // Returns the field as held: null when AUX was absent on input or never set.
        return aux;
    }

    /**
     * Define el valor de la propiedad aux.
     *
     * @param value allowed object is {@link TAUXILIAR }
     *
     */
    public void setAUX(TAUXILIAR value) {
        this.aux = value;
    }

    /**
     * Obtiene el valor de la propiedad cau.
     *
     * @return possible object is {@link TPERSONA }
     *
     */
    public TPERSONA getCAU() {
        return cau;
    }

    /**
     * Define el valor de la propiedad cau.
     *
     * @param value allowed object is {@link TPERSONA }
     *
     */
    public void setCAU(TPERSONA value) {
        this.cau = value;
    }

    /**
     * Obtiene el valor de la propiedad rep.
     *
     * @return possible object is {@link TPERSONA }
     *
     */
    public TPERSONA getREP() {
        return rep;
    }

    /**
     * Define el valor de la propiedad rep.
     *
     * @param value allowed object is {@link TPERSONA }
     *
     */
    public void setREP(TPERSONA value) {
        this.rep = value;
    }

    /**
     * Obtiene el valor de la propiedad dde.
     *
     * @return possible object is {@link DEC660.DDE }
     *
     */
    public DEC660.DDE getDDE() {
        // May return null even though DDE is required, because nothing in this class enforces it.
        return dde;
    }

    /**
     * Define el valor de la propiedad dde.
     *
     * @param value allowed object is {@link DEC660.DDE }
     *
     */
    public void setDDE(DEC660.DDE value) {
        this.dde = value;
    }

    /**
     * Obtiene el valor de la propiedad doc.
     *
     * @return possible object is {@link TNOTARIAL }
     *
     */
    public TNOTARIAL getDOC() {
        return doc;
    }

    /**
     * Define el valor de la propiedad doc.
     *
     * @param value allowed object is {@link TNOTARIAL }
     *
     */
    public void setDOC(TNOTARIAL value) {
        this.doc = value;
    }

    /**
     * Gets the value of the hrd property.
     *
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the hrd property.</p>
     *
     * <p>For example, to add a new item, do as follows:</p>
     * <pre>
     * getHRD().add(newItem);
     * </pre>
     *
     *
     * <p>Objects of the following type(s) are allowed in the list
     * {@link DEC660.HRD }</p>
     *
     *
     */
    public List<DEC660.HRD> getHRD() {
        // The list is created on first call so that callers can add items without a setter. JAXB
        // reads the field, not this method, so calling it just to look leaves an empty list
        // behind. An empty list still writes no HRD elements, the same as null. To replace the
        // contents, clear the returned list and then add to it; there is no way to swap in another
        // list.
        if (hrd == null) {
            hrd = new ArrayList<DEC660.HRD>();
        }
        return this.hrd;
    }

    /**
     * Gets the value of the bie property.
     *
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the bie property.</p>
     *
     * <p>For example, to add a new item, do as follows:</p>
     * <pre>
     * getBIE().add(newItem);
     * </pre>
     *
     *
     * <p>Objects of the following type(s) are allowed in the list
     * {@link DEC660.BIE }</p>
     *
     *
     */
    public List<DEC660.BIE> getBIE() {
        // Same lazy creation as getHRD(). An empty BIE list and a null field both write no BIE
        // elements.
        if (bie == null) {
            bie = new ArrayList<DEC660.BIE>();
        }
        return this.bie;
    }

    /**
     * Obtiene el valor de la propiedad rch.
     *
     * @return possible object is {@link DEC660.RCH }
     *
     */
    public DEC660.RCH getRCH() {
        // Returns the nested RCH object, not the RCH attribute text that DEC660.RCH.getRCH()
        // returns.
        return rch;
    }

    /**
     * Define el valor de la propiedad rch.
     *
     * @param value allowed object is {@link DEC660.RCH }
     *
     */
    public void setRCH(DEC660.RCH value) {
        this.rch = value;
    }

    /**
     * Obtiene el valor de la propiedad adj.
     *
     * @return possible object is {@link DEC660.ADJ }
     *
     */
    public DEC660.ADJ getADJ() {
        // Null when ADJ was absent or never set. The is-accessors on ADJ can only be called once a
        // non-null ADJ is in hand.
        return adj;
    }

    /**
     * Define el valor de la propiedad adj.
     *
     * @param value allowed object is {@link DEC660.ADJ }
     *
     */
    public void setADJ(DEC660.ADJ value) {
        this.adj = value;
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
     * @param value allowed object is {@link String }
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
     * @param value allowed object is {@link String }
     *
     */
    public void setANY(String value) {
        this.any = value;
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
     * @param value allowed object is {@link String }
     *
     */
    public void setVER(String value) {
        this.ver = value;
    }

    /**
     * Obtiene el valor de la propiedad adm.
     *
     * @return possible object is {@link String }
     *
     */
    public String getADM() {
        return adm;
    }

    /**
     * Define el valor de la propiedad adm.
     *
     * @param value allowed object is {@link String }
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
     * @param value allowed object is {@link String }
     *
     */
    public void setNDE(String value) {
        this.nde = value;
    }

    /**
     * Obtiene el valor de la propiedad com.
     *
     * @return possible object is {@link SINOType }
     *
     */
    public SINOType getCOM() {
        // May return null. Only the constants defined by SINOType can be stored here.
        return com;
    }

    /**
     * Define el valor de la propiedad com.
     *
     * @param value allowed object is {@link SINOType }
     *
     */
    public void setCOM(SINOType value) {
        this.com = value;
    }

    /**
     * Obtiene el valor de la propiedad sus.
     *
     * @return possible object is {@link SINOType }
     *
     */
    public SINOType getSUS() {
        return sus;
    }

    /**
     * Define el valor de la propiedad sus.
     *
     * @param value allowed object is {@link SINOType }
     *
     */
    public void setSUS(SINOType value) {
        this.sus = value;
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
     * @param value allowed object is {@link String }
     *
     */
    public void setNJA(String value) {
        this.nja = value;
    }

    /**
     * Obtiene el valor de la propiedad fja.
     *
     * @return possible object is {@link String }
     *
     */
    public String getFJA() {
        return fja;
    }

    /**
     * Define el valor de la propiedad fja.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setFJA(String value) {
        this.fja = value;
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
     * @param value allowed object is {@link String }
     *
     */
    public void setFIM(String value) {
        this.fim = value;
    }

    // ADJ holds a list of OTR text elements plus a set of optional flag attributes. The nested
    // classes are static because JAXB cannot create instances of a non-static inner class. Each
    // flag is a Boolean object, not a boolean, so that a missing attribute reads as null and a
    // null flag is left out on output. The is-accessors fold null into false. Code that must know
    // whether a flag was present therefore has to read the field itself, from this package or a
    // subclass.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "otr"
    })
    public static class ADJ {

        // Each string in the list becomes the text of its own OTR element, in list order, with no
        // wrapper. The list keeps duplicates.
        @XmlElement(name = "OTR")
        protected List<String> otr;
        // The flag attributes bind to xs:boolean. On input the accepted forms are "true", "false",
        // "1" and "0", so DEF="1" reads as true. On output a set flag is written as "true" or
        // "false".
        @XmlAttribute(name = "DEF")
        protected Boolean def;
        @XmlAttribute(name = "UVO")
        protected Boolean uvo;
        @XmlAttribute(name = "NIF")
        protected Boolean nif;
        @XmlAttribute(name = "TES")
        protected Boolean tes;
        @XmlAttribute(name = "TMO")
        protected Boolean tmo;
        @XmlAttribute(name = "ACT")
        protected Boolean act;
        @XmlAttribute(name = "DNO")
        protected Boolean dno;
        @XmlAttribute(name = "DPR")
        protected Boolean dpr;
        @XmlAttribute(name = "JCT")
        protected Boolean jct;
        @XmlAttribute(name = "JGR")
        protected Boolean jgr;
        @XmlAttribute(name = "JRE")
        protected Boolean jre;
        @XmlAttribute(name = "CMI")
        protected Boolean cmi;
        @XmlAttribute(name = "CEN")
        protected Boolean cen;
        @XmlAttribute(name = "JEJ")
        protected Boolean jej;
        @XmlAttribute(name = "BCJ")
        protected Boolean bcj;
        @XmlAttribute(name = "PPR")
        protected Boolean ppr;
        @XmlAttribute(name = "IBI")
        protected Boolean ibi;
        @XmlAttribute(name = "VEH")
        protected Boolean veh;
        @XmlAttribute(name = "JIE")
        protected Boolean jie;
        @XmlAttribute(name = "JIA")
        protected Boolean jia;

        /**
         * Gets the value of the otr property.
         *
         * <p>
         * This accessor method returns a reference to the live list, not a
         * snapshot. Therefore any modification you make to the returned list
         * will be present inside the JAXB object. This is why there is not a
         * <CODE>set</CODE> method for the otr property.</p>
         *
         * <p>For example, to add a new item, do as follows:</p>
         * <pre>
         * getOTR().add(newItem);
         * </pre>
         *
         *
         * <p>Objects of the following type(s) are allowed in the list
         * {@link String }</p>
         *
         *
         */
        public List<String> getOTR() {
            // Same lazy creation as the DEC660 lists. An empty OTR list writes no OTR elements.
            if (otr == null) {
                otr = new ArrayList<String>();
            }
            return this.otr;
        }

        /**
         * Obtiene el valor de la propiedad def.
         *
         * @return possible object is {@link Boolean }
         *
         */
        public boolean isDEF() {
            // A null field (attribute absent, or cleared with setDEF(null)) reads as false.
            // isDEF() therefore cannot tell "not given" from "false", even though the two produce
            // different XML: no attribute versus DEF="false".
            if (def == null) {
                return false;
            } else {
                // The null check above keeps this unboxing from throwing NullPointerException when
                // the attribute is missing.
                return def;
            }
        }

        /**
         * Define el valor de la propiedad def.
         *
         * @param value allowed object is {@link Boolean }
         *
         */
        public void setDEF(Boolean value) {
            // Takes Boolean rather than boolean, so passing null drops the attribute from the
            // output again. After that, isDEF() reports false.
            this.def = value;
        }

        /**
         * Obtiene el valor de la propiedad uvo.
         *
         * @return possible object is {@link Boolean }
         *
         */
        public boolean isUVO() {
            // Same null-to-false rule as isDEF(). A missing UVO and UVO="false" both return false.
            if (uvo == null) {
                return false;
            } else {
                return uvo;
            }
        }

        /**
         * Define el valor de la propiedad uvo.
         *
         * @param value allowed object is {@link Boolean }
         *
         */
        public void setUVO(Boolean value) {
            this.uvo = value;
        }

        /**
         * Obtiene el valor de la propiedad nif.
         *
         * @return possible object is {@link Boolean }
         *
         */
        public boolean isNIF() {
            // Same null-to-false rule. This NIF is a Boolean flag, unrelated to the String NIF
            // attribute on BIE.REPARTO.
            if (nif == null) {
                return false;
            } else {
                return nif;
            }
        }

        /**
         * Define el valor de la propiedad nif.
         *
         * @param value allowed object is {@link Boolean }
         *
         */
        public void setNIF(Boolean value) {
            this.nif = value;
        }

        /**
         * Obtiene el valor de la propiedad tes.
         *
         * @return possible object is {@link Boolean }
         *
         */
        public boolean isTES() {
            // Same null-to-false rule. This optional Boolean TES is separate from the required
            // SINOType TES on DDE.
            if (tes == null) {
                return false;
            } else {
                return tes;
            }
        }

        /**
         * Define el valor de la propiedad tes.
         *
         * @param value allowed object is {@link Boolean }
         *
         */
        public void setTES(Boolean value) {
            this.tes = value;
        }

        /**
         * Obtiene el valor de la propiedad tmo.
         *
         * @return possible object is {@link Boolean }
         *
         */
        public boolean isTMO() {
            if (tmo == null) {
                return false;
            } else {
                return tmo;
            }
        }

        /**
         * Define el valor de la propiedad tmo.
         *
         * @param value allowed object is {@link Boolean }
         *
         */
        public void setTMO(Boolean value) {
            this.tmo = value;
        }

        /**
         * Obtiene el valor de la propiedad act.
         *
         * @return possible object is {@link Boolean }
         *
         */
        public boolean isACT() {
            if (act == null) {
                return false;
            } else {
                return act;
            }
        }

        /**
         * Define el valor de la propiedad act.
         *
         * @param value allowed object is {@link Boolean }
         *
         */
        public void setACT(Boolean value) {
            this.act = value;
        }

        /**
         * Obtiene el valor de la propiedad dno.
         *
         * @return possible object is {@link Boolean }
         *
         */
        public boolean isDNO() {
            if (dno == null) {
                return false;
            } else {
                return dno;
            }
        }

        /**
         * Define el valor de la propiedad dno.
         *
         * @param value allowed object is {@link Boolean }
         *
         */
        public void setDNO(Boolean value) {
            this.dno = value;
        }

        /**
         * Obtiene el valor de la propiedad dpr.
         *
         * @return possible object is {@link Boolean }
         *
         */
        public boolean isDPR() {
            if (dpr == null) {
                return false;
            } else {
                return dpr;
            }
        }

        /**
         * Define el valor de la propiedad dpr.
         *
         * @param value allowed object is {@link Boolean }
         *
         */
        public void setDPR(Boolean value) {
            this.dpr = value;
        }

        /**
         * Obtiene el valor de la propiedad jct.
         *
         * @return possible object is {@link Boolean }
         *
         */
        public boolean isJCT() {
            if (jct == null) {
                return false;
            } else {
                return jct;
            }
        }

        /**
         * Define el valor de la propiedad jct.
         *
         * @param value allowed object is {@link Boolean }
         *
         */
        public void setJCT(Boolean value) {
            this.jct = value;
        }

        /**
         * Obtiene el valor de la propiedad jgr.
         *
         * @return possible object is {@link Boolean }
         *
         */
        public boolean isJGR() {
            if (jgr == null) {
                return false;
            } else {
                return jgr;
            }
        }

        /**
         * Define el valor de la propiedad jgr.
         *
         * @param value allowed object is {@link Boolean }
         *
         */
        public void setJGR(Boolean value) {
            this.jgr = value;
        }

        /**
         * Obtiene el valor de la propiedad jre.
         *
         * @return possible object is {@link Boolean }
         *
         */
        public boolean isJRE() {
            if (jre == null) {
                return false;
            } else {
                return jre;
            }
        }

        /**
         * Define el valor de la propiedad jre.
         *
         * @param value allowed object is {@link Boolean }
         *
         */
        public void setJRE(Boolean value) {
            this.jre = value;
        }

        /**
         * Obtiene el valor de la propiedad cmi.
         *
         * @return possible object is {@link Boolean }
         *
         */
        public boolean isCMI() {
            if (cmi == null) {
                return false;
            } else {
                return cmi;
            }
        }

        /**
         * Define el valor de la propiedad cmi.
         *
         * @param value allowed object is {@link Boolean }
         *
         */
        public void setCMI(Boolean value) {
            this.cmi = value;
        }

        /**
         * Obtiene el valor de la propiedad cen.
         *
         * @return possible object is {@link Boolean }
         *
         */
        public boolean isCEN() {
            if (cen == null) {
                return false;
            } else {
                return cen;
            }
        }

        /**
         * Define el valor de la propiedad cen.
         *
         * @param value allowed object is {@link Boolean }
         *
         */
        public void setCEN(Boolean value) {
            this.cen = value;
        }

        /**
         * Obtiene el valor de la propiedad jej.
         *
         * @return possible object is {@link Boolean }
         *
         */
        public boolean isJEJ() {
            if (jej == null) {
                return false;
            } else {
                return jej;
            }
        }

        /**
         * Define el valor de la propiedad jej.
         *
         * @param value allowed object is {@link Boolean }
         *
         */
        public void setJEJ(Boolean value) {
            this.jej = value;
        }

        /**
         * Obtiene el valor de la propiedad bcj.
         *
         * @return possible object is {@link Boolean }
         *
         */
        public boolean isBCJ() {
            if (bcj == null) {
                return false;
            } else {
                return bcj;
            }
        }

        /**
         * Define el valor de la propiedad bcj.
         *
         * @param value allowed object is {@link Boolean }
         *
         */
        public void setBCJ(Boolean value) {
            this.bcj = value;
        }

        /**
         * Obtiene el valor de la propiedad ppr.
         *
         * @return possible object is {@link Boolean }
         *
         */
        public boolean isPPR() {
            if (ppr == null) {
                return false;
            } else {
                return ppr;
            }
        }

        /**
         * Define el valor de la propiedad ppr.
         *
         * @param value allowed object is {@link Boolean }
         *
         */
        public void setPPR(Boolean value) {
            this.ppr = value;
        }

        /**
         * Obtiene el valor de la propiedad ibi.
         *
         * @return possible object is {@link Boolean }
         *
         */
        public boolean isIBI() {
            if (ibi == null) {
                return false;
            } else {
                return ibi;
            }
        }

        /**
         * Define el valor de la propiedad ibi.
         *
         * @param value allowed object is {@link Boolean }
         *
         */
        public void setIBI(Boolean value) {
            this.ibi = value;
        }

        /**
         * Obtiene el valor de la propiedad veh.
         *
         * @return possible object is {@link Boolean }
         *
         */
        public boolean isVEH() {
            if (veh == null) {
                return false;
            } else {
                return veh;
            }
        }

        /**
         * Define el valor de la propiedad veh.
         *
         * @param value allowed object is {@link Boolean }
         *
         */
        public void setVEH(Boolean value) {
            this.veh = value;
        }

        /**
         * Obtiene el valor de la propiedad jie.
         *
         * @return possible object is {@link Boolean }
         *
         */
        public boolean isJIE() {
            if (jie == null) {
                return false;
            } else {
                return jie;
            }
        }

        /**
         * Define el valor de la propiedad jie.
         *
         * @param value allowed object is {@link Boolean }
         *
         */
        public void setJIE(Boolean value) {
            this.jie = value;
        }

        /**
         * Obtiene el valor de la propiedad jia.
         *
         * @return possible object is {@link Boolean }
         *
         */
        public boolean isJIA() {
            // Same null-to-false rule as the other ADJ flags, applied to the last one.
            if (jia == null) {
                return false;
            } else {
                return jia;
            }
        }

        /**
         * Define el valor de la propiedad jia.
         *
         * @param value allowed object is {@link Boolean }
         *
         */
        public void setJIA(Boolean value) {
            this.jia = value;
        }

    }

    // BIE holds at most one element of each single-valued kind in propOrder, plus the CARGA and
    // REPARTO lists. Nothing here makes those elements exclusive of each other. Several can be set
    // at once, and all non-null ones are written in propOrder order, whatever order the setters
    // were called in. The class does not override equals, so two BIE objects with the same content
    // are still different list entries.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "inmueble",
        "actividad",
        "deposito",
        "titulo",
        "vehiculo",
        "ajuar",
        "seguro",
        "donaciones",
        "carga",
        "exencion",
        "reduccion",
        "sobreimp",
        "reparto"
    })
    public static class BIE {

        // INMUEBLE is optional and, when set, is written first in BIE.
        @XmlElement(name = "INMUEBLE")
        protected TINMUEBLE inmueble;
        @XmlElement(name = "ACTIVIDAD")
        protected TACTIVIDAD actividad;
        @XmlElement(name = "DEPOSITO")
        protected TDEPOSITO deposito;
        @XmlElement(name = "TITULO")
        protected TTITULO titulo;
        @XmlElement(name = "VEHICULO")
        protected TVEHICULO vehiculo;
        @XmlElement(name = "AJUAR")
        protected TAJUAR ajuar;
        // SEGURO is the only single-valued child here typed by a nested class rather than a shared
        // type. Its SEG and BON children are defined in DEC660.BIE.SEGURO.
        @XmlElement(name = "SEGURO")
        protected DEC660.BIE.SEGURO seguro;
        @XmlElement(name = "DONACIONES")
        protected TDONACIONES donaciones;
        // Each TCARGADEUDA in the list becomes its own CARGA element with no wrapper. propOrder
        // places them after DONACIONES and before EXENCION. A null field and an empty list both
        // write no CARGA elements.
        @XmlElement(name = "CARGA")
        protected List<TCARGADEUDA> carga;
        @XmlElement(name = "EXENCION")
        protected TEXENCION exencion;
        @XmlElement(name = "REDUCCION")
        protected TREDUCCION reduccion;
        @XmlElement(name = "SOBREIMP")
        protected TSOBREIMPOSICION sobreimp;
        // REPARTO entries are written last in BIE, one element per list item, in list order.
        @XmlElement(name = "REPARTO")
        protected List<DEC660.BIE.REPARTO> reparto;
        // GBI, TBI and FSS are the only required attributes on BIE. As elsewhere, they are checked
        // only against a Schema.
        @XmlAttribute(name = "GBI", required = true)
        protected String gbi;
        // TBI is required and held as String. No code here checks which other children it should
        // go with.
        @XmlAttribute(name = "TBI", required = true)
        protected String tbi;
        @XmlAttribute(name = "DBI")
        protected String dbi;
        @XmlAttribute(name = "OBI")
        protected String obi;
        @XmlAttribute(name = "DER")
        protected String der;
        @XmlAttribute(name = "RFC")
        protected String rfc;
        @XmlAttribute(name = "ATR")
        protected String atr;
        @XmlAttribute(name = "BF1")
        protected String bf1;
        @XmlAttribute(name = "BF2")
        protected String bf2;
        @XmlAttribute(name = "BF3")
        protected String bf3;
        // VAT through IMG are plain Strings. Their text is kept as read, and any arithmetic on
        // them needs the caller's own parsing.
        @XmlAttribute(name = "VAT")
        protected String vat;
        // This VAP is a BIE attribute. HRD has its own VAP, and the two are not linked.
        @XmlAttribute(name = "VAP")
        protected String vap;
        @XmlAttribute(name = "VAC")
        protected String vac;
        @XmlAttribute(name = "VRP")
        protected String vrp;
        @XmlAttribute(name = "VRC")
        protected String vrc;
        @XmlAttribute(name = "IMG")
        protected String img;
        // USS is SINOType and optional, so it may be null. No accessor supplies a default.
        @XmlAttribute(name = "USS")
        protected SINOType uss;
        // FSS is required while DSS is optional. Neither value is checked against the other here.
        @XmlAttribute(name = "FSS", required = true)
        protected String fss;
        @XmlAttribute(name = "DSS")
        protected String dss;

        /**
         * Obtiene el valor de la propiedad inmueble.
         *
         * @return possible object is {@link TINMUEBLE }
         *
         */
        public TINMUEBLE getINMUEBLE() {
            return inmueble;
        }

        /**
         * Define el valor de la propiedad inmueble.
         *
         * @param value allowed object is {@link TINMUEBLE }
         *
         */
        public void setINMUEBLE(TINMUEBLE value) {
            this.inmueble = value;
        }

        /**
         * Obtiene el valor de la propiedad actividad.
         *
         * @return possible object is {@link TACTIVIDAD }
         *
         */
        public TACTIVIDAD getACTIVIDAD() {
            return actividad;
        }

        /**
         * Define el valor de la propiedad actividad.
         *
         * @param value allowed object is {@link TACTIVIDAD }
         *
         */
        public void setACTIVIDAD(TACTIVIDAD value) {
            this.actividad = value;
        }

        /**
         * Obtiene el valor de la propiedad deposito.
         *
         * @return possible object is {@link TDEPOSITO }
         *
         */
        public TDEPOSITO getDEPOSITO() {
            return deposito;
        }

        /**
         * Define el valor de la propiedad deposito.
         *
         * @param value allowed object is {@link TDEPOSITO }
         *
         */
        public void setDEPOSITO(TDEPOSITO value) {
            this.deposito = value;
        }

        /**
         * Obtiene el valor de la propiedad titulo.
         *
         * @return possible object is {@link TTITULO }
         *
         */
        public TTITULO getTITULO() {
            return titulo;
        }

        /**
         * Define el valor de la propiedad titulo.
         *
         * @param value allowed object is {@link TTITULO }
         *
         */
        public void setTITULO(TTITULO value) {
            this.titulo = value;
        }

        /**
         * Obtiene el valor de la propiedad vehiculo.
         *
         * @return possible object is {@link TVEHICULO }
         *
         */
        public TVEHICULO getVEHICULO() {
            return vehiculo;
        }

        /**
         * Define el valor de la propiedad vehiculo.
         *
         * @param value allowed object is {@link TVEHICULO }
         *
         */
        public void setVEHICULO(TVEHICULO value) {
            this.vehiculo = value;
        }

        /**
         * Obtiene el valor de la propiedad ajuar.
         *
         * @return possible object is {@link TAJUAR }
         *
         */
        public TAJUAR getAJUAR() {
            return ajuar;
        }

        /**
         * Define el valor de la propiedad ajuar.
         *
         * @param value allowed object is {@link TAJUAR }
         *
         */
        public void setAJUAR(TAJUAR value) {
            this.ajuar = value;
        }

        /**
         * Obtiene el valor de la propiedad seguro.
         *
         * @return possible object is {@link DEC660.BIE.SEGURO }
         *
         */
        public DEC660.BIE.SEGURO getSEGURO() {
            return seguro;
        }

        /**
         * Define el valor de la propiedad seguro.
         *
         * @param value allowed object is {@link DEC660.BIE.SEGURO }
         *
         */
        public void setSEGURO(DEC660.BIE.SEGURO value) {
            this.seguro = value;
        }

        /**
         * Obtiene el valor de la propiedad donaciones.
         *
         * @return possible object is {@link TDONACIONES }
         *
         */
        public TDONACIONES getDONACIONES() {
            return donaciones;
        }

        /**
         * Define el valor de la propiedad donaciones.
         *
         * @param value allowed object is {@link TDONACIONES }
         *
         */
        public void setDONACIONES(TDONACIONES value) {
            this.donaciones = value;
        }

        /**
         * Gets the value of the carga property.
         *
         * <p>
         * This accessor method returns a reference to the live list, not a
         * snapshot. Therefore any modification you make to the returned list
         * will be present inside the JAXB object. This is why there is not a
         * <CODE>set</CODE> method for the carga property.</p>
         *
         * <p>For example, to add a new item, do as follows:</p>
         * <pre>
         * getCARGA().add(newItem);
         * </pre>
         *
         *
         * <p>Objects of the following type(s) are allowed in the list
         * {@link TCARGADEUDA }</p>
         *
         *
         */
        public List<TCARGADEUDA> getCARGA() {
            // Same lazy creation as the other lists. Use getCARGA().clear() to drop all CARGA
            // elements, since there is no setter.
            if (carga == null) {
                carga = new ArrayList<TCARGADEUDA>();
            }
            return this.carga;
        }

        /**
         * Obtiene el valor de la propiedad exencion.
         *
         * @return possible object is {@link TEXENCION }
         *
         */
        public TEXENCION getEXENCION() {
            return exencion;
        }

        /**
         * Define el valor de la propiedad exencion.
         *
         * @param value allowed object is {@link TEXENCION }
         *
         */
        public void setEXENCION(TEXENCION value) {
            this.exencion = value;
        }

        /**
         * Obtiene el valor de la propiedad reduccion.
         *
         * @return possible object is {@link TREDUCCION }
         *
         */
        public TREDUCCION getREDUCCION() {
            return reduccion;
        }

        /**
         * Define el valor de la propiedad reduccion.
         *
         * @param value allowed object is {@link TREDUCCION }
         *
         */
        public void setREDUCCION(TREDUCCION value) {
            this.reduccion = value;
        }

        /**
         * Obtiene el valor de la propiedad sobreimp.
         *
         * @return possible object is {@link TSOBREIMPOSICION }
         *
         */
        public TSOBREIMPOSICION getSOBREIMP() {
            return sobreimp;
        }

        /**
         * Define el valor de la propiedad sobreimp.
         *
         * @param value allowed object is {@link TSOBREIMPOSICION }
         *
         */
        public void setSOBREIMP(TSOBREIMPOSICION value) {
            this.sobreimp = value;
        }

        /**
         * Gets the value of the reparto property.
         *
         * <p>
         * This accessor method returns a reference to the live list, not a
         * snapshot. Therefore any modification you make to the returned list
         * will be present inside the JAXB object. This is why there is not a
         * <CODE>set</CODE> method for the reparto property.</p>
         *
         * <p>For example, to add a new item, do as follows:</p>
         * <pre>
         * getREPARTO().add(newItem);
         * </pre>
         *
         *
         * <p>Objects of the following type(s) are allowed in the list
         * {@link DEC660.BIE.REPARTO }</p>
         *
         *
         */
        public List<DEC660.BIE.REPARTO> getREPARTO() {
            // Lazy creation as for CARGA. Items keep insertion order, and that order is the output
            // order.
            if (reparto == null) {
                reparto = new ArrayList<DEC660.BIE.REPARTO>();
            }
            return this.reparto;
        }

        /**
         * Obtiene el valor de la propiedad gbi.
         *
         * @return possible object is {@link String }
         *
         */
        public String getGBI() {
            return gbi;
        }

        /**
         * Define el valor de la propiedad gbi.
         *
         * @param value allowed object is {@link String }
         *
         */
        public void setGBI(String value) {
            this.gbi = value;
        }

        /**
         * Obtiene el valor de la propiedad tbi.
         *
         * @return possible object is {@link String }
         *
         */
        public String getTBI() {
            return tbi;
        }

        /**
         * Define el valor de la propiedad tbi.
         *
         * @param value allowed object is {@link String }
         *
         */
        public void setTBI(String value) {
            this.tbi = value;
        }

        /**
         * Obtiene el valor de la propiedad dbi.
         *
         * @return possible object is {@link String }
         *
         */
        public String getDBI() {
            return dbi;
        }

        /**
         * Define el valor de la propiedad dbi.
         *
         * @param value allowed object is {@link String }
         *
         */
        public void setDBI(String value) {
            this.dbi = value;
        }

        /**
         * Obtiene el valor de la propiedad obi.
         *
         * @return possible object is {@link String }
         *
         */
        public String getOBI() {
            return obi;
        }

        /**
         * Define el valor de la propiedad obi.
         *
         * @param value allowed object is {@link String }
         *
         */
        public void setOBI(String value) {
            this.obi = value;
        }

        /**
         * Obtiene el valor de la propiedad der.
         *
         * @return possible object is {@link String }
         *
         */
        public String getDER() {
            return der;
        }

        /**
         * Define el valor de la propiedad der.
         *
         * @param value allowed object is {@link String }
         *
         */
        public void setDER(String value) {
            this.der = value;
        }

        /**
         * Obtiene el valor de la propiedad rfc.
         *
         * @return possible object is {@link String }
         *
         */
        public String getRFC() {
            return rfc;
        }

        /**
         * Define el valor de la propiedad rfc.
         *
         * @param value allowed object is {@link String }
         *
         */
        public void setRFC(String value) {
            this.rfc = value;
        }

        /**
         * Obtiene el valor de la propiedad atr.
         *
         * @return possible object is {@link String }
         *
         */
        public String getATR() {
            return atr;
        }

        /**
         * Define el valor de la propiedad atr.
         *
         * @param value allowed object is {@link String }
         *
         */
        public void setATR(String value) {
            this.atr = value;
        }

        /**
         * Obtiene el valor de la propiedad bf1.
         *
         * @return possible object is {@link String }
         *
         */
        public String getBF1() {
            return bf1;
        }

        /**
         * Define el valor de la propiedad bf1.
         *
         * @param value allowed object is {@link String }
         *
         */
        public void setBF1(String value) {
            this.bf1 = value;
        }

        /**
         * Obtiene el valor de la propiedad bf2.
         *
         * @return possible object is {@link String }
         *
         */
        public String getBF2() {
            return bf2;
        }

        /**
         * Define el valor de la propiedad bf2.
         *
         * @param value allowed object is {@link String }
         *
         */
        public void setBF2(String value) {
            this.bf2 = value;
        }

        /**
         * Obtiene el valor de la propiedad bf3.
         *
         * @return possible object is {@link String }
         *
         */
        public String getBF3() {
            return bf3;
        }

        /**
         * Define el valor de la propiedad bf3.
         *
         * @param value allowed object is {@link String }
         *
         */
        public void setBF3(String value) {
            this.bf3 = value;
        }

        /**
         * Obtiene el valor de la propiedad vat.
         *
         * @return possible object is {@link String }
         *
         */
        public String getVAT() {
            return vat;
        }

        /**
         * Define el valor de la propiedad vat.
         *
         * @param value allowed object is {@link String }
         *
         */
        public void setVAT(String value) {
            this.vat = value;
        }

        /**
         * Obtiene el valor de la propiedad vap.
         *
         * @return possible object is {@link String }
         *
         */
        public String getVAP() {
            return vap;
        }

        /**
         * Define el valor de la propiedad vap.
         *
         * @param value allowed object is {@link String }
         *
         */
        public void setVAP(String value) {
            this.vap = value;
        }

        /**
         * Obtiene el valor de la propiedad vac.
         *
         * @return possible object is {@link String }
         *
         */
        public String getVAC() {
            return vac;
        }

        /**
         * Define el valor de la propiedad vac.
         *
         * @param value allowed object is {@link String }
         *
         */
        public void setVAC(String value) {
            this.vac = value;
        }

        /**
         * Obtiene el valor de la propiedad vrp.
         *
         * @return possible object is {@link String }
         *
         */
        public String getVRP() {
            return vrp;
        }

        /**
         * Define el valor de la propiedad vrp.
         *
         * @param value allowed object is {@link String }
         *
         */
        public void setVRP(String value) {
            this.vrp = value;
        }

        /**
         * Obtiene el valor de la propiedad vrc.
         *
         * @return possible object is {@link String }
         *
         */
        public String getVRC() {
            return vrc;
        }

        /**
         * Define el valor de la propiedad vrc.
         *
         * @param value allowed object is {@link String }
         *
         */
        public void setVRC(String value) {
            this.vrc = value;
        }

        /**
         * Obtiene el valor de la propiedad img.
         *
         * @return possible object is {@link String }
         *
         */
        public String getIMG() {
            return img;
        }

        /**
         * Define el valor de la propiedad img.
         *
         * @param value allowed object is {@link String }
         *
         */
        public void setIMG(String value) {
            this.img = value;
        }

        /**
         * Obtiene el valor de la propiedad uss.
         *
         * @return possible object is {@link SINOType }
         *
         */
        public SINOType getUSS() {
            return uss;
        }

        /**
         * Define el valor de la propiedad uss.
         *
         * @param value allowed object is {@link SINOType }
         *
         */
        public void setUSS(SINOType value) {
            this.uss = value;
        }

        /**
         * Obtiene el valor de la propiedad fss.
         *
         * @return possible object is {@link String }
         *
         */
        public String getFSS() {
            return fss;
        }

        /**
         * Define el valor de la propiedad fss.
         *
         * @param value allowed object is {@link String }
         *
         */
        public void setFSS(String value) {
            this.fss = value;
        }

        /**
         * Obtiene el valor de la propiedad dss.
         *
         * @return possible object is {@link String }
         *
         */
        public String getDSS() {
            return dss;
        }

        /**
         * Define el valor de la propiedad dss.
         *
         * @param value allowed object is {@link String }
         *
         */
        public void setDSS(String value) {
            this.dss = value;
        }

        // REPARTO carries optional NIF and NOM attributes and a list of RPT child elements. This
        // NIF is text, unlike the Boolean NIF flag on ADJ; same name, different element and type.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "rpt"
        })
        public static class REPARTO {

            // Each RPT item becomes its own RPT element directly under REPARTO. No wrapper is
            // written.
            @XmlElement(name = "RPT")
            protected List<DEC660.BIE.REPARTO.RPT> rpt;
            @XmlAttribute(name = "NIF")
            protected String nif;
            @XmlAttribute(name = "NOM")
            protected String nom;

            /**
             * Gets the value of the rpt property.
             *
             * <p>
             * This accessor method returns a reference to the live list, not a
             * snapshot. Therefore any modification you make to the returned
             * list will be present inside the JAXB object. This is why there is
             * not a <CODE>set</CODE> method for the rpt property.</p>
             *
             * <p>For example, to add a new item, do as follows:</p>
             * <pre>
             * getRPT().add(newItem);
             * </pre>
             *
             *
             * <p>Objects of the following type(s) are allowed in the list
             * {@link DEC660.BIE.REPARTO.RPT }</p>
             *
             *
             */
            public List<DEC660.BIE.REPARTO.RPT> getRPT() {
                // Same lazy creation as the other lists. An empty RPT list writes a REPARTO
                // element with no children.
                if (rpt == null) {
                    rpt = new ArrayList<DEC660.BIE.REPARTO.RPT>();
                }
                return this.rpt;
            }

            /**
             * Obtiene el valor de la propiedad nif.
             *
             * @return possible object is {@link String }
             *
             */
            public String getNIF() {
                return nif;
            }

            /**
             * Define el valor de la propiedad nif.
             *
             * @param value allowed object is {@link String }
             *
             */
            public void setNIF(String value) {
                this.nif = value;
            }

            /**
             * Obtiene el valor de la propiedad nom.
             *
             * @return possible object is {@link String }
             *
             */
            public String getNOM() {
                return nom;
            }

            /**
             * Define el valor de la propiedad nom.
             *
             * @param value allowed object is {@link String }
             *
             */
            public void setNOM(String value) {
                this.nom = value;
            }

            // RPT has attributes only and no child elements, so its @XmlType needs no propOrder.
            // It is written as an empty element carrying whichever attributes are non-null.
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class RPT {

                /**
                 * Every RPT attribute is optional. An RPT with all fields null is written as a
                 * bare RPT element.
                 */
                @XmlAttribute(name = "TIP")
                protected String tip;
                @XmlAttribute(name = "TIT")
                protected String tit;
                @XmlAttribute(name = "ADQ")
                protected String adq;
                @XmlAttribute(name = "USU")
                protected String usu;
                @XmlAttribute(name = "DUR")
                protected String dur;
                @XmlAttribute(name = "CPT")
                protected String cpt;
                @XmlAttribute(name = "CUH")
                protected String cuh;
                /**
                 * POR here is SINOType, while POR on HRD.AUT is a String. Copying between the two
                 * must go through SINOType's constants, not a direct assignment.
                 */
                @XmlAttribute(name = "POR")
                protected SINOType por;
                /**
                 * FRA is SINOType and may be null. It is omitted on output when null.
                 */
                @XmlAttribute(name = "FRA")
                protected SINOType fra;
                @XmlAttribute(name = "ASG")
                protected String asg;
                @XmlAttribute(name = "ISE")
                protected String ise;
                @XmlAttribute(name = "VRE")
                protected String vre;
                /**
                 * RTA is the only Boolean in RPT. Absent input leaves it null, and isRTA() reports
                 * that as false.
                 */
                @XmlAttribute(name = "RTA")
                protected Boolean rta;

                /**
                 * Obtiene el valor de la propiedad tip.
                 *
                 * @return possible object is {@link String }
                 *
                 */
                public String getTIP() {
                    return tip;
                }

                /**
                 * Define el valor de la propiedad tip.
                 *
                 * @param value allowed object is {@link String }
                 *
                 */
                public void setTIP(String value) {
                    this.tip = value;
                }

                /**
                 * Obtiene el valor de la propiedad tit.
                 *
                 * @return possible object is {@link String }
                 *
                 */
                public String getTIT() {
                    return tit;
                }

                /**
                 * Define el valor de la propiedad tit.
                 *
                 * @param value allowed object is {@link String }
                 *
                 */
                public void setTIT(String value) {
                    this.tit = value;
                }

                /**
                 * Obtiene el valor de la propiedad adq.
                 *
                 * @return possible object is {@link String }
                 *
                 */
                public String getADQ() {
                    return adq;
                }

                /**
                 * Define el valor de la propiedad adq.
                 *
                 * @param value allowed object is {@link String }
                 *
                 */
                public void setADQ(String value) {
                    this.adq = value;
                }

                /**
                 * Obtiene el valor de la propiedad usu.
                 *
                 * @return possible object is {@link String }
                 *
                 */
                public String getUSU() {
                    return usu;
                }

                /**
                 * Define el valor de la propiedad usu.
                 *
                 * @param value allowed object is {@link String }
                 *
                 */
                public void setUSU(String value) {
                    this.usu = value;
                }

                /**
                 * Obtiene el valor de la propiedad dur.
                 *
                 * @return possible object is {@link String }
                 *
                 */
                public String getDUR() {
                    return dur;
                }

                /**
                 * Define el valor de la propiedad dur.
                 *
                 * @param value allowed object is {@link String }
                 *
                 */
                public void setDUR(String value) {
                    this.dur = value;
                }

                /**
                 * Obtiene el valor de la propiedad cpt.
                 *
                 * @return possible object is {@link String }
                 *
                 */
                public String getCPT() {
                    return cpt;
                }

                /**
                 * Define el valor de la propiedad cpt.
                 *
                 * @param value allowed object is {@link String }
                 *
                 */
                public void setCPT(String value) {
                    this.cpt = value;
                }

                /**
                 * Obtiene el valor de la propiedad cuh.
                 *
                 * @return possible object is {@link String }
                 *
                 */
                public String getCUH() {
                    return cuh;
                }

                /**
                 * Define el valor de la propiedad cuh.
                 *
                 * @param value allowed object is {@link String }
                 *
                 */
                public void setCUH(String value) {
                    this.cuh = value;
                }

                /**
                 * Obtiene el valor de la propiedad por.
                 *
                 * @return possible object is {@link SINOType }
                 *
                 */
                public SINOType getPOR() {
                    return por;
                }

                /**
                 * Define el valor de la propiedad por.
                 *
                 * @param value allowed object is {@link SINOType }
                 *
                 */
                public void setPOR(SINOType value) {
                    this.por = value;
                }

                /**
                 * Obtiene el valor de la propiedad fra.
                 *
                 * @return possible object is {@link SINOType }
                 *
                 */
                public SINOType getFRA() {
                    return fra;
                }

                /**
                 * Define el valor de la propiedad fra.
                 *
                 * @param value allowed object is {@link SINOType }
                 *
                 */
                public void setFRA(SINOType value) {
                    this.fra = value;
                }

                /**
                 * Obtiene el valor de la propiedad asg.
                 *
                 * @return possible object is {@link String }
                 *
                 */
                public String getASG() {
                    return asg;
                }

                /**
                 * Define el valor de la propiedad asg.
                 *
                 * @param value allowed object is {@link String }
                 *
                 */
                public void setASG(String value) {
                    this.asg = value;
                }

                /**
                 * Obtiene el valor de la propiedad ise.
                 *
                 * @return possible object is {@link String }
                 *
                 */
                public String getISE() {
                    return ise;
                }

                /**
                 * Define el valor de la propiedad ise.
                 *
                 * @param value allowed object is {@link String }
                 *
                 */
                public void setISE(String value) {
                    this.ise = value;
                }

                /**
                 * Obtiene el valor de la propiedad vre.
                 *
                 * @return possible object is {@link String }
                 *
                 */
                public String getVRE() {
                    return vre;
                }

                /**
                 * Define el valor de la propiedad vre.
                 *
                 * @param value allowed object is {@link String }
                 *
                 */
                public void setVRE(String value) {
                    this.vre = value;
                }

                /**
                 * Obtiene el valor de la propiedad rta.
                 *
                 * @return possible object is {@link Boolean }
                 *
                 */
                public boolean isRTA() {
                    // A missing RTA and RTA="false" both give false here. Only the field shows
                    // whether the attribute was present.
                    if (rta == null) {
                        return false;
                    } else {
                        // The null check above keeps this unboxing from throwing
                        // NullPointerException.
                        return rta;
                    }
                }

                /**
                 * Define el valor de la propiedad rta.
                 *
                 * @param value allowed object is {@link Boolean }
                 *
                 */
                public void setRTA(Boolean value) {
                    // Passing null removes RTA from the output. isRTA() then returns false.
                    this.rta = value;
                }

            }

        }

        // SEGURO requires both SEG and BON, and SEG always precedes BON on output. Like the other
        // nested classes, it has an empty type name, so it has no named type of its own and is
        // used only as the SEGURO element of BIE.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "seg",
            "bon"
        })
        public static class SEGURO {

            // Required, but this is only checked when a Schema is set. Without one, a SEGURO
            // lacking SEG reads in with this field null.
            @XmlElement(name = "SEG", required = true)
            protected TSEGURO seg;
            // Same rule as SEG: BON may be null after reading unless a Schema is in use.
            @XmlElement(name = "BON", required = true)
            protected TBONIFICACION bon;

            /**
             * Obtiene el valor de la propiedad seg.
             *
             * @return possible object is {@link TSEGURO }
             *
             */
            public TSEGURO getSEG() {
                return seg;
            }

            /**
             * Define el valor de la propiedad seg.
             *
             * @param value allowed object is {@link TSEGURO }
             *
             */
            public void setSEG(TSEGURO value) {
                this.seg = value;
            }

            /**
             * Obtiene el valor de la propiedad bon.
             *
             * @return possible object is {@link TBONIFICACION }
             *
             */
            public TBONIFICACION getBON() {
                return bon;
            }

            /**
             * Define el valor de la propiedad bon.
             *
             * @param value allowed object is {@link TBONIFICACION }
             *
             */
            public void setBON(TBONIFICACION value) {
                this.bon = value;
            }

        }

    }

    // DDE has attributes only, so it needs no propOrder and is written as an empty element. NUI,
    // TES and FDE are required and OBL is optional.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class DDE {

        /**
         * NUI is held as text, so its exact characters, including leading zeros, are kept.
         */
        @XmlAttribute(name = "NUI", required = true)
        protected String nui;
        @XmlAttribute(name = "OBL")
        protected SINOType obl;
        /**
         * TES here is a required SINOType. The optional Boolean TES flag on ADJ is a different
         * attribute with a different type and accessor style: getTES() here, isTES() there.
         */
        @XmlAttribute(name = "TES", required = true)
        protected SINOType tes;
        /**
         * This FDE belongs to DDE. HRD has its own FDE, and setting one does not touch the other.
         */
        @XmlAttribute(name = "FDE", required = true)
        protected String fde;

        /**
         * Obtiene el valor de la propiedad nui.
         *
         * @return possible object is {@link String }
         *
         */
        public String getNUI() {
            return nui;
        }

        /**
         * Define el valor de la propiedad nui.
         *
         * @param value allowed object is {@link String }
         *
         */
        public void setNUI(String value) {
            this.nui = value;
        }

        /**
         * Obtiene el valor de la propiedad obl.
         *
         * @return possible object is {@link SINOType }
         *
         */
        public SINOType getOBL() {
            return obl;
        }

        /**
         * Define el valor de la propiedad obl.
         *
         * @param value allowed object is {@link SINOType }
         *
         */
        public void setOBL(SINOType value) {
            this.obl = value;
        }

        /**
         * Obtiene el valor de la propiedad tes.
         *
         * @return possible object is {@link SINOType }
         *
         */
        public SINOType getTES() {
            return tes;
        }

        /**
         * Define el valor de la propiedad tes.
         *
         * @param value allowed object is {@link SINOType }
         *
         */
        public void setTES(SINOType value) {
            this.tes = value;
        }

        /**
         * Obtiene el valor de la propiedad fde.
         *
         * @return possible object is {@link String }
         *
         */
        public String getFDE() {
            return fde;
        }

        /**
         * Define el valor de la propiedad fde.
         *
         * @param value allowed object is {@link String }
         *
         */
        public void setFDE(String value) {
            this.fde = value;
        }

    }

    // propOrder lists "_int" because it must name the Java field, not the XML element. The element
    // name INT comes from the annotation on that field. Renaming the field means updating this
    // entry too, or building the JAXBContext fails.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "_int",
        "aut"
    })
    public static class HRD {

        // The field is _int because int is a Java keyword. The accessors are getINT() and
        // setINT(), and the element is written as INT, so the underscore never appears in the XML.
        @XmlElement(name = "INT", required = true)
        protected TCONTRIBUYENTE _int;
        // AUT is required and is written after INT. It may be null after reading unless a Schema
        // is in use.
        @XmlElement(name = "AUT", required = true)
        protected DEC660.HRD.AUT aut;
        // PAR, GRU, TRA, SUC, FDE and VAP are required on HRD, and MIN and CON are optional. All
        // but CON are kept as text with no format check.
        @XmlAttribute(name = "PAR", required = true)
        protected String par;
        @XmlAttribute(name = "GRU", required = true)
        protected String gru;
        @XmlAttribute(name = "TRA", required = true)
        protected String tra;
        // MIN is optional and stays null when absent. Code reading it must allow for that.
        @XmlAttribute(name = "MIN")
        protected String min;
        @XmlAttribute(name = "SUC", required = true)
        protected String suc;
        // CON is SINOType and optional, so it is null when absent.
        @XmlAttribute(name = "CON")
        protected SINOType con;
        @XmlAttribute(name = "FDE", required = true)
        protected String fde;
        @XmlAttribute(name = "VAP", required = true)
        protected String vap;

        /**
         * Obtiene el valor de la propiedad int.
         *
         * @return possible object is {@link TCONTRIBUYENTE }
         *
         */
        public TCONTRIBUYENTE getINT() {
            return _int;
        }

        /**
         * Define el valor de la propiedad int.
         *
         * @param value allowed object is {@link TCONTRIBUYENTE }
         *
         */
        public void setINT(TCONTRIBUYENTE value) {
            this._int = value;
        }

        /**
         * Obtiene el valor de la propiedad aut.
         *
         * @return possible object is {@link DEC660.HRD.AUT }
         *
         */
        public DEC660.HRD.AUT getAUT() {
            return aut;
        }

        /**
         * Define el valor de la propiedad aut.
         *
         * @param value allowed object is {@link DEC660.HRD.AUT }
         *
         */
        public void setAUT(DEC660.HRD.AUT value) {
            this.aut = value;
        }

        /**
         * Obtiene el valor de la propiedad par.
         *
         * @return possible object is {@link String }
         *
         */
        public String getPAR() {
            return par;
        }

        /**
         * Define el valor de la propiedad par.
         *
         * @param value allowed object is {@link String }
         *
         */
        public void setPAR(String value) {
            this.par = value;
        }

        /**
         * Obtiene el valor de la propiedad gru.
         *
         * @return possible object is {@link String }
         *
         */
        public String getGRU() {
            return gru;
        }

        /**
         * Define el valor de la propiedad gru.
         *
         * @param value allowed object is {@link String }
         *
         */
        public void setGRU(String value) {
            this.gru = value;
        }

        /**
         * Obtiene el valor de la propiedad tra.
         *
         * @return possible object is {@link String }
         *
         */
        public String getTRA() {
            return tra;
        }

        /**
         * Define el valor de la propiedad tra.
         *
         * @param value allowed object is {@link String }
         *
         */
        public void setTRA(String value) {
            this.tra = value;
        }

        /**
         * Obtiene el valor de la propiedad min.
         *
         * @return possible object is {@link String }
         *
         */
        public String getMIN() {
            return min;
        }

        /**
         * Define el valor de la propiedad min.
         *
         * @param value allowed object is {@link String }
         *
         */
        public void setMIN(String value) {
            this.min = value;
        }

        /**
         * Obtiene el valor de la propiedad suc.
         *
         * @return possible object is {@link String }
         *
         */
        public String getSUC() {
            return suc;
        }

        /**
         * Define el valor de la propiedad suc.
         *
         * @param value allowed object is {@link String }
         *
         */
        public void setSUC(String value) {
            this.suc = value;
        }

        /**
         * Obtiene el valor de la propiedad con.
         *
         * @return possible object is {@link SINOType }
         *
         */
        public SINOType getCON() {
            return con;
        }

        /**
         * Define el valor de la propiedad con.
         *
         * @param value allowed object is {@link SINOType }
         *
         */
        public void setCON(SINOType value) {
            this.con = value;
        }

        /**
         * Obtiene el valor de la propiedad fde.
         *
         * @return possible object is {@link String }
         *
         */
        public String getFDE() {
            return fde;
        }

        /**
         * Define el valor de la propiedad fde.
         *
         * @param value allowed object is {@link String }
         *
         */
        public void setFDE(String value) {
            this.fde = value;
        }

        /**
         * Obtiene el valor de la propiedad vap.
         *
         * @return possible object is {@link String }
         *
         */
        public String getVAP() {
            return vap;
        }

        /**
         * Define el valor de la propiedad vap.
         *
         * @param value allowed object is {@link String }
         *
         */
        public void setVAP(String value) {
            this.vap = value;
        }

        // AUT has one child element, RES, and many attributes. RES is required, so it is the only
        // entry in propOrder.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "res"
        })
        public static class AUT {

            @XmlElement(name = "RES", required = true)
            protected RESULTADOLIQUIDACION res;
            // COM is required here, unlike the optional COM on DEC660. They are separate
            // attributes on different elements.
            @XmlAttribute(name = "COM", required = true)
            protected SINOType com;
            // NJA and FJA are optional here, while FJA on DEC660 is required. Values are not
            // copied between the two levels by this class.
            @XmlAttribute(name = "NJA")
            protected String nja;
            @XmlAttribute(name = "FJA")
            protected String fja;
            @XmlAttribute(name = "CJA")
            protected String cja;
            // FUP is a required SINOType. The other SINOType attributes here (MPP, NSJ, PRE, ARE)
            // are optional and may be null.
            @XmlAttribute(name = "FUP", required = true)
            protected SINOType fup;
            @XmlAttribute(name = "MPP")
            protected SINOType mpp;
            // FEP and FFP are optional Strings. No ordering between them is checked here.
            @XmlAttribute(name = "FEP")
            protected String fep;
            @XmlAttribute(name = "FFP")
            protected String ffp;
            @XmlAttribute(name = "NSJ")
            protected SINOType nsj;
            @XmlAttribute(name = "PRE")
            protected SINOType pre;
            // LQP, CUO and TOT are required and held as text. Any numeric handling needs the
            // caller's own parsing.
            @XmlAttribute(name = "LQP", required = true)
            protected String lqp;
            @XmlAttribute(name = "CUO", required = true)
            protected String cuo;
            @XmlAttribute(name = "ARE")
            protected SINOType are;
            // POR here is a String. The POR on BIE.REPARTO.RPT is SINOType, so the two cannot be
            // assigned to each other directly.
            @XmlAttribute(name = "POR")
            protected String por;
            @XmlAttribute(name = "REC")
            protected String rec;
            @XmlAttribute(name = "DEM")
            protected String dem;
            @XmlAttribute(name = "TOT", required = true)
            protected String tot;
            // ITP is optional and is the last attribute field. A null value is omitted on output.
            @XmlAttribute(name = "ITP")
            protected String itp;

            /**
             * Obtiene el valor de la propiedad res.
             *
             * @return possible object is {@link RESULTADOLIQUIDACION }
             *
             */
            public RESULTADOLIQUIDACION getRES() {
                return res;
            }

            /**
             * Define el valor de la propiedad res.
             *
             * @param value allowed object is {@link RESULTADOLIQUIDACION }
             *
             */
            public void setRES(RESULTADOLIQUIDACION value) {
                this.res = value;
            }

            /**
             * Obtiene el valor de la propiedad com.
             *
             * @return possible object is {@link SINOType }
             *
             */
            public SINOType getCOM() {
                return com;
            }

            /**
             * Define el valor de la propiedad com.
             *
             * @param value allowed object is {@link SINOType }
             *
             */
            public void setCOM(SINOType value) {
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
             * @param value allowed object is {@link String }
             *
             */
            public void setNJA(String value) {
                this.nja = value;
            }

            /**
             * Obtiene el valor de la propiedad fja.
             *
             * @return possible object is {@link String }
             *
             */
            public String getFJA() {
                return fja;
            }

            /**
             * Define el valor de la propiedad fja.
             *
             * @param value allowed object is {@link String }
             *
             */
            public void setFJA(String value) {
                this.fja = value;
            }

            /**
             * Obtiene el valor de la propiedad cja.
             *
             * @return possible object is {@link String }
             *
             */
            public String getCJA() {
                return cja;
            }

            /**
             * Define el valor de la propiedad cja.
             *
             * @param value allowed object is {@link String }
             *
             */
            public void setCJA(String value) {
                this.cja = value;
            }

            /**
             * Obtiene el valor de la propiedad fup.
             *
             * @return possible object is {@link SINOType }
             *
             */
            public SINOType getFUP() {
                return fup;
            }

            /**
             * Define el valor de la propiedad fup.
             *
             * @param value allowed object is {@link SINOType }
             *
             */
            public void setFUP(SINOType value) {
                this.fup = value;
            }

            /**
             * Obtiene el valor de la propiedad mpp.
             *
             * @return possible object is {@link SINOType }
             *
             */
            public SINOType getMPP() {
                return mpp;
            }

            /**
             * Define el valor de la propiedad mpp.
             *
             * @param value allowed object is {@link SINOType }
             *
             */
            public void setMPP(SINOType value) {
                this.mpp = value;
            }

            /**
             * Obtiene el valor de la propiedad fep.
             *
             * @return possible object is {@link String }
             *
             */
            public String getFEP() {
                return fep;
            }

            /**
             * Define el valor de la propiedad fep.
             *
             * @param value allowed object is {@link String }
             *
             */
            public void setFEP(String value) {
                this.fep = value;
            }

            /**
             * Obtiene el valor de la propiedad ffp.
             *
             * @return possible object is {@link String }
             *
             */
            public String getFFP() {
                return ffp;
            }

            /**
             * Define el valor de la propiedad ffp.
             *
             * @param value allowed object is {@link String }
             *
             */
            public void setFFP(String value) {
                this.ffp = value;
            }

            /**
             * Obtiene el valor de la propiedad nsj.
             *
             * @return possible object is {@link SINOType }
             *
             */
            public SINOType getNSJ() {
                return nsj;
            }

            /**
             * Define el valor de la propiedad nsj.
             *
             * @param value allowed object is {@link SINOType }
             *
             */
            public void setNSJ(SINOType value) {
                this.nsj = value;
            }

            /**
             * Obtiene el valor de la propiedad pre.
             *
             * @return possible object is {@link SINOType }
             *
             */
            public SINOType getPRE() {
                return pre;
            }

            /**
             * Define el valor de la propiedad pre.
             *
             * @param value allowed object is {@link SINOType }
             *
             */
            public void setPRE(SINOType value) {
                this.pre = value;
            }

            /**
             * Obtiene el valor de la propiedad lqp.
             *
             * @return possible object is {@link String }
             *
             */
            public String getLQP() {
                return lqp;
            }

            /**
             * Define el valor de la propiedad lqp.
             *
             * @param value allowed object is {@link String }
             *
             */
            public void setLQP(String value) {
                this.lqp = value;
            }

            /**
             * Obtiene el valor de la propiedad cuo.
             *
             * @return possible object is {@link String }
             *
             */
            public String getCUO() {
                return cuo;
            }

            /**
             * Define el valor de la propiedad cuo.
             *
             * @param value allowed object is {@link String }
             *
             */
            public void setCUO(String value) {
                this.cuo = value;
            }

            /**
             * Obtiene el valor de la propiedad are.
             *
             * @return possible object is {@link SINOType }
             *
             */
            public SINOType getARE() {
                return are;
            }

            /**
             * Define el valor de la propiedad are.
             *
             * @param value allowed object is {@link SINOType }
             *
             */
            public void setARE(SINOType value) {
                this.are = value;
            }

            /**
             * Obtiene el valor de la propiedad por.
             *
             * @return possible object is {@link String }
             *
             */
            public String getPOR() {
                return por;
            }

            /**
             * Define el valor de la propiedad por.
             *
             * @param value allowed object is {@link String }
             *
             */
            public void setPOR(String value) {
                this.por = value;
            }

            /**
             * Obtiene el valor de la propiedad rec.
             *
             * @return possible object is {@link String }
             *
             */
            public String getREC() {
                return rec;
            }

            /**
             * Define el valor de la propiedad rec.
             *
             * @param value allowed object is {@link String }
             *
             */
            public void setREC(String value) {
                this.rec = value;
            }

            /**
             * Obtiene el valor de la propiedad dem.
             *
             * @return possible object is {@link String }
             *
             */
            public String getDEM() {
                return dem;
            }

            /**
             * Define el valor de la propiedad dem.
             *
             * @param value allowed object is {@link String }
             *
             */
            public void setDEM(String value) {
                this.dem = value;
            }

            /**
             * Obtiene el valor de la propiedad tot.
             *
             * @return possible object is {@link String }
             *
             */
            public String getTOT() {
                return tot;
            }

            /**
             * Define el valor de la propiedad tot.
             *
             * @param value allowed object is {@link String }
             *
             */
            public void setTOT(String value) {
                this.tot = value;
            }

            /**
             * Obtiene el valor de la propiedad itp.
             *
             * @return possible object is {@link String }
             *
             */
            public String getITP() {
                return itp;
            }

            /**
             * Define el valor de la propiedad itp.
             *
             * @param value allowed object is {@link String }
             *
             */
            public void setITP(String value) {
                this.itp = value;
            }

        }

    }

    // RCH has String attributes only and no child elements, so it needs no propOrder. Every
    // attribute is optional, so an RCH element with no attributes at all is accepted by this
    // class.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class RCH {

        @XmlAttribute(name = "RCA")
        protected String rca;
        @XmlAttribute(name = "RCB")
        protected String rcb;
        @XmlAttribute(name = "RCC")
        protected String rcc;
        @XmlAttribute(name = "RCD")
        protected String rcd;
        @XmlAttribute(name = "RCE")
        protected String rce;
        @XmlAttribute(name = "RCF")
        protected String rcf;
        @XmlAttribute(name = "RCG")
        protected String rcg;
        /**
         * This rch field holds the RCH attribute text inside the RCH element. Its getRCH() returns
         * a String, while DEC660.getRCH() returns this whole object.
         */
        @XmlAttribute(name = "RCH")
        protected String rch;
        @XmlAttribute(name = "RCI")
        protected String rci;
        @XmlAttribute(name = "RCJ")
        protected String rcj;
        @XmlAttribute(name = "RCK")
        protected String rck;
        @XmlAttribute(name = "RCL")
        protected String rcl;
        /**
         * The Java name follows the attribute name exactly: rcm1 and getRCM1(). Renaming either
         * leaves the XML unchanged as long as the annotation name stays RCM1.
         */
        @XmlAttribute(name = "RCM1")
        protected String rcm1;
        @XmlAttribute(name = "RCP")
        protected String rcp;
        @XmlAttribute(name = "RCZ")
        protected String rcz;
        /**
         * C01 through C204 are held as text like the RC attributes, so values such as leading-zero
         * codes are kept exactly as read.
         */
        @XmlAttribute(name = "C01")
        protected String c01;
        @XmlAttribute(name = "C90")
        protected String c90;
        @XmlAttribute(name = "C100")
        protected String c100;
        @XmlAttribute(name = "C101")
        protected String c101;
        @XmlAttribute(name = "C200")
        protected String c200;
        @XmlAttribute(name = "C201")
        protected String c201;
        @XmlAttribute(name = "C202")
        protected String c202;
        @XmlAttribute(name = "C203")
        protected String c203;
        @XmlAttribute(name = "C204")
        protected String c204;

        /**
         * Obtiene el valor de la propiedad rca.
         *
         * @return possible object is {@link String }
         *
         */
        public String getRCA() {
            return rca;
        }

        /**
         * Define el valor de la propiedad rca.
         *
         * @param value allowed object is {@link String }
         *
         */
        public void setRCA(String value) {
            this.rca = value;
        }

        /**
         * Obtiene el valor de la propiedad rcb.
         *
         * @return possible object is {@link String }
         *
         */
        public String getRCB() {
            return rcb;
        }

        /**
         * Define el valor de la propiedad rcb.
         *
         * @param value allowed object is {@link String }
         *
         */
        public void setRCB(String value) {
            this.rcb = value;
        }

        /**
         * Obtiene el valor de la propiedad rcc.
         *
         * @return possible object is {@link String }
         *
         */
        public String getRCC() {
            return rcc;
        }

        /**
         * Define el valor de la propiedad rcc.
         *
         * @param value allowed object is {@link String }
         *
         */
        public void setRCC(String value) {
            this.rcc = value;
        }

        /**
         * Obtiene el valor de la propiedad rcd.
         *
         * @return possible object is {@link String }
         *
         */
        public String getRCD() {
            return rcd;
        }

        /**
         * Define el valor de la propiedad rcd.
         *
         * @param value allowed object is {@link String }
         *
         */
        public void setRCD(String value) {
            this.rcd = value;
        }

        /**
         * Obtiene el valor de la propiedad rce.
         *
         * @return possible object is {@link String }
         *
         */
        public String getRCE() {
            return rce;
        }

        /**
         * Define el valor de la propiedad rce.
         *
         * @param value allowed object is {@link String }
         *
         */
        public void setRCE(String value) {
            this.rce = value;
        }

        /**
         * Obtiene el valor de la propiedad rcf.
         *
         * @return possible object is {@link String }
         *
         */
        public String getRCF() {
            return rcf;
        }

        /**
         * Define el valor de la propiedad rcf.
         *
         * @param value allowed object is {@link String }
         *
         */
        public void setRCF(String value) {
            this.rcf = value;
        }

        /**
         * Obtiene el valor de la propiedad rcg.
         *
         * @return possible object is {@link String }
         *
         */
        public String getRCG() {
            return rcg;
        }

        /**
         * Define el valor de la propiedad rcg.
         *
         * @param value allowed object is {@link String }
         *
         */
        public void setRCG(String value) {
            this.rcg = value;
        }

        /**
         * Obtiene el valor de la propiedad rch.
         *
         * @return possible object is {@link String }
         *
         */
        public String getRCH() {
            return rch;
        }

        /**
         * Define el valor de la propiedad rch.
         *
         * @param value allowed object is {@link String }
         *
         */
        public void setRCH(String value) {
            this.rch = value;
        }

        /**
         * Obtiene el valor de la propiedad rci.
         *
         * @return possible object is {@link String }
         *
         */
        public String getRCI() {
            return rci;
        }

        /**
         * Define el valor de la propiedad rci.
         *
         * @param value allowed object is {@link String }
         *
         */
        public void setRCI(String value) {
            this.rci = value;
        }

        /**
         * Obtiene el valor de la propiedad rcj.
         *
         * @return possible object is {@link String }
         *
         */
        public String getRCJ() {
            return rcj;
        }

        /**
         * Define el valor de la propiedad rcj.
         *
         * @param value allowed object is {@link String }
         *
         */
        public void setRCJ(String value) {
            this.rcj = value;
        }

        /**
         * Obtiene el valor de la propiedad rck.
         *
         * @return possible object is {@link String }
         *
         */
        public String getRCK() {
            return rck;
        }

        /**
         * Define el valor de la propiedad rck.
         *
         * @param value allowed object is {@link String }
         *
         */
        public void setRCK(String value) {
            this.rck = value;
        }

        /**
         * Obtiene el valor de la propiedad rcl.
         *
         * @return possible object is {@link String }
         *
         */
        public String getRCL() {
            return rcl;
        }

        /**
         * Define el valor de la propiedad rcl.
         *
         * @param value allowed object is {@link String }
         *
         */
        public void setRCL(String value) {
            this.rcl = value;
        }

        /**
         * Obtiene el valor de la propiedad rcm1.
         *
         * @return possible object is {@link String }
         *
         */
        public String getRCM1() {
            return rcm1;
        }

        /**
         * Define el valor de la propiedad rcm1.
         *
         * @param value allowed object is {@link String }
         *
         */
        public void setRCM1(String value) {
            this.rcm1 = value;
        }

        /**
         * Obtiene el valor de la propiedad rcp.
         *
         * @return possible object is {@link String }
         *
         */
        public String getRCP() {
            return rcp;
        }

        /**
         * Define el valor de la propiedad rcp.
         *
         * @param value allowed object is {@link String }
         *
         */
        public void setRCP(String value) {
            this.rcp = value;
        }

        /**
         * Obtiene el valor de la propiedad rcz.
         *
         * @return possible object is {@link String }
         *
         */
        public String getRCZ() {
            return rcz;
        }

        /**
         * Define el valor de la propiedad rcz.
         *
         * @param value allowed object is {@link String }
         *
         */
        public void setRCZ(String value) {
            this.rcz = value;
        }

        /**
         * Obtiene el valor de la propiedad c01.
         *
         * @return possible object is {@link String }
         *
         */
        public String getC01() {
            return c01;
        }

        /**
         * Define el valor de la propiedad c01.
         *
         * @param value allowed object is {@link String }
         *
         */
        public void setC01(String value) {
            this.c01 = value;
        }

        /**
         * Obtiene el valor de la propiedad c90.
         *
         * @return possible object is {@link String }
         *
         */
        public String getC90() {
            return c90;
        }

        /**
         * Define el valor de la propiedad c90.
         *
         * @param value allowed object is {@link String }
         *
         */
        public void setC90(String value) {
            this.c90 = value;
        }

        /**
         * Obtiene el valor de la propiedad c100.
         *
         * @return possible object is {@link String }
         *
         */
        public String getC100() {
            return c100;
        }

        /**
         * Define el valor de la propiedad c100.
         *
         * @param value allowed object is {@link String }
         *
         */
        public void setC100(String value) {
            this.c100 = value;
        }

        /**
         * Obtiene el valor de la propiedad c101.
         *
         * @return possible object is {@link String }
         *
         */
        public String getC101() {
            return c101;
        }

        /**
         * Define el valor de la propiedad c101.
         *
         * @param value allowed object is {@link String }
         *
         */
        public void setC101(String value) {
            this.c101 = value;
        }

        /**
         * Obtiene el valor de la propiedad c200.
         *
         * @return possible object is {@link String }
         *
         */
        public String getC200() {
            return c200;
        }

        /**
         * Define el valor de la propiedad c200.
         *
         * @param value allowed object is {@link String }
         *
         */
        public void setC200(String value) {
            this.c200 = value;
        }

        /**
         * Obtiene el valor de la propiedad c201.
         *
         * @return possible object is {@link String }
         *
         */
        public String getC201() {
            return c201;
        }

        /**
         * Define el valor de la propiedad c201.
         *
         * @param value allowed object is {@link String }
         *
         */
        public void setC201(String value) {
            this.c201 = value;
        }

        /**
         * Obtiene el valor de la propiedad c202.
         *
         * @return possible object is {@link String }
         *
         */
        public String getC202() {
            return c202;
        }

        /**
         * Define el valor de la propiedad c202.
         *
         * @param value allowed object is {@link String }
         *
         */
        public void setC202(String value) {
            this.c202 = value;
        }

        /**
         * Obtiene el valor de la propiedad c203.
         *
         * @return possible object is {@link String }
         *
         */
        public String getC203() {
            return c203;
        }

        /**
         * Define el valor de la propiedad c203.
         *
         * @param value allowed object is {@link String }
         *
         */
        public void setC203(String value) {
            this.c203 = value;
        }

        /**
         * Obtiene el valor de la propiedad c204.
         *
         * @return possible object is {@link String }
         *
         */
        public String getC204() {
            return c204;
        }

        /**
         * Define el valor de la propiedad c204.
         *
         * @param value allowed object is {@link String }
         *
         */
        public void setC204(String value) {
            this.c204 = value;
        }

    }

}
