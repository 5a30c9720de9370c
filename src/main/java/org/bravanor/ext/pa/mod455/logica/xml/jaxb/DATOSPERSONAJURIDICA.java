package org.bravanor.ext.pa.mod455.logica.xml.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Clase Java para DATOS_PERSONA_JURIDICA complex type.
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DATOS_PERSONA_JURIDICA")
public class DATOSPERSONAJURIDICA {

    /**
     * Field access binds these fields directly, so JAXB never calls the setters while
     * unmarshalling. Any logic added to a setter would be skipped for data read from XML.
     */
    @XmlAttribute(name = "NRS")
    protected String nrs;
    /**
     * All four attributes are optional. A null field is left out of the marshalled element instead
     * of being written as an empty attribute.
     */
    @XmlAttribute(name = "NIF")
    protected String nif;
    @XmlAttribute(name = "NOT")
    protected String not;
    /**
     * The value is kept as text exactly as read. This class does no format check or conversion.
     */
    @XmlAttribute(name = "FEC")
    protected String fec;

    /**
     * Obtiene el valor de la propiedad nrs.
     *
     * @return possible object is {@link String }
     *
     */
    public String getNRS() {
        return nrs;
    }

    /**
     * Define el valor de la propiedad nrs.
     *
     * @param value
     *            allowed object is {@link String }
     *
     */
    public void setNRS(String value) {
        nrs = value;
    }

    /**
     * Obtiene el valor de la propiedad nif.
     *
     * @return possible object is {@link String }
     *
     */
    public String getNIF() {
        return nif;
    }

    /**
     * Define el valor de la propiedad nif.
     *
     * @param value
     *            allowed object is {@link String }
     *
     */
    public void setNIF(String value) {
        nif = value;
    }

    /**
     * Obtiene el valor de la propiedad not.
     *
     * @return possible object is {@link String }
     *
     */
    public String getNOT() {
        return not;
    }

    /**
     * Define el valor de la propiedad not.
     *
     * @param value
     *            allowed object is {@link String }
     *
     */
    public void setNOT(String value) {
        not = value;
    }

    /**
     * Obtiene el valor de la propiedad fec.
     *
     * @return possible object is {@link String }
     *
     */
    public String getFEC() {
        return fec;
    }

    /**
     * Define el valor de la propiedad fec.
     *
     * @param value
     *            allowed object is {@link String }
     *
     */
    public void setFEC(String value) {
        fec = value;
    }

}
