/*
 * Maps a DETALLE entry, one DET element inside RESUMEN, made only of the CLA, NUM and IMP
 * attributes with no child content.
 */
package org.bravanor.ext.pa.mod416.logica.xml.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Número de declarados e importe total de una clave.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DETALLE")
public class DETALLE {

    @XmlAttribute(name = "CLA")
    protected String cla;
    /**
     * NUM is an Integer, so a null value leaves the attribute out. IMP stays a String, so no
     * numeric parsing or formatting happens here.
     */
    @XmlAttribute(name = "NUM")
    protected Integer num;
    @XmlAttribute(name = "IMP")
    protected String imp;

    public String getCLA() {
        return cla;
    }

    public void setCLA(String value) {
        this.cla = value;
    }

    public Integer getNUM() {
        return num;
    }

    public void setNUM(Integer value) {
        this.num = value;
    }

    public String getIMP() {
        return imp;
    }

    public void setIMP(String value) {
        this.imp = value;
    }
}
