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
 *         &lt;element name="getEstadoActualizacionFault" type="{http://www.w3.org/2001/XMLSchema}string"/>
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
    "getEstadoActualizacionFault"
})
@XmlRootElement(name = "getEstadoActualizacionFault")
public class GetEstadoActualizacionFault {

    // The whole fault detail is this one string, marked required in the schema.
    // GetEstadoActualizacionFaultException exposes it through getFaultInfo.
    @XmlElement(required = true)
    protected String getEstadoActualizacionFault;

    /**
     * Gets the value of the getEstadoActualizacionFault property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getGetEstadoActualizacionFault() {
        // Null until it is set or read from a fault message.
        return getEstadoActualizacionFault;
    }

    /**
     * Sets the value of the getEstadoActualizacionFault property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setGetEstadoActualizacionFault(String value) {
        this.getEstadoActualizacionFault = value;
    }

}
