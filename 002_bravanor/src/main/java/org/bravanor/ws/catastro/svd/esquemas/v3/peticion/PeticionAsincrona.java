package org.bravanor.ws.catastro.svd.esquemas.v3.peticion;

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
 *       &lt;all>
 *         &lt;element ref="{http://platino.gobcan.es/servicios/svd/esquemas/V3/peticion}Atributos"/>
 *         &lt;element ref="{http://platino.gobcan.es/servicios/svd/esquemas/V3/peticion}Solicitudes"/>
 *         &lt;element ref="{http://platino.gobcan.es/servicios/svd/esquemas/V3/peticion}Seguimiento" minOccurs="0"/>
 *       &lt;/all>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {

})
@XmlRootElement(name = "PeticionAsincrona")
public class PeticionAsincrona {

	// The schema requires Atributos and Solicitudes, but nothing here enforces it. A null value is
	// simply not marshalled, and only schema validation catches the gap. The empty propOrder
	// allows any element order, matching the all group.
	@XmlElement(name = "Atributos", required = true)
	protected Atributos atributos;
	@XmlElement(name = "Solicitudes", required = true)
	protected Solicitudes solicitudes;
	// Seguimiento is optional. Null here means no element is written, and after unmarshalling it
	// means none was sent.
	@XmlElement(name = "Seguimiento")
	protected Seguimiento seguimiento;

	/**
	 * Gets the value of the atributos property.
	 * 
	 * @return
	 *         possible object is {@link Atributos }
	 * 
	 */
	public Atributos getAtributos() {
		return atributos;
	}

	/**
	 * Sets the value of the atributos property.
	 * 
	 * @param value
	 *        allowed object is {@link Atributos }
	 * 
	 */
	public void setAtributos(Atributos value) {
		this.atributos = value;
	}

	/**
	 * Gets the value of the solicitudes property.
	 * 
	 * @return
	 *         possible object is {@link Solicitudes }
	 * 
	 */
	public Solicitudes getSolicitudes() {
		return solicitudes;
	}

	/**
	 * Sets the value of the solicitudes property.
	 * 
	 * @param value
	 *        allowed object is {@link Solicitudes }
	 * 
	 */
	public void setSolicitudes(Solicitudes value) {
		this.solicitudes = value;
	}

	/**
	 * Gets the value of the seguimiento property.
	 * 
	 * @return
	 *         possible object is {@link Seguimiento }
	 * 
	 */
	public Seguimiento getSeguimiento() {
		return seguimiento;
	}

	/**
	 * Sets the value of the seguimiento property.
	 * 
	 * @param value
	 *        allowed object is {@link Seguimiento }
	 * 
	 */
	public void setSeguimiento(Seguimiento value) {
		this.seguimiento = value;
	}

}
