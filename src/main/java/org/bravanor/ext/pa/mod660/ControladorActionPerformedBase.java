/*
 * Menu and toolbar clicks are dispatched by the name of the source component, which must match an
 * Accion constant. Actions that need user input collect it through dialogs on the event thread.
 * They then pass it to ejecutar as an Object[], whose layout depends on the action. Everything the
 * controller touches is reached through the PAModelo660Base given to the constructor, and the
 * helper getters fetch it again on each call. The new, open and copy flows share preguntarGuardar,
 * which returns null, TRUE, FALSE or "cancelar".
 */
package org.bravanor.ext.pa.mod660;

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
import org.bravanor.ext.pa.mod660.logica.managers.impl.ModuloPA660Impl;
import org.bravanor.ext.pa.mod660.vista.JFrameModelo660;
import org.bravanor.ext.pa.mod660.vista.paneles.PanelHoja;
import org.bravanor.ext.pa.tributos.utils.PAUtils;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun.Accion;
import org.bravanor.ext.pa.tributos.vista.dialogos.DialogoConfigurarProxy;
import org.bravanor.ext.pa.tributos.vista.dialogos.DialogoExportacion;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

/**
 * Acciones del menú y de la barra de herramientas del modelo 660, comunes a las pestañas: las
 * tareas largas se ejecutan en un AccionWorker.
 */
public class ControladorActionPerformedBase implements ActionListener {

	/**
	 * Created lazily by getLog and shared by every instance through the static field.
	 */
	static Logger log = null;

	/**
	 * Gives access to the frame, bindings, module and progress dialog, so it must be non-null
	 * before any event arrives.
	 */
	private PAModelo660Base paModelo660Base = null;

	public ControladorActionPerformedBase(PAModelo660Base paModelo660Base) {
		this.paModelo660Base = paModelo660Base;
	}

	@Override
	public void actionPerformed(ActionEvent ae) {
		// Components with no name are ignored, so valueOf never sees an empty name. The source
		// must be a Component, or the cast throws.
		if (StringUtils.isEmpty(((Component) ae.getSource()).getName()))
			return;
		getLog().trace("actionPerformed [name=" + ((Component) ae.getSource()).getName() + "]");
		// valueOf throws IllegalArgumentException for any name that is not an Accion constant, so
		// every named component wired to this listener needs an exact constant name.
		Accion accion = Accion.valueOf(((Component) ae.getSource()).getName());
		switch (accion) {
		case SALIR:
			getPAModelo660Base().salir();
			break;
		case NUEVA_DECLARACION_VACIA:
			accionNuevaDeclaracion();
			break;
		case NUEVA_DECLARACION_COPIA:
			accionSeleccionarDeclaracion(accion, "Copiar", "Copiar declaración");
			break;
		case NUEVA_COPIA_DATOS_IDENTIFICATIVOS:
			accionSeleccionarDeclaracion(accion, "Copiar", "Copiar datos identificativos");
			break;
		case ABRIR:
			accionSeleccionarDeclaracion(accion, "Abrir", "Abrir declaración");
			break;
		case GUARDAR:
			// The save runs only when requiereAccionGuardar reports pending changes. Otherwise the
			// click does nothing.
			if (getPAModelo660Base().requiereAccionGuardar()) {
				ejecutar(accion, null);
			}
			break;
		case ELIMINAR:
			accionEliminarDeclaracion();
			break;
		case IMPORTAR_DECLARACIONES:
			accionImportarDeclaraciones(accion);
			break;
		case EXPORTAR_DECLARACIONES:
			accionExportarDeclaraciones(accion);
			break;
		case BORRADOR:
		case PRESENTACION_PRESENCIAL:
		case PRESENTACION_TELEMATICA:
			// All three presentation kinds share this path, and generation happens only after
			// comprobarDeclaracion accepts the declaration for that action.
			if (getPAModelo660Base().comprobarDeclaracion(accion)) {
				getPAModelo660Base().generarPresentacionesConjunta(accion);
			}
			break;
		case SOLICITUD_APLAZAMIENTO_FRACCIONAMIENTO:
			// The order matters: the interesado is set first, then the fraccionamiento data is
			// loaded with no mensaje, and only then is the generated SAF fraccionamiento stored on
			// its liquidación 650.
			getModuloPASucesiones().establecerInteresadoSaf(getBindings().getInteresadoLiquidacion());
			getModuloPASucesiones().cargarDatosFraccionamiento(true, null);
			getBindings().getInteresadoLiquidacion().getLiquidacion650().setFraccionamiento(getModuloPASucesiones().generaFraccionamientoSAF());
			break;
		case CONFIGURACION_PROXY:
			DialogoConfigurarProxy dialogoProxy = new DialogoConfigurarProxy(getPAModelo660Base().getServicio().getDatosConfiguracionServicio());
			SwingUtils.centrar(getJFrame(), dialogoProxy);
			dialogoProxy.setVisible(true);
			if (DialogoConfigurarProxy.ACCION_ACEPTAR == dialogoProxy.getAccion()) {
				// Unlike ejecutar, this starts the worker without disabling editing or showing the
				// progress dialog. The only option is the accepted configuration.
				new AccionWorker(getPAModelo660Base(), accion, new Object[] { dialogoProxy.getDatosConfiguracion() }).execute();
			}
			break;
		case SERVICIO_ACTUALIZACION_RECURSOS:
			ejecutar(accion, new Object[] { getPAModelo660Base().getServicio().getDatosConfiguracionServicio() });
			break;
		case ACTUALIZAR_NOTARIOS:
		case ACTUALIZAR_INTERESES_DEMORA:
			ejecutar(accion, null);
			break;
		case MENU_COPIAR_IBAN:
		case MENU_CORTAR_IBAN:
		case MENU_PEGAR_IBAN:
			// The menu item's parent must be the JPopupMenu whose invoker is the IBAN text field,
			// or the cast throws.
			operaIBAN(accion, (JPopupMenu) ((Component) ae.getSource()).getParent());
			break;
		case MOSTRAR_ACERCA:
			getPAModelo660Base().getPortada().setVisible(true);
			SwingUtils.centrar(getPAModelo660Base().getPortada());
			break;
		case AYUDA:
			accionMostrarAyuda();
			break;
		default:
			break;
		}
	}

	/**
	 * Deshabilita la ventana, muestra el progreso y lanza la acción en segundo plano.
	 */
	private void ejecutar(Accion accion, Object[] opciones) {
		// Editing is switched off and progress shown before execute(), so the form is locked while
		// the worker runs.
		getJFrame().habilitarEdicion(false);
		getPAModelo660Base().getDialogoProgreso().setVisible(true);
		new AccionWorker(getPAModelo660Base(), accion, opciones).execute();
	}

	/**
	 * Pregunta si se guarda la declaración actual: null si no hay cambios, TRUE/FALSE según la
	 * respuesta, o "cancelar".
	 */
	private Object preguntarGuardar() {
		// With no pending changes it returns null at once and the user is not asked.
		if (!getPAModelo660Base().requiereAccionGuardar()) {
			return null;
		}
		// Any answer other than yes or no, such as closing the dialog, becomes "cancelar", which
		// callers detect with equals.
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
		// Both null (nothing to save) and FALSE skip the save and go straight to the new
		// declaration.
		Object guardar = preguntarGuardar();
		if ("cancelar".equals(guardar)) {
			return;
		}
		try {
			if (Boolean.TRUE.equals(guardar)) {
				getModuloPASucesiones().guardar(getBindings().getDeclaracion());
				// The summaries are reread after saving so the stored list includes the
				// declaration just saved.
				getPAModelo660Base().setResumenes(getModuloPASucesiones().leerResumenes());
			}
			getPAModelo660Base().cargarDeclaracion(getModuloPASucesiones().crearNuevaDeclaracion());
			// The date is read from the declaration in the bindings, so cargarDeclaracion must run
			// first.
			getPAModelo660Base().setFechaUltimaModificacion(getBindings().getDeclaracion().getFechaUltimaModificacion());
		} catch (ModeloComunException mce) {
			SwingUtils.mostrarDialogoError(getJFrame(), mce.getMessage());
		}
		// The causante tab is selected even when creating or saving failed.
		getJFrame().getPanelHoja().getJTabbedPane().setSelectedIndex(PanelHoja.TAB_CAUSANTE);
	}

	/**
	 * Abrir, copiar la declaración o copiar sus datos identificativos: el usuario elige una
	 * declaración guardada y el worker recibe {guardarActual, identificador}.
	 */
	private void accionSeleccionarDeclaracion(Accion accion, String boton, String titulo) {
		// A null or empty summary list ends here, before any dialog is built.
		if (getPAModelo660Base().getResumenes() == null || getPAModelo660Base().getResumenes().isEmpty()) {
			JOptionPane.showMessageDialog(getJFrame(), "No hay declaraciones almacenadas");
			return;
		}
		DialogoSeleccionarDeclaracion dialogo = new DialogoSeleccionarDeclaracion(getPAModelo660Base().getResumenes(), boton, titulo, getPAModelo660Base().getImagenEscudo());
		SwingUtils.centrar(getJFrame(), dialogo);
		dialogo.setVisible(true);
		// A null identifier means the dialog closed without a choice.
		if (dialogo.getIdentificador() == null) {
			return;
		}
		getLog().info(titulo + " [identificador = " + dialogo.getIdentificador() + "]");
		Object guardar = preguntarGuardar();
		if ("cancelar".equals(guardar)) {
			return;
		}
		// The first option can be null as well as TRUE or FALSE, because preguntarGuardar returns
		// null when nothing changed.
		ejecutar(accion, new Object[] { guardar, dialogo.getIdentificador() });
	}

	private void accionEliminarDeclaracion() {
		if (getPAModelo660Base().getResumenes() == null || getPAModelo660Base().getResumenes().isEmpty()) {
			JOptionPane.showMessageDialog(getJFrame(), "No hay declaraciones almacenadas");
			return;
		}
		DialogoSeleccionarDeclaracion dialogo = new DialogoSeleccionarDeclaracion(getPAModelo660Base().getResumenes(), "Eliminar", "Eliminar declaración", getPAModelo660Base().getImagenEscudo());
		SwingUtils.centrar(getJFrame(), dialogo);
		dialogo.setVisible(true);
		if (dialogo.getIdentificador() == null) {
			return;
		}
		if (SwingUtils.mostrarDialogoSiNo(getJFrame(), "<html>¿ Está seguro que desea eliminar la declaración ?</html>") != JOptionPane.YES_OPTION) {
			return;
		}
		// La declaración en pantalla se sustituye por una nueva si es la que se elimina
		if (dialogo.getIdentificador().equals(getBindings().getDeclaracion().getIdentificador())) {
			try {
				getPAModelo660Base().cargarDeclaracion(getModuloPASucesiones().crearNuevaDeclaracion());
				getPAModelo660Base().setFechaUltimaModificacion(getBindings().getDeclaracion().getFechaUltimaModificacion());
			} catch (ModeloComunException mce) {
				SwingUtils.mostrarDialogoError(getJFrame(), mce.getMessage());
			}
		}
		// Only the identifier goes to the worker. Any replacement of the on-screen declaration has
		// already happened on the event thread, even if it failed.
		ejecutar(Accion.ELIMINAR, new Object[] { dialogo.getIdentificador() });
	}

	private void accionImportarDeclaraciones(Accion accion) {
		JFileChooser jFileChooser = SwingUtils.seleccionFicheros(getJFrame(), null, "atc");
		if (jFileChooser == null) {
			SwingUtils.mostrarDialogoError(getJFrame(), "<html>Error inesperado</html>");
			return;
		}
		if (jFileChooser.showDialog(getJFrame(), "Importar") == JFileChooser.APPROVE_OPTION) {
			// Importing from the program's own declarations folder is refused. The check compares
			// absolute path strings of the chooser's current directory.
			if (StringUtils.equals(jFileChooser.getCurrentDirectory().getAbsolutePath(), getPAModelo660Base().getDirectorioDeclaraciones().getAbsolutePath())) {
				SwingUtils.mostrarDialogoError(getJFrame(), "<html>Las declaraciones seleccionadas ya existen en el programa.</html>");
			} else {
				// The chooser itself is passed so the worker can read its selection.
				ejecutar(accion, new Object[] { jFileChooser });
			}
		}
	}

	private void accionExportarDeclaraciones(Accion accion) {
		try {
			// Summaries come fresh from leerResumenes, not from the cached getResumenes, and a
			// read failure ends in an error dialog.
			DialogoExportacion dialogo = new DialogoExportacion(getPAModelo660Base().getImagenEscudo(), getModuloPASucesiones().leerResumenes());
			SwingUtils.centrar(getJFrame(), dialogo);
			dialogo.setVisible(true);
			if (DialogoExportacion.ACCION_ACEPTAR == dialogo.getAccion()) {
				// Options are {selected declarations, destination}, in that order.
				ejecutar(accion, new Object[] { dialogo.getDeclaracionesSeleccionadas(), dialogo.getDestino() });
			}
		} catch (ModeloComunException mce) {
			SwingUtils.mostrarDialogoError(getJFrame(), mce.getMessage());
		}
	}

	/**
	 * Copiar, cortar o pegar en el IBAN del menú emergente (ingreso de la liquidación o cuenta del
	 * depósito).
	 */
	private void operaIBAN(Accion accion, JPopupMenu menuEmergente) {
		// The popup's invoker must be a JTextField. Focus is requested before the copy, cut or
		// paste.
		JTextField jtxfIban = (JTextField) menuEmergente.getInvoker();
		jtxfIban.requestFocusInWindow();
		// The ingreso IBAN field is matched first, and any other invoker is treated as the
		// depósito IBAN field. accion.toString() passes the constant name, such as
		// MENU_PEGAR_IBAN.
		if (getJFrame().getPanelLiquidaciones().getPanelEdicionLiquidaciones().getPanelResultadoIngreso().esObjetoIbanIngreso(jtxfIban)) {
			SwingUtils.accionMenuEmergenteIban(jtxfIban, getJFrame().getPanelLiquidaciones().getPanelEdicionLiquidaciones().getPanelResultadoIngreso().getJtxfIbanIngreso(), accion.toString());
		} else {
			SwingUtils.accionMenuEmergenteIban(jtxfIban, getJFrame().getPanelBienes().getPanelEdicionBienes().getPanelDepositosImposiciones().getJtxfIban(), accion.toString());
		}
	}

	private void accionMostrarAyuda() {
		File directorioJar = PAUtils.getDirectorioJar();
		// When getDirectorioJar returns null the path falls back to "."; a modelo value M gives
		// "./Manual_Modelo_M.pdf".
		File fayuda = new File((directorioJar != null ? directorioJar.getAbsolutePath() : ".") + File.separator + "Manual_Modelo_" + getModuloPASucesiones().getModelo() + ".pdf");
		try {
			if (fayuda.exists()) {
				Desktop.getDesktop().open(fayuda);
			} else {
				SwingUtils.mostrarDialogoAceptar(getJFrame(), "<html>No se ha podido encontrar en el sistema el fichero de ayuda.<br/>Acceda al directorio de instalación para abrir el fichero.</html>");
			}
		} catch (Exception osException) {
			getLog().error(osException + ": " + ExceptionUtils.getFullStackTrace(osException));
			SwingUtils.mostrarDialogoAceptar(getJFrame(), "<html>No se ha podido abrir el visor de PDF del sistema para mostrar la ayuda.<br/>Acceda al directorio de instalación para abrir el fichero.</html>");
		}
	}

	protected PAModelo660Base getPAModelo660Base() {
		return paModelo660Base;
	}

	protected ModuloPA660Impl getModuloPASucesiones() {
		// Fetched from the base object on every call, never cached here.
		return getPAModelo660Base().getModuloPASucesiones();
	}

	protected JFrameModelo660 getJFrame() {
		return getPAModelo660Base().getJFrame();
	}

	protected Bindings660 getBindings() {
		return getPAModelo660Base().getBindings();
	}

	/**
	 * The lazy creation is not synchronized, so two first calls at once may each create the
	 * logger.
	 */
	Logger getLog() {
		if (log == null)
			log = LogManager.getLogger(ControladorActionPerformedBase.class);
		return log;
	}
}
