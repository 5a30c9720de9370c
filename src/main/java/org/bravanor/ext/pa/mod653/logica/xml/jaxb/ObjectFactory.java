package org.bravanor.ext.pa.mod653.logica.xml.jaxb;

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
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the org.bravanor.ext.pa.mod653.logica.xml.jaxb
 * package.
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
     * schema derived classes for package: org.bravanor.ext.pa.mod653.logica.xml.jaxb
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link TDONACIONES }
     * 
     */
    public TDONACIONES createTDONACIONES() {
        // JAXBContext.newInstance, given this package's name, locates this class through
        // @XmlRegistry. JAXB also registers the return type of each factory method, so shared
        // types such as TDONACIONES become known to a context built from this package even when
        // DEC653 does not refer to them. Removing a method can leave that type unknown to the
        // context.
        return new TDONACIONES();
    }

    /**
     * Create an instance of {@link TSEGURO }
     * 
     */
    public TSEGURO createTSEGURO() {
        return new TSEGURO();
    }

    /**
     * Create an instance of {@link TCONTRIBUYENTE }
     * 
     */
    public TCONTRIBUYENTE createTCONTRIBUYENTE() {
        return new TCONTRIBUYENTE();
    }

    /**
     * Create an instance of {@link TDATOSDECLARACION }
     * 
     */
    public TDATOSDECLARACION createTDATOSDECLARACION() {
        return new TDATOSDECLARACION();
    }

    /**
     * Create an instance of {@link TBONIFICACION }
     * 
     */
    public TBONIFICACION createTBONIFICACION() {
        return new TBONIFICACION();
    }

    /**
     * Create an instance of {@link TDEPOSITO }
     * 
     */
    public TDEPOSITO createTDEPOSITO() {
        return new TDEPOSITO();
    }

    /**
     * Create an instance of {@link TAJUAR }
     * 
     */
    public TAJUAR createTAJUAR() {
        return new TAJUAR();
    }

    /**
     * Create an instance of {@link TSOBREIMPOSICION }
     * 
     */
    public TSOBREIMPOSICION createTSOBREIMPOSICION() {
        return new TSOBREIMPOSICION();
    }

    /**
     * Create an instance of {@link TCAUSAS }
     * 
     */
    public TCAUSAS createTCAUSAS() {
        return new TCAUSAS();
    }

    /**
     * Create an instance of {@link TDATOSUSUFRUCTO }
     * 
     */
    public TDATOSUSUFRUCTO createTDATOSUSUFRUCTO() {
        return new TDATOSUSUFRUCTO();
    }

    /**
     * Create an instance of {@link DEC653 }
     * 
     */
    public DEC653 createDEC653() {
        // Each call returns a new, empty instance: every field is null and the BIE list is not
        // created until getBIE is called. DEC653 is the only type here with @XmlRootElement, so
        // unmarshalling a DEC653 document from a file or stream yields this class directly rather
        // than a JAXBElement.
        return new DEC653();
    }

    /**
     * Create an instance of {@link TAUXILIAR }
     * 
     */
    public TAUXILIAR createTAUXILIAR() {
        return new TAUXILIAR();
    }

    /**
     * Create an instance of {@link TDATOSPERSONALES }
     * 
     */
    public TDATOSPERSONALES createTDATOSPERSONALES() {
        return new TDATOSPERSONALES();
    }

    /**
     * Create an instance of {@link TDIRECCION }
     * 
     */
    public TDIRECCION createTDIRECCION() {
        return new TDIRECCION();
    }

    /**
     * Create an instance of {@link TTITULO }
     * 
     */
    public TTITULO createTTITULO() {
        return new TTITULO();
    }

    /**
     * Create an instance of {@link DEC653.AUT }
     * 
     */
    public DEC653.AUT createDEC653AUT() {
        // Nested classes are created through their outer class names. The method name joins those
        // names without separators, so DEC653.AUT becomes createDEC653AUT.
        return new DEC653.AUT();
    }

    /**
     * Create an instance of {@link DATOSPERSONALES }
     * 
     */
    public DATOSPERSONALES createDATOSPERSONALES() {
        return new DATOSPERSONALES();
    }

    /**
     * Create an instance of {@link DEC653.BIE }
     * 
     */
    public DEC653.BIE createDEC653BIE() {
        return new DEC653.BIE();
    }

    /**
     * Create an instance of {@link TDOCUMENTACION }
     * 
     */
    public TDOCUMENTACION createTDOCUMENTACION() {
        return new TDOCUMENTACION();
    }

    /**
     * Create an instance of {@link RESULTADOLIQUIDACION }
     * 
     */
    public RESULTADOLIQUIDACION createRESULTADOLIQUIDACION() {
        return new RESULTADOLIQUIDACION();
    }

    /**
     * Create an instance of {@link TACTIVIDAD }
     * 
     */
    public TACTIVIDAD createTACTIVIDAD() {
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
     * Create an instance of {@link TINMUEBLE }
     * 
     */
    public TINMUEBLE createTINMUEBLE() {
        return new TINMUEBLE();
    }

    /**
     * Create an instance of {@link DEC653.USU }
     * 
     */
    public DEC653.USU createDEC653USU() {
        return new DEC653.USU();
    }

    /**
     * Create an instance of {@link TSUPUESTOS }
     * 
     */
    public TSUPUESTOS createTSUPUESTOS() {
        return new TSUPUESTOS();
    }

    /**
     * Create an instance of {@link TREDUCCION }
     * 
     */
    public TREDUCCION createTREDUCCION() {
        return new TREDUCCION();
    }

    /**
     * Create an instance of {@link TNOTARIAL }
     * 
     */
    public TNOTARIAL createTNOTARIAL() {
        return new TNOTARIAL();
    }

    /**
     * Create an instance of {@link DEC653.USU.DCD }
     * 
     */
    public DEC653.USU.DCD createDEC653USUDCD() {
        // Two levels of nesting join the same way: DEC653.USU.DCD becomes createDEC653USUDCD. The
        // instance still has to be attached with setDCD on a USU before it appears in any output.
        return new DEC653.USU.DCD();
    }

    /**
     * Create an instance of {@link TEXENCION }
     * 
     */
    public TEXENCION createTEXENCION() {
        return new TEXENCION();
    }

    /**
     * Create an instance of {@link TFRACCIONAMIENTO }
     * 
     */
    public TFRACCIONAMIENTO createTFRACCIONAMIENTO() {
        return new TFRACCIONAMIENTO();
    }

    /**
     * Create an instance of {@link DEC653.UNP }
     * 
     */
    public DEC653.UNP createDEC653UNP() {
        return new DEC653.UNP();
    }

    /**
     * Create an instance of {@link TVEHICULO }
     * 
     */
    public TVEHICULO createTVEHICULO() {
        return new TVEHICULO();
    }

    /**
     * Create an instance of {@link TPERSONA }
     * 
     */
    public TPERSONA createTPERSONA() {
        // TPERSONA is created here for both DEC653.REP and USU.DDU. One instance should not be
        // attached to both, because the two elements would then share and change the same object.
        return new TPERSONA();
    }

}
