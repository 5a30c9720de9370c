package org.bravanor.ext.pa.mod425.logica.xml.importacionAnterior2018.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Clase Java para DATOS_PERSONA_JURIDICA complex type.
 * 
 * <p>El siguiente fragmento de esquema especifica el contenido que se espera que haya en esta clase.
 * 
 * <pre>
 * &lt;complexType name="DATOS_PERSONA_JURIDICA">
 *   &lt;complexContent>
 *     &lt;extension base="{}DATOS_PERSONA">
 *       &lt;attribute name="NOT" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="FEC" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DATOS_PERSONA_JURIDICA")
public class DATOSPERSONAJURIDICA
    extends DATOSPERSONA
{

    /**
     * Adds NOT and FEC to the NRS and NIF attributes inherited from DATOSPERSONA. An instance of
     * this class is produced only when the input selects it through xsi:type. When marshalled in
     * place of a DATOSPERSONA field, JAXB writes the xsi:type itself.
     */
    @XmlAttribute(name = "NOT")
    protected String not;
    /**
     * FEC is held as a plain string with no date or format conversion. Both attributes are null
     * when absent.
     */
    @XmlAttribute(name = "FEC")
    protected String fec;

    /**
     * Obtiene el valor de la propiedad not.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getNOT() {
        return not;
    }

    /**
     * Define el valor de la propiedad not.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setNOT(String value) {
        this.not = value;
    }

    /**
     * Obtiene el valor de la propiedad fec.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getFEC() {
        return fec;
    }

    /**
     * Define el valor de la propiedad fec.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setFEC(String value) {
        this.fec = value;
    }

}
