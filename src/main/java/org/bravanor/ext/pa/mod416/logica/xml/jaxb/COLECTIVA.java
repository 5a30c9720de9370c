/*
 * Maps one COLECTIVA element for JAXB: the OTP, RES and REP children are written in that order,
 * fixed by propOrder, and NDE, COM, SUS and NJA travel as attributes. DEC holds any number of
 * these in its COL list, and RES and REP here use the same types that DEC itself uses for its own
 * RES and REP children.
 */
package org.bravanor.ext.pa.mod416.logica.xml.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import org.bravanor.ext.pa.comun.logica.xml.jaxb.DATOSPERSONALES;

/**
 * Declarante de una presentación colectiva (COL de DEC).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "COLECTIVA", propOrder = {"otp", "res", "rep"})
public class COLECTIVA {

    // With field access, JAXB reads and writes these fields directly, so binding never goes
    // through the getters and setters. The required flag marks the generated schema and is not
    // checked when marshalling.
    @XmlElement(name = "OTP", required = true)
    protected DATOSPERSONALES otp;
    @XmlElement(name = "RES", required = true)
    protected RESUMEN res;
    @XmlElement(name = "REP")
    protected REPRESENTANTE rep;
    @XmlAttribute(name = "NDE", required = true)
    protected String nde;
    @XmlAttribute(name = "COM")
    protected String com;
    @XmlAttribute(name = "SUS")
    protected String sus;
    @XmlAttribute(name = "NJA")
    protected String nja;

    public DATOSPERSONALES getOTP() {
        return otp;
    }

    public void setOTP(DATOSPERSONALES value) {
        this.otp = value;
    }

    public RESUMEN getRES() {
        return res;
    }

    public void setRES(RESUMEN value) {
        this.res = value;
    }

    public REPRESENTANTE getREP() {
        return rep;
    }

    public void setREP(REPRESENTANTE value) {
        this.rep = value;
    }

    public String getNDE() {
        return nde;
    }

    public void setNDE(String value) {
        this.nde = value;
    }

    public String getCOM() {
        return com;
    }

    public void setCOM(String value) {
        this.com = value;
    }

    public String getSUS() {
        return sus;
    }

    public void setSUS(String value) {
        this.sus = value;
    }

    public String getNJA() {
        return nja;
    }

    public void setNJA(String value) {
        this.nja = value;
    }
}
