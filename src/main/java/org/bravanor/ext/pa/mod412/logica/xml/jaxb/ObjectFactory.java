package org.bravanor.ext.pa.mod412.logica.xml.jaxb;

import javax.xml.bind.annotation.XmlRegistry;

import org.bravanor.ext.pa.comun.logica.xml.jaxb.DATOSPERSONALES;
import org.bravanor.ext.pa.comun.logica.xml.jaxb.RESULTADOLIQUIDACION;
import org.bravanor.ext.pa.comun.logica.xml.jaxb.TAUXILIAR;
import org.bravanor.ext.pa.comun.logica.xml.jaxb.TFRACCIONAMIENTO;
import org.bravanor.ext.pa.tributos.logica.xml.jaxb.TBASECUOTA;
import org.bravanor.ext.pa.tributos.logica.xml.jaxb.TDEDUCIBLE;
import org.bravanor.ext.pa.tributos.logica.xml.jaxb.TDEVENGADO;
import org.bravanor.ext.pa.tributos.logica.xml.jaxb.TLIQUIDACION;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the org.bravanor.ext.pa.mod412.logica.xml.jaxb package.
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
     * schema derived classes for package: org.bravanor.ext.pa.mod412.logica.xml.jaxb
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link TSUPUESTOSINCUMPLIMIENTO }
     * 
     */
    public TSUPUESTOSINCUMPLIMIENTO createTSUPUESTOSINCUMPLIMIENTO() {
        // Every factory method returns a new, empty instance with all members null. Required
        // members such as RES or the SUI children must be set by the caller before marshalling.
        return new TSUPUESTOSINCUMPLIMIENTO();
    }

    /**
     * Create an instance of {@link TDEVENGADO }
     * 
     */
    public TDEVENGADO createTDEVENGADO() {
        return new TDEVENGADO();
    }

    /**
     * Create an instance of {@link DATOSPERSONALES }
     * 
     */
    public DATOSPERSONALES createDATOSPERSONALES() {
        // Factory methods for types from the comun and tributos packages make a JAXBContext built
        // on this package's context path also bind those types. Removing one can drop that type
        // from the context.
        return new DATOSPERSONALES();
    }

    /**
     * Create an instance of {@link DEC }
     * 
     */
    public DEC createDEC() {
        // The returned DEC has a null otp until getOTP is called and null required attributes NDE,
        // MOD, ANY, PER and FIM.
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
     * Create an instance of {@link TLIQUIDACION }
     * 
     */
    public TLIQUIDACION createTLIQUIDACION() {
        return new TLIQUIDACION();
    }

    /**
     * Create an instance of {@link TDEDUCIBLE }
     * 
     */
    public TDEDUCIBLE createTDEDUCIBLE() {
        return new TDEDUCIBLE();
    }

    /**
     * Create an instance of {@link TSITUACIONTRIBUTARIA }
     * 
     */
    public TSITUACIONTRIBUTARIA createTSITUACIONTRIBUTARIA() {
        return new TSITUACIONTRIBUTARIA();
    }

    /**
     * Create an instance of {@link TBASECUOTA }
     * 
     */
    public TBASECUOTA createTBASECUOTA() {
        return new TBASECUOTA();
    }

    /**
     * Create an instance of {@link THECHOIMPONIBLE }
     * 
     */
    public THECHOIMPONIBLE createTHECHOIMPONIBLE() {
        return new THECHOIMPONIBLE();
    }

    /**
     * Create an instance of {@link TFRACCIONAMIENTO }
     * 
     */
    public TFRACCIONAMIENTO createTFRACCIONAMIENTO() {
        return new TFRACCIONAMIENTO();
    }

    /**
     * Create an instance of {@link RESULTADOLIQUIDACION }
     * 
     */
    public RESULTADOLIQUIDACION createRESULTADOLIQUIDACION() {
        return new RESULTADOLIQUIDACION();
    }

}
