/*
 * Binds the header sequence CODIGO, VERSION_PA, NUMERO_JUSTIFICANTE, COMPLEMENTARIA, SUSTITUTIVA
 * and NUM_JUSTIFICANTE_COMP_SUST, in that order. It is the base of TMODELO401.DATOSGENERALES,
 * which adds nothing, so this same sequence appears under DATOS_GENERALES. XmlSeeAlso makes that
 * subclass known to any context built from this class.
 */
package org.bravanor.ext.pa.mod401.logica.xml.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "T_MODELO", propOrder = {
        "codigo",
        "versionpa",
        "numerojustificante",
        "complementaria",
        "sustitutiva",
        "numjustificantecompsust"
})
@XmlSeeAlso({TMODELO401.DATOSGENERALES.class})
public class TMODELO {

    @XmlElement(name = "CODIGO", required = true)
    protected String codigo;
    @XmlElement(name = "VERSION_PA", required = true)
    protected String versionpa;
    @XmlElement(name = "NUMERO_JUSTIFICANTE", required = true)
    protected String numerojustificante;

    // The two flags are primitive booleans, so they are always marshalled, as false when never
    // set. An absent element on unmarshal leaves them false.
    @XmlElement(name = "COMPLEMENTARIA", defaultValue = "false")
    protected boolean complementaria;
    @XmlElement(name = "SUSTITUTIVA", defaultValue = "false")
    protected boolean sustitutiva;
    // Each string field marked required = true is still null until set, and a null one is left out
    // of the marshalled output.
    @XmlElement(name = "NUM_JUSTIFICANTE_COMP_SUST", required = true)
    protected String numjustificantecompsust;

    public String getCODIGO() {
        return codigo;
    }

    public void setCODIGO(String value) {
        this.codigo = value;
    }

    public String getVERSIONPA() {
        return versionpa;
    }

    public void setVERSIONPA(String value) {
        this.versionpa = value;
    }

    public String getNUMEROJUSTIFICANTE() {
        return numerojustificante;
    }

    public void setNUMEROJUSTIFICANTE(String value) {
        this.numerojustificante = value;
    }

    public boolean isCOMPLEMENTARIA() {
        return complementaria;
    }

    public void setCOMPLEMENTARIA(boolean value) {
        this.complementaria = value;
    }

    public boolean isSUSTITUTIVA() {
        return sustitutiva;
    }

    public void setSUSTITUTIVA(boolean value) {
        this.sustitutiva = value;
    }

    public String getNUMJUSTIFICANTECOMPSUST() {
        return numjustificantecompsust;
    }

    public void setNUMJUSTIFICANTECOMPSUST(String value) {
        this.numjustificantecompsust = value;
    }

}
