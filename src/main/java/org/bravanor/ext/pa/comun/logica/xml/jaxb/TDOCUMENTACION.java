package org.bravanor.ext.pa.comun.logica.xml.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Clase Java para T_DOCUMENTACION complex type.
 * 
 * <p>El siguiente fragmento de esquema especifica el contenido que se espera que haya en esta clase.
 * 
 * <pre>
 * &lt;complexType name="T_DOCUMENTACION">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="DOAUMOF" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="DOGACAS" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="DOGACSC" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="DOGAOTG" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="DOOTRDOC" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="DOODSFAE" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="DOODSJDO" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="DOODSFAR" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="DOODSCOP" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "T_DOCUMENTACION")
public class TDOCUMENTACION {

    @XmlAttribute(name = "DOAUMOF")
    protected boolean doaumof;
    @XmlAttribute(name = "DOGACAS")
    protected boolean dogacas;
    @XmlAttribute(name = "DOGACSC")
    protected boolean dogacsc;
    @XmlAttribute(name = "DOGAOTG")
    protected boolean dogaotg;
    @XmlAttribute(name = "DOOTRDOC")
    protected String dootrdoc;
    @XmlAttribute(name = "DOODSFAE")
    protected boolean doodsfae;
    @XmlAttribute(name = "DOODSJDO")
    protected boolean doodsjdo;
    @XmlAttribute(name = "DOODSFAR")
    protected boolean doodsfar;
    @XmlAttribute(name = "DOODSCOP")
    protected boolean doodscop;

    /**
     * Obtiene el valor de la propiedad doaumof.
     * 
     */
    public boolean getDOAUMOF() {
        return doaumof;
    }

    /**
     * Establece el valor de la propiedad doaumof.
     * 
     */
    public void setDOAUMOF(boolean value) {
        this.doaumof = value;
    }

    /**
     * Obtiene el valor de la propiedad dogacas.
     * 
     */
    public boolean getDOGACAS() {
        return dogacas;
    }

    /**
     * Establece el valor de la propiedad dogacas.
     * 
     */
    public void setDOGACAS(boolean value) {
        this.dogacas = value;
    }

    /**
     * Obtiene el valor de la propiedad dogacsc.
     * 
     */
    public boolean getDOGACSC() {
        return dogacsc;
    }

    /**
     * Establece el valor de la propiedad dogacsc.
     * 
     */
    public void setDOGACSC(boolean value) {
        this.dogacsc = value;
    }

    /**
     * Obtiene el valor de la propiedad dogaotg.
     * 
     */
    public boolean getDOGAOTG() {
        return dogaotg;
    }

    /**
     * Establece el valor de la propiedad dogaotg.
     * 
     */
    public void setDOGAOTG(boolean value) {
        this.dogaotg = value;
    }

    /**
     * Obtiene el valor de la propiedad dootrdoc.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getDOOTRDOC() {
        return dootrdoc;
    }

    /**
     * Establece el valor de la propiedad dootrdoc.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setDOOTRDOC(String value) {
        this.dootrdoc = value;
    }

    /**
     * Obtiene el valor de la propiedad doodsfae.
     * 
     */
    public boolean getDOODSFAE() {
        return doodsfae;
    }

    /**
     * Establece el valor de la propiedad doodsfae.
     * 
     */
    public void setDOODSFAE(boolean value) {
        this.doodsfae = value;
    }

    /**
     * Obtiene el valor de la propiedad doodsjdo.
     * 
     */
    public boolean getDOODSJDO() {
        return doodsjdo;
    }

    /**
     * Establece el valor de la propiedad doodsjdo.
     * 
     */
    public void setDOODSJDO(boolean value) {
        this.doodsjdo = value;
    }

    /**
     * Obtiene el valor de la propiedad doodsfar.
     * 
     */
    public boolean getDOODSFAR() {
        return doodsfar;
    }

    /**
     * Establece el valor de la propiedad doodsfar.
     * 
     */
    public void setDOODSFAR(boolean value) {
        this.doodsfar = value;
    }

    /**
     * Obtiene el valor de la propiedad doodscop.
     * 
     */
    public boolean getDOODSCOP() {
        return doodscop;
    }

    /**
     * Establece el valor de la propiedad doodscop.
     * 
     */
    public void setDOODSCOP(boolean value) {
        this.doodscop = value;
    }

}
