/*
 * Concrete resident-address binding: after the eight inherited base elements it writes fifteen
 * more in propOrder order, from SIGLA to AP_CORREOS. Most are strings or the types TSIGLA and
 * TTIPONUMERO, but NUMERO and PROVINCIA are primitive ints. TMODELO401 uses this type for both its
 * address elements, and TPERSONA uses it for DIRECCION_RESIDENTE.
 */
package org.bravanor.ext.pa.mod401.logica.xml.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "T_DIRECCION_RESIDENTE", propOrder = {
    "sigla",
    "tiponumero",
    "numero",
    "calificacion",
    "bloque",
    "portal",
    "escalera",
    "planta",
    "puerta",
    "provincia",
    "codigopostal",
    "municipio",
    "destinatario",
    "calidaddest",
    "apcorreos"
})
public class TDIRECCIONRESIDENTE extends TDIRECCION {

    @XmlElement(name = "SIGLA", required = true)
    protected TSIGLA sigla;
    @XmlElement(name = "TIPO_NUMERO", required = true)
    protected TTIPONUMERO tiponumero;
    // As an int, numero can never be null, so NUMERO is always marshalled, as 0 when never set. A
    // document without NUMERO unmarshals to 0, which looks the same as an explicit 0.
    @XmlElement(name = "NUMERO")
    protected int numero;
    @XmlElement(name = "CALIFICACION", required = true)
    protected String calificacion;
    @XmlElement(name = "BLOQUE", required = true)
    protected String bloque;
    @XmlElement(name = "PORTAL", required = true)
    protected String portal;
    @XmlElement(name = "ESCALERA", required = true)
    protected String escalera;
    @XmlElement(name = "PLANTA", required = true)
    protected String planta;
    @XmlElement(name = "PUERTA", required = true)
    protected String puerta;
    // This field behaves like numero: PROVINCIA is always written and reads back as 0 when absent.
    // As an int it keeps no leading zeros, so the text 08 unmarshals to 8 and is written back as
    // 8.
    @XmlElement(name = "PROVINCIA")
    protected int provincia;
    @XmlElement(name = "CODIGO_POSTAL", required = true)
    protected String codigopostal;
    // propOrder refers to this field by its Java name municipio, not by the element name
    // COD_MUNICIPIO or the getter name. It carries no required flag, which only changes a
    // generated schema.
    @XmlElement(name = "COD_MUNICIPIO")
    protected String municipio;

    @XmlElement(name = "DESTINATARIO", required = true)
    protected String destinatario;
    @XmlElement(name = "CALIDAD_DEST", required = true)
    protected String calidaddest;
    @XmlElement(name = "AP_CORREOS", required = true)
    protected String apcorreos;

    public TSIGLA getSIGLA() {
        return sigla;
    }

    public void setSIGLA(TSIGLA value) {
        this.sigla = value;
    }

    public TTIPONUMERO getTIPONUMERO() {
        return tiponumero;
    }

    public void setTIPONUMERO(TTIPONUMERO value) {
        this.tiponumero = value;
    }

    public int getNUMERO() {
        return numero;
    }

    public void setNUMERO(int value) {
        this.numero = value;
    }

    public String getCALIFICACION() {
        return calificacion;
    }

    public void setCALIFICACION(String value) {
        this.calificacion = value;
    }

    public String getBLOQUE() {
        return bloque;
    }

    public void setBLOQUE(String value) {
        this.bloque = value;
    }

    public String getPORTAL() {
        return portal;
    }

    public void setPORTAL(String value) {
        this.portal = value;
    }

    public String getESCALERA() {
        return escalera;
    }

    public void setESCALERA(String value) {
        this.escalera = value;
    }

    public String getPLANTA() {
        return planta;
    }

    public void setPLANTA(String value) {
        this.planta = value;
    }

    public String getPUERTA() {
        return puerta;
    }

    public void setPUERTA(String value) {
        this.puerta = value;
    }

    public int getPROVINCIA() {
        return provincia;
    }

    public void setPROVINCIA(int value) {
        this.provincia = value;
    }

    public String getCODIGOPOSTAL() {
        return codigopostal;
    }

    public void setCODIGOPOSTAL(String value) {
        this.codigopostal = value;
    }

    // This accessor exposes the field municipio under the element-style name CODMUNICIPIO.
    public String getCODMUNICIPIO() {
        return municipio;
    }

    public void setCODMUNICIPIO(String value) {
        this.municipio = value;
    }

    public String getDESTINATARIO() {
        return destinatario;
    }

    // The parameter has the same name as the field, so the this qualifier is what makes the
    // assignment reach the field.
    public void setDESTINATARIO(String destinatario) {
        this.destinatario = destinatario;
    }

    public String getCALIDADDEST() {
        return calidaddest;
    }

    public void setCALIDADDEST(String calidaddest) {
        this.calidaddest = calidaddest;
    }

    public String getAPCORREOS() {
        return apcorreos;
    }

    public void setAPCORREOS(String apcorreos) {
        this.apcorreos = apcorreos;
    }
}
