/*
 * Root binding for the MODELO_401 document. Marshalling an instance writes a MODELO_401 element
 * with the attributes OBLIGACION_400 and FECHA_EFECTOS, then seven child elements in propOrder
 * order. The children are DATOS_GENERALES, EMPRESARIO as a TPERSONA, two resident addresses,
 * CAUSA_PRESENTACION, the REPRESENTANTES list, and SITUACIONES with one dominant entity and a list
 * of dependent ones. Nested static classes model the anonymous XML types of these containers, so
 * they get no type name of their own in a generated schema. Callers build the tree top-down with
 * setters and add list entries through the live lists the list getters return.
 */
package org.bravanor.ext.pa.mod401.logica.xml.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "T_MODELO_401", propOrder = {
    "datosgenerales",
    "empresario",
    "direccionestprincipal",
    "direccionnotificaciones",
    "causapresentacion",
    "representantes",
    "situaciones"
})
@XmlRootElement(name = "MODELO_401")
public class TMODELO401 {


    // propOrder lists these field names. The attribute fields below are not in it because
    // attributes are not part of the element sequence.
    @XmlElement(name = "DATOS_GENERALES", required = true)
    protected DATOSGENERALES datosgenerales;
    @XmlElement(name = "EMPRESARIO", required = true)
    protected TPERSONA empresario;
    @XmlElement(name = "DIRECCION_EST_PRINCIPAL", required = true)
    protected TDIRECCIONRESIDENTE direccionestprincipal;
    @XmlElement(name = "DIRECCION_NOTIFICACIONES", required = true)
    protected TDIRECCIONRESIDENTE direccionnotificaciones;

    @XmlElement(name = "CAUSA_PRESENTACION", required = true)
    protected TCAUSAPRESENTACION causapresentacion;
    @XmlElement(name = "REPRESENTANTES", required = true)
    protected REPRESENTANTES representantes;
    @XmlElement(name = "SITUACIONES", required = true)
    protected SITUACIONES situaciones;

    // This is a Boolean rather than a boolean so that an absent attribute stays null and a null
    // value keeps the attribute out of the output.
    @XmlAttribute(name = "OBLIGACION_400")
    protected Boolean obligacion400;
    // FECHA_EFECTOS is declared as an xsd:date. Its required flag only affects a generated schema,
    // so a null calendar simply drops the attribute when marshalling.
    @XmlAttribute(name = "FECHA_EFECTOS", required = true)
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar fechaefectos;

    public DATOSGENERALES getDATOSGENERALES() {
        return datosgenerales;
    }
    public void setDATOSGENERALES(DATOSGENERALES value) {
        this.datosgenerales = value;
    }
    public TPERSONA getEMPRESARIO() {
        return empresario;
    }
    public void setEMPRESARIO(TPERSONA value) {
        this.empresario = value;
    }

    public TDIRECCIONRESIDENTE getDIRECCIONESTPRINCIPAL() {
        return direccionestprincipal;
    }

    public void setDIRECCIONESTPRINCIPAL(TDIRECCIONRESIDENTE value) {
        this.direccionestprincipal = value;
    }
    public TDIRECCIONRESIDENTE getDIRECCIONNOTIFICACIONES() {
        return direccionnotificaciones;
    }
    public void setDIRECCIONNOTIFICACIONES(TDIRECCIONRESIDENTE value) {
        this.direccionnotificaciones = value;
    }
    public TCAUSAPRESENTACION getCAUSAPRESENTACION() {
        return causapresentacion;
    }
    public void setCAUSAPRESENTACION(TCAUSAPRESENTACION value) {
        this.causapresentacion = value;
    }
    public REPRESENTANTES getREPRESENTANTES() {
        return representantes;
    }

    public void setREPRESENTANTES(REPRESENTANTES value) {
        this.representantes = value;
    }

    public SITUACIONES getSITUACIONES() {
        return situaciones;
    }

    public void setSITUACIONES(SITUACIONES value) {
        this.situaciones = value;
    }

    // This getter turns the three states into two: absent or null gives false, and otherwise the
    // stored value is returned. Calling setOBLIGACION400(null) removes the attribute again.
    public boolean isOBLIGACION400() {
        if (obligacion400 == null) {
            return false;
        } else {
            return obligacion400;
        }
    }
    public void setOBLIGACION400(Boolean value) {
        this.obligacion400 = value;
    }
    public XMLGregorianCalendar getFECHAEFECTOS() {
        return fechaefectos;
    }

    public void setFECHAEFECTOS(XMLGregorianCalendar value) {
        this.fechaefectos = value;
    }


    // This class adds no fields; it exists so the TMODELO sequence is bound under DATOS_GENERALES
    // as an anonymous local type.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class DATOSGENERALES extends TMODELO {

    }

    // This wrapper holds only repeated REPRESENTANTE elements. It has no setter, so entries are
    // added through getREPRESENTANTE.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "representante"
    })
    public static class REPRESENTANTES {

        @XmlElement(name = "REPRESENTANTE", required = true)
        protected List<TREPRESENTANTE> representante;

        // This getter creates the list on first use and returns the live list, so callers add or
        // remove entries on it directly. An empty list writes no REPRESENTANTE child, leaving
        // REPRESENTANTES empty.
        public List<TREPRESENTANTE> getREPRESENTANTE() {
            if (representante == null) {
                representante = new ArrayList<TREPRESENTANTE>();
            }
            return this.representante;
        }

    }

    // This holds one ENT_DOMINANTE followed by the ENT_DEPENDIENTES wrapper, in that order.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "entdominante",
        "entdependientes"
    })
    public static class SITUACIONES {

        @XmlElement(name = "ENT_DOMINANTE", required = true)
        protected ENTDOMINANTE entdominante;
        @XmlElement(name = "ENT_DEPENDIENTES", required = true)
        protected ENTDEPENDIENTES entdependientes;

        public ENTDOMINANTE getENTDOMINANTE() {
            return entdominante;
        }

        public void setENTDOMINANTE(ENTDOMINANTE value) {
            this.entdominante = value;
        }
        public ENTDEPENDIENTES getENTDEPENDIENTES() {
            return entdependientes;
        }
        public void setENTDEPENDIENTES(ENTDEPENDIENTES value) {
            this.entdependientes = value;
        }

        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "entdependiente"
        })
        public static class ENTDEPENDIENTES {

            @XmlElement(name = "ENT_DEPENDIENTE", required = true)
            protected List<ENTDEPENDIENTE> entdependiente;

            // This uses the same lazy creation as getREPRESENTANTE: a null list becomes an empty
            // ArrayList stored in the field, so later calls return that same list.
            public List<ENTDEPENDIENTE> getENTDEPENDIENTE() {
                if (entdependiente == null) {
                    entdependiente = new ArrayList<ENTDEPENDIENTE>();
                }
                return this.entdependiente;
            }

            // A dependent entity writes the TENTIDAD elements plus three optional attributes, each
            // null and omitted until set.
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class ENTDEPENDIENTE extends TENTIDAD {
                /**
                 * Only this flag has a getter that turns null into false. The other two attributes
                 * are returned as stored, possibly null.
                 */
                @XmlAttribute(name = "OBLIGACION_400_ENTIDAD")
                protected Boolean obligacion400ENTIDAD;
                /**
                 * This is an Integer, so getCUOTAPARTICIPACION returns null when the attribute was
                 * absent, and unboxing that to int throws NullPointerException.
                 */
                @XmlAttribute(name = "CUOTA_PARTICIPACION")
                protected Integer cuotaparticipacion;
                @XmlAttribute(name = "FECHA_ADQUISICION_DOMINIO")
                @XmlSchemaType(name = "date")
                protected XMLGregorianCalendar fechaadquisiciondominio;
                public boolean isOBLIGACION400ENTIDAD() {
                    if (obligacion400ENTIDAD == null) {
                        return false;
                    } else {
                        return obligacion400ENTIDAD;
                    }
                }
                public void setOBLIGACION400ENTIDAD(Boolean value) {
                    this.obligacion400ENTIDAD = value;
                }
                public Integer getCUOTAPARTICIPACION() {
                    return cuotaparticipacion;
                }
                public void setCUOTAPARTICIPACION(Integer value) {
                    this.cuotaparticipacion = value;
                }
                public XMLGregorianCalendar getFECHAADQUISICIONDOMINIO() {
                    return fechaadquisiciondominio;
                }
                public void setFECHAADQUISICIONDOMINIO(XMLGregorianCalendar value) {
                    this.fechaadquisiciondominio = value;
                }
            }

        }

        // The dominant entity writes the TENTIDAD elements plus one optional date attribute,
        // FECHA_NOTIFICACION_RESOLUCION, which is null when absent.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class ENTDOMINANTE extends TENTIDAD {

            @XmlAttribute(name = "FECHA_NOTIFICACION_RESOLUCION")
            @XmlSchemaType(name = "date")
            protected XMLGregorianCalendar fechanotificacionresolucion;

            public XMLGregorianCalendar getFECHANOTIFICACIONRESOLUCION() {
                return fechanotificacionresolucion;
            }

            public void setFECHANOTIFICACIONRESOLUCION(XMLGregorianCalendar value) {
                this.fechanotificacionresolucion = value;
            }

        }

    }

}
