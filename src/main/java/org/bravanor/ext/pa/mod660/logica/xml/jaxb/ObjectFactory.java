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
 * XmlRegistry marks this as the registry JAXB looks for when a context is built from this
 * package's name. Classes become known to such a context through these methods, through a
 * jaxb.index file, or by reference from a class already known. Each method returns a new, empty
 * instance with no field filled, so callers must set required values themselves. The order of the
 * methods carries no meaning.
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Create an instance of {@link TACTIVIDAD }
     *
     */
    public TACTIVIDAD createTACTIVIDAD() {
        // Listing types from the comun and sucesiones.comun packages here registers them with any
        // context built from this package as well.
        return new TACTIVIDAD();
    }

    /**
     * Create an instance of {@link TCARGADEUDA }
     *
     */
    public TCARGADEUDA createTCARGADEUDA() {
        return new TCARGADEUDA();
    }

    /**
     * Create an instance of {@link DEC660.BIE.REPARTO }
     *
     */
    public DEC660.BIE.REPARTO createDEC660BIEREPARTO() {
        // Nested class names are flattened by joining every level. DEC660.BIE.REPARTO becomes
        // createDEC660BIEREPARTO, and DEC660.BIE.REPARTO.RPT becomes createDEC660BIEREPARTORPT.
        // Two nestings that join to the same string would clash.
        return new DEC660.BIE.REPARTO();
    }

    /**
     * Create an instance of {@link TDATOSDECLARACION }
     *
     */
    public TDATOSDECLARACION createTDATOSDECLARACION() {
        return new TDATOSDECLARACION();
    }

    /**
     * Create an instance of {@link TAJUAR }
     *
     */
    public TAJUAR createTAJUAR() {
        return new TAJUAR();
    }

    /**
     * Create an instance of {@link TCONTRIBUYENTE }
     *
     */
    public TCONTRIBUYENTE createTCONTRIBUYENTE() {
        return new TCONTRIBUYENTE();
    }

    /**
     * Create an instance of {@link TDATOSPERSONALES }
     *
     */
    public TDATOSPERSONALES createTDATOSPERSONALES() {
        return new TDATOSPERSONALES();
    }

    /**
     * Create an instance of {@link TDONACIONES }
     *
     */
    public TDONACIONES createTDONACIONES() {
        return new TDONACIONES();
    }

    /**
     * Create an instance of {@link TEXENCION }
     *
     */
    public TEXENCION createTEXENCION() {
        return new TEXENCION();
    }

    /**
     * Create an instance of {@link DEC660.HRD.AUT }
     *
     */
    public DEC660.HRD.AUT createDEC660HRDAUT() {
        // DEC660.HRD.AUT is a different class from DEC650.AUT, although both are named AUT. The
        // full nested name in the method keeps their factory methods apart.
        return new DEC660.HRD.AUT();
    }

    /**
     * Create an instance of {@link TDIRECCION }
     *
     */
    public TDIRECCION createTDIRECCION() {
        return new TDIRECCION();
    }

    /**
     * Create an instance of {@link TREDUCCION }
     *
     */
    public TREDUCCION createTREDUCCION() {
        return new TREDUCCION();
    }

    /**
     * Create an instance of {@link TDEPOSITO }
     *
     */
    public TDEPOSITO createTDEPOSITO() {
        return new TDEPOSITO();
    }

    /**
     * Create an instance of {@link TDATOSUSUFRUCTO }
     *
     */
    public TDATOSUSUFRUCTO createTDATOSUSUFRUCTO() {
        return new TDATOSUSUFRUCTO();
    }

    /**
     * Create an instance of {@link DEC660.BIE.REPARTO.RPT }
     *
     */
    public DEC660.BIE.REPARTO.RPT createDEC660BIEREPARTORPT() {
        return new DEC660.BIE.REPARTO.RPT();
    }

    /**
     * Create an instance of {@link TCAUSAS }
     *
     */
    public TCAUSAS createTCAUSAS() {
        return new TCAUSAS();
    }

    /**
     * Create an instance of {@link TBONIFICACION }
     *
     */
    public TBONIFICACION createTBONIFICACION() {
        return new TBONIFICACION();
    }

    /**
     * Create an instance of {@link DATOSPERSONALES }
     *
     */
    public DATOSPERSONALES createDATOSPERSONALES() {
        return new DATOSPERSONALES();
    }

    /**
     * Create an instance of {@link TINMUEBLE }
     *
     */
    public TINMUEBLE createTINMUEBLE() {
        return new TINMUEBLE();
    }

    /**
     * Create an instance of {@link TSUPUESTOS }
     *
     */
    public TSUPUESTOS createTSUPUESTOS() {
        return new TSUPUESTOS();
    }

    /**
     * Create an instance of {@link TAUXILIAR }
     *
     */
    public TAUXILIAR createTAUXILIAR() {
        return new TAUXILIAR();
    }

    /**
     * Create an instance of {@link DEC660.RCH }
     *
     */
    public DEC660.RCH createDEC660RCH() {
        return new DEC660.RCH();
    }

    /**
     * Create an instance of {@link TVEHICULO }
     *
     */
    public TVEHICULO createTVEHICULO() {
        return new TVEHICULO();
    }

    /**
     * Create an instance of {@link DEC660.HRD }
     *
     */
    public DEC660.HRD createDEC660HRD() {
        return new DEC660.HRD();
    }

    /**
     * Create an instance of {@link DEC660 }
     *
     */
    public DEC660 createDEC660() {
        return new DEC660();
    }

    /**
     * Create an instance of {@link TDOCUMENTACION }
     *
     */
    public TDOCUMENTACION createTDOCUMENTACION() {
        return new TDOCUMENTACION();
    }

    /**
     * Create an instance of {@link TTITULO }
     *
     */
    public TTITULO createTTITULO() {
        return new TTITULO();
    }

    /**
     * Create an instance of {@link DEC660.DDE }
     *
     */
    public DEC660.DDE createDEC660DDE() {
        return new DEC660.DDE();
    }

    /**
     * Create an instance of {@link TSOBREIMPOSICION }
     *
     */
    public TSOBREIMPOSICION createTSOBREIMPOSICION() {
        return new TSOBREIMPOSICION();
    }

    /**
     * Create an instance of {@link TPERSONA }
     *
     */
    public TPERSONA createTPERSONA() {
        return new TPERSONA();
    }

    /**
     * Create an instance of {@link DEC660.BIE }
     *
     */
    public DEC660.BIE createDEC660BIE() {
        return new DEC660.BIE();
    }

    /**
     * Create an instance of {@link RESULTADOLIQUIDACION }
     *
     */
    public RESULTADOLIQUIDACION createRESULTADOLIQUIDACION() {
        return new RESULTADOLIQUIDACION();
    }

    /**
     * Create an instance of {@link TSEGURO }
     *
     */
    public TSEGURO createTSEGURO() {
        return new TSEGURO();
    }

    /**
     * Create an instance of {@link DEC660.BIE.SEGURO }
     *
     */
    public DEC660.BIE.SEGURO createDEC660BIESEGURO() {
        return new DEC660.BIE.SEGURO();
    }

    /**
     * Create an instance of {@link DEC660.ADJ }
     *
     */
    public DEC660.ADJ createDEC660ADJ() {
        return new DEC660.ADJ();
    }

    /**
     * Create an instance of {@link TNOTARIAL }
     *
     */
    public TNOTARIAL createTNOTARIAL() {
        return new TNOTARIAL();
    }

    /**
     * Create an instance of {@link TFRACCIONAMIENTO }
     *
     */
    public TFRACCIONAMIENTO createTFRACCIONAMIENTO() {
        return new TFRACCIONAMIENTO();
    }

}
