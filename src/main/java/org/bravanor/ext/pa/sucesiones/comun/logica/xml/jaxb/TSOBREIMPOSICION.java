/*
 * JAXB binding for schema type T_SOBREIMPOSICION: the attributes FEC and IMP map straight onto two
 * String fields through FIELD access. Both are stored unparsed, so any date or amount format is up
 * to the caller.
 */
package org.bravanor.ext.pa.sucesiones.comun.logica.xml.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Sobreimposición decenal: fecha de la transmisión anterior e impuesto satisfecho.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "T_SOBREIMPOSICION")
public class TSOBREIMPOSICION {

	@XmlAttribute(name = "FEC")
	protected String fec;
	@XmlAttribute(name = "IMP")
	protected String imp;

	public String getFEC() {
		return fec;
	}

	public void setFEC(String value) {
		this.fec = value;
	}

	public String getIMP() {
		return imp;
	}

	public void setIMP(String value) {
		this.imp = value;
	}

}
