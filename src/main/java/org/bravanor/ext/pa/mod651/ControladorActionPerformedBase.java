/*
 * Turns action events from named menu items, toolbar buttons and popup items into Accion values
 * and runs the matching step against the shared PAModelo651Base. Quick steps such as the IBAN
 * clipboard actions, the About screen and help run directly in actionPerformed. Longer steps go
 * through ejecutar, which can lock editing, shows the progress dialog and hands an AccionWorker an
 * options array built by the caller. Before the open declaration is replaced, preguntarGuardar
 * returns a three-way answer. That answer is either acted on here or passed on as the first option
 * to the worker.
 */
package org.bravanor.ext.pa.mod651;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;

import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod416.vista.dialogo.DialogoSeleccionarDeclaracion;
import org.bravanor.ext.pa.mod651.logica.managers.impl.ModuloPA651Impl;
import org.bravanor.ext.pa.mod651.vista.JFrameModelo651;
import org.bravanor.ext.pa.sucesiones.comun.vista.paneles.liquidacion.PanelResultadoIngreso;
import org.bravanor.ext.pa.tributos.utils.PAUtils;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun.Accion;
import org.bravanor.ext.pa.tributos.vista.dialogos.DialogoConfigurarProxy;
import org.bravanor.ext.pa.tributos.vista.dialogos.DialogoExportacion;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

/**
 * Acciones comunes de la ventana del modelo 651: menú y barra de herramientas (nueva, abrir,
 * guardar, eliminar, importar, exportar, borrador, presentaciones, proxy, servicio de recursos,
 * notarios, intereses de demora, ayuda), el botón de fraccionamiento y el menú emergente del IBAN.
 * La acción es el nombre del componente; las tareas largas van en un {@link AccionWorker}.
 */
public class ControladorActionPerformedBase implements ActionListener {

	/**
	 * Every getter below reads through this reference, so it must be non-null before the first
	 * event arrives.
	 */
	private PAModelo651Base paModelo651Base = null;

	public ControladorActionPerformedBase(PAModelo651Base paModelo651Base) {
		this.paModelo651Base = paModelo651Base;
	}

	public void actionPerformed(ActionEvent ae) {
		// Components with no name are ignored. Any other name must match an Accion constant, or
		// Accion.valueOf throws IllegalArgumentException.
		if (StringUtils.isEmpty(((Component) ae.getSource()).getName())) {
			return;
		}
		Accion accion = Accion.valueOf(((Component) ae.getSource()).getName());

		if (Accion.MENU_COPIAR_IBAN == accion || Accion.MENU_CORTAR_IBAN == accion || Accion.MENU_PEGAR_IBAN == accion) {
			PanelResultadoIngreso panel = getJFrame().getPanelLiquidacion().getPanelResultadoIngreso();
			// The source menu item's parent is the popup menu, and its invoker is the IBAN field
			// that opened it. Both casts depend on that structure.
			JTextField jtxfIban = (JTextField) ((JPopupMenu) ((Component) ae.getSource()).getParent()).getInvoker();
			// The clipboard action runs only while the first IBAN field is editable. Focus moves
			// to the invoking field so the action applies to it, then returns to the panel.
			if (panel.getJtxfIbanIngreso01().isEditable()) {
				jtxfIban.requestFocusInWindow();
				SwingUtils.accionMenuEmergenteIban(jtxfIban, panel.getJtxfIbanIngreso(), accion.toString());
				panel.requestFocusInWindow();
			}
		} else if (Accion.SALIR == accion) {
			getPAModelo651Base().salir();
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
			// solo se guarda si la declaración ha cambiado
			if (getPAModelo651Base().requiereAccionGuardar()) {
				ejecutar(accion, null, true);
			}
		} else if (Accion.IMPORTAR_DECLARACIONES == accion) {
			accionImportarDeclaraciones(accion);
		} else if (Accion.EXPORTAR_DECLARACIONES == accion) {
			accionExportarDeclaraciones(accion);
		} else if (Accion.BORRADOR == accion || Accion.PRESENTACION_PRESENCIAL == accion) {
			// Both actions share one generator, and the accion argument tells it which output to
			// produce.
			getPAModelo651Base().generarPresentacion(accion);
		} else if (Accion.PRESENTACION_TELEMATICA == accion) {
			getPAModelo651Base().generarPresentacionTelematica(accion);
		} else if (Accion.CONFIGURACION_PROXY == accion) {
			DialogoConfigurarProxy dialogoProxy = new DialogoConfigurarProxy(getPAModelo651Base().getServicio().getDatosConfiguracionServicio());
			SwingUtils.centrar(getJFrame(), dialogoProxy);
			dialogoProxy.setVisible(true);
			if (DialogoConfigurarProxy.ACCION_ACEPTAR.equals(dialogoProxy.getAccion())) {
				// The accepted proxy settings are the single option. Editing stays enabled because
				// the last argument is false.
				ejecutar(accion, new Object[] { dialogoProxy.getDatosConfiguracion() }, false);
			}
		} else if (Accion.SERVICIO_ACTUALIZACION_RECURSOS == accion || Accion.ACTUALIZAR_NOTARIOS == accion
				|| Accion.ACTUALIZAR_INTERESES_DEMORA == accion) {
			// These three maintenance actions take no options but lock editing while the worker
			// runs.
			ejecutar(accion, null, true);
		} else if (Accion.SOLICITUD_APLAZAMIENTO_FRACCIONAMIENTO == accion) {
			accionSolicitudAplazamiento();
		} else if (Accion.MOSTRAR_ACERCA == accion) {
			getPAModelo651Base().getPortada().setVisible(true);
			SwingUtils.centrar(getPAModelo651Base().getPortada());
		} else if (Accion.AYUDA == accion) {
			accionMostrarAyuda();
		}
	}

	/**
	 * Pregunta si se guarda la declaración actual cuando ha cambiado.
	 *
	 * @return null si no hay cambios, TRUE/FALSE si se guarda o no, o el texto "cancelar"
	 */
	private Object preguntarGuardar() {
		// A null result means nothing needs saving. Callers treat null as neither a save nor a
		// cancel.
		if (!getPAModelo651Base().requiereAccionGuardar()) {
			return null;
		}
		// Any answer other than Yes or No, such as closing the dialog, becomes the text
		// "cancelar".
		switch (SwingUtils.mostrarDialogo(getJFrame(), "<html>La declaración actual no se ha guardado desde<br/>el último cambio ¿Desea guardarla?</html>")) {
		case JOptionPane.YES_OPTION:
			return Boolean.TRUE;
		case JOptionPane.NO_OPTION:
			return Boolean.FALSE;
		default:
			return "cancelar";
		}
	}

	private void accionNuevaDeclaracion() {
		Object guardar = preguntarGuardar();
		// Only the "cancelar" text stops here. A null result goes on to create the declaration
		// without saving.
		if ("cancelar".equals(guardar)) {
			return;
		}
		try {
			// Boolean.TRUE.equals skips saving for both FALSE and null. After a save, the
			// summaries are read again so the stored list includes the saved declaration.
			if (Boolean.TRUE.equals(guardar)) {
				getModuloPASucesiones().guardar(getBindings().getDeclaracion());
				getPAModelo651Base().setResumenes(getModuloPASucesiones().leerResumenes());
			}
			getPAModelo651Base().cargarDeclaracion(getModuloPASucesiones().crearNuevaDeclaracion());
			// The timestamp is copied from the declaration that cargarDeclaracion has just placed
			// in the bindings.
			getPAModelo651Base().setFechaUltimaModificacion(getBindings().getDeclaracion().getFechaUltimaModificacion());
		} catch (ModeloComunException mce) {
			SwingUtils.mostrarDialogoError(getJFrame(), mce.getMessage());
		}
	}

	/**
	 * ABRIR, NUEVA_DECLARACION_COPIA y NUEVA_COPIA_DATOS_IDENTIFICATIVOS: se elige una declaración
	 * guardada y el worker la carga.
	 */
	private void accionCargarDeclaracion(Accion accion, String textoBoton, String titulo) {
		// A null or empty summary list ends the action with a message, before any selection dialog
		// is built.
		if (getPAModelo651Base().getResumenes() == null || getPAModelo651Base().getResumenes().isEmpty()) {
			JOptionPane.showMessageDialog(getJFrame(), "No hay declaraciones almacenadas");
			return;
		}
		DialogoSeleccionarDeclaracion dialogo = new DialogoSeleccionarDeclaracion(getPAModelo651Base().getResumenes(), textoBoton, titulo, getPAModelo651Base().getImagenEscudo());
		SwingUtils.centrar(getJFrame(), dialogo);
		dialogo.setVisible(true);
		// A null identifier means the dialog was closed without choosing anything.
		if (dialogo.getIdentificador() == null) {
			return;
		}
		// The save question is asked only after a declaration has been chosen, so cancelling the
		// selection never prompts. The worker receives [guardar, identificador], where guardar is
		// null, TRUE or FALSE.
		Object guardar = preguntarGuardar();
		if (!"cancelar".equals(guardar)) {
			ejecutar(accion, new Object[] { guardar, dialogo.getIdentificador() }, true);
		}
	}

	/**
	 * Elimina la declaración actual o, si se pulsa No (o no está guardada), la que se elija.
	 */
	private void accionEliminarDeclaracion() {
		String identificador = getBindings().getDeclaracion().getIdentificador();
		// An empty identifier means the current declaration has never been stored, so the chooser
		// opens directly.
		if (StringUtils.isNotEmpty(identificador)) {
			int opcion = SwingUtils.mostrarDialogo(getJFrame(), "<html>¿Desea eliminar la declaración actual?<br/><br/>(Pulse <u>No</u> si desea seleccionar<br/>otra declaración para eliminar)</html>");
			// Yes keeps the current identifier. No sets it to null in the next step, which leads
			// to the chooser. Any other answer cancels with a notice.
			if (opcion != JOptionPane.YES_OPTION && opcion != JOptionPane.NO_OPTION) {
				SwingUtils.mostrarDialogoAceptar(getJFrame(), "<html>Eliminación cancelada por el usuario</html>");
				return;
			}
			if (opcion == JOptionPane.NO_OPTION) {
				identificador = null;
			}
		}
		if (StringUtils.isEmpty(identificador)) {
			if (getPAModelo651Base().getResumenes() == null || getPAModelo651Base().getResumenes().isEmpty()) {
				JOptionPane.showMessageDialog(getJFrame(), "No hay declaraciones almacenadas");
				return;
			}
			DialogoSeleccionarDeclaracion dialogo = new DialogoSeleccionarDeclaracion(getPAModelo651Base().getResumenes(), "Eliminar", "Eliminar declaración", getPAModelo651Base().getImagenEscudo());
			SwingUtils.centrar(getJFrame(), dialogo);
			dialogo.setVisible(true);
			if (dialogo.getIdentificador() == null) {
				return;
			}
			// The extra Yes/No confirmation applies only to a declaration picked from the chooser.
			if (SwingUtils.mostrarDialogoSiNo(getJFrame(), "<html>¿ Está seguro que desea eliminar la declaración ?</html>") != JOptionPane.YES_OPTION) {
				SwingUtils.mostrarDialogoAceptar(getJFrame(), "<html>Eliminación cancelada por el usuario</html>");
				return;
			}
			identificador = dialogo.getIdentificador();
		}
		// Every path that reaches this point leaves identificador non-empty, so the equals call
		// below cannot start from null.
		ejecutar(Accion.ELIMINAR, new Object[] { identificador }, true);
		// si se elimina la declaración en edición se carga una nueva vacía
		if (identificador.equals(getBindings().getDeclaracion().getIdentificador())) {
			try {
				getPAModelo651Base().cargarDeclaracion(getModuloPASucesiones().crearNuevaDeclaracion());
				getPAModelo651Base().setFechaUltimaModificacion(getBindings().getDeclaracion().getFechaUltimaModificacion());
			} catch (ModeloComunException mce) {
				SwingUtils.mostrarDialogoError(getJFrame(), mce.getMessage());
			}
		}
	}

	private void accionImportarDeclaraciones(Accion accion) {
		JFileChooser jFileChooser = SwingUtils.seleccionFicheros(getJFrame(), null, "atc");
		// A null chooser from SwingUtils is reported as an unexpected error.
		if (jFileChooser == null) {
			SwingUtils.mostrarDialogoError(getJFrame(), "<html>Error inesperado</html>");
			return;
		}
		if (jFileChooser.showDialog(getJFrame(), "Importar") != JFileChooser.APPROVE_OPTION) {
			return;
		}
		// no se importa desde el propio directorio de declaraciones
		if (getPAModelo651Base().getDirectorioDeclaraciones() != null
				&& StringUtils.equals(jFileChooser.getCurrentDirectory().getAbsolutePath(), getPAModelo651Base().getDirectorioDeclaraciones().getAbsolutePath())) {
			SwingUtils.mostrarDialogoError(getJFrame(), "<html>Las declaraciones seleccionadas ya existen en el programa.</html>");
			return;
		}
		// The chooser itself is the only option, so the worker reads the selection from it.
		// Editing stays enabled.
		ejecutar(accion, new Object[] { jFileChooser }, false);
	}

	private void accionExportarDeclaraciones(Accion accion) {
		try {
			// The summaries are read fresh from the module here, not taken from the list cached in
			// PAModelo651Base. A read failure is shown as an error dialog.
			DialogoExportacion dialogo = new DialogoExportacion(getPAModelo651Base().getImagenEscudo(), getModuloPASucesiones().leerResumenes());
			SwingUtils.centrar(getJFrame(), dialogo);
			dialogo.setVisible(true);
			if (DialogoExportacion.ACCION_ACEPTAR == dialogo.getAccion()) {
				// The worker receives [selected declarations, destination], with editing left
				// enabled.
				ejecutar(accion, new Object[] { dialogo.getDeclaracionesSeleccionadas(), dialogo.getDestino() }, false);
			}
		} catch (ModeloComunException mce) {
			SwingUtils.mostrarDialogoError(getJFrame(), mce.getMessage());
		}
	}

	/**
	 * Muestra el formulario de solicitud de aplazamiento y fraccionamiento y actualiza la
	 * declaración y los mensajes con sus datos.
	 */
	private void accionSolicitudAplazamiento() {
		// Loading the form, storing the generated fraccionamiento and stamping the time all happen
		// outside the try. If validation fails, these changes remain and only the message list is
		// left as it was.
		getModuloPASucesiones().cargarDatosFraccionamiento(true, null);
		getBindings().getDeclaracion().setFraccionamiento(getModuloPASucesiones().generaFraccionamientoSAF());
		getBindings().getDeclaracion().setFechaUltimaModificacion(System.currentTimeMillis());
		try {
			getModuloPASucesiones().isDeclaracionValida(getBindings().getDeclaracion());
			getJFrame().getPanelMensajes().getJTable().clearSelection();
			getJFrame().getPanelMensajes().setMensajes(getModuloPASucesiones().getMensajes());
		} catch (ModeloComunException mce) {
			SwingUtils.mostrarDialogoError(getJFrame(), mce.getMessage());
		}
	}

	private void accionMostrarAyuda() {
		File directorioJar = PAUtils.getDirectorioJar();
		// The path falls back to "." when the jar directory is unknown. If getModelo returned 651
		// and the jar were in /app, the file would be /app/Manual_Modelo_651.pdf.
		File fayuda = new File((directorioJar != null ? directorioJar.getAbsolutePath() : ".") + "/Manual_Modelo_" + getModuloPASucesiones().getModelo() + ".pdf");
		// Two separate notices tell apart a missing manual and a failure to open it with the
		// system viewer.
		if (!fayuda.exists()) {
			SwingUtils.mostrarDialogoAceptar(getJFrame(), "<html>No se ha podido encontrar en el sistema el fichero de ayuda.<br/>Acceda al directorio de instalaci\u00f3n para abrir el fichero.</html>");
		} else if (!AccionWorker.abrirFichero(fayuda)) {
			SwingUtils.mostrarDialogoAceptar(getJFrame(), "<html>No se ha podido abrir el visor de PDF del sistema para mostrar la ayuda.<br/>Acceda al directorio de instalaci\u00f3n para abrir el fichero.</html>");
		}
	}

	/**
	 * Lanza el worker de la acción, con la edición bloqueada si se pide y el diálogo de progreso.
	 */
	private void ejecutar(Accion accion, Object[] opciones, boolean bloquearEdicion) {
		// ejecutar only disables editing and never enables it again. The progress dialog is made
		// visible before the worker is started.
		if (bloquearEdicion) {
			getJFrame().habilitarEdicion(false);
		}
		getPAModelo651Base().getDialogoProgreso().setVisible(true);
		new AccionWorker(getPAModelo651Base(), accion, opciones).execute();
	}

	/**
	 * The remaining getters all resolve through this one, so every step sees the current frame,
	 * bindings and module of the shared base.
	 */
	protected PAModelo651Base getPAModelo651Base() {
		return paModelo651Base;
	}

	protected JFrameModelo651 getJFrame() {
		return getPAModelo651Base().getJFrame();
	}

	protected Bindings651 getBindings() {
		return getPAModelo651Base().getBindings();
	}

	protected ModuloPA651Impl getModuloPASucesiones() {
		return getPAModelo651Base().getModuloPASucesiones();
	}
}
