/*
 * Binds the DATOS_LIQUIDACION XML type to a plain Java object for JAXB marshalling and
 * unmarshalling. Two nested objects map to the DRG and DRS child elements, and nine string fields
 * map to the C41 to C49 attributes. The paired accessors read and write these fields without
 * conversion or validation.
 */
package org.bravanor.ext.pa.mod455.logica.xml.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Clase Java para DATOS_LIQUIDACION complex type: datos del régimen general y del simplificado,
 * resultado (C41 a C43) y operaciones del ejercicio (C44 a C49).
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DATOS_LIQUIDACION", propOrder = {
    "drg",
    "drs"
})
public class DATOSLIQUIDACION {

    // propOrder names the Java fields, not the XML names, so DRG is written before DRS, and
    // renaming either field means updating propOrder.
    @XmlElement(name = "DRG")
    protected DATOSREGIMENGENERAL drg;
    @XmlElement(name = "DRS")
    protected DATOSREGIMENSIMPLIFICADO drs;
    // C41 to C49 are attributes, so they stay out of propOrder and keep the raw text from the
    // document, with no numeric parsing.
    @XmlAttribute(name = "C41")
    protected String c41;
    @XmlAttribute(name = "C42")
    protected String c42;
    @XmlAttribute(name = "C43")
    protected String c43;
    @XmlAttribute(name = "C44")
    protected String c44;
    @XmlAttribute(name = "C45")
    protected String c45;
    @XmlAttribute(name = "C46")
    protected String c46;
    @XmlAttribute(name = "C47")
    protected String c47;
    @XmlAttribute(name = "C48")
    protected String c48;
    @XmlAttribute(name = "C49")
    protected String c49;

    public DATOSREGIMENGENERAL getDRG() {
        return drg;
    }

    // Stores the reference as given, and null is accepted.
    public void setDRG(DATOSREGIMENGENERAL value) {
        this.drg = value;
    }

    public DATOSREGIMENSIMPLIFICADO getDRS() {
        return drs;
    }

    public void setDRS(DATOSREGIMENSIMPLIFICADO value) {
        this.drs = value;
    }

    public String getC41() {
        return c41;
    }

    public void setC41(String value) {
        this.c41 = value;
    }

    public String getC42() {
        return c42;
    }

    public void setC42(String value) {
        this.c42 = value;
    }

    public String getC43() {
        return c43;
    }

    public void setC43(String value) {
        this.c43 = value;
    }

    public String getC44() {
        return c44;
    }

    public void setC44(String value) {
        this.c44 = value;
    }

    public String getC45() {
        return c45;
    }

    public void setC45(String value) {
        this.c45 = value;
    }

    public String getC46() {
        return c46;
    }

    public void setC46(String value) {
        this.c46 = value;
    }

    public String getC47() {
        return c47;
    }

    public void setC47(String value) {
        this.c47 = value;
    }

    public String getC48() {
        return c48;
    }

    public void setC48(String value) {
        this.c48 = value;
    }

    public String getC49() {
        return c49;
    }

    // With FIELD access, JAXB reads and writes the fields directly, so any logic added to these
    // accessors would not run during unmarshalling.
    public void setC49(String value) {
        this.c49 = value;
    }
}
