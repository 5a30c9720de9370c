/*
 * Gives the SAF control the payer, IBAN, amount, instalment plan and model code of a model 421
 * declaration. The declaration comes from the bindings when they are set, and otherwise from the
 * one given to setDeclaracion. One of the two must be provided before any getter is called, or the
 * null declaration is dereferenced.
 */
package org.bravanor.ext.pa.mod421.controlSAF;

import org.bravanor.ext.pa.mod421.Bindings421;
import org.bravanor.ext.pa.mod421.logica.Configuracion;
import org.bravanor.ext.pa.mod421.logica.dto.Declaracion;
import org.bravanor.ext.pa.saf.control.ControlModeloSAF;
import org.bravanor.ext.pa.tributos.logica.dto.Fraccionamiento;
import org.bravanor.ext.pa.tributos.logica.dto.Iban;
import org.bravanor.ext.pa.tributos.logica.dto.Persona;

public class ControlModelo421SAF extends ControlModeloSAF {

	private Bindings421 bindings		= null;		// bindings al modelo
	private Declaracion declaracionMI   = null;		// la declaracion es almacenada aqui en el modo interno

	
	/**
	 * Bindings take priority; declaracionMI is used only when getBindings() returns null.
	 */
	private Declaracion getDeclaracion() {
		return (getBindings() != null) ? getBindings().getDeclaracion() : declaracionMI;
	}
	
	// ===========
	// SAF
	// ===========
	
	@Override
	public Persona getSujeto() {
		Persona persona = new Persona();
		persona.setDatosPersonales(this.getDeclaracion().getDatosPersonales().clonar());
		persona.setDireccion(this.getDeclaracion().getDireccion().clonar());
		
		// When an instalment plan exists, the email and mobile phone are taken from its
		// declarant's address, replacing the ones from the declaration's address.
		if (this.getDeclaracion().getFraccionamiento() != null) {
			persona.getDireccion().setEmail(this.getDeclaracion().getFraccionamiento().getDeclarante().getDireccion().getEmail());
			persona.getDireccion().setTelefonoMovil(this.getDeclaracion().getFraccionamiento().getDeclarante().getDireccion().getTelefonoMovil());
		}
		
		return persona;
	}
	
	
	@Override
	public Persona getRepresentante() {
		// Returns an empty Persona rather than null.
		return new Persona();	// el 421 no tiene representante
	}

	@Override
	public Iban getIbanIngreso() {
		return this.getDeclaracion().getIbanIngreso();
	}

	@Override
	public Number getImporteIngreso() {
		return this.getDeclaracion().getImporteIngreso();
	}
	
	@Override
	public Fraccionamiento getFraccionamiento() {
		return this.getDeclaracion().getFraccionamiento();
	}
	
	@Override
	public String getModelo() {
		return Configuracion.MODELO;
	}
	
	
	// ===========
	// Bindings
	// ===========
	
	public Bindings421 getBindings() {
		return bindings;
	}

	public void setBindings(Bindings421 bindings) {
		this.bindings = bindings;
	}

	/**
	 * This declaration is ignored while bindings are set, because getDeclaracion checks the
	 * bindings first.
	 */
	public void setDeclaracion(Declaracion declaracion) {
		this.declaracionMI = declaracion;
	}

	
}
