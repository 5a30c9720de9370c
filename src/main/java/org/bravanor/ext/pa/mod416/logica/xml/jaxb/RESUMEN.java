/*
 * Maps a RESUMEN element holding a sequence of DETALLE entries as DET children. DEC and COLECTIVA
 * both use it as their RES child.
 */
package org.bravanor.ext.pa.mod416.logica.xml.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Resumen por claves de un declarante.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RESUMEN", propOrder = {"det"})
public class RESUMEN {

    @XmlElement(name = "DET", required = true)
    protected List<DETALLE> det;

    // Created on first call and returned live, so callers add entries to it. An empty list writes
    // no DET element.
    public List<DETALLE> getDET() {
        if (det == null) {
            det = new ArrayList<DETALLE>();
        }
        return this.det;
    }
}
