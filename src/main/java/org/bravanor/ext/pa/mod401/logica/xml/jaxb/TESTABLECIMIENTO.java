/*
 * Binds a single required DENOMINACION string element. The binding uses the denominacion field
 * directly, and the getter and setter serve Java callers only.
 */
package org.bravanor.ext.pa.mod401.logica.xml.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "T_ESTABLECIMIENTO", propOrder = {
        "denominacion"
})
public class TESTABLECIMIENTO {

    @XmlElement(name = "DENOMINACION", required = true)
    protected String denominacion;

    public String getDENOMINACION() {
        return denominacion;
    }

    public void setDENOMINACION(String value) {
        this.denominacion = value;
    }

}
