package org.bravanor.ws.catastro.svd.esquemas.v3.respuesta;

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
 *         &lt;element ref="{http://platino.gobcan.es/servicios/svd/esquemas/V3/respuesta}Atributos"/>
 *         &lt;element ref="{http://platino.gobcan.es/servicios/svd/esquemas/V3/respuesta}Transmisiones" minOccurs="0"/>
 *         &lt;element ref="{http://platino.gobcan.es/servicios/svd/esquemas/V3/respuesta}Seguimiento" minOccurs="0"/>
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
	"atributos",
	"transmisiones",
	"seguimiento"
})
@XmlRootElement(name = "Respuesta")
public class Respuesta {

	// Unlike the request classes, this type is a sequence: propOrder fixes the order as Atributos,
	// Transmisiones, Seguimiento. The schema requires Atributos, though a null value is only
	// omitted when marshalling, not rejected.
	@XmlElement(name = "Atributos", required = true)
	protected Atributos atributos;
	// Transmisiones is optional, so callers must expect null when no element came back.
	@XmlElement(name = "Transmisiones")
	protected Transmisiones transmisiones;
	// The element is optional as a whole, but when present its IdSeguimiento is required.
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
	 * Gets the value of the transmisiones property.
	 * 
	 * @return
	 *         possible object is {@link Transmisiones }
	 * 
	 */
	public Transmisiones getTransmisiones() {
		return transmisiones;
	}

	/**
	 * Sets the value of the transmisiones property.
	 * 
	 * @param value
	 *        allowed object is {@link Transmisiones }
	 * 
	 */
	public void setTransmisiones(Transmisiones value) {
		this.transmisiones = value;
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
