/*
 * Runs one long action of the 651 window on a SwingWorker thread and reports the outcome as a
 * String, where null means success and any other value is a message for the user. doInBackground
 * picks a handler by accion, reads that handler's positional arguments from opciones, and works
 * through the module from getModuloPA and the PAModelo651Base it shares with the window. Failures
 * become messages instead of escaping: a ModeloComunException gives its own text, an IOException
 * gives ERROR_FICHEROS, and anything else is logged as fatal and gets a generic text. done then
 * hides the progress dialog, shows any message and turns editing back on. A SwingWorker runs only
 * once, so each action needs a new instance.
 */
package org.bravanor.ext.pa.mod651;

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
import org.apache.logging.log4j.LogManager;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod651.logica.Configuracion;
import org.bravanor.ext.pa.mod651.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod651.logica.managers.impl.ModuloPA651Impl;
import org.bravanor.ext.pa.mod651.vista.JFrameModelo651;
import org.bravanor.ext.pa.sucesiones.comun.vista.dialogos.DialogoPresTelematicaSucesiones;
import org.bravanor.ext.pa.tributos.logica.dto.DatosConfiguracionServicio;
import org.bravanor.ext.pa.tributos.logica.managers.ImpresorComun;
import org.bravanor.ext.pa.tributos.utils.ControlUtils;
import org.bravanor.ext.pa.tributos.utils.PAUtils;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.dialogos.DialogoResumenImportacionExportacion;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

/**
 * Ejecuta en segundo plano las acciones largas de la ventana del modelo 651. Opciones por acción:
 * ABRIR, NUEVA_DECLARACION_COPIA y NUEVA_COPIA_DATOS_IDENTIFICATIVOS {Boolean guardarActual,
 * String identificador}; ELIMINAR {String identificador}; BORRADOR y PRESENTACION_PRESENCIAL
 * {File}; PRESENTACION_TELEMATICA {Boolean oat}; IMPORTAR_DECLARACIONES {JFileChooser};
 * EXPORTAR_DECLARACIONES {List&lt;String&gt;, String}; CONFIGURACION_PROXY
 * {DatosConfiguracionServicio}.
 */
public class AccionWorker extends SwingWorker<String, String> {

	/**
	 * Returned when opciones is null or has the wrong number of entries for the action; done shows
	 * it like any other error.
	 */
	private static final String ERROR_OPCIONES = "error en las opciones";
	/**
	 * Returned by the outer catch whenever writing a file throws IOException.
	 */
	private static final String ERROR_FICHEROS = "<html>No se pudo generar alguno de los ficheros.<br>Si est&aacute; sobreescribiendo un fichero compruebe que est&aacute; cerrado.<br> Compruebe tambi&eacute;n que tiene permisos para escribir en el directorio de destino</html>";
	/**
	 * Returned when generaPresentacion answers false for the current declaration.
	 */
	private static final String ERROR_VALIDACION = "<html>No se puede generar la presentaci&oacute;n porque hay errores de validaci&oacute;n.<br>Corrija la informaci&oacute;n del formulario y vuelva a intentarlo.</html>";

	private PAModelo651Base paModelo651Base = null;
	private JFrameModeloComun.Accion accion = null;
	/**
	 * Positional arguments whose layout depends on accion; each handler checks the length before
	 * it casts.
	 */
	private Object[] opciones = null;
	/** código de error devuelto al guardar */
	private String codigoError = null;

	/**
	 * Only stores references; nothing runs until the worker is executed.
	 */
	public AccionWorker(PAModelo651Base paModelo651Base, JFrameModeloComun.Accion accion, Object[] opciones) {
		this.paModelo651Base = paModelo651Base;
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
				// GUARDAR handles its own exception so that codigoError is kept for done; every
				// other path leaves codigoError null.
				try {
					getModuloPA().guardar(getDeclaracion());
				} catch (ModeloComunException mce) {
					codigoError = mce.getCodigoError();
					return mce.getMessage();
				}
				// Reached only after a successful save, so the summaries and the saved date are
				// refreshed only then.
				actualizarResumenes();
				break;
			case ELIMINAR:
				// ELIMINAR takes exactly one identifier, and the summary list is read again after
				// the delete.
				if (opciones == null || opciones.length != 1) return ERROR_OPCIONES;
				getModuloPA().borrar((String) opciones[0]);
				getPAModelo651Base().setResumenes(getModuloPA().leerResumenes());
				break;
			case BORRADOR:
				return accionImpreso(1);
			case PRESENTACION_PRESENCIAL:
				return accionImpreso(2);
			case PRESENTACION_TELEMATICA:
				return accionPresentacionTelematica();
			case IMPORTAR_DECLARACIONES:
				return accionImportar();
			case EXPORTAR_DECLARACIONES:
				return accionExportar();
			case CONFIGURACION_PROXY:
				if (opciones == null || opciones.length != 1) return ERROR_OPCIONES;
				// salir is called when the service reports that it could not update its resources
				// with the new proxy data.
				if (!getPAModelo651Base().getServicio().actualizaRecursosConNuevaConfiguracionProxy((DatosConfiguracionServicio) opciones[0])) {
					getPAModelo651Base().salir();
				}
				mostrarFechaActualizacion();
				break;
			case SERVICIO_ACTUALIZACION_RECURSOS:
				if (!getPAModelo651Base().getServicio().actualizaRecursosServicioPA()) {
					getPAModelo651Base().salir();
				}
				mostrarFechaActualizacion();
				break;
			case ACTUALIZAR_NOTARIOS:
				// With && the item reload is attempted only if the file update succeeded, and the
				// combos and the notaries of the current declaration are refreshed only when both
				// calls succeed.
				if (getModuloPA().actualizarFicheroNotarios() && getModuloPA().actualizarItemsNotarios()) {
					getPAModelo651Base().actualizarCombosNotarios();
					getModuloPA().actualizaNotariosDeclaracion(getDeclaracion());
					SwingUtils.mostrarDialogoAceptar(getJFrame(), "<html>Fichero de notarios actualizado.</html>");
				} else {
					SwingUtils.mostrarDialogoAceptar(getJFrame(), "<html>No se ha podido actualizar el fichero de notarios.</html>");
				}
				break;
			case ACTUALIZAR_INTERESES_DEMORA:
				if (getModuloPA().actualizarFicheroInteresesDemora() && getModuloPA().actualizarItemsInteresesDemora()) {
					SwingUtils.mostrarDialogoAceptar(getJFrame(), "<html>Fichero de intereses de demora actualizado.</html>");
				} else {
					SwingUtils.mostrarDialogoAceptar(getJFrame(), "<html>No se ha podido actualizar el fichero de intereses de demora.</html>");
				}
				break;
			default:
				break;
			}
		} catch (ModeloComunException mce) {
			return mce.getMessage();
		} catch (IOException ioe) {
			return ERROR_FICHEROS;
		} catch (Exception e) {
			getPAModelo651Base().getLog().fatal("error al " + accion + " : " + ExceptionUtils.getFullStackTrace(e));
			return "Ha ocurrido un error inesperado";
		}
		// A null result tells done that there is nothing to show.
		return null;
	}

	/**
	 * Guarda la actual si se pide, lee la seleccionada y la carga entera, como copia o solo con
	 * sus datos identificativos (administración, contribuyente, representante y donante).
	 */
	private String accionCargar() throws Exception {
		// Expects [Boolean, String]. Boolean.TRUE.equals treats a null or non-Boolean first entry
		// as "do not save".
		if (opciones == null || opciones.length != 2) return ERROR_OPCIONES;
		if (Boolean.TRUE.equals(opciones[0])) {
			getModuloPA().guardar(getDeclaracion());
			actualizarResumenes();
		}
		Declaracion declaracion = getModuloPA().leer((String) opciones[1]);
		// A missing declaration returns null, so the form stays unchanged and no error is shown.
		if (declaracion == null) return null;
		if (accion == JFrameModeloComun.Accion.NUEVA_DECLARACION_COPIA) {
			// The copy keeps all its data but loses its identifier, justificante and print date.
			declaracion.setIdentificador(null);
			declaracion.setJustificante(null);
			declaracion.setFechaImpresion(null);
		} else if (accion == JFrameModeloComun.Accion.NUEVA_COPIA_DATOS_IDENTIFICATIVOS) {
			// Only the administration code, contribuyente, representante and donante are carried
			// into the fresh declaration.
			Declaracion nueva = getModuloPA().crearNuevaDeclaracion();
			nueva.setCodAdministracion(declaracion.getCodAdministracion());
			nueva.setContribuyente(declaracion.getContribuyente());
			nueva.setRepresentante(declaracion.getRepresentante());
			nueva.setDonante(declaracion.getDonante());
			declaracion = nueva;
		}
		getModuloPA().anadirDescripciones(declaracion);
		getPAModelo651Base().cargarDeclaracion(declaracion);
		// una copia cuenta como cambio pendiente de guardar
		getPAModelo651Base().setFechaUltimaModificacion(accion == JFrameModeloComun.Accion.ABRIR
				? declaracion.getFechaUltimaModificacion() : declaracion.getFechaUltimaModificacion() - 1);
		return null;
	}

	/**
	 * BORRADOR (1) y PRESENTACION_PRESENCIAL (2): genera el impreso y lo escribe en el fichero.
	 */
	private String accionImpreso(int opcionImpresion) throws ModeloComunException, IOException {
		// A first entry that is not a File leaves ficheroPDF null, so the presentation is
		// generated and the summaries refreshed, but nothing is written.
		if (opciones == null || opciones.length != 1) return ERROR_OPCIONES;
		File ficheroPDF = (opciones[0] instanceof File) ? (File) opciones[0] : null;
		if (!getModuloPA().generaPresentacion(getDeclaracion(), opcionImpresion)) {
			return ERROR_VALIDACION;
		}
		if (ficheroPDF != null) {
			if (getModuloPA().getImpreso() == null) {
				getPAModelo651Base().getLog().error("error en la generación del impreso");
				return "<html>No se puede generar el impreso.<br>Corrija la informaci&oacute;n del formulario y vuelva a intentarlo.</html>";
			}
			FileUtils.writeByteArrayToFile(ficheroPDF, getModuloPA().getImpreso());
			// A viewer that fails to open is not an error: the user is told where the file was
			// written and null is still returned.
			if (!abrirFichero(ficheroPDF)) {
				SwingUtils.mostrarDialogoAceptar(getJFrame(), "<html>No se ha podido abrir el visor de PDF del sistema<br/>El archivo se ha generado en " + ficheroPDF.getAbsolutePath() + "</html>");
			}
		}
		actualizarResumenes();
		return null;
	}

	/**
	 * PRESENTACION_TELEMATICA: escribe el fichero a presentar en 'Presentaciones' y, si se acepta,
	 * abre la dirección de presentación (y la copia en PDF si se pide).
	 */
	private String accionPresentacionTelematica() throws Exception {
		if (opciones == null || opciones.length != 1) return ERROR_OPCIONES;
		// oat affects only the name of the optional PDF copy.
		boolean oat = Boolean.TRUE.equals(opciones[0]);
		Declaracion declaracion = getDeclaracion();
		if (!getModuloPA().generaPresentacion(declaracion, ImpresorComun.OPCION_TELEMATICA)) {
			return ERROR_VALIDACION;
		}
		String telematica = getModuloPA().getDEC();
		// isEmpty covers both a null and an empty string.
		if (StringUtils.isEmpty(telematica)) {
			getPAModelo651Base().getLog().error("el contenido de presentación telemática es nulo");
			return "<html>No se ha podido generar el fichero para presentaci&oacute;n telem&aacute;tica</html>";
		}
		// A null link in this chain throws NullPointerException, which the generic catch turns
		// into the unexpected-error message.
		String nif = declaracion.getContribuyente().getPersona().getDatosPersonales().getNif();
		// The name is NIF, MODELO and the current time in milliseconds joined by hyphens, for
		// example "<nif>-<modelo>-<millis>.dec", placed in Presentaciones under the working
		// directory.
		File ficheroDEC = PAUtils.ficheroHijo(PAUtils.ficheroHijo(getPAModelo651Base().getDirectorioTrabajo(), "Presentaciones"),
				nif + "-" + Configuracion.MODELO + "-" + System.currentTimeMillis() + ".dec");
		FileUtils.writeStringToFile(ficheroDEC, telematica, Configuracion.JUEGO_CARACTERES_ISO_8859_1);
		actualizarResumenes();
		List<File> ficheros = new ArrayList<File>();
		ficheros.add(ficheroDEC);
		DialogoPresTelematicaSucesiones dialogo = new DialogoPresTelematicaSucesiones(getJFrame(), ficheros);
		SwingUtils.centrar(getJFrame(), dialogo);
		dialogo.setVisible(true);
		// Option 0 continues; any other choice leaves the .dec file written but opens nothing.
		if (0 == dialogo.getOpcion()) {
			if (dialogo.imprimirCopia()) {
				File copiaPDF = PAUtils.crearFicheroDefecto(declaracion.getModelo(), declaracion.getEjercicio(), nif, true, oat);
				FileUtils.writeByteArrayToFile(copiaPDF, getModuloPA().getImpreso());
				abrirFichero(copiaPDF);
			}
			ControlUtils.abrirNavegadorPredeterminado(getJFrame(), ControlUtils.creaURL(getPAModelo651Base().getUrlTelematica(), Configuracion.MODELO, ficheroDEC.getAbsolutePath()));
		}
		return null;
	}

	private String accionImportar() throws ModeloComunException {
		if (opciones == null || opciones.length != 1) return ERROR_OPCIONES;
		// A first entry that is not a JFileChooser is treated as an empty selection.
		File[] ficheros = (opciones[0] instanceof JFileChooser) ? ((JFileChooser) opciones[0]).getSelectedFiles() : null;
		if (ficheros == null || ficheros.length == 0) {
			SwingUtils.mostrarDialogoError(getJFrame(), "<html>No se ha seleccionado ninguna declaración para importar</html>");
			return null;
		}
		// The current summaries are passed in, and they are read again afterwards so that the
		// window shows the imported declarations.
		ArrayList<String> resumen = getModuloPA().importarDeclaraciones(ficheros, getModuloPA().leerResumenes());
		getPAModelo651Base().setResumenes(getModuloPA().leerResumenes());
		DialogoResumenImportacionExportacion dialogo = new DialogoResumenImportacionExportacion(getPAModelo651Base().getImagenEscudo(), resumen, true);
		SwingUtils.centrar(getJFrame(), dialogo);
		dialogo.setVisible(true);
		return null;
	}

	@SuppressWarnings("unchecked")
	private String accionExportar() throws ModeloComunException {
		if (opciones == null || opciones.length != 2) return ERROR_OPCIONES;
		List<String> identificadores = (List<String>) opciones[0];
		// A non-String destination becomes empty, so each destino is just File.separator followed
		// by the id.
		String directorioDestino = (opciones[1] instanceof String) ? (String) opciones[1] : StringUtils.EMPTY;
		// A null or empty list returns quietly without any dialog.
		if (identificadores == null || identificadores.isEmpty()) return null;
		ArrayList<String> errores = new ArrayList<String>();
		for (String id : identificadores) {
			if (StringUtils.isNotEmpty(id)) {
				File origen = new File(getModuloPA().getNombreDir(getModuloPA().getDirDeclaraciones()) + id);
				File destino = new File(directorioDestino + File.separator + id);
				if (!getModuloPA().exportarDeclaraciones(origen, destino)) {
					errores.add(origen.getName() + " - exportación errónea");
				}
			}
		}
		// Empty ids are skipped but still counted in identificadores.size(). With ids ["a", "",
		// "b"] and both exports failing, errors has 2 against 3, so the summary dialog appears
		// instead of the total-failure message.
		if (errores.isEmpty()) {
			SwingUtils.mostrarDialogoAceptar(getJFrame(), "<html>El proceso de exportación se ha realizado con éxito</html>");
		} else if (errores.size() == identificadores.size()) {
			SwingUtils.mostrarDialogoError(getJFrame(), "<html>No ha sido posible realizar la exportación en el directorio indicado.</html>");
		} else {
			DialogoResumenImportacionExportacion dialogo = new DialogoResumenImportacionExportacion(getPAModelo651Base().getImagenEscudo(), errores, false);
			SwingUtils.centrar(getJFrame(), dialogo);
			dialogo.setVisible(true);
		}
		return null;
	}

	/**
	 * Copies the declaration's own modification date into the base, which marks the form as
	 * matching what was stored.
	 */
	private void actualizarResumenes() throws ModeloComunException {
		getPAModelo651Base().setFechaUltimaModificacion(getDeclaracion().getFechaUltimaModificacion());
		getPAModelo651Base().setResumenes(getModuloPA().leerResumenes());
	}

	private void mostrarFechaActualizacion() {
		// Without a portada there is nowhere to show the date, so nothing is done.
		if (getPAModelo651Base().getPortada() != null) {
			getPAModelo651Base().getPortada().muestraFechaActualizacionServicio(getPAModelo651Base().getServicio().getDatosConfiguracionServicio().getFechaActualizacionRecursos());
		}
	}

	/**
	 * Abre el fichero con el visor del sistema (Mac "open", Linux "Desktop", Windows "rundll32").
	 *
	 * @return false si no se ha podido abrir
	 */
	static boolean abrirFichero(File fichero) {
		try {
			// Any code other than 3 or 2 takes the rundll32 branch.
			if (3 == PAUtils.getSistemaOperativo()) {
				// exec returns once the process starts, so true means the viewer was launched, not
				// that it opened the file.
				Runtime.getRuntime().exec(new String[] { "/usr/bin/open", fichero.getAbsolutePath() });
			} else if (2 == PAUtils.getSistemaOperativo()) {
				Desktop.getDesktop().open(fichero);
			} else {
				Runtime.getRuntime().exec(new String[] { "rundll32", "url.dll,FileProtocolHandler", fichero.getAbsolutePath() });
			}
			return true;
		} catch (Exception osException) {
			LogManager.getLogger(AccionWorker.class).error(osException + ": " + ExceptionUtils.getFullStackTrace(osException));
			return false;
		}
	}

	@Override
	protected void done() {
		super.done();
		getPAModelo651Base().getDialogoProgreso().setVisible(Boolean.FALSE);
		try {
			// get() returns the message from doInBackground; an exception thrown by get is logged
			// and no dialog is shown.
			String error = get();
			if (error != null) {
				// codigoError is non-null only after a failed save.
				SwingUtils.mostrarDialogoErrorPortal(codigoError, error, getDeclaracion().getModelo(), getDeclaracion().getVersion(), getJFrame());
			}
		} catch (Exception e) {
			getPAModelo651Base().getLog().error("error al " + accion + " : " + ExceptionUtils.getFullStackTrace(e));
		}
		// Outside the try, so editing is turned back on even when reading the result fails.
		getJFrame().habilitarEdicion(true, getPAModelo651Base().getServicio().isEstadoKO());
	}

	private PAModelo651Base getPAModelo651Base() {
		return paModelo651Base;
	}

	private Declaracion getDeclaracion() {
		// Read from the bindings on each call, so after accionCargar it returns the declaration
		// that was just loaded.
		return getPAModelo651Base().getBindings().getDeclaracion();
	}

	private JFrameModelo651 getJFrame() {
		return getPAModelo651Base().getJFrame();
	}

	private ModuloPA651Impl getModuloPA() {
		return getPAModelo651Base().getModuloPASucesiones();
	}
}
