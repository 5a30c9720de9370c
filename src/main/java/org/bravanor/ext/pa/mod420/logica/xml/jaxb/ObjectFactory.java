package org.bravanor.ext.pa.mod420.logica.xml.jaxb;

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
import org.bravanor.ext.pa.tributos.logica.xml.jaxb.OPERACIONDATOSESTADISTICOS;
import org.bravanor.ext.pa.tributos.logica.xml.jaxb.TBASECUOTA;
import org.bravanor.ext.pa.tributos.logica.xml.jaxb.TDEDUCIBLE;
import org.bravanor.ext.pa.tributos.logica.xml.jaxb.TDEVENGADO;
import org.bravanor.ext.pa.tributos.logica.xml.jaxb.TIDENTIGIC;
import org.bravanor.ext.pa.tributos.logica.xml.jaxb.TINFOADICIONAL;
import org.bravanor.ext.pa.tributos.logica.xml.jaxb.TLIQUIDACION;
import org.bravanor.ext.pa.tributos.logica.xml.jaxb.TOPERACIONESEJERCICIO;
import org.bravanor.ext.pa.tributos.logica.xml.jaxb.TOPERACIONESRECC;

/**
 * JAXB registry for this package. Besides DEC, it also builds the shared types from the comun and
 * tributos packages, so a context created from this package can instantiate every element of the
 * 420 document.
 */
@XmlRegistry
public class ObjectFactory {

	/**
	 * Create a new ObjectFactory that can be used to create new instances of
	 * schema derived classes for package:
	 * org.bravanor.ext.pa.mod420.logica.xml.jaxb
	 * 
	 */
	public ObjectFactory() {
	}

	/**
	 * Create an instance of {@link TCAUSAS }
	 * 
	 */
	public TCAUSAS createTCAUSAS() {
		// Each factory method returns a new, empty instance on every call, and no state is shared
		// between calls.
		return new TCAUSAS();
	}

	/**
	 * Create an instance of {@link TIDENTIGIC }
	 * 
	 */
	public TIDENTIGIC createTIDENTIGIC() {
		return new TIDENTIGIC();
	}

	/**
	 * Create an instance of {@link TFRACCIONAMIENTO }
	 * 
	 */
	public TFRACCIONAMIENTO createTFRACCIONAMIENTO() {
		return new TFRACCIONAMIENTO();
	}

	/**
	 * Create an instance of {@link TOPERACIONESEJERCICIO }
	 * 
	 */
	public TOPERACIONESEJERCICIO createTOPERACIONESEJERCICIO() {
		return new TOPERACIONESEJERCICIO();
	}

	/**
	 * Create an instance of {@link TDATOSPERSONALES }
	 * 
	 */
	public TDATOSPERSONALES createTDATOSPERSONALES() {
		return new TDATOSPERSONALES();
	}

	/**
	 * Create an instance of {@link TINFOADICIONAL }
	 * 
	 */
	public TINFOADICIONAL createTINFOADICIONAL() {
		return new TINFOADICIONAL();
	}

	/**
	 * Create an instance of {@link TBASECUOTA }
	 * 
	 */
	public TBASECUOTA createTBASECUOTA() {
		return new TBASECUOTA();
	}

	/**
	 * Create an instance of {@link TLIQUIDACION }
	 * 
	 */
	public TLIQUIDACION createTLIQUIDACION() {
		return new TLIQUIDACION();
	}

	/**
	 * Create an instance of {@link TSUPUESTOS }
	 * 
	 */
	public TSUPUESTOS createTSUPUESTOS() {
		return new TSUPUESTOS();
	}

	/**
	 * Create an instance of {@link TDEDUCIBLE }
	 * 
	 */
	public TDEDUCIBLE createTDEDUCIBLE() {
		return new TDEDUCIBLE();
	}

	/**
	 * Create an instance of {@link RESULTADOLIQUIDACION }
	 * 
	 */
	public RESULTADOLIQUIDACION createRESULTADOLIQUIDACION() {
		return new RESULTADOLIQUIDACION();
	}

	/**
	 * Create an instance of {@link TDOCUMENTACION }
	 * 
	 */
	public TDOCUMENTACION createTDOCUMENTACION() {
		return new TDOCUMENTACION();
	}

	/**
	 * Create an instance of {@link TDEVENGADO }
	 * 
	 */
	public TDEVENGADO createTDEVENGADO() {
		return new TDEVENGADO();
	}

	/**
	 * Create an instance of {@link OPERACIONDATOSESTADISTICOS }
	 * 
	 */
	public OPERACIONDATOSESTADISTICOS createOPERACIONDATOSESTADISTICOS() {
		return new OPERACIONDATOSESTADISTICOS();
	}

	/**
	 * Create an instance of {@link TDIRECCION }
	 * 
	 */
	public TDIRECCION createTDIRECCION() {
		return new TDIRECCION();
	}

	/**
	 * Create an instance of {@link DEC }
	 * 
	 */
	public DEC createDEC() {
		// DEC is the only type here without an import, so it belongs to this package. It is the
		// document root specific to this model.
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
	 * Create an instance of {@link TOPERACIONESRECC }
	 * 
	 */
	public TOPERACIONESRECC createTOPERACIONESRECC() {
		return new TOPERACIONESRECC();
	}

	/**
	 * Create an instance of {@link TPERSONA }
	 * 
	 */
	public TPERSONA createTPERSONA() {
		return new TPERSONA();
	}

	/**
	 * Create an instance of {@link DATOSPERSONALES }
	 * 
	 */
	public DATOSPERSONALES createDATOSPERSONALES() {
		return new DATOSPERSONALES();
	}

}
