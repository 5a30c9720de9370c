/*
 * Turns menu, toolbar and popup actions of the model 455 window into work on one shared
 * PAModelo455Base. That object holds the frame, the bindings with the working declaration, the
 * module that saves, validates and reads summaries, the cached summaries and a stored
 * last-modification timestamp. Each handler runs its dialogs and checks itself, often offering to
 * save unsaved changes first. Most then disable editing, show the progress dialog and pass an
 * argument array to an AccionWorker. The handlers that load, save or edit the declaration keep the
 * stored timestamp in step, and the save handler compares against that value.
 */
package org.bravanor.ext.pa.mod455;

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
import org.bravanor.ext.pa.comun.configuracion.ConstantesBase;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod455.logica.managers.impl.ModuloPA455Impl;
import org.bravanor.ext.pa.mod455.vista.JFrameModelo455;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionResumida;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAValidacionUtils;
import org.bravanor.ext.pa.tributos.utils.ControlUtils;
import org.bravanor.ext.pa.tributos.utils.PAUtils;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.dialogos.DialogoConfigurarProxy;
import org.bravanor.ext.pa.tributos.vista.dialogos.DialogoExportacion;
import org.bravanor.ext.pa.tributos.vista.dialogos.DialogoGeneraPresentacion;
import org.bravanor.ext.pa.mod416.vista.dialogo.DialogoSeleccionarDeclaracion;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

/**
 * A single listener for every menu and toolbar action of the model 455 frame. It dispatches on the
 * source component's name. Long operations run in an AccionWorker, whose argument array layout
 * depends on the action.
 */
public class ControladorActionPerformedBase implements ActionListener {

	/**
	 * Shared by every instance and null until the first getLog() call, so code here reads it only
	 * through getLog().
	 */
	static Logger log = null;
	
	/**
	 * Set once by the constructor; every getter below reaches the frame, bindings and module
	 * through it, so it must not be null.
	 */
	private PAModelo455Base paModelo455Base = null;

	public ControladorActionPerformedBase(PAModelo455Base paModelo455Base) {
		super();
		this.paModelo455Base = paModelo455Base;
	}

	/**
	 * A source with no name is ignored. Any other name must match a JFrameModeloComun.Accion
	 * constant exactly, because Enum.valueOf throws IllegalArgumentException otherwise, and the
	 * source must be a Component. A recognised constant with no branch below does nothing.
	 */
	@Override
	public void actionPerformed(ActionEvent ae) {
		if (StringUtils.isEmpty(((Component) ae.getSource()).getName())) {
			return;
		}
		getLog().trace("actionPerformed [name=" + ((Component) ae.getSource()).getName() + ", " + ae.getSource() + "]");
		
		JFrameModeloComun.Accion accion = JFrameModeloComun.Accion.valueOf(((Component) ae.getSource()).getName());
		// The three IBAN menu items must sit directly inside a JPopupMenu, because their parent is
		// cast to one and its invoker is the text field being edited.
		if (JFrameModeloComun.Accion.MENU_COPIAR_IBAN == accion || JFrameModeloComun.Accion.MENU_CORTAR_IBAN == accion || JFrameModeloComun.Accion.MENU_PEGAR_IBAN == accion) {
			Component componente = (Component) ae.getSource();
			operaIBAN(accion, (JPopupMenu) componente.getParent());		
		} else if (JFrameModeloComun.Accion.SALIR == accion) {
			getPAModelo455Base().salir();
		} else if (JFrameModeloComun.Accion.NUEVA_DECLARACION_VACIA == accion) {
			accionNuevaDeclaracion();		
		} else if (JFrameModeloComun.Accion.NUEVA_DECLARACION_COPIA == accion) {
			accionCopiaDeclaracion(accion);		
		} else if (JFrameModeloComun.Accion.NUEVA_COPIA_DATOS_IDENTIFICATIVOS == accion) {
			accionCopiaDatosIdentificativos(accion);
		} else if (JFrameModeloComun.Accion.ABRIR == accion) {
			accionAbrirDeclaracion(accion);
		} else if (JFrameModeloComun.Accion.ELIMINAR == accion) {
			accionEliminaDeclaracion();
		} else if (JFrameModeloComun.Accion.GUARDAR == accion) {
			accionGuardarDeclaracion(accion);
		} else if (JFrameModeloComun.Accion.IMPORTAR_DECLARACIONES == accion) {
			accionImportarDeclaraciones(accion);
		} else if (JFrameModeloComun.Accion.EXPORTAR_DECLARACIONES == accion) {
			accionExportarDeclaraciones(accion);
		} else if (JFrameModeloComun.Accion.BORRADOR == accion || JFrameModeloComun.Accion.PRESENTACION_PRESENCIAL == accion) {
			accionGenerarBorrador(accion);
		} else if (JFrameModeloComun.Accion.PRESENTACION_TELEMATICA == accion) {
			accionGenerarPresentacionTelematica(accion);
		} else if (JFrameModeloComun.Accion.CONFIGURACION_PROXY == accion) {
			accionConfiguraProxy(accion); 
		} else if (JFrameModeloComun.Accion.MOSTRAR_ACERCA == accion) {
			accionMostrarAcercaDe();
		} else if (JFrameModeloComun.Accion.AYUDA == accion) {			
			accionMostrarAyuda();
		} else if (JFrameModeloComun.Accion.SOLICITUD_APLAZAMIENTO_FRACCIONAMIENTO == accion) {			
			accionSolicitudAplazamiento();
		} 
	}

	/**
	 * With a working declaration (non-empty identifier) the user confirms deleting it or picks
	 * another one; with none, the chooser opens at once.
	 */
	private void accionEliminaDeclaracion() {
		// Si hay declaración de trabajo se pregunta si eliminarla; si no, se elige cuál eliminar
		if (StringUtils.isNotEmpty(getBindings().getDeclaracion().getIdentificador())) {
			int opcion = SwingUtils.mostrarDialogo(getJFrame(), "<html>¿Desea eliminar la declaración actual?<br/><br/>(Pulse <u>No</u> si desea seleccionar<br/>otra declaración para eliminar)</html>");
			// The codes follow JOptionPane: 0 is Yes (delete the current one), 1 is No (choose
			// another), 2 is Cancel. Closing the window returns -1, which falls to default and
			// does nothing.
			switch (opcion) {
				case 0:
					// eliminar declaración
					getLog().info("declaración seleccionada para eliminar [" + "identificador = " + getBindings().getDeclaracion().getIdentificador());
					getPAModelo455Base().getJFrame().habilitarEdicion(false);
					getPAModelo455Base().getDialogoProgreso().setVisible(true);
					// The identifier goes into the argument array before the declaration is
					// replaced below, so the worker gets the identifier of the declaration being
					// deleted, not that of the new empty one.
					new AccionWorker(getPAModelo455Base(), JFrameModeloComun.Accion.ELIMINAR, new Object[] { getBindings().getDeclaracion().getIdentificador() })
							.execute();
					
					
					try {
						// An empty declaration replaces the deleted one and is validated so the
						// message panel shows its messages; the boolean from isDeclaracionValida
						// is discarded and only the messages read next are used.
						getPAModelo455Base().cargarDeclaracion(getModuloPA().crearNuevaDeclaracion());
						getModuloPA().isDeclaracionValida(getBindings().getDeclaracion());
						getJFrame().getPanelMensajes().setMensajes(getModuloPA().getMensajes());					
					} catch (ModeloComunException mce) {
						SwingUtils.mostrarDialogoError(getJFrame(), mce.getMessage());
					}					
					// Stores the loaded declaration's timestamp, so a later Guardar with no edits
					// finds equal values and does nothing. If creating the empty declaration
					// failed, this uses whatever declaration the bindings still hold.
					getPAModelo455Base().setFechaUltimaModificacion(getBindings().getDeclaracion().getFechaUltimaModificacion());
					break;
				case 1:
					// mostrar dialogo para elegir declaración
					eliminarDeclaracion();
					break;
				case 2:
					getLog().info("eliminación de declaración actual cancelada");
					SwingUtils.mostrarDialogoAceptar(getJFrame(), "<html>Eliminación cancelada por el usuario</html>");
					break;
				default:
					break;
			}
			
		} else {
			// mostrar diálogo para elegir la declaración
			eliminarDeclaracion();
		}
	}

	/**
	 * Lets the user pick any stored declaration to delete. With a null or empty summary list
	 * nothing happens and, unlike opening, no message is shown.
	 */
	private void eliminarDeclaracion() {
		if (getPAModelo455Base().getResumenes() != null && getPAModelo455Base().getResumenes().size() > 0) {
			for (DeclaracionResumida resumen : getPAModelo455Base().getResumenes()) {
				getLog().info(resumen);
			}
			DialogoSeleccionarDeclaracion dialogo = new DialogoSeleccionarDeclaracion(getPAModelo455Base().getResumenes(), "Eliminar", "Eliminar declaración",
					getPAModelo455Base().getImagenEscudo());
			SwingUtils.centrar(getJFrame(), dialogo);
			dialogo.setVisible(true);
			// The identifier is read right after setVisible returns; null means nothing was
			// chosen, and then the method ends silently.
			if (dialogo.getIdentificador() != null) {
				int opcion = SwingUtils.mostrarDialogoSiNo(getJFrame(), "<html>¿ Está seguro que desea eliminar la declaración ?</html>");
				// 0 is the Yes answer. Any other answer, including closing the dialog, counts as a
				// cancellation and is reported to the user.
				if (opcion == 0) {
					// eliminar declaración
					getLog().info("declaración seleccionada para eliminar [" + "identificador = " + dialogo.getIdentificador());
					getJFrame().habilitarEdicion(false);
					getPAModelo455Base().getDialogoProgreso().setVisible(true);
					new AccionWorker(getPAModelo455Base(), JFrameModeloComun.Accion.ELIMINAR, new Object[] { dialogo.getIdentificador() })
							.execute();
					// The working declaration is replaced by a new empty one only when it is the
					// one being deleted; deleting another declaration leaves it open and
					// untouched.
					if (dialogo.getIdentificador().equals(getBindings().getDeclaracion().getIdentificador())) {
						try {
							getPAModelo455Base().cargarDeclaracion(getModuloPA().crearNuevaDeclaracion());
							getPAModelo455Base().setFechaUltimaModificacion(getBindings().getDeclaracion().getFechaUltimaModificacion());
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
	 * Applies copy, cut or paste to an IBAN field, passing the enum name, for example
	 * "MENU_PEGAR_IBAN", to SwingUtils. The ingreso panel is chosen when its first IBAN field is
	 * editable. Otherwise the devolución panel is tried the same way, and when neither is editable
	 * nothing happens. Focus goes to the invoking field before the action and to the panel
	 * afterwards.
	 */
	private void operaIBAN(JFrameModeloComun.Accion accion, JPopupMenu menuEmergente) {
		if (getJFrame().getPanelResultado().getPanelIngreso().getJtxfIbanIngreso01().isEditable()) {
			JTextField jtxfIban = (JTextField) menuEmergente.getInvoker();
			jtxfIban.requestFocusInWindow();
			SwingUtils.accionMenuEmergenteIban(jtxfIban, getJFrame().getPanelResultado().getPanelIngreso().getJtxfIbanIngreso(), accion.toString());
			getJFrame().getPanelResultado().getPanelIngreso().requestFocusInWindow();
		} else {
			if (getJFrame().getPanelResultado().getPanelDevolucion().getJtxfIbanDevolucion01().isEditable()) {
				JTextField jtxfIban = (JTextField) menuEmergente.getInvoker();
				jtxfIban.requestFocusInWindow();
				SwingUtils.accionMenuEmergenteIban(jtxfIban, getJFrame().getPanelResultado().getPanelDevolucion().getJtxfIbanDevolucion(), accion.toString());
				getJFrame().getPanelResultado().getPanelDevolucion().requestFocusInWindow();
			}
		}
	}
	
	/**
	 * Starts a new empty declaration and first offers to save unsaved changes. Cancel or closing
	 * the prompt stops here. Yes saves and refreshes the stored timestamp and cached summaries; if
	 * anything throws, its message is shown and nothing is created. No copies the declaration's
	 * timestamp to the stored one and goes on, dropping the changes.
	 */
	private void accionNuevaDeclaracion() {
		Boolean continuarAccion = Boolean.TRUE;
		if (getPAModelo455Base().requiereAccionGuardar()) {
			int opcion = SwingUtils.mostrarDialogo(getPAModelo455Base().getJFrame(), "<html>La declaración actual no se ha guardado desde<br/>el último cambio ¿Desea guardarla?</html>");
			switch (opcion) {
				case JOptionPane.CANCEL_OPTION:
				case JOptionPane.CLOSED_OPTION:
					continuarAccion = Boolean.FALSE;
					break;
				case JOptionPane.YES_OPTION:
					try {
						continuarAccion = Boolean.TRUE;
						getModuloPA().guardar(getBindings().getDeclaracion());
						getPAModelo455Base().setFechaUltimaModificacion(getBindings().getDeclaracion().getFechaUltimaModificacion());
						getPAModelo455Base().setResumenes(getModuloPA().leerResumenes());
					} catch (Exception ex) {
						getLog().error(ex);
						SwingUtils.mostrarDialogoError(getJFrame(), ex.getMessage());
						return;
					}
					break;
				case JOptionPane.NO_OPTION:
					getPAModelo455Base().setFechaUltimaModificacion(getBindings().getDeclaracion().getFechaUltimaModificacion());
					continuarAccion = Boolean.TRUE;
					break;
				default:
					break;
			}
		}
		
		if (continuarAccion) {
			try {
				// A failure to create the declaration is only logged at info level; the current
				// declaration stays loaded and no dialog appears.
				getPAModelo455Base().cargarDeclaracion(getModuloPA().crearNuevaDeclaracion());
			} catch (ModeloComunException mce) {
				getLog().info("error al crear una nueva declaración");
			}
		}
	}
	
	/**
	 * The source declaration is chosen before the unsaved-changes prompt, so cancelling the
	 * chooser never shows that prompt. Nothing is saved here. The worker gets {requiereGuardado,
	 * identifier}, where requiereGuardado is TRUE for Yes, FALSE for No and null when nothing was
	 * unsaved, so three values can reach it.
	 */
	private void accionCopiaDeclaracion(JFrameModeloComun.Accion accion) {
		Boolean continuarAccion = Boolean.TRUE;
		DialogoSeleccionarDeclaracion dialogo = new DialogoSeleccionarDeclaracion(getPAModelo455Base().getResumenes(), "Copiar", "Copiar declaración", getPAModelo455Base().getImagenEscudo());
		SwingUtils.centrar(getJFrame(), dialogo);
		dialogo.setVisible(true);
		if (dialogo.getIdentificador() != null) {
			getLog().info("declaración seleccionada para copiar [" + "identificador = " + dialogo.getIdentificador());
			Boolean requiereGuardado = null;
			if (getPAModelo455Base().requiereAccionGuardar()) {
				int opcion = SwingUtils.mostrarDialogo(getJFrame(), "<html>La declaración actual no se ha guardado desde<br/>el último cambio ¿Desea guardarla?</html>");
				switch (opcion) {
					case JOptionPane.CANCEL_OPTION:
					case JOptionPane.CLOSED_OPTION:
						continuarAccion = Boolean.FALSE;
						break;
					case JOptionPane.YES_OPTION:
						requiereGuardado = Boolean.TRUE;
						break;
					case JOptionPane.NO_OPTION:
						requiereGuardado = Boolean.FALSE;
						break;
					default:
						break;
				}
			}
			if (continuarAccion) {
				// el diálogo de progreso solo se muestra para declaraciones grandes
				boolean esDialogoProgresoVisible = false;
				// The size test is strict: a summary whose getNumeroDeclaracion() is 51 shows the
				// progress dialog and 50 does not. An identifier missing from the summaries also
				// leaves it hidden. Editing is disabled in every case.
				for (DeclaracionResumida resumen : getPAModelo455Base().getResumenes()) {
					if (dialogo.getIdentificador().equals(resumen.getIdentificador())) {
						if (resumen.getNumeroDeclaracion() > 50L) {
							esDialogoProgresoVisible = true;
						}
						break;
					}
				}
				getJFrame().habilitarEdicion(false);
				getPAModelo455Base().getDialogoProgreso().setVisible(esDialogoProgresoVisible);
				new AccionWorker(getPAModelo455Base(), accion, new Object[] { requiereGuardado, dialogo.getIdentificador() }).execute();
			}
		}
	}
		
	/**
	 * Follows the same flow and builds the same worker arguments as accionCopiaDeclaracion, with
	 * its own dialog title, and additionally asks the model to refresh the result panel.
	 */
	private void accionCopiaDatosIdentificativos(JFrameModeloComun.Accion accion) {
		Boolean continuarAccion = Boolean.TRUE;
		DialogoSeleccionarDeclaracion dialogo = new DialogoSeleccionarDeclaracion(getPAModelo455Base().getResumenes(), "Copiar", "Copiar datos identificativos", getPAModelo455Base().getImagenEscudo());
		SwingUtils.centrar(getJFrame(), dialogo);
		dialogo.setVisible(true);
		if (dialogo.getIdentificador() != null) {
			getLog().info("declaración seleccionada para copiar datos identificativos [" + "identificador = " + dialogo.getIdentificador());
			Boolean requiereGuardado = null;
			if (getPAModelo455Base().requiereAccionGuardar()) {
				int opcion = SwingUtils.mostrarDialogo(getJFrame(), "<html>La declaración actual no se ha guardado desde<br/>el último cambio ¿Desea guardarla?</html>");
				switch (opcion) {
					case JOptionPane.CANCEL_OPTION:
					case JOptionPane.CLOSED_OPTION:
						continuarAccion = Boolean.FALSE;
						break;
					case JOptionPane.YES_OPTION:
						requiereGuardado = Boolean.TRUE;
						break;
					case JOptionPane.NO_OPTION:
						requiereGuardado = Boolean.FALSE;
						break;
					default:
						break;
				}
			}
			if (continuarAccion) {
				boolean esDialogoProgresoVisible = false;
				for (DeclaracionResumida resumen : getPAModelo455Base().getResumenes()) {
					if (dialogo.getIdentificador().equals(resumen.getIdentificador())) {
						if (resumen.getNumeroDeclaracion() > 50L) {
							esDialogoProgresoVisible = true;
						}
						break;
					}
				}
				getJFrame().habilitarEdicion(false);
				getPAModelo455Base().getDialogoProgreso().setVisible(esDialogoProgresoVisible);
				new AccionWorker(getPAModelo455Base(), accion, new Object[] { requiereGuardado, dialogo.getIdentificador() }).execute();
				// Runs in this handler once execute() has been called, so the panel is refreshed
				// from whatever the bindings hold at that moment.
				getPAModelo455Base().actualizarPanelResultado();
			}
		}
	}
		
	/**
	 * Opens a stored declaration chosen from the cached summaries; with none, a plain message says
	 * so and nothing else happens. Unlike the copy handlers, the progress dialog is shown whatever
	 * the declaration's size. The worker gets the same {requiereGuardado, identifier} pair, with
	 * null meaning nothing was unsaved.
	 */
	private void accionAbrirDeclaracion(JFrameModeloComun.Accion accion) {
		Boolean continuarAccion = Boolean.TRUE;
		if (getPAModelo455Base().getResumenes() != null && getPAModelo455Base().getResumenes().size() > 0) {
			for (DeclaracionResumida resumen : getPAModelo455Base().getResumenes()) {
				getLog().info(resumen);
			}
			DialogoSeleccionarDeclaracion dialogo = new DialogoSeleccionarDeclaracion(getPAModelo455Base().getResumenes(), "Abrir", "Abrir declaración", getPAModelo455Base().getImagenEscudo());
			SwingUtils.centrar(getJFrame(), dialogo);
			dialogo.setVisible(true);
			if (dialogo.getIdentificador() != null) {
				getLog().info("declaración seleccionada para abrir [" + "identificador = " + dialogo.getIdentificador());
				Boolean requiereGuardado = null;
				if (getPAModelo455Base().requiereAccionGuardar()) {
					int opcion = SwingUtils.mostrarDialogo(getJFrame(), "<html>La declaración actual no se ha guardado desde<br/>el último cambio ¿Desea guardarla?</html>");
					switch (opcion) {
						case JOptionPane.CANCEL_OPTION:
						case JOptionPane.CLOSED_OPTION:
							continuarAccion = Boolean.FALSE;
							break;
						case JOptionPane.YES_OPTION:
							requiereGuardado = Boolean.TRUE;
							break;
						case JOptionPane.NO_OPTION:
							requiereGuardado = Boolean.FALSE;
							break;
						default:
							break;
					}
				}
				if (continuarAccion) {
					getJFrame().habilitarEdicion(false);
					getPAModelo455Base().getDialogoProgreso().setVisible(true);
					new AccionWorker(getPAModelo455Base(), accion, new Object[] { requiereGuardado, dialogo.getIdentificador() }).execute();
				}
			}
		} else {
			JOptionPane.showMessageDialog(getJFrame(), "No hay declaraciones almacenadas");
		}
	}

	/**
	 * Saving is handed to the worker with a null argument array, and only when the stored
	 * timestamp differs from the declaration's. Because the other handlers keep the stored value
	 * in step, Guardar on an unchanged declaration does nothing, while accionSolicitudAplazamiento
	 * stamps the current time to force a difference.
	 */
	private void accionGuardarDeclaracion(JFrameModeloComun.Accion accion) {
		if (getPAModelo455Base().getFechaUltimaModificacion() != getBindings().getDeclaracion().getFechaUltimaModificacion()) {
			getJFrame().habilitarEdicion(false);
			getPAModelo455Base().getDialogoProgreso().setVisible(true);
			new AccionWorker(getPAModelo455Base(), accion, null).execute();
		}		
	}

	/**
	 * The file filter is the default extension with every dot removed and surrounding spaces
	 * trimmed. A null chooser leads to a generic error. Import is refused when the chooser's
	 * current directory, compared as absolute path strings, is the program's declarations
	 * directory. The whole chooser goes to the worker, and editing is not disabled here.
	 */
	private void accionImportarDeclaraciones(JFrameModeloComun.Accion accion) {
		JFileChooser jFileChooser = SwingUtils.seleccionFicheros(getJFrame(), null, ControlUtils.EXTENSION_DEFECTO.replace(".", "").trim());
		if (jFileChooser != null) {
			int resultado = jFileChooser.showDialog(getJFrame(), "Importar");
			if (resultado == JFileChooser.APPROVE_OPTION) {
				if (StringUtils.equals(jFileChooser.getCurrentDirectory().getAbsolutePath(), getPAModelo455Base().getDirectorioDeclaraciones().getAbsolutePath())) {
					getLog().info("No se puede importar de declaraciones del propio de directorio de trabajo.");
					SwingUtils.mostrarDialogoError(getJFrame(), "<html>Las declaraciones seleccionadas ya existen en el programa.");
				} else {
					getPAModelo455Base().getDialogoProgreso().setVisible(true);
					new AccionWorker(getPAModelo455Base(), accion, new Object[]{jFileChooser}).execute();
				}
			}
		} else {
			getLog().info("No se pudo generar y abrir la ventana para selección de archivos a importar");
			SwingUtils.mostrarDialogoError(getJFrame(), "<html>Error inesperado</html>");
		}
	}

	/**
	 * Summaries are read fresh from the module rather than taken from the cached list. Only an
	 * accepted dialog starts the worker, with {selected declarations, destination}. A
	 * ModeloComunException while reading them is printed to standard error, and then no dialog
	 * appears.
	 */
	private void accionExportarDeclaraciones(JFrameModeloComun.Accion accion) {
		try {
			DialogoExportacion dialogo = new DialogoExportacion(getPAModelo455Base().getImagenEscudo(), getModuloPA().leerResumenes());
			SwingUtils.centrar(getJFrame(), dialogo);
			dialogo.setVisible(true);
			if (DialogoExportacion.ACCION_ACEPTAR == dialogo.getAccion()) {
				getPAModelo455Base().getDialogoProgreso().setVisible(true);
				new AccionWorker(getPAModelo455Base(), accion, new Object[]{dialogo.getDeclaracionesSeleccionadas(), dialogo.getDestino()}).execute();
			}
		} catch (ModeloComunException mce) {
			mce.printStackTrace();
		}
	}

	/**
	 * Checks run in a fixed order and the first failure ends the action: save if needed, then any
	 * error in the message panel, then, for the official form only, presentation type "1" against
	 * the payment method and then against the NIF.
	 */
	private void accionGenerarBorrador(JFrameModeloComun.Accion accion) {
		// Serves BORRADOR and PRESENTACION_PRESENCIAL (the official printed form).
		boolean oficial = JFrameModeloComun.Accion.PRESENTACION_PRESENCIAL == accion;
		if (!guardarAntesAccion("<html>No se puede generar " + (oficial ? "la presentación oficial" : "el borrador") + " hasta que guarde la declaración. &iquest;Desea guardarla?</html>")) {
			return;
		}
		if (getModuloPA().contieneErrores(getJFrame().getPanelMensajes().getMensajes())) {
			SwingUtils.mostrarDialogoError(getJFrame(), "<html>La declaración actual presenta errores</html>");
			return;
		}
		// The official form needs a payment method and a NIF type that admit presentation "1".
		if (oficial && !getModuloPA().isTipoPresentacionSegunFormaPagoValida(getBindings().getDeclaracion().getFormaPago(), "1")) {
			SwingUtils.mostrarDialogoError(getJFrame(), "<html>La forma de pago seleccionada no es compatible con la generación del documento oficial</html>");
			return;
		}
		if (oficial && !getModuloPA().isTipoPresentacionSegunEntidadValida(getBindings().getDeclaracion().getNif(), "1")) {
			SwingUtils.mostrarDialogoError(getJFrame(), "<html>El tipo de nif no es compatible con el documento de presentación oficial</html>");
			return;
		}
		DialogoGeneraPresentacion dialogo = new DialogoGeneraPresentacion(getPAModelo455Base().getImagenEscudo());
		if (!oficial) {
			dialogo.setTitle("Generar borrador");
		}
		try {
			// When building the default file fails, this is only logged at info level and the
			// dialog keeps the file it was constructed with.
			dialogo.setFicheroPdf(PAUtils.crearFicheroDefecto(getPAModelo455Base().getBindings().getDeclaracion().getModelo(), getBindings().getDeclaracion().getEjercicio(),
					getBindings().getDeclaracion().getNif(), oficial, getPAModelo455Base().isOat()));
		} catch (Exception ex) {
			getLog().info("no se ha podido generar el borrador");
		}
		// With isOat() true the dialog is skipped and the worker starts at once with the default
		// file, without disabling editing or showing progress. Otherwise only Accept goes on, with
		// whatever file the user left in the dialog.
		if (!getPAModelo455Base().isOat()) {
			SwingUtils.centrar(getJFrame(), dialogo);
			dialogo.setVisible(true);
			if (DialogoGeneraPresentacion.ACCION_ACEPTAR != dialogo.getAccion()) {
				return;
			} else {
				getLog().info("PDF='" + dialogo.getFicheroPdf() + "']");
				getJFrame().habilitarEdicion(false);
				getPAModelo455Base().getDialogoProgreso().setVisible(true);
			}
		}
		new AccionWorker(getPAModelo455Base(), accion, new Object[]{dialogo.getFicheroPdf()}).execute();
	}

	/**
	 * Uses presentation type "2" and, unlike accionGenerarBorrador, checks the payment method
	 * before validation errors. The worker gets {isOat()}, and it is started before editing is
	 * disabled and the progress dialog is shown.
	 */
	private void accionGenerarPresentacionTelematica(JFrameModeloComun.Accion accion) {
		// guardar la declaración
		if (!guardarAntesAccion("<html>No se puede generar la presentación telemática hasta que guarde la declaración. &iquest;Desea guardarla?</html>")) {
			return;
		}
		// comprobar forma de pago
		if (!getModuloPA().isTipoPresentacionSegunFormaPagoValida(getBindings().getDeclaracion().getFormaPago(), "2")) {
			SwingUtils.mostrarDialogoError(getJFrame(), "<html>La forma de pago seleccionada no es compatible con la presentación telemática</html>");
			return;
		}
		// comprobar errores de validación
		if (getModuloPA().contieneErrores(getJFrame().getPanelMensajes().getMensajes())) {
			SwingUtils.mostrarDialogoError(getJFrame(), "<html>La declaración actual presenta errores</html>");
			return;
		}
		
		/*
		 * Busca en el resultado de la validación de la declaración
		 * Si encuentra algun importe > 100 millones sacar ventana de información para que el usuario confirme el envío
		 */
		if (PAValidacionUtils.isDeclaracionConMacrodato(getModuloPA().getMensajes())) {
			int opc =SwingUtils.mostrarDialogoAdvertencia(getJFrame(), "<html><div align='center'>"
					+ "&nbsp;&nbsp;La declaración contiene casillas con  importes superiores a <b>100.000.000,00"
					+ "&euro </b><br>Pulse Cancelar si desea revisar la declaración <br> <br></div></html>");
			// Only OK continues; Cancel or closing the warning returns without starting the
			// presentation.
			if (opc != JOptionPane.OK_OPTION) {
				return;
			}
		}

		
		// crear directorio de presentaciones
		try {			
			// forceMkdir does nothing when the directory already exists. If creating it fails, the
			// error is only logged and the presentation still goes ahead.
			FileUtils.forceMkdir(PAUtils.ficheroHijo(getPAModelo455Base().getDirectorioTrabajo(), PAUtils.NOMBRE_DIRECTORIO_PRESENTACIONES));
		} catch (IOException ioe) {
			getLog().error("No se ha podido crear el directorio 'Presentaciones'");
		}
		// lanzar la presentación telemática
		new AccionWorker(getPAModelo455Base(), accion, new Object[]{getPAModelo455Base().isOat()}).execute();
		getJFrame().habilitarEdicion(false);
		getPAModelo455Base().getDialogoProgreso().setVisible(true);
	}

	/**
	 * The settings from the dialog reach the worker only on Accept; for this action editing stays
	 * enabled and no progress dialog is shown.
	 */
	private void accionConfiguraProxy(JFrameModeloComun.Accion accion) {
		DialogoConfigurarProxy dialogoProxy = new DialogoConfigurarProxy(getPAModelo455Base().getServicio().getDatosConfiguracionServicio());
		SwingUtils.centrar(getJFrame(), dialogoProxy);
		dialogoProxy.setVisible(true);
		if (DialogoConfigurarProxy.ACCION_ACEPTAR == dialogoProxy.getAccion()) {
			new AccionWorker(getPAModelo455Base(), accion, new Object[]{dialogoProxy.getDatosConfiguracion()}).execute();
		}
	}
 
	/**
	 * The portada window is made visible first and then centred on the screen.
	 */
	private void accionMostrarAcercaDe() {
		getPAModelo455Base().getPortada().setVisible(true);
		SwingUtils.centrar(getPAModelo455Base().getPortada());
	}

	/**
	 * Looks for the help PDF and opens it with the platform's viewer. A missing file leads to an
	 * informative dialog. Any exception while launching is logged with its full stack trace and a
	 * similar dialog is shown, so nothing propagates to actionPerformed.
	 */
	private void accionMostrarAyuda() {
		File directorioJar = PAUtils.getDirectorioJar();
		// The help file is looked for in the jar's directory, or in "." when that is unknown. For
		// example, a model "455" gives Manual_Modelo_455.pdf.
		File fayuda = new File((directorioJar != null ? directorioJar.getAbsolutePath() : ".") + "/" + ConstantesBase.MANUAL_AYUDA + getModuloPA().getModelo() + ControlUtils.EXTENSION_DEFECTO_DOCUMENTO_PDF);
		try {
			if (fayuda.exists()) {
				// 3: macOS, 2: Linux, resto: Windows
				if (3 == PAUtils.getSistemaOperativo()) {
					// exec with a String array passes the path as one argument, so spaces in it
					// need no quoting; the same holds for the rundll32 call below.
					Runtime.getRuntime().exec(new String[] { "/usr/bin/open", fayuda.getAbsolutePath() });
				} else if (2 == PAUtils.getSistemaOperativo()) {
					Desktop.getDesktop().open(fayuda);
				} else {
					Runtime.getRuntime().exec(new String[] { "rundll32", "url.dll,FileProtocolHandler", fayuda.getAbsolutePath() });
				}
			} else {
				SwingUtils.mostrarDialogoAceptar(getJFrame(), "<html>No se ha podido encontrar en el sistema el fichero de ayuda.<br/>Acceda al directorio de instalación para abrir el fichero.</html>");
			}
		} catch (Exception osException) {
			getLog().error(osException + ": " + ExceptionUtils.getFullStackTrace(osException));
			SwingUtils.mostrarDialogoAceptar(getJFrame(), "<html>No se ha podido abrir el visor de PDF del sistema para mostrar la ayuda.<br/>Acceda al directorio de instalación para abrir el fichero.</html>");
		}
	}

	/**
	 * Loads fraction data, stores the generated fraccionamiento in the declaration and stamps the
	 * current time as its last modification, so a later Guardar finds a timestamp different from
	 * the stored one and saves. Only the revalidation is inside the try. The table selection is
	 * cleared before its messages are replaced.
	 */
	private void accionSolicitudAplazamiento() {
		getModuloPA().cargarDatosFraccionamiento(true, null);
		getBindings().getDeclaracion().setFraccionamiento(getModuloPA().generaFraccionamientoSAF());
		getBindings().getDeclaracion().setFechaUltimaModificacion(System.currentTimeMillis());
		try {
			getModuloPA().isDeclaracionValida(getBindings().getDeclaracion());
			getJFrame().getPanelMensajes().getJTable().clearSelection();
			getJFrame().getPanelMensajes().setMensajes(getModuloPA().getMensajes());		
		} catch (ModeloComunException mce) {
			SwingUtils.mostrarDialogoError(getJFrame(), mce.getMessage());
		}				
	}
	
	/**
	 * Returns true when nothing is unsaved, or when Yes saves, refreshes the cached summaries and
	 * stored timestamp and revalidates without a ModeloComunException. Every other answer returns
	 * false, so, unlike the open and copy prompts, choosing No here abandons the action rather
	 * than going on unsaved.
	 */
	private boolean guardarAntesAccion(String textoGuardar) {
		if (getPAModelo455Base().requiereAccionGuardar()) {
			int opcion = SwingUtils.mostrarDialogoGuardarYContinuar(getJFrame(), textoGuardar);
			switch (opcion) {
				case JOptionPane.YES_OPTION:
					// guardar y revalidar
					try {
						getModuloPA().guardar(getBindings().getDeclaracion());
						getPAModelo455Base().setResumenes(getModuloPA().leerResumenes());
						getPAModelo455Base().setFechaUltimaModificacion(getBindings().getDeclaracion().getFechaUltimaModificacion());
						getModuloPA().isDeclaracionValida(getBindings().getDeclaracion());
						getJFrame().getPanelMensajes().setMensajes(getModuloPA().getMensajes());					
					} catch (ModeloComunException mce) {
						// Only this error code gets its own dialog. Any other save or validation
						// error is printed, its message shown, and the action is abandoned.
						if (mce != null && StringUtils.isNotEmpty(mce.getCodigoError()) && "Introduzca NIF Y Apellidos y nombre/Razón social para guardar la declaración".equals(mce.getCodigoError())) {
							SwingUtils.mostrarDialogoError(getJFrame(), "<html>Introduzca nif y nombre para guardar la declaración</html>");
						} else {
							mce.printStackTrace();
							SwingUtils.mostrarDialogoError(getJFrame(), mce.getMessage());
						}
						return false;
					}
					break;					
				case JOptionPane.NO_OPTION:
				case JOptionPane.CANCEL_OPTION:
				case JOptionPane.CLOSED_OPTION:
					return false;
				default:
					return false;
			}
		}
		return true;
	}

	/**
	 * Each of these getters goes through getPAModelo455Base(), so a subclass that overrides it
	 * redirects all of them.
	 */
	protected ModuloPA455Impl getModuloPA() {
		return getPAModelo455Base().getModuloPA();
	}

	protected JFrameModelo455 getJFrame() {
		return getPAModelo455Base().getJFrame();
	}

	protected Bindings455 getBindings() {
		return getPAModelo455Base().getBindings();
	}	

	protected PAModelo455Base getPAModelo455Base() {
		return paModelo455Base;
	}
	
	/**
	 * Creates the shared logger on first use and returns the same one afterwards; every logging
	 * call in this class goes through here.
	 */
	Logger getLog() {
		if (log == null) {
			log = LogManager.getLogger(ControladorActionPerformedBase.class);
		}
		return log;
	}
	
}
