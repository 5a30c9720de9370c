/*
 * Adapts the model 653 declaration held in its Bindings653 to the ControlModeloSAF contract,
 * answering each query by reading through getBindings().getDeclaracion(). setBindings must be
 * called before any getter, because the bindings start null and every getter except
 * getRepresentante, getModelo and getBindings dereferences them.
 */
package org.bravanor.ext.pa.mod653.controlSAF;

import org.bravanor.ext.pa.mod653.Bindings653;
import org.bravanor.ext.pa.mod653.logica.Configuracion;
import org.bravanor.ext.pa.mod653.logica.dto.Declaracion;
import org.bravanor.ext.pa.saf.control.ControlModeloSAF;
import org.bravanor.ext.pa.tributos.logica.dto.Fraccionamiento;
import org.bravanor.ext.pa.tributos.logica.dto.Iban;
import org.bravanor.ext.pa.tributos.logica.dto.Persona;

public class ControlModelo653SAF extends ControlModeloSAF {
	
	private Bindings653 bindings = null;
	
	public ControlModelo653SAF() {}
	
	private Declaracion getDeclaracion() {
		return getBindings().getDeclaracion();
	}

	/* (non-Javadoc)
	 * @see org.bravanor.ext.pa.saf.control.ControlModeloSAF#getSujeto()
	 */
	@Override
	public Persona getSujeto() {
		// Builds a fresh Persona from the clonar() results of the contribuyente's personal data
		// and address, so the contact overrides below are written to the address object clonar()
		// returned.
		Persona sujeto = new Persona();
		sujeto.setDatosPersonales(getBindings().getDeclaracion().getContribuyente().getPersona().getDatosPersonales().clonar());
		sujeto.setDireccion(getBindings().getDeclaracion().getContribuyente().getPersona().getDireccion().clonar());
		// When the declaration has a Fraccionamiento, email and mobile phone come from its
		// declarante; otherwise the contribuyente's own values stay.
		if ( getBindings().getDeclaracion().getFraccionamiento() != null) {
			sujeto.getDireccion().setEmail(getBindings().getDeclaracion().getFraccionamiento().getDeclarante().getDireccion().getEmail());
			sujeto.getDireccion().setTelefonoMovil(getBindings().getDeclaracion().getFraccionamiento().getDeclarante().getDireccion().getTelefonoMovil());
		}
		return sujeto;
	}

	/* (non-Javadoc)
	 * @see org.bravanor.ext.pa.saf.control.ControlModeloSAF#getRepresentante()
	 */
	@Override
	public Persona getRepresentante() {
		// No representative is supplied for this model.
		return null;
	}

	@Override
	public Iban getIbanIngreso() {
		return getDeclaracion().getDatosLiquidacion653().getIbanIngreso();
	}
	
	@Override
	public Number getImporteIngreso() {
		return getDeclaracion().getDatosLiquidacion653().getImporteIngreso();
	}
	

	@Override
	public Fraccionamiento getFraccionamiento() {
		return getDeclaracion().getFraccionamiento();
	}

	/* (non-Javadoc)
	 * @see org.bravanor.ext.pa.saf.control.ControlModeloSAF#getModelo()
	 */
	@Override
	public String getModelo() {
		return Configuracion.MODELO;
	}

	public Bindings653 getBindings() {
		return bindings;
	}

	public void setBindings(Bindings653 bindings) {
		this.bindings = bindings;
	}


}
