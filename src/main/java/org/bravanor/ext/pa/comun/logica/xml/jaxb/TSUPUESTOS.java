package org.bravanor.ext.pa.comun.logica.xml.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Clase Java para T_SUPUESTOS complex type.
 * 
 * <p>El siguiente fragmento de esquema especifica el contenido que se espera que haya en esta clase.
 * 
 * <pre>
 * &lt;complexType name="T_SUPUESTOS">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="SUGESG" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="SUGECG" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="SUESA82SG" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="SUESA83CG" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="SUESA39SG" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="SUESA39CG" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="SUESA113SG" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="SUESOTR" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "T_SUPUESTOS")
public class TSUPUESTOS {

    @XmlAttribute(name = "SUGESG")
    protected boolean sugesg;
    @XmlAttribute(name = "SUGECG")
    protected boolean sugecg;
    @XmlAttribute(name = "SUESA82SG")
    protected boolean suesa82sg;
    @XmlAttribute(name = "SUESA83CG")
    protected boolean suesa83cg;
    @XmlAttribute(name = "SUESA39SG")
    protected boolean suesa39sg;
    @XmlAttribute(name = "SUESA39CG")
    protected boolean suesa39cg;
    @XmlAttribute(name = "SUESA113SG")
    protected boolean suesa113sg;
    @XmlAttribute(name = "SUESOTR")
    protected String suesotr;

    /**
     * Obtiene el valor de la propiedad sugesg.
     * 
     */
    public boolean getSUGESG() {
        return sugesg;
    }

    /**
     * Establece el valor de la propiedad sugesg.
     * 
     */
    public void setSUGESG(boolean value) {
        this.sugesg = value;
    }

    /**
     * Obtiene el valor de la propiedad sugecg.
     * 
     */
    public boolean getSUGECG() {
        return sugecg;
    }

    /**
     * Establece el valor de la propiedad sugecg.
     * 
     */
    public void setSUGECG(boolean value) {
        this.sugecg = value;
    }

    /**
     * Obtiene el valor de la propiedad suesa82sg.
     * 
     */
    public boolean getSUESA82SG() {
        return suesa82sg;
    }

    /**
     * Establece el valor de la propiedad suesa82sg.
     * 
     */
    public void setSUESA82SG(boolean value) {
        this.suesa82sg = value;
    }

    /**
     * Obtiene el valor de la propiedad suesa83cg.
     * 
     */
    public boolean getSUESA83CG() {
        return suesa83cg;
    }

    /**
     * Establece el valor de la propiedad suesa83cg.
     * 
     */
    public void setSUESA83CG(boolean value) {
        this.suesa83cg = value;
    }

    /**
     * Obtiene el valor de la propiedad suesa39sg.
     * 
     */
    public boolean getSUESA39SG() {
        return suesa39sg;
    }

    /**
     * Establece el valor de la propiedad suesa39sg.
     * 
     */
    public void setSUESA39SG(boolean value) {
        this.suesa39sg = value;
    }

    /**
     * Obtiene el valor de la propiedad suesa39cg.
     * 
     */
    public boolean getSUESA39CG() {
        return suesa39cg;
    }

    /**
     * Establece el valor de la propiedad suesa39cg.
     * 
     */
    public void setSUESA39CG(boolean value) {
        this.suesa39cg = value;
    }

    /**
     * Obtiene el valor de la propiedad suesa113sg.
     * 
     */
    public boolean getSUESA113SG() {
        return suesa113sg;
    }

    /**
     * Establece el valor de la propiedad suesa113sg.
     * 
     */
    public void setSUESA113SG(boolean value) {
        this.suesa113sg = value;
    }

    /**
     * Obtiene el valor de la propiedad suesotr.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getSUESOTR() {
        return suesotr;
    }

    /**
     * Establece el valor de la propiedad suesotr.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setSUESOTR(String value) {
        this.suesotr = value;
    }

}
