package org.bravanor.ws.catastro.svd.esquemas.datosespecificos.catastro.certificadovalorreferencia;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Children are unordered. Unlike Consulta, this holds the named ReferenciaCatastral type, whose
 * six parts are all required in the schema.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {

})
@XmlRootElement(name = "DatosConsulta")
public class DatosConsulta {

	// Mandatory only in the schema. Unless a schema is set for validation, a null here is
	// marshalled by leaving the element out.
	@XmlElement(name = "ReferenciaCatastral", required = true)
	protected ReferenciaCatastral referenciaCatastral;
	@XmlElement(name = "Localizacion")
	protected Localizacion localizacion;

	/**
	 * Obtiene el valor de la propiedad referenciaCatastral.
	 * 
	 * @return
	 *     possible object is
	 *     {@link ReferenciaCatastral }
	 *     
	 */
	public ReferenciaCatastral getReferenciaCatastral() {
		return referenciaCatastral;
	}

	/**
	 * Define el valor de la propiedad referenciaCatastral.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link ReferenciaCatastral }
	 *     
	 */
	public void setReferenciaCatastral(ReferenciaCatastral value) {
		this.referenciaCatastral = value;
	}

	/**
	 * Obtiene el valor de la propiedad localizacion.
	 * 
	 * @return
	 *     possible object is
	 *     {@link Localizacion }
	 *     
	 */
	public Localizacion getLocalizacion() {
		return localizacion;
	}

	/**
	 * Define el valor de la propiedad localizacion.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link Localizacion }
	 *     
	 */
	public void setLocalizacion(Localizacion value) {
		this.localizacion = value;
	}

}
