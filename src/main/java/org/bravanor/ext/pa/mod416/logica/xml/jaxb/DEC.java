/*
 * Maps the DEC root element, the only type here with @XmlRootElement, so it is the object a
 * marshaller or unmarshaller handles directly. Child elements appear in the propOrder sequence
 * OTP, RES, RDC, REP, COL, TER, AUX. COL may repeat and holds COLECTIVA entries, which contain
 * their own OTP, RES and REP. Ten attributes are plain strings, and one, COL, uses SINOType.
 */
package org.bravanor.ext.pa.mod416.logica.xml.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.bravanor.ext.pa.comun.logica.xml.jaxb.DATOSPERSONALES;
import org.bravanor.ext.pa.comun.logica.xml.jaxb.SINOType;
import org.bravanor.ext.pa.comun.logica.xml.jaxb.TAUXILIAR;

/**
 * Declaración del modelo 416 (elemento raíz DEC).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"otp", "res", "rdc", "rep", "col", "ter", "aux"})
@XmlRootElement(name = "DEC")
public class DEC {

    // Only OTP and TER are marked required. The other children are left out of the output when
    // their field is null.
    @XmlElement(name = "OTP", required = true)
    protected DATOSPERSONALES otp;
    @XmlElement(name = "RES")
    protected RESUMEN res;
    @XmlElement(name = "RDC")
    protected RESUMENCOLECTIVA rdc;
    @XmlElement(name = "REP")
    protected REPRESENTANTE rep;
    // There is no setter. Callers add COLECTIVA entries to the list that getCOL returns, and each
    // entry becomes one COL element. A null or empty list writes none.
    @XmlElement(name = "COL")
    protected List<COLECTIVA> col;
    @XmlElement(name = "TER", required = true)
    protected TERType ter;
    @XmlElement(name = "AUX")
    protected TAUXILIAR aux;
    @XmlAttribute(name = "ADM")
    protected String adm;
    @XmlAttribute(name = "NDE")
    protected String nde;
    @XmlAttribute(name = "MOD")
    protected String mod;
    @XmlAttribute(name = "ANY")
    protected String any;
    @XmlAttribute(name = "PER")
    protected String per;
    @XmlAttribute(name = "FIM")
    protected String fim;
    @XmlAttribute(name = "COM")
    protected String com;
    @XmlAttribute(name = "SUS")
    protected String sus;
    @XmlAttribute(name = "NJA")
    protected String nja;
    @XmlAttribute(name = "VER")
    protected String ver;
    // The XML name COL is used twice, once for the element list above and once for this attribute.
    // The distinct Java field name keeps the two properties apart, and JAXB tells them apart as
    // element versus attribute.
    @XmlAttribute(name = "COL")
    protected SINOType coLattribute;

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

    public RESUMENCOLECTIVA getRDC() {
        return rdc;
    }

    public void setRDC(RESUMENCOLECTIVA value) {
        this.rdc = value;
    }

    public REPRESENTANTE getREP() {
        return rep;
    }

    public void setREP(REPRESENTANTE value) {
        this.rep = value;
    }

    // Created empty on first call and returned live rather than copied. After unmarshalling, this
    // is the list JAXB filled through the field.
    public List<COLECTIVA> getCOL() {
        if (col == null) {
            col = new ArrayList<COLECTIVA>();
        }
        return this.col;
    }

    public TERType getTER() {
        return ter;
    }

    public void setTER(TERType value) {
        this.ter = value;
    }

    public TAUXILIAR getAUX() {
        return aux;
    }

    public void setAUX(TAUXILIAR value) {
        this.aux = value;
    }

    public String getADM() {
        return adm;
    }

    public void setADM(String value) {
        this.adm = value;
    }

    public String getNDE() {
        return nde;
    }

    public void setNDE(String value) {
        this.nde = value;
    }

    public String getMOD() {
        return mod;
    }

    public void setMOD(String value) {
        this.mod = value;
    }

    public String getANY() {
        return any;
    }

    public void setANY(String value) {
        this.any = value;
    }

    public String getPER() {
        return per;
    }

    public void setPER(String value) {
        this.per = value;
    }

    public String getFIM() {
        return fim;
    }

    public void setFIM(String value) {
        this.fim = value;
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

    public String getVER() {
        return ver;
    }

    public void setVER(String value) {
        this.ver = value;
    }

    public SINOType getCOLattribute() {
        return coLattribute;
    }

    public void setCOLattribute(SINOType value) {
        this.coLattribute = value;
    }
}
