/*
 * Builds the JGoodies presentation models behind the model 600 window, gives each text field its
 * input document, binds every field, check box and combo to a bean property, and lets callers swap
 * the beans shown. inicializa runs four steps in a fixed order. First crearModeloDatos wraps a new
 * declaration and its parts in PresentationModels. Then prepararComponentesAlPanel installs
 * documents and fills the componentes map with section-prefixed keys such as "01:" plus a field
 * name. Next mapearObjetosAlPanel binds components to the models' property value models, and last
 * inyectarListenerModeloDatos registers the caller's listener on the wrapped beans. Since the
 * bindings hold value models and not beans, the set... methods later call setBean to point the
 * same widgets at new objects, refill dependent combo lists through the ComboBoxAdapter fields,
 * and move listeners from old beans to new ones.
 */
package org.bravanor.ext.pa.mod600;

import com.jgoodies.binding.PresentationModel;
import com.jgoodies.binding.value.Trigger;

import java.awt.Component;
import java.beans.PropertyChangeListener;
import java.util.HashMap;
import org.apache.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod600.logica.dto.Autoliquidacion600;
import org.bravanor.ext.pa.mod600.logica.dto.Bien;
import org.bravanor.ext.pa.mod600.logica.dto.BienContinuada;
import org.bravanor.ext.pa.mod600.logica.dto.DatosBien;
import org.bravanor.ext.pa.mod600.logica.dto.DatosBienContinuada;
import org.bravanor.ext.pa.mod600.logica.dto.DatosBienRustico;
import org.bravanor.ext.pa.mod600.logica.dto.DatosBienUrbano;
import org.bravanor.ext.pa.mod600.logica.dto.DatosOperacion;
import org.bravanor.ext.pa.mod600.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod600.logica.dto.DesgloseGarantia;
import org.bravanor.ext.pa.mod600.logica.dto.DesgloseModalidad;
import org.bravanor.ext.pa.mod600.logica.dto.GarantiaHipotecaria;
import org.bravanor.ext.pa.mod600.logica.dto.TransmitenteContinuada;
import org.bravanor.ext.pa.mod600.logica.managers.impl.ModuloPA600Impl;
import org.bravanor.ext.pa.mod600.vista.JFrameModelo600;
import org.bravanor.ext.pa.transmisiones.comun.logica.dto.ActuacionesSujetoPasivo;
import org.bravanor.ext.pa.transmisiones.comun.logica.dto.Autoliquidacion;
import org.bravanor.ext.pa.transmisiones.comun.logica.dto.DatosDocumento;
import org.bravanor.ext.pa.transmisiones.comun.logica.dto.DatosPersonales;
import org.bravanor.ext.pa.transmisiones.comun.logica.dto.Interviniente;
import org.bravanor.ext.pa.transmisiones.comun.vista.paneles.persona.PanelDatosIdentificativosMultiinterviniente;
import org.bravanor.ext.pa.transmisiones.comun.vista.paneles.persona.PanelTotalPorcentajeParticipacion;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos;
import org.bravanor.ext.pa.tributos.logica.dto.Direccion;
import org.bravanor.ext.pa.tributos.logica.dto.Iban;
import org.bravanor.ext.pa.tributos.vista.componentes.ComboBoxAdapter;
import org.bravanor.ext.pa.tributos.vista.componentes.DocumentoNumerico;
import org.bravanor.ext.pa.tributos.vista.utils.TamMaximo;
import org.bravanor.ext.pa.transmisiones.comun.vista.paneles.persona.PanelDatosIdentificativos;
import org.bravanor.ext.pa.transmisiones.comun.vista.paneles.persona.PanelSujetoPasivoActuaciones;
import org.bravanor.ext.pa.mod600.vista.paneles.bien.PanelBienInmuebleUrbano;
import org.bravanor.ext.pa.mod600.vista.paneles.bien.PanelNaturalezaBien;
import org.bravanor.ext.pa.mod600.vista.paneles.operacion.PanelDatosDocumento;
import org.bravanor.ext.pa.mod600.vista.paneles.operacion.PanelDatosObservaciones;
import org.bravanor.ext.pa.mod600.vista.paneles.operacion.PanelDatosOperacion;
import org.bravanor.ext.pa.mod600.vista.paneles.operacion.PanelDatosTarifa;
import org.bravanor.ext.pa.mod600.vista.paneles.bien.PanelBienBienesMuebles;
import org.bravanor.ext.pa.mod600.vista.paneles.bien.PanelBienInmuebleRustico;
import org.bravanor.ext.pa.mod600.vista.paneles.bien.PanelGarantiaHipotecaria;
import org.bravanor.ext.pa.mod600.vista.paneles.operacionContinuada.PanelBienContinuada;
import org.bravanor.ext.pa.mod600.vista.paneles.operacionContinuada.PanelTotalPrecioAdquisicion;
import org.bravanor.ext.pa.mod600.vista.paneles.operacionContinuada.PanelTransmitenteContinuada;
import com.jgoodies.binding.adapter.Bindings;
import com.jgoodies.binding.value.ConverterFactory;
import java.text.Format;
import org.bravanor.ext.pa.mod600.vista.paneles.autoliquidacion.PanelDatosAutoliquidacion;
import org.bravanor.ext.pa.mod600.vista.paneles.autoliquidacion.PanelDatosBaseImponible;
import org.bravanor.ext.pa.mod600.vista.paneles.autoliquidacion.PanelDatosDesgloseGarantias;
import org.bravanor.ext.pa.mod600.vista.paneles.autoliquidacion.PanelDatosFechaDevengo;
import org.bravanor.ext.pa.mod600.vista.paneles.autoliquidacion.PanelDatosModalidadA;
import org.bravanor.ext.pa.mod600.vista.paneles.autoliquidacion.PanelDatosModalidadB;
import org.bravanor.ext.pa.transmisiones.comun.vista.paneles.autoliquidacion.PanelAutoliquidacionComplementaria;
import org.bravanor.ext.pa.transmisiones.comun.vista.paneles.autoliquidacion.PanelAutoliquidacionFueraPlazo;
import org.bravanor.ext.pa.transmisiones.comun.vista.paneles.autoliquidacion.PanelResultadoIngreso;
import org.bravanor.ext.pa.tributos.vista.componentes.FormateadorDecimal;
import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.apache.commons.lang.exception.ExceptionUtils;
import java.util.List;
import org.bravanor.ext.pa.mod600.logica.dto.item.Items600;

/**
 * Crea los modelos de datos del modelo 600 y vincula los componentes de la pantalla,
 * entre ellos los del panel del sujeto pasivo y su subpanel de datos personales y dirección.
 */
@SuppressWarnings("unchecked")
public class Bindings600 {

	/** inicia los logs */
	static Logger log = Logger.getLogger(Bindings600.class);

	/**
	 * Constructor.
	 *
	 * @param moduloPA600
	 *            módulo del modelo 600.
	 */
	public Bindings600( ModuloPA600Impl moduloPA600 ) {

		// Only the module is stored here. Models, adapters, the component map and the frame stay
		// null until inicializa runs. Most getters and setters dereference a model or adapter and
		// so throw NullPointerException before then; getDeclaracion returns null instead.
		this.moduloPA600Impl = moduloPA600;
	}

	/** acceso al módulo. */
	private ModuloPA600Impl moduloPA600Impl = null;

	/** listener de cambios de propiedades */
	private PropertyChangeListener propertyChangeListener = null;

	/** modelo con la declaración final */
	private PresentationModel<Declaracion> modeloDeclaracion = null;

	/** modelo con el interviniente sujeto pasivo */
	private PresentationModel<Interviniente> modeloIntervinienteSujetoPasivo = null;

	/** modelo con el interviniente transmitente */
	private PresentationModel<Interviniente> modeloIntervinienteTransmitente = null;

	/** modelo con los datos personales del sujeto pasivo */
	private PresentationModel<DatosPersonales> modeloDatosSujetoPasivo = null;

	/** modelo con los datos personales del representante */
	private PresentationModel<DatosPersonales> modeloDatosRepresentante = null;

	/** modelo con los datos personales del transmitente */
	private PresentationModel<DatosPersonales> modeloDatosTransmitente = null;

	/** modelo con los datos personales del transmitente operacion continuada */
	private PresentationModel<DatosPersonales> modeloDatosTransmitenteContinuada = null;

	/** modelo con la dirección del sujeto pasivo */
	private PresentationModel<Direccion> modeloDireccionSujetoPasivo = null;

	/** modelo con la dirección del representante */
	private PresentationModel<Direccion> modeloDireccionRepresentante = null;

	/** modelo con la dirección del transmitente */
	private PresentationModel<Direccion> modeloDireccionTransmitente = null;

	/** modelo con la direccion del transmitente continuada */
	private PresentationModel<Direccion> modeloDireccionTransmitenteContinuada = null;

	/** modelo con las actuaciones del sujeto pasivo */
	private PresentationModel<ActuacionesSujetoPasivo> modeloActuacionesSujetoPasivo = null;

	/** modelo con el IBAN de ingreso de las actuaciones del sujeto pasivo */
	private PresentationModel<Iban> modeloIbanActuaciones = null;

	/** modelo con los datos de la operacion */
	private PresentationModel<DatosOperacion> modeloDatosOperacion = null;

	/** modelo con el desglose por modalidad */
	private PresentationModel<DesgloseModalidad> modeloDesgloseModalidad = null;

	/** modelo con el desglose por garantias */
	private PresentationModel<DesgloseGarantia> modeloDesgloseGarantia = null;

	/** modelo con los datos del bien */
	private PresentationModel<Bien> modeloBien = null;

	/** modelo con los datos del bien */
	private PresentationModel<DatosBien> modeloDatosBien = null;

	/** modelo con los datos del bien urbano */
	private PresentationModel<DatosBienUrbano> modeloDatosBienUrbano = null;

	/** modelo con los datos del bien rustico */
	private PresentationModel<DatosBienRustico> modeloDatosBienRustico = null;

	/** modelo con la garantia hipotecaria */
	private PresentationModel<GarantiaHipotecaria> modeloGarantiaHipotecaria = null;

	/** modelo con el bien de la operacion continuada */
	private PresentationModel<BienContinuada> modeloBienContinuada = null;

	/** modelo con los datos del bien de la operacion continuada */
	private PresentationModel<DatosBienContinuada> modeloDatosBienContinuada = null;

	/** modelo con el transmitente de la operacion continuada */
	private PresentationModel<TransmitenteContinuada> modeloTransmitenteContinuada = null;

	/** modelo con los datos de la autoliquidación específica del modelo 600 */
	private PresentationModel<Autoliquidacion600> modeloAutoliquidacion600 = null;

	/** modelo con los datos comunes de la autoliquidación */
	private PresentationModel<Autoliquidacion> modeloAutoliquidacion = null;

	/** modelo con el IBAN de ingreso de la autoliquidación */
	private PresentationModel<Iban> modeloIbanAutoliquidacion = null;

	/** modelo con datos del documento */
	private PresentationModel<DatosDocumento> modeloDatosDocumento = null;

	/** trigger provincia sujeto pasivo */
	private Trigger triggerSujetoPasivo = null;

	/** trigger provincia representante */
	private Trigger triggerRepresentante = null;

	/** trigger provincia transmitente */
	private Trigger triggerTransmitente = null;

	/** combo box adapter municipio sujeto pasivo */
	public ComboBoxAdapter cbaMunicipioSujetoPasivo = null;

	/** combo box adapter municipio representante */
	public ComboBoxAdapter cbaMunicipioRepresentante = null;

	/** combo box adapter municipio transmitente */
	public ComboBoxAdapter cbaMunicipioTransmitente = null;

	/** combo box adapter cod postal sujeto pasivo */
	public ComboBoxAdapter cbaCodigoPostalSujetoPasivo = null;

	/** combo box adapter cod postal representante */
	public ComboBoxAdapter cbaCodigoPostalRepresentante = null;

	/** combo box adapter cod postal transmitente */
	public ComboBoxAdapter cbaCodigoPostalTransmitente = null;

	/** combo box adapter forma de pago de las actuaciones */
	public ComboBoxAdapter cbaFormaPagoActuaciones = null;

	/** combo box adapter concepto */
	public ComboBoxAdapter cbaConcepto = null;

	/** combo box adapter tipo operacion */
	public ComboBoxAdapter cbaTipoOperacion = null;

	/** combo box adapter naturaleza bien */
	public ComboBoxAdapter cbaNaturalezaBien = null;

	/** combo box adapter tipo bien urbano */
	public ComboBoxAdapter cbaTipoBienUrbano = null;

	/** combo box adapter tipo bien rustico */
	public ComboBoxAdapter cbaTipoBienRustico = null;

	/** combo box adapter tipo bien mueble */
	public ComboBoxAdapter cbaTipoBienMueble = null;

	/** combo box adapter provincia bien urbano */
	public ComboBoxAdapter cbaProvinciaBienUrbano = null;

	/** combo box adapter municipio bien urbano */
	public ComboBoxAdapter cbaMunicipioBienUrbano = null;

	/** combo box adapter codigo postal bien urbano */
	public ComboBoxAdapter cbaCodigoPostalBienUrbano = null;

	/** combo box adapter provincia bien rustico */
	public ComboBoxAdapter cbaProvinciaBienRustico = null;

	/** combo box adapter municipio bien rustico */
	public ComboBoxAdapter cbaMunicipioBienRustico = null;

	/** combo box adapter municipio bien continuada */
	public ComboBoxAdapter cbaMunicipioContinuada = null;

	/** combo box adapter codigo postal bien continuada */
	public ComboBoxAdapter cbaCodigoPostalContinuada = null;

	/** combo box adapter tipo de documento */
	public ComboBoxAdapter cbaTipoDocumento = null;

	/** combo box adapter provincia del documento */
	public ComboBoxAdapter cbaProvinciaDocumento = null;

	/** combo box adapter municipio del documento */
	public ComboBoxAdapter cbaMunicipioDocumento = null;

	/** combo box adapter notario */
	public ComboBoxAdapter cbaNotario = null;

	/** combo box adapter forma pago */
	public ComboBoxAdapter cbaFormaPago = null;

	/** ventana principal */
	public JFrameModelo600 jframe = null;

	/** HashMap de los componentes de la pantalla. */
	HashMap<String, Component> componentes = null;

	/**
	 * Inicializa los componentes.
	 *
	 * @param jframe
	 *            JFrameModel600 frame.
	 * @param propertyChangeListener
	 *            PropertyChangeListener.
	 * @throws ModeloComunException
	 *             si falla el mapeo de los objetos al panel.
	 */
	public void inicializa( JFrameModelo600 jframe, PropertyChangeListener propertyChangeListener ) throws ModeloComunException {

		// inicializa los triggers
		this.triggerSujetoPasivo = new Trigger();
		// One Trigger per person section. crearModeloDatos hands them to the personal-data
		// PresentationModels, so they must exist before step 1 runs. getTrigger later returns them
		// by the section codes "01", "02" and "03", the same prefixes used in the componentes
		// keys.
		this.triggerRepresentante = new Trigger();
		this.triggerTransmitente = new Trigger();

		// The frame must be stored before step 2, because every prepararComponentes... and
		// mapearObjetos... method reaches its panels through this field.
		this.jframe = jframe;

		// Kept for step 4 and for the set... methods, which detach it from the old parent bean and
		// attach it to the new one each time a bean is swapped.
		this.propertyChangeListener = propertyChangeListener;

		// 1. Creamos los modelos de datos asociados a la declaracion
		crearModeloDatos();

		// 2. Preparar los componentes de los paneles
		this.prepararComponentesAlPanel();

		// 3. Mapear los objetos al panel
		mapearObjetosAlPanel();

		// 4. Inyectar los listeners en el modelo de datos
		inyectarListenerModeloDatos();
	}

	/**
	 * Crea los modelos de datos a partir de la declaración, formados por los modelos de objetos compuestos asociados a cada panel.
	 */
	private void crearModeloDatos() {

		// Creamos una nueva declaracion
		Declaracion declaracion = this.moduloPA600Impl.crearNuevaDeclaracion();
		// The declaration comes from the module. The representative, operation data, document data
		// and autoliquidación models below wrap parts read from this same object, so edits to
		// those fields land inside the declaration itself.
		this.modeloDeclaracion = new PresentationModel<Declaracion>(declaracion);

		// Creamos el sujeto pasivo
		Interviniente intervinienteSujetoPasivo = new Interviniente();
		// The taxpayer interviniente is a fresh object, not one read from the declaration. Its
		// data, address, actuaciones and IBAN models wrap its parts, and callers reach the edited
		// object through getIntervinienteSujetoPasivo.
		this.modeloIntervinienteSujetoPasivo = new PresentationModel<Interviniente>(intervinienteSujetoPasivo);

		// Creamos el transmitente
		Interviniente intervinienteTransmitente = new Interviniente();
		// Likewise a standalone transmitente, read back with getIntervinienteTransmitente and
		// replaced with setIntervinienteTransmitente.
		this.modeloIntervinienteTransmitente = new PresentationModel<Interviniente>(intervinienteTransmitente);

		// Asociamos los modelos
		this.modeloDatosSujetoPasivo = new PresentationModel<DatosPersonales>(intervinienteSujetoPasivo.getDatosPersonales(),
				this.triggerSujetoPasivo);
		// These part models hold the objects the interviniente returns now. Swapping the parent
		// model alone does not change them, which is why setIntervinienteSujetoPasivo re-points
		// each one with its own setBean call.
		this.modeloDireccionSujetoPasivo = new PresentationModel<Direccion>(intervinienteSujetoPasivo.getDireccion());
		this.modeloActuacionesSujetoPasivo = new PresentationModel<ActuacionesSujetoPasivo>(
				intervinienteSujetoPasivo.getActuaciones());
		// The IBAN model reaches two levels down, through the actuaciones to their ingreso IBAN,
		// so the six IBAN group fields of the actuaciones subpanel bind to that nested object.
		this.modeloIbanActuaciones = new PresentationModel<Iban>(intervinienteSujetoPasivo.getActuaciones().getIbanIngreso());

		// The representative is the only person taken from the declaration. Its personal-data
		// model gets triggerRepresentante as trigger channel, as the taxpayer and transmitente
		// models get theirs.
		this.modeloDatosRepresentante = new PresentationModel<DatosPersonales>(declaracion.getRepresentante()
				.getDatosPersonales(), this.triggerRepresentante);
		this.modeloDireccionRepresentante = new PresentationModel<Direccion>(declaracion.getRepresentante().getDireccion());

		// The transmitente personal-data model uses triggerTransmitente, which getTrigger hands
		// out for section "03".
		this.modeloDatosTransmitente = new PresentationModel<DatosPersonales>(intervinienteTransmitente
				.getDatosPersonales(), this.triggerTransmitente);
		this.modeloDireccionTransmitente = new PresentationModel<Direccion>(intervinienteTransmitente.getDireccion());

		// Operation data is shared by the operation panel and by the fecha de devengo subpanel of
		// autoliquidación. Both are bound later through this one model, so both edit the same
		// object.
		this.modeloDatosOperacion = new PresentationModel<DatosOperacion>(declaracion.getDatosOperacion());

		this.modeloDatosDocumento = new PresentationModel<DatosDocumento>(declaracion.getDatosDocumento());

		// A standalone Bien. Its four part models (general data, urban data, rustic data and
		// mortgage guarantee) wrap the parts it holds now. setBien later re-points them, some only
		// depending on the naturaleza code.
		Bien bien = new Bien();
		this.modeloBien = new PresentationModel<Bien>(bien);
		this.modeloDatosBien = new PresentationModel<DatosBien>(bien.getDatosBien());
		this.modeloDatosBienUrbano = new PresentationModel<DatosBienUrbano>(bien.getDatosBienUrbano());
		this.modeloDatosBienRustico = new PresentationModel<DatosBienRustico>(bien.getDatosBienRustico());
		this.modeloGarantiaHipotecaria = new PresentationModel<GarantiaHipotecaria>(bien.getGarantiaHipotecaria());

		// The modalidad and garantía breakdowns are nested inside the declaration's
		// Autoliquidacion600, so setDeclaracion re-points them whenever the declaration changes.
		this.modeloDesgloseModalidad = new PresentationModel<DesgloseModalidad>(declaracion.getAutoliquidacion600()
				.getDesgloseModalidad());

		this.modeloDesgloseGarantia = new PresentationModel<DesgloseGarantia>(declaracion.getAutoliquidacion600()
				.getDesgloseGarantia());

		// The operación continuada bien and its transmitente are standalone objects. Each has its
		// own setter, which re-points the nested models.
		BienContinuada bienContinuada = new BienContinuada();
		this.modeloBienContinuada = new PresentationModel<BienContinuada>(bienContinuada);
		this.modeloDatosBienContinuada = new PresentationModel<DatosBienContinuada>(bienContinuada.getDatosBienContinuada());

		TransmitenteContinuada transmitenteContinuada = new TransmitenteContinuada();
		this.modeloTransmitenteContinuada = new PresentationModel<TransmitenteContinuada>(transmitenteContinuada);
		// The continuada transmitente's personal-data and address models reach through
		// getDatosTransmitenteContinuada. Unlike the other personal-data models, this one is
		// created without a trigger channel.
		this.modeloDatosTransmitenteContinuada = new PresentationModel<DatosPersonales>(transmitenteContinuada
				.getDatosTransmitenteContinuada().getDatosPersonales());
		this.modeloDireccionTransmitenteContinuada = new PresentationModel<Direccion>(transmitenteContinuada
				.getDatosTransmitenteContinuada().getDireccion());

		// This model and modeloAutoliquidacion wrap the same Autoliquidacion600 object. This typed
		// one binds the 600-specific properties: observaciones, base, cuotas and cuota fija.
		this.modeloAutoliquidacion600 = new PresentationModel<Autoliquidacion600>(declaracion.getAutoliquidacion600());

		// Typed on the common Autoliquidacion class, which compiles only because
		// Autoliquidacion600 is assignable to it. The complementaria, fuera de plazo, ingreso and
		// forma de pago bindings use this model.
		this.modeloAutoliquidacion = new PresentationModel<Autoliquidacion>(declaracion.getAutoliquidacion600());

		// The IBAN for paying the autoliquidación. It is separate from the actuaciones IBAN of the
		// taxpayer, although both bind the same six Iban group properties.
		this.modeloIbanAutoliquidacion = new PresentationModel<Iban>(declaracion.getAutoliquidacion600().getIbanIngreso());

	}

	/**
	 * Mapea los objetos de la pantalla para su luego relleno.
	 */
	protected void prepararComponentesAlPanel() {

		// A new map on each call, so running prepararComponentesAlPanel again drops earlier
		// entries. Keys are a two-digit section code, a colon and the field name from the Campos
		// descriptors; for example, "02:" plus the NIF name keys the representative NIF field.
		this.componentes = new HashMap<String, Component>();

		// Preparar los componentes de los distintos paneles que componen la pantalla.
		prepararComponentesAlPanelSujetoPasivo();
		// The calls below only install documents and register components; no value model is
		// touched yet. Their order matters only where two subpanels put the same key, because a
		// HashMap keeps the later put.
		prepararComponentesAlPanelRepresentante();
		prepararComponentesAlPanelTransmitente();
		prepararComponentesAlPanelOperacion();
		prepararComponentesAlPanelBien();
		prepararComponentesAlPanelOperacionContinuada();
		prepararComponentesAlPanelAutoliquidacion();
	}

	/**
	 * Mapea los objetos del panel del sujeto pasivo.
	 */
	protected void prepararComponentesAlPanelSujetoPasivo() {

		// Fetched before the subpanels are prepared but used only after them, when the total
		// percentage field gets its numeric document.
		PanelTotalPorcentajeParticipacion ptpp = this.jframe.getPanelSujetoPasivo()
				.getPanelTotalPorcentajeParticipacion();

		// Componentes "especiales". Usamos String + Component.
		this.componentes.put("01:" + DeclaracionBaseTributos.Campos.COD_ADMINISTRACION.nombre, this.jframe
				.getPanelSujetoPasivo().getPanelCabecera().getPanelAdministracion().getJcmbAdministracion());

		// Taxpayer personal data and address share one subpanel, and the actuaciones fields sit in
		// another. Both register their components under the "01:" prefix.
		prepararComponentesAlSubpanelDatosSujetoPasivo();
		prepararComponentesAlSubpanelSujetoPasivoActuaciones();

		// The 3 and 2 pair given to DocumentoNumerico matches the FormateadorDecimal(3, 2) used
		// when this field is bound in mapearObjetosAlPanelSujetoPasivo. This keeps the text the
		// field accepts and the text the converter parses in the same shape.
		ptpp.getJtxfTotalPorcentajeParticipacion().setDocument(
				new DocumentoNumerico(false, 3, 2, false));
		// The total lives on the declaration, not on an interviniente. It is bound to
		// modeloDeclaracion even though the field sits in the taxpayer panel.
		this.componentes.put("01:" + Declaracion.Campos.TOTAL_PORCENTAJE_PARTICIPACION_SUJETO_PASIVO.nombre, ptpp
				.getJtxfTotalPorcentajeParticipacion());
	}

	/**
	 * Mapea los objetos del panel de datos del sujeto pasivo.
	 */
	protected void prepararComponentesAlSubpanelDatosSujetoPasivo() {
		// Obtenemos el panel de datos identificativos.
		PanelDatosIdentificativosMultiinterviniente psp = null;
		// Reached through the interviniente panel's edit-entity panel. The transmitente uses a
		// panel of the same class, reached the same way, under the "03:" prefix.
		psp = this.jframe.getPanelSujetoPasivo().getPanelIntervinienteSujetoPasivo().getPanelEdicionEntidad()
				.getPanelDatosIdentificativosMultiinterviniente();

		// Same 3 and 2 numeric document as the totals, paired with FormateadorDecimal(3, 2) in
		// mapearObjetosAlSubpanelDatosSujetoPasivo.
		psp.getJtxfPorcentajeParticipacion().setDocument(
				new DocumentoNumerico(false, 3, 2, false));
		this.componentes.put("01:" + DatosPersonales.Campos.PORCENTAJE_PARTICIPACION.nombre, psp
				.getJtxfPorcentajeParticipacion());
		// Text fields get a TamMaximo built from the tamano and formato of the matching Campos
		// entry. Changing a limit in the descriptor therefore changes the field without touching
		// this class.
		psp.getJtxfNif().setDocument(
				new TamMaximo(DatosPersonales.Campos.NIF.tamano, true, DatosPersonales.Campos.NIF.formato));
		this.componentes.put("01:" + DatosPersonales.Campos.NIF.nombre, psp.getJtxfNif());
		// The name field takes its size from NOMBRE_LONGITUD_LARGA but its format and map key from
		// NOMBRE. The representative, transmitente and continuada transmitente name fields use the
		// same mix.
		psp.getJtxfNombre().setDocument(
				new TamMaximo(DatosPersonales.Campos.NOMBRE_LONGITUD_LARGA.tamano, true, DatosPersonales.Campos.NOMBRE.formato));
		this.componentes.put("01:" + DatosPersonales.Campos.NOMBRE.nombre, psp.getJtxfNombre());
		psp.getJtxfFechaNacimiento().setDocument(
				new TamMaximo(DatosPersonales.Campos.FECHA_NACIMIENTO.tamano, true,
						DatosPersonales.Campos.FECHA_NACIMIENTO.formato));
		this.componentes.put("01:" + DatosPersonales.Campos.FECHA_NACIMIENTO.nombre, psp.getJtxfFechaNacimiento());
		// Combos get no document here. They are only registered now and receive their items and
		// value model in the mapping step.
		this.componentes.put("01:" + Direccion.Campos.COD_SIGLA.nombre, psp.getJcmbTipoVia());
		psp.getJtxfNombreVia().setDocument(
				new TamMaximo(Direccion.Campos.NOMBRE_VIA.tamano, true, Direccion.Campos.NOMBRE_VIA.formato));
		this.componentes.put("01:" + Direccion.Campos.NOMBRE_VIA.nombre, psp.getJtxfNombreVia());
		psp.getJtxfNumero().setDocument(
				new TamMaximo(Direccion.Campos.NUMERO.tamano, true, Direccion.Campos.NUMERO.formato));
		this.componentes.put("01:" + Direccion.Campos.NUMERO.nombre, psp.getJtxfNumero());
		psp.getJtxfEscalera().setDocument(
				new TamMaximo(Direccion.Campos.ESCALERA.tamano, true, Direccion.Campos.ESCALERA.formato));
		this.componentes.put("01:" + Direccion.Campos.ESCALERA.nombre, psp.getJtxfEscalera());
		psp.getJtxfPiso()
				.setDocument(new TamMaximo(Direccion.Campos.PISO.tamano, true, Direccion.Campos.PISO.formato));
		this.componentes.put("01:" + Direccion.Campos.PISO.nombre, psp.getJtxfPiso());
		psp.getJtxfPuerta().setDocument(
				new TamMaximo(Direccion.Campos.PUERTA.tamano, true, Direccion.Campos.PUERTA.formato));
		this.componentes.put("01:" + Direccion.Campos.PUERTA.nombre, psp.getJtxfPuerta());
		// Country, province and municipality combos are registered under the Direccion field
		// names. In the mapping step the province combo receives the full province list, while the
		// municipality combo starts with one empty item until setIntervinienteSujetoPasivo fills
		// it.
		this.componentes.put("01:" + Direccion.Campos.COD_PAIS.nombre, psp.getJcmbPais());
		this.componentes.put("01:" + Direccion.Campos.COD_PROVINCIA.nombre, psp.getJcmbProvincia());
		this.componentes.put("01:" + Direccion.Campos.COD_MUNICIPIO.nombre, psp.getJcmbMunicipio());
		psp.getJtxfMunicipioExtranjero().setDocument(
				new TamMaximo(Direccion.Campos.MUNICIPIO_EXTRANJERO.tamano, true,
						Direccion.Campos.MUNICIPIO_EXTRANJERO.formato));
		this.componentes.put("01:" + Direccion.Campos.MUNICIPIO_EXTRANJERO.nombre, psp.getJtxfMunicipioExtranjero());
		this.componentes.put("01:" + Direccion.Campos.COD_POSTAL.nombre, psp.getJcmbCodPostal());
		psp.getJtxfTelefono().setDocument(
				new TamMaximo(Direccion.Campos.TELEFONO.tamano, true, Direccion.Campos.TELEFONO.formato));
		this.componentes.put("01:" + Direccion.Campos.TELEFONO.nombre, psp.getJtxfTelefono());
		psp.getJtxfEmail().setDocument(
				new TamMaximo(Direccion.Campos.EMAIL.tamano, true, Direccion.Campos.EMAIL.formato));
		this.componentes.put("01:" + Direccion.Campos.EMAIL.nombre, psp.getJtxfEmail());
	}

    
    /**
     * Prepara los componentes individualmente del panel Sujeto pasivo actuaciones.
     */
    protected void prepararComponentesAlSubpanelSujetoPasivoActuaciones()
    {
        // The actuaciones subpanel holds the complementaria data, a payment-method combo and the
        // six IBAN group fields, all under the taxpayer's "01:" prefix.
        PanelSujetoPasivoActuaciones pspa = jframe.getPanelSujetoPasivo()
                .getPanelIntervinienteSujetoPasivo().getPanelEdicionEntidad()
                .getPanelSujetoPasivoActuaciones();

        // Justificante and date limits come from ActuacionesSujetoPasivo.Campos. They are the
        // taxpayer-level counterparts of the Autoliquidacion complementaria fields registered
        // under "07:".
        pspa.getJtxfJustificanteComplementaria().setDocument(new TamMaximo(
                ActuacionesSujetoPasivo.Campos.
                        JUSTIFICANTE_COMPLEMENTARIA.tamano,
                true, ActuacionesSujetoPasivo.Campos.
                JUSTIFICANTE_COMPLEMENTARIA.formato));
        componentes.put("01:" + ActuacionesSujetoPasivo.Campos.
                JUSTIFICANTE_COMPLEMENTARIA.nombre, 
                pspa.getJtxfJustificanteComplementaria());
        
        pspa.getJtxfFechaComplementaria().setDocument(new TamMaximo(
                ActuacionesSujetoPasivo.Campos.FECHA_COMPLEMENTARIA.tamano,
                true,
                ActuacionesSujetoPasivo.
                Campos.FECHA_COMPLEMENTARIA.formato));
        componentes.put("01:" + ActuacionesSujetoPasivo.Campos.
                FECHA_COMPLEMENTARIA.nombre, pspa.getJtxfFechaComplementaria());

        // The complementaria amount uses the 12 and 2 numeric document, paired with
        // FormateadorDecimal(12, 2) in mapearObjetosAlSubpanelSujetoPasivoActuaciones.
        pspa.getJtxfCuotaIngresada().setDocument(new DocumentoNumerico(
                false, 12, 2, false));
        componentes.put("01:" + ActuacionesSujetoPasivo.Campos.
                CUOTA_INGRESADA_COMPLEMENTARIA.nombre, 
                pspa.getJtxfCuotaIngresada());
        
        componentes.put("01:" + ActuacionesSujetoPasivo.Campos.
                FORMA_PAGO_ACTUACIONES.nombre, pspa.getJcmbFormaPago());

        // Each IBAN group field is limited by its own Iban.Campos entry. The autoliquidación IBAN
        // uses the same field names, but the "01:" prefix keeps these keys apart from its "07:"
        // entries.
        pspa.getJtxfIbanIngreso01().setDocument(new TamMaximo(Iban.Campos.
                CODIGO_IBAN_GRUPO_1.tamano, true, Iban.Campos.
                CODIGO_IBAN_GRUPO_1.formato));
        componentes.put("01:" + Iban.Campos.CODIGO_IBAN_GRUPO_1.nombre, 
                pspa.getJtxfIbanIngreso01());

        pspa.getJtxfIbanIngreso02().setDocument(new TamMaximo(Iban.Campos.
                CODIGO_IBAN_GRUPO_2.tamano, true, 
                Iban.Campos.CODIGO_IBAN_GRUPO_2.formato));
        componentes.put("01:" + Iban.Campos.CODIGO_IBAN_GRUPO_2.nombre, 
                pspa.getJtxfIbanIngreso02());

        pspa.getJtxfIbanIngreso03().setDocument(new TamMaximo(Iban.Campos.
                CODIGO_IBAN_GRUPO_3.tamano, true, 
                Iban.Campos.CODIGO_IBAN_GRUPO_3.formato));
        componentes.put("01:" + Iban.Campos.CODIGO_IBAN_GRUPO_3.nombre, 
                pspa.getJtxfIbanIngreso03());

        pspa.getJtxfIbanIngreso04().setDocument(new TamMaximo(Iban.Campos.
                CODIGO_IBAN_GRUPO_4.tamano, true, 
                Iban.Campos.CODIGO_IBAN_GRUPO_4.formato));
        componentes.put("01:" + Iban.Campos.CODIGO_IBAN_GRUPO_4.nombre, 
                pspa.getJtxfIbanIngreso04());

        pspa.getJtxfIbanIngreso05().setDocument(new TamMaximo(Iban.Campos.
                CODIGO_IBAN_GRUPO_5.tamano, true, Iban.Campos.
                CODIGO_IBAN_GRUPO_5.formato));
        componentes.put("01:" + Iban.Campos.CODIGO_IBAN_GRUPO_5.nombre, 
                pspa.getJtxfIbanIngreso05());

        pspa.getJtxfIbanIngreso06().setDocument(new TamMaximo(Iban.Campos.
                CODIGO_IBAN_GRUPO_6.tamano, true, 
                Iban.Campos.CODIGO_IBAN_GRUPO_6.formato));
        componentes.put("01:" + Iban.Campos.CODIGO_IBAN_GRUPO_6.nombre, 
                pspa.getJtxfIbanIngreso06());
    }

    /**
     * Prepara los componentes individualmente del panel Representante.
     */
    protected void prepararComponentesAlPanelRepresentante()
    {
        // The representative panel is a PanelDatosIdentificativos, not the multi-interviniente
        // variant. It has no participation percentage or birth date fields and registers fewer
        // keys than sections 01 and 03.
        PanelDatosIdentificativos pr = 
                jframe.getPanelRepresentante().getPanelDatosRepresentante();

        pr.getJtxfNif().setDocument(new TamMaximo(
                DatosPersonales.Campos.NIF.tamano, true,
                DatosPersonales.Campos.NIF.formato));
        componentes.put("02:" + DatosPersonales.Campos.NIF.nombre, 
                pr.getJtxfNif());
        pr.getJtxfNombre().setDocument(new TamMaximo(
                DatosPersonales.Campos.NOMBRE_LONGITUD_LARGA.tamano, true,
                DatosPersonales.Campos.NOMBRE.formato));
        componentes.put("02:" + DatosPersonales.Campos.NOMBRE.nombre, 
                pr.getJtxfNombre());
        
        componentes.put("02:" + Direccion.Campos.COD_SIGLA.nombre, 
                pr.getJcmbTipoVia());
        pr.getJtxfNombreVia().setDocument(new TamMaximo(Direccion.Campos.
                NOMBRE_VIA.tamano, true, Direccion.Campos.NOMBRE_VIA.formato));
        componentes.put("02:" + Direccion.Campos.NOMBRE_VIA.nombre, 
                pr.getJtxfNombreVia());
        pr.getJtxfNumero().setDocument(new TamMaximo(Direccion.Campos.NUMERO.
                tamano, true, Direccion.Campos.NUMERO.formato));
        componentes.put("02:" + Direccion.Campos.NUMERO.nombre, 
                pr.getJtxfNumero());
        pr.getJtxfEscalera().setDocument(new TamMaximo(Direccion.Campos.
                ESCALERA.tamano, true, Direccion.Campos.ESCALERA.formato));
        componentes.put("02:" + Direccion.Campos.ESCALERA.nombre, 
                pr.getJtxfEscalera());
        pr.getJtxfPiso().setDocument(new TamMaximo(Direccion.Campos.PISO.
                tamano, true, Direccion.Campos.PISO.formato));
        componentes.put("02:" + Direccion.Campos.PISO.nombre, pr.getJtxfPiso());
        pr.getJtxfPuerta().setDocument(new TamMaximo(Direccion.Campos.PUERTA.
                tamano, true, Direccion.Campos.PUERTA.formato));
        componentes.put("02:" + Direccion.Campos.PUERTA.nombre, 
                pr.getJtxfPuerta());
        
        // Same country, province and municipality trio as the taxpayer, under "02:". The
        // municipality and postcode combos here are the ones setDeclaracion refills from the
        // representative's stored codes.
        componentes.put("02:" + Direccion.Campos.COD_PAIS.nombre, 
                pr.getJcmbPais());
        componentes.put("02:" + Direccion.Campos.COD_PROVINCIA.nombre, 
                pr.getJcmbProvincia());
        componentes.put("02:" + Direccion.Campos.COD_MUNICIPIO.nombre, 
                pr.getJcmbMunicipio());
        
        pr.getJtxfMunicipioExtranjero().setDocument(new TamMaximo(Direccion.
                Campos.MUNICIPIO_EXTRANJERO.tamano, true, 
                Direccion.Campos.MUNICIPIO_EXTRANJERO.formato));
        componentes.put("02:" + Direccion.Campos.MUNICIPIO_EXTRANJERO.nombre, 
                pr.getJtxfMunicipioExtranjero());

        componentes.put("02:" + Direccion.Campos.COD_POSTAL.nombre, 
                pr.getJcmbCodPostal());
        pr.getJtxfTelefono().setDocument(new TamMaximo(Direccion.Campos.
                TELEFONO.tamano, true, Direccion.Campos.TELEFONO.formato));
        componentes.put("02:" + Direccion.Campos.TELEFONO.nombre, 
                pr.getJtxfTelefono());
        pr.getJtxfEmail().setDocument(new TamMaximo(Direccion.Campos.
                EMAIL.tamano, true, Direccion.Campos.EMAIL.formato));
        componentes.put("02:" + Direccion.Campos.EMAIL.nombre, 
                pr.getJtxfEmail());
    }

    /**
     * Prepara los componentes individualmente del panel Transmitente.
     */
    protected void prepararComponentesAlPanelTransmitente()
    {
        // Same layout as the taxpayer panel: a subpanel of personal data plus a declaration-level
        // total percentage field with the 3 and 2 document.
        PanelTotalPorcentajeParticipacion ptpp = jframe
                .getPanelTransmitente().
                getPanelTotalPorcentajeParticipacion();

        prepararComponentesAlSubpanelTransmitente();

        ptpp.getJtxfTotalPorcentajeParticipacion().setDocument(
                new DocumentoNumerico(false, 3, 2, false));
        // Unlike the personal fields, this total is a declaration property and is bound later to
        // modeloDeclaracion.
        componentes.put("03:" + Declaracion.Campos.
                TOTAL_PORCENTAJE_PARTICIPACION_TRANSMITENTE.nombre, ptpp.
                getJtxfTotalPorcentajeParticipacion());
    }

    /**
     * Prepara los componentes individualmente del subpanel Transmitente.
     */
    protected void prepararComponentesAlSubpanelTransmitente()
    {
        // Follows prepararComponentesAlSubpanelDatosSujetoPasivo field by field with the "03:"
        // prefix, using the same TamMaximo limits and the same 3 and 2 document for the
        // percentage.
        PanelDatosIdentificativosMultiinterviniente pt = jframe
                .getPanelTransmitente().getPanelIntervinienteTransmitente()
                .getPanelEdicionEntidad()
                .getPanelDatosIdentificativosMultiinterviniente();

        pt.getJtxfPorcentajeParticipacion().setDocument(
                new DocumentoNumerico(false, 3, 2, false));
        componentes.put("03:" + DatosPersonales.Campos.
                PORCENTAJE_PARTICIPACION.nombre, 
                pt.getJtxfPorcentajeParticipacion());
        pt.getJtxfNif().setDocument(new TamMaximo(
                DatosPersonales.Campos.NIF.tamano, true, 
                DatosPersonales.Campos.NIF.formato));
        componentes.put("03:" + DatosPersonales.Campos.NIF.nombre, 
                pt.getJtxfNif());
        pt.getJtxfNombre().setDocument(new TamMaximo(
                DatosPersonales.Campos.NOMBRE_LONGITUD_LARGA.tamano, 
                true, DatosPersonales.Campos.NOMBRE.formato));
        componentes.put("03:" + DatosPersonales.Campos.NOMBRE.nombre, 
                pt.getJtxfNombre());
        pt.getJtxfFechaNacimiento().setDocument(new TamMaximo(
                DatosPersonales.Campos.FECHA_NACIMIENTO.tamano, 
                true, 
                DatosPersonales.Campos.FECHA_NACIMIENTO.formato));
        componentes.put("03:" + DatosPersonales.Campos.FECHA_NACIMIENTO.nombre, 
                pt.getJtxfFechaNacimiento());
        
        componentes.put("03:" + Direccion.Campos.COD_SIGLA.nombre, 
                pt.getJcmbTipoVia());
        pt.getJtxfNombreVia().setDocument(new TamMaximo(Direccion.Campos.
                NOMBRE_VIA.tamano, true, Direccion.Campos.NOMBRE_VIA.formato));
        componentes.put("03:" + Direccion.Campos.NOMBRE_VIA.nombre, 
                pt.getJtxfNombreVia());
        pt.getJtxfNumero().setDocument(new TamMaximo(Direccion.Campos.NUMERO.
                tamano, true, Direccion.Campos.NUMERO.formato));
        componentes.put("03:" + Direccion.Campos.NUMERO.nombre, 
                pt.getJtxfNumero());
        pt.getJtxfEscalera().setDocument(new TamMaximo(Direccion.Campos.
                ESCALERA.tamano, true, Direccion.Campos.ESCALERA.formato));
        componentes.put("03:" + Direccion.Campos.ESCALERA.nombre, 
                pt.getJtxfEscalera());
        pt.getJtxfPiso().setDocument(new TamMaximo(Direccion.Campos.PISO.
                tamano, true, Direccion.Campos.PISO.formato));
        componentes.put("03:" + Direccion.Campos.PISO.nombre, pt.getJtxfPiso());
        pt.getJtxfPuerta().setDocument(new TamMaximo(
                Direccion.Campos.PUERTA.tamano, true, 
                Direccion.Campos.PUERTA.formato));
        componentes.put("03:" + Direccion.Campos.PUERTA.nombre, 
                pt.getJtxfPuerta());
        
        componentes.put("03:" + Direccion.Campos.COD_PAIS.nombre, 
                pt.getJcmbPais());
        componentes.put("03:" + Direccion.Campos.COD_PROVINCIA.nombre, 
                pt.getJcmbProvincia());
        componentes.put("03:" + Direccion.Campos.COD_MUNICIPIO.nombre, 
                pt.getJcmbMunicipio());
        
        pt.getJtxfMunicipioExtranjero().setDocument(new TamMaximo(
                Direccion.Campos.MUNICIPIO_EXTRANJERO.tamano, true, Direccion.
                Campos.MUNICIPIO_EXTRANJERO.formato));
        componentes.put("03:" + Direccion.Campos.MUNICIPIO_EXTRANJERO.nombre, 
                pt.getJtxfMunicipioExtranjero());

        componentes.put("03:" + Direccion.Campos.COD_POSTAL.nombre, 
                pt.getJcmbCodPostal());
        pt.getJtxfTelefono().setDocument(new TamMaximo(
                Direccion.Campos.TELEFONO.tamano, 
                true, Direccion.Campos.TELEFONO.formato));
        componentes.put("03:" + Direccion.Campos.TELEFONO.nombre, 
                pt.getJtxfTelefono());
        pt.getJtxfEmail().setDocument(new TamMaximo(Direccion.Campos.
                EMAIL.tamano, true, Direccion.Campos.EMAIL.formato));
        componentes.put("03:" + Direccion.Campos.EMAIL.nombre, 
                pt.getJtxfEmail());
    }

    /**
     * Prepara los componentes individualmente del panel Operación.
     */
    protected void prepararComponentesAlPanelOperacion()
    {
        // Four operation subpanels: operation data and tarifa are keyed "04:", while document and
        // observaciones are keyed "07:".
        prepararComponentesAlSubpanelDatosOperacion();
        prepararComponentesAlSubpanelDatosTarifa();
        prepararComponentesAlSubpanelDatosDocumento();
        prepararComponentesAlSubpanelDatosObservaciones();
    } 
		
	/**
	 * Registers the operation-data fields under "04:". Five text fields (no sujeción, exención,
	 * reducción, bonificación and reducción 301) put the DESCRIPCION_FUNDAMENTO_OTROS key, and two
	 * percentage fields put PORCENTAJE_FUNDAMENTO_OTROS. After this method the map holds only the
	 * last component put for each of those two keys: the reducción 301 field and the bonificación
	 * percentage field.
	 */
	protected void prepararComponentesAlSubpanelDatosOperacion(){
		PanelDatosOperacion po = this.jframe.
										getPanelOperacion().
										getPanelDatosOperacion();
		// The fecha de devengo field of the operation panel. The autoliquidación panel has a field
		// of its own bound to the same property.
		po.getJtxfFechaDevengo()							
			.setDocument(
				new TamMaximo(DatosOperacion.Campos.FECHA_DEVENGO.tamano, true, DatosOperacion.Campos.FECHA_DEVENGO.formato));
		componentes.put(
			"04:" + DatosOperacion.Campos.FECHA_DEVENGO.nombre, po.getJtxfFechaDevengo());
		componentes.put(
			"04:" + DatosOperacion.Campos.CONCEPTO.nombre, po.getJcmbConcepto());


		po.getJtxfDescripcionTarifa()							
			.setDocument(
				new TamMaximo(DatosOperacion.Campos.DESCRIPCION_TARIFA.tamano, true, DatosOperacion.Campos.DESCRIPCION_TARIFA.formato));
		componentes.put(
			"04:" + DatosOperacion.Campos.DESCRIPCION_TARIFA.nombre, po.getJtxfDescripcionTarifa());
		componentes.put(
			"04:" + DatosOperacion.Campos.TIPO_OPERACION.nombre, po.getJcmbTipoOperacion());

		
		po.getJtxfDescripcionBeneficioFiscal()
			.setDocument(
				new TamMaximo(DatosOperacion.Campos.DESCRIPCION_FUNDAMENTO.tamano, true, DatosOperacion.Campos.DESCRIPCION_FUNDAMENTO.formato));
		componentes.put(
			"04:" + DatosOperacion.Campos.DESCRIPCION_FUNDAMENTO.nombre, po.getJtxfDescripcionBeneficioFiscal());
		
		
		po.getJtxfDescripcionOperacion()
			.setDocument(
				new TamMaximo(DatosOperacion.Campos.DESCRIPCION_OPERACION.tamano, true, DatosOperacion.Campos.DESCRIPCION_OPERACION.formato));		
		componentes.put(
			"04:" + DatosOperacion.Campos.DESCRIPCION_OPERACION.nombre, po.getJtxfDescripcionOperacion());
		
		
		po.getJtxfFundamentoLegalNoSujecion50()
			.setDocument(
				new TamMaximo(DatosOperacion.Campos.DESCRIPCION_FUNDAMENTO_OTROS.tamano, true, 
						DatosOperacion.Campos.DESCRIPCION_FUNDAMENTO_OTROS.formato));		
		componentes.put(
			"04:" + DatosOperacion.Campos.DESCRIPCION_FUNDAMENTO_OTROS.nombre, 
				po.getJtxfFundamentoLegalNoSujecion50());		

		
		po.getJtxfFundamentoLegalExencion250()
			.setDocument(
				new TamMaximo(DatosOperacion.Campos.DESCRIPCION_FUNDAMENTO_OTROS.tamano, true, 
						DatosOperacion.Campos.DESCRIPCION_FUNDAMENTO_OTROS.formato));		
		componentes.put(
			"04:" + DatosOperacion.Campos.DESCRIPCION_FUNDAMENTO_OTROS.nombre, 
				po.getJtxfFundamentoLegalExencion250());		

		
		po.getJtxfFundamentoLegalReduccion350()
			.setDocument(
				new TamMaximo(DatosOperacion.Campos.DESCRIPCION_FUNDAMENTO_OTROS.tamano, true, 
						DatosOperacion.Campos.DESCRIPCION_FUNDAMENTO_OTROS.formato));		
		componentes.put(
			"04:" + DatosOperacion.Campos.DESCRIPCION_FUNDAMENTO_OTROS.nombre, 
				po.getJtxfFundamentoLegalReduccion350());
		

		// Percentage fields use the 3 and 2 document, matching the FormateadorDecimal(3, 2) that
		// mapearObjetosAlSubpanelDatosOperacion binds them with.
		po.getJtxfFundamentoLegalPorcentajeReduccion350()
			.setDocument(
				new DocumentoNumerico(false, 3, 2, false));
		componentes.put(
			"04:" + DatosOperacion.Campos.PORCENTAJE_FUNDAMENTO_OTROS.nombre, 
				po.getJtxfFundamentoLegalPorcentajeReduccion350());
		

		po.getJtxfFundamentoLegalBonificacion450()
			.setDocument(
				new TamMaximo(DatosOperacion.Campos.DESCRIPCION_FUNDAMENTO_OTROS.tamano, true, 
						DatosOperacion.Campos.DESCRIPCION_FUNDAMENTO_OTROS.formato));		
		componentes.put(
			"04:" + DatosOperacion.Campos.DESCRIPCION_FUNDAMENTO_OTROS.nombre, 
				po.getJtxfFundamentoLegalBonificacion450());


		po.getJtxfFundamentoLegalPorcentajeBonificacion450()
			.setDocument(
					new DocumentoNumerico(false, 3, 2, false));
		componentes.put(
			"04:" + DatosOperacion.Campos.PORCENTAJE_FUNDAMENTO_OTROS.nombre, 
				po.getJtxfFundamentoLegalPorcentajeBonificacion450());

		
		po.getJtxfFundamentoLegalReduccion301()
			.setDocument(
				new TamMaximo(DatosOperacion.Campos.DESCRIPCION_FUNDAMENTO_OTROS.tamano, true, 
						DatosOperacion.Campos.DESCRIPCION_FUNDAMENTO_OTROS.formato));		
		componentes.put(
			"04:" + DatosOperacion.Campos.DESCRIPCION_FUNDAMENTO_OTROS.nombre, 
				po.getJtxfFundamentoLegalReduccion301());

		
	}
	
	

	/**
	 * Only the tarifa code is registered here; its description belongs to the operation-data
	 * subpanel.
	 */
	protected void prepararComponentesAlSubpanelDatosTarifa(){
		PanelDatosTarifa pt = this.jframe.
								getPanelOperacion().
									getPanelDatosTarifa();
		
	    //Codigo de tarifa
		pt.getJtxfCodigoTarifa()							
			.setDocument(
				new TamMaximo(DatosOperacion.Campos.TARIFA.tamano, true, DatosOperacion.Campos.TARIFA.formato));
		componentes.put("04:"+DatosOperacion.Campos.TARIFA.nombre,
				 pt.getJtxfCodigoTarifa());		
	}

	
	/**
	 * Document fields go under "07:" although they sit in the operation panel. Provincia,
	 * municipio, tipo and notario are combos and get no document.
	 */
	protected void prepararComponentesAlSubpanelDatosDocumento(){
		PanelDatosDocumento pd = this.jframe.
									getPanelOperacion().
										getPanelDatosDocumento();																			

		pd.getJtxfFechaDocumento()							
			.setDocument(
				new TamMaximo(DatosDocumento.Campos.FECHA_DOCUMENTO.tamano, true, DatosDocumento.Campos.FECHA_DOCUMENTO.formato));
		componentes.put("07:"+DatosDocumento.Campos.FECHA_DOCUMENTO.nombre,
				 pd.getJtxfFechaDocumento());		

		componentes.put("07:"+DatosDocumento.Campos.TIPO_DOCUMENTO.nombre,
				 pd.getJcmbTipo());

		pd.getJtxfAutoridad()							
			.setDocument(
				new TamMaximo(DatosDocumento.Campos.NOTARIO_AUTORIDAD.tamano, true, 
				DatosDocumento.Campos.NOTARIO_AUTORIDAD.formato));
		componentes.put("07:"+DatosDocumento.Campos.NOTARIO_AUTORIDAD.nombre,
				 pd.getJtxfAutoridad());		

		pd.getJtxfProtocolo()							
			.setDocument(
				new TamMaximo(DatosDocumento.Campos.PROTOCOLO.tamano, true, DatosDocumento.Campos.PROTOCOLO.formato));
		componentes.put("07:"+DatosDocumento.Campos.PROTOCOLO.nombre,
				 pd.getJtxfProtocolo());		
		
		pd.getJtxfReferencia()							
			.setDocument(
				new TamMaximo(DatosDocumento.Campos.REFERENCIA.tamano, true, 
				DatosDocumento.Campos.REFERENCIA.formato));
		componentes.put("07:"+DatosDocumento.Campos.REFERENCIA.nombre,
				 pd.getJtxfReferencia());		
		
	    //codigo provincia
		componentes.put("07:"+DatosDocumento.Campos.COD_PROVINCIA.nombre,
				 pd.getJcmbProvincia());

		//codigo municipio
		componentes.put("07:"+DatosDocumento.Campos.COD_MUNICIPIO_DOCUMENTO.nombre,
				 pd.getJcmbMunicipio());
		
		//codigo notario
		componentes.put("07:"+DatosDocumento.Campos.COD_NOTARIO.nombre,
				 pd.getJcmbNotario());

	}

	/**
	 * Six observation lines, each limited by its own OBSERVACION_LINEA entry. They are bound later
	 * to the Autoliquidacion600 model rather than to the operation data.
	 */
	protected void prepararComponentesAlSubpanelDatosObservaciones(){
		PanelDatosObservaciones po = this.jframe.
									getPanelOperacion().
										getPanelDatosObservaciones();																			
								
		po.getJtxfLinea1()							
				.setDocument(
					new TamMaximo(
							Autoliquidacion600.Campos.OBSERVACION_LINEA_1.tamano, 
								true, Autoliquidacion600.Campos.OBSERVACION_LINEA_1.formato));
		componentes.put("07:"+Autoliquidacion600.Campos.OBSERVACION_LINEA_1.nombre,
		 po.getJtxfLinea1());		
		
		po.getJtxfLinea2()							
				.setDocument(
					new TamMaximo(
							Autoliquidacion600.Campos.OBSERVACION_LINEA_2.tamano, 
								true, Autoliquidacion600.Campos.OBSERVACION_LINEA_2.formato));		
		componentes.put("07:"+Autoliquidacion600.Campos.OBSERVACION_LINEA_2.nombre,
				po.getJtxfLinea2());		

		po.getJtxfLinea3()							
				.setDocument(
					new TamMaximo(
							Autoliquidacion600.Campos.OBSERVACION_LINEA_3.tamano, 
								true, Autoliquidacion600.Campos.OBSERVACION_LINEA_3.formato));		
		componentes.put("07:"+Autoliquidacion600.Campos.OBSERVACION_LINEA_3.nombre,
				po.getJtxfLinea3());		
		
		po.getJtxfLinea4()							
				.setDocument(
					new TamMaximo(
							Autoliquidacion600.Campos.OBSERVACION_LINEA_4.tamano, 
								true, Autoliquidacion600.Campos.OBSERVACION_LINEA_4.formato));		
		componentes.put("07:"+Autoliquidacion600.Campos.OBSERVACION_LINEA_4.nombre,
				po.getJtxfLinea4());		

		po.getJtxfLinea5()							
				.setDocument(
					new TamMaximo(
							Autoliquidacion600.Campos.OBSERVACION_LINEA_5.tamano, 
								true, Autoliquidacion600.Campos.OBSERVACION_LINEA_5.formato));		
		componentes.put("07:"+Autoliquidacion600.Campos.OBSERVACION_LINEA_5.nombre,
				po.getJtxfLinea5());		

		po.getJtxfLinea6()							
				.setDocument(
					new TamMaximo(
							Autoliquidacion600.Campos.OBSERVACION_LINEA_6.tamano, 
								true, Autoliquidacion600.Campos.OBSERVACION_LINEA_6.formato));		
		componentes.put("07:"+Autoliquidacion600.Campos.OBSERVACION_LINEA_6.nombre, 
				po.getJtxfLinea6());

	}
	
	
	
	
	/**
	 * Five bien subpanels. The urban, rustic and movable panels each put "05:" keys for the shared
	 * DatosBien fields, so those keys end up pointing at the movable panel's components, which are
	 * prepared last. The mortgage guarantee is keyed under "04:".
	 */
	protected void prepararComponentesAlPanelBien(){
		prepararComponentesAlSubpanelNaturalezaBien();
		prepararComponentesAlSubpanelBienInmuebleUrbano();
		prepararComponentesAlSubpanelBienInmuebleRustico();
		prepararComponentesAlSubpanelBienBienesMuebles();
		prepararComponentesAlSubpanelGarantiaHipotecaria();    	
    }
	
	
	/**
	 * The naturaleza combo is the only component of this subpanel.
	 */
	protected void prepararComponentesAlSubpanelNaturalezaBien(){
		PanelNaturalezaBien pn = this.jframe.
										getPanelBien().
											getPanelDatosBienes().
												getPanelEdicionEntidad().getPanelNaturalezaBien();

		componentes.put("05:"+DatosBien.Campos.NATURALEZA_BIEN.nombre, pn.getJcmbNaturalezaBien());
		
	}


	/**
	 * Urban property: the shared DatosBien fields, address fields from DatosBienUrbano, and amount
	 * fields. Country is a free text field here, while province, municipality and postcode are
	 * combos.
	 */
	protected void prepararComponentesAlSubpanelBienInmuebleUrbano(){
		PanelBienInmuebleUrbano piu = 
								this.jframe.
										getPanelBien().
											getPanelDatosBienes().
												getPanelEdicionEntidad().
													getPanelBienInmuebleUrbano();														
		
		//Inmueble Urbano
		
	    //descipcion naturaleza del inmueble urbano
		piu.getJtxfDescNaturaleza()							
				.setDocument(
					new TamMaximo(
							DatosBien.Campos.DESC_NATURALEZA_BIEN.tamano, 
								true, DatosBien.Campos.DESC_NATURALEZA_BIEN.formato));		
		componentes.put("05:"+DatosBien.Campos.DESC_NATURALEZA_BIEN.nombre,
				piu.getJtxfDescNaturaleza());		


		componentes.put("05:"+DatosBien.Campos.TIPO_BIEN.nombre, piu.getJcmbTipoBien());
		
		
	    //Descripcion Tipo de bien a declarar
		piu.getJtxfDescTipoBien()							
			.setDocument(
				new TamMaximo(DatosBien.Campos.DESC_TIPO_BIEN.tamano, true, DatosBien.Campos.DESC_TIPO_BIEN.formato));
		componentes.put("05:"+DatosBien.Campos.DESC_TIPO_BIEN.nombre, piu.getJtxfDescTipoBien());		
	    

		piu.getJtxfDescripcionBien()							
			.setDocument(
				new TamMaximo(DatosBien.Campos.DESCRIPCION_BIEN.tamano, true, DatosBien.Campos.DESCRIPCION_BIEN.formato));
		componentes.put("05:"+DatosBien.Campos.DESCRIPCION_BIEN.nombre, piu.getJtxfDescripcionBien());		
		    
		    componentes.put("05:"+DatosBienUrbano.Campos.COD_SIGLA.nombre, piu.getJcmbTipoVia());
		    
		    //Nombre de vía
			piu.getJtxfNombreVia()							
			.setDocument(
				new TamMaximo(DatosBienUrbano.Campos.NOMBRE_VIA.tamano, true, DatosBienUrbano.Campos.NOMBRE_VIA.formato));
			componentes.put("05:"+DatosBienUrbano.Campos.NOMBRE_VIA.nombre, piu.getJtxfNombreVia());
		    
		    //Número
			piu.getJtxfNumero()							
			.setDocument(
				new TamMaximo(DatosBienUrbano.Campos.NUMERO.tamano, true, DatosBienUrbano.Campos.NUMERO.formato));
			componentes.put("05:"+DatosBienUrbano.Campos.NUMERO.nombre, piu.getJtxfNumero());
		    
		    //Escalera 
			piu.getJtxfEscalera()							
			.setDocument(
				new TamMaximo(DatosBienUrbano.Campos.ESCALERA.tamano, true, DatosBienUrbano.Campos.ESCALERA.formato));
			componentes.put("05:"+DatosBienUrbano.Campos.ESCALERA.nombre, piu.getJtxfEscalera());
		    
		   //Piso
			piu.getJtxfPiso()							
			.setDocument(
				new TamMaximo(DatosBienUrbano.Campos.PISO.tamano, true, DatosBienUrbano.Campos.PISO.formato));
			componentes.put("05:"+DatosBienUrbano.Campos.PISO.nombre, piu.getJtxfPiso());
		    
		    //Número de Puerta
			piu.getJtxfPuerta()							
			.setDocument(
				new TamMaximo(DatosBienUrbano.Campos.PUERTA.tamano, true, DatosBienUrbano.Campos.PUERTA.formato));
			componentes.put("05:"+DatosBienUrbano.Campos.PUERTA.nombre, piu.getJtxfPuerta());
		    
		    //País
			piu.getJtxfPais()							
			.setDocument(
				new TamMaximo(DatosBienUrbano.Campos.DESC_PAIS.tamano, true, DatosBienUrbano.Campos.DESC_PAIS.formato));
			componentes.put("05:"+DatosBienUrbano.Campos.DESC_PAIS.nombre, piu.getJtxfPais());
		    
		    //Provincia
		    componentes.put("05:"+DatosBienUrbano.Campos.COD_PROVINCIA.nombre, piu.getJcmbProvincia());
		    
		    //Municipio
		    componentes.put("05:"+DatosBienUrbano.Campos.COD_MUNICIPIO.nombre, piu.getJcmbMunicipio());
		    
		    
		    //Código postal
		    componentes.put("05:"+DatosBienUrbano.Campos.COD_POSTAL.nombre, piu.getJcmbCodPostal());
		    
		    
		    //Superficie
		    piu.getJtxfSuperficie()
	    		.setDocument(
						new DocumentoNumerico(
								false, 12, 
									2, false));		      
		    componentes.put("05:"+DatosBienUrbano.Campos.SUPERFICIE.nombre, piu.getJtxfSuperficie());
		    
		    //Referencia catastral
			piu.getJtxfReferenciaCatastral()							
			.setDocument(
				new TamMaximo(DatosBienUrbano.Campos.REFERENCIA_CATASTRAL.tamano, true, DatosBienUrbano.Campos.REFERENCIA_CATASTRAL.formato));
			componentes.put("05:"+DatosBienUrbano.Campos.REFERENCIA_CATASTRAL.nombre, piu.getJtxfReferenciaCatastral());

			// Total declared value and acquired-part value belong to DatosBien even though they
			// sit in the urban panel, so the same keys are put again by the rustic and movable
			// panels.
			piu.getJtxfValorTotalDeclaradoBien()
			.setDocument(
					new DocumentoNumerico(
							false, 12, 
								2, false));	
			componentes.put("05:"+DatosBien.Campos.VALOR_TOTAL_DECLARADO.nombre, piu.getJtxfValorTotalDeclaradoBien());


			piu.getJtxfValorDeclaradoParteAdquirida()
				.setDocument(
						new DocumentoNumerico(
								false, 12, 
									2, false));	
			componentes.put("05:"+DatosBien.Campos.VALOR_DECLARADO_PARTE_ADQUIRIDA.nombre, piu.getJtxfValorDeclaradoParteAdquirida());
			
			
			
			
			
			// Price and reference value belong to DatosBienUrbano. Each whole-value field has an
			// acquired-part twin, and all use the 12 and 2 document that matches the mapping
			// formatter.
			piu.getJtxfPrecio()
				.setDocument(
						new DocumentoNumerico(
								false, 12, 
									2, false));	
			componentes.put("05:"+DatosBienUrbano.Campos.PRECIO.nombre, piu.getJtxfPrecio());
			
			piu.getJtxfPrecioDeLaParteAdquirida()
				.setDocument(
						new DocumentoNumerico(
								false, 12, 
									2, false));				
			componentes.put("05:"+DatosBienUrbano.Campos.PRECIO_PARTE_ADQUIRIDA.nombre, piu.getJtxfPrecioDeLaParteAdquirida());
			
			piu.getJtxfValorDeReferencia()					
			.setDocument(
					new DocumentoNumerico(
							false, 12, 
								2, false));				
			componentes.put("05:"+DatosBienUrbano.Campos.VALOR_REFERENCIA.nombre, piu.getJtxfValorDeReferencia());	
					
			piu.getJtxfValorDeReferenciaDeLaParteAdquirida()
				.setDocument(
						new DocumentoNumerico(
								false, 12, 
									2, false));				
			componentes.put("05:"+DatosBienUrbano.Campos.VALOR_REFERENCIA_PARTE_ADQUIRIDA.nombre, piu.getJtxfValorDeReferenciaDeLaParteAdquirida());
			
					
	}

    /**
     * Rustic counterpart of the urban method. It registers the same shared DatosBien keys, then
     * polígono, parcela, paraje, country text, and province and municipality combos with no
     * postcode. It also registers surface, cadastral reference, and price and reference values
     * from DatosBienRustico.
     */
    protected void prepararComponentesAlSubpanelBienInmuebleRustico(){

        PanelBienInmuebleRustico pir = jframe.getPanelBien().getPanelDatosBienes().getPanelEdicionEntidad().getPanelBienInmuebleRustico();

        /**
         * Jtextfield para datos de bienes
         */
        //jtxfDescNaturalezaBien
        pir.getJtxfDescNaturaleza()
            .setDocument(new TamMaximo(DatosBien.Campos.DESC_NATURALEZA_BIEN.tamano,true,DatosBien.Campos.DESC_NATURALEZA_BIEN.formato));
        componentes.put("05:"+DatosBien.Campos.DESC_NATURALEZA_BIEN.nombre,
                pir.getJtxfDescNaturaleza());

        //jcmbTipoBien
        componentes.put("05:"+DatosBien.Campos.TIPO_BIEN.nombre,
            pir.getJcmbTipoBien());
        
        //jtxfDescTipoBien
        pir.getJtxfDescTipoBien()
                .setDocument(new TamMaximo(DatosBien.Campos.DESC_TIPO_BIEN.tamano,true,DatosBien.Campos.DESC_TIPO_BIEN.formato));
        componentes.put("05:"+DatosBien.Campos.DESC_TIPO_BIEN.nombre,
                pir.getJtxfDescTipoBien());
        
        //jtxfDescripcionBien
        pir.getJtxfDescripcionBien()
                .setDocument(new TamMaximo(DatosBien.Campos.DESCRIPCION_BIEN.tamano,true,DatosBien.Campos.DESCRIPCION_BIEN.formato));
        componentes.put("05:"+DatosBien.Campos.DESCRIPCION_BIEN.nombre,
                pir.getJtxfDescripcionBien());
        
        /*
         * Jtextfield para bienes rusticos
         */
        //jtxfPoligono
        pir.getJtxfPoligono()
            .setDocument(new TamMaximo(DatosBienRustico.Campos.POLIGONO.tamano,true,DatosBienRustico.Campos.POLIGONO.formato));
        componentes.put("05:"+DatosBienRustico.Campos.POLIGONO.nombre,
            pir.getJtxfPoligono());

        //jtxfParcela
        pir.getJtxfParcela()
            .setDocument(new TamMaximo(DatosBienRustico.Campos.PARCELA.tamano,true,DatosBienRustico.Campos.PARCELA.formato));
        componentes.put("05:"+DatosBienRustico.Campos.PARCELA.nombre,
            pir.getJtxfParcela());

        //jtxfParaje
        pir.getJtxfParaje()
            .setDocument(new TamMaximo(DatosBienRustico.Campos.PARAJE.tamano,true,DatosBienRustico.Campos.PARAJE.formato));
        componentes.put("05:"+DatosBienRustico.Campos.PARAJE.nombre,
            pir.getJtxfParaje());

        //jtxfPais
        pir.getJtxfPais()
            .setDocument(
                new TamMaximo(DatosBienRustico.Campos.DESC_PAIS.tamano,true,DatosBienRustico.Campos.DESC_PAIS.formato));
        componentes.put("05:"+DatosBienRustico.Campos.DESC_PAIS.nombre,
                pir.getJtxfPais());
        
        //jcmbProvincia
        componentes.put("05:"+DatosBienRustico.Campos.COD_PROVINCIA.nombre, pir.getJcmbProvincia());

        //jcmbMunicipio
        componentes.put("05:"+DatosBienRustico.Campos.COD_MUNICIPIO.nombre, pir.getJcmbMunicipio());
        
        //jtxfSuperficie
        pir.getJtxfSuperficie().setDocument(new DocumentoNumerico(false,12,2,false));
        componentes.put("05:"+DatosBienRustico.Campos.SUPERFICIE.nombre,
            pir.getJtxfSuperficie());

        //jtxfReferenciaCatastral
        pir.getJtxfReferenciaCatastral()
            .setDocument(new TamMaximo(DatosBienRustico.Campos.REFERENCIA_CATASTRAL.tamano,true,DatosBienRustico.Campos.REFERENCIA_CATASTRAL.formato));
        componentes.put("05:"+DatosBienRustico.Campos.REFERENCIA_CATASTRAL.nombre,
            pir.getJtxfReferenciaCatastral());

        //jtxfValorTotalDeclarado
        pir.getJtxfValorTotalDeclaradoBien().setDocument(new DocumentoNumerico(false,12,2,false));
        componentes.put("05:"+DatosBien.Campos.VALOR_TOTAL_DECLARADO.nombre,
            pir.getJtxfValorTotalDeclaradoBien());
        
        //jtxfValorDeclParteAdquirida
        pir.getJtxfValorDeclaradoParteAdquirida().setDocument(new DocumentoNumerico(false,12,2,false));
        componentes.put("05:"+DatosBien.Campos.VALOR_DECLARADO_PARTE_ADQUIRIDA.nombre,
            pir.getJtxfValorDeclaradoParteAdquirida());

        //jtxfPrecio
        pir.getJtxfPrecio().setDocument(new DocumentoNumerico(false,12,2,false));
        componentes.put("05:"+DatosBienRustico.Campos.PRECIO.nombre,
                pir.getJtxfPrecio());
        
        //jtxfPrecioDeLaParteAdquirida
        pir.getJtxfPrecioDeLaParteAdquirida().setDocument(new DocumentoNumerico(false,12,2,false));
        componentes.put("05:"+DatosBienRustico.Campos.PRECIO_PARTE_ADQUIRIDA.nombre,
                pir.getJtxfPrecioDeLaParteAdquirida());

        //jtxfValorDeReferencia
        pir.getJtxfValorDeReferencia().setDocument(new DocumentoNumerico(false,12,2,false));
        componentes.put("05:"+DatosBienRustico.Campos.VALOR_REFERENCIA.nombre,
                pir.getJtxfValorDeReferencia());
        
        //jtxValorDeReferenciaDeLaParteAdquirida
        pir.getJtxfValorDeReferenciaDeLaParteAdquirida().setDocument(new DocumentoNumerico(false,12,2,false));
        componentes.put("05:"+DatosBienRustico.Campos.VALOR_REFERENCIA_PARTE_ADQUIRIDA.nombre,
                pir.getJtxfValorDeReferenciaDeLaParteAdquirida());
    }
    
    /**
     * Movable goods have only the shared DatosBien fields: the descriptions, the tipo combo and
     * the two declared values.
     */
    protected void prepararComponentesAlSubpanelBienBienesMuebles(){

        PanelBienBienesMuebles pbm = jframe.getPanelBien().getPanelDatosBienes().getPanelEdicionEntidad().getPanelBienBienesMuebles();

        /**
         * Jtextfield para datos de bienes
         */
        //jtxfDescNaturalezaBien
        pbm.getJtxfDescNaturaleza()
            .setDocument(new TamMaximo(DatosBien.Campos.DESC_NATURALEZA_BIEN.tamano,true,DatosBien.Campos.DESC_NATURALEZA_BIEN.formato));
        componentes.put("05:"+DatosBien.Campos.DESC_NATURALEZA_BIEN.nombre,
                pbm.getJtxfDescNaturaleza());

        //jcmbTipoBien
        componentes.put("05:"+DatosBien.Campos.TIPO_BIEN.nombre,
            pbm.getJcmbTipoBien());
        
        //jtxfDescTipoBien
        pbm.getJtxfDescTipoBien()
                .setDocument(new TamMaximo(DatosBien.Campos.DESC_TIPO_BIEN.tamano,true,DatosBien.Campos.DESC_TIPO_BIEN.formato));
        componentes.put("05:"+DatosBien.Campos.DESC_TIPO_BIEN.nombre,
                pbm.getJtxfDescTipoBien());
        
        //jtxfDescripcionBien
        pbm.getJtxfDescripcionBien()
                .setDocument(new TamMaximo(DatosBien.Campos.DESCRIPCION_BIEN.tamano,true,DatosBien.Campos.DESCRIPCION_BIEN.formato));
        componentes.put("05:"+DatosBien.Campos.DESCRIPCION_BIEN.nombre,
                pbm.getJtxfDescripcionBien());

        //jtxfValorTotalDeclarado
        pbm.getJtxfValorTotalDeclaradoBien().setDocument(new DocumentoNumerico(false,12,2,false));
        componentes.put("05:"+DatosBien.Campos.VALOR_TOTAL_DECLARADO.nombre,
            pbm.getJtxfValorTotalDeclaradoBien());
        
        //jtxfValorDeclParteAdquirida
        pbm.getJtxfValorDeclaradoParteAdquirida().setDocument(new DocumentoNumerico(false,12,2,false));
        componentes.put("05:"+DatosBien.Campos.VALOR_DECLARADO_PARTE_ADQUIRIDA.nombre,
            pbm.getJtxfValorDeclaradoParteAdquirida());
    }
    
     /**
      * Guarantee amounts go under "04:" with the GarantiaHipotecaria names. The autoliquidación
      * garantías breakdown uses the GARANTIA_ prefixed names of DesgloseGarantia, so its keys are
      * distinct.
      */
     protected void prepararComponentesAlSubpanelGarantiaHipotecaria(){

        PanelGarantiaHipotecaria pgh = jframe.getPanelBien().getPanelDatosBienes().getPanelEdicionEntidad().getPanelGarantiaHipotecaria();

        /**
         * Jtextfield para datos de la garantia hipotecaria
         */
        //Principal
        pgh.getJtxfPrincipal().setDocument(new DocumentoNumerico(false,12,2,false));
        componentes.put("04:"+GarantiaHipotecaria.Campos.PRINCIPAL.nombre,
                pgh.getJtxfPrincipal());
        //intereses
        pgh.getJtxfIntereses().setDocument(new DocumentoNumerico(false,12,2,false));
        componentes.put("04:"+GarantiaHipotecaria.Campos.INTERESES.nombre,
                pgh.getJtxfIntereses());

        //costas
        pgh.getJtxfCostas().setDocument(new DocumentoNumerico(false,12,2,false));
        componentes.put("04:"+GarantiaHipotecaria.Campos.COSTAS.nombre,
                pgh.getJtxfCostas());

        //otros
        pgh.getJtxfOtros().setDocument(new DocumentoNumerico(false,12,2,false));
        componentes.put("04:"+GarantiaHipotecaria.Campos.OTROS.nombre,
                pgh.getJtxfOtros());
    }
    
    /**
     * Operación continuada: the bien, its transmitente nested inside the bien panel, and the
     * declaration total of acquisition prices, all under "06:".
     */
    protected void prepararComponentesAlPanelOperacionContinuada(){
        prepararComponentesAlSubpanelBienOperacionContinuada();
        prepararComponentesAlSubpanelTransmitenteOperacionContinuada();
        prepararComponentesAlSubpanelTotalPrecioAdquisicion();
    }
    
    /**
     * Libro registro number and date, four description lines each limited by its own LINEA entry,
     * and the acquisition price with the 12 and 2 document.
     */
    protected void prepararComponentesAlSubpanelBienOperacionContinuada(){
        PanelBienContinuada pboc = jframe.getPanelOperacionContinuada().getPanelBienOperacionContinuada().getPanelEdicionEntidad().getPanelBienContinuada();

         /**
         * Jtextfield para datos del bien de la operacion continuada
         */
        //jtxtNumeroOrdenLibroRegistro
        pboc.getJtxfNumeroOrdenLibroRegistro()
        .setDocument(new TamMaximo(DatosBienContinuada.Campos.NUMERO_ORDEN_LIBRO_REGISTRO.tamano,true,DatosBienContinuada.Campos.NUMERO_ORDEN_LIBRO_REGISTRO.formato));
        componentes.put("06:"
                + DatosBienContinuada.Campos.NUMERO_ORDEN_LIBRO_REGISTRO.nombre, pboc.getJtxfNumeroOrdenLibroRegistro());
       
        //jtxtFechaLibroRegistro        
        pboc.getJtxfFechaLibroRegistro()
        .setDocument(new TamMaximo(DatosBienContinuada.Campos.FECHA_LIBRO_REGISTRO.tamano,true,DatosBienContinuada.Campos.FECHA_LIBRO_REGISTRO.formato));
        componentes.put("06:"
                + DatosBienContinuada.Campos.FECHA_LIBRO_REGISTRO.nombre, pboc.getJtxfFechaLibroRegistro());
        //jtxtDescripcionBienContinuada_1
        pboc.getJtxfDescripcionBienContinuada1()
        .setDocument(new TamMaximo(DatosBienContinuada.Campos.DESCRIPCION_BIEN_CONTINUADA_LINEA_1.tamano,true,DatosBienContinuada.Campos.DESCRIPCION_BIEN_CONTINUADA_LINEA_1.formato));
        componentes.put("06:"
                + DatosBienContinuada.Campos.DESCRIPCION_BIEN_CONTINUADA_LINEA_1.nombre,pboc.getJtxfDescripcionBienContinuada1());
        
        //jtxtDescripcionBienContinuada_2
        pboc.getJtxfDescripcionBienContinuada2()
        .setDocument(new TamMaximo(DatosBienContinuada.Campos.DESCRIPCION_BIEN_CONTINUADA_LINEA_2.tamano,true,DatosBienContinuada.Campos.DESCRIPCION_BIEN_CONTINUADA_LINEA_2.formato));
        componentes.put("06:"
                + DatosBienContinuada.Campos.DESCRIPCION_BIEN_CONTINUADA_LINEA_2.nombre,pboc.getJtxfDescripcionBienContinuada2());
        
        //jtxtDescripcionBienContinuada_3
        pboc.getJtxfDescripcionBienContinuada3()
        .setDocument(new TamMaximo(DatosBienContinuada.Campos.DESCRIPCION_BIEN_CONTINUADA_LINEA_3.tamano,true,DatosBienContinuada.Campos.DESCRIPCION_BIEN_CONTINUADA_LINEA_3.formato));
        componentes.put("06:"
                + DatosBienContinuada.Campos.DESCRIPCION_BIEN_CONTINUADA_LINEA_3.nombre,pboc.getJtxfDescripcionBienContinuada3());
        
        //jtxtDescripcionBienContinuada_4
        pboc.getJtxfDescripcionBienContinuada4()
        .setDocument(new TamMaximo(DatosBienContinuada.Campos.DESCRIPCION_BIEN_CONTINUADA_LINEA_4.tamano,true,DatosBienContinuada.Campos.DESCRIPCION_BIEN_CONTINUADA_LINEA_4.formato));
        componentes.put("06:"
                + DatosBienContinuada.Campos.DESCRIPCION_BIEN_CONTINUADA_LINEA_4.nombre,pboc.getJtxfDescripcionBienContinuada4());
        
        //jtxtPrecioAdquisicion
        pboc.getJtxfPrecioAdquisicion().setDocument(new DocumentoNumerico(false,12,2,false));
        componentes.put("06:"
                + DatosBienContinuada.Campos.PRECIO_ADQUISICION.nombre,pboc.getJtxfPrecioAdquisicion());
    }
    
    protected void prepararComponentesAlSubpanelTransmitenteOperacionContinuada(){
        // The transmitente panel sits inside the bien continuada panel's own edit-entity panel,
        // hence the long chain. mapearObjetosAlPanelOperacionContinuada walks the same chain
        // starting from the bien panel.
        PanelTransmitenteContinuada ptoc = jframe.getPanelOperacionContinuada().getPanelBienOperacionContinuada().getPanelEdicionEntidad().getPanelBienContinuada().getPanelBienTransmitenteContinuada().getPanelTransmitenteOperacionContinuada().getPanelEdicionEntidad().getPanelTransmitenteContinuada();
        /**
         * Jtextfield y ComboBox para datos del transmitente
         */
        // Pasaporte
        ptoc.getJtxfPasaporte().setDocument(
                new TamMaximo(DatosPersonales.Campos.PASAPORTE.tamano, true,
                        DatosPersonales.Campos.PASAPORTE.formato));
        // The continuada transmitente is identified by passport rather than NIF, and it has no
        // percentage or birth date fields.
        componentes.put("06:"
                + DatosPersonales.Campos.PASAPORTE.nombre, ptoc.getJtxfPasaporte());
        // Nombre
        ptoc.getJtxfNombre().setDocument(new TamMaximo(DatosPersonales.Campos.NOMBRE_LONGITUD_LARGA.tamano,
                true, DatosPersonales.Campos.NOMBRE.formato));
        componentes.put("06:" + DatosPersonales.Campos.NOMBRE.nombre,
                ptoc.getJtxfNombre());

        // cmbBoxTipoVia
        componentes.put("06:" + Direccion.Campos.COD_SIGLA.nombre, ptoc.getJcmbTipoVia());

        // Direccion | Nombre via
        ptoc.getJtxfNombreVia().setDocument(new TamMaximo(Direccion.Campos.NOMBRE_VIA.tamano, true,
                Direccion.Campos.NOMBRE_VIA.formato));
        componentes.put("06:" + Direccion.Campos.NOMBRE_VIA.nombre,
                ptoc.getJtxfNombreVia());

        // Direccion | Numero
        ptoc.getJtxfNumero().setDocument(new TamMaximo(Direccion.Campos.NUMERO.tamano, true,
                Direccion.Campos.NUMERO.formato));
        componentes.put("06:" + Direccion.Campos.NUMERO.nombre,
                ptoc.getJtxfNumero());

        // Direccion | Escalera
        ptoc.getJtxfEscalera().setDocument(new TamMaximo(Direccion.Campos.ESCALERA.tamano, true,
                Direccion.Campos.ESCALERA.formato));
        componentes.put("06:" + Direccion.Campos.ESCALERA.nombre,
                ptoc.getJtxfEscalera());

        // Direccion | Piso
        ptoc.getJtxfPiso().setDocument(new TamMaximo(Direccion.Campos.PISO.tamano, true,
                Direccion.Campos.PISO.formato));
        componentes.put("06:" + Direccion.Campos.PISO.nombre,
                ptoc.getJtxfPiso());

        // Direccion | Puerta
        ptoc.getJtxfPuerta().setDocument(new TamMaximo(Direccion.Campos.PUERTA.tamano, true,
                Direccion.Campos.PUERTA.formato));
        componentes.put("06:" + Direccion.Campos.PUERTA.nombre,
                ptoc.getJtxfPuerta());

        // cmbBoxPais
        componentes.put("06:"+Direccion.Campos.COD_PAIS.nombre, ptoc.getJcmbPais());

        // cmbBoxProvincia
        componentes.put("06:" + Direccion.Campos.COD_PROVINCIA.nombre,
                ptoc.getJcmbProvincia());

        // cmbBoxMunicipio
        componentes.put("06:" + Direccion.Campos.COD_MUNICIPIO.nombre,
                ptoc.getJcmbMunicipio());

        // Direccion | Municipio extranjero
        ptoc.getJtxfMunicipioExtranjero().setDocument(new TamMaximo(Direccion.Campos.MUNICIPIO_EXTRANJERO.tamano, true,
                Direccion.Campos.MUNICIPIO_EXTRANJERO.formato));
        // The fully qualified Direccion is the same class as the imported one, so this key matches
        // the other MUNICIPIO_EXTRANJERO keys apart from the "06:" prefix.
        componentes.put("06:"
                + org.bravanor.ext.pa.tributos.logica.dto.Direccion.Campos.MUNICIPIO_EXTRANJERO.nombre,
                ptoc.getJtxfMunicipioExtranjero());

        // cmbBoxCodPostal
        componentes.put("06:" + Direccion.Campos.COD_POSTAL.nombre,
                ptoc.getJcmbCodPostal());

        // Direccion | Telefono
        ptoc.getJtxfTelefono().setDocument(new TamMaximo(Direccion.Campos.TELEFONO.tamano, true,
                Direccion.Campos.TELEFONO.formato));
        componentes.put("06:" + Direccion.Campos.TELEFONO.nombre,
                ptoc.getJtxfTelefono());

        // Direccion | Email
        ptoc.getJtxfEmail().setDocument(new TamMaximo(Direccion.Campos.EMAIL.tamano, true,
                Direccion.Campos.EMAIL.formato));
        componentes.put("06:" + Direccion.Campos.EMAIL.nombre,
                ptoc.getJtxfEmail());
    }
    
    /**
     * The total of acquisition prices belongs to the declaration. It is bound later through
     * modeloDeclaracion with a FormateadorDecimal(12, 2) that matches this document.
     */
    protected void prepararComponentesAlSubpanelTotalPrecioAdquisicion(){
        PanelTotalPrecioAdquisicion ptpa = jframe.getPanelOperacionContinuada().getPanelTotalPrecioAdquisicion();
        
        //jtxtTotalPrecioAdquisicion
        ptpa.getJtxfTotalPrecioAdquisicion().setDocument(new DocumentoNumerico(false,12,2,false));
        componentes.put("06:"
                + Declaracion.Campos.TOTAL_PRECIO_ADQUISICION.nombre,ptpa.getJtxfTotalPrecioAdquisicion());
    }

    /**
     * Complementaria, fuera de plazo and the dates go under "07:". The modalidad, base and
     * garantías subpanels go under "04:", and the cuota lines and payment data under "07:".
     */
    protected void prepararComponentesAlPanelAutoliquidacion() {
        prepararComponentesAlSubpanelAutoliquidacionComplementaria();
        prepararComponentesAlSubpanelAutoliquidacionFueraPlazo();
        prepararComponentesAlSubpanelDatosFechaDevengo();
        prepararComponentesAlSubpanelMarcoAutoliquidacion();
        prepararComponentesAlSubpanelResultadoIngreso();
    }
	
    // // Subpaneles //////////////////////////////////////////////////////////////////////////////////////
    
    protected void prepararComponentesAlSubpanelAutoliquidacionComplementaria() {
    	
    	// These complementaria fields belong to the declaration's autoliquidación. They are
    	// distinct from the similarly named taxpayer actuaciones fields under "01:".
    	PanelAutoliquidacionComplementaria pac = jframe.getPanelAutoliquidacion().getPanelAutoliquidacionComplementaria();
    	
    	// COMPLEMENTARIA
    	pac.getJtxfJustificanteComplementaria().setDocument(new TamMaximo(Autoliquidacion.Campos.JUSTIFICANTE_COMPLEMENTARIA.tamano, 
    																	true, 
    																	Autoliquidacion.Campos.JUSTIFICANTE_COMPLEMENTARIA.formato));
    	// StringBuilder yields the same key as the plus concatenation used elsewhere: "07:"
    	// directly followed by the field name.
    	componentes.put(
    			new StringBuilder("07:").append(Autoliquidacion.Campos.JUSTIFICANTE_COMPLEMENTARIA.nombre).toString(), 
    			pac.getJtxfJustificanteComplementaria());
    	pac.getJtxfFechaComplementaria().setDocument(new TamMaximo(Autoliquidacion.Campos.FECHA_COMPLEMENTARIA.tamano, 
																	true, 
																	Autoliquidacion.Campos.FECHA_COMPLEMENTARIA.formato));
    	componentes.put(
    			new StringBuilder("07:").append(Autoliquidacion.Campos.FECHA_COMPLEMENTARIA.nombre).toString(), 
    			pac.getJtxfFechaComplementaria());
    	pac.getJtxfCuotaIngresada().setDocument(new DocumentoNumerico(false, 12, 2, false));
    	componentes.put(
    			new StringBuilder("07:").append(Autoliquidacion.Campos.CUOTA_INGRESADA_COMPLEMENTARIA.nombre).toString(), 
    			pac.getJtxfCuotaIngresada());
    }
    
    /**
     * Fin de plazo and fecha prevista de presentación take TamMaximo limits and are bound later as
     * plain text to the common Autoliquidacion model.
     */
    protected void prepararComponentesAlSubpanelAutoliquidacionFueraPlazo() {
    	
    	PanelAutoliquidacionFueraPlazo pafp = jframe.getPanelAutoliquidacion().getPanelAutoliquidacionFueraPlazo();
    	
    	// PAGO FUERA PLAZO
    	pafp.getJtxfFechaFinPlazo().setDocument(new TamMaximo(Autoliquidacion.Campos.FECHA_FIN_PLAZO.tamano, 
    																true, 
    																Autoliquidacion.Campos.FECHA_FIN_PLAZO.formato));
    	componentes.put(
    			new StringBuilder("07:").append(Autoliquidacion.Campos.FECHA_FIN_PLAZO.nombre).toString(), 
    			pafp.getJtxfFechaFinPlazo());
    	pafp.getJtxfFechaPrevistaPresentacion().setDocument(new TamMaximo(Autoliquidacion.Campos.FECHA_PREVISTA_PRESENTACION.tamano, 
										true, 
										Autoliquidacion.Campos.FECHA_PREVISTA_PRESENTACION.formato));
    	componentes.put(
    			new StringBuilder("07:").append(Autoliquidacion.Campos.FECHA_PREVISTA_PRESENTACION.nombre).toString(), 
    			pafp.getJtxfFechaPrevistaPresentacion());

    }
    
    /**
     * The two date fields of the autoliquidación panel, both limited by DatosOperacion.Campos and
     * both bound later to modeloDatosOperacion.
     */
    protected void prepararComponentesAlSubpanelDatosFechaDevengo() {
    	
    	PanelDatosFechaDevengo pfd = jframe.getPanelAutoliquidacion().getPanelDatosFechaDevengo();
    	
    	// FECHA DE DEVENGO
    	pfd.getJtxfFechaDevengo().setDocument(new TamMaximo(DatosOperacion.Campos.FECHA_DEVENGO.tamano, 
															true, 
															DatosOperacion.Campos.FECHA_DEVENGO.formato));
    	componentes.put(
    			new StringBuilder("07:").append(DatosOperacion.Campos.FECHA_DEVENGO.nombre).toString(), 
    			jframe.getPanelOperacion().getPanelDatosOperacion().getJtxfFechaDevengo());
    	// The compraventa date takes the FECHA_COMPRAVENTA_VPO limits. Its property belongs to the
    	// operation data, not to the autoliquidación.
    	pfd.getJtxfFechaCompraventa().setDocument(new TamMaximo(DatosOperacion.Campos.FECHA_COMPRAVENTA_VPO.tamano, 
													true, 
													DatosOperacion.Campos.FECHA_COMPRAVENTA_VPO.formato));
    	componentes.put(
    			new StringBuilder("07:").append(DatosOperacion.Campos.FECHA_COMPRAVENTA_VPO.nombre).toString(), 
    			pfd.getJtxfFechaCompraventa());
    }

    /**
     * The marco groups the modalidad A and B scales, the base imponible, the garantías and the
     * cuota lines. Modalidad C is only a check box, so it has nothing to register here.
     */
    protected void prepararComponentesAlSubpanelMarcoAutoliquidacion() {
    	prepararComponentesAlSubpanelDatosModalidadA();
    	prepararComponentesAlSubpanelDatosModalidadB();
    	prepararComponentesAlSubpanelDatosBaseImponible();
    	prepararComponentesAlSubpanelDatosDesgloseGarantias();
    	prepararComponentesAlSubpanelDatosAutoliquidacion();
    }
    
    /**
     * Modalidad A has one field, the tax rate. It uses the 3 and 2 document, which matches
     * formatPorcentaje in mapearObjetosAlPanelAutoliquidacion.
     */
    protected void prepararComponentesAlSubpanelDatosModalidadA() {
    	
    	PanelDatosModalidadA pmama = jframe.getPanelAutoliquidacion().getPanelMarcoAutoliquidacion().getPanelDatosModalidadA();
    	
    	// MODALIDAD "A" 
    	pmama.getJtxfTipoImpositivo().setDocument(new DocumentoNumerico(false, 3, 2, false));
    	componentes.put(
    			new StringBuilder("04:").append(DesgloseModalidad.Campos.TIPO_IMPOSITIVO.nombre).toString(), 
    			pmama.getJtxfTipoImpositivo());

    }
    
    /**
     * Modalidad B scale amounts. All use the 12 and 2 document except ImporteA.
     */
    protected void prepararComponentesAlSubpanelDatosModalidadB() {
    	
    	PanelDatosModalidadB pmamb = jframe.getPanelAutoliquidacion().getPanelMarcoAutoliquidacion().getPanelDatosModalidadB();
    	
    	// MODALIDAD "B" 
    	pmamb.getJtxfImporteDe().setDocument(new DocumentoNumerico(false, 12, 2, false));
    	componentes.put(
    			new StringBuilder("04:").append(DesgloseModalidad.Campos.ESCALA_IMPORTE_DE.nombre).toString(), 
    			pmamb.getJtxfImporteDe());
    	pmamb.getJtxfImporteHasta().setDocument(new DocumentoNumerico(false, 12, 2, false));
    	componentes.put(
    			new StringBuilder("04:").append(DesgloseModalidad.Campos.ESCALA_IMPORTE_HASTA.nombre).toString(), 
    			pmamb.getJtxfImporteHasta());
    	pmamb.getJtxfImporte401().setDocument(new DocumentoNumerico(false, 12, 2, false));
    	componentes.put(
    			new StringBuilder("04:").append(DesgloseModalidad.Campos.ESCALA_IMPORTE_401.nombre).toString(), 
    			pmamb.getJtxfImporte401());
    	pmamb.getJtxfImporteResto().setDocument(new DocumentoNumerico(false, 12, 2, false));
    	componentes.put(
    			new StringBuilder("04:").append(DesgloseModalidad.Campos.ESCALA_IMPORTE_RESTO.nombre).toString(), 
    			pmamb.getJtxfImporteResto());
    	// ImporteA is the one field with the 1 and 6 document. Its binding uses a
    	// FormateadorDecimal(1, 6) created inline, so the document and the converter agree.
    	pmamb.getJtxfImporteA().setDocument(new DocumentoNumerico(false, 1, 6, false));
    	componentes.put(
    			new StringBuilder("04:").append(DesgloseModalidad.Campos.ESCALA_IMPORTE_A.nombre).toString(), 
    			pmamb.getJtxfImporteA());
    	pmamb.getJtxfImportePorCada().setDocument(new DocumentoNumerico(false, 12, 2, false));
    	componentes.put(
    			new StringBuilder("04:").append(DesgloseModalidad.Campos.ESCALA_IMPORTE_POR_CADA.nombre).toString(), 
    			pmamb.getJtxfImportePorCada());
    	pmamb.getJtxfImporte402().setDocument(new DocumentoNumerico(false, 12, 2, false));
    	componentes.put(
    			new StringBuilder("04:").append(DesgloseModalidad.Campos.ESCALA_IMPORTE_402.nombre).toString(), 
    			pmamb.getJtxfImporte402());
    	pmamb.getJtxfImporteTotal().setDocument(new DocumentoNumerico(false, 12, 2, false));
    	componentes.put(
    			new StringBuilder("04:").append(DesgloseModalidad.Campos.ESCALA_IMPORTE_TOTAL.nombre).toString(), 
    			pmamb.getJtxfImporteTotal());
    }
    
    /**
     * Base imponible, reduction percentage, reduction amount and base liquidable. The percentage
     * takes the 3 and 2 document and the rest take 12 and 2.
     */
    protected void prepararComponentesAlSubpanelDatosBaseImponible() {
    	
    	PanelDatosBaseImponible pbl = jframe.getPanelAutoliquidacion().getPanelMarcoAutoliquidacion().getPanelDatosBaseImponible();
    	
    	// BASE LIQUIDABLE
    	pbl.getJtxfBaseImponible().setDocument(new DocumentoNumerico(false, 12, 2, false));
    	componentes.put(
    			new StringBuilder("04:").append(Autoliquidacion600.Campos.BASE_IMPONIBLE.nombre).toString(), 
    			pbl.getJtxfBaseImponible());
    	pbl.getJtxfPorcentajeReduccion().setDocument(new DocumentoNumerico(false, 3, 2, false));
    	componentes.put(
    			new StringBuilder("04:").append(Autoliquidacion600.Campos.PORCENTAJE_REDUCCION.nombre).toString(), 
    			pbl.getJtxfPorcentajeReduccion());
    	pbl.getJtxfReduccion().setDocument(new DocumentoNumerico(false, 12, 2, false));
    	componentes.put(
    			new StringBuilder("04:").append(Autoliquidacion600.Campos.IMPORTE_REDUCCION.nombre).toString(), 
    			pbl.getJtxfReduccion());
    	pbl.getJtxfBaseLiquidable().setDocument(new DocumentoNumerico(false, 12, 2, false));
    	componentes.put(
    			new StringBuilder("04:").append(Autoliquidacion600.Campos.BASE_LIQUIDABLE.nombre).toString(), 
    			pbl.getJtxfBaseLiquidable());

    }
    
    /**
     * Garantías breakdown amounts under "04:", with the GARANTIA_ field names of DesgloseGarantia.
     */
    protected void prepararComponentesAlSubpanelDatosDesgloseGarantias() {
    	
    	PanelDatosDesgloseGarantias pdg = jframe.getPanelAutoliquidacion().getPanelMarcoAutoliquidacion().getPanelDatosDesgloseGarantias();
    	
    	// GARANTIAS
    	pdg.getJtxfPrincipal().setDocument(new DocumentoNumerico(false, 12, 2, false));
    	componentes.put(
    			new StringBuilder("04:").append(DesgloseGarantia.Campos.GARANTIA_PRINCIPAL.nombre).toString(), 
    			pdg.getJtxfPrincipal());
    	pdg.getJtxfIntereses().setDocument(new DocumentoNumerico(false, 12, 2, false));
    	componentes.put(
    			new StringBuilder("04:").append(DesgloseGarantia.Campos.GARANTIA_INTERESES.nombre).toString(), 
    			pdg.getJtxfIntereses());
    	pdg.getJtxfCostas().setDocument(new DocumentoNumerico(false, 12, 2, false));
    	componentes.put(
    			new StringBuilder("04:").append(DesgloseGarantia.Campos.GARANTIA_COSTAS.nombre).toString(), 
    			pdg.getJtxfCostas());
    	pdg.getJtxfOtros().setDocument(new DocumentoNumerico(false, 12, 2, false));
    	componentes.put(
    			new StringBuilder("04:").append(DesgloseGarantia.Campos.GARANTIA_OTROS.nombre).toString(), 
    			pdg.getJtxfOtros());

    }
    
    /**
     * The cuota lines of the autoliquidación, all Autoliquidacion600 properties, keyed under
     * "07:".
     */
    protected void prepararComponentesAlSubpanelDatosAutoliquidacion() {
    	
    	PanelDatosAutoliquidacion pa = jframe.getPanelAutoliquidacion().getPanelMarcoAutoliquidacion().getPanelDatosAutoliquidacion();
    	
    	pa.getJtxfCuotaSegunModalidad().setDocument(new DocumentoNumerico(false, 12, 2, false));
    	componentes.put(
    			new StringBuilder("07:").append(Autoliquidacion600.Campos.CUOTA_SEGUN_MODALIDAD.nombre).toString(), 
    			pa.getJtxfCuotaSegunModalidad());
    	
    	pa.getJtxfPorcentajeBonificacion().setDocument(new DocumentoNumerico(false, 3, 2, false));
    	componentes.put(
    			new StringBuilder("07:").append(Autoliquidacion600.Campos.PORCENTAJE_BONIFICACION.nombre).toString(), 
    			pa.getJtxfPorcentajeBonificacion());

    	pa.getJtxfBonificacionCuota().setDocument(new DocumentoNumerico(false, 12, 2, false));
    	componentes.put(
    			new StringBuilder("07:").append(Autoliquidacion600.Campos.IMPORTE_BONIFICACION.nombre).toString(), 
    			pa.getJtxfBonificacionCuota());
    	
    	pa.getJtxfCuotaResultante().setDocument(new DocumentoNumerico(false, 12, 2, false));
    	componentes.put(
    			new StringBuilder("07:").append(Autoliquidacion600.Campos.CUOTA_RESULTANTE.nombre).toString(), 
    			pa.getJtxfCuotaResultante());

    	pa.getJtxfPorcentajeRecargo().setDocument(new DocumentoNumerico(false, 3, 2, false));
    	componentes.put(
    			new StringBuilder("07:").append(Autoliquidacion600.Campos.PORCENTAJE_RECARGO.nombre).toString(), 
    			pa.getJtxfPorcentajeRecargo());
    	
    	pa.getJtxfRecargo().setDocument(new DocumentoNumerico(false, 12, 2, false));
    	componentes.put(
    			new StringBuilder("07:").append(Autoliquidacion600.Campos.IMPORTE_RECARGO.nombre).toString(), 
    			pa.getJtxfRecargo());
    	
    	pa.getJtxfInteresesDemora().setDocument(new DocumentoNumerico(false, 12, 2, false));
    	componentes.put(
    			new StringBuilder("07:").append(Autoliquidacion600.Campos.INTERESES_DEMORA.nombre).toString(), 
    			pa.getJtxfInteresesDemora());
    	
    	pa.getJtxfInteresesLegales().setDocument(new DocumentoNumerico(false, 12, 2, false));
    	componentes.put(
    			new StringBuilder("07:").append(Autoliquidacion600.Campos.INTERESES_LEGALES.nombre).toString(), 
    			pa.getJtxfInteresesLegales());
    	
    	pa.getJtxfTotalIngresar().setDocument(new DocumentoNumerico(false, 12, 2, false));
    	componentes.put(
    			new StringBuilder("07:").append(Autoliquidacion600.Campos.TOTAL_INGRESAR.nombre).toString(), 
    			pa.getJtxfTotalIngresar());

    }

    /**
     * Ingreso amount, forma de pago combo and the six IBAN groups of the payment.
     */
    protected void prepararComponentesAlSubpanelResultadoIngreso() {
    	
    	PanelResultadoIngreso pri = jframe.getPanelAutoliquidacion().getPanelResultadoIngreso();
    	
    	// The ingreso field gets the 12 and 2 document, matching the formatter in
    	// mapearObjetosAlSubpanelResultadoIngreso.
    	pri.getJtxfIngreso().setDocument(new DocumentoNumerico(false, 12, 2, false));
    	componentes.put(
    			new StringBuilder("07:").append(Autoliquidacion.Campos.IMPORTE_INGRESADO.nombre).toString(), 
    			jframe.getPanelAutoliquidacion().getPanelMarcoAutoliquidacion().getPanelDatosAutoliquidacion().getJtxfTotalIngresar());
    	
    	// Forma de pago combo. In the mapping step its adapter starts with one empty item and is
    	// stored as number 25 for getComboBoxAdapter.
    	componentes.put(
    			new StringBuilder("07:").append(Autoliquidacion.Campos.FORMA_PAGO.nombre).toString(), 
    			pri.getJcmbFormaPago());
    	
    	// IBAN groups of the payment, bound later to modeloIbanAutoliquidacion. setDeclaracion
    	// re-points that model to the new declaration's IBAN.
    	pri.getJtxfIbanIngreso01().setDocument(new TamMaximo(Iban.Campos.CODIGO_IBAN_GRUPO_1.tamano, 
    										  true, 
    										  Iban.Campos.CODIGO_IBAN_GRUPO_1.formato));
    	componentes.put(
    			new StringBuilder("07:").append(Iban.Campos.CODIGO_IBAN_GRUPO_1.nombre).toString(), 
    			pri.getJtxfIbanIngreso01());

    	pri.getJtxfIbanIngreso02().setDocument(new TamMaximo(Iban.Campos.CODIGO_IBAN_GRUPO_2.tamano, 
							  true, 
							  Iban.Campos.CODIGO_IBAN_GRUPO_2.formato));
    	componentes.put(
    			new StringBuilder("07:").append(Iban.Campos.CODIGO_IBAN_GRUPO_2.nombre).toString(), 
    			pri.getJtxfIbanIngreso02());
    	
    	pri.getJtxfIbanIngreso03().setDocument(new TamMaximo(Iban.Campos.CODIGO_IBAN_GRUPO_3.tamano, 
							  true, 
							  Iban.Campos.CODIGO_IBAN_GRUPO_3.formato));
    	componentes.put(
    			new StringBuilder("07:").append(Iban.Campos.CODIGO_IBAN_GRUPO_3.nombre).toString(), 
    			pri.getJtxfIbanIngreso03());
    	
    	pri.getJtxfIbanIngreso04().setDocument(new TamMaximo(Iban.Campos.CODIGO_IBAN_GRUPO_4.tamano, 
							  true, 
							  Iban.Campos.CODIGO_IBAN_GRUPO_4.formato));
    	componentes.put(
    			new StringBuilder("07:").append(Iban.Campos.CODIGO_IBAN_GRUPO_4.nombre).toString(), 
    			pri.getJtxfIbanIngreso04());
    	
    	pri.getJtxfIbanIngreso05().setDocument(new TamMaximo(Iban.Campos.CODIGO_IBAN_GRUPO_5.tamano, 
							  true, 
							  Iban.Campos.CODIGO_IBAN_GRUPO_5.formato));
    	componentes.put(
    			new StringBuilder("07:").append(Iban.Campos.CODIGO_IBAN_GRUPO_5.nombre).toString(), 
    			pri.getJtxfIbanIngreso05());
    	
    	pri.getJtxfIbanIngreso06().setDocument(new TamMaximo(Iban.Campos.CODIGO_IBAN_GRUPO_6.tamano, 
							  true, 
							  Iban.Campos.CODIGO_IBAN_GRUPO_6.formato));
    	componentes.put(
    			new StringBuilder("07:").append(Iban.Campos.CODIGO_IBAN_GRUPO_6.nombre).toString(), 
    			pri.getJtxfIbanIngreso06());

    }
    // // Fin componentes //////////////////////////////////////////////////////////////////////////////////
    
    protected void mapearObjetosAlPanel() throws ModeloComunException {
    	
        // Every text binding receives this single value, so changing it changes the commit mode of
        // all of them at once.
        final boolean commitOnFocusLost = true;
        
        // If any of these calls throws ModeloComunException, for example while the module reads a
        // list, the remaining panels stay unbound. The exception also leaves inicializa before the
        // listener step.
        mapearObjetosAlPanelSujetoPasivo(commitOnFocusLost);
        mapearObjetosAlPanelRepresentante(commitOnFocusLost);
        mapearObjetosAlPanelTransmitente(commitOnFocusLost);
        mapearObjetosAlPanelOperacion(commitOnFocusLost);
        mapearObjetosAlPanelBien(commitOnFocusLost);
        mapearObjetosAlPanelOperacionContinuada(commitOnFocusLost);
        mapearObjetosAlPanelAutoliquidacion(commitOnFocusLost);        
    }
    
	/**
	 * Binds the administración combo, the two taxpayer subpanels and the declaration total. The
	 * combo is filled from Items600.ITEM_ADMINISTRACIONES and writes COD_ADMINISTRACION on the
	 * declaration. Its adapter is not kept in a field, so getComboBoxAdapter cannot reach it.
	 */
	protected void mapearObjetosAlPanelSujetoPasivo(final boolean commitOnFocusLost) throws ModeloComunException {
		
        // Same 3 and 2 shape as the DocumentoNumerico on the total field. The string converter
        // formats the bean value with it and parses edited text back with it.
        final Format format = new FormateadorDecimal(3, 2);
        
		// Administraciones
	    new ComboBoxAdapter(moduloPA600Impl.leerItems(Items600.ITEM_ADMINISTRACIONES), 
	    		jframe.getPanelSujetoPasivo().getPanelCabecera().getPanelAdministracion().getJcmbAdministracion(), 
	    		modeloDeclaracion.getModel(DeclaracionBaseTributos.Campos.COD_ADMINISTRACION.nombre));
		mapearObjetosAlSubpanelDatosSujetoPasivo(commitOnFocusLost);
		mapearObjetosAlSubpanelSujetoPasivoActuaciones(commitOnFocusLost);
        // The converter sits between field and model, so the declaration property holds the parsed
        // value and not the typed string.
        Bindings.bind(jframe.getPanelSujetoPasivo().getPanelTotalPorcentajeParticipacion().getJtxfTotalPorcentajeParticipacion(), 
		              	  ConverterFactory.createStringConverter(modeloDeclaracion.getModel(Declaracion.Campos.TOTAL_PORCENTAJE_PARTICIPACION_SUJETO_PASIVO.nombre), format),
		              	  commitOnFocusLost);
	}
	
	/**
	 * Mapear objetos al panel "Sujeto Pasivo"
	 * 
	 * @param commitOnFocusLost <i>true</i> to commit a value change as soon as the 
     *     editor of a coupled text component looses ownership, <i>false</i> if
     *     editor commit is done on each key stroke.
	 * @throws ModeloComunException
	 */
	protected void mapearObjetosAlSubpanelDatosSujetoPasivo(boolean commitOnFocusLost) throws ModeloComunException {
		
		// Formatter for the participation percentage only. The other fields of this subpanel are
		// bound as plain text.
		Format format = new FormateadorDecimal(3,2);
		
		PanelDatosIdentificativosMultiinterviniente psp = jframe
				.getPanelSujetoPasivo().getPanelIntervinienteSujetoPasivo()
				.getPanelEdicionEntidad().getPanelDatosIdentificativosMultiinterviniente();

		// The percentage is the only converted binding. NIF, name and birth date pass their text
		// straight to the personal-data properties.
		Bindings.bind(
				psp.getJtxfPorcentajeParticipacion(),
				ConverterFactory
						.createStringConverter(
								modeloDatosSujetoPasivo
										.getModel(DatosPersonales.Campos.PORCENTAJE_PARTICIPACION.nombre),
								format), commitOnFocusLost);

		Bindings
				.bind(psp.getJtxfNif(),
						modeloDatosSujetoPasivo.getModel(DatosPersonales.Campos.NIF.nombre),
						commitOnFocusLost);
		
		Bindings
				.bind(psp.getJtxfNombre(),
						modeloDatosSujetoPasivo.getModel(DatosPersonales.Campos.NOMBRE.nombre),
						commitOnFocusLost); 

		Bindings.bind(
				psp.getJtxfFechaNacimiento(),
				modeloDatosSujetoPasivo
						.getModel(DatosPersonales.Campos.FECHA_NACIMIENTO.nombre),
				commitOnFocusLost);

		// Tipo de vía combo, filled from Items600.ITEM_SIGLAS and writing COD_SIGLA of the
		// address.
		@SuppressWarnings("unused")
		ComboBoxAdapter cba = new ComboBoxAdapter(moduloPA600Impl.leerItems(Items600.ITEM_SIGLAS),
				psp.getJcmbTipoVia(), modeloDireccionSujetoPasivo
						.getModel(Direccion.Campos.COD_SIGLA.nombre));

		Bindings.bind(psp.getJtxfNombreVia(), modeloDireccionSujetoPasivo
				.getModel(Direccion.Campos.NOMBRE_VIA.nombre), commitOnFocusLost);

		Bindings
				.bind(psp.getJtxfNumero(), modeloDireccionSujetoPasivo
						.getModel(Direccion.Campos.NUMERO.nombre), commitOnFocusLost);
		
		Bindings.bind(psp.getJtxfEscalera(), modeloDireccionSujetoPasivo
				.getModel(Direccion.Campos.ESCALERA.nombre), commitOnFocusLost);
		
		Bindings.bind(psp.getJtxfPiso(), modeloDireccionSujetoPasivo
				.getModel(Direccion.Campos.PISO.nombre), commitOnFocusLost);
		
		Bindings.bind(psp.getJtxfPuerta(), modeloDireccionSujetoPasivo
				.getModel(Direccion.Campos.PUERTA.nombre), commitOnFocusLost);

		// Country and province combos get their full lists from the module at bind time. Their
		// adapters are not exposed, unlike the municipality and postcode adapters, whose lists
		// depend on the chosen province or municipality.
		@SuppressWarnings("unused")
		ComboBoxAdapter cba2 = new ComboBoxAdapter(moduloPA600Impl.obtenerListaPaises(),
				psp.getJcmbPais(), modeloDireccionSujetoPasivo
						.getModel(Direccion.Campos.COD_PAIS.nombre));
		
		@SuppressWarnings("unused")
		ComboBoxAdapter cba8 = new ComboBoxAdapter(moduloPA600Impl.obtenerListaProvincias(),
				psp.getJcmbProvincia(), modeloDireccionSujetoPasivo
						.getModel(Direccion.Campos.COD_PROVINCIA.nombre));
		
		// A one-element list holding an Item built from null and an empty string. Both the
		// postcode and municipality adapters start from it. They receive real lists through
		// setItems, in setIntervinienteSujetoPasivo or from callers using getComboBoxAdapter(1)
		// and (2).
		Item[] items = new Item[1];
		items[0] = new Item(null, "");
		cbaCodigoPostalSujetoPasivo = new ComboBoxAdapter(items,
				psp.getJcmbCodPostal(), modeloDireccionSujetoPasivo
						.getModel(Direccion.Campos.COD_POSTAL.nombre));
		

		cbaMunicipioSujetoPasivo = new ComboBoxAdapter(items,
				psp.getJcmbMunicipio(), modeloDireccionSujetoPasivo
						.getModel(Direccion.Campos.COD_MUNICIPIO.nombre));

		Bindings.bind(psp.getJtxfMunicipioExtranjero(),
				modeloDireccionSujetoPasivo
						.getModel(Direccion.Campos.MUNICIPIO_EXTRANJERO.nombre), commitOnFocusLost);

		Bindings.bind(psp.getJtxfTelefono(),
				modeloDireccionSujetoPasivo
						.getModel(Direccion.Campos.TELEFONO.nombre), commitOnFocusLost);
		
		Bindings.bind(psp.getJtxfEmail(),
				modeloDireccionSujetoPasivo
						.getModel(Direccion.Campos.EMAIL.nombre), commitOnFocusLost);

	}
	
	/**
	 * Mapear objetos al subpanel "Actuaciones del Sujeto Pasivo"
	 * 
	 * @param commitOnFocusLost <i>true</i> to commit a value change as soon as the 
     *     editor of a coupled text component looses ownership, <i>false</i> if
     *     editor commit is done on each key stroke.
	 * @throws ModeloComunException
	 */
	protected void mapearObjetosAlSubpanelSujetoPasivoActuaciones(boolean commitOnFocusLost) throws ModeloComunException {
		
		// Only the complementaria amount is converted, with the 12 and 2 formatter.
		Format format = new FormateadorDecimal(12, 2);
		
		PanelSujetoPasivoActuaciones pspa = jframe
				.getPanelSujetoPasivo().getPanelIntervinienteSujetoPasivo()
				.getPanelEdicionEntidad().getPanelSujetoPasivoActuaciones();
		 
		// Check box bindings take no commit flag; the JGoodies check box binding offers no such
		// parameter.
		Bindings
				.bind(pspa.getJchkComplementaria(),
						modeloActuacionesSujetoPasivo.getModel(ActuacionesSujetoPasivo.Campos.COMPLEMENTARIA.nombre));

		Bindings.bind(
				pspa.getJtxfJustificanteComplementaria(),
				modeloActuacionesSujetoPasivo
						.getModel(ActuacionesSujetoPasivo.Campos.JUSTIFICANTE_COMPLEMENTARIA.nombre),
				commitOnFocusLost);

		Bindings.bind(
				pspa.getJtxfFechaComplementaria(),
				modeloActuacionesSujetoPasivo
						.getModel(ActuacionesSujetoPasivo.Campos.FECHA_COMPLEMENTARIA.nombre),
				commitOnFocusLost);
		
		Bindings.bind(
				pspa.getJtxfCuotaIngresada(),
				ConverterFactory
						.createStringConverter(
								modeloActuacionesSujetoPasivo
										.getModel(ActuacionesSujetoPasivo.Campos.CUOTA_INGRESADA_COMPLEMENTARIA.nombre),
								format), commitOnFocusLost);

		// The actuaciones payment-method combo starts with one empty item. It is stored as number
		// 3 for getComboBoxAdapter, through which its list can be replaced.
		Item[] items = new Item[1];
		items[0] = new Item(null, "");
		cbaFormaPagoActuaciones = new ComboBoxAdapter(
				items, pspa.getJcmbFormaPago(), modeloActuacionesSujetoPasivo
						.getModel(ActuacionesSujetoPasivo.Campos.FORMA_PAGO_ACTUACIONES.nombre));
		 
		// The six IBAN groups go to modeloIbanActuaciones, the IBAN nested in the actuaciones, and
		// not to the autoliquidación IBAN.
		Bindings.bind(pspa.getJtxfIbanIngreso01(), modeloIbanActuaciones
				.getModel(Iban.Campos.CODIGO_IBAN_GRUPO_1.nombre), commitOnFocusLost);

		Bindings.bind(pspa.getJtxfIbanIngreso02(), modeloIbanActuaciones
				.getModel(Iban.Campos.CODIGO_IBAN_GRUPO_2.nombre), commitOnFocusLost);

		Bindings.bind(pspa.getJtxfIbanIngreso03(), modeloIbanActuaciones
				.getModel(Iban.Campos.CODIGO_IBAN_GRUPO_3.nombre), commitOnFocusLost);

		Bindings.bind(pspa.getJtxfIbanIngreso04(), modeloIbanActuaciones
				.getModel(Iban.Campos.CODIGO_IBAN_GRUPO_4.nombre), commitOnFocusLost);

		Bindings.bind(pspa.getJtxfIbanIngreso05(), modeloIbanActuaciones
				.getModel(Iban.Campos.CODIGO_IBAN_GRUPO_5.nombre), commitOnFocusLost);
		
		Bindings.bind(pspa.getJtxfIbanIngreso06(), modeloIbanActuaciones
				.getModel(Iban.Campos.CODIGO_IBAN_GRUPO_6.nombre), commitOnFocusLost);

	}

	/**
	 * Mapear objetos al panel "Datos Representante"
	 * 
	 * @param commitOnFocusLost <i>true</i> to commit a value change as soon as the 
     *     editor of a coupled text component looses ownership, <i>false</i> if
     *     editor commit is done on each key stroke.
	 * @throws ModeloComunException
	 */
	protected void mapearObjetosAlPanelRepresentante(boolean commitOnFocusLost) throws ModeloComunException {
		
		// Representative mapping: personal data and address, with no percentage, no birth date and
		// no converted field, so no formatter is created.
		PanelDatosIdentificativos pr = jframe.getPanelRepresentante().getPanelDatosRepresentante();		

		Bindings
				.bind(pr.getJtxfNif(),
						modeloDatosRepresentante.getModel(DatosPersonales.Campos.NIF.nombre),
						commitOnFocusLost);
		
		Bindings
				.bind(pr.getJtxfNombre(),
						modeloDatosRepresentante.getModel(DatosPersonales.Campos.NOMBRE.nombre),
						commitOnFocusLost); 

		@SuppressWarnings("unused")
		ComboBoxAdapter cba = new ComboBoxAdapter(moduloPA600Impl.leerItems(Items600.ITEM_SIGLAS),
				pr.getJcmbTipoVia(), modeloDireccionRepresentante
						.getModel(Direccion.Campos.COD_SIGLA.nombre));

		Bindings.bind(pr.getJtxfNombreVia(), modeloDireccionRepresentante
				.getModel(Direccion.Campos.NOMBRE_VIA.nombre), commitOnFocusLost);

		Bindings
				.bind(pr.getJtxfNumero(), modeloDireccionRepresentante
						.getModel(Direccion.Campos.NUMERO.nombre), commitOnFocusLost);
		
		Bindings.bind(pr.getJtxfEscalera(), modeloDireccionRepresentante
				.getModel(Direccion.Campos.ESCALERA.nombre), commitOnFocusLost);
		
		Bindings.bind(pr.getJtxfPiso(), modeloDireccionRepresentante
				.getModel(Direccion.Campos.PISO.nombre), commitOnFocusLost);
		
		Bindings.bind(pr.getJtxfPuerta(), modeloDireccionRepresentante
				.getModel(Direccion.Campos.PUERTA.nombre), commitOnFocusLost);

		@SuppressWarnings("unused")
		ComboBoxAdapter cba2 = new ComboBoxAdapter(moduloPA600Impl.obtenerListaPaises(),
				pr.getJcmbPais(), modeloDireccionRepresentante
						.getModel(Direccion.Campos.COD_PAIS.nombre));
		
		@SuppressWarnings("unused")
		ComboBoxAdapter cba8 = new ComboBoxAdapter(moduloPA600Impl.obtenerListaProvincias(),
				pr.getJcmbProvincia(), modeloDireccionRepresentante
						.getModel(Direccion.Campos.COD_PROVINCIA.nombre));
		
		// Placeholder list for the representative municipality and postcode combos. setDeclaracion
		// refills both from the representative's stored province and municipality.
		Item[] items = new Item[1];
		items[0] = new Item(null, "");
		cbaCodigoPostalRepresentante = new ComboBoxAdapter(items,
				pr.getJcmbCodPostal(), modeloDireccionRepresentante
						.getModel(Direccion.Campos.COD_POSTAL.nombre));
		

		cbaMunicipioRepresentante = new ComboBoxAdapter(items,
				pr.getJcmbMunicipio(), modeloDireccionRepresentante
						.getModel(Direccion.Campos.COD_MUNICIPIO.nombre));

		Bindings.bind(pr.getJtxfMunicipioExtranjero(),
				modeloDireccionRepresentante
						.getModel(Direccion.Campos.MUNICIPIO_EXTRANJERO.nombre), commitOnFocusLost);

		Bindings.bind(pr.getJtxfTelefono(),
				modeloDireccionRepresentante
						.getModel(Direccion.Campos.TELEFONO.nombre), commitOnFocusLost);
		
		Bindings.bind(pr.getJtxfEmail(),
				modeloDireccionRepresentante
						.getModel(Direccion.Campos.EMAIL.nombre), commitOnFocusLost);
		
	}

	/**
	 * Mapear objetos al panel "Transmitente"
	 * 
	 * @param commitOnFocusLost <i>true</i> to commit a value change as soon as the 
     *     editor of a coupled text component looses ownership, <i>false</i> if
     *     editor commit is done on each key stroke.
	 * @throws ModeloComunException
	 */
	protected void mapearObjetosAlPanelTransmitente(boolean commitOnFocusLost) throws ModeloComunException {
		
		// Shared by the transmitente percentage and by the declaration total at the end, both with
		// the 3 and 2 shape.
		Format format = new FormateadorDecimal(3,2);
		
		PanelDatosIdentificativosMultiinterviniente pt = jframe
				.getPanelTransmitente().getPanelIntervinienteTransmitente()
				.getPanelEdicionEntidad().getPanelDatosIdentificativosMultiinterviniente();

		Bindings.bind(pt.getJtxfPorcentajeParticipacion(),
				ConverterFactory.createStringConverter(modeloDatosTransmitente
						.getModel(DatosPersonales.Campos.PORCENTAJE_PARTICIPACION.nombre), format), commitOnFocusLost);

		Bindings.bind(pt.getJtxfNif(), modeloDatosTransmitente
				.getModel(DatosPersonales.Campos.NIF.nombre), commitOnFocusLost);

		Bindings.bind(pt.getJtxfNombre(), modeloDatosTransmitente
				.getModel(DatosPersonales.Campos.NOMBRE.nombre), commitOnFocusLost);
		
		Bindings.bind(pt.getJtxfFechaNacimiento(), modeloDatosTransmitente
				.getModel(DatosPersonales.Campos.FECHA_NACIMIENTO.nombre), commitOnFocusLost);
			
		@SuppressWarnings("unused")
		ComboBoxAdapter cba = new ComboBoxAdapter(moduloPA600Impl.leerItems(Items600.ITEM_SIGLAS),
				pt.getJcmbTipoVia(), modeloDireccionTransmitente
						.getModel(Direccion.Campos.COD_SIGLA.nombre));

		Bindings
				.bind(pt.getJtxfNombreVia(), modeloDireccionTransmitente
						.getModel(Direccion.Campos.NOMBRE_VIA.nombre), commitOnFocusLost);

		Bindings
				.bind(pt.getJtxfNumero(), modeloDireccionTransmitente
						.getModel(Direccion.Campos.NUMERO.nombre), commitOnFocusLost);
		
		Bindings
				.bind(pt.getJtxfEscalera(), modeloDireccionTransmitente
						.getModel(Direccion.Campos.ESCALERA.nombre), commitOnFocusLost);
		
		Bindings
				.bind(pt.getJtxfPiso(), modeloDireccionTransmitente
						.getModel(Direccion.Campos.PISO.nombre), commitOnFocusLost);
		
		Bindings
				.bind(pt.getJtxfPuerta(), modeloDireccionTransmitente
						.getModel(Direccion.Campos.PUERTA.nombre), commitOnFocusLost);

		@SuppressWarnings("unused")
		ComboBoxAdapter cba2 = new ComboBoxAdapter(moduloPA600Impl.obtenerListaPaises(),
				pt.getJcmbPais(), modeloDireccionTransmitente
						.getModel(Direccion.Campos.COD_PAIS.nombre));
		
		@SuppressWarnings("unused")
		ComboBoxAdapter cba8 = new ComboBoxAdapter(moduloPA600Impl.obtenerListaProvincias(),
				pt.getJcmbProvincia(), modeloDireccionTransmitente
						.getModel(Direccion.Campos.COD_PROVINCIA.nombre));
		
		Item[] items = new Item[1];
		items[0] = new Item(null, "");
		cbaCodigoPostalTransmitente = new ComboBoxAdapter(items,
				pt.getJcmbCodPostal(), modeloDireccionTransmitente
						.getModel(Direccion.Campos.COD_POSTAL.nombre));
		

		cbaMunicipioTransmitente = new ComboBoxAdapter(items,
				pt.getJcmbMunicipio(), modeloDireccionTransmitente
						.getModel(Direccion.Campos.COD_MUNICIPIO.nombre));

		Bindings.bind(pt.getJtxfMunicipioExtranjero(),
				modeloDireccionTransmitente
						.getModel(Direccion.Campos.MUNICIPIO_EXTRANJERO.nombre), commitOnFocusLost);

		Bindings.bind(pt.getJtxfTelefono(),
				modeloDireccionTransmitente
						.getModel(Direccion.Campos.TELEFONO.nombre), commitOnFocusLost);
		
		Bindings.bind(pt.getJtxfEmail(),
				modeloDireccionTransmitente
						.getModel(Direccion.Campos.EMAIL.nombre), commitOnFocusLost);

		
		// The transmitente total is a declaration property. It is bound to modeloDeclaracion with
		// the formatter created at the top of this method.
		Bindings.bind(jframe.getPanelTransmitente().getPanelTotalPorcentajeParticipacion().getJtxfTotalPorcentajeParticipacion(),ConverterFactory
				.createStringConverter(modeloDeclaracion
						.getModel(Declaracion.Campos.TOTAL_PORCENTAJE_PARTICIPACION_TRANSMITENTE.nombre), format), commitOnFocusLost);
		
}
	
	/**
	 * Mapear objetos al panel "Operación"
	 * 
	 * @throws ModeloComunException
	 */
	protected void mapearObjetosAlPanelOperacion(boolean commitOnFocusLost) throws ModeloComunException {
		
		// Data, tarifa, document and observaciones. Each subpanel method creates its own formatter
		// and placeholder list when it needs one.
		mapearObjetosAlSubpanelDatosOperacion(commitOnFocusLost);		
		
		mapearObjetosAlSubpanelDatosTarifa(commitOnFocusLost);
		
		mapearObjetosAlSubpanelDatosDocumento(commitOnFocusLost);
		
		mapearObjetosAlSubpanelDatosObservaciones(commitOnFocusLost);
		
	}
	
	/**
	 * Mapear objetos al subpanel "Datos Operación"
	 * 
	 * @throws ModeloComunException
	 */
	protected void mapearObjetosAlSubpanelDatosOperacion(boolean commitOnFocusLost) throws ModeloComunException {
		
		// Percentage formatter for the two fundamento percentage fields.
		Format format = new FormateadorDecimal(3,2);
		
		PanelDatosOperacion po = jframe.getPanelOperacion().getPanelDatosOperacion();
		
		Bindings.bind(po.getJtxfFechaDevengo(),
				modeloDatosOperacion.getModel(DatosOperacion.Campos.FECHA_DEVENGO.nombre), commitOnFocusLost);
		
		Bindings.bind(po.getJtxfDescripcionTarifa(), modeloDatosOperacion
				.getModel(DatosOperacion.Campos.DESCRIPCION_TARIFA.nombre), commitOnFocusLost);
		

		// Concepto and tipo de operación start with the single empty item and share this array.
		// They are stored as numbers 8 and 9 for getComboBoxAdapter.
		Item[] items = new Item[1];
		items[0] = new Item(null, "");
		cbaConcepto = new ComboBoxAdapter(items,
				po.getJcmbConcepto(), modeloDatosOperacion
						.getModel(DatosOperacion.Campos.CONCEPTO.nombre));
		
		cbaTipoOperacion = new ComboBoxAdapter(items,
				po.getJcmbTipoOperacion(), modeloDatosOperacion
						.getModel(DatosOperacion.Campos.TIPO_OPERACION.nombre));
		
		// Descripción de beneficio fiscal binds DESCRIPCION_FUNDAMENTO. The five fundamento-legal
		// fields bind DESCRIPCION_FUNDAMENTO_OTROS, and PresentationModel.getModel returns one
		// value model per property name, so those five fields show and edit a single value.
		Bindings.bind(po.getJtxfDescripcionBeneficioFiscal(),modeloDatosOperacion
				.getModel(DatosOperacion.Campos.DESCRIPCION_FUNDAMENTO.nombre), commitOnFocusLost);
		
		Bindings.bind(po.getJtxfDescripcionOperacion(),modeloDatosOperacion
				.getModel(DatosOperacion.Campos.DESCRIPCION_OPERACION.nombre), commitOnFocusLost);
		
		Bindings.bind(po.getJtxfFundamentoLegalNoSujecion50(),modeloDatosOperacion
				.getModel(DatosOperacion.Campos.DESCRIPCION_FUNDAMENTO_OTROS.nombre), commitOnFocusLost);
		
		Bindings.bind(po.getJtxfFundamentoLegalExencion250(),modeloDatosOperacion
				.getModel(DatosOperacion.Campos.DESCRIPCION_FUNDAMENTO_OTROS.nombre), commitOnFocusLost);
		
		Bindings.bind(po.getJtxfFundamentoLegalReduccion350(),modeloDatosOperacion
				.getModel(DatosOperacion.Campos.DESCRIPCION_FUNDAMENTO_OTROS.nombre), commitOnFocusLost);
		
		// The two percentage fields likewise share PORCENTAJE_FUNDAMENTO_OTROS, each through the 3
		// and 2 formatter.
		Bindings.bind(po.getJtxfFundamentoLegalPorcentajeReduccion350(),ConverterFactory
				.createStringConverter(modeloDatosOperacion
						.getModel(DatosOperacion.Campos.PORCENTAJE_FUNDAMENTO_OTROS.nombre), format), commitOnFocusLost);
		
		Bindings.bind(po.getJtxfFundamentoLegalBonificacion450(),modeloDatosOperacion
				.getModel(DatosOperacion.Campos.DESCRIPCION_FUNDAMENTO_OTROS.nombre), commitOnFocusLost);
		
		Bindings.bind(po.getJtxfFundamentoLegalPorcentajeBonificacion450(),ConverterFactory
				.createStringConverter(modeloDatosOperacion
						.getModel(DatosOperacion.Campos.PORCENTAJE_FUNDAMENTO_OTROS.nombre), format), commitOnFocusLost);
		
		Bindings.bind(po.getJtxfFundamentoLegalReduccion301(),modeloDatosOperacion
				.getModel(DatosOperacion.Campos.DESCRIPCION_FUNDAMENTO_OTROS.nombre), commitOnFocusLost);
	}

    /**
     * The tarifa code is one more DatosOperacion property, bound through the same model as the
     * operation-data subpanel.
     */
    protected void mapearObjetosAlSubpanelDatosTarifa(boolean commitOnFocusLost) throws ModeloComunException
    {
        PanelDatosTarifa pt = jframe.getPanelOperacion().getPanelDatosTarifa();
        Bindings.bind(pt.getJtxfCodigoTarifa(), this.modeloDatosOperacion.getModel(DatosOperacion.Campos.TARIFA.nombre), commitOnFocusLost);
    }

    /**
     * Document data: date and text fields are bound as text. The tipo, municipio and notario
     * combos start with the single empty item and are stored as 19, 21 and 22. The province combo
     * receives the full province list and its adapter is not kept.
     */
    protected void mapearObjetosAlSubpanelDatosDocumento(boolean commitOnFocusLost) throws ModeloComunException
    {
        PanelDatosDocumento pd = jframe.getPanelOperacion().getPanelDatosDocumento();

        Bindings.bind(pd.getJtxfFechaDocumento(), this.modeloDatosDocumento.getModel(DatosDocumento.Campos.FECHA_DOCUMENTO.nombre), commitOnFocusLost);

        Item[] items = new Item[1];
        items[0] = new Item(null, "");
        this.cbaTipoDocumento = new ComboBoxAdapter(items, pd.getJcmbTipo(), this.modeloDatosDocumento.getModel(DatosDocumento.Campos.TIPO_DOCUMENTO.nombre));

        Bindings.bind(pd.getJtxfAutoridad(), this.modeloDatosDocumento.getModel(DatosDocumento.Campos.NOTARIO_AUTORIDAD.nombre), commitOnFocusLost);
        Bindings.bind(pd.getJtxfProtocolo(), this.modeloDatosDocumento.getModel(DatosDocumento.Campos.PROTOCOLO.nombre), commitOnFocusLost);
        Bindings.bind(pd.getJtxfReferencia(), this.modeloDatosDocumento.getModel(DatosDocumento.Campos.REFERENCIA.nombre), commitOnFocusLost);
        new ComboBoxAdapter(this.moduloPA600Impl.obtenerListaProvincias(), pd.getJcmbProvincia(), this.modeloDatosDocumento.getModel(DatosDocumento.Campos.COD_PROVINCIA.nombre));
        this.cbaMunicipioDocumento = new ComboBoxAdapter(items, pd.getJcmbMunicipio(), this.modeloDatosDocumento.getModel(DatosDocumento.Campos.COD_MUNICIPIO_DOCUMENTO.nombre));

        this.cbaNotario = new ComboBoxAdapter(items, pd.getJcmbNotario(), this.modeloDatosDocumento.getModel(DatosDocumento.Campos.COD_NOTARIO.nombre));
    }

    /**
     * Observation lines bind to modeloAutoliquidacion600, so when setDeclaracion re-points that
     * model it also carries these fields to the new declaration.
     */
    protected void mapearObjetosAlSubpanelDatosObservaciones(boolean commitOnFocusLost) throws ModeloComunException
    {
        PanelDatosObservaciones po = jframe.getPanelOperacion().getPanelDatosObservaciones();

        Bindings.bind(po.getJtxfLinea1(), this.modeloAutoliquidacion600.getModel(Autoliquidacion600.Campos.OBSERVACION_LINEA_1.nombre), commitOnFocusLost);
        Bindings.bind(po.getJtxfLinea2(), this.modeloAutoliquidacion600.getModel(Autoliquidacion600.Campos.OBSERVACION_LINEA_2.nombre), commitOnFocusLost);
        Bindings.bind(po.getJtxfLinea3(), this.modeloAutoliquidacion600.getModel(Autoliquidacion600.Campos.OBSERVACION_LINEA_3.nombre), commitOnFocusLost);
        Bindings.bind(po.getJtxfLinea4(), this.modeloAutoliquidacion600.getModel(Autoliquidacion600.Campos.OBSERVACION_LINEA_4.nombre), commitOnFocusLost);
        Bindings.bind(po.getJtxfLinea5(), this.modeloAutoliquidacion600.getModel(Autoliquidacion600.Campos.OBSERVACION_LINEA_5.nombre), commitOnFocusLost);
        Bindings.bind(po.getJtxfLinea6(), this.modeloAutoliquidacion600.getModel(Autoliquidacion600.Campos.OBSERVACION_LINEA_6.nombre), commitOnFocusLost);
    }

    protected void mapearObjetosAlPanelBien(boolean commitOnFocusLost) throws ModeloComunException
    {
        this.mapearObjetosAlSubpanelNaturalezaBien(commitOnFocusLost); // solo incluye el combo
        // Urban, rustic and movable subpanels bind their shared fields to the same modeloDatosBien
        // properties, so a value entered in one panel appears in the others.
        this.mapearObjetosAlSubpanelBienInmuebleUrbano(commitOnFocusLost);
        this.mapearObjetosAlSubpanelBienInmuebleRustico(commitOnFocusLost);
        this.mapearObjetosAlSubpanelBienBienesMuebles(commitOnFocusLost);
        this.mapearObjetosAlSubpanelGarantiaHipotecaria(commitOnFocusLost);
    }

    /**
     * The naturaleza combo starts with the single empty item and is stored as number 10 for
     * getComboBoxAdapter.
     */
    protected void mapearObjetosAlSubpanelNaturalezaBien(boolean commitOnFocusLost) throws ModeloComunException
    {
        PanelNaturalezaBien pn = jframe.getPanelBien().getPanelDatosBienes().getPanelEdicionEntidad().getPanelNaturalezaBien();

        Item[] items = new Item[1];
        items[0] = new Item(null, "");
        this.cbaNaturalezaBien = new ComboBoxAdapter(items, pn.getJcmbNaturalezaBien(), this.modeloDatosBien.getModel(DatosBien.Campos.NATURALEZA_BIEN.nombre));

    }

    /**
     * Urban mapping: the shared DatosBien fields, the urban address and the amounts. The tipo,
     * provincia, municipio and postcode combos all start from the same one-item array and are
     * stored as 11, 14, 15 and 16.
     */
    protected void mapearObjetosAlSubpanelBienInmuebleUrbano(boolean commitOnFocusLost) throws ModeloComunException
    {
        Format format = new FormateadorDecimal(12, 2);

        PanelBienInmuebleUrbano piu = jframe.getPanelBien().getPanelDatosBienes().getPanelEdicionEntidad().getPanelBienInmuebleUrbano();

        Bindings.bind(piu.getJtxfDescNaturaleza(), this.modeloDatosBien.getModel(DatosBien.Campos.DESC_NATURALEZA_BIEN.nombre), commitOnFocusLost);

        Item[] items = new Item[1];
        items[0] = new Item(null, "");
        this.cbaTipoBienUrbano = new ComboBoxAdapter(items, piu.getJcmbTipoBien(), this.modeloDatosBien.getModel(DatosBien.Campos.TIPO_BIEN.nombre));

        Bindings.bind(piu.getJtxfDescTipoBien(), this.modeloDatosBien.getModel(DatosBien.Campos.DESC_TIPO_BIEN.nombre), commitOnFocusLost);

        Bindings.bind(piu.getJtxfDescripcionBien(), this.modeloDatosBien.getModel(DatosBien.Campos.DESCRIPCION_BIEN.nombre), commitOnFocusLost);

        // Tipo de vía for the property gets the full siglas list and writes COD_SIGLA of
        // DatosBienUrbano. Its adapter is not kept.
        new ComboBoxAdapter(this.moduloPA600Impl.leerItems(Items600.ITEM_SIGLAS), piu.getJcmbTipoVia(), this.modeloDatosBienUrbano.getModel(DatosBienUrbano.Campos.COD_SIGLA.nombre));
        Bindings.bind(piu.getJtxfNombreVia(), this.modeloDatosBienUrbano.getModel(DatosBienUrbano.Campos.NOMBRE_VIA.nombre), commitOnFocusLost);
        Bindings.bind(piu.getJtxfNumero(), this.modeloDatosBienUrbano.getModel(DatosBienUrbano.Campos.NUMERO.nombre), commitOnFocusLost);
        Bindings.bind(piu.getJtxfEscalera(), this.modeloDatosBienUrbano.getModel(DatosBienUrbano.Campos.ESCALERA.nombre), commitOnFocusLost);
        Bindings.bind(piu.getJtxfPiso(), this.modeloDatosBienUrbano.getModel(DatosBienUrbano.Campos.PISO.nombre), commitOnFocusLost);
        Bindings.bind(piu.getJtxfPuerta(), this.modeloDatosBienUrbano.getModel(DatosBienUrbano.Campos.PUERTA.nombre), commitOnFocusLost);
        Bindings.bind(piu.getJtxfPais(), this.modeloDatosBienUrbano.getModel(DatosBienUrbano.Campos.DESC_PAIS.nombre), commitOnFocusLost);
        // The province list here depends on the concepto and is filled by setProvinciaBien. The
        // municipality and postcode lists are filled by setBien.
        this.cbaProvinciaBienUrbano = new ComboBoxAdapter(items, piu.getJcmbProvincia(), this.modeloDatosBienUrbano.getModel(DatosBienUrbano.Campos.COD_PROVINCIA.nombre));
        this.cbaCodigoPostalBienUrbano = new ComboBoxAdapter(items, piu.getJcmbCodPostal(), this.modeloDatosBienUrbano.getModel(DatosBienUrbano.Campos.COD_POSTAL.nombre));
        this.cbaMunicipioBienUrbano = new ComboBoxAdapter(items, piu.getJcmbMunicipio(), this.modeloDatosBienUrbano.getModel(DatosBienUrbano.Campos.COD_MUNICIPIO.nombre));

        // Surface and every amount below use the 12 and 2 formatter. The total and acquired-part
        // declared values go to modeloDatosBien, and the rest go to modeloDatosBienUrbano.
        Bindings.bind(piu.getJtxfSuperficie(), ConverterFactory.createStringConverter(this.modeloDatosBienUrbano.getModel(DatosBienUrbano.Campos.SUPERFICIE.nombre), format), commitOnFocusLost);
        Bindings.bind(piu.getJtxfReferenciaCatastral(), this.modeloDatosBienUrbano.getModel(DatosBienUrbano.Campos.REFERENCIA_CATASTRAL.nombre), commitOnFocusLost);
        Bindings.bind(piu.getJtxfValorTotalDeclaradoBien(), ConverterFactory.createStringConverter(this.modeloDatosBien.getModel(DatosBien.Campos.VALOR_TOTAL_DECLARADO.nombre), format),
            commitOnFocusLost);
        Bindings.bind(piu.getJtxfValorDeclaradoParteAdquirida(), ConverterFactory.createStringConverter(this.modeloDatosBien.getModel(DatosBien.Campos.VALOR_DECLARADO_PARTE_ADQUIRIDA.nombre),
            format), commitOnFocusLost);
        Bindings.bind(piu.getJtxfPrecio(), ConverterFactory.createStringConverter(this.modeloDatosBienUrbano.getModel(DatosBienUrbano.Campos.PRECIO.nombre), format), commitOnFocusLost);
        Bindings.bind(piu.getJtxfPrecioDeLaParteAdquirida(), ConverterFactory.createStringConverter(this.modeloDatosBienUrbano.getModel(DatosBienUrbano.Campos.PRECIO_PARTE_ADQUIRIDA.nombre),
            format), commitOnFocusLost);
        Bindings.bind(piu.getJtxfValorDeReferencia(), ConverterFactory
            .createStringConverter(this.modeloDatosBienUrbano.getModel(DatosBienUrbano.Campos.VALOR_REFERENCIA.nombre), format), commitOnFocusLost);
        Bindings.bind(piu.getJtxfValorDeReferenciaDeLaParteAdquirida(), ConverterFactory.createStringConverter(
            this.modeloDatosBienUrbano.getModel(DatosBienUrbano.Campos.VALOR_REFERENCIA_PARTE_ADQUIRIDA.nombre), format), commitOnFocusLost);
    }

    /**
     * Rustic mapping, with the same shape as the urban one: shared DatosBien fields, then
     * DatosBienRustico fields. The tipo, provincia and municipio combos are stored as 12, 17 and
     * 18.
     */
    protected void mapearObjetosAlSubpanelBienInmuebleRustico(boolean commitOnFocusLost) throws ModeloComunException
    {
        Format format = new FormateadorDecimal(12, 2);

        PanelBienInmuebleRustico pir = jframe.getPanelBien().getPanelDatosBienes().getPanelEdicionEntidad().getPanelBienInmuebleRustico();

        Bindings.bind(pir.getJtxfDescNaturaleza(), this.modeloDatosBien.getModel(DatosBien.Campos.DESC_NATURALEZA_BIEN.nombre), commitOnFocusLost);

        Item[] items = new Item[1];
        items[0] = new Item(null, "");
        this.cbaTipoBienRustico = new ComboBoxAdapter(items, pir.getJcmbTipoBien(), this.modeloDatosBien.getModel(DatosBien.Campos.TIPO_BIEN.nombre));

        Bindings.bind(pir.getJtxfDescTipoBien(), this.modeloDatosBien.getModel(DatosBien.Campos.DESC_TIPO_BIEN.nombre), commitOnFocusLost);

        Bindings.bind(pir.getJtxfDescripcionBien(), this.modeloDatosBien.getModel(DatosBien.Campos.DESCRIPCION_BIEN.nombre), commitOnFocusLost);

        Bindings.bind(pir.getJtxfPoligono(), this.modeloDatosBienRustico.getModel(DatosBienRustico.Campos.POLIGONO.nombre), commitOnFocusLost);
        Bindings.bind(pir.getJtxfParcela(), this.modeloDatosBienRustico.getModel(DatosBienRustico.Campos.PARCELA.nombre), commitOnFocusLost);
        Bindings.bind(pir.getJtxfParaje(), this.modeloDatosBienRustico.getModel(DatosBienRustico.Campos.PARAJE.nombre), commitOnFocusLost);
        Bindings.bind(pir.getJtxfPais(), this.modeloDatosBienRustico.getModel(DatosBienRustico.Campos.DESC_PAIS.nombre), commitOnFocusLost);
        this.cbaProvinciaBienRustico = new ComboBoxAdapter(items, pir.getJcmbProvincia(), this.modeloDatosBienRustico.getModel(DatosBienUrbano.Campos.COD_PROVINCIA.nombre));
        this.cbaMunicipioBienRustico = new ComboBoxAdapter(items, pir.getJcmbMunicipio(), this.modeloDatosBienRustico.getModel(DatosBienRustico.Campos.COD_MUNICIPIO.nombre));

        Bindings.bind(pir.getJtxfSuperficie(), ConverterFactory.createStringConverter(this.modeloDatosBienRustico.getModel(DatosBienRustico.Campos.SUPERFICIE.nombre), format), commitOnFocusLost);
        Bindings.bind(pir.getJtxfReferenciaCatastral(), this.modeloDatosBienRustico.getModel(DatosBienRustico.Campos.REFERENCIA_CATASTRAL.nombre), commitOnFocusLost);
        Bindings.bind(pir.getJtxfValorTotalDeclaradoBien(), ConverterFactory.createStringConverter(this.modeloDatosBien.getModel(DatosBien.Campos.VALOR_TOTAL_DECLARADO.nombre), format),
            commitOnFocusLost);
        Bindings.bind(pir.getJtxfValorDeclaradoParteAdquirida(), ConverterFactory.createStringConverter(this.modeloDatosBien.getModel(DatosBien.Campos.VALOR_DECLARADO_PARTE_ADQUIRIDA.nombre),
            format), commitOnFocusLost);
        Bindings.bind(pir.getJtxfPrecio(), ConverterFactory.createStringConverter(this.modeloDatosBienRustico.getModel(DatosBienRustico.Campos.PRECIO.nombre), format), commitOnFocusLost);
        Bindings.bind(pir.getJtxfPrecioDeLaParteAdquirida(), ConverterFactory.createStringConverter(this.modeloDatosBienRustico.getModel(
            DatosBienRustico.Campos.PRECIO_PARTE_ADQUIRIDA.nombre), format), commitOnFocusLost);
        Bindings.bind(pir.getJtxfValorDeReferencia(), ConverterFactory.createStringConverter(this.modeloDatosBienRustico.getModel(DatosBienRustico.Campos.VALOR_REFERENCIA.nombre), format),
            commitOnFocusLost);
        Bindings.bind(pir.getJtxfValorDeReferenciaDeLaParteAdquirida(), ConverterFactory.createStringConverter(
            this.modeloDatosBienRustico.getModel(DatosBienRustico.Campos.VALOR_REFERENCIA_PARTE_ADQUIRIDA.nombre), format), commitOnFocusLost);

    }

    /**
     * Movable goods bind only the shared DatosBien fields, with the tipo combo stored as number
     * 13.
     */
    protected void mapearObjetosAlSubpanelBienBienesMuebles(boolean commitOnFocusLost) throws ModeloComunException
    {
        Format format = new FormateadorDecimal(12, 2);

        PanelBienBienesMuebles pbm = jframe.getPanelBien().getPanelDatosBienes().getPanelEdicionEntidad().getPanelBienBienesMuebles();

        Bindings.bind(pbm.getJtxfDescNaturaleza(), this.modeloDatosBien.getModel(DatosBien.Campos.DESC_NATURALEZA_BIEN.nombre), commitOnFocusLost);

        Item[] items = new Item[1];
        items[0] = new Item(null, "");
        this.cbaTipoBienMueble = new ComboBoxAdapter(items, pbm.getJcmbTipoBien(), this.modeloDatosBien.getModel(DatosBien.Campos.TIPO_BIEN.nombre));

        Bindings.bind(pbm.getJtxfDescTipoBien(), this.modeloDatosBien.getModel(DatosBien.Campos.DESC_TIPO_BIEN.nombre), commitOnFocusLost);

        Bindings.bind(pbm.getJtxfDescripcionBien(), this.modeloDatosBien.getModel(DatosBien.Campos.DESCRIPCION_BIEN.nombre), commitOnFocusLost);
        Bindings.bind(pbm.getJtxfValorTotalDeclaradoBien(), ConverterFactory.createStringConverter(this.modeloDatosBien.getModel(DatosBien.Campos.VALOR_TOTAL_DECLARADO.nombre), format),
            commitOnFocusLost);
        Bindings.bind(pbm.getJtxfValorDeclaradoParteAdquirida(), ConverterFactory.createStringConverter(this.modeloDatosBien.getModel(DatosBien.Campos.VALOR_DECLARADO_PARTE_ADQUIRIDA.nombre),
            format), commitOnFocusLost);
    }
	
    /**
     * The four guarantee amounts bind to modeloGarantiaHipotecaria, which setBien re-points to the
     * new bien's guarantee.
     */
    protected void mapearObjetosAlSubpanelGarantiaHipotecaria(boolean commitOnFocusLost) throws ModeloComunException
    {
        Format format = new FormateadorDecimal(12, 2);
        PanelGarantiaHipotecaria pgh = jframe.getPanelBien().getPanelDatosBienes().getPanelEdicionEntidad().getPanelGarantiaHipotecaria();

        Bindings.bind(pgh.getJtxfPrincipal(), ConverterFactory.createStringConverter(this.modeloGarantiaHipotecaria.getModel(GarantiaHipotecaria.Campos.PRINCIPAL.nombre), format), commitOnFocusLost);
        Bindings.bind(pgh.getJtxfIntereses(), ConverterFactory.createStringConverter(this.modeloGarantiaHipotecaria.getModel(GarantiaHipotecaria.Campos.INTERESES.nombre), format), commitOnFocusLost);
        Bindings.bind(pgh.getJtxfCostas(), ConverterFactory.createStringConverter(this.modeloGarantiaHipotecaria.getModel(GarantiaHipotecaria.Campos.COSTAS.nombre), format), commitOnFocusLost);
        Bindings.bind(pgh.getJtxfOtros(), ConverterFactory.createStringConverter(this.modeloGarantiaHipotecaria.getModel(GarantiaHipotecaria.Campos.OTROS.nombre), format), commitOnFocusLost);
    }

    /**
     * Mapear objetos al panel "Operaciones continuadas": el bien, su transmitente y el total del
     * precio de adquisici&oacute;n.
     */
    protected void mapearObjetosAlPanelOperacionContinuada(boolean commitOnFocusLost) throws ModeloComunException
    {
        // One 12 and 2 formatter serves the acquisition price and the declaration total.
        Format format = new FormateadorDecimal(12, 2);

        PanelBienContinuada pboc = jframe.getPanelOperacionContinuada().getPanelBienOperacionContinuada().getPanelEdicionEntidad().getPanelBienContinuada();
        Bindings.bind(pboc.getJtxfNumeroOrdenLibroRegistro(), this.modeloDatosBienContinuada.getModel(DatosBienContinuada.Campos.NUMERO_ORDEN_LIBRO_REGISTRO.nombre), commitOnFocusLost);
        Bindings.bind(pboc.getJtxfFechaLibroRegistro(), this.modeloDatosBienContinuada.getModel(DatosBienContinuada.Campos.FECHA_LIBRO_REGISTRO.nombre), commitOnFocusLost);
        Bindings.bind(pboc.getJtxfDescripcionBienContinuada1(), this.modeloDatosBienContinuada.getModel(DatosBienContinuada.Campos.DESCRIPCION_BIEN_CONTINUADA_LINEA_1.nombre), commitOnFocusLost);
        Bindings.bind(pboc.getJtxfDescripcionBienContinuada2(), this.modeloDatosBienContinuada.getModel(DatosBienContinuada.Campos.DESCRIPCION_BIEN_CONTINUADA_LINEA_2.nombre), commitOnFocusLost);
        Bindings.bind(pboc.getJtxfDescripcionBienContinuada3(), this.modeloDatosBienContinuada.getModel(DatosBienContinuada.Campos.DESCRIPCION_BIEN_CONTINUADA_LINEA_3.nombre), commitOnFocusLost);
        Bindings.bind(pboc.getJtxfDescripcionBienContinuada4(), this.modeloDatosBienContinuada.getModel(DatosBienContinuada.Campos.DESCRIPCION_BIEN_CONTINUADA_LINEA_4.nombre), commitOnFocusLost);
        Bindings.bind(pboc.getJtxfPrecioAdquisicion(), ConverterFactory.createStringConverter(this.modeloDatosBienContinuada.getModel(DatosBienContinuada.Campos.PRECIO_ADQUISICION.nombre), format), commitOnFocusLost);

        // Reached from the bien continuada panel fetched above.
        // prepararComponentesAlSubpanelTransmitenteOperacionContinuada walks the same chain from
        // the frame.
        PanelTransmitenteContinuada ptoc = pboc.getPanelBienTransmitenteContinuada().getPanelTransmitenteOperacionContinuada().getPanelEdicionEntidad().getPanelTransmitenteContinuada();
        Bindings.bind(ptoc.getJtxfPasaporte(), this.modeloDatosTransmitenteContinuada.getModel(DatosPersonales.Campos.PASAPORTE.nombre), commitOnFocusLost);
        Bindings.bind(ptoc.getJtxfNombre(), this.modeloDatosTransmitenteContinuada.getModel(DatosPersonales.Campos.NOMBRE.nombre), commitOnFocusLost);
        new ComboBoxAdapter(moduloPA600Impl.leerItems(Items600.ITEM_SIGLAS), ptoc.getJcmbTipoVia(), this.modeloDireccionTransmitenteContinuada.getModel(Direccion.Campos.COD_SIGLA.nombre));
        Bindings.bind(ptoc.getJtxfNombreVia(), this.modeloDireccionTransmitenteContinuada.getModel(Direccion.Campos.NOMBRE_VIA.nombre), commitOnFocusLost);
        Bindings.bind(ptoc.getJtxfNumero(), this.modeloDireccionTransmitenteContinuada.getModel(Direccion.Campos.NUMERO.nombre), commitOnFocusLost);
        Bindings.bind(ptoc.getJtxfEscalera(), this.modeloDireccionTransmitenteContinuada.getModel(Direccion.Campos.ESCALERA.nombre), commitOnFocusLost);
        Bindings.bind(ptoc.getJtxfPiso(), this.modeloDireccionTransmitenteContinuada.getModel(Direccion.Campos.PISO.nombre), commitOnFocusLost);
        Bindings.bind(ptoc.getJtxfPuerta(), this.modeloDireccionTransmitenteContinuada.getModel(Direccion.Campos.PUERTA.nombre), commitOnFocusLost);
        new ComboBoxAdapter(moduloPA600Impl.obtenerListaPaises(), ptoc.getJcmbPais(), this.modeloDireccionTransmitenteContinuada.getModel(Direccion.Campos.COD_PAIS.nombre));
        new ComboBoxAdapter(moduloPA600Impl.obtenerListaProvincias(), ptoc.getJcmbProvincia(), this.modeloDireccionTransmitenteContinuada.getModel(Direccion.Campos.COD_PROVINCIA.nombre));
        // Municipality and postcode combos start with the empty item and are stored as 23 and 24.
        // setTransmitenteOperacionContinuada refills them.
        Item[] items = new Item[1];
        items[0] = new Item(null, "");
        this.cbaMunicipioContinuada = new ComboBoxAdapter(items, ptoc.getJcmbMunicipio(), this.modeloDireccionTransmitenteContinuada.getModel(Direccion.Campos.COD_MUNICIPIO.nombre));
        this.cbaCodigoPostalContinuada = new ComboBoxAdapter(items, ptoc.getJcmbCodPostal(), this.modeloDireccionTransmitenteContinuada.getModel(Direccion.Campos.COD_POSTAL.nombre));
        Bindings.bind(ptoc.getJtxfMunicipioExtranjero(), this.modeloDireccionTransmitenteContinuada.getModel(Direccion.Campos.MUNICIPIO_EXTRANJERO.nombre), commitOnFocusLost);
        Bindings.bind(ptoc.getJtxfTelefono(), this.modeloDireccionTransmitenteContinuada.getModel(Direccion.Campos.TELEFONO.nombre), commitOnFocusLost);
        Bindings.bind(ptoc.getJtxfEmail(), this.modeloDireccionTransmitenteContinuada.getModel(Direccion.Campos.EMAIL.nombre), commitOnFocusLost);

        Bindings.bind(jframe.getPanelOperacionContinuada().getPanelTotalPrecioAdquisicion().getJtxfTotalPrecioAdquisicion(),
            ConverterFactory.createStringConverter(this.modeloDeclaracion.getModel(Declaracion.Campos.TOTAL_PRECIO_ADQUISICION.nombre), format), commitOnFocusLost);
    }

    /**
     * Mapear objetos al panel "Autoliquidaci&oacute;n": complementaria, fuera de plazo, fechas,
     * modalidades, base imponible, garant&iacute;as, cuotas y resultado del ingreso.
     */
    protected void mapearObjetosAlPanelAutoliquidacion(boolean commitOnFocusLost) throws ModeloComunException
    {
        // Two formatters: 12 and 2 for amounts, and 3 and 2 for the rate and the reduction
        // percentage.
        Format format = new FormateadorDecimal(12, 2);
        Format formatPorcentaje = new FormateadorDecimal(3, 2);

        PanelAutoliquidacionComplementaria pac = jframe.getPanelAutoliquidacion().getPanelAutoliquidacionComplementaria();
        // The complementaria and fuera de plazo flags are common Autoliquidacion properties,
        // reached through modeloAutoliquidacion, which wraps the same object as
        // modeloAutoliquidacion600.
        Bindings.bind(pac.getJchkComplementaria(), this.modeloAutoliquidacion.getModel(Autoliquidacion.Campos.COMPLEMENTARIA.nombre));
        Bindings.bind(pac.getJtxfJustificanteComplementaria(), this.modeloAutoliquidacion.getModel(Autoliquidacion.Campos.JUSTIFICANTE_COMPLEMENTARIA.nombre), commitOnFocusLost);
        Bindings.bind(pac.getJtxfFechaComplementaria(), this.modeloAutoliquidacion.getModel(Autoliquidacion.Campos.FECHA_COMPLEMENTARIA.nombre), commitOnFocusLost);
        Bindings.bind(pac.getJtxfCuotaIngresada(), ConverterFactory.createStringConverter(this.modeloAutoliquidacion.getModel(Autoliquidacion.Campos.CUOTA_INGRESADA_COMPLEMENTARIA.nombre), format), commitOnFocusLost);

        PanelAutoliquidacionFueraPlazo pafp = jframe.getPanelAutoliquidacion().getPanelAutoliquidacionFueraPlazo();
        Bindings.bind(pafp.getJchkFueraPlazo(), this.modeloAutoliquidacion.getModel(Autoliquidacion.Campos.FUERA_PLAZO.nombre));
        Bindings.bind(pafp.getJtxfFechaFinPlazo(), this.modeloAutoliquidacion.getModel(Autoliquidacion.Campos.FECHA_FIN_PLAZO.nombre), commitOnFocusLost);
        Bindings.bind(pafp.getJtxfFechaPrevistaPresentacion(), this.modeloAutoliquidacion.getModel(Autoliquidacion.Campos.FECHA_PREVISTA_PRESENTACION.nombre), commitOnFocusLost);

        PanelDatosFechaDevengo pfd = jframe.getPanelAutoliquidacion().getPanelDatosFechaDevengo();
        // A second binding of FECHA_DEVENGO on modeloDatosOperacion, so this field and the one in
        // the operation panel edit the same property.
        Bindings.bind(pfd.getJtxfFechaDevengo(), this.modeloDatosOperacion.getModel(DatosOperacion.Campos.FECHA_DEVENGO.nombre), commitOnFocusLost);
        Bindings.bind(pfd.getJtxfFechaCompraventa(), this.modeloDatosOperacion.getModel(DatosOperacion.Campos.FECHA_COMPRAVENTA_VPO.nombre), commitOnFocusLost);

        PanelDatosModalidadA pmama = jframe.getPanelAutoliquidacion().getPanelMarcoAutoliquidacion().getPanelDatosModalidadA();
        Bindings.bind(pmama.getJtxfTipoImpositivo(), ConverterFactory.createStringConverter(this.modeloDesgloseModalidad.getModel(DesgloseModalidad.Campos.TIPO_IMPOSITIVO.nombre), formatPorcentaje), commitOnFocusLost);

        PanelDatosModalidadB pmamb = jframe.getPanelAutoliquidacion().getPanelMarcoAutoliquidacion().getPanelDatosModalidadB();
        Bindings.bind(pmamb.getJtxfImporteDe(), ConverterFactory.createStringConverter(this.modeloDesgloseModalidad.getModel(DesgloseModalidad.Campos.ESCALA_IMPORTE_DE.nombre), format), commitOnFocusLost);
        Bindings.bind(pmamb.getJtxfImporteHasta(), ConverterFactory.createStringConverter(this.modeloDesgloseModalidad.getModel(DesgloseModalidad.Campos.ESCALA_IMPORTE_HASTA.nombre), format), commitOnFocusLost);
        Bindings.bind(pmamb.getJtxfImporte401(), ConverterFactory.createStringConverter(this.modeloDesgloseModalidad.getModel(DesgloseModalidad.Campos.ESCALA_IMPORTE_401.nombre), format), commitOnFocusLost);
        Bindings.bind(pmamb.getJtxfImporteResto(), ConverterFactory.createStringConverter(this.modeloDesgloseModalidad.getModel(DesgloseModalidad.Campos.ESCALA_IMPORTE_RESTO.nombre), format), commitOnFocusLost);
        // The only 1 and 6 formatter, created inline to match the DocumentoNumerico on that field.
        Bindings.bind(pmamb.getJtxfImporteA(), ConverterFactory.createStringConverter(this.modeloDesgloseModalidad.getModel(DesgloseModalidad.Campos.ESCALA_IMPORTE_A.nombre), new FormateadorDecimal(1, 6)), commitOnFocusLost);
        Bindings.bind(pmamb.getJtxfImportePorCada(), ConverterFactory.createStringConverter(this.modeloDesgloseModalidad.getModel(DesgloseModalidad.Campos.ESCALA_IMPORTE_POR_CADA.nombre), format), commitOnFocusLost);
        Bindings.bind(pmamb.getJtxfImporte402(), ConverterFactory.createStringConverter(this.modeloDesgloseModalidad.getModel(DesgloseModalidad.Campos.ESCALA_IMPORTE_402.nombre), format), commitOnFocusLost);
        Bindings.bind(pmamb.getJtxfImporteTotal(), ConverterFactory.createStringConverter(this.modeloDesgloseModalidad.getModel(DesgloseModalidad.Campos.ESCALA_IMPORTE_TOTAL.nombre), format), commitOnFocusLost);

        // Modalidad C is only the cuota fija check box, an Autoliquidacion600 property bound
        // without a commit flag.
        Bindings.bind(jframe.getPanelAutoliquidacion().getPanelMarcoAutoliquidacion().getPanelDatosModalidadC().getJchkCuotaFija(),
            this.modeloAutoliquidacion600.getModel(Autoliquidacion600.Campos.CUOTA_FIJA.nombre));

        PanelDatosBaseImponible pbl = jframe.getPanelAutoliquidacion().getPanelMarcoAutoliquidacion().getPanelDatosBaseImponible();
        Bindings.bind(pbl.getJtxfBaseImponible(), ConverterFactory.createStringConverter(this.modeloAutoliquidacion600.getModel(Autoliquidacion600.Campos.BASE_IMPONIBLE.nombre), format), commitOnFocusLost);
        Bindings.bind(pbl.getJtxfPorcentajeReduccion(), ConverterFactory.createStringConverter(this.modeloAutoliquidacion600.getModel(Autoliquidacion600.Campos.PORCENTAJE_REDUCCION.nombre), formatPorcentaje), commitOnFocusLost);
        Bindings.bind(pbl.getJtxfReduccion(), ConverterFactory.createStringConverter(this.modeloAutoliquidacion600.getModel(Autoliquidacion600.Campos.IMPORTE_REDUCCION.nombre), format), commitOnFocusLost);
        Bindings.bind(pbl.getJtxfBaseLiquidable(), ConverterFactory.createStringConverter(this.modeloAutoliquidacion600.getModel(Autoliquidacion600.Campos.BASE_LIQUIDABLE.nombre), format), commitOnFocusLost);

        // The last three subpanels have their own methods. Their parameter is named on, but it
        // carries the same commit flag.
        mapearObjetosAlSubpanelDatosDesgloseGarantias(commitOnFocusLost);
        mapearObjetosAlSubpanelDatosAutoliquidacion(commitOnFocusLost);
        mapearObjetosAlSubpanelResultadoIngreso(commitOnFocusLost);
    }

	/*----- SUBMETODOS DE INICIALIZACION --------------------------------------------------------*/

	protected void mapearObjetosAlSubpanelDatosDesgloseGarantias(boolean on)
	throws ModeloComunException {

		Format numberFormat = new FormateadorDecimal(12, 2);
		PanelDatosDesgloseGarantias pdg = jframe.getPanelAutoliquidacion().getPanelMarcoAutoliquidacion().getPanelDatosDesgloseGarantias();
	
		Bindings.bind(pdg.getJtxfPrincipal(), ConverterFactory.createStringConverter
			(modeloDesgloseGarantia.getModel(DesgloseGarantia.Campos.GARANTIA_PRINCIPAL.nombre), numberFormat), on);
		Bindings.bind(pdg.getJtxfIntereses(), ConverterFactory.createStringConverter
			(modeloDesgloseGarantia.getModel(DesgloseGarantia.Campos.GARANTIA_INTERESES.nombre), numberFormat), on);
		Bindings.bind(pdg.getJtxfCostas(), ConverterFactory.createStringConverter
			(modeloDesgloseGarantia.getModel(DesgloseGarantia.Campos.GARANTIA_COSTAS.nombre), numberFormat), on);
		Bindings.bind(pdg.getJtxfOtros(), ConverterFactory.createStringConverter
			(modeloDesgloseGarantia.getModel(DesgloseGarantia.Campos.GARANTIA_OTROS.nombre), numberFormat), on);
	}
	
	/**
	 * Nine cuota lines bound to Autoliquidacion600 properties, each through the 12 and 2 formatter
	 * created here.
	 */
	protected void mapearObjetosAlSubpanelDatosAutoliquidacion(boolean on)
	throws ModeloComunException {

		Format numberFormat = new FormateadorDecimal(12, 2);
		PanelDatosAutoliquidacion pa = jframe.getPanelAutoliquidacion().getPanelMarcoAutoliquidacion().getPanelDatosAutoliquidacion();
	
		Bindings.bind(pa.getJtxfCuotaSegunModalidad(), ConverterFactory.createStringConverter
			(modeloAutoliquidacion600.getModel(Autoliquidacion600.Campos.CUOTA_SEGUN_MODALIDAD.nombre), numberFormat), on);
		Bindings.bind(pa.getJtxfPorcentajeBonificacion(), ConverterFactory.createStringConverter
			(modeloAutoliquidacion600.getModel(Autoliquidacion600.Campos.PORCENTAJE_BONIFICACION.nombre), numberFormat), on);
		Bindings.bind(pa.getJtxfBonificacionCuota(), ConverterFactory.createStringConverter
			(modeloAutoliquidacion600.getModel(Autoliquidacion600.Campos.IMPORTE_BONIFICACION.nombre), numberFormat), on);
		Bindings.bind(pa.getJtxfCuotaResultante(), ConverterFactory.createStringConverter
			(modeloAutoliquidacion600.getModel(Autoliquidacion600.Campos.CUOTA_RESULTANTE.nombre), numberFormat), on);
		Bindings.bind(pa.getJtxfPorcentajeRecargo(), ConverterFactory.createStringConverter
			(modeloAutoliquidacion600.getModel(Autoliquidacion600.Campos.PORCENTAJE_RECARGO.nombre), numberFormat), on);
		Bindings.bind(pa.getJtxfRecargo(), ConverterFactory.createStringConverter
			(modeloAutoliquidacion600.getModel(Autoliquidacion600.Campos.IMPORTE_RECARGO.nombre), numberFormat), on);
		Bindings.bind(pa.getJtxfInteresesDemora(), ConverterFactory.createStringConverter
			(modeloAutoliquidacion600.getModel(Autoliquidacion600.Campos.INTERESES_DEMORA.nombre), numberFormat), on);
		Bindings.bind(pa.getJtxfInteresesLegales(), ConverterFactory.createStringConverter
			(modeloAutoliquidacion600.getModel(Autoliquidacion600.Campos.INTERESES_LEGALES.nombre), numberFormat), on);
		Bindings.bind(pa.getJtxfTotalIngresar(), ConverterFactory.createStringConverter
			(modeloAutoliquidacion600.getModel(Autoliquidacion600.Campos.TOTAL_INGRESAR.nombre), numberFormat), on);
	}

	/**
	 * The ingreso amount goes through the common Autoliquidacion model. Then come the forma de
	 * pago combo, stored as 25, and the payment IBAN groups on modeloIbanAutoliquidacion.
	 */
	protected void mapearObjetosAlSubpanelResultadoIngreso(boolean on)
	throws ModeloComunException {

		Format numberFormat = new FormateadorDecimal(12, 2);
		PanelResultadoIngreso pri = jframe.getPanelAutoliquidacion().getPanelResultadoIngreso();
	
		Bindings.bind(pri.getJtxfIngreso(), ConverterFactory.createStringConverter
			(modeloAutoliquidacion.getModel(Autoliquidacion.Campos.IMPORTE_INGRESADO.nombre), numberFormat), on);

	    Item[] items = new Item[1];
	    items[0] = new Item(null, "");
	    cbaFormaPago = new ComboBoxAdapter(items, pri.getJcmbFormaPago(), modeloAutoliquidacion.getModel(Autoliquidacion.Campos.FORMA_PAGO.nombre));

		Bindings.bind(pri.getJtxfIbanIngreso01(), modeloIbanAutoliquidacion.getModel(Iban.Campos.CODIGO_IBAN_GRUPO_1.nombre), on);
		Bindings.bind(pri.getJtxfIbanIngreso02(), modeloIbanAutoliquidacion.getModel(Iban.Campos.CODIGO_IBAN_GRUPO_2.nombre), on);
		Bindings.bind(pri.getJtxfIbanIngreso03(), modeloIbanAutoliquidacion.getModel(Iban.Campos.CODIGO_IBAN_GRUPO_3.nombre), on);
		Bindings.bind(pri.getJtxfIbanIngreso04(), modeloIbanAutoliquidacion.getModel(Iban.Campos.CODIGO_IBAN_GRUPO_4.nombre), on);
		Bindings.bind(pri.getJtxfIbanIngreso05(), modeloIbanAutoliquidacion.getModel(Iban.Campos.CODIGO_IBAN_GRUPO_5.nombre), on);
		Bindings.bind(pri.getJtxfIbanIngreso06(), modeloIbanAutoliquidacion.getModel(Iban.Campos.CODIGO_IBAN_GRUPO_6.nombre), on);
	}

	/*----- MANEJO DE LISTENERS PARA LOS MODELOS DE DATOS --------------------------------------------*/

	public void inyectarListenerModeloDatos() {
		// Registers the caller's listener on the bean of each of the 28 models built in
		// crearModeloDatos. modeloAutoliquidacion600 and modeloAutoliquidacion wrap the same
		// object, so that object receives this registration twice.
		modeloDeclaracion.getBean().addPropertyChangeListener(propertyChangeListener);

		modeloIntervinienteSujetoPasivo.getBean().addPropertyChangeListener(propertyChangeListener);
		modeloIbanActuaciones.getBean().addPropertyChangeListener(propertyChangeListener);
		modeloIntervinienteTransmitente.getBean().addPropertyChangeListener(propertyChangeListener);
		modeloDatosSujetoPasivo.getBean().addPropertyChangeListener(propertyChangeListener);
		modeloDireccionSujetoPasivo.getBean().addPropertyChangeListener(propertyChangeListener);
		modeloActuacionesSujetoPasivo.getBean().addPropertyChangeListener(propertyChangeListener);
		modeloDatosRepresentante.getBean().addPropertyChangeListener(propertyChangeListener);
		modeloDireccionRepresentante.getBean().addPropertyChangeListener(propertyChangeListener);
		modeloDatosTransmitente.getBean().addPropertyChangeListener(propertyChangeListener);
		modeloDireccionTransmitente.getBean().addPropertyChangeListener(propertyChangeListener);

		modeloDatosOperacion.getBean().addPropertyChangeListener(propertyChangeListener);
		modeloDesgloseModalidad.getBean().addPropertyChangeListener(propertyChangeListener);
		modeloDesgloseGarantia.getBean().addPropertyChangeListener(propertyChangeListener);
		modeloBien.getBean().addPropertyChangeListener(propertyChangeListener);
		modeloDatosBien.getBean().addPropertyChangeListener(propertyChangeListener);
		modeloDatosBienUrbano.getBean().addPropertyChangeListener(propertyChangeListener);
		modeloDatosBienRustico.getBean().addPropertyChangeListener(propertyChangeListener);
		modeloGarantiaHipotecaria.getBean().addPropertyChangeListener(propertyChangeListener);
		modeloDatosDocumento.getBean().addPropertyChangeListener(propertyChangeListener);

		modeloBienContinuada.getBean().addPropertyChangeListener(propertyChangeListener);
		modeloDatosBienContinuada.getBean().addPropertyChangeListener(propertyChangeListener);
		modeloTransmitenteContinuada.getBean().addPropertyChangeListener(propertyChangeListener);
		modeloDatosTransmitenteContinuada.getBean().addPropertyChangeListener(propertyChangeListener);
		modeloDireccionTransmitenteContinuada.getBean().addPropertyChangeListener(propertyChangeListener);

		modeloAutoliquidacion600.getBean().addPropertyChangeListener(propertyChangeListener);
		modeloAutoliquidacion.getBean().addPropertyChangeListener(propertyChangeListener);
		modeloIbanAutoliquidacion.getBean().addPropertyChangeListener(propertyChangeListener);
	}

	/*----- GETTERS Y SETTERS -----------------------------------------------------------------------*/

	public Declaracion getDeclaracion() {
		// Returns null until inicializa has created the declaration model. The other model getters
		// dereference their model directly.
		return modeloDeclaracion == null ? null : modeloDeclaracion.getBean();
	}

	/**
	 * Swaps the declaration and the models that wrap its parts: representative data and address,
	 * operation and document data, autoliquidación, its two breakdowns and its IBAN.
	 * Interviniente, bien and continuada models are left to their own setters. The view listener
	 * leaves the old declaration first and joins the new one last. The argument must not be null,
	 * because its parts are read without checks.
	 */
	public void setDeclaracion(Declaracion declaracion) {
		
		modeloDeclaracion.getBean().removePropertyChangeListener(this.propertyChangeListener);
		// setBean moves every value model obtained from this presentation model to the new bean,
		// so the widgets bound in the mapping step show the new declaration without rebinding.
		modeloDeclaracion.setBean(declaracion);
		
		modeloDatosRepresentante.getBean().removePropertyChangeListener( getDeclaracion() );
		modeloDireccionRepresentante.getBean().removePropertyChangeListener( getDeclaracion() );
		// The representative models follow the new declaration's representative, read through
		// getRepresentante.
		modeloDatosRepresentante.setBean( declaracion.getRepresentante().getDatosPersonales() );
		modeloDireccionRepresentante.setBean( declaracion.getRepresentante().getDireccion() );
		
		// Regeneramos el contenido del JComboBox "Municipio" del Representante
		try {
			// The municipality list depends on the stored province. obtenerListaMunicipios returns
			// the province's municipalities when isProvinciaValida accepts the code, and the
			// module's empty list otherwise.
			cbaMunicipioRepresentante.setItems(obtenerListaMunicipios(modeloDireccionRepresentante.getBean().getCodProvincia(), modeloDireccionRepresentante.getBean().getCodMunicipio()));
		} catch (ModeloComunException mce) {
			// A failed read is logged at fatal level with the full stack trace, and the swap
			// continues. setItems was not reached, so the combo keeps its previous items.
			log.fatal("no se pudo leer la lista de items municipio en el desplegable del Representante: " + ExceptionUtils.getFullStackTrace(mce));
		}

		// Regeneramos el contenido del JComboBox "Código postal" del Representante
		try {
			// The postcode list depends only on the municipality code, which
			// obtenerListaCodigosPostales checks with isMunicipioValido.
			cbaCodigoPostalRepresentante.setItems(obtenerListaCodigosPostales(modeloDireccionRepresentante.getBean().getCodMunicipio()));
		} catch (ModeloComunException mce) {
			log.fatal("no se pudo leer la lista de items código postal en el desplegable del Representante: " + ExceptionUtils.getFullStackTrace(mce));
		}
		
		// The declaration is registered as listener on its own representative beans, so it hears
		// their property changes.
		modeloDatosRepresentante.getBean().addPropertyChangeListener( getDeclaracion() );
		modeloDireccionRepresentante.getBean().addPropertyChangeListener( getDeclaracion() );

		modeloDatosOperacion.getBean().removePropertyChangeListener( getDeclaracion() );
		modeloDatosDocumento.getBean().removePropertyChangeListener( getDeclaracion() );
		modeloDatosOperacion.setBean( declaracion.getDatosOperacion() );
		modeloDatosDocumento.setBean( declaracion.getDatosDocumento() );
		
		// Regeneramos el contenido del JComboBox "Municipio" de los Datos del documento
		try {
			// The document's municipality list is rebuilt from the document's own province and
			// municipality codes. The tipo and notario lists are left as they are.
			cbaMunicipioDocumento.setItems(obtenerListaMunicipios(modeloDatosDocumento.getBean().getCodProvinciaDocumento(), modeloDatosDocumento.getBean().getCodMunicipioDocumento()));
		} catch (ModeloComunException mce) {
			log.fatal("no se pudo leer la lista de items municipio en el desplegable de Datos del documento: " + ExceptionUtils.getFullStackTrace(mce));
		}
		
		// The argument is passed directly here; it is the same object getDeclaracion returns at
		// this point.
		modeloDatosOperacion.getBean().addPropertyChangeListener(declaracion);
		modeloDatosDocumento.getBean().addPropertyChangeListener(declaracion);

		modeloAutoliquidacion600.getBean().removePropertyChangeListener( getDeclaracion() );
		modeloDesgloseModalidad.getBean().removePropertyChangeListener( getDeclaracion() );
		modeloDesgloseGarantia.getBean().removePropertyChangeListener( getDeclaracion() );
		modeloAutoliquidacion.getBean().removePropertyChangeListener( getDeclaracion() );
		modeloIbanAutoliquidacion.getBean().removePropertyChangeListener( getDeclaracion() );

		// The breakdowns and IBAN are re-read from the new Autoliquidacion600, and both typed
		// autoliquidación models again wrap that one object.
		modeloAutoliquidacion600.setBean( declaracion.getAutoliquidacion600() );
		modeloDesgloseModalidad.setBean( declaracion.getAutoliquidacion600().getDesgloseModalidad() );
		modeloDesgloseGarantia.setBean( declaracion.getAutoliquidacion600().getDesgloseGarantia() );
		modeloAutoliquidacion.setBean( declaracion.getAutoliquidacion600() );
		modeloIbanAutoliquidacion.setBean( declaracion.getAutoliquidacion600().getIbanIngreso() );

		modeloAutoliquidacion600.getBean().addPropertyChangeListener(declaracion);
		modeloDesgloseModalidad.getBean().addPropertyChangeListener(declaracion);
		modeloDesgloseGarantia.getBean().addPropertyChangeListener(declaracion);
		modeloAutoliquidacion.getBean().addPropertyChangeListener(declaracion);
		modeloIbanAutoliquidacion.getBean().addPropertyChangeListener(declaracion);

		// Re-attached last, after every child model handled here points into the new declaration.
		modeloDeclaracion.getBean().addPropertyChangeListener(this.propertyChangeListener);
	}

	/**
	 * Returns the bien continuada currently wrapped: the standalone one from crearModeloDatos
	 * until setBienOperacionContinuada replaces it.
	 */
	public BienContinuada getBienOperacionContinuada() {
		return modeloBienContinuada.getBean();
	}

	/**
	 * Swaps the bien continuada. Its data model is re-pointed only for a non-null argument;
	 * otherwise it stays on the previous object's data. The view listener moves from the old outer
	 * bean to the new one.
	 */
	public void setBienOperacionContinuada(BienContinuada bienOperacionContinuada) {
		modeloBienContinuada.getBean().removePropertyChangeListener(this.propertyChangeListener);
		modeloBienContinuada.setBean(bienOperacionContinuada);
		if (bienOperacionContinuada != null) {
			modeloDatosBienContinuada.getBean().removePropertyChangeListener( getDeclaracion() );
			modeloDatosBienContinuada.setBean(bienOperacionContinuada.getDatosBienContinuada());
			modeloDatosBienContinuada.getBean().addPropertyChangeListener(this.propertyChangeListener);
		}
		modeloBienContinuada.getBean().addPropertyChangeListener(this.propertyChangeListener);
	}

	public TransmitenteContinuada getTransmitenteOperacionContinuada() {
		return modeloTransmitenteContinuada.getBean();
	}

	/**
	 * Swaps the continuada transmitente. For a non-null argument, its personal-data and address
	 * models are re-pointed, the municipality and postcode lists are rebuilt from the new address,
	 * and the declaration is attached to the new child beans.
	 */
	public void setTransmitenteOperacionContinuada(
			TransmitenteContinuada transmitenteOperacionContinuada) {
		modeloTransmitenteContinuada.getBean().removePropertyChangeListener(propertyChangeListener);
		this.modeloTransmitenteContinuada.setBean(transmitenteOperacionContinuada);
		if (transmitenteOperacionContinuada != null) {
			modeloDatosTransmitenteContinuada.getBean().removePropertyChangeListener(getDeclaracion());
			modeloDireccionTransmitenteContinuada.getBean().removePropertyChangeListener(getDeclaracion());

			modeloDatosTransmitenteContinuada.setBean(transmitenteOperacionContinuada.getDatosTransmitenteContinuada().getDatosPersonales());
			modeloDireccionTransmitenteContinuada.setBean(transmitenteOperacionContinuada.getDatosTransmitenteContinuada().getDireccion());

			try {
                // The municipality list comes from the new address's province, then the postcode
                // list from its municipality. Each read fails independently and is logged, leaving
                // that combo's list unchanged.
                cbaMunicipioContinuada.setItems(this.obtenerListaMunicipios(modeloDireccionTransmitenteContinuada.getBean().getCodProvincia(),modeloDireccionTransmitenteContinuada.getBean().getCodMunicipio()));
            } catch (ModeloComunException mce) {
                log.fatal("no se pudo leer la lista de items municipio en el desplegable del bien de la operación continuada: "+ExceptionUtils.getFullStackTrace(mce));
            }
            try {
                cbaCodigoPostalContinuada.setItems(this.obtenerListaCodigosPostales(modeloDireccionTransmitenteContinuada.getBean().getCodMunicipio()));
            } catch (ModeloComunException mce) {
                log.fatal("no se pudo leer la lista de items código postal en el desplegable del bien de la operación continuada: "+ExceptionUtils.getFullStackTrace(mce));
            }

			modeloDatosTransmitenteContinuada.getBean().addPropertyChangeListener(this.getDeclaracion());
			modeloDireccionTransmitenteContinuada.getBean().addPropertyChangeListener(this.getDeclaracion());

		}
		this.modeloTransmitenteContinuada.getBean().addPropertyChangeListener(propertyChangeListener);
	}

	/**
	 * Returns the interviniente currently wrapped. Screen edits land in its parts, because the
	 * part models wrap those same objects.
	 */
	public Interviniente getIntervinienteSujetoPasivo() {
		return modeloIntervinienteSujetoPasivo.getBean();
	}

	/**
	 * A null argument is ignored and every model keeps its bean. Otherwise the interviniente model
	 * and its four part models are re-pointed, and the municipality and postcode combos are
	 * refilled from the new address. Listeners also move: the declaration onto the part beans, and
	 * the view listener onto the interviniente.
	 */
	public void setIntervinienteSujetoPasivo(Interviniente intervinienteSujetoPasivo) {
	    if (intervinienteSujetoPasivo != null) {
		    modeloIntervinienteSujetoPasivo.getBean().removePropertyChangeListener(propertyChangeListener);
		    this.modeloIntervinienteSujetoPasivo.setBean(intervinienteSujetoPasivo);

		    modeloDatosSujetoPasivo.getBean().removePropertyChangeListener(this.getDeclaracion());
		    modeloDireccionSujetoPasivo.getBean().removePropertyChangeListener(this.getDeclaracion());
		    modeloActuacionesSujetoPasivo.getBean().removePropertyChangeListener(this.getDeclaracion());
		    modeloIbanActuaciones.getBean().removePropertyChangeListener(this.getDeclaracion());

		    modeloDatosSujetoPasivo.setBean(intervinienteSujetoPasivo.getDatosPersonales());
		    modeloDireccionSujetoPasivo.setBean(intervinienteSujetoPasivo.getDireccion());
		    modeloActuacionesSujetoPasivo.setBean(intervinienteSujetoPasivo.getActuaciones());
		    // The IBAN is read from the new actuaciones, so an interviniente passed here must
		    // carry non-null actuaciones.
		    modeloIbanActuaciones.setBean(intervinienteSujetoPasivo.getActuaciones().getIbanIngreso());


		    try {
                cbaMunicipioSujetoPasivo.setItems(this.obtenerListaMunicipios(modeloDireccionSujetoPasivo.getBean().getCodProvincia(),modeloDireccionSujetoPasivo.getBean().getCodMunicipio()));
            } catch (ModeloComunException mce) {
                log.fatal("no se pudo leer la lista de items municipio en el desplegable del Sujeto Pasivo: "+ExceptionUtils.getFullStackTrace(mce));
            }
            try {
                cbaCodigoPostalSujetoPasivo.setItems(this.obtenerListaCodigosPostales(modeloDireccionSujetoPasivo.getBean().getCodMunicipio()));
            } catch (ModeloComunException mce) {
                log.fatal("no se pudo leer la lista de items código postal en el desplegable del Sujeto Pasivo: "+ExceptionUtils.getFullStackTrace(mce));
            }

		    modeloDatosSujetoPasivo.getBean().addPropertyChangeListener(this.getDeclaracion());
            modeloDireccionSujetoPasivo.getBean().addPropertyChangeListener(this.getDeclaracion());
            modeloActuacionesSujetoPasivo.getBean().addPropertyChangeListener(this.getDeclaracion());
            modeloIbanActuaciones.getBean().addPropertyChangeListener(this.getDeclaracion());

            modeloIntervinienteSujetoPasivo.getBean().addPropertyChangeListener(propertyChangeListener);
        }
	}

	public Interviniente getIntervinienteTransmitente() {
		return modeloIntervinienteTransmitente.getBean();
	}

    /**
     * Unlike the taxpayer setter, this one swaps the interviniente model whatever the argument.
     * The data and address models and their two combos are updated only for a non-null argument.
     */
    public void setIntervinienteTransmitente(Interviniente intervinienteTransmitente) {
        modeloIntervinienteTransmitente.getBean().removePropertyChangeListener(propertyChangeListener);
        this.modeloIntervinienteTransmitente.setBean(intervinienteTransmitente);
        if (intervinienteTransmitente != null) {
            modeloDatosTransmitente.getBean().removePropertyChangeListener(this.getDeclaracion());
            modeloDireccionTransmitente.getBean().removePropertyChangeListener(this.getDeclaracion());
        	modeloDatosTransmitente.setBean(intervinienteTransmitente.getDatosPersonales());
        	modeloDireccionTransmitente.setBean(intervinienteTransmitente.getDireccion());

            try {
                cbaMunicipioTransmitente.setItems(this.obtenerListaMunicipios(modeloDireccionTransmitente.getBean().getCodProvincia(),modeloDireccionTransmitente.getBean().getCodMunicipio()));
            } catch (ModeloComunException mce) {
                log.fatal("no se pudo leer la lista de items municipio en el desplegable del Transmitente: "+ExceptionUtils.getFullStackTrace(mce));
            }
            try {
                cbaCodigoPostalTransmitente.setItems(this.obtenerListaCodigosPostales(modeloDireccionTransmitente.getBean().getCodMunicipio()));
            } catch (ModeloComunException mce) {
                log.fatal("no se pudo leer la lista de items código postal en el desplegable del Transmitente: "+ExceptionUtils.getFullStackTrace(mce));
            }

            modeloDatosTransmitente.getBean().addPropertyChangeListener(this.getDeclaracion());
            modeloDireccionTransmitente.getBean().addPropertyChangeListener(this.getDeclaracion());

        }
        modeloIntervinienteTransmitente.getBean().addPropertyChangeListener(propertyChangeListener);
    }

    public Bien getBien() {
		return modeloBien.getBean();
	}

    /**
     * Swaps the bien. For a non-null argument, the general data and guarantee models are always
     * re-pointed, and the urban and rustic models are re-pointed depending on the naturaleza code
     * read from the new general data.
     */
    public void setBien(Bien bien) {
        modeloBien.getBean().removePropertyChangeListener(propertyChangeListener);
        this.modeloBien.setBean(bien);
        if (bien != null) {
            modeloDatosBien.getBean().removePropertyChangeListener(this.getDeclaracion());
            modeloDatosBien.setBean(bien.getDatosBien());

            // The urban models are re-pointed when the code is "IU", empty or null, and the rustic
            // block does the same for "IR", empty or null. So an empty or null code re-points
            // both, "IU" or "IR" re-points one, and any other code re-points neither, leaving them
            // on the previous bien's urban and rustic data.
            if ("IU".equals(modeloDatosBien.getBean().getNaturaleza()) || "".equals(modeloDatosBien.getBean().getNaturaleza()) || modeloDatosBien.getBean().getNaturaleza() == null) {
                modeloDatosBienUrbano.getBean().removePropertyChangeListener(this.getDeclaracion());
                modeloDatosBienUrbano.setBean( bien.getDatosBienUrbano());

                try {
                    // The urban municipality and postcode lists are rebuilt from the new urban
                    // data's province and municipality. A failed read is logged and leaves that
                    // combo unchanged.
                    cbaMunicipioBienUrbano.setItems(this.obtenerListaMunicipios(modeloDatosBienUrbano.getBean().getCodProvincia(),modeloDatosBienUrbano.getBean().getCodMunicipio()));
                } catch (ModeloComunException mce) {
                    log.fatal("no se pudo leer la lista de items municipio en el desplegable del Transmitente: "+ExceptionUtils.getFullStackTrace(mce));
                }
                try {
                    cbaCodigoPostalBienUrbano.setItems(this.obtenerListaCodigosPostales(modeloDatosBienUrbano.getBean().getCodMunicipio()));
                } catch (ModeloComunException mce) {
                    log.fatal("no se pudo leer la lista de items código postal en el desplegable del Transmitente: "+ExceptionUtils.getFullStackTrace(mce));
                }

                modeloDatosBienUrbano.getBean().addPropertyChangeListener(this.getDeclaracion());
            }
            if ("IR".equals(modeloDatosBien.getBean().getNaturaleza()) || "".equals(modeloDatosBien.getBean().getNaturaleza()) || modeloDatosBien.getBean().getNaturaleza() == null) {
                modeloDatosBienRustico.getBean().removePropertyChangeListener(this.getDeclaracion());
                modeloDatosBienRustico.setBean(bien.getDatosBienRustico());

                try {
                    // The rustic address has only a municipality list; there is no rustic postcode
                    // combo to refill.
                    cbaMunicipioBienRustico.setItems(this.obtenerListaMunicipios(modeloDatosBienRustico.getBean().getCodProvincia(),modeloDatosBienRustico.getBean().getCodMunicipio()));
                } catch (ModeloComunException mce) {
                    log.fatal("no se pudo leer la lista de items municipio en el desplegable del Transmitente: "+ExceptionUtils.getFullStackTrace(mce));
                }
                modeloDatosBienRustico.getBean().addPropertyChangeListener(propertyChangeListener);
            }

            // The guarantee model is re-pointed whatever the naturaleza code.
            modeloGarantiaHipotecaria.getBean().removePropertyChangeListener(this.getDeclaracion());
            modeloGarantiaHipotecaria.setBean(bien.getGarantiaHipotecaria());

            modeloGarantiaHipotecaria.getBean().addPropertyChangeListener(propertyChangeListener);

            modeloDatosBien.getBean().addPropertyChangeListener(this.getDeclaracion());
        }
        modeloBien.getBean().addPropertyChangeListener(propertyChangeListener);
    }

	/**
	 * Reloads both property province combos from the concepto. The two reads are separate, so if
	 * the urban read fails it is logged and the rustic combo is still filled.
	 */
	public void setProvinciaBien(String concepto) {
        try {
            cbaProvinciaBienUrbano.setItems(this.obtenerListaProvinciasBien(concepto));
        } catch (ModeloComunException mce) {
            log.fatal("no se pudo leer la lista de items provincias en el desplegable del Bien Urbano: "+ExceptionUtils.getFullStackTrace(mce));
        }

        try {
            cbaProvinciaBienRustico.setItems(this.obtenerListaProvinciasBien(concepto));
        } catch (ModeloComunException mce) {
            log.fatal("no se pudo leer la lista de items provincias en el desplegable del Bien Rústico: "+ExceptionUtils.getFullStackTrace(mce));
        }
    }

	/**
	 * Devuelve la lista de municipios. Si la provincia no es válida, devuelve la lista vacía
	 * @param codProvincia
	 * @param codMunicipio
	 * @return List<Item>
	 * @throws ModeloComunException
	 */
	protected List<Item> obtenerListaMunicipios(String codProvincia, String codMunicipio) throws ModeloComunException {
		// Returns the module's municipalities for a province accepted by isProvinciaValida, or
		// else the module's empty list. Exceptions from the module pass to the caller; the setters
		// catch and log them.
		return (moduloPA600Impl.isProvinciaValida(codProvincia)? moduloPA600Impl.obtenerListaMunicipios(codProvincia): moduloPA600Impl.getListaVacia());
	}

    /**
     * Devuelve la lista CodigoPostal. Si el municipio no es válido, devuelve la lista vacía
     * @param codMunicipio
     * @return List<Item>
     * @throws ModeloComunException
     */
    protected List<Item> obtenerListaCodigosPostales(String codMunicipio) throws ModeloComunException {
        // Same pattern keyed on the municipality: the module's postcodes when isMunicipioValido
        // accepts the code, otherwise the empty list.
        return (moduloPA600Impl.isMunicipioValido(codMunicipio) ? moduloPA600Impl.leerCodigosPostales(codMunicipio) : moduloPA600Impl.getListaVacia());
    }

    /**
     * Provinces allowed for a property under the given concepto, or the empty list when
     * isConceptoValido rejects it. setProvinciaBien uses it for both property combos.
     */
    protected List<Item> obtenerListaProvinciasBien(String concepto) throws ModeloComunException {
        return (moduloPA600Impl.isConceptoValido(concepto) ? moduloPA600Impl.getItemListaProvinciasBien(concepto) : moduloPA600Impl.getListaVacia());
    }

		/**
		 * Returns the map itself, not a copy, so changes made by a caller are seen by later
		 * lookups. Keys look like "05:" followed by a field name.
		 */
		public HashMap<String, Component> getComponentes() {
		return componentes;
	}

	/**
	 * Maps the section codes used as key prefixes to triggers: "01" taxpayer, "02" representative,
	 * "03" transmitente. Any other code, null included, yields null, because equals is called on
	 * the literals.
	 */
	public Trigger getTrigger(String seccion){
		if ("01".equals(seccion))
			return triggerSujetoPasivo;
		if ("02".equals(seccion))
			return triggerRepresentante;
		if ("03".equals(seccion))
			return triggerTransmitente;
		return null;
	}

    /**
     * Index to adapter: 1 to 3 are taxpayer municipality, postcode and actuaciones payment; 4 and
     * 5 representative; 6 and 7 transmitente; 8 and 9 concepto and tipo de operación; 10 to 13
     * naturaleza and the urban, rustic and movable tipo. Then 14 to 16 are urban province,
     * municipality and postcode; 17 and 18 rustic; 19 to 22 document tipo, province, municipality
     * and notario; 23 and 24 continuada; 25 payment. Any other number, such as 0 or 26, returns
     * null.
     */
    public ComboBoxAdapter getComboBoxAdapter(int combo) {
        switch(combo) {
        case 1:
        	return cbaMunicipioSujetoPasivo;
        case 2:
			return cbaCodigoPostalSujetoPasivo;
        case 3:
			return cbaFormaPagoActuaciones;
        case 4:
        	return cbaMunicipioRepresentante;
        case 5:
			return cbaCodigoPostalRepresentante;
        case 6:
        	return cbaMunicipioTransmitente;
        case 7:
			return cbaCodigoPostalTransmitente;
        case 8:
	  		return cbaConcepto;
        case 9:
	  		return cbaTipoOperacion;
        case 10:
	  		return cbaNaturalezaBien;
        case 11:
	  		return cbaTipoBienUrbano;
        case 12:
	  		return cbaTipoBienRustico;
        case 13:
	  		return cbaTipoBienMueble;
        case 14:
	  		return cbaProvinciaBienUrbano;
        case 15:
	  		return cbaMunicipioBienUrbano;
        case 16:
	  		return cbaCodigoPostalBienUrbano;
        case 17:
	  		return cbaProvinciaBienRustico;
        case 18:
	  		return cbaMunicipioBienRustico;
        case 19:
	  		return cbaTipoDocumento;
        case 20:
	  		return cbaProvinciaDocumento;
        case 21:
	  		return cbaMunicipioDocumento;
        case 22:
			return cbaNotario;
        case 23:
			return cbaMunicipioContinuada;
        case 24:
			return cbaCodigoPostalContinuada;
		case 25:
			return cbaFormaPago;
        default:
            return null;
        }
    }

    /**
     * The logger is held in the static field, so all instances share it.
     */
    Logger getLog() {
        // Creates the logger again if the static field holds null, then returns it.
        if (log == null) {
        	log = Logger.getLogger(Bindings600.class);
        }
        return log;
    }
}
