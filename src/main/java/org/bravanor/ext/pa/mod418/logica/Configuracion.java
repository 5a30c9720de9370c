/*
 * Holds the constants that identify form 418: the year, model and version returned by
 * PAModelo418Base. It also holds the report template names, header texts, data file names and the
 * HTML for the cover page.
 */
package org.bravanor.ext.pa.mod418.logica;

import org.bravanor.ext.pa.tributos.logica.ConfiguracionModelos;

public class Configuracion extends ConfiguracionModelos {

  //-------------------------------------------------------------------------------------------------------------------
  public static final String EJERCICIO = "2026";
  public static final String MODELO  = "418";
  /**
   * Returned by getVersion in PAModelo418Base, next to the model and year above.
   */
  public static final String VERSION = "5.7.1";

  //-------------------------------------------------------------------------------------------------------------------
  public static final int PERIODO = 1;

  //-------------------------------------------------------------------------------------------------------------------
  public static final String FICHERO_JASPER_MODELO_418 = "modelo418.jasper";
  /**
   * One template per printed page, six in all, alongside the single template named above.
   */
  public static final String[] FICHEROS_JASPER_MODELO_418 = new String[] {
      "modelo418pagina1.jasper",
      "modelo418pagina2.jasper",
      "modelo418pagina3.jasper",
      "modelo418pagina4.jasper",
      "modelo418pagina5.jasper",
      "modelo418pagina6.jasper"
  };

  //-------------------------------------------------------------------------------------------------------------------
  public static final String[] ENCABEZADOS = new String[] {
      "Impuesto General Indirecto Canario",
      "Régimen Especial del Grupo de Entidades",
      "Autoliquidación Individual",
  };

  //-------------------------------------------------------------------------------------------------------------------
  public static final String FORMATO_FICHERO_MI_MODELO_418 = "modelo418.xml";
  public static final String FORMATO_FICHERO_MI_MODELO_418_310 = "modelo418_v3_1_0.xml";
  /**
   * Folder, with its leading and trailing slash, for the 3.1.0 data format, used with the file
   * name above and the declarations list below.
   */
  public static final String DIRECTORIO_DATOS_MODELO_418_310 = "/Gobierno de Canarias/I.G.I.C. - Modelo 418 (2015)/Datos/";
  public static final String FICHERO_DECLARACIONES_MODELO418_310 = "Declaraciones.txt";
  /**
   * HTML markup that centres the two title lines when shown in a Swing component.
   */
  public static final String TEXTO_PORTADA = "<html>" +
      "<center>Autoliquidación Individual</center>" +
      "<center>Régimen Especial del Grupo de Entidades</center>" +
      "</html>";

}
