package org.bravanor.ext.pa.mod420.controlSAF;

import org.bravanor.ext.pa.mod420.Bindings420;
import org.bravanor.ext.pa.mod420.logica.Configuracion;
import org.bravanor.ext.pa.mod420.logica.dto.Declaracion;
import org.bravanor.ext.pa.saf.control.ControlModeloSAF;
import org.bravanor.ext.pa.tributos.logica.dto.Fraccionamiento;
import org.bravanor.ext.pa.tributos.logica.dto.Iban;
import org.bravanor.ext.pa.tributos.logica.dto.Persona;

/**
 * Clase encargada de todas las operaciones con el SAF, que
 * varian de unos modelos a otros.
 *
 */
public class ControlModelo420SAF extends ControlModeloSAF {

	private Bindings420 bindings = null;
	private Declaracion declaracionMI = null;
	
	/**
	 * Devuelve la declaración
	 * @return
	 */
	private Declaracion getDeclaracion() {
		// When bindings are set, their declaration takes precedence and the one given to
		// setDeclaracion is ignored. With neither set this returns null, and every getter below
		// then throws NullPointerException.
		return ((getBindings() != null) ? getBindings().getDeclaracion() : declaracionMI);
	}
	/**
	 * Este método devuelve el objeto Persona correspondiente al sujeto
	 * de la declaración.
	 * @return Persona sujeto de la declaración.
	 */
	public Persona getSujeto() {
		
		Persona persona = new Persona();
		
		persona.setDatosPersonales(getDeclaracion().getDatosPersonales().clonar());
		persona.setDireccion(getDeclaracion().getDireccion().clonar());
		
		if (getDeclaracion().getFraccionamiento() != null)	{
			// Establecemos el email y el número de móvil desde 
			// el recuadro de fraccionamiento.
			persona.getDireccion().setEmail(this.getDeclaracion().getFraccionamiento().getDeclarante().getDireccion().getEmail());
			// When a fraccionamiento exists, its declarant's email and mobile replace those on the
			// returned address, even when they are null there.
			persona.getDireccion().setTelefonoMovil(this.getDeclaracion().getFraccionamiento().getDeclarante().getDireccion().getTelefonoMovil());
		}
		
		return persona;
	}
	
	/**
	 * Este método debe devolver el objeto Persona correspondiente
	 * al representante de la declaración.
	 * @return
	 */
	public Persona getRepresentante() {
		// Always an empty Persona; no data is taken from the declaration.
		Persona persona = new Persona();
		
		return persona;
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
	
	/**
	 * Devuelve el modelo.
	 * @return Modelo
	 */
	public String getModelo() {
		// The same constant that nuevaDeclaracion stamps on every new declaration.
		return Configuracion.MODELO;
	}	
	
	public Bindings420 getBindings() {
		return bindings;
	}
	public void setBindings(Bindings420 bindings) {
		this.bindings = bindings;
	}
	
	/**
	 * Establece la declaración.
	 * @param declaracion Declaración.
	 */
	public void setDeclaracion(Declaracion declaracion){
		declaracionMI = declaracion;
	}
}
