package org.bravanor.ext.pa.mod451;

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
import org.apache.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod451.logica.managers.impl.ModuloPA451Impl;
import org.bravanor.ext.pa.mod451.vista.JFrameModelo451;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionResumida;
import org.bravanor.ext.pa.tributos.utils.PAUtils;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun.Accion;
import org.bravanor.ext.pa.tributos.vista.dialogos.DialogoConfigurarProxy;
import org.bravanor.ext.pa.tributos.vista.dialogos.DialogoExportacion;
import org.bravanor.ext.pa.tributos.vista.dialogos.DialogoGeneraPresentacion;
import org.bravanor.ext.pa.mod416.vista.dialogo.DialogoSeleccionarDeclaracion;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

/**
 * Clase base para realizar las operaciones asociadas con los componentes que invocan ActionPerformed.
 */
public class ControladorActionPerformedBase implements ActionListener {

	/**
	 * Null until getLog first runs; shared by every instance of this class.
	 */
	static Logger log = null;
	
	private PAModelo451Base paModelo451Base = null;
	
	/**
	 * Construye <code>ControladorActionPerformedBase</code> para el <code>paModelo451Base</code> cuyos componentes comparte los 
	 * distintos ActionListener ligados con la implementación.
	 * @param paModelo451Base Implementación de los Actions.
	 */
	public ControladorActionPerformedBase(PAModelo451Base paModelo451Base) {
		this.paModelo451Base = paModelo451Base;
	}

	/*
	 * (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	@Override
	public void actionPerformed(ActionEvent ae) {

		// Components without a name are ignored. Any other name must match an Accion constant,
		// because valueOf throws IllegalArgumentException for an unknown name.
		if (StringUtils.isEmpty(((Component)ae.getSource()).getName()))
			return;

		getLog().trace(new StringBuilder("actionPerformed [name=").append(((Component)ae.getSource()).getName())
				.append(", ").append(ae.getSource()).append("]").toString());

		// The component name is used directly as the action selector.
		Accion accion = Accion.valueOf(((Component)ae.getSource()).getName());
		if ((Accion.MENU_COPIAR_IBAN == accion) ||
				(Accion.MENU_CORTAR_IBAN == accion) ||
				(Accion.MENU_PEGAR_IBAN == accion)) {
			Component componente = (Component)ae.getSource();
			// The IBAN menu items are expected to sit directly in a JPopupMenu; any other parent
			// fails the cast.
			operaIBAN(accion, (JPopupMenu)componente.getParent());
		} else if (Accion.SALIR == accion) {
			getPAModelo451Base().salir();
		} else if (Accion.NUEVA_DECLARACION_VACIA == accion) {
			accionNuevaDeclaracion();
		} else if (Accion.NUEVA_DECLARACION_COPIA == accion) {
			accionCopiaDeclaracion(accion);
		} else if (Accion.NUEVA_COPIA_DATOS_IDENTIFICATIVOS == accion) {
			accionCopiaDatosIdentificativos(accion);
		} else if (Accion.ABRIR == accion) {
			accionAbrirDeclaracion(accion);
		} else if (Accion.ELIMINAR == accion ) {
			accionEliminaDeclaracion();
		} else if (Accion.GUARDAR == accion) {
			accionGuardarDeclaracion(accion);
		} else if (Accion.IMPORTAR_DECLARACIONES == accion) {
			accionImportarDeclaraciones(accion);
		} else if (Accion.EXPORTAR_DECLARACIONES == accion) {
			accionExportarDeclaraciones(accion);
		} else if (Accion.BORRADOR == accion || Accion.PRESENTACION_PRESENCIAL == accion) {
			accionGenerarBorrador(accion);
		} else if (Accion.PRESENTACION_TELEMATICA == accion) {
			accionGenerarPresentacionTelematica(accion);
		} else if (Accion.CONFIGURACION_PROXY == accion) {
			accionConfiguraProxy(accion);
		} else if (Accion.MOSTRAR_ACERCA == accion) {
			accionMostrarAcercaDe();
		} else if (Accion.AYUDA == accion) {
			accionMostrarAyuda();
		}
	}

	/**
	 * Devuelve el JFrameModelo451 asociado con el modelo 451.
	 * @return JFrameModelo451.
	 */
	protected JFrameModelo451 getJFrame() {
		return getPAModelo451Base().getJFrame();
	}
	
	/**
	 * Devuelve la implementación de <code>ControladorActionPerformedBase</code>.
	 * @return PAModelo451Base.
	 */
	protected PAModelo451Base getPAModelo451Base() {
		return paModelo451Base;
	}

	/**
	 * Devuelve la clase <code>Bindings451</code> para que conecta las clases Bean con los componentes de la vista.
	 * @return Bindings451.
	 */
	protected Bindings451 getBindings() {
		return getPAModelo451Base().getBindings();
	}

	/**
	 * Devuelve la implementación del módulo <code>ModuloPA451</code>.
	 * @return ModuloPA451.
	 */
	protected ModuloPA451Impl getModuloPA() {
		return getPAModelo451Base().getModuloPA();
	}

	/**
	 * Acción para eliminar la declaración actual.
	 */
	private void accionEliminaDeclaracion() {
		if (StringUtils.isNotEmpty(getBindings().getDeclaracion().getIdentificador())) {
			switch (SwingUtils.mostrarDialogo(getJFrame(), "<html>¿Desea eliminar la declaración actual?<br/><br/>(Pulse <u>No</u> si desea seleccionar<br/>otra declaración para eliminar)</html>")) {
			case JOptionPane.YES_OPTION:
				getLog().info(new StringBuilder("declaración seleccionada para eliminar [identificador = ")
						.append(getBindings().getDeclaracion().getIdentificador()).toString());
				// se lanza la acción eliminar utilizando new Object[] para poder identificar la declaración por el identificador y no por el índice
				// evita que se pueda modificar mientras se ejecuta eliminar
				getPAModelo451Base().getJFrame().habilitarEdicion(false);
				getPAModelo451Base().getDialogoProgreso().setVisible(true);
				new AccionWorker(getPAModelo451Base(), Accion.ELIMINAR,
						new Object[] { getBindings().getDeclaracion().getIdentificador() }).execute();
				try {
					// The view is replaced by a new blank declaration straight after the delete
					// worker is started, without waiting for it. The blank declaration is then
					// validated so the message panel matches it.
					getPAModelo451Base().cargarDeclaracion(getModuloPA().crearNuevaDeclaracion());
getModuloPA().isDeclaracionValida(getBindings().getDeclaracion());
getJFrame().getPanelMensajes().setMensajes(getModuloPA().getMensajes());
				} catch (ModeloComunException mce) {
					SwingUtils.mostrarDialogoError(getJFrame(), mce.getMessage());
				}
				break;
			case JOptionPane.NO_OPTION:
				eliminarDeclaracion();
				break;
			case JOptionPane.CANCEL_OPTION:
				getLog().info("eliminación de declaración actual cancelada");
				SwingUtils.mostrarDialogoAceptar(getJFrame(), "<html>Eliminación cancelada por el usuario</html>");
				break;
			default:
			}
			// Every answer to the dialog ends the method here; the selection dialog in
			// eliminarDeclaracion is reached on a No answer or when the current declaration has no identifier.
			return;
		}
		eliminarDeclaracion();
	}

	/**
	 * Seleccionando una declaración, realiza la eliminación de la declaración seleccionada.
	 */
	private void eliminarDeclaracion() {
		// With a null or empty summary list nothing happens, and no message is shown.
		if ((getPAModelo451Base().getResumenes() != null) && (getPAModelo451Base().getResumenes().size() > 0)) {
			for(DeclaracionResumida resumen: getPAModelo451Base().getResumenes()) {
				getLog().info(resumen);
			}
			DialogoSeleccionarDeclaracion dialogo = new DialogoSeleccionarDeclaracion(getPAModelo451Base().getResumenes(),
					"Eliminar", "Eliminar declaración", getPAModelo451Base().getImagenEscudo());
			SwingUtils.centrar(getJFrame(), dialogo);
			dialogo.setVisible(true);
			// A null identifier means the selection dialog was closed without choosing a
			// declaration.
			if (dialogo.getIdentificador() != null) {
				if (SwingUtils.mostrarDialogoSiNo(getJFrame(), "<html>¿ Está seguro que desea eliminar la declaración ?</html>") == JOptionPane.YES_OPTION) {
					getLog().info(new StringBuilder("declaración seleccionada para eliminar [identificador = ")
							.append(dialogo.getIdentificador()).toString());
					// se lanza la acción eliminar utilizando new Object[] para poder identificar la declaración por el identificador y no por el índice
					// evita que se pueda modificar mientras se ejecuta eliminar
					getJFrame().habilitarEdicion(false);
					getPAModelo451Base().getDialogoProgreso().setVisible(true);
					new AccionWorker(getPAModelo451Base(), Accion.ELIMINAR,
							new Object[] {dialogo.getIdentificador() }).execute();
					// A new blank declaration is loaded only when the deleted identifier is the
					// one open in the view; deleting any other declaration leaves the view as it
					// is.
					if (dialogo.getIdentificador().equals(getBindings().getDeclaracion().getIdentificador())) {
						try {
							getPAModelo451Base().cargarDeclaracion(getModuloPA().crearNuevaDeclaracion());
getModuloPA().isDeclaracionValida(getBindings().getDeclaracion());
getJFrame().getPanelMensajes().setMensajes(getModuloPA().getMensajes());
						} catch (ModeloComunException mce) {
							SwingUtils.mostrarDialogoError(getJFrame(), mce.getMessage());
						}
					}
				} else {
					getLog().info("eliminación cancelada");
					SwingUtils.mostrarDialogoAceptar(getJFrame(), "<html>Eliminación cancelada por el usuario</html>");
				}
			}
		}
	}

	/**
	 * Abre la declaración seleccionada.
	 * @param accion Accion ABRIR.
	 */
	private void accionAbrirDeclaracion(Accion accion) {
		Boolean continuarAccion = Boolean.TRUE;
		// With no stored summaries the user gets a plain message instead of the selection dialog.
		if ((getPAModelo451Base().getResumenes() != null) && (getPAModelo451Base().getResumenes().size() > 0)) {
			for(DeclaracionResumida resumen: getPAModelo451Base().getResumenes()) {
				getLog().info(resumen);
			}
			DialogoSeleccionarDeclaracion dialogo = new DialogoSeleccionarDeclaracion(getPAModelo451Base().getResumenes(),
					"Abrir", "Abrir declaración", getPAModelo451Base().getImagenEscudo());
			SwingUtils.centrar(getJFrame(), dialogo);
			dialogo.setVisible(true);
			if (dialogo.getIdentificador() != null) {
				getLog().info(new StringBuilder("declaración seleccionada para abrir [identificador = ")
						.append(dialogo.getIdentificador()).toString());
				Boolean requiereGuardado = null;
				if (getPAModelo451Base().requiereAccionGuardar()) {
					switch (SwingUtils.mostrarDialogo(getJFrame(), "<html>La declaración actual no se ha guardado desde<br/>el último cambio ¿Desea guardarla?</html>")) {
					case JOptionPane.YES_OPTION:
						requiereGuardado = Boolean.TRUE;
						break;
					case JOptionPane.NO_OPTION:
						requiereGuardado = Boolean.FALSE;
						break;
					case JOptionPane.CANCEL_OPTION:
						// CANCEL_OPTION falls through into CLOSED_OPTION, so cancelling and
						// closing the dialog both stop the action. A null requiereGuardado means
						// no save prompt was shown.
						continuarAccion = false;
					case JOptionPane.CLOSED_OPTION:
						continuarAccion = false;
					default:
					}
				}
				if (continuarAccion) {
					// se lanza la acción abrir utilizando new Object[] para poder identificar la declaración por el identificador y no por el índice
					// evita que se pueda modificar mientras se ejecuta abrir
					getJFrame().habilitarEdicion(false);
					getPAModelo451Base().getDialogoProgreso().setVisible(true);
					// The worker reads the array by position: first the save choice (TRUE, FALSE
					// or null), then the identifier of the declaration to open.
					new AccionWorker(getPAModelo451Base(), accion, new Object[] { requiereGuardado, dialogo.getIdentificador() }).execute();
				}
			}
		} else {
			JOptionPane.showMessageDialog(getJFrame(), "No hay declaraciones almacenadas");
		}
	}

	/**
	 * Permite guardar la declaración actual, generar una declaración vacía o cancelar.
	 */
	private void accionNuevaDeclaracion() {
		Boolean continuarAccion = Boolean.TRUE;
		if (getPAModelo451Base().requiereAccionGuardar()) {
			switch (SwingUtils.mostrarDialogo(getPAModelo451Base().getJFrame(), "<html>La declaración actual no se ha guardado desde<br/>el último cambio ¿Desea guardarla?</html>")) {
			case JOptionPane.YES_OPTION:
				// The declaration is saved synchronously here. If the save fails, the method
				// returns and the current declaration stays loaded.
				try {
					continuarAccion = Boolean.TRUE;
					getModuloPA().guardar(getBindings().getDeclaracion());
					getPAModelo451Base()
							.setFechaUltimaModificacion(getBindings().getDeclaracion().getFechaUltimaModificacion());
					// actualiza resúmenes
					getPAModelo451Base().setResumenes(getModuloPA().leerResumenes());
				} catch (Exception ex) {
					getLog().error(ex);
					SwingUtils.mostrarDialogoError(getJFrame(), ex.getMessage());
					return;
				}
				break;
			case JOptionPane.NO_OPTION:
				// Declining the save copies the declaration's modification date into the base
				// before it is replaced by a new one.
				getPAModelo451Base()
						.setFechaUltimaModificacion(getBindings().getDeclaracion().getFechaUltimaModificacion());
				continuarAccion = Boolean.TRUE;
				break;
			case JOptionPane.CANCEL_OPTION:
				continuarAccion = Boolean.FALSE;
			case JOptionPane.CLOSED_OPTION:
				continuarAccion = Boolean.FALSE;
			default:
			}
		}
		if (continuarAccion) {
			try {
				getPAModelo451Base().cargarDeclaracion(getModuloPA().crearNuevaDeclaracion());
				getJFrame().getPanelPosicionesEstadisticas().getPanelEdicionEntidad().getJtxaDenominacion().setText("");
			} catch (ModeloComunException mce) {
				// If creating the new declaration fails, the failure is only logged at info level
				// and the view is left unchanged.
				getLog().info("error al crear una nueva declaración");
			}
		}
	}

	/**
	 * Realiza una copia de la declaración seleccionada.
	 * @param accion Accion NUEVA DECLARACION COPIA.
	 */
	private void accionCopiaDeclaracion(Accion accion) {
		Boolean continuarAccion = Boolean.TRUE;
		DialogoSeleccionarDeclaracion dialogo = new DialogoSeleccionarDeclaracion(getPAModelo451Base().getResumenes(),
				"Copiar", "Copiar declaración", getPAModelo451Base().getImagenEscudo());
		SwingUtils.centrar(getJFrame(), dialogo);
		dialogo.setVisible(true);
		// A null identifier means the user closed the dialog without choosing, so nothing further
		// happens.
		if (dialogo.getIdentificador() != null) {
			getLog().info(new StringBuilder("declaración seleccionada para copiar [identificador = ")
					.append(dialogo.getIdentificador()).toString());
			Boolean requiereGuardado = null;
			if (getPAModelo451Base().requiereAccionGuardar()) {
				switch (SwingUtils.mostrarDialogo(getJFrame(), "<html>La declaración actual no se ha guardado desde<br/>el último cambio ¿Desea guardarla?</html>")) {
				case JOptionPane.YES_OPTION:
					requiereGuardado = Boolean.TRUE;
					break;
				case JOptionPane.NO_OPTION:
					requiereGuardado = Boolean.FALSE;
					break;
				case JOptionPane.CANCEL_OPTION:
					continuarAccion = false;
				case JOptionPane.CLOSED_OPTION:
					continuarAccion = false;
				default:
				}
			}
			if (continuarAccion) {
				// se lanza la nuevaCopia utilizando new Object[] para poder identificar la declaración por el identificador y no por el índice
				boolean esDialogoProgresoVisible = false;
				for (DeclaracionResumida resumen : getPAModelo451Base().getResumenes()) {
					if (dialogo.getIdentificador().equals(resumen.getIdentificador())) {
						// The progress dialog is shown only for large copies. For example, 51
						// gives a visible dialog and 50 does not. If the identifier is not in the
						// summaries, the dialog stays hidden.
						if (resumen.getNumeroDeclaracion() > 50)
							esDialogoProgresoVisible = true;
						break;
					}
				}
				// evita que se pueda modificar mientras se ejecuta la copia
				getJFrame().habilitarEdicion(false);
				// This call hides the progress dialog when the copy is small, rather than leaving
				// any earlier state.
				getPAModelo451Base().getDialogoProgreso().setVisible(esDialogoProgresoVisible);
				new AccionWorker(getPAModelo451Base(), accion, new Object[] { requiereGuardado, dialogo.getIdentificador() })
						.execute();
			}
		}
	}

	/**
	 * Realiza una copia con los datos identificativos de la declaración seleccionada.
	 * @param accion NUEVA_COPIA_DATOS_IDENTIFICATIVOS
	 */
	private void accionCopiaDatosIdentificativos(Accion accion) {
		Boolean continuarAccion = Boolean.TRUE;
		DialogoSeleccionarDeclaracion dialogo = new DialogoSeleccionarDeclaracion(getPAModelo451Base().getResumenes(),
				"Copiar", "Copiar datos identificativos", getPAModelo451Base().getImagenEscudo());
		SwingUtils.centrar(getJFrame(), dialogo);
		dialogo.setVisible(true);
		// A null identifier means nothing was chosen and the action ends.
		if (dialogo.getIdentificador() != null) {
			getLog().info(new StringBuilder("declaración seleccionada para copiar datos identificativos")
					.append(" [identificador = ").append(dialogo.getIdentificador()).toString());
			Boolean requiereGuardado = null;
			if (getPAModelo451Base().requiereAccionGuardar()) {
				switch (SwingUtils.mostrarDialogo(getJFrame(), "<html>La declaración actual no se ha guardado desde<br/>el último cambio ¿Desea guardarla?</html>")) {
				case JOptionPane.YES_OPTION:
					requiereGuardado = Boolean.TRUE;
					break;
				case JOptionPane.NO_OPTION:
					requiereGuardado = Boolean.FALSE;
					break;
				case JOptionPane.CANCEL_OPTION:
					continuarAccion = false;
				case JOptionPane.CLOSED_OPTION:
					continuarAccion = false;
				default:
				}
			}
			if (continuarAccion) {
				// se lanza la nuevaCopia utilizando new Object[] para poder identificar la declaración por el identificador y no por el índice
				boolean esDialogoProgresoVisible = false;
				for (DeclaracionResumida resumen : getPAModelo451Base().getResumenes()) {
					if (dialogo.getIdentificador().equals(resumen.getIdentificador())) {
						if (resumen.getNumeroDeclaracion() > 50) {
							esDialogoProgresoVisible = true;
						}
						break;
					}
				}
				getJFrame().habilitarEdicion(false);
				getPAModelo451Base().getDialogoProgreso().setVisible(esDialogoProgresoVisible);
				new AccionWorker(getPAModelo451Base(), accion, new Object[] { requiereGuardado, dialogo.getIdentificador() }).execute();
				// This call is made here in the listener right after execute() returns.
				getPAModelo451Base().actualizarPanelResultado();
			}
		}
	}

	/**
	 * Guarda la declaración actual.
	 * @param accion Accion GUARDAR.
	 */
	private void accionGuardarDeclaracion(Accion accion) {
		if (getPAModelo451Base().getFechaUltimaModificacion() != getBindings().getDeclaracion()
				.getFechaUltimaModificacion()) {
			getJFrame().habilitarEdicion(false);
			getPAModelo451Base().getDialogoProgreso().setVisible(true);
			new AccionWorker(getPAModelo451Base(), accion, null).execute();
		}
	}

	/**
	 * Realiza la operación sobre IBAN indicada.
	 * Cuando se invoca el menú emergente (JPopupMenu) asociado al campo número de cuenta del panel de resultados (panel devolución) 
	 * permite copiar, cortar o pegar, solo cuando el campo IBAN es editable.
	 * @param accion Acción con el menú emergente asociado al IBAN a realizar.
	 * @param menuEmergente Menú emergente asociado al IBAN.
	 */
	private void operaIBAN(Accion accion, JPopupMenu menuEmergente) {
		// Copy, cut and paste do nothing unless the first refund IBAN field is editable.
		if (getJFrame().getPanelResultados().getPanelDevolucion().getJtxfIbanDevolucion01().isEditable()) {
			// The popup's invoker is cast to JTextField, so this menu may only be attached to text
			// fields.
			JTextField jtxfIban = (JTextField)menuEmergente.getInvoker();
			jtxfIban.requestFocusInWindow();
			SwingUtils.accionMenuEmergenteIban(jtxfIban, getJFrame().getPanelResultados().getPanelDevolucion().getJtxfIbanDevolucion(), accion.toString());
			getJFrame().getPanelResultados().getPanelDevolucion().requestFocusInWindow();
		}
	}

	/**
	 * Permite seleccionar ficheros con extensión .atc para importar declaraciones en el programa.
	 * @param accion Accion IMPORTAR_DECLARACIONES.
	 */
	private void accionImportarDeclaraciones(Accion accion) {
		// The extension is passed without the dot: ".atc" becomes "atc".
		JFileChooser jFileChooser = SwingUtils.seleccionFicheros(getJFrame(), null, ".atc".replace(".", "").trim());
		if (jFileChooser != null) {
			int resultado = jFileChooser.showDialog(getJFrame(), "Importar");
			if (resultado == JFileChooser.APPROVE_OPTION) {
				// Si el directorio de trabajo y el directorio actual es el mismo de no permitir importar.
				if (StringUtils.equals(jFileChooser.getCurrentDirectory().getAbsolutePath(), getPAModelo451Base().getDirectorioDeclaraciones().getAbsolutePath())) {
					getLog().info("No se puede importar de declaraciones del propio de directorio de trabajo.");
					SwingUtils.mostrarDialogoError(getJFrame(), "<html>Las declaraciones seleccionadas ya existen en el programa.");
				} else {
					getPAModelo451Base().getDialogoProgreso().setVisible(true);
					// The chooser itself is handed to the worker, which reads the selected files
					// from it. Editing is not disabled for imports.
					new AccionWorker(getPAModelo451Base(), accion, new Object[] { jFileChooser }).execute();
				}
			}
		} else {
			getLog().info("No se pudo generar y abrir la ventana para selección de archivos a importar");
			SwingUtils.mostrarDialogoError(getJFrame(), "<html>Error inesperado</html>");
		}
	}

	/**
	 * Exporta declaraciones seleccionadas en un único fichero con extensión .atc en la ruta indicada.
	 * @param accion Accion EXPORTAR_DECLARACIONES.
	 */
	private void accionExportarDeclaraciones(Accion accion) {
		try {
			DialogoExportacion dialogo = new DialogoExportacion(
					getPAModelo451Base().getImagenEscudo(), getModuloPA().leerResumenes());
			SwingUtils.centrar(getJFrame(), dialogo);
			dialogo.setVisible(true);

			// The export starts only when the dialog is accepted. The worker receives the selected
			// declarations first and the destination second.
			if (DialogoExportacion.ACCION_ACEPTAR == dialogo.getAccion()) {
				getPAModelo451Base().getDialogoProgreso().setVisible(true);
				new AccionWorker(getPAModelo451Base(), accion,
						new Object[] { dialogo.getDeclaracionesSeleccionadas(), dialogo.getDestino() }).execute();
			}

		} catch (ModeloComunException mce) {
			// Errors reading the summaries are only printed; no dialog is shown and nothing is
			// exported.
			mce.printStackTrace();
		}
	}

	/**
	 * Genera el borrador (o la presentación oficial) en PDF de la declaración actual y la abre en el visor PDF del sistema.
	 * @param accion Accion (BORRADOR o PRESENTACION_PRESENCIAL) seleccionada.
	 */
	private void accionGenerarBorrador(Accion accion) {
		boolean oficial = Accion.PRESENTACION_PRESENCIAL == accion;
		// The method returns false when the user declines or the save fails, and the borrador is
		// not generated.
		if (!guardarAntesAccion("<html>No se puede generar " + (oficial ? "la presentación oficial" : "el borrador") + " hasta que guarde la declaración. &iquest;Desea guardarla?</html>"))
			return;

		// The error check uses the messages currently shown in the panel, which the save step
		// above refreshes.
		if (getModuloPA().contieneErrores(getJFrame().getPanelMensajes().getMensajes())) {
			SwingUtils.mostrarDialogoError(getJFrame(), "<html>La declaración actual presenta errores</html>");
			return;
		}

		/** Diálogo de opciones para generar presentación. */
		DialogoGeneraPresentacion dialogo = new DialogoGeneraPresentacion(getPAModelo451Base().getImagenEscudo());
		if (!oficial)
			dialogo.setTitle("Generar borrador");
		// A failure building the default file name is only logged, and the borrador flow goes on
		// without a preset file.
		try {
			dialogo.setFicheroPdf(PAUtils.crearFicheroDefecto(getPAModelo451Base().getBindings().getDeclaracion().getModelo(),
					getBindings().getDeclaracion().getEjercicio(), getBindings().getDeclaracion().getNif(), oficial,
					getPAModelo451Base().isOat()));
		} catch (Exception ex) {
			getLog().info("no se ha podido generar el borrador");
		}

		// Only outside OAT mode can the user change the PDF path or cancel. Cancelling returns
		// before editing is disabled.
		if (!getPAModelo451Base().isOat()) {
			SwingUtils.centrar(getJFrame(), dialogo);
			dialogo.setVisible(true);
			if (DialogoGeneraPresentacion.ACCION_ACEPTAR != dialogo.getAccion())
				return;
			getLog().info(new StringBuilder("PDF='").append(dialogo.getFicheroPdf()).append("']").toString());
			// evita que se pueda modificar mientras se ejecuta borrador
			getJFrame().habilitarEdicion(false);
			// habilita diálogo de progreso
			getPAModelo451Base().getDialogoProgreso().setVisible(true);
		}

		// In OAT mode no options dialog is shown and editing is not disabled. The worker gets the
		// default file set above, or whatever the dialog holds if creating it failed.
		new AccionWorker(getPAModelo451Base(), accion, new Object[] { dialogo.getFicheroPdf() }).execute();


	}

	/**
	 * Realiza todas las acciones necesarias para la generación del fichero de presentación telemática 
	 * y lo envía si así lo indica el usuario.
	 * @param accion Accion (PRESENTACION_TELEMATICA) seleccionada.
	 */
	private void accionGenerarPresentacionTelematica(Accion accion) {
		if (!guardarAntesAccion("<html>No se puede generar la presentación telemática hasta que guarde la declaración. &iquest;Desea guardarla?</html>"))
			return;

		if (getModuloPA().contieneErrores(getJFrame().getPanelMensajes().getMensajes())) {
			SwingUtils.mostrarDialogoError(getJFrame(), "<html>La declaración actual presenta errores</html>");
			return;
		}

		// A failure to create the Presentaciones directory is logged, but the worker is still
		// launched.
		try {
			// crea el directorio Presentaciones
			FileUtils.forceMkdir(PAUtils.ficheroHijo(getPAModelo451Base().getDirectorioTrabajo(), "Presentaciones"));
		} catch (IOException ioe) {
			getLog().error("No se ha podido crear el directorio 'Presentaciones'");
		}
		
		// genera y envía presentación telemática
		new AccionWorker(getPAModelo451Base(), accion, new Object[] { getPAModelo451Base().isOat() }).execute();
		// evita que se pueda modificar mientras se ejecuta el envío telemático
		getJFrame().habilitarEdicion(false);
		getPAModelo451Base().getDialogoProgreso().setVisible(true);
	}

	/**
	 * Indica la información de configuración del servicio asociada con el proxy.
	 * @param accion Accion (CONFIGURACION_PROXY) que lanza las operaciones asociadas con la configuración del proxy.
	 */
	private void accionConfiguraProxy(Accion accion) {
		DialogoConfigurarProxy dialogoProxy = new DialogoConfigurarProxy(
				getPAModelo451Base().getServicio().getDatosConfiguracionServicio());
		SwingUtils.centrar(getJFrame(), dialogoProxy);
		dialogoProxy.setVisible(true);
		// The new proxy settings are applied only when the dialog is accepted.
		if (DialogoConfigurarProxy.ACCION_ACEPTAR == dialogoProxy.getAccion()) {
			new AccionWorker(getPAModelo451Base(), accion, new Object[] { dialogoProxy.getDatosConfiguracion() }).execute();
		}
	}

	/**
	 * Muestra el manual del modelo en formato PDF con el visor del sistema.
	 */
	private void accionMostrarAyuda() {
		File directorioJar = PAUtils.getDirectorioJar();
		// The path is built with '/' and falls back to the working directory "." when the jar
		// directory is null. For example, with model M it is "<dir>/Manual_Modelo_M.pdf".
		File fayuda = new File(
				new StringBuilder((directorioJar != null)?directorioJar.getAbsolutePath():".")
				.append("/Manual_Modelo_")
				.append(getModuloPA().getModelo())
				.append(".pdf").toString());
		try {
			if (fayuda.exists()) {
				// Code 3 opens the manual with /usr/bin/open, code 2 uses java.awt.Desktop, and
				// every other code uses rundll32.
				if (3 == PAUtils.getSistemaOperativo()) {
					Runtime.getRuntime().exec(new String[] { "/usr/bin/open", fayuda.getAbsolutePath() });
				} else if (2 == PAUtils.getSistemaOperativo()) {
					Desktop.getDesktop().open(fayuda);
				} else {
					Runtime.getRuntime()
							.exec(new String[] { "rundll32", "url.dll,FileProtocolHandler", fayuda.getAbsolutePath() });
				}
			} else {
				SwingUtils.mostrarDialogoAceptar(getJFrame(),
						"<html>No se ha podido encontrar en el sistema el fichero de ayuda.<br/>Acceda al directorio de instalación para abrir el fichero.</html>");
			}
		} catch (Exception osException) {
			getLog().error(osException + ": " + ExceptionUtils.getFullStackTrace(osException));
			SwingUtils.mostrarDialogoAceptar(getJFrame(),
					"<html>No se ha podido abrir el visor de PDF del sistema para mostrar la ayuda.<br/>Acceda al directorio de instalación para abrir el fichero.</html>");
		}
	}

	/**
	 * Muestra la ventana con la información del programa.
	 */
	private void accionMostrarAcercaDe() {
		// The portada is made visible before it is centred.
		getPAModelo451Base().getPortada().setVisible(true);
		SwingUtils.centrar(getPAModelo451Base().getPortada());
	}

	/**
	 * Si se necesita guardar pide guardado y guarda.
	 * Si no se guardó antes muestra alerta con textoGuardar, si se cancela no se ejecuta acción.
	 * @param textoGuardar Texto del diálogo para guardar antes de generar o enviar la presentación telemática.
	 * @return <code>true</code> si se debe continuar con la operación. En caso
	 * que se haya cancelado o no se pueda guardar devuelve <code>false</code>.
	 */
	private boolean guardarAntesAccion(String textoGuardar) {
		if (getPAModelo451Base().requiereAccionGuardar()) {
			// Any result other than JFileChooser.APPROVE_OPTION aborts the calling action without
			// saving.
			if (SwingUtils.mostrarDialogoGuardarYContinuar(getJFrame(), textoGuardar) != JFileChooser.APPROVE_OPTION)
				return false;
			// guarda declaración general
			try {
				// The save runs synchronously on the calling thread. After it, the summaries, the
				// modification date and the validation messages are refreshed in that order.
				getModuloPA().guardar(getBindings().getDeclaracion());
				// actualiza resúmenes
				getPAModelo451Base().setResumenes(getModuloPA().leerResumenes());
				getPAModelo451Base()
						.setFechaUltimaModificacion(getBindings().getDeclaracion().getFechaUltimaModificacion());
getModuloPA().isDeclaracionValida(getBindings().getDeclaracion());
getJFrame().getPanelMensajes().setMensajes(getModuloPA().getMensajes());
			} catch (ModeloComunException mce) {
				// Only this one error code gets a dialog for the user; any other save error is
				// just printed, and the action is aborted either way.
				if (mce != null && StringUtils.isNotEmpty(mce.getCodigoError()) &&
						"Introduzca NIF Y Apellidos y nombre/Razón social para guardar la declaración".equals(mce.getCodigoError())) {
					SwingUtils.mostrarDialogoError(getJFrame(), "<html>Introduzca nif y nombre para guardar la declaración</html>");
				} else {
					mce.printStackTrace();
				}
				return false;
			}
		}
		return true;
	}

	/**
	 * The logger is created on first use and then reused from the static field.
	 */
	Logger getLog() {
		if (log == null) {
			// crea el logger
			log = Logger.getLogger(ControladorActionPerformedBase.class);
		}
		return log;
	}

}
