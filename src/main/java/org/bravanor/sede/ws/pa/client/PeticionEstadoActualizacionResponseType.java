package org.bravanor.sede.ws.pa.client;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for PeticionEstadoActualizacionResponseType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="PeticionEstadoActualizacionResponseType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="estado" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="mensaje" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="actualizaciones" type="{http://www.gobiernodecanarias.org/tributos/servicios/datospa/}RecursoType" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PeticionEstadoActualizacionResponseType", propOrder = {
    "estado",
    "mensaje",
    "actualizaciones"
})
public class PeticionEstadoActualizacionResponseType {

    // Required in the schema, but JAXB does not validate by default while reading, so a reply
    // without it leaves this null.
    @XmlElement(required = true)
    protected String estado;
    @XmlElement(required = true)
    protected String mensaje;
    // Entries are nillable: an item sent as xsi:nil becomes a null element in the list, so code
    // looping over it can meet nulls.
    @XmlElement(nillable = true)
    protected List<RecursoType> actualizaciones;

    /**
     * Gets the value of the estado property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getEstado() {
        return estado;
    }

    /**
     * Sets the value of the estado property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setEstado(String value) {
        this.estado = value;
    }

    /**
     * Gets the value of the mensaje property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMensaje() {
        return mensaje;
    }

    /**
     * Sets the value of the mensaje property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMensaje(String value) {
        this.mensaje = value;
    }

    /**
     * Gets the value of the actualizaciones property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the actualizaciones property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getActualizaciones().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link RecursoType }
     * 
     * 
     */
    public List<RecursoType> getActualizaciones() {
        // The list is created on first access, so this getter never returns null. A reply with no
        // items gives an empty list, and changes to the returned list change this object.
        if (actualizaciones == null) {
            actualizaciones = new ArrayList<RecursoType>();
        }
        return this.actualizaciones;
    }

}
