package org.bravanor.ext.pa.comun.logica.xml.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Clase Java para T_FRACCIONAMIENTO complex type.
 * 
 * <p>El siguiente fragmento de esquema especifica el contenido que se espera que haya en esta clase.
 * 
 * <pre>
 * &lt;complexType name="T_FRACCIONAMIENTO">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="INTERESADO" type="T_PERSONA"/>
 *         &lt;element name="REPRESENTANTE" type="T_PERSONA" minOccurs="0"/>
 *         &lt;element name="NOTIFICADO" type="T_PERSONA" minOccurs="0"/>
 *         &lt;element name="CAUSAS" type="T_CAUSAS" minOccurs="0"/>
 *         &lt;element name="SUPUESTOS" type="T_SUPUESTOS" minOccurs="0"/>
 *         &lt;element name="DOCUMENTACION" type="T_DOCUMENTACION" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="VER" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="EXP" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="JUS" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="IMP" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="ING" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="IBAN" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="ENT" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="PRO" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "T_FRACCIONAMIENTO", propOrder = {
    "interesado",
    "representante",
    "notificado",
    "causas",
    "supuestos",
    "documentacion"
})
public class TFRACCIONAMIENTO {

    @XmlElement(name = "INTERESADO", required = true)
    protected TPERSONA interesado;
    @XmlElement(name = "REPRESENTANTE")
    protected TPERSONA representante;
    @XmlElement(name = "NOTIFICADO")
    protected TPERSONA notificado;
    @XmlElement(name = "CAUSAS")
    protected TCAUSAS causas;
    @XmlElement(name = "SUPUESTOS")
    protected TSUPUESTOS supuestos;
    @XmlElement(name = "DOCUMENTACION")
    protected TDOCUMENTACION documentacion;
    @XmlAttribute(name = "VER")
    protected String ver;
    @XmlAttribute(name = "EXP")
    protected String exp;
    @XmlAttribute(name = "JUS")
    protected String jus;
    @XmlAttribute(name = "IMP")
    protected String imp;
    @XmlAttribute(name = "ING")
    protected String ing;
    @XmlAttribute(name = "IBAN")
    protected String iban;
    @XmlAttribute(name = "ENT")
    protected String ent;
    @XmlAttribute(name = "PRO")
    protected String pro;

    /**
     * Obtiene el valor de la propiedad interesado.
     * 
     * @return possible object is {@link TPERSONA }
     * 
     */
    public TPERSONA getINTERESADO() {
        return interesado;
    }

    /**
     * Establece el valor de la propiedad interesado.
     * 
     * @param value
     *            allowed object is {@link TPERSONA }
     * 
     */
    public void setINTERESADO(TPERSONA value) {
        this.interesado = value;
    }

    /**
     * Obtiene el valor de la propiedad representante.
     * 
     * @return possible object is {@link TPERSONA }
     * 
     */
    public TPERSONA getREPRESENTANTE() {
        return representante;
    }

    /**
     * Establece el valor de la propiedad representante.
     * 
     * @param value
     *            allowed object is {@link TPERSONA }
     * 
     */
    public void setREPRESENTANTE(TPERSONA value) {
        this.representante = value;
    }

    /**
     * Obtiene el valor de la propiedad notificado.
     * 
     * @return possible object is {@link TPERSONA }
     * 
     */
    public TPERSONA getNOTIFICADO() {
        return notificado;
    }

    /**
     * Establece el valor de la propiedad notificado.
     * 
     * @param value
     *            allowed object is {@link TPERSONA }
     * 
     */
    public void setNOTIFICADO(TPERSONA value) {
        this.notificado = value;
    }

    /**
     * Obtiene el valor de la propiedad causas.
     * 
     * @return possible object is {@link TCAUSAS }
     * 
     */
    public TCAUSAS getCAUSAS() {
        return causas;
    }

    /**
     * Establece el valor de la propiedad causas.
     * 
     * @param value
     *            allowed object is {@link TCAUSAS }
     * 
     */
    public void setCAUSAS(TCAUSAS value) {
        this.causas = value;
    }

    /**
     * Obtiene el valor de la propiedad supuestos.
     * 
     * @return possible object is {@link TSUPUESTOS }
     * 
     */
    public TSUPUESTOS getSUPUESTOS() {
        return supuestos;
    }

    /**
     * Establece el valor de la propiedad supuestos.
     * 
     * @param value
     *            allowed object is {@link TSUPUESTOS }
     * 
     */
    public void setSUPUESTOS(TSUPUESTOS value) {
        this.supuestos = value;
    }

    /**
     * Obtiene el valor de la propiedad documentacion.
     * 
     * @return possible object is {@link TDOCUMENTACION }
     * 
     */
    public TDOCUMENTACION getDOCUMENTACION() {
        return documentacion;
    }

    /**
     * Establece el valor de la propiedad documentacion.
     * 
     * @param value
     *            allowed object is {@link TDOCUMENTACION }
     * 
     */
    public void setDOCUMENTACION(TDOCUMENTACION value) {
        this.documentacion = value;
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
     * Establece el valor de la propiedad ver.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setVER(String value) {
        this.ver = value;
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
     * Obtiene el valor de la propiedad jus.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getJUS() {
        return jus;
    }

    /**
     * Establece el valor de la propiedad jus.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setJUS(String value) {
        this.jus = value;
    }

    /**
     * Obtiene el valor de la propiedad imp.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getIMP() {
        return imp;
    }

    /**
     * Establece el valor de la propiedad imp.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setIMP(String value) {
        this.imp = value;
    }

    /**
     * Obtiene el valor de la propiedad ing.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getING() {
        return ing;
    }

    /**
     * Establece el valor de la propiedad ing.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setING(String value) {
        this.ing = value;
    }

    /**
     * Obtiene el valor de la propiedad iban.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getIBAN() {
        return iban;
    }

    /**
     * Establece el valor de la propiedad iban.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setIBAN(String value) {
        this.iban = value;
    }

    /**
     * Obtiene el valor de la propiedad ent.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getENT() {
        return ent;
    }

    /**
     * Establece el valor de la propiedad ent.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setENT(String value) {
        this.ent = value;
    }

    /**
     * Obtiene el valor de la propiedad pro.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getPRO() {
        return pro;
    }

    /**
     * Establece el valor de la propiedad pro.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setPRO(String value) {
        this.pro = value;
    }

}
