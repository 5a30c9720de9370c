package org.bravanor.ext.pa.mod660.logica.xml.jaxb;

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
import org.bravanor.ext.pa.sucesiones.comun.logica.xml.jaxb.TNOTARIAL;

/**
 * XmlAccessType.FIELD makes JAXB read and write the protected fields directly and ignore the
 * getters and setters below. Any logic added to an accessor is therefore skipped during
 * marshalling and unmarshalling. propOrder names Java fields, not XML names, so it says "_int"
 * where the document says INT. Every field bound to an element must appear in it exactly once, or
 * creating the JAXBContext fails with an IllegalAnnotationsException. Its order is the order in
 * which the eight child elements are written: AUX, DDE, CAU, REP, INT, DOC, AUT, RES. Attributes
 * are left out because attribute order carries no meaning in XML. The empty type name marks an
 * anonymous schema type. XmlRootElement lets a DEC650 be marshalled and unmarshalled as a whole
 * document without a JAXBElement wrapper.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "aux",
    "dde",
    "cau",
    "rep",
    "_int",
    "doc",
    "aut",
    "res"
})
@XmlRootElement(name = "DEC650")
public class DEC650 {

    // Optional and first in the sequence. When null, no AUX element is written, and an input
    // without AUX leaves it null.
    @XmlElement(name = "AUX")
    protected TAUXILIAR aux;
    // The schema requires this element, but nothing in this class enforces it. The setter takes
    // null, and the marshaller then writes no DDE element. An input without DDE unmarshals to null
    // rather than failing when no schema is set on the Unmarshaller. The same holds for CAU, DOC,
    // AUT and RES.
    @XmlElement(name = "DDE", required = true)
    protected TDATOSDECLARACION dde;
    // CAU and REP share the type TPERSONA, and only the element name tells them apart. An object
    // set through setREP is written as REP. REP is optional and is simply omitted when null.
    @XmlElement(name = "CAU", required = true)
    protected TPERSONA cau;
    @XmlElement(name = "REP")
    protected TPERSONA rep;
    // "int" is a Java keyword, so the field carries a leading underscore. The XML name INT comes
    // from the annotation, and the accessors are getINT and setINT. Renaming the field means
    // changing its propOrder entry as well.
    @XmlElement(name = "INT")
    protected TCONTRIBUYENTE _int;
    @XmlElement(name = "DOC", required = true)
    protected TNOTARIAL doc;
    // The space in "DEC650 .AUT" is ordinary whitespace between tokens, so this is the nested
    // static class AUT below. Like DDE, AUT is required by the schema but not by this class.
    @XmlElement(name = "AUT", required = true)
    protected DEC650 .AUT aut;
    // RES closes the element sequence, and moving it within propOrder changes where it appears in
    // the output.
    @XmlElement(name = "RES", required = true)
    protected RESULTADOLIQUIDACION res;
    // Every attribute except COM is held as a String, with no trimming, parsing or format check
    // here, so its text is kept and written exactly as given. A null attribute is left out on
    // output, even where required is true.
    @XmlAttribute(name = "MOD", required = true)
    protected String mod;
    // A plain attribute whose XML name is ANY. It is not a wildcard, which would need
    // XmlAnyAttribute or XmlAnyElement.
    @XmlAttribute(name = "ANY", required = true)
    protected String any;
    @XmlAttribute(name = "VER", required = true)
    protected String ver;
    @XmlAttribute(name = "ADM", required = true)
    protected String adm;
    @XmlAttribute(name = "NDE", required = true)
    protected String nde;
    // Optional, and typed SINOType rather than String. It is null when the COM attribute is
    // absent.
    @XmlAttribute(name = "COM")
    protected SINOType com;
    // NJA is the only optional String attribute of DEC650; MOD, ANY, VER, ADM, NDE, FJA, CJA and
    // FIM are all required.
    @XmlAttribute(name = "NJA")
    protected String nja;
    @XmlAttribute(name = "FJA", required = true)
    protected String fja;
    @XmlAttribute(name = "CJA", required = true)
    protected String cja;
    @XmlAttribute(name = "FIM", required = true)
    protected String fim;

    /**
     * Gets the value of the aux property.
     *
     * @return
     *     possible object is
     *     {@link TAUXILIAR }
     *
     */
    public TAUXILIAR getAUX() {
        // Returns the field as it is, with no default: null whenever AUX was absent from the input
        // or never set.
        return aux;
    }

    /**
     * Sets the value of the aux property.
     *
     * @param value
     *     allowed object is
     *     {@link TAUXILIAR }
     *
     */
    public void setAUX(TAUXILIAR value) {
        // Stores the reference it is given without copying, so later changes to that object still
        // show in the next marshal.
        this.aux = value;
    }

    /**
     * Gets the value of the dde property.
     *
     * @return
     *     possible object is
     *     {@link TDATOSDECLARACION }
     *
     */
    public TDATOSDECLARACION getDDE() {
        return dde;
    }

    /**
     * Sets the value of the dde property.
     *
     * @param value
     *     allowed object is
     *     {@link TDATOSDECLARACION }
     *
     */
    public void setDDE(TDATOSDECLARACION value) {
        this.dde = value;
    }

    /**
     * Gets the value of the cau property.
     *
     * @return
     *     possible object is
     *     {@link TPERSONA }
     *
     */
    public TPERSONA getCAU() {
        return cau;
    }

    /**
     * Sets the value of the cau property.
     *
     * @param value
     *     allowed object is
     *     {@link TPERSONA }
     *
     */
    public void setCAU(TPERSONA value) {
        this.cau = value;
    }

    /**
     * Gets the value of the rep property.
     *
     * @return
     *     possible object is
     *     {@link TPERSONA }
     *
     */
    public TPERSONA getREP() {
        return rep;
    }

    /**
     * Sets the value of the rep property.
     *
     * @param value
     *     allowed object is
     *     {@link TPERSONA }
     *
     */
    public void setREP(TPERSONA value) {
        this.rep = value;
    }

    /**
     * Gets the value of the int property.
     *
     * @return
     *     possible object is
     *     {@link TCONTRIBUYENTE }
     *
     */
    public TCONTRIBUYENTE getINT() {
        // Under the JavaBeans naming rule, a name whose first two letters are capitals keeps its
        // case, so getINT gives the bean property "INT" and getAUX gives "AUX". getC301 gives
        // "c301", because its second character is a digit. Tools that use bean introspection see
        // these names; JAXB does not, because it binds by field.
        return _int;
    }

    /**
     * Sets the value of the int property.
     *
     * @param value
     *     allowed object is
     *     {@link TCONTRIBUYENTE }
     *
     */
    public void setINT(TCONTRIBUYENTE value) {
        this._int = value;
    }

    /**
     * Gets the value of the doc property.
     *
     * @return
     *     possible object is
     *     {@link TNOTARIAL }
     *
     */
    public TNOTARIAL getDOC() {
        return doc;
    }

    /**
     * Sets the value of the doc property.
     *
     * @param value
     *     allowed object is
     *     {@link TNOTARIAL }
     *
     */
    public void setDOC(TNOTARIAL value) {
        this.doc = value;
    }

    /**
     * Gets the value of the aut property.
     *
     * @return
     *     possible object is
     *     {@link DEC650 .AUT }
     *
     */
    public DEC650 .AUT getAUT() {
        // Returns the nested object itself, not a copy, so values set through its setters change
        // this declaration's output directly.
        return aut;
    }

    /**
     * Sets the value of the aut property.
     *
     * @param value
     *     allowed object is
     *     {@link DEC650 .AUT }
     *
     */
    public void setAUT(DEC650 .AUT value) {
        // Passing null drops the whole AUT element, including the six attributes the schema marks
        // as required.
        this.aut = value;
    }

    /**
     * Gets the value of the res property.
     *
     * @return
     *     possible object is
     *     {@link RESULTADOLIQUIDACION }
     *
     */
    public RESULTADOLIQUIDACION getRES() {
        return res;
    }

    /**
     * Sets the value of the res property.
     *
     * @param value
     *     allowed object is
     *     {@link RESULTADOLIQUIDACION }
     *
     */
    public void setRES(RESULTADOLIQUIDACION value) {
        this.res = value;
    }

    /**
     * Gets the value of the mod property.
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
     * Sets the value of the mod property.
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
     * Gets the value of the any property.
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
     * Sets the value of the any property.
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
     * Gets the value of the ver property.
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
     * Sets the value of the ver property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setVER(String value) {
        this.ver = value;
    }

    /**
     * Gets the value of the adm property.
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
     * Sets the value of the adm property.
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
     * Gets the value of the nde property.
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
     * Sets the value of the nde property.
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
     * Gets the value of the com property.
     *
     * @return
     *     possible object is
     *     {@link SINOType }
     *
     */
    public SINOType getCOM() {
        return com;
    }

    /**
     * Sets the value of the com property.
     *
     * @param value
     *     allowed object is
     *     {@link SINOType }
     *
     */
    public void setCOM(SINOType value) {
        this.com = value;
    }

    /**
     * Gets the value of the nja property.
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
     * Sets the value of the nja property.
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
     * Gets the value of the fja property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getFJA() {
        return fja;
    }

    /**
     * Sets the value of the fja property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setFJA(String value) {
        this.fja = value;
    }

    /**
     * Gets the value of the cja property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getCJA() {
        return cja;
    }

    /**
     * Sets the value of the cja property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setCJA(String value) {
        this.cja = value;
    }

    /**
     * Gets the value of the fim property.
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
     * Sets the value of the fim property.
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
     * <p>Java class for anonymous complex type.
     *
     * <p>The following schema fragment specifies the expected content contained within this class.
     *
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;attribute name="PCA" type="{http://www.w3.org/2001/XMLSchema}string" />
     *       &lt;attribute name="LEG" type="{http://www.w3.org/2001/XMLSchema}string" />
     *       &lt;attribute name="BSV" type="{http://www.w3.org/2001/XMLSchema}string" />
     *       &lt;attribute name="BAD" type="{http://www.w3.org/2001/XMLSchema}string" />
     *       &lt;attribute name="BIR" type="{http://www.w3.org/2001/XMLSchema}string" />
     *       &lt;attribute name="VPD" type="{http://www.w3.org/2001/XMLSchema}string" />
     *       &lt;attribute name="VNP" type="{http://www.w3.org/2001/XMLSchema}string" />
     *       &lt;attribute name="DOA" type="{http://www.w3.org/2001/XMLSchema}string" />
     *       &lt;attribute name="BDE" type="{http://www.w3.org/2001/XMLSchema}string" />
     *       &lt;attribute name="BIT" type="{http://www.w3.org/2001/XMLSchema}string" />
     *       &lt;attribute name="TRR" type="{http://www.w3.org/2001/XMLSchema}string" />
     *       &lt;attribute name="TRT" type="{http://www.w3.org/2001/XMLSchema}string" />
     *       &lt;attribute name="BLR" type="{http://www.w3.org/2001/XMLSchema}string" />
     *       &lt;attribute name="BLT" type="{http://www.w3.org/2001/XMLSchema}string" />
     *       &lt;attribute name="CUI" type="{http://www.w3.org/2001/XMLSchema}string" />
     *       &lt;attribute name="CUT" type="{http://www.w3.org/2001/XMLSchema}string" />
     *       &lt;attribute name="RCU" type="{http://www.w3.org/2001/XMLSchema}string" />
     *       &lt;attribute name="TME" type="{http://www.w3.org/2001/XMLSchema}string" />
     *       &lt;attribute name="CUA" type="{http://www.w3.org/2001/XMLSchema}string" />
     *       &lt;attribute name="DDI" type="{http://www.w3.org/2001/XMLSchema}string" />
     *       &lt;attribute name="BON" type="{http://www.w3.org/2001/XMLSchema}string" />
     *       &lt;attribute name="DCA" type="{http://www.w3.org/2001/XMLSchema}string" />
     *       &lt;attribute name="CIN" type="{http://www.w3.org/2001/XMLSchema}string" />
     *       &lt;attribute name="REC" type="{http://www.w3.org/2001/XMLSchema}string" />
     *       &lt;attribute name="DEM" type="{http://www.w3.org/2001/XMLSchema}string" />
     *       &lt;attribute name="TOT" type="{http://www.w3.org/2001/XMLSchema}string" />
     *       &lt;attribute name="C301" type="{http://www.w3.org/2001/XMLSchema}string" />
     *       &lt;attribute name="C302" type="{http://www.w3.org/2001/XMLSchema}string" />
     *       &lt;attribute name="C303" type="{http://www.w3.org/2001/XMLSchema}string" />
     *       &lt;attribute name="C304" type="{http://www.w3.org/2001/XMLSchema}string" />
     *       &lt;attribute name="C305" type="{http://www.w3.org/2001/XMLSchema}string" />
     *       &lt;attribute name="C306" type="{http://www.w3.org/2001/XMLSchema}string" />
     *       &lt;attribute name="C307" type="{http://www.w3.org/2001/XMLSchema}string" />
     *       &lt;attribute name="C308" type="{http://www.w3.org/2001/XMLSchema}string" />
     *       &lt;attribute name="C309" type="{http://www.w3.org/2001/XMLSchema}string" />
     *       &lt;attribute name="C310" type="{http://www.w3.org/2001/XMLSchema}string" />
     *       &lt;attribute name="C311" type="{http://www.w3.org/2001/XMLSchema}string" />
     *       &lt;attribute name="C312" type="{http://www.w3.org/2001/XMLSchema}string" />
     *       &lt;attribute name="C401" type="{http://www.w3.org/2001/XMLSchema}string" />
     *       &lt;attribute name="C402" type="{http://www.w3.org/2001/XMLSchema}string" />
     *       &lt;attribute name="C403" type="{http://www.w3.org/2001/XMLSchema}string" />
     *       &lt;attribute name="C404" type="{http://www.w3.org/2001/XMLSchema}string" />
     *       &lt;attribute name="C405" type="{http://www.w3.org/2001/XMLSchema}string" />
     *       &lt;attribute name="C406" type="{http://www.w3.org/2001/XMLSchema}string" />
     *       &lt;attribute name="C407" type="{http://www.w3.org/2001/XMLSchema}string" />
     *       &lt;attribute name="C408" type="{http://www.w3.org/2001/XMLSchema}string" />
     *       &lt;attribute name="C409" type="{http://www.w3.org/2001/XMLSchema}string" />
     *       &lt;attribute name="C410" type="{http://www.w3.org/2001/XMLSchema}string" />
     *       &lt;attribute name="C411" type="{http://www.w3.org/2001/XMLSchema}string" />
     *       &lt;attribute name="C412" type="{http://www.w3.org/2001/XMLSchema}string" />
     *       &lt;attribute name="H501" type="{http://www.w3.org/2001/XMLSchema}string" />
     *       &lt;attribute name="C501" type="{http://www.w3.org/2001/XMLSchema}string" />
     *       &lt;attribute name="R502" type="{http://www.w3.org/2001/XMLSchema}string" />
     *       &lt;attribute name="P502" type="{http://www.w3.org/2001/XMLSchema}string" />
     *       &lt;attribute name="C502" type="{http://www.w3.org/2001/XMLSchema}string" />
     *       &lt;attribute name="P503" type="{http://www.w3.org/2001/XMLSchema}string" />
     *       &lt;attribute name="P504" type="{http://www.w3.org/2001/XMLSchema}string" />
     *       &lt;attribute name="H601" type="{http://www.w3.org/2001/XMLSchema}string" />
     *       &lt;attribute name="C601" type="{http://www.w3.org/2001/XMLSchema}string" />
     *       &lt;attribute name="R602" type="{http://www.w3.org/2001/XMLSchema}string" />
     *       &lt;attribute name="P602" type="{http://www.w3.org/2001/XMLSchema}string" />
     *       &lt;attribute name="C602" type="{http://www.w3.org/2001/XMLSchema}string" />
     *       &lt;attribute name="C603" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
     *       &lt;attribute name="P604" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
     *       &lt;attribute name="C605" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
     *       &lt;attribute name="C606" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
     *       &lt;attribute name="C607" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
     *       &lt;attribute name="ITP" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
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
         * AUT is static so that JAXB can create it through its implicit no-argument constructor
         * without a DEC650 instance. It has no XmlRootElement, so it is read and written only as
         * the AUT child of DEC650. It holds attributes only, which is why its XmlType has no
         * propOrder. As the schema fragment above shows, every attribute is an xs:string held as a
         * Java String, and only C603, P604, C605, C606, C607 and ITP are required. An attribute
         * added or removed has to change in the fragment, the field and its accessor pair
         * together.
         */
        @XmlAttribute(name = "PCA")
        protected String pca;
        @XmlAttribute(name = "LEG")
        protected String leg;
        @XmlAttribute(name = "BSV")
        protected String bsv;
        @XmlAttribute(name = "BAD")
        protected String bad;
        @XmlAttribute(name = "BIR")
        protected String bir;
        @XmlAttribute(name = "VPD")
        protected String vpd;
        @XmlAttribute(name = "VNP")
        protected String vnp;
        @XmlAttribute(name = "DOA")
        protected String doa;
        @XmlAttribute(name = "BDE")
        protected String bde;
        @XmlAttribute(name = "BIT")
        protected String bit;
        @XmlAttribute(name = "TRR")
        protected String trr;
        @XmlAttribute(name = "TRT")
        protected String trt;
        @XmlAttribute(name = "BLR")
        protected String blr;
        @XmlAttribute(name = "BLT")
        protected String blt;
        @XmlAttribute(name = "CUI")
        protected String cui;
        @XmlAttribute(name = "CUT")
        protected String cut;
        @XmlAttribute(name = "RCU")
        protected String rcu;
        @XmlAttribute(name = "TME")
        protected String tme;
        @XmlAttribute(name = "CUA")
        protected String cua;
        @XmlAttribute(name = "DDI")
        protected String ddi;
        @XmlAttribute(name = "BON")
        protected String bon;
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
         * C301 to C312 are twelve separate optional attributes, so one absent from the input stays
         * null without affecting its neighbours.
         */
        @XmlAttribute(name = "C301")
        protected String c301;
        @XmlAttribute(name = "C302")
        protected String c302;
        @XmlAttribute(name = "C303")
        protected String c303;
        @XmlAttribute(name = "C304")
        protected String c304;
        @XmlAttribute(name = "C305")
        protected String c305;
        @XmlAttribute(name = "C306")
        protected String c306;
        @XmlAttribute(name = "C307")
        protected String c307;
        @XmlAttribute(name = "C308")
        protected String c308;
        @XmlAttribute(name = "C309")
        protected String c309;
        @XmlAttribute(name = "C310")
        protected String c310;
        @XmlAttribute(name = "C311")
        protected String c311;
        @XmlAttribute(name = "C312")
        protected String c312;
        /**
         * C401 to C412 are another run of twelve optional attributes, independent of the C3xx run.
         */
        @XmlAttribute(name = "C401")
        protected String c401;
        @XmlAttribute(name = "C402")
        protected String c402;
        @XmlAttribute(name = "C403")
        protected String c403;
        @XmlAttribute(name = "C404")
        protected String c404;
        @XmlAttribute(name = "C405")
        protected String c405;
        @XmlAttribute(name = "C406")
        protected String c406;
        @XmlAttribute(name = "C407")
        protected String c407;
        @XmlAttribute(name = "C408")
        protected String c408;
        @XmlAttribute(name = "C409")
        protected String c409;
        @XmlAttribute(name = "C410")
        protected String c410;
        @XmlAttribute(name = "C411")
        protected String c411;
        @XmlAttribute(name = "C412")
        protected String c412;
        /**
         * The letter prefix is part of each XML name, so H501, C501, R502, P502 and C502 are five
         * distinct attributes. A value set through the wrong setter is written under that setter's
         * name.
         */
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
        /**
         * From here to ITP every attribute is required, yet nothing in the class checks that. A
         * missing one unmarshals to null when no schema is set on the Unmarshaller, and a null one
         * is left out when marshalling.
         */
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
        @XmlAttribute(name = "ITP", required = true)
        protected String itp;

        /**
         * Gets the value of the pca property.
         *
         * @return
         *     possible object is
         *     {@link String }
         *
         */
        public String getPCA() {
            // Returns the stored String, or null when PCA was absent. An attribute present with an
            // empty value yields an empty string, not null.
            return pca;
        }

        /**
         * Sets the value of the pca property.
         *
         * @param value
         *     allowed object is
         *     {@link String }
         *
         */
        public void setPCA(String value) {
            // Null removes PCA from the next marshalled output, whereas an empty string keeps it
            // as PCA="".
            this.pca = value;
        }

        /**
         * Gets the value of the leg property.
         *
         * @return
         *     possible object is
         *     {@link String }
         *
         */
        public String getLEG() {
            return leg;
        }

        /**
         * Sets the value of the leg property.
         *
         * @param value
         *     allowed object is
         *     {@link String }
         *
         */
        public void setLEG(String value) {
            this.leg = value;
        }

        /**
         * Gets the value of the bsv property.
         *
         * @return
         *     possible object is
         *     {@link String }
         *
         */
        public String getBSV() {
            return bsv;
        }

        /**
         * Sets the value of the bsv property.
         *
         * @param value
         *     allowed object is
         *     {@link String }
         *
         */
        public void setBSV(String value) {
            this.bsv = value;
        }

        /**
         * Gets the value of the bad property.
         *
         * @return
         *     possible object is
         *     {@link String }
         *
         */
        public String getBAD() {
            return bad;
        }

        /**
         * Sets the value of the bad property.
         *
         * @param value
         *     allowed object is
         *     {@link String }
         *
         */
        public void setBAD(String value) {
            this.bad = value;
        }

        /**
         * Gets the value of the bir property.
         *
         * @return
         *     possible object is
         *     {@link String }
         *
         */
        public String getBIR() {
            return bir;
        }

        /**
         * Sets the value of the bir property.
         *
         * @param value
         *     allowed object is
         *     {@link String }
         *
         */
        public void setBIR(String value) {
            this.bir = value;
        }

        /**
         * Gets the value of the vpd property.
         *
         * @return
         *     possible object is
         *     {@link String }
         *
         */
        public String getVPD() {
            return vpd;
        }

        /**
         * Sets the value of the vpd property.
         *
         * @param value
         *     allowed object is
         *     {@link String }
         *
         */
        public void setVPD(String value) {
            this.vpd = value;
        }

        /**
         * Gets the value of the vnp property.
         *
         * @return
         *     possible object is
         *     {@link String }
         *
         */
        public String getVNP() {
            return vnp;
        }

        /**
         * Sets the value of the vnp property.
         *
         * @param value
         *     allowed object is
         *     {@link String }
         *
         */
        public void setVNP(String value) {
            this.vnp = value;
        }

        /**
         * Gets the value of the doa property.
         *
         * @return
         *     possible object is
         *     {@link String }
         *
         */
        public String getDOA() {
            return doa;
        }

        /**
         * Sets the value of the doa property.
         *
         * @param value
         *     allowed object is
         *     {@link String }
         *
         */
        public void setDOA(String value) {
            this.doa = value;
        }

        /**
         * Gets the value of the bde property.
         *
         * @return
         *     possible object is
         *     {@link String }
         *
         */
        public String getBDE() {
            return bde;
        }

        /**
         * Sets the value of the bde property.
         *
         * @param value
         *     allowed object is
         *     {@link String }
         *
         */
        public void setBDE(String value) {
            this.bde = value;
        }

        /**
         * Gets the value of the bit property.
         *
         * @return
         *     possible object is
         *     {@link String }
         *
         */
        public String getBIT() {
            return bit;
        }

        /**
         * Sets the value of the bit property.
         *
         * @param value
         *     allowed object is
         *     {@link String }
         *
         */
        public void setBIT(String value) {
            this.bit = value;
        }

        /**
         * Gets the value of the trr property.
         *
         * @return
         *     possible object is
         *     {@link String }
         *
         */
        public String getTRR() {
            return trr;
        }

        /**
         * Sets the value of the trr property.
         *
         * @param value
         *     allowed object is
         *     {@link String }
         *
         */
        public void setTRR(String value) {
            this.trr = value;
        }

        /**
         * Gets the value of the trt property.
         *
         * @return
         *     possible object is
         *     {@link String }
         *
         */
        public String getTRT() {
            return trt;
        }

        /**
         * Sets the value of the trt property.
         *
         * @param value
         *     allowed object is
         *     {@link String }
         *
         */
        public void setTRT(String value) {
            this.trt = value;
        }

        /**
         * Gets the value of the blr property.
         *
         * @return
         *     possible object is
         *     {@link String }
         *
         */
        public String getBLR() {
            return blr;
        }

        /**
         * Sets the value of the blr property.
         *
         * @param value
         *     allowed object is
         *     {@link String }
         *
         */
        public void setBLR(String value) {
            this.blr = value;
        }

        /**
         * Gets the value of the blt property.
         *
         * @return
         *     possible object is
         *     {@link String }
         *
         */
        public String getBLT() {
            return blt;
        }

        /**
         * Sets the value of the blt property.
         *
         * @param value
         *     allowed object is
         *     {@link String }
         *
         */
        public void setBLT(String value) {
            this.blt = value;
        }

        /**
         * Gets the value of the cui property.
         *
         * @return
         *     possible object is
         *     {@link String }
         *
         */
        public String getCUI() {
            return cui;
        }

        /**
         * Sets the value of the cui property.
         *
         * @param value
         *     allowed object is
         *     {@link String }
         *
         */
        public void setCUI(String value) {
            this.cui = value;
        }

        /**
         * Gets the value of the cut property.
         *
         * @return
         *     possible object is
         *     {@link String }
         *
         */
        public String getCUT() {
            return cut;
        }

        /**
         * Sets the value of the cut property.
         *
         * @param value
         *     allowed object is
         *     {@link String }
         *
         */
        public void setCUT(String value) {
            this.cut = value;
        }

        /**
         * Gets the value of the rcu property.
         *
         * @return
         *     possible object is
         *     {@link String }
         *
         */
        public String getRCU() {
            return rcu;
        }

        /**
         * Sets the value of the rcu property.
         *
         * @param value
         *     allowed object is
         *     {@link String }
         *
         */
        public void setRCU(String value) {
            this.rcu = value;
        }

        /**
         * Gets the value of the tme property.
         *
         * @return
         *     possible object is
         *     {@link String }
         *
         */
        public String getTME() {
            return tme;
        }

        /**
         * Sets the value of the tme property.
         *
         * @param value
         *     allowed object is
         *     {@link String }
         *
         */
        public void setTME(String value) {
            this.tme = value;
        }

        /**
         * Gets the value of the cua property.
         *
         * @return
         *     possible object is
         *     {@link String }
         *
         */
        public String getCUA() {
            return cua;
        }

        /**
         * Sets the value of the cua property.
         *
         * @param value
         *     allowed object is
         *     {@link String }
         *
         */
        public void setCUA(String value) {
            this.cua = value;
        }

        /**
         * Gets the value of the ddi property.
         *
         * @return
         *     possible object is
         *     {@link String }
         *
         */
        public String getDDI() {
            return ddi;
        }

        /**
         * Sets the value of the ddi property.
         *
         * @param value
         *     allowed object is
         *     {@link String }
         *
         */
        public void setDDI(String value) {
            this.ddi = value;
        }

        /**
         * Gets the value of the bon property.
         *
         * @return
         *     possible object is
         *     {@link String }
         *
         */
        public String getBON() {
            return bon;
        }

        /**
         * Sets the value of the bon property.
         *
         * @param value
         *     allowed object is
         *     {@link String }
         *
         */
        public void setBON(String value) {
            this.bon = value;
        }

        /**
         * Gets the value of the dca property.
         *
         * @return
         *     possible object is
         *     {@link String }
         *
         */
        public String getDCA() {
            return dca;
        }

        /**
         * Sets the value of the dca property.
         *
         * @param value
         *     allowed object is
         *     {@link String }
         *
         */
        public void setDCA(String value) {
            this.dca = value;
        }

        /**
         * Gets the value of the cin property.
         *
         * @return
         *     possible object is
         *     {@link String }
         *
         */
        public String getCIN() {
            return cin;
        }

        /**
         * Sets the value of the cin property.
         *
         * @param value
         *     allowed object is
         *     {@link String }
         *
         */
        public void setCIN(String value) {
            this.cin = value;
        }

        /**
         * Gets the value of the rec property.
         *
         * @return
         *     possible object is
         *     {@link String }
         *
         */
        public String getREC() {
            return rec;
        }

        /**
         * Sets the value of the rec property.
         *
         * @param value
         *     allowed object is
         *     {@link String }
         *
         */
        public void setREC(String value) {
            this.rec = value;
        }

        /**
         * Gets the value of the dem property.
         *
         * @return
         *     possible object is
         *     {@link String }
         *
         */
        public String getDEM() {
            return dem;
        }

        /**
         * Sets the value of the dem property.
         *
         * @param value
         *     allowed object is
         *     {@link String }
         *
         */
        public void setDEM(String value) {
            this.dem = value;
        }

        /**
         * Gets the value of the tot property.
         *
         * @return
         *     possible object is
         *     {@link String }
         *
         */
        public String getTOT() {
            return tot;
        }

        /**
         * Sets the value of the tot property.
         *
         * @param value
         *     allowed object is
         *     {@link String }
         *
         */
        public void setTOT(String value) {
            this.tot = value;
        }

        /**
         * Gets the value of the c301 property.
         *
         * @return
         *     possible object is
         *     {@link String }
         *
         */
        public String getC301() {
            return c301;
        }

        /**
         * Sets the value of the c301 property.
         *
         * @param value
         *     allowed object is
         *     {@link String }
         *
         */
        public void setC301(String value) {
            this.c301 = value;
        }

        /**
         * Gets the value of the c302 property.
         *
         * @return
         *     possible object is
         *     {@link String }
         *
         */
        public String getC302() {
            return c302;
        }

        /**
         * Sets the value of the c302 property.
         *
         * @param value
         *     allowed object is
         *     {@link String }
         *
         */
        public void setC302(String value) {
            this.c302 = value;
        }

        /**
         * Gets the value of the c303 property.
         *
         * @return
         *     possible object is
         *     {@link String }
         *
         */
        public String getC303() {
            return c303;
        }

        /**
         * Sets the value of the c303 property.
         *
         * @param value
         *     allowed object is
         *     {@link String }
         *
         */
        public void setC303(String value) {
            this.c303 = value;
        }

        /**
         * Gets the value of the c304 property.
         *
         * @return
         *     possible object is
         *     {@link String }
         *
         */
        public String getC304() {
            return c304;
        }

        /**
         * Sets the value of the c304 property.
         *
         * @param value
         *     allowed object is
         *     {@link String }
         *
         */
        public void setC304(String value) {
            this.c304 = value;
        }

        /**
         * Gets the value of the c305 property.
         *
         * @return
         *     possible object is
         *     {@link String }
         *
         */
        public String getC305() {
            return c305;
        }

        /**
         * Sets the value of the c305 property.
         *
         * @param value
         *     allowed object is
         *     {@link String }
         *
         */
        public void setC305(String value) {
            this.c305 = value;
        }

        /**
         * Gets the value of the c306 property.
         *
         * @return
         *     possible object is
         *     {@link String }
         *
         */
        public String getC306() {
            return c306;
        }

        /**
         * Sets the value of the c306 property.
         *
         * @param value
         *     allowed object is
         *     {@link String }
         *
         */
        public void setC306(String value) {
            this.c306 = value;
        }

        /**
         * Gets the value of the c307 property.
         *
         * @return
         *     possible object is
         *     {@link String }
         *
         */
        public String getC307() {
            return c307;
        }

        /**
         * Sets the value of the c307 property.
         *
         * @param value
         *     allowed object is
         *     {@link String }
         *
         */
        public void setC307(String value) {
            this.c307 = value;
        }

        /**
         * Gets the value of the c308 property.
         *
         * @return
         *     possible object is
         *     {@link String }
         *
         */
        public String getC308() {
            return c308;
        }

        /**
         * Sets the value of the c308 property.
         *
         * @param value
         *     allowed object is
         *     {@link String }
         *
         */
        public void setC308(String value) {
            this.c308 = value;
        }

        /**
         * Gets the value of the c309 property.
         *
         * @return
         *     possible object is
         *     {@link String }
         *
         */
        public String getC309() {
            return c309;
        }

        /**
         * Sets the value of the c309 property.
         *
         * @param value
         *     allowed object is
         *     {@link String }
         *
         */
        public void setC309(String value) {
            this.c309 = value;
        }

        /**
         * Gets the value of the c310 property.
         *
         * @return
         *     possible object is
         *     {@link String }
         *
         */
        public String getC310() {
            return c310;
        }

        /**
         * Sets the value of the c310 property.
         *
         * @param value
         *     allowed object is
         *     {@link String }
         *
         */
        public void setC310(String value) {
            this.c310 = value;
        }

        /**
         * Gets the value of the c311 property.
         *
         * @return
         *     possible object is
         *     {@link String }
         *
         */
        public String getC311() {
            return c311;
        }

        /**
         * Sets the value of the c311 property.
         *
         * @param value
         *     allowed object is
         *     {@link String }
         *
         */
        public void setC311(String value) {
            this.c311 = value;
        }

        /**
         * Gets the value of the c312 property.
         *
         * @return
         *     possible object is
         *     {@link String }
         *
         */
        public String getC312() {
            return c312;
        }

        /**
         * Sets the value of the c312 property.
         *
         * @param value
         *     allowed object is
         *     {@link String }
         *
         */
        public void setC312(String value) {
            this.c312 = value;
        }

        /**
         * Gets the value of the c401 property.
         *
         * @return
         *     possible object is
         *     {@link String }
         *
         */
        public String getC401() {
            return c401;
        }

        /**
         * Sets the value of the c401 property.
         *
         * @param value
         *     allowed object is
         *     {@link String }
         *
         */
        public void setC401(String value) {
            this.c401 = value;
        }

        /**
         * Gets the value of the c402 property.
         *
         * @return
         *     possible object is
         *     {@link String }
         *
         */
        public String getC402() {
            return c402;
        }

        /**
         * Sets the value of the c402 property.
         *
         * @param value
         *     allowed object is
         *     {@link String }
         *
         */
        public void setC402(String value) {
            this.c402 = value;
        }

        /**
         * Gets the value of the c403 property.
         *
         * @return
         *     possible object is
         *     {@link String }
         *
         */
        public String getC403() {
            return c403;
        }

        /**
         * Sets the value of the c403 property.
         *
         * @param value
         *     allowed object is
         *     {@link String }
         *
         */
        public void setC403(String value) {
            this.c403 = value;
        }

        /**
         * Gets the value of the c404 property.
         *
         * @return
         *     possible object is
         *     {@link String }
         *
         */
        public String getC404() {
            return c404;
        }

        /**
         * Sets the value of the c404 property.
         *
         * @param value
         *     allowed object is
         *     {@link String }
         *
         */
        public void setC404(String value) {
            this.c404 = value;
        }

        /**
         * Gets the value of the c405 property.
         *
         * @return
         *     possible object is
         *     {@link String }
         *
         */
        public String getC405() {
            return c405;
        }

        /**
         * Sets the value of the c405 property.
         *
         * @param value
         *     allowed object is
         *     {@link String }
         *
         */
        public void setC405(String value) {
            this.c405 = value;
        }

        /**
         * Gets the value of the c406 property.
         *
         * @return
         *     possible object is
         *     {@link String }
         *
         */
        public String getC406() {
            return c406;
        }

        /**
         * Sets the value of the c406 property.
         *
         * @param value
         *     allowed object is
         *     {@link String }
         *
         */
        public void setC406(String value) {
            this.c406 = value;
        }

        /**
         * Gets the value of the c407 property.
         *
         * @return
         *     possible object is
         *     {@link String }
         *
         */
        public String getC407() {
            return c407;
        }

        /**
         * Sets the value of the c407 property.
         *
         * @param value
         *     allowed object is
         *     {@link String }
         *
         */
        public void setC407(String value) {
            this.c407 = value;
        }

        /**
         * Gets the value of the c408 property.
         *
         * @return
         *     possible object is
         *     {@link String }
         *
         */
        public String getC408() {
            return c408;
        }

        /**
         * Sets the value of the c408 property.
         *
         * @param value
         *     allowed object is
         *     {@link String }
         *
         */
        public void setC408(String value) {
            this.c408 = value;
        }

        /**
         * Gets the value of the c409 property.
         *
         * @return
         *     possible object is
         *     {@link String }
         *
         */
        public String getC409() {
            return c409;
        }

        /**
         * Sets the value of the c409 property.
         *
         * @param value
         *     allowed object is
         *     {@link String }
         *
         */
        public void setC409(String value) {
            this.c409 = value;
        }

        /**
         * Gets the value of the c410 property.
         *
         * @return
         *     possible object is
         *     {@link String }
         *
         */
        public String getC410() {
            return c410;
        }

        /**
         * Sets the value of the c410 property.
         *
         * @param value
         *     allowed object is
         *     {@link String }
         *
         */
        public void setC410(String value) {
            this.c410 = value;
        }

        /**
         * Gets the value of the c411 property.
         *
         * @return
         *     possible object is
         *     {@link String }
         *
         */
        public String getC411() {
            return c411;
        }

        /**
         * Sets the value of the c411 property.
         *
         * @param value
         *     allowed object is
         *     {@link String }
         *
         */
        public void setC411(String value) {
            this.c411 = value;
        }

        /**
         * Gets the value of the c412 property.
         *
         * @return
         *     possible object is
         *     {@link String }
         *
         */
        public String getC412() {
            return c412;
        }

        /**
         * Sets the value of the c412 property.
         *
         * @param value
         *     allowed object is
         *     {@link String }
         *
         */
        public void setC412(String value) {
            this.c412 = value;
        }

        /**
         * Gets the value of the h501 property.
         *
         * @return
         *     possible object is
         *     {@link String }
         *
         */
        public String getH501() {
            return h501;
        }

        /**
         * Sets the value of the h501 property.
         *
         * @param value
         *     allowed object is
         *     {@link String }
         *
         */
        public void setH501(String value) {
            this.h501 = value;
        }

        /**
         * Gets the value of the c501 property.
         *
         * @return
         *     possible object is
         *     {@link String }
         *
         */
        public String getC501() {
            return c501;
        }

        /**
         * Sets the value of the c501 property.
         *
         * @param value
         *     allowed object is
         *     {@link String }
         *
         */
        public void setC501(String value) {
            this.c501 = value;
        }

        /**
         * Gets the value of the r502 property.
         *
         * @return
         *     possible object is
         *     {@link String }
         *
         */
        public String getR502() {
            return r502;
        }

        /**
         * Sets the value of the r502 property.
         *
         * @param value
         *     allowed object is
         *     {@link String }
         *
         */
        public void setR502(String value) {
            this.r502 = value;
        }

        /**
         * Gets the value of the p502 property.
         *
         * @return
         *     possible object is
         *     {@link String }
         *
         */
        public String getP502() {
            return p502;
        }

        /**
         * Sets the value of the p502 property.
         *
         * @param value
         *     allowed object is
         *     {@link String }
         *
         */
        public void setP502(String value) {
            this.p502 = value;
        }

        /**
         * Gets the value of the c502 property.
         *
         * @return
         *     possible object is
         *     {@link String }
         *
         */
        public String getC502() {
            return c502;
        }

        /**
         * Sets the value of the c502 property.
         *
         * @param value
         *     allowed object is
         *     {@link String }
         *
         */
        public void setC502(String value) {
            this.c502 = value;
        }

        /**
         * Gets the value of the p503 property.
         *
         * @return
         *     possible object is
         *     {@link String }
         *
         */
        public String getP503() {
            return p503;
        }

        /**
         * Sets the value of the p503 property.
         *
         * @param value
         *     allowed object is
         *     {@link String }
         *
         */
        public void setP503(String value) {
            this.p503 = value;
        }

        /**
         * Gets the value of the p504 property.
         *
         * @return
         *     possible object is
         *     {@link String }
         *
         */
        public String getP504() {
            return p504;
        }

        /**
         * Sets the value of the p504 property.
         *
         * @param value
         *     allowed object is
         *     {@link String }
         *
         */
        public void setP504(String value) {
            this.p504 = value;
        }

        /**
         * Gets the value of the h601 property.
         *
         * @return
         *     possible object is
         *     {@link String }
         *
         */
        public String getH601() {
            return h601;
        }

        /**
         * Sets the value of the h601 property.
         *
         * @param value
         *     allowed object is
         *     {@link String }
         *
         */
        public void setH601(String value) {
            this.h601 = value;
        }

        /**
         * Gets the value of the c601 property.
         *
         * @return
         *     possible object is
         *     {@link String }
         *
         */
        public String getC601() {
            return c601;
        }

        /**
         * Sets the value of the c601 property.
         *
         * @param value
         *     allowed object is
         *     {@link String }
         *
         */
        public void setC601(String value) {
            this.c601 = value;
        }

        /**
         * Gets the value of the r602 property.
         *
         * @return
         *     possible object is
         *     {@link String }
         *
         */
        public String getR602() {
            return r602;
        }

        /**
         * Sets the value of the r602 property.
         *
         * @param value
         *     allowed object is
         *     {@link String }
         *
         */
        public void setR602(String value) {
            this.r602 = value;
        }

        /**
         * Gets the value of the p602 property.
         *
         * @return
         *     possible object is
         *     {@link String }
         *
         */
        public String getP602() {
            return p602;
        }

        /**
         * Sets the value of the p602 property.
         *
         * @param value
         *     allowed object is
         *     {@link String }
         *
         */
        public void setP602(String value) {
            this.p602 = value;
        }

        /**
         * Gets the value of the c602 property.
         *
         * @return
         *     possible object is
         *     {@link String }
         *
         */
        public String getC602() {
            return c602;
        }

        /**
         * Sets the value of the c602 property.
         *
         * @param value
         *     allowed object is
         *     {@link String }
         *
         */
        public void setC602(String value) {
            this.c602 = value;
        }

        /**
         * Gets the value of the c603 property.
         *
         * @return
         *     possible object is
         *     {@link String }
         *
         */
        public String getC603() {
            // Can still return null, since required is not enforced on unmarshalling unless a
            // schema is set. Callers that need the value should check for null.
            return c603;
        }

        /**
         * Sets the value of the c603 property.
         *
         * @param value
         *     allowed object is
         *     {@link String }
         *
         */
        public void setC603(String value) {
            this.c603 = value;
        }

        /**
         * Gets the value of the p604 property.
         *
         * @return
         *     possible object is
         *     {@link String }
         *
         */
        public String getP604() {
            return p604;
        }

        /**
         * Sets the value of the p604 property.
         *
         * @param value
         *     allowed object is
         *     {@link String }
         *
         */
        public void setP604(String value) {
            this.p604 = value;
        }

        /**
         * Gets the value of the c605 property.
         *
         * @return
         *     possible object is
         *     {@link String }
         *
         */
        public String getC605() {
            return c605;
        }

        /**
         * Sets the value of the c605 property.
         *
         * @param value
         *     allowed object is
         *     {@link String }
         *
         */
        public void setC605(String value) {
            this.c605 = value;
        }

        /**
         * Gets the value of the c606 property.
         *
         * @return
         *     possible object is
         *     {@link String }
         *
         */
        public String getC606() {
            return c606;
        }

        /**
         * Sets the value of the c606 property.
         *
         * @param value
         *     allowed object is
         *     {@link String }
         *
         */
        public void setC606(String value) {
            this.c606 = value;
        }

        /**
         * Gets the value of the c607 property.
         *
         * @return
         *     possible object is
         *     {@link String }
         *
         */
        public String getC607() {
            return c607;
        }

        /**
         * Sets the value of the c607 property.
         *
         * @param value
         *     allowed object is
         *     {@link String }
         *
         */
        public void setC607(String value) {
            this.c607 = value;
        }

        /**
         * Gets the value of the itp property.
         *
         * @return
         *     possible object is
         *     {@link String }
         *
         */
        public String getITP() {
            return itp;
        }

        /**
         * Sets the value of the itp property.
         *
         * @param value
         *     allowed object is
         *     {@link String }
         *
         */
        public void setITP(String value) {
            this.itp = value;
        }

    }

}
