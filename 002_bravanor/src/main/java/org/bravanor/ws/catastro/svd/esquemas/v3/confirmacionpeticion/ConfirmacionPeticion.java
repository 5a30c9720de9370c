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
 *       &lt;all>
 *         &lt;element ref="{http://platino.gobcan.es/servicios/svd/esquemas/V3/confirmacionPeticion}Atributos"/>
 *         &lt;element ref="{http://platino.gobcan.es/servicios/svd/esquemas/V3/confirmacionPeticion}Seguimiento"/>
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
@XmlRootElement(name = "ConfirmacionPeticion")
public class ConfirmacionPeticion {

	// The schema requires both elements, but the setters accept null. JAXB leaves out a null field
	// when marshalling, so the output then breaks the schema. The empty propOrder lets the two
	// elements appear in any order, as the schema's all group allows.
	@XmlElement(name = "Atributos", required = true)
	protected Atributos atributos;
	// This field is typed to this package's Seguimiento. The peticion and respuesta classes share
	// the name but each binds to its own namespace.
	@XmlElement(name = "Seguimiento", required = true)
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
