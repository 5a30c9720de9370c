package org.bravanor.ext.pa.mod419.logica.xml.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Clase Java para ENTIDAD complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ENTIDAD")
public class ENTIDAD {

	/**
	 * JAXB binds through the fields (FIELD access), so renaming a field is safe, but these
	 * annotations set the XML attribute names.
	 */
	@XmlAttribute(name = "NIF", required = true)
	protected String nif;
	@XmlAttribute(name = "RZS", required = true)
	protected String rzs;
	/**
	 * NIF, RZS and AUT are marked required in the schema only. Unmarshalling without schema
	 * validation still leaves them null when the attribute is absent.
	 */
	@XmlAttribute(name = "AUT", required = true)
	protected String aut;
	/**
	 * RES and SAC are optional. They stay null when absent and are left out on marshalling when
	 * null.
	 */
	@XmlAttribute(name = "RES")
	protected String res;
	@XmlAttribute(name = "SAC")
	protected String sac;

	/**
	 * Obtiene el valor de la propiedad nif.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getNIF() {
		return nif;
	}

	/**
	 * Define el valor de la propiedad nif.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setNIF(String value) {
		this.nif = value;
	}

	/**
	 * Obtiene el valor de la propiedad rzs.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getRZS() {
		return rzs;
	}

	/**
	 * Define el valor de la propiedad rzs.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setRZS(String value) {
		this.rzs = value;
	}

	/**
	 * Obtiene el valor de la propiedad aut.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getAUT() {
		return aut;
	}

	/**
	 * Define el valor de la propiedad aut.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setAUT(String value) {
		this.aut = value;
	}

	/**
	 * Obtiene el valor de la propiedad res.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getRES() {
		return res;
	}

	/**
	 * Define el valor de la propiedad res.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setRES(String value) {
		this.res = value;
	}

	/**
	 * Obtiene el valor de la propiedad sac.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getSAC() {
		return sac;
	}

	/**
	 * Define el valor de la propiedad sac.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setSAC(String value) {
		this.sac = value;
	}

}
