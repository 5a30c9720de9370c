package org.bravanor.ext.pa.mod415;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod415.logica.Configuracion;
import org.bravanor.ext.pa.mod415.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod415.logica.managers.Importador;
import org.bravanor.ext.pa.mod415.logica.managers.impl.ImportadorImpl;
import org.bravanor.ext.pa.tributos.logica.managers.impl.LectorItemsWrapper;
import org.bravanor.ext.pa.tributos.utils.PAUtils;

/**
 * Esta clase implementa el método de entrada principal (main). Se encarga de leer un fichero que contenga una
 * declaración en formato de datos del modelo 347 y generar el fichero de datos del modelo 415.
 * El nombre del fichero del modelo 347 y del modelo 415 se pasarán como parámetros al main(String[] args) en el orden
 * arriba indicado.
 */
public class Mod347To415 {

    /**
     * Fichero que sirve para controlar el bloqueo del modelo 415.
     */
    private static RandomAccessFile rafControl = null;

    /**
     * Rutina principal.
     * @param args Parámetros:
     *                      0. nombre del fichero de datos del modelo 347 para obtener información
     *                      1. nombre del fichero de datos del modelo 415 a generar
     *                      2. nombre del fichero que será usado para controlar el bloqueo de la aplicación
     */
    public static void main(String[] args) {
        // The setLectorItems setter is only available on ImportadorImpl, so the reader is attached
        // through a cast before any import is attempted.
        Importador importador = new ImportadorImpl();
        // Se establece el LectorItemsWrapper de manera manual.
        ((ImportadorImpl) importador).setLectorItems(new LectorItemsWrapper(PAUtils.getNombreDirectorioDatos(
                Configuracion.MODELO, Configuracion.EJERCICIO), true));
        // At least three arguments are required and any beyond the third are ignored; a null array
        // takes the same error path.
        if (args != null && args.length > 2) {
            String rutaFich347 = args[0];
            String rutaFich415 = args[1];
            String rutaFichBloqueo = args[2];
            if (StringUtils.isEmpty(rutaFich415) || StringUtils.isEmpty(rutaFich347)
                    || (StringUtils.isEmpty(rutaFichBloqueo))) {
                System.err.append("Falta algunos de los tres parámetros de entrada.");
                System.exit(1);
                return;
            }
            File file347 = new File(rutaFich347);
            File file415 = new File(rutaFich415);
            File fcontrol = new File(rutaFichBloqueo);
            try {
                // Mode "rw" creates the control file if it does not exist; the handle stays open
                // until the 415 file has been written.
                rafControl = new RandomAccessFile(fcontrol, "rw");
            }
            catch (FileNotFoundException e1) {
                System.err.append("No se pudo crear el fichero de control");
                // System.exit does not return, so rafControl is never null past this point.
                System.exit(1);
            }
            String contenido347 = null;
            try {
                // Leyendo el contenido del fichero de entrada del modelo
                // 347
                contenido347 = FileUtils.readFileToString(file347, Configuracion.JUEGO_CARACTERES_ISO_8859_1);

            }
            catch (IOException ioe) {
                // FileNotFoundException is a subclass of IOException, so it is checked first to
                // give the more specific message.
                if (ioe instanceof FileNotFoundException) {
                    System.err.append("El fichero de entrada no existe");
                }
                else {
                    System.err.append("No se pudo leer el contenido del fichero del modelo 347");
                }
                System.exit(1);
            }
            // Seguro que hay contenido
            if (StringUtils.isNotEmpty(contenido347)) {
                String contenido415 = null;
                try {
                    // Importando el modelo 347 para obtener la declaración
                    // con los datos necesarios para generar el modelo 415
                    Declaracion declaracion = importador
                            .importar(contenido347, "Modelo_347_BOE_2011");
                    // Obteniendo el contenido del fichero de datos del
                    // modelo 415 para la declaración obtenida del fichero
                    // del modelo 347
                    contenido415 = importador.generarContenido(declaracion);
                }
                catch (ModeloComunException e) {
                    System.err
                            .append("Error al importar el fichero de entrada. Comprue que el fichero tiene la estructura correcta");
                    // Exiting here skips the write and its finally, so the control file is also
                    // left in place on an import failure.
                    System.exit(1);
                }
                try {
                    // Escribiendo contenido modelo del 415
                    FileUtils.write(file415, contenido415, Configuracion.JUEGO_CARACTERES_ISO_8859_1);
                }
                catch (IOException e) {
                    // System.exit does not return, so the finally is not run on this path either.
                    System.err.append("Error al escribir en el fichero de salida");
                    System.exit(1);
                }
                finally {
                    // The file is closed first so the open handle does not block the delete. The
                    // boolean returned by delete is not checked, so only close errors reach the
                    // catch.
                    try {
                        // El fichero de control ha servido para mantener el
                        // bloqueo
                        // de la aplicación, por tanto, ya no es necesario,
                        // así que se borra
                        rafControl.close();
                        fcontrol.delete();
                    }
                    catch (IOException e) {
                        System.err.append("No se pudo eliminar el fichero de control");
                        System.exit(1);
                    }
                }
                // Exit code 0 is reached only after the output has been written and the control
                // file handled.
                System.exit(0);
            }
            else {
                System.err.append("El contenido del fichero de entrada es vacío");
                System.exit(1);
            }
        }
        else {
            System.err.append("Falta algunos de los tres parámetros de entrada.");
            System.exit(1);
        }
    }

}
