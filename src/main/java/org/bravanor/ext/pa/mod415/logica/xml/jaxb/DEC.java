package org.bravanor.ext.pa.mod415.logica.xml.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.bravanor.ext.pa.comun.logica.xml.jaxb.SINOType;
import org.bravanor.ext.pa.comun.logica.xml.jaxb.TAUXILIAR;

/**
 * Root element of the document. Its type is anonymous (empty name), so it appears only as the DEC
 * element. JAXB accesses the fields directly. propOrder lists field names and fixes the element
 * sequence OTP, RES, RDC, REP, COL, TER, AUX, which must match the schema sequence when
 * validating.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "otp",
    "res",
    "rdc",
    "rep",
    "col",
    "ter",
    "aux"
})
@XmlRootElement(name = "DEC")
public class DEC {

    // Only OTP and TER are required elements. RES, RDC, REP, the repeated COL and AUX may be
    // missing, so every getter except getCOL can return null after unmarshalling. A null required
    // element is rejected only by schema validation.
    @XmlElement(name = "OTP", required = true)
    protected DATOSPERSONALES otp;
    @XmlElement(name = "RES")
    protected RESUMEN res;
    @XmlElement(name = "RDC")
    protected RESUMENCOLECTIVA rdc;
    @XmlElement(name = "REP")
    protected REPRESENTANTE rep;
    // Repeated COL elements. The XML name COL is also used by an attribute below. They do not
    // clash because one is an element and the other an attribute, and the attribute is held in a
    // field with a different Java name.
    @XmlElement(name = "COL")
    protected List<COLECTIVA> col;
    @XmlElement(name = "TER", required = true)
    protected TERType ter;
    @XmlElement(name = "AUX")
    protected TAUXILIAR aux;
    // ADM, MOD, ANY and PER are the required attributes. NDE, FIM, COM, SUS, NJA, VER and COL are
    // optional and are left out of the output while null. All string attributes are kept as plain
    // text, and this class does no format checks on them.
    @XmlAttribute(name = "ADM", required = true)
    protected String adm;
    @XmlAttribute(name = "NDE")
    protected String nde;
    @XmlAttribute(name = "MOD", required = true)
    protected String mod;
    @XmlAttribute(name = "ANY", required = true)
    protected String any;
    @XmlAttribute(name = "PER", required = true)
    protected String per;
    @XmlAttribute(name = "FIM")
    protected String fim;
    @XmlAttribute(name = "COM")
    protected String com;
    @XmlAttribute(name = "SUS")
    protected String sus;
    @XmlAttribute(name = "NJA")
    protected String nja;
    @XmlAttribute(name = "VER")
    protected String ver;
    // Holds the COL attribute, separate from the COL element list. Its accessors are
    // getCOLattribute and setCOLattribute, so they do not collide with getCOL.
    @XmlAttribute(name = "COL")
    protected SINOType coLattribute;

    /**
     * Obtiene el valor de la propiedad otp.
     * 
     * @return
     *     possible object is
     *     {@link DATOSPERSONALES }
     *     
     */
    public DATOSPERSONALES getOTP() {
        return otp;
    }

    /**
     * Define el valor de la propiedad otp.
     * 
     * @param value
     *     allowed object is
     *     {@link DATOSPERSONALES }
     *     
     */
    public void setOTP(DATOSPERSONALES value) {
        this.otp = value;
    }

    /**
     * Obtiene el valor de la propiedad res.
     * 
     * @return
     *     possible object is
     *     {@link RESUMEN }
     *     
     */
    public RESUMEN getRES() {
        return res;
    }

    /**
     * Define el valor de la propiedad res.
     * 
     * @param value
     *     allowed object is
     *     {@link RESUMEN }
     *     
     */
    public void setRES(RESUMEN value) {
        this.res = value;
    }

    /**
     * Obtiene el valor de la propiedad rdc.
     * 
     * @return
     *     possible object is
     *     {@link RESUMENCOLECTIVA }
     *     
     */
    public RESUMENCOLECTIVA getRDC() {
        return rdc;
    }

    /**
     * Define el valor de la propiedad rdc.
     * 
     * @param value
     *     allowed object is
     *     {@link RESUMENCOLECTIVA }
     *     
     */
    public void setRDC(RESUMENCOLECTIVA value) {
        this.rdc = value;
    }

    /**
     * Obtiene el valor de la propiedad rep.
     * 
     * @return
     *     possible object is
     *     {@link REPRESENTANTE }
     *     
     */
    public REPRESENTANTE getREP() {
        return rep;
    }

    /**
     * Define el valor de la propiedad rep.
     * 
     * @param value
     *     allowed object is
     *     {@link REPRESENTANTE }
     *     
     */
    public void setREP(REPRESENTANTE value) {
        this.rep = value;
    }

    /**
     * Gets the value of the col property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the col property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getCOL().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link COLECTIVA }
     * 
     * 
     */
    public List<COLECTIVA> getCOL() {
        // Creates the list on first access, so getCOL never returns null, and a DEC read without
        // COL elements yields an empty list. Changes to the returned list change this object
        // directly, which is why there is no setter. An empty list marshals to no COL elements at
        // all.
        if (col == null) {
            col = new ArrayList<COLECTIVA>();
        }
        return this.col;
    }

    /**
     * Obtiene el valor de la propiedad ter.
     * 
     * @return
     *     possible object is
     *     {@link TERType }
     *     
     */
    public TERType getTER() {
        return ter;
    }

    /**
     * Define el valor de la propiedad ter.
     * 
     * @param value
     *     allowed object is
     *     {@link TERType }
     *     
     */
    public void setTER(TERType value) {
        this.ter = value;
    }

    /**
     * Obtiene el valor de la propiedad aux.
     * 
     * @return
     *     possible object is
     *     {@link TAUXILIAR }
     *     
     */
    public TAUXILIAR getAUX() {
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
        this.aux = value;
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
     * Obtiene el valor de la propiedad com.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCOM() {
        return com;
    }

    /**
     * Define el valor de la propiedad com.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCOM(String value) {
        this.com = value;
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

    /**
     * Obtiene el valor de la propiedad coLattribute.
     * 
     * @return
     *     possible object is
     *     {@link SINOType }
     *     
     */
    public SINOType getCOLattribute() {
        return coLattribute;
    }

    /**
     * Define el valor de la propiedad coLattribute.
     * 
     * @param value
     *     allowed object is
     *     {@link SINOType }
     *     
     */
    public void setCOLattribute(SINOType value) {
        this.coLattribute = value;
    }

}
