package org.bravanor.ext.pa.mod620.logica.xml.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Clase Java para T_CONTRATO complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "T_CONTRATO")
public class TCONTRATO {

    /**
     * With FIELD access JAXB binds these fields directly, so the getters and setters are not used
     * for the XML mapping. Each field maps one attribute of T_CONTRATO, and an attribute absent
     * from the XML leaves its field null.
     */
    @XmlAttribute(name = "TCO")
    protected String tco;
    /**
     * NCO, NVE and MUC are typed anySimpleType in the schema, so their text is kept as a plain
     * String.
     */
    @XmlAttribute(name = "NCO")
    @XmlSchemaType(name = "anySimpleType")
    protected String nco;
    @XmlAttribute(name = "TVE")
    protected String tve;
    @XmlAttribute(name = "NVE")
    @XmlSchemaType(name = "anySimpleType")
    protected String nve;
    @XmlAttribute(name = "PRC")
    protected String prc;
    @XmlAttribute(name = "MUC")
    @XmlSchemaType(name = "anySimpleType")
    protected String muc;
    @XmlAttribute(name = "FCC")
    protected String fcc;
    @XmlAttribute(name = "NUC")
    protected String nuc;

    /**
     * Obtiene el valor de la propiedad tco.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTCO() {
        // Null when the TCO attribute was absent from the unmarshalled XML.
        return tco;
    }

    /**
     * Define el valor de la propiedad tco.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTCO(String value) {
        // A null value leaves the TCO attribute out when the object is marshalled.
        this.tco = value;
    }

    /**
     * Obtiene el valor de la propiedad nco.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getNCO() {
        // Null when the NCO attribute was absent.
        return nco;
    }

    /**
     * Define el valor de la propiedad nco.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setNCO(String value) {
        this.nco = value;
    }

    /**
     * Obtiene el valor de la propiedad tve.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTVE() {
        return tve;
    }

    /**
     * Define el valor de la propiedad tve.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTVE(String value) {
        this.tve = value;
    }

    /**
     * Obtiene el valor de la propiedad nve.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getNVE() {
        // Null when the NVE attribute was absent.
        return nve;
    }

    /**
     * Define el valor de la propiedad nve.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setNVE(String value) {
        this.nve = value;
    }

    /**
     * Obtiene el valor de la propiedad prc.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPRC() {
        return prc;
    }

    /**
     * Define el valor de la propiedad prc.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPRC(String value) {
        this.prc = value;
    }

    /**
     * Obtiene el valor de la propiedad muc.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMUC() {
        // Null when the MUC attribute was absent.
        return muc;
    }

    /**
     * Define el valor de la propiedad muc.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMUC(String value) {
        this.muc = value;
    }

    /**
     * Obtiene el valor de la propiedad fcc.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getFCC() {
        return fcc;
    }

    /**
     * Define el valor de la propiedad fcc.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setFCC(String value) {
        this.fcc = value;
    }

    /**
     * Obtiene el valor de la propiedad nuc.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getNUC() {
        return nuc;
    }

    /**
     * Define el valor de la propiedad nuc.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setNUC(String value) {
        this.nuc = value;
    }

}
