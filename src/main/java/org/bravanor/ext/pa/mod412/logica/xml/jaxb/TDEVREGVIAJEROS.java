package org.bravanor.ext.pa.mod412.logica.xml.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import org.bravanor.ext.pa.tributos.logica.xml.jaxb.TBASECUOTA;

/**
 * Field access with this propOrder writes CCM before CEC, whatever the field order. Both elements
 * are required by the schema but not checked when marshalling without one, so a null value leaves
 * its element out.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "T_DEV_REG_VIAJEROS", propOrder = {
    "ccm",
    "cec"
})
public class TDEVREGVIAJEROS {

    @XmlElement(name = "CCM", required = true)
    protected TBASECUOTA ccm;
    @XmlElement(name = "CEC", required = true)
    protected TBASECUOTA cec;

    /** 		 * @return possible object is {@link TBASECUOTA }
     * 
     */
    public TBASECUOTA getCCM() {
        return ccm;
    }

    /** 		 * @param value allowed object is {@link TBASECUOTA }
     * 
     */
    public void setCCM(TBASECUOTA value) {
        this.ccm = value;
    }

    /** 		 * @return possible object is {@link TBASECUOTA }
     * 
     */
    public TBASECUOTA getCEC() {
        return cec;
    }

    /** 		 * @param value allowed object is {@link TBASECUOTA }
     * 
     */
    public void setCEC(TBASECUOTA value) {
        this.cec = value;
    }
}
