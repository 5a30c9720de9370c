/*
 * Connects the IGIC declaration form to a Declaracion bean and its two Iban beans with JGoodies
 * Binding. After construction, inicializa must run once. It wraps a new declaration from
 * IGICModuloPAImpl in presentation models, then preparaComponentesFormulario installs input
 * documents and records each field under a panel-prefixed key, then mapearObjetosAlFormulario
 * binds each field and combo to a property model. setDeclaracion later swaps the bean under all
 * three models, moves the property change listeners and reloads the municipio and codigo postal
 * combos, so the same widgets edit another declaration. The shared state is the three presentation
 * models, the trigger, the component map and the two combo adapters whose items depend on the
 * current bean.
 */
package org.bravanor.ext.pa.igic.comun;

import com.jgoodies.binding.PresentationModel;
import com.jgoodies.binding.adapter.Bindings;
import com.jgoodies.binding.value.ConverterFactory;
import com.jgoodies.binding.value.Trigger;

import java.awt.Component;
import java.beans.PropertyChangeListener;
import java.io.FileNotFoundException;
import java.text.Format;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang.exception.ExceptionUtils;
import org.apache.log4j.Logger;
import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.bravanor.ext.pa.igic.comun.logica.dto.Declaracion;
import org.bravanor.ext.pa.igic.comun.logica.managers.impl.IGICModuloPAImpl;
import org.bravanor.ext.pa.igic.comun.vista.JFrameModeloIGIC;
import org.bravanor.ext.pa.igic.comun.vista.paneles.PanelIGICDeducible;
import org.bravanor.ext.pa.igic.comun.vista.paneles.PanelIGICDevengado;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos.Campos;
import org.bravanor.ext.pa.tributos.logica.dto.Iban;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAModuloUtils;
import org.bravanor.ext.pa.tributos.vista.componentes.ComboBoxAdapter;
import org.bravanor.ext.pa.tributos.vista.componentes.DocumentoNumerico;
import org.bravanor.ext.pa.tributos.vista.componentes.FormateadorDecimal;
import org.bravanor.ext.pa.tributos.vista.paneles.identificativos.PanelDatosIdentificativos;
import org.bravanor.ext.pa.tributos.vista.paneles.resultado.PanelDevolucion;
import org.bravanor.ext.pa.tributos.vista.paneles.resultado.PanelIngreso;
import org.bravanor.ext.pa.tributos.vista.utils.TamMaximo;

/**
 * Holds the binding state for one form. inicializa must be called before any other method, because
 * the other public methods read fields that stay null until it has run.
 */
public class BindingsIGIC {
	/***************************************************************************
	 * finales
	 **************************************************************************/
	static Logger log = Logger.getLogger(BindingsIGIC.class);
	/***************************************************************************
	 * atributos
	 **************************************************************************/
	private IGICModuloPAImpl igicModuloPAImpl = null;
	/**
	 * Listener passed to inicializa. It is attached only to the current Declaracion bean, and
	 * setDeclaracion moves it to the new bean, so it never keeps hearing a declaration that was
	 * replaced.
	 */
	private PropertyChangeListener propertyChangeListener = null;
	/**
	 * Presentation model around the declaration being edited. Most bindings take their value
	 * models from it by property name, so they follow whichever bean setBean installs.
	 */
	private PresentationModel<Declaracion> modeloDeclaracion = null;
	/**
	 * The payment and refund IBAN beans get their own presentation models. The IBAN fields bind
	 * here rather than to modeloDeclaracion, which is why setDeclaracion has to replace these
	 * beans as well.
	 */
	private PresentationModel<Iban> modeloIbanIngreso = null;
	private PresentationModel<Iban> modeloIbanDevolucion = null;
	/**
	 * Trigger channel handed to the declaration presentation model and exposed through getTrigger.
	 * In JGoodies it commits or flushes that model's buffered value models, whereas the bindings
	 * made in this class all use the unbuffered getModel.
	 */
	private Trigger triggerDeclaracion = null;
	/**
	 * Filled by preparaComponentesFormulario. Each key is a two-digit panel group, a colon and the
	 * field name; for example the NIF field is stored under "02:" followed by Campos.NIF.nombre.
	 */
	HashMap<String, Component> componentes = null;

	/***************************************************************************
	 * campos desde los que se hace el binding bidireccional entre pantalla y
	 * objetos suscrito a los cambios
	 **************************************************************************/
	private ComboBoxAdapter cbaMunicipio = null;
	/**
	 * Unlike the other combo adapters, the municipio and codigo postal adapters are kept in
	 * fields, because setDeclaracion replaces their item lists using the codes of the new bean.
	 */
	private ComboBoxAdapter cbaCodPostal = null;

	/**************************************************************************
	 * metodos
	 **************************************************************************/
	public BindingsIGIC(final IGICModuloPAImpl igicModuloPAImpl) {
		// Only stores the module; no model or binding exists yet, so getDeclaracion returns null
		// and setDeclaracion cannot run until inicializa has been called.
		this.igicModuloPAImpl = igicModuloPAImpl;
	}

	/**
	 * La clase debe ser instanciada e inicializada despues
	 * 
	 * @param jframe
	 * @param propertyChangeListener
	 * @throws FileNotFoundException
	 */
	public void inicializa(final JFrameModeloIGIC jframe,
			final PropertyChangeListener propertyChangeListener)
			throws FileNotFoundException {
		// Stored first because setDeclaracion later needs this same reference to detach it from
		// the old bean.
		this.propertyChangeListener = propertyChangeListener;
		// The declaration model is built before the IBAN models since both read their beans from
		// it; the bean comes from crearNuevaDeclaracion, so the form starts on a new declaration.
		triggerDeclaracion = new Trigger();
		modeloDeclaracion = new PresentationModel<Declaracion>(igicModuloPAImpl
				.crearNuevaDeclaracion(), triggerDeclaracion);
		// At start the IBAN models wrap the very Iban objects the new declaration returns, so
		// edits in the IBAN fields land on objects the declaration holds.
		modeloIbanIngreso = new PresentationModel<Iban>(modeloDeclaracion
				.getBean().getIbanIngreso());
		modeloIbanDevolucion = new PresentationModel<Iban>(modeloDeclaracion
				.getBean().getIbanDevolucion());
		// Documents and map entries are set up before mapearObjetosAlFormulario binds anything, so
		// each text field already carries its restricting document when its binding is created.
		preparaComponentesFormulario(jframe);
		mapearObjetosAlFormulario(jframe);
		// Attached last, and only to the declaration bean, not to its Iban beans; setDeclaracion
		// removes it from this bean before switching.
		modeloDeclaracion.getBean().addPropertyChangeListener(
				this.propertyChangeListener);
	}

	/**
	 * listado de los componentes del formulario gestionados por la clase
	 * 
	 * @param jframe
	 */
	protected void preparaComponentesFormulario(final JFrameModeloIGIC jframe) {
		// A fresh map is built on each call, so a map obtained earlier from getComponentes is not
		// updated by a later call.
		componentes = new HashMap<String, Component>();

		// Group 00 is the administration panel. The combo is only registered here; its items and
		// its binding are added in mapearObjetosAlFormulario.
		componentes
				.put("00:"
						+ Campos.COD_ADMINISTRACION.nombre,
						jframe
								.getPanelAdministracion()
								.getJcmbAdministracion());
		// Text fields get a TamMaximo document built from the size and format of their Campos
		// entry, so the field limits are defined in Campos and not in this method.
		jframe.getPanelPeriodoLiquidacion().getJtxfJustificante().setDocument(
				new TamMaximo(Campos.JUSTIFICANTE_COMPLEMENTARIA_SUSTITUTIVA.tamano,
						true,
						Campos.JUSTIFICANTE_COMPLEMENTARIA_SUSTITUTIVA.formato));
		componentes
				.put(
						"01:"
								+ Campos.JUSTIFICANTE_COMPLEMENTARIA_SUSTITUTIVA.nombre,
						jframe.getPanelPeriodoLiquidacion().getJtxfJustificante());
		// Group 01 covers the period panel. The ejercicio field is bound later but gets neither a
		// document nor a map entry here.
		componentes.put("01:" + Campos.PERIODO.nombre, jframe
				.getPanelPeriodoLiquidacion().getJcmbPeriodo());
		// Group 02 is the identification panel, fetched once into pdi and reused for every field
		// below.
		PanelDatosIdentificativos pdi = jframe
				.getPanelDatosIdentificativos();
		pdi.getJtxfNif().setDocument(
				new TamMaximo(Campos.NIF.tamano, true, Campos.NIF.formato));
		componentes.put("02:" + Campos.NIF.nombre, pdi.getJtxfNif());
		pdi.getJtxfNombre().setDocument(
				new TamMaximo(Campos.NOMBRE.tamano, true, Campos.NOMBRE.formato));
		componentes.put("02:" + Campos.NOMBRE.nombre, pdi.getJtxfNombre());
		componentes.put(
				"02:" + Campos.COD_SIGLA.nombre, pdi
						.getJcmbTipoVia());
		pdi.getJtxfNombreVia().setDocument(
				new TamMaximo(Campos.NOMBRE_VIA.tamano, true,
						Campos.NOMBRE_VIA.formato));
		componentes.put("02:" + Campos.NOMBRE_VIA.nombre,
				pdi.getJtxfNombreVia());
		pdi.getJtxfNumero().setDocument(
				new TamMaximo(Campos.NUMERO.tamano, true, Campos.NUMERO.formato));
		componentes.put("02:" + Campos.NUMERO.nombre, pdi
				.getJtxfNumero());
		pdi.getJtxfEscalera().setDocument(
				new TamMaximo(Campos.ESCALERA.tamano, true,
						Campos.ESCALERA.formato));
		componentes.put("02:" + Campos.ESCALERA.nombre, pdi
				.getJtxfEscalera());
		pdi.getJtxfPiso().setDocument(
				new TamMaximo(Campos.PISO.tamano, true, Campos.PISO.formato));
		componentes.put("02:" + Campos.PISO.nombre, pdi
				.getJtxfPiso());
		pdi.getJtxfPuerta().setDocument(
				new TamMaximo(Campos.PUERTA.tamano, true, Campos.PUERTA.formato));
		componentes.put("02:" + Campos.PUERTA.nombre, pdi
				.getJtxfPuerta());
		pdi.getJtxfTelefono().setDocument(
				new TamMaximo(Campos.TELEFONO.tamano, true,
						Campos.TELEFONO.formato));
		componentes.put("02:" + Campos.TELEFONO.nombre,
				pdi.getJtxfTelefono());
		// Provincia, municipio and codigo postal combos are only registered. In
		// mapearObjetosAlFormulario municipio and codigo postal start with a single empty item,
		// and their real lists arrive in setDeclaracion.
		componentes.put(
				"02:" + Campos.COD_PROVINCIA.nombre, pdi
						.getJcmbProvincia());
		componentes.put(
				"02:" + Campos.COD_MUNICIPIO.nombre, pdi
						.getJcmbMunicipio());
		componentes.put("02:" + Campos.COD_POSTAL.nombre, pdi
				.getJcmbCodPostal());
		pdi.getJtxfFax().setDocument(
				new TamMaximo(Campos.FAX.tamano, true, Campos.FAX.formato));
		componentes.put("02:" + Campos.FAX.nombre, pdi
				.getJtxfFax());

		// Group 03 is the liquidation panels. Each amount field gets a DocumentoNumerico with 12
		// and 2, the same two numbers given to FormateadorDecimal in mapearObjetosAlFormulario, so
		// the input document and the display format use matching parameters.
		PanelIGICDevengado pDevengado = jframe
				.getPanelLiquidacion().getPanelIGICDevengado();
		pDevengado.getJtxfBase01().setDocument(
				new DocumentoNumerico(false, 12, 2, false));
		componentes.put("03:" + Declaracion.Campos.BASE_IMPONIBLE_01.nombre,
				pDevengado.getJtxfBase01());
		pDevengado.getJtxfBase02().setDocument(
				new DocumentoNumerico(false, 12, 2, false));
		componentes.put("03:" + Declaracion.Campos.BASE_IMPONIBLE_02.nombre,
				pDevengado.getJtxfBase02());
		pDevengado.getJtxfBase03().setDocument(
				new DocumentoNumerico(false, 12, 2, false));
		componentes.put("03:" + Declaracion.Campos.BASE_IMPONIBLE_03.nombre,
				pDevengado.getJtxfBase03());
		pDevengado.getJtxfBase04().setDocument(
				new DocumentoNumerico(false, 12, 2, false));
		componentes.put("03:" + Declaracion.Campos.BASE_IMPONIBLE_04.nombre,
				pDevengado.getJtxfBase04());
		pDevengado.getJtxfBase05().setDocument(
				new DocumentoNumerico(false, 12, 2, false));
		componentes.put("03:" + Declaracion.Campos.BASE_IMPONIBLE_05.nombre,
				pDevengado.getJtxfBase05());
		pDevengado.getJtxfBase06().setDocument(
				new DocumentoNumerico(false, 12, 2, false));
		componentes.put("03:" + Declaracion.Campos.BASE_IMPONIBLE_06.nombre,
				pDevengado.getJtxfBase06());
		// The six tipo de gravamen combos are keyed with the TIPO_GRAVAMEN constants, one next to
		// each base field.
		componentes.put("03:" + Declaracion.Campos.TIPO_GRAVAMEN_01.nombre,
				pDevengado.getJcmbTipo01());
		componentes.put("03:" + Declaracion.Campos.TIPO_GRAVAMEN_02.nombre,
				pDevengado.getJcmbTipo02());
		componentes.put("03:" + Declaracion.Campos.TIPO_GRAVAMEN_03.nombre,
				pDevengado.getJcmbTipo03());
		componentes.put("03:" + Declaracion.Campos.TIPO_GRAVAMEN_04.nombre,
				pDevengado.getJcmbTipo04());
		componentes.put("03:" + Declaracion.Campos.TIPO_GRAVAMEN_05.nombre,
				pDevengado.getJcmbTipo05());
		componentes.put("03:" + Declaracion.Campos.TIPO_GRAVAMEN_06.nombre,
				pDevengado.getJcmbTipo06());
		pDevengado.getJtxfCuota07().setDocument(
				new DocumentoNumerico(false, 12, 2, false));
		componentes.put("03:" + Declaracion.Campos.CUOTA_DEVENGADA_07.nombre,
				pDevengado.getJtxfCuota07());
		pDevengado.getJtxfCuota08().setDocument(
				new DocumentoNumerico(false, 12, 2, false));
		componentes.put("03:" + Declaracion.Campos.CUOTA_DEVENGADA_08.nombre,
				pDevengado.getJtxfCuota08());
		pDevengado.getJtxfCuota09().setDocument(
				new DocumentoNumerico(false, 12, 2, false));
		componentes.put("03:" + Declaracion.Campos.CUOTA_DEVENGADA_09.nombre,
				pDevengado.getJtxfCuota09());
		pDevengado.getJtxfCuota10().setDocument(
				new DocumentoNumerico(false, 12, 2, false));
		componentes.put("03:" + Declaracion.Campos.CUOTA_DEVENGADA_10.nombre,
				pDevengado.getJtxfCuota10());
		pDevengado.getJtxfCuota11().setDocument(
				new DocumentoNumerico(false, 12, 2, false));
		componentes.put("03:" + Declaracion.Campos.CUOTA_DEVENGADA_11.nombre,
				pDevengado.getJtxfCuota11());
		pDevengado.getJtxfCuota12().setDocument(
				new DocumentoNumerico(false, 12, 2, false));
		componentes.put("03:" + Declaracion.Campos.CUOTA_DEVENGADA_12.nombre,
				pDevengado.getJtxfCuota12());
		pDevengado
				.getJtxfCuotasInvSujetoPasivo().setDocument(
						new DocumentoNumerico(false, 12, 2, false));
		componentes.put(
				"03:"
						+ Declaracion.Campos.CUOTAS_DEVENGADAS_INVERSION_SUJETO_PASIVO.nombre,
				pDevengado.getJtxfCuotasInvSujetoPasivo());
		// From here on, rectification, totals, diferencia, a deducir and resultado get true as the
		// first DocumentoNumerico argument, while plain input amounts such as the bases and cuotas
		// get false.
		pDevengado
				.getJtxfRectificacionRepercutidas().setDocument(
						new DocumentoNumerico(true, 12, 2, false));
		componentes
				.put(
						"03:"
								+ Declaracion.Campos.RECTIFICACION_CUOTAS_IMPOSITIVAS_REPERCUTIDAS.nombre,
						pDevengado
								.getJtxfRectificacionRepercutidas());
		// Total devengadas gets its document here and is bound later, but it is the one
		// liquidation amount with no map entry, so looking it up in getComponentes returns null.
		pDevengado.getJtxfTotalDevengadas().setDocument(
				new DocumentoNumerico(true, 12, 2, false));

		// The deducible panel shares key group 03 with the devengado panel; field names keep the
		// keys distinct.
		PanelIGICDeducible pDeducible = jframe
				.getPanelLiquidacion().getPanelIGICDeducible();
		pDeducible.getJtxfOperacionesInt().setDocument(
				new DocumentoNumerico(false, 12, 2, false));
		componentes
				.put(
						"03:"
								+ Declaracion.Campos.IGIC_DEDUCIBLE_OPERACIONES_INTERIORES.nombre,
						pDeducible.getJtxfOperacionesInt());
		pDeducible.getJtxfImportaciones().setDocument(
				new DocumentoNumerico(false, 12, 2, false));
		componentes
				.put("03:" + Declaracion.Campos.IGIC_DEDUCIBLE_IMPORTACIONES.nombre,
						pDeducible.getJtxfImportaciones());
		pDeducible.getJtxfCompAgricultura().setDocument(
				new DocumentoNumerico(false, 12, 2, false));
		componentes
				.put(
						"03:"
								+ Declaracion.Campos.COMPENSACIONES_REGIMEN_ESPECIAL_AGR_GAN.nombre,
						pDeducible.getJtxfCompAgricultura());
		pDeducible
				.getJtxfRegularizacion().setDocument(
						new DocumentoNumerico(true, 12, 2, false));
		componentes
				.put(
						"03:"
								+ Declaracion.Campos.REGULARIZACION_INVERSIONES_CUOTAS_SOPORTADAS_INICIO_ACTIVIDAD.nombre,
						pDeducible.getJtxfRegularizacion());
		pDeducible.getJtxfViajeros().setDocument(
				new DocumentoNumerico(false, 12, 2, false));
		componentes.put("03:"
				+ Declaracion.Campos.CUOTAS_DEVUELTAS_REGIMEN_VIAJEROS.nombre,
				pDeducible.getJtxfViajeros());
		pDeducible
				.getJtxfRectificacionDeducidas().setDocument(
						new DocumentoNumerico(true, 12, 2, false));
		componentes
				.put(
						"03:"
								+ Declaracion.Campos.RECTIFICACION_CUOTAS_SOPORTADAS_DEDUCIDAS.nombre,
						pDeducible
								.getJtxfRectificacionDeducidas());
		pDeducible.getJtxfTotalDeducibles().setDocument(
				new DocumentoNumerico(true, 12, 2, false));
		componentes
				.put("03:"
						+ Declaracion.Campos.TOTAL_CUOTAS_DEDUCIBLES.nombre,
						pDeducible.getJtxfTotalDeducibles());
		pDeducible.getJtxfDiferencia().setDocument(
				new DocumentoNumerico(true, 12, 2, false));
		componentes.put("03:" + Declaracion.Campos.DIFERENCIA.nombre,
				pDeducible.getJtxfDiferencia());
		pDeducible.getJtxfACompensar().setDocument(
				new DocumentoNumerico(false, 12, 2, false));
		componentes
				.put(
						"03:"
								+ Declaracion.Campos.CUOTAS_IGIC_COMPENSAR_PERIODOS_ANTERIORES.nombre,
						pDeducible.getJtxfACompensar());
		pDeducible.getJtxfADeducir().setDocument(
				new DocumentoNumerico(true, 12, 2, false));
		componentes.put("03:" + Declaracion.Campos.A_DEDUCIR.nombre, pDeducible
				.getJtxfADeducir());
		pDeducible.getJtxfResultado().setDocument(
				new DocumentoNumerico(true, 12, 2, false));
		// Resultado uses the shared Campos constant rather than Declaracion.Campos, but stays in
		// group 03 because its field sits on the deducible panel.
		componentes
				.put("03:" + Campos.RESULTADO_AUTOLIQUIDACION.nombre,
						pDeducible.getJtxfResultado());

		// Group 04 is the result panels: ingreso, devolucion and compensar.
		PanelIngreso pIngreso = jframe.getPanelResultado()
				.getPanelIngreso();
		pIngreso.getJtxfIngreso().setDocument(
				new DocumentoNumerico(false, 12, 2, false));
		componentes.put("04:" + Campos.IMPORTE_INGRESO.nombre, pIngreso
				.getJtxfIngreso());
		componentes.put("04:" + Campos.FORMA_PAGO.nombre, pIngreso
				.getJcmbFormaPago());
		// Ingreso and Devolucion use the same six Iban.Campos constants, so each key gets a
		// suffix. Without it, "04:" plus CODIGO_IBAN_GRUPO_1.nombre would be put twice and the
		// devolucion field would overwrite the ingreso one in the HashMap.
		pIngreso.getJtxfIbanIngreso01().setDocument(
				new TamMaximo(Iban.Campos.CODIGO_IBAN_GRUPO_1.tamano, true, Iban.Campos.CODIGO_IBAN_GRUPO_1.formato));
		componentes.put("04:" + Iban.Campos.CODIGO_IBAN_GRUPO_1.nombre + "Ingreso", pIngreso
				.getJtxfIbanIngreso01());
		pIngreso.getJtxfIbanIngreso02().setDocument(
				new TamMaximo(Iban.Campos.CODIGO_IBAN_GRUPO_2.tamano, true, Iban.Campos.CODIGO_IBAN_GRUPO_2.formato));
		componentes.put("04:" + Iban.Campos.CODIGO_IBAN_GRUPO_2.nombre + "Ingreso", pIngreso
				.getJtxfIbanIngreso02());
		pIngreso.getJtxfIbanIngreso03().setDocument(
				new TamMaximo(Iban.Campos.CODIGO_IBAN_GRUPO_3.tamano, true, Iban.Campos.CODIGO_IBAN_GRUPO_3.formato));
		componentes.put("04:" + Iban.Campos.CODIGO_IBAN_GRUPO_3.nombre + "Ingreso", pIngreso
				.getJtxfIbanIngreso03());
		pIngreso.getJtxfIbanIngreso04().setDocument(
				new TamMaximo(Iban.Campos.CODIGO_IBAN_GRUPO_4.tamano, true, Iban.Campos.CODIGO_IBAN_GRUPO_4.formato));
		componentes.put("04:" + Iban.Campos.CODIGO_IBAN_GRUPO_4.nombre + "Ingreso", pIngreso
				.getJtxfIbanIngreso04());
		pIngreso.getJtxfIbanIngreso05().setDocument(
				new TamMaximo(Iban.Campos.CODIGO_IBAN_GRUPO_5.tamano,  true, Iban.Campos.CODIGO_IBAN_GRUPO_5.formato));
		componentes.put("04:" + Iban.Campos.CODIGO_IBAN_GRUPO_5.nombre + "Ingreso", pIngreso
				.getJtxfIbanIngreso05());
		pIngreso.getJtxfIbanIngreso06().setDocument(
				new TamMaximo(Iban.Campos.CODIGO_IBAN_GRUPO_6.tamano,  true, Iban.Campos.CODIGO_IBAN_GRUPO_6.formato));
		componentes.put("04:" + Iban.Campos.CODIGO_IBAN_GRUPO_6.nombre + "Ingreso", pIngreso
				.getJtxfIbanIngreso06());

		// Devolucion mirrors ingreso: one amount field and six IBAN groups, keyed with the
		// Devolucion suffix.
		PanelDevolucion pDevolucion = jframe
				.getPanelResultado().getPanelDevolucion();
		pDevolucion.getJtxfDevolucion().setDocument(
				new DocumentoNumerico(false, 12, 2, false));
		componentes.put("04:" + Campos.IMPORTE_DEVOLUCION.nombre,
				pDevolucion.getJtxfDevolucion());
		pDevolucion.getJtxfIbanDevolucion01().setDocument(
				new TamMaximo(Iban.Campos.CODIGO_IBAN_GRUPO_1.tamano, true, Iban.Campos.CODIGO_IBAN_GRUPO_1.formato));
		componentes.put("04:" + Iban.Campos.CODIGO_IBAN_GRUPO_1.nombre + "Devolucion", pDevolucion
				.getJtxfIbanDevolucion01());
		pDevolucion.getJtxfIbanDevolucion02().setDocument(
				new TamMaximo(Iban.Campos.CODIGO_IBAN_GRUPO_2.tamano, true, Iban.Campos.CODIGO_IBAN_GRUPO_2.formato));
		componentes.put("04:" + Iban.Campos.CODIGO_IBAN_GRUPO_2.nombre + "Devolucion", pDevolucion
				.getJtxfIbanDevolucion02());
		pDevolucion.getJtxfIbanDevolucion03().setDocument(
				new TamMaximo(Iban.Campos.CODIGO_IBAN_GRUPO_3.tamano, true, Iban.Campos.CODIGO_IBAN_GRUPO_3.formato));
		componentes.put("04:" + Iban.Campos.CODIGO_IBAN_GRUPO_3.nombre + "Devolucion", pDevolucion
				.getJtxfIbanDevolucion03());
		pDevolucion.getJtxfIbanDevolucion04().setDocument(
				new TamMaximo(Iban.Campos.CODIGO_IBAN_GRUPO_4.tamano, true, Iban.Campos.CODIGO_IBAN_GRUPO_4.formato));
		componentes.put("04:" + Iban.Campos.CODIGO_IBAN_GRUPO_4.nombre + "Devolucion", pDevolucion
				.getJtxfIbanDevolucion04());
		pDevolucion.getJtxfIbanDevolucion05().setDocument(
				new TamMaximo(Iban.Campos.CODIGO_IBAN_GRUPO_5.tamano,  true, Iban.Campos.CODIGO_IBAN_GRUPO_5.formato));
		componentes.put("04:" + Iban.Campos.CODIGO_IBAN_GRUPO_5.nombre + "Devolucion", pDevolucion
				.getJtxfIbanDevolucion05());
		pDevolucion.getJtxfIbanDevolucion06().setDocument(
				new TamMaximo(Iban.Campos.CODIGO_IBAN_GRUPO_6.tamano,  true, Iban.Campos.CODIGO_IBAN_GRUPO_6.formato));
		componentes.put("04:" + Iban.Campos.CODIGO_IBAN_GRUPO_6.nombre + "Devolucion", pDevolucion
				.getJtxfIbanDevolucion06());

		// The compensar text field is registered here; the sin actividad checkbox on the same
		// panel is bound later but never put in the map.
		jframe.getPanelResultado()
				.getPanelCompensar().getJtxfCompensar().setDocument(
						new DocumentoNumerico(false, 12, 2, false));
		componentes.put("04:" + Campos.IMPORTE_COMPENSAR.nombre,
				jframe.getPanelResultado().getPanelCompensar().getJtxfCompensar());

		log.debug("fin del listado");
	}

	/**
	 * metodo de mapeado al formulario. No es generico, debe personalizarse uno
	 * a uno.
	 * 
	 * @param jframe
	 * @throws FileNotFoundException
	 */
	protected void mapearObjetosAlFormulario(JFrameModeloIGIC jframe)
			throws FileNotFoundException {

		/**
		 * creacion y binding de los comboboxes de la interfaz. Los items de
		 * los combos se leen mediante IGICModuloPAImpl y por cada uno de ellos
		 * se instancia un ComboBoxAdapter con la lista de items leida.
		 * 
		 * Los combos de municipio y codigo postal se crean con una lista
		 * inicial y sus items se cargan despues, al cambiar la declaracion.
		 */
		// administraciones
		new ComboBoxAdapter(igicModuloPAImpl
				.leerItems("Administraciones"), jframe
				.getPanelAdministracion().getJcmbAdministracion(), modeloDeclaracion
				.getModel(Campos.COD_ADMINISTRACION.nombre));

		// A second binding on the same COD_ADMINISTRACION value model as the combo above, so this
		// component and the combo both reflect that single property.
		Bindings.bind(jframe.getPanelAdministracion().getJtxtAdministracion(), modeloDeclaracion.getModel(Campos.COD_ADMINISTRACION.nombre));

		// ejercicio
		Bindings.bind(jframe.getPanelPeriodoLiquidacion().getJtxfEjercicio(),
				modeloDeclaracion.getModel(Campos.EJERCICIO.nombre), true);

		// periodos
		new ComboBoxAdapter(igicModuloPAImpl.leerItems(PAModuloUtils
				.getPeriodoItem(igicModuloPAImpl.getPeriodo())), jframe
				.getPanelPeriodoLiquidacion().getJcmbPeriodo(), modeloDeclaracion
				.getModel(Campos.PERIODO.nombre));

		// complementaria, justificante y concurso de acreedores
		Bindings.bind(jframe.getPanelPeriodoLiquidacion().getJchkComplementaria(),
				modeloDeclaracion.getModel(Campos.COMPLEMENTARIA.nombre));
		// The final true is commitOnFocusLost in JGoodies: typed text reaches the bean when the
		// field loses focus, not at every keystroke. The checkbox bindings around it have no such
		// flag and write on each click.
		Bindings.bind(jframe.getPanelPeriodoLiquidacion().getJtxfJustificante(),
				modeloDeclaracion.getModel(
						Campos.JUSTIFICANTE_COMPLEMENTARIA_SUSTITUTIVA.nombre), true);
		// Concurso de acreedores is a checkbox bound directly to its property, with no converter.
		Bindings.bind(jframe.getPanelPeriodoLiquidacion().getJchkAcreedores(),
				modeloDeclaracion.getModel(Campos.CONCURSO_ACREEDORES.nombre));

		// Identification fields bind straight to string properties of the declaration, with no
		// converter; their length limits come only from the TamMaximo documents set earlier.
		Bindings.bind(jframe.getPanelDatosIdentificativos().getJtxfNif(),
				modeloDeclaracion.getModel(Campos.NIF.nombre), true);
		Bindings.bind(jframe.getPanelDatosIdentificativos().getJtxfNombre(),
				modeloDeclaracion.getModel(Campos.NOMBRE.nombre), true);
		// Siglas items are read from the module by list name, in the same way as Administraciones
		// and Provincias.
		new ComboBoxAdapter(igicModuloPAImpl.leerItems("Siglas"),
				jframe.getPanelDatosIdentificativos().getJcmbTipoVia(), modeloDeclaracion
						.getModel(Campos.COD_SIGLA.nombre));
		Bindings.bind(jframe.getPanelDatosIdentificativos().getJtxfNombreVia(),
				modeloDeclaracion.getModel(Campos.NOMBRE_VIA.nombre), true);
		Bindings.bind(jframe.getPanelDatosIdentificativos().getJtxfNumero(),
				modeloDeclaracion.getModel(Campos.NUMERO.nombre), true);
		Bindings.bind(jframe.getPanelDatosIdentificativos().getJtxfEscalera(),
				modeloDeclaracion.getModel(Campos.ESCALERA.nombre), true);
		Bindings.bind(jframe.getPanelDatosIdentificativos().getJtxfPiso(),
				modeloDeclaracion.getModel(Campos.PISO.nombre), true);
		Bindings.bind(jframe.getPanelDatosIdentificativos().getJtxfPuerta(),
				modeloDeclaracion.getModel(Campos.PUERTA.nombre), true);
		Bindings.bind(jframe.getPanelDatosIdentificativos().getJtxfTelefono(),
				modeloDeclaracion.getModel(Campos.TELEFONO.nombre), true);
		// The provincia combo gets a fixed list here, while its dependants, municipio and codigo
		// postal, only get real lists in setDeclaracion.
		new ComboBoxAdapter(igicModuloPAImpl
				.leerItems("Provincias"), jframe
				.getPanelDatosIdentificativos().getJcmbProvincia(), modeloDeclaracion
				.getModel(Campos.COD_PROVINCIA.nombre));
		/**
		 * Especial: creamos el combo adapter. Inicializamos la lista con un
		 * unico item vacio, ya que inicialmente no esta seleccionado municipio
		 */
		Item items[] = new Item[1];
		// One empty item with a null code. The same one-element array goes to both adapters below,
		// so until setDeclaracion loads real lists each combo offers only a blank choice.
		items[0] = new Item(null, "");
		// Assigned to fields, unlike the other adapters, so setDeclaracion can later call setItems
		// on them.
		cbaCodPostal = new ComboBoxAdapter(items, jframe
				.getPanelDatosIdentificativos().getJcmbCodPostal(), modeloDeclaracion
				.getModel(Campos.COD_POSTAL.nombre));
		cbaMunicipio = new ComboBoxAdapter(items, jframe
				.getPanelDatosIdentificativos().getJcmbMunicipio(), modeloDeclaracion
				.getModel(Campos.COD_MUNICIPIO.nombre));
		Bindings.bind(jframe.getPanelDatosIdentificativos().getJtxfFax(),
				modeloDeclaracion.getModel(Campos.FAX.nombre), true);

		// importes de la liquidacion
		Format format = new FormateadorDecimal(12, 2);
		// Each amount goes through a string converter built on the single FormateadorDecimal
		// created above: the converter formats the bean value for display and parses the field
		// text with the same format on commit.
		Bindings.bind(jframe.getPanelLiquidacion().getPanelIGICDevengado()
				.getJtxfBase01(), ConverterFactory.createStringConverter(
				modeloDeclaracion.getModel(Declaracion.Campos.BASE_IMPONIBLE_01.nombre),
				format), true);
		Bindings.bind(jframe.getPanelLiquidacion().getPanelIGICDevengado()
				.getJtxfBase02(), ConverterFactory.createStringConverter(
				modeloDeclaracion.getModel(Declaracion.Campos.BASE_IMPONIBLE_02.nombre),
				format), true);
		Bindings.bind(jframe.getPanelLiquidacion().getPanelIGICDevengado()
				.getJtxfBase03(), ConverterFactory.createStringConverter(
				modeloDeclaracion.getModel(Declaracion.Campos.BASE_IMPONIBLE_03.nombre),
				format), true);
		Bindings.bind(jframe.getPanelLiquidacion().getPanelIGICDevengado()
				.getJtxfBase04(), ConverterFactory.createStringConverter(
				modeloDeclaracion.getModel(Declaracion.Campos.BASE_IMPONIBLE_04.nombre),
				format), true);
		Bindings.bind(jframe.getPanelLiquidacion().getPanelIGICDevengado()
				.getJtxfBase05(), ConverterFactory.createStringConverter(
				modeloDeclaracion.getModel(Declaracion.Campos.BASE_IMPONIBLE_05.nombre),
				format), true);
		Bindings.bind(jframe.getPanelLiquidacion().getPanelIGICDevengado()
				.getJtxfBase06(), ConverterFactory.createStringConverter(
				modeloDeclaracion.getModel(Declaracion.Campos.BASE_IMPONIBLE_06.nombre),
				format), true);

		// The tipos de gravamen list is read once, and that same list object is passed to all six
		// combo adapters instead of being read six times.
		List<Item> listaTiposGravamen = igicModuloPAImpl
				.leerItems("TiposGravamenIGIC");
		new ComboBoxAdapter(listaTiposGravamen, jframe
				.getPanelLiquidacion().getPanelIGICDevengado().getJcmbTipo01(), modeloDeclaracion
				.getModel(Declaracion.Campos.TIPO_GRAVAMEN_01.nombre));
		new ComboBoxAdapter(listaTiposGravamen, jframe
				.getPanelLiquidacion().getPanelIGICDevengado().getJcmbTipo02(), modeloDeclaracion
				.getModel(Declaracion.Campos.TIPO_GRAVAMEN_02.nombre));
		new ComboBoxAdapter(listaTiposGravamen, jframe
				.getPanelLiquidacion().getPanelIGICDevengado().getJcmbTipo03(), modeloDeclaracion
				.getModel(Declaracion.Campos.TIPO_GRAVAMEN_03.nombre));
		new ComboBoxAdapter(listaTiposGravamen, jframe
				.getPanelLiquidacion().getPanelIGICDevengado().getJcmbTipo04(), modeloDeclaracion
				.getModel(Declaracion.Campos.TIPO_GRAVAMEN_04.nombre));
		new ComboBoxAdapter(listaTiposGravamen, jframe
				.getPanelLiquidacion().getPanelIGICDevengado().getJcmbTipo05(), modeloDeclaracion
				.getModel(Declaracion.Campos.TIPO_GRAVAMEN_05.nombre));
		new ComboBoxAdapter(listaTiposGravamen, jframe
				.getPanelLiquidacion().getPanelIGICDevengado().getJcmbTipo06(), modeloDeclaracion
				.getModel(Declaracion.Campos.TIPO_GRAVAMEN_06.nombre));

		// Cuotas 07 to 12 follow the same converter-and-commit pattern as the bases.
		Bindings.bind(jframe.getPanelLiquidacion().getPanelIGICDevengado()
				.getJtxfCuota07(), ConverterFactory.createStringConverter(
				modeloDeclaracion.getModel(Declaracion.Campos.CUOTA_DEVENGADA_07.nombre),
				format), true);
		Bindings.bind(jframe.getPanelLiquidacion().getPanelIGICDevengado()
				.getJtxfCuota08(), ConverterFactory.createStringConverter(
				modeloDeclaracion.getModel(Declaracion.Campos.CUOTA_DEVENGADA_08.nombre),
				format), true);
		Bindings.bind(jframe.getPanelLiquidacion().getPanelIGICDevengado()
				.getJtxfCuota09(), ConverterFactory.createStringConverter(
				modeloDeclaracion.getModel(Declaracion.Campos.CUOTA_DEVENGADA_09.nombre),
				format), true);
		Bindings.bind(jframe.getPanelLiquidacion().getPanelIGICDevengado()
				.getJtxfCuota10(), ConverterFactory.createStringConverter(
				modeloDeclaracion.getModel(Declaracion.Campos.CUOTA_DEVENGADA_10.nombre),
				format), true);
		Bindings.bind(jframe.getPanelLiquidacion().getPanelIGICDevengado()
				.getJtxfCuota11(), ConverterFactory.createStringConverter(
				modeloDeclaracion.getModel(Declaracion.Campos.CUOTA_DEVENGADA_11.nombre),
				format), true);
		Bindings.bind(jframe.getPanelLiquidacion().getPanelIGICDevengado()
				.getJtxfCuota12(), ConverterFactory.createStringConverter(
				modeloDeclaracion.getModel(Declaracion.Campos.CUOTA_DEVENGADA_12.nombre),
				format), true);
		Bindings.bind(jframe
				.getPanelLiquidacion().getPanelIGICDevengado()
				.getJtxfCuotasInvSujetoPasivo(),
				ConverterFactory.createStringConverter(
						modeloDeclaracion
								.getModel(Declaracion.Campos.CUOTAS_DEVENGADAS_INVERSION_SUJETO_PASIVO.nombre),
						format), true);
		Bindings
				.bind(jframe
						.getPanelLiquidacion().getPanelIGICDevengado()
						.getJtxfRectificacionRepercutidas(),
						ConverterFactory
								.createStringConverter(
										modeloDeclaracion
												.getModel(Declaracion.Campos.RECTIFICACION_CUOTAS_IMPOSITIVAS_REPERCUTIDAS.nombre),
										format), true);
		// The total is bound both ways through the converter like the inputs, using
		// Declaracion.Campos.TOTAL_CUOTAS_DEVENGADAS as the property name.
		Bindings.bind(jframe.getPanelLiquidacion()
				.getPanelIGICDevengado().getJtxfTotalDevengadas(),
				ConverterFactory.createStringConverter(modeloDeclaracion
						.getModel(Declaracion.Campos.TOTAL_CUOTAS_DEVENGADAS.nombre), format), true);

		// Deducible amounts reuse the same format instance and commit flag as the devengado ones.
		Bindings.bind(jframe.getPanelLiquidacion()
				.getPanelIGICDeducible().getJtxfOperacionesInt(),
				ConverterFactory.createStringConverter(modeloDeclaracion
						.getModel(Declaracion.Campos.IGIC_DEDUCIBLE_OPERACIONES_INTERIORES.nombre), format), true);
		Bindings.bind(jframe.getPanelLiquidacion()
				.getPanelIGICDeducible().getJtxfImportaciones(),
				ConverterFactory.createStringConverter(modeloDeclaracion
						.getModel(Declaracion.Campos.IGIC_DEDUCIBLE_IMPORTACIONES.nombre), format), true);
		Bindings
				.bind(jframe
						.getPanelLiquidacion().getPanelIGICDeducible()
						.getJtxfCompAgricultura(), ConverterFactory
						.createStringConverter(
								modeloDeclaracion
										.getModel(Declaracion.Campos.COMPENSACIONES_REGIMEN_ESPECIAL_AGR_GAN.nombre),
								format), true);
		Bindings
				.bind(jframe
						.getPanelLiquidacion().getPanelIGICDeducible()
						.getJtxfRegularizacion(),
						ConverterFactory
								.createStringConverter(
										modeloDeclaracion
												.getModel(Declaracion.Campos.REGULARIZACION_INVERSIONES_CUOTAS_SOPORTADAS_INICIO_ACTIVIDAD.nombre),
										format), true);
		Bindings.bind(jframe
				.getPanelLiquidacion().getPanelIGICDeducible()
				.getJtxfViajeros(), ConverterFactory.createStringConverter(
				modeloDeclaracion.getModel(Declaracion.Campos.CUOTAS_DEVUELTAS_REGIMEN_VIAJEROS.nombre),
				format), true);
		Bindings.bind(jframe
				.getPanelLiquidacion().getPanelIGICDeducible()
				.getJtxfRectificacionDeducidas(),
				ConverterFactory.createStringConverter(modeloDeclaracion
						.getModel(Declaracion.Campos.RECTIFICACION_CUOTAS_SOPORTADAS_DEDUCIDAS.nombre),
						format), true);
		Bindings.bind(jframe.getPanelLiquidacion()
				.getPanelIGICDeducible().getJtxfTotalDeducibles(),
				ConverterFactory.createStringConverter(modeloDeclaracion
						.getModel(Declaracion.Campos.TOTAL_CUOTAS_DEDUCIBLES.nombre), format), true);
		Bindings.bind(jframe.getPanelLiquidacion()
				.getPanelIGICDeducible().getJtxfDiferencia(),
				ConverterFactory.createStringConverter(modeloDeclaracion
						.getModel(Declaracion.Campos.DIFERENCIA.nombre), format), true);
		Bindings
				.bind(jframe
						.getPanelLiquidacion().getPanelIGICDeducible()
						.getJtxfACompensar(), ConverterFactory
						.createStringConverter(
								modeloDeclaracion
										.getModel(Declaracion.Campos.CUOTAS_IGIC_COMPENSAR_PERIODOS_ANTERIORES.nombre),
								format), true);
		Bindings.bind(jframe.getPanelLiquidacion()
				.getPanelIGICDeducible().getJtxfADeducir(),
				ConverterFactory.createStringConverter(modeloDeclaracion
						.getModel(Declaracion.Campos.A_DEDUCIR.nombre), format), true);
		// Resultado reads the common Campos constant, the same one used for its map key in group
		// 03.
		Bindings.bind(jframe.getPanelLiquidacion()
				.getPanelIGICDeducible().getJtxfResultado(),
				ConverterFactory.createStringConverter(modeloDeclaracion
						.getModel(Campos.RESULTADO_AUTOLIQUIDACION.nombre),
						format), true);

		// The ingreso amount reads IMPORTE_INGRESO from the declaration model and is converted
		// like the liquidation amounts.
		Bindings.bind(jframe.getPanelResultado()
				.getPanelIngreso().getJtxfIngreso(), ConverterFactory
				.createStringConverter(modeloDeclaracion
						.getModel(Campos.IMPORTE_INGRESO.nombre), format),
				true);
		

		// Formas de pago depend on the modelo of the bean present during inicializa.
		// setDeclaracion does not reload this list, so it stays tied to that first declaration's
		// modelo.
		new ComboBoxAdapter(
				igicModuloPAImpl.leerFormasDePago("FormasPago", modeloDeclaracion.getBean().getModelo()),
				jframe.getPanelResultado().getPanelIngreso().getJcmbFormaPago(),
				modeloDeclaracion.getModel(Campos.FORMA_PAGO.nombre));
		// IBAN groups bind to modeloIbanIngreso by Iban property name, so they edit the Iban
		// object taken at the last bean change rather than properties of the declaration itself.
		Bindings.bind(jframe.getPanelResultado()
				.getPanelIngreso().getJtxfIbanIngreso01(), modeloIbanIngreso
				.getModel(Iban.Campos.CODIGO_IBAN_GRUPO_1.nombre), true);
		Bindings.bind(jframe.getPanelResultado()
				.getPanelIngreso().getJtxfIbanIngreso02(), modeloIbanIngreso
				.getModel(Iban.Campos.CODIGO_IBAN_GRUPO_2.nombre), true);
		Bindings.bind(jframe.getPanelResultado()
				.getPanelIngreso().getJtxfIbanIngreso03(), modeloIbanIngreso
				.getModel(Iban.Campos.CODIGO_IBAN_GRUPO_3.nombre), true);
		Bindings.bind(jframe.getPanelResultado()
				.getPanelIngreso().getJtxfIbanIngreso04(), modeloIbanIngreso
				.getModel(Iban.Campos.CODIGO_IBAN_GRUPO_4.nombre), true);
		Bindings.bind(jframe.getPanelResultado()
				.getPanelIngreso().getJtxfIbanIngreso05(), modeloIbanIngreso
				.getModel(Iban.Campos.CODIGO_IBAN_GRUPO_5.nombre), true);
		Bindings.bind(jframe.getPanelResultado()
				.getPanelIngreso().getJtxfIbanIngreso06(), modeloIbanIngreso
				.getModel(Iban.Campos.CODIGO_IBAN_GRUPO_6.nombre), true);

		// The devolucion amount uses the shared converter pattern on IMPORTE_DEVOLUCION.
		Bindings.bind(jframe.getPanelResultado()
				.getPanelDevolucion().getJtxfDevolucion(),
				ConverterFactory.createStringConverter(modeloDeclaracion
						.getModel(Campos.IMPORTE_DEVOLUCION.nombre), format),
				true);
		// Refund IBAN groups follow the same pattern on modeloIbanDevolucion, keyed by the same
		// six Iban property names as the payment ones.
		Bindings.bind(jframe.getPanelResultado()
				.getPanelDevolucion().getJtxfIbanDevolucion01(),
				modeloIbanDevolucion
						.getModel(Iban.Campos.CODIGO_IBAN_GRUPO_1.nombre), true);
		Bindings.bind(jframe.getPanelResultado()
				.getPanelDevolucion().getJtxfIbanDevolucion02(),
				modeloIbanDevolucion
						.getModel(Iban.Campos.CODIGO_IBAN_GRUPO_2.nombre), true);
		Bindings.bind(jframe.getPanelResultado()
				.getPanelDevolucion().getJtxfIbanDevolucion03(),
				modeloIbanDevolucion
						.getModel(Iban.Campos.CODIGO_IBAN_GRUPO_3.nombre), true);
		Bindings.bind(jframe.getPanelResultado()
				.getPanelDevolucion().getJtxfIbanDevolucion04(),
				modeloIbanDevolucion
						.getModel(Iban.Campos.CODIGO_IBAN_GRUPO_4.nombre), true);
		Bindings.bind(jframe.getPanelResultado()
				.getPanelDevolucion().getJtxfIbanDevolucion05(),
				modeloIbanDevolucion
						.getModel(Iban.Campos.CODIGO_IBAN_GRUPO_5.nombre), true);
		Bindings.bind(jframe.getPanelResultado()
				.getPanelDevolucion().getJtxfIbanDevolucion06(),
				modeloIbanDevolucion
						.getModel(Iban.Campos.CODIGO_IBAN_GRUPO_6.nombre), true);

		// The compensar amount reads IMPORTE_COMPENSAR through the shared converter.
		Bindings.bind(jframe.getPanelResultado()
				.getPanelCompensar().getJtxfCompensar(), ConverterFactory
				.createStringConverter(modeloDeclaracion
						.getModel(Campos.IMPORTE_COMPENSAR.nombre), format),
				true);
		// The sin actividad checkbox binds without a commit flag, so a click updates the bean
		// immediately.
		Bindings.bind(jframe.getPanelResultado()
				.getPanelCompensar().getJchkSinActividad(), modeloDeclaracion
				.getModel(Campos.SIN_ACTIVIDAD.nombre));
	}

	/**
	 * @return the componentes
	 */
	public HashMap<String, Component> getComponentes() {
		// Returns the live map, not a copy; it is null before inicializa, and any entries a caller
		// adds or removes change what this class holds.
		return componentes;
	}

	/***************************************************************************
	 * metodos para hacer uso del modelo cambiando la declaracion a tratar
	 * 
	 * se debe cambiar la declaracion en todos los modelos. Modelo general y
	 * modelo de cada modelo. Si no los beans de cada modelo quedan apuntando a
	 * la declaracion anterior y realizarian cambios sobre ese objeto.
	 * 
	 **************************************************************************/
	/**
	 * obtener lista de municipios a partir del codigo de provincia, mediante
	 * desacoplamiento
	 * 
	 * @param codProvincia
	 * @param codMunicipio
	 * @return
	 * @throws FileNotFoundException
	 */
	protected List<Item> obtenerListaMunicipios(final String codProvincia,
			final String codMunicipio) throws FileNotFoundException {
		// The validity check comes first, so an invalid province code gets the module's empty
		// list, and leerMunicipios, which may throw FileNotFoundException, is called only for a
		// valid code.
		return igicModuloPAImpl.isProvinciaValida(codProvincia) ? igicModuloPAImpl
				.leerMunicipios(codProvincia)
				: igicModuloPAImpl.getListaVacia();
	}

	/**
	 * obtener la lista de codigos postales a partir del codigo del municipio,
	 * mediante desacoplamiento
	 * 
	 * @param codMunicipio
	 * @return
	 * @throws FileNotFoundException
	 */
	protected List<Item> obtenerListaCodigoPostal(final String codMunicipio)
			throws FileNotFoundException {
		// Same guard for the municipio: an invalid code returns getListaVacia and skips the read
		// that can throw.
		return igicModuloPAImpl.isMunicipioValido(codMunicipio) ? igicModuloPAImpl
				.leerCodigosPostales(codMunicipio)
				: igicModuloPAImpl.getListaVacia();
	}

	/**
	 * cambio de declaracion
	 * 
	 * @param declaracion
	 */
	public void setDeclaracion(Declaracion declaracion) {

		// eliminamos los listeners
		modeloDeclaracion.getBean().removePropertyChangeListener(
				propertyChangeListener);
		// The old declaration's outer listener was removed just above. Detaching must happen
		// before setBean, while getBean still returns the old declaration and its Iban objects.
		// Done after setBean, these calls would touch the new beans, and the old declaration would
		// keep listening to its IBANs.
		modeloIbanIngreso.getBean().removePropertyChangeListener(
				modeloDeclaracion.getBean());
		modeloIbanDevolucion.getBean().removePropertyChangeListener(
				modeloDeclaracion.getBean());

		// cambiamos beans
		modeloDeclaracion.setBean(declaracion);
		// declaracion must not be null. With null, the main model has already switched when
		// getIbanIngreso throws NullPointerException, leaving the models and listeners half
		// changed.
		modeloIbanIngreso.setBean(declaracion.getIbanIngreso());
		modeloIbanDevolucion.setBean(declaracion.getIbanDevolucion());

		/**
		 * la lista de municipios depende de la provincia y la de codigos
		 * postales del municipio
		 */
		try {
			// Lists are rebuilt from the codes of the new bean, codigo postal first and then
			// municipio, inside one try. If reading the postal codes fails, the municipio list
			// keeps its previous items.
			cbaCodPostal.setItems(obtenerListaCodigoPostal(modeloDeclaracion
					.getBean().getCodMunicipio()));
			cbaMunicipio.setItems(obtenerListaMunicipios(modeloDeclaracion
					.getBean().getCodProvincia(), modeloDeclaracion.getBean()
					.getCodMunicipio()));
		} catch (FileNotFoundException fnfe) {
			// The failure is only logged, not rethrown, so the method goes on and the listeners
			// below are still attached to the new beans.
			log.fatal("no se pudo leer la lista de items en el desplegable: "
					+ ExceptionUtils.getFullStackTrace(fnfe));
		}

		// reubicamos los listeners
		modeloIbanIngreso.getBean().addPropertyChangeListener(declaracion);
		// The new declaration listens to both of its Iban objects, and the outer listener is moved
		// onto it. This restores on the new beans the wiring removed at the start.
		modeloIbanDevolucion.getBean().addPropertyChangeListener(declaracion);
		modeloDeclaracion.getBean().addPropertyChangeListener(
				this.propertyChangeListener);
	}

	/**
	 * getter de declaracion
	 * 
	 * @return
	 */
	public Declaracion getDeclaracion() {
		// Null only before inicializa has created the model; afterwards it is whatever bean the
		// last setDeclaracion installed.
		return modeloDeclaracion == null ? null : modeloDeclaracion.getBean();
	}

	/**
	 * getter del trigger del modelo
	 * 
	 * @return
	 */
	public Trigger getTrigger() {
		// Null until inicializa runs. The same Trigger instance is kept across setDeclaracion
		// calls, since only the beans change.
		return triggerDeclaracion;
	}

	/**
	 * getter de los combobox adapter: 1 municipio, 2 codigo postal
	 * 
	 * @return
	 */
	public ComboBoxAdapter getComboBoxAdapter(int combo) {
		// 1 gives the municipio adapter and 2 the codigo postal adapter; any other number returns
		// null, and both cases return null before inicializa.
		switch (combo) {
		case 1:
			return cbaMunicipio;
		case 2:
			return cbaCodPostal;
		default:
			return null;
		}
	}
}
