package org.bravanor.ext.pa.mod417.logica.xml.jaxb;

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
 * Esta clase (ObjectFactory), nos permite crear nuevas instancias de objetos Java para las clases que están contenidas
 * en un paquete de programación Java. Soporta todos los tipos de objetos que hay en el xsd. Contiene métodos para poder
 * crear instancias de diversos tipos de Objetos.
 * 
 */
@XmlRegistry
public class ObjectFactory {

	/**
	 * Crea una clase. Instancia de la clase: {@link TCAUSAS}
	 * 
	 * @return instancia de la clase.
	 */
	public TCAUSAS createTCAUSAS() {
		// JAXB reads the return types of the create methods in an @XmlRegistry class to learn
		// which classes it binds. Removing a method can leave that type unknown to a JAXBContext
		// built from this package.
		return new TCAUSAS();
	}

	/**
	 * Crea una clase. Instancia de la clase: {@link TIDENTIGIC}
	 * 
	 * @return instancia de la clase.
	 */
	public TIDENTIGIC createTIDENTIGIC() {
		return new TIDENTIGIC();
	}

	/**
	 * Crea una clase. Instancia de la clase: {@link TFRACCIONAMIENTO}
	 * 
	 * @return instancia de la clase.
	 */
	public TFRACCIONAMIENTO createTFRACCIONAMIENTO() {
		return new TFRACCIONAMIENTO();
	}

	/**
	 * Crea una clase. Instancia de la clase: {@link TOPERACIONESEJERCICIO}
	 * 
	 * @return instancia de la clase.
	 */
	public TOPERACIONESEJERCICIO createTOPERACIONESEJERCICIO() {
		return new TOPERACIONESEJERCICIO();
	}

	/**
	 * Crea una clase. Instancia de la clase: {@link TDATOSPERSONALES}
	 * 
	 * @return instancia de la clase.
	 */
	public TDATOSPERSONALES createTDATOSPERSONALES() {
		return new TDATOSPERSONALES();
	}

	/**
	 * Crea una clase. Instancia de la clase: {@link TINFOADICIONAL}
	 * 
	 * @return instancia de la clase.
	 */
	public TINFOADICIONAL createTINFOADICIONAL() {
		return new TINFOADICIONAL();
	}

	/**
	 * Crea una clase. Instancia de la clase: {@link TBASECUOTA}
	 * 
	 * @return instancia de la clase.
	 */
	public TBASECUOTA createTBASECUOTA() {
		return new TBASECUOTA();
	}

	/**
	 * Crea una clase. Instancia de la clase: {@link TLIQUIDACION}
	 * 
	 * @return instancia de la clase.
	 */
	public TLIQUIDACION createTLIQUIDACION() {
		return new TLIQUIDACION();
	}

	/**
	 * Crea una clase. Instancia de la clase: {@link TSUPUESTOS}
	 * 
	 * @return instancia de la clase.
	 */
	public TSUPUESTOS createTSUPUESTOS() {
		return new TSUPUESTOS();
	}

	/**
	 * Crea una clase. Instancia de la clase: {@link TDEDUCIBLE}
	 * 
	 * @return instancia de la clase.
	 */
	public TDEDUCIBLE createTDEDUCIBLE() {
		return new TDEDUCIBLE();
	}

	/**
	 * Crea una clase. Instancia de la clase: {@link RESULTADOLIQUIDACION}
	 * 
	 * @return instancia de la clase.
	 */
	public RESULTADOLIQUIDACION createRESULTADOLIQUIDACION() {
		return new RESULTADOLIQUIDACION();
	}

	/**
	 * Crea una clase. Instancia de la clase: {@link TDOCUMENTACION}
	 * 
	 * @return instancia de la clase.
	 */
	public TDOCUMENTACION createTDOCUMENTACION() {
		return new TDOCUMENTACION();
	}

	/**
	 * Crea una clase. Instancia de la clase: {@link TDEVENGADO}
	 * 
	 * @return instancia de la clase.
	 */
	public TDEVENGADO createTDEVENGADO() {
		return new TDEVENGADO();
	}

	/**
	 * Crea una clase. Instancia de la clase: {@link OPERACIONDATOSESTADISTICOS}
	 * 
	 * @return instancia de la clase.
	 */
	public OPERACIONDATOSESTADISTICOS createOPERACIONDATOSESTADISTICOS() {
		return new OPERACIONDATOSESTADISTICOS();
	}

	/**
	 * Crea una clase. Instancia de la clase: {@link TDIRECCION}
	 * 
	 * @return instancia de la clase.
	 */
	public TDIRECCION createTDIRECCION() {
		return new TDIRECCION();
	}

	/**
	 * Crea una clase. Instancia de la clase: {@link DEC}
	 * 
	 * @return instancia de la clase.
	 */
	public DEC createDEC() {
		// DEC is the only type here that belongs to this package itself; all the others are
		// imported.
		return new DEC();
	}

	/**
	 * Crea una clase. Instancia de la clase: {@link TAUXILIAR}
	 * 
	 * @return instancia de la clase.
	 */
	public TAUXILIAR createTAUXILIAR() {
		return new TAUXILIAR();
	}

	/**
	 * Crea una clase. Instancia de la clase: {@link TOPERACIONESRECC}
	 * 
	 * @return instancia de la clase.
	 */
	public TOPERACIONESRECC createTOPERACIONESRECC() {
		return new TOPERACIONESRECC();
	}

	/**
	 * Crea una clase. Instancia de la clase: {@link TPERSONA}
	 * 
	 * @return instancia de la clase.
	 */
	public TPERSONA createTPERSONA() {
		return new TPERSONA();
	}

	/**
	 * Crea una clase. Instancia de la clase: {@link DATOSPERSONALES}
	 * 
	 * @return instancia de la clase.
	 */
	public DATOSPERSONALES createDATOSPERSONALES() {
		// Every create method returns a new, empty instance. Nothing is cached or shared between
		// calls, so callers may fill each result freely.
		return new DATOSPERSONALES();
	}

}
