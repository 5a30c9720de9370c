package org.bravanor.ws.catastro.svd.esquemas.v3.confirmacionpeticion;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for anonymous complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://platino.gobcan.es/servicios/svd/esquemas/V3/confirmacionPeticion}IdSeguimiento" minOccurs="0"/>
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
	"idSeguimiento"
})
@XmlRootElement(name = "Seguimiento")
public class Seguimiento {

	// The element is optional, so the getter returns null when it was absent, and a null value is
	// not written. propOrder names this field, so a rename must be repeated there or the JAXB
	// context fails to build.
	@XmlElement(name = "IdSeguimiento")
	protected String idSeguimiento;

	/**
	 * Gets the value of the idSeguimiento property.
	 * 
	 * @return
	 *         possible object is {@link String }
	 * 
	 */
	public String getIdSeguimiento() {
		return idSeguimiento;
	}

	/**
	 * Sets the value of the idSeguimiento property.
	 * 
	 * @param value
	 *        allowed object is {@link String }
	 * 
	 */
	public void setIdSeguimiento(String value) {
		this.idSeguimiento = value;
	}

}
