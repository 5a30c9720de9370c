/*
 * Binds an entity as two elements in order: DATOS_ENTIDAD holding a TPERSONA, then
 * REGIMENES_ENTIDAD holding a TREGIMENESENTIDAD. The dominant and dependent entity classes nested
 * in TMODELO401 extend it and add only XML attributes. XmlSeeAlso registers them with any context
 * that includes this class.
 */
package org.bravanor.ext.pa.mod401.logica.xml.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "T_ENTIDAD", propOrder = {
    "datosentidad",
    "regimenesentidad"
})
@XmlSeeAlso({
        TMODELO401.SITUACIONES.ENTDOMINANTE.class,
        TMODELO401.SITUACIONES.ENTDEPENDIENTES.ENTDEPENDIENTE.class
})
public class TENTIDAD {

    @XmlElement(name = "DATOS_ENTIDAD", required = true)
    protected TPERSONA datosentidad;
    @XmlElement(name = "REGIMENES_ENTIDAD", required = true)
    protected TREGIMENESENTIDAD regimenesentidad;

    public TPERSONA getDATOSENTIDAD() {
        return datosentidad;
    }

    public void setDATOSENTIDAD(TPERSONA value) {
        this.datosentidad = value;
    }

    public TREGIMENESENTIDAD getREGIMENESENTIDAD() {
        return regimenesentidad;
    }

    public void setREGIMENESENTIDAD(TREGIMENESENTIDAD value) {
        this.regimenesentidad = value;
    }

}
