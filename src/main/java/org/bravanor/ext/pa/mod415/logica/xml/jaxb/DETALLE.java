package org.bravanor.ext.pa.mod415.logica.xml.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * One DET entry of RESUMEN, made only of optional attributes, so every getter may return null.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DETALLE")
public class DETALLE {

    @XmlAttribute(name = "CLA")
    protected String cla;
    /**
     * NUM is bound as an Integer, while CLA and IMP stay raw text. IMP is never converted to a
     * number here, so any arithmetic on it needs explicit parsing by the caller. Unboxing a null
     * NUM throws NullPointerException.
     */
    @XmlAttribute(name = "NUM")
    protected Integer num;
    @XmlAttribute(name = "IMP")
    protected String imp;

    /**
     * Obtiene el valor de la propiedad cla.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCLA() {
        return cla;
    }

    /**
     * Define el valor de la propiedad cla.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCLA(String value) {
        this.cla = value;
    }

    /**
     * Obtiene el valor de la propiedad num.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getNUM() {
        return num;
    }

    /**
     * Define el valor de la propiedad num.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setNUM(Integer value) {
        this.num = value;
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

}
