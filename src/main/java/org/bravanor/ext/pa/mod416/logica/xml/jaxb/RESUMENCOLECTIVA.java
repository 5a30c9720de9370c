/*
 * Maps the RESUMEN_COLECTIVA schema type, used by DEC as its RDC child. It holds two count
 * attributes, DTE and DDO.
 */
package org.bravanor.ext.pa.mod416.logica.xml.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Totales de declarantes y declarados de una presentación colectiva.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RESUMEN_COLECTIVA")
public class RESUMENCOLECTIVA {

    /**
     * Integer rather than int, so an unset value stays null and the attribute is left out when
     * marshalling.
     */
    @XmlAttribute(name = "DTE")
    protected Integer dte;
    @XmlAttribute(name = "DDO")
    protected Integer ddo;

    public Integer getDTE() {
        return dte;
    }

    public void setDTE(Integer value) {
        this.dte = value;
    }

    public Integer getDDO() {
        return ddo;
    }

    public void setDDO(Integer value) {
        this.ddo = value;
    }
}
