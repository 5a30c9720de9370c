/*
 * Binds a T_BONIFICACION element with two attributes, RGE and RDT, each typed as SINOType rather
 * than String, so JAXB maps the attribute text through that type on read and write.
 */
package org.bravanor.ext.pa.sucesiones.comun.logica.xml.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import org.bravanor.ext.pa.comun.logica.xml.jaxb.SINOType;

/**
 * Bonificación: régimen general y régimen de la disposición transitoria.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "T_BONIFICACION")
public class TBONIFICACION {

	/**
	 * Left null when the attribute is absent from the element.
	 */
	@XmlAttribute(name = "RGE")
	protected SINOType rge;
	@XmlAttribute(name = "RDT")
	protected SINOType rdt;

	public SINOType getRGE() {
		return rge;
	}

	public void setRGE(SINOType value) {
		this.rge = value;
	}

	public SINOType getRDT() {
		return rdt;
	}

	public void setRDT(SINOType value) {
		this.rdt = value;
	}

}
