/*
 * Connects the 416 declaration data to the Swing form through JGoodies presentation models.
 * crearModelosDatos builds blank beans from the module and gives each bean its own
 * PresentationModel: the declaration, presenter, declarant, declared party and their nested
 * personal data, address, representative and document data. prepararComponentesFormulario puts
 * length or numeric documents on the text fields and registers each input under a "screen:field"
 * key. mapearObjetosAlFormulario binds the fields and combos to the models and keeps, in fields,
 * the adapters whose item lists change later. The setters then swap beans into those existing
 * models, moving property-change listeners around each swap and reloading dependent combo lists,
 * so both earlier steps must have run first.
 */
package org.bravanor.ext.pa.mod416;

import com.jgoodies.binding.PresentationModel;
import com.jgoodies.binding.adapter.Bindings;
import com.jgoodies.binding.value.ConverterFactory;

import java.text.Format;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.exception.ExceptionUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.comunes.utils.FechaUtils;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod416.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod416.logica.dto.Declarado;
import org.bravanor.ext.pa.mod416.logica.dto.Presentacion;
import org.bravanor.ext.pa.mod416.logica.dto.item.Items416;
import org.bravanor.ext.pa.mod416.logica.managers.impl.ModuloPA416Impl;
import org.bravanor.ext.pa.mod416.vista.JFrameModelo416;
import org.bravanor.ext.pa.mod416.vista.paneles.declarado.PanelDeclarado;
import org.bravanor.ext.pa.mod416.vista.paneles.declarante.PanelDeclarante;
import org.bravanor.ext.pa.mod416.vista.paneles.presentador.PanelPresentador;
import org.bravanor.ext.pa.tributos.BindingsComun;
import org.bravanor.ext.pa.tributos.logica.ConstantesSeccionesComun;
import org.bravanor.ext.pa.tributos.logica.dto.DatosDocumento;
import org.bravanor.ext.pa.tributos.logica.dto.DatosPersonales;
import org.bravanor.ext.pa.tributos.logica.dto.Direccion;
import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.bravanor.ext.pa.tributos.logica.dto.Representante;
import org.bravanor.ext.pa.tributos.logica.dto.item.ItemsTributos;
import org.bravanor.ext.pa.tributos.vista.componentes.ComboBoxAdapter;
import org.bravanor.ext.pa.tributos.vista.componentes.DocumentoNumerico;
import org.bravanor.ext.pa.tributos.vista.componentes.FormateadorDecimal;
import org.bravanor.ext.pa.tributos.vista.paneles.identificativos.PanelDatosDocumento;
import org.bravanor.ext.pa.tributos.vista.utils.TamMaximo;

/**
 * Objeto mediador entre el formulario de JFrameModelo416 y el modulo de
 * Modelo 416
 */
public class Bindings416 extends BindingsComun {
	/**
	 * Logger de la clase Bindings416
	 */
	static Logger log = null;

	/**
	 * Wraps the whole declaration. getDeclaracion reads its bean, and that declaration is
	 * registered as property-change listener on the sub-beans, so this model must hold the current
	 * declaration before the other setters run.
	 */
	private PresentationModel<Declaracion> modeloDeclaracion = null;

	/**
	 * Holds the presenter shown on screen 2000. Its personal data, address and representative have
	 * their own models below, and cargarPresentador replaces all of them together.
	 */
	private PresentationModel<Presentacion> modeloPresentador = null;

	/**
	 * Holds the declarant edited on screen 2002. cargarDeclarante replaces its bean and the beans
	 * of the four declarant sub-models at once.
	 */
	private PresentationModel<Presentacion> modeloDeclarante = null;

	/**
	 * A separate declarant bean that only setDeclaranteDeclarado swaps. No form field in this
	 * class is bound to it.
	 */
	private PresentationModel<Presentacion> modeloDeclaranteDeclarado = null;

	/**
	 * The text fields bind to these sub-models, not to their parent models. The parent objects
	 * only supply the sub-objects that become the beans here.
	 */
	private PresentationModel<DatosPersonales> modeloDatosPersonalesPresentador = null;

	private PresentationModel<DatosPersonales> modeloDatosPersonalesDeclarante = null;

	private PresentationModel<DatosPersonales> modeloDatosPersonalesRepresentantePresentador = null;

	private PresentationModel<DatosPersonales> modeloDatosPersonalesRepresentanteDeclarante = null;

	private PresentationModel<Direccion> modeloDireccionPresentador = null;

	private PresentationModel<Direccion> modeloDireccionDeclarante = null;

	private PresentationModel<Representante> modeloRepresentantePresentador = null;

	private PresentationModel<Representante> modeloRepresentanteDeclarante = null;

	/**
	 * Holds the declared party of screen 2004. Its document data is wrapped separately in
	 * modeloDatosDocumento, and setDeclarado replaces both.
	 */
	private PresentationModel<Declarado> modeloDeclarado = null;

	private PresentationModel<DatosDocumento> modeloDatosDocumento = null;

	/**
	 * Adapters are kept in public fields because their item lists depend on other values and are
	 * replaced later through setItems. They stay null until mapearObjetosAlFormulario runs, and
	 * getComboBoxAdapter hands them out by number.
	 */
	public ComboBoxAdapter cbaMunicipioPresentador = null;

	public ComboBoxAdapter cbaCodigoPostalPresentador = null;

	public ComboBoxAdapter cbaMunicipioDeclarante = null;

	public ComboBoxAdapter cbaCodigoPostalDeclarante = null;

	public ComboBoxAdapter cbaMunicipioNotario = null;

	/**
	 * Starts with the module's empty list and is filled only by setDeclarado, once the declared
	 * party has a document date.
	 */
	public ComboBoxAdapter cbaNotarios = null;

	/**
	 * Crea un objeto para enlazar el modulo PA416 con el formulario
	 * JFrameModelo416.
	 * @param moduloPA416Impl modulo de negocio
	 */
	public Bindings416(ModuloPA416Impl moduloPA416Impl) {
		// Only the module goes to the superclass. The models and adapters stay null until
		// crearModelosDatos and mapearObjetosAlFormulario run.
		super(moduloPA416Impl);
	}

	/**
	 * Must run before mapearObjetosAlFormulario and before any setter, since both call getModel or
	 * getBean on these fields. Each model wraps a blank bean from the module, so no bean is null
	 * when the first real declaration is swapped in. The nested models take their beans from the
	 * parent object's getters, so at the start they point at that parent's own sub-objects.
	 */
	public void crearModelosDatos() {
		final Declaracion declaracion = getModuloPA().crearNuevaDeclaracion();

		modeloDeclaracion = new PresentationModel<Declaracion>(declaracion);
		// Sub-models take the presenter's nested objects directly. Editing through one of them
		// changes the object the declaration holds.
		modeloPresentador = new PresentationModel<Presentacion>(
				declaracion.getPresentador());
		modeloDatosPersonalesPresentador = new PresentationModel<DatosPersonales>(
				declaracion.getPresentador().getDatosPersonales());
		modeloDireccionPresentador = new PresentationModel<Direccion>(
				declaracion.getPresentador().getDireccion());
		modeloRepresentantePresentador = new PresentationModel<Representante>(
				declaracion.getPresentador().getRepresentante());
		modeloDatosPersonalesRepresentantePresentador = new PresentationModel<DatosPersonales>(
				declaracion.getPresentador().getRepresentante()
						.getDatosPersonales());

		// The declarant is created apart from the declaration, with the same argument used for the
		// declarant-of-declared model below. Screen 2002 therefore has a bean to bind to before
		// setDeclaracion or setDeclarante supplies one.
		final Presentacion declarante = getModuloPA().crearNuevaPresentacion(
				"SP");
		modeloDeclarante = new PresentationModel<Presentacion>(declarante);
		modeloDatosPersonalesDeclarante = new PresentationModel<DatosPersonales>(
				declarante.getDatosPersonales());
		modeloDireccionDeclarante = new PresentationModel<Direccion>(declarante
				.getDireccion());
		modeloRepresentanteDeclarante = new PresentationModel<Representante>(
				declarante.getRepresentante());
		modeloDatosPersonalesRepresentanteDeclarante = new PresentationModel<DatosPersonales>(
				declarante.getRepresentante().getDatosPersonales());

		// Wrapped straight away without a local variable, because its sub-objects get no models of
		// their own.
		modeloDeclaranteDeclarado = new PresentationModel<Presentacion>(
				getModuloPA().crearNuevaPresentacion("SP"));

		final Declarado declarado = getModuloPA().crearNuevoDeclarado();
		modeloDeclarado = new PresentationModel<Declarado>(declarado);
		// The document data gets its own model because screen 2004 binds its fields separately
		// from the declared party's fields.
		modeloDatosDocumento = new PresentationModel<DatosDocumento>(declarado
				.getDatosDocumento());
	}

	/**
	 * For each input of screens 2000 to 2004, installs a Document on the text field and registers
	 * the component in getComponentes(). The Document is either TamMaximo, with size and format
	 * from the field's Campos constant, or DocumentoNumerico for amounts. The key is the screen
	 * code, a colon and the field name, e.g. "2004:" plus DatosPersonales.Campos.NIF.nombre. The
	 * prefix keeps one field name apart across screens, such as NIF on 2001, 2003 and 2004. Only
	 * getJFrame is used here, not the models.
	 */
	public void prepararComponentesFormulario() {
		// ********* COMPONENTES Pantalla 2000: PANEL PRESENTADOR

		PanelPresentador pp = getJFrame().getPanelPresentador();

		// -- Panel Administración
		getComponentes()
				.put(
						"2000:" + Declaracion.Campos.COD_ADMINISTRACION.nombre,
						pp.getPanelAdministracion().getJcmbAdministracion());
		// -- Panel Datos Identificativos
		preparaComponentesDatosIdentificativos(ConstantesSeccionesComun.SECCION_PRESENTADOR, pp
				.getPanelDatosIdentificativos());
		// Set after preparaComponentesDatosIdentificativos, so for this panel the name field ends
		// up with the document installed here.
		pp.getPanelDatosIdentificativos().getJtxfNombre().setDocument(
				new TamMaximo(Presentacion.Campos.NOMBRE_SUJETO.tamano, true,
						DatosPersonales.Campos.NOMBRE.formato));
		getComponentes().put(
				"2000:" + DatosPersonales.Campos.NOMBRE.nombre,
				pp.getPanelDatosIdentificativos().getJtxfNombre());
		pp.getPanelDatosIdentificativos().getJtxfNombreVia().setDocument(
				new TamMaximo(Presentacion.Campos.NOMBRE_VIA_SUJETO.tamano,
						true, Direccion.Campos.NOMBRE_VIA.formato));
		getComponentes().put(
				"2000:" + Direccion.Campos.NOMBRE_VIA.nombre,
				pp.getPanelDatosIdentificativos().getJtxfNombreVia());
		// -- Panel Resumen
		pp.getPanelResumenPresentador().getJtxfTotalDeclarantes().setDocument(
				new TamMaximo(
						Declaracion.Campos.NUMERO_TOTAL_DECLARANTES.tamano,
						true, Declaracion.Campos.NUMERO_TOTAL_DECLARANTES.formato));
		// The presenter summary totals are limited by Declaracion constants, matching the
		// declaration properties they are bound to in mapearObjetosAlFormulario.
		getComponentes().put(
				"2000:" + Declaracion.Campos.NUMERO_TOTAL_DECLARANTES.nombre,
				pp.getPanelResumenPresentador().getJtxfTotalDeclarantes());
		pp.getPanelResumenPresentador().getJtxfTotalDeclarados().setDocument(
				new TamMaximo(Declaracion.Campos.NUMERO_TOTAL_DECLARADOS.tamano,
						true, Declaracion.Campos.NUMERO_TOTAL_DECLARADOS.formato));
		getComponentes().put(
				"2000:" + Declaracion.Campos.NUMERO_TOTAL_DECLARADOS.nombre,
				pp.getPanelResumenPresentador().getJtxfTotalDeclarados());
		// -- Panel Representante
		pp.getPanelRepresentante().getJtxfNif().setDocument(
				new TamMaximo(DatosPersonales.Campos.NIF.tamano, true,
						DatosPersonales.Campos.NIF.formato));
		// The representative's fields are registered under screen 2001 even though they sit inside
		// the presenter panel, so lookups must use that prefix.
		getComponentes().put("2001:" + DatosPersonales.Campos.NIF.nombre,
				pp.getPanelRepresentante().getJtxfNif());
		pp.getPanelRepresentante().getJtxfNombre().setDocument(
				new TamMaximo(Presentacion.Campos.NOMBRE_SUJETO.tamano, true,
						Presentacion.Campos.NOMBRE_SUJETO.formato));
		getComponentes().put(
				"2001:" + DatosPersonales.Campos.NOMBRE.nombre,
				pp.getPanelRepresentante().getJtxfNombre());
		pp.getPanelRepresentante().getJtxfCargo().setDocument(
				new TamMaximo(Representante.Campos.CARGO.tamano, true,
						Representante.Campos.CARGO.formato));
		getComponentes().put(
				"2001:" + Representante.Campos.CARGO.nombre,
				pp.getPanelRepresentante().getJtxfCargo());

		// Pantalla 2002: PANEL EDICION DECLARANTES

		final PanelDeclarante pd = getJFrame().getPanelDeclarante();

		// Panel Administración
		getComponentes()
				.put(
						"2002:" + Declaracion.Campos.COD_ADMINISTRACION.nombre,
						pd.getPanelEdicionDeclarantes().getPanelAdministracion()
								.getJcmbAdministracion());
		// Panel Modalidad
		getJFrame()
				.getPanelDeclarante().getPanelEdicionDeclarantes()
				.getPanelModalidad().getJtxfJustificante().setDocument(
						new TamMaximo(
								Presentacion.Campos.JUSTIFICANTE_COMPLEMENTARIA_SUSTITUTIVA.tamano,
								true,
								Presentacion.Campos.JUSTIFICANTE_COMPLEMENTARIA_SUSTITUTIVA.formato));
		// The receipt number of the modality panel is registered under 2002 together with the
		// declarant's own fields.
		getComponentes().put(
				"2002:"
						+ Presentacion.Campos.JUSTIFICANTE_COMPLEMENTARIA_SUSTITUTIVA.nombre,
				getJFrame().getPanelDeclarante().getPanelEdicionDeclarantes()
						.getPanelModalidad().getJtxfJustificante());

		// Panel Datos Identificativos
		preparaComponentesDatosIdentificativos(ConstantesSeccionesComun.SECCION_DECLARANTE, pd
				.getPanelEdicionDeclarantes().getPanelDatosIdentificativos());
		pd.getPanelEdicionDeclarantes().getPanelDatosIdentificativos()
				.getJtxfNombre().setDocument(
						new TamMaximo(Presentacion.Campos.NOMBRE_SUJETO.tamano,
								true, DatosPersonales.Campos.NOMBRE.formato));
		// Same field name as the key on screen 2000, kept apart by the 2002 prefix.
		getComponentes().put(
				"2002:" + DatosPersonales.Campos.NOMBRE.nombre,
				pd.getPanelEdicionDeclarantes().getPanelDatosIdentificativos()
						.getJtxfNombre());
		// Panel Resumen
		pd.getPanelEdicionDeclarantes().getPanelResumenDeclarante()
				.getJtxfTotalEntidadesA().setDocument(
						new TamMaximo(
								Presentacion.Campos.NUMERO_TOTAL_DECLARADOS_CLAVE_A.tamano,
								true,
								Presentacion.Campos.NUMERO_TOTAL_DECLARADOS_CLAVE_A.formato));

		// Counts for clave A and B use TamMaximo, while the matching amounts below use
		// DocumentoNumerico.
		getComponentes().put(
				"2002:"
						+ Presentacion.Campos.NUMERO_TOTAL_DECLARADOS_CLAVE_A.nombre,
				pd.getPanelEdicionDeclarantes().getPanelResumenDeclarante()
						.getJtxfTotalEntidadesA());
		// Amount fields use DocumentoNumerico with 12 and 2. That is the same pair passed to the
		// FormateadorDecimal that converts these values in mapearObjetosAlFormulario.
		pd.getPanelEdicionDeclarantes().getPanelResumenDeclarante()
				.getJtxfImporteTotalOperacionesA().setDocument(
						new DocumentoNumerico(false, 12, 2, false));

		getComponentes().put(
				"2002:"
						+ Presentacion.Campos.IMPORTE_TOTAL_OPERACIONES_CLAVE_A.nombre,
				pd.getPanelEdicionDeclarantes().getPanelResumenDeclarante()
						.getJtxfImporteTotalOperacionesA());
		pd.getPanelEdicionDeclarantes().getPanelResumenDeclarante()
				.getJtxfTotalEntidadesB().setDocument(
						new TamMaximo(
								Presentacion.Campos.NUMERO_TOTAL_DECLARADOS_CLAVE_B.tamano,
								true,
								Presentacion.Campos.NUMERO_TOTAL_DECLARADOS_CLAVE_B.formato));

		getComponentes().put(
				"2002:"
						+ Presentacion.Campos.NUMERO_TOTAL_DECLARADOS_CLAVE_B.nombre,
				pd.getPanelEdicionDeclarantes().getPanelResumenDeclarante()
						.getJtxfTotalEntidadesB());
		pd.getPanelEdicionDeclarantes().getPanelResumenDeclarante()
				.getJtxfImporteTotalOperacionesB().setDocument(
						new DocumentoNumerico(false, 12, 2, false));

		getComponentes().put(
				"2002:"
						+ Presentacion.Campos.IMPORTE_TOTAL_OPERACIONES_CLAVE_B.nombre,
				pd.getPanelEdicionDeclarantes().getPanelResumenDeclarante()
						.getJtxfImporteTotalOperacionesB());

		// Panel Representante
		pd.getPanelEdicionDeclarantes().getPanelRepresentante().getJtxfNif()
				.setDocument(
						new TamMaximo(DatosPersonales.Campos.NIF.tamano, true,
								DatosPersonales.Campos.NIF.formato));
		// The declarant representative's fields use the 2003 prefix, mirroring 2001 for the
		// presenter.
		getComponentes().put(
				"2003:" + DatosPersonales.Campos.NIF.nombre,
				pd.getPanelEdicionDeclarantes().getPanelRepresentante()
						.getJtxfNif());
		pd.getPanelEdicionDeclarantes().getPanelRepresentante().getJtxfNombre()
				.setDocument(
						new TamMaximo(Presentacion.Campos.NOMBRE_SUJETO.tamano,
								true, Presentacion.Campos.NOMBRE_SUJETO.formato));
		getComponentes().put(
				"2003:" + DatosPersonales.Campos.NOMBRE.nombre,
				pd.getPanelEdicionDeclarantes().getPanelRepresentante()
						.getJtxfNombre());
		pd.getPanelEdicionDeclarantes().getPanelRepresentante().getJtxfCargo()
				.setDocument(
						new TamMaximo(Representante.Campos.CARGO.tamano, true,
								Representante.Campos.CARGO.formato));
		getComponentes().put(
				"2003:" + Representante.Campos.CARGO.nombre,
				pd.getPanelEdicionDeclarantes().getPanelRepresentante()
						.getJtxfCargo());

		// Pantalla 2004: PANEL DECLARADOS

		final PanelDeclarado pdo = getJFrame().getPanelDeclarado();

		// Combos are only registered and get no Document. Their values come from the item lists
		// set in mapearObjetosAlFormulario.
		getComponentes().put("2004:" + Declarado.Campos.CLAVE.nombre,
				pdo.getPanelEdicionDeclarados().getJcmbClave());
		pdo.getPanelEdicionDeclarados().getJtxfNif().setDocument(
				new TamMaximo(DatosPersonales.Campos.NIF.tamano, true,
						DatosPersonales.Campos.NIF.formato));
		getComponentes().put("2004:" + DatosPersonales.Campos.NIF.nombre,
				pdo.getPanelEdicionDeclarados().getJtxfNif());
		pdo.getPanelEdicionDeclarados().getJtxfNombre().setDocument(
				new TamMaximo(Presentacion.Campos.NOMBRE_SUJETO.tamano, true,
						Presentacion.Campos.NOMBRE_SUJETO.formato));
		getComponentes().put("2004:" + DatosPersonales.Campos.NOMBRE.nombre,
				pdo.getPanelEdicionDeclarados().getJtxfNombre());
		// Same 12 and 2 as the declarant totals, but with true as the first argument, as also for
		// pago anticipado below.
		pdo.getPanelEdicionDeclarados().getJtxfImporteIndividualizado()
				.setDocument(
						new DocumentoNumerico(true, 12, 2, false));
		getComponentes().put(
				"2004:"
						+ Declarado.Campos.IMPORTE_INDIVIDUALIZADO_OPERACION.nombre,
				pdo.getPanelEdicionDeclarados().getJtxfImporteIndividualizado());
		// Day and month of the operation date are separate fields, each limited by its own Campos
		// size.
		pdo.getPanelEdicionDeclarados().getJtxfFechaOperacionDia().setDocument(
						new TamMaximo(Declarado.Campos.FECHA_OPERACION_DIA.tamano,
								true, Declarado.Campos.FECHA_OPERACION_DIA.formato));
		getComponentes().put(
				"2004:" + Declarado.Campos.FECHA_OPERACION_DIA.nombre,
				pdo.getPanelEdicionDeclarados().getJtxfFechaOperacionDia());
		pdo.getPanelEdicionDeclarados().getJtxfFechaOperacionMes().setDocument(
						new TamMaximo(Declarado.Campos.FECHA_OPERACION_MES.tamano,
								true, Declarado.Campos.FECHA_OPERACION_MES.formato));
		getComponentes().put(
				"2004:" + Declarado.Campos.FECHA_OPERACION_MES.nombre,
				pdo.getPanelEdicionDeclarados().getJtxfFechaOperacionMes());
		pdo.getPanelEdicionDeclarados().getJtxfPagoAnticipado().setDocument(new DocumentoNumerico(true, 12, 2, false));
		getComponentes().put("2004:" + Declarado.Campos.PAGO_ANTICIPADO.nombre,
				pdo.getPanelEdicionDeclarados().getJtxfPagoAnticipado());
		// The tipo de bien combo is registered like the clave combo, with no Document.
		getComponentes().put("2004:" + Declarado.Campos.TIPO_BIEN.nombre,
				pdo.getPanelEdicionDeclarados().getJcmbTipoBien());

		// Panel Datos Documento
		final PanelDatosDocumento pdd = pdo.getPanelEdicionDeclarados()
				.getPanelDatosDocumento();

		// The document data fields sit inside the declared-party panel and are also registered
		// under 2004, next to the declarado fields.
		getComponentes().put(
				"2004:" + DatosDocumento.Campos.TIPO_DOCUMENTO.nombre,
				pdd.getJcmbTipo());
		pdd.getJtxfAutoridad().setDocument(
				new TamMaximo(DatosDocumento.Campos.NOTARIO_AUTORIDAD.tamano,
						true, DatosDocumento.Campos.NOTARIO_AUTORIDAD.formato));
		getComponentes().put(
				"2004:" + DatosDocumento.Campos.NOTARIO_AUTORIDAD.nombre,
				pdd.getJtxfAutoridad());
		pdd.getJtxfProtocolo().setDocument(
				new TamMaximo(Declarado.Campos.PROTOCOLO.tamano, true,
						DatosDocumento.Campos.PROTOCOLO.formato));
		getComponentes().put(
				"2004:" + DatosDocumento.Campos.PROTOCOLO.nombre,
				pdd.getJtxfProtocolo());
		pdd.getJtxfReferencia().setDocument(
				new TamMaximo(DatosDocumento.Campos.REFERENCIA.tamano, true,
						DatosDocumento.Campos.REFERENCIA.formato));
		getComponentes().put(
				"2004:" + DatosDocumento.Campos.REFERENCIA.nombre,
				pdd.getJtxfReferencia());
		pdd.getJtxfFechaDocumento().setDocument(
				new TamMaximo(DatosDocumento.Campos.FECHA_DOCUMENTO.tamano,
						true, DatosDocumento.Campos.FECHA_DOCUMENTO.formato));
		getComponentes().put(
				"2004:" + DatosDocumento.Campos.FECHA_DOCUMENTO.nombre,
				pdd.getJtxfFechaDocumento());
		// Province, municipality and notary combos are registered so they can be found by key.
		// setDeclarado fills their item lists later.
		getComponentes().put(
				"2004:" + DatosDocumento.Campos.COD_PROVINCIA.nombre,
				pdd.getJcmbProvincia());
		getComponentes().put(
				"2004:" + DatosDocumento.Campos.COD_MUNICIPIO.nombre,
				pdd.getJcmbMunicipio());
		getComponentes().put(
				"2004:" + DatosDocumento.Campos.CODIGO_NOTARIO.nombre,
				pdd.getJcmbNotario());
	}

	/**
	 * Enlaza los datos del modelo con las propiedades de los beans De
	 * Presentador, de Declarante y de Declarado
	 * @throws ModeloComunException saltada en caso de fallo
	 */
	public void mapearObjetosAlFormulario() throws ModeloComunException {
		// With true, the JGoodies text bindings below write the field's text to the bean only when
		// the field loses focus, not on every edit. Every text binding in this method passes this
		// flag except the two declarant total amounts.
		final boolean commitOnFocusLost = true;

		// ********** BINDINGS de la pantalla 2000: PANEL PRESENTADOR *****

		// Panel Adminstración
		final PanelPresentador pp = getJFrame().getPanelPresentador();
		// Created only to link the combo to the COD_ADMINISTRACION value model. It is not stored
		// because its item list is not changed later.
		new ComboBoxAdapter(
				getModuloPA().leerItems(ItemsTributos.ITEM_ADMINISTRACIONES),
				pp.getPanelAdministracion().getJcmbAdministracion(),
				modeloDeclaracion
						.getModel(Declaracion.Campos.COD_ADMINISTRACION.nombre));
		// This text component and the combo above share the same value model from
		// modeloDeclaracion, so a choice in the combo shows here too.
		Bindings.bind(pp.getPanelAdministracion().getJtxtAdministracion(),
				modeloDeclaracion
						.getModel(Declaracion.Campos.COD_ADMINISTRACION.nombre));
		// Screen 2002 binds its own ejercicio and administration inputs to the same
		// modeloDeclaracion properties, so both screens show one shared value.
		Bindings.bind(pp.getPanelEjercicio().getJtxfEjercicio(),
				modeloDeclaracion.getModel(Declaracion.Campos.EJERCICIO.nombre),
				commitOnFocusLost);
		// Panel Datos Identificativos
		Bindings.bind(pp.getPanelDatosIdentificativos().getJtxfNif(),
				modeloDatosPersonalesPresentador
						.getModel(DatosPersonales.Campos.NIF.nombre),
				commitOnFocusLost);
		// This panel's text fields bind to the sub-models, not to modeloPresentador, so values go
		// straight to the personal data and address objects.
		Bindings.bind(pp.getPanelDatosIdentificativos().getJtxfNombre(),
				modeloDatosPersonalesPresentador
						.getModel(DatosPersonales.Campos.NOMBRE.nombre),
				commitOnFocusLost);
		// The street type combo links to COD_SIGLA. Its list comes from the shared ItemsTributos
		// set and the adapter is not kept.
		new ComboBoxAdapter(
				getModuloPA().leerItems(ItemsTributos.ITEM_SIGLAS),
				pp.getPanelDatosIdentificativos().getJcmbTipoVia(),
				modeloDireccionPresentador
						.getModel(Direccion.Campos.COD_SIGLA.nombre));
		Bindings.bind(
				pp.getPanelDatosIdentificativos().getJtxfNombreVia(),
				modeloDireccionPresentador
						.getModel(Direccion.Campos.NOMBRE_VIA.nombre),
				commitOnFocusLost);
		Bindings.bind(pp.getPanelDatosIdentificativos().getJtxfNumero(),
				modeloDireccionPresentador
						.getModel(Direccion.Campos.NUMERO.nombre),
				commitOnFocusLost);
		Bindings.bind(pp.getPanelDatosIdentificativos().getJtxfEscalera(),
				modeloDireccionPresentador
						.getModel(Direccion.Campos.ESCALERA.nombre),
				commitOnFocusLost);
		Bindings.bind(pp.getPanelDatosIdentificativos().getJtxfPiso(),
				modeloDireccionPresentador
						.getModel(Direccion.Campos.PISO.nombre),
				commitOnFocusLost);
		Bindings.bind(pp.getPanelDatosIdentificativos().getJtxfPuerta(),
				modeloDireccionPresentador
						.getModel(Direccion.Campos.PUERTA.nombre),
				commitOnFocusLost);
		Bindings.bind(pp.getPanelDatosIdentificativos().getJtxfTelefono(),
				modeloDireccionPresentador
						.getModel(Direccion.Campos.TELEFONO.nombre),
				commitOnFocusLost);

		// The address province combo gets its full list now. Postal code and municipality depend
		// on it and are filled later.
		new ComboBoxAdapter(
				getModuloPA().obtenerListaProvincias(),
				pp.getPanelDatosIdentificativos().getJcmbProvincia(),
				modeloDireccionPresentador
						.getModel(Direccion.Campos.COD_PROVINCIA.nombre));

		// A one-entry array is the starting item list for the postal code and municipality
		// adapters. cargarPresentador and cargarDeclarante replace it through setItems with lists
		// read for the current address.
		Item items[] = new Item[1];
		items[0] = new Item(null, "");

		// Kept in a field so cargarPresentador can reload its items from the address's
		// municipality code.
		cbaCodigoPostalPresentador = new ComboBoxAdapter(
				items,
				pp.getPanelDatosIdentificativos().getJcmbCodPostal(),
				modeloDireccionPresentador
						.getModel(Direccion.Campos.COD_POSTAL.nombre));
		// cargarPresentador reloads this list from the address's province code.
		cbaMunicipioPresentador = new ComboBoxAdapter(
				items,
				pp.getPanelDatosIdentificativos().getJcmbMunicipio(),
				modeloDireccionPresentador
						.getModel(Direccion.Campos.COD_MUNICIPIO.nombre));

		Bindings.bind(pp.getPanelDatosIdentificativos().getJtxfFax(),
				modeloDireccionPresentador.getModel(Direccion.Campos.FAX.nombre),
				commitOnFocusLost);
		// Panel Resumen
		Bindings
				.bind(pp.getPanelResumenPresentador().getJtxfTotalDeclarantes(),
						modeloDeclaracion
								.getModel(Declaracion.Campos.NUMERO_TOTAL_DECLARANTES.nombre),
						commitOnFocusLost);
		// The presenter totals bind to the declaration, not to the presenter bean.
		Bindings.bind(pp.getPanelResumenPresentador().getJtxfTotalDeclarados(),
				modeloDeclaracion
						.getModel(Declaracion.Campos.NUMERO_TOTAL_DECLARADOS.nombre),
				commitOnFocusLost);
		// Panel Representante
		Bindings.bind(pp.getPanelRepresentante().getJtxfNif(),
				modeloDatosPersonalesRepresentantePresentador
						.getModel(DatosPersonales.Campos.NIF.nombre),
				commitOnFocusLost);
		// The representative's name and NIF go to the representative's personal data. The cargo
		// goes to the representative bean itself.
		Bindings.bind(pp.getPanelRepresentante().getJtxfNombre(),
				modeloDatosPersonalesRepresentantePresentador
						.getModel(DatosPersonales.Campos.NOMBRE.nombre),
				commitOnFocusLost);
		Bindings
				.bind(pp.getPanelRepresentante().getJtxfCargo(),
						modeloRepresentantePresentador
								.getModel(Representante.Campos.CARGO.nombre),
						commitOnFocusLost);

		// ********** BINDINGS de la pantalla 2002: PANEL EDICION DECLARANTES
		// *****

		final PanelDeclarante pd = getJFrame().getPanelDeclarante();
		// Panel Adminstración
		new ComboBoxAdapter(
				getModuloPA().leerItems(ItemsTributos.ITEM_ADMINISTRACIONES),
				pd
						.getPanelEdicionDeclarantes().getPanelAdministracion()
						.getJcmbAdministracion(),
				modeloDeclaracion
						.getModel(Declaracion.Campos.COD_ADMINISTRACION.nombre));

		Bindings.bind(pd.getPanelEdicionDeclarantes()
				.getPanelAdministracion().getJtxtAdministracion(),
				modeloDeclaracion
						.getModel(Declaracion.Campos.COD_ADMINISTRACION.nombre));

		Bindings.bind(pd.getPanelEdicionDeclarantes().getPanelEjercicio()
				.getJtxfEjercicio(), modeloDeclaracion
				.getModel(Declaracion.Campos.EJERCICIO.nombre),
				commitOnFocusLost);
		// Panel Modalidad
		Bindings.bind(pd.getPanelEdicionDeclarantes()
				.getPanelModalidad().getJchkComplementaria(),
				modeloDeclarante
						.getModel(Presentacion.Campos.COMPLEMENTARIA.nombre));
		// Both modality checkboxes bind to properties of the declarant bean through the checkbox
		// overload, which takes no commit flag.
		Bindings.bind(
				pd.getPanelEdicionDeclarantes()
						.getPanelModalidad().getJchkSustitutiva(),
				modeloDeclarante
						.getModel(Presentacion.Campos.SUSTITUTIVA.nombre));
		Bindings
				.bind(
						pd.getPanelEdicionDeclarantes()
								.getPanelModalidad().getJtxfJustificante(),
						modeloDeclarante
								.getModel(Presentacion.Campos.JUSTIFICANTE_COMPLEMENTARIA_SUSTITUTIVA.nombre),
						commitOnFocusLost);
		// Panel Datos Identificativos
		Bindings.bind(pd.getPanelEdicionDeclarantes()
				.getPanelDatosIdentificativos().getJtxfNif(),
				modeloDatosPersonalesDeclarante
						.getModel(DatosPersonales.Campos.NIF.nombre),
				commitOnFocusLost);
		Bindings.bind(pd.getPanelEdicionDeclarantes()
				.getPanelDatosIdentificativos().getJtxfNombre(),
				modeloDatosPersonalesDeclarante
						.getModel(DatosPersonales.Campos.NOMBRE.nombre),
				commitOnFocusLost);
		// The declarant section repeats the presenter bindings against the declarant sub-models.
		new ComboBoxAdapter(
				getModuloPA().leerItems(ItemsTributos.ITEM_SIGLAS),
				pd
						.getPanelEdicionDeclarantes().getPanelDatosIdentificativos()
						.getJcmbTipoVia(),
				modeloDireccionDeclarante
						.getModel(Direccion.Campos.COD_SIGLA.nombre));
		Bindings.bind(pd.getPanelEdicionDeclarantes()
				.getPanelDatosIdentificativos().getJtxfNombreVia(),
				modeloDireccionDeclarante
						.getModel(Direccion.Campos.NOMBRE_VIA.nombre),
				commitOnFocusLost);
		Bindings.bind(pd.getPanelEdicionDeclarantes()
				.getPanelDatosIdentificativos().getJtxfNumero(),
				modeloDireccionDeclarante
						.getModel(Direccion.Campos.NUMERO.nombre),
				commitOnFocusLost);

		Bindings.bind(pd.getPanelEdicionDeclarantes()
				.getPanelDatosIdentificativos().getJtxfEscalera(),
				modeloDireccionDeclarante
						.getModel(Direccion.Campos.ESCALERA.nombre),
				commitOnFocusLost);
		Bindings.bind(pd.getPanelEdicionDeclarantes()
				.getPanelDatosIdentificativos().getJtxfPiso(),
				modeloDireccionDeclarante
						.getModel(Direccion.Campos.PISO.nombre),
				commitOnFocusLost);
		Bindings.bind(pd.getPanelEdicionDeclarantes()
				.getPanelDatosIdentificativos().getJtxfPuerta(),
				modeloDireccionDeclarante
						.getModel(Direccion.Campos.PUERTA.nombre),
				commitOnFocusLost);
		Bindings.bind(pd.getPanelEdicionDeclarantes()
				.getPanelDatosIdentificativos().getJtxfTelefono(),
				modeloDireccionDeclarante
						.getModel(Direccion.Campos.TELEFONO.nombre),
				commitOnFocusLost);

		new ComboBoxAdapter(
				getModuloPA().obtenerListaProvincias(),
				pd
						.getPanelEdicionDeclarantes().getPanelDatosIdentificativos()
						.getJcmbProvincia(),
				modeloDireccionDeclarante
						.getModel(Direccion.Campos.COD_PROVINCIA.nombre));

		// Rebuilds the single placeholder entry before it seeds the declarant's postal code and
		// municipality adapters.
		items[0] = new Item(null, "");

		cbaCodigoPostalDeclarante = new ComboBoxAdapter(
				items,
				pd
						.getPanelEdicionDeclarantes().getPanelDatosIdentificativos()
						.getJcmbCodPostal(),
				modeloDireccionDeclarante
						.getModel(Direccion.Campos.COD_POSTAL.nombre));

		cbaMunicipioDeclarante = new ComboBoxAdapter(
				items,
				pd
						.getPanelEdicionDeclarantes().getPanelDatosIdentificativos()
						.getJcmbMunicipio(),
				modeloDireccionDeclarante
						.getModel(Direccion.Campos.COD_MUNICIPIO.nombre));

		Bindings.bind(pd.getPanelEdicionDeclarantes()
				.getPanelDatosIdentificativos().getJtxfFax(),
				modeloDireccionDeclarante
						.getModel(Direccion.Campos.FAX.nombre), commitOnFocusLost);

		// Panel Resumen
		final Format format = new FormateadorDecimal(12, 2);
		Bindings
				.bind(pd.getPanelEdicionDeclarantes()
						.getPanelResumenDeclarante().getJtxfTotalEntidadesA(),
						modeloDeclarante
								.getModel(Presentacion.Campos.NUMERO_TOTAL_DECLARADOS_CLAVE_A.nombre),
						commitOnFocusLost);
		// These two amounts have no flag, so they use the two-argument overload and follow the
		// library's default commit behaviour rather than committing on focus loss.
		Bindings
				.bind(pd.getPanelEdicionDeclarantes()
						.getPanelResumenDeclarante()
						.getJtxfImporteTotalOperacionesA(),
						ConverterFactory
								.createStringConverter(
										modeloDeclarante
												.getModel(Presentacion.Campos.IMPORTE_TOTAL_OPERACIONES_CLAVE_A.nombre),
										format));
		// The B-side count and amount repeat the A-side pattern against the declarant model.
		Bindings
				.bind(pd.getPanelEdicionDeclarantes()
						.getPanelResumenDeclarante().getJtxfTotalEntidadesB(),
						modeloDeclarante
								.getModel(Presentacion.Campos.NUMERO_TOTAL_DECLARADOS_CLAVE_B.nombre),
						commitOnFocusLost);
		Bindings
				.bind(pd.getPanelEdicionDeclarantes()
						.getPanelResumenDeclarante()
						.getJtxfImporteTotalOperacionesB(),
						ConverterFactory
								.createStringConverter(
										modeloDeclarante
												.getModel(Presentacion.Campos.IMPORTE_TOTAL_OPERACIONES_CLAVE_B.nombre),
										format));
		// Panel Representante
		Bindings.bind(pd.getPanelEdicionDeclarantes()
				.getPanelRepresentante().getJtxfNif(),
				modeloDatosPersonalesRepresentanteDeclarante
						.getModel(DatosPersonales.Campos.NIF.nombre),
				commitOnFocusLost);
		Bindings.bind(pd.getPanelEdicionDeclarantes()
				.getPanelRepresentante().getJtxfNombre(),
				modeloDatosPersonalesRepresentanteDeclarante
						.getModel(DatosPersonales.Campos.NOMBRE.nombre),
				commitOnFocusLost);
		Bindings.bind(pd.getPanelEdicionDeclarantes()
				.getPanelRepresentante().getJtxfCargo(),
				modeloRepresentanteDeclarante
						.getModel(Representante.Campos.CARGO.nombre),
				commitOnFocusLost);

		// ********** BINDINGS de la pantalla 2004: PANEL EDICION DECLARADOS
		// *****

		final PanelDeclarado pdo = getJFrame().getPanelDeclarado();
		// The declared-party bindings target modeloDeclarado. The claves come from the
		// 416-specific item set.
		new ComboBoxAdapter(getModuloPA()
				.leerItems(Items416.ITEM_CLAVES), pdo.getPanelEdicionDeclarados()
				.getJcmbClave(), modeloDeclarado
				.getModel(Declarado.Campos.CLAVE.nombre));
		Bindings.bind(pdo.getPanelEdicionDeclarados().getJtxfNif(),
				modeloDeclarado.getModel(DatosPersonales.Campos.NIF.nombre),
				commitOnFocusLost);
		Bindings.bind(pdo.getPanelEdicionDeclarados().getJtxfNombre(),
				modeloDeclarado.getModel(DatosPersonales.Campos.NOMBRE.nombre),
				commitOnFocusLost);
		// Amounts on screen 2004 reuse the same formatter and, unlike the declarant totals, commit
		// on focus loss.
		Bindings
				.bind(pdo
						.getPanelEdicionDeclarados().getJtxfImporteIndividualizado(),
						ConverterFactory
								.createStringConverter(
										modeloDeclarado
												.getModel(Declarado.Campos.IMPORTE_INDIVIDUALIZADO_OPERACION.nombre),
										format), commitOnFocusLost);
		
		Bindings.bind(pdo.getPanelEdicionDeclarados().getJtxfFechaOperacionDia(),
				modeloDeclarado.getModel(Declarado.Campos.FECHA_OPERACION_DIA.nombre),
				commitOnFocusLost);
		Bindings.bind(pdo.getPanelEdicionDeclarados().getJtxfFechaOperacionMes(),
				modeloDeclarado.getModel(Declarado.Campos.FECHA_OPERACION_MES.nombre),
				commitOnFocusLost);
		// The advance payment uses the same converter and focus-loss commit as the individual
		// amount.
		Bindings.bind(pdo
				.getPanelEdicionDeclarados().getJtxfPagoAnticipado(),
				ConverterFactory.createStringConverter(modeloDeclarado
						.getModel(Declarado.Campos.PAGO_ANTICIPADO.nombre),
						format), commitOnFocusLost);
		
		new ComboBoxAdapter(getModuloPA()
				.leerItems(ItemsTributos.ITEM_TIPO_BIEN_416), pdo.getPanelEdicionDeclarados()
				.getJcmbTipoBien(), modeloDeclarado
				.getModel(Declarado.Campos.TIPO_BIEN.nombre));
		
		// Document types are read with the literal key "TipoDocumento416" rather than an
		// ItemsTributos constant.
		new ComboBoxAdapter(getModuloPA()
				.leerItems("TipoDocumento416"), pdo
				.getPanelEdicionDeclarados().getPanelDatosDocumento().getJcmbTipo(),
				modeloDatosDocumento
					.getModel(DatosDocumento.Campos.TIPO_DOCUMENTO.nombre));
		// The document fields bind to modeloDatosDocumento, whose bean setDeclarado replaces.
		Bindings.bind(pdo.getPanelEdicionDeclarados()
				.getPanelDatosDocumento().getJtxfAutoridad(),
				modeloDatosDocumento
					.getModel(DatosDocumento.Campos.NOTARIO_AUTORIDAD.nombre),
					commitOnFocusLost);
		Bindings.bind(pdo.getPanelEdicionDeclarados()
				.getPanelDatosDocumento().getJtxfProtocolo(),
				modeloDatosDocumento
					.getModel(DatosDocumento.Campos.PROTOCOLO.nombre),
					commitOnFocusLost);
		Bindings.bind(pdo.getPanelEdicionDeclarados()
				.getPanelDatosDocumento().getJtxfReferencia(),
				modeloDatosDocumento
					.getModel(DatosDocumento.Campos.REFERENCIA.nombre),
					commitOnFocusLost);
		Bindings.bind(pdo.getPanelEdicionDeclarados()
				.getPanelDatosDocumento().getJtxfFechaDocumento(),
				modeloDatosDocumento
					.getModel(DatosDocumento.Campos.FECHA_DOCUMENTO.nombre),
					commitOnFocusLost);
		// The document's province list comes from leerItems with ITEM_PROVINCIAS, not from
		// obtenerListaProvincias as for the addresses.
		new ComboBoxAdapter(
				getModuloPA().leerItems(ItemsTributos.ITEM_PROVINCIAS),
				pdo
						.getPanelEdicionDeclarados().getPanelDatosDocumento().getJcmbProvincia(),
				modeloDatosDocumento
						.getModel(DatosDocumento.Campos.COD_PROVINCIA.nombre));

		items[0] = new Item(null, "");

		// setDeclarado fills this list from the document's province code.
		cbaMunicipioNotario = new ComboBoxAdapter(
				items,
				pdo					
						.getPanelEdicionDeclarados().getPanelDatosDocumento().getJcmbMunicipio(),
				modeloDatosDocumento
						.getModel(DatosDocumento.Campos.COD_MUNICIPIO.nombre));
		items[0] = new Item(null, "");

		// Starts from the module's empty list. setDeclarado loads notaries only when the document
		// has a usable date.
		cbaNotarios = new ComboBoxAdapter(getModuloPA()
				.getListaVacia(), pdo
				.getPanelEdicionDeclarados().getPanelDatosDocumento().getJcmbNotario(),
				modeloDatosDocumento
					.getModel(DatosDocumento.Campos.CODIGO_NOTARIO.nombre));
	}

	/**
	 * Devuelve la fecha de última modificación de la declaración en relación a
	 * los objetos del modelo.
	 *
	 * @return fecha de última modificación de la declaración
	 */
	public long getFechaUltimaModificacion() {
		// Returns -1 when no declaration model or bean exists yet, e.g. before crearModelosDatos.
		return getDeclaracion() != null
				? getDeclaracion().getFechaUltimaModificacion()
				: -1;
	}

	/**
	 * The logger is looked up on first use and kept in the static field, shared by all instances.
	 */
	Logger getLog() {
		if (log == null) {
			log = LogManager.getLogger(Bindings416.class);
		}
		return log;
	}

	/**
	 * Devuelve el modelo relacionado con los objetos "beans" del formulario.
	 *
	 * @return modelo con los beans referenciados por el formulario.
	 */
	public Declaracion getDeclaracion() {
		// Unlike the other getters, this one handles a missing model: it returns null before
		// crearModelosDatos has created it.
		return modeloDeclaracion == null ? null : modeloDeclaracion.getBean();
	}

	/**
	 * Establece los objetos beans en el modelo.
	 *
	 * @param declaracion
	 *            declaración que se enlazará con el formulario
	 */
	public void setDeclaracion(Object declaracion) {
		// getDeclaracion() is read again on each call, so order matters. Up to setBean it returns
		// the old declaration, so these calls detach the old declaration and the controller from
		// the old beans. After setBean, the same calls attach the new declaration. The argument
		// must be a non-null Declaracion: another type fails the cast, and null fails at
		// isColectiva.
		modeloDeclaracion.getBean().removePropertyChangeListener(
				controladorPropertyChange);
		modeloPresentador.getBean()
				.removePropertyChangeListener(getDeclaracion());
		modeloDatosPersonalesPresentador.getBean()
				.removePropertyChangeListener(getDeclaracion());
		modeloDireccionPresentador.getBean()
				.removePropertyChangeListener(getDeclaracion());
		modeloRepresentantePresentador.getBean()
				.removePropertyChangeListener(getDeclaracion());
		modeloDatosPersonalesRepresentantePresentador.getBean()
				.removePropertyChangeListener(getDeclaracion());
		modeloDeclarante.getBean().removePropertyChangeListener(
				controladorPropertyChange);
		modeloDatosPersonalesDeclarante.getBean()
				.removePropertyChangeListener(getDeclaracion());
		modeloDireccionDeclarante.getBean()
				.removePropertyChangeListener(getDeclaracion());
		modeloRepresentanteDeclarante.getBean()
				.removePropertyChangeListener(getDeclaracion());
		modeloDatosPersonalesRepresentanteDeclarante.getBean()
				.removePropertyChangeListener(getDeclaracion());

		// Swapped before loading, so the listeners added below refer to the new declaration.
		modeloDeclaracion.setBean((Declaracion) declaracion);

		// A collective declaration loads its presenter into the screen 2000 models; otherwise the
		// individual declarant goes into the 2002 models. The other set keeps its previous beans,
		// which still get the new declaration as listener below.
		if (((Declaracion) declaracion).isColectiva()) {
			cargarPresentador(((Declaracion) declaracion).getPresentador());
		} else {
			cargarDeclarante(((Declaracion) declaracion).getDeclaranteIndividual());
		}

		// Registers the new declaration on every sub-bean of both presenter and declarant, so
		// changes in them reach it.
		modeloDatosPersonalesPresentador.getBean()
				.addPropertyChangeListener(getDeclaracion());
		modeloDireccionPresentador.getBean()
				.addPropertyChangeListener(getDeclaracion());
		modeloRepresentantePresentador.getBean()
				.addPropertyChangeListener(getDeclaracion());
		modeloDatosPersonalesRepresentantePresentador.getBean()
				.addPropertyChangeListener(getDeclaracion());
		modeloPresentador.getBean()
				.addPropertyChangeListener(getDeclaracion());
		modeloDatosPersonalesDeclarante.getBean()
				.addPropertyChangeListener(getDeclaracion());
		modeloDireccionDeclarante.getBean()
				.addPropertyChangeListener(getDeclaracion());
		modeloRepresentanteDeclarante.getBean()
				.addPropertyChangeListener(getDeclaracion());
		modeloDatosPersonalesRepresentanteDeclarante.getBean()
				.addPropertyChangeListener(getDeclaracion());

		// The controller is added to the declarant and the declaration, not to the sub-beans.
		modeloDeclarante.getBean().addPropertyChangeListener(
				controladorPropertyChange);
		modeloDeclaracion.getBean().addPropertyChangeListener(
				controladorPropertyChange);
	}

	/**
	 * Devuelve la presentacion de declarante modeloDeclarante.getBean() del modelo
	 * que esta enlazada con el formulario.
	 *
	 * @return presentación modeloDeclarante.getBean()
	 */
	public Presentacion getDeclarante() {
		// Throws if crearModelosDatos has not run, because the model field is still null then.
		return modeloDeclarante.getBean();
	}

	/**
	 * Establece la presentación de declaración modeloDeclarante.getBean() en el
	 * modelo.
	 *
	 * @param declarante
	 *            representación de modeloDeclarante.getBean()
	 */
	public void setDeclarante(Presentacion declarante) {
		// A null argument changes nothing. Otherwise the current declaration stops listening to
		// the declarant's sub-beans, the new declarant is loaded, and the declaration is
		// registered on the new sub-beans. The controller moves from the old declarant bean to the
		// new one in the same way.
		if (declarante != null) {
			modeloDeclarante.getBean().removePropertyChangeListener(
					controladorPropertyChange);

			modeloDatosPersonalesDeclarante.getBean()
					.removePropertyChangeListener(getDeclaracion());
			modeloDireccionDeclarante.getBean()
					.removePropertyChangeListener(getDeclaracion());
			modeloRepresentanteDeclarante.getBean()
					.removePropertyChangeListener(getDeclaracion());
			modeloDatosPersonalesRepresentanteDeclarante.getBean()
					.removePropertyChangeListener(getDeclaracion());

			cargarDeclarante(declarante);

			modeloDatosPersonalesDeclarante.getBean()
					.addPropertyChangeListener(getDeclaracion());
			modeloDireccionDeclarante.getBean()
					.addPropertyChangeListener(getDeclaracion());
			modeloRepresentanteDeclarante.getBean()
					.addPropertyChangeListener(getDeclaracion());
			modeloDatosPersonalesRepresentanteDeclarante.getBean()
					.addPropertyChangeListener(getDeclaracion());

			modeloDeclarante.getBean().addPropertyChangeListener(
					controladorPropertyChange);
		}
	}

	/**
	 * Establece la presentación de presentador modeloPresentador.getBean() en el
	 * modelo.
	 *
	 * @param presentador
	 *            presentación de presentador modeloPresentador.getBean()
	 */
	public void setPresentador(Presentacion presentador) {
		// Same steps as setDeclarante, applied to the presenter models. Null is ignored.
		if (presentador != null) {
			modeloPresentador.getBean().removePropertyChangeListener(
					controladorPropertyChange);

			modeloDatosPersonalesPresentador.getBean()
					.removePropertyChangeListener(getDeclaracion());
			modeloDireccionPresentador.getBean()
					.removePropertyChangeListener(getDeclaracion());
			modeloRepresentantePresentador.getBean()
					.removePropertyChangeListener(getDeclaracion());
			modeloDatosPersonalesRepresentantePresentador.getBean()
					.removePropertyChangeListener(getDeclaracion());

			cargarPresentador(presentador);

			modeloDatosPersonalesPresentador.getBean()
					.addPropertyChangeListener(getDeclaracion());
			modeloDireccionPresentador.getBean()
					.addPropertyChangeListener(getDeclaracion());
			modeloRepresentantePresentador.getBean()
					.addPropertyChangeListener(getDeclaracion());
			modeloDatosPersonalesRepresentantePresentador.getBean()
					.addPropertyChangeListener(getDeclaracion());

			modeloPresentador.getBean().addPropertyChangeListener(
					controladorPropertyChange);
		}
	}

	/**
	 * Sets each presenter model's bean from the given presenter, then reloads the dependent
	 * combos: postal codes from the address's municipality code and municipalities from its
	 * province code. Requires mapearObjetosAlFormulario to have created the adapters. A
	 * ModeloComunException from either read is logged and that combo keeps its previous items, so
	 * loading still reaches the representative models.
	 */
	private void cargarPresentador(Presentacion presentador) {
		modeloPresentador.setBean(presentador);

		modeloDatosPersonalesPresentador.setBean(presentador
				.getDatosPersonales());

		// The address bean is set before the item lists are read, because the reads take their
		// codes from modeloDireccionPresentador.getBean().
		modeloDireccionPresentador.setBean(presentador.getDireccion());
		try {
			cbaCodigoPostalPresentador.setItems(getModuloPA()
					.obtenerListaCodigoPostal(
							modeloDireccionPresentador.getBean()
									.getCodMunicipio()));
		} catch (ModeloComunException mce) {
			getLog().fatal(
					"no se pudo leer la lista de items codigo postal en el desplegable del Presentador: "
							+ ExceptionUtils.getFullStackTrace(mce));
		}
		try {
			cbaMunicipioPresentador.setItems(getModuloPA()
					.obtenerListaMunicipios(
							modeloDireccionPresentador.getBean()
									.getCodProvincia()));
		} catch (ModeloComunException mce) {
			getLog()
					.fatal(
							"no se pudo leer la lista de items municipio interesado en el desplegable del Presentador: "
									+ ExceptionUtils.getFullStackTrace(mce));
		}

		modeloRepresentantePresentador.setBean(presentador.getRepresentante());

		// The presenter must have a representative object, since its personal data is read here.
		modeloDatosPersonalesRepresentantePresentador.setBean(presentador
				.getRepresentante().getDatosPersonales());
	}

	/**
	 * Mirrors cargarPresentador for the declarant models and their postal code and municipality
	 * adapters. Here the codes are read straight from the given declarant's address.
	 */
	private void cargarDeclarante(Presentacion declarante) {
		modeloDeclarante.setBean(declarante);

		modeloDatosPersonalesDeclarante.setBean(declarante.getDatosPersonales());

		modeloDireccionDeclarante.setBean(declarante.getDireccion());

		try {
			cbaCodigoPostalDeclarante.setItems(getModuloPA()
					.obtenerListaCodigoPostal(
							declarante.getDireccion().getCodMunicipio()));
		} catch (ModeloComunException mce) {
			getLog().fatal(
					"no se pudo leer la lista de items codigo postal en el desplegable del declarante: "
							+ ExceptionUtils.getFullStackTrace(mce));
		}
		try {
			cbaMunicipioDeclarante.setItems(getModuloPA()
					.obtenerListaMunicipios(
							declarante.getDireccion().getCodProvincia()));
		} catch (ModeloComunException mce) {
			getLog()
					.fatal(
							"no se pudo leer la lista de items municipio interesado en el desplegable del declarante: "
									+ ExceptionUtils.getFullStackTrace(mce));
		}

		modeloRepresentanteDeclarante.setBean(declarante.getRepresentante());

		modeloDatosPersonalesRepresentanteDeclarante.setBean(declarante
				.getRepresentante().getDatosPersonales());
	}

	/**
	 * Throws if crearModelosDatos has not run.
	 */
	public Presentacion getDeclaranteDeclarado() {
		return modeloDeclaranteDeclarado.getBean();
	}

	/**
	 * Swaps only this one model's bean and moves the controller listener to it. Null is ignored.
	 */
	public void setDeclaranteDeclarado(Presentacion declarante) {
		if (declarante != null) {
			modeloDeclaranteDeclarado.getBean().removePropertyChangeListener(
					controladorPropertyChange);

			modeloDeclaranteDeclarado.setBean(declarante);

			modeloDeclaranteDeclarado.getBean().addPropertyChangeListener(
					controladorPropertyChange);
		}
	}

	public Declarado getDeclarado() {
		return modeloDeclarado.getBean();
	}

	/**
	 * Null is ignored. Otherwise, with the declaration and controller detached from the old beans,
	 * this method works in order: it derives the document's province and municipality from its
	 * notary and date; sets the document bean; reloads the municipality list for that province;
	 * reloads notaries if a date is present; sets the declared bean; copies the selected notary
	 * into the authority field; and reattaches the listeners.
	 */
	public void setDeclarado(Declarado declarado) {
		if (declarado != null) {
			modeloDeclarado.getBean().removePropertyChangeListener(
					controladorPropertyChange);
			modeloDatosDocumento.getBean().removePropertyChangeListener(
					getDeclaracion());
			
			// La provincia y el municipio se obtienen del notario según la fecha del documento
			
			try {
				// Province and municipality are overwritten on the incoming document before it is
				// wrapped and before this method registers the declaration on it. If the module
				// throws, the stack trace is printed and the document keeps its previous codes for
				// whichever step did not complete.
				declarado.getDatosDocumento().setCodigoProvincia(this.getModuloPA().getProvinciaNotario(FechaUtils.getFechaDesdeString(
																declarado.getDatosDocumento().getFechaDocumento()), 
														declarado.getDatosDocumento().getCodigoNotario()));
				declarado.getDatosDocumento().setCodigoMunicipio(this.getModuloPA().getMunicipioNotario(FechaUtils.getFechaDesdeString(
						declarado.getDatosDocumento().getFechaDocumento()), 
					declarado.getDatosDocumento().getCodigoNotario()));
			} catch (ModeloComunException e) {
				e.printStackTrace();
			}
			// Wrapped only after its codes were derived, so the bound fields read the derived
			// province and municipality when the bean is set.
			modeloDatosDocumento.setBean(declarado.getDatosDocumento());

			try {
				// The municipality list follows the province just derived above.
				cbaMunicipioNotario.setItems(getModuloPA().obtenerListaMunicipios(
						modeloDatosDocumento.getBean().getCodigoProvincia()));

				// Notaries are read only when the date text is non-empty and is not the literal
				// underscore pattern; otherwise cbaNotarios keeps its current items. The read
				// parses the date with the explicit dd/MM/yyyy pattern and filters by the
				// document's province and municipality.
				if (StringUtils.isNotEmpty(declarado.getDatosDocumento()
						.getFechaDocumento()) &&
						!"__/__/____".equals(declarado.getDatosDocumento().getFechaDocumento())) {
					cbaNotarios.setItems(getModuloPA().leerNotarios(
							FechaUtils.getFechaDesdeString(modeloDatosDocumento
									.getBean().getFechaDocumento(),
									"dd/MM/yyyy"), declarado.getDatosDocumento()
									.getCodigoProvincia(), declarado
									.getDatosDocumento().getCodigoMunicipio()));
				}
			} catch (ModeloComunException mce) {
				// One log entry covers both reads. A failure in the municipality read also skips
				// the notary read.
				getLog()
						.fatal(
								"no se pudo leer la lista de items municipio en el desplegable del notario: "
										+ ExceptionUtils.getFullStackTrace(mce));
			}
			modeloDeclarado.setBean(declarado);
			// Reads the item the notary combo now has selected and writes its text into the
			// authority field, which is bound to NOTARIO_AUTORIDAD.
			final Object notarioSeleccionado = getJFrame().getPanelDeclarado()
					.getPanelEdicionDeclarados().getPanelDatosDocumento()
					.getJcmbNotario().getSelectedItem();
			// Nothing is written when the combo has no selection, for example while the notary
			// list is still empty.
			if (notarioSeleccionado != null) {
				getJFrame().getPanelDeclarado().getPanelEdicionDeclarados()
						.getPanelDatosDocumento().getJtxfAutoridad().setText(
								notarioSeleccionado.toString());
			}
			// The declaration listens to the document data; the controller listens to the declared
			// party.
			modeloDatosDocumento.getBean().addPropertyChangeListener(
					getDeclaracion());
			modeloDeclarado.getBean().addPropertyChangeListener(
					controladorPropertyChange);
		}
	}

	/**
	 * Maps 1 to 6 to the adapters in field order: presenter municipality and postal code,
	 * declarant municipality and postal code, notary municipality, notaries. For example, 4 gives
	 * cbaCodigoPostalDeclarante, while 0 or 7 returns null. Every case returns null before
	 * mapearObjetosAlFormulario has run.
	 */
	public ComboBoxAdapter getComboBoxAdapter(int combo) {
		switch (combo) {
		case 1:
			return cbaMunicipioPresentador;
		case 2:
			return cbaCodigoPostalPresentador;
		case 3:
			return cbaMunicipioDeclarante;
		case 4:
			return cbaCodigoPostalDeclarante;
		case 5:
			return cbaMunicipioNotario;
		case 6:
			return cbaNotarios;
		}
		return null;
	}

	/**
	 * Casts the inherited jframe and throws ClassCastException if it holds another frame type.
	 */
	public JFrameModelo416 getJFrame() {
		return (JFrameModelo416) jframe;
	}

	/**
	 * Narrows the inherited module to ModuloPA416Impl, so 416-specific calls such as
	 * crearNuevoDeclarado and getProvinciaNotario are available.
	 */
	protected ModuloPA416Impl getModuloPA() {
		return (ModuloPA416Impl) super.getModuloPA();
	}

}
