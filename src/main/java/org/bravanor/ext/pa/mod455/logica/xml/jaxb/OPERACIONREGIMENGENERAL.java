package org.bravanor.ext.pa.mod455.logica.xml.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Clase Java para OPERACION_REGIMEN_GENERAL complex type.
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "OPERACION_REGIMEN_GENERAL")
public class OPERACIONREGIMENGENERAL {

    /**
     * Item type of the OPE list in DATOSREGIMENGENERAL. It has attributes only, so it marshals as
     * an empty element. All five attributes are required and stored as strings. BI, TI, UN and CTA
     * are not parsed or range checked here, so any arithmetic on them needs the caller to parse
     * the text and handle null or malformed values.
     */
    @XmlAttribute(name = "PE", required = true)
    protected String pe;
    @XmlAttribute(name = "BI", required = true)
    protected String bi;
    @XmlAttribute(name = "TI", required = true)
    protected String ti;
    @XmlAttribute(name = "UN", required = true)
    protected String un;
    @XmlAttribute(name = "CTA", required = true)
    protected String cta;

    /**
     * Obtiene el valor de la propiedad pe.
     *
     * @return possible object is {@link String }
     *
     */
    public String getPE() {
        return pe;
    }

    /**
     * Define el valor de la propiedad pe.
     *
     * @param value
     *            allowed object is {@link String }
     *
     */
    public void setPE(String value) {
        pe = value;
    }

    /**
     * Obtiene el valor de la propiedad bi.
     *
     * @return possible object is {@link String }
     *
     */
    public String getBI() {
        return bi;
    }

    /**
     * Define el valor de la propiedad bi.
     *
     * @param value
     *            allowed object is {@link String }
     *
     */
    public void setBI(String value) {
        bi = value;
    }

    /**
     * Obtiene el valor de la propiedad ti.
     *
     * @return possible object is {@link String }
     *
     */
    public String getTI() {
        return ti;
    }

    /**
     * Define el valor de la propiedad ti.
     *
     * @param value
     *            allowed object is {@link String }
     *
     */
    public void setTI(String value) {
        ti = value;
    }

    /**
     * Obtiene el valor de la propiedad un.
     *
     * @return possible object is {@link String }
     *
     */
    public String getUN() {
        return un;
    }

    /**
     * Define el valor de la propiedad un.
     *
     * @param value
     *            allowed object is {@link String }
     *
     */
    public void setUN(String value) {
        un = value;
    }

    /**
     * Obtiene el valor de la propiedad cta.
     *
     * @return possible object is {@link String }
     *
     */
    public String getCTA() {
        return cta;
    }

    /**
     * Define el valor de la propiedad cta.
     *
     * @param value
     *            allowed object is {@link String }
     *
     */
    public void setCTA(String value) {
        cta = value;
    }

}
