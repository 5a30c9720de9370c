package org.bravanor.ws.catastro.svd.esquemas.datosespecificos.catastro.consultavalorreferencia;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Retorno 1 Valor/es de referencia de un inmueble cuyo predicado es localización,
 * o su referencia catastral
 * 
 * 2 Estado de respuesta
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
 *         &lt;element name="Estado" type="{http://platino.gobcan.es/servicios/svd/esquemas/datosespecificos/catastro/consultaValorReferencia}Estado"/>
 *         &lt;element name="DatosConsulta" type="{http://platino.gobcan.es/servicios/svd/esquemas/datosespecificos/catastro/consultaValorReferencia}DatosConsulta" minOccurs="0"/>
 *         &lt;element name="Fecha" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/>
 *         &lt;element name="DatosVDR" type="{http://platino.gobcan.es/servicios/svd/esquemas/datosespecificos/catastro/consultaValorReferencia}DatosVDR" minOccurs="0"/>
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
	"estado",
	"datosConsulta",
	"fecha",
	"datosVDR"
})
@XmlRootElement(name = "Retorno")
public class Retorno {
	
	// propOrder writes Estado, DatosConsulta, Fecha and DatosVDR in that order. Estado is the only
	// child marked required. The other three may be absent and stay null, as in a response that
	// carries only a status.
	@XmlElement(name = "Estado", required = true)
	protected Estado estado;
	@XmlElement(name = "DatosConsulta")
	protected DatosConsulta datosConsulta;
	// Bound as xs:dateTime. This is separate from Consulta's fecha, although both use the element
	// name Fecha in the same namespace.
	@XmlElement(name = "Fecha")
	@XmlSchemaType(name = "dateTime")
	protected XMLGregorianCalendar fecha;
	// Null when the response carries no DatosVDR element.
	@XmlElement(name = "DatosVDR")
	protected DatosVDR datosVDR;
	
	/**
	 * Obtiene el valor de la propiedad estado.
	 * 
	 * @return possible object is {@link Estado }
	 * 
	 */
	public Estado getEstado() {
		return estado;
	}
	
	/**
	 * Define el valor de la propiedad estado.
	 * 
	 * @param value
	 *            allowed object is {@link Estado }
	 * 
	 */
	public void setEstado(Estado value) {
		this.estado = value;
	}
	
	/**
	 * Obtiene el valor de la propiedad datosConsulta.
	 * 
	 * @return possible object is {@link DatosConsulta }
	 * 
	 */
	public DatosConsulta getDatosConsulta() {
		return datosConsulta;
	}
	
	/**
	 * Define el valor de la propiedad datosConsulta.
	 * 
	 * @param value
	 *            allowed object is {@link DatosConsulta }
	 * 
	 */
	public void setDatosConsulta(DatosConsulta value) {
		this.datosConsulta = value;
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
	 * Obtiene el valor de la propiedad datosVDR.
	 * 
	 * @return possible object is {@link DatosVDR }
	 * 
	 */
	public DatosVDR getDatosVDR() {
		return datosVDR;
	}
	
	/**
	 * Define el valor de la propiedad datosVDR.
	 * 
	 * @param value
	 *            allowed object is {@link DatosVDR }
	 * 
	 */
	public void setDatosVDR(DatosVDR value) {
		this.datosVDR = value;
	}
	
}
