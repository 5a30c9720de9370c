/*
 * Runs one chosen action of the 416 declaration program on a SwingWorker background thread and
 * reports its outcome once it finishes. doInBackground dispatches on the Accion value to a private
 * method. Each method reads its positional arguments from opciones, calls the module
 * (ModuloPA416Impl) reached through the shared PAModelo416Base, and returns null on success or a
 * message for the user. The actions share state through that model: the current declaration in the
 * bindings, the last-modification value and the list of summaries, which is reloaded after saving,
 * deleting, importing or printing. done() hides the progress dialog, shows any returned message as
 * an error and re-enables editing on the frame.
 */
package org.bravanor.ext.pa.mod416;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFileChooser;
import javax.swing.SwingWorker;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.exception.ExceptionUtils;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod416.logica.Configuracion;
import org.bravanor.ext.pa.mod416.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod416.logica.dto.Presentacion;
import org.bravanor.ext.pa.mod416.logica.managers.impl.ModuloPA416Impl;
import org.bravanor.ext.pa.mod416.vista.JFrameModelo416;
import org.bravanor.ext.pa.tributos.logica.dto.DatosConfiguracionServicio;
import org.bravanor.ext.pa.tributos.utils.ControlUtils;
import org.bravanor.ext.pa.tributos.utils.PAUtils;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.dialogos.DialogoPresTelematica;
import org.bravanor.ext.pa.tributos.vista.dialogos.DialogoResumenImportacionExportacion;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

/**
 * objeto que permite la ejecución de acciones en un hilo independiente
 */
public class AccionWorker extends SwingWorker<String, String> {

    /**
     * Shared model that supplies the module, bindings, frame, progress dialog and log to every
     * action; it is set once in the constructor.
     */
    private PAModelo416Base paModelo416Base = null;

    /**
     * Selects which private action doInBackground runs, and is written into the fatal log lines as
     * "error al <accion>".
     */
    private JFrameModeloComun.Accion accion = null;

    /**
     * Positional arguments whose count and types depend on the action; for example ABRIR expects
     * {Boolean guardaActual, String identificador}. A wrong count gives "error en las opciones",
     * while a wrong type at one position only leaves that value null.
     */
    private Object[] opciones = null;

    /**
     * Error code passed to the portal error dialog in done(); only accionGuardar sets it, from a
     * ModeloComunException, so for every other action it stays null.
     */
    private String codigoError = null;

    /**
     * constructor con clase principal e indicación de acción a realizar
     *
     * @param paModelo416Base
     * @param accion
     * @param opciones
     */
    public AccionWorker( final PAModelo416Base paModelo416Base, final JFrameModeloComun.Accion accion, final Object[] opciones ) {
        // The options array is stored as given, not copied, so changes the caller makes to it
        // before the worker runs are seen by the actions.
        this.paModelo416Base = paModelo416Base;
        this.accion = accion;
        this.opciones = opciones;
    }

    @Override
    protected String doInBackground() throws Exception {
        // A null result means success; done() treats any non-null string as a message to show in
        // an error dialog.
        String resultado = null;
        // dependiendo de la acción solicitada, realizar la llamada
        switch (accion) {
        // nueva declaración copia
            case NUEVA_DECLARACION_COPIA:
                resultado = accionNuevaDeclaracionCopia();
                break;
        // nueva declaración con nuevos datos identificativos
            case NUEVA_COPIA_DATOS_IDENTIFICATIVOS:
                resultado = accionCopiaDatosIdentificativos();
                break;
        // acción abrir
            case ABRIR:
                resultado = accionAbrir();
                break;
        // acción guardar
            case GUARDAR:
                resultado = accionGuardar();
                break;
            // acción borrar
            case ELIMINAR:
                resultado = accionEliminar();
                break;
            // acción borrador
            case BORRADOR:
                resultado = accionBorrador();
                break;
            // acción presentación telemática
            case PRESENTACION_TELEMATICA:
                resultado = accionPresentacionTelematica();
                break;
            // Expects a single DatosConfiguracionServicio in opciones.
            case CONFIGURACION_PROXY:
                resultado = accionConfiguracionProxy();
                break;
            // acción de importar declaraciones
            case IMPORTAR_DECLARACIONES:
                resultado = accionImportar();
                break;
            // acción de exportar declaraciones
            case EXPORTAR_DECLARACIONES:
                resultado = accionExportar();
                break;
            // Ignores opciones and reports its own outcome through dialogs.
            case ACTUALIZAR_NOTARIOS:
                resultado = accionActualizarFicheroNotarios();
                break;
            // Unlisted actions leave resultado null, which done() handles as success and shows
            // nothing.
            default:
                break;
        }
        return resultado;
    }

    /**
     * accion nueva declaración copia
     *
     * @return String
     */
    private String accionNuevaDeclaracionCopia() {
        // variables para las opciones
        Boolean guardaActual = null;
        // Both values stay null when the option at their position has another type, and a null
        // identificador is still passed to leer.
        String identificador = null;

        // obtener las opciones
        if (opciones != null && opciones.length == 2) {
            if (opciones[0] instanceof Boolean) {
                guardaActual = (Boolean) opciones[0];
            }
            if (opciones[1] instanceof String) {
                identificador = (String) opciones[1];
            }
            // A ModeloComunException returns its message for done() to show; any other exception
            // is logged as fatal and replaced by a fixed text, so nothing is thrown out of this
            // method.
            try {
                // si guardar opción a true, guardar el actual
                if (Boolean.TRUE.equals(guardaActual)) {
                    // When asked, the declaration being edited is saved before a different one is
                    // loaded. The model then takes the saved declaration's last-modification value
                    // and reloads the summaries so the list includes the save.
                    getModuloPA().guardar(getBindings().getDeclaracion());
                    getPAModelo416Base().setFechaUltimaModificacion(getBindings().getDeclaracion().getFechaUltimaModificacion());
                    getPAModelo416Base().setResumenes(getModuloPA().leerResumenes());
                }

                // leer la declaración y cargarla en el pa
                Declaracion declaracion = getModuloPA().leer(identificador);
                // When leer returns null nothing is loaded, yet the method still returns null, so
                // done() shows no message.
                if (declaracion != null) {
                    // resetear el identificador, la fecha de impresion y las descripciones
                    declaracion.setIdentificador(null);
                    declaracion.setFechaImpresion(null);
                    getModuloPA().anadirDescripciones(declaracion);
                    getPAModelo416Base().cargarDeclaracion(declaracion);
                    // Adds one to the model's last-modification value after loading the copy, so
                    // 5000 becomes 5001; accionAbrir does not take this step.
                    getPAModelo416Base().setFechaUltimaModificacion(getPAModelo416Base().getFechaUltimaModificacion() + 1);
                    // Validation runs after loading and the messages panel is then filled from
                    // getMensajes(), so the user sees the copy's validation messages at once.
                    getModuloPA().isDeclaracionValida(declaracion);
                    getJFrame().getPanelMensajes().setMensajes(getModuloPA().getMensajes());
                }

                return null;
            } catch (ModeloComunException m416e) {
                return m416e.getMessage();
            } catch (Exception e) {
                PAModelo416.log.fatal("error al " + accion + " : " + ExceptionUtils.getFullStackTrace(e));
                return "Ha ocurrido un error inesperado";
            }
        }
        return "error en las opciones";
    }

    /**
     * copia de los datos idenfificativos de una declaración
     *
     * @return String
     */
    private String accionCopiaDatosIdentificativos() {
         // variables para las opciones
        Boolean guardaActual = null;
        String identificador = null;
        String tipoDeclaracion = null;

        // obtener las opciones
        if (opciones != null && opciones.length == 3) {
            if (opciones[0] instanceof Boolean) {
                guardaActual = (Boolean) opciones[0];
            }
            if (opciones[1] instanceof String) {
                identificador =(String) opciones[1];
            }
            if (opciones[2] instanceof String) {
                tipoDeclaracion = (String) opciones[2];
            }
            try {
                // si guardar opción a true, guardar el actual
                if (Boolean.TRUE.equals(guardaActual)) {
                    getModuloPA().guardar(getBindings().getDeclaracion());
                    getPAModelo416Base().setFechaUltimaModificacion(getBindings().getDeclaracion().getFechaUltimaModificacion());
                    getPAModelo416Base().setResumenes(getModuloPA().leerResumenes());
                }

                // leer la declaración y su declarante individual o su presentador
                Declaracion declaracion = getModuloPA().leer(identificador);
                Presentacion persona = null;
                // Only the identifying person is taken: the individual declarant for individual
                // declarations and the presenter for collective ones. persona stays null when the
                // declaration is neither.
                if (declaracion != null && declaracion.isIndividual()) {
                    persona = declaracion.getDeclaranteIndividual().clonar();
                } else if (declaracion != null && declaracion.isColectiva()) {
                    persona = declaracion.getPresentador().clonar();
                }

                if (declaracion != null) {
                    getModuloPA().anadirDescripciones(persona);
                    Declaracion declaracionNueva = getModuloPA().crearNuevaDeclaracion(tipoDeclaracion);
                    declaracionNueva.setCodAdministracion(declaracion.getCodAdministracion());
                    // The new declaration is built from tipoDeclaracion and is not copied from the
                    // source; only the administration code, personal data and address carry over.
                    // The kinds may differ: an individual source with a collective tipoDeclaracion
                    // puts the source declarant's data into the new presenter.
                    if (declaracionNueva.isIndividual()) {
                        // An individual target gets a newly created declarant of kind "SP" holding
                        // the copied data; a collective target receives it in the presenter
                        // returned by getPresentador().
                        Presentacion declarante = getModuloPA().crearNuevaPresentacion("SP");
                        declarante.setDatosPersonales(persona.getDatosPersonales());
                        declarante.setDireccion(persona.getDireccion());
                        declaracionNueva.addDeclarante(declarante);
                    } else if (declaracionNueva.isColectiva()) {
                        declaracionNueva.getPresentador().setDatosPersonales(persona.getDatosPersonales());
                        declaracionNueva.getPresentador().setDireccion(persona.getDireccion());
                    }

                    // cargar la declaración y realizar las validaciones
                    getPAModelo416Base().cargarDeclaracion(declaracionNueva);
                    // Same one-step raise of the last-modification value as in the copy action,
                    // applied after the new declaration is loaded.
                    getPAModelo416Base().setFechaUltimaModificacion(getPAModelo416Base().getFechaUltimaModificacion() + 1);
                    getModuloPA().isDeclaracionValida(declaracionNueva);
                    getJFrame().getPanelMensajes().setMensajes(getModuloPA().getMensajes());
                }

                return null;
            } catch (ModeloComunException m416e) {
                return m416e.getMessage();
            } catch (Exception e) {
                PAModelo416.log.fatal("error al " + accion + " : " + ExceptionUtils.getFullStackTrace(e));
                return "Ha ocurrido un error inesperado";
            }
        }
        return "error en las opciones";
    }

    /**
     * acción abrir declaración
     *
     * @return String
     */
    private String accionAbrir() {
        // variables para las opciones
        Boolean guardaActual = null;
        String identificador = null;

        // obtener las opciones
        if (opciones != null && opciones.length == 2) {
            if (opciones[0] instanceof Boolean) {
                guardaActual = (Boolean) opciones[0];
            }
            if (opciones[1] instanceof String) {
                identificador = (String) opciones[1];
            }
            try {
                // si guardar opción a true, guardar el actual
                if (Boolean.TRUE.equals(guardaActual)) {
                    getModuloPA().guardar(getBindings().getDeclaracion());
                    getPAModelo416Base().setFechaUltimaModificacion(getBindings().getDeclaracion().getFechaUltimaModificacion());
                    getPAModelo416Base().setResumenes(getModuloPA().leerResumenes());
                }

                // leer la declaración y cargarla en el pa
                Declaracion declaracion = getModuloPA().leer(identificador);
                if (declaracion != null) {
                    // Logs the whole declaration at info level before loading it.
                    PAModelo416.log.info("declaracion abierta: \n" + declaracion);
                    getModuloPA().anadirDescripciones(declaracion);
                    getPAModelo416Base().cargarDeclaracion(declaracion);
                    getModuloPA().isDeclaracionValida(declaracion);
                    getJFrame().getPanelMensajes().setMensajes(getModuloPA().getMensajes());
                }

                return null;
            } catch (ModeloComunException m416e) {
                return m416e.getMessage();
            } catch (Exception e) {
                PAModelo416.log.fatal("error al " + accion + " : " + ExceptionUtils.getFullStackTrace(e));
                return "Ha ocurrido un error inesperado";
            }
        }
        return "error en las opciones";
    }

    /**
     * acción guardar actual
     *
     * @return String
     */
    private String accionGuardar() {
        // guardar el actual
        try {
            // Takes no options and saves whatever declaration the bindings hold, then copies its
            // last-modification value to the model and reloads the summaries.
            getModuloPA().guardar(getBindings().getDeclaracion());
            getPAModelo416Base().setFechaUltimaModificacion(getBindings().getDeclaracion().getFechaUltimaModificacion());
            getPAModelo416Base().setResumenes(getModuloPA().leerResumenes());
            return null;
        } catch (ModeloComunException m416e) {
            // This is the only action that records the error code, so done() can pass it to the
            // portal error dialog along with the message.
            codigoError = m416e.getCodigoError();
            return m416e.getMessage();
        } catch (Exception e) {
            PAModelo416.log.error("error al guardar: " + ExceptionUtils.getFullStackTrace(e));
            // Unlike the other actions, this returns the exception's own message rather than a
            // fixed text, which is used only when that message is null.
            return e.getMessage() != null ? e.getMessage() : "Ha ocurrido un error inesperado";
        }
    }

    /**
     * acción eliminar declaraciones
     *
     * @return String
     */
    private String accionEliminar() {
        // variables para las opciones
        String identificador = null;

        // Expects {String identificador}. After deleting, the summaries are reloaded so the
        // deleted declaration leaves the list, while the declaration in the bindings is left as it
        // is.
        if (opciones != null && opciones.length == 1) {
            if (opciones[0] instanceof String) {
                identificador = (String) opciones[0];
            }
            try {
                getModuloPA().borrar(identificador);
                getPAModelo416Base().setResumenes(getModuloPA().leerResumenes());
                return null;
            } catch (ModeloComunException m416e) {
                return m416e.getMessage();
            } catch (Exception e) {
                PAModelo416.log.fatal("error al " + accion + " : " + ExceptionUtils.getFullStackTrace(e));
                return "Ha ocurrido un error inesperado";
            }
        }
        return "error en las opciones";
    }

    /**
     * acción de importar fichero
     *
     * @return String
     */
    private String accionImportar() throws ModeloComunException {
        JFileChooser fc = null;
        File[] ficherosAImportar = null;

        // obteniendo la selección del usuario
        if (opciones != null && opciones.length == 1) {
            // Expects {JFileChooser} whose selection has already been made; the chooser is only
            // read here, not shown.
            if (opciones[0] instanceof JFileChooser) {
                fc = (JFileChooser) opciones[0];
            }

            // A chooser of another type leaves fc null, so no files are found and the "nothing
            // selected" error dialog is shown rather than a message being returned.
            if (fc != null) {
                // almacenando el/los ficheros seleccionados como objejeto de la clase File
                ficherosAImportar = fc.getSelectedFiles();
            }
            // realizando el proceso
            if (ficherosAImportar != null && ficherosAImportar.length > 0) {
                // obteniendo el resumen del proceso de importación
                ArrayList<String> listaResumenImportacion = getModuloPA().
                        importarDeclaraciones(ficherosAImportar, getModuloPA().leerResumenes());
                // el resumen obtenido  incluye las declaraciones añadidas, por lo que el modelo de tabla hay que actualizarlo
                getPAModelo416Base().setResumenes(getModuloPA().leerResumenes());

                // mostrando el resumen de la importación de declaraciones
                DialogoResumenImportacionExportacion dialogo = new DialogoResumenImportacionExportacion(getPAModelo416Base().getImagenEscudo(), listaResumenImportacion, true);
                // The import summary dialog gets true as its last argument, while the export
                // summary uses false.
                SwingUtils.centrar(getPAModelo416Base().getJFrame(), dialogo);
                dialogo.setVisible(true);
            } else {
                // se informa de que no se ha seleccionado ningún fichero
                SwingUtils.mostrarDialogoError(getPAModelo416Base().getJFrame(), "<html>No se ha seleccionado ninguna declaración para importar</html>");
            }
            // Returns null both after importing and after the "nothing selected" dialog, so done()
            // adds no second message.
            return null;
        }
        return "error en las opciones";
    }

    /**
     * acción de exportar fichero
     *
     * @return String
     */
    private String accionExportar() throws ModeloComunException {
        List<String> identificadoresDeclaracionesAExportar = null;
        // Stays empty when the second option is not a String, and the destination then becomes
        // File.separator followed by the identifier.
        String directorioDestino = "";


        // Expects {List<String> identificadores, String directorioDestino}; the first option is
        // cast without a type check.
        if (opciones != null && opciones.length == 2) {
            identificadoresDeclaracionesAExportar = (List<String>) opciones[0];
            if (opciones[1] instanceof String) {
                directorioDestino = (String) opciones[1];
            }

            // A null or empty list exports nothing, shows no dialog and still returns null.
            if (identificadoresDeclaracionesAExportar != null && identificadoresDeclaracionesAExportar.size() != 0) {
                ArrayList<String> infoResultadoExportacion = new ArrayList<String>();
                // realizando el proceso de exportación
                for (String idAExportar : identificadoresDeclaracionesAExportar) {
                    if (StringUtils.isNotEmpty(idAExportar)) {
                        // inicializando el ficheroExportar
                        File origen = new File(getModuloPA().getNombreDir(getPAModelo416Base().getDirectorioDeclaraciones()) + idAExportar);
                        File destino = new File(directorioDestino + File.separator + idAExportar);
                        boolean isExportado = getModuloPA().exportarDeclaraciones(origen, destino);
                        // Only failures are collected, as one line per file named after the source
                        // file.
                        if (!isExportado) {
                            infoResultadoExportacion.add(origen.getName() + " - exportación errónea");
                        }
                    }
                }
                // Three outcomes follow. With no failures a success dialog is shown, and when the
                // failure count equals the list size a single error dialog is shown. Otherwise the
                // summary dialog lists the failed files: 3 identifiers with 1 failure give sizes 3
                // and 1, so the summary shows one line. Empty identifiers are skipped but still
                // counted, so {"a", ""} with "a" failing gives 2 against 1 and also reaches the
                // summary.
                if (infoResultadoExportacion != null && infoResultadoExportacion.size() == 0) {
                    SwingUtils.mostrarDialogoAceptar(getPAModelo416Base().getJFrame(), "<html>El proceso de exportación se ha realizado con éxito</html>");
                    return null;
                } else if (identificadoresDeclaracionesAExportar.size() == infoResultadoExportacion.size()) {
                    SwingUtils.mostrarDialogoError(getPAModelo416Base().getJFrame(), "<html>No ha sido posible realizar la exportación en el directorio indicado.</html>");
                    return null;
                }
                DialogoResumenImportacionExportacion dialogo = new DialogoResumenImportacionExportacion(getPAModelo416Base().getImagenEscudo(), infoResultadoExportacion, false);
                SwingUtils.centrar(getPAModelo416Base().getJFrame(), dialogo);
                dialogo.setVisible(true);
            }
            return null;
        }
        return "error en las opciones";

    }

    /**
     * acción borrador
     *
     * @return String
     */
    private String accionBorrador() {
        // variables para las opciones
        File ficheroBorradorPDF = null;
        List<String> declarantesSeleccionados = null;
        boolean isListaSimple = Boolean.FALSE;
        // Expects {List<String> declarantes, Boolean isListaSimple, File ficheroBorradorPDF}; the
        // list is cast without a type check.
        if (opciones != null && opciones.length == 3) {
            declarantesSeleccionados = (List<String>) opciones[0];
            if (opciones[1] instanceof Boolean) {
                isListaSimple = (Boolean) opciones[1];
            }
            if (opciones[2] instanceof File) {
                ficheroBorradorPDF = (File) opciones[2];
            }
            try {
                // A non-empty declarant list prints per declarant using the simple-list flag;
                // otherwise generaPresentacion is called with 1, where the telematic action uses
                // 3. In both cases the bytes written below are read afterwards through
                // getImpreso().
                if (declarantesSeleccionados != null && declarantesSeleccionados.size() > 0) {
                    
                    getModuloPA().imprimirDeclaradosPorDeclarante(getBindings().getDeclaracion(), declarantesSeleccionados, isListaSimple);

                } else {
                   
                    getModuloPA().generaPresentacion(getBindings().getDeclaracion(), 1);
                }
                // guardando el fichero resultado
                if (ficheroBorradorPDF != null) {
                    // A null from getImpreso is the only generation failure checked here, and its
                    // message asks the user to correct the form.
                    if (getModuloPA().getImpreso() == null) {
                        PAModelo416.log.error("error en la generación del borrador");
                        return "<html>No se puede generar el borrador."
                                + "<br>Corrija la informaci&oacute;n del formulario y vuelva a intentarlo.</html>";
                    }

                    // escribir el fichero
                    FileUtils.writeByteArrayToFile(ficheroBorradorPDF, getModuloPA().getImpreso());
                    // abrir el fichero con el visor del sistema
                    try {
                        // The viewer depends on getSistemaOperativo(): 3 runs /usr/bin/open, 2
                        // uses java.awt.Desktop and any other value runs rundll32 with the file
                        // protocol handler. A failure to open only shows where the file was
                        // written and does not become an error result.
                        if (3 == PAUtils.getSistemaOperativo()) {
                            Runtime.getRuntime().exec(new String[]{"/usr/bin/open", ficheroBorradorPDF.getAbsolutePath()});
                        } else if (2 == PAUtils.getSistemaOperativo()) {
                            Desktop.getDesktop().open(ficheroBorradorPDF);
                        } else {
                            Runtime.getRuntime().exec(new String[]{"rundll32", "url.dll,FileProtocolHandler", ficheroBorradorPDF.getAbsolutePath()});
                        }
                    } catch (Exception osException) {
                        PAModelo416.log.error(osException + ": " + ExceptionUtils.getFullStackTrace(osException));
                        SwingUtils.mostrarDialogoAceptar(getJFrame(), "<html>"
                                + "No se ha podido abrir el visor de PDF del sistema"
                                + "<br/>El archivo se ha generado en " + ficheroBorradorPDF.getAbsolutePath()
                                + "</html>");
                    }
                }
                // actualizar la fecha de modificación y los resúmenes
                getPAModelo416Base().setFechaUltimaModificacion(getBindings().getDeclaracion().getFechaUltimaModificacion());
                // Runs whether or not a target file was given, so the model's last-modification
                // value and summaries are refreshed even when nothing was written.
                getPAModelo416Base().setResumenes(getModuloPA().leerResumenes());
                return null;
            } catch (ModeloComunException m416e) {
                return m416e.getMessage();
            } catch (Exception e) {
                PAModelo416.log.fatal("error al " + accion + " : " + ExceptionUtils.getFullStackTrace(e));
                return "Ha ocurrido un error inesperado en la generación del borrador";
            }
        }
        return "error en las opciones";
    }

    /**
     * acción presentación telemática
     *
     * @return String
     */
    private String accionPresentacionTelematica() {
        // variables para las opciones
        File ficheroDEC = null;
        // The PDF copy is only written when the user picks option 0 and asks for the printed copy.
        File copiaPDF = null;
        boolean oat = false;

        // Expects {Boolean oat}; oat is used only to build the default PDF copy file, and a
        // non-Boolean value leaves it false.
        if (opciones != null && opciones.length == 1) {
            // obteniendo el indicador oat para el fichero por defecto
            if (opciones[0] instanceof Boolean) {
                if ((Boolean) opciones[0] != null) {
                    oat = (Boolean) opciones[0];
                }
            }
            // Generation with 3 must succeed before any file is written; a false result returns
            // the validation message and nothing is saved.
            try {
                // generar la presentación real
                if (!getModuloPA().generaPresentacion(getBindings().getDeclaracion(), 3)) {
                    return "<html>No se puede generar la presentaci&oacute;n oficial porque hay errores de validaci&oacute;n."
                            + "<br>Corrija la informaci&oacute;n del formulario y vuelva a intentarlo.</html>";
                }

                // The NIF names the .dec file: the individual declarant's for individual
                // declarations and the presenter's otherwise. For example, NIF X at 12345 ms gives
                // X-12345.dec in the Presentaciones folder under the module's base directory.
                String nif = null;
                // obteniendo el nif 
                if (getBindings().getDeclaracion().isIndividual()) {
                    nif = getBindings().getDeclaracion().getDeclaranteIndividual().getNif();
                } else {
                    nif = getBindings().getDeclaracion().getPresentador().getNif();
                }

                // componiendo el nombre y la ruta del fichero presentación telemática
                ficheroDEC = PAUtils.ficheroHijo(PAUtils.ficheroHijo(getModuloPA().getDirBase(),
                        "Presentaciones"),
                        nif + "-" + System.currentTimeMillis() + ".dec");

                // nombre y ruta del fichero a imprimir
                copiaPDF = PAUtils.crearFicheroDefecto(getBindings().getDeclaracion().getModelo(), getBindings().getDeclaracion().getEjercicio(), nif, true, oat);

                // Both results are read right after generation and before the dialog, so the PDF
                // written later is the one from this generation.
                byte[] pdf = getModuloPA().getImpreso();
                String telematica = getModuloPA().getDEC();

                // A null DEC text stops the action before anything is written to disk.
                if (telematica == null) {
                    getPAModelo416Base().getLog().error("el contenido de presentación telemática es nulo");
                    return "<html>No se ha podido generar el fichero para presentaci&oacute;n telem&aacute;tica</html>";
                }
                // The DEC file is written with the ISO-8859-1 charset constant from Configuracion
                // before the dialog opens, whatever the user then chooses.
                FileUtils.writeStringToFile(ficheroDEC, telematica, Configuracion.JUEGO_CARACTERES_ISO_8859_1);

                // abrir el diálogo de presentación telemática
                DialogoPresTelematica dialogo = new DialogoPresTelematica(getJFrame(), ficheroDEC);
                SwingUtils.centrar(getJFrame(), dialogo);
                dialogo.setVisible(true);

                // The model's last-modification value is updated for every choice made in the
                // dialog, not just option 0.
                getPAModelo416Base().setFechaUltimaModificacion(getBindings().getDeclaracion().getFechaUltimaModificacion());

                // dependiendo de lo que se haya elegido
                if (dialogo.getOpcion() == 0) {
                    // si se ha elegido imprimir la copia, se imprime en este momento
                    if (dialogo.imprimirCopia()) {
                        // escribir el fichero
                        FileUtils.writeByteArrayToFile(copiaPDF, pdf);

                        // abrir el fichero con el visor del sistema
                        try {
                            if (3 == PAUtils.getSistemaOperativo()) {
                                Runtime.getRuntime().exec(new String[]{"/usr/bin/open", copiaPDF.getAbsolutePath()});
                            } else if (2 == PAUtils.getSistemaOperativo()) {
                                Desktop.getDesktop().open(copiaPDF);
                            } else {
                                Runtime.getRuntime().exec(new String[]{"rundll32", "url.dll,FileProtocolHandler", copiaPDF.getAbsolutePath()});
                            }
                        } catch (Exception osException) {
                            getPAModelo416Base().getLog().error(osException + ": " + ExceptionUtils.getFullStackTrace(osException));
                            SwingUtils.mostrarDialogoAceptar(getJFrame(), "<html>"
                                    + "No se ha podido abrir el visor de PDF del sistema"
                                    + "<br/>El archivo se ha generado en " + copiaPDF.getAbsolutePath()
                                    + "</html>");
                        }
                    }
                    // With option 0 the browser opens on a URL built from the telematic address,
                    // the module's model and the DEC file path, whether or not the copy was
                    // printed.
                    ControlUtils.abrirNavegadorPredeterminado(getJFrame(), ControlUtils.creaURL(getPAModelo416Base().getUrlTelematica(), getModuloPA().getModelo(), ficheroDEC.getAbsolutePath()));
                }
                return null;
            } catch (ModeloComunException m416) {
                return m416.getMessage();
            } catch (IOException ioe) {
                // An IOException here comes from writing the DEC or PDF file, and it returns
                // advice about open files and write permissions instead of the generic text.
                return "<html>No se pudo generar alguno de los ficheros."
                        + "<br>Si est&aacute; sobreescribiendo un fichero compruebe que est&aacute; cerrado."
                        + "<br> Compruebe tambi&eacute;n que tiene permisos para escribir en el directorio de destino</html>";
            } catch (Exception e) {
                getPAModelo416Base().getLog().fatal("error al " + accion + " : " + ExceptionUtils.getFullStackTrace(e));
                return "Ha ocurrido un error inesperado";
            }
        }
        return "error en las opciones";
    }

    /**
     * accion actualizar fichero de notarios
     *
     * @return String
     */
    private String accionActualizarFicheroNotarios() {
        // Two steps must both succeed, first refreshing the file and then reloading its items;
        // only then are the combos and the current declaration's notaries updated. Either failure
        // shows the same message in an accept dialog, and the method returns null in every case,
        // so done() shows nothing more.
        if (getModuloPA().actualizarFicheroNotarios()) {
            if (getModuloPA().actualizarItemsNotarios()) {
                getPAModelo416Base().actualizarCombosNotarios();
                getModuloPA().actualizaNotarios(getBindings().getDeclaracion());
                SwingUtils.mostrarDialogoAceptar(getJFrame(), "<html>Fichero de notarios actualizado.</html>");
            } else {
                SwingUtils.mostrarDialogoAceptar(getJFrame(), "<html>No se ha podido actualizar el fichero de notarios.</html>");
            }
        } else {
            SwingUtils.mostrarDialogoAceptar(getJFrame(), "<html>No se ha podido actualizar el fichero de notarios.</html>");
        }
        return null;
    }

    /**
     * accion de configuración de proxy
     *
     * @return String
     */
    private String accionConfiguracionProxy() {
        DatosConfiguracionServicio datosConfiguracion = null;

        // datosConfiguracion stays null when the option has another type, and it is still passed
        // to the service.
        if (opciones != null && opciones.length == 1) {
            // obteniendo el objeto que contiene los datos de configuración de proxy y los valores configurados por el usuario
            if (opciones[0] instanceof DatosConfiguracionServicio) {
                datosConfiguracion = (DatosConfiguracionServicio) opciones[0];
            }
            // actualizar list de urls de recursos dependiendo de los datos de configuración indicados por el usuario
            if (!getPAModelo416Base().getServicio().actualizaRecursosConNuevaConfiguracionProxy(datosConfiguracion)) {
                // si la anterior petición falla, salir de la aplicación (no se pudieron descargar recursos con los datos de proxy indicados)
                getPAModelo416Base().salir();
            }

            // actualizando la fecha de actualización de recursos en la ventana principal
            if (getPAModelo416Base().getPortada() != null) {
                // When a portada exists, it shows the resource update date now held in the
                // service's configuration.
                getPAModelo416Base().getPortada().muestraFechaActualizacionServicio(getPAModelo416Base().getServicio().getDatosConfiguracionServicio().getFechaActualizacionRecursos());
            }
            return null;
        }
        return "error en las opciones";
    }

    /**
     * resultados de la ejecución
     */
    @Override
    protected void done() {
        // SwingWorker calls done on the event dispatch thread after doInBackground ends, so hiding
        // the progress dialog and re-enabling editing happen on that thread.
        super.done();
        // ocultar el diálogo de progreso
        getPAModelo416Base().getDialogoProgreso().setVisible(Boolean.FALSE);
        // get() wraps anything thrown out of doInBackground, such as a ModeloComunException from
        // accionImportar or accionExportar, in an ExecutionException, which is logged and shown.
        try {
            // The task has already finished, so get() returns at once with the action's message or
            // null.
            String error = get();
            if (error != null) {
                // The dialog receives codigoError, which is null except after a failed save,
                // together with the current declaration's model and version.
                SwingUtils.mostrarDialogoErrorPortal(codigoError, error,
                    getBindings().getDeclaracion().getModelo(),
                    getBindings().getDeclaracion().getVersion(),
                    getJFrame()
                );
            }
        } catch (Exception e) {
            PAModelo416.log.fatal("error al " + accion + " : " + ExceptionUtils.getFullStackTrace(e));
            SwingUtils.mostrarDialogoError(getJFrame(), "Ha ocurrido un error inesperado");
        }
        // Editing is re-enabled in every case, including after an error, with the service's KO
        // state passed along.
        getJFrame().habilitarEdicion(true, getPAModelo416Base().getServicio().isEstadoKO());
    }

    /**
     * obtener el modulo 416 por defecto
     *
     * @return ModuloPA416Impl
     */
    private ModuloPA416Impl getModuloPA() {
        // Looked up through the model on each call rather than kept in a field.
        return getPAModelo416Base().getModuloPA();
    }

    /**
     * acceso al modelo
     *
     * @return PAModelo416Base
     */
    public PAModelo416Base getPAModelo416Base() {
        return paModelo416Base;
    }

    /**
     * acceso a jframe principal
     *
     * @return JFrameModelo416
     */
    public JFrameModelo416 getJFrame() {
        return getPAModelo416Base().getJFrame();
    }

    /**
     * acceso a los bindings del pa
     *
     * @return Bindings416
     */
    public Bindings416 getBindings() {
        // The bindings hold the declaration that the actions treat as current, and they are
        // fetched from the model on each call.
        return getPAModelo416Base().getBindings();
    }
}
