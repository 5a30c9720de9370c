package org.bravanor.ext.pa.comun.logica.xml.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Clase Java para T_AUXILIAR complex type.
 * 
 * <p>El siguiente fragmento de esquema especifica el contenido que se espera que haya en esta clase.
 * 
 * <pre>
 * &lt;complexType name="T_AUXILIAR">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="SIS" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="ORG" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="COL" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "T_AUXILIAR")
public class TAUXILIAR {

    @XmlAttribute(name = "SIS")
    protected String sis;
    @XmlAttribute(name = "ORG")
    protected String org;
    @XmlAttribute(name = "COL")
    protected String col;

    /**
     * Obtiene el valor de la propiedad sis.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getSIS() {
        return sis;
    }

    /**
     * Establece el valor de la propiedad sis.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setSIS(String value) {
        this.sis = value;
    }

    /**
     * Obtiene el valor de la propiedad org.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getORG() {
        return org;
    }

    /**
     * Establece el valor de la propiedad org.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setORG(String value) {
        this.org = value;
    }

    /**
     * Obtiene el valor de la propiedad col.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getCOL() {
        return col;
    }

    /**
     * Establece el valor de la propiedad col.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setCOL(String value) {
        this.col = value;
    }

}
