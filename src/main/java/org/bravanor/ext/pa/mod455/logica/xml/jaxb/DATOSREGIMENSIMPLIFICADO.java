package org.bravanor.ext.pa.mod455.logica.xml.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Clase Java para DATOS_REGIMEN_SIMPLIFICADO complex type.
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DATOS_REGIMEN_SIMPLIFICADO", propOrder = {
    "ope"
})
public class DATOSREGIMENSIMPLIFICADO {

    // Repeated OPE children fill this list in document order. JAXB writes to it through the field,
    // not through getOPE.
    @XmlElement(name = "OPE")
    protected List<OPERACIONREGIMENSIMPLIFICADO> ope;
    // C38 to C40 are required attributes held as strings. Numeric content is neither parsed nor
    // validated when read, so callers must handle null or malformed text themselves.
    @XmlAttribute(name = "C38", required = true)
    protected String c38;
    @XmlAttribute(name = "C39", required = true)
    protected String c39;
    @XmlAttribute(name = "C40", required = true)
    protected String c40;

    /**
     * Gets the value of the ope property.
     *
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the ope property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     *
     * <pre>
     * getOPE().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link OPERACIONREGIMENSIMPLIFICADO }
     *
     *
     */
    public List<OPERACIONREGIMENSIMPLIFICADO> getOPE() {
        // Calling this getter on an object that is only being read still attaches a new empty
        // list. That list marshals to no OPE elements, the same as null.
        if (ope == null) {
            ope = new ArrayList<OPERACIONREGIMENSIMPLIFICADO>();
        }
        return this.ope;
    }

    /**
     * Obtiene el valor de la propiedad c38.
     *
     * @return possible object is {@link String }
     *
     */
    public String getC38() {
        return c38;
    }

    /**
     * Define el valor de la propiedad c38.
     *
     * @param value
     *            allowed object is {@link String }
     *
     */
    public void setC38(String value) {
        c38 = value;
    }

    /**
     * Obtiene el valor de la propiedad c39.
     *
     * @return possible object is {@link String }
     *
     */
    public String getC39() {
        return c39;
    }

    /**
     * Define el valor de la propiedad c39.
     *
     * @param value
     *            allowed object is {@link String }
     *
     */
    public void setC39(String value) {
        c39 = value;
    }

    /**
     * Obtiene el valor de la propiedad c40.
     *
     * @return possible object is {@link String }
     *
     */
    public String getC40() {
        return c40;
    }

    /**
     * Define el valor de la propiedad c40.
     *
     * @param value
     *            allowed object is {@link String }
     *
     */
    public void setC40(String value) {
        c40 = value;
    }

}
