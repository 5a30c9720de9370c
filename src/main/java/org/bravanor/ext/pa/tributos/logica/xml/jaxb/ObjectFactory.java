/*
 * Gives JAXB a factory for empty COL_DEC root objects in this package.
 */
package org.bravanor.ext.pa.tributos.logica.xml.jaxb;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * Lets JAXB build a context from this package's name.
 */
@XmlRegistry
public class ObjectFactory {

	public COLDEC createCOLDEC() {
		return new COLDEC();
	}

}
