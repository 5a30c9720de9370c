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

/**
 * Crea los modelos de datos del modelo 600 y vincula los componentes de la pantalla,
 * entre ellos los del panel del sujeto pasivo y su subpanel de datos personales y dirección.
 */
@SuppressWarnings("unchecked")
public class Bindings600 {

	/** inicia los logs */
	static Logger log = null;

	/**
	 * Constructor.
	 *
	 * @param moduloPA600
	 *            módulo del modelo 600.
	 */
	public Bindings600( ModuloPA600Impl moduloPA600 ) {

		// The module is used in crearModeloDatos to create the declaration, so it must be set
		// before inicializa runs.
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
		// Each trigger is passed to the datos personales models in crearModeloDatos, so all three
		// must exist before step 1. Buffered models taken from those presentation models write to
		// the bean only on triggerCommit and drop pending edits on triggerFlush.
		this.triggerRepresentante = new Trigger();
		this.triggerTransmitente = new Trigger();

		// The frame must be set before step 2, because every prepararComponentes method
		// dereferences it.
		this.jframe = jframe;

		// Kept for step 4, which runs only after the models exist and the components are mapped.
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
		// This declaration comes from the module, and the representante, datos de operación,
		// documento and autoliquidación models below wrap objects reached through it.
		this.modeloDeclaracion = new PresentationModel<Declaracion>(declaracion);

		// Creamos el sujeto pasivo
		Interviniente intervinienteSujetoPasivo = new Interviniente();
		// Sujeto pasivo and transmitente are built on fresh Interviniente instances, not taken
		// from the declaration. The representante below is taken from
		// declaracion.getRepresentante().
		this.modeloIntervinienteSujetoPasivo = new PresentationModel<Interviniente>(intervinienteSujetoPasivo);

		// Creamos el transmitente
		Interviniente intervinienteTransmitente = new Interviniente();
		this.modeloIntervinienteTransmitente = new PresentationModel<Interviniente>(intervinienteTransmitente);

		// Asociamos los modelos
		this.modeloDatosSujetoPasivo = new PresentationModel<DatosPersonales>(intervinienteSujetoPasivo.getDatosPersonales(),
				this.triggerSujetoPasivo);
		// Direction, actuaciones and IBAN models get no trigger, so their values reach the bean
		// directly. Only the datos personales models of sujeto pasivo, representante and
		// transmitente use a trigger.
		this.modeloDireccionSujetoPasivo = new PresentationModel<Direccion>(intervinienteSujetoPasivo.getDireccion());
		this.modeloActuacionesSujetoPasivo = new PresentationModel<ActuacionesSujetoPasivo>(
				intervinienteSujetoPasivo.getActuaciones());
		// getActuaciones() is called twice and both calls must yield the same object. Otherwise
		// the IBAN model would edit an ActuacionesSujetoPasivo other than the one
		// modeloActuacionesSujetoPasivo wraps.
		this.modeloIbanActuaciones = new PresentationModel<Iban>(intervinienteSujetoPasivo.getActuaciones().getIbanIngreso());

		this.modeloDatosRepresentante = new PresentationModel<DatosPersonales>(declaracion.getRepresentante()
				.getDatosPersonales(), this.triggerRepresentante);
		this.modeloDireccionRepresentante = new PresentationModel<Direccion>(declaracion.getRepresentante().getDireccion());

		this.modeloDatosTransmitente = new PresentationModel<DatosPersonales>(intervinienteTransmitente
				.getDatosPersonales(), this.triggerTransmitente);
		this.modeloDireccionTransmitente = new PresentationModel<Direccion>(intervinienteTransmitente.getDireccion());

		this.modeloDatosOperacion = new PresentationModel<DatosOperacion>(declaracion.getDatosOperacion());

		this.modeloDatosDocumento = new PresentationModel<DatosDocumento>(declaracion.getDatosDocumento());

		// The bien and its nested datos, urbano, rustico and garantía objects come from a new
		// Bien, not from the declaration.
		Bien bien = new Bien();
		this.modeloBien = new PresentationModel<Bien>(bien);
		this.modeloDatosBien = new PresentationModel<DatosBien>(bien.getDatosBien());
		this.modeloDatosBienUrbano = new PresentationModel<DatosBienUrbano>(bien.getDatosBienUrbano());
		this.modeloDatosBienRustico = new PresentationModel<DatosBienRustico>(bien.getDatosBienRustico());
		this.modeloGarantiaHipotecaria = new PresentationModel<GarantiaHipotecaria>(bien.getGarantiaHipotecaria());

		// Both desglose models reach into the declaration's Autoliquidacion600, which must already
		// exist when the declaration is created.
		this.modeloDesgloseModalidad = new PresentationModel<DesgloseModalidad>(declaracion.getAutoliquidacion600()
				.getDesgloseModalidad());

		this.modeloDesgloseGarantia = new PresentationModel<DesgloseGarantia>(declaracion.getAutoliquidacion600()
				.getDesgloseGarantia());

		// The operation continuada bien and transmitente are likewise new objects, each wrapped
		// together with its nested data.
		BienContinuada bienContinuada = new BienContinuada();
		this.modeloBienContinuada = new PresentationModel<BienContinuada>(bienContinuada);
		this.modeloDatosBienContinuada = new PresentationModel<DatosBienContinuada>(bienContinuada.getDatosBienContinuada());

		TransmitenteContinuada transmitenteContinuada = new TransmitenteContinuada();
		this.modeloTransmitenteContinuada = new PresentationModel<TransmitenteContinuada>(transmitenteContinuada);
		// Unlike the other three datos personales models, the transmitente continuada one is built
		// without a trigger and is not tied to any commit or flush.
		this.modeloDatosTransmitenteContinuada = new PresentationModel<DatosPersonales>(transmitenteContinuada
				.getDatosTransmitenteContinuada().getDatosPersonales());
		this.modeloDireccionTransmitenteContinuada = new PresentationModel<Direccion>(transmitenteContinuada
				.getDatosTransmitenteContinuada().getDireccion());

		this.modeloAutoliquidacion600 = new PresentationModel<Autoliquidacion600>(declaracion.getAutoliquidacion600());

		// This wraps the same Autoliquidacion600 instance as modeloAutoliquidacion600, exposed
		// through its common Autoliquidacion type. Edits through either model land on one object.
		this.modeloAutoliquidacion = new PresentationModel<Autoliquidacion>(declaracion.getAutoliquidacion600());

		this.modeloIbanAutoliquidacion = new PresentationModel<Iban>(declaracion.getAutoliquidacion600().getIbanIngreso());

	}

	/**
	 * Mapea los objetos de la pantalla para su luego relleno.
	 */
	protected void prepararComponentesAlPanel() {

		// A new map is created on every call, so components registered by an earlier call are
		// discarded. Keys are the prefix plus the field's nombre, and a later put with an equal
		// key replaces the earlier component.
		this.componentes = new HashMap<String, Component>();

		// Preparar los componentes de los distintos paneles que componen la pantalla.
		prepararComponentesAlPanelSujetoPasivo();
		// Each panel registers its own components in the shared map. If two panels used the same
		// key, the panel prepared later would win.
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

		PanelTotalPorcentajeParticipacion ptpp = this.jframe.getPanelSujetoPasivo()
				.getPanelTotalPorcentajeParticipacion();

		// Componentes "especiales". Usamos String + Component.
		this.componentes.put("01:" + DeclaracionBaseTributos.Campos.COD_ADMINISTRACION.nombre, this.jframe
				.getPanelSujetoPasivo().getPanelCabecera().getPanelAdministracion().getJcmbAdministracion());

		// The subpanels are prepared after the cabecera entry and before the total percentage
		// field is registered. All of these share the "01:" prefix in one map.
		prepararComponentesAlSubpanelDatosSujetoPasivo();
		prepararComponentesAlSubpanelSujetoPasivoActuaciones();

		// setDocument replaces the text field's Document, so any text it held is lost. The
		// document is installed before the field is registered in the map.
		ptpp.getJtxfTotalPorcentajeParticipacion().setDocument(
				new DocumentoNumerico(false, 3, 2, false));
		this.componentes.put("01:" + Declaracion.Campos.TOTAL_PORCENTAJE_PARTICIPACION_SUJETO_PASIVO.nombre, ptpp
				.getJtxfTotalPorcentajeParticipacion());
	}

	/**
	 * Mapea los objetos del panel de datos del sujeto pasivo.
	 */
	protected void prepararComponentesAlSubpanelDatosSujetoPasivo() {
		// Obtenemos el panel de datos identificativos.
		PanelDatosIdentificativosMultiinterviniente psp = null;
		// Every getter in this chain must return a built panel, or a NullPointerException stops
		// the whole preparation.
		psp = this.jframe.getPanelSujetoPasivo().getPanelIntervinienteSujetoPasivo().getPanelEdicionEntidad()
				.getPanelDatosIdentificativosMultiinterviniente();

		// Same numeric document configuration as the total percentage field in the parent panel.
		psp.getJtxfPorcentajeParticipacion().setDocument(
				new DocumentoNumerico(false, 3, 2, false));
		this.componentes.put("01:" + DatosPersonales.Campos.PORCENTAJE_PARTICIPACION.nombre, psp
				.getJtxfPorcentajeParticipacion());
		psp.getJtxfNif().setDocument(
				new TamMaximo(DatosPersonales.Campos.NIF.tamano, true, DatosPersonales.Campos.NIF.formato));
		this.componentes.put("01:" + DatosPersonales.Campos.NIF.nombre, psp.getJtxfNif());
		// The length limit comes from NOMBRE_LONGITUD_LARGA, while the format and the map key come
		// from NOMBRE.
		psp.getJtxfNombre().setDocument(
				new TamMaximo(DatosPersonales.Campos.NOMBRE_LONGITUD_LARGA.tamano, true, DatosPersonales.Campos.NOMBRE.formato));
		this.componentes.put("01:" + DatosPersonales.Campos.NOMBRE.nombre, psp.getJtxfNombre());
		psp.getJtxfFechaNacimiento().setDocument(
				new TamMaximo(DatosPersonales.Campos.FECHA_NACIMIENTO.tamano, true,
						DatosPersonales.Campos.FECHA_NACIMIENTO.formato));
		this.componentes.put("01:" + DatosPersonales.Campos.FECHA_NACIMIENTO.nombre, psp.getJtxfFechaNacimiento());
		// Combo boxes (tipo de via, pais, provincia, municipio, codigo postal) are registered as
		// they are, with no document limiting their input.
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

}
