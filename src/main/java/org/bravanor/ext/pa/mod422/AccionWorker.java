/*
 * Runs one action of the 422 model on a SwingWorker thread and reports the outcome to the event
 * thread through done(). doInBackground dispatches on the action to a helper. Each helper checks
 * the shape of the opciones array, calls the module from PAModelo422Base, and refreshes that
 * base's summaries and last-modification time. Errors come back as the String result instead of
 * being thrown. done() then hides the progress dialog, shows any message with codigoError, and
 * re-enables editing.
 */
package org.bravanor.ext.pa.mod422;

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
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.comun.configuracion.ConstantesBase;
import org.bravanor.ext.pa.mod422.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod422.logica.managers.impl.ModuloPA422Impl;
import org.bravanor.ext.pa.mod422.vista.JFrameModelo422;
import org.bravanor.ext.pa.tributos.logica.dto.DatosConfiguracionServicio;
import org.bravanor.ext.pa.tributos.utils.ControlUtils;
import org.bravanor.ext.pa.tributos.utils.PAUtils;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.dialogos.DialogoPresTelematica;
import org.bravanor.ext.pa.tributos.vista.dialogos.DialogoResumenImportacionExportacion;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;
import org.bravanor.ext.pa.tributos.logica.managers.ModuloComun;

/**
 * Ejecuta en segundo plano las acciones del modelo 422. Devuelve null si la acción termina bien o
 * el mensaje que done() muestra al usuario.
 */
public class AccionWorker extends SwingWorker<String, String> {

	private static final String ERROR_OPCIONES = "error en las opciones";
	private static final String ERROR_INESPERADO = "Ha ocurrido un error inesperado";
	private static final String ERROR_FICHEROS = "<html>No se pudo generar alguno de los ficheros.<br>Si est&aacute; sobreescribiendo un fichero compruebe que est&aacute; cerrado.<br> Compruebe tambi&eacute;n que tiene permisos para escribir en el directorio de destino</html>";

	private static Logger log = null;

	private PAModelo422Base paModelo422Base = null;
	private JFrameModeloComun.Accion accion = null;
	/**
	 * Its layout depends on the action, as each helper's comment describes. A wrong length makes
	 * that action return ERROR_OPCIONES.
	 */
	private Object[] opciones = null;
	/**
	 * Set only when GUARDAR fails with a ModeloComunException. Otherwise it stays null when done()
	 * passes it to the error dialog.
	 */
	private String codigoError = null;

	public AccionWorker(PAModelo422Base paModelo422Base, JFrameModeloComun.Accion accion, Object[] opciones) {
		super();
		this.paModelo422Base = paModelo422Base;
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
				// This inner catch keeps the exception's error code, which the outer catch does
				// not record.
				try {
					getModuloPA().guardar(getDeclaracion());
					actualizarResumenes();
				} catch (ModeloComunException mce) {
					codigoError = mce.getCodigoError();
					return mce.getMessage();
				}
				break;
			case ELIMINAR:
				// ELIMINAR expects { String identificador }. The summaries are reread after the
				// delete so the list drops the removed declaration.
				if (opciones == null || opciones.length != 1) return ERROR_OPCIONES;
				getModuloPA().borrar((String) opciones[0]);
				getPAModelo422Base().setResumenes(getModuloPA().leerResumenes());
				break;
			case BORRADOR:
				return accionImpreso(1);
			case PRESENTACION_PRESENCIAL:
				return accionImpreso(2);
			case PRESENTACION_TELEMATICA:
				return accionPresentacionTelematica();
			case CONFIGURACION_PROXY:
				// CONFIGURACION_PROXY expects { DatosConfiguracionServicio }. If applying it
				// returns false, salir is called. The portada's update date is then refreshed only
				// when a portada exists.
				if (opciones == null || opciones.length != 1) return ERROR_OPCIONES;
				if (!getPAModelo422Base().getServicio().actualizaRecursosConNuevaConfiguracionProxy((DatosConfiguracionServicio) opciones[0])) {
					getPAModelo422Base().salir();
				}
				if (getPAModelo422Base().getPortada() != null) {
					getPAModelo422Base().getPortada().muestraFechaActualizacionServicio(getPAModelo422Base().getServicio().getDatosConfiguracionServicio().getFechaActualizacionRecursos());
				}
				break;
			case IMPORTAR_DECLARACIONES:
				return accionImportar();
			case EXPORTAR_DECLARACIONES:
				return accionExportar();
			default:
				break;
			}
		} catch (ModeloComunException mce) {
			return mce.getMessage();
		} catch (IOException ioe) {
			return ERROR_FICHEROS;
		} catch (Exception e) {
			getLog().fatal("error al " + accion + " : " + ExceptionUtils.getFullStackTrace(e));
			return ERROR_INESPERADO;
		}
		return null;
	}

	/**
	 * ABRIR, NUEVA_DECLARACION_COPIA y NUEVA_COPIA_DATOS_IDENTIFICATIVOS: { Boolean guardaActual, String identificador }.
	 */
	private String accionCargar() throws ModeloComunException {
		// When the first option is Boolean.TRUE, the current declaration is saved and the
		// summaries refreshed before the other one is read. A null, or any other value, skips the
		// save.
		if (opciones == null || opciones.length != 2) return ERROR_OPCIONES;
		if (Boolean.TRUE.equals(opciones[0])) {
			getModuloPA().guardar(getDeclaracion());
			actualizarResumenes();
		}
		Declaracion declaracion = getModuloPA().leer((String) opciones[1]);
		// If leer finds nothing, the current declaration stays loaded and no message is returned.
		if (declaracion == null) return null;
		if (accion == JFrameModeloComun.Accion.NUEVA_DECLARACION_COPIA) {
			// The copy loses its identifier, justificante and print date, so it is loaded as a
			// declaration distinct from the one it was read from.
			declaracion.setIdentificador(null);
			declaracion.setJustificante(null);
			declaracion.setFechaImpresion(null);
			getPAModelo422Base().cargarDeclaracion(declaracion);
			// The base's last-modification time is moved back by one, e.g. 5000 becomes 4999. The
			// plain ABRIR branch leaves it untouched.
			getPAModelo422Base().setFechaUltimaModificacion(getPAModelo422Base().getFechaUltimaModificacion() - 1l);
		} else if (accion == JFrameModeloComun.Accion.NUEVA_COPIA_DATOS_IDENTIFICATIVOS) {
			// Only the identifying data of the stored declaration is copied into a freshly created
			// one, and that new one is loaded.
			Declaracion nuevaDeclaracion = getModuloPA().crearNuevaDeclaracion();
			declaracion.copiaDatosIdentificativos(nuevaDeclaracion);
			getPAModelo422Base().cargarDeclaracion(nuevaDeclaracion);
			getPAModelo422Base().setFechaUltimaModificacion(getPAModelo422Base().getFechaUltimaModificacion() - 1l);
		} else {
			getPAModelo422Base().cargarDeclaracion(declaracion);
		}
		return null;
	}

	/**
	 * BORRADOR (1) y PRESENTACION_PRESENCIAL (2): { File destino }.
	 */
	private String accionImpreso(int opcionImpresion) throws ModeloComunException, IOException {
		if (opciones == null || opciones.length != 1) return ERROR_OPCIONES;
		// A non-File option means no PDF is written, but the presentation is still generated and
		// the dates updated.
		File ficheroPDF = (opciones[0] instanceof File) ? (File) opciones[0] : null;
		if (!getModuloPA().generaPresentacion(getDeclaracion(), opcionImpresion)) {
			return "<html>No se puede generar la presentaci&oacute;n porque hay errores de validaci&oacute;n.<br>Corrija la informaci&oacute;n del formulario y vuelva a intentarlo.</html>";
		}
		if (ficheroPDF != null) {
			if (getModuloPA().getImpreso() == null) {
				getLog().error("error en la generación del impreso");
				return "<html>No se puede generar el impreso.<br>Corrija la informaci&oacute;n del formulario y vuelva a intentarlo.</html>";
			}
			FileUtils.writeByteArrayToFile(ficheroPDF, getModuloPA().getImpreso());
			abrirFichero(ficheroPDF);
		}
		getPAModelo422Base().setFechaUltimaModificacion(getDeclaracion().getFechaUltimaModificacion());
		// A draft does not change the stored summaries, so only the other print option rereads
		// them.
		if (opcionImpresion != ModuloComun.OPCION_BORRADOR) {
			getPAModelo422Base().setResumenes(getModuloPA().leerResumenes());
		}
		return null;
	}

	/**
	 * PRESENTACION_TELEMATICA: { Boolean oat }.
	 */
	private String accionPresentacionTelematica() throws Exception {
		if (opciones == null || opciones.length != 1) return ERROR_OPCIONES;
		boolean oat = Boolean.TRUE.equals(opciones[0]);
		Declaracion declaracion = getDeclaracion();
		// The PDF is fetched before the DEC text. Both come from the module after
		// generaPresentacion succeeds.
		if (!getModuloPA().generaPresentacion(declaracion, ModuloComun.OPCION_TELEMATICA)) {
			return "<html>No se puede generar la presentaci&oacute;n oficial porque hay errores de validaci&oacute;n.<br>Corrija la informaci&oacute;n del formulario y vuelva a intentarlo.</html>";
		}
		// The DEC file goes to directorioTrabajo/Presentaciones, named by NIF and current millis.
		// For NIF "X" at millis 123 the name is "X-123.dec".
		File ficheroDEC = PAUtils.ficheroHijo(PAUtils.ficheroHijo(getPAModelo422Base().getDirectorioTrabajo(), "Presentaciones"),
				declaracion.getNif() + "-" + System.currentTimeMillis() + ".dec");
		File copiaPDF = PAUtils.crearFicheroDefecto(declaracion.getModelo(), declaracion.getEjercicio(), declaracion.getNif(), true, oat);
		byte[] pdf = getModuloPA().getImpreso();
		String telematica = getModuloPA().getDEC();
		if (telematica == null) {
			getLog().error("el contenido de presentación telemática es nulo");
			return "<html>No se ha podido generar el fichero para presentaci&oacute;n telem&aacute;tica</html>";
		}
		FileUtils.writeStringToFile(ficheroDEC, telematica, ConstantesBase.JUEGO_CARACTERES_ISO_8859_1);
		DialogoPresTelematica dialogo = new DialogoPresTelematica(getJFrame(), ficheroDEC);
		SwingUtils.centrar(getJFrame(), dialogo);
		dialogo.setVisible(true);
		// Dates and summaries are refreshed whatever option the dialog returns. Only OK writes the
		// optional PDF copy and opens the browser on the URL built from the DEC path.
		getPAModelo422Base().setFechaUltimaModificacion(declaracion.getFechaUltimaModificacion());
		getPAModelo422Base().setResumenes(getModuloPA().leerResumenes());
		if (dialogo.getOpcion() == JOptionPane.OK_OPTION) {
			if (dialogo.imprimirCopia()) {
				FileUtils.writeByteArrayToFile(copiaPDF, pdf);
				abrirFichero(copiaPDF);
			}
			ControlUtils.abrirNavegadorPredeterminado(getJFrame(), ControlUtils.creaURL(getPAModelo422Base().getUrlTelematica(), getModuloPA().getModelo(), ficheroDEC.getAbsolutePath()));
		}
		return null;
	}

	/**
	 * IMPORTAR_DECLARACIONES: { JFileChooser }.
	 */
	private String accionImportar() throws ModeloComunException {
		if (opciones == null || opciones.length != 1) return ERROR_OPCIONES;
		File[] ficheros = (opciones[0] instanceof JFileChooser) ? ((JFileChooser) opciones[0]).getSelectedFiles() : null;
		// An empty selection shows its own error dialog and returns null, so done() adds no second
		// message.
		if (ficheros == null || ficheros.length == 0) {
			SwingUtils.mostrarDialogoError(getJFrame(), "<html>No se ha seleccionado ninguna declaración para importar</html>");
			return null;
		}
		// The import is given the summaries as they were before. They are then reread so the list
		// includes the imported declarations.
		ArrayList<String> resumen = getModuloPA().importarDeclaraciones(ficheros, getModuloPA().leerResumenes());
		getPAModelo422Base().setResumenes(getModuloPA().leerResumenes());
		DialogoResumenImportacionExportacion dialogo = new DialogoResumenImportacionExportacion(getPAModelo422Base().getImagenEscudo(), resumen, true);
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
		// A missing or non-String destination falls back to an empty string, so the destination
		// path starts at File.separator.
		String directorioDestino = (opciones[1] instanceof String) ? (String) opciones[1] : StringUtils.EMPTY;
		if (identificadores == null || identificadores.isEmpty()) return null;
		ArrayList<String> errores = new ArrayList<String>();
		for (String id : identificadores) {
			if (StringUtils.isNotEmpty(id)) {
				// The id is appended straight to getNombreDir's result, while the destination
				// joins directory and id with File.separator.
				File origen = new File(getModuloPA().getNombreDir(getPAModelo422Base().getDirectorioDeclaraciones()) + id);
				File destino = new File(directorioDestino + File.separator + id);
				if (!getModuloPA().exportarDeclaraciones(origen, destino)) {
					errores.add(origen.getName() + " - exportación errónea");
				}
			}
		}
		if (errores.isEmpty()) {
			SwingUtils.mostrarDialogoAceptar(getJFrame(), "<html>El proceso de exportación se ha realizado con éxito</html>");
		} else if (errores.size() == identificadores.size()) {
			SwingUtils.mostrarDialogoError(getJFrame(), "<html>No ha sido posible realizar la exportación en el directorio indicado.</html>");
		} else {
			DialogoResumenImportacionExportacion dialogo = new DialogoResumenImportacionExportacion(getPAModelo422Base().getImagenEscudo(), errores, false);
			SwingUtils.centrar(getJFrame(), dialogo);
			dialogo.setVisible(true);
		}
		return null;
	}

	private void actualizarResumenes() throws ModeloComunException {
		getPAModelo422Base().setFechaUltimaModificacion(getDeclaracion().getFechaUltimaModificacion());
		getPAModelo422Base().setResumenes(getModuloPA().leerResumenes());
	}

	/**
	 * Abre el fichero con el visor del sistema; si no se puede, avisa de dónde se ha generado.
	 */
	private void abrirFichero(File fichero) {
		try {
			// getSistemaOperativo selects the launcher. With 3 the path goes to /usr/bin/open,
			// with 2 to Desktop.open, and otherwise to rundll32's FileProtocolHandler.
			if (3 == PAUtils.getSistemaOperativo()) {
				Runtime.getRuntime().exec(new String[] { "/usr/bin/open", fichero.getAbsolutePath() });
			} else if (2 == PAUtils.getSistemaOperativo()) {
				Desktop.getDesktop().open(fichero);
			} else {
				Runtime.getRuntime().exec(new String[] { "rundll32", "url.dll,FileProtocolHandler", fichero.getAbsolutePath() });
			}
		} catch (Exception osException) {
			getLog().error(osException + ": " + ExceptionUtils.getFullStackTrace(osException));
			SwingUtils.mostrarDialogoAceptar(getJFrame(), "<html>No se ha podido abrir el visor de PDF del sistema<br/>El archivo se ha generado en " + fichero.getAbsolutePath() + "</html>");
		}
	}

	@Override
	protected void done() {
		super.done();
		// The progress dialog is hidden before get(), so it closes even when the result carries an
		// error.
		getPAModelo422Base().getDialogoProgreso().setVisible(Boolean.FALSE);
		try {
			String error = get();
			if (error != null) {
				SwingUtils.mostrarDialogoErrorPortal(codigoError, error, getDeclaracion().getModelo(), getDeclaracion().getVersion(), getJFrame());
			}
		} catch (Exception e) {
		}
		// Editing is re-enabled on every outcome, passing the service's KO state along.
		getJFrame().habilitarEdicion(true, getPAModelo422Base().getServicio().isEstadoKO());
	}

	private Logger getLog() {
		// The logger is created on first use and shared through the static field.
		if (log == null) {
			log = LogManager.getLogger(AccionWorker.class);
		}
		return log;
	}

	private PAModelo422Base getPAModelo422Base() {
		return paModelo422Base;
	}

	private Declaracion getDeclaracion() {
		return getPAModelo422Base().getBindings().getDeclaracion();
	}

	private JFrameModelo422 getJFrame() {
		return getPAModelo422Base().getJFrame();
	}

	private ModuloPA422Impl getModuloPA() {
		return getPAModelo422Base().getModuloPA();
	}
}
