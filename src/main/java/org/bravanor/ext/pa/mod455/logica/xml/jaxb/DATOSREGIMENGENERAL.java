package org.bravanor.ext.pa.mod455.logica.xml.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Clase Java para DATOS_REGIMEN_GENERAL complex type.
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DATOS_REGIMEN_GENERAL", propOrder = {
    "ope"
})
public class DATOSREGIMENGENERAL {

    // propOrder lists only "ope" because attributes carry no order. Every element field must
    // appear in propOrder, or JAXB rejects the class when the context is built.
    @XmlElement(name = "OPE")
    protected List<OPERACIONREGIMENGENERAL> ope;
    // required marks C31 and C32 as mandatory in the schema model. Marshalling does not block a
    // null value; the attribute is simply left out.
    @XmlAttribute(name = "C31", required = true)
    protected String c31;
    @XmlAttribute(name = "C32", required = true)
    protected String c32;

    /**
     * Gets the value of the ope property.
     *
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to
     * the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for
     * the ope property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getOPE().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list {@link OPERACIONREGIMENGENERAL }
     *
     *
     */
    public List<OPERACIONREGIMENGENERAL> getOPE() {
        // The field stays null until this first call, so callers can always add to the result. An
        // empty list and a null field both marshal to no OPE elements.
        if (ope == null) {
            ope = new ArrayList<OPERACIONREGIMENGENERAL>();
        }
        return ope;
    }

    /**
     * Obtiene el valor de la propiedad c31.
     *
     * @return possible object is {@link String }
     *
     */
    public String getC31() {
        return c31;
    }

    /**
     * Define el valor de la propiedad c31.
     *
     * @param value
     *            allowed object is {@link String }
     *
     */
    public void setC31(String value) {
        c31 = value;
    }

    /**
     * Obtiene el valor de la propiedad c32.
     *
     * @return possible object is {@link String }
     *
     */
    public String getC32() {
        return c32;
    }

    /**
     * Define el valor de la propiedad c32.
     *
     * @param value
     *            allowed object is {@link String }
     *
     */
    public void setC32(String value) {
        c32 = value;
    }

}
