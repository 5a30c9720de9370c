/*
 * Binds a T_DONACIONES element whose only content is a nested DOC child of type TNOTARIAL, shared
 * with TDATOSUSUFRUCTO; the field stays null when DOC is absent.
 */
package org.bravanor.ext.pa.sucesiones.comun.logica.xml.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Donación anterior acumulable: documento en que se formalizó.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "T_DONACIONES", propOrder = { "doc" })
public class TDONACIONES {

	@XmlElement(name = "DOC")
	protected TNOTARIAL doc;

	public TNOTARIAL getDOC() {
		return doc;
	}

	public void setDOC(TNOTARIAL value) {
		this.doc = value;
	}

}
