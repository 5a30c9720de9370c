package org.bravanor.ext.pa.mod425.logica.xml.importacionAnterior2018.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Clase Java para DATOS_LIQUIDACION complex type.
 * 
 * <p>El siguiente fragmento de esquema especifica el contenido que se espera que haya en esta clase.
 * 
 * <pre>
 * &lt;complexType name="DATOS_LIQUIDACION">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}DRG"/>
 *         &lt;element ref="{}DRS"/>
 *       &lt;/sequence>
 *       &lt;attribute name="C84" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="C85" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="C86" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="C87" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="C88" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="C89" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="C90" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="C91" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="C92" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="C93" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="C94" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="C95" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="C96" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="C97" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="C98" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="C99" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="C100" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="C101" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="C102" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="C103" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="C104" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="C105" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="C106" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="C107" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DATOS_LIQUIDACION", propOrder = {
    "drg",
    "drs"
})
public class DATOSLIQUIDACION {

    // propOrder names "drg" and "drs", so these two fields must keep their names. DRG is always
    // written before DRS when marshalling. Both are null if the element is missing and no schema
    // validation is active, because required is only a schema hint here.
    @XmlElement(name = "DRG", required = true)
    protected DATOSREGIMENGENERAL drg;
    // No lazy creation here, unlike the ACT list in DATOSESTADISTICOS, so getDRS can return null.
    @XmlElement(name = "DRS", required = true)
    protected DATOSREGIMENSIMPLIFICADO drs;
    // The attribute fields from C84 to C107 are bound by the name in the annotation, not by the
    // field name. Renaming a field leaves the XML unchanged, but the annotation name must match
    // the document exactly, including case. Each value is null when its attribute is absent and is
    // left out of the output when null. Values are kept as raw strings with no parsing, so any
    // numeric or format check must happen in the caller.
    @XmlAttribute(name = "C84")
    protected String c84;
    @XmlAttribute(name = "C85")
    protected String c85;
    @XmlAttribute(name = "C86")
    protected String c86;
    @XmlAttribute(name = "C87")
    protected String c87;
    @XmlAttribute(name = "C88")
    protected String c88;
    @XmlAttribute(name = "C89")
    protected String c89;
    @XmlAttribute(name = "C90")
    protected String c90;
    @XmlAttribute(name = "C91")
    protected String c91;
    @XmlAttribute(name = "C92")
    protected String c92;
    @XmlAttribute(name = "C93")
    protected String c93;
    @XmlAttribute(name = "C94")
    protected String c94;
    @XmlAttribute(name = "C95")
    protected String c95;
    // C96 is the only attribute marked required. Like the other required flags, it is not checked
    // by JAXB itself unless a schema is used, so getC96 can still return null.
    @XmlAttribute(name = "C96", required = true)
    protected String c96;
    @XmlAttribute(name = "C97")
    protected String c97;
    @XmlAttribute(name = "C98")
    protected String c98;
    @XmlAttribute(name = "C99")
    protected String c99;
    // From C100 on the names have three digits. Each annotation name is written out on its own, so
    // adding or removing a field here does not shift the names of the others.
    @XmlAttribute(name = "C100")
    protected String c100;
    @XmlAttribute(name = "C101")
    protected String c101;
    @XmlAttribute(name = "C102")
    protected String c102;
    @XmlAttribute(name = "C103")
    protected String c103;
    @XmlAttribute(name = "C104")
    protected String c104;
    @XmlAttribute(name = "C105")
    protected String c105;
    @XmlAttribute(name = "C106")
    protected String c106;
    @XmlAttribute(name = "C107")
    protected String c107;

    /**
     * Obtiene el valor de la propiedad drg.
     * 
     * @return
     *     possible object is
     *     {@link DATOSREGIMENGENERAL }
     *     
     */
    public DATOSREGIMENGENERAL getDRG() {
        // Returns the object built during unmarshalling, or whatever setDRG last stored. There is
        // no copy, so changes made through it affect this instance.
        return drg;
    }

    /**
     * Define el valor de la propiedad drg.
     * 
     * @param value
     *     allowed object is
     *     {@link DATOSREGIMENGENERAL }
     *     
     */
    public void setDRG(DATOSREGIMENGENERAL value) {
        this.drg = value;
    }

    /**
     * Obtiene el valor de la propiedad drs.
     * 
     * @return
     *     possible object is
     *     {@link DATOSREGIMENSIMPLIFICADO }
     *     
     */
    public DATOSREGIMENSIMPLIFICADO getDRS() {
        return drs;
    }

    /**
     * Define el valor de la propiedad drs.
     * 
     * @param value
     *     allowed object is
     *     {@link DATOSREGIMENSIMPLIFICADO }
     *     
     */
    public void setDRS(DATOSREGIMENSIMPLIFICADO value) {
        this.drs = value;
    }

    /**
     * Obtiene el valor de la propiedad c84.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getC84() {
        return c84;
    }

    /**
     * Define el valor de la propiedad c84.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setC84(String value) {
        this.c84 = value;
    }

    /**
     * Obtiene el valor de la propiedad c85.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getC85() {
        return c85;
    }

    /**
     * Define el valor de la propiedad c85.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setC85(String value) {
        this.c85 = value;
    }

    /**
     * Obtiene el valor de la propiedad c86.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getC86() {
        return c86;
    }

    /**
     * Define el valor de la propiedad c86.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setC86(String value) {
        this.c86 = value;
    }

    /**
     * Obtiene el valor de la propiedad c87.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getC87() {
        return c87;
    }

    /**
     * Define el valor de la propiedad c87.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setC87(String value) {
        this.c87 = value;
    }

    /**
     * Obtiene el valor de la propiedad c88.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getC88() {
        return c88;
    }

    /**
     * Define el valor de la propiedad c88.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setC88(String value) {
        this.c88 = value;
    }

    /**
     * Obtiene el valor de la propiedad c89.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getC89() {
        return c89;
    }

    /**
     * Define el valor de la propiedad c89.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setC89(String value) {
        this.c89 = value;
    }

    /**
     * Obtiene el valor de la propiedad c90.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getC90() {
        return c90;
    }

    /**
     * Define el valor de la propiedad c90.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setC90(String value) {
        this.c90 = value;
    }

    /**
     * Obtiene el valor de la propiedad c91.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getC91() {
        return c91;
    }

    /**
     * Define el valor de la propiedad c91.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setC91(String value) {
        this.c91 = value;
    }

    /**
     * Obtiene el valor de la propiedad c92.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getC92() {
        return c92;
    }

    /**
     * Define el valor de la propiedad c92.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setC92(String value) {
        this.c92 = value;
    }

    /**
     * Obtiene el valor de la propiedad c93.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getC93() {
        return c93;
    }

    /**
     * Define el valor de la propiedad c93.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setC93(String value) {
        this.c93 = value;
    }

    /**
     * Obtiene el valor de la propiedad c94.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getC94() {
        return c94;
    }

    /**
     * Define el valor de la propiedad c94.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setC94(String value) {
        this.c94 = value;
    }

    /**
     * Obtiene el valor de la propiedad c95.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getC95() {
        return c95;
    }

    /**
     * Define el valor de la propiedad c95.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setC95(String value) {
        this.c95 = value;
    }

    /**
     * Obtiene el valor de la propiedad c96.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getC96() {
        // May be null, as noted on the field.
        return c96;
    }

    /**
     * Define el valor de la propiedad c96.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setC96(String value) {
        this.c96 = value;
    }

    /**
     * Obtiene el valor de la propiedad c97.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getC97() {
        return c97;
    }

    /**
     * Define el valor de la propiedad c97.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setC97(String value) {
        this.c97 = value;
    }

    /**
     * Obtiene el valor de la propiedad c98.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getC98() {
        return c98;
    }

    /**
     * Define el valor de la propiedad c98.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setC98(String value) {
        this.c98 = value;
    }

    /**
     * Obtiene el valor de la propiedad c99.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getC99() {
        return c99;
    }

    /**
     * Define el valor de la propiedad c99.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setC99(String value) {
        this.c99 = value;
    }

    /**
     * Obtiene el valor de la propiedad c100.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getC100() {
        return c100;
    }

    /**
     * Define el valor de la propiedad c100.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setC100(String value) {
        this.c100 = value;
    }

    /**
     * Obtiene el valor de la propiedad c101.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getC101() {
        return c101;
    }

    /**
     * Define el valor de la propiedad c101.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setC101(String value) {
        this.c101 = value;
    }

    /**
     * Obtiene el valor de la propiedad c102.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getC102() {
        return c102;
    }

    /**
     * Define el valor de la propiedad c102.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setC102(String value) {
        this.c102 = value;
    }

    /**
     * Obtiene el valor de la propiedad c103.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getC103() {
        return c103;
    }

    /**
     * Define el valor de la propiedad c103.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setC103(String value) {
        this.c103 = value;
    }

    /**
     * Obtiene el valor de la propiedad c104.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getC104() {
        return c104;
    }

    /**
     * Define el valor de la propiedad c104.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setC104(String value) {
        this.c104 = value;
    }

    /**
     * Obtiene el valor de la propiedad c105.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getC105() {
        return c105;
    }

    /**
     * Define el valor de la propiedad c105.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setC105(String value) {
        this.c105 = value;
    }

    /**
     * Obtiene el valor de la propiedad c106.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getC106() {
        return c106;
    }

    /**
     * Define el valor de la propiedad c106.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setC106(String value) {
        this.c106 = value;
    }

    /**
     * Obtiene el valor de la propiedad c107.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getC107() {
        return c107;
    }

    /**
     * Define el valor de la propiedad c107.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setC107(String value) {
        this.c107 = value;
    }

}
