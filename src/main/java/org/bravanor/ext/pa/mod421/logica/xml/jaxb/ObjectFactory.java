/*
 * JAXB registry for form 421's XML binding, with one no-argument factory method per element type.
 * Most of these types come from the common binding package. The autoliquidation type and its
 * nested EPIGRAFES and EPIGRAFE classes, along with DEC, belong to this form's own package. Each
 * call returns a new, empty instance for the caller to fill.
 */
package org.bravanor.ext.pa.mod421.logica.xml.jaxb;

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


@XmlRegistry
public class ObjectFactory {

    /**
     * JAXB instantiates the registry class itself, so it needs this public no-argument
     * constructor.
     */
    public ObjectFactory() {
    }

    public TDOCUMENTACION createTDOCUMENTACION() {
        return new TDOCUMENTACION();
    }

    public TDIRECCION createTDIRECCION() {
        return new TDIRECCION();
    }

    /**
     * Builds the innermost nested class, an entry of the EPIGRAFES list inside TAUTOLIQUIDACION.
     */
    public TAUTOLIQUIDACION.EPIGRAFES.EPIGRAFE createTAUTOLIQUIDACIONEPIGRAFESEPIGRAFE() {
        return new TAUTOLIQUIDACION.EPIGRAFES.EPIGRAFE();
    }

    public TAUXILIAR createTAUXILIAR() {
        return new TAUXILIAR();
    }

    public TFRACCIONAMIENTO createTFRACCIONAMIENTO() {
        return new TFRACCIONAMIENTO();
    }

    public TAUTOLIQUIDACION createTAUTOLIQUIDACION() {
        return new TAUTOLIQUIDACION();
    }

    public TCAUSAS createTCAUSAS() {
        return new TCAUSAS();
    }

    public TSUPUESTOS createTSUPUESTOS() {
        return new TSUPUESTOS();
    }

    public TPERSONA createTPERSONA() {
        return new TPERSONA();
    }

    public RESULTADOLIQUIDACION createRESULTADOLIQUIDACION() {
        return new RESULTADOLIQUIDACION();
    }

    public TDATOSPERSONALES createTDATOSPERSONALES() {
        return new TDATOSPERSONALES();
    }

    /**
     * Builds the container class that holds the EPIGRAFE entries.
     */
    public TAUTOLIQUIDACION.EPIGRAFES createTAUTOLIQUIDACIONEPIGRAFES() {
        return new TAUTOLIQUIDACION.EPIGRAFES();
    }

    /**
     * Builds DEC, the only type here with no T prefix that comes from this form's own package.
     */
    public DEC createDEC() {
        return new DEC();
    }

    public DATOSPERSONALES createDATOSPERSONALES() {
        return new DATOSPERSONALES();
    }

}
