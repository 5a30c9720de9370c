package org.bravanor.ext.pa.tributos.logica.xml.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Clase Java para T_INFO_ADICIONAL complex type.
 * 
 * <p>El siguiente fragmento de esquema especifica el contenido que se espera que haya en esta clase.
 * 
 * <pre>
 * &lt;complexType name="T_INFO_ADICIONAL">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="EOA" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="ODD" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "T_INFO_ADICIONAL")
public class TINFOADICIONAL {

    @XmlAttribute(name = "EOA")
    protected String eoa;
    @XmlAttribute(name = "ODD")
    protected String odd;

    /**
     * Obtiene el valor de la propiedad eoa.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getEOA() {
        return eoa;
    }

    /**
     * Establece el valor de la propiedad eoa.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setEOA(String value) {
        this.eoa = value;
    }

    /**
     * Obtiene el valor de la propiedad odd.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getODD() {
        return odd;
    }

    /**
     * Establece el valor de la propiedad odd.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setODD(String value) {
        this.odd = value;
    }

}
