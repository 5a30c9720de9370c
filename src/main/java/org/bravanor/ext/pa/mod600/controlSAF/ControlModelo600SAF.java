/*
 * Supplies the model 600 data that the generic SAF control needs: subject, representative, payment
 * IBAN, amount, fractioning and model code. Most values come from the participant given to
 * setIntervinientePA, so it must be set before getSujeto, getIbanIngreso, getImporteIngreso or
 * getFraccionamiento are called. The declaration is taken from the bindings when they are set,
 * otherwise from the one passed to setDeclaracion.
 */
package org.bravanor.ext.pa.mod600.controlSAF;

import java.math.BigDecimal;

import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.pa.mod600.Bindings600;
import org.bravanor.ext.pa.mod600.logica.Configuracion;
import org.bravanor.ext.pa.mod600.logica.dto.Declaracion;
import org.bravanor.ext.pa.saf.control.ControlModeloSAF;
import org.bravanor.ext.pa.transmisiones.comun.logica.dto.Interviniente;
import org.bravanor.ext.pa.tributos.logica.dto.DatosPersonales;
import org.bravanor.ext.pa.tributos.logica.dto.Fraccionamiento;
import org.bravanor.ext.pa.tributos.logica.dto.Iban;
import org.bravanor.ext.pa.tributos.logica.dto.Persona;


public class ControlModelo600SAF extends ControlModeloSAF {
	
	private Bindings600 bindings = null;
	private Declaracion declaracionMI =null;
	private Interviniente intervinienteMI = null;
	private Interviniente intervinientePA = null;
	/**
	 * Returned by getImporteIngreso whenever the participant has no amount or its amount is zero.
	 */
	public static final BigDecimal Zero = new BigDecimal(0.0);
	
	
	private Declaracion getDeclaracion(){
		// The bindings take priority; declaracionMI is only used when no bindings have been set.
		return (getBindings() != null) ? getBindings().getDeclaracion():declaracionMI ;
	}
	
	private Interviniente getIntervinienteSujetoPasivo(){
		// The bindings are read without a null check, so they must be set before this is called.
		return ( getBindings().getIntervinienteSujetoPasivo() != null ) ?  getBindings().getIntervinienteSujetoPasivo(): intervinienteMI;
	}
	

	@Override
	public Persona getSujeto(){
		// Builds a new Persona with its own DatosPersonales, copying NIF, name and birth date, and
		// takes the address through clonar().
		Persona persona = new Persona();
		
		DatosPersonales dp = new DatosPersonales();
		dp.setNif(getIntervinientePA().getDatosPersonales().getNif() );
		dp.setNombre(getIntervinientePA().getDatosPersonales().getNombre());
		dp.setFechaNacimiento(getIntervinientePA().getDatosPersonales().getFechaNacimiento());
		persona.setDatosPersonales(dp);
		
		persona.setDireccion(  getIntervinientePA().getDireccion().clonar() );
    	
		return persona;
	}
	
	public void setIntervinientePA(Interviniente interviniente){
		intervinientePA = interviniente;
	}
	
	public Interviniente getIntervinientePA(){
		return intervinientePA;
	}
	
	@Override
	public Persona getRepresentante(){
		// The representative is always an empty Persona.
		return new Persona();
	}
	
	@Override
	public Iban getIbanIngreso(){
		// StringUtils.isEmpty treats null and "" alike, so a participant IBAN with no code falls
		// back to the IBAN in the declaration's autoliquidacion section.
		return
			StringUtils.isEmpty( getIntervinientePA().getActuaciones().getIbanIngreso().getCodigoIban() ) ?
			//pedimos el iban del intervniente en la seccion de liquidacion.
			getDeclaracion().getAutoliquidacion600().getIbanIngreso()
			:
			//podemos usar el iban del intervniente.
			getIntervinientePA().getActuaciones().getIbanIngreso();
	}
	
	@Override
	public Number getImporteIngreso(){
		// The amount is compared as a double, so null, 0 and 0.00 all give Zero, while 125.50 is
		// returned unchanged.
		return (
			getIntervinientePA().getActuaciones().getImporteAIngresar() == null ||  (getIntervinientePA().getActuaciones().getImporteAIngresar() != null && getIntervinientePA().getActuaciones().getImporteAIngresar().doubleValue() == Double.valueOf(0d).doubleValue() )
			) ? Zero
				: getIntervinientePA().getActuaciones().getImporteAIngresar();
	}
	
	@Override
	public Fraccionamiento getFraccionamiento(){
		return getIntervinientePA().getFraccionamiento();
	}

	@Override
	public String getModelo() {
		return Configuracion.MODELO;
	}

	//**Metodos adicionales propios del modelo, no aportados por el framework general.
	public Bindings600 getBindings() {
		return bindings;
	}

	public void setBindings(Bindings600 bindings) {
		this.bindings = bindings;
	}
	
	public void setDeclaracion(Declaracion declaracion){
		this.declaracionMI=declaracion;
	}

	public void setIntervinienteSujetoPasivo(Interviniente interviniente){
		this.intervinienteMI = interviniente;
	}
}
