package org.bravanor.ext.pa.mod415.logica.xml.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * The XML type name RESULTADO_LIQUIDACION differs from the Java class name. The annotation, not
 * the class name, decides the schema type, so renaming the class leaves the mapping unchanged.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RESULTADO_LIQUIDACION")
public class RESULTADOLIQUIDACION {

    /**
     * TIP is the only required attribute. IMP, FPA and CCC are optional and left out when null.
     * All four are held as text, so no numeric or date parsing happens when a document is read,
     * and malformed values pass through unchanged.
     */
    @XmlAttribute(name = "TIP", required = true)
    protected String tip;
    @XmlAttribute(name = "IMP")
    protected String imp;
    @XmlAttribute(name = "FPA")
    protected String fpa;
    @XmlAttribute(name = "CCC")
    protected String ccc;

    /**
     * Obtiene el valor de la propiedad tip.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTIP() {
        return tip;
    }

    /**
     * Define el valor de la propiedad tip.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTIP(String value) {
        this.tip = value;
    }

    /**
     * Obtiene el valor de la propiedad imp.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getIMP() {
        return imp;
    }

    /**
     * Define el valor de la propiedad imp.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setIMP(String value) {
        this.imp = value;
    }

    /**
     * Obtiene el valor de la propiedad fpa.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getFPA() {
        return fpa;
    }

    /**
     * Define el valor de la propiedad fpa.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setFPA(String value) {
        this.fpa = value;
    }

    /**
     * Obtiene el valor de la propiedad ccc.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCCC() {
        return ccc;
    }

    /**
     * Define el valor de la propiedad ccc.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCCC(String value) {
        this.ccc = value;
    }

}
