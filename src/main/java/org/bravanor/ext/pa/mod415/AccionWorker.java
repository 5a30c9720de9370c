/*
 * Runs one user-requested action of the 415 form on a background thread and reports how it ended.
 * doInBackground switches on the Accion given to the constructor, reads the positional opciones
 * array for that action, and calls the manager returned by Locator.getPA(). It then updates state
 * held on the PAModelo415 panel: resumenes, fechaUltimaModificacion and the declaration loaded
 * through bindings. Each branch returns null on success or when there is nothing to do, and
 * returns an error text otherwise. done() then hides the panel's progress dialog, shows any
 * returned or thrown error, and re-enables editing on the frame.
 */
package org.bravanor.ext.pa.mod415;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;
import java.util.List;

import javax.swing.JFileChooser;
import javax.swing.SwingWorker;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.exception.ExceptionUtils;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod415.logica.Configuracion;
import org.bravanor.ext.pa.mod415.logica.Locator;
import org.bravanor.ext.pa.mod415.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod415.logica.dto.Declarado;
import org.bravanor.ext.pa.mod415.logica.managers.ModuloPA415;
import org.bravanor.ext.pa.mod415.logica.dto.Inmueble;
import org.bravanor.ext.pa.mod415.vista.dialogos.DialogoResultadoImportacion;
import org.bravanor.ext.pa.tributos.logica.dto.DatosConfiguracionServicio;
import org.bravanor.ext.pa.tributos.utils.PAUtils;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.dialogos.DialogoPresTelematica;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

/**
 * Hilo de ejecuci&oacute;n para realizar las acciones que responden a las peticiones que realiza el usuario en la
 * interfaz.
 * <p>
 * Al finalizar la acci&oacute;n oculta el di&aacute;logo de progreso del modelo y muestra el error, si lo hay.
 * </p>
 *
 * @see JFrameModeloComun.Accion
 *
 */
public class AccionWorker extends SwingWorker<String, String> {

    /** El panel desde el que se ha invocado el control. */
    private PAModelo415             paModelo415   = null;

    /** La acci&oacute;n que debe realizar el worker. */
    private JFrameModeloComun.Accion accion        = null;

    /** Opciones adicionales para realizar la acci&oacute;n. */
    private Object[]               opciones      = null;

    /**
     * Constructor de la acci&oacute;n dentro del modelo 415.
     *
     * @param paModel415
     *            Panel sobre el que sobre el que se trabaja
     * @param accion
     *            la acci&oacute;n aque se deben realizar
     * @param opciones
     *            las opciones para realizar la acci&oacute;n
     */
    public AccionWorker(PAModelo415 paModel415, JFrameModeloComun.Accion accion,
                        Object[] opciones) {
        // Only stores the three arguments. The length and element types expected in opciones
        // depend on accion, and they are checked only when doInBackground runs, not here.
        this.paModelo415 = paModel415;
        this.accion = accion;
        this.opciones = opciones;
    }

    /**
     * The returned String is the text that done() shows as an error, and null means there is
     * nothing to report. A wrong option count returns "error en las opciones". An element of the
     * wrong type is not rejected: the variable it would fill stays null, and the call it feeds
     * receives null. An accion with no case of its own reaches the final return null.
     */
    @Override
    protected String doInBackground() throws Exception {

        // These are declared before the switch so that ABRIR and NUEVA_DECLARACION_COPIA can both
        // fill them from the same option layout, and ELIMINAR can reuse identificador.
        Boolean guardaActual = null;
        String identificador = null;

        switch (accion) {
            case IMPORTAR_DECLARACIONES_EJERCICIOS_ANTERIORES:
                // obtenemos los parámetros
                JFileChooser fc = null;
                // Expects exactly one option, a JFileChooser, whose selected files are the ones
                // imported. If opciones[0] is not a chooser, fc stays null and ficherosAImportar
                // stays null, so the branch ends with the "no selection" message.
                File[] ficherosAImportar = null;
                // Collects the names of the files imported successfully, each followed by <br/>.
                // For example, two good files give "a.atc<br/>b.atc<br/>". An empty string means
                // nothing was imported, so no summary dialog is shown and the summaries are not
                // re-read.
                String declaracionesImportadas = "";
                if (opciones == null || opciones.length != 1) {
                    return "error en las opciones";
                }

                if (opciones[0] instanceof JFileChooser) {
                    fc = (JFileChooser) opciones[0];
                }

                if (fc != null) {
                    ficherosAImportar = fc.getSelectedFiles();
                }

                if (ficherosAImportar == null || ficherosAImportar.length <= 0) {
                    return "<html>No se ha seleccionado ninguna declaraci\u00f3n para importar</html>";
                }

                // APLICAMOS LA ACCIÓN
                Declaracion declaracion = null;
                // Each file is handled on its own. A bad extension, an unreadable format or a
                // ModeloComunException shows a dialog for that file, and the loop goes on with the
                // rest.
                for (File fichero: ficherosAImportar) {
                    // The check is case-sensitive, so "X.ATC" does not end with ".atc" and is
                    // reported as having the wrong extension.
                    if (fichero.getName().endsWith(".atc")) {
                        try {
                            declaracion = Locator.getPA().leerDeclaracionEjerciciosAnteriores(fichero);
                            // A null result from the reader is reported as a format error. Only
                            // non-null declarations are saved and added to the list of imported
                            // names.
                            if (declaracion != null) {
                                Locator.getPA().guardar(declaracion);
                                declaracionesImportadas = declaracionesImportadas + fichero.getName() + "<br/>";
                            } else {
                                SwingUtils.mostrarDialogoAceptar(paModelo415.getJFrame(),
                                                                 "<html>Error al importar el fichero:  " + fichero.getName() + " -  formato incorrecto</html>");
                            }
                        } catch (ModeloComunException mce) {
                            SwingUtils.mostrarDialogoAceptar(paModelo415.getJFrame(),
                                                             "<html>Error al importar el fichero:   " + fichero.getName() + "<br/>" + "<br/>" + mce.getMessage() + "</html>");

                        }
                    } else {
                        SwingUtils.mostrarDialogoAceptar(paModelo415.getJFrame(),
                                                         "<html>Error al importar el fichero:  " + fichero.getName() + " -  extensi\u00f3n incorrecta</html>");
                    }
                }

                //mostramos el resultado de la importación
                if (StringUtils.isNotEmpty(declaracionesImportadas)) {
                    SwingUtils.mostrarDialogoAceptar(
                                    paModelo415.getJFrame(),
                                    "<html>La/s siguiente/s declaracion/es ha/n sido importada/s:" +
                                                    "<br/><br/>" +
                                                    declaracionesImportadas + "</html>");

                    //refrescamos el panel-resumen
                    paModelo415.resumenes = Locator.getPA().leerResumenes();
                }


                // Returns null even when every file failed, because each failure has already been
                // shown in its own dialog; done() then adds no further error.
                return null;
            // Options are {Boolean: save the current declaration first, String: identifier of the
            // declaration to open}.
            case ABRIR:
                if (opciones == null || opciones.length != 2) {
                    return "error en las opciones";
                }
                if (opciones[0] instanceof Boolean) {
                    guardaActual = (Boolean)opciones[0];
                }
                if (opciones[1] instanceof String) {
                    identificador = (String)opciones[1];
                }
                try {
                    // Boolean.TRUE.equals treats a null guardaActual, which happens when
                    // opciones[0] was not a Boolean, as false. Saving first keeps the current
                    // edits, and it also copies the saved declaration's modification date to the
                    // panel and refreshes the summaries.
                    if (Boolean.TRUE.equals(guardaActual)) {
                        Locator.getPA().guardar(paModelo415.bindings.getDeclaracion());
                        paModelo415.fechaUltimaModificacion = paModelo415.bindings.getDeclaracion().getFechaUltimaModificacion();
                        paModelo415.resumenes = Locator.getPA().leerResumenes();
                    }
                    Declaracion dec = Locator.getPA().leer(identificador);
                    // If no declaration is found for the identifier, the branch returns null.
                    // Nothing is loaded and no error dialog appears.
                    if (dec != null) {
                        PAModelo415.log.info("declaraci\u00f3n abierta: \n" + dec);
                    } else {
                        return null;
                    }

                    // Loads the declaration with 0 as the second argument, the same value the
                    // other single-declaration loads pass.
                    paModelo415.cargarDeclaracion(dec, 0);
                    // The boolean result is not used. The call is made so the manager fills its
                    // message list, which the next line hands to the frame's message panel.
                    Locator.getPA().isDeclaracionValida(dec);
                    paModelo415.getJFrame().getPanelMensajes().setMensajes(Locator.getPA().getMensajes());
                } catch (ModeloComunException m415e) {
                    return m415e.getMessage();
                } catch (Exception e) {
                    PAModelo415.log.fatal("error al " + accion + " : "
                                          + ExceptionUtils.getFullStackTrace(e));
                    return "Ha ocurrido un error inesperado";
                }
                break;
            // Uses the same options as ABRIR: {Boolean: save the current declaration first,
            // String: identifier of the declaration to copy}.
            case NUEVA_DECLARACION_COPIA:
                if (opciones == null || opciones.length != 2) {
                    return "error en las opciones";
                }
                if (opciones[0] instanceof Boolean) {
                    guardaActual = (Boolean)opciones[0];
                }
                if (opciones[1] instanceof String) {
                    identificador = (String)opciones[1];
                }
                try {
                    if (Boolean.TRUE.equals(guardaActual)) {
                        Locator.getPA().guardar(paModelo415.bindings.getDeclaracion());
                        paModelo415.fechaUltimaModificacion = paModelo415.bindings.getDeclaracion().getFechaUltimaModificacion();
                        paModelo415.resumenes = Locator.getPA().leerResumenes();
                    }
                    Declaracion decACopiar = Locator.getPA().leer(identificador);

                    if (decACopiar == null) {
                        return null;
                    }
                    // CREAR UNA NUEVA DECLARACIÓN A PARTIR DE LA DECLARACIÓN COPIADA
                    decACopiar.setIdentificador(null);
                    // With the identifier, justificante and print date cleared, the loaded object
                    // is treated as a new declaration, and a later save does not overwrite the
                    // source. For a colectiva, the loop below clears the justificante and print
                    // date of each member declaration as well.
                    decACopiar.setJustificante(null);
                    decACopiar.setFechaImpresion(null);
                    if (decACopiar.isColectiva()) {
                        for (int i = 0; i < decACopiar.getNumDeclaraciones(); i++) {
                            decACopiar.getDeclaracion(i).setJustificante(null);
                            decACopiar.getDeclaracion(i).setFechaImpresion(null);
                        }

                    }
                    // The copy is loaded, then validated so its messages reach the panel, exactly
                    // as ABRIR does.
                    paModelo415.cargarDeclaracion(decACopiar, 0);
                    paModelo415.fechaUltimaModificacion = paModelo415.fechaUltimaModificacion - 1; // la fecha deja de coincidir con la de la declaración cargada
                    Locator.getPA().isDeclaracionValida(decACopiar);
                    paModelo415.getJFrame().getPanelMensajes().setMensajes(Locator.getPA().getMensajes());
                } catch (ModeloComunException m415e) {
                    return m415e.getMessage();
                } catch (Exception e) {
                    PAModelo415.log.fatal("error al " + accion + " : "
                                          + ExceptionUtils.getFullStackTrace(e));
                    return "Ha ocurrido un error inesperado";
                }
                break;
            // Takes no options, so opciones is never read in this branch. Unlike most other
            // branches, this one catches every exception type in a single handler.
            case GUARDAR:
                try {
                    // The exception message is returned directly. If that message is null, the
                    // generic message is returned instead.
                    Locator.getPA().guardar(paModelo415.bindings.getDeclaracion());
                    // After a successful save, the panel's fechaUltimaModificacion is set to the
                    // saved declaration's own value, and the summaries are re-read.
                    paModelo415.fechaUltimaModificacion = paModelo415.bindings.getDeclaracion().getFechaUltimaModificacion();
                    paModelo415.resumenes = Locator.getPA().leerResumenes();
                } catch (Exception ex) {
                    PAModelo415.log.error("Error al guardar: " + ExceptionUtils.getFullStackTrace(ex));
                    return ex.getMessage() != null ? ex.getMessage() : "Ha ocurrido un error inesperado";
                }
                break;
            // One option: the String identifier of the declaration to delete. A non-String element
            // leaves identificador null, and borrar is called with null.
            case ELIMINAR:
                if (opciones == null || opciones.length != 1) {
                    return "error en las opciones";
                }
                if (opciones[0] instanceof String) {
                    identificador = (String)opciones[0];
                }
                try {
                    Locator.getPA().borrar(identificador);
                    // The summaries are re-read after the deletion so the summary panel reflects
                    // the stored declarations.
                    paModelo415.resumenes = Locator.getPA().leerResumenes();
                } catch (ModeloComunException m415e) {
                    return m415e.getMessage();
                } catch (Exception e) {
                    PAModelo415.log.fatal("error al " + accion + " : "
                                          + ExceptionUtils.getFullStackTrace(e));
                    return "Ha ocurrido un error inesperado";
                }
                break;
            // Options are {Integer: which document to print, File: destination of the generated
            // PDF}.
            case BORRADOR:
                Integer seleccionado = null;
                File impreso = null;

                if (opciones == null || opciones.length != 2) {
                    return "error en las opciones";
                }

                if (opciones[0] instanceof Integer) {
                    seleccionado = (Integer) opciones[0];
                }

                if (opciones[1] instanceof File) {
                    impreso = (File) opciones[1];
                }

                // If either option is missing or of the wrong type, the branch returns null
                // without showing any message.
                if (seleccionado == null || impreso == null) {
                    return null;
                }

                try {

                    // A value of 0 generates the draft of the whole declaration, 1 prints its
                    // declarados, and 2 prints its inmuebles.
                    if (seleccionado == 0) {
                        Locator.getPA().generaPresentacion(paModelo415.bindings.getDeclaracion(), ModuloPA415.OPCION_BORRADOR);
                    } else if (seleccionado == 1){
                        List<Declarado> declarados = null;
                        // For a colectiva, the list comes from the member declaration at the index
                        // of the declarant selected in the frame; otherwise it comes from the
                        // declaration itself. The administration code is always read from the
                        // top-level declaration.
                        if (paModelo415.bindings.getDeclaracion().isColectiva()) {
                            declarados = paModelo415.bindings.getDeclaracion().getDeclaracion(paModelo415.getJFrame().getIndexDeclaranteSeleccionado()).getDeclarados();
                        } else {
                            declarados = paModelo415.bindings.getDeclaracion().getDeclarados();
                        }
                        Locator.getPA().imprimirDeclarados(declarados, paModelo415.bindings.getDeclaracion().getCodAdministracion());
                    } else if (seleccionado == 2) {
                        List<Inmueble> inmuebles = null;
                        if (paModelo415.bindings.getDeclaracion().isColectiva()) {
                            inmuebles = paModelo415.bindings.getDeclaracion().getDeclaracion(paModelo415.getJFrame().getIndexDeclaranteSeleccionado()).getInmuebles();
                        } else {
                            inmuebles = paModelo415.bindings.getDeclaracion().getInmuebles();
                        }
                        Locator.getPA().imprimirInmuebles(inmuebles, paModelo415.bindings.getDeclaracion().getCodAdministracion());
                    }

                    // The generated bytes are read back from the manager after the call. A null
                    // result means no document was produced, which ends the branch with "no se
                    // pudo obtener el documento".
                    if (Locator.getPA().getImpreso() != null) {
                        // The file is written before any attempt to open it, so it stays on disk
                        // even if no viewer can be launched.
                        FileUtils.writeByteArrayToFile(impreso, Locator.getPA().getImpreso());
                        try {
                            // The viewer used depends on the value returned by
                            // PAUtils.getSistemaOperativo(): 3 runs /usr/bin/open, 2 uses
                            // Desktop.open, and any other value runs rundll32 with
                            // url.dll,FileProtocolHandler.
                            if (3 == PAUtils.getSistemaOperativo()) {
                                Runtime.getRuntime().exec(new String[] { "/usr/bin/open", impreso.getAbsolutePath() });
                            } else if (2 == PAUtils.getSistemaOperativo()) {
                                Desktop.getDesktop().open(impreso);
                            } else {
                                Runtime.getRuntime().exec(new String[] { "rundll32", "url.dll,FileProtocolHandler",
                                                                         impreso.getAbsolutePath() });
                            }
                        } catch (Exception osException) {
                            // A failure to open the viewer is not returned as an error. The file
                            // was already written, so a dialog gives its absolute path and the
                            // branch still ends with success.
                            PAModelo415.log.error(osException + ": "
                                                  + ExceptionUtils.getFullStackTrace(osException));
                            SwingUtils.mostrarDialogoAceptar(paModelo415.getJFrame(), "<html>"
                                                                                     + "No se ha podido abrir el visor de PDF del sistema" + "<br/>"
                                                                                     + "El archivo se ha generado en" + " " + impreso.getAbsolutePath() + "</html>");
                        }
                    } else {
                        return "no se pudo obtener el documento";
                    }

                } catch (ModeloComunException m415e) {
                    return m415e.getMessage();
                } catch (Exception e) {
                    PAModelo415.log.fatal("error al " + accion + " : "
                                          + ExceptionUtils.getFullStackTrace(e));
                    return "Ha ocurrido un error inesperado";
                }
                break;
    		// One option: a Boolean passed as the last argument of crearFicheroDefecto when the
    		// PDF copy's file is built. If the option is not a Boolean, oat keeps its default of
    		// false.
    		case PRESENTACION_TELEMATICA:
    			File ficheroDEC = null;
    			File copiaPDF = null;
    			boolean oat = false;

    			if (opciones == null || opciones.length != 1) {
    				return "error en las opciones";
    			}
                if (opciones[0] instanceof Boolean && (Boolean) opciones[0] != null) {
                    oat = ((Boolean) opciones[0]).booleanValue();
                }

                try {

                    // A false result means the declaration has validation errors. No files are
                    // written, and the message at the end of this if is returned.
                    if (Locator.getPA().generaPresentacion(paModelo415.bindings.getDeclaracion(), ModuloPA415.OPCION_TELEMATICA)) {
                        paModelo415.resumenes = Locator.getPA().leerResumenes();
                        // The DEC file goes in the Presentaciones folder under the working
                        // directory and is named from the NIF and the current clock in
                        // milliseconds. For example, NIF n with a clock of 12345 gives
                        // "n-12345.dec", so repeated submissions do not share a name.
                        ficheroDEC = PAUtils.ficheroHijo(PAUtils.ficheroHijo(PAModelo415.directorioTrabajo, "Presentaciones"), paModelo415.bindings.getDeclaracion().getNif() + "-"
                                                               + System.currentTimeMillis() + ".dec");
                        // tambien se genera una copia del pdf
                        copiaPDF = PAUtils.crearFicheroDefecto(paModelo415.bindings.getDeclaracion().getModelo(), paModelo415.bindings.getDeclaracion().getEjercicio(),
                                      paModelo415.bindings.getDeclaracion().getNif(), true, oat);
                        // Both the DEC text and the PDF bytes are read from the manager after
                        // generaPresentacion has succeeded. The summaries were refreshed just
                        // before, since generating the submission goes through the manager.
                        String telematica = Locator.getPA().getDEC();

                        //obtenemos el contenido de la copia del pdf
                        byte[] pdf = Locator.getPA().getImpreso();


                        if (telematica != null) {
                            // The DEC content is written using the charset named by
                            // Configuracion.JUEGO_CARACTERES_ISO_8859_1.
                            FileUtils.writeStringToFile(ficheroDEC, telematica,
                                                        Configuracion.JUEGO_CARACTERES_ISO_8859_1);
                            DialogoPresTelematica dialogo = new DialogoPresTelematica(
                                            paModelo415.getJFrame(), ficheroDEC);
                            SwingUtils.centrar(paModelo415.getJFrame(), dialogo);
                            dialogo.setVisible(true);

                            // The panel's timestamp is synced with the declaration only after the
                            // DEC file has been written and the dialog has been shown.
                            paModelo415.fechaUltimaModificacion = paModelo415.bindings.getDeclaracion().getFechaUltimaModificacion();
                            // APARECE EL DIÁLOGO DE PREGUNTA DE SI QUIERE IMPRIMIR
                            // O AIR A LA PLATAFORMA DE ENVÍO
                            if (dialogo.getOpcion() == 0) {
                                if (dialogo.imprimirCopia()) {
                                    // The PDF copy is written only when the user asks for it in
                                    // the dialog. Opening it follows the same rules as the
                                    // BORRADOR branch, and a failure to open it only shows a
                                    // dialog.
                                    FileUtils.writeByteArrayToFile(copiaPDF, pdf);

                                    try {
                                        if (3 == PAUtils.getSistemaOperativo()) {
                                            Runtime.getRuntime().exec(new String[] { "/usr/bin/open", copiaPDF.getAbsolutePath() });
                                        } else if (2 == PAUtils.getSistemaOperativo()) {
                                            Desktop.getDesktop().open(copiaPDF);
                                        } else {
                                            Runtime.getRuntime().exec(new String[] {
                                                            "rundll32",
                                                            "url.dll,FileProtocolHandler",
                                                            copiaPDF.getAbsolutePath() });

                                        }
                                    } catch (Exception osException) {
                                        PAModelo415.log.error(osException
                                                         + ": "
                                                         + ExceptionUtils.getFullStackTrace(osException));

                                         SwingUtils.mostrarDialogoAceptar(paModelo415.getJFrame(), "<html>"
                                                                                                  + "No se ha podido abrir el visor de PDF del sistema" + "<br/>"
                                                                                                  + "El archivo se ha generado en" + " " + copiaPDF.getAbsolutePath() + "</html>");
                                    }
                                }

                                // Opens the default browser at a URL built from
                                // PAModelo415.URLTelematica, the manager's model and the DEC
                                // file's absolute path. This happens after the PDF copy has been
                                // handled.
                                PAUtils.abrirNavegadorPredeterminado(
                                                paModelo415.getJFrame(),
                                                PAUtils
                                                .creaURL(
                                                                PAModelo415.URLTelematica,
                                                                Locator.getPA().getModelo(),
                                                                ficheroDEC.getAbsolutePath()));
                            }
                        } else {
                            // A null DEC content is logged and reported, and no DEC file is
                            // written.
                            PAModelo415.log.error("el contenido de presentaci\u00f3n telem\u00e1tica es nulo");
                            return "<html>No se ha podido generar el fichero para presentaci&oacute;n telem&aacute;tica</html>";
                        }
                    } else {
                        return "<html>No se puede generar la presentaci&oacute;n oficial porque hay errores de validaci&oacute;n.<br>Corrija la informaci&oacute;n del formulario y vuelva a intentarlo.</html>";
                    }
                } catch (ModeloComunException m415e) {
                    // The catches are checked in order. A ModeloComunException keeps its own
                    // message, an IOException from writing the DEC or PDF file gets the
                    // locked-file and permissions hint, and anything else is logged as fatal and
                    // shown as the generic text.
                    return m415e.getMessage();
                } catch (IOException ioe) {
                    return "<html>No se pudo generar alguno de los ficheros.<br>Si est&aacute; sobreescribiendo un fichero compruebe que est&aacute; cerrado.<br> Compruebe tambi&eacute;n que tiene permisos para escribir en el directorio de destino</html>";
                } catch (Exception e) {
                    PAModelo415.log.fatal("error al ejecutar la acci\u00f3n " + accion + " : " + ExceptionUtils.getFullStackTrace(e));
                    return "Ha ocurrido un error inesperado";
                }
                break;
            // Options are {String: content to import, String: format, String: "I" or "N", Boolean:
            // save the current declaration first}.
            case IMPORTAR:
                String contenido = null;
                String formatoSeleccionado = null;
                //obtiene opcion: (I)ncrustar fichero en declaracion actual
                //              : (N)ueva declaracion a partir del fichero importado
                String opcion = null;
                Boolean requiereGuardado = null;

                if (opciones == null || opciones.length != 4) {
                    return "error en las opciones";
                }
                if (opciones[0] instanceof String) {
                    contenido = (String)opciones[0];
                }
                if (opciones[1] instanceof String) {
                    formatoSeleccionado = (String)opciones[1];
                }
                if (opciones[2] instanceof String) {
                    opcion = (String)opciones[2];
                }
                if (opciones[3] instanceof Boolean) {
                    requiereGuardado = (Boolean)opciones[3];
                }

                try {
                    Declaracion declaracionImportada = Locator.getPA().importar(contenido,
                                                                                           formatoSeleccionado);

                    // If the import produced error messages, the result dialog is built on the
                    // event thread through SwingUtils.enHiloDeEventos, and null is returned so
                    // done() adds no second dialog. The current declaration is left as it was.
                    if (Locator.getPA().contieneErrores(Locator.getPA().getMensajes())) {
                        PAModelo415.log.info("errores\n" + Locator.getPA().getMensajes());
                        SwingUtils.enHiloDeEventos(new Runnable() {
                            public void run() {
                                DialogoResultadoImportacion dialogoResultado = new DialogoResultadoImportacion();
                                dialogoResultado.setMensajes(Locator.getPA().getMensajes());
                                SwingUtils.centrar(paModelo415.getJFrame(), dialogoResultado);
                                dialogoResultado.setVisible(true);
                            }
                        });
                        return null;
                    }

                    // Saving happens before any merge or replacement, so the stored copy holds the
                    // declaration as it was before the import.
                    if (Boolean.TRUE.equals(requiereGuardado)) {
                        Locator.getPA().guardar(paModelo415.bindings.getDeclaracion());
                        paModelo415.fechaUltimaModificacion = paModelo415.bindings
                                                        .getDeclaracion().getFechaUltimaModificacion();
                        paModelo415.resumenes = Locator.getPA().leerResumenes();
                    }

                    // The bindings listener stays disabled while declarations, declarados and
                    // inmuebles are added in bulk. The finally block re-enables it on every exit
                    // from the try, including returns and exceptions.
                    paModelo415.bindings.deshabilitaListener();

                    // Incrustar al final
                    if ("I".equals(opcion)) {
                        // incrustar al final una declaraci&oacute;n en una colectiva
                        if (paModelo415.bindings.getDeclaracion().isColectiva()) {

                            // Collects one "  NIF - name<br/>" entry for each imported declaration
                            // that was skipped because of its NIF.
                            StringBuffer mensaje = new StringBuffer("");
                            // si esta añadiendo una declaración individual
                            if (!declaracionImportada.isColectiva()) {
                                boolean existe = false;
                                // comprobamos que el NIF ya existe en la declaración
                                for (int i = 0; i < paModelo415.bindings.getDeclaracion().getNumDeclaraciones();
                                                i++) {
                                    // An imported declaration whose NIF is empty is never counted
                                    // as a duplicate, so it is always added. Otherwise it is
                                    // skipped when any current member has the same NIF.
                                    if (StringUtils.isNotEmpty(declaracionImportada.getNif()) && StringUtils.equals(declaracionImportada.getNif(),
                                                             paModelo415.bindings
                                                                             .getDeclaracion()
                                                                             .getDeclaracion(i).getNif())) {
                                        existe = true;
                                        break;
                                    }
                                }

                                if (existe) {
                                    mensaje.append("  ").append(declaracionImportada.getNif()).append(" - ").append(declaracionImportada.getNombre()).append("<br/>");
                                } else {
                                    // añadimos a la colectiva actual la declaración
                                    paModelo415.bindings.getDeclaracion().addDeclaracion(
                                                                    declaracionImportada);
                                }
                            } else {
                                // es una colectiva
                                for (Declaracion dec: declaracionImportada.getDeclaraciones()) {
                                    // Each member of an imported colectiva is checked in the same
                                    // way. For example, if the current members have NIFs A and B
                                    // and the imported members have B and C, C is added and B is
                                    // listed in the dialog.
                                    boolean existe = false;
                                    // comprobamos que el NIF ya existe en la declaración
                                    for (int i = 0; i < paModelo415.bindings
                                                    .getDeclaracion().getNumDeclaraciones(); i++) {
                                        if (StringUtils.isNotEmpty(dec.getNif()) && StringUtils.equals(dec.getNif(),
                                                                 paModelo415.bindings
                                                                                 .getDeclaracion()
                                                                                 .getDeclaracion(i).getNif())) {
                                            existe = true;
                                            break;
                                        }
                                    }

                                    if (existe) {
                                        mensaje.append("  ").append(dec.getNif()).append(" - ").append(dec.getNombre()).append("<br/>");
                                    } else {
                                        // añadimos a la colectiva actual la declaración
                                        paModelo415.bindings.getDeclaracion().addDeclaracion(dec);
                                    }
                                }
                            }
                            // The merged colectiva is reloaded at the declarant index currently
                            // selected in the frame, not at 0.
                            paModelo415.cargarDeclaracion(paModelo415.bindings.getDeclaracion(), paModelo415.getJFrame().getIndexDeclaranteSeleccionado());

                            // mostramos el dialogo con las declaraciones no importadas
                            if (!"".equals(mensaje.toString())) {
                                // The dialog appears only when at least one declaration was
                                // skipped.
                                SwingUtils.mostrarDialogoAceptar(
                                                paModelo415.getJFrame(),
                                                "<html>Las siguiente declaraciones no se importaron <br/>por estar el NIF del declarante duplicado :" +
                                                                "<br/><br/>" +
                                                                mensaje + "<br/></html>");
                            }
                        } else {
                            // si la declaración importada es colectiva
                            if (declaracionImportada.isColectiva()) {
                                //incrustamos todos sus declarados e inmuebles
                                for (int i = 0; i < declaracionImportada.getNumDeclaraciones(); i++) {
                                    // When the current declaration is individual and the imported
                                    // one is a colectiva, every member's declarados and inmuebles
                                    // are appended to the current declaration. No NIF check is
                                    // made here.
                                    for (Declarado ddo: declaracionImportada.getDeclaracion(i).getDeclarados()) {
                                        paModelo415.bindings.getDeclaracion()
                                                        .addDeclarado(ddo);
                                    }
                                    for (Inmueble inm: declaracionImportada.getDeclaracion(i).getInmuebles()) {
                                        paModelo415.bindings.getDeclaracion().addInmueble(inm);
                                    }
                                }
                            } else {
                                //incrustamos al final sin preguntar
                                for (Declarado ddo: declaracionImportada.getDeclarados()) {
                                    // Individual into individual: the declarados and then the
                                    // inmuebles are appended after the existing ones.
                                    paModelo415.bindings.getDeclaracion().addDeclarado(ddo);
                                }
                                // incrustamos al final los inmuebles importados
                                for (Inmueble inm: declaracionImportada.getInmuebles()) {
                                    paModelo415.bindings.getDeclaracion().addInmueble(inm);
                                }
                            }
                            //cargamos de nuevo la declaracion
                            paModelo415.cargarDeclaracion(paModelo415.bindings.getDeclaracion(), 0);
                        }
                    } else if ("N".equals(opcion)) {
                        // CARGAR LA DECLARACIÓN IMPORTADA
                        paModelo415.cargarDeclaracion(declaracionImportada, 0);
                    }

                    paModelo415.fechaUltimaModificacion = paModelo415.fechaUltimaModificacion - 1; // la fecha deja de coincidir con la de la declaración cargada
                    // Validation runs on whatever bindings now holds: the imported declaration for
                    // "N", or the merged one for "I". Its messages are then sent to the frame's
                    // message panel.
                    Locator.getPA().isDeclaracionValida(paModelo415.bindings.getDeclaracion());
                    paModelo415.getJFrame().getPanelMensajes().setMensajes(Locator.getPA().getMensajes());
                } catch (ModeloComunException m415e) {
                    return m415e.getMessage();
                } catch (Exception e) {
                    PAModelo415.log.fatal("error al " + accion + " : "
                                          + ExceptionUtils.getFullStackTrace(e));
                    return "Ha ocurrido un error inesperado";
                } finally {
                    paModelo415.bindings.habilitaListener();
                }
                break;
            // One option: the new DatosConfiguracionServicio with the proxy settings to apply.
            case CONFIGURACION_PROXY:

                DatosConfiguracionServicio datosConfiguracion = null;

                if (opciones == null || opciones.length != 1) {
                    return "error en las opciones";
                }
                if (opciones[0] instanceof DatosConfiguracionServicio) {
                    datosConfiguracion = (DatosConfiguracionServicio)opciones[0];
                }

                // If the service reports that its resources could not be updated with the new
                // configuration, the panel's salir() is called. The code after this if still runs
                // once salir() returns.
                if (!paModelo415.getServicio()
                                .actualizaRecursosConNuevaConfiguracionProxy(datosConfiguracion)) {
                    this.paModelo415.salir();
                }

                //actualizar la fecha de actualizacion del servicio
                if (paModelo415.getPortada() != null) {
                    // The portada, when there is one, shows the resource update date held in the
                    // service's configuration.
                    paModelo415.getPortada()
                               .muestraFechaActualizacionServicio(
                                                                  paModelo415
                                                                  .getServicio()
                                                                  .getDatosConfiguracionServicio()
                                                                  .getFechaActualizacionRecursos());
                }

                break;
            // Actions without a case of their own do nothing here and reach the final return null.
            default:
        }

        return null;

    }

    /**
     * Runs on the event thread once doInBackground has finished, whether it returned normally or
     * threw.
     */
    @Override
    protected void done() {
        super.done();
        // The progress dialog is hidden before any error dialog is shown.
        this.paModelo415.dialogoProgreso.setVisible(false);
        // mostramos un dialogo Informando del error
        try {
            // get() returns the text from doInBackground. Cancellation or execution exceptions are
            // logged and shown by the catch below, and editing is still re-enabled.
            String error = get();
            if (error != null) {
                SwingUtils.mostrarDialogoError(paModelo415.getJFrame(), error);
            }

        } catch (Exception e) {
            PAModelo415.log.error("error al " + accion + " : " + ExceptionUtils.getFullStackTrace(e));
            Throwable causa = e.getCause();
            // get() wraps an exception thrown by doInBackground, so its cause is checked. A
            // ModeloComunException with a message is shown as it is, and anything else becomes the
            // generic text.
            String error = (causa instanceof ModeloComunException && causa.getMessage() != null) ? causa.getMessage() : "Ha ocurrido un error inesperado";
            SwingUtils.mostrarDialogoError(paModelo415.getJFrame(), error);
        }
        paModelo415.getJFrame()
                   .habilitarEdicion(true, paModelo415.getServicio().isEstadoKO());
        paModelo415.getJFrame()
                   .habilitarEdicion(true, false);
    }

}
