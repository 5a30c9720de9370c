/*
 * JAXB binding for type T_CAUSA_PRESENTACION: a flat set of boolean flags grouped by the AL_, MO_
 * and CE_ element prefixes, plus one required text element, MO_DESCR_OTROS. Each field maps one
 * child element and has a plain getter and setter. The getters for the booleans use the is prefix.
 */
package org.bravanor.ext.pa.mod401.logica.xml.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder fixes the child order on output and must list every bound field by its Java name. A
 * missing or misspelled entry makes JAXBContext creation fail, so adding a field means adding it
 * here too.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "T_CAUSA_PRESENTACION", propOrder = {
    "alcomregesp",
    "modomfiscal",
    "motranssocial",
    "mocambionombre",
    "modatosentdom",
    "modatosentdep",
    "modatoscensales",
    "mointegrnuevaent",
    "mointegrotras",
    "moart98",
    "moredeme",
    "mootros",
    "modescrotros",
    "ceindividual",
    "ceglobal",
    "ceexclent",
    "ceart98",
    "ceperdida",
    "cecese"
})
public class TCAUSAPRESENTACION {

    // Each flag is a primitive boolean, so it can never be null. JAXB therefore always writes it,
    // false included, and an element absent on input leaves the field at false.
    @XmlElement(name = "AL_COM_REG_ESP", defaultValue = "false")
    protected boolean alcomregesp;
    // Eleven boolean MO_ flags follow, then the MO_DESCR_OTROS text.
    @XmlElement(name = "MO_DOM_FISCAL", defaultValue = "false")
    protected boolean modomfiscal;
    @XmlElement(name = "MO_TRANS_SOCIAL", defaultValue = "false")
    protected boolean motranssocial;
    @XmlElement(name = "MO_CAMBIO_NOMBRE", defaultValue = "false")
    protected boolean mocambionombre;
    @XmlElement(name = "MO_DATOS_ENT_DOM", defaultValue = "false")
    protected boolean modatosentdom;
    @XmlElement(name = "MO_DATOS_ENT_DEP", defaultValue = "false")
    protected boolean modatosentdep;
    @XmlElement(name = "MO_DATOS_CENSALES", defaultValue = "false")
    protected boolean modatoscensales;
    @XmlElement(name = "MO_INTEGR_NUEVA_ENT", defaultValue = "false")
    protected boolean mointegrnuevaent;
    @XmlElement(name = "MO_INTEGR_OTRAS", defaultValue = "false")
    protected boolean mointegrotras;
    @XmlElement(name = "MO_ART_98", defaultValue = "false")
    protected boolean moart98;
    @XmlElement(name = "MO_REDEME", defaultValue = "false")
    protected boolean moredeme;
    @XmlElement(name = "MO_OTROS", defaultValue = "false")
    protected boolean mootros;
    // This is the only String field and the only element marked required, and it sits directly
    // after MO_OTROS in the output order. Being an object, it is also the only field here that can
    // hold null.
    @XmlElement(name = "MO_DESCR_OTROS", required = true)
    protected String modescrotros;
    // Six CE_ flags close the element sequence, in this field order.
    @XmlElement(name = "CE_INDIVIDUAL", defaultValue = "false")
    protected boolean ceindividual;
    @XmlElement(name = "CE_GLOBAL", defaultValue = "false")
    protected boolean ceglobal;
    @XmlElement(name = "CE_EXCL_ENT", defaultValue = "false")
    protected boolean ceexclent;
    @XmlElement(name = "CE_ART_98", defaultValue = "false")
    protected boolean ceart98;
    @XmlElement(name = "CE_PERDIDA", defaultValue = "false")
    protected boolean ceperdida;
    @XmlElement(name = "CE_CESE", defaultValue = "false")
    protected boolean cecese;

    // The boolean accessors use the is prefix; since binding goes through fields, renaming them
    // does not change the XML.
    public boolean isALCOMREGESP() {
        return alcomregesp;
    }

    public void setALCOMREGESP(boolean value) {
        this.alcomregesp = value;
    }

    public boolean isMODOMFISCAL() {
        return modomfiscal;
    }

    public void setMODOMFISCAL(boolean value) {
        this.modomfiscal = value;
    }

    public boolean isMOTRANSSOCIAL() {
        return motranssocial;
    }

    public void setMOTRANSSOCIAL(boolean value) {
        this.motranssocial = value;
    }

    public boolean isMOCAMBIONOMBRE() {
        return mocambionombre;
    }

    public void setMOCAMBIONOMBRE(boolean value) {
        this.mocambionombre = value;
    }

    public boolean isMODATOSENTDOM() {
        return modatosentdom;
    }

    public void setMODATOSENTDOM(boolean value) {
        this.modatosentdom = value;
    }

    public boolean isMODATOSENTDEP() {
        return modatosentdep;
    }

    public void setMODATOSENTDEP(boolean value) {
        this.modatosentdep = value;
    }

    public boolean isMODATOSCENSALES() {
        return modatoscensales;
    }

    public void setMODATOSCENSALES(boolean value) {
        this.modatoscensales = value;
    }

    public boolean isMOINTEGRNUEVAENT() {
        return mointegrnuevaent;
    }

    public void setMOINTEGRNUEVAENT(boolean value) {
        this.mointegrnuevaent = value;
    }

    public boolean isMOINTEGROTRAS() {
        return mointegrotras;
    }

    public void setMOINTEGROTRAS(boolean value) {
        this.mointegrotras = value;
    }

    public boolean isMOART98() {
        return moart98;
    }

    public void setMOART98(boolean value) {
        this.moart98 = value;
    }

    public boolean isMOREDEME() {
        return moredeme;
    }

    public void setMOREDEME(boolean value) {
        this.moredeme = value;
    }

    public boolean isMOOTROS() {
        return mootros;
    }

    public void setMOOTROS(boolean value) {
        this.mootros = value;
    }

    // Returns the description exactly as set or unmarshalled, with no trimming or default applied
    // here.
    public String getMODESCROTROS() {
        return modescrotros;
    }

    public void setMODESCROTROS(String value) {
        this.modescrotros = value;
    }

    public boolean isCEINDIVIDUAL() {
        return ceindividual;
    }

    public void setCEINDIVIDUAL(boolean value) {
        this.ceindividual = value;
    }

    public boolean isCEGLOBAL() {
        return ceglobal;
    }

    public void setCEGLOBAL(boolean value) {
        this.ceglobal = value;
    }

    public boolean isCEEXCLENT() {
        return ceexclent;
    }

    public void setCEEXCLENT(boolean value) {
        this.ceexclent = value;
    }

    public boolean isCEART98() {
        return ceart98;
    }

    public void setCEART98(boolean value) {
        this.ceart98 = value;
    }

    public boolean isCEPERDIDA() {
        return ceperdida;
    }

    public void setCEPERDIDA(boolean value) {
        this.ceperdida = value;
    }

    public boolean isCECESE() {
        return cecese;
    }

    public void setCECESE(boolean value) {
        this.cecese = value;
    }

}
