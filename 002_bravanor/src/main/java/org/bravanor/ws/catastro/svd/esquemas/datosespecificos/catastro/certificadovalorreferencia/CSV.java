package org.bravanor.ws.catastro.svd.esquemas.datosespecificos.catastro.certificadovalorreferencia;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Fields, not getters, are bound to XML. The empty propOrder leaves VDR and Motivacion unordered,
 * and the root element annotation lets CSV be marshalled on its own.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {

})
@XmlRootElement(name = "CSV")
public class CSV {

	// Required only marks VDR as mandatory in the schema; a null value is just left out when
	// marshalling.
	@XmlElement(name = "VDR", required = true)
	protected String vdr;
	@XmlElement(name = "Motivacion")
	protected String motivacion;

	/**
	 * Obtiene el valor de la propiedad vdr.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getVDR() {
		return vdr;
	}

	/**
	 * Define el valor de la propiedad vdr.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setVDR(String value) {
		this.vdr = value;
	}

	/**
	 * Obtiene el valor de la propiedad motivacion.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getMotivacion() {
		return motivacion;
	}

	/**
	 * Define el valor de la propiedad motivacion.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setMotivacion(String value) {
		this.motivacion = value;
	}

}
