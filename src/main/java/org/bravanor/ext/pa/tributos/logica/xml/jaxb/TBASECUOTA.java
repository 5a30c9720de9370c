package org.bravanor.ext.pa.tributos.logica.xml.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Clase Java para T_BASE_CUOTA complex type.
 * 
 * <p>El siguiente fragmento de esquema especifica el contenido que se espera que haya en esta clase.
 * 
 * <pre>
 * &lt;complexType name="T_BASE_CUOTA">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="BAS" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="TIP" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="CUO" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "T_BASE_CUOTA")
public class TBASECUOTA {

    @XmlAttribute(name = "BAS")
    protected String bas;
    @XmlAttribute(name = "TIP")
    protected String tip;
    @XmlAttribute(name = "CUO")
    protected String cuo;

    /**
     * Obtiene el valor de la propiedad bas.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getBAS() {
        return bas;
    }

    /**
     * Establece el valor de la propiedad bas.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setBAS(String value) {
        this.bas = value;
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
     * Obtiene el valor de la propiedad cuo.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getCUO() {
        return cuo;
    }

    /**
     * Establece el valor de la propiedad cuo.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setCUO(String value) {
        this.cuo = value;
    }

}
