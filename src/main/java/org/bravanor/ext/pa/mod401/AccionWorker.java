/*
 * Runs one action of the 401 form as a SwingWorker. The action is picked by the accion enum, and
 * the opciones array has a different expected shape for each action. doInBackground returns null
 * on success, or a message for the user when something fails. done() hides the progress dialog,
 * shows any message through the portal error dialog together with codigoError, and always
 * re-enables editing. All shared state is reached through the PAModelo401Base passed in: its
 * bindings hold the current Declaracion, its ModuloPA reads and writes declarations, and it keeps
 * the last-modification value and the resumenes list. ABRIR and both NUEVA actions save the
 * current declaration first when their Boolean flag is true.
 */
package org.bravanor.ext.pa.mod401;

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
import org.bravanor.ext.pa.mod401.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod401.logica.managers.impl.ModuloPA401Impl;
import org.bravanor.ext.pa.mod401.vista.JFrameModelo401;
import org.bravanor.ext.pa.tributos.logica.dto.DatosConfiguracionServicio;
import org.bravanor.ext.pa.tributos.logica.managers.ModuloComun;
import org.bravanor.ext.pa.tributos.utils.PAUtils;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.dialogos.DialogoResumenImportacionExportacion;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

/**
 * The String result is a user-facing error text, or null on success. The String progress type is
 * never published from the code shown here.
 */
public class AccionWorker extends SwingWorker<String, String> {

    private PAModelo401Base paModelo401Base = null;
    private JFrameModeloComun.Accion accion = null;
    private Object[] opciones = null;
    /**
     * Set only by the GUARDAR branch from a ModeloComunException. Every other path leaves it null
     * when done() passes it to the error dialog.
     */
    private String codigoError = null;

    /**
     * opciones is read by position, and its shape depends on accion. ABRIR and both NUEVA actions
     * expect [Boolean, String]. IMPORTAR_DECLARACIONES expects [JFileChooser],
     * EXPORTAR_DECLARACIONES expects [List<String>, String], ELIMINAR expects [String], BORRADOR
     * and PRESENTACION_PRESENCIAL expect [File], and CONFIGURACION_PROXY expects
     * [DatosConfiguracionServicio].
     */
    public AccionWorker(PAModelo401Base paModelo401Base, JFrameModeloComun.Accion accion, Object[] opciones) {
        this.paModelo401Base = paModelo401Base;
        this.accion = accion;
        this.opciones = opciones;
    }

    @Override
    protected String doInBackground() throws Exception {
        Boolean guardaActual = null;
        String identificador = null;

        // A null accion makes this switch throw NullPointerException. That exception reaches
        // done() through get() and is reported as an unexpected error.
        switch (accion) {

        // ABRIR declaracion
        case ABRIR:
            // A wrong array length returns "error en las opciones". A wrong element type does not
            // fail here: the matching variable simply stays null.
            if (opciones != null && opciones.length == 2) {
                if (opciones[0] instanceof Boolean) {
                    guardaActual = (Boolean) opciones[0];
                }
                if (opciones[1] instanceof String) {
                    identificador = (String) opciones[1];
                }
                try {

                    // Comparing with Boolean.TRUE treats a null flag, such as one from a wrong
                    // element type, as "do not save". Saving comes before the read, so the current
                    // form's edits are stored before they are replaced.
                    if (Boolean.TRUE.equals(guardaActual)) {
                        getModuloPA().guardar(getBindings().getDeclaracion());
                        // The saved declaration's timestamp is copied into the base, and resumenes
                        // is re-read, so the list includes the declaration just saved.
                        getPAModelo401Base().setFechaUltimaModificacion(getBindings().getDeclaracion().getFechaUltimaModificacion());
                        getPAModelo401Base().setResumenes(getModuloPA().leerResumenes());
                    }

                    // If leer returns null, the form keeps its current declaration and the action
                    // still reports success.
                    Declaracion d = getModuloPA().leer(identificador);
                    if (d != null) {

                        PAModelo401.log.info("declaracion abierta: \n" + d);

                        getPAModelo401Base().cargarDeclaracion(d);
                    }
                } catch (ModeloComunException mce) {
                    // Messages from ModeloComunException go to the user unchanged. Any other
                    // exception is logged in full and replaced by a generic text.
                    return (mce.getMessage());

                } catch (Exception e) {
                    PAModelo401.log.fatal("error al " + accion + " : " + ExceptionUtils.getFullStackTrace(e));
                    return "Ha ocurrido un error inesperado";
                }
            } else {
                return "error en las opciones";
            }
            break;
        // NUEVA_DECLARACION_COPIA
        case NUEVA_DECLARACION_COPIA:
            if (opciones != null && opciones.length == 2) {
                if (opciones[0] instanceof Boolean) {
                    guardaActual = (Boolean) opciones[0];
                }
                if (opciones[1] instanceof String) {
                    identificador = (String) opciones[1];
                }
                try {
                    if (Boolean.TRUE.equals(guardaActual)) {
                        getModuloPA().guardar(getBindings().getDeclaracion());
                        getPAModelo401Base().setFechaUltimaModificacion(getBindings().getDeclaracion().getFechaUltimaModificacion());
                        getPAModelo401Base().setResumenes(getModuloPA().leerResumenes());
                    }

                    // The bindings get a fresh declaration before the source is read. If leer
                    // returns null, the form therefore ends up holding that empty declaration
                    // rather than the previous one.
                    getBindings().setDeclaracion(getModuloPA().crearNuevaDeclaracion());

                    Declaracion d = getModuloPA().leer(identificador);

                    if (d != null) {
                        // The copy keeps every field of the source except these three, which are
                        // cleared before descriptions are added and the copy is loaded.
                        d.setIdentificador(null);
                        d.setJustificante(null);
                        d.setFechaImpresion(null);

                        getModuloPA().anadirDescripciones(d);

                        getPAModelo401Base().cargarDeclaracion(d);
                        // This runs after cargarDeclaracion, so it changes whatever value the load
                        // left. The stored value becomes one less: for example, 1000 becomes 999.
                        getPAModelo401Base().setFechaUltimaModificacion(getPAModelo401Base().getFechaUltimaModificacion() - 1);
                    }
                } catch (ModeloComunException mce) {
                    return (mce.getMessage());

                } catch (Exception e) {
                    PAModelo401.log.fatal("error al " + accion + " : " + ExceptionUtils.getFullStackTrace(e));
                    return "Ha ocurrido un error inesperado";
                }
            } else {
                return "error en las opciones";
            }
            break;

        case NUEVA_COPIA_DATOS_IDENTIFICATIVOS:
            if (opciones != null && opciones.length == 2) {
                if (opciones[0] instanceof Boolean) {
                    guardaActual = (Boolean) opciones[0];
                }
                if (opciones[1] instanceof String) {
                    identificador = (String) opciones[1];
                }
                try {
                    if (Boolean.TRUE.equals(guardaActual)) {
                        getModuloPA().guardar(getBindings().getDeclaracion());
                        getPAModelo401Base().setFechaUltimaModificacion(getBindings().getDeclaracion().getFechaUltimaModificacion());
                        getPAModelo401Base().setResumenes(getModuloPA().leerResumenes());
                    }

                    // As in the full copy, the bindings are reset to an empty declaration first. A
                    // null source leaves them that way.
                    getBindings().setDeclaracion(getModuloPA().crearNuevaDeclaracion());
                    Declaracion d = getModuloPA().leer(identificador);

                    if (d != null) {
                        getModuloPA().anadirDescripciones(d);

                        // Only the administration code, the dominant entity and the two Canary
                        // Islands addresses carry over, each through clonar(). If any of those
                        // three objects is null on the source, the NullPointerException falls into
                        // the generic catch below.
                        Declaracion nd = getModuloPA().crearNuevaDeclaracion();
                        nd.setCodAdministracion(d.getCodAdministracion());
                        nd.setEntidadDominante(d.getEntidadDominante().clonar());

                        nd.setDomicilioPermanentePrincipalEnCanarias(d.getDomicilioPermanentePrincipalEnCanarias().clonar());
                        nd.setDomicilioEfectosNotificacionesEnCanarias(d.getDomicilioEfectosNotificacionesEnCanarias().clonar());

                        getPAModelo401Base().cargarDeclaracion(nd);

                        getPAModelo401Base().setFechaUltimaModificacion(getPAModelo401Base().getFechaUltimaModificacion() - 1);
                    }

                } catch (ModeloComunException mse) {
                    return (mse.getMessage());
                } catch (Exception e) {
                    PAModelo401.log.fatal("error al " + accion + " : " + ExceptionUtils.getFullStackTrace(e));
                    return "Ha ocurrido un error inesperado";
                }
            } else {
                return "error en las opciones";
            }
            break;
        // GUARDAR ignores opciones entirely. It saves whatever declaration the bindings currently
        // hold.
        case GUARDAR:
            try {
                getModuloPA().guardar(getBindings().getDeclaracion());
                getPAModelo401Base().setFechaUltimaModificacion(getBindings().getDeclaracion().getFechaUltimaModificacion());
                getPAModelo401Base().setResumenes(getModuloPA().leerResumenes());
            } catch (ModeloComunException mse) {
                // This is the only place codigoError is set. done() forwards it to the portal
                // error dialog.
                codigoError = mse.getCodigoError();
                return (mse.getMessage());
            } catch (Exception e) {
                PAModelo401.log.error("error al guardar: " + ExceptionUtils.getFullStackTrace(e));
                // Unlike the other cases, the raw exception message is returned. If it is null,
                // the generic message is returned instead.
                return e.getMessage() != null ? e.getMessage() : "Ha ocurrido un error inesperado";
            }
            break;
        case IMPORTAR_DECLARACIONES:
            // This branch has no "do nothing" path for a wrong option type. A missing chooser or
            // an empty selection both end in the "no declaration selected" dialog, and the action
            // still returns null.
            JFileChooser fc = null;
            File[] ficherosAImportar = null;
            // Expects exactly [JFileChooser]. There is no try here: an exception from
            // importarDeclaraciones leaves doInBackground and done() reports it to the user.
            if (opciones != null && opciones.length == 1) {
                if (opciones[0] instanceof JFileChooser) {
                    fc = (JFileChooser) opciones[0];
                }

                if (fc != null) {
                    ficherosAImportar = fc.getSelectedFiles();
                }

                if (ficherosAImportar != null && ficherosAImportar.length > 0) {
                    // The current resumenes are passed into the import. They are then re-read, so
                    // the base's list also contains the imported declarations. The returned lines
                    // feed the summary dialog.
                    ArrayList<String> listaResumenImportacion = getModuloPA().importarDeclaraciones(ficherosAImportar, getModuloPA().leerResumenes());
                    getPAModelo401Base().setResumenes(getModuloPA().leerResumenes());

                    DialogoResumenImportacionExportacion dialogo = new DialogoResumenImportacionExportacion(getPAModelo401Base().getImagenEscudo(),
                            listaResumenImportacion, true);
                    SwingUtils.centrar(getPAModelo401Base().getJFrame(), dialogo);
                    dialogo.setVisible(true);
                } else {
                    SwingUtils.mostrarDialogoError(getJFrame(), "<html>No se ha seleccionado ninguna declaraci\u00f3n para importar</html>");
                }
            } else {
                return "error en las opciones";
            }
            break;

        case EXPORTAR_DECLARACIONES:
            List<String> identificadoresDeclaracionesAExportar = null;
            String directorioDestino = "";
            if (opciones != null && opciones.length == 2) {
                // This cast is unchecked. A non-List first element throws ClassCastException
                // outside any try, and done() reports it as an unexpected error. A non-String
                // second element leaves the destination as the empty string.
                identificadoresDeclaracionesAExportar = (List<String>) opciones[0];
                if (opciones[1] instanceof String) {
                    directorioDestino = (String) opciones[1];
                }

                // A null or empty id list skips the whole export silently: no dialog is shown and
                // the action returns null.
                if (identificadoresDeclaracionesAExportar != null && identificadoresDeclaracionesAExportar.size() != 0) {
                    File origen = null;
                    File destino = null;
                    ArrayList<String> infoResultadoExportacion = new ArrayList<String>();
                    for (String idAExportar : identificadoresDeclaracionesAExportar) {
                        if (StringUtils.isNotEmpty(idAExportar)) {
                            // The source path is the declarations directory name joined directly
                            // to the id. The destination path joins the chosen directory and the
                            // id with File.separator.
                            origen = new File(getModuloPA().getNombreDir(getPAModelo401Base().getDirectorioDeclaraciones()) + idAExportar);
                            destino = new File(directorioDestino + File.separator + idAExportar);

                            // Only failures are recorded, one line per file. Empty ids are skipped
                            // and add no entry.
                            if (!getModuloPA().exportarDeclaraciones(origen, destino)) {
                                infoResultadoExportacion.add(origen.getName() + " - exportaci\u00f3n err\u00f3nea");
                            }
                        }
                    }

                    // The result depends on the counts. With no failures, a success dialog is
                    // shown. If every listed id failed, a single error is shown. Otherwise the
                    // failures appear in the summary dialog. For example, ["a", ""] with "a"
                    // failing gives 2 ids against 1 failure, so the summary dialog is shown rather
                    // than the error.
                    if (infoResultadoExportacion.size() == 0) {
                        SwingUtils.mostrarDialogoAceptar(getJFrame(), "<html>El proceso de exportaci\u00f3n se ha realizado con \u00e9xito</html>");
                    } else if (identificadoresDeclaracionesAExportar.size() == infoResultadoExportacion.size()) {
                        SwingUtils.mostrarDialogoError(getJFrame(),
                                "<html>No ha sido posible realizar la exportaci\u00f3n en el directorio indicado.</html>");
                    } else {
                        DialogoResumenImportacionExportacion dialogo = new DialogoResumenImportacionExportacion(getPAModelo401Base().getImagenEscudo(),
                                infoResultadoExportacion, false);
                        SwingUtils.centrar(getJFrame(), dialogo);
                        dialogo.setVisible(true);
                    }
                }

            } else {
                return "error en las opciones";
            }
            break;
        // ELIMINAR
        case ELIMINAR:

            // ELIMINAR expects [String]. A non-String element passes a null identifier to borrar.
            // After deletion resumenes is re-read so the list drops the entry.
            if (opciones != null && opciones.length == 1) {
                if (opciones[0] instanceof String) {
                    identificador = (String) opciones[0];
                }

                try {
                    getModuloPA().borrar(identificador);
                    getPAModelo401Base().setResumenes(getModuloPA().leerResumenes());
                } catch (ModeloComunException m401e) {
                    return (m401e.getMessage());
                } catch (Exception e) {
                    PAModelo401.log.fatal("error al " + accion + " : " + ExceptionUtils.getFullStackTrace(e));
                    return "Ha ocurrido un error inesperado";

                }

            } else {
                return "error en las opciones";
            }
            break;
        case BORRADOR:
            // BORRADOR expects [File]. A null or non-File element still runs generation and
            // validation but writes and opens nothing.
            File ficheroBorradorPDF = null;
            Declaracion d;
            if (opciones != null && opciones.length == 1) {
                if (opciones[0] instanceof File) {
                    ficheroBorradorPDF = (File) opciones[0];
                }

                try {

                    d = getBindings().getDeclaracion();

                    // A false result means validation failed and returns the validation message.
                    // The PDF bytes are fetched only after a true result.
                    if (getModuloPA().generaPresentacion(d, false, ModuloComun.OPCION_BORRADOR)) {
                        if (ficheroBorradorPDF != null) {
                            // Generation can succeed while still leaving no printable bytes. That
                            // case gets its own message, separate from the validation one.
                            if (getModuloPA().getImpreso() == null) {
                                PAModelo401.log.error("error en la generaci\u00f3n del borrador");
                                return "<html>No se puede generar el borrador de la presentaci&oacute;n.<br>"
                                        + "Corrija la informaci&oacute;n del formulario y vuelva a intentarlo.</html>";
                            }
                            // An IOException from this write reaches the IOException catch below.
                            // Its message asks the user to close an open file or check folder
                            // permissions.
                            FileUtils.writeByteArrayToFile(ficheroBorradorPDF, getModuloPA().getImpreso());
                            // Failure to launch a viewer is caught locally. The PDF already
                            // exists, so the user is told its path and the action still counts as
                            // a success.
                            try {
                                // The viewer is chosen by the code getSistemaOperativo returns. 3
                                // runs /usr/bin/open, 2 uses Desktop.open, and any other value
                                // uses rundll32's FileProtocolHandler.
                                if (3 == PAUtils.getSistemaOperativo()) {
                                    String[] args = new String[] { "/usr/bin/open", ficheroBorradorPDF.getAbsolutePath() };
                                    Runtime.getRuntime().exec(args);

                                } else if (2 == PAUtils.getSistemaOperativo()) {
                                    Desktop.getDesktop().open(ficheroBorradorPDF);

                                } else {
                                    Runtime.getRuntime().exec(new String[] { "rundll32", "url.dll,FileProtocolHandler", ficheroBorradorPDF.getAbsolutePath() });

                                }
                            } catch (Exception osException) {
                                PAModelo401.log.error(osException + ": " + ExceptionUtils.getFullStackTrace(osException));
                                SwingUtils.mostrarDialogoAceptar(getJFrame(),
                                        "<html>No se ha podido abrir el visor de PDF del sistema<br/>El archivo se ha generado en "
                                                + ficheroBorradorPDF.getAbsolutePath() + "</html>");
                            }

                        }
                        // The timestamp is copied only after successful generation. This happens
                        // whether or not a file was written.
                        getPAModelo401Base().setFechaUltimaModificacion(d.getFechaUltimaModificacion());
                    } else {
                        return "<html>No se puede generar el borrador porque hay errores de validaci&oacute;n.<br>"
                                + "Corrija la informaci&oacute;n del formulario y vuelva a intentarlo.</html>";
                    }
                } catch (ModeloComunException mce) {
                    return (mce.getMessage());
                } catch (IOException ioe) {
                    return "<html>No se pudo generar alguno de los ficheros.<br>"
                            + "Si est&aacute; sobreescribiendo un fichero compruebe que est&aacute; cerrado.<br>"
                            + " Compruebe tambi&eacute;n que tiene permisos para escribir en el directorio de destino</html>";
                } catch (Exception e) {
                    PAModelo401.log.fatal("error al " + accion + " : " + ExceptionUtils.getFullStackTrace(e));
                    return "Ha ocurrido un error inesperado";
                }

            } else {
                return "error en las opciones";
            }
            break;
        // Presentación presencial
        case PRESENTACION_PRESENCIAL:
            // Same flow as BORRADOR, but it uses OPCION_OFICIAL_IMPRESO and, on success, also
            // re-reads resumenes.
            File ficheroPDF = null;
            if (opciones != null && opciones.length == 1) {
                if (opciones[0] instanceof File) {
                    ficheroPDF = (File) opciones[0];
                }

                try {

                    d = getBindings().getDeclaracion();

                    // PRESENTACION OFICIAL
                    if (getModuloPA().generaPresentacion(d, false, ModuloComun.OPCION_OFICIAL_IMPRESO)) {
                        if (ficheroPDF != null) {
                            if (getModuloPA().getImpreso() == null) {
                                PAModelo401.log.error("error en la generaci\u00f3n del impreso oficial");
                                return "<html>No se puede generar la presentaci&oacute;n oficial.<br>"
                                        + "Corrija la informaci&oacute;n del formulario y vuelva a intentarlo.</html>";
                            }

                            FileUtils.writeByteArrayToFile(ficheroPDF, getModuloPA().getImpreso());
                            try {
                                if (3 == PAUtils.getSistemaOperativo()) {
                                    String[] args = new String[] { "/usr/bin/open", ficheroPDF.getAbsolutePath() };
                                    Runtime.getRuntime().exec(args);

                                } else if (2 == PAUtils.getSistemaOperativo()) {
                                    Desktop.getDesktop().open(ficheroPDF);

                                } else {
                                    Runtime.getRuntime().exec(new String[] { "rundll32", "url.dll,FileProtocolHandler", ficheroPDF.getAbsolutePath() });

                                }
                            } catch (Exception osException) {
                                PAModelo401.log.error(osException + ": " + ExceptionUtils.getFullStackTrace(osException));
                                SwingUtils.mostrarDialogoAceptar(getJFrame(),
                                        "<html>No se ha podido abrir el visor de PDF del sistema<br/>El archivo se ha generado en "
                                                + ficheroPDF.getAbsolutePath() + "</html>");
                            }
                        }
                        getPAModelo401Base().setFechaUltimaModificacion(d.getFechaUltimaModificacion());
                        // Unlike the draft, the official document refreshes the resumenes list
                        // after it is generated.
                        getPAModelo401Base().setResumenes(getModuloPA().leerResumenes());

                    } else {

                        return "<html>No se puede generar la presentaci&oacute;n oficial porque hay errores de validaci&oacute;n.<br>"
                                + "Corrija la informaci&oacute;n del formulario y vuelva a intentarlo.</html>";
                    }
                } catch (ModeloComunException m660e) {
                    return (m660e.getMessage());
                } catch (IOException ioe) {
                    return "<html>No se pudo generar alguno de los ficheros.<br>"
                            + "Si est&aacute; sobreescribiendo un fichero compruebe que est&aacute; cerrado.<br>"
                            + " Compruebe tambi&eacute;n que tiene permisos para escribir en el directorio de destino</html>";
                } catch (Exception e) {
                    PAModelo401.log.fatal("error al " + accion + " : " + ExceptionUtils.getFullStackTrace(e));
                    return "Ha ocurrido un error inesperado";
                }

            } else {
                return "error en las opciones";
            }
            break;
        // CONFIGURACION_PROXY expects [DatosConfiguracionServicio]. A wrong element type passes
        // null to the service.
        case CONFIGURACION_PROXY:
            DatosConfiguracionServicio datosConfiguracion = null;
            if (opciones != null && opciones.length == 1) {
                if (opciones[0] instanceof DatosConfiguracionServicio) {
                    datosConfiguracion = (DatosConfiguracionServicio) opciones[0];
                }

                // When the new proxy configuration cannot refresh resources, salir() is called.
                // The code after it still runs and updates the cover screen.
                if (!getPAModelo401Base().getServicio().actualizaRecursosConNuevaConfiguracionProxy(datosConfiguracion)) {
                    getPAModelo401Base().salir();
                }
                if (getPAModelo401Base().getPortada() != null) {
                    getPAModelo401Base().getPortada().muestraFechaActualizacionServicio(
                            getPAModelo401Base().getServicio().getDatosConfiguracionServicio().getFechaActualizacionRecursos());
                }
            } else {
                return "error en las opciones";
            }
            break;
        default:
            break;
        }

        // Actions that fall through the switch without returning, including the default case,
        // count as success.
        return null;
    }

    @Override
    protected void done() {
        // The progress dialog is hidden before the result is examined. This happens on both
        // success and failure.
        super.done();
        getPAModelo401Base().getDialogoProgreso().setVisible(Boolean.FALSE);
        try {
            // Exceptions from doInBackground arrive here wrapped and are logged and shown by the
            // catch, as are failures while the dialog is shown.
            String error = get();

            if (error != null) {
                // The dialog is given the current declaration's modelo and version. codigoError is
                // non-null only after a GUARDAR failure.
                SwingUtils.mostrarDialogoErrorPortal(codigoError, error, getBindings().getDeclaracion().getModelo(),
                        getBindings().getDeclaracion().getVersion(), getJFrame());
            }
        } catch (Exception e) {
            PAModelo401.log.fatal("error al " + accion + " : " + ExceptionUtils.getFullStackTrace(e));
            SwingUtils.mostrarDialogoError(getJFrame(), "Ha ocurrido un error inesperado");
        }
        // Editing is re-enabled after every outcome, including caught exceptions. It is passed the
        // service's KO state.
        getJFrame().habilitarEdicion(true, getPAModelo401Base().getServicio().isEstadoKO());
    }

    /**
     * The accessors below read through the base on every call instead of caching, so they always
     * see the base's current frame, bindings and module.
     */
    private PAModelo401Base getPAModelo401Base() {
        return paModelo401Base;
    }

    private JFrameModelo401 getJFrame() {
        return getPAModelo401Base().getJFrame();
    }

    private Bindings401 getBindings() {
        return getPAModelo401Base().getBindings();
    }

    private ModuloPA401Impl getModuloPA() {
        return getPAModelo401Base().getModuloPA();
    }
}
