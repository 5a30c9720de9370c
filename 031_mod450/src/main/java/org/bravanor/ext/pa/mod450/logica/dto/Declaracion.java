/*
 * Carries the data of a model 450 declaration on top of DeclaracionBaseTributos and adds a
 * DevengadoAiem. The DevengadoAiem is created lazily so that initialization, copying and the data
 * check never meet null. The class also turns the quarter held in periodo into the first date of
 * that quarter within the configured exercise. It re-fires indexed property changes itself and
 * passes all other changes to the base class.
 */
package org.bravanor.ext.pa.mod450.logica.dto;

import java.beans.IndexedPropertyChangeEvent;
import java.beans.PropertyChangeEvent;
import java.util.Date;

import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.comunes.utils.FechaUtils;
import org.bravanor.ext.pa.mod450.logica.Configuracion;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos;
import org.bravanor.ext.pa.tributos.logica.dto.DevengadoAiem;

public class Declaracion extends DeclaracionBaseTributos 
{
   private static final long serialVersionUID = 1L;

   // Numero maximo de posiciones estadísticas
   public static final int NUMERO_MAXIMO_POSICIONES_ESTADISTICAS = 4;

   /**
    * Stays null until the first getDevengadoAiem call or a setter call, so read it only through
    * the getter.
    */
   private DevengadoAiem devengadoAiem;
   
   
   public DevengadoAiem getDevengadoAiem()
   {
      if (devengadoAiem == null)
         devengadoAiem = new DevengadoAiem();
      
      return devengadoAiem;
   }

   
   /**
    * Accepts null, in which case the next getter call replaces it with a new empty instance.
    */
   public void setDevengadoAiem(DevengadoAiem devengado)
   {
      this.devengadoAiem = devengado;
   }

   @Override
   public void inicializa()
   {
      super.inicializa();
      // The base data is reset first and the devengado second, and the getter creates the
      // devengado if it was absent.
      getDevengadoAiem().inicializa();
   }

   /**
    * Copies this declaration into the argument rather than the other way round, and does nothing
    * when the destination is null.
    */
   public void copia(Declaracion declaracionDestino)
   {
      if (declaracionDestino != null)
      {
         super.copia(declaracionDestino);
         // The destination's getter guarantees that it has a devengado to receive the copy.
         getDevengadoAiem().copia(declaracionDestino.getDevengadoAiem());
      }
   }

   @Override
   public Declaracion clonar()
   {
      Declaracion declaracion = new Declaracion();
      
      // The new object is initialized before this declaration's data is copied into it.
      declaracion.inicializa();
      copia(declaracion);
      
      return declaracion;
   }

   // SECCION de metodos / funciones
   public Date getFechaPeriodo()
   {
      // A null or empty periodo and "1T" both map to "01", "2T" to "04", "3T" to "07" and "4T" to
      // "10". Any other value leaves mes empty, so only "202101" reaches the parser.
      String mes = "";
      if (StringUtils.isEmpty(periodo) || "1T".equals(periodo))
      {
         mes = "01";
      }
      else
      {
         if ("2T".equals(periodo))
         {
            mes = "04";
         }
         else if ("3T".equals(periodo))
         {
            mes = "07";
         }
         else if ("4T".equals(periodo))
         {
            mes = "10";
         }
      }
      // For example, periodo "3T" gives "2021" + "07" + "01" = "20210701", which is parsed with
      // the yyyyMMdd pattern.
      return FechaUtils.getFechaDesdeString(Configuracion.EJERCICIO + mes + "01", "yyyyMMdd");
   }
   
   // Sobreescribir uno-a-uno
   @Override
   public void propertyChange(PropertyChangeEvent evt)
   {
      // caso fichas
      if (evt instanceof IndexedPropertyChangeEvent)
      {
         // Indexed events stamp the modification time in milliseconds, then re-fire with the same
         // name, index, old value and new value.
         fechaUltimaModificacion = System.currentTimeMillis();
         fireIndexedPropertyChange(evt.getPropertyName(), ((IndexedPropertyChangeEvent) evt).getIndex(), evt.getOldValue(), evt.getNewValue());
      }
      else
      // resto de casos
      {
         super.propertyChange(evt);
      }
   }
   


   // comprueba si en la declaracion existen posiciones estadísticas o un resultado autoliquidacion
   public boolean existenDatosAutoliquidacion()
   {
      // 1. ¿Existen devengados o resultado?
      if(!getDevengadoAiem().existenDevengados() && this.getResultadoAutoliquidacion()==null)
      {
         return false;
      }
      // 2. existe alguno de ellos
      return true;
   }
}
