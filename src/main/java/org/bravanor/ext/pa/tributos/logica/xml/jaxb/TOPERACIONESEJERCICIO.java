package org.bravanor.ext.pa.tributos.logica.xml.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Clase Java para T_OPERACIONES_EJERCICIO complex type.
 * 
 * <p>El siguiente fragmento de esquema especifica el contenido que se espera que haya en esta clase.
 * 
 * <pre>
 * &lt;complexType name="T_OPERACIONES_EJERCICIO">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="REG" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="RES" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="REC" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="EXP" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="EXE" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="OIE" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="ECD" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="ESD" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="NSJ" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="REAG" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="REBU" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="REAV" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="EBI" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="EBT" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="IBE" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="CND" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="ODD" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="TOT" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "T_OPERACIONES_EJERCICIO")
public class TOPERACIONESEJERCICIO {

    @XmlAttribute(name = "REG")
    protected String reg;
    @XmlAttribute(name = "RES")
    protected String res;
    @XmlAttribute(name = "REC")
    protected String rec;
    @XmlAttribute(name = "EXP")
    protected String exp;
    @XmlAttribute(name = "EXE")
    protected String exe;
    @XmlAttribute(name = "OIE")
    protected String oie;
    @XmlAttribute(name = "ECD")
    protected String ecd;
    @XmlAttribute(name = "ESD")
    protected String esd;
    @XmlAttribute(name = "NSJ")
    protected String nsj;
    @XmlAttribute(name = "REAG")
    protected String reag;
    @XmlAttribute(name = "REBU")
    protected String rebu;
    @XmlAttribute(name = "REAV")
    protected String reav;
    @XmlAttribute(name = "EBI")
    protected String ebi;
    @XmlAttribute(name = "EBT")
    protected String ebt;
    @XmlAttribute(name = "IBE")
    protected String ibe;
    @XmlAttribute(name = "CND")
    protected String cnd;
    @XmlAttribute(name = "ODD")
    protected String odd;
    /**
     * TOT is stored as given. Nothing in this class derives it from the other attributes or checks
     * it against them.
     */
    @XmlAttribute(name = "TOT")
    protected String tot;

    /**
     * Obtiene el valor de la propiedad reg.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getREG() {
        // Returns null when the attribute was absent from the parsed element.
        return reg;
    }

    /**
     * Establece el valor de la propiedad reg.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setREG(String value) {
        // Passing null removes REG from the next marshalled output. The other setters behave the
        // same way.
        this.reg = value;
    }

    /**
     * Obtiene el valor de la propiedad res.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getRES() {
        return res;
    }

    /**
     * Establece el valor de la propiedad res.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setRES(String value) {
        this.res = value;
    }

    /**
     * Obtiene el valor de la propiedad rec.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getREC() {
        return rec;
    }

    /**
     * Establece el valor de la propiedad rec.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setREC(String value) {
        this.rec = value;
    }

    /**
     * Obtiene el valor de la propiedad exp.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getEXP() {
        return exp;
    }

    /**
     * Establece el valor de la propiedad exp.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setEXP(String value) {
        this.exp = value;
    }

    /**
     * Obtiene el valor de la propiedad exe.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getEXE() {
        return exe;
    }

    /**
     * Establece el valor de la propiedad exe.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setEXE(String value) {
        this.exe = value;
    }

    /**
     * Obtiene el valor de la propiedad oie.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getOIE() {
        return oie;
    }

    /**
     * Establece el valor de la propiedad oie.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setOIE(String value) {
        this.oie = value;
    }

    /**
     * Obtiene el valor de la propiedad ecd.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getECD() {
        return ecd;
    }

    /**
     * Establece el valor de la propiedad ecd.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setECD(String value) {
        this.ecd = value;
    }

    /**
     * Obtiene el valor de la propiedad esd.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getESD() {
        return esd;
    }

    /**
     * Establece el valor de la propiedad esd.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setESD(String value) {
        this.esd = value;
    }

    /**
     * Obtiene el valor de la propiedad nsj.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getNSJ() {
        return nsj;
    }

    /**
     * Establece el valor de la propiedad nsj.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setNSJ(String value) {
        this.nsj = value;
    }

    /**
     * Obtiene el valor de la propiedad reag.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getREAG() {
        return reag;
    }

    /**
     * Establece el valor de la propiedad reag.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setREAG(String value) {
        this.reag = value;
    }

    /**
     * Obtiene el valor de la propiedad rebu.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getREBU() {
        return rebu;
    }

    /**
     * Establece el valor de la propiedad rebu.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setREBU(String value) {
        this.rebu = value;
    }

    /**
     * Obtiene el valor de la propiedad reav.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getREAV() {
        return reav;
    }

    /**
     * Establece el valor de la propiedad reav.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setREAV(String value) {
        this.reav = value;
    }

    /**
     * Obtiene el valor de la propiedad ebi.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getEBI() {
        return ebi;
    }

    /**
     * Establece el valor de la propiedad ebi.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setEBI(String value) {
        this.ebi = value;
    }

    /**
     * Obtiene el valor de la propiedad ebt.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getEBT() {
        return ebt;
    }

    /**
     * Establece el valor de la propiedad ebt.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setEBT(String value) {
        this.ebt = value;
    }

    /**
     * Obtiene el valor de la propiedad ibe.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getIBE() {
        return ibe;
    }

    /**
     * Establece el valor de la propiedad ibe.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setIBE(String value) {
        this.ibe = value;
    }

    /**
     * Obtiene el valor de la propiedad cnd.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getCND() {
        return cnd;
    }

    /**
     * Establece el valor de la propiedad cnd.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setCND(String value) {
        this.cnd = value;
    }

    /**
     * Obtiene el valor de la propiedad odd.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getODD() {
        return odd;
    }

    /**
     * Establece el valor de la propiedad odd.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setODD(String value) {
        this.odd = value;
    }

    /**
     * Obtiene el valor de la propiedad tot.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getTOT() {
        return tot;
    }

    /**
     * Establece el valor de la propiedad tot.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setTOT(String value) {
        // The value is copied into the output exactly as written. An empty string still produces
        // TOT="", unlike null.
        this.tot = value;
    }

}
