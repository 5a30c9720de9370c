/*
 * Wires the Swing form of the 420 declaration to its data beans with JGoodies Binding.
 * crearModelosDatos asks the module for a new Declaracion and wraps it and each nested part in its
 * own PresentationModel. prepararComponentesFormulario gives the text fields their input documents
 * and records the components in the inherited map, under keys made of a section code and a field
 * name. mapearObjetosAlFormulario then binds each component to a property of those models.
 * setDeclaracion later points every model at the parts of another Declaracion, detaching listeners
 * from the old beans first and attaching them to the new ones last, and it relies on the models
 * and the two address combo adapters created by the earlier steps.
 */
package org.bravanor.ext.pa.mod420;

import com.jgoodies.binding.PresentationModel;
import com.jgoodies.binding.adapter.Bindings;
import com.jgoodies.binding.value.ConverterFactory;

import java.text.Format;
import java.util.List;

import org.apache.commons.lang.exception.ExceptionUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod420.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod420.logica.managers.impl.ModuloPA420Impl;
import org.bravanor.ext.pa.mod420.vista.JFrameModelo420;
import org.bravanor.ext.pa.mod420.vista.paneles.PanelDatosIdentificativosyTributarios420;
import org.bravanor.ext.pa.mod420.vista.paneles.PanelDatosTributarios420;
import org.bravanor.ext.pa.mod420.vista.paneles.liquidacion.PanelIGICDeducible;
import org.bravanor.ext.pa.mod420.vista.paneles.liquidacion.PanelIGICDevengado;
import org.bravanor.ext.pa.mod420.vista.paneles.liquidacion.PanelInformacionAdicionalYResultado;
import org.bravanor.ext.pa.tributos.BindingsComun;
import org.bravanor.ext.pa.tributos.logica.dto.BaseCuota;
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
import org.bravanor.ext.pa.tributos.logica.dto.OperacionesRECC;
import org.bravanor.ext.pa.tributos.vista.componentes.ComboBoxAdapter;
import org.bravanor.ext.pa.tributos.vista.componentes.DocumentoNumerico;
import org.bravanor.ext.pa.tributos.vista.componentes.FormateadorDecimal;
import org.bravanor.ext.pa.tributos.vista.paneles.identificativos.PanelDatosIdentificativos;
import org.bravanor.ext.pa.tributos.vista.paneles.liquidacion.PanelDatosCriterioCaja;
import org.bravanor.ext.pa.tributos.vista.paneles.liquidacion.PanelInformacionAdicional;
import org.bravanor.ext.pa.tributos.vista.paneles.resultado.PanelResultado;
import org.bravanor.ext.pa.tributos.vista.utils.TamMaximo;
import org.bravanor.ext.pa.tributos.logica.ConstantesSeccionesComun;
import org.bravanor.ext.pa.tributos.logica.dto.item.ItemsTributos;

/**
 * Holds the presentation models that belong only to the 420 form. The models for the six
 * general-regime devengado rows, the RECC parts, the two IBANs and the postal code and
 * municipality adapters are inherited fields that this class assigns and uses.
 */
public class Bindings420 extends BindingsComun {
	/**
	 * Static logger shared by all instances. It stays null until getLog creates it, so code should
	 * go through getLog rather than read this field.
	 */
	static Logger log = null;

	/* Identificación del Modelo 420 */
	private PresentationModel<Declaracion> modeloDeclaracion = null;
	
	/**
	 * Wraps the tax options part of the current declaration. setDeclaracion replaces only its bean
	 * and never the model, so the bindings made once in mapearObjetosAlFormulario keep working
	 * across declarations.
	 */
	private PresentationModel<OpcionesTributarias> modeloOpcionesTributarias = null;

	/*
	 * Liquidación Apartado IV Cálculo de la Liquidación. Cuotas de IGIC
	 * Devengado
	 */
	private PresentationModel<IgicDevengado> modeloIgicDevengado = null;
	/**
	 * Model for the Devengado nested inside IgicDevengado. No component is bound to it in this
	 * class, but its bean still receives the declaration as a listener in
	 * addPropertyChangeListenerDeclaracion.
	 */
	private PresentationModel<Devengado> modeloDevengado = null;
	/**
	 * Base and cuota pairs for the particular devengado rows. Each of these three models is bound
	 * twice in mapearObjetosAlFormulario, once through the BASE property and once through the
	 * CUOTA property.
	 */
	private PresentationModel<BaseCuota> modeloOperacionesInversionSujetoPasivo = null;
	private PresentationModel<BaseCuota> modeloModificacionBasesCuotas = null;
	private PresentationModel<BaseCuota> modeloCuotasDevueltasRegimenViajeros = null;

	/*
	 * Liquidación Apartado IV Cálculo de la Liquidación. Cuotas de IGIC
	 * Deducibles
	 */
	private PresentationModel<IgicDeducible> modeloIgicDeducible = null;
	/**
	 * The first five deducible rows, up to rectification, are bound on both BASE and CUOTA. The
	 * last four, from the agriculture compensation row on, are bound only on CUOTA, and only a
	 * CUOTA key is registered for them.
	 */
	private PresentationModel<BaseCuota> modeloOperacionesInterioresBienesCorrientes = null;
	private PresentationModel<BaseCuota> modeloOperacionesInterioresBienesInversion = null;
	private PresentationModel<BaseCuota> modeloImportacionesBienesCorrientes = null;
	private PresentationModel<BaseCuota> modeloImportacionesBienesInversion = null;
	private PresentationModel<BaseCuota> modeloRectificacionDeducciones = null;
	private PresentationModel<BaseCuota> modeloCompensacionRegimenEspecialAgriculturaGanaderiaPesca = null;
	private PresentationModel<BaseCuota> modeloRegularizacionCuotasSoportadasBienesInversion = null;
	private PresentationModel<BaseCuota> modeloRegularizacionCuotasSoportadasAntesInicioActividad = null;
	private PresentationModel<BaseCuota> modeloRegularizacionAplicacionPorcentajeProrrata = null;

	/* Liquidación Apartado IV Cálculo de la Liquidación. Resultado */
	private PresentationModel<Liquidacion> modeloLiquidacion = null;

	/* Liquidación Apartado V Información Adicional */
	private PresentationModel<InformacionAdicional> modeloInformacionAdicional = null;

	/**
	 * Hands the 420 module to BindingsComun. getModuloPA later casts the stored module back to
	 * ModuloPA420Impl, so it must stay of that type.
	 */
	public Bindings420(ModuloPA420Impl moduloPA420Impl) {
		super(moduloPA420Impl);
	}

	/**
	 * Creates a fresh declaration through the module and wraps it and every nested part it exposes
	 * in its own PresentationModel. Each sub-model wraps the object returned by a getter on that
	 * new declaration. At this point only the root bean gets a listener, the controller. The
	 * per-part listeners are added separately by addPropertyChangeListenerDeclaracion. This method
	 * must run before mapearObjetosAlFormulario and setDeclaracion, because both read every model
	 * created here.
	 */
	@Override
	public void crearModelosDatos() {
		// The returned declaration must have all its nested parts already created, since the
		// chained getters below would otherwise throw NullPointerException.
		Declaracion declaracion = getModuloPA().crearNuevaDeclaracion();
		modeloDeclaracion = new PresentationModel<Declaracion>(declaracion);
		// The listener added here is the inherited controller, read straight from the field.
		// removePropertyChangeListenerDeclaracion removes the same object through
		// getControladorPropertyChange.
		modeloDeclaracion.getBean().addPropertyChangeListener(
				controladorPropertyChange);

		/* Identificación del Modelo 420 */
		modeloOpcionesTributarias = new PresentationModel<OpcionesTributarias>(
				declaracion.getOpcionesTributarias());

		/*
		 * Liquidación Apartado IV Cálculo de la Liquidación. Cuotas de IGIC
		 * Devengado
		 */
		modeloIgicDevengado = new PresentationModel<IgicDevengado>(
				declaracion.getIgicDevengado());
		// Devengado sits one level below IgicDevengado and holds the six general-regime rows that
		// are wrapped next.
		modeloDevengado = new PresentationModel<Devengado>(declaracion
				.getIgicDevengado().getDevengado());
		// Row n of the general-regime panel (base text, rate combo and cuota text) is bound to
		// modeloBaseCuotaIgicDevengadon. The numbering must therefore stay aligned with
		// getDevengado01 to getDevengado06, here and in setDeclaracion.
		modeloBaseCuotaIgicDevengado1 = new PresentationModel<BaseCuota>(
				declaracion.getIgicDevengado().getDevengado().getDevengado01());
		modeloBaseCuotaIgicDevengado2 = new PresentationModel<BaseCuota>(
				declaracion.getIgicDevengado().getDevengado().getDevengado02());
		modeloBaseCuotaIgicDevengado3 = new PresentationModel<BaseCuota>(
				declaracion.getIgicDevengado().getDevengado().getDevengado03());
		modeloBaseCuotaIgicDevengado4 = new PresentationModel<BaseCuota>(
				declaracion.getIgicDevengado().getDevengado().getDevengado04());
		modeloBaseCuotaIgicDevengado5 = new PresentationModel<BaseCuota>(
				declaracion.getIgicDevengado().getDevengado().getDevengado05());
		modeloBaseCuotaIgicDevengado6 = new PresentationModel<BaseCuota>(
				declaracion.getIgicDevengado().getDevengado().getDevengado06());
		modeloOperacionesInversionSujetoPasivo = new PresentationModel<BaseCuota>(
				declaracion.getIgicDevengado()
						.getOperacionesInversionSujetoPasivo());
		modeloModificacionBasesCuotas = new PresentationModel<BaseCuota>(
				declaracion.getIgicDevengado().getModificacionBasesCuotas());
		modeloCuotasDevueltasRegimenViajeros = new PresentationModel<BaseCuota>(
				declaracion.getIgicDevengado()
						.getCuotasDevueltasRegimenViajeros());

		/*
		 * Liquidación Apartado IV Cálculo de la Liquidación. Cuotas de IGIC
		 * Deducibles
		 */
		modeloIgicDeducible = new PresentationModel<IgicDeducible>(
				declaracion.getIgicDeducible());

		// Each deducible row model wraps one BaseCuota from IgicDeducible. setDeclaracion repeats
		// these exact getters for a new declaration, so a row added here needs the matching
		// setBean line there, or it would keep showing the previous declaration's values.
		modeloOperacionesInterioresBienesCorrientes = new PresentationModel<BaseCuota>(
				declaracion.getIgicDeducible()
						.getIgicDeducibleOperacionesInterioresBienesCorrientes());

		modeloOperacionesInterioresBienesInversion = new PresentationModel<BaseCuota>(
				declaracion.getIgicDeducible()
						.getIgicDeducibleOperacionesInterioresBienesInversion());

		modeloImportacionesBienesCorrientes = new PresentationModel<BaseCuota>(
				declaracion.getIgicDeducible()
						.getIgicDeducibleImportacionesBienesCorrientes());

		modeloImportacionesBienesInversion = new PresentationModel<BaseCuota>(
				declaracion.getIgicDeducible()
						.getIgicDeducibleImportacionesBienesInversion());

		modeloRectificacionDeducciones = new PresentationModel<BaseCuota>(
				declaracion.getIgicDeducible().getRectificacionDeducciones());

		modeloCompensacionRegimenEspecialAgriculturaGanaderiaPesca = new PresentationModel<BaseCuota>(
				declaracion.getIgicDeducible()
						.getCompensacionRegimenEspecialAgriculturaGanaderiaPesca());

		modeloRegularizacionCuotasSoportadasBienesInversion = new PresentationModel<BaseCuota>(
				declaracion.getIgicDeducible()
						.getRegularizacionCuotasSoportadasBienesInversion());

		modeloRegularizacionCuotasSoportadasAntesInicioActividad = new PresentationModel<BaseCuota>(
				declaracion.getIgicDeducible()
						.getRegularizacionCuotasSoportadasAntesInicioActividad());

		modeloRegularizacionAplicacionPorcentajeProrrata = new PresentationModel<BaseCuota>(
				declaracion.getIgicDeducible()
						.getRegularizacionAplicacionPorcentajeProrrata());

		/* Liquidación Apartado IV Cálculo de la Liquidación. Resultado */
		modeloLiquidacion = new PresentationModel<Liquidacion>(
				declaracion.getLiquidacion());

		/* Liquidación Apartado V Información Adicional */
		modeloInformacionAdicional = new PresentationModel<InformacionAdicional>(
				declaracion.getInformacionAdicional());

		/* Liquidación Apartado VI REGIMEN ESPECIAL DEL CRITERIO DE CAJA */
		modeloOperacionesRECC = new PresentationModel<OperacionesRECC>(
				declaracion.getOperacionesRECC());

		// The RECC models are inherited fields. Entregas and adquisiciones each wrap one BaseCuota
		// of the RECC part created just above.
		modeloEntregasBienes = new PresentationModel<BaseCuota>(declaracion
				.getOperacionesRECC().getImportesEntregasBienesServiciosRecc());

		modeloAdquisionesBienes = new PresentationModel<BaseCuota>(declaracion
				.getOperacionesRECC()
				.getImportesAdquisicionesBienesServiciosRecc());

		/* Resultado IBANS */
		modeloIbanIngreso = new PresentationModel<Iban>(modeloDeclaracion
				.getBean().getIbanIngreso());

		// Both IBAN models read their beans through modeloDeclaracion.getBean(), which at this
		// point holds the declaration created at the top of this method.
		modeloIbanDevolucion = new PresentationModel<Iban>(modeloDeclaracion
				.getBean().getIbanDevolucion());

	}

	/**
	 * Sets input documents on text fields and registers components in the map returned by
	 * getComponentes. Each key is a four-digit section code, a colon and a field name. For
	 * base/cuota rows the name is BASE or CUOTA's nombre followed by the row's nombre, so the
	 * reverse-charge base is stored under "0200:" + BaseCuota.Campos.BASE.nombre +
	 * IgicDevengado.Campos.OPERACIONES_INVERSION_SUJETO_PASIVO.nombre. Some fields, such as the
	 * deducible total and the autoliquidation result, get a document but no key.
	 */
	@Override
	public void prepararComponentesFormulario() {
		// Subapartado 1 Datos Generales
		/* Identificación del Modelo 420 */
		getComponentes().put(
				"0100:" + DeclaracionBaseTributos.Campos.PERIODO.nombre,
				getJFrame().getPanelDatosGenerales()
						.getPanelPeriodoLiquidacion().getJcmbPeriodo());
		// TamMaximo limits the justificante field using the tamano and formato declared for that
		// field in DeclaracionBaseTributos.Campos. Changing the constant there therefore changes
		// what the field accepts.
		getJFrame().getPanelDatosGenerales().getPanelPeriodoLiquidacion()
				.getJtxfJustificante()
				.setDocument(
						new TamMaximo(
								DeclaracionBaseTributos.Campos.JUSTIFICANTE_COMPLEMENTARIA_SUSTITUTIVA.tamano,
								true,
								DeclaracionBaseTributos.Campos.JUSTIFICANTE_COMPLEMENTARIA_SUSTITUTIVA.formato));
		// The key reuses the same nombre that mapearObjetosAlFormulario passes to getModel for
		// this field. Map key and bean property therefore stay tied to one constant.
		getComponentes().put(
				"0100:"
						+ DeclaracionBaseTributos.Campos.JUSTIFICANTE_COMPLEMENTARIA_SUSTITUTIVA.nombre,
				getJFrame().getPanelDatosGenerales()
						.getPanelPeriodoLiquidacion().getJtxfJustificante());

		// The identification components are registered by the inherited helper under
		// SECCION_DATOS_IDENTIFICATIVOS rather than under a literal section code.
		PanelDatosIdentificativosyTributarios420 pdi = getJFrame()
				.getPanelDatosGenerales()
				.getPanelDatosIdentificativosyTributarios420();
		preparaComponentesDatosIdentificativos(ConstantesSeccionesComun.SECCION_DATOS_IDENTIFICATIVOS,
				pdi.getPanelDatosIdentificativos());

		// The tax option check boxes, the date field and the type combo all go under section 0100,
		// the same as the period fields above.
		PanelDatosTributarios420 pDatosTributarios = getJFrame()
				.getPanelDatosGenerales()
				.getPanelDatosIdentificativosyTributarios420()
				.getPanelDatosTributarios();
		getComponentes().put(
				"0100:"
						+ OpcionesTributarias.Campos.AUTOLIQUIDACION_CONJUNTA.nombre,
				pDatosTributarios.getJchkAutoliquidacionConjunta());
		getComponentes().put(
				"0100:"
						+ OpcionesTributarias.Campos.REGIMEN_ESPECIAL_CRITERIO_CAJA.nombre,
				pDatosTributarios.getJchkRegimenEspecialCriterioCaja());
		getComponentes().put(
				"0100:"
						+ OpcionesTributarias.Campos.DESTINATARIO_OPERACIONES_REGIMEN_ESPECIAL_CRITERIO_CAJA.nombre,
				pDatosTributarios
						.getJchkDestinatarioOperacionesRegimenEspecialCriterioCaja());
		getComponentes().put(
				"0100:"
						+ OpcionesTributarias.Campos.ENTIDAD_NO_ESTABLECIDA_CON_OBLIGACIONES_PERIODICAS.nombre,
				pDatosTributarios
						.getJchkEntidadNoEstablecidaConObligacionesPeriodicas());
		getComponentes().put(
				"0100:"
						+ OpcionesTributarias.Campos.CONCURSO_ACREEDORES.nombre,
				pDatosTributarios.getJchkConcursoAcreedores());
		// The date of the court order is limited the same way as the justificante, with tamano and
		// formato taken from FECHA_AUTO_CONCURSO_ACREEDORES.
		pDatosTributarios
				.getJtxfFechaAutoConcursoAcreedores()
				.setDocument(
						new TamMaximo(
								OpcionesTributarias.Campos.FECHA_AUTO_CONCURSO_ACREEDORES.tamano,
								true,
								OpcionesTributarias.Campos.FECHA_AUTO_CONCURSO_ACREEDORES.formato));
		getComponentes().put(
				"0100:"
						+ OpcionesTributarias.Campos.FECHA_AUTO_CONCURSO_ACREEDORES.nombre,
				pDatosTributarios.getJtxfFechaAutoConcursoAcreedores());
		getComponentes().put(
				"0100:"
						+ OpcionesTributarias.Campos.CODIGO_TIPO_AUTOLIQUIDACION_CONCURSO_ACREEDORES.nombre,
				pDatosTributarios
						.getJcmbCodigoTipoAutoliquidacionConcursoAcreedores());

		// Subapartado 2 IGIC DEVENGADO
		PanelIGICDevengado pDevengado = getJFrame().getPanelIGICDevengado();
		// The shared helper prepares the general-regime rows of the devengado panel. The
		// particular rows that follow are prepared by hand in this method.
		preparaComponentesDevengado(pDevengado, false, ConstantesSeccionesComun.SECCION_IGIC_DEVENGADO);
		// Every amount field here uses DocumentoNumerico with 12 and 2 as its second and third
		// arguments, the same numbers given to FormateadorDecimal in the bindings. The first
		// argument is false for these rows and true for the modification rows further on.
		pDevengado
				.getPanelDevengadoParticularModelo()
				.getJtxfOperacionesInversionSujetoPasivoBase()
				.setDocument(new DocumentoNumerico(false, 12, 2, false));
		getComponentes().put(
				"0200:" + BaseCuota.Campos.BASE.nombre
						+ IgicDevengado.Campos.OPERACIONES_INVERSION_SUJETO_PASIVO.nombre,
				pDevengado
						.getPanelDevengadoParticularModelo()
						.getJtxfOperacionesInversionSujetoPasivoBase());
		pDevengado
				.getPanelDevengadoParticularModelo()
				.getJtxfOperacionesInversionSujetoPasivoCuota()
				.setDocument(new DocumentoNumerico(false, 12, 2, false));
		getComponentes().put(
				"0200:" + BaseCuota.Campos.CUOTA.nombre
						+ IgicDevengado.Campos.OPERACIONES_INVERSION_SUJETO_PASIVO.nombre,
				pDevengado
						.getPanelDevengadoParticularModelo()
						.getJtxfOperacionesInversionSujetoPasivoCuota());
		// Modification of bases and cuotas passes true as the first DocumentoNumerico argument.
		// The rectification, regularization, total, difference, complementary and result fields
		// further down do the same.
		pDevengado.getPanelDevengadoParticularModelo()
				.getJtxfModificacionBases()
				.setDocument(new DocumentoNumerico(true, 12, 2, false));
		getComponentes().put(
				"0200:" + BaseCuota.Campos.BASE.nombre
						+ IgicDevengado.Campos.MODIFICACION_BASES_CUOTAS.nombre,
				pDevengado.getPanelDevengadoParticularModelo()
						.getJtxfModificacionBases());
		pDevengado.getPanelDevengadoParticularModelo()
				.getJtxfModificacionCuotas()
				.setDocument(new DocumentoNumerico(true, 12, 2, false));
		getComponentes().put(
				"0200:" + BaseCuota.Campos.CUOTA.nombre
						+ IgicDevengado.Campos.MODIFICACION_BASES_CUOTAS.nombre,
				pDevengado.getPanelDevengadoParticularModelo()
						.getJtxfModificacionCuotas());
		pDevengado.getPanelDevengadoParticularModelo()
				.getJtxfCuotasDevueltasRegimenViajerosBases()
				.setDocument(new DocumentoNumerico(false, 12, 2, false));
		getComponentes().put(
				"0200:" + BaseCuota.Campos.BASE.nombre
						+ IgicDevengado.Campos.CUOTAS_DEVUELTAS_REGIMEN_VIAJEROS.nombre,
				pDevengado.getPanelDevengadoParticularModelo()
						.getJtxfCuotasDevueltasRegimenViajerosBases());
		pDevengado.getPanelDevengadoParticularModelo()
				.getJtxfCuotasDevueltasRegimenViajeros()
				.setDocument(new DocumentoNumerico(false, 12, 2, false));
		getComponentes().put(
				"0200:" + BaseCuota.Campos.CUOTA.nombre
						+ IgicDevengado.Campos.CUOTAS_DEVUELTAS_REGIMEN_VIAJEROS.nombre,
				pDevengado.getPanelDevengadoParticularModelo()
						.getJtxfCuotasDevueltasRegimenViajeros());
		// Subapartado 3 IGIC DEDUCIBLE
		PanelIGICDeducible pDeducible = getJFrame().getPanelIGICDeducible();
		// Deducible rows are keyed under section 0210 and are built the same way as the devengado
		// keys: BASE or CUOTA nombre followed by the IgicDeducible field nombre.
		pDeducible
				.getJtxfIgicDeducibleOperacionesInterioresCorrientesBase()
				.setDocument(new DocumentoNumerico(false, 12, 2, false));
		getComponentes().put(
				"0210:" + BaseCuota.Campos.BASE.nombre
						+ IgicDeducible.Campos.IGIC_DEDUCIBLE_OPERACIONES_INTERIORES_BIENES_CORRIENTES.nombre,
				pDeducible.getJtxfIgicDeducibleOperacionesInterioresCorrientesBase());
		pDeducible
				.getJtxfIgicDeducibleOperacionesInterioresCorrientesCuota()
				.setDocument(new DocumentoNumerico(false, 12, 2, false));
		getComponentes().put(
				"0210:" + BaseCuota.Campos.CUOTA.nombre
						+ IgicDeducible.Campos.IGIC_DEDUCIBLE_OPERACIONES_INTERIORES_BIENES_CORRIENTES.nombre,
				pDeducible.getJtxfIgicDeducibleOperacionesInterioresCorrientesCuota());
		pDeducible
				.getJtxfIgicDeducibleOperacionesInterioresBienesInversionBase()
				.setDocument(new DocumentoNumerico(false, 12, 2, false));
		getComponentes().put(
				"0210:" + BaseCuota.Campos.BASE.nombre
						+ IgicDeducible.Campos.IGIC_DEDUCIBLE_OPERACIONES_INTERIORES_BIENES_INVERSION.nombre,
				pDeducible.getJtxfIgicDeducibleOperacionesInterioresBienesInversionBase());
		pDeducible
				.getJtxfIgicDeducibleOperacionesInterioresBienesInversionCuota()
				.setDocument(new DocumentoNumerico(false, 12, 2, false));
		getComponentes().put(
				"0210:" + BaseCuota.Campos.CUOTA.nombre
						+ IgicDeducible.Campos.IGIC_DEDUCIBLE_OPERACIONES_INTERIORES_BIENES_INVERSION.nombre,
				pDeducible.getJtxfIgicDeducibleOperacionesInterioresBienesInversionCuota());
		pDeducible
				.getJtxfIgicDeducibleImportacionesBienesCorrientesBase()
				.setDocument(new DocumentoNumerico(false, 12, 2, false));
		getComponentes().put(
				"0210:" + BaseCuota.Campos.BASE.nombre
						+ IgicDeducible.Campos.IGIC_DEDUCIBLE_IMPORTACIONES_BIENES_CORRIENTES.nombre,
				pDeducible.getJtxfIgicDeducibleImportacionesBienesCorrientesBase());
		pDeducible
				.getJtxfIgicDeducibleImportacionesBienesCorrientesCuota()
				.setDocument(new DocumentoNumerico(false, 12, 2, false));
		getComponentes().put(
				"0210:" + BaseCuota.Campos.CUOTA.nombre
						+ IgicDeducible.Campos.IGIC_DEDUCIBLE_IMPORTACIONES_BIENES_CORRIENTES.nombre,
				pDeducible.getJtxfIgicDeducibleImportacionesBienesCorrientesCuota());
		pDeducible
				.getJtxfIgicDeducibleImportacionesBienesInversionBase()
				.setDocument(new DocumentoNumerico(false, 12, 2, false));
		getComponentes().put(
				"0210:" + BaseCuota.Campos.BASE.nombre
						+ IgicDeducible.Campos.IGIC_DEDUCIBLE_IMPORTACIONES_BIENES_INVERSION.nombre,
				pDeducible.getJtxfIgicDeducibleImportacionesBienesInversionBase());
		pDeducible
				.getJtxfIgicDeducibleImportacionesBienesInversionCuota()
				.setDocument(new DocumentoNumerico(false, 12, 2, false));
		getComponentes().put(
				"0210:" + BaseCuota.Campos.CUOTA.nombre
						+ IgicDeducible.Campos.IGIC_DEDUCIBLE_IMPORTACIONES_BIENES_INVERSION.nombre,
				pDeducible.getJtxfIgicDeducibleImportacionesBienesInversionCuota());
		pDeducible.getJtxfRectificacionDeduccionesBase().setDocument(
				new DocumentoNumerico(true, 12, 2, false));
		getComponentes().put(
				"0210:" + BaseCuota.Campos.BASE.nombre
						+ IgicDeducible.Campos.RECTIFICACION_DEDUCCIONES.nombre,

				pDeducible.getJtxfRectificacionDeduccionesBase());
		pDeducible.getJtxfRectificacionDeduccionesCuota().setDocument(
				new DocumentoNumerico(true, 12, 2, false));
		getComponentes().put(
				"0210:" + BaseCuota.Campos.CUOTA.nombre
						+ IgicDeducible.Campos.RECTIFICACION_DEDUCCIONES.nombre,
				pDeducible.getJtxfRectificacionDeduccionesCuota());
		// The compensation and the three regularization rows have a single field each. Only a
		// CUOTA key is registered for them, matching the CUOTA-only bindings.
		pDeducible
				.getJtxfCompensacionRegimenEspecialAgriculturaGanaderiaPesca()
				.setDocument(new DocumentoNumerico(false, 12, 2, false));

		getComponentes().put(
				"0210:" + BaseCuota.Campos.CUOTA.nombre
						+ IgicDeducible.Campos.COMPENSACION_REGIMEN_ESPECIAL_AGRICULTURA_GANADERIA_PESCA.nombre,
				pDeducible.getJtxfCompensacionRegimenEspecialAgriculturaGanaderiaPesca());

		pDeducible.getJtxfRegularizacionCuotasSoportadasBienesInversion()
				.setDocument(new DocumentoNumerico(true, 12, 2, false));
		getComponentes().put(
				"0210:" + BaseCuota.Campos.CUOTA.nombre
						+ IgicDeducible.Campos.REGULARIZACION_CUOTAS_SOPORTADAS_BIENES_INVERSION.nombre,
				pDeducible.getJtxfRegularizacionCuotasSoportadasBienesInversion());

		pDeducible
				.getJtxfRegularizacionCuotasSoportadasAntesInicioActividad()
				.setDocument(new DocumentoNumerico(true, 12, 2, false));
		getComponentes().put(
				"0210:" + BaseCuota.Campos.CUOTA.nombre
						+ IgicDeducible.Campos.REGULARIZACION_CUOTAS_SOPORTADAS_ANTES_INICIO_ACTIVIDAD.nombre,
				pDeducible.getJtxfRegularizacionCuotasSoportadasAntesInicioActividad());

		pDeducible.getJtxfRegularizacionAplicacionPorcentajeProrrata()
				.setDocument(new DocumentoNumerico(true, 12, 2, false));
		getComponentes().put(
				"0210:" + BaseCuota.Campos.CUOTA.nombre
						+ IgicDeducible.Campos.REGULARIZACION_APLICACION_PORCENTAJE_PRORRATA.nombre,
				pDeducible.getJtxfRegularizacionAplicacionPorcentajeProrrata());

		// The total of deducible cuotas gets a document but no map key. Its value is filled by the
		// binding to TOTAL_CUOTAS_DEDUCIBLES in mapearObjetosAlFormulario.
		pDeducible.getJtxfTotalCuotasDeducibles().setDocument(
				new DocumentoNumerico(true, 12, 2, false));
		pDeducible.getJtxfDiferencia().setDocument(
				new DocumentoNumerico(true, 12, 2, false));
		// Diferencia and the next three liquidation amounts use section 0212 with plain
		// Liquidacion names, since each is a single value rather than a base/cuota pair.
		getComponentes().put(
				"0212:" + Liquidacion.Campos.DIFERENCIA.nombre,
				pDeducible.getJtxfDiferencia());

		pDeducible.getJtxfRegularizacionCuotasArticulo2285().setDocument(
				new DocumentoNumerico(false, 12, 2, false));
		getComponentes().put(
				"0212:"
						+ Liquidacion.Campos.REGULARIZACION_CUOTAS_ARTICULO_22_8_5.nombre,
				pDeducible.getJtxfRegularizacionCuotasArticulo2285());

		pDeducible.getJtxfCuotasIgicACompensarPeriodosAnteriores()
				.setDocument(new DocumentoNumerico(false, 12, 2, false));
		getComponentes().put(
				"0212:"
						+ Liquidacion.Campos.CUOTAS_IGIC_A_COMPENSAR_PERIODOS_ANTERIORES.nombre,
				pDeducible.getJtxfCuotasIgicACompensarPeriodosAnteriores());

		pDeducible.getJtxfADeducirAutoliquidacionComplementaria()
				.setDocument(new DocumentoNumerico(true, 12, 2, false));

		getComponentes().put(
				"0212:"
						+ Liquidacion.Campos.A_DEDUCIR_AUTOLIQUIDACION_COMPLEMENTARIA.nombre,
				pDeducible.getJtxfADeducirAutoliquidacionComplementaria());
		// Like the deducible total, the autoliquidation result gets a document but no key in the
		// component map.
		pDeducible.getJtxfResultadoAutoliquidacion().setDocument(
				new DocumentoNumerico(true, 12, 2, false));

		// Subapartado 4 INFORMACION ADICIONAL
		PanelInformacionAdicional pAdicional = getJFrame()
				.getPanelInformacionAdicionalYResultado()
				.getPanelInformacionAdicional();
		// The additional information panel is reached through PanelInformacionAdicionalYResultado.
		// Its two amounts are keyed under 0213 with InformacionAdicional names.
		pAdicional.getJtxfExportacionesYOperacionesAsimiladas().setDocument(
				new DocumentoNumerico(true, 12, 2, false));
		getComponentes().put(
				"0213:"
						+ InformacionAdicional.Campos.EXPORTACIONES_Y_OPERACIONES_ASIMILADAS.nombre,
				pAdicional.getJtxfExportacionesYOperacionesAsimiladas());

		pAdicional
				.getJtxfOperacionesNoSujetasOConInversionSujetoPasivoDerechoDeduccion()
				.setDocument(new DocumentoNumerico(true, 12, 2, false));
		getComponentes().put(
				"0213:"
						+ InformacionAdicional.Campos.OPERACIONES_NO_SUJETAS_O_CON_INVERSION_SUJETO_PASIVO_DERECHO_DEDUCCION.nombre,
				pAdicional.getJtxfOperacionesNoSujetasOConInversionSujetoPasivoDerechoDeduccion());

		// Subapartado 5 Datos RECC
		PanelDatosCriterioCaja pRCC = getJFrame()
				.getPanelInformacionAdicionalYResultado()
				.getPanelDatosCriterioCaja();
		// RECC base/cuota pairs use section 0214 and OperacionesRECC names. All four of their
		// fields take false as the first DocumentoNumerico argument.
		pRCC.getJtxfImportesEntregasBienesServiciosReccBase().setDocument(
				new DocumentoNumerico(false, 12, 2, false));
		getComponentes().put(
				"0214:" + BaseCuota.Campos.BASE.nombre
						+ OperacionesRECC.Campos.IMPORTES_ENTREGAS_BIENES_SERVICIOS.nombre,
				pRCC.getJtxfImportesEntregasBienesServiciosReccBase());
		pRCC.getJtxfImportesEntregasBienesServiciosReccCuota().setDocument(
				new DocumentoNumerico(false, 12, 2, false));
		getComponentes().put(
				"0214:" + BaseCuota.Campos.CUOTA.nombre
						+ OperacionesRECC.Campos.IMPORTES_ENTREGAS_BIENES_SERVICIOS.nombre,
				pRCC.getJtxfImportesEntregasBienesServiciosReccCuota());

		pRCC.getJtxfImportesAdquisicionesBienesServiciosReccBase()
				.setDocument(new DocumentoNumerico(false, 12, 2, false));
		getComponentes().put(
				"0214:" + BaseCuota.Campos.BASE.nombre
						+ OperacionesRECC.Campos.IMPORTES_ADQUISICIONES_BIENES_SERVICIOS.nombre,
				pRCC.getJtxfImportesAdquisicionesBienesServiciosReccBase());
		pRCC.getJtxfImportesAdquisicionesBienesServiciosReccCuota()
				.setDocument(new DocumentoNumerico(false, 12, 2, false));
		getComponentes().put(
				"0214:" + BaseCuota.Campos.CUOTA.nombre
						+ OperacionesRECC.Campos.IMPORTES_ADQUISICIONES_BIENES_SERVICIOS.nombre,
				pRCC.getJtxfImportesAdquisicionesBienesServiciosReccCuota());

		/* Panel Cálculo de la Liquidación/Resultado */
		preparaComponentesResultado(ConstantesSeccionesComun.SECCION_RESULTADO, getJFrame()
				.getPanelInformacionAdicionalYResultado().getPanelResultado());

	}

	/**
	 * Binds each component to a value model of the presentation models. Text fields use
	 * Bindings.bind with commitOnFocusLost true, so typed text reaches the bean only when the
	 * field loses focus. Amount fields go through a string converter built on one
	 * FormateadorDecimal(12, 2), and combos go through ComboBoxAdapter with lists read from the
	 * module. The method declares ModeloComunException and catches nothing, so a failed list read
	 * stops the binding at that point.
	 */
	@Override
	public void mapearObjetosAlFormulario() throws ModeloComunException {
		// A single flag is passed to every text binding, so every text field commits on focus loss
		// rather than on each edit.
		boolean commitOnFocusLost = true;
		// Subpartado 1 Datos generales
		/* Identificación del Modelo 420 */
		Bindings.bind(
				getJFrame().getPanelDatosGenerales()
						.getPanelPeriodoLiquidacion().getJtxfEjercicio(),
				modeloDeclaracion
						.getModel(DeclaracionBaseTributos.Campos.EJERCICIO.nombre),
				commitOnFocusLost);
		// The period combo offers the quarterly periods list read from the module, and its
		// selection is written to the declaration's PERIODO property.
		new ComboBoxAdapter(getModuloPA().leerItems(ItemsTributos.ITEM_PERIODOS_TRIMESTRALES),
				getJFrame().getPanelDatosGenerales()
						.getPanelPeriodoLiquidacion().getJcmbPeriodo(),
				modeloDeclaracion
						.getModel(DeclaracionBaseTributos.Campos.PERIODO.nombre));
		// Check boxes are bound without the commit flag, so their selection reaches the model as
		// soon as it changes.
		Bindings.bind(getJFrame().getPanelDatosGenerales()
				.getPanelPeriodoLiquidacion().getJchkComplementaria(),
				modeloDeclaracion
						.getModel(DeclaracionBaseTributos.Campos.COMPLEMENTARIA.nombre));
		Bindings.bind(
				getJFrame().getPanelDatosGenerales()
						.getPanelPeriodoLiquidacion().getJtxfJustificante(),
				modeloDeclaracion
						.getModel(DeclaracionBaseTributos.Campos.JUSTIFICANTE_COMPLEMENTARIA_SUSTITUTIVA.nombre),
				commitOnFocusLost);

		PanelDatosIdentificativos pDatosIdentificativos = getJFrame()
				.getPanelDatosIdentificativos();
		// Identification and address fields bind straight to modeloDeclaracion using
		// DatosPersonales and Direccion property names. The Declaracion bean itself must therefore
		// expose properties with those names.
		Bindings.bind(pDatosIdentificativos.getJtxfNif(),
				modeloDeclaracion.getModel(DatosPersonales.Campos.NIF.nombre),
				commitOnFocusLost);
		Bindings.bind(
				pDatosIdentificativos.getJtxfNombre(),
				modeloDeclaracion.getModel(DatosPersonales.Campos.NOMBRE.nombre),
				commitOnFocusLost);

		new ComboBoxAdapter(getModuloPA().leerItems(ItemsTributos.ITEM_SIGLAS),
				pDatosIdentificativos.getJcmbTipoVia(),
				modeloDeclaracion.getModel(Direccion.Campos.COD_SIGLA.nombre));
		Bindings.bind(
				pDatosIdentificativos.getJtxfNombreVia(),
				modeloDeclaracion.getModel(Direccion.Campos.NOMBRE_VIA.nombre),
				commitOnFocusLost);
		Bindings.bind(
				pDatosIdentificativos.getJtxfNumero(),
				modeloDeclaracion.getModel(Direccion.Campos.NUMERO.nombre),

				commitOnFocusLost);
		Bindings.bind(
				pDatosIdentificativos.getJtxfEscalera(),
				modeloDeclaracion
						.getModel(Direccion.Campos.ESCALERA.nombre),
				commitOnFocusLost);
		Bindings.bind(
				pDatosIdentificativos.getJtxfPiso(),
				modeloDeclaracion.getModel(Direccion.Campos.PISO.nombre),
				commitOnFocusLost);

		Bindings.bind(
				pDatosIdentificativos.getJtxfPuerta(),
				modeloDeclaracion
						.getModel(Direccion.Campos.PUERTA.nombre),
				commitOnFocusLost);
		Bindings.bind(
				pDatosIdentificativos.getJtxfTelefono(),
				modeloDeclaracion
						.getModel(Direccion.Campos.TELEFONO.nombre),
				commitOnFocusLost);

		// The province list is read in full once, here. The postal code and municipality lists
		// depend on the current declaration and are loaded in setDeclaracion instead.
		new ComboBoxAdapter(getModuloPA().obtenerListaProvincias(),
				pDatosIdentificativos.getJcmbProvincia(),
				modeloDeclaracion.getModel(Direccion.Campos.COD_PROVINCIA.nombre));
		// A single item with a null code is the shared starting list of both dependent combos.
		// setDeclaracion replaces their items with lists read for the declaration's municipality
		// and province.
		Item[] items = { new Item(null, "") };

		// This adapter is kept in an inherited field because setDeclaracion changes its items
		// later. Most other adapters in this method are created and not stored.
		cbaCodigoPostal = new ComboBoxAdapter(items,
				pDatosIdentificativos.getJcmbCodPostal(),
				modeloDeclaracion.getModel(Direccion.Campos.COD_POSTAL.nombre));

		cbaMunicipio = new ComboBoxAdapter(items,
				pDatosIdentificativos.getJcmbMunicipio(),
				modeloDeclaracion.getModel(Direccion.Campos.COD_MUNICIPIO.nombre));
		Bindings.bind(pDatosIdentificativos.getJtxfFax(),
				modeloDeclaracion.getModel(Direccion.Campos.FAX.nombre),
				commitOnFocusLost);

		/* Opciones tributarias */
		PanelDatosTributarios420 pOpciones = getJFrame()
				.getPanelDatosTributarios();
		// The tax option components bind to modeloOpcionesTributarias through the same
		// OpcionesTributarias names that serve as keys in prepararComponentesFormulario.
		Bindings.bind(
				pOpciones.getJchkAutoliquidacionConjunta(),
				modeloOpcionesTributarias
						.getModel(OpcionesTributarias.Campos.AUTOLIQUIDACION_CONJUNTA.nombre));
		Bindings.bind(
				pOpciones.getJchkRegimenEspecialCriterioCaja(),
				modeloOpcionesTributarias
						.getModel(OpcionesTributarias.Campos.REGIMEN_ESPECIAL_CRITERIO_CAJA.nombre));
		Bindings.bind(
				pOpciones.getJchkDestinatarioOperacionesRegimenEspecialCriterioCaja(),
				modeloOpcionesTributarias
						.getModel(OpcionesTributarias.Campos.DESTINATARIO_OPERACIONES_REGIMEN_ESPECIAL_CRITERIO_CAJA.nombre));
		Bindings.bind(
				pOpciones.getJchkEntidadNoEstablecidaConObligacionesPeriodicas(),
				modeloOpcionesTributarias
						.getModel(OpcionesTributarias.Campos.ENTIDAD_NO_ESTABLECIDA_CON_OBLIGACIONES_PERIODICAS.nombre));
		Bindings.bind(pOpciones.getJchkConcursoAcreedores(),
				modeloOpcionesTributarias
						.getModel(OpcionesTributarias.Campos.CONCURSO_ACREEDORES.nombre));
		Bindings.bind(
				pOpciones.getJtxfFechaAutoConcursoAcreedores(),
				modeloOpcionesTributarias
						.getModel(OpcionesTributarias.Campos.FECHA_AUTO_CONCURSO_ACREEDORES.nombre),
				commitOnFocusLost);
		new ComboBoxAdapter(getModuloPA().leerItems(ItemsTributos.ITEM_TIPO_CONCURSO_ACREEDORES),
				pOpciones.getJcmbCodigoTipoAutoliquidacionConcursoAcreedores(),
				modeloOpcionesTributarias
						.getModel(OpcionesTributarias.Campos.CODIGO_TIPO_AUTOLIQUIDACION_CONCURSO_ACREEDORES.nombre));

		// One Format instance serves every amount converter below. Each converter formats the bean
		// value for display and parses typed text back through it, so all amounts share the 12 and
		// 2 arguments.
		Format format = new FormateadorDecimal(12, 2);
		// Subapartado 2 IGIC DEVENGADO
		PanelIGICDevengado pDevengado = getJFrame().getPanelIGICDevengado();
		// base cuota devengado
		Bindings.bind(
				pDevengado.getPanelBasesCuotasDevengadasRegimenGeneral()
						.getJtxfIgicDevengadoBase01(),
				ConverterFactory.createStringConverter(
						modeloBaseCuotaIgicDevengado1
								.getModel(BaseCuota.Campos.BASE.nombre),
						format), commitOnFocusLost);

		Bindings.bind(
				pDevengado.getPanelBasesCuotasDevengadasRegimenGeneral()
						.getJtxfIgicDevengadoBase02(),
				ConverterFactory.createStringConverter(
						modeloBaseCuotaIgicDevengado2
								.getModel(BaseCuota.Campos.BASE.nombre),
						format), commitOnFocusLost);

		Bindings.bind(
				pDevengado.getPanelBasesCuotasDevengadasRegimenGeneral()
						.getJtxfIgicDevengadoBase03(),
				ConverterFactory.createStringConverter(
						modeloBaseCuotaIgicDevengado3
								.getModel(BaseCuota.Campos.BASE.nombre),
						format), commitOnFocusLost);

		Bindings.bind(
				pDevengado.getPanelBasesCuotasDevengadasRegimenGeneral()
						.getJtxfIgicDevengadoBase04(),
				ConverterFactory.createStringConverter(
						modeloBaseCuotaIgicDevengado4
								.getModel(BaseCuota.Campos.BASE.nombre),
						format), commitOnFocusLost);

		Bindings.bind(
				pDevengado.getPanelBasesCuotasDevengadasRegimenGeneral()
						.getJtxfIgicDevengadoBase05(),
				ConverterFactory.createStringConverter(
						modeloBaseCuotaIgicDevengado5
								.getModel(BaseCuota.Campos.BASE.nombre),
						format), commitOnFocusLost);
		Bindings.bind(
				pDevengado.getPanelBasesCuotasDevengadasRegimenGeneral()
						.getJtxfIgicDevengadoBase06(),
				ConverterFactory.createStringConverter(
						modeloBaseCuotaIgicDevengado6
								.getModel(BaseCuota.Campos.BASE.nombre),
						format), commitOnFocusLost);
		// The list of tax rates is read once and shared by the six rate combos. Each combo is
		// bound to the TIPO_GRAVAMEN property of its own row's model.
		List<Item> listaTiposGravamen = getModuloPA().leerItems(
				ItemsTributos.ITEM_TIPOSGRAVAMEN);
		new ComboBoxAdapter(
				listaTiposGravamen,
				pDevengado.getPanelBasesCuotasDevengadasRegimenGeneral()
						.getJcmbTipo01(),
				modeloBaseCuotaIgicDevengado1
						.getModel(BaseCuota.Campos.TIPO_GRAVAMEN.nombre));
		new ComboBoxAdapter(
				listaTiposGravamen,
				pDevengado.getPanelBasesCuotasDevengadasRegimenGeneral()
						.getJcmbTipo02(),
				modeloBaseCuotaIgicDevengado2
						.getModel(BaseCuota.Campos.TIPO_GRAVAMEN.nombre));
		new ComboBoxAdapter(
				listaTiposGravamen,
				pDevengado.getPanelBasesCuotasDevengadasRegimenGeneral()
						.getJcmbTipo03(),
				modeloBaseCuotaIgicDevengado3
						.getModel(BaseCuota.Campos.TIPO_GRAVAMEN.nombre));
		new ComboBoxAdapter(
				listaTiposGravamen,
				pDevengado.getPanelBasesCuotasDevengadasRegimenGeneral()
						.getJcmbTipo04(),
				modeloBaseCuotaIgicDevengado4
						.getModel(BaseCuota.Campos.TIPO_GRAVAMEN.nombre));
		new ComboBoxAdapter(
				listaTiposGravamen,
				pDevengado.getPanelBasesCuotasDevengadasRegimenGeneral()
						.getJcmbTipo05(),
				modeloBaseCuotaIgicDevengado5
						.getModel(BaseCuota.Campos.TIPO_GRAVAMEN.nombre));
		new ComboBoxAdapter(
				listaTiposGravamen,
				pDevengado.getPanelBasesCuotasDevengadasRegimenGeneral()
						.getJcmbTipo06(),
				modeloBaseCuotaIgicDevengado6
						.getModel(BaseCuota.Campos.TIPO_GRAVAMEN.nombre));

		// The cuota fields of rows 1 to 6 bind to the CUOTA property of the same row models as the
		// base fields and rate combos above. A row's three components therefore always edit one
		// BaseCuota bean.
		Bindings.bind(
				pDevengado.getPanelBasesCuotasDevengadasRegimenGeneral()
						.getJtxfIgicDevengadoCuota01(),
				ConverterFactory.createStringConverter(
						modeloBaseCuotaIgicDevengado1
								.getModel(BaseCuota.Campos.CUOTA.nombre),
						format), commitOnFocusLost);

		Bindings.bind(
				pDevengado.getPanelBasesCuotasDevengadasRegimenGeneral()
						.getJtxfIgicDevengadoCuota02(),
				ConverterFactory.createStringConverter(
						modeloBaseCuotaIgicDevengado2
								.getModel(BaseCuota.Campos.CUOTA.nombre),
						format), commitOnFocusLost);

		Bindings.bind(
				pDevengado.getPanelBasesCuotasDevengadasRegimenGeneral()
						.getJtxfIgicDevengadoCuota03(),
				ConverterFactory.createStringConverter(
						modeloBaseCuotaIgicDevengado3
								.getModel(BaseCuota.Campos.CUOTA.nombre),
						format), commitOnFocusLost);

		Bindings.bind(
				pDevengado.getPanelBasesCuotasDevengadasRegimenGeneral()
						.getJtxfIgicDevengadoCuota04(),
				ConverterFactory.createStringConverter(
						modeloBaseCuotaIgicDevengado4
								.getModel(BaseCuota.Campos.CUOTA.nombre),
						format), commitOnFocusLost);

		Bindings.bind(
				pDevengado.getPanelBasesCuotasDevengadasRegimenGeneral()
						.getJtxfIgicDevengadoCuota05(),
				ConverterFactory.createStringConverter(
						modeloBaseCuotaIgicDevengado5
								.getModel(BaseCuota.Campos.CUOTA.nombre),
						format), commitOnFocusLost);
		Bindings.bind(
				pDevengado.getPanelBasesCuotasDevengadasRegimenGeneral()
						.getJtxfIgicDevengadoCuota06(),
				ConverterFactory.createStringConverter(
						modeloBaseCuotaIgicDevengado6
								.getModel(BaseCuota.Campos.CUOTA.nombre),
						format), commitOnFocusLost);

		// The particular devengado rows bind base and cuota to their own models. The documents
		// limiting their input were set earlier in prepararComponentesFormulario.
		Bindings.bind(
				pDevengado.getPanelDevengadoParticularModelo()
						.getJtxfOperacionesInversionSujetoPasivoBase(),
				ConverterFactory.createStringConverter(
						modeloOperacionesInversionSujetoPasivo
								.getModel(BaseCuota.Campos.BASE.nombre),
						format), commitOnFocusLost);

		Bindings.bind(
				pDevengado.getPanelDevengadoParticularModelo()
						.getJtxfOperacionesInversionSujetoPasivoCuota(),
				ConverterFactory.createStringConverter(
						modeloOperacionesInversionSujetoPasivo
								.getModel(BaseCuota.Campos.CUOTA.nombre),
						format), commitOnFocusLost);

		Bindings.bind(
				pDevengado.getPanelDevengadoParticularModelo()
						.getJtxfModificacionBases(),
				ConverterFactory.createStringConverter(
						modeloModificacionBasesCuotas
								.getModel(BaseCuota.Campos.BASE.nombre),
						format), commitOnFocusLost);

		Bindings.bind(
				pDevengado.getPanelDevengadoParticularModelo()
						.getJtxfModificacionCuotas(),
				ConverterFactory.createStringConverter(
						modeloModificacionBasesCuotas
								.getModel(BaseCuota.Campos.CUOTA.nombre),
						format), commitOnFocusLost);

		Bindings.bind(
				pDevengado.getPanelDevengadoParticularModelo()
						.getJtxfCuotasDevueltasRegimenViajerosBases(),
				ConverterFactory.createStringConverter(
						modeloCuotasDevueltasRegimenViajeros
								.getModel(BaseCuota.Campos.BASE.nombre), format),
				commitOnFocusLost);

		Bindings.bind(
				pDevengado.getPanelDevengadoParticularModelo()
						.getJtxfCuotasDevueltasRegimenViajeros(),
				ConverterFactory.createStringConverter(
						modeloCuotasDevueltasRegimenViajeros
								.getModel(BaseCuota.Campos.CUOTA.nombre), format),
				commitOnFocusLost);
		// The devengado total binds to a property of IgicDevengado itself rather than to any row
		// model.
		Bindings.bind(
				pDevengado.getPanelTotalCuotasDevengadas()
						.getJtxfTotalCuotasDevengadas(),
				ConverterFactory.createStringConverter(
						modeloIgicDevengado
								.getModel(IgicDevengado.Campos.TOTAL_CUOTAS_DEVENGADAS.nombre),
						format), commitOnFocusLost);

		// Subapartado 3 IGIC DEDUCIBLE
		PanelIGICDeducible pDeducible = getJFrame().getPanelIGICDeducible();

		// Base cuota igic deducible
		Bindings.bind(
				pDeducible
						.getJtxfIgicDeducibleOperacionesInterioresCorrientesBase(),
				ConverterFactory.createStringConverter(
						modeloOperacionesInterioresBienesCorrientes
								.getModel(BaseCuota.Campos.BASE.nombre), format),
				commitOnFocusLost);
		Bindings.bind(
				pDeducible
						.getJtxfIgicDeducibleOperacionesInterioresCorrientesCuota(),
				ConverterFactory.createStringConverter(
						modeloOperacionesInterioresBienesCorrientes
								.getModel(BaseCuota.Campos.CUOTA.nombre), format),
				commitOnFocusLost);

		Bindings.bind(
				pDeducible
						.getJtxfIgicDeducibleOperacionesInterioresBienesInversionBase(),
				ConverterFactory.createStringConverter(
						modeloOperacionesInterioresBienesInversion
								.getModel(BaseCuota.Campos.BASE.nombre), format),
				commitOnFocusLost);
		Bindings.bind(
				pDeducible
						.getJtxfIgicDeducibleOperacionesInterioresBienesInversionCuota(),
				ConverterFactory.createStringConverter(
						modeloOperacionesInterioresBienesInversion
								.getModel(BaseCuota.Campos.CUOTA.nombre), format),
				commitOnFocusLost);

		Bindings.bind(pDeducible
				.getJtxfIgicDeducibleImportacionesBienesCorrientesBase(),
				ConverterFactory.createStringConverter(
						modeloImportacionesBienesCorrientes
								.getModel(BaseCuota.Campos.BASE.nombre), format),
				commitOnFocusLost);
		Bindings.bind(pDeducible
				.getJtxfIgicDeducibleImportacionesBienesCorrientesCuota(),
				ConverterFactory.createStringConverter(
						modeloImportacionesBienesCorrientes
								.getModel(BaseCuota.Campos.CUOTA.nombre), format),
				commitOnFocusLost);

		Bindings.bind(pDeducible
				.getJtxfIgicDeducibleImportacionesBienesInversionBase(),
				ConverterFactory.createStringConverter(
						modeloImportacionesBienesInversion
								.getModel(BaseCuota.Campos.BASE.nombre), format),
				commitOnFocusLost);
		Bindings.bind(pDeducible
				.getJtxfIgicDeducibleImportacionesBienesInversionCuota(),
				ConverterFactory.createStringConverter(
						modeloImportacionesBienesInversion
								.getModel(BaseCuota.Campos.CUOTA.nombre), format),
				commitOnFocusLost);

		// Rectification binds both base and cuota. The four rows after it bind only their CUOTA
		// property.
		Bindings.bind(pDeducible.getJtxfRectificacionDeduccionesBase(),
				ConverterFactory.createStringConverter(
						modeloRectificacionDeducciones
								.getModel(BaseCuota.Campos.BASE.nombre), format),
				commitOnFocusLost);
		Bindings.bind(pDeducible.getJtxfRectificacionDeduccionesCuota(),
				ConverterFactory.createStringConverter(
						modeloRectificacionDeducciones
								.getModel(BaseCuota.Campos.CUOTA.nombre), format),
				commitOnFocusLost);

		Bindings.bind(
				pDeducible
						.getJtxfCompensacionRegimenEspecialAgriculturaGanaderiaPesca(),
				ConverterFactory
						.createStringConverter(
								modeloCompensacionRegimenEspecialAgriculturaGanaderiaPesca
										.getModel(BaseCuota.Campos.CUOTA.nombre),
								format), commitOnFocusLost);

		Bindings.bind(
				pDeducible
						.getJtxfRegularizacionCuotasSoportadasBienesInversion(),
				ConverterFactory
						.createStringConverter(
								modeloRegularizacionCuotasSoportadasBienesInversion
										.getModel(BaseCuota.Campos.CUOTA.nombre),
								format), commitOnFocusLost);

		Bindings.bind(
				pDeducible
						.getJtxfRegularizacionCuotasSoportadasAntesInicioActividad(),
				ConverterFactory
						.createStringConverter(
								modeloRegularizacionCuotasSoportadasAntesInicioActividad
										.getModel(BaseCuota.Campos.CUOTA.nombre),
								format), commitOnFocusLost);

		Bindings.bind(
				pDeducible
						.getJtxfRegularizacionAplicacionPorcentajeProrrata(),
				ConverterFactory
						.createStringConverter(
								modeloRegularizacionAplicacionPorcentajeProrrata
										.getModel(BaseCuota.Campos.CUOTA.nombre),
								format), commitOnFocusLost);

		Bindings.bind(
				pDeducible.getJtxfTotalCuotasDeducibles(),
				ConverterFactory.createStringConverter(
						modeloIgicDeducible
								.getModel(IgicDeducible.Campos.TOTAL_CUOTAS_DEDUCIBLES.nombre),
						format), commitOnFocusLost);

		// Diferencia and the next three amounts bind to modeloLiquidacion. The final result binds
		// instead to the RESULTADO_AUTOLIQUIDACION property of the declaration.
		Bindings.bind(pDeducible.getJtxfDiferencia(), ConverterFactory
				.createStringConverter(
						modeloLiquidacion
								.getModel(Liquidacion.Campos.DIFERENCIA.nombre),
						format), commitOnFocusLost);

		Bindings.bind(
				pDeducible.getJtxfRegularizacionCuotasArticulo2285(),
				ConverterFactory.createStringConverter(
						modeloLiquidacion
								.getModel(Liquidacion.Campos.REGULARIZACION_CUOTAS_ARTICULO_22_8_5.nombre),
						format), commitOnFocusLost);

		Bindings.bind(
				pDeducible.getJtxfCuotasIgicACompensarPeriodosAnteriores(),
				ConverterFactory.createStringConverter(
						modeloLiquidacion
								.getModel(Liquidacion.Campos.CUOTAS_IGIC_A_COMPENSAR_PERIODOS_ANTERIORES.nombre),
						format), commitOnFocusLost);

		Bindings.bind(
				pDeducible.getJtxfADeducirAutoliquidacionComplementaria(),
				ConverterFactory.createStringConverter(
						modeloLiquidacion
								.getModel(Liquidacion.Campos.A_DEDUCIR_AUTOLIQUIDACION_COMPLEMENTARIA.nombre),
						format), commitOnFocusLost);

		Bindings.bind(
				pDeducible.getJtxfResultadoAutoliquidacion(),
				ConverterFactory.createStringConverter(
						modeloDeclaracion
								.getModel(DeclaracionBaseTributos.Campos.RESULTADO_AUTOLIQUIDACION.nombre),
						format), commitOnFocusLost);
		// Subapartado 4 INFORMACION ADICIONAL
		PanelInformacionAdicionalYResultado pAdicional = getJFrame()
				.getPanelInformacionAdicionalYResultado();
		// The additional information amounts reach modeloInformacionAdicional through the
		// sub-panel of the combined information and result panel.
		Bindings.bind(
				pAdicional.getPanelInformacionAdicional()
						.getJtxfExportacionesYOperacionesAsimiladas(),
				ConverterFactory
						.createStringConverter(
								modeloInformacionAdicional
										.getModel(InformacionAdicional.Campos.EXPORTACIONES_Y_OPERACIONES_ASIMILADAS.nombre),
								format), commitOnFocusLost);

		Bindings.bind(
				pAdicional.getPanelInformacionAdicional()
						.getJtxfOperacionesNoSujetasOConInversionSujetoPasivoDerechoDeduccion(),
				ConverterFactory
						.createStringConverter(
								modeloInformacionAdicional
										.getModel(InformacionAdicional.Campos.OPERACIONES_NO_SUJETAS_O_CON_INVERSION_SUJETO_PASIVO_DERECHO_DEDUCCION.nombre),
								format), commitOnFocusLost);

		// RECC
		// base cuota devengado operaciones entrega bienes servicios
		Bindings.bind(
				pAdicional.getPanelDatosCriterioCaja()
						.getJtxfImportesEntregasBienesServiciosReccBase(),
				ConverterFactory.createStringConverter(modeloEntregasBienes
						.getModel(BaseCuota.Campos.BASE.nombre), format),
				commitOnFocusLost);

		Bindings.bind(
				pAdicional.getPanelDatosCriterioCaja()
						.getJtxfImportesEntregasBienesServiciosReccCuota(),
				ConverterFactory.createStringConverter(modeloEntregasBienes
						.getModel(BaseCuota.Campos.CUOTA.nombre), format),
				commitOnFocusLost);

		// base cuota adquisiciones bienes servicios
		Bindings.bind(
				pAdicional.getPanelDatosCriterioCaja()
						.getJtxfImportesAdquisicionesBienesServiciosReccBase(),
				ConverterFactory.createStringConverter(modeloAdquisionesBienes
						.getModel(BaseCuota.Campos.BASE.nombre), format),
				commitOnFocusLost);

		Bindings.bind(
				pAdicional
						.getPanelDatosCriterioCaja()
						.getJtxfImportesAdquisicionesBienesServiciosReccCuota(),
				ConverterFactory.createStringConverter(modeloAdquisionesBienes
						.getModel(BaseCuota.Campos.CUOTA.nombre), format),
				commitOnFocusLost);

		/* Panel Cálculo de la Liquidación/Resultado */
		PanelResultado pResultado = getJFrame()
				.getPanelInformacionAdicionalYResultado().getPanelResultado();

		// Ingreso
		Bindings.bind(
				pResultado.getPanelIngreso().getJtxfIngreso(),
				ConverterFactory.createStringConverter(
						modeloDeclaracion
								.getModel(DeclaracionBaseTributos.Campos.IMPORTE_INGRESO.nombre),
						format), commitOnFocusLost);
		// The payment forms are read for the model code of the declaration held at this moment.
		// setDeclaracion does not read this list again.
		new ComboBoxAdapter(getModuloPA().leerFormasDePago(ItemsTributos.ITEM_FORMASPAGO,
				modeloDeclaracion.getBean().getModelo()),
				pResultado.getPanelIngreso().getJcmbFormaPago(),
				modeloDeclaracion
						.getModel(DeclaracionBaseTributos.Campos.FORMA_PAGO.nombre));
		// The six ingreso IBAN group fields bind one to one to CODIGO_IBAN_GRUPO_1 to
		// CODIGO_IBAN_GRUPO_6 of modeloIbanIngreso.
		Bindings.bind(pResultado.getPanelIngreso().getJtxfIbanIngreso01(),
				modeloIbanIngreso
						.getModel(Iban.Campos.CODIGO_IBAN_GRUPO_1.nombre),
				commitOnFocusLost);
		Bindings.bind(pResultado.getPanelIngreso().getJtxfIbanIngreso02(),
				modeloIbanIngreso
						.getModel(Iban.Campos.CODIGO_IBAN_GRUPO_2.nombre),
				commitOnFocusLost);
		Bindings.bind(pResultado.getPanelIngreso().getJtxfIbanIngreso03(),
				modeloIbanIngreso
						.getModel(Iban.Campos.CODIGO_IBAN_GRUPO_3.nombre),
				commitOnFocusLost);
		Bindings.bind(pResultado.getPanelIngreso().getJtxfIbanIngreso04(),
				modeloIbanIngreso
						.getModel(Iban.Campos.CODIGO_IBAN_GRUPO_4.nombre),
				commitOnFocusLost);
		Bindings.bind(pResultado.getPanelIngreso().getJtxfIbanIngreso05(),
				modeloIbanIngreso
						.getModel(Iban.Campos.CODIGO_IBAN_GRUPO_5.nombre),
				commitOnFocusLost);
		Bindings.bind(pResultado.getPanelIngreso().getJtxfIbanIngreso06(),
				modeloIbanIngreso
						.getModel(Iban.Campos.CODIGO_IBAN_GRUPO_6.nombre),
				commitOnFocusLost);
		// Devolucion
		Bindings.bind(
				pResultado.getPanelDevolucion().getJtxfDevolucion(),
				ConverterFactory.createStringConverter(
						modeloDeclaracion
								.getModel(DeclaracionBaseTributos.Campos.IMPORTE_DEVOLUCION.nombre),
						format), commitOnFocusLost);
		// The devolution IBAN groups follow the same pattern as the ingreso ones but write to
		// modeloIbanDevolucion, the model holding the declaration's devolution IBAN.
		Bindings.bind(pResultado.getPanelDevolucion().getJtxfIbanDevolucion01(),
				modeloIbanDevolucion
						.getModel(Iban.Campos.CODIGO_IBAN_GRUPO_1.nombre),
				commitOnFocusLost);
		Bindings.bind(pResultado.getPanelDevolucion().getJtxfIbanDevolucion02(),
				modeloIbanDevolucion
						.getModel(Iban.Campos.CODIGO_IBAN_GRUPO_2.nombre),
				commitOnFocusLost);
		Bindings.bind(pResultado.getPanelDevolucion().getJtxfIbanDevolucion03(),
				modeloIbanDevolucion
						.getModel(Iban.Campos.CODIGO_IBAN_GRUPO_3.nombre),
				commitOnFocusLost);
		Bindings.bind(pResultado.getPanelDevolucion().getJtxfIbanDevolucion04(),
				modeloIbanDevolucion
						.getModel(Iban.Campos.CODIGO_IBAN_GRUPO_4.nombre),
				commitOnFocusLost);
		Bindings.bind(pResultado.getPanelDevolucion().getJtxfIbanDevolucion05(),
				modeloIbanDevolucion
						.getModel(Iban.Campos.CODIGO_IBAN_GRUPO_5.nombre),
				commitOnFocusLost);
		Bindings.bind(pResultado.getPanelDevolucion().getJtxfIbanDevolucion06(),
				modeloIbanDevolucion
						.getModel(Iban.Campos.CODIGO_IBAN_GRUPO_6.nombre),
				commitOnFocusLost);
		// compensar
		Bindings.bind(
				pResultado.getPanelCompensar().getJtxfCompensar(),
				ConverterFactory.createStringConverter(
						modeloDeclaracion
								.getModel(DeclaracionBaseTributos.Campos.IMPORTE_COMPENSAR.nombre),
						format), commitOnFocusLost);
		// The without-activity check box in the compensation panel binds to the declaration's
		// SIN_ACTIVIDAD property.
		Bindings.bind(
				pResultado.getPanelCompensar().getJchkSinActividad(),
				modeloDeclaracion
						.getModel(DeclaracionBaseTributos.Campos.SIN_ACTIVIDAD.nombre));

	}

	/**
	 * Detaches listeners from the beans the models hold right now. The root bean loses the
	 * controller listener. Most parts lose the declaration returned by getDeclaracion, which is
	 * still the old one because setDeclaracion calls this method before switching
	 * modeloDeclaracion. It must not run before crearModelosDatos, because every model would still
	 * be null and the first call would throw.
	 */
	public void removePropertyChangeListenerDeclaracion() {
		// Subapartado 1 Datos Generales
		// Identificación modelo 420
		modeloDeclaracion.getBean().removePropertyChangeListener(
				getControladorPropertyChange());
		modeloOpcionesTributarias.getBean().removePropertyChangeListener(
				getDeclaracion());
		// Subapartado 2 IGIC Devengado
		modeloIgicDevengado.getBean().removePropertyChangeListener(
				getDeclaracion());
		modeloDevengado.getBean().removePropertyChangeListener(getDeclaracion());
		// The inherited helper handles the six general-regime rows. It receives the same
		// declaration that its add counterpart registered on them.
		removePropertyChangeListenerDevengadoBaseCuota(getDeclaracion());
		modeloOperacionesInversionSujetoPasivo.getBean()
				.removePropertyChangeListener(getDeclaracion());
		modeloModificacionBasesCuotas.getBean().removePropertyChangeListener(
				getDeclaracion());
		modeloCuotasDevueltasRegimenViajeros.getBean()
				.removePropertyChangeListener(getDeclaracion());
		// Subapartado 3 IGIC Deducible
		modeloIgicDeducible.getBean().removePropertyChangeListener(
				getDeclaracion());
		modeloOperacionesInterioresBienesCorrientes.getBean()
				.removePropertyChangeListener(getDeclaracion());
		modeloOperacionesInterioresBienesInversion.getBean()
				.removePropertyChangeListener(getDeclaracion());
		modeloImportacionesBienesCorrientes.getBean()
				.removePropertyChangeListener(getDeclaracion());
		modeloImportacionesBienesInversion.getBean()
				.removePropertyChangeListener(getDeclaracion());
		modeloRectificacionDeducciones.getBean().removePropertyChangeListener(
				getDeclaracion());
		modeloCompensacionRegimenEspecialAgriculturaGanaderiaPesca.getBean()
				.removePropertyChangeListener(getDeclaracion());
		modeloRegularizacionCuotasSoportadasBienesInversion.getBean()
				.removePropertyChangeListener(getDeclaracion());
		modeloRegularizacionCuotasSoportadasAntesInicioActividad.getBean()
				.removePropertyChangeListener(getDeclaracion());
		modeloRegularizacionAplicacionPorcentajeProrrata.getBean()
				.removePropertyChangeListener(getDeclaracion());

		modeloLiquidacion.getBean().removePropertyChangeListener(
				getControladorPropertyChange());

		modeloInformacionAdicional.getBean().removePropertyChangeListener(
				getControladorPropertyChange());
		
		// RECC
		modeloOperacionesRECC.getBean().removePropertyChangeListener(
				getControladorPropertyChange());

		modeloEntregasBienes.getBean().removePropertyChangeListener(
				getDeclaracion());
		modeloAdquisionesBienes.getBean().removePropertyChangeListener(
				getDeclaracion());
		// Resultado
		modeloIbanIngreso.getBean().removePropertyChangeListener(
				getDeclaracion());
		modeloIbanDevolucion.getBean().removePropertyChangeListener(
				getDeclaracion());
	}

	/**
	 * Registers the controller on the root bean and the given declaration on each part's current
	 * bean, so edits made through any sub-model are reported to the declaration. setDeclaracion
	 * calls this method last, after every model holds the new parts. Calling it earlier would
	 * attach the listeners to the old parts instead.
	 */
	public void addPropertyChangeListenerDeclaracion(Declaracion declaracion) {
		// Subapartado 1 Datos Generales
		// Identificación modelo 420
		modeloDeclaracion.getBean().addPropertyChangeListener(
				getControladorPropertyChange());
		modeloOpcionesTributarias.getBean().addPropertyChangeListener(
				declaracion);
		// Subapartado 2 IGIC Devengado
		modeloIgicDevengado.getBean().addPropertyChangeListener(declaracion);
		modeloDevengado.getBean().addPropertyChangeListener(declaracion);
		// The six general-regime rows are covered by the inherited helper, which receives the same
		// declaration.
		addPropertyChangeListenerDevengadoBaseCuota(declaracion);
		modeloOperacionesInversionSujetoPasivo.getBean()
				.addPropertyChangeListener(declaracion);
		modeloModificacionBasesCuotas.getBean().addPropertyChangeListener(
				declaracion);
		modeloCuotasDevueltasRegimenViajeros.getBean()
				.addPropertyChangeListener(declaracion);
		// Subapartado 3 IGIC Deducible
		modeloIgicDeducible.getBean().addPropertyChangeListener(declaracion);
		modeloIgicDeducible.getBean().addPropertyChangeListener(declaracion);
		modeloOperacionesInterioresBienesCorrientes.getBean()
				.addPropertyChangeListener(declaracion);
		modeloOperacionesInterioresBienesInversion.getBean()
				.addPropertyChangeListener(declaracion);
		modeloImportacionesBienesCorrientes.getBean().addPropertyChangeListener(
				declaracion);
		modeloImportacionesBienesInversion.getBean().addPropertyChangeListener(
				declaracion);
		modeloRectificacionDeducciones.getBean().addPropertyChangeListener(
				declaracion);
		modeloCompensacionRegimenEspecialAgriculturaGanaderiaPesca.getBean()
				.addPropertyChangeListener(declaracion);
		modeloRegularizacionCuotasSoportadasBienesInversion.getBean()
				.addPropertyChangeListener(declaracion);
		modeloRegularizacionCuotasSoportadasAntesInicioActividad.getBean()
				.addPropertyChangeListener(declaracion);
		modeloRegularizacionAplicacionPorcentajeProrrata.getBean()
				.addPropertyChangeListener(declaracion);

		modeloLiquidacion.getBean().addPropertyChangeListener(declaracion);

		modeloInformacionAdicional.getBean().addPropertyChangeListener(
				declaracion);
		// RECC
		modeloOperacionesRECC.getBean().addPropertyChangeListener(declaracion);

		modeloEntregasBienes.getBean().addPropertyChangeListener(declaracion);
		modeloAdquisionesBienes.getBean().addPropertyChangeListener(declaracion);
		// Resultado
		modeloIbanIngreso.getBean().addPropertyChangeListener(declaracion);
		modeloIbanDevolucion.getBean().addPropertyChangeListener(declaracion);
	}

	/* Getters y Setters */
	@Override
	public Declaracion getDeclaracion() {
		// Returns null until crearModelosDatos has built the root model. After that it returns the
		// bean modeloDeclaracion currently holds, which setDeclaracion replaces only near its end.
		return modeloDeclaracion == null ? null : modeloDeclaracion
				.getBean();
	}

	/**
	 * Switches the form to another declaration. It detaches listeners from the old beans, points
	 * every sub-model at the matching part of the new declaration, reloads the dependent combos,
	 * swaps the root bean and reattaches listeners. PresentationModel keeps its value models and
	 * changes only the bean, so existing bindings show the new values. A non-Declaracion argument
	 * fails at the first cast and null fails at the first getter, in both cases after the old
	 * listeners were already removed.
	 */
	@Override
	public void setDeclaracion(Object declaracion) {

		// This step must run while modeloDeclaracion still holds the old bean, because the removal
		// asks getDeclaracion for the listener to remove.
		removePropertyChangeListenerDeclaracion();

		// Subapartado 1 Opciones tributarias
		modeloOpcionesTributarias
				.setBean(((Declaracion) declaracion).getOpcionesTributarias());
		// Subapartado 2 IGIC Devengado
		modeloIgicDevengado
				.setBean(((Declaracion) declaracion).getIgicDevengado());
		modeloDevengado.setBean(((Declaracion) declaracion).getIgicDevengado()
				.getDevengado());

		// Rows 1 to 6 use the same getters as crearModelosDatos, so a row added there must also be
		// set here.
		modeloBaseCuotaIgicDevengado1.setBean(((Declaracion) declaracion)
				.getIgicDevengado().getDevengado().getDevengado01());

		modeloBaseCuotaIgicDevengado2.setBean(((Declaracion) declaracion)
				.getIgicDevengado().getDevengado().getDevengado02());

		modeloBaseCuotaIgicDevengado3.setBean(((Declaracion) declaracion)
				.getIgicDevengado().getDevengado().getDevengado03());

		modeloBaseCuotaIgicDevengado4.setBean(((Declaracion) declaracion)
				.getIgicDevengado().getDevengado().getDevengado04());

		modeloBaseCuotaIgicDevengado5.setBean(((Declaracion) declaracion)
				.getIgicDevengado().getDevengado().getDevengado05());
		modeloBaseCuotaIgicDevengado6.setBean(((Declaracion) declaracion)
				.getIgicDevengado().getDevengado().getDevengado06());

		modeloOperacionesInversionSujetoPasivo
				.setBean(((Declaracion) declaracion).getIgicDevengado()
						.getOperacionesInversionSujetoPasivo());
		modeloModificacionBasesCuotas.setBean(((Declaracion) declaracion)
				.getIgicDevengado().getModificacionBasesCuotas());
		modeloCuotasDevueltasRegimenViajeros
				.setBean(((Declaracion) declaracion).getIgicDevengado()
						.getCuotasDevueltasRegimenViajeros());

		// Subapartado 3 IGIC Deducible
		modeloIgicDeducible
				.setBean(((Declaracion) declaracion).getIgicDeducible());
		modeloOperacionesInterioresBienesCorrientes.setBean(((Declaracion) declaracion)
				.getIgicDeducible().getIgicDeducibleOperacionesInterioresBienesCorrientes());
		modeloOperacionesInterioresBienesInversion.setBean(((Declaracion) declaracion)
				.getIgicDeducible().getIgicDeducibleOperacionesInterioresBienesInversion());
		modeloImportacionesBienesCorrientes.setBean(((Declaracion) declaracion)
				.getIgicDeducible().getIgicDeducibleImportacionesBienesCorrientes());
		modeloImportacionesBienesInversion.setBean(((Declaracion) declaracion)
				.getIgicDeducible().getIgicDeducibleImportacionesBienesInversion());
		modeloRectificacionDeducciones.setBean(((Declaracion) declaracion).getIgicDeducible()
				.getRectificacionDeducciones());
		modeloCompensacionRegimenEspecialAgriculturaGanaderiaPesca.setBean(((Declaracion) declaracion).getIgicDeducible()
				.getCompensacionRegimenEspecialAgriculturaGanaderiaPesca());
		modeloRegularizacionCuotasSoportadasBienesInversion.setBean(((Declaracion) declaracion).getIgicDeducible()
				.getRegularizacionCuotasSoportadasBienesInversion());
		modeloRegularizacionCuotasSoportadasAntesInicioActividad.setBean(((Declaracion) declaracion).getIgicDeducible()
				.getRegularizacionCuotasSoportadasAntesInicioActividad());
		modeloRegularizacionAplicacionPorcentajeProrrata.setBean(((Declaracion) declaracion).getIgicDeducible()
				.getRegularizacionAplicacionPorcentajeProrrata());

		// liquidacion
		modeloLiquidacion.setBean(((Declaracion) declaracion).getLiquidacion());

		// Subapartado 4 INFORMACION ADICIONAL
		modeloInformacionAdicional.setBean(((Declaracion) declaracion)
				.getInformacionAdicional());

		// RECC
		modeloOperacionesRECC.setBean(((Declaracion) declaracion)
				.getOperacionesRECC());
		modeloEntregasBienes.setBean(((Declaracion) declaracion)
				.getOperacionesRECC().getImportesEntregasBienesServiciosRecc());
		modeloAdquisionesBienes
				.setBean(((Declaracion) declaracion).getOperacionesRECC()
						.getImportesAdquisicionesBienesServiciosRecc());

		// Resultado
		modeloIbanIngreso.setBean(((Declaracion) declaracion).getIbanIngreso());
		modeloIbanDevolucion.setBean(((Declaracion) declaracion)
				.getIbanDevolucion());

		// Carga los desplegables de código postal y municipio
		try {
			// Postal codes are read for the new declaration's municipality and municipalities for
			// its province. Both lists come from the argument, since modeloDeclaracion still holds
			// the old bean at this point.
			cbaCodigoPostal.setItems(getModuloPA().obtenerListaCodigoPostal(
					((Declaracion) declaracion).getCodMunicipio()));

			cbaMunicipio.setItems(getModuloPA().obtenerListaMunicipios(
					((Declaracion) declaracion).getCodProvincia()));
		} catch (ModeloComunException mce) {
			// A failure is logged as fatal with the full stack trace and is not rethrown. If the
			// first read fails, the second is skipped, and the switch continues with whatever
			// items the combos already held.
			getLog().fatal(
					"no se pudo leer la lista de items en el desplegable: "
							+ ExceptionUtils.getFullStackTrace(mce));
		}

		// The root bean is swapped after the combo lists are set, so its postal code and
		// municipality values reach combos that already hold the new lists.
		modeloDeclaracion.setBean((Declaracion) declaracion);

		// Listeners are reattached only now, once every model holds the parts of the new
		// declaration.
		addPropertyChangeListenerDeclaracion((Declaracion) declaracion);
	}

	@Override
	public long getFechaUltimaModificacion() {
		// Returns -1 when no declaration exists yet, otherwise the timestamp stored in the current
		// declaration.
		return getDeclaracion() != null ? getDeclaracion()
				.getFechaUltimaModificacion() : -1;
	}

	/**
	 * Returns null before crearModelosDatos, otherwise the IgicDevengado currently held by its
	 * model, which setDeclaracion replaces.
	 */
	public IgicDevengado getIgicDevengado() {
		return modeloIgicDevengado == null ? null : modeloIgicDevengado
				.getBean();
	}

	/**
	 * Only delegates to BindingsComun and adds no behaviour of its own.
	 */
	@Override
	public ComboBoxAdapter getComboBoxAdapter(int combo) {
		return super.getComboBoxAdapter(combo);
	}

	@Override
	public JFrameModelo420 getJFrame() {
		// Casts the inherited jframe field. It throws ClassCastException if the frame held is not
		// a JFrameModelo420 and returns null when none is set.
		return (JFrameModelo420) this.jframe;
	}

	@Override
	public ModuloPA420Impl getModuloPA() {
		// Casts the module given to the constructor back to ModuloPA420Impl, so callers get the
		// 420 type without casting it themselves.
		return (ModuloPA420Impl) super.getModuloPA();
	}

	/**
	 * Creates the class logger on the first call and caches it in the static field, so later calls
	 * and all instances reuse it.
	 */
	Logger getLog() {
		if (log == null) {
			log = LogManager.getLogger(Bindings420.class);
		}
		return log;
	}

}
