package org.bravanor.ext.pa.mod620.logica.xml.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Clase Java para T_AUXILIAR complex type.
 * 
 * <p>El siguiente fragmento de esquema especifica el contenido que se espera que haya en esta clase.
 * 
 * <pre>
 * &lt;complexType name="T_AUXILIAR">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute ref="{}SIS"/>
 *       &lt;attribute ref="{}VIC"/>
 *       &lt;attribute ref="{}ORG"/>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "T_AUXILIAR")
public class TAUXILIAR {

	/**
	 * SIS, VIC and ORG are all optional. The AUX element is required in DEC, yet it may carry none
	 * of them and still yield an object whose three fields are null.
	 */
	@XmlAttribute(name = "SIS")
	protected String sis;
	@XmlAttribute(name = "VIC")
	protected String vic;
	/**
	 * The field is named org, after the ORG attribute.
	 */
	@XmlAttribute(name = "ORG")
	protected String org;

	/**
	 * Obtiene el valor de la propiedad sis.
	 * 
	 * @return posible objeto {@link String }
	 * 
	 */
	public String getSIS() {
		// May be null; returned exactly as read.
		return sis;
	}

	/**
	 * Define el valor de la propiedad sis.
	 * 
	 * @param value
	 *            posible objeto {@link String }
	 * 
	 */
	public void setSIS(String value) {
		// Passing null leaves SIS out of the marshalled AUX element.
		this.sis = value;
	}

	/**
	 * Obtiene el valor de la propiedad vic.
	 * 
	 * @return posible objeto {@link String }
	 * 
	 */
	public String getVIC() {
		return vic;
	}

	/**
	 * Define el valor de la propiedad vic.
	 * 
	 * @param value
	 *            posible objeto {@link String }
	 * 
	 */
	public void setVIC(String value) {
		this.vic = value;
	}

	/**
	 * Obtiene el valor de la propiedad org.
	 * 
	 * @return posible objeto {@link String }
	 * 
	 */
	public String getORG() {
		return org;
	}

	/**
	 * Define el valor de la propiedad org.
	 * 
	 * @param value
	 *            posible objeto {@link String }
	 * 
	 */
	public void setORG(String value) {
		this.org = value;
	}

}
