package org.bravanor.ext.pa.mod652.controlSAF;

import org.bravanor.ext.pa.mod652.Bindings652;
import org.bravanor.ext.pa.mod652.logica.Configuracion;
import org.bravanor.ext.pa.mod652.logica.dto.Declaracion;
import org.bravanor.ext.pa.saf.control.ControlModeloSAF;
import org.bravanor.ext.pa.tributos.logica.dto.Fraccionamiento;
import org.bravanor.ext.pa.tributos.logica.dto.Iban;
import org.bravanor.ext.pa.tributos.logica.dto.Persona;

/**
 * Supplies the SAF layer with the 652 declaration data, always read through the bindings. Every
 * getter except getRepresentante and getModelo fails while the bindings are null.
 */
public class ControlModelo652SAF extends ControlModeloSAF {

    /**
     * Stays null until setBindings is called.
     */
    private Bindings652 bindings = null;

    private Declaracion getDeclaracion() {
        return getBindings().getDeclaracion();
    }

    /**
     * Retorna el sujeto que presenta la autoliquidación
     */
    public Persona getSujeto() {
        // The subject is the declaration's beneficiary, built from clonar() of its personal data
        // and address, not the declarant.
        Persona retorno = new Persona();
        retorno
                .setDatosPersonales(getBindings().getDeclaracion().getBeneficiario().getPersona()
                        .getDatosPersonales().clonar());
        retorno.setDireccion(getBindings().getDeclaracion().getBeneficiario().getPersona()
                .getDireccion().clonar());
        // Email y teléfono del declarante del fraccionamiento, si lo hay
        if (getBindings().getDeclaracion().getFraccionamiento()!=null){
            // Only with a fraccionamiento: its declarant's email and mobile replace the
            // beneficiary's, even when they are null. A fraccionamiento without a declarant or
            // address fails here.
            retorno.getDireccion().setEmail(getBindings().getDeclaracion().getFraccionamiento()
                        .getDeclarante().getDireccion().getEmail());
            retorno.getDireccion().setTelefonoMovil(getBindings().getDeclaracion().getFraccionamiento()
                    .getDeclarante().getDireccion().getTelefonoMovil());
        }
        return retorno;
    }

    /**
     * Retorna el representante del sujeto que presenta la autoliquidación
     */
    public Persona getRepresentante() {
        // Always null: this model reports no representative.
        return null;
    }

    /**
     * Retorna la cuenta bancaria del IBAN del sujeto pasivo
     */
    public Iban getIbanIngreso() {
        return getDeclaracion().getDatosLiquidacion652().getIbanIngreso();
    }

    /**
     * Retorna el CUOTA DE INGRESO de la declaración
     */
    public Number getImporteIngreso() {
        return getDeclaracion().getDatosLiquidacion652().getImporteIngreso();
    }

    /**
     * Retorna el fraccionamiento asociado a la autoliquidación
     */
    public Fraccionamiento getFraccionamiento() {
        return getDeclaracion().getFraccionamiento();
    }

    /**
     * Retorna el modelo de la autoliquidación
     */
    public String getModelo() {
        // Keep equal to Configuracion.MODELO.
        return Configuracion.MODELO;
    }

    public Bindings652 getBindings() {
        return bindings;
    }

    public void setBindings(Bindings652 bindings) {
        this.bindings = bindings;
    }
}
