/*
 * Turns Swing action events from the 425 declaration window into operations on declarations.
 * actionPerformed reads the source component's name, maps it to a JFrameModeloComun.Accion
 * constant and calls one private handler. Handlers run confirmation and selection dialogs on the
 * event thread. Then they either act directly, as the new-declaration, about and help handlers do,
 * or pass the Accion and an Object[] of arguments to an AccionWorker, usually after disabling
 * editing and showing the model's progress dialog. All shared state comes from the PAModelo425Base
 * given to the constructor: the frame, the bindings holding the current declaration, the module,
 * the cached summaries and the progress dialog. The draft and presentation actions check in a
 * fixed order: save if needed, stop on validation errors, warn about unapplied editor data, then
 * show threshold warnings.
 */
package org.bravanor.ext.pa.mod425;

import java.awt.Component;
import java.awt.Desktop;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.exception.ExceptionUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod425.logica.Configuracion;
import org.bravanor.ext.pa.mod425.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod425.logica.managers.impl.ModuloPA425Impl;
import org.bravanor.ext.pa.mod425.vista.JFrameModelo425;
import org.bravanor.ext.pa.mod425.vista.paneles.PanelHoja;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionResumida;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAValidacionUtils;
import org.bravanor.ext.pa.tributos.utils.PAUtils;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.dialogos.DialogoConfigurarProxy;
import org.bravanor.ext.pa.tributos.vista.dialogos.DialogoExportacion;
import org.bravanor.ext.pa.tributos.vista.dialogos.DialogoGeneraPresentacion;
import org.bravanor.ext.pa.mod416.vista.dialogo.DialogoSeleccionarDeclaracion;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

/**
 * Besides the model reference and the shared logger it keeps no state, because the handler is
 * chosen per event from the source component's name.
 */
public class ControladorActionPerformedBase implements ActionListener
{
	/**
	 * Shared by all instances and created on first use by getLog, so reading the field directly
	 * can give null before getLog has run once.
	 */
	static Logger log = null;

	// Avisos por volumen de operaciones (gran empresa y exclusión del REPEP)
	private static final Double VALOR_AVISO_LIMITE_GRAN_EMPRESA_POR_VOLUMEN_OPERACIONES = new Double("6010121.04");
	/**
	 * Display form of the gran empresa limit in Spanish number format; it is only pasted into the
	 * message text and never parsed, so changing the Double limit means changing this string as
	 * well.
	 */
	private static final String DESCRIPCION_VALOR_LIMITE_GRAN_EMPRESA_POR_VOLUMEN_OPERACIONES = "6.010.121,04";
	/**
	 * Compared with a strict less-than in ventanasEmergentesTotalOperacionesMacrodatos, so a REPEP
	 * volume of exactly 30000.00 shows no notice while 30000.01 does.
	 */
	private static final Double VALOR_AVISO_IMPORTE_EXCLUSION_VOLUMEN_OPERACIONES_REPEP = new Double("30000.00");
	private static final String DESCRIPCION_VALOR_AVISO_IMPORTE_EXCLUSION_VOLUMEN_OPERACIONES_REPEP = "30.000,00";
	
	
	/**
	 * These three texts are shown as warnings in ventanasEmergentesTotalOperacionesMacrodatos,
	 * where a return of 1 from the warning dialog cancels the presentation being prepared.
	 */
	private static final String MENSAJE_INFORMACION_NO_DEDUCIBLE_REGIMEN_GENERAL = "<html>Verifique si ha declarado cuotas deducibles en los modelos 420 del ejercicio.</html>";
	private static final String MENSAJE_INFORMACION_NO_DEDUCIBLE_REGIMEN_SIMPLIFICADO = "<html>Verifique si ha declarado cuotas deducibles en el modelo 421 del 4º trimestre.</html>";
	private static final String MENSAJE_INFORMACION_AUTOLIQUIDACIONES_PERIODICAS_425 = "<html>Discrepancia entre la casilla 115 y 116: revise su declaración, <br>en particular, cuotas deducibles y casillas 114 y 116.</html>";
	/**
	 * The year in the text is one more than the parsed Configuracion.EJERCICIO. It is computed once, when the
	 * class is loaded.
	 */
	private static final String MENSAJE_INFORMACION_VOLUMEN_OPERACIONES_SUPERA_LIMITE_GRAN_EMPRESA = "<html><div align='left'>Por superar el volumen de operaciones de "+DESCRIPCION_VALOR_LIMITE_GRAN_EMPRESA_POR_VOLUMEN_OPERACIONES+" &euro, ha pasado a tener la consideración de Gran Empresa<br> para el " + (Integer.parseInt(Configuracion.EJERCICIO) + 1) + ", por lo que deberá presentar declaración censal de modificación comunicando tal circunstancia; <br> su periodo de liquidación en el " + (Integer.parseInt(Configuracion.EJERCICIO) + 1) + " será mensual (Modelo 417) y estará obligado a llevar los libros registro<br> a través de la sede electrónica de la ATC.</div></html>";
	/**
	 * As in the gran empresa text, the year is EJERCICIO plus one, built during class
	 * initialization; a non-numeric EJERCICIO makes Integer.parseInt throw there, so the whole
	 * class fails to initialize rather than a single action.
	 */
	private static final String MENSAJE_INFORMACION_IMPORTE_EXCLUSION_VOLUMEN_OPERACIONES_REPEP_425 = "<html><div align='left'>Por superar el volumen de operaciones de "+DESCRIPCION_VALOR_AVISO_IMPORTE_EXCLUSION_VOLUMEN_OPERACIONES_REPEP+" &euro, ha quedado excluido del REPEP para el "+ (Integer.parseInt(Configuracion.EJERCICIO) + 1) +", por lo que<br> deberá presentar declaración censal de modificación comunicando la exclusión del REPEP y su inclusión en el<br> régimen de tributación que le corresponda.</div></html>";
	
	/**
	 * Gives access to the frame, bindings, module, cached summaries and progress dialog used by
	 * every handler through the protected getters; it is set only in the constructor.
	 */
	private PAModelo425Base paModelo425Base = null;


	/**
	 * The model must not be null, since every handler and getter calls through it on first use.
	 */
	public ControladorActionPerformedBase(PAModelo425Base paModelo425Base){
		super();
		this.paModelo425Base = paModelo425Base;
	}



	@Override
	public void actionPerformed(ActionEvent ae) {
		// Components without a name are ignored, and the name is also the action key, so each
		// button or menu item must be named exactly after an Accion constant. The cast assumes the
		// event source is a Component.
		if (StringUtils.isEmpty(((Component) ae.getSource()).getName()))
			return;
		getLog().trace("actionPerformed [name=" + ((Component) ae.getSource()).getName() + ", " + ae.getSource() + "]");
		// Enum.valueOf throws IllegalArgumentException for a name that is not an Accion constant,
		// and that exception leaves this listener. An Accion constant not tested in the chain
		// below is accepted but does nothing.
		JFrameModeloComun.Accion accion = JFrameModeloComun.Accion.valueOf(((Component) ae.getSource()).getName());
		if (JFrameModeloComun.Accion.SALIR == accion)
			getPAModelo425Base().salir();
		// Acción Nueva declaración vacia
		else if (JFrameModeloComun.Accion.NUEVA_DECLARACION_VACIA == accion)
			accionNuevaDeclaracion();
		// Acción Nueva declaración copia
		else if (JFrameModeloComun.Accion.NUEVA_DECLARACION_COPIA == accion)
			accionCopiaDeclaracion(accion);
		// Acción Copiar datos identificativos
		else if (JFrameModeloComun.Accion.NUEVA_COPIA_DATOS_IDENTIFICATIVOS == accion)
			accionCopiaDatosIdentificativos(accion);
		// Acción Abrir declaración
		else if (JFrameModeloComun.Accion.ABRIR == accion)
			accionAbrirDeclaracion(accion);
		// Acción Guardar declaración
		else if (JFrameModeloComun.Accion.GUARDAR == accion)
			accionGuardarDeclaracion(accion);
		// Acción Eliminar declaración
		else if (JFrameModeloComun.Accion.ELIMINAR == accion)
			accionEliminarDeclaracion();
		// Acción Importar declaraciones
		else if (JFrameModeloComun.Accion.IMPORTAR_DECLARACIONES == accion)
			accionImportarDeclaraciones(accion);
		// Acción Exportar declaraciones
		else if (JFrameModeloComun.Accion.EXPORTAR_DECLARACIONES == accion)
			accionExportarDeclaraciones(accion);
		// Acción Importar declaraciones de ejercicios anteriores
		else if (JFrameModeloComun.Accion.IMPORTAR_DECLARACIONES_EJERCICIOS_ANTERIORES == accion)
			accionImportarDeclaracionesEjerciciosAnteriores(accion);
		// Acción Borrador
		else if (JFrameModeloComun.Accion.BORRADOR == accion)
			accionGenerarBorrador(accion);
		// Acción Presentación presencial
		else if (JFrameModeloComun.Accion.PRESENTACION_PRESENCIAL == accion)
			accionPresentacionPresencial(accion);
		// Acción Presentación telemática
		else if (JFrameModeloComun.Accion.PRESENTACION_TELEMATICA == accion)
			accionPresentacionTelematica(accion);
		// Acción Presentación telemática colectiva
		else if (JFrameModeloComun.Accion.PRESENTACION_TELEMATICA_COLECTIVA == accion)
			accionGenerarPresentacionTelematicaColectiva(accion);
		// Accion configurar proxy
		else if (JFrameModeloComun.Accion.CONFIGURACION_PROXY == accion)
			accionConfigurarProxy(accion);
		// Accion acerca de
		else if (JFrameModeloComun.Accion.MOSTRAR_ACERCA == accion)
			accionMostrarAcercaDe();
		// Accion ayuda
		else if (JFrameModeloComun.Accion.AYUDA == accion)
			accionMostrarAyuda();
	}



	/**
	 * Creates and loads an empty declaration on the event thread without a worker. When there are
	 * unsaved changes, option 0 saves synchronously and refreshes the date and summaries, option 1
	 * discards them, and -1 or 2 cancel the action.
	 */
	private void accionNuevaDeclaracion() {
		Boolean continuarAccion = Boolean.TRUE;
		if (getPAModelo425Base().requiereAccionGuardar()) {
			switch (SwingUtils.mostrarDialogo(getJFrame(),
					"<html>La declaración actual no se ha guardado desde<br/>el último cambio ¿Desea guardarla?</html>")) {
				// Options -1 and 2 both end the action and leave the current declaration
				// untouched.
				case -1: {
					continuarAccion = Boolean.FALSE;
					break;
				}
				case 0: {
					try {
						continuarAccion = Boolean.TRUE;
						// A failed save shows the error and returns, so the unsaved declaration
						// stays loaded and no new one is created.
						getModuloPA().guardar(getBindings().getDeclaracion());
						getPAModelo425Base().setFechaUltimaModificacion(getBindings().getDeclaracion().getFechaUltimaModificacion());
						getPAModelo425Base().setResumenes(getModuloPA().leerResumenes());
					} catch (Exception ex) {
						getLog().info("Error: " + ex);
						SwingUtils.mostrarDialogoError(getJFrame(), ex.getMessage());
						return;
					}
					break;
				}
				case 1: {
					// Discarding sets the model's last modification date from the current
					// declaration without writing the declaration anywhere.
					getPAModelo425Base().setFechaUltimaModificacion(getBindings().getDeclaracion().getFechaUltimaModificacion());
					continuarAccion = Boolean.TRUE;
					break;
				}
				case 2: {
					continuarAccion = Boolean.FALSE;
					break;
				}
			}
		}

		if (continuarAccion) {
			try {
				// If creating or loading the new declaration throws, the error is shown, but the
				// switch to the identification tab below still runs.
				getPAModelo425Base().cargarDeclaracion(getModuloPA().crearNuevaDeclaracion());
			} catch (ModeloComunException mce) {
				SwingUtils.mostrarDialogoError(getJFrame(), mce.getMessage());
				getLog().info("error al crear una nueva declaración");
			}
			getJFrame().getPanelHoja().getJTabbedPane().setSelectedIndex(PanelHoja.TAB_DATOS_IDENTIFICATIVOS);
			getLog().info("error al crear una nueva declaración");
		}

	}

	/**
	 * Opens a selection dialog over the cached summaries, and a null identifier means nothing was
	 * chosen. The save decision is not carried out here but sent to the worker as the first
	 * argument: TRUE to save, FALSE to discard, and null when there were no unsaved changes.
	 */
	private void accionCopiaDeclaracion(JFrameModeloComun.Accion accion) {
		Boolean continuarAccion = Boolean.TRUE;
		DialogoSeleccionarDeclaracion dialogo = new DialogoSeleccionarDeclaracion(getPAModelo425Base().getResumenes(), "Copiar", "Copiar declaración", getPAModelo425Base().getImagenEscudo());
		SwingUtils.centrar(getJFrame(), dialogo);
		dialogo.setVisible(true);
		if (dialogo.getIdentificador() != null) {
			getLog().info("declaración seleccionada para copiar [identificador = " + dialogo.getIdentificador());
			Boolean requiereGuardado = null;
			if (getPAModelo425Base().requiereAccionGuardar()) {
				switch (SwingUtils.mostrarDialogo(getJFrame(), "<html>La declaración actual no se ha guardado desde<br/>el último cambio ¿Desea guardarla?</html>")) {
					case -1: {
						continuarAccion = false;
						break;
					}
					case 0: {
						requiereGuardado = Boolean.TRUE;
						break;
					}
					case 1: {
						requiereGuardado = Boolean.FALSE;
						break;
					}
					case 2: {
						continuarAccion = false;
						break;
					}
				}
			}
			if (continuarAccion) {
				boolean esDialogoProgresoVisible = false;
				// The progress dialog is shown only when the chosen summary's getNumeroDeclaracion
				// exceeds 50; for example 51 shows it and 50 keeps it hidden. The loop stops at
				// the first matching identifier, and if none matches the dialog stays hidden.
				for (DeclaracionResumida resumen : getPAModelo425Base().getResumenes()) {
					if (dialogo.getIdentificador().equals(resumen.getIdentificador())) {
						if (resumen.getNumeroDeclaracion() > 50) {
							esDialogoProgresoVisible = true;
						}
						break;
					}
				}
				// Editing stays disabled after this method returns; nothing in this class turns it
				// back on.
				getJFrame().habilitarEdicion(false);
				getPAModelo425Base().getDialogoProgreso().setVisible(esDialogoProgresoVisible);
				// The worker receives the arguments in the order {requiereGuardado, identificador}
				// for this Accion.
				new AccionWorker(getPAModelo425Base(), accion, new Object[] { requiereGuardado, dialogo.getIdentificador() }).execute();
			}
		}
	}

	/**
	 * Follows the same steps as accionCopiaDeclaracion; only the dialog title and the Accion
	 * passed to the worker differ.
	 */
	private void accionCopiaDatosIdentificativos(JFrameModeloComun.Accion accion) {
		Boolean continuarAccion = Boolean.TRUE;
		DialogoSeleccionarDeclaracion dialogo = new DialogoSeleccionarDeclaracion(getPAModelo425Base().getResumenes(), "Copiar", "Copiar datos identificativos", getPAModelo425Base().getImagenEscudo());
		SwingUtils.centrar(getJFrame(), dialogo);
		dialogo.setVisible(true);
		if (dialogo.getIdentificador() != null) {
			getLog().info("declaración seleccionada para copiar datos identificativos [identificador = " + dialogo.getIdentificador());
			Boolean requiereGuardado = null;
			if (getPAModelo425Base().requiereAccionGuardar()) {
				switch (SwingUtils.mostrarDialogo(getJFrame(), "<html>La declaración actual no se ha guardado desde<br/>el último cambio ¿Desea guardarla?</html>")) {
					case -1: {
						continuarAccion = false;
						break;
					}
					case 0: {
						requiereGuardado = Boolean.TRUE;
						break;
					}
					case 1: {
						requiereGuardado = Boolean.FALSE;
						break;
					}
					case 2: {
						continuarAccion = false;
						break;
					}
				}
			}
			if (continuarAccion) {
				boolean esDialogoProgresoVisible = false;
				for (DeclaracionResumida resumen : getPAModelo425Base().getResumenes()) {
					if (dialogo.getIdentificador().equals(resumen.getIdentificador())) {
						if (resumen.getNumeroDeclaracion() > 50) {
							esDialogoProgresoVisible = true;
						}
						break;
					}
				}
				getJFrame().habilitarEdicion(false);
				getPAModelo425Base().getDialogoProgreso().setVisible(esDialogoProgresoVisible);
				new AccionWorker(getPAModelo425Base(), accion, new Object[] { requiereGuardado, dialogo.getIdentificador() }).execute();
			}
		}
	}

	/**
	 * Follows the same steps as the copy actions but first needs at least one cached summary; with
	 * a null or empty list it only shows a message. Each summary is logged before the dialog
	 * opens.
	 */
	private void accionAbrirDeclaracion(JFrameModeloComun.Accion accion) {
		Boolean continuarAccion = Boolean.TRUE;
		if (getPAModelo425Base().getResumenes() != null && getPAModelo425Base().getResumenes().size() > 0) {
			for (DeclaracionResumida resumen : getPAModelo425Base().getResumenes())
				getLog().info(resumen);
			DialogoSeleccionarDeclaracion dialogo = new DialogoSeleccionarDeclaracion(getPAModelo425Base().getResumenes(), "Abrir", "Abrir declaración", getPAModelo425Base().getImagenEscudo());
			SwingUtils.centrar(getJFrame(), dialogo);
			dialogo.setVisible(true);
			if (dialogo.getIdentificador() != null) {
				getLog().info("declaración seleccionada para abrir [identificador = " + dialogo.getIdentificador());
				Boolean requiereGuardado = null;
				if (getPAModelo425Base().requiereAccionGuardar()) {
					switch (SwingUtils.mostrarDialogo(getJFrame(), "<html>La declaración actual no se ha guardado desde<br/>el último cambio ¿Desea guardarla?</html>")) {
						case -1: {
							continuarAccion = false;
							break;
						}
						case 0: {
							requiereGuardado = Boolean.TRUE;
							break;
						}
						case 1: {
							requiereGuardado = Boolean.FALSE;
							break;
						}
						case 2: {
							continuarAccion = false;
							break;
						}
					}
				}
				if (continuarAccion) {
					boolean esDialogoProgresoVisible = false;
					for (DeclaracionResumida resumen : getPAModelo425Base().getResumenes()) {
						if (dialogo.getIdentificador().equals(resumen.getIdentificador())) {
							if (resumen.getNumeroDeclaracion() > 50) {
								esDialogoProgresoVisible = true;
							}
							break;
						}
					}
					getJFrame().habilitarEdicion(false);
					getPAModelo425Base().getDialogoProgreso().setVisible(esDialogoProgresoVisible);
					new AccionWorker(getPAModelo425Base(), accion, new Object[] { requiereGuardado, dialogo.getIdentificador() }).execute();
				}
			}
		} else {
			JOptionPane.showMessageDialog(getJFrame(), "No hay declaraciones almacenadas");
		}
	}

	/**
	 * Saves through the worker only when the model reports unsaved changes; otherwise the action
	 * does nothing. The worker receives a null argument array.
	 */
	private void accionGuardarDeclaracion(JFrameModeloComun.Accion accion) {
		if (getPAModelo425Base().requiereAccionGuardar()) {
			getJFrame().habilitarEdicion(false);
			getPAModelo425Base().getDialogoProgreso().setVisible(true);
			new AccionWorker(getPAModelo425Base(), accion, null).execute();
		}
	}

	/**
	 * When the current declaration has an identifier, option 0 deletes it, option 1 opens the
	 * chooser to delete a different one, and option 2 cancels. A declaration without an identifier
	 * goes straight to the chooser.
	 */
	private void accionEliminarDeclaracion() {
		if (!StringUtils.isEmpty(getBindings().getDeclaracion().getIdentificador())) {
			switch (SwingUtils.mostrarDialogo(getJFrame(), "<html>¿Desea eliminar la declaración actual?<br/><br/>(Pulse <u>No</u> si desea seleccionar<br/>otra declaración para eliminar)</html>")) {
				case 0: {
					getLog().info("declaración seleccionada para eliminar [identificador = " + getBindings().getDeclaracion().getIdentificador());
					getJFrame().habilitarEdicion(false);
					getPAModelo425Base().getDialogoProgreso().setVisible(true);
					// The worker runs in the background, so the empty declaration below is loaded
					// on the event thread while the deletion may still be running.
					new AccionWorker(getPAModelo425Base(), JFrameModeloComun.Accion.ELIMINAR, new Object[] { getBindings().getDeclaracion().getIdentificador() }).execute();
					try {
						getPAModelo425Base().cargarDeclaracion(getModuloPA().crearNuevaDeclaracion());
					} catch (ModeloComunException mce) {
						SwingUtils.mostrarDialogoError(getJFrame(), mce.getMessage());
					}					
					getJFrame().getPanelHoja().getJTabbedPane().setSelectedIndex(PanelHoja.TAB_DATOS_IDENTIFICATIVOS);
					break;
				}
				case 1: {
					eliminarDeclaracion();
					break;
				}
				case 2: {
					getLog().info("eliminación de declaración actual cancelada");
					SwingUtils.mostrarDialogoAceptar(getJFrame(), "<html>Eliminación cancelada por el usuario</html>");
					break;
				}
			}
		} else {
			eliminarDeclaracion();
		}
	}

	private void accionImportarDeclaraciones(JFrameModeloComun.Accion accion) {
		// The extension passed to the chooser is "atc", with the dot removed. A null chooser from
		// SwingUtils is reported as an unexpected error.
		JFileChooser jFileChooser = SwingUtils.seleccionFicheros(getJFrame(), null, ".atc".replace(".", "").trim());
		if (jFileChooser != null) {
			int resultado = jFileChooser.showDialog(getJFrame(), "Importar");
			if (resultado == JFileChooser.APPROVE_OPTION) {
				// Only files picked from exactly the program's declarations directory are
				// rejected, by comparing absolute path strings; a subdirectory passes this test.
				if (StringUtils.equals(jFileChooser.getCurrentDirectory().getAbsolutePath(), getPAModelo425Base().getDirectorioDeclaraciones().getAbsolutePath())) {
					getLog().info("No se puede importar de declaraciones del propio de directorio de trabajo.");
					SwingUtils.mostrarDialogoError(getJFrame(), "<html>Las declaraciones seleccionadas ya existen en el programa.");
				} else {
					// Unlike the open, copy and delete actions, this one does not disable editing;
					// it only shows the progress dialog.
					getPAModelo425Base().getDialogoProgreso().setVisible(true);
					new AccionWorker(getPAModelo425Base(), accion, new Object[] { jFileChooser }).execute();
				}
			}
		} else {
			getLog().info("No se pudo generar y abrir la ventana para selección de archivos a importar");
			SwingUtils.mostrarDialogoError(getJFrame(), "<html>Error inesperado</html>");
		}
	}

	private void accionExportarDeclaraciones(JFrameModeloComun.Accion accion) {
		try {
			// The summaries are read again from the module instead of taken from the model's
			// cached list. A ModeloComunException here only prints a stack trace, and no dialog
			// opens.
			DialogoExportacion dialogo = new DialogoExportacion(getPAModelo425Base().getImagenEscudo(), getModuloPA().leerResumenes());
			SwingUtils.centrar(getJFrame(), dialogo);
			dialogo.setVisible(true);
			if (DialogoExportacion.ACCION_ACEPTAR == dialogo.getAccion()) {
				getPAModelo425Base().getDialogoProgreso().setVisible(true);
				new AccionWorker(getPAModelo425Base(), accion, new Object[] { dialogo.getDeclaracionesSeleccionadas(), dialogo.getDestino() }).execute();
			}
		} catch (ModeloComunException mce) {
			mce.printStackTrace();
		}
	}

	private void accionImportarDeclaracionesEjerciciosAnteriores(JFrameModeloComun.Accion accion) {
		// The chooser starts in the parent of the working directory. There is no same-directory
		// check and no progress dialog, and the worker receives the working directory as its
		// second argument.
		JFileChooser jFileChooser = SwingUtils.seleccionFicheros(getJFrame(), new File(getPAModelo425Base().getDirectorioTrabajo().getParent()), ".atc".replace(".", "").trim());
		if (jFileChooser != null) {
			int resultado = jFileChooser.showDialog(getJFrame(), "Importar");
			if (resultado == JFileChooser.APPROVE_OPTION) {
				new AccionWorker(getPAModelo425Base(), accion, new Object[] { jFileChooser, getPAModelo425Base().getDirectorioTrabajo() }).execute();
			}
		} else {
			getLog().info("No se pudo generar y abrir la ventana para selección de archivos a importar");
			SwingUtils.mostrarDialogoError(getJFrame(), "<html>Error inesperado</html>");
		}
	}

	/**
	 * Order of checks: save if needed, stop on any error in the message panel, build the default
	 * PDF path with the last flag false, then ask the user. In Oat mode the dialog is skipped,
	 * editing stays enabled, and the default file goes straight to the worker.
	 */
	private void accionGenerarBorrador(JFrameModeloComun.Accion accion) {
		if (!guardarAntesAccion("<html>No se puede generar el borrador hasta que guarde la declaración. &iquest;Desea guardarla?</html>"))
			return;
		if (getModuloPA().contieneErrores(getJFrame().getPanelMensajes().getMensajes())) {
			SwingUtils.mostrarDialogoError(getJFrame(), "<html>La declaración actual presenta errores</html>");
			return;
		}
		
		DialogoGeneraPresentacion dialogo = new DialogoGeneraPresentacion(getPAModelo425Base().getImagenEscudo());
		dialogo.setTitle("Generar borrador");
		try {
			dialogo.setFicheroPdf(PAUtils.crearFicheroDefecto(getBindings().getDeclaracion().getModelo(), getBindings().getDeclaracion().getEjercicio(), getBindings().getDeclaracion().getDeclarante().getDatosPersonales().getNif(), false, getPAModelo425Base().isOat()));
		} catch (Exception ex) {
			getLog().info("no se ha podido generar el borrador");
		}
		if (!getPAModelo425Base().isOat()) {
			SwingUtils.centrar(getJFrame(), dialogo);
			dialogo.setVisible(true);
			if (DialogoGeneraPresentacion.ACCION_ACEPTAR != dialogo.getAccion())
				return;
			getLog().info("PDF='" + dialogo.getFicheroPdf() + "']");
			getJFrame().habilitarEdicion(false);
			getPAModelo425Base().getDialogoProgreso().setVisible(true);
		}
		// The worker receives getFicheroPdf read from the dialog after it closes, not the value
		// computed above.
		new AccionWorker(getPAModelo425Base(), accion, new Object[] { dialogo.getFicheroPdf() }).execute();
	}

	/**
	 * Adds two checks to those of the draft action: mandatory electronic filing, tested once by
	 * the declarant's NIF and once over the whole declaration, both with the argument "1". If
	 * either check is true, the official document is refused. It then checks for unapplied editor
	 * data and runs the threshold warnings before building the PDF path with the last flag true.
	 */
	private void accionPresentacionPresencial(JFrameModeloComun.Accion accion) {
		if (!guardarAntesAccion("<html>No se puede generar la presentación oficial hasta que guarde la declaración. &iquest;Desea guardarla?</html>"))
			return;
		if (getModuloPA().contieneErrores(getJFrame().getPanelMensajes().getMensajes())) {
			SwingUtils.mostrarDialogoError(getJFrame(), "<html>La declaración actual presenta errores</html>");
			return;
		}
		
		if (getModuloPA().isTipoEntidadPresentacionTelematicaObligatoria(getBindings().getDeclaracion().getDeclarante().getNif(), "1")) {
			SwingUtils.mostrarDialogoError(getJFrame(), "<html><div align=\'center\'>No es posible obtener el documento de presentación oficial.<br><br>Se establece  presentación telemática obligatoria de este<br>modelo, con excepción de determinados supuestos.<br><br>No es uno de los supuestos de excepción que se<br>indican en la Resolución de 1 de abril de 2024.<br></div></html>");
			return;
		}
		
		if (getModuloPA().isTipoEntidadPresentacionTelematicaObligatoriaOtrosNIF(getBindings().getDeclaracion(), "1")) {
			SwingUtils.mostrarDialogoError(getJFrame(), "<html><div align=\'center\'>No es posible obtener el documento de presentación oficial.<br><br>Se establece  presentación telemática obligatoria de este<br>modelo, con excepción de determinados supuestos.<br><br>No es uno de los supuestos de excepción que se<br>indican en la Resolución de 1 de abril de 2024.<br></div></html>");
			return;
		}		
		
		// datosPendientesEditores reads the editor widgets each time it is called, once for this
		// test, once for the message and once for the tab index. Answering No moves to the tab
		// holding the unapplied data; any other answer continues.
		if (datosPendientesEditores() != 0)
		{
			if (SwingUtils.mostrarDialogoSiNo(getJFrame(), mensajePendienteEditor(datosPendientesEditores()) + ". ¿Desea continuar?") == JOptionPane.NO_OPTION)
			{
				getJFrame().getPanelHoja().getJTabbedPane().setSelectedIndex(datosPendientesEditores());
				return;
			}
		}
		
		DialogoGeneraPresentacion dialogo = new DialogoGeneraPresentacion(getPAModelo425Base().getImagenEscudo());
		
		
		// A false result means the user cancelled one of the warnings, and nothing is generated.
		if (ventanasEmergentesTotalOperacionesMacrodatos())
		{
			try {
				dialogo.setFicheroPdf(PAUtils.crearFicheroDefecto(getBindings().getDeclaracion().getModelo(), getBindings().getDeclaracion().getEjercicio(), getBindings().getDeclaracion().getDeclarante().getDatosPersonales().getNif(), true, getPAModelo425Base().isOat()));
			} catch (Exception ex) {
				getLog().info("no se ha podido generar el fichero de presentación presencial");
			}
			if (!getPAModelo425Base().isOat()) {
				SwingUtils.centrar(getJFrame(), dialogo);
				dialogo.setVisible(true);
				if (DialogoGeneraPresentacion.ACCION_ACEPTAR != dialogo.getAccion())
					return;
				getLog().info("PDF='" + dialogo.getFicheroPdf() + "']");
				getJFrame().habilitarEdicion(false);
				getPAModelo425Base().getDialogoProgreso().setVisible(true);
			}
			new AccionWorker(getPAModelo425Base(), accion, new Object[] { dialogo.getFicheroPdf() }).execute();
		}
	}

	/**
	 * Runs the same checks as the presencial action except the mandatory-filing checks and the PDF
	 * dialog; the worker receives only the Oat flag.
	 */
	private void accionPresentacionTelematica(JFrameModeloComun.Accion accion) {
		if (!guardarAntesAccion("<html>No se puede generar la presentación telemática hasta que guarde la declaración. &iquest;Desea guardarla?</html>"))
			return;
		
		if (getModuloPA().contieneErrores(getJFrame().getPanelMensajes().getMensajes())) {
			SwingUtils.mostrarDialogoError(getJFrame(), "<html>La declaración actual presenta errores</html>");
			return;
		}
		
		if (datosPendientesEditores() != 0)
		{
			if (SwingUtils.mostrarDialogoSiNo(getJFrame(), mensajePendienteEditor(datosPendientesEditores()) + ". ¿Desea continuar?") == JOptionPane.NO_OPTION)
			{
				getJFrame().getPanelHoja().getJTabbedPane().setSelectedIndex(datosPendientesEditores());
				return;
			}
		}
		
		if (ventanasEmergentesTotalOperacionesMacrodatos())
		{
			try {
				// Creates the Presentaciones folder under the working directory. An IOException
				// here is ignored, so the worker starts whether or not the folder exists.
				FileUtils.forceMkdir(PAUtils.ficheroHijo(getPAModelo425Base().getDirectorioTrabajo(), "Presentaciones"));
			} catch (IOException e) {
			}
			new AccionWorker(getPAModelo425Base(), accion, new Object[] { getPAModelo425Base().isOat() }).execute();
			getJFrame().habilitarEdicion(false);
			getPAModelo425Base().getDialogoProgreso().setVisible(true);
		}
		
	}
	
	/**
	 * Shows the progress dialog, then does the rest in a Runnable posted with invokeLater, which
	 * runs on the event thread after this event has been handled. Each branch inside the Runnable,
	 * including the ModeloComunException handler, hides the progress dialog again.
	 */
	private void accionGenerarPresentacionTelematicaColectiva(JFrameModeloComun.Accion accion) {
		getPAModelo425Base().getDialogoProgreso().setVisible(true);
		SwingUtilities.invokeLater(new Runnable() 
		{
			
			@Override
			public void run() 
			{
				final List<DeclaracionBaseTributos> declaracionesValidasTelematicaConjunta = new ArrayList<>();
				if (!guardarAntesAccion("<html>No se puede generar la presentación telemática colectiva hasta que guarde la declaración. &iquest;Desea guardarla?</html>"))
				{
					getPAModelo425Base().getDialogoProgreso().setVisible(false);
					return;
				}
				try 
				{
					if (getPAModelo425Base().getResumenes() != null && getPAModelo425Base().getResumenes().size() > 0)
					{
						
						// Each stored declaration is read in full by identifier, its módulos and
						// epígrafes are completed, and it is validated with the flag false. Only
						// valid declarations are marked with estableceProcedenciaProgramaAyuda and
						// collected. All of this runs on the event thread, so the window does not
						// respond while the declarations are read.
						for (DeclaracionResumida declaracionResumida : getPAModelo425Base().getResumenes())
						{
							final Declaracion declaracion = getModuloPA().getGestorDeclaraciones().leerDeclaracion(declaracionResumida.getIdentificador());
							getModuloPA().completarModulosEpigrafes(declaracion);
							if (getModuloPA().getValidador().isDeclaracionValida(declaracion, false)) {
								getModuloPA().estableceProcedenciaProgramaAyuda(declaracion);
								declaracionesValidasTelematicaConjunta.add(declaracion);
							}
						}
						if (declaracionesValidasTelematicaConjunta != null && declaracionesValidasTelematicaConjunta.size() > 0) {
							getPAModelo425Base().getDialogoProgreso().setVisible(false);
							getPAModelo425Base().generarPresentacionConjunta(declaracionesValidasTelematicaConjunta, JFrameModeloComun.Accion.PRESENTACION_TELEMATICA_COLECTIVA);
						} else {
							SwingUtils.mostrarDialogoError(getJFrame(), "<html><div style=\'text-align: justify;\'>No existen declaraciones validas. Solo se podrán presentar de forma colectiva aquellas autoliquidaciones que no <br> conlleven ingreso, es decir, aquellas cuyo resultado sea importe cero, a compensar o a devolver, o las que resulten <br>a ingresar pero se solicite domiciliación o fraccionamiento.</div></html>");
							getPAModelo425Base().getDialogoProgreso().setVisible(false);
						}
					} else {
						JOptionPane.showMessageDialog(getJFrame(), "No hay declaraciones almacenadas");
						getPAModelo425Base().getDialogoProgreso().setVisible(false);
					}
				} catch (ModeloComunException e) {
					JOptionPane.showMessageDialog(getJFrame(), "No hay declaraciones almacenadas");
					getPAModelo425Base().getDialogoProgreso().setVisible(false);
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Applies the proxy settings only when the dialog is accepted. The worker receives the
	 * settings object, with no progress dialog and no editing lock.
	 */
	private void accionConfigurarProxy(JFrameModeloComun.Accion accion) {
		DialogoConfigurarProxy dialogoProxy = new DialogoConfigurarProxy(getPAModelo425Base().getServicio().getDatosConfiguracionServicio());
		SwingUtils.centrar(getJFrame(), dialogoProxy);
		dialogoProxy.setVisible(true);
		if (DialogoConfigurarProxy.ACCION_ACEPTAR == dialogoProxy.getAccion()) {
			new AccionWorker(getPAModelo425Base(), accion, new Object[] { dialogoProxy.getDatosConfiguracion() }).execute();
		}
	}

	/**
	 * Uses the model's portada window as the about box; it is made visible before it is centred.
	 */
	private void accionMostrarAcercaDe() {
		getPAModelo425Base().getPortada().setVisible(true);
		SwingUtils.centrar(getPAModelo425Base().getPortada());
	}

	private void accionMostrarAyuda() {
		File directorioJar = PAUtils.getDirectorioJar();
		// The manual is looked up in the jar's directory, or in the current directory when that
		// directory is null; for a modelo value of 425 the name is Manual_Modelo_425.pdf.
		File fayuda = new File((directorioJar != null ? directorioJar.getAbsolutePath() : ".") + File.separator + "Manual_Modelo_" + getModuloPA().getModelo() + ".pdf");
		try {
			// Code 3 runs /usr/bin/open, code 2 uses java.awt.Desktop, and any other value runs
			// rundll32 with the URL file protocol handler. Any exception from these is logged with
			// its full stack trace and reported in a dialog.
			if (fayuda.exists()) {
				// El visor se elige según el sistema operativo detectado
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
	 * Lets the user choose any stored declaration to delete after a Yes/No confirmation. If the
	 * choice is the declaration being edited, an empty one is loaded in its place while the worker
	 * deletes. With no summaries it only shows a message.
	 */
	private void eliminarDeclaracion() {
		if (getPAModelo425Base().getResumenes() != null && getPAModelo425Base().getResumenes().size() > 0) {
			for (DeclaracionResumida resumen : getPAModelo425Base().getResumenes())
				getLog().info(resumen);
			DialogoSeleccionarDeclaracion dialogo = new DialogoSeleccionarDeclaracion(getPAModelo425Base().getResumenes(), "Eliminar", "Eliminar declaración", getPAModelo425Base().getImagenEscudo());
			SwingUtils.centrar(getJFrame(), dialogo);
			dialogo.setVisible(true);
			if (dialogo.getIdentificador() != null) {
				if (SwingUtils.mostrarDialogoSiNo(getJFrame(), "<html>¿ Está seguro que desea eliminar la declaración ?</html>") == JOptionPane.YES_OPTION) {
					getLog().info("declaración seleccionada para eliminar [identificador = " + dialogo.getIdentificador());
					getJFrame().habilitarEdicion(false);
					getPAModelo425Base().getDialogoProgreso().setVisible(true);
					new AccionWorker(getPAModelo425Base(), JFrameModeloComun.Accion.ELIMINAR, new Object[] { dialogo.getIdentificador() }).execute();
					if (dialogo.getIdentificador().equals(getBindings().getDeclaracion().getIdentificador())) {
						try {
							getPAModelo425Base().cargarDeclaracion(getModuloPA().crearNuevaDeclaracion());
						} catch (ModeloComunException mce) {
							SwingUtils.mostrarDialogoError(getJFrame(), mce.getMessage());
						}								
					}
				} else {
					getLog().info("eliminación cancelada");
					SwingUtils.mostrarDialogoAceptar(getJFrame(), "<html>Eliminación cancelada por el usuario</html>");
				}
			}
		} else {
			JOptionPane.showMessageDialog(getJFrame(), "No hay declaraciones almacenadas");
		}
	}
	
	/**
	 * Returns the tab index of the first editor that holds input not yet applied, checking
	 * statistical data (1), then representatives (2), then the simplified regime (5), and returns
	 * 0 when all of them are empty. The same values select the text in mensajePendienteEditor, so
	 * a new editor needs a matching case there and a matching tab position.
	 */
	private int datosPendientesEditores()
	{
		if (!StringUtils.isEmpty(getJFrame().getPanelDatosEstadisticosContenido().getPanelDatosEstadisticos().getPanelEdicionOpeDatosEstadisticos().getJcmbClave().getSelectedItem().toString()) ||
			!StringUtils.isEmpty(getJFrame().getPanelDatosEstadisticosContenido().getPanelDatosEstadisticos().getPanelEdicionOpeDatosEstadisticos().getJcmbCodigoActividad().getSelectedItem().toString()) ||
			!StringUtils.isEmpty(getJFrame().getPanelDatosEstadisticosContenido().getPanelDatosEstadisticos().getPanelEdicionOpeDatosEstadisticos().getJcmbRegimen().getSelectedItem().toString()))
		{
			return 1;
		} else if (!StringUtils.isEmpty(getJFrame().getPanelRepresentantes().getPanelEdicionRepresentantes().getPanelDatosPersonales().getJtxfNif().getText()) ||
					!StringUtils.isEmpty(getJFrame().getPanelRepresentantes().getPanelEdicionRepresentantes().getPanelDatosPersonales().getJtxfNombre().getText()))
		{
			return 2;
		} else if (!StringUtils.isEmpty(getJFrame().getPanelRegimenSimplificado().getPanelEdicionEntidad().getJcmbSector().getSelectedItem().toString()) ||
					!StringUtils.isEmpty(getJFrame().getPanelRegimenSimplificado().getPanelEdicionEntidad().getJcmbEpigrafe().getSelectedItem().toString()))
		{
			return 5;
		}
		
		return 0;
	}
	
	/**
	 * Any number other than 1, 2 or 5 gives an empty text.
	 */
	private String mensajePendienteEditor(int numeroMensaje)
	{
		String mensaje = "";
		switch (numeroMensaje)
		{
		case 1:
			mensaje = "Existen datos pendientes en el editor de datos estadísticos sin actualizar en la declaración";
			break;
		case 2:
			mensaje = "Existen datos pendientes en el editor de datos de representantes sin actualizar en la declaración";
			break;
		case 5:
			mensaje = "Existen datos pendientes en el editor de módulos de epígrafes sin actualizar en la declaración";
			break;
		}		
		return mensaje;
	}

	/**
	 * Returns true when there is nothing to save or the save succeeded, and false when the user
	 * declines or the save throws. After saving it refreshes the cached summaries and the date,
	 * revalidates, and copies the module's messages into the message panel, so the error check
	 * that callers run next sees the saved state.
	 */
	private boolean guardarAntesAccion(String textoGuardar) {
		if (getPAModelo425Base().requiereAccionGuardar()) {
			if (SwingUtils.mostrarDialogoGuardarYContinuar(getJFrame(), textoGuardar) == JOptionPane.YES_OPTION) {
				try {
					getModuloPA().guardar(getBindings().getDeclaracion());
					getPAModelo425Base().setResumenes(getModuloPA().leerResumenes());
					getPAModelo425Base().setFechaUltimaModificacion(getBindings().getDeclaracion().getFechaUltimaModificacion());
					// Revalida en caso de guardado...
					getModuloPA().isDeclaracionValida(getBindings().getDeclaracion());
					getJFrame().getPanelMensajes().setMensajes(getModuloPA().getMensajes());
				} catch (ModeloComunException mce) {
					// A ModeloComunException whose error code is the missing NIF and name text
					// gets a short dialog; any other failure is only printed. Both cases return
					// false.
					if (mce != null && StringUtils.isNotEmpty(mce.getCodigoError()) && "Introduzca NIF Y Apellidos y nombre/Razón social para guardar la declaración".equals(mce.getCodigoError())) {
						SwingUtils.mostrarDialogoError(getJFrame(), "<html>Introduzca nif y nombre para guardar la declaración</html>");
					} else {
						mce.printStackTrace();
					}
					return false;
				}
			} else {
				return false;
			}
		}
		return true;
	}

	protected PAModelo425Base getPAModelo425Base() {
		return paModelo425Base;
	}

	/**
	 * Handlers reach the module, frame and bindings only through the model on each call, so
	 * anything the model replaces is picked up on the next call.
	 */
	protected ModuloPA425Impl getModuloPA() {
		return getPAModelo425Base().getModuloPA();
	}

	protected JFrameModelo425 getJFrame() {
		return getPAModelo425Base().getJFrame();
	}

	protected Bindings425 getBindings() {
		return getPAModelo425Base().getBindings();
	}

	/**
	 * Package-private, so other classes in this package can use the same logger.
	 */
	Logger getLog() {
		if (ControladorActionPerformedBase.log == null)
			ControladorActionPerformedBase.log = LogManager.getLogger(ControladorActionPerformedBase.class);
		return ControladorActionPerformedBase.log;
	}
	
	/**
	 * 
	 * Metodo para gestionar la visualización de ventanas emergentes
	 * de aviso en función de los datos de la declaración (macrodatos,
	 * cuotas deducibles, gran empresa y exclusión del REPEP),
	 * de esta manera permitimos al usuario saber las consecuencias de estos datos.
	 * 
	 * @return
	 * 			boolean
	 * 				booleano indicando que continue o no.
	 * */
	private boolean ventanasEmergentesTotalOperacionesMacrodatos()
	{
		// The checks run in a fixed order, and the first warning answered with 1 cancels
		// everything. The macrodato check uses the messages from the module's most recent
		// validation.
		if (PAValidacionUtils.isDeclaracionConMacrodato(getModuloPA().getMensajes()) &&
			SwingUtils.mostrarDialogoAdvertencia(getJFrame(), "<html><div align=\'center\'>&nbsp;&nbsp;La declaración contiene casillas con  importes superiores a <b>100.000.000,00&euro </b><br>Pulse Cancelar si desea revisar la declaración <br> <br></div></html>") == 1)
		{
			return false;
		}
		
		// Warns when the IGIC quota total is above zero and no deductible total was entered; a
		// null or zero IGIC total skips this warning.
		if (getBindings().getDeclaracion().getTotalCuotasIGIC() != null &&
			getBindings().getDeclaracion().getTotalCuotasIGIC().doubleValue() > Double.valueOf(0.00) &&
			getBindings().getDeclaracion().getTotalCuotasDeducibles() == null &&
			SwingUtils.mostrarDialogoAdvertencia(getJFrame(), MENSAJE_INFORMACION_NO_DEDUCIBLE_REGIMEN_GENERAL) == 1)			
		{
			return false;
		}
		
		// Applies the same rule to the simplified regime totals.
		if (getBindings().getDeclaracion().getTotalCuotasRegimenSimplificado() != null &&
			getBindings().getDeclaracion().getTotalCuotasRegimenSimplificado().doubleValue() > Double.valueOf(0.00) &&
			getBindings().getDeclaracion().getTotalCuotasDeduciblesRES() == null &&
			SwingUtils.mostrarDialogoAdvertencia(getJFrame(), MENSAJE_INFORMACION_NO_DEDUCIBLE_REGIMEN_SIMPLIFICADO) == 1)			
		{
			return false;
		}
		
		// Warns when the liquidation result is positive and the autoliquidación IGIC income is
		// missing or differs as a double. For example, a result of 150.00 with income 120.00
		// warns, while 150.00 with 150.00 does not.
		if (getBindings().getDeclaracion().getLiquidacion().getResultadoLiquidacion() != null &&
				getBindings().getDeclaracion().getLiquidacion().getResultadoLiquidacion().doubleValue() > Double.valueOf(0.00) &&
				(getBindings().getDeclaracion().getAutoliquidacion().getTotalIngresosIGIC()== null ||
				 (  getBindings().getDeclaracion().getAutoliquidacion().getTotalIngresosIGIC() != null &&
				    getBindings().getDeclaracion().getAutoliquidacion().getTotalIngresosIGIC().doubleValue() != getBindings().getDeclaracion().getLiquidacion().getResultadoLiquidacion().doubleValue()
				 )
				)&&					
			SwingUtils.mostrarDialogoAdvertencia(getJFrame(), MENSAJE_INFORMACION_AUTOLIQUIDACIONES_PERIODICAS_425) == 1)			
		{
			return false;
		}
		
		// DECLARACION DE PROCESO DE GRAN OPERADOR
		if (getBindings().getDeclaracion().getOperacionesEjercicio().getTotalVolumenOperaciones() != null &&
			VALOR_AVISO_LIMITE_GRAN_EMPRESA_POR_VOLUMEN_OPERACIONES < getBindings().getDeclaracion().getOperacionesEjercicio().getTotalVolumenOperaciones().doubleValue())
		{
			// When the volume is strictly above 6010121.04, the gran empresa notice is shown and
			// the method returns true at once, so the REPEP notice is not reached in that run. For
			// example, a volume of 7000000 with a REPEP total of 40000 shows only the first
			// notice.
			SwingUtils.mostrarDialogoAceptar(getJFrame(), MENSAJE_INFORMACION_VOLUMEN_OPERACIONES_SUPERA_LIMITE_GRAN_EMPRESA);
			return true;
		}
		// DECLARACION BAJA VOLUMEN OPERACIONES EN REPEP.
		if (getBindings().getDeclaracion().getOperacionesREPEP().getTotalVolumenOperacionesREPEP() != null &&
				VALOR_AVISO_IMPORTE_EXCLUSION_VOLUMEN_OPERACIONES_REPEP < getBindings().getDeclaracion().getOperacionesREPEP().getTotalVolumenOperacionesREPEP().doubleValue())
		{
			// These notices only inform: the result of mostrarDialogoAceptar is ignored and the
			// method still returns true.
			SwingUtils.mostrarDialogoAceptar(getJFrame(), MENSAJE_INFORMACION_IMPORTE_EXCLUSION_VOLUMEN_OPERACIONES_REPEP_425);
			return true;
		}
		
		// Reached when no warning was cancelled and neither threshold was passed.
		return true;	
	}
	
}
