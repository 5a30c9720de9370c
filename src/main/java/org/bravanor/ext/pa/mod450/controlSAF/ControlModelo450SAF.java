/*
 * Supplies the model 450 declaration data that ControlModeloSAF asks for, including the subject,
 * IBAN, amount, fraccionamiento and model code. Every getter reads through getDeclaracion. That
 * method uses the declaration from the bindings when bindings are set, and otherwise the one given
 * to setDeclaracion. One of the two must be set before any getter runs, or the calls on the null
 * declaration throw NullPointerException.
 */
package org.bravanor.ext.pa.mod450.controlSAF;

import org.bravanor.ext.pa.mod450.Bindings450;
import org.bravanor.ext.pa.mod450.logica.Configuracion;
import org.bravanor.ext.pa.mod450.logica.dto.Declaracion;
import org.bravanor.ext.pa.saf.control.ControlModeloSAF;
import org.bravanor.ext.pa.tributos.logica.dto.Fraccionamiento;
import org.bravanor.ext.pa.tributos.logica.dto.Iban;
import org.bravanor.ext.pa.tributos.logica.dto.Persona;

public class ControlModelo450SAF extends ControlModeloSAF
{
   
   // BINDINGS DEL MODELO
   private Bindings450 bindings = null;
   
   // declaracion auxiliar -> cuando no existen bindings
   private Declaracion declaracionMI = null;
   
   // SECCION DE GETTERS
   private Declaracion getDeclaracion()
   {
      // Bindings take precedence, so a declaration given through setDeclaracion is ignored while
      // bindings are set.
      return getBindings()!=null ? getBindings().getDeclaracion() : declaracionMI;
   }
   


   @Override
   public Persona getSujeto()
   {
      Persona p = new Persona();
      p.setDatosPersonales(this.getDeclaracion().getDatosPersonales().clonar());
      p.setDireccion(this.getDeclaracion().getDireccion().clonar());
      // When a fraccionamiento exists, its declarant's email and mobile phone overwrite the ones
      // taken from the declaration's address in the returned Persona.
      if(this.getDeclaracion().getFraccionamiento()!=null)
      {
         // Se toman el email y el telefono movil del declarante del fraccionamiento
         p.getDireccion().setEmail((this.getDeclaracion().getFraccionamiento().getDeclarante().getDireccion().getEmail()));
         p.getDireccion().setTelefonoMovil(this.getDeclaracion().getFraccionamiento().getDeclarante().getDireccion().getTelefonoMovil());
      }
      
      return p;
   }

   @Override
   public Persona getRepresentante()
   {
      // No existe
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
    return this.getDeclaracion().getImporteIngreso();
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
   

   
   
   // SECCION DE BINDINGS
   public Bindings450 getBindings()
   {
      return bindings;
   }

   public void setBindings(Bindings450 bindings)
   {
      this.bindings = bindings;
   }

   /**
    * Only used while getBindings returns null.
    */
   public void setDeclaracion(Declaracion declaracion)
   {
      declaracionMI = declaracion;
   }
   
}
