package org.bravanor.ext.pa.mod415.logica.xml.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Same attributes as RESUMENCOLECTIVA but bound to the schema type RESUMEN_DECLARACION, so the two
 * classes are not interchangeable in a mapping. DTE and DDO are optional and null when absent, and
 * unboxing them unchecked throws NullPointerException.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RESUMEN_DECLARACION")
public class RESUMENDECLARACION {

    @XmlAttribute(name = "DTE")
    protected Integer dte;
    @XmlAttribute(name = "DDO")
    protected Integer ddo;

    /**
     * Obtiene el valor de la propiedad dte.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getDTE() {
        return dte;
    }

    /**
     * Define el valor de la propiedad dte.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setDTE(Integer value) {
        this.dte = value;
    }

    /**
     * Obtiene el valor de la propiedad ddo.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getDDO() {
        return ddo;
    }

    /**
     * Define el valor de la propiedad ddo.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setDDO(Integer value) {
        this.ddo = value;
    }

}
