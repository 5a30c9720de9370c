/*
 * Turns clicks on the 422 form window's menus and buttons into work. Each event source's component
 * name is read as an `Accion` constant and sent to one handler. A handler first runs its modal
 * dialogs and confirmations on the calling thread. Most then disable editing, show the shared
 * progress dialog and give the rest of the work to an `AccionWorker`, passing the arguments it
 * needs in an `Object[]`. All shared state comes from one `PAModelo422Base`: the frame, the
 * bindings that hold the current declaration, the module, the cached summary list and the progress
 * dialog. Several handlers ask first whether unsaved changes should be saved.
 */
package org.bravanor.ext.pa.mod422;

import java.awt.Component;
import java.awt.Desktop;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.exception.ExceptionUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod422.logica.managers.impl.ModuloPA422Impl;
import org.bravanor.ext.pa.mod422.vista.JFrameModelo422;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionResumida;
import org.bravanor.ext.pa.tributos.utils.PAUtils;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun.Accion;
import org.bravanor.ext.pa.tributos.vista.dialogos.DialogoConfigurarProxy;
import org.bravanor.ext.pa.tributos.vista.dialogos.DialogoExportacion;
import org.bravanor.ext.pa.tributos.vista.dialogos.DialogoGeneraPresentacion;
import org.bravanor.ext.pa.mod416.vista.dialogo.DialogoSeleccionarDeclaracion;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

/**
 * One listener serves every action of a form. It holds no state of its own beyond the reference to
 * its model base.
 */
public class ControladorActionPerformed implements ActionListener {

	/**
	 * Static and created lazily by getLog, so all instances share one logger.
	 */
	private static Logger log = null;

	/**
	 * Every accessor below reads through this reference, so replacing the frame, bindings or
	 * module on the base is seen on the next call.
	 */
	private PAModelo422Base paModelo422Base = null;

	/**
	 * Registering happens inside the constructor, so the base's frame and refund panel must
	 * already exist when this object is built.
	 */
	public ControladorActionPerformed(PAModelo422Base paModelo422Base) {
		super();
		this.paModelo422Base = paModelo422Base;
        iniciaControladorActionPerformed();
	}

	/**
	 * Hooks this listener to the IBAN popup menu of the refund panel.
	 */
	private void iniciaControladorActionPerformed() {
		getPAModelo422Base().getJFrame().getPanelDevolucion().addListenerMenuEmergenteIban(
		        this);
	}

	/**
	 * The event source must be a `Component`, because it is cast for its name with no type check.
	 */
	@Override
    public void actionPerformed(ActionEvent ae) {

		getLog().trace("actionPerformed [name=" + ((Component)ae.getSource()).getName()
		        + ", " + ae.getSource() + "]");

		// Sources with a null or empty name are ignored, since `StringUtils.isEmpty` treats both
		// as empty.
		if (StringUtils.isEmpty(((Component)ae.getSource()).getName())) {
			return;
		}

		// The component name must spell an `Accion` constant exactly; otherwise `Enum.valueOf`
		// throws `IllegalArgumentException`.
		Accion accion = Accion.valueOf(((Component)ae.getSource()).getName());

		// For the IBAN items the source is a menu item whose parent must be the `JPopupMenu`
		// itself; `operaIBAN` needs the menu to find the text field that opened it.
		if (Accion.MENU_COPIAR_IBAN == accion || Accion.MENU_CORTAR_IBAN == accion
		        || Accion.MENU_PEGAR_IBAN == accion) {
			Component componente = (Component)ae.getSource();
			operaIBAN(accion, (JPopupMenu)componente.getParent());

		}
		else if (Accion.SALIR == accion) {
			getPAModelo422Base().salir();
		}
		else if (Accion.NUEVA_DECLARACION_VACIA == accion) {
			accionNuevaDeclaracion();
		}
		else if (Accion.NUEVA_DECLARACION_COPIA == accion) {
			accionCopiaDeclaracion(accion);
		}
		else if (Accion.NUEVA_COPIA_DATOS_IDENTIFICATIVOS == accion) {
			accionCopiaDatosIdentificativos(accion);
		}
		else if (Accion.ABRIR == accion) {
			accionAbrirDeclaracion(accion);
		}
		else if (Accion.GUARDAR == accion) {
			accionGuardarDeclaracion(accion);
		}
		else if (Accion.ELIMINAR == accion) {
			accionEliminaDeclaracion(accion);
		}
		else if (Accion.IMPORTAR_DECLARACIONES == accion) {
			accionImportarDeclaraciones(accion);
		}
		else if (Accion.EXPORTAR_DECLARACIONES == accion) {
			accionExportarDeclaraciones(accion);
		}
		else if (Accion.BORRADOR == accion) {
			accionGenerarBorrador(accion);
		}
		else if (Accion.PRESENTACION_PRESENCIAL == accion) {
			accionGenerarPresentacionPresencial(accion);
		}
		else if (Accion.PRESENTACION_TELEMATICA == accion) {
			accionGenerarPresentacionTelematica(accion);
		}
		else if (Accion.CONFIGURACION_PROXY == accion) {
			accionConfiguraProxy(accion);
		}
		else if (Accion.MOSTRAR_ACERCA == accion) {
			// An `Accion` matching no branch below falls through and nothing happens.
			getPAModelo422Base().getPortada().setVisible(true);
			SwingUtils.centrar(getPAModelo422Base().getPortada());
		}
		else if (Accion.AYUDA == accion) {
			accionMostrarAyuda();
		}

	}

	/**
	 * Lets the user pick any stored declaration to delete, after a yes/no confirmation; with no
	 * stored summaries it only shows a notice.
	 */
	private void eliminarDeclaracion() {
		if (getPAModelo422Base().getResumenes() != null
		        && getPAModelo422Base().getResumenes().size() > 0) {
			for (DeclaracionResumida resumen : getPAModelo422Base().getResumenes()) {
				getLog().info(resumen);
			}

			DialogoSeleccionarDeclaracion dialogo = new DialogoSeleccionarDeclaracion(
			        getPAModelo422Base().getResumenes(), "Eliminar",
			        "Eliminar declaración", getPAModelo422Base().getImagenEscudo());
			SwingUtils.centrar(getJFrame(), dialogo);
			dialogo.setVisible(true);

			// A null identifier means the picker was closed without a selection, so nothing is
			// deleted.
			if (dialogo.getIdentificador() != null) {

				// A result of 0 is `JOptionPane.YES_OPTION`; any other answer counts as
				// cancelling.
				if (SwingUtils
				        .mostrarDialogoSiNo(
				                getJFrame(),
				                "<html>&iquest;Est&aacute; seguro que desea eliminar la declaración ?</html>") == 0) {
					getLog().info(
					        "declaración seleccionada para eliminar [identificador = "
					                + dialogo.getIdentificador());
					// The identifier is the worker's only argument. Editing is disabled and
					// progress shown before the worker is queued.
					getJFrame().habilitarEdicion(false);
					getPAModelo422Base().getDialogoProgreso().setVisible(true);
					new AccionWorker(getPAModelo422Base(), Accion.ELIMINAR,
					        new Object[] {
					            dialogo.getIdentificador()
					        }).execute();

					// If the deleted declaration is the one open in the form, a new empty
					// declaration is loaded in its place so the form does not keep showing it.
					if (dialogo.getIdentificador().equals(
					        getBindings().getDeclaracion().getIdentificador())) {
						try {
							getPAModelo422Base().cargarDeclaracion(
							        getModuloPA().crearNuevaDeclaracion());
						}
						catch (ModeloComunException m422e) {
							SwingUtils.mostrarDialogoError(getJFrame(),
							        m422e.getMessage());
						}
					}
				}
				else {
					getLog().info("eliminación cancelada");
					SwingUtils
					        .mostrarDialogoAceptar(
					                getJFrame(),
					                "<html>Eliminaci&oacute;n cancelada por el usuario</html>");
				}
			}
		}
		else {
			JOptionPane.showMessageDialog(getJFrame(),
			        "No hay declaraciones almacenadas");
		}
	}

	/**
	 * Acts only while the first IBAN field is editable. The text field is taken from the popup's
	 * invoker and focused so the copy, cut or paste lands there. The second IBAN field and the
	 * action's name go to `SwingUtils` along with it, and focus then returns to the panel.
	 */
	private void operaIBAN(Accion accion, JPopupMenu menuEmergente) {
		if (getJFrame().getPanelDevolucion().getJtxfIbanDevolucion01().isEditable()) {
			JTextField jtxfIban = (JTextField)menuEmergente.getInvoker();
			jtxfIban.requestFocusInWindow();
			SwingUtils.accionMenuEmergenteIban(jtxfIban,
			        getJFrame().getPanelDevolucion().getJtxfIbanDevolucion(), accion
			                .toString());
			getJFrame().getPanelDevolucion().requestFocusInWindow();
		}
	}

	/**
	 * Unsaved changes trigger a three-way question. No stores the declaration's own
	 * last-modification date on the base without saving. Yes saves, stores that date and reloads
	 * the summaries; if saving fails, an error is shown and no new declaration is created. Cancel
	 * or closing the dialog stops.
	 */
	private void accionNuevaDeclaracion() {
		Boolean continuarAccion = Boolean.TRUE;

		if (getPAModelo422Base().requiereAccionGuardar()) {
			switch (SwingUtils
			        .mostrarDialogo(
			                getJFrame(),
			                "<html>La declaraci&oacute;n actual no se ha guardado desde<br/>el &uacute;ltimo cambio &iquest;Desea guardarla?</html>")) {
				case JOptionPane.NO_OPTION:
					getPAModelo422Base()
					        .setFechaUltimaModificacion(
					                getBindings().getDeclaracion()
					                        .getFechaUltimaModificacion());
					continuarAccion = Boolean.TRUE;
					break;
				case JOptionPane.YES_OPTION:
					try {
						getModuloPA().guardar(getBindings().getDeclaracion());
						getPAModelo422Base()
						        .setFechaUltimaModificacion(
						                getBindings().getDeclaracion()
						                        .getFechaUltimaModificacion());
						
						getPAModelo422Base().setResumenes(
						        getModuloPA().leerResumenes());
					}
					catch (Exception ex) {
						getLog().info(new StringBuilder("Error:").append(ex));
						SwingUtils.mostrarDialogoError(getJFrame(),
						        ex.getMessage());
						return;
					}

					break;
				case JOptionPane.CANCEL_OPTION:
					continuarAccion = Boolean.FALSE;
					break;
				case JOptionPane.CLOSED_OPTION:
					continuarAccion = Boolean.FALSE;
					break;
			}
		}

		// A reply that matches none of the cases leaves `continuarAccion` true, so the new
		// declaration is still loaded.
		if (continuarAccion) {
			try {
				getPAModelo422Base().cargarDeclaracion(getModuloPA().crearNuevaDeclaracion());
			}
			catch (ModeloComunException m422e) {
				SwingUtils.mostrarDialogoError(getJFrame(), m422e.getMessage());
			}
		}
	}

	/**
	 * The source declaration is picked before the save question, so cancelling the picker never
	 * asks about saving. `requiereGuardado` stays null when nothing needed saving and is TRUE or
	 * FALSE for a Yes or No answer. The worker receives `[requiereGuardado, identificador]`.
	 */
	private void accionCopiaDeclaracion(Accion accion) {
		Boolean continuarAccion = Boolean.TRUE;
		DialogoSeleccionarDeclaracion dialogo = new DialogoSeleccionarDeclaracion(
		        getPAModelo422Base().getResumenes(), "Copiar", "Copiar declaración",
		        getPAModelo422Base().getImagenEscudo());
		SwingUtils.centrar(getJFrame(), dialogo);
		dialogo.setVisible(true);

		if (dialogo.getIdentificador() != null) {
			getLog().info(
			        "declaración seleccionada para copiar [identificador = "
			                + dialogo.getIdentificador());
			Boolean requiereGuardado = null;
			if (getPAModelo422Base().requiereAccionGuardar()) {
				switch (SwingUtils
				        .mostrarDialogo(
				                getJFrame(),
				                "<html>La declaraci&oacute;n actual no se ha guardado desde<br/>el &uacute;ltimo cambio &iquest;Desea guardarla?</html>")) {
					case JOptionPane.NO_OPTION:
						requiereGuardado = Boolean.FALSE;
						break;
					case JOptionPane.YES_OPTION:
						requiereGuardado = Boolean.TRUE;
						break;
					case JOptionPane.CANCEL_OPTION:
						continuarAccion = false;
						break;
					case JOptionPane.CLOSED_OPTION:
						continuarAccion = false;
						break;
				}
			}
			if (continuarAccion) {
				boolean esDialogoProgresoVisible = false;

				// Looks up the picked summary by identifier. The progress dialog is shown only if
				// its number is above 50, e.g. 51 shows it while 50 or no match leaves it hidden.
				// Editing is disabled in every case.
				for (DeclaracionResumida resumen : getPAModelo422Base()
				        .getResumenes()) {
					if (dialogo.getIdentificador()
					        .equals(resumen.getIdentificador())) {
						if (resumen.getNumeroDeclaracion() > 50) {
							esDialogoProgresoVisible = true;
						}

						break;
					}
				}
				getJFrame().habilitarEdicion(false);
				getPAModelo422Base().getDialogoProgreso().setVisible(
				        esDialogoProgresoVisible);
				new AccionWorker(getPAModelo422Base(), accion, new Object[] {
				        requiereGuardado, dialogo.getIdentificador()
				}).execute();
			}
		}
	}

	/**
	 * Same flow as copying a declaration, passing the same two arguments under its own `Accion`.
	 * It also refreshes the result panel right after the worker is queued.
	 */
	private void accionCopiaDatosIdentificativos(Accion accion) {
		Boolean continuarAccion = Boolean.TRUE;
		DialogoSeleccionarDeclaracion dialogo = new DialogoSeleccionarDeclaracion(
		        getPAModelo422Base().getResumenes(), "Copiar",
		        "Copiar datos identificativos", getPAModelo422Base()
		                .getImagenEscudo());
		SwingUtils.centrar(getJFrame(), dialogo);
		dialogo.setVisible(true);

		if (dialogo.getIdentificador() != null) {
			getLog().info(
			        "declaración seleccionada para copiar datos identificativos [identificador = "
			                + dialogo.getIdentificador());
			Boolean requiereGuardado = null;
			if (getPAModelo422Base().requiereAccionGuardar()) {
				switch (SwingUtils
				        .mostrarDialogo(
				                getJFrame(),
				                "<html>La declaraci&oacute;n actual no se ha guardado desde<br/>el &uacute;ltimo cambio &iquest;Desea guardarla?</html>")) {
					case JOptionPane.NO_OPTION:
						requiereGuardado = Boolean.FALSE;
						break;
					case JOptionPane.YES_OPTION:
						requiereGuardado = Boolean.TRUE;
						break;
					case JOptionPane.CANCEL_OPTION:
						continuarAccion = false;
						break;
					case JOptionPane.CLOSED_OPTION:
						continuarAccion = false;
						break;
				}
			}

			if (continuarAccion) {
				boolean esDialogoProgresoVisible = false;

				for (DeclaracionResumida resumen : getPAModelo422Base()
				        .getResumenes()) {
					if (dialogo.getIdentificador()
					        .equals(resumen.getIdentificador())) {
						if (resumen.getNumeroDeclaracion() > 50) {
							esDialogoProgresoVisible = true;
						}

						break;
					}
				}
				getJFrame().habilitarEdicion(false);
				getPAModelo422Base().getDialogoProgreso().setVisible(
				        esDialogoProgresoVisible);
				new AccionWorker(getPAModelo422Base(), accion, new Object[] {
				        requiereGuardado, dialogo.getIdentificador()
				}).execute();

				getPAModelo422Base().actualizarPanelResultado();
			}
		}
	}

	/**
	 * Opening requires at least one stored summary; otherwise only a notice appears. Picking, the
	 * save question and the progress rule over 50 follow the copy flow.
	 */
	private void accionAbrirDeclaracion(Accion accion) {
		Boolean continuarAccion = Boolean.TRUE;
		if (getPAModelo422Base().getResumenes() != null
		        && getPAModelo422Base().getResumenes().size() > 0) {
			for (DeclaracionResumida resumen : getPAModelo422Base().getResumenes()) {
				getLog().info(resumen);
			}

			DialogoSeleccionarDeclaracion dialogo = new DialogoSeleccionarDeclaracion(
			        getPAModelo422Base().getResumenes(), "Abrir",
			        "Abrir declaración", getPAModelo422Base().getImagenEscudo());
			SwingUtils.centrar(getJFrame(), dialogo);
			dialogo.setVisible(true);

			if (dialogo.getIdentificador() != null) {
				getLog().info(
				        "declaración seleccionada para abrir [identificador = "
				                + dialogo.getIdentificador());
				Boolean requiereGuardado = null;
				if (getPAModelo422Base().requiereAccionGuardar()) {
					switch (SwingUtils
					        .mostrarDialogo(
					                getJFrame(),
					                "<html>La declaraci&oacute;n actual no se ha guardado desde<br/>el &uacute;ltimo cambio &iquest;Desea guardarla?</html>")) {
						case JOptionPane.NO_OPTION:
							requiereGuardado = Boolean.FALSE;
							break;
						case JOptionPane.YES_OPTION:
							requiereGuardado = Boolean.TRUE;
							break;
						case JOptionPane.CANCEL_OPTION:
							continuarAccion = false;
							break;
						case JOptionPane.CLOSED_OPTION:
							continuarAccion = false;
							break;
					}
				}

				if (continuarAccion) {
					boolean esDialogoProgresoVisible = false;

					for (DeclaracionResumida resumen : getPAModelo422Base()
					        .getResumenes()) {
						if (dialogo.getIdentificador()
						        .equals(resumen.getIdentificador())) {
							if (resumen.getNumeroDeclaracion() > 50) {
								esDialogoProgresoVisible = true;
							}

							break;
						}
					}
					getJFrame().habilitarEdicion(false);
					getPAModelo422Base().getDialogoProgreso().setVisible(
					        esDialogoProgresoVisible);
					new AccionWorker(getPAModelo422Base(), accion, new Object[] {
					        requiereGuardado,
					        dialogo.getIdentificador()
					}).execute();
				}
			}
		}
		else {
			JOptionPane.showMessageDialog(getJFrame(),
			        "No hay declaraciones almacenadas");
		}
	}

	/**
	 * Does nothing when there is nothing to save. Otherwise the worker receives null instead of an
	 * argument array.
	 */
	private void accionGuardarDeclaracion(Accion accion) {
		if (getPAModelo422Base().requiereAccionGuardar()) {
			getJFrame().habilitarEdicion(false);
			getPAModelo422Base().getDialogoProgreso().setVisible(true);

			new AccionWorker(getPAModelo422Base(), accion, null).execute();

		}
	}

	/**
	 * When the open declaration has an identifier, the user chooses. Yes deletes it and loads a
	 * new empty declaration. No opens the picker. Cancel shows a notice. Closing the dialog
	 * matches no case and does nothing. A declaration without an identifier goes straight to the
	 * picker.
	 */
	private void accionEliminaDeclaracion(Accion accion) {
		if (!StringUtils.isEmpty(getBindings().getDeclaracion().getIdentificador())) {
			switch (SwingUtils
			        .mostrarDialogo(
			                getJFrame(),
			                "<html>¿Desea eliminar la declaración actual?<br/><br/>(Pulse <u>No</u> si desea seleccionar<br/>otra declaración para eliminar)</html>")) {
				case JOptionPane.YES_OPTION:
					getLog().info(
					        "declaración seleccionada para eliminar [identificador = "
					                + getBindings().getDeclaracion().getIdentificador());
					getJFrame().habilitarEdicion(false);
					getPAModelo422Base().getDialogoProgreso().setVisible(true);
					// The identifier is read from the bindings here, before the form is switched
					// to a new declaration below, so the worker receives the one being deleted.
					new AccionWorker(getPAModelo422Base(), accion, new Object[] {
					    getBindings().getDeclaracion().getIdentificador()
					}).execute();

					try {
						getPAModelo422Base().cargarDeclaracion(getModuloPA().crearNuevaDeclaracion());
					}
					catch (ModeloComunException m422e) {
						SwingUtils.mostrarDialogoError(getJFrame(), m422e.getMessage());
					}

					break;
				case JOptionPane.NO_OPTION:
					eliminarDeclaracion();
					break;
				case JOptionPane.CANCEL_OPTION:
					getLog().info("eliminación de declaración actual cancelada");
					SwingUtils.mostrarDialogoAceptar(getJFrame(),
					        "<html>Eliminaci&oacute;n cancelada por el usuario</html>");

					break;
			}
		}
		else {
			eliminarDeclaracion();
		}
	}

	/**
	 * `".atc".replace(".", "").trim()` passes `"atc"`, the extension without its dot, to the
	 * chooser helper. A null chooser is reported as an unexpected error.
	 */
	private void accionImportarDeclaraciones(Accion accion) {
		JFileChooser jFileChooser = SwingUtils.seleccionFicheros(getJFrame(), null,
		        ".atc".replace(".", "").trim());
		if (jFileChooser != null) {
			int resultado = jFileChooser.showDialog(getJFrame(), "Importar");
			if (resultado == JFileChooser.APPROVE_OPTION) {
				// Refuses to import when the chooser's current directory is the declarations
				// directory. This compares absolute path strings exactly.
				if (StringUtils.equals(jFileChooser.getCurrentDirectory()
				        .getAbsolutePath(), getPAModelo422Base()
				        .getDirectorioDeclaraciones().getAbsolutePath())) {
					getLog().info(
					        "No se puede importar de declaraciones del propio de directorio de trabajo.");
					SwingUtils.mostrarDialogoError(getJFrame(),
					        "<html>Las declaraciones seleccionadas ya existen en el programa.");
				}
				else {
					getPAModelo422Base().getDialogoProgreso().setVisible(true);
					// The chooser itself is handed to the worker, which reads the selection from
					// it. Editing is not disabled on this path.
					new AccionWorker(getPAModelo422Base(), accion, new Object[] {
					    jFileChooser
					}).execute();
				}
			}
		}
		else {
			getLog().info(
			        "No se pudo generar y abrir la ventana para selección de archivos a importar");
			SwingUtils.mostrarDialogoError(getJFrame(), "<html>Error inesperado</html>");
		}
	}

	/**
	 * Reads the summaries afresh from the module instead of using the cached list. Only if the
	 * dialog ends with accept does the worker get the selected declarations and the destination.
	 */
	private void accionExportarDeclaraciones(Accion accion) {
		try {
			DialogoExportacion dialogo = new DialogoExportacion(getPAModelo422Base()
			        .getImagenEscudo(), getModuloPA().leerResumenes());
			SwingUtils.centrar(getJFrame(), dialogo);
			dialogo.setVisible(true);
			if (DialogoExportacion.ACCION_ACEPTAR == dialogo.getAccion()) {
				getPAModelo422Base().getDialogoProgreso().setVisible(true);
				new AccionWorker(getPAModelo422Base(), accion, new Object[] {
				        dialogo.getDeclaracionesSeleccionadas(),
				        dialogo.getDestino()
				}).execute();
			}
		}
		catch (ModeloComunException mce) {
			mce.printStackTrace();
		}
	}

	/**
	 * Runs in order: the save gate, the error check on the messages panel, then a file dialog
	 * preset with a default PDF name. The fourth argument to `crearFicheroDefecto` is false here
	 * and true for the in-person filing. If the default name cannot be built, the dialog simply
	 * has no preset file.
	 */
	private void accionGenerarBorrador(Accion accion) {

		if (!guardarAntesAccion("<html>No se puede generar el borrador hasta que guarde la declaración. &iquest;Desea guardarla?</html>")) {
			return;
		}
		// Validation uses the messages currently in the panel; `guardarAntesAccion` refreshes them
		// when it has just saved.
		if (getModuloPA().contieneErrores(getJFrame().getPanelMensajes().getMensajes())) {
			SwingUtils.mostrarDialogoError(getJFrame(), "<html>La declaración actual presenta errores</html>");
			return;
		}

		DialogoGeneraPresentacion dialogo = new DialogoGeneraPresentacion(
		        getPAModelo422Base().getImagenEscudo());
		dialogo.setTitle("Generar borrador");
		try {
			dialogo.setFicheroPdf(PAUtils.crearFicheroDefecto(getBindings()
			        .getDeclaracion().getModelo(), getBindings().getDeclaracion()
			        .getEjercicio(), getBindings().getDeclaracion().getNif(), false,
			        getPAModelo422Base().isOat()));
		}
		catch (Exception ex) {
			getLog().info("no se ha podido generar el borrador");
		}
		// When `isOat()` is true, the dialog, editing lock and progress dialog are skipped, and
		// the worker receives the preset file as computed above.
		if (!getPAModelo422Base().isOat()) {
			SwingUtils.centrar(getJFrame(), dialogo);
			dialogo.setVisible(true);
			if (DialogoGeneraPresentacion.ACCION_ACEPTAR != dialogo.getAccion()) {
				return;
			}

			getLog().info("PDF='" + dialogo.getFicheroPdf() + "']");

			getJFrame().habilitarEdicion(false);
			getPAModelo422Base().getDialogoProgreso().setVisible(true);
		}
		new AccionWorker(getPAModelo422Base(), accion, new Object[] {
		        dialogo.getFicheroPdf()
		}).execute();
	}

	/**
	 * Same sequence as the draft, but `crearFicheroDefecto` receives true and the dialog keeps its
	 * own title.
	 */
	private void accionGenerarPresentacionPresencial(Accion accion) {

		if (!guardarAntesAccion("<html>No se puede generar la presentación oficial hasta que guarde la declaración. &iquest;Desea guardarla?</html>")) {
			return;
		}

		if (getModuloPA().contieneErrores(getJFrame().getPanelMensajes().getMensajes())) {
			SwingUtils.mostrarDialogoError(getJFrame(), "<html>La declaración actual presenta errores</html>");
			return;
		}

		DialogoGeneraPresentacion dialogo = new DialogoGeneraPresentacion(
		        getPAModelo422Base().getImagenEscudo());
		try {
			dialogo.setFicheroPdf(PAUtils.crearFicheroDefecto(getBindings()
			        .getDeclaracion().getModelo(), getBindings().getDeclaracion()
			        .getEjercicio(), getBindings().getDeclaracion().getNif(), true,
			        getPAModelo422Base().isOat()));
		}
		catch (Exception ex) {
			getLog().info("no se ha podido generar el fichero de presentación presencial");
		}

		if (!getPAModelo422Base().isOat()) {
			SwingUtils.centrar(getJFrame(), dialogo);
			dialogo.setVisible(true);
			if (DialogoGeneraPresentacion.ACCION_ACEPTAR != dialogo.getAccion()) {
				return;
			}

			getLog().info("PDF='" + dialogo.getFicheroPdf() + "']");

			getJFrame().habilitarEdicion(false);
			getPAModelo422Base().getDialogoProgreso().setVisible(true);
		}
		new AccionWorker(getPAModelo422Base(), accion, new Object[] {
		        dialogo.getFicheroPdf()
		}).execute();
	}

	/**
	 * Needs no file dialog. After the save gate and error check, it makes sure a `Presentaciones`
	 * folder exists under the working directory; failing to create it is only logged.
	 */
	private void accionGenerarPresentacionTelematica(Accion accion) {
		if (!guardarAntesAccion("<html>No se puede generar la presentación telemática hasta que guarde la declaración. &iquest;Desea guardarla?</html>")) {
			return;
		}

		if (getModuloPA().contieneErrores(getJFrame().getPanelMensajes().getMensajes())) {
			SwingUtils.mostrarDialogoError(getJFrame(), "<html>La declaración actual presenta errores</html>");
			return;
		}
		try {
			FileUtils.forceMkdir(PAUtils.ficheroHijo(getPAModelo422Base()
			        .getDirectorioTrabajo(), "Presentaciones"));
		}
		catch (IOException ioe) {
			getLog().error("No se ha podido crear el directorio 'Presentaciones'");
		}
		// The worker receives just the `isOat()` flag. Editing is disabled and progress shown
		// after the worker is queued.
		new AccionWorker(getPAModelo422Base(), accion, new Object[] {
		    getPAModelo422Base().isOat()
		}).execute();
		getJFrame().habilitarEdicion(false);
		getPAModelo422Base().getDialogoProgreso().setVisible(true);

	}

	/**
	 * The dialog starts from the service's current settings. The worker receives the new settings
	 * only when the dialog ends with accept.
	 */
	private void accionConfiguraProxy(Accion accion) {
		DialogoConfigurarProxy dialogoProxy = new DialogoConfigurarProxy(
		        getPAModelo422Base().getServicio().getDatosConfiguracionServicio());
		SwingUtils.centrar(getJFrame(), dialogoProxy);
		dialogoProxy.setVisible(true);

		if (DialogoConfigurarProxy.ACCION_ACEPTAR == dialogoProxy.getAccion()) {
			new AccionWorker(getPAModelo422Base(), accion, new Object[] {
				dialogoProxy.getDatosConfiguracion()
			}).execute();
		}
	}

	/**
	 * Builds the manual's path from the jar directory, or "." when there is none. For example, a
	 * jar directory of /opt/app and a `getModelo()` of 422 give /opt/app/Manual_Modelo_422.pdf.
	 */
	private void accionMostrarAyuda() {
		File fayuda;
		File directorioJar = PAUtils.getDirectorioJar();
		fayuda = new File((directorioJar != null ? directorioJar.getAbsolutePath()
		        : ".")
		        + File.separator + "Manual_Modelo_" + getModuloPA().getModelo() + ".pdf");

		try {
			if (fayuda.exists()) {
				// 3: abrir con /usr/bin/open; 2: abrir con Desktop; resto: rundll32
				if (3 == PAUtils.getSistemaOperativo()) {
					// Each external command is passed as an array, so a path containing spaces
					// stays a single argument.
					Runtime.getRuntime().exec(
					        new String[] {
					                "/usr/bin/open", fayuda.getAbsolutePath()
					        });
				}
				else if (2 == PAUtils.getSistemaOperativo()) {
					// `Desktop.getDesktop()` throws `UnsupportedOperationException` where desktop
					// support is missing; the catch below turns that into the same notice as any
					// other failure.
					Desktop.getDesktop().open(fayuda);
				}
				else {
					Runtime.getRuntime().exec(
					        new String[] {
					                "rundll32", "url.dll,FileProtocolHandler",
					                fayuda.getAbsolutePath()
					        });
				}
			}
			else {
				SwingUtils
				        .mostrarDialogoAceptar(
				                getJFrame(),
				                "<html>No se ha podido encontrar en el sistema el fichero de ayuda.<br/>Acceda al directorio de instalaci&oacute;n para abrir el fichero.</html>");
			}
		}
		catch (Exception osException) {
			// The full stack trace is logged. The user only gets a notice to open the file from
			// the installation directory.
			getLog().error(osException + ": " + ExceptionUtils.getFullStackTrace(osException));
			SwingUtils
			        .mostrarDialogoAceptar(
			                getJFrame(),
			                "<html>No se ha podido abrir el visor de PDF del sistema para mostrar la ayuda<br/>Acceda al directorio de instalaci&oacute;n para abrir el fichero</html>");
		}
	}

	/**
	 * Returns true when nothing needs saving or the save succeeds. It returns false when the user
	 * declines or saving fails, and the caller then stops.
	 */
	private boolean guardarAntesAccion(String textoGuardar) {
		if (getPAModelo422Base().requiereAccionGuardar()) {
			if (SwingUtils.mostrarDialogoGuardarYContinuar(getJFrame(), textoGuardar) != JOptionPane.YES_OPTION) {
				return false;
			}
			try {
				// After saving, it reloads the summaries, stores the new modification date and
				// revalidates. The panel messages are then replaced with the module's messages, so
				// the caller's error check sees the result of this validation.
				getModuloPA().guardar(getBindings().getDeclaracion());
				getPAModelo422Base().setResumenes(getModuloPA().leerResumenes());
				getPAModelo422Base().setFechaUltimaModificacion(
				        getBindings().getDeclaracion().getFechaUltimaModificacion());
				getModuloPA().isDeclaracionValida(getBindings().getDeclaracion());
				getJFrame().getPanelMensajes().setMensajes(getModuloPA().getMensajes());
			}
			catch (ModeloComunException mce) {
				// Only an error code equal to this exact text gets the shorter message. Any other
				// code shows the exception's own message after printing its stack trace.
				if (mce != null
				        && StringUtils.isNotEmpty(mce.getCodigoError())
				        && "Introduzca NIF Y Apellidos y nombre/Razón social para guardar la declaración".equals(mce.getCodigoError())) {
					SwingUtils.mostrarDialogoError(getJFrame(),
					        "<html>Introduzca nif y nombre para guardar la declaración</html>");
				}
				else {
					mce.printStackTrace();
					SwingUtils.mostrarDialogoError(getJFrame(), mce.getMessage());
				}
				return false;
			}
		}
		return true;
	}

	private JFrameModelo422 getJFrame() {
		return getPAModelo422Base().getJFrame();
	}

	private PAModelo422Base getPAModelo422Base() {
		return paModelo422Base;
	}

	private Bindings422 getBindings() {
		return getPAModelo422Base().getBindings();
	}

	private ModuloPA422Impl getModuloPA() {
		return getPAModelo422Base().getModuloPA();
	}

	/**
	 * Created on first use and reused afterwards through the static field.
	 */
	private Logger getLog() {
		if (log == null) {
			log = LogManager.getLogger(ControladorActionPerformed.class);
		}

		return log;
	}
}
