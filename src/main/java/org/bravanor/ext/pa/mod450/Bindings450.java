/*
 * Builds JGoodies presentation models over one Declaracion and its nested parts and ties the model
 * 450 window's fields to their properties. crearModelosDatos wraps the declaration, its
 * DevengadoAiem, the BaseCuota amounts inside it and its two IBANs, and adds a separate
 * PosicionEstadistica buffer. prepararComponentesFormulario registers form components under string
 * keys and gives the text fields input documents. mapearObjetosAlFormulario then binds each
 * component to a property ValueModel. setDeclaracion later re-points every model at the parts of
 * another declaration and rewires the change listeners, so crearModelosDatos and
 * mapearObjetosAlFormulario must both have run first.
 */
package org.bravanor.ext.pa.mod450;

import com.jgoodies.binding.PresentationModel;
import com.jgoodies.binding.adapter.Bindings;
import com.jgoodies.binding.value.ConverterFactory;

import java.beans.PropertyChangeListener;
import java.text.Format;
import java.util.List;

import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod450.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod450.logica.managers.ObjectUtils;
import org.bravanor.ext.pa.mod450.logica.managers.impl.ModuloPA450Impl;
import org.bravanor.ext.pa.mod450.vista.JFrameModelo450;
import org.bravanor.ext.pa.mod450.vista.paneles.PosicionesEstadisticas.PanelEdicionPosicionesEstadisticas;
import org.bravanor.ext.pa.mod450.vista.paneles.liquidacion.PanelRegimenGeneral;
import org.bravanor.ext.pa.mod450.vista.paneles.liquidacion.PanelRegimenSimplificado;
import org.bravanor.ext.pa.tributos.BindingsComun;
import org.bravanor.ext.pa.tributos.logica.dto.BaseCuota;
import org.bravanor.ext.pa.tributos.logica.dto.DatosPersonales;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos;
import org.bravanor.ext.pa.tributos.logica.dto.DevengadoAiem;
import org.bravanor.ext.pa.tributos.logica.dto.Direccion;
import org.bravanor.ext.pa.tributos.logica.dto.Iban;
import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.bravanor.ext.pa.tributos.logica.dto.PosicionEstadistica;
import org.bravanor.ext.pa.tributos.logica.managers.ModuloPAComun;
import org.bravanor.ext.pa.tributos.vista.componentes.ComboBoxAdapter;
import org.bravanor.ext.pa.tributos.vista.componentes.DocumentoNumerico;
import org.bravanor.ext.pa.tributos.vista.componentes.FormateadorDecimal;
import org.bravanor.ext.pa.tributos.vista.paneles.identificativos.PanelDatosIdentificativos;
import org.bravanor.ext.pa.tributos.vista.paneles.resultado.PanelResultado;
import org.bravanor.ext.pa.tributos.vista.utils.TamMaximo;
import org.bravanor.ext.pa.tributos.logica.ConstantesSeccionesComun;
import org.bravanor.ext.pa.tributos.logica.dto.item.ItemsTributos;

/**
 * Binds a Declaracion and its nested parts to the model 450 window through JGoodies presentation
 * models, one model per bean, so the form reads and writes the beans directly.
 */
public class Bindings450 extends BindingsComun {

	static Logger log = null;

	/**
	 * Wraps the declaration being edited. getDeclaracion returns its bean, and the listener
	 * methods find the current declaration through it.
	 */
	private PresentationModel<Declaracion> modeloDeclaracion = null;

	/**
	 * Wraps the declaration's DevengadoAiem. The régimen general and régimen simplificado totals
	 * bind to its properties.
	 */
	private PresentationModel<DevengadoAiem> modeloDevengadoAiem = null;
	/**
	 * This field and the next two wrap rows 01, 02 and 03 of the DevengadoAiem's Devengado holder.
	 * Their BASE and CUOTA properties and their TIPO_GRAVAMEN combo are bound per row.
	 */
	private PresentationModel<BaseCuota> modeloBaseCuotaAiemDevengado1 = null;
	private PresentationModel<BaseCuota> modeloBaseCuotaAiemDevengado2 = null;
	private PresentationModel<BaseCuota> modeloBaseCuotaAiemDevengado3 = null;
	/**
	 * This field and the next one wrap two further BaseCuota beans of the DevengadoAiem. Only
	 * their CUOTA property is bound to a field.
	 */
	private PresentationModel<BaseCuota> modeloCuotaEntregaProductosDerivadosDelPetroleo = null;
	private PresentationModel<BaseCuota> modeloRectificacionDeCuotasImpositivasRepercutidas = null;
	/**
	 * Holds the posicion estadistica being edited. Unlike the other models, setDeclaracion does
	 * not touch it, and only setPosicionEstadistica replaces its bean.
	 */
	private PresentationModel<PosicionEstadistica> modeloPosicionEstadistica = null;
	/**
	 * This field and the next two wrap three further régimen simplificado BaseCuota beans of the
	 * DevengadoAiem. As with the petroleum and rectification models, only CUOTA is bound.
	 */
	private PresentationModel<BaseCuota> modeloCantidadesTrimestralesAnterioresDeclaradasPorRegimenSimplificado = null;
	private PresentationModel<BaseCuota> modeloCuotaACompensarDelRegimenSimplificadoDePeriodosAnteriores = null;
	private PresentationModel<BaseCuota> modeloADeducirAutoliquidacionComplementaria = null;

	/**
	 * Null until mapearObjetosAlFormulario creates it. getComboBoxAdapter hands it out for combo
	 * index 3.
	 */
	private ComboBoxAdapter cbaPosicionesEstadisticas = null;

	/**
	 * moduloPAComun must be a ModuloPA450Impl, because getModuloPA casts to it.
	 */
	public Bindings450(ModuloPAComun moduloPAComun) {
		// getModuloPA later casts the module back to ModuloPA450Impl. Any other ModuloPAComun is
		// accepted here but fails with a ClassCastException at its first getModuloPA call.
		super(moduloPAComun);
	}

	@Override
	public void crearModelosDatos() {
		// Every model except the posicion estadistica one wraps a part of this one declaracion.
		// Only the declaration itself gets a listener here. Its parts are registered with it by
		// addPropertyChangeListenerDeclaracion, which setDeclaracion calls.
		Declaracion declaracion = getModuloPA().crearNuevaDeclaracion();
		// Each ValueModel later obtained from a PresentationModel through getModel follows that
		// model's current bean. Because of this, setDeclaracion can swap beans without the
		// bindings being built again.
		modeloDeclaracion = new PresentationModel<Declaracion>(declaracion);
		// Attaches the inherited controladorPropertyChange field directly.
		// removePropertyChangeListenerDeclaracion removes the listener given by
		// getControladorPropertyChange(), so both must be the same object for the removal to take
		// effect.
		modeloDeclaracion.getBean().addPropertyChangeListener(controladorPropertyChange);
		// Every getter in these chains must return a non-null object. Otherwise construction stops
		// here with a NullPointerException and the remaining models stay null.
		modeloDevengadoAiem = new PresentationModel<DevengadoAiem>(declaracion.getDevengadoAiem());
		// The Devengado holder is passed through to reach rows 01 to 03 and gets no model of its
		// own. The listener methods still register it with the declaration.
		modeloBaseCuotaAiemDevengado1 = new PresentationModel<BaseCuota>(declaracion.getDevengadoAiem().getDevengado().getDevengado01());
		modeloBaseCuotaAiemDevengado2 = new PresentationModel<BaseCuota>(declaracion.getDevengadoAiem().getDevengado().getDevengado02());
		modeloBaseCuotaAiemDevengado3 = new PresentationModel<BaseCuota>(declaracion.getDevengadoAiem().getDevengado().getDevengado03());
		modeloCuotaEntregaProductosDerivadosDelPetroleo = new PresentationModel<BaseCuota>(declaracion.getDevengadoAiem().getCuotaEntregaProductosDerivadosPetroleo());
		modeloRectificacionDeCuotasImpositivasRepercutidas = new PresentationModel<BaseCuota>(declaracion.getDevengadoAiem().getRectificacionCuotasImpositivasRepercutidas());
		// This bean is not part of the declaration. It is a separate editing buffer that
		// setDeclaracion leaves untouched and setPosicionEstadistica swaps.
		modeloPosicionEstadistica = new PresentationModel<PosicionEstadistica>(ObjectUtils.nuevaPosicionEstadistica());
		modeloCantidadesTrimestralesAnterioresDeclaradasPorRegimenSimplificado = new PresentationModel<BaseCuota>(declaracion.getDevengadoAiem().getCantidadesTrimestralesAnterioresDeclaradas());
		modeloCuotaACompensarDelRegimenSimplificadoDePeriodosAnteriores = new PresentationModel<BaseCuota>(declaracion.getDevengadoAiem().getCuotasACompensarPeriodosAnteriores());
		modeloADeducirAutoliquidacionComplementaria = new PresentationModel<BaseCuota>(declaracion.getDevengadoAiem().getAdeducirAutoliquidacionComplementaria());

		// modeloIbanIngreso and modeloIbanDevolucion are inherited fields. getBean() here returns
		// the same declaracion created above.
		modeloIbanIngreso = new PresentationModel<Iban>(modeloDeclaracion.getBean().getIbanIngreso());
		modeloIbanDevolucion = new PresentationModel<Iban>(modeloDeclaracion.getBean().getIbanDevolucion());
	}

	/**
	 * Binds nothing to beans. It only fills the inherited component map and sets input documents.
	 * Each prefix is used with one group of panels: 0100 for general data, 0229 for régimen
	 * general, 0232 for the posicion estadistica editor and 0230 for régimen simplificado.
	 */
	@Override
	public void prepararComponentesFormulario() {

		// Components are registered under a key made of a four-digit prefix, a colon and the
		// field's nombre.
		getComponentes().put("0100:" + DeclaracionBaseTributos.Campos.COD_ADMINISTRACION.nombre,
				getJFrame().getPanelDatosGenerales().getPanelAdministracion().getJcmbAdministracion());
		// The period combo is registered under its field name. Its item list is attached later by
		// mapearObjetosAlFormulario.
		getComponentes().put("0100:" + DeclaracionBaseTributos.Campos.PERIODO.nombre, getJFrame().getPanelDatosGenerales().getPanelPeriodoLiquidacion().getJcmbPeriodo());
		// TamMaximo takes the maximum length and the format from the
		// JUSTIFICANTE_COMPLEMENTARIA_SUSTITUTIVA field definition, so changing that definition
		// changes this field's limit.
		getJFrame().getPanelDatosGenerales().getPanelPeriodoLiquidacion().getJtxfJustificante()
				.setDocument(new TamMaximo(DeclaracionBaseTributos.Campos.JUSTIFICANTE_COMPLEMENTARIA_SUSTITUTIVA.tamano, true, DeclaracionBaseTributos.Campos.JUSTIFICANTE_COMPLEMENTARIA_SUSTITUTIVA.formato));
		getComponentes().put("0100:" + DeclaracionBaseTributos.Campos.JUSTIFICANTE_COMPLEMENTARIA_SUSTITUTIVA.nombre,
				getJFrame().getPanelDatosGenerales().getPanelPeriodoLiquidacion().getJtxfJustificante());

		// Delegates the identity fields to the inherited helper, passing the identity panel nested
		// inside the general data panel.
		preparaComponentesDatosIdentificativos(ConstantesSeccionesComun.SECCION_DATOS_IDENTIFICATIVOS, getJFrame().getPanelDatosGenerales().getPanelDatosIdentificativos());

		PanelRegimenGeneral panRegGral = getJFrame().getPanelRegimenGeneral();
		// The 12 and 2 passed to each DocumentoNumerico in this method match the
		// FormateadorDecimal(12, 2) that mapearObjetosAlFormulario uses to convert the same
		// fields, so keep them in step.
		panRegGral.getPanelBasesTiposCuotasDevengadas().getJtxfIgicDevengadoBase01().setDocument(new DocumentoNumerico(false, 12, 2, false));
		// The key joins the prefix, the BaseCuota field name and the row name. Base, tipo and
		// cuota of rows 01, 02 and 03 therefore each get a distinct key, even though they share
		// the BaseCuota field names.
		getComponentes().put("0229:" + BaseCuota.Campos.BASE.nombre + DevengadoAiem.Campos.DEVENGADO_AIEM_01.nombre, panRegGral.getPanelBasesTiposCuotasDevengadas().getJtxfIgicDevengadoBase01());
		// Rows 02 and 03 repeat the row 01 pattern: the document first, then the key built from
		// BASE and the row name.
		panRegGral.getPanelBasesTiposCuotasDevengadas().getJtxfIgicDevengadoBase02().setDocument(new DocumentoNumerico(false, 12, 2, false));
		getComponentes().put("0229:" + BaseCuota.Campos.BASE.nombre + DevengadoAiem.Campos.DEVENGADO_AIEM_02.nombre, panRegGral.getPanelBasesTiposCuotasDevengadas().getJtxfIgicDevengadoBase02());
		panRegGral.getPanelBasesTiposCuotasDevengadas().getJtxfIgicDevengadoBase03().setDocument(new DocumentoNumerico(false, 12, 2, false));
		getComponentes().put("0229:" + BaseCuota.Campos.BASE.nombre + DevengadoAiem.Campos.DEVENGADO_AIEM_03.nombre, panRegGral.getPanelBasesTiposCuotasDevengadas().getJtxfIgicDevengadoBase03());
		// The tipo combos are registered under TIPO_GRAVAMEN plus the row name. Being combos, they
		// get no numeric document.
		getComponentes().put("0229:" + BaseCuota.Campos.TIPO_GRAVAMEN.nombre + DevengadoAiem.Campos.DEVENGADO_AIEM_01.nombre, panRegGral.getPanelBasesTiposCuotasDevengadas().getJcmbTipo01());
		getComponentes().put("0229:" + BaseCuota.Campos.TIPO_GRAVAMEN.nombre + DevengadoAiem.Campos.DEVENGADO_AIEM_02.nombre, panRegGral.getPanelBasesTiposCuotasDevengadas().getJcmbTipo02());
		getComponentes().put("0229:" + BaseCuota.Campos.TIPO_GRAVAMEN.nombre + DevengadoAiem.Campos.DEVENGADO_AIEM_03.nombre, panRegGral.getPanelBasesTiposCuotasDevengadas().getJcmbTipo03());
		// The cuota fields use the CUOTA field name plus the row name, so they cannot collide with
		// the base keys above.
		panRegGral.getPanelBasesTiposCuotasDevengadas().getJtxfIgicDevengadoCuota01().setDocument(new DocumentoNumerico(false, 12, 2, false));
		getComponentes().put("0229:" + BaseCuota.Campos.CUOTA.nombre + DevengadoAiem.Campos.DEVENGADO_AIEM_01.nombre, panRegGral.getPanelBasesTiposCuotasDevengadas().getJtxfIgicDevengadoCuota01());
		panRegGral.getPanelBasesTiposCuotasDevengadas().getJtxfIgicDevengadoCuota02().setDocument(new DocumentoNumerico(false, 12, 2, false));
		getComponentes().put("0229:" + BaseCuota.Campos.CUOTA.nombre + DevengadoAiem.Campos.DEVENGADO_AIEM_02.nombre, panRegGral.getPanelBasesTiposCuotasDevengadas().getJtxfIgicDevengadoCuota02());
		panRegGral.getPanelBasesTiposCuotasDevengadas().getJtxfIgicDevengadoCuota03().setDocument(new DocumentoNumerico(false, 12, 2, false));
		getComponentes().put("0229:" + BaseCuota.Campos.CUOTA.nombre + DevengadoAiem.Campos.DEVENGADO_AIEM_03.nombre, panRegGral.getPanelBasesTiposCuotasDevengadas().getJtxfIgicDevengadoCuota03());
		// This key and the following DevengadoAiem keys use a single field name with no row
		// suffix, because each one names a distinct property.
		panRegGral.getPanelInformacionAdicionalRegimenGeneral().getJtxfCuotaEntregaProductosDerivadosDelPetroleo().setDocument(new DocumentoNumerico(false, 12, 2, false));
		getComponentes().put("0229:" + DevengadoAiem.Campos.CUOTA_ENTREGA_PRODUCTOS_DERIVADOS_PETROLEO.nombre, panRegGral.getPanelInformacionAdicionalRegimenGeneral().getJtxfCuotaEntregaProductosDerivadosDelPetroleo());
		// In this method, only this field and the régimen general total, a-deducir and resultado
		// fields get true as the first DocumentoNumerico argument.
		panRegGral.getPanelInformacionAdicionalRegimenGeneral().getJtxfRectificacionDeCuotasImpositivasRepercutidas().setDocument(new DocumentoNumerico(true, 12, 2, false));
		getComponentes().put("0229:" + DevengadoAiem.Campos.RECTIFICACION_CUOTAS_IMPOSITIVAS_REPERCUTIDAS.nombre, panRegGral.getPanelInformacionAdicionalRegimenGeneral().getJtxfRectificacionDeCuotasImpositivasRepercutidas());
		// Registered under the TOTAL_CUOTAS_DEVENGADAS_REGIMEN_GENERAL name, the same property
		// mapearObjetosAlFormulario binds this field to.
		panRegGral.getPanelInformacionAdicionalRegimenGeneral().getJtxfTotalCuotaDevengadaEnRegimenGeneral().setDocument(new DocumentoNumerico(true, 12, 2, false));
		getComponentes().put("0229:" + DevengadoAiem.Campos.TOTAL_CUOTAS_DEVENGADAS_REGIMEN_GENERAL.nombre, panRegGral.getPanelInformacionAdicionalRegimenGeneral().getJtxfTotalCuotaDevengadaEnRegimenGeneral());

		// The posicion estadistica editor reached here is inside the régimen simplificado panel.
		// All four of its keys use the 0232 prefix.
		PanelEdicionPosicionesEstadisticas pEdicionPosicionesEstadisticas = getJFrame().getPanelRegimenSimplificado().getPanelPosicionEstadistica().getPanelEdicionEntidad();
		getComponentes().put("0232:" + PosicionEstadistica.Campos.CODIGO_POSICION_ESTADISTICA.nombre, pEdicionPosicionesEstadisticas.getJcmbPosicionEstadistica());
		getComponentes().put("0232:" + PosicionEstadistica.Campos.MODULO_01.nombre, pEdicionPosicionesEstadisticas.getJtxfModulo1());
		// Here the map entry comes before setDocument, the reverse of the fields above. The order
		// does not matter because the map holds the component itself, not its document.
		pEdicionPosicionesEstadisticas.getJtxfModulo1().setDocument(new DocumentoNumerico(false, 12, 2, false));
		getComponentes().put("0232:" + PosicionEstadistica.Campos.MODULO_02.nombre, pEdicionPosicionesEstadisticas.getJtxfModulo2());
		pEdicionPosicionesEstadisticas.getJtxfModulo2().setDocument(new DocumentoNumerico(false, 12, 2, false));
		getComponentes().put("0232:" + PosicionEstadistica.Campos.MODULO_03.nombre, pEdicionPosicionesEstadisticas.getJtxfModulo3());
		pEdicionPosicionesEstadisticas.getJtxfModulo3().setDocument(new DocumentoNumerico(false, 12, 2, false));
		// The key uses the TOTAL_ANUAL_TRIMESTRAL field name, but the component is the
		// total-annual-modulos text field.
		getComponentes().put("0232:" + PosicionEstadistica.Campos.TOTAL_ANUAL_TRIMESTRAL.nombre, pEdicionPosicionesEstadisticas.getJtxfTotalAnualModulos());
		pEdicionPosicionesEstadisticas.getJtxfTotalAnualModulos().setDocument(new DocumentoNumerico(false, 12, 2, false));

		PanelRegimenSimplificado pRegimenSimplificado = getJFrame().getPanelRegimenSimplificado();
		// The régimen simplificado total gets false as the first DocumentoNumerico argument,
		// unlike the a-deducir and resultado fields further down.
		pRegimenSimplificado.getPanelInformacionAdicionalRegimenSimplificado().getJtxfTotalCuotaDevengadaRegimenSimplificado().setDocument(new DocumentoNumerico(false, 12, 2, false));
		getComponentes().put("0230:" + DevengadoAiem.Campos.TOTAL_CUOTAS_DEVENGADAS_REGIMEN_SIMPLIFICADO.nombre, pRegimenSimplificado.getPanelInformacionAdicionalRegimenSimplificado().getJtxfTotalCuotaDevengadaRegimenSimplificado());
		pRegimenSimplificado.getPanelInformacionAdicionalRegimenSimplificado().getJtxfCantidadesTrimestralesAnterioresDeclaradosPorRegimenSimplificado().setDocument(new DocumentoNumerico(false, 12, 2, false));
		getComponentes().put("0230:" + DevengadoAiem.Campos.CANTIDADES_TRIMESTRALES_ANTERIORES_DECLARADAS.nombre,
				pRegimenSimplificado.getPanelInformacionAdicionalRegimenSimplificado().getJtxfCantidadesTrimestralesAnterioresDeclaradosPorRegimenSimplificado());
		pRegimenSimplificado.getPanelInformacionAdicionalRegimenSimplificado().getJtxfCuotaACompensarDelRegimenSimplificadoDePeriodosAnteriores().setDocument(new DocumentoNumerico(false, 12, 2, false));
		getComponentes().put("0230:" + DevengadoAiem.Campos.CUOTAS_A_COMPENSAR_PERIODOS_ANTERIORES.nombre,
				pRegimenSimplificado.getPanelInformacionAdicionalRegimenSimplificado().getJtxfCuotaACompensarDelRegimenSimplificadoDePeriodosAnteriores());
		// This field and the resultado field below are the two régimen simplificado fields that
		// get true as the first argument.
		pRegimenSimplificado.getPanelInformacionAdicionalRegimenSimplificado().getJtxfADeducirAutoliquidacionComplementaria().setDocument(new DocumentoNumerico(true, 12, 2, false));
		getComponentes().put("0230:" + DevengadoAiem.Campos.A_DEDUCIR_AUTOLIQUIDACION_COMPLEMENTARIA.nombre, pRegimenSimplificado.getPanelInformacionAdicionalRegimenSimplificado().getJtxfADeducirAutoliquidacionComplementaria());
		pRegimenSimplificado.getPanelInformacionAdicionalRegimenSimplificado().getJtxfResultadoDeLaAutoliquidacion().setDocument(new DocumentoNumerico(true, 12, 2, false));
		// Stored with the 0230 prefix even though the name comes from the declaration's base field
		// set, because the field sits in the régimen simplificado panel.
		getComponentes().put("0230:" + DeclaracionBaseTributos.Campos.RESULTADO_AUTOLIQUIDACION.nombre, pRegimenSimplificado.getPanelInformacionAdicionalRegimenSimplificado().getJtxfResultadoDeLaAutoliquidacion());

		PanelResultado pResultado = getJFrame().getPanelResultado();
		// Result panel components are registered by the inherited helper under the resultado
		// section constant.
		preparaComponentesResultado(ConstantesSeccionesComun.SECCION_RESULTADO, pResultado);
	}

	/**
	 * Each lookup that reads an item list goes through the module. The method declares
	 * ModeloComunException, so a failure propagates out at once: components bound before it stay
	 * bound, and those after it get no binding.
	 */
	@Override
	public void mapearObjetosAlFormulario() throws ModeloComunException {

		// With true, JGoodies writes a text field's value to the bean when the field loses focus
		// rather than on every keystroke. Fields bound below without this argument use the
		// two-argument bind and commit as the text changes.
		boolean commitOnFocusLost = true;

		// The combo adapter and the administration text field on the next line share the
		// COD_ADMINISTRACION ValueModel. A value written through either one is what the other
		// shows.
		new ComboBoxAdapter(getModuloPA().leerItems(ItemsTributos.ITEM_ADMINISTRACIONES), getJFrame().getPanelDatosGenerales().getPanelAdministracion().getJcmbAdministracion(),
				modeloDeclaracion.getModel(DeclaracionBaseTributos.Campos.COD_ADMINISTRACION.nombre));
		Bindings.bind(getJFrame().getPanelDatosGenerales().getPanelAdministracion().getJtxtAdministracion(), modeloDeclaracion.getModel(DeclaracionBaseTributos.Campos.COD_ADMINISTRACION.nombre));
		// No converter is used here, so the text is exchanged with the bean as a String. The
		// numeric fields further down convert through a Format instead.
		Bindings.bind(getJFrame().getPanelDatosGenerales().getPanelPeriodoLiquidacion().getJtxfEjercicio(), modeloDeclaracion.getModel(DeclaracionBaseTributos.Campos.EJERCICIO.nombre),
				commitOnFocusLost);
		new ComboBoxAdapter(getModuloPA().leerItems(ItemsTributos.ITEM_PERIODOS_TRIMESTRALES), getJFrame().getPanelDatosGenerales().getPanelPeriodoLiquidacion().getJcmbPeriodo(),
				modeloDeclaracion.getModel(DeclaracionBaseTributos.Campos.PERIODO.nombre));
		// The checkbox is bound straight to the COMPLEMENTARIA property through the JGoodies
		// toggle binding.
		Bindings.bind(getJFrame().getPanelDatosGenerales().getPanelPeriodoLiquidacion().getJchkComplementaria(), modeloDeclaracion.getModel(DeclaracionBaseTributos.Campos.COMPLEMENTARIA.nombre));
		Bindings.bind(getJFrame().getPanelDatosGenerales().getPanelPeriodoLiquidacion().getJtxfJustificante(),
				modeloDeclaracion.getModel(DeclaracionBaseTributos.Campos.JUSTIFICANTE_COMPLEMENTARIA_SUSTITUTIVA.nombre), commitOnFocusLost);

		PanelDatosIdentificativos pDatosIdentificativos = getJFrame().getPanelDatosIdentificativos();
		// The identity and address fields are looked up by the DatosPersonales and Direccion field
		// names on the Declaracion bean itself. The declaration must therefore expose properties
		// with those names, since the PresentationModel resolves them on its bean and fails at
		// getModel for an unknown name.
		Bindings.bind(pDatosIdentificativos.getJtxfNif(), modeloDeclaracion.getModel(DatosPersonales.Campos.NIF.nombre), commitOnFocusLost);
		Bindings.bind(pDatosIdentificativos.getJtxfNombre(), modeloDeclaracion.getModel(DatosPersonales.Campos.NOMBRE.nombre), commitOnFocusLost);
		// The street-type combo takes its items from the ITEM_SIGLAS list and writes the COD_SIGLA
		// property.
		new ComboBoxAdapter(getModuloPA().leerItems(ItemsTributos.ITEM_SIGLAS), pDatosIdentificativos.getJcmbTipoVia(),
				modeloDeclaracion.getModel(Direccion.Campos.COD_SIGLA.nombre));
		Bindings.bind(pDatosIdentificativos.getJtxfNombreVia(), modeloDeclaracion.getModel(Direccion.Campos.NOMBRE_VIA.nombre), commitOnFocusLost);
		Bindings.bind(pDatosIdentificativos.getJtxfNumero(), modeloDeclaracion.getModel(Direccion.Campos.NUMERO.nombre), commitOnFocusLost);
		Bindings.bind(pDatosIdentificativos.getJtxfEscalera(), modeloDeclaracion.getModel(Direccion.Campos.ESCALERA.nombre), commitOnFocusLost);
		Bindings.bind(pDatosIdentificativos.getJtxfPiso(), modeloDeclaracion.getModel(Direccion.Campos.PISO.nombre), commitOnFocusLost);
		Bindings.bind(pDatosIdentificativos.getJtxfPuerta(), modeloDeclaracion.getModel(Direccion.Campos.PUERTA.nombre), commitOnFocusLost);
		Bindings.bind(pDatosIdentificativos.getJtxfTelefono(), modeloDeclaracion.getModel(Direccion.Campos.TELEFONO.nombre), commitOnFocusLost);
		// The province list is read once here. setDeclaracion does not reload it, unlike the
		// municipality and postal code lists.
		new ComboBoxAdapter(getModuloPA().obtenerListaProvincias(), pDatosIdentificativos.getJcmbProvincia(), modeloDeclaracion.getModel(Direccion.Campos.COD_PROVINCIA.nombre));
		// Postal code and municipality start with one entry whose code is null and whose text is
		// empty. setDeclaracion later loads the real lists from the declaration's municipality and
		// province. The same array is passed to both adapters.
		Item[] items = new Item[1];
		items[0] = new Item(null, "");
		// The adapters are stored in inherited fields so that setDeclaracion can replace their
		// items with the lists for the loaded address.
		cbaCodigoPostal = new ComboBoxAdapter(items, pDatosIdentificativos.getJcmbCodPostal(), modeloDeclaracion.getModel(Direccion.Campos.COD_POSTAL.nombre));
		cbaMunicipio = new ComboBoxAdapter(items, pDatosIdentificativos.getJcmbMunicipio(), modeloDeclaracion.getModel(Direccion.Campos.COD_MUNICIPIO.nombre));

		Bindings.bind(pDatosIdentificativos.getJtxfFax(), modeloDeclaracion.getModel(Direccion.Campos.FAX.nombre), commitOnFocusLost);

		// This single formatter instance converts every numeric field in this method between its
		// bean value and its text.
		Format format = new FormateadorDecimal(12, 2);
		// Every numeric field from here on wraps its property ValueModel with
		// createStringConverter. That converter formats the bean value for display and parses the
		// text back into the property when the field commits.
		PanelRegimenGeneral pDevengadoRegimenGeneral = getJFrame().getPanelRegimenGeneral();
		// Row 01's base binds to the BASE property of modeloBaseCuotaAiemDevengado1. This matches
		// the key that prepararComponentesFormulario built from BASE and DEVENGADO_AIEM_01.
		Bindings.bind(pDevengadoRegimenGeneral.getPanelBasesTiposCuotasDevengadas().getJtxfIgicDevengadoBase01(), ConverterFactory.createStringConverter(modeloBaseCuotaAiemDevengado1
				.getModel(BaseCuota.Campos.BASE.nombre), format), commitOnFocusLost);
		Bindings.bind(pDevengadoRegimenGeneral.getPanelBasesTiposCuotasDevengadas().getJtxfIgicDevengadoBase02(), ConverterFactory.createStringConverter(modeloBaseCuotaAiemDevengado2
				.getModel(BaseCuota.Campos.BASE.nombre), format), commitOnFocusLost);
		Bindings.bind(pDevengadoRegimenGeneral.getPanelBasesTiposCuotasDevengadas().getJtxfIgicDevengadoBase03(), ConverterFactory.createStringConverter(modeloBaseCuotaAiemDevengado3
				.getModel(BaseCuota.Campos.BASE.nombre), format), commitOnFocusLost);
		// Read once and shared by the three tipo combos.
		List<Item> listaTiposGravamen = getModuloPA().leerItems(ItemsTributos.ITEM_TIPOSGRAVAMEN);
		// Each row's combo writes the TIPO_GRAVAMEN property of that row's own BaseCuota model.
		new ComboBoxAdapter(listaTiposGravamen, pDevengadoRegimenGeneral.getPanelBasesTiposCuotasDevengadas().getJcmbTipo01(), modeloBaseCuotaAiemDevengado1.getModel(BaseCuota.Campos.TIPO_GRAVAMEN.nombre));
		new ComboBoxAdapter(listaTiposGravamen, pDevengadoRegimenGeneral.getPanelBasesTiposCuotasDevengadas().getJcmbTipo02(), modeloBaseCuotaAiemDevengado2.getModel(BaseCuota.Campos.TIPO_GRAVAMEN.nombre));
		new ComboBoxAdapter(listaTiposGravamen, pDevengadoRegimenGeneral.getPanelBasesTiposCuotasDevengadas().getJcmbTipo03(), modeloBaseCuotaAiemDevengado3.getModel(BaseCuota.Campos.TIPO_GRAVAMEN.nombre));
		// The cuota fields bind CUOTA on the same three row models as the base fields above.
		Bindings.bind(pDevengadoRegimenGeneral.getPanelBasesTiposCuotasDevengadas().getJtxfIgicDevengadoCuota01(), ConverterFactory.createStringConverter(modeloBaseCuotaAiemDevengado1
				.getModel(BaseCuota.Campos.CUOTA.nombre), format), commitOnFocusLost);
		Bindings.bind(pDevengadoRegimenGeneral.getPanelBasesTiposCuotasDevengadas().getJtxfIgicDevengadoCuota02(), ConverterFactory.createStringConverter(modeloBaseCuotaAiemDevengado2
				.getModel(BaseCuota.Campos.CUOTA.nombre), format), commitOnFocusLost);
		Bindings.bind(pDevengadoRegimenGeneral.getPanelBasesTiposCuotasDevengadas().getJtxfIgicDevengadoCuota03(), ConverterFactory.createStringConverter(modeloBaseCuotaAiemDevengado3
				.getModel(BaseCuota.Campos.CUOTA.nombre), format), commitOnFocusLost);
		// The petroleum and rectification fields bind the CUOTA property of their own BaseCuota
		// beans. No field is bound to those beans' BASE property.
		Bindings.bind(pDevengadoRegimenGeneral.getPanelInformacionAdicionalRegimenGeneral().getJtxfCuotaEntregaProductosDerivadosDelPetroleo(), ConverterFactory.createStringConverter(
				modeloCuotaEntregaProductosDerivadosDelPetroleo.getModel(BaseCuota.Campos.CUOTA.nombre), format), commitOnFocusLost);
		Bindings.bind(pDevengadoRegimenGeneral.getPanelInformacionAdicionalRegimenGeneral().getJtxfRectificacionDeCuotasImpositivasRepercutidas(),
				ConverterFactory.createStringConverter(modeloRectificacionDeCuotasImpositivasRepercutidas.getModel(BaseCuota.Campos.CUOTA.nombre), format), commitOnFocusLost);
		// The régimen general total is a property of DevengadoAiem itself, so it binds through
		// modeloDevengadoAiem rather than through a BaseCuota model.
		Bindings.bind(pDevengadoRegimenGeneral.getPanelInformacionAdicionalRegimenGeneral().getJtxfTotalCuotaDevengadaEnRegimenGeneral(),
				ConverterFactory.createStringConverter(modeloDevengadoAiem.getModel(DevengadoAiem.Campos.TOTAL_CUOTAS_DEVENGADAS_REGIMEN_GENERAL.nombre), format), commitOnFocusLost);
		PanelRegimenSimplificado pDevengadoRegimenSimplificado = getJFrame().getPanelRegimenSimplificado();
		// The editor panel is reached here through getPanelPosicionesEstadisticas().
		// prepararComponentesFormulario reached it through the régimen simplificado panel.
		PanelEdicionPosicionesEstadisticas pEstadisticas = getJFrame().getPanelPosicionesEstadisticas().getPanelEdicionEntidad();
		// The items depend on the declaration's period date at the moment of mapping, and
		// setDeclaracion does not reload them. The adapter is kept in a field so
		// getComboBoxAdapter(3) can return it.
		cbaPosicionesEstadisticas = new ComboBoxAdapter(getModuloPA().getCalculosModelo450().getItemsPosicionesEstadisticas(modeloDeclaracion.getBean().getFechaPeriodo()),
				pEstadisticas.getJcmbPosicionEstadistica(), modeloPosicionEstadistica.getModel(PosicionEstadistica.Campos.CODIGO_POSICION_ESTADISTICA.nombre));
		// The three modulo fields bind to the posicion estadistica buffer. After
		// setPosicionEstadistica swaps the buffer's bean, they show and edit the new bean.
		Bindings.bind(pEstadisticas.getJtxfModulo1(), ConverterFactory.createStringConverter(modeloPosicionEstadistica.getModel(PosicionEstadistica.Campos.MODULO_01.nombre), format),
				commitOnFocusLost);
		Bindings.bind(pEstadisticas.getJtxfModulo2(), ConverterFactory.createStringConverter(modeloPosicionEstadistica.getModel(PosicionEstadistica.Campos.MODULO_02.nombre), format),
				commitOnFocusLost);
		Bindings.bind(pEstadisticas.getJtxfModulo3(), ConverterFactory.createStringConverter(modeloPosicionEstadistica.getModel(PosicionEstadistica.Campos.MODULO_03.nombre), format),
				commitOnFocusLost);
		// Bound without commitOnFocusLost, like the régimen simplificado total and the resultado
		// below, so the model updates as the text changes.
		Bindings.bind(pEstadisticas.getJtxfTotalAnualModulos(),
				ConverterFactory.createStringConverter(modeloPosicionEstadistica.getModel(PosicionEstadistica.Campos.TOTAL_ANUAL_TRIMESTRAL.nombre), format));

		// The régimen simplificado total, like the régimen general one, is a property of
		// DevengadoAiem itself.
		Bindings.bind(pDevengadoRegimenSimplificado.getPanelInformacionAdicionalRegimenSimplificado().getJtxfTotalCuotaDevengadaRegimenSimplificado(),
				ConverterFactory.createStringConverter(modeloDevengadoAiem.getModel(DevengadoAiem.Campos.TOTAL_CUOTAS_DEVENGADAS_REGIMEN_SIMPLIFICADO.nombre), format));
		// These three fields are read as panel fields rather than through getters. Each binds the
		// CUOTA property of its own régimen simplificado BaseCuota model.
		Bindings.bind(pDevengadoRegimenSimplificado.getPanelInformacionAdicionalRegimenSimplificado().jtxfCantidadesTrimestralesAnterioresDeclaradosPorRegimenSimplificado,
				ConverterFactory.createStringConverter(modeloCantidadesTrimestralesAnterioresDeclaradasPorRegimenSimplificado.getModel(BaseCuota.Campos.CUOTA.nombre), format), commitOnFocusLost);
		Bindings.bind(pDevengadoRegimenSimplificado.getPanelInformacionAdicionalRegimenSimplificado().jtxfCuotaACompensarDelRegimenSimplificadoDePeriodosAnteriores,
				ConverterFactory.createStringConverter(modeloCuotaACompensarDelRegimenSimplificadoDePeriodosAnteriores.getModel(BaseCuota.Campos.CUOTA.nombre), format), commitOnFocusLost);
		Bindings.bind(pDevengadoRegimenSimplificado.getPanelInformacionAdicionalRegimenSimplificado().jtxfADeducirAutoliquidacionComplementaria,
				ConverterFactory.createStringConverter(modeloADeducirAutoliquidacionComplementaria.getModel(BaseCuota.Campos.CUOTA.nombre), format), commitOnFocusLost);
		// The resultado is a property of the declaration, so it binds through modeloDeclaracion.
		Bindings.bind(pDevengadoRegimenSimplificado.getPanelInformacionAdicionalRegimenSimplificado().jtxfResultadoDeLaAutoliquidacion,
				ConverterFactory.createStringConverter(modeloDeclaracion.getModel(DeclaracionBaseTributos.Campos.RESULTADO_AUTOLIQUIDACION.nombre), format));

		PanelResultado pResultado = getJFrame().getPanelResultado();
		// The ingreso amount, the devolución amount and the compensar amount below are all
		// declaration properties converted through the shared format.
		Bindings.bind(pResultado.getPanelIngreso().getJtxfIngreso(), ConverterFactory.createStringConverter(modeloDeclaracion.getModel(DeclaracionBaseTributos.Campos.IMPORTE_INGRESO.nombre),
				format), commitOnFocusLost);

		// The payment methods offered depend on the declaration's modelo as read at this point.
		new ComboBoxAdapter(getModuloPA().leerFormasDePago(ItemsTributos.ITEM_FORMASPAGO, modeloDeclaracion.getBean().getModelo()), pResultado.getPanelIngreso().getJcmbFormaPago(),
				modeloDeclaracion.getModel(DeclaracionBaseTributos.Campos.FORMA_PAGO.nombre));

		// The IBAN is split into six text fields, each bound to its own group property of
		// modeloIbanIngreso. The devolución block below does the same with modeloIbanDevolucion.
		Bindings.bind(pResultado.getPanelIngreso().getJtxfIbanIngreso01(), modeloIbanIngreso.getModel(Iban.Campos.CODIGO_IBAN_GRUPO_1.nombre), commitOnFocusLost);
		Bindings.bind(pResultado.getPanelIngreso().getJtxfIbanIngreso02(), modeloIbanIngreso.getModel(Iban.Campos.CODIGO_IBAN_GRUPO_2.nombre), commitOnFocusLost);
		Bindings.bind(pResultado.getPanelIngreso().getJtxfIbanIngreso03(), modeloIbanIngreso.getModel(Iban.Campos.CODIGO_IBAN_GRUPO_3.nombre), commitOnFocusLost);
		Bindings.bind(pResultado.getPanelIngreso().getJtxfIbanIngreso04(), modeloIbanIngreso.getModel(Iban.Campos.CODIGO_IBAN_GRUPO_4.nombre), commitOnFocusLost);
		Bindings.bind(pResultado.getPanelIngreso().getJtxfIbanIngreso05(), modeloIbanIngreso.getModel(Iban.Campos.CODIGO_IBAN_GRUPO_5.nombre), commitOnFocusLost);
		Bindings.bind(pResultado.getPanelIngreso().getJtxfIbanIngreso06(), modeloIbanIngreso.getModel(Iban.Campos.CODIGO_IBAN_GRUPO_6.nombre), commitOnFocusLost);

		// The devolución amount uses the same converter and commit mode as the ingreso amount
		// above.
		Bindings.bind(pResultado.getPanelDevolucion().getJtxfDevolucion(), ConverterFactory.createStringConverter(
				modeloDeclaracion.getModel(DeclaracionBaseTributos.Campos.IMPORTE_DEVOLUCION.nombre), format), commitOnFocusLost);
		// The devolución IBAN groups bind to modeloIbanDevolucion, which setDeclaracion repoints
		// along with modeloIbanIngreso.
		Bindings.bind(pResultado.getPanelDevolucion().getJtxfIbanDevolucion01(), modeloIbanDevolucion.getModel(Iban.Campos.CODIGO_IBAN_GRUPO_1.nombre), commitOnFocusLost);
		Bindings.bind(pResultado.getPanelDevolucion().getJtxfIbanDevolucion02(), modeloIbanDevolucion.getModel(Iban.Campos.CODIGO_IBAN_GRUPO_2.nombre), commitOnFocusLost);
		Bindings.bind(pResultado.getPanelDevolucion().getJtxfIbanDevolucion03(), modeloIbanDevolucion.getModel(Iban.Campos.CODIGO_IBAN_GRUPO_3.nombre), commitOnFocusLost);
		Bindings.bind(pResultado.getPanelDevolucion().getJtxfIbanDevolucion04(), modeloIbanDevolucion.getModel(Iban.Campos.CODIGO_IBAN_GRUPO_4.nombre), commitOnFocusLost);
		Bindings.bind(pResultado.getPanelDevolucion().getJtxfIbanDevolucion05(), modeloIbanDevolucion.getModel(Iban.Campos.CODIGO_IBAN_GRUPO_5.nombre), commitOnFocusLost);
		Bindings.bind(pResultado.getPanelDevolucion().getJtxfIbanDevolucion06(), modeloIbanDevolucion.getModel(Iban.Campos.CODIGO_IBAN_GRUPO_6.nombre), commitOnFocusLost);

		Bindings.bind(pResultado.getPanelCompensar().getJtxfCompensar(), ConverterFactory.createStringConverter(
				modeloDeclaracion.getModel(DeclaracionBaseTributos.Campos.IMPORTE_COMPENSAR.nombre), format), commitOnFocusLost);
		// Like COMPLEMENTARIA, SIN_ACTIVIDAD is bound as a checkbox with no converter.
		Bindings.bind(pResultado.getPanelCompensar().getJchkSinActividad(), modeloDeclaracion.getModel(DeclaracionBaseTributos.Campos.SIN_ACTIVIDAD.nombre));

	}

	/**
	 * Returns null until crearModelosDatos has run.
	 */
	public PosicionEstadistica getPosicionEstadistica() {
		// After setPosicionEstadistica, this returns the bean passed there, not a copy of it.
		return (modeloPosicionEstadistica == null) ? null : modeloPosicionEstadistica.getBean();
	}

	@Override
	public long getFechaUltimaModificacion() {
		// Returns -1 when there is no declaration, which is the case before crearModelosDatos has
		// run.
		return (getDeclaracion() != null) ? getDeclaracion().getFechaUltimaModificacion() : -1L;
	}

	/**
	 * Returns the bean currently held by modeloDeclaracion, so after setDeclaracion it is the new
	 * declaration.
	 */
	@Override
	public Declaracion getDeclaracion() {
		// The removal methods call this while the old declaration is still loaded, so it tells
		// them which object to detach.
		return (modeloDeclaracion == null) ? null : modeloDeclaracion.getBean();
	}

	/**
	 * Requires crearModelosDatos, because every model is dereferenced. It also requires
	 * mapearObjetosAlFormulario, because cbaCodigoPostal and cbaMunicipio are used, and a
	 * NullPointerException from them would not be caught by the ModeloComunException handler.
	 */
	@Override
	public void setDeclaracion(Object dec) {
		// Listeners come off before any setBean call because
		// removePropertyChangeListenerDeclaracion finds the old beans through these models and
		// getDeclaracion(). Swapping beans first would leave the old declaration listening to its
		// old parts and the controller attached to the old declaration.
		removePropertyChangeListenerDeclaracion();
		// Any object that is not a Declaracion throws ClassCastException here, after the old
		// listeners are already removed. A null passes the cast, is set on modeloDeclaracion, and
		// then fails with a NullPointerException on the next call.
		Declaracion declaracion = (Declaracion) dec;
		// The ValueModels from getModel follow this new bean, so every bound component now shows
		// the new declaration's values.
		modeloDeclaracion.setBean(declaracion);
		// Each setBean call below matches one constructor argument in crearModelosDatos. A model
		// added there must also be repointed here, or it keeps editing the previous declaration's
		// part.
		modeloDevengadoAiem.setBean(declaracion.getDevengadoAiem());
		modeloBaseCuotaAiemDevengado1.setBean(declaracion.getDevengadoAiem().getDevengado().getDevengado01());
		modeloBaseCuotaAiemDevengado2.setBean(declaracion.getDevengadoAiem().getDevengado().getDevengado02());
		modeloBaseCuotaAiemDevengado3.setBean(declaracion.getDevengadoAiem().getDevengado().getDevengado03());
		modeloCuotaEntregaProductosDerivadosDelPetroleo.setBean(declaracion.getDevengadoAiem().getCuotaEntregaProductosDerivadosPetroleo());
		modeloRectificacionDeCuotasImpositivasRepercutidas.setBean(declaracion.getDevengadoAiem().getRectificacionCuotasImpositivasRepercutidas());
		modeloCantidadesTrimestralesAnterioresDeclaradasPorRegimenSimplificado.setBean(declaracion.getDevengadoAiem().getCantidadesTrimestralesAnterioresDeclaradas());
		modeloCuotaACompensarDelRegimenSimplificadoDePeriodosAnteriores.setBean(declaracion.getDevengadoAiem().getCuotasACompensarPeriodosAnteriores());
		modeloADeducirAutoliquidacionComplementaria.setBean(declaracion.getDevengadoAiem().getAdeducirAutoliquidacionComplementaria());

		// The IBAN models are repointed but get no listeners, consistent with
		// addPropertyChangeListenerDeclaracion.
		modeloIbanIngreso.setBean(declaracion.getIbanIngreso());
		modeloIbanDevolucion.setBean(declaracion.getIbanDevolucion());

		// The postal code list is loaded from the municipality code and the municipality list from
		// the province code. If the first call throws, neither combo changes. If only the second
		// throws, the postal codes are already replaced. Either way the new listeners are still
		// added below.
		try {
			// The codes are read from the newly set declaration, so the two combos list the
			// options for its address.
			cbaCodigoPostal.setItems(getModuloPA().obtenerListaCodigoPostal(declaracion.getCodMunicipio()));
			cbaMunicipio.setItems(getModuloPA().obtenerListaMunicipios(declaracion.getCodProvincia()));
		} catch (ModeloComunException e) {

		}

		// Has to come after the setBean calls, because addPropertyChangeListenerDeclaracion
		// reaches the parts through the models' current beans.
		addPropertyChangeListenerDeclaracion(declaracion);
	}

	/**
	 * A null argument is ignored. Otherwise the controller listener moves from the current bean to
	 * the new one, so the controller hears only the bean being edited.
	 */
	public void setPosicionEstadistica(PosicionEstadistica pEstadisticaEditor) {
		if (pEstadisticaEditor != null) {
			// The removal must precede setBean, because afterwards getBean returns the new bean
			// and the old one would keep the controller attached.
			modeloPosicionEstadistica.getBean().removePropertyChangeListener(getControladorPropertyChange());
			modeloPosicionEstadistica.setBean(pEstadisticaEditor);
			// The controller is attached to the new buffer bean only. The declaration does not
			// listen to the posicion estadistica.
			modeloPosicionEstadistica.getBean().addPropertyChangeListener(getControladorPropertyChange());
		}

	}

	/**
	 * The declaration listens to each of its parts, including the Devengado holder, which has no
	 * model of its own, and the controller listens to the declaration. The models must already
	 * hold the parts of declaracion, as setDeclaracion arranges. The IBAN and posicion estadistica
	 * beans are not registered here.
	 */
	public void addPropertyChangeListenerDeclaracion(Declaracion declaracion) {
		// Uses the model's bean rather than the declaracion parameter. Both refer to the same
		// object when called from setDeclaracion after the swap.
		modeloDeclaracion.getBean().addPropertyChangeListener(getControladorPropertyChange());
		// Registers the declaration itself as a listener.
		// addPropertyChangeListenerDevengadoBaseCuota takes a PropertyChangeListener, so
		// Declaracion must implement that interface.
		modeloDevengadoAiem.getBean().addPropertyChangeListener(declaracion);
		// Rows 01 to 03 are registered through the overridable hook, which acts on the three row
		// models.
		addPropertyChangeListenerDevengadoBaseCuota(declaracion);
		// The Devengado holder is registered directly from the DevengadoAiem bean, because no
		// model wraps it.
		modeloDevengadoAiem.getBean().getDevengado().addPropertyChangeListener(declaracion);
		modeloCuotaEntregaProductosDerivadosDelPetroleo.getBean().addPropertyChangeListener(declaracion);
		modeloRectificacionDeCuotasImpositivasRepercutidas.getBean().addPropertyChangeListener(declaracion);
		modeloCantidadesTrimestralesAnterioresDeclaradasPorRegimenSimplificado.getBean().addPropertyChangeListener(declaracion);
		modeloCuotaACompensarDelRegimenSimplificadoDePeriodosAnteriores.getBean().addPropertyChangeListener(declaracion);
		modeloADeducirAutoliquidacionComplementaria.getBean().addPropertyChangeListener(declaracion);
	}

	/**
	 * Mirrors addPropertyChangeListenerDeclaracion but reaches the declaration through
	 * getDeclaracion(), so it must run while the models still hold the declaration being detached.
	 */
	public void removePropertyChangeListenerDeclaracion() {
		// Detaches in the same order addPropertyChangeListenerDeclaracion attaches, so each
		// listener added there is removed here.
		modeloDeclaracion.getBean().removePropertyChangeListener(getControladorPropertyChange());
		// getDeclaracion() returns modeloDeclaracion's current bean, so this detaches the
		// declaration currently loaded and not the one about to be set.
		modeloDevengadoAiem.getBean().removePropertyChangeListener(getDeclaracion());
		removePropertyChangeListenerDevengadoBaseCuota(getDeclaracion());
		// The Devengado holder is reached through the current DevengadoAiem bean, so the
		// DevengadoAiem model must not have been swapped yet.
		modeloDevengadoAiem.getBean().getDevengado().removePropertyChangeListener(getDeclaracion());
		modeloCuotaEntregaProductosDerivadosDelPetroleo.getBean().removePropertyChangeListener(getDeclaracion());
		modeloRectificacionDeCuotasImpositivasRepercutidas.getBean().removePropertyChangeListener(getDeclaracion());
		modeloCantidadesTrimestralesAnterioresDeclaradasPorRegimenSimplificado.getBean().removePropertyChangeListener(getDeclaracion());
		modeloCuotaACompensarDelRegimenSimplificadoDePeriodosAnteriores.getBean().removePropertyChangeListener(getDeclaracion());
		modeloADeducirAutoliquidacionComplementaria.getBean().removePropertyChangeListener(getDeclaracion());
	}

	/**
	 * Looks in the superclass first and falls back here only when the superclass returns null.
	 */
	@Override
	public ComboBoxAdapter getComboBoxAdapter(int combo) {
		// For any index the superclass resolves, its adapter wins, even for index 3.
		ComboBoxAdapter cba = super.getComboBoxAdapter(combo);
		if (cba == null) {
			switch (combo) {
			// With the superclass returning null: getComboBoxAdapter(3) returns
			// cbaPosicionesEstadisticas, which is still null before mapearObjetosAlFormulario, and
			// getComboBoxAdapter(7) falls through to return null.
			case 3:
				return cbaPosicionesEstadisticas;
			default:
				break;
			}

		}
		return cba;
	}

	@Override
	public JFrameModelo450 getJFrame() {
		// jframe is an inherited field. A window of any other type makes this throw
		// ClassCastException.
		return (JFrameModelo450) this.jframe;
	}

	@Override
	public ModuloPA450Impl getModuloPA() {
		// Narrows the module passed to the constructor so that 450-specific calls such as
		// getCalculosModelo450 and crearNuevaDeclaracion are available.
		return (ModuloPA450Impl) super.getModuloPA();
	}

	/**
	 * Called from removePropertyChangeListenerDeclaracion with the current declaration. It must
	 * run before the row models are repointed, or the old rows keep that listener.
	 */
	@Override
	public void removePropertyChangeListenerDevengadoBaseCuota(PropertyChangeListener propertyChangeListener) {
		// Detaches from the three row beans only. The petroleum, rectification and régimen
		// simplificado beans are handled by the caller.
		modeloBaseCuotaAiemDevengado1.getBean().removePropertyChangeListener(propertyChangeListener);
		modeloBaseCuotaAiemDevengado2.getBean().removePropertyChangeListener(propertyChangeListener);
		modeloBaseCuotaAiemDevengado3.getBean().removePropertyChangeListener(propertyChangeListener);

	}

	/**
	 * Called from addPropertyChangeListenerDeclaracion after the row models hold the new
	 * declaration's rows.
	 */
	@Override
	public void addPropertyChangeListenerDevengadoBaseCuota(PropertyChangeListener propertyChangeListener) {
		modeloBaseCuotaAiemDevengado1.getBean().addPropertyChangeListener(propertyChangeListener);
		modeloBaseCuotaAiemDevengado2.getBean().addPropertyChangeListener(propertyChangeListener);
		modeloBaseCuotaAiemDevengado3.getBean().addPropertyChangeListener(propertyChangeListener);

	}

}
