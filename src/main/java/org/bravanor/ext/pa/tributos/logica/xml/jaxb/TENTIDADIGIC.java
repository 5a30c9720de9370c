package org.bravanor.ext.pa.tributos.logica.xml.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Clase Java para T_ENTIDAD_IGIC complex type.
 * 
 * <p>El siguiente fragmento de esquema especifica el contenido que se espera que haya en esta clase.
 * 
 * <pre>
 * &lt;complexType name="T_ENTIDAD_IGIC">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="TPE" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="NIFD" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "T_ENTIDAD_IGIC")
public class TENTIDADIGIC {

    @XmlAttribute(name = "TPE")
    protected String tpe;
    @XmlAttribute(name = "NIFD")
    protected String nifd;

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
     * Obtiene el valor de la propiedad nifd.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getNIFD() {
        return nifd;
    }

    /**
     * Establece el valor de la propiedad nifd.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setNIFD(String value) {
        this.nifd = value;
    }

}
