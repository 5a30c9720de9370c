/*
 * Binds an XML document whose root element is DEC to a tree of Java objects through JAXB, so an
 * unmarshaller can build the tree from XML and a marshaller can write it back out. Field access is
 * used throughout, so the annotated fields decide XML names, element order and the split between
 * elements and attributes, and the getters and setters play no part. The root holds single child
 * objects, four repeatable child lists (OTP, BIE, TCO, OCO) and seven text attributes. Each nested
 * static class maps one child element, and BIE and DAL nest further levels with their own child
 * classes. Nearly every value is kept as an unparsed String, and the only call-order rule concerns
 * the lazily created lists.
 */
package org.bravanor.ext.pa.mod600.logica.xml.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.bravanor.ext.pa.comun.logica.xml.jaxb.RESULTADOLIQUIDACION;
import org.bravanor.ext.pa.comun.logica.xml.jaxb.TFRACCIONAMIENTO;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "resultadoliquidacion", "otp", "dvr", "dde", "doc", "ope", "bie", "tco", "oco", "dal", "aux" })
@XmlRootElement(name = "DEC")
public class DEC {

    // This is the first child element in document order. Its type comes from the shared comun
    // package, so its XML shape is set by that class's own annotations and not by this one.
    @XmlElement(name = "RESULTADO_LIQUIDACION", required = true)
    protected RESULTADOLIQUIDACION resultadoliquidacion;

    // Holds the repeated OTP elements in document order. The field stays null until an OTP element
    // is read or getOTP is first called. It has no setter, so code fills it only through the live
    // list that getOTP returns.
    @XmlElement(name = "OTP", required = true)
    protected List<OTP> otp;

    // DVR, DDE, DOC and OPE each appear at most once and sit between the OTP list and the BIE
    // list, as propOrder fixes. A null field here means the element is absent, because the setters
    // accept null without any check.
    @XmlElement(name = "DVR", required = true)
    protected DVR dvr;

    @XmlElement(name = "DDE", required = true)
    protected DDE dde;

    @XmlElement(name = "DOC", required = true)
    protected DOC doc;

    @XmlElement(name = "OPE", required = true)
    protected OPE ope;

    // These three repeated elements carry no required flag, so an empty or null list is a normal
    // state. Marshalling an empty list writes no elements of that name at all.
    @XmlElement(name = "BIE")
    protected List<BIE> bie;

    @XmlElement(name = "TCO")
    protected List<TCO> tco;

    @XmlElement(name = "OCO")
    protected List<OCO> oco;

    // DAL is required and comes after all three optional lists, followed only by AUX, which is
    // optional and last in element order.
    @XmlElement(name = "DAL", required = true)
    protected DAL dal;

    @XmlElement(name = "AUX")
    protected TAUXILIAR aux;

    // The seven root attributes are plain Strings with no conversion or format check here. XML
    // gives attribute order no meaning, so the declaration order of these fields has no effect on
    // the output, unlike the element fields above. The XML name FIM is used both here, as a root
    // attribute, and inside DAL as a child element. These are unrelated fields of different types.
    @XmlAttribute(name = "FIM", required = true)
    protected String fim;

    // ANY is an ordinary named attribute. Its mapping comes from @XmlAttribute with an explicit
    // name, not from any wildcard annotation, so only an attribute spelled ANY is bound to it.
    @XmlAttribute(name = "ANY", required = true)
    protected String any;

    @XmlAttribute(name = "PER", required = true)
    protected String per;

    // DVR also carries MOD and ANY attributes. Those are separate fields, and nothing in this
    // class keeps them equal to the root values.
    @XmlAttribute(name = "MOD", required = true)
    protected String mod;

    @XmlAttribute(name = "NCP", required = true)
    protected String ncp;

    @XmlAttribute(name = "NDE", required = true)
    protected String nde;

    @XmlAttribute(name = "TDE", required = true)
    protected String tde;

    public RESULTADOLIQUIDACION getRESULTADOLIQUIDACION() {
        return resultadoliquidacion;
    }

    public void setRESULTADOLIQUIDACION(RESULTADOLIQUIDACION value) {
        this.resultadoliquidacion = value;
    }

    public TAUXILIAR getAUX() {
        return aux;
    }

    public void setAUX(TAUXILIAR value) {
        this.aux = value;
    }

    // Returns the live list behind the OTP elements and creates it on first use, because the field
    // has no setter. For example, on a freshly constructed DEC the first call builds an empty
    // ArrayList and stores it in the field. A following getOTP().add(x) then puts x into that same
    // list, which marshalling writes out.
    public List<OTP> getOTP() {
        // Replacing null here, rather than handing back a fresh list on every call, is what makes
        // additions through the returned reference stick to this object.
        if (otp == null) {
            otp = new ArrayList<OTP>();
        }
        return this.otp;
    }

    public DVR getDVR() {
        return dvr;
    }

    public void setDVR(DVR value) {
        this.dvr = value;
    }

    public DDE getDDE() {
        return dde;
    }

    public void setDDE(DDE value) {
        this.dde = value;
    }

    public DOC getDOC() {
        return doc;
    }

    public void setDOC(DOC value) {
        this.doc = value;
    }

    public OPE getOPE() {
        return ope;
    }

    public void setOPE(OPE value) {
        this.ope = value;
    }

    /**
     * Gets the value of the bie property.
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB
     * object. This is why there is not a <CODE>set</CODE> method for the bie property.
     * <p>
     * For example, to add a new item, do as follows:
     *
     * <pre>
     * getBIE().add(newItem);
     * </pre>
     *
     * <p>
     * Objects of the following type(s) are allowed in the list {@link DEC.BIE }
     *
     *         
     */
    public List<BIE> getBIE() {
        // The field is null when no BIE element was read during unmarshalling and the getter has
        // not run yet. After the first call, every later call returns the same list instance, so
        // references held by callers stay valid.
        if (bie == null) {
            bie = new ArrayList<BIE>();
        }
        return this.bie;
    }

    /**
     * Gets the value of the tco property.
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB
     * object. This is why there is not a <CODE>set</CODE> method for the tco property.
     * <p>
     * For example, to add a new item, do as follows:
     *
     * <pre>
     * getTCO().add(newItem);
     * </pre>
     *
     * <p>
     * Objects of the following type(s) are allowed in the list {@link DEC.TCO }
     *
     *
     */
    public List<TCO> getTCO() {
        // The same lazy creation applies here. Checking getTCO().isEmpty() is the reliable way to
        // test for TCO entries, because the raw field may be null or may hold an empty list
        // depending on history.
        if (tco == null) {
            tco = new ArrayList<TCO>();
        }
        return this.tco;
    }

    /**
     * Gets the value of the oco property.
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB
     * object. This is why there is not a <CODE>set</CODE> method for the oco property.
     * <p>
     * For example, to add a new item, do as follows:
     *
     * <pre>
     * getOCO().add(newItem);
     * </pre>
     *
     * <p>
     * Objects of the following type(s) are allowed in the list {@link DEC.OCO }
     *
     *
     */
    public List<OCO> getOCO() {
        // The list is created once and then reused. Clearing it through the returned reference
        // removes every OCO element from the next marshalled output.
        if (oco == null) {
            oco = new ArrayList<OCO>();
        }
        return this.oco;
    }

    public DAL getDAL() {
        return dal;
    }

    public void setDAL(DAL value) {
        this.dal = value;
    }

    // The root attribute accessors below pass values through unchanged, and a null return means
    // the attribute was absent on input or never set. Each of these attributes is marked required
    // in the mapping, which shapes a schema generated from these classes, but the setters
    // themselves accept null.
    public String getTDE() {
        return tde;
    }

    public void setTDE(String value) {
        this.tde = value;
    }

    public String getNDE() {
        return nde;
    }

    public void setNDE(String value) {
        this.nde = value;
    }

    public String getNCP() {
        return ncp;
    }

    public void setNCP(String value) {
        this.ncp = value;
    }

    public String getMOD() {
        return mod;
    }

    public void setMOD(String value) {
        this.mod = value;
    }

    public String getPER() {
        return per;
    }

    public void setPER(String value) {
        this.per = value;
    }

    public String getANY() {
        return any;
    }

    public void setANY(String value) {
        this.any = value;
    }

    public String getFIM() {
        return fim;
    }

    public void setFIM(String value) {
        this.fim = value;
    }

    // Maps one OCO element, which has only attributes and no content. Each entry of the root's oco
    // list is one instance. DB1 is required while DB2 to DB4 are optional, so an entry may carry
    // one to four DB values.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class OCO {

        @XmlAttribute(name = "PAD", required = true)
        protected String pad;

        /**
         * required = false is the JAXB default, so spelling it out makes these three attributes
         * behave exactly like attributes with no required flag.
         */
        @XmlAttribute(name = "DB4", required = false)
        protected String db4;

        @XmlAttribute(name = "DB3", required = false)
        protected String db3;

        @XmlAttribute(name = "DB2", required = false)
        protected String db2;

        @XmlAttribute(name = "DB1", required = true)
        protected String db1;

        @XmlAttribute(name = "FLR", required = true)
        protected String flr;

        /**
         * NLR also appears on TCO. The two are separate fields on separate classes.
         */
        @XmlAttribute(name = "NLR", required = true)
        protected String nlr;

        public String getNLR() {
            return nlr;
        }

        public void setNLR(String value) {
            this.nlr = value;
        }

        public String getFLR() {
            return flr;
        }

        public void setFLR(String value) {
            this.flr = value;
        }

        public String getDB1() {
            return db1;
        }

        public void setDB1(String value) {
            this.db1 = value;
        }

        public String getDB2() {
            return db2;
        }

        public void setDB2(String value) {
            this.db2 = value;
        }

        public String getDB3() {
            return db3;
        }

        public void setDB3(String value) {
            this.db3 = value;
        }

        public String getDB4() {
            return db4;
        }

        public void setDB4(String value) {
            this.db4 = value;
        }

        public String getPAD() {
            return pad;
        }

        public void setPAD(String value) {
            this.pad = value;
        }
    }

    // Maps one TCO element made only of attributes. Nine of its sixteen attributes are required,
    // and the other seven may come back null after unmarshalling when missing from the input. Its
    // attribute names overlap with OTP's, but the two classes are declared independently, so
    // editing one leaves the other unchanged.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class TCO {

        /**
         * EMA, TEL, LOC, PUE, PIS, ESC and NPK have no required flag. CP, CMU, POP, PAI, NVP, SVP,
         * NRS, NIF and NLR do.
         */
        @XmlAttribute(name = "EMA")
        protected String ema;

        @XmlAttribute(name = "TEL")
        protected String tel;

        @XmlAttribute(name = "CP", required = true)
        protected String cp;

        @XmlAttribute(name = "LOC")
        protected String loc;

        @XmlAttribute(name = "CMU", required = true)
        protected String cmu;

        @XmlAttribute(name = "POP", required = true)
        protected String pop;

        @XmlAttribute(name = "PAI", required = true)
        protected String pai;

        @XmlAttribute(name = "PUE")
        protected String pue;

        @XmlAttribute(name = "PIS")
        protected String pis;

        @XmlAttribute(name = "ESC")
        protected String esc;

        @XmlAttribute(name = "NPK")
        protected String npk;

        @XmlAttribute(name = "NVP", required = true)
        protected String nvp;

        @XmlAttribute(name = "SVP", required = true)
        protected String svp;

        @XmlAttribute(name = "NRS", required = true)
        protected String nrs;

        @XmlAttribute(name = "NIF", required = true)
        protected String nif;

        @XmlAttribute(name = "NLR", required = true)
        protected String nlr;

        public String getNLR() {
            return nlr;
        }

        public void setNLR(String value) {
            this.nlr = value;
        }

        public String getNIF() {
            return nif;
        }

        public void setNIF(String value) {
            this.nif = value;
        }

        public String getNRS() {
            return nrs;
        }

        public void setNRS(String value) {
            this.nrs = value;
        }

        public String getSVP() {
            return svp;
        }

        public void setSVP(String value) {
            this.svp = value;
        }

        public String getNVP() {
            return nvp;
        }

        public void setNVP(String value) {
            this.nvp = value;
        }

        public String getNPK() {
            return npk;
        }

        public void setNPK(String value) {
            this.npk = value;
        }

        public String getESC() {
            return esc;
        }

        public void setESC(String value) {
            this.esc = value;
        }

        public String getPIS() {
            return pis;
        }

        public void setPIS(String value) {
            this.pis = value;
        }

        public String getPUE() {
            return pue;
        }

        public void setPUE(String value) {
            this.pue = value;
        }

        public String getLOC() {
            return loc;
        }

        public void setLOC(String value) {
            this.loc = value;
        }

        public String getPOP() {
            return pop;
        }

        public void setPOP(String value) {
            this.pop = value;
        }

        public String getCMU() {
            return cmu;
        }

        public void setCMU(String value) {
            this.cmu = value;
        }

        public String getCP() {
            return cp;
        }

        public void setCP(String value) {
            this.cp = value;
        }

        public String getPAI() {
            return pai;
        }

        public void setPAI(String value) {
            this.pai = value;
        }

        public String getTEL() {
            return tel;
        }

        public void setTEL(String value) {
            this.tel = value;
        }

        public String getEMA() {
            return ema;
        }

        public void setEMA(String value) {
            this.ema = value;
        }
    }

    // Maps one BIE element: the child elements INU, INR and GHI in that order, followed by six
    // attributes. INU and INR are optional, so either or both may be null, while GHI is required.
    // propOrder here again lists field names, so renaming inu, inr or ghi requires updating it.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "inu", "inr", "ghi" })
    public static class BIE {

        @XmlElement(name = "INU")
        protected INU inu;

        @XmlElement(name = "INR")
        protected INR inr;

        @XmlElement(name = "GHI", required = true)
        protected GHI ghi;

        @XmlAttribute(name = "BIM", required = true)
        protected String bim;

        @XmlAttribute(name = "VAT", required = true)
        protected String vat;

        // This String attribute is named DEC in XML. It is a plain field of BIE and has no
        // connection to the DEC root class.
        @XmlAttribute(name = "DEC", required = true)
        protected String dec;

        @XmlAttribute(name = "TBI", required = true)
        protected String tbi;

        @XmlAttribute(name = "GBI", required = true)
        protected String gbi;

        // This field is a primitive int, so it can never be null. If the attribute is missing when
        // unmarshalling, the field keeps its default of 0. When marshalling, a value is always
        // written, 0 included, which means an absent OBI cannot be told apart from an explicit 0
        // after a round trip.
        @XmlAttribute(name = "OBI", required = true)
        protected int obi;

        public INU getINU() {
            return inu;
        }

        public void setINU(INU value) {
            this.inu = value;
        }

        public INR getINR() {
            return inr;
        }

        public void setINR(INR value) {
            this.inr = value;
        }

        public GHI getGHI() {
            return ghi;
        }

        public void setGHI(GHI value) {
            this.ghi = value;
        }

        public String getBIM() {
            return bim;
        }

        public void setBIM(String value) {
            this.bim = value;
        }

        public int getOBI() {
            return obi;
        }

        public void setOBI(int value) {
            this.obi = value;
        }

        public String getVAT() {
            return vat;
        }

        public void setVAT(String value) {
            this.vat = value;
        }

        public String getDEC() {
            return dec;
        }

        public void setDEC(String value) {
            this.dec = value;
        }

        public String getTBI() {
            return tbi;
        }

        public void setTBI(String value) {
            this.tbi = value;
        }

        public String getGBI() {
            return gbi;
        }

        public void setGBI(String value) {
            this.gbi = value;
        }

        // Maps the required GHI child of BIE, which has five attributes and no child elements. It
        // shares OTR, COS, INT and PRI with AUT's DES child, but the two classes are separate, and
        // only GHI has HGS.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class GHI {

            @XmlAttribute(name = "OTR", required = true)
            protected String otr;

            @XmlAttribute(name = "COS", required = true)
            protected String cos;

            /**
             * The field carries a leading underscore because int is a reserved word in Java. The
             * annotation keeps the XML name INT, and the accessors are named getINT and setINT.
             */
            @XmlAttribute(name = "INT", required = true)
            protected String _int;

            @XmlAttribute(name = "PRI", required = true)
            protected String pri;

            @XmlAttribute(name = "HGS", required = true)
            protected String hgs;

            public String getHGS() {
                return hgs;
            }

            public void setHGS(String value) {
                this.hgs = value;
            }

            public String getPRI() {
                return pri;
            }

            public void setPRI(String value) {
                this.pri = value;
            }

            public String getINT() {
                return _int;
            }

            public void setINT(String value) {
                this._int = value;
            }

            public String getCOS() {
                return cos;
            }

            public void setCOS(String value) {
                this.cos = value;
            }

            public String getOTR() {
                return otr;
            }

            public void setOTR(String value) {
                this.otr = value;
            }
        }

        // Maps the optional INR child of BIE. All thirteen attributes are marked required, but
        // that constraint only bites when an INR element is present, since the element itself may
        // be absent from a BIE.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class INR {

            @XmlAttribute(name = "VRP", required = true)
            protected String vrp;

            @XmlAttribute(name = "VRE", required = true)
            protected String vre;

            @XmlAttribute(name = "PPA", required = true)
            protected String ppa;

            @XmlAttribute(name = "PRC", required = true)
            protected String prc;

            @XmlAttribute(name = "RFC", required = true)
            protected String rfc;

            @XmlAttribute(name = "SUP", required = true)
            protected String sup;

            @XmlAttribute(name = "LOC", required = true)
            protected String loc;

            @XmlAttribute(name = "CMU", required = true)
            protected String cmu;

            @XmlAttribute(name = "PRO", required = true)
            protected String pro;

            @XmlAttribute(name = "PAI", required = true)
            protected String pai;

            /**
             * PAR, POL and NLU exist only on INR. INU has no counterparts for them, so data in
             * these fields has no equivalent on the other child type.
             */
            @XmlAttribute(name = "PAR", required = true)
            protected String par;

            @XmlAttribute(name = "POL", required = true)
            protected String pol;

            @XmlAttribute(name = "NLU", required = true)
            protected String nlu;

            public String getVRP() {
                return vrp;
            }

            public void setVRP(String value) {
                this.vrp = value;
            }

            public String getVRE() {
                return vre;
            }

            public void setVRE(String value) {
                this.vre = value;
            }

            public String getPPA() {
                return ppa;
            }

            public void setPPA(String value) {
                this.ppa = value;
            }

            public String getPRC() {
                return prc;
            }

            public void setPRC(String value) {
                this.prc = value;
            }

            public String getRFC() {
                return rfc;
            }

            public void setRFC(String value) {
                this.rfc = value;
            }

            public String getSUP() {
                return sup;
            }

            public void setSUP(String value) {
                this.sup = value;
            }

            public String getNLU() {
                return nlu;
            }

            public void setNLU(String value) {
                this.nlu = value;
            }

            public String getPOL() {
                return pol;
            }

            public void setPOL(String value) {
                this.pol = value;
            }

            public String getPAR() {
                return par;
            }

            public void setPAR(String value) {
                this.par = value;
            }

            public String getLOC() {
                return loc;
            }

            public void setLOC(String value) {
                this.loc = value;
            }

            public String getPRO() {
                return pro;
            }

            public void setPRO(String value) {
                this.pro = value;
            }

            public String getPAI() {
                return pai;
            }

            public void setPAI(String value) {
                this.pai = value;
            }

            public String getCMU() {
                return cmu;
            }

            public void setCMU(String value) {
                this.cmu = value;
            }
        }

        // Maps the optional INU child of BIE with seventeen required attributes. It shares VRP,
        // VRE, PPA, PRC, RFC, SUP, LOC, CMU, PRO and PAI with INR, yet the classes are
        // independent, so nothing copies values between an INU and an INR of the same BIE.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class INU {

            @XmlAttribute(name = "VRP", required = true)
            protected String vrp;

            @XmlAttribute(name = "VRE", required = true)
            protected String vre;

            @XmlAttribute(name = "PPA", required = true)
            protected String ppa;

            @XmlAttribute(name = "PRC", required = true)
            protected String prc;

            @XmlAttribute(name = "RFC", required = true)
            protected String rfc;

            @XmlAttribute(name = "SUP", required = true)
            protected String sup;

            @XmlAttribute(name = "CP", required = true)
            protected String cp;

            @XmlAttribute(name = "LOC", required = true)
            protected String loc;

            @XmlAttribute(name = "CMU", required = true)
            protected String cmu;

            @XmlAttribute(name = "PRO", required = true)
            protected String pro;

            @XmlAttribute(name = "PAI", required = true)
            protected String pai;

            /**
             * Unlike on TCO and OTP, PUE, PIS and ESC are required here, so the same XML name
             * carries a different rule depending on the element it sits on.
             */
            @XmlAttribute(name = "PUE", required = true)
            protected String pue;

            @XmlAttribute(name = "PIS", required = true)
            protected String pis;

            @XmlAttribute(name = "ESC", required = true)
            protected String esc;

            /**
             * NUV exists only on INU. Neither INR nor the address-bearing list entries declare it.
             */
            @XmlAttribute(name = "NUV", required = true)
            protected String nuv;

            @XmlAttribute(name = "NVP", required = true)
            protected String nvp;

            @XmlAttribute(name = "SVP", required = true)
            protected String svp;

            public String getVRP() {
                return vrp;
            }

            public void setVRP(String value) {
                this.vrp = value;
            }

            public String getVRE() {
                return vre;
            }

            public void setVRE(String value) {
                this.vre = value;
            }

            public String getPPA() {
                return ppa;
            }

            public void setPPA(String value) {
                this.ppa = value;
            }

            public String getPRC() {
                return prc;
            }

            public void setPRC(String value) {
                this.prc = value;
            }

            public String getRFC() {
                return rfc;
            }

            public void setRFC(String value) {
                this.rfc = value;
            }

            public String getSUP() {
                return sup;
            }

            public void setSUP(String value) {
                this.sup = value;
            }

            public String getSVP() {
                return svp;
            }

            public void setSVP(String value) {
                this.svp = value;
            }

            public String getNVP() {
                return nvp;
            }

            public void setNVP(String value) {
                this.nvp = value;
            }

            public String getNUV() {
                return nuv;
            }

            public void setNUV(String value) {
                this.nuv = value;
            }

            public String getESC() {
                return esc;
            }

            public void setESC(String value) {
                this.esc = value;
            }

            public String getPIS() {
                return pis;
            }

            public void setPIS(String value) {
                this.pis = value;
            }

            public String getPUE() {
                return pue;
            }

            public void setPUE(String value) {
                this.pue = value;
            }

            public String getCP() {
                return cp;
            }

            public void setCP(String value) {
                this.cp = value;
            }

            public String getLOC() {
                return loc;
            }

            public void setLOC(String value) {
                this.loc = value;
            }

            public String getPRO() {
                return pro;
            }

            public void setPRO(String value) {
                this.pro = value;
            }

            public String getPAI() {
                return pai;
            }

            public void setPAI(String value) {
                this.pai = value;
            }

            public String getCMU() {
                return cmu;
            }

            public void setCMU(String value) {
                this.cmu = value;
            }
        }

    }

    // Maps the required DAL element: the children FUP, DCM, FIM, TIN and AUT in that order, plus
    // one RRE attribute. Of the five children, only FIM may be null.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "fup", "dcm", "fim", "tin", "aut" })
    public static class DAL {

        @XmlElement(name = "FUP", required = true)
        protected FUP fup;

        @XmlElement(name = "DCM", required = true)
        protected DCM dcm;

        // This fim is an element field of type FIM, and the fim named in this class's propOrder is
        // this field. The root class's fim is an unrelated String attribute that happens to share
        // the XML name.
        @XmlElement(name = "FIM")
        protected FIM fim;

        @XmlElement(name = "TIN", required = true)
        protected TIN tin;

        @XmlElement(name = "AUT", required = true)
        protected AUT aut;

        // RRE is the only attribute on DAL. Everything else under DAL sits in its child elements.
        @XmlAttribute(name = "RRE", required = true)
        protected String rre;

        public FUP getFUP() {
            return fup;
        }

        public void setFUP(FUP value) {
            this.fup = value;
        }

        public DCM getDCM() {
            return dcm;
        }

        public void setDCM(DCM value) {
            this.dcm = value;
        }

        public FIM getFIM() {
            return fim;
        }

        public void setFIM(FIM value) {
            this.fim = value;
        }

        public TIN getTIN() {
            return tin;
        }

        public void setTIN(TIN value) {
            this.tin = value;
        }

        public AUT getAUT() {
            return aut;
        }

        public void setAUT(AUT value) {
            this.aut = value;
        }

        public String getRRE() {
            return rre;
        }

        public void setRRE(String value) {
            this.rre = value;
        }

        // Maps the required AUT child of DAL: the elements DES, TII, EAR and CUF in that order,
        // plus seven attributes. DES and CUF are required, while TII and EAR may be null and are
        // then left out when marshalling.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = { "des", "tii", "ear", "cuf" })
        public static class AUT {

            @XmlElement(name = "DES", required = true)
            protected DES des;

            @XmlElement(name = "TII")
            protected TII tii;

            @XmlElement(name = "EAR")
            protected EAR ear;

            @XmlElement(name = "CUF", required = true)
            protected CUF cuf;

            @XmlAttribute(name = "BON", required = true)
            protected String bon;

            @XmlAttribute(name = "PBO", required = true)
            protected String pbo;

            // AUT's own CUO attribute and the CUO attribute of its CUF child are separate fields,
            // and setting one does not change the other. OTP entries have a CUO attribute of their
            // own as well.
            @XmlAttribute(name = "CUO", required = true)
            protected String cuo;

            @XmlAttribute(name = "BLI", required = true)
            protected String bli;

            @XmlAttribute(name = "RED", required = true)
            protected String red;

            @XmlAttribute(name = "PRE", required = true)
            protected String pre;

            // BIM also appears on every BIE. This one belongs to AUT alone, and the class derives
            // no value from the BIE entries.
            @XmlAttribute(name = "BIM", required = true)
            protected String bim;

            public DES getDES() {
                return des;
            }

            public void setDES(DES value) {
                this.des = value;
            }

            public TII getTII() {
                return tii;
            }

            public void setTII(TII value) {
                this.tii = value;
            }

            public EAR getEAR() {
                return ear;
            }

            public void setEAR(EAR value) {
                this.ear = value;
            }

            public CUF getCUF() {
                return cuf;
            }

            public void setCUF(CUF value) {
                this.cuf = value;
            }

            public String getBIM() {
                return bim;
            }

            public void setBIM(String value) {
                this.bim = value;
            }

            public String getPRE() {
                return pre;
            }

            public void setPRE(String value) {
                this.pre = value;
            }

            public String getRED() {
                return red;
            }

            public void setRED(String value) {
                this.red = value;
            }

            public String getBLI() {
                return bli;
            }

            public void setBLI(String value) {
                this.bli = value;
            }

            public String getCUO() {
                return cuo;
            }

            public void setCUO(String value) {
                this.cuo = value;
            }

            public String getPBO() {
                return pbo;
            }

            public void setPBO(String value) {
                this.pbo = value;
            }

            public String getBON() {
                return bon;
            }

            public void setBON(String value) {
                this.bon = value;
            }

            // Maps the required CUF child, which holds a single required CUO attribute and nothing
            // else.
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class CUF {

                @XmlAttribute(name = "CUO", required = true)
                protected String cuo;

                public String getCUO() {
                    return cuo;
                }

                public void setCUO(String value) {
                    this.cuo = value;
                }
            }

            // Maps the required DES child of AUT. It has the same four attribute names as GHI
            // minus HGS, declared as a separate class. The _int field again avoids the reserved
            // word int while the XML name stays INT.
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class DES {

                @XmlAttribute(name = "OTR", required = true)
                protected String otr;

                @XmlAttribute(name = "COS", required = true)
                protected String cos;

                /**
                 * The accessors for this field are getINT and setINT, matching the XML name rather
                 * than the Java field name.
                 */
                @XmlAttribute(name = "INT", required = true)
                protected String _int;

                @XmlAttribute(name = "PRI", required = true)
                protected String pri;

                public String getPRI() {
                    return pri;
                }

                public void setPRI(String value) {
                    this.pri = value;
                }

                public String getINT() {
                    return _int;
                }

                public void setINT(String value) {
                    this._int = value;
                }

                public String getCOS() {
                    return cos;
                }

                public void setCOS(String value) {
                    this.cos = value;
                }

                public String getOTR() {
                    return otr;
                }

                public void setOTR(String value) {
                    this.otr = value;
                }
            }

            // Maps the optional EAR child of AUT, with eight required String attributes. The short
            // names A and DE are bound like the rest, because the annotation supplies the exact
            // XML name and the field name only has to be a legal identifier.
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class EAR {

                @XmlAttribute(name = "TOT", required = true)
                protected String tot;

                /**
                 * CU1 and CU2 are independent fields. The class keeps no link or ordering between
                 * them.
                 */
                @XmlAttribute(name = "CU2", required = true)
                protected String cu2;

                @XmlAttribute(name = "POR", required = true)
                protected String por;

                @XmlAttribute(name = "A", required = true)
                protected String a;

                @XmlAttribute(name = "RES", required = true)
                protected String res;

                @XmlAttribute(name = "CU1", required = true)
                protected String cu1;

                @XmlAttribute(name = "HAS", required = true)
                protected String has;

                @XmlAttribute(name = "DE", required = true)
                protected String de;

                public String getDE() {
                    return de;
                }

                public void setDE(String value) {
                    this.de = value;
                }

                public String getHAS() {
                    return has;
                }

                public void setHAS(String value) {
                    this.has = value;
                }

                public String getCU1() {
                    return cu1;
                }

                public void setCU1(String value) {
                    this.cu1 = value;
                }

                public String getRES() {
                    return res;
                }

                public void setRES(String value) {
                    this.res = value;
                }

                public String getA() {
                    return a;
                }

                public void setA(String value) {
                    this.a = value;
                }

                public String getPOR() {
                    return por;
                }

                public void setPOR(String value) {
                    this.por = value;
                }

                public String getCU2() {
                    return cu2;
                }

                public void setCU2(String value) {
                    this.cu2 = value;
                }

                public String getTOT() {
                    return tot;
                }

                public void setTOT(String value) {
                    this.tot = value;
                }
            }

            // Maps the optional TII child with a single required TIP attribute. DOC also has a TIP
            // attribute, which lives in its own class.
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class TII {

                @XmlAttribute(name = "TIP", required = true)
                protected String tip;

                public String getTIP() {
                    return tip;
                }

                public void setTIP(String value) {
                    this.tip = value;
                }
            }

        }

        // Maps the required DCM child of DAL, with four required String attributes. FEP also
        // appears on FUP, and the two values are stored separately.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class DCM {

            @XmlAttribute(name = "TOI", required = true)
            protected String toi;

            @XmlAttribute(name = "FEP", required = true)
            protected String fep;

            @XmlAttribute(name = "NAA", required = true)
            protected String naa;

            @XmlAttribute(name = "COM", required = true)
            protected String com;

            public String getCOM() {
                return com;
            }

            public void setCOM(String value) {
                this.com = value;
            }

            public String getNAA() {
                return naa;
            }

            public void setNAA(String value) {
                this.naa = value;
            }

            public String getFEP() {
                return fep;
            }

            public void setFEP(String value) {
                this.fep = value;
            }

            public String getTOI() {
                return toi;
            }

            public void setTOI(String value) {
                this.toi = value;
            }
        }

        // Every attribute here is optional, so an FIM element may be written with no attributes at
        // all. Leaving DAL's fim field null instead omits the element entirely, and the two cases
        // read back differently.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class FIM {

            @XmlAttribute(name = "IIN")
            protected String iin;

            @XmlAttribute(name = "CBA")
            protected String cba;

            @XmlAttribute(name = "FIN")
            protected String fin;

            @XmlAttribute(name = "LIN")
            protected String lin;

            public String getLIN() {
                return lin;
            }

            public void setLIN(String value) {
                this.lin = value;
            }

            public String getFIN() {
                return fin;
            }

            public void setFIN(String value) {
                this.fin = value;
            }

            public String getCBA() {
                return cba;
            }

            public void setCBA(String value) {
                this.cba = value;
            }

            public String getIIN() {
                return iin;
            }

            public void setIIN(String value) {
                this.iin = value;
            }
        }

        // Maps the required FUP child of DAL, with three required String attributes and no child
        // elements.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class FUP {

            @XmlAttribute(name = "FFT", required = true)
            protected String fft;

            @XmlAttribute(name = "FEP", required = true)
            protected String fep;

            @XmlAttribute(name = "FPI", required = true)
            protected String fpi;

            public String getFPI() {
                return fpi;
            }

            public void setFPI(String value) {
                this.fpi = value;
            }

            public String getFFT() {
                return fft;
            }

            public void setFFT(String value) {
                this.fft = value;
            }

            public String getFEP() {
                return fep;
            }

            public void setFEP(String value) {
                this.fep = value;
            }
        }

        // Maps the required TIN child of DAL. INL is the only attribute explicitly marked not
        // required, and the other six must be present according to the mapping.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class TIN {

            @XmlAttribute(name = "TAI", required = true)
            protected String tai;

            /**
             * Because INL is optional, getINL may return null even on a fully valid document, so
             * callers must handle that case.
             */
            @XmlAttribute(name = "INL", required = false)
            protected String inl;

            @XmlAttribute(name = "IND", required = true)
            protected String ind;

            @XmlAttribute(name = "REC", required = true)
            protected String rec;

            /**
             * POR also appears on EAR and on OTP entries. Each is a separate String field on its
             * own class.
             */
            @XmlAttribute(name = "POR", required = true)
            protected String por;

            @XmlAttribute(name = "CAI", required = true)
            protected String cai;

            @XmlAttribute(name = "DCA", required = true)
            protected String dca;

            public String getDCA() {
                return dca;
            }

            public void setDCA(String value) {
                this.dca = value;
            }

            public String getCAI() {
                return cai;
            }

            public void setCAI(String value) {
                this.cai = value;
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

            public String getIND() {
                return ind;
            }

            public void setIND(String value) {
                this.ind = value;
            }

            public String getINL() {
                return inl;
            }

            public void setINL(String value) {
                this.inl = value;
            }

            public String getTAI() {
                return tai;
            }

            public void setTAI(String value) {
                this.tai = value;
            }
        }

    }

    // Maps the required DDE child of the root. PRE and NSU are typed SINOType rather than String,
    // so JAXB converts their text through that type's own mapping, while the other four attributes
    // are kept as raw text.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class DDE {

        @XmlAttribute(name = "OBS", required = true)
        protected String obs;

        /**
         * AUT also has a PRE attribute, but there it is a plain String, so code comparing the two
         * must convert between the types.
         */
        @XmlAttribute(name = "PRE", required = true)
        protected SINOType pre;

        @XmlAttribute(name = "NSU", required = true)
        protected SINOType nsu;

        @XmlAttribute(name = "JUS", required = true)
        protected String jus;

        @XmlAttribute(name = "FEC", required = true)
        protected String fec;

        @XmlAttribute(name = "DEL", required = true)
        protected String del;

        public String getJUS() {
            return jus;
        }

        public void setJUS(String value) {
            this.jus = value;
        }

        public String getFEC() {
            return fec;
        }

        public void setFEC(String value) {
            this.fec = value;
        }

        public String getDEL() {
            return del;
        }

        public void setDEL(String value) {
            this.del = value;
        }

        public SINOType getNSU() {
            return nsu;
        }

        public void setNSU(SINOType value) {
            this.nsu = value;
        }

        public SINOType getPRE() {
            return pre;
        }

        public void setPRE(SINOType value) {
            this.pre = value;
        }

        public String getOBS() {
            return obs;
        }

        public void setOBS(String value) {
            this.obs = value;
        }

    }

    // Maps the required DOC child of the root with eight required String attributes. The field
    // name not is a legal Java identifier, so it needs no escaping, unlike _int elsewhere.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class DOC {

        @XmlAttribute(name = "MUN", required = true)
        protected String mun;

        @XmlAttribute(name = "PRO", required = true)
        protected String pro;

        @XmlAttribute(name = "PAI", required = true)
        protected String pai;

        @XmlAttribute(name = "REF", required = true)
        protected String ref;

        @XmlAttribute(name = "NOM", required = true)
        protected String nom;

        @XmlAttribute(name = "NOT", required = true)
        protected String not;

        /**
         * FEC also appears on DDE and OPE. Each class stores its own copy, and nothing here
         * relates them.
         */
        @XmlAttribute(name = "FEC", required = true)
        protected String fec;

        @XmlAttribute(name = "TIP", required = true)
        protected String tip;

        public String getTIP() {
            return tip;
        }

        public void setTIP(String value) {
            this.tip = value;
        }

        public String getNOT() {
            return not;
        }

        public void setNOT(String value) {
            this.not = value;
        }

        public String getNOM() {
            return nom;
        }

        public void setNOM(String value) {
            this.nom = value;
        }

        public String getREF() {
            return ref;
        }

        public void setREF(String value) {
            this.ref = value;
        }

        public String getPAI() {
            return pai;
        }

        public void setPAI(String value) {
            this.pai = value;
        }

        public String getPRO() {
            return pro;
        }

        public void setPRO(String value) {
            this.pro = value;
        }

        public String getMUN() {
            return mun;
        }

        public void setMUN(String value) {
            this.mun = value;
        }

        public String getFEC() {
            return fec;
        }

        public void setFEC(String value) {
            this.fec = value;
        }
    }

    // Maps the required DVR child of the root with five attributes, of which only CTL may be
    // absent. Its MOD and ANY fields are independent of the root attributes with the same XML
    // names.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class DVR {

        @XmlAttribute(name = "MOD", required = true)
        protected String mod;

        @XmlAttribute(name = "VER", required = true)
        protected String ver;

        @XmlAttribute(name = "CTL")
        protected String ctl;

        @XmlAttribute(name = "ANY", required = true)
        protected String any;

        @XmlAttribute(name = "EST", required = true)
        protected String est;

        public String getMOD() {
            return mod;
        }

        public void setMOD(String value) {
            this.mod = value;
        }

        public String getVER() {
            return ver;
        }

        public void setVER(String value) {
            this.ver = value;
        }

        public String getCTL() {
            return ctl;
        }

        public void setCTL(String value) {
            this.ctl = value;
        }

        public String getANY() {
            return any;
        }

        public void setANY(String value) {
            this.any = value;
        }

        public String getEST() {
            return est;
        }

        public void setEST(String value) {
            this.est = value;
        }
    }

    // Maps the required OPE child of the root with nine required String attributes and no child
    // elements.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class OPE {

        @XmlAttribute(name = "DOP", required = true)
        protected String dop;

        @XmlAttribute(name = "PSU", required = true)
        protected String psu;

        @XmlAttribute(name = "TSU", required = true)
        protected String tsu;

        @XmlAttribute(name = "CSU", required = true)
        protected String csu;

        @XmlAttribute(name = "COP", required = true)
        protected String cop;

        @XmlAttribute(name = "TOP", required = true)
        protected String top;

        @XmlAttribute(name = "CON", required = true)
        protected String con;

        @XmlAttribute(name = "FCV", required = true)
        protected String fcv;

        @XmlAttribute(name = "FEC", required = true)
        protected String fec;

        public String getCON() {
            return con;
        }

        public void setCON(String value) {
            this.con = value;
        }

        public String getFEC() {
            return fec;
        }

        public void setFEC(String value) {
            this.fec = value;
        }

        public String getFCV() {
            return fcv;
        }

        public void setFCV(String value) {
            this.fcv = value;
        }

        public String getTOP() {
            return top;
        }

        public void setTOP(String value) {
            this.top = value;
        }

        public String getCSU() {
            return csu;
        }

        public void setCSU(String value) {
            this.csu = value;
        }

        public String getTSU() {
            return tsu;
        }

        public void setTSU(String value) {
            this.tsu = value;
        }

        public String getPSU() {
            return psu;
        }

        public void setPSU(String value) {
            this.psu = value;
        }

        public String getCOP() {
            return cop;
        }

        public void setCOP(String value) {
            this.cop = value;
        }

        public String getDOP() {
            return dop;
        }

        public void setDOP(String value) {
            this.dop = value;
        }
    }

    // Maps one entry of the root's OTP list: an optional SAF child typed TFRACCIONAMIENTO from the
    // comun package, plus twenty-nine attributes. propOrder names only saf because it is the sole
    // element field, and attributes never belong in propOrder.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "",
             propOrder = { "saf" })
    public static class OTP {

        @XmlElement(name = "SAF")
        protected TFRACCIONAMIENTO saf;

        // AIN through NJI, along with EMA, TEL, LOC, PUE, PIS, ESC and NPK, carry no required
        // flag, which makes fifteen optional attributes. The other fourteen, from CP through CEX,
        // including the int SEC, are required.
        @XmlAttribute(name = "AIN")
        protected String ain;

        @XmlAttribute(name = "IBA")
        protected String iba;

        @XmlAttribute(name = "FPG")
        protected String fpg;

        @XmlAttribute(name = "CUO")
        protected String cuo;

        @XmlAttribute(name = "FPR")
        protected String fpr;

        @XmlAttribute(name = "JUS")
        protected String jus;

        @XmlAttribute(name = "CPL")
        protected String cpl;

        @XmlAttribute(name = "NJI")
        protected String nji;

        @XmlAttribute(name = "EMA")
        protected String ema;

        @XmlAttribute(name = "TEL")
        protected String tel;

        @XmlAttribute(name = "CP", required = true)
        protected String cp;

        @XmlAttribute(name = "LOC")
        protected String loc;

        @XmlAttribute(name = "CMU", required = true)
        protected String cmu;

        @XmlAttribute(name = "POP", required = true)
        protected String pop;

        @XmlAttribute(name = "PAI", required = true)
        protected String pai;

        @XmlAttribute(name = "PUE")
        protected String pue;

        @XmlAttribute(name = "PIS")
        protected String pis;

        @XmlAttribute(name = "ESC")
        protected String esc;

        @XmlAttribute(name = "NPK")
        protected String npk;

        @XmlAttribute(name = "NVP", required = true)
        protected String nvp;

        @XmlAttribute(name = "SVP", required = true)
        protected String svp;

        @XmlAttribute(name = "POR", required = true)
        protected String por;

        @XmlAttribute(name = "FNA", required = true)
        protected String fna;

        @XmlAttribute(name = "NRS", required = true)
        protected String nrs;

        @XmlAttribute(name = "NIF", required = true)
        protected String nif;

        @XmlAttribute(name = "TPE", required = true)
        protected String tpe;

        // SEC is a primitive int, like OBI on BIE. A missing attribute leaves 0 after
        // unmarshalling, and marshalling always writes a value. The class does not derive it from,
        // or check it against, the entry's position in the root's OTP list.
        @XmlAttribute(name = "SEC", required = true)
        protected int sec;

        @XmlAttribute(name = "CPA", required = true)
        protected String cpa;

        @XmlAttribute(name = "CEX", required = true)
        protected String cex;

        // Returns null when no SAF child was read. Setting null makes marshalling omit the SAF
        // element for this entry.
        public TFRACCIONAMIENTO getSAF() {
            return saf;
        }

        public void setSAF(TFRACCIONAMIENTO value) {
            this.saf = value;
        }

        // Returns 0 rather than null when SEC never arrived, so the absent case cannot be detected
        // from this getter alone.
        public int getSEC() {
            return sec;
        }

        public void setSEC(int value) {
            this.sec = value;
        }

        public String getTPE() {
            return tpe;
        }

        public void setTPE(String value) {
            this.tpe = value;
        }

        public String getNIF() {
            return nif;
        }

        public void setNIF(String value) {
            this.nif = value;
        }

        public String getNRS() {
            return nrs;
        }

        public void setNRS(String value) {
            this.nrs = value;
        }

        public String getSVP() {
            return svp;
        }

        public void setSVP(String value) {
            this.svp = value;
        }

        public String getNVP() {
            return nvp;
        }

        public void setNVP(String value) {
            this.nvp = value;
        }

        public String getNPK() {
            return npk;
        }

        public void setNPK(String value) {
            this.npk = value;
        }

        public String getPIS() {
            return pis;
        }

        public void setPIS(String value) {
            this.pis = value;
        }

        public String getESC() {
            return esc;
        }

        public void setESC(String value) {
            this.esc = value;
        }

        public String getPUE() {
            return pue;
        }

        public void setPUE(String value) {
            this.pue = value;
        }

        public String getLOC() {
            return loc;
        }

        public void setLOC(String value) {
            this.loc = value;
        }

        public String getTEL() {
            return tel;
        }

        public void setTEL(String value) {
            this.tel = value;
        }

        public String getEMA() {
            return ema;
        }

        public void setEMA(String value) {
            this.ema = value;
        }

        public String getPOP() {
            return pop;
        }

        public void setPOP(String value) {
            this.pop = value;
        }

        public String getCMU() {
            return cmu;
        }

        public void setCMU(String value) {
            this.cmu = value;
        }

        public String getCP() {
            return cp;
        }

        public void setCP(String value) {
            this.cp = value;
        }

        public String getPAI() {
            return pai;
        }

        public void setPAI(String value) {
            this.pai = value;
        }

        public String getCEX() {
            return cex;
        }

        public void setCEX(String value) {
            this.cex = value;
        }

        public String getCPA() {
            return cpa;
        }

        public void setCPA(String value) {
            this.cpa = value;
        }

        public String getFNA() {
            return fna;
        }

        public void setFNA(String value) {
            this.fna = value;
        }

        public String getPOR() {
            return por;
        }

        public void setPOR(String value) {
            this.por = value;
        }

        public String getNJI() {
            return nji;
        }

        public void setNJI(String value) {
            this.nji = value;
        }

        public String getCPL() {
            return cpl;
        }

        public void setCPL(String value) {
            this.cpl = value;
        }

        public String getJUS() {
            return jus;
        }

        public void setJUS(String value) {
            this.jus = value;
        }

        public String getFPR() {
            return fpr;
        }

        public void setFPR(String value) {
            this.fpr = value;
        }

        public String getCUO() {
            return cuo;
        }

        public void setCUO(String value) {
            this.cuo = value;
        }

        public String getFPG() {
            return fpg;
        }

        public void setFPG(String value) {
            this.fpg = value;
        }

        public String getIBA() {
            return iba;
        }

        public void setIBA(String value) {
            this.iba = value;
        }

        // AIN closes the block of optional attributes. As with the other String accessors here, a
        // null return means the attribute was absent on input or never set, and a null value is
        // left out of the marshalled output.
        public String getAIN() {
            return ain;
        }

        public void setAIN(String value) {
            this.ain = value;
        }

    }

}
