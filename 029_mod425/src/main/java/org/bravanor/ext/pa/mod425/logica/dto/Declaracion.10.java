package org.bravanor.ext.pa.mod425.logica.dto;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos;
import org.bravanor.ext.pa.tributos.logica.dto.Epigrafe;

/**
 * Holds the deducible amounts of the declaration as BigDecimal with two decimals. Each setter
 * rounds its input, records the change time and reports the change through firePropertyChange,
 * using the field name from Campos.
 */
public class Declaracion extends DeclaracionBaseTributos {

  private static Logger log = LogManager.getLogger(Declaracion.class);

  /**
   * Milliseconds since the epoch of the last stored change to any amount field of this class.
   */
  private long fechaUltimaModificacion;

  /**
   * May be null; getNumeroEpigrafes reports that as zero entries.
   */
  private List<Epigrafe> epigrafes;
   
  // Importaciones de bienes corrientes: base y cuota deducibles
  private BigDecimal baseIgicDeducibleImportacionesBienesCorrientes;
  /**
   * Deduction cuota fields may stay null even after a zero was set. See the setter for the
   * dependency on the base field.
   */
  private BigDecimal cuotaIgicDeducibleImportacionesBienesCorrientes;
  
  // Importaciones de bienes de inversión: base y cuota deducibles
  private BigDecimal baseIgicDeducibleImportacionesBienesInversion;
  private BigDecimal cuotaIgicDeducibleImportacionesBienesInversion;
  // Rectificación de deducciones
  private BigDecimal baseRectificacionDeducciones;
  private BigDecimal cuotaRectificacionDeducciones;
  // Compensación régimen especial de la agricultura, la ganadería y la pesca
  private BigDecimal compensacionRegimenEspecialAgriculturaGanaderiaPesca;
  // Regularizaciones
  // Por cuotas soportadas en bienes de inversión
  private BigDecimal regularizacionCuotasSoportadasBienesInversion;
  // Por cuotas soportadas antes del inicio de la actividad
  private BigDecimal regularizacionCuotasSoportadasAntesInicioActividad;
  // Por aplicación del porcentaje de prorrata
  private BigDecimal regularizacionAplicacionPorcentajeProrrata;
  // Total cuotas deducibles
  private BigDecimal totalCuotasDeducibles;
  
  // Régimen general.- Resultado de la declaración
  private BigDecimal resultadoRegimenGeneral;
  
  
  /**
   * Set the matching base before this cuota. A zero cuota is dropped to null only while the base
   * field is null, and a later change to the base does not revisit the cuota. So setting base 100
   * then cuota 0 stores 0.00, while setting cuota 0 then base 100 leaves the cuota null.
   */
  public void setCuotaIgicDeducibleImportacionesBienesCorrientes(
          Number cuotaIgicDeducibleImportacionesBienesCorrientes) {
      
      BigDecimal nuevoValor = null;
      BigDecimal valorActual = this.cuotaIgicDeducibleImportacionesBienesCorrientes;
      
      if (cuotaIgicDeducibleImportacionesBienesCorrientes != null) {
          // The Number is read through doubleValue(), so any value reaches the field only as a
          // double. new BigDecimal(double) keeps the exact binary expansion, which is why 1.005
          // ends as 1.00 rather than 1.01 after rounding, while 0.125 ends as 0.13. Long values
          // beyond 2^53 lose precision here. NaN or infinity makes this constructor throw
          // NumberFormatException before any state changes.
          nuevoValor = new BigDecimal(cuotaIgicDeducibleImportacionesBienesCorrientes.doubleValue());
      }
      if (nuevoValor != null) {
          // Every stored amount is either null or has scale 2. That keeps the equals() comparisons
          // below meaningful, since BigDecimal.equals treats 2.5 and 2.50 as different.
          nuevoValor = nuevoValor.setScale(2, RoundingMode.HALF_UP);
      }
      
      // A change means null to value, value to null, or two different scale-2 amounts. Re-sending
      // an amount that rounds to the stored one, such as 3.001 over a stored 3.00, is not a
      // change.
      if ((valorActual == null && nuevoValor != null) || (valorActual != null && nuevoValor == null)
              || (valorActual != null && nuevoValor != null && !valorActual.equals(nuevoValor))) {
          
          // A zero cuota with no base is treated as the default and stored as null. Once the base
          // holds a value, a zero cuota is kept as 0.00.
          if (this.baseIgicDeducibleImportacionesBienesCorrientes == null
                  && nuevoValor != null
                  && nuevoValor.doubleValue() == Double.valueOf(0.00d).doubleValue()) {
              // Valor por defecto, no establecemos el valor si la Base es nula
              nuevoValor = null;
          }
          
          valorActual = this.cuotaIgicDeducibleImportacionesBienesCorrientes;
          this.cuotaIgicDeducibleImportacionesBienesCorrientes = nuevoValor;
          // The timestamp moves only in this branch, so a repeated identical value never updates
          // fechaUltimaModificacion.
          this.fechaUltimaModificacion = System.currentTimeMillis();
          
          log.debug("[ref=" + this.hashCode()
                  + ", campo = " + Campos.CUOTA_IGIC_DEDUCIBLE_IMPORTACIONES_BIENES_CORRIENTES.nombre
                  + ", anterior='" + valorActual
                  + "', nuevo='" + this.cuotaIgicDeducibleImportacionesBienesCorrientes + "']");
          
          // The old value is captured before the assignment and the new one is read from the
          // field. Listeners therefore receive the value actually stored, which may be null after
          // zero suppression, not the raw argument.
          firePropertyChange(Campos.CUOTA_IGIC_DEDUCIBLE_IMPORTACIONES_BIENES_CORRIENTES.nombre,
                  valorActual, this.cuotaIgicDeducibleImportacionesBienesCorrientes);
      }
      else if ( (valorActual != null && nuevoValor != null && valorActual.equals(nuevoValor))
              || (valorActual == null && nuevoValor != null && nuevoValor.compareTo(BigDecimal.ZERO) == 0) ) {
           
          // This branch is reached when the rounded input equals the stored value. The field and
          // timestamp are left untouched, but an event is still fired. Its old value is
          // BigDecimal.ZERO instead of the stored amount, so listeners are re-notified of the
          // current value.
          firePropertyChange(Campos.CUOTA_IGIC_DEDUCIBLE_IMPORTACIONES_BIENES_CORRIENTES.nombre,
                  BigDecimal.ZERO, nuevoValor);
      }
      
  }


  /**
   * Returns null when the base was never set or was set to zero.
   */
  public Number getBaseIgicDeducibleImportacionesBienesInversion() {
      return baseIgicDeducibleImportacionesBienesInversion;
  }


  /**
   * Base amounts have no dependent field check. Any zero, including values that round to zero, is
   * stored as null.
   */
  public void setBaseIgicDeducibleImportacionesBienesInversion(
          Number baseIgicDeducibleImportacionesBienesInversion) {
      
      BigDecimal nuevoValor = null;
      BigDecimal valorActual = this.baseIgicDeducibleImportacionesBienesInversion;
      
      if (baseIgicDeducibleImportacionesBienesInversion != null) {
          nuevoValor = new BigDecimal(baseIgicDeducibleImportacionesBienesInversion.doubleValue());
      }
      if (nuevoValor != null) {
          nuevoValor = nuevoValor.setScale(2, RoundingMode.HALF_UP);
      }
      
      if ((valorActual == null && nuevoValor != null) || (valorActual != null && nuevoValor == null)
              || (valorActual != null && nuevoValor != null && !valorActual.equals(nuevoValor))) {
          
          // The zero test runs after rounding, so any input under 0.005 in magnitude, such as
          // 0.004, also counts as zero and is stored as null. Zero and null are therefore the same
          // state for this field. When the field is already null and zero arrives, the first
          // branch is still taken. The field stays null, but the timestamp is refreshed and an
          // event with null on both sides is fired.
          if (nuevoValor != null
                  && nuevoValor.doubleValue() == Double.valueOf(0.00d).doubleValue()) {
              // Valor por defecto, no establecemos el valor
              nuevoValor = null;
          }
          
          valorActual = this.baseIgicDeducibleImportacionesBienesInversion;
          this.baseIgicDeducibleImportacionesBienesInversion = nuevoValor;
          this.fechaUltimaModificacion = System.currentTimeMillis();
          
          log.debug("[ref=" + this.hashCode()
                  + ", campo = " + Campos.BASE_IGIC_DEDUCIBLE_IMPORTACIONES_BIENES_INVERSION.nombre
                  + ", anterior='" + valorActual
                  + "', nuevo='" + this.baseIgicDeducibleImportacionesBienesInversion + "']");
          
          firePropertyChange(Campos.BASE_IGIC_DEDUCIBLE_IMPORTACIONES_BIENES_INVERSION.nombre,
                  valorActual, this.baseIgicDeducibleImportacionesBienesInversion);
      }
      else if ( (valorActual != null && nuevoValor != null && valorActual.equals(nuevoValor))
              || (valorActual == null && nuevoValor != null && nuevoValor.compareTo(BigDecimal.ZERO) == 0) ) {
           
          firePropertyChange(Campos.BASE_IGIC_DEDUCIBLE_IMPORTACIONES_BIENES_INVERSION.nombre,
                  BigDecimal.ZERO, nuevoValor);
      }
  }


  public Number getCuotaIgicDeducibleImportacionesBienesInversion() {
      return cuotaIgicDeducibleImportacionesBienesInversion;
  }


  public void setCuotaIgicDeducibleImportacionesBienesInversion(
          Number cuotaIgicDeducibleImportacionesBienesInversion) {
      
      BigDecimal nuevoValor = null;
      BigDecimal valorActual = this.cuotaIgicDeducibleImportacionesBienesInversion;
      
      if (cuotaIgicDeducibleImportacionesBienesInversion != null) {
          nuevoValor = new BigDecimal(cuotaIgicDeducibleImportacionesBienesInversion.doubleValue());
      }
      if (nuevoValor != null) {
          nuevoValor = nuevoValor.setScale(2, RoundingMode.HALF_UP);
      }
      
      if ((valorActual == null && nuevoValor != null) || (valorActual != null && nuevoValor == null)
              || (valorActual != null && nuevoValor != null && !valorActual.equals(nuevoValor))) {
              
          // Same rule as for current goods. A zero cuota collapses to null only while
          // baseIgicDeducibleImportacionesBienesInversion is null, so the base setter must run
          // first for a zero here to be kept.
          if (this.baseIgicDeducibleImportacionesBienesInversion == null
                  && nuevoValor != null
                  && nuevoValor.doubleValue() == Double.valueOf(0.00d).doubleValue()) {
              // Valor por defecto, no establecemos el valor si la Base es nula
              nuevoValor = null;
          }
              
          valorActual = this.cuotaIgicDeducibleImportacionesBienesInversion;
          this.cuotaIgicDeducibleImportacionesBienesInversion = nuevoValor;
          this.fechaUltimaModificacion = System.currentTimeMillis();
          
          log.debug("[ref=" + this.hashCode()
                  + ", campo = " + Campos.CUOTA_IGIC_DEDUCIBLE_IMPORTACIONES_BIENES_INVERSION.nombre
                  + ", anterior='" + valorActual
                  + "', nuevo='" + this.cuotaIgicDeducibleImportacionesBienesInversion + "']");
          
          firePropertyChange(Campos.CUOTA_IGIC_DEDUCIBLE_IMPORTACIONES_BIENES_INVERSION.nombre,
                  valorActual, this.cuotaIgicDeducibleImportacionesBienesInversion);
      }
      else if ( (valorActual != null && nuevoValor != null && valorActual.equals(nuevoValor))
              || (valorActual == null && nuevoValor != null && nuevoValor.compareTo(BigDecimal.ZERO) == 0) ) {
           
          firePropertyChange(Campos.CUOTA_IGIC_DEDUCIBLE_IMPORTACIONES_BIENES_INVERSION.nombre,
                  BigDecimal.ZERO, nuevoValor);
      }
  }


  public Number getBaseRectificacionDeducciones() {
      return baseRectificacionDeducciones;
  }


  /**
   * Zero and values under 0.005 in magnitude are stored as null, like the other base fields.
   */
  public void setBaseRectificacionDeducciones(Number baseRectificacionDeducciones) {

      BigDecimal nuevoValor = null;
      BigDecimal valorActual = this.baseRectificacionDeducciones;
      
      if (baseRectificacionDeducciones != null) {
          nuevoValor = new BigDecimal(baseRectificacionDeducciones.doubleValue());
      }
      if (nuevoValor != null) {
          nuevoValor = nuevoValor.setScale(2, RoundingMode.HALF_UP);
      }
      
      if ((valorActual == null && nuevoValor != null) || (valorActual != null && nuevoValor == null)
              || (valorActual != null && nuevoValor != null && !valorActual.equals(nuevoValor))) {
          
          if (nuevoValor != null
                  && nuevoValor.doubleValue() == Double.valueOf(0.00d).doubleValue()) {
              // Valor por defecto, no establecemos el valor
              nuevoValor = null;
          }
          
          valorActual = this.baseRectificacionDeducciones;
          this.baseRectificacionDeducciones = nuevoValor;
          this.fechaUltimaModificacion = System.currentTimeMillis();
          
          log.debug("[ref=" + this.hashCode()
                  + ", campo = " + Campos.BASE_RECTIFICACION_DEDUCCIONES.nombre
                  + ", anterior='" + valorActual
                  + "', nuevo='" + this.baseRectificacionDeducciones + "']");
          
          firePropertyChange(Campos.BASE_RECTIFICACION_DEDUCCIONES.nombre,
                  valorActual, this.baseRectificacionDeducciones);
      }
      else if ( (valorActual != null && nuevoValor != null && valorActual.equals(nuevoValor))
              || (valorActual == null && nuevoValor != null && nuevoValor.compareTo(BigDecimal.ZERO) == 0) ) {
           
          firePropertyChange(Campos.BASE_RECTIFICACION_DEDUCCIONES.nombre,
                  BigDecimal.ZERO, nuevoValor);
      }
  }


  public Number getCuotaRectificacionDeducciones() {
    return cuotaRectificacionDeducciones;
}


public void setCuotaRectificacionDeducciones(Number cuotaRectificacionDeducciones) {
    
    BigDecimal nuevoValor = null;
    BigDecimal valorActual = this.cuotaRectificacionDeducciones;
    
    if (cuotaRectificacionDeducciones != null) {
        nuevoValor = new BigDecimal(cuotaRectificacionDeducciones.doubleValue());
    }
    if (nuevoValor != null) {
        nuevoValor = nuevoValor.setScale(2, RoundingMode.HALF_UP);
    }
    
    if ((valorActual == null && nuevoValor != null) || (valorActual != null && nuevoValor == null)
            || (valorActual != null && nuevoValor != null && !valorActual.equals(nuevoValor))) {
      
        // Depends on baseRectificacionDeducciones in the same way. A zero cuota is kept as 0.00
        // only if the base was set beforehand.
        if (this.baseRectificacionDeducciones == null
            && nuevoValor != null
            && nuevoValor.doubleValue() == Double.valueOf(0.00d).doubleValue()) {

            // Valor por defecto, no establecemos el valor si la Base es nula
            nuevoValor = null;

        }
  
        valorActual = this.cuotaRectificacionDeducciones;
        this.cuotaRectificacionDeducciones = nuevoValor;
        this.fechaUltimaModificacion = System.currentTimeMillis();
        
        log.debug("[ref=" + this.hashCode()
                + ", campo = " + Campos.CUOTA_RECTIFICACION_DEDUCCIONES.nombre
                + ", anterior='" + valorActual
                + "', nuevo='" + this.cuotaRectificacionDeducciones + "']");
        
        firePropertyChange(Campos.CUOTA_RECTIFICACION_DEDUCCIONES.nombre,
              valorActual, this.cuotaRectificacionDeducciones);
    }
    else if ( (valorActual != null && nuevoValor != null && valorActual.equals(nuevoValor))
            || (valorActual == null && nuevoValor != null && nuevoValor.compareTo(BigDecimal.ZERO) == 0) ) {

        firePropertyChange(Campos.CUOTA_RECTIFICACION_DEDUCCIONES.nombre,
                BigDecimal.ZERO, nuevoValor);
    }
    
}


  public Number getCompensacionRegimenEspecialAgriculturaGanaderiaPesca() {
    return compensacionRegimenEspecialAgriculturaGanaderiaPesca;
}


/**
 * The zero-to-null rule applies here without any dependency on another field.
 */
public void setCompensacionRegimenEspecialAgriculturaGanaderiaPesca(
    Number compensacionRegimenEspecialAgriculturaGanaderiaPesca) {
    
    BigDecimal nuevoValor = null;
    BigDecimal valorActual = this.compensacionRegimenEspecialAgriculturaGanaderiaPesca;
    
    if (compensacionRegimenEspecialAgriculturaGanaderiaPesca != null) {
        nuevoValor = new BigDecimal(compensacionRegimenEspecialAgriculturaGanaderiaPesca.doubleValue());
    }
    if (nuevoValor != null) {
        nuevoValor = nuevoValor.setScale(2, RoundingMode.HALF_UP);
    }
    
    if ((valorActual == null && nuevoValor != null) || (valorActual != null && nuevoValor == null)
            || (valorActual != null && nuevoValor != null && !valorActual.equals(nuevoValor))) {
        
        if (nuevoValor != null
                && nuevoValor.doubleValue() == Double.valueOf(0.00d).doubleValue()) {
            // Valor por defecto, no establecemos el valor
            nuevoValor = null;
        }
        
        valorActual = this.compensacionRegimenEspecialAgriculturaGanaderiaPesca;
        this.compensacionRegimenEspecialAgriculturaGanaderiaPesca = nuevoValor;
        this.fechaUltimaModificacion = System.currentTimeMillis();
        
        log.debug("[ref=" + this.hashCode()
                + ", campo = " + Campos.COMPENSACION_REGIMEN_ESPECIAL_AGRICULTURA_GANADERIA_PESCA.nombre
                + ", anterior='" + valorActual
                + "', nuevo='" + this.compensacionRegimenEspecialAgriculturaGanaderiaPesca + "']");
        
        firePropertyChange(Campos.COMPENSACION_REGIMEN_ESPECIAL_AGRICULTURA_GANADERIA_PESCA.nombre,
                valorActual, this.compensacionRegimenEspecialAgriculturaGanaderiaPesca);
    }
    else if ( (valorActual != null && nuevoValor != null && valorActual.equals(nuevoValor))
            || (valorActual == null && nuevoValor != null && nuevoValor.compareTo(BigDecimal.ZERO) == 0) ) {

        firePropertyChange(Campos.COMPENSACION_REGIMEN_ESPECIAL_AGRICULTURA_GANADERIA_PESCA.nombre,
                BigDecimal.ZERO, nuevoValor);
    }
    
}


  public Number getRegularizacionCuotasSoportadasBienesInversion() {
    return regularizacionCuotasSoportadasBienesInversion;
}


/**
 * Same zero-to-null and notification rules as the base setters.
 */
public void setRegularizacionCuotasSoportadasBienesInversion(
    Number regularizacionCuotasSoportadasBienesInversion) {
    
    BigDecimal nuevoValor = null;
    BigDecimal valorActual = this.regularizacionCuotasSoportadasBienesInversion;
    
    if (regularizacionCuotasSoportadasBienesInversion != null) {
        nuevoValor = new BigDecimal(regularizacionCuotasSoportadasBienesInversion.doubleValue());
    }
    if (nuevoValor != null) {
        nuevoValor = nuevoValor.setScale(2, RoundingMode.HALF_UP);
    }
    
    if ((valorActual == null && nuevoValor != null) || (valorActual != null && nuevoValor == null)
            || (valorActual != null && nuevoValor != null && !valorActual.equals(nuevoValor))) {
        
        if (nuevoValor != null
                && nuevoValor.doubleValue() == Double.valueOf(0.00d).doubleValue()) {
            // Valor por defecto, no establecemos el valor
            nuevoValor = null;
        }
        
        valorActual = this.regularizacionCuotasSoportadasBienesInversion;
        this.regularizacionCuotasSoportadasBienesInversion = nuevoValor;
        this.fechaUltimaModificacion = System.currentTimeMillis();
        
        log.debug("[ref=" + this.hashCode()
                + ", campo = " + Campos.REGULARIZACION_CUOTAS_SOPORTADAS_BIENES_INVERSION.nombre
                + ", anterior='" + valorActual
                + "', nuevo='" + this.regularizacionCuotasSoportadasBienesInversion + "']");
        
        firePropertyChange(Campos.REGULARIZACION_CUOTAS_SOPORTADAS_BIENES_INVERSION.nombre,
                valorActual, this.regularizacionCuotasSoportadasBienesInversion);
    }
    else if ( (valorActual != null && nuevoValor != null && valorActual.equals(nuevoValor))
            || (valorActual == null && nuevoValor != null && nuevoValor.compareTo(BigDecimal.ZERO) == 0) ) {

        firePropertyChange(Campos.REGULARIZACION_CUOTAS_SOPORTADAS_BIENES_INVERSION.nombre,
                BigDecimal.ZERO, nuevoValor);
    }
    
}


  public Number getRegularizacionCuotasSoportadasAntesInicioActividad() {
    return regularizacionCuotasSoportadasAntesInicioActividad;
}


/**
 * Same zero-to-null and notification rules as the base setters.
 */
public void setRegularizacionCuotasSoportadasAntesInicioActividad(
    Number regularizacionCuotasSoportadasAntesInicioActividad) {
    
    BigDecimal nuevoValor = null;
    BigDecimal valorActual = this.regularizacionCuotasSoportadasAntesInicioActividad;
    
    if (regularizacionCuotasSoportadasAntesInicioActividad != null) {
        nuevoValor = new BigDecimal(regularizacionCuotasSoportadasAntesInicioActividad.doubleValue());
    }
    if (nuevoValor != null) {
        nuevoValor = nuevoValor.setScale(2, RoundingMode.HALF_UP);
    }
    
    if ((valorActual == null && nuevoValor != null) || (valorActual != null && nuevoValor == null)
            || (valorActual != null && nuevoValor != null && !valorActual.equals(nuevoValor))) {
        
        if (nuevoValor != null
                && nuevoValor.doubleValue() == Double.valueOf(0.00d).doubleValue()) {
            // Valor por defecto, no establecemos el valor
            nuevoValor = null;
        }
        
        valorActual = this.regularizacionCuotasSoportadasAntesInicioActividad;
        this.regularizacionCuotasSoportadasAntesInicioActividad = nuevoValor;
        this.fechaUltimaModificacion = System.currentTimeMillis();
        
        log.debug("[ref=" + this.hashCode()
                + ", campo = " + Campos.REGULARIZACION_CUOTAS_SOPORTADAS_ANTES_INICIO_ACTIVIDAD.nombre
                + ", anterior='" + valorActual
                + "', nuevo='" + this.regularizacionCuotasSoportadasAntesInicioActividad + "']");
        
        firePropertyChange(Campos.REGULARIZACION_CUOTAS_SOPORTADAS_ANTES_INICIO_ACTIVIDAD.nombre,
                valorActual, this.regularizacionCuotasSoportadasAntesInicioActividad);
    }
    else if ( (valorActual != null && nuevoValor != null && valorActual.equals(nuevoValor))
            || (valorActual == null && nuevoValor != null && nuevoValor.compareTo(BigDecimal.ZERO) == 0) ) {

        firePropertyChange(Campos.REGULARIZACION_CUOTAS_SOPORTADAS_ANTES_INICIO_ACTIVIDAD.nombre,
                BigDecimal.ZERO, nuevoValor);
    }
    
}


  public Number getRegularizacionAplicacionPorcentajeProrrata() {
    return regularizacionAplicacionPorcentajeProrrata;
}


/**
 * Same zero-to-null and notification rules as the base setters. The amount is rounded to two
 * decimals like every other field, regardless of its name.
 */
public void setRegularizacionAplicacionPorcentajeProrrata(
    Number regularizacionAplicacionPorcentajeProrrata) {
    
    BigDecimal nuevoValor = null;
    BigDecimal valorActual = this.regularizacionAplicacionPorcentajeProrrata;
    
    if (regularizacionAplicacionPorcentajeProrrata != null) {
        nuevoValor = new BigDecimal(regularizacionAplicacionPorcentajeProrrata.doubleValue());
    }
    if (nuevoValor != null) {
        nuevoValor = nuevoValor.setScale(2, RoundingMode.HALF_UP);
    }
    
    if ((valorActual == null && nuevoValor != null) || (valorActual != null && nuevoValor == null)
            || (valorActual != null && nuevoValor != null && !valorActual.equals(nuevoValor))) {
        
        if (nuevoValor != null
                && nuevoValor.doubleValue() == Double.valueOf(0.00d).doubleValue()) {
            // Valor por defecto, no establecemos el valor
            nuevoValor = null;
        }
        
        valorActual = this.regularizacionAplicacionPorcentajeProrrata;
        this.regularizacionAplicacionPorcentajeProrrata = nuevoValor;
        this.fechaUltimaModificacion = System.currentTimeMillis();
        
        log.debug("[ref=" + this.hashCode()
                + ", campo = " + Campos.REGULARIZACION_APLICACION_PORCENTAJE_PRORRATA.nombre
                + ", anterior='" + valorActual
                + "', nuevo='" + this.regularizacionAplicacionPorcentajeProrrata + "']");
        
        firePropertyChange(Campos.REGULARIZACION_APLICACION_PORCENTAJE_PRORRATA.nombre,
                valorActual, this.regularizacionAplicacionPorcentajeProrrata);
    }
    else if ( (valorActual != null && nuevoValor != null && valorActual.equals(nuevoValor))
            || (valorActual == null && nuevoValor != null && nuevoValor.compareTo(BigDecimal.ZERO) == 0) ) {

        firePropertyChange(Campos.REGULARIZACION_APLICACION_PORCENTAJE_PRORRATA.nombre,
                BigDecimal.ZERO, nuevoValor);
    }
    
}


  public Number getTotalCuotasDeducibles() {
    return totalCuotasDeducibles;
}


/**
 * Unlike the individual deduction fields, a zero total is stored as 0.00 and not collapsed to
 * null. This setter has no notification for an unchanged value.
 */
public void setTotalCuotasDeducibles(Number totalCuotasDeducibles) {
    
    BigDecimal nuevoValor = null;
    BigDecimal valorActual = this.totalCuotasDeducibles;
    
    if (totalCuotasDeducibles != null) {
        nuevoValor = new BigDecimal(totalCuotasDeducibles.doubleValue());
    }
    if (nuevoValor != null) {
        nuevoValor = nuevoValor.setScale(2, RoundingMode.HALF_UP);
    }
      
    // Only a real change updates the field, the timestamp and listeners. Re-setting the same
    // rounded total does nothing at all.
    if ((valorActual == null && nuevoValor != null) || (valorActual != null && nuevoValor == null)
            || (valorActual != null && nuevoValor != null && !valorActual.equals(nuevoValor))) {
        
        valorActual = this.totalCuotasDeducibles;
        this.totalCuotasDeducibles = nuevoValor;
        this.fechaUltimaModificacion = System.currentTimeMillis();
        
        log.debug("[ref=" + this.hashCode()
                + ", campo = " + Campos.TOTAL_CUOTAS_DEDUCIBLES.nombre
                + ", anterior='" + valorActual
                + "', nuevo='" + this.totalCuotasDeducibles + "']");
        
        firePropertyChange(Campos.TOTAL_CUOTAS_DEDUCIBLES.nombre,
                valorActual, this.totalCuotasDeducibles);
    }
  }

  public Number getResultadoRegimenGeneral() {
      return resultadoRegimenGeneral;
  }


  /**
   * Follows the same rules as setTotalCuotasDeducibles. Zero is kept as 0.00, any sign is
   * accepted, and an unchanged value produces neither an event nor a timestamp update.
   */
  public void setResultadoRegimenGeneral(Number resultadoRegimenGeneral) {
      
      BigDecimal nuevoValor = null;
      BigDecimal valorActual = this.resultadoRegimenGeneral;
      
      if (resultadoRegimenGeneral != null) {
          nuevoValor = new BigDecimal(resultadoRegimenGeneral.doubleValue());
      }
      if (nuevoValor != null) {
          nuevoValor = nuevoValor.setScale(2, RoundingMode.HALF_UP);
      }
        
      if ((valorActual == null && nuevoValor != null) || (valorActual != null && nuevoValor == null)
              || (valorActual != null && nuevoValor != null && !valorActual.equals(nuevoValor))) {
          
          valorActual = this.resultadoRegimenGeneral;
          this.resultadoRegimenGeneral = nuevoValor;
          this.fechaUltimaModificacion = System.currentTimeMillis();
          
          log.debug("[ref=" + this.hashCode()
                  + ", campo = " + Campos.RESULTADO_REGIMEN_GENERAL.nombre
                  + ", anterior='" + valorActual
                  + "', nuevo='" + this.resultadoRegimenGeneral + "']");
          
          firePropertyChange(Campos.RESULTADO_REGIMEN_GENERAL.nombre,
                  valorActual, this.resultadoRegimenGeneral);
      }
    }

  /**
   * An unset list counts as zero entries, so callers need no null check.
   */
  public int getNumeroEpigrafes() {
      return (this.epigrafes == null ? 0 : this.epigrafes.size());
  }
    
  
}
