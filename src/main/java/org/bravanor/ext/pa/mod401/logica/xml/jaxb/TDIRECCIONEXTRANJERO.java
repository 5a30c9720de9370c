/*
 * Concrete foreign-address binding. It writes the eight inherited base elements first, then
 * NACIONALIDAD, ZIP and ESTADO in the order propOrder gives.
 */
package org.bravanor.ext.pa.mod401.logica.xml.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "T_DIRECCION_EXTRANJERO", propOrder = {
    "nacionalidad",
    "zip",
    "estado"
})
public class TDIRECCIONEXTRANJERO extends TDIRECCION {

    // Like the inherited fields, these are plain strings with no format check here, and a null one
    // leaves its element out when marshalling.
    @XmlElement(name = "NACIONALIDAD", required = true)
    protected String nacionalidad;
    @XmlElement(name = "ZIP", required = true)
    protected String zip;
    @XmlElement(name = "ESTADO", required = true)
    protected String estado;

    public String getNACIONALIDAD() {
        return nacionalidad;
    }

    public void setNACIONALIDAD(String value) {
        this.nacionalidad = value;
    }

    public String getZIP() {
        return zip;
    }

    public void setZIP(String value) {
        this.zip = value;
    }

    public String getESTADO() {
        return estado;
    }

    public void setESTADO(String value) {
        this.estado = value;
    }

}
