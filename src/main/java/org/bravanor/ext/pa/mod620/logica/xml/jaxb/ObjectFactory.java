package org.bravanor.ext.pa.mod620.logica.xml.jaxb;

import javax.xml.bind.annotation.XmlRegistry;

import org.bravanor.ext.pa.comun.logica.xml.jaxb.DATOSPERSONALES;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in this package.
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
	 * schema derived classes for this package.
	 * 
	 */
	public ObjectFactory() {
	}

	/**
	 * Create an instance of {@link DEC.OPE }
	 * 
	 */
	public DEC.OPE createDECOPE() {
		// Every method here only calls the no-argument constructor, so each new object starts with
		// all fields null and no list.
		return new DEC.OPE();
	}

	/**
	 * Create an instance of {@link DEC.DAL.FUP }
	 * 
	 */
	public DEC.DAL.FUP createDECDALFUP() {
		return new DEC.DAL.FUP();
	}

	/**
	 * Create an instance of {@link RESULTADOLIQUIDACION }
	 * 
	 */
	public RESULTADOLIQUIDACION createRESULTADOLIQUIDACION() {
		// DEC never references RESULTADOLIQUIDACION. This method is what makes the class known to
		// a JAXBContext built from the package name.
		return new RESULTADOLIQUIDACION();
	}

	/**
	 * Create an instance of {@link DEC.DAL.TIN }
	 * 
	 */
	public DEC.DAL.TIN createDECDALTIN() {
		return new DEC.DAL.TIN();
	}

	/**
	 * Create an instance of {@link DEC }
	 * 
	 */
	public DEC createDEC() {
		// DEC is the only class here with @XmlRootElement. It is therefore the only one that can
		// be marshalled or unmarshalled as a document root without wrapping.
		return new DEC();
	}

	/**
	 * Create an instance of {@link DEC.DAL.DCM }
	 * 
	 */
	public DEC.DAL.DCM createDECDALDCM() {
		return new DEC.DAL.DCM();
	}

	/**
	 * Create an instance of {@link DEC.DAL.CGE }
	 * 
	 */
	public DEC.DAL.CGE createDECDALCGE() {
		return new DEC.DAL.CGE();
	}

	/**
	 * Create an instance of {@link TAUXILIAR }
	 * 
	 */
	public TAUXILIAR createTAUXILIAR() {
		return new TAUXILIAR();
	}

	/**
	 * Create an instance of {@link TCONTRATO }
	 * 
	 */
	public TCONTRATO createTCONTRATO() {
		return new TCONTRATO();
	}

	/**
	 * Create an instance of {@link DEC.DAL.AUT }
	 * 
	 */
	public DEC.DAL.AUT createDECDALAUT() {
		return new DEC.DAL.AUT();
	}

	/**
	 * Create an instance of {@link DEC.DDE }
	 * 
	 */
	public DEC.DDE createDECDDE() {
		return new DEC.DDE();
	}

	/**
	 * Create an instance of {@link DATOSPERSONALES }
	 * 
	 */
	public DATOSPERSONALES createDATOSPERSONALES() {
		// Instances created here are meant for DEC's OTP list, added through getOTP().add.
		return new DATOSPERSONALES();
	}

	/**
	 * Create an instance of {@link DEC.DAL.CMT }
	 * 
	 */
	public DEC.DAL.CMT createDECDALCMT() {
		return new DEC.DAL.CMT();
	}

	/**
	 * Create an instance of {@link DEC.DAL }
	 * 
	 */
	public DEC.DAL createDECDAL() {
		return new DEC.DAL();
	}

	/**
	 * Create an instance of {@link DEC.DVR }
	 * 
	 */
	public DEC.DVR createDECDVR() {
		return new DEC.DVR();
	}

	/**
	 * Create an instance of {@link DEC.DAL.FIM }
	 * 
	 */
	public DEC.DAL.FIM createDECDALFIM() {
		return new DEC.DAL.FIM();
	}

}
