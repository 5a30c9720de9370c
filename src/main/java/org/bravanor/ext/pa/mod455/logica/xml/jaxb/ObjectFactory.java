package org.bravanor.ext.pa.mod455.logica.xml.jaxb;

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
import org.bravanor.ext.pa.tributos.logica.xml.jaxb.TBASECUOTA;
import org.bravanor.ext.pa.tributos.logica.xml.jaxb.TLIQUIDACION;
import org.bravanor.ext.pa.tributos.logica.xml.jaxb.TOPERACIONESEJERCICIO;
import org.bravanor.ext.pa.tributos.logica.xml.jaxb.TREPRESENTANTE;

/**
 * This object contains factory methods for the Java content classes used by
 * the org.bravanor.ext.pa.mod455.logica.xml.jaxb package.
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
     * schema derived classes for package:
     * org.bravanor.ext.pa.mod455.logica.xml.jaxb.
     *
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link TPOSICIONESTADISTICA }
     *
     */
    public TPOSICIONESTADISTICA createTPOSICIONESTADISTICA() {
        // A JAXBContext built from this package finds this @XmlRegistry class. It registers the
        // classes named by the return types of these create methods, including types from the
        // comun and tributos packages. Removing a method can leave a type unknown to the context
        // if nothing else refers to it. The order of the methods has no effect.
        return new TPOSICIONESTADISTICA();
    }

    /**
     * Create an instance of {@link TREGSIMPLIFICADO }
     *
     */
    public TREGSIMPLIFICADO createTREGSIMPLIFICADO() {
        return new TREGSIMPLIFICADO();
    }

    /**
     * Create an instance of {@link TIDENTAIEM }
     *
     */
    public TIDENTAIEM createTIDENTAIEM() {
        return new TIDENTAIEM();
    }

    /**
     * Create an instance of {@link DATOSREGIMENGENERAL }
     *
     */
    public DATOSREGIMENGENERAL createDATOSREGIMENGENERAL() {
        return new DATOSREGIMENGENERAL();
    }

    /**
     * Create an instance of {@link RESULTADOLIQUIDACION }
     *
     */
    public RESULTADOLIQUIDACION createRESULTADOLIQUIDACION() {
        // This type lives in another package but is registered through this factory as well.
        return new RESULTADOLIQUIDACION();
    }

    /**
     * Create an instance of {@link TDATOSPERSONALES }
     *
     */
    public TDATOSPERSONALES createTDATOSPERSONALES() {
        return new TDATOSPERSONALES();
    }

    /**
     * Create an instance of {@link TFRACCIONAMIENTO }
     *
     */
    public TFRACCIONAMIENTO createTFRACCIONAMIENTO() {
        return new TFRACCIONAMIENTO();
    }

    /**
     * Create an instance of {@link OPERACIONREGIMENGENERAL }
     *
     */
    public OPERACIONREGIMENGENERAL createOPERACIONREGIMENGENERAL() {
        return new OPERACIONREGIMENGENERAL();
    }

    /**
     * Create an instance of {@link DEC }
     *
     */
    public DEC createDEC() {
        // Each call returns a new, empty instance. Its list fields are still null until their
        // getters are first called.
        return new DEC();
    }

    /**
     * Create an instance of {@link TCAUSAS }
     *
     */
    public TCAUSAS createTCAUSAS() {
        return new TCAUSAS();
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
     * Create an instance of {@link DATOSLIQUIDACION }
     *
     */
    public DATOSLIQUIDACION createDATOSLIQUIDACION() {
        return new DATOSLIQUIDACION();
    }

    /**
     * Create an instance of {@link TAUXILIAR }
     *
     */
    public TAUXILIAR createTAUXILIAR() {
        return new TAUXILIAR();
    }

    /**
     * Create an instance of {@link OPERACIONREGIMENSIMPLIFICADO }
     *
     */
    public OPERACIONREGIMENSIMPLIFICADO createOPERACIONREGIMENSIMPLIFICADO() {
        return new OPERACIONREGIMENSIMPLIFICADO();
    }

    /**
     * Create an instance of {@link TPERSONA }
     *
     */
    public TPERSONA createTPERSONA() {
        return new TPERSONA();
    }

    /**
     * Create an instance of {@link TREGGENERAL }
     *
     */
    public TREGGENERAL createTREGGENERAL() {
        return new TREGGENERAL();
    }

    /**
     * Create an instance of {@link TSUPUESTOS }
     *
     */
    public TSUPUESTOS createTSUPUESTOS() {
        return new TSUPUESTOS();
    }

    /**
     * Create an instance of {@link DATOSREGIMENSIMPLIFICADO }
     *
     */
    public DATOSREGIMENSIMPLIFICADO createDATOSREGIMENSIMPLIFICADO() {
        return new DATOSREGIMENSIMPLIFICADO();
    }

    /**
     * Create an instance of {@link TREPRESENTANTE }
     *
     */
    public TREPRESENTANTE createTREPRESENTANTE() {
        // TREPRESENTANTE and TOPERACIONESEJERCICIO are imported from the tributos package only so
        // they can be registered here.
        return new TREPRESENTANTE();
    }

    /**
     * Create an instance of {@link DATOSPERSONALES }
     *
     */
    public DATOSPERSONALES createDATOSPERSONALES() {
        return new DATOSPERSONALES();
    }

    /**
     * Create an instance of {@link TDIRECCION }
     *
     */
    public TDIRECCION createTDIRECCION() {
        return new TDIRECCION();
    }

    /**
     * Create an instance of {@link DATOSPERSONAJURIDICA }
     *
     */
    public DATOSPERSONAJURIDICA createDATOSPERSONAJURIDICA() {
        return new DATOSPERSONAJURIDICA();
    }

    /**
     * Create an instance of {@link TOPERACIONESEJERCICIO }
     *
     */
    public TOPERACIONESEJERCICIO createTOPERACIONESEJERCICIO() {
        return new TOPERACIONESEJERCICIO();
    }

    /**
     * Create an instance of {@link TDOCUMENTACION }
     *
     */
    public TDOCUMENTACION createTDOCUMENTACION() {
        return new TDOCUMENTACION();
    }

}
