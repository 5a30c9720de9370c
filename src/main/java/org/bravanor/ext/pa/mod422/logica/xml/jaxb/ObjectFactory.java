package org.bravanor.ext.pa.mod422.logica.xml.jaxb;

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

/** Esta clase ObjectFactory permite crear instancias de las clases Java derivadas del esquema */
@XmlRegistry
public class ObjectFactory {

	/**
	 * Create a new ObjectFactory that can be used to create new instances of schema derived classes
	 * 
	 */
	public ObjectFactory() {
	}

	/**
	 * Create an instance of {@link RESULTADOLIQUIDACION }
	 *
	 */
	public RESULTADOLIQUIDACION createRESULTADOLIQUIDACION() {
		// Each factory method returns a new, empty instance with no defaults set. Every field
		// starts null, and list getters create their lists lazily.
		return new RESULTADOLIQUIDACION();
	}

	/**
	 * Create an instance of {@link TSUPUESTOS }
	 *
	 */
	public TSUPUESTOS createTSUPUESTOS() {
		return new TSUPUESTOS();
	}

	/**
	 * Create an instance of {@link TDOCUMENTACION }
	 *
	 */
	public TDOCUMENTACION createTDOCUMENTACION() {
		return new TDOCUMENTACION();
	}

	/**
	 * Create an instance of {@link DEC }
	 *
	 */
	public DEC createDEC() {
		// DEC carries @XmlRootElement, so it can be marshalled directly without a JAXBElement
		// wrapper. This registry therefore needs no element factory method.
		return new DEC();
	}

	/**
	 * Create an instance of {@link TDIRECCION }
	 *
	 */
	public TDIRECCION createTDIRECCION() {
		return new TDIRECCION();
	}

	/**
	 * Create an instance of {@link TDATOSPERSONALES }
	 *
	 */
	public TDATOSPERSONALES createTDATOSPERSONALES() {
		return new TDATOSPERSONALES();
	}

	/**
	 * Create an instance of {@link DATOSPERSONALES }
	 *
	 */
	public DATOSPERSONALES createDATOSPERSONALES() {
		return new DATOSPERSONALES();
	}

	/**
	 * Create an instance of {@link TCAUSAS }
	 *
	 */
	public TCAUSAS createTCAUSAS() {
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
	 * Create an instance of {@link DEC.AUT }
	 *
	 */
	public DEC.AUT createDECAUT() {
		// The factory method is the place to create the nested AUT type. Its static nesting lets
		// JAXB instantiate it without a DEC instance.
		return new DEC.AUT();
	}

	/**
	 * Create an instance of {@link TPERSONA }
	 *
	 */
	public TPERSONA createTPERSONA() {
		return new TPERSONA();
	}

	/**
	 * Create an instance of {@link TAUXILIAR }
	 *
	 */
	public TAUXILIAR createTAUXILIAR() {
		return new TAUXILIAR();
	}

}
