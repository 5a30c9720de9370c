/*
 * Builds localized validation messages from resource bundles and appends them to caller-supplied
 * lists. A static initializer reads a configuration bundle whose keys each map to a
 * comma-separated list of bundle names, combining those bundles per key. If that throws
 * MissingResourceException, the shared flag pudoObtenerRecursos turns false and addMensaje then
 * records a single type-1 message instead of the requested one. The addError and addAdvertencia
 * overloads all funnel into addMensaje with type 1 or 0, which composes a code from a per-field
 * prefix pattern plus the error code and formats a description. The remaining methods work on
 * messages already built: adaptaNombreCampoMensajes rewrites field names and codes,
 * completaMensajes appends context text, and contieneErrores looks for type 1.
 */
package org.bravanor.ext.pa.tributos.logica.managers.utils;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.pa.tributos.logica.dto.ListaResourceBundle;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;

public class GeneradorMensajes {

    public static final String CAMPO_LINEA = "tam_linea";
    public static final String CAMPO_PARAMETROS = "parametros";
    public static final String CAMPO_REGISTRO = "registro";
    public static final String CAMPO_RECURSO = "recurso";
    public static final String PARAMETRO_FICHERO_ENTRADA = "fichero_entrada";
    public static final String PARAMETRO_FICHERO_ERRORES = "fichero_errores";
    public static final String PARAMETRO_FICHERO_ERRORES_SERVICIO = "fichero_errores_servicio";
    public static final String PARAMETRO_FICHERO_CONTROL = "fichero_control";
    public static final String PARAMETRO_FICHERO_SALIDA = "fichero_salida";
    public static final String PARAMETRO_FICHERO_ADICIONAL = "fichero_adicional";
    public static final String PARAMETRO_DIRECTORIO_SALIDA = "directorio_salida";
    public static final String PARAMETRO_TIPO_SALIDA = "tipo_salida";
    public static final String PARAMETRO_DIRECTORIO_SERVICIO = "directorio_servicio";
    public static final String PARAMETRO_DIRECTORIO_RESULTADOS = "directorio_resultado";
    public static final String PARAMETRO_NAVEGADOR = "navegador";
    public static final String PARAMETRO_MODELO = "modelo";
    public static final String PARAMETRO_TIPO = "tipo_parametro";
    public static final String PARAMETRO_LONGITUD = "longitud_parametro";
    /**
     * Error codes are appended to the field prefix to form a message code and are used as keys
     * into the descriptions bundle. "13" also marks messages produced when message building itself
     * cannot proceed.
     */
    public static final String CODIGO_OBLIGATORIO = "00";
    public static final String CODIGO_FORMATO_INCORRECTO = "01";
    public static final String CODIGO_ERRONEO = "02";
    public static final String CODIGO_ERRONEO_LISTA = "03";
    public static final String CODIGO_ERRONEO_INCOHERENTE = "04";
    public static final String CODIGO_ERRONEO_VALIDACION = "05";
    public static final String CODIGO_NO_PERMITIDO = "06";
    public static final String CODIGO_REPETIDO = "07";
    public static final String CODIGO_REQUIERE = "13";
    public static final String CODIGO_NUM_PARAMETROS_INCORRECTO = "08";
    public static final String CODIGO_PARAMETRO_ERRONEO = "09";
    public static final String CODIGO_ERROR_CREAR_ABRIR_FICHERO = "10";
    public static final String CODIGO_PARAMETRO_INCOMPATIBLE = "12";
    public static final String CODIGO_ADVERTENCIA = "11";
    /**
     * Required keys of the configuration bundle. Each names one combined bundle: prefix patterns
     * per field, description patterns per error code, and display names per field.
     */
    public static final String CODIGOS_PREFIJO = "codigosPrefijo";
    public static final String DESCRIPCIONES_ERROR = "descripcionesError";
    public static final String NOMBRES_CAMPOS = "nombresCampos";
    public static final String FICHERO_CONFIGURACION_MENSAJES = "org_bravanor_ext_pa.configuracionMensajes.configuracionMensajes";
    public static final String CARACTER_SEPARADOR_FICHERO_CONFIGURACION = ",";
    /**
     * Marker appended to a field name or error code when its bundle entry cannot be used, e.g.
     * field "NIF" with code "02" yields the code "NIF VNE 02".
     */
    private static String CODIGO_VALOR_NO_ENCONTRADO = " VNE ";
    /**
     * Shared static state, set once by the initializer and read by addMensaje and
     * adaptaNombreCampoMensajes.
     */
    private static boolean pudoObtenerRecursos = true;
    private static HashMap<String,ListaResourceBundle> hashMapResourceBundle = null;



    static {

        // MissingResourceException covers a missing configuration bundle, a missing listed bundle
        // and a missing required key, since ResourceBundle.getString throws it too; other
        // exception types are not caught here.
        pudoObtenerRecursos = true;
        try {
            establecerHashMapResourceBundle();
        } catch (MissingResourceException mre) {
           pudoObtenerRecursos = false;
        }
    }



     // establece el fichero de recursos en función del archivo de configuración
    private static void establecerHashMapResourceBundle() {
        int i;
        ResourceBundle cm = null;
        String clave = null;
        Enumeration<String> clavesConfiguracion = null;
        ResourceBundle rb = null;
        // The map is assigned before loading, so after a failure it exists but may be empty or
        // partly filled.
        hashMapResourceBundle = new HashMap<String, ListaResourceBundle>();

        cm =
                ResourceBundle.getBundle(FICHERO_CONFIGURACION_MENSAJES);

        // se comprueba si dispone de las claves requeridas
        if (isClavesMensajes(cm)) {
            // Every key of the configuration bundle is loaded, not only the three required ones. A
            // value such as "a.uno, a.dos" is split on commas and trimmed, and both bundles are
            // added under that key. When a required value is empty the map stays empty while the
            // flag stays true; later lookups then fall into the catch blocks of addMensaje and use
            // the VNE marker.
            clavesConfiguracion = cm.getKeys();


            while (clavesConfiguracion.hasMoreElements()) {
                clave = clavesConfiguracion.nextElement();
                String[] nombresRecursos = cm.getString(clave).split(CARACTER_SEPARADOR_FICHERO_CONFIGURACION);

                for (i = 0; i < nombresRecursos.length; i++) {
                    rb = ResourceBundle.getBundle(nombresRecursos[i].trim());
                    // lo incluimos el ResourceBundle correspondiente a la clave
                    
                    if (!hashMapResourceBundle.containsKey(clave)) {
                        hashMapResourceBundle.put(clave,
                                                               new ListaResourceBundle());
                    }
                    hashMapResourceBundle.get(clave).addResourceBundle(rb);
                }
            }
        }
        // si no se dispone no se continua con el proceso
        else {
            return;
        }
        return;
    }

    // hace una comprobación del conjunto de variables requeridas dentro
    // getKeys del ResourceBundle
    private static boolean isClavesMensajes(ResourceBundle rb) {

        // getString throws for an absent key rather than returning null, so only present but empty
        // values reach the false branch.
        if (rb == null) {
            return false;

            // comprueba que dispongamos de las
            // etiquetas de texto
        } else if (StringUtils.isNotEmpty(rb.getString(CODIGOS_PREFIJO)) &&
            StringUtils.isNotEmpty(rb.getString(DESCRIPCIONES_ERROR)) &&
            StringUtils.isNotEmpty(rb.getString(NOMBRES_CAMPOS))) {
            return true;
        } else {
            return false;
        }
    }

  /**
   * Errors without record numbers pass 0 for both, which addMensaje pads to "000" and "00000" for
   * the prefix pattern.
   */
  public static void addError(List<Mensaje> mensajes, String seccion,
                                String nombreCampo, String codigo,
                                Object... adicionales) {
      addMensaje(mensajes, seccion, nombreCampo, codigo, new Integer(0),
                   new Integer(0), 1, adicionales);
  }

  public static void addError(List<Mensaje> mensajes, String seccion,
                                String nombreCampo, String codigo,
                                Integer numDeclaracion, Integer numDeclarado,
                                Object... adicionales) {
      addMensaje(mensajes, seccion, nombreCampo, codigo, numDeclaracion,
                   numDeclarado, 1, adicionales);
  }

  /**
   * A call whose first extra argument is an Integer resolves to this overload rather than the
   * plain varargs one, so that Integer becomes numDeclaracion instead of a message argument.
   */
  public static void addError(List<Mensaje> mensajes, String seccion,
                                String nombreCampo, String codigo,
                                Integer numDeclaracion, Object... adicionales) {
      addMensaje(mensajes, seccion, nombreCampo, codigo, numDeclaracion, 0,
                   1, adicionales);
  }

  /**
   * Warnings use type 0, which contieneErrores ignores.
   */
  public static void addAdvertencia(List<Mensaje> mensajes, String seccion,
                                      String nombreCampo, String codigo,
                                      Integer numDeclaracion,
                                      Integer numDeclarado) {
    addMensaje(mensajes, seccion, nombreCampo, codigo, numDeclaracion,
               numDeclarado, 0);
    
  }
  
  public static void addAdvertencia(List<Mensaje> mensajes, String seccion,
                                      String nombreCampo, String codigo,
                                      Integer numDeclaracion) {
    addMensaje(mensajes, seccion, nombreCampo, codigo, numDeclaracion, 0,
               0);
  }

  public static void addAdvertencia(List<Mensaje> mensajes, String seccion,
                                      String nombreCampo, String codigo,
                                      Integer numDeclaracion, Object... adicionales) {
    addMensaje(mensajes, seccion, nombreCampo, codigo, numDeclaracion, 0,
               0, adicionales);
  }

  public static void addAdvertencia(List<Mensaje> mensajes, String seccion,
                                      String nombreCampo, String codigo,
                                      Object... adicionales) {
    addMensaje(mensajes, seccion, nombreCampo, codigo, 0, 0,
               0, adicionales);
  }

  public static void addAdvertencia(List<Mensaje> mensajes, String seccion,
                                      String nombreCampo, String codigo,
                                      Integer numDeclaracion, Integer numDeclarado,
                                      Object... adicionales) {
      addMensaje(mensajes, seccion, nombreCampo, codigo, numDeclaracion,
                 numDeclarado, 0, adicionales);
  }



  /**
   * tipoMensaje 1 marks an error and 0 a warning. A null list is ignored; a resource failure or an
   * empty field name adds one type-1 message with code "13" in place of the requested one.
   */
  public static void addMensaje (List<Mensaje> mensajes, String seccion,
                                   String nombreCampo, String codigoError,
                                   Integer numeroRegistroPrincipal,
                                   Integer numeroRegistroSecundario,
                                   int tipoMensaje, Object... adicionales) {

      if (mensajes == null) {
          return;
      }

      if (!pudoObtenerRecursos) {
        mensajes.add(new Mensaje(1,CODIGO_REQUIERE,"recurso no disponible",null,null));
        return;
      }

      if (StringUtils.isEmpty(nombreCampo)) {
        mensajes.add(new Mensaje(1,CODIGO_REQUIERE,"'nombre campo' est\u00e1 vac\u00edo",null,null));
        return;
      }

      // Arguments for the field's prefix pattern: {0} is the section, {1} the main record number
      // padded to three digits and {2} the secondary one padded to five, e.g. 7 and 12 give "007"
      // and "00012". Parts not supplied stay null.
      Object[] secciones = new Object[3];

      if (StringUtils.isNotEmpty(seccion)) {
          secciones[0] = seccion;
      }
      if (numeroRegistroPrincipal != null) {
          secciones[1] = StringUtils.leftPad(numeroRegistroPrincipal.toString(), 3, "0");
      }
      if (numeroRegistroSecundario != null) {
          secciones[2] =
          StringUtils.leftPad(numeroRegistroSecundario.toString(), 5, "0");
      }

      String codigoCompleto = null;
      try {
          // Any exception, such as a missing bundle or pattern, falls back to the field name plus
          // the VNE marker. An empty formatted result instead ends the call with a code-13
          // message.
          codigoCompleto =
                  MessageFormat.format(hashMapResourceBundle.get(CODIGOS_PREFIJO).handleGetObject(nombreCampo),secciones);
          if (StringUtils.isEmpty(codigoCompleto)) {
              mensajes.add(new Mensaje(1,CODIGO_REQUIERE,"'c\u00f3digo completo' est\u00e1 vac\u00edo",null,null));
              return;
          }

      } catch (Exception e) {
          codigoCompleto = nombreCampo + CODIGO_VALOR_NO_ENCONTRADO;
      }
      // The error code is appended last, so the message code ends with the two-digit code passed
      // in.
      codigoCompleto += codigoError;

      Mensaje mensaje = new Mensaje();
      mensaje.setCodigo(codigoCompleto);
      mensaje.setTipo(tipoMensaje);

      String descripcion = null;
      try {
          // The description is a MessageFormat pattern keyed by error code. A null entry or a
          // failure falls back to the code plus the VNE marker, which then formats as plain text.
          descripcion = hashMapResourceBundle.get(DESCRIPCIONES_ERROR).handleGetObject(codigoError);
          if (descripcion == null) {
              descripcion = codigoError + CODIGO_VALOR_NO_ENCONTRADO;
          }
      } catch (Exception e) {
          descripcion = codigoError + CODIGO_VALOR_NO_ENCONTRADO;
      }

      // Slot 0 holds the field's display name, so pattern argument {0} is the field and extra
      // arguments move to {1} onward.
      Object[] modificadores =
          new Object[1 + ((adicionales == null) ? 0 : adicionales.length)];

      try {
          modificadores[0] =
                  hashMapResourceBundle.get(NOMBRES_CAMPOS).handleGetObject(nombreCampo);
      } catch (Exception e) {
          modificadores[0] = nombreCampo + CODIGO_VALOR_NO_ENCONTRADO;
      }

      String valorModificador = null;

      // String extras that match a field key are replaced by that field's display name; other
      // strings and all non-strings pass through unchanged. A null extra fails instanceof and
      // stays null.
      for (int i = 1; i < modificadores.length; i++) {
          if (adicionales[i - 1] instanceof String) {
              try {
                  valorModificador =
                          hashMapResourceBundle.get(NOMBRES_CAMPOS).handleGetObject((String)adicionales[i -
                                                                                  1]);
                  modificadores[i] =
                          (valorModificador == null ? ((adicionales[i -
                                                                    1] == null) ? "" :
                                                       adicionales[i - 1]) :
                           valorModificador);
              } catch (Exception e) {
                  modificadores[i] = adicionales[i - 1];
              }
          } else {
              modificadores[i] = adicionales[i - 1];
          }
      }

      // For code "02" with exactly two extras (actual and expected), they are wrapped so that
      // {1}{2} read as one phrase: "5" and "7" become "actual='5" and "', esperado='7'", and a
      // null shows as a space. Any other count gets one empty argument appended instead.
      if (CODIGO_ERRONEO.equals(codigoError)) {
          if (modificadores.length != 3) {
              Object[] modificadoresAmpliados = new Object[modificadores.length + 1];
              for (int i = 0; i < modificadores.length; i++) {
                  modificadoresAmpliados[i] = modificadores[i];
              }
              modificadoresAmpliados[modificadores.length] = "";
              modificadores = modificadoresAmpliados;
          } else {
            modificadores[1] = new StringBuilder("actual='").append((modificadores[1] == null) ? " " : modificadores[1]).toString();
            modificadores[2] = new StringBuilder("', esperado='").append((modificadores[2] == null) ? " " : modificadores[2]).append("'").toString();
          }
      }

      // Section, field and both record numbers are stored as passed, unpadded, where
      // adaptaNombreCampoMensajes and completaMensajes read them later.
      mensaje.setDescripcion(MessageFormat.format(descripcion,
                                                     modificadores));
      mensaje.setSeccion(seccion);
      mensaje.setCampo(nombreCampo);
      mensaje.setIterador1(numeroRegistroPrincipal);
      mensaje.setIterador2(numeroRegistroSecundario);

      mensajes.add(mensaje);
  }
    
    


    /**
     * Returns true as soon as one message has type 1; warnings (type 0) alone give false.
     */
    public static boolean contieneErrores(List<Mensaje> mensajes) {
        if (mensajes == null || mensajes.size() == 0) {
            return false;
        } else {
            for (Mensaje mensaje : mensajes) {
                if (1 == mensaje.getTipo()) {
                    return true;
                }
            }
        }
        return false;
    }
    
    
    /**
     * The message is wrapped in a list and changed in place, so the caller sees the result through
     * its own reference.
     */
    public static void adaptaNombreCampoMensajes(Mensaje mensaje, String identificadorCampo) {
        List<Mensaje> mensajes = new ArrayList<Mensaje>();
            mensajes.add(mensaje);
       adaptaNombreCampoMensajes(mensajes,identificadorCampo,"");
        
    }
    
    public static void adaptaNombreCampoMensajes(List<Mensaje> mensajes, String identificadorCampo) {
        adaptaNombreCampoMensajes(mensajes, identificadorCampo, "");
    }
    
    // cambia el nombre del campo para que se pueda reflejar que está localizado en un determinado lugar
    public static void adaptaNombreCampoMensajes(List<Mensaje> mensajes, String identificadorCampo,
                                                 String textoAnexo) {
        String codigoError = null;
        // Nothing changes when resources failed to load or no identifier is given; otherwise each
        // message is modified in place.
        if (!pudoObtenerRecursos) {
          return;
        }
  
        if (StringUtils.isEmpty(identificadorCampo)) {
          return;
        }
        
        if (mensajes != null && mensajes.size() > 0) {
            for (Mensaje mensaje : mensajes) {
               // The identifier is appended to the field name before the prefix lookup, so the
               // combined name needs its own entry in the prefix bundle, or the code becomes that
               // name plus the VNE marker.
               mensaje.setCampo(mensaje.getCampo() + identificadorCampo);

              Object[] secciones = new Object[3];
              String codigoCompleto = null;

              if (StringUtils.isNotEmpty(mensaje.getCodigo())) {
                  // The old code is left-padded to ten characters and split into two, three and
                  // four characters for {0}, {1} and {2}. For example "123456789" becomes
                  // "0123456789", giving "01", "234" and "5678". Characters after the ninth are
                  // not passed to the pattern.
                  codigoError = StringUtils.leftPad(mensaje.getCodigo(), 10, "0");
                  secciones[0] = StringUtils.substring(codigoError, 0, 2);
                  secciones[1] = StringUtils.substring(codigoError, 2, 5);
                  secciones[2] = StringUtils.substring(codigoError, 5, 9);
                  try {
                      codigoCompleto =
                              MessageFormat.format(hashMapResourceBundle.get(CODIGOS_PREFIJO).handleGetObject(mensaje.getCampo()),secciones);
                  } catch (Exception e) {
                      codigoCompleto = mensaje.getCampo() + CODIGO_VALOR_NO_ENCONTRADO;
                  }
                  // The old code is kept only when the formatted result is empty.
                  if (StringUtils.isNotEmpty(codigoCompleto)) {
                      mensaje.setCodigo(codigoCompleto);
                  }
              }
              
              // The identifier goes into the description in parentheses, followed by textoAnexo
              // after a space when that is given, e.g. "_2" and "bis" give " (_2 bis)".
              mensaje.setDescripcion(mensaje.getDescripcion() + " (" + identificadorCampo +
                            (StringUtils.isNotEmpty(textoAnexo) ? " " + textoAnexo : "") + ")" );
             } 
         }
    }
    
    public static void completaMensajes(String texto, List<Mensaje> mensajes) {
        completaMensajes (texto,"",false,mensajes);
    }

    public static void completaMensajes(String texto, String seccion, List<Mensaje> mensajes) {
      completaMensajes (texto,seccion,false,mensajes);
    }

    /**
     * An empty section applies the text to every message; otherwise only messages whose section
     * equals it are changed. A message whose iterador1 is 0 gets " (texto)". Others also get a
     * record number, taken from iterador2 when the flag is set, e.g. texto "Registro" with
     * iterador1 3 gives " (Registro 3)".
     */
    public static void completaMensajes(String texto, String seccion, boolean iterador2, List<Mensaje> mensajes) {
        if (mensajes == null || mensajes.size() <= 0) {
            return;
        }
        if (StringUtils.isEmpty(seccion)) {
          for (Mensaje mensaje : mensajes) {
            if (mensaje.getIterador1() == 0) {
              mensaje.setDescripcion(mensaje.getDescripcion() + " (" + texto + ")");
            } else {
              mensaje.setDescripcion(mensaje.getDescripcion() + " (" + texto + " " +
                                     (iterador2 ?
                                      mensaje.getIterador2() : mensaje.getIterador1()) +
                                     ")");
            }
          }
        } else {
        for (Mensaje mensaje : mensajes) {
            if ((seccion.equals(mensaje.getSeccion()))) {
              if (mensaje.getIterador1() == 0) {
                mensaje.setDescripcion(mensaje.getDescripcion() +
                                       " (" + texto + ")");
              } else {
                mensaje.setDescripcion(mensaje.getDescripcion() +
                                       " (" + texto + " " +
                                       (iterador2 ?
                                        mensaje.getIterador2() : mensaje.getIterador1()) +
                                       ")");
              }
            }
          }
        }
    }

}
