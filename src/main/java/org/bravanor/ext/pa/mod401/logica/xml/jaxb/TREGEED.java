package org.bravanor.ext.pa.mod401.logica.xml.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * tipo complejo para registro de Entidades
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "T_REGE_ED", propOrder = {
    "regeed",
    "fecharegeed"
})
public class TREGEED {

    // Bound to element REGE_ED of type T_REGE_ED. propOrder places it before FECHA_REGE_ED, so
    // renaming the field also means updating propOrder, or the JAXB context fails to build.
    @XmlElement(name = "REGE_ED", required = true)
    protected String regeed;
    // Mapped to the schema type date, so callers should fill only the date fields of the calendar.
    @XmlElement(name = "FECHA_REGE_ED", required = true)
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar fecharegeed;

    /**
     * Obtiene el valor de la propiedad regeed.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getREGEED() {
        return regeed;
    }

    /**
     * Define el valor de la propiedad regeed.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setREGEED(String value) {
        // No check is made here; null is stored even though the element is required.
        this.regeed = value;
    }

    /**
     * Obtiene el valor de la propiedad fecharegeed.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getFECHAREGEED() {
        return fecharegeed;
    }

    /**
     * Define el valor de la propiedad fecharegeed.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setFECHAREGEED(XMLGregorianCalendar value) {
        this.fecharegeed = value;
    }

}
