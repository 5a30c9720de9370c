/*
 * Connects one tax-return form to the tree of beans inside a Declaracion, using JGoodies
 * PresentationModel objects between them. crearModelosDatos builds one model per bean from a fresh
 * declaration. prepararComponentesFormulario restricts what the text fields accept and registers
 * fields under section-prefixed keys. mapearObjetosAlFormulario binds each control to a property
 * of one of those models. setDeclaracion later swaps another declaration's beans into the same
 * models so the bound controls show it, moving the change listeners and reloading the dependent
 * combo lists on the way.
 */
package org.bravanor.ext.pa.mod412;

import com.jgoodies.binding.PresentationModel;
import com.jgoodies.binding.adapter.Bindings;
import com.jgoodies.binding.value.ConverterFactory;

import java.text.Format;
import java.util.List;

import org.apache.commons.lang.exception.ExceptionUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod412.logica.Configuracion;
import org.bravanor.ext.pa.mod412.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod412.logica.dto.SupuestosIncumplimiento;
import org.bravanor.ext.pa.mod412.logica.managers.impl.ModuloPA412Impl;
import org.bravanor.ext.pa.mod412.vista.JFrameModelo412;
import org.bravanor.ext.pa.mod412.vista.paneles.liquidacion.PanelIGICDeducible;
import org.bravanor.ext.pa.mod412.vista.paneles.liquidacion.PanelIGICDevengado;
import org.bravanor.ext.pa.mod412.vista.paneles.liquidacion.PanelResultadoAutoliquidacion;
import org.bravanor.ext.pa.mod412.vista.paneles.liquidacion.PanelSupuestosIncumplimiento;
import org.bravanor.ext.pa.mod412.vista.paneles.resultado.PanelResultado412;
import org.bravanor.ext.pa.tributos.BindingsComun;
import org.bravanor.ext.pa.tributos.logica.ConstantesSeccionesComun;
import org.bravanor.ext.pa.tributos.logica.dto.BaseCuota;
import org.bravanor.ext.pa.tributos.logica.dto.DatosPersonales;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos;
import org.bravanor.ext.pa.tributos.logica.dto.Devengado;
import org.bravanor.ext.pa.tributos.logica.dto.Direccion;
import org.bravanor.ext.pa.tributos.logica.dto.Iban;
import org.bravanor.ext.pa.tributos.logica.dto.IgicDeducible;
import org.bravanor.ext.pa.tributos.logica.dto.IgicDevengado;
import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.bravanor.ext.pa.tributos.logica.dto.item.ItemsTributos;
import org.bravanor.ext.pa.tributos.vista.componentes.ComboBoxAdapter;
import org.bravanor.ext.pa.tributos.vista.componentes.DocumentoNumerico;
import org.bravanor.ext.pa.tributos.vista.componentes.FormateadorDecimal;
import org.bravanor.ext.pa.tributos.vista.paneles.resultado.PanelDevolucion;
import org.bravanor.ext.pa.tributos.vista.paneles.resultado.PanelIngreso;
import org.bravanor.ext.pa.tributos.vista.utils.TamMaximo;

/**
 * Adds models for the beans specific to this declaration on top of those inherited from
 * BindingsComun, such as the eight general-regime BaseCuota models and the two Iban models.
 * setDeclaracion uses the models and the postal-code, municipio and payment-form adapters without
 * null checks, so crearModelosDatos and mapearObjetosAlFormulario must both have run before its
 * first call.
 */
public class Bindings412 extends BindingsComun {

	// //////////////////////////////////////////////////////////////////////////////////////////////
	// Log
	// //////////////////////////////////////////////////////////////////////////////////////////////

	static Logger log = null;

	// //////////////////////////////////////////////////////////////////////////////////////////////
	// Modelos de datos
	// //////////////////////////////////////////////////////////////////////////////////////////////

	private PresentationModel<Declaracion> modeloDeclaracion = null;
	/**
	 * Wraps the IgicDevengado bean. Only its total of accrued cuotas is bound to a control, and
	 * the declaration is registered as a listener on it.
	 */
	private PresentationModel<IgicDevengado> modeloIgicDevengado = null;
	/**
	 * Wraps the Devengado bean that owns the eight general-regime rows. No control binds to it
	 * directly; it is kept so its listener can be removed and re-added when the declaration
	 * changes.
	 */
	private PresentationModel<Devengado> modeloDevengado = null;
	/**
	 * Base and cuota of the OperacionesInversionSujetoPasivo line under IgicDevengado; both
	 * properties are bound to text fields.
	 */
	private PresentationModel<BaseCuota> modeloOperacionesInversionSujetoPasivo = null;
	/**
	 * Base and cuota are both bound, through fields whose DocumentoNumerico takes true as its
	 * first argument.
	 */
	private PresentationModel<BaseCuota> modeloModificacionBasesCuotas = null;
	/**
	 * Only the CUOTA property of this BaseCuota is bound; its base has no control.
	 */
	private PresentationModel<BaseCuota> modeloCompensacionRegimenEspecialAgriGanPesca = null;
	/**
	 * Wraps IgicDeducible; its TOTAL_CUOTAS_DEDUCIBLES property feeds the total field of the
	 * deductions panel.
	 */
	private PresentationModel<IgicDeducible> modeloIgicDeducible = null;
	/**
	 * This model and the next each bind both a base and a cuota field in section 0210.
	 */
	private PresentationModel<BaseCuota> modeloOperacionesInterioresBienesCorrientes = null;
	private PresentationModel<BaseCuota> modeloImportacionesBienesCorrientes = null;
	/**
	 * Rectification line, bound on base and cuota, both with true as the first DocumentoNumerico
	 * argument.
	 */
	private PresentationModel<BaseCuota> modeloRectificacionDeducciones = null;
	/**
	 * This regularization model and the next bind only their CUOTA property.
	 */
	private PresentationModel<BaseCuota> modeloRegularizacionCuotasSoportadasBienesInversion = null;
	private PresentationModel<BaseCuota> modeloRegularizacionCuotasSoportadasAntesInicioActividad = null;
	/**
	 * Wraps SupuestosIncumplimiento directly for the two interest-period dates and the total of
	 * intereses de demora, while its four BaseCuota children get models of their own.
	 */
	private PresentationModel<SupuestosIncumplimiento> modeloSupuestosIncumplimiento = null;
	/**
	 * This model and the next three each wrap one BaseCuota child of SupuestosIncumplimiento and
	 * feed one base field and one cuota field in section 0241.
	 */
	private PresentationModel<BaseCuota> modeloIncumplimientoAplicacionTipoReducidoVivienda = null;
	private PresentationModel<BaseCuota> modeloIncumplimientoArticulo25 = null;
	private PresentationModel<BaseCuota> modeloIncumplimientoTemporalVehiculos = null;
	private PresentationModel<BaseCuota> modeloIncumplimientoEquipamientoComunitario = null;

	// //////////////////////////////////////////////////////////////////////////////////////////////
	// Adaptadores de los combos
	// //////////////////////////////////////////////////////////////////////////////////////////////

	private ComboBoxAdapter cbaFormasPago = null;

	// //////////////////////////////////////////////////////////////////////////////////////////////
	// Constructor y otros comunes
	// //////////////////////////////////////////////////////////////////////////////////////////////

	public Bindings412(ModuloPA412Impl modulo) {
		// Accepting only ModuloPA412Impl matches the cast performed in getModuloPA.
		super(modulo);
	}

	// //////////////////////////////////////////////////////////////////////////////////////////////
	// Métodos de BindingsComún sobreescritos
	// //////////////////////////////////////////////////////////////////////////////////////////////

	/**
	 * Crear un modelo "vacio" con sus beans correspondientes
	 */
	@Override
	public void crearModelosDatos() {
		// Every model below reaches its bean through getters on this object, so a null sub-bean
		// anywhere along these chains stops the method with NullPointerException before the
		// property-change controller is attached.
		Declaracion declaracion = getModuloPA().crearNuevaDeclaracion();
		// Root model; getModel(name) on it returns the property adapters the form binds to. Later
		// declarations replace only its bean, so adapters created from it stay valid.
		modeloDeclaracion = new PresentationModel<Declaracion>(declaracion);
		modeloIgicDevengado = new PresentationModel<IgicDevengado>(declaracion.getIgicDevengado());
		modeloDevengado = new PresentationModel<Devengado>(declaracion.getIgicDevengado().getDevengado());
		// The eight general-regime models are inherited fields; model N wraps getDevengado0N. The
		// same pairing is repeated in setDeclaracion and in mapearObjetosAlFormulario, where model
		// N feeds row N's base, tipo combo and cuota.
		modeloBaseCuotaIgicDevengado1 = new PresentationModel<BaseCuota>(declaracion.getIgicDevengado().getDevengado()
				.getDevengado01());
		modeloBaseCuotaIgicDevengado2 = new PresentationModel<BaseCuota>(declaracion.getIgicDevengado().getDevengado()
				.getDevengado02());
		modeloBaseCuotaIgicDevengado3 = new PresentationModel<BaseCuota>(declaracion.getIgicDevengado().getDevengado()
				.getDevengado03());
		modeloBaseCuotaIgicDevengado4 = new PresentationModel<BaseCuota>(declaracion.getIgicDevengado().getDevengado()
				.getDevengado04());
		modeloBaseCuotaIgicDevengado5 = new PresentationModel<BaseCuota>(declaracion.getIgicDevengado().getDevengado()
				.getDevengado05());
		modeloBaseCuotaIgicDevengado6 = new PresentationModel<BaseCuota>(declaracion.getIgicDevengado().getDevengado()
				.getDevengado06());
		modeloBaseCuotaIgicDevengado7 = new PresentationModel<BaseCuota>(declaracion.getIgicDevengado().getDevengado()
				.getDevengado07());
		modeloBaseCuotaIgicDevengado8 = new PresentationModel<BaseCuota>(declaracion.getIgicDevengado().getDevengado()
				.getDevengado08());
		// The other IgicDevengado children each get their own model, since each is a separate
		// BaseCuota whose BASE and CUOTA properties are bound by name.
		modeloOperacionesInversionSujetoPasivo = new PresentationModel<BaseCuota>(declaracion.getIgicDevengado()
				.getOperacionesInversionSujetoPasivo());
		modeloModificacionBasesCuotas = new PresentationModel<BaseCuota>(declaracion.getIgicDevengado()
				.getModificacionBasesCuotas());
		modeloCompensacionRegimenEspecialAgriGanPesca = new PresentationModel<BaseCuota>(declaracion
				.getIgicDevengado().getCompensacionRegimenEspecialAgriGanPesca());
		// The deductible group follows the same shape: one model for IgicDeducible itself and one
		// per BaseCuota child.
		modeloIgicDeducible = new PresentationModel<IgicDeducible>(declaracion.getIgicDeducible());
		modeloOperacionesInterioresBienesCorrientes = new PresentationModel<BaseCuota>(declaracion.getIgicDeducible()
				.getIgicDeducibleOperacionesInterioresBienesCorrientes());
		modeloImportacionesBienesCorrientes = new PresentationModel<BaseCuota>(declaracion.getIgicDeducible()
				.getIgicDeducibleImportacionesBienesCorrientes());
		modeloRectificacionDeducciones = new PresentationModel<BaseCuota>(declaracion.getIgicDeducible()
				.getRectificacionDeducciones());
		modeloRegularizacionCuotasSoportadasBienesInversion = new PresentationModel<BaseCuota>(declaracion
				.getIgicDeducible().getRegularizacionCuotasSoportadasBienesInversion());
		modeloRegularizacionCuotasSoportadasAntesInicioActividad = new PresentationModel<BaseCuota>(declaracion
				.getIgicDeducible().getRegularizacionCuotasSoportadasAntesInicioActividad());
		// Supuestos de incumplimiento: the parent model plus one model for each of its four
		// BaseCuota children.
		modeloSupuestosIncumplimiento = new PresentationModel<SupuestosIncumplimiento>(declaracion
				.getSupuestosIncumplimiento());
		modeloIncumplimientoAplicacionTipoReducidoVivienda = new PresentationModel<BaseCuota>(declaracion
				.getSupuestosIncumplimiento().getIncumplimientoAplicacionTipoReducidoVivienda());
		modeloIncumplimientoArticulo25 = new PresentationModel<BaseCuota>(declaracion.getSupuestosIncumplimiento()
				.getIncumplimientoArticulo25());
		modeloIncumplimientoTemporalVehiculos = new PresentationModel<BaseCuota>(declaracion.getSupuestosIncumplimiento()
				.getIncumplimientoTemporalVehiculos());
		modeloIncumplimientoEquipamientoComunitario = new PresentationModel<BaseCuota>(declaracion
				.getSupuestosIncumplimiento().getIncumplimientoEquipamientoComunitario());

		modeloIbanIngreso = new PresentationModel<Iban>(modeloDeclaracion.getBean().getIbanIngreso());
		// Both IBAN models take their beans from the root bean, which is the same object as the
		// local declaracion. Right after, the shared property-change controller is attached to
		// that root bean only; listeners on the sub-beans are handled by
		// addPropertyChangeListenerDeclaracion.
		modeloIbanDevolucion = new PresentationModel<Iban>(modeloDeclaracion.getBean().getIbanDevolucion());

		// Añadir controlador para el evento de modificación de los datos
		modeloDeclaracion.getBean().addPropertyChangeListener(controladorPropertyChange);
	}

	/**
	 * Establecer restricciones sobre los campos del fomulario
	 */
	@Override
	public void prepararComponentesFormulario() {
		// DATOS DE IDENTIFICACIÓN DE LA DECLARACIÓN (PERIODO LIQUIDACIÓN)

		// justificante de declaración sustitutiva o complementaria
		getJFrame()
				.getPanelDatosGenerales()
				.getPanelPeriodoLiquidacion()
				.getJtxfJustificante()
				.setDocument(
						new TamMaximo(
								DeclaracionBaseTributos.Campos.JUSTIFICANTE_COMPLEMENTARIA_SUSTITUTIVA.tamano,
								true,
								DeclaracionBaseTributos.Campos.JUSTIFICANTE_COMPLEMENTARIA_SUSTITUTIVA.formato));

		// Each field that must be reachable by key goes into the inherited components map under a
		// four-digit section code, a colon and a field name, for example "0100:" followed by the
		// JUSTIFICANTE_COMPLEMENTARIA_SUSTITUTIVA nombre. The TamMaximo Document set just above
		// takes its size and format from that same Campos entry, so the field's limit, format and
		// key all come from one place.
		getComponentes()
				.put("0100:"
						+ DeclaracionBaseTributos.Campos.JUSTIFICANTE_COMPLEMENTARIA_SUSTITUTIVA.nombre,
						getJFrame().getPanelDatosGenerales().getPanelPeriodoLiquidacion().getJtxfJustificante());

		// validar el período
		getComponentes().put("0100:" + DeclaracionBaseTributos.Campos.PERIODO.nombre,
				getJFrame().getPanelDatosGenerales().getPanelPeriodoLiquidacion().getJcmbPeriodo());

		// DATOS DE IDENTIFICACIÓN DEL SUJETO PASIVO
		preparaComponentesDatosIdentificativos(ConstantesSeccionesComun.SECCION_DATOS_IDENTIFICATIVOS, getJFrame().getPanelDatosGenerales()
				.getPanelDatosIdentificativos());

		// DATOS DE LA SITUACIÓN TRIBUTARIA DEL SUJETO PASIVO

		// situación tributaria
		getComponentes()
				.put("1004:"
						+ Declaracion.Campos.SITUACION_TRIBUTARIA_REGIMEN_ESPECIAL_AGRICULTURA_GANADERIA_PESCA
								.nombre,
						getJFrame().getPanelSituacionTributaria()
								.getJchkSituacionTributariaRegimenEspecialAgriculturaYGanaderia());

		// The situación tributaria checkboxes get no Document; they are only registered, all under
		// section 1004.
		getComponentes().put("1004:" + Declaracion.Campos.SITUACION_TRIBUTARIA_OPERACIONES_EXENTAS.nombre,
				getJFrame().getPanelSituacionTributaria().getJchkSituacionTributariaOperacionesExentas());

		getComponentes().put(
				"1004:"
						+ Declaracion.Campos.SITUACION_TRIBUTARIA_NO_ESTABLECIDOS_SIN_OBLIGACION_PERIODICA.nombre,
				getJFrame().getPanelSituacionTributaria().getJchkSituacionTributariaNoEstablecidosSinObligacionPeriodica());

		getComponentes().put("1004:"
				+ Declaracion.Campos.SITUACION_TRIBUTARIA_INCUMPLIMIENTO_ARTICULO_25.nombre,
				getJFrame().getPanelSituacionTributaria().getJchkSituacionTributariaIncumplimientoArticulo25());

		getComponentes().put("1004:" + Declaracion.Campos.SITUACION_TRIBUTARIA_OTRAS.nombre,
				getJFrame().getPanelSituacionTributaria().getJchkSituacionTributariaOtras());

		// DATOS DE LOS HECHOS IMPONIBLES

		// hecho imponible, transmision de bienes inmuebles
		getComponentes().put(
				"0240:" + Declaracion.Campos.HECHO_IMPONIBLE_TRANSMISION_BIENES_INMUEBLES.nombre,
				getJFrame().getPanelHechoImponible().getJchkHechoImponibleTransmisionBienesInmuebles());

		// Like every hecho imponible entry, this checkbox is registered under section 0240 without
		// any input restriction.
		getComponentes().put("0240:" + Declaracion.Campos.HECHO_IMPONIBLE_TRANSMISION_OTROS_BIENES.nombre,
				getJFrame().getPanelHechoImponible().getJchkHechoImponibleTransmisionOtrosBienes());

		// hecho imponible, inversion del sujeto pasivo
		getComponentes().put("0240:" + Declaracion.Campos.HECHO_IMPONIBLE_INVERSION_SUJETO_PASIVO.nombre,
				getJFrame().getPanelHechoImponible().getJchkHechoImponibleInversionSujetoPasivo());

		getComponentes().put(
				"0240:"
						+ Declaracion.Campos.HECHO_IMPONIBLE_ENTREGA_PRESTACION_EMPRESARIO_NO_ESTABLECIDOS
								.nombre,
				getJFrame().getPanelHechoImponible().getJchkHechoImponibleEntregaPrestacionPorEmpresarioNoEstablecidos());

		getComponentes().put("0240:" + Declaracion.Campos.HECHO_IMPONIBLE_OTROS.nombre,
				getJFrame().getPanelHechoImponible().getJchkHechoImponibleOtros());

		// DATOS DE LA AUTOLIQUIDACION

		// datos del Devengo del IGIC (Regimen General)
		PanelIGICDevengado pDevengado = getJFrame().getPanelAutoliquidacion().getPanelIGICDevengado();
		// The general-regime rows are prepared by the inherited preparaComponentesDevengado under
		// SECCION_IGIC_DEVENGADO. Only the lines specific to this form follow, keyed under 0200.
		preparaComponentesDevengado(pDevengado, false, ConstantesSeccionesComun.SECCION_IGIC_DEVENGADO);

		// inversión del sujeto pasivo
		pDevengado.getPanelDevengadoParticularModelo().getJtxfOperacionesInversionSujetoPasivoBase()
				.setDocument(new DocumentoNumerico(false, 12, 2, false));
		// For a BaseCuota field the key appends the parent line's name after BASE or CUOTA, so
		// base and cuota of one line get distinct keys: "0200:" + BASE nombre +
		// OPERACIONES_INVERSION_SUJETO_PASIVO nombre here, and the same with CUOTA for the cuota
		// below.
		getComponentes()
				.put("0200:" + BaseCuota.Campos.BASE.nombre
						+ IgicDevengado.Campos.OPERACIONES_INVERSION_SUJETO_PASIVO.nombre,
						pDevengado.getPanelDevengadoParticularModelo().getJtxfOperacionesInversionSujetoPasivoBase());

		// The 12 and 2 given to DocumentoNumerico equal the arguments of the FormateadorDecimal
		// used in mapearObjetosAlFormulario. Keep both in step when changing either.
		pDevengado.getPanelDevengadoParticularModelo().getJtxfOperacionesInversionSujetoPasivoCuota()
				.setDocument(new DocumentoNumerico(false, 12, 2, false));
		getComponentes()
				.put("0200:" + BaseCuota.Campos.CUOTA.nombre
						+ IgicDevengado.Campos.OPERACIONES_INVERSION_SUJETO_PASIVO.nombre,
						pDevengado.getPanelDevengadoParticularModelo().getJtxfOperacionesInversionSujetoPasivoCuota());

		// modificación de bases y cuotas
		pDevengado.getPanelDevengadoParticularModelo().getJtxfModificacionBases()
				.setDocument(new DocumentoNumerico(true, 12, 2, false));
		// Unlike the lines around it, the modification fields pass true as the first
		// DocumentoNumerico argument. So do the rectification, regularization, total and result
		// fields; whatever that flag allows applies only to those fields.
		getComponentes()
				.put("0200:" + BaseCuota.Campos.BASE.nombre
						+ IgicDevengado.Campos.MODIFICACION_BASES_CUOTAS.nombre,
						pDevengado.getPanelDevengadoParticularModelo().getJtxfModificacionBases());

		pDevengado.getPanelDevengadoParticularModelo().getJtxfModificacionCuotas()
				.setDocument(new DocumentoNumerico(true, 12, 2, false));
		getComponentes()
				.put("0200:" + BaseCuota.Campos.CUOTA.nombre
						+ IgicDevengado.Campos.MODIFICACION_BASES_CUOTAS.nombre,
						pDevengado.getPanelDevengadoParticularModelo().getJtxfModificacionCuotas());

		// compensación régimen especial agrícola, ganadero y de la pesca
		pDevengado.getPanelDevengadoParticularModelo().getJtxfCompensacionAgriGanPesca()
				.setDocument(new DocumentoNumerico(false, 12, 2, false));
		// The compensation line has only a cuota field, so only its CUOTA key exists, matching the
		// single binding made for it later.
		getComponentes()
				.put("0200:"
						+ BaseCuota.Campos.CUOTA.nombre
						+ IgicDevengado.Campos.COMPENSACION_REGIMEN_ESPECIAL_AGRI_GAN_PESCA.nombre,
						pDevengado.getPanelDevengadoParticularModelo().getJtxfCompensacionAgriGanPesca());

		// datos del IGIC deducible
		PanelIGICDeducible pDeducible = getJFrame().getPanelAutoliquidacion().getPanelIGICDeducible();

		// operaciones interiores y bienes corrientes
		pDeducible.getJtxfIgicDeducibleOperacionesInterioresCorrientesBase().setDocument(
				new DocumentoNumerico(false, 12, 2, false));
		// Deductible lines repeat the base/cuota key pattern under section 0210.
		getComponentes()
				.put("0210:"
						+ BaseCuota.Campos.BASE.nombre
						+ IgicDeducible.Campos.IGIC_DEDUCIBLE_OPERACIONES_INTERIORES_BIENES_CORRIENTES.nombre,
						pDeducible.getJtxfIgicDeducibleOperacionesInterioresCorrientesBase());

		pDeducible.getJtxfIgicDeducibleOperacionesInterioresCorrientesCuota().setDocument(
				new DocumentoNumerico(false, 12, 2, false));
		getComponentes()
				.put("0210:"
						+ BaseCuota.Campos.CUOTA.nombre
						+ IgicDeducible.Campos.IGIC_DEDUCIBLE_OPERACIONES_INTERIORES_BIENES_CORRIENTES.nombre,
						pDeducible.getJtxfIgicDeducibleOperacionesInterioresCorrientesCuota());

		// importaciones bienes corrientes
		pDeducible.getJtxfIgicDeducibleImportacionesBienesCorrientesBase().setDocument(
				new DocumentoNumerico(false, 12, 2, false));
		getComponentes()
				.put("0210:" + BaseCuota.Campos.BASE.nombre
						+ IgicDeducible.Campos.IGIC_DEDUCIBLE_IMPORTACIONES_BIENES_CORRIENTES.nombre,
						pDeducible.getJtxfIgicDeducibleImportacionesBienesCorrientesBase());

		pDeducible.getJtxfIgicDeducibleImportacionesBienesCorrientesCuota().setDocument(
				new DocumentoNumerico(false, 12, 2, false));
		getComponentes()
				.put("0210:" + BaseCuota.Campos.CUOTA.nombre
						+ IgicDeducible.Campos.IGIC_DEDUCIBLE_IMPORTACIONES_BIENES_CORRIENTES.nombre,
						pDeducible.getJtxfIgicDeducibleImportacionesBienesCorrientesCuota());

		// rectificación de deducciones
		pDeducible.getJtxfRectificacionDeduccionesBase().setDocument(new DocumentoNumerico(true, 12, 2, false));
		// Rectification passes the true flag on both its base and its cuota field.
		getComponentes().put("0210:" + BaseCuota.Campos.BASE.nombre
				+ IgicDeducible.Campos.RECTIFICACION_DEDUCCIONES.nombre,
				pDeducible.getJtxfRectificacionDeduccionesBase());

		pDeducible.getJtxfRectificacionDeduccionesCuota().setDocument(new DocumentoNumerico(true, 12, 2, false));
		getComponentes().put("0210:" + BaseCuota.Campos.CUOTA.nombre
				+ IgicDeducible.Campos.RECTIFICACION_DEDUCCIONES.nombre,
				pDeducible.getJtxfRectificacionDeduccionesCuota());

		// regularización cuotas soportadas bienes de inversión
		pDeducible.getJtxfRegularizacionCuotasSoportadasBienesInversion().setDocument(
				new DocumentoNumerico(true, 12, 2, false));
		// Both regularization lines expose only a cuota, keyed with CUOTA plus the line name.
		getComponentes()
				.put("0210:"
						+ BaseCuota.Campos.CUOTA.nombre
						+ IgicDeducible.Campos.REGULARIZACION_CUOTAS_SOPORTADAS_BIENES_INVERSION.nombre,
						pDeducible.getJtxfRegularizacionCuotasSoportadasBienesInversion());

		// regularización cuotas soportadas bienes antes del inicio de la actividad
		pDeducible.getJtxfRegularizacionCuotasSoportadasAntesInicioActividad().setDocument(
				new DocumentoNumerico(true, 12, 2, false));
		getComponentes()
				.put("0210:"
						+ BaseCuota.Campos.CUOTA.nombre
						+ IgicDeducible.Campos.REGULARIZACION_CUOTAS_SOPORTADAS_ANTES_INICIO_ACTIVIDAD.nombre,
						pDeducible.getJtxfRegularizacionCuotasSoportadasAntesInicioActividad());

		// total cuotas deducibles
		pDeducible.getJtxfTotalCuotasDeducibles().setDocument(new DocumentoNumerico(true, 12, 2, false));

		// datos de los supuestos de incumplimiento
		PanelSupuestosIncumplimiento pSupuestos = getJFrame().getPanelAutoliquidacionYDevolucion().getPanelAutoliquidacionCont()
				.getPanelSupuestosIncumplimiento();

		// base y cuota de cada supuesto
		pSupuestos.getJtxfIncumplimientoAplicacionTipoReducidoViviendaBase().setDocument(
				new DocumentoNumerico(false, 12, 2, false));
		// Each supuesto de incumplimiento repeats the base/cuota pattern under section 0241, with
		// false as the first DocumentoNumerico argument.
		getComponentes()
				.put("0241:"
						+ BaseCuota.Campos.BASE.nombre
						+ SupuestosIncumplimiento.Campos.INCUMPLIMIENTO_APLICACION_TIPO_REDUCIDO_VIVIENDA.nombre,
						pSupuestos.getJtxfIncumplimientoAplicacionTipoReducidoViviendaBase());

		pSupuestos.getJtxfIncumplimientoAplicacionTipoReducidoViviendaCuota().setDocument(
				new DocumentoNumerico(false, 12, 2, false));
		getComponentes()
				.put("0241:"
						+ BaseCuota.Campos.CUOTA.nombre
						+ SupuestosIncumplimiento.Campos.INCUMPLIMIENTO_APLICACION_TIPO_REDUCIDO_VIVIENDA.nombre,
						pSupuestos.getJtxfIncumplimientoAplicacionTipoReducidoViviendaCuota());

		pSupuestos.getJtxfIncumplimientoArticulo25Base().setDocument(new DocumentoNumerico(false, 12, 2, false));
		getComponentes().put("0241:" + BaseCuota.Campos.BASE.nombre
				+ SupuestosIncumplimiento.Campos.INCUMPLIMIENTO_ARTICULO_25.nombre,
				pSupuestos.getJtxfIncumplimientoArticulo25Base());

		pSupuestos.getJtxfIncumplimientoArticulo25Cuota().setDocument(new DocumentoNumerico(false, 12, 2, false));
		getComponentes().put("0241:" + BaseCuota.Campos.CUOTA.nombre
				+ SupuestosIncumplimiento.Campos.INCUMPLIMIENTO_ARTICULO_25.nombre,
				pSupuestos.getJtxfIncumplimientoArticulo25Cuota());

		pSupuestos.getJtxfIncumplimientoTemporalVehiculosBase().setDocument(new DocumentoNumerico(false, 12, 2, false));
		getComponentes().put("0241:" + BaseCuota.Campos.BASE.nombre
				+ SupuestosIncumplimiento.Campos.INCUMPLIMIENTO_TEMPORAL_VEHICULOS.nombre,
				pSupuestos.getJtxfIncumplimientoTemporalVehiculosBase());

		pSupuestos.getJtxfIncumplimientoTemporalVehiculosCuota().setDocument(new DocumentoNumerico(false, 12, 2, false));
		getComponentes().put("0241:" + BaseCuota.Campos.CUOTA.nombre
				+ SupuestosIncumplimiento.Campos.INCUMPLIMIENTO_TEMPORAL_VEHICULOS.nombre,
				pSupuestos.getJtxfIncumplimientoTemporalVehiculosCuota());

		pSupuestos.getJtxfIncumplimientoEquipamientoComunitarioBase().setDocument(
				new DocumentoNumerico(false, 12, 2, false));
		getComponentes().put("0241:" + BaseCuota.Campos.BASE.nombre
				+ SupuestosIncumplimiento.Campos.INCUMPLIMIENTO_EQUIPAMIENTO_COMUNITARIO.nombre,
				pSupuestos.getJtxfIncumplimientoEquipamientoComunitarioBase());

		pSupuestos.getJtxfIncumplimientoEquipamientoComunitarioCuota().setDocument(
				new DocumentoNumerico(false, 12, 2, false));
		getComponentes().put("0241:" + BaseCuota.Campos.CUOTA.nombre
				+ SupuestosIncumplimiento.Campos.INCUMPLIMIENTO_EQUIPAMIENTO_COMUNITARIO.nombre,
				pSupuestos.getJtxfIncumplimientoEquipamientoComunitarioCuota());

		// período de intereses de demora
		pSupuestos.getJtxfFechaInteresesDemoraDesde().setDocument(
				new TamMaximo(SupuestosIncumplimiento.Campos.FECHA_INTERESES_DEMORA_DESDE.tamano, true,
						SupuestosIncumplimiento.Campos.FECHA_INTERESES_DEMORA_DESDE.formato));
		// The interest-period dates use TamMaximo built from their Campos size and format instead
		// of a numeric Document. They are later bound as plain text with no converter.
		getComponentes().put(
				"0241:" + SupuestosIncumplimiento.Campos.FECHA_INTERESES_DEMORA_DESDE.nombre,
				pSupuestos.getJtxfFechaInteresesDemoraDesde());

		pSupuestos.getJtxfFechaInteresesDemoraHasta().setDocument(
				new TamMaximo(SupuestosIncumplimiento.Campos.FECHA_INTERESES_DEMORA_HASTA.tamano, true,
						SupuestosIncumplimiento.Campos.FECHA_INTERESES_DEMORA_HASTA.formato));
		getComponentes().put(
				"0241:" + SupuestosIncumplimiento.Campos.FECHA_INTERESES_DEMORA_HASTA.nombre,
				pSupuestos.getJtxfFechaInteresesDemoraHasta());

		// total intereses de demora
		pSupuestos.getJtxfTotalInteresesDemora().setDocument(new DocumentoNumerico(true, 12, 2, false));

		// datos del resultado de la autoliquidacion
		PanelResultadoAutoliquidacion pResultadoAutoliq = getJFrame().getPanelAutoliquidacionYDevolucion()
				.getPanelAutoliquidacionCont().getPanelResultadoAutoliquidacion();
		// The a deducir field of a complementary declaration is registered under 0212, the only
		// entry with that prefix.
		pResultadoAutoliq.getJtxfAdeducirComplementaria().setDocument(new DocumentoNumerico(true, 12, 2, false));

		getComponentes().put("0212:" + Declaracion.Campos.A_DEDUCIR_AUTOLIQUIDACION_COMPLEMENTARIA.nombre,
				pResultadoAutoliq.getJtxfAdeducirComplementaria());

		// The result field gets a numeric Document but no map entry, like the total cuotas
		// deducibles and total intereses de demora fields set above, so none of these three can be
		// found by key.
		pResultadoAutoliq.getJtxfResultadoAutoliquidacion().setDocument(new DocumentoNumerico(true, 12, 2, false));

		// DATOS DEL RESULTADO DE LA DECLARACION

		// resultado de la líquidación: IMPORTE ingreso
		PanelIngreso pIngreso = getJFrame().getPanelResultado412().getPanelIngreso();
		// The amount to pay is registered under 0900; the forma de pago combo is registered right
		// after it without a Document.
		pIngreso.getJtxfIngreso().setDocument(new DocumentoNumerico(false, 12, 2, false));

		getComponentes().put("0900:" + DeclaracionBaseTributos.Campos.IMPORTE_INGRESO.nombre,
				pIngreso.getJtxfIngreso());

		// resultado de la líquidación: FORMA de PAGO
		getComponentes().put("0900:" + DeclaracionBaseTributos.Campos.FORMA_PAGO.nombre,
				pIngreso.getJcmbFormaPago());

		// resultado de la liquidación: IBAN ingreso
		pIngreso.getJtxfIbanIngreso01().setDocument(
				new TamMaximo(Iban.Campos.CODIGO_IBAN_GRUPO_1.tamano, true, Iban.Campos.CODIGO_IBAN_GRUPO_1
						.formato));
		// Each of the six IBAN groups is limited by its own Campos size and format. The key gets
		// the suffix "Ingreso" because the refund IBAN reuses the same Iban field names, and the
		// suffix keeps the two sets of keys apart.
		getComponentes().put("0900:" + Iban.Campos.CODIGO_IBAN_GRUPO_1.nombre + "Ingreso",
				pIngreso.getJtxfIbanIngreso01());

		pIngreso.getJtxfIbanIngreso02().setDocument(
				new TamMaximo(Iban.Campos.CODIGO_IBAN_GRUPO_2.tamano, true, Iban.Campos.CODIGO_IBAN_GRUPO_2
						.formato));
		getComponentes().put("0900:" + Iban.Campos.CODIGO_IBAN_GRUPO_2.nombre + "Ingreso",
				pIngreso.getJtxfIbanIngreso02());

		pIngreso.getJtxfIbanIngreso03().setDocument(
				new TamMaximo(Iban.Campos.CODIGO_IBAN_GRUPO_3.tamano, true, Iban.Campos.CODIGO_IBAN_GRUPO_3
						.formato));
		getComponentes().put("0900:" + Iban.Campos.CODIGO_IBAN_GRUPO_3.nombre + "Ingreso",
				pIngreso.getJtxfIbanIngreso03());

		pIngreso.getJtxfIbanIngreso04().setDocument(
				new TamMaximo(Iban.Campos.CODIGO_IBAN_GRUPO_4.tamano, true, Iban.Campos.CODIGO_IBAN_GRUPO_4
						.formato));
		getComponentes().put("0900:" + Iban.Campos.CODIGO_IBAN_GRUPO_4.nombre + "Ingreso",
				pIngreso.getJtxfIbanIngreso04());

		pIngreso.getJtxfIbanIngreso05().setDocument(
				new TamMaximo(Iban.Campos.CODIGO_IBAN_GRUPO_5.tamano, true, Iban.Campos.CODIGO_IBAN_GRUPO_5
						.formato));
		getComponentes().put("0900:" + Iban.Campos.CODIGO_IBAN_GRUPO_5.nombre + "Ingreso",
				pIngreso.getJtxfIbanIngreso05());

		pIngreso.getJtxfIbanIngreso06().setDocument(
				new TamMaximo(Iban.Campos.CODIGO_IBAN_GRUPO_6.tamano, true, Iban.Campos.CODIGO_IBAN_GRUPO_6
						.formato));
		getComponentes().put("0900:" + Iban.Campos.CODIGO_IBAN_GRUPO_6.nombre + "Ingreso",
				pIngreso.getJtxfIbanIngreso06());

		// resultado de la líquidación: IMPORTE devolucion
		PanelDevolucion pDevolucion = getJFrame().getPanelResultado412().getPanelDevolucion();
		// The refund amount is the only DocumentoNumerico in this method created with true as its
		// last argument.
		pDevolucion.getJtxfDevolucion().setDocument(new DocumentoNumerico(false, 12, 2, true));

		getComponentes().put("0900:" + DeclaracionBaseTributos.Campos.IMPORTE_DEVOLUCION.nombre,
				pDevolucion.getJtxfDevolucion());

		// resultado de la líquidación: IBAN devolucion
		pDevolucion.getJtxfIbanDevolucion01().setDocument(
				new TamMaximo(Iban.Campos.CODIGO_IBAN_GRUPO_1.tamano, true, Iban.Campos.CODIGO_IBAN_GRUPO_1
						.formato));
		// Refund IBAN keys mirror the payment ones, with the suffix "Devolucion".
		getComponentes().put("0900:" + Iban.Campos.CODIGO_IBAN_GRUPO_1.nombre + "Devolucion",
				pDevolucion.getJtxfIbanDevolucion01());

		pDevolucion.getJtxfIbanDevolucion02().setDocument(
				new TamMaximo(Iban.Campos.CODIGO_IBAN_GRUPO_2.tamano, true, Iban.Campos.CODIGO_IBAN_GRUPO_2
						.formato));
		getComponentes().put("0900:" + Iban.Campos.CODIGO_IBAN_GRUPO_2.nombre + "Devolucion",
				pDevolucion.getJtxfIbanDevolucion02());

		pDevolucion.getJtxfIbanDevolucion03().setDocument(
				new TamMaximo(Iban.Campos.CODIGO_IBAN_GRUPO_3.tamano, true, Iban.Campos.CODIGO_IBAN_GRUPO_3
						.formato));
		getComponentes().put("0900:" + Iban.Campos.CODIGO_IBAN_GRUPO_3.nombre + "Devolucion",
				pDevolucion.getJtxfIbanDevolucion03());

		pDevolucion.getJtxfIbanDevolucion04().setDocument(
				new TamMaximo(Iban.Campos.CODIGO_IBAN_GRUPO_4.tamano, true, Iban.Campos.CODIGO_IBAN_GRUPO_4
						.formato));
		getComponentes().put("0900:" + Iban.Campos.CODIGO_IBAN_GRUPO_4.nombre + "Devolucion",
				pDevolucion.getJtxfIbanDevolucion04());

		pDevolucion.getJtxfIbanDevolucion05().setDocument(
				new TamMaximo(Iban.Campos.CODIGO_IBAN_GRUPO_5.tamano, true, Iban.Campos.CODIGO_IBAN_GRUPO_5
						.formato));
		getComponentes().put("0900:" + Iban.Campos.CODIGO_IBAN_GRUPO_5.nombre + "Devolucion",
				pDevolucion.getJtxfIbanDevolucion05());

		pDevolucion.getJtxfIbanDevolucion06().setDocument(
				new TamMaximo(Iban.Campos.CODIGO_IBAN_GRUPO_6.tamano, true, Iban.Campos.CODIGO_IBAN_GRUPO_6
						.formato));
		getComponentes().put("0900:" + Iban.Campos.CODIGO_IBAN_GRUPO_6.nombre + "Devolucion",
				pDevolucion.getJtxfIbanDevolucion06());
	}

	/**
	 * Mapear cada fuente de datos con los componentes del formulario
	 * 
	 * @throws ModeloComunException
	 */
	@SuppressWarnings("deprecation")
	@Override
	public void mapearObjetosAlFormulario() throws ModeloComunException {
		// datos de la declaracion (datos de identificación del ejercicio y del sujeto pasivo)

		boolean commitOnFocusLost = true;

		// ejercicio
		Bindings.bind(
				getJFrame().getPanelDatosGenerales().getPanelPeriodoLiquidacion().getJtxfEjercicio(),
				modeloDeclaracion.getModel(DeclaracionBaseTributos.Campos.EJERCICIO.nombre),
				commitOnFocusLost);

		// periodo
		new ComboBoxAdapter(getModuloPA().leerItems(ItemsTributos.ITEM_PERIODOS_MENSUALES), getJFrame()
				.getPanelDatosGenerales().getPanelPeriodoLiquidacion().getJcmbPeriodo(), modeloDeclaracion
				.getModel(DeclaracionBaseTributos.Campos.PERIODO.nombre));

		// complementaria
		Bindings.bind(getJFrame().getPanelDatosGenerales().getPanelPeriodoLiquidacion().getJchkComplementaria(),
				modeloDeclaracion.getModel(DeclaracionBaseTributos.Campos.COMPLEMENTARIA.nombre));

		// justificante de declaración complementaria o sustititutiva
		Bindings.bind(
				getJFrame().getPanelDatosGenerales().getPanelPeriodoLiquidacion().getJtxfJustificante(),
				modeloDeclaracion.getModel(DeclaracionBaseTributos.Campos.JUSTIFICANTE_COMPLEMENTARIA_SUSTITUTIVA
						.nombre), commitOnFocusLost);

		// DATOS IDENTIFICATIVOS DEL SUJETO PASIVO

		// nif
		Bindings.bind(getJFrame().getPanelDatosGenerales().getPanelDatosIdentificativos().getJtxfNif(),
				modeloDeclaracion.getModel(DatosPersonales.Campos.NIF.nombre), commitOnFocusLost);

		// nombre
		Bindings.bind(getJFrame().getPanelDatosGenerales().getPanelDatosIdentificativos().getJtxfNombre(),
				modeloDeclaracion.getModel(DatosPersonales.Campos.NOMBRE.nombre), commitOnFocusLost);

		// domicilio

		// Tipo de via
		new ComboBoxAdapter(getModuloPA().leerItems(ItemsTributos.ITEM_SIGLAS), getJFrame()
				.getPanelDatosGenerales().getPanelDatosIdentificativos().getJcmbTipoVia(), modeloDeclaracion
				.getModel(Direccion.Campos.COD_SIGLA.nombre));

		// Nombre via
		Bindings.bind(getJFrame().getPanelDatosGenerales().getPanelDatosIdentificativos().getJtxfNombreVia(),
				modeloDeclaracion.getModel(Direccion.Campos.NOMBRE_VIA.nombre), commitOnFocusLost);

		// Número via
		Bindings.bind(getJFrame().getPanelDatosGenerales().getPanelDatosIdentificativos().getJtxfNumero(),
				modeloDeclaracion.getModel(Direccion.Campos.NUMERO.nombre), commitOnFocusLost);

		// Escalera
		Bindings.bind(getJFrame().getPanelDatosGenerales().getPanelDatosIdentificativos().getJtxfEscalera(),
				modeloDeclaracion.getModel(Direccion.Campos.ESCALERA.nombre), commitOnFocusLost);

		// Piso
		Bindings.bind(getJFrame().getPanelDatosGenerales().getPanelDatosIdentificativos().getJtxfPiso(),
				modeloDeclaracion.getModel(Direccion.Campos.PISO.nombre), commitOnFocusLost);

		// Puerta
		Bindings.bind(getJFrame().getPanelDatosGenerales().getPanelDatosIdentificativos().getJtxfPuerta(),
				modeloDeclaracion.getModel(Direccion.Campos.PUERTA.nombre), commitOnFocusLost);

		// Telefono
		Bindings.bind(getJFrame().getPanelDatosGenerales().getPanelDatosIdentificativos().getJtxfTelefono(),
				modeloDeclaracion.getModel(Direccion.Campos.TELEFONO.nombre), commitOnFocusLost);

		// Provincia
		new ComboBoxAdapter(getModuloPA().obtenerListaProvincias(),
				getJFrame().getPanelDatosGenerales().getPanelDatosIdentificativos().getJcmbProvincia(),
				modeloDeclaracion.getModel(Direccion.Campos.COD_PROVINCIA.nombre));

		// Código postal y municipio
		Item[] items = new Item[1];
		// A one-entry placeholder list, with a null code and an empty label, lets the postal-code
		// and municipio combos be bound before their real lists are known. setDeclaracion replaces
		// those items using the loaded declaration's municipio and province codes. Both adapters
		// receive this same array.
		items[0] = new Item(null, "");

		// The adapter is stored in an inherited field because setDeclaracion must call setItems on
		// it later. Adapters that are created and not stored, such as the period, tipo de vía and
		// province ones, keep the list they were given here.
		cbaCodigoPostal = new ComboBoxAdapter(items, getJFrame().getPanelDatosGenerales()
				.getPanelDatosIdentificativos().getJcmbCodPostal(),
				modeloDeclaracion.getModel(Direccion.Campos.COD_POSTAL.nombre));

		// The municipio adapter is also stored; its items are reloaded from the province code of
		// each declaration passed to setDeclaracion.
		cbaMunicipio = new ComboBoxAdapter(items, getJFrame().getPanelDatosGenerales()
				.getPanelDatosIdentificativos().getJcmbMunicipio(), modeloDeclaracion.getModel(Direccion.Campos.COD_MUNICIPIO
				.nombre));

		// Fax
		Bindings.bind(getJFrame().getPanelDatosGenerales().getPanelDatosIdentificativos().getJtxfFax(),
				modeloDeclaracion.getModel(Direccion.Campos.FAX.nombre), commitOnFocusLost);

		// DATOS DE LA SITUACIÓN DEL SUJETO PASIVO

		// situación tributaria, régimen especial, operaciones exentas u otro
		Bindings.bind(
				getJFrame().getPanelSituacionTributaria()
						.getJchkSituacionTributariaRegimenEspecialAgriculturaYGanaderia(),
				modeloDeclaracion
						.getModel(Declaracion.Campos.SITUACION_TRIBUTARIA_REGIMEN_ESPECIAL_AGRICULTURA_GANADERIA_PESCA
								.nombre));

		// Checkbox bindings take no commit flag, so the bound property follows each toggle as it
		// happens.
		Bindings.bind(
				getJFrame().getPanelSituacionTributaria().getJchkSituacionTributariaOperacionesExentas(),
				modeloDeclaracion.getModel(Declaracion.Campos.SITUACION_TRIBUTARIA_OPERACIONES_EXENTAS
						.nombre));

		// Like the other situación tributaria checkboxes, this one binds straight to a
		// boolean-style property of the root model.
		Bindings.bind(getJFrame().getPanelSituacionTributaria()
				.getJchkSituacionTributariaNoEstablecidosSinObligacionPeriodica(), modeloDeclaracion
				.getModel(Declaracion.Campos.SITUACION_TRIBUTARIA_NO_ESTABLECIDOS_SIN_OBLIGACION_PERIODICA.nombre));

		Bindings.bind(
				getJFrame().getPanelSituacionTributaria().getJchkSituacionTributariaIncumplimientoArticulo25(),
				modeloDeclaracion
						.getModel(Declaracion.Campos.SITUACION_TRIBUTARIA_INCUMPLIMIENTO_ARTICULO_25.nombre));

		Bindings.bind(
				getJFrame().getPanelSituacionTributaria().getJchkSituacionTributariaOtras(),
				modeloDeclaracion.getModel(Declaracion.Campos.SITUACION_TRIBUTARIA_OTRAS.nombre));

		// DATOS DEL HECHO IMPONIBLE

		Bindings.bind(
				getJFrame().getPanelHechoImponible().getJchkHechoImponibleTransmisionBienesInmuebles(),
				modeloDeclaracion
						.getModel(Declaracion.Campos.HECHO_IMPONIBLE_TRANSMISION_BIENES_INMUEBLES.nombre));

		// The hecho imponible checkboxes bind the same way, each to its own property of the root
		// declaration.
		Bindings.bind(
				getJFrame().getPanelHechoImponible().getJchkHechoImponibleTransmisionOtrosBienes(),
				modeloDeclaracion.getModel(Declaracion.Campos.HECHO_IMPONIBLE_TRANSMISION_OTROS_BIENES
						.nombre));

		Bindings.bind(
				getJFrame().getPanelHechoImponible().getJchkHechoImponibleInversionSujetoPasivo(),
				modeloDeclaracion.getModel(Declaracion.Campos.HECHO_IMPONIBLE_INVERSION_SUJETO_PASIVO
						.nombre));

		Bindings.bind(
				getJFrame().getPanelHechoImponible()
						.getJchkHechoImponibleEntregaPrestacionPorEmpresarioNoEstablecidos(),
				modeloDeclaracion
						.getModel(Declaracion.Campos.HECHO_IMPONIBLE_ENTREGA_PRESTACION_EMPRESARIO_NO_ESTABLECIDOS
								.nombre));

		Bindings.bind(getJFrame().getPanelHechoImponible().getJchkHechoImponibleOtros(),
				modeloDeclaracion.getModel(Declaracion.Campos.HECHO_IMPONIBLE_OTROS.nombre));

		// IGIC DEVENGADO (Régimen General)
		Format format = new FormateadorDecimal(12, 2);

		// All numeric fields below share this FormateadorDecimal through
		// ConverterFactory.createStringConverter, which formats the model value into text and
		// parses the edited text back. Because commitOnFocusLost is true, typed text reaches the
		// bean only when the field loses focus, not on every keystroke.
		PanelIGICDevengado pDevengado = getJFrame().getPanelAutoliquidacion().getPanelIGICDevengado();

		// bases imponibles y cuotas
		Bindings.bind(
				pDevengado.getPanelBasesCuotasDevengadasRegimenGeneral().getJtxfIgicDevengadoBase01(),
				ConverterFactory.createStringConverter(modeloBaseCuotaIgicDevengado1
						.getModel(BaseCuota.Campos.BASE.nombre), format), commitOnFocusLost);

		// Row N's base field binds to modeloBaseCuotaIgicDevengadoN; the same index pairing must
		// hold for that row's tipo combo and cuota field. Swapping two indices would show one
		// row's base next to another row's cuota.
		Bindings.bind(
				pDevengado.getPanelBasesCuotasDevengadasRegimenGeneral().getJtxfIgicDevengadoBase02(),
				ConverterFactory.createStringConverter(modeloBaseCuotaIgicDevengado2
						.getModel(BaseCuota.Campos.BASE.nombre), format), commitOnFocusLost);

		Bindings.bind(
				pDevengado.getPanelBasesCuotasDevengadasRegimenGeneral().getJtxfIgicDevengadoBase03(),
				ConverterFactory.createStringConverter(modeloBaseCuotaIgicDevengado3
						.getModel(BaseCuota.Campos.BASE.nombre), format), commitOnFocusLost);

		Bindings.bind(
				pDevengado.getPanelBasesCuotasDevengadasRegimenGeneral().getJtxfIgicDevengadoBase04(),
				ConverterFactory.createStringConverter(modeloBaseCuotaIgicDevengado4
						.getModel(BaseCuota.Campos.BASE.nombre), format), commitOnFocusLost);

		Bindings.bind(
				pDevengado.getPanelBasesCuotasDevengadasRegimenGeneral().getJtxfIgicDevengadoBase05(),
				ConverterFactory.createStringConverter(modeloBaseCuotaIgicDevengado5
						.getModel(BaseCuota.Campos.BASE.nombre), format), commitOnFocusLost);

		Bindings.bind(
				pDevengado.getPanelBasesCuotasDevengadasRegimenGeneral().getJtxfIgicDevengadoBase06(),
				ConverterFactory.createStringConverter(modeloBaseCuotaIgicDevengado6
						.getModel(BaseCuota.Campos.BASE.nombre), format), commitOnFocusLost);

		Bindings.bind(
				pDevengado.getPanelBasesCuotasDevengadasRegimenGeneral().getJtxfIgicDevengadoBase07(),
				ConverterFactory.createStringConverter(modeloBaseCuotaIgicDevengado7
						.getModel(BaseCuota.Campos.BASE.nombre), format), commitOnFocusLost);

		Bindings.bind(
				pDevengado.getPanelBasesCuotasDevengadasRegimenGeneral().getJtxfIgicDevengadoBase08(),
				ConverterFactory.createStringConverter(modeloBaseCuotaIgicDevengado8
						.getModel(BaseCuota.Campos.BASE.nombre), format), commitOnFocusLost);

		// combos tipo
		List<Item> listaTiposGravamen = getModuloPA().leerItems(ItemsTributos.ITEM_TIPOSGRAVAMEN);

		// One list of tipos de gravamen, read from the module once, serves all eight rate combos.
		// Each combo is bound to the TIPO_GRAVAMEN property of its own row model.
		new ComboBoxAdapter(listaTiposGravamen, pDevengado
				.getPanelBasesCuotasDevengadasRegimenGeneral().getJcmbTipo01(), modeloBaseCuotaIgicDevengado1
				.getModel(BaseCuota.Campos.TIPO_GRAVAMEN.nombre));

		new ComboBoxAdapter(listaTiposGravamen, pDevengado
				.getPanelBasesCuotasDevengadasRegimenGeneral().getJcmbTipo02(), modeloBaseCuotaIgicDevengado2
				.getModel(BaseCuota.Campos.TIPO_GRAVAMEN.nombre));

		new ComboBoxAdapter(listaTiposGravamen, pDevengado
				.getPanelBasesCuotasDevengadasRegimenGeneral().getJcmbTipo03(), modeloBaseCuotaIgicDevengado3
				.getModel(BaseCuota.Campos.TIPO_GRAVAMEN.nombre));

		new ComboBoxAdapter(listaTiposGravamen, pDevengado
				.getPanelBasesCuotasDevengadasRegimenGeneral().getJcmbTipo04(), modeloBaseCuotaIgicDevengado4
				.getModel(BaseCuota.Campos.TIPO_GRAVAMEN.nombre));

		new ComboBoxAdapter(listaTiposGravamen, pDevengado
				.getPanelBasesCuotasDevengadasRegimenGeneral().getJcmbTipo05(), modeloBaseCuotaIgicDevengado5
				.getModel(BaseCuota.Campos.TIPO_GRAVAMEN.nombre));

		new ComboBoxAdapter(listaTiposGravamen, pDevengado
				.getPanelBasesCuotasDevengadasRegimenGeneral().getJcmbTipo06(), modeloBaseCuotaIgicDevengado6
				.getModel(BaseCuota.Campos.TIPO_GRAVAMEN.nombre));

		new ComboBoxAdapter(listaTiposGravamen, pDevengado
				.getPanelBasesCuotasDevengadasRegimenGeneral().getJcmbTipo07(), modeloBaseCuotaIgicDevengado7
				.getModel(BaseCuota.Campos.TIPO_GRAVAMEN.nombre));

		new ComboBoxAdapter(listaTiposGravamen, pDevengado
				.getPanelBasesCuotasDevengadasRegimenGeneral().getJcmbTipo08(), modeloBaseCuotaIgicDevengado8
				.getModel(BaseCuota.Campos.TIPO_GRAVAMEN.nombre));

		// Cuota fields use the same converter and commit rule as the bases, bound to the CUOTA
		// property of the same row model.
		Bindings.bind(
				pDevengado.getPanelBasesCuotasDevengadasRegimenGeneral().getJtxfIgicDevengadoCuota01(),
				ConverterFactory.createStringConverter(modeloBaseCuotaIgicDevengado1
						.getModel(BaseCuota.Campos.CUOTA.nombre), format), commitOnFocusLost);

		Bindings.bind(
				pDevengado.getPanelBasesCuotasDevengadasRegimenGeneral().getJtxfIgicDevengadoCuota02(),
				ConverterFactory.createStringConverter(modeloBaseCuotaIgicDevengado2
						.getModel(BaseCuota.Campos.CUOTA.nombre), format), commitOnFocusLost);

		Bindings.bind(
				pDevengado.getPanelBasesCuotasDevengadasRegimenGeneral().getJtxfIgicDevengadoCuota03(),
				ConverterFactory.createStringConverter(modeloBaseCuotaIgicDevengado3
						.getModel(BaseCuota.Campos.CUOTA.nombre), format), commitOnFocusLost);

		Bindings.bind(
				pDevengado.getPanelBasesCuotasDevengadasRegimenGeneral().getJtxfIgicDevengadoCuota04(),
				ConverterFactory.createStringConverter(modeloBaseCuotaIgicDevengado4
						.getModel(BaseCuota.Campos.CUOTA.nombre), format), commitOnFocusLost);

		Bindings.bind(
				pDevengado.getPanelBasesCuotasDevengadasRegimenGeneral().getJtxfIgicDevengadoCuota05(),
				ConverterFactory.createStringConverter(modeloBaseCuotaIgicDevengado5
						.getModel(BaseCuota.Campos.CUOTA.nombre), format), commitOnFocusLost);

		Bindings.bind(
				pDevengado.getPanelBasesCuotasDevengadasRegimenGeneral().getJtxfIgicDevengadoCuota06(),
				ConverterFactory.createStringConverter(modeloBaseCuotaIgicDevengado6
						.getModel(BaseCuota.Campos.CUOTA.nombre), format), commitOnFocusLost);

		Bindings.bind(
				pDevengado.getPanelBasesCuotasDevengadasRegimenGeneral().getJtxfIgicDevengadoCuota07(),
				ConverterFactory.createStringConverter(modeloBaseCuotaIgicDevengado7
						.getModel(BaseCuota.Campos.CUOTA.nombre), format), commitOnFocusLost);

		Bindings.bind(
				pDevengado.getPanelBasesCuotasDevengadasRegimenGeneral().getJtxfIgicDevengadoCuota08(),
				ConverterFactory.createStringConverter(modeloBaseCuotaIgicDevengado8
						.getModel(BaseCuota.Campos.CUOTA.nombre), format), commitOnFocusLost);

		// particularidades del modelo

		// inversión del sujeto pasivo
		Bindings.bind(
				pDevengado.getPanelDevengadoParticularModelo().getJtxfOperacionesInversionSujetoPasivoBase(),
				ConverterFactory.createStringConverter(modeloOperacionesInversionSujetoPasivo
						.getModel(BaseCuota.Campos.BASE.nombre), format), commitOnFocusLost);

		// The base and cuota of this particular line bind to the BASE and CUOTA properties of one
		// shared model.
		Bindings.bind(
				pDevengado.getPanelDevengadoParticularModelo().getJtxfOperacionesInversionSujetoPasivoCuota(),
				ConverterFactory.createStringConverter(modeloOperacionesInversionSujetoPasivo
						.getModel(BaseCuota.Campos.CUOTA.nombre), format), commitOnFocusLost);

		// modificación de bases y cuotas
		Bindings.bind(
				pDevengado.getPanelDevengadoParticularModelo().getJtxfModificacionBases(),
				ConverterFactory.createStringConverter(modeloModificacionBasesCuotas
						.getModel(BaseCuota.Campos.BASE.nombre), format), commitOnFocusLost);

		// The modification cuota field binds to the model's CUOTA property; both modification
		// fields accept the input allowed by the true flag set in prepararComponentesFormulario.
		Bindings.bind(
				pDevengado.getPanelDevengadoParticularModelo().getJtxfModificacionCuotas(),
				ConverterFactory.createStringConverter(modeloModificacionBasesCuotas
						.getModel(BaseCuota.Campos.CUOTA.nombre), format), commitOnFocusLost);

		// compensación régimen especial agrícola, ganadero y de la pesca
		Bindings.bind(
				pDevengado.getPanelDevengadoParticularModelo().getJtxfCompensacionAgriGanPesca(),
				ConverterFactory.createStringConverter(modeloCompensacionRegimenEspecialAgriGanPesca
						.getModel(BaseCuota.Campos.CUOTA.nombre), format), commitOnFocusLost);

		// total cuotas devengadas
		Bindings.bind(
				pDevengado.getPanelTotalCuotasDevengadas().getJtxfTotalCuotasDevengadas(),
				ConverterFactory.createStringConverter(modeloIgicDevengado
						.getModel(IgicDevengado.Campos.TOTAL_CUOTAS_DEVENGADAS.nombre), format), commitOnFocusLost);

		// PANEL DE DEDUCCIONES (IGIC DEDUCIBLE)
		PanelIGICDeducible pDeducible = getJFrame().getPanelAutoliquidacion().getPanelIGICDeducible();

		// operaciones interiores de bienes y servicios corrientes: base y cuota IGIC deducible
		Bindings.bind(
				pDeducible.getJtxfIgicDeducibleOperacionesInterioresCorrientesBase(),
				ConverterFactory.createStringConverter(modeloOperacionesInterioresBienesCorrientes
						.getModel(BaseCuota.Campos.BASE.nombre), format), commitOnFocusLost);

		// Deductible lines bind through the same decimal converter, pairing each base or cuota
		// field with the matching property of its own model.
		Bindings.bind(
				pDeducible.getJtxfIgicDeducibleOperacionesInterioresCorrientesCuota(),
				ConverterFactory.createStringConverter(modeloOperacionesInterioresBienesCorrientes
						.getModel(BaseCuota.Campos.CUOTA.nombre), format), commitOnFocusLost);

		// importaciones de bienes corrientes: base y cuota IGIC deducible
		Bindings.bind(
				pDeducible.getJtxfIgicDeducibleImportacionesBienesCorrientesBase(),
				ConverterFactory.createStringConverter(modeloImportacionesBienesCorrientes
						.getModel(BaseCuota.Campos.BASE.nombre), format), commitOnFocusLost);

		Bindings.bind(
				pDeducible.getJtxfIgicDeducibleImportacionesBienesCorrientesCuota(),
				ConverterFactory.createStringConverter(modeloImportacionesBienesCorrientes
						.getModel(BaseCuota.Campos.CUOTA.nombre), format), commitOnFocusLost);

		// rectificación de deducciones: base y cuota IGIC deducible
		Bindings.bind(pDeducible.getJtxfRectificacionDeduccionesBase(),
				ConverterFactory.createStringConverter(modeloRectificacionDeducciones
						.getModel(BaseCuota.Campos.BASE.nombre), format), commitOnFocusLost);

		// The rectification cuota binds the same way as its base, from the same rectification
		// model.
		Bindings.bind(pDeducible.getJtxfRectificacionDeduccionesCuota(),
				ConverterFactory.createStringConverter(modeloRectificacionDeducciones
						.getModel(BaseCuota.Campos.CUOTA.nombre), format), commitOnFocusLost);

		// regularizacion de cuotas de bienes de inversión
		Bindings.bind(
				pDeducible.getJtxfRegularizacionCuotasSoportadasBienesInversion(),
				ConverterFactory
						.createStringConverter(modeloRegularizacionCuotasSoportadasBienesInversion
								.getModel(BaseCuota.Campos.CUOTA.nombre), format), commitOnFocusLost);

		// regularizacion de cuotas antes del inicio actividad
		Bindings.bind(
				pDeducible.getJtxfRegularizacionCuotasSoportadasAntesInicioActividad(),
				ConverterFactory.createStringConverter(modeloRegularizacionCuotasSoportadasAntesInicioActividad
						.getModel(BaseCuota.Campos.CUOTA.nombre), format), commitOnFocusLost);

		// total cuotas deducibles
		Bindings.bind(
				pDeducible.getJtxfTotalCuotasDeducibles(),
				ConverterFactory.createStringConverter(modeloIgicDeducible
						.getModel(IgicDeducible.Campos.TOTAL_CUOTAS_DEDUCIBLES.nombre), format), commitOnFocusLost);

		// PANEL DE SUPUESTOS DE INCUMPLIMIENTO Y RESULTADO DE LA DECLARACION

		PanelSupuestosIncumplimiento pSupuestos = getJFrame().getPanelAutoliquidacionYDevolucion()
				.getPanelAutoliquidacionCont().getPanelSupuestosIncumplimiento();

		// incumplimiento aplicacion tipo reducido vivienda: base y cuota
		Bindings.bind(
				pSupuestos.getJtxfIncumplimientoAplicacionTipoReducidoViviendaBase(),
				ConverterFactory.createStringConverter(modeloIncumplimientoAplicacionTipoReducidoVivienda
						.getModel(BaseCuota.Campos.BASE.nombre), format), commitOnFocusLost);

		// Each supuesto's base and cuota go through the shared decimal converter, one model per
		// supuesto.
		Bindings.bind(
				pSupuestos.getJtxfIncumplimientoAplicacionTipoReducidoViviendaCuota(),
				ConverterFactory.createStringConverter(modeloIncumplimientoAplicacionTipoReducidoVivienda
						.getModel(BaseCuota.Campos.CUOTA.nombre), format), commitOnFocusLost);

		// incumplimiento Art. 25: base y cuota
		Bindings.bind(
				pSupuestos.getJtxfIncumplimientoArticulo25Base(),
				ConverterFactory.createStringConverter(modeloIncumplimientoArticulo25
						.getModel(BaseCuota.Campos.BASE.nombre), format), commitOnFocusLost);

		// The article-25 cuota field binds to the CUOTA property of
		// modeloIncumplimientoArticulo25.
		Bindings.bind(
				pSupuestos.getJtxfIncumplimientoArticulo25Cuota(),
				ConverterFactory.createStringConverter(modeloIncumplimientoArticulo25
						.getModel(BaseCuota.Campos.CUOTA.nombre), format), commitOnFocusLost);

		// incumplimiento temporal vehiculos: base y cuota
		Bindings.bind(
				pSupuestos.getJtxfIncumplimientoTemporalVehiculosBase(),
				ConverterFactory.createStringConverter(modeloIncumplimientoTemporalVehiculos
						.getModel(BaseCuota.Campos.BASE.nombre), format), commitOnFocusLost);

		Bindings.bind(
				pSupuestos.getJtxfIncumplimientoTemporalVehiculosCuota(),
				ConverterFactory.createStringConverter(modeloIncumplimientoTemporalVehiculos
						.getModel(BaseCuota.Campos.CUOTA.nombre), format), commitOnFocusLost);

		// incumplimiento equipamientos comunitarios: base y cuota
		Bindings.bind(
				pSupuestos.getJtxfIncumplimientoEquipamientoComunitarioBase(),
				ConverterFactory.createStringConverter(modeloIncumplimientoEquipamientoComunitario
						.getModel(BaseCuota.Campos.BASE.nombre), format), commitOnFocusLost);

		// The last supuesto, equipamiento comunitario, closes the four base/cuota pairs of this
		// panel.
		Bindings.bind(
				pSupuestos.getJtxfIncumplimientoEquipamientoComunitarioCuota(),
				ConverterFactory.createStringConverter(modeloIncumplimientoEquipamientoComunitario
						.getModel(BaseCuota.Campos.CUOTA.nombre), format), commitOnFocusLost);

		// período de cálculo de intereses de demora
		Bindings.bind(
				pSupuestos.getJtxfFechaInteresesDemoraDesde(),
				modeloSupuestosIncumplimiento.getModel(SupuestosIncumplimiento.Campos.FECHA_INTERESES_DEMORA_DESDE
						.nombre), commitOnFocusLost);

		// Both dates bind straight to SupuestosIncumplimiento properties with no converter, so the
		// bean receives the text as the field holds it, within the TamMaximo limits set earlier.
		Bindings.bind(
				pSupuestos.getJtxfFechaInteresesDemoraHasta(),
				modeloSupuestosIncumplimiento.getModel(SupuestosIncumplimiento.Campos.FECHA_INTERESES_DEMORA_HASTA
						.nombre), commitOnFocusLost);

		// total intereses de demora
		Bindings.bind(
				pSupuestos.getJtxfTotalInteresesDemora(),
				ConverterFactory.createStringConverter(modeloSupuestosIncumplimiento
						.getModel(SupuestosIncumplimiento.Campos.TOTAL_INTERESES_DEMORA.nombre), format), commitOnFocusLost);

		// resultado de la autoliquidación

		PanelResultadoAutoliquidacion pResultadoAutoliq = getJFrame().getPanelAutoliquidacionYDevolucion()
				.getPanelAutoliquidacionCont().getPanelResultadoAutoliquidacion();

		// aDeducir
		Bindings.bind(
				pResultadoAutoliq.getJtxfAdeducirComplementaria(),
				ConverterFactory.createStringConverter(modeloDeclaracion
						.getModel(Declaracion.Campos.A_DEDUCIR_AUTOLIQUIDACION_COMPLEMENTARIA.nombre), format),
				commitOnFocusLost);

		// Resultado Autoliquidación
		Bindings.bind(
				pResultadoAutoliq.getJtxfResultadoAutoliquidacion(),
				ConverterFactory.createStringConverter(modeloDeclaracion
						.getModel(DeclaracionBaseTributos.Campos.RESULTADO_AUTOLIQUIDACION.nombre), format),
				commitOnFocusLost);

		// Datos del importe a ingresar o a devolucion

		PanelResultado412 pResultado412 = getJFrame().getPanelResultado412();

		// Importe ingreso
		Bindings.bind(pResultado412.getPanelIngreso().getJtxfIngreso(),
				ConverterFactory.createStringConverter(
						modeloDeclaracion.getModel(DeclaracionBaseTributos.Campos.IMPORTE_INGRESO.nombre), format),
				commitOnFocusLost);

		// Forma Pago
		items = new Item[1];
		// A new one-entry placeholder array is created for the payment-form combo, so the earlier
		// array held by the postal-code and municipio adapters is left untouched.
		items[0] = new Item(null, "");
		// cbaFormasPago is declared in this class and returned by getComboBoxAdapter for combo id
		// 3. setDeclaracion replaces its items only when the loaded declaration has a non-null
		// importe de ingreso.
		cbaFormasPago = new ComboBoxAdapter(items, getJFrame().getPanelResultado412().getPanelIngreso()
				.getJcmbFormaPago(), modeloDeclaracion.getModel(DeclaracionBaseTributos.Campos.FORMA_PAGO
				.nombre));

		// IBAN
		Bindings.bind(pResultado412.getPanelIngreso().getJtxfIbanIngreso01(),
				modeloIbanIngreso.getModel(Iban.Campos.CODIGO_IBAN_GRUPO_1.nombre), commitOnFocusLost);

		// IBAN group N text field binds to property CODIGO_IBAN_GRUPO_N of modeloIbanIngreso, as
		// plain text without a converter.
		Bindings.bind(pResultado412.getPanelIngreso().getJtxfIbanIngreso02(),
				modeloIbanIngreso.getModel(Iban.Campos.CODIGO_IBAN_GRUPO_2.nombre), commitOnFocusLost);

		Bindings.bind(pResultado412.getPanelIngreso().getJtxfIbanIngreso03(),
				modeloIbanIngreso.getModel(Iban.Campos.CODIGO_IBAN_GRUPO_3.nombre), commitOnFocusLost);

		Bindings.bind(pResultado412.getPanelIngreso().getJtxfIbanIngreso04(),
				modeloIbanIngreso.getModel(Iban.Campos.CODIGO_IBAN_GRUPO_4.nombre), commitOnFocusLost);

		Bindings.bind(pResultado412.getPanelIngreso().getJtxfIbanIngreso05(),
				modeloIbanIngreso.getModel(Iban.Campos.CODIGO_IBAN_GRUPO_5.nombre), commitOnFocusLost);

		Bindings.bind(pResultado412.getPanelIngreso().getJtxfIbanIngreso06(),
				modeloIbanIngreso.getModel(Iban.Campos.CODIGO_IBAN_GRUPO_6.nombre), commitOnFocusLost);

		// Importe devolucion
		Bindings.bind(
				pResultado412.getPanelDevolucion().getJtxfDevolucion(),
				ConverterFactory.createStringConverter(modeloDeclaracion
						.getModel(DeclaracionBaseTributos.Campos.IMPORTE_DEVOLUCION.nombre), format),
				commitOnFocusLost);

		// IBAN
		Bindings.bind(pResultado412.getPanelDevolucion().getJtxfIbanDevolucion01(),
				modeloIbanDevolucion.getModel(Iban.Campos.CODIGO_IBAN_GRUPO_1.nombre), commitOnFocusLost);

		// Refund IBAN groups bind in the same way to modeloIbanDevolucion, group N to
		// CODIGO_IBAN_GRUPO_N.
		Bindings.bind(pResultado412.getPanelDevolucion().getJtxfIbanDevolucion02(),
				modeloIbanDevolucion.getModel(Iban.Campos.CODIGO_IBAN_GRUPO_2.nombre), commitOnFocusLost);

		Bindings.bind(pResultado412.getPanelDevolucion().getJtxfIbanDevolucion03(),
				modeloIbanDevolucion.getModel(Iban.Campos.CODIGO_IBAN_GRUPO_3.nombre), commitOnFocusLost);

		Bindings.bind(pResultado412.getPanelDevolucion().getJtxfIbanDevolucion04(),
				modeloIbanDevolucion.getModel(Iban.Campos.CODIGO_IBAN_GRUPO_4.nombre), commitOnFocusLost);

		Bindings.bind(pResultado412.getPanelDevolucion().getJtxfIbanDevolucion05(),
				modeloIbanDevolucion.getModel(Iban.Campos.CODIGO_IBAN_GRUPO_5.nombre), commitOnFocusLost);

		Bindings.bind(pResultado412.getPanelDevolucion().getJtxfIbanDevolucion06(),
				modeloIbanDevolucion.getModel(Iban.Campos.CODIGO_IBAN_GRUPO_6.nombre), commitOnFocusLost);
	}

	/**
	 * Obtener la fecha de última modificación
	 * 
	 * @return fecha de última modificación de la declaración, o -1 si no hay declaración
	 */
	@Override
	public long getFechaUltimaModificacion() {
		// Returns -1 when there is no declaration, which covers the time before crearModelosDatos
		// has created the root model.
		return getDeclaracion() != null ? getDeclaracion().getFechaUltimaModificacion() : -1;
	}

	/**
	 * Elimina el listener de evento change para los beans
	 */
	public void removePropertyChangeListenerDeclaracion() {
		// Must run while modeloDeclaracion still holds the outgoing bean, because every call below
		// reads the declaration through getDeclaracion; setDeclaracion calls it first for that
		// reason. The controller is removed from the root, and the outgoing declaration is removed
		// as a listener from each sub-bean.
		modeloDeclaracion.getBean().removePropertyChangeListener(getControladorPropertyChange());
		// The declaration object itself is passed as the PropertyChangeListener of its sub-beans,
		// so this unhooks it from the bean it used to observe.
		modeloIgicDevengado.getBean().removePropertyChangeListener(getDeclaracion());
		modeloDevengado.getBean().removePropertyChangeListener(getDeclaracion());
		// The eight general-regime row models are handled by the inherited helper, with the same
		// declaration as the listener.
		removePropertyChangeListenerDevengadoBaseCuota(getDeclaracion());
		modeloOperacionesInversionSujetoPasivo.getBean().removePropertyChangeListener(getDeclaracion());
		modeloModificacionBasesCuotas.getBean().removePropertyChangeListener(getDeclaracion());
		modeloCompensacionRegimenEspecialAgriGanPesca.getBean().removePropertyChangeListener(getDeclaracion());
		modeloIgicDeducible.getBean().removePropertyChangeListener(getDeclaracion());
		modeloOperacionesInterioresBienesCorrientes.getBean().removePropertyChangeListener(getDeclaracion());
		modeloImportacionesBienesCorrientes.getBean().removePropertyChangeListener(getDeclaracion());
		modeloRectificacionDeducciones.getBean().removePropertyChangeListener(getDeclaracion());
		modeloRegularizacionCuotasSoportadasBienesInversion.getBean().removePropertyChangeListener(getDeclaracion());
		// The same removal is repeated for each model in the order they were declared, which eases
		// checking it against the add method below.
		modeloRegularizacionCuotasSoportadasAntesInicioActividad.getBean().removePropertyChangeListener(
				getDeclaracion());
		modeloSupuestosIncumplimiento.getBean().removePropertyChangeListener(getDeclaracion());
		modeloIncumplimientoAplicacionTipoReducidoVivienda.getBean().removePropertyChangeListener(getDeclaracion());
		modeloIncumplimientoArticulo25.getBean().removePropertyChangeListener(getDeclaracion());
		modeloIncumplimientoTemporalVehiculos.getBean().removePropertyChangeListener(getDeclaracion());
		modeloIncumplimientoEquipamientoComunitario.getBean().removePropertyChangeListener(getDeclaracion());
		// The IBAN beans are unhooked too, since the declaration listens to them as well.
		modeloIbanIngreso.getBean().removePropertyChangeListener(getDeclaracion());
		modeloIbanDevolucion.getBean().removePropertyChangeListener(getDeclaracion());
	}

	/**
	 * Añade el listener de evento change para los beans
	 */
	public void addPropertyChangeListenerDeclaracion(Declaracion declaracion) {
		// Mirror of removePropertyChangeListenerDeclaracion for the given declaration. Both
		// methods must list the same models, or a bean would keep a listener to an old declaration
		// or miss the new one. setDeclaracion calls this only after every model already wraps the
		// new beans.
		modeloDeclaracion.getBean().addPropertyChangeListener(getControladorPropertyChange());
		modeloIgicDevengado.getBean().addPropertyChangeListener(declaracion);
		modeloDevengado.getBean().addPropertyChangeListener(declaracion);
		// The eight row models are hooked by the inherited helper, matching the removal helper
		// called in the method above.
		addPropertyChangeListenerDevengadoBaseCuota(declaracion);
		modeloOperacionesInversionSujetoPasivo.getBean().addPropertyChangeListener(declaracion);
		modeloModificacionBasesCuotas.getBean().addPropertyChangeListener(declaracion);
		modeloCompensacionRegimenEspecialAgriGanPesca.getBean().addPropertyChangeListener(declaracion);
		modeloIgicDeducible.getBean().addPropertyChangeListener(declaracion);
		modeloOperacionesInterioresBienesCorrientes.getBean().addPropertyChangeListener(declaracion);
		modeloImportacionesBienesCorrientes.getBean().addPropertyChangeListener(declaracion);
		modeloRectificacionDeducciones.getBean().addPropertyChangeListener(declaracion);
		modeloRegularizacionCuotasSoportadasBienesInversion.getBean().addPropertyChangeListener(declaracion);
		modeloRegularizacionCuotasSoportadasAntesInicioActividad.getBean().addPropertyChangeListener(declaracion);
		modeloSupuestosIncumplimiento.getBean().addPropertyChangeListener(declaracion);
		modeloIncumplimientoAplicacionTipoReducidoVivienda.getBean().addPropertyChangeListener(declaracion);
		modeloIncumplimientoArticulo25.getBean().addPropertyChangeListener(declaracion);
		modeloIncumplimientoTemporalVehiculos.getBean().addPropertyChangeListener(declaracion);
		modeloIncumplimientoEquipamientoComunitario.getBean().addPropertyChangeListener(declaracion);
		modeloIbanIngreso.getBean().addPropertyChangeListener(declaracion);
		modeloIbanDevolucion.getBean().addPropertyChangeListener(declaracion);
	}

	/**
	 * Con esta función hacemos bindings entre un objeto declaración y los modelos de datos correspondientes.
	 * 
	 * @param oDeclaracion
	 *            Declaración con los datos a bindear
	 */
	@SuppressWarnings("deprecation")
	@Override
	public void setDeclaracion(Object oDeclaracion) {
		// Detaching first works on the old root bean still held by modeloDeclaracion; after the
		// swap below it would reach the new declaration instead.
		removePropertyChangeListenerDeclaracion();

		// The argument must be a non-null Declaracion: another type fails this cast with
		// ClassCastException and null fails with NullPointerException. Each sub-model is repointed
		// with setBean instead of being rebuilt, so the bindings made in mapearObjetosAlFormulario
		// keep working.
		modeloIgicDevengado.setBean(((Declaracion) oDeclaracion).getIgicDevengado());
		modeloDevengado.setBean(((Declaracion) oDeclaracion).getIgicDevengado().getDevengado());
		// Row models are repointed by the same getDevengado0N index pairing used in
		// crearModelosDatos.
		modeloBaseCuotaIgicDevengado1
				.setBean(((Declaracion) oDeclaracion).getIgicDevengado().getDevengado().getDevengado01());
		modeloBaseCuotaIgicDevengado2
				.setBean(((Declaracion) oDeclaracion).getIgicDevengado().getDevengado().getDevengado02());
		modeloBaseCuotaIgicDevengado3
				.setBean(((Declaracion) oDeclaracion).getIgicDevengado().getDevengado().getDevengado03());
		modeloBaseCuotaIgicDevengado4
				.setBean(((Declaracion) oDeclaracion).getIgicDevengado().getDevengado().getDevengado04());
		modeloBaseCuotaIgicDevengado5
				.setBean(((Declaracion) oDeclaracion).getIgicDevengado().getDevengado().getDevengado05());
		modeloBaseCuotaIgicDevengado6
				.setBean(((Declaracion) oDeclaracion).getIgicDevengado().getDevengado().getDevengado06());
		modeloBaseCuotaIgicDevengado7
				.setBean(((Declaracion) oDeclaracion).getIgicDevengado().getDevengado().getDevengado07());
		modeloBaseCuotaIgicDevengado8
				.setBean(((Declaracion) oDeclaracion).getIgicDevengado().getDevengado().getDevengado08());
		modeloOperacionesInversionSujetoPasivo.setBean(((Declaracion) oDeclaracion).getIgicDevengado()
				.getOperacionesInversionSujetoPasivo());
		modeloModificacionBasesCuotas.setBean(((Declaracion) oDeclaracion).getIgicDevengado()
				.getModificacionBasesCuotas());
		modeloCompensacionRegimenEspecialAgriGanPesca.setBean(((Declaracion) oDeclaracion).getIgicDevengado()
				.getCompensacionRegimenEspecialAgriGanPesca());
		// The deductible models are repointed in the same order in which crearModelosDatos built
		// them.
		modeloIgicDeducible.setBean(((Declaracion) oDeclaracion).getIgicDeducible());
		modeloOperacionesInterioresBienesCorrientes.setBean(((Declaracion) oDeclaracion).getIgicDeducible()
				.getIgicDeducibleOperacionesInterioresBienesCorrientes());
		modeloImportacionesBienesCorrientes.setBean(((Declaracion) oDeclaracion).getIgicDeducible()
				.getIgicDeducibleImportacionesBienesCorrientes());
		modeloRectificacionDeducciones.setBean(((Declaracion) oDeclaracion).getIgicDeducible()
				.getRectificacionDeducciones());
		modeloRegularizacionCuotasSoportadasBienesInversion.setBean(((Declaracion) oDeclaracion).getIgicDeducible()
				.getRegularizacionCuotasSoportadasBienesInversion());
		modeloRegularizacionCuotasSoportadasAntesInicioActividad.setBean(((Declaracion) oDeclaracion)
				.getIgicDeducible().getRegularizacionCuotasSoportadasAntesInicioActividad());
		modeloSupuestosIncumplimiento.setBean(((Declaracion) oDeclaracion).getSupuestosIncumplimiento());
		modeloIncumplimientoAplicacionTipoReducidoVivienda.setBean(((Declaracion) oDeclaracion)
				.getSupuestosIncumplimiento().getIncumplimientoAplicacionTipoReducidoVivienda());
		modeloIncumplimientoArticulo25.setBean(((Declaracion) oDeclaracion).getSupuestosIncumplimiento()
				.getIncumplimientoArticulo25());
		modeloIncumplimientoTemporalVehiculos.setBean(((Declaracion) oDeclaracion).getSupuestosIncumplimiento()
				.getIncumplimientoTemporalVehiculos());
		modeloIncumplimientoEquipamientoComunitario.setBean(((Declaracion) oDeclaracion).getSupuestosIncumplimiento()
				.getIncumplimientoEquipamientoComunitario());
		// The IBAN models take the new declaration's own Iban beans, so the payment and refund
		// groups show its values.
		modeloIbanIngreso.setBean(((Declaracion) oDeclaracion).getIbanIngreso());
		modeloIbanDevolucion.setBean(((Declaracion) oDeclaracion).getIbanDevolucion());

		// The postal-code list is looked up from the declaration's municipio code, and the
		// municipio list from its province code. Both loads share one try, so if the postal-code
		// read fails the municipio list is not reloaded either.
		try {
			cbaCodigoPostal.setItems(getModuloPA().obtenerListaCodigoPostal(
					((Declaracion) oDeclaracion).getCodMunicipio()));
			cbaMunicipio.setItems(getModuloPA().obtenerListaMunicipios(((Declaracion) oDeclaracion).getCodProvincia()));
		} catch (ModeloComunException mce) {
			// Failure is logged at fatal level with the full stack trace and not rethrown. The
			// combos keep whatever items they had, and loading continues.
			getLog().fatal(
					"no se pudo leer la lista de items en el desplegable: " + ExceptionUtils.getFullStackTrace(mce));
		}

		try {
			// Payment forms depend on the importe de ingreso. When it is null the previous list is
			// kept. When it is set, the combo gets the forms the module returns for
			// ITEM_FORMASPAGO, Configuracion.MODELO and that amount.
			if (((Declaracion) oDeclaracion).getImporteIngreso() != null) {
				cbaFormasPago.setItems(getModuloPA().leerFormasDePago(ItemsTributos.ITEM_FORMASPAGO, Configuracion.MODELO,
						((Declaracion) oDeclaracion).getImporteIngreso()));
			}
		} catch (ModeloComunException mce) {
			// Same handling as above: a read failure is logged and the old payment forms stay in
			// the combo.
			getLog().fatal("no se pudo leer la lista de items en el desplegable: " + ExceptionUtils.getFullStackTrace(mce));
		}

		// The root bean is swapped last, after the dependent combo lists are loaded. The
		// postal-code, municipio and payment-form values therefore arrive in combos that already
		// hold the new lists, and every control bound through modeloDeclaracion is refreshed.
		modeloDeclaracion.setBean((Declaracion) oDeclaracion);
		// Listeners are attached only now that every model wraps the new beans.
		addPropertyChangeListenerDeclaracion((Declaracion) oDeclaracion);
	}

	/**
	 * Con esta función podemos obtener la declaración con los datos bindeados desde bindings.
	 * 
	 * @return declaración bindeada, o null si no hay modelo
	 */
	@Override
	public Declaracion getDeclaracion() {
		// Returns null only before crearModelosDatos has created the root model; after that it
		// returns whichever bean setDeclaracion last installed.
		return (modeloDeclaracion == null) ? null : modeloDeclaracion.getBean();
	}

	// /////////////////////////////////////////////////////////////
	// Getters y setters
	// /////////////////////////////////////////////////////////////

	@Override
	public ComboBoxAdapter getComboBoxAdapter(int combo) {
		// The base class resolves its own combo ids first; this method checks the id only when
		// that lookup returns null.
		ComboBoxAdapter cba = super.getComboBoxAdapter(combo);
		if (cba == null) {
			switch (combo) {
			// Id 3 maps to the payment-form adapter: getComboBoxAdapter(3) returns cbaFormasPago
			// when the base class has nothing for 3. Any other unmatched id falls through and
			// returns null.
			case 3:
				return cbaFormasPago;
			}
		}
		return cba;
	}

	/**
	 * Narrows the inherited frame to JFrameModelo412, whose panel getters every method here relies
	 * on. A frame of another type fails with ClassCastException on first use.
	 */
	@Override
	public JFrameModelo412 getJFrame() {
		return (JFrameModelo412) jframe;
	}

	/**
	 * Narrows the inherited module to ModuloPA412Impl, so calls such as crearNuevaDeclaracion and
	 * leerFormasDePago resolve against that type.
	 */
	@Override
	protected ModuloPA412Impl getModuloPA() {
		return (ModuloPA412Impl) super.getModuloPA();
	}

	/**
	 * The static logger is created on the first call and then shared by every instance.
	 */
	Logger getLog() {
		if (log == null) {
			log = LogManager.getLogger(Bindings412.class);
		}
		return log;
	}

}
