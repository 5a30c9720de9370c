package org.bravanor.ext.pa.tributos.logica.xml.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Clase Java para OPERACION_DATOS_ESTADISTICOS complex type.
 * 
 * <p>El siguiente fragmento de esquema especifica el contenido que se espera que haya en esta clase.
 * 
 * <pre>
 * &lt;complexType name="OPERACION_DATOS_ESTADISTICOS">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="CLA" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="EPI" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="REG" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="PRO" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="DEF" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="ESP" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="TIP" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="IMD" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="IMP" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "OPERACION_DATOS_ESTADISTICOS")
public class OPERACIONDATOSESTADISTICOS {

    @XmlAttribute(name = "CLA", required = true)
    protected String cla;
    @XmlAttribute(name = "EPI", required = true)
    protected String epi;
    @XmlAttribute(name = "REG", required = true)
    protected String reg;
    @XmlAttribute(name = "PRO")
    protected String pro;
    @XmlAttribute(name = "DEF")
    protected String def;
    @XmlAttribute(name = "ESP")
    protected String esp;
    @XmlAttribute(name = "TIP")
    protected String tip;
    @XmlAttribute(name = "IMD")
    protected String imd;
    @XmlAttribute(name = "IMP")
    protected String imp;

    /**
     * Obtiene el valor de la propiedad cla.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getCLA() {
        return cla;
    }

    /**
     * Establece el valor de la propiedad cla.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setCLA(String value) {
        this.cla = value;
    }

    /**
     * Obtiene el valor de la propiedad epi.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getEPI() {
        return epi;
    }

    /**
     * Establece el valor de la propiedad epi.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setEPI(String value) {
        this.epi = value;
    }

    /**
     * Obtiene el valor de la propiedad reg.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getREG() {
        return reg;
    }

    /**
     * Establece el valor de la propiedad reg.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setREG(String value) {
        this.reg = value;
    }

    /**
     * Obtiene el valor de la propiedad pro.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getPRO() {
        return pro;
    }

    /**
     * Establece el valor de la propiedad pro.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setPRO(String value) {
        this.pro = value;
    }

    /**
     * Obtiene el valor de la propiedad def.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getDEF() {
        return def;
    }

    /**
     * Establece el valor de la propiedad def.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setDEF(String value) {
        this.def = value;
    }

    /**
     * Obtiene el valor de la propiedad esp.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getESP() {
        return esp;
    }

    /**
     * Establece el valor de la propiedad esp.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setESP(String value) {
        this.esp = value;
    }

    /**
     * Obtiene el valor de la propiedad tip.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getTIP() {
        return tip;
    }

    /**
     * Establece el valor de la propiedad tip.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setTIP(String value) {
        this.tip = value;
    }

    /**
     * Obtiene el valor de la propiedad imd.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getIMD() {
        return imd;
    }

    /**
     * Establece el valor de la propiedad imd.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setIMD(String value) {
        this.imd = value;
    }

    /**
     * Obtiene el valor de la propiedad imp.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getIMP() {
        return imp;
    }

    /**
     * Establece el valor de la propiedad imp.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setIMP(String value) {
        this.imp = value;
    }

}
