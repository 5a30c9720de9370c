/*
 * Supplies the SAF control layer with the model 417 taxpayer, payment IBAN, amount,
 * payment-instalment data and model code, each read from a Declaracion. That declaration comes
 * from the bindings when they are set, otherwise from the one passed to setDeclaracion, so one of
 * the two setters must be called before any getter that reads it.
 */
package org.bravanor.ext.pa.mod417.controlSAF;

import org.bravanor.ext.pa.mod417.Bindings417;
import org.bravanor.ext.pa.mod417.logica.Configuracion;
import org.bravanor.ext.pa.mod417.logica.dto.Declaracion;
import org.bravanor.ext.pa.saf.control.ControlModeloSAF;
import org.bravanor.ext.pa.tributos.logica.dto.Fraccionamiento;
import org.bravanor.ext.pa.tributos.logica.dto.Iban;
import org.bravanor.ext.pa.tributos.logica.dto.Persona;

public class ControlModelo417SAF extends ControlModeloSAF 
{
	private Bindings417 bindings =  null;
	private Declaracion declaracionMI = null;
	private Declaracion getDeclaracion()
	{
		// Bindings take priority: once they are non-null, declaracionMI is ignored.
		return getBindings() != null  ? getBindings().getDeclaracion() : declaracionMI;
	}
	@Override
	public Persona getSujeto() 
	{
		Persona persona = new Persona();
		persona.setDatosPersonales(getDeclaracion().getDatosPersonales().clonar());
		persona.setDireccion(getDeclaracion().getDireccion().clonar());
		// When instalment data exists, its declarant's email and mobile phone replace the ones
		// taken from the declaration's address.
		if (getDeclaracion().getFraccionamiento() != null){
			persona.getDireccion().setEmail(getDeclaracion().getFraccionamiento().getDeclarante().getDireccion().getEmail());
			persona.getDireccion().setTelefonoMovil(getDeclaracion().getFraccionamiento().getDeclarante().getDireccion().getTelefonoMovil());
		}
		return persona;
	}

	@Override
	public Persona getRepresentante() 
	{
		// The representative is always a new, empty Persona.
		return new Persona();
	}

	@Override
	public Iban getIbanIngreso() 
	{
		return getDeclaracion().getIbanIngreso();
	}

	@Override
	public Number getImporteIngreso() 
	{
		return getDeclaracion().getImporteIngreso();
	}

	@Override
	public Fraccionamiento getFraccionamiento() 
	{
		return getDeclaracion().getFraccionamiento();
	}

	@Override
	public String getModelo() 
	{
		return Configuracion.MODELO;
	}

	public Bindings417 getBindings()
	{
		return bindings;
	}

	public void setBindings(Bindings417 bindings)
	{
		this.bindings = bindings;
	}
	public void setDeclaracion(Declaracion declaracion)
	{
		this.declaracionMI = declaracion;
	}
}
