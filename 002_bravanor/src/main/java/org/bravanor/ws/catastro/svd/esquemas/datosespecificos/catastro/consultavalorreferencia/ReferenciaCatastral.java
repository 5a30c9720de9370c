package org.bravanor.ws.catastro.svd.esquemas.datosespecificos.catastro.consultavalorreferencia;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Clase Java para ReferenciaCatastral complex type.
 * 
 * <p>El siguiente fragmento de esquema especifica el contenido que se espera que haya en esta clase.
 * 
 * <pre>
 * &lt;complexType name="ReferenciaCatastral">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Referencia" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="pc1" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="pc2" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="car" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="cc1" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="cc2" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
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
	
	// propOrder fixes the output order as Referencia, pc1, pc2, car, cc1, cc2. A field renamed
	// without updating propOrder stops the JAXBContext from being built. required shapes a
	// generated schema only, and unvalidated marshalling leaves out null fields.
	@XmlElement(name = "Referencia", required = true)
	protected String referencia;
	// With no explicit name, the element name comes from the field name, so renaming pc1 changes
	// the XML. The same holds for pc2, car, cc1 and cc2; only Referencia is named explicitly.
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
