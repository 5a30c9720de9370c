package org.bravanor.ext.pa.tributos.logica.xml.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Clase Java para anonymous complex type.
 * 
 * <p>
 * El siguiente fragmento de esquema especifica el contenido que se espera que haya en esta clase.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence maxOccurs="unbounded">
 *         &lt;element name="PRE" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *       &lt;attribute name="MOD" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="ANY" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="VER" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="NUM" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "pre" })
@XmlRootElement(name = "COL_DEC")
public class COLDEC {

    // The schema fragment requires at least one PRE when validation applies. Elements are written
    // in list order, and duplicate values are kept.
    @XmlElement(name = "PRE", required = true)
    protected List<String> pre;
    // MOD and ANY are required. With a schema set, leaving either null fails marshalling; without
    // one, a null attribute is simply omitted.
    @XmlAttribute(name = "MOD", required = true)
    protected String mod;
    @XmlAttribute(name = "ANY", required = true)
    protected String any;
    // VER and NUM are optional, and null leaves them out of COL_DEC.
    @XmlAttribute(name = "VER")
    protected String ver;
    @XmlAttribute(name = "NUM")
    protected String num;

    /**
     * Gets the value of the pre property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be
     * present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the pre property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getPRE().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list {@link String }
     * 
     * 
     */
    public List<String> getPRE() {
        // The list is created lazily and returned live. An untouched list marshals as no PRE
        // elements, and adding to the returned list changes the output.
        if (pre == null) {
            pre = new ArrayList<String>();
        }

        return this.pre;
    }

    /**
     * Obtiene el valor de la propiedad mod.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getMOD() {
        return mod;
    }

    /**
     * Establece el valor de la propiedad mod.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setMOD(String value) {
        this.mod = value;
    }

    /**
     * Obtiene el valor de la propiedad any.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getANY() {
        return any;
    }

    /**
     * Establece el valor de la propiedad any.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setANY(String value) {
        this.any = value;
    }

    /**
     * Obtiene el valor de la propiedad ver.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getVER() {
        return ver;
    }

    /**
     * Establece el valor de la propiedad ver.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setVER(String value) {
        this.ver = value;
    }

    /**
     * Obtiene el valor de la propiedad num.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getNUM() {
        return num;
    }

    /**
     * Establece el valor de la propiedad num.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setNUM(String value) {
        this.num = value;
    }

}
