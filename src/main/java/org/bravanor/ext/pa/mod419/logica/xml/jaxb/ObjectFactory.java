package org.bravanor.ext.pa.mod419.logica.xml.jaxb;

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
 * Esta clase contiene métodos de fábrica para las clases JAXB usadas por el
 * modelo 419. Hay un método de fábrica asociado a cada tipo de contenido de
 * esquema.
 * 
 */
@XmlRegistry
public class ObjectFactory {

	/**
	 * Crea una nueva instancia de {@link ENTIDAD }
	 * 
	 */
	public ENTIDAD createENTIDAD() {
		// A JAXBContext built from this package finds its classes through these @XmlRegistry
		// factory methods.
		return new ENTIDAD();
	}

	/**
	 * Crea una nueva instancia de {@link DEC }
	 * 
	 */
	public DEC createDEC() {
		return new DEC();
	}

        /**
         * Crea una nueva instancia de {@link TDATOSPERSONALES }
         * 
         */
        public TDATOSPERSONALES createTDATOSPERSONALES() {
                // The shared types from the comun package are created here too, so this package's
                // context can bind them without listing them separately.
                return new TDATOSPERSONALES();
        }

        /**
         * Crea una nueva instancia de {@link TFRACCIONAMIENTO }
         * 
         */
        public TFRACCIONAMIENTO createTFRACCIONAMIENTO() {
                return new TFRACCIONAMIENTO();
        }

        /**
         * Crea una nueva instancia de {@link TAUXILIAR }
         * 
         */
        public TAUXILIAR createTAUXILIAR() {
                return new TAUXILIAR();
        }

        /**
         * Crea una nueva instancia de {@link TCAUSAS }
         * 
         */
        public TCAUSAS createTCAUSAS() {
                return new TCAUSAS();
        }

        /**
         * Crea una nueva instancia de {@link TDOCUMENTACION }
         * 
         */
        public TDOCUMENTACION createTDOCUMENTACION() {
                return new TDOCUMENTACION();
        }

        /**
         * Crea una nueva instancia de {@link TPERSONA }
         * 
         */
        public TPERSONA createTPERSONA() {
                return new TPERSONA();
        }

        /**
         * Crea una nueva instancia de {@link TDIRECCION }
         * 
         */
        public TDIRECCION createTDIRECCION() {
                return new TDIRECCION();
        }

	/**
	 * Crea una nueva instancia de {@link DEC.AUT }
	 * 
	 */
	public org.bravanor.ext.pa.mod419.logica.xml.jaxb.DEC.AUT createDECAUT() {
		// This is the nested AUT class of DEC, written with its full name.
		return new org.bravanor.ext.pa.mod419.logica.xml.jaxb.DEC.AUT();
	}

	/**
	 * Crea una nueva instancia de {@link TSUPUESTOS }
	 * 
	 */
	public TSUPUESTOS createTSUPUESTOS() {
		return new TSUPUESTOS();
	}
	
	 /**
	  * These methods follow the same rule as the ones above. Removing one can leave that type
	  * unknown to a context built from this package.
	  */
	 public RESULTADOLIQUIDACION createRESULTADOLIQUIDACION() {        
         return new RESULTADOLIQUIDACION();
     }
	 
	 public DATOSPERSONALES createDATOSPERSONALES() {
         return new DATOSPERSONALES();
     }


}
