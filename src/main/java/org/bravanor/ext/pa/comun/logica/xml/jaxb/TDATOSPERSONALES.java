package org.bravanor.ext.pa.comun.logica.xml.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Clase Java para T_DATOS_PERSONALES complex type.
 * 
 * <p>El siguiente fragmento de esquema especifica el contenido que se espera que haya en esta clase.
 * 
 * <pre>
 * &lt;complexType name="T_DATOS_PERSONALES">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="NIF" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="NRS" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="DEN" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="FNA" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="FFA" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "T_DATOS_PERSONALES")
public class TDATOSPERSONALES {

    @XmlAttribute(name = "NIF", required = true)
    protected String nif;
    @XmlAttribute(name = "NRS")
    protected String nrs;
    @XmlAttribute(name = "DEN")
    protected String den;
    @XmlAttribute(name = "FNA")
    protected String fna;
    @XmlAttribute(name = "FFA")
    protected String ffa;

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
     * Establece el valor de la propiedad nif.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setNIF(String value) {
        this.nif = value;
    }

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
     * Establece el valor de la propiedad nrs.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setNRS(String value) {
        this.nrs = value;
    }

    /**
     * Obtiene el valor de la propiedad den.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getDEN() {
        return den;
    }

    /**
     * Establece el valor de la propiedad den.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setDEN(String value) {
        this.den = value;
    }

    /**
     * Obtiene el valor de la propiedad fna.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getFNA() {
        return fna;
    }

    /**
     * Establece el valor de la propiedad fna.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setFNA(String value) {
        this.fna = value;
    }

    /**
     * Obtiene el valor de la propiedad ffa.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getFFA() {
        return ffa;
    }

    /**
     * Establece el valor de la propiedad ffa.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setFFA(String value) {
        this.ffa = value;
    }

}
