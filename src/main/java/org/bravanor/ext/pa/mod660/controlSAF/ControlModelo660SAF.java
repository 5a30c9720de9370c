/*
 * Adapts an Interesado to the hooks of ControlModeloSAF. The subject, payment IBAN, amount and
 * fraccionamiento are all read from the object given to setInteresado. No representative is
 * offered, and the model code reported is Configuracion.MODELO_LIQUIDACION. setInteresado must run
 * before any of these getters, because getInteresado returns the field as it stands and a null
 * interesado ends in a NullPointerException. The bindings object is read only by getDeclaracion.
 */
package org.bravanor.ext.pa.mod660.controlSAF;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.mod660.Bindings660;
import org.bravanor.ext.pa.mod660.logica.Configuracion;
import org.bravanor.ext.pa.mod660.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod660.logica.dto.Interesado;
import org.bravanor.ext.pa.saf.control.ControlModeloSAF;
import org.bravanor.ext.pa.tributos.logica.dto.Fraccionamiento;
import org.bravanor.ext.pa.tributos.logica.dto.Iban;
import org.bravanor.ext.pa.tributos.logica.dto.Persona;

/**
 * Clase con el control de la parte SAF del modelo 660
 */
public class ControlModelo660SAF extends ControlModeloSAF {

	private Bindings660 bindings = null;
	static Logger log = null;
	private Interesado interesado = null;

	public  ControlModelo660SAF() { }

	private Declaracion getDeclaracion() { return getBindings().getDeclaracion(); }
	
	@Override
	public Persona getSujeto() { 
		// Builds a new Persona from the clonar() results of the contributor's personal data and
		// address, so the email and phone overrides below are written onto the returned address
		// object.
		Persona persona = new Persona();
		persona.setDatosPersonales(getInteresado().getContribuyente().getPersona().getDatosPersonales().clonar());
		persona.setDireccion(getInteresado().getContribuyente().getPersona().getDireccion().clonar());
		// Interesado.getLiquidacion650 creates an empty Liquidacion650 when none is set, so only
		// the fraccionamiento needs a null check; without one the contributor's own email and
		// mobile stay in place.
		if(getInteresado().getLiquidacion650().getFraccionamiento() != null) {
			persona.getDireccion().setEmail(getInteresado().getLiquidacion650().getFraccionamiento().getDeclarante().getDireccion().getEmail());
			persona.getDireccion().setTelefonoMovil(getInteresado().getLiquidacion650().getFraccionamiento().getDeclarante().getDireccion().getTelefonoMovil());
		}
		return persona;
	}

	@Override
	public Persona getRepresentante() { 
		return null;
	}

	@Override
	public Iban getIbanIngreso() { return getInteresado().getDatosLiquidacion660().getIbanIngreso(); }

	@Override
	public Number getImporteIngreso() {
		return getInteresado().getDatosLiquidacion660().getImporteIngreso();
	}
	
	@Override
	public Fraccionamiento getFraccionamiento() { 
		getLog().info("SOLICITANDO FRACCIONAMIENTO DEL INTERESADO: "+getInteresado());
		return getInteresado().getLiquidacion650().getFraccionamiento(); 
	}

	@Override
	public String getModelo() { return Configuracion.MODELO_LIQUIDACION; }

	public Bindings660 getBindings() {
		return bindings;
	}

	public void setBindings(Bindings660 bindings) {
		this.bindings = bindings;
	}

	public Interesado getInteresado() {
		return interesado;
	}
	public void setInteresado(Interesado interesado) {
		this.interesado = interesado;
	}
	
	/**
	 * The logger is created on first use and kept in the static field that all instances share.
	 */
	Logger getLog() { 
		if (log == null)
			log = LogManager.getLogger(ControlModelo660SAF.class);
		return log;
	}
}
