package org.bravanor.ws.catastro.svd.esquemas.datosespecificos.catastro.certificadovalorreferencia;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * This anonymous type sits behind the root element ReferenciaCatastral and is used by Consulta. It
 * keeps the element order of the named ReferenciaCatastral type but makes every part optional, so
 * a query may carry only some of them.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
	"referencia",
	"pc1",
	"pc2",
	"car",
	"cc1",
	"cc2"
})
@XmlRootElement(name = "ReferenciaCatastral")
public class ReferenciaCatastral2 {

	// With field access, the unannotated fields below are still bound under their own lowercase
	// names, and a null field is simply not written.
	@XmlElement(name = "Referencia")
	protected String referencia;
	// Renaming any of these fields changes its element name and must be matched in propOrder, or
	// the JAXB context fails to build.
	protected String pc1;
	protected String pc2;
	protected String car;
	protected String cc1;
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
