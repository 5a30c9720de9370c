/*
 * Runs one window action of the 653 form off the event thread and reports its outcome. The
 * controller builds it with an action and positional options. doInBackground dispatches on the
 * action to the module and to the shared base object, and returns null on success or an HTML error
 * text. Exceptions are turned into such texts, and a ModeloComunException also leaves its error
 * code in a field. done then hides the progress dialog, shows any error with that code and always
 * re-enables editing.
 */
package org.bravanor.ext.pa.mod653;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFileChooser;
import javax.swing.SwingWorker;

import net.sf.jasperreports.engine.JasperExportManager;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.exception.ExceptionUtils;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod653.logica.Configuracion;
import org.bravanor.ext.pa.mod653.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod653.logica.managers.impl.ModuloPA653Impl;
import org.bravanor.ext.pa.mod653.vista.JFrameModelo653;
import org.bravanor.ext.pa.sucesiones.comun.vista.dialogos.DialogoPresTelematicaSucesiones;
import org.bravanor.ext.pa.tributos.logica.dto.DatosConfiguracionServicio;
import org.bravanor.ext.pa.tributos.logica.managers.ImpresorComun;
import org.bravanor.ext.pa.tributos.utils.ControlUtils;
import org.bravanor.ext.pa.tributos.utils.PAUtils;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.dialogos.DialogoResumenImportacionExportacion;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

/**
 * Realiza en segundo plano las acciones de la ventana del modelo 653. Las opciones dependen de la
 * acción: ABRIR y las copias {Boolean guardar, String identificador}, ELIMINAR {String},
 * BORRADOR y PRESENTACION_PRESENCIAL {File}, PRESENTACION_TELEMATICA {Boolean oat},
 * IMPORTAR_DECLARACIONES {JFileChooser}, EXPORTAR_DECLARACIONES {List, String destino},
 * CONFIGURACION_PROXY {DatosConfiguracionServicio}. Devuelve el texto del error o null.
 */
public class AccionWorker extends SwingWorker<String, String> {

	/**
	 * Shared application object through which the worker reaches the bindings, the frame, the
	 * module and the stored summaries.
	 */
	private PAModelo653Base paModelo653Base = null;

	private JFrameModeloComun.Accion accion = null;

	/**
	 * Positional arguments whose meaning depends on the action. Each branch casts its own slots,
	 * so a wrong type or count fails there with an exception that becomes the generic message.
	 */
	private Object[] opciones = null;

	/** Código del error producido al guardar */
	private String codigoError = null;

	public AccionWorker(PAModelo653Base paModelo653Base, JFrameModeloComun.Accion accion, Object... opciones) {
		this.paModelo653Base = paModelo653Base;
		this.accion = accion;
		this.opciones = opciones;
	}

	/**
	 * Every branch returns either null when done or a message for done to show. The catch blocks
	 * map thrown exceptions to such messages.
	 */
	@Override
	protected String doInBackground() throws Exception {
		try {
			switch (accion) {
			case ABRIR:
			case NUEVA_DECLARACION_COPIA:
			case NUEVA_COPIA_DATOS_IDENTIFICATIVOS:
				return accionAbrir();
			case GUARDAR:
				// Saves, then copies the declaration's new modification time to the base object
				// and rereads the summaries, so later open and delete lists include it.
				getModuloPA().guardar(getBindings().getDeclaracion());
				getPAModelo653Base().setFechaUltimaModificacion(getBindings().getDeclaracion().getFechaUltimaModificacion());
				getPAModelo653Base().setResumenes(getModuloPA().leerResumenes());
				return null;
			case ELIMINAR:
				getModuloPA().borrar((String) opciones[0]);
				getPAModelo653Base().setResumenes(getModuloPA().leerResumenes());
				return null;
			case IMPORTAR_DECLARACIONES:
				return accionImportar();
			case EXPORTAR_DECLARACIONES:
				return accionExportar();
			case BORRADOR:
			case PRESENTACION_PRESENCIAL:
				return accionPresentacion((File) opciones[0]);
			case PRESENTACION_PRESENCIAL_PDF_PAGO_FRACCIONADO:
				return accionPdfPagoFraccionado();
			case PRESENTACION_TELEMATICA:
				return accionPresentacionTelematica(Boolean.TRUE.equals(opciones[0]));
			case CONFIGURACION_PROXY:
				// If applying the new proxy settings fails, the application is told to exit. The
				// cover's update date is refreshed after that in both cases.
				if (!getPAModelo653Base().getServicio().actualizaRecursosConNuevaConfiguracionProxy((DatosConfiguracionServicio) opciones[0])) {
					getPAModelo653Base().salir();
				}
				actualizarPortada();
				return null;
			case SERVICIO_ACTUALIZACION_RECURSOS:
				if (!getPAModelo653Base().getServicio().actualizaRecursosServicioPA()) {
					getPAModelo653Base().salir();
				}
				actualizarPortada();
				return null;
			case ACTUALIZAR_NOTARIOS:
				// The item lists are only refreshed after the file update succeeds, because ||
				// stops at the first false.
				if (!getModuloPA().actualizarFicheroNotarios() || !getModuloPA().actualizarItemsNotarios()) {
					return "<html>No se ha podido actualizar la lista de notarios</html>";
				}
				getPAModelo653Base().actualizarCombosNotarios();
				SwingUtils.mostrarDialogoAceptar(getJFrame(), "<html>Fichero de notarios actualizado.</html>");
				return null;
			case ACTUALIZAR_INTERESES_DEMORA:
				if (!getModuloPA().actualizarFicheroInteresesDemora() || !getModuloPA().actualizarItemsInteresesDemora()) {
					return "<html>No se ha podido actualizar el fichero de intereses de demora.</html>";
				}
				SwingUtils.mostrarDialogoAceptar(getJFrame(), "<html>Fichero de intereses de demora actualizado.</html>");
				return null;
			default:
				return null;
			}
		} catch (ModeloComunException mce) {
			// Keeps the module's error code so done can pass it to the error dialog together with
			// the message.
			codigoError = mce.getCodigoError();
			return mce.getMessage();
		} catch (IOException ioe) {
			return "<html>No se pudo generar alguno de los ficheros.<br>Si est&aacute; sobreescribiendo un fichero compruebe que est&aacute; cerrado.<br> Compruebe tambi&eacute;n que tiene permisos para escribir en el directorio de destino</html>";
		} catch (Exception e) {
			// Anything else is logged with its full stack trace and reported only as a generic
			// text.
			PAModelo653.log.fatal("error al " + accion + " : " + ExceptionUtils.getFullStackTrace(e));
			return "Ha ocurrido un error inesperado";
		}
	}

	/**
	 * Abre la declaración elegida o carga una copia de ella (entera o solo la identificación del
	 * contribuyente), guardando antes la actual si se pidió.
	 */
	private String accionAbrir() throws ModeloComunException, IOException {
		// Slot 0 asks to save the current declaration first. Only Boolean.TRUE does so; null or
		// FALSE skip the save.
		if (Boolean.TRUE.equals(opciones[0])) {
			getModuloPA().guardar(getBindings().getDeclaracion());
			getPAModelo653Base().setFechaUltimaModificacion(getBindings().getDeclaracion().getFechaUltimaModificacion());
			getPAModelo653Base().setResumenes(getModuloPA().leerResumenes());
		}
		// Slot 1 is the identifier of the stored declaration. A null result from reading ends the
		// action quietly, with no error, even after a save above.
		Declaracion declaracion = getModuloPA().leer((String) opciones[1]);
		if (declaracion == null) {
			return null;
		}
		if (accion == JFrameModeloComun.Accion.ABRIR) {
			getPAModelo653Base().cargarDeclaracion(declaracion);
			return null;
		}
		if (accion == JFrameModeloComun.Accion.NUEVA_COPIA_DATOS_IDENTIFICATIVOS) {
			// The identification copy starts from a blank declaration. It takes over only the
			// administration, taxpayer and representative from the one read.
			Declaracion declaracionNueva = getModuloPA().crearNuevaDeclaracion();
			declaracionNueva.setCodAdministracion(declaracion.getCodAdministracion());
			declaracionNueva.setContribuyente(declaracion.getContribuyente());
			declaracionNueva.setRepresentante(declaracion.getRepresentante());
			declaracion = declaracionNueva;
		} else {
			// una copia es una declaración distinta: sin identificador, justificante ni fecha de impresión
			declaracion.setIdentificador(null);
			declaracion.setJustificante(null);
			declaracion.setFechaImpresion(null);
		}
		getModuloPA().anadirDescripciones(declaracion);
		getPAModelo653Base().cargarDeclaracion(declaracion);
		// la copia cuenta como no guardada
		getPAModelo653Base().setFechaUltimaModificacion(getPAModelo653Base().getFechaUltimaModificacion() - 1);
		SwingUtils.mostrarDialogoAceptar(getJFrame(), "<html>La copia de la declaración se ha cargado en pantalla</html>");
		return null;
	}

	private String accionImportar() throws ModeloComunException {
		// An empty or null selection is reported as an error text and the module is not called.
		File[] ficherosAImportar = ((JFileChooser) opciones[0]).getSelectedFiles();
		if (ficherosAImportar == null || ficherosAImportar.length == 0) {
			return "<html>No se ha seleccionado ninguna declaración para importar</html>";
		}
		// The import gets the current summaries, which are then reread so the open list sees the
		// new declarations. An empty or null result means there are no problem lines to show.
		ArrayList<String> resumen = getModuloPA().importarDeclaraciones(ficherosAImportar, getModuloPA().leerResumenes());
		getPAModelo653Base().setResumenes(getModuloPA().leerResumenes());
		if (resumen == null || resumen.isEmpty()) {
			SwingUtils.mostrarDialogoAceptar(getJFrame(), "<html><div align='center'>Importación realizada con éxito."
					+ " <br>Seleccione la declaración desde el menú Abrir...</div> </html>");
		} else {
			mostrarResumen(resumen, true);
		}
		return null;
	}

	@SuppressWarnings("unchecked")
	private String accionExportar() throws ModeloComunException {
		// Slot 0 is the list of identifiers to export and slot 1 the destination directory.
		List<String> identificadores = (List<String>) opciones[0];
		ArrayList<String> errores = new ArrayList<String>();
		for (String identificador : identificadores) {
			// The identifier is appended straight to the directory name, so that name must already
			// end with a separator. The destination path adds File.separator itself.
			File origen = new File(getModuloPA().getNombreDir(getModuloPA().getDirDeclaraciones()) + identificador);
			if (!getModuloPA().exportarDeclaraciones(origen, new File((String) opciones[1] + File.separator + identificador))) {
				// A failed file does not stop the loop; each failure becomes one line of the
				// summary dialog.
				errores.add(origen.getName() + " - exportación errónea");
			}
		}
		if (errores.isEmpty()) {
			SwingUtils.mostrarDialogoAceptar(getJFrame(), "<html>El proceso de exportación se ha realizado con éxito</html>");
		} else {
			mostrarResumen(errores, false);
		}
		return null;
	}

	private void mostrarResumen(ArrayList<String> lineas, boolean importacion) {
		DialogoResumenImportacionExportacion dialogo = new DialogoResumenImportacionExportacion(getPAModelo653Base().getImagenEscudo(), lineas, importacion);
		SwingUtils.centrar(getJFrame(), dialogo);
		dialogo.setVisible(true);
	}

	/**
	 * Borrador (opción 1) o presentación presencial (opción 2): genera el PDF en el fichero elegido
	 * y lo abre.
	 */
	private String accionPresentacion(File ficheroPDF) throws Exception {
		boolean borrador = accion == JFrameModeloComun.Accion.BORRADOR;
		// Print option 1 is the draft and 2 the official printout. Validation errors make the
		// generation return false, and then nothing is written.
		if (!getModuloPA().generaPresentacion(getBindings().getDeclaracion(), borrador ? 1 : 2)) {
			return "<html>No se puede generar " + (borrador ? "el borrador" : "la presentaci&oacute;n oficial")
					+ " porque hay errores de validaci&oacute;n.<br>Corrija la informaci&oacute;n del formulario y vuelva a intentarlo.</html>";
		}
		// The printout bytes are taken from the module after the generation above and written over
		// any existing file.
		FileUtils.writeByteArrayToFile(ficheroPDF, getModuloPA().getImpreso());
		abrirFichero(ficheroPDF);
		getPAModelo653Base().setFechaUltimaModificacion(getBindings().getDeclaracion().getFechaUltimaModificacion());
		// Only the official printout rereads the summaries; a draft leaves the list unchanged.
		if (!borrador) {
			getPAModelo653Base().setResumenes(getModuloPA().leerResumenes());
		}
		return null;
	}

	/**
	 * Impreso de la solicitud de aplazamiento o fraccionamiento del pago, junto al PDF de la
	 * presentación.
	 */
	private String accionPdfPagoFraccionado() throws Exception {
		Declaracion declaracion = getBindings().getDeclaracion();
		// The file name is the taxpayer's NIF with the suffix -SAF, built together with modelo and
		// ejercicio by the default-file helper.
		File ficheroPDF = PAUtils.crearFicheroDefecto(declaracion.getModelo(), declaracion.getEjercicio(),
				declaracion.getContribuyente().getPersona().getDatosPersonales().getNif() + "-SAF", true, getPAModelo653Base().isOat());
		FileUtils.writeByteArrayToFile(ficheroPDF, JasperExportManager.exportReportToPdf(
				getModuloPA().getImpresor653().generaImpresoSolicitudFraccionamiento(declaracion.getFraccionamiento(), 2)));
		abrirFichero(ficheroPDF);
		return null;
	}

	/**
	 * Genera el fichero para la presentación telemática, lo muestra y abre la dirección de la sede
	 * para presentarlo.
	 */
	private String accionPresentacionTelematica(boolean oat) throws Exception {
		Declaracion declaracion = getBindings().getDeclaracion();
		// Uses the telematic option instead of 1 or 2. The DEC text read next must then be
		// non-null to go on.
		if (!getModuloPA().generaPresentacion(declaracion, ImpresorComun.OPCION_TELEMATICA)) {
			return "<html>No se puede generar el fichero para presentaci&oacute;n telem&aacute;tica porque hay errores de validaci&oacute;n.<br>Corrija la informaci&oacute;n del formulario y vuelva a intentarlo.</html>";
		}
		String telematica = getModuloPA().getDEC();
		if (telematica == null) {
			return "<html>No se ha podido generar el fichero para presentaci&oacute;n telem&aacute;tica</html>";
		}
		String nif = declaracion.getContribuyente().getPersona().getDatosPersonales().getNif();
		// The .dec file goes to Presentaciones under the module's base directory. It is named with
		// the NIF, a dash and the current milliseconds, so each run makes a new file.
		File ficheroDEC = PAUtils.ficheroHijo(PAUtils.ficheroHijo(getModuloPA().getDirBase(), "Presentaciones"), nif + "-" + System.currentTimeMillis() + ".dec");
		FileUtils.writeStringToFile(ficheroDEC, telematica, Configuracion.JUEGO_CARACTERES_ISO_8859_1);
		getPAModelo653Base().setFechaUltimaModificacion(declaracion.getFechaUltimaModificacion());
		List<File> ficheros = new ArrayList<File>();
		ficheros.add(ficheroDEC);
		DialogoPresTelematicaSucesiones dialogo = new DialogoPresTelematicaSucesiones(getJFrame(), ficheros);
		SwingUtils.centrar(getJFrame(), dialogo);
		dialogo.setVisible(true);
		// Only option 0 of the dialog goes on to the copy and the browser. Any other choice ends
		// here, with the .dec file already written.
		if (0 == dialogo.getOpcion()) {
			if (dialogo.imprimirCopia()) {
				// The paper copy reuses the printout from the telematic generation above, in a
				// default file named by the NIF.
				File copiaPDF = PAUtils.crearFicheroDefecto(declaracion.getModelo(), declaracion.getEjercicio(), nif, true, oat);
				FileUtils.writeByteArrayToFile(copiaPDF, getModuloPA().getImpreso());
				abrirFichero(copiaPDF);
			}
			ControlUtils.abrirNavegadorPredeterminado(getJFrame(),
					ControlUtils.creaURL(getPAModelo653Base().getUrlTelematica(), getModuloPA().getModelo(), ficheroDEC.getAbsolutePath()));
		}
		return null;
	}

	private void abrirFichero(File fichero) {
		try {
			// Platform code 3 runs /usr/bin/open, 2 uses java.awt.Desktop and any other value uses
			// the rundll32 file handler.
			if (3 == PAUtils.getSistemaOperativo()) {
				Runtime.getRuntime().exec(new String[] {"/usr/bin/open", fichero.getAbsolutePath()});
			} else if (2 == PAUtils.getSistemaOperativo()) {
				Desktop.getDesktop().open(fichero);
			} else {
				Runtime.getRuntime().exec(new String[] {"rundll32", "url.dll,FileProtocolHandler", fichero.getAbsolutePath()});
			}
		} catch (Exception osException) {
			// A viewer failure is logged and the user is told where the file is. It is not
			// rethrown, so the action still counts as successful.
			PAModelo653.log.error(osException + ": " + ExceptionUtils.getFullStackTrace(osException));
			SwingUtils.mostrarDialogoAceptar(getJFrame(), "<html>No se ha podido abrir el visor de PDF del sistema"
					+ "<br/>El archivo se ha generado en " + fichero.getAbsolutePath() + "</html>");
		}
	}

	private void actualizarPortada() {
		// The cover may not exist yet, so it is only updated when present.
		if (getPAModelo653Base().getPortada() != null) {
			getPAModelo653Base().getPortada().muestraFechaActualizacionServicio(
					getPAModelo653Base().getServicio().getDatosConfiguracionServicio().getFechaActualizacionRecursos());
		}
	}

	@Override
	protected void done() {
		super.done();
		// done runs on the event thread after doInBackground. The progress dialog is hidden first,
		// whatever the outcome.
		getPAModelo653Base().getDialogoProgreso().setVisible(Boolean.FALSE);
		try {
			// get does not block here, since the work has finished. A null or empty text means
			// success and shows nothing.
			String error = get();
			if (StringUtils.isNotEmpty(error)) {
				SwingUtils.mostrarDialogoErrorPortal(codigoError, error, getBindings().getDeclaracion().getModelo(),
						getBindings().getDeclaracion().getVersion(), getJFrame());
			}
		} catch (Exception e) {
			PAModelo653.log.error(e.getMessage());
		}
		// Editing is re-enabled in every case, passing the service's KO state to the frame.
		getJFrame().habilitarEdicion(true, getPAModelo653Base().getServicio().isEstadoKO());
	}

	private Bindings653 getBindings() {
		return getPAModelo653Base().getBindings();
	}

	private JFrameModelo653 getJFrame() {
		return getPAModelo653Base().getJFrame();
	}

	private PAModelo653Base getPAModelo653Base() {
		return paModelo653Base;
	}

	private ModuloPA653Impl getModuloPA() {
		return getPAModelo653Base().getModuloPASucesiones();
	}
}
