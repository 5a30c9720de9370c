package org.bravanor.ext.pa.mod425.logica.xml.importacionAnterior2018.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Clase Java para DATOS_ESTADISTICOS complex type.
 * 
 * <p>El siguiente fragmento de esquema especifica el contenido que se espera que haya en esta clase.
 * 
 * <pre>
 * &lt;complexType name="DATOS_ESTADISTICOS">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}ACT" maxOccurs="unbounded"/>
 *         &lt;element ref="{}SPDC"/>
 *       &lt;/sequence>
 *       &lt;attribute name="SUP" use="required" type="{}SINO_Type" /> 
 *       &lt;attribute name="RECC" use="required" type="{}SINO_Type" /> 
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DATOS_ESTADISTICOS", propOrder = {
    "act",
    "spdc"
})
public class DATOSESTADISTICOS {

    // The names in propOrder ("act", "spdc") must match these field names, because FIELD access
    // makes the fields the properties. Renaming either field without updating propOrder makes
    // creating the JAXB context fail. The required flags are not enforced on unmarshal unless a
    // schema is set on the unmarshaller.
    @XmlElement(name = "ACT", required = true)
    protected List<OPERACIONDATOSESTADISTICOS> act;
    // Declared as DATOSPERSONA, so after unmarshalling this may hold a DATOSPERSONAJURIDICA when
    // the element carries an xsi:type. Callers who need NOT or FEC must check the runtime type.
    @XmlElement(name = "SPDC", required = true)
    protected DATOSPERSONA spdc;
    // SUP and RECC are attributes, so they sit outside propOrder and their order in the XML does
    // not matter. Both are null when the attribute is absent.
    @XmlAttribute(name = "SUP", required = true)
    protected SINOType sup;
    @XmlAttribute(name = "RECC", required = true)
    protected SINOType recc;

    /**
     * Gets the value of the act property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the act property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getACT().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link OPERACIONDATOSESTADISTICOS }
     * 
     * 
     */
    public List<OPERACIONDATOSESTADISTICOS> getACT() {
        // Created on first access, so this getter never returns null, even when no ACT element was
        // read. There is no setter, so callers fill or clear the list through the returned live
        // reference.
        if (act == null) {
            act = new ArrayList<OPERACIONDATOSESTADISTICOS>();
        }
        return this.act;
    }

    /**
     * Obtiene el valor de la propiedad spdc.
     * 
     * @return
     *     possible object is
     *     {@link DATOSPERSONA }
     *     
     */
    public DATOSPERSONA getSPDC() {
        return spdc;
    }

    /**
     * Define el valor de la propiedad spdc.
     * 
     * @param value
     *     allowed object is
     *     {@link DATOSPERSONA }
     *     
     */
    public void setSPDC(DATOSPERSONA value) {
        this.spdc = value;
    }

    /**
     * Obtiene el valor de la propiedad sup.
     * 
     * @return
     *     possible object is
     *     {@link SINOType }
     *     
     */
    public SINOType getSUP() {
        return sup;
    }

    /**
     * Define el valor de la propiedad sup.
     * 
     * @param value
     *     allowed object is
     *     {@link SINOType }
     *     
     */
    public void setSUP(SINOType value) {
        this.sup = value;
    }

    /**
     * Obtiene el valor de la propiedad recc.
     * 
     * @return
     *     possible object is
     *     {@link SINOType }
     *     
     */
    public SINOType getRECC() {
        return recc;
    }

    /**
     * Define el valor de la propiedad recc.
     * 
     * @param value
     *     allowed object is
     *     {@link SINOType }
     *     
     */
    public void setRECC(SINOType value) {
        this.recc = value;
    }

}
