package org.bravanor.ext.pa.mod455.logica.xml.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Clase Java para T_REG_SIMPLIFICADO complex type.
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "T_REG_SIMPLIFICADO", propOrder = {
    "pes"
})
public class TREGSIMPLIFICADO {

    // PES holds TPOSICIONESTADISTICA entries in document order. propOrder names only pes because
    // TOT is an attribute.
    @XmlElement(name = "PES")
    protected List<TPOSICIONESTADISTICA> pes;
    // TOT is an optional string. It is not computed from the PES entries.
    @XmlAttribute(name = "TOT")
    protected String tot;

    /**
     * Gets the value of the pes property.
     *
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the pes property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     *
     * <pre>
     * getPES().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TPOSICIONESTADISTICA }
     *
     *
     */
    public List<TPOSICIONESTADISTICA> getPES() {
        // The list is created lazily on first access. A null list and an empty list both marshal
        // to no PES elements.
        if (pes == null) {
            pes = new ArrayList<TPOSICIONESTADISTICA>();
        }
        return pes;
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
     * Define el valor de la propiedad tot.
     *
     * @param value
     *            allowed object is {@link String }
     *
     */
    public void setTOT(String value) {
        tot = value;
    }

}
