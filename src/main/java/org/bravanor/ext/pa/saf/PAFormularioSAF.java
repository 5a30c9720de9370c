/*
 * Runs a Swing form for a fraccionamiento request and keeps a Declaracion bean bound to it through
 * BindingsSAF. One instance is the window, action, item, focus, key and property-change listener
 * for the whole form. Data enters through cargarDeclaracion. It leaves through
 * getFraccionamientoSAF, isDeclaracionValida and getSAF, and the first two complete the bound
 * Fraccionamiento from a DatosModelo before returning or validating it. The moduloImpresion flag,
 * fixed at construction, chooses between interactive mode (listeners, panel enabling, visible
 * frame) and a bean-only mode that uses the bindings without user interaction. Business rules,
 * lookups and validation messages all come from the ModuloFormularioSAF that Locator.getPA()
 * returns.
 */
package org.bravanor.ext.pa.saf;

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
import javax.swing.JPopupMenu;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.comun.logica.manager.util.ModelosUtils;
import org.bravanor.ext.pa.comun.logica.xml.jaxb.TFRACCIONAMIENTO;
import org.bravanor.ext.pa.saf.logica.Locator;
import org.bravanor.ext.pa.saf.logica.dto.DatosModelo;
import org.bravanor.ext.pa.saf.logica.dto.Declaracion;
import org.bravanor.ext.pa.saf.logica.managers.ModuloFormularioSAF;
import org.bravanor.ext.pa.saf.vista.JFrameFormularioSAF;
import org.bravanor.ext.pa.saf.vista.paneles.PanelCuentaIban;
import org.bravanor.ext.pa.tributos.logica.dto.DatosPersonales;
import org.bravanor.ext.pa.tributos.logica.dto.Direccion;
import org.bravanor.ext.pa.tributos.logica.dto.Fraccionamiento;
import org.bravanor.ext.pa.tributos.logica.dto.Iban;
import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;
import org.bravanor.ext.pa.tributos.logica.dto.Persona;
import org.bravanor.ext.pa.tributos.logica.managers.ObjectUtilsComun;
import org.bravanor.ext.pa.tributos.logica.managers.impl.LectorItemsWrapper;
import org.bravanor.ext.pa.tributos.utils.PAUtils;
import org.bravanor.ext.pa.tributos.vista.componentes.ComboBoxAdapter;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;
import org.bravanor.ext.pa.tributos.logica.dto.item.ItemsTributos;

/**
 * Each handler tells its events apart by comparing the source with the frame's components or by
 * the source component's name. Adding a new control therefore means registering it in iniciar and
 * adding a branch to the matching handler.
 */
public class PAFormularioSAF implements WindowListener, ActionListener, ItemListener, PropertyChangeListener, FocusListener, KeyListener {
	private static Logger log = LogManager.getLogger(PAFormularioSAF.class);

	/**
	 * Created on first call to getJFrame. The action and property handlers read this field
	 * directly for dialogs and notification-panel clearing, so they depend on getJFrame having run
	 * first. With the four-argument constructor it always has, because iniciar builds the frame
	 * through getBindings().inicializa.
	 */
	JFrameFormularioSAF jframe = null;
	/**
	 * Created on first call to getBindings. It holds the Declaracion shown in the form and the map
	 * from "seccion:campo" keys to the bound Swing components.
	 */
	protected BindingsSAF bindings = null;
	/**
	 * Icons and modelo are read only when getJFrame first builds the frame, so changing them
	 * afterwards has no effect on an existing frame.
	 */
	ArrayList<Image> listaIconos = null;
	String modelo = "";
	LectorItemsWrapper lectorItemsWrapper = null;
	/**
	 * Person copies held from the last cargarDeclaracion call. propertyChange uses them to fill
	 * the notified person when the user picks the sujeto pasivo or the representante.
	 */
	Persona sujetoPasivoPA = null;
	Persona representante = null;
	/**
	 * Fixed at construction; when true, iniciar registers no listeners and cargarDeclaracion only
	 * binds the data without touching the panels.
	 */
	boolean moduloImpresion;
	
	/**
	 * Index passed to getBindings().getComboBoxAdapter when the province changes, to refill the
	 * municipality combo.
	 */
	public static final int COMBO_MUNICIPIO_NOTIFICACION = 0;
	/**
	 * Index passed to getBindings().getComboBoxAdapter when the municipality changes, to refill
	 * the postal-code combo.
	 */
	public static final int COMBO_CODIGO_POSTAL_NOTIFICACION = 1;

	/**
	 * Constructor que solo registra el lector de items, sin iconos ni formulario
	 */
	public PAFormularioSAF(String modelo, LectorItemsWrapper lectorItemsWrapper) {
		// Only the Locator registration happens here. modelo stays "", moduloImpresion stays false
		// and no frame or bindings exist until getJFrame or getBindings is first called, which
		// would then build them with null icons and an empty modelo.
		Locator.setLectorItemsWrapper(lectorItemsWrapper);
	}
	/**
	 * The fields are assigned before iniciar runs because iniciar, getJFrame and
	 * BindingsSAF.inicializa read modelo, listaIconos and moduloImpresion.
	 */
	public PAFormularioSAF(String modelo, LectorItemsWrapper lectorItemsWrapper, ArrayList<Image> imagen, boolean moduloImpresion) {
		this.listaIconos = imagen;
		this.modelo = modelo;
		this.lectorItemsWrapper = lectorItemsWrapper;
		this.moduloImpresion = moduloImpresion;
		Locator.setLectorItemsWrapper(lectorItemsWrapper);

		// mensaje informativo
		log.info("------------------------------------------------------------------------------------------");
		log.info("|        FORMULARIO DE SOLICITUD FRACCIONAMIENTO ");
		log.info("|  Sistema operativo : " + System.getProperty("os.name"));
		log.info("|    arquitectura: " + System.getProperty("os.arch"));
		log.info("|    version: " + System.getProperty("os.version"));
		log.info("|  Directorio usuario (home) : " + System.getProperty("user.home"));
		log.info("|  Java : " + System.getProperty("java.version"));
		log.info("|    fabricante : " + System.getProperty("java.vendor"));
		log.info("|    JVM (nombre) : " + System.getProperty("java.vm.name"));

		// The look and feel is changed before iniciar creates the frame, so the new components
		// pick up the Windows UI delegates when that look and feel is available. Any exception
		// leaves the current look and feel in place.
		try {
			UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
		} catch (Exception e) {
			// se mantiene el look and feel por defecto
		}

		log.info("|  L&F: " + UIManager.getLookAndFeel());
		log.info("------------------------------------------------------------------------------------------");
		// Builds the frame, wires listeners in interactive mode and binds components in both
		// modes. The panel enabling below needs these components to exist already.
		iniciar();

		// configuramos el formulario según si la entrada es por el modulo de impresion o para cualquier modelo
		if (!this.moduloImpresion) {
			// configuramos el formulario en función del modelo
			getJFrame().getPanelDocumentacion().setEnabledOtraDocumentacionDeudasSuperioresIGIC(false);
			// The special-case documentation and both special-supuestos groups start disabled, and
			// the modelo checks below re-enable only the group that applies.
			getJFrame().getPanelSupuestos().setEnabledSupuestosEspecialesSucesiones(false);
			getJFrame().getPanelSupuestos().setEnabledSupuestosEspecialesTransmisiones(false);
			// For IGIC and AIEM models the interesado panel is editable except NIF and name, which
			// stay read-only.
			if (ModelosUtils.isModeloIgic(this.modelo) || ModelosUtils.isModeloAiem(this.modelo)) {
				getJFrame().getPanelInteresado().setEnabled(true);
				getJFrame().getPanelInteresado().setEnabledNif(false);
				getJFrame().getPanelInteresado().setEnabledNombre(false);
				getJFrame().getPanelDocumentacion().setEnabledOtraDocumentacionDeudasSuperioresIGIC(false);
			}
			// Sucesiones and Transmisiones lock NIF and name the same way and enable only their
			// own special-supuestos group. Sucesiones also locks the email field, so for example
			// an ISD-type modelo gets the sucesiones radios enabled while the transmisiones radios
			// stay off.
			if (ModelosUtils.isModeloSucesiones(this.modelo) || ModelosUtils.isModeloTransmisiones(this.modelo)) {
				getJFrame().getPanelInteresado().setEnabled(true);
				getJFrame().getPanelInteresado().setEnabledNif(false);
				getJFrame().getPanelInteresado().setEnabledNombre(false);
				if (ModelosUtils.isModeloSucesiones(this.modelo)) {
					getJFrame().getPanelSupuestos().setEnabledSupuestosEspecialesSucesiones(true);
					getJFrame().getPanelInteresado().setEnabledEmail(false);
				} else {
					getJFrame().getPanelSupuestos().setEnabledSupuestosEspecialesTransmisiones(true);
				}
			}
			// The notification panel is first enabled for IGIC/AIEM and then disabled again on the
			// following line, so after construction it stays disabled. cargarDeclaracion
			// re-enables parts of it when the loaded notified address is postal.
			getJFrame().getPanelRepresentante().setEnabled(true);
			getJFrame().getPanelNotificacion().setEnabled(ModelosUtils.isModeloIgic(modelo) || ModelosUtils.isModeloAiem(modelo));
			// The IBAN panel and its copy/cut/paste popup start inactive in interactive mode.
			getJFrame().getPanelIban().getPanelCuentaIban().activarPanelCuentaIban(false);
			getJFrame().getPanelIban().getPanelCuentaIban().setEnabledMenuEmergente(false);
			getJFrame().getPanelNotificacion().setEnabled(false);
		}
		else {
			// In print-module mode the panels keep whatever state JFrameFormularioSAF gives them,
			// since no listener or enabling logic applies.
			log.info("| Entrada por Módulo de Impresión");
		}
	}

	/**
	 * Must run once per instance. The item, key and focus registrations use standard Swing add
	 * methods, so a second call would register this object again and every handler would run twice
	 * per event.
	 */
	public void iniciar() {
		// listeners
		if (!moduloImpresion) {
			// All listener wiring is skipped in print-module mode; the bindings below are set up
			// in both modes.
			getJFrame().setTitle("Solicitud de fraccionamiento");
			getJFrame().addWindowListener(this);
			getJFrame().getPanelBotones().addActionListenerBotones(this);
			getJFrame().getPanelNotificacion().addActionListenerBotones(this);
			getJFrame().getPanelCausas().getJradioCausas01().addItemListener(this);
			getJFrame().getPanelCausas().getJradioCausasOtros().addItemListener(this);
			getJFrame().getPanelSupuestos().getJradioSupuestosEspecialesTransmisionesOtros().addItemListener(this);

			// The six IBAN group fields route Ctrl+V to keyPressed, which pastes a whole IBAN
			// across all six fields instead of into one.
			getJFrame().getPanelIban().getPanelCuentaIban().jtxfIban01.addKeyListener(this);
			getJFrame().getPanelIban().getPanelCuentaIban().jtxfIban02.addKeyListener(this);
			getJFrame().getPanelIban().getPanelCuentaIban().jtxfIban03.addKeyListener(this);
			getJFrame().getPanelIban().getPanelCuentaIban().jtxfIban04.addKeyListener(this);
			getJFrame().getPanelIban().getPanelCuentaIban().jtxfIban05.addKeyListener(this);
			getJFrame().getPanelIban().getPanelCuentaIban().jtxfIban06.addKeyListener(this);

			// Every radio listed here is handled in itemStateChanged, which keeps each group
			// mutually exclusive by deselecting siblings by hand.
			getJFrame().getPanelSupuestos().getJradioSupuestosGeneralesHastaSinGarantia().addItemListener(this);
			getJFrame().getPanelSupuestos().getJradioSupuestosGeneralesSuperioresConGarantia().addItemListener(this);
			getJFrame().getPanelSupuestos().getJradioSupuestosEspecialesSucesiones01().addItemListener(this);
			getJFrame().getPanelSupuestos().getJradioSupuestosEspecialesSucesiones02().addItemListener(this);
			getJFrame().getPanelSupuestos().getJradioSupuestosEspecialesSucesiones03().addItemListener(this);
			getJFrame().getPanelSupuestos().getJradioSupuestosEspecialesSucesiones04().addItemListener(this);
			getJFrame().getPanelSupuestos().getJradioSupuestosEspecialesTransmisiones01().addItemListener(this);
			getJFrame().getPanelSupuestos().getJradioSupuestosEspecialesTransmisionesOtros().addItemListener(this);
			getJFrame().getPanelDocumentacion().getJradioAutoliquidacion01().addItemListener(this);
			getJFrame().getPanelDocumentacion().getJradioGarantia01().addItemListener(this);
			getJFrame().getPanelDocumentacion().getJradioGarantia02().addItemListener(this);
			getJFrame().getPanelDocumentacion().getJradioGarantia03().addItemListener(this);
			getJFrame().getPanelDocumentacion().getJradioRelacionFacturasEmitidas().addItemListener(this);
			getJFrame().getPanelDocumentacion().getJradioJustificacionDocumental().addItemListener(this);
			getJFrame().getPanelDocumentacion().getJradioRelacionFacturasRecibidas().addItemListener(this);
			getJFrame().getPanelDocumentacion().getJradioCopiaRequerimientosActuaciones().addItemListener(this);

			// The popup items reach actionPerformed, where their component names identify the
			// AccionIban to run.
			getJFrame().getPanelIban().getPanelCuentaIban().addListenerMenuEmergenteIban(this);
		}

		// ponemos la declaracion del bean en los componentes visuales
		try {
			log.trace("se asigna declaracion al formulario");
			// Passing this makes the form the bean's PropertyChangeListener, which feeds
			// propertyChange. If inicializa throws either caught exception, iniciar carries on and
			// the focus loop below registers whatever components the bindings already hold.
			getBindings().inicializa(getJFrame(), modelo, this);
		} catch (ModeloComunException | FileNotFoundException e) {
		}
		// AÑADIMOS el jframe como listener del cambio de foco de los componentes
		// almacenados en el bindings
		log.debug("se añade el jframe como listener del cambio de foco de los componentes:");
		// Every bound component gets this object as focus listener, in both modes. focusGained
		// then selects its text and scrolls the frame to it.
		for (Map.Entry<String, Component> entry : getBindings().getComponentes().entrySet()) {
			entry.getValue().addFocusListener(this);
			log.debug("  > " + entry.getKey() + " => " + entry.getValue());
		}
	}

	/**
	 * 
	 * @param datosModelo
	 *            los datos del modelo con el fraccionamiento a cargar
	 * @param mostrarFormulario
	 * @param mensaje
	 *            el mensaje que indica el error a corregir, NULL si no hay errores
	 */
	public void cargarDeclaracion(DatosModelo datosModelo, boolean mostrarFormulario, Mensaje mensaje) {

		// A new Declaracion is created on every call. When datosModelo has no fraccionamiento, a
		// fresh one is stored into the caller's datosModelo, so the caller's object changes as a
		// side effect.
		Declaracion declaracion = getModuloSAF().crearNuevaDeclaracion();
		if (datosModelo.getFraccionamiento() == null) {
			datosModelo.setFraccionamiento(getModuloSAF().crearNuevoFraccionamiento());
		}

		// cargamos los datos del SAF en el formulario o en el bean para los casos del módulo de impresión
		if (!moduloImpresion) {
			// rellenamos los datos que han llegado
			declaracion.setFraccionamiento(datosModelo.getFraccionamiento().clonar());
			// añadimos los datos personales del formulario
			getModuloSAF().completarDatosFraccionamiento(declaracion.getFraccionamiento(), datosModelo);
			// cargamos la declaracion en los componentes del scroll
			getBindings().setDeclaracion(declaracion);
			
			// The notification panel is re-enabled only for a postal address. A representante as
			// notified person has its personal data locked and its address editable; a sujeto
			// pasivo has only its address unlocked.
			getJFrame().getPanelNotificacion().setEnabled(false);
			if (Direccion.TIPO_DIRECCION_POSTAL.equals(getBindings().getFraccionamiento().getNotificado().getDireccion().getTipoDireccion())) {
				getJFrame().getPanelNotificacion().setEnabledNotificacion(true);
				if (getBindings().getFraccionamiento().getNotificado().isRepresentante()) {
					getJFrame().getPanelNotificacion().setEnabledDatosPersonales(false);
					getJFrame().getPanelNotificacion().setEnabledDireccion(true);
				} else if (getBindings().getFraccionamiento().getNotificado().isSujetoPasivo()) {
					getJFrame().getPanelNotificacion().setEnabledDireccion(true);
				}
			}
			// The free-text fields for "otras" causes and "otros" supuestos are disabled by
			// default, so loaded data with those flags set needs them turned back on.
			if (getBindings().getFraccionamiento().isCausasOtras()) {
				getJFrame().getPanelCausas().setEnabledCausasOtras(true);
			}
			if (getBindings().getFraccionamiento().isSupuestosEspecialesTransmisionesOtros()) {
				getJFrame().getPanelSupuestos().setEnabledSupuestosOtros(true);
			}

			// The cached persons are created once with their role and then passed to the model's
			// copia on each load, so later loads reuse the same objects.
			if (sujetoPasivoPA == null) {
				sujetoPasivoPA = ObjectUtilsComun.nuevaPersona(Persona.PERSONA_SUJETO_PASIVO);
			}
			datosModelo.getSujeto().copia(sujetoPasivoPA);
			if (representante == null) {
				representante = ObjectUtilsComun.nuevaPersona(Persona.PERSONA_REPRESENTANTE);
			}
			// The representante is optional in DatosModelo. When it is null the cache keeps the
			// person from an earlier load, or an empty representante on first use.
			if (datosModelo.getRepresentante() != null) {
				datosModelo.getRepresentante().copia(representante);
			}

			// Scrolls to and focuses the component named by the validation message, so the user
			// lands on the field to correct.
			if (mensaje != null) {
				seleccionaComponenteVisibleFraccionamiento(mensaje);
			}
			// The hoja panel stays enabled only for models that carry a fraccionamiento request.
			if (!ModelosUtils.isModeloConSolicitudFraccionamiento(modelo)) {
				getJFrame().getPanelHoja().setEnabled(false);
			}
			// The frame is shown last so it first appears with all enabling already applied; false
			// loads the data without showing it.
			getJFrame().setVisible(mostrarFormulario);
		} else {
			// Print-module mode binds the caller's own fraccionamiento, not a clone. The property
			// listener is then removed so that changing the bean fires none of the UI reactions in
			// propertyChange.
			declaracion.setFraccionamiento(datosModelo.getFraccionamiento());
			getBindings().setDeclaracion(declaracion);
			getBindings().removePropertyChangeListenerDeclaracion();
		}
	}

	/**
	 * Completa el fraccionamiento del formulario con los datos del modelo
	 */
	public Fraccionamiento getFraccionamientoSAF(DatosModelo datosModelo) {
		// Completes the bound fraccionamiento in place and returns that same instance, not a copy,
		// so later edits in the form show up in the returned object.
		getModuloSAF().completarDatosFraccionamiento(getBindings().getFraccionamiento(), datosModelo);
		return getBindings().getFraccionamiento();
	}

	/**
	 * @return la declaracion cargada en el formulario lista para presentar al SAF
	 */
	public TFRACCIONAMIENTO getSAF() {
		// No DatosModelo completion happens here. Call getFraccionamientoSAF or
		// isDeclaracionValida first when the model's data must be part of the converted
		// TFRACCIONAMIENTO.
		return getModuloSAF().obtenerFRACCIONAMIENTO(getBindings().getFraccionamiento());
	}

	/**
	 * @param datosModelo
	 * @return true cuando el fraccionamiento cumple las reglas de validacion
	 */
	public boolean isDeclaracionValida(DatosModelo datosModelo) {
		// In print-module mode the data entered in that module is checked first, and failing it
		// returns false before any completion. In both modes a ModeloComunException from any step
		// prints its stack trace and yields false, and the messages then come from getMensajes.
		try {
			// realizamos las comprobaciones si es por módulo de impresión
			if (moduloImpresion) {
				if (!getModuloSAF().isDatosIntroducidosMIValidos(getBindings().getFraccionamiento()))
					return false;
			}
			// completar los datos desde el formulario
			getModuloSAF().completarDatosFraccionamiento(getBindings().getFraccionamiento(), datosModelo);
			// procedemos a validar la declaración
			return getModuloSAF().isFraccionamientoValido(getBindings().getFraccionamiento());
		} catch (ModeloComunException mce) {
			mce.printStackTrace();
			return false;
		}

	}

	/**
	 * @return una lista con los mensajes que indican los errores de las
	 *         validaciones
	 */
	public List<Mensaje> getMensajes() {
		// Returns whatever the shared module recorded during its most recent validation, so this
		// is meaningful right after isDeclaracionValida or salir.
		return getModuloSAF().getMensajes();
	}

	/**
	 * Oculta el formulario si el fraccionamiento es valido
	 */
	protected void salir() {
		// The boolean from isFraccionamientoValido is not examined. The frame is hidden unless
		// that call throws ModeloComunException, in which case it stays open.
		try {
			getModuloSAF().isFraccionamientoValido(getBindings().getFraccionamiento());
			getJFrame().setVisible(false);
		} catch (ModeloComunException e) {
			// La declaracion contiene errores y no podemos salir. Debe
			// llamarse a
			// getMensajes()
		}
	}

	/**
	 * Modifiers are tested with a bit mask, so Ctrl+Shift+V also matches. The source is cast to
	 * JTextField because only the six IBAN fields get this key listener.
	 */
	@Override
	public void keyPressed(KeyEvent e) {
		// El código 86 corresponde a la tecla 'V'. Necesitamos obtener que la
		// tecla pulsada sea la combinación CTRL+V.
		if (e.getKeyCode() == 86 && ((e.getModifiers() & KeyEvent.CTRL_MASK) != 0)) {
			JTextField jtxfIban = (JTextField) e.getSource();
			// Consuming the event keeps the text field's own paste action from also inserting the
			// raw clipboard text into this one field.
			if (jtxfIban.isEnabled() && jtxfIban.isEditable() && jtxfIban.getName().startsWith("iban")) {
				tratarIbanMenuEmergente(jtxfIban, PanelCuentaIban.AccionIban.MENU_IBAN_PEGAR_CODIGO);
				e.consume();
			}
		}
	}

	/**
	 * Ctrl+V is handled on key press, so typed and released events need no handling.
	 */
	@Override
	public void keyTyped(KeyEvent e) {

	}

	@Override
	public void keyReleased(KeyEvent e) {

	}

	/**
	 * Closing the window takes the same validation path as the SALIR button.
	 */
	@Override
	public void windowClosing(WindowEvent e) {
		salir();
	}

	/**
	 * The remaining window callbacks are required by WindowListener and do nothing.
	 */
	@Override
	public void windowActivated(WindowEvent e) {
		// nothing to do
	}

	@Override
	public void windowClosed(WindowEvent e) {
		// nothing to do
	}

	@Override
	public void windowDeactivated(WindowEvent e) {
		// nothing to do
	}

	@Override
	public void windowDeiconified(WindowEvent e) {
		// nothing to do
	}

	@Override
	public void windowIconified(WindowEvent e) {
		// nothing to do
	}

	@Override
	public void windowOpened(WindowEvent e) {
		// nothing to do
	}

	/**
	 * Selecting all text means typing replaces the value instead of appending to it. The frame
	 * then scrolls so the focused component is visible inside the form.
	 */
	@Override
	public void focusGained(FocusEvent e) {
		log.trace("focusGained [" + e.getSource() + "]");
		if (e.getSource() instanceof JTextField)
			((JTextField) e.getSource()).selectAll();
		getJFrame().mostrarComponenteVisible(e.getComponent());
	}

	/**
	 * No action on focus loss; values reach the bean through the bindings.
	 */
	@Override
	public void focusLost(FocusEvent e) {
	}

	/**
	 * Sources with a null name are ignored. Names of IBAN popup items go to
	 * tratarIbanMenuEmergente; any other name must match a JFrameFormularioSAF.Accion constant, or
	 * valueOf throws IllegalArgumentException.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		log.trace("actionPerformed [name=" + ((Component) e.getSource()).getName() + ", " + e.getSource() + "]");
		if (((Component) e.getSource()).getName() == null)
			return;

		if (((Component) e.getSource()).getName().equals(PanelCuentaIban.AccionIban.MENU_IBAN_COPIAR_CODIGO.toString())
				|| ((Component) e.getSource()).getName().equals(PanelCuentaIban.AccionIban.MENU_IBAN_CORTAR_CODIGO.toString())
				|| ((Component) e.getSource()).getName().equals(PanelCuentaIban.AccionIban.MENU_IBAN_PEGAR_CODIGO.toString())) {
			// A popup menu item's parent is its JPopupMenu, and the menu's invoker is the text
			// field it was opened on, which becomes the target for a short paste.
			Component componente = (Component) e.getSource();
			JPopupMenu menuEmergente = (JPopupMenu) componente.getParent();
			JTextField jtxfIban = (JTextField) menuEmergente.getInvoker();
			tratarIbanMenuEmergente(jtxfIban, PanelCuentaIban.AccionIban.valueOf(((Component) e.getSource()).getName()));
		} else {
			JFrameFormularioSAF.Accion accion = JFrameFormularioSAF.Accion.valueOf(((Component) e.getSource()).getName());

			// SALIR runs the validation in salir, while ACEPTAR hides the frame without
			// validating.
			if (accion == JFrameFormularioSAF.Accion.SALIR) {
				salir();
			} else if (accion == JFrameFormularioSAF.Accion.ACEPTAR) {
				getJFrame().setVisible(false);
			} else if (accion == JFrameFormularioSAF.Accion.INFORMACION) {
				// IGIC models get an extra paragraph before the same three numbered notes shown
				// for every other model.
				if (ModelosUtils.isModeloIgic(modelo)) {
					SwingUtils.mostrarDialogoAceptar(jframe, "<html>" +
							"A partir del 1 de enero de 2017, para fraccionar deudas del IGIC tendrá que justificarse debidamente que las&nbsp;&nbsp;&nbsp;&nbsp;<br/>" +
							"cuotas repercutidas no han sido efectivamente pagadas (apartado dos del artículo &nbsp;6 del Real&nbsp Decreto-ley&nbsp;&nbsp;&nbsp;&nbsp;<br/>" +
							"3/2016, de 2 de diciembre, por el que se adoptan medidas en el ámbito tributario dirigidas a la consolidación&nbsp;&nbsp;&nbsp;&nbsp;<br/>" +
							"de las finanzas públicas y otras medidas urgentes en materia social).&nbsp;&nbsp;&nbsp;&nbsp;<br/><br/>" +
							"(1) Si la deuda tributaria cuyo fraccionamiento se solicita ha sido determinada mediante autoliquidación, &nbsp;&nbsp;&nbsp;&nbsp;<br/>" +
							"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;deberá aportar el modelo oficial de ésta debidamente cumplimentado. Si se trata de otro tipo de deuda,&nbsp;&nbsp;&nbsp;&nbsp;<br/>" +
							"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;deberá aportar copia de la/s carta/s de pago sobre la que se solicita el mismo.&nbsp;&nbsp;&nbsp;&nbsp;<br/><br/>" +
							"(2) La cuenta designada deberá cumplir las siguientes condiciones:&nbsp;&nbsp;&nbsp;&nbsp;<br/><br/>" +
							"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;a) Ser de titularidad del obligado al pago.&nbsp;&nbsp;&nbsp;&nbsp;<br/><br/>" +
							"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;b) Tratarse de una cuenta que admita domiciliaciones de pagos y que dicha cuenta se encuentre&nbsp;&nbsp;&nbsp;&nbsp;<br/>" +
							"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;abierta en una entidad que preste servicios bancarios y esté adherida al esquema de adeudos&nbsp;&nbsp;&nbsp;&nbsp;<br/>" +
							"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;domiciliados detallado en el artículo 6 de la ORDEN de 10 de diciembre de 2014(BOC19.12.2014).&nbsp;&nbsp;&nbsp;&nbsp;<br/><br/>" +
							"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;c) &nbsp;El &nbsp;obligado tributario &nbsp; no podrá solicitar ante la entidad financiera devoluciones de cargos&nbsp;&nbsp;&nbsp;&nbsp;<br/>" +
							"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;efectivamente realizados, debiendo efectuar en su caso, la solicitud de devolución de ingresos&nbsp;&nbsp;&nbsp;&nbsp;<br/>" +
							"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;indebidos ante esta Administración Tributaria.&nbsp;&nbsp;&nbsp;&nbsp;<br/><br/>"+
							"(3) Garantías ofrecidas: deberán cubrir el importe de la deuda, los intereses de demora y el 25% de ambas&nbsp;&nbsp;&nbsp;&nbsp;<br/>" +
							"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;cantidades.<br/><br/> " +
							"</html>");
				} else {
					SwingUtils.mostrarDialogoAceptar(jframe, "<html>" +
							"(1) Si la deuda tributaria cuyo fraccionamiento se solicita ha sido determinada mediante autoliquidación,&nbsp;&nbsp;&nbsp;&nbsp;<br/>" +
							"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;deberá aportar el modelo oficial de ésta debidamente cumplimentada. Si se trata de otro tipo de deuda,&nbsp;&nbsp;&nbsp;&nbsp;<br/>" +
							"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;deberá aportar copia de la/s carta/s de pago sobre la que se solicita el mismo.&nbsp;&nbsp;&nbsp;&nbsp;<br/><br/>" +
							"(2) La cuenta designada deberá cumplir las siguientes condiciones:&nbsp;&nbsp;&nbsp;&nbsp;<br/><br/>" +
							"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;a) Ser de titularidad del obligado al pago.&nbsp;&nbsp;&nbsp;&nbsp;<br/><br/>" +
							"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;b) Tratarse de una cuenta que admita domiciliaciones de pagos y que dicha cuenta se encuentre&nbsp;&nbsp;&nbsp;&nbsp;<br/>" +
							"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;abierta en una entidad que preste servicios bancarios y esté adherida al esquema de adeudos&nbsp;&nbsp;&nbsp;&nbsp;<br/>" +
							"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;domiciliados detallado en el artículo 6 de la ORDEN de 10 de diciembre de 2014(BOC19.12.2014).&nbsp;&nbsp;&nbsp;&nbsp;<br/><br/>" +
							"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;c) El obligado tributario no podrá solicitar ante la entidad financiera devoluciones de cargos&nbsp;&nbsp;&nbsp;&nbsp;<br/>" +
							"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;efectivamente realizados, debiendo efectuar en su caso, la solicitud de devolución de ingresos&nbsp;&nbsp;&nbsp;&nbsp;<br/>" +
							"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;indebidos ante esta Administración Tributaria.&nbsp;&nbsp;&nbsp;&nbsp;<br/><br/>" +
							"(3) Garantías ofrecidas: deberán cubrir el importe de la deuda, los intereses de demora y el 25% de ambas&nbsp;&nbsp;&nbsp;&nbsp;<br/>" +
							"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;cantidades.<br/><br/> " +
							"</html>");
				}
			} else if (accion == JFrameFormularioSAF.Accion.INFORMACION_DIRECCION_NOTIFICACION) {
				// Explains when the electronic notification option applies and where a voluntary
				// sign-up is made.
				SwingUtils.mostrarDialogoAceptar(jframe, "<html>" +
						"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Sólo en el caso que el sujeto pasivo o representante esté dado de alta en el&nbsp;&nbsp;&nbsp;&nbsp;<br/>" +
						"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;sistema de notificaciones electrónicas.&nbsp;&nbsp;&nbsp;&nbsp;<br/><br/>" +
						"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Para darse de alta voluntaria en el mencionado sistema ver:&nbsp;&nbsp;&nbsp;&nbsp;<br/>" +
						"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<a href=\"https://sede.gobcan.es/tributos/jsf/publico/sede/la_sede/alta_voluntaria_deh.jsp\">https://sede.gobcan.es/tributos/jsf/publico/sede/la_sede/alta_voluntaria_deh.jsp<br/><br/> " +
						"</html>");
			}
		}
	}

	/**
	 * Radios in one group are kept exclusive by hand, deselecting the siblings when one becomes
	 * selected, so all of them may end up unselected. Each setSelected(false) that changes state
	 * fires this method again for that sibling. For example, choosing Causas01 deselects
	 * CausasOtros, whose own DESELECTED event then clears the "otras" text fields.
	 */
	@Override
	public void itemStateChanged(ItemEvent e) {
		try {
			log.trace("itemStateChanged [" + e.getSource() + "]");
		} catch (Exception e2) {
			// no es necesario mostrar por trace la respuesta de este metodo
		}
		// The cast holds because only JRadioButton instances are registered as item sources in
		// iniciar.
		JComponent component = (JComponent) e.getSource();

		if (component instanceof JRadioButton) {
			// Selecting Causas01 deselects "otros", disables its text field and blanks the bean's
			// free text. Deselecting Causas01 changes nothing else.
			if (e.getSource() == getJFrame().getPanelCausas().getJradioCausas01()) {
				if (getJFrame().getPanelCausas().getJradioCausas01().isSelected()) {
					getJFrame().getPanelCausas().getJradioCausasOtros().setSelected(false);
					getJFrame().getPanelCausas().setEnabledCausasOtras(false);
					// Borramos la razon para OTRO
					getBindings().getFraccionamiento().setCausasOtrasTexto("");
				}
			} else if (e.getSource() == getJFrame().getPanelCausas().getJradioCausasOtros()) {
				// On deselection the panel's text field and the bean's causasOtrasTexto are both
				// cleared, so no orphan text stays behind with the radio off.
				if (getJFrame().getPanelCausas().getJradioCausasOtros().isSelected()) {
					getJFrame().getPanelCausas().setEnabledCausasOtras(true);
					getJFrame().getPanelCausas().getJradioCausas01().setSelected(false);
				} else {
					getJFrame().getPanelCausas().setEnabledCausasOtras(false);
					getJFrame().getPanelCausas().limpiarCausasOtras();
					// Borramos la razon para OTRO
					getBindings().getFraccionamiento().setCausasOtrasTexto("");
				}
			} else if (e.getSource() == getJFrame().getPanelSupuestos().getJradioSupuestosGeneralesHastaSinGarantia()) {
				if (getJFrame().getPanelSupuestos().getJradioSupuestosGeneralesHastaSinGarantia().isSelected()) {
					getJFrame().getPanelSupuestos().getJradioSupuestosGeneralesSuperioresConGarantia().setSelected(false);
				}
				habilitarOpcionesDocumentacionRequeridaIGIC();
			} else if (e.getSource() == getJFrame().getPanelSupuestos().getJradioSupuestosGeneralesSuperioresConGarantia()) {
				if (getJFrame().getPanelSupuestos().getJradioSupuestosGeneralesSuperioresConGarantia().isSelected()) {
					getJFrame().getPanelSupuestos().getJradioSupuestosGeneralesHastaSinGarantia().setSelected(false);
				}
				habilitarOpcionesDocumentacionRequeridaIGIC();
			} else if (e.getSource() == getJFrame().getPanelSupuestos().getJradioSupuestosEspecialesSucesiones01()) {
				if (getJFrame().getPanelSupuestos().getJradioSupuestosEspecialesSucesiones01().isSelected()) {
					getJFrame().getPanelSupuestos().getJradioSupuestosEspecialesSucesiones02().setSelected(false);
					getJFrame().getPanelSupuestos().getJradioSupuestosEspecialesSucesiones03().setSelected(false);
					getJFrame().getPanelSupuestos().getJradioSupuestosEspecialesSucesiones04().setSelected(false);
					getJFrame().getPanelSupuestos().getJradioSupuestosEspecialesTransmisiones01().setSelected(false);
					getJFrame().getPanelSupuestos().getJradioSupuestosEspecialesTransmisionesOtros().setSelected(false);
				}
			} else if (e.getSource() == getJFrame().getPanelSupuestos().getJradioSupuestosEspecialesSucesiones02()) {
				if (getJFrame().getPanelSupuestos().getJradioSupuestosEspecialesSucesiones02().isSelected()) {
					getJFrame().getPanelSupuestos().getJradioSupuestosEspecialesSucesiones01().setSelected(false);
					getJFrame().getPanelSupuestos().getJradioSupuestosEspecialesSucesiones03().setSelected(false);
					getJFrame().getPanelSupuestos().getJradioSupuestosEspecialesSucesiones04().setSelected(false);
					getJFrame().getPanelSupuestos().getJradioSupuestosEspecialesTransmisiones01().setSelected(false);
					getJFrame().getPanelSupuestos().getJradioSupuestosEspecialesTransmisionesOtros().setSelected(false);
				}
			} else if (e.getSource() == getJFrame().getPanelSupuestos().getJradioSupuestosEspecialesSucesiones03()) {
				if (getJFrame().getPanelSupuestos().getJradioSupuestosEspecialesSucesiones03().isSelected()) {
					getJFrame().getPanelSupuestos().getJradioSupuestosEspecialesSucesiones01().setSelected(false);
					getJFrame().getPanelSupuestos().getJradioSupuestosEspecialesSucesiones02().setSelected(false);
					getJFrame().getPanelSupuestos().getJradioSupuestosEspecialesSucesiones04().setSelected(false);
					getJFrame().getPanelSupuestos().getJradioSupuestosEspecialesTransmisiones01().setSelected(false);
					getJFrame().getPanelSupuestos().getJradioSupuestosEspecialesTransmisionesOtros().setSelected(false);
				}
			} else if (e.getSource() == getJFrame().getPanelSupuestos().getJradioSupuestosEspecialesSucesiones04()) {
				if (getJFrame().getPanelSupuestos().getJradioSupuestosEspecialesSucesiones04().isSelected()) {
					getJFrame().getPanelSupuestos().getJradioSupuestosEspecialesSucesiones01().setSelected(false);
					getJFrame().getPanelSupuestos().getJradioSupuestosEspecialesSucesiones02().setSelected(false);
					getJFrame().getPanelSupuestos().getJradioSupuestosEspecialesSucesiones03().setSelected(false);
					getJFrame().getPanelSupuestos().getJradioSupuestosEspecialesTransmisiones01().setSelected(false);
					getJFrame().getPanelSupuestos().getJradioSupuestosEspecialesTransmisionesOtros().setSelected(false);
				}
			} else if (e.getSource() == getJFrame().getPanelSupuestos().getJradioSupuestosEspecialesTransmisiones01()) {
				if (getJFrame().getPanelSupuestos().getJradioSupuestosEspecialesTransmisiones01().isSelected()) {
					getJFrame().getPanelSupuestos().getJradioSupuestosEspecialesSucesiones01().setSelected(false);
					getJFrame().getPanelSupuestos().getJradioSupuestosEspecialesSucesiones02().setSelected(false);
					getJFrame().getPanelSupuestos().getJradioSupuestosEspecialesSucesiones03().setSelected(false);
					getJFrame().getPanelSupuestos().getJradioSupuestosEspecialesSucesiones04().setSelected(false);
					getJFrame().getPanelSupuestos().getJradioSupuestosEspecialesTransmisionesOtros().setSelected(false);
				}
			} else if (e.getSource() == getJFrame().getPanelSupuestos().getJradioSupuestosEspecialesTransmisionesOtros()) {
				if (getJFrame().getPanelSupuestos().getJradioSupuestosEspecialesTransmisionesOtros().isSelected()) {
					getJFrame().getPanelSupuestos().getJradioSupuestosEspecialesSucesiones01().setSelected(false);
					getJFrame().getPanelSupuestos().getJradioSupuestosEspecialesSucesiones02().setSelected(false);
					getJFrame().getPanelSupuestos().getJradioSupuestosEspecialesSucesiones03().setSelected(false);
					getJFrame().getPanelSupuestos().getJradioSupuestosEspecialesSucesiones04().setSelected(false);
					getJFrame().getPanelSupuestos().getJradioSupuestosEspecialesTransmisiones01().setSelected(false);
					getJFrame().getPanelSupuestos().setEnabledSupuestosOtros(true);
				} else {
					getJFrame().getPanelSupuestos().setEnabledSupuestosOtros(false);
					getJFrame().getPanelSupuestos().limpiarSupuestosOtros();
					// Borramos la razon para OTRO
					getBindings().getFraccionamiento().setSupuestosEspecialesTransmisionesOtrosTexto("");
				}
			} else if (e.getSource() == getJFrame().getPanelDocumentacion().getJradioAutoliquidacion01()) {
				getJFrame().getPanelDocumentacion().getJradioAutoliquidacion01().setSelected(true);
			} else if (e.getSource() == getJFrame().getPanelDocumentacion().getJradioGarantia01()) {
				if ((getJFrame().getPanelDocumentacion().getJradioGarantia01()).isSelected()) {
				    getJFrame().getPanelDocumentacion().getJradioGarantia02().setSelected(false);
					getJFrame().getPanelDocumentacion().getJradioGarantia03().setSelected(false);
				}
			} 
			else if (e.getSource() == getJFrame().getPanelDocumentacion().getJradioGarantia02()) {
				if ((getJFrame().getPanelDocumentacion().getJradioGarantia02()).isSelected()) {
					getJFrame().getPanelDocumentacion().getJradioGarantia01().setSelected(false);
				    getJFrame().getPanelDocumentacion().getJradioGarantia03().setSelected(false);
				}
			}
			else if (e.getSource() == getJFrame().getPanelDocumentacion().getJradioGarantia03()) {
				if ((getJFrame().getPanelDocumentacion().getJradioGarantia03()).isSelected()) {
					  getJFrame().getPanelDocumentacion().getJradioGarantia01().setSelected(false);
					  getJFrame().getPanelDocumentacion().getJradioGarantia02().setSelected(false);
				   }
			} else if (e.getSource() == getJFrame().getPanelDocumentacion().getJradioRelacionFacturasEmitidas() && 
					getJFrame().getPanelDocumentacion().getJradioRelacionFacturasEmitidas().isEnabled() &&
					ModelosUtils.isModeloIgic(getBindings().getFraccionamiento().getModelo())) {
				       getJFrame().getPanelDocumentacion().getJradioRelacionFacturasEmitidas().setSelected(true);
				   }
			else if (e.getSource() == getJFrame().getPanelDocumentacion().getJradioJustificacionDocumental() && 
					getJFrame().getPanelDocumentacion().getJradioJustificacionDocumental().isEnabled() &&
					ModelosUtils.isModeloIgic(getBindings().getFraccionamiento().getModelo())) {
				       getJFrame().getPanelDocumentacion().getJradioJustificacionDocumental().setSelected(true);
				   }
			else if (e.getSource() == getJFrame().getPanelDocumentacion().getJradioRelacionFacturasRecibidas() && 
					getJFrame().getPanelDocumentacion().getJradioRelacionFacturasRecibidas().isEnabled() &&
					ModelosUtils.isModeloIgic(getBindings().getFraccionamiento().getModelo())) {
				       getJFrame().getPanelDocumentacion().getJradioRelacionFacturasRecibidas().setSelected(true);
				   }
			else if (e.getSource() == getJFrame().getPanelDocumentacion().getJradioCopiaRequerimientosActuaciones() && 
					getJFrame().getPanelDocumentacion().getJradioCopiaRequerimientosActuaciones().isEnabled() &&
					ModelosUtils.isModeloIgic(getBindings().getFraccionamiento().getModelo())) {
				       getJFrame().getPanelDocumentacion().getJradioCopiaRequerimientosActuaciones().setSelected(true);
				   }
		}
	}

	/**
	 * Deferred with invokeLater so the check reads the radios after the current event, and every
	 * nested deselection it fired, has finished. The option turns on only when
	 * SuperioresConGarantia is selected and the bound fraccionamiento's modelo is IGIC or AIEM.
	 */
	public void habilitarOpcionesDocumentacionRequeridaIGIC() {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				if (getJFrame().getPanelSupuestos().getJradioSupuestosGeneralesSuperioresConGarantia().isSelected()
						&& (ModelosUtils.isModeloIgic(getBindings().getFraccionamiento().getModelo())
								|| ModelosUtils.isModeloAiem(getBindings().getFraccionamiento().getModelo()))) {
					getJFrame().getPanelDocumentacion().setEnabledOtraDocumentacionDeudasSuperioresIGIC(true);
				} else {
					getJFrame().getPanelDocumentacion().setEnabledOtraDocumentacionDeudasSuperioresIGIC(false);
				}
			}
		});
	}

	/**
	 * Driven by bean property changes from the bindings; the property name selects the branch.
	 * Several branches write back into the bean or the panels, which can raise further events
	 * here.
	 */
	@Override
	public void propertyChange(PropertyChangeEvent pce) {
		log.debug("source : " + pce.getSource() + ", propertyName:" + pce.getPropertyName());
		// Representante property names are the field name followed by the representante
		// identifier. When the typed NIF matches the cached representante's NIF, the rest of the
		// cached data is loaded through cargarRepresentanteDePA; otherwise only what was typed is
		// used.
		if (pce.getPropertyName().equals(DatosPersonales.Campos.NIF.nombre + Persona.IDENTIFICADOR_REPRESENTANTE)
		 || pce.getPropertyName().equals(DatosPersonales.Campos.NOMBRE.nombre + Persona.IDENTIFICADOR_REPRESENTANTE)) {
			if (!getBindings().getFraccionamiento().getNotificado().isSujetoPasivo()) {
				if (getBindings().getFraccionamiento().getRepresentante().getNif().equals(representante.getNif())) {
					getModuloSAF().cargarRepresentanteDePA(getBindings().getFraccionamiento().getRepresentante(), representante);
				}
			}
			if (getBindings().getFraccionamiento().getNotificado().isRepresentante()) {
				getBindings().getFraccionamiento().getNotificado().getDatosPersonales().setNif(getBindings().getFraccionamiento().getRepresentante().getNif());
				getBindings().getFraccionamiento().getNotificado().getDatosPersonales().setNombre(getBindings().getFraccionamiento().getRepresentante().getNombre());
				if (getBindings().getFraccionamiento().getRepresentante().getNif().equals(representante.getNif())) {
					getModuloSAF().cargarRepresentanteDePA(getBindings().getFraccionamiento().getRepresentante(), representante);
				}
			}
			// With notification combo index 2 selected, the notified person follows the
			// representante. It is filled in full from the cache on a NIF match, or else only with
			// name, NIF and denomination.
			if (getJFrame().getPanelNotificacion().getJcmbNotificacion().getSelectedIndex() == 2) {
				if (getBindings().getFraccionamiento().getRepresentante().getNif().equals(representante.getNif())) {
					getModuloSAF().actualizarNotificado(getBindings().getFraccionamiento().getNotificado(), representante);
				} else {
					getModuloSAF().actualizarNotificadoNombreNifDenominacion(getBindings().getFraccionamiento().getNotificado(), getBindings().getFraccionamiento().getRepresentante());
				}
			}
		} else if (pce.getPropertyName().equals(Direccion.Campos.COD_PROVINCIA.nombre)) {
			// An empty province leaves the municipality combo as it is. The list is read on the
			// calling thread and only the combo update is deferred to the event thread.
			String nuevo = (String) pce.getNewValue();
			if (!StringUtils.isEmpty(nuevo)) {
				try {
					final List<Item> sublista = getModuloSAF().leerMunicipios(nuevo);
					final ComboBoxAdapter cba = getBindings().getComboBoxAdapter(COMBO_MUNICIPIO_NOTIFICACION);
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							 cba.setItems(sublista);        
						}
					});
					
				} catch (ModeloComunException mce) {
					mce.printStackTrace();
				}
			}
		} else if (pce.getPropertyName().equals(Direccion.Campos.COD_MUNICIPIO.nombre)) {
			// An empty municipality loads the module's empty list, which clears the postal-code
			// combo. The NullPointerException catch inside the runnable only logs when setting the
			// items fails that way.
			String nuevo = (String) pce.getNewValue();
			try {
				List<Item> sublista;
				if (StringUtils.isNotEmpty(nuevo)) {
					sublista = getModuloSAF().leerCodigosPostales(nuevo);
				} else {
					sublista = getModuloSAF().getListaVacia();
				}
				final List<Item> sublista2 = sublista;
				final ComboBoxAdapter cba = getBindings().getComboBoxAdapter(COMBO_CODIGO_POSTAL_NOTIFICACION);				
				SwingUtilities.invokeLater(new Runnable() {
					 public void run() {
						 try {
							 cba.setItems(sublista2);												
						 }
						 catch (NullPointerException e){
							log.error("Combo de municipio nulo");
						 }
					}
				});								
			} catch (ModeloComunException mce) {
				mce.printStackTrace();
			}
		} else if (pce.getPropertyName().equals(Direccion.Campos.TIPO_DIRECCION.nombre)) {
			// The notified person's tipoPersona is blanked first, whatever the new address type. A
			// postal address re-enables the notification fields; any other type clears and
			// disables the panel. In both cases the notified person is reset to a new empty
			// Persona.
			String nuevo = (String) pce.getNewValue();
			// si la direccion de notificacion no es del domicilio fiscal,
			// deshabilitamos los campos
			getBindings().getFraccionamiento().getNotificado().setTipoPersona("");
			if (Direccion.TIPO_DIRECCION_POSTAL.equals(nuevo)) {
				getJFrame().getPanelNotificacion().setEnabledNotificacion(true);
			} else {
				jframe.getPanelNotificacion().limpiarPanel();
				jframe.getPanelNotificacion().limpiarDireccion();
				jframe.getPanelNotificacion().setEnabled(false);
			}
			getModuloSAF().actualizarNotificado(getBindings().getFraccionamiento().getNotificado(), ObjectUtilsComun.nuevaPersona());
		} else {
			// An empty tipoPersona leaves only the notification selector enabled and empties the
			// notified person. Whichever branch runs, the NIF field gets the focus request at the
			// end.
			if (pce.getPropertyName().equals(Persona.Campos.TIPO_PERSONA.nombre)) {
				String nuevo = (String) pce.getNewValue();
				if (StringUtils.isEmpty(nuevo)) {
					getJFrame().getPanelNotificacion().setEnabledNotificacion(true);
					getJFrame().getPanelNotificacion().setEnabledDenominacion(false);
					getJFrame().getPanelNotificacion().setEnabledDatosPersonalesDireccion(false);
					getModuloSAF().actualizarNotificado(getBindings().getFraccionamiento().getNotificado(), ObjectUtilsComun.nuevaPersona());
				} else {
					// para evitar asignar un valor por defecto a la persona notificada cuando se cambia la del sujeto pasivo
					getBindings().removePropertyChangeListenerDeclaracion();
					// The sujeto pasivo is copied in full from the cached sujetoPasivoPA, with its
					// personal data locked and only its address editable.
					if (Persona.PERSONA_SUJETO_PASIVO.equals(nuevo)) {
						getJFrame().getPanelNotificacion().setEnabledNotificacion(true);
						getJFrame().getPanelNotificacion().setEnabledDenominacion(false);
						getJFrame().getPanelNotificacion().setEnabledDireccion(true);
						getJFrame().getPanelNotificacion().setEnabledDatosPersonales(false);
						getModuloSAF().actualizarNotificado(getBindings().getFraccionamiento().getNotificado(), sujetoPasivoPA);
					} else if (Persona.PERSONA_REPRESENTANTE.equals(nuevo)) {
						if (getBindings().getFraccionamiento().getRepresentante().getNif().equals(representante.getNif())) {
							getModuloSAF().actualizarNotificado(getBindings().getFraccionamiento().getNotificado(), representante);
						} else {
							getModuloSAF().actualizarNotificadoNombreNifDenominacion(getBindings().getFraccionamiento().getNotificado(), getBindings().getFraccionamiento().getRepresentante());
						}
						getJFrame().getPanelNotificacion().setEnabledDenominacion(false);
						getJFrame().getPanelNotificacion().setEnabledDatosPersonalesDireccion(true);
						getJFrame().getPanelNotificacion().setEnabledDatosPersonales(false);
					}
					// vuelve a enlazar la declaracion: recarga municipios y codigos postales de la direccion copiada
					getBindings().setDeclaracion(getBindings().getDeclaracion());
				}
				// Aseguramos que el NIF tenga el foco para poder continuar escribiendo
				getJFrame().getPanelNotificacion().getJtxfNif().requestFocusInWindow();
			}
			// Changing the entity group of the IBAN sets the bank denomination from the
			// collaborating-entities list; a failed lookup blanks it.
			if (pce.getPropertyName().equals(Iban.Campos.CODIGO_IBAN_GRUPO_2.nombre)) {
				try {
					getBindings().getFraccionamiento().getIban().setDenominacionEntidad(getModuloSAF().obtenerDescripcion(ItemsTributos.ITEM_ENTIDADES_COLABORADORAS, getBindings().getFraccionamiento().getIban().getCodigoIbanGrupo2()));
				} catch (ModeloComunException mce) {
					getBindings().getFraccionamiento().getIban().setDenominacionEntidad("");
				}
			}
			// An empty denomination stays editable. Otherwise characters 4 to 8 of the full IBAN,
			// trimmed of padding, are looked up. For "AB12CDEF..." the code "CDEF" is checked, and
			// a match locks the field because the list already supplies the name.
			if (pce.getPropertyName().equals(Iban.Campos.DENOMINACION_ENTIDAD.nombre)) {
				String nuevo = (String) pce.getNewValue();
				if (StringUtils.isEmpty(nuevo)) {
					getJFrame().getPanelIban().activarDenominacion(true);
				} else {
					try {
						// quito los espacios del codigo de entidad para comprobar si existe en la lista
						if (getModuloSAF().isCodigoIbanEntidadColaboradoraLista(getBindings().getFraccionamiento().getIban().getCodigoIban().substring(4, 8).trim())) {
							// si lo encuentro es que hay denominacion, no puedo poner ninguna, 
							// lo desactivo
							getJFrame().getPanelIban().activarDenominacion(false);
						} else {
							getJFrame().getPanelIban().activarDenominacion(true);
						}
					} catch (ModeloComunException mce) {
						getJFrame().getPanelIban().activarDenominacion(true);
					}
				}
			}
			// Clearing the "otras" text deselects its radio, which through itemStateChanged also
			// disables the text field.
			if (pce.getPropertyName().equals(Fraccionamiento.Campos.CAUSAS_OTRAS_TEXTO.nombre)) {
				if (StringUtils.isEmpty((String)pce.getNewValue())) {
					getJFrame().getPanelCausas().getJradioCausasOtros().setSelected(false);
				}
			}
			// Same coupling as for causas: an empty "otros" supuestos text deselects
			// TransmisionesOtros.
			if (pce.getPropertyName().equals(Fraccionamiento.Campos.SUPUESTOS_ESPECIALES_TRANSMISIONES_OTROS_TEXTO.nombre)) {
				if (StringUtils.isEmpty((String)pce.getNewValue())) {
					getJFrame().getPanelSupuestos().getJradioSupuestosEspecialesTransmisionesOtros().setSelected(false);
				}
			}
		}
	}

	// iban menu emergente
	public void tratarIbanMenuEmergente(JTextField jtxfIban, PanelCuentaIban.AccionIban accionIban) {
		switch (accionIban) {
		case MENU_IBAN_COPIAR_CODIGO:
			if (!getBindings().getFraccionamiento().getIban().getCodigoIban().isEmpty()) {
				PAUtils.copiarAlPortapapeles(getBindings().getFraccionamiento().getIban().getCodigoIban());
				try {
					getJFrame().getPanelIban().getJtxfDenominacion().setText(getModuloSAF().obtenerDescripcion(ItemsTributos.ITEM_ENTIDADES_COLABORADORAS, getBindings().getFraccionamiento().getIban().getCodigoIban().substring(4, 8).trim()));
				} catch (ModeloComunException e) {
					getJFrame().getPanelIban().getJtxfDenominacion().setText("");
				}
			}
			break;
		case MENU_IBAN_CORTAR_CODIGO:
			if (!getBindings().getFraccionamiento().getIban().getCodigoIban().isEmpty()) {
				PAUtils.copiarAlPortapapeles(getBindings().getFraccionamiento().getIban().getCodigoIban());
				getJFrame().getPanelIban().getPanelCuentaIban().getJtxfIban01().setText("");
				getJFrame().getPanelIban().getPanelCuentaIban().getJtxfIban02().setText("");
				getJFrame().getPanelIban().getPanelCuentaIban().getJtxfIban03().setText("");
				getJFrame().getPanelIban().getPanelCuentaIban().getJtxfIban04().setText("");
				getJFrame().getPanelIban().getPanelCuentaIban().getJtxfIban05().setText("");
				getJFrame().getPanelIban().getPanelCuentaIban().getJtxfIban06().setText("");
				getJFrame().getPanelIban().getJtxfDenominacion().setText("");
			}
			break;
		case MENU_IBAN_PEGAR_CODIGO:
			String contenidoPortapapeles;
			// Uses the system clipboard, so text copied from other applications can be pasted.
			// Text that cannot be read as a string changes nothing.
			Clipboard portapapeles = Toolkit.getDefaultToolkit().getSystemClipboard();
			Transferable datos = portapapeles.getContents(null);

			// Comprobamos si contiene algo almacenado con formato texto
			if (datos != null && datos.isDataFlavorSupported(DataFlavor.stringFlavor)) {
				try {
					// Obtenemos lo que tiene almacenado
					contenidoPortapapeles = (String) datos.getTransferData(DataFlavor.stringFlavor);
					// Spaces, hyphens and slashes are removed, so "AB12-3456-7890-1234-5678-9012"
					// becomes 24 characters. When 24 equals the full IBAN size, that text splits
					// into AB12, 3456, 7890, 1234, 5678 and 9012.
					contenidoPortapapeles = contenidoPortapapeles.replace(" ", "").trim();
					contenidoPortapapeles = contenidoPortapapeles.replace("-", "");
					contenidoPortapapeles = contenidoPortapapeles.replace("/", "");
					// Text longer than the first group but shorter than the full IBAN is
					// right-padded with spaces to full size. The trim on each group removes the
					// padding, leaving trailing groups empty. Longer text is cut to its first 24
					// characters.
					if (contenidoPortapapeles.length() < Iban.Campos.CODIGO_IBAN.tamano && contenidoPortapapeles.length() > Iban.Campos.CODIGO_IBAN_GRUPO_1.tamano) {
						contenidoPortapapeles = StringUtils.rightPad(contenidoPortapapeles, Iban.Campos.CODIGO_IBAN.tamano);
					} else if (contenidoPortapapeles.length() > Iban.Campos.CODIGO_IBAN.tamano) {
						contenidoPortapapeles = contenidoPortapapeles.substring(0, 24);
					}
					if (contenidoPortapapeles.length() == Iban.Campos.CODIGO_IBAN.tamano) {
						getJFrame().getPanelIban().getPanelCuentaIban().getJtxfIban01().setText(contenidoPortapapeles.substring(0, 4).trim());
						getJFrame().getPanelIban().getPanelCuentaIban().getJtxfIban02().setText(contenidoPortapapeles.substring(4, 8).trim());
						getJFrame().getPanelIban().getPanelCuentaIban().getJtxfIban03().setText(contenidoPortapapeles.substring(8, 12).trim());
						getJFrame().getPanelIban().getPanelCuentaIban().getJtxfIban04().setText(contenidoPortapapeles.substring(12, 16).trim());
						getJFrame().getPanelIban().getPanelCuentaIban().getJtxfIban05().setText(contenidoPortapapeles.substring(16, 20).trim());
						getJFrame().getPanelIban().getPanelCuentaIban().getJtxfIban06().setText(contenidoPortapapeles.substring(20, 24).trim());
						try {
							// The denomination lookup reads the bean's IBAN, not the pasted
							// string, so it reflects whatever the bindings hold at this point.
							getJFrame().getPanelIban().getJtxfDenominacion().setText(getModuloSAF().obtenerDescripcion(ItemsTributos.ITEM_ENTIDADES_COLABORADORAS, getBindings().getFraccionamiento().getIban().getCodigoIban().substring(4, 8).trim()));
						} catch (ModeloComunException mce) {
							getJFrame().getPanelIban().getJtxfDenominacion().setText("");
						}
					} else {
						// Text no longer than the first group goes only into the field the paste
						// was started from.
						jtxfIban.setText(contenidoPortapapeles.trim());
					}
				} catch (UnsupportedFlavorException | IOException e1) {
				}
			}
			break;
		}
	}

	/**
	 * Selecciona y pone el foco en el componente asociado al mensaje
	 * 
	 * @param mensaje
	 */
	public void seleccionaComponenteVisibleFraccionamiento(Mensaje mensaje) {
		// Component keys take the form "seccion:campo", the same keys as in the bindings map
		// iniciar walks. After focusing the component, focus passes on from its parent container.
		if (mensaje != null) {
			// seleccionamos el componente visible y ponemos el foco
			getJFrame().seleccionaComponenteVisiblePonerFoco(getBindings().getComponentes().get(mensaje.getSeccion() + ":" + mensaje.getCampo()));

			// transferimos el foco desde el panel que contiene el componente
			Component component = getBindings().getComponentes().get(mensaje.getSeccion() + ":" + mensaje.getCampo());
			component.getParent().transferFocus();
		}
	}

	/**
	 * Looked up through Locator on every call, not cached, so all methods share the single module
	 * registered there along with its message list.
	 */
	private ModuloFormularioSAF getModuloSAF() {
		return Locator.getPA();
	}
	/**
	 * Built on first use with the current module. A subclass may set the protected field first to
	 * supply its own bindings.
	 */
	public BindingsSAF getBindings() {
		if (bindings == null) {
			bindings = new BindingsSAF(getModuloSAF());
		}
		return bindings;
	}
	/**
	 * Built on first use with the icons and modelo held at that moment. The four-argument
	 * constructor sets both before iniciar makes the first call.
	 */
	public JFrameFormularioSAF getJFrame() {
		if (jframe == null) {
			jframe = new JFrameFormularioSAF(false, this.listaIconos, this.modelo);
		}
		return jframe;
	}
	
}
