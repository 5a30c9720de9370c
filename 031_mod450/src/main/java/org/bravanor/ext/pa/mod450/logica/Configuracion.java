/*
 * Holds the fixed values for model 450 as public static constants on top of ConfiguracionModelos.
 * These cover the exercise, model and version identifiers, the header and copy texts, the report
 * template names, the cover HTML, the icon names and a maximum count.
 */
package org.bravanor.ext.pa.mod450.logica;

import org.bravanor.ext.pa.tributos.logica.ConfiguracionModelos;

public class Configuracion extends ConfiguracionModelos
{
   /**
    * Declaracion.getFechaPeriodo puts this value in front of the month and day, so changing it
    * moves every period date to the new year.
    */
   public static final String EJERCICIO = "2021";
   public static final String MODELO = "450";
   public static final String VERSION = "5.1.1";
   
   public static final int TIPO_PERIODO = 2; 
   /**
    * Boolean.FALSE is unboxed into the primitive boolean when the class initializes, so the field
    * holds plain false.
    */
   public static final boolean DEVOLUCION_CUALQUIER_PERIODO = Boolean.FALSE;
   public static final String [] ENCABEZADOS = 
      {
       "Arbitrio sobre importaciones",
       "y entregas de mercanc\u00edas",
       "en las Islas Canarias",
       "Autoliquidaci\u00f3n trimestral"
      };
   
   public static final String [] EJEMPLARES =
      {
       "Ejemplar para el sujeto pasivo",
       "Ejemplar para la entidad colaboradora",
       "Ejemplar para el sobre anual"
      };
   
   // FICHEROS DE JASPER 
   public static final String JASPER_MODELO = "modelo450.jasper";
   public static final String JASPER_NUBES = "nubes450.jasper";
   /**
    * Built from the two constants above, with the main template first and the second after it, so
    * renaming a file only requires changing its constant.
    */
   public static final String[] FICHEROS_JASPER_MODELO_450 = { JASPER_MODELO, JASPER_NUBES };

   // Texto de la portada
   public static final String TEXTO_PORTADA =
   "<html><center>A.I.E.M.</center>" +
   "<center>Autoliquidaci\u00f3n trimestral</center> " +
   "</html>";

   public static final String[] NOMBRE_ICONOS_ESCUDO_MODELO_450 = { "escudo450_16.gif", "escudo450_32.gif" };
   
   // Numero máximo de posiciones estadísticas que se pueden declarar en modelo 450
   public static final int NUMERO_MAXIMO_ACTIVIDADES_ESTADISTICAS = 4;


   
}
