package org.bravanor.ext.pa.mod455.logica.xml.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Clase Java para T_POSICION_ESTADISTICA complex type.
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "T_POSICION_ESTADISTICA")
public class TPOSICIONESTADISTICA {

    /**
     * Item type of the PES list in TREGSIMPLIFICADO. Unlike OPERACIONREGIMENSIMPLIFICADO, all five
     * attributes are optional, so any of them may be null after unmarshalling. Callers must check
     * before use. All values stay as text.
     */
    @XmlAttribute(name = "CPE")
    protected String cpe;
    @XmlAttribute(name = "MOD1")
    protected String mod1;
    @XmlAttribute(name = "MOD2")
    protected String mod2;
    @XmlAttribute(name = "MOD3")
    protected String mod3;
    /**
     * TTA is stored as given. This class does not derive it from MOD1 to MOD3.
     */
    @XmlAttribute(name = "TTA")
    protected String tta;

    /**
     * Obtiene el valor de la propiedad cpe.
     *
     * @return possible object is {@link String }
     *
     */
    public String getCPE() {
        return cpe;
    }

    /**
     * Define el valor de la propiedad cpe.
     *
     * @param value
     *            allowed object is {@link String }
     *
     */
    public void setCPE(String value) {
        cpe = value;
    }

    /**
     * Obtiene el valor de la propiedad mod1.
     *
     * @return possible object is {@link String }
     *
     */
    public String getMOD1() {
        return mod1;
    }

    /**
     * Define el valor de la propiedad mod1.
     *
     * @param value
     *            allowed object is {@link String }
     *
     */
    public void setMOD1(String value) {
        mod1 = value;
    }

    /**
     * Obtiene el valor de la propiedad mod2.
     *
     * @return possible object is {@link String }
     *
     */
    public String getMOD2() {
        return mod2;
    }

    /**
     * Define el valor de la propiedad mod2.
     *
     * @param value
     *            allowed object is {@link String }
     *
     */
    public void setMOD2(String value) {
        mod2 = value;
    }

    /**
     * Obtiene el valor de la propiedad mod3.
     *
     * @return possible object is {@link String }
     *
     */
    public String getMOD3() {
        return mod3;
    }

    /**
     * Define el valor de la propiedad mod3.
     *
     * @param value
     *            allowed object is {@link String }
     *
     */
    public void setMOD3(String value) {
        mod3 = value;
    }

    /**
     * Obtiene el valor de la propiedad tta.
     *
     * @return possible object is {@link String }
     *
     */
    public String getTTA() {
        return tta;
    }

    /**
     * Define el valor de la propiedad tta.
     *
     * @param value
     *            allowed object is {@link String }
     *
     */
    public void setTTA(String value) {
        tta = value;
    }

}
