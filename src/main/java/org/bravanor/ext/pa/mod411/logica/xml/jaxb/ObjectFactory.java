package org.bravanor.ext.pa.mod411.logica.xml.jaxb;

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
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * generated in the org.bravanor.ext.pa.mod411.logica.xml.jaxb package. 
 * <p>An ObjectFactory allows you to programatically 
 * construct new instances of the Java representation 
 * for XML content. The Java representation of XML 
 * content can consist of schema derived interfaces 
 * and classes representing the binding of schema 
 * type definitions, element declarations and model 
 * groups.  Factory methods for each of these are 
 * provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

	/**
	 * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: org.bravanor.ext.pa.mod411.logica.xml.jaxb
	 * 
	 */
	public ObjectFactory() {
	}

	/**
	 * Create an instance of {@link TCAUSAS }
	 * 
	 */
	public TCAUSAS createTCAUSAS() {
		// Each create method returns a new instance and keeps no shared state. Types from the
		// shared comun package are registered here as well, so a JAXBContext built only from this
		// package name still knows them.
		return new TCAUSAS();
	}

	/**
	 * Create an instance of {@link TFRACCIONAMIENTO }
	 * 
	 */
	public TFRACCIONAMIENTO createTFRACCIONAMIENTO() {
		return new TFRACCIONAMIENTO();
	}

	/**
	 * Create an instance of {@link TDATOSPERSONALES }
	 * 
	 */
	public TDATOSPERSONALES createTDATOSPERSONALES() {
		return new TDATOSPERSONALES();
	}

	/**
	 * Create an instance of {@link TDOCUMENTACION }
	 * 
	 */
	public TDOCUMENTACION createTDOCUMENTACION() {
		return new TDOCUMENTACION();
	}

	/**
	 * Create an instance of {@link RESULTADOLIQUIDACION }
	 * 
	 */
	public RESULTADOLIQUIDACION createRESULTADOLIQUIDACION() {
		return new RESULTADOLIQUIDACION();
	}

	/**
	 * Create an instance of {@link TDIRECCION }
	 * 
	 */
	public TDIRECCION createTDIRECCION() {
		return new TDIRECCION();
	}

	/**
	 * Create an instance of {@link TSUPUESTOS }
	 * 
	 */
	public TSUPUESTOS createTSUPUESTOS() {
		return new TSUPUESTOS();
	}

	/**
	 * Create an instance of {@link TPERSONA }
	 * 
	 */
	public TPERSONA createTPERSONA() {
		return new TPERSONA();
	}

	/**
	 * Create an instance of {@link DEC }
	 * 
	 */
	public DEC createDEC() {
		// DEC carries the root element annotation, so a document whose root is DEC unmarshals into
		// this type.
		return new DEC();
	}

	/**
	 * Create an instance of {@link TAUXILIAR }
	 * 
	 */
	public TAUXILIAR createTAUXILIAR() {
		return new TAUXILIAR();
	}

	/**
	 * Create an instance of {@link DEC.AUT }
	 * 
	 */
	public DEC.AUT createDECAUT() {
		// AUT is a static nested class, so it is created without an outer DEC. It is written only
		// after being attached with setAUT.
		return new DEC.AUT();
	}

	/**
	 * Create an instance of {@link DATOSPERSONALES }
	 * 
	 */
	public DATOSPERSONALES createDATOSPERSONALES() {
		return new DATOSPERSONALES();
	}

}
