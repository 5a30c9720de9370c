/*
 * Connects the Swing panels of a JFrameModelo417 to a Declaracion bean, and to separate beans
 * edited in the activity panels, through JGoodies PresentationModels. crearModelosDatos builds one
 * PresentationModel per bean part from a fresh declaration. prepararComponentesFormulario installs
 * input documents and registers components in the inherited getComponentes map under string keys.
 * mapearObjetosAlFormulario then binds each field and combo to a property ValueModel. Later,
 * setDeclaracion and the setActividad methods swap the beans under the same models and move
 * listeners from old to new beans, so the bindings follow the new data without being rebuilt.
 * crearModelosDatos must run first, because the binding and loading methods dereference the model
 * fields.
 */
package org.bravanor.ext.pa.mod417;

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
import org.bravanor.ext.pa.mod417.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod417.logica.managers.impl.ModuloPA417Impl;
import org.bravanor.ext.pa.mod417.vista.JFrameModelo417;
import org.bravanor.ext.pa.mod417.vista.paneles.PanelDatosIdentificativosyTributarios417;
import org.bravanor.ext.pa.mod417.vista.paneles.PanelDatosTributarios417;
import org.bravanor.ext.pa.mod417.vista.paneles.actividadDeduccion.PanelEdicionActividadesDeduccion;
import org.bravanor.ext.pa.mod417.vista.paneles.actividadEstadistica.PanelEdicionActividadesEstadisticas;
import org.bravanor.ext.pa.mod417.vista.paneles.actividadEstadistica.PanelOperacionesEspecificas;
import org.bravanor.ext.pa.mod417.vista.paneles.actividadProrrata.PanelEdicionActividadesProrrata;
import org.bravanor.ext.pa.mod420.vista.paneles.liquidacion.PanelIGICDeducible;
import org.bravanor.ext.pa.mod420.vista.paneles.liquidacion.PanelIGICDevengado;
import org.bravanor.ext.pa.mod420.vista.paneles.liquidacion.PanelInformacionAdicionalYResultado;
import org.bravanor.ext.pa.tributos.BindingsComun;
import org.bravanor.ext.pa.tributos.logica.ConstantesSeccionesComun;
import org.bravanor.ext.pa.tributos.logica.dto.BaseCuota;
import org.bravanor.ext.pa.tributos.logica.dto.DatosEstadisticosActividad;
import org.bravanor.ext.pa.tributos.logica.dto.DatosPersonales;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos;
import org.bravanor.ext.pa.tributos.logica.dto.Devengado;
import org.bravanor.ext.pa.tributos.logica.dto.Direccion;
import org.bravanor.ext.pa.tributos.logica.dto.Iban;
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
import org.bravanor.ext.pa.tributos.vista.paneles.identificativos.PanelDatosIdentificativos;
import org.bravanor.ext.pa.tributos.vista.paneles.liquidacion.PanelDatosCriterioCaja;
import org.bravanor.ext.pa.tributos.vista.paneles.liquidacion.PanelInformacionAdicional;
import org.bravanor.ext.pa.tributos.vista.paneles.resultado.PanelResultado;
import org.bravanor.ext.pa.tributos.vista.utils.TamMaximo;

/**
 * Besides its own models, the class fills and uses fields it inherits from BindingsComun: the six
 * devengado BaseCuota models, the RECC and IBAN models, the postal code and municipality combo
 * adapters, controladorPropertyChange and jframe. The shared sections (identification, common
 * devengado rows, result) are prepared by parent helpers called from
 * prepararComponentesFormulario.
 */
public class Bindings417 extends BindingsComun {
	/**
	 * Static and assigned lazily by getLog, so every instance shares one logger, obtained on first
	 * use.
	 */
	static Logger log = null;
	/**
	 * Modelo de la declaración.
	 */
	private PresentationModel<Declaracion> modeloDeclaracion = null;

	/**
	 * Modelo de las OpcionesTributarias.
	 */
	private PresentationModel<OpcionesTributarias> modeloOpcionesTributarias = null;

	/**
	 * Modelo del IGIC Devengado.
	 */
	private PresentationModel<IgicDevengado> modeloIgicDevengado = null;

	/**
	 * Modelo del Devengado.
	 */
	private PresentationModel<Devengado> modeloDevengado = null;

	/**
	 * Modelo de las Operaciones Inversion Sujeto Pasivo.
	 */
	private PresentationModel<BaseCuota> modeloOperacionesInversionSujetoPasivo = null;

	/**
	 * Modelo de las Modificacion de Bases y Cuotas.
	 */
	private PresentationModel<BaseCuota> modeloModificacionBasesCuotas = null;

	/**
	 * Modelo de las Cuotas Devueltas Regimen Viajeros.
	 */
	private PresentationModel<BaseCuota> modeloCuotasDevueltasRegimenViajeros = null;

	/**
	 * Modelo de las IGIC Deducible.
	 */
	private PresentationModel<IgicDeducible> modeloIgicDeducible = null;

	/**
	 * Modelo de las Operaciones Interiores Corrientes que se utilizan en la declaración.
	 */
	private PresentationModel<BaseCuota> modeloOperacionesInterioresBienesCorrientes = null;

	/**
	 * Modelo de las Operaciones Interiores Corrientes que se utilizan en el editor de las actividades.
	 */
	private PresentationModel<BaseCuota> modeloOperacionesInterioresBienesCorrientesEditor = null;

	/**
	 * Modelo de las Operaciones Interiores Bienes Inversion que se utilizan en la declaración.
	 */
	private PresentationModel<BaseCuota> modeloOperacionesInterioresBienesInversion = null;

	/**
	 * Modelo de las Operaciones Interiores Bienes Inversion que se utilizan en el editor de las actividades.
	 */
	private PresentationModel<BaseCuota> modeloOperacionesInterioresBienesInversionEditor = null;

	/**
	 * Modelo de las Importaciones Bienes Corrientes que se utilizan en la declaración.
	 */
	private PresentationModel<BaseCuota> modeloImportacionesBienesCorrientes = null;

	/**
	 * Modelo de las Importaciones Bienes Corrientes que se utilizan en el editor de las actividades.
	 */
	private PresentationModel<BaseCuota> modeloImportacionesBienesCorrientesEditor = null;

	/**
	 * Modelo de las Importaciones Bienes Inversion que se utilizan en la declaración.
	 */
	private PresentationModel<BaseCuota> modeloImportacionesBienesInversion = null;

	/**
	 * Modelo de las Importaciones Bienes Inversion que se utilizan en el editor de las actividades.
	 */
	private PresentationModel<BaseCuota> modeloImportacionesBienesInversionEditor = null;

	/**
	 * Modelo de las Rectificacion Deducciones que se utilizan en la declaración.
	 */
	private PresentationModel<BaseCuota> modeloRectificacionDeducciones = null;

	/**
	 * Modelo de las Rectificacion Deducciones que se utilizan en el editor de las actividades.
	 */
	private PresentationModel<BaseCuota> modeloRectificacionDeduccionesEditor = null;

	/**
	 * Modelo de las Compensacion Regimen Especial Agricultura Ganaderia Pesca que se utilizan en la declaración.
	 */
	private PresentationModel<BaseCuota> modeloCompensacionRegimenEspecialAgriculturaGanaderiaPesca = null;

	/**
	 * Modelo de las Compensacion Regimen Especial Agricultura Ganaderia Pesca que se utilizan en el editor de las actividades.
	 */
	private PresentationModel<BaseCuota> modeloCompensacionRegimenEspecialAgriculturaGanaderiaPescaEditor = null;

	/**
	 * Modelo de las Regularizacion Cuotas Soportadas Bienes Inversion que se utilizan en la declaración.
	 */
	private PresentationModel<BaseCuota> modeloRegularizacionCuotasSoportadasBienesInversion = null;

	/**
	 * Modelo de las Regularizacion Cuotas Soportadas Bienes Inversion que se utilizan en el editor de las actividades.
	 */
	private PresentationModel<BaseCuota> modeloRegularizacionCuotasSoportadasBienesInversionEditor = null;

	/**
	 * Modelo de las Regularizacion Cuotas Soportadas Antes Inicio Actividad que se utilizan en la declaración.
	 */
	private PresentationModel<BaseCuota> modeloRegularizacionCuotasSoportadasAntesInicioActividad = null;

	/**
	 * Modelo de las Regularizacion Aplicacion Porcentaje Prorrata que se utilizan en la declaración.
	 */
	private PresentationModel<BaseCuota> modeloRegularizacionAplicacionPorcentajeProrrata = null;

	/**
	 * Modelo de la Liquidacion de la declaración.
	 */
	private PresentationModel<Liquidacion> modeloLiquidacion = null;

	/**
	 * Modelo de la Informacion Adicional de la declaración.
	 */
	private PresentationModel<InformacionAdicional> modeloInformacionAdicional = null;

	/**
	 * Modelo de los datos Estadísticos de la Actividad.
	 */
	private PresentationModel<DatosEstadisticosActividad> modeloDatosEstadisticos = null;

	/**
	 * Modelo de las Operaciones Ejercicio.
	 */
	private PresentationModel<OperacionesEjercicio> modeloOperacionesEjercicio = null;

	/**
	 * Modelo del prorrata.
	 */
	private PresentationModel<DatosEstadisticosActividad> modeloProrrata = null;

	/**
	 * Modelo de Actividades de deducción.
	 */
	private PresentationModel<IgicDeducible> modeloActividadesDeduccion = null;

	/**
	 * Gestor de la clavesAActividad.
	 */
	private ComboBoxAdapter cbaActividadDatosEstadisticos = null;

	/**
	 * Constructor único de la clase.
	 * @param moduloPA417
	 * 				Modulo a utilizar.
	 */
	public Bindings417(ModuloPA417Impl moduloPA417) {
		// The parent keeps the module; getModuloPA casts the parent's module back to
		// ModuloPA417Impl, the type this constructor requires.
		super(moduloPA417);
	}

	/**
	 * Builds every model from a new declaration returned by the module, so the form has beans to
	 * bind before any real declaration is loaded. Each sub-model wraps the object the
	 * declaration's getter returns at this moment, and setDeclaracion later replaces those beans
	 * in the same order. Three models wrap beans that are not parts of the declaration: the
	 * statistics activity, the prorrata activity, and the deduction activity with its seven editor
	 * sub-models. Only controladorPropertyChange is registered here, and only on the declaration
	 * bean.
	 */
	@Override
	public void crearModelosDatos() {
		// Creando la nueva declaración
		Declaracion declaracion = getModuloPA().crearNuevaDeclaracion();
		// modeloDeclaracion is created first because the IBAN and OperacionesEjercicio models
		// below read their beans through modeloDeclaracion.getBean(); moving this line down would
		// make those calls fail.
		modeloDeclaracion = new PresentationModel<Declaracion>(declaracion);
		// The controller receives changes of the declaration's own properties. Sub-bean changes
		// reach the declaration through addPropertyChangeListenerDeclaracion, which setDeclaracion
		// calls.
		modeloDeclaracion.getBean().addPropertyChangeListener(controladorPropertyChange);
		// The tax-data panel's check boxes, the concurso date field and the concurso type combo
		// bind to this model in mapearObjetosAlFormulario.
		modeloOpcionesTributarias = new PresentationModel<OpcionesTributarias>(declaracion.getOpcionesTributarias());
		modeloIgicDevengado = new PresentationModel<IgicDevengado>(declaracion.getIgicDevengado());
		// modeloDevengado wraps the Devengado held inside IgicDevengado, which in turn holds the
		// six BaseCuota rows wrapped just below.
		modeloDevengado = new PresentationModel<Devengado>(declaracion.getIgicDevengado().getDevengado());
		// These six models are inherited fields. Their beans are the BaseCuota objects Devengado01
		// to Devengado06, and the base, tipo and cuota of each row of the general regime panel
		// bind to them.
		modeloBaseCuotaIgicDevengado1 = new PresentationModel<BaseCuota>(declaracion.getIgicDevengado().getDevengado().getDevengado01());
		modeloBaseCuotaIgicDevengado2 = new PresentationModel<BaseCuota>(declaracion.getIgicDevengado().getDevengado().getDevengado02());
		modeloBaseCuotaIgicDevengado3 = new PresentationModel<BaseCuota>(declaracion.getIgicDevengado().getDevengado().getDevengado03());
		modeloBaseCuotaIgicDevengado4 = new PresentationModel<BaseCuota>(declaracion.getIgicDevengado().getDevengado().getDevengado04());
		modeloBaseCuotaIgicDevengado5 = new PresentationModel<BaseCuota>(declaracion.getIgicDevengado().getDevengado().getDevengado05());
		modeloBaseCuotaIgicDevengado6 = new PresentationModel<BaseCuota>(declaracion.getIgicDevengado().getDevengado().getDevengado06());
		modeloOperacionesInversionSujetoPasivo = new PresentationModel<BaseCuota>(declaracion.getIgicDevengado()
				.getOperacionesInversionSujetoPasivo());
		modeloModificacionBasesCuotas = new PresentationModel<BaseCuota>(declaracion.getIgicDevengado().getModificacionBasesCuotas());
		modeloCuotasDevueltasRegimenViajeros = new PresentationModel<BaseCuota>(declaracion.getIgicDevengado()
				.getCuotasDevueltasRegimenViajeros());
		// modeloIgicDeducible wraps the declaration's deducible block. The nine BaseCuota models
		// after it wrap its parts, which are the beans the declaration's deducible panel binds to.
		modeloIgicDeducible = new PresentationModel<IgicDeducible>(declaracion.getIgicDeducible());
		modeloOperacionesInterioresBienesCorrientes = new PresentationModel<BaseCuota>(declaracion.getIgicDeducible()
				.getIgicDeducibleOperacionesInterioresBienesCorrientes());
		modeloOperacionesInterioresBienesInversion = new PresentationModel<BaseCuota>(declaracion.getIgicDeducible()
				.getIgicDeducibleOperacionesInterioresBienesInversion());
		modeloImportacionesBienesCorrientes = new PresentationModel<BaseCuota>(declaracion.getIgicDeducible()
				.getIgicDeducibleImportacionesBienesCorrientes());
		modeloImportacionesBienesInversion = new PresentationModel<BaseCuota>(declaracion.getIgicDeducible()
				.getIgicDeducibleImportacionesBienesInversion());
		modeloRectificacionDeducciones = new PresentationModel<BaseCuota>(declaracion.getIgicDeducible()
				.getRectificacionDeducciones());
		modeloCompensacionRegimenEspecialAgriculturaGanaderiaPesca = new PresentationModel<BaseCuota>(declaracion.getIgicDeducible()
				.getCompensacionRegimenEspecialAgriculturaGanaderiaPesca());
		modeloRegularizacionCuotasSoportadasBienesInversion = new PresentationModel<BaseCuota>(declaracion.getIgicDeducible()
				.getRegularizacionCuotasSoportadasBienesInversion());
		modeloRegularizacionCuotasSoportadasAntesInicioActividad = new PresentationModel<BaseCuota>(declaracion.getIgicDeducible()
				.getRegularizacionCuotasSoportadasAntesInicioActividad());
		modeloRegularizacionAplicacionPorcentajeProrrata = new PresentationModel<BaseCuota>(declaracion.getIgicDeducible()
				.getRegularizacionAplicacionPorcentajeProrrata());
		// Liquidacion fields are shown in the deducible panel, and InformacionAdicional fields in
		// the additional-information panel.
		modeloLiquidacion = new PresentationModel<Liquidacion>(declaracion.getLiquidacion());
		modeloInformacionAdicional = new PresentationModel<InformacionAdicional>(declaracion.getInformacionAdicional());
		// The RECC models are inherited fields. The entregas and adquisiciones BaseCuota objects
		// supply the bases and quotas of the cash-criterion panel.
		modeloOperacionesRECC = new PresentationModel<OperacionesRECC>(declaracion.getOperacionesRECC());
		modeloEntregasBienes = new PresentationModel<BaseCuota>(declaracion.getOperacionesRECC().getImportesEntregasBienesServiciosRecc());
		modeloAdquisionesBienes = new PresentationModel<BaseCuota>(declaracion.getOperacionesRECC()
				.getImportesAdquisicionesBienesServiciosRecc());
		// The IBAN models wrap the declaration's IbanIngreso and IbanDevolucion objects. Each IBAN
		// is split into six group properties, and each property is bound to its own text field.
		modeloIbanIngreso = new PresentationModel<Iban>(modeloDeclaracion.getBean().getIbanIngreso());
		modeloIbanDevolucion = new PresentationModel<Iban>(modeloDeclaracion.getBean().getIbanDevolucion());
		// This is a separate, empty DatosEstadisticosActividad obtained from the module, not a
		// part of the declaration. setActividadDatosEstadisticos swaps in the activity to be
		// edited.
		modeloDatosEstadisticos = new PresentationModel<DatosEstadisticosActividad>(getModuloPA().crearNuevoDatosEstadisticosActividad());
		// Like the IBAN models, this one reads its bean through modeloDeclaracion. setDeclaracion
		// replaces it with the loaded declaration's OperacionesEjercicio.
		modeloOperacionesEjercicio = new PresentationModel<OperacionesEjercicio>(modeloDeclaracion.getBean().getOperacionesEjercicio());
		// A second call to the module supplies the bean for the prorrata editor, held in its own
		// model. setActividadProrrata replaces it.
		modeloProrrata = new PresentationModel<DatosEstadisticosActividad>(getModuloPA().crearNuevoDatosEstadisticosActividad());
		// The deduction-activity editor works on its own IgicDeducible. The parts wrapped below
		// get editor models that are separate from the declaration's deducible models, so the
		// editor panel and the declaration panel are bound to different model objects.
		IgicDeducible actividadDeduccion = getModuloPA().crearNuevoIgicDeducible();
		modeloActividadesDeduccion = new PresentationModel<IgicDeducible>(actividadDeduccion);
		modeloOperacionesInterioresBienesCorrientesEditor = new PresentationModel<BaseCuota>(actividadDeduccion
				.getIgicDeducibleOperacionesInterioresBienesCorrientes());
		modeloOperacionesInterioresBienesInversionEditor = new PresentationModel<BaseCuota>(actividadDeduccion
				.getIgicDeducibleOperacionesInterioresBienesInversion());
		modeloImportacionesBienesCorrientesEditor = new PresentationModel<BaseCuota>(actividadDeduccion
				.getIgicDeducibleImportacionesBienesCorrientes());
		modeloImportacionesBienesInversionEditor = new PresentationModel<BaseCuota>(actividadDeduccion
				.getIgicDeducibleImportacionesBienesInversion());
		modeloCompensacionRegimenEspecialAgriculturaGanaderiaPescaEditor = new PresentationModel<BaseCuota>(actividadDeduccion
				.getCompensacionRegimenEspecialAgriculturaGanaderiaPesca());
		// RegularizacionCuotasSoportadasAntesInicioActividad and
		// RegularizacionAplicacionPorcentajeProrrata get no editor model. The activity editor
		// binds only the seven parts wrapped here.
		modeloRectificacionDeduccionesEditor = new PresentationModel<BaseCuota>(actividadDeduccion.getRectificacionDeducciones());
		modeloRegularizacionCuotasSoportadasBienesInversionEditor = new PresentationModel<BaseCuota>(actividadDeduccion
				.getRegularizacionCuotasSoportadasBienesInversion());
	}

	/**
	 * Prepares components before binding. Each numeric text field gets a DocumentoNumerico, or a
	 * TamMaximo for fields defined by size and format, and the component is registered in the
	 * inherited getComponentes map. A key is a prefix string followed by a field name. For
	 * BaseCuota pairs the BASE or CUOTA name comes before the owning field's name, so the two
	 * fields of a pair get different keys. The declaration panel and the deduction-activity editor
	 * use the same field names under different prefixes, which keeps their keys apart. The total
	 * and result fields get a document but no map entry.
	 */
	@Override
	public void prepararComponentesFormulario() {
		// Panel de PeriodoJustificante
		getComponentes().put("0100:" + DeclaracionBaseTributos.Campos.PERIODO.nombre,
				getJFrame().getPanelDatosGenerales().getPanelPeriodoLiquidacion().getJcmbPeriodo());
		// TamMaximo receives the tamano, true and the formato of the same Campos entry whose
		// nombre keys the component, so the document and the key come from one definition.
		getJFrame().getPanelDatosGenerales().getPanelPeriodoLiquidacion().getJtxfJustificante()
				.setDocument(
						new TamMaximo(DeclaracionBaseTributos.Campos.JUSTIFICANTE_COMPLEMENTARIA_SUSTITUTIVA.tamano, true,
								DeclaracionBaseTributos.Campos.JUSTIFICANTE_COMPLEMENTARIA_SUSTITUTIVA.formato));
		// The justificante field is registered after its document is installed, under the same
		// Campos entry.
		getComponentes().put(
				"0100:" + DeclaracionBaseTributos.Campos.JUSTIFICANTE_COMPLEMENTARIA_SUSTITUTIVA.nombre,
				getJFrame().getPanelDatosGenerales().getPanelPeriodoLiquidacion().getJtxfJustificante());

		// Panel Datos Identificativos
		PanelDatosIdentificativosyTributarios417 pdi = getJFrame().getPanelDatosGenerales()
				.getPanelDatosIdentificativosyTributarios417();
		// The parent helper prepares the identification fields. It receives the identification
		// section constant and the identification panel nested in the combined panel.
		preparaComponentesDatosIdentificativos(ConstantesSeccionesComun.SECCION_DATOS_IDENTIFICATIVOS, pdi.getPanelDatosIdentificativos());

		// Panel Datos Tributarios
		PanelDatosTributarios417 pDatosTributarios = getJFrame().getPanelDatosGenerales().getPanelDatosIdentificativosyTributarios417()
				.getPanelDatosTributarios();
		// The tax-option check boxes and the combo get only map entries; no document is installed
		// on them.
		getComponentes().put("0100:" + OpcionesTributarias.Campos.REGISTRO_DEVOLUCION_MENSUAL.nombre,
				pDatosTributarios.getJchkRegistroDevolucionMensual());
		getComponentes().put("0100:" + OpcionesTributarias.Campos.REGIMEN_ESPECIAL_CRITERIO_CAJA.nombre,
				pDatosTributarios.getJchkRegimenEspecialCriterioCaja());
		getComponentes().put(
				"0100:" + OpcionesTributarias.Campos.DESTINATARIO_OPERACIONES_REGIMEN_ESPECIAL_CRITERIO_CAJA.nombre,
				pDatosTributarios.getJchkDestinatarioOperacionesRegimenEspecialCriterioCaja());
		getComponentes().put(
				"0100:" + OpcionesTributarias.Campos.ENTIDAD_NO_ESTABLECIDA_CON_OBLIGACIONES_PERIODICAS.nombre,
				pDatosTributarios.getJchkEntidadNoEstablecidaConObligacionesPeriodicas());
		getComponentes().put("0100:" + OpcionesTributarias.Campos.CONCURSO_ACREEDORES.nombre,
				pDatosTributarios.getJchkConcursoAcreedores());
		// Like the justificante field, the concurso date field uses TamMaximo with the size and
		// format of its Campos entry.
		pDatosTributarios.getJtxfFechaAutoConcursoAcreedores().setDocument(
				new TamMaximo(OpcionesTributarias.Campos.FECHA_AUTO_CONCURSO_ACREEDORES.tamano, true,
						OpcionesTributarias.Campos.FECHA_AUTO_CONCURSO_ACREEDORES.formato));
		getComponentes().put(
				"0100:" + OpcionesTributarias.Campos.FECHA_AUTO_CONCURSO_ACREEDORES.nombre,
				pDatosTributarios.getJtxfFechaAutoConcursoAcreedores());
		// The concurso type combo is registered here. Its items are supplied in
		// mapearObjetosAlFormulario from the ITEM_TIPO_CONCURSO_ACREEDORES list.
		getComponentes().put(
				"0100:" + OpcionesTributarias.Campos.CODIGO_TIPO_AUTOLIQUIDACION_CONCURSO_ACREEDORES.nombre,
				pDatosTributarios.getJcmbCodigoTipoAutoliquidacionConcursoAcreedores());

		// Panel Devengado
		PanelIGICDevengado pDevengado = getJFrame().getPanelIGICDevengado();

		// Componentes del devengado comunes, preparados por la clase padre
		preparaComponentesDevengado(pDevengado, false, ConstantesSeccionesComun.SECCION_IGIC_DEVENGADO);

		// The parent call above prepares the common devengado rows, so only the fields of this
		// frame's particular devengado panel follow. Each numeric field gets a DocumentoNumerico
		// with the same 12 and 2 arguments that the FormateadorDecimal used for binding receives.
		pDevengado.getPanelDevengadoParticularModelo().getJtxfOperacionesInversionSujetoPasivoBase()
				.setDocument(new DocumentoNumerico(false, 12, 2, false));
		// Example key: "0200:" + BaseCuota.Campos.BASE.nombre +
		// IgicDevengado.Campos.OPERACIONES_INVERSION_SUJETO_PASIVO.nombre. The cuota field of the
		// same row differs only in using CUOTA.nombre.
		getComponentes().put(
				"0200:" + BaseCuota.Campos.BASE.nombre
						+ IgicDevengado.Campos.OPERACIONES_INVERSION_SUJETO_PASIVO.nombre,
				pDevengado.getPanelDevengadoParticularModelo().getJtxfOperacionesInversionSujetoPasivoBase());
		pDevengado.getPanelDevengadoParticularModelo().getJtxfOperacionesInversionSujetoPasivoCuota()
				.setDocument(new DocumentoNumerico(false, 12, 2, false));
		getComponentes().put(
				"0200:" + BaseCuota.Campos.CUOTA.nombre
						+ IgicDevengado.Campos.OPERACIONES_INVERSION_SUJETO_PASIVO.nombre,
				pDevengado.getPanelDevengadoParticularModelo().getJtxfOperacionesInversionSujetoPasivoCuota());
		// The first DocumentoNumerico argument varies per field. It is true for the modification
		// fields here and, elsewhere, for fields such as rectification, several regularizations,
		// difference, result and totals, while most bases and quotas use false. When adding a
		// field, copy the argument from the field it matches.
		pDevengado.getPanelDevengadoParticularModelo().getJtxfModificacionBases()
				.setDocument(new DocumentoNumerico(true, 12, 2, false));
		getComponentes().put(
				"0200:" + BaseCuota.Campos.BASE.nombre
						+ IgicDevengado.Campos.MODIFICACION_BASES_CUOTAS.nombre,
				pDevengado.getPanelDevengadoParticularModelo().getJtxfModificacionBases());
		pDevengado.getPanelDevengadoParticularModelo().getJtxfModificacionCuotas()
				.setDocument(new DocumentoNumerico(true, 12, 2, false));
		getComponentes().put(
				"0200:" + BaseCuota.Campos.CUOTA.nombre
						+ IgicDevengado.Campos.MODIFICACION_BASES_CUOTAS.nombre,
				pDevengado.getPanelDevengadoParticularModelo().getJtxfModificacionCuotas());
		pDevengado.getPanelDevengadoParticularModelo().getJtxfCuotasDevueltasRegimenViajerosBases()
				.setDocument(new DocumentoNumerico(false, 12, 2, false));
		getComponentes().put(
				"0200:" + BaseCuota.Campos.BASE.nombre
						+ IgicDevengado.Campos.CUOTAS_DEVUELTAS_REGIMEN_VIAJEROS.nombre,
				pDevengado.getPanelDevengadoParticularModelo().getJtxfCuotasDevueltasRegimenViajerosBases());
		pDevengado.getPanelDevengadoParticularModelo().getJtxfCuotasDevueltasRegimenViajeros()
				.setDocument(new DocumentoNumerico(false, 12, 2, false));
		getComponentes().put(
				"0200:" + BaseCuota.Campos.CUOTA.nombre
						+ IgicDevengado.Campos.CUOTAS_DEVUELTAS_REGIMEN_VIAJEROS.nombre,
				pDevengado.getPanelDevengadoParticularModelo().getJtxfCuotasDevueltasRegimenViajeros());

		// Panel Deducible
		PanelIGICDeducible pDeducible = getJFrame().getPanelIGICDeducible();
		// The deducible panel's fields use a prefix different from the devengado ones. The
		// deduction-activity editor repeats several of these field names under its own prefix
		// further down.
		pDeducible.getJtxfIgicDeducibleOperacionesInterioresCorrientesBase()
				.setDocument(new DocumentoNumerico(false, 12, 2, false));
		getComponentes().put(
				"0210:" + BaseCuota.Campos.BASE.nombre
						+ IgicDeducible.Campos.IGIC_DEDUCIBLE_OPERACIONES_INTERIORES_BIENES_CORRIENTES.nombre,
				pDeducible.getJtxfIgicDeducibleOperacionesInterioresCorrientesBase());
		pDeducible.getJtxfIgicDeducibleOperacionesInterioresCorrientesCuota()
				.setDocument(new DocumentoNumerico(false, 12, 2, false));
		getComponentes().put(
				"0210:" + BaseCuota.Campos.CUOTA.nombre
						+ IgicDeducible.Campos.IGIC_DEDUCIBLE_OPERACIONES_INTERIORES_BIENES_CORRIENTES.nombre,
				pDeducible.getJtxfIgicDeducibleOperacionesInterioresCorrientesCuota());
		pDeducible.getJtxfIgicDeducibleOperacionesInterioresBienesInversionBase().setDocument(new DocumentoNumerico(false, 12, 2, false));
		getComponentes().put(
				"0210:" + BaseCuota.Campos.BASE.nombre
						+ IgicDeducible.Campos.IGIC_DEDUCIBLE_OPERACIONES_INTERIORES_BIENES_INVERSION.nombre,
				pDeducible.getJtxfIgicDeducibleOperacionesInterioresBienesInversionBase());
		pDeducible.getJtxfIgicDeducibleOperacionesInterioresBienesInversionCuota().setDocument(
				new DocumentoNumerico(false, 12, 2, false));
		getComponentes().put(
				"0210:" + BaseCuota.Campos.CUOTA.nombre
						+ IgicDeducible.Campos.IGIC_DEDUCIBLE_OPERACIONES_INTERIORES_BIENES_INVERSION.nombre,
				pDeducible.getJtxfIgicDeducibleOperacionesInterioresBienesInversionCuota());
		pDeducible.getJtxfIgicDeducibleImportacionesBienesCorrientesBase()
				.setDocument(new DocumentoNumerico(false, 12, 2, false));
		getComponentes().put(
				"0210:" + BaseCuota.Campos.BASE.nombre
						+ IgicDeducible.Campos.IGIC_DEDUCIBLE_IMPORTACIONES_BIENES_CORRIENTES.nombre,
				pDeducible.getJtxfIgicDeducibleImportacionesBienesCorrientesBase());
		pDeducible.getJtxfIgicDeducibleImportacionesBienesCorrientesCuota().setDocument(
				new DocumentoNumerico(false, 12, 2, false));
		getComponentes().put(
				"0210:" + BaseCuota.Campos.CUOTA.nombre
						+ IgicDeducible.Campos.IGIC_DEDUCIBLE_IMPORTACIONES_BIENES_CORRIENTES.nombre,
				pDeducible.getJtxfIgicDeducibleImportacionesBienesCorrientesCuota());
		pDeducible.getJtxfIgicDeducibleImportacionesBienesInversionBase().setDocument(
				new DocumentoNumerico(false, 12, 2, false));
		getComponentes().put(
				"0210:" + BaseCuota.Campos.BASE.nombre
						+ IgicDeducible.Campos.IGIC_DEDUCIBLE_IMPORTACIONES_BIENES_INVERSION.nombre,
				pDeducible.getJtxfIgicDeducibleImportacionesBienesInversionBase());
		pDeducible.getJtxfIgicDeducibleImportacionesBienesInversionCuota().setDocument(
				new DocumentoNumerico(false, 12, 2, false));
		getComponentes().put(
				"0210:" + BaseCuota.Campos.CUOTA.nombre
						+ IgicDeducible.Campos.IGIC_DEDUCIBLE_IMPORTACIONES_BIENES_INVERSION.nombre,
				pDeducible.getJtxfIgicDeducibleImportacionesBienesInversionCuota());
		// Both rectification fields use true as the first argument, in this panel and in the
		// activity editor.
		pDeducible.getJtxfRectificacionDeduccionesBase().setDocument(new DocumentoNumerico(true, 12, 2, false));
		getComponentes().put(
				"0210:" + BaseCuota.Campos.BASE.nombre + IgicDeducible.Campos.RECTIFICACION_DEDUCCIONES.nombre,
				pDeducible.getJtxfRectificacionDeduccionesBase());
		pDeducible.getJtxfRectificacionDeduccionesCuota().setDocument(new DocumentoNumerico(true, 12, 2, false));
		getComponentes().put(
				"0210:" + BaseCuota.Campos.CUOTA.nombre + IgicDeducible.Campos.RECTIFICACION_DEDUCCIONES.nombre,
				pDeducible.getJtxfRectificacionDeduccionesCuota());
		// Compensation and the three regularization entries have a single field each, so their
		// keys carry only the IgicDeducible field name, without BASE or CUOTA.
		// mapearObjetosAlFormulario binds these fields to the CUOTA property of their BaseCuota
		// models.
		pDeducible.getJtxfCompensacionRegimenEspecialAgriculturaGanaderiaPesca().setDocument(new DocumentoNumerico(false, 12, 2, false));
		getComponentes().put(
				"0210:" + IgicDeducible.Campos.COMPENSACION_REGIMEN_ESPECIAL_AGRICULTURA_GANADERIA_PESCA.nombre,
				pDeducible.getJtxfCompensacionRegimenEspecialAgriculturaGanaderiaPesca());
		pDeducible.getJtxfRegularizacionCuotasSoportadasBienesInversion().setDocument(
				new DocumentoNumerico(true, 12, 2, false));
		getComponentes().put(
				"0210:" + IgicDeducible.Campos.REGULARIZACION_CUOTAS_SOPORTADAS_BIENES_INVERSION.nombre,
				pDeducible.getJtxfRegularizacionCuotasSoportadasBienesInversion());
		pDeducible.getJtxfRegularizacionCuotasSoportadasAntesInicioActividad().setDocument(
				new DocumentoNumerico(true, 12, 2, false));
		getComponentes().put(
				"0210:" + IgicDeducible.Campos.REGULARIZACION_CUOTAS_SOPORTADAS_ANTES_INICIO_ACTIVIDAD.nombre,
				pDeducible.getJtxfRegularizacionCuotasSoportadasAntesInicioActividad());
		pDeducible.getJtxfRegularizacionAplicacionPorcentajeProrrata().setDocument(new DocumentoNumerico(true, 12, 2, false));
		getComponentes().put(
				"0210:" + IgicDeducible.Campos.REGULARIZACION_APLICACION_PORCENTAJE_PRORRATA.nombre,
				pDeducible.getJtxfRegularizacionAplicacionPorcentajeProrrata());
		// The total of deductible quotas gets a document but no map entry, unlike the Liquidacion
		// fields that follow.
		pDeducible.getJtxfTotalCuotasDeducibles().setDocument(new DocumentoNumerico(true, 12, 2, false));
		pDeducible.getJtxfDiferencia().setDocument(new DocumentoNumerico(true, 12, 2, false));
		// The Liquidacion fields shown in the deducible panel use their own prefix and plain
		// Liquidacion field names.
		getComponentes().put(
				"0212:" + Liquidacion.Campos.DIFERENCIA.nombre,
				pDeducible.getJtxfDiferencia());
		// The article regularization and the compensation of earlier periods use false as the
		// first argument, while the complementary deduction just below uses true.
		pDeducible.getJtxfRegularizacionCuotasArticulo2285().setDocument(new DocumentoNumerico(false, 12, 2, false));
		getComponentes().put(
				"0212:" + Liquidacion.Campos.REGULARIZACION_CUOTAS_ARTICULO_22_8_5.nombre,
				pDeducible.getJtxfRegularizacionCuotasArticulo2285());
		pDeducible.getJtxfCuotasIgicACompensarPeriodosAnteriores().setDocument(new DocumentoNumerico(false, 12, 2, false));
		getComponentes().put(
				"0212:" + Liquidacion.Campos.CUOTAS_IGIC_A_COMPENSAR_PERIODOS_ANTERIORES.nombre,
				pDeducible.getJtxfCuotasIgicACompensarPeriodosAnteriores());
		pDeducible.getJtxfADeducirAutoliquidacionComplementaria().setDocument(new DocumentoNumerico(true, 12, 2, false));
		getComponentes().put(
				"0212:" + Liquidacion.Campos.A_DEDUCIR_AUTOLIQUIDACION_COMPLEMENTARIA.nombre,
				pDeducible.getJtxfADeducirAutoliquidacionComplementaria());
		// The autoliquidation result field gets only a document. It is bound to the declaration's
		// RESULTADO_AUTOLIQUIDACION property, not to Liquidacion.
		pDeducible.getJtxfResultadoAutoliquidacion().setDocument(new DocumentoNumerico(true, 12, 2, false));

		// Panel Información Adicional
		PanelInformacionAdicional pAdicional = getJFrame().getPanelInformacionAdicionalYResultado().getPanelInformacionAdicional();
		// The additional-information keys use InformacionAdicional field names. The panel is
		// reached through the combined panel that also holds the cash-criterion and result panels
		// prepared below.
		pAdicional.getJtxfExportacionesYOperacionesAsimiladas().setDocument(new DocumentoNumerico(true, 12, 2, false));
		getComponentes().put(
				"0213:" + InformacionAdicional.Campos.EXPORTACIONES_Y_OPERACIONES_ASIMILADAS.nombre,
				pAdicional.getJtxfExportacionesYOperacionesAsimiladas());
		pAdicional.getJtxfOperacionesNoSujetasOConInversionSujetoPasivoDerechoDeduccion().setDocument(
				new DocumentoNumerico(true, 12, 2, false));
		getComponentes().put(
				"0213:"
						+ InformacionAdicional.Campos.OPERACIONES_NO_SUJETAS_O_CON_INVERSION_SUJETO_PASIVO_DERECHO_DEDUCCION.nombre,
				pAdicional.getJtxfOperacionesNoSujetasOConInversionSujetoPasivoDerechoDeduccion());

		// Bases en criterio de caja
		PanelDatosCriterioCaja pRCC = getJFrame().getPanelInformacionAdicionalYResultado().getPanelDatosCriterioCaja();
		// The cash-criterion bases and quotas follow the BASE/CUOTA key pattern with
		// OperacionesRECC field names; all four use false as the first argument.
		pRCC.getJtxfImportesEntregasBienesServiciosReccBase().setDocument(new DocumentoNumerico(false, 12, 2, false));
		getComponentes().put(
				"0214:" + BaseCuota.Campos.BASE.nombre
						+ OperacionesRECC.Campos.IMPORTES_ENTREGAS_BIENES_SERVICIOS.nombre,
				pRCC.getJtxfImportesEntregasBienesServiciosReccBase());
		pRCC.getJtxfImportesEntregasBienesServiciosReccCuota().setDocument(new DocumentoNumerico(false, 12, 2, false));
		getComponentes().put(
				"0214:" + BaseCuota.Campos.CUOTA.nombre + OperacionesRECC.Campos.IMPORTES_ENTREGAS_BIENES_SERVICIOS.nombre,
				pRCC.getJtxfImportesEntregasBienesServiciosReccCuota());
		pRCC.getJtxfImportesAdquisicionesBienesServiciosReccBase().setDocument(new DocumentoNumerico(false, 12, 2, false));
		getComponentes().put(
				"0214:" + BaseCuota.Campos.BASE.nombre
						+ OperacionesRECC.Campos.IMPORTES_ADQUISICIONES_BIENES_SERVICIOS.nombre,
				pRCC.getJtxfImportesAdquisicionesBienesServiciosReccBase());
		pRCC.getJtxfImportesAdquisicionesBienesServiciosReccCuota().setDocument(new DocumentoNumerico(false, 12, 2, false));
		getComponentes().put(
				"0214:" + BaseCuota.Campos.CUOTA.nombre + OperacionesRECC.Campos.IMPORTES_ADQUISICIONES_BIENES_SERVICIOS.nombre,
				pRCC.getJtxfImportesAdquisicionesBienesServiciosReccCuota());

		// Panel resultado
		preparaComponentesResultado(ConstantesSeccionesComun.SECCION_RESULTADO, getJFrame().getPanelInformacionAdicionalYResultado().getPanelResultado());

		// Panel ActividadesEstadisticas
		PanelEdicionActividadesEstadisticas pEstadistica = getJFrame().getPanelActividadesEstadisticas().getPanelEdicionEntidad();
		// The statistics combos are only registered here. Their item lists are set in
		// mapearObjetosAlFormulario and, for the activity combo, again in
		// setActividadDatosEstadisticos.
		getComponentes().put(
				"0215:" + DatosEstadisticosActividad.Campos.CODIGO_CLAVE.nombre,
				pEstadistica.getJcmbCodigoClave());
		getComponentes().put(
				"0215:" + DatosEstadisticosActividad.Campos.CODIGO_ACTIVIDAD.nombre,
				pEstadistica.getJcmbCodigoActividad());
		getComponentes().put(
				"0215:" + DatosEstadisticosActividad.Campos.CODIGO_REGIMEN.nombre,
				pEstadistica.getJcmbCodigoRegimen());

		// Panel OperacionesEspecificas
		PanelOperacionesEspecificas pOperaciones = getJFrame().getPanelOperacionesEspecificas();
		// All operations-of-the-year fields are keyed by OperacionesEjercicio names. The
		// general-regime and localization fields use true as the first argument; the other
		// operations use false.
		pOperaciones.getJtxfOperacionesRegimenGeneral().setDocument(new DocumentoNumerico(true, 12, 2, false));
		getComponentes().put(
				"0216:" + OperacionesEjercicio.Campos.OPERACIONES_REGIMEN_GENERAL.nombre,
				pOperaciones.getJtxfOperacionesRegimenGeneral());
		pOperaciones.getJtxfOperacionesDevengadasResultadoAplicarRegimenEspecialCriterioCaja().setDocument(
				new DocumentoNumerico(false, 12, 2, false));
		getComponentes().put(
				"0216:"
						+ OperacionesEjercicio.Campos.OPERACIONES_DEVENGADAS_RESULTADO_APLICAR_REGIMEN_ESPECIAL_CRITERIO_CAJA.nombre,
				pOperaciones.getJtxfOperacionesDevengadasResultadoAplicarRegimenEspecialCriterioCaja());
		pOperaciones.getJtxfExportacionesDefinitivasYOperacionesAsimiladasExportacion().setDocument(
				new DocumentoNumerico(false, 12, 2, false));
		getComponentes().put(
				"0216:"
						+ OperacionesEjercicio.Campos.EXPORTACIONES_DEFINITIVAS_Y_OPERACIONES_ASIMILADAS_EXPORTACION.nombre,
				pOperaciones.getJtxfExportacionesDefinitivasYOperacionesAsimiladasExportacion());
		pOperaciones.getJtxfOperacionesRelativasAreasExentas().setDocument(new DocumentoNumerico(false, 12, 2, false));
		getComponentes().put(
				"0216:" + OperacionesEjercicio.Campos.OPERACIONES_RELATIVAS_AREAS_EXENTAS.nombre,
				pOperaciones.getJtxfOperacionesRelativasAreasExentas());
		pOperaciones.getJtxfOperacionesInterioresExentasArticulo25().setDocument(new DocumentoNumerico(false, 12, 2, false));
		getComponentes().put(
				"0216:" + OperacionesEjercicio.Campos.OPERACIONES_INTERIORES_EXENTAS_ARTICULO_25.nombre,
				pOperaciones.getJtxfOperacionesInterioresExentasArticulo25());
		pOperaciones.getJtxfOtrasOperacionesExentasDerechoDeduccion().setDocument(new DocumentoNumerico(false, 12, 2, false));
		getComponentes().put(
				"0216:" + OperacionesEjercicio.Campos.OTRAS_OPERACIONES_EXENTAS_DERECHO_DEDUCCION.nombre,
				pOperaciones.getJtxfOtrasOperacionesExentasDerechoDeduccion());
		pOperaciones.getJtxfOperacionesExentasSinDerechoDeduccion().setDocument(new DocumentoNumerico(false, 12, 2, false));
		getComponentes().put(
				"0216:" + OperacionesEjercicio.Campos.OPERACIONES_EXENTAS_SIN_DERECHO_DEDUCCION.nombre,
				pOperaciones.getJtxfOperacionesExentasSinDerechoDeduccion());
		pOperaciones.getJtxfOperacionesNoSujetasPorReglasLocalizacion().setDocument(new DocumentoNumerico(true, 12, 2, false));
		getComponentes().put(
				"0216:" + OperacionesEjercicio.Campos.OPERACIONES_NO_SUJETAS_POR_REGLAS_LOCALIZACION.nombre,
				pOperaciones.getJtxfOperacionesNoSujetasPorReglasLocalizacion());
		pOperaciones.getJtxfOperacionesRegimenEspecialAgriculturaGanaderiaPesca().setDocument(new DocumentoNumerico(false, 12, 2, false));
		getComponentes().put(
				"0216:"
						+ OperacionesEjercicio.Campos.OPERACIONES_REGIMEN_ESPECIAL_AGRICULTURA_GANADERIA_PESCA.nombre,
				pOperaciones.getJtxfOperacionesRegimenEspecialAgriculturaGanaderiaPesca());
		pOperaciones.getJtxfOperacionesRegimenEspecialBienesUsadosYObjetosArte().setDocument(new DocumentoNumerico(false, 12, 2, false));
		getComponentes().put(
				"0216:"
						+ OperacionesEjercicio.Campos.OPERACIONES_REGIMEN_ESPECIAL_BIENES_USADOS_Y_OBJETOS_ARTE.nombre,
				pOperaciones.getJtxfOperacionesRegimenEspecialBienesUsadosYObjetosArte());
		pOperaciones.getJtxfOperacionesRegimenEspecialAgenciasViaje().setDocument(new DocumentoNumerico(false, 12, 2, false));
		getComponentes().put(
				"0216:" + OperacionesEjercicio.Campos.OPERACIONES_REGIMEN_ESPECIAL_AGENCIAS_VIAJE.nombre,
				pOperaciones.getJtxfOperacionesRegimenEspecialAgenciasViaje());
		pOperaciones.getJtxfEntregaBienesInmueblesYOperacionesFinancierasNoHabituales().setDocument(new DocumentoNumerico(false, 12, 2, false));
		getComponentes().put(
				"0216:"
						+ OperacionesEjercicio.Campos.ENTREGAS_BIENES_INMUEBLES_Y_OPERACIONES_FINANCIERAS_NO_HABITUALES.nombre,
				pOperaciones.getJtxfEntregaBienesInmueblesYOperacionesFinancierasNoHabituales());
		pOperaciones.getJtxfEntregaBienesInversionTransmitente().setDocument(new DocumentoNumerico(false, 12, 2, false));
		getComponentes().put(
				"0216:"
						+ OperacionesEjercicio.Campos.ENTREGAS_BIENES_INVERSION_TRANSMITENTE.nombre,
				pOperaciones.getJtxfEntregaBienesInversionTransmitente());
		// The total volume gets only a document, like the other totals.
		pOperaciones.getJtxfTotalVolumenOperaciones().setDocument(new DocumentoNumerico(true, 12, 2, false));

		// Panel de prorrata
		PanelEdicionActividadesProrrata pProrrata = getJFrame().getPanelActividadesProrrata().getPanelEdicionEntidad();
		// The prorrata editor registers its CNAE and type combos, two amounts and the prorrata
		// field. The prorrata field uses TamMaximo instead of DocumentoNumerico.
		getComponentes().put(
				"0217:" + DatosEstadisticosActividad.Campos.CODIGO_CNAE.nombre,
				pProrrata.getJcmbCNAE());
		pProrrata.getJtxfImporteTotalOperaciones().setDocument(new DocumentoNumerico(false, 12, 2, false));
		getComponentes().put(
				"0217:" + DatosEstadisticosActividad.Campos.IMPORTE_TOTAL_OPERACIONES.nombre,
				pProrrata.getJtxfImporteTotalOperaciones());
		pProrrata.getJtxfImporteOperacionesDerechoDeduccion().setDocument(new DocumentoNumerico(false, 12, 2, false));
		getComponentes().put(
				"0217:" + DatosEstadisticosActividad.Campos.IMPORTE_OPERACIONES_DERECHO_DEDUCCION.nombre,
				pProrrata.getJtxfImporteOperacionesDerechoDeduccion());
		getComponentes().put(
				"0217:" + DatosEstadisticosActividad.Campos.CODIGO_TIPO_PRORRATA.nombre,
				pProrrata.getJcmbTipo());
		pProrrata.getJtxfProrrata().setDocument(new TamMaximo(DatosEstadisticosActividad.Campos.PRORRATA_DEFINITIVA.tamano, true,
				DatosEstadisticosActividad.Campos.PRORRATA_DEFINITIVA.formato));
		// Keyed by PRORRATA_DEFINITIVA, the same property the field is bound to.
		getComponentes().put(
				"0217:" + DatosEstadisticosActividad.Campos.PRORRATA_DEFINITIVA.nombre,
				pProrrata.getJtxfProrrata());

		// Panel de actividades de deducción
		PanelEdicionActividadesDeduccion pDeduccion = getJFrame().getPanelActividadesDeduccion().getPanelEdicionEntidad();
		// The deduction-activity editor reuses the IgicDeducible field names of the declaration's
		// deducible panel, under another prefix, so keys stay distinct even though the names
		// match.
		pDeduccion.getJtxfIgicDeducibleOperacionesInterioresBienesCorrientesBase().setDocument(new DocumentoNumerico(false, 12, 2, false));
		getComponentes().put(
				"0218:" + BaseCuota.Campos.BASE.nombre
						+ IgicDeducible.Campos.IGIC_DEDUCIBLE_OPERACIONES_INTERIORES_BIENES_CORRIENTES.nombre,
				pDeduccion.getJtxfIgicDeducibleOperacionesInterioresBienesCorrientesBase());
		pDeduccion.getJtxfIgicDeducibleOperacionesInterioresBienesCorrientesCuota().setDocument(new DocumentoNumerico(false, 12, 2, false));
		getComponentes().put(
				"0218:" + BaseCuota.Campos.CUOTA.nombre
						+ IgicDeducible.Campos.IGIC_DEDUCIBLE_OPERACIONES_INTERIORES_BIENES_CORRIENTES.nombre,
				pDeduccion.getJtxfIgicDeducibleOperacionesInterioresBienesCorrientesCuota());
		pDeduccion.getJtxfIgicDeducibleOperacionesInterioresBienesInversionBase().setDocument(new DocumentoNumerico(false, 12, 2, false));
		getComponentes().put(
				"0218:" + BaseCuota.Campos.BASE.nombre
						+ IgicDeducible.Campos.IGIC_DEDUCIBLE_OPERACIONES_INTERIORES_BIENES_INVERSION.nombre,
				pDeduccion.getJtxfIgicDeducibleOperacionesInterioresBienesInversionBase());
		pDeduccion.getJtxfIgicDeducibleOperacionesInterioresBienesInversionCuota().setDocument(
				new DocumentoNumerico(false, 12, 2, false));
		getComponentes().put(
				"0218:" + BaseCuota.Campos.CUOTA.nombre
						+ IgicDeducible.Campos.IGIC_DEDUCIBLE_OPERACIONES_INTERIORES_BIENES_INVERSION.nombre,
				pDeduccion.getJtxfIgicDeducibleOperacionesInterioresBienesInversionCuota());
		pDeduccion.getJtxfIgicDeducibleImportacionesBienesCorrientesBase()
				.setDocument(new DocumentoNumerico(false, 12, 2, false));
		getComponentes().put(
				"0218:" + BaseCuota.Campos.BASE.nombre
						+ IgicDeducible.Campos.IGIC_DEDUCIBLE_IMPORTACIONES_BIENES_CORRIENTES.nombre,
				pDeduccion.getJtxfIgicDeducibleImportacionesBienesCorrientesBase());
		pDeduccion.getJtxfIgicDeducibleImportacionesBienesCorrientesCuota().setDocument(
				new DocumentoNumerico(false, 12, 2, false));
		getComponentes().put(
				"0218:" + BaseCuota.Campos.CUOTA.nombre
						+ IgicDeducible.Campos.IGIC_DEDUCIBLE_IMPORTACIONES_BIENES_CORRIENTES.nombre,
				pDeduccion.getJtxfIgicDeducibleImportacionesBienesCorrientesCuota());
		pDeduccion.getJtxfIgicDeducibleImportacionesBienesInversionBase().setDocument(
				new DocumentoNumerico(false, 12, 2, false));
		getComponentes().put(
				"0218:" + BaseCuota.Campos.BASE.nombre
						+ IgicDeducible.Campos.IGIC_DEDUCIBLE_IMPORTACIONES_BIENES_INVERSION.nombre,
				pDeduccion.getJtxfIgicDeducibleImportacionesBienesInversionBase());
		pDeduccion.getJtxfIgicDeducibleImportacionesBienesInversionCuota().setDocument(
				new DocumentoNumerico(false, 12, 2, false));
		getComponentes().put(
				"0218:" + BaseCuota.Campos.CUOTA.nombre
						+ IgicDeducible.Campos.IGIC_DEDUCIBLE_IMPORTACIONES_BIENES_INVERSION.nombre,
				pDeduccion.getJtxfIgicDeducibleImportacionesBienesInversionCuota());
		// In the editor, compensation has a base field and a cuota field keyed on both BaseCuota
		// names, whereas the declaration panel keeps a single field keyed without them.
		pDeduccion.getJtxfCompensacionRegimenEspecialAgriculturaGanaderiaPescaBase().setDocument(new DocumentoNumerico(false, 12, 2, false));
		getComponentes().put(
				"0218:" + BaseCuota.Campos.BASE.nombre
						+ IgicDeducible.Campos.COMPENSACION_REGIMEN_ESPECIAL_AGRICULTURA_GANADERIA_PESCA.nombre,
				pDeduccion.getJtxfCompensacionRegimenEspecialAgriculturaGanaderiaPescaBase());
		pDeduccion.getJtxfCompensacionRegimenEspecialAgriculturaGanaderiaPescaCuota().setDocument(new DocumentoNumerico(false, 12, 2, false));
		getComponentes().put(
				"0218:" + BaseCuota.Campos.CUOTA.nombre
						+ IgicDeducible.Campos.COMPENSACION_REGIMEN_ESPECIAL_AGRICULTURA_GANADERIA_PESCA.nombre,
				pDeduccion.getJtxfCompensacionRegimenEspecialAgriculturaGanaderiaPescaCuota());
		pDeduccion.getJtxfRectificacionDeduccionesBase().setDocument(new DocumentoNumerico(true, 12, 2, false));
		getComponentes().put(
				"0218:" + BaseCuota.Campos.BASE.nombre + IgicDeducible.Campos.RECTIFICACION_DEDUCCIONES.nombre,
				pDeduccion.getJtxfRectificacionDeduccionesBase());
		pDeduccion.getJtxfRectificacionDeduccionesCuota().setDocument(new DocumentoNumerico(true, 12, 2, false));
		getComponentes().put(
				"0218:" + BaseCuota.Campos.CUOTA.nombre + IgicDeducible.Campos.RECTIFICACION_DEDUCCIONES.nombre,
				pDeduccion.getJtxfRectificacionDeduccionesCuota());
		// Unlike in the declaration panel, the single regularization field here is keyed with
		// CUOTA.nombre placed before the field name.
		pDeduccion.getJtxfRegularizacionCuotasSoportadasBienesInversion().setDocument(new DocumentoNumerico(true, 12, 2, false));
		getComponentes().put(
				"0218:" + BaseCuota.Campos.CUOTA.nombre
						+ IgicDeducible.Campos.REGULARIZACION_CUOTAS_SOPORTADAS_BIENES_INVERSION.nombre,
				pDeduccion.getJtxfRegularizacionCuotasSoportadasBienesInversion());
		// The sum of deductions gets only a document. It is bound to TOTAL_CUOTAS_DEDUCIBLES of
		// the activity being edited.
		pDeduccion.getJtxfSumaDeducciones().setDocument(new DocumentoNumerico(true, 12, 2, false));
	}

	/**
	 * Binds each prepared component to a property ValueModel. Text fields bound with
	 * commitOnFocusLost true write to the bean when focus leaves the field, not on each keystroke.
	 * Numeric fields go through ConverterFactory.createStringConverter with one shared
	 * FormateadorDecimal, and combos are wired by ComboBoxAdapter with an item list read from the
	 * module. Because every ValueModel comes from a PresentationModel, later setBean calls make
	 * the same bindings show the new bean, so setDeclaracion never rebinds.
	 */
	@Override
	public void mapearObjetosAlFormulario() throws ModeloComunException {
		// One flag is shared by every text binding in this method, so changing it here changes
		// when all of them commit.
		boolean commitOnFocusLost = true;
		// Panel PeriodoLiquidacion
		Bindings.bind(getJFrame().getPanelDatosGenerales().getPanelPeriodoLiquidacion().getJtxfEjercicio(),
				modeloDeclaracion.getModel(DeclaracionBaseTributos.Campos.EJERCICIO.nombre), commitOnFocusLost);
		// No reference is kept to this adapter or to the other unnamed ones, so their item lists
		// stay as read here. In this class only cbaCodigoPostal, cbaMunicipio and
		// cbaActividadDatosEstadisticos get new items later.
		new ComboBoxAdapter(getModuloPA().leerItems(ItemsTributos.ITEM_PERIODOS_MESUALES_Y_TRIMESTRALES), getJFrame().getPanelDatosGenerales()
				.getPanelPeriodoLiquidacion().getJcmbPeriodo(), modeloDeclaracion.getModel(DeclaracionBaseTributos.Campos.PERIODO.nombre));
		Bindings.bind(getJFrame().getPanelDatosGenerales().getPanelPeriodoLiquidacion().getJchkComplementaria(),
				modeloDeclaracion.getModel(DeclaracionBaseTributos.Campos.COMPLEMENTARIA.nombre));
		// The justificante field is bound without a converter, so the property receives the text
		// as typed.
		Bindings.bind(getJFrame().getPanelDatosGenerales().getPanelPeriodoLiquidacion().getJtxfJustificante(),
				modeloDeclaracion.getModel(DeclaracionBaseTributos.Campos.JUSTIFICANTE_COMPLEMENTARIA_SUSTITUTIVA.nombre),
				commitOnFocusLost);

		// Panel Datos Identificativos
		PanelDatosIdentificativos pDatosIdentificativos = getJFrame().getPanelDatosIdentificativos();
		// Personal and address data are bound directly to properties of the declaration bean,
		// named by the DatosPersonales and Direccion Campos, rather than to sub-models. The
		// declaration must expose these properties, as getCodMunicipio and getCodProvincia in
		// setDeclaracion show.
		Bindings.bind(pDatosIdentificativos.getJtxfNif(), modeloDeclaracion.getModel(DatosPersonales.Campos.NIF.nombre),
				commitOnFocusLost);
		Bindings.bind(pDatosIdentificativos.getJtxfNombre(), modeloDeclaracion.getModel(DatosPersonales.Campos.NOMBRE.nombre),
				commitOnFocusLost);
		new ComboBoxAdapter(getModuloPA().leerItems(ItemsTributos.ITEM_SIGLAS), pDatosIdentificativos.getJcmbTipoVia(),
				modeloDeclaracion.getModel(Direccion.Campos.COD_SIGLA.nombre));
		Bindings.bind(pDatosIdentificativos.getJtxfNombreVia(), modeloDeclaracion.getModel(Direccion.Campos.NOMBRE_VIA.nombre),
				commitOnFocusLost);
		Bindings.bind(pDatosIdentificativos.getJtxfNumero(), modeloDeclaracion.getModel(Direccion.Campos.NUMERO.nombre),
				commitOnFocusLost);
		Bindings.bind(pDatosIdentificativos.getJtxfEscalera(), modeloDeclaracion.getModel(Direccion.Campos.ESCALERA.nombre),
				commitOnFocusLost);
		Bindings.bind(pDatosIdentificativos.getJtxfPiso(), modeloDeclaracion.getModel(Direccion.Campos.PISO.nombre),
				commitOnFocusLost);
		Bindings.bind(pDatosIdentificativos.getJtxfPuerta(), modeloDeclaracion.getModel(Direccion.Campos.PUERTA.nombre),
				commitOnFocusLost);
		Bindings.bind(pDatosIdentificativos.getJtxfTelefono(), modeloDeclaracion.getModel(Direccion.Campos.TELEFONO.nombre),
				commitOnFocusLost);
		// Provinces come from obtenerListaProvincias and stay fixed. In this class the
		// municipality and postal code lists are replaced only in setDeclaracion, not when a
		// province is chosen.
		new ComboBoxAdapter(getModuloPA().obtenerListaProvincias(), pDatosIdentificativos.getJcmbProvincia(),
				modeloDeclaracion.getModel(Direccion.Campos.COD_PROVINCIA.nombre));
		// Postal code and municipality start with one empty item because their real lists depend
		// on the loaded declaration's municipality and province. Both adapters receive this same
		// one-item array and are stored so that setDeclaracion can replace their items.
		Item[] items = { new Item(null, StringUtils.EMPTY) };
		cbaCodigoPostal = new ComboBoxAdapter(items, pDatosIdentificativos.getJcmbCodPostal(),
				modeloDeclaracion.getModel(Direccion.Campos.COD_POSTAL.nombre));
		cbaMunicipio = new ComboBoxAdapter(items, pDatosIdentificativos.getJcmbMunicipio(),
				modeloDeclaracion.getModel(Direccion.Campos.COD_MUNICIPIO.nombre));
		Bindings.bind(pDatosIdentificativos.getJtxfFax(), modeloDeclaracion.getModel(Direccion.Campos.FAX.nombre),
				commitOnFocusLost);

		// Panel Datos Tributarios
		PanelDatosTributarios417 pOpciones = getJFrame().getPanelDatosTributarios();
		// The check-box overload of Bindings.bind takes no commit flag, so these bindings have no
		// commitOnFocusLost.
		Bindings.bind(pOpciones.getJchkRegistroDevolucionMensual(),
				modeloOpcionesTributarias.getModel(OpcionesTributarias.Campos.REGISTRO_DEVOLUCION_MENSUAL.nombre));
		Bindings.bind(pOpciones.getJchkRegimenEspecialCriterioCaja(),
				modeloOpcionesTributarias.getModel(OpcionesTributarias.Campos.REGIMEN_ESPECIAL_CRITERIO_CAJA.nombre));
		Bindings.bind(pOpciones.getJchkDestinatarioOperacionesRegimenEspecialCriterioCaja(),
				modeloOpcionesTributarias.getModel(OpcionesTributarias.Campos.DESTINATARIO_OPERACIONES_REGIMEN_ESPECIAL_CRITERIO_CAJA
						.nombre));
		Bindings.bind(pOpciones.getJchkEntidadNoEstablecidaConObligacionesPeriodicas(),
				modeloOpcionesTributarias.getModel(OpcionesTributarias.Campos.ENTIDAD_NO_ESTABLECIDA_CON_OBLIGACIONES_PERIODICAS.nombre));
		Bindings.bind(pOpciones.getJchkConcursoAcreedores(),
				modeloOpcionesTributarias.getModel(OpcionesTributarias.Campos.CONCURSO_ACREEDORES.nombre));
		// The concurso date is bound as plain text, without the decimal converter.
		Bindings.bind(pOpciones.getJtxfFechaAutoConcursoAcreedores(),
				modeloOpcionesTributarias.getModel(OpcionesTributarias.Campos.FECHA_AUTO_CONCURSO_ACREEDORES.nombre), commitOnFocusLost);
		new ComboBoxAdapter(getModuloPA().leerItems(ItemsTributos.ITEM_TIPO_CONCURSO_ACREEDORES), pOpciones.getJcmbCodigoTipoAutoliquidacionConcursoAcreedores(),
				modeloOpcionesTributarias.getModel(OpcionesTributarias.Campos.CODIGO_TIPO_AUTOLIQUIDACION_CONCURSO_ACREEDORES.nombre));

		// Formateador de valores decimales
		Format format = new FormateadorDecimal(12, 2);

		// Panel Devengado
		PanelIGICDevengado pDevengado = getJFrame().getPanelIGICDevengado();
		// Example of the numeric pattern: the text of base field 01 is converted by
		// FormateadorDecimal(12, 2) to and from the BASE property of
		// modeloBaseCuotaIgicDevengado1, and the value is written when focus leaves the field.
		Bindings.bind(pDevengado.getPanelBasesCuotasDevengadasRegimenGeneral().getJtxfIgicDevengadoBase01(), ConverterFactory
				.createStringConverter(modeloBaseCuotaIgicDevengado1.getModel(BaseCuota.Campos.BASE.nombre), format), commitOnFocusLost);
		Bindings.bind(pDevengado.getPanelBasesCuotasDevengadasRegimenGeneral().getJtxfIgicDevengadoBase02(), ConverterFactory
				.createStringConverter(modeloBaseCuotaIgicDevengado2.getModel(BaseCuota.Campos.BASE.nombre), format), commitOnFocusLost);
		Bindings.bind(pDevengado.getPanelBasesCuotasDevengadasRegimenGeneral().getJtxfIgicDevengadoBase03(), ConverterFactory
				.createStringConverter(modeloBaseCuotaIgicDevengado3.getModel(BaseCuota.Campos.BASE.nombre), format), commitOnFocusLost);
		Bindings.bind(pDevengado.getPanelBasesCuotasDevengadasRegimenGeneral().getJtxfIgicDevengadoBase04(), ConverterFactory
				.createStringConverter(modeloBaseCuotaIgicDevengado4.getModel(BaseCuota.Campos.BASE.nombre), format), commitOnFocusLost);
		Bindings.bind(pDevengado.getPanelBasesCuotasDevengadasRegimenGeneral().getJtxfIgicDevengadoBase05(), ConverterFactory
				.createStringConverter(modeloBaseCuotaIgicDevengado5.getModel(BaseCuota.Campos.BASE.nombre), format), commitOnFocusLost);
		Bindings.bind(pDevengado.getPanelBasesCuotasDevengadasRegimenGeneral().getJtxfIgicDevengadoBase06(), ConverterFactory
				.createStringConverter(modeloBaseCuotaIgicDevengado6.getModel(BaseCuota.Campos.BASE.nombre), format), commitOnFocusLost);
		// The tax-rate list is read once and shared by the six rate combos of the general regime.
		List<Item> listaTiposGravamen = getModuloPA().leerItems(ItemsTributos.ITEM_TIPOSGRAVAMEN);
		new ComboBoxAdapter(listaTiposGravamen, pDevengado.getPanelBasesCuotasDevengadasRegimenGeneral().getJcmbTipo01(),
				modeloBaseCuotaIgicDevengado1.getModel(BaseCuota.Campos.TIPO_GRAVAMEN.nombre));
		new ComboBoxAdapter(listaTiposGravamen, pDevengado.getPanelBasesCuotasDevengadasRegimenGeneral().getJcmbTipo02(),
				modeloBaseCuotaIgicDevengado2.getModel(BaseCuota.Campos.TIPO_GRAVAMEN.nombre));
		new ComboBoxAdapter(listaTiposGravamen, pDevengado.getPanelBasesCuotasDevengadasRegimenGeneral().getJcmbTipo03(),
				modeloBaseCuotaIgicDevengado3.getModel(BaseCuota.Campos.TIPO_GRAVAMEN.nombre));
		new ComboBoxAdapter(listaTiposGravamen, pDevengado.getPanelBasesCuotasDevengadasRegimenGeneral().getJcmbTipo04(),
				modeloBaseCuotaIgicDevengado4.getModel(BaseCuota.Campos.TIPO_GRAVAMEN.nombre));
		new ComboBoxAdapter(listaTiposGravamen, pDevengado.getPanelBasesCuotasDevengadasRegimenGeneral().getJcmbTipo05(),
				modeloBaseCuotaIgicDevengado5.getModel(BaseCuota.Campos.TIPO_GRAVAMEN.nombre));
		new ComboBoxAdapter(listaTiposGravamen, pDevengado.getPanelBasesCuotasDevengadasRegimenGeneral().getJcmbTipo06(),
				modeloBaseCuotaIgicDevengado6.getModel(BaseCuota.Campos.TIPO_GRAVAMEN.nombre));
		// The cuota fields of the six rows follow the same pattern as the bases, on the CUOTA
		// property.
		Bindings.bind(pDevengado.getPanelBasesCuotasDevengadasRegimenGeneral().getJtxfIgicDevengadoCuota01(), ConverterFactory
				.createStringConverter(modeloBaseCuotaIgicDevengado1.getModel(BaseCuota.Campos.CUOTA.nombre), format), commitOnFocusLost);
		Bindings.bind(pDevengado.getPanelBasesCuotasDevengadasRegimenGeneral().getJtxfIgicDevengadoCuota02(), ConverterFactory
				.createStringConverter(modeloBaseCuotaIgicDevengado2.getModel(BaseCuota.Campos.CUOTA.nombre), format), commitOnFocusLost);
		Bindings.bind(pDevengado.getPanelBasesCuotasDevengadasRegimenGeneral().getJtxfIgicDevengadoCuota03(), ConverterFactory
				.createStringConverter(modeloBaseCuotaIgicDevengado3.getModel(BaseCuota.Campos.CUOTA.nombre), format), commitOnFocusLost);
		Bindings.bind(pDevengado.getPanelBasesCuotasDevengadasRegimenGeneral().getJtxfIgicDevengadoCuota04(), ConverterFactory
				.createStringConverter(modeloBaseCuotaIgicDevengado4.getModel(BaseCuota.Campos.CUOTA.nombre), format), commitOnFocusLost);
		Bindings.bind(pDevengado.getPanelBasesCuotasDevengadasRegimenGeneral().getJtxfIgicDevengadoCuota05(), ConverterFactory
				.createStringConverter(modeloBaseCuotaIgicDevengado5.getModel(BaseCuota.Campos.CUOTA.nombre), format), commitOnFocusLost);
		Bindings.bind(pDevengado.getPanelBasesCuotasDevengadasRegimenGeneral().getJtxfIgicDevengadoCuota06(), ConverterFactory
				.createStringConverter(modeloBaseCuotaIgicDevengado6.getModel(BaseCuota.Campos.CUOTA.nombre), format), commitOnFocusLost);
		// For the devengado rows of this frame, each BaseCuota model supplies a base field and a
		// cuota field, both converted with the shared formatter.
		Bindings.bind(pDevengado.getPanelDevengadoParticularModelo().getJtxfOperacionesInversionSujetoPasivoBase(), ConverterFactory
				.createStringConverter(modeloOperacionesInversionSujetoPasivo.getModel(BaseCuota.Campos.BASE.nombre), format),
				commitOnFocusLost);
		Bindings.bind(pDevengado.getPanelDevengadoParticularModelo().getJtxfOperacionesInversionSujetoPasivoCuota(), ConverterFactory
				.createStringConverter(modeloOperacionesInversionSujetoPasivo.getModel(BaseCuota.Campos.CUOTA.nombre), format),
				commitOnFocusLost);
		Bindings.bind(pDevengado.getPanelDevengadoParticularModelo().getJtxfModificacionBases(), ConverterFactory
				.createStringConverter(modeloModificacionBasesCuotas.getModel(BaseCuota.Campos.BASE.nombre), format), commitOnFocusLost);
		Bindings.bind(pDevengado.getPanelDevengadoParticularModelo().getJtxfModificacionCuotas(), ConverterFactory
				.createStringConverter(modeloModificacionBasesCuotas.getModel(BaseCuota.Campos.CUOTA.nombre), format), commitOnFocusLost);
		Bindings.bind(pDevengado.getPanelDevengadoParticularModelo().getJtxfCuotasDevueltasRegimenViajerosBases(), ConverterFactory
				.createStringConverter(modeloCuotasDevueltasRegimenViajeros.getModel(BaseCuota.Campos.BASE.nombre), format),
				commitOnFocusLost);
		Bindings.bind(pDevengado.getPanelDevengadoParticularModelo().getJtxfCuotasDevueltasRegimenViajeros(), ConverterFactory
				.createStringConverter(modeloCuotasDevueltasRegimenViajeros.getModel(BaseCuota.Campos.CUOTA.nombre), format),
				commitOnFocusLost);
		// The total is bound like an input field, to TOTAL_CUOTAS_DEVENGADAS of
		// modeloIgicDevengado, so the field shows that property through the same converter.
		Bindings.bind(pDevengado.getPanelTotalCuotasDevengadas().getJtxfTotalCuotasDevengadas(), ConverterFactory.createStringConverter(
				modeloIgicDevengado.getModel(IgicDevengado.Campos.TOTAL_CUOTAS_DEVENGADAS.nombre), format), commitOnFocusLost);

		// Panel Deducible
		PanelIGICDeducible pDeducible = getJFrame().getPanelIGICDeducible();
		// The declaration's deducible fields bind to the nine part models created from its
		// IgicDeducible.
		Bindings.bind(pDeducible.getJtxfIgicDeducibleOperacionesInterioresCorrientesBase(), ConverterFactory.createStringConverter(
				modeloOperacionesInterioresBienesCorrientes.getModel(BaseCuota.Campos.BASE.nombre), format), commitOnFocusLost);
		Bindings.bind(pDeducible.getJtxfIgicDeducibleOperacionesInterioresCorrientesCuota(), ConverterFactory.createStringConverter(
				modeloOperacionesInterioresBienesCorrientes.getModel(BaseCuota.Campos.CUOTA.nombre), format), commitOnFocusLost);
		Bindings.bind(pDeducible.getJtxfIgicDeducibleOperacionesInterioresBienesInversionBase(), ConverterFactory.createStringConverter(
				modeloOperacionesInterioresBienesInversion.getModel(BaseCuota.Campos.BASE.nombre), format), commitOnFocusLost);
		Bindings.bind(pDeducible.getJtxfIgicDeducibleOperacionesInterioresBienesInversionCuota(), ConverterFactory.createStringConverter(
				modeloOperacionesInterioresBienesInversion.getModel(BaseCuota.Campos.CUOTA.nombre), format), commitOnFocusLost);
		Bindings.bind(pDeducible.getJtxfIgicDeducibleImportacionesBienesCorrientesBase(), ConverterFactory.createStringConverter(
				modeloImportacionesBienesCorrientes.getModel(BaseCuota.Campos.BASE.nombre), format), commitOnFocusLost);
		Bindings.bind(pDeducible.getJtxfIgicDeducibleImportacionesBienesCorrientesCuota(), ConverterFactory.createStringConverter(
				modeloImportacionesBienesCorrientes.getModel(BaseCuota.Campos.CUOTA.nombre), format), commitOnFocusLost);
		Bindings.bind(pDeducible.getJtxfIgicDeducibleImportacionesBienesInversionBase(), ConverterFactory.createStringConverter(
				modeloImportacionesBienesInversion.getModel(BaseCuota.Campos.BASE.nombre), format), commitOnFocusLost);
		Bindings.bind(pDeducible.getJtxfIgicDeducibleImportacionesBienesInversionCuota(), ConverterFactory.createStringConverter(
				modeloImportacionesBienesInversion.getModel(BaseCuota.Campos.CUOTA.nombre), format), commitOnFocusLost);
		Bindings.bind(pDeducible.getJtxfRectificacionDeduccionesBase(),
				ConverterFactory.createStringConverter(modeloRectificacionDeducciones.getModel(BaseCuota.Campos.BASE.nombre), format),
				commitOnFocusLost);
		Bindings.bind(pDeducible.getJtxfRectificacionDeduccionesCuota(),
				ConverterFactory.createStringConverter(modeloRectificacionDeducciones.getModel(BaseCuota.Campos.CUOTA.nombre), format),
				commitOnFocusLost);
		// These four single-field entries bind to the CUOTA property of their BaseCuota models.
		// The BASE property of those models has no field in this panel.
		Bindings.bind(pDeducible.getJtxfCompensacionRegimenEspecialAgriculturaGanaderiaPesca(), ConverterFactory.createStringConverter(
				modeloCompensacionRegimenEspecialAgriculturaGanaderiaPesca.getModel(BaseCuota.Campos.CUOTA.nombre), format),
				commitOnFocusLost);
		Bindings.bind(pDeducible.getJtxfRegularizacionCuotasSoportadasBienesInversion(), ConverterFactory.createStringConverter(
				modeloRegularizacionCuotasSoportadasBienesInversion.getModel(BaseCuota.Campos.CUOTA.nombre), format), commitOnFocusLost);
		Bindings.bind(pDeducible.getJtxfRegularizacionCuotasSoportadasAntesInicioActividad(), ConverterFactory.createStringConverter(
				modeloRegularizacionCuotasSoportadasAntesInicioActividad.getModel(BaseCuota.Campos.CUOTA.nombre), format),
				commitOnFocusLost);
		Bindings.bind(pDeducible.getJtxfRegularizacionAplicacionPorcentajeProrrata(), ConverterFactory.createStringConverter(
				modeloRegularizacionAplicacionPorcentajeProrrata.getModel(BaseCuota.Campos.CUOTA.nombre), format), commitOnFocusLost);
		// The deducible total reads TOTAL_CUOTAS_DEDUCIBLES from modeloIgicDeducible.
		Bindings.bind(pDeducible.getJtxfTotalCuotasDeducibles(), ConverterFactory.createStringConverter(
				modeloIgicDeducible.getModel(IgicDeducible.Campos.TOTAL_CUOTAS_DEDUCIBLES.nombre), format), commitOnFocusLost);
		// The difference and the adjustments below are Liquidacion properties, read through
		// modeloLiquidacion even though they are shown in the deducible panel.
		Bindings.bind(pDeducible.getJtxfDiferencia(),
				ConverterFactory.createStringConverter(modeloLiquidacion.getModel(Liquidacion.Campos.DIFERENCIA.nombre), format),
				commitOnFocusLost);
		Bindings.bind(pDeducible.getJtxfRegularizacionCuotasArticulo2285(), ConverterFactory.createStringConverter(
				modeloLiquidacion.getModel(Liquidacion.Campos.REGULARIZACION_CUOTAS_ARTICULO_22_8_5.nombre), format), commitOnFocusLost);
		Bindings.bind(pDeducible.getJtxfCuotasIgicACompensarPeriodosAnteriores(), ConverterFactory.createStringConverter(
				modeloLiquidacion.getModel(Liquidacion.Campos.CUOTAS_IGIC_A_COMPENSAR_PERIODOS_ANTERIORES.nombre), format), commitOnFocusLost);
		Bindings.bind(pDeducible.getJtxfADeducirAutoliquidacionComplementaria(), ConverterFactory.createStringConverter(
				modeloLiquidacion.getModel(Liquidacion.Campos.A_DEDUCIR_AUTOLIQUIDACION_COMPLEMENTARIA.nombre), format), commitOnFocusLost);
		// The result belongs to the declaration bean itself, so it follows modeloDeclaracion.
		Bindings.bind(pDeducible.getJtxfResultadoAutoliquidacion(), ConverterFactory.createStringConverter(
				modeloDeclaracion.getModel(DeclaracionBaseTributos.Campos.RESULTADO_AUTOLIQUIDACION.nombre), format), commitOnFocusLost);

		// Panel Información Adicional
		PanelInformacionAdicionalYResultado pAdicional = getJFrame().getPanelInformacionAdicionalYResultado();
		// pAdicional here is the combined panel, not the inner information panel used in
		// prepararComponentesFormulario, so the inner panels are reached through its getters.
		Bindings.bind(pAdicional.getPanelInformacionAdicional().getJtxfExportacionesYOperacionesAsimiladas(), ConverterFactory
				.createStringConverter(modeloInformacionAdicional.getModel(InformacionAdicional.Campos.EXPORTACIONES_Y_OPERACIONES_ASIMILADAS.nombre), format),
				commitOnFocusLost);
		Bindings.bind(pAdicional.getPanelInformacionAdicional().getJtxfOperacionesNoSujetasOConInversionSujetoPasivoDerechoDeduccion(),
				ConverterFactory.createStringConverter(modeloInformacionAdicional
						.getModel(InformacionAdicional.Campos.OPERACIONES_NO_SUJETAS_O_CON_INVERSION_SUJETO_PASIVO_DERECHO_DEDUCCION.nombre),
						format), commitOnFocusLost);

		// Panel RECC
		Bindings.bind(pAdicional.getPanelDatosCriterioCaja().getJtxfImportesEntregasBienesServiciosReccBase(), ConverterFactory
				.createStringConverter(modeloEntregasBienes.getModel(BaseCuota.Campos.BASE.nombre), format), commitOnFocusLost);
		Bindings.bind(pAdicional.getPanelDatosCriterioCaja().getJtxfImportesEntregasBienesServiciosReccCuota(), ConverterFactory
				.createStringConverter(modeloEntregasBienes.getModel(BaseCuota.Campos.CUOTA.nombre), format), commitOnFocusLost);
		Bindings.bind(pAdicional.getPanelDatosCriterioCaja().getJtxfImportesAdquisicionesBienesServiciosReccBase(), ConverterFactory
				.createStringConverter(modeloAdquisionesBienes.getModel(BaseCuota.Campos.BASE.nombre), format), commitOnFocusLost);
		Bindings.bind(pAdicional.getPanelDatosCriterioCaja().getJtxfImportesAdquisicionesBienesServiciosReccCuota(), ConverterFactory
				.createStringConverter(modeloAdquisionesBienes.getModel(BaseCuota.Campos.CUOTA.nombre), format), commitOnFocusLost);

		// Panel Resultado
		PanelResultado pResultado = getJFrame().getPanelInformacionAdicionalYResultado().getPanelResultado();
		// The amounts to pay, return and compensate are declaration properties converted with the
		// shared formatter. The payment form and the IBAN fields sit beside the amount to pay.
		Bindings.bind(pResultado.getPanelIngreso().getJtxfIngreso(),
				ConverterFactory.createStringConverter(modeloDeclaracion.getModel(DeclaracionBaseTributos.Campos.IMPORTE_INGRESO.nombre),
						format), commitOnFocusLost);
		// The payment-form list is read with getModelo of the declaration bean held at this
		// moment, the fresh one from crearModelosDatos. setDeclaracion does not read it again.
		new ComboBoxAdapter(getModuloPA().leerFormasDePago(ItemsTributos.ITEM_FORMASPAGO, modeloDeclaracion.getBean().getModelo()), pResultado
				.getPanelIngreso().getJcmbFormaPago(),
				modeloDeclaracion.getModel(DeclaracionBaseTributos.Campos.FORMA_PAGO.nombre));
		// The six IBAN group properties are bound one to one to six text fields. Ingreso and
		// devolución use separate Iban models.
		Bindings.bind(pResultado.getPanelIngreso().getJtxfIbanIngreso01(), modeloIbanIngreso.getModel(Iban.Campos.CODIGO_IBAN_GRUPO_1.nombre),
				commitOnFocusLost);
		Bindings.bind(pResultado.getPanelIngreso().getJtxfIbanIngreso02(), modeloIbanIngreso.getModel(Iban.Campos.CODIGO_IBAN_GRUPO_2.nombre),
				commitOnFocusLost);
		Bindings.bind(pResultado.getPanelIngreso().getJtxfIbanIngreso03(), modeloIbanIngreso.getModel(Iban.Campos.CODIGO_IBAN_GRUPO_3.nombre),
				commitOnFocusLost);
		Bindings.bind(pResultado.getPanelIngreso().getJtxfIbanIngreso04(), modeloIbanIngreso.getModel(Iban.Campos.CODIGO_IBAN_GRUPO_4.nombre),
				commitOnFocusLost);
		Bindings.bind(pResultado.getPanelIngreso().getJtxfIbanIngreso05(), modeloIbanIngreso.getModel(Iban.Campos.CODIGO_IBAN_GRUPO_5.nombre),
				commitOnFocusLost);
		Bindings.bind(pResultado.getPanelIngreso().getJtxfIbanIngreso06(), modeloIbanIngreso.getModel(Iban.Campos.CODIGO_IBAN_GRUPO_6.nombre),
				commitOnFocusLost);
		// The return amount and its IBAN repeat the payment block, using modeloIbanDevolucion.
		Bindings.bind(pResultado.getPanelDevolucion().getJtxfDevolucion(),
				ConverterFactory.createStringConverter(modeloDeclaracion.getModel(DeclaracionBaseTributos.Campos.IMPORTE_DEVOLUCION.nombre),
						format), commitOnFocusLost);
		Bindings.bind(pResultado.getPanelDevolucion().getJtxfIbanDevolucion01(),
				modeloIbanDevolucion.getModel(Iban.Campos.CODIGO_IBAN_GRUPO_1.nombre), commitOnFocusLost);
		Bindings.bind(pResultado.getPanelDevolucion().getJtxfIbanDevolucion02(),
				modeloIbanDevolucion.getModel(Iban.Campos.CODIGO_IBAN_GRUPO_2.nombre), commitOnFocusLost);
		Bindings.bind(pResultado.getPanelDevolucion().getJtxfIbanDevolucion03(),
				modeloIbanDevolucion.getModel(Iban.Campos.CODIGO_IBAN_GRUPO_3.nombre), commitOnFocusLost);
		Bindings.bind(pResultado.getPanelDevolucion().getJtxfIbanDevolucion04(),
				modeloIbanDevolucion.getModel(Iban.Campos.CODIGO_IBAN_GRUPO_4.nombre), commitOnFocusLost);
		Bindings.bind(pResultado.getPanelDevolucion().getJtxfIbanDevolucion05(),
				modeloIbanDevolucion.getModel(Iban.Campos.CODIGO_IBAN_GRUPO_5.nombre), commitOnFocusLost);
		Bindings.bind(pResultado.getPanelDevolucion().getJtxfIbanDevolucion06(),
				modeloIbanDevolucion.getModel(Iban.Campos.CODIGO_IBAN_GRUPO_6.nombre), commitOnFocusLost);
		Bindings.bind(pResultado.getPanelCompensar().getJtxfCompensar(),
				ConverterFactory.createStringConverter(modeloDeclaracion.getModel(DeclaracionBaseTributos.Campos.IMPORTE_COMPENSAR.nombre),
						format), commitOnFocusLost);
		// The sin actividad check box binds to the declaration's SIN_ACTIVIDAD property.
		Bindings.bind(pResultado.getPanelCompensar().getJchkSinActividad(),
				modeloDeclaracion.getModel(DeclaracionBaseTributos.Campos.SIN_ACTIVIDAD.nombre));

		// Panel ActividadesEstadisticas
		PanelEdicionActividadesEstadisticas pEstadisticas = getJFrame().getPanelActividadesEstadisticas().getPanelEdicionEntidad();
		// The statistics combos bind to modeloDatosEstadisticos, so they show whichever activity
		// setActividadDatosEstadisticos last installed.
		new ComboBoxAdapter(getModuloPA().leerItems(ItemsTributos.ITEM_CLAVES_DATOS_ESTADISTICOS), pEstadisticas.getJcmbCodigoClave(),
				modeloDatosEstadisticos.getModel(DatosEstadisticosActividad.Campos.CODIGO_CLAVE.nombre));
		// A new one-item array is built for the activity combo instead of reusing the array given
		// to the postal code and municipality adapters.
		items = new Item[1];
		items[0] = new Item(null, StringUtils.EMPTY);
		// Kept in a field so that setActividadDatosEstadisticos can load the activities for the
		// chosen key and getComboBoxAdapter can return it for index 3.
		cbaActividadDatosEstadisticos = new ComboBoxAdapter(items, pEstadisticas.getJcmbCodigoActividad(),
				modeloDatosEstadisticos.getModel(DatosEstadisticosActividad.Campos.CODIGO_ACTIVIDAD.nombre));
		// The key and regime lists stay fixed after this call; only the activity list between them
		// changes with the key.
		new ComboBoxAdapter(getModuloPA().leerItems(ItemsTributos.ITEM_REGIMENES_DATOS_ESTADISTICOS), pEstadisticas.getJcmbCodigoRegimen(),
				modeloDatosEstadisticos.getModel(DatosEstadisticosActividad.Campos.CODIGO_REGIMEN.nombre));

		// Operaciones específicas
		PanelOperacionesEspecificas pOperaciones = getJFrame().getPanelOperacionesEspecificas();
		// Each operations field binds to a property of modeloOperacionesEjercicio through the
		// shared formatter.
		Bindings.bind(pOperaciones.getJtxfOperacionesRegimenGeneral(), ConverterFactory.createStringConverter(
				modeloOperacionesEjercicio.getModel(OperacionesEjercicio.Campos.OPERACIONES_REGIMEN_GENERAL.nombre), format),
				commitOnFocusLost);
		Bindings.bind(
				pOperaciones.getJtxfOperacionesDevengadasResultadoAplicarRegimenEspecialCriterioCaja(),
				ConverterFactory
						.createStringConverter(
								modeloOperacionesEjercicio
										.getModel(OperacionesEjercicio.Campos.OPERACIONES_DEVENGADAS_RESULTADO_APLICAR_REGIMEN_ESPECIAL_CRITERIO_CAJA.nombre),
								format), commitOnFocusLost);
		Bindings.bind(
				pOperaciones.getJtxfExportacionesDefinitivasYOperacionesAsimiladasExportacion(),
				ConverterFactory.createStringConverter(
						modeloOperacionesEjercicio
								.getModel(OperacionesEjercicio.Campos.EXPORTACIONES_DEFINITIVAS_Y_OPERACIONES_ASIMILADAS_EXPORTACION.nombre),
						format), commitOnFocusLost);
		Bindings.bind(
				pOperaciones.getJtxfOperacionesRelativasAreasExentas(),
				ConverterFactory.createStringConverter(
						modeloOperacionesEjercicio.getModel(OperacionesEjercicio.Campos.OPERACIONES_RELATIVAS_AREAS_EXENTAS.nombre),
						format), commitOnFocusLost);
		Bindings.bind(
				pOperaciones.getJtxfOperacionesInterioresExentasArticulo25(),
				ConverterFactory.createStringConverter(
						modeloOperacionesEjercicio
								.getModel(OperacionesEjercicio.Campos.OPERACIONES_INTERIORES_EXENTAS_ARTICULO_25.nombre),
						format), commitOnFocusLost);
		Bindings.bind(
				pOperaciones.getJtxfOtrasOperacionesExentasDerechoDeduccion(),
				ConverterFactory.createStringConverter(modeloOperacionesEjercicio
						.getModel(OperacionesEjercicio.Campos.OTRAS_OPERACIONES_EXENTAS_DERECHO_DEDUCCION.nombre), format), commitOnFocusLost);
		Bindings.bind(
				pOperaciones.getJtxfOperacionesExentasSinDerechoDeduccion(),
				ConverterFactory.createStringConverter(
						modeloOperacionesEjercicio.getModel(OperacionesEjercicio.Campos.OPERACIONES_EXENTAS_SIN_DERECHO_DEDUCCION.nombre),
						format), commitOnFocusLost);
		Bindings.bind(
				pOperaciones.getJtxfOperacionesNoSujetasPorReglasLocalizacion(),
				ConverterFactory.createStringConverter(
						modeloOperacionesEjercicio.getModel(OperacionesEjercicio.Campos.OPERACIONES_NO_SUJETAS_POR_REGLAS_LOCALIZACION
								.nombre), format), commitOnFocusLost);
		Bindings.bind(
				pOperaciones.getJtxfOperacionesRegimenEspecialAgriculturaGanaderiaPesca(),
				ConverterFactory
						.createStringConverter(
								modeloOperacionesEjercicio
										.getModel(OperacionesEjercicio.Campos.OPERACIONES_REGIMEN_ESPECIAL_AGRICULTURA_GANADERIA_PESCA.nombre),
								format), commitOnFocusLost);
		Bindings.bind(
				pOperaciones.getJtxfOperacionesRegimenEspecialBienesUsadosYObjetosArte(),
				ConverterFactory.createStringConverter(
						modeloOperacionesEjercicio
								.getModel(OperacionesEjercicio.Campos.OPERACIONES_REGIMEN_ESPECIAL_BIENES_USADOS_Y_OBJETOS_ARTE.nombre),
						format), commitOnFocusLost);
		Bindings.bind(
				pOperaciones.getJtxfOperacionesRegimenEspecialAgenciasViaje(),
				ConverterFactory.createStringConverter(
						modeloOperacionesEjercicio.getModel(OperacionesEjercicio.Campos.OPERACIONES_REGIMEN_ESPECIAL_AGENCIAS_VIAJE.nombre),
						format), commitOnFocusLost);
		Bindings.bind(
				pOperaciones.getJtxfEntregaBienesInmueblesYOperacionesFinancierasNoHabituales(),
				ConverterFactory
						.createStringConverter(
								modeloOperacionesEjercicio
										.getModel(OperacionesEjercicio.Campos.ENTREGAS_BIENES_INMUEBLES_Y_OPERACIONES_FINANCIERAS_NO_HABITUALES.nombre),
								format), commitOnFocusLost);
		Bindings.bind(
				pOperaciones.getJtxfEntregaBienesInversionTransmitente(),
				ConverterFactory.createStringConverter(
						modeloOperacionesEjercicio.getModel(OperacionesEjercicio.Campos.ENTREGAS_BIENES_INVERSION_TRANSMITENTE.nombre),
						format), commitOnFocusLost);
		// The total volume is bound to TOTAL_VOLUMEN_OPERACIONES in the same way as an input
		// field.
		Bindings.bind(pOperaciones.getJtxfTotalVolumenOperaciones(),
				ConverterFactory.createStringConverter(
						modeloOperacionesEjercicio.getModel(OperacionesEjercicio.Campos.TOTAL_VOLUMEN_OPERACIONES.nombre), format),
				commitOnFocusLost);

		// Panel de prorrata
		PanelEdicionActividadesProrrata pProrrata = getJFrame().getPanelActividadesProrrata().getPanelEdicionEntidad();

		// CNAE codes come from getCodigosCNAE on the module rather than from leerItems.
		new ComboBoxAdapter(getModuloPA().getCodigosCNAE(), pProrrata.getJcmbCNAE(),
				modeloProrrata.getModel(DatosEstadisticosActividad.Campos.CODIGO_CNAE.nombre));
		Bindings.bind(
				pProrrata.getJtxfImporteTotalOperaciones(),
				ConverterFactory.createStringConverter(modeloProrrata.getModel(DatosEstadisticosActividad.Campos.IMPORTE_TOTAL_OPERACIONES
						.nombre), format), commitOnFocusLost);
		Bindings.bind(
				pProrrata.getJtxfImporteOperacionesDerechoDeduccion(),
				ConverterFactory.createStringConverter(
						modeloProrrata.getModel(DatosEstadisticosActividad.Campos.IMPORTE_OPERACIONES_DERECHO_DEDUCCION.nombre), format),
				commitOnFocusLost);
		// The prorrata types come from the ITEM_TIPO_PRORRATA list and stay fixed.
		new ComboBoxAdapter(getModuloPA().leerItems(ItemsTributos.ITEM_TIPO_PRORRATA), pProrrata.getJcmbTipo(),
				modeloProrrata.getModel(DatosEstadisticosActividad.Campos.CODIGO_TIPO_PRORRATA.nombre));
		// The prorrata percentage is bound as plain text, without the decimal converter, unlike
		// the two amounts above it.
		Bindings.bind(pProrrata.getJtxfProrrata(),
				modeloProrrata.getModel(DatosEstadisticosActividad.Campos.PRORRATA_DEFINITIVA.nombre), commitOnFocusLost);

		// Actividades de deducción
		PanelEdicionActividadesDeduccion pActividadesDeduccion = getJFrame().getPanelActividadesDeduccion().getPanelEdicionEntidad();

		// The deduction-activity fields bind to the editor models, not to the declaration's
		// deducible models, so they follow whatever setActividadDeduccion installs.
		Bindings.bind(
				pActividadesDeduccion.getJtxfIgicDeducibleOperacionesInterioresBienesCorrientesBase(),
				ConverterFactory.createStringConverter(
						modeloOperacionesInterioresBienesCorrientesEditor.getModel(BaseCuota.Campos.BASE.nombre), format),
				commitOnFocusLost);
		Bindings.bind(
				pActividadesDeduccion.getJtxfIgicDeducibleOperacionesInterioresBienesCorrientesCuota(),
				ConverterFactory.createStringConverter(
						modeloOperacionesInterioresBienesCorrientesEditor.getModel(BaseCuota.Campos.CUOTA.nombre), format),
				commitOnFocusLost);
		Bindings.bind(
				pActividadesDeduccion.getJtxfIgicDeducibleOperacionesInterioresBienesInversionBase(),
				ConverterFactory.createStringConverter(
						modeloOperacionesInterioresBienesInversionEditor.getModel(BaseCuota.Campos.BASE.nombre), format),
				commitOnFocusLost);
		Bindings.bind(
				pActividadesDeduccion.getJtxfIgicDeducibleOperacionesInterioresBienesInversionCuota(),
				ConverterFactory.createStringConverter(
						modeloOperacionesInterioresBienesInversionEditor.getModel(BaseCuota.Campos.CUOTA.nombre), format),
				commitOnFocusLost);
		Bindings.bind(
				pActividadesDeduccion.getJtxfIgicDeducibleImportacionesBienesCorrientesBase(),
				ConverterFactory.createStringConverter(
						modeloImportacionesBienesCorrientesEditor.getModel(BaseCuota.Campos.BASE.nombre), format),
				commitOnFocusLost);
		Bindings.bind(
				pActividadesDeduccion.getJtxfIgicDeducibleImportacionesBienesCorrientesCuota(),
				ConverterFactory.createStringConverter(
						modeloImportacionesBienesCorrientesEditor.getModel(BaseCuota.Campos.CUOTA.nombre), format),
				commitOnFocusLost);
		Bindings.bind(
				pActividadesDeduccion.getJtxfIgicDeducibleImportacionesBienesInversionBase(),
				ConverterFactory.createStringConverter(
						modeloImportacionesBienesInversionEditor.getModel(BaseCuota.Campos.BASE.nombre), format),
				commitOnFocusLost);
		Bindings.bind(
				pActividadesDeduccion.getJtxfIgicDeducibleImportacionesBienesInversionCuota(),
				ConverterFactory.createStringConverter(
						modeloImportacionesBienesInversionEditor.getModel(BaseCuota.Campos.CUOTA.nombre), format),
				commitOnFocusLost);
		Bindings.bind(
				pActividadesDeduccion.getJtxfCompensacionRegimenEspecialAgriculturaGanaderiaPescaBase(),
				ConverterFactory.createStringConverter(
						modeloCompensacionRegimenEspecialAgriculturaGanaderiaPescaEditor.getModel(BaseCuota.Campos.BASE.nombre), format),
				commitOnFocusLost);
		Bindings.bind(
				pActividadesDeduccion.getJtxfCompensacionRegimenEspecialAgriculturaGanaderiaPescaCuota(),
				ConverterFactory.createStringConverter(
						modeloCompensacionRegimenEspecialAgriculturaGanaderiaPescaEditor.getModel(BaseCuota.Campos.CUOTA.nombre), format),
				commitOnFocusLost);
		Bindings.bind(pActividadesDeduccion.getJtxfRectificacionDeduccionesBase(),
				ConverterFactory.createStringConverter(modeloRectificacionDeduccionesEditor.getModel(BaseCuota.Campos.BASE.nombre), format),
				commitOnFocusLost);
		Bindings.bind(pActividadesDeduccion.getJtxfRectificacionDeduccionesCuota(),
				ConverterFactory.createStringConverter(modeloRectificacionDeduccionesEditor.getModel(BaseCuota.Campos.CUOTA.nombre), format),
				commitOnFocusLost);
		// The single regularization field binds to CUOTA, matching the CUOTA-based key it received
		// in prepararComponentesFormulario.
		Bindings.bind(
				pActividadesDeduccion.getJtxfRegularizacionCuotasSoportadasBienesInversion(),
				ConverterFactory.createStringConverter(
						modeloRegularizacionCuotasSoportadasBienesInversionEditor.getModel(BaseCuota.Campos.CUOTA.nombre), format),
				commitOnFocusLost);
		// The sum field shows TOTAL_CUOTAS_DEDUCIBLES of the IgicDeducible being edited.
		Bindings.bind(
				pActividadesDeduccion.getJtxfSumaDeducciones(),
				ConverterFactory.createStringConverter(
						modeloActividadesDeduccion.getModel(IgicDeducible.Campos.TOTAL_CUOTAS_DEDUCIBLES.nombre), format),
				commitOnFocusLost);
	}

	/**
	 * Returns -1 while getDeclaracion is null, which is the case before crearModelosDatos has run.
	 * Otherwise it returns the declaration's own last-modification value.
	 */
	@Override
	public long getFechaUltimaModificacion() {
		return getDeclaracion() != null ? getDeclaracion().getFechaUltimaModificacion() : -1;
	}

	/**
	 * Detaches listeners from the beans the models currently hold: controladorPropertyChange from
	 * the declaration, and the declaration from each of its sub-beans. It must run while
	 * getDeclaracion still returns the declaration that was registered, which is why
	 * setDeclaracion calls it before any setBean. The activity, statistics and prorrata models are
	 * not handled here; their setters manage their own listener.
	 */
	public void removePropertyChangeListenerDeclaracion() {
		modeloDeclaracion.getBean().removePropertyChangeListener(getControladorPropertyChange());
		// getDeclaracion is passed as a listener, so Declaracion is a PropertyChangeListener.
		// Removing it stops the old declaration from receiving changes of these sub-beans once the
		// models move to new ones.
		modeloOpcionesTributarias.getBean().removePropertyChangeListener(getDeclaracion());
		modeloIgicDevengado.getBean().removePropertyChangeListener(getDeclaracion());
		modeloDevengado.getBean().removePropertyChangeListener(getDeclaracion());
		// Elimino a todos además a los listener de Devengado de la clase padre llamando a una función de la clase padre.
		removePropertyChangeListenerDevengadoBaseCuota(getDeclaracion());
		// The three IgicDevengado parts of this frame follow the parent's devengado rows.
		modeloOperacionesInversionSujetoPasivo.getBean().removePropertyChangeListener(getDeclaracion());
		modeloModificacionBasesCuotas.getBean().removePropertyChangeListener(getDeclaracion());
		modeloCuotasDevueltasRegimenViajeros.getBean().removePropertyChangeListener(getDeclaracion());
		modeloIgicDeducible.getBean().removePropertyChangeListener(getDeclaracion());
		modeloOperacionesInterioresBienesCorrientes.getBean().removePropertyChangeListener(getDeclaracion());
		modeloOperacionesInterioresBienesInversion.getBean().removePropertyChangeListener(getDeclaracion());
		modeloImportacionesBienesCorrientes.getBean().removePropertyChangeListener(getDeclaracion());
		modeloImportacionesBienesInversion.getBean().removePropertyChangeListener(getDeclaracion());
		modeloRectificacionDeducciones.getBean().removePropertyChangeListener(getDeclaracion());
		modeloCompensacionRegimenEspecialAgriculturaGanaderiaPesca.getBean().removePropertyChangeListener(getDeclaracion());
		modeloRegularizacionCuotasSoportadasBienesInversion.getBean().removePropertyChangeListener(getDeclaracion());
		modeloRegularizacionCuotasSoportadasAntesInicioActividad.getBean().removePropertyChangeListener(getDeclaracion());
		modeloRegularizacionAplicacionPorcentajeProrrata.getBean().removePropertyChangeListener(getDeclaracion());
		modeloLiquidacion.getBean().removePropertyChangeListener(getDeclaracion());
		modeloInformacionAdicional.getBean().removePropertyChangeListener(getDeclaracion());
		modeloOperacionesRECC.getBean().removePropertyChangeListener(getDeclaracion());
		modeloEntregasBienes.getBean().removePropertyChangeListener(getDeclaracion());
		modeloAdquisionesBienes.getBean().removePropertyChangeListener(getDeclaracion());
		modeloIbanIngreso.getBean().removePropertyChangeListener(getDeclaracion());
		modeloIbanDevolucion.getBean().removePropertyChangeListener(getDeclaracion());
		modeloOperacionesEjercicio.getBean().removePropertyChangeListener(getDeclaracion());
	}

	/**
	 * Mirrors removePropertyChangeListenerDeclaracion for the given declaration. The controller
	 * listens to the declaration bean, and the declaration listens to each sub-bean the models now
	 * hold, plus the devengado rows through the parent helper. Call it only after the models hold
	 * this declaration's parts, as setDeclaracion does, or the declaration is registered on the
	 * previous beans.
	 */
	public void addPropertyChangeListenerDeclaracion(Declaracion declaracion) {
		// Uses getControladorPropertyChange, the same getter the remove method uses, so adding and
		// removing work on one listener.
		modeloDeclaracion.getBean().addPropertyChangeListener(getControladorPropertyChange());
		modeloOpcionesTributarias.getBean().addPropertyChangeListener(declaracion);
		modeloIgicDevengado.getBean().addPropertyChangeListener(declaracion);
		modeloDevengado.getBean().addPropertyChangeListener(declaracion);
		// Agrego listener a todos además de a los listener de Devengado de la clase padre llamando a una función de la clase padre
		addPropertyChangeListenerDevengadoBaseCuota(declaracion);
		modeloOperacionesInversionSujetoPasivo.getBean().addPropertyChangeListener(declaracion);
		modeloModificacionBasesCuotas.getBean().addPropertyChangeListener(declaracion);
		modeloCuotasDevueltasRegimenViajeros.getBean().addPropertyChangeListener(declaracion);
		modeloIgicDeducible.getBean().addPropertyChangeListener(declaracion);
		modeloIgicDeducible.getBean().addPropertyChangeListener(declaracion);
		modeloOperacionesInterioresBienesCorrientes.getBean().addPropertyChangeListener(declaracion);
		modeloOperacionesInterioresBienesInversion.getBean().addPropertyChangeListener(declaracion);
		modeloImportacionesBienesCorrientes.getBean().addPropertyChangeListener(declaracion);
		modeloImportacionesBienesInversion.getBean().addPropertyChangeListener(declaracion);
		modeloRectificacionDeducciones.getBean().addPropertyChangeListener(declaracion);
		modeloCompensacionRegimenEspecialAgriculturaGanaderiaPesca.getBean().addPropertyChangeListener(declaracion);
		modeloRegularizacionCuotasSoportadasBienesInversion.getBean().addPropertyChangeListener(declaracion);
		modeloRegularizacionCuotasSoportadasAntesInicioActividad.getBean().addPropertyChangeListener(declaracion);
		modeloRegularizacionAplicacionPorcentajeProrrata.getBean().addPropertyChangeListener(declaracion);
		modeloLiquidacion.getBean().addPropertyChangeListener(declaracion);
		modeloInformacionAdicional.getBean().addPropertyChangeListener(declaracion);
		modeloOperacionesRECC.getBean().addPropertyChangeListener(declaracion);
		modeloEntregasBienes.getBean().addPropertyChangeListener(declaracion);
		modeloAdquisionesBienes.getBean().addPropertyChangeListener(declaracion);
		modeloIbanIngreso.getBean().addPropertyChangeListener(declaracion);
		modeloIbanDevolucion.getBean().addPropertyChangeListener(declaracion);
		modeloOperacionesEjercicio.getBean().addPropertyChangeListener(declaracion);
	}

	/**
	 * Returns null before crearModelosDatos has created modeloDeclaracion.
	 */
	@Override
	public Declaracion getDeclaracion() {
		return modeloDeclaracion == null ? null : modeloDeclaracion.getBean();
	}

	/**
	 * Loads a declaration into the existing models. First the listeners are detached from the old
	 * beans, then every sub-model is pointed at the new declaration's parts. Next the postal code
	 * and municipality lists are reloaded, the declaration bean itself is set last, and listeners
	 * are attached to the new beans. The argument must be a Declaracion, because each cast throws
	 * ClassCastException otherwise.
	 */
	@Override
	public void setDeclaracion(Object declaracion) {
		// Se elimina los listener antes de que se carga la declaración
		removePropertyChangeListenerDeclaracion();
		// Each setBean makes every ValueModel obtained from that PresentationModel, and so every
		// bound field, read and write the new bean.
		modeloOpcionesTributarias.setBean(((Declaracion) declaracion).getOpcionesTributarias());
		modeloIgicDevengado.setBean(((Declaracion) declaracion).getIgicDevengado());
		// The incoming declaration must have a non-null IgicDevengado and Devengado, since the
		// result of each getter in this chain is dereferenced.
		modeloDevengado.setBean(((Declaracion) declaracion).getIgicDevengado().getDevengado());
		modeloBaseCuotaIgicDevengado1.setBean(((Declaracion) declaracion).getIgicDevengado().getDevengado().getDevengado01());
		modeloBaseCuotaIgicDevengado2.setBean(((Declaracion) declaracion).getIgicDevengado().getDevengado().getDevengado02());
		modeloBaseCuotaIgicDevengado3.setBean(((Declaracion) declaracion).getIgicDevengado().getDevengado().getDevengado03());
		modeloBaseCuotaIgicDevengado4.setBean(((Declaracion) declaracion).getIgicDevengado().getDevengado().getDevengado04());
		modeloBaseCuotaIgicDevengado5.setBean(((Declaracion) declaracion).getIgicDevengado().getDevengado().getDevengado05());
		modeloBaseCuotaIgicDevengado6.setBean(((Declaracion) declaracion).getIgicDevengado().getDevengado().getDevengado06());
		modeloOperacionesInversionSujetoPasivo.setBean(((Declaracion) declaracion).getIgicDevengado().getOperacionesInversionSujetoPasivo());
		modeloModificacionBasesCuotas.setBean(((Declaracion) declaracion).getIgicDevengado().getModificacionBasesCuotas());
		modeloCuotasDevueltasRegimenViajeros.setBean(((Declaracion) declaracion).getIgicDevengado().getCuotasDevueltasRegimenViajeros());
		// The deducible block and its nine parts are replaced in the same order as in
		// crearModelosDatos.
		modeloIgicDeducible.setBean(((Declaracion) declaracion).getIgicDeducible());
		modeloOperacionesInterioresBienesCorrientes.setBean(((Declaracion) declaracion).getIgicDeducible()
				.getIgicDeducibleOperacionesInterioresBienesCorrientes());
		modeloOperacionesInterioresBienesInversion.setBean(((Declaracion) declaracion).getIgicDeducible()
				.getIgicDeducibleOperacionesInterioresBienesInversion());
		modeloImportacionesBienesCorrientes.setBean(((Declaracion) declaracion).getIgicDeducible().getIgicDeducibleImportacionesBienesCorrientes());
		modeloImportacionesBienesInversion.setBean(((Declaracion) declaracion).getIgicDeducible().getIgicDeducibleImportacionesBienesInversion());
		modeloRectificacionDeducciones.setBean(((Declaracion) declaracion).getIgicDeducible().getRectificacionDeducciones());
		modeloCompensacionRegimenEspecialAgriculturaGanaderiaPesca.setBean(((Declaracion) declaracion).getIgicDeducible()
				.getCompensacionRegimenEspecialAgriculturaGanaderiaPesca());
		modeloRegularizacionCuotasSoportadasBienesInversion.setBean(((Declaracion) declaracion).getIgicDeducible()
				.getRegularizacionCuotasSoportadasBienesInversion());
		modeloRegularizacionCuotasSoportadasAntesInicioActividad.setBean(((Declaracion) declaracion).getIgicDeducible()
				.getRegularizacionCuotasSoportadasAntesInicioActividad());
		modeloRegularizacionAplicacionPorcentajeProrrata.setBean(((Declaracion) declaracion).getIgicDeducible()
				.getRegularizacionAplicacionPorcentajeProrrata());
		modeloLiquidacion.setBean(((Declaracion) declaracion).getLiquidacion());
		modeloInformacionAdicional.setBean(((Declaracion) declaracion).getInformacionAdicional());
		modeloOperacionesRECC.setBean(((Declaracion) declaracion).getOperacionesRECC());
		modeloEntregasBienes.setBean(((Declaracion) declaracion).getOperacionesRECC().getImportesEntregasBienesServiciosRecc());
		modeloAdquisionesBienes.setBean(((Declaracion) declaracion).getOperacionesRECC().getImportesAdquisicionesBienesServiciosRecc());
		// The IBAN models take the argument's objects directly. modeloDeclaracion still holds the
		// old declaration at this point, so reading them through it, as crearModelosDatos does,
		// would pick up the old IBANs.
		modeloIbanIngreso.setBean(((Declaracion) declaracion).getIbanIngreso());
		modeloIbanDevolucion.setBean(((Declaracion) declaracion).getIbanDevolucion());
		// After this line every sub-model refers to the new declaration, while modeloDeclaracion
		// still holds the old one.
		modeloOperacionesEjercicio.setBean(((Declaracion) declaracion).getOperacionesEjercicio());
		// Se leen los códigos postales y municipios según la declaración
		try {
			// Postal codes are looked up by the declaration's municipality code, and
			// municipalities by its province code; both lists come from the module.
			cbaCodigoPostal.setItems(getModuloPA().obtenerListaCodigoPostal(((Declaracion) declaracion).getCodMunicipio()));
			cbaMunicipio.setItems(getModuloPA().obtenerListaMunicipios(((Declaracion) declaracion).getCodProvincia()));
		} catch (ModeloComunException mce) {
			// A failed read is logged as fatal with the full stack trace and loading continues.
			// The adapter whose read failed keeps its previous items, and the declaration is still
			// set and its listeners attached.
			getLog().fatal("no se pudo leer la lista de items en el desplegable: " + ExceptionUtils.getFullStackTrace(mce));
		}
		// Carga de la declaración en el modelo base
		modeloDeclaracion.setBean((Declaracion) declaracion);
		// y se agregan los listener
		addPropertyChangeListenerDeclaracion((Declaracion) declaracion);
	}

	/**
	 * Devuelve el igic Devengado.
	 * @return
	 * 			El IgicDevengado de la declaración.
	 */
	public IgicDevengado getIgicDevengado() {
		// Returns null until crearModelosDatos has created the model.
		return modeloIgicDevengado == null ? null : modeloIgicDevengado.getBean();
	}

	/**
	 * Devuelve el modelo de la actividad en la que se editan los datos.
	 * @return
	 * 			La actividad que se edita.
	 */
	public DatosEstadisticosActividad getActividadDatosEstadisticos() {
		// Returns null until the model exists. Otherwise it returns the activity last installed by
		// setActividadDatosEstadisticos, or the empty one from crearModelosDatos.
		return modeloDatosEstadisticos == null ? null : modeloDatosEstadisticos.getBean();
	}

	/**
	 * Modifica la actividad que se edita.
	 * @param actividadDatosEstadisticos
	 * 			Datos estadisticos de la actividad que se va a editar.
	 */
	public void setActividadDatosEstadisticos(DatosEstadisticosActividad actividadDatosEstadisticos) {
		// A null argument is ignored, and the current activity stays in the editor.
		if (actividadDatosEstadisticos != null) {
			// The controller is removed from the outgoing activity before setBean, because after
			// the swap getBean returns the new activity and the old one would keep notifying the
			// controller.
			modeloDatosEstadisticos.getBean().removePropertyChangeListener(controladorPropertyChange);
			modeloDatosEstadisticos.setBean(actividadDatosEstadisticos);
			// StringUtils.isNotEmpty is false for both null and "", so an activity without a key
			// leaves the activity combo with the items it already had.
			if (StringUtils.isNotEmpty(actividadDatosEstadisticos.getCodigoClave())) {
				cbaActividadDatosEstadisticos.setItems(getModuloPA().getActividadesSegunClave(actividadDatosEstadisticos.getCodigoClave()));
			}
			// The controller is attached only after the bean swap and the item reload.
			modeloDatosEstadisticos.getBean().addPropertyChangeListener(controladorPropertyChange);
		}
	}

	/**
	 * Devuelve el modelo de la actividad en la que se editan los datos relativos a la prorrata.
	 * @return
	 * 			La actividad que se edita.
	 */
	public DatosEstadisticosActividad getActividadProrrata() {
		// Returns null until crearModelosDatos has run.
		return modeloProrrata == null ? null : modeloProrrata.getBean();
	}

	/**
	 * Modifica la actividad que se edita.
	 * @param actividadProrrata
	 * 			Datos estadisticos de la actividad que se va a editar.
	 */
	public void setActividadProrrata(DatosEstadisticosActividad actividadProrrata) {
		// Follows the same pattern as setActividadDatosEstadisticos, without the item reload. A
		// null argument is ignored; otherwise the controller leaves the old bean before the swap
		// and is added to the new one after it.
		if (actividadProrrata != null) {
			modeloProrrata.getBean().removePropertyChangeListener(controladorPropertyChange);
			modeloProrrata.setBean(actividadProrrata);
			modeloProrrata.getBean().addPropertyChangeListener(controladorPropertyChange);
		}
	}

	/**
	 * Devuelve el modelo de la actividad de deducción en edición.
	 * @return
	 * 			La actividad de deducción que se edita.
	 */
	public IgicDeducible getActividadDeduccion() {
		// Requires crearModelosDatos to have run. Before returning, the activity's seven parts are
		// set to the beans of the editor models, which are the objects the editor fields are bound
		// to.
		IgicDeducible actividadDeduccion = modeloActividadesDeduccion == null ? null : modeloActividadesDeduccion.getBean();
		// The editor beans came from this activity's getters in setActividadDeduccion, or from the
		// fresh activity in crearModelosDatos.
		actividadDeduccion.setIgicDeducibleOperacionesInterioresBienesCorrientes(modeloOperacionesInterioresBienesCorrientesEditor.getBean());
		actividadDeduccion.setIgicDeducibleOperacionesInterioresBienesInversion(modeloOperacionesInterioresBienesInversionEditor.getBean());
		actividadDeduccion.setIgicDeducibleImportacionesBienesCorrientes(modeloImportacionesBienesCorrientesEditor.getBean());
		actividadDeduccion.setIgicDeducibleImportacionesBienesInversion(modeloImportacionesBienesInversionEditor.getBean());
		actividadDeduccion.setCompensacionRegimenEspecialAgriculturaGanaderiaPesca(modeloCompensacionRegimenEspecialAgriculturaGanaderiaPescaEditor
				.getBean());
		actividadDeduccion.setRectificacionDeducciones(modeloRectificacionDeduccionesEditor.getBean());
		actividadDeduccion.setRegularizacionCuotasSoportadasBienesInversion(modeloRegularizacionCuotasSoportadasBienesInversionEditor.getBean());
		// Returns the object held by modeloActividadesDeduccion, now referring to the editor
		// beans.
		return actividadDeduccion;
	}

	/**
	 * Modifica la actividad de deducción que se edita.
	 * @param actividadDeduccion
	 * 			Actividad de deducción que se va a editar.
	 */
	public void setActividadDeduccion(IgicDeducible actividadDeduccion) {
		// A null argument is ignored. Otherwise the eight models follow remove, swap, add: the
		// controller leaves the old activity and its seven parts, the models take the new activity
		// and the parts read from it, and the controller is attached to the new beans, with the
		// activity itself last.
		if (actividadDeduccion != null) {
			// Primero quito los listener a los modelos anteriores
			modeloActividadesDeduccion.getBean().removePropertyChangeListener(controladorPropertyChange);
			// Each removal must come before the setBean below, because after it getBean returns
			// the new part and the old one would keep its listener.
			modeloOperacionesInterioresBienesCorrientesEditor.getBean().removePropertyChangeListener(controladorPropertyChange);
			modeloOperacionesInterioresBienesInversionEditor.getBean().removePropertyChangeListener(controladorPropertyChange);
			modeloImportacionesBienesCorrientesEditor.getBean().removePropertyChangeListener(controladorPropertyChange);
			modeloImportacionesBienesInversionEditor.getBean().removePropertyChangeListener(controladorPropertyChange);
			modeloCompensacionRegimenEspecialAgriculturaGanaderiaPescaEditor.getBean().removePropertyChangeListener(controladorPropertyChange);
			modeloRectificacionDeduccionesEditor.getBean().removePropertyChangeListener(controladorPropertyChange);
			modeloRegularizacionCuotasSoportadasBienesInversionEditor.getBean().removePropertyChangeListener(controladorPropertyChange);
			// Luego los cambio
			modeloActividadesDeduccion.setBean(actividadDeduccion);
			// Each editor part is read from the new activity's getter; getActividadDeduccion later
			// sets these beans back on the activity.
			modeloOperacionesInterioresBienesCorrientesEditor.setBean(actividadDeduccion
					.getIgicDeducibleOperacionesInterioresBienesCorrientes());
			modeloOperacionesInterioresBienesInversionEditor.setBean(actividadDeduccion
					.getIgicDeducibleOperacionesInterioresBienesInversion());
			modeloImportacionesBienesCorrientesEditor.setBean(actividadDeduccion.getIgicDeducibleImportacionesBienesCorrientes());
			modeloImportacionesBienesInversionEditor.setBean(actividadDeduccion.getIgicDeducibleImportacionesBienesInversion());
			modeloCompensacionRegimenEspecialAgriculturaGanaderiaPescaEditor.setBean(actividadDeduccion
					.getCompensacionRegimenEspecialAgriculturaGanaderiaPesca());
			modeloRectificacionDeduccionesEditor.setBean(actividadDeduccion.getRectificacionDeducciones());
			modeloRegularizacionCuotasSoportadasBienesInversionEditor
					.setBean(actividadDeduccion.getRegularizacionCuotasSoportadasBienesInversion());
			// Y agrego listener a todos
			modeloOperacionesInterioresBienesCorrientesEditor.getBean().addPropertyChangeListener(controladorPropertyChange);
			modeloOperacionesInterioresBienesInversionEditor.getBean().addPropertyChangeListener(controladorPropertyChange);
			modeloImportacionesBienesCorrientesEditor.getBean().addPropertyChangeListener(controladorPropertyChange);
			modeloImportacionesBienesInversionEditor.getBean().addPropertyChangeListener(controladorPropertyChange);
			modeloCompensacionRegimenEspecialAgriculturaGanaderiaPescaEditor.getBean().addPropertyChangeListener(controladorPropertyChange);
			modeloRectificacionDeduccionesEditor.getBean().addPropertyChangeListener(controladorPropertyChange);
			modeloRegularizacionCuotasSoportadasBienesInversionEditor.getBean().addPropertyChangeListener(controladorPropertyChange);
			// The activity's own listener is added after the listeners on its parts.
			modeloActividadesDeduccion.getBean().addPropertyChangeListener(controladorPropertyChange);
		}
	}

	/**
	 * Asks the parent first. Only when the parent has no adapter for the index, and the index is
	 * 3, does it return the statistics activity adapter.
	 */
	@Override
	public ComboBoxAdapter getComboBoxAdapter(int combo) {
		// Parent adapters take priority, so an index the parent already serves never reaches the
		// switch.
		ComboBoxAdapter cba = super.getComboBoxAdapter(combo);
		if (cba == null) {
			switch (combo) {
			// Desplegable de actividades de los datos estadísticos
			case 3:
				return cbaActividadDatosEstadisticos;
			default:
				break;
			}
		}
		// Returns either the parent's adapter or null, for indexes that neither the parent nor the
		// switch serves.
		return cba;
	}

	@Override
	public JFrameModelo417 getJFrame() {
		// jframe is an inherited field. The cast throws ClassCastException if it holds another
		// frame type, and every panel getter in this class is called on the cast JFrameModelo417.
		return (JFrameModelo417) jframe;
	}

	@Override
	public ModuloPA417Impl getModuloPA() {
		// Narrows the parent's module so that calls such as getActividadesSegunClave,
		// getCodigosCNAE and leerFormasDePago are made on the ModuloPA417Impl type. The
		// constructor passes a ModuloPA417Impl to the parent.
		return (ModuloPA417Impl) super.getModuloPA();
	}

	Logger getLog() {
		// Creates the logger on the first call and stores it in the static field, so later calls
		// from any instance reuse it.
		return log == null ? log = LogManager.getLogger(Bindings417.class) : log;
	}
}
