/*
 * JAXB scans this registry when a context is built on this package. It gives JAXB a creator for
 * DEC, COLECTIVA and RESUMENCOLECTIVA, plus the shared DATOSPERSONALES and TAUXILIAR types from
 * the comun package.
 */
package org.bravanor.ext.pa.mod416.logica.xml.jaxb;

import javax.xml.bind.annotation.XmlRegistry;

import org.bravanor.ext.pa.comun.logica.xml.jaxb.DATOSPERSONALES;
import org.bravanor.ext.pa.comun.logica.xml.jaxb.TAUXILIAR;

/**
 * Factoría de los elementos del esquema del modelo 416.
 */
@XmlRegistry
public class ObjectFactory {

    public DEC createDEC() {
        return new DEC();
    }

    public COLECTIVA createCOLECTIVA() {
        return new COLECTIVA();
    }

    public RESUMENCOLECTIVA createRESUMENCOLECTIVA() {
        return new RESUMENCOLECTIVA();
    }

    public DATOSPERSONALES createDATOSPERSONALES() {
        return new DATOSPERSONALES();
    }

    public TAUXILIAR createTAUXILIAR() {
        return new TAUXILIAR();
    }

}
