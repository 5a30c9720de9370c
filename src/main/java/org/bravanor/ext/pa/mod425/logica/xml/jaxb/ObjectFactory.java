/*
 * Acts as the registry JAXB reads to learn and build the classes of this package, and each create
 * method returns a new, empty object. It also builds the TAUXILIAR and TIDENTIGIC types that DEC
 * imports from other packages.
 */
package org.bravanor.ext.pa.mod425.logica.xml.jaxb;

import javax.xml.bind.annotation.XmlRegistry;

import org.bravanor.ext.pa.comun.logica.xml.jaxb.TAUXILIAR;
import org.bravanor.ext.pa.tributos.logica.xml.jaxb.TIDENTIGIC;

/**
 * Factoría de las clases JAXB del modelo 425.
 */
@XmlRegistry
public class ObjectFactory {

	public DEC createDEC() {
		return new DEC();
	}

	/**
	 * This is the comun TAUXILIAR, the same type DEC uses for its AUX child.
	 */
	public TAUXILIAR createTAUXILIAR() {
		return new TAUXILIAR();
	}

	public TIDENTIGIC createTIDENTIGIC() {
		return new TIDENTIGIC();
	}

	public TDATOSESTADISTICOS425 createTDATOSESTADISTICOS425() {
		return new TDATOSESTADISTICOS425();
	}

	public TREGIMENGENERAL425 createTREGIMENGENERAL425() {
		return new TREGIMENGENERAL425();
	}

	public TDEVENGADO425 createTDEVENGADO425() {
		return new TDEVENGADO425();
	}

	public TREGIMENSIMPLIFICADO425 createTREGIMENSIMPLIFICADO425() {
		return new TREGIMENSIMPLIFICADO425();
	}

	public TMODULO createTMODULO() {
		return new TMODULO();
	}

	public TSIMPLIFICADO createTSIMPLIFICADO() {
		return new TSIMPLIFICADO();
	}

	public TAUTOLIQUIDACION425 createTAUTOLIQUIDACION425() {
		return new TAUTOLIQUIDACION425();
	}
}
