package org.bravanor.ext.pa.mod412.logica.xml.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

import org.bravanor.ext.pa.comun.logica.xml.jaxb.SINOType;

/**
 * <p>
 * Clase Java para T_HECHO_IMPONIBLE complex type.
 * 
 * <p>
 * El siguiente fragmento de esquema especifica el contenido que se espera
 * que haya en esta clase.
 * 
 * <pre>
 * &lt;complexType name="T_HECHO_IMPONIBLE">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="TBI" type="SINOType" />
 *       &lt;attribute name="TOB" type="SINOType" />
 *       &lt;attribute name="ISP" type="SINOType" />
 *       &lt;attribute name="EBS" type="SINOType" />
 *       &lt;attribute name="OHI" type="SINOType" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "T_HECHO_IMPONIBLE")
public class THECHOIMPONIBLE {

    /**
     * All five attributes are optional and bound by field. A null value omits the attribute when
     * marshalling. An attribute absent from the input leaves its field null, so readers must treat
     * null as distinct from any SINOType value. XML attribute order carries no meaning, which is
     * why the type needs no propOrder.
     */
    @XmlAttribute(name = "TBI")
    protected SINOType tbi;
    @XmlAttribute(name = "TOB")
    protected SINOType tob;
    @XmlAttribute(name = "ISP")
    protected SINOType isp;
    @XmlAttribute(name = "EBS")
    protected SINOType ebs;
    @XmlAttribute(name = "OHI")
    protected SINOType ohi;

    /**
     * Obtiene el valor de la propiedad tbi.
     * 
     * @return possible object is {@link SINOType }
     * 
     */
    public SINOType getTBI() {
        // Returns null when TBI was absent from the input or never set. The same holds for every
        // getter in this class.
        return tbi;
    }

    /**
     * Define el valor de la propiedad tbi.
     * 
     * @param value
     *            allowed object is {@link SINOType }
     * 
     */
    public void setTBI(SINOType value) {
        this.tbi = value;
    }

    /**
     * Obtiene el valor de la propiedad tob.
     * 
     * @return possible object is {@link SINOType }
     * 
     */
    public SINOType getTOB() {
        return tob;
    }

    /**
     * Define el valor de la propiedad tob.
     * 
     * @param value
     *            allowed object is {@link SINOType }
     * 
     */
    public void setTOB(SINOType value) {
        this.tob = value;
    }

    /**
     * Obtiene el valor de la propiedad isp.
     * 
     * @return possible object is {@link SINOType }
     * 
     */
    public SINOType getISP() {
        return isp;
    }

    /**
     * Define el valor de la propiedad isp.
     * 
     * @param value
     *            allowed object is {@link SINOType }
     * 
     */
    public void setISP(SINOType value) {
        this.isp = value;
    }

    /**
     * Obtiene el valor de la propiedad ebs.
     * 
     * @return possible object is {@link SINOType }
     * 
     */
    public SINOType getEBS() {
        return ebs;
    }

    /**
     * Define el valor de la propiedad ebs.
     * 
     * @param value
     *            allowed object is {@link SINOType }
     * 
     */
    public void setEBS(SINOType value) {
        this.ebs = value;
    }

    /**
     * Obtiene el valor de la propiedad ohi.
     * 
     * @return possible object is {@link SINOType }
     * 
     */
    public SINOType getOHI() {
        return ohi;
    }

    /**
     * Define el valor de la propiedad ohi.
     * 
     * @param value
     *            allowed object is {@link SINOType }
     * 
     */
    public void setOHI(SINOType value) {
        this.ohi = value;
    }

}
