package org.bravanor.ext.pa.mod455.logica.xml.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Clase Java para OPERACION_REGIMEN_SIMPLIFICADO complex type.
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "OPERACION_REGIMEN_SIMPLIFICADO")
public class OPERACIONREGIMENSIMPLIFICADO {

    /**
     * Item type of the OPE list in DATOSREGIMENSIMPLIFICADO, with attributes only. It shares the
     * names MOD1 to MOD3 with TPOSICIONESTADISTICA, but here every attribute is required.
     */
    @XmlAttribute(name = "PE", required = true)
    protected String pe;
    @XmlAttribute(name = "MOD1", required = true)
    protected String mod1;
    @XmlAttribute(name = "MOD2", required = true)
    protected String mod2;
    @XmlAttribute(name = "MOD3", required = true)
    protected String mod3;
    /**
     * TOTAL is stored independently. Nothing in this class computes it from MOD1 to MOD3 or
     * compares it with them.
     */
    @XmlAttribute(name = "TOTAL", required = true)
    protected String total;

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
     * Obtiene el valor de la propiedad total.
     *
     * @return possible object is {@link String }
     *
     */
    public String getTOTAL() {
        return total;
    }

    /**
     * Define el valor de la propiedad total.
     *
     * @param value
     *            allowed object is {@link String }
     *
     */
    public void setTOTAL(String value) {
        total = value;
    }

}
