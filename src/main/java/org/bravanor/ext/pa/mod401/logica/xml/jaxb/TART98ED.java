/*
 * JAXB binding for type T_ART98_ED. It holds the ART98_ED text and the FECHA_ART98_ED date, both
 * marked required and emitted in that order.
 */
package org.bravanor.ext.pa.mod401.logica.xml.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Field access makes JAXB bind the fields directly, so the getters and setters play no part in
 * marshalling.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "T_ART98_ED", propOrder = {
    "art98ED",
    "fechaart98ED"
})
public class TART98ED {

    @XmlElement(name = "ART98_ED", required = true)
    protected String art98ED;
    // The date schema type makes the calendar marshal in xsd:date lexical form.
    @XmlElement(name = "FECHA_ART98_ED", required = true)
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar fechaart98ED;

    public String getART98ED() {
        return art98ED;
    }

    public void setART98ED(String value) {
        this.art98ED = value;
    }

    public XMLGregorianCalendar getFECHAART98ED() {
        return fechaart98ED;
    }

    public void setFECHAART98ED(XMLGregorianCalendar value) {
        this.fechaart98ED = value;
    }

}
