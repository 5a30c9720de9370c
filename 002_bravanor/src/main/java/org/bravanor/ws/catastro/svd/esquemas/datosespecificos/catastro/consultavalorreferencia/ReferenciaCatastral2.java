package org.bravanor.ws.catastro.svd.esquemas.datosespecificos.catastro.consultavalorreferencia;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Clase Java para anonymous complex type.
 * 
 * <p>El siguiente fragmento de esquema especifica el contenido que se espera que haya en esta clase.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Referencia" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="pc1" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="pc2" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="car" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="cc1" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="cc2" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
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
	"referencia",
	"pc1",
	"pc2",
	"car",
	"cc1",
	"cc2"
})
@XmlRootElement(name = "ReferenciaCatastral")
public class ReferenciaCatastral2 {
	
	// This anonymous type binds the root element ReferenciaCatastral. ReferenciaCatastral.java
	// holds a named complex type with the same children. Here every child is optional, so any
	// field may be null after unmarshalling.
	@XmlElement(name = "Referencia")
	protected String referencia;
	// Unannotated fields still bind under FIELD access and take the field name as the element
	// name. Renaming one changes the XML and must also be made in propOrder.
	protected String pc1;
	protected String pc2;
	protected String car;
	protected String cc1;
	protected String cc2;
	
	/**
	 * Obtiene el valor de la propiedad referencia.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getReferencia() {
		return referencia;
	}
	
	/**
	 * Define el valor de la propiedad referencia.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setReferencia(String value) {
		this.referencia = value;
	}
	
	/**
	 * Obtiene el valor de la propiedad pc1.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getPc1() {
		return pc1;
	}
	
	/**
	 * Define el valor de la propiedad pc1.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setPc1(String value) {
		this.pc1 = value;
	}
	
	/**
	 * Obtiene el valor de la propiedad pc2.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getPc2() {
		return pc2;
	}
	
	/**
	 * Define el valor de la propiedad pc2.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setPc2(String value) {
		this.pc2 = value;
	}
	
	/**
	 * Obtiene el valor de la propiedad car.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getCar() {
		return car;
	}
	
	/**
	 * Define el valor de la propiedad car.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setCar(String value) {
		this.car = value;
	}
	
	/**
	 * Obtiene el valor de la propiedad cc1.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getCc1() {
		return cc1;
	}
	
	/**
	 * Define el valor de la propiedad cc1.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setCc1(String value) {
		this.cc1 = value;
	}
	
	/**
	 * Obtiene el valor de la propiedad cc2.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getCc2() {
		return cc2;
	}
	
	/**
	 * Define el valor de la propiedad cc2.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setCc2(String value) {
		this.cc2 = value;
	}
	
}
