/*
 * Turns the name of the Swing component that fired an event into an Accion and runs the matching
 * task for the modelo 412 form. Every task works through the shared PAModelo412Base, which holds
 * the frame, the bindings with the current declaration, the ModuloPA412Impl and the cached
 * declaration summaries. Quick tasks such as a new declaration, IBAN editing or showing help run
 * directly in the listener. Longer tasks first ask what they need in dialogs (unsaved changes, a
 * stored declaration, files), then go through ejecutar, which shows the progress dialog and starts
 * an AccionWorker with an options array whose layout depends on the action.
 */
package org.bravanor.ext.pa.mod412;

import java.awt.Component;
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
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.comun.configuracion.ConstantesBase;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod412.logica.managers.impl.ModuloPA412Impl;
import org.bravanor.ext.pa.mod412.vista.JFrameModelo412;
import org.bravanor.ext.pa.mod416.vista.dialogo.DialogoSeleccionarDeclaracion;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAValidacionUtils;
import org.bravanor.ext.pa.tributos.utils.ControlUtils;
import org.bravanor.ext.pa.tributos.utils.PAUtils;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun.Accion;
import org.bravanor.ext.pa.tributos.vista.dialogos.DialogoConfigurarProxy;
import org.bravanor.ext.pa.tributos.vista.dialogos.DialogoExportacion;
import org.bravanor.ext.pa.tributos.vista.dialogos.DialogoGeneraPresentacion;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

/**
 * Controlador de las acciones del menu, de la barra de herramientas, del boton de fraccionamiento
 * y del menu emergente de los IBAN del formulario modelo 412. La accion es el nombre del
 * componente (constante de Accion); las tareas largas se ejecutan en un AccionWorker.
 */
public class ControladorActionPerformed implements ActionListener {

	/**
	 * Shared by all instances and created on first use by getLog, so it is never read directly.
	 */
	private static Logger log = null;

	/** Instancia de la clase principal de inicializacion */
	private PAModelo412Base paModelo412Base = null;

	/**
	 * The base must be stored before iniciaControladorActionPerformed runs, because every
	 * getJFrame call goes through it; the base's frame and its result panels must therefore
	 * already exist.
	 */
	public ControladorActionPerformed(PAModelo412Base paModelo412Base) {
		this.paModelo412Base = paModelo412Base;
		iniciaControladorActionPerformed();
	}

	/**
	 * Boton de fraccionamiento y menus emergentes de los IBAN de ingreso y devolucion.
	 */
	private void iniciaControladorActionPerformed() {
		// Only the fraccionamiento button and the two IBAN popup menus are wired here; menu and
		// toolbar items must register this listener elsewhere to reach actionPerformed.
		getJFrame().getPanelResultado412().addActionListenerBotones(this);
		getJFrame().getPanelResultado412().getPanelIngreso().addListenerMenuEmergenteIban(this);
		getJFrame().getPanelResultado412().getPanelDevolucion().addListenerMenuEmergenteIban(this);
	}

	/**
	 * The event source is cast to Component, and its name must be exactly the name of an Accion
	 * constant, because Accion.valueOf throws IllegalArgumentException for any other text. A name
	 * that matches no branch below is ignored.
	 */
	public void actionPerformed(ActionEvent ae) {
		// Components with a null or empty name are ignored before logging, so unnamed sources
		// never reach valueOf.
		if (StringUtils.isEmpty(((Component) ae.getSource()).getName())) {
			return;
		}
		getLog().trace("actionPerformed [name=" + ((Component) ae.getSource()).getName() + ", " + ae.getSource() + "]");
		Accion accion = Accion.valueOf(((Component) ae.getSource()).getName());

		if (Accion.MENU_COPIAR_IBAN == accion || Accion.MENU_CORTAR_IBAN == accion || Accion.MENU_PEGAR_IBAN == accion) {
			// The source is a popup menu item, so its parent is taken as the JPopupMenu; operaIBAN
			// then uses the menu's invoker to find the text field.
			operaIBAN(accion, (JPopupMenu) ((Component) ae.getSource()).getParent());
		} else if (Accion.SALIR == accion) {
			getPAModelo412Base().salir();
		} else if (Accion.NUEVA_DECLARACION_VACIA == accion) {
			accionNuevaDeclaracion();
		} else if (Accion.NUEVA_DECLARACION_COPIA == accion) {
			accionCargarDeclaracion(accion, "Copiar", "Copiar declaración");
		} else if (Accion.NUEVA_COPIA_DATOS_IDENTIFICATIVOS == accion) {
			accionCargarDeclaracion(accion, "Copiar", "Copiar datos identificativos");
		} else if (Accion.ABRIR == accion) {
			accionCargarDeclaracion(accion, "Abrir", "Abrir declaración");
		} else if (Accion.ELIMINAR == accion) {
			accionEliminarDeclaracion();
		} else if (Accion.GUARDAR == accion) {
			// solo se guarda si la declaracion ha cambiado
			if (getPAModelo412Base().requiereAccionGuardar()) {
				// When requiereAccionGuardar is false, GUARDAR does nothing: no worker and no
				// progress dialog.
				ejecutar(accion, null, true);
			}
		} else if (Accion.IMPORTAR_DECLARACIONES == accion) {
			accionImportarDeclaraciones(accion);
		} else if (Accion.EXPORTAR_DECLARACIONES == accion) {
			accionExportarDeclaraciones(accion);
		} else if (Accion.BORRADOR == accion || Accion.PRESENTACION_PRESENCIAL == accion) {
			accionGenerarImpreso(accion);
		} else if (Accion.PRESENTACION_TELEMATICA == accion) {
			accionPresentacionTelematica(accion);
		} else if (Accion.CONFIGURACION_PROXY == accion) {
			// The dialog starts from the service's current configuration data.
			DialogoConfigurarProxy dialogoProxy = new DialogoConfigurarProxy(getPAModelo412Base().getServicio().getDatosConfiguracionServicio());
			SwingUtils.centrar(getJFrame(), dialogoProxy);
			dialogoProxy.setVisible(true);
			// The worker starts only on ACCION_ACEPTAR. Its single option is the configuration the
			// dialog holds after setVisible returns.
			if (DialogoConfigurarProxy.ACCION_ACEPTAR.equals(dialogoProxy.getAccion())) {
				new AccionWorker(getPAModelo412Base(), accion, new Object[] { dialogoProxy.getDatosConfiguracion() }).execute();
			}
		} else if (Accion.SERVICIO_ACTUALIZACION_RECURSOS == accion) {
			// Unlike ejecutar(..., true), this shows the progress dialog but leaves editing
			// enabled.
			getPAModelo412Base().getDialogoProgreso().setVisible(true);
			new AccionWorker(getPAModelo412Base(), accion, null).execute();
		} else if (Accion.SOLICITUD_APLAZAMIENTO_FRACCIONAMIENTO == accion) {
			accionSolicitudAplazamiento();
		} else if (Accion.MOSTRAR_ACERCA == accion) {
			getPAModelo412Base().getPortada().setVisible(true);
			SwingUtils.centrar(getPAModelo412Base().getPortada());
		} else if (Accion.AYUDA == accion) {
			accionMostrarAyuda();
		}
	}

	/**
	 * Copiar, cortar o pegar en el IBAN editable (primero el de ingreso, si no el de devolucion).
	 */
	private void operaIBAN(Accion accion, JPopupMenu menuEmergente) {
		// The invoker is the field the user right-clicked; the cast requires the popup to be
		// opened from a JTextField.
		JTextField jtxfIban = (JTextField) menuEmergente.getInvoker();
		// Only the editability of the first IBAN field of each panel decides the target, and
		// ingreso is checked before devolucion. If neither is editable, the menu action does
		// nothing.
		if (getJFrame().getPanelResultado412().getPanelIngreso().getJtxfIbanIngreso01().isEditable()) {
			jtxfIban.requestFocusInWindow();
			// The clicked field, the panel's IBAN field set and the Accion name as text go to
			// SwingUtils, which performs the copy, cut or paste.
			SwingUtils.accionMenuEmergenteIban(jtxfIban, getJFrame().getPanelResultado412().getPanelIngreso().getJtxfIbanIngreso(), accion.toString());
			// Focus moves back to the panel after the clicked field held it during the operation.
			getJFrame().getPanelResultado412().getPanelIngreso().requestFocusInWindow();
		} else if (getJFrame().getPanelResultado412().getPanelDevolucion().getJtxfIbanDevolucion01().isEditable()) {
			jtxfIban.requestFocusInWindow();
			SwingUtils.accionMenuEmergenteIban(jtxfIban, getJFrame().getPanelResultado412().getPanelDevolucion().getJtxfIbanDevolucion(), accion.toString());
			getJFrame().getPanelResultado412().getPanelDevolucion().requestFocusInWindow();
		}
	}

	/**
	 * Pregunta si se guarda la declaracion actual cuando ha cambiado.
	 *
	 * @return null si no hay cambios, TRUE/FALSE si se guarda o no, o el texto "cancelar"
	 */
	private Object preguntarGuardar() {
		// A null result means there was nothing to save; callers treat it like FALSE, since they
		// only compare against "cancelar" and TRUE.
		if (!getPAModelo412Base().requiereAccionGuardar()) {
			return null;
		}
		switch (SwingUtils.mostrarDialogo(getJFrame(), "<html>La declaración actual no se ha guardado desde<br/>el último cambio ¿Desea guardarla?</html>")) {
		case JOptionPane.YES_OPTION:
			return Boolean.TRUE;
		case JOptionPane.NO_OPTION:
			return Boolean.FALSE;
		default:
			// Any answer other than yes or no, such as closing the dialog, counts as cancel.
			return "cancelar";
		}
	}

	/**
	 * Runs on the event thread without a worker: it saves if asked, refreshes the summaries, then
	 * loads a fresh declaration. If the answer is NO, unsaved changes are dropped.
	 */
	private void accionNuevaDeclaracion() {
		Object guardar = preguntarGuardar();
		if ("cancelar".equals(guardar)) {
			return;
		}
		try {
			if (Boolean.TRUE.equals(guardar)) {
				getModuloPA().guardar(getBindings().getDeclaracion());
				// Summaries are re-read after saving so later selection dialogs list the
				// declaration just stored.
				getPAModelo412Base().setResumenes(getModuloPA().leerResumenes());
			}
			getPAModelo412Base().cargarDeclaracion(getModuloPA().crearNuevaDeclaracion());
			// The base's last-modification date is taken from the newly loaded declaration, not
			// from the one replaced.
			getPAModelo412Base().setFechaUltimaModificacion(getBindings().getDeclaracion().getFechaUltimaModificacion());
			// A new declaration starts with the justificante option disabled.
			getJFrame().getPanelDatosGenerales().getPanelPeriodoLiquidacion().habilitaJustificante(false);
		} catch (ModeloComunException mce) {
			getLog().error(mce);
			SwingUtils.mostrarDialogoError(getJFrame(), mce.getMessage());
		}
	}

	/**
	 * ABRIR, NUEVA_DECLARACION_COPIA y NUEVA_COPIA_DATOS_IDENTIFICATIVOS: se elige una declaracion
	 * guardada y el worker la carga.
	 */
	private void accionCargarDeclaracion(Accion accion, String textoBoton, String titulo) {
		// A null list and an empty list both stop here with a message, before any dialog is built.
		if (getPAModelo412Base().getResumenes() == null || getPAModelo412Base().getResumenes().isEmpty()) {
			JOptionPane.showMessageDialog(getJFrame(), "No hay declaraciones almacenadas");
			return;
		}
		DialogoSeleccionarDeclaracion dialogo = new DialogoSeleccionarDeclaracion(getPAModelo412Base().getResumenes(), textoBoton, titulo, getPAModelo412Base().getImagenEscudo());
		SwingUtils.centrar(getJFrame(), dialogo);
		dialogo.setVisible(true);
		// A null identifier means the dialog closed without a choice.
		if (dialogo.getIdentificador() == null) {
			return;
		}
		getLog().info("declaración seleccionada [" + accion + ", identificador = " + dialogo.getIdentificador() + "]");
		// The save question comes after the selection, so abandoning the selection never prompts.
		// Cancel here also aborts the load.
		Object guardar = preguntarGuardar();
		if (!"cancelar".equals(guardar)) {
			// Options are [save answer (null, TRUE or FALSE), selected identifier]; the worker
			// decides from the first element whether to save before loading.
			ejecutar(accion, new Object[] { guardar, dialogo.getIdentificador() }, true);
		}
	}

	/**
	 * Elimina la declaracion actual o, si se pulsa No (o no esta guardada), la que se elija.
	 */
	private void accionEliminarDeclaracion() {
		// An empty identifier is treated as a declaration that is not stored, so the yes/no
		// question is skipped.
		String identificador = getBindings().getDeclaracion().getIdentificador();
		if (StringUtils.isNotEmpty(identificador)) {
			int opcion = SwingUtils.mostrarDialogo(getJFrame(), "<html>¿Desea eliminar la declaración actual?<br/><br/>(Pulse <u>No</u> si desea seleccionar<br/>otra declaración para eliminar)</html>");
			// Only YES and NO continue; any other result, such as closing the dialog, cancels with
			// a message.
			if (opcion != JOptionPane.YES_OPTION && opcion != JOptionPane.NO_OPTION) {
				SwingUtils.mostrarDialogoAceptar(getJFrame(), "<html>Eliminación cancelada por el usuario</html>");
				return;
			}
			if (opcion == JOptionPane.NO_OPTION) {
				// NO means "pick another one", so the identifier is cleared to force the selection
				// dialog.
				identificador = null;
			}
		}
		if (identificador == null) {
			// With no stored declarations there is nothing to select, and the method returns
			// silently.
			if (getPAModelo412Base().getResumenes() == null || getPAModelo412Base().getResumenes().isEmpty()) {
				return;
			}
			DialogoSeleccionarDeclaracion dialogo = new DialogoSeleccionarDeclaracion(getPAModelo412Base().getResumenes(), "Eliminar", "Eliminar declaración", getPAModelo412Base().getImagenEscudo());
			SwingUtils.centrar(getJFrame(), dialogo);
			dialogo.setVisible(true);
			if (dialogo.getIdentificador() == null) {
				return;
			}
			// A second confirmation is asked only on the selection path; deleting the current
			// declaration needs a single YES.
			if (SwingUtils.mostrarDialogoSiNo(getJFrame(), "<html>¿ Está seguro que desea eliminar la declaración ?</html>") != JOptionPane.YES_OPTION) {
				SwingUtils.mostrarDialogoAceptar(getJFrame(), "<html>Eliminación cancelada por el usuario</html>");
				return;
			}
			identificador = dialogo.getIdentificador();
		}
		getLog().info("declaración seleccionada para eliminar [identificador = " + identificador + "]");
		// The single option is the identifier to delete, and editing is blocked while the worker
		// runs.
		ejecutar(Accion.ELIMINAR, new Object[] { identificador }, true);
		// si se elimina la declaracion en edicion se carga una nueva vacia
		if (identificador.equals(getBindings().getDeclaracion().getIdentificador())) {
			try {
				getPAModelo412Base().cargarDeclaracion(getModuloPA().crearNuevaDeclaracion());
				getPAModelo412Base().setFechaUltimaModificacion(getBindings().getDeclaracion().getFechaUltimaModificacion());
			} catch (ModeloComunException mce) {
				SwingUtils.mostrarDialogoError(getJFrame(), mce.getMessage());
			}
		}
	}

	private void accionImportarDeclaraciones(Accion accion) {
		// The chooser is prepared for the "atc" extension; a null chooser is reported as an
		// unexpected error.
		JFileChooser jFileChooser = SwingUtils.seleccionFicheros(getJFrame(), null, "atc");
		if (jFileChooser == null) {
			SwingUtils.mostrarDialogoError(getJFrame(), "<html>Error inesperado</html>");
			return;
		}
		if (jFileChooser.showDialog(getJFrame(), "Importar") != JFileChooser.APPROVE_OPTION) {
			return;
		}
		// no se importa desde el propio directorio de declaraciones
		if (getPAModelo412Base().getDirectorioDeclaraciones() != null
				&& StringUtils.equals(jFileChooser.getCurrentDirectory().getAbsolutePath(), getPAModelo412Base().getDirectorioDeclaraciones().getAbsolutePath())) {
			SwingUtils.mostrarDialogoError(getJFrame(), "<html>Las declaraciones seleccionadas ya existen en el programa.</html>");
			return;
		}
		// Importing does not block editing; the only option is the chooser, from which the worker
		// reads the selection.
		ejecutar(accion, new Object[] { jFileChooser }, false);
	}

	private void accionExportarDeclaraciones(Accion accion) {
		try {
			// Summaries are read fresh from the module, not taken from the base's cache.
			DialogoExportacion dialogo = new DialogoExportacion(getPAModelo412Base().getImagenEscudo(), getModuloPA().leerResumenes());
			SwingUtils.centrar(getJFrame(), dialogo);
			dialogo.setVisible(true);
			if (DialogoExportacion.ACCION_ACEPTAR == dialogo.getAccion()) {
				// Options are [selected declarations, destination].
				ejecutar(accion, new Object[] { dialogo.getDeclaracionesSeleccionadas(), dialogo.getDestino() }, false);
			}
		} catch (ModeloComunException mce) {
			SwingUtils.mostrarDialogoError(getJFrame(), mce.getMessage());
		}
	}

	/**
	 * BORRADOR y PRESENTACION_PRESENCIAL: se pide el fichero PDF y el worker genera el impreso.
	 */
	private void accionGenerarImpreso(Accion accion) {
		// PRESENTACION_PRESENCIAL produces the official print; BORRADOR keeps the default title
		// and produces a draft.
		boolean oficial = Accion.PRESENTACION_PRESENCIAL == accion;
		if (!guardarAntesAccion("<html>No se puede generar " + (oficial ? "la presentación oficial" : "el borrador")
				+ " hasta que guarde la declaración. &iquest;Desea guardarla?</html>")) {
			return;
		}
		// Errors shown in the messages panel block generation, even after a successful save.
		if (getModuloPA().contieneErrores(getJFrame().getPanelMensajes().getMensajes())) {
			SwingUtils.mostrarDialogoError(getJFrame(), "<html>La declaración actual presenta errores</html>");
			return;
		}
		DialogoGeneraPresentacion dialogo = new DialogoGeneraPresentacion(getPAModelo412Base().getImagenEscudo());
		if (!oficial) {
			dialogo.setTitle("Generar borrador");
		}
		try {
			// The default PDF is built from modelo, ejercicio, NIF, the official flag and OAT
			// mode. If that fails, the failure is only logged and the dialog keeps whatever file
			// it already had.
			dialogo.setFicheroPdf(PAUtils.crearFicheroDefecto(getBindings().getDeclaracion().getModelo(), getBindings().getDeclaracion().getEjercicio(),
					getBindings().getDeclaracion().getNif(), oficial, getPAModelo412Base().isOat()));
		} catch (Exception ex) {
			getLog().info("no se ha podido crear el fichero por defecto: " + ex.getMessage());
		}
		// en OAT se genera directamente en el fichero por defecto
		if (!getPAModelo412Base().isOat()) {
			SwingUtils.centrar(getJFrame(), dialogo);
			dialogo.setVisible(true);
			if (DialogoGeneraPresentacion.ACCION_ACEPTAR != dialogo.getAccion()) {
				return;
			}
			getLog().info("PDF='" + dialogo.getFicheroPdf() + "'");
		}
		// The single option is the PDF file chosen or defaulted above.
		ejecutar(accion, new Object[] { dialogo.getFicheroPdf() }, true);
	}

	private void accionPresentacionTelematica(Accion accion) {
		if (!guardarAntesAccion("<html>No se puede generar la presentación telemática hasta que guarde la declaración. &iquest;Desea guardarla?</html>")) {
			return;
		}
		if (getModuloPA().contieneErrores(getJFrame().getPanelMensajes().getMensajes())) {
			SwingUtils.mostrarDialogoError(getJFrame(), "<html>La declaraci&oacute;n actual presenta errores</html>");
			return;
		}
		// When the validation messages flag amounts above 100.000.000,00 €, only OK on the warning
		// lets submission continue.
		if (PAValidacionUtils.isDeclaracionConMacrodato(getModuloPA().getMensajes())
				&& JOptionPane.OK_OPTION != SwingUtils.mostrarDialogoAdvertencia(getJFrame(), "<html><div align='center'>&nbsp;&nbsp;La declaración contiene casillas con  importes superiores a <b>100.000.000,00&euro </b><br>Pulse Cancelar si desea revisar la declaración <br> <br></div></html>")) {
			return;
		}
		try {
			// The Presentaciones folder under the working directory is created if missing; if this
			// fails, the error is logged and submission still goes ahead.
			FileUtils.forceMkdir(PAUtils.ficheroHijo(getPAModelo412Base().getDirectorioTrabajo(), PAUtils.NOMBRE_DIRECTORIO_PRESENTACIONES));
		} catch (IOException ioe) {
			getLog().error("No se ha podido crear el directorio 'Presentaciones'");
		}
		// The single option is the OAT flag.
		ejecutar(accion, new Object[] { getPAModelo412Base().isOat() }, true);
	}

	/**
	 * Muestra el formulario de solicitud de aplazamiento y fraccionamiento y actualiza la
	 * declaracion y los mensajes con sus datos.
	 */
	private void accionSolicitudAplazamiento() {
		// The form is loaded with (true, null) before generaFraccionamientoSAF reads its data into
		// the declaration.
		getModuloPA().cargarDatosFraccionamiento(true, null);
		getBindings().getDeclaracion().setFraccionamiento(getModuloPA().generaFraccionamientoSAF());
		// The declaration is stamped with the current time in milliseconds, the same unit as
		// System.currentTimeMillis.
		getBindings().getDeclaracion().setFechaUltimaModificacion(System.currentTimeMillis());
		try {
			// The validity result is not used; validation runs so that getMensajes then returns
			// the messages for the updated declaration.
			getModuloPA().isDeclaracionValida(getBindings().getDeclaracion());
			// The old selection is cleared before the message table's contents are replaced.
			getJFrame().getPanelMensajes().getJTable().clearSelection();
			getJFrame().getPanelMensajes().setMensajes(getModuloPA().getMensajes());
		} catch (ModeloComunException mce) {
			SwingUtils.mostrarDialogoError(getJFrame(), mce.getMessage());
		}
	}

	private void accionMostrarAyuda() {
		File directorioJar = PAUtils.getDirectorioJar();
		// Path = jar directory (or "." when unknown) + "/" + MANUAL_AYUDA + the module's modelo +
		// the PDF extension.
		File fayuda = new File((directorioJar != null ? directorioJar.getAbsolutePath() : ".") + "/" + ConstantesBase.MANUAL_AYUDA + getModuloPA().getModelo() + ControlUtils.EXTENSION_DEFECTO_DOCUMENTO_PDF);
		if (!fayuda.exists()) {
			SwingUtils.mostrarDialogoAceptar(getJFrame(), "<html>No se ha podido encontrar en el sistema el fichero de ayuda.<br/>Acceda al directorio de instalaci\u00f3n para abrir el fichero.</html>");
		} else if (!AccionWorker.abrirFichero(fayuda)) {
			SwingUtils.mostrarDialogoAceptar(getJFrame(), "<html>No se ha podido abrir el visor de PDF del sistema para mostrar la ayuda.<br/>Acceda al directorio de instalaci\u00f3n para abrir el fichero.</html>");
		}
	}

	/**
	 * Pregunta y, si se acepta, guarda la declaracion antes de la accion.
	 *
	 * @return true si se puede continuar con la accion
	 */
	private boolean guardarAntesAccion(String textoGuardar) {
		// No pending changes means the action can go ahead without a question.
		if (!getPAModelo412Base().requiereAccionGuardar()) {
			return true;
		}
		// Only option 0 (save and continue) proceeds; any other answer stops the action without
		// saving.
		if (SwingUtils.mostrarDialogoGuardarYContinuar(getJFrame(), textoGuardar) != 0) {
			return false;
		}
		try {
			// Save, then refresh the summaries, date, validation and messages, so the action that
			// follows sees the saved state and its errors.
			getModuloPA().guardar(getBindings().getDeclaracion());
			getPAModelo412Base().setResumenes(getModuloPA().leerResumenes());
			getPAModelo412Base().setFechaUltimaModificacion(getBindings().getDeclaracion().getFechaUltimaModificacion());
			getModuloPA().isDeclaracionValida(getBindings().getDeclaracion());
			getJFrame().getPanelMensajes().setMensajes(getModuloPA().getMensajes());
			return true;
		} catch (ModeloComunException mce) {
			SwingUtils.mostrarDialogoError(getJFrame(), mce.getMessage());
			return false;
		}
	}

	/**
	 * Lanza el worker de la accion, con la edicion bloqueada y el dialogo de progreso si se pide.
	 */
	private void ejecutar(Accion accion, Object[] opciones, boolean bloquearEdicion) {
		// Editing is only disabled here, not enabled again.
		if (bloquearEdicion) {
			getJFrame().habilitarEdicion(false);
		}
		// The progress dialog is shown before the worker is started.
		getPAModelo412Base().getDialogoProgreso().setVisible(true);
		new AccionWorker(getPAModelo412Base(), accion, opciones).execute();
	}

	private PAModelo412Base getPAModelo412Base() {
		return paModelo412Base;
	}

	/**
	 * The frame, bindings and module are fetched from the base on every call, so any object the
	 * base swaps in is picked up.
	 */
	private JFrameModelo412 getJFrame() {
		return getPAModelo412Base().getJFrame();
	}

	private Bindings412 getBindings() {
		return getPAModelo412Base().getBindings();
	}

	private ModuloPA412Impl getModuloPA() {
		return getPAModelo412Base().getModuloPA();
	}

	/**
	 * The logger is created on first use; the field is static, so all instances share it.
	 */
	private Logger getLog() {
		if (log == null) {
			log = LogManager.getLogger(ControladorActionPerformed.class);
		}
		return log;
	}
}
