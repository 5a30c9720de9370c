package org.bravanor.ext.pa.mod653.logica.xml.jaxb;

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
import org.bravanor.ext.pa.sucesiones.comun.logica.xml.jaxb.TDATOSUSUFRUCTO;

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
 *         &lt;element name="AUX" type="{}TAUXILIAR" minOccurs="0"/>
 *         &lt;element name="DDE" type="{}TDATOSDECLARACION"/>
 *         &lt;element name="CON" type="{}TCONTRIBUYENTE"/>
 *         &lt;element name="UNP" minOccurs="0">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;attribute name="TAD" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *                 &lt;attribute name="FAD" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *                 &lt;attribute name="NEX" type="{http://www.w3.org/2001/XMLSchema}string" />
 *                 &lt;attribute name="NIF" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *                 &lt;attribute name="NRS" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *               &lt;/restriction>
 *             &lt;/complexContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *         &lt;element name="REP" type="{}TPERSONA" minOccurs="0"/>
 *         &lt;element name="USU">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;sequence>
 *                   &lt;element name="DDU" type="{}TPERSONA"/>
 *                   &lt;element name="DCD">
 *                     &lt;complexType>
 *                       &lt;complexContent>
 *                         &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                           &lt;attribute name="NIF" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *                           &lt;attribute name="NRS" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *                         &lt;/restriction>
 *                       &lt;/complexContent>
 *                     &lt;/complexType>
 *                   &lt;/element>
 *                   &lt;element name="DUS" type="{}TDATOSUSUFRUCTO"/>
 *                 &lt;/sequence>
 *               &lt;/restriction>
 *             &lt;/complexContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *         &lt;element name="BIE" maxOccurs="unbounded">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;attribute name="GBI" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *                 &lt;attribute name="DBI" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *                 &lt;attribute name="IDB" type="{http://www.w3.org/2001/XMLSchema}string" />
 *                 &lt;attribute name="VAT" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *                 &lt;attribute name="OBI" type="{http://www.w3.org/2001/XMLSchema}string" />
 *               &lt;/restriction>
 *             &lt;/complexContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *         &lt;element name="AUT">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;attribute name="VBC" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *                 &lt;attribute name="PUF" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *                 &lt;attribute name="BIM" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *                 &lt;attribute name="RDP" type="{http://www.w3.org/2001/XMLSchema}string" />
 *                 &lt;attribute name="ERD" type="{http://www.w3.org/2001/XMLSchema}string" />
 *                 &lt;attribute name="BLI" type="{http://www.w3.org/2001/XMLSchema}string" />
 *                 &lt;attribute name="TMG" type="{http://www.w3.org/2001/XMLSchema}string" />
 *                 &lt;attribute name="BIH" type="{http://www.w3.org/2001/XMLSchema}string" />
 *                 &lt;attribute name="BHC" type="{http://www.w3.org/2001/XMLSchema}string" />
 *                 &lt;attribute name="BIR" type="{http://www.w3.org/2001/XMLSchema}string" />
 *                 &lt;attribute name="BRP" type="{http://www.w3.org/2001/XMLSchema}string" />
 *                 &lt;attribute name="BRV" type="{http://www.w3.org/2001/XMLSchema}string" />
 *                 &lt;attribute name="CUI" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *                 &lt;attribute name="CMU" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *                 &lt;attribute name="CUT" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *                 &lt;attribute name="BON" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *                 &lt;attribute name="DCA" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *                 &lt;attribute name="CUO" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *                 &lt;attribute name="ARE" type="{}SINOType" />
 *                 &lt;attribute name="POR" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *                 &lt;attribute name="REC" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *                 &lt;attribute name="DEM" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *                 &lt;attribute name="TOT" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *               &lt;/restriction>
 *             &lt;/complexContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *         &lt;element name="RES" type="{}RESULTADOLIQUIDACION"/>
 *       &lt;/sequence>
 *       &lt;attribute name="MOD" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="ANY" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="VER" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="ADM" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="NDE" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="FIM" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "aux",
    "dde",
    "con",
    "unp",
    "rep",
    "usu",
    "bie",
    "aut",
    "res"
})
@XmlRootElement(name = "DEC653")
public class DEC653 {

    // The element fields below map to the schema's child elements in the order fixed by propOrder,
    // which lists Java field names, not XML names. Renaming one of these fields without updating
    // propOrder makes JAXBContext creation fail. With FIELD access, JAXB reads and writes the
    // fields directly and never calls the getters or setters, so logic added to an accessor does
    // not run during marshalling or unmarshalling. AUX is optional, and a null value is left out
    // of the output.
    @XmlElement(name = "AUX")
    protected TAUXILIAR aux;
    // DDE, CON, USU, BIE, AUT and RES are marked required. JAXB only checks this when a Schema is
    // set on the Marshaller or Unmarshaller. Without one, a null here is omitted and the document
    // no longer follows the schema's sequence.
    @XmlElement(name = "DDE", required = true)
    protected TDATOSDECLARACION dde;
    @XmlElement(name = "CON", required = true)
    protected TCONTRIBUYENTE con;
    // UNP is the nested DEC653.UNP class and is used only by this document. REP reuses the shared
    // TPERSONA type, which USU.DDU also uses, so a change to TPERSONA affects both elements.
    @XmlElement(name = "UNP")
    protected UNP unp;
    @XmlElement(name = "REP")
    protected TPERSONA rep;
    // USU is required and wraps its own sequence of three required children (DDU, DCD, DUS). A USU
    // instance with any of them null still marshals, but without a Schema nothing reports the gap.
    @XmlElement(name = "USU", required = true)
    protected USU usu;
    // BIE is the only repeated element. The schema allows unbounded occurrences with the default
    // minimum of one, so an empty list marshals with no BIE element and no longer matches the
    // schema. On unmarshal JAXB sets this field directly, and when the input has no BIE the field
    // can stay null until getBIE creates the list.
    @XmlElement(name = "BIE", required = true)
    protected List<BIE> bie;
    // AUT is a nested type made only of attributes. It must come after every BIE and before RES,
    // as propOrder fixes.
    @XmlElement(name = "AUT", required = true)
    protected AUT aut;
    // RES is last in the sequence and reuses the shared RESULTADOLIQUIDACION type.
    @XmlElement(name = "RES", required = true)
    protected RESULTADOLIQUIDACION res;
    // The root's attributes are not listed in propOrder, because ordering applies only to child
    // elements and XML attribute order carries no meaning. All six are required and typed String.
    // No format check is made on set or on unmarshal, so the text is stored and written exactly as
    // given. A null value leaves the attribute out.
    @XmlAttribute(name = "MOD", required = true)
    protected String mod;
    // The XML name comes from the annotation, not from the field name. Renaming the field any (or
    // any other field here) keeps the document unchanged as long as the annotation's name stays
    // the same, apart from the propOrder entry for element fields.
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

    /**
     * Obtiene el valor de la propiedad aux.
     * 
     * @return
     *     possible object is
     *     {@link TAUXILIAR }
     *     
     */
    public TAUXILIAR getAUX() {
        // Returns null when AUX was absent from the input or never set, so callers must check
        // before using it.
        return aux;
    }

    /**
     * Define el valor de la propiedad aux.
     * 
     * @param value
     *     allowed object is
     *     {@link TAUXILIAR }
     *     
     */
    public void setAUX(TAUXILIAR value) {
        // Passing null removes AUX from the next marshalled output.
        this.aux = value;
    }

    /**
     * Obtiene el valor de la propiedad dde.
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
     * Define el valor de la propiedad dde.
     * 
     * @param value
     *     allowed object is
     *     {@link TDATOSDECLARACION }
     *     
     */
    public void setDDE(TDATOSDECLARACION value) {
        // Null is accepted even though DDE is required. The gap only surfaces if schema validation
        // is switched on.
        this.dde = value;
    }

    /**
     * Obtiene el valor de la propiedad con.
     * 
     * @return
     *     possible object is
     *     {@link TCONTRIBUYENTE }
     *     
     */
    public TCONTRIBUYENTE getCON() {
        return con;
    }

    /**
     * Define el valor de la propiedad con.
     * 
     * @param value
     *     allowed object is
     *     {@link TCONTRIBUYENTE }
     *     
     */
    public void setCON(TCONTRIBUYENTE value) {
        this.con = value;
    }

    /**
     * Obtiene el valor de la propiedad unp.
     * 
     * @return
     *     possible object is
     *     {@link UNP }
     *     
     */
    public UNP getUNP() {
        // Returns null whenever the optional UNP element is absent.
        return unp;
    }

    /**
     * Define el valor de la propiedad unp.
     * 
     * @param value
     *     allowed object is
     *     {@link UNP }
     *     
     */
    public void setUNP(UNP value) {
        this.unp = value;
    }

    /**
     * Obtiene el valor de la propiedad rep.
     * 
     * @return
     *     possible object is
     *     {@link TPERSONA }
     *     
     */
    public TPERSONA getREP() {
        // Returns null whenever the optional REP element is absent.
        return rep;
    }

    /**
     * Define el valor de la propiedad rep.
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
     * Obtiene el valor de la propiedad usu.
     * 
     * @return
     *     possible object is
     *     {@link USU }
     *     
     */
    public USU getUSU() {
        return usu;
    }

    /**
     * Define el valor de la propiedad usu.
     * 
     * @param value
     *     allowed object is
     *     {@link USU }
     *     
     */
    public void setUSU(USU value) {
        this.usu = value;
    }

    /**
     * Gets the value of the bie property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the bie property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getBIE().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link BIE }
     * 
     * 
     */
    public List<BIE> getBIE() {
        // Creating the list on first access means this getter never returns null. It is also the
        // only way to change BIE, since no setter exists. To replace the contents, call clear()
        // and then addAll() on the returned list.
        if (bie == null) {
            // ArrayList keeps insertion order, and BIE elements are written in that same order.
            bie = new ArrayList<BIE>();
        }
        // The field itself is returned, not a copy, so changes made by the caller appear in the
        // next marshal. ArrayList is not synchronized, so adding to it while another thread
        // marshals the same DEC653 needs external locking.
        return this.bie;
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
     * Obtiene el valor de la propiedad res.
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
     * Define el valor de la propiedad res.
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
     *       &lt;attribute name="VBC" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
     *       &lt;attribute name="PUF" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
     *       &lt;attribute name="BIM" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
     *       &lt;attribute name="RDP" type="{http://www.w3.org/2001/XMLSchema}string" />
     *       &lt;attribute name="ERD" type="{http://www.w3.org/2001/XMLSchema}string" />
     *       &lt;attribute name="BLI" type="{http://www.w3.org/2001/XMLSchema}string" />
     *       &lt;attribute name="TMG" type="{http://www.w3.org/2001/XMLSchema}string" />
     *       &lt;attribute name="BIH" type="{http://www.w3.org/2001/XMLSchema}string" />
     *       &lt;attribute name="BHC" type="{http://www.w3.org/2001/XMLSchema}string" />
     *       &lt;attribute name="BIR" type="{http://www.w3.org/2001/XMLSchema}string" />
     *       &lt;attribute name="BRP" type="{http://www.w3.org/2001/XMLSchema}string" />
     *       &lt;attribute name="BRV" type="{http://www.w3.org/2001/XMLSchema}string" />
     *       &lt;attribute name="CUI" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
     *       &lt;attribute name="CMU" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
     *       &lt;attribute name="CUT" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
     *       &lt;attribute name="BON" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
     *       &lt;attribute name="DCA" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
     *       &lt;attribute name="CUO" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
     *       &lt;attribute name="ARE" type="{}SINOType" />
     *       &lt;attribute name="POR" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
     *       &lt;attribute name="REC" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
     *       &lt;attribute name="DEM" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
     *       &lt;attribute name="TOT" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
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

        @XmlAttribute(name = "VBC", required = true)
        protected String vbc;
        @XmlAttribute(name = "PUF", required = true)
        protected String puf;
        @XmlAttribute(name = "BIM", required = true)
        protected String bim;
        /**
         * RDP through BRV are optional. A null value omits the attribute, which differs from an
         * empty string: an empty string is still written as an attribute with no text.
         */
        @XmlAttribute(name = "RDP")
        protected String rdp;
        @XmlAttribute(name = "ERD")
        protected String erd;
        @XmlAttribute(name = "BLI")
        protected String bli;
        @XmlAttribute(name = "TMG")
        protected String tmg;
        @XmlAttribute(name = "BIH")
        protected String bih;
        @XmlAttribute(name = "BHC")
        protected String bhc;
        @XmlAttribute(name = "BIR")
        protected String bir;
        @XmlAttribute(name = "BRP")
        protected String brp;
        @XmlAttribute(name = "BRV")
        protected String brv;
        /**
         * CUI, CMU, CUT, BON, DCA and CUO are required again after the optional block. The
         * "required" flag is only enforced when a Schema is set.
         */
        @XmlAttribute(name = "CUI", required = true)
        protected String cui;
        @XmlAttribute(name = "CMU", required = true)
        protected String cmu;
        @XmlAttribute(name = "CUT", required = true)
        protected String cut;
        @XmlAttribute(name = "BON", required = true)
        protected String bon;
        @XmlAttribute(name = "DCA", required = true)
        protected String dca;
        @XmlAttribute(name = "CUO", required = true)
        protected String cuo;
        /**
         * ARE is the only attribute in AUT typed SINOType instead of String, and it is optional,
         * so null omits it. Any conversion between its value and the XML text happens in
         * SINOType's own binding, not in this class.
         */
        @XmlAttribute(name = "ARE")
        protected SINOType are;
        @XmlAttribute(name = "POR", required = true)
        protected String por;
        @XmlAttribute(name = "REC", required = true)
        protected String rec;
        @XmlAttribute(name = "DEM", required = true)
        protected String dem;
        @XmlAttribute(name = "TOT", required = true)
        protected String tot;

        /**
         * Obtiene el valor de la propiedad vbc.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getVBC() {
            return vbc;
        }

        /**
         * Define el valor de la propiedad vbc.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setVBC(String value) {
            this.vbc = value;
        }

        /**
         * Obtiene el valor de la propiedad puf.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getPUF() {
            return puf;
        }

        /**
         * Define el valor de la propiedad puf.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setPUF(String value) {
            this.puf = value;
        }

        /**
         * Obtiene el valor de la propiedad bim.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getBIM() {
            return bim;
        }

        /**
         * Define el valor de la propiedad bim.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setBIM(String value) {
            this.bim = value;
        }

        /**
         * Obtiene el valor de la propiedad rdp.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getRDP() {
            return rdp;
        }

        /**
         * Define el valor de la propiedad rdp.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setRDP(String value) {
            this.rdp = value;
        }

        /**
         * Obtiene el valor de la propiedad erd.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getERD() {
            return erd;
        }

        /**
         * Define el valor de la propiedad erd.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setERD(String value) {
            this.erd = value;
        }

        /**
         * Obtiene el valor de la propiedad bli.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getBLI() {
            return bli;
        }

        /**
         * Define el valor de la propiedad bli.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setBLI(String value) {
            this.bli = value;
        }

        /**
         * Obtiene el valor de la propiedad tmg.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getTMG() {
            return tmg;
        }

        /**
         * Define el valor de la propiedad tmg.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setTMG(String value) {
            this.tmg = value;
        }

        /**
         * Obtiene el valor de la propiedad bih.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getBIH() {
            return bih;
        }

        /**
         * Define el valor de la propiedad bih.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setBIH(String value) {
            this.bih = value;
        }

        /**
         * Obtiene el valor de la propiedad bhc.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getBHC() {
            return bhc;
        }

        /**
         * Define el valor de la propiedad bhc.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setBHC(String value) {
            this.bhc = value;
        }

        /**
         * Obtiene el valor de la propiedad bir.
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
         * Define el valor de la propiedad bir.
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
         * Obtiene el valor de la propiedad brp.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getBRP() {
            return brp;
        }

        /**
         * Define el valor de la propiedad brp.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setBRP(String value) {
            this.brp = value;
        }

        /**
         * Obtiene el valor de la propiedad brv.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getBRV() {
            return brv;
        }

        /**
         * Define el valor de la propiedad brv.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setBRV(String value) {
            this.brv = value;
        }

        /**
         * Obtiene el valor de la propiedad cui.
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
         * Define el valor de la propiedad cui.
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
         * Obtiene el valor de la propiedad cmu.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getCMU() {
            return cmu;
        }

        /**
         * Define el valor de la propiedad cmu.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setCMU(String value) {
            this.cmu = value;
        }

        /**
         * Obtiene el valor de la propiedad cut.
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
         * Define el valor de la propiedad cut.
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
         * Obtiene el valor de la propiedad bon.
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
         * Define el valor de la propiedad bon.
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
         * Obtiene el valor de la propiedad dca.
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
         * Define el valor de la propiedad dca.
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
         * Obtiene el valor de la propiedad cuo.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getCUO() {
            return cuo;
        }

        /**
         * Define el valor de la propiedad cuo.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setCUO(String value) {
            this.cuo = value;
        }

        /**
         * Obtiene el valor de la propiedad are.
         * 
         * @return
         *     possible object is
         *     {@link SINOType }
         *     
         */
        public SINOType getARE() {
            return are;
        }

        /**
         * Define el valor de la propiedad are.
         * 
         * @param value
         *     allowed object is
         *     {@link SINOType }
         *     
         */
        public void setARE(SINOType value) {
            this.are = value;
        }

        /**
         * Obtiene el valor de la propiedad por.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getPOR() {
            return por;
        }

        /**
         * Define el valor de la propiedad por.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setPOR(String value) {
            this.por = value;
        }

        /**
         * Obtiene el valor de la propiedad rec.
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
         * Define el valor de la propiedad rec.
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
         * Obtiene el valor de la propiedad dem.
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
         * Define el valor de la propiedad dem.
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
         * Obtiene el valor de la propiedad tot.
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
         * Define el valor de la propiedad tot.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setTOT(String value) {
            this.tot = value;
        }

    }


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
     *       &lt;attribute name="GBI" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
     *       &lt;attribute name="DBI" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
     *       &lt;attribute name="IDB" type="{http://www.w3.org/2001/XMLSchema}string" />
     *       &lt;attribute name="VAT" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
     *       &lt;attribute name="OBI" type="{http://www.w3.org/2001/XMLSchema}string" />
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class BIE {

        /**
         * Each instance becomes one BIE element in DEC653's list, written in list order. It
         * carries only attributes: GBI, DBI and VAT are required, while IDB and OBI are optional
         * and omitted when null. All are Strings stored and written exactly as set. The type is
         * anonymous and has no root element, so it only appears inside DEC653.
         */
        @XmlAttribute(name = "GBI", required = true)
        protected String gbi;
        @XmlAttribute(name = "DBI", required = true)
        protected String dbi;
        @XmlAttribute(name = "IDB")
        protected String idb;
        @XmlAttribute(name = "VAT", required = true)
        protected String vat;
        @XmlAttribute(name = "OBI")
        protected String obi;

        /**
         * Obtiene el valor de la propiedad gbi.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getGBI() {
            return gbi;
        }

        /**
         * Define el valor de la propiedad gbi.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setGBI(String value) {
            this.gbi = value;
        }

        /**
         * Obtiene el valor de la propiedad dbi.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getDBI() {
            return dbi;
        }

        /**
         * Define el valor de la propiedad dbi.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setDBI(String value) {
            this.dbi = value;
        }

        /**
         * Obtiene el valor de la propiedad idb.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getIDB() {
            return idb;
        }

        /**
         * Define el valor de la propiedad idb.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setIDB(String value) {
            this.idb = value;
        }

        /**
         * Obtiene el valor de la propiedad vat.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getVAT() {
            return vat;
        }

        /**
         * Define el valor de la propiedad vat.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setVAT(String value) {
            this.vat = value;
        }

        /**
         * Obtiene el valor de la propiedad obi.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getOBI() {
            return obi;
        }

        /**
         * Define el valor de la propiedad obi.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setOBI(String value) {
            this.obi = value;
        }

    }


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
     *       &lt;attribute name="TAD" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
     *       &lt;attribute name="FAD" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
     *       &lt;attribute name="NEX" type="{http://www.w3.org/2001/XMLSchema}string" />
     *       &lt;attribute name="NIF" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
     *       &lt;attribute name="NRS" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class UNP {

        /**
         * UNP is optional as a whole. When DEC653's unp field is null, the element is absent, so
         * its required attributes TAD, FAD, NIF and NRS only matter once an instance is set. NEX
         * is optional. NIF and NRS also exist in USU.DCD as fields of a separate class, and
         * setting one never sets the other.
         */
        @XmlAttribute(name = "TAD", required = true)
        protected String tad;
        @XmlAttribute(name = "FAD", required = true)
        protected String fad;
        @XmlAttribute(name = "NEX")
        protected String nex;
        @XmlAttribute(name = "NIF", required = true)
        protected String nif;
        @XmlAttribute(name = "NRS", required = true)
        protected String nrs;

        /**
         * Obtiene el valor de la propiedad tad.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getTAD() {
            return tad;
        }

        /**
         * Define el valor de la propiedad tad.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setTAD(String value) {
            this.tad = value;
        }

        /**
         * Obtiene el valor de la propiedad fad.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getFAD() {
            return fad;
        }

        /**
         * Define el valor de la propiedad fad.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setFAD(String value) {
            this.fad = value;
        }

        /**
         * Obtiene el valor de la propiedad nex.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getNEX() {
            return nex;
        }

        /**
         * Define el valor de la propiedad nex.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setNEX(String value) {
            this.nex = value;
        }

        /**
         * Obtiene el valor de la propiedad nif.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getNIF() {
            return nif;
        }

        /**
         * Define el valor de la propiedad nif.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setNIF(String value) {
            this.nif = value;
        }

        /**
         * Obtiene el valor de la propiedad nrs.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getNRS() {
            return nrs;
        }

        /**
         * Define el valor de la propiedad nrs.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setNRS(String value) {
            this.nrs = value;
        }

    }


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
     *         &lt;element name="DDU" type="{}TPERSONA"/>
     *         &lt;element name="DCD">
     *           &lt;complexType>
     *             &lt;complexContent>
     *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *                 &lt;attribute name="NIF" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
     *                 &lt;attribute name="NRS" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
     *               &lt;/restriction>
     *             &lt;/complexContent>
     *           &lt;/complexType>
     *         &lt;/element>
     *         &lt;element name="DUS" type="{}TDATOSUSUFRUCTO"/>
     *       &lt;/sequence>
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "ddu",
        "dcd",
        "dus"
    })
    public static class USU {

        // propOrder fixes DDU, DCD, DUS as the child sequence, and it names Java fields, so
        // renaming a field here requires updating it. All three are required. DDU shares the
        // TPERSONA type with DEC653's REP, DCD is the nested class below, and DUS reuses the
        // shared TDATOSUSUFRUCTO type.
        @XmlElement(name = "DDU", required = true)
        protected TPERSONA ddu;
        @XmlElement(name = "DCD", required = true)
        protected DCD dcd;
        @XmlElement(name = "DUS", required = true)
        protected TDATOSUSUFRUCTO dus;

        /**
         * Obtiene el valor de la propiedad ddu.
         * 
         * @return
         *     possible object is
         *     {@link TPERSONA }
         *     
         */
        public TPERSONA getDDU() {
            return ddu;
        }

        /**
         * Define el valor de la propiedad ddu.
         * 
         * @param value
         *     allowed object is
         *     {@link TPERSONA }
         *     
         */
        public void setDDU(TPERSONA value) {
            this.ddu = value;
        }

        /**
         * Obtiene el valor de la propiedad dcd.
         * 
         * @return
         *     possible object is
         *     {@link DCD }
         *     
         */
        public DCD getDCD() {
            return dcd;
        }

        /**
         * Define el valor de la propiedad dcd.
         * 
         * @param value
         *     allowed object is
         *     {@link DCD }
         *     
         */
        public void setDCD(DCD value) {
            this.dcd = value;
        }

        /**
         * Obtiene el valor de la propiedad dus.
         * 
         * @return
         *     possible object is
         *     {@link TDATOSUSUFRUCTO }
         *     
         */
        public TDATOSUSUFRUCTO getDUS() {
            return dus;
        }

        /**
         * Define el valor de la propiedad dus.
         * 
         * @param value
         *     allowed object is
         *     {@link TDATOSUSUFRUCTO }
         *     
         */
        public void setDUS(TDATOSUSUFRUCTO value) {
            this.dus = value;
        }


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
         *       &lt;attribute name="NIF" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
         *       &lt;attribute name="NRS" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
         *     &lt;/restriction>
         *   &lt;/complexContent>
         * &lt;/complexType>
         * </pre>
         * 
         * 
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class DCD {

            /**
             * DCD is nested two levels deep as DEC653.USU.DCD and holds only the two required
             * attributes NIF and NRS. These are independent of the same-named attributes in
             * DEC653.UNP.
             */
            @XmlAttribute(name = "NIF", required = true)
            protected String nif;
            @XmlAttribute(name = "NRS", required = true)
            protected String nrs;

            /**
             * Obtiene el valor de la propiedad nif.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getNIF() {
                return nif;
            }

            /**
             * Define el valor de la propiedad nif.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setNIF(String value) {
                this.nif = value;
            }

            /**
             * Obtiene el valor de la propiedad nrs.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getNRS() {
                return nrs;
            }

            /**
             * Define el valor de la propiedad nrs.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setNRS(String value) {
                this.nrs = value;
            }

        }

    }

}
