package org.bravanor.ext.pa.mod401.logica.xml.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * tipo complejo para el representante del declarante
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "T_REPRESENTANTE", propOrder = {
    "tiporepresentacion",
    "titulorepresentacion",
    "otros"
})
public class TREPRESENTANTE
    extends TPERSONA {

    // The elements inherited from TPERSONA are written before these three. propOrder only orders
    // the fields declared in this class.
    @XmlElement(name = "TIPO_REPRESENTACION", required = true)
    protected TTIPOREPRESENTACION tiporepresentacion;
    @XmlElement(name = "TITULO_REPRESENTACION", required = true)
    protected TTITULOREPRESENTACION titulorepresentacion;
    // Required, whichever TTITULOREPRESENTACION value is chosen. No code here links OTROS to the
    // chosen title.
    @XmlElement(name = "OTROS", required = true)
    protected String otros;

    /**
     * Obtiene el valor de la propiedad tiporepresentacion.
     * 
     * @return
     *     possible object is
     *     {@link TTIPOREPRESENTACION }
     *     
     */
    public TTIPOREPRESENTACION getTIPOREPRESENTACION() {
        // Returns null until set or filled by unmarshalling.
        return tiporepresentacion;
    }

    /**
     * Define el valor de la propiedad tiporepresentacion.
     * 
     * @param value
     *     allowed object is
     *     {@link TTIPOREPRESENTACION }
     *     
     */
    public void setTIPOREPRESENTACION(TTIPOREPRESENTACION value) {
        // There is no null check, so passing null leaves a required element unset.
        this.tiporepresentacion = value;
    }

    /**
     * Obtiene el valor de la propiedad titulorepresentacion.
     * 
     * @return
     *     possible object is
     *     {@link TTITULOREPRESENTACION }
     *     
     */
    public TTITULOREPRESENTACION getTITULOREPRESENTACION() {
        return titulorepresentacion;
    }

    /**
     * Define el valor de la propiedad titulorepresentacion.
     * 
     * @param value
     *     allowed object is
     *     {@link TTITULOREPRESENTACION }
     *     
     */
    public void setTITULOREPRESENTACION(TTITULOREPRESENTACION value) {
        this.titulorepresentacion = value;
    }

    /**
     * Obtiene el valor de la propiedad otros.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getOTROS() {
        return otros;
    }

    /**
     * Define el valor de la propiedad otros.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setOTROS(String value) {
        this.otros = value;
    }

}
