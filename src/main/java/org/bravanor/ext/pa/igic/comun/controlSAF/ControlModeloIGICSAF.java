package org.bravanor.ext.pa.igic.comun.controlSAF;

import org.bravanor.ext.pa.igic.comun.logica.dto.Declaracion;
import org.bravanor.ext.pa.saf.control.ControlModeloSAF;
import org.bravanor.ext.pa.tributos.logica.dto.Fraccionamiento;
import org.bravanor.ext.pa.tributos.logica.dto.Iban;
import org.bravanor.ext.pa.tributos.logica.dto.Persona;

/**
 * Clase encargada de las operaciones con el SAF para los modelos IGIC.
 * Los datos se toman de la declaración establecida por el módulo.
 */
public class ControlModeloIGICSAF extends ControlModeloSAF {

	private String modelo = null;
	private Declaracion declaracion = null;

	public ControlModeloIGICSAF(String modelo) {
		this.modelo = modelo;
	}

	public Persona getSujeto() {
		Persona persona = new Persona();
		persona.setDatosPersonales(getDeclaracion().getDatosPersonales().clonar());
		persona.setDireccion(getDeclaracion().getDireccion().clonar());
		if (getDeclaracion().getFraccionamiento() != null) {
			// El email y el móvil se toman del declarante del fraccionamiento
			persona.getDireccion().setEmail(getDeclaracion().getFraccionamiento().getDeclarante().getDireccion().getEmail());
			persona.getDireccion().setTelefonoMovil(getDeclaracion().getFraccionamiento().getDeclarante().getDireccion().getTelefonoMovil());
		}
		return persona;
	}

	public Persona getRepresentante() {
		return new Persona();
	}

	public Iban getIbanIngreso() {
		return getDeclaracion().getIbanIngreso();
	}

	public Number getImporteIngreso() {
		return getDeclaracion().getImporteIngreso();
	}

	public Fraccionamiento getFraccionamiento() {
		return getDeclaracion().getFraccionamiento();
	}

	public String getModelo() {
		return modelo;
	}

	public Declaracion getDeclaracion() {
		return declaracion;
	}

	public void setDeclaracion(Declaracion declaracion) {
		this.declaracion = declaracion;
	}
}
