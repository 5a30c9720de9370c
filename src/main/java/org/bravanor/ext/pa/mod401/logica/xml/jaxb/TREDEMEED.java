/*
 * Binds a pair of elements: REDEME_ED as a string, then FECHA_REDEME_ED as an xsd:date. Both are
 * plain holders with no logic.
 */
package org.bravanor.ext.pa.mod401.logica.xml.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "T_REDEME_ED", propOrder = {
    "redemeed",
    "fecharedemeed"
})
public class TREDEMEED {

    @XmlElement(name = "REDEME_ED", required = true)
    protected String redemeed;
    // XmlSchemaType marks this field as xsd:date in a generated schema. A null calendar leaves the
    // element out when marshalling.
    @XmlElement(name = "FECHA_REDEME_ED", required = true)
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar fecharedemeed;

    public String getREDEMEED() {
        return redemeed;
    }

    public void setREDEMEED(String value) {
        this.redemeed = value;
    }

    public XMLGregorianCalendar getFECHAREDEMEED() {
        return fecharedemeed;
    }

    public void setFECHAREDEMEED(XMLGregorianCalendar value) {
        this.fecharedemeed = value;
    }

}
