package org.bravanor.ext.pa.mod401.logica.xml.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * tipo complejo para los distintos Regímenes específicos de las Entidades
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "T_REGIMENES_ENTIDAD", propOrder = {
    "regregeed",
    "regart98ED",
    "regredemeed"
})
public class TREGIMENESENTIDAD {

    // All three regime blocks are required and are written in propOrder sequence: REGE, ART98,
    // then REDEME. A renamed field must be renamed in propOrder too, or building the JAXB context
    // fails.
    @XmlElement(name = "REG_REGE_ED", required = true)
    protected TREGEED regregeed;
    @XmlElement(name = "REG_ART98_ED", required = true)
    protected TART98ED regart98ED;
    @XmlElement(name = "REG_REDEME_ED", required = true)
    protected TREDEMEED regredemeed;

    /**
     * Obtiene el valor de la propiedad regregeed.
     * 
     * @return
     *     possible object is
     *     {@link TREGEED }
     *     
     */
    public TREGEED getREGREGEED() {
        return regregeed;
    }

    /**
     * Define el valor de la propiedad regregeed.
     * 
     * @param value
     *     allowed object is
     *     {@link TREGEED }
     *     
     */
    public void setREGREGEED(TREGEED value) {
        // Stores the reference without copying, so later changes to the passed object show up when
        // marshalling.
        this.regregeed = value;
    }

    /**
     * Obtiene el valor de la propiedad regart98ED.
     * 
     * @return
     *     possible object is
     *     {@link TART98ED }
     *     
     */
    public TART98ED getREGART98ED() {
        return regart98ED;
    }

    /**
     * Define el valor de la propiedad regart98ED.
     * 
     * @param value
     *     allowed object is
     *     {@link TART98ED }
     *     
     */
    public void setREGART98ED(TART98ED value) {
        this.regart98ED = value;
    }

    /**
     * Obtiene el valor de la propiedad regredemeed.
     * 
     * @return
     *     possible object is
     *     {@link TREDEMEED }
     *     
     */
    public TREDEMEED getREGREDEMEED() {
        return regredemeed;
    }

    /**
     * Define el valor de la propiedad regredemeed.
     * 
     * @param value
     *     allowed object is
     *     {@link TREDEMEED }
     *     
     */
    public void setREGREDEMEED(TREDEMEED value) {
        // Takes null without complaint, leaving the required REG_REDEME_ED element unset.
        this.regredemeed = value;
    }

}
