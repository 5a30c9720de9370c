/*
 * Runs one user action of the declaration screen on a SwingWorker background thread, choosing the
 * work by the accion value and reading its inputs by position from the opciones array. Every
 * action works through the shared PAModelo660Base: the declaration held by its bindings, its
 * module for storage and generation, and its frame for dialogs. doInBackground returns null on
 * success or a user-facing message on failure. done then hides the progress dialog, shows that
 * message and re-enables editing. An optional CountDownLatch is counted down when doInBackground
 * ends, so a thread waiting on it can continue; the presentation helpers write PDF or .dec files
 * and open them in the system viewer or browser.
 */
package org.bravanor.ext.pa.mod660;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import javax.swing.JFileChooser;
import javax.swing.SwingWorker;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.exception.ExceptionUtils;
import org.bravanor.ext.codificador.Codificador;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod660.logica.Configuracion;
import org.bravanor.ext.pa.mod660.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod660.logica.dto.Interesado;
import org.bravanor.ext.pa.mod660.logica.managers.impl.ModuloPA660Impl;
import org.bravanor.ext.pa.mod660.vista.JFrameModelo660;
import org.bravanor.ext.pa.sucesiones.comun.vista.dialogos.DialogoPresTelematicaSucesiones;
import org.bravanor.ext.pa.tributos.vista.dialogos.DialogoResumenImportacionExportacion;
import org.bravanor.ext.pa.tributos.logica.dto.DatosConfiguracionServicio;
import org.bravanor.ext.pa.tributos.logica.utils.JustificanteUtils;
import org.bravanor.ext.pa.tributos.utils.ControlUtils;
import org.bravanor.ext.pa.tributos.utils.PAUtils;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;
import org.bravanor.ext.pa.tributos.logica.managers.ImpresorComun;

/**
 * La clase AccionWorker realiza las acciones de la vista
 * 
 */
public class AccionWorker extends SwingWorker<String, String> {

    /**
     * Base de la vista
     */
    private PAModelo660Base paModelo660Base = null;

    /**
     * Acción a ejecutar
     */
    private JFrameModeloComun.Accion accion = null;

    /**
     * Opciones de ejecución de la acción
     */
    private Object[] opciones = null;

    /**
     * Mecanismo para la sincronización de hilos
     */
    private CountDownLatch latch = null;

    /**
     * Código del error producido al guardar
     */
    private String codigoError = null;

    /**
     * Constructor
     * 
     * @param paModelo660Base La base del panel de la vista
     * @param accion La acción a ejecutar
     * @param opciones Las opciones de la ejecución de la acción
     */
    public AccionWorker(PAModelo660Base paModelo660Base, JFrameModeloComun.Accion accion, Object[] opciones) {
        // Delegates with a null latch, so the finally block of doInBackground skips the countdown
        // and no other thread can wait on this worker's completion.
        this(paModelo660Base, accion, opciones, null);
    }

    /**
     * Constructor
     * 
     * @param paModelo660Base La base del panel de la vista
     * @param accion La acción a ejecutar
     * @param opciones Las opciones de la ejecución de la acción
     * @param latch El mecanismo para la sincronización de hilos
     */
    public AccionWorker(PAModelo660Base paModelo660Base, JFrameModeloComun.Accion accion, Object[] opciones, CountDownLatch latch) {
        // Only stores references; nothing runs until execute() is called on the worker. done()
        // always dereferences the base to reach the progress dialog and the frame, so it must not
        // be null.
        this.paModelo660Base = paModelo660Base;
        // The action is switched on in doInBackground; a null value makes that switch throw
        // NullPointerException, which reaches done() through get() and is shown as the generic
        // error text.
        this.accion = accion;
        // The options are positional: each action checks its expected length (1, 2, 4 or 5) and
        // casts elements by index, leaving a local null or false when an element has the wrong
        // type.
        this.opciones = opciones;
        // May be null; when set, it is counted down once per run, in the finally of
        // doInBackground.
        this.latch = latch;
    }

    /**
     * Método encargado de realizar las acciones sobre las pantallas en segundo plano
     */
    @Override
    protected String doInBackground() throws Exception {
        // These locals are shared by several cases because a switch body is one scope; each case
        // fills only the ones it reads from opciones.
        Boolean guardaActual = null;
        String identificador = null;
        Boolean modelo660 = null;
        Boolean modelo650 = null;
        List<String> interesados650 = null;
        List<String> _interesados650 = null;

        // Starts empty because the presentation helpers return "" for success, and the combined
        // presencial-and-telematica case relies on an empty value to run its telematic step when
        // the presencial step was skipped.
        String resultado = "";
            
        // The outer try exists for its finally, which releases the latch; most errors inside the
        // cases are already caught and turned into returned messages.
        try {
        // Each case either returns a message string to report an error or breaks to reach the
        // final return null, which done() treats as success.
        switch (accion) {
            case ABRIR:
                // ABRIR expects [Boolean guardaActual, String identificador]; any other length
                // returns the options error without saving or opening anything.
                if (opciones != null && opciones.length == 2) {
                    // viene de Abrir
                    if (opciones[0] instanceof Boolean) {
                        guardaActual = (Boolean) opciones[0];
                    }
                    if (opciones[1] instanceof String) {
                        identificador = (String) opciones[1];
                    }
                    try {
                        // Boolean.TRUE.equals treats a null or missing first option as false, so
                        // the current declaration is saved only on an explicit TRUE.
                        if (Boolean.TRUE.equals(guardaActual)) {

                            // Saving happens before the screen's declaration is replaced; the
                            // base's last-modification date and summary list are then refreshed
                            // from the module so they match what was just stored.
                            getPAModelo660Base().getModuloPASucesiones().guardar(getBindings().getDeclaracion());
                            // se actualiza la fecha
                            getPAModelo660Base().setFechaUltimaModificacion(getBindings().getDeclaracion().getFechaUltimaModificacion());
                            // se actualizan los resumenes de declaraciones
                            getPAModelo660Base().setResumenes(getModuloPASucesiones().leerResumenes());
                        }
                        // se abre
                        Declaracion declaracion = getModuloPASucesiones().leer(identificador);
                        // leer may give null for an identifier it cannot find; then nothing is
                        // loaded, the screen keeps what it had, and the action still ends as
                        // success.
                        if (declaracion != null) {
                            PAModelo660.log.info("declaracion abierta: \n" + declaracion);
                            getPAModelo660Base().cargarDeclaracion(declaracion);
                        }
                    } catch (ModeloComunException mce) {
                        // The module's own message is returned unchanged for done() to show; the
                        // error code is not stored here, so codigoError stays null for this
                        // action.
                        return mce.getMessage();
                    } catch (Exception e) {
                        // Any other exception is logged with its full stack trace and replaced by
                        // the generic message, so the user never sees raw exception text in this
                        // case.
                        PAModelo660.log.fatal("error al " + accion + " : " + ExceptionUtils.getFullStackTrace(e));
                        return "Ha ocurrido un error inesperado";
                    }
                } else {
                    return "error en las opciones";
                }
                break;
            // NUEVA_DECLARACION_COPIA takes the same two options and the same save-first step as
            // ABRIR, then loads the chosen stored declaration into the screen as a new one.
            case NUEVA_DECLARACION_COPIA:
                if (opciones != null && opciones.length == 2) {
                    // viene de Nueva, se ha seleccionado Nueva Declaración Copia
                    if (opciones[0] instanceof Boolean) {
                        guardaActual = (Boolean) opciones[0];
                    }
                    if (opciones[1] instanceof String) {
                        identificador = (String) opciones[1];
                    }
                    try {
                        if (Boolean.TRUE.equals(guardaActual)) {

                            getPAModelo660Base().getModuloPASucesiones().guardar(getBindings().getDeclaracion());
                            // se actualiza la fecha
                            getPAModelo660Base().setFechaUltimaModificacion(getBindings().getDeclaracion().getFechaUltimaModificacion());
                            // se actualizan los resumenes de declaraciones
                            getPAModelo660Base().setResumenes(getModuloPASucesiones().leerResumenes());
                        }
                        // se crea una declaración nueva
                        getBindings().setDeclaracion(getModuloPASucesiones().crearNuevaDeclaracion());
                        // se abre la definida como copia
                        Declaracion declaracion = getModuloPASucesiones().leer(identificador);
                        // The declaration read from storage is changed in place before it is
                        // loaded; clearing identificador, justificante and fecha de impresión is
                        // what separates the copy from its source, and the description step below
                        // fills in texts before the screen receives it.
                        if (declaracion != null) {
                            // se elimina el id porque se trata de una declaración distinta
                            declaracion.setIdentificador(null);
                            // se elimina el justificante
                            declaracion.setJustificante(null);
                            // se elimina la fecha de impresión
                            declaracion.setFechaImpresion(null);
                            // se añaden las descripciones

                            getModuloPASucesiones().anadirDescripciones(declaracion);
                            // The screen receives the cleaned copy; afterwards the base's
                            // last-modification value is lowered by one, so a value of 1000
                            // becomes 999.
                            getPAModelo660Base().cargarDeclaracion(declaracion);
                            // se resta uno a la fecha de última modificación
                            getPAModelo660Base().setFechaUltimaModificacion(getPAModelo660Base().getFechaUltimaModificacion() - 1);
                            // mostrar aviso
                            SwingUtils.mostrarDialogoAceptar(getJFrame(), "<html>La copia de la declaración se ha cargado en pantalla</html>");
                        }
                    } catch (ModeloComunException mce) {
                        return mce.getMessage();
                    } catch (Exception e) {
                        PAModelo660.log.fatal("error al " + accion + " : " + ExceptionUtils.getFullStackTrace(e));
                        return "Ha ocurrido un error inesperado";
                    }
                } else {
                    return "error en las opciones";
                }
                break;
            // NUEVA_COPIA_DATOS_IDENTIFICATIVOS takes the same options and save-first step, but
            // only the administration code and the causante of the chosen declaration are carried
            // over; everything else starts as crearNuevaDeclaracion produces it.
            case NUEVA_COPIA_DATOS_IDENTIFICATIVOS:
                if (opciones != null && opciones.length == 2) {
                    // viene de Nueva, se ha seleccionado Nueva Declaración Copia Datos Identificativos
                    if (opciones[0] instanceof Boolean) {
                        guardaActual = (Boolean) opciones[0];
                    }
                    if (opciones[1] instanceof String) {
                        identificador = (String) opciones[1];
                    }
                    try {
                        if (Boolean.TRUE.equals(guardaActual)) {

                            getPAModelo660Base().getModuloPASucesiones().guardar(getBindings().getDeclaracion());
                            // se actualiza la fecha
                            getPAModelo660Base().setFechaUltimaModificacion(getBindings().getDeclaracion().getFechaUltimaModificacion());
                            // se actualizan los resumenes de declaraciones
                            getPAModelo660Base().setResumenes(getModuloPASucesiones().leerResumenes());
                        }
                        // se crea una declaración nueva
                        getBindings().setDeclaracion(getModuloPASucesiones().crearNuevaDeclaracion());
                        // se abre la definida como copia
                        Declaracion declaracion = getModuloPASucesiones().leer(identificador);
                        // If the identificador is not found, the bindings already hold the empty
                        // declaration created just above, but nothing is loaded into the screen
                        // and no error is returned.
                        if (declaracion != null) {
                            // se añaden las descripciones

                            getPAModelo660Base().getModuloPASucesiones().anadirDescripciones(declaracion);
                            // A second new declaration is created here, apart from the one just
                            // set in the bindings, and it is this one that cargarDeclaracion
                            // receives after the two fields are copied.
                            Declaracion declaracionNueva = getModuloPASucesiones().crearNuevaDeclaracion();
                            declaracionNueva.setCodAdministracion(declaracion.getCodAdministracion());
                            declaracionNueva.setCausante(declaracion.getCausante());
                            getPAModelo660Base().cargarDeclaracion(declaracionNueva);
                            // se resta uno a la fecha de última modificación
                            getPAModelo660Base().setFechaUltimaModificacion(getPAModelo660Base().getFechaUltimaModificacion() - 1);
                        }
                    } catch (ModeloComunException mce) {
                        return mce.getMessage();
                    } catch (Exception e) {
                        PAModelo660.log.fatal("error al " + accion + " : " + ExceptionUtils.getFullStackTrace(e));
                        return "Ha ocurrido un error inesperado";
                    }
                } else {
                    return "error en las opciones";
                }
                break;
            // GUARDAR ignores opciones. It is the only case that records the ModeloComunException
            // error code, which done() passes to the portal error dialog along with the message.
            case GUARDAR:
                try {

                    getModuloPASucesiones().guardar(getBindings().getDeclaracion());
                    // se actualiza la fecha
                    getPAModelo660Base().setFechaUltimaModificacion(getBindings().getDeclaracion().getFechaUltimaModificacion());
                    // se actualizan los resumenes de declaraciones
                    getPAModelo660Base().setResumenes(getModuloPASucesiones().leerResumenes());
                } catch (ModeloComunException mce) {
                    codigoError = mce.getCodigoError();
                    return mce.getMessage();
                } catch (Exception e) {
                    PAModelo660.log.error("error al guardar: " + ExceptionUtils.getFullStackTrace(e));
                    // Unlike the other cases, the raw exception message is shown when it exists,
                    // and the generic text is used only when getMessage() is null.
                    return e.getMessage() != null ? e.getMessage() : "Ha ocurrido un error inesperado";
                }
                break;
            // IMPORTAR_DECLARACIONES expects [JFileChooser]; the files to import are taken from
            // its multiple selection, not passed directly.
            case IMPORTAR_DECLARACIONES:
                // importar la declaracion seleccionada
                JFileChooser fc = null;
                File[] ficherosAImportar = null;
                if (opciones != null && opciones.length == 1) {
                    if (opciones[0] instanceof JFileChooser) {
                        fc = (JFileChooser) opciones[0];
                    }
                    if (fc != null) {
                        // getSelectedFiles gives an empty array when nothing was chosen, which
                        // leads to the no-selection dialog below rather than an import.
                        ficherosAImportar = fc.getSelectedFiles();
                    }
                    if (ficherosAImportar != null && ficherosAImportar.length > 0) {
                        // The current summaries are passed in next to the files, and the returned
                        // list holds the report lines shown afterwards. Exceptions from the import
                        // are not caught in this case, so they leave doInBackground and done()
                        // reports them through get().
                        ArrayList<String> listaResumenImportacion = getModuloPASucesiones().importarDeclaraciones(ficherosAImportar,
                                                                                                                        paModelo660Base.getModuloPASucesiones().leerResumenes());
                            // se actualizan los resumenes de declaraciones
                        getPAModelo660Base().setResumenes(getModuloPASucesiones().leerResumenes());
                            // se muestra el resumen de la importación
                        if (listaResumenImportacion != null && listaResumenImportacion.size() > 0) {
                            // The report depends on list size: two or more lines open the summary
                            // dialog (last argument true), one line is shown inline as
                            // "Declaración " followed by that line, and a null or empty list gives
                            // the plain success message.
                            if (listaResumenImportacion.size() > 1) {
                                DialogoResumenImportacionExportacion dialogo = new DialogoResumenImportacionExportacion(getPAModelo660Base().getImagenEscudo(), listaResumenImportacion, true);
                                SwingUtils.centrar(getJFrame(), dialogo);
                                dialogo.setVisible(true);
                            } else {
                                SwingUtils.mostrarDialogoAceptar(getJFrame(), "<html>Declaración " + listaResumenImportacion.get(0) + "</html>");
                            }
                        } else {
                            SwingUtils.mostrarDialogoAceptar(getJFrame(), "<html><div align='center'>Importación realizada con éxito."
                                                                                + " <br>Seleccione la declaración desde el menú Abrir...</div> </html>");
                        }
                    } else {
                        // An empty selection is reported here in a dialog, but the case still
                        // breaks and returns null, so done() adds no second error.
                        SwingUtils.mostrarDialogoError(getJFrame(),
                                                        "<html>No se ha seleccionado ninguna declaración para importar</html>");
                    }
                } else {
                    return "error en las opciones";
                }
                break;
            // EXPORTAR_DECLARACIONES expects [List<String> identificadores, String directorio].
            // The first element is cast without a type check, so a non-list there throws
            // ClassCastException, which reaches done() as the cause of get().
            case EXPORTAR_DECLARACIONES:
                // exportar las declaraciones seleccionadas en el directorio elegido
                List<String> identificadoresDeclaracionesAExportar = null;
                String directorioDestino = "";
                if (opciones != null && opciones.length == 2) {
                    identificadoresDeclaracionesAExportar = (List<String>) opciones[0];
                    if (opciones[1] instanceof String) {
                        directorioDestino = (String) opciones[1];
                    }
                    // A null or empty list exports nothing, shows no dialog and still returns
                    // success.
                    if (identificadoresDeclaracionesAExportar != null && identificadoresDeclaracionesAExportar.size() != 0) {
                        File origen;
                        File destino;
                        ArrayList<String> infoResultadoExportacion = new ArrayList<String>();
                        for (String idAExportar : identificadoresDeclaracionesAExportar) {
                            if (StringUtils.isNotEmpty(idAExportar)) {
                                // The source path is the declarations directory name with the
                                // identificador appended and no separator added here; the
                                // destination joins the chosen directory and identificador with
                                // File.separator.
                                origen = new File(getModuloPASucesiones().getNombreDir(getModuloPASucesiones().getDirDeclaraciones()) + idAExportar);
                                destino = new File(directorioDestino + File.separator + idAExportar);
                                // Each failed copy adds one line naming the source file; a failure
                                // does not stop the loop, so every identificador is attempted.
                                if (!getModuloPASucesiones().exportarDeclaraciones(origen, destino)) {
                                    infoResultadoExportacion.add(origen.getName() + " - exportación errónea");
                                }
                            }

                        }
                        // Outcome by counts: exporting 3 ids with 0 failures shows success, 3
                        // failures out of 3 show the single error dialog, and 1 out of 3 opens the
                        // summary dialog with that one line (last argument false). Blank ids are
                        // skipped but still counted in the list size, so ids [blank, X] with X
                        // failing compare 1 to 2 and open the summary dialog.
                        if (infoResultadoExportacion.size() == 0) {
                            SwingUtils.mostrarDialogoAceptar(getJFrame(), "<html>El proceso de exportación se ha realizado con éxito</html>");
                        } else {
                            if (identificadoresDeclaracionesAExportar.size() == infoResultadoExportacion.size()) {
                                SwingUtils.mostrarDialogoError(getJFrame(),
                                        "<html>No ha sido posible realizar la exportación en el directorio indicado.</html>");
                            } else {
                                DialogoResumenImportacionExportacion dialogo = new DialogoResumenImportacionExportacion(getPAModelo660Base().getImagenEscudo(),
                                                                                                                       infoResultadoExportacion,
                                                                                                                       false);
                                SwingUtils.centrar(getJFrame(), dialogo);
                                dialogo.setVisible(true);
                            }
                        }
                    }
                } else {
                    return "error en las opciones";
                }

                break;
            // ELIMINAR expects [String identificador]. A non-String option leaves identificador
            // null, and that null is passed to borrar as is.
            case ELIMINAR:
                if (opciones != null && opciones.length == 1) {
                    // viene de Eliminar
                    if (opciones[0] instanceof String) {
                        identificador = (String) opciones[0];
                    }
                    try {
                        getModuloPASucesiones().borrar(identificador);
                        // se actualizan los resumenes de declaraciones despues de borrar
                        getPAModelo660Base().setResumenes(getModuloPASucesiones().leerResumenes());
                    } catch (ModeloComunException mce) {
                        return mce.getMessage();
                    } catch (Exception e) {
                        PAModelo660.log.fatal("error al " + accion + " : " + ExceptionUtils.getFullStackTrace(e));
                        return "Ha ocurrido un error inesperado";
                    }
                } else {
                    return "error en las opciones";
                }
                break;
            // BORRADOR expects [File destino, Boolean modelo660, Boolean modelo650, List<String>
            // interesados650]; generaPresentacion validates and builds the draft inside the
            // module, and its bytes are then read back through getImpreso.
            case BORRADOR:
                // crear y visualizar el fichero de salida
                // abrir el fichero con el programa asociado en el sistema operativo
                File ficheroBorradorPDF = null;
                if (opciones != null && opciones.length == 4) {
                    // viene de Borrador
                    if (opciones[0] instanceof File) {
                        ficheroBorradorPDF = (File) opciones[0];
                    }
                    if (opciones[1] instanceof Boolean) {
                        // booleanValue is boxed back into the Boolean local; a non-Boolean option
                        // leaves the local null, and that null is what generaPresentacion
                        // receives.
                        modelo660 = ((Boolean) opciones[1]).booleanValue();
                    }
                    if (opciones[2] instanceof Boolean) {
                        modelo650 = ((Boolean) opciones[2]).booleanValue();
                    }
                    if (opciones[3] instanceof List<?>) {
                        interesados650 = (List<String>) opciones[3];
                    }

                    try {

                        // false means validation errors and returns their message; true with a
                        // null destination file generates but writes and opens nothing, yet still
                        // refreshes the modification date.
                        if (getModuloPASucesiones().generaPresentacion(getBindings().getDeclaracion(),
                                                                       ImpresorComun.OPCION_BORRADOR,
                                                                       modelo660,
                                                                       modelo650,
                                                                       interesados650)) {
                            
                            if (ficheroBorradorPDF != null) {

                                // getImpreso holds the bytes made by the last generaPresentacion
                                // call; null is reported as a generation error instead of writing
                                // a file.
                                if (getModuloPASucesiones().getImpreso() == null) {
                                    PAModelo660.log.error("error en la generación del borrador");
                                    return "<html>No se puede generar el borrador de la presentaci&oacute;n.<br>Corrija la informaci&oacute;n del formulario y vuelva a intentarlo.</html>";
                                } else {
                                    // Commons IO writeByteArrayToFile creates missing parent
                                    // directories and overwrites an existing file; an IOException
                                    // here, for example when the file is open elsewhere, maps to
                                    // the file message below.
                                    FileUtils.writeByteArrayToFile(ficheroBorradorPDF, getModuloPASucesiones().getImpreso());
                                    try {
                                        // The viewer launch depends on
                                        // PAUtils.getSistemaOperativo: with 3 the path is passed
                                        // to /usr/bin/open, with 2 Desktop.open is used, and any
                                        // other value goes through rundll32 with url.dll's
                                        // FileProtocolHandler.
                                        if (3 == PAUtils.getSistemaOperativo()) {
                                            Runtime.getRuntime().exec(new String[] {"/usr/bin/open", ficheroBorradorPDF.getAbsolutePath()});
                                        } else if (2 == PAUtils.getSistemaOperativo()) {
                                            Desktop.getDesktop().open(ficheroBorradorPDF);
                                        } else {
                                            Runtime.getRuntime()
                                                    .exec(new String[] {"rundll32", "url.dll,FileProtocolHandler", ficheroBorradorPDF.getAbsolutePath()});
                                        }
                                    } catch (Exception osException) {
                                        // A viewer failure is not treated as an action failure:
                                        // the file already exists, so the user is told its path
                                        // and the case goes on to refresh the date and succeed.
                                        PAModelo660.log.error(osException + ": " + ExceptionUtils.getFullStackTrace(osException));
                                        SwingUtils.mostrarDialogoAceptar(getJFrame(), "<html>No se ha podido abrir el visor de PDF del sistema"
                                                                                + "<br/>El archivo se ha generado en " + ficheroBorradorPDF.getAbsolutePath()
                                                                                + "</html>");
                                    }
                                }
                            }
                            // se actualiza la fecha despues de generar el borrador
                            getPAModelo660Base().setFechaUltimaModificacion(getBindings().getDeclaracion().getFechaUltimaModificacion());
                        } else {

                            return "<html>No se puede generar el borrador porque hay errores de validaci&oacute;n.<br>Corrija la informaci&oacute;n del formulario y vuelva a intentarlo.</html>";
                        }
                    } catch (ModeloComunException mce) {

                        return mce.getMessage();
                    } catch (IOException ioe) {

                        // IOException is caught before the generic Exception clause, so write
                        // errors get the message about closed files and directory permissions
                        // rather than the generic text.
                        return "<html>No se pudo generar alguno de los ficheros.<br>Si est&aacute; sobreescribiendo un fichero compruebe que est&aacute; cerrado.<br> Compruebe tambi&eacute;n que tiene permisos para escribir en el directorio de destino</html>";
                    } catch (Exception e) {
                        PAModelo660.log.fatal("error al " + accion + " : " + ExceptionUtils.getFullStackTrace(e));
                        return "Ha ocurrido un error inesperado";
                    }
                } else {
                    return "error en las opciones";
                }
                break;
            // PRESENTACION_PRESENCIAL takes the same four options as BORRADOR. Before the helper
            // runs, a new justificante built from Configuracion.MODELO, the ejercicio and the
            // argument "2" is stored in the declaration.
            case PRESENTACION_PRESENCIAL:
                // generar la presentación para que se pueda llevar presencialmente

                File ficheroPDF = null;
                if (opciones != null && opciones.length == 4) {
                    if (opciones[0] instanceof File) {
                        ficheroPDF = (File) opciones[0];
                    }
                    if (opciones[1] instanceof Boolean) {
                        modelo660 = ((Boolean) opciones[1]).booleanValue();
                    }
                    if (opciones[2] instanceof Boolean) {
                        modelo650 = ((Boolean) opciones[2]).booleanValue();
                    }
                    if (opciones[3] instanceof List<?>) {
                        interesados650 = (List<String>) opciones[3];
                    }

                    getBindings().getDeclaracion().setJustificante(JustificanteUtils.generarJustificante(Configuracion.MODELO,
                                                                                                          Integer.valueOf(Configuracion.EJERCICIO),
                                                                                                          "2"));
                    
                    // The helper returns "" on success, so only a non-empty result is propagated
                    // as the error message.
                    resultado = generaPresentacionPresencial(ficheroPDF, modelo660, modelo650, interesados650);
                    if (StringUtils.isNotEmpty(resultado)) {
                        return resultado;
                    }
                    
                } else {

                    return "error en las opciones";
                }
                break;
            // PRESENTACION_TELEMATICA takes the same four options, with justificante argument "5".
            // oat is fixed to false here, and listaDeclaraciones starts empty and is filled by the
            // helper with the .dec files it writes.
            case PRESENTACION_TELEMATICA:
                // generar la presentación para la presentación telemática
                boolean oat = false;
                List<File> listaDeclaraciones = new ArrayList<File>();
                // ficheroPDF is the local declared in the presencial case; switch cases share one
                // scope, so it is reassigned here, and this works even when that case never ran.
                ficheroPDF = null;
                if (opciones != null && opciones.length == 4) {
                    if (opciones[0] instanceof File) {
                        ficheroPDF = (File) opciones[0];
                    }
                    if (opciones[1] instanceof Boolean) {
                        modelo660 = ((Boolean) opciones[1]).booleanValue();
                    }
                    if (opciones[2] instanceof Boolean) {
                        modelo650 = ((Boolean) opciones[2]).booleanValue();
                    }
                    if (opciones[3] instanceof List<?>) {
                        interesados650 = (List<String>) opciones[3];
                    }
                    getBindings().getDeclaracion().setJustificante(JustificanteUtils.generarJustificante(Configuracion.MODELO,
                                                                                                          Integer.valueOf(Configuracion.EJERCICIO),
                                                                                                          "5"));
                    resultado = generaPresentacionTelematica(ficheroPDF, modelo660, modelo650, interesados650, oat, listaDeclaraciones);
                    if (StringUtils.isNotEmpty(resultado)) {
                        return resultado;
                    }
                } else {
                    return "error en las opciones";
                }
                break;
            // PRESENTACION_PRESENCIAL_Y_TELEMATICA expects five options: the fourth lists the
            // interesados for the presencial output and the fifth those for the telematic one.
            // Only one justificante, with argument "2", is stored, before either step.
            case PRESENTACION_PRESENCIAL_Y_TELEMATICA:
                boolean _oat = false;
                List<File> _listaDeclaraciones = new ArrayList<File>();
                ficheroPDF = null;
                if (opciones != null && opciones.length == 5) {
                    if (opciones[0] instanceof File) {
                        ficheroPDF = (File) opciones[0];
                    }
                    if (opciones[1] instanceof Boolean) {
                        modelo660 = ((Boolean) opciones[1]).booleanValue();
                    }
                    if (opciones[2] instanceof Boolean) {
                        modelo650 = ((Boolean) opciones[2]).booleanValue();
                    }
                    // interesados de la presentación presencial
                    if (opciones[3] instanceof List<?>) {
                        interesados650 = (List<String>) opciones[3];
                    }
                    // interesados de la presentación telemática
                    if (opciones[4] instanceof List<?>) {
                        _interesados650 = (List<String>) opciones[4];
                    }
                    getBindings().getDeclaracion().setJustificante(JustificanteUtils.generarJustificante(Configuracion.MODELO,
                                                                                                          Integer.valueOf(Configuracion.EJERCICIO),
                                                                                                          "2"));
                    // Each step runs only when its list is non-empty. Example: lists [A] and []
                    // run only the presencial step; [] and [B] leave resultado as "" so only the
                    // telematic step runs; [A] and [B] run the telematic step only if the
                    // presencial one returned "".
                    if (interesados650 != null && interesados650.size() > 0) {
                        resultado = generaPresentacionPresencial(ficheroPDF, modelo660, modelo650, interesados650);
                    }
                    if (StringUtils.isEmpty(resultado) && _interesados650 != null && _interesados650.size() > 0) {
                        resultado = generaPresentacionTelematica(ficheroPDF, modelo660, modelo650, _interesados650, _oat, _listaDeclaraciones);
                    }
                    if (StringUtils.isNotEmpty(resultado)) {
                        return resultado;
                    }
                } else {
                    return "error en las opciones";
                }
                break;
            // CONFIGURACION_PROXY and SERVICIO_ACTUALIZACION_RECURSOS share one body and expect
            // [DatosConfiguracionServicio]; a wrong type passes null to the service.
            case CONFIGURACION_PROXY:
            case SERVICIO_ACTUALIZACION_RECURSOS:
                DatosConfiguracionServicio datosConfiguracion = null;
                if (opciones != null && opciones.length == 1) {
                    if (opciones[0] instanceof DatosConfiguracionServicio) {
                        datosConfiguracion = (DatosConfiguracionServicio) opciones[0];
                    }
                    // When the service cannot update its resources with the given configuration,
                    // salir is called on the base; the portada update below still runs afterwards
                    // whenever a portada exists.
                    if (!getPAModelo660Base().getServicio().actualizaRecursosConNuevaConfiguracionProxy(datosConfiguracion)) {
                        getPAModelo660Base().salir();
                    }
                    // mostrar la fecha de actualización del servicio si está portada dibujada
                    if (getPAModelo660Base().getPortada() != null) {
                        getPAModelo660Base().getPortada().muestraFechaActualizacionServicio(getPAModelo660Base().getServicio()
                                                                                                                 .getDatosConfiguracionServicio()
                                                                                                                 .getFechaActualizacionRecursos());
                    }
                } else {
                    return "error en las opciones";
                }
                break;
            // ACTUALIZAR_NOTARIOS ignores opciones. The file update and the reload of items must
            // both succeed before the combos and the declaration's notarios are refreshed; either
            // failure shows the same message, and the action returns null in every outcome.
            case ACTUALIZAR_NOTARIOS:
                PAModelo660.log.info("NuevoAccionWorker: accion de actualizar notarios ...");
                if (getModuloPASucesiones().actualizarFicheroNotarios()) {
                    // actualizar los combos de notarios
                    if (getModuloPASucesiones().actualizarItemsNotarios()) {
                        // The combos are refreshed first, then the current declaration's notario
                        // data are brought in line with the reloaded items.
                        getPAModelo660Base().actualizarCombosNotarios();
                        getPAModelo660Base().getModuloPASucesiones().actualizaNotariosDeclaracion(getBindings().getDeclaracion());
                        SwingUtils.mostrarDialogoAceptar(getJFrame(), "<html>Fichero de notarios actualizado.</html>");
                    } else {
                        SwingUtils.mostrarDialogoAceptar(getJFrame(), "<html>No se ha podido actualizar el fichero de notarios.</html>");
                    }
                } else {
                    SwingUtils.mostrarDialogoAceptar(getJFrame(), "<html>No se ha podido actualizar el fichero de notarios.</html>");
                }
                break;
            // ACTUALIZAR_INTERESES_DEMORA ignores opciones and reports its two-step outcome only
            // by dialog, never through the returned value.
            case ACTUALIZAR_INTERESES_DEMORA:
                PAModelo660.log.info("NuevoAccionWorker: accion de actualizar intereses demora ...");
                if (getModuloPASucesiones().actualizarFicheroInteresesDemora()) {
                    if (getModuloPASucesiones().actualizarItemsInteresesDemora()) {
                        SwingUtils.mostrarDialogoAceptar(getJFrame(), "<html>Fichero de intereses de demora actualizado.</html>");
                    } else {
                        SwingUtils.mostrarDialogoAceptar(getJFrame(), "<html>No se ha podido actualizar el fichero de intereses de demora.</html>");
                    }
                } else {
                    SwingUtils.mostrarDialogoAceptar(getJFrame(), "<html>No se ha podido actualizar el fichero de intereses de demora.</html>");
                }
                break;
            // COMPLETAR_LIQUIDACION_INTERESADO expects [Interesado]: the declaration's 660
            // liquidation data are filled from that interesado's 650 liquidator, then the
            // bindings, the liquidation panel and the late-interest check are updated for the same
            // interesado.
            case COMPLETAR_LIQUIDACION_INTERESADO:
                if (opciones != null && opciones.length == 1) {
                    Interesado interesado = null;
                    if (opciones[0] instanceof Interesado) {
                        interesado = (Interesado) opciones[0];
                    }
                    // completar los datos de liquidación del 660 con los del liquidador 650 del interesado
                    getModuloPASucesiones().completarDatosLiquidacion660ConLiquidador650Interesado(getBindings().getDeclaracion(), interesado);
                    // actualizar la pantalla
                    getBindings().setInteresadoLiquidacion(interesado);
                    // The liquidation panel is enabled before it is refreshed with the
                    // interesado's data and before the date check runs on its 660 liquidation
                    // data.
                    getJFrame().getPanelLiquidaciones().setEnabled(Boolean.TRUE);
                    getPAModelo660Base().actualizarPanelLiquidacion660(interesado);
                    // comprobar intereses de demora según la fecha de presentación
                    getPAModelo660Base().comprobarInteresesDemoraFechaPresentacion(interesado.getDatosLiquidacion660());
                    
                } else {
                    return "error en las opciones";
                }
                break;
            // Actions not listed do nothing here and are reported as success.
            default:
                break;
        }
        } finally {
            // se liberan los threads que estuvieran en espera. This runs however the chosen case
            // ends: through break, a returned message or an exception.
            if (latch != null) {
                // This countdown happens before done() runs on the event thread, so a waiting
                // thread can resume before the progress dialog is hidden and any error message
                // appears.
                latch.countDown();
            }
        }
        // A null result tells done() there is no message to show.
        return null;
    }
    
    /**
     * Wraps the 660 and 650 XML fragments in one DEC660_650 root under an ISO-8859-1 XML
     * declaration, then passes the whole text through Codificador.codifica. It returns the encoded
     * text, "" when encoding throws or yields nothing, or an HTML message when either fragment is
     * null.
     */
    private String generar660_650(String str660, String str650, String nif) {
        
        // The buffer only ever holds the one encoded string, which is what gets returned.
        StringBuffer sb = new StringBuffer();
        try {
            if (str660 != null && str650 != null) {
                String documentoXMLStr;
                try {
                     documentoXMLStr = "<?xml version=\"1.0\" encoding=\"ISO-8859-1\" standalone=\"yes\"?>" 
                                         + "<DEC660_650>" 
                                         + str660 
                                         + str650 
                                         + "</DEC660_650>";
                     
                     // Encoding applies to the whole document, header included; any exception from
                     // it returns "" without logging.
                     documentoXMLStr = Codificador.codifica(documentoXMLStr);
                     sb.append(documentoXMLStr);
                } catch (Exception e) {
                    return "";
                }
                
             // se actualiza la fecha
                if (StringUtils.isNotEmpty(documentoXMLStr)) {
                    // The modification date is refreshed only when encoding produced content, just
                    // before that content is returned.
                    getPAModelo660Base().setFechaUltimaModificacion(getBindings().getDeclaracion().getFechaUltimaModificacion());
                    return sb.toString();
                } else {
                    return "";
                }
                
            } else {
                // A null fragment is logged and turned into a message string instead of an
                // exception, so the caller cannot tell it apart by type.
                getPAModelo660Base().getLog().error("Generando todo el contenido de presentación telemática es nulo");
                return "<html>No se ha podido generar el fichero para presentaci&oacute;n telem&aacute;tica</html>";
            }
        } catch (Exception e) {
            // Any other failure is logged with the current action and replaced by the generic
            // message.
            getPAModelo660Base().getLog().fatal("error al " + accion + " : " + ExceptionUtils.getFullStackTrace(e));
            return "Ha ocurrido un error inesperado";
        }
    }

    /**
     * Refreshes the date, then shows the telematic presentation dialog for the written .dec files.
     * On option 0 it may open a PDF copy and then opens the browser at the telematic URL; reading
     * element 0 requires the list to be non-empty on that path.
     */
    private void gestorDialogoPresentacionTelematica(boolean oat, List<File> listaDeclaraciones) throws ModeloComunException {
        // se actualiza la fecha despues de generar la declaración
        getPAModelo660Base().setFechaUltimaModificacion(getBindings().getDeclaracion().getFechaUltimaModificacion());
        // se muestra el dialogo para dar las opciones al usuario
        DialogoPresTelematicaSucesiones dialogo = new DialogoPresTelematicaSucesiones(getJFrame(), listaDeclaraciones);
        SwingUtils.centrar(getJFrame(), dialogo);
        // The choice is read through getOpcion right after setVisible returns.
        dialogo.setVisible(true);
        // Any option other than 0 ends here without printing or opening the browser.
        if (0 == dialogo.getOpcion()) {
            // se imprime una copia de la declaración si se ha solicitado
            if (dialogo.imprimirCopia()) {
                //Se genera el 660 en formato PDF
                File copiaPDF = generarPDFPresentacion(oat);
                try {
                    // The same viewer dispatch as in the draft case: 3 uses /usr/bin/open, 2 uses
                    // Desktop.open, anything else uses rundll32.
                    if (3 == PAUtils.getSistemaOperativo()) {
                        Runtime.getRuntime().exec(new String[] {"/usr/bin/open", copiaPDF.getAbsolutePath()});
                    } else if (2 == PAUtils.getSistemaOperativo()) {
                        Desktop.getDesktop().open(copiaPDF);
                    } else {
                        Runtime.getRuntime()
                               .exec(new String[] {"rundll32", "url.dll,FileProtocolHandler", copiaPDF.getAbsolutePath()});
                    }
                } catch (Exception osException) {
                    getPAModelo660Base().getLog().error(osException + ": " + ExceptionUtils.getFullStackTrace(osException));
                    SwingUtils.mostrarDialogoAceptar(getJFrame(), "<html>No se ha podido abrir el visor de PDF del sistema"
                                                        + "<br/>El archivo se ha generado en " + copiaPDF.getAbsolutePath()
                                                        + "</html>");
                }
            }
            // Only the first .dec file goes into the URL, even when several interesados produced
            // several files.
            File declaracion = listaDeclaraciones.get(0);

            // creaURL combines the telematic base URL, Configuracion.MODELO_LIQUIDACION and the
            // file's absolute path, and the browser is opened with the result.
            ControlUtils.abrirNavegadorPredeterminado(getJFrame(),
                                                           ControlUtils.creaURL(getPAModelo660Base().getUrlTelematica(), 
                                                                                Configuracion.MODELO_LIQUIDACION,
                                                                                declaracion.getAbsolutePath()));
        }
    }

    /**
     * Writes the module's current impreso to a default file named from the model, the ejercicio
     * and the causante's NIF, with true and the oat flag passed to crearFicheroDefecto, and
     * returns that file.
     */
    private File generarPDFPresentacion(boolean oat) throws ModeloComunException {
        try {
            File copiaPDF = PAUtils.crearFicheroDefecto(Configuracion.MODELO, 
                                                        getBindings().getDeclaracion().getEjercicio(), 
                                                        getBindings().getDeclaracion().getCausante().getNif(),
                                                        true, 
                                                        oat);
            
            byte[] pdf = getModuloPASucesiones().getImpreso();
            FileUtils.writeByteArrayToFile(copiaPDF, pdf);
            return copiaPDF;
        } catch (Exception e) {
            getPAModelo660Base().getLog().error(e.getMessage());
            // The original exception is logged by its message only; callers see a fixed
            // ModeloComunException text, which the telematic helper returns as the user message.
            throw new ModeloComunException("no se pudo generar el impreso  - copia declaración");
        }
    }

    /**
     * Shows a notice when a selected NIF matches an interesado for whom
     * isGrupoParentescoAptoBonificacionLaPalma is true, then generates the official printed
     * presentation, writes it to ficheroPDF, opens it and refreshes the date and summaries.
     * Returns "" on success or a message otherwise.
     */
    private String generaPresentacionPresencial(File ficheroPDF, Boolean modelo660, Boolean modelo650, List<String> interesados) {
        
        //Para la ley de Pr al volcan de la Palma
        boolean estado = true;
        // Example: for selected NIFs [A, B] where only B's interesado qualifies, A is compared
        // with every interesado without a match, B matches and shows the notice, and any NIFs
        // after B are skipped because estado is now false.
        for (int j = 0; j < interesados.size(); j++) {
            if (estado) {
                for (int i = 0; i < getBindings().getDeclaracion().getInteresados().size(); i++) {
                    if ((interesados.get(j).equals(getBindings().getDeclaracion().getInteresados().get(i).getContribuyente().getPersona().getDatosPersonales().getNif())) &&
                         getModuloPASucesiones().getCalculosModelo660().isGrupoParentescoAptoBonificacionLaPalma(getBindings().getDeclaracion().getInteresados().get(i), 
                                                                                                                     getBindings().getDeclaracion())) {
                        SwingUtils.mostrarDialogoAceptar(getJFrame(),
                         "<html>El contribuyente deberá aportar justificación, por cualquier medio admitido en derecho, que entre día 19 de septiembre de 2021 y el 31 de diciembre de 2021 <br/>el inmueble afectado por el volcán constituía su residencia, su lugar de trabajo o medio de subsistencia.<html>");
                        estado = false;
                    }
                }
            }
        }
        
        try {
            Declaracion declaracion = getBindings().getDeclaracion();

            // The empty then-branch means success simply carries on past the if; only a false
            // result returns the validation message.
            if (getModuloPASucesiones().generaPresentacion(declaracion,
                                      ImpresorComun.OPCION_OFICIAL_IMPRESO,
                                                        modelo660,
                                                        modelo650,
                                                        interesados)) {
            } else {
                return "<html>No se puede generar la presentaci&oacute;n oficial porque hay errores de validaci&oacute;n.<br>Corrija la informaci&oacute;n del formulario y vuelva a intentarlo.</html>";
            }
            // With a null ficheroPDF nothing is written or opened, but the date and summaries are
            // still refreshed and "" is returned.
            if (ficheroPDF != null) {

                if (getModuloPASucesiones().getImpreso() == null) {
                    PAModelo660.log.error("error en la generación del impreso oficial");
                    return "<html>No se puede generar la presentaci&oacute;n oficial.<br>Corrija la informaci&oacute;n del formulario y vuelva a intentarlo.</html>";
                } else {
                    FileUtils.writeByteArrayToFile(ficheroPDF, getModuloPASucesiones().getImpreso());
                    try {
                        if (3 == PAUtils.getSistemaOperativo()) {
                            Runtime.getRuntime().exec(new String[] {"/usr/bin/open", ficheroPDF.getAbsolutePath()});
                        } else if (2 == PAUtils.getSistemaOperativo()) {
                            Desktop.getDesktop().open(ficheroPDF);
                        } else {
                            Runtime.getRuntime()
                                    .exec(new String[] {"rundll32", "url.dll,FileProtocolHandler", ficheroPDF.getAbsolutePath()});
                        }
                    } catch (Exception osException) {
                        PAModelo660.log.error(osException + ": " + ExceptionUtils.getFullStackTrace(osException));
                        SwingUtils.mostrarDialogoAceptar(getJFrame(), "<html>No se ha podido abrir el visor de PDF del sistema"
                                                            + "<br/>El archivo se ha generado en " + ficheroPDF.getAbsolutePath()
                                                            + "</html>");
                    }
                }
            }
            // se actualiza la fecha y el resumen despues de la generación del pdf
            getPAModelo660Base().setFechaUltimaModificacion(declaracion.getFechaUltimaModificacion());
            // Summaries are re-read after generation so the base's list matches the module's
            // stored state.
            getPAModelo660Base().setResumenes(getModuloPASucesiones().leerResumenes());
            // "" tells doInBackground there was no error, so the case breaks and the worker
            // returns null.
            return "";
        } catch (ModeloComunException mce) {
            return mce.getMessage();
        } catch (IOException ioe) {
            return "<html>No se pudo generar alguno de los ficheros.<br>Si est&aacute; sobreescribiendo un fichero compruebe que est&aacute; cerrado.<br> Compruebe tambi&eacute;n que tiene permisos para escribir en el directorio de destino</html>";
        } catch (Exception e) {
            PAModelo660.log.fatal("error al " + accion + " : " + ExceptionUtils.getFullStackTrace(e));
            return "Ha ocurrido un error inesperado";
        }
    }

    /**
     * After the same notice check as the presencial helper, validates and generates the telematic
     * presentation and builds the 660 XML once. When modelo650 is true it writes one encoded .dec
     * file per NIF, pairing that XML with the interesado's own 650 XML, and hands the collected
     * files to the dialog handler.
     */
    private String generaPresentacionTelematica(File ficheroPDF, boolean modelo660, boolean modelo650,
                                              List<String> interesados650, boolean oat, List<File> listaDeclaraciones) {
        
      //Para la ley de Pr al volcan de la Palma
        boolean estado = true;
        for (int j = 0; j < interesados650.size(); j++) {
            if (estado) {
                for (int i = 0; i < getBindings().getDeclaracion().getInteresados().size(); i++) {
                    if ((interesados650.get(j).equals(getBindings().getDeclaracion().getInteresados().get(i).getContribuyente().getPersona().getDatosPersonales().getNif())) &&
                         getModuloPASucesiones().getCalculosModelo660().isGrupoParentescoAptoBonificacionLaPalma(getBindings().getDeclaracion().getInteresados().get(i), 
                                                                                                                     getBindings().getDeclaracion())) {
                        SwingUtils.mostrarDialogoAceptar(getJFrame(),
                         "<html>El contribuyente deberá aportar justificación, por cualquier medio admitido en derecho, que entre día 19 de septiembre de 2021 y el 31 de diciembre de 2021 <br/>el inmueble afectado por el volcán constituía su residencia, su lugar de trabajo o medio de subsistencia.<html>");
                        estado = false;
                    }
                }
            }
        }
        // se genera el dec 660 xml
        String justificante650 = StringUtils.EMPTY;
        try {
            // All .dec files of one run go into a directory under the module's base directory
            // named from the causante's NIF and the current time; for NIF X at 1000 ms it is
            // Presentaciones/X-1000, so repeated runs use separate directories.
            String dirPresentacion = "Presentaciones/" + getBindings().getDeclaracion().getCausante().getNif() + "-"
                                        + System.currentTimeMillis();

            // false from generaPresentacion means validation errors; nothing is written and the
            // dialog is not shown.
            if (!getModuloPASucesiones().generaPresentacion(getBindings().getDeclaracion(),
                                                               ImpresorComun.OPCION_TELEMATICA,
                                                               modelo660,
                                                               modelo650,
                                                               interesados650)) {
                return "<html>No se puede generar el fichero para presentaci&oacute;n telem&aacute;tica porque hay errores de validaci&oacute;n.<br>Corrija la informaci&oacute;n del formulario y vuelva a intentarlo.</html>";
            }

            
            // The 660 XML is built once and reused in every interesado's file.
            String dec660Str = getModuloPASucesiones().obtenerXMLPresTelem660(getBindings().getDeclaracion());

            // When modelo650 is false no .dec file is written and the dialog handler receives an
            // empty list.
            if (modelo650) {
                // se genera un fichero por cada interesado
                for (String nif : interesados650) {
                    Interesado interesado = getModuloPASucesiones()
                                                 .obtenerInteresadoPorNif(getBindings().getDeclaracion().getInteresados(), nif);
                    // justificante del 650
                    justificante650 = JustificanteUtils.generarJustificante(Configuracion.MODELO_LIQUIDACION,
                                                                            Integer.valueOf(Configuracion.EJERCICIO),
                                                                            "5");
                    String dec650Str = getModuloPASucesiones()
                                            .obtenerXMLPresTelem650(getBindings().getDeclaracion(), interesado, justificante650);
                    // se almacena el justificante del 650
                    getModuloPASucesiones().getImpresor().getJustificantes650().put(interesado.getContribuyente().getPersona().getNif(), justificante650);

                    // The file name is the NIF, MODELO, MODELO_LIQUIDACION and current millis
                    // joined by "-" with a .dec suffix, inside the run directory.
                    File ficheroDEC = PAUtils
                                           .ficheroHijo(PAUtils.ficheroHijo(getModuloPASucesiones().getDirBase(), dirPresentacion),
                                                        nif + "-" + Configuracion.MODELO
                                                                + "-" + Configuracion.MODELO_LIQUIDACION
                                                                + "-" + System.currentTimeMillis()
                                                                + ".dec");

                    // The file is recorded for the dialog handler, whose browser step uses the
                    // first recorded file.
                    listaDeclaraciones.add(ficheroDEC);

                    String dec660_650 = generar660_650(dec660Str, dec650Str, nif);

                    // writeStringToFile creates the run directory on the first write and encodes
                    // with the ISO-8859-1 charset named in the XML header.
                    FileUtils.writeStringToFile(ficheroDEC, dec660_650, Configuracion.JUEGO_CARACTERES_ISO_8859_1);
                }
            }

            // Runs only after every file was written; a ModeloComunException from the PDF copy
            // inside it is caught below and returned as the message.
            gestorDialogoPresentacionTelematica(oat, listaDeclaraciones);

            return "";
        } catch (ModeloComunException mce) {
            return mce.getMessage();
        } catch (IOException ioe) {
            return "<html>No se pudo generar alguno de los ficheros.<br>Si est&aacute; sobreescribiendo un fichero compruebe que est&aacute; cerrado.<br> Compruebe tambi&eacute;n que tiene permisos para escribir en el directorio de destino</html>";
        } catch (Exception e) {
            getPAModelo660Base().getLog().fatal("error al " + accion + " : " + ExceptionUtils.getFullStackTrace(e));
            return "Ha ocurrido un error inesperado";
        }
    }
    /**
     * Establece la configuración final y mensajes al usuario
     */
    @Override
    protected void done() {
        // done runs on the event dispatch thread after doInBackground ends, whether it returned or
        // threw.
        super.done();
        // The progress dialog is hidden before any error dialog from done() is shown.
        getPAModelo660Base().getDialogoProgreso().setVisible(Boolean.FALSE);
        try {
            // get() hands back the string doInBackground returned. If doInBackground threw
            // instead, get() throws, and the catch below logs it and shows an error dialog.
            String error = get();
            // si ha habido error se lanza un mensaje, pero se pueden haber realizado otras tareas
            if (error != null) {
                // codigoError is set only by GUARDAR, so for other actions it is null here; the
                // current declaration's model and version are passed along for the portal error
                // dialog.
                SwingUtils.mostrarDialogoErrorPortal(codigoError,
                                                     error,
                                                     getBindings().getDeclaracion().getModelo(),
                                                     getBindings().getDeclaracion().getVersion(),
                                                     getJFrame());
            }
        } catch (Exception e) {
            // Reached when doInBackground threw (get wraps it in ExecutionException) or when get
            // fails for cancellation or interruption. Example: a ModeloComunException with message
            // M thrown during import shows M, while a NullPointerException shows the generic text.
            PAModelo660.log.error("error al " + accion + " : " + ExceptionUtils.getFullStackTrace(e));
            Throwable causa = e.getCause();
            String error = (causa instanceof ModeloComunException && causa.getMessage() != null) ? causa.getMessage() : "Ha ocurrido un error inesperado";
            SwingUtils.mostrarDialogoError(getJFrame(), error);
        }

        // Editing is re-enabled on every path, success or error, with the service's KO state
        // passed along.
        getJFrame().habilitarEdicion(true, getPAModelo660Base().getServicio().isEstadoKO());
        
    }
    
    private Bindings660 getBindings() {
        // Bindings are looked up through the base on each call, so they reflect whatever the base
        // holds at that moment.
        return getPAModelo660Base().getBindings();
    }
    
    private JFrameModelo660 getJFrame() {
        // The frame is taken from the base on each call and is used as the owner for every dialog
        // this worker shows.
        return getPAModelo660Base().getJFrame();
    }
    
    private PAModelo660Base getPAModelo660Base() {
        // Returns the base given to the constructor; every other accessor here goes through it.
        return paModelo660Base;
    }
    
    private ModuloPA660Impl getModuloPASucesiones() {
        // The module is obtained from the base on each call, so save, read, generation and the
        // impreso bytes all come from the same base-owned module.
        return getPAModelo660Base().getModuloPASucesiones();
    }
}
