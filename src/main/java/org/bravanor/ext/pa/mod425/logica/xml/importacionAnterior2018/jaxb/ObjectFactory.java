/*
 * JAXB registry for this package's generated element classes. Each create method returns a new,
 * empty instance of one class and sets no field. JAXB looks up this class when a context is built
 * for the package and uses these methods to instantiate objects while reading XML into the tree
 * rooted in these types.
 */
package org.bravanor.ext.pa.mod425.logica.xml.importacionAnterior2018.jaxb;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {


    /**
     * JAXB instantiates the registry reflectively, so it needs a public no-argument constructor.
     */
    public ObjectFactory() {
    }
    
    public DATOSREGIMENESPECIAL createDATOSREGIMENESPECIAL() {
        return new DATOSREGIMENESPECIAL();
    }

    public DATOSREGIMENGENERAL createDATOSREGIMENGENERAL() {
        return new DATOSREGIMENGENERAL();
    }

    public DATOSREGIMENSIMPLIFICADO createDATOSREGIMENSIMPLIFICADO() {
        return new DATOSREGIMENSIMPLIFICADO();
    }

    public DATOSPERSONA createDATOSPERSONA() {
        return new DATOSPERSONA();
    }

    public DATOSLIQUIDACION createDATOSLIQUIDACION() {
        return new DATOSLIQUIDACION();
    }

    public TAUXILIAR createTAUXILIAR() {
        return new TAUXILIAR();
    }

    public DEC createDEC() {
        return new DEC();
    }

    public DATOSPERSONAJURIDICA createDATOSPERSONAJURIDICA() {
        return new DATOSPERSONAJURIDICA();
    }

    public DATOSPERSONALES createDATOSPERSONALES() {
        return new DATOSPERSONALES();
    }

    public OPERACIONREGIMENSIMPLIFICADO createOPERACIONREGIMENSIMPLIFICADO() {
        return new OPERACIONREGIMENSIMPLIFICADO();
    }

    public OPERACIONDATOSESTADISTICOS createOPERACIONDATOSESTADISTICOS() {
        return new OPERACIONDATOSESTADISTICOS();
    }

    public DATOSESTADISTICOS createDATOSESTADISTICOS() {
        return new DATOSESTADISTICOS();
    }

}
