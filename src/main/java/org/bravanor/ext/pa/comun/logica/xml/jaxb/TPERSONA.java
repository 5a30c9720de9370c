package org.bravanor.ext.pa.comun.logica.xml.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Clase Java para T_PERSONA complex type.
 * 
 * <p>El siguiente fragmento de esquema especifica el contenido que se espera que haya en esta clase.
 * 
 * <pre>
 * &lt;complexType name="T_PERSONA">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="PER" type="T_DATOS_PERSONALES"/>
 *         &lt;element name="DIR" type="T_DIRECCION" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="TPE" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="SEC" use="required" type="{http://www.w3.org/2001/XMLSchema}int" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "T_PERSONA", propOrder = {
    "per",
    "dir"
})
public class TPERSONA {

    @XmlElement(name = "PER", required = true)
    protected TDATOSPERSONALES per;
    @XmlElement(name = "DIR")
    protected TDIRECCION dir;
    @XmlAttribute(name = "TPE", required = true)
    protected String tpe;
    @XmlAttribute(name = "SEC", required = true)
    protected int sec;

    /**
     * Obtiene el valor de la propiedad per.
     * 
     * @return possible object is {@link TDATOSPERSONALES }
     * 
     */
    public TDATOSPERSONALES getPER() {
        return per;
    }

    /**
     * Establece el valor de la propiedad per.
     * 
     * @param value
     *            allowed object is {@link TDATOSPERSONALES }
     * 
     */
    public void setPER(TDATOSPERSONALES value) {
        this.per = value;
    }

    /**
     * Obtiene el valor de la propiedad dir.
     * 
     * @return possible object is {@link TDIRECCION }
     * 
     */
    public TDIRECCION getDIR() {
        return dir;
    }

    /**
     * Establece el valor de la propiedad dir.
     * 
     * @param value
     *            allowed object is {@link TDIRECCION }
     * 
     */
    public void setDIR(TDIRECCION value) {
        this.dir = value;
    }

    /**
     * Obtiene el valor de la propiedad tpe.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getTPE() {
        return tpe;
    }

    /**
     * Establece el valor de la propiedad tpe.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setTPE(String value) {
        this.tpe = value;
    }

    /**
     * Obtiene el valor de la propiedad sec.
     * 
     */
    public int getSEC() {
        return sec;
    }

    /**
     * Establece el valor de la propiedad sec.
     * 
     */
    public void setSEC(int value) {
        this.sec = value;
    }

}
