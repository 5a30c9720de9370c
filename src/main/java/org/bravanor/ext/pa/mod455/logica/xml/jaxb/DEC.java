package org.bravanor.ext.pa.mod455.logica.xml.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.bravanor.ext.pa.comun.logica.xml.jaxb.DATOSPERSONALES;
import org.bravanor.ext.pa.comun.logica.xml.jaxb.TAUXILIAR;

/**
 * <p>
 * Clase Java para anonymous complex type.
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "aux",
    "otp",
    "pfr",
    "pjr",
    "lug",
    "liq"
})
@XmlRootElement(name = "DEC")
public class DEC {

    // This is the only class here with @XmlRootElement, so it is the one that can be marshalled
    // directly as a document root. Its type name is empty, so no other type can refer to it by
    // name. propOrder fixes the child order as AUX, OTP, PFR, PJR, LUG, LIQ whatever the field
    // order is. Renaming a field means changing propOrder as well.
    @XmlElement(name = "AUX")
    protected TAUXILIAR aux;
    // OTP and LIQ are required elements, but marshalling does not check this. A null value just
    // produces no element.
    @XmlElement(name = "OTP", required = true)
    protected DATOSPERSONALES otp;
    // PFR and PJR are repeated children with no setter. Callers fill them through the live lists
    // returned by getPFR and getPJR.
    @XmlElement(name = "PFR")
    protected List<DATOSPERSONALES> pfr;
    @XmlElement(name = "PJR")
    protected List<DATOSPERSONAJURIDICA> pjr;
    // LUG is optional simple text. A null value leaves the element out.
    @XmlElement(name = "LUG")
    protected String lug;
    @XmlElement(name = "LIQ", required = true)
    protected DATOSLIQUIDACION liq;
    // ADM through FIM are required attributes, and SUS, NJA and VER are optional. All are strings,
    // so binding does no number or date conversion.
    @XmlAttribute(name = "ADM", required = true)
    protected String adm;
    @XmlAttribute(name = "NDE", required = true)
    protected String nde;
    @XmlAttribute(name = "MOD", required = true)
    protected String mod;
    // The field named any is an ordinary attribute field for ANY. It is not a wildcard binding.
    @XmlAttribute(name = "ANY", required = true)
    protected String any;
    @XmlAttribute(name = "PER", required = true)
    protected String per;
    @XmlAttribute(name = "FIM", required = true)
    protected String fim;
    @XmlAttribute(name = "SUS")
    protected String sus;
    @XmlAttribute(name = "NJA")
    protected String nja;
    @XmlAttribute(name = "VER")
    protected String ver;

    /**
     * Obtiene el valor de la propiedad aux.
     *
     * @return possible object is {@link TAUXILIAR }
     *
     */
    public TAUXILIAR getAUX() {
        return aux;
    }

    /**
     * Define el valor de la propiedad aux.
     *
     * @param value
     *            allowed object is {@link TAUXILIAR }
     *
     */
    public void setAUX(TAUXILIAR value) {
        aux = value;
    }

    /**
     * Obtiene el valor de la propiedad otp.
     *
     * @return possible object is {@link DATOSPERSONALES }
     *
     */
    public DATOSPERSONALES getOTP() {
        return otp;
    }

    /**
     * Define el valor de la propiedad otp.
     *
     * @param value
     *            allowed object is {@link DATOSPERSONALES }
     *
     */
    public void setOTP(DATOSPERSONALES value) {
        otp = value;
    }

    /**
     * Gets the value of the pfr property.
     *
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the pfr property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     *
     * <pre>
     * getPFR().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link DATOSPERSONALES }
     *
     *
     */
    public List<DATOSPERSONALES> getPFR() {
        // The list is created on first call, and the same instance is returned on every later
        // call. Changes made through it stay in this object and are marshalled.
        if (pfr == null) {
            pfr = new ArrayList<DATOSPERSONALES>();
        }
        return pfr;
    }

    /**
     * Gets the value of the pjr property.
     *
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the pjr property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     *
     * <pre>
     * getPJR().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link DATOSPERSONAJURIDICA }
     *
     *
     */
    public List<DATOSPERSONAJURIDICA> getPJR() {
        // The list is created lazily, like PFR. Until this getter is called the field is null, and
        // no PJR elements are written.
        if (pjr == null) {
            pjr = new ArrayList<DATOSPERSONAJURIDICA>();
        }
        return pjr;
    }

    /**
     * Obtiene el valor de la propiedad lug.
     *
     * @return possible object is {@link String }
     *
     */
    public String getLUG() {
        return lug;
    }

    /**
     * Define el valor de la propiedad lug.
     *
     * @param value
     *            allowed object is {@link String }
     *
     */
    public void setLUG(String value) {
        lug = value;
    }

    /**
     * Obtiene el valor de la propiedad liq.
     *
     * @return possible object is {@link DATOSLIQUIDACION }
     *
     */
    public DATOSLIQUIDACION getLIQ() {
        return liq;
    }

    /**
     * Define el valor de la propiedad liq.
     *
     * @param value
     *            allowed object is {@link DATOSLIQUIDACION }
     *
     */
    public void setLIQ(DATOSLIQUIDACION value) {
        liq = value;
    }

    /**
     * Obtiene el valor de la propiedad adm.
     *
     * @return possible object is {@link String }
     *
     */
    public String getADM() {
        return adm;
    }

    /**
     * Define el valor de la propiedad adm.
     *
     * @param value
     *            allowed object is {@link String }
     *
     */
    public void setADM(String value) {
        adm = value;
    }

    /**
     * Obtiene el valor de la propiedad nde.
     *
     * @return possible object is {@link String }
     *
     */
    public String getNDE() {
        return nde;
    }

    /**
     * Define el valor de la propiedad nde.
     *
     * @param value
     *            allowed object is {@link String }
     *
     */
    public void setNDE(String value) {
        nde = value;
    }

    /**
     * Obtiene el valor de la propiedad mod.
     *
     * @return possible object is {@link String }
     *
     */
    public String getMOD() {
        return mod;
    }

    /**
     * Define el valor de la propiedad mod.
     *
     * @param value
     *            allowed object is {@link String }
     *
     */
    public void setMOD(String value) {
        mod = value;
    }

    /**
     * Obtiene el valor de la propiedad any.
     *
     * @return possible object is {@link String }
     *
     */
    public String getANY() {
        return any;
    }

    /**
     * Define el valor de la propiedad any.
     *
     * @param value
     *            allowed object is {@link String }
     *
     */
    public void setANY(String value) {
        any = value;
    }

    /**
     * Obtiene el valor de la propiedad per.
     *
     * @return possible object is {@link String }
     *
     */
    public String getPER() {
        return per;
    }

    /**
     * Define el valor de la propiedad per.
     *
     * @param value
     *            allowed object is {@link String }
     *
     */
    public void setPER(String value) {
        per = value;
    }

    /**
     * Obtiene el valor de la propiedad fim.
     *
     * @return possible object is {@link String }
     *
     */
    public String getFIM() {
        return fim;
    }

    /**
     * Define el valor de la propiedad fim.
     *
     * @param value
     *            allowed object is {@link String }
     *
     */
    public void setFIM(String value) {
        fim = value;
    }

    /**
     * Obtiene el valor de la propiedad sus.
     *
     * @return possible object is {@link String }
     *
     */
    public String getSUS() {
        return sus;
    }

    /**
     * Define el valor de la propiedad sus.
     *
     * @param value
     *            allowed object is {@link String }
     *
     */
    public void setSUS(String value) {
        sus = value;
    }

    /**
     * Obtiene el valor de la propiedad nja.
     *
     * @return possible object is {@link String }
     *
     */
    public String getNJA() {
        return nja;
    }

    /**
     * Define el valor de la propiedad nja.
     *
     * @param value
     *            allowed object is {@link String }
     *
     */
    public void setNJA(String value) {
        nja = value;
    }

    /**
     * Obtiene el valor de la propiedad ver.
     *
     * @return possible object is {@link String }
     *
     */
    public String getVER() {
        return ver;
    }

    /**
     * Define el valor de la propiedad ver.
     *
     * @param value
     *            allowed object is {@link String }
     *
     */
    public void setVER(String value) {
        ver = value;
    }

}
