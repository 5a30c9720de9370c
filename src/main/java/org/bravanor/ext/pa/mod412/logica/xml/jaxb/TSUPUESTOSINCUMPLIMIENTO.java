package org.bravanor.ext.pa.mod412.logica.xml.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import org.bravanor.ext.pa.tributos.logica.xml.jaxb.TBASECUOTA;

/**
 * <p>
 * Clase Java para T_SUPUESTOS_INCUMPLIMIENTO complex type.
 * 
 * <p>
 * El siguiente fragmento de esquema especifica el contenido que se espera
 * que haya en esta clase.
 * 
 * <pre>
 * &lt;complexType name="T_SUPUESTOS_INCUMPLIMIENTO">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="IRV" type="T_BASE_CUOTA"/>
 *         &lt;element name="ICA" type="T_BASE_CUOTA"/>
 *         &lt;element name="ITV" type="T_BASE_CUOTA"/>
 *         &lt;element name="IEC" type="T_BASE_CUOTA"/>
 *       &lt;/sequence>
 *       &lt;attribute name="FDE" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="FHA" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="TID" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "T_SUPUESTOS_INCUMPLIMIENTO", propOrder = {"irv", "ica", "itv", "iec"})
public class TSUPUESTOSINCUMPLIMIENTO {

    // Children are always written as IRV, ICA, ITV, IEC, following propOrder. The order of the
    // accessor methods below has no effect. Changing propOrder changes the output and breaks the
    // schema's sequence. All four are required by the schema, yet a null one is simply left out
    // when marshalling without a Schema. That produces a SUI element the schema rejects, so every
    // field should be set.
    @XmlElement(name = "IRV", required = true)
    protected TBASECUOTA irv;
    @XmlElement(name = "ICA", required = true)
    protected TBASECUOTA ica;
    @XmlElement(name = "ITV", required = true)
    protected TBASECUOTA itv;
    @XmlElement(name = "IEC", required = true)
    protected TBASECUOTA iec;
    // FDE, FHA and TID are optional attributes kept as plain Strings. No format is checked at
    // binding time, and a null omits the attribute.
    @XmlAttribute(name = "FDE")
    protected String fde;
    @XmlAttribute(name = "FHA")
    protected String fha;
    @XmlAttribute(name = "TID")
    protected String tid;

    /**
     * Obtiene el valor de la propiedad irv.
     * 
     * @return possible object is {@link TBASECUOTA }
     * 
     */
    public TBASECUOTA getIRV() {
        return irv;
    }

    /**
     * Define el valor de la propiedad irv.
     * 
     * @param value
     *            allowed object is {@link TBASECUOTA }
     * 
     */
    public void setIRV(TBASECUOTA value) {
        this.irv = value;
    }

    /**
     * Obtiene el valor de la propiedad ica.
     * 
     * @return possible object is {@link TBASECUOTA }
     * 
     */
    public TBASECUOTA getICA() {
        // The ICA getter and setter are separated by the IEC accessors. Method order has no effect
        // on the binding, which comes from the fields.
        return ica;
    }

    /**
     * Obtiene el valor de la propiedad iec.
     * 
     * @return possible object is {@link TBASECUOTA }
     * 
     */
    public TBASECUOTA getIEC() {
        // Returns null when IEC was absent from the input, even though the schema requires it,
        // since unmarshalling does not validate unless a Schema is set.
        return iec;
    }

    /**
     * Define el valor de la propiedad iec.
     * 
     * @param value
     *            allowed object is {@link TBASECUOTA }
     * 
     */
    public void setIEC(TBASECUOTA value) {
        this.iec = value;
    }

    /**
     * Define el valor de la propiedad ica.
     * 
     * @param value
     *            allowed object is {@link TBASECUOTA }
     * 
     */
    public void setICA(TBASECUOTA value) {
        this.ica = value;
    }

    /**
     * Obtiene el valor de la propiedad itv.
     * 
     * @return possible object is {@link TBASECUOTA }
     * 
     */
    public TBASECUOTA getITV() {
        return itv;
    }

    /**
     * Define el valor de la propiedad itv.
     * 
     * @param value
     *            allowed object is {@link TBASECUOTA }
     * 
     */
    public void setITV(TBASECUOTA value) {
        this.itv = value;
    }

    /**
     * Obtiene el valor de la propiedad fde.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getFDE() {
        return fde;
    }

    /**
     * Define el valor de la propiedad fde.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setFDE(String value) {
        this.fde = value;
    }

    /**
     * Obtiene el valor de la propiedad fha.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getFHA() {
        return fha;
    }

    /**
     * Define el valor de la propiedad fha.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setFHA(String value) {
        this.fha = value;
    }

    /**
     * Obtiene el valor de la propiedad tid.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getTID() {
        return tid;
    }

    /**
     * Define el valor de la propiedad tid.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setTID(String value) {
        this.tid = value;
    }

}
