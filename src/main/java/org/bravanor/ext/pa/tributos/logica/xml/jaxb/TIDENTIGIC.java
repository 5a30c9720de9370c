package org.bravanor.ext.pa.tributos.logica.xml.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import org.bravanor.ext.pa.comun.logica.xml.jaxb.DATOSPERSONALES;
import org.bravanor.ext.pa.comun.logica.xml.jaxb.SINOType;

/**
 * <p>Clase Java para T_IDENT_IGIC complex type.
 * 
 * <p>El siguiente fragmento de esquema especifica el contenido que se espera que haya en esta clase.
 * 
 * <pre>
 * &lt;complexType name="T_IDENT_IGIC">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="OTP" type="DATOSPERSONALES"/>
 *         &lt;element name="ENT" type="T_ENTIDAD_IGIC" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="ACO" type="SINOType" />
 *       &lt;attribute name="RDM" type="SINOType" />
 *       &lt;attribute name="RECC" type="SINOType" />
 *       &lt;attribute name="DRECC" type="SINOType" />
 *       &lt;attribute name="TRA" type="SINOType" />
 *       &lt;attribute name="GEM" type="SINOType" />
 *       &lt;attribute name="RPE" type="SINOType" />
 *       &lt;attribute name="EOP" type="SINOType" />
 *       &lt;attribute name="ACR" type="SINOType" />
 *       &lt;attribute name="FAC" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="TAC" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="VAO" type="SINOType" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "T_IDENT_IGIC", propOrder = {
    "otp",
    "ent"
})
public class TIDENTIGIC {

    @XmlElement(name = "OTP", required = true)
    protected DATOSPERSONALES otp;
    @XmlElement(name = "ENT")
    protected TENTIDADIGIC ent;
    @XmlAttribute(name = "ACO")
    protected SINOType aco;
    @XmlAttribute(name = "RDM")
    protected SINOType rdm;
    @XmlAttribute(name = "RECC")
    protected SINOType recc;
    @XmlAttribute(name = "DRECC")
    protected SINOType drecc;
    @XmlAttribute(name = "TRA")
    protected SINOType tra;
    @XmlAttribute(name = "GEM")
    protected SINOType gem;
    @XmlAttribute(name = "RPE")
    protected SINOType rpe;
    @XmlAttribute(name = "EOP")
    protected SINOType eop;
    @XmlAttribute(name = "ACR")
    protected SINOType acr;
    @XmlAttribute(name = "FAC")
    protected String fac;
    @XmlAttribute(name = "TAC")
    protected String tac;
    @XmlAttribute(name = "VAO")
    protected SINOType vao;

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
     * Establece el valor de la propiedad otp.
     * 
     * @param value
     *            allowed object is {@link DATOSPERSONALES }
     * 
     */
    public void setOTP(DATOSPERSONALES value) {
        this.otp = value;
    }

    /**
     * Obtiene el valor de la propiedad ent.
     * 
     * @return possible object is {@link TENTIDADIGIC }
     * 
     */
    public TENTIDADIGIC getENT() {
        return ent;
    }

    /**
     * Establece el valor de la propiedad ent.
     * 
     * @param value
     *            allowed object is {@link TENTIDADIGIC }
     * 
     */
    public void setENT(TENTIDADIGIC value) {
        this.ent = value;
    }

    /**
     * Obtiene el valor de la propiedad aco.
     * 
     * @return possible object is {@link SINOType }
     * 
     */
    public SINOType getACO() {
        return aco;
    }

    /**
     * Establece el valor de la propiedad aco.
     * 
     * @param value
     *            allowed object is {@link SINOType }
     * 
     */
    public void setACO(SINOType value) {
        this.aco = value;
    }

    /**
     * Obtiene el valor de la propiedad rdm.
     * 
     * @return possible object is {@link SINOType }
     * 
     */
    public SINOType getRDM() {
        return rdm;
    }

    /**
     * Establece el valor de la propiedad rdm.
     * 
     * @param value
     *            allowed object is {@link SINOType }
     * 
     */
    public void setRDM(SINOType value) {
        this.rdm = value;
    }

    /**
     * Obtiene el valor de la propiedad recc.
     * 
     * @return possible object is {@link SINOType }
     * 
     */
    public SINOType getRECC() {
        return recc;
    }

    /**
     * Establece el valor de la propiedad recc.
     * 
     * @param value
     *            allowed object is {@link SINOType }
     * 
     */
    public void setRECC(SINOType value) {
        this.recc = value;
    }

    /**
     * Obtiene el valor de la propiedad drecc.
     * 
     * @return possible object is {@link SINOType }
     * 
     */
    public SINOType getDRECC() {
        return drecc;
    }

    /**
     * Establece el valor de la propiedad drecc.
     * 
     * @param value
     *            allowed object is {@link SINOType }
     * 
     */
    public void setDRECC(SINOType value) {
        this.drecc = value;
    }

    /**
     * Obtiene el valor de la propiedad tra.
     * 
     * @return possible object is {@link SINOType }
     * 
     */
    public SINOType getTRA() {
        return tra;
    }

    /**
     * Establece el valor de la propiedad tra.
     * 
     * @param value
     *            allowed object is {@link SINOType }
     * 
     */
    public void setTRA(SINOType value) {
        this.tra = value;
    }

    /**
     * Obtiene el valor de la propiedad gem.
     * 
     * @return possible object is {@link SINOType }
     * 
     */
    public SINOType getGEM() {
        return gem;
    }

    /**
     * Establece el valor de la propiedad gem.
     * 
     * @param value
     *            allowed object is {@link SINOType }
     * 
     */
    public void setGEM(SINOType value) {
        this.gem = value;
    }

    /**
     * Obtiene el valor de la propiedad rpe.
     * 
     * @return possible object is {@link SINOType }
     * 
     */
    public SINOType getRPE() {
        return rpe;
    }

    /**
     * Establece el valor de la propiedad rpe.
     * 
     * @param value
     *            allowed object is {@link SINOType }
     * 
     */
    public void setRPE(SINOType value) {
        this.rpe = value;
    }

    /**
     * Obtiene el valor de la propiedad eop.
     * 
     * @return possible object is {@link SINOType }
     * 
     */
    public SINOType getEOP() {
        return eop;
    }

    /**
     * Establece el valor de la propiedad eop.
     * 
     * @param value
     *            allowed object is {@link SINOType }
     * 
     */
    public void setEOP(SINOType value) {
        this.eop = value;
    }

    /**
     * Obtiene el valor de la propiedad acr.
     * 
     * @return possible object is {@link SINOType }
     * 
     */
    public SINOType getACR() {
        return acr;
    }

    /**
     * Establece el valor de la propiedad acr.
     * 
     * @param value
     *            allowed object is {@link SINOType }
     * 
     */
    public void setACR(SINOType value) {
        this.acr = value;
    }

    /**
     * Obtiene el valor de la propiedad fac.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getFAC() {
        return fac;
    }

    /**
     * Establece el valor de la propiedad fac.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setFAC(String value) {
        this.fac = value;
    }

    /**
     * Obtiene el valor de la propiedad tac.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getTAC() {
        return tac;
    }

    /**
     * Establece el valor de la propiedad tac.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setTAC(String value) {
        this.tac = value;
    }

    /**
     * Obtiene el valor de la propiedad vao.
     * 
     * @return possible object is {@link SINOType }
     * 
     */
    public SINOType getVAO() {
        return vao;
    }

    /**
     * Establece el valor de la propiedad vao.
     * 
     * @param value
     *            allowed object is {@link SINOType }
     * 
     */
    public void setVAO(SINOType value) {
        this.vao = value;
    }

}
