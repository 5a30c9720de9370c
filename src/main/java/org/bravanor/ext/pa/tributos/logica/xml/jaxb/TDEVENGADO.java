package org.bravanor.ext.pa.tributos.logica.xml.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Clase Java para T_DEVENGADO complex type.
 * 
 * <p>El siguiente fragmento de esquema especifica el contenido que se espera que haya en esta clase.
 * 
 * <pre>
 * &lt;complexType name="T_DEVENGADO">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="DEV" type="T_BASE_CUOTA" minOccurs="0" maxOccurs="unbounded"/>
 *         &lt;element name="DEG" type="T_BASE_CUOTA" minOccurs="0" maxOccurs="unbounded"/>
 *         &lt;element name="OIN" type="T_BASE_CUOTA" minOccurs="0"/>
 *         &lt;element name="MBC" type="T_BASE_CUOTA" minOccurs="0"/>
 *         &lt;element name="GBC" type="T_BASE_CUOTA" minOccurs="0"/>
 *         &lt;element name="CRV" type="T_BASE_CUOTA" minOccurs="0"/>
 *         &lt;element name="CAT" type="T_BASE_CUOTA" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="TOT" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "T_DEVENGADO", propOrder = {
    "dev",
    "deg",
    "oin",
    "mbc",
    "gbc",
    "crv",
    "cat"
})
public class TDEVENGADO {

    @XmlElement(name = "DEV")
    protected List<TBASECUOTA> dev;
    @XmlElement(name = "DEG")
    protected List<TBASECUOTA> deg;
    @XmlElement(name = "OIN")
    protected TBASECUOTA oin;
    @XmlElement(name = "MBC")
    protected TBASECUOTA mbc;
    @XmlElement(name = "GBC")
    protected TBASECUOTA gbc;
    @XmlElement(name = "CRV")
    protected TBASECUOTA crv;
    @XmlElement(name = "CAT")
    protected TBASECUOTA cat;
    @XmlAttribute(name = "TOT")
    protected String tot;

    /**
     * Gets the value of the dev property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be
     * present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the dev property.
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
     * Objects of the following type(s) are allowed in the list {@link TBASECUOTA }
     * 
     * 
     */
    public List<TBASECUOTA> getDEV() {
        if (dev == null) {
            dev = new ArrayList<TBASECUOTA>();
        }
        return this.dev;
    }

    /**
     * Gets the value of the deg property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be
     * present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the deg property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getDEG().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list {@link TBASECUOTA }
     * 
     * 
     */
    public List<TBASECUOTA> getDEG() {
        if (deg == null) {
            deg = new ArrayList<TBASECUOTA>();
        }
        return this.deg;
    }

    /**
     * Obtiene el valor de la propiedad oin.
     * 
     * @return possible object is {@link TBASECUOTA }
     * 
     */
    public TBASECUOTA getOIN() {
        return oin;
    }

    /**
     * Establece el valor de la propiedad oin.
     * 
     * @param value
     *            allowed object is {@link TBASECUOTA }
     * 
     */
    public void setOIN(TBASECUOTA value) {
        this.oin = value;
    }

    /**
     * Obtiene el valor de la propiedad mbc.
     * 
     * @return possible object is {@link TBASECUOTA }
     * 
     */
    public TBASECUOTA getMBC() {
        return mbc;
    }

    /**
     * Establece el valor de la propiedad mbc.
     * 
     * @param value
     *            allowed object is {@link TBASECUOTA }
     * 
     */
    public void setMBC(TBASECUOTA value) {
        this.mbc = value;
    }

    /**
     * Obtiene el valor de la propiedad gbc.
     * 
     * @return possible object is {@link TBASECUOTA }
     * 
     */
    public TBASECUOTA getGBC() {
        return gbc;
    }

    /**
     * Establece el valor de la propiedad gbc.
     * 
     * @param value
     *            allowed object is {@link TBASECUOTA }
     * 
     */
    public void setGBC(TBASECUOTA value) {
        this.gbc = value;
    }

    /**
     * Obtiene el valor de la propiedad crv.
     * 
     * @return possible object is {@link TBASECUOTA }
     * 
     */
    public TBASECUOTA getCRV() {
        return crv;
    }

    /**
     * Establece el valor de la propiedad crv.
     * 
     * @param value
     *            allowed object is {@link TBASECUOTA }
     * 
     */
    public void setCRV(TBASECUOTA value) {
        this.crv = value;
    }

    /**
     * Obtiene el valor de la propiedad cat.
     * 
     * @return possible object is {@link TBASECUOTA }
     * 
     */
    public TBASECUOTA getCAT() {
        return cat;
    }

    /**
     * Establece el valor de la propiedad cat.
     * 
     * @param value
     *            allowed object is {@link TBASECUOTA }
     * 
     */
    public void setCAT(TBASECUOTA value) {
        this.cat = value;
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
     * Establece el valor de la propiedad tot.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setTOT(String value) {
        this.tot = value;
    }

}
