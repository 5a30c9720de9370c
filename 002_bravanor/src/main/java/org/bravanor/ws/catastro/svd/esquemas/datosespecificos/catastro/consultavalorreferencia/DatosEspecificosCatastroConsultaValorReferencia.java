package org.bravanor.ws.catastro.svd.esquemas.datosespecificos.catastro.consultavalorreferencia;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Presenta el valor de referencia y otros datos de un esquema caracterizado
 * por su localización o por su referencia catastral
 * 
 * <p>
 * Clase Java para DatosEspecificosCatastroConsultaValorReferencia complex type.
 * 
 * <p>
 * El siguiente fragmento de esquema especifica el contenido que se espera que haya en esta clase.
 * 
 * <pre>
 * &lt;complexType name="DatosEspecificosCatastroConsultaValorReferencia">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Consulta" type="{http://platino.gobcan.es/servicios/svd/esquemas/datosespecificos/catastro/consultaValorReferencia}Consulta" minOccurs="0"/>
 *         &lt;element name="Retorno" type="{http://platino.gobcan.es/servicios/svd/esquemas/datosespecificos/catastro/consultaValorReferencia}Retorno" minOccurs="0"/>
 *       &lt;/sequence>
 *       
 *       &lt;attribute name="Id" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DatosEspecificosCatastroConsultaValorReferencia", propOrder = {
	"consulta",
	"retorno"
})
public class DatosEspecificosCatastroConsultaValorReferencia {
	
	// There is no @XmlRootElement here, so marshalling an instance on its own fails. It must be
	// wrapped in a JAXBElement that carries the element name. propOrder writes Consulta before
	// Retorno.
	@XmlElement(name = "Consulta")
	protected Consulta consulta;
	// Consulta and Retorno are both optional, so either or both may be null.
	@XmlElement(name = "Retorno")
	protected Retorno retorno;
	// Bound as an XML attribute, not a child element; a null value leaves the attribute out.
	@XmlAttribute(name = "Id")
	protected String id;
	
	/**
	 * Obtiene el valor de la propiedad consulta.
	 * 
	 * @return possible object is {@link Consulta }
	 * 
	 */
	public Consulta getConsulta() {
		return consulta;
	}
	
	/**
	 * Define el valor de la propiedad consulta.
	 * 
	 * @param value
	 *            allowed object is {@link Consulta }
	 * 
	 */
	public void setConsulta(Consulta value) {
		this.consulta = value;
	}
	
	/**
	 * Obtiene el valor de la propiedad retorno.
	 * 
	 * @return possible object is {@link Retorno }
	 * 
	 */
	public Retorno getRetorno() {
		return retorno;
	}
	
	/**
	 * Define el valor de la propiedad retorno.
	 * 
	 * @param value
	 *            allowed object is {@link Retorno }
	 * 
	 */
	public void setRetorno(Retorno value) {
		this.retorno = value;
	}
	
	/**
	 * Obtiene el valor de la propiedad id.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getId() {
		return id;
	}
	
	/**
	 * Define el valor de la propiedad id.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setId(String value) {
		this.id = value;
	}
	
}
