/*
 * Holds one party's data as a bindable bean: a person type code, a sequence number, and lazily
 * created personal-data, address and actions sub-objects, plus two optional instalment objects.
 * Only setTipoPersona reports changes. It logs the old and new values and fires a property change
 * named by Persona.Campos.TIPO_PERSONA, while the other setters store silently. The NIF checks
 * read the number held in the personal data. copia writes this object's values field by field into
 * another instance's own sub-objects, and clonar builds a fresh instance through it.
 */
package org.bravanor.ext.pa.transmisiones.comun.logica.dto;

import com.jgoodies.binding.beans.Model;

import java.math.BigDecimal;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.bravanor.ext.comunes.utils.nifcif.NifCifUtils;
import org.bravanor.ext.pa.tributos.logica.dto.Direccion;
import org.bravanor.ext.pa.tributos.logica.dto.Fraccionamiento;

/**
 * Interviniente
 */
public class Interviniente extends Model {

    private static final long serialVersionUID = 1L;

    /**
     * Shared by all instances; in this class it is used only for the debug trace of tipoPersona
     * changes.
     */
    private static Logger log = Logger.getLogger(Interviniente.class);

    private String tipoPersona;

    private String nif;

    private int secuencia;

    /**
     * Created on first read by getDatosPersonales, so callers of the getter always get a non-null
     * object. Setting null makes the next read create an empty one.
     */
    private DatosPersonales datosPersonales;

    private Direccion direccion;

    private ActuacionesSujetoPasivo actuaciones;

    private FraccionamientoInterviniente fraccionamientoInterviniente;

    private Fraccionamiento fraccionamiento;

    /**
     * Obtiene el valor de datosPersonales
     */
    public DatosPersonales getDatosPersonales() {
        // Because creation is lazy, any read leaves an empty DatosPersonales attached to this
        // object, including reads made by toString or copia.
        if (datosPersonales == null) {
            datosPersonales = new DatosPersonales();
        }
        return datosPersonales;
    }

    /**
     * Establece el valor de datosPersonales
     */
    public void setDatosPersonales(DatosPersonales datosPersonales) {
        this.datosPersonales = datosPersonales;
    }

    /**
     * Obtiene el valor de direccion
     */
    public Direccion getDireccion() {
        // Follows the same lazy rule as getDatosPersonales: the first read attaches an empty
        // Direccion. copia relies on this to write into a target that had none.
        if (direccion == null) {
            direccion = new Direccion();
        }
        return direccion;
    }

    /**
     * Establece el valor de direccion
     */
    public void setDireccion(Direccion direccion) {
        this.direccion = direccion;
    }

    /**
     * Obtiene el valor de actuaciones
     */
    public ActuacionesSujetoPasivo getActuaciones() {
        // copia relies on this creation when it fills a target's actions, so a fresh target needs
        // no prior setActuaciones call.
        if (actuaciones == null) {
            actuaciones = new ActuacionesSujetoPasivo();
        }
        return actuaciones;
    }

    /**
     * Establece el valor de actuaciones
     */
    public void setActuaciones(ActuacionesSujetoPasivo actuaciones) {
        this.actuaciones = actuaciones;
    }

    /**
     * Obtiene el valor de tipoPersona
     */
    public String getTipoPersona() {
        return tipoPersona;
    }

    /**
     * Establece el valor de tipoPersona
     */
    public void setTipoPersona(String tipoPersona) {
        String anterior = this.tipoPersona;
        String nuevo = tipoPersona;
        // StringUtils.equals treats two nulls as equal, so only a real change is logged and fired.
        // For example, setting "F" twice fires once, and going from null to null fires nothing.
        if (!StringUtils.equals(anterior, nuevo)) {
            this.tipoPersona = tipoPersona;
            log.debug("[ref=" + hashCode() + ", campo = " + Persona.Campos.TIPO_PERSONA.nombre
                    + ", anterior='" + anterior + "', nuevo='" + nuevo + "']");
            // Listeners bound to the name from Persona.Campos.TIPO_PERSONA receive the old and new
            // values. The field is assigned before this call, so a listener that reads
            // getTipoPersona sees the new value.
            firePropertyChange(Persona.Campos.TIPO_PERSONA.nombre, anterior, nuevo);
        }
    }

    /**
     * @return the secuencia
     */
    public int getSecuencia() {
        return secuencia;
    }

    /**
     * @param secuencia the secuencia to set
     */
    public void setSecuencia(int secuencia) {
        // Unlike tipoPersona, a sequence change fires no property change event, so bound listeners
        // are not told of it.
        this.secuencia = secuencia;
    }

    /**
     * Indica si el nif corresponde a una persona f\u00edsica.
     */
    public boolean isNifFisica() {
        // Reads datosPersonales.getNif(), not the nif field of this object.
        return NifCifUtils.isPersonaFisica(getDatosPersonales().getNif());
    }
    
    /**
     * Indica si el nif corresponde a una persona, entidad u otro tipo jur\u00eddico.
     */
    public boolean isNifJuridica() {
        String nifDatos = getDatosPersonales().getNif();
        // True when any of the three NifCifUtils checks accepts the number. The checks run in
        // order and stop at the first one that matches.
        return NifCifUtils.isPersonaJuridica(nifDatos)
               || NifCifUtils.isEntidadJuridica(nifDatos)
               || NifCifUtils.isOtroTipoJuridico(nifDatos);
    }

    /**
     * Devuelve el valor de fraccionamientoInterviniente correspondiente a los datos de fraccionamiento
     * asociados al interviniente.
     *
     * @return fraccionamientoInterviniente
     */
    public FraccionamientoInterviniente getFraccionamientoInterviniente() {
        return fraccionamientoInterviniente;
    }

    /**
     * Establece el valor de fraccionamientoInterviniente correspondiente a los datos de
     * fraccionamiento asociados al interviniente.
     *
     * @param fraccionamientoInterviniente el nuevo valor de fraccionamientoInterviniente
     */
    public void setFraccionamientoInterviniente(FraccionamientoInterviniente fraccionamientoInterviniente) {
        this.fraccionamientoInterviniente = fraccionamientoInterviniente;
    }

    /**
     * Devuelve el valor de fraccionamiento correspondiente a los datos de fraccionamiento asociados al
     * interviniente.
     *
     * @return fraccionamiento
     */
    public Fraccionamiento getFraccionamiento() {
        return fraccionamiento;
    }

    /**
     * Establece el valor de fraccionamiento correspondiente a los datos de fraccionamiento asociados al
     * interviniente.
     *
     * @param fraccionamiento el nuevo valor de fraccionamiento
     */
    public void setFraccionamiento(Fraccionamiento fraccionamiento) {
        this.fraccionamiento = fraccionamiento;
    }

    /**
     * Genera un clon del interviniente actual.
     */
    public Interviniente clonar() {
        // The clone starts empty, so after copia its fraccionamientoInterviniente and nif fields
        // stay null, because copia sets neither of them.
        Interviniente clonInterviniente = new Interviniente();

        copia(clonInterviniente);

        return clonInterviniente;
    }

    public void copia(Interviniente interviniente) {

        // A null target makes the whole copy a no-op.
        if (interviniente != null) {

            // Assigning the field directly skips setTipoPersona, so the target logs nothing and
            // fires no property change even when the type differs.
            interviniente.tipoPersona = getTipoPersona();
            interviniente.setSecuencia(getSecuencia());
            // Each value goes into the target's own sub-objects, which its getters create on
            // demand. The target never receives this object's DatosPersonales, Direccion or
            // ActuacionesSujetoPasivo instances, only the values read from them.
            interviniente.getDatosPersonales().setNif(getDatosPersonales().getNif());
            interviniente.getDatosPersonales().setNombre(getDatosPersonales().getNombre());
            interviniente.getDatosPersonales().setFechaNacimiento(getDatosPersonales().getFechaNacimiento());
            interviniente.getDatosPersonales()
                    .setPorcentajeParticipacion((BigDecimal) getDatosPersonales().getPorcentajeParticipacion());
            interviniente.getDireccion().setCodSigla(getDireccion().getCodSigla());
            interviniente.getDireccion().setDescSigla(getDireccion().getDescSigla());
            interviniente.getDireccion().setNombreVia(getDireccion().getNombreVia());
            interviniente.getDireccion().setNumero(getDireccion().getNumero());
            interviniente.getDireccion().setEscalera(getDireccion().getEscalera());
            interviniente.getDireccion().setPiso(getDireccion().getPiso());
            interviniente.getDireccion().setPuerta(getDireccion().getPuerta());
            interviniente.getDireccion().setCodPais(getDireccion().getCodPais());
            interviniente.getDireccion().setDescPais(getDireccion().getDescPais());
            interviniente.getDireccion().setCodProvincia(getDireccion().getCodProvincia());
            interviniente.getDireccion().setDescProvincia(getDireccion().getDescProvincia());
            interviniente.getDireccion().setCodMunicipio(getDireccion().getCodMunicipio());
            interviniente.getDireccion().setDescMunicipio(getDireccion().getDescMunicipio());
            interviniente.getDireccion().setMunicipioExtranjero(getDireccion().getMunicipioExtranjero());
            interviniente.getDireccion().setCodPostal(getDireccion().getCodPostal());
            interviniente.getDireccion().setTelefono(getDireccion().getTelefono());
            interviniente.getDireccion().setEmail(getDireccion().getEmail());

            interviniente.getActuaciones()
                    .setJustificanteSujetoPasivo(getActuaciones().getJustificanteSujetoPasivo());
            interviniente.getActuaciones()
                    .setComplementariaActuaciones(getActuaciones().getComplementariaActuaciones());
            interviniente.getActuaciones()
                    .setJustificanteComplementaria(getActuaciones().getJustificanteComplementaria());
            interviniente.getActuaciones().setFechaComplementaria(getActuaciones().getFechaComplementaria());
            interviniente.getActuaciones().setCuotaIngresada((BigDecimal) getActuaciones().getCuotaIngresada());
            interviniente.getActuaciones().setFormaPagoActuaciones(getActuaciones().getFormaPagoActuaciones());
            interviniente.getActuaciones().setDescFormaPago(getActuaciones().getDescFormaPago());
            interviniente.getActuaciones().setIbanIngreso(getActuaciones().getIbanIngreso());
            // A null amount becomes BigDecimal.ZERO on the target, so a source with no amount
            // gives a target whose getImporteAIngresar is zero rather than null. The other actions
            // values, cuotaIngresada included, are copied as they are.
            interviniente.getActuaciones().setImporteAIngresar(getActuaciones().getImporteAIngresar() == null ? BigDecimal.ZERO
                    : (BigDecimal) getActuaciones().getImporteAIngresar());

            // A null instalment on the source also clears the target's, so a target that had one
            // ends up with none.
            if (this.fraccionamiento == null) {
                interviniente.setFraccionamiento(null);
            }
            else {
                interviniente.setFraccionamiento(this.fraccionamiento.clonar());
                // This runs after clonar(), so it writes to the target's fraccionamiento. copia
                // therefore changes only the target, not its source.
                interviniente.getFraccionamiento().setJustificanteDeuda(getActuaciones().getJustificanteSujetoPasivo());
            }
        }
    }

    @Override
    public String toString() {
        // Reading through the getters attaches empty sub-objects when they are absent. A null
        // percentage, amount or complementary flag is replaced by zero or false before doubleValue
        // or booleanValue, so a null cuotaIngresada prints as cuotaIngresada=0.0. Other null
        // values print as null.
        return new StringBuilder("Interviniente [")
                .append("tipoPersona= ").append(this.tipoPersona).append(", ")
                .append("secuencia= ").append(this.secuencia).append(", ")
                .append("nif= ").append(this.getDatosPersonales().getNif()).append(", ")
                .append("nombre= ").append(this.getDatosPersonales().getNombre()).append(", ")
                .append("fechaNacimiento= ").append(this.getDatosPersonales().getFechaNacimiento()).append(", ")
                .append("codSigla= ").append(this.getDireccion().getCodSigla()).append(", ")
                .append("descSigla= ").append(this.getDireccion().getDescSigla()).append(", ")
                .append("nombreVia= ").append(this.getDireccion().getNombreVia()).append(", ")
                .append("numeroVia= ").append(this.getDireccion().getNumero()).append(", ")
                .append("escalera= ").append(this.getDireccion().getEscalera()).append(", ")
                .append("piso= ").append(this.getDireccion().getPiso()).append(", ")
                .append("puerta= ").append(this.getDireccion().getPuerta()).append(", ")
                .append("codPais= ").append(this.getDireccion().getCodPais()).append(", ")
                .append("descPais= ").append(this.getDireccion().getDescPais()).append(", ")
                .append("codProvincia= ").append(this.getDireccion().getCodProvincia()).append(", ")
                .append("descProvincia= ").append(this.getDireccion().getDescProvincia()).append(", ")
                .append("codMunicipio= ").append(this.getDireccion().getCodMunicipio()).append(", ")
                .append("descMunicipio= ").append(this.getDireccion().getDescMunicipio()).append(", ")
                .append("municipioExtranjero= ").append(this.getDireccion().getMunicipioExtranjero()).append(", ")
                .append("codPostal= ").append(this.getDireccion().getCodPostal()).append(", ")
                .append("telefono= ").append(this.getDireccion().getTelefono()).append(", ")
                .append("email= ").append(this.getDireccion().getEmail()).append(", ")
                .append("porcentajeParticipacion=").append((this.getDatosPersonales().getPorcentajeParticipacion() == null ?
                                BigDecimal.ZERO : this.getDatosPersonales().getPorcentajeParticipacion()).doubleValue()).append(", ")
                .append("justificanteSujetoPasivo= ").append(this.getActuaciones().getJustificanteSujetoPasivo()).append(", ")
                .append("complementaria= ").append(
                        (this.getActuaciones().getComplementariaActuaciones() == null ?
                                Boolean.FALSE : this.getActuaciones().getComplementariaActuaciones()).booleanValue()).append(", ")
                .append("justificanteComplementaria= ").append(this.getActuaciones().getJustificanteComplementaria()).append(", ")
                .append("fechaComplementaria= ").append(this.getActuaciones().getFechaComplementaria()).append(", ")
                .append("cuotaIngresada=").append(
                        (this.getActuaciones().getCuotaIngresada() == null ? BigDecimal.ZERO : this.getActuaciones().getCuotaIngresada())
                                .doubleValue()).append(", ")
                .append("formaPagoActuaciones= ").append(this.getActuaciones().getFormaPagoActuaciones()).append(", ")
                .append("descFormaPago= ").append(this.getActuaciones().getDescFormaPago()).append(", ")
                .append("codigoIBAN= ").append(this.getActuaciones().getIbanIngreso()).append(", ")
                .append("importeAIngresar=").append((this.getActuaciones().getImporteAIngresar() == null ?
                        BigDecimal.ZERO : this.getActuaciones().getImporteAIngresar()).doubleValue()).append("]")
                .toString();
    }
}
