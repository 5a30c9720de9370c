/*
 * Abstract JAXB base type for the address elements shared by the resident and foreign address
 * types. With field access, the binding reads and writes the protected fields directly, so the
 * uppercase getters and setters serve Java callers only and do not affect the XML. propOrder fixes
 * the output order of these eight elements, and each subclass writes its own elements after them.
 */
package org.bravanor.ext.pa.mod401.logica.xml.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "T_DIRECCION", propOrder = {
        "nombrevia",
        "complemento",
        "localidad",
        "email",
        "pais",
        "telefono",
        "movil",
        "fax"
})
@XmlSeeAlso({
        // Listing both subclasses means any context built from this abstract type also knows the
        // two concrete addresses and can bind either one.
        TDIRECCIONEXTRANJERO.class,
        TDIRECCIONRESIDENTE.class
})
public abstract class TDIRECCION {

    // Each propOrder entry must match a field name here, not an element name. Renaming a field
    // without updating the list makes JAXBContext creation fail.
    @XmlElement(name = "NOMBRE_VIA", required = true)
    protected String nombrevia;
    @XmlElement(name = "COMPLEMENTO", required = true)
    protected String complemento;
    @XmlElement(name = "LOCALIDAD", required = true)
    protected String localidad;
    @XmlElement(name = "EMAIL", required = true)
    protected String email;
    // required = true only shapes a generated schema. When marshalling without a schema set, a
    // null field is simply left out of the output.
    @XmlElement(name = "PAIS", required = true)
    protected TPAIS pais;

    @XmlElement(name = "TELEFONO", required = true)
    protected String telefono;
    @XmlElement(name = "MOVIL", required = true)
    protected String movil;
    @XmlElement(name = "FAX", required = true)
    protected String fax;

    public String getNOMBREVIA() {
        return nombrevia;
    }

    public void setNOMBREVIA(String value) {
        this.nombrevia = value;
    }
    public String getCOMPLEMENTO() {
        return complemento;
    }
    public void setCOMPLEMENTO(String value) {
        this.complemento = value;
    }
    public String getLOCALIDAD() {
        return localidad;
    }
    public void setLOCALIDAD(String value) {
        this.localidad = value;
    }
    public String getEMAIL() {
        return email;
    }
    public void setEMAIL(String value) {
        this.email = value;
    }
    public TPAIS getPAIS() {
        return pais;
    }
    public void setPAIS(TPAIS value) {
        this.pais = value;
    }

    public String getTELEFONO() {
        return telefono;
    }

    public void setTELEFONO(String value) {
        this.telefono = value;
    }

    public String getMOVIL() {
        return movil;
    }

    public void setMOVIL(String value) {
        this.movil = value;
    }

    public String getFAX() {
        return fax;
    }

    public void setFAX(String value) {
        this.fax = value;
    }

}
