/*
 * Runs one IGIC form action off the event thread. The constructor fixes the action and its option
 * array. doInBackground switches on the action, checks the option count, and calls the PA module
 * to read, save, delete or generate output. It then refreshes the shared base model's
 * last-modification time and summary list. done() runs after the work, hides the progress dialog,
 * shows any returned message as an error and re-enables editing. The declaration, module and frame
 * are fetched through the base model on every use, so each step sees whatever the bindings hold at
 * that moment.
 */
package org.bravanor.ext.pa.igic.comun;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;

import javax.swing.JOptionPane;
import javax.swing.SwingWorker;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang.exception.ExceptionUtils;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.igic.comun.logica.dto.Declaracion;
import org.bravanor.ext.pa.igic.comun.logica.managers.IGICModuloPA;
import org.bravanor.ext.pa.igic.comun.logica.managers.impl.IGICModuloPAImpl;
import org.bravanor.ext.pa.tributos.logica.dto.DatosConfiguracionServicio;
import org.bravanor.ext.pa.tributos.utils.ControlUtils;
import org.bravanor.ext.pa.tributos.utils.PAUtils;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.dialogos.DialogoPresTelematica;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

/**
 * Ejecuta en segundo plano las acciones del formulario de IGIC. doInBackground devuelve null si
 * todo fue bien o el mensaje que done() muestra al usuario.
 */
public class AccionWorker extends SwingWorker<String, String> {

	/**
	 * Shared base model that supplies the frame, bindings, module, log, service and dialogs used
	 * throughout.
	 */
	private PAModeloIGICBase paModeloIGICBase = null;
	private JFrameModeloComun.Accion accion = null;
	/**
	 * The layout depends on the action: open and both copies take two entries, borrador and
	 * presencial take one file, telematic takes one Boolean, and proxy takes one configuration
	 * object. GUARDAR and the resource update ignore it, so null is accepted for them.
	 */
	private Object[] opciones = null;

	public AccionWorker(PAModeloIGICBase paModeloIGICBase, JFrameModeloComun.Accion accion, Object[] opciones) {
		super();
		this.paModeloIGICBase = paModeloIGICBase;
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
				// opciones: { Boolean guardarActual, String identificador }
				if (opciones == null || opciones.length != 2)
					return "error en las opciones";
				// Only an explicit TRUE saves first, so a null passed when no save prompt was
				// shown skips the save.
				if (Boolean.TRUE.equals(opciones[0]))
					guardar();
				Declaracion declaracion = getModuloPA().leer((String) opciones[1]);
				// A null read leaves the form unchanged and returns null, so no message appears.
				if (declaracion != null) {
					if (accion == JFrameModeloComun.Accion.NUEVA_COPIA_DATOS_IDENTIFICATIVOS) {
						// A freshly created declaration is handed to the read one's
						// copiaDatosIdentificativos, and it is loaded in place of the read
						// declaration.
						Declaracion nueva = getModuloPA().crearNuevaDeclaracion();
						declaracion.copiaDatosIdentificativos(nueva);
						declaracion = nueva;
					} else if (accion == JFrameModeloComun.Accion.NUEVA_DECLARACION_COPIA) {
						// The copy keeps its content but loses identifier, justificante and print
						// date before it is loaded.
						declaracion.setIdentificador(null);
						declaracion.setJustificante(null);
						declaracion.setFechaImpresion(null);
					}
					getBase().cargarDeclaracion(declaracion);
					// Subtracting one millisecond makes the model time differ from the
					// declaration's, so the form counts as unsaved. For example, a declaration at
					// 1000 leaves the model at 999.
					if (accion != JFrameModeloComun.Accion.ABRIR) {
						// la copia queda pendiente de guardar
						getBase().setFechaUltimaModificacion(declaracion.getFechaUltimaModificacion() - 1l);
					}
				}
				break;

			case GUARDAR:
				guardar();
				break;

			case ELIMINAR:
				if (opciones == null || opciones.length != 1)
					return "error en las opciones";
				getModuloPA().borrar((String) opciones[0]);
				getBase().setResumenes(getModuloPA().leerResumenes());
				break;

			case BORRADOR:
			case PRESENTACION_PRESENCIAL:
				if (opciones == null || opciones.length != 1)
					return "error en las opciones";
				boolean borrador = accion == JFrameModeloComun.Accion.BORRADOR;
				// The draft uses OPCION_BORRADOR and the in-person path uses
				// OPCION_OFICIAL_IMPRESO. Validation failure and a null result give different
				// messages.
				if (!getModuloPA().generaPresentacion(getDeclaracion(), borrador ? IGICModuloPA.OPCION_BORRADOR : IGICModuloPA.OPCION_OFICIAL_IMPRESO))
					return "<html>No se puede generar el documento porque hay errores de validaci&oacute;n.<br>Corrija la informaci&oacute;n del formulario y vuelva a intentarlo.</html>";
				if (getModuloPA().getImpreso() == null)
					return "<html>No se ha podido generar el documento.</html>";
				File ficheroPdf = (File) opciones[0];
				// A null file skips writing and opening, but the timestamp is still synchronised.
				if (ficheroPdf != null) {
					FileUtils.writeByteArrayToFile(ficheroPdf, getModuloPA().getImpreso());
					abrirFichero(ficheroPdf);
				}
				getBase().setFechaUltimaModificacion(getDeclaracion().getFechaUltimaModificacion());
				// Only the official print reloads the summaries. The draft does not.
				if (!borrador)
					getBase().setResumenes(getModuloPA().leerResumenes());
				break;

			case PRESENTACION_TELEMATICA:
				if (opciones == null || opciones.length != 1)
					return "error en las opciones";
				boolean oat = Boolean.TRUE.equals(opciones[0]);
				if (!getModuloPA().generaPresentacion(getDeclaracion(), IGICModuloPA.OPCION_TELEMATICA))
					return "<html>No se puede generar la presentaci&oacute;n porque hay errores de validaci&oacute;n.<br>Corrija la informaci&oacute;n del formulario y vuelva a intentarlo.</html>";
				String telematica = getModuloPA().getDEC();
				if (telematica == null)
					return "<html>No se ha podido generar el fichero para presentaci&oacute;n telem&aacute;tica</html>";
				// The name is the NIF, a hyphen, the current milliseconds and .dec, inside
				// Presentaciones under the module base directory. NIF A1 at time 42 gives
				// A1-42.dec.
				File ficheroDEC = PAUtils.ficheroHijo(PAUtils.ficheroHijo(getModuloPA().getDirectorioBase(), "Presentaciones"),
						getDeclaracion().getNif() + "-" + System.currentTimeMillis() + ".dec");
				FileUtils.writeStringToFile(ficheroDEC, telematica, "ISO-8859-1");
				getBase().setFechaUltimaModificacion(getDeclaracion().getFechaUltimaModificacion());
				getBase().setResumenes(getModuloPA().leerResumenes());
				DialogoPresTelematica dialogo = new DialogoPresTelematica(getBase().getJFrame(), ficheroDEC);
				SwingUtils.centrar(getBase().getJFrame(), dialogo);
				dialogo.setVisible(true);
				// Only OK writes the optional PDF copy and opens the browser with the URL built
				// from the .dec path.
				if (dialogo.getOpcion() == JOptionPane.OK_OPTION) {
					// The copy needs both the user's choice and a generated print.
					if (dialogo.imprimirCopia() && getModuloPA().getImpreso() != null) {
						File copia = PAUtils.crearFicheroDefecto(getDeclaracion().getModelo(), getDeclaracion().getEjercicio(),
								getDeclaracion().getNif(), true, oat);
						FileUtils.writeByteArrayToFile(copia, getModuloPA().getImpreso());
						abrirFichero(copia);
					}
					ControlUtils.abrirNavegadorPredeterminado(getBase().getJFrame(),
							ControlUtils.creaURL(getBase().getUrlTelematica(), getModuloPA().getModelo(), ficheroDEC.getAbsolutePath()));
				}
				break;

			case SERVICIO_ACTUALIZACION_RECURSOS:
				// A false result from the service calls salir. The update date is still shown
				// afterwards.
				if (!getBase().getServicio().actualizaRecursosServicioPA())
					getBase().salir();
				mostrarFechaActualizacion();
				break;

			case CONFIGURACION_PROXY:
				if (opciones == null || opciones.length != 1)
					return "error en las opciones";
				if (!getBase().getServicio().actualizaRecursosConNuevaConfiguracionProxy((DatosConfiguracionServicio) opciones[0]))
					getBase().salir();
				mostrarFechaActualizacion();
				break;

			default:
				break;
			}
		} catch (ModeloComunException mce) {
			return mce.getMessage();
		} catch (IOException ioe) {
			getBase().getLog().error("error al " + accion + " : " + ExceptionUtils.getFullStackTrace(ioe));
			return "<html>No se pudo generar alguno de los ficheros.<br>Compruebe que tiene permisos para escribir en el directorio de destino</html>";
		} catch (Exception e) {
			getBase().getLog().fatal("error al " + accion + " : " + ExceptionUtils.getFullStackTrace(e));
			return "Ha ocurrido un error inesperado";
		}
		return null;
	}

	@Override
	protected void done() {
		super.done();
		// The progress dialog is hidden before any error dialog appears.
		getBase().getDialogoProgreso().setVisible(false);
		try {
			// get() yields doInBackground's message. A failure in get is only logged.
			String error = get();
			if (error != null)
				SwingUtils.mostrarDialogoError(getBase().getJFrame(), error);
		} catch (Exception e) {
			getBase().getLog().error(e);
		}
		// Editing is re-enabled on every path, including when get fails.
		getBase().getJFrame().habilitarEdicion(true);
	}

	/**
	 * Guarda la declaración actual y refresca la fecha de la última modificación y los resúmenes.
	 */
	private void guardar() throws ModeloComunException {
		// Saving first and then copying the declaration's timestamp makes the model match it, so
		// GUARDAR does nothing until the next change.
		getModuloPA().guardar(getDeclaracion());
		getBase().setFechaUltimaModificacion(getDeclaracion().getFechaUltimaModificacion());
		getBase().setResumenes(getModuloPA().leerResumenes());
	}

	private void abrirFichero(File fichero) {
		try {
			// If the system viewer cannot open the file, the user is shown where it was written.
			Desktop.getDesktop().open(fichero);
		} catch (Exception e) {
			getBase().getLog().error(e);
			SwingUtils.mostrarDialogoAceptar(getBase().getJFrame(),
					"<html>No se ha podido abrir el visor de PDF del sistema<br/>El archivo se ha generado en " + fichero.getAbsolutePath() + "</html>");
		}
	}

	private void mostrarFechaActualizacion() {
		// Without a cover window the update date is not shown.
		if (getBase().getPortada() != null)
			getBase().getPortada().muestraFechaActualizacionServicio(
					getBase().getServicio().getDatosConfiguracionServicio().getFechaActualizacionRecursos());
	}

	private PAModeloIGICBase getBase() {
		return paModeloIGICBase;
	}

	private Declaracion getDeclaracion() {
		return getBase().getBindings().getDeclaracion();
	}

	private IGICModuloPAImpl getModuloPA() {
		return getBase().getModuloPA();
	}
}
