package org.bravanor.ext.pa.tributos.logica.xml.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Clase Java para T_OPERACIONES_REPEP complex type.
 * 
 * <p>El siguiente fragmento de esquema especifica el contenido que se espera que haya en esta clase.
 * 
 * <pre>
 * &lt;complexType name="T_OPERACIONES_REPEP">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="EPE" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="ECM" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="ONS" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="OFC" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="IOO" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="IST" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="TOT" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "T_OPERACIONES_REPEP")
public class TOPERACIONESREPEP {

    /**
     * The type has no root element and is mapped through its fields, as in
     * T_OPERACIONES_EJERCICIO. All seven attributes are optional strings, and null ones are left
     * out of the output.
     */
    @XmlAttribute(name = "EPE")
    protected String epe;
    @XmlAttribute(name = "ECM")
    protected String ecm;
    @XmlAttribute(name = "ONS")
    protected String ons;
    @XmlAttribute(name = "OFC")
    protected String ofc;
    @XmlAttribute(name = "IOO")
    protected String ioo;
    @XmlAttribute(name = "IST")
    protected String ist;
    /**
     * TOT is kept as given. Nothing here adds up the other six attributes to produce it.
     */
    @XmlAttribute(name = "TOT")
    protected String tot;

    /**
     * Obtiene el valor de la propiedad epe.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getEPE() {
        // Returns null when EPE was missing from the parsed element.
        return epe;
    }

    /**
     * Establece el valor de la propiedad epe.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setEPE(String value) {
        this.epe = value;
    }

    /**
     * Obtiene el valor de la propiedad ecm.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getECM() {
        return ecm;
    }

    /**
     * Establece el valor de la propiedad ecm.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setECM(String value) {
        this.ecm = value;
    }

    /**
     * Obtiene el valor de la propiedad ons.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getONS() {
        return ons;
    }

    /**
     * Establece el valor de la propiedad ons.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setONS(String value) {
        this.ons = value;
    }

    /**
     * Obtiene el valor de la propiedad ofc.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getOFC() {
        return ofc;
    }

    /**
     * Establece el valor de la propiedad ofc.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setOFC(String value) {
        this.ofc = value;
    }

    /**
     * Obtiene el valor de la propiedad ioo.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getIOO() {
        return ioo;
    }

    /**
     * Establece el valor de la propiedad ioo.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setIOO(String value) {
        this.ioo = value;
    }

    /**
     * Obtiene el valor de la propiedad ist.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getIST() {
        return ist;
    }

    /**
     * Establece el valor de la propiedad ist.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setIST(String value) {
        this.ist = value;
    }

    /**
     * Obtiene el valor de la propiedad tot.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getTOT() {
        return tot;
    }

    /**
     * Establece el valor de la propiedad tot.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setTOT(String value) {
        // Setting null drops TOT from the element. An empty string still writes TOT="".
        this.tot = value;
    }

}
