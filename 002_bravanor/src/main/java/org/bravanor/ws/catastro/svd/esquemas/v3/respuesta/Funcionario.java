package org.bravanor.ws.catastro.svd.esquemas.v3.respuesta;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for anonymous complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://platino.gobcan.es/servicios/svd/esquemas/V3/respuesta}NombreCompletoFuncionario" minOccurs="0"/>
 *         &lt;element ref="{http://platino.gobcan.es/servicios/svd/esquemas/V3/respuesta}NifFuncionario" minOccurs="0"/>
 *         &lt;element ref="{http://platino.gobcan.es/servicios/svd/esquemas/V3/respuesta}SeudonimoEmpleadoPublico" minOccurs="0"/>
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
	"nombreCompletoFuncionario",
	"nifFuncionario",
	"seudonimoEmpleadoPublico"
})
@XmlRootElement(name = "Funcionario")
public class Funcionario {

	// propOrder refers to these field names and fixes their output order to match the schema
	// sequence. A rename here must be repeated in propOrder, or creating the JAXBContext fails.
	@XmlElement(name = "NombreCompletoFuncionario")
	protected String nombreCompletoFuncionario;

	// Each element is optional, so any getter may return null after unmarshalling a response that
	// left it out.
	@XmlElement(name = "NifFuncionario")
	protected String nifFuncionario;

	// This class binds to the respuesta namespace. The peticion Funcionario has the same fields
	// but cannot stand in for it.
	@XmlElement(name = "SeudonimoEmpleadoPublico")
	protected String seudonimoEmpleadoPublico;

	/**
	 * Gets the value of the nombreCompletoFuncionario property.
	 * 
	 * @return
	 *         possible object is {@link String }
	 * 
	 */
	public String getNombreCompletoFuncionario() {
		return nombreCompletoFuncionario;
	}

	/**
	 * Sets the value of the nombreCompletoFuncionario property.
	 * 
	 * @param value
	 *        allowed object is {@link String }
	 * 
	 */
	public void setNombreCompletoFuncionario(String value) {
		this.nombreCompletoFuncionario = value;
	}

	/**
	 * Gets the value of the nifFuncionario property.
	 * 
	 * @return
	 *         possible object is {@link String }
	 * 
	 */
	public String getNifFuncionario() {
		return nifFuncionario;
	}

	/**
	 * Sets the value of the nifFuncionario property.
	 * 
	 * @param value
	 *        allowed object is {@link String }
	 * 
	 */
	public void setNifFuncionario(String value) {
		this.nifFuncionario = value;
	}

	/**
	 * Gets the value of the seudonimoEmpleadoPublico property.
	 * 
	 * @return
	 *         possible object is {@link String }
	 * 
	 */
	public String getSeudonimoEmpleadoPublico() {
		return seudonimoEmpleadoPublico;
	}

	/**
	 * Sets the value of the seudonimoEmpleadoPublico property.
	 * 
	 * @param value
	 *        allowed object is {@link String }
	 * 
	 */
	public void setSeudonimoEmpleadoPublico(String value) {
		this.seudonimoEmpleadoPublico = value;
	}

}
