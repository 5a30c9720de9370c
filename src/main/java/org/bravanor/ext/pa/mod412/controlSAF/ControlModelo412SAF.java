package org.bravanor.ext.pa.mod412.controlSAF;

import org.bravanor.ext.pa.mod412.Bindings412;
import org.bravanor.ext.pa.mod412.logica.Configuracion;
import org.bravanor.ext.pa.mod412.logica.dto.Declaracion;
import org.bravanor.ext.pa.saf.control.ControlModeloSAF;
import org.bravanor.ext.pa.tributos.logica.dto.Fraccionamiento;
import org.bravanor.ext.pa.tributos.logica.dto.Iban;
import org.bravanor.ext.pa.tributos.logica.dto.Persona;

/**
 * Clase de control para los datos necesarios para generar la solicitud de
 * fraccionamiento.
 * 
 */
public class ControlModelo412SAF extends ControlModeloSAF {
  /**
   * Las fuentes de datos necesarias para binding.
   */
  private Bindings412 bindings = null;

  /**
   * La declaracion.
   * 
   * @return La declaracion.
   */
  private Declaracion getDeclaracion() {
    return getBindings().getDeclaracion();
  }

  @Override
  public Persona getSujeto() {
    Persona persona = new Persona();
    // The subject's personal data and address come from the declaration.
    persona.setDatosPersonales(getBindings().getDeclaracion().getDatosPersonales().clonar());
    persona.setDireccion(getBindings().getDeclaracion().getDireccion().clonar());
    // Con fraccionamiento, el email y el movil se toman del declarante
    if(getBindings().getDeclaracion().getFraccionamiento()!=null) {
	    persona.getDireccion()
	        .setEmail(getBindings().getDeclaracion().getFraccionamiento().getDeclarante().getDireccion().getEmail());
	    persona.getDireccion().setTelefonoMovil(
	        getBindings().getDeclaracion().getFraccionamiento().getDeclarante().getDireccion().getTelefonoMovil());
    }	    
    return persona;
  }
  
  /*
   * (non-Javadoc)
   * 
   * @see
   * org.bravanor.ext.pa.saf.control.ControlModeloSAF#getRepresentante()
   */
  @Override
  public Persona getRepresentante() {
    // Always null: this model sends no representative.
    return null;
  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * org.bravanor.ext.pa.saf.control.ControlModeloSAF#getIbanIngreso()
   */
  @Override
  public Iban getIbanIngreso() {
    return getDeclaracion().getIbanIngreso();
  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * org.bravanor.ext.pa.saf.control.ControlModeloSAF#getImporteIngreso()
   */
  @Override
  public Number getImporteIngreso() {
    return getDeclaracion().getImporteIngreso();
  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * org.bravanor.ext.pa.saf.control.ControlModeloSAF#getFraccionamiento()
   */
  @Override
  public Fraccionamiento getFraccionamiento() {
    return getDeclaracion().getFraccionamiento();
  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * org.bravanor.ext.pa.saf.control.ControlModeloSAF#getModelo()
   */
  @Override
  public String getModelo() {
    return Configuracion.MODELO;
  }

  /**
   * Stays null until setBindings is called. PAModelo412Base does that in its constructor. Every
   * getter in this class needs it set first.
   */
  public Bindings412 getBindings() {
    return bindings;
  }

  public void setBindings(Bindings412 bindings) {
    this.bindings = bindings;
  }
}
