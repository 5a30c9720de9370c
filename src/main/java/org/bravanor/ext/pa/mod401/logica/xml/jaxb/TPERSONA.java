/*
 * Binds a person as NIF, NOMBRE_APELLIDOS and ANAGRAMA, followed by up to two address elements,
 * DIRECCION_RESIDENTE and DIRECCION_EXTRANJERO. TMODELO401 uses it for EMPRESARIO and TENTIDAD
 * uses it for DATOS_ENTIDAD. XmlSeeAlso registers TREPRESENTANTE with any context that includes
 * this class.
 */
package org.bravanor.ext.pa.mod401.logica.xml.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "T_PERSONA", propOrder = {
    "nif",
    "nombreapellidos",
    "anagrama",
    "direccionresidente",
    "direccionextranjero"
})
@XmlSeeAlso({
    TREPRESENTANTE.class
})
public class TPERSONA {

    // Strings are stored exactly as given; this class does no format check.
    @XmlElement(name = "NIF", required = true)
    protected String nif;
    @XmlElement(name = "NOMBRE_APELLIDOS", required = true)
    protected String nombreapellidos;
    @XmlElement(name = "ANAGRAMA", required = true)
    protected String anagrama;
    // The two address fields are optional elements with different concrete types. Each non-null
    // one is written, resident first, and this class does not require either one to be set.
    @XmlElement(name = "DIRECCION_RESIDENTE")
    protected TDIRECCIONRESIDENTE direccionresidente;
    @XmlElement(name = "DIRECCION_EXTRANJERO")
    protected TDIRECCIONEXTRANJERO direccionextranjero;

    public String getNIF() {
        return nif;
    }
    public void setNIF(String value) {
        this.nif = value;
    }
    public String getNOMBREAPELLIDOS() {
        return nombreapellidos;
    }

    public void setNOMBREAPELLIDOS(String value) {
        this.nombreapellidos = value;
    }

    public String getANAGRAMA() {
        return anagrama;
    }

    public void setANAGRAMA(String value) {
        this.anagrama = value;
    }
    public TDIRECCIONRESIDENTE getDIRECCIONRESIDENTE() {
        return direccionresidente;
    }

    public void setDIRECCIONRESIDENTE(TDIRECCIONRESIDENTE value) {
        this.direccionresidente = value;
    }
    public TDIRECCIONEXTRANJERO getDIRECCIONEXTRANJERO() {
        return direccionextranjero;
    }

    public void setDIRECCIONEXTRANJERO(TDIRECCIONEXTRANJERO value) {
        this.direccionextranjero = value;
    }

}
