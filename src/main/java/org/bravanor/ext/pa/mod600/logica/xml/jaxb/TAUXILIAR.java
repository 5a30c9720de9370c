package org.bravanor.ext.pa.mod600.logica.xml.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for T_AUXILIAR complex type, with the attributes ORG, VIC and SIS.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "T_AUXILIAR")
public class TAUXILIAR {

	/**
	 * With field access, JAXB binds these fields directly and skips the getters and setters. The
	 * XML attribute names are the upper-case ones given here.
	 */
	@XmlAttribute(name = "ORG")
	protected String	org;
	@XmlAttribute(name = "VIC")
	protected String	vic;
	@XmlAttribute(name = "SIS")
	protected String	sis;

	/**
	 * Gets the value of the SIS property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getSIS() {
		// This is null when the attribute was absent from the parsed XML, because no default is
		// applied.
		return sis;
	}

	/**
	 * Sets the value of the SIS property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setSIS(String value) {
		// A null value leaves the attribute out when the object is marshalled.
		this.sis = value;
	}

	/**
	 * Gets the value of the VIC property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getVIC() {
		return vic;
	}

	/**
	 * Sets the value of the VIC property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setVIC(String value) {
		this.vic = value;
	}

	/**
	 * Gets the value of the ORG property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getORG() {
		return org;
	}

	/**
	 * Sets the value of the ORG property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setORG(String value) {
		this.org = value;
	}

}
