package org.bravanor.ext.pa.mod455.logica.xml.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import org.bravanor.ext.pa.tributos.logica.xml.jaxb.TBASECUOTA;

/**
 * <p>
 * Clase Java para T_REG_GENERAL complex type.
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "T_REG_GENERAL", propOrder = {
    "dev"
})
public class TREGGENERAL {

    // DEV elements reuse TBASECUOTA from the tributos package, and list order follows document
    // order. CDP, RCU and TOT are optional string attributes, so any of them may be null.
    @XmlElement(name = "DEV")
    protected List<TBASECUOTA> dev;
    @XmlAttribute(name = "CDP")
    protected String cdp;
    @XmlAttribute(name = "RCU")
    protected String rcu;
    // TOT is kept as read. Nothing here sums the DEV entries into it or checks it against them.
    @XmlAttribute(name = "TOT")
    protected String tot;

    /**
     * Gets the value of the dev property.
     *
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the dev property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     *
     * <pre>
     * getDEV().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TBASECUOTA }
     *
     *
     */
    public List<TBASECUOTA> getDEV() {
        // The list is created on first call, and the same live instance is returned afterwards. An
        // empty list writes no DEV elements.
        if (dev == null) {
            dev = new ArrayList<TBASECUOTA>();
        }
        return dev;
    }

    /**
     * Obtiene el valor de la propiedad cdp.
     *
     * @return possible object is {@link String }
     *
     */
    public String getCDP() {
        return cdp;
    }

    /**
     * Define el valor de la propiedad cdp.
     *
     * @param value
     *            allowed object is {@link String }
     *
     */
    public void setCDP(String value) {
        cdp = value;
    }

    /**
     * Obtiene el valor de la propiedad rcu.
     *
     * @return possible object is {@link String }
     *
     */
    public String getRCU() {
        return rcu;
    }

    /**
     * Define el valor de la propiedad rcu.
     *
     * @param value
     *            allowed object is {@link String }
     *
     */
    public void setRCU(String value) {
        rcu = value;
    }

    /**
     * Obtiene el valor de la propiedad tot.
     *
     * @return possible object is {@link String }
     *
     */
    public String getTOT() {
        return tot;
    }

    /**
     * Define el valor de la propiedad tot.
     *
     * @param value
     *            allowed object is {@link String }
     *
     */
    public void setTOT(String value) {
        tot = value;
    }

}
