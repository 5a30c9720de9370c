package org.bravanor.ext.pa.tributos.logica.xml.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Clase Java para T_OPERACIONES_RECC complex type.
 * 
 * <p>El siguiente fragmento de esquema especifica el contenido que se espera que haya en esta clase.
 * 
 * <pre>
 * &lt;complexType name="T_OPERACIONES_RECC">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="IEB" type="T_BASE_CUOTA" minOccurs="0"/>
 *         &lt;element name="IAB" type="T_BASE_CUOTA" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "T_OPERACIONES_RECC", propOrder = {
    "ieb",
    "iab"
})
public class TOPERACIONESRECC {

    @XmlElement(name = "IEB")
    protected TBASECUOTA ieb;
    @XmlElement(name = "IAB")
    protected TBASECUOTA iab;

    /**
     * Obtiene el valor de la propiedad ieb.
     * 
     * @return possible object is {@link TBASECUOTA }
     * 
     */
    public TBASECUOTA getIEB() {
        return ieb;
    }

    /**
     * Establece el valor de la propiedad ieb.
     * 
     * @param value
     *            allowed object is {@link TBASECUOTA }
     * 
     */
    public void setIEB(TBASECUOTA value) {
        this.ieb = value;
    }

    /**
     * Obtiene el valor de la propiedad iab.
     * 
     * @return possible object is {@link TBASECUOTA }
     * 
     */
    public TBASECUOTA getIAB() {
        return iab;
    }

    /**
     * Establece el valor de la propiedad iab.
     * 
     * @param value
     *            allowed object is {@link TBASECUOTA }
     * 
     */
    public void setIAB(TBASECUOTA value) {
        this.iab = value;
    }

}
