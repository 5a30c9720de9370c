package org.bravanor.ext.pa.mod412.logica.xml.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

import org.bravanor.ext.pa.comun.logica.xml.jaxb.SINOType;

/**
 * <p>
 * Clase Java para T_SITUACION_TRIBUTARIA complex type.
 * 
 * <p>
 * El siguiente fragmento de esquema especifica el contenido que se espera
 * que haya en esta clase.
 * 
 * <pre>
 * &lt;complexType name="T_SITUACION_TRIBUTARIA">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="REAG" type="SINOType" />
 *       &lt;attribute name="EOE" type="SINOType" />
 *       &lt;attribute name="ENE" type="SINOType" />
 *       &lt;attribute name="ICO" type="SINOType" />
 *       &lt;attribute name="DRV" type="SINOType" />
 *       &lt;attribute name="OST" type="SINOType" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "T_SITUACION_TRIBUTARIA")
public class TSITUACIONTRIBUTARIA {

    /**
     * All six attributes are optional and bound by field. A null field omits the attribute on
     * output, and an absent attribute on input leaves the field null. Code reading REAG, EOE, ENE,
     * ICO, DRV or OST therefore needs a null check before comparing against a SINOType value.
     * Attribute order is not significant in XML, so no propOrder is declared.
     */
    @XmlAttribute(name = "REAG")
    protected SINOType reag;
    @XmlAttribute(name = "EOE")
    protected SINOType eoe;
    @XmlAttribute(name = "ENE")
    protected SINOType ene;
    @XmlAttribute(name = "ICO")
    protected SINOType ico;
    @XmlAttribute(name = "DRV")
    protected SINOType drv;
    @XmlAttribute(name = "OST")
    protected SINOType ost;

    /**
     * Obtiene el valor de la propiedad reag.
     * 
     * @return possible object is {@link SINOType }
     * 
     */
    public SINOType getREAG() {
        // May return null. No default is applied when REAG is missing, and the same applies to the
        // other getters here.
        return reag;
    }

    /**
     * Define el valor de la propiedad reag.
     * 
     * @param value
     *            allowed object is {@link SINOType }
     * 
     */
    public void setREAG(SINOType value) {
        // Passing null removes the attribute from the next marshalled output rather than writing
        // an empty value.
        this.reag = value;
    }

    /**
     * Obtiene el valor de la propiedad eoe.
     * 
     * @return possible object is {@link SINOType }
     * 
     */
    public SINOType getEOE() {
        return eoe;
    }

    /**
     * Define el valor de la propiedad eoe.
     * 
     * @param value
     *            allowed object is {@link SINOType }
     * 
     */
    public void setEOE(SINOType value) {
        this.eoe = value;
    }

    /**
     * Obtiene el valor de la propiedad ene.
     * 
     * @return possible object is {@link SINOType }
     * 
     */
    public SINOType getENE() {
        return ene;
    }

    /**
     * Define el valor de la propiedad ene.
     * 
     * @param value
     *            allowed object is {@link SINOType }
     * 
     */
    public void setENE(SINOType value) {
        this.ene = value;
    }

    /**
     * Obtiene el valor de la propiedad ico.
     * 
     * @return possible object is {@link SINOType }
     * 
     */
    public SINOType getICO() {
        return ico;
    }

    /**
     * Define el valor de la propiedad ico.
     * 
     * @param value
     *            allowed object is {@link SINOType }
     * 
     */
    public void setICO(SINOType value) {
        this.ico = value;
    }

    /**
     * Obtiene el valor de la propiedad drv.
     * 
     * @return possible object is {@link SINOType }
     * 
     */
    public SINOType getDRV() {
        return drv;
    }

    /**
     * Define el valor de la propiedad drv.
     * 
     * @param value
     *            allowed object is {@link SINOType }
     * 
     */
    public void setDRV(SINOType value) {
        this.drv = value;
    }

    /**
     * Obtiene el valor de la propiedad ost.
     * 
     * @return possible object is {@link SINOType }
     * 
     */
    public SINOType getOST() {
        return ost;
    }

    /**
     * Define el valor de la propiedad ost.
     * 
     * @param value
     *            allowed object is {@link SINOType }
     * 
     */
    public void setOST(SINOType value) {
        this.ost = value;
    }

}
