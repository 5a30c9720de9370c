/*
 * Converts a model 347 file into a model 415 file from the command line, using three arguments:
 * the input path, the output path and a control file path. The control file is opened read-write,
 * the input is read as ISO-8859-1, imported with the "Modelo_347_BOE_2011" format, rendered as 415
 * content and written out. The control file is then closed and deleted. Each failure prints a
 * message to stderr and exits with status 1, and success exits with status 0.
 */
package org.bravanor.ext.pa.mod415;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod415.logica.Configuracion;
import org.bravanor.ext.pa.mod415.logica.managers.Importador;
import org.bravanor.ext.pa.mod415.logica.managers.impl.ImportadorImpl;
import org.bravanor.ext.pa.tributos.logica.managers.impl.LectorItemsWrapper;
import org.bravanor.ext.pa.tributos.utils.PAUtils;

/**
 * Clase para convertir un modelo 347 en un modelo 415
 */
public class Mod347To415 {

    private static RandomAccessFile rafControl =  null;

    /**
     * Método principal
     * @param args Los argumentos de la línea de comandos
     */
    public static void main(String[] args) {

        // The item reader is set up before the arguments are checked, so it is built from
        // Configuracion.MODELO and Configuracion.EJERCICIO even when the run then stops for
        // missing arguments.
        Importador importador = new ImportadorImpl();

        // Inicializamos el lector de ítems con el directorio de datos del modelo
        ((ImportadorImpl) importador).setLectorItems(new LectorItemsWrapper(PAUtils.getNombreDirectorioDatos(Configuracion.MODELO, Configuracion.EJERCICIO), true));

        // Fewer than three arguments ends the run, and any arguments after the third are ignored.
        if (args == null || args.length <= 2) {
            System.err.append("Falta algunos de los tres parámetros de entrada.");
            System.exit(1);
            return;
        }

        String rutaFich347 = args[0];
        String rutaFich415 = args[1];
        String rutaFichBloqueo = args[2];

        if (StringUtils.isEmpty(rutaFich415) || StringUtils.isEmpty(rutaFich347) || StringUtils.isEmpty(rutaFichBloqueo)) {
            System.err.append("Falta algunos de los tres parámetros de entrada.");
            System.exit(1);
            return;
        }

        File file347 = new File(rutaFich347);
        File file415 = new File(rutaFich415);
        File fcontrol = new File(rutaFichBloqueo);

        try {
            // Mode "rw" creates the control file if it does not exist, so it stays on disk until
            // the step after the write removes it.
            rafControl = new RandomAccessFile(fcontrol, "rw");
        } catch (FileNotFoundException e1) {
            System.err.append("No se pudo crear el fichero de control");
            System.exit(1);
        }

        String contenido347 = null;

        try {
            contenido347 = FileUtils.readFileToString(file347, Configuracion.JUEGO_CARACTERES_ISO_8859_1);
        } catch (IOException ioe) {
            // A missing input file gets its own message, and any other read error gets the general
            // one.
            if (ioe instanceof FileNotFoundException) {
                System.err.append("El fichero de entrada no existe");
            } else {
                System.err.append("No se pudo leer el contenido del fichero del modelo 347");
            }
            System.exit(1);
        }

        if (StringUtils.isNotEmpty(contenido347)) {

            String contenido415 = null;

            try {
                // The import parses the 347 text, and generarContenido turns the result into the
                // 415 output text.
                contenido415 = importador.generarContenido(importador.importar(contenido347, "Modelo_347_BOE_2011"));
            } catch (ModeloComunException e) {
                System.err.append("Error al importar el fichero de entrada. Comprue que el fichero tiene la estructura correcta");
                System.exit(1);
            }

            // Escribimos en el fichero de salida
            try {
                FileUtils.write(file415, contenido415, Configuracion.JUEGO_CARACTERES_ISO_8859_1);
            } catch (IOException e) {
                System.err.append("Error al escribir en el fichero de salida");
                // System.exit does not return, so this finally block does not run after a write
                // failure and the control file is left in place.
                System.exit(1);
            } finally {
                try {
                    rafControl.close();
                    fcontrol.delete();
                } catch (IOException e) {
                    System.err.append("No se pudo eliminar el fichero de control");
                    System.exit(1);
                }
            }
        } else {
            System.err.append("El contenido del fichero de entrada es vacío");
            System.exit(1);
        }

        System.exit(0);
    }
}
