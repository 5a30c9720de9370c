package org.bravanor.ws.catastro.svd.esquemas.datosespecificos.catastro.consultavalorreferencia;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Esquema caracterizado por su localización o por su referencia catastral,
 * para el cual se consulta el valor de referencia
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
 *         &lt;element name="ReferenciaCatastral" type="{http://platino.gobcan.es/servicios/svd/esquemas/datosespecificos/catastro/consultaValorReferencia}ReferenciaCatastral"/>
 *         &lt;element name="Fecha" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/>
 *         &lt;element name="Localizacion" type="{http://platino.gobcan.es/servicios/svd/esquemas/datosespecificos/catastro/consultaValorReferencia}Localizacion" minOccurs="0"/>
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
@XmlRootElement(name = "Consulta")
public class Consulta {
	
	// FIELD access means these field annotations drive the binding, and the empty propOrder leaves
	// element order unconstrained. This field uses ReferenciaCatastral2, whose children are all
	// optional, unlike DatosConsulta, which uses ReferenciaCatastral. required only shapes a
	// generated schema; unless a Schema is set for validation, a null value is simply left out
	// when marshalling.
	@XmlElement(name = "ReferenciaCatastral", required = true)
	protected ReferenciaCatastral2 referenciaCatastral;
	// Optional and null when the element is absent. It is written as xs:dateTime text when set.
	@XmlElement(name = "Fecha")
	@XmlSchemaType(name = "dateTime")
	protected XMLGregorianCalendar fecha;
	// Optional; stays null when the request carries no Localizacion element.
	@XmlElement(name = "Localizacion")
	protected Localizacion localizacion;
	
	/**
	 * Obtiene el valor de la propiedad referenciaCatastral.
	 * 
	 * @return possible object is {@link ReferenciaCatastral2 }
	 * 
	 */
	public ReferenciaCatastral2 getReferenciaCatastral() {
		return referenciaCatastral;
	}
	
	/**
	 * Define el valor de la propiedad referenciaCatastral.
	 * 
	 * @param value
	 *            allowed object is {@link ReferenciaCatastral2 }
	 * 
	 */
	public void setReferenciaCatastral(ReferenciaCatastral2 value) {
		this.referenciaCatastral = value;
	}
	
	/**
	 * Obtiene el valor de la propiedad fecha.
	 * 
	 * @return possible object is {@link XMLGregorianCalendar }
	 * 
	 */
	public XMLGregorianCalendar getFecha() {
		return fecha;
	}
	
	/**
	 * Define el valor de la propiedad fecha.
	 * 
	 * @param value
	 *            allowed object is {@link XMLGregorianCalendar }
	 * 
	 */
	public void setFecha(XMLGregorianCalendar value) {
		this.fecha = value;
	}
	
	/**
	 * Obtiene el valor de la propiedad localizacion.
	 * 
	 * @return possible object is {@link Localizacion }
	 * 
	 */
	public Localizacion getLocalizacion() {
		return localizacion;
	}
	
	/**
	 * Define el valor de la propiedad localizacion.
	 * 
	 * @param value
	 *            allowed object is {@link Localizacion }
	 * 
	 */
	public void setLocalizacion(Localizacion value) {
		this.localizacion = value;
	}
	
}
