package org.bravanor.ws.catastro.svd.esquemas.datosespecificos.catastro.certificadovalorreferencia;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Unlike Consulta, Retorno has a fixed order: Estado, DatosConsulta, Fecha, CSV. Marshalling
 * writes them in that sequence, and propOrder must keep naming the Java fields.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
	"estado",
	"datosConsulta",
	"fecha",
	"csv"
})
@XmlRootElement(name = "Retorno")
public class Retorno {

	// Estado is the only mandatory child in the schema. The other three may be absent after
	// unmarshalling, so their getters can return null.
	@XmlElement(name = "Estado", required = true)
	protected Estado estado;
	@XmlElement(name = "DatosConsulta")
	protected DatosConsulta datosConsulta;
	@XmlElement(name = "Fecha")
	@XmlSchemaType(name = "dateTime")
	protected XMLGregorianCalendar fecha;
	// The field is csv but the accessors are getCSV and setCSV. With field access this mismatch
	// does not affect the XML element name CSV.
	@XmlElement(name = "CSV")
	protected CSV csv;

	/**
	 * Obtiene el valor de la propiedad estado.
	 * 
	 * @return
	 *     possible object is
	 *     {@link Estado }
	 *     
	 */
	public Estado getEstado() {
		return estado;
	}

	/**
	 * Define el valor de la propiedad estado.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link Estado }
	 *     
	 */
	public void setEstado(Estado value) {
		this.estado = value;
	}

	/**
	 * Obtiene el valor de la propiedad datosConsulta.
	 * 
	 * @return
	 *     possible object is
	 *     {@link DatosConsulta }
	 *     
	 */
	public DatosConsulta getDatosConsulta() {
		return datosConsulta;
	}

	/**
	 * Define el valor de la propiedad datosConsulta.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link DatosConsulta }
	 *     
	 */
	public void setDatosConsulta(DatosConsulta value) {
		this.datosConsulta = value;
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
	 * Obtiene el valor de la propiedad csv.
	 * 
	 * @return
	 *     possible object is
	 *     {@link CSV }
	 *     
	 */
	public CSV getCSV() {
		return csv;
	}

	/**
	 * Define el valor de la propiedad csv.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link CSV }
	 *     
	 */
	public void setCSV(CSV value) {
		this.csv = value;
	}

}
