package org.bravanor.ext.pa.tributos.logica.xml.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Clase Java para T_LIQUIDACION complex type.
 * 
 * <p>El siguiente fragmento de esquema especifica el contenido que se espera que haya en esta clase.
 * 
 * <pre>
 * &lt;complexType name="T_LIQUIDACION">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="DIF" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="RCU" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="CPA" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="DAC" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="SUT" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="RLI" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "T_LIQUIDACION")
public class TLIQUIDACION {

    @XmlAttribute(name = "DIF")
    protected String dif;
    @XmlAttribute(name = "RCU")
    protected String rcu;
    @XmlAttribute(name = "CPA")
    protected String cpa;
    @XmlAttribute(name = "DAC")
    protected String dac;
    @XmlAttribute(name = "SUT")
    protected String sut;
    @XmlAttribute(name = "RLI")
    protected String rli;

    /**
     * Obtiene el valor de la propiedad dif.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getDIF() {
        return dif;
    }

    /**
     * Establece el valor de la propiedad dif.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setDIF(String value) {
        this.dif = value;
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
     * Establece el valor de la propiedad rcu.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setRCU(String value) {
        this.rcu = value;
    }

    /**
     * Obtiene el valor de la propiedad cpa.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getCPA() {
        return cpa;
    }

    /**
     * Establece el valor de la propiedad cpa.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setCPA(String value) {
        this.cpa = value;
    }

    /**
     * Obtiene el valor de la propiedad dac.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getDAC() {
        return dac;
    }

    /**
     * Establece el valor de la propiedad dac.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setDAC(String value) {
        this.dac = value;
    }

    /**
     * Obtiene el valor de la propiedad sut.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getSUT() {
        return sut;
    }

    /**
     * Establece el valor de la propiedad sut.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setSUT(String value) {
        this.sut = value;
    }

    /**
     * Obtiene el valor de la propiedad rli.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getRLI() {
        return rli;
    }

    /**
     * Establece el valor de la propiedad rli.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setRLI(String value) {
        this.rli = value;
    }

}
