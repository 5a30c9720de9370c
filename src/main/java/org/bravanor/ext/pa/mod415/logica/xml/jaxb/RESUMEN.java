package org.bravanor.ext.pa.mod415.logica.xml.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RESUMEN", propOrder = {
    "det"
})
public class RESUMEN {

    // DET is required, yet the list may be empty. An empty or untouched list marshals with no DET
    // element, which only a validating marshaller would reject.
    @XmlElement(name = "DET", required = true)
    protected List<DETALLE> det;

    /**
     * Gets the value of the det property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the det property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getDET().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link DETALLE }
     * 
     * 
     */
    public List<DETALLE> getDET() {
        // Created lazily, so getDET never returns null. Callers add entries to the returned list
        // directly.
        if (det == null) {
            det = new ArrayList<DETALLE>();
        }
        return this.det;
    }

}
