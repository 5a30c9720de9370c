package org.bravanor.ext.pa.mod450.logica.xml.jaxb;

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
 * element interface generated in the
 * org.bravanor.ext.pa.mod450.logica.xml.jaxb package.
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
	 * Create a new ObjectFactory that can be used to create new instances of
	 * schema derived classes for package:
	 * org.bravanor.ext.pa.mod450.logica.xml.jaxb
	 * 
	 */
	public ObjectFactory() {
	}

	/**
	 * Create an instance of {@link TSUPUESTOS }
	 * 
	 */
	public TSUPUESTOS createTSUPUESTOS() {
		// A JAXBContext built from this package name loads this registry. The return types of its
		// create methods make that context aware of the classes imported from the comun package as
		// well. Each method returns a new instance with every field null.
		return new TSUPUESTOS();
	}

	/**
	 * Create an instance of {@link RESULTADOLIQUIDACION }
	 * 
	 */
	public RESULTADOLIQUIDACION createRESULTADOLIQUIDACION() {
		return new RESULTADOLIQUIDACION();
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
		// The new DEC has every element and attribute null, including the required ones. The
		// caller must fill them before marshalling output that matches the schema.
		return new DEC();
	}

	/**
	 * Create an instance of {@link TCAUSAS }
	 * 
	 */
	public TCAUSAS createTCAUSAS() {
		return new TCAUSAS();
	}

	/**
	 * Create an instance of {@link DEC.AUT }
	 * 
	 */
	public DEC.AUT createDECAUT() {
		// The nested class gets its own method because creating a DEC does not create its AUT; the
		// DEC's aut field starts null and must be set.
		return new DEC.AUT();
	}

	/**
	 * Create an instance of {@link DATOSPERSONALES }
	 * 
	 */
	public DATOSPERSONALES createDATOSPERSONALES() {
		return new DATOSPERSONALES();
	}

	/**
	 * Create an instance of {@link TAUXILIAR }
	 * 
	 */
	public TAUXILIAR createTAUXILIAR() {
		return new TAUXILIAR();
	}

	/**
	 * Create an instance of {@link TDATOSPERSONALES }
	 * 
	 */
	public TDATOSPERSONALES createTDATOSPERSONALES() {
		return new TDATOSPERSONALES();
	}

	/**
	 * Create an instance of {@link TDIRECCION }
	 * 
	 */
	public TDIRECCION createTDIRECCION() {
		return new TDIRECCION();
	}

	/**
	 * Create an instance of {@link TDOCUMENTACION }
	 * 
	 */
	public TDOCUMENTACION createTDOCUMENTACION() {
		return new TDOCUMENTACION();
	}

	/**
	 * Create an instance of {@link TFRACCIONAMIENTO }
	 * 
	 */
	public TFRACCIONAMIENTO createTFRACCIONAMIENTO() {
		return new TFRACCIONAMIENTO();
	}

}
