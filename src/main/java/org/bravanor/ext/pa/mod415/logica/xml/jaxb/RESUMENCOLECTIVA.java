package org.bravanor.ext.pa.mod415.logica.xml.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Bound to DEC's optional RDC element. It holds only the optional integer attributes DTE and DDO.
 * An absent attribute reads as null, so unboxing either getter without a null check throws
 * NullPointerException.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RESUMEN_COLECTIVA")
public class RESUMENCOLECTIVA {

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
