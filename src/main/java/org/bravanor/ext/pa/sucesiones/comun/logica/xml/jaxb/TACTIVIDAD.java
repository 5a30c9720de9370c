/*
 * Holds the single EPI attribute of a T_ACTIVIDAD element as a JAXB-bound field. The getter and
 * setter pass the value through unchanged, with no parsing or validation.
 */
package org.bravanor.ext.pa.sucesiones.comun.logica.xml.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Actividad empresarial o profesional: epígrafe.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "T_ACTIVIDAD")
public class TACTIVIDAD {

	@XmlAttribute(name = "EPI")
	protected String epi;

	public String getEPI() {
		return epi;
	}

	public void setEPI(String value) {
		this.epi = value;
	}

}
