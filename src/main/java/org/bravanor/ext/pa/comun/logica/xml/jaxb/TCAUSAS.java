package org.bravanor.ext.pa.comun.logica.xml.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Clase Java para T_CAUSAS complex type.
 * 
 * <p>El siguiente fragmento de esquema especifica el contenido que se espera que haya en esta clase.
 * 
 * <pre>
 * &lt;complexType name="T_CAUSAS">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="CADET" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="CAOTR" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "T_CAUSAS")
public class TCAUSAS {

    @XmlAttribute(name = "CADET")
    protected boolean cadet;
    @XmlAttribute(name = "CAOTR")
    protected String caotr;

    /**
     * Obtiene el valor de la propiedad cadet.
     * 
     */
    public boolean getCADET() {
        return cadet;
    }

    /**
     * Establece el valor de la propiedad cadet.
     * 
     */
    public void setCADET(boolean value) {
        this.cadet = value;
    }

    /**
     * Obtiene el valor de la propiedad caotr.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getCAOTR() {
        return caotr;
    }

    /**
     * Establece el valor de la propiedad caotr.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setCAOTR(String value) {
        this.caotr = value;
    }

}
