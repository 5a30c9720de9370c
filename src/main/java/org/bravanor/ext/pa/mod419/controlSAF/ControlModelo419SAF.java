/*
 * Supplies the SAF control with the taxpayer, the payment IBAN and amount, and the installment
 * data, all read from a Model 419 declaration. Each getter reads the declaration held by the
 * bindings when bindings are set, and otherwise the one passed to setDeclaracion. Either source
 * must be set before any getter is called.
 */
package org.bravanor.ext.pa.mod419.controlSAF;

import org.bravanor.ext.pa.mod419.Bindings419;
import org.bravanor.ext.pa.mod419.logica.dto.Declaracion;
import org.bravanor.ext.pa.saf.control.ControlModeloSAF;
import org.bravanor.ext.pa.tributos.logica.dto.Fraccionamiento;
import org.bravanor.ext.pa.tributos.logica.dto.Iban;
import org.bravanor.ext.pa.tributos.logica.dto.Persona;
import org.bravanor.ext.pa.mod419.logica.Configuracion;

public class ControlModelo419SAF extends ControlModeloSAF {

    private Bindings419 bindings = null;
    private Declaracion declaracionMI = null;

    private Declaracion getDeclaracion() {
        // Bindings take precedence. declaracionMI is used only while no bindings are set.
        return getBindings() != null ? getBindings().getDeclaracion() : declaracionMI;
    }

    @Override
    public Persona getSujeto() {
        Persona persona = new Persona();

        // The declaration, its personal data and its address must not be null here.
        persona.setDatosPersonales(getDeclaracion().getDatosPersonales().clonar());
        persona.setDireccion(getDeclaracion().getDireccion().clonar());

        // Si la declaración tiene fraccionamiento se toman el email y el movil del declarante del fraccionamiento
        if (getDeclaracion().getFraccionamiento() != null) {
            // The installment declarant's email and mobile replace the declaration's values even
            // when they are null.
            persona.getDireccion().setEmail(getDeclaracion().getFraccionamiento().getDeclarante().getDireccion().getEmail());
            persona.getDireccion()
                    .setTelefonoMovil(getDeclaracion().getFraccionamiento().getDeclarante().getDireccion().getTelefonoMovil());
        }

        return persona;
    }

    @Override
    public Persona getRepresentante() {
        // There is never a representative: an empty Persona is returned, never null.
        return (new Persona());
    }

    @Override
    public Iban getIbanIngreso() {
        // Returns the declaration's own Iban object; no copy is made here.
        return getDeclaracion().getIbanIngreso();
    }

    @Override
    public Number getImporteIngreso() {
        return getDeclaracion().getImporteIngreso();
    }

    @Override
    public Fraccionamiento getFraccionamiento() {
        return getDeclaracion().getFraccionamiento();
    }

    @Override
    public String getModelo() {
        return Configuracion.MODELO;
    }

    public Bindings419 getBindings() {
        return bindings;
    }

    /**
     * Once bindings are set, any declaration given to setDeclaracion is ignored.
     */
    public void setBindings(Bindings419 bindings) {
        this.bindings = bindings;
    }

    /**
     * Used only while no bindings are set.
     */
    public void setDeclaracion(Declaracion declaracion) {
        declaracionMI = declaracion;
    }
}
