package org.bravanor.ws.catastro.svd.esquemas.datosespecificos.catastro.certificadovalorreferencia;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * This named type has a fixed order: Referencia, pc1, pc2, car, cc1, cc2. Marshalling always
 * writes them in this sequence, and schema validation accepts no other. propOrder entries are Java
 * field names and must list every bound field.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ReferenciaCatastral", propOrder = {
	"referencia",
	"pc1",
	"pc2",
	"car",
	"cc1",
	"cc2"
})
public class ReferenciaCatastral {

	// Only Referencia gets an explicit capitalised name. The other five elements take their
	// lowercase field names, so renaming a field changes the XML unless a name is added.
	@XmlElement(name = "Referencia", required = true)
	protected String referencia;
	// All six parts are required in the schema, unlike the optional copies in
	// ReferenciaCatastral2.
	@XmlElement(required = true)
	protected String pc1;
	@XmlElement(required = true)
	protected String pc2;
	@XmlElement(required = true)
	protected String car;
	@XmlElement(required = true)
	protected String cc1;
	@XmlElement(required = true)
	protected String cc2;

	/**
	 * Obtiene el valor de la propiedad referencia.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getReferencia() {
		return referencia;
	}

	/**
	 * Define el valor de la propiedad referencia.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setReferencia(String value) {
		this.referencia = value;
	}

	/**
	 * Obtiene el valor de la propiedad pc1.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getPc1() {
		return pc1;
	}

	/**
	 * Define el valor de la propiedad pc1.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setPc1(String value) {
		this.pc1 = value;
	}

	/**
	 * Obtiene el valor de la propiedad pc2.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getPc2() {
		return pc2;
	}

	/**
	 * Define el valor de la propiedad pc2.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setPc2(String value) {
		this.pc2 = value;
	}

	/**
	 * Obtiene el valor de la propiedad car.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getCar() {
		return car;
	}

	/**
	 * Define el valor de la propiedad car.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setCar(String value) {
		this.car = value;
	}

	/**
	 * Obtiene el valor de la propiedad cc1.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getCc1() {
		return cc1;
	}

	/**
	 * Define el valor de la propiedad cc1.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setCc1(String value) {
		this.cc1 = value;
	}

	/**
	 * Obtiene el valor de la propiedad cc2.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getCc2() {
		return cc2;
	}

	/**
	 * Define el valor de la propiedad cc2.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setCc2(String value) {
		this.cc2 = value;
	}

}
