/*
 * Supplies JAXB with factory methods, each returning a new, empty instance of one bound type used
 * by the 650 declaration XML. Most types come from the shared common and succession binding
 * packages. DEC650 and its nested AUT class come from this package itself. When this registry is
 * part of a JAXB context, JAXB calls these methods to build objects while unmarshalling, and
 * callers can use them to build a document by hand before marshalling it.
 */
package org.bravanor.ext.pa.mod660.logica.xml.jaxb;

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
import org.bravanor.ext.pa.sucesiones.comun.logica.xml.jaxb.TACTIVIDAD;
import org.bravanor.ext.pa.sucesiones.comun.logica.xml.jaxb.TAJUAR;
import org.bravanor.ext.pa.sucesiones.comun.logica.xml.jaxb.TBONIFICACION;
import org.bravanor.ext.pa.sucesiones.comun.logica.xml.jaxb.TCARGADEUDA;
import org.bravanor.ext.pa.sucesiones.comun.logica.xml.jaxb.TCONTRIBUYENTE;
import org.bravanor.ext.pa.sucesiones.comun.logica.xml.jaxb.TDATOSDECLARACION;
import org.bravanor.ext.pa.sucesiones.comun.logica.xml.jaxb.TDATOSUSUFRUCTO;
import org.bravanor.ext.pa.sucesiones.comun.logica.xml.jaxb.TDEPOSITO;
import org.bravanor.ext.pa.sucesiones.comun.logica.xml.jaxb.TDONACIONES;
import org.bravanor.ext.pa.sucesiones.comun.logica.xml.jaxb.TEXENCION;
import org.bravanor.ext.pa.sucesiones.comun.logica.xml.jaxb.TINMUEBLE;
import org.bravanor.ext.pa.sucesiones.comun.logica.xml.jaxb.TNOTARIAL;
import org.bravanor.ext.pa.sucesiones.comun.logica.xml.jaxb.TREDUCCION;
import org.bravanor.ext.pa.sucesiones.comun.logica.xml.jaxb.TSEGURO;
import org.bravanor.ext.pa.sucesiones.comun.logica.xml.jaxb.TSOBREIMPOSICION;
import org.bravanor.ext.pa.sucesiones.comun.logica.xml.jaxb.TTITULO;
import org.bravanor.ext.pa.sucesiones.comun.logica.xml.jaxb.TVEHICULO;

/**
 * This annotation lets JAXB treat the class as an object factory when it is included in a
 * JAXBContext. Without it, the create methods are just ordinary methods to JAXB.
 */
@XmlRegistry
public class ObjectFactory650 {

    /**
     * JAXB builds the registry reflectively, so it needs this public no-argument constructor. The
     * factory keeps no state.
     */
    public ObjectFactory650() {
    }

    /**
     * Each factory method builds a new object on every call and never hands out a shared one, so
     * callers may fill or change the result freely.
     */
    public TDATOSUSUFRUCTO createTDATOSUSUFRUCTO() {
        return new TDATOSUSUFRUCTO();
    }


    public TBONIFICACION createTBONIFICACION() {
        return new TBONIFICACION();
    }


    /**
     * AUT is created through the outer class name and needs no DEC650 instance. The code can only
     * do this because AUT is a static nested member of DEC650.
     */
    public DEC650.AUT createDEC650AUT() {
		return new DEC650.AUT();
    }


    public TSEGURO createTSEGURO() {
        return new TSEGURO();
    }


    public TDATOSPERSONALES createTDATOSPERSONALES() {
        return new TDATOSPERSONALES();
    }


    public TCARGADEUDA createTCARGADEUDA() {
        return new TCARGADEUDA();
    }


    public TINMUEBLE createTINMUEBLE() {
        return new TINMUEBLE();
    }


    public TCONTRIBUYENTE createTCONTRIBUYENTE() {
        return new TCONTRIBUYENTE();
    }


    public TAUXILIAR createTAUXILIAR() {
        return new TAUXILIAR();
    }


    public TVEHICULO createTVEHICULO() {
        return new TVEHICULO();
    }


    public TSOBREIMPOSICION createTSOBREIMPOSICION() {
        return new TSOBREIMPOSICION();
    }


    public TACTIVIDAD createTACTIVIDAD() {
        return new TACTIVIDAD();
    }


    public TFRACCIONAMIENTO createTFRACCIONAMIENTO() {
        return new TFRACCIONAMIENTO();
    }


    public TDONACIONES createTDONACIONES() {
        return new TDONACIONES();
    }


    public TDIRECCION createTDIRECCION() {
        return new TDIRECCION();
    }


    public TTITULO createTTITULO() {
        return new TTITULO();
    }


    public TEXENCION createTEXENCION() {
        return new TEXENCION();
    }


    /**
     * This is a separate class from TDATOSPERSONALES above, and each of the two gets its own
     * factory method. Keep both when adding or removing types.
     */
    public DATOSPERSONALES createDATOSPERSONALES() {
        return new DATOSPERSONALES();
    }


    public TPERSONA createTPERSONA() {
        return new TPERSONA();
    }


    public TNOTARIAL createTNOTARIAL() {
        return new TNOTARIAL();
    }


    public TDATOSDECLARACION createTDATOSDECLARACION() {
        return new TDATOSDECLARACION();
    }


    /**
     * DEC650 is not imported, so it sits in this same package, alongside its nested AUT.
     */
    public DEC650 createDEC650() {
        return new DEC650();
    }


    public RESULTADOLIQUIDACION createRESULTADOLIQUIDACION() {
        return new RESULTADOLIQUIDACION();
    }


    public TDEPOSITO createTDEPOSITO() {
        return new TDEPOSITO();
    }


    public TAJUAR createTAJUAR() {
        return new TAJUAR();
    }


    public TDOCUMENTACION createTDOCUMENTACION() {
        return new TDOCUMENTACION();
    }


    public TREDUCCION createTREDUCCION() {
        return new TREDUCCION();
    }


    public TSUPUESTOS createTSUPUESTOS() {
        return new TSUPUESTOS();
    }


    public TCAUSAS createTCAUSAS() {
        return new TCAUSAS();
    }

}
