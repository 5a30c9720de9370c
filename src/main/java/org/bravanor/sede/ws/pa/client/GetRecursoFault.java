package org.bravanor.sede.ws.pa.client;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="getRecursoFault" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "getRecursoFault"
})
@XmlRootElement(name = "getRecursoFault")
public class GetRecursoFault {

    // The whole fault detail is this one string. GetRecursoFaultException exposes it through
    // getFaultInfo.
    @XmlElement(required = true)
    protected String getRecursoFault;

    /**
     * Gets the value of the getRecursoFault property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getGetRecursoFault() {
        // Null until it is set or read from a fault message.
        return getRecursoFault;
    }

    /**
     * Sets the value of the getRecursoFault property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setGetRecursoFault(String value) {
        this.getRecursoFault = value;
    }

}
