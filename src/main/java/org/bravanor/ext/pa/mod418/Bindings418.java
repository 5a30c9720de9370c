/*
 * Connects the form-418 window to one Declaracion through JGoodies PresentationModels: one model
 * per nested bean (accrued and deductible IGIC lines, settlement, additional information, exercise
 * operations), plus separate models for the statistics, prorrata and deduction-activity editors.
 * crearModelosDatos builds every model around a fresh declaration, and it must run before
 * mapearObjetosAlFormulario or setDeclaracion, because both dereference those models.
 * prepararComponentesFormulario gives text fields their input documents and registers controls in
 * the inherited getComponentes map under section-prefixed keys. Controls are bound to the models'
 * property ValueModels, so loading another declaration only needs setBean on each model.
 * setDeclaracion does this between detaching and reattaching the change listeners, and the
 * activity setters swap their own models the same way.
 */
package org.bravanor.ext.pa.mod418;

import com.jgoodies.binding.PresentationModel;
import com.jgoodies.binding.adapter.Bindings;
import com.jgoodies.binding.value.ConverterFactory;

import java.text.Format;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.exception.ExceptionUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod418.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod418.logica.managers.impl.ModuloPA418Impl;
import org.bravanor.ext.pa.mod418.vista.JFrameModelo418;
import org.bravanor.ext.pa.mod418.vista.paneles.PanelDatosIdentificativosyTributarios418;
import org.bravanor.ext.pa.mod418.vista.paneles.PanelDatosTributarios418;
import org.bravanor.ext.pa.mod417.vista.paneles.actividadDeduccion.PanelEdicionActividadesDeduccion;
import org.bravanor.ext.pa.mod418.vista.paneles.actividadEstadistica.PanelEdicionActividadesEstadisticas;
import org.bravanor.ext.pa.mod418.vista.paneles.actividadEstadistica.PanelOperacionesEspecificas;
import org.bravanor.ext.pa.mod417.vista.paneles.actividadProrrata.PanelEdicionActividadesProrrata;
import org.bravanor.ext.pa.mod418.vista.paneles.liquidacion.PanelIGICDeducible;
import org.bravanor.ext.pa.mod418.vista.paneles.liquidacion.PanelIGICDevengado;
import org.bravanor.ext.pa.mod418.vista.paneles.liquidacion.PanelInformacionAdicionalYResultado;
import org.bravanor.ext.pa.mod418.vista.paneles.liquidacion.PanelResultadoAutoliquidacion;
import org.bravanor.ext.pa.tributos.BindingsComun;
import org.bravanor.ext.pa.tributos.logica.ConstantesSeccionesComun;
import org.bravanor.ext.pa.tributos.logica.dto.BaseCuota;
import org.bravanor.ext.pa.tributos.logica.dto.DatosEstadisticosActividad;
import org.bravanor.ext.pa.tributos.logica.dto.DatosPersonales;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos;
import org.bravanor.ext.pa.tributos.logica.dto.Devengado;
import org.bravanor.ext.pa.tributos.logica.dto.Direccion;
import org.bravanor.ext.pa.tributos.logica.dto.EntidadIGIC;
import org.bravanor.ext.pa.tributos.logica.dto.IgicDeducible;
import org.bravanor.ext.pa.tributos.logica.dto.IgicDevengado;
import org.bravanor.ext.pa.tributos.logica.dto.InformacionAdicional;
import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.bravanor.ext.pa.tributos.logica.dto.Liquidacion;
import org.bravanor.ext.pa.tributos.logica.dto.OpcionesTributarias;
import org.bravanor.ext.pa.tributos.logica.dto.OperacionesEjercicio;
import org.bravanor.ext.pa.tributos.logica.dto.OperacionesRECC;
import org.bravanor.ext.pa.tributos.logica.dto.item.ItemsTributos;
import org.bravanor.ext.pa.tributos.vista.componentes.ComboBoxAdapter;
import org.bravanor.ext.pa.tributos.vista.componentes.DocumentoNumerico;
import org.bravanor.ext.pa.tributos.vista.componentes.FormateadorDecimal;
import org.bravanor.ext.pa.tributos.vista.paneles.PanelBasesCuotas;
import org.bravanor.ext.pa.tributos.vista.paneles.PanelCuotas;
import org.bravanor.ext.pa.tributos.vista.paneles.identificativos.PanelDatosIdentificativos;
import org.bravanor.ext.pa.tributos.vista.paneles.liquidacion.PanelDatosCriterioCaja;
import org.bravanor.ext.pa.tributos.vista.paneles.liquidacion.PanelInformacionAdicional;
import org.bravanor.ext.pa.tributos.vista.utils.TamMaximo;
import org.bravanor.ext.pa.mod418.logica.dto.item.Items418;

/**
 * Extends the shared BindingsComun with the form-418 models. The plain PresentationModel fields
 * wrap parts of the current Declaracion, and setDeclaracion repoints them. The fields ending in
 * Editor wrap parts of a separate IgicDeducible held by modeloActividadesDeduccion, and only
 * setActividadDeduccion repoints them. The two DatosEstadisticosActividad models and
 * modeloActividadesDeduccion never receive declaration parts in this class; their own setters fill
 * them. cbaActividadDatosEstadisticos is kept as a field so that its item list can be replaced
 * once a statistics key is known.
 */
public class Bindings418 extends BindingsComun {

	/** log */
	static Logger log = null;

	// PresentationModels de Declaracion y sus datos
	/** modelo de Declaracion */
	private PresentationModel<Declaracion> modeloDeclaracion = null;
	/** modelo de las opciones tributarias */
	private PresentationModel<OpcionesTributarias> modeloOpcionesTributarias = null;
	/** modelo de la Entidad IGIC */
	private PresentationModel<EntidadIGIC> modeloEntidadIGIC = null;
	/** modelo del IGIC Devengado */
	private PresentationModel<IgicDevengado> modeloIgicDevengado = null;
	/** modelo del Devengado */
	private PresentationModel<Devengado> modeloDevengado = null;
	/** modelo del Devengado intragrupo */
	private PresentationModel<Devengado> modeloDevengadoIntragrupo = null;
	/** modelo IGIC deducible */
	private PresentationModel<IgicDeducible> modeloIgicDeducible = null;

	// PresentationModels de los PAnelDevengado Modelo
	/** modelo de las bases y cuotas devengadas 1 */
	private PresentationModel<BaseCuota> modeloBaseCuotaIgicDevengado1 = null;
	/** modelo de las bases y cuotas devengadas 2 */
	private PresentationModel<BaseCuota> modeloBaseCuotaIgicDevengado2 = null;
	/** modelo de las bases y cuotas devengadas 3 */
	private PresentationModel<BaseCuota> modeloBaseCuotaIgicDevengado3 = null;
	/** modelo de las bases y cuotas devengadas 4 */
	private PresentationModel<BaseCuota> modeloBaseCuotaIgicDevengado4 = null;
	/** modelo de las bases y cuotas devengadas 5 */
	private PresentationModel<BaseCuota> modeloBaseCuotaIgicDevengado5 = null;
	/** modelo de las bases y cuotas devengadas 6 */
	private PresentationModel<BaseCuota> modeloBaseCuotaIgicDevengado6 = null;
	/** modelo de las bases y cuotas devengadas 7 */
	private PresentationModel<BaseCuota> modeloBaseCuotaIgicDevengado7 = null;
	/** modelo de las bases y cuotas devengadas 8 */
	private PresentationModel<BaseCuota> modeloBaseCuotaIgicDevengado8 = null;

	/** modelo de las bases y cuotas devengadas intragrupo 1 */
	private PresentationModel<BaseCuota> modeloBaseCuotaIgicDevengadoOperacionesIntragrupo1 = null;
	/** modelo de las bases y cuotas devengadas intragrupo 2 */
	private PresentationModel<BaseCuota> modeloBaseCuotaIgicDevengadoOperacionesIntragrupo2 = null;
	/** modelo de las bases y cuotas devengadas intragrupo 3 */
	private PresentationModel<BaseCuota> modeloBaseCuotaIgicDevengadoOperacionesIntragrupo3 = null;
	/** modelo de las bases y cuotas devengadas intragrupo 4 */
	private PresentationModel<BaseCuota> modeloBaseCuotaIgicDevengadoOperacionesIntragrupo4 = null;
	/** modelo de las bases y cuotas devengadas intragrupo 5 */
	private PresentationModel<BaseCuota> modeloBaseCuotaIgicDevengadoOperacionesIntragrupo5 = null;
	/** modelo de las bases y cuotas devengadas intragrupo 6 */
	private PresentationModel<BaseCuota> modeloBaseCuotaIgicDevengadoOperacionesIntragrupo6 = null;
	/** modelo de las bases y cuotas devengadas intragrupo 7 */
	private PresentationModel<BaseCuota> modeloBaseCuotaIgicDevengadoOperacionesIntragrupo7 = null;
	/** modelo de las bases y cuotas devengadas intragrupo 8 */
	private PresentationModel<BaseCuota> modeloBaseCuotaIgicDevengadoOperacionesIntragrupo8 = null;
	/** modelo de modificacionBasesCuotasIntragrupo */
	private PresentationModel<BaseCuota> modeloModificacionBasesCuotasOperacionesIntragrupo = null;
	/** modelo de modificacionBasesCuotas */
	private PresentationModel<BaseCuota> modeloModificacionBasesCuotas = null;
	/** modelo de operacionesInversionSujetoPasivo */
	private PresentationModel<BaseCuota> modeloOperacionesInversionSujetoPasivo = null;

	// DATOS DEL INGIC DEDUCIBLE. Aquí se almacena los valores del
	// PanelBasesCuotas
	/** modelo OperacionesOperacionesIntragrupoBienesCorrientes */
	private PresentationModel<BaseCuota> modeloOperacionesIntragrupoBienesCorrientes = null;
	/** modelo OperacionesIntragrupoBienesInversion */
	private PresentationModel<BaseCuota> modeloOperacionesIntragrupoBienesInversion = null;
	/** modelo de OperacionesInterioresBienesCorrientes */
	private PresentationModel<BaseCuota> modeloOperacionesInterioresBienesCorrientes = null;
	/**
	 * modelo de OperacionesInterioresBienesCorrientes usada para mostrar y
	 * editar los datos en la pestaña Actividades de Deducción del IGIC
	 */
	private PresentationModel<BaseCuota> modeloOperacionesInterioresBienesCorrientesEditor = null;
	/** modelo de OperacionesInterioresBienesInversion */
	private PresentationModel<BaseCuota> modeloOperacionesInterioresBienesInversion = null;
	/**
	 * modelo de OperacionesInterioresBienesInversion usada para mostrar y
	 * editar los datos en la pestaña Actividades de Deducción del IGIC
	 */
	private PresentationModel<BaseCuota> modeloOperacionesInterioresBienesInversionEditor = null;
	/** modelo de ImportacionesBienesCorrientes */
	private PresentationModel<BaseCuota> modeloImportacionesBienesCorrientes = null;
	/**
	 * modelo de ImportacionesBienesCorrientes usada para mostrar y editar los
	 * datos en la pestaña Actividades de Deducción del IGIC
	 */
	private PresentationModel<BaseCuota> modeloImportacionesBienesCorrientesEditor = null;
	/** modelo de ImportacionesBienesInversion */
	private PresentationModel<BaseCuota> modeloImportacionesBienesInversion = null;
	/**
	 * modelo de ImportacionesBienesInversion usada para mostrar y editar los
	 * datos en la pestaña Actividades de Deducción del IGIC
	 */
	private PresentationModel<BaseCuota> modeloImportacionesBienesInversionEditor = null;
	/** modelo rectificacionDeduccionesOperacionesIntragrupo */
	private PresentationModel<BaseCuota> modeloRectificacionDeduccionesOperacionesIntragrupo = null;
	/** modelo rectificacionDeducciones */
	private PresentationModel<BaseCuota> modeloRectificacionDeducciones = null;
	/**
	 * modelo de rectificacionDeducciones usada para mostrar y editar los datos
	 * en la pestaña Actividades de Deducción del IGIC
	 */
	private PresentationModel<BaseCuota> modeloRectificacionDeduccionesEditor = null;

	// DATOS DEL INGIC DEDUCIBLE. Aquí se almacena los valores del PanelCuotas
	/** modelo compensacionRegimenEspecialAgriculturaGanaderiaPesca */
	private PresentationModel<BaseCuota> modeloCompensacionRegimenEspecialAgriculturaGanaderiaPesca = null;
	/**
	 * modelo CompensacionRegimenEspecialAgriculturaGanaderiaPesca usada para
	 * mostrar y editar los datos en la pestaña Actividades de Deducción del
	 * IGIC
	 */
	private PresentationModel<BaseCuota> modeloCompensacionRegimenEspecialAgriculturaGanaderiaPescaEditor = null;
	/** modelo RegularizacionCuotasSoportadasBienesInversion */
	private PresentationModel<BaseCuota> modeloRegularizacionCuotasSoportadasBienesInversion = null;
	/**
	 * modelo RegularizacionCuotasSoportadasBienesInversion usada para mostrar y
	 * editar los datos en la pestaña Actividades de Deducción del IGIC
	 */
	private PresentationModel<BaseCuota> modeloRegularizacionCuotasSoportadasBienesInversionEditor = null;
	/** modelo regularizacionCuotasSoportadasAntesInicioActividad */
	private PresentationModel<BaseCuota> modeloRegularizacionCuotasSoportadasAntesInicioActividad = null;
	/** modelo regularizacionAplicacionPorcentajeProrrata */
	private PresentationModel<BaseCuota> modeloRegularizacionAplicacionPorcentajeProrrata = null;

	// DATOS DEL INGIC DEDUCIBLE. Aquí se almacena los valores del
	// PanelResultadoAutoliquidacion
	/** modelo liquidacion */
	private PresentationModel<Liquidacion> modeloLiquidacion = null;

	// DATOS DEL PANEL InformacionAdicionalYResultado
	/** modelo informacionAdicional */
	private PresentationModel<InformacionAdicional> modeloInformacionAdicional = null;
	/** modelo operacionesRECC */
	private PresentationModel<OperacionesRECC> modeloOperacionesRECC = null;

	// DATOS DE LAS ADQUISICIONES DE BIENES Y SERVICIOS
	/** modelo para las adquisiciones de bienes y servicios */
	private PresentationModel<BaseCuota> modeloAdquisionesBienes = null;

	// DATOS DEL PANEL ActividadDatosEstadisticos
	/** modelo datos estadisticos del formulario */
	private PresentationModel<DatosEstadisticosActividad> modeloDatosEstadisticos = null;

	// DATOS DEL PANEL OperacionesEjercicio
	/** modelo Operaciones Ejercicio del formulario */
	private PresentationModel<OperacionesEjercicio> modeloOperacionesEjercicio = null;
	
	// DATOS DEL PANEL Prorrata, usa DatosEstadisticosActividad
	/** modelo de la prorrata del formulario */
	private PresentationModel<DatosEstadisticosActividad> modeloProrrata = null;

	// DATOS DEL PANEL ActividadesDeducción
	/** modelo de las actividades de deducción del formulario */
	private PresentationModel<IgicDeducible> modeloActividadesDeduccion = null;

	// COMBOBOX ADAPTERS USADOS
	/** combo box adapter usado en el apartado de los datos estadísticos */
	private ComboBoxAdapter cbaActividadDatosEstadisticos = null;

	/**
	 * crea un objeto
	 * 
	 * @param mod
	 *            modulo al que asocia el objeto
	 */
	public Bindings418(ModuloPA418Impl mod) {
		// Hands the module to BindingsComun. getModuloPA later casts it back to ModuloPA418Impl,
		// which only succeeds because the constructor accepts nothing but that type. No
		// PresentationModel exists yet, so every field above stays null until crearModelosDatos
		// runs.
		super(mod);
	}

	/**
	 * Builds every PresentationModel around a new Declaracion obtained from the module. Each
	 * nested part is reached through the declaration's getters, so models and declaration share
	 * the same objects from the start. Only the root bean gets controladorPropertyChange here. The
	 * Declaracion is not yet registered as a listener of its own parts; that only happens in
	 * addPropertyChangeListenerDeclaracion, which setDeclaracion calls. The statistics, prorrata
	 * and deduction-activity models receive their own new objects, unrelated to the declaration.
	 */
	@Override
	public void crearModelosDatos() {

		// Every declaration model created below wraps either this instance or one of its nested
		// parts, reached through its getters.
		Declaracion declaracion = this.getModuloPA().crearNuevaDeclaracion();

		// The root model; mapearObjetosAlFormulario reads period, personal-data and address
		// properties directly off this bean through getModel.
		this.modeloDeclaracion = new PresentationModel<Declaracion>(declaracion);
		// This is the same inherited listener that removePropertyChangeListenerDeclaracion and
		// addPropertyChangeListenerDeclaracion later detach from and reattach to the root bean
		// around each declaration swap.
		this.modeloDeclaracion.getBean().addPropertyChangeListener(
				this.controladorPropertyChange);
		// Tax options and entity each get their own model; the option check boxes and the entity
		// type and NIF controls bind to these rather than to the root model.
		this.modeloOpcionesTributarias = new PresentationModel<OpcionesTributarias>(declaracion.getOpcionesTributarias());
		this.modeloEntidadIGIC = new PresentationModel<EntidadIGIC>(declaracion.getEntidad());

		// Model of the whole accrued part; its TOTAL_CUOTAS_DEVENGADAS property is what the
		// accrued total field displays.
		this.modeloIgicDevengado = new PresentationModel<IgicDevengado>(declaracion.getIgicDevengado());

		// Devengado and DevengadoIntragrupo each hold eight numbered BaseCuota rows. In this class
		// the two parent models are only used to move listeners and to receive setBean. The rows
		// themselves get their own models below.
		this.modeloDevengado = new PresentationModel<Devengado>(declaracion.getIgicDevengado().getDevengado());
		this.modeloDevengadoIntragrupo = new PresentationModel<Devengado>(declaracion.getIgicDevengado().getDevengadoIntragrupo());

		// Group-operation rows 01 to 08. Row model n always pairs with the base, rate and quota
		// controls numbered n in mapearObjetosAlFormulario; for example, getDevengado03 feeds
		// modeloBaseCuotaIgicDevengadoOperacionesIntragrupo3, which feeds
		// getJtxfIgicDevengadoBase03, getJcmbTipo03 and getJtxfIgicDevengadoCuota03.
		this.modeloBaseCuotaIgicDevengadoOperacionesIntragrupo1 = new PresentationModel<BaseCuota>(declaracion.getIgicDevengado().getDevengadoIntragrupo().getDevengado01());
		this.modeloBaseCuotaIgicDevengadoOperacionesIntragrupo2 = new PresentationModel<BaseCuota>(declaracion.getIgicDevengado().getDevengadoIntragrupo().getDevengado02());
		this.modeloBaseCuotaIgicDevengadoOperacionesIntragrupo3 = new PresentationModel<BaseCuota>(declaracion.getIgicDevengado().getDevengadoIntragrupo().getDevengado03());
		this.modeloBaseCuotaIgicDevengadoOperacionesIntragrupo4 = new PresentationModel<BaseCuota>(declaracion.getIgicDevengado().getDevengadoIntragrupo().getDevengado04());
		this.modeloBaseCuotaIgicDevengadoOperacionesIntragrupo5 = new PresentationModel<BaseCuota>(declaracion.getIgicDevengado().getDevengadoIntragrupo().getDevengado05());
		this.modeloBaseCuotaIgicDevengadoOperacionesIntragrupo6 = new PresentationModel<BaseCuota>(declaracion.getIgicDevengado().getDevengadoIntragrupo().getDevengado06());
		this.modeloBaseCuotaIgicDevengadoOperacionesIntragrupo7 = new PresentationModel<BaseCuota>(declaracion.getIgicDevengado().getDevengadoIntragrupo().getDevengado07());
		this.modeloBaseCuotaIgicDevengadoOperacionesIntragrupo8 = new PresentationModel<BaseCuota>(declaracion.getIgicDevengado().getDevengadoIntragrupo().getDevengado08());

		// The same eight-row layout for the general-regime rows. Together with the group rows,
		// these sixteen models are the block that removePropertyChangeListenerDevengadoBaseCuota
		// and addPropertyChangeListenerDevengadoBaseCuota handle as one unit.
		this.modeloBaseCuotaIgicDevengado1 = new PresentationModel<BaseCuota>(declaracion.getIgicDevengado().getDevengado().getDevengado01());
		this.modeloBaseCuotaIgicDevengado2 = new PresentationModel<BaseCuota>(declaracion.getIgicDevengado().getDevengado().getDevengado02());
		this.modeloBaseCuotaIgicDevengado3 = new PresentationModel<BaseCuota>(declaracion.getIgicDevengado().getDevengado().getDevengado03());
		this.modeloBaseCuotaIgicDevengado4 = new PresentationModel<BaseCuota>(declaracion.getIgicDevengado().getDevengado().getDevengado04());
		this.modeloBaseCuotaIgicDevengado5 = new PresentationModel<BaseCuota>(declaracion.getIgicDevengado().getDevengado().getDevengado05());
		this.modeloBaseCuotaIgicDevengado6 = new PresentationModel<BaseCuota>(declaracion.getIgicDevengado().getDevengado().getDevengado06());
		this.modeloBaseCuotaIgicDevengado7 = new PresentationModel<BaseCuota>(declaracion.getIgicDevengado().getDevengado().getDevengado07());
		this.modeloBaseCuotaIgicDevengado8 = new PresentationModel<BaseCuota>(declaracion.getIgicDevengado().getDevengado().getDevengado08());

		// Three single BaseCuota lines of the accrued part that sit outside the numbered rows:
		// group modification, general modification and inversion sujeto pasivo operations.
		this.modeloModificacionBasesCuotasOperacionesIntragrupo = new PresentationModel<BaseCuota>(declaracion.getIgicDevengado().getModificacionBasesCuotasIntragrupo());
		this.modeloModificacionBasesCuotas = new PresentationModel<BaseCuota>(declaracion.getIgicDevengado().getModificacionBasesCuotas());
		this.modeloOperacionesInversionSujetoPasivo = new PresentationModel<BaseCuota>(declaracion.getIgicDevengado().getOperacionesInversionSujetoPasivo());

		// datos del IGIC deducible, PanelBasesCuotas
		this.modeloIgicDeducible = new PresentationModel<IgicDeducible>(declaracion.getIgicDeducible());
		// Deductible lines shown in PanelBasesCuotas. Each is a BaseCuota whose BASE and CUOTA
		// properties are bound to a pair of text fields.
		this.modeloOperacionesIntragrupoBienesCorrientes = new PresentationModel<BaseCuota>(declaracion.getIgicDeducible().getIgicDeducibleOperacionesIntragrupoBienesCorrientes());
		this.modeloOperacionesIntragrupoBienesInversion = new PresentationModel<BaseCuota>(declaracion.getIgicDeducible().getIgicDeducibleOperacionesIntragrupoBienesInversion());
		this.modeloOperacionesInterioresBienesCorrientes = new PresentationModel<BaseCuota>(declaracion.getIgicDeducible().getIgicDeducibleOperacionesInterioresBienesCorrientes());
		this.modeloOperacionesInterioresBienesInversion = new PresentationModel<BaseCuota>(declaracion.getIgicDeducible().getIgicDeducibleOperacionesInterioresBienesInversion());
		this.modeloImportacionesBienesCorrientes = new PresentationModel<BaseCuota>(declaracion.getIgicDeducible().getIgicDeducibleImportacionesBienesCorrientes());
		this.modeloImportacionesBienesInversion = new PresentationModel<BaseCuota>(declaracion.getIgicDeducible().getIgicDeducibleImportacionesBienesInversion());
		this.modeloRectificacionDeduccionesOperacionesIntragrupo = new PresentationModel<BaseCuota>(declaracion.getIgicDeducible().getRectificacionDeduccionesOperacionesIntragrupo());
		this.modeloRectificacionDeducciones = new PresentationModel<BaseCuota>(declaracion.getIgicDeducible().getRectificacionDeducciones());

		// datos del IGIC deducible, PanelCuotas
		this.modeloCompensacionRegimenEspecialAgriculturaGanaderiaPesca = new PresentationModel<BaseCuota>(declaracion.getIgicDeducible().getCompensacionRegimenEspecialAgriculturaGanaderiaPesca());
		// Lines shown in PanelCuotas. Only the CUOTA property of these BaseCuota objects is bound
		// in that panel.
		this.modeloRegularizacionCuotasSoportadasBienesInversion = new PresentationModel<BaseCuota>(declaracion.getIgicDeducible().getRegularizacionCuotasSoportadasBienesInversion());
		this.modeloRegularizacionCuotasSoportadasAntesInicioActividad = new PresentationModel<BaseCuota>(declaracion.getIgicDeducible().getRegularizacionCuotasSoportadasAntesInicioActividad());
		this.modeloRegularizacionAplicacionPorcentajeProrrata = new PresentationModel<BaseCuota>(declaracion.getIgicDeducible().getRegularizacionAplicacionPorcentajeProrrata());

		// datos del IGIC deducible, PanelResultadoAutoliquidacion
		this.modeloLiquidacion = new PresentationModel<Liquidacion>(declaracion.getLiquidacion());

		// datos a cumplimentar en el PanelInformacionAdicionalYResultado
		this.modeloInformacionAdicional = new PresentationModel<InformacionAdicional>(declaracion.getInformacionAdicional());
		// OperacionesRECC and its acquisitions line each get a model. The acquisitions line
		// carries the base and quota displayed in the cash-criterion panel.
		this.modeloOperacionesRECC = new PresentationModel<OperacionesRECC>(declaracion.getOperacionesRECC());
		this.modeloAdquisionesBienes = new PresentationModel<BaseCuota>(declaracion.getOperacionesRECC().getImportesAdquisicionesBienesServiciosRecc());

		// datos estadísticos, operaciones del ejercicio y prorrata
		this.modeloDatosEstadisticos = new PresentationModel<DatosEstadisticosActividad>(getModuloPA().crearNuevoDatosEstadisticosActividad());
		// Reads the bean back through modeloDeclaracion, which at this point holds the same
		// declaration. Exercise operations are therefore part of the declaration and are repointed
		// by setDeclaracion.
		this.modeloOperacionesEjercicio = new PresentationModel<OperacionesEjercicio>(modeloDeclaracion.getBean().getOperacionesEjercicio());
		// Statistics and prorrata both use DatosEstadisticosActividad but get two distinct new
		// objects from the module, so the two panels never write into a shared bean. Neither
		// object is taken from the declaration.
		this.modeloProrrata = new PresentationModel<DatosEstadisticosActividad>(getModuloPA().crearNuevoDatosEstadisticosActividad());

		// bases y cuotas para las actividades de deducción del IGIC deducible
		// ventana acivdades deducción del IGIC Deducible
		IgicDeducible actividadDeduccion = this.getModuloPA().crearNuevoIgicDeducible();
		// Deduction activities are edited on this separately created IgicDeducible, not on
		// declaration.getIgicDeducible(), which modeloIgicDeducible wraps.
		this.modeloActividadesDeduccion = new PresentationModel<IgicDeducible>(actividadDeduccion);

		// Editor models for the seven parts of that separate object that the deduction-activity
		// panel edits. setActividadDeduccion repoints all seven together with their parent, and
		// getActividadDeduccion writes their beans back into the parent.
		this.modeloOperacionesInterioresBienesCorrientesEditor = new PresentationModel<BaseCuota>(actividadDeduccion.getIgicDeducibleOperacionesInterioresBienesCorrientes());
		this.modeloOperacionesInterioresBienesInversionEditor = new PresentationModel<BaseCuota>(actividadDeduccion.getIgicDeducibleOperacionesInterioresBienesInversion());
		this.modeloImportacionesBienesCorrientesEditor = new PresentationModel<BaseCuota>(actividadDeduccion.getIgicDeducibleImportacionesBienesCorrientes());
		this.modeloImportacionesBienesInversionEditor = new PresentationModel<BaseCuota>(actividadDeduccion.getIgicDeducibleImportacionesBienesInversion());
		this.modeloCompensacionRegimenEspecialAgriculturaGanaderiaPescaEditor = new PresentationModel<BaseCuota>(actividadDeduccion.getCompensacionRegimenEspecialAgriculturaGanaderiaPesca());
		this.modeloRectificacionDeduccionesEditor = new PresentationModel<BaseCuota>(actividadDeduccion.getRectificacionDeducciones());
		this.modeloRegularizacionCuotasSoportadasBienesInversionEditor = new PresentationModel<BaseCuota>(actividadDeduccion.getRegularizacionCuotasSoportadasBienesInversion());

	}

	/**
	 * metodo que vincula las componentes del formulario con los datos
	 * para poder cargar y guardar un formulario con sus datos
	 */
	@Override
	public void prepararComponentesFormulario() {

		// datos generales, periodo de liquidación
		getComponentes()
				.put("0100:" + DeclaracionBaseTributos.Campos.PERIODO.nombre,
						getJFrame().getPanelDatosGenerales()
								.getPanelPeriodoLiquidacion().getJcmbPeriodo());
		// Throughout this method, each text field first gets a Document that restricts what can be
		// typed. It is then put into the inherited getComponentes map under a key made of a
		// section prefix plus field names; here that is "0100:" followed by the JUSTIFICANTE field
		// name. Combos and check boxes are only registered and get no document. The justificante
		// limit is taken from the field's own tamano and formato, so changing that field
		// definition changes the input rule.
		getJFrame().getPanelDatosGenerales().getPanelPeriodoLiquidacion().getJtxfJustificante().setDocument(
						new TamMaximo(
								DeclaracionBaseTributos.Campos.JUSTIFICANTE_COMPLEMENTARIA_SUSTITUTIVA.tamano,
								true,
								DeclaracionBaseTributos.Campos.JUSTIFICANTE_COMPLEMENTARIA_SUSTITUTIVA.formato));

		// Registered under the same key form as the period combo before it, because both belong to
		// the "0100:" general-data section.
		getComponentes()
				.put("0100:"
						+ DeclaracionBaseTributos.Campos.JUSTIFICANTE_COMPLEMENTARIA_SUSTITUTIVA.nombre,
						getJFrame().getPanelDatosGenerales()
								.getPanelPeriodoLiquidacion()
								.getJtxfJustificante());

		// datos generales, panel datos personales
		PanelDatosIdentificativosyTributarios418 pdi = getJFrame()
				.getPanelDatosGenerales().getPanelDatosIdentificativosyTributarios418();
		
		// Personal data is handled by the shared helper from BindingsComun, which receives the
		// identification panel nested inside the 418 identification-and-tax panel.
		preparaComponentesDatosIdentificativos(ConstantesSeccionesComun.SECCION_DATOS_IDENTIFICATIVOS, pdi.getPanelDatosIdentificativos());

		
		// datos generales, panel datos identificativos y tributarios
		getComponentes().put(
				"0100:" + EntidadIGIC.Campos.TIPO_ENTIDAD.nombre,
				pdi.getJcmbTipoEntidad());
		// The dominant-entity NIF gets the size and format defined for NIF_ENTIDAD before it is
		// registered.
		pdi.getJtxfNifEntidadDominante().setDocument(
				new TamMaximo(EntidadIGIC.Campos.NIF_ENTIDAD.tamano, true,
						EntidadIGIC.Campos.NIF_ENTIDAD.formato));
		// Entity keys carry only the EntidadIGIC field name after the prefix and no BaseCuota
		// part, because these are single values rather than base/quota pairs.
		getComponentes().put(
				"0100:" + EntidadIGIC.Campos.NIF_ENTIDAD.nombre,
				pdi.getJtxfNifEntidadDominante());

		// IGIC Devengado
		PanelIGICDevengado pDevengado = getJFrame().getPanelIGICDevengado();

		// The shared helper receives the accrued panel and its section constant. The particular
		// lines that only this form has are then prepared one by one below.
		preparaComponentesDevengado(pDevengado, true, ConstantesSeccionesComun.SECCION_IGIC_DEVENGADO);
		
		// bases y cuotas intragrupo
		pDevengado.getPanelDevengadoParticularModelo()
				.getJtxfModificacionBasesCuotasIntragrupoBase()
				.setDocument(new DocumentoNumerico(true, 12, 2, false));
		// Keys for base/quota pairs chain three parts: the "0200:" section prefix, the BaseCuota
		// field name (BASE or CUOTA) and the field name of the owning IgicDevengado line. The base
		// and the quota of one line therefore differ only in the middle part.
		getComponentes()
				.put("0200:"
						+ BaseCuota.Campos.BASE.nombre
						+ IgicDevengado.Campos.MODIFICACION_BASES_CUOTAS_INTRAGRUPO.nombre,
						pDevengado.getPanelDevengadoParticularModelo()
								.getJtxfModificacionBasesCuotasIntragrupoBase());

		// Quota of the group modification line; it gets the same document settings as its base and
		// a key with CUOTA in place of BASE.
		pDevengado.getPanelDevengadoParticularModelo()
				.getJtxfModificacionBasesCuotasIntragrupoCuota()
				.setDocument(new DocumentoNumerico(true, 12, 2, false));
		getComponentes()
				.put("0200:"
						+ BaseCuota.Campos.CUOTA.nombre
						+ IgicDevengado.Campos.MODIFICACION_BASES_CUOTAS_INTRAGRUPO.nombre,
						pDevengado.getPanelDevengadoParticularModelo()
								.getJtxfModificacionBasesCuotasIntragrupoCuota());

		// bases y cuotas modificación
		pDevengado.getPanelDevengadoParticularModelo()
				.getJtxfModificacionBasesCuotasBase()
				.setDocument(new DocumentoNumerico(true, 12, 2, false));
		// The modification lines get a DocumentoNumerico whose first argument is true, while the
		// inversion sujeto pasivo lines further down get false. The other three arguments are 12,
		// 2 and false for every DocumentoNumerico created in this method.
		getComponentes()
				.put("0200:"
						+ BaseCuota.Campos.BASE.nombre
						+ IgicDevengado.Campos.MODIFICACION_BASES_CUOTAS.nombre,
						pDevengado.getPanelDevengadoParticularModelo()
								.getJtxfModificacionBasesCuotasBase());

		// Quota of the general modification line, registered in the same way as its base.
		pDevengado.getPanelDevengadoParticularModelo()
				.getJtxfModificacionBasesCuotasCuota()
				.setDocument(new DocumentoNumerico(true, 12, 2, false));
		getComponentes()
				.put("0200:"
						+ BaseCuota.Campos.CUOTA.nombre
						+ IgicDevengado.Campos.MODIFICACION_BASES_CUOTAS.nombre,
						pDevengado.getPanelDevengadoParticularModelo()
								.getJtxfModificacionBasesCuotasCuota());

		// bases y cuotas operaciones inversión sujeto pasivo
		pDevengado.getPanelDevengadoParticularModelo()
				.getJtxfOperacionesInversionSujetoPasivoBase()
				.setDocument(new DocumentoNumerico(false, 12, 2, false));
		// Inversion sujeto pasivo base; its first flag is false, unlike the modification lines
		// before it.
		getComponentes()
				.put("0200:"
						+ BaseCuota.Campos.BASE.nombre
						+ IgicDevengado.Campos.OPERACIONES_INVERSION_SUJETO_PASIVO.nombre,
						pDevengado.getPanelDevengadoParticularModelo()
								.getJtxfOperacionesInversionSujetoPasivoBase());

		// Matching quota, with the same false flag and a CUOTA key.
		pDevengado.getPanelDevengadoParticularModelo()
				.getJtxfOperacionesInversionSujetoPasivoCuota()
				.setDocument(new DocumentoNumerico(false, 12, 2, false));
		getComponentes()
				.put("0200:"
						+ BaseCuota.Campos.CUOTA.nombre
						+ IgicDevengado.Campos.OPERACIONES_INVERSION_SUJETO_PASIVO.nombre,
						pDevengado.getPanelDevengadoParticularModelo()
								.getJtxfOperacionesInversionSujetoPasivoCuota());

		// BASES Y CUOTAS DEL PANEL BASES Y CUOTAS. IGIC DEDUCIBLE
		PanelIGICDeducible pDeducible = getJFrame().getPanelIGICDeducible();
		// Deductible section. Every key here starts with "0210:", and the BaseCuota field name
		// comes before the IgicDeducible field name, just as in the accrued section.
		PanelBasesCuotas pbs = pDeducible.getPanelBasesCuotas();
		// The group lines, the internal current and investment goods lines and the import lines
		// all get false as the first flag. In this panel only the rectification lines get true.
		pbs.getJtxfIgicDeducibleOperacionesIntragrupoCorrientesBase().setDocument(new DocumentoNumerico(false, 12, 2, false));
		getComponentes().put("0210:"
						+ BaseCuota.Campos.BASE.nombre
						+ IgicDeducible.Campos.IGIC_DEDUCIBLE_OPERACIONES_INTRAGRUPO_BIENES_CORRIENTES.nombre,
				pbs.getJtxfIgicDeducibleOperacionesIntragrupoCorrientesBase());

		// Quota of group current goods, paired with the base key just registered.
		pbs.getJtxfIgicDeducibleOperacionesIntragrupoCorrientesCuota().setDocument(new DocumentoNumerico(false, 12, 2, false));
		getComponentes().put("0210:"
						+ BaseCuota.Campos.CUOTA.nombre
						+ IgicDeducible.Campos.IGIC_DEDUCIBLE_OPERACIONES_INTRAGRUPO_BIENES_CORRIENTES.nombre,
				pbs.getJtxfIgicDeducibleOperacionesIntragrupoCorrientesCuota());

		// Group investment goods, base then quota, in the same pattern.
		pbs.getJtxfIgicDeducibleOperacionesIntragrupoBienesInversionBase().setDocument(new DocumentoNumerico(false, 12, 2, false));
		getComponentes().put("0210:"
						+ BaseCuota.Campos.BASE.nombre
						+ IgicDeducible.Campos.IGIC_DEDUCIBLE_OPERACIONES_INTRAGRUPO_BIENES_INVERSION.nombre,
				pbs.getJtxfIgicDeducibleOperacionesIntragrupoBienesInversionBase());

		pbs.getJtxfIgicDeducibleOperacionesIntragrupoBienesInversionCuota().setDocument(new DocumentoNumerico(false,
				12, 2, false));
		getComponentes().put("0210:"
						+ BaseCuota.Campos.CUOTA.nombre
						+ IgicDeducible.Campos.IGIC_DEDUCIBLE_OPERACIONES_INTRAGRUPO_BIENES_INVERSION.nombre,
				pbs.getJtxfIgicDeducibleOperacionesIntragrupoBienesInversionCuota());

		// The control is named Otras operaciones interiores, but it is registered under
		// IGIC_DEDUCIBLE_OPERACIONES_INTERIORES_BIENES_CORRIENTES; the control's own name does not
		// appear in the key.
		pbs.getJtxfIgicDeducibleOtrasOperacionesInterioresCorrientesBase().setDocument(new DocumentoNumerico(false, 12, 2, false));
		getComponentes().put("0210:"
						+ BaseCuota.Campos.BASE.nombre
						+ IgicDeducible.Campos.IGIC_DEDUCIBLE_OPERACIONES_INTERIORES_BIENES_CORRIENTES.nombre,
				pbs.getJtxfIgicDeducibleOtrasOperacionesInterioresCorrientesBase());

		pbs.getJtxfIgicDeducibleOtrasOperacionesInterioresCorrientesCuota().setDocument(new DocumentoNumerico(false, 12, 2, false));
		getComponentes().put("0210:"
						+ BaseCuota.Campos.CUOTA.nombre
						+ IgicDeducible.Campos.IGIC_DEDUCIBLE_OPERACIONES_INTERIORES_BIENES_CORRIENTES.nombre,
				pbs.getJtxfIgicDeducibleOtrasOperacionesInterioresCorrientesCuota());

		// Internal investment goods, with the same key pattern and false flag.
		pbs.getJtxfIgicDeducibleOtrasOperacionesInterioresBienesInversionBase().setDocument(new DocumentoNumerico(
				false, 12, 2, false));
		getComponentes().put("0210:"
						+ BaseCuota.Campos.BASE.nombre
						+ IgicDeducible.Campos.IGIC_DEDUCIBLE_OPERACIONES_INTERIORES_BIENES_INVERSION.nombre,
				pbs.getJtxfIgicDeducibleOtrasOperacionesInterioresBienesInversionBase());

		pbs.getJtxfIgicDeducibleOtrasOperacionesInterioresBienesInversionCuota().setDocument(new DocumentoNumerico(
				false, 12, 2, false));
		getComponentes().put("0210:"
						+ BaseCuota.Campos.CUOTA.nombre
						+ IgicDeducible.Campos.IGIC_DEDUCIBLE_OPERACIONES_INTERIORES_BIENES_INVERSION.nombre,
				pbs.getJtxfIgicDeducibleOtrasOperacionesInterioresBienesInversionCuota());

		// Import lines for current and investment goods follow, each as a base/quota pair.
		pbs.getJtxfIgicDeducibleImportacionesBienesCorrientesBase().setDocument(new DocumentoNumerico(false, 12, 2, false));
		getComponentes().put("0210:"
						+ BaseCuota.Campos.BASE.nombre
						+ IgicDeducible.Campos.IGIC_DEDUCIBLE_IMPORTACIONES_BIENES_CORRIENTES.nombre,
				pbs.getJtxfIgicDeducibleImportacionesBienesCorrientesBase());

		pbs.getJtxfIgicDeducibleImportacionesBienesCorrientesCuota()
				.setDocument(new DocumentoNumerico(false, 12, 2, false));
		getComponentes().put("0210:"
						+ BaseCuota.Campos.CUOTA.nombre
						+ IgicDeducible.Campos.IGIC_DEDUCIBLE_IMPORTACIONES_BIENES_CORRIENTES.nombre,
				pbs.getJtxfIgicDeducibleImportacionesBienesCorrientesCuota());

		pbs.getJtxfIgicDeducibleImportacionesBienesInversionBase().setDocument(
				new DocumentoNumerico(false, 12, 2, false));
		getComponentes().put("0210:"
						+ BaseCuota.Campos.BASE.nombre
						+ IgicDeducible.Campos.IGIC_DEDUCIBLE_IMPORTACIONES_BIENES_INVERSION.nombre,
				pbs.getJtxfIgicDeducibleImportacionesBienesInversionBase());

		pbs.getJtxfIgicDeducibleImportacionesBienesInversionCuota()
				.setDocument(new DocumentoNumerico(false, 12, 2, false));
		getComponentes().put("0210:"
						+ BaseCuota.Campos.CUOTA.nombre
						+ IgicDeducible.Campos.IGIC_DEDUCIBLE_IMPORTACIONES_BIENES_INVERSION.nombre,
				pbs.getJtxfIgicDeducibleImportacionesBienesInversionCuota());

		// The rectification lines get true as the first flag, like the modification lines of the
		// accrued section.
		pbs.getJtxfRectificacionDeduccionesOperacionesIntragrupoBase().setDocument(new DocumentoNumerico(true, 12, 2,
				false));
		getComponentes().put("0210:"
						+ BaseCuota.Campos.BASE.nombre
						+ IgicDeducible.Campos.RECTIFICACION_DEDUCCIONES_OPERACIONES_INTRAGRUPO
								.nombre,
				pbs.getJtxfRectificacionDeduccionesOperacionesIntragrupoBase());

		pbs.getJtxfRectificacionDeduccionesOperacionesIntragrupoCuota().setDocument(new DocumentoNumerico(true, 12, 2,
				false));
		getComponentes().put("0210:"
						+ BaseCuota.Campos.CUOTA.nombre
						+ IgicDeducible.Campos.RECTIFICACION_DEDUCCIONES_OPERACIONES_INTRAGRUPO
								.nombre,
				pbs.getJtxfRectificacionDeduccionesOperacionesIntragrupoCuota());

		// The rest-of-operations rectification is keyed with RECTIFICACION_DEDUCCIONES. The
		// deduction-activity editor registers its own fields for that same property under "0218:".
		pbs.getJtxfRectificacionDeduccionesRestoOperacionesBase()
				.setDocument(new DocumentoNumerico(true, 12, 2, false));
		getComponentes().put("0210:"
						+ BaseCuota.Campos.BASE.nombre
						+ IgicDeducible.Campos.RECTIFICACION_DEDUCCIONES.nombre,
				pbs.getJtxfRectificacionDeduccionesRestoOperacionesBase());

		pbs.getJtxfRectificacionDeduccionesRestoOperacionesCuota()
				.setDocument(new DocumentoNumerico(true, 12, 2, false));
		getComponentes().put("0210:"
						+ BaseCuota.Campos.CUOTA.nombre
						+ IgicDeducible.Campos.RECTIFICACION_DEDUCCIONES.nombre,
				pbs.getJtxfRectificacionDeduccionesRestoOperacionesCuota());

		// PANEL CUOTAS. IGIC DEDUCIBLE
		PanelCuotas pc = pDeducible.getPanelCuotas();

		// Each PanelCuotas field holds a single amount, so its key omits the BaseCuota part:
		// "0210:" followed only by the IgicDeducible field name.
		pc.getJtxfCompensacionRegimenEspecialAgriculturaGanaderiaPesca()
				.setDocument(new DocumentoNumerico(false, 12, 2, false));
		getComponentes()
				.put("0210:"
						+ IgicDeducible.Campos.COMPENSACION_REGIMEN_ESPECIAL_AGRICULTURA_GANADERIA_PESCA.nombre,
						pc.getJtxfCompensacionRegimenEspecialAgriculturaGanaderiaPesca());

		// The two regularization fields get true as the first flag, while the compensation field
		// before them gets false.
		pc.getJtxfRegularizacionCuotasSoportadasBienesInversion()
				.setDocument(new DocumentoNumerico(true, 12, 2, false));
		getComponentes()
				.put("0210:"
						+ IgicDeducible.Campos.REGULARIZACION_CUOTAS_SOPORTADAS_BIENES_INVERSION.nombre,
						pc.getJtxfRegularizacionCuotasSoportadasBienesInversion());

		pc.getJtxfRegularizacionCuotasSoportadasAntesInicioActividad()
				.setDocument(new DocumentoNumerico(true, 12, 2, false));
		getComponentes()
				.put("0210:"
						+ IgicDeducible.Campos.REGULARIZACION_CUOTAS_SOPORTADAS_ANTES_INICIO_ACTIVIDAD.nombre,
						pc.getJtxfRegularizacionCuotasSoportadasAntesInicioActividad());

		// Last PanelCuotas field, with the same true flag and a key built from a single field
		// name.
		pc.getJtxfRegularizacionAplicacionPorcentajeProrrata().setDocument(new DocumentoNumerico(true, 12, 2, false));
		getComponentes().put("0210:"
						+ IgicDeducible.Campos.REGULARIZACION_APLICACION_PORCENTAJE_PRORRATA.nombre,
				pc.getJtxfRegularizacionAplicacionPorcentajeProrrata());

		// TOTAL CUOTAS DEDUCIBLES
		pDeducible.getJtxfTotalCuotasDeducibles().setDocument(new DocumentoNumerico(true, 12, 2, false));

		// DATOS DEL PANEL ResultadoAutoliquidacion
		PanelResultadoAutoliquidacion pra = pDeducible.getPanelResultadoAutoliquidacion();
		// The total deductible quotas field just before this gets a document but no getComponentes
		// entry. The settlement fields here are registered with the Liquidacion field name after
		// "0210:".
		pra.getJtxfDiferencia().setDocument(new DocumentoNumerico(true, 12, 2, false));
		getComponentes().put("0210:" + Liquidacion.Campos.DIFERENCIA.nombre, pra.getJtxfDiferencia());
		
		// The article 22.8.5 regularization and the prior-period compensation fields get false as
		// the first flag. The difference, complementary-deduction and result fields get true.
		pra.getJtxfRegularizacionCuotasArticulo22_8_5().setDocument(new DocumentoNumerico(false, 12, 2, false));
		getComponentes().put("0210:" + Liquidacion.Campos.REGULARIZACION_CUOTAS_ARTICULO_22_8_5.nombre,
				pra.getJtxfRegularizacionCuotasArticulo22_8_5());

		// Prior-period quotas to compensate, with the same false flag and a single-name key.
		pra.getJtxfCuotasIgicACompensarPeriodosAnteriores().setDocument(new DocumentoNumerico(false, 12, 2, false));
		getComponentes().put("0210:" + Liquidacion.Campos.CUOTAS_IGIC_A_COMPENSAR_PERIODOS_ANTERIORES.nombre,
				pra.getJtxfCuotasIgicACompensarPeriodosAnteriores());

		// Amount to deduct in a complementary return, with the true flag.
		pra.getJtxfADeducirAutoliquidacionComplementaria().setDocument(new DocumentoNumerico(true, 12, 2, false));
		getComponentes().put("0210:" + Liquidacion.Campos.A_DEDUCIR_AUTOLIQUIDACION_COMPLEMENTARIA.nombre,
				pra.getJtxfADeducirAutoliquidacionComplementaria());
		
		// The result field gets the same kind of document as the others but, like the total field,
		// is not put into getComponentes.
		pra.getJtxfResultadoAutoliquidacion().setDocument(new DocumentoNumerico(true, 12, 2, false));

		// DATOS DEL PANEL InformacionAdicionalYResultado
		PanelInformacionAdicional pAdicional = getJFrame().getPanelInformacionAdicionalYResultado()
				.getPanelInformacionAdicional();
		// Additional information uses the "0212:" section prefix and single-name keys taken from
		// InformacionAdicional.
		pAdicional.getJtxfExportacionesYOperacionesAsimiladas().setDocument(
				new DocumentoNumerico(true, 12, 2, false));
		getComponentes().put("0212:"
						+ InformacionAdicional.Campos.EXPORTACIONES_Y_OPERACIONES_ASIMILADAS.nombre,
				pAdicional.getJtxfExportacionesYOperacionesAsimiladas());
		
		// Second additional-information amount, with the true flag and the same key form.
		pAdicional.getJtxfOperacionesNoSujetasOConInversionSujetoPasivoDerechoDeduccion().setDocument(new DocumentoNumerico(true, 12, 2, false));
		getComponentes().put("0212:" + InformacionAdicional.Campos.OPERACIONES_NO_SUJETAS_O_CON_INVERSION_SUJETO_PASIVO_DERECHO_DEDUCCION.nombre,
				pAdicional.getJtxfOperacionesNoSujetasOConInversionSujetoPasivoDerechoDeduccion());
		
		// información sobre el criterio de caja
		PanelDatosCriterioCaja pRCC = getJFrame().getPanelInformacionAdicionalYResultado().getPanelDatosCriterioCaja();

		// Cash-criterion acquisitions form a base/quota pair under "0212:". The key puts the
		// OperacionesRECC field name after BASE or CUOTA.
		pRCC.getJtxfImportesAdquisicionesBienesServiciosReccBase()
				.setDocument(new DocumentoNumerico(false, 12, 2, false));
		getComponentes()
				.put("0212:"
						+ BaseCuota.Campos.BASE.nombre
						+ OperacionesRECC.Campos.IMPORTES_ADQUISICIONES_BIENES_SERVICIOS
								.nombre,
						pRCC.getJtxfImportesAdquisicionesBienesServiciosReccBase());

		// Matching quota of the acquisitions pair.
		pRCC.getJtxfImportesAdquisicionesBienesServiciosReccCuota()
				.setDocument(new DocumentoNumerico(false, 12, 2, false));
		getComponentes()
				.put("0212:"
						+ BaseCuota.Campos.CUOTA.nombre
						+ OperacionesRECC.Campos.IMPORTES_ADQUISICIONES_BIENES_SERVICIOS
								.nombre,
						pRCC.getJtxfImportesAdquisicionesBienesServiciosReccCuota());

		// DATOS DEL PANEL ActividadDatosEstadisticos
		PanelEdicionActividadesEstadisticas pEstadistica = getJFrame().getPanelActividadesEstadisticas().getPanelEdicionEntidad();
		
		// The statistics combos under "0215:" are only registered and get no Document. Their items
		// come from the ComboBoxAdapters set up in mapearObjetosAlFormulario.
		getComponentes().put("0215:" + DatosEstadisticosActividad.Campos.CODIGO_CLAVE.nombre,
				pEstadistica.getJcmbCodigoClave());

		getComponentes().put("0215:" + DatosEstadisticosActividad.Campos.CODIGO_ACTIVIDAD.nombre,
				pEstadistica.getJcmbCodigoActividad());

		getComponentes().put("0215:" + DatosEstadisticosActividad.Campos.CODIGO_REGIMEN.nombre,
				pEstadistica.getJcmbCodigoRegimen());

		// DATOS DEL PANEL OperacionesEjercicio
		PanelOperacionesEspecificas pOperaciones = getJFrame().getPanelOperacionesEspecificas();

		// Exercise operations are registered under "0216:". The general-regime,
		// non-sujetas-por-localizacion and total fields get true as the first flag; every other
		// field in this block gets false.
		pOperaciones.getJtxfOperacionesRegimenGeneral()
				.setDocument(new DocumentoNumerico(true, 12, 2, false));
		getComponentes()
				.put("0216:" + OperacionesEjercicio.Campos.OPERACIONES_REGIMEN_GENERAL.nombre,
						pOperaciones.getJtxfOperacionesRegimenGeneral());

		// Exports and assimilated operations, with the false flag.
		pOperaciones.getJtxfExportacionesDefinitivasYOperacionesAsimiladasExportacion().setDocument(
				new DocumentoNumerico(false, 12, 2, false));
		getComponentes()
				.put("0216:"
								+ OperacionesEjercicio.Campos.EXPORTACIONES_DEFINITIVAS_Y_OPERACIONES_ASIMILADAS_EXPORTACION
										.nombre,
						pOperaciones.getJtxfExportacionesDefinitivasYOperacionesAsimiladasExportacion());

		// Exempt-area operations, with the false flag and a single-name key.
		pOperaciones.getJtxfOperacionesRelativasAreasExentas().setDocument(new DocumentoNumerico(false, 12, 2, false));
		getComponentes()
				.put("0216:" + OperacionesEjercicio.Campos.OPERACIONES_RELATIVAS_AREAS_EXENTAS.nombre,
						pOperaciones.getJtxfOperacionesRelativasAreasExentas());

		pOperaciones.getJtxfOperacionesInterioresExentasArticulo25().setDocument(new DocumentoNumerico(false, 12, 2,
				false));
		getComponentes()
				.put("0216:" + OperacionesEjercicio.Campos.OPERACIONES_INTERIORES_EXENTAS_ARTICULO_25.nombre,
						pOperaciones.getJtxfOperacionesInterioresExentasArticulo25());

		// Other exempt operations with a right to deduct, with the false flag.
		pOperaciones.getJtxfOtrasOperacionesExentasDerechoDeduccion().setDocument(new DocumentoNumerico(false, 12, 2,
				false));
		getComponentes()
				.put("0216:" + OperacionesEjercicio.Campos.OTRAS_OPERACIONES_EXENTAS_DERECHO_DEDUCCION.nombre,
						pOperaciones.getJtxfOtrasOperacionesExentasDerechoDeduccion());

		pOperaciones.getJtxfOperacionesExentasSinDerechoDeduccion()
				.setDocument(new DocumentoNumerico(false, 12, 2, false));
		getComponentes()
				.put("0216:" + OperacionesEjercicio.Campos.OPERACIONES_EXENTAS_SIN_DERECHO_DEDUCCION.nombre,
						pOperaciones.getJtxfOperacionesExentasSinDerechoDeduccion());

		// Operations not subject under localization rules; this field gets the true flag.
		pOperaciones.getJtxfOperacionesNoSujetasPorReglasLocalizacion().setDocument(new DocumentoNumerico(true, 12, 2,
				false));
		getComponentes()
				.put("0216:" + OperacionesEjercicio.Campos.OPERACIONES_NO_SUJETAS_POR_REGLAS_LOCALIZACION.nombre,
						pOperaciones.getJtxfOperacionesNoSujetasPorReglasLocalizacion());

		pOperaciones.getJtxfOperacionesRegimenEspecialAgriculturaGanaderiaPesca().setDocument(new DocumentoNumerico(
				false, 12, 2, false));
		getComponentes()
				.put("0216:"
								+ OperacionesEjercicio.Campos.OPERACIONES_REGIMEN_ESPECIAL_AGRICULTURA_GANADERIA_PESCA
										.nombre,
						pOperaciones.getJtxfOperacionesRegimenEspecialAgriculturaGanaderiaPesca());

		// Special-regime lines for used goods and for travel agencies follow, both with the false
		// flag.
		pOperaciones.getJtxfOperacionesRegimenEspecialBienesUsadosYObjetosArte().setDocument(new DocumentoNumerico(
				false, 12, 2, false));
		getComponentes()
				.put("0216:"
								+ OperacionesEjercicio.Campos.OPERACIONES_REGIMEN_ESPECIAL_BIENES_USADOS_Y_OBJETOS_ARTE
										.nombre,
						pOperaciones.getJtxfOperacionesRegimenEspecialBienesUsadosYObjetosArte());

		pOperaciones.getJtxfOperacionesRegimenEspecialAgenciasViaje().setDocument(new DocumentoNumerico(false, 12, 2,
				false));
		getComponentes()
				.put("0216:" + OperacionesEjercicio.Campos.OPERACIONES_REGIMEN_ESPECIAL_AGENCIAS_VIAJE.nombre,
						pOperaciones.getJtxfOperacionesRegimenEspecialAgenciasViaje());

		pOperaciones.getJtxfEntregaBienesInmueblesYOperacionesFinancierasNoHabituales().setDocument(new DocumentoNumerico(
				false, 12, 2, false));
		getComponentes()
				.put("0216:"
								+ OperacionesEjercicio.Campos.ENTREGAS_BIENES_INMUEBLES_Y_OPERACIONES_FINANCIERAS_NO_HABITUALES
										.nombre,
						pOperaciones.getJtxfEntregaBienesInmueblesYOperacionesFinancierasNoHabituales());

		// Investment-goods deliveries by the transmitter, with the false flag.
		pOperaciones.getJtxfEntregaBienesInversionTransmitente().setDocument(new DocumentoNumerico(false, 12, 2, false));
		getComponentes()
				.put("0216:" + OperacionesEjercicio.Campos.ENTREGAS_BIENES_INVERSION_TRANSMITENTE.nombre,
						pOperaciones.getJtxfEntregaBienesInversionTransmitente());

		// The total volume field gets a document but is not registered, like the other total
		// fields in this method.
		pOperaciones.getJtxfTotalVolumenOperaciones()
				.setDocument(new DocumentoNumerico(true, 12, 2, false));

		// DATOS DEL PANEL PRORRATA (0217)

		PanelEdicionActividadesProrrata pProrrata = getJFrame().getPanelActividadesProrrata().getPanelEdicionEntidad();
		// Prorrata section "0217:". The CNAE and type combos are only registered, while the amount
		// fields get numeric documents.
		getComponentes().put("0217:" + DatosEstadisticosActividad.Campos.CODIGO_CNAE.nombre,
				pProrrata.getJcmbCNAE());

		// The total operations amount and the deductible operations amount both get the false
		// flag.
		pProrrata.getJtxfImporteTotalOperaciones().setDocument(new DocumentoNumerico(false, 12, 2, false));
		getComponentes().put("0217:" + DatosEstadisticosActividad.Campos.IMPORTE_TOTAL_OPERACIONES.nombre,
				pProrrata.getJtxfImporteTotalOperaciones());

		pProrrata.getJtxfImporteOperacionesDerechoDeduccion().setDocument(new DocumentoNumerico(false, 12, 2, false));
		getComponentes().put("0217:" + DatosEstadisticosActividad.Campos.IMPORTE_OPERACIONES_DERECHO_DEDUCCION.nombre,
				pProrrata.getJtxfImporteOperacionesDerechoDeduccion());

		// The prorrata type combo is registered without a document.
		getComponentes().put("0217:" + DatosEstadisticosActividad.Campos.CODIGO_TIPO_PRORRATA.nombre, pProrrata.getJcmbTipo());

		// The prorrata percentage gets a TamMaximo limit taken from PRORRATA_DEFINITIVA instead of
		// a numeric document, and it is later bound without the decimal converter.
		pProrrata.getJtxfProrrata().setDocument(
				new TamMaximo(DatosEstadisticosActividad.Campos.PRORRATA_DEFINITIVA.tamano, true,
						DatosEstadisticosActividad.Campos.PRORRATA_DEFINITIVA.formato));
		getComponentes().put("0217:" + DatosEstadisticosActividad.Campos.PRORRATA_DEFINITIVA.nombre,
				pProrrata.getJtxfProrrata());
		
		// DATOS DEL PANEL ActividadesDeduccion. IGICDeducible
		PanelEdicionActividadesDeduccion pDeduccion = getJFrame().getPanelActividadesDeduccion().getPanelEdicionEntidad();
		
		// The deduction-activity editor under "0218:" reuses the IgicDeducible field names of the
		// "0210:" section, so the keys of the two panels differ only in their prefix.
		pDeduccion.getJtxfIgicDeducibleOperacionesInterioresBienesCorrientesBase().setDocument(new DocumentoNumerico(false, 12, 2, false));
		getComponentes().put("0218:" + BaseCuota.Campos.BASE.nombre + IgicDeducible.Campos.IGIC_DEDUCIBLE_OPERACIONES_INTERIORES_BIENES_CORRIENTES.nombre,
				pDeduccion.getJtxfIgicDeducibleOperacionesInterioresBienesCorrientesBase());

		pDeduccion.getJtxfIgicDeducibleOperacionesInterioresBienesCorrientesCuota().setDocument(new DocumentoNumerico(false, 12, 2, false));
		getComponentes().put("0218:" + BaseCuota.Campos.CUOTA.nombre + IgicDeducible.Campos.IGIC_DEDUCIBLE_OPERACIONES_INTERIORES_BIENES_CORRIENTES.nombre,
				pDeduccion.getJtxfIgicDeducibleOperacionesInterioresBienesCorrientesCuota());

		pDeduccion.getJtxfIgicDeducibleOperacionesInterioresBienesInversionBase().setDocument(new DocumentoNumerico(false, 12, 2, false));
		getComponentes().put("0218:" + BaseCuota.Campos.BASE.nombre + IgicDeducible.Campos.IGIC_DEDUCIBLE_OPERACIONES_INTERIORES_BIENES_INVERSION.nombre,
				pDeduccion.getJtxfIgicDeducibleOperacionesInterioresBienesInversionBase());

		pDeduccion.getJtxfIgicDeducibleOperacionesInterioresBienesInversionCuota().setDocument(new DocumentoNumerico(false, 12, 2, false));
		getComponentes().put("0218:" + BaseCuota.Campos.CUOTA.nombre + IgicDeducible.Campos.IGIC_DEDUCIBLE_OPERACIONES_INTERIORES_BIENES_INVERSION.nombre,
				pDeduccion.getJtxfIgicDeducibleOperacionesInterioresBienesInversionCuota());

		// The import lines of the editor follow the same base/quota key pattern, with the false
		// flag.
		pDeduccion.getJtxfIgicDeducibleImportacionesBienesCorrientesBase().setDocument(new DocumentoNumerico(false, 12, 2, false));
		getComponentes().put("0218:" + BaseCuota.Campos.BASE.nombre + IgicDeducible.Campos.IGIC_DEDUCIBLE_IMPORTACIONES_BIENES_CORRIENTES.nombre,
				pDeduccion.getJtxfIgicDeducibleImportacionesBienesCorrientesBase());

		pDeduccion.getJtxfIgicDeducibleImportacionesBienesCorrientesCuota().setDocument(new DocumentoNumerico(false, 12, 2, false));
		getComponentes().put("0218:" + BaseCuota.Campos.CUOTA.nombre + IgicDeducible.Campos.IGIC_DEDUCIBLE_IMPORTACIONES_BIENES_CORRIENTES.nombre,
				pDeduccion.getJtxfIgicDeducibleImportacionesBienesCorrientesCuota());

		pDeduccion.getJtxfIgicDeducibleImportacionesBienesInversionBase().setDocument(new DocumentoNumerico(false, 12, 2, false));
		getComponentes().put("0218:" + BaseCuota.Campos.BASE.nombre + IgicDeducible.Campos.IGIC_DEDUCIBLE_IMPORTACIONES_BIENES_INVERSION.nombre,
				pDeduccion.getJtxfIgicDeducibleImportacionesBienesInversionBase());

		pDeduccion.getJtxfIgicDeducibleImportacionesBienesInversionCuota().setDocument(new DocumentoNumerico(false, 12, 2, false));
		getComponentes().put("0218:" + BaseCuota.Campos.CUOTA.nombre + IgicDeducible.Campos.IGIC_DEDUCIBLE_IMPORTACIONES_BIENES_INVERSION.nombre,
				pDeduccion.getJtxfIgicDeducibleImportacionesBienesInversionCuota());

		// The editor's compensation line registers both base and quota, whereas PanelCuotas
		// registers a single amount for the same property.
		pDeduccion.getJtxfCompensacionRegimenEspecialAgriculturaGanaderiaPescaBase().setDocument(new DocumentoNumerico(false, 12, 2, false));
		getComponentes().put("0218:" + BaseCuota.Campos.BASE.nombre + IgicDeducible.Campos.COMPENSACION_REGIMEN_ESPECIAL_AGRICULTURA_GANADERIA_PESCA.nombre,
				pDeduccion.getJtxfCompensacionRegimenEspecialAgriculturaGanaderiaPescaBase());

		pDeduccion.getJtxfCompensacionRegimenEspecialAgriculturaGanaderiaPescaCuota().setDocument(new DocumentoNumerico(false, 12, 2, false));
		getComponentes().put("0218:" + BaseCuota.Campos.CUOTA.nombre + IgicDeducible.Campos.COMPENSACION_REGIMEN_ESPECIAL_AGRICULTURA_GANADERIA_PESCA.nombre,
				pDeduccion.getJtxfCompensacionRegimenEspecialAgriculturaGanaderiaPescaCuota());

		// Rectification base and quota get the true flag; all other editor amounts before them get
		// false.
		pDeduccion.getJtxfRectificacionDeduccionesBase().setDocument(new DocumentoNumerico(true, 12, 2, false));
		getComponentes().put("0218:" + BaseCuota.Campos.BASE.nombre + IgicDeducible.Campos.RECTIFICACION_DEDUCCIONES.nombre,
				pDeduccion.getJtxfRectificacionDeduccionesBase());

		pDeduccion.getJtxfRectificacionDeduccionesCuota().setDocument(new DocumentoNumerico(true, 12, 2, false));
		getComponentes().put("0218:" + BaseCuota.Campos.CUOTA.nombre + IgicDeducible.Campos.RECTIFICACION_DEDUCCIONES.nombre,
				pDeduccion.getJtxfRectificacionDeduccionesCuota());

		pDeduccion.getJtxfRegularizacionCuotasSoportadasBienesInversion().setDocument(new DocumentoNumerico(true, 12, 2, false));
		getComponentes().put("0210:" + BaseCuota.Campos.CUOTA.nombre + IgicDeducible.Campos.REGULARIZACION_CUOTAS_SOPORTADAS_BIENES_INVERSION.nombre,
				pDeduccion.getJtxfRegularizacionCuotasSoportadasBienesInversion());

		// The sum of deductions gets a document only. It is bound to TOTAL_CUOTAS_DEDUCIBLES of
		// the activity bean in mapearObjetosAlFormulario.
		pDeduccion.getJtxfSumaDeducciones().setDocument(new DocumentoNumerico(true, 12, 2, false));
	}

	/**
	 * vincula los controles de la ventana con el PaneModel que muestra sus
	 * datos
	 */
	@Override
	public void mapearObjetosAlFormulario() throws ModeloComunException {

		// Every text binding below passes this flag, so typed text is copied into the bean when
		// the field loses focus rather than on each keystroke. The check-box and combo bindings do
		// not take it. All bindings target the PresentationModels' ValueModels rather than the
		// beans, so later setBean calls move each control to the new bean without binding anything
		// again.
		boolean commitOnFocusLost = true;

		// datos generales, periodo de liquidación

		// mapeos del PANEL PERIODO DE LIQUIDACION
		Bindings.bind(
				getJFrame().getPanelDatosGenerales()
						.getPanelPeriodoLiquidacion().getJtxfEjercicio(),
				modeloDeclaracion.getModel(DeclaracionBaseTributos.Campos.EJERCICIO.nombre),
				commitOnFocusLost);

		// A ComboBoxAdapter receives the item list, the combo and the property model, and keeps
		// the combo selection and the property in step. This adapter is not stored, so its
		// monthly-period items stay as built here.
		new ComboBoxAdapter(
				this.getModuloPA().leerItems(ItemsTributos.ITEM_PERIODOS_MENSUALES),
				getJFrame().getPanelDatosGenerales().getPanelPeriodoLiquidacion().getJcmbPeriodo(),
				modeloDeclaracion.getModel(DeclaracionBaseTributos.Campos.PERIODO.nombre));

		// Check boxes use the two-argument bind, which ties the selection to a boolean property
		// with no text conversion.
		Bindings.bind(
				getJFrame().getPanelDatosGenerales()
						.getPanelPeriodoLiquidacion().getJchkComplementaria(),
				modeloDeclaracion
						.getModel(DeclaracionBaseTributos.Campos.COMPLEMENTARIA.nombre));

		// The justificante field is bound as plain text; its input limit comes from the TamMaximo
		// set in prepararComponentesFormulario.
		Bindings.bind(
				getJFrame().getPanelDatosGenerales()
						.getPanelPeriodoLiquidacion().getJtxfJustificante(),
				modeloDeclaracion
						.getModel(DeclaracionBaseTributos.Campos.JUSTIFICANTE_COMPLEMENTARIA_SUSTITUTIVA
								.nombre), commitOnFocusLost);

		// mapeos del PANEL DE DATOS PERSONALES E IDENTIFICATIVOS Y
		// TRIBUTARIOS
		PanelDatosIdentificativos pDatosIdentificativos = getJFrame()
				.getPanelDatosIdentificativos();
		// Personal-data and address properties are named with DatosPersonales and Direccion field
		// names but are read from the Declaracion model. Declaracion must therefore expose them as
		// its own bean properties, because JGoodies rejects a property name the bean does not
		// have.
		Bindings.bind(pDatosIdentificativos.getJtxfNif(), modeloDeclaracion
				.getModel(DatosPersonales.Campos.NIF.nombre),
				commitOnFocusLost);
		Bindings.bind(pDatosIdentificativos.getJtxfNombre(), modeloDeclaracion
				.getModel(DatosPersonales.Campos.NOMBRE.nombre),
				commitOnFocusLost);

		// The street-type combo gets a fixed list from the module, like the period combo.
		new ComboBoxAdapter(this.getModuloPA().leerItems(ItemsTributos.ITEM_SIGLAS),
				pDatosIdentificativos.getJcmbTipoVia(), modeloDeclaracion
						.getModel(Direccion.Campos.COD_SIGLA.nombre));
		Bindings.bind(pDatosIdentificativos.getJtxfNombreVia(),
				modeloDeclaracion.getModel(Direccion.Campos.NOMBRE_VIA.nombre),
				commitOnFocusLost);

		Bindings.bind(pDatosIdentificativos.getJtxfNumero(), modeloDeclaracion
				.getModel(Direccion.Campos.NUMERO.nombre), commitOnFocusLost);

		Bindings
				.bind(pDatosIdentificativos.getJtxfEscalera(), modeloDeclaracion
						.getModel(Direccion.Campos.ESCALERA.nombre),
						commitOnFocusLost);
		Bindings.bind(pDatosIdentificativos.getJtxfPiso(), modeloDeclaracion
				.getModel(Direccion.Campos.PISO.nombre), commitOnFocusLost);
		Bindings.bind(pDatosIdentificativos.getJtxfPuerta(), modeloDeclaracion
				.getModel(Direccion.Campos.PUERTA.nombre), commitOnFocusLost);
		Bindings.bind(pDatosIdentificativos.getJtxfTelefono(), modeloDeclaracion
				.getModel(Direccion.Campos.TELEFONO.nombre), commitOnFocusLost);

		// The province list is loaded once here. The municipality and postal-code lists depend on
		// the declaration and are loaded in setDeclaracion.
		new ComboBoxAdapter(this.getModuloPA().obtenerListaProvincias(),
				pDatosIdentificativos.getJcmbProvincia(), modeloDeclaracion
						.getModel(Direccion.Campos.COD_PROVINCIA.nombre));

		// A single placeholder item with a null code and an empty label, so the two dependent
		// combos have a valid model before any declaration is loaded.
		Item[] items = new Item[1];
		items[0] = new Item(null, "");

		// se crean e inicializan los ComboBoxAdapter con un único item vacío;
		// la lista de items correcta se asigna en setDeclaracion
		this.cbaCodigoPostal = new ComboBoxAdapter(items, pDatosIdentificativos
				.getJcmbCodPostal(), modeloDeclaracion
				.getModel(Direccion.Campos.COD_POSTAL.nombre));
		
		// Both inherited adapter fields start from the same one-item array. setDeclaracion
		// replaces their items with the lists for the loaded declaration's municipality and
		// province codes.
		this.cbaMunicipio = new ComboBoxAdapter(items,
				pDatosIdentificativos.getJcmbMunicipio(), modeloDeclaracion
						.getModel(Direccion.Campos.COD_MUNICIPIO.nombre));

		Bindings.bind(pDatosIdentificativos.getJtxfFax(), modeloDeclaracion
				.getModel(Direccion.Campos.FAX.nombre), commitOnFocusLost);

		// Mapeados de la pestaña DATOS IDENTIFICATIVOS Y TRIBUTARIOS
		PanelDatosIdentificativosyTributarios418 pdi = getJFrame()
				.getPanelDatosGenerales().getPanelDatosIdentificativosyTributarios418();

		// Entity-type items come from the 418 item table rather than from the shared tributos
		// table.
		new ComboBoxAdapter(this.getModuloPA().leerItems(Items418.ITEM_TIPOS_ENTIDAD),
				pdi.getJcmbTipoEntidad(), modeloEntidadIGIC
						.getModel(EntidadIGIC.Campos.TIPO_ENTIDAD.nombre));

		// The entity controls are bound to modeloEntidadIGIC, so they show a loaded entity only
		// because setDeclaracion repoints that model.
		Bindings.bind(pdi.getJtxfNifEntidadDominante(), modeloEntidadIGIC
				.getModel(EntidadIGIC.Campos.NIF_ENTIDAD.nombre),
				commitOnFocusLost);

		PanelDatosTributarios418 pdt = getJFrame()
				.getPanelDatosTributarios();

		// Three tax-option check boxes are bound to boolean properties of OpcionesTributarias.
		Bindings.bind(pdt.getJchkRegimenAplicableArticulo98cinco(),
				modeloOpcionesTributarias
						.getModel(OpcionesTributarias.Campos.REGIMEN_APLICABLE_ARTICULO_98_CINCO
								.nombre));

		Bindings.bind(pdt.getJchkRegistroDevolucionMensual(),
				modeloOpcionesTributarias
						.getModel(OpcionesTributarias.Campos.REGISTRO_DEVOLUCION_MENSUAL
								.nombre));

		Bindings
				.bind(pdt.getJchkDestinatarioOperacionesRegimenEspecialCriterioCaja(),
						modeloOpcionesTributarias
								.getModel(OpcionesTributarias.Campos.DESTINATARIO_OPERACIONES_REGIMEN_ESPECIAL_CRITERIO_CAJA
										.nombre));

		Format format;
		// One FormateadorDecimal(12, 2) is shared by every string converter below. Its 12 and 2
		// are the same values given to each DocumentoNumerico in prepararComponentesFormulario.
		format = new FormateadorDecimal(12, 2);

		// mapeos del PANEL IGIC Devengado
		PanelIGICDevengado pDevengado = getJFrame().getPanelIGICDevengado();

		// PANEL BASES Y CUOTAS DEVENGADAS
		// base y cuota del devengado intragrupo
		Bindings
				.bind(
						pDevengado.getPanelBasesCuotasDevengadasOperacionesIntragrupo()
								.getJtxfIgicDevengadoBase01(),
						ConverterFactory
								.createStringConverter(this.modeloBaseCuotaIgicDevengadoOperacionesIntragrupo1.getModel(BaseCuota.Campos.BASE.nombre),
										format), commitOnFocusLost);
		// Each numeric field goes through ConverterFactory.createStringConverter: on display the
		// bean value is formatted with the shared Format, and on commit the text is parsed back
		// with it. Group rows 01 to 08 each bind the BASE of the row model with the same number.
		Bindings
				.bind(
						pDevengado.getPanelBasesCuotasDevengadasOperacionesIntragrupo()
								.getJtxfIgicDevengadoBase02(),
						ConverterFactory
								.createStringConverter(modeloBaseCuotaIgicDevengadoOperacionesIntragrupo2
										.getModel(BaseCuota.Campos.BASE
												.nombre),
										format), commitOnFocusLost);
		Bindings
				.bind(
						pDevengado.getPanelBasesCuotasDevengadasOperacionesIntragrupo()
								.getJtxfIgicDevengadoBase03(),
						ConverterFactory
								.createStringConverter(modeloBaseCuotaIgicDevengadoOperacionesIntragrupo3
										.getModel(BaseCuota.Campos.BASE
												.nombre),
										format), commitOnFocusLost);
		// Group rows 04 to 08 continue the same base binding.
		Bindings
				.bind(
						pDevengado.getPanelBasesCuotasDevengadasOperacionesIntragrupo()
								.getJtxfIgicDevengadoBase04(),
						ConverterFactory
								.createStringConverter(modeloBaseCuotaIgicDevengadoOperacionesIntragrupo4
										.getModel(BaseCuota.Campos.BASE
												.nombre),
										format), commitOnFocusLost);
		Bindings
				.bind(
						pDevengado.getPanelBasesCuotasDevengadasOperacionesIntragrupo()
								.getJtxfIgicDevengadoBase05(),
						ConverterFactory
								.createStringConverter(modeloBaseCuotaIgicDevengadoOperacionesIntragrupo5
										.getModel(BaseCuota.Campos.BASE
												.nombre),
										format), commitOnFocusLost);
		Bindings
				.bind(
						pDevengado.getPanelBasesCuotasDevengadasOperacionesIntragrupo()
								.getJtxfIgicDevengadoBase06(),
						ConverterFactory
								.createStringConverter(modeloBaseCuotaIgicDevengadoOperacionesIntragrupo6
										.getModel(BaseCuota.Campos.BASE
												.nombre),
										format), commitOnFocusLost);
		Bindings
				.bind(
						pDevengado.getPanelBasesCuotasDevengadasOperacionesIntragrupo()
								.getJtxfIgicDevengadoBase07(),
						ConverterFactory
								.createStringConverter(modeloBaseCuotaIgicDevengadoOperacionesIntragrupo7
										.getModel(BaseCuota.Campos.BASE
												.nombre),
										format), commitOnFocusLost);
		Bindings
				.bind(
						pDevengado.getPanelBasesCuotasDevengadasOperacionesIntragrupo()
								.getJtxfIgicDevengadoBase08(),
						ConverterFactory
								.createStringConverter(modeloBaseCuotaIgicDevengadoOperacionesIntragrupo8
										.getModel(BaseCuota.Campos.BASE
												.nombre),
										format), commitOnFocusLost);

		// mapeado del tipo a los combobox del Devengado Intragrupo
		List<Item> listaTiposGravamen = this.getModuloPA().leerItems(ItemsTributos.ITEM_TIPOSGRAVAMEN);

		// All sixteen rate combos share this one list from the module, and each adapter writes the
		// chosen item into TIPO_GRAVAMEN of its own row model.
		new ComboBoxAdapter(listaTiposGravamen,
				pDevengado.getPanelBasesCuotasDevengadasOperacionesIntragrupo()
						.getJcmbTipo01(),
				modeloBaseCuotaIgicDevengadoOperacionesIntragrupo1
						.getModel(BaseCuota.Campos.TIPO_GRAVAMEN.nombre));
		
		// Row 02 rate, paired with row model 2.
		new ComboBoxAdapter(listaTiposGravamen,
				pDevengado.getPanelBasesCuotasDevengadasOperacionesIntragrupo()
						.getJcmbTipo02(),
				modeloBaseCuotaIgicDevengadoOperacionesIntragrupo2
						.getModel(BaseCuota.Campos.TIPO_GRAVAMEN.nombre));
		
		new ComboBoxAdapter(listaTiposGravamen,
				pDevengado.getPanelBasesCuotasDevengadasOperacionesIntragrupo()
						.getJcmbTipo03(),
				modeloBaseCuotaIgicDevengadoOperacionesIntragrupo3
						.getModel(BaseCuota.Campos.TIPO_GRAVAMEN.nombre));
		
		new ComboBoxAdapter(listaTiposGravamen,
				pDevengado.getPanelBasesCuotasDevengadasOperacionesIntragrupo()
						.getJcmbTipo04(),
				modeloBaseCuotaIgicDevengadoOperacionesIntragrupo4
						.getModel(BaseCuota.Campos.TIPO_GRAVAMEN.nombre));
		
		new ComboBoxAdapter(listaTiposGravamen,
				pDevengado.getPanelBasesCuotasDevengadasOperacionesIntragrupo()
						.getJcmbTipo05(),
				modeloBaseCuotaIgicDevengadoOperacionesIntragrupo5
						.getModel(BaseCuota.Campos.TIPO_GRAVAMEN.nombre));
		
		new ComboBoxAdapter(listaTiposGravamen,
				pDevengado.getPanelBasesCuotasDevengadasOperacionesIntragrupo()
						.getJcmbTipo06(),
				modeloBaseCuotaIgicDevengadoOperacionesIntragrupo6
						.getModel(BaseCuota.Campos.TIPO_GRAVAMEN.nombre));
		
		new ComboBoxAdapter(listaTiposGravamen,
				pDevengado.getPanelBasesCuotasDevengadasOperacionesIntragrupo()
						.getJcmbTipo07(),
				modeloBaseCuotaIgicDevengadoOperacionesIntragrupo7
						.getModel(BaseCuota.Campos.TIPO_GRAVAMEN.nombre));
		
		new ComboBoxAdapter(listaTiposGravamen,
				pDevengado.getPanelBasesCuotasDevengadasOperacionesIntragrupo()
						.getJcmbTipo08(),
				modeloBaseCuotaIgicDevengadoOperacionesIntragrupo8
						.getModel(BaseCuota.Campos.TIPO_GRAVAMEN.nombre));

		// mapeado de las cuotas a los JtxField del Devengado Intragrupo
		Bindings
				.bind(
						pDevengado.getPanelBasesCuotasDevengadasOperacionesIntragrupo()
								.getJtxfIgicDevengadoCuota01(),
						ConverterFactory
								.createStringConverter(modeloBaseCuotaIgicDevengadoOperacionesIntragrupo1
										.getModel(BaseCuota.Campos.CUOTA
												.nombre),
										format), commitOnFocusLost);
		// Quotas of the group rows, bound like the bases through the same converter and flag.
		Bindings
				.bind(
						pDevengado.getPanelBasesCuotasDevengadasOperacionesIntragrupo()
								.getJtxfIgicDevengadoCuota02(),
						ConverterFactory
								.createStringConverter(modeloBaseCuotaIgicDevengadoOperacionesIntragrupo2
										.getModel(BaseCuota.Campos.CUOTA
												.nombre),
										format), commitOnFocusLost);
		Bindings
				.bind(
						pDevengado.getPanelBasesCuotasDevengadasOperacionesIntragrupo()
								.getJtxfIgicDevengadoCuota03(),
						ConverterFactory
								.createStringConverter(modeloBaseCuotaIgicDevengadoOperacionesIntragrupo3
										.getModel(BaseCuota.Campos.CUOTA
												.nombre),
										format), commitOnFocusLost);
		Bindings
				.bind(
						pDevengado.getPanelBasesCuotasDevengadasOperacionesIntragrupo()
								.getJtxfIgicDevengadoCuota04(),
						ConverterFactory
								.createStringConverter(modeloBaseCuotaIgicDevengadoOperacionesIntragrupo4
										.getModel(BaseCuota.Campos.CUOTA
												.nombre),
										format), commitOnFocusLost);
		// Group quotas 05 to 08 continue the same pattern.
		Bindings
				.bind(
						pDevengado.getPanelBasesCuotasDevengadasOperacionesIntragrupo()
								.getJtxfIgicDevengadoCuota05(),
						ConverterFactory
								.createStringConverter(modeloBaseCuotaIgicDevengadoOperacionesIntragrupo5
										.getModel(BaseCuota.Campos.CUOTA
												.nombre),
										format), commitOnFocusLost);
		Bindings
				.bind(
						pDevengado.getPanelBasesCuotasDevengadasOperacionesIntragrupo()
								.getJtxfIgicDevengadoCuota06(),
						ConverterFactory
								.createStringConverter(modeloBaseCuotaIgicDevengadoOperacionesIntragrupo6
										.getModel(BaseCuota.Campos.CUOTA
												.nombre),
										format), commitOnFocusLost);
		Bindings
				.bind(
						pDevengado.getPanelBasesCuotasDevengadasOperacionesIntragrupo()
								.getJtxfIgicDevengadoCuota07(),
						ConverterFactory
								.createStringConverter(modeloBaseCuotaIgicDevengadoOperacionesIntragrupo7
										.getModel(BaseCuota.Campos.CUOTA
												.nombre),
										format), commitOnFocusLost);
		Bindings
				.bind(
						pDevengado.getPanelBasesCuotasDevengadasOperacionesIntragrupo()
								.getJtxfIgicDevengadoCuota08(),
						ConverterFactory
								.createStringConverter(modeloBaseCuotaIgicDevengadoOperacionesIntragrupo8
										.getModel(BaseCuota.Campos.CUOTA
												.nombre),
										format), commitOnFocusLost);

		// base y cuota del devengado en Régimen General
		Bindings
				.bind(
						pDevengado.getPanelBasesCuotasDevengadasRegimenGeneral()
								.getJtxfIgicDevengadoBase01(),
						ConverterFactory
								.createStringConverter(modeloBaseCuotaIgicDevengado1
										.getModel(BaseCuota.Campos.BASE
												.nombre),
										format), commitOnFocusLost);
		// The general-regime rows follow the same order as the group rows: bases, then rate
		// combos, then quotas. Each control is bound to the row model with its own number.
		Bindings
				.bind(
						pDevengado.getPanelBasesCuotasDevengadasRegimenGeneral()
								.getJtxfIgicDevengadoBase02(),
						ConverterFactory
								.createStringConverter(modeloBaseCuotaIgicDevengado2
										.getModel(BaseCuota.Campos.BASE
												.nombre),
										format), commitOnFocusLost);
		Bindings
				.bind(
						pDevengado.getPanelBasesCuotasDevengadasRegimenGeneral()
								.getJtxfIgicDevengadoBase03(),
						ConverterFactory
								.createStringConverter(modeloBaseCuotaIgicDevengado3
										.getModel(BaseCuota.Campos.BASE
												.nombre),
										format), commitOnFocusLost);
		Bindings
				.bind(
						pDevengado.getPanelBasesCuotasDevengadasRegimenGeneral()
								.getJtxfIgicDevengadoBase04(),
						ConverterFactory
								.createStringConverter(modeloBaseCuotaIgicDevengado4
										.getModel(BaseCuota.Campos.BASE
												.nombre),
										format), commitOnFocusLost);
		Bindings
				.bind(
						pDevengado.getPanelBasesCuotasDevengadasRegimenGeneral()
								.getJtxfIgicDevengadoBase05(),
						ConverterFactory
								.createStringConverter(modeloBaseCuotaIgicDevengado5
										.getModel(BaseCuota.Campos.BASE
												.nombre),
										format), commitOnFocusLost);
		Bindings
				.bind(
						pDevengado.getPanelBasesCuotasDevengadasRegimenGeneral()
								.getJtxfIgicDevengadoBase06(),
						ConverterFactory
								.createStringConverter(modeloBaseCuotaIgicDevengado6
										.getModel(BaseCuota.Campos.BASE
												.nombre),
										format), commitOnFocusLost);
		Bindings
				.bind(
						pDevengado.getPanelBasesCuotasDevengadasRegimenGeneral()
								.getJtxfIgicDevengadoBase07(),
						ConverterFactory
								.createStringConverter(modeloBaseCuotaIgicDevengado7
										.getModel(BaseCuota.Campos.BASE
												.nombre),
										format), commitOnFocusLost);
		Bindings
				.bind(
						pDevengado.getPanelBasesCuotasDevengadasRegimenGeneral()
								.getJtxfIgicDevengadoBase08(),
						ConverterFactory
								.createStringConverter(modeloBaseCuotaIgicDevengado8
										.getModel(BaseCuota.Campos.BASE
												.nombre),
										format), commitOnFocusLost);

		// mapeado del tipo a los combobox del Devengado General
		new ComboBoxAdapter(
				listaTiposGravamen,
				pDevengado.getPanelBasesCuotasDevengadasRegimenGeneral().getJcmbTipo01(),
				modeloBaseCuotaIgicDevengado1
						.getModel(BaseCuota.Campos.TIPO_GRAVAMEN.nombre));
		
		// General-regime rate combos 02 to 08 reuse the shared list.
		new ComboBoxAdapter(
				listaTiposGravamen,
				pDevengado.getPanelBasesCuotasDevengadasRegimenGeneral().getJcmbTipo02(),
				modeloBaseCuotaIgicDevengado2.getModel(BaseCuota.Campos.TIPO_GRAVAMEN.nombre));
		
		new ComboBoxAdapter(
				listaTiposGravamen,
				pDevengado.getPanelBasesCuotasDevengadasRegimenGeneral().getJcmbTipo03(),
				modeloBaseCuotaIgicDevengado3.getModel(BaseCuota.Campos.TIPO_GRAVAMEN.nombre));
		
		new ComboBoxAdapter(
				listaTiposGravamen,
				pDevengado.getPanelBasesCuotasDevengadasRegimenGeneral().getJcmbTipo04(),
				modeloBaseCuotaIgicDevengado4.getModel(BaseCuota.Campos.TIPO_GRAVAMEN.nombre));
		
		new ComboBoxAdapter(
				listaTiposGravamen,
				pDevengado.getPanelBasesCuotasDevengadasRegimenGeneral().getJcmbTipo05(),
				modeloBaseCuotaIgicDevengado5.getModel(BaseCuota.Campos.TIPO_GRAVAMEN.nombre));
		
		new ComboBoxAdapter(
				listaTiposGravamen,
				pDevengado.getPanelBasesCuotasDevengadasRegimenGeneral().getJcmbTipo06(),
				modeloBaseCuotaIgicDevengado6.getModel(BaseCuota.Campos.TIPO_GRAVAMEN.nombre));
		
		new ComboBoxAdapter(
				listaTiposGravamen,
				pDevengado.getPanelBasesCuotasDevengadasRegimenGeneral().getJcmbTipo07(),
				modeloBaseCuotaIgicDevengado7.getModel(BaseCuota.Campos.TIPO_GRAVAMEN.nombre));
		
		new ComboBoxAdapter(
				listaTiposGravamen,
				pDevengado.getPanelBasesCuotasDevengadasRegimenGeneral().getJcmbTipo08(),
				modeloBaseCuotaIgicDevengado8.getModel(BaseCuota.Campos.TIPO_GRAVAMEN.nombre));

		// mapeado de las cuotas a los JtxField del Devengado General
		Bindings
				.bind(
						pDevengado.getPanelBasesCuotasDevengadasRegimenGeneral()
								.getJtxfIgicDevengadoCuota01(),
						ConverterFactory
								.createStringConverter(modeloBaseCuotaIgicDevengado1
										.getModel(BaseCuota.Campos.CUOTA
												.nombre),
										format), commitOnFocusLost);
		// General-regime quotas 02 to 08.
		Bindings
				.bind(
						pDevengado.getPanelBasesCuotasDevengadasRegimenGeneral()
								.getJtxfIgicDevengadoCuota02(),
						ConverterFactory
								.createStringConverter(modeloBaseCuotaIgicDevengado2
										.getModel(BaseCuota.Campos.CUOTA
												.nombre),
										format), commitOnFocusLost);
		Bindings
				.bind(
						pDevengado.getPanelBasesCuotasDevengadasRegimenGeneral()
								.getJtxfIgicDevengadoCuota03(),
						ConverterFactory
								.createStringConverter(modeloBaseCuotaIgicDevengado3
										.getModel(BaseCuota.Campos.CUOTA
												.nombre),
										format), commitOnFocusLost);
		Bindings
				.bind(
						pDevengado.getPanelBasesCuotasDevengadasRegimenGeneral()
								.getJtxfIgicDevengadoCuota04(),
						ConverterFactory
								.createStringConverter(modeloBaseCuotaIgicDevengado4
										.getModel(BaseCuota.Campos.CUOTA
												.nombre),
										format), commitOnFocusLost);
		Bindings
				.bind(
						pDevengado.getPanelBasesCuotasDevengadasRegimenGeneral()
								.getJtxfIgicDevengadoCuota05(),
						ConverterFactory
								.createStringConverter(modeloBaseCuotaIgicDevengado5
										.getModel(BaseCuota.Campos.CUOTA
												.nombre),
										format), commitOnFocusLost);
		Bindings
				.bind(
						pDevengado.getPanelBasesCuotasDevengadasRegimenGeneral()
								.getJtxfIgicDevengadoCuota06(),
						ConverterFactory
								.createStringConverter(modeloBaseCuotaIgicDevengado6
										.getModel(BaseCuota.Campos.CUOTA
												.nombre),
										format), commitOnFocusLost);
		Bindings
				.bind(
						pDevengado.getPanelBasesCuotasDevengadasRegimenGeneral()
								.getJtxfIgicDevengadoCuota07(),
						ConverterFactory
								.createStringConverter(modeloBaseCuotaIgicDevengado7
										.getModel(BaseCuota.Campos.CUOTA
												.nombre),
										format), commitOnFocusLost);
		Bindings
				.bind(
						pDevengado.getPanelBasesCuotasDevengadasRegimenGeneral()
								.getJtxfIgicDevengadoCuota08(),
						ConverterFactory
								.createStringConverter(modeloBaseCuotaIgicDevengado8
										.getModel(BaseCuota.Campos.CUOTA
												.nombre),
										format), commitOnFocusLost);

		// mapeados para las bases y cuotas modelo

		Bindings
				.bind(
						pDevengado.getPanelDevengadoParticularModelo()
								.getJtxfModificacionBasesCuotasIntragrupoBase(),
						ConverterFactory
								.createStringConverter(modeloModificacionBasesCuotasOperacionesIntragrupo
										.getModel(BaseCuota.Campos.BASE
												.nombre),
										format), commitOnFocusLost);
		// The particular lines bind the base and quota of each single BaseCuota. These are the
		// fields that prepararComponentesFormulario gave a true or false first flag.
		Bindings
				.bind(
						pDevengado.getPanelDevengadoParticularModelo()
								.getJtxfModificacionBasesCuotasIntragrupoCuota(),
						ConverterFactory
								.createStringConverter(modeloModificacionBasesCuotasOperacionesIntragrupo
										.getModel(BaseCuota.Campos.CUOTA
												.nombre),
										format), commitOnFocusLost);

		// General modification base and quota, on modeloModificacionBasesCuotas.
		Bindings
				.bind(
						pDevengado.getPanelDevengadoParticularModelo()
								.getJtxfModificacionBasesCuotasBase(),
						ConverterFactory
								.createStringConverter(modeloModificacionBasesCuotas
										.getModel(BaseCuota.Campos.BASE
												.nombre),
										format), commitOnFocusLost);
		Bindings
				.bind(
						pDevengado.getPanelDevengadoParticularModelo()
								.getJtxfModificacionBasesCuotasCuota(),
						ConverterFactory
								.createStringConverter(modeloModificacionBasesCuotas
										.getModel(BaseCuota.Campos.CUOTA
												.nombre),
										format), commitOnFocusLost);

		// Inversion sujeto pasivo base and quota, on modeloOperacionesInversionSujetoPasivo.
		Bindings
				.bind(
						pDevengado.getPanelDevengadoParticularModelo()
								.getJtxfOperacionesInversionSujetoPasivoBase(),
						ConverterFactory
								.createStringConverter(modeloOperacionesInversionSujetoPasivo
										.getModel(BaseCuota.Campos.BASE
												.nombre),
										format), commitOnFocusLost);
		Bindings
				.bind(
						pDevengado.getPanelDevengadoParticularModelo()
								.getJtxfOperacionesInversionSujetoPasivoCuota(),
						ConverterFactory
								.createStringConverter(modeloOperacionesInversionSujetoPasivo
										.getModel(BaseCuota.Campos.CUOTA
												.nombre),
										format), commitOnFocusLost);

		// The accrued total is bound to TOTAL_CUOTAS_DEVENGADAS of IgicDevengado rather than to
		// any BaseCuota, and it was not registered in getComponentes.
		Bindings
				.bind(
						pDevengado.getPanelTotalCuotasDevengadas().getJtxfTotalCuotasDevengadas(),
						ConverterFactory
								.createStringConverter(modeloIgicDevengado.getModel(IgicDevengado.Campos.TOTAL_CUOTAS_DEVENGADAS.nombre),
										format), commitOnFocusLost);

		// Mapeados de los componentes del PANEL IGIC DEDUCIBLE
		PanelIGICDeducible pDeducible = getJFrame().getPanelIGICDeducible();

		// Deductible bases and quotas: each pair of PanelBasesCuotas fields goes to BASE and CUOTA
		// of one model created in crearModelosDatos.
		PanelBasesCuotas pbc = pDeducible.getPanelBasesCuotas();

		Bindings
				.bind(pbc.getJtxfIgicDeducibleOperacionesIntragrupoCorrientesBase(),
						ConverterFactory
								.createStringConverter(modeloOperacionesIntragrupoBienesCorrientes
										.getModel(BaseCuota.Campos.BASE.nombre),
										format), commitOnFocusLost);

		Bindings
				.bind(pbc.getJtxfIgicDeducibleOperacionesIntragrupoCorrientesCuota(),
						ConverterFactory
								.createStringConverter(modeloOperacionesIntragrupoBienesCorrientes
										.getModel(BaseCuota.Campos.CUOTA.nombre),
										format), commitOnFocusLost);

		Bindings
				.bind(pbc.getJtxfIgicDeducibleOperacionesIntragrupoBienesInversionBase(),
						ConverterFactory
								.createStringConverter(modeloOperacionesIntragrupoBienesInversion
										.getModel(BaseCuota.Campos.BASE.nombre),
										format), commitOnFocusLost);

		Bindings
				.bind(pbc.getJtxfIgicDeducibleOperacionesIntragrupoBienesInversionCuota(),
						ConverterFactory
								.createStringConverter(modeloOperacionesIntragrupoBienesInversion
										.getModel(BaseCuota.Campos.CUOTA.nombre),
										format), commitOnFocusLost);

		// The Otras interiores fields are bound to modeloOperacionesInterioresBienesCorrientes,
		// the declaration's own part. The editor counterpart of this line is bound separately at
		// the end of this method.
		Bindings
				.bind(pbc.getJtxfIgicDeducibleOtrasOperacionesInterioresCorrientesBase(),
						ConverterFactory
								.createStringConverter(modeloOperacionesInterioresBienesCorrientes
										.getModel(BaseCuota.Campos.BASE.nombre),
										format), commitOnFocusLost);

		Bindings
				.bind(pbc.getJtxfIgicDeducibleOtrasOperacionesInterioresCorrientesCuota(),
						ConverterFactory
								.createStringConverter(modeloOperacionesInterioresBienesCorrientes
										.getModel(BaseCuota.Campos.CUOTA.nombre),
										format), commitOnFocusLost);

		Bindings
				.bind(pbc.getJtxfIgicDeducibleOtrasOperacionesInterioresBienesInversionBase(),
						ConverterFactory
								.createStringConverter(modeloOperacionesInterioresBienesInversion
										.getModel(BaseCuota.Campos.BASE.nombre),
										format), commitOnFocusLost);

		Bindings
				.bind(pbc.getJtxfIgicDeducibleOtrasOperacionesInterioresBienesInversionCuota(),
						ConverterFactory
								.createStringConverter(modeloOperacionesInterioresBienesInversion
										.getModel(BaseCuota.Campos.CUOTA.nombre),
										format), commitOnFocusLost);

		// Import lines for current and investment goods, base then quota.
		Bindings
				.bind(pbc.getJtxfIgicDeducibleImportacionesBienesCorrientesBase(),
						ConverterFactory
								.createStringConverter(modeloImportacionesBienesCorrientes
										.getModel(BaseCuota.Campos.BASE.nombre),
										format), commitOnFocusLost);

		Bindings
				.bind(pbc.getJtxfIgicDeducibleImportacionesBienesCorrientesCuota(),
						ConverterFactory
								.createStringConverter(modeloImportacionesBienesCorrientes
										.getModel(BaseCuota.Campos.CUOTA.nombre),
										format), commitOnFocusLost);

		Bindings
				.bind(pbc.getJtxfIgicDeducibleImportacionesBienesInversionBase(),
						ConverterFactory
								.createStringConverter(modeloImportacionesBienesInversion
										.getModel(BaseCuota.Campos.BASE.nombre),
										format), commitOnFocusLost);

		Bindings
				.bind(pbc.getJtxfIgicDeducibleImportacionesBienesInversionCuota(),
						ConverterFactory
								.createStringConverter(modeloImportacionesBienesInversion
										.getModel(BaseCuota.Campos.CUOTA.nombre),
										format), commitOnFocusLost);

		// Rectification pairs, for group operations and for the rest of operations.
		Bindings
				.bind(pbc.getJtxfRectificacionDeduccionesOperacionesIntragrupoBase(),
						ConverterFactory
								.createStringConverter(modeloRectificacionDeduccionesOperacionesIntragrupo
										.getModel(BaseCuota.Campos.BASE.nombre),
										format), commitOnFocusLost);

		Bindings
				.bind(pbc.getJtxfRectificacionDeduccionesOperacionesIntragrupoCuota(),
						ConverterFactory
								.createStringConverter(modeloRectificacionDeduccionesOperacionesIntragrupo
										.getModel(BaseCuota.Campos.CUOTA.nombre),
										format), commitOnFocusLost);

		Bindings
				.bind(pbc.getJtxfRectificacionDeduccionesRestoOperacionesBase(),
						ConverterFactory
								.createStringConverter(modeloRectificacionDeducciones
										.getModel(BaseCuota.Campos.BASE.nombre),
										format), commitOnFocusLost);

		Bindings
				.bind(pbc.getJtxfRectificacionDeduccionesRestoOperacionesCuota(),
						ConverterFactory
								.createStringConverter(modeloRectificacionDeducciones
										.getModel(BaseCuota.Campos.CUOTA.nombre),
										format), commitOnFocusLost);

		// panelCuotas
		PanelCuotas pc = pDeducible.getPanelCuotas();
		// PanelCuotas fields bind only the CUOTA property of their BaseCuota models.
		Bindings
				.bind(pc.getJtxfCompensacionRegimenEspecialAgriculturaGanaderiaPesca(),
						ConverterFactory
								.createStringConverter(modeloCompensacionRegimenEspecialAgriculturaGanaderiaPesca
										.getModel(BaseCuota.Campos.CUOTA.nombre),
										format), commitOnFocusLost);

		Bindings
				.bind(pc.getJtxfRegularizacionCuotasSoportadasBienesInversion(),
						ConverterFactory
								.createStringConverter(modeloRegularizacionCuotasSoportadasBienesInversion
										.getModel(BaseCuota.Campos.CUOTA.nombre),
										format), commitOnFocusLost);

		Bindings
				.bind(pc.getJtxfRegularizacionCuotasSoportadasAntesInicioActividad(),
						ConverterFactory
								.createStringConverter(modeloRegularizacionCuotasSoportadasAntesInicioActividad
										.getModel(BaseCuota.Campos.CUOTA.nombre),
										format), commitOnFocusLost);

		Bindings
				.bind(pc.getJtxfRegularizacionAplicacionPorcentajeProrrata(),
						ConverterFactory
								.createStringConverter(modeloRegularizacionAplicacionPorcentajeProrrata
										.getModel(BaseCuota.Campos.CUOTA.nombre),
										format), commitOnFocusLost);

		// total cuotas deducibles

		Bindings
				.bind(pDeducible.getJtxfTotalCuotasDeducibles(),
						ConverterFactory
								.createStringConverter(modeloIgicDeducible
										.getModel(IgicDeducible.Campos.TOTAL_CUOTAS_DEDUCIBLES
												.nombre),
										format), commitOnFocusLost);

		// RESULTADO DE LA AUTOLIQUIDACIÓN
		PanelResultadoAutoliquidacion pra = pDeducible.getPanelResultadoAutoliquidacion();
		// Settlement fields are bound to Liquidacion properties through modeloLiquidacion.
		Bindings
				.bind(
						pra.getJtxfDiferencia(),
						ConverterFactory
								.createStringConverter(
										modeloLiquidacion
												.getModel(Liquidacion.Campos.DIFERENCIA.nombre),
										format), commitOnFocusLost);

		Bindings
			.bind(
					pra.getJtxfRegularizacionCuotasArticulo22_8_5(),
					ConverterFactory
							.createStringConverter(
									modeloLiquidacion
											.getModel(Liquidacion.Campos.REGULARIZACION_CUOTAS_ARTICULO_22_8_5.nombre),
									format), commitOnFocusLost);
		
		// Prior-period compensation and complementary deduction follow the same converter binding.
		Bindings
				.bind(
						pra.getJtxfCuotasIgicACompensarPeriodosAnteriores(),
						ConverterFactory
								.createStringConverter(
										modeloLiquidacion
												.getModel(Liquidacion.Campos.CUOTAS_IGIC_A_COMPENSAR_PERIODOS_ANTERIORES.nombre),
										format), commitOnFocusLost);
		
		Bindings
				.bind(
						pra.getJtxfADeducirAutoliquidacionComplementaria(),
						ConverterFactory
								.createStringConverter(
										modeloLiquidacion
												.getModel(Liquidacion.Campos.A_DEDUCIR_AUTOLIQUIDACION_COMPLEMENTARIA.nombre),
										format), commitOnFocusLost);
		
		// RESULTADO_LIQUIDACION is bound here, although it was not registered in getComponentes.
		Bindings
				.bind(
						pra.getJtxfResultadoAutoliquidacion(),
						ConverterFactory
								.createStringConverter(
										modeloLiquidacion
												.getModel(Liquidacion.Campos.RESULTADO_LIQUIDACION.nombre),
										format), commitOnFocusLost);

		// Mapeados del PANEL INFORMACIÓN ADICIONAL Y RESULTADO
		PanelInformacionAdicionalYResultado pAdicional = getJFrame().getPanelInformacionAdicionalYResultado();

		// Additional-information amounts are bound to InformacionAdicional properties through the
		// shared converter.
		Bindings
				.bind(
						pAdicional.getPanelInformacionAdicional()
								.getJtxfExportacionesYOperacionesAsimiladas(),
						ConverterFactory
								.createStringConverter(
										modeloInformacionAdicional
												.getModel(InformacionAdicional.Campos.EXPORTACIONES_Y_OPERACIONES_ASIMILADAS
														.nombre),
										format), commitOnFocusLost);
		
		Bindings
			.bind(
					pAdicional.getPanelInformacionAdicional()
							.getJtxfOperacionesNoSujetasOConInversionSujetoPasivoDerechoDeduccion(),
					ConverterFactory
							.createStringConverter(
									modeloInformacionAdicional
											.getModel(InformacionAdicional.Campos.OPERACIONES_NO_SUJETAS_O_CON_INVERSION_SUJETO_PASIVO_DERECHO_DEDUCCION
													.nombre),
									format), commitOnFocusLost);
		
		// información sobre el criterio de caja
		Bindings
				.bind(
						pAdicional.getPanelDatosCriterioCaja()
								.getJtxfImportesAdquisicionesBienesServiciosReccBase(),
						ConverterFactory
								.createStringConverter(
										modeloAdquisionesBienes
												.getModel(BaseCuota.Campos.BASE.nombre),
										format), commitOnFocusLost);

		// Cash-criterion quota, paired with the base just bound on modeloAdquisionesBienes.
		Bindings
			.bind(
					pAdicional.getPanelDatosCriterioCaja()
							.getJtxfImportesAdquisicionesBienesServiciosReccCuota(),
					ConverterFactory
							.createStringConverter(
									modeloAdquisionesBienes
											.getModel(BaseCuota.Campos.CUOTA.nombre),
									format), commitOnFocusLost);

		// sin actividad
		Bindings.bind(pAdicional.getPanelSinActividad().getJchkSinActividad(),
				modeloDeclaracion.getModel(DeclaracionBaseTributos.Campos.SIN_ACTIVIDAD.nombre));

		// Mapeados del PANEL ACTIVIDAD DATOS ESTADÍSTICOS
		PanelEdicionActividadesEstadisticas pEstadistica = getJFrame()
				.getPanelActividadesEstadisticas().getPanelEdicionEntidad();

		// The statistics key combo gets a fixed list. Its chosen value is what
		// setActividadDatosEstadisticos uses to choose the activity items for the next combo.
		new ComboBoxAdapter(this.getModuloPA().leerItems(
				ItemsTributos.ITEM_CLAVES_DATOS_ESTADISTICOS),
				pEstadistica.getJcmbCodigoClave(),
				modeloDatosEstadisticos
						.getModel(DatosEstadisticosActividad.Campos.CODIGO_CLAVE
								.nombre));

		// inicialmente vacío; se rellena con las actividades según la clave
		// en setActividadDatosEstadisticos
		items = new Item[1];
		// A new one-item placeholder array, separate from the array given to the address combos.
		items[0] = new Item(null, "");
		// Kept in a field so that setActividadDatosEstadisticos can replace its items and
		// getComboBoxAdapter can return it for index 3.
		this.cbaActividadDatosEstadisticos = new ComboBoxAdapter(items,
				pEstadistica.getJcmbCodigoActividad(),
				modeloDatosEstadisticos
						.getModel(DatosEstadisticosActividad.Campos.CODIGO_ACTIVIDAD.nombre));


		// The regime combo gets a fixed list and is not stored.
		new ComboBoxAdapter(this.getModuloPA().leerItems(
				ItemsTributos.ITEM_REGIMENES_DATOS_ESTADISTICOS), pEstadistica
				.getJcmbCodigoRegimen(),
				modeloDatosEstadisticos
						.getModel(DatosEstadisticosActividad.Campos.CODIGO_REGIMEN.nombre));

		// Mapeados del PANEL OPERACIONES ESPECÍFICAS
		PanelOperacionesEspecificas pOperaciones = getJFrame().getPanelOperacionesEspecificas();

		// Exercise-operation fields are bound to modeloOperacionesEjercicio, which wraps the
		// declaration's OperacionesEjercicio and is repointed by setDeclaracion.
		Bindings
				.bind(
						pOperaciones.getJtxfOperacionesRegimenGeneral(),
						ConverterFactory
								.createStringConverter(
										modeloOperacionesEjercicio
												.getModel(OperacionesEjercicio.Campos.OPERACIONES_REGIMEN_GENERAL
														.nombre),
										format), commitOnFocusLost);

		
		Bindings
			.bind(
				pOperaciones.getJtxfExportacionesDefinitivasYOperacionesAsimiladasExportacion(),
				ConverterFactory
						.createStringConverter(
								modeloOperacionesEjercicio
										.getModel(OperacionesEjercicio.Campos.EXPORTACIONES_DEFINITIVAS_Y_OPERACIONES_ASIMILADAS_EXPORTACION.nombre),
								format), commitOnFocusLost);

		Bindings
				.bind(
						pOperaciones.getJtxfOperacionesRelativasAreasExentas(),
						ConverterFactory
								.createStringConverter(
										modeloOperacionesEjercicio
												.getModel(OperacionesEjercicio.Campos.OPERACIONES_RELATIVAS_AREAS_EXENTAS
														.nombre),
										format), commitOnFocusLost);

		// The remaining exercise-operation amounts follow, one property per field.
		Bindings
			.bind(
				pOperaciones.getJtxfOperacionesInterioresExentasArticulo25(),
				ConverterFactory
						.createStringConverter(
								modeloOperacionesEjercicio
										.getModel(OperacionesEjercicio.Campos.OPERACIONES_INTERIORES_EXENTAS_ARTICULO_25.nombre),
								format), commitOnFocusLost);

		Bindings
				.bind(
						pOperaciones.getJtxfOtrasOperacionesExentasDerechoDeduccion(),
						ConverterFactory
								.createStringConverter(
										modeloOperacionesEjercicio
												.getModel(OperacionesEjercicio.Campos.OTRAS_OPERACIONES_EXENTAS_DERECHO_DEDUCCION
														.nombre),
										format), commitOnFocusLost);

		Bindings
			.bind(
					pOperaciones.getJtxfOperacionesExentasSinDerechoDeduccion(),
					ConverterFactory
							.createStringConverter(
									modeloOperacionesEjercicio
											.getModel(OperacionesEjercicio.Campos.OPERACIONES_EXENTAS_SIN_DERECHO_DEDUCCION
													.nombre),
									format), commitOnFocusLost);
		
		Bindings
				.bind(
						pOperaciones.getJtxfOperacionesNoSujetasPorReglasLocalizacion(),
						ConverterFactory
								.createStringConverter(
										modeloOperacionesEjercicio
												.getModel(OperacionesEjercicio.Campos.OPERACIONES_NO_SUJETAS_POR_REGLAS_LOCALIZACION
														.nombre),
										format), commitOnFocusLost);

		Bindings
			.bind(
				pOperaciones.getJtxfOperacionesRegimenEspecialAgriculturaGanaderiaPesca(),
				ConverterFactory
						.createStringConverter(
								modeloOperacionesEjercicio
										.getModel(OperacionesEjercicio.Campos.OPERACIONES_REGIMEN_ESPECIAL_AGRICULTURA_GANADERIA_PESCA.nombre),
								format), commitOnFocusLost);

		Bindings
			.bind(
				pOperaciones.getJtxfOperacionesRegimenEspecialBienesUsadosYObjetosArte(),
				ConverterFactory
						.createStringConverter(
								modeloOperacionesEjercicio
										.getModel(OperacionesEjercicio.Campos.OPERACIONES_REGIMEN_ESPECIAL_BIENES_USADOS_Y_OBJETOS_ARTE.nombre),
								format), commitOnFocusLost);

		Bindings
			.bind(
				pOperaciones.getJtxfOperacionesRegimenEspecialAgenciasViaje(),
				ConverterFactory
						.createStringConverter(
								modeloOperacionesEjercicio
										.getModel(OperacionesEjercicio.Campos.OPERACIONES_REGIMEN_ESPECIAL_AGENCIAS_VIAJE.nombre),
								format), commitOnFocusLost);
		
		Bindings
			.bind(
				pOperaciones.getJtxfEntregaBienesInmueblesYOperacionesFinancierasNoHabituales(),
				ConverterFactory
						.createStringConverter(
								modeloOperacionesEjercicio
										.getModel(OperacionesEjercicio.Campos.ENTREGAS_BIENES_INMUEBLES_Y_OPERACIONES_FINANCIERAS_NO_HABITUALES.nombre),
								format), commitOnFocusLost);

		Bindings
			.bind(
				pOperaciones.getJtxfEntregaBienesInversionTransmitente(),
				ConverterFactory
						.createStringConverter(
								modeloOperacionesEjercicio
										.getModel(OperacionesEjercicio.Campos.ENTREGAS_BIENES_INVERSION_TRANSMITENTE.nombre),
								format), commitOnFocusLost);


		// Total volume is bound like the other amounts but was not registered in getComponentes.
		Bindings
			.bind(
				pOperaciones.getJtxfTotalVolumenOperaciones(),
				ConverterFactory
						.createStringConverter(
								modeloOperacionesEjercicio
										.getModel(OperacionesEjercicio.Campos.TOTAL_VOLUMEN_OPERACIONES.nombre),
								format), commitOnFocusLost);
		

		// Mapeados del PANEL ACTIVIDAD PRORRATA
		PanelEdicionActividadesProrrata pProrrata = getJFrame()
				.getPanelActividadesProrrata().getPanelEdicionEntidad();

		// CNAE codes come from the module's getCodigosCNAE rather than from leerItems. Neither
		// this adapter nor the type adapter below is stored.
		new ComboBoxAdapter(this.getModuloPA().getCodigosCNAE(), pProrrata.getJcmbCNAE(), modeloProrrata
						.getModel(DatosEstadisticosActividad.Campos.CODIGO_CNAE.nombre));
		
		// Prorrata amounts are bound to modeloProrrata, the separate DatosEstadisticosActividad
		// object, not to modeloDatosEstadisticos.
		Bindings
				.bind(
						pProrrata.getJtxfImporteTotalOperaciones(),
						ConverterFactory
								.createStringConverter(
										modeloProrrata
												.getModel(DatosEstadisticosActividad.Campos.IMPORTE_TOTAL_OPERACIONES
														.nombre), format),
								commitOnFocusLost);


		// Deductible operations amount, on the same prorrata model.
		Bindings
				.bind(
						pProrrata.getJtxfImporteOperacionesDerechoDeduccion(),
						ConverterFactory
								.createStringConverter(
										modeloProrrata
												.getModel(DatosEstadisticosActividad.Campos.IMPORTE_OPERACIONES_DERECHO_DEDUCCION
														.nombre), format),
								commitOnFocusLost);
		
		
		// The prorrata type combo writes CODIGO_TIPO_PRORRATA of the same bean.
		new ComboBoxAdapter(this.getModuloPA().leerItems(ItemsTributos.ITEM_TIPO_PRORRATA), pProrrata
						.getJcmbTipo(), modeloProrrata
						.getModel(DatosEstadisticosActividad.Campos.CODIGO_TIPO_PRORRATA.nombre));

		// The percentage is bound without a converter, so its property is read and written as
		// text, within the TamMaximo limit set earlier.
		Bindings
				.bind(
						pProrrata.getJtxfProrrata(),
						modeloProrrata
								.getModel(DatosEstadisticosActividad.Campos.PRORRATA_DEFINITIVA
										.nombre), commitOnFocusLost);

		// Mapeados del PANEL ACTIVIDAD DEDUCCIÓN

		PanelEdicionActividadesDeduccion pActividadesDeduccion = getJFrame().getPanelActividadesDeduccion().getPanelEdicionEntidad();
		
		
		// Editor fields are bound to the Editor models, which wrap parts of the separate activity
		// IgicDeducible. setActividadDeduccion switches them when another activity is loaded.
		Bindings
				.bind(
						pActividadesDeduccion.getJtxfIgicDeducibleOperacionesInterioresBienesCorrientesBase(),
						ConverterFactory
								.createStringConverter(
										modeloOperacionesInterioresBienesCorrientesEditor
												.getModel(BaseCuota.Campos.BASE
														.nombre), format),
						commitOnFocusLost);

		Bindings
				.bind(
						pActividadesDeduccion.getJtxfIgicDeducibleOperacionesInterioresBienesCorrientesCuota(),
						ConverterFactory
								.createStringConverter(
										modeloOperacionesInterioresBienesCorrientesEditor
												.getModel(BaseCuota.Campos.CUOTA
														.nombre), format),
						commitOnFocusLost);

		Bindings
				.bind(
						pActividadesDeduccion.getJtxfIgicDeducibleOperacionesInterioresBienesInversionBase(),
						ConverterFactory
								.createStringConverter(
										modeloOperacionesInterioresBienesInversionEditor
												.getModel(BaseCuota.Campos.BASE
														.nombre), format),
						commitOnFocusLost);

		Bindings
				.bind(
						pActividadesDeduccion.getJtxfIgicDeducibleOperacionesInterioresBienesInversionCuota(),
						ConverterFactory
								.createStringConverter(
										modeloOperacionesInterioresBienesInversionEditor
												.getModel(BaseCuota.Campos.CUOTA
														.nombre), format),
						commitOnFocusLost);

		// Import lines of the editor, base then quota.
		Bindings
				.bind(
						pActividadesDeduccion.getJtxfIgicDeducibleImportacionesBienesCorrientesBase(),
						ConverterFactory
								.createStringConverter(
										modeloImportacionesBienesCorrientesEditor
												.getModel(BaseCuota.Campos.BASE
														.nombre), format),
						commitOnFocusLost);

		Bindings
				.bind(
						pActividadesDeduccion.getJtxfIgicDeducibleImportacionesBienesCorrientesCuota(),
						ConverterFactory
								.createStringConverter(
										modeloImportacionesBienesCorrientesEditor
												.getModel(BaseCuota.Campos.CUOTA
														.nombre), format),
						commitOnFocusLost);

		Bindings
				.bind(
						pActividadesDeduccion.getJtxfIgicDeducibleImportacionesBienesInversionBase(),
						ConverterFactory
								.createStringConverter(
										modeloImportacionesBienesInversionEditor
												.getModel(BaseCuota.Campos.BASE
														.nombre), format),
						commitOnFocusLost);

		Bindings
				.bind(
						pActividadesDeduccion.getJtxfIgicDeducibleImportacionesBienesInversionCuota(),
						ConverterFactory
								.createStringConverter(
										modeloImportacionesBienesInversionEditor
												.getModel(BaseCuota.Campos.CUOTA
														.nombre), format),
						commitOnFocusLost);

		// The editor binds both base and quota of the compensation line, whereas PanelCuotas binds
		// only the quota of the declaration's compensation line.
		Bindings
				.bind(
						pActividadesDeduccion.getJtxfCompensacionRegimenEspecialAgriculturaGanaderiaPescaBase(),
						ConverterFactory
								.createStringConverter(
										modeloCompensacionRegimenEspecialAgriculturaGanaderiaPescaEditor
												.getModel(BaseCuota.Campos.BASE
														.nombre), format),
						commitOnFocusLost);

		Bindings
				.bind(
						pActividadesDeduccion.getJtxfCompensacionRegimenEspecialAgriculturaGanaderiaPescaCuota(),
						ConverterFactory
								.createStringConverter(
										modeloCompensacionRegimenEspecialAgriculturaGanaderiaPescaEditor
												.getModel(BaseCuota.Campos.CUOTA
														.nombre), format),
						commitOnFocusLost);

		// Rectification base and quota of the activity being edited.
		Bindings
				.bind(
						pActividadesDeduccion.getJtxfRectificacionDeduccionesBase(),
						ConverterFactory
								.createStringConverter(
										modeloRectificacionDeduccionesEditor
												.getModel(BaseCuota.Campos.BASE
														.nombre), format),
						commitOnFocusLost);

		Bindings
				.bind(
						pActividadesDeduccion.getJtxfRectificacionDeduccionesCuota(),
						ConverterFactory
								.createStringConverter(
										modeloRectificacionDeduccionesEditor
												.getModel(BaseCuota.Campos.CUOTA
														.nombre), format),
						commitOnFocusLost);

		// Only the quota of the investment-goods regularization is edited in this panel.
		Bindings
				.bind(
						pActividadesDeduccion.getJtxfRegularizacionCuotasSoportadasBienesInversion(),
						ConverterFactory
								.createStringConverter(
										modeloRegularizacionCuotasSoportadasBienesInversionEditor
												.getModel(BaseCuota.Campos.CUOTA
														.nombre), format),
						commitOnFocusLost);

		// The sum field shows TOTAL_CUOTAS_DEDUCIBLES of the activity bean itself, the parent
		// object held by modeloActividadesDeduccion.
		Bindings
				.bind(
						pActividadesDeduccion.getJtxfSumaDeducciones(),
						ConverterFactory
								.createStringConverter(
										modeloActividadesDeduccion.getModel(IgicDeducible.Campos.TOTAL_CUOTAS_DEDUCIBLES.nombre),
										format),
						commitOnFocusLost);
	}

	/* (non-Javadoc)
	 * @see org.bravanor.ext.pa.tributos.BindingsComun#getFechaUltimaModificacion()
	 */
	@Override
	public long getFechaUltimaModificacion() {
		// Returns -1 while no declaration model exists, that is before crearModelosDatos;
		// otherwise returns the value stored in the current declaration.
		return (getDeclaracion()!=null)?getDeclaracion().getFechaUltimaModificacion():-1;
	}

	/**
	 * Remueve la declaración como PropertyChangeListener de los modelos de las
	 * bases y cuotas devengadas
	 */
	public void removePropertyChangeListenerDevengadoBaseCuota() {
		// Detaches the current Declaracion as listener from all sixteen numbered row beans.
		// getDeclaracion is read on every call, so this must run before modeloDeclaracion receives
		// a new bean. Otherwise it would try to remove the incoming declaration instead of the one
		// actually registered.
		this.modeloBaseCuotaIgicDevengadoOperacionesIntragrupo1.getBean().removePropertyChangeListener(this.getDeclaracion());
		this.modeloBaseCuotaIgicDevengadoOperacionesIntragrupo2.getBean().removePropertyChangeListener(this.getDeclaracion());
		this.modeloBaseCuotaIgicDevengadoOperacionesIntragrupo3.getBean().removePropertyChangeListener(this.getDeclaracion());
		this.modeloBaseCuotaIgicDevengadoOperacionesIntragrupo4.getBean().removePropertyChangeListener(this.getDeclaracion());
		this.modeloBaseCuotaIgicDevengadoOperacionesIntragrupo5.getBean().removePropertyChangeListener(this.getDeclaracion());
		this.modeloBaseCuotaIgicDevengadoOperacionesIntragrupo6.getBean().removePropertyChangeListener(this.getDeclaracion());
		this.modeloBaseCuotaIgicDevengadoOperacionesIntragrupo7.getBean().removePropertyChangeListener(this.getDeclaracion());
		this.modeloBaseCuotaIgicDevengadoOperacionesIntragrupo8.getBean().removePropertyChangeListener(this.getDeclaracion());
		
		// General-regime rows 1 to 8, with the same listener removed.
		this.modeloBaseCuotaIgicDevengado1.getBean().removePropertyChangeListener(this.getDeclaracion());
		this.modeloBaseCuotaIgicDevengado2.getBean().removePropertyChangeListener(this.getDeclaracion());
		this.modeloBaseCuotaIgicDevengado3.getBean().removePropertyChangeListener(this.getDeclaracion());
		this.modeloBaseCuotaIgicDevengado4.getBean().removePropertyChangeListener(this.getDeclaracion());
		this.modeloBaseCuotaIgicDevengado5.getBean().removePropertyChangeListener(this.getDeclaracion());
		this.modeloBaseCuotaIgicDevengado6.getBean().removePropertyChangeListener(this.getDeclaracion());
		this.modeloBaseCuotaIgicDevengado7.getBean().removePropertyChangeListener(this.getDeclaracion());
		this.modeloBaseCuotaIgicDevengado8.getBean().removePropertyChangeListener(this.getDeclaracion());
	}
	
	/**
	 * Remueve los PropertyChangeListener de los modelos de la declaración,
	 * que se usan para marcar la declaración como modificada
	 */
	public void removePropertyChangeListenerDeclaracion() {
		
		// Undoes what addPropertyChangeListenerDeclaracion attached: controladorPropertyChange on
		// the root bean and the Declaracion on every part. The statistics, prorrata and activity
		// models are not touched, because their own setters manage controladorPropertyChange.
		this.modeloDeclaracion.getBean().removePropertyChangeListener(this.getControladorPropertyChange());
		this.modeloEntidadIGIC.getBean().removePropertyChangeListener(this.getDeclaracion());
		this.modeloOpcionesTributarias.getBean().removePropertyChangeListener(this.getDeclaracion());
		this.modeloIgicDevengado.getBean().removePropertyChangeListener(this.getDeclaracion());
		this.modeloDevengado.getBean().removePropertyChangeListener(this.getDeclaracion());
		this.modeloDevengadoIntragrupo.getBean().removePropertyChangeListener(this.getDeclaracion());
		
		// The sixteen row beans are handled by the dedicated method, at the same point in the
		// sequence as in the add method.
		this.removePropertyChangeListenerDevengadoBaseCuota();
		
		this.modeloModificacionBasesCuotasOperacionesIntragrupo.getBean().removePropertyChangeListener(this.getDeclaracion());
		this.modeloModificacionBasesCuotas.getBean().removePropertyChangeListener(this.getDeclaracion());
		this.modeloOperacionesInversionSujetoPasivo.getBean().removePropertyChangeListener(this.getDeclaracion());
		// Deductible part and its lines follow, each losing the current Declaracion as listener.
		this.modeloIgicDeducible.getBean().removePropertyChangeListener(this.getDeclaracion());
		this.modeloOperacionesIntragrupoBienesCorrientes.getBean().removePropertyChangeListener(this.getDeclaracion());
		this.modeloOperacionesIntragrupoBienesInversion.getBean().removePropertyChangeListener(this.getDeclaracion());
		this.modeloOperacionesInterioresBienesCorrientes.getBean().removePropertyChangeListener(this.getDeclaracion());
		this.modeloOperacionesInterioresBienesInversion.getBean().removePropertyChangeListener(this.getDeclaracion());
		this.modeloImportacionesBienesCorrientes.getBean().removePropertyChangeListener(this.getDeclaracion());
		this.modeloImportacionesBienesInversion.getBean().removePropertyChangeListener(this.getDeclaracion());
		this.modeloRectificacionDeduccionesOperacionesIntragrupo.getBean().removePropertyChangeListener(this.getDeclaracion());
		this.modeloRectificacionDeducciones.getBean().removePropertyChangeListener(this.getDeclaracion());
		this.modeloCompensacionRegimenEspecialAgriculturaGanaderiaPesca.getBean().removePropertyChangeListener(this.getDeclaracion());
		this.modeloRegularizacionCuotasSoportadasBienesInversion.getBean().removePropertyChangeListener(this.getDeclaracion());
		this.modeloRegularizacionCuotasSoportadasAntesInicioActividad.getBean().removePropertyChangeListener(this.getDeclaracion());
		this.modeloRegularizacionAplicacionPorcentajeProrrata.getBean().removePropertyChangeListener(this.getDeclaracion());
		// Settlement, additional information and cash-criterion models.
		this.modeloLiquidacion.getBean().removePropertyChangeListener(this.getDeclaracion());
		this.modeloInformacionAdicional.getBean().removePropertyChangeListener(this.getDeclaracion());
		this.modeloOperacionesRECC.getBean().removePropertyChangeListener(this.getDeclaracion());
		this.modeloAdquisionesBienes.getBean().removePropertyChangeListener(this.getDeclaracion());
		// Exercise operations come last, matching the last add.
		this.modeloOperacionesEjercicio.getBean().removePropertyChangeListener(this.getDeclaracion());
	}
	
	/**
	 * Agrega la declaración como PropertyChangeListener de los modelos de las
	 * bases y cuotas devengadas
	 */
	public void addPropertyChangeListenerDevengadoBaseCuota(Declaracion modeloDeclaracion) {
		// The parameter shadows the modeloDeclaracion field, so inside this method that name means
		// the Declaracion passed in. That Declaracion becomes the listener of each of the sixteen
		// row beans.
		this.modeloBaseCuotaIgicDevengadoOperacionesIntragrupo1.getBean().addPropertyChangeListener(modeloDeclaracion);
		this.modeloBaseCuotaIgicDevengadoOperacionesIntragrupo2.getBean().addPropertyChangeListener(modeloDeclaracion);
		this.modeloBaseCuotaIgicDevengadoOperacionesIntragrupo3.getBean().addPropertyChangeListener(modeloDeclaracion);
		this.modeloBaseCuotaIgicDevengadoOperacionesIntragrupo4.getBean().addPropertyChangeListener(modeloDeclaracion);
		this.modeloBaseCuotaIgicDevengadoOperacionesIntragrupo5.getBean().addPropertyChangeListener(modeloDeclaracion);
		this.modeloBaseCuotaIgicDevengadoOperacionesIntragrupo6.getBean().addPropertyChangeListener(modeloDeclaracion);
		this.modeloBaseCuotaIgicDevengadoOperacionesIntragrupo7.getBean().addPropertyChangeListener(modeloDeclaracion);
		this.modeloBaseCuotaIgicDevengadoOperacionesIntragrupo8.getBean().addPropertyChangeListener(modeloDeclaracion);
		
		// General-regime rows 1 to 8 get the same listener.
		this.modeloBaseCuotaIgicDevengado1.getBean().addPropertyChangeListener(modeloDeclaracion);
		this.modeloBaseCuotaIgicDevengado2.getBean().addPropertyChangeListener(modeloDeclaracion);
		this.modeloBaseCuotaIgicDevengado3.getBean().addPropertyChangeListener(modeloDeclaracion);
		this.modeloBaseCuotaIgicDevengado4.getBean().addPropertyChangeListener(modeloDeclaracion);
		this.modeloBaseCuotaIgicDevengado5.getBean().addPropertyChangeListener(modeloDeclaracion);
		this.modeloBaseCuotaIgicDevengado6.getBean().addPropertyChangeListener(modeloDeclaracion);
		this.modeloBaseCuotaIgicDevengado7.getBean().addPropertyChangeListener(modeloDeclaracion);
		this.modeloBaseCuotaIgicDevengado8.getBean().addPropertyChangeListener(modeloDeclaracion);
	}

	/**
	 * Agrega los PropertyChangeListener de los modelos de la declaración,
	 * que se usan para marcar la declaración como modificada
	 */
	public void addPropertyChangeListenerDeclaracion(Declaracion modeloDeclaracion) {
		
		// this.modeloDeclaracion is the field and the bare name is the parameter: the controller
		// goes onto the root bean currently held by the model, and the passed Declaracion onto
		// each part. setDeclaracion calls this after modeloDeclaracion.setBean, so the root bean
		// and the parameter are the same declaration there.
		this.modeloDeclaracion.getBean().addPropertyChangeListener(this.getControladorPropertyChange());
		this.modeloEntidadIGIC.getBean().addPropertyChangeListener(modeloDeclaracion);
		this.modeloOpcionesTributarias.getBean().addPropertyChangeListener(modeloDeclaracion);
		this.modeloIgicDevengado.getBean().addPropertyChangeListener(modeloDeclaracion);
		this.modeloDevengado.getBean().addPropertyChangeListener(modeloDeclaracion);
		this.modeloDevengadoIntragrupo.getBean().addPropertyChangeListener(modeloDeclaracion);
		
		// The sixteen numbered rows are delegated, in the same position as in the remove method.
		this.addPropertyChangeListenerDevengadoBaseCuota(modeloDeclaracion);
		
		this.modeloModificacionBasesCuotasOperacionesIntragrupo.getBean().addPropertyChangeListener(modeloDeclaracion);
		this.modeloModificacionBasesCuotas.getBean().addPropertyChangeListener(modeloDeclaracion);
		this.modeloOperacionesInversionSujetoPasivo.getBean().addPropertyChangeListener(modeloDeclaracion);
		// From here on the deductible lines register the declaration as listener.
		this.modeloIgicDeducible.getBean().addPropertyChangeListener(modeloDeclaracion);
		this.modeloOperacionesIntragrupoBienesCorrientes.getBean().addPropertyChangeListener(modeloDeclaracion);
		this.modeloOperacionesIntragrupoBienesInversion.getBean().addPropertyChangeListener(modeloDeclaracion);
		this.modeloOperacionesInterioresBienesCorrientes.getBean().addPropertyChangeListener(modeloDeclaracion);
		this.modeloOperacionesInterioresBienesCorrientes.getBean().addPropertyChangeListener(modeloDeclaracion);
		this.modeloOperacionesInterioresBienesInversion.getBean().addPropertyChangeListener(modeloDeclaracion);
		this.modeloImportacionesBienesCorrientes.getBean().addPropertyChangeListener(modeloDeclaracion);
		this.modeloImportacionesBienesInversion.getBean().addPropertyChangeListener(modeloDeclaracion);
		this.modeloRectificacionDeduccionesOperacionesIntragrupo.getBean().addPropertyChangeListener(modeloDeclaracion);
		this.modeloRectificacionDeducciones.getBean().addPropertyChangeListener(modeloDeclaracion);
		this.modeloCompensacionRegimenEspecialAgriculturaGanaderiaPesca.getBean().addPropertyChangeListener(modeloDeclaracion);
		this.modeloRegularizacionCuotasSoportadasBienesInversion.getBean().addPropertyChangeListener(modeloDeclaracion);
		this.modeloRegularizacionCuotasSoportadasAntesInicioActividad.getBean().addPropertyChangeListener(modeloDeclaracion);
		this.modeloRegularizacionAplicacionPorcentajeProrrata.getBean().addPropertyChangeListener(modeloDeclaracion);
		// Settlement, additional information, cash criterion and exercise operations close the
		// sequence.
		this.modeloLiquidacion.getBean().addPropertyChangeListener(modeloDeclaracion);
		this.modeloInformacionAdicional.getBean().addPropertyChangeListener(modeloDeclaracion);
		this.modeloOperacionesRECC.getBean().addPropertyChangeListener(modeloDeclaracion);
		this.modeloAdquisionesBienes.getBean().addPropertyChangeListener(modeloDeclaracion);
		this.modeloOperacionesEjercicio.getBean().addPropertyChangeListener(modeloDeclaracion);
	}


	
	/**
	 * devuelve un objeto Declaracin para cumplimentar
	 * 
	 * @return la declaración
	 */
	@Override
	public Declaracion getDeclaracion() {
		// Null before crearModelosDatos; afterwards, the bean currently held by modeloDeclaracion,
		// which setDeclaracion replaces as its last model swap.
		return (this.modeloDeclaracion == null) ? null : this.modeloDeclaracion.getBean();
	}

	/**
	 * vincula una declaración/documento de tipo 418 ya existente en el
	 * PresentationModel de datos del formulario con el PresentationModel de
	 * datos de las List items para los combobox y los eventos para que se
	 * muestren los datos en los controles de la pantalla.
	 * 
	 * @param doc
	 *            declaración
	 */
	@Override
	public void setDeclaracion(Object doc) {
			
		//IMPORTANTE!!!! Se anula antes el PropertyChangeListener	
		this.removePropertyChangeListenerDeclaracion();

		// Each part model is repointed before the root model, so getDeclaracion still returned the
		// old declaration when the listeners were removed. Removing first means the old
		// Declaracion stops listening to its parts and the controller leaves the old root before
		// new listeners are added. doc must be a Declaracion: every statement casts it, and any
		// other type throws ClassCastException at the first cast.
		this.modeloOpcionesTributarias.setBean(((Declaracion) doc).getOpcionesTributarias());
		this.modeloEntidadIGIC.setBean(((Declaracion) doc).getEntidad());
		// Accrued part and its two row containers.
		this.modeloIgicDevengado.setBean(((Declaracion) doc).getIgicDevengado());
		this.modeloDevengado.setBean(((Declaracion) doc).getIgicDevengado().getDevengado());
		this.modeloDevengadoIntragrupo.setBean(((Declaracion) doc).getIgicDevengado().getDevengadoIntragrupo());

		// Row n of each Devengado goes into row model n, the same pairing the bindings use.
		this.modeloBaseCuotaIgicDevengadoOperacionesIntragrupo1
				.setBean(((Declaracion) doc).getIgicDevengado().getDevengadoIntragrupo().getDevengado01());
		this.modeloBaseCuotaIgicDevengadoOperacionesIntragrupo2
				.setBean(((Declaracion) doc).getIgicDevengado().getDevengadoIntragrupo().getDevengado02());
		this.modeloBaseCuotaIgicDevengadoOperacionesIntragrupo3
				.setBean(((Declaracion) doc).getIgicDevengado().getDevengadoIntragrupo().getDevengado03());
		this.modeloBaseCuotaIgicDevengadoOperacionesIntragrupo4
				.setBean(((Declaracion) doc).getIgicDevengado().getDevengadoIntragrupo().getDevengado04());
		this.modeloBaseCuotaIgicDevengadoOperacionesIntragrupo5
				.setBean(((Declaracion) doc).getIgicDevengado().getDevengadoIntragrupo().getDevengado05());
		this.modeloBaseCuotaIgicDevengadoOperacionesIntragrupo6
				.setBean(((Declaracion) doc).getIgicDevengado().getDevengadoIntragrupo().getDevengado06());
		this.modeloBaseCuotaIgicDevengadoOperacionesIntragrupo7
				.setBean(((Declaracion) doc).getIgicDevengado().getDevengadoIntragrupo().getDevengado07());
		this.modeloBaseCuotaIgicDevengadoOperacionesIntragrupo8
				.setBean(((Declaracion) doc).getIgicDevengado().getDevengadoIntragrupo().getDevengado08());

		// General-regime rows 1 to 8, in the same pairing.
		this.modeloBaseCuotaIgicDevengado1
				.setBean(((Declaracion) doc).getIgicDevengado().getDevengado().getDevengado01());
		this.modeloBaseCuotaIgicDevengado2
				.setBean(((Declaracion) doc).getIgicDevengado().getDevengado().getDevengado02());
		this.modeloBaseCuotaIgicDevengado3
				.setBean(((Declaracion) doc).getIgicDevengado().getDevengado().getDevengado03());
		this.modeloBaseCuotaIgicDevengado4
				.setBean(((Declaracion) doc).getIgicDevengado().getDevengado().getDevengado04());
		this.modeloBaseCuotaIgicDevengado5
				.setBean(((Declaracion) doc).getIgicDevengado().getDevengado().getDevengado05());
		this.modeloBaseCuotaIgicDevengado6
				.setBean(((Declaracion) doc).getIgicDevengado().getDevengado().getDevengado06());
		this.modeloBaseCuotaIgicDevengado7
				.setBean(((Declaracion) doc).getIgicDevengado().getDevengado().getDevengado07());
		this.modeloBaseCuotaIgicDevengado8
				.setBean(((Declaracion) doc).getIgicDevengado().getDevengado().getDevengado08());

		// The three single accrued lines outside the rows.
		this.modeloModificacionBasesCuotasOperacionesIntragrupo
				.setBean(((Declaracion) doc).getIgicDevengado()
						.getModificacionBasesCuotasIntragrupo());
		this.modeloModificacionBasesCuotas
				.setBean(((Declaracion) doc).getIgicDevengado().getModificacionBasesCuotas());
		this.modeloOperacionesInversionSujetoPasivo
				.setBean(((Declaracion) doc).getIgicDevengado()
						.getOperacionesInversionSujetoPasivo());

		// Deductible part and its lines. The activity-editor models are not touched, so loading a
		// declaration leaves the deduction-activity panel on whatever activity it already held.
		this.modeloIgicDeducible.setBean(((Declaracion) doc).getIgicDeducible());

		this.modeloOperacionesIntragrupoBienesCorrientes.setBean((((Declaracion) doc).getIgicDeducible()
				.getIgicDeducibleOperacionesIntragrupoBienesCorrientes()));

		this.modeloOperacionesIntragrupoBienesInversion.setBean(((Declaracion) doc).getIgicDeducible()
				.getIgicDeducibleOperacionesIntragrupoBienesInversion());

		this.modeloOperacionesInterioresBienesCorrientes.setBean(((Declaracion) doc).getIgicDeducible()
				.getIgicDeducibleOperacionesInterioresBienesCorrientes());

		this.modeloOperacionesInterioresBienesInversion
				.setBean(((Declaracion) doc).getIgicDeducible()
						.getIgicDeducibleOperacionesInterioresBienesInversion());

		this.modeloImportacionesBienesCorrientes.setBean(((Declaracion) doc).getIgicDeducible()
				.getIgicDeducibleImportacionesBienesCorrientes());

		this.modeloImportacionesBienesInversion.setBean(((Declaracion) doc).getIgicDeducible()
				.getIgicDeducibleImportacionesBienesInversion());

		this.modeloRectificacionDeduccionesOperacionesIntragrupo.setBean(((Declaracion) doc).getIgicDeducible()
				.getRectificacionDeduccionesOperacionesIntragrupo());

		this.modeloRectificacionDeducciones.setBean(((Declaracion) doc).getIgicDeducible()
				.getRectificacionDeducciones());

		this.modeloCompensacionRegimenEspecialAgriculturaGanaderiaPesca.setBean(((Declaracion) doc).getIgicDeducible()
				.getCompensacionRegimenEspecialAgriculturaGanaderiaPesca());

		this.modeloRegularizacionCuotasSoportadasBienesInversion.setBean(((Declaracion) doc).getIgicDeducible()
				.getRegularizacionCuotasSoportadasBienesInversion());

		this.modeloRegularizacionCuotasSoportadasAntesInicioActividad
				.setBean(((Declaracion) doc).getIgicDeducible()
						.getRegularizacionCuotasSoportadasAntesInicioActividad());

		this.modeloRegularizacionAplicacionPorcentajeProrrata.setBean(((Declaracion) doc).getIgicDeducible()
				.getRegularizacionAplicacionPorcentajeProrrata());

		// Settlement and additional-information parts.
		this.modeloLiquidacion.setBean(((Declaracion) doc).getLiquidacion());

		this.modeloInformacionAdicional.setBean(((Declaracion) doc).getInformacionAdicional());

		// The cash-criterion part and its acquisitions line are repointed together.
		this.modeloOperacionesRECC.setBean(((Declaracion) doc).getOperacionesRECC());
		this.modeloAdquisionesBienes.setBean(((Declaracion) doc).getOperacionesRECC()
				.getImportesAdquisicionesBienesServiciosRecc());

		// Exercise operations are repointed here; the statistics and prorrata models are not part
		// of this load.
		this.modeloOperacionesEjercicio.setBean(((Declaracion) doc).getOperacionesEjercicio());

		//codigo postal
		try {
			// Loads the dependent address lists for the declaration's municipality and province
			// codes. If the postal-code lookup throws, the municipality list is not reloaded
			// either, and both combos keep their previous items.
			this.cbaCodigoPostal.setItems(this.getModuloPA().obtenerListaCodigoPostal(((Declaracion) doc).getCodMunicipio()));
			//municipio
			this.cbaMunicipio.setItems(this.getModuloPA().obtenerListaMunicipios(((Declaracion) doc).getCodProvincia()));
		} catch (ModeloComunException mce) {
			// A failed lookup is only logged at fatal level with the full stack trace, and loading
			// continues, so the declaration is still shown, with the earlier address lists.
			this.getLog().fatal("no se pudo leer la lista de items en el desplegable: "+ ExceptionUtils.getFullStackTrace(mce));
		}

		// The root model is swapped last so getDeclaracion kept returning the old declaration
		// until this point; the period, identity and address bindings now show doc.
		this.modeloDeclaracion.setBean((Declaracion) doc);
		
		//IMPORTANTE!!!!!! Se vuelve a añadir el PropertyChangeListener
		this.addPropertyChangeListenerDeclaracion((Declaracion) doc);
	}

	/**
	 * devuelve el modelo del IGIC Devengado
	 * 
	 * @return IGIC Devengado
	 */
	public IgicDevengado getIgicDevengado() {
		// Null before crearModelosDatos; afterwards, the accrued part of the loaded declaration.
		return (this.modeloIgicDevengado == null) ? null : this.modeloIgicDevengado.getBean();
	}

	/**
	 * método usado en los eventos para cargar en la tabla los datos de las
	 * actividades estadísticas
	 * 
	 * @return la información de la ActividadEstadistica
	 */
	public DatosEstadisticosActividad getActividadDatosEstadisticos() {
		// Returns the bean the statistics panel is bound to: whatever
		// setActividadDatosEstadisticos last put there, or the new object from crearModelosDatos.
		return (this.modeloDatosEstadisticos == null) ? null : this.modeloDatosEstadisticos.getBean();
	}

	/**
	 * Asigna una actividad para el apartado de los datos estadísticos a los
	 * manejadores de eventos
	 * 
	 * @param actividadDatosEstadisticos
	 *            actividad de datos estadísticos
	 */
	public void setActividadDatosEstadisticos(DatosEstadisticosActividad actividadDatosEstadisticos) {

		// A null activity is ignored, and the panel keeps the current one. Otherwise the
		// controller is moved from the old bean to the new one, so it reports edits only for the
		// activity on screen.
		if (actividadDatosEstadisticos != null) {

			//se anula antes el PropertyChangeListener
			this.modeloDatosEstadisticos.getBean().removePropertyChangeListener(this.controladorPropertyChange);
			
			// After this swap, every statistics control shows the new activity through its
			// ValueModel.
			this.modeloDatosEstadisticos.setBean(actividadDatosEstadisticos);

			// si hay algún código de clave estadística, se actualizan
			// los items de actividades según la clave
			if (StringUtils.isNotEmpty(actividadDatosEstadisticos.getCodigoClave())) {
				// StringUtils.isNotEmpty is false for both null and "", so an activity with no key
				// keeps the activity items left over from the previous one.
				this.cbaActividadDatosEstadisticos.setItems(this.getModuloPA()
						.getActividadesSegunClave(actividadDatosEstadisticos.getCodigoClave()));
			}
			
			//Se vuelve a Agregar el PropertyChangeListener
			this.modeloDatosEstadisticos.getBean().addPropertyChangeListener(this.controladorPropertyChange);
		}
	}

	/**
	 * método usado en los eventos para cargar en la tabla los datos de la
	 * prorrata
	 * 
	 * @return la información de la ActividadProrrata
	 */
	public DatosEstadisticosActividad getActividadProrrata() {
		// Null before crearModelosDatos; otherwise the bean currently bound to the prorrata panel.
		return (this.modeloProrrata == null) ? null : this.modeloProrrata.getBean();
	}

	/**
	 * Asigna una actividad para el apartado de la Prorrata a los manejadores
	 * de eventos
	 * 
	 * @param actividadProrrata
	 *            actividad de la prorrata
	 */
	public void setActividadProrrata(DatosEstadisticosActividad actividadProrrata) {
			
		// The same swap as for statistics, without any item reload, because the prorrata combos
		// use fixed lists.
		if (actividadProrrata != null) {
			
			//se anula antes el PropertyChangeListener
			this.modeloProrrata.getBean().removePropertyChangeListener(this.controladorPropertyChange);
			
			this.modeloProrrata.setBean(actividadProrrata);
			
			//Se vuelve a Agregar el PropertyChangeListener
			this.modeloProrrata.getBean().addPropertyChangeListener(this.controladorPropertyChange);
		}
	}

	/**
	 * método usado en los eventos para cargar en la tabla los datos de las
	 * actividades de deducción del Impuesto General Indirecto
	 * 
	 * @return la información de la con las actividades deducidas en el
	 *         impuesto general indirecto canario
	 */
	public IgicDeducible getActividadDeduccion() {
			
		// Returns the parent activity after writing the seven editor beans back into it.
		// setActividadDeduccion took those beans from this same parent, so the returned object
		// refers to exactly the beans the deduction panel is bound to.
		IgicDeducible actividadDeduccion = (this.modeloActividadesDeduccion == null)
				? null
				: this.modeloActividadesDeduccion.getBean();
		
		actividadDeduccion.setIgicDeducibleOperacionesInterioresBienesCorrientes(this.modeloOperacionesInterioresBienesCorrientesEditor.getBean());
		actividadDeduccion.setIgicDeducibleOperacionesInterioresBienesInversion(this.modeloOperacionesInterioresBienesInversionEditor.getBean());
		actividadDeduccion.setIgicDeducibleImportacionesBienesCorrientes(this.modeloImportacionesBienesCorrientesEditor.getBean());
		actividadDeduccion.setIgicDeducibleImportacionesBienesInversion(this.modeloImportacionesBienesInversionEditor.getBean());
		actividadDeduccion.setCompensacionRegimenEspecialAgriculturaGanaderiaPesca(this.modeloCompensacionRegimenEspecialAgriculturaGanaderiaPescaEditor.getBean());
		actividadDeduccion.setRectificacionDeducciones(this.modeloRectificacionDeduccionesEditor.getBean());
		actividadDeduccion.setRegularizacionCuotasSoportadasBienesInversion(this.modeloRegularizacionCuotasSoportadasBienesInversionEditor.getBean());
		
		return actividadDeduccion;
	}

	/**
	 * Asigna las actividades deducidas en el Impuesto General Indirecto Canario
	 * a los manejadores de eventos
	 * 
	 * @param actividadDeduccion
	 *            IgicDeducible, deducciones de la actividad
	 */
	public void setActividadDeduccion(IgicDeducible actividadDeduccion) {
		
		// A null argument leaves the current activity in place. Otherwise the controller is
		// removed from the parent and from the seven editor beans before any model is repointed.
		// It is added back to the new beans only after all eight models point at the new activity.
		if (actividadDeduccion != null) {
			
			//se anula antes el PropertyChangeListener
			this.modeloActividadesDeduccion.getBean().removePropertyChangeListener(this.controladorPropertyChange);
			this.modeloOperacionesInterioresBienesCorrientesEditor.getBean().removePropertyChangeListener(this.controladorPropertyChange);
			this.modeloOperacionesInterioresBienesInversionEditor.getBean().removePropertyChangeListener(this.controladorPropertyChange);
			this.modeloImportacionesBienesCorrientesEditor.getBean().removePropertyChangeListener(this.controladorPropertyChange);
			this.modeloImportacionesBienesInversionEditor.getBean().removePropertyChangeListener(this.controladorPropertyChange);
			this.modeloCompensacionRegimenEspecialAgriculturaGanaderiaPescaEditor.getBean().removePropertyChangeListener(this.controladorPropertyChange);
			this.modeloRectificacionDeduccionesEditor.getBean().removePropertyChangeListener(this.controladorPropertyChange);
			this.modeloRegularizacionCuotasSoportadasBienesInversionEditor.getBean().removePropertyChangeListener(this.controladorPropertyChange);
			
			// The parent model is swapped first, then each editor model takes the matching part of
			// the new activity.
			this.modeloActividadesDeduccion.setBean(actividadDeduccion);
			
			// RegularizacionCuotasSoportadasAntesInicioActividad and
			// RegularizacionAplicacionPorcentajeProrrata have no editor model, so they are not
			// repointed here.
			this.modeloOperacionesInterioresBienesCorrientesEditor.setBean(actividadDeduccion.getIgicDeducibleOperacionesInterioresBienesCorrientes());
			this.modeloOperacionesInterioresBienesInversionEditor.setBean(actividadDeduccion.getIgicDeducibleOperacionesInterioresBienesInversion());
			this.modeloImportacionesBienesCorrientesEditor.setBean(actividadDeduccion.getIgicDeducibleImportacionesBienesCorrientes());
			this.modeloImportacionesBienesInversionEditor.setBean(actividadDeduccion.getIgicDeducibleImportacionesBienesInversion());
			this.modeloCompensacionRegimenEspecialAgriculturaGanaderiaPescaEditor.setBean(actividadDeduccion.getCompensacionRegimenEspecialAgriculturaGanaderiaPesca());
			this.modeloRectificacionDeduccionesEditor.setBean(actividadDeduccion.getRectificacionDeducciones());
			this.modeloRegularizacionCuotasSoportadasBienesInversionEditor.setBean(actividadDeduccion.getRegularizacionCuotasSoportadasBienesInversion());
			
			//Se vuelve a Agregar el PropertyChangeListener
			this.modeloOperacionesInterioresBienesCorrientesEditor.getBean().addPropertyChangeListener(controladorPropertyChange);
			this.modeloOperacionesInterioresBienesInversionEditor.getBean().addPropertyChangeListener(controladorPropertyChange);
			this.modeloImportacionesBienesCorrientesEditor.getBean().addPropertyChangeListener(controladorPropertyChange);
			this.modeloImportacionesBienesInversionEditor.getBean().addPropertyChangeListener(controladorPropertyChange);
			this.modeloCompensacionRegimenEspecialAgriculturaGanaderiaPescaEditor.getBean().addPropertyChangeListener(controladorPropertyChange);
			this.modeloRectificacionDeduccionesEditor.getBean().addPropertyChangeListener(controladorPropertyChange);
			this.modeloRegularizacionCuotasSoportadasBienesInversionEditor.getBean().addPropertyChangeListener(controladorPropertyChange);
			
			// The parent gets its controller last, after its seven parts.
			this.modeloActividadesDeduccion.getBean().addPropertyChangeListener(this.controladorPropertyChange);
		}
	}

	/**
	 * Obtiene el combobox Adapter del combobox indicado.
	 * 
	 * @param index
	 *            posición del combobox que se pide.
	 * @return el ComboBoxAdapter
	 */
	@Override
	public ComboBoxAdapter getComboBoxAdapter(int index) {

		// Asks BindingsComun first; this class answers only when the parent has no adapter for the
		// index. For example, index 3 with a null parent result returns
		// cbaActividadDatosEstadisticos, while index 5 with a null parent result returns null.
		ComboBoxAdapter cba = super.getComboBoxAdapter(index);

		if (cba == null) {
			switch (index) {
				// The one index this subclass adds. The field it returns is set in
				// mapearObjetosAlFormulario and is null before that method has run.
				case 3:
					cba = this.cbaActividadDatosEstadisticos;
					break;
				}
		}

		// Either the parent's adapter, the statistics activity adapter, or null.
		return cba;
	}

	/* (non-Javadoc)
	 * @see org.bravanor.ext.pa.tributos.BindingsComun#getJFrame()
	 */
	@Override
	public JFrameModelo418 getJFrame() {
		// Casts the inherited frame field. Every panel getter used in this class goes through this
		// cast, and a frame of any other type throws ClassCastException here.
		return (JFrameModelo418) jframe;
	}

	/* (non-Javadoc)
	 * @see org.bravanor.ext.pa.tributos.BindingsComun#getModuloPA()
	 */
	@Override
	public ModuloPA418Impl getModuloPA() {
		// Narrows the module given to the constructor, so the calls made through it in this class
		// compile against ModuloPA418Impl.
		return (ModuloPA418Impl)super.getModuloPA();
	}

	/**
	 * @return the log
	 */
	Logger getLog() {
		// The logger is static and created on first use, so all instances share one Log4j logger
		// named after this class.
		if (log==null) {
			log = LogManager.getLogger(Bindings418.class);
		}
		return log;
	}
	
}
