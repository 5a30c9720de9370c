package org.bravanor.ws.catastro.svd.esquemas.datosespecificos.catastro.certificadovalorreferencia;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * There is no root element annotation, so marshalling this alone needs a JAXBElement wrapper.
 * propOrder names Java fields, not XML names, and renaming a field without updating it makes
 * JAXBContext creation fail.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DatosEspecificosCatastroCertificadoValorReferencia", propOrder = {
	"consulta",
	"retorno"
})
public class DatosEspecificosCatastroCertificadoValorReferencia {

	@XmlElement(name = "Consulta")
	protected Consulta consulta;
	@XmlElement(name = "Retorno")
	protected Retorno retorno;
	// Id is written as an attribute, so it stays out of propOrder, which orders only the elements
	// Consulta and Retorno.
	@XmlAttribute(name = "Id")
	protected String id;

	/**
	 * Obtiene el valor de la propiedad consulta.
	 * 
	 * @return
	 *     possible object is
	 *     {@link Consulta }
	 *     
	 */
	public Consulta getConsulta() {
		return consulta;
	}

	/**
	 * Define el valor de la propiedad consulta.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link Consulta }
	 *     
	 */
	public void setConsulta(Consulta value) {
		this.consulta = value;
	}

	/**
	 * Obtiene el valor de la propiedad retorno.
	 * 
	 * @return
	 *     possible object is
	 *     {@link Retorno }
	 *     
	 */
	public Retorno getRetorno() {
		return retorno;
	}

	/**
	 * Define el valor de la propiedad retorno.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link Retorno }
	 *     
	 */
	public void setRetorno(Retorno value) {
		this.retorno = value;
	}

	/**
	 * Obtiene el valor de la propiedad id.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getId() {
		return id;
	}

	/**
	 * Define el valor de la propiedad id.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setId(String value) {
		this.id = value;
	}

}
