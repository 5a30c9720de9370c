package org.bravanor.ext.pa.mod600.logica.xml.jaxb;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java element interface generated in this
 * package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the Java representation for XML content.
 * The Java representation of XML content can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups. Factory methods for each of these are provided in
 * this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

	/**
	 * Create a new ObjectFactory that can be used to create new instances of schema derived classes for this package.
	 * 
	 */
	public ObjectFactory() {
	}

	/**
	 * Create an instance of {@link DEC.DAL.FUP }
	 * 
	 */
	public DEC.DAL.FUP createDECDALFUP() {
		// Each method here returns a new object on every call; nothing is cached, so two calls
		// never share an instance.
		return new DEC.DAL.FUP();
	}

	/**
	 * Create an instance of {@link DEC.DAL.AUT.DES }
	 * 
	 */
	public DEC.DAL.AUT.DES createDECDALAUTDES() {
		// Nested types are reached through their enclosing class path, so moving or renaming an
		// inner class of DEC changes these signatures.
		return new DEC.DAL.AUT.DES();
	}

	/**
	 * Create an instance of {@link DEC.BIE.INU }
	 * 
	 */
	public DEC.BIE.INU createDECBIEINU() {
		return new DEC.BIE.INU();
	}

	/**
	 * Create an instance of {@link DEC.BIE.GHI }
	 * 
	 */
	public DEC.BIE.GHI createDECBIEGHI() {
		return new DEC.BIE.GHI();
	}

	/**
	 * Create an instance of {@link DEC.DDE }
	 * 
	 */
	public DEC.DDE createDECDDE() {
		return new DEC.DDE();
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
		// DEC is the top-level type that encloses every other type built here except TAUXILIAR.
		// The order of these methods carries no meaning, since JAXB finds the types through the
		// registry annotation and the return types.
		return new DEC();
	}

	/**
	 * Create an instance of {@link DEC.OTP }
	 * 
	 */
	public DEC.OTP createDECOTP() {
		return new DEC.OTP();
	}

	/**
	 * Create an instance of {@link DEC.BIE }
	 * 
	 */
	public DEC.BIE createDECBIE() {
		return new DEC.BIE();
	}

	/**
	 * Create an instance of {@link DEC.DAL }
	 * 
	 */
	public DEC.DAL createDECDAL() {
		return new DEC.DAL();
	}

	/**
	 * Create an instance of {@link DEC.DOC }
	 * 
	 */
	public DEC.DOC createDECDOC() {
		return new DEC.DOC();
	}

	/**
	 * Create an instance of {@link DEC.OPE }
	 * 
	 */
	public DEC.OPE createDECOPE() {
		return new DEC.OPE();
	}

	/**
	 * Create an instance of {@link DEC.DAL.AUT.EAR }
	 * 
	 */
	public DEC.DAL.AUT.EAR createDECDALAUTEAR() {
		return new DEC.DAL.AUT.EAR();
	}

	/**
	 * Create an instance of {@link DEC.BIE.INR }
	 * 
	 */
	public DEC.BIE.INR createDECBIEINR() {
		return new DEC.BIE.INR();
	}

	/**
	 * Create an instance of {@link DEC.DAL.DCM }
	 * 
	 */
	public DEC.DAL.DCM createDECDALDCM() {
		return new DEC.DAL.DCM();
	}

	/**
	 * Create an instance of {@link DEC.DAL.FIM }
	 * 
	 */
	public DEC.DAL.FIM createDECDALFIM() {
		return new DEC.DAL.FIM();
	}

	/**
	 * Create an instance of {@link DEC.DAL.AUT.CUF }
	 * 
	 */
	public DEC.DAL.AUT.CUF createDECDALAUTCUF() {
		return new DEC.DAL.AUT.CUF();
	}

	/**
	 * Create an instance of {@link DEC.DAL.AUT }
	 * 
	 */
	public DEC.DAL.AUT createDECDALAUT() {
		return new DEC.DAL.AUT();
	}

	/**
	 * Create an instance of {@link DEC.DVR }
	 * 
	 */
	public DEC.DVR createDECDVR() {
		return new DEC.DVR();
	}

	/**
	 * Create an instance of {@link TAUXILIAR }
	 * 
	 */
	public TAUXILIAR createTAUXILIAR() {
		// TAUXILIAR is the only top-level type built here besides DEC.
		return new TAUXILIAR();
	}

	/**
	 * Create an instance of {@link DEC.DAL.AUT.TII }
	 * 
	 */
	public DEC.DAL.AUT.TII createDECDALAUTTII() {
		return new DEC.DAL.AUT.TII();
	}

	/**
	 * Create an instance of {@link DEC.OCO }
	 * 
	 */
	public DEC.OCO createDECOCO() {
		return new DEC.OCO();
	}

	/**
	 * Create an instance of {@link DEC.TCO }
	 * 
	 */
	public DEC.TCO createDECTCO() {
		return new DEC.TCO();
	}

}
