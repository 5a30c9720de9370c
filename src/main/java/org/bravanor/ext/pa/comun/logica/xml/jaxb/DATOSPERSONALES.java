package org.bravanor.ext.pa.comun.logica.xml.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Clase Java para DATOSPERSONALES complex type.
 * 
 * <p>El siguiente fragmento de esquema especifica el contenido que se espera que haya en esta clase.
 * 
 * <pre>
 * &lt;complexType name="DATOSPERSONALES">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="TPE" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="SEC" use="required" type="{http://www.w3.org/2001/XMLSchema}int" />
 *       &lt;attribute name="NIF" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="NRS" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="SVP" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="NVP" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="TIP" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="NPK" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="ESC" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="PIS" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="PUE" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="BLO" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="POR" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="COM" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="LOC" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="POP" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="CMU" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="CP" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="PAI" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="TEL" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="MOV" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="FAX" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="EMA" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DATOSPERSONALES")
public class DATOSPERSONALES {

    @XmlAttribute(name = "TPE", required = true)
    protected String tpe;
    @XmlAttribute(name = "SEC", required = true)
    protected int sec;
    @XmlAttribute(name = "NIF", required = true)
    protected String nif;
    @XmlAttribute(name = "NRS", required = true)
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
    @XmlAttribute(name = "PAI")
    protected String pai;
    @XmlAttribute(name = "TEL")
    protected String tel;
    @XmlAttribute(name = "MOV")
    protected String mov;
    @XmlAttribute(name = "FAX")
    protected String fax;
    @XmlAttribute(name = "EMA")
    protected String ema;
    @XmlAttribute(name = "CEX")
    protected String cex;
    @XmlAttribute(name = "CPA")
    protected String cpa;

    /**
     * Obtiene el valor de la propiedad tpe.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getTPE() {
        return tpe;
    }

    /**
     * Establece el valor de la propiedad tpe.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setTPE(String value) {
        this.tpe = value;
    }

    /**
     * Obtiene el valor de la propiedad sec.
     * 
     */
    public int getSEC() {
        return sec;
    }

    /**
     * Establece el valor de la propiedad sec.
     * 
     */
    public void setSEC(int value) {
        this.sec = value;
    }

    /**
     * Obtiene el valor de la propiedad nif.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getNIF() {
        return nif;
    }

    /**
     * Establece el valor de la propiedad nif.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setNIF(String value) {
        this.nif = value;
    }

    /**
     * Obtiene el valor de la propiedad nrs.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getNRS() {
        return nrs;
    }

    /**
     * Establece el valor de la propiedad nrs.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setNRS(String value) {
        this.nrs = value;
    }

    /**
     * Obtiene el valor de la propiedad svp.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getSVP() {
        return svp;
    }

    /**
     * Establece el valor de la propiedad svp.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setSVP(String value) {
        this.svp = value;
    }

    /**
     * Obtiene el valor de la propiedad nvp.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getNVP() {
        return nvp;
    }

    /**
     * Establece el valor de la propiedad nvp.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setNVP(String value) {
        this.nvp = value;
    }

    /**
     * Obtiene el valor de la propiedad tip.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getTIP() {
        return tip;
    }

    /**
     * Establece el valor de la propiedad tip.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setTIP(String value) {
        this.tip = value;
    }

    /**
     * Obtiene el valor de la propiedad npk.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getNPK() {
        return npk;
    }

    /**
     * Establece el valor de la propiedad npk.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setNPK(String value) {
        this.npk = value;
    }

    /**
     * Obtiene el valor de la propiedad esc.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getESC() {
        return esc;
    }

    /**
     * Establece el valor de la propiedad esc.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setESC(String value) {
        this.esc = value;
    }

    /**
     * Obtiene el valor de la propiedad pis.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getPIS() {
        return pis;
    }

    /**
     * Establece el valor de la propiedad pis.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setPIS(String value) {
        this.pis = value;
    }

    /**
     * Obtiene el valor de la propiedad pue.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getPUE() {
        return pue;
    }

    /**
     * Establece el valor de la propiedad pue.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setPUE(String value) {
        this.pue = value;
    }

    /**
     * Obtiene el valor de la propiedad blo.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getBLO() {
        return blo;
    }

    /**
     * Establece el valor de la propiedad blo.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setBLO(String value) {
        this.blo = value;
    }

    /**
     * Obtiene el valor de la propiedad por.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getPOR() {
        return por;
    }

    /**
     * Establece el valor de la propiedad por.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setPOR(String value) {
        this.por = value;
    }

    /**
     * Obtiene el valor de la propiedad com.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getCOM() {
        return com;
    }

    /**
     * Establece el valor de la propiedad com.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setCOM(String value) {
        this.com = value;
    }

    /**
     * Obtiene el valor de la propiedad loc.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getLOC() {
        return loc;
    }

    /**
     * Establece el valor de la propiedad loc.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setLOC(String value) {
        this.loc = value;
    }

    /**
     * Obtiene el valor de la propiedad pop.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getPOP() {
        return pop;
    }

    /**
     * Establece el valor de la propiedad pop.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setPOP(String value) {
        this.pop = value;
    }

    /**
     * Obtiene el valor de la propiedad cmu.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getCMU() {
        return cmu;
    }

    /**
     * Establece el valor de la propiedad cmu.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setCMU(String value) {
        this.cmu = value;
    }

    /**
     * Obtiene el valor de la propiedad cp.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getCP() {
        return cp;
    }

    /**
     * Establece el valor de la propiedad cp.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setCP(String value) {
        this.cp = value;
    }

    /**
     * Obtiene el valor de la propiedad pai.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getPAI() {
        return pai;
    }

    /**
     * Establece el valor de la propiedad pai.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setPAI(String value) {
        this.pai = value;
    }

    /**
     * Obtiene el valor de la propiedad tel.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getTEL() {
        return tel;
    }

    /**
     * Establece el valor de la propiedad tel.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setTEL(String value) {
        this.tel = value;
    }

    /**
     * Obtiene el valor de la propiedad mov.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getMOV() {
        return mov;
    }

    /**
     * Establece el valor de la propiedad mov.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setMOV(String value) {
        this.mov = value;
    }

    /**
     * Obtiene el valor de la propiedad fax.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getFAX() {
        return fax;
    }

    /**
     * Establece el valor de la propiedad fax.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setFAX(String value) {
        this.fax = value;
    }

    /**
     * Obtiene el valor de la propiedad ema.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getEMA() {
        return ema;
    }

    /**
     * Establece el valor de la propiedad ema.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setEMA(String value) {
        this.ema = value;
    }

    public void setCEX(String value) {
        this.cex = value;
    }

    public void setCPA(String value) {
        this.cpa = value;
    }

}
