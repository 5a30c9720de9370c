/*
 * Runs one user action on a 419 declaration in a SwingWorker and reports the outcome on the event
 * thread. The constructor takes the shared PAModelo419Base, the action and an options array whose
 * expected shape depends on the action. doInBackground switches on the action and calls the
 * module, the bindings and the frame through that base object. Each branch returns a user-facing
 * message on failure or falls through to a final null on success. done() hides the progress
 * dialog, shows any message or exception, and always re-enables editing, so callers should disable
 * editing and show the progress dialog before calling execute().
 */
package org.bravanor.ext.pa.mod419;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingWorker;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.exception.ExceptionUtils;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod419.logica.Configuracion;
import org.bravanor.ext.pa.mod419.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod419.logica.managers.ObjectUtils;
import org.bravanor.ext.pa.mod419.logica.managers.impl.ModuloPA419Impl;
import org.bravanor.ext.pa.mod419.vista.JFrameModelo419;
import org.bravanor.ext.pa.tributos.logica.dto.DatosConfiguracionServicio;
import org.bravanor.ext.pa.tributos.utils.PAUtils;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.dialogos.DialogoPresTelematica;
import org.bravanor.ext.pa.tributos.vista.dialogos.DialogoResumenImportacionExportacion;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;
import org.bravanor.ext.pa.tributos.logica.managers.ModuloComun;

/**
 * Clase para ejecutar la acción en segundo plano
 */
public class AccionWorker extends SwingWorker<String, String>
{

    /**
     * Shared application object; every helper below reaches the module, log, bindings, frame and
     * service through it, so it must be non-null before execute() runs.
     */
    private PAModelo419Base paModelo419Base = null;
    /**
     * Selects the branch in doInBackground and is also written into log and error texts.
     */
    private JFrameModeloComun.Accion accion = null;
    /**
     * Per-action arguments: {Boolean, String} for ABRIR and both copy actions, {String} for
     * ELIMINAR, {File} for BORRADOR and PRESENTACION_PRESENCIAL, {Boolean} for
     * PRESENTACION_TELEMATICA, {DatosConfiguracionServicio} for CONFIGURACION_PROXY,
     * {JFileChooser} for import and {List, String} for export. Only the length is checked
     * strictly; an entry of the wrong type just leaves its local variable at its default.
     */
    private Object[] opciones = null;
    /**
     * Set only by the GUARDAR branch from a ModeloComunException; done() passes it to the portal
     * error dialog, where it stays null for every other action.
     */
    private String codigoError = null;

    /**
     * Only stores the arguments; no work happens until execute() schedules doInBackground on a
     * worker thread.
     */
    public AccionWorker(PAModelo419Base paModelo419Base, JFrameModeloComun.Accion accion, Object[] opciones)
    {
        super();
        this.paModelo419Base = paModelo419Base;
        this.accion = accion;
        this.opciones = opciones;
    }

    @Override
    protected String doInBackground() throws Exception
    {
        // Stays null unless the first option is a Boolean, and a null value means the current
        // declaration is not saved first.
        Boolean guardaActual = null;
        String identificador = null;

        // A null accion makes this switch throw NullPointerException, which leaves doInBackground
        // and is reported by done() as an unexpected error.
        switch (accion)
        {
            case ABRIR:
                // With two options whose types do not match, guardaActual stays null and
                // identificador stays null, and that null identificador is still passed to leer.
                if (opciones != null && opciones.length == 2)
                {
                    if (opciones[0] instanceof Boolean)
                    {
                        guardaActual = (Boolean) opciones[0];
                    }
                    if (opciones[1] instanceof String)
                    {
                        identificador = (String) opciones[1];
                    }

                    try
                    {
                        // Saving first and then copying the saved declaration's timestamp and
                        // re-reading the summaries keeps the stored state in step with what was
                        // just written before another declaration replaces it on screen.
                        if (Boolean.TRUE.equals(guardaActual))
                        {
                            getModuloPA().guardar(getPAModelo419Base().getBindings().getDeclaracion());
                            getPAModelo419Base().setFechaUltimaModificacion(getPAModelo419Base().getBindings().getDeclaracion().getFechaUltimaModificacion());
                            getPAModelo419Base().setResumenes(getModuloPA().leerResumenes());
                        }

                        // If leer returns null nothing is loaded, the current form stays as it was
                        // and the action still ends with a null result, so no error dialog
                        // appears.
                        Declaracion declaracion = getModuloPA().leer(identificador);
                        if (declaracion != null)
                        {
                            getPAModelo419Base().getLog().info("declaracion abierta: \n" + declaracion);
                            getPAModelo419Base().cargarDeclaracion(declaracion);
                            // The boolean result is not used; validation runs here so the module's
                            // message list is filled, and that list is then shown in the frame's
                            // message panel.
                            getModuloPA().isDeclaracionValida(declaracion);
                            getPAModelo419Base().getJFrame().getPanelMensajes().setMensajes(getModuloPA().getMensajes());

                        }
                    }
                    catch (ModeloComunException mce)
                    {
                        // Messages of ModeloComunException reach the user unchanged, while any
                        // other exception is logged at fatal level with its stack trace and
                        // replaced by a generic text.
                        return mce.getMessage();
                    }
                    catch (Exception e)
                    {
                        getPAModelo419Base().getLog().fatal("error al " + accion + " : " + ExceptionUtils.getFullStackTrace(e));
                        return "Ha ocurrido un error inesperado";
                    }
                }
                else
                {
                    return "error en las opciones";
                }
                break;

            // Same option shape and optional save as ABRIR, but the declaration read is turned
            // into a copy before loading.
            case NUEVA_DECLARACION_COPIA:

                if (opciones != null && opciones.length == 2)
                {
                    if (opciones[0] instanceof Boolean)
                    {
                        guardaActual = (Boolean) opciones[0];
                    }
                    if (opciones[1] instanceof String)
                    {
                        identificador = (String) opciones[1];
                    }

                    try
                    {
                        if (Boolean.TRUE.equals(guardaActual))
                        {
                            getModuloPA().guardar(getPAModelo419Base().getBindings().getDeclaracion());
                            getPAModelo419Base().setFechaUltimaModificacion(getPAModelo419Base().getBindings().getDeclaracion().getFechaUltimaModificacion());
                            getPAModelo419Base().setResumenes(getModuloPA().leerResumenes());
                        }

                        Declaracion declaracion = getModuloPA().leer(identificador);
                        if (declaracion != null)
                        {
                            // Clearing the identifier, the receipt and the print date means the
                            // loaded copy carries none of these from the source declaration.
                            declaracion.setIdentificador(null);
                            declaracion.setJustificante(null);
                            declaracion.setFechaImpresion(null);
                            getPAModelo419Base().cargarDeclaracion(declaracion);
                            // Runs after cargarDeclaracion and lowers the stored last-modification
                            // value by one, so whatever value loading left there, for example
                            // 5000, becomes 4999.
                            getPAModelo419Base().setFechaUltimaModificacion(getPAModelo419Base().getFechaUltimaModificacion() - 1l);
                            getModuloPA().isDeclaracionValida(declaracion);
                            getPAModelo419Base().getJFrame().getPanelMensajes().setMensajes(getModuloPA().getMensajes());
                        }
                    }
                    catch (ModeloComunException mce)
                    {
                        return mce.getMessage();
                    }
                    catch (Exception e)
                    {
                        getPAModelo419Base().getLog().fatal("error al " + accion + " : " + ExceptionUtils.getFullStackTrace(e));
                        return "Ha ocurrido un error inesperado";
                    }
                }
                else
                {
                    return "error en las opciones";
                }

                break;

            // Same option shape and optional save as ABRIR; the declaration read here is only a
            // source of identifying data and is never loaded itself.
            case NUEVA_COPIA_DATOS_IDENTIFICATIVOS:

                if (opciones != null && opciones.length == 2)
                {
                    if (opciones[0] instanceof Boolean)
                    {
                        guardaActual = (Boolean) opciones[0];
                    }
                    if (opciones[1] instanceof String)
                    {
                        identificador = (String) opciones[1];
                    }

                    try
                    {
                        if (Boolean.TRUE.equals(guardaActual))
                        {
                            getModuloPA().guardar(getPAModelo419Base().getBindings().getDeclaracion());
                            getPAModelo419Base().setFechaUltimaModificacion(getPAModelo419Base().getBindings().getDeclaracion().getFechaUltimaModificacion());
                            getPAModelo419Base().setResumenes(getModuloPA().leerResumenes());
                        }

                        Declaracion declaracion = getModuloPA().leer(identificador);
                        if (declaracion != null)
                        {
                            // A fresh declaration from ObjectUtils receives the identifying data
                            // of the one read, and only that fresh object is loaded and validated.
                            Declaracion nuevaDeclaracion = ObjectUtils.nuevaDeclaracion();
                            declaracion.copiaDatosIdentificativos(nuevaDeclaracion);
                            getPAModelo419Base().cargarDeclaracion(nuevaDeclaracion);
                            // Here the new declaration's own timestamp, not the base's, is set one
                            // above the base's stored value after loading; a base value of 5000
                            // gives the declaration 5001.
                            nuevaDeclaracion.setFechaUltimaModificacion(getPAModelo419Base().getFechaUltimaModificacion() + 1l);
                            getModuloPA().isDeclaracionValida(nuevaDeclaracion);
                            getPAModelo419Base().getJFrame().getPanelMensajes().setMensajes(getModuloPA().getMensajes());
                        }
                    }
                    catch (ModeloComunException mce)
                    {
                        return mce.getMessage();
                    }
                    catch (Exception e)
                    {
                        getPAModelo419Base().getLog().fatal("error al " + accion + " : " + ExceptionUtils.getFullStackTrace(e));
                        return "Ha ocurrido un error inesperado";
                    }
                }
                else
                {
                    return "error en las opciones";
                }

                break;

            // Takes no opciones. Unlike the other actions, it keeps the error code for done() and
            // returns the raw message of an unexpected exception, or a generic text if that
            // message is null.
            case GUARDAR:
                try
                {
                    // The timestamp is read back from the declaration only after guardar has run,
                    // then the summaries are re-read so the list includes the saved declaration.
                    getModuloPA().guardar(getPAModelo419Base().getBindings().getDeclaracion());
                    getPAModelo419Base().setFechaUltimaModificacion(getPAModelo419Base().getBindings().getDeclaracion().getFechaUltimaModificacion());
                    getPAModelo419Base().setResumenes(getModuloPA().leerResumenes());
                }
                catch (ModeloComunException mce)
                {
                    codigoError = mce.getCodigoError();
                    return mce.getMessage();
                }
                catch (Exception e)
                {
                    getPAModelo419Base().getLog().error("error al guardar: " + ExceptionUtils.getFullStackTrace(e));
                    return e.getMessage() != null ? e.getMessage() : "Ha ocurrido un error inesperado";
                }
                break;

            // Expects {String}; a non-String entry leaves identificador null and that null is
            // still passed to borrar.
            case ELIMINAR:
                if (opciones != null && opciones.length == 1)
                {
                    if (opciones[0] instanceof String)
                    {
                        identificador = (String) opciones[0];
                    }

                    try
                    {
                        this.getModuloPA().borrar(identificador);
                        // Re-reading the summaries after the delete lets the list drop the removed
                        // declaration.
                        getPAModelo419Base().setResumenes(getModuloPA().leerResumenes());
                    }
                    catch (ModeloComunException mce)
                    {
                        return mce.getMessage();
                    }
                    catch (Exception e)
                    {
                        getPAModelo419Base().getLog().fatal("error al " + accion + " : " + ExceptionUtils.getFullStackTrace(e));
                        return "Ha ocurrido un error inesperado";
                    }
                }
                else
                {
                    return "error en las opciones";
                }
                break;

            // Expects {File}; a non-File entry leaves the file null, in which case the draft is
            // still generated and the timestamp still updated, but nothing is written or opened.
            case BORRADOR:
                File ficheroBorradorPDF = null;
                if (opciones != null && opciones.length == 1)
                {
                    if (opciones[0] instanceof File)
                    {
                        ficheroBorradorPDF = (File) opciones[0];
                    }

                    try
                    {
                        // The second argument selects the kind of output. A false result means
                        // validation errors and returns the validation message; a true result with
                        // a null getImpreso returns the generation message instead.
                        if (getModuloPA().generaPresentacion(getPAModelo419Base().getBindings().getDeclaracion(), 1))
                        {
                            if (ficheroBorradorPDF != null)
                            {
                                if (this.getModuloPA().getImpreso() == null)
                                {
                                    getPAModelo419Base().getLog().error("error en la generación del borrador");
                                    return "<html>No se puede generar el borrador de la presentaci&oacute;n.<br>Corrija la informaci&oacute;n del formulario y vuelva a intentarlo.</html>";
                                }
                                else
                                {
                                    // Writes the generated PDF bytes to the chosen file; an
                                    // IOException here, for example when the file is open
                                    // elsewhere, is caught below and returned as the file-writing
                                    // message.
                                    FileUtils.writeByteArrayToFile(ficheroBorradorPDF, this.getModuloPA().getImpreso());

                                    //comprobar el sistema operativo para
                                    //abrir el fichero pdf con el 
                                    //visor predeterminado
                                    try
                                    {
                                        // When getSistemaOperativo returns 3 the file is passed to
                                        // /usr/bin/open, for 2 it goes to Desktop.open and for any
                                        // other value to rundll32 with url.dll. A failure here is
                                        // caught locally and only shown with the file path, so the
                                        // action still succeeds.
                                        if (3 == PAUtils.getSistemaOperativo())
                                        {
                                            Runtime.getRuntime().exec(new String[] { "/usr/bin/open", ficheroBorradorPDF.getAbsolutePath() });

                                        }
                                        else if (2 == PAUtils.getSistemaOperativo())
                                        {
                                            Desktop.getDesktop().open(ficheroBorradorPDF);
                                        }
                                        else
                                        {
                                            Runtime.getRuntime().exec(new String[] { "rundll32", "url.dll,FileProtocolHandler", ficheroBorradorPDF.getAbsolutePath() });
                                        }
                                    }
                                    catch (Exception osException)
                                    {
                                        getPAModelo419Base().getLog().error(osException + ": " + ExceptionUtils.getFullStackTrace(osException));
                                        SwingUtils.mostrarDialogoAceptar(getPAModelo419Base().getJFrame(), "<html>No se ha podido abrir el visor de PDF del sistema<br/>El archivo se ha generado en " + ficheroBorradorPDF.getAbsolutePath() + "</html>");
                                    }
                                }
                            }
                            // The timestamp is copied from the bound declaration, but unlike the
                            // official printout the summaries are not re-read here.
                            getPAModelo419Base().setFechaUltimaModificacion(getPAModelo419Base().getBindings().getDeclaracion().getFechaUltimaModificacion());
                        }
                        else
                        {
                            return "<html>No se puede generar el borrador porque hay errores de validaci&oacute;n.<br>Corrija la informaci&oacute;n del formulario y vuelva a intentarlo.</html>";
                        }
                    }
                    catch (ModeloComunException mce)
                    {
                        return mce.getMessage();
                    }
                    catch (IOException ioe)
                    {
                        return "<html>No se pudo generar alguno de los ficheros.<br>Si est&aacute; sobreescribiendo un fichero compruebe que est&aacute; cerrado.<br> Compruebe tambi&eacute;n que tiene permisos para escribir en el directorio de destino</html>";
                    }
                    catch (Exception e)
                    {
                        getPAModelo419Base().getLog().fatal("error al " + accion + " : " + ExceptionUtils.getFullStackTrace(e));
                        return "Ha ocurrido un error inesperado";
                    }
                }
                else
                {
                    return "error en las opciones";
                }
                break;

            case PRESENTACION_PRESENCIAL:
                // Expects {File}; as in BORRADOR, a null file still runs generation and updates
                // the stored state without writing a PDF.
                File ficheroPDF = null;
                if (opciones != null && opciones.length == 1)
                {
                    if (opciones[0] instanceof File)
                    {
                        ficheroPDF = (File) opciones[0];
                    }

                    try
                    {
                        Declaracion declaracion = getPAModelo419Base().getBindings().getDeclaracion();
                        // The declaration is read once into a local so the timestamp copied below
                        // comes from the same object that was generated.
                        if (getModuloPA().generaPresentacion(declaracion, ModuloComun.OPCION_OFICIAL_IMPRESO))
                        {
                            if (ficheroPDF != null)
                            {
                                if (this.getModuloPA().getImpreso() == null)
                                {
                                    getPAModelo419Base().getLog().error("error en la generación del impreso oficial");
                                    return "<html>No se puede generar la presentaci&oacute;n oficial.<br>Corrija la informaci&oacute;n del formulario y vuelva a intentarlo.</html>";
                                }
                                else
                                {
                                    FileUtils.writeByteArrayToFile(ficheroPDF, this.getModuloPA().getImpreso());

                                    //comprobar el sistema operativo para
                                    //abrir el fichero pdf con el 
                                    //visor predeterminado
                                    try
                                    {
                                        // Same viewer choice as the draft branch: 3 uses
                                        // /usr/bin/open, 2 uses Desktop.open and other values use
                                        // rundll32; errors only produce an information dialog with
                                        // the file path.
                                        if (3 == PAUtils.getSistemaOperativo())
                                        {
                                            Runtime.getRuntime().exec(new String[] { "/usr/bin/open", ficheroPDF.getAbsolutePath() });

                                        }
                                        else if (2 == PAUtils.getSistemaOperativo())
                                        {
                                            Desktop.getDesktop().open(ficheroPDF);
                                        }
                                        else
                                        {
                                            Runtime.getRuntime().exec(new String[] { "rundll32", "url.dll,FileProtocolHandler", ficheroPDF.getAbsolutePath() });
                                        }
                                    }
                                    catch (Exception osException)
                                    {
                                        getPAModelo419Base().getLog().error(osException + ": " + ExceptionUtils.getFullStackTrace(osException));
                                        SwingUtils.mostrarDialogoAceptar(getPAModelo419Base().getJFrame(), "<html>No se ha podido abrir el visor de PDF del sistema<br/>El archivo se ha generado en " + ficheroPDF.getAbsolutePath() + "</html>");
                                    }
                                }
                            }

                            // After a successful generation both the timestamp and the summaries
                            // are refreshed, whether or not a file was written.
                            getPAModelo419Base().setFechaUltimaModificacion(declaracion.getFechaUltimaModificacion());
                            getPAModelo419Base().setResumenes(getModuloPA().leerResumenes());
                        }
                        else
                        {
                            return "<html>No se puede generar la presentaci&oacute;n oficial porque hay errores de validaci&oacute;n.<br>Corrija la informaci&oacute;n del formulario y vuelva a intentarlo.</html>";
                        }
                    }
                    catch (ModeloComunException mce)
                    {
                        return mce.getMessage();
                    }
                    catch (IOException ioe)
                    {
                        return "<html>No se pudo generar alguno de los ficheros.<br>Si est&aacute; sobreescribiendo un fichero compruebe que est&aacute; cerrado.<br> Compruebe tambi&eacute;n que tiene permisos para escribir en el directorio de destino</html>";
                    }
                    catch (Exception e)
                    {
                        getPAModelo419Base().getLog().fatal("error al " + accion + " : " + ExceptionUtils.getFullStackTrace(e));
                        return "Ha ocurrido un error inesperado";
                    }
                }
                else
                {
                    return "error en las opciones";
                }
                break;

            case PRESENTACION_TELEMATICA:
                File ficheroDEC = null;
                File copiaPDF = null;
                // Defaults to false and is passed to crearFicheroDefecto when the copy path is
                // built.
                boolean oat = false;
                if (opciones != null && opciones.length == 1)
                {
                    // Any non-Boolean first option leaves oat at false without failing the action.
                    if (opciones[0] instanceof Boolean && (Boolean) opciones[0] != null)
                    {
                        oat = (Boolean) opciones[0];
                    }

                    try
                    {
                        // With option 3 the module fills both the printout and the DEC text, which
                        // are read below; a false result returns the validation message.
                        if (getModuloPA().generaPresentacion(getPAModelo419Base().getBindings().getDeclaracion(), 3))
                        {
                            // The DEC file goes under a Presentaciones folder of the working
                            // directory and is named from the NIF and the current time, so NIF A1
                            // at 1700000000000 gives A1-1700000000000.dec.
                            ficheroDEC = PAUtils.ficheroHijo(
                                PAUtils.ficheroHijo(getPAModelo419Base().getDirectorioTrabajo(), "Presentaciones"), 
                                getPAModelo419Base().getBindings().getDeclaracion().getNif() + "-" + System.currentTimeMillis() + ".dec");
                            // Only the path of the PDF copy is built here; the file is written
                            // later, and only if the user confirms and asks for a copy.
                            copiaPDF = PAUtils.crearFicheroDefecto(getPAModelo419Base().getBindings().getDeclaracion().getModelo(),
                                    getPAModelo419Base().getBindings().getDeclaracion().getEjercicio(),
                                    getPAModelo419Base().getBindings().getDeclaracion().getNif(),
                                    true, oat);
                            // The PDF bytes are captured now, before the dialog, and written later
                            // to copiaPDF only if a copy is requested.
                            byte[] pdf = getModuloPA().getImpreso();
                            String telematica = getModuloPA().getDEC();
                            if (telematica != null)
                            {

                                // The DEC text is written as ISO-8859-1; a null DEC skips
                                // everything below and returns the generation message.
                                FileUtils.writeStringToFile(ficheroDEC, telematica, Configuracion.JUEGO_CARACTERES_ISO_8859_1);
                                DialogoPresTelematica dialogo = new DialogoPresTelematica(getPAModelo419Base().getJFrame(), ficheroDEC);

                                SwingUtils.centrar(getPAModelo419Base().getJFrame(), dialogo);
                                dialogo.setVisible(true);
                                // The timestamp and summaries are refreshed after the dialog
                                // closes, whatever option the user picked.
                                getPAModelo419Base().setFechaUltimaModificacion(getPAModelo419Base().getBindings().getDeclaracion().getFechaUltimaModificacion());
                                getPAModelo419Base().setResumenes(getModuloPA().leerResumenes());

                                // Only the OK option goes on to the optional PDF copy and to
                                // opening the browser; any other option ends the action with
                                // success and no further steps.
                                if (dialogo.getOpcion() == JOptionPane.OK_OPTION)
                                {
                                    if (dialogo.imprimirCopia())
                                    {
                                        FileUtils.writeByteArrayToFile(copiaPDF, pdf);

                                        //comprobar el sistema operativo para
                                        //abrir el fichero pdf con el 
                                        //visor predeterminado
                                        try
                                        {
                                            // Same viewer choice as the other branches, by the
                                            // value of getSistemaOperativo; a failure to open the
                                            // copy is only reported and does not stop the browser
                                            // step.
                                            if (3 == PAUtils.getSistemaOperativo())
                                            {
                                                Runtime.getRuntime().exec(new String[] { "/usr/bin/open", copiaPDF.getAbsolutePath() });

                                            }
                                            else if (2 == PAUtils.getSistemaOperativo())
                                            {
                                                Desktop.getDesktop().open(copiaPDF);
                                            }
                                            else
                                            {
                                                Runtime.getRuntime().exec(new String[] { "rundll32", "url.dll,FileProtocolHandler", copiaPDF.getAbsolutePath() });
                                            }
                                        }
                                        catch (Exception osException)
                                        {
                                            getPAModelo419Base().getLog().error(osException + ": " + ExceptionUtils.getFullStackTrace(osException));
                                            SwingUtils.mostrarDialogoAceptar(getPAModelo419Base().getJFrame(), "<html>No se ha podido abrir el visor de PDF del sistema<br/>El archivo se ha generado en " + copiaPDF.getAbsolutePath() + "</html>");
                                        }
                                    }

                                    // The browser URL is built from the configured telematic URL,
                                    // the model constant and the absolute DEC path, and it is
                                    // opened even when the PDF viewer failed.
                                    PAUtils.abrirNavegadorPredeterminado(getPAModelo419Base().getJFrame(), PAUtils.creaURL(getPAModelo419Base().getUrlTelematica(), Configuracion.MODELO, ficheroDEC.getAbsolutePath()));
                                }
                            }
                            else
                            {
                                getPAModelo419Base().getLog().error("el contenido de presentación telemática es nulo");
                                return "<html>No se ha podido generar el fichero para presentaci&oacute;n telem&aacute;tica</html>";
                            }
                        }
                        else
                        {
                            return "<html>No se puede generar la presentaci&oacute;n oficial porque hay errores de validaci&oacute;n.<br>Corrija la informaci&oacute;n del formulario y vuelva a intentarlo.</html>";
                        }
                    }
                    catch (ModeloComunException mce)
                    {
                        return mce.getMessage();
                    }
                    catch (IOException ioe)
                    {
                        return "<html>No se pudo generar alguno de los ficheros.<br>Si est&aacute; sobreescribiendo un fichero compruebe que est&aacute; cerrado.<br> Compruebe tambi&eacute;n que tiene permisos para escribir en el directorio de destino</html>";
                    }
                    catch (Exception e)
                    {
                        getPAModelo419Base().getLog().fatal("error al " + accion + " : " + ExceptionUtils.getFullStackTrace(e));
                        return "Ha ocurrido un error inesperado";
                    }

                }
                else
                {
                    return "error en las opciones";
                }
                break;

            case CONFIGURACION_PROXY:
                DatosConfiguracionServicio datosConfiguracion = null;

                // Expects { DatosConfiguracionServicio }. Unlike the other branches there is no
                // try here: an exception leaves doInBackground, and done() logs it and shows an
                // error dialog when calling get().
                if (opciones != null && opciones.length == 1)
                {
                    if (opciones[0] instanceof DatosConfiguracionServicio)
                    {
                        datosConfiguracion = (DatosConfiguracionServicio) opciones[0];
                    }

                    // A false result from applying the new proxy configuration calls salir. The
                    // branch still goes on to the cover-page update and to the final null return.
                    if (!getPAModelo419Base().getServicio().actualizaRecursosConNuevaConfiguracionProxy(datosConfiguracion))
                    {
                        getPAModelo419Base().salir();
                    }

                    // mostrar fecha configuración
                    if (getPAModelo419Base().getPortada() != null)
                    {
                        // The date shown is the resource update date from the service's current
                        // configuration; with no cover page nothing is shown.
                        getPAModelo419Base().getPortada().muestraFechaActualizacionServicio(getPAModelo419Base().getServicio().getDatosConfiguracionServicio().getFechaActualizacionRecursos());
                    }
                }
                else
                {
                    return "error en las opciones";
                }

                break;

            case IMPORTAR_DECLARACIONES:
                // The string these helpers return is not used; the branch falls through to the
                // final null, so done() reports only exceptions they throw.
                accionImportar();
                break;

            case EXPORTAR_DECLARACIONES:
                accionExportar();
                break;

            default:
                break;
        }

        return null;
    }

    /**
     * Importar declaraciones
     * 
     * @throws ModeloComunException
     */
    private String accionImportar() throws ModeloComunException
    {
        // Expects { JFileChooser } and imports its selected files, then shows a summary. A missing
        // chooser or an empty selection shows an error dialog instead. A ModeloComunException from
        // the import is not caught here; done() logs it and shows its message.
        JFileChooser fc = null;
        // Stays null when the chooser is missing or has no selection, which leads to the error
        // dialog below.
        File[] ficherosAImportar = null;
        if (opciones != null && opciones.length == 1)
        {
            if (opciones[0] instanceof JFileChooser)
            {
                fc = (JFileChooser) opciones[0];
            }
        }
        else
        {
            // Reached when the options do not hold exactly one entry; the message goes back to
            // doInBackground, which does not pass it on.
            return "error en las opciones";
        }

        if (null != fc)
        {
            ficherosAImportar = fc.getSelectedFiles();
        }
        // A null array or a zero-length selection both end in the same no-selection error dialog.
        if (ficherosAImportar != null && ficherosAImportar.length > 0)
        {
            // The module receives the chosen files together with the current summaries and returns
            // one line per entry for the summary dialog.
            ArrayList<String> listaResumenImportacion = getPAModelo419Base()
                .getModuloPA().importarDeclaraciones(ficherosAImportar, getModuloPA().leerResumenes());

            // Refresca el panel de identificadores existentes
            getPAModelo419Base().setResumenes(getModuloPA().leerResumenes());

            // The same summary dialog is used by accionExportar, with true here and false there as
            // the third argument.
            DialogoResumenImportacionExportacion dialogo = new DialogoResumenImportacionExportacion(
                    getPAModelo419Base().getImagenEscudo(), listaResumenImportacion, true);

            SwingUtils.centrar(getPAModelo419Base().getJFrame(), dialogo);
            dialogo.setVisible(true);
        }
        else
        {
            SwingUtils.mostrarDialogoError(getPAModelo419Base().getJFrame(),
                    "<html>No se ha seleccionado ninguna declaración para importar</html>");
        }

        // Estoy seguro de que en este caso se devuelve null
        return null;

    }

    /**
     * Exportar declaraciones
     * 
     * @throws ModeloComunException
     */
    private String accionExportar() throws ModeloComunException
    {
        // Filled from the first option through an unchecked cast; a non-List value throws
        // ClassCastException, which done() reports as an unexpected error.
        List<String> identificadoresDeclaracionesAExportar = null;
        // If the second option is not a String this stays empty, and each destination then becomes
        // just the file separator followed by the identifier.
        String directorioDestino = StringUtils.EMPTY;

        if (opciones != null && opciones.length == 2)
        {
            identificadoresDeclaracionesAExportar = (List<String>) opciones[0];
            if (opciones[1] instanceof String)
            {
                directorioDestino = (String) opciones[1];
            }
        }
        else
        {
            return "error en las opciones";
        }

        // A null or empty list skips the whole export and shows no dialog at all.
        if (identificadoresDeclaracionesAExportar != null && identificadoresDeclaracionesAExportar.size() != 0)
        {
            // Para almacenar el resultado de la exportación
            ArrayList<String> infoResultadoExportacion = new ArrayList<String>();

            // Only failures are added to the result list, so an empty list after the loop means
            // every non-empty identifier exported.
            for (String idAExportar : identificadoresDeclaracionesAExportar)
            {
                // Empty identifiers are skipped but still count in the list size used below; with
                // ["a", ""] and "a" failing there is one failure against a size of two, so the
                // summary dialog appears instead of the full-failure error.
                if (StringUtils.isNotEmpty(idAExportar))
                {
                    // The source is the declarations directory name from getNombreDir with the
                    // identifier appended directly, while the destination joins the folder and
                    // identifier with File.separator.
                    File origen = new File(getPAModelo419Base().getModuloPA()
                        .getNombreDir(getPAModelo419Base().getDirectorioDeclaraciones()) + idAExportar);
                    File destino = new File(directorioDestino + File.separator + idAExportar);

                    if (!getPAModelo419Base().getModuloPA().exportarDeclaraciones(origen, destino))
                    {
                        infoResultadoExportacion.add(origen.getName() + " - exportación errónea");
                    }
                }
            }
            // With zero failures a success dialog is shown; when failures equal the list size an
            // error dialog is shown; otherwise the summary dialog lists the failed files, so three
            // identifiers with one failure give a one-line summary.
            if (infoResultadoExportacion != null && infoResultadoExportacion.size() == 0)
            {
                SwingUtils.mostrarDialogoAceptar(getPAModelo419Base().getJFrame(),
                        "<html>El proceso de exportación se ha realizado con éxito</html>");
            }
            else if (identificadoresDeclaracionesAExportar.size() == infoResultadoExportacion.size())
            {
                SwingUtils.mostrarDialogoError(getPAModelo419Base().getJFrame(),
                        "<html>No ha sido posible realizar la exportación en el directorio indicado.</html>");
            }
            else
            {
                DialogoResumenImportacionExportacion dialogo = new DialogoResumenImportacionExportacion(
                        getPAModelo419Base().getImagenEscudo(), infoResultadoExportacion, false);

                SwingUtils.centrar(getPAModelo419Base().getJFrame(), dialogo);
                dialogo.setVisible(true);
            }

        }
        // Estoy seguro de que en este caso se devuelve null
        return null;
    }

    /**
     * Runs on the event thread once doInBackground ends. The progress dialog is hidden first.
     * Editing is re-enabled on every path, including when get() throws, since the catch below
     * only logs and shows the error.
     */
    @Override
    protected void done()
    {
        super.done();
        // The progress dialog is hidden first so that any error dialog below is not left behind
        // it.
        getPAModelo419Base().getDialogoProgreso().setVisible(Boolean.FALSE);

        try
        {
            // A null result means success. Exceptions thrown by doInBackground, or an
            // interruption, are logged and shown in an error dialog by the catch below.
            String error = get();
            // A non-null result is shown through the portal error dialog, together with the
            // GUARDAR error code and the model and version of the bound declaration.
            if (error != null)
            {
                SwingUtils.mostrarDialogoErrorPortal(codigoError, error,
                        getPAModelo419Base().getBindings().getDeclaracion().getModelo(), 
                        getPAModelo419Base().getBindings().getDeclaracion().getVersion(), getJFrame());
            }
        }
        catch (Exception e)
        {
            getPAModelo419Base().getLog().error("error al " + accion + " : " + ExceptionUtils.getFullStackTrace(e));
            // get() wraps exceptions from doInBackground in an ExecutionException, so the cause is
            // checked: a ModeloComunException with a message shows that message, anything else
            // shows the generic text.
            Throwable causa = e.getCause();
            String error = (causa instanceof ModeloComunException && causa.getMessage() != null) ? causa.getMessage() : "Ha ocurrido un error inesperado";
            SwingUtils.mostrarDialogoError(getJFrame(), error);
        }

        //se vuelve a habilitar la edición
        getJFrame().habilitarEdicion(true, getPAModelo419Base().getServicio().isEstadoKO());
    }

    /**
     * Plain accessor; all other getters here go through it.
     */
    private PAModelo419Base getPAModelo419Base()
    {
        return paModelo419Base;
    }

    /**
     * Returns the frame held by the base object at the time of the call.
     */
    private JFrameModelo419 getJFrame()
    {
        return getPAModelo419Base().getJFrame();
    }

    /**
     * Returns the module held by the base object at the time of the call; every branch uses this
     * same module for saving, reading, validation and output.
     */
    private ModuloPA419Impl getModuloPA()
    {
        return getPAModelo419Base().getModuloPA();
    }

}
