/*
 * Holds the data of one transmitting party and copies it into another instance. The
 * DatosTransmitenteContinuada object is created on first access, so neither the getter nor copia
 * ever sees a null one on either side. copia reads from this instance and writes into the target
 * through their getters, covering the book order number, three personal fields and the address
 * fields. clonar is a fresh instance followed by copia. Although the class extends Model, nothing
 * here fires property changes, so replacing the data object does not notify listeners.
 */
package org.bravanor.ext.pa.mod600.logica.dto;

import com.jgoodies.binding.beans.Model;

import org.apache.log4j.Logger;

public class TransmitenteContinuada extends Model  {

    private static final long serialVersionUID = 2206998536502928679L;

    private static Logger log = Logger.getLogger(TransmitenteContinuada.class);
    
    
     /**
     * Clase DatosTransmitenteContinuada
     */ 
    private DatosTransmitenteContinuada datosTransmitenteContinuada;

    /**
     * Método que obtiene los datos del transmitente, creándolos si no existen
     * 
     * @return DatosTransmitenteContinuada 
     */
    public DatosTransmitenteContinuada getDatosTransmitenteContinuada() {
      // Lazy creation means that after setDatosTransmitenteContinuada(null) the next call builds a
      // new, empty data object instead of returning null.
      if(this.datosTransmitenteContinuada == null){
        this.datosTransmitenteContinuada = new DatosTransmitenteContinuada();
      }
      return datosTransmitenteContinuada;
    }
    
    /**
     * Método que establece los datos del transmitente
     * 
     * @param datosTransmitenteContinuada Clase DatosTransmitenteContinuada
     */
    public void setDatosTransmitenteContinuada(DatosTransmitenteContinuada datosTransmitenteContinuada) {
      // The given object is kept by reference, not copied, so later changes made through it are
      // visible here too.
      this.datosTransmitenteContinuada = datosTransmitenteContinuada;
    }
    
    /**
     * Método para hacer una copia del transmitente
     * @return TransmitenteContinuada
     */ 
    public TransmitenteContinuada clonar(){
      
      // The new instance has no data object yet, so copia makes it create its own. The clone
      // therefore never shares its top-level data object with this one.
      TransmitenteContinuada ClonTransmitenteContinuada = new TransmitenteContinuada();

      copia(ClonTransmitenteContinuada);

      return ClonTransmitenteContinuada;
    }

    /**
    * Método que copia todos los campos de este transmitente al transmitente recibido
    * @param transmitenteContinuada TransmitenteContinuada destino
    */
    public void copia(TransmitenteContinuada transmitenteContinuada){

          // A null target is ignored. Reading from this side also goes through the lazy getter, so
          // copying from an empty instance creates an empty data object in it. Both
          // getDatosPersonales and getDireccion must return non-null objects on each side, or the
          // chained calls throw NullPointerException.
          if(transmitenteContinuada != null){
            
              /**Se copia el numero de libro de registro*/
              transmitenteContinuada.getDatosTransmitenteContinuada().setNumeroOrdenLibroRegistro(this.getDatosTransmitenteContinuada().getNumeroOrdenLibroRegistro());
              
              /**Se copian los campos de la Clase datosPersonales*/ 
              transmitenteContinuada.getDatosTransmitenteContinuada().getDatosPersonales().setNif(this.getDatosTransmitenteContinuada().getDatosPersonales().getNif());
              // Of the personal data, only nif, pasaporte and nombre are transferred, and other
              // values in the target's object stay as they were.
              transmitenteContinuada.getDatosTransmitenteContinuada().getDatosPersonales().setPasaporte(this.getDatosTransmitenteContinuada().getDatosPersonales().getPasaporte());
              transmitenteContinuada.getDatosTransmitenteContinuada().getDatosPersonales().setNombre(this.getDatosTransmitenteContinuada().getDatosPersonales().getNombre());
              
              /** Se copian los campos de la Clase Direccion*/
              transmitenteContinuada.getDatosTransmitenteContinuada().getDireccion().setCodSigla(this.getDatosTransmitenteContinuada().getDireccion().getCodSigla());
              // Codes and their matching descriptions (sigla, país, provincia, municipio) are
              // copied as separate fields, one value at a time, so the target ends with the same
              // pairs the source had.
              transmitenteContinuada.getDatosTransmitenteContinuada().getDireccion().setDescSigla(this.getDatosTransmitenteContinuada().getDireccion().getDescSigla());
              transmitenteContinuada.getDatosTransmitenteContinuada().getDireccion().setNombreVia(this.getDatosTransmitenteContinuada().getDireccion().getNombreVia());
              transmitenteContinuada.getDatosTransmitenteContinuada().getDireccion().setNumero(this.getDatosTransmitenteContinuada().getDireccion().getNumero());
              transmitenteContinuada.getDatosTransmitenteContinuada().getDireccion().setEscalera(this.getDatosTransmitenteContinuada().getDireccion().getEscalera());
              transmitenteContinuada.getDatosTransmitenteContinuada().getDireccion().setPiso(this.getDatosTransmitenteContinuada().getDireccion().getPiso());
              transmitenteContinuada.getDatosTransmitenteContinuada().getDireccion().setPuerta(this.getDatosTransmitenteContinuada().getDireccion().getPuerta());
              transmitenteContinuada.getDatosTransmitenteContinuada().getDireccion().setCodPais(this.getDatosTransmitenteContinuada().getDireccion().getCodPais());
              transmitenteContinuada.getDatosTransmitenteContinuada().getDireccion().setDescPais(this.getDatosTransmitenteContinuada().getDireccion().getDescPais());
              transmitenteContinuada.getDatosTransmitenteContinuada().getDireccion().setCodProvincia(this.getDatosTransmitenteContinuada().getDireccion().getCodProvincia());
              transmitenteContinuada.getDatosTransmitenteContinuada().getDireccion().setDescProvincia(this.getDatosTransmitenteContinuada().getDireccion().getDescProvincia());
              transmitenteContinuada.getDatosTransmitenteContinuada().getDireccion().setCodMunicipio(this.getDatosTransmitenteContinuada().getDireccion().getCodMunicipio());
              transmitenteContinuada.getDatosTransmitenteContinuada().getDireccion().setDescMunicipio(this.getDatosTransmitenteContinuada().getDireccion().getDescMunicipio());
              transmitenteContinuada.getDatosTransmitenteContinuada().getDireccion().setMunicipioExtranjero(this.getDatosTransmitenteContinuada().getDireccion().getMunicipioExtranjero());
              transmitenteContinuada.getDatosTransmitenteContinuada().getDireccion().setCodPostal(this.getDatosTransmitenteContinuada().getDireccion().getCodPostal());
              transmitenteContinuada.getDatosTransmitenteContinuada().getDireccion().setTelefono(this.getDatosTransmitenteContinuada().getDireccion().getTelefono());
              transmitenteContinuada.getDatosTransmitenteContinuada().getDireccion().setEmail(this.getDatosTransmitenteContinuada().getDireccion().getEmail());
             
          }
    }
    
}
