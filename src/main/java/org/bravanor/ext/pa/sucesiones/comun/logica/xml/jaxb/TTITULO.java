/*
 * JAXB binding for schema type T_TITULO with five attributes, NIF, NRS, DEP, TIT and VAC, bound
 * directly to String fields through FIELD access. The accessors add no checks, so every value
 * keeps whatever text it carries, and a null field is omitted when marshalling.
 */
package org.bravanor.ext.pa.sucesiones.comun.logica.xml.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Títulos: emisor, entidad depositaria, número de títulos y valor de cotización.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "T_TITULO")
public class TTITULO {

	@XmlAttribute(name = "NIF")
	protected String nif;
	@XmlAttribute(name = "NRS")
	protected String nrs;
	@XmlAttribute(name = "DEP")
	protected String dep;
	/**
	 * Kept as a String like the rest, so nothing here checks that TIT is numeric.
	 */
	@XmlAttribute(name = "TIT")
	protected String tit;
	@XmlAttribute(name = "VAC")
	protected String vac;

	public String getNIF() {
		return nif;
	}

	public void setNIF(String value) {
		this.nif = value;
	}

	public String getNRS() {
		return nrs;
	}

	public void setNRS(String value) {
		this.nrs = value;
	}

	public String getDEP() {
		return dep;
	}

	public void setDEP(String value) {
		this.dep = value;
	}

	public String getTIT() {
		return tit;
	}

	public void setTIT(String value) {
		this.tit = value;
	}

	public String getVAC() {
		return vac;
	}

	public void setVAC(String value) {
		this.vac = value;
	}

}
