/*
 * Maps a REPRESENTANTE element made only of the NOM, NIF and CAR attributes. DEC and COLECTIVA
 * each hold one as their optional REP child.
 */
package org.bravanor.ext.pa.mod416.logica.xml.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Representante del presentador o de un declarante.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "REPRESENTANTE")
public class REPRESENTANTE {

    /**
     * All three attributes are marked required in the schema, but the class accepts null, which
     * drops the attribute on output.
     */
    @XmlAttribute(name = "NOM", required = true)
    protected String nom;
    @XmlAttribute(name = "NIF", required = true)
    protected String nif;
    @XmlAttribute(name = "CAR", required = true)
    protected String car;

    public String getNOM() {
        return nom;
    }

    public void setNOM(String value) {
        this.nom = value;
    }

    public String getNIF() {
        return nif;
    }

    public void setNIF(String value) {
        this.nif = value;
    }

    public String getCAR() {
        return car;
    }

    public void setCAR(String value) {
        this.car = value;
    }
}
