package org.bravanor.ext.pa.tributos.logica.xml.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import org.bravanor.ext.pa.comun.logica.xml.jaxb.TPERSONA;

/**
 * <p>Clase Java para T_REPRESENTANTE complex type.
 * 
 * <p>El siguiente fragmento de esquema especifica el contenido que se espera que haya en esta clase.
 * 
 * <pre>
 * &lt;complexType name="T_REPRESENTANTE">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="OTP" type="T_PERSONA"/>
 *       &lt;/sequence>
 *       &lt;attribute name="CAP" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="TIP" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="CAR" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="TIT" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="OTR" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="NOT" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="FPO" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "T_REPRESENTANTE", propOrder = {
    "otp"
})
public class TREPRESENTANTE {

    @XmlElement(name = "OTP", required = true)
    protected TPERSONA otp;
    @XmlAttribute(name = "CAP")
    protected String cap;
    @XmlAttribute(name = "TIP")
    protected String tip;
    @XmlAttribute(name = "CAR")
    protected String car;
    @XmlAttribute(name = "TIT")
    protected String tit;
    @XmlAttribute(name = "OTR")
    protected String otr;
    @XmlAttribute(name = "NOT")
    protected String not;
    @XmlAttribute(name = "FPO")
    protected String fpo;

    /**
     * Obtiene el valor de la propiedad otp.
     * 
     * @return possible object is {@link TPERSONA }
     * 
     */
    public TPERSONA getOTP() {
        return otp;
    }

    /**
     * Establece el valor de la propiedad otp.
     * 
     * @param value
     *            allowed object is {@link TPERSONA }
     * 
     */
    public void setOTP(TPERSONA value) {
        this.otp = value;
    }

    /**
     * Obtiene el valor de la propiedad cap.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getCAP() {
        return cap;
    }

    /**
     * Establece el valor de la propiedad cap.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setCAP(String value) {
        this.cap = value;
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
     * Obtiene el valor de la propiedad car.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getCAR() {
        return car;
    }

    /**
     * Establece el valor de la propiedad car.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setCAR(String value) {
        this.car = value;
    }

    /**
     * Obtiene el valor de la propiedad tit.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getTIT() {
        return tit;
    }

    /**
     * Establece el valor de la propiedad tit.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setTIT(String value) {
        this.tit = value;
    }

    /**
     * Obtiene el valor de la propiedad otr.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getOTR() {
        return otr;
    }

    /**
     * Establece el valor de la propiedad otr.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setOTR(String value) {
        this.otr = value;
    }

    /**
     * Obtiene el valor de la propiedad not.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getNOT() {
        return not;
    }

    /**
     * Establece el valor de la propiedad not.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setNOT(String value) {
        this.not = value;
    }

    /**
     * Obtiene el valor de la propiedad fpo.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getFPO() {
        return fpo;
    }

    /**
     * Establece el valor de la propiedad fpo.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setFPO(String value) {
        this.fpo = value;
    }

}
