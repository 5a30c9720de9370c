/*
 * Registry that JAXB uses to instantiate the generated binding classes: one no-argument factory
 * per type, nested TMODELO401 types included, plus createMODELO401, which wraps a TMODELO401 as
 * the element MODELO.
 */
package org.bravanor.ext.pa.mod401.logica.xml.jaxb;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

	/**
	 * The element name carries an empty namespace URI, so MODELO is read and written without a
	 * namespace.
	 */
	private final static QName _MODELO401_QNAME = new QName("", "MODELO");
	
    public ObjectFactory() {
    }

    public TREDEMEED createTREDEMEED() {
        return new TREDEMEED();
    }

    public TCAUSAPRESENTACION createTCAUSAPRESENTACION() {
        return new TCAUSAPRESENTACION();
    }

    public TMODELO401 .REPRESENTANTES createTMODELO401REPRESENTANTES() {
        return new TMODELO401 .REPRESENTANTES();
    }

    public TART98ED createTART98ED() {
        return new TART98ED();
    }

    public TMODELO401 .SITUACIONES.ENTDEPENDIENTES.ENTDEPENDIENTE createTMODELO401SITUACIONESENTDEPENDIENTESENTDEPENDIENTE() {
        return new TMODELO401 .SITUACIONES.ENTDEPENDIENTES.ENTDEPENDIENTE();
    }

    public TMODELO401 .SITUACIONES createTMODELO401SITUACIONES() {
        return new TMODELO401 .SITUACIONES();
    }

    public TESTABLECIMIENTO createTESTABLECIMIENTO() {
        return new TESTABLECIMIENTO();
    }

    public TREGIMENESENTIDAD createTREGIMENESENTIDAD() {
        return new TREGIMENESENTIDAD();
    }

    public TDIRECCIONEXTRANJERO createTDIRECCIONEXTRANJERO() {
        return new TDIRECCIONEXTRANJERO();
    }

    public TPERSONA createTPERSONA() {
        return new TPERSONA();
    }

    public TMODELO createTMODELO() {
        return new TMODELO();
    }

    public TDIRECCIONRESIDENTE createTDIRECCIONRESIDENTE() {
        return new TDIRECCIONRESIDENTE();
    }

    public TREGEED createTREGEED() {
        return new TREGEED();
    }

    public TMODELO401  createTMODELO401() {
        return new TMODELO401 ();
    }

    public TMODELO401 .SITUACIONES.ENTDEPENDIENTES createTMODELO401SITUACIONESENTDEPENDIENTES() {
        return new TMODELO401 .SITUACIONES.ENTDEPENDIENTES();
    }

    public TMODELO401 .SITUACIONES.ENTDOMINANTE createTMODELO401SITUACIONESENTDOMINANTE() {
        return new TMODELO401 .SITUACIONES.ENTDOMINANTE();
    }

    public TENTIDAD createTENTIDAD() {
        return new TENTIDAD();
    }

    public TMODELO401 .DATOSGENERALES createTMODELO401DATOSGENERALES() {
        return new TMODELO401 .DATOSGENERALES();
    }

    public TREPRESENTANTE createTREPRESENTANTE() {
        return new TREPRESENTANTE();
    }

    /**
     * Pairs element MODELO with TMODELO401. The null scope argument makes it a global element, so
     * a TMODELO401 wrapped here can be marshalled as the document root.
     */
    @XmlElementDecl(namespace = "", name = "MODELO")
	public JAXBElement<TMODELO401> createMODELO401(TMODELO401 value) {
		return new JAXBElement<TMODELO401>(_MODELO401_QNAME,
				TMODELO401 .class, null, value);
	}


}
