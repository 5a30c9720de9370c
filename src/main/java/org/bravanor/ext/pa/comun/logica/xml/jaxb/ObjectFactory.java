package org.bravanor.ext.pa.comun.logica.xml.jaxb;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the org.bravanor.ext.pa.comun.logica.xml.jaxb package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups. Factory
 * methods for each of these are provided in this class.
 * 
 */
 
@XmlRegistry
public class ObjectFactory 
	implements Serializable {

	
	private static final long serialVersionUID = 1L;

	/**
	 * Create an instance of {@link RESULTADOLIQUIDACION }
	 * 
	 */
	public RESULTADOLIQUIDACION createRESULTADOLIQUIDACION() {
		return new RESULTADOLIQUIDACION();
	}
	
	/**
	 * Create an instance of {@link TFRACCIONAMIENTO }
	 * 
	 */
	public TFRACCIONAMIENTO createTFRACCIONAMIENTO() {
		return new TFRACCIONAMIENTO();
	}
	/**
	 * Create an instance of {@link TCAUSAS }
	 * 
	 */
	public TCAUSAS createTCAUSAS() {
		return new TCAUSAS();
	}
	/**
	 * Create an instance of {@link TDOCUMENTACION }
	 * 
	 */
	public TDOCUMENTACION createTDOCUMENTACION() {
		return new TDOCUMENTACION();
	}
	/**
	 * Create an instance of {@link TSUPUESTOS }
	 * 
	 */
	public TSUPUESTOS createTSUPUESTOS() {
		return new TSUPUESTOS();
	}

	/**
	 * Create an instance of {@link DATOSPERSONALES }
	 * 
	 */
	public DATOSPERSONALES createDATOSPERSONALES() {
		return new DATOSPERSONALES();
	}

	/**
	 * Create an instance of {@link TDATOSPERSONALES }
	 * 
	 */
	public TDATOSPERSONALES createTDATOSPERSONALES() {
		return new TDATOSPERSONALES();
	}
	/**
	 * Create an instance of {@link TAUXILIAR }
	 * 
	 */
	public TAUXILIAR createTAUXILIAR() {
		return new TAUXILIAR();
	}
	/**
	 * Create an instance of {@link TPERSONA }
	 * 
	 */
	public TPERSONA createTPERSONA() {
		return new TPERSONA();
	}
	/**
	 * Create an instance of {@link TDIRECCION }
	 * 
	 */
	public TDIRECCION createTDIRECCION() {
		return new TDIRECCION();
	}


}
