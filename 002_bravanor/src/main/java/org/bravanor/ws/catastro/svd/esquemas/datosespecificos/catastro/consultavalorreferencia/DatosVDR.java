package org.bravanor.ws.catastro.svd.esquemas.datosespecificos.catastro.consultavalorreferencia;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Datos del valor de referencia
 * 
 * <p>Clase Java para anonymous complex type.
 * 
 * <p>El siguiente fragmento de esquema especifica el contenido que se espera que haya en esta clase.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Localizacion1" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="Localizacion2" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="Clase" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="Uso" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="VDR" type="{http://www.w3.org/2001/XMLSchema}string"/>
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

})
@XmlRootElement(name = "DatosVDR")
public class DatosVDR {
	
	// None of these five strings is marked required. Any missing element leaves its field null,
	// and marshalling a null field leaves the element out. The empty propOrder leaves their order
	// unconstrained.
	@XmlElement(name = "Localizacion1")
	protected String localizacion1;
	@XmlElement(name = "Localizacion2")
	protected String localizacion2;
	// Element names are set explicitly, so renaming a field does not change the XML names.
	@XmlElement(name = "Clase")
	protected String clase;
	@XmlElement(name = "Uso")
	protected String uso;
	// The field is lowercase but maps to the element "VDR". Its accessors are getVDR and setVDR,
	// which JAXB ignores under FIELD access.
	@XmlElement(name = "VDR")
	protected String vdr;
	
	/**
	 * Obtiene el valor de la propiedad localizacion1.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getLocalizacion1() {
		return localizacion1;
	}
	
	/**
	 * Define el valor de la propiedad localizacion1.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setLocalizacion1(String value) {
		this.localizacion1 = value;
	}
	
	/**
	 * Obtiene el valor de la propiedad localizacion2.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getLocalizacion2() {
		return localizacion2;
	}
	
	/**
	 * Define el valor de la propiedad localizacion2.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setLocalizacion2(String value) {
		this.localizacion2 = value;
	}
	
	/**
	 * Obtiene el valor de la propiedad clase.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getClase() {
		return clase;
	}
	
	/**
	 * Define el valor de la propiedad clase.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setClase(String value) {
		this.clase = value;
	}
	
	/**
	 * Obtiene el valor de la propiedad uso.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getUso() {
		return uso;
	}
	
	/**
	 * Define el valor de la propiedad uso.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setUso(String value) {
		this.uso = value;
	}
	
	/**
	 * Obtiene el valor de la propiedad vdr.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getVDR() {
		return vdr;
	}
	
	/**
	 * Define el valor de la propiedad vdr.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setVDR(String value) {
		this.vdr = value;
	}
	
}
