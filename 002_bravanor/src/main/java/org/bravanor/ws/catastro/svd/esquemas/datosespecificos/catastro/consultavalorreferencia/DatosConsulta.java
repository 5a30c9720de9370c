package org.bravanor.ws.catastro.svd.esquemas.datosespecificos.catastro.consultavalorreferencia;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Datos de la localización, que obedece al domicilio tributario o a
 * la localización tributaria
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
@XmlRootElement(name = "DatosConsulta")
public class DatosConsulta {
	
	// Unlike Consulta, this uses the named ReferenciaCatastral complex type, whose six children
	// are all marked required. The empty propOrder leaves element order unconstrained, and
	// required has no effect on marshalling unless a Schema is set.
	@XmlElement(name = "ReferenciaCatastral", required = true)
	protected ReferenciaCatastral referenciaCatastral;
	// Optional and null when absent. The Localizacion type is shared with Consulta, so changing it
	// affects both the request and the response data.
	@XmlElement(name = "Localizacion")
	protected Localizacion localizacion;
	
	/**
	 * Obtiene el valor de la propiedad referenciaCatastral.
	 * 
	 * @return possible object is {@link ReferenciaCatastral }
	 * 
	 */
	public ReferenciaCatastral getReferenciaCatastral() {
		return referenciaCatastral;
	}
	
	/**
	 * Define el valor de la propiedad referenciaCatastral.
	 * 
	 * @param value
	 *            allowed object is {@link ReferenciaCatastral }
	 * 
	 */
	public void setReferenciaCatastral(ReferenciaCatastral value) {
		this.referenciaCatastral = value;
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
