package org.bravanor.ext.pa.mod415.logica.xml.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * One COL child of DEC. Access is by field, so JAXB reads and writes the fields below directly and
 * never calls these getters or setters. propOrder names the fields, so renaming a field without
 * updating propOrder makes JAXBContext creation fail.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "COLECTIVA", propOrder = {
    "otp",
    "res",
    "rep"
})
public class COLECTIVA {

    // Elements are written in propOrder sequence OTP, RES, REP. OTP and RES are required and REP
    // may be absent. required only shapes the schema, and a null is rejected only when schema
    // validation is set on the marshaller or unmarshaller.
    @XmlElement(name = "OTP", required = true)
    protected DATOSPERSONALES otp;
    @XmlElement(name = "RES", required = true)
    protected RESUMEN res;
    @XmlElement(name = "REP")
    protected REPRESENTANTE rep;
    // NDE is required on this type but optional on DEC, so the same attribute name follows
    // different rules in the two places. Null attributes are left out when marshalling.
    @XmlAttribute(name = "NDE", required = true)
    protected String nde;
    @XmlAttribute(name = "COM")
    protected String com;
    @XmlAttribute(name = "SUS")
    protected String sus;
    @XmlAttribute(name = "NJA")
    protected String nja;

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

}
