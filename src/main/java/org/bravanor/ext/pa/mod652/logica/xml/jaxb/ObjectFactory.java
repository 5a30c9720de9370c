/*
 * JAXB registry for this package. A JAXBContext built on the package uses it to create DEC652, its
 * three nested classes, and the shared TDATOSDECLARACION and RESULTADOLIQUIDACION types when
 * unmarshalling.
 */
package org.bravanor.ext.pa.mod652.logica.xml.jaxb;

import javax.xml.bind.annotation.XmlRegistry;

import org.bravanor.ext.pa.comun.logica.xml.jaxb.RESULTADOLIQUIDACION;
import org.bravanor.ext.pa.sucesiones.comun.logica.xml.jaxb.TDATOSDECLARACION;

/**
 * Factoría de los objetos del paquete JAXB del modelo 652.
 */
@XmlRegistry
public class ObjectFactory {

	public DEC652 createDEC652() {
		return new DEC652();
	}

	public DEC652.SEG createDEC652SEG() {
		return new DEC652.SEG();
	}

	public DEC652.BON createDEC652BON() {
		return new DEC652.BON();
	}

	public DEC652.AUT createDEC652AUT() {
		return new DEC652.AUT();
	}

	/**
	 * These two types live in other packages but are produced here as well, so this package's
	 * context can instantiate them.
	 */
	public TDATOSDECLARACION createTDATOSDECLARACION() {
		return new TDATOSDECLARACION();
	}

	public RESULTADOLIQUIDACION createRESULTADOLIQUIDACION() {
		return new RESULTADOLIQUIDACION();
	}
}
