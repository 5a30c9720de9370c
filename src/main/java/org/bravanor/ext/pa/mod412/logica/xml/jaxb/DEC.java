package org.bravanor.ext.pa.mod412.logica.xml.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.bravanor.ext.pa.comun.logica.xml.jaxb.DATOSPERSONALES;
import org.bravanor.ext.pa.comun.logica.xml.jaxb.RESULTADOLIQUIDACION;
import org.bravanor.ext.pa.comun.logica.xml.jaxb.TAUXILIAR;
import org.bravanor.ext.pa.tributos.logica.xml.jaxb.TDEDUCIBLE;
import org.bravanor.ext.pa.tributos.logica.xml.jaxb.TDEVENGADO;
import org.bravanor.ext.pa.tributos.logica.xml.jaxb.TLIQUIDACION;

/**
 * <p>
 * Clase Java para anonymous complex type.
 * 
 * <p>
 * El siguiente fragmento de esquema especifica el contenido que se espera
 * que haya en esta clase.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="AUX" type="T_AUXILIAR" minOccurs="0"/>
 *         &lt;element name="OTP" type="DATOSPERSONALES" maxOccurs="unbounded"/>
 *         &lt;element name="SIT" type="T_SITUACION_TRIBUTARIA" minOccurs="0"/>
 *         &lt;element name="HIM" type="T_HECHO_IMPONIBLE" minOccurs="0"/>
 *         &lt;element name="IGI_DEV" type="T_DEVENGADO" minOccurs="0"/>
 *         &lt;element name="IGI_DED" type="T_DEDUCIBLE" minOccurs="0"/>
 *         &lt;element name="SUI" type="T_SUPUESTOS_INCUMPLIMIENTO" minOccurs="0"/>
 *         &lt;element name="LIQ" type="T_LIQUIDACION" minOccurs="0"/>
 *         &lt;element name="RES" type="RESULTADOLIQUIDACION"/>
 *       &lt;/sequence>
 *       &lt;attribute name="NDE" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="MOD" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="ANY" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="PER" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="FIM" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="COM" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="NJA" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="VER" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"aux", "otp", "sit", "him", "igidev", "igided", "sui", "liq", "res"})
@XmlRootElement(name = "DEC")
public class DEC {

    // Binding is by field (XmlAccessType.FIELD), so these annotations, not the getters and
    // setters, decide the XML. The names in propOrder are these Java field names, not the XML
    // names. Renaming a field without updating propOrder makes JAXBContext creation fail. Child
    // elements are always written in propOrder order: AUX, OTP, SIT, HIM, IGI_DEV, IGI_DED, SUI,
    // LIQ, RES.
    @XmlElement(name = "AUX")
    protected TAUXILIAR aux;
    // Stays null until getOTP is first called. The schema needs at least one OTP, but an empty
    // list is written as no OTP element at all. Required is not checked on marshalling unless a
    // Schema is set on the marshaller.
    @XmlElement(name = "OTP", required = true)
    protected List<DATOSPERSONALES> otp;
    // SIT, HIM, IGI_DEV, IGI_DED, SUI and LIQ are optional, and a null field omits its element on
    // output.
    @XmlElement(name = "SIT")
    protected TSITUACIONTRIBUTARIA sit;
    @XmlElement(name = "HIM")
    protected THECHOIMPONIBLE him;
    @XmlElement(name = "IGI_DEV")
    protected TDEVENGADO igidev;
    @XmlElement(name = "IGI_DED")
    protected TDEDUCIBLE igided;
    // When SUI is present, its four children are required by its own type, so setting an
    // incomplete TSUPUESTOSINCUMPLIMIENTO here yields a DEC the schema rejects.
    @XmlElement(name = "SUI")
    protected TSUPUESTOSINCUMPLIMIENTO sui;
    @XmlElement(name = "LIQ")
    protected TLIQUIDACION liq;
    // RES is required by the schema, but a null here is silently left out of the output. Callers
    // must set it before marshalling.
    @XmlElement(name = "RES", required = true)
    protected RESULTADOLIQUIDACION res;
    // NDE, MOD, ANY, PER and FIM are required attributes held as plain Strings. No format or
    // length is checked at binding time, and a null simply omits the attribute.
    @XmlAttribute(name = "NDE", required = true)
    protected String nde;
    @XmlAttribute(name = "MOD", required = true)
    protected String mod;
    @XmlAttribute(name = "ANY", required = true)
    protected String any;
    @XmlAttribute(name = "PER", required = true)
    protected String per;
    @XmlAttribute(name = "FIM", required = true)
    protected String fim;
    // COM, NJA and VER are optional, and null omits them from the output.
    @XmlAttribute(name = "COM")
    protected String com;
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
        this.aux = value;
    }

    /**
     * Gets the value of the otp property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list
     * will be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the otp property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getOTP().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list {@link DATOSPERSONALES }
     * 
     * 
     */
    public List<DATOSPERSONALES> getOTP() {
        // Lazy creation means this getter never returns null, even for a DEC built through
        // ObjectFactory or read from XML without OTP.
        if (otp == null) {
            otp = new ArrayList<>();
        }
        // This is the live list itself, not a copy. With no setter, callers add to or clear it
        // rather than replace it, and changes show up in the next marshal.
        return this.otp;
    }

    /**
     * Obtiene el valor de la propiedad sit.
     * 
     * @return possible object is {@link TSITUACIONTRIBUTARIA }
     * 
     */
    public TSITUACIONTRIBUTARIA getSIT() {
        return sit;
    }

    /**
     * Define el valor de la propiedad sit.
     * 
     * @param value
     *            allowed object is {@link TSITUACIONTRIBUTARIA }
     * 
     */
    public void setSIT(TSITUACIONTRIBUTARIA value) {
        this.sit = value;
    }

    /**
     * Obtiene el valor de la propiedad him.
     * 
     * @return possible object is {@link THECHOIMPONIBLE }
     * 
     */
    public THECHOIMPONIBLE getHIM() {
        return him;
    }

    /**
     * Define el valor de la propiedad him.
     * 
     * @param value
     *            allowed object is {@link THECHOIMPONIBLE }
     * 
     */
    public void setHIM(THECHOIMPONIBLE value) {
        this.him = value;
    }

    /**
     * Obtiene el valor de la propiedad igidev.
     * 
     * @return possible object is {@link TDEVENGADO }
     * 
     */
    public TDEVENGADO getIGIDEV() {
        return igidev;
    }

    /**
     * Define el valor de la propiedad igidev.
     * 
     * @param value
     *            allowed object is {@link TDEVENGADO }
     * 
     */
    public void setIGIDEV(TDEVENGADO value) {
        this.igidev = value;
    }

    /**
     * Obtiene el valor de la propiedad igided.
     * 
     * @return possible object is {@link TDEDUCIBLE }
     * 
     */
    public TDEDUCIBLE getIGIDED() {
        return igided;
    }

    /**
     * Define el valor de la propiedad igided.
     * 
     * @param value
     *            allowed object is {@link TDEDUCIBLE }
     * 
     */
    public void setIGIDED(TDEDUCIBLE value) {
        this.igided = value;
    }

    /**
     * Obtiene el valor de la propiedad sui.
     * 
     * @return possible object is {@link TSUPUESTOSINCUMPLIMIENTO }
     * 
     */
    public TSUPUESTOSINCUMPLIMIENTO getSUI() {
        return sui;
    }

    /**
     * Define el valor de la propiedad sui.
     * 
     * @param value
     *            allowed object is {@link TSUPUESTOSINCUMPLIMIENTO }
     * 
     */
    public void setSUI(TSUPUESTOSINCUMPLIMIENTO value) {
        this.sui = value;
    }

    /**
     * Obtiene el valor de la propiedad liq.
     * 
     * @return possible object is {@link TLIQUIDACION }
     * 
     */
    public TLIQUIDACION getLIQ() {
        return liq;
    }

    /**
     * Define el valor de la propiedad liq.
     * 
     * @param value
     *            allowed object is {@link TLIQUIDACION }
     * 
     */
    public void setLIQ(TLIQUIDACION value) {
        this.liq = value;
    }

    /**
     * Obtiene el valor de la propiedad res.
     * 
     * @return possible object is {@link RESULTADOLIQUIDACION }
     * 
     */
    public RESULTADOLIQUIDACION getRES() {
        return res;
    }

    /**
     * Define el valor de la propiedad res.
     * 
     * @param value
     *            allowed object is {@link RESULTADOLIQUIDACION }
     * 
     */
    public void setRES(RESULTADOLIQUIDACION value) {
        this.res = value;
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
        this.nde = value;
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
        this.mod = value;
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
        this.any = value;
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
        this.per = value;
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
        this.fim = value;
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
     * Define el valor de la propiedad com.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setCOM(String value) {
        this.com = value;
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
        this.nja = value;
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
        this.ver = value;
    }

}
