/*
 * Runs a Swing form, titled "Solicitud de fraccionamiento", that edits one Declaracion held by a
 * BindingsSAF and acts as the listener for its window, buttons, radios, focus, keys and property
 * changes. A caller builds it with a model code, icons and three panel-enable flags. It then
 * starts empty with nuevoFormulario, or fills it through introducirDatosSolicitudAplazamientoPA or
 * cargarDeclaracion. It shows the frame with setVisible and reads results through
 * getFraccionamiento, getSAF, isDeclaracionValida and getMensajes. The bound declaration is the
 * data every handler reads and writes, and declaracionBase supplies the person copied when "SP" is
 * chosen as the notified person. Radio exclusivity, the enabling of dependent fields and IBAN
 * clipboard handling are coded by hand in the event methods.
 */
package org.bravanor.ext.pa.saf;

import java.awt.Color;
import java.awt.Component;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.InputEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.comun.logica.manager.util.ModelosUtils;
import org.bravanor.ext.pa.comun.logica.xml.jaxb.TFRACCIONAMIENTO;
import org.bravanor.ext.pa.saf.logica.Locator;
import org.bravanor.ext.pa.saf.logica.dto.Declaracion;
import org.bravanor.ext.pa.saf.vista.JFrameFormularioSAF;
import org.bravanor.ext.pa.saf.vista.paneles.PanelIban;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos;
import org.bravanor.ext.pa.tributos.logica.dto.Direccion;
import org.bravanor.ext.pa.tributos.logica.dto.Fraccionamiento;
import org.bravanor.ext.pa.tributos.logica.dto.Iban;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;
import org.bravanor.ext.pa.tributos.logica.dto.Persona;
import org.bravanor.ext.pa.tributos.logica.managers.ObjectUtilsComun;
import org.bravanor.ext.pa.tributos.utils.PAUtils;
import org.bravanor.ext.pa.tributos.vista.componentes.ComboBoxAdapter;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

/**
 * The Class PAFormularioSAF.
 */
public class PAFormularioSAF implements WindowListener, ActionListener, ItemListener, PropertyChangeListener, FocusListener, KeyListener {

	/** The declaracion base. */
	private DeclaracionBaseTributos declaracionBase = null;
	
	/** The log. */
	static Logger log = Logger.getLogger(PAFormularioSAF.class);
	
	/** The jframe. */
	JFrameFormularioSAF jframe = null;
	
	/** The bindings. */
	protected BindingsSAF bindings = null;
	
	/** The lista iconos. */
	ArrayList<Image> listaIconos = null;
	
	/** The modelo. */
	String modelo = "";

	/** The Constant IDENTIFICACION_COMBO_MUNICIPIO_NOTIFICACION. */
	// tipos de comboBoxAdapter para el municipio y el c.p.
	private static final int IDENTIFICACION_COMBO_MUNICIPIO_NOTIFICACION = 0;
	
	/** The Constant IDENTIFICACION_COMBO_CODIGO_POSTAL_NOTIFICACION. */
	private static final int IDENTIFICACION_COMBO_CODIGO_POSTAL_NOTIFICACION = 1;

	/**
	 * Instantiates a new PA formulario SAF.
	 *
	 * @param modelo the modelo
	 * @param imagen the imagen
	 * @param activo the activo
	 */
	public PAFormularioSAF(String modelo, ArrayList<Image> imagen, boolean activo[]) {
		// Both values are stored before iniciar() runs, because the frame is built from these
		// icons and this model code.
		this.listaIconos = imagen;
		this.modelo = modelo;
		log.info("------------------------------------------------------------------------------------------");
		log.info("|        FORMULARIO DE SOLICITUD FRACCIONAMIENTO ");
		// The startup block only logs platform facts, so it changes no state and has no effect on
		// the form.
		log.info("|  Sistema operativo : " + System.getProperty("os.name"));
		log.info("|    arquitectura: " + System.getProperty("os.arch"));
		log.info("|    version: " + System.getProperty("os.version"));
		log.info("|  Directorio usuario (home) : " + System.getProperty("user.home"));
		log.info("|  Java : " + System.getProperty("java.version"));
		log.info("|    fabricante : " + System.getProperty("java.vendor"));
		log.info("|    JVM (nombre) : " + System.getProperty("java.vm.name"));
		try {
			// The look and feel is set before iniciar() creates the frame, so its components pick
			// it up. If this class cannot be loaded, the exception is dropped and the current look
			// and feel stays, which the next log line reports.
			UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
		} catch (Exception e) {}
		
		log.info("|  L&F: " + UIManager.getLookAndFeel());
		log.info("------------------------------------------------------------------------------------------");		
		// This call must come before the panel calls below, since jframe is still null until
		// iniciar() assigns it.
		this.iniciar();
		// Mobile and email of the interested party start disabled, and actualizarPanelInteresado
		// enables them per model once data arrives.
		this.jframe.getPanelInteresado().setEnabledMovil(false);
		this.jframe.getPanelInteresado().setEnabledEmail(false);
		// activo must hold at least three entries: index 0 drives the representative panel, index
		// 1 the notification panel, and index 2 both the IBAN panel and its popup menu.
		this.jframe.getPanelRepresentante().setEnabled(activo[0]);
		this.jframe.getPanelNotificacion().setEnabled(activo[1]);
		this.jframe.getPanelIban().setEnabled(activo[2]);
		this.jframe.getPanelIban().setEnabledMenuEmergente(activo[2]);
		
		// Whatever activo[1] was, the notification panel ends disabled here. cargarDeclaracion and
		// propertyChange turn parts of it on when a postal address type is in place.
		jframe.getPanelNotificacion().setEnabled(false);
	}

	/**
	 * Iniciar.
	 */
	public void iniciar() {
		// Each call builds a new frame and replaces the reference, so every listener below is
		// registered again on that new frame.
		jframe = new JFrameFormularioSAF(false, listaIconos, modelo);
		jframe.setTitle("Solicitud de fraccionamiento");
		log.trace("se mantiene la pol\u00edtica de foco por defecto [" + jframe.getFocusTraversalPolicy() + "]");
		// activar las clases para captura eventos del ventana
		jframe.addWindowListener(this);
		/** listener para el panel de botones **/
		jframe.getPanelBotones().addActionListenerBotones(this);
		/** listener panel de notificacion **/
		jframe.getPanelNotificacion().addActionListenerBotones(this);		
		/** listener del panel de las razones causas **/
		jframe.getPanelCausas().getJradioCausasOtros().addItemListener(this);
		/** listener del panel de supuestos especiales y transmisiones (otros) **/
		jframe.getPanelSupuestos().getJradioSupuestosEspecialesTransmisionesOtros().addItemListener(this);
		/** keyListener para el jtxfIban (estamos a la espera de pegar un iban de un excel,u otro tipo fuente) **/
		jframe.getPanelIban().jtxfIban01.addKeyListener(this);
		// All six IBAN group fields share this key listener, so Ctrl+V in any of them runs the
		// full-code paste in keyPressed instead of a plain field paste.
		jframe.getPanelIban().jtxfIban02.addKeyListener(this);
		jframe.getPanelIban().jtxfIban03.addKeyListener(this);
		jframe.getPanelIban().jtxfIban04.addKeyListener(this);
		jframe.getPanelIban().jtxfIban05.addKeyListener(this);
		jframe.getPanelIban().jtxfIban06.addKeyListener(this);
		/** listener del panel de supuestos **/
		jframe.getPanelSupuestos().getJradioSupuestosGeneralesHastaSinGarantia().addItemListener(this);
		// Each radio registered here is recognised in itemStateChanged by comparing the event
		// source with these same getters, so a radio added here also needs a branch there.
		jframe.getPanelSupuestos().getJradioSupuestosGeneralesSuperioresConGarantia().addItemListener(this);		
		jframe.getPanelSupuestos().getJradioSupuestosEspecialesSucesiones01().addItemListener(this);
		jframe.getPanelSupuestos().getJradioSupuestosEspecialesSucesiones02().addItemListener(this);
		jframe.getPanelSupuestos().getJradioSupuestosEspecialesSucesiones03().addItemListener(this);
		jframe.getPanelSupuestos().getJradioSupuestosEspecialesSucesiones04().addItemListener(this);
		jframe.getPanelSupuestos().getJradioSupuestosEspecialesTransmisiones01().addItemListener(this);
		jframe.getPanelSupuestos().getJradioSupuestosEspecialesTransmisionesOtros().addItemListener(this);
		/** listener del panel de documentacion requerida **/
		jframe.getPanelDocumentacion().getJradioAutoliquidacion01().addItemListener(this);
		// The documentation radios are registered so that itemStateChanged can keep some of them
		// selected, as it does for the self-assessment radio and the IGIC-only items.
		jframe.getPanelDocumentacion().getJradioGarantia01().addItemListener(this);
		jframe.getPanelDocumentacion().getJradioGarantia02().addItemListener(this);
		jframe.getPanelDocumentacion().getJradioGarantia03().addItemListener(this);
		jframe.getPanelDocumentacion().getJradioRelacionFacturasEmitidas().addItemListener(this);
		jframe.getPanelDocumentacion().getJradioJustificacionDocumental().addItemListener(this);
		jframe.getPanelDocumentacion().getJradioRelacionFacturasRecibidas().addItemListener(this);
		jframe.getPanelDocumentacion().getJradioCopiaRequerimientosActuaciones().addItemListener(this);
		// activamos el Listener para el menuEmergenteIban
		jframe.getPanelIban().addListenerMenuEmergenteIban(this);

		/** inicializar el BindingsSAF **/
		bindings = new BindingsSAF(Locator.getPA());
		// inicializa receives the frame, the model code and this object. A ModeloComunException or
		// FileNotFoundException is dropped, and the loop below still reads whatever components the
		// bindings hold.
		try {
			log.trace("se asigna declaracion al formulario");
			bindings.inicializa(jframe, modelo, this);
		} catch (ModeloComunException | FileNotFoundException fnfe) {
		}
		
		// se asigna el jframe como observador del cambio de foco de los componentes
		log.debug("se a\u00f1ade el jframe como listener del cambio de foco de los componentes:");
		// This loop runs after inicializa because the component map is filled there. Each bound
		// component then gets focusGained, which selects its text and asks the frame to show it.
		for (Map.Entry<String, Component> entry : bindings.getComponentes().entrySet()) {
			entry.getValue().addFocusListener(this);
			log.debug("  > " + entry.getKey() + " => " + entry.getValue());
		}

	}

	/**
	 * Nuevo formulario.
	 */
	public void nuevoFormulario() {
		// The bound declaration is swapped for a fresh one of this model, so any data typed so far
		// is no longer shown or returned.
		this.bindings.setDeclaracion(Locator.getPA().crearNuevaDeclaracion(this.modelo));
	}

	/**
	 * Introducir datos solicitud aplazamiento PA.
	 *
	 * @param declaracionBase the declaracion base
	 */
	public void introducirDatosSolicitudAplazamientoPA(DeclaracionBaseTributos declaracionBase) {
		// The base is kept for propertyChange, where choosing "SP" as the notified person copies
		// the person from it. So this method or cargarDeclaracion must run before that choice.
		this.declaracionBase = declaracionBase;
		// Data from the base is merged into the already bound declaration rather than replacing
		// it, so the panels keep their existing bindings.
		Locator.getPA().actualizarDeclaracion(this.bindings.getDeclaracion(), declaracionBase);
		// After the data arrives, the contact fields are enabled to match the model.
		actualizarPanelInteresado();		
	}

	/**
	 * Actualizar panel interesado.
	 */
	private void actualizarPanelInteresado() {
		// IGIC models enable both mobile and email, sucesiones models enable only mobile, and any
		// other model leaves both disabled as the constructor set them.
		if (ModelosUtils.isModeloIgic(this.modelo)) {
			jframe.getPanelInteresado().setEnabledMovil(true);
			jframe.getPanelInteresado().setEnabledEmail(true);
		} else if (ModelosUtils.isModeloSucesiones(this.modelo)) {
			jframe.getPanelInteresado().setEnabledMovil(true);
			jframe.getPanelInteresado().setEnabledEmail(false);
		}
	}
	
	/**
	 * Cargar declaracion.
	 *
	 * @param declaracionBase the declaracion base
	 */
	public void cargarDeclaracion(DeclaracionBaseTributos declaracionBase) {
		this.declaracionBase = declaracionBase;
		// A fresh declaration receives the value returned by the base's clonar(). Binding that
		// declaration makes the panels show the loaded fraccionamiento.
		Declaracion declaracion = Locator.getPA().crearNuevaDeclaracion(this.modelo);
		declaracion.setFraccionamiento(declaracionBase.getFraccionamiento().clonar());
		this.bindings.setDeclaracion(declaracion);
		actualizarPanelInteresado();
		// The notification panel is first disabled as a whole, and the branches below enable only
		// the parts that fit the loaded address type and notified person type.
		jframe.getPanelNotificacion().setEnabled(false);
		// en funcion si la direccion de la notificacion
		// si la direccion es postal
		if (Direccion.TIPO_DIRECCION_POSTAL.equals(this.bindings.getDeclaracion().getFraccionamiento().getNotificado().getDireccion().getTipoDireccion())) {
			// With a postal address, "RP" enables personal data plus address, and "SP" enables
			// only the address. Any other person type leaves those parts disabled.
			jframe.getPanelNotificacion().setEnabledNotificacion(true);
			/*
			 * si se selecciono la persona relacionada con la transmision **
			 * solicitud por defecto
			 * 
			 * si se selecciona la SP
			 */
			if ("RP".equals(this.bindings.getDeclaracion().getFraccionamiento().getNotificado().getTipoPersona())) {
				jframe.getPanelNotificacion().setEnabledDatosPersonalesDireccion(true);
			} else if ("SP".equals(this.bindings.getDeclaracion().getFraccionamiento().getNotificado().getTipoPersona())) {
				jframe.getPanelNotificacion().setEnabledDireccion(true);
			}
		} else {
			// si la direccion es electronica o no se introdujo datos
			// borramos el tipo de persona seleccionado
			// y borramos los datos de la persona notificada
			this.bindings.getDeclaracion().getFraccionamiento().getNotificado().setTipoPersona("");
			Locator.getPA().actualizarDatosPersonalesNotificado(this.bindings.getDeclaracion(), ObjectUtilsComun.nuevaPersona());
			// A null address type becomes the empty string, so later equals checks and the bound
			// fields see a non-null value.
			if (this.bindings.getDeclaracion().getFraccionamiento().getNotificado().getDireccion().getTipoDireccion() == null) {
				this.bindings.getDeclaracion().getFraccionamiento().getNotificado().getDireccion().setTipoDireccion("");
			}
			if (Direccion.TIPO_DIRECCION_ELECTRONICA.equals(this.bindings.getDeclaracion().getFraccionamiento().getNotificado().getDireccion().getTipoDireccion())) {
				this.bindings.getDeclaracion().getFraccionamiento().getNotificado().getDireccion().setTipoDireccion(Direccion.TIPO_DIRECCION_ELECTRONICA);
			}
		}
		// establecer si fueron extraidos de un xml que esta otra opcion fue seleccionada
		if (this.bindings.getDeclaracion().getFraccionamiento().isCausasOtras()) {
			this.jframe.getPanelCausas().setEnabledCausasOtras(true);
		}
		if (this.bindings.getDeclaracion().getFraccionamiento().isSupuestosEspecialesTransmisionesOtros()) {
			this.jframe.getPanelSupuestos().setEnabledSupuestosOtros(true);
		}

	}

	/**
	 * Sets the visible.
	 *
	 * @param visible the new visible
	 */
	public void setVisible(boolean visible) {
		// The frame is only shown or hidden, so the same bound data remains across calls.
		jframe.setVisible(visible);
	}

	/**
	 * Gets the fraccionamiento.
	 *
	 * @return the fraccionamiento
	 */
	public Fraccionamiento getFraccionamiento() {
		// añadir las descripciones de los códigos antes de devolver el fraccionamiento
		anadirDescripciones(this.bindings.getDeclaracion());
		// Code descriptions are filled and the version string stamped on every call. The object
		// returned is the bound one, so later edits in the form also change it.
		this.bindings.getDeclaracion().getFraccionamiento().setVersion("1.0.5");
		return this.bindings.getDeclaracion().getFraccionamiento();
	}
	
	/**
	 * Gets the SAF.
	 *
	 * @return the SAF
	 */
	public TFRACCIONAMIENTO getSAF() {
		// The bound fraccionamiento is converted to the JAXB TFRACCIONAMIENTO type through the PA
		// locator. Unlike getFraccionamiento, this path adds no descriptions or version.
		return Locator.getPA().obtenerFRACCIONAMIENTO(this.bindings.getDeclaracion().getFraccionamiento());
		
	}

	/**
	 * Is declaracion valida.
	 *
	 * @return true, if successful
	 */
	public boolean isDeclaracionValida() {
		// The result stays false when validation throws ModeloComunException, whose stack trace is
		// printed.
		boolean resultado = false;
		try {
			resultado = Locator.getPA().isDeclaracionValida(this.bindings.getDeclaracion());
		} catch (ModeloComunException e) {
			e.printStackTrace();
		}
		return resultado;
	}
	
	/**
	 * Obtener mensajes.
	 *
	 * @return the list
	 */
	public List<Mensaje> getMensajes() {
		// The messages come from the PA object returned by Locator, not from state held in this
		// form.
		return Locator.getPA().getMensajes();
	}

	/**
	 * Valida la declaracion y oculta el formulario.
	 */
	protected void salir() {
		@SuppressWarnings("unused")
		boolean resultado = isDeclaracionValida();
		// The validation result is discarded. The frame is hidden, not disposed, so
		// setVisible(true) shows it again with the same data.
		jframe.setVisible(false);
	}

	/** KeyListener **/
	/**
	 * detecta la combinacion de teclas ctrl+V sobre los campos del iban
	 */	
	public void keyPressed(KeyEvent e) {
		// The modifier test passes whenever Ctrl is held, even with other modifiers. The cast to
		// JTextField holds because iniciar() registers this listener only on the six IBAN fields.
		if (e.getKeyCode() == (KeyEvent.VK_V) && (e.getModifiers() & InputEvent.CTRL_MASK) != 0) {
			JTextField jtxfIban = (JTextField) e.getSource();
			if (e.getSource() == jframe.getPanelIban().jtxfIban01 ||
				e.getSource() == jframe.getPanelIban().jtxfIban02 || 
				e.getSource() == jframe.getPanelIban().jtxfIban03 || 
				e.getSource() == jframe.getPanelIban().jtxfIban04 || 
				e.getSource() == jframe.getPanelIban().jtxfIban05 || 
				e.getSource() == jframe.getPanelIban().jtxfIban06) {
				@SuppressWarnings("unused")
				Color color = jtxfIban.getBackground();
				// Pasting works as for the popup's paste item, so a whole IBAN can be spread
				// across the six fields.
				tratarIbanMenuEmergente(jtxfIban, PanelIban.AccionIban.MENU_IBAN_PEGAR_CODIGO);
				// Consuming the event keeps the field's own Ctrl+V binding from also inserting the
				// raw clipboard text.
				e.consume();
			}
		}
	}

	/**
	 * keyTyped
	 */
	public void keyTyped(KeyEvent e) {
	}

	/**
	 * keyReleased
	 * 
	 * @param e
	 */
	public void keyReleased(KeyEvent e) {
	}

	/** WindowListener **/
	public void windowClosing(WindowEvent e) {
		// Closing the window takes the same path as the SALIR button: validate, then hide.
		salir();
	}

	/*
	 * No se usa ninguno de los siguientes eventos
	 * de la ventana, pero deben estar obligatoriamente
	 */
	public void windowActivated(WindowEvent e) {}

	/**
	 * windowClosed
	 * 
	 * @param e
	 */
	public void windowClosed(WindowEvent e) {}

	/**
	 * windowDeactivated
	 * 
	 * @param e
	 */
	public void windowDeactivated(WindowEvent e) {}

	/**
	 * windowDeiconified
	 * 
	 * @param e
	 */
	public void windowDeiconified(WindowEvent e) {}

	/**
	 * windowIconified
	 * 
	 * @param e
	 */
	public void windowIconified(WindowEvent e) {}

	public void windowOpened(WindowEvent e) {}

	/** FocusListener **/
	/**
	 * focusGained
	 * 
	 * @param e
	 */
	public void focusGained(FocusEvent e) {
		// The trace records each focus change on a bound component.
		log.trace("focusGained [" + e.getSource() + "]");
		// Selecting all text on focus means typing replaces the old value instead of adding to it.
		if (e.getSource() instanceof JTextField) {
			((JTextField) e.getSource()).selectAll();
		}
		// The frame is asked to bring the focused component into view, which matters when tabbing
		// reaches fields outside the visible area.
		this.jframe.mostrarComponenteVisible(e.getComponent());
	}

	/**
	 * focusLost
	 * 
	 * @param e
	 */
	public void focusLost(FocusEvent e) {}

	/** Listener de los botones del Formulario **/
	/**
	 * actionPerformed para los botones del jframe
	 * 
	 * @param e
	 */
	public void actionPerformed(ActionEvent e) {
		// The source is cast to Component, so every action source registered with this listener
		// must be an AWT component.
		log.trace("actionPerformed [name=" + ((Component) e.getSource()).getName() + ", " + e.getSource() + "]");
		// Sources without a name are ignored. Any named source must match a PanelIban.AccionIban
		// or a JFrameFormularioSAF.Accion constant, because valueOf throws
		// IllegalArgumentException for any other name.
		if (((Component) e.getSource()).getName() == null)
			return;
		
		// exclusivo tratamiento de los botones del menu emergente asociado al codigoIban
		if (((Component) e.getSource()).getName().equals(PanelIban.AccionIban.MENU_IBAN_COPIAR_CODIGO.toString()) || 
			((Component) e.getSource()).getName().equals(PanelIban.AccionIban.MENU_IBAN_CORTAR_CODIGO.toString()) || 
			((Component) e.getSource()).getName().equals(PanelIban.AccionIban.MENU_IBAN_PEGAR_CODIGO.toString())) {
			//obtenemos la referencia del jtxf correspondiente
			Component componente = (Component) e.getSource();
			// A popup item's parent is the JPopupMenu, and its invoker is the IBAN field that
			// opened the menu, which tells the action which field to paste into.
			JPopupMenu menuEmergente = (JPopupMenu) componente.getParent();
			JTextField jtxfIban = (JTextField) menuEmergente.getInvoker();
			tratarIbanMenuEmergente(jtxfIban, PanelIban.AccionIban.valueOf(((Component) e.getSource()).getName()));
		} else {
			// Names that are not IBAN menu actions are read as frame actions, and only four of
			// them lead to any work below.
			JFrameFormularioSAF.Accion accion = JFrameFormularioSAF.Accion.valueOf(((Component) e.getSource()).getName());
	
			/** control para acciones sobre los botones **/
			if (accion == JFrameFormularioSAF.Accion.SALIR) {
				salir();
			} else if (accion == JFrameFormularioSAF.Accion.ACEPTAR) {
				// ACEPTAR hides the frame without running validation, unlike SALIR.
				jframe.setVisible(false);
			} else if (accion == JFrameFormularioSAF.Accion.INFORMACION) {
				// The help text is chosen by the declaration's model: IGIC models get the IGIC
				// dialog, and all others get the general one.
				if (ModelosUtils.isModeloIgic(this.bindings.getDeclaracion().getModelo()))
					mostrarVentanaInformacionIGIC(jframe);
				else
					mostrarVentanaInformacion(jframe);
			} else if (accion == JFrameFormularioSAF.Accion.INFORMACION_DIRECCION_NOTIFICACION) {
				// The notification-address help uses the frame as its owner, like the other
				// dialogs.
				mostrarVentanaInformacionDireccionNotificacion(jframe);
			}
		} // cierra el if para los botones que no son de la zona del menuEmergente para el codigoIban
	}

	/**
	 * itemStateChanged
	 * 
	 * @param e
	 */
	public void itemStateChanged(ItemEvent e) {
		try {
		   // The trace sits in its own try, so a failure while building the message cannot stop
		   // the handling below.
		   log.trace("itemStateChanged [" + e.getSource() + "]");
		} catch (Exception exc) {}
		@SuppressWarnings("unused")
		JComponent componente = (JComponent) e.getSource();
		// accion sobre el radioButton Otras causas a su estado del seleccionado
		if ((e.getSource() instanceof JRadioButton) == true) {
			// panel Causas
			// radioButton causas otros
			if (e.getSource() == jframe.getPanelCausas().getJradioCausasOtros()) {
				// Selecting "other causes" enables its free-text field. Deselecting disables it,
				// clears the panel, and blanks the bound text so no hidden text remains in the
				// declaration.
				if (jframe.getPanelCausas().getJradioCausasOtros().isSelected()) {
					jframe.getPanelCausas().setEnabledCausasOtras(true);
				} else {
					jframe.getPanelCausas().setEnabledCausasOtras(false);
					jframe.getPanelCausas().limpiarCausasOtras();
					bindings.getDeclaracion().getFraccionamiento().setCausasOtrasTexto("");
				}
			} else if (e.getSource() == jframe.getPanelSupuestos().getJradioSupuestosGeneralesHastaSinGarantia()) {
				// The two general radios exclude each other by hand. A change to either one
				// re-checks the IGIC extra-documentation option.
				if (jframe.getPanelSupuestos().getJradioSupuestosGeneralesHastaSinGarantia().isSelected()) {
					jframe.getPanelSupuestos().getJradioSupuestosGeneralesSuperioresConGarantia().setSelected(false);
				}
				habilitarOpcionesDocumentacionRequeridaIGIC();
			} else if (e.getSource() == jframe.getPanelSupuestos().getJradioSupuestosGeneralesSuperioresConGarantia()) {
				if (jframe.getPanelSupuestos().getJradioSupuestosGeneralesSuperioresConGarantia().isSelected()) {
					jframe.getPanelSupuestos().getJradioSupuestosGeneralesHastaSinGarantia().setSelected(false);
				}
				habilitarOpcionesDocumentacionRequeridaIGIC();
			} else if (e.getSource() == jframe.getPanelSupuestos().getJradioSupuestosEspecialesSucesiones01()) {
				// The four Sucesiones radios, Transmisiones01 and TransmisionesOtros form a
				// hand-made exclusive group: selecting one deselects the other five. If
				// TransmisionesOtros was selected, its own deselect event then disables and clears
				// its text field.
				if (jframe.getPanelSupuestos().getJradioSupuestosEspecialesSucesiones01().isSelected()) {
					jframe.getPanelSupuestos().getJradioSupuestosEspecialesSucesiones02().setSelected(false);
					jframe.getPanelSupuestos().getJradioSupuestosEspecialesSucesiones03().setSelected(false);
					jframe.getPanelSupuestos().getJradioSupuestosEspecialesSucesiones04().setSelected(false);
					jframe.getPanelSupuestos().getJradioSupuestosEspecialesTransmisiones01().setSelected(false);
					jframe.getPanelSupuestos().getJradioSupuestosEspecialesTransmisionesOtros().setSelected(false);
				}
			} else if (e.getSource() == jframe.getPanelSupuestos().getJradioSupuestosEspecialesSucesiones02()) {
				if (jframe.getPanelSupuestos().getJradioSupuestosEspecialesSucesiones02().isSelected()) {
					jframe.getPanelSupuestos().getJradioSupuestosEspecialesSucesiones01().setSelected(false);
					jframe.getPanelSupuestos().getJradioSupuestosEspecialesSucesiones03().setSelected(false);
					jframe.getPanelSupuestos().getJradioSupuestosEspecialesSucesiones04().setSelected(false);
					jframe.getPanelSupuestos().getJradioSupuestosEspecialesTransmisiones01().setSelected(false);
					jframe.getPanelSupuestos().getJradioSupuestosEspecialesTransmisionesOtros().setSelected(false);
				}
			} else if (e.getSource() == jframe.getPanelSupuestos().getJradioSupuestosEspecialesSucesiones03()) {
				if (jframe.getPanelSupuestos().getJradioSupuestosEspecialesSucesiones03().isSelected()) {
					jframe.getPanelSupuestos().getJradioSupuestosEspecialesSucesiones01().setSelected(false);
					jframe.getPanelSupuestos().getJradioSupuestosEspecialesSucesiones02().setSelected(false);
					jframe.getPanelSupuestos().getJradioSupuestosEspecialesSucesiones04().setSelected(false);
					jframe.getPanelSupuestos().getJradioSupuestosEspecialesTransmisiones01().setSelected(false);
					jframe.getPanelSupuestos().getJradioSupuestosEspecialesTransmisionesOtros().setSelected(false);
				}
			} else if (e.getSource() == jframe.getPanelSupuestos().getJradioSupuestosEspecialesSucesiones04()) {
				if (jframe.getPanelSupuestos().getJradioSupuestosEspecialesSucesiones04().isSelected()) {
					jframe.getPanelSupuestos().getJradioSupuestosEspecialesSucesiones01().setSelected(false);
					jframe.getPanelSupuestos().getJradioSupuestosEspecialesSucesiones02().setSelected(false);
					jframe.getPanelSupuestos().getJradioSupuestosEspecialesSucesiones03().setSelected(false);
					jframe.getPanelSupuestos().getJradioSupuestosEspecialesTransmisiones01().setSelected(false);
					jframe.getPanelSupuestos().getJradioSupuestosEspecialesTransmisionesOtros().setSelected(false);
				}
			} else if (e.getSource() == jframe.getPanelSupuestos().getJradioSupuestosEspecialesTransmisiones01()) {
				if (jframe.getPanelSupuestos().getJradioSupuestosEspecialesTransmisiones01().isSelected()) {
					jframe.getPanelSupuestos().getJradioSupuestosEspecialesSucesiones01().setSelected(false);
					jframe.getPanelSupuestos().getJradioSupuestosEspecialesSucesiones02().setSelected(false);
					jframe.getPanelSupuestos().getJradioSupuestosEspecialesSucesiones03().setSelected(false);
					jframe.getPanelSupuestos().getJradioSupuestosEspecialesSucesiones04().setSelected(false);
					jframe.getPanelSupuestos().getJradioSupuestosEspecialesTransmisionesOtros().setSelected(false);
				}
			} else if (e.getSource() == jframe.getPanelSupuestos().getJradioSupuestosEspecialesTransmisionesOtros()) {	
				if (jframe.getPanelSupuestos().getJradioSupuestosEspecialesTransmisionesOtros().isSelected()) {
					jframe.getPanelSupuestos().getJradioSupuestosEspecialesSucesiones01().setSelected(false);
					jframe.getPanelSupuestos().getJradioSupuestosEspecialesSucesiones02().setSelected(false);
					jframe.getPanelSupuestos().getJradioSupuestosEspecialesSucesiones03().setSelected(false);
					jframe.getPanelSupuestos().getJradioSupuestosEspecialesSucesiones04().setSelected(false);
					jframe.getPanelSupuestos().getJradioSupuestosEspecialesTransmisiones01().setSelected(false);
					// Selecting "other transmissions" also enables its free-text field.
					// Deselecting it disables the field, clears the panel and blanks the bound
					// text.
					jframe.getPanelSupuestos().setEnabledSupuestosOtros(true);
				} else {
					jframe.getPanelSupuestos().setEnabledSupuestosOtros(false);
					jframe.getPanelSupuestos().limpiarSupuestosOtros();
					bindings.getDeclaracion().getFraccionamiento().setSupuestosEspecialesTransmisionesOtrosTexto("");
				}
			} else if (e.getSource() == jframe.getPanelDocumentacion().getJradioAutoliquidacion01()) { /** panel de documentacion requerida **/				
				// Any change, even an attempt to untick it, sets this radio back to selected, so
				// it always stays on.
				jframe.getPanelDocumentacion().getJradioAutoliquidacion01().setSelected(true);
			} else if (e.getSource() == jframe.getPanelDocumentacion().getJradioGarantia01()) {
				// The three guarantee radios exclude one another in the same way: selecting one
				// deselects the other two.
				if (jframe.getPanelDocumentacion().getJradioGarantia01().isSelected()) {
					jframe.getPanelDocumentacion().getJradioGarantia02().setSelected(false);
					jframe.getPanelDocumentacion().getJradioGarantia03().setSelected(false);
				}
			} else if (e.getSource() == jframe.getPanelDocumentacion().getJradioGarantia02()) {
				if (jframe.getPanelDocumentacion().getJradioGarantia02().isSelected()) {
					jframe.getPanelDocumentacion().getJradioGarantia01().setSelected(false);
					jframe.getPanelDocumentacion().getJradioGarantia03().setSelected(false);
				}
			} else if (e.getSource() == jframe.getPanelDocumentacion().getJradioGarantia03()) {
				if (jframe.getPanelDocumentacion().getJradioGarantia03().isSelected()) {
					jframe.getPanelDocumentacion().getJradioGarantia01().setSelected(false);
					jframe.getPanelDocumentacion().getJradioGarantia02().setSelected(false);
				}
			} else if (e.getSource() == jframe.getPanelDocumentacion().getJradioRelacionFacturasEmitidas()) {
				// For IGIC models, this radio is forced back on after any change while it is
				// enabled, so the user cannot untick it. For other models, or while it is
				// disabled, it toggles freely, and the three branches below behave the same way.
				if (jframe.getPanelDocumentacion().getJradioRelacionFacturasEmitidas().isEnabled()) {
					if (ModelosUtils.isModeloIgic(this.bindings.getDeclaracion().getModelo())) {
						jframe.getPanelDocumentacion().getJradioRelacionFacturasEmitidas().setSelected(true);
					}
				}
			} else if (e.getSource() == jframe.getPanelDocumentacion().getJradioJustificacionDocumental()) {
				if (jframe.getPanelDocumentacion().getJradioJustificacionDocumental().isEnabled()) {
					if (ModelosUtils.isModeloIgic(this.bindings.getDeclaracion().getModelo())) {
						jframe.getPanelDocumentacion().getJradioJustificacionDocumental().setSelected(true);
					}
				}
			} else if (e.getSource() == jframe.getPanelDocumentacion().getJradioRelacionFacturasRecibidas()) {
				if (jframe.getPanelDocumentacion().getJradioRelacionFacturasRecibidas().isEnabled()) {
					if (ModelosUtils.isModeloIgic(this.bindings.getDeclaracion().getModelo())) {
						jframe.getPanelDocumentacion().getJradioRelacionFacturasRecibidas().setSelected(true);
					}
				}
			} else if (e.getSource() == jframe.getPanelDocumentacion().getJradioCopiaRequerimientosActuaciones()) {
				if (jframe.getPanelDocumentacion().getJradioCopiaRequerimientosActuaciones().isEnabled()) {
					if (ModelosUtils.isModeloIgic(this.bindings.getDeclaracion().getModelo())) {
						jframe.getPanelDocumentacion().getJradioCopiaRequerimientosActuaciones().setSelected(true);
					}
				}
			}
		} // del if acceso a seleccionar radioButton
	}

	/**
	 * The check is deferred with invokeLater so it reads the selection only after the current item
	 * event, and the sibling deselections it triggered, have finished. The extra documentation
	 * option is enabled only when "superiores con garantia" is selected and the model is IGIC.
	 */
	public void habilitarOpcionesDocumentacionRequeridaIGIC() {
		SwingUtilities.invokeLater(new Runnable() {
			
			/**
			 * metodo para activar o desactivar el opcional-otros de la documentacion
			 * requerida, en las deudas de igic superiores con garantia
			 *  
			 */
			@Override
			public void run() {
				if (jframe.getPanelSupuestos().getJradioSupuestosGeneralesSuperioresConGarantia().isSelected()  &&
					ModelosUtils.isModeloIgic(bindings.getDeclaracion().getModelo())) {
					jframe.getPanelDocumentacion().setEnabledOtraDocumentacionDeudasSuperioresIGIC(true);
				} else {
					jframe.getPanelDocumentacion().setEnabledOtraDocumentacionDeudasSuperioresIGIC(false);
				}
			}
		});
	}
	
	

	/**
	 * propertyChange: actualiza el formulario segun la propiedad modificada
	 */
	public void propertyChange(PropertyChangeEvent pce) {
		// Actualizar los combos
		log.debug("source : " + pce.getSource() + ", propertyName:" + pce.getPropertyName());
		// A new province code reloads the municipality list. An empty code skips the reload, so
		// the combo keeps its previous items.
		if ((pce.getPropertyName()).equals(Direccion.Campos.COD_PROVINCIA.nombre)) {
			String nuevo = (String) pce.getNewValue();
			if (!StringUtils.isEmpty(nuevo)) {
				try {
					// The list is read on the calling thread, and only the combo update is posted
					// to the event thread. A FileNotFoundException prints a trace and leaves the
					// combo unchanged.
					final List<Item> sublista = Locator.getPA().leerMunicipios(nuevo);
					final ComboBoxAdapter cba = bindings.getComboBoxAdapter(IDENTIFICACION_COMBO_MUNICIPIO_NOTIFICACION);
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							cba.setItems(sublista);
						}
					});
				} catch (FileNotFoundException fnfe) {
					fnfe.printStackTrace();
				}
			}
		} else if ((pce.getPropertyName()).equals(Direccion.Campos.TIPO_DIRECCION.nombre)) {
			String nuevo = (String) pce.getNewValue();
			// A postal address enables the notification panel and clears the person type and
			// personal data, so the user picks the notified person again.
			if (Direccion.TIPO_DIRECCION_POSTAL.equals(nuevo)) {
				jframe.getPanelNotificacion().setEnabledNotificacion(true);
				this.bindings.getDeclaracion().getFraccionamiento().getNotificado().setTipoPersona("");
				Locator.getPA().actualizarDatosPersonalesNotificado(this.bindings.getDeclaracion(), ObjectUtilsComun.nuevaPersona());
			} else {// limpiar los datos
				// Any other address type, including null, clears and disables the whole panel and
				// wipes the notified person.
				jframe.getPanelNotificacion().limpiarPanel();
				this.bindings.getDeclaracion().getFraccionamiento().getNotificado().setTipoPersona("");
				jframe.getPanelNotificacion().setEnabled(false);
				Locator.getPA().actualizarDatosPersonalesNotificado(this.bindings.getDeclaracion(), ObjectUtilsComun.nuevaPersona());
			}

		} else if ((pce.getPropertyName()).equals(Persona.Campos.TIPO_PERSONA.nombre)) {
			String nuevo = (String) pce.getNewValue();

			// An empty person type disables the personal data and address fields and fills the
			// notified person with a blank one.
			if (StringUtils.isEmpty(nuevo)) {
				jframe.getPanelNotificacion().setEnabledNotificacion(true);
				jframe.getPanelNotificacion().setEnabledDenominacion(false);
				jframe.getPanelNotificacion().setEnabledDatosPersonalesDireccion(false);
				Locator.getPA().actualizarDatosPersonalesNotificado(this.bindings.getDeclaracion(), ObjectUtilsComun.nuevaPersona());
				
			} else if ("SP".equals(nuevo)) {
				// "SP" copies the person taken from declaracionBase and leaves only the address
				// editable, so declaracionBase must have been set first.
				jframe.getPanelNotificacion().setEnabledNotificacion(true);
				jframe.getPanelNotificacion().setEnabledDenominacion(false);
				jframe.getPanelNotificacion().setEnabledDireccion(true);
				jframe.getPanelNotificacion().setEnabledDatosPersonales(false);
				Locator.getPA().actualizarDatosPersonalesNotificado(this.bindings.getDeclaracion(), ObjectUtilsComun.obtenerPersona(declaracionBase));
			} else if ("RP".equals(nuevo)) {
				// "RP" copies the representative from the bound fraccionamiento and leaves
				// personal data and address editable. Other values change no fields, but focus
				// still moves.
				jframe.getPanelNotificacion().setEnabledNotificacion(true);
				jframe.getPanelNotificacion().setEnabledDenominacion(false);
				jframe.getPanelNotificacion().setEnabledDatosPersonalesDireccion(true);
				Locator.getPA().actualizarDatosPersonalesNotificado(this.bindings.getDeclaracion(), this.bindings.getDeclaracion().getFraccionamiento().getRepresentante());
			}
			// colocamos el foco el jTxfNif
			jframe.getPanelNotificacion().getJtxfNif().requestFocusInWindow();		
			
		} else {
			// captamos si introdujeron un codigoIbanGrupo2 que sea entidad colaboradora
			// para no introducir la denominacion y poner el campo en modo borrable
			if ((pce.getPropertyName()).equals(Iban.Campos.CODIGO_IBAN_GRUPO_2.nombre)) {
				// A new second IBAN group looks up the entity name in the "EntidadesColaboradoras"
				// table and stores it. If the table file is missing, the name is set to empty.
				try {
					this.bindings.getDeclaracion().getFraccionamiento().setDenominacionEntidad(
						Locator.getPA().getDescripcion("EntidadesColaboradoras", bindings.getDeclaracion().getFraccionamiento().getIban().getCodigoIbanGrupo2()));
				} catch(FileNotFoundException fnfe) {
					this.bindings.getDeclaracion().getFraccionamiento().setDenominacionEntidad("");
				}
			}
			// Captación del cambio de la denominacion de la entidad para la habilitacion del campo
			if ((pce.getPropertyName()).equals(Fraccionamiento.Campos.DENOMINACION_ENTIDAD.nombre)) {
				// An empty name makes the field editable. Otherwise it is locked only when
				// characters 4 to 7 of the bound IBAN code are in the list. This substring
				// requires that code to have at least 8 characters, or
				// StringIndexOutOfBoundsException is thrown.
				String nuevo = (String) pce.getNewValue();
				if (StringUtils.isEmpty(nuevo)) { // campo vacio
					jframe.getPanelIban().activarDenominacion(true);
				} else {
					try {
						if (Locator.getPA().isCodigoIbanEntidadColaboradoraLista(bindings.getDeclaracion().getFraccionamiento().getIban().getCodigoIban().substring(
							4, 8).trim())) {
							jframe.getPanelIban().activarDenominacion(false);
						} else {
							jframe.getPanelIban().activarDenominacion(true);
						}
					} catch(FileNotFoundException fnfe) {
						// If the list file is missing, the name field stays editable, so the user
						// can type the name.
						jframe.getPanelIban().activarDenominacion(true);
					}
				}
			}
			/** Si cancelo el dialog de las causasOtras hay que deseleccionar la radiobutton **/
			if ((pce.getPropertyName().equals(Fraccionamiento.Campos.CAUSAS_OTRAS_TEXTO.nombre) && (StringUtils.isEmpty((String) pce.getNewValue())))) {
				// Deselecting the radio here reaches itemStateChanged, which then disables the
				// matching free-text field. The same happens for "other transmissions" below.
				jframe.getPanelCausas().getJradioCausasOtros().setSelected(false);
			} else if ((pce.getPropertyName().equals(Fraccionamiento.Campos.SUPUESTOS_ESPECIALES_TRANSMISIONES_OTROS_TEXTO.nombre) && (StringUtils.isEmpty((String) pce.getNewValue())))) {
				jframe.getPanelSupuestos().getJradioSupuestosEspecialesTransmisionesOtros().setSelected(false);
			}					
		}
	}
	
	/**
	 * TratarIbanMenuEmergente: copiar/cortar/pegar el Iban.
	 * 
	 * @param jtxfIban
	 * @param accionIban
	 */
	public void tratarIbanMenuEmergente(JTextField jtxfIban, PanelIban.AccionIban accionIban) {
		// The three popup actions are handled here, and any other AccionIban value does nothing.
		switch (accionIban) {
		case MENU_IBAN_COPIAR_CODIGO:
			// Copy acts only when the bound code is non-empty. It puts the full code on the
			// clipboard and refreshes the entity name from characters 4 to 7.
			if (!bindings.getDeclaracion().getFraccionamiento().getIban().getCodigoIban().isEmpty()) {
				PAUtils.copiarAlPortapapeles(this.bindings.getDeclaracion().getFraccionamiento().getIban().getCodigoIban());
				try {
					jframe.getPanelIban().getJtxfDenominacion().setText(Locator.getPA().getDescripcion("EntidadesColaboradoras",
						(bindings.getDeclaracion().getFraccionamiento().getIban().getCodigoIban().substring(4, 8).trim())));
				} catch(FileNotFoundException fnfe) {
					jframe.getPanelIban().getJtxfDenominacion().setText("");
				}
				
			}
			break;	
		case MENU_IBAN_CORTAR_CODIGO:
			if (!bindings.getDeclaracion().getFraccionamiento().getIban().getCodigoIban().isEmpty()) {
				// Cut copies first and then blanks the six group fields and the entity name, so
				// the clipboard still holds the code that was cleared.
				PAUtils.copiarAlPortapapeles(this.bindings.getDeclaracion().getFraccionamiento().getIban().getCodigoIban());
				jframe.getPanelIban().getJtxfIban01().setText("");
				jframe.getPanelIban().getJtxfIban02().setText("");
				jframe.getPanelIban().getJtxfIban03().setText("");
				jframe.getPanelIban().getJtxfIban04().setText("");
				jframe.getPanelIban().getJtxfIban05().setText("");
				jframe.getPanelIban().getJtxfIban06().setText("");
				jframe.getPanelIban().getJtxfDenominacion().setText("");
			}
			break;
			
		case MENU_IBAN_PEGAR_CODIGO:
			// getContents ignores the requestor argument for the system clipboard. Only string
			// content is handled, and other content leaves the fields untouched.
			Clipboard portapapeles = Toolkit.getDefaultToolkit().getSystemClipboard();
			Transferable datos = portapapeles.getContents(null);
			
			if (datos != null && datos.isDataFlavorSupported(DataFlavor.stringFlavor)) {
				try {
					String contenidoPortapapeles = (String) datos.getTransferData(DataFlavor.stringFlavor);
					// Spaces, dashes and slashes are removed, so text grouped as "AB12 3456-7890"
					// becomes one run, "AB1234567890".
					contenidoPortapapeles = contenidoPortapapeles.replace(" ", "").trim();
					contenidoPortapapeles = contenidoPortapapeles.replace("-", "");
					contenidoPortapapeles = contenidoPortapapeles.replace("/", "");
					// If the cleaned length lies strictly between the group-1 size and the full
					// size, the text is right-padded with spaces to the full size. Longer text
					// keeps only its first 24 characters, and text at or below the group-1 size
					// skips both steps.
					if ((contenidoPortapapeles.length() < Iban.Campos.CODIGO_IBAN.tamano.intValue()) && (contenidoPortapapeles.length() > Iban.Campos.CODIGO_IBAN_GRUPO_1.tamano.intValue())) {
						contenidoPortapapeles = StringUtils.rightPad(contenidoPortapapeles, Iban.Campos.CODIGO_IBAN.tamano.intValue());
					} else if (contenidoPortapapeles.length() > Iban.Campos.CODIGO_IBAN.tamano.intValue()) {
						contenidoPortapapeles = contenidoPortapapeles.substring(0, 24);
					}
					// At full length, the text is split into six 4-character slices at fixed
					// offsets 0 to 24, each trimmed. For example, "AB123456", if longer than group
					// 1 and padded, gives "AB12" and "3456" in the first two fields and blanks in
					// the rest.
					if (contenidoPortapapeles.length() == Iban.Campos.CODIGO_IBAN.tamano.intValue()) {
						jframe.getPanelIban().getJtxfIban01().setText(contenidoPortapapeles.substring(0, 4).trim());
						jframe.getPanelIban().getJtxfIban02().setText(contenidoPortapapeles.substring(4, 8).trim());
						jframe.getPanelIban().getJtxfIban03().setText(contenidoPortapapeles.substring(8, 12).trim());
						jframe.getPanelIban().getJtxfIban04().setText(contenidoPortapapeles.substring(12, 16).trim());
						jframe.getPanelIban().getJtxfIban05().setText(contenidoPortapapeles.substring(16, 20).trim());
						jframe.getPanelIban().getJtxfIban06().setText(contenidoPortapapeles.substring(20, 24).trim());
						try {
							// The entity name is looked up from the bound declaration's code, not
							// from the pasted string, so it reflects whatever the bindings hold
							// after the fields were set.
							jframe.getPanelIban().getJtxfDenominacion().setText(Locator.getPA().getDescripcion("EntidadesColaboradoras",
								(bindings.getDeclaracion().getFraccionamiento().getIban().getCodigoIban().substring(4, 8).trim())));
						} catch(FileNotFoundException fnfe) {
							jframe.getPanelIban().getJtxfDenominacion().setText("");
						}

					} else {
						// Text that never reaches full length, meaning at or below the group-1
						// size, goes whole into the field that had focus or that opened the menu.
						jtxfIban.setText(contenidoPortapapeles.trim());
					}
				} catch (UnsupportedFlavorException | IOException e) {
				}
			}
			break;
		default:
			break;
		}		
	}

	public void seleccionaComponenteVisibleFraccionamiento(String campo) {
		// Bound components are keyed as "98:" plus the field name. An unknown name passes null to
		// the frame, and the window is shown afterwards in either case.
		this.jframe.seleccionaComponenteVisiblePonerFoco(this.bindings.getComponentes().get("98:" + campo));
		setVisible(true);		
	}

                
	/**
	 * anadirDescripciones a los códigos de siglas, provincia y municipio
	 * 
	 * @param declaracion
	 */
	private void anadirDescripciones(Declaracion declaracion) {
		try {
			// A non-empty code gets its description from the "Siglas" table. An empty code sets
			// the description to null, so an old description does not outlive a cleared code.
			if (StringUtils.isNotEmpty(declaracion.getFraccionamiento().getNotificado().getDireccion().getCodSigla())) {
				declaracion.getFraccionamiento().getNotificado().getDireccion().setDescSigla(Locator.getPA().getDescripcion("Siglas", declaracion.getFraccionamiento().getNotificado().getDireccion().getCodSigla()));
			} else {
				declaracion.getFraccionamiento().getNotificado().getDireccion().setDescSigla(null);
			}

			// Province works the same way, looked up in the "Provincias" table.
			if (StringUtils.isNotEmpty(declaracion.getFraccionamiento().getNotificado().getDireccion().getCodProvincia())) {
				declaracion.getFraccionamiento().getNotificado().getDireccion().setDescProvincia(Locator.getPA().getDescripcion("Provincias", declaracion.getFraccionamiento().getNotificado().getDireccion().getCodProvincia()));
			} else {
				declaracion.getFraccionamiento().getNotificado().getDireccion().setDescProvincia(null);
			}

			if (StringUtils.isNotEmpty(declaracion.getFraccionamiento().getNotificado().getDireccion().getCodMunicipio())) {
				// Municipality uses its own lookup method instead of the generic table lookup.
				declaracion.getFraccionamiento().getNotificado().getDireccion().setDescMunicipio(Locator.getPA().getDescripcionMunicipio(declaracion.getFraccionamiento().getNotificado().getDireccion().getCodMunicipio()));
			} else {
				declaracion.getFraccionamiento().getNotificado().getDireccion().setDescMunicipio(null);
			}

		} catch (FileNotFoundException fnfe) {
			// A FileNotFoundException on one lookup skips the lookups after it, and those keep
			// their previous descriptions.
			fnfe.printStackTrace();
		}
	}

	/**
	 * aviso-ayuda a los contribuyentes acerca del Fraccionamiento
	 *
	 * @param jframe the jframe
	 */
	public static void mostrarVentanaInformacion(javax.swing.JDialog jframe) {
		// A null owner shows nothing. actionPerformed uses this text for non-IGIC models.
		if (jframe != null) {
			SwingUtils.mostrarDialogoAceptar(jframe, "<html>(1) Si la deuda tributaria cuyo fraccionamiento se solicita ha sido determinada mediante autoliquidaci\u00f3n,&nbsp;&nbsp;&nbsp;&nbsp;<br/>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;deber\u00e1 aportar el modelo oficial de \u00e9sta debidamente cumplimentada. Si se trata de otro tipo de deuda,&nbsp;&nbsp;&nbsp;&nbsp;<br/>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;deber\u00e1 aportar copia de la/s carta/s de pago sobre la que se solicita el mismo.&nbsp;&nbsp;&nbsp;&nbsp;<br/><br/>(2) La cuenta designada deber\u00e1 cumplir las siguientes condiciones:&nbsp;&nbsp;&nbsp;&nbsp;<br/><br/>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;a) Ser de titularidad del obligado al pago.&nbsp;&nbsp;&nbsp;&nbsp;<br/><br/>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;b) Tratarse de una cuenta que admita domiciliaciones de pagos y que dicha cuenta se encuentre&nbsp;&nbsp;&nbsp;&nbsp;<br/>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;abierta en una entidad que preste servicios bancarios y est\u00e9 adherida al esquema de adeudos&nbsp;&nbsp;&nbsp;&nbsp;<br/>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;domiciliados detallado en el art\u00edculo 6 de la ORDEN de 10 de diciembre de 2014(BOC19.12.2014).&nbsp;&nbsp;&nbsp;&nbsp;<br/><br/>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;c) El obligado tributario no podr\u00e1 solicitar ante la entidad financiera devoluciones de cargos&nbsp;&nbsp;&nbsp;&nbsp;<br/>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;efectivamente realizados, debiendo efectuar en su caso, la solicitud de devoluci\u00f3n de ingresos&nbsp;&nbsp;&nbsp;&nbsp;<br/>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;indebidos ante esta Administraci\u00f3n Tributaria.&nbsp;&nbsp;&nbsp;&nbsp;<br/><br/>(3) Garant\u00edas ofrecidas: deber\u00e1n cubrir el importe de la deuda, los intereses de demora y el 25% de ambas&nbsp;&nbsp;&nbsp;&nbsp;<br/>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;cantidades.<br/><br/></html>");
		}
	}

	/**
	 * aviso-ayuda a los contribuyentes de IGIC acerca del Fraccionamiento de las deudas
	 *
	 * @param jframe the jframe
	 */
	public static void mostrarVentanaInformacionIGIC(javax.swing.JDialog jframe) {
		if (jframe != null) {
			// This is the IGIC help text, used by actionPerformed when the declaration's model is
			// IGIC. A null owner shows nothing.
			SwingUtils.mostrarDialogoAceptar(jframe, "<html>A partir del 1 de enero de 2017, para fraccionar deudas del IGIC tendr\u00e1 que justificarse debidamente que las&nbsp;&nbsp;&nbsp;&nbsp;<br/>cuotas repercutidas no han sido efectivamente pagadas (apartado dos del art\u00edculo &nbsp;6 del Real&nbsp Decreto-ley&nbsp;&nbsp;&nbsp;&nbsp;<br/>3/2016, de 2 de diciembre, por el que se adoptan medidas en el \u00e1mbito tributario dirigidas a la consolidaci\u00f3n&nbsp;&nbsp;&nbsp;&nbsp;<br/>de las finanzas p\u00fablicas y otras medidas urgentes en materia social).&nbsp;&nbsp;&nbsp;&nbsp;<br/><br/>(1) Si la deuda tributaria cuyo fraccionamiento se solicita ha sido determinada mediante autoliquidaci\u00f3n, &nbsp;&nbsp;&nbsp;&nbsp;<br/>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;deber\u00e1 aportar el modelo oficial de \u00e9sta debidamente cumplimentado. Si se trata de otro tipo de deuda,&nbsp;&nbsp;&nbsp;&nbsp;<br/>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;deber\u00e1 aportar copia de la/s carta/s de pago sobre la que se solicita el mismo.&nbsp;&nbsp;&nbsp;&nbsp;<br/><br/>(2) La cuenta designada deber\u00e1 cumplir las siguientes condiciones:&nbsp;&nbsp;&nbsp;&nbsp;<br/><br/>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;a) Ser de titularidad del obligado al pago.&nbsp;&nbsp;&nbsp;&nbsp;<br/><br/>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;b) Tratarse de una cuenta que admita domiciliaciones de pagos y que dicha cuenta se encuentre&nbsp;&nbsp;&nbsp;&nbsp;<br/>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;abierta en una entidad que preste servicios bancarios y est\u00e9 adherida al esquema de adeudos&nbsp;&nbsp;&nbsp;&nbsp;<br/>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;domiciliados detallado en el art\u00edculo 6 de la ORDEN de 10 de diciembre de 2014(BOC19.12.2014).&nbsp;&nbsp;&nbsp;&nbsp;<br/><br/>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;c) &nbsp;El &nbsp;obligado tributario &nbsp; no podr\u00e1 solicitar ante la entidad financiera devoluciones de cargos&nbsp;&nbsp;&nbsp;&nbsp;<br/>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;efectivamente realizados, debiendo efectuar en su caso, la solicitud de devoluci\u00f3n de ingresos&nbsp;&nbsp;&nbsp;&nbsp;<br/>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;indebidos ante esta Administraci\u00f3n Tributaria.&nbsp;&nbsp;&nbsp;&nbsp;<br/><br/>(3) Garant\u00edas ofrecidas: deber\u00e1n cubrir el importe de la deuda, los intereses de demora y el 25% de ambas&nbsp;&nbsp;&nbsp;&nbsp;<br/>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;cantidades.<br/><br/></html>");		
		}
	}

	/**
	 * aviso-ayuda acerca de la direccion de notificacion electronica
	 *
	 * @param jframe the jframe
	 */
	public static void mostrarVentanaInformacionDireccionNotificacion(JDialog jframe) {
		if (jframe != null) {
			// This dialog opens from the INFORMACION_DIRECCION_NOTIFICACION button. A null owner
			// shows nothing.
			SwingUtils.mostrarDialogoAceptar(jframe, "<html>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;S\u00f3lo en el caso que el sujeto pasivo o representante est\u00e9 dado de alta en el&nbsp;&nbsp;&nbsp;&nbsp;<br/>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;sistema de notificaciones electr\u00f3nicas.&nbsp;&nbsp;&nbsp;&nbsp;<br/><br/>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Para darse de alta voluntaria en el mencionado sistema ver:&nbsp;&nbsp;&nbsp;&nbsp;<br/>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<a href=\"https://sede.gobcan.es/tributos/jsf/publico/sede/la_sede/alta_voluntaria_deh.jsp\">https://sede.gobcan.es/tributos/jsf/publico/sede/la_sede/alta_voluntaria_deh.jsp<br/><br/></html>");		
		}
	}

}
