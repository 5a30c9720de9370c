/*
 * Runs one model 425 form action from a SwingWorker and reports the result to the user afterwards.
 * doInBackground dispatches on the action to a helper that reads its own shape of opciones and
 * returns null on success or an HTML message on failure. Exceptions become messages too: a
 * ModeloComunException gives its own text, an IOException gives ERROR_FICHEROS, and anything else
 * is logged as fatal and gives ERROR_INESPERADO. done() then hides the progress dialog, shows any
 * message through the portal error dialog and enables editing again. The declaration, module,
 * frame and log are all reached through the PAModelo425Base passed in.
 */
package org.bravanor.ext.pa.mod425;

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
import org.bravanor.ext.pa.mod425.logica.Configuracion;
import org.bravanor.ext.pa.mod425.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod425.logica.managers.impl.ModuloPA425Impl;
import org.bravanor.ext.pa.mod425.vista.JFrameModelo425;
import org.bravanor.ext.pa.tributos.logica.dto.DatosConfiguracionServicio;
import org.bravanor.ext.pa.tributos.utils.ControlUtils;
import org.bravanor.ext.pa.tributos.utils.PAUtils;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.dialogos.DialogoPresTelematica;
import org.bravanor.ext.pa.tributos.vista.dialogos.DialogoResumenImportacionExportacion;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

/**
 * Ejecuta en segundo plano las acciones del modelo 425. Devuelve null si la acción termina bien o
 * el mensaje que done() muestra al usuario.
 */
public class AccionWorker extends SwingWorker<String, String> {

	/**
	 * Returned when opciones is null or does not have the length the chosen action expects.
	 */
	private static final String ERROR_OPCIONES = "error en las opciones";
	private static final String ERROR_INESPERADO = "Ha ocurrido un error inesperado";
	private static final String ERROR_FICHEROS = "<html>No se pudo generar alguno de los ficheros.<br>Si est&aacute; sobreescribiendo un fichero compruebe que est&aacute; cerrado.<br> Compruebe tambi&eacute;n que tiene permisos para escribir en el directorio de destino</html>";

	private PAModelo425Base paModelo425Base = null;
	private JFrameModeloComun.Accion accion = null;
	private Object[] opciones = null;
	/**
	 * Set only when GUARDAR fails, so done() can pass the error code to the dialog. For every
	 * other action it stays null.
	 */
	private String codigoError = null;

	public AccionWorker(PAModelo425Base paModelo425Base, JFrameModeloComun.Accion accion, Object[] opciones) {
		super();
		this.paModelo425Base = paModelo425Base;
		this.accion = accion;
		this.opciones = opciones;
	}

	@Override
	protected String doInBackground() throws Exception {
		try {
			switch (accion) {
			case ABRIR:
			case NUEVA_DECLARACION_COPIA:
			case NUEVA_COPIA_DATOS_IDENTIFICATIVOS:
				return accionCargar();
			case GUARDAR:
				// GUARDAR catches its own exception so the error code is kept. Other actions reach
				// the outer catch, which returns only the message.
				try {
					getModuloPA().guardar(getDeclaracion());
					actualizarResumenes();
				} catch (ModeloComunException mce) {
					codigoError = mce.getCodigoError();
					return mce.getMessage();
				}
				break;
			case ELIMINAR:
				// ELIMINAR takes a single String identifier. After deleting it, the summaries list
				// is read again so the list on screen matches what is stored.
				if (opciones == null || opciones.length != 1) return ERROR_OPCIONES;
				getModuloPA().borrar((String) opciones[0]);
				getPAModelo425Base().setResumenes(getModuloPA().leerResumenes());
				break;
			case BORRADOR:
				return accionImpreso(1);
			case PRESENTACION_PRESENCIAL:
				return accionImpreso(2);
			case PRESENTACION_TELEMATICA:
				return accionPresentacionTelematica();
			case PRESENTACION_TELEMATICA_COLECTIVA:
				return accionPresentacionTelematicaColectiva();
			case CONFIGURACION_PROXY:
				if (opciones == null || opciones.length != 1) return ERROR_OPCIONES;
				// If the service cannot reload its resources with the new proxy settings, the
				// application exits through salir(). Otherwise the cover screen, if there is one,
				// shows the new resource update date.
				if (!getPAModelo425Base().getServicio().actualizaRecursosConNuevaConfiguracionProxy((DatosConfiguracionServicio) opciones[0])) {
					getPAModelo425Base().salir();
				}
				if (getPAModelo425Base().getPortada() != null) {
					getPAModelo425Base().getPortada().muestraFechaActualizacionServicio(getPAModelo425Base().getServicio().getDatosConfiguracionServicio().getFechaActualizacionRecursos());
				}
				break;
			case IMPORTAR_DECLARACIONES:
			case IMPORTAR_DECLARACIONES_EJERCICIOS_ANTERIORES:
				return accionImportar();
			case EXPORTAR_DECLARACIONES:
				return accionExportar();
			// Any other action does nothing here and counts as success.
			default:
				break;
			}
		} catch (ModeloComunException mce) {
			return mce.getMessage();
		} catch (IOException ioe) {
			return ERROR_FICHEROS;
		} catch (Exception e) {
			getPAModelo425Base().getLog().fatal("error al " + accion + " : " + ExceptionUtils.getFullStackTrace(e));
			return ERROR_INESPERADO;
		}
		// A null result tells done() there is nothing to report.
		return null;
	}

	/**
	 * ABRIR, NUEVA_DECLARACION_COPIA y NUEVA_COPIA_DATOS_IDENTIFICATIVOS: { Boolean guardaActual, String identificador }.
	 */
	private String accionCargar() throws ModeloComunException {
		if (opciones == null || opciones.length != 2) return ERROR_OPCIONES;
		// The current declaration is saved first, and the summaries refreshed, only when
		// opciones[0] is Boolean.TRUE. This happens before the requested one is read.
		if (Boolean.TRUE.equals(opciones[0])) {
			getModuloPA().guardar(getDeclaracion());
			actualizarResumenes();
		}
		Declaracion declaracion = getModuloPA().leer((String) opciones[1]);
		// If no declaration comes back, nothing is loaded and no message is shown.
		if (declaracion == null) return null;
		// The copy loses its identifier, justificante and print date, so the module treats it as a
		// new declaration. The stored modification time is then lowered by one after loading.
		// Plain ABRIR leaves it as loaded.
		if (accion == JFrameModeloComun.Accion.NUEVA_DECLARACION_COPIA) {
			declaracion.setIdentificador(null);
			declaracion.setJustificante(null);
			declaracion.setFechaImpresion(null);
			getPAModelo425Base().cargarDeclaracion(declaracion);
			getPAModelo425Base().setFechaUltimaModificacion(getPAModelo425Base().getFechaUltimaModificacion() - 1l);
		} else if (accion == JFrameModeloComun.Accion.NUEVA_COPIA_DATOS_IDENTIFICATIVOS) {
			// Los datos identificativos del modelo 425 son los del declarante.
			Declaracion nuevaDeclaracion = getModuloPA().crearNuevaDeclaracion();
			// The declarante is cloned so the new declaration does not share that object with the
			// one it was copied from.
			nuevaDeclaracion.setDeclarante(declaracion.getDeclarante().clonar());
			getPAModelo425Base().cargarDeclaracion(nuevaDeclaracion);
			getPAModelo425Base().setFechaUltimaModificacion(getPAModelo425Base().getFechaUltimaModificacion() - 1l);
		} else {
			getPAModelo425Base().cargarDeclaracion(declaracion);
		}
		return null;
	}

	/**
	 * BORRADOR (1) y PRESENTACION_PRESENCIAL (2): { File destino }.
	 */
	private String accionImpreso(int opcionImpresion) throws ModeloComunException, IOException {
		if (opciones == null || opciones.length != 1) return ERROR_OPCIONES;
		// When opciones[0] is not a File, the presentation is still generated and the date
		// updated, but no PDF is written or opened.
		File ficheroPDF = (opciones[0] instanceof File) ? (File) opciones[0] : null;
		// 1 is the draft and 2 the in-person presentation; false means validation failed.
		if (!getModuloPA().generaPresentacion(getDeclaracion(), opcionImpresion)) {
			return "<html>No se puede generar la presentaci&oacute;n porque hay errores de validaci&oacute;n.<br>Corrija la informaci&oacute;n del formulario y vuelva a intentarlo.</html>";
		}
		if (ficheroPDF != null) {
			if (getModuloPA().getImpreso() == null) {
				getPAModelo425Base().getLog().error("error en la generación del impreso");
				return "<html>No se puede generar el impreso.<br>Corrija la informaci&oacute;n del formulario y vuelva a intentarlo.</html>";
			}
			FileUtils.writeByteArrayToFile(ficheroPDF, getModuloPA().getImpreso());
			abrirFichero(ficheroPDF);
		}
		getPAModelo425Base().setFechaUltimaModificacion(getDeclaracion().getFechaUltimaModificacion());
		// Summaries are read again only for the in-person presentation (2), not for the draft.
		if (opcionImpresion != 1) {
			getPAModelo425Base().setResumenes(getModuloPA().leerResumenes());
		}
		return null;
	}

	/**
	 * PRESENTACION_TELEMATICA: { Boolean oat }.
	 */
	private String accionPresentacionTelematica() throws Exception {
		if (opciones == null || opciones.length != 1) return ERROR_OPCIONES;
		// The flag only affects the default file chosen for the optional PDF copy.
		boolean oat = Boolean.TRUE.equals(opciones[0]);
		Declaracion declaracion = getDeclaracion();
		if (!getModuloPA().generaPresentacion(declaracion, 3)) {
			return "<html>No se puede generar la presentaci&oacute;n oficial porque hay errores de validaci&oacute;n.<br>Corrija la informaci&oacute;n del formulario y vuelva a intentarlo.</html>";
		}
		// The DEC goes to Presentaciones under the working directory, named NIF-millis.dec. For
		// NIF n at time t, that is n-t.dec.
		File ficheroDEC = PAUtils.ficheroHijo(PAUtils.ficheroHijo(getPAModelo425Base().getDirectorioTrabajo(), "Presentaciones"),
				declaracion.getDeclarante().getNif() + "-" + System.currentTimeMillis() + ".dec");
		File copiaPDF = PAUtils.crearFicheroDefecto(declaracion.getModelo(), declaracion.getEjercicio(), declaracion.getDeclarante().getNif(), true, oat);
		// The PDF bytes are taken now but written only if the user asks for a copy in the dialog.
		byte[] pdf = getModuloPA().getImpreso();
		String telematica = getModuloPA().getDEC();
		if (telematica == null) {
			getPAModelo425Base().getLog().error("el contenido de presentación telemática es nulo");
			return "<html>No se ha podido generar el fichero para presentaci&oacute;n telem&aacute;tica</html>";
		}
		// The DEC is written in ISO-8859-1 before the dialog opens, because the dialog is given
		// the file.
		FileUtils.writeStringToFile(ficheroDEC, telematica, Configuracion.JUEGO_CARACTERES_ISO_8859_1);
		DialogoPresTelematica dialogo = new DialogoPresTelematica(getJFrame(), ficheroDEC);
		SwingUtils.centrar(getJFrame(), dialogo);
		dialogo.setVisible(true);
		// The modification time and summaries are updated whether the user accepts or cancels.
		getPAModelo425Base().setFechaUltimaModificacion(declaracion.getFechaUltimaModificacion());
		getPAModelo425Base().setResumenes(getModuloPA().leerResumenes());
		// Only on OK is the optional copy written and opened, then the browser pointed at a URL
		// built from the telematic address, the model and the DEC path.
		if (dialogo.getOpcion() == JOptionPane.OK_OPTION) {
			if (dialogo.imprimirCopia()) {
				FileUtils.writeByteArrayToFile(copiaPDF, pdf);
				abrirFichero(copiaPDF);
			}
			ControlUtils.abrirNavegadorPredeterminado(getJFrame(), ControlUtils.creaURL(getPAModelo425Base().getUrlTelematica(), getModuloPA().getModelo(), ficheroDEC.getAbsolutePath()));
		}
		return null;
	}

	/**
	 * PRESENTACION_TELEMATICA_COLECTIVA: { List<Declaracion> seleccionadas }.
	 */
	@SuppressWarnings("unchecked")
	private String accionPresentacionTelematicaColectiva() throws ModeloComunException, IOException {
		if (opciones == null || opciones.length != 1) return ERROR_OPCIONES;
		List<Declaracion> declaraciones = (List<Declaracion>) opciones[0];
		// A null or empty selection returns without generating anything or showing a message.
		if (declaraciones == null || declaraciones.isEmpty()) return null;
		getModuloPA().generaPresentacioncolectiva(declaraciones);
		String telematica = getModuloPA().getDEC();
		if (telematica == null) {
			getPAModelo425Base().getLog().error("el contenido de presentación telemática colectiva es nulo");
			return "<html>No se ha podido generar el fichero para presentaci&oacute;n telem&aacute;tica</html>";
		}
		File ficheroDEC = PAUtils.ficheroHijo(PAUtils.ficheroHijo(getPAModelo425Base().getDirectorioTrabajo(), "Presentaciones"),
				"COLECTIVA-" + System.currentTimeMillis() + ".dec");
		FileUtils.writeStringToFile(ficheroDEC, telematica, Configuracion.JUEGO_CARACTERES_ISO_8859_1);
		DialogoPresTelematica dialogo = new DialogoPresTelematica(getJFrame(), ficheroDEC);
		SwingUtils.centrar(getJFrame(), dialogo);
		dialogo.setVisible(true);
		if (dialogo.getOpcion() == JOptionPane.OK_OPTION) {
			ControlUtils.abrirNavegadorPredeterminado(getJFrame(), ControlUtils.creaURL(getPAModelo425Base().getUrlTelematicaColectiva(), getModuloPA().getModelo(), ficheroDEC.getAbsolutePath()));
		}
		return null;
	}

	/**
	 * IMPORTAR_DECLARACIONES: { JFileChooser }; IMPORTAR_DECLARACIONES_EJERCICIOS_ANTERIORES: { JFileChooser, File directorioTrabajo }.
	 */
	private String accionImportar() throws ModeloComunException {
		// Only opciones[0], the file chooser, is read here, so a second element is accepted but
		// not used.
		if (opciones == null || opciones.length < 1) return ERROR_OPCIONES;
		File[] ficheros = (opciones[0] instanceof JFileChooser) ? ((JFileChooser) opciones[0]).getSelectedFiles() : null;
		// With no files chosen, the error dialog is shown here and null is returned, so done()
		// shows nothing more.
		if (ficheros == null || ficheros.length == 0) {
			SwingUtils.mostrarDialogoError(getJFrame(), "<html>No se ha seleccionado ninguna declaración para importar</html>");
			return null;
		}
		// Both variants get the current summaries to check against. The summaries are read again
		// afterwards so the list includes what was imported.
		ArrayList<String> resumen = (accion == JFrameModeloComun.Accion.IMPORTAR_DECLARACIONES)
				? getModuloPA().importarDeclaraciones(ficheros, getModuloPA().leerResumenes())
				: getModuloPA().importarDeclaracionesCualquierAnyoMenosActual(ficheros, getModuloPA().leerResumenes());
		getPAModelo425Base().setResumenes(getModuloPA().leerResumenes());
		DialogoResumenImportacionExportacion dialogo = new DialogoResumenImportacionExportacion(getPAModelo425Base().getImagenEscudo(), resumen, true);
		SwingUtils.centrar(getJFrame(), dialogo);
		dialogo.setVisible(true);
		return null;
	}

	/**
	 * EXPORTAR_DECLARACIONES: { List<String> identificadores, String directorioDestino }.
	 */
	@SuppressWarnings("unchecked")
	private String accionExportar() throws ModeloComunException {
		if (opciones == null || opciones.length != 2) return ERROR_OPCIONES;
		List<String> identificadores = (List<String>) opciones[0];
		// A non-String destination becomes the empty string, which makes each destination
		// File.separator plus the identifier.
		String directorioDestino = (opciones[1] instanceof String) ? (String) opciones[1] : StringUtils.EMPTY;
		if (identificadores == null || identificadores.isEmpty()) return null;
		ArrayList<String> errores = new ArrayList<String>();
		for (String id : identificadores) {
			// Empty identifiers are skipped but still counted in identificadores.size(). With
			// three entries, one empty and two failing, errores has 2 entries, not 3, so the
			// summary dialog appears instead of the total-failure message.
			if (StringUtils.isNotEmpty(id)) {
				// The identifier is appended directly to the directory name from getNombreDir; no
				// separator is added here.
				File origen = new File(getModuloPA().getNombreDir(getPAModelo425Base().getDirectorioDeclaraciones()) + id);
				File destino = new File(directorioDestino + File.separator + id);
				if (!getModuloPA().exportarDeclaraciones(origen, destino)) {
					errores.add(origen.getName() + " - exportación errónea");
				}
			}
		}
		// All succeeded gives a confirmation, all failed gives a single error, and a mix lists the
		// failures.
		if (errores.isEmpty()) {
			SwingUtils.mostrarDialogoAceptar(getJFrame(), "<html>El proceso de exportación se ha realizado con éxito</html>");
		} else if (errores.size() == identificadores.size()) {
			SwingUtils.mostrarDialogoError(getJFrame(), "<html>No ha sido posible realizar la exportación en el directorio indicado.</html>");
		} else {
			DialogoResumenImportacionExportacion dialogo = new DialogoResumenImportacionExportacion(getPAModelo425Base().getImagenEscudo(), errores, false);
			SwingUtils.centrar(getJFrame(), dialogo);
			dialogo.setVisible(true);
		}
		return null;
	}

	/**
	 * Called after each save: it copies the declaration's modification time to the base, then
	 * reloads the summaries.
	 */
	private void actualizarResumenes() throws ModeloComunException {
		getPAModelo425Base().setFechaUltimaModificacion(getDeclaracion().getFechaUltimaModificacion());
		getPAModelo425Base().setResumenes(getModuloPA().leerResumenes());
	}

	/**
	 * Abre el fichero con el visor del sistema; si no se puede, avisa de dónde se ha generado.
	 */
	private void abrirFichero(File fichero) {
		try {
			// The platform code from PAUtils picks the opener: 3 runs /usr/bin/open, 2 uses
			// Desktop.open, and any other value uses rundll32 with FileProtocolHandler.
			if (3 == PAUtils.getSistemaOperativo()) {
				Runtime.getRuntime().exec(new String[] { "/usr/bin/open", fichero.getAbsolutePath() });
			} else if (2 == PAUtils.getSistemaOperativo()) {
				Desktop.getDesktop().open(fichero);
			} else {
				Runtime.getRuntime().exec(new String[] { "rundll32", "url.dll,FileProtocolHandler", fichero.getAbsolutePath() });
			}
		} catch (Exception osException) {
			getPAModelo425Base().getLog().error(osException + ": " + ExceptionUtils.getFullStackTrace(osException));
			SwingUtils.mostrarDialogoAceptar(getJFrame(), "<html>No se ha podido abrir el visor de PDF del sistema<br/>El archivo se ha generado en " + fichero.getAbsolutePath() + "</html>");
		}
	}

	@Override
	protected void done() {
		super.done();
		// The progress dialog is hidden before the result is read, so it also closes when get()
		// fails.
		getPAModelo425Base().getDialogoProgreso().setVisible(Boolean.FALSE);
		try {
			// Returns what doInBackground returned. Exceptions from get() are caught and ignored,
			// and editing is still enabled below.
			String error = get();
			if (error != null) {
				// The message goes out with codigoError, which is null unless a save failed, and
				// the model and version of the current declaration.
				SwingUtils.mostrarDialogoErrorPortal(codigoError, error, getDeclaracion().getModelo(), getDeclaracion().getVersion(), getJFrame());
			}
		} catch (Exception e) {
		}
		getJFrame().habilitarEdicion(true, getPAModelo425Base().getServicio().isEstadoKO());
	}

	private PAModelo425Base getPAModelo425Base() {
		return paModelo425Base;
	}

	private Declaracion getDeclaracion() {
		// Each call reads the bindings' current declaration, so after a load it returns the newly
		// loaded one.
		return getPAModelo425Base().getBindings().getDeclaracion();
	}

	private JFrameModelo425 getJFrame() {
		return getPAModelo425Base().getJFrame();
	}

	private ModuloPA425Impl getModuloPA() {
		return getPAModelo425Base().getModuloPA();
	}
}
