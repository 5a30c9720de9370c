package org.bravanor.ext.pa.mod600;

import com.jgoodies.binding.PresentationModel;
import com.jgoodies.binding.adapter.Bindings;
import com.jgoodies.binding.value.ConverterFactory;
import java.text.Format;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod600.logica.dto.DatosOperacion;
import org.bravanor.ext.pa.mod600.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod600.logica.managers.impl.ModuloPA600Impl;
import org.bravanor.ext.pa.mod600.vista.JFrameModelo600;
import org.bravanor.ext.pa.mod600.vista.paneles.operacion.PanelDatosOperacion;
import org.bravanor.ext.pa.transmisiones.comun.logica.dto.ActuacionesSujetoPasivo;
import org.bravanor.ext.pa.transmisiones.comun.logica.dto.DatosPersonales;
import org.bravanor.ext.pa.transmisiones.comun.vista.paneles.persona.PanelDatosIdentificativos;
import org.bravanor.ext.pa.transmisiones.comun.vista.paneles.persona.PanelDatosIdentificativosMultiinterviniente;
import org.bravanor.ext.pa.transmisiones.comun.vista.paneles.persona.PanelSujetoPasivoActuaciones;
import org.bravanor.ext.pa.tributos.logica.dto.Direccion;
import org.bravanor.ext.pa.tributos.logica.dto.Iban;
import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.bravanor.ext.pa.tributos.vista.componentes.ComboBoxAdapter;
import org.bravanor.ext.pa.tributos.vista.componentes.FormateadorDecimal;

/**
 * Binds the form panels for the taxpayer, representative, transferor and
 * operation views to their presentation models.
 */
public class Bindings600 {

	/**
	 * None of these fields is set here. The jframe, the module and every model a mapping method
	 * touches must be assigned before that method runs, or it fails with a NullPointerException
	 * partway through.
	 */
	private ModuloPA600Impl moduloPA600Impl = null;
	
	private PresentationModel<Declaracion> modeloDeclaracion = null;
	
	private PresentationModel<DatosPersonales> modeloDatosSujetoPasivo = null;
	private PresentationModel<DatosPersonales> modeloDatosRepresentante = null;
	private PresentationModel<DatosPersonales> modeloDatosTransmitente = null;
	
	private PresentationModel<Direccion> modeloDireccionSujetoPasivo = null;
	private PresentationModel<Direccion> modeloDireccionRepresentante = null;
	private PresentationModel<Direccion> modeloDireccionTransmitente = null;
	
	private PresentationModel<ActuacionesSujetoPasivo> modeloActuacionesSujetoPasivo = null;
	private PresentationModel<Iban> modeloIbanActuaciones = null;
	
	private PresentationModel<DatosOperacion> modeloDatosOperacion = null;
	
	public ComboBoxAdapter cbaMunicipioSujetoPasivo = null;
	public ComboBoxAdapter cbaMunicipioRepresentante = null;
	public ComboBoxAdapter cbaMunicipioTransmitente = null;
	
	public ComboBoxAdapter cbaCodigoPostalSujetoPasivo = null;
	public ComboBoxAdapter cbaCodigoPostalRepresentante = null;
	public ComboBoxAdapter cbaCodigoPostalTransmitente = null;
	
	public ComboBoxAdapter cbaFormaPagoActuaciones = null;
	public ComboBoxAdapter cbaConcepto = null;
	public ComboBoxAdapter cbaTipoOperacion = null;
	
	/**
	 * Each mapping method walks panel getters from this frame, so the frame's panel tree must
	 * already be built when a method is called.
	 */
	public JFrameModelo600 jframe = null;
	
	/**
	 * Mapear objetos al panel "Sujeto Pasivo"
	 * 
	 * @param commitOnFocusLost <i>true</i> to commit a value change as soon as the 
     *     editor of a coupled text component looses ownership, <i>false</i> if
     *     editor commit is done on each key stroke.
	 * @throws ModeloComunException
	 */
	protected void mapearObjetosAlSubpanelDatosSujetoPasivo(boolean commitOnFocusLost) throws ModeloComunException {
		
		// One formatter is created per call and shared by every converter in the method. Here that
		// is the participation percentage only.
		Format format = new FormateadorDecimal(3,2);
		
		PanelDatosIdentificativosMultiinterviniente psp = jframe
				.getPanelSujetoPasivo().getPanelIntervinienteSujetoPasivo()
				.getPanelEdicionEntidad().getPanelDatosIdentificativosMultiinterviniente();

		// The percentage is bound through a string converter because its model value is not held
		// as text. The Format turns it into field text and parses typed text back.
		Bindings.bind(
				psp.getJtxfPorcentajeParticipacion(),
				ConverterFactory
						.createStringConverter(
								modeloDatosSujetoPasivo
										.getModel(DatosPersonales.Campos.PORCENTAJE_PARTICIPACION.nombre),
								format), commitOnFocusLost);

		// Plain text bindings. The commitOnFocusLost flag decides whether the model is written
		// when the field loses focus or on each keystroke.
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

		// The street type list is loaded through the module on every call, once per person panel.
		// ModeloComunException can come from these lookups, and bindings made before the failure
		// are not undone.
		@SuppressWarnings("unused")
		ComboBoxAdapter cba = new ComboBoxAdapter(moduloPA600Impl.leerItems("Siglas"),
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

		@SuppressWarnings("unused")
		ComboBoxAdapter cba2 = new ComboBoxAdapter(moduloPA600Impl.obtenerListaPaises(),
				psp.getJcmbPais(), modeloDireccionSujetoPasivo
						.getModel(Direccion.Campos.COD_PAIS.nombre));
		
		@SuppressWarnings("unused")
		ComboBoxAdapter cba8 = new ComboBoxAdapter(moduloPA600Impl.obtenerListaProvincias(),
				psp.getJcmbProvincia(), modeloDireccionSujetoPasivo
						.getModel(Direccion.Campos.COD_PROVINCIA.nombre));
		
		// Both the postal code and municipality adapters are given this same one-element array,
		// whose only item has a null code and empty text, so each combo starts with just a blank
		// choice.
		Item[] items = new Item[1];
		items[0] = new Item(null, "");
		// The postal code and municipality adapters are kept in public fields, unlike the street
		// type, country and province adapters, so they stay reachable after this method returns.
		cbaCodigoPostalSujetoPasivo = new ComboBoxAdapter(items,
				psp.getJcmbCodPostal(), modeloDireccionSujetoPasivo
						.getModel(Direccion.Campos.COD_POSTAL.nombre));
		

		// Reuses the array from the postal code adapter instead of building a second one, so both
		// combos start from the same instance.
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
		
		// The formatter arguments differ from the percentage formatter (12,2 instead of 3,2). It
		// is used only for the amount paid in the supplementary return.
		Format format = new FormateadorDecimal(12, 2);
		
		PanelSujetoPasivoActuaciones pspa = jframe
				.getPanelSujetoPasivo().getPanelIntervinienteSujetoPasivo()
				.getPanelEdicionEntidad().getPanelSujetoPasivoActuaciones();
		 
		// Checkbox bindings take no commit flag. The model changes as soon as the box is toggled,
		// whatever commitOnFocusLost says.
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
		
		// The amount goes through the same string converter pattern, so a field value that the
		// Format cannot parse is not written to the model.
		Bindings.bind(
				pspa.getJtxfCuotaIngresada(),
				ConverterFactory
						.createStringConverter(
								modeloActuacionesSujetoPasivo
										.getModel(ActuacionesSujetoPasivo.Campos.CUOTA_INGRESADA_COMPLEMENTARIA.nombre),
								format), commitOnFocusLost);

		// Payment method starts with a single blank item, like the postal code and municipality
		// combos.
		Item[] items = new Item[1];
		items[0] = new Item(null, "");
		cbaFormaPagoActuaciones = new ComboBoxAdapter(
				items, pspa.getJcmbFormaPago(), modeloActuacionesSujetoPasivo
						.getModel(ActuacionesSujetoPasivo.Campos.FORMA_PAGO_ACTUACIONES.nombre));
		 
		// The IBAN is split across six text fields, each bound to its own group property of the
		// IBAN model, in group order 1 to 6.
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
		
		// Uses the plain identification panel, so the representative has no participation
		// percentage or birth date binding, unlike the taxpayer and transferor.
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
		ComboBoxAdapter cba = new ComboBoxAdapter(moduloPA600Impl.leerItems("Siglas"),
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
		
		// Shared by the transferor's own percentage and the panel total, so both are formatted the
		// same way.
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
		ComboBoxAdapter cba = new ComboBoxAdapter(moduloPA600Impl.leerItems("Siglas"),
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

		
		// The total is bound to the declaration model, not the transferor model. It reflects a
		// declaration-wide property while the fields above edit the current transferor.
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
		
		// Runs the four subpanel mappings in this order. If one throws, the later subpanels are
		// left unbound.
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
		
		// Used only by the two percentage converters of this subpanel.
		Format format = new FormateadorDecimal(3,2);
		
		PanelDatosOperacion po = jframe.getPanelOperacion().getPanelDatosOperacion();
		
		Bindings.bind(po.getJtxfFechaDevengo(),
				modeloDatosOperacion.getModel(DatosOperacion.Campos.FECHA_DEVENGO.nombre), commitOnFocusLost);
		
		Bindings.bind(po.getJtxfDescripcionTarifa(), modeloDatosOperacion
				.getModel(DatosOperacion.Campos.DESCRIPCION_TARIFA.nombre), commitOnFocusLost);
		

		Item[] items = new Item[1];
		items[0] = new Item(null, "");
		// Concepto and tipo de operación both start from the same one-element blank array and are
		// kept in public fields.
		cbaConcepto = new ComboBoxAdapter(items,
				po.getJcmbConcepto(), modeloDatosOperacion
						.getModel(DatosOperacion.Campos.CONCEPTO.nombre));
		
		cbaTipoOperacion = new ComboBoxAdapter(items,
				po.getJcmbTipoOperacion(), modeloDatosOperacion
						.getModel(DatosOperacion.Campos.TIPO_OPERACION.nombre));
		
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

}
