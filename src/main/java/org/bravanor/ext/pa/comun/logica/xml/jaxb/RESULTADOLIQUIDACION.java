package org.bravanor.ext.pa.comun.logica.xml.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Clase Java para RESULTADOLIQUIDACION complex type.
 * 
 * <p>El siguiente fragmento de esquema especifica el contenido que se espera que haya en esta clase.
 * 
 * <pre>
 * &lt;complexType name="RESULTADOLIQUIDACION">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="SAF" type="T_FRACCIONAMIENTO" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="TIP" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="IMP" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="FPA" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="IBAN" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RESULTADOLIQUIDACION", propOrder = {
    "saf"
})
public class RESULTADOLIQUIDACION {

    @XmlElement(name = "SAF")
    protected TFRACCIONAMIENTO saf;
    @XmlAttribute(name = "TIP", required = true)
    protected String tip;
    @XmlAttribute(name = "IMP")
    protected String imp;
    @XmlAttribute(name = "FPA")
    protected String fpa;
    @XmlAttribute(name = "IBAN")
    protected String iban;

    /**
     * Obtiene el valor de la propiedad saf.
     * 
     * @return possible object is {@link TFRACCIONAMIENTO }
     * 
     */
    public TFRACCIONAMIENTO getSAF() {
        return saf;
    }

    /**
     * Establece el valor de la propiedad saf.
     * 
     * @param value
     *            allowed object is {@link TFRACCIONAMIENTO }
     * 
     */
    public void setSAF(TFRACCIONAMIENTO value) {
        this.saf = value;
    }

    /**
     * Obtiene el valor de la propiedad tip.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getTIP() {
        return tip;
    }

    /**
     * Establece el valor de la propiedad tip.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setTIP(String value) {
        this.tip = value;
    }

    /**
     * Obtiene el valor de la propiedad imp.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getIMP() {
        return imp;
    }

    /**
     * Establece el valor de la propiedad imp.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setIMP(String value) {
        this.imp = value;
    }

    /**
     * Obtiene el valor de la propiedad fpa.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getFPA() {
        return fpa;
    }

    /**
     * Establece el valor de la propiedad fpa.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setFPA(String value) {
        this.fpa = value;
    }

    /**
     * Obtiene el valor de la propiedad iban.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getIBAN() {
        return iban;
    }

    /**
     * Establece el valor de la propiedad iban.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setIBAN(String value) {
        this.iban = value;
    }

}
