/*
 * Turns menu and toolbar clicks of the 653 window into actions by reading the source component's
 * name as an Accion constant. New declaration, the IBAN clipboard items, help and the instalment
 * form run directly on the event thread. Open, copy, save, delete, import, export and the service
 * updates gather their choices through dialogs and then start an AccionWorker with positional
 * options. The open, copy, save, delete and update paths disable editing and show the progress
 * dialog first, while import and export only show the dialog. The worker's done hides it and
 * re-enables editing.
 */
package org.bravanor.ext.pa.mod653;

import java.awt.Component;
import java.awt.Desktop;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.exception.ExceptionUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod416.vista.dialogo.DialogoSeleccionarDeclaracion;
import org.bravanor.ext.pa.mod653.logica.managers.impl.ModuloPA653Impl;
import org.bravanor.ext.pa.mod653.vista.JFrameModelo653;
import org.bravanor.ext.pa.tributos.utils.PAUtils;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun.Accion;
import org.bravanor.ext.pa.tributos.vista.dialogos.DialogoConfigurarProxy;
import org.bravanor.ext.pa.tributos.vista.dialogos.DialogoExportacion;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

/**
 * Atiende las acciones del menú y de la barra de herramientas de la ventana del modelo 653, según
 * el nombre del componente que las origina. Las acciones largas se ejecutan en un AccionWorker.
 */
public class ControladorActionPerformedBase implements ActionListener {

	/**
	 * Static and created on first use by getLog, so every instance shares one logger.
	 */
	private static Logger log = null;

	private PAModelo653Base paModelo653Base = null;

	public ControladorActionPerformedBase(PAModelo653Base paModelo653Base) {
		this.paModelo653Base = paModelo653Base;
	}

	@Override
	public void actionPerformed(ActionEvent ae) {
		// A null or empty component name is ignored. Any other name must match an Accion constant,
		// since valueOf throws for an unknown one.
		String nombre = ((Component) ae.getSource()).getName();
		if (StringUtils.isEmpty(nombre)) {
			return;
		}
		Accion accion = Accion.valueOf(nombre);
		switch (accion) {
		case MENU_COPIAR_IBAN:
		case MENU_CORTAR_IBAN:
		case MENU_PEGAR_IBAN:
			// An IBAN menu item sits in a popup menu whose invoker is the text field it was opened
			// on. Read-only fields are left untouched.
			JTextField jtxfIban = (JTextField) ((JPopupMenu) ((Component) ae.getSource()).getParent()).getInvoker();
			if (jtxfIban.isEditable()) {
				SwingUtils.accionMenuEmergenteIban(jtxfIban, getJFrame().getPanelLiquidacion().getPanelResultadoIngreso().getJtxfIbanIngreso(), accion.toString());
			}
			break;
		case SALIR:
			getPAModelo653Base().salir();
			break;
		case NUEVA_DECLARACION_VACIA:
			// null means the user cancelled, so nothing happens. TRUE saves and rereads the
			// summaries before the blank declaration replaces the current one.
			Boolean guardar = continuarSinGuardar();
			if (guardar != null) {
				try {
					if (guardar) {
						getModuloPA().guardar(getBindings().getDeclaracion());
						getPAModelo653Base().setResumenes(getModuloPA().leerResumenes());
					}
					// This runs synchronously on the event thread, unlike the worker-based
					// actions.
					getPAModelo653Base().cargarDeclaracion(getModuloPA().crearNuevaDeclaracion());
				} catch (ModeloComunException mce) {
					SwingUtils.mostrarDialogoError(getJFrame(), mce.getMessage());
				}
			}
			break;
		case NUEVA_DECLARACION_COPIA:
			seleccionarYEjecutar(accion, "Copiar", "Copiar declaración");
			break;
		case NUEVA_COPIA_DATOS_IDENTIFICATIVOS:
			seleccionarYEjecutar(accion, "Copiar", "Copiar datos identificativos");
			break;
		case ABRIR:
			seleccionarYEjecutar(accion, "Abrir", "Abrir declaración");
			break;
		case GUARDAR:
			ejecutar(accion);
			break;
		case ELIMINAR:
			accionEliminar();
			break;
		case IMPORTAR_DECLARACIONES:
			accionImportar();
			break;
		case EXPORTAR_DECLARACIONES:
			accionExportar();
			break;
		case BORRADOR:
		case PRESENTACION_PRESENCIAL:
			getPAModelo653Base().generarPresentacion(accion);
			break;
		case PRESENTACION_TELEMATICA:
			getPAModelo653Base().generarPresentacionTelematica(accion);
			break;
		case SOLICITUD_APLAZAMIENTO_FRACCIONAMIENTO:
			accionSolicitudAplazamiento();
			break;
		case CONFIGURACION_PROXY:
			DialogoConfigurarProxy dialogoProxy = new DialogoConfigurarProxy(getPAModelo653Base().getServicio().getDatosConfiguracionServicio());
			SwingUtils.centrar(getJFrame(), dialogoProxy);
			dialogoProxy.setVisible(true);
			// The worker only starts when the proxy dialog was accepted, and it carries the edited
			// settings as its one option.
			if (DialogoConfigurarProxy.ACCION_ACEPTAR == dialogoProxy.getAccion()) {
				new AccionWorker(getPAModelo653Base(), accion, dialogoProxy.getDatosConfiguracion()).execute();
			}
			break;
		case SERVICIO_ACTUALIZACION_RECURSOS:
		case ACTUALIZAR_NOTARIOS:
		case ACTUALIZAR_INTERESES_DEMORA:
			ejecutar(accion);
			break;
		case MOSTRAR_ACERCA:
			getPAModelo653Base().getPortada().setVisible(true);
			SwingUtils.centrar(getPAModelo653Base().getPortada());
			break;
		case AYUDA:
			accionAyuda();
			break;
		default:
			break;
		}
	}

	/**
	 * Si hay cambios sin guardar pregunta si guardarlos. Devuelve null si el usuario cancela,
	 * TRUE si hay que guardar y FALSE si no.
	 */
	private Boolean continuarSinGuardar() {
		// With nothing unsaved it answers FALSE, so callers go on without saving and without
		// asking.
		if (!getPAModelo653Base().requiereAccionGuardar()) {
			return Boolean.FALSE;
		}
		// Yes gives TRUE, No gives FALSE and any other answer, such as cancel, gives null.
		switch (SwingUtils.mostrarDialogo(getJFrame(), "<html>La declaración actual no se ha guardado desde<br/>el último cambio ¿Desea guardarla?</html>")) {
		case JOptionPane.YES_OPTION:
			return Boolean.TRUE;
		case JOptionPane.NO_OPTION:
			return Boolean.FALSE;
		default:
			return null;
		}
	}

	/**
	 * Muestra la lista de declaraciones guardadas y ejecuta la acción sobre la elegida.
	 */
	private void seleccionarYEjecutar(Accion accion, String boton, String titulo) {
		// An empty or missing summary list stops here with a notice instead of an empty chooser.
		if (getPAModelo653Base().getResumenes() == null || getPAModelo653Base().getResumenes().isEmpty()) {
			SwingUtils.mostrarDialogoAceptar(getJFrame(), "<html>No hay declaraciones almacenadas</html>");
			return;
		}
		DialogoSeleccionarDeclaracion dialogo = new DialogoSeleccionarDeclaracion(getPAModelo653Base().getResumenes(), boton, titulo, getPAModelo653Base().getImagenEscudo());
		SwingUtils.centrar(getJFrame(), dialogo);
		dialogo.setVisible(true);
		// A null identifier means no declaration was chosen.
		if (dialogo.getIdentificador() != null) {
			Boolean guardar = continuarSinGuardar();
			if (guardar != null) {
				getJFrame().habilitarEdicion(false);
				getPAModelo653Base().getDialogoProgreso().setVisible(true);
				// The options are the save choice and the identifier, in the order accionAbrir
				// reads them.
				new AccionWorker(getPAModelo653Base(), accion, guardar, dialogo.getIdentificador()).execute();
			}
		}
	}

	/**
	 * Disables editing and shows the progress dialog before starting the worker. The worker's done
	 * hides the dialog and re-enables editing.
	 */
	private void ejecutar(Accion accion, Object... opciones) {
		getJFrame().habilitarEdicion(false);
		getPAModelo653Base().getDialogoProgreso().setVisible(true);
		new AccionWorker(getPAModelo653Base(), accion, opciones).execute();
	}

	/**
	 * Elimina la declaración cargada (si tiene identificador y el usuario lo confirma) o la que se
	 * elija de la lista.
	 */
	private void accionEliminar() {
		String identificador = null;
		String actual = getBindings().getDeclaracion().getIdentificador();
		// Starting at NO_OPTION makes a declaration without identifier go straight to the chooser.
		// Answering Yes picks the current one and No goes to the chooser. Any other answer leaves
		// the identifier null and ends.
		int opcion = JOptionPane.NO_OPTION;
		if (StringUtils.isNotEmpty(actual)) {
			opcion = SwingUtils.mostrarDialogo(getJFrame(), "<html>¿Desea eliminar la declaración actual?<br/><br/>(Pulse <u>No</u> si desea seleccionar<br/>otra declaración para eliminar)</html>");
			if (opcion == JOptionPane.YES_OPTION) {
				identificador = actual;
			}
		}
		if (opcion == JOptionPane.NO_OPTION) {
			if (getPAModelo653Base().getResumenes() == null || getPAModelo653Base().getResumenes().isEmpty()) {
				SwingUtils.mostrarDialogoAceptar(getJFrame(), "<html>No hay declaraciones almacenadas</html>");
				return;
			}
			DialogoSeleccionarDeclaracion dialogo = new DialogoSeleccionarDeclaracion(getPAModelo653Base().getResumenes(), "Eliminar", "Eliminar declaración", getPAModelo653Base().getImagenEscudo());
			SwingUtils.centrar(getJFrame(), dialogo);
			dialogo.setVisible(true);
			// A chosen declaration needs a second Yes before it is deleted.
			if (dialogo.getIdentificador() != null
					&& SwingUtils.mostrarDialogoSiNo(getJFrame(), "<html>¿ Está seguro que desea eliminar la declaración ?</html>") == JOptionPane.YES_OPTION) {
				identificador = dialogo.getIdentificador();
			}
		}
		if (identificador == null) {
			return;
		}
		// The worker runs asynchronously. So when the current declaration was deleted, the blank
		// one below is loaded before the deletion has finished.
		ejecutar(Accion.ELIMINAR, identificador);
		if (identificador.equals(actual)) {
			try {
				getPAModelo653Base().cargarDeclaracion(getModuloPA().crearNuevaDeclaracion());
			} catch (ModeloComunException mce) {
				SwingUtils.mostrarDialogoError(getJFrame(), mce.getMessage());
			}
		}
	}

	private void accionImportar() {
		JFileChooser jFileChooser = SwingUtils.seleccionFicheros(getJFrame(), null, "atc");
		// A null chooser or any answer other than approve ends without importing. The chooser
		// itself is passed on, so the worker reads the selected files.
		if (jFileChooser != null && jFileChooser.showDialog(getJFrame(), "Importar") == JFileChooser.APPROVE_OPTION) {
			getPAModelo653Base().getDialogoProgreso().setVisible(true);
			new AccionWorker(getPAModelo653Base(), Accion.IMPORTAR_DECLARACIONES, jFileChooser).execute();
		}
	}

	private void accionExportar() {
		try {
			// The summaries are read fresh from the module, and a failure reading them is shown as
			// an error dialog.
			DialogoExportacion dialogo = new DialogoExportacion(getPAModelo653Base().getImagenEscudo(), getModuloPA().leerResumenes());
			SwingUtils.centrar(getJFrame(), dialogo);
			dialogo.setVisible(true);
			if (DialogoExportacion.ACCION_ACEPTAR == dialogo.getAccion()) {
				getPAModelo653Base().getDialogoProgreso().setVisible(true);
				// The selected identifiers and the destination become options 0 and 1 of the
				// export worker.
				new AccionWorker(getPAModelo653Base(), Accion.EXPORTAR_DECLARACIONES, dialogo.getDeclaracionesSeleccionadas(), dialogo.getDestino()).execute();
			}
		} catch (ModeloComunException mce) {
			SwingUtils.mostrarDialogoError(getJFrame(), mce.getMessage());
		}
	}

	/**
	 * Abre el formulario de la solicitud de aplazamiento o fraccionamiento y guarda sus datos en
	 * la declaración.
	 */
	private void accionSolicitudAplazamiento() {
		// Loads the instalment form with no message and stores the generated data and the current
		// time in the declaration. It then validates, so the message panel shows the module's new
		// messages.
		getModuloPA().cargarDatosFraccionamiento(true, null);
		getBindings().getDeclaracion().setFraccionamiento(getModuloPA().generaFraccionamientoSAF());
		getBindings().getDeclaracion().setFechaUltimaModificacion(System.currentTimeMillis());
		try {
			getModuloPA().isDeclaracionValida(getBindings().getDeclaracion());
			getJFrame().getPanelMensajes().setMensajes(getModuloPA().getMensajes());
		} catch (ModeloComunException mce) {
			SwingUtils.mostrarDialogoError(getJFrame(), mce.getMessage());
		}
	}

	private void accionAyuda() {
		File directorioJar = PAUtils.getDirectorioJar();
		// The manual sits next to the jar, or in the working directory when the jar directory is
		// unknown. For example, a modelo value of 653 would give ./Manual_Modelo_653.pdf.
		File fayuda = new File((directorioJar != null ? directorioJar.getAbsolutePath() : ".") + "/Manual_Modelo_" + getModuloPA().getModelo() + ".pdf");
		try {
			// A missing manual only shows a notice. Otherwise the same platform dispatch as the
			// worker applies: code 3 runs /usr/bin/open, 2 uses java.awt.Desktop and others use
			// rundll32.
			if (!fayuda.exists()) {
				SwingUtils.mostrarDialogoAceptar(getJFrame(), "<html>No se ha podido encontrar en el sistema el fichero de ayuda.<br/>Acceda al directorio de instalación para abrir el fichero.</html>");
			} else if (3 == PAUtils.getSistemaOperativo()) {
				Runtime.getRuntime().exec(new String[] {"/usr/bin/open", fayuda.getAbsolutePath()});
			} else if (2 == PAUtils.getSistemaOperativo()) {
				Desktop.getDesktop().open(fayuda);
			} else {
				Runtime.getRuntime().exec(new String[] {"rundll32", "url.dll,FileProtocolHandler", fayuda.getAbsolutePath()});
			}
		} catch (Exception e) {
			// Any failure to start the viewer is logged, and the user is sent to the installation
			// directory.
			getLog().error(e + ": " + ExceptionUtils.getFullStackTrace(e));
			SwingUtils.mostrarDialogoAceptar(getJFrame(), "<html>No se ha podido abrir el visor de PDF del sistema para mostrar la ayuda.<br/>Acceda al directorio de instalación para abrir el fichero.</html>");
		}
	}

	/**
	 * Protected accessors let subclasses reach the shared base object and its frame, bindings and
	 * module, each read afresh from the base object.
	 */
	protected PAModelo653Base getPAModelo653Base() {
		return paModelo653Base;
	}

	protected JFrameModelo653 getJFrame() {
		return getPAModelo653Base().getJFrame();
	}

	protected Bindings653 getBindings() {
		return getPAModelo653Base().getBindings();
	}

	protected ModuloPA653Impl getModuloPA() {
		return getPAModelo653Base().getModuloPASucesiones();
	}

	protected Logger getLog() {
		if (log == null) {
			log = LogManager.getLogger(ControladorActionPerformedBase.class);
		}
		return log;
	}
}
