package org.bravanor.ws.catastro.svd.esquemas.datosespecificos.catastro.certificadovalorreferencia;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * The empty propOrder leaves the four children unordered, so they may arrive in any sequence, and
 * adding a field needs no propOrder change.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {

})
@XmlRootElement(name = "Consulta")
public class Consulta {

	// This is the anonymous ReferenciaCatastral2, whose parts are all optional, not the named
	// ReferenciaCatastral type used in DatosConsulta. Both appear as ReferenciaCatastral in the
	// XML.
	@XmlElement(name = "ReferenciaCatastral", required = true)
	protected ReferenciaCatastral2 referenciaCatastral;
	// Fecha is read and written as xs:dateTime; a null value leaves the element out.
	@XmlElement(name = "Fecha")
	@XmlSchemaType(name = "dateTime")
	protected XMLGregorianCalendar fecha;
	@XmlElement(name = "Localizacion")
	protected Localizacion localizacion;
	@XmlElement(name = "InformeMotivacion")
	protected String informeMotivacion;

	/**
	 * Obtiene el valor de la propiedad referenciaCatastral.
	 * 
	 * @return
	 *     possible object is
	 *     {@link ReferenciaCatastral2 }
	 *     
	 */
	public ReferenciaCatastral2 getReferenciaCatastral() {
		return referenciaCatastral;
	}

	/**
	 * Define el valor de la propiedad referenciaCatastral.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link ReferenciaCatastral2 }
	 *     
	 */
	public void setReferenciaCatastral(ReferenciaCatastral2 value) {
		this.referenciaCatastral = value;
	}

	/**
	 * Obtiene el valor de la propiedad fecha.
	 * 
	 * @return
	 *     possible object is
	 *     {@link XMLGregorianCalendar }
	 *     
	 */
	public XMLGregorianCalendar getFecha() {
		return fecha;
	}

	/**
	 * Define el valor de la propiedad fecha.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link XMLGregorianCalendar }
	 *     
	 */
	public void setFecha(XMLGregorianCalendar value) {
		this.fecha = value;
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

	/**
	 * Obtiene el valor de la propiedad informeMotivacion.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getInformeMotivacion() {
		return informeMotivacion;
	}

	/**
	 * Define el valor de la propiedad informeMotivacion.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setInformeMotivacion(String value) {
		this.informeMotivacion = value;
	}

}
