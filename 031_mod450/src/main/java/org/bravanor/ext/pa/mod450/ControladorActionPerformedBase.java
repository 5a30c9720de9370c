/*
 * Turns Swing action events from the module 450 window into the matching user operation on one
 * shared PAModelo450Base, through which every frame, bindings and module call goes. Each source
 * component's name is read as a JFrameModeloComun.Accion constant and sent to a private handler.
 * Handlers run on the calling thread: they show selection, confirmation or file dialogs, and many
 * then turn off editing, show the progress dialog and start an AccionWorker for the real work.
 * Before replacing or publishing the current declaration, handlers check requiereAccionGuardar.
 * The stored fechaUltimaModificacion is kept in step with the bound declaration's timestamp, and
 * that pair decides whether saving is needed. The three IBAN clipboard actions skip this path and
 * edit the IBAN text fields through their popup menu.
 */
package org.bravanor.ext.pa.mod450;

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
import org.bravanor.ext.pa.mod450.logica.managers.impl.ModuloPA450Impl;
import org.bravanor.ext.pa.mod450.vista.JFrameModelo450;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionResumida;
import org.bravanor.ext.pa.tributos.utils.PAUtils;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.dialogos.DialogoConfigurarProxy;
import org.bravanor.ext.pa.tributos.vista.dialogos.DialogoExportacion;
import org.bravanor.ext.pa.tributos.vista.dialogos.DialogoGeneraPresentacion;
import org.bravanor.ext.pa.mod416.vista.dialogo.DialogoSeleccionarDeclaracion;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

/**
 * Meant to be registered as the listener on many menu items and buttons; the component that fired
 * the event is identified only by its name.
 */
public class ControladorActionPerformedBase implements ActionListener {

	/**
	 * Static, so every instance shares one logger; getLog creates it on first use.
	 */
	static Logger log = null;

	/**
	 * Set once in the constructor; every handler reaches the frame, bindings, module and progress
	 * dialog through it.
	 */
	private PAModelo450Base paModelo450Base = null;

	public ControladorActionPerformedBase(PAModelo450Base paModelo450Base) {
		super();
		this.paModelo450Base = paModelo450Base;
	}

	@Override
	public void actionPerformed(ActionEvent ae) {
		// Components with a null or empty name are ignored, so the listener can sit on unnamed
		// components without valueOf below throwing.
		if (StringUtils.isEmpty(((Component) ae.getSource()).getName())) {
			return;
		}

		getLog().trace("actionPerformed [name=" + ((Component) ae.getSource()).getName() + ", " + ae.getSource() + "]");

		// valueOf throws IllegalArgumentException unless the name exactly matches an Accion
		// constant, so component names must be spelled as the enum constants.
		JFrameModeloComun.Accion accion = JFrameModeloComun.Accion.valueOf(((Component) ae.getSource()).getName());
		
		// Only the three IBAN clipboard actions go to operaIBAN. Every other action goes through
		// the chain below, and an Accion with no branch there is silently ignored.
		if (JFrameModeloComun.Accion.MENU_COPIAR_IBAN != accion && JFrameModeloComun.Accion.MENU_CORTAR_IBAN != accion && JFrameModeloComun.Accion.MENU_PEGAR_IBAN != accion) {
			if (JFrameModeloComun.Accion.SALIR == accion) {
				getPAModelo450Base().salir();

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

			} else if (JFrameModeloComun.Accion.BORRADOR == accion) {
				accionGenerarBorrador(accion);

			} else if (JFrameModeloComun.Accion.PRESENTACION_PRESENCIAL == accion) {
				accionPresentacionPresencial(accion);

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
		} else {
			// The IBAN actions come from popup menu items, so the item's parent is cast to
			// JPopupMenu; operaIBAN uses the menu's invoker as the target field.
			Component componente = (Component) ae.getSource();
			operaIBAN(accion, (JPopupMenu) componente.getParent());
			
		}
	}

	
	/**
	 * On Yes, the deletion is handed to a worker and the form is reset right away to a new,
	 * revalidated empty declaration. No switches to choosing a declaration from the list.
	 */
	private void accionEliminaDeclaracion() {
		// Si hay una declaración cargada se ofrece eliminarla; si no, se pide la declaración a eliminar
		if(StringUtils.isNotEmpty(getBindings().getDeclaracion().getIdentificador())){
			switch (SwingUtils.mostrarDialogo(getJFrame(), "<html>¿Desea eliminar la " + "declaración actual?<br/><br/>(Pulse <u>No</u> si desea seleccionar<br/>otra " + "declaración para eliminar)" + "</html>")) {
				
			case JOptionPane.YES_OPTION:

				getLog().info("declaración seleccionada para eliminar [identificador = " + getBindings().getDeclaracion().getIdentificador());
				getPAModelo450Base().getJFrame().habilitarEdicion(false);
				getPAModelo450Base().getDialogoProgreso().setVisible(true);
				// The identifier is read here, as a constructor argument, before cargarDeclaracion
				// below replaces the bound declaration; reading it after the reload would give the
				// new empty declaration's identifier.
				new AccionWorker(getPAModelo450Base(), JFrameModeloComun.Accion.ELIMINAR, getBindings().getDeclaracion().getIdentificador()).execute();

				try {
					getPAModelo450Base().cargarDeclaracion(getModuloPA().crearNuevaDeclaracion());
					
					// The boolean result is not used here; the messages panel is then filled from
					// getMensajes for the new declaration.
					getModuloPA().isDeclaracionValida(getBindings().getDeclaracion());
					
					getJFrame().getPanelMensajes().setMensajes(getModuloPA().getMensajes());
				} catch (ModeloComunException mce) {
					SwingUtils.mostrarDialogoError(getJFrame(), mce.getMessage());
				}
				// Only here, after the empty declaration is loaded: on No or Cancel the loaded
				// declaration may still hold unsaved changes, and syncing would mark them saved.
				getPAModelo450Base().setFechaUltimaModificacion(getBindings().getDeclaracion().getFechaUltimaModificacion());
				break;

			// The loaded declaration stays in place, and the user picks one from the stored
			// summaries instead.
			case JOptionPane.NO_OPTION:
				eliminarDeclaracion();
				break;
				
			case JOptionPane.CANCEL_OPTION:
				getLog().info("eliminación de declaración actual cancelada");
				SwingUtils.mostrarDialogoAceptar(getJFrame(), "<html>Eliminación cancelada por el usuario</html>");
				break;
				
			}
			
		}else{
			eliminarDeclaracion();
		}
		
	}


	/**
	 * Does nothing when there are no stored summaries. A null identifier from the selection dialog
	 * means it was closed without choosing, and nothing happens. A chosen declaration needs a
	 * second Yes before the worker deletes it.
	 */
	private void eliminarDeclaracion() {
		if (getPAModelo450Base().getResumenes() != null && getPAModelo450Base().getResumenes().size() > 0) {
			for (DeclaracionResumida resumen : getPAModelo450Base().getResumenes()) {
				getLog().info(resumen);
			}

			DialogoSeleccionarDeclaracion dialogo = new DialogoSeleccionarDeclaracion(getPAModelo450Base().getResumenes(), "Eliminar", "Eliminar declaración", getPAModelo450Base().getImagenEscudo());
			SwingUtils.centrar(getJFrame(), dialogo);
			dialogo.setVisible(true);
			if (dialogo.getIdentificador() != null) {
				if (SwingUtils.mostrarDialogoSiNo(getJFrame(), "<html>¿ Está seguro que desea eliminar la declaración ?</html>") == JOptionPane.YES_OPTION) {
					getLog().info("declaración seleccionada para eliminar [identificador = " + dialogo.getIdentificador());
					getJFrame().habilitarEdicion(false);
					getPAModelo450Base().getDialogoProgreso().setVisible(true);
					new AccionWorker(getPAModelo450Base(), JFrameModeloComun.Accion.ELIMINAR, dialogo.getIdentificador()).execute();

					// If the deleted declaration is the one currently open, the form is replaced
					// by a new empty declaration, so deleted data is no longer edited. Deleting
					// any other declaration leaves the form as it is.
					if (dialogo.getIdentificador().equals(getBindings().getDeclaracion().getIdentificador())) {
						try {
							getPAModelo450Base().cargarDeclaracion(getModuloPA().crearNuevaDeclaracion());
							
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
	 * Works on the receipt panel if its first IBAN field is editable, otherwise on the refund
	 * panel, and does nothing if neither is editable. SwingUtils receives the field that opened
	 * the menu, that panel's full IBAN field and the action name. Focus goes to the field before
	 * the edit and back to the panel after it.
	 */
	private void operaIBAN(JFrameModeloComun.Accion accion,JPopupMenu menuEmergente) {
		if (getJFrame().getPanelResultado().getPanelIngreso().getJtxfIbanIngreso01().isEditable()) {
			JTextField jtxfIban = (JTextField) menuEmergente.getInvoker(); // El objetivo sobre el que se quiere hacer la accion
			jtxfIban.requestFocusInWindow();
			
			SwingUtils.accionMenuEmergenteIban(jtxfIban, getJFrame().getPanelResultado().getPanelIngreso().getJtxfIbanIngreso(), accion.toString());
			
			getJFrame().getPanelResultado().getPanelIngreso().requestFocusInWindow();
		} else if (getJFrame().getPanelResultado().getPanelDevolucion().getJtxfIbanDevolucion01().isEditable()) {
			JTextField jtxfIban = (JTextField) menuEmergente.getInvoker(); // El objetivo sobre el que se quiere hacer la accion
			jtxfIban.requestFocusInWindow();
			
			SwingUtils.accionMenuEmergenteIban(jtxfIban, getJFrame().getPanelResultado().getPanelDevolucion().getJtxfIbanDevolucion(), accion.toString());
			
			getJFrame().getPanelResultado().getPanelDevolucion().requestFocusInWindow();
		}
	}


	/**
	 * Yes saves on this thread, then records the new timestamp and reloads the summaries; if that
	 * save throws, the error is shown and the current declaration is kept. No records the current
	 * timestamp, so the unsaved changes are dropped without a later prompt. Closing or cancelling
	 * the dialog keeps the current declaration.
	 */
	private void accionNuevaDeclaracion() {
		Boolean continuarAccion = Boolean.TRUE;
		if (getPAModelo450Base().requiereAccionGuardar()) {
			switch (SwingUtils.mostrarDialogo(getPAModelo450Base().getJFrame(), "<html>La declaración actual no se ha guardado desde<br/>el último cambio ¿Desea guardarla?</html>")) {
			case JOptionPane.CLOSED_OPTION:
				continuarAccion = Boolean.FALSE;
				break;
			case JOptionPane.YES_OPTION:
				continuarAccion = Boolean.TRUE;
				try {
					getModuloPA().guardar(getBindings().getDeclaracion());
					getPAModelo450Base().setFechaUltimaModificacion(getBindings().getDeclaracion().getFechaUltimaModificacion());
					getPAModelo450Base().setResumenes(getModuloPA().leerResumenes());
				} catch (Exception ex) {
					getLog().error(ex);
					SwingUtils.mostrarDialogoError(getJFrame(), ex.getMessage());
					return;
				}

				break;

			case JOptionPane.NO_OPTION:
				getPAModelo450Base().setFechaUltimaModificacion(getBindings().getDeclaracion().getFechaUltimaModificacion());
				continuarAccion = Boolean.TRUE;
				break;
			case JOptionPane.CANCEL_OPTION:
				continuarAccion = Boolean.FALSE;
				break;
			}
		}

		// Also reached with no prompt when requiereAccionGuardar reports nothing pending.
		if (continuarAccion) {
			try {
				getPAModelo450Base().cargarDeclaracion(getModuloPA().crearNuevaDeclaracion());
			} catch (ModeloComunException mce) {
				// A failure only logs, and the current declaration stays loaded.
				getLog().info("error al crear una nueva declaración");
			}

		}
	}

	/**
	 * The source declaration is chosen before the unsaved-changes prompt. requiereGuardado stays
	 * null when there is nothing to save, and is TRUE or FALSE for Yes or No; the worker receives
	 * this three-way value together with the chosen identifier.
	 */
	private void accionCopiaDeclaracion(JFrameModeloComun.Accion accion) {
		Boolean continuarAccion = Boolean.TRUE;
		DialogoSeleccionarDeclaracion dialogo = new DialogoSeleccionarDeclaracion(getPAModelo450Base().getResumenes(), "Copiar", "Copiar declaración", getPAModelo450Base().getImagenEscudo());
		SwingUtils.centrar(getJFrame(), dialogo);
		dialogo.setVisible(true);

		if (dialogo.getIdentificador() != null) {
			getLog().info("declaración seleccionada para copiar [identificador = " + dialogo.getIdentificador());

			Boolean requiereGuardado = null;
			if (getPAModelo450Base().requiereAccionGuardar()) {
				switch (SwingUtils.mostrarDialogo(getJFrame(), "<html>La declaración actual no se ha guardado desde<br/>el último cambio ¿Desea guardarla?</html>")) {
				case JOptionPane.CLOSED_OPTION:
					continuarAccion = Boolean.FALSE;
					break;
				case JOptionPane.YES_OPTION:
					requiereGuardado = Boolean.TRUE;
					break;

				case JOptionPane.NO_OPTION:
					requiereGuardado = Boolean.FALSE;
					break;
				case JOptionPane.CANCEL_OPTION:
					continuarAccion = Boolean.FALSE;
					break;
				}
			}

			if (continuarAccion) {
				boolean esDialogoProgresoVisible = false;
				for (DeclaracionResumida resumen : getPAModelo450Base().getResumenes()) {
					if (dialogo.getIdentificador().equals(resumen.getIdentificador())) {
						// The progress dialog is shown only for a large source: numeroDeclaracion
						// 51 shows it, while 50, or an identifier missing from the summaries,
						// leaves it hidden.
						if (resumen.getNumeroDeclaracion() > 50) {
							esDialogoProgresoVisible = true;
						}
						break;
					}
				}
				getJFrame().habilitarEdicion(false);
				getPAModelo450Base().getDialogoProgreso().setVisible(esDialogoProgresoVisible);
				new AccionWorker(getPAModelo450Base(), accion, requiereGuardado, dialogo.getIdentificador()).execute();
			}
		}
	}

	/**
	 * Chooses the source and asks about saving in the same way as accionCopiaDeclaracion, with the
	 * same progress rule, but also calls actualizarPanelResultado straight after starting the
	 * worker.
	 */
	private void accionCopiaDatosIdentificativos(JFrameModeloComun.Accion accion) {
		Boolean continuarAccion = Boolean.TRUE;
		DialogoSeleccionarDeclaracion dialogo = new DialogoSeleccionarDeclaracion(getPAModelo450Base().getResumenes(), "Copiar", "Copiar datos identificativos", getPAModelo450Base().getImagenEscudo());
		SwingUtils.centrar(getJFrame(), dialogo);
		dialogo.setVisible(true);

		if (dialogo.getIdentificador() != null) {
			getLog().info("declaración seleccionada para copiar datos identificativos [identificador = " + dialogo.getIdentificador());

			Boolean requiereGuardado = null;
			if (getPAModelo450Base().requiereAccionGuardar()) {
				switch (SwingUtils.mostrarDialogo(getJFrame(), "<html>La declaración actual no se ha guardado desde<br/>el último cambio ¿Desea guardarla?</html>")) {
				case JOptionPane.CLOSED_OPTION:
					continuarAccion = Boolean.FALSE;
					break;
				case JOptionPane.YES_OPTION:
					requiereGuardado = Boolean.TRUE;
					break;

				case JOptionPane.NO_OPTION:
					requiereGuardado = Boolean.FALSE;
					break;
				case JOptionPane.CANCEL_OPTION:
					continuarAccion = Boolean.FALSE;
					break;
				}
			}

			if (continuarAccion) {
				boolean esDialogoProgresoVisible = false;
				for (DeclaracionResumida resumen : getPAModelo450Base().getResumenes()) {
					if (dialogo.getIdentificador().equals(resumen.getIdentificador())) {
						if (resumen.getNumeroDeclaracion() > 50) {
							esDialogoProgresoVisible = true;
						}
						break;
					}
				}
				getJFrame().habilitarEdicion(false);
				getPAModelo450Base().getDialogoProgreso().setVisible(esDialogoProgresoVisible);
				new AccionWorker(getPAModelo450Base(), accion, requiereGuardado, dialogo.getIdentificador()).execute();
				getPAModelo450Base().actualizarPanelResultado();
			}
		}
	}

	/**
	 * With no stored summaries, only a message is shown. Otherwise the user chooses a declaration
	 * first and is then asked about unsaved changes. For this action the progress dialog is always
	 * shown, however large the declaration is.
	 */
	private void accionAbrirDeclaracion(JFrameModeloComun.Accion accion) {
		Boolean continuarAccion = Boolean.TRUE;
		if (getPAModelo450Base().getResumenes() != null && getPAModelo450Base().getResumenes().size() > 0) {
			for (DeclaracionResumida resumen : getPAModelo450Base().getResumenes()) {
				getLog().info(resumen);
			}

			DialogoSeleccionarDeclaracion dialogo = new DialogoSeleccionarDeclaracion(getPAModelo450Base().getResumenes(), "Abrir", "Abrir declaración", getPAModelo450Base().getImagenEscudo());
			SwingUtils.centrar(getJFrame(), dialogo);
			dialogo.setVisible(true);
			if (dialogo.getIdentificador() != null) {
				getLog().info("declaración seleccionada para abrir [identificador = " + dialogo.getIdentificador());

				Boolean requiereGuardado = null;
				if (getPAModelo450Base().requiereAccionGuardar()) {
					switch (SwingUtils.mostrarDialogo(getJFrame(), "<html>La declaración actual no se ha guardado desde<br/>el último cambio ¿Desea guardarla?</html>")) {
					case JOptionPane.CLOSED_OPTION:
						continuarAccion = Boolean.FALSE;
						break;
					case JOptionPane.YES_OPTION:
						requiereGuardado = Boolean.TRUE;

						break;

					case JOptionPane.NO_OPTION:
						requiereGuardado = Boolean.FALSE;
						break;
					case JOptionPane.CANCEL_OPTION:
						continuarAccion = Boolean.FALSE;
						break;
					}
				}

				if (continuarAccion) {
					getJFrame().habilitarEdicion(false);
					getPAModelo450Base().getDialogoProgreso().setVisible(true);
					new AccionWorker(getPAModelo450Base(), accion, requiereGuardado, dialogo.getIdentificador()).execute();
				}
			}
		} else {
			JOptionPane.showMessageDialog(getJFrame(), "No hay declaraciones almacenadas");
		}
	}

	private void accionGuardarDeclaracion(JFrameModeloComun.Accion accion) {
		// Saves only when the timestamp recorded in PAModelo450Base differs from the bound
		// declaration's; when they match, nothing has changed since the last sync and the click
		// does nothing.
		if (getPAModelo450Base().getFechaUltimaModificacion() != getBindings().getDeclaracion().getFechaUltimaModificacion()) {
			getJFrame().habilitarEdicion(false);
			getPAModelo450Base().getDialogoProgreso().setVisible(true);
			new AccionWorker(getPAModelo450Base(), accion, (Object[]) null).execute();
		}
	}

	private void accionImportarDeclaraciones(JFrameModeloComun.Accion accion) {
		// The extension passed becomes "atc" once the dot is removed. A null chooser means the
		// selection window could not be built, and the else branch reports a generic error.
		JFileChooser jFileChooser = SwingUtils.seleccionFicheros(getJFrame(), null, ".atc".replace(".", "").trim());
		if (jFileChooser != null) {
			int resultado = jFileChooser.showDialog(getJFrame(), "Importar");
			if (resultado == JFileChooser.APPROVE_OPTION) {
				// Files chosen from the program's own declarations directory are refused, because
				// they are already loaded. The two directories are compared as absolute path
				// strings.
				if (StringUtils.equals(jFileChooser.getCurrentDirectory().getAbsolutePath(), getPAModelo450Base().getDirectorioDeclaraciones().getAbsolutePath())) {
					getLog().info("No se puede importar de declaraciones del propio de directorio de trabajo.");
					SwingUtils.mostrarDialogoError(getJFrame(), "<html>Las declaraciones seleccionadas ya existen en el programa.");
				} else {
					getPAModelo450Base().getDialogoProgreso().setVisible(true);
					new AccionWorker(getPAModelo450Base(), accion, jFileChooser).execute();
				}
			}
		} else {
			getLog().info("No se pudo generar y abrir la ventana para selección de archivos a importar");
			SwingUtils.mostrarDialogoError(getJFrame(), "<html>Error inesperado</html>");
		}
	}



	private void accionExportarDeclaraciones(JFrameModeloComun.Accion accion) {
		try {
			// The summaries are read again from the module rather than taken from the cached list,
			// so the export dialog lists what is stored at this moment.
			DialogoExportacion dialogo = new DialogoExportacion(getPAModelo450Base().getImagenEscudo(), getModuloPA().leerResumenes());
			SwingUtils.centrar(getJFrame(), dialogo);
			dialogo.setVisible(true);
			// Only an accepted dialog starts the worker, which receives the selected declarations
			// and the destination. A ModeloComunException from leerResumenes is only printed.
			if (DialogoExportacion.ACCION_ACEPTAR == dialogo.getAccion()) {
				getPAModelo450Base().getDialogoProgreso().setVisible(true);
				new AccionWorker(getPAModelo450Base(), accion, dialogo.getDeclaracionesSeleccionadas(), dialogo.getDestino()).execute();
			}
		} catch (ModeloComunException mce) {
			mce.printStackTrace();

		}
	}

	/**
	 * Steps in order: save if needed, refuse if the messages panel holds errors, propose a default
	 * PDF name, then ask for the file unless isOat is set. In OAT mode the worker starts at once
	 * with the default file, with no dialog, no progress dialog, and editing left on.
	 */
	private void accionGenerarBorrador(JFrameModeloComun.Accion accion) {
		if (!guardarAntesAccion("<html>No se puede generar el borrador hasta que guarde la declaración. &iquest;Desea guardarla?</html>")) {
			return;
		}

		if (getModuloPA().contieneErrores(getJFrame().getPanelMensajes().getMensajes())) {
			SwingUtils.mostrarDialogoError(getJFrame(), "<html>La declaración actual presenta errores</html>");
			return;
		}

		DialogoGeneraPresentacion dialogo = new DialogoGeneraPresentacion(getPAModelo450Base().getImagenEscudo());
		dialogo.setTitle("Generar borrador");

		try {
			// The fourth argument is false here and true for the official presentation, so the
			// draft and official documents get different default names from
			// PAUtils.crearFicheroDefecto.
			dialogo.setFicheroPdf(PAUtils.crearFicheroDefecto(getPAModelo450Base().getBindings().getDeclaracion().getModelo(),getBindings().getDeclaracion().getEjercicio(), getBindings().getDeclaracion().getNif(), false, getPAModelo450Base().isOat()));
		} catch (Exception ex) {
			// A failure is only logged; the dialog's PDF file is then whatever it was before the
			// call.
			getLog().info("no se ha podido generar el borrador");
		}

		if (!getPAModelo450Base().isOat()) {

			SwingUtils.centrar(getJFrame(), dialogo);
			dialogo.setVisible(true);
			if (DialogoGeneraPresentacion.ACCION_ACEPTAR != dialogo.getAccion()) {
				return;
			}

			getLog().info("PDF='" + dialogo.getFicheroPdf() + "']");
			getJFrame().habilitarEdicion(false);
			getPAModelo450Base().getDialogoProgreso().setVisible(true);
		}

		new AccionWorker(getPAModelo450Base(), accion, dialogo.getFicheroPdf()).execute();

	}

	private void accionPresentacionPresencial(JFrameModeloComun.Accion accion) {
		// Para el periodo 4T solo se permite Presentacion Telematica
		if (!getBindings().getDeclaracion().getPeriodo().equals("4T") ) {
		
			if (JFrameModeloComun.Accion.PRESENTACION_PRESENCIAL == accion) {
				// The checks run in order and each failure shows a dialog and stops: save,
				// validation errors, the payment method for type "1", then the NIF for type "1".
				if (!guardarAntesAccion("<html>No se puede generar la presentación oficial hasta que guarde la declaración. &iquest;Desea guardarla?</html>")) {
					return;
				}
		
				if (getModuloPA().contieneErrores(getPAModelo450Base().getJFrame().getPanelMensajes().getMensajes())) {
					SwingUtils.mostrarDialogoError(getPAModelo450Base().getJFrame(), "<html>La declaración actual presenta errores</html>");
					return;
				}
				if (!getModuloPA().isTipoPresentacionSegunFormaPagoValida(getPAModelo450Base().getBindings().getDeclaracion().getFormaPago(), "1")) {
					SwingUtils.mostrarDialogoError(getPAModelo450Base().getJFrame(), "<html>La forma de pago seleccionada no es compatible con la generación del documento oficial</html>");
					return;
					
				}
				
				if (!getModuloPA().isTipoPresentacionSegunEntidadValida(getBindings().getDeclaracion().getNif(), "1")) {
					SwingUtils.mostrarDialogoError(getJFrame(), "<html>El tipo de nif no es compatible con el documento de presentación oficial</html>");
					return;
				}
		
		
				DialogoGeneraPresentacion dialogo = new DialogoGeneraPresentacion(getPAModelo450Base().getImagenEscudo());
				try {
					// Any exception from building the default file name is swallowed, and the
					// dialog keeps whatever file it held before.
					dialogo.setFicheroPdf(PAUtils.crearFicheroDefecto(getPAModelo450Base().getBindings().getDeclaracion().getModelo(),getPAModelo450Base().getBindings().getDeclaracion().getEjercicio(), getPAModelo450Base().getBindings().getDeclaracion().getNif(), true, getPAModelo450Base().isOat()));
				} catch (Exception e) {
		
				}
		
				// In OAT mode no dialog is shown and the worker starts straight away with the
				// default file; editing stays enabled without a progress dialog.
				if(!getPAModelo450Base().isOat()){
					SwingUtils.centrar(getPAModelo450Base().getJFrame(), dialogo);
					dialogo.setVisible(true);
					if (DialogoGeneraPresentacion.ACCION_ACEPTAR != dialogo.getAccion()) {
						return;
					}
		
		
					getLog().info("PDF='" + dialogo.getFicheroPdf() + "']");
					getPAModelo450Base().getJFrame().habilitarEdicion(false);
					getPAModelo450Base().getDialogoProgreso().setVisible(true);
					
					getLog().info("Generamos la documentación oficial .... hay que revisar el 'jasper' para que pueda utilizarse");
				}
				// Reads the same model object as getPAModelo450Base, through the field directly.
				new AccionWorker(paModelo450Base, accion, dialogo.getFicheroPdf()).execute();
			}
		
		}else{

			SwingUtils.mostrarDialogoError(getJFrame(), "Para este periodo solo se permite Presentacion Telematica");

		}
	
	}

	/**
	 * Unlike the official presentation, the payment method is checked before validation errors
	 * here, and the type passed is "2".
	 */
	private void accionGenerarPresentacionTelematica(JFrameModeloComun.Accion accion) {
		if (!guardarAntesAccion("<html>No se puede generar la presentación telemática hasta que guarde la declaración. &iquest;Desea guardarla?</html>")) {
			return;
		}
		if(!getModuloPA().isTipoPresentacionSegunFormaPagoValida(getBindings().getDeclaracion().getFormaPago(), "2")){
			SwingUtils.mostrarDialogoError(getJFrame(), "<html>La forma de pago seleccionada no es compatible con la presentación telemática</html>");
			return;
		}
		
		if (getModuloPA().contieneErrores(getJFrame().getPanelMensajes().getMensajes())) {
			SwingUtils.mostrarDialogoError(getJFrame(), "<html>La declaración actual presenta errores</html>");
			return;
			
		}


		try {
			// Makes sure a "Presentaciones" folder exists under the working directory. A failure
			// is only logged, and the worker is still started.
			FileUtils.forceMkdir(PAUtils.ficheroHijo(getPAModelo450Base().getDirectorioTrabajo(), "Presentaciones"));
			
		} catch (IOException ioe) {
			getLog().error("No se ha podido crear el directorio 'Presentaciones'");
		}


		// The OAT flag goes to the worker. Here the worker starts before editing is turned off and
		// the progress dialog is shown, the reverse of the order used by the other handlers.
		new AccionWorker(getPAModelo450Base(), accion, getPAModelo450Base().isOat()).execute();
		getJFrame().habilitarEdicion(false);
		getPAModelo450Base().getDialogoProgreso().setVisible(true);
	}

	private void accionConfiguraProxy(JFrameModeloComun.Accion accion) {
		// The dialog is filled with the service's current configuration, and only an accepted
		// dialog sends the new data to the worker.
		DialogoConfigurarProxy dialogoProxy = new DialogoConfigurarProxy(getPAModelo450Base().getServicio().getDatosConfiguracionServicio());
		SwingUtils.centrar(getJFrame(), dialogoProxy);
		dialogoProxy.setVisible(true);
		if (DialogoConfigurarProxy.ACCION_ACEPTAR == dialogoProxy.getAccion()) {
			new AccionWorker(getPAModelo450Base(), accion, dialogoProxy.getDatosConfiguracion()).execute();
		}
	}

	private void accionMostrarAcercaDe() {
		// The cover window doubles as the about screen; it is made visible first and then centred
		// on the screen.
		getPAModelo450Base().getPortada().setVisible(true);
		SwingUtils.centrar(getPAModelo450Base().getPortada());
	}

	private void accionMostrarAyuda() {
		File directorioJar = PAUtils.getDirectorioJar();
		// The manual is looked for next to the jar, or under "." when PAUtils finds no jar folder.
		// If getModelo returns "450", the path ends in /Manual_Modelo_450.pdf.
		File fayuda = new File((directorioJar != null ? directorioJar.getAbsolutePath() : ".") + "/Manual_Modelo_" + getModuloPA().getModelo() + ".pdf");
		try {
			if (fayuda.exists()) {
				// Value 3 opens the file with /usr/bin/open, 2 uses java.awt.Desktop, and any
				// other value uses rundll32 with url.dll,FileProtocolHandler. Any exception is
				// logged with its full stack and reported in a dialog.
				if (3 == PAUtils.getSistemaOperativo()) {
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
	 * Builds the deferral or instalment data and stores it in the bound declaration, then
	 * revalidates and refreshes the messages.
	 */
	private void accionSolicitudAplazamiento() {
		getModuloPA().cargarDatosFraccionamiento(true,null);
		getBindings().getDeclaracion().setFraccionamiento(getModuloPA().generaFraccionamientoSAF());
		// Setting the timestamp to the current time makes it differ from the one recorded in
		// PAModelo450Base, so accionGuardarDeclaracion will now save.
		getBindings().getDeclaracion().setFechaUltimaModificacion(System.currentTimeMillis());
		try {
			getModuloPA().isDeclaracionValida(getBindings().getDeclaracion());
			// The table selection is cleared before the messages are replaced, so no stale row
			// stays selected.
			getJFrame().getPanelMensajes().getJTable().clearSelection();
			getJFrame().getPanelMensajes().setMensajes(getModuloPA().getMensajes());
		} catch (ModeloComunException mce) {
			SwingUtils.mostrarDialogoError(getJFrame(), mce.getMessage());
		}
	}

	/**
	 * Returns true at once when nothing needs saving. Otherwise the user must answer Yes. The
	 * method then saves, reloads the summaries, records the saved timestamp, and revalidates so
	 * the caller's error check reads fresh messages.
	 */
	private boolean guardarAntesAccion(String textoGuardar) {
		if (getPAModelo450Base().requiereAccionGuardar()) {
			if (SwingUtils.mostrarDialogoGuardarYContinuar(getJFrame(), textoGuardar) != JOptionPane.YES_OPTION) {
				return false;
			}

			try {
				getModuloPA().guardar(getBindings().getDeclaracion());
				getPAModelo450Base().setResumenes(getModuloPA().leerResumenes());
				// Recorded after guardar, so the stored timestamp is the one the save left on the
				// declaration.
				getPAModelo450Base().setFechaUltimaModificacion(getBindings().getDeclaracion().getFechaUltimaModificacion());
				getModuloPA().isDeclaracionValida(getBindings().getDeclaracion());
				getJFrame().getPanelMensajes().setMensajes(getModuloPA().getMensajes());
			} catch (ModeloComunException mce) {
				// The error code is compared with this full text; only that exact code gets the
				// dialog asking for NIF and name, any other failure is only printed, and both
				// cases return false.
				if (mce != null && StringUtils.isNotEmpty(mce.getCodigoError()) && "Introduzca NIF Y Apellidos y nombre/Razón social para guardar la declaración".equals(mce.getCodigoError())) {
					SwingUtils.mostrarDialogoError(getJFrame(), "<html>Introduzca nif y nombre para guardar la declaración</html>");
				} else mce.printStackTrace();

				return false;
			}
		}

		return true;
	}

	/**
	 * Each of these getters reads again from the model on every call, so they always return the
	 * model's current module, frame and bindings.
	 */
	protected ModuloPA450Impl getModuloPA() {
		return getPAModelo450Base().getModuloPA();
	}

	protected JFrameModelo450 getJFrame() {
		return getPAModelo450Base().getJFrame();
	}

	protected Bindings450 getBindings() {
		return getPAModelo450Base().getBindings();
	}

	protected PAModelo450Base getPAModelo450Base() {
		return paModelo450Base;
	}

	/**
	 * Creates the shared static logger the first time it is needed and reuses it after that.
	 */
	Logger getLog() {
		if (log == null) {
			log = Logger.getLogger(ControladorActionPerformedBase.class);
		}
		return log;
	}


}
