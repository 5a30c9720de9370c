/*
 * Binds an element with two String attributes, ORG and SIS, through field access. JAXB fills the
 * fields directly, and either field is null when its attribute is absent.
 */
package org.bravanor.ext.pa.mod425.logica.xml.importacionAnterior2018.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Datos auxiliares del fichero: origen y sistema.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "T_AUXILIAR", propOrder = {})
public class TAUXILIAR {

	@XmlAttribute(name = "ORG")
	protected String org;
	@XmlAttribute(name = "SIS")
	protected String sis;

	public String getORG() {
		return org;
	}

	public void setORG(String value) {
		this.org = value;
	}

	public String getSIS() {
		return sis;
	}

	public void setSIS(String value) {
		this.sis = value;
	}

}
