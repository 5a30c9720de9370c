package org.bravanor.ext.pa.mod410.logica.xml.jaxb;

import javax.xml.bind.annotation.XmlRegistry;

import org.bravanor.ext.pa.comun.logica.xml.jaxb.DATOSPERSONALES;
import org.bravanor.ext.pa.comun.logica.xml.jaxb.RESULTADOLIQUIDACION;
import org.bravanor.ext.pa.comun.logica.xml.jaxb.TAUXILIAR;
import org.bravanor.ext.pa.comun.logica.xml.jaxb.TCAUSAS;
import org.bravanor.ext.pa.comun.logica.xml.jaxb.TDATOSPERSONALES;
import org.bravanor.ext.pa.comun.logica.xml.jaxb.TDIRECCION;
import org.bravanor.ext.pa.comun.logica.xml.jaxb.TDOCUMENTACION;
import org.bravanor.ext.pa.comun.logica.xml.jaxb.TFRACCIONAMIENTO;
import org.bravanor.ext.pa.comun.logica.xml.jaxb.TPERSONA;
import org.bravanor.ext.pa.comun.logica.xml.jaxb.TSUPUESTOS;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the org.bravanor.ext.pa.mod410.logica.xml.jaxb
 * package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups. Factory
 * methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

	/**
	 * Default constructor for ObjectFactory.
	 * 
	 */
	public ObjectFactory() {
	}

	/**
	 * The nested AUT gets its own factory method, so JAXB can create it while reading a DEC.
	 */
	public DEC.AUT createDECAUT() {
		return new DEC.AUT();
	}

	/**
	 * Types from the common package are registered here as well, so a JAXBContext built from this
	 * package also knows these shared types.
	 */
	public TFRACCIONAMIENTO createTFRACCIONAMIENTO() {
		return new TFRACCIONAMIENTO();
	}

	public TCAUSAS createTCAUSAS() {
		return new TCAUSAS();
	}

	public TSUPUESTOS createTSUPUESTOS() {
		return new TSUPUESTOS();
	}

	public TPERSONA createTPERSONA() {
		return new TPERSONA();
	}

	/**
	 * Each call returns a new, empty DEC. Its OTP list is only created on the first getOTP call.
	 */
	public DEC createDEC() {
		return new DEC();
	}

	public TDATOSPERSONALES createTDATOSPERSONALES() {
		return new TDATOSPERSONALES();
	}

	public RESULTADOLIQUIDACION createRESULTADOLIQUIDACION() {
		return new RESULTADOLIQUIDACION();
	}

	public TDIRECCION createTDIRECCION() {
		return new TDIRECCION();
	}

	public TDOCUMENTACION createTDOCUMENTACION() {
		return new TDOCUMENTACION();
	}

	public TAUXILIAR createTAUXILIAR() {
		return new TAUXILIAR();
	}

	public DATOSPERSONALES createDATOSPERSONALES() {
		return new DATOSPERSONALES();
	}

}
