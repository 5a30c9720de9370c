/*
 * Binds one XML element whose data is carried entirely in attributes to a JAXB bean. On
 * unmarshalling, each attribute named in an annotation below is copied into its field. On
 * marshalling, each non-null field is written back under that same attribute name. Every value is
 * kept as a plain String, so format, length and whether a value is required are never checked here
 * and must be enforced by callers.
 */
package org.bravanor.ext.pa.mod415.logica.xml.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * OTP de DEC y de COLECTIVA: datos personales y domicilio del obligado tributario, todos como
 * atributos.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DATOSPERSONALES")
public class DATOSPERSONALES {

    /**
     * FIELD access makes JAXB read and write these fields directly and bypass the accessors.
     * Renaming a field therefore leaves the XML unchanged, but editing the name in an annotation
     * changes the attribute that is read and written.
     */
    @XmlAttribute(name = "NIF")
    protected String nif;
    @XmlAttribute(name = "NRS")
    protected String nrs;
    @XmlAttribute(name = "SVP")
    protected String svp;
    @XmlAttribute(name = "NVP")
    protected String nvp;
    @XmlAttribute(name = "TIP")
    protected String tip;
    @XmlAttribute(name = "NPK")
    protected String npk;
    @XmlAttribute(name = "ESC")
    protected String esc;
    @XmlAttribute(name = "PIS")
    protected String pis;
    @XmlAttribute(name = "PUE")
    protected String pue;
    @XmlAttribute(name = "BLO")
    protected String blo;
    @XmlAttribute(name = "POR")
    protected String por;
    @XmlAttribute(name = "COM")
    protected String com;
    @XmlAttribute(name = "LOC")
    protected String loc;
    @XmlAttribute(name = "POP")
    protected String pop;
    @XmlAttribute(name = "CMU")
    protected String cmu;
    @XmlAttribute(name = "CP")
    protected String cp;
    @XmlAttribute(name = "TEL")
    protected String tel;
    @XmlAttribute(name = "MOV")
    protected String mov;
    @XmlAttribute(name = "EMA")
    protected String ema;
    /**
     * XML gives attribute order no meaning, so code reading the marshalled output must not depend
     * on the order in which these fields are declared.
     */
    @XmlAttribute(name = "TPE")
    protected String tpe;

    /**
     * The accessors only return or store the field, with no trimming, copying or validation. An
     * attribute missing from parsed input shows up here as null, not as an empty string.
     */
    public String getNIF() {
        return nif;
    }

    /**
     * Storing an empty string makes marshalling emit an empty attribute, whereas storing null
     * leaves the attribute out of the output.
     */
    public void setNIF(String value) {
        this.nif = value;
    }

    public String getNRS() {
        return nrs;
    }

    public void setNRS(String value) {
        this.nrs = value;
    }

    public String getSVP() {
        return svp;
    }

    public void setSVP(String value) {
        this.svp = value;
    }

    public String getNVP() {
        return nvp;
    }

    public void setNVP(String value) {
        this.nvp = value;
    }

    public String getTIP() {
        return tip;
    }

    public void setTIP(String value) {
        this.tip = value;
    }

    public String getNPK() {
        return npk;
    }

    public void setNPK(String value) {
        this.npk = value;
    }

    public String getESC() {
        return esc;
    }

    public void setESC(String value) {
        this.esc = value;
    }

    public String getPIS() {
        return pis;
    }

    public void setPIS(String value) {
        this.pis = value;
    }

    public String getPUE() {
        return pue;
    }

    public void setPUE(String value) {
        this.pue = value;
    }

    public String getBLO() {
        return blo;
    }

    public void setBLO(String value) {
        this.blo = value;
    }

    public String getPOR() {
        return por;
    }

    public void setPOR(String value) {
        this.por = value;
    }

    public String getCOM() {
        return com;
    }

    public void setCOM(String value) {
        this.com = value;
    }

    public String getLOC() {
        return loc;
    }

    public void setLOC(String value) {
        this.loc = value;
    }

    public String getPOP() {
        return pop;
    }

    public void setPOP(String value) {
        this.pop = value;
    }

    public String getCMU() {
        return cmu;
    }

    public void setCMU(String value) {
        this.cmu = value;
    }

    public String getCP() {
        return cp;
    }

    public void setCP(String value) {
        this.cp = value;
    }

    public String getTEL() {
        return tel;
    }

    public void setTEL(String value) {
        this.tel = value;
    }

    public String getMOV() {
        return mov;
    }

    public void setMOV(String value) {
        this.mov = value;
    }

    public String getEMA() {
        return ema;
    }

    public void setEMA(String value) {
        this.ema = value;
    }

    public String getTPE() {
        return tpe;
    }

    /**
     * As with every setter here, passing null drops the TPE attribute from the next marshalled
     * document instead of writing it blank.
     */
    public void setTPE(String value) {
        this.tpe = value;
    }

}
