package org.bravanor.ext.pa.mod455.logica.xml.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import org.bravanor.ext.pa.comun.logica.xml.jaxb.DATOSPERSONALES;

/**
 * <p>
 * Clase Java para T_IDENT_AIEM complex type.
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "T_IDENT_AIEM", propOrder = {
    "otp"
})
public class TIDENTAIEM {

    // This class wraps a single required OTP element of the shared DATOSPERSONALES type, under the
    // same element name that DEC uses. A null value is omitted when marshalling.
    @XmlElement(name = "OTP", required = true)
    protected DATOSPERSONALES otp;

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
     * Define el valor de la propiedad otp.
     *
     * @param value
     *            allowed object is {@link DATOSPERSONALES }
     *
     */
    public void setOTP(DATOSPERSONALES value) {
        otp = value;
    }

}
