/*
 * Supplies new, empty instances of the classes bound to the XML declaration, for JAXB to use while
 * reading or writing it. Each method takes no arguments and returns an object with every field
 * unset, covering this package's types and shared ones from the common jaxb package.
 */
package org.bravanor.ext.pa.mod415.logica.xml.jaxb;

import javax.xml.bind.annotation.XmlRegistry;

import org.bravanor.ext.pa.comun.logica.xml.jaxb.TAUXILIAR;
import org.bravanor.ext.pa.comun.logica.xml.jaxb.TCAUSAS;
import org.bravanor.ext.pa.comun.logica.xml.jaxb.TDATOSPERSONALES;
import org.bravanor.ext.pa.comun.logica.xml.jaxb.TDIRECCION;
import org.bravanor.ext.pa.comun.logica.xml.jaxb.TDOCUMENTACION;
import org.bravanor.ext.pa.comun.logica.xml.jaxb.TFRACCIONAMIENTO;
import org.bravanor.ext.pa.comun.logica.xml.jaxb.TPERSONA;
import org.bravanor.ext.pa.comun.logica.xml.jaxb.TSUPUESTOS;

/**
 * This annotation lets a JAXB context built for this package find these methods and the classes
 * they return.
 */
@XmlRegistry
public class ObjectFactory {

    public ObjectFactory() {
    }

    /**
     * DEC is the class mapped to the root element DEC; its COL list stays null until getCOL first
     * creates it.
     */
    public DEC createDEC() {
        return new DEC();
    }

    public TDIRECCION createTDIRECCION() {
        return new TDIRECCION();
    }

    public RESULTADOLIQUIDACION createRESULTADOLIQUIDACION() {
        return new RESULTADOLIQUIDACION();
    }

    public REPRESENTANTE createREPRESENTANTE() {
        return new REPRESENTANTE();
    }

    public RESUMENCOLECTIVA createRESUMENCOLECTIVA() {
        return new RESUMENCOLECTIVA();
    }

    public TDOCUMENTACION createTDOCUMENTACION() {
        return new TDOCUMENTACION();
    }

    public DATOSPERSONALES createDATOSPERSONALES() {
        return new DATOSPERSONALES();
    }

    public TAUXILIAR createTAUXILIAR() {
        return new TAUXILIAR();
    }

    public TDATOSPERSONALES createTDATOSPERSONALES() {
        return new TDATOSPERSONALES();
    }

    public TFRACCIONAMIENTO createTFRACCIONAMIENTO() {
        return new TFRACCIONAMIENTO();
    }

    public TSUPUESTOS createTSUPUESTOS() {
        return new TSUPUESTOS();
    }

    /**
     * The returned RESUMEN creates its DET list only on the first getDET call.
     */
    public RESUMEN createRESUMEN() {
        return new RESUMEN();
    }

    public TERType createTERType() {
        return new TERType();
    }

    public COLECTIVA createCOLECTIVA() {
        return new COLECTIVA();
    }

    public TCAUSAS createTCAUSAS() {
        return new TCAUSAS();
    }

    public DETALLE createDETALLE() {
        return new DETALLE();
    }

    public TPERSONA createTPERSONA() {
        return new TPERSONA();
    }

}
