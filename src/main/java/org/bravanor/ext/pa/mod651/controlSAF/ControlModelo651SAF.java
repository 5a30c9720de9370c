/*
 * Supplies the SAF control layer with the payer, payment IBAN, amount and instalment plan of the
 * current 651 declaration. Every value is read through the Bindings651 set by setBindings, so that
 * setter must be called before any getter, or a NullPointerException follows.
 */
package org.bravanor.ext.pa.mod651.controlSAF;

import org.bravanor.ext.pa.mod651.Bindings651;
import org.bravanor.ext.pa.mod651.logica.Configuracion;
import org.bravanor.ext.pa.mod651.logica.dto.Declaracion;
import org.bravanor.ext.pa.saf.control.ControlModeloSAF;
import org.bravanor.ext.pa.tributos.logica.dto.Fraccionamiento;
import org.bravanor.ext.pa.tributos.logica.dto.Iban;
import org.bravanor.ext.pa.tributos.logica.dto.Persona;

public class ControlModelo651SAF extends ControlModeloSAF {

	private Bindings651 bindings = null;

	private Declaracion getDeclaracion() {
		return getBindings().getDeclaracion();
	}

	/**
	 * Builds the subject from the taxpayer's personal data and address via clonar. When there is
	 * an instalment plan, its declarant's email and mobile phone replace the taxpayer's own.
	 */
	@Override
	public Persona getSujeto() {
		Persona persona = new Persona();
		persona.setDatosPersonales(getBindings().getDeclaracion().getContribuyente().getPersona().getDatosPersonales().clonar());
		persona.setDireccion(getBindings().getDeclaracion().getContribuyente().getPersona().getDireccion().clonar());

		if (getBindings().getDeclaracion().getFraccionamiento() != null) {
			persona.getDireccion().setEmail(getBindings().getDeclaracion().getFraccionamiento().getDeclarante().getDireccion().getEmail());
			persona.getDireccion().setTelefonoMovil(getBindings().getDeclaracion().getFraccionamiento().getDeclarante().getDireccion().getTelefonoMovil());
		}

		return persona;
	}

	/**
	 * Always null: no representative is passed on for this model.
	 */
	@Override
	public Persona getRepresentante() {
		return null;
	}

	/**
	 * Both IBAN and amount come from the model-specific settlement data.
	 */
	@Override
	public Iban getIbanIngreso() {
		return getDeclaracion().getDatosLiquidacion651().getIbanIngreso();
	}

	@Override
	public Number getImporteIngreso() {
		return getDeclaracion().getDatosLiquidacion651().getImporteIngreso();
	}

	@Override
	public Fraccionamiento getFraccionamiento() {
		return getDeclaracion().getFraccionamiento();
	}

	@Override
	public String getModelo() {
		return Configuracion.MODELO;
	}

	public Bindings651 getBindings() {
		return this.bindings;
	}

	public void setBindings(Bindings651 bindings) {
		this.bindings = bindings;
	}

}
