/*
 * Describes one statistical position. It holds its code, a validity interval, three regime
 * indicators, and lists of general and simplified regime data. The list getters hand out a fresh
 * copy on every call, never null, while the list setters and the full constructor store the
 * caller's list itself.
 */
package org.bravanor.ext.pa.mod450.logica.dto.item;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.bravanor.ext.pa.tributos.logica.dto.DatosAiemRegimenGeneral;
import org.bravanor.ext.pa.tributos.logica.dto.DatosAiemRegimenSimplificado;

public class ItemPosicionesEstadisticas 
{
   private Date fechaVigenciaInicial;
   private Date fechaVigenciaFinal;
   private String posicionEstadistica;
   /**
    * The three indicators are Boolean wrappers: they are null after the no-argument constructor,
    * while the full constructor autoboxes its primitive arguments, so they are never null after
    * it.
    */
   private Boolean indicadorRegimenGeneral;
   private Boolean indicadorRegimenSimplificado;
   private Boolean indicadorRegimenCombustible;
   private List<DatosAiemRegimenGeneral> datosRegimenGeneral;
   private List<DatosAiemRegimenSimplificado> datosRegimenSimplificado;
   
   /**
    * Leaves every field null, so the indicator getters return null and the list getters return
    * empty lists until the setters run.
    */
   public ItemPosicionesEstadisticas()
   {
      super();
   }
   
   /**
    * The position code comes first here, ahead of the two dates, unlike the field order. Both
    * lists are stored by reference without being copied.
    */
   public ItemPosicionesEstadisticas(String posicionEstadistica, Date fechaVigenciaInicial, Date fechaVigenciaFinal,
            boolean indicadorRegimenGeneral, boolean indicadorRegimenSimplificado, boolean indicadorRegimenCombustible,
            List<DatosAiemRegimenGeneral> datosRegimenGeneral, List<DatosAiemRegimenSimplificado> datosRegimenSimplificado)
   {
      super();
      this.posicionEstadistica = posicionEstadistica;
      this.fechaVigenciaInicial = fechaVigenciaInicial;
      this.fechaVigenciaFinal = fechaVigenciaFinal;
      this.indicadorRegimenGeneral = indicadorRegimenGeneral;
      this.indicadorRegimenSimplificado = indicadorRegimenSimplificado;
      this.indicadorRegimenCombustible = indicadorRegimenCombustible;
      this.datosRegimenGeneral = datosRegimenGeneral;
      this.datosRegimenSimplificado = datosRegimenSimplificado;
   }

   public String getPosicionEstadistica()
   {
      return posicionEstadistica;
   }

   public void setPosicionEstadistica(String posicionEstadistica)
   {
      this.posicionEstadistica = posicionEstadistica;
   }

   public Date getFechaVigenciaInicial()
   {
      return fechaVigenciaInicial;
   }

   public void setFechaVigenciaInicial(Date fechaVigenciaInicial)
   {
      this.fechaVigenciaInicial = fechaVigenciaInicial;
   }

   public Date getFechaVigenciaFinal()
   {
      return fechaVigenciaFinal;
   }

   public void setFechaVigenciaFinal(Date fechaVigenciaFinal)
   {
      this.fechaVigenciaFinal = fechaVigenciaFinal;
   }

   public List<DatosAiemRegimenGeneral> getDatosRegimenGeneral()
   {
      // Returns a new ArrayList on each call, holding the same element objects. Adding to or
      // removing from the result leaves the item unchanged, so use the setter to replace the
      // contents. A null field gives an empty list.
      return datosRegimenGeneral==null ? new ArrayList<DatosAiemRegimenGeneral>() : new ArrayList<DatosAiemRegimenGeneral>(datosRegimenGeneral);
   }

   public void setDatosRegimenGeneral(List<DatosAiemRegimenGeneral> datosRegimenGeneral)
   {
      // Stores the reference as given, so later changes the caller makes to that list show up in
      // copies returned afterwards.
      this.datosRegimenGeneral = datosRegimenGeneral;
   }

   public List<DatosAiemRegimenSimplificado> getDatosRegimenSimplificado()
   {
      // Works like getDatosRegimenGeneral: a null field yields an empty list, and otherwise a new
      // shallow copy.
      return datosRegimenSimplificado==null ? new ArrayList<DatosAiemRegimenSimplificado>() : new ArrayList<DatosAiemRegimenSimplificado>(datosRegimenSimplificado);
   }

   public void setDatosRegimenSimplificado(List<DatosAiemRegimenSimplificado> datosRegimenSimplificado)
   {
      this.datosRegimenSimplificado = datosRegimenSimplificado;
   }

   /**
    * May return null; assigning it to a primitive boolean then throws NullPointerException on
    * unboxing.
    */
   public Boolean getIndicadorRegimenGeneral()
   {
      return indicadorRegimenGeneral;
   }

   public void setIndicadorRegimenGeneral(Boolean indicadorRegimenGeneral)
   {
      this.indicadorRegimenGeneral = indicadorRegimenGeneral;
   }

   public Boolean getIndicadorRegimenSimplificado()
   {
      return indicadorRegimenSimplificado;
   }

   public void setIndicadorRegimenSimplificado(Boolean indicadorRegimenSimplificado)
   {
      this.indicadorRegimenSimplificado = indicadorRegimenSimplificado;
   }

   public Boolean getIndicadorRegimenCombustible()
   {
      return indicadorRegimenCombustible;
   }

   public void setIndicadorRegimenCombustible(Boolean indicadorRegimenCombustible)
   {
      this.indicadorRegimenCombustible = indicadorRegimenCombustible;
   }   
}
