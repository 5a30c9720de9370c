/*
 * Registry of factory methods for the JAXB binding of the model 651 XML. JAXB can call these
 * methods to get empty objects while it unmarshals a document. Each method returns a new,
 * unconfigured instance of the declaration root, its nested AUT element, or a type shared with
 * other succession models.
 */
package org.bravanor.ext.pa.mod651.logica.xml.jaxb;

import javax.xml.bind.annotation.XmlRegistry;

import org.bravanor.ext.pa.comun.logica.xml.jaxb.RESULTADOLIQUIDACION;
import org.bravanor.ext.pa.sucesiones.comun.logica.xml.jaxb.TDATOSDECLARACION;
import org.bravanor.ext.pa.sucesiones.comun.logica.xml.jaxb.TDATOSUSUFRUCTO;
import org.bravanor.ext.pa.sucesiones.comun.logica.xml.jaxb.TDONACIONES;
import org.bravanor.ext.pa.sucesiones.comun.logica.xml.jaxb.TEXENCION;
import org.bravanor.ext.pa.sucesiones.comun.logica.xml.jaxb.TINMUEBLE;
import org.bravanor.ext.pa.sucesiones.comun.logica.xml.jaxb.TREDUCCION;
import org.bravanor.ext.pa.sucesiones.comun.logica.xml.jaxb.TTITULO;

/**
 * Factoría de los elementos del XML del modelo 651.
 */
@XmlRegistry
public class ObjectFactory {

	public DEC651 createDEC651() {
		return new DEC651();
	}

	/**
	 * AUT is built without an enclosing DEC651 instance, so it must be a static nested class.
	 */
	public DEC651.AUT createDEC651AUT() {
		return new DEC651.AUT();
	}

	/**
	 * This type comes from the general common package, not the succession one like the types
	 * below.
	 */
	public RESULTADOLIQUIDACION createRESULTADOLIQUIDACION() {
		return new RESULTADOLIQUIDACION();
	}

	public TDATOSDECLARACION createTDATOSDECLARACION() {
		return new TDATOSDECLARACION();
	}

	public TDATOSUSUFRUCTO createTDATOSUSUFRUCTO() {
		return new TDATOSUSUFRUCTO();
	}

	public TDONACIONES createTDONACIONES() {
		return new TDONACIONES();
	}

	public TEXENCION createTEXENCION() {
		return new TEXENCION();
	}

	public TINMUEBLE createTINMUEBLE() {
		return new TINMUEBLE();
	}

	public TREDUCCION createTREDUCCION() {
		return new TREDUCCION();
	}

	public TTITULO createTTITULO() {
		return new TTITULO();
	}
}
