package org.bravanor.ext.pa.mod620.logica.xml.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Clase Java para RESULTADO_LIQUIDACION complex type.
 * 
 * <p>El siguiente fragmento de esquema especifica el contenido que se espera que haya en esta clase.
 * 
 * <pre>
 * &lt;complexType name="RESULTADO_LIQUIDACION">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute ref="{}TIP use="required""/>
 *       &lt;attribute ref="{}IMP"/>
 *       &lt;attribute ref="{}FPA"/>
 *       &lt;attribute ref="{}CCC"/>
 *       &lt;attribute ref="{}IBAN"/>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RESULTADO_LIQUIDACION")
public class RESULTADOLIQUIDACION {

    /**
     * TIP is the only required attribute. Like the others it stays null when absent unless the
     * input is validated.
     */
    @XmlAttribute(name = "TIP", required = true)
    protected String tip;
    /**
     * IMP, FPA, CCC and IBAN are optional, so each may be null. A null attribute is left out when
     * marshalling.
     */
    @XmlAttribute(name = "IMP")
    protected String imp;
    @XmlAttribute(name = "FPA")
    protected String fpa;
    /**
     * Nothing in this class requires CCC or IBAN to be set, or checks that only one of them is.
     */
    @XmlAttribute(name = "CCC")
    protected String ccc;
    /**
     * Kept exactly as given, with no format or checksum check here.
     */
    @XmlAttribute(name = "IBAN")
    protected String iban;

    /**
     * Obtiene el valor de la propiedad tip.
     * 
     * @return
     *     posible objeto es
     *     {@link String }
     *     
     */
    public String getTIP() {
        // This type has no @XmlRootElement and no element factory. To marshal it on its own, wrap
        // it in a JAXBElement with a chosen name.
        return tip;
    }

    /**
     * Define el valor de la propiedad tip.
     * 
     * @param value
     *     permitido objeto es
     *     {@link String }
     *     
     */
    public void setTIP(String value) {
        this.tip = value;
    }

    /**
     * Obtiene el valor de la propiedad imp.
     * 
     * @return
     *     posible objeto es
     *     {@link String }
     *     
     */
    public String getIMP() {
        return imp;
    }

    /**
     * Define el valor de la propiedad imp.
     * 
     * @param value
     *     permitido objeto es
     *     {@link String }
     *     
     */
    public void setIMP(String value) {
        this.imp = value;
    }

    /**
     * Obtiene el valor de la propiedad fpa.
     * 
     * @return
     *     posible objeto es
     *     {@link String }
     *     
     */
    public String getFPA() {
        return fpa;
    }

    /**
     * Define el valor de la propiedad fpa.
     * 
     * @param value
     *     permitido objeto es
     *     {@link String }
     *     
     */
    public void setFPA(String value) {
        this.fpa = value;
    }

    /**
     * Obtiene el valor de la propiedad ccc.
     * 
     * @return
     *     posible objeto es
     *     {@link String }
     *     
     */
    public String getCCC() {
        return ccc;
    }

    /**
     * Define el valor de la propiedad ccc.
     * 
     * @param value
     *     permitido objeto es
     *     {@link String }
     *     
     */
    public void setCCC(String value) {
        this.ccc = value;
    }

    /**
     * Obtiene el valor de la propiedad iban.
     * 
     * @return
     *     posible objeto es
     *     {@link String }
     *     
     */
    public String getIBAN() {
        return iban;
    }

    /**
     * Define el valor de la propiedad iban.
     * 
     * @param value
     *     permitido objeto es
     *     {@link String }
     *     
     */
    public void setIBAN(String value) {
        this.iban = value;
    }

}
