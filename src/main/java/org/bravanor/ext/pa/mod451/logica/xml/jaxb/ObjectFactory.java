/*
 * Builds empty JAXB objects: the DEC root, its nested AUT, and the shared TAUXILIAR,
 * DATOSPERSONALES and RESULTADOLIQUIDACION types, each created with no fields set.
 */
package org.bravanor.ext.pa.mod451.logica.xml.jaxb;

import javax.xml.bind.annotation.XmlRegistry;

import org.bravanor.ext.pa.comun.logica.xml.jaxb.DATOSPERSONALES;
import org.bravanor.ext.pa.comun.logica.xml.jaxb.RESULTADOLIQUIDACION;
import org.bravanor.ext.pa.comun.logica.xml.jaxb.TAUXILIAR;

@XmlRegistry
public class ObjectFactory {
	
	
	public ObjectFactory() {
	}

	/**
	 * AUT is a static nested class, so it is created without a DEC.
	 */
	public DEC.AUT createDECAUT() {
		return new DEC.AUT();
	}

	public TAUXILIAR createTAUXILIAR() {
		return new TAUXILIAR();
	}

	public DATOSPERSONALES createDATOSPERSONALES() {
		return new DATOSPERSONALES();
	}
	
	public DEC createDEC() {
		return new DEC();
	}

	public RESULTADOLIQUIDACION createRESULTADOLIQUIDACION() {
		return new RESULTADOLIQUIDACION();
	}


}
