/*
 * Drives the desktop form for the self-assessment on transfers of used means of transport:
 * vehicles, motorcycles, boats and aircraft. main builds the instance and calls iniciaPA, which
 * registers the instance as listener on the frame's buttons, checks, combos, tabs, IBAN fields and
 * bound components, then creates Bindings620 to tie the current Declaracion to the widgets. From
 * then on the event handlers react to each edit. They enable or disable panels, refill combos on
 * the event thread, and recompute the liquidation through the module returned by Locator.getPA().
 * Shared state lives in bindings, jframe, resumenes and two static fields. TABLA_ORMI holds the
 * model-table key, and CONTRATO decides whether validation checks the contract or the whole
 * declaration. Slow operations (open, copy, save, delete, print, submit) are handed to
 * AccionWorker after editing is disabled and the progress dialog is shown.
 */
package org.bravanor.ext.pa.mod620;

import java.awt.Component;
import java.awt.Image;
import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.exception.ExceptionUtils;
import org.apache.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod620.logica.Configuracion;
import org.bravanor.ext.pa.mod620.logica.ConstantesSeccionesModelo;
import org.bravanor.ext.pa.mod620.logica.Locator;
import org.bravanor.ext.pa.mod620.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod620.logica.dto.DeclaracionResumida;
import org.bravanor.ext.pa.mod620.logica.dto.item.ItemVehiculosMinisterio;
import org.bravanor.ext.pa.mod620.vista.JFrameModelo620;
import org.bravanor.ext.pa.transmisiones.comun.PAModeloTransmisiones;
import org.bravanor.ext.pa.transmisiones.comun.logica.managers.ModuloPATransmisiones;
import org.bravanor.ext.pa.transmisiones.comun.vista.JFrameModeloTransmisiones;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import org.bravanor.ext.comunes.utils.FechaUtils;
import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.bravanor.ext.pa.tributos.logica.managers.utils.GeneradorMensajes;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAValidacionUtils;
import org.bravanor.ext.pa.tributos.vista.componentes.ComboBoxAdapter;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;
import org.bravanor.ext.pa.mod620.logica.dto.Autoliquidacion620;
import org.bravanor.ext.pa.mod620.logica.dto.MedioTransporteVehiculo;
import java.beans.PropertyChangeEvent;
import java.math.BigDecimal;
import org.bravanor.ext.pa.comun.utils.ConversorNumerico;
import org.bravanor.ext.pa.mod620.logica.dto.ContratoCompraVenta;
import org.bravanor.ext.pa.mod620.logica.dto.MedioTransporte;
import org.bravanor.ext.pa.mod620.logica.dto.MedioTransporteEmbarcacion;
import org.bravanor.ext.pa.mod620.logica.dto.MedioTransporteMoto;
import org.bravanor.ext.pa.transmisiones.comun.logica.dto.Autoliquidacion;
import org.bravanor.ext.pa.tributos.logica.dto.Iban;
import org.bravanor.ext.pa.transmisiones.comun.utils.ConversorNumericoTransmisiones;
import org.bravanor.ext.pa.transmisiones.comun.utils.PATransmisionesUtils;
import org.bravanor.ext.pa.tributos.logica.dto.Direccion;
import java.awt.Desktop;
import java.awt.event.ActionEvent;
import java.util.Iterator;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import org.bravanor.ext.pa.mod620.vista.dialogos.DialogoSeleccionarDeclaracion;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;
import org.bravanor.ext.pa.tributos.utils.PAUtils;
import org.bravanor.ext.pa.tributos.vista.formularios.PortadaForm;
import java.io.IOException;
import org.apache.commons.io.FileUtils;
import org.bravanor.ext.pa.mod620.utils.PAUtils620;
import org.bravanor.ext.pa.transmisiones.comun.vista.JFrameModeloTransmisiones.Accion;
import org.bravanor.ext.pa.transmisiones.comun.vista.dialogos.DialogoGeneraPresentacion;
import java.awt.event.ItemEvent;
import javax.swing.JFormattedTextField;
import org.bravanor.ext.pa.transmisiones.comun.vista.dialogos.DialogoCalendario;
import com.jgoodies.binding.value.Trigger;
import java.awt.event.FocusEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import org.bravanor.ext.pa.transmisiones.comun.logica.dto.DatosPersonales;

/**
 * The same instance is registered as action, item, change, key, focus and property-change listener
 * for the whole frame, so each handler below starts by finding out which component or bound
 * property raised the event. It keeps one current declaration in bindings and swaps it through
 * cargarDeclaracion or bindings.setDeclaracion.
 */
public class PAModelo620 extends PAModeloTransmisiones {
	
	/**
	 * Static logger shared by every instance. Startup failures go to it as fatal, failed
	 * recalculations also as fatal, and routine event tracing as trace or debug.
	 */
	static Logger log = Logger.getLogger(PAModelo620.class);

	/**
	 * Key of the ORMI model table to query, built as "OM01-" plus the brand for vehicles or
	 * "OM03-" plus the brand for boats. It is reset to the empty string before every rebuild. When
	 * it stays empty, no table lookup is made and the model combo gets the module's empty list
	 * instead. For example, a vehicle with brand text B gives "OM01-B".
	 */
	private static String TABLA_ORMI = "";
	/**
	 * Selects which validation runs after an edit. When it is true, isContratoValido checks only
	 * the sale contract; otherwise isDeclaracionValida checks the whole declaration. It is set
	 * true when tab 6 is selected, when the contract date changes, on PRESENTACION_CONTRATO and
	 * when the contract calendar is used. It is reset to false at the start of stateChanged, at
	 * the start of accionBotonesAplicacion and in botonCancelarImpresionContrato. Because it is
	 * static, every instance shares it.
	 */
	private static boolean CONTRATO = false;
	
	/**
	 * Tab positions in the JTabbedPane. stateChanged, propertyChange and aplicaMascaraFechas also
	 * use the literals 4, 5 and 6 for the medio de transporte, autoliquidación and contrato tabs,
	 * so reordering the tabs means changing both these constants and those literals.
	 */
	private static final int TAB_INICIO = 0;
	private static final int TAB_SUJETOPASIVO = 1;
	private static final int TAB_REPRESENTANTE = 2;
	private static final int TAB_TRANSMITENTE = 3;
	private static final int TAB_MEDIOTRANSPORTE = 4;
	private static final int TAB_AUTOLIQUIDACION = 5;
	private static final int TAB_CONTRATO_COMPRAVENTA = 6;
	
	/**
	 * Two-digit tab codes in the same form as the strings itemStateChanged builds before it parses
	 * them into a tab index.
	 */
	private static final String PESTANA_SUJETOPASIVO = "01";
	private static final String PESTANA_REPRESENTANTE = "02";
	private static final String PESTANA_TRANSMITENTE = "03";
	private static final String PESTANA_MEDIOTRANSPORTE = "04";
	private static final String PESTANA_AUTOLIQUIDACION = "05";
	private static final String PESTANA_CONTRATO_COMPRAVENTA = "06";

	/**
	 * Identifiers passed to bindings.getComboBoxAdapter. The code passes the matching literals
	 * rather than these names: 1 to 6 for the municipality and postcode combos of the three
	 * parties, 7 for brand, 8 for model, 9 for vehicle transport type, 22 for exemption or
	 * non-subject reason, 23 for payment method and 26 for the contract municipality.
	 */
	public static final int IDENTIFICACION_COMBO_MUNICIPIO_SUJETOPASIVO = 1;
	public static final int IDENTIFICACION_COMBO_CODIGO_POSTAL_SUJETOPASIVO = 2;
	public static final int IDENTIFICACION_COMBO_MUNICIPIO_REPRESENTANTE = 3;
	public static final int IDENTIFICACION_COMBO_CODIGO_POSTAL_REPRESENTANTE = 4;
	public static final int IDENTIFICACION_COMBO_MUNICIPIO_TRANSMITENTE = 5;
	public static final int IDENTIFICACION_COMBO_CODIGO_POSTAL_TRANSMITENTE = 6;
	public static final int IDENTIFICACION_COMBO_MARCA_MEDIO_TRANSPORTE = 7;
	public static final int IDENTIFICACION_COMBO_MODELO_MEDIO_TRANSPORTE = 8;
	public static final int IDENTIFICACION_COMBO_TIPO_TRANSPORTE_VEHICULO = 9;
	public static final int IDENTIFICACION_COMBO_SUSTITUYE_SINIESTRADO_VEHICULO = 10;
	public static final int IDENTIFICACION_COMBO_USO_TRANSPORTE_VEHICULO = 11;
	public static final int IDENTIFICACION_COMBO_TIPO_COMBUSTIBLE_VEHICULO = 12;
	public static final int IDENTIFICACION_COMBO_TIPO_TRANSPORTE_MOTO = 13;
	public static final int IDENTIFICACION_COMBO_SUSTITUYE_SINIESTRADO_MOTO = 14;
	public static final int IDENTIFICACION_COMBO_USO_TRANSPORTE_MOTO = 15;
	public static final int IDENTIFICACION_COMBO_TIPO_COMBUSTIBLE_MOTO = 16;
	public static final int IDENTIFICACION_COMBO_TIPO_TRANSPORTE_EMBARCACION = 17;
	public static final int IDENTIFICACION_COMBO_TIPO_COMBUSTIBLE_EMBARCACION = 18;
	public static final int IDENTIFICACION_COMBO_CERTIFICADO_VEHICULO = 19;
	public static final int IDENTIFICACION_COMBO_CERTIFICADO_EMBARCACION = 20;
	public static final int IDENTIFICACION_COMBO_TIPO_OPERACION = 21;
	public static final int IDENTIFICACION_COMBO_MOTIVO_EXENCION_NOSUJECION = 22;
	public static final int IDENTIFICACION_COMBO_FORMA_PAGO = 23;
	public static final int IDENTIFICACION_COMBO_TRATAMIENTO_VENDEDOR = 24;
	public static final int IDENTIFICACION_COMBO_TRATAMIENTO_COMPRADOR = 25;
	public static final int IDENTIFICACION_COMBO_MUNICIPIO_LUGAR_CONTRATO = 26;

	public static final int FIN_PLAZO_TRES_MESES = 3;

	
	/**
	 * Created in iniciaPA. It holds the current Declaracion, the component map keyed
	 * "section:field", the combo adapters and the per-section triggers. Nearly every handler
	 * dereferences it, so the handlers need iniciaPA to have run first. Only
	 * getFechaUltimaModificacionDeclaracion checks it for null.
	 */
	protected Bindings620 bindings = null;
	
	/**
	 * Created lazily by getJFrameModeloTransmisiones and reused afterwards. All listener
	 * registration and panel access go through this one frame.
	 */
	JFrameModelo620 jframe = null;
	
	/**
	 * Rows returned by the ORMI lookup for the selected model; the first row's base imponible
	 * becomes the valoración previa. It is refreshed by getValorORMIDelMedioCargado and by a model
	 * change in propertyChange. When a lookup throws FileNotFoundException, the rows from the
	 * earlier lookup remain.
	 */
	private List<ItemVehiculosMinisterio> datosVehiculoSeleccionadoORMI = null;
	/**
	 * Summaries of the stored declarations, which feed the open, copy and delete choosers. They
	 * are read in iniciaPA and again after a save in botonNuevaAutoliquidacion. If the first read
	 * fails the field stays null, and the open and delete paths check for that before use.
	 */
	public List<DeclaracionResumida> resumenes = null;
	
	public ArrayList<Image> listaImagenes = null;
	

	/* ***********************************************************************
	 * main
	 * ***********************************************************************/
	public static void main(String[] args) {
		// preparaMainPA handles the command-line arguments before iniciaPA builds the form, so
		// anything it configures is already in place when the frame and bindings are created.
		PAModelo620 pa = new PAModelo620();
		pa.preparaMainPA(args);
		try {
			log.trace("inicio programa...");
			pa.iniciaPA();
		} catch (Exception e) {
			// A startup exception is printed and logged as fatal rather than rethrown. The finally
			// block then hides the cover screen whether or not startup succeeded.
			e.printStackTrace();
			log.fatal(ExceptionUtils.getFullStackTrace(e));
		} finally {
			pa.ocultarPortada();
		}
	}
	
	
	/* ***********************************************************************
	 * Implementación de métodos abstractos y sobreescritos
	 * ***********************************************************************/
	@Override
	public String getModelo() {
		return Configuracion.MODELO;
	}
	@Override
	public String getEjercicio() {
		return Configuracion.EJERCICIO;
	}
	@Override
	public String getVersion() {
		return Configuracion.VERSION;
	}
	@Override
	public String getTextoPortada() {
		// Two-line HTML caption for the cover. The non-breaking spaces indent both lines, and the
		// escaped character is a lowercase o with an acute accent.
		return "<html>&nbsp;&nbsp;&nbsp;Transmisi\u00f3n de determinados<br/>&nbsp;&nbsp;&nbsp;medios de transportes usados</html>";
	}
	@Override
	public String[] getNombreIconosEscudoModelo() {
		return Configuracion.NOMBRE_ICONOS_ESCUDO_MODELO_620;
	}
	@Override
	public void setDirectorioTrabajo(File f) {
		// The working directory is stored in Locator, which is static, so the module and every
		// other caller using Locator see the same directory.
		Locator.setDirectorioTrabajo(f);
	}
	@Override
	public ModuloPATransmisiones getModuloPATransmisiones() {
		return Locator.getPA();
	}
	@Override
	public JFrameModeloTransmisiones getJFrameModeloTransmisiones() {
		// Builds the frame only on the first call, passing false and the shield image, and returns
		// the same frame afterwards. The listeners added in iniciaPA therefore stay attached for
		// the life of the program.
		if (jframe == null) {
			jframe = new JFrameModelo620(false, getImagenEscudo());
		}
		return jframe;
	}
	public List<DeclaracionResumida> getResumenes() {
		return resumenes;
	}
	public void setResumenes(List<DeclaracionResumida> resumenes) {
		this.resumenes = resumenes;
	}
	@Override
	public long getFechaUltimaModificacionDeclaracion() {
		// Returns -1L when there are no bindings yet or they hold no declaration, for example
		// before iniciaPA has finished. Otherwise it returns the declaration's own
		// last-modification stamp.
		return (bindings!=null && bindings.getDeclaracion()!=null)
			?bindings.getDeclaracion().getFechaUltimaModificacion():-1L;
	}
	@Override
	public Object getObjetoDeclaracion() {
		// Has no null check, unlike the method above, so it needs bindings to have been created by
		// iniciaPA.
		return bindings.getDeclaracion();
	}
	private void iniciaPA() {
		// Prepares the base class under the given title. The statements that follow use jframe
		// directly, so the frame must exist once this call returns.
		preparaIniciaPA("Compraventa vehiculos usados");
		preparaTabsModelo();
		
		// se añade el listener en cada botón
		jframe.getPanelInicio().getJbtnVehiculosEmbarcaciones().addActionListener(this);
		jframe.getPanelInicio().getJbtnVehiculosAeronaves().addActionListener(this);
		// The contract panel's accept and cancel buttons reach actionPerformed like the rest.
		// There their component names are turned into Accion constants, such as
		// PRESENTACION_PRESENCIAL_CONTRATO and CANCELAR_CONTRATO.
		jframe.getPanelContratoCompraVenta().getJbtnAceptar().addActionListener(this);
		jframe.getPanelContratoCompraVenta().getJbtnCancelar().addActionListener(this);
		// Every calendar button is handled by the CALENDARIO case of accionBotonesAplicacion. Its
		// action command must be one of the field names that accionSegunFechaSeleccionada compares
		// against, such as FechaDevengo or FechaMatriculacion; any other command does nothing.
		jframe.getPanelMedioTransporte().getPanelMatriculacion().getJbtnCalendarioFechaDevengo().addActionListener(this);
		jframe.getPanelMedioTransporte().getPanelMatriculacion().getJbtnCalendarioFechaMatriculacion().addActionListener(this);
		jframe.getPanelMedioTransporte().getPanelVehiculos().getJbtnCalendarioFechaValoracionPrevia().addActionListener(this);
		jframe.getPanelMedioTransporte().getPanelEmbarcaciones().getJbtnCalendarioFechaValoracionPrevia().addActionListener(this);
		jframe.getPanelMedioTransporte().getPanelEmbarcaciones().getJbtnCalendarioFechaFabricacionMotor().addActionListener(this);
		jframe.getPanelAutoliquidacion().getPanelAutoliquidacionComplementaria().getJbtnCalendarioFechaComplementaria().addActionListener(this);
		jframe.getPanelAutoliquidacion().getPanelAutoliquidacionFueraPlazo().getJbtnCalendarioFechaFinPlazo().addActionListener(this);
		jframe.getPanelAutoliquidacion().getPanelAutoliquidacionFueraPlazo().getJbtnCalendarioFechaPrevistaPresentacion().addActionListener(this);
		jframe.getPanelContratoCompraVenta().getJbtnCalendarioFechaContrato().addActionListener(this);
		
		// se añade el listener en cada checkbox
		jframe.getPanelMedioTransporte().getPanelMarcaModelo().getJchkMedioTransporteNOenORMI().addItemListener(this);
		// cargarDeclaracion detaches these three checks and the NO-en-ORMI check while a
		// declaration loads, then attaches them again together with the two historic-vehicle
		// checks.
		jframe.getPanelAutoliquidacion().getPanelAutoliquidacionComplementaria().getJchkComplementaria().addItemListener(this);
		jframe.getPanelAutoliquidacion().getPanelAutoliquidacionFueraPlazo().getJchkFueraPlazo().addItemListener(this);
		jframe.getPanelAutoliquidacion().getPanelAutoliquidacionFueraPlazo().getJchkExtemporaneo().addItemListener(this);
		
		// se añade el listener en cada combo
		jframe.getPanelMedioTransporte().getPanelMarcaModelo().getJcmbMarcaMedioTransporte().addItemListener(this);
		// Combo selections are written into the model through the bindings. These item listeners
		// only let itemStateChanged see each selection, and the property-level logic for the same
		// fields runs in propertyChange.
		jframe.getPanelMedioTransporte().getPanelMarcaModelo().getJcmbModeloMedioTransporte().addItemListener(this);
		jframe.getPanelMedioTransporte().getPanelMarcaModelo().getJcmbTipoTransporte().addItemListener(this);
		jframe.getPanelMedioTransporte().getPanelVehiculos().getJcmbUsoTransporte().addItemListener(this);
		jframe.getPanelMedioTransporte().getPanelMotos().getJcmbSustituyeVehiculoSiniestrado().addItemListener(this);
		jframe.getPanelMedioTransporte().getPanelMotos().getJcmbUsoTransporte().addItemListener(this);
		jframe.getPanelMedioTransporte().getPanelVehiculos().getJcmbTipoCombustible().addItemListener(this);
		jframe.getPanelMedioTransporte().getPanelVehiculos().getJcmbSustituyeVehiculoSiniestrado().addItemListener(this);
		jframe.getPanelMedioTransporte().getPanelVehiculos().getJcmbCertificadoValoracionPrevia().addItemListener(this);
		jframe.getPanelMedioTransporte().getPanelMotos().getJcmbTipoCombustible().addItemListener(this);
		jframe.getPanelMedioTransporte().getPanelEmbarcaciones().getJcmbTipoCombustible().addItemListener(this);
		jframe.getPanelMedioTransporte().getPanelEmbarcaciones().getJcmbCertificadoValoracionPrevia().addItemListener(this);
		jframe.getPanelAutoliquidacion().getPanelTipoOperacion().getJcmbTipoOperacion().addItemListener(this);
		jframe.getPanelAutoliquidacion().getPanelResultadoIngreso().getJcmbFormaPago().addItemListener(this);
		
		// The contract province combo pairs with the COD_PROVINCIA_CONTRATO branch of
		// propertyChange. That branch refills combo 26 with the municipalities of the province
		// when tab 6 is the one selected.
		jframe.getPanelContratoCompraVenta().getJcmbProvinciaContrato().addItemListener(this);

		// Every tab switch goes to stateChanged, which sets up the medio de transporte,
		// autoliquidación and contrato tabs each time they are opened.
		jframe.getPanelHoja().getJTabbedPane().addChangeListener(this);
		
		// cuando se selecciona "Pegar" en el menú contextual
		jframe.getPanelAutoliquidacion().getPanelResultadoIngreso().addListenerMenuEmergenteIban(this);
		// se añade el listener en cada uno de los IBAN
		jframe.getPanelAutoliquidacion().getPanelResultadoIngreso().jtxfIbanIngreso01.addKeyListener(this);
		// The six IBAN group fields report key presses to keyPressed. It moves focus on to the
		// next group once a group is full, and it turns Ctrl+V into a paste spread across all six
		// fields.
		jframe.getPanelAutoliquidacion().getPanelResultadoIngreso().jtxfIbanIngreso02.addKeyListener(this);
		jframe.getPanelAutoliquidacion().getPanelResultadoIngreso().jtxfIbanIngreso03.addKeyListener(this);
		jframe.getPanelAutoliquidacion().getPanelResultadoIngreso().jtxfIbanIngreso04.addKeyListener(this);
		jframe.getPanelAutoliquidacion().getPanelResultadoIngreso().jtxfIbanIngreso05.addKeyListener(this);
		jframe.getPanelAutoliquidacion().getPanelResultadoIngreso().jtxfIbanIngreso06.addKeyListener(this);
				
		// creando bindings
		bindings = new Bindings620(Locator.getPA());
		
		try {
			log.trace("se asigna la autoliquidación al formulario");
			// Binds the frame's components to a declaration, with this instance as the listener. A
			// FileNotFoundException is caught and ignored, so startup goes on with whatever
			// binding was completed.
			bindings.inicializa(jframe, this);
		} catch (FileNotFoundException e) {
		}
		
		// leer resumenes
		try {
			log.trace("obteniendo declaraciones guardadas...");
			// A read failure only logs an error and leaves resumenes as it was, which is null at
			// this point. botonAbrirAutoliquidacion then reports that there are no stored
			// declarations.
			resumenes = Locator.getPA().leerResumenes();
		} catch (ModeloComunException mce) {
			log.error("error al obtener el resumen de declaraciones guardadas");
		}
		
		// deshabilitar paneles
		deshabilitarPaneles();

		// Every bound component, keyed "section:field", gets this instance as focus listener.
		// focusGained can then select the text and scroll to the field, and focusLost can check
		// the NIF fields. This has to come after inicializa, which fills the map.
		log.debug("se añade el jframe como listener del cambio de foco de los componentes:");
		for (Map.Entry<String, Component> entry : bindings.getComponentes().entrySet()) {
			entry.getValue().addFocusListener(this);
			log.debug("  > " + entry.getKey() + " => " + entry.getValue());
		}
		
		// Sets the baseline for unsaved-change checks. botonGuardarAutoliquidacion saves only when
		// this value differs from the declaration's stamp, and the presentation paths require the
		// two values to be equal.
		fechaUltimaModificacion = bindings.getDeclaracion().getFechaUltimaModificacion();
	}


	/**
	 * Registra la pesta&ntilde;a de cada secci&oacute;n de los mensajes, como los dem&aacute;s
	 * modelos: el c&oacute;digo de cada mensaje se forma con ella (pesta&ntilde;a, secci&oacute;n
	 * y tipo).
	 */
	void preparaTabsModelo() {
		HashMap<String, Integer> tabsModelo = new HashMap<String, Integer>();
		tabsModelo.put("00", TAB_INICIO);
		tabsModelo.put("01", TAB_SUJETOPASIVO);
		tabsModelo.put("02", TAB_REPRESENTANTE);
		tabsModelo.put("03", TAB_TRANSMITENTE);
		tabsModelo.put("04", TAB_MEDIOTRANSPORTE);
		// All five sections 08 to 12 open the autoliquidación tab. For example, a message from
		// section "10" opens tab index 5. Sections 05 to 07 have no entry in this map.
		for (String seccion : new String[] { "08", "09", "10", "11", "12" }) {
			tabsModelo.put(seccion, TAB_AUTOLIQUIDACION);
		}
		tabsModelo.put("13", TAB_CONTRATO_COMPRAVENTA);
		GeneradorMensajes.setTabsModelo(tabsModelo, false);
	}

	/* ***********************************************************************
	 * Cargar - Limpiar Pestañas
	 * ***********************************************************************/
	private void deshabilitarPaneles() {
		// Returns the form to its starting state. The medio de transporte tab label is cleared,
		// the declaration tabs are disabled and the inicio tab is selected.
		jframe.getPanelHoja().setRenombrarPestanaMedioTransporte("");
		jframe.getPanelHoja().setActivarPestanasDeclaracion(false);
		jframe.getPanelHoja().getJTabbedPane().setSelectedIndex(TAB_INICIO);
		Locator.getPA().isCodigoMedioTransporte(""); // se comprueba con un código de medio de transporte vacío
		// The message panel shows whatever messages the module holds after the check with the
		// empty transport code just above.
		jframe.getPanelMensajes().setMensajes(Locator.getPA().getMensajes());
	}
	
	
	/**
	 * Loads a declaration into the form. The module first derives the transport type, the
	 * transport code and the tax rate, because cargarPaneles and the combos read them. Listeners
	 * are detached while the bindings are swapped. Then panels and combos are set up, the
	 * liquidation is computed and stored, listeners are attached again, and validation messages
	 * are refreshed.
	 */
	protected void cargarDeclaracion(Declaracion declaracion) throws ModeloComunException {
		// Compared before setDeclaracion replaces the current declaration. nuevaAutoliquidacion
		// stores the new declaration first and then passes bindings.getDeclaracion() here, so
		// equals compares the object with itself, isCambioDeclaracion is false and the
		// last-modification baseline is left as it was.
		boolean isCambioDeclaracion = !(bindings.getDeclaracion().equals(declaracion));
		
		Locator.getPA().setDeterminaCodigoTipoTransporte(declaracion);
		// The code the module computes is written back into the declaration. cargarPaneles, the
		// brand combo and the medio-type checks all rely on it.
		declaracion.setCodigoMedioTransporte(Locator.getPA().setDeterminaCodigoMedioTransporte(declaracion));
		Locator.getPA().getDeterminaTipoImpositivo(declaracion);
						
		// se quita el listener del check para que no lance el evento al cargar la declaración
		jframe.getPanelMedioTransporte().getPanelMarcaModelo().getJchkMedioTransporteNOenORMI().removeItemListener(this);
		jframe.getPanelMedioTransporte().getPanelVehiculos().getJchkVehiculoHistorico().removeItemListener(this);
		jframe.getPanelMedioTransporte().getPanelMotos().getJchkVehiculoHistorico().removeItemListener(this);
		jframe.getPanelAutoliquidacion().getPanelAutoliquidacionComplementaria().getJchkComplementaria().removeItemListener(this);
		jframe.getPanelAutoliquidacion().getPanelAutoliquidacionFueraPlazo().getJchkFueraPlazo().removeItemListener(this);
		jframe.getPanelAutoliquidacion().getPanelAutoliquidacionFueraPlazo().getJchkExtemporaneo().removeItemListener(this);
		

		// The declaration is swapped while the check listeners are detached. A loaded NO-en-ORMI
		// flag would otherwise fire itemStateChanged, which clears the certificate and rewrites
		// the brand that was just loaded.
		bindings.setDeclaracion(declaracion);
		
		
		// se quita el listener de las fechas para que no lance el evento al cargar la declaración
		jframe.getPanelMedioTransporte().getPanelMatriculacion().getJtxfFechaDevengo().removePropertyChangeListener(this);
		jframe.getPanelMedioTransporte().getPanelMatriculacion().getJtxfFechaMatriculacion().removePropertyChangeListener(this);
		jframe.getPanelMedioTransporte().getPanelVehiculos().getJtxfFechaValoracionPrevia().removePropertyChangeListener(this);
		jframe.getPanelMedioTransporte().getPanelEmbarcaciones().getJtxfFechaValoracionPrevia().removePropertyChangeListener(this);
		jframe.getPanelMedioTransporte().getPanelEmbarcaciones().getJtxfFechaFabricacionMotor().removePropertyChangeListener(this);
		jframe.getPanelAutoliquidacion().getPanelTipoOperacion().getJtxfFechaDevengo().removePropertyChangeListener(this);
		jframe.getPanelAutoliquidacion().getPanelAutoliquidacionComplementaria().getJtxfFechaComplementaria().removePropertyChangeListener(this);
		jframe.getPanelAutoliquidacion().getPanelAutoliquidacionFueraPlazo().getJtxfFechaFinPlazo().removePropertyChangeListener(this);
		jframe.getPanelAutoliquidacion().getPanelAutoliquidacionFueraPlazo().getJtxfFechaPrevistaPresentacion().removePropertyChangeListener(this);
		jframe.getPanelContratoCompraVenta().getJtxfFecha().removePropertyChangeListener(this);
		
		
		// Province, municipality and postcode are enabled only for the country code "ES". Any
		// other code, and also null, disables them, because the string literal is the receiver of
		// equals.
		if ("ES".equals(declaracion.getSujetoPasivo().getDireccion().getCodPais())) { //$NON-NLS-1$
			jframe.getPanelSujetoPasivo().getPanelDatosSujetoPasivo().setHabilitarProvinciaMunicipioCodPostal(true);
		} else {
			jframe.getPanelSujetoPasivo().getPanelDatosSujetoPasivo().setHabilitarProvinciaMunicipioCodPostal(false);
		}
		
		if ("ES".equals(declaracion.getRepresentante().getDireccion().getCodPais())) { //$NON-NLS-1$
			jframe.getPanelRepresentante().getPanelDatosRepresentante().setHabilitarProvinciaMunicipioCodPostal(true);
		} else {
			jframe.getPanelRepresentante().getPanelDatosRepresentante().setHabilitarProvinciaMunicipioCodPostal(false);
		}

		if ("ES".equals(declaracion.getTransmitente().getDireccion().getCodPais())) { //$NON-NLS-1$
			jframe.getPanelTransmitente().getPanelDatosTransmitente().setHabilitarProvinciaMunicipioCodPostal(true);
		} else {
			jframe.getPanelTransmitente().getPanelDatosTransmitente().setHabilitarProvinciaMunicipioCodPostal(false);
		}

		

		// Panels are set up before the combos, because the brand and model steps below depend on
		// the visibility and enabled state that cargarPaneles leaves.
		cargarPaneles();
		
		
		// When no brand is set for a vehicle or boat, the transport-type combo is enabled so it
		// can be chosen first. A brand of a single space passes both this test and the isNotEmpty
		// test below, so both blocks run for it.
		if (StringUtils.isBlank(declaracion.getMedioTransporte().getMarcaMedioTransporte())) {
			if (declaracion.isMedioVehiculos() || declaracion.isMedioEmbarcaciones()) {
				jframe.getPanelMedioTransporte().getPanelMarcaModelo().setEnabledTipoTransporte(true);
			}
		}
		
		if (StringUtils.isNotEmpty(declaracion.getMedioTransporte().getMarcaMedioTransporte())) {

			// The model list is reloaded and the catalogue value fetched only on the ORMI path and
			// only while the model combo is visible, so a brand typed by hand never causes a table
			// lookup.
			if ((declaracion.isMedioVehiculos() || declaracion.isMedioEmbarcaciones()) && 
					!bindings.getDeclaracion().getMedioTransporte().isMedioTransporteNOenORMI()) {
				
				if (jframe.getPanelMedioTransporte().getPanelMarcaModelo().getJcmbModeloMedioTransporte().isVisible()) {
					cargaComboModelosMedioTransporte(bindings.getDeclaracion());
					getValorORMIDelMedioCargado();
				}
			}
		}
		
		
		try {
			// se realiza el cálculo de la liquidación manualmente
			Locator.getPA().completarDatosAutoliquidacion620(bindings.getDeclaracion());
			
			// se guarda el importe calculado en ese momento
			bindings.getDeclaracion().getAutoliquidacion620().setValorCalculadoGuardado(bindings.getDeclaracion().getAutoliquidacion620().getValorCalculado());
		} catch (ModeloComunException mce) {
			log.fatal("No se ha podido calcular: " + ExceptionUtils.getFullStackTrace(mce));
		}

		// se añade de nuevo el listener de los checks
		jframe.getPanelMedioTransporte().getPanelMarcaModelo().getJchkMedioTransporteNOenORMI().addItemListener(this);
		// The checks are attached again only after the computation, so none of the loading steps
		// above produce item events.
		jframe.getPanelMedioTransporte().getPanelVehiculos().getJchkVehiculoHistorico().addItemListener(this);
		jframe.getPanelMedioTransporte().getPanelMotos().getJchkVehiculoHistorico().addItemListener(this);
		jframe.getPanelAutoliquidacion().getPanelAutoliquidacionComplementaria().getJchkComplementaria().addItemListener(this);
		jframe.getPanelAutoliquidacion().getPanelAutoliquidacionFueraPlazo().getJchkFueraPlazo().addItemListener(this);
		jframe.getPanelAutoliquidacion().getPanelAutoliquidacionFueraPlazo().getJchkExtemporaneo().addItemListener(this);
		
		
		// Tooltips are rebuilt from the values just loaded.
		estableceToolTipText();
		
		
		if (isCambioDeclaracion) {
			// sólo si se cambia la declaración se asigna la fecha de última modificación
			setFechaUltimaModificacion(declaracion.getFechaUltimaModificacion());
		}
		
		// The boolean result is not used. What matters is that the module refreshes its message
		// list, which the next statement copies into the panel.
		Locator.getPA().isDeclaracionValida(bindings.getDeclaracion());
		jframe.getPanelMensajes().setMensajes(Locator.getPA().getMensajes());
	}


    /**
     * Inicializa los paneles del JPanelModelo620, segun la opcion de medio transporte
     */
    private void cargarPaneles()
    {
        // Cambiar literal a vehiculo o motocicleta segun el tipo de medio
        // transporte
        renombrarPestanaMedioTransporte();
        // Activar panel declaracion
        jframe.getPanelHoja().setActivarPestanasDeclaracion(true);

        // Inicializa los paneles con los valores completos de bindings
        jframe.getPanelMedioTransporte()
                .inicializar(bindings.getDeclaracion().getCodigoMedioTransporte());

        // Cambiar etiqueta de tipo transporte
        setEtiquetaValoracionPrevia();
        // Restores the standard model label text after the medio panel has been set up for the
        // current transport code.
        jframe.getPanelMedioTransporte().getPanelMarcaModelo().getJlblModeloMedioTransporte()
                .setText("Modelo medio de transporte");

        // Activa pestana Medio Transporte para el transmisor.
        jframe.getPanelHoja().getJTabbedPane().setSelectedIndex(1);

        // Selecting index 1 above opens the TAB_SUJETOPASIVO tab. Vehicles and boats share the
        // ORMI logic. The valuation field in the autoliquidación is editable only when the medium
        // is marked as not in ORMI. Otherwise the ORMI brand and model combos are enabled and the
        // brand list is loaded.
        if (bindings.getDeclaracion().isMedioVehiculos() || bindings.getDeclaracion().isMedioEmbarcaciones())
        {
            jframe.getPanelAutoliquidacion().getPanelDatosAutoliquidacion()
                    .setEtiquetaValorORMI(Declaracion.ETIQUETA_VALORACION_PREVIA);
            if (bindings.getDeclaracion().getMedioTransporte().isMedioTransporteNOenORMI())
            {
                jframe.getPanelAutoliquidacion().getPanelDatosAutoliquidacion().setEnabledValorORMI(true);
            }
            else
            {
                jframe.getPanelAutoliquidacion().getPanelDatosAutoliquidacion().setEnabledValorORMI(false);
            }
            jframe.getPanelAutoliquidacion().getPanelDatosAutoliquidacion().setEnabledValorCalculado(true);

            if (!bindings.getDeclaracion().getMedioTransporte().isMedioTransporteNOenORMI())
            {
                jframe.getPanelMedioTransporte().getPanelMarcaModelo().setEnabledMarcaModeloORMI(true);
                cargaComboMarcasMedioTransporte(bindings.getDeclaracion());
            }
            else
            {
                jframe.getPanelMedioTransporte().getPanelMarcaModelo().setEnabledMarcaModeloORMI(false);
            }

            // :: VEHICULOS ::
            if (bindings.getDeclaracion().isMedioVehiculos())
            {
                // Vehicle branch. The damaged-vehicle registration field follows the sustituye
                // siniestrado flag. A vehicle not in ORMI gets an editable value, the
                // consolidation notice and the masked valuation date. An ORMI vehicle is split
                // further by isVehiculoORMI on its vehicle type.
                jframe.getPanelMedioTransporte().getPanelVehiculos()
                        .setEtiquetaValoracionPrevia(Declaracion.ETIQUETA_VALORACION_PREVIA);
                // Activar Matricula y Fecha del coche sustituido
                if (bindings.getDeclaracion().isSustituyeSiniestrado())
                {
                    jframe.getPanelMedioTransporte().getPanelVehiculos().setEnabledMatriculaVehiculoSiniestrado(true);
                }
                else
                {
                    jframe.getPanelMedioTransporte().getPanelVehiculos().setEnabledMatriculaVehiculoSiniestrado(false);
                }

                if (bindings.getDeclaracion().getMedioTransporte().isMedioTransporteNOenORMI())
                {
                    jframe.getPanelMedioTransporte().getPanelVehiculos().setEnabledValorORMI(true);
                    jframe.getPanelMedioTransporte().getPanelVehiculos().activarMensajeConsolidacion(true);
                    SwingUtils.aplicaMascara(
                            jframe.getPanelMedioTransporte().getPanelVehiculos().getJtxfFechaValoracionPrevia(),
                            bindings.getDeclaracion().getMedioTransporte().getMedioTransporteVehiculo()
                                    .getFechaValoracionPrevia());
                    jframe.getPanelMedioTransporte().getPanelVehiculos().setEnabledPanelVehiculos(true);

                }
                else
                {
                    jframe.getPanelMedioTransporte().getPanelVehiculos().setEnabledValorORMI(false);
                    jframe.getPanelMedioTransporte().getPanelVehiculos().activarMensajeConsolidacion(false);

                    // For a vehicle type that isVehiculoORMI accepts, the whole vehicle panel is
                    // locked, because its data comes from the catalogue. For any other type only
                    // the annex part opens, the transport-type combo is disabled and the
                    // consolidation notice is shown.
                    if (bindings.getDeclaracion().isVehiculoORMI(
                            bindings.getDeclaracion().getMedioTransporte().getMedioTransporteVehiculo()
                                    .getTipoVehiculo()))
                    {
                        jframe.getPanelMedioTransporte().getPanelVehiculos().setEnabledPanelVehiculos(false);
                    }
                    else
                    {
                        jframe.getPanelMedioTransporte().getPanelMarcaModelo().setEnabledTipoTransporte(false);
                        jframe.getPanelMedioTransporte().getPanelVehiculos().setEnabledPanelVehiculosAnexo(true);
                        jframe.getPanelMedioTransporte().getPanelVehiculos().activarMensajeConsolidacion(true);
                    }
                }
            }

            // :: EMBARCACIONES ::
            else if (bindings.getDeclaracion().isMedioEmbarcaciones())
            {
                jframe.getPanelMedioTransporte().getPanelEmbarcaciones()
                        .setEtiquetaValoracionPrevia(Declaracion.ETIQUETA_VALORACION_PREVIA);
                // For boats the engine-date mask is applied on both paths. A boat not in ORMI gets
                // an editable value, the notice, the masked valuation date and an enabled panel.
                // An ORMI boat gets none of these.
                SwingUtils.aplicaMascara(
                        jframe.getPanelMedioTransporte().getPanelEmbarcaciones().getJtxfFechaFabricacionMotor(),
                        bindings.getDeclaracion().getMedioTransporte().getMedioTransporteEmbarcacion()
                                .getFechaFabricacionMotor());
                if (bindings.getDeclaracion().getMedioTransporte().isMedioTransporteNOenORMI())
                {
                    jframe.getPanelMedioTransporte().getPanelEmbarcaciones().setEnabledValorORMI(true);
                    jframe.getPanelMedioTransporte().getPanelEmbarcaciones().activarMensajeConsolidacion(true);
                    SwingUtils.aplicaMascara(
                            jframe.getPanelMedioTransporte().getPanelEmbarcaciones().getJtxfFechaValoracionPrevia(),
                            bindings.getDeclaracion().getMedioTransporte().getMedioTransporteEmbarcacion()
                                    .getFechaValoracionPrevia());
                    jframe.getPanelMedioTransporte().getPanelEmbarcaciones().setEnabledPanelEmbarcaciones(true);
                }
                else
                {
                    jframe.getPanelMedioTransporte().getPanelEmbarcaciones().setEnabledValorORMI(false);
                    jframe.getPanelMedioTransporte().getPanelEmbarcaciones().activarMensajeConsolidacion(false);
                    jframe.getPanelMedioTransporte().getPanelEmbarcaciones().setEnabledPanelEmbarcaciones(false);
                }
            }

        }
        else
        {
            // Motos y aeronaves no usan marca/modelo ORMI
            if (bindings.getDeclaracion().isMedioMotos() || bindings.getDeclaracion().isMedioAeronaves())
            {
                // For motorcycles and aircraft the ORMI brand and model combos and the not-in-ORMI
                // indicator are turned off together.
                jframe.getPanelMedioTransporte().getPanelMarcaModelo().setEnabledMarcaModeloORMI(false);
                jframe.getPanelMedioTransporte().getPanelMarcaModelo().setEnabledIndicadorNoORMI(false);
            }
        }
        // The damaged-vehicle option on the vehicle and motorcycle panels is disabled in three
        // cases: the devengo date is missing, isFechaEnOrden puts it before the fixed lower bound,
        // or it puts it after the fixed upper bound. Inside that window this method leaves the
        // option as inicializar set it.
        if (!PAValidacionUtils.existeFecha(bindings.getDeclaracion().getFechaDevengo()))
        {
            jframe.getPanelMedioTransporte().getPanelVehiculos().setEnabledVehiculoSiniestrado(false);
            jframe.getPanelMedioTransporte().getPanelMotos().setEnabledVehiculoSiniestrado(false);
        }
        else if (FechaUtils.isFechaEnOrden(FechaUtils.getFechaDesdeString(bindings.getDeclaracion().getFechaDevengo()),
                FechaUtils.getFechaDesdeString("01/10/2021"), false))
        {
            jframe.getPanelMedioTransporte().getPanelVehiculos().setEnabledVehiculoSiniestrado(false);
            jframe.getPanelMedioTransporte().getPanelMotos().setEnabledVehiculoSiniestrado(false);
        }
        else if (FechaUtils.isFechaEnOrden(FechaUtils.getFechaDesdeString("31/12/2026"),
                FechaUtils.getFechaDesdeString(bindings.getDeclaracion().getFechaDevengo()), false))
        {
            jframe.getPanelMedioTransporte().getPanelVehiculos().setEnabledVehiculoSiniestrado(false);
            jframe.getPanelMedioTransporte().getPanelMotos().setEnabledVehiculoSiniestrado(false);
        }
        // :: MOTOCICLETA ::
        if (bindings.getDeclaracion().isMedioMotos())
        {
            // For motorcycles the damaged-vehicle registration follows the flag. The valoración
            // previa field is disabled because the CILINDRADA branch of propertyChange fills it
            // from the displacement bracket, while the autoliquidación value and valor calculado
            // stay editable.
            if (bindings.getDeclaracion().isSustituyeSiniestrado())
            {
                jframe.getPanelMedioTransporte().getPanelMotos().setEnabledMatriculaVehiculoSiniestrado(true);
            }
            else
            {
                jframe.getPanelMedioTransporte().getPanelMotos().setEnabledMatriculaVehiculoSiniestrado(false);
            }
            jframe.getPanelAutoliquidacion().getPanelDatosAutoliquidacion()
                    .setEtiquetaValorORMI(Declaracion.ETIQUETA_VALORACION_PREVIA);
            jframe.getPanelAutoliquidacion().getPanelDatosAutoliquidacion().setEnabledValorORMI(true);
            jframe.getPanelAutoliquidacion().getPanelDatosAutoliquidacion().setEnabledValorCalculado(true);
            jframe.getPanelMedioTransporte().getPanelMarcaModelo().setEnabledTipoTransporteActivo(true);
            jframe.getPanelMedioTransporte().getPanelMotos()
                    .setEtiquetaValoracionPrevia(Declaracion.ETIQUETA_VALORACION_PREVIA);
            jframe.getPanelMedioTransporte().getPanelMotos().setEnabledValoracionPrevia(false);
        }
        // AERONAVES
        else if (bindings.getDeclaracion().isMedioAeronaves())
        {
            // cambiar texto CAMPO 22
            jframe.getPanelAutoliquidacion().getPanelDatosAutoliquidacion()
                    .setEtiquetaValorORMI(Declaracion.ETIQUETA_VALORACION_PREVIA);
            // habilitar/deshabilitar campo 22 ( VALORACION PREVIA )
            jframe.getPanelAutoliquidacion().getPanelDatosAutoliquidacion().setNoEnabledValorORMI(false);
            // habilitar/deshabilitar campo 23 VALOR DECLARADO ( AUTOLIQUIDACION)
            jframe.getPanelAutoliquidacion().getPanelDatosAutoliquidacion().setEnabledValorCalculado(false);
            // For aircraft the transport-type selector is switched off, along with the valor
            // calculado field set just above.
            jframe.getPanelMedioTransporte().getPanelMarcaModelo().setEnabledTipoTransporteActivo(false);
        }
    }

    /**
     * Labels the medio de transporte tab after the kind of medium. A declaration that matches none
     * of the four kinds keeps the label it already had.
     */
    public void renombrarPestanaMedioTransporte()
    {
        if (bindings.getDeclaracion().isMedioVehiculos())
        {
            jframe.getPanelHoja().setRenombrarPestanaMedioTransporte("VEHICULO");
        }
        else if (bindings.getDeclaracion().isMedioMotos())
        {
            jframe.getPanelHoja().setRenombrarPestanaMedioTransporte("MOTO");
        }
        else if (bindings.getDeclaracion().isMedioEmbarcaciones())
        {
            jframe.getPanelHoja().setRenombrarPestanaMedioTransporte("EMBARCACION");
        }
        else if (bindings.getDeclaracion().isMedioAeronaves())
        {
            jframe.getPanelHoja().setRenombrarPestanaMedioTransporte("AERONAVE");
        }
    }

    /**
     * Writes a static field on Declaracion, which every caller reads afterwards, so callers must
     * push the new text to the labels themselves. Vehicles and boats not in ORMI get the
     * fiscal-valuation wording when their certificate is "S", and the plain value wording
     * otherwise. ORMI vehicles and boats get an empty label, and motorcycles get the
     * displacement-base wording. For example, a boat not in ORMI with certificate "N" gets the
     * plain value wording.
     */
    public void setEtiquetaValoracionPrevia()
    {
        if (bindings.getDeclaracion().isMedioVehiculos() || bindings.getDeclaracion().isMedioEmbarcaciones())
        {
            if (bindings.getDeclaracion().getMedioTransporte().isMedioTransporteNOenORMI())
            {
                if (bindings.getDeclaracion().isMedioVehiculos())
                {
                    if ("S".equals(bindings.getDeclaracion().getMedioTransporte().getMedioTransporteVehiculo()
                            .getCertificadoValoracionPrevia()))
                    {
                        Declaracion.ETIQUETA_VALORACION_PREVIA = "Valoraci\u00f3n previa  (valoraci\u00f3n fiscal de veh\u00edculos) ........................................................................................................................................................";
                    }
                    else
                    {
                        Declaracion.ETIQUETA_VALORACION_PREVIA = "Valor ...........................................................................................................................................................................................................................................";
                    }
                }
                else
                {
                    if ("S".equals(bindings.getDeclaracion().getMedioTransporte().getMedioTransporteEmbarcacion()
                            .getCertificadoValoracionPrevia()))
                    {
                        Declaracion.ETIQUETA_VALORACION_PREVIA = "Valoraci\u00f3n previa  (valoraci\u00f3n fiscal de embarcaciones) .........................................................................................................................................................";
                    }
                    else
                    {
                        Declaracion.ETIQUETA_VALORACION_PREVIA = "Valor ...........................................................................................................................................................................................................................................";
                    }
                }
            }
            else
            {
                Declaracion.ETIQUETA_VALORACION_PREVIA = "";
            }
        }
        else if (bindings.getDeclaracion().isMedioMotos())
        {
            Declaracion.ETIQUETA_VALORACION_PREVIA = "Valor Base de c\u00e1lculo seg\u00fan cilindrada (valor antes de cualquier minoraci\u00f3n, depreciaci\u00f3n o recargo) ......................................................";
        }
        else
        {
            Declaracion.ETIQUETA_VALORACION_PREVIA = "";
        }
    }

    /**
     * Fills the brand combo. Only vehicles and boats on the ORMI path get the module's brand list
     * for their transport code; every other case gets the empty list.
     */
    protected void cargaComboMarcasMedioTransporte(Declaracion declaracion)
    {
        try
        {
            List<Item> sublista;
            if (declaracion.isMedioVehiculos() || declaracion.isMedioEmbarcaciones())
            {
                if (declaracion.getMedioTransporte().isMedioTransporteNOenORMI())
                {
                    sublista = Locator.getPA().getListaVacia();
                }
                else
                {
                    sublista = Locator.getPA().getItemMarcasMedioTransporte(declaracion.getCodigoMedioTransporte());
                }
            }
            else
            {
                sublista = Locator.getPA().getListaVacia();
            }

            // Adapter 7 is the brand combo. setItems is queued on the event thread, so it runs
            // after the current event handler returns. A FileNotFoundException skips the refill
            // and leaves the earlier items.
            final ComboBoxAdapter cba = bindings.getComboBoxAdapter(7);
            if (cba != null)
            {
                SwingUtilities.invokeLater(new Runnable() {
                    public void run()
                    {
                        cba.setItems(sublista);
                    }
                });
            }
        }
        catch (FileNotFoundException fnfe)
        {
            fnfe.printStackTrace();
        }
    }

    /**
     * Builds the model-table key and a fixed-width header for the detail columns, which differ for
     * vehicles and boats. Motorcycles and aircraft leave the key empty and get the empty list.
     */
    protected void cargaComboModelosMedioTransporte(Declaracion declaracion)
    {
        TABLA_ORMI = "";
        try
        {
            if (declaracion.isMedioVehiculos())
            {
                TABLA_ORMI = new StringBuilder("OM01-")
                        .append(declaracion.getMedioTransporte().getMarcaMedioTransporte()).toString();
                // Cabecera explicativa Consulta ORMI Vehiculos
                this.jframe.getPanelHoja().getPanelMedioTransporte().getPanelMarcaModelo()
                        .setCabeceraDetalleModelos("Modelo medio de transporte                                                                                                                                  P.Comercial    Cilindrada       P.fiscal        Valor OM");
            }
            else if (declaracion.isMedioEmbarcaciones())
            {
                TABLA_ORMI = new StringBuilder("OM03-")
                        .append(declaracion.getMedioTransporte().getMarcaMedioTransporte()).toString();
                // Cabecera explicativa Consulta ORMI Embarcaciones
                this.jframe.getPanelHoja().getPanelMedioTransporte().getPanelMarcaModelo()
                        .setCabeceraDetalleModelos("Modelo medio de transporte                                                                                                         Eslora         Manga        Vela       N.Motores   CV               Valor OM");
            }
            List<Item> sublista;

            // An empty key means there is nothing to look up, so the empty list is used.
            if (TABLA_ORMI != "")
            {
                sublista = Locator.getPA().getItemModelosMedioTransporte(TABLA_ORMI);
            }
            else
            {
                sublista = Locator.getPA().getListaVacia();
            }
            // Adapter 8 is the model combo. The same adapter is refilled in the MARCA branch of
            // propertyChange.
            final ComboBoxAdapter cba = bindings.getComboBoxAdapter(8);
            SwingUtilities.invokeLater(new Runnable() {
                public void run()
                {
                    cba.setItems(sublista);
                }
            });
        }
        catch (FileNotFoundException fnfe)
        {
            fnfe.printStackTrace();
        }
    }

    /**
     * The stored model text holds its parts joined by " * ". Splitting it gives the identifiers
     * passed to the ORMI lookup; for example, "A * B * C" becomes ["A", "B", "C"]. The first row
     * returned supplies the base imponible, which becomes the valoración previa of the vehicle or
     * boat. An empty result leaves the valuation unchanged.
     */
    private void getValorORMIDelMedioCargado()
    {

        // Seleccion del modelo ORMI
        String[] identificaSeleccion = StringUtils.splitByWholeSeparator(
                bindings.getDeclaracion().getMedioTransporte().getModeloMedioTransporte(), " * ");
        // Cargamos los datos del vehiculo seleccionado
        try
        {
            datosVehiculoSeleccionadoORMI = Locator.getPA().getDatoTransporteSeleccionadoORMI(identificaSeleccion);
        }
        catch (FileNotFoundException fnfe)
        {
            fnfe.printStackTrace();
        }
        // Valor base imponible
        if ((datosVehiculoSeleccionadoORMI != null) && datosVehiculoSeleccionadoORMI.size() > 0)
        {
            if (bindings.getDeclaracion().isMedioVehiculos())
            {
                bindings.getDeclaracion().getMedioTransporte().getMedioTransporteVehiculo()
                        .setValoracionPrevia(datosVehiculoSeleccionadoORMI.get(0).getValorBaseImponible());
            }
            else if (bindings.getDeclaracion().isMedioEmbarcaciones())
            {
                bindings.getDeclaracion().getMedioTransporte().getMedioTransporteEmbarcacion()
                        .setValoracionPrevia(datosVehiculoSeleccionadoORMI.get(0).getValorBaseImponible());
            }
        }

    }

    /******** DEFINICION DE TOOLTIPTEXT *********/
    private void estableceToolTipText()
    {
        // Panel Sujeto Pasivo
        jframe.getPanelSujetoPasivo().getPanelDatosSujetoPasivo().setEstablecerToolTipText();
        // Panel Representante
        jframe.getPanelRepresentante().getPanelDatosRepresentante().setEstablecerToolTipText();
        // Panel Transmitente
        jframe.getPanelTransmitente().getPanelDatosTransmitente().setEstablecerToolTipText();
        // Panel Medio Transporte
        jframe.getPanelMedioTransporte().estableceToolTipText();
        // Panel Autoliquidacion
        jframe.getPanelAutoliquidacion().getPanelTipoOperacion().estableceToolTipText();
        // Panel Contrato
        jframe.getPanelContratoCompraVenta().estableceToolTipText();
    }

    /**
     * Runs on every tab switch. CONTRATO is cleared first, so only the contract tab sets it again.
     * Tab 4 refreshes its date masks and keeps the valuation date disabled without certificate
     * "S". Tab 5 refreshes the autoliquidación panel and recomputes. Tab 6 prepares and validates
     * the contract.
     */
    @Override
    public void stateChanged(final ChangeEvent e)
    {
        // The event source is cast to Component to log its name. The source here is the tabbed
        // pane registered in iniciaPA.
        log.debug(new StringBuilder("source : ").append(e.getSource()).append(", componentName:")
                .append(((Component) e.getSource()).getName()).toString());

        CONTRATO = false;

        jframe.getPanelHoja().getPestana(jframe.getPanelHoja().getPestanaSeleccionada());

        // Si se ha seleccionado la pestaña del medio transporte
        if (4 == jframe.getPanelHoja().getPestanaSeleccionada())
        {
            // Re-masks the tab's date fields from the model before any enabling logic, so the
            // fields show the current values.
            aplicaMascaraFechas(4);
            // Si el medio transporte es vehiculos
            if (bindings.getDeclaracion().isMedioVehiculos())
            {
                // Si el certificado de valoracion previa del medio vehiculo no se encuentra a 'S'
                if (!"S".equals(bindings.getDeclaracion().getMedioTransporte().getMedioTransporteVehiculo()
                        .getCertificadoValoracionPrevia()))
                {
                    // Se deshabilita el campo fecha valoracion previa de medios transporte
                    jframe.getPanelMedioTransporte().getPanelVehiculos().setEnabledFechaValoracionPrevia(false);
                }
            }
            else if (bindings.getDeclaracion().isMedioEmbarcaciones())
            {
                // Si el certificado de valoracion previa del medio embarcacion no se encuentra a 'S'
                if (!"S".equals(bindings.getDeclaracion().getMedioTransporte().getMedioTransporteEmbarcacion()
                        .getCertificadoValoracionPrevia()))
                {
                    // Se deshabilita el campo fecha valoracion previa de medios transporte
                    jframe.getPanelMedioTransporte().getPanelEmbarcaciones().setEnabledFechaValoracionPrevia(false);
                }
            }
        }

        // Si se ha seleccionado la pestaña de la autoliquidacion
        if (5 == jframe.getPanelHoja().getPestanaSeleccionada())
        {
            aplicaMascaraFechas(5);

            // Refreshes the autoliquidación panel's enabled states and combos before the
            // recalculation below.
            actualizarPanelAutoliquidacion();

            if ((bindings.getDeclaracion().isMedioVehiculos() || bindings.getDeclaracion().isMedioEmbarcaciones())
                    && !bindings.getDeclaracion().getMedioTransporte().isMedioTransporteNOenORMI())
            {
                // On the ORMI path the catalogue value is read again, so a model chosen on tab 4
                // reaches the valoración previa before the recalculation.
                getValorORMIDelMedioCargado();
            }
            try
            {
                // The tax rate is determined first and the liquidation completed second, the same
                // order used by the vehicle branch of the CILINDRADA handler.
                Locator.getPA().getDeterminaTipoImpositivo(bindings.getDeclaracion());
                Locator.getPA().completarDatosAutoliquidacion620(bindings.getDeclaracion());
            }
            catch (ModeloComunException mce)
            {
                log.fatal(new StringBuilder("No se ha podido calcular: ")
                        .append(ExceptionUtils.getFullStackTrace(mce)).toString());
            }
        }

        // Si se ha seleccionado la pestaña de los Contratos
        if (6 == jframe.getPanelHoja().getPestanaSeleccionada())
        {
            // Carga el comprador y vendedor segun SujetoPasivo y Transmitente
            CONTRATO = true;
            // Buyer and seller names are copied from the sujeto pasivo and transmitente every time
            // the contract tab opens, so the contract reflects their latest edits.
            bindings.getDeclaracion().getContrato()
                    .setNombreComprador(bindings.getDeclaracion().getSujetoPasivo().getDatosPersonales().getNombre());
            bindings.getDeclaracion().getContrato().setNombreVendedor(
                    bindings.getDeclaracion().getTransmitente().getDatosPersonales().getNombre());

            // When the contract has no sale date, the module's obligarFechaContrato is called
            // before the date field is masked.
            if (!PAValidacionUtils.existeFecha(bindings.getDeclaracion().getContrato().getFechaCompraVenta()))
            {
                Locator.getPA().obligarFechaContrato(bindings.getDeclaracion().getContrato());
            }

            aplicaMascaraFechas(6);
            try
            {
                // Only the contract is validated here, matching the CONTRATO flag set above. The
                // table selection is cleared and the message list reloaded. A module exception is
                // shown as an error dialog.
                Locator.getPA().isContratoValido(this.bindings.getDeclaracion());
                // deseleccionar lineas de tabla
                jframe.getPanelMensajes().getJTable().clearSelection();
                // forzar a que dibuje la tabla
                jframe.getPanelMensajes().setMensajes(Locator.getPA().getMensajes());
            }
            catch (ModeloComunException mce)
            {
                SwingUtils.mostrarDialogoError(jframe, mce.getMessage());
            }

        }

    }

	/**
	 * Metodo que se llama al cambiar de pestanya para enmascarar el 
	 * campo fecha
	 * @param iTab - Pestanya
	 */
	public void aplicaMascaraFechas(int iTab) {
 		// The cases use the same tab indices as TAB_MEDIOTRANSPORTE, TAB_AUTOLIQUIDACION and
 		// TAB_CONTRATO_COMPRAVENTA. Any other index changes nothing. Each aplicaMascara call
 		// rewrites a formatted field from the model's string value.
 		switch (iTab) {
 		case 4:
 			// Medio de transporte
 			SwingUtils.aplicaMascara
 				(this.jframe.getPanelMedioTransporte().getPanelMatriculacion().getJtxfFechaMatriculacion(), 
 				this.bindings.getDeclaracion().getMedioTransporte().getFechaMatriculacion());
 			SwingUtils.aplicaMascara
				(this.jframe.getPanelMedioTransporte().getPanelMatriculacion().getJtxfFechaDevengo(), 
				this.bindings.getDeclaracion().getFechaDevengo());

 			// Only the valuation date of the current medium kind is masked. Motorcycles and
 			// aircraft get only the matriculación and devengo dates.
 			if (this.bindings.getDeclaracion().isMedioVehiculos()) {
 				SwingUtils.aplicaMascara
					(this.jframe.getPanelMedioTransporte().getPanelVehiculos().getJtxfFechaValoracionPrevia(), 
					this.bindings.getDeclaracion().getMedioTransporte().getMedioTransporteVehiculo().getFechaValoracionPrevia());
 				
 			} else if (this.bindings.getDeclaracion().isMedioEmbarcaciones()) {
 				SwingUtils.aplicaMascara
					(this.jframe.getPanelMedioTransporte().getPanelEmbarcaciones().getJtxfFechaValoracionPrevia(), 
					this.bindings.getDeclaracion().getMedioTransporte().getMedioTransporteEmbarcacion().getFechaValoracionPrevia());

 			}

 			break;
 		case 5:
 			// Datos autoliquidación
 			SwingUtils.aplicaMascara
 				(this.jframe.getPanelAutoliquidacion().getPanelAutoliquidacionComplementaria().getJtxfFechaComplementaria(), 
 				this.bindings.getDeclaracion().getAutoliquidacion620().getFechaComplementaria());

 			SwingUtils.aplicaMascara
 				(this.jframe.getPanelAutoliquidacion().getPanelAutoliquidacionFueraPlazo().getJtxfFechaFinPlazo(), 
 				this.bindings.getDeclaracion().getAutoliquidacion620().getFechaFinPlazo());

 			SwingUtils.aplicaMascara
	 			(this.jframe.getPanelAutoliquidacion().getPanelAutoliquidacionFueraPlazo().getJtxfFechaPrevistaPresentacion(), 
 				this.bindings.getDeclaracion().getAutoliquidacion620().getFechaPrevistaPresentacion());

 			SwingUtils.aplicaMascara
 				(this.jframe.getPanelAutoliquidacion().getPanelTipoOperacion().getJtxfFechaDevengo(), 
 				this.bindings.getDeclaracion().getFechaDevengo());

 			break;
 		case 6:
 			// Contrato compra-venta
 			SwingUtils.aplicaMascara
 				(this.jframe.getPanelContratoCompraVenta().getJtxfFecha(), 
 				this.bindings.getDeclaracion().getContrato().getFechaCompraVenta());
 			
 			break;
 		}
 	}
	
	/**
	 * Actualiza el panel de autoliquidación.
	 */
	protected void actualizarPanelAutoliquidacion() {
		
		// Habilitar panel complementaria
		this.jframe.getPanelAutoliquidacion().getPanelAutoliquidacionComplementaria().setHabilitaComplementaria(
				this.bindings.getDeclaracion().getAutoliquidacion620().isIndicadorComplementaria());

		// Habilitar panel fuera de plazo
		this.jframe.getPanelAutoliquidacion().getPanelAutoliquidacionFueraPlazo().setHabilitaFueraPlazo(				
				this.bindings.getDeclaracion().getAutoliquidacion620().isIndicadorFueraPlazo());
		
		// The extemporáneo check is turned off first and turned on again only in one case. Fuera
		// de plazo must be set, all three date checks must pass, and isFechaEnOrden must put fin
		// de plazo before fecha prevista de presentación. For example, a fin de plazo earlier than
		// the planned presentation date enables it.
		this.jframe.getPanelAutoliquidacion().getPanelAutoliquidacionFueraPlazo().setHabilitaExtemporaneo(false);
		if(this.bindings.getDeclaracion().getAutoliquidacion620().isIndicadorFueraPlazo()) {
			// Se comprueban la fecha de devengo, la fecha de fin de plazo y la fecha prevista de presentacion
			if(this.bindings.getDeclaracion().isFechaDevengo("77", 0, false) &&
					this.bindings.getDeclaracion().getAutoliquidacion620().isFechaFinPlazo("77", this.bindings.getDeclaracion().getAutoliquidacion620().getFechaFinPlazo(), this.bindings.getDeclaracion().getFechaDevengo(), 0) &&
					this.bindings.getDeclaracion().getAutoliquidacion620().isFechaPrevistaPresentacion("77", this.bindings.getDeclaracion().getAutoliquidacion620().getFechaPrevistaPresentacion(), this.bindings.getDeclaracion().getFechaDevengo(), 0)) {
				
				// Si la fecha prevista de presentacion es posterior a la fecha fin de plazo se habilita el extemporaneo
				if(FechaUtils.isFechaEnOrden(
						FechaUtils.getFechaDesdeString(this.bindings.getDeclaracion().getAutoliquidacion620().getFechaFinPlazo()),
						FechaUtils.getFechaDesdeString(this.bindings.getDeclaracion().getAutoliquidacion620().getFechaPrevistaPresentacion()),
						false)) {
					this.jframe.getPanelAutoliquidacion().getPanelAutoliquidacionFueraPlazo().setHabilitaExtemporaneo(true);
					
				} else {
					this.jframe.getPanelAutoliquidacion().getPanelAutoliquidacionFueraPlazo().setHabilitaExtemporaneo(false);
				}
			}
		}
			
		// Establecer por defecto el tipo de operacion
		if(StringUtils.isBlank(this.bindings.getDeclaracion().getAutoliquidacion620().getTipoOperacion())) {
			// Si no se ha establecido el valor del tipo de operacion, establecera el valor por defecto 
			this.bindings.getDeclaracion().getAutoliquidacion620().setTipoOperacion("SU");
		}
			
		// Determinar si se aplica la modalidad de ingreso con cuota fija
		this.getDeterminarCuotaFija();
		// The cuota fija label's visibility, which getDeterminarCuotaFija sets, is read back as
		// the decision. When the label is visible the cuota fija flag is set and valor calculado
		// is locked; otherwise the flag is cleared and the field is unlocked.
		if(this.jframe.getPanelAutoliquidacion().getPanelDatosAutoliquidacion().getJlblCuotaFija().isVisible()) {
			this.jframe.getPanelAutoliquidacion().getPanelDatosAutoliquidacion().setEnabledValorCalculadoCuotaFija(false);
			this.bindings.getDeclaracion().getAutoliquidacion620().setCuotaFija(true);
			
		} else {
			this.jframe.getPanelAutoliquidacion().getPanelDatosAutoliquidacion().setEnabledValorCalculadoCuotaFija(true);
			this.bindings.getDeclaracion().getAutoliquidacion620().setCuotaFija(false);
		}
		
		// Habilitar el campo del motivo de exencion o no sujeción
		this.jframe.getPanelAutoliquidacion().getPanelTipoOperacion().setEnabledMotivoExencionNoSujecion(				
				"EX".equals(this.bindings.getDeclaracion().getAutoliquidacion620().getTipoOperacion()) || 
				"NS".equals(this.bindings.getDeclaracion().getAutoliquidacion620().getTipoOperacion()));
		
		// Cargar el combo del motivo de exencion o no sujeción
		this.cargaComboMotivosExencionNoSujecion(this.bindings.getDeclaracion().getAutoliquidacion620());
		
		// Cambiar el porcentaje de adquisicion
		if( this.bindings.getDeclaracion().getAutoliquidacion620().getPorcentajeAdquisicion()==null ||
			(this.bindings.getDeclaracion().getAutoliquidacion620().getPorcentajeAdquisicion() !=null &&
			 this.bindings.getDeclaracion().getAutoliquidacion620().getPorcentajeAdquisicion().doubleValue()==Double.valueOf(0.0).doubleValue())) {
			// A null or zero acquisition percentage is replaced by the inherited CIEN value. For
			// example, 0.0 becomes CIEN, while 50.0 is kept.
			this.bindings.getDeclaracion().getAutoliquidacion620().setPorcentajeAdquisicion(CIEN.doubleValue());
		}
		
		// Habilitar panel resultado del ingreso
		this.jframe.getPanelAutoliquidacion().getPanelResultadoIngreso().setEnabledFormaPago(
				this.bindings.getDeclaracion().getAutoliquidacion620().isAutoliquidacionSujeta());
		
		// Habilitar panel resultado del ingreso si no sustituye a un siniestrado
		this.jframe.getPanelAutoliquidacion().getPanelResultadoIngreso().setEnabledFormaPago(!this.bindings.getDeclaracion().isSustituyeSiniestrado());
		
		// Cargar el combo de forma de pago
		this.cargaComboFormasPago(this.bindings.getDeclaracion().getAutoliquidacion620());
		
		// Ocultar el boton de fraccionamiento y habilitar el codigo IBAN de la cuenta de cargo del ingreso
		this.jframe.getPanelAutoliquidacion().getPanelResultadoIngreso().getJbtnFraccionamiento().setVisible(Boolean.FALSE);
		// The IBAN fields are disabled first and enabled again only for payment methods "02" and
		// "04". The fraccionamiento button stays hidden in every case shown here.
		this.jframe.getPanelAutoliquidacion().getPanelResultadoIngreso().setEnabledIbanIngreso(Boolean.FALSE);
		if("02".equals(this.bindings.getDeclaracion().getAutoliquidacion620().getFormaPago()) || 
		   "04".equals(this.bindings.getDeclaracion().getAutoliquidacion620().getFormaPago())) {
			this.jframe.getPanelAutoliquidacion().getPanelResultadoIngreso().setEnabledIbanIngreso(Boolean.TRUE);
			if("04".equals(this.bindings.getDeclaracion().getAutoliquidacion620().getFormaPago())) {
				this.jframe.getPanelAutoliquidacion().getPanelResultadoIngreso().getJbtnFraccionamiento().setVisible(Boolean.FALSE);
			}
		}
		
	}

	/**
	 * Carga el combo de motivo de exención o no sujección.
	 * @param autoliquidacion .- Objeto autoliquidación.
	 */
	protected void cargaComboMotivosExencionNoSujecion(Autoliquidacion620 autoliquidacion) {
		// A declaration that is sujeta, or one with no operation type, gets the empty list. Only a
		// non-sujeta declaration gets the exemption or non-subject reasons for its operation type.
		// Adapter 22 is that combo.
		List<Item> sublista;
		try {
			if(StringUtils.isNotEmpty(autoliquidacion.getTipoOperacion())) {
				if(autoliquidacion.isAutoliquidacionSujeta()) {
					sublista = Locator.getPA().getListaVacia();
				} else {
					sublista = Locator.getPA().getItemMotivosExencionNoSujecion(autoliquidacion.getTipoOperacion());
				}
			} else {
				sublista = Locator.getPA().getListaVacia();
			}
			final ComboBoxAdapter cba = bindings.getComboBoxAdapter(22);
			if (cba != null) {
				SwingUtilities.invokeLater(new Runnable() {
					/** {@inheritDoc} */
					public void run() {
						cba.setItems(sublista);
					}
				});
			}
		} catch (FileNotFoundException fnfe) {
			fnfe.printStackTrace();
		}
	}
	
	/**
	 * Carga el combo de forma de pago.
	 * @param autoliquidacion .- Objeto autoliquidación.
	 */
	protected void cargaComboFormasPago(Autoliquidacion620 autoliquidacion) {
		// Payment methods are offered only when the declaration is sujeta and the total to pay is
		// non-null and non-zero. For example, a sujeta declaration with a total of 0.0 gets the
		// empty list. Adapter 23 is that combo.
		List<Item> sublista;
		try {
			if(StringUtils.isNotEmpty(autoliquidacion.getTipoOperacion())) {
				if(autoliquidacion.isAutoliquidacionSujeta()) {
					if ((autoliquidacion.getTotalIngresar()!= null) && (autoliquidacion.getTotalIngresar().doubleValue()!= Double.valueOf(0.0).doubleValue())) {
						sublista = Locator.getPA().getItemFormasPago(autoliquidacion.getTipoOperacion());
					} else {
						sublista = Locator.getPA().getListaVacia();
					}
				} else {
					sublista = Locator.getPA().getListaVacia();
				}
			} else {
				sublista = Locator.getPA().getListaVacia();
			}
			final ComboBoxAdapter cba = bindings.getComboBoxAdapter(23);
			if (cba != null) {
				SwingUtilities.invokeLater(new Runnable() {
					/** {@inheritDoc} */
					public void run() {
						cba.setItems(sublista);
					}
				});
			}
		} catch (FileNotFoundException fnfe) {
			fnfe.printStackTrace();
		}
	}
	
	/**
	 * Carga el combo de tipo de vehículo.
	 * @param codigoMedioTransporte - Código del medio de transporte.
	 * @param indicadorORMI - Indica si es ORMI.
	 */
	protected void cargaComboTipoVehiculo(String codigoMedioTransporte, boolean indicadorORMI) {
		List<Item> sublista;
		try {
			// The module picks the transport types for the medium code and the ORMI flag. Adapter
			// 9 is the vehicle transport-type combo.
			sublista = Locator.getPA().getItemTiposTransporte(codigoMedioTransporte, indicadorORMI);
			final ComboBoxAdapter cba = bindings.getComboBoxAdapter(9);
			if (cba != null) {
				SwingUtilities.invokeLater(new Runnable() {
					/** {@inheritDoc} */
					public void run() {
						cba.setItems(sublista);
					}
				});
			}
		} catch (FileNotFoundException fnfe) {
			fnfe.printStackTrace();
		}
	}
	
	/**
	 * Carga el combo de tipos de vehículo según el tipo de vehículo indicado.
	 * Con más de dos elementos deshabilita el tipo de transporte y muestra
	 * el mensaje de consolidación.
	 * 
	 * @param medioTransporteVehiculo - Datos del vehículo.
	 */
	protected void getListaTiposVehiculos(MedioTransporteVehiculo medioTransporteVehiculo) {
		List<Item> sublista;
		try {
			if(StringUtils.isNotEmpty(medioTransporteVehiculo.getTipoVehiculo())) {
				sublista = Locator.getPA().getListaTiposVehiculos(medioTransporteVehiculo.getTipoVehiculo());  
			} else {
				sublista = Locator.getPA().getListaVacia();
			}
			
			// Adapter 9 is also filled by cargaComboTipoVehiculo, so whichever method runs last
			// decides its items. The enabled state is set at once, while the items arrive later on
			// the event thread. For example, three types lock the combo and show the notice, and
			// two or fewer unlock it.
			if (sublista.size() > 2) {
				this.jframe.getPanelMedioTransporte().getPanelMarcaModelo().setEnabledTipoTransporte(Boolean.FALSE);
				this.jframe.getPanelMedioTransporte().getPanelVehiculos().activarMensajeConsolidacion(Boolean.TRUE);
			} else {
				this.jframe.getPanelMedioTransporte().getPanelMarcaModelo().setEnabledTipoTransporte(Boolean.TRUE);
				this.jframe.getPanelMedioTransporte().getPanelVehiculos().activarMensajeConsolidacion(Boolean.FALSE);
			}
			
			final ComboBoxAdapter cba = bindings.getComboBoxAdapter(9);
			if (cba != null) {
				SwingUtilities.invokeLater(new Runnable() {
					/** {@inheritDoc} */
					public void run() {
						cba.setItems(sublista);
					}
				});
			}
		} catch (FileNotFoundException fnfe) {
			fnfe.printStackTrace();
		}
	}
	
	/**
	 * Each bound property has its own independent if-block, keyed by the event's property name.
	 * After the matching block, tooltips are rebuilt and either the contract or the declaration is
	 * validated, depending on CONTRATO. On the autoliquidación tab, errors in the calculation
	 * range send the user back to tab 4.
	 */
	@Override
	public void propertyChange(final PropertyChangeEvent pce) {
		log.debug("source : "+pce.getSource()+", propertyName:" + pce.getPropertyName());
		
        int indice;
		
		// The selected tab tells which party's country changed: 1 is the sujeto pasivo, 2 the
		// representante and 3 the transmitente. The matching panel enables its province and
		// municipality fields only for "ES", and the module resets that party's address. On any
		// other tab nothing happens.
		if (pce.getPropertyName().equals(Direccion.Campos.COD_PAIS.nombre)) {
			final String nuevo = (String) pce.getNewValue();
			indice = jframe.getPanelHoja().getJTabbedPane().getSelectedIndex();
			if (1 == indice) {
				jframe.getPanelSujetoPasivo().setEnabledProvinciaMunicipio("ES".equals(nuevo));
				Locator.getPA().resetearDireccionPais(bindings.getDeclaracion().getSujetoPasivo().getDireccion());
			} else if (2 == indice) {
				jframe.getPanelRepresentante().setEnabledProvinciaMunicipioCodPostal("ES".equals(nuevo));
				Locator.getPA().resetearDireccionPais(bindings.getDeclaracion().getRepresentante().getDireccion());
			} else if (3 == indice) {
				jframe.getPanelTransmitente().setEnabledProvinciaMunicipioCodPostal("ES".equals(nuevo));
				Locator.getPA().resetearDireccionPais(bindings.getDeclaracion().getTransmitente().getDireccion());
			}
		}
		// A new province, whether of a party or of the contract, loads its municipalities; an
		// empty one gives the empty list. obtenerComboMunicipio picks the combo from the selected
		// tab, for example adapter 3 on the representante tab.
		if (pce.getPropertyName().equals(Direccion.Campos.COD_PROVINCIA.nombre) || pce.getPropertyName().equals(ContratoCompraVenta.Campos.COD_PROVINCIA_CONTRATO.nombre)) {
			final String nuevo = (String) pce.getNewValue();
			try {
				List<Item> sublista;
				if (StringUtils.isNotEmpty(nuevo)) {								
					sublista = Locator.getPA().obtenerListaMunicipios(nuevo);
				} else {
					sublista = Locator.getPA().getListaVacia();
				}
				final ComboBoxAdapter cba = obtenerComboMunicipio();
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						cba.setItems(sublista);
					}
				});
				
			} catch (ModeloComunException fnfe) {
				fnfe.printStackTrace();
			}
		}
		// A new municipality loads its postcodes into the selected party's postcode combo. On tabs
		// without a postcode combo the adapter is null and nothing is queued.
		if (pce.getPropertyName().equals(Direccion.Campos.COD_MUNICIPIO.nombre)) {
			final String nuevo = (String) pce.getNewValue();
			try {
				List<Item> sublista;
				if (StringUtils.isNotEmpty(nuevo)) {
					sublista = Locator.getPA().leerCodigosPostales(nuevo);
				} else {
					sublista = Locator.getPA().getListaVacia();
				}
				final ComboBoxAdapter cba = obtenerComboCodigoPostal();
				if (cba != null) {
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							cba.setItems(sublista);
						}
					});
				}
			} catch (ModeloComunException fnfe) {
				fnfe.printStackTrace();
			}
		}
		
		// A brand change starts from an empty table key. A non-blank brand on a vehicle or boat
		// enables the transport type. On the ORMI path, with the model combo visible, it builds
		// the "OM01-" or "OM03-" key and the column header. Otherwise the valoración previa is set
		// to 0.0, and for boats the transport type is disabled again.
		if(pce.getPropertyName().equals(MedioTransporte.Campos.MARCA_MEDIO_TRANSPORTE.nombre)){
			String nuevo = (String) pce.getNewValue();
			List<Item> sublista;
			
			TABLA_ORMI = "";
			try {
				if(StringUtils.isNotBlank(nuevo) && (bindings.getDeclaracion().isMedioVehiculos() || bindings.getDeclaracion().isMedioEmbarcaciones())) {
						
					jframe.getPanelMedioTransporte().getPanelMarcaModelo().setEnabledTipoTransporte(true);
					
					if(!bindings.getDeclaracion().getMedioTransporte().isMedioTransporteNOenORMI()) {
									
						if(jframe.getPanelMedioTransporte().getPanelMarcaModelo().getJcmbModeloMedioTransporte().isVisible()) {
							
							if(bindings.getDeclaracion().isMedioVehiculos()) {								
								TABLA_ORMI = "OM01-"+nuevo;									
								jframe.getPanelMedioTransporte().getPanelMarcaModelo().setCabeceraDetalleModelos("Modelo medio de transporte                                                                                                                                  P.Comercial    Cilindrada       P.fiscal        Valor OM");
								
							} else if(bindings.getDeclaracion().isMedioEmbarcaciones()) {	
								TABLA_ORMI = "OM03-"+nuevo;									
								jframe.getPanelMedioTransporte().getPanelMarcaModelo().setCabeceraDetalleModelos("Modelo medio de transporte                                                                                                         Eslora         Manga        Vela       N.Motores   CV               Valor OM");
								
							}
						}
					}else {							
						if(bindings.getDeclaracion().isMedioVehiculos()) {								
							bindings.getDeclaracion().getMedioTransporte().getMedioTransporteVehiculo().setValoracionPrevia(0.0);								
						} else if(bindings.getDeclaracion().isMedioEmbarcaciones()) {								
							jframe.getPanelMedioTransporte().getPanelMarcaModelo().setEnabledTipoTransporte(false);
							bindings.getDeclaracion().getMedioTransporte().getMedioTransporteEmbarcacion().setValoracionPrevia(0.0);
						}							
					}		
				}				
				// With a key, the model combo gets that table's models. Without one, the label is
				// reset and the combo gets the empty list.
				if(TABLA_ORMI != "") {					
					sublista = Locator.getPA().getItemModelosMedioTransporte(TABLA_ORMI);								
				} else {					
					jframe.getPanelMedioTransporte().getPanelMarcaModelo().getJlblModeloMedioTransporte().setText("Modelo medio de transporte");							
					sublista = Locator.getPA().getListaVacia();
				}
				
				final ComboBoxAdapter cba = bindings.getComboBoxAdapter(8);
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						cba.setItems(sublista);
					}
				});
				
			} catch (FileNotFoundException fnfe) {
				fnfe.printStackTrace();
			}					
			// The model is cleared after the refill is queued, so a model picked under the
			// previous brand does not survive the brand change.
			bindings.getDeclaracion().getMedioTransporte().setModeloMedioTransporte("");
		}
		
		// A non-blank model on the ORMI path is split on " * " and looked up. The first rows found
		// are turned into a fresh vehicle or boat object, which is stored both in the bindings and
		// in the declaration so the widgets and the model hold the same object. A blank model
		// resets the combos and installs an empty object instead.
		if(pce.getPropertyName().equals(MedioTransporte.Campos.MODELO_MEDIO_TRANSPORTE.nombre)) {
			String nuevo = (String) pce.getNewValue();
						
			try {				
				if(StringUtils.isNotBlank(nuevo)) {	
					
					if((bindings.getDeclaracion().isMedioVehiculos() || bindings.getDeclaracion().isMedioEmbarcaciones()) && !bindings.getDeclaracion().getMedioTransporte().isMedioTransporteNOenORMI()) {
						
						if(jframe.getPanelMedioTransporte().getPanelMarcaModelo().getJcmbModeloMedioTransporte().isVisible()) {							
							
							String[] identificaSeleccion = StringUtils.splitByWholeSeparator(nuevo, " * ");
							datosVehiculoSeleccionadoORMI = Locator.getPA().getDatoTransporteSeleccionadoORMI(identificaSeleccion);
							
							if(datosVehiculoSeleccionadoORMI != null && datosVehiculoSeleccionadoORMI.size() > 0) {
						
								if(bindings.getDeclaracion().isMedioVehiculos()) {
									
									MedioTransporteVehiculo medioTransporteVehiculo = Locator.getPA().getDatoVehiculoSeleccionadoORMI(datosVehiculoSeleccionadoORMI);									
									bindings.setMedioTransporteVehiculo(medioTransporteVehiculo);
									bindings.getDeclaracion().getMedioTransporte().setMedioTransporteVehiculo(medioTransporteVehiculo);
	
									// When isVehiculoORMI accepts the vehicle type, the vehicle
									// panel is locked with the catalogue data. Otherwise its
									// combos are reset and the annex part is opened for input.
									if(bindings.getDeclaracion().isVehiculoORMI(bindings.getDeclaracion().getMedioTransporte().getMedioTransporteVehiculo().getTipoVehiculo())) {
										jframe.getPanelMedioTransporte().getPanelVehiculos().setEnabledPanelVehiculos(false);
									} else {
										jframe.getPanelMedioTransporte().getPanelVehiculos().setReseteoCombosPanelVehiculos();	
										jframe.getPanelMedioTransporte().getPanelVehiculos().setEnabledPanelVehiculosAnexo(true);
									}
									
									getListaTiposVehiculos(medioTransporteVehiculo);			
									
									jframe.getPanelMedioTransporte().getPanelVehiculos().setReseteoComboSustituyeVehiculoSiniestrado();
									jframe.getPanelMedioTransporte().getPanelVehiculos().setReseteoComboUsoVehiculo();	
									
									// Si no hay tipo de combustible se habilita su combo
									if(StringUtils.isBlank(bindings.getDeclaracion().getMedioTransporte().getMedioTransporteVehiculo().getTipoCombustible())){										
										jframe.getPanelMedioTransporte().getPanelVehiculos().setHabilitarComboTipoCombustible();
									}
									
									// Potencia fiscal is locked only when the catalogue supplied a
									// non-null, non-zero value. For example, 12 locks it, while
									// null or 0.0 leaves it open for input.
									if(bindings.getDeclaracion().getMedioTransporte().getMedioTransporteVehiculo().getPotenciaFiscal() != null && (bindings.getDeclaracion().getMedioTransporte().getMedioTransporteVehiculo().getPotenciaFiscal() == null || bindings.getDeclaracion().getMedioTransporte().getMedioTransporteVehiculo().getPotenciaFiscal().doubleValue() != 0.0)) {										
										jframe.getPanelMedioTransporte().getPanelVehiculos().setHabilitarPotenciaFiscal(false);
									}else {
										jframe.getPanelMedioTransporte().getPanelVehiculos().setHabilitarPotenciaFiscal(true);								
									}
									
								} else if(bindings.getDeclaracion().isMedioEmbarcaciones()) {								
									
									// For boats the engine-date mask is refreshed before the
									// catalogue object replaces the boat data. After the fuel
									// combo is reset, getValorSinMotor recomputes the hull value
									// from the new data.
									SwingUtils.aplicaMascara(jframe.getPanelMedioTransporte().getPanelEmbarcaciones().getJtxfFechaFabricacionMotor(), bindings.getDeclaracion().getMedioTransporte().getMedioTransporteEmbarcacion().getFechaFabricacionMotor());
									
									MedioTransporteEmbarcacion medioTransporteEmbarcacion = Locator.getPA().getDatoEmbarcacionSeleccionadaORMI(datosVehiculoSeleccionadoORMI);
									bindings.setMedioTransporteEmbarcacion(medioTransporteEmbarcacion);
									bindings.getDeclaracion().getMedioTransporte().setMedioTransporteEmbarcacion(medioTransporteEmbarcacion);
									
									jframe.getPanelMedioTransporte().getPanelEmbarcaciones().setReseteoComboCombustible();
									
									getValorSinMotor();							
								}
							}
						}
					}						
				}else {					
					// A blank model resets the brand and model combos. It also replaces the
					// vehicle or boat with a new empty object, in both the bindings and the
					// declaration.
					jframe.getPanelMedioTransporte().getPanelMarcaModelo().setReseteoCombosPanelMarcaModelo();
					
					if(bindings.getDeclaracion().isMedioVehiculos()) {
						
						jframe.getPanelMedioTransporte().getPanelVehiculos().setReseteoCombosPanelVehiculos();
						MedioTransporteVehiculo medioTransporteVehiculo = new MedioTransporteVehiculo(); 
						bindings.setMedioTransporteVehiculo(medioTransporteVehiculo);
						bindings.getDeclaracion().getMedioTransporte().setMedioTransporteVehiculo(medioTransporteVehiculo);	
					
					} else if(bindings.getDeclaracion().isMedioEmbarcaciones()) {
						
						jframe.getPanelMedioTransporte().getPanelEmbarcaciones().setReseteoCombosPanelEmbarcaciones();
						MedioTransporteEmbarcacion medioTransporteEmbarcacion = new MedioTransporteEmbarcacion(); 
						bindings.setMedioTransporteEmbarcacion(medioTransporteEmbarcacion);
						bindings.getDeclaracion().getMedioTransporte().setMedioTransporteEmbarcacion(medioTransporteEmbarcacion);
						
					}					
				}
				
				// Limpiar base imponible y valor calculado
				bindings.getDeclaracion().getAutoliquidacion620().setBaseImponible(BigDecimal.ZERO);
				// The base and value fields, live and saved, are zeroed on every model change,
				// chosen or cleared, so no amount from the previous model remains. A
				// FileNotFoundException thrown earlier in the block skips this step.
				bindings.getDeclaracion().getAutoliquidacion620().setBaseImponibleGuardada(BigDecimal.ZERO);
				bindings.getDeclaracion().getAutoliquidacion620().setValorCalculado(BigDecimal.ZERO);
				bindings.getDeclaracion().getAutoliquidacion620().setValorCalculadoGuardado(BigDecimal.ZERO);
											
			} catch (FileNotFoundException fnfe) {
				fnfe.printStackTrace();
			}
		}
		
		// Toggling the not-in-ORMI indicator refreshes the shared valuation label, pushes it to
		// the autoliquidación and clears the registration data. Not in ORMI opens the value and
		// the panel, with the valuation date kept disabled until a certificate is chosen. ORMI
		// locks them, clears the valuation date and resets the CSV. The medium's combos are reset
		// in both cases.
		if(pce.getPropertyName().equals(MedioTransporte.Campos.INDICADOR_ORMI.nombre)) {	
			
			setEtiquetaValoracionPrevia();
			jframe.getPanelAutoliquidacion().getPanelDatosAutoliquidacion().setEtiquetaValorORMI(Declaracion.ETIQUETA_VALORACION_PREVIA);		
			jframe.getPanelMedioTransporte().getPanelMatriculacion().limpiarDatosMatricula();	
			
			if(bindings.getDeclaracion().getMedioTransporte().isMedioTransporteNOenORMI()) {
				
				jframe.getPanelAutoliquidacion().getPanelDatosAutoliquidacion().setEnabledValorORMI(true);
				if(bindings.getDeclaracion().isMedioVehiculos()){
					
					// The transport-type list depends on the flag: true here for a vehicle outside
					// ORMI, false in the ORMI branch below.
					cargaComboTipoVehiculo(bindings.getDeclaracion().getCodigoMedioTransporte(), true);
					
					jframe.getPanelMedioTransporte().getPanelVehiculos().setEtiquetaValoracionPrevia(Declaracion.ETIQUETA_VALORACION_PREVIA);		
					SwingUtils.aplicaMascara(jframe.getPanelMedioTransporte().getPanelVehiculos().getJtxfFechaValoracionPrevia(), bindings.getDeclaracion().getMedioTransporte().getMedioTransporteVehiculo().getFechaValoracionPrevia());	
					jframe.getPanelMedioTransporte().getPanelVehiculos().setEnabledPanelVehiculos(true);
					jframe.getPanelMedioTransporte().getPanelVehiculos().setEnabledFechaValoracionPrevia(false);
					
				} else if(bindings.getDeclaracion().isMedioEmbarcaciones()) {
					
					jframe.getPanelMedioTransporte().getPanelEmbarcaciones().setEtiquetaValoracionPrevia(Declaracion.ETIQUETA_VALORACION_PREVIA);	
					SwingUtils.aplicaMascara(jframe.getPanelMedioTransporte().getPanelEmbarcaciones().getJtxfFechaValoracionPrevia(), bindings.getDeclaracion().getMedioTransporte().getMedioTransporteEmbarcacion().getFechaValoracionPrevia());	
					jframe.getPanelMedioTransporte().getPanelEmbarcaciones().setEnabledPanelEmbarcaciones(true);
					jframe.getPanelMedioTransporte().getPanelEmbarcaciones().setEnabledFechaValoracionPrevia(false);
				}
			} else {				
				
				jframe.getPanelAutoliquidacion().getPanelDatosAutoliquidacion().setEnabledValorORMI(false);
				
				if(bindings.getDeclaracion().isMedioVehiculos()) {
					
					cargaComboTipoVehiculo(bindings.getDeclaracion().getCodigoMedioTransporte(), false);
					
					jframe.getPanelMedioTransporte().getPanelVehiculos().setEtiquetaValoracionPrevia(Declaracion.ETIQUETA_VALORACION_PREVIA);					
					bindings.getDeclaracion().getMedioTransporte().getMedioTransporteVehiculo().setFechaValoracionPrevia("");					 
					SwingUtils.aplicaMascara(jframe.getPanelMedioTransporte().getPanelVehiculos().getJtxfFechaValoracionPrevia(), bindings.getDeclaracion().getMedioTransporte().getMedioTransporteVehiculo().getFechaValoracionPrevia());
					jframe.getPanelMedioTransporte().getPanelVehiculos().setEnabledPanelVehiculos(false);
					jframe.getPanelMedioTransporte().getPanelVehiculos().setReseteoCSV();
					
				} else if(bindings.getDeclaracion().isMedioEmbarcaciones()) {
					
					jframe.getPanelMedioTransporte().getPanelEmbarcaciones().setEtiquetaValoracionPrevia(Declaracion.ETIQUETA_VALORACION_PREVIA);					
					bindings.getDeclaracion().getMedioTransporte().getMedioTransporteEmbarcacion().setFechaValoracionPrevia("");					
					SwingUtils.aplicaMascara(jframe.getPanelMedioTransporte().getPanelEmbarcaciones().getJtxfFechaValoracionPrevia(), bindings.getDeclaracion().getMedioTransporte().getMedioTransporteEmbarcacion().getFechaValoracionPrevia());
					jframe.getPanelMedioTransporte().getPanelEmbarcaciones().setEnabledPanelEmbarcaciones(false);
					jframe.getPanelMedioTransporte().getPanelEmbarcaciones().setReseteoCSV();
				}				
			}			
			
			if(bindings.getDeclaracion().isMedioVehiculos()) {							
				jframe.getPanelMedioTransporte().getPanelVehiculos().setReseteoCombosPanelVehiculos();				
			} else if(bindings.getDeclaracion().isMedioEmbarcaciones()) {
				jframe.getPanelMedioTransporte().getPanelEmbarcaciones().setReseteoCombosPanelEmbarcaciones();				
			}
		}
		
		// When the event's old and new values pass the != test, the frame's last-modification
		// stamp is set to the current time, so the declaration counts as changed.
		if(pce.getPropertyName().equals(MedioTransporteVehiculo.Campos.TIPO_VEHICULO.nombre)) {
			
			String nuevo = (String) pce.getNewValue();
			String anterior = (String) pce.getOldValue();
			if(anterior != nuevo) {
				setFechaUltimaModificacion(System.currentTimeMillis());
			}
		}
		
		// When the devengo date is missing after an edit, the module's obligarFechaDevengo is
		// called. If it is still missing, the field shows the previous text again. The
		// damaged-vehicle option then follows the same window as in cargarPaneles. Here, though, a
		// date outside the window also clears sustituye siniestrado on both the vehicle and the
		// motorcycle.
		if(pce.getPropertyName().equals(Declaracion.Campos.FECHA_DEVENGO.nombre)) {
			
			String anterior = (String) pce.getOldValue();
			String nueva = (String) pce.getNewValue();
			
			if(!PAValidacionUtils.existeFecha(bindings.getDeclaracion().getFechaDevengo())) {
				Locator.getPA().obligarFechaDevengo(bindings.getDeclaracion());
			}
			if(!PAValidacionUtils.existeFecha(bindings.getDeclaracion().getFechaDevengo())){
				SwingUtils.aplicaMascara(jframe.getPanelMedioTransporte().getPanelMatriculacion().getJtxfFechaDevengo(), anterior);				
			}
			
			// When isFechaDevengo rejects the date, the option is only disabled; the stored
			// sustituye siniestrado values are kept.
			if(!bindings.getDeclaracion().isFechaDevengo("77", 0, false)) {
				
				jframe.getPanelMedioTransporte().getPanelVehiculos().setEnabledVehiculoSiniestrado(false);
				jframe.getPanelMedioTransporte().getPanelMotos().setEnabledVehiculoSiniestrado(false);	
				
			} else if(FechaUtils.isFechaEnOrden(FechaUtils.getFechaDesdeString(nueva), FechaUtils.getFechaDesdeString("01/10/2021"), false)){
				
				jframe.getPanelMedioTransporte().getPanelVehiculos().setEnabledVehiculoSiniestrado(false);
				jframe.getPanelMedioTransporte().getPanelMotos().setEnabledVehiculoSiniestrado(false);		
				
				bindings.getDeclaracion().getMedioTransporte().getMedioTransporteVehiculo().setSustituyeSiniestrado("");
				bindings.getDeclaracion().getMedioTransporte().getMedioTransporteMoto().setSustituyeSiniestrado("");
				
			} else if(FechaUtils.isFechaEnOrden(FechaUtils.getFechaDesdeString("31/12/2026"), FechaUtils.getFechaDesdeString(nueva), false)) {
				
				jframe.getPanelMedioTransporte().getPanelVehiculos().setEnabledVehiculoSiniestrado(false);
				jframe.getPanelMedioTransporte().getPanelMotos().setEnabledVehiculoSiniestrado(false);	
				
				bindings.getDeclaracion().getMedioTransporte().getMedioTransporteVehiculo().setSustituyeSiniestrado("");
				bindings.getDeclaracion().getMedioTransporte().getMedioTransporteMoto().setSustituyeSiniestrado("");	
				
			} else {
				
				jframe.getPanelMedioTransporte().getPanelVehiculos().setEnabledVehiculoSiniestrado(true);
				jframe.getPanelMedioTransporte().getPanelMotos().setEnabledVehiculoSiniestrado(true);	
			}
			
			// Any devengo change unticks fuera de plazo. Its item listener then disables that
			// panel, so the deadline data is entered again against the new date.
			if(jframe.getPanelAutoliquidacion().getPanelAutoliquidacionFueraPlazo().getJchkFueraPlazo().isSelected()) {
				jframe.getPanelAutoliquidacion().getPanelAutoliquidacionFueraPlazo().getJchkFueraPlazo().setSelected(false);
			}					
		}					
		
		// For vehicles, the cuota fija decision is made, the displacement stored, and the tax rate
		// and liquidation recomputed. For motorcycles, the displacement bracket from the module
		// sets the valoración previa, which is shown formatted. A blank displacement empties the
		// field and sets the valuation to null.
		if(pce.getPropertyName().equals(MedioTransporteVehiculo.Campos.CILINDRADA.nombre) || pce.getPropertyName().equals(MedioTransporteMoto.Campos.CILINDRADA.nombre)) {			
			String nuevo = (String) pce.getNewValue();
				
			if(bindings.getDeclaracion().isMedioVehiculos()) {
				
				getDeterminarCuotaFija();
								
				// getDeterminarCuotaFija above reads the displacement already held by the model;
				// the event's new value is written only afterwards.
				bindings.getDeclaracion().getMedioTransporte().getMedioTransporteVehiculo().setCilindrada(nuevo);
				
				if(jframe.getPanelAutoliquidacion().getPanelDatosAutoliquidacion().getJlblCuotaFija().isVisible()) {					
					jframe.getPanelAutoliquidacion().getPanelDatosAutoliquidacion().setEnabledValorCalculadoCuotaFija(false);
					bindings.getDeclaracion().getAutoliquidacion620().setCuotaFija(true);
				} else {
					jframe.getPanelAutoliquidacion().getPanelDatosAutoliquidacion().setEnabledValorCalculadoCuotaFija(true);
					bindings.getDeclaracion().getAutoliquidacion620().setCuotaFija(false);
				}
				
				try {					
					// Recalcula datos
					Locator.getPA().getDeterminaTipoImpositivo(bindings.getDeclaracion());
					Locator.getPA().completarDatosAutoliquidacion620(bindings.getDeclaracion());
				} catch(ModeloComunException mce) {					
					log.fatal("No se ha podido calcular: "+ExceptionUtils.getFullStackTrace(mce));
				}
				
			} else if(bindings.getDeclaracion().isMedioMotos()) {				
				bindings.getDeclaracion().getMedioTransporte().getMedioTransporteMoto().setCilindrada(nuevo);				
				
				if(StringUtils.isNotBlank(nuevo)) {
					bindings.getDeclaracion().getMedioTransporte().getMedioTransporteMoto().setValoracionPrevia(Locator.getPA().getBaseImponibleTramoCilindrada(bindings.getDeclaracion().getMedioTransporte().getMedioTransporteMoto().getCilindrada()));
					jframe.getPanelMedioTransporte().getPanelMotos().getJtxfValoracionPrevia().setText(ConversorNumerico.impA15BSTypeToString(ConversorNumerico.numberToImpA15BSType(bindings.getDeclaracion().getMedioTransporte().getMedioTransporteMoto().getValoracionPrevia())));
				} else {
					jframe.getPanelMedioTransporte().getPanelMotos().getJtxfValoracionPrevia().setText("");
					bindings.getDeclaracion().getMedioTransporte().getMedioTransporteMoto().setValoracionPrevia(null);
				}
			}
		}
		
		if(pce.getPropertyName().equals(MedioTransporte.Campos.ANNO_FABRICACION.nombre)) {
			
			String nuevo = (String) pce.getNewValue();
			String anterior = (String) pce.getOldValue();
			
			// When the event's old and new values pass the != test, both the matriculación date
			// and the engine manufacture date are cleared and their fields re-masked empty.
			if(anterior != nuevo) {
				
				bindings.getDeclaracion().getMedioTransporte().setFechaMatriculacion("");
				SwingUtils.aplicaMascara(jframe.getPanelMedioTransporte().getPanelMatriculacion().getJtxfFechaMatriculacion(), bindings.getDeclaracion().getMedioTransporte().getFechaMatriculacion());
				
				bindings.getDeclaracion().getMedioTransporte().getMedioTransporteEmbarcacion().setFechaFabricacionMotor("");
				SwingUtils.aplicaMascara(jframe.getPanelMedioTransporte().getPanelEmbarcaciones().getJtxfFechaFabricacionMotor(), bindings.getDeclaracion().getMedioTransporte().getMedioTransporteEmbarcacion().getFechaFabricacionMotor());
			}
			
			// For a boat whose manufacture year fails the check, the valor sin motor is set to
			// null.
			if(bindings.getDeclaracion().isMedioEmbarcaciones() && !bindings.getDeclaracion().getMedioTransporte().isAnnoFabricacion("77", false)) {
				bindings.getDeclaracion().getMedioTransporte().getMedioTransporteEmbarcacion().setValorSinMotor(null);
			}		
		}	
		
		if(pce.getPropertyName().equals(MedioTransporte.Campos.FECHA_MATRICULACION.nombre)) {
						
			// For boats a new matriculación date recomputes the valor sin motor, which depends on
			// that date.
			if(bindings.getDeclaracion().isMedioEmbarcaciones()) {				
				getValorSinMotor();			
			}			
		}
		
		if(pce.getPropertyName().equals(MedioTransporteVehiculo.Campos.SUSTITUYE_SINIESTRADO.nombre) || pce.getPropertyName().equals(MedioTransporteMoto.Campos.SUSTITUYE_SINIESTRADO.nombre)) {
			
			// The value starts empty, so boats and aircraft reach the else branch, which touches
			// only the vehicle and motorcycle panels.
			String sustituyeSiniestrado = "";
			
			if(bindings.getDeclaracion().isMedioVehiculos()) {				
				sustituyeSiniestrado = bindings.getDeclaracion().getMedioTransporte().getMedioTransporteVehiculo().getSustituyeSiniestrado();
				
			} else if(bindings.getDeclaracion().isMedioMotos()) {				
				sustituyeSiniestrado = bindings.getDeclaracion().getMedioTransporte().getMedioTransporteMoto().getSustituyeSiniestrado();
			}
			
			// "S" shows the requirements notice and opens the damaged vehicle's registration
			// field. Any other value closes the field and clears the stored registration of the
			// current kind.
			if(sustituyeSiniestrado.equals("S")) {
				SwingUtils.mostrarDialogoAceptar(jframe, "<html>Debe rellenar la matrícula del vehículo destruído por la acción de la erupción del volcán de La Palma del 19/09/2021.<br/>En el registro de la Dirección General de Tráfico (DGT) debe constar como titular del vehículo destruído el<br/>adquirente del vehículo que se autoliquida.<br/>El vehículo destruído no puede constar <b>dado de baja en la DGT</b> con anterioridad a la fecha de la destrucción por<br/>los efectos de la lava, ni embargado por la Administración Pública.</html>");
				
				if(bindings.getDeclaracion().isMedioVehiculos()) {					
					jframe.getPanelMedioTransporte().getPanelVehiculos().setEnabledMatriculaVehiculoSiniestrado(true);
					
				} else if(bindings.getDeclaracion().isMedioMotos()) {					
					jframe.getPanelMedioTransporte().getPanelMotos().setEnabledMatriculaVehiculoSiniestrado(true);
				}
				
			} else {
				
				if(bindings.getDeclaracion().isMedioVehiculos()) {					
					jframe.getPanelMedioTransporte().getPanelVehiculos().setEnabledMatriculaVehiculoSiniestrado(false);
					bindings.getDeclaracion().getMedioTransporte().getMedioTransporteVehiculo().setNumeroMatriculaSiniestrado("");
					
				} else if(bindings.getDeclaracion().isMedioMotos()) {					
					jframe.getPanelMedioTransporte().getPanelMotos().setEnabledMatriculaVehiculoSiniestrado(false);
					bindings.getDeclaracion().getMedioTransporte().getMedioTransporteMoto().setNumeroMatriculaSiniestrado("");
				}
			}
			
			// The tax rate follows the declaration-level flag: TIPO_IMPOSITIVO_CERO when a damaged
			// vehicle is replaced, TIPO_IMPOSITIVO otherwise.
			bindings.getDeclaracion().getAutoliquidacion620().setTipoImpositivo(bindings.getDeclaracion().isSustituyeSiniestrado() ? Declaracion.TIPO_IMPOSITIVO_CERO : Declaracion.TIPO_IMPOSITIVO);
		}
		
		if(pce.getPropertyName().equals(MedioTransporteVehiculo.Campos.NUMERO_MATRICULA_SINIESTRADO.nombre) || pce.getPropertyName().equals(MedioTransporteMoto.Campos.NUMERO_MATRICULA_SINIESTRADO.nombre)) {
			
			String numeroMatriculaSiniestrado = (String) pce.getNewValue();
			
			// Mensaje informativo de la acción a seguir por parte del usuario relativa al tipo impositivo
			if((bindings.getDeclaracion().isMedioVehiculos() || bindings.getDeclaracion().isMedioMotos()) && StringUtils.isNotBlank(numeroMatriculaSiniestrado)){				
				SwingUtils.mostrarDialogoAceptar(jframe, "<html>Si se beneficia de este tipo impositivo, (cero), junto al resto de la documentación exigida deberá adjuntar de forma obligatoria:<br><br>- Ficha técnica y permiso de circulación del vehículo destruído que se sustituye.<br>- Justificante de su destrucción por los efectos de la erupción del volcán de La Palma del 19/09/2021.</html>");				
			}			
		}
		
		// The date is re-masked, the certificate is read and the valuation date is disabled first.
		// Then the shared label is recomputed and pushed to both the autoliquidación and the
		// medium panel. "N" clears the date, resets the CSV and shows the notice, and "S" enables
		// the date. Any other value leaves the date disabled.
		if(pce.getPropertyName().equals(MedioTransporteVehiculo.Campos.CERTIFICADO_VALORACION_PREVIA.nombre) || pce.getPropertyName().equals(MedioTransporteEmbarcacion.Campos.CERTIFICADO_VALORACION_PREVIA.nombre)) {
			
			String certificadoValoracionPrevia = "";
			
			if(bindings.getDeclaracion().isMedioVehiculos()) {
			
				SwingUtils.aplicaMascara(jframe.getPanelMedioTransporte().getPanelVehiculos().getJtxfFechaValoracionPrevia(), bindings.getDeclaracion().getMedioTransporte().getMedioTransporteVehiculo().getFechaValoracionPrevia());
				certificadoValoracionPrevia = bindings.getDeclaracion().getMedioTransporte().getMedioTransporteVehiculo().getCertificadoValoracionPrevia();
				jframe.getPanelMedioTransporte().getPanelVehiculos().setEnabledFechaValoracionPrevia(false);
				
			} else if(bindings.getDeclaracion().isMedioEmbarcaciones()) {
				
				SwingUtils.aplicaMascara(jframe.getPanelMedioTransporte().getPanelEmbarcaciones().getJtxfFechaValoracionPrevia(), bindings.getDeclaracion().getMedioTransporte().getMedioTransporteEmbarcacion().getFechaValoracionPrevia());
				certificadoValoracionPrevia = bindings.getDeclaracion().getMedioTransporte().getMedioTransporteEmbarcacion().getCertificadoValoracionPrevia();
				jframe.getPanelMedioTransporte().getPanelEmbarcaciones().setEnabledFechaValoracionPrevia(false);
			}	
			
			setEtiquetaValoracionPrevia();
			jframe.getPanelAutoliquidacion().getPanelDatosAutoliquidacion().setEtiquetaValorORMI(Declaracion.ETIQUETA_VALORACION_PREVIA);
			
			if(bindings.getDeclaracion().isMedioVehiculos()) {			
				jframe.getPanelMedioTransporte().getPanelVehiculos().setEtiquetaValoracionPrevia(Declaracion.ETIQUETA_VALORACION_PREVIA);
				
			} else if(bindings.getDeclaracion().isMedioEmbarcaciones()) {
				jframe.getPanelMedioTransporte().getPanelEmbarcaciones().setEtiquetaValoracionPrevia(Declaracion.ETIQUETA_VALORACION_PREVIA);
			}
			
			if(certificadoValoracionPrevia.equals("N")) {							
				
				if(bindings.getDeclaracion().isMedioVehiculos()) {					
					bindings.getDeclaracion().getMedioTransporte().getMedioTransporteVehiculo().setFechaValoracionPrevia("");
					jframe.getPanelMedioTransporte().getPanelVehiculos().setEnabledFechaValoracionPrevia(false);
					jframe.getPanelMedioTransporte().getPanelVehiculos().setReseteoCSV();
					
				} else if(bindings.getDeclaracion().isMedioEmbarcaciones()) {					
					bindings.getDeclaracion().getMedioTransporte().getMedioTransporteEmbarcacion().setFechaValoracionPrevia("");
					jframe.getPanelMedioTransporte().getPanelEmbarcaciones().setEnabledFechaValoracionPrevia(false);
					jframe.getPanelMedioTransporte().getPanelEmbarcaciones().setReseteoCSV();
				}
								
				SwingUtils.mostrarDialogoAceptar(jframe, "<html>Para realizar la presentación de esta autoliquidación no será imprescindible disponer de<br/>un <b>informe de valoración previa</b> emitido por la Administración Tributaria; no obstante,<br/>en caso de no disponer del mismo, el valor declarado podrá ser objeto de comprobación.</html>");
				
			} else if(certificadoValoracionPrevia.equals("S")) {			
				
				if(bindings.getDeclaracion().isMedioVehiculos()) {					
					jframe.getPanelMedioTransporte().getPanelVehiculos().setEnabledFechaValoracionPrevia(true);
					
				} else if(bindings.getDeclaracion().isMedioEmbarcaciones()) {					
					jframe.getPanelMedioTransporte().getPanelEmbarcaciones().setEnabledFechaValoracionPrevia(true);
				}						
			}			
		}
		
		if(pce.getPropertyName().equals(MedioTransporteVehiculo.Campos.VALORACION_PREVIA.nombre) || pce.getPropertyName().equals(MedioTransporteEmbarcacion.Campos.VALORACION_PREVIA.nombre)) {
			
			if(bindings.getDeclaracion().isMedioVehiculos()) {				
				// The value is parsed from the panel's text with two decimals, stored, and shown
				// formatted in the autoliquidación valor ORMI field. The liquidation is then
				// recomputed from it.
				bindings.getDeclaracion().getMedioTransporte().getMedioTransporteVehiculo().setValoracionPrevia(ConversorNumericoTransmisiones.impTypeToNumber(jframe.getPanelMedioTransporte().getPanelVehiculos().getJtxfValoracionPrevia().getText(), 2));
				jframe.getPanelAutoliquidacion().getPanelDatosAutoliquidacion().getJtxfValorORMI().setText(ConversorNumerico.impA15BSTypeToString(ConversorNumerico.numberToImpA15BSType(bindings.getDeclaracion().getMedioTransporte().getMedioTransporteVehiculo().getValoracionPrevia())));
				
			} else if(bindings.getDeclaracion().isMedioEmbarcaciones()) {				
				bindings.getDeclaracion().getMedioTransporte().getMedioTransporteEmbarcacion().setValoracionPrevia(ConversorNumericoTransmisiones.impTypeToNumber(jframe.getPanelMedioTransporte().getPanelEmbarcaciones().getJtxfValoracionPrevia().getText(), 2));
				jframe.getPanelAutoliquidacion().getPanelDatosAutoliquidacion().getJtxfValorORMI().setText(ConversorNumerico.impA15BSTypeToString(ConversorNumerico.numberToImpA15BSType(bindings.getDeclaracion().getMedioTransporte().getMedioTransporteEmbarcacion().getValoracionPrevia())));
			}											
			try {				
				// Recalcula datos
				Locator.getPA().completarDatosAutoliquidacion620(bindings.getDeclaracion());
			} catch(ModeloComunException mce) {
				log.fatal("No se ha podido calcular: "+ExceptionUtils.getFullStackTrace(mce));
			}				
		}
							
		if(pce.getPropertyName().equals(MedioTransporteVehiculo.Campos.FECHA_VALORACION_PREVIA.nombre) || pce.getPropertyName().equals(MedioTransporteEmbarcacion.Campos.FECHA_VALORACION_PREVIA.nombre)) {				
			if(bindings.getDeclaracion().getMedioTransporte().isMedioTransporteNOenORMI()) {
				String fechaValoracionPrevia = "";
				
				if(bindings.getDeclaracion().isMedioVehiculos()) {
					fechaValoracionPrevia = bindings.getDeclaracion().getMedioTransporte().getMedioTransporteVehiculo().getFechaValoracionPrevia();					
				} else if(bindings.getDeclaracion().isMedioEmbarcaciones()) {
					fechaValoracionPrevia = bindings.getDeclaracion().getMedioTransporte().getMedioTransporteEmbarcacion().getFechaValoracionPrevia();
				}			
			}					
		}
		
		// Valor del motor de la embarcación
		if(pce.getPropertyName().equals(MedioTransporteEmbarcacion.Campos.TIPO_COMBUSTIBLE.nombre) || pce.getPropertyName().equals(MedioTransporteEmbarcacion.Campos.NUMERO_MOTORES.nombre) || pce.getPropertyName().equals(MedioTransporteEmbarcacion.Campos.POTENCIA_FISCAL.nombre) || pce.getPropertyName().equals(MedioTransporteEmbarcacion.Campos.FECHA_FABRICACION_MOTOR.nombre)) {				
			// The engine value of a boat needs a valid devengo date, a valid engine date, a number
			// of engines, a fuel type and a non-zero fiscal power. The module gives a base value
			// from these. A non-zero base is replaced by the final value the module computes from
			// the engine date and the devengo date. Every other case sets the engine value to
			// null.
			if(bindings.getDeclaracion().isMedioEmbarcaciones()) {
				
				if(bindings.getDeclaracion().isFechaDevengo("77", 0, false) && bindings.getDeclaracion().getMedioTransporte().getMedioTransporteEmbarcacion().isFechaFabricacionMotor(bindings.getDeclaracion().getFechaDevengo(), "77", 0, false)) {
					
					if(bindings.getDeclaracion().getMedioTransporte().getMedioTransporteEmbarcacion().getNumeroMotores() != "" && bindings.getDeclaracion().getMedioTransporte().getMedioTransporteEmbarcacion().getTipoCombustible() != ""  && bindings.getDeclaracion().getMedioTransporte().getMedioTransporteEmbarcacion().getPotenciaFiscal() != null && bindings.getDeclaracion().getMedioTransporte().getMedioTransporteEmbarcacion().getPotenciaFiscal().doubleValue() != 0.0) {
						
						bindings.getDeclaracion().getMedioTransporte().getMedioTransporteEmbarcacion().setValorDelMotor(Locator.getPA().getValoracionBaseMotorMarino(bindings.getDeclaracion().getMedioTransporte().getMedioTransporteEmbarcacion().getNumeroMotores(), bindings.getDeclaracion().getMedioTransporte().getMedioTransporteEmbarcacion().getTipoCombustible(), (BigDecimal) bindings.getDeclaracion().getMedioTransporte().getMedioTransporteEmbarcacion().getPotenciaFiscal()));
															
						if(bindings.getDeclaracion().getMedioTransporte().getMedioTransporteEmbarcacion().getValorDelMotor() != null && bindings.getDeclaracion().getMedioTransporte().getMedioTransporteEmbarcacion().getValorDelMotor().doubleValue() != 0.0) {							
							
							// Valor final según la fecha de fabricación del motor y la de devengo
							bindings.getDeclaracion().getMedioTransporte().getMedioTransporteEmbarcacion().setValorDelMotor(Locator.getPA().getValorFinalMotorMarino(bindings.getDeclaracion().getMedioTransporte().getMedioTransporteEmbarcacion().getFechaFabricacionMotor(), bindings.getDeclaracion().getFechaDevengo(), false));														
							
						} else {							
							bindings.getDeclaracion().getMedioTransporte().getMedioTransporteEmbarcacion().setValorDelMotor(null);
						}
					}else {						
						bindings.getDeclaracion().getMedioTransporte().getMedioTransporteEmbarcacion().setValorDelMotor(null);
					}					
				} else {					
					bindings.getDeclaracion().getMedioTransporte().getMedioTransporteEmbarcacion().setValorDelMotor(null);
				}
			}
		}
		
		if(pce.getPropertyName().equals(Autoliquidacion.Campos.COMPLEMENTARIA.nombre)) {
			// Unticking complementaria erases the complementary data; ticking it keeps what is
			// stored.
			if(!bindings.getDeclaracion().getAutoliquidacion620().isIndicadorComplementaria()) {
				bindings.getDeclaracion().getAutoliquidacion620().borrarDatosComplementaria();
			}
		}
		
		if(pce.getPropertyName().equals(Autoliquidacion.Campos.FUERA_PLAZO.nombre)) {
			// When fuera de plazo is ticked with a valid devengo and no deadline, the module
			// proposes a fin de plazo from the devengo date; if it gives none, the field is
			// re-masked empty. Unticking disables extemporáneo and erases the deadline data and
			// the surcharge percentage.
			if(bindings.getDeclaracion().getAutoliquidacion620().isIndicadorFueraPlazo()) {
				// Si existe devengo pero falta fecha fin de plazo se propone una 				
				if(bindings.getDeclaracion().isFechaDevengo("77", 0, false) && !PAValidacionUtils.existeFecha(bindings.getDeclaracion().getAutoliquidacion620().getFechaFinPlazo())) {
					bindings.getDeclaracion().getAutoliquidacion620().setFechaFinPlazo(Locator.getPA().getFechaFinPlazo(bindings.getDeclaracion().getFechaDevengo()));
					if(!PAValidacionUtils.existeFecha(bindings.getDeclaracion().getAutoliquidacion620().getFechaFinPlazo())){
						SwingUtils.aplicaMascara(jframe.getPanelAutoliquidacion().getPanelAutoliquidacionFueraPlazo().getJtxfFechaFinPlazo(), "");				
					}
				}
			} else {					
				jframe.getPanelAutoliquidacion().getPanelAutoliquidacionFueraPlazo().setHabilitaExtemporaneo(false);
				bindings.getDeclaracion().getAutoliquidacion620().borrarDatosFueraPlazo();
				bindings.getDeclaracion().getAutoliquidacion620().borrarPorcentajeRecargo();
			}
		}
		
		// With fuera de plazo set, a missing planned presentation date is proposed by the module.
		// If both dates pass their checks they are re-masked, and a fin de plazo before the
		// presentation date enables extemporáneo and computes the surcharge. Otherwise the
		// surcharge percentage and amount are cleared.
		if(pce.getPropertyName().equals(Autoliquidacion.Campos.FECHA_FIN_PLAZO.nombre) || pce.getPropertyName().equals(Autoliquidacion.Campos.FECHA_PREVISTA_PRESENTACION.nombre)) {			
			if(bindings.getDeclaracion().getAutoliquidacion620().isIndicadorFueraPlazo()) {
				if(bindings.getDeclaracion().isFechaDevengo("77", 0, false) && !PAValidacionUtils.existeFecha(bindings.getDeclaracion().getAutoliquidacion620().getFechaPrevistaPresentacion())) {
					bindings.getDeclaracion().getAutoliquidacion620().setFechaPrevistaPresentacion(Locator.getPA().getFechaPrevistaPresentacion());
					if(!PAValidacionUtils.existeFecha(bindings.getDeclaracion().getAutoliquidacion620().getFechaPrevistaPresentacion())){
						SwingUtils.aplicaMascara(jframe.getPanelAutoliquidacion().getPanelAutoliquidacionFueraPlazo().getJtxfFechaPrevistaPresentacion(), "");				
					}					
				}								
				if(bindings.getDeclaracion().getAutoliquidacion620().isFechaFinPlazo("77", bindings.getDeclaracion().getAutoliquidacion620().getFechaFinPlazo(), bindings.getDeclaracion().getFechaDevengo(), 0) && bindings.getDeclaracion().getAutoliquidacion620().isFechaPrevistaPresentacion("77", bindings.getDeclaracion().getAutoliquidacion620().getFechaPrevistaPresentacion(), bindings.getDeclaracion().getFechaDevengo(), 0)) {
					SwingUtils.aplicaMascara(jframe.getPanelAutoliquidacion().getPanelAutoliquidacionFueraPlazo().getJtxfFechaFinPlazo(), bindings.getDeclaracion().getAutoliquidacion620().getFechaFinPlazo());
					SwingUtils.aplicaMascara(jframe.getPanelAutoliquidacion().getPanelAutoliquidacionFueraPlazo().getJtxfFechaPrevistaPresentacion(), bindings.getDeclaracion().getAutoliquidacion620().getFechaPrevistaPresentacion());		
				
					if(FechaUtils.isFechaEnOrden(FechaUtils.getFechaDesdeString(bindings.getDeclaracion().getAutoliquidacion620().getFechaFinPlazo()), FechaUtils.getFechaDesdeString(bindings.getDeclaracion().getAutoliquidacion620().getFechaPrevistaPresentacion()), false)) {					
						
						jframe.getPanelAutoliquidacion().getPanelAutoliquidacionFueraPlazo().setHabilitaExtemporaneo(true);
						try {
							bindings.getDeclaracion().getAutoliquidacion620().setPorcentajeRecargo(Locator.getPA().getObtenerPorcentajeRecargo(bindings.getDeclaracion().getAutoliquidacion620().getFechaFinPlazo(), bindings.getDeclaracion().getAutoliquidacion620().getFechaPrevistaPresentacion(), bindings.getDeclaracion().getAutoliquidacion620().isIndicadorExtemporaneo()));
						} catch (ModeloComunException mce) {								
							mce.printStackTrace();							
						}							
						// The surcharge amount is computed only when both the percentage and the
						// cuota tributaria are non-null and non-zero. For example, a percentage of
						// 0.0 leaves the amount null, and the total to pay is then computed from
						// the cuota and that null amount.
						if (bindings.getDeclaracion().getAutoliquidacion620().getPorcentajeRecargo() != null && bindings.getDeclaracion().getAutoliquidacion620().getPorcentajeRecargo().doubleValue() != 0.0 && bindings.getDeclaracion().getAutoliquidacion620().getCuotaTributaria() != null && bindings.getDeclaracion().getAutoliquidacion620().getCuotaTributaria().doubleValue() != 0.0) {						
							bindings.getDeclaracion().getAutoliquidacion620().setImporteRecargo(Locator.getPA().getValorImporteRecargo((BigDecimal) bindings.getDeclaracion().getAutoliquidacion620().getCuotaTributaria(), (BigDecimal) bindings.getDeclaracion().getAutoliquidacion620().getPorcentajeRecargo()));						
						} else {							
							bindings.getDeclaracion().getAutoliquidacion620().setImporteRecargo(null);							
						}
						bindings.getDeclaracion().getAutoliquidacion620().setTotalIngresar(Locator.getPA().getValorTotalIngresar((BigDecimal) bindings.getDeclaracion().getAutoliquidacion620().getCuotaTributaria(), (BigDecimal) bindings.getDeclaracion().getAutoliquidacion620().getImporteRecargo()));
					} else {						
						jframe.getPanelAutoliquidacion().getPanelAutoliquidacionFueraPlazo().setHabilitaExtemporaneo(false);
						bindings.getDeclaracion().getAutoliquidacion620().borrarPorcentajeRecargo();								
						bindings.getDeclaracion().getAutoliquidacion620().setImporteRecargo(null);					
					}
				}  else {					
					jframe.getPanelHoja().getPanelAutoliquidacion().getPanelAutoliquidacionFueraPlazo().setHabilitaExtemporaneo(false);
					bindings.getDeclaracion().getAutoliquidacion620().borrarPorcentajeRecargo();								
					bindings.getDeclaracion().getAutoliquidacion620().setImporteRecargo(null);
				} 
			} else {					
				bindings.getDeclaracion().getAutoliquidacion620().borrarDatosFueraPlazo();
				bindings.getDeclaracion().getAutoliquidacion620().borrarPorcentajeRecargo();
			}
		}
		
		if(pce.getPropertyName().equals(Autoliquidacion.Campos.EXTEMPORANEO.nombre)) {
			try {
				// Ticking or unticking extemporáneo recomputes the surcharge percentage with the
				// new flag, then the amount and total by the same rule as the deadline branch
				// above.
				bindings.getDeclaracion().getAutoliquidacion620().setPorcentajeRecargo(Locator.getPA().getObtenerPorcentajeRecargo(bindings.getDeclaracion().getAutoliquidacion620().getFechaFinPlazo(), bindings.getDeclaracion().getAutoliquidacion620().getFechaPrevistaPresentacion(), bindings.getDeclaracion().getAutoliquidacion620().isIndicadorExtemporaneo()));
			} catch (ModeloComunException mce) {								
				mce.printStackTrace();							
			}							
			if (bindings.getDeclaracion().getAutoliquidacion620().getPorcentajeRecargo() != null && bindings.getDeclaracion().getAutoliquidacion620().getPorcentajeRecargo().doubleValue() != 0.0 && bindings.getDeclaracion().getAutoliquidacion620().getCuotaTributaria() != null && bindings.getDeclaracion().getAutoliquidacion620().getCuotaTributaria().doubleValue() != 0.0) {						
				bindings.getDeclaracion().getAutoliquidacion620().setImporteRecargo(Locator.getPA().getValorImporteRecargo((BigDecimal) bindings.getDeclaracion().getAutoliquidacion620().getCuotaTributaria(), (BigDecimal) bindings.getDeclaracion().getAutoliquidacion620().getPorcentajeRecargo()));						
			} else {							
				bindings.getDeclaracion().getAutoliquidacion620().setImporteRecargo(null);							
			}
			bindings.getDeclaracion().getAutoliquidacion620().setTotalIngresar(Locator.getPA().getValorTotalIngresar((BigDecimal) bindings.getDeclaracion().getAutoliquidacion620().getCuotaTributaria(), (BigDecimal) bindings.getDeclaracion().getAutoliquidacion620().getImporteRecargo()));
		}
					
		if(pce.getPropertyName().equals(Autoliquidacion620.Campos.TIPO_OPERACION.nombre)) {
			
			// A sujeta declaration has no exemption, so its reason and description are cleared.
			if(bindings.getDeclaracion().getAutoliquidacion620().isAutoliquidacionSujeta()) {
				
				bindings.getDeclaracion().getAutoliquidacion620().setMotivoExencion("");
				bindings.getDeclaracion().getAutoliquidacion620().setDescripcionExencion("");
			}
			
			getDeterminarCuotaFija();
			
			if(jframe.getPanelAutoliquidacion().getPanelDatosAutoliquidacion().getJlblCuotaFija().isVisible()) {
				bindings.getDeclaracion().getAutoliquidacion620().setCuotaFija(true);
				jframe.getPanelAutoliquidacion().getPanelDatosAutoliquidacion().setEnabledValorCalculadoCuotaFija(false);
			} else {
				bindings.getDeclaracion().getAutoliquidacion620().setCuotaFija(false);
				jframe.getPanelAutoliquidacion().getPanelDatosAutoliquidacion().setEnabledValorCalculadoCuotaFija(true);
			}					
				
			// The exemption reason is editable only for operation types "EX" and "NS"; its combo
			// is reloaded for the new type.
			jframe.getPanelAutoliquidacion().getPanelTipoOperacion().setEnabledMotivoExencionNoSujecion("EX".equals(bindings.getDeclaracion().getAutoliquidacion620().getTipoOperacion()) || "NS".equals(bindings.getDeclaracion().getAutoliquidacion620().getTipoOperacion()));
			
			cargaComboMotivosExencionNoSujecion(bindings.getDeclaracion().getAutoliquidacion620());
			
			jframe.getPanelAutoliquidacion().getPanelResultadoIngreso().setEnabledFormaPago(bindings.getDeclaracion().getAutoliquidacion620().isAutoliquidacionSujeta());
			
			// Of the two setEnabledFormaPago calls, this later one decides the final state: the
			// field is enabled only when no damaged vehicle is replaced.
			jframe.getPanelAutoliquidacion().getPanelResultadoIngreso().setEnabledFormaPago(!bindings.getDeclaracion().isSustituyeSiniestrado());
			
			cargaComboFormasPago(bindings.getDeclaracion().getAutoliquidacion620());
			
			if(bindings.getDeclaracion().getAutoliquidacion620().isAutoliquidacionSujeta()) {
				
				jframe.getPanelAutoliquidacion().getPanelResultadoIngreso().getJbtnFraccionamiento().setVisible(false);
				jframe.getPanelAutoliquidacion().getPanelResultadoIngreso().setEnabledIbanIngreso(false);
				
				if("02".equals(bindings.getDeclaracion().getAutoliquidacion620().getFormaPago()) || "04".equals(bindings.getDeclaracion().getAutoliquidacion620().getFormaPago())) {					
					
					jframe.getPanelAutoliquidacion().getPanelResultadoIngreso().setEnabledIbanIngreso(true);
					
					if("04".equals(bindings.getDeclaracion().getAutoliquidacion620().getFormaPago())){
						jframe.getPanelAutoliquidacion().getPanelResultadoIngreso().getJbtnFraccionamiento().setVisible(false);
					}									
				} 
				
			} else {					
				// A non-sujeta declaration keeps no payment method.
				bindings.getDeclaracion().getAutoliquidacion620().setFormaPago("");
			}
			
			try {				
				// Recalcula datos
				Locator.getPA().completarDatosAutoliquidacion620(bindings.getDeclaracion());
			} catch(ModeloComunException mce) {
				log.fatal("No se ha podido calcular: "+ExceptionUtils.getFullStackTrace(mce));
			}			
		}
						
		if(pce.getPropertyName().equals(Autoliquidacion620.Campos.MOTIVO_EXENCION.nombre)) {
			
			// The description is looked up in the module from the operation type and the chosen
			// reason.
			bindings.getDeclaracion().getAutoliquidacion620().setDescripcionExencion(Locator.getPA().getDescripcionExencionNoSujecion(bindings.getDeclaracion().getAutoliquidacion620().getTipoOperacion(), bindings.getDeclaracion().getAutoliquidacion620().getMotivoExencion()));				
		}
	
		if(pce.getPropertyName().equals(Autoliquidacion620.Campos.PORCENTAJE_ADQUISICION.nombre)) {
			
			// A null or zero percentage is reset to the inherited CIEN value, as in
			// actualizarPanelAutoliquidacion. For vehicles, motorcycles and boats, the precio
			// convenido is then computed from valor calculado and that percentage; aircraft are
			// left out.
			if(bindings.getDeclaracion().getAutoliquidacion620().getPorcentajeAdquisicion() == null || (bindings.getDeclaracion().getAutoliquidacion620().getPorcentajeAdquisicion() != null && bindings.getDeclaracion().getAutoliquidacion620().getPorcentajeAdquisicion().doubleValue() == 0.0)) {bindings.getDeclaracion().getAutoliquidacion620().setPorcentajeAdquisicion(CIEN.doubleValue());}	
			if(bindings.getDeclaracion().isMedioVehiculos() || bindings.getDeclaracion().isMedioMotos() || bindings.getDeclaracion().isMedioEmbarcaciones()) {				
				bindings.getDeclaracion().getAutoliquidacion620().setPrecioConvenido(Locator.getPA().getValorPrecioConvenido((BigDecimal) bindings.getDeclaracion().getAutoliquidacion620().getValorCalculado(), (BigDecimal) bindings.getDeclaracion().getAutoliquidacion620().getPorcentajeAdquisicion()));				
			}			
		}
		
		if(pce.getPropertyName().equals(Autoliquidacion620.Campos.PRECIO_CONVENIDO.nombre)) {				
			// The precio convenido is copied into the base imponible. If that setter raises its
			// own change event, the BASE_IMPONIBLE block below recomputes the cuota.
			bindings.getDeclaracion().getAutoliquidacion620().setBaseImponible(bindings.getDeclaracion().getAutoliquidacion620().getPrecioConvenido());				
		}	
		
		if(pce.getPropertyName().equals(Autoliquidacion.Campos.CUOTA_INGRESADA_COMPLEMENTARIA.nombre) || pce.getPropertyName().equals(Autoliquidacion620.Campos.BASE_IMPONIBLE.nombre) || pce.getPropertyName().equals(Autoliquidacion620.Campos.TIPO_IMPOSITIVO.nombre)) {
			
			// A non-null, non-zero rate resets the rate and computes the cuota from the base.
			// Otherwise a set cuota fija computes the cuota from the displacement and the
			// percentage, but only when both are present. Any other case resets the rate and uses
			// the rate formula. For example, a null rate with cuota fija set takes the middle
			// branch.
			if(bindings.getDeclaracion().getAutoliquidacion620().getTipoImpositivo() != null && (bindings.getDeclaracion().getAutoliquidacion620().getTipoImpositivo() == null || bindings.getDeclaracion().getAutoliquidacion620().getTipoImpositivo().doubleValue() != 0.0)) {				
				bindings.getDeclaracion().getAutoliquidacion620().setTipoImpositivo(bindings.getDeclaracion().isSustituyeSiniestrado() ? Declaracion.TIPO_IMPOSITIVO_CERO : Declaracion.TIPO_IMPOSITIVO);
				bindings.getDeclaracion().getAutoliquidacion620().setCuotaTributaria(Locator.getPA().getValorSegunTipoImpositivo(bindings.getDeclaracion().getAutoliquidacion620().isAutoliquidacionSujeta(), (BigDecimal) bindings.getDeclaracion().getAutoliquidacion620().getCuotaIngresada(), (BigDecimal) bindings.getDeclaracion().getAutoliquidacion620().getBaseImponible()));
			} else if(bindings.getDeclaracion().getAutoliquidacion620().getCuotaFija()) {								
				if(StringUtils.isNotEmpty(bindings.getDeclaracion().getMedioTransporte().getMedioTransporteVehiculo().getCilindrada()) && bindings.getDeclaracion().getAutoliquidacion620().getPorcentajeAdquisicion() != null && bindings.getDeclaracion().getAutoliquidacion620().getPorcentajeAdquisicion().doubleValue() != 0.0) {														
					bindings.getDeclaracion().getAutoliquidacion620().setCuotaTributaria(Locator.getPA().getValorSegunCuotaFija(bindings.getDeclaracion().getAutoliquidacion620().getCuotaIngresada(), bindings.getDeclaracion().getMedioTransporte().getMedioTransporteVehiculo().getCilindrada(), bindings.getDeclaracion().getAutoliquidacion620().getPorcentajeAdquisicion()));								
				}				
			} else {
				bindings.getDeclaracion().getAutoliquidacion620().setTipoImpositivo(bindings.getDeclaracion().isSustituyeSiniestrado() ? Declaracion.TIPO_IMPOSITIVO_CERO : Declaracion.TIPO_IMPOSITIVO);
				bindings.getDeclaracion().getAutoliquidacion620().setCuotaTributaria(Locator.getPA().getValorSegunTipoImpositivo(bindings.getDeclaracion().getAutoliquidacion620().isAutoliquidacionSujeta(), (BigDecimal) bindings.getDeclaracion().getAutoliquidacion620().getCuotaIngresada(), (BigDecimal) bindings.getDeclaracion().getAutoliquidacion620().getBaseImponible()));
			}					
					
			// The surcharge and the total are recomputed after every cuota change, by the same
			// rule as in the deadline branches.
			if (bindings.getDeclaracion().getAutoliquidacion620().getPorcentajeRecargo() != null && bindings.getDeclaracion().getAutoliquidacion620().getPorcentajeRecargo().doubleValue() != 0.0 && bindings.getDeclaracion().getAutoliquidacion620().getCuotaTributaria() != null && bindings.getDeclaracion().getAutoliquidacion620().getCuotaTributaria().doubleValue() != 0.0) {						
				bindings.getDeclaracion().getAutoliquidacion620().setImporteRecargo(Locator.getPA().getValorImporteRecargo((BigDecimal) bindings.getDeclaracion().getAutoliquidacion620().getCuotaTributaria(), (BigDecimal) bindings.getDeclaracion().getAutoliquidacion620().getPorcentajeRecargo()));						
			} else {							
				bindings.getDeclaracion().getAutoliquidacion620().setImporteRecargo(null);							
			}
			bindings.getDeclaracion().getAutoliquidacion620().setTotalIngresar(Locator.getPA().getValorTotalIngresar((BigDecimal) bindings.getDeclaracion().getAutoliquidacion620().getCuotaTributaria(), (BigDecimal) bindings.getDeclaracion().getAutoliquidacion620().getImporteRecargo()));
		}
		
		if(pce.getPropertyName().equals(Autoliquidacion620.Campos.CUOTA_FIJA.nombre)) {		
			// Cuota fija clears the tax rate, which makes the cuota block above take its cuota
			// fija branch. Turning cuota fija off puts back the zero or standard rate.
			if(bindings.getDeclaracion().getAutoliquidacion620().getCuotaFija()) {				
				bindings.getDeclaracion().getAutoliquidacion620().setTipoImpositivo(null);				
			} else {			
				bindings.getDeclaracion().getAutoliquidacion620().setTipoImpositivo(bindings.getDeclaracion().isSustituyeSiniestrado() ? Declaracion.TIPO_IMPOSITIVO_CERO : Declaracion.TIPO_IMPOSITIVO);				
			}
		}				
					
		if(pce.getPropertyName().equals(Autoliquidacion.Campos.FORMA_PAGO.nombre)) {
			
			final String nuevo = (String) pce.getNewValue();			
			// PATransmisionesUtils decides from the new payment code whether an IBAN is needed.
			// The fraccionamiento button is hidden on both paths.
			final boolean isEnabledIban = PATransmisionesUtils.isEnabledCodigoIban(nuevo);
							
			if("04".equals(nuevo)) {			
				jframe.getPanelAutoliquidacion().getPanelResultadoIngreso().getJbtnFraccionamiento().setVisible(false);	
			} else {
				jframe.getPanelAutoliquidacion().getPanelResultadoIngreso().getJbtnFraccionamiento().setVisible(false);	
			}
			
			// The IBAN enable state is applied on the event thread. When the new method needs no
			// IBAN, the six fields and the model's IBAN are both cleared.
			SwingUtilities.invokeLater(new Runnable() {					
				public void run() {
					
					jframe.getPanelAutoliquidacion().getPanelResultadoIngreso().setEnabledIbanIngreso(isEnabledIban);
					
					if(!isEnabledIban) {
						jframe.getPanelAutoliquidacion().getPanelResultadoIngreso().limpiarIban();
						Locator.getPA().resetearIban(bindings.getDeclaracion().getAutoliquidacion620());
					}
				}
			});
		}				
		
		if(pce.getPropertyName().equals(ContratoCompraVenta.Campos.FECHA_COMPRA_VENTA.nombre)) {				
			// CONTRATO is set so the validation at the end checks the contract. A date still
			// missing after the module's obligarFechaContrato puts the previous text back into the
			// field.
			CONTRATO = true;
			
			String anterior = (String) pce.getOldValue();
			if(!PAValidacionUtils.existeFecha(bindings.getDeclaracion().getContrato().getFechaCompraVenta())) {
				Locator.getPA().obligarFechaContrato(bindings.getDeclaracion().getContrato());
			}
			if(!PAValidacionUtils.existeFecha(bindings.getDeclaracion().getContrato().getFechaCompraVenta())){				
				SwingUtils.aplicaMascara(jframe.getPanelContratoCompraVenta().getJtxfFecha(), anterior);				
			}						
		}
		
		// Actualiza los tooltips
		estableceToolTipText();

		try {
			// Validates either the contract or the whole declaration, clears the table selection
			// and reloads the message list. A module exception from validation is shown as an
			// error dialog.
			if(CONTRATO) {
				Locator.getPA().isContratoValido(bindings.getDeclaracion());
				jframe.getPanelMensajes().getJTable().clearSelection();
				jframe.getPanelMensajes().setMensajes(Locator.getPA().getMensajes());
				
			} else{
				
				Locator.getPA().isDeclaracionValida(bindings.getDeclaracion());					
				jframe.getPanelMensajes().getJTable().clearSelection();			
				jframe.getPanelMensajes().setMensajes(Locator.getPA().getMensajes());
				// On the autoliquidación tab, any message in the calculation error range shows a
				// notice and moves the user to tab 4. An exception from that check is only logged
				// as fatal.
				if(5 == jframe.getPanelHoja().getJTabbedPane().getSelectedIndex()) {
				
					try {
						if(isHabilitaVentanaMensaje()) {
							SwingUtils.mostrarDialogoAceptar(jframe,"Corrija previamente errores en la pestaña Medio de transporte");
							jframe.getPanelHoja().getJTabbedPane().setSelectedIndex(4);					
						}						
					} catch(ModeloComunException mce) {					
						log.fatal("No se ha podido validar: "+ExceptionUtils.getFullStackTrace(mce));
					}					
				}				
			}			
		} catch (ModeloComunException mce) {
			SwingUtils.mostrarDialogoError(jframe, mce.getMessage());		
		}						
	}

    // Tabla de conversión de las acciones a los casos de accionBotonesAplicacion
    private static int[] $SWITCH_TABLE$org$bravanor$ext$pa$transmisiones$comun$vista$JFrameModeloTransmisiones$Accion;

    // Devuelve el combo municipio de la transmisión de la que estoy en su pestaña
    private ComboBoxAdapter obtenerComboMunicipio() {

        // The municipality combo depends on the selected tab: tab 1 uses adapter 1, tab 2 uses 3,
        // tab 3 uses 5 and the contract tab 6 uses 26. Any other tab gives null.
        switch (jframe.getPanelHoja().getJTabbedPane().getSelectedIndex()) {

            case 1:
                return bindings.getComboBoxAdapter(1);
            case 2:
                return bindings.getComboBoxAdapter(3);
            case 3:
                return bindings.getComboBoxAdapter(5);
            case 6:
                return bindings.getComboBoxAdapter(26);
            default:
                return null;
        }
    }

    // Devuelve el combo código postal de la transmisión de la que estoy en su pestaña
    private ComboBoxAdapter obtenerComboCodigoPostal() {

        // Only the three party tabs have a postcode combo, so the contract tab and every other tab
        // give null here.
        switch (jframe.getPanelHoja().getJTabbedPane().getSelectedIndex()) {

            case 1:
                return bindings.getComboBoxAdapter(2);
            case 2:
                return bindings.getComboBoxAdapter(4);
            case 3:
                return bindings.getComboBoxAdapter(6);
            default:
                return null;
        }
    }

    /**
     * Indica si alguno de los mensajes tiene un código de error entre 14100 y 17299
     * @throws ModeloComunException si no se pueden obtener los mensajes
     * @return true si hay alguno de esos errores, y false en caso contrario
     */
    protected boolean isHabilitaVentanaMensaje() throws ModeloComunException {

        Number codigoErrorNumerico = 0;

        // Stores the module's messages in the inherited mensajes field before scanning them.
        mensajes = Locator.getPA().getMensajes();

        for (Iterator iterator = mensajes.iterator(); iterator.hasNext();) {

            Mensaje mensaje = (Mensaje) iterator.next();
            // Drops the first two characters of the code and converts the rest as a whole number.
            // For example, a code "AB15000" gives 15000, which is in range and returns true, while
            // "AB17300" gives 17300 and does not count.
            codigoErrorNumerico = ConversorNumericoTransmisiones.impTypeToNumber(StringUtils.mid(mensaje.getCodigo(), 2, mensaje.getCodigo().length()), 0);
            /* ERRORES CON LOS QUE SE CALCULA LA AUTOLIQUIDACION */
            if (codigoErrorNumerico.intValue() >= 14100 && codigoErrorNumerico.intValue() <= 17299) {
                return true;
            }
        }

        return false;
    }

    /**
     * Calcula el valor sin motor de la embarcación
     */
    private void getValorSinMotor() {
        // The hull value is requested from the module only when all four checks pass. It takes the
        // boat type, the matriculación date, the devengo date and the valoración previa. If any
        // check fails, the last value obtained is cleared.
        if (bindings.getDeclaracion().isFechaDevengo("77", 0, false)
                && bindings.getDeclaracion().getMedioTransporte().isAnnoFabricacion("77", false)
                && bindings.getDeclaracion().getMedioTransporte().isFechaMatriculacion(bindings.getDeclaracion().getFechaDevengo(), bindings.getDeclaracion().getMedioTransporte().getMedioTransporteVehiculo().getPeriodoComercial(), "77", 0, false)
                && StringUtils.isNotEmpty(bindings.getDeclaracion().getMedioTransporte().getMedioTransporteEmbarcacion().getTipoEmbarcacion())) {
            // EXISTEN LOS 4 VALORES NECESARIOS PARA INVOCAR AL SERVICIO getValorBaseEmbarcacionSinMotor
            bindings.getDeclaracion().getMedioTransporte().getMedioTransporteEmbarcacion().setValorSinMotor(
                    Locator.getPA().getValorBaseEmbarcacionSinMotor(bindings.getDeclaracion().getMedioTransporte().getMedioTransporteEmbarcacion().getTipoEmbarcacion(),
                    bindings.getDeclaracion().getMedioTransporte().getFechaMatriculacion(),
                    bindings.getDeclaracion().getFechaDevengo(),
                    (BigDecimal) bindings.getDeclaracion().getMedioTransporte().getMedioTransporteEmbarcacion().getValoracionPrevia()));
        }
        else {
            // SE BORRA EL ÚLTIMO VALOR SIN MOTOR OBTENIDO
            bindings.getDeclaracion().getMedioTransporte().getMedioTransporteEmbarcacion().setValorSinMotor(null);
        }
    }

    /**
     * Indica si hay cuota fija disponible para el vehículo
     */
    private void getDeterminarCuotaFija() {

        // Starts from disabled, so every call decides again from the current data and a vehicle
        // that stops qualifying loses the option. When the listed conditions hold, the module
        // decides from displacement, devengo date and matriculación date. Callers then read the
        // label's visibility.
        jframe.getPanelAutoliquidacion().getPanelDatosAutoliquidacion().setEnabledCuotaFija(false);

        if (bindings.getDeclaracion().getAutoliquidacion620().isAutoliquidacionSujeta() // 1. la autoliquidación debe ser sujeta
                && "40".equals(bindings.getDeclaracion().getMedioTransporte().getMedioTransporteVehiculo().getTipoVehiculo()) // 1.1 el tipo de vehículo debe ser el 40
                && !bindings.getDeclaracion().getMedioTransporte().getMedioTransporteVehiculo().isVehiculoHistorico() // 1.2 el vehiculo no puede ser histórico
                && !bindings.getDeclaracion().isSustituyeSiniestrado() //2. no se sustituye un medio de transporte siniestrado
                && bindings.getDeclaracion().isFechaDevengo("77", 0, false) // 3. la fecha de devengo es correcta
                && bindings.getDeclaracion().getMedioTransporte().isAnnoFabricacion("77", false) // 4. el año de fabricación es correcto...
                && bindings.getDeclaracion().getMedioTransporte().isFechaMatriculacion(bindings.getDeclaracion().getFechaDevengo(), bindings.getDeclaracion().getMedioTransporte().getMedioTransporteVehiculo().getPeriodoComercial(), "77", 0, false)) { //...y la fecha de matriculación también

            jframe.getPanelAutoliquidacion().getPanelDatosAutoliquidacion().setEnabledCuotaFija(Locator.getPA().getPosibilidadCuotaFija(
                    bindings.getDeclaracion().getMedioTransporte().getMedioTransporteVehiculo().getCilindrada(),
                    bindings.getDeclaracion().getFechaDevengo(),
                    bindings.getDeclaracion().getMedioTransporte().getFechaMatriculacion()));
        }
    }

    /**
     * Evento al seleccionar una operación sobre la declaración actual
     *
     * @param ae evento generado por Swing
     */
    @Override
    public void actionPerformed(ActionEvent ae) {

        // The base class handles the event first. Sources without a name are ignored. IBAN copy,
        // cut and paste menu items are handled here, and every other named source goes to
        // accionBotonesAplicacion.
        super.actionPerformed(ae);
        log.trace("actionPerformed [name=" + ((Component) ae.getSource()).getName() + ", " + ae.getSource() + "]");

        if (((Component) ae.getSource()).getName() == null) {
            return;
        }

        /*Desde este momento cualquier campo de texto desde donde se genere el evento del menu emergente obtienen los metodos copiar, cortar y pegar para los campos IBAN*/
        if (((Component) ae.getSource()).getName().equals(SwingUtils.Accion.MENU_COPIAR_IBAN.toString())
                || ((Component) ae.getSource()).getName().equals(SwingUtils.Accion.MENU_CORTAR_IBAN.toString())
                || ((Component) ae.getSource()).getName().equals(SwingUtils.Accion.MENU_PEGAR_IBAN.toString())) {

            // Obtenemos el componentPopupMenu y la referencia al campo de texto en el cual se selecciono el menu emergente.
            Component componente = ((Component) ae.getSource());
            // A menu item's parent is expected to be the popup menu, and the popup's invoker the
            // IBAN text field. Any other structure would fail on these casts.
            JPopupMenu menuEmergente = (JPopupMenu) componente.getParent();
            JTextField jtxfCampoIban = (JTextField) menuEmergente.getInvoker();

            // Miramos a qué panel pertenece el menuEmergente
            if (((Component) ae.getSource()).getParent() == jframe.getPanelAutoliquidacion().getPanelResultadoIngreso().getMenuEmergente()) {
                // Menu panel Resultado del Ingreso
                SwingUtils.accionMenuEmergenteIban(jtxfCampoIban, obtenerArrayIban(), SwingUtils.Accion.valueOf(((Component) ae.getSource()).getName()).toString());
            }
        } else {
            // Cualquier otra opción desde donde se genere el evento
            accionBotonesAplicacion(ae);
        }
    }

    /**
     * The six IBAN groups in the same order as in keyPressed, so the helper can spread pasted text
     * from the first group to the sixth.
     */
    private ArrayList<JTextField> obtenerArrayIban() {

        ArrayList<JTextField> jtxfIban = new ArrayList<JTextField>();

        jtxfIban.add(jframe.getPanelAutoliquidacion().getPanelResultadoIngreso().getJtxfIbanIngreso01());
        jtxfIban.add(jframe.getPanelAutoliquidacion().getPanelResultadoIngreso().getJtxfIbanIngreso02());
        jtxfIban.add(jframe.getPanelAutoliquidacion().getPanelResultadoIngreso().getJtxfIbanIngreso03());
        jtxfIban.add(jframe.getPanelAutoliquidacion().getPanelResultadoIngreso().getJtxfIbanIngreso04());
        jtxfIban.add(jframe.getPanelAutoliquidacion().getPanelResultadoIngreso().getJtxfIbanIngreso05());
        jtxfIban.add(jframe.getPanelAutoliquidacion().getPanelResultadoIngreso().getJtxfIbanIngreso06());

        return jtxfIban;
    }

    /**
     * Evento al seleccionar una operación sobre la declaración actual
     *
     * @param ae evento generado por Swing
     */
    public void accionBotonesAplicacion(ActionEvent ae) {


        // CONTRATO is cleared first, so only PRESENTACION_CONTRATO, or a contract date chosen
        // through CALENDARIO, leaves it set. Enum.valueOf throws IllegalArgumentException for a
        // name that is not an Accion constant, so every named source routed here must be named
        // after one.
        CONTRATO = false;

        JFrameModeloTransmisiones.Accion accion = JFrameModeloTransmisiones.Accion.valueOf(((Component) ae.getSource()).getName());
        // Un caso por cada acción de la ventana
        switch (accion) {
            case NUEVA_AUTOLIQUIDACION_VACIA:
                botonNuevaAutoliquidacion();
                break;
            case NUEVA_AUTOLIQUIDACION_COPIA:
                botonCopiaAutoliquidacion();
                break;
            case ABRIR:
                botonAbrirAutoliquidacion();
                break;
            case GUARDAR:
                botonGuardarAutoliquidacion();
                break;
            case ELIMINAR:
                /*Una declaracion esta cargada*/
                if (StringUtils.isNotEmpty(bindings.getDeclaracion().getIdentificador())) {
                    // With an identifier, the user is asked about the loaded declaration. Without
                    // one, the chooser of stored declarations opens directly.
                    eliminarDeclaracionCargada();
                } else {// Eliminar declaraciones almacenadas seleccionándolas en un diálogo
                    eliminarDeclaracionAlmacenada();
                }
                break;
            case SALIR:
                salir();
                break;
            case BORRADOR:
                generarPresentacion(accion);
                break;
            case PRESENTACION_PRESENCIAL:
                generarPresentacion(accion);
                break;
            case PRESENTACION_CONTRATO:
                CONTRATO = true;
                botonContratoCompraVenta();
                break;
            case PRESENTACION_TELEMATICA:
                generarPresentacionTelematica(accion);
                break;
            case AYUDA:
                File directorioJar = PAUtils.getDirectorioJar();
                // The manual is searched for next to the jar, or in the current directory when the
                // jar directory is unknown, under a name built from the module's modelo. A missing
                // file does nothing. Any failure to open it is logged and reported with a notice.
                File fayuda = new File((directorioJar != null ? directorioJar.getAbsolutePath() : ".") + "/Manual_Modelo_" + Locator.getPA().getModelo() + ".pdf");
                try {
                    if (fayuda.exists()) {
                        if (3 == PAUtils.getSistemaOperativo()) { // Mac
                            Runtime.getRuntime().exec(new String[]{"/usr/bin/open", fayuda.getAbsolutePath()});
                        } else if (2 == PAUtils.getSistemaOperativo()) {
                            Desktop.getDesktop().open(fayuda);
                        } else { // Windows
                            Runtime.getRuntime().exec(new String[]{"rundll32", "url.dll,FileProtocolHandler", fayuda.getAbsolutePath()});
                        }
                    }
                } catch (Exception e) {
                    log.error(e + ": " + ExceptionUtils.getFullStackTrace(e));
                    SwingUtils.mostrarDialogoAceptar(jframe, "<html>No se ha podido abrir el visor de PDF del sistema para mostrar la ayuda.<br/>Acceda al directorio de instalación para abrir el fichero.</html>");
                }
                break;
            case MOSTRAR_ACERCA:
                PortadaForm portada = crearPortada();
                portada.setVisible(true);
                SwingUtils.centrar(portada);
                break;
            case MEDIO_TRANSPORTE_VEHICULO: // boton opción 1
                // The four medio buttons share one method, which turns the action into the
                // transport code "1" to "4".
                nuevaAutoliquidacion(accion);
                break;
            case MEDIO_TRANSPORTE_MOTO: // boton opción 2
                nuevaAutoliquidacion(accion);
                break;
            case MEDIO_TRANSPORTE_EMBARCACION: // boton opción 3
                nuevaAutoliquidacion(accion);
                break;
            case MEDIO_TRANSPORTE_AERONAVE: // boton opción 4
                nuevaAutoliquidacion(accion);
                break;
            case PRESENTACION_PRESENCIAL_CONTRATO:
                generarPresentacionContrato(accion);
                break;
            case CANCELAR_CONTRATO:
                botonCancelarImpresionContrato();
                break;
            case CALENDARIO:
                // The chosen date is written first, then validated. CONTRATO is true here only
                // when the date was FechaContrato, because the flag was cleared at the top of this
                // method.
                accionSegunFechaSeleccionada(ae.getActionCommand()); // Accion al seleccionar una fecha en una ventana
                try {
                    if (CONTRATO) {
                        Locator.getPA().isContratoValido(bindings.getDeclaracion());
                        jframe.getPanelMensajes().getJTable().clearSelection();
                        jframe.getPanelMensajes().setMensajes(Locator.getPA().getMensajes()); // Actualizamos los mensajes de errores
                    } else {
                        Locator.getPA().isDeclaracionValida(bindings.getDeclaracion());
                        jframe.getPanelMensajes().getJTable().clearSelection();
                        jframe.getPanelMensajes().setMensajes(Locator.getPA().getMensajes()); // Actualizamos los mensajes de errores
                    }
                } catch (ModeloComunException mce) {
                    SwingUtils.mostrarDialogoError(jframe, mce.getMessage());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Inicializa la declaración del formulario
     */
    public void botonNuevaAutoliquidacion() {

        // When there are unsaved changes the user is asked what to do. Yes saves at once, updates
        // the baseline and rereads the summaries, and a save error aborts. No adopts the
        // declaration's stamp as baseline. Closing or cancelling stops the action. Otherwise an
        // empty declaration replaces the current one and the form is reset.
        Boolean continuarAccion = Boolean.TRUE;

        if (requiereAccionGuardar()) {
            switch (SwingUtils.mostrarDialogo(jframe, "<html>La autoliquidación actual no se ha guardado desde<br/>el último cambio ¿Desea guardarla?</html>")) {
                case (JOptionPane.CLOSED_OPTION):
                    continuarAccion = Boolean.FALSE;
                    break;
                case (JOptionPane.YES_OPTION):
                    try {
                        continuarAccion = Boolean.TRUE;
                        Locator.getPA().guardar(bindings.getDeclaracion());
                        setFechaUltimaModificacion(bindings.getDeclaracion().getFechaUltimaModificacion());
                        resumenes = Locator.getPA().leerResumenes();
                    } catch (Exception e) {
                        SwingUtils.mostrarDialogoError(jframe, e.getMessage());
                        return;
                    }
                    break;
                case (JOptionPane.NO_OPTION):
                    setFechaUltimaModificacion(bindings.getDeclaracion().getFechaUltimaModificacion());
                    continuarAccion = Boolean.TRUE;
                    break;
                case (JOptionPane.CANCEL_OPTION):
                    continuarAccion = Boolean.FALSE;
                    break;
                default:
                    break;
            }
        }

        if (continuarAccion) {

            bindings.setDeclaracion(new Declaracion());

            deshabilitarPaneles();
        }
    }

    /**
     * Realiza la copia de la autoliquidación seleccionada
     */
    public void botonCopiaAutoliquidacion() {

        // Nothing happens unless the user picks a declaration. The answer to the save question
        // goes to the worker as requiereGuardado, which stays null when there were no unsaved
        // changes. The worker then receives that value together with the chosen identifier.
        Boolean continuarAccion = Boolean.TRUE;

        DialogoSeleccionarDeclaracion dialogo = new DialogoSeleccionarDeclaracion(resumenes, "Copiar", "Copiar autoliquidación", getImagenEscudo());
        SwingUtils.centrar(jframe, dialogo);
        dialogo.setVisible(true);

        if (dialogo.getIdentificador() != null) {

            log.info("autoliquidación seleccionada para copiar [identificador = " + dialogo.getIdentificador());

            Boolean requiereGuardado = null;

            if (requiereAccionGuardar()) {
                switch (SwingUtils.mostrarDialogo(jframe, "<html>La autoliquidación actual no se ha guardado desde<br/>el último cambio ¿Desea guardarla?</html>")) {
                    case (JOptionPane.CLOSED_OPTION):
                        continuarAccion = Boolean.FALSE;
                        break;
                    case (JOptionPane.YES_OPTION):
                        requiereGuardado = Boolean.TRUE;
                        break;
                    case (JOptionPane.NO_OPTION):
                        requiereGuardado = Boolean.FALSE;
                        break;
                    case (JOptionPane.CANCEL_OPTION):
                        continuarAccion = Boolean.FALSE;
                        break;
                    default:
                        break;
                }
            }

            if (continuarAccion) {

                boolean esDialogoProgresoVisible = false;
                // The progress dialog is shown only when the chosen summary reports a getNumero
                // above 50. For example, 51 shows it and 50 does not. Editing is disabled before
                // the worker starts either way.
                for (DeclaracionResumida resumen : resumenes) {
                    if (dialogo.getIdentificador().equals(resumen.getIdentificador())) {
                        if (resumen.getNumero() > 50) {
                            esDialogoProgresoVisible = true;
                        }
                        break;
                    }
                }

                jframe.habilitarEdicion(false);
                getDialogoProgreso().setVisible(esDialogoProgresoVisible);

                AccionWorker worker = new AccionWorker(this, JFrameModeloTransmisiones.Accion.NUEVA_AUTOLIQUIDACION_COPIA, new Object[]{requiereGuardado, dialogo.getIdentificador()});
                worker.execute();
            }
        }
    }

    /**
     * Muestra las autoliquidaciones disponibles y carga la elegida desde el
     * sistema de almacenamiento
     */
    public void botonAbrirAutoliquidacion() {

        // Does the same as the copy action, but with the ABRIR action. With no stored summaries,
        // or a null list, the user gets a notice instead of a chooser.
        Boolean continuarAccion = Boolean.TRUE;

        if (resumenes != null && resumenes.size() > 0) {

            for (DeclaracionResumida resumen : resumenes) {
                log.info(resumen);
            }

            DialogoSeleccionarDeclaracion dialogo = new DialogoSeleccionarDeclaracion(resumenes, "Abrir", "Abrir autoliquidación", getImagenEscudo());
            SwingUtils.centrar(jframe, dialogo);
            dialogo.setVisible(true);

            if (dialogo.getIdentificador() != null) {

                log.info("autoliquidación seleccionada para abrir [identificador = " + dialogo.getIdentificador());

                Boolean requiereGuardado = null;

                if (requiereAccionGuardar()) {
                    switch (SwingUtils.mostrarDialogo(jframe, "<html>La autoliquidación actual no se ha guardado desde<br/>el último cambio ¿Desea guardarla?</html>")) {
                        case (JOptionPane.CLOSED_OPTION):
                            continuarAccion = Boolean.FALSE;
                            break;
                        case (JOptionPane.YES_OPTION):
                            requiereGuardado = Boolean.TRUE;
                            break;
                        case (JOptionPane.NO_OPTION):
                            requiereGuardado = Boolean.FALSE;
                            break;
                        case (JOptionPane.CANCEL_OPTION):
                            continuarAccion = Boolean.FALSE;
                            break;
                        default:
                            break;
                    }
                }

                if (continuarAccion) {
                    boolean esDialogoProgresoVisible = false;
                    for (DeclaracionResumida resumen : resumenes) {
                        if (dialogo.getIdentificador().equals(resumen.getIdentificador())) {
                            if (resumen.getNumero() > 50) {
                                esDialogoProgresoVisible = true;
                            }
                            break;
                        }
                    }

                    jframe.habilitarEdicion(false);
                    getDialogoProgreso().setVisible(esDialogoProgresoVisible);

                    AccionWorker worker = new AccionWorker(this, JFrameModeloTransmisiones.Accion.ABRIR, new Object[]{requiereGuardado, dialogo.getIdentificador()});
                    worker.execute();
                }
            }
        } else {
            JOptionPane.showMessageDialog(jframe, "No hay autoliquidaciones almacenadas");
        }
    }

    /**
     * Elimina la autoliquidacion que se ha cargado el flujo principal de la aplicación
     */
    public void eliminarDeclaracionCargada() {

        // Yes deletes the loaded declaration in a worker and resets the form right after starting
        // it, without waiting for the worker to finish. No opens the chooser of stored
        // declarations. Cancel shows a notice.
        switch (SwingUtils.mostrarDialogo(jframe, "<html>¿Desea eliminar la autoliquidación actual?<br/><br/>(Pulse <u>[No]</u> si desea seleccionar<br/>otra autoliquidación para eliminar)</html>")) {
            case (JOptionPane.YES_OPTION):
                // Eliminar la autoliquidación actual sin necesidad de seleccionarla
                log.info("autoliquidación seleccionada para eliminar [identificador = " + bindings.getDeclaracion().getIdentificador());

                jframe.habilitarEdicion(false);
                getDialogoProgreso().setVisible(true);

                AccionWorker worker = new AccionWorker(this, JFrameModeloTransmisiones.Accion.ELIMINAR, new Object[]{bindings.getDeclaracion().getIdentificador()});
                worker.execute();

                deshabilitarPaneles();

                break;
            case (JOptionPane.NO_OPTION):
                // Seleccionar otra autoliquidación para eliminar
                eliminarDeclaracionAlmacenada();

                break;
            case (JOptionPane.CANCEL_OPTION):
                // Cancela
                log.info("eliminación de la autoliquidación actual cancelada");
                SwingUtils.mostrarDialogoAceptar(jframe, "<html>Eliminación cancelada por el usuario</html>");
                break;
            default:
                break;
        }
    }

    /**
     * Elimina la autoliquidacion almacenada que se seleccione en el diálogo
     */
    public void eliminarDeclaracionAlmacenada() {

        // Needs at least one stored summary; otherwise it returns without any message. After
        // confirmation the chosen declaration is deleted in a worker, and the form is reset only
        // when it was the loaded one.
        if (resumenes != null && resumenes.size() > 0) {

            for (DeclaracionResumida resumen : resumenes) {
                log.info(resumen);
            }

            DialogoSeleccionarDeclaracion dialogo = new DialogoSeleccionarDeclaracion(resumenes, "Eliminar", "Eliminar autoliquidación", getImagenEscudo());
            SwingUtils.centrar(jframe, dialogo);
            dialogo.setVisible(true);

            if (dialogo.getIdentificador() != null) {

                // In JOptionPane, OK_OPTION and YES_OPTION share the value 0, so a Yes answer
                // passes this test.
                if (SwingUtils.mostrarDialogoSiNo(jframe, "<html>¿ Está seguro que desea eliminar la autoliquidación ?</html>") == JOptionPane.OK_OPTION) {

                    log.info("autoliquidación seleccionada para eliminar [identificador = " + dialogo.getIdentificador());

                    jframe.habilitarEdicion(false);
                    getDialogoProgreso().setVisible(true);

                    AccionWorker worker = new AccionWorker(this, JFrameModeloTransmisiones.Accion.ELIMINAR, new Object[]{dialogo.getIdentificador()});
                    worker.execute();

                    if (dialogo.getIdentificador().equals(bindings.getDeclaracion().getIdentificador())) {
                        deshabilitarPaneles();
                    }
                } else {
                    //No hay que eliminar nada. Hemos cancelado.
                    log.info("eliminación cancelada");
                    SwingUtils.mostrarDialogoAceptar(jframe, "<html>Eliminación cancelada por el usuario</html>");
                }
            }
        }
    }

    /**
     * Guarda la autoliquidación si ha cambiado desde la última modificación
     */
    public void botonGuardarAutoliquidacion() {

        // Saves only when the frame's baseline differs from the declaration's stamp; otherwise
        // nothing happens and no message is shown. The worker receives no arguments.
        if (getFechaUltimaModificacion() != bindings.getDeclaracion().getFechaUltimaModificacion()) {

            jframe.habilitarEdicion(false);
            getDialogoProgreso().setVisible(true);

            AccionWorker worker = new AccionWorker(this, JFrameModeloTransmisiones.Accion.GUARDAR, null);
            worker.execute();
        }
    }
	
	/**
	 * Generates a draft or an official presentation. It needs a stored declaration and a
	 * validation without errors. An official one cannot use payment method "03", and the
	 * declaration must be saved, meaning the two stamps are equal. The user confirms a default PDF
	 * name built from modelo, ejercicio, NIF, registration, action and oat; when oat is true the
	 * impreso button is disabled.
	 */
	void generarPresentacion(Accion accion) {
		
		/*pasamos a validar la declaración antes de generar el borrador o presentación oficial*/
		if (StringUtils.isNotEmpty(bindings.getDeclaracion().getIdentificador())) {
			
			try {
				Locator.getPA().isDeclaracionValida(bindings.getDeclaracion());
				jframe.getPanelMensajes().setMensajes(Locator.getPA().getMensajes());
			} catch (ModeloComunException mce) {
				mce.printStackTrace();
			}
			
			if (!Locator.getPA().contieneErrores(jframe.getPanelMensajes().getMensajes())) {
				if (accion==Accion.PRESENTACION_PRESENCIAL && "03".equals(bindings.getDeclaracion().getAutoliquidacion620().getFormaPago())) {
					SwingUtils.mostrarDialogoError(jframe,"<html>Corrija la forma de pago.<br/>La presentación oficial no permite forma de pago telem&aacute;tico</html>");
					return;
					
				}
				
				if (bindings.getDeclaracion().getFechaUltimaModificacion()==getFechaUltimaModificacion()) {
					
					if (!Locator.getPA().contieneErrores(jframe.getPanelMensajes().getMensajes())) {
						
						DialogoGeneraPresentacion dialogo = new DialogoGeneraPresentacion(getImagenEscudo());
						
						if (accion==Accion.BORRADOR) {
							dialogo.setTitle("Generar borrador");
						}else
							if (accion==Accion.PRESENTACION_PRESENCIAL) {
								dialogo.setTitle("Generar autoliquidación oficial");
							}
						try {
							dialogo.setFicheroPdf(
							PAUtils620.crearFicheroDefecto(bindings.getDeclaracion().getModelo(), bindings.getDeclaracion().getEjercicio(), bindings.getDeclaracion().getSujetoPasivo()
									.getDatosPersonales().getNif(), bindings.getDeclaracion().getMedioTransporte().getNumeroMatricula(), accion,oat
									
									));
							if(oat)
							dialogo.getJBtnImpreso().setEnabled(false);
							SwingUtils.centrar(jframe, dialogo);
							dialogo.setVisible(true);
							
							if (dialogo.getAccion()==DialogoGeneraPresentacion.ACCION_ACEPTAR) {
								log.info("PDF='" + dialogo.getFicheroPdf() + "']");
								
								jframe.habilitarEdicion(false);
								getDialogoProgreso().setVisible(true);
								
								//pasamos a presentar el aplazamiento
								if (accion==Accion.PRESENTACION_PRESENCIAL  &&("04".equals(bindings.getDeclaracion().getAutoliquidacion620().getFormaPago())))
								new AccionWorker(this, Accion.SOLICITUD_FRACCIONAMIENTO).execute(); 
										// The preceding if covers only the fraccionamiento worker,
										// started for an official presentation with payment method
										// "04". This presentation worker starts in every accepted
										// case.
										new AccionWorker(this, accion, dialogo.getFicheroPdf()).execute();
							}
							
						}catch (Exception ex) {
							SwingUtils.mostrarDialogoError(jframe, "<html>Error al generar el fichero de " + (accion==Accion.PRESENTACION_PRESENCIAL ? "presentación oficial" : "borrador"));
						}
						
					}else {
						SwingUtils.mostrarDialogoError(jframe, "<html>La autoliquidación actual presenta errores</html>");
					}
					
				}else {
					SwingUtils.mostrarDialogoError(jframe, "<html>No se puede generar " + (accion==Accion.PRESENTACION_PRESENCIAL ? "la presentación oficial" : "el borrador") + " hasta que no guarde la autoliquidación</html>");
				}
				
			}else {
				SwingUtils.mostrarDialogoError(jframe, "<html>La autoliquidación actual presenta errores</html>");
			}
			
		}else {
			log.info("no se ha cargado ninguna autoliquidación");
			
			SwingUtils.mostrarDialogoAceptar(jframe, "<html>Para generar la impresión ha de cargar una autoliquidación y que no contenga errores.</html>");
		}
	}
	
	/**
	 * Only medium kinds other than boats and aircraft can be submitted online. A sujeta
	 * declaration with a non-zero cuota must use payment method "03"; for example, a cuota of 0.0
	 * passes with any method. If validation throws, these checks are skipped and the flow goes on.
	 */
	void generarPresentacionTelematica(Accion accion) {
		
		if (StringUtils.isNotEmpty(bindings.getDeclaracion().getIdentificador())) {
			
			try {
				Locator.getPA().isDeclaracionValida(bindings.getDeclaracion());
				jframe.getPanelMensajes().setMensajes(Locator.getPA().getMensajes());
				
				if (bindings.getDeclaracion().isMedioEmbarcaciones() || bindings.getDeclaracion().isMedioAeronaves()) {
					SwingUtils.mostrarDialogoError(jframe, "<html>Sólo es posible la presentaci&oacute;n telem&aacute;tica para aquellos vehículos<br/>"
							+"que estén registrados en la Jefatura Provincial de la Dirección<br/>"
							+"General de Tráfico.<br/>"
							+"Por lo tanto, quedan excluidas las embarcaciones y las aeronaves.</html>");
					
					return;
				}
				
				if (!"03".equals(bindings.getDeclaracion().getAutoliquidacion620().getFormaPago()) && bindings.getDeclaracion().getAutoliquidacion620().getCuotaTributaria()!=null && (bindings.getDeclaracion().getAutoliquidacion620().getCuotaTributaria()!=null && bindings.getDeclaracion().getAutoliquidacion620().getCuotaTributaria().doubleValue()!=0.0) && bindings.getDeclaracion().getAutoliquidacion620().isAutoliquidacionSujeta()) {
					SwingUtils.mostrarDialogoError(jframe,"<html>Corrija la forma de pago.<br/>La presentaci&oacute;n telem&aacute;tica requiere forma de pago telem&aacute;tico</html>");
					return;
				}
				
			} catch (ModeloComunException mce) {
				mce.printStackTrace();
			}
			
			
			if (bindings.getDeclaracion().getFechaUltimaModificacion() == getFechaUltimaModificacion()) {
				
				if (!Locator.getPA().contieneErrores(jframe.getPanelMensajes().getMensajes())) {
					
					try {
						// Makes sure the Presentaciones folder exists under the working directory.
						// An IOException is ignored, and the worker is started anyway.
						FileUtils.forceMkdir(PAUtils.ficheroHijo(directorioTrabajo,"Presentaciones"));
					}catch (IOException ioe) {}
					
					new AccionWorker(this, accion,oat).execute();
					jframe.habilitarEdicion(false);
					getDialogoProgreso().setVisible(true);
					
					
				}else {
					SwingUtils.mostrarDialogoError(jframe, "<html>La autoliquidación actual presenta errores</html>");
				}
				
			}else {
				SwingUtils.mostrarDialogoError(jframe, "<html>No se puede generar la presentaci&oacute;n telem&aacute;tica hasta que no guarde la autoliquidación</html>");
			}
			
			
		}else {
			log.info("no se ha cargado ninguna autoliquidación");
			
			SwingUtils.mostrarDialogoAceptar(jframe, "<html>Para generar la presentaci&oacute;n telem&aacute;tica ha de cargar una autoliquidación y que no contenga errores.</html>");
		}
	}
	
	public void botonContratoCompraVenta() {
		
		if (StringUtils.isNotEmpty(bindings.getDeclaracion().getIdentificador())) {
			// The contract can be printed only when the acquisition percentage is not below 100.
			// For example, 99.5 shows the error and 100 continues to validation.
			if (!(bindings.getDeclaracion().getAutoliquidacion620().getPorcentajeAdquisicion().doubleValue() < Double.valueOf(100))) {
				try {
					Locator.getPA().isDeclaracionValida(bindings.getDeclaracion());
					jframe.getPanelMensajes().setMensajes(Locator.getPA().getMensajes());
				}catch (ModeloComunException mce) {
					mce.printStackTrace();
				}
				
				if (!Locator.getPA().contieneErrores(jframe.getPanelMensajes().getMensajes())) {
					
					// After a validation without errors, the contract data tab is opened. The
					// contract itself is printed later through PRESENTACION_PRESENCIAL_CONTRATO.
					jframe.getPanelHoja().activaPestanaDatosContrato(true);
					
					
				}else {
					SwingUtils.mostrarDialogoError(jframe, "<html>La autoliquidación actual presenta errores</html>");
				}
				
			}else {
				SwingUtils.mostrarDialogoError(jframe, "<html>No se puede generar la impresión del contrato de compra-venta.<br/>El sujeto pasivo o comprador debe adquirir el 100 % del medio de transporte</html>");
			}
		}else {
			log.info("no se ha cargado ninguna autoliquidación");
			
			SwingUtils.mostrarDialogoAceptar(jframe, "<html>Para generar la impresión del contrato ha de cargar una autoliquidación y que no contenga errores.</html>");
		}
	}
	
	public void nuevaAutoliquidacion(Accion accion) {
		
		// The module creates the declaration, and the button chooses its transport code: vehicle
		// "1", motorcycle "2", boat "3", aircraft "4". The new declaration is placed in the
		// bindings before cargarDeclaracion runs, so that call compares it with itself.
		Declaracion nuevaDeclaracion = Locator.getPA().crearNuevaDeclaracion();
		
		switch (accion) {
		case MEDIO_TRANSPORTE_VEHICULO: nuevaDeclaracion.setCodigoMedioTransporte("1"); break;
		case MEDIO_TRANSPORTE_MOTO: nuevaDeclaracion.setCodigoMedioTransporte("2"); break;
		case MEDIO_TRANSPORTE_EMBARCACION: nuevaDeclaracion.setCodigoMedioTransporte("3"); break;
		case MEDIO_TRANSPORTE_AERONAVE: nuevaDeclaracion.setCodigoMedioTransporte("4"); break;
		default: break;
		}
		
		bindings.setDeclaracion(nuevaDeclaracion);
		
		try {
			cargarDeclaracion(bindings.getDeclaracion());
		}catch (ModeloComunException mce) {
			// A load failure is logged only at info level; the new declaration remains in the
			// bindings.
			log.info("error botón selección medio de transporte");
		}
	}
	
	void generarPresentacionContrato(Accion accion) {
		
		
		try {
			// Validates only the contract before printing it. The declaration must also be saved,
			// with both stamps equal, and free of errors.
			Locator.getPA().isContratoValido(bindings.getDeclaracion());
			jframe.getPanelMensajes().setMensajes(Locator.getPA().getMensajes());
		}catch (ModeloComunException mce) {
			mce.printStackTrace();
		}
		
		if (bindings.getDeclaracion().getFechaUltimaModificacion()==getFechaUltimaModificacion()) {
			
			if (!Locator.getPA().contieneErrores(jframe.getPanelMensajes().getMensajes())) {
				
				DialogoGeneraPresentacion dialogo = new DialogoGeneraPresentacion(getImagenEscudo());
				
				if (accion==Accion.PRESENTACION_PRESENCIAL_CONTRATO) {
					dialogo.setTitle("Generar contrato de compra-venta");
				}
				
				try {
					
					dialogo.setFicheroPdf(PAUtils620.crearFicheroDefecto
							(bindings.getDeclaracion().getModelo(), bindings.getDeclaracion().getEjercicio(), 
									bindings.getDeclaracion().getSujetoPasivo().getDatosPersonales().getNif(), 
									bindings.getDeclaracion().getMedioTransporte().getNumeroMatricula(), accion,oat));
					
					if(oat)
						dialogo.getJBtnImpreso().setEnabled(false);
					SwingUtils.centrar(jframe, dialogo);
					dialogo.setVisible(true);
					
					if (dialogo.getAccion()==DialogoGeneraPresentacion.ACCION_ACEPTAR) {
						log.info("PDF='" + dialogo.getFicheroPdf() + "']");
						
						jframe.habilitarEdicion(false);
						getDialogoProgreso().setVisible(true);
						
						new AccionWorker(this, accion, dialogo.getFicheroPdf()).execute();
						
					}
					
				}catch (Exception ex) {
					SwingUtils.mostrarDialogoError(jframe, "<html>Error al generar el fichero de " + (accion==Accion.PRESENTACION_PRESENCIAL ? "presentación oficial" : "borrador"));
				}
			}else {
				SwingUtils.mostrarDialogoError(jframe, "<html>La autoliquidación actual presenta errores</html>");
			}
			
		}else {
			SwingUtils.mostrarDialogoError(jframe, "<html>No se puede generar la impresión del contrato de compra-venta hasta que no guarde la autoliquidación</html>");
		}
	}
	
	public void botonCancelarImpresionContrato() {
		// Clears CONTRATO and validates the whole declaration again, then enables the declaration
		// tabs and selects tab index 1.
		CONTRATO = false;
		
		//1 validar datos actualizados
		try {
			Locator.getPA().isDeclaracionValida(bindings.getDeclaracion());
			jframe.getPanelMensajes().getJTable().clearSelection();
			jframe.getPanelMensajes().setMensajes(Locator.getPA().getMensajes());
		}
		catch (ModeloComunException mce) {
			SwingUtils.mostrarDialogoError(jframe, mce.getMessage());
		}
		
		//2 volver a las pestañas
		jframe.getPanelHoja().setActivarPestanasDeclaracion(true);
		jframe.getPanelHoja().getJTabbedPane().setSelectedIndex(1);
		
	}

	/**
	 * Abre el calendario para el campo de fecha indicado y vuelca la fecha elegida en la declaracion.
	 * @param accionFecha
	 */
	public void accionSegunFechaSeleccionada(String accionFecha){
		
		// Each date field follows the same steps. The field is masked from the model and the
		// calendar opens on it. The chosen text is masked in, and a non-blank result is written to
		// the model, while a blank one puts the model's value back. The FechaDevengo test stands
		// apart from the else-if chain, so that value also runs through the chain's tests, none of
		// which match it.
		int annoFabricacion = 0;
		if (accionFecha.equals("FechaDevengo") ){


			SwingUtils.aplicaMascara(this.jframe.getPanelHoja().getPanelMedioTransporte().getPanelMatriculacion().getJtxfFechaDevengo(), bindings.getDeclaracion().getFechaDevengo());
			JFormattedTextField fecha = this.jframe.getPanelMedioTransporte().getPanelMatriculacion().getJtxfFechaDevengo();
			SwingUtils.aplicaMascara(this.jframe.getPanelHoja().getPanelMedioTransporte().getPanelMatriculacion().getJtxfFechaDevengo(), botonCalendario(annoFabricacion,fecha));
			if (StringUtils.isNotBlank((String)fecha.getValue())){
				bindings.getDeclaracion().setFechaDevengo((String)fecha.getValue());
	
			}else{
				SwingUtils.aplicaMascara(this.jframe.getPanelHoja().getPanelMedioTransporte().getPanelMatriculacion().getJtxfFechaDevengo(), bindings.getDeclaracion().getFechaDevengo());
			}	
		}
		if (accionFecha.equals("FechaMatriculacion") ){
			// Matriculación and engine dates give the calendar the manufacture year as an int: 0
			// when blank, otherwise the parsed year text.
			if (StringUtils.isBlank(bindings.getDeclaracion().getMedioTransporte().getAnnoFabricacion()) ) {
				annoFabricacion = 0;
			}else{
				annoFabricacion = Integer.valueOf(bindings.getDeclaracion().getMedioTransporte().getAnnoFabricacion());				
			}
			SwingUtils.aplicaMascara(this.jframe.getPanelHoja().getPanelMedioTransporte().getPanelMatriculacion().getJtxfFechaMatriculacion(), bindings.getDeclaracion().getMedioTransporte().getFechaMatriculacion());
			JFormattedTextField fecha = this.jframe.getPanelMedioTransporte().getPanelMatriculacion().getJtxfFechaMatriculacion();
            SwingUtils.aplicaMascara(this.jframe.getPanelHoja().getPanelMedioTransporte().getPanelMatriculacion().getJtxfFechaMatriculacion(), botonCalendario(annoFabricacion,fecha));
			if (StringUtils.isNotBlank((String)fecha.getValue())){
				bindings.getDeclaracion().getMedioTransporte().setFechaMatriculacion((String)fecha.getValue());
			}else{
				SwingUtils.aplicaMascara(this.jframe.getPanelHoja().getPanelMedioTransporte().getPanelMatriculacion().getJtxfFechaMatriculacion(), bindings.getDeclaracion().getMedioTransporte().getFechaMatriculacion());

			}	
		}else if (accionFecha.equals("FechaValoracionPreviaVehiculos")){
			SwingUtils.aplicaMascara(this.jframe.getPanelHoja().getPanelMedioTransporte().getPanelVehiculos().getJtxfFechaValoracionPrevia(),bindings.getDeclaracion().getMedioTransporte().getMedioTransporteVehiculo().getFechaValoracionPrevia());
			JFormattedTextField fecha = this.jframe.getPanelMedioTransporte().getPanelVehiculos().getJtxfFechaValoracionPrevia();
			SwingUtils.aplicaMascara(this.jframe.getPanelHoja().getPanelMedioTransporte().getPanelVehiculos().getJtxfFechaValoracionPrevia(), botonCalendario(annoFabricacion,fecha));
			if (StringUtils.isNotBlank((String)fecha.getValue())){
				bindings.getDeclaracion().getMedioTransporte().getMedioTransporteVehiculo().setFechaValoracionPrevia((String)fecha.getValue());
			}else{
				SwingUtils.aplicaMascara(this.jframe.getPanelHoja().getPanelMedioTransporte().getPanelVehiculos().getJtxfFechaValoracionPrevia(),bindings.getDeclaracion().getMedioTransporte().getMedioTransporteVehiculo().getFechaValoracionPrevia());
			}		
		}else if ( accionFecha.equals("FechaValoracionPreviaEmbarcaciones") ){
						
			SwingUtils.aplicaMascara(this.jframe.getPanelHoja().getPanelMedioTransporte().getPanelEmbarcaciones().getJtxfFechaValoracionPrevia(),bindings.getDeclaracion().getMedioTransporte().getMedioTransporteEmbarcacion().getFechaValoracionPrevia());
			JFormattedTextField fecha = this.jframe.getPanelMedioTransporte().getPanelEmbarcaciones().getJtxfFechaValoracionPrevia();
			SwingUtils.aplicaMascara(this.jframe.getPanelHoja().getPanelMedioTransporte().getPanelEmbarcaciones().getJtxfFechaValoracionPrevia(), botonCalendario(annoFabricacion,fecha));
			if (StringUtils.isNotBlank( (String) fecha.getValue() ) ) {						
				bindings.getDeclaracion().getMedioTransporte().getMedioTransporteEmbarcacion().setFechaValoracionPrevia( (String)fecha.getValue() );
			}else {
				SwingUtils.aplicaMascara(this.jframe.getPanelHoja().getPanelMedioTransporte().getPanelEmbarcaciones().getJtxfFechaValoracionPrevia(), bindings.getDeclaracion().getMedioTransporte().getMedioTransporteEmbarcacion().getFechaValoracionPrevia() ); 	
			}
		}else if( accionFecha.equals("FechaFabricacionMotor") ){

			if (StringUtils.isBlank(bindings.getDeclaracion().getMedioTransporte().getAnnoFabricacion()) ) {
				annoFabricacion = 0;
			}else{
				annoFabricacion = Integer.valueOf(bindings.getDeclaracion().getMedioTransporte().getAnnoFabricacion());				
			}

			SwingUtils.aplicaMascara(this.jframe.getPanelHoja().getPanelMedioTransporte().getPanelEmbarcaciones().getJtxfFechaFabricacionMotor(), bindings.getDeclaracion().getMedioTransporte().getMedioTransporteEmbarcacion().getFechaFabricacionMotor());
			JFormattedTextField fecha = this.jframe.getPanelMedioTransporte().getPanelEmbarcaciones().getJtxfFechaFabricacionMotor();
			SwingUtils.aplicaMascara(this.jframe.getPanelHoja().getPanelMedioTransporte().getPanelEmbarcaciones().getJtxfFechaFabricacionMotor(), botonCalendario(annoFabricacion,fecha));
			if (StringUtils.isNotBlank((String)fecha.getValue())){
				bindings.getDeclaracion().getMedioTransporte().getMedioTransporteEmbarcacion().setFechaFabricacionMotor((String)fecha.getValue());
			}else{
				SwingUtils.aplicaMascara(this.jframe.getPanelHoja().getPanelMedioTransporte().getPanelEmbarcaciones().getJtxfFechaFabricacionMotor(), bindings.getDeclaracion().getMedioTransporte().getMedioTransporteEmbarcacion().getFechaFabricacionMotor());
			}	
		}else if (accionFecha.equals("FechaComplementaria") ){
			SwingUtils.aplicaMascara(this.jframe.getPanelHoja().getPanelAutoliquidacion().getPanelAutoliquidacionComplementaria().getJtxfFechaComplementaria(), bindings.getDeclaracion().getAutoliquidacion620().getFechaComplementaria());
			JFormattedTextField fecha = this.jframe.getPanelAutoliquidacion().getPanelAutoliquidacionComplementaria().getJtxfFechaComplementaria();
			SwingUtils.aplicaMascara(this.jframe.getPanelHoja().getPanelAutoliquidacion().getPanelAutoliquidacionComplementaria().getJtxfFechaComplementaria(), botonCalendario(annoFabricacion,fecha));
			if (StringUtils.isNotBlank((String)fecha.getValue())){
				bindings.getDeclaracion().getAutoliquidacion620().setFechaComplementaria((String)fecha.getValue());
			}else{
				SwingUtils.aplicaMascara(this.jframe.getPanelHoja().getPanelAutoliquidacion().getPanelAutoliquidacionComplementaria().getJtxfFechaComplementaria(), bindings.getDeclaracion().getAutoliquidacion620().getFechaComplementaria());

			}	
		}else if (accionFecha.equals("FechaFinPlazo") ){
			SwingUtils.aplicaMascara(this.jframe.getPanelHoja().getPanelAutoliquidacion().getPanelAutoliquidacionFueraPlazo().getJtxfFechaFinPlazo(), bindings.getDeclaracion().getAutoliquidacion620().getFechaFinPlazo() );
			JFormattedTextField fecha = this.jframe.getPanelAutoliquidacion().getPanelAutoliquidacionFueraPlazo().getJtxfFechaFinPlazo();
			SwingUtils.aplicaMascara(this.jframe.getPanelHoja().getPanelAutoliquidacion().getPanelAutoliquidacionFueraPlazo().getJtxfFechaFinPlazo(), botonCalendario(annoFabricacion,fecha));
			if (StringUtils.isNotBlank( (String) fecha.getValue() ) ){
				bindings.getDeclaracion().getAutoliquidacion620().setFechaFinPlazo( (String) fecha.getValue() );
			}else{
				SwingUtils.aplicaMascara(this.jframe.getPanelHoja().getPanelAutoliquidacion().getPanelAutoliquidacionFueraPlazo().getJtxfFechaFinPlazo(), bindings.getDeclaracion().getAutoliquidacion620().getFechaFinPlazo() );
			}	
		}else if (accionFecha.equals("FechaPrevistaPresentacion") ){
			SwingUtils.aplicaMascara(this.jframe.getPanelHoja().getPanelAutoliquidacion().getPanelAutoliquidacionFueraPlazo().getJtxfFechaPrevistaPresentacion(), bindings.getDeclaracion().getAutoliquidacion620().getFechaPrevistaPresentacion() );
			JFormattedTextField fecha = this.jframe.getPanelAutoliquidacion().getPanelAutoliquidacionFueraPlazo().getJtxfFechaPrevistaPresentacion();
			SwingUtils.aplicaMascara(this.jframe.getPanelHoja().getPanelAutoliquidacion().getPanelAutoliquidacionFueraPlazo().getJtxfFechaPrevistaPresentacion(), botonCalendario(annoFabricacion,fecha));
			if (StringUtils.isNotBlank((String)fecha.getValue())){
				bindings.getDeclaracion().getAutoliquidacion620().setFechaPrevistaPresentacion((String)fecha.getValue());
			}else{
				SwingUtils.aplicaMascara(this.jframe.getPanelHoja().getPanelAutoliquidacion().getPanelAutoliquidacionFueraPlazo().getJtxfFechaPrevistaPresentacion(), bindings.getDeclaracion().getAutoliquidacion620().getFechaPrevistaPresentacion() );
			}
			 
		}else if( accionFecha.equals("FechaContrato") ){
			// Marks the contract context, so the CALENDARIO case validates only the contract after
			// this date is chosen.
			CONTRATO = true;
			SwingUtils.aplicaMascara(this.jframe.getPanelHoja().getPanelContratoCompraVenta().getJtxfFecha(), bindings.getDeclaracion().getContrato().getFechaCompraVenta());
			JFormattedTextField fecha = this.jframe.getPanelContratoCompraVenta().getJtxfFecha();
			SwingUtils.aplicaMascara(this.jframe.getPanelHoja().getPanelContratoCompraVenta().getJtxfFecha(), botonCalendario(annoFabricacion,fecha));
			if (StringUtils.isNotBlank((String)fecha.getValue())){
				bindings.getDeclaracion().getContrato().setFechaCompraVenta((String)fecha.getValue());
			}else{
				SwingUtils.aplicaMascara(this.jframe.getPanelHoja().getPanelContratoCompraVenta().getJtxfFecha(), bindings.getDeclaracion().getContrato().getFechaCompraVenta());

			}	
		}
	}

	/**
	 * Muestra el dialogo de calendario y devuelve la fecha elegida.
	 * @param annoFabricacion
	 * @param fecha
	 * @return
	 */
	public String botonCalendario (int annoFabricacion, JFormattedTextField fecha){
		// The calendar receives the year, the target field and the shield image. The text returned
		// by setPickedDate is what the caller masks into the field.
		DialogoCalendario dialogoCalendario = new DialogoCalendario(annoFabricacion,fecha, this.getImagenEscudo());
		return dialogoCalendario.setPickedDate();
	}

	/**
	 * 
	 * @param (ItemEvent)e - contiene el mensaje seleccionado en el Jcombo de salida.
	 */
	@Override public void itemStateChanged(ItemEvent e) {
		try{
			// Logging the source is wrapped in a try that ignores any exception, so tracing cannot
			// break the handler.
			log.trace("itemStateChanged ["+e.getSource()+"]");
		}catch (Exception ex) { /* NADA */ }		

		if ( e.getSource() == this.jframe.getPanelMensajes()) {
			final Mensaje mensaje = (Mensaje) e.getItem();
					// Maps the message section to a tab index. Sections 00-04 map to tabs 0-4,
					// 08-12 to tab 5 and 13 to tab 6. For example, section "10" gives "05" and
					// selects tab index 5.
					String pestana = "";
					if ( ConstantesSeccionesModelo.SECCION_INICIO.equals( mensaje.getSeccion() ) ) {
						pestana = "00";
					}
					if ( ConstantesSeccionesModelo.SECCION_IDENTIFICACION_AUTOLIQUIDACION.equals( mensaje.getSeccion() ) || ConstantesSeccionesModelo.SECCION_SUJETO_PASIVO.equals( mensaje.getSeccion() ) ) {
						pestana = "01";
					}						
					if ( ConstantesSeccionesModelo.SECCION_REPRESENTANTE.equals( mensaje.getSeccion() ) ) {
						pestana = "02";
					}
					if ( ConstantesSeccionesModelo.SECCION_TRANSMITENTE.equals( mensaje.getSeccion() ) ) {
						pestana = "03";
					}
					if ( ConstantesSeccionesModelo.SECCION_MEDIO_TRANSPORTE.equals( mensaje.getSeccion() ) ) {
						pestana = "04";
					}
					if ( ConstantesSeccionesModelo.SECCION_AUTOLIQUIDACION_COMPLEMENTARIA.equals( mensaje.getSeccion() ) || ConstantesSeccionesModelo.SECCION_AUTOLIQUIDACION_FUERA_PLAZO.equals( mensaje.getSeccion() ) || ConstantesSeccionesModelo.SECCION_AUTOLIQUIDACION_TIPO_OPERACION.equals( mensaje.getSeccion() ) 
						 || ConstantesSeccionesModelo.SECCION_AUTOLIQUIDACION.equals( mensaje.getSeccion() ) || ConstantesSeccionesModelo.SECCION_AUTOLIQUIDACION_FORMA_PAGO.equals( mensaje.getSeccion() )) {
						pestana = "05";
					}
					if ( ConstantesSeccionesModelo.SECCION_CONTRATO_COMPRA_VENTA.equals( mensaje.getSeccion() ) ) {
						pestana = "06";
					}				
					// A section not listed above leaves pestana as "", and Integer.parseInt("")
					// throws NumberFormatException. Section 00 selects tab index 0.
					jframe.getPanelHoja().getJTabbedPane().setSelectedIndex(Integer.parseInt(pestana) );
					// Deferred to the event thread so the tab switch finishes first. Then tooltips
					// are rebuilt and the component keyed "section:field", with the message's
					// first iterator, gets focus.
					SwingUtilities.invokeLater(new Runnable(){
						public void run(){
							PAModelo620.this.estableceToolTipText();
							PAModelo620.this.jframe.seleccionaComponenteVisiblePonerFoco(PAModelo620.this.bindings.getComponentes().get(mensaje.getSeccion()+":"+ mensaje.getCampo()), mensaje.getIterador1() );
						}
					} );
		}else if ( e.getSource() == this.jframe.getPanelMedioTransporte().getPanelMarcaModelo().getJchkMedioTransporteNOenORMI() ) {
			
			// Selecting not-in-ORMI clears the certificate, opens the value field and shows the
			// notice. For boats it also clears the engine date. The manual brand fields are
			// enabled and the ORMI combos disabled. An empty brand becomes a single space and any
			// other brand becomes empty, so the stored brand always differs from the value it had
			// before.
			if (e.getStateChange() == ItemEvent.SELECTED) {
				if ( bindings.getDeclaracion().isMedioVehiculos() ){ 
					bindings.getDeclaracion().getMedioTransporte().getMedioTransporteVehiculo().setCertificadoValoracionPrevia("");
					this.jframe.getPanelMedioTransporte().getPanelVehiculos().setEnabledValorORMI(true);
					this.jframe.getPanelMedioTransporte().getPanelVehiculos().setEnabledFechaValoracionPrevia(false);
					this.jframe.getPanelMedioTransporte().getPanelVehiculos().activarMensajeConsolidacion(true); // mostrar mensaje
				}else if ( bindings.getDeclaracion().isMedioEmbarcaciones() ){
					bindings.getDeclaracion().getMedioTransporte().getMedioTransporteEmbarcacion().setFechaFabricacionMotor("");										
					this.jframe.getPanelHoja().getPanelMedioTransporte().getPanelEmbarcaciones().setFechaFabricacionMotor();
					SwingUtils.aplicaMascara(this.jframe.getPanelHoja().getPanelMedioTransporte().getPanelEmbarcaciones().getJtxfFechaFabricacionMotor(), bindings.getDeclaracion().getMedioTransporte().getMedioTransporteEmbarcacion().getFechaFabricacionMotor() );
					bindings.getDeclaracion().getMedioTransporte().getMedioTransporteEmbarcacion().setCertificadoValoracionPrevia("");					
					this.jframe.getPanelMedioTransporte().getPanelEmbarcaciones().setEnabledValorORMI(true);
					this.jframe.getPanelMedioTransporte().getPanelEmbarcaciones().setEnabledFechaValoracionPrevia(false);
					this.jframe.getPanelMedioTransporte().getPanelEmbarcaciones().activarMensajeConsolidacion(true); // mostrar mensaje
				}
				this.jframe.getPanelMedioTransporte().getPanelMarcaModelo().setEnabledMarcaModeloNoORMI(true);
				this.jframe.getPanelMedioTransporte().getPanelMarcaModelo().setEnabledMarcaModeloORMI(false);
				if (StringUtils.isEmpty(bindings.getDeclaracion().getMedioTransporte().getMarcaMedioTransporte())) {
					bindings.getDeclaracion().getMedioTransporte().setMarcaMedioTransporte(" ");
				} else {
					bindings.getDeclaracion().getMedioTransporte().setMarcaMedioTransporte("");
				}
			}else { // DESELECCIONADO
				// Deselecting closes the value field and removes the notice; for boats it also
				// clears the engine date. The ORMI combos are enabled, the brand is emptied and
				// the brand list reloaded for the ORMI path.
				if ( bindings.getDeclaracion().isMedioVehiculos() ){ 
					this.jframe.getPanelMedioTransporte().getPanelVehiculos().setEnabledValorORMI(false);
					this.jframe.getPanelMedioTransporte().getPanelVehiculos().activarMensajeConsolidacion(false); // quitar mensaje				
				}else if ( bindings.getDeclaracion().isMedioEmbarcaciones() ){ 
					bindings.getDeclaracion().getMedioTransporte().getMedioTransporteEmbarcacion().setFechaFabricacionMotor("");
					this.jframe.getPanelHoja().getPanelMedioTransporte().getPanelEmbarcaciones().setFechaFabricacionMotor();
					SwingUtils.aplicaMascara(this.jframe.getPanelHoja().getPanelMedioTransporte().getPanelEmbarcaciones().getJtxfFechaFabricacionMotor(), bindings.getDeclaracion().getMedioTransporte().getMedioTransporteEmbarcacion().getFechaFabricacionMotor() );					

					this.jframe.getPanelMedioTransporte().getPanelEmbarcaciones().setEnabledValorORMI(false);
					this.jframe.getPanelMedioTransporte().getPanelEmbarcaciones().activarMensajeConsolidacion(false); // quitar mensaje 
				}
				this.jframe.getPanelMedioTransporte().getPanelMarcaModelo().setEnabledMarcaModeloNoORMI(false);
				this.jframe.getPanelMedioTransporte().getPanelMarcaModelo().setEnabledMarcaModeloORMI(true); 				
				bindings.getDeclaracion().getMedioTransporte().setMarcaMedioTransporte("");

				this.cargaComboMarcasMedioTransporte(bindings.getDeclaracion());
			}
		}// fin de jchkMedioTransporteNOenORMI
		else if ( e.getSource() == this.jframe.getPanelAutoliquidacion().getPanelAutoliquidacionComplementaria().getJchkComplementaria() ) { 
			// Both checks only enable or disable their panels here. Clearing the data is left to
			// the COMPLEMENTARIA and FUERA_PLAZO branches of propertyChange.
			if (e.getStateChange() == ItemEvent.SELECTED) {
				this.jframe.getPanelAutoliquidacion().getPanelAutoliquidacionComplementaria().setHabilitaComplementaria(true);
			}else{
				this.jframe.getPanelAutoliquidacion().getPanelAutoliquidacionComplementaria().setHabilitaComplementaria(false);				
			} 
		}else if ( e.getSource() == this.jframe.getPanelAutoliquidacion().getPanelAutoliquidacionFueraPlazo().getJchkFueraPlazo() ){ 
			if (e.getStateChange() == ItemEvent.SELECTED) {
				this.jframe.getPanelAutoliquidacion().getPanelAutoliquidacionFueraPlazo().setHabilitaFueraPlazo(true);
			}else{ 
				this.jframe.getPanelAutoliquidacion().getPanelAutoliquidacionFueraPlazo().setHabilitaFueraPlazo(false);				
			}		
		}else if ( e.getSource() == this.jframe.getPanelAutoliquidacion().getPanelAutoliquidacionFueraPlazo().getJchkExtemporaneo() ){ 	
			// Ticking extemporáneo shows the surcharge-reduction notice before the flag is set to
			// TRUE. Unticking leaves the clearing to the panel's limpiarExtemporaneo.
			if (e.getStateChange() == ItemEvent.SELECTED) {
				//avisar
				SwingUtils.mostrarDialogoAceptar(this.jframe,
						"<html>El importe de los recargos se reducir\u00e1 en el 25 % siempre que se realice el ingreso total del importe<br/>" 
						+ "de la deuda &nbsp; resultante de la &nbsp; autoliquidaci\u00f3n &nbsp; extempor\u00e1nea &nbsp; al tiempo &nbsp; de su &nbsp; presentaci\u00f3n, o<br/>" 
						+ "siempre que se realice el ingreso total del importe restante del recargo &nbsp; en el plazo del apartado 2<br/>" 
						+ "del art\u00edculo 62 de la Ley 58/2003, abierto con la notificaci\u00f3n de la liquidaci\u00f3n dicho recargo, o en los<br/>" 
						+ "plazos fijados &nbsp; en el acuerdo &nbsp; de aplazamiento o fraccionamiento que &nbsp; la Administraci\u00f3n &nbsp; hubiese<br/>" 
						+ "concedido con garant\u00eda, aval o certificado de  seguro  de  cauci\u00f3n y que el obligado hubiese solicitado<br/>" 
						+ "al tiempo de presentar la autoliquidaci\u00f3n extempor\u00e1nea o con anterioridad a la finalizaci\u00f3n del plazo<br/>" 
						+ "del apartado 2 del art\u00edculo 62 antes citado.<br/>" 
						+ "<br/>" 
						+ "El importe de la reducci\u00f3n practicada de acuerdo con lo dispuesto en &nbsp; este apartado &nbsp; se exigir\u00e1 sin<br/>" 
						+ "m\u00e1s requisito que la notificaci\u00f3n al interesado, cuando no se hayan realizado &nbsp; los ingresos a que se<br/>" 
						+ "refiere el p\u00e1rrafo anterior en los plazos previstos incluidos &nbsp; los &nbsp; correspondientes &nbsp; al &nbsp; acuerdo de<br/>" 
						+ "aplazamiento o fraccionamiento.</html>");					
				bindings.getDeclaracion().getAutoliquidacion620().setExtemporaneo(Boolean.TRUE);
			}else{ 
				this.jframe.getPanelAutoliquidacion().getPanelAutoliquidacionFueraPlazo().limpiarExtemporaneo();
			}
		}
	}


	@Override
	public void keyTyped(KeyEvent e) {}

	@Override
	public void keyReleased(KeyEvent e) {}

	/**
	 * A text field selects its whole content so typing replaces it, and the frame scrolls the
	 * focused component into view.
	 */
	@Override
	public void focusGained(FocusEvent e) {
		log.trace("focusGained [" + e.getSource() + "]");
		if (e.getSource() instanceof JTextField)
			((JTextField) e.getSource()).selectAll();
		jframe.mostrarComponenteVisible(e.getComponent());
	}

	@Override
	public void keyPressed(KeyEvent e) {

	    //******************************************************************
        //Si estamos en el panel del resultado de la autoliquidación pasamos
        //al siguiente campo del IBAN cuando este se completa. 
        //******************************************************************
	    final String componente = e.getComponent().getName();
	    // The name is read now, but the length check is deferred to the event thread, after the
	    // key has been applied to the field. When a group reaches its size, focus moves to the
	    // next group. The sixth group has no next field.
	    SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                if (Iban.Campos.CODIGO_IBAN_GRUPO_1.nombre.equals(componente)) {
                    if (jframe.getPanelAutoliquidacion().getPanelResultadoIngreso().getJtxfIbanIngreso01()
                            .getText().length() == Iban.Campos.CODIGO_IBAN_GRUPO_1.tamano.intValue()) {
                        jframe.getPanelAutoliquidacion().getPanelResultadoIngreso().getJtxfIbanIngreso02()
                                .requestFocusInWindow();
                    }
                } else if (Iban.Campos.CODIGO_IBAN_GRUPO_2.nombre.equals(componente)) {
                    if (jframe.getPanelAutoliquidacion().getPanelResultadoIngreso().getJtxfIbanIngreso02()
                            .getText().length() == Iban.Campos.CODIGO_IBAN_GRUPO_2.tamano.intValue()) {
                        jframe.getPanelAutoliquidacion().getPanelResultadoIngreso().getJtxfIbanIngreso03()
                                .requestFocusInWindow();
                    }
                } else if (Iban.Campos.CODIGO_IBAN_GRUPO_3.nombre.equals(componente)) {
                    if (jframe.getPanelAutoliquidacion().getPanelResultadoIngreso().getJtxfIbanIngreso03()
                            .getText().length() == Iban.Campos.CODIGO_IBAN_GRUPO_3.tamano.intValue()) {
                        jframe.getPanelAutoliquidacion().getPanelResultadoIngreso().getJtxfIbanIngreso04()
                                .requestFocusInWindow();
                    }
                } else if (Iban.Campos.CODIGO_IBAN_GRUPO_4.nombre.equals(componente)) {
                    if (jframe.getPanelAutoliquidacion().getPanelResultadoIngreso().getJtxfIbanIngreso04()
                            .getText().length() == Iban.Campos.CODIGO_IBAN_GRUPO_4.tamano.intValue()) {
                        jframe.getPanelAutoliquidacion().getPanelResultadoIngreso().getJtxfIbanIngreso05()
                                .requestFocusInWindow();
                    }
                } else if (Iban.Campos.CODIGO_IBAN_GRUPO_5.nombre.equals(componente)) {
                    if (jframe.getPanelAutoliquidacion().getPanelResultadoIngreso().getJtxfIbanIngreso05()
                            .getText().length() == Iban.Campos.CODIGO_IBAN_GRUPO_5.tamano.intValue()) {
                        jframe.getPanelAutoliquidacion().getPanelResultadoIngreso().getJtxfIbanIngreso06()
                                .requestFocusInWindow();
                    }
                }
            }
        });

		// Ctrl+V in any enabled IBAN group is consumed, so the field's own paste does not run. The
		// helper then spreads the clipboard across the six groups.
		if (e.getKeyCode() == KeyEvent.VK_V 
                && (e.getModifiers() & InputEvent.CTRL_MASK) != 0){
            
		    JTextField jtxfCampoIban = (JTextField)e.getSource();
            
            if ((e.getSource() == jframe.getPanelAutoliquidacion().getPanelResultadoIngreso().getJtxfIbanIngreso01() ||
                e.getSource() == jframe.getPanelAutoliquidacion().getPanelResultadoIngreso().getJtxfIbanIngreso02() ||
                e.getSource() == jframe.getPanelAutoliquidacion().getPanelResultadoIngreso().getJtxfIbanIngreso03() ||
                e.getSource() == jframe.getPanelAutoliquidacion().getPanelResultadoIngreso().getJtxfIbanIngreso04() ||
                e.getSource() == jframe.getPanelAutoliquidacion().getPanelResultadoIngreso().getJtxfIbanIngreso05() ||
                e.getSource() == jframe.getPanelAutoliquidacion().getPanelResultadoIngreso().getJtxfIbanIngreso06()) &&
                jtxfCampoIban.isEnabled()){
                ArrayList<JTextField> jtxfIban = new ArrayList<JTextField>();
                jtxfIban.add(this.jframe.getPanelAutoliquidacion().getPanelResultadoIngreso().getJtxfIbanIngreso01());
                jtxfIban.add(this.jframe.getPanelAutoliquidacion().getPanelResultadoIngreso().getJtxfIbanIngreso02());
                jtxfIban.add(this.jframe.getPanelAutoliquidacion().getPanelResultadoIngreso().getJtxfIbanIngreso03());
                jtxfIban.add(this.jframe.getPanelAutoliquidacion().getPanelResultadoIngreso().getJtxfIbanIngreso04());
                jtxfIban.add(this.jframe.getPanelAutoliquidacion().getPanelResultadoIngreso().getJtxfIbanIngreso05());
                jtxfIban.add(this.jframe.getPanelAutoliquidacion().getPanelResultadoIngreso().getJtxfIbanIngreso06());
                
                e.consume();
                SwingUtils.accionMenuEmergenteIban(jtxfCampoIban,jtxfIban,SwingUtils.Accion.MENU_PEGAR_IBAN.toString());
            }
        }
		
		//******************************************************************
		//Copia al portapapeles el XML correspondiente a la declaracion
		//(Ctrl + Shift + X)
		//******************************************************************
		if (e.getKeyCode() == KeyEvent.VK_X && 
		        (e.getModifiers() & InputEvent.CTRL_MASK)!=0 && (e.getModifiers() & InputEvent.SHIFT_MASK)!=0){
		    try {
		        // Ctrl+Shift+X copies the XML the module generates for the current declaration to
		        // the clipboard. A module error is shown as a dialog.
		        PAUtils.copiarAlPortapapeles(Locator.getPA().generaXML(bindings.getDeclaracion()));
		    }catch (ModeloComunException mce) {
                SwingUtils.mostrarDialogoError(jframe, mce.getMessage());
            }
		}
	}

	@Override
	public void focusLost(final FocusEvent e) {
		log.trace("focusLost [" + e.getSource() + "]");
		
		if (e.getSource() instanceof JTextField) {
			
		    // The text is captured before any change. It names the rejected NIF in the error
		    // message after the field is cleared.
		    final JTextField source = (JTextField) e.getSource();
			final String valorCampo = source.getText();
			Trigger triggerNIF = null; 

			switch (jframe.getPanelHoja().getJTabbedPane().getSelectedIndex()) {
			// The trigger is chosen only when the field that lost focus is the NIF of the party on
			// the selected tab, under the key "01:", "02:" or "03:" plus the NIF field name. Any
			// other field, or any other tab, leaves it null and nothing happens.
			case 1: triggerNIF = source == bindings.getComponentes().get("01:" + DatosPersonales.Campos.NIF.nombre) ? bindings.getTrigger("01") : null; break;
			case 2: triggerNIF = source == bindings.getComponentes().get("02:" + DatosPersonales.Campos.NIF.nombre) ? bindings.getTrigger("02") : null; break;
			case 3: triggerNIF = source == bindings.getComponentes().get("03:" + DatosPersonales.Campos.NIF.nombre) ? bindings.getTrigger("03") : null; break;
			}

			if(triggerNIF != null){
				final Trigger trig = triggerNIF;
				// A non-empty NIF that fails isNIFValido flushes the section's buffered values,
				// clears the field, shows the error and gives focus back. An empty NIF commits the
				// buffer. A valid NIF changes nothing here.
				if (!StringUtils.isEmpty(source.getText())){ 
					if (!Locator.getPA().isNIFValido(source.getText())){
				    	SwingUtilities.invokeLater(new Runnable() {
				        	public void run() {
				        		trig.triggerFlush();
								source.setText(null);
								SwingUtils.mostrarDialogoError(jframe,
								"<html>El NIF introducido ["	+ valorCampo	+ "] es incorrecto."
								+ (StringUtils.isNotEmpty(source.getText()) ? "<br>Se ha restaurado el campo al valor anterior." : "") + "</html>");
								source.requestFocus();
				        	}
						});
					}
				}else {
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							trig.triggerCommit();
						}
					});
				}
			}
		}
	}
}
