package org.bravanor.ws.catastro.svd.esquemas.v3.peticion;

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
 *         &lt;element ref="{http://platino.gobcan.es/servicios/svd/esquemas/V3/peticion}NombreCompletoFuncionario" minOccurs="0"/>
 *         &lt;element ref="{http://platino.gobcan.es/servicios/svd/esquemas/V3/peticion}NifFuncionario" minOccurs="0"/>
 *         &lt;element ref="{http://platino.gobcan.es/servicios/svd/esquemas/V3/peticion}SeudonimoEmpleadoPublico" minOccurs="0"/>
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

	// propOrder lists Java field names, not XML names. It fixes the order the schema sequence
	// requires: NombreCompletoFuncionario, NifFuncionario, SeudonimoEmpleadoPublico. Renaming or
	// reordering a field without updating propOrder breaks binding or the element order.
	@XmlElement(name = "NombreCompletoFuncionario")
	protected String nombreCompletoFuncionario;
	// All three elements are optional. Each getter returns null when its element was absent, and
	// null values are not written.
	@XmlElement(name = "NifFuncionario")
	protected String nifFuncionario;
	// The respuesta Funcionario has the same shape, but this one binds to the peticion namespace,
	// so the two classes cannot stand in for each other.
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
