package org.bravanor.ext.pa.mod415;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.exception.ExceptionUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod415.logica.Configuracion;
import org.bravanor.ext.pa.mod415.logica.Locator;
import org.bravanor.ext.pa.mod415.logica.managers.ModuloMI415;
import org.bravanor.ext.pa.mod415.logica.managers.impl.ModuloMI415Impl;
import org.bravanor.ext.pa.tributos.MIModeloBase;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;
import org.bravanor.ext.pa.tributos.logica.managers.utils.GeneradorMensajes;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAModuloUtils;
import org.bravanor.ext.pa.tributos.utils.MIUtils;
import org.bravanor.ext.pa.tributos.utils.PAUtils;

/**
 * Programa ejecutable (a través de línea de comandos) para la generación de los documentos que
 * componen la presentación del modelo 415.
 */
public class MIModelo415Operativa extends MIModeloBase {
    // Campos comunes.
    protected static Logger log = LogManager.getLogger(MIModelo415Operativa.class);
    /**
     * Filled lazily by getModuloMI; read it through that method.
     */
    protected static ModuloMI415Impl mi415 = null;
    
    /** Índice para el parámetro "fichero de entrada" */
    public static final int POS_FICH_ENTRADA = 0;
    
    /** Índice para el parámetro "fichero de datos adicionales" */
    public static final int POS_FICH_ENTRADA_ADICIONAL = 1;
    
    /** Índice para el parámetro "imprimir declarados" */
    public static final int POS_IMPRESION_DECLARADOS = 2;
    
    /** Índice para el parámetro "tipo de ficheros generados" */
    public static final int POS_INDICADOR = 3;
    
    /** Índice para el parámetro "fichero impreso generado" */
    public static final int POS_FICH_IMPRESO = 4;
    
    /** Índice para el parámetro "fichero de control" */
    public static final int POS_FICH_CONTROL = 5;
    
    /** Índice para el parámetro "fichero de errores" */
    public static final int POS_FICH_ERRORES = 6;
    
    /** Número total de parámetros de consola */
    public static final int TOTAL_CAMPOS = 7;
    
    /**
     * Método principal de generación.
     *
     * @param args Argumentos de entrada.
     */
    public void procesaArgumentosMI(String[] args) {
        // Imprime información adicional del entorno.
        log.info("------------------------------------------------------------------------------------------");
        // Environment details are logged before any argument check, so they appear even when the
        // run stops on bad parameters.
        log.info("|        MÓDULO DE IMPRESIÓN");
        log.info("|  Sistema operativo : " + System.getProperty("os.name"));
        log.info("|    arquitectura: " + System.getProperty("os.arch"));
        log.info("|    version: " + System.getProperty("os.version"));
        log.info("|  Directorio usuario (home) : " + System.getProperty("user.home"));
        log.info("|  Java : " + System.getProperty("java.version"));
        log.info("|    fabricante : " + System.getProperty("java.vendor"));
        log.info("|  JVM (nombre) : " + System.getProperty("java.vm.name"));
        log.info("------------------------------------------------------------------------------------------");
        
        // Parámetros.
        File fentrada = null;
        File fentradaAdicional = null;
        File fsalida = null;
        File fcontrol = null;
        File ferrores = null;
        File dirSalida = null;
        File dirServicio = null;
        File ferroresServicio = null;
        File favisosServicio = null;
        
        int opcion = 0;
        String[] argumentos = PAUtils.eliminarParametroArgumentos(args, "-u", true);
        String parametros = null;
        String fichEntrada = null;
        String fichCtrl = null;
        String fichError = null;
        String fichAdicional = null;
        String tipoDocumento = null;
        String rutaResultado = null;
        String fichSalida = null;
        boolean navegador = false;
        boolean imprimirDeclarados = false;
        
        // Captura y recorre todos los parámetros.
        // Comprueba que el número de parámetros sea válido.
        if (argumentos.length < TOTAL_CAMPOS - 3 || argumentos.length > TOTAL_CAMPOS + 3) {
            // Número de parámetros no válido.
            generaMensajeParametrosErroneos(GeneradorMensajes.CODIGO_NUM_PARAMETROS_INCORRECTO, null);
            // Reached with fewer than 4 or more than 10 arguments (TOTAL_CAMPOS 7 minus or plus
            // 3). No errors file is known yet, so the message can only go to the console.
            MIUtils.imprimeErroresConsola(getMensajes());
            
            // Finaliza el programa.
            System.exit(1);
        }

        // Each argument is a flag letter at index 1 and a value from index 3 on; index 0 and the
        // character at index 2 are not checked. For example "-E:entrada.txt" sets fichEntrada to
        // "entrada.txt". Letters are case-sensitive, and a repeated flag keeps its last value.
        for (int indice = 0, longitud = argumentos.length; indice < longitud; indice++) {
            parametros = argumentos[indice];

            // Comprueba que cada parámetro tenga la longitud mínima.
            if (parametros.length() >= 4) {
                switch (parametros.charAt(1)) {
                    case 'E':
                        // Parámetro nombre fichero de entrada.
                        fichEntrada = parametros.substring(3).trim();
                        break;
                    case 'A':
                        // Parámetro nombre fichero de entrada adicional.
                        fichAdicional = parametros.substring(3).trim();
                        break;
                    case 'D':
                        // Parámetro imprimir declarados.
                        imprimirDeclarados = "S".equals(parametros.substring(3).trim().toUpperCase());
                        break;
                    case 'S':
                        // Parámetro nombre fichero de tipo de generación.
                        tipoDocumento = parametros.substring(3).trim().toUpperCase();
                        break;
                    case 'P':
                        // Parámetro nombre fichero de impreso generado.
                        fichSalida = parametros.substring(3).trim();
                        break;
                    case 'F':
                        // Parámetro nombre fichero de control.
                        fichCtrl = parametros.substring(3).trim();
                        break;
                    case 'R':
                        // Parámetro nombre fichero de errores.
                        fichError = parametros.substring(3).trim();
                        break;
                    case 'T':
                        // Parámetro ruta ficheros resultado.
                        rutaResultado = parametros.substring(3).trim();
                        break;
                    case 'N':
                        // Parámetro indicador navegador.
                        navegador = "S".equals(parametros.substring(3).trim().toUpperCase());
                        break;
                    case 'W':
                        // Parámetro nombre directorio de trabajo servicio.
                        rutaServicio = parametros.substring(3).trim();
                        break;
                    default:
                        // An unknown letter only records message "09". Parsing goes on, and the
                        // run stops once the errors file is known and the collected messages are
                        // copied to it.
                        generaMensajeParametrosErroneos(GeneradorMensajes.CODIGO_PARAMETRO_ERRONEO, "tipo_parametro");
                        break;
                }
            } else {
                // Arguments shorter than 4 characters have no value after index 3. They are
                // recorded like unknown letters and do not stop the loop.
                generaMensajeParametrosErroneos(GeneradorMensajes.CODIGO_PARAMETRO_ERRONEO, "longitud_parametro");
            }

        }

        // Se carga la configuración de la aplicación:
        // - Fichero errores.
        if (StringUtils.isNotEmpty(fichError)) {
            // Checked first because every later failure is reported into this file. Without it the
            // run stops with the message shown on the console only.
            ferrores = new File(fichError);
        } else {
            generaMensajeParametrosErroneos(GeneradorMensajes.CODIGO_PARAMETRO_ERRONEO, "fichero_errores");
            MIUtils.imprimeErroresConsola(getMensajes());
            
            // Finaliza el programa.
            System.exit(1);
        }

        // - JVM Local y juego de caracteres por defecto.
        try {
            // If this fails, only message "99" is written. Parameter messages collected in the
            // loop are not included, because the exit happens before they are copied.
            PAModuloUtils.estableceJVMLocaleyCharSet();
        } catch (Exception e) {
            Mensaje mensaje = new Mensaje();
            mensaje.setCodigo("99");
            mensaje.setDescripcion(e.getMessage());

            List<Mensaje> listaMensaje = new ArrayList<>();
            listaMensaje.add(mensaje);
            
            try {
                // Copia los errores obtenidos al fichero de errores.
                MIUtils.copiaErrores(ferrores, listaMensaje);
            } catch (IOException ioe) {
                MIUtils.imprimeErroresConsola(listaMensaje);
            }
            
            // Finaliza el programa.
            System.exit(1);
        }
        
        // - Comprueba si existen errores y los copia.
        if (getMensajes() != null && getMensajes().size() > 0) {
            // Parameter messages from the loop are written here all at once. The exit happens
            // before the control file is opened, so there is nothing to close.
            try {
                // Copia los errores obtenidos al fichero de errores.
                MIUtils.copiaErrores(ferrores, getMensajes());
            } catch (IOException ioe) {
                // Error al copiar errores al fichero. Se muestran por consola.
                generaMensajeParametrosErroneos(GeneradorMensajes.CODIGO_ERROR_CREAR_ABRIR_FICHERO, "fichero_errores");
                MIUtils.imprimeErroresConsola(getMensajes());
            }
            
            // Finaliza el programa.
            System.exit(1);
        }
        
        // - Fichero control.
        if (StringUtils.isEmpty(fichCtrl)) {
            // Relative to the process working directory, so runs started in the same directory
            // share this control file unless the F parameter is given.
            fichCtrl = "./lock.415";
        }
        
        // - Lo define.
        fcontrol = new File(fichCtrl);
        
        // - Lo abre para escritura.
        try {
            // Mode "rw" creates the file when missing and also succeeds on an existing one.
            // cerrarControl closes the handle and deletes the file.
            abrirControl(fcontrol);
        } catch (Exception e) {
            try {
                generaMensajeParametrosErroneos(GeneradorMensajes.CODIGO_ERROR_CREAR_ABRIR_FICHERO, "fichero_control");
                MIUtils.copiaErrores(ferrores, getMensajes());
            } catch (IOException ioe) {
                MIUtils.imprimeErroresConsola(getMensajes());
            }
            
            // Finaliza el programa.
            System.exit(1);
        }

        // - Fichero de ENTRADA.
        if (StringUtils.isNotEmpty(fichEntrada)) {
            fentrada = new File(fichEntrada);
        } else {
            generaMensajeParametrosErroneos(GeneradorMensajes.CODIGO_PARAMETRO_ERRONEO, "fichero_entrada");
            
            try {
                // Copia los errores a fichero.
                MIUtils.copiaErrores(ferrores, getMensajes());
            } catch (IOException ioe) {
                generaMensajeParametrosErroneos(GeneradorMensajes.CODIGO_ERROR_CREAR_ABRIR_FICHERO, "fichero_errores");
                MIUtils.imprimeErroresConsola(getMensajes());
            }
            
            // Finaliza el programa.
            System.exit(1);
        }
        
        // - Ruta directorio trabajo servicio.
        if (StringUtils.isNotEmpty(rutaServicio)) {
            // Valida la ruta indicada.
            dirServicio = new File(rutaServicio);
            
            // The service directory is optional, but when given it must already exist as a
            // directory.
            if (!dirServicio.isDirectory()) {
                try {
                    generaMensajeParametrosErroneos(GeneradorMensajes.CODIGO_PARAMETRO_ERRONEO, "directorio_servicio");
                    MIUtils.copiaErrores(ferrores, getMensajes());
                    
                    // Cierra y elimina el fichero de control.
                    try {
                        cerrarControl(fcontrol);
                    } catch (IOException ioe) {
                        // No se puede cerrar ni eliminar el fichero de control. Se ignora la ciclomática aquí.
                    }
                } catch (IOException ioe) {
                    // Cierra y elimina el fichero de control.
                    try {
                        cerrarControl(fcontrol);
                    } catch (IOException ioe2) {
                        // No se puede cerrar ni eliminar el fichero de control. Se ignora la ciclomática aquí.
                    }
                }
                
                // Finaliza el programa.
                System.exit(1);
            }
            
            // Comprueba el formato de ruta indicado.
            if (!rutaServicio.endsWith(File.separator)) {
                // A trailing separator is added because file names are later concatenated directly
                // to this path.
                rutaServicio += File.separator;
            }
        }

        // Establece el directorio de trabajo para la ejecución.
        Locator.setDirectorioTrabajo(new File(rutaServicio));

        // Instancia un cliente para el servicio del módulo de impresión.
        getModuloMI().creaClienteServicio(rutaServicio);

        // Actualiza los campos operativos a nivel de infraestructura.
        getModuloMI().getServicio().actualizaRecursosServicioMI();

        // Define los ficheros de errores del servicio.
        favisosServicio = new File(fichError + "_" + "Errores_Servicio.txt");

        // Service errors go to Errores_Servicio.txt in the service working directory.
        // favisosServicio sits next to the errors file: for "salida/err.txt" it is
        // "salida/err.txt_Errores_Servicio.txt".
        ferroresServicio = new File(
            getModuloMI().getServicio().getDirectorioTrabajo() + File.separator + "Errores_Servicio.txt"
        );

        // Si existe lo elimina previamente.
        if (ferroresServicio.exists()) {
            // Both files are removed before the service messages are checked, so files from an
            // earlier run are not taken for this one's. Failed deletes are ignored.
            ferroresServicio.delete();
        }

        // Si existe lo elimina previamente.
        if (favisosServicio.exists()) {
            favisosServicio.delete();
        }

        // Comprueba si existen errores del servicio y, de existir, los copia a fichero.
        if (GeneradorMensajes.contieneErrores(getModuloMI().getServicio().getMensajesServicio())) {
            // Service messages alone do not stop the run: once they are copied, execution
            // continues. Only a failure to write them ends it.
            try {
                // Copia el mensaje indicando del fichero adicional de avisos y errores.
                MIUtils.copiaTextoError(
                    favisosServicio,
                    TEXTO_AVISO_ERRORES_SERVICIO + getDirectorioFicheroAvisosErroresServicio() + TEXTO_ERROR_ESCRITURA
                );

                MIUtils.copiaErrores(ferroresServicio, getModuloMI().getServicio().getMensajesServicio());
            } catch (IOException ioe) {
                // Error al copiar errores al fichero. Se muestran por consola.
                generaMensajeParametrosErroneos(GeneradorMensajes.CODIGO_ERROR_CREAR_ABRIR_FICHERO, "fichero_errores_servicio");
                MIUtils.imprimeErroresConsola(getMensajes());
                
                try {
                    cerrarControl(fcontrol);
                } catch (IOException ioeControl) {
                    ioeControl.printStackTrace();
                }

                // Finaliza el programa.
                System.exit(1);
            }
        }

        // Comprueba si existen errores operativos del servicio y, de existir, los copia a fichero.
        if (GeneradorMensajes.contieneErrores(getModuloMI().getServicio().getMensajes())) {
            // Operational service errors, unlike the ones above, always end the run after being
            // copied to the main errors file.
            try {
                MIUtils.copiaErrores(ferrores, getModuloMI().getServicio().getMensajes());
                cerrarControl(fcontrol);
            } catch (IOException ioe) {
                try {
                    cerrarControl(fcontrol);
                } catch (IOException ioe2) {
                    // No se puede cerrar ni eliminar el fichero de control. Se ignora la ciclomática aquí.
                }
            }

            System.exit(1);
        }
        
        // Lee el fichero de entrada.
        String contenido = null;

        try {
            // Read as ISO-8859-1. The DEC file is written back with the same charset further down.
            contenido = FileUtils.readFileToString(
                fentrada,
                Configuracion.JUEGO_CARACTERES_ISO_8859_1
            );
        } catch (IOException ioe) {
            generaMensajeParametrosErroneos(GeneradorMensajes.CODIGO_ERROR_CREAR_ABRIR_FICHERO, "fichero_entrada");
            
            try {
                // Copia los errores a fichero.
                MIUtils.copiaErrores(ferrores, getMensajes());
            } catch (IOException ioe2) {
                generaMensajeParametrosErroneos(GeneradorMensajes.CODIGO_ERROR_CREAR_ABRIR_FICHERO, "fichero_errores");
                MIUtils.imprimeErroresConsola(getMensajes());
                
                try {
                    cerrarControl(fcontrol);
                } catch (IOException ioe3) {
                    // No se puede cerrar ni eliminar el fichero de control. Se ignora la ciclomática aquí.
                }

                // Finaliza el programa.
                System.exit(1);
            }
            
            try {
                cerrarControl(fcontrol);
            } catch (IOException ioe2) {
                // No se puede cerrar ni eliminar el fichero de control. Se ignora la ciclomática aquí.
            }
            
            // Finaliza el programa.
            System.exit(1);
        }

        // Lee el fichero de entrada adicional.
        String contenidoAdicional = null;

        // The additional file is optional. When it is absent, contenidoAdicional stays null and is
        // passed to generaModelo as such.
        if (StringUtils.isNotEmpty(fichAdicional)) {
            fentradaAdicional = new File(fichAdicional);

            try {
                contenidoAdicional = FileUtils.readFileToString(
                    fentradaAdicional,
                    Configuracion.JUEGO_CARACTERES_ISO_8859_1
                );
            } catch (IOException ioe) {
                generaMensajeParametrosErroneos(GeneradorMensajes.CODIGO_PARAMETRO_ERRONEO, "fichero_adicional");
                
                try {
                    // Copia los errores a fichero.
                    MIUtils.copiaErrores(ferrores, getMensajes());
                    
                    try {
                        cerrarControl(fcontrol);
                    } catch (IOException ioe2) {
                        // No se puede cerrar ni eliminar el fichero de control. Se ignora la ciclomática aquí.
                    }
                } catch (IOException ioe2) {
                    generaMensajeParametrosErroneos(GeneradorMensajes.CODIGO_ERROR_CREAR_ABRIR_FICHERO, "fichero_errores");
                    MIUtils.imprimeErroresConsola(getMensajes());
                    
                    try {
                        cerrarControl(fcontrol);
                    } catch (IOException ioe3) {
                        // No se puede cerrar ni eliminar el fichero de control. Se ignora la ciclomática aquí.
                    }
                }

                // Finaliza el programa.
                System.exit(1);
            }
        }

        // - Tipo de documento.
        if (StringUtils.isNotEmpty(tipoDocumento)) {
            // The type was upper-cased during parsing, so "b" and "B" are equivalent here.
            if (!MIUtils.isOpcionMISoloTelematicaValida(tipoDocumento)) {
                try {
                    generaMensajeParametrosErroneos(GeneradorMensajes.CODIGO_PARAMETRO_ERRONEO, "tipo_salida");
                    MIUtils.copiaErrores(ferrores, getMensajes());
                    
                    // Cierra y elimina el fichero de control.
                    try {
                        cerrarControl(fcontrol);
                    } catch (IOException ioe) {
                        // No se puede cerrar ni eliminar el fichero de control. Se ignora la ciclomática aquí.
                    }
                } catch (IOException ioe) {
                    // Cierra y elimina el fichero de control.
                    try {
                        cerrarControl(fcontrol);
                    } catch (IOException ioe2) {
                        // No se puede cerrar ni eliminar el fichero de control. Se ignora la ciclomática aquí.
                    }
                }
                
                // Finaliza el programa.
                System.exit(1);
            }
        } else {
            try {
                generaMensajeParametrosErroneos(GeneradorMensajes.CODIGO_PARAMETRO_ERRONEO, "tipo_salida");
                MIUtils.copiaErrores(ferrores, getMensajes());
                
                // Cierra y elimina el fichero de control.
                try {
                    cerrarControl(fcontrol);
                } catch (IOException ioe) {
                    // No se puede cerrar ni eliminar el fichero de control. Se ignora la ciclomática aquí.
                }
            } catch (IOException ioe) {
                // Cierra y elimina el fichero de control.
                try {
                    cerrarControl(fcontrol);
                } catch (IOException ioe2) {
                    // No se puede cerrar ni eliminar el fichero de control. Se ignora la ciclomática aquí.
                }
            }
            
            // Finaliza el programa.
            System.exit(1);
        }

        // Comprueba el directorio del resultado.
        if (StringUtils.isNotEmpty(rutaResultado)) {
            // Valida la ruta de salida para los ficheros resultados.
            dirSalida = new File(rutaResultado);
            
            // The result directory is required and must already exist; it is not created here.
            if (!dirSalida.isDirectory()) {
                try {
                    generaMensajeParametrosErroneos(GeneradorMensajes.CODIGO_PARAMETRO_ERRONEO, "directorio_resultado");
                    MIUtils.copiaErrores(ferrores, getMensajes());
                    
                    try {
                        cerrarControl(fcontrol);
                    } catch (IOException ioe) {
                        // No se puede cerrar ni eliminar el fichero de control. Se ignora la ciclomática aquí.
                    }
                } catch (IOException ioe) {
                    try {
                        cerrarControl(fcontrol);
                    } catch (IOException ioe2) {
                        // No se puede cerrar ni eliminar el fichero de control. Se ignora la ciclomática aquí.
                    }
                }
                
                // Finaliza el programa.
                System.exit(1);
            }
            
            // Comprueba el formato de ruta indicado.
            if (!rutaResultado.endsWith(File.separator)) {
                // Needed for the concatenation below: "/tmp/res" plus "x.pdf" would otherwise give
                // "/tmp/resx.pdf".
                rutaResultado += File.separator;
            }
        } else {
            try {
                generaMensajeParametrosErroneos(GeneradorMensajes.CODIGO_PARAMETRO_ERRONEO, "directorio_resultado");
                MIUtils.copiaErrores(ferrores, getMensajes());
                
                try {
                    cerrarControl(fcontrol);
                } catch (IOException ioe) {
                    // No se puede cerrar ni eliminar el fichero de control. Se ignora la ciclomática aquí.
                }
            } catch (IOException ioe) {
                try {
                    cerrarControl(fcontrol);
                } catch (IOException ioe2) {
                    // No se puede cerrar ni eliminar el fichero de control. Se ignora la ciclomática aquí.
                }
            }
            
            // Finaliza el programa.
            System.exit(1);
        }

        // Añade al fichero resultado la extensión adecuada si no la tiene.
        if (StringUtils.isNotEmpty(fichSalida)) {
            if ("B".equals(tipoDocumento) || "I".equals(tipoDocumento)) {
                if (!fichSalida.toLowerCase().endsWith(".pdf")) {
                    fichSalida += ".pdf";
                }
            } else {
                if (!fichSalida.endsWith(".dec")) {
                    fichSalida += ".dec";
                }
            }
        } else {
            // Si no se indica, genera un nombre genérico por defecto.
            Long miliseg = System.currentTimeMillis();
            
            fichSalida = "B".equals(tipoDocumento)
                ? "borrador415_" + miliseg + ".pdf"
                : "I".equals(tipoDocumento)
                    ? "impreso415_" + miliseg + ".pdf"
                    : "presentacion415_" + miliseg + ".dec";
        }

        // Define el nombre completo del fichero de salida.
        fsalida = new File(rutaResultado + fichSalida);
        opcion = creaOpcion(tipoDocumento, imprimirDeclarados);

        // Comprueba si la opción asociada a los parámetros no esta operativa.
        if (opcion == 0) {
            // Option 0 ends the run with status 1 without writing any message to the errors file.
            try {
                cerrarControl(fcontrol);
            } catch (IOException ioe) {
                // No se puede cerrar ni eliminar el fichero de control. Se ignora la ciclomática aquí.
            }
            
            // Finaliza el programa.
            System.exit(1);
        }

        // Obtiene el resultado - limpia el fichero de errores.
        if (ferrores.exists()) {
            // Removed before generation so that any errors file present afterwards comes from this
            // run. All validation has passed by now, so no earlier message of this run is lost.
            ferrores.delete();
        }

        try {
            // Genera los documentos resultado.
            if (getModuloMI().generaModelo(contenido, contenidoAdicional, opcion)) {
                // Los documentos se han generado correctamente.
                if (opcion == ModuloMI415.OPCION_BORRADOR) {
                    // Guarda la copia de autoliquidación.
                    MIUtils.guardaImpreso(
                        fsalida,
                        getModuloMI().getCopiaAutoliquidacion()
                    );
                } else if (opcion != ModuloMI415.OPCION_TELEMATICA
                        && opcion != ModuloMI415.OPCION_TELEMATICA_Y_COPIA) {
                    // Guarda el impreso.
                    MIUtils.guardaImpreso(
                        fsalida,
                        getModuloMI().getImpreso()
                    );
                } else {
                    // Guarda el fichero DEC para presentación telemática.
                    try {
                        // Options 4 and 5 produce the DEC text, written in ISO-8859-1 like the
                        // input. Options 2 and 3 take the branch above and save getImpreso
                        // instead.
                        FileUtils.writeStringToFile(
                            fsalida,
                            getModuloMI().getDEC(),
                            Configuracion.JUEGO_CARACTERES_ISO_8859_1
                        );
                    } catch (Exception e) {
                        // System.exit skips the finally block below, so the control file is closed
                        // here before exiting.
                        try {
                            generaMensajeParametrosErroneos(GeneradorMensajes.CODIGO_ERROR_CREAR_ABRIR_FICHERO, "fichero_salida");
                            MIUtils.copiaErrores(ferrores, getMensajes());
                            
                            try {
                                cerrarControl(fcontrol);
                            } catch (IOException ioe) {
                                // No se puede cerrar ni eliminar el fichero de control. Se ignora la ciclomática aquí.
                            }
                        } catch (IOException ioe2) {
                            try {
                                cerrarControl(fcontrol);
                            } catch (IOException ioe3) {
                                // No se puede cerrar ni eliminar el fichero de control. Se ignora la ciclomática aquí.
                            }
                        }
                        
                        // Finaliza el programa.
                        System.exit(1);
                    }

                    // The browser is only opened for options 4 and 5, after the DEC file is on
                    // disk, because the URL carries its absolute path.
                    if (navegador) {
                        // La URL de presentación telemática se toma del parámetro de ejecución "-u";
                        // si no viene informado, se usa la URL por defecto.
                        String parametroUrlTelematica = MIUtils.obtenerParametro(args, "-u");

                        // The "-u" value is looked up among the same command-line arguments. The
                        // chosen template is then completed by creaURL with getModelo() and the
                        // DEC path.
                        if (StringUtils.isNotEmpty(parametroUrlTelematica)) {
                            URLTelematica = parametroUrlTelematica;
                            log.info("Parámetro de ejecución \"-u\" -> se establece nueva URL de presentación telemática: " + parametroUrlTelematica);
                        } else {
                            // The #1 and #2 markers sit in the modelo and fichero query parameters
                            // of this template.
                            URLTelematica = "https://sede.gobiernodecanarias.org/tributos/jsf/seguro/presentacion/carga.jsp?modelo=#1&fichero=#2";
                        }

                        // Monta completamente la URL según la configuración y abre el navegador para presentación telemática.
                        MIUtils.abrirNavegador(
                            new JFrame(),
                            MIUtils.creaURL(URLTelematica, getModelo(), fsalida.getAbsolutePath())
                        );
                    }

                    // Option 5 also saves the self-assessment copy under the fixed name
                    // copiaPT.pdf in the result directory, so each run there replaces the previous
                    // copy. From here on, fsalida no longer points to the DEC file.
                    if (opcion == ModuloMI415.OPCION_TELEMATICA_Y_COPIA) {
                        // Redefine la ruta del fichero.
                        fsalida = new File(rutaResultado + "copiaPT.pdf");
                        
                        // Guarda la copia de autoliquidación.
                        try {
                            MIUtils.guardaImpreso(
                                fsalida,
                                getModuloMI().getCopiaAutoliquidacion()
                            );
                        } catch (Exception e) {
                            // Same reason as above: the control file must be closed before
                            // System.exit, since the finally block will not run.
                            try {
                                generaMensajeParametrosErroneos(GeneradorMensajes.CODIGO_ERROR_CREAR_ABRIR_FICHERO, "fichero_salida");
                                MIUtils.copiaErrores(ferrores, getMensajes());
                                
                                try {
                                    cerrarControl(fcontrol);
                                } catch (IOException ioe) {
                                    // No se puede cerrar ni eliminar el fichero de control. Se ignora la ciclomática aquí.
                                }
                            } catch (IOException ioe2) {
                                try {
                                    cerrarControl(fcontrol);
                                } catch (IOException ioe3) {
                                    // No se puede cerrar ni eliminar el fichero de control. Se ignora la ciclomática aquí.
                                }
                            }
                            
                            // Finaliza el programa.
                            System.exit(1);
                        }
                    }
                }
            } else {
                // Los documentos no se han generado correctamente, muestra en el fichero los errores.
                MIUtils.copiaErrores(ferrores, getModuloMI().getMensajes());
            }
        } catch (ModeloComunException mce) {
            // Exceptions during generation are written to the errors file and end with status 1.
            log.info(ExceptionUtils.getStackTrace(mce));
            finalizaConError(mce, "99", ferrores, fcontrol);
        } catch (IOException ioe) {
            log.info(ExceptionUtils.getStackTrace(ioe));
            finalizaConError(ioe, "99", ferrores, fcontrol);
        } catch (Exception e) {
            log.info(ExceptionUtils.getStackTrace(e));
            finalizaConError(e, "99", ferrores, fcontrol);
        } finally {
            try {
                // Only reached when the try block ends without calling System.exit. System.exit
                // does not run finally blocks, which is why the exit paths inside the try close
                // and delete the control file themselves before exiting.
                cerrarControl(fcontrol);
            } catch (IOException ioe) {
                // No se puede cerrar ni eliminar el fichero de control. Se ignora la ciclomática aquí.
            }
        }

        // Finaliza normalmente el programa.
        log.info("------------------------------------------------------------------------------------------");
        log.info("|        FIN DEL MÓDULO DE IMPRESIÓN");
        log.info("------------------------------------------------------------------------------------------");
        
        // The status is 0 even when generaModelo returned false; only the checks and exceptions
        // above exit with 1. The errors file, deleted just before
        // generation, is what tells a failed generation apart.
        System.exit(0);
    }
    
    /**
     * Crea el objeto de control de la concurrencia.
     * 
     * @param fcontrol objeto de control.
     * @throws FileNotFoundException si no se encuentra el fichero pasado como parámetro.
     */
    private static void abrirControl(File fcontrol) throws FileNotFoundException {
        rafControl = new RandomAccessFile(fcontrol, "rw");
    }

    /**
     * Cierra el objeto de control y elimina el propio fichero de control.
     * 
     * @param fcontrol objeto de control.
     * @throws IOException Si se produce un error.
     */
    private static void cerrarControl(File fcontrol) throws IOException {
        // If close throws, the delete is skipped and the control file stays on disk. The result of
        // delete is not checked.
        rafControl.close();
        fcontrol.delete();
    }


   
    /**
     * Asocia el valor del parámetro de entrada con el valor del documento a generar.
     *
     * @param opt Tipo de documento a generar.
     * @param imprimirDeclarados Indicador de imprimir declarados.
     * @return valor implicado con la opción seleccionada.
     */
    private static int creaOpcion(String opt, boolean imprimirDeclarados) {
        // Toma de consola el indicador del tipo de documento a generar.
        if (StringUtils.isEmpty(opt)) {
            // An empty type yields 0, which the caller treats as a non-operational option.
            return 0;
        }

        if ("B".equals(opt)) {
            // Opción 1: Borrador.
            return 1;
        }

        if ("I".equals(opt)) {
            // Opciones 2 y 3: Impreso con o sin declarados.
            return imprimirDeclarados ? 2 : 3;
        }

        if ("T".equals(opt)) {
            // Opción 4: Documento telemático.
            return 4;
        }

        if ("A".equals(opt)) {
            // Opción 5: Telemática + copia de autoliquidación.
            return 5;
        }

        return 0;
    }

    /**
     * Obtiene el directorio utilizado para la ubicación del fichero de avisos y errores del servicio.
     *
     * @return ruta del directorio de trabajo del servicio.
     */
    protected String getDirectorioFicheroAvisosErroresServicio() {
        // Uses the service working directory when set. Otherwise it uses rutaServicio, and if that
        // is empty too, the directory of the running jar.
        return getModuloMI().getServicio().getDirectorioTrabajo() == null
            ? StringUtils.isEmpty(rutaServicio) ? PAUtils.getNombreDir(PAUtils.getDirectorioJar()) : rutaServicio
            : PAUtils.getNombreDir(getModuloMI().getServicio().getDirectorioTrabajo());
    }
    
    /**
     * Obtiene la implementación del módulo de impresión del modelo 415.
     *
     * @return la clase que implementa la lógica de negocio de la aplicación.
     */
    private ModuloMI415Impl getModuloMI() {
        // Created on first use and kept in the static field for the rest of the process.
        if (mi415 == null) {
            mi415 = Locator.getMI();
        }
        
        return mi415;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public String getModelo() {
        // Passed to creaURL when building the telematic presentation URL.
        return Configuracion.MODELO;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public String getEjercicio() {
        return Configuracion.EJERCICIO;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public String getVersion() {
        return Configuracion.VERSION;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public String getImpuesto() {
        return "IGIC";
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public List<Mensaje> getMensajes() {
        return mensajes;
    }
}
