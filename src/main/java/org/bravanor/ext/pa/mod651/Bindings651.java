/*
 * Binds the model 651 Swing form to its data objects through JGoodies PresentationModel instances.
 * inicializa must run first. crearModeloDatos wraps a new declaration, its parts and a set of
 * standalone goods objects in presentation models. preparaComponentesFormulario installs input
 * documents and fills a map of components keyed by prefix and field name.
 * mapearObjetosAlFormulario binds fields, combos and checkboxes to model properties.
 * setDeclaracion, setBien and setCarga later swap the beans under those models, move
 * property-change listeners from the old beans to the new ones and reload dependent combo lists.
 * getDeclaracion, getBien and getCarga hand the edited objects back.
 */
package org.bravanor.ext.pa.mod651;

import com.jgoodies.binding.PresentationModel;

import java.awt.Component;
import java.beans.PropertyChangeListener;
import java.io.FileNotFoundException;
import java.util.HashMap;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod651.logica.dto.Bien;
import org.bravanor.ext.pa.mod651.logica.dto.DatosLiquidacion651;
import org.bravanor.ext.pa.mod651.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod651.logica.dto.item.Items651;
import org.bravanor.ext.pa.mod651.logica.managers.impl.ModuloPA651Impl;
import org.bravanor.ext.pa.mod651.vista.JFrameModelo651;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.AcumulacionDonaciones;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.Carga;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.Contribuyente;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.DatosUsufructo;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.Exencion;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.Inmueble;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.Reduccion;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.TitulosDeudaAccionesParticipaciones;
import org.bravanor.ext.pa.tributos.logica.dto.DatosDocumento;
import org.bravanor.ext.pa.tributos.logica.dto.DatosPersonales;
import org.bravanor.ext.pa.tributos.logica.dto.Direccion;
import org.bravanor.ext.pa.tributos.logica.dto.Iban;
import org.bravanor.ext.pa.tributos.vista.componentes.ComboBoxAdapter;
import org.bravanor.ext.pa.mod651.vista.paneles.contribuyente.PanelContribuyente;
import org.bravanor.ext.pa.mod651.vista.paneles.donante.PanelDonante;
import org.bravanor.ext.pa.mod651.vista.paneles.liquidacion.PanelLiquidacion;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.DatosLiquidacion;
import org.bravanor.ext.pa.sucesiones.comun.vista.paneles.representante.PanelRepresentante;
import org.bravanor.ext.pa.tributos.vista.componentes.DocumentoNumerico;
import org.bravanor.ext.pa.tributos.vista.utils.TamMaximo;
import org.bravanor.ext.pa.mod651.vista.paneles.bienes.PanelAcumulacionDonaciones;
import org.bravanor.ext.pa.mod651.vista.paneles.bienes.PanelBienInmuebleFueraCanarias;
import org.bravanor.ext.pa.mod651.vista.paneles.bienes.PanelBienInmuebleRustico;
import org.bravanor.ext.pa.mod651.vista.paneles.bienes.PanelBienInmuebleUrbano;
import org.bravanor.ext.pa.mod651.vista.paneles.bienes.PanelBienes;
import org.bravanor.ext.pa.mod651.vista.paneles.bienes.PanelOtrosBienes;
import org.bravanor.ext.pa.mod651.vista.paneles.bienes.PanelValoresRepresentativosParticipacionFondosPropiosEntidad;
import com.jgoodies.binding.adapter.Bindings;
import com.jgoodies.binding.value.ConverterFactory;
import java.text.Format;
import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.bravanor.ext.pa.tributos.vista.componentes.FormateadorDecimal;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.exception.ExceptionUtils;
import org.bravanor.ext.comunes.utils.FechaUtils;
import java.util.ArrayList;
import java.util.List;
import org.bravanor.ext.comunes.utils.nifcif.NifCifUtils;

/**
 * Holds every presentation model and combo adapter of the form between calls. All of them are null
 * after construction, and only getDeclaracion checks for that. Every other method, including the
 * bean-swapping setters, expects inicializa to have completed. The setters also rely on the
 * listener stored by inicializa and on the adapters created by the mapping step.
 */
public class Bindings651 {

	/**
	 * Static and not final; getLog rebuilds it on demand if it is null, and most error handlers in
	 * the setters go through getLog.
	 */
	static Logger log = LogManager.getLogger(Bindings651.class);

	/**
	 * Source of every fresh data object (the crearNueva and crearNuevo methods), of the item lists
	 * loaded into the combos and of the clonar results used by setBien. Its list readers are what
	 * raise the FileNotFoundException and ModeloComunException declared by inicializa.
	 */
	private ModuloPA651Impl moduloPA651Impl = null;

	/**
	 * Outside listener handed to inicializa. It is attached only to the root Declaracion bean
	 * (setDeclaracion), the current Bien bean (setBien) and the current Carga bean (setCarga). The
	 * part beans inside a declaration or a Bien get the Declaracion itself as their listener
	 * instead.
	 */
	private PropertyChangeListener propertyChangeListener = null;

	/**
	 * Root model. Its bean is what getDeclaracion returns and what the part beans notify, so
	 * setDeclaracion swaps it last. Until then getDeclaracion still yields the old declaration,
	 * which that method needs in order to unhook the old listeners.
	 */
	private PresentationModel<Declaracion> modeloDeclaracion = null;

	private PresentationModel<DatosDocumento> modeloDatosDocumento = null;
	
	/**
	 * Wraps the deed data of the accumulated-donations record, not the declaration's own document
	 * data held by modeloDatosDocumento, although both share the DatosDocumento type and the same
	 * field names.
	 */
	private PresentationModel<DatosDocumento> modeloDatosEscritura = null;

	/**
	 * The personal data of contributor, representative and donor live in three separate models, so
	 * each panel binds to its own bean even though the property names coincide.
	 */
	private PresentationModel<DatosPersonales> modeloDatosContribuyente = null;
	private PresentationModel<DatosPersonales> modeloDatosRepresentante = null;
	private PresentationModel<DatosPersonales> modeloDatosDonante = null;

	/**
	 * One address model per form section. The three property addresses are wrapped apart from
	 * their Inmueble models, so setBien can swap an address on its own and getBien puts each
	 * address back on its Inmueble.
	 */
	private PresentationModel<Direccion> modeloDireccionContribuyente = null;
	private PresentationModel<Direccion> modeloDireccionRepresentante = null;
	private PresentationModel<Direccion> modeloDireccionDonante = null;
	private PresentationModel<Direccion> modeloDireccionInmuebleUrbano = null;
	private PresentationModel<Direccion> modeloDireccionInmuebleRustico = null;
	private PresentationModel<Direccion> modeloDireccionInmuebleFueraCanarias = null;

	/**
	 * The donor reuses the Contribuyente type. Its model is bound only to the disability type
	 * combo; the donor's personal data and address have their own models.
	 */
	private PresentationModel<Contribuyente> modeloContribuyente = null;
	private PresentationModel<Contribuyente> modeloDonante = null;
	
	/**
	 * Settlement data of the 651 kind. Its fields are bound with names from both
	 * DatosLiquidacion651.Campos and DatosLiquidacion.Campos, and both sets of names resolve
	 * against this one bean.
	 */
	private PresentationModel<DatosLiquidacion651> modeloDatosLiquidacion = null;
	
	private PresentationModel<Iban> modeloIbanLiquidacion = null;
	
	/**
	 * The goods item shown in the goods editor. Its bean starts as a standalone object from
	 * crearNuevoBien that the declaration does not refer to. setBien replaces it, and getBien
	 * assembles and returns it.
	 */
	private PresentationModel<Bien> modeloBien = null;

	private PresentationModel<DatosUsufructo> modeloDatosUsufructo = null;

	private PresentationModel<Carga> modeloCarga = null;
	
	private PresentationModel<Reduccion> modeloReduccion = null;
	
	private PresentationModel<Exencion> modeloExencion = null;

	/**
	 * One model per property panel. setBien fills a model with the Bien's own Inmueble only when
	 * the Bien belongs to that panel's group, and with a fresh Inmueble otherwise, so the panels
	 * of other groups show empty data.
	 */
	private PresentationModel<Inmueble> modeloInmuebleUrbano = null;
	private PresentationModel<Inmueble> modeloInmuebleRustico = null;
	private PresentationModel<Inmueble> modeloInmuebleFueraCanarias = null;

	/**
	 * Quoted-securities data for the group C panel. setBien puts the Bien's titles object here
	 * whatever the group.
	 */
	private PresentationModel<TitulosDeudaAccionesParticipaciones> modeloTitulosDeudaAccionesParticipaciones = null;
	
	/**
	 * Accumulated-donations record of the current Bien; its deed sub-object has its own model,
	 * modeloDatosEscritura.
	 */
	private PresentationModel<AcumulacionDonaciones> modeloAcumulacionDonaciones = null;
	
	/**
	 * Adapters of combos whose item lists depend on another choice such as province, municipality,
	 * document date, goods type or donated right. The mapping step assigns them with one blank
	 * Item. They get new lists through setItems in setDeclaracion or setBien, or from callers that
	 * fetch them with getComboBoxAdapter.
	 */
	public ComboBoxAdapter cbaMunicipioContribuyente = null;
	public ComboBoxAdapter cbaMunicipioNotario = null;
	public ComboBoxAdapter cbaNotarios = null;
	public ComboBoxAdapter cbaMunicipioRepresentante = null;

	public ComboBoxAdapter cbaMunicipioDonante = null;
	public ComboBoxAdapter cbaMunicipioInmuebleUrbano = null;
	public ComboBoxAdapter cbaMunicipioInmuebleRustico = null;
	public ComboBoxAdapter cbaMunicipioInmuebleFueraCanarias = null;
	
	/**
	 * Type list of the outside-Canarias panel. setBien loads the urban list for group HU and the
	 * rustic list for group HR, and leaves it unchanged for other groups.
	 */
	public ComboBoxAdapter cbaTipoBienFueraCanarias = null;
	
	public ComboBoxAdapter cbaMunicipioNotarioAcumulacionDonaciones = null;
	public ComboBoxAdapter cbaNotariosAcumulacionDonaciones = null;
	
	public ComboBoxAdapter cbaSubtipoBien = null;
	
	public ComboBoxAdapter cbaClaseUsufructo = null;
	
	public ComboBoxAdapter cbaCodigoPostalContribuyente = null;
	public ComboBoxAdapter cbaCodigoPostalRepresentante = null;
	public ComboBoxAdapter cbaCodigoPostalDonante = null;
	public ComboBoxAdapter cbaCodigoPostalInmuebleUrbano = null;
	public ComboBoxAdapter cbaCodigoPostalInmuebleRustico = null;
	
	/**
	 * Private, unlike its siblings, so outside code reaches it only through getComboBoxAdapter
	 * with COMBO_FORMAS_PAGO. setDeclaracion reloads it from the payment amount of the new
	 * declaration.
	 */
	private ComboBoxAdapter cbaFormasPago = null;

	/**
	 * Map from key to form component. Each key is a prefix string followed by the nombre of a
	 * Campos constant, for example the "0113:" prefix joined to the NIF field name for the
	 * contributor NIF box. The same field name under two prefixes gives two entries, while the
	 * same full key put twice keeps only the later component. getComponentes hands out this very
	 * map.
	 */
	HashMap<String, Component> componentes = null;

	/**
	 * Stores the module only; no model, map or adapter exists until inicializa runs.
	 */
	public Bindings651(ModuloPA651Impl moduloPA651) {
		super();
		this.moduloPA651Impl = moduloPA651;
	}

	/**
	 * Builds the models, prepares the components, then binds them, in that order. A
	 * FileNotFoundException or ModeloComunException raised while reading item lists leaves the
	 * object half-built: the models and the component map may exist while some adapters are still
	 * null.
	 */
	public void inicializa(JFrameModelo651 jframe,
			PropertyChangeListener propertyChangeListener)
			throws FileNotFoundException, ModeloComunException {
		// Stored first, because the setters use it when they unhook and rehook the root, goods and
		// charge beans.
		this.propertyChangeListener = propertyChangeListener;

		// Must come before the mapping step, which calls getModel on every presentation model and
		// would throw a NullPointerException on a model that is still null.
		this.crearModeloDatos();
		// Installs the TamMaximo and DocumentoNumerico documents, so each text field already holds
		// its final document when the next step binds it.
		this.preparaComponentesFormulario(jframe);
		this.mapearObjetosAlFormulario(jframe);
	}

	/**
	 * Creates all presentation models. The declaration-related models wrap objects reached from
	 * one new Declaracion, so every edit through them lands in that declaration's object graph.
	 * The goods models wrap separate objects from the module's factory methods that no declaration
	 * refers to, and setBien replaces them later. Every getter chain here, such as
	 * getContribuyente().getPersona(), expects the factory to have filled the nested objects;
	 * otherwise a NullPointerException follows.
	 */
	private void crearModeloDatos() {
		// The root bean; every later model in this block except the goods ones wraps an object
		// reachable from it.
		Declaracion declaracion = this.moduloPA651Impl.crearNuevaDeclaracion();
		this.modeloDeclaracion = new PresentationModel<Declaracion>(declaracion);

		// The contributor, its personal data and its address get three models over objects of one
		// graph, so a change through any of them shows in declaracion.getContribuyente().
		this.modeloContribuyente = new PresentationModel<Contribuyente>(declaracion.getContribuyente());
		this.modeloDatosContribuyente = new PresentationModel<DatosPersonales>(declaracion.getContribuyente().getPersona().getDatosPersonales());
		this.modeloDireccionContribuyente = new PresentationModel<Direccion>(declaracion.getContribuyente().getPersona().getDireccion());

		// Notarial document data of the declaration, edited on the contributor panel.
		this.modeloDatosDocumento = new PresentationModel<DatosDocumento>(declaracion.getDatosDocumento());
		
		// The representative is read without a getPersona step: its personal data and address hang
		// directly from getRepresentante(), unlike the contributor and the donor.
		this.modeloDatosRepresentante = new PresentationModel<DatosPersonales>(declaracion.getRepresentante().getDatosPersonales());
		this.modeloDireccionRepresentante = new PresentationModel<Direccion>(declaracion.getRepresentante().getDireccion());

		// The donor follows the contributor's path: a Contribuyente model plus separate models for
		// the personal data and the address of its Persona.
		this.modeloDonante = new PresentationModel<Contribuyente>(declaracion.getDonante());
		this.modeloDatosDonante = new PresentationModel<DatosPersonales>(declaracion.getDonante().getPersona().getDatosPersonales());
		this.modeloDireccionDonante = new PresentationModel<Direccion>(declaracion.getDonante().getPersona().getDireccion());

		// The IBAN model wraps the object held by the settlement data. Replacing the settlement
		// bean therefore also needs a new IBAN bean, which setDeclaracion supplies.
		this.modeloDatosLiquidacion = new PresentationModel<DatosLiquidacion651>(declaracion.getDatosLiquidacion651());
		this.modeloIbanLiquidacion = new PresentationModel<Iban>(declaracion.getDatosLiquidacion651().getIbanIngreso());

		// Blank goods item, not attached to the declaration; setBien later puts the real one in
		// its place.
		this.modeloBien = new PresentationModel<Bien>(this.moduloPA651Impl
				.crearNuevoBien());
		
		// Each property panel gets its own Inmueble and a separate model over that Inmueble's
		// address. The urban and outside-Canarias objects are created with TipoInmueble.U, the
		// rustic one with TipoInmueble.R.
		Inmueble iurbano = this.moduloPA651Impl.crearNuevoInmueble(Inmueble.TipoInmueble.U);
		this.modeloInmuebleUrbano = new PresentationModel<Inmueble>(iurbano);
		this.modeloDireccionInmuebleUrbano = new PresentationModel<Direccion>(
				iurbano.getDireccion());

		Inmueble irustico = this.moduloPA651Impl.crearNuevoInmueble(Inmueble.TipoInmueble.R);
		this.modeloInmuebleRustico = new PresentationModel<Inmueble>(irustico);
		this.modeloDireccionInmuebleRustico = new PresentationModel<Direccion>(
				irustico.getDireccion());

		Inmueble ifCanarias = this.moduloPA651Impl.crearNuevoInmueble(Inmueble.TipoInmueble.U);
		this.modeloInmuebleFueraCanarias = new PresentationModel<Inmueble>(ifCanarias);
		this.modeloDireccionInmuebleFueraCanarias = new PresentationModel<Direccion>(
				ifCanarias.getDireccion());
		
		this.modeloTitulosDeudaAccionesParticipaciones = new PresentationModel<TitulosDeudaAccionesParticipaciones>(this.moduloPA651Impl.crearNuevoTitulosDeudaAccionesParticipaciones());

		// The deed model wraps the object inside this accumulation record. getBien writes the deed
		// model's bean back onto the record before returning the Bien.
		AcumulacionDonaciones adonaciones = this.moduloPA651Impl.crearNuevaAcumulacionDonaciones();
		this.modeloAcumulacionDonaciones = new PresentationModel<AcumulacionDonaciones>(adonaciones);
		this.modeloDatosEscritura = new PresentationModel<DatosDocumento>(adonaciones.getDatosEscritura());
		
		// Usufruct, charge, reduction and exemption start as blank module objects and are swapped
		// by setBien; setCarga can also swap the charge.
		this.modeloDatosUsufructo = new PresentationModel<DatosUsufructo>(this.moduloPA651Impl.crearNuevoDatosUsufructo());

		this.modeloCarga = new PresentationModel<Carga>(this.moduloPA651Impl.crearNuevaCarga());
		
		this.modeloReduccion = new PresentationModel<Reduccion>(this.moduloPA651Impl.crearNuevaReduccion());
		this.modeloExencion = new PresentationModel<Exencion>(this.moduloPA651Impl.crearNuevaExencion());

	}


	/**
	 * Fills the component map used by the form and sets input limits on the
	 * fields of the contributor, representative, donor and settlement panels.
	 */
	protected void preparaComponentesFormulario(JFrameModelo651 jframe) {

			// A fresh map on every call, so running inicializa again discards earlier entries; a
			// map obtained earlier through getComponentes keeps the old components.
			componentes = new HashMap<String, Component>();
			PanelContribuyente pc = jframe.getPanelContribuyente();
			// Combos are registered without a document, since only the text fields accept one.
			componentes.put("0113:" + Declaracion.Campos.COD_ADMINISTRACION.nombre, pc.getPanelCabecera().getPanelAdministracion().getJcmbAdministracion());
			// Each text field gets a TamMaximo built from the tamano and formato of its Campos
			// constant before it is registered, so the registered component already carries its
			// input rules.
			pc.getPanelCabecera().getPanelEjercicio().getJtxfEjercicio().setDocument(new TamMaximo(Declaracion.Campos.EJERCICIO.tamano, true, Declaracion.Campos.EJERCICIO.formato));
			componentes.put("0113:" + Declaracion.Campos.EJERCICIO.nombre, pc.getPanelCabecera().getPanelEjercicio().getJtxfEjercicio());
			// The NIF box takes its limits from DatosPersonales.Campos.NIF; the representative and
			// donor NIF boxes below receive the same document.
			pc.getPanelDatosContribuyente().getJtxfNif().setDocument(new TamMaximo(DatosPersonales.Campos.NIF.tamano, true, DatosPersonales.Campos.NIF.formato));
			componentes.put("0113:" + DatosPersonales.Campos.NIF.nombre, pc.getPanelDatosContribuyente().getJtxfNif());
			// The name box takes its length from NOMBRE_LONGITUD_LARGA but its formato and its map
			// key from NOMBRE. The representative and donor name boxes follow the same pattern.
			pc.getPanelDatosContribuyente().getJtxfNombre().setDocument(new TamMaximo(DatosPersonales.Campos.NOMBRE_LONGITUD_LARGA.tamano, true, DatosPersonales.Campos.NOMBRE.formato));
			componentes.put("0113:" + DatosPersonales.Campos.NOMBRE.nombre, pc.getPanelDatosContribuyente().getJtxfNombre());
			componentes.put("0113:" + Direccion.Campos.COD_SIGLA.nombre, pc.getPanelDatosContribuyente().getJcmbTipoVia());
			pc.getPanelDatosContribuyente().getJtxfNombreVia().setDocument(new TamMaximo(Direccion.Campos.NOMBRE_VIA.tamano, true, Direccion.Campos.NOMBRE_VIA.formato));
			componentes.put("0113:" + Direccion.Campos.NOMBRE_VIA.nombre, pc.getPanelDatosContribuyente().getJtxfNombreVia());
			pc.getPanelDatosContribuyente().getJtxfNumero().setDocument(new TamMaximo(Direccion.Campos.NUMERO.tamano, true, Direccion.Campos.NUMERO.formato));
			componentes.put("0113:" + Direccion.Campos.NUMERO.nombre, pc.getPanelDatosContribuyente().getJtxfNumero());
			pc.getPanelDatosContribuyente().getJtxfEscalera().setDocument(new TamMaximo(Direccion.Campos.ESCALERA.tamano, true, Direccion.Campos.ESCALERA.formato));
			componentes.put("0113:" + Direccion.Campos.ESCALERA.nombre, pc.getPanelDatosContribuyente().getJtxfEscalera());
			pc.getPanelDatosContribuyente().getJtxfPiso().setDocument(new TamMaximo(Direccion.Campos.PISO.tamano, true, Direccion.Campos.PISO.formato));
			componentes.put("0113:" + Direccion.Campos.PISO.nombre, pc.getPanelDatosContribuyente().getJtxfPiso());
			pc.getPanelDatosContribuyente().getJtxfPuerta().setDocument(new TamMaximo(Direccion.Campos.PUERTA.tamano, true, Direccion.Campos.PUERTA.formato));
			componentes.put("0113:" + Direccion.Campos.PUERTA.nombre, pc.getPanelDatosContribuyente().getJtxfPuerta());
			componentes.put("0113:" + Direccion.Campos.COD_PAIS.nombre, pc.getPanelDatosContribuyente().getJcmbPais());
			componentes.put("0113:" +  Direccion.Campos.COD_PROVINCIA.nombre, pc.getPanelDatosContribuyente().getJcmbProvincia());
			componentes.put("0113:" +  Direccion.Campos.COD_MUNICIPIO.nombre, pc.getPanelDatosContribuyente().getJcmbMunicipio());
			pc.getPanelDatosContribuyente().getJtxfMunicipioExtranjero().setDocument(new TamMaximo(Direccion.Campos.MUNICIPIO_EXTRANJERO.tamano, true, Direccion.Campos.MUNICIPIO_EXTRANJERO.formato));
			componentes.put("0113:" +  Direccion.Campos.MUNICIPIO_EXTRANJERO.nombre, pc.getPanelDatosContribuyente().getJtxfMunicipioExtranjero());
			pc.getPanelDatosContribuyente().getJtxfCodigoZip().setDocument(new TamMaximo(Direccion.Campos.CODIGO_ZIP.tamano, true, Direccion.Campos.CODIGO_ZIP.formato));
			componentes.put("0113:" +  Direccion.Campos.CODIGO_ZIP.nombre, pc.getPanelDatosContribuyente().getJtxfCodigoZip());
			componentes.put("0113:" +  Direccion.Campos.COD_POSTAL.nombre, pc.getPanelDatosContribuyente().getJcmbCodPostal());
			pc.getPanelDatosContribuyente().getJtxfTelefono().setDocument(new TamMaximo(Direccion.Campos.TELEFONO.tamano, true, Direccion.Campos.TELEFONO.formato)); 
			componentes.put("0113:" +  Direccion.Campos.TELEFONO.nombre, pc.getPanelDatosContribuyente().getJtxfTelefono());
			pc.getPanelDatosContribuyente().getJtxfFax().setDocument(new TamMaximo(Direccion.Campos.FAX.tamano, true, Direccion.Campos.FAX.formato));
			componentes.put("0113:" +  Direccion.Campos.FAX.nombre, pc.getPanelDatosContribuyente().getJtxfFax());
			pc.getPanelDatosContribuyente().getJtxfEmail().setDocument(new TamMaximo(Direccion.Campos.EMAIL.tamano, true, Direccion.Campos.EMAIL.formato));
			componentes.put("0113:" +  Direccion.Campos.EMAIL.nombre, pc.getPanelDatosContribuyente().getJtxfEmail());
			// Birth date and accrual date are plain text boxes limited by their Campos constants;
			// no date parsing happens at this stage.
			pc.getPanelDatosContribuyente().getJtxfFechaNacimiento().setDocument(new TamMaximo(DatosPersonales.Campos.FECHA_NACIMIENTO.tamano, true, DatosPersonales.Campos.FECHA_NACIMIENTO.formato));
			componentes.put("0113:" +  DatosPersonales.Campos.FECHA_NACIMIENTO.nombre, pc.getPanelDatosContribuyente().getJtxfFechaNacimiento());
			pc.getPanelDatosContribuyente().getJtxfFechaDevengo().setDocument(new TamMaximo(Contribuyente.Campos.FECHA_DEVENGO.tamano, true, Contribuyente.Campos.FECHA_DEVENGO.formato));
			componentes.put("0113:" +  Contribuyente.Campos.FECHA_DEVENGO.nombre, pc.getPanelDatosContribuyente().getJtxfFechaDevengo());
			// Kinship is a combo; group, bracket and disability degree are text boxes with their
			// own TamMaximo limits.
			componentes.put("0113:" +  Contribuyente.Campos.PARENTESCO.nombre, pc.getPanelDatosContribuyente().getJcmbParentesco());
			pc.getPanelDatosContribuyente().getJtxfGrupo().setDocument(new TamMaximo(Contribuyente.Campos.GRUPO_PARENTESCO.tamano, true, Contribuyente.Campos.GRUPO_PARENTESCO.formato));
			componentes.put("0113:" +  Contribuyente.Campos.GRUPO_PARENTESCO.nombre, pc.getPanelDatosContribuyente().getJtxfGrupo());
			pc.getPanelDatosContribuyente().getJtxfTramo().setDocument(new TamMaximo(Contribuyente.Campos.TRAMO.tamano, true, Contribuyente.Campos.TRAMO.formato));
			componentes.put("0113:" +  Contribuyente.Campos.TRAMO.nombre, pc.getPanelDatosContribuyente().getJtxfTramo());
			// Amount fields use a DocumentoNumerico rather than TamMaximo. The (false, 12, 2,
			// false) arguments match the FormateadorDecimal(12, 2) used when this field is bound,
			// and every amount field in this method uses that same pair.
			pc.getPanelDatosContribuyente().getJtxfPatrimonioPreexistente().setDocument(new DocumentoNumerico(false,12,2,false));	
			componentes.put("0113:" + Contribuyente.Campos.PATRIMONIO_PREEXISTENTE.nombre, pc.getPanelDatosContribuyente().getJtxfPatrimonioPreexistente());
			pc.getPanelDatosContribuyente().getJtxfMinusvalia().setDocument(new TamMaximo(Contribuyente.Campos.GRADO_MINUSVALIA.tamano, true, Contribuyente.Campos.GRADO_MINUSVALIA.formato));
			componentes.put("0113:" + Contribuyente.Campos.GRADO_MINUSVALIA.nombre, pc.getPanelDatosContribuyente().getJtxfMinusvalia());
			// The document panel's keys use their own prefix, so their full keys differ from the
			// contributor entries above. The goods accumulation panel registers the same
			// DatosDocumento names again under the goods prefix.
			componentes.put("3006:" + DatosDocumento.Campos.TIPO_DOCUMENTO.nombre, pc.getPanelDatosDocumento().getJcmbTipo());
			pc.getPanelDatosDocumento().getJtxfAutoridad().setDocument(new TamMaximo(DatosDocumento.Campos.NOTARIO_AUTORIDAD.tamano, true, DatosDocumento.Campos.NOTARIO_AUTORIDAD.formato));
			componentes.put("3006:" + DatosDocumento.Campos.NOTARIO_AUTORIDAD.nombre, pc.getPanelDatosDocumento().getJtxfAutoridad());
			pc.getPanelDatosDocumento().getJtxfProtocolo().setDocument(new TamMaximo(DatosDocumento.Campos.PROTOCOLO.tamano, true, DatosDocumento.Campos.PROTOCOLO.formato));
			componentes.put("3006:" + DatosDocumento.Campos.PROTOCOLO.nombre, pc.getPanelDatosDocumento().getJtxfProtocolo());
			pc.getPanelDatosDocumento().getJtxfReferencia().setDocument(new TamMaximo(DatosDocumento.Campos.REFERENCIA.tamano, true, DatosDocumento.Campos.REFERENCIA.formato));
			componentes.put("3006:" + DatosDocumento.Campos.REFERENCIA.nombre, pc.getPanelDatosDocumento().getJtxfReferencia());
			pc.getPanelDatosDocumento().getJtxfFechaDocumento().setDocument(new TamMaximo(DatosDocumento.Campos.FECHA_DOCUMENTO.tamano, true, DatosDocumento.Campos.FECHA_DOCUMENTO.formato));
			componentes.put("3006:" + DatosDocumento.Campos.FECHA_DOCUMENTO.nombre, pc.getPanelDatosDocumento().getJtxfFechaDocumento());
			// Province, municipality and notary combos are chained: the municipality list depends
			// on the province, and the notary list on date, province and municipality, as
			// setDeclaracion shows.
			componentes.put("3006:" + DatosDocumento.Campos.COD_PROVINCIA.nombre, pc.getPanelDatosDocumento().getJcmbProvincia());
			componentes.put("3006:" + DatosDocumento.Campos.COD_MUNICIPIO.nombre, pc.getPanelDatosDocumento().getJcmbMunicipio());
			componentes.put("3006:" + DatosDocumento.Campos.CODIGO_NOTARIO.nombre, pc.getPanelDatosDocumento().getJcmbNotario());
			
			// Same pattern as the contributor section, under the representative prefix. No
			// birth-date, accrual or kinship fields are registered here.
			PanelRepresentante pr = jframe.getPanelRepresentante();
			pr.getPanelDatosRepresentante().getJtxfNif().setDocument(new TamMaximo(DatosPersonales.Campos.NIF.tamano, true, DatosPersonales.Campos.NIF.formato));
			componentes.put("0110:" + DatosPersonales.Campos.NIF.nombre, pr.getPanelDatosRepresentante().getJtxfNif());
			pr.getPanelDatosRepresentante().getJtxfNombre().setDocument(new TamMaximo(DatosPersonales.Campos.NOMBRE_LONGITUD_LARGA.tamano, true, DatosPersonales.Campos.NOMBRE.formato));
			componentes.put("0110:" + DatosPersonales.Campos.NOMBRE.nombre, pr.getPanelDatosRepresentante().getJtxfNombre());
			componentes.put("0110:" + Direccion.Campos.COD_SIGLA.nombre, pr.getPanelDatosRepresentante().getJcmbTipoVia());
			pr.getPanelDatosRepresentante().getJtxfNombreVia().setDocument(new TamMaximo(Direccion.Campos.NOMBRE_VIA.tamano, true, Direccion.Campos.NOMBRE_VIA.formato));
			componentes.put("0110:" + Direccion.Campos.NOMBRE_VIA.nombre, pr.getPanelDatosRepresentante().getJtxfNombreVia());
			pr.getPanelDatosRepresentante().getJtxfNumero().setDocument(new TamMaximo(Direccion.Campos.NUMERO.tamano, true, Direccion.Campos.NUMERO.formato));
			componentes.put("0110:" + Direccion.Campos.NUMERO.nombre, pr.getPanelDatosRepresentante().getJtxfNumero());
			pr.getPanelDatosRepresentante().getJtxfEscalera().setDocument(new TamMaximo(Direccion.Campos.ESCALERA.tamano, true, Direccion.Campos.ESCALERA.formato));
			componentes.put("0110:" + Direccion.Campos.ESCALERA.nombre, pr.getPanelDatosRepresentante().getJtxfEscalera());
			pr.getPanelDatosRepresentante().getJtxfPiso().setDocument(new TamMaximo(Direccion.Campos.PISO.tamano, true, Direccion.Campos.PISO.formato));
			componentes.put("0110:" + Direccion.Campos.PISO.nombre, pr.getPanelDatosRepresentante().getJtxfPiso());
			pr.getPanelDatosRepresentante().getJtxfPuerta().setDocument(new TamMaximo(Direccion.Campos.PUERTA.tamano, true, Direccion.Campos.PUERTA.formato));
			componentes.put("0110:" + Direccion.Campos.PUERTA.nombre, pr.getPanelDatosRepresentante().getJtxfPuerta());
			componentes.put("0110:" + Direccion.Campos.COD_PAIS.nombre, pr.getPanelDatosRepresentante().getJcmbPais());
			componentes.put("0110:" +  Direccion.Campos.COD_PROVINCIA.nombre, pr.getPanelDatosRepresentante().getJcmbProvincia());
			componentes.put("0110:" +  Direccion.Campos.COD_MUNICIPIO.nombre, pr.getPanelDatosRepresentante().getJcmbMunicipio());
			pr.getPanelDatosRepresentante().getJtxfMunicipioExtranjero().setDocument(new TamMaximo(Direccion.Campos.MUNICIPIO_EXTRANJERO.tamano, true, Direccion.Campos.MUNICIPIO_EXTRANJERO.formato));
			componentes.put("0110:" +  Direccion.Campos.MUNICIPIO_EXTRANJERO.nombre, pr.getPanelDatosRepresentante().getJtxfMunicipioExtranjero());
			componentes.put("0110:" +  Direccion.Campos.COD_POSTAL.nombre, pr.getPanelDatosRepresentante().getJcmbCodPostal());
			pr.getPanelDatosRepresentante().getJtxfCodigoZip().setDocument(new TamMaximo(Direccion.Campos.CODIGO_ZIP.tamano, true, Direccion.Campos.CODIGO_ZIP.formato));
			componentes.put("0110:" +  Direccion.Campos.CODIGO_ZIP.nombre, pr.getPanelDatosRepresentante().getJtxfCodigoZip());
			pr.getPanelDatosRepresentante().getJtxfTelefono().setDocument(new TamMaximo(Direccion.Campos.TELEFONO.tamano, true, Direccion.Campos.TELEFONO.formato));
			componentes.put("0110:" +  Direccion.Campos.TELEFONO.nombre, pr.getPanelDatosRepresentante().getJtxfTelefono());
			pr.getPanelDatosRepresentante().getJtxfFax().setDocument(new TamMaximo(Direccion.Campos.FAX.tamano, true, Direccion.Campos.FAX.formato));
			componentes.put("0110:" +  Direccion.Campos.FAX.nombre, pr.getPanelDatosRepresentante().getJtxfFax());
			pr.getPanelDatosRepresentante().getJtxfEmail().setDocument(new TamMaximo(Direccion.Campos.EMAIL.tamano, true, Direccion.Campos.EMAIL.formato));
			componentes.put("0110:" +  Direccion.Campos.EMAIL.nombre, pr.getPanelDatosRepresentante().getJtxfEmail());

			// Donor section: birth date and disability type are registered, the fax box is not.
			PanelDonante pd = jframe.getPanelDonante();
			pd.getPanelDatosDonante().getJtxfNif().setDocument(new TamMaximo(DatosPersonales.Campos.NIF.tamano, true, DatosPersonales.Campos.NIF.formato));
			componentes.put("0114:" + DatosPersonales.Campos.NIF.nombre, pd.getPanelDatosDonante().getJtxfNif());
			pd.getPanelDatosDonante().getJtxfNombre().setDocument(new TamMaximo(DatosPersonales.Campos.NOMBRE_LONGITUD_LARGA.tamano, true, DatosPersonales.Campos.NOMBRE.formato));
			componentes.put("0114:" + DatosPersonales.Campos.NOMBRE.nombre, pd.getPanelDatosDonante().getJtxfNombre());
			pd.getPanelDatosDonante().getJtxfFechaNacimiento().setDocument(new TamMaximo(DatosPersonales.Campos.FECHA_NACIMIENTO.tamano, true, DatosPersonales.Campos.FECHA_NACIMIENTO.formato));
			componentes.put("0114:" + DatosPersonales.Campos.FECHA_NACIMIENTO.nombre, pd.getPanelDatosDonante().getJtxfFechaNacimiento());
			componentes.put("0114:" + Direccion.Campos.COD_SIGLA.nombre, pd.getPanelDatosDonante().getJcmbTipoVia());
			pd.getPanelDatosDonante().getJtxfNombreVia().setDocument(new TamMaximo(Direccion.Campos.NOMBRE_VIA.tamano, true, Direccion.Campos.NOMBRE_VIA.formato));
			componentes.put("0114:" + Direccion.Campos.NOMBRE_VIA.nombre,  pd.getPanelDatosDonante().getJtxfNombreVia());
			pd.getPanelDatosDonante().getJtxfNumero().setDocument(new TamMaximo(Direccion.Campos.NUMERO.tamano, true, Direccion.Campos.NUMERO.formato));
			componentes.put("0114:" + Direccion.Campos.NUMERO.nombre, pd.getPanelDatosDonante().getJtxfNumero());
			pd.getPanelDatosDonante().getJtxfEscalera().setDocument(new TamMaximo(Direccion.Campos.ESCALERA.tamano, true, Direccion.Campos.ESCALERA.formato));
			componentes.put("0114:" + Direccion.Campos.ESCALERA.nombre,  pd.getPanelDatosDonante().getJtxfEscalera());
			pd.getPanelDatosDonante().getJtxfPiso().setDocument(new TamMaximo(Direccion.Campos.PISO.tamano, true, Direccion.Campos.PISO.formato));
			componentes.put("0114:" + Direccion.Campos.PISO.nombre, pd.getPanelDatosDonante().getJtxfPiso());
			pd.getPanelDatosDonante().getJtxfPuerta().setDocument(new TamMaximo(Direccion.Campos.PUERTA.tamano, true, Direccion.Campos.PUERTA.formato));
			componentes.put("0114:" + Direccion.Campos.PUERTA.nombre, pd.getPanelDatosDonante().getJtxfPuerta());
			componentes.put("0114:" + Direccion.Campos.COD_PAIS.nombre, pd.getPanelDatosDonante().getJcmbPais());
			componentes.put("0114:" +  Direccion.Campos.COD_PROVINCIA.nombre, pd.getPanelDatosDonante().getJcmbProvincia());
			componentes.put("0114:" +  Direccion.Campos.COD_MUNICIPIO.nombre, pd.getPanelDatosDonante().getJcmbMunicipio());
			pd.getPanelDatosDonante().getJtxfMunicipioExtranjero().setDocument(new TamMaximo(Direccion.Campos.MUNICIPIO_EXTRANJERO.tamano, true, Direccion.Campos.MUNICIPIO_EXTRANJERO.formato));
			componentes.put("0114:" +  Direccion.Campos.MUNICIPIO_EXTRANJERO.nombre, pd.getPanelDatosDonante().getJtxfMunicipioExtranjero());
			componentes.put("0114:" +  Direccion.Campos.COD_POSTAL.nombre, pd.getPanelDatosDonante().getJcmbCodPostal());
			pd.getPanelDatosDonante().getJtxfCodigoZip().setDocument(new TamMaximo(Direccion.Campos.CODIGO_ZIP.tamano, true, Direccion.Campos.CODIGO_ZIP.formato));
			componentes.put("0114:" +  Direccion.Campos.CODIGO_ZIP.nombre, pd.getPanelDatosDonante().getJtxfCodigoZip());
			pd.getPanelDatosDonante().getJtxfTelefono().setDocument(new TamMaximo(Direccion.Campos.TELEFONO.tamano, true, Direccion.Campos.TELEFONO.formato)); 
			componentes.put("0114:" +  Direccion.Campos.TELEFONO.nombre, pd.getPanelDatosDonante().getJtxfTelefono());
			pd.getPanelDatosDonante().getJtxfEmail().setDocument(new TamMaximo(Direccion.Campos.EMAIL.tamano, true, Direccion.Campos.EMAIL.formato));
			componentes.put("0114:" +  Direccion.Campos.EMAIL.nombre, pd.getPanelDatosDonante().getJtxfEmail());
			componentes.put("0114:" +  Contribuyente.Campos.TIPO_MINUSVALIA.nombre, pd.getPanelDatosDonante().getJcmbTipoMinusvalia());

			// The goods panels go into the same map, so this call must stay after the map is
			// created above.
			preparaComponentesFormularioBienes(jframe);


			PanelLiquidacion pl = jframe.getPanelLiquidacion();
			// The accrual-date box of the settlement panel is registered under the settlement
			// prefix. In the mapping step it is bound to the same contributor property as the
			// contributor panel's date box.
			pl.getPanelNoSujetaPrescrita().getJtxfFechaDevengo().setDocument(new TamMaximo(Contribuyente.Campos.FECHA_DEVENGO.tamano, true, Contribuyente.Campos.FECHA_DEVENGO.formato));
			componentes.put("3004:" + Contribuyente.Campos.FECHA_DEVENGO.nombre, pl.getPanelNoSujetaPrescrita().getJtxfFechaDevengo());
			// Supplementary and late-filing fields: the receipt number and the dates use
			// TamMaximo, and the paid amount uses the amount document.
			pl.getPanelComplementariaFueraPlazo().getJtxfJustificanteComplementaria().setDocument(new TamMaximo(DatosLiquidacion.Campos.JUSTIFICANTE_COMPLEMENTARIA.tamano, true, DatosLiquidacion.Campos.JUSTIFICANTE_COMPLEMENTARIA.formato));
			componentes.put("3004:" + DatosLiquidacion.Campos.JUSTIFICANTE_COMPLEMENTARIA.nombre, pl.getPanelComplementariaFueraPlazo().getJtxfJustificanteComplementaria());
			pl.getPanelComplementariaFueraPlazo().getJtxfFechaComplementaria().setDocument(new TamMaximo(DatosLiquidacion.Campos.FECHA_COMPLEMENTARIA.tamano, true, DatosLiquidacion.Campos.FECHA_COMPLEMENTARIA.formato));
			componentes.put("3004:" + DatosLiquidacion.Campos.FECHA_COMPLEMENTARIA.nombre, pl.getPanelComplementariaFueraPlazo().getJtxfFechaComplementaria());
			pl.getPanelComplementariaFueraPlazo().getJtxfCuotaComplementaria().setDocument(new DocumentoNumerico(false,12,2,false));
			componentes.put("3004:" + DatosLiquidacion.Campos.CUOTA_INGRESADA_COMPLEMENTARIA.nombre, pl.getPanelComplementariaFueraPlazo().getJtxfCuotaComplementaria());
			pl.getPanelComplementariaFueraPlazo().getJtxfFechaPresentacion().setDocument(new TamMaximo(DatosLiquidacion.Campos.FECHA_PRESENTACION.tamano, true, DatosLiquidacion.Campos.FECHA_PRESENTACION.formato));
			componentes.put("3004:" + DatosLiquidacion.Campos.FECHA_PRESENTACION.nombre, pl.getPanelComplementariaFueraPlazo().getJtxfFechaPresentacion());
			pl.getPanelComplementariaFueraPlazo().getJtxfFechaFinPlazo().setDocument(new TamMaximo(DatosLiquidacion.Campos.FECHA_FIN_PLAZO.tamano, true, DatosLiquidacion.Campos.FECHA_FIN_PLAZO.formato));
			componentes.put("3004:" + DatosLiquidacion.Campos.FECHA_FIN_PLAZO.nombre, pl.getPanelComplementariaFueraPlazo().getJtxfFechaFinPlazo());
			// The amount to pay, surcharge percentage, surcharge, late interest and total all
			// share the (12, 2) amount document.
			pl.getPanelLiquidacionIngresar().getJtxfCuotaAIngresar().setDocument(new DocumentoNumerico(false,12,2,false));
			componentes.put("3004:" + DatosLiquidacion.Campos.CUOTA_A_INGRESAR.nombre, pl.getPanelLiquidacionIngresar().getJtxfCuotaAIngresar());
			pl.getPanelLiquidacionIngresar().getJtxfPorcentajeRecargo().setDocument(new DocumentoNumerico(false,12,2,false));
			componentes.put("3004:" + DatosLiquidacion.Campos.PORCENTAJE_RECARGO.nombre, pl.getPanelLiquidacionIngresar().getJtxfPorcentajeRecargo());
			pl.getPanelLiquidacionIngresar().getJtxfRecargo().setDocument(new DocumentoNumerico(false,12,2,false));
			componentes.put("3004:" + DatosLiquidacion.Campos.RECARGO.nombre, pl.getPanelLiquidacionIngresar().getJtxfRecargo());
			pl.getPanelLiquidacionIngresar().getJtxfInteresesDemora().setDocument(new DocumentoNumerico(false,12,2,false));
			componentes.put("3004:" + DatosLiquidacion.Campos.INTERESES_DEMORA.nombre, pl.getPanelLiquidacionIngresar().getJtxfInteresesDemora());
			pl.getPanelLiquidacionIngresar().getJtxfTotalAIngresar().setDocument(new DocumentoNumerico(false,12,2,false));
			componentes.put("3004:" + DatosLiquidacion.Campos.TOTAL_A_INGRESAR.nombre, pl.getPanelLiquidacionIngresar().getJtxfTotalAIngresar());
			pl.getPanelResultadoIngreso().getJtxfIngreso().setDocument(new DocumentoNumerico(false,12,2,false));
			componentes.put("3004:" + DatosLiquidacion.Campos.IMPORTE_INGRESO.nombre, pl.getPanelResultadoIngreso().getJtxfIngreso());
			// Payment-form combo; setDeclaracion loads its item list later from the payment
			// amount.
			componentes.put("3004:" + DatosLiquidacion.Campos.FORMA_PAGO.nombre, pl.getPanelResultadoIngreso().getJcmbFormaPago());
			// The IBAN is entered in six boxes. Each is limited by its own CODIGO_IBAN_GRUPO
			// constant and bound to its own property of the Iban bean.
			pl.getPanelResultadoIngreso().getJtxfIbanIngreso01().setDocument(new TamMaximo(Iban.Campos.CODIGO_IBAN_GRUPO_1.tamano, true, Iban.Campos.CODIGO_IBAN_GRUPO_1.formato));
			componentes.put("3004:" + Iban.Campos.CODIGO_IBAN_GRUPO_1.nombre, pl.getPanelResultadoIngreso().getJtxfIbanIngreso01());
			pl.getPanelResultadoIngreso().getJtxfIbanIngreso02().setDocument(new TamMaximo(Iban.Campos.CODIGO_IBAN_GRUPO_2.tamano, true, Iban.Campos.CODIGO_IBAN_GRUPO_2.formato));
			componentes.put("3004:" + Iban.Campos.CODIGO_IBAN_GRUPO_2.nombre, pl.getPanelResultadoIngreso().getJtxfIbanIngreso02());
			pl.getPanelResultadoIngreso().getJtxfIbanIngreso03().setDocument(new TamMaximo(Iban.Campos.CODIGO_IBAN_GRUPO_3.tamano, true, Iban.Campos.CODIGO_IBAN_GRUPO_3.formato));
			componentes.put("3004:" + Iban.Campos.CODIGO_IBAN_GRUPO_3.nombre, pl.getPanelResultadoIngreso().getJtxfIbanIngreso03());
			pl.getPanelResultadoIngreso().getJtxfIbanIngreso04().setDocument(new TamMaximo(Iban.Campos.CODIGO_IBAN_GRUPO_4.tamano, true, Iban.Campos.CODIGO_IBAN_GRUPO_4.formato));
			componentes.put("3004:" + Iban.Campos.CODIGO_IBAN_GRUPO_4.nombre, pl.getPanelResultadoIngreso().getJtxfIbanIngreso04());
			pl.getPanelResultadoIngreso().getJtxfIbanIngreso05().setDocument(new TamMaximo(Iban.Campos.CODIGO_IBAN_GRUPO_5.tamano, true, Iban.Campos.CODIGO_IBAN_GRUPO_5.formato));
			componentes.put("3004:" + Iban.Campos.CODIGO_IBAN_GRUPO_5.nombre, pl.getPanelResultadoIngreso().getJtxfIbanIngreso05());
			pl.getPanelResultadoIngreso().getJtxfIbanIngreso06().setDocument(new TamMaximo(Iban.Campos.CODIGO_IBAN_GRUPO_6.tamano, true, Iban.Campos.CODIGO_IBAN_GRUPO_6.formato));
			componentes.put("3004:" + Iban.Campos.CODIGO_IBAN_GRUPO_6.nombre, pl.getPanelResultadoIngreso().getJtxfIbanIngreso06());
		}


	/**
	 * Fills the map of form components for the goods panels, setting document
	 * limits and registering each field under its key.
	 */
	protected void preparaComponentesFormularioBienes(JFrameModelo651 jframe) {
		// Every goods panel registers under this one prefix, and several panels register the same
		// field names, so the HashMap keeps, for each name, the component put last. Tracing the
		// puts: TIPO_BIEN, TITULARIDAD_DONANTE, GANANCIAL, DERECHO_DONADO, DESCRIPCION_BIEN,
		// REFERENCIA_CATASTRAL and VALOR_DECLARADO_DONACION end on the accumulation panel.
		// VALOR_TOTAL and PORCENTAJE_DONADO end on the other-goods panel, VALOR_CATASTRAL on the
		// outside-Canarias panel, and SUPERFICIE on the rustic panel.
		final String BIENES = "3000:";
		PanelBienes pb = jframe.getPanelBienes();
		
		// Bienes inmuebles urbanos grupo A
		PanelBienInmuebleUrbano pbiu = (PanelBienInmuebleUrbano)pb.getPanelEdicionBienes().getPanelDatosBienSegunGrupoBien(Bien.GrupoBien.A);
		
		// Urban panel: type, donor ownership and marital-status combos, then street address fields
		// limited by Direccion.Campos constants.
		componentes.put(BIENES + Bien.Campos.TIPO_BIEN.nombre, pbiu.getJcmbTipoBien());
		componentes.put(BIENES + Bien.Campos.TITULARIDAD_DONANTE.nombre, pbiu.getJcmbTitularidadDonante());
		componentes.put(BIENES + Bien.Campos.GANANCIAL.nombre, pbiu.getJcmbGanancial());
		componentes.put(BIENES + Direccion.Campos.COD_SIGLA.nombre, pbiu.getJcmbTipoVia());
		pbiu.getJtxfNombreVia().setDocument(new TamMaximo(Direccion.Campos.NOMBRE_VIA.tamano, true, Direccion.Campos.NOMBRE_VIA.formato));
		componentes.put(BIENES + Direccion.Campos.NOMBRE_VIA.nombre, pbiu.getJtxfNombreVia());
		pbiu.getJtxfNumero().setDocument(new TamMaximo(Direccion.Campos.NUMERO.tamano, true, Direccion.Campos.NUMERO.formato));
		componentes.put(BIENES + Direccion.Campos.NUMERO.nombre, pbiu.getJtxfNumero());
		pbiu.getJtxfEscalera().setDocument(new TamMaximo(Direccion.Campos.ESCALERA.tamano, true, Direccion.Campos.ESCALERA.formato));
		componentes.put(BIENES+Direccion.Campos.ESCALERA.nombre, pbiu.getJtxfEscalera()); 
		pbiu.getJtxfPiso().setDocument(new TamMaximo(Direccion.Campos.PISO.tamano, true, Direccion.Campos.PISO.formato));
		componentes.put(BIENES+Direccion.Campos.PISO.nombre, pbiu.getJtxfPiso());
		pbiu.getJtxfPuerta().setDocument(new TamMaximo(Direccion.Campos.PUERTA.tamano, true, Direccion.Campos.PUERTA.formato));
		componentes.put(BIENES+Direccion.Campos.PUERTA.nombre, pbiu.getJtxfPuerta()); 
		componentes.put(BIENES+Direccion.Campos.COD_PROVINCIA.nombre, pbiu.getJcmbProvincia()); 
		componentes.put(BIENES+Direccion.Campos.COD_MUNICIPIO.nombre, pbiu.getJcmbMunicipio());  
		componentes.put(BIENES+Direccion.Campos.COD_POSTAL.nombre, pbiu.getJcmbCodPostal()); 
		// In the urban and rustic panels the foreign-municipality box is limited and keyed by
		// DESC_MUNICIPIO, while the outside-Canarias panel uses MUNICIPIO_EXTRANJERO. The mapping
		// step binds all three boxes to the MUNICIPIO_EXTRANJERO property.
		pbiu.getJtxfMunicipioExtranjero().setDocument(new TamMaximo(Direccion.Campos.DESC_MUNICIPIO.tamano, true, Direccion.Campos.DESC_MUNICIPIO.formato));
		componentes.put(BIENES+Direccion.Campos.DESC_MUNICIPIO.nombre, pbiu.getJtxfMunicipioExtranjero()); 
		// The urban surface uses the (12, 2) amount document, while the rustic surface below uses
		// (10, 4). Each matches the surface formatter it is bound with in
		// mapearBienesAlFormulario.
		pbiu.getJtxfSuperficie().setDocument(new DocumentoNumerico(false,12,2,false));
		componentes.put(BIENES+Inmueble.Campos.SUPERFICIE.nombre,pbiu.getJtxfSuperficie());
		pbiu.getJtxfReferenciaCatastral().setDocument(new TamMaximo(Bien.Campos.REFERENCIA_CATASTRAL.tamano, true, Bien.Campos.REFERENCIA_CATASTRAL.formato));
		componentes.put(BIENES+Bien.Campos.REFERENCIA_CATASTRAL.nombre,pbiu.getJtxfReferenciaCatastral());

		pbiu.getJtxfValorCatastral().setDocument(new DocumentoNumerico(false,12,2,false));
		componentes.put(BIENES+Bien.Campos.VALOR_CATASTRAL.nombre,pbiu.getJtxfValorCatastral());
		pbiu.getJtxfValorTotal().setDocument(new DocumentoNumerico(false,12,2,false));
		componentes.put(BIENES+Bien.Campos.VALOR_TOTAL.nombre,pbiu.getJtxfValorTotal());
		componentes.put(BIENES+Bien.Campos.DERECHO_DONADO.nombre,pbiu.getJcmbDerecho());
		// Percentage boxes use (3, 4), paired with the FormateadorDecimal(3, 4) named
		// formatPorcentaje in the binding step.
		pbiu.getJtxfPorcentajeDonado().setDocument(new DocumentoNumerico(false,3,4,false));
		componentes.put(BIENES+Bien.Campos.PORCENTAJE_DONADO.nombre,pbiu.getJtxfPorcentajeDonado());
		pbiu.getJtxfValorDeclaradoDonacion().setDocument(new DocumentoNumerico(false,12,2,false));
		componentes.put(BIENES+Bien.Campos.VALOR_DECLARADO_DONACION.nombre,pbiu.getJtxfValorDeclaradoDonacion());

		// Bienes inmuebles no urbanos grupo B
		PanelBienInmuebleRustico pbir = (PanelBienInmuebleRustico)pb.getPanelEdicionBienes().getPanelDatosBienSegunGrupoBien(Bien.GrupoBien.B);

		// Rustic panel: no street fields. Polígono, parcela and place name take their place, each
		// limited by its Inmueble.Campos constant.
		componentes.put(BIENES+Bien.Campos.TIPO_BIEN.nombre, pbir.getJcmbTipoBien()); 
		componentes.put(BIENES+Bien.Campos.TITULARIDAD_DONANTE.nombre, pbir.getJcmbTitularidadDonante());
		componentes.put(BIENES+Bien.Campos.GANANCIAL.nombre, pbir.getJcmbGanancial());
		pbir.getJtxfPoligono().setDocument(new TamMaximo(Inmueble.Campos.POLIGONO.tamano, true, Inmueble.Campos.POLIGONO.formato));
		componentes.put(BIENES+Inmueble.Campos.POLIGONO.nombre, pbir.getJtxfPoligono()); 
		pbir.getJtxfParcela().setDocument(new TamMaximo(Inmueble.Campos.PARCELA.tamano, true, Inmueble.Campos.PARCELA.formato));
		componentes.put(BIENES+Inmueble.Campos.PARCELA.nombre, pbir.getJtxfParcela()); 
		pbir.getJtxfNombreParaje().setDocument(new TamMaximo(Inmueble.Campos.NOMBRE_PARAJE.tamano, true, Inmueble.Campos.NOMBRE_PARAJE.formato));
		componentes.put(BIENES+Inmueble.Campos.NOMBRE_PARAJE.nombre, pbir.getJtxfNombreParaje()); 
		componentes.put(BIENES+Direccion.Campos.COD_PROVINCIA.nombre, pbir.getJcmbProvincia()); 
		componentes.put(BIENES+Direccion.Campos.COD_MUNICIPIO.nombre, pbir.getJcmbMunicipio());  
		componentes.put(BIENES+Direccion.Campos.COD_POSTAL.nombre, pbir.getJcmbCodPostal()); 
		pbir.getJtxfMunicipioExtranjero().setDocument(new TamMaximo(Direccion.Campos.DESC_MUNICIPIO.tamano, true, Direccion.Campos.DESC_MUNICIPIO.formato));
		componentes.put(BIENES+Direccion.Campos.DESC_MUNICIPIO.nombre, pbir.getJtxfMunicipioExtranjero()); 
		// The (10, 4) document on the rustic surface is the only use of that pair in this method.
		pbir.getJtxfSuperficie().setDocument(new DocumentoNumerico(false,10,4,false));
		componentes.put(BIENES+Inmueble.Campos.SUPERFICIE.nombre,pbir.getJtxfSuperficie());
		pbir.getJtxfReferenciaCatastral().setDocument(new TamMaximo(Bien.Campos.REFERENCIA_CATASTRAL.tamano, true, Bien.Campos.REFERENCIA_CATASTRAL.formato));
		componentes.put(BIENES+Bien.Campos.REFERENCIA_CATASTRAL.nombre,pbir.getJtxfReferenciaCatastral());
		pbir.getJtxfValorCatastral().setDocument(new DocumentoNumerico(false,12,2,false));
		componentes.put(BIENES+Bien.Campos.VALOR_CATASTRAL.nombre,pbir.getJtxfValorCatastral());
		componentes.put(BIENES+Bien.Campos.DERECHO_DONADO.nombre,pbir.getJcmbDerecho());
		pbir.getJtxfValorTotal().setDocument(new DocumentoNumerico(false,12,2,false));
		componentes.put(BIENES+Bien.Campos.VALOR_TOTAL.nombre,pbir.getJtxfValorTotal());
		pbir.getJtxfPorcentajeDonado().setDocument(new DocumentoNumerico(false,3,4,false));
		componentes.put(BIENES+Bien.Campos.PORCENTAJE_DONADO.nombre,pbir.getJtxfPorcentajeDonado());
		pbir.getJtxfValorDeclaradoDonacion().setDocument(new DocumentoNumerico(false,12,2,false));
		componentes.put(BIENES+Bien.Campos.VALOR_DECLARADO_DONACION.nombre,pbir.getJtxfValorDeclaradoDonacion());

		// Bienes inmuebles fuera de canarias grupo HU
		PanelBienInmuebleFueraCanarias pbfc = (PanelBienInmuebleFueraCanarias)pb.getPanelEdicionBienes().getPanelDatosBienSegunGrupoBien(Bien.GrupoBien.HU);

		// The outside-Canarias type combo is registered under the DESCRIPCION_BIEN key, not
		// TIPO_BIEN, although the mapping step binds it to the TIPO_BIEN property.
		componentes.put(BIENES+Bien.Campos.DESCRIPCION_BIEN.nombre, pbfc.getJcmbTipoBien());
		componentes.put(BIENES+Bien.Campos.TITULARIDAD_DONANTE.nombre, pbfc.getJcmbTitularidadDonante());
		componentes.put(BIENES+Bien.Campos.GANANCIAL.nombre, pbfc.getJcmbGanancial());
		// Among the goods panels, only this one registers a country combo.
		componentes.put(BIENES+Direccion.Campos.COD_PAIS.nombre, pbfc.getJcmbPais());
		componentes.put(BIENES+Direccion.Campos.COD_PROVINCIA.nombre, pbfc.getJcmbProvincia()); 
		componentes.put(BIENES+Direccion.Campos.COD_MUNICIPIO.nombre, pbfc.getJcmbMunicipio());  
		pbfc.getJtxfMunicipioExtranjero().setDocument(new TamMaximo(Direccion.Campos.MUNICIPIO_EXTRANJERO.tamano, true, Direccion.Campos.MUNICIPIO_EXTRANJERO.formato));
		componentes.put(BIENES+Direccion.Campos.MUNICIPIO_EXTRANJERO.nombre, pbfc.getJtxfMunicipioExtranjero()); 
		pbfc.getJtxfReferenciaCatastral().setDocument(new TamMaximo(Bien.Campos.REFERENCIA_CATASTRAL.tamano, true, Bien.Campos.REFERENCIA_CATASTRAL.formato));
		componentes.put(BIENES+Bien.Campos.REFERENCIA_CATASTRAL.nombre,pbfc.getJtxfReferenciaCatastral());
		pbfc.getJtxfValorCatastral().setDocument(new DocumentoNumerico(false,12,2,false));
		componentes.put(BIENES+Bien.Campos.VALOR_CATASTRAL.nombre,pbfc.getJtxfValorCatastral());
		componentes.put(BIENES+Bien.Campos.DERECHO_DONADO.nombre,pbfc.getJcmbDerecho());
		pbfc.getJtxfValorTotal().setDocument(new DocumentoNumerico(false,12,2,false));
		componentes.put(BIENES+Bien.Campos.VALOR_TOTAL.nombre,pbfc.getJtxfValorTotal());
		pbfc.getJtxfPorcentajeDonado().setDocument(new DocumentoNumerico(false,3,4,false));
		componentes.put(BIENES+Bien.Campos.PORCENTAJE_DONADO.nombre,pbfc.getJtxfPorcentajeDonado());
		pbfc.getJtxfValorDeclaradoDonacion().setDocument(new DocumentoNumerico(false,12,2,false));
		componentes.put(BIENES+Bien.Campos.VALOR_DECLARADO_DONACION.nombre,pbfc.getJtxfValorDeclaradoDonacion());

		// Valores representativos de la participación en los fondos propios de una entidad
		PanelValoresRepresentativosParticipacionFondosPropiosEntidad pbvf = pb.getPanelEdicionBienes().getPanelValoresRepresentativosParticipacionFondosPropiosEntidad();

		// The securities panel comes from its own getter, with no group lookup or cast. It adds
		// the number of titles, issuer NIF and name, depository and quoted value, each limited by
		// a TitulosDeudaAccionesParticipaciones constant.
		componentes.put(BIENES+Bien.Campos.TIPO_BIEN.nombre, pbvf.getJcmbTipoBien()); 
		componentes.put(BIENES+Bien.Campos.GANANCIAL.nombre, pbvf.getJcmbGanancial());
		componentes.put(BIENES+Bien.Campos.TITULARIDAD_DONANTE.nombre, pbvf.getJcmbTitularidadDonante());
		pbvf.getJtxfDescripcion().setDocument(new TamMaximo(Bien.Campos.DESCRIPCION_BIEN.tamano, true, Bien.Campos.DESCRIPCION_BIEN.formato));
		componentes.put(BIENES+Bien.Campos.DESCRIPCION_BIEN.nombre, pbvf.getJtxfDescripcion());
		pbvf.getJtxfNumeroTitulos().setDocument(new TamMaximo(TitulosDeudaAccionesParticipaciones.Campos.NUMERO_TITULOS.tamano, true, TitulosDeudaAccionesParticipaciones.Campos.NUMERO_TITULOS.formato));
		componentes.put(BIENES+TitulosDeudaAccionesParticipaciones.Campos.NUMERO_TITULOS.nombre, pbvf.getJtxfNumeroTitulos()); 
		pbvf.getJtxfNifEmisor().setDocument(new TamMaximo(TitulosDeudaAccionesParticipaciones.Campos.NIF_EMISOR.tamano, true, TitulosDeudaAccionesParticipaciones.Campos.NIF_EMISOR.formato));
		componentes.put(BIENES+TitulosDeudaAccionesParticipaciones.Campos.NIF_EMISOR.nombre, pbvf.getJtxfNifEmisor()); 
		pbvf.getJtxfRazonSocialEmisor().setDocument(new TamMaximo(TitulosDeudaAccionesParticipaciones.Campos.RAZON_SOCIAL_EMISOR.tamano, true, TitulosDeudaAccionesParticipaciones.Campos.RAZON_SOCIAL_EMISOR.formato));
		componentes.put(BIENES+TitulosDeudaAccionesParticipaciones.Campos.RAZON_SOCIAL_EMISOR.nombre, pbvf.getJtxfRazonSocialEmisor());
		pbvf.getJtxfEntidadDepositaria().setDocument(new TamMaximo(TitulosDeudaAccionesParticipaciones.Campos.ENTIDAD_DEPOSITARIA.tamano, true, TitulosDeudaAccionesParticipaciones.Campos.ENTIDAD_DEPOSITARIA.formato));
		componentes.put(BIENES+TitulosDeudaAccionesParticipaciones.Campos.ENTIDAD_DEPOSITARIA.nombre, pbvf.getJtxfEntidadDepositaria());
		pbvf.getJtxfValorCotizacion().setDocument(new DocumentoNumerico(false,12,2,false));
		componentes.put(BIENES+TitulosDeudaAccionesParticipaciones.Campos.VALOR_COTIZACION.nombre,pbvf.getJtxfValorCotizacion());
		componentes.put(BIENES+Bien.Campos.DERECHO_DONADO.nombre,pbvf.getJcmbDerecho());
		pbvf.getJtxfValorTotal().setDocument(new DocumentoNumerico(false,12,2,false));
		componentes.put(BIENES+Bien.Campos.VALOR_TOTAL.nombre,pbvf.getJtxfValorTotal());
		pbvf.getJtxfPorcentajeDonado().setDocument(new DocumentoNumerico(false,3,4,false));
		componentes.put(BIENES+Bien.Campos.PORCENTAJE_DONADO.nombre,pbvf.getJtxfPorcentajeDonado());
		pbvf.getJtxfValorDeclaradoDonacion().setDocument(new DocumentoNumerico(false,12,2,false));
		componentes.put(BIENES+Bien.Campos.VALOR_DECLARADO_DONACION.nombre,pbvf.getJtxfValorDeclaradoDonacion());


		// Otros bienes y derechos grupo D
		PanelOtrosBienes pob = (PanelOtrosBienes)pb.getPanelEdicionBienes().getPanelDatosBienSegunGrupoBien(Bien.GrupoBien.D);

		// The other-goods panel also registers the subtype combo, whose list depends on the chosen
		// type and is loaded in setBien.
		componentes.put(BIENES+Bien.Campos.TIPO_BIEN.nombre, pob.getJcmbTipoBien());
		componentes.put(BIENES+Bien.Campos.SUBTIPO_BIEN.nombre, pob.getJcmbSubtipo());
		componentes.put(BIENES+Bien.Campos.TITULARIDAD_DONANTE.nombre, pob.getJcmbTitularidadDonante());
		componentes.put(BIENES+Bien.Campos.GANANCIAL.nombre, pob.getJcmbGanancial());
		pob.getJtxfDescripcion().setDocument(new TamMaximo(Bien.Campos.DESCRIPCION_BIEN.tamano, true, Bien.Campos.DESCRIPCION_BIEN.formato));
		componentes.put(BIENES+Bien.Campos.DESCRIPCION_BIEN.nombre, pob.getJtxfDescripcion());
		componentes.put(BIENES+Bien.Campos.DERECHO_DONADO.nombre,pob.getJcmbDerecho());
		pob.getJtxfValorTotal().setDocument(new DocumentoNumerico(false,12,2,false));
		componentes.put(BIENES+Bien.Campos.VALOR_TOTAL.nombre,pob.getJtxfValorTotal());
		pob.getJtxfPorcentajeDonado().setDocument(new DocumentoNumerico(false,3,4,false));
		componentes.put(BIENES+Bien.Campos.PORCENTAJE_DONADO.nombre,pob.getJtxfPorcentajeDonado());
		pob.getJtxfValorDeclaradoDonacion().setDocument(new DocumentoNumerico(false,12,2,false));
		componentes.put(BIENES+Bien.Campos.VALOR_DECLARADO_DONACION.nombre,pob.getJtxfValorDeclaradoDonacion());


		//Acumulación de donaciones grupo G
		PanelAcumulacionDonaciones pacd = (PanelAcumulacionDonaciones)pb.getPanelEdicionBienes().getPanelDatosBienSegunGrupoBien(Bien.GrupoBien.G);

		// Accumulation panel: its components are put last for the shared names, so lookups of
		// those keys return this panel's components.
		componentes.put(BIENES+Bien.Campos.TIPO_BIEN.nombre, pacd.getJcmbTipoBien());
		componentes.put(BIENES+Bien.Campos.TITULARIDAD_DONANTE.nombre, pacd.getJcmbTitularidadDonante());
		componentes.put(BIENES+Bien.Campos.GANANCIAL.nombre, pacd.getJcmbGanancial());
		pacd.getJtxfDescripcionBien().setDocument(new TamMaximo(Bien.Campos.DESCRIPCION_BIEN.tamano, true, Bien.Campos.DESCRIPCION_BIEN.formato));
		componentes.put(BIENES+Bien.Campos.DESCRIPCION_BIEN.nombre, pacd.getJtxfDescripcionBien());
		pacd.getJtxfReferenciaCatastral().setDocument(new TamMaximo(Bien.Campos.REFERENCIA_CATASTRAL.tamano, true, Bien.Campos.REFERENCIA_CATASTRAL.formato));
		componentes.put(BIENES+Bien.Campos.REFERENCIA_CATASTRAL.nombre,pacd.getJtxfReferenciaCatastral());
		
		componentes.put(BIENES+Bien.Campos.DERECHO_DONADO.nombre,pacd.getJcmbDerecho());
		pacd.getJtxfValorComprobado().setDocument(new DocumentoNumerico(false,12,2,false));
		// The checked-value box is keyed VALOR_DECLARADO_DONACION and bound to that same property,
		// so it shares the Bien's declared value with the other panels.
		componentes.put(BIENES+Bien.Campos.VALOR_DECLARADO_DONACION.nombre,pacd.getJtxfValorComprobado());

		// The deed sub-panel repeats the fields of the contributor's document panel, under the
		// goods prefix.
		componentes.put(BIENES+DatosDocumento.Campos.TIPO_DOCUMENTO.nombre, pacd.getPanelDatosEscritura().getJcmbTipo());
		pacd.getPanelDatosEscritura().getJtxfAutoridad().setDocument(new TamMaximo(DatosDocumento.Campos.NOTARIO_AUTORIDAD.tamano, true, DatosDocumento.Campos.NOTARIO_AUTORIDAD.formato));   
		componentes.put(BIENES+DatosDocumento.Campos.NOTARIO_AUTORIDAD.nombre, pacd.getPanelDatosEscritura().getJtxfAutoridad()); 
		pacd.getPanelDatosEscritura().getJtxfProtocolo().setDocument(new TamMaximo(DatosDocumento.Campos.PROTOCOLO.tamano, true, DatosDocumento.Campos.PROTOCOLO.formato));   
		componentes.put(BIENES+DatosDocumento.Campos.PROTOCOLO.nombre, pacd.getPanelDatosEscritura().getJtxfProtocolo()); 
		pacd.getPanelDatosEscritura().getJtxfReferencia().setDocument(new TamMaximo(DatosDocumento.Campos.REFERENCIA.tamano, true, DatosDocumento.Campos.REFERENCIA.formato));
		componentes.put(BIENES+DatosDocumento.Campos.REFERENCIA.nombre, pacd.getPanelDatosEscritura().getJtxfReferencia());
		pacd.getPanelDatosEscritura().getJtxfFechaDocumento().setDocument(new TamMaximo(DatosDocumento.Campos.FECHA_DOCUMENTO.tamano, true, DatosDocumento.Campos.FECHA_DOCUMENTO.formato)); 
		componentes.put(BIENES+DatosDocumento.Campos.FECHA_DOCUMENTO.nombre, pacd.getPanelDatosEscritura().getJtxfFechaDocumento());
		componentes.put(BIENES+DatosDocumento.Campos.COD_PROVINCIA.nombre, pacd.getPanelDatosEscritura().getJcmbProvincia());
		componentes.put(BIENES+DatosDocumento.Campos.COD_MUNICIPIO.nombre, pacd.getPanelDatosEscritura().getJcmbMunicipio());
		componentes.put(BIENES+DatosDocumento.Campos.CODIGO_NOTARIO.nombre, pacd.getPanelDatosEscritura().getJcmbNotario());

		// Fields common to every goods item: the group selector and the usufruct data, limited by
		// DatosUsufructo constants.
		componentes.put(BIENES + Bien.Campos.GRUPO_BIEN.nombre, pb.getPanelEdicionBienes().getJcmbGrupoBienes());
		componentes.put(BIENES + DatosUsufructo.Campos.CLASE_USUFRUCTO.nombre, pb.getPanelEdicionBienes().getPanelDatosUsufructo().getJcmbClaseUsufructo());
		pb.getPanelEdicionBienes().getPanelDatosUsufructo().getJtxfDuracionUsufructo().setDocument(new TamMaximo(DatosUsufructo.Campos.DURACION_USUFRUCTO.tamano, true, DatosUsufructo.Campos.DURACION_USUFRUCTO.formato));
		componentes.put(BIENES + DatosUsufructo.Campos.DURACION_USUFRUCTO.nombre, pb.getPanelEdicionBienes().getPanelDatosUsufructo().getJtxfDuracionUsufructo());
		pb.getPanelEdicionBienes().getPanelDatosUsufructo().getJtxfFechaNacimiento().setDocument(new TamMaximo(DatosUsufructo.Campos.FECHA_NACIMIENTO_USUFRUCTUARIO.tamano, true, DatosUsufructo.Campos.FECHA_NACIMIENTO_USUFRUCTUARIO.formato));
		componentes.put(BIENES + DatosUsufructo.Campos.FECHA_NACIMIENTO_USUFRUCTUARIO.nombre, pb.getPanelEdicionBienes().getPanelDatosUsufructo().getJtxfFechaNacimiento());
		pb.getPanelEdicionBienes().getPanelDatosUsufructo().getJtxfComputoUsufructo().setDocument(new TamMaximo(DatosUsufructo.Campos.COMPUTO_USUFRUCTO.tamano, true, DatosUsufructo.Campos.COMPUTO_USUFRUCTO.formato));
		componentes.put(BIENES + DatosUsufructo.Campos.COMPUTO_USUFRUCTO.nombre, pb.getPanelEdicionBienes().getPanelDatosUsufructo().getJtxfComputoUsufructo());
		pb.getPanelEdicionBienes().getPanelDatosUsufructo().getJtxfComputoDerechoUsoHabitacion().setDocument(new TamMaximo(DatosUsufructo.Campos.COMPUTO_DERECHO_USO_HABITACION.tamano, true, DatosUsufructo.Campos.COMPUTO_DERECHO_USO_HABITACION.formato));
		componentes.put(BIENES + DatosUsufructo.Campos.COMPUTO_DERECHO_USO_HABITACION.nombre, pb.getPanelEdicionBienes().getPanelDatosUsufructo().getJtxfComputoDerechoUsoHabitacion());

		// Cargas
		componentes.put("3001:" + Carga.Campos.TIPO_CARGA.nombre, pb.getPanelEdicionBienes().getPanelCargas());
		// Charges use their own prefix. The entry just above maps the TIPO_CARGA key to the whole
		// charges panel rather than to a combo. The charge percentage takes (3, 4) and the charge
		// values take (12, 2).
		pb.getPanelEdicionBienes().getPanelCargas().getJtxfDescripcion().setDocument(new TamMaximo(Carga.Campos.DESCRIPCION_CARGA.tamano, true, Carga.Campos.DESCRIPCION_CARGA.formato));
		componentes.put("3001:" + Carga.Campos.DESCRIPCION_CARGA.nombre, pb.getPanelEdicionBienes().getPanelCargas().getJtxfDescripcion());
		pb.getPanelEdicionBienes().getPanelCargas().getJtxfValorTotal().setDocument(new DocumentoNumerico(false,12,2,false));
		componentes.put("3001:" + Carga.Campos.VALOR_TOTAL_CARGA.nombre, pb.getPanelEdicionBienes().getPanelCargas().getJtxfValorTotal());
		pb.getPanelEdicionBienes().getPanelCargas().getJtxfPorcentaje().setDocument(new DocumentoNumerico(false,3,4,false));
		componentes.put("3001:" + Carga.Campos.PORCENTAJE_CARGA.nombre, pb.getPanelEdicionBienes().getPanelCargas().getJtxfPorcentaje());
		pb.getPanelEdicionBienes().getPanelCargas().getJtxfValorParticipacion().setDocument(new DocumentoNumerico(false,12,2,false));
		componentes.put("3001:" + Carga.Campos.VALOR_PARTICIPACION_CARGA.nombre, pb.getPanelEdicionBienes().getPanelCargas().getJtxfValorParticipacion());

		// Reduccion 
		componentes.put(BIENES + Reduccion.Campos.CONCEPTO_REDUCCION.nombre, pb.getPanelEdicionBienes().getPanelReduccion().getJcmbConceptoReduccion());
		// Both reduction boxes use the (12, 2) document, the percentage included, matching the
		// (12, 2) formatter the percentage is bound with.
		pb.getPanelEdicionBienes().getPanelReduccion().getJtxfBaseCalculo().setDocument(new DocumentoNumerico(false,12,2,false));
		componentes.put(BIENES + Reduccion.Campos.BASE_REDUCCION.nombre, pb.getPanelEdicionBienes().getPanelReduccion().getJtxfBaseCalculo());
		pb.getPanelEdicionBienes().getPanelReduccion().getJtxfPorcentaje().setDocument(new DocumentoNumerico(false,12,2,false));
		componentes.put(BIENES + Reduccion.Campos.PORCENTAJE_REDUCCION.nombre, pb.getPanelEdicionBienes().getPanelReduccion().getJtxfPorcentaje());
		componentes.put(BIENES + Reduccion.Campos.SUBCONCEPTO_REDUCCION.nombre, pb.getPanelEdicionBienes().getPanelReduccion().getJcmbSubconceptoReduccion());

		// Panel Exenta
		componentes.put(BIENES + Exencion.Campos.TIPO_EXENCION.nombre, pb.getPanelEdicionBienes().getPanelExencion().getJcmbTipo());
		// Exemption base amount; the type registered just above is a combo, so it gets no
		// document.
		pb.getPanelEdicionBienes().getPanelExencion().getJtxfBaseExencion().setDocument(new DocumentoNumerico(false,12,2,false));
		componentes.put(BIENES + Exencion.Campos.BASE_EXENCION.nombre, pb.getPanelEdicionBienes().getPanelExencion().getJtxfBaseExencion());

		// Panel Doble imposición
		pb.getPanelEdicionBienes().getPanelDobleImposicion().getJtxfImpuestoExtranjero().setDocument(new DocumentoNumerico(false, 12,2,false));
		// Foreign tax paid is a property of the Bien itself rather than of a sub-object.
		componentes.put(BIENES + Bien.Campos.IMPUESTO_SATISFECHO_EXTRANJERO.nombre, pb.getPanelEdicionBienes().getPanelDobleImposicion().getJtxfImpuestoExtranjero());

	}
	

    /**
     * Mapeando los elementos de JTextField, JComboBox, JCheck... a surrogate (PresentationModel)
     * @param jframe Frame a mapear
     */
    @SuppressWarnings("unchecked")
    protected void mapearObjetosAlFormulario(JFrameModelo651 jframe) throws FileNotFoundException, ModeloComunException {
        // With JGoodies Bindings.bind, true makes a text field write to the model when it loses
        // focus. The two-argument bind calls in this file (exercise year, settlement accrual date,
        // other-goods description) write on every edit instead.
        boolean commitOnFocusLost = true;

        // One formatter shared by all amount bindings of this method.
        // ConverterFactory.createStringConverter uses it to turn model values into text and typed
        // text back into values.
        Format format = new FormateadorDecimal(12,2);
        
// Mapeando panel contribuyente*****************************************************************
        PanelContribuyente pc = jframe.getPanelContribuyente(); // alias para panel superior a mapear

        // Adapters whose list never changes are created and not kept; only the dependent combos
        // are assigned to fields for later setItems calls.
        new ComboBoxAdapter(moduloPA651Impl.leerItems(Items651.ITEM_ADMINISTRACIONES_SUCESIONES), pc.getPanelCabecera().getPanelAdministracion().getJcmbAdministracion(), modeloDeclaracion.getModel(Declaracion.Campos.COD_ADMINISTRACION.nombre));

        // Bound without the flag, so the year reaches the declaration on each change rather than
        // on focus loss.
        Bindings.bind(pc.getPanelCabecera().getPanelEjercicio().getJtxfEjercicio(), modeloDeclaracion.getModel(Declaracion.Campos.EJERCICIO.nombre));

        // NIF and name go to the contributor's personal-data model and the address fields to the
        // address model. Accrual date, kinship, group, bracket and disability degree go to the
        // Contribuyente model.
        Bindings.bind(pc.getPanelDatosContribuyente().getJtxfNif(), modeloDatosContribuyente.getModel(DatosPersonales.Campos.NIF.nombre), commitOnFocusLost);
        Bindings.bind(pc.getPanelDatosContribuyente().getJtxfNombre(), modeloDatosContribuyente.getModel(DatosPersonales.Campos.NOMBRE.nombre), commitOnFocusLost);

        new ComboBoxAdapter(moduloPA651Impl.leerItems(Items651.ITEM_SIGLAS), pc.getPanelDatosContribuyente().getJcmbTipoVia(), modeloDireccionContribuyente.getModel(Direccion.Campos.COD_SIGLA.nombre));
        Bindings.bind(pc.getPanelDatosContribuyente().getJtxfNombreVia(), modeloDireccionContribuyente.getModel(Direccion.Campos.NOMBRE_VIA.nombre), commitOnFocusLost);
        Bindings.bind(pc.getPanelDatosContribuyente().getJtxfNumero(), modeloDireccionContribuyente.getModel(Direccion.Campos.NUMERO.nombre), commitOnFocusLost);
        Bindings.bind(pc.getPanelDatosContribuyente().getJtxfEscalera(), modeloDireccionContribuyente.getModel(Direccion.Campos.ESCALERA.nombre), commitOnFocusLost);
        Bindings.bind(pc.getPanelDatosContribuyente().getJtxfPiso(), modeloDireccionContribuyente.getModel(Direccion.Campos.PISO.nombre), commitOnFocusLost);
        Bindings.bind(pc.getPanelDatosContribuyente().getJtxfPuerta(), modeloDireccionContribuyente.getModel(Direccion.Campos.PUERTA.nombre), commitOnFocusLost);
        // Country and province combos get fixed lists from the module.
        new ComboBoxAdapter(moduloPA651Impl.obtenerListaPaises(), pc.getPanelDatosContribuyente().getJcmbPais(), modeloDireccionContribuyente.getModel(Direccion.Campos.COD_PAIS.nombre));

        new ComboBoxAdapter(moduloPA651Impl.obtenerListaProvincias(), pc.getPanelDatosContribuyente().getJcmbProvincia(), modeloDireccionContribuyente.getModel(Direccion.Campos.COD_PROVINCIA.nombre));

        // Dependent combos start with a single blank Item (null code, empty text) as a
        // placeholder. The same array is passed for postal code and municipality here and is
        // refilled with a new blank Item before each later use. setItems replaces these lists once
        // a province or municipality is known.
        Item[] items = new Item[1];
        items[0] = new Item(null, "");
        cbaCodigoPostalContribuyente = new ComboBoxAdapter(items, pc.getPanelDatosContribuyente().getJcmbCodPostal(), modeloDireccionContribuyente.getModel(Direccion.Campos.COD_POSTAL.nombre));

        cbaMunicipioContribuyente = new ComboBoxAdapter(items, pc.getPanelDatosContribuyente().getJcmbMunicipio(), modeloDireccionContribuyente.getModel(Direccion.Campos.COD_MUNICIPIO.nombre));
        Bindings.bind(pc.getPanelDatosContribuyente().getJtxfMunicipioExtranjero(), modeloDireccionContribuyente.getModel(Direccion.Campos.MUNICIPIO_EXTRANJERO.nombre), commitOnFocusLost);
        Bindings.bind(pc.getPanelDatosContribuyente().getJtxfCodigoZip(), modeloDireccionContribuyente.getModel(Direccion.Campos.CODIGO_ZIP.nombre), commitOnFocusLost);

        Bindings.bind(pc.getPanelDatosContribuyente().getJtxfTelefono(), modeloDireccionContribuyente.getModel(Direccion.Campos.TELEFONO.nombre), commitOnFocusLost);
        Bindings.bind(pc.getPanelDatosContribuyente().getJtxfFax(), modeloDireccionContribuyente.getModel(Direccion.Campos.FAX.nombre), commitOnFocusLost);

        Bindings.bind(pc.getPanelDatosContribuyente().getJtxfEmail(), modeloDireccionContribuyente.getModel(Direccion.Campos.EMAIL.nombre), commitOnFocusLost);

        Bindings.bind(pc.getPanelDatosContribuyente().getJtxfFechaNacimiento(), modeloDatosContribuyente.getModel(DatosPersonales.Campos.FECHA_NACIMIENTO.nombre), commitOnFocusLost);

        Bindings.bind(pc.getPanelDatosContribuyente().getJtxfFechaDevengo(), modeloContribuyente.getModel(Contribuyente.Campos.FECHA_DEVENGO.nombre), commitOnFocusLost);
        // Kinship items come from a dedicated reader, leerItemsParentesco, rather than leerItems.
        new ComboBoxAdapter(moduloPA651Impl.leerItemsParentesco(Items651.ITEM_PARENTESCO_651), pc.getPanelDatosContribuyente().getJcmbParentesco(), modeloContribuyente.getModel(Contribuyente.Campos.PARENTESCO.nombre));
        Bindings.bind(pc.getPanelDatosContribuyente().getJtxfGrupo(), modeloContribuyente.getModel(Contribuyente.Campos.GRUPO_PARENTESCO.nombre), commitOnFocusLost);
        Bindings.bind(pc.getPanelDatosContribuyente().getJtxfTramo(), modeloContribuyente.getModel(Contribuyente.Campos.TRAMO.nombre), commitOnFocusLost);
        // Amounts are bound through a string converter over the model value with the shared (12,
        // 2) formatter, so the box shows formatted text while the bean keeps its own value type.
        Bindings.bind(pc.getPanelDatosContribuyente().getJtxfPatrimonioPreexistente(), ConverterFactory.createStringConverter(modeloContribuyente.getModel(Contribuyente.Campos.PATRIMONIO_PREEXISTENTE.nombre), format), commitOnFocusLost);
        Bindings.bind(pc.getPanelDatosContribuyente().getJtxfMinusvalia(), modeloContribuyente.getModel(Contribuyente.Campos.GRADO_MINUSVALIA.nombre), commitOnFocusLost);

        // Document type, authority, protocol, reference and date go to the declaration's
        // document-data model.
        new ComboBoxAdapter(moduloPA651Impl.leerItems(Items651.ITEM_TIPO_DOCUMENTO), pc.getPanelDatosDocumento().getJcmbTipo(), modeloDatosDocumento.getModel(DatosDocumento.Campos.TIPO_DOCUMENTO.nombre));
        Bindings.bind(pc.getPanelDatosDocumento().getJtxfAutoridad(), modeloDatosDocumento.getModel(DatosDocumento.Campos.NOTARIO_AUTORIDAD.nombre), commitOnFocusLost);
        Bindings.bind(pc.getPanelDatosDocumento().getJtxfProtocolo(), modeloDatosDocumento.getModel(DatosDocumento.Campos.PROTOCOLO.nombre), commitOnFocusLost);
        Bindings.bind(pc.getPanelDatosDocumento().getJtxfReferencia(), modeloDatosDocumento.getModel(DatosDocumento.Campos.REFERENCIA.nombre), commitOnFocusLost);
        Bindings.bind(pc.getPanelDatosDocumento().getJtxfFechaDocumento(), modeloDatosDocumento.getModel(DatosDocumento.Campos.FECHA_DOCUMENTO.nombre), commitOnFocusLost);
        // Document province; the municipality and notary combos that follow depend on it and on
        // the document date.
        new ComboBoxAdapter(moduloPA651Impl.leerItems(Items651.ITEM_PROVINCIAS), pc.getPanelDatosDocumento().getJcmbProvincia(), modeloDatosDocumento.getModel(DatosDocumento.Campos.COD_PROVINCIA.nombre));

        items[0] = new Item(null, "");
        cbaMunicipioNotario = new ComboBoxAdapter(items, pc.getPanelDatosDocumento().getJcmbMunicipio(), modeloDatosDocumento.getModel(DatosDocumento.Campos.COD_MUNICIPIO.nombre));

        items[0] = new Item(null, "");
        // The notary combo starts from the module's empty list instead of the blank Item.
        // setDeclaracion loads notaries only when a document date is present.
        cbaNotarios = new ComboBoxAdapter(moduloPA651Impl.getListaVacia(), pc.getPanelDatosDocumento().getJcmbNotario(), modeloDatosDocumento.getModel(DatosDocumento.Campos.CODIGO_NOTARIO.nombre));

// Mapeando panel representante*****************************************************************
        PanelRepresentante pr = jframe.getPanelRepresentante(); // alias para panel superior a mapear

        // Representative: personal data and address only, with the same combos and lists as the
        // contributor address.
        Bindings.bind(pr.getPanelDatosRepresentante().getJtxfNif(), modeloDatosRepresentante.getModel(DatosPersonales.Campos.NIF.nombre), commitOnFocusLost);
        Bindings.bind(pr.getPanelDatosRepresentante().getJtxfNombre(), modeloDatosRepresentante.getModel(DatosPersonales.Campos.NOMBRE.nombre), commitOnFocusLost);

        new ComboBoxAdapter(moduloPA651Impl.leerItems(Items651.ITEM_SIGLAS), pr.getPanelDatosRepresentante().getJcmbTipoVia(), modeloDireccionRepresentante.getModel(Direccion.Campos.COD_SIGLA.nombre));
        Bindings.bind(pr.getPanelDatosRepresentante().getJtxfNombreVia(), modeloDireccionRepresentante.getModel(Direccion.Campos.NOMBRE_VIA.nombre), commitOnFocusLost);

        Bindings.bind(pr.getPanelDatosRepresentante().getJtxfNumero(), modeloDireccionRepresentante.getModel(Direccion.Campos.NUMERO.nombre), commitOnFocusLost);
        Bindings.bind(pr.getPanelDatosRepresentante().getJtxfEscalera(), modeloDireccionRepresentante.getModel(Direccion.Campos.ESCALERA.nombre), commitOnFocusLost);
        Bindings.bind(pr.getPanelDatosRepresentante().getJtxfPiso(), modeloDireccionRepresentante.getModel(Direccion.Campos.PISO.nombre), commitOnFocusLost);
        Bindings.bind(pr.getPanelDatosRepresentante().getJtxfPuerta(), modeloDireccionRepresentante.getModel(Direccion.Campos.PUERTA.nombre), commitOnFocusLost);
        new ComboBoxAdapter(moduloPA651Impl.obtenerListaPaises(), pr.getPanelDatosRepresentante().getJcmbPais(), modeloDireccionRepresentante.getModel(Direccion.Campos.COD_PAIS.nombre));
        new ComboBoxAdapter(moduloPA651Impl.obtenerListaProvincias(), pr.getPanelDatosRepresentante().getJcmbProvincia(), modeloDireccionRepresentante.getModel(Direccion.Campos.COD_PROVINCIA.nombre));

        items[0] = new Item(null, "");
        cbaCodigoPostalRepresentante = new ComboBoxAdapter(items, pr.getPanelDatosRepresentante().getJcmbCodPostal(), modeloDireccionRepresentante.getModel(Direccion.Campos.COD_POSTAL.nombre));

        cbaMunicipioRepresentante = new ComboBoxAdapter(items, pr.getPanelDatosRepresentante().getJcmbMunicipio(), modeloDireccionRepresentante.getModel(Direccion.Campos.COD_MUNICIPIO.nombre));
        Bindings.bind(pr.getPanelDatosRepresentante().getJtxfMunicipioExtranjero(), modeloDireccionRepresentante.getModel(Direccion.Campos.MUNICIPIO_EXTRANJERO.nombre), commitOnFocusLost);
        Bindings.bind(pr.getPanelDatosRepresentante().getJtxfCodigoZip(), modeloDireccionRepresentante.getModel(Direccion.Campos.CODIGO_ZIP.nombre), commitOnFocusLost);

        Bindings.bind(pr.getPanelDatosRepresentante().getJtxfTelefono(), modeloDireccionRepresentante.getModel(Direccion.Campos.TELEFONO.nombre), commitOnFocusLost);
        Bindings.bind(pr.getPanelDatosRepresentante().getJtxfFax(), modeloDireccionRepresentante.getModel(Direccion.Campos.FAX.nombre), commitOnFocusLost);
        Bindings.bind(pr.getPanelDatosRepresentante().getJtxfEmail(), modeloDireccionRepresentante.getModel(Direccion.Campos.EMAIL.nombre), commitOnFocusLost);

// Mapeando panel donante *****************************************************************
        PanelDonante pd = jframe.getPanelDonante(); // alias para panel superior a mapear
        // Donor: personal data including birth date, then the address. The disability type goes on
        // the donor Contribuyente model.
        Bindings.bind(pd.getPanelDatosDonante().getJtxfNif(), modeloDatosDonante.getModel(DatosPersonales.Campos.NIF.nombre), commitOnFocusLost);
        Bindings.bind(pd.getPanelDatosDonante().getJtxfNombre(), modeloDatosDonante.getModel(DatosPersonales.Campos.NOMBRE.nombre), commitOnFocusLost);
        Bindings.bind(pd.getPanelDatosDonante().getJtxfFechaNacimiento(), modeloDatosDonante.getModel(DatosPersonales.Campos.FECHA_NACIMIENTO.nombre), commitOnFocusLost);

        new ComboBoxAdapter(moduloPA651Impl.leerItems(Items651.ITEM_SIGLAS), pd.getPanelDatosDonante().getJcmbTipoVia(), modeloDireccionDonante.getModel(Direccion.Campos.COD_SIGLA.nombre));
        Bindings.bind(pd.getPanelDatosDonante().getJtxfNombreVia(), modeloDireccionDonante.getModel(Direccion.Campos.NOMBRE_VIA.nombre), commitOnFocusLost);
        Bindings.bind(pd.getPanelDatosDonante().getJtxfNumero(), modeloDireccionDonante.getModel(Direccion.Campos.NUMERO.nombre), commitOnFocusLost);
        Bindings.bind(pd.getPanelDatosDonante().getJtxfEscalera(), modeloDireccionDonante.getModel(Direccion.Campos.ESCALERA.nombre), commitOnFocusLost);
        Bindings.bind(pd.getPanelDatosDonante().getJtxfPiso(), modeloDireccionDonante.getModel(Direccion.Campos.PISO.nombre), commitOnFocusLost);
        Bindings.bind(pd.getPanelDatosDonante().getJtxfPuerta(), modeloDireccionDonante.getModel(Direccion.Campos.PUERTA.nombre), commitOnFocusLost);

        new ComboBoxAdapter(moduloPA651Impl.obtenerListaPaises(), pd.getPanelDatosDonante().getJcmbPais(), modeloDireccionDonante.getModel(Direccion.Campos.COD_PAIS.nombre));
        new ComboBoxAdapter(moduloPA651Impl.obtenerListaProvincias(), pd.getPanelDatosDonante().getJcmbProvincia(), modeloDireccionDonante.getModel(Direccion.Campos.COD_PROVINCIA.nombre));

        items[0] = new Item(null, "");
        cbaCodigoPostalDonante = new ComboBoxAdapter(items, pd.getPanelDatosDonante().getJcmbCodPostal(), modeloDireccionDonante.getModel(Direccion.Campos.COD_POSTAL.nombre));

        cbaMunicipioDonante = new ComboBoxAdapter(items, pd.getPanelDatosDonante().getJcmbMunicipio(), modeloDireccionDonante.getModel(Direccion.Campos.COD_MUNICIPIO.nombre));
        Bindings.bind(pd.getPanelDatosDonante().getJtxfMunicipioExtranjero(), modeloDireccionDonante.getModel(Direccion.Campos.MUNICIPIO_EXTRANJERO.nombre), commitOnFocusLost);
        Bindings.bind(pd.getPanelDatosDonante().getJtxfCodigoZip(), modeloDireccionDonante.getModel(Direccion.Campos.CODIGO_ZIP.nombre), commitOnFocusLost);
        Bindings.bind(pd.getPanelDatosDonante().getJtxfTelefono(), modeloDireccionDonante.getModel(Direccion.Campos.TELEFONO.nombre), commitOnFocusLost);
        Bindings.bind(pd.getPanelDatosDonante().getJtxfEmail(), modeloDireccionDonante.getModel(Direccion.Campos.EMAIL.nombre), commitOnFocusLost);

        // The only binding on the donor Contribuyente model itself.
        new ComboBoxAdapter(moduloPA651Impl.leerItems(Items651.ITEM_TIPO_MINUSVALIA), pd.getPanelDatosDonante().getJcmbTipoMinusvalia(), modeloDonante.getModel(Contribuyente.Campos.TIPO_MINUSVALIA.nombre));

//Mapeando paneles bienes y cargas*****************************************************************
        mapearBienesAlFormulario(jframe, commitOnFocusLost);

        // Settlement panel, bound to the settlement, IBAN and contributor models.
        PanelLiquidacion pl = jframe.getPanelLiquidacion(); // alias para panel superior a mapear
        // Bound without the flag to the same FECHA_DEVENGO property as the contributor panel's
        // box. PresentationModel.getModel returns one value model per property name, so both boxes
        // show the same date.
        Bindings.bind(pl.getPanelNoSujetaPrescrita().getJtxfFechaDevengo(), modeloContribuyente.getModel(Contribuyente.Campos.FECHA_DEVENGO.nombre));

        // Checkboxes are bound to boolean properties of the settlement bean. The no-sujeto and
        // prescrito names come from DatosLiquidacion.Campos, the suspensive-condition name from
        // DatosLiquidacion651.Campos.
        Bindings.bind(pl.getPanelNoSujetaPrescrita().getJchkNoSujeto(), modeloDatosLiquidacion.getModel(DatosLiquidacion.Campos.NO_SUJETO.nombre));

        Bindings.bind(pl.getPanelNoSujetaPrescrita().getJchkPrescrito(), modeloDatosLiquidacion.getModel(DatosLiquidacion.Campos.PRESCRITO.nombre));
        Bindings.bind(pl.getPanelNoSujetaPrescrita().getJchkDonacionSometidaCondicionSuspensiva(), modeloDatosLiquidacion.getModel(DatosLiquidacion651.Campos.DONACION_SOMETIDA_CONDICION_SUSPENSIVA.nombre));

        Bindings.bind(pl.getPanelComplementariaFueraPlazo().getJchkComplementaria(), modeloDatosLiquidacion.getModel(DatosLiquidacion.Campos.LIQUIDACION_COMPLEMENTARIA.nombre));
        // Supplementary filing: receipt number and date as plain text, paid amount through the
        // (12, 2) converter.
        Bindings.bind(pl.getPanelComplementariaFueraPlazo().getJtxfJustificanteComplementaria(), modeloDatosLiquidacion.getModel(DatosLiquidacion.Campos.JUSTIFICANTE_COMPLEMENTARIA.nombre), commitOnFocusLost);
        Bindings.bind(pl.getPanelComplementariaFueraPlazo().getJtxfFechaComplementaria(), modeloDatosLiquidacion.getModel(DatosLiquidacion.Campos.FECHA_COMPLEMENTARIA.nombre), commitOnFocusLost);
        Bindings.bind(pl.getPanelComplementariaFueraPlazo().getJtxfCuotaComplementaria(), ConverterFactory.createStringConverter(modeloDatosLiquidacion.getModel(DatosLiquidacion.Campos.CUOTA_INGRESADA_COMPLEMENTARIA.nombre), format), commitOnFocusLost);

        // Late filing: a checkbox plus the filing date and deadline date as plain text.
        Bindings.bind(pl.getPanelComplementariaFueraPlazo().getJchkFueraPlazo(), modeloDatosLiquidacion.getModel(DatosLiquidacion.Campos.FUERA_PLAZO.nombre));
        Bindings.bind(pl.getPanelComplementariaFueraPlazo().getJtxfFechaPresentacion(), modeloDatosLiquidacion.getModel(DatosLiquidacion.Campos.FECHA_PRESENTACION.nombre), commitOnFocusLost);
        Bindings.bind(pl.getPanelComplementariaFueraPlazo().getJtxfFechaFinPlazo(), modeloDatosLiquidacion.getModel(DatosLiquidacion.Campos.FECHA_FIN_PLAZO.nombre), commitOnFocusLost);

        // The amount to pay, surcharge percentage, surcharge, late interest and total all go
        // through the same converter and formatter.
        Bindings.bind(pl.getPanelLiquidacionIngresar().getJtxfCuotaAIngresar(), ConverterFactory.createStringConverter(modeloDatosLiquidacion.getModel(DatosLiquidacion.Campos.CUOTA_A_INGRESAR.nombre), format), commitOnFocusLost);
        Bindings.bind(pl.getPanelLiquidacionIngresar().getJchkAplicarRecargoReducido(), modeloDatosLiquidacion.getModel(DatosLiquidacion.Campos.APLICAR_RECARGO_REDUCIDO.nombre));
        Bindings.bind(pl.getPanelLiquidacionIngresar().getJtxfPorcentajeRecargo(), ConverterFactory.createStringConverter(modeloDatosLiquidacion.getModel(DatosLiquidacion.Campos.PORCENTAJE_RECARGO.nombre), format), commitOnFocusLost);
        Bindings.bind(pl.getPanelLiquidacionIngresar().getJtxfRecargo(), ConverterFactory.createStringConverter(modeloDatosLiquidacion.getModel(DatosLiquidacion.Campos.RECARGO.nombre), format), commitOnFocusLost);
        Bindings.bind(pl.getPanelLiquidacionIngresar().getJtxfInteresesDemora(), ConverterFactory.createStringConverter(modeloDatosLiquidacion.getModel(DatosLiquidacion.Campos.INTERESES_DEMORA.nombre), format), commitOnFocusLost);
        Bindings.bind(pl.getPanelLiquidacionIngresar().getJtxfTotalAIngresar(), ConverterFactory.createStringConverter(modeloDatosLiquidacion.getModel(DatosLiquidacion.Campos.TOTAL_A_INGRESAR.nombre), format), commitOnFocusLost);

        Bindings.bind(pl.getPanelLiquidacionIngresar().getJtxfInteresesDemora(), ConverterFactory.createStringConverter(modeloDatosLiquidacion.getModel(DatosLiquidacion.Campos.INTERESES_DEMORA.nombre), format), commitOnFocusLost);

        // Payment amount. setDeclaracion derives the payment-form list from this value.
        Bindings.bind(pl.getPanelResultadoIngreso().getJtxfIngreso(), ConverterFactory.createStringConverter(modeloDatosLiquidacion.getModel(DatosLiquidacion.Campos.IMPORTE_INGRESO.nombre), format), commitOnFocusLost);

        // A fresh one-slot array for the payment-form combo, so it does not share the array used
        // by the earlier dependent combos.
        items = new Item[1];
        items[0] = new Item(null, "");
        cbaFormasPago = new ComboBoxAdapter(items, pl.getPanelResultadoIngreso().getJcmbFormaPago(), modeloDatosLiquidacion.getModel(DatosLiquidacion.Campos.FORMA_PAGO.nombre));

        // Each IBAN group box commits to its own property of the Iban bean owned by the settlement
        // data.
        Bindings.bind(pl.getPanelResultadoIngreso().getJtxfIbanIngreso01(), modeloIbanLiquidacion.getModel(Iban.Campos.CODIGO_IBAN_GRUPO_1.nombre), commitOnFocusLost);
        Bindings.bind(pl.getPanelResultadoIngreso().getJtxfIbanIngreso02(), modeloIbanLiquidacion.getModel(Iban.Campos.CODIGO_IBAN_GRUPO_2.nombre), commitOnFocusLost);
        Bindings.bind(pl.getPanelResultadoIngreso().getJtxfIbanIngreso03(), modeloIbanLiquidacion.getModel(Iban.Campos.CODIGO_IBAN_GRUPO_3.nombre), commitOnFocusLost);
        Bindings.bind(pl.getPanelResultadoIngreso().getJtxfIbanIngreso04(), modeloIbanLiquidacion.getModel(Iban.Campos.CODIGO_IBAN_GRUPO_4.nombre), commitOnFocusLost);
        Bindings.bind(pl.getPanelResultadoIngreso().getJtxfIbanIngreso05(), modeloIbanLiquidacion.getModel(Iban.Campos.CODIGO_IBAN_GRUPO_5.nombre), commitOnFocusLost);
        Bindings.bind(pl.getPanelResultadoIngreso().getJtxfIbanIngreso06(), modeloIbanLiquidacion.getModel(Iban.Campos.CODIGO_IBAN_GRUPO_6.nombre), commitOnFocusLost);


    }
    

	/**
	 * Binds every goods panel to the shared goods models. Several panels bind the same Bien
	 * property: TIPO_BIEN, for example, on the urban, rustic, outside-Canarias, securities,
	 * other-goods and accumulation panels. All those combos therefore read and write one value of
	 * the current Bien, and setBien changes which Bien that is.
	 */
	protected void mapearBienesAlFormulario(JFrameModelo651 jframe, boolean commitOnFocusLost) throws FileNotFoundException, ModeloComunException {
		// Pestaña Bienes
		//---------------------------------------------------------------------------------------------------------------------------
		final PanelBienes pb = jframe.getPanelBienes();
		// Three formatters: (12, 2) for amounts and the urban surface, (10, 4) for the rustic
		// surface, and (3, 4) for donated and charge percentages.
		final Format format = new FormateadorDecimal(12, 2);
		final Format formatSuperficieInmuebleRustico = new FormateadorDecimal(10, 4);
		final Format formatPorcentaje = new FormateadorDecimal(3, 4);
		// One blank-item array shared by the dependent combos of this method; its slot is refilled
		// before each adapter.
		final Item[] items = new Item[1];
		// Mapeo de campos fijos.
		new ComboBoxAdapter(moduloPA651Impl.leerItems(Items651.ITEM_GRUPOS_BIENES), pb.getPanelEdicionBienes().getJcmbGrupoBienes(),
				modeloBien.getModel(Bien.Campos.GRUPO_BIEN.nombre));
		// Mapeo de campos variables en función del grupo de bienes.
		// PANEL GRUPO A: INMUEBLES URBANOS ---->
		final PanelBienInmuebleUrbano pbiu = (PanelBienInmuebleUrbano)pb.getPanelEdicionBienes().getPanelDatosBienSegunGrupoBien(Bien.GrupoBien.A);
		// Each group's type combo gets its own list. The donated right, marital status and donor
		// ownership combos get the same three lists on every goods panel.
		new ComboBoxAdapter(moduloPA651Impl.leerItems(Items651.ITEM_GA_INMUEBLES_URBANOS), pbiu.getJcmbTipoBien(),
				modeloBien.getModel(Bien.Campos.TIPO_BIEN.nombre));
		new ComboBoxAdapter(moduloPA651Impl.leerItems(Items651.ITEM_DERECHO_DONADO_1), pbiu.getJcmbDerecho(),
				modeloBien.getModel(Bien.Campos.DERECHO_DONADO.nombre));
		new ComboBoxAdapter(moduloPA651Impl.leerItems(Items651.ITEM_ESTADOS), pbiu.getJcmbGanancial(),
				modeloBien.getModel(Bien.Campos.GANANCIAL.nombre));
		new ComboBoxAdapter(moduloPA651Impl.leerItems(Items651.ITEM_DERECHO_651), pbiu.getJcmbTitularidadDonante(),
				modeloBien.getModel(Bien.Campos.TITULARIDAD_DONANTE.nombre));
		new ComboBoxAdapter(moduloPA651Impl.leerItems(Items651.ITEM_SIGLAS), pbiu.getJcmbTipoVia(),
				modeloDireccionInmuebleUrbano.getModel(Direccion.Campos.COD_SIGLA.nombre));
		Bindings.bind(pbiu.getJtxfNombreVia(), modeloDireccionInmuebleUrbano.getModel(Direccion.Campos.NOMBRE_VIA.nombre), commitOnFocusLost);
		Bindings.bind(pbiu.getJtxfNumero(), modeloDireccionInmuebleUrbano.getModel(Direccion.Campos.NUMERO.nombre), commitOnFocusLost);
		Bindings.bind(pbiu.getJtxfEscalera(), modeloDireccionInmuebleUrbano.getModel(Direccion.Campos.ESCALERA.nombre), commitOnFocusLost);
		Bindings.bind(pbiu.getJtxfPiso(), modeloDireccionInmuebleUrbano.getModel(Direccion.Campos.PISO.nombre), commitOnFocusLost);
		Bindings.bind(pbiu.getJtxfPuerta(), modeloDireccionInmuebleUrbano.getModel(Direccion.Campos.PUERTA.nombre), commitOnFocusLost);
		// The urban and rustic panels offer the Canarias province list. The outside-Canarias panel
		// below gets the full province list and a country combo.
		new ComboBoxAdapter(moduloPA651Impl.leerItems(Items651.ITEM_PROVINCIAS_CANARIAS), pbiu.getJcmbProvincia(),
				modeloDireccionInmuebleUrbano.getModel(Direccion.Campos.COD_PROVINCIA.nombre));
		items[0] = new Item(null, "");
		cbaCodigoPostalInmuebleUrbano = new ComboBoxAdapter(items, pbiu.getJcmbCodPostal(),
				modeloDireccionInmuebleUrbano.getModel(Direccion.Campos.COD_POSTAL.nombre));
		cbaMunicipioInmuebleUrbano = new ComboBoxAdapter(items, pbiu.getJcmbMunicipio(),
				modeloDireccionInmuebleUrbano.getModel(Direccion.Campos.COD_MUNICIPIO.nombre));
		Bindings.bind(pbiu.getJtxfMunicipioExtranjero(), modeloDireccionInmuebleUrbano.getModel(Direccion.Campos.MUNICIPIO_EXTRANJERO.nombre), commitOnFocusLost);
		Bindings.bind(pbiu.getJtxfReferenciaCatastral(), modeloBien.getModel(Bien.Campos.REFERENCIA_CATASTRAL.nombre), commitOnFocusLost);
		// Surface is a property of the Inmueble, not of the Bien, so it goes to the urban Inmueble
		// model. Cadastral reference and values stay on the Bien model.
		Bindings.bind(pbiu.getJtxfSuperficie(), ConverterFactory.createStringConverter(modeloInmuebleUrbano.getModel(Inmueble.Campos.SUPERFICIE.nombre), format), commitOnFocusLost);
		Bindings.bind(pbiu.getJtxfValorCatastral(), ConverterFactory.createStringConverter(modeloBien.getModel(Bien.Campos.VALOR_CATASTRAL.nombre), format), commitOnFocusLost);
		Bindings.bind(pbiu.getJtxfPorcentajeDonado(), ConverterFactory.createStringConverter(modeloBien.getModel(Bien.Campos.PORCENTAJE_DONADO.nombre), formatPorcentaje), commitOnFocusLost);
		Bindings.bind(pbiu.getJtxfValorTotal(), ConverterFactory.createStringConverter(modeloBien.getModel(Bien.Campos.VALOR_TOTAL.nombre), format), commitOnFocusLost);
		Bindings.bind(pbiu.getJtxfValorDeclaradoDonacion(), ConverterFactory.createStringConverter(modeloBien.getModel(Bien.Campos.VALOR_DECLARADO_DONACION.nombre), format), commitOnFocusLost);
		// ---->
		// PANEL GRUPO B: INMUEBLES RUSTICOS ---->
		final PanelBienInmuebleRustico pbir = (PanelBienInmuebleRustico)pb.getPanelEdicionBienes().getPanelDatosBienSegunGrupoBien(Bien.GrupoBien.B);
		// Rustic panel: same Bien properties as the urban one, with its own type list.
		new ComboBoxAdapter(moduloPA651Impl.leerItems(Items651.ITEM_GB_INMUEBLES_RUSTICOS), pbir.getJcmbTipoBien(),
				modeloBien.getModel(Bien.Campos.TIPO_BIEN.nombre));
		new ComboBoxAdapter(moduloPA651Impl.leerItems(Items651.ITEM_ESTADOS), pbir.getJcmbGanancial(),
				modeloBien.getModel(Bien.Campos.GANANCIAL.nombre));
		new ComboBoxAdapter(moduloPA651Impl.leerItems(Items651.ITEM_DERECHO_651), pbir.getJcmbTitularidadDonante(),
				modeloBien.getModel(Bien.Campos.TITULARIDAD_DONANTE.nombre));
		new ComboBoxAdapter(moduloPA651Impl.leerItems(Items651.ITEM_DERECHO_DONADO_1), pbir.getJcmbDerecho(),
				modeloBien.getModel(Bien.Campos.DERECHO_DONADO.nombre));
		// Polígono, parcela and place name belong to the rustic Inmueble model.
		Bindings.bind(pbir.getJtxfPoligono(), modeloInmuebleRustico.getModel(Inmueble.Campos.POLIGONO.nombre), commitOnFocusLost);
		Bindings.bind(pbir.getJtxfParcela(), modeloInmuebleRustico.getModel(Inmueble.Campos.PARCELA.nombre), commitOnFocusLost);
		Bindings.bind(pbir.getJtxfNombreParaje(), modeloInmuebleRustico.getModel(Inmueble.Campos.NOMBRE_PARAJE.nombre), commitOnFocusLost);
		new ComboBoxAdapter(moduloPA651Impl.leerItems(Items651.ITEM_PROVINCIAS_CANARIAS), pbir.getJcmbProvincia(),
				modeloDireccionInmuebleRustico.getModel(Direccion.Campos.COD_PROVINCIA.nombre));
		items[0] = new Item(null, "");
		cbaCodigoPostalInmuebleRustico = new ComboBoxAdapter(items, pbir.getJcmbCodPostal(),
				modeloDireccionInmuebleRustico.getModel(Direccion.Campos.COD_POSTAL.nombre));
		cbaMunicipioInmuebleRustico = new ComboBoxAdapter(items, pbir.getJcmbMunicipio(),
				modeloDireccionInmuebleRustico.getModel(Direccion.Campos.COD_MUNICIPIO.nombre));
		Bindings.bind(pbir.getJtxfMunicipioExtranjero(), modeloDireccionInmuebleRustico.getModel(Direccion.Campos.MUNICIPIO_EXTRANJERO.nombre), commitOnFocusLost);
		// The rustic surface uses the (10, 4) formatter, matching its DocumentoNumerico.
		Bindings.bind(pbir.getJtxfSuperficie(), ConverterFactory.createStringConverter(modeloInmuebleRustico.getModel(Inmueble.Campos.SUPERFICIE.nombre),
				formatSuperficieInmuebleRustico), commitOnFocusLost);
		Bindings.bind(pbir.getJtxfReferenciaCatastral(), modeloBien.getModel(Bien.Campos.REFERENCIA_CATASTRAL.nombre), commitOnFocusLost);
		Bindings.bind(pbir.getJtxfValorCatastral(), ConverterFactory.createStringConverter(modeloBien.getModel(Bien.Campos.VALOR_CATASTRAL.nombre), format), commitOnFocusLost);
		Bindings.bind(pbir.getJtxfValorTotal(), ConverterFactory.createStringConverter(modeloBien.getModel(Bien.Campos.VALOR_TOTAL.nombre), format), commitOnFocusLost);
		Bindings.bind(pbir.getJtxfPorcentajeDonado(), ConverterFactory.createStringConverter(modeloBien.getModel(Bien.Campos.PORCENTAJE_DONADO.nombre), formatPorcentaje), commitOnFocusLost);
		Bindings.bind(pbir.getJtxfValorDeclaradoDonacion(), ConverterFactory.createStringConverter(modeloBien.getModel(Bien.Campos.VALOR_DECLARADO_DONACION.nombre), format), commitOnFocusLost);
		// ---->
		// PANEL GRUPO HU: INMUEBLES FUERA CANARIAS ---->
		final PanelBienInmuebleFueraCanarias pbfc = (PanelBienInmuebleFueraCanarias)pb.getPanelEdicionBienes().getPanelDatosBienSegunGrupoBien(Bien.GrupoBien.HU);
		items[0] = new Item(null, "");  // Es un elemento en blanco, sólo para poblar la primera fila del combobox.
		// setBien chooses this list later, according to group HU or HR.
		cbaTipoBienFueraCanarias = new ComboBoxAdapter(items, pbfc.getJcmbTipoBien(),
				modeloBien.getModel(Bien.Campos.TIPO_BIEN.nombre));
		new ComboBoxAdapter(moduloPA651Impl.leerItems(Items651.ITEM_DERECHO_DONADO_1), pbfc.getJcmbDerecho(),
				modeloBien.getModel(Bien.Campos.DERECHO_DONADO.nombre));
		new ComboBoxAdapter(moduloPA651Impl.leerItems(Items651.ITEM_DERECHO_651), pbfc.getJcmbTitularidadDonante(),
				modeloBien.getModel(Bien.Campos.TITULARIDAD_DONANTE.nombre));
		new ComboBoxAdapter(moduloPA651Impl.leerItems(Items651.ITEM_ESTADOS), pbfc.getJcmbGanancial(),
				modeloBien.getModel(Bien.Campos.GANANCIAL.nombre));
		// Full country and province lists here, unlike the Canarias-only provinces of the two
		// panels above.
		new ComboBoxAdapter(moduloPA651Impl.obtenerListaPaises(), pbfc.getJcmbPais(),
				modeloDireccionInmuebleFueraCanarias.getModel(Direccion.Campos.COD_PAIS.nombre));
		new ComboBoxAdapter(moduloPA651Impl.obtenerListaProvincias(), pbfc.getJcmbProvincia(),
				modeloDireccionInmuebleFueraCanarias.getModel(Direccion.Campos.COD_PROVINCIA.nombre));
		items[0] = new Item(null, "");
		cbaMunicipioInmuebleFueraCanarias = new ComboBoxAdapter(items, pbfc.getJcmbMunicipio(), 
				modeloDireccionInmuebleFueraCanarias.getModel(Direccion.Campos.COD_MUNICIPIO.nombre));
		Bindings.bind(pbfc.getJtxfMunicipioExtranjero(), modeloDireccionInmuebleFueraCanarias.getModel(Direccion.Campos.MUNICIPIO_EXTRANJERO.nombre), commitOnFocusLost);
		Bindings.bind(pbfc.getJtxfReferenciaCatastral(), modeloBien.getModel(Bien.Campos.REFERENCIA_CATASTRAL.nombre), commitOnFocusLost);
		Bindings.bind(pbfc.getJtxfValorCatastral(), ConverterFactory.createStringConverter(modeloBien.getModel(Bien.Campos.VALOR_CATASTRAL.nombre), format), commitOnFocusLost);
		Bindings.bind(pbfc.getJtxfValorTotal(), ConverterFactory.createStringConverter(modeloBien.getModel(Bien.Campos.VALOR_TOTAL.nombre), format), commitOnFocusLost);
		Bindings.bind(pbfc.getJtxfPorcentajeDonado(), ConverterFactory.createStringConverter(modeloBien.getModel(Bien.Campos.PORCENTAJE_DONADO.nombre), formatPorcentaje), commitOnFocusLost);
		Bindings.bind(pbfc.getJtxfValorDeclaradoDonacion(), ConverterFactory.createStringConverter(modeloBien.getModel(Bien.Campos.VALOR_DECLARADO_DONACION.nombre), format), commitOnFocusLost);
		// ---->
		// PANEL GRUPO C: VALORES REPRESENTATIVOS DE LA PARTICIPACION EN FONDOS PROPIOS DE ENTIDAD ---->
		final PanelValoresRepresentativosParticipacionFondosPropiosEntidad pbvf = pb.getPanelEdicionBienes().getPanelValoresRepresentativosParticipacionFondosPropiosEntidad();
		// Group C shares description, total, percentage and declared value with the Bien model;
		// the securities figures go to the titles model.
		new ComboBoxAdapter(moduloPA651Impl.leerItems(Items651.ITEM_GC_VALORES_PARTICIPACION), pbvf.getJcmbTipoBien(),
				modeloBien.getModel(Bien.Campos.TIPO_BIEN.nombre));
		new ComboBoxAdapter(moduloPA651Impl.leerItems(Items651.ITEM_DERECHO_DONADO_1), pbvf.getJcmbDerecho(),
				modeloBien.getModel(Bien.Campos.DERECHO_DONADO.nombre));
		new ComboBoxAdapter(moduloPA651Impl.leerItems(Items651.ITEM_DERECHO_651), pbvf.getJcmbTitularidadDonante(),
				modeloBien.getModel(Bien.Campos.TITULARIDAD_DONANTE.nombre));
		new ComboBoxAdapter(moduloPA651Impl.leerItems(Items651.ITEM_ESTADOS), pbvf.getJcmbGanancial(),
				modeloBien.getModel(Bien.Campos.GANANCIAL.nombre));
		Bindings.bind(pbvf.getJtxfDescripcion(), modeloBien.getModel(Bien.Campos.DESCRIPCION_BIEN.nombre), commitOnFocusLost);
		// Number of titles and issuer data are plain text; only the quoted value goes through the
		// amount converter.
		Bindings.bind(pbvf.getJtxfNumeroTitulos(), modeloTitulosDeudaAccionesParticipaciones.getModel(TitulosDeudaAccionesParticipaciones.Campos.NUMERO_TITULOS.nombre), commitOnFocusLost);
		Bindings.bind(pbvf.getJtxfNifEmisor(), modeloTitulosDeudaAccionesParticipaciones.getModel(TitulosDeudaAccionesParticipaciones.Campos.NIF_EMISOR.nombre), commitOnFocusLost);
		Bindings.bind(pbvf.getJtxfRazonSocialEmisor(), modeloTitulosDeudaAccionesParticipaciones.getModel(TitulosDeudaAccionesParticipaciones.Campos.RAZON_SOCIAL_EMISOR.nombre), commitOnFocusLost);
		Bindings.bind(pbvf.getJtxfEntidadDepositaria(), modeloTitulosDeudaAccionesParticipaciones.getModel(TitulosDeudaAccionesParticipaciones.Campos.ENTIDAD_DEPOSITARIA.nombre), commitOnFocusLost);
		Bindings.bind(pbvf.getJtxfValorCotizacion(), ConverterFactory.createStringConverter(modeloTitulosDeudaAccionesParticipaciones.getModel(TitulosDeudaAccionesParticipaciones.Campos.VALOR_COTIZACION.nombre), format), commitOnFocusLost);
		Bindings.bind(pbvf.getJtxfValorTotal(), ConverterFactory.createStringConverter(modeloBien.getModel(Bien.Campos.VALOR_TOTAL.nombre), format), commitOnFocusLost);
		Bindings.bind(pbvf.getJtxfPorcentajeDonado(), ConverterFactory.createStringConverter(modeloBien.getModel(Bien.Campos.PORCENTAJE_DONADO.nombre), formatPorcentaje), commitOnFocusLost);
		Bindings.bind(pbvf.getJtxfValorDeclaradoDonacion(), ConverterFactory.createStringConverter(modeloBien.getModel(Bien.Campos.VALOR_DECLARADO_DONACION.nombre), format), commitOnFocusLost);
		// ---->
		// PANEL GRUPO D: OTROS BIENES ---->
		final PanelOtrosBienes pob = (PanelOtrosBienes)pb.getPanelEdicionBienes().getPanelDatosBienSegunGrupoBien(Bien.GrupoBien.D);
		// Group D: the type list is fixed, while the subtype list depends on the chosen type.
		new ComboBoxAdapter(moduloPA651Impl.leerItems(Items651.ITEM_GD_OTROS_BIENES), pob.getJcmbTipoBien(),
				modeloBien.getModel(Bien.Campos.TIPO_BIEN.nombre));
		items[0] = new Item(null, "");  // Es un elemento en blanco, sólo para poblar la primera fila del combobox.
		// The subtype list stays blank until setBien loads the group D subtypes for the Bien's
		// type.
		cbaSubtipoBien = new ComboBoxAdapter(items, pob.getJcmbSubtipo(),
				modeloBien.getModel(Bien.Campos.SUBTIPO_BIEN.nombre));
		new ComboBoxAdapter(moduloPA651Impl.leerItems(Items651.ITEM_DERECHO_DONADO_1), pob.getJcmbDerecho(),
				modeloBien.getModel(Bien.Campos.DERECHO_DONADO.nombre));
		new ComboBoxAdapter(moduloPA651Impl.leerItems(Items651.ITEM_ESTADOS), pob.getJcmbGanancial(),
				modeloBien.getModel(Bien.Campos.GANANCIAL.nombre));
		new ComboBoxAdapter(moduloPA651Impl.leerItems(Items651.ITEM_DERECHO_651), pob.getJcmbTitularidadDonante(),
				modeloBien.getModel(Bien.Campos.TITULARIDAD_DONANTE.nombre));
		// Two-argument bind: the description is written on each edit, not on focus loss.
		Bindings.bind(pob.getJtxfDescripcion(), modeloBien.getModel(Bien.Campos.DESCRIPCION_BIEN.nombre));
		Bindings.bind(pob.getJtxfValorTotal(), ConverterFactory.createStringConverter(modeloBien.getModel(Bien.Campos.VALOR_TOTAL.nombre), format), commitOnFocusLost);
		Bindings.bind(pob.getJtxfValorDeclaradoDonacion(), ConverterFactory.createStringConverter(modeloBien.getModel(Bien.Campos.VALOR_DECLARADO_DONACION.nombre), format), commitOnFocusLost);
		Bindings.bind(pob.getJtxfPorcentajeDonado(), ConverterFactory.createStringConverter(modeloBien.getModel(Bien.Campos.PORCENTAJE_DONADO.nombre), formatPorcentaje), commitOnFocusLost);
		// ---->
		// PANEL GRUPO G: ACUMULACIÓN DE DONACIONES ---->
		final PanelAcumulacionDonaciones pacd = (PanelAcumulacionDonaciones)pb.getPanelEdicionBienes().getPanelDatosBienSegunGrupoBien(Bien.GrupoBien.G);
		// Group G: accumulated donations, with the deed data on modeloDatosEscritura.
		new ComboBoxAdapter(moduloPA651Impl.leerItems(Items651.ITEM_GG_ACUMULACION), pacd.getJcmbTipoBien(),
				modeloBien.getModel(Bien.Campos.TIPO_BIEN.nombre));
		new ComboBoxAdapter(moduloPA651Impl.leerItems(Items651.ITEM_DERECHO_DONADO_1), pacd.getJcmbDerecho(),
				modeloBien.getModel(Bien.Campos.DERECHO_DONADO.nombre));
		new ComboBoxAdapter(moduloPA651Impl.leerItems(Items651.ITEM_ESTADOS), pacd.getJcmbGanancial(),
				modeloBien.getModel(Bien.Campos.GANANCIAL.nombre));
		new ComboBoxAdapter(moduloPA651Impl.leerItems(Items651.ITEM_DERECHO_651), pacd.getJcmbTitularidadDonante(),
				modeloBien.getModel(Bien.Campos.TITULARIDAD_DONANTE.nombre));
		Bindings.bind(pacd.getJtxfDescripcionBien(), modeloBien.getModel(Bien.Campos.DESCRIPCION_BIEN.nombre), commitOnFocusLost); 
		Bindings.bind(pacd.getJtxfReferenciaCatastral(), modeloBien.getModel(Bien.Campos.REFERENCIA_CATASTRAL.nombre), commitOnFocusLost);
		// The checked-value box writes the Bien's declared value, the same property the other
		// panels' declared-value boxes show.
		Bindings.bind(pacd.getJtxfValorComprobado(), ConverterFactory.createStringConverter(modeloBien.getModel(Bien.Campos.VALOR_DECLARADO_DONACION.nombre), format), commitOnFocusLost);
		// A document-type list specific to accumulation deeds; the deed fields bind to
		// modeloDatosEscritura.
		new ComboBoxAdapter(moduloPA651Impl.getItemsTipoDocumentoBienAcumulacionDonaciones(), pacd.getPanelDatosEscritura().getJcmbTipo(),
				modeloDatosEscritura.getModel(DatosDocumento.Campos.TIPO_DOCUMENTO.nombre));
		Bindings.bind(pacd.getPanelDatosEscritura().getJtxfAutoridad(), modeloDatosEscritura.getModel(DatosDocumento.Campos.NOTARIO_AUTORIDAD.nombre), commitOnFocusLost); 
		Bindings.bind(pacd.getPanelDatosEscritura().getJtxfProtocolo(), modeloDatosEscritura.getModel(DatosDocumento.Campos.PROTOCOLO.nombre), commitOnFocusLost);
		Bindings.bind(pacd.getPanelDatosEscritura().getJtxfReferencia(), modeloDatosEscritura.getModel(DatosDocumento.Campos.REFERENCIA.nombre), commitOnFocusLost);
		Bindings.bind(pacd.getPanelDatosEscritura().getJtxfFechaDocumento(), modeloDatosEscritura.getModel(DatosDocumento.Campos.FECHA_DOCUMENTO.nombre), commitOnFocusLost);
		new ComboBoxAdapter(moduloPA651Impl.leerItems(Items651.ITEM_PROVINCIAS), pacd.getPanelDatosEscritura().getJcmbProvincia(),
				modeloDatosEscritura.getModel(DatosDocumento.Campos.COD_PROVINCIA.nombre));
		items[0] = new Item(null, "");
		// The deed municipality starts blank; setBien fills it from the deed province.
		cbaMunicipioNotarioAcumulacionDonaciones  = new ComboBoxAdapter(items, pacd.getPanelDatosEscritura().getJcmbMunicipio(),
				modeloDatosEscritura.getModel(DatosDocumento.Campos.COD_MUNICIPIO.nombre));
		items[0] = new Item(null, "");
		// Notaries start empty; setBien loads them from the deed date, province and municipality.
		cbaNotariosAcumulacionDonaciones = new ComboBoxAdapter(moduloPA651Impl.getListaVacia(), pacd.getPanelDatosEscritura().getJcmbNotario(),
				modeloDatosEscritura.getModel(DatosDocumento.Campos.CODIGO_NOTARIO.nombre));
		// The usufruct class starts with the blank item. setBien picks one of three usufruct lists
		// from the donated right and the contributor's NIF.
		cbaClaseUsufructo = new ComboBoxAdapter(items, pb.getPanelEdicionBienes().getPanelDatosUsufructo().getJcmbClaseUsufructo(),
				modeloDatosUsufructo.getModel(DatosUsufructo.Campos.CLASE_USUFRUCTO.nombre));
		// Duration, usufructuary birth date and the two computed figures are plain text on the
		// usufruct model.
		Bindings.bind(pb.getPanelEdicionBienes().getPanelDatosUsufructo().getJtxfDuracionUsufructo(), modeloDatosUsufructo.getModel(DatosUsufructo.Campos.DURACION_USUFRUCTO.nombre), commitOnFocusLost);
		Bindings.bind(pb.getPanelEdicionBienes().getPanelDatosUsufructo().getJtxfFechaNacimiento(), modeloDatosUsufructo.getModel(DatosUsufructo.Campos.FECHA_NACIMIENTO_USUFRUCTUARIO.nombre), commitOnFocusLost);
		Bindings.bind(pb.getPanelEdicionBienes().getPanelDatosUsufructo().getJtxfComputoUsufructo(), modeloDatosUsufructo.getModel(DatosUsufructo.Campos.COMPUTO_USUFRUCTO.nombre), commitOnFocusLost);
		Bindings.bind(pb.getPanelEdicionBienes().getPanelDatosUsufructo().getJtxfComputoDerechoUsoHabitacion(), modeloDatosUsufructo.getModel(DatosUsufructo.Campos.COMPUTO_DERECHO_USO_HABITACION.nombre), commitOnFocusLost);
		// Bonus checkboxes bind directly to boolean properties of the Bien.
		Bindings.bind(pb.getPanelEdicionBienes().getPanelBonificacion().getJchkBonificacionVolcanLP_BienA(), modeloBien.getModel(Bien.Campos.BONIFICACION_VOLCAN_LA_PALMA_BIEN_A.nombre));
		Bindings.bind(pb.getPanelEdicionBienes().getPanelBonificacion().getJchkBonificacionVolcanLP_BienD(), modeloBien.getModel(Bien.Campos.BONIFICACION_VOLCAN_LA_PALMA_BIEN_D.nombre));
		Bindings.bind(pb.getPanelEdicionBienes().getPanelBonificacion().getJchkBonificacionVolcanLP_BienB(), modeloBien.getModel(Bien.Campos.BONIFICACION_VOLCAN_LA_PALMA_BIEN_B.nombre));
		Bindings.bind(pb.getPanelEdicionBienes().getPanelBonificacion().getJchkBonificacionParcelas_Decreto_1_2022(), modeloBien.getModel(Bien.Campos.BONIFICACION_VOLCAN_LA_PALMA_PARCELA_DECRETO_1_2022.nombre));
		Bindings.bind(pb.getPanelEdicionBienes().getPanelBonificacion().getJchkBonificacion(), modeloBien.getModel(Bien.Campos.BONIFICACION_DONACION_ANTERIOR.nombre));
		// ---->
		// Panel Cargas ---->
		new ComboBoxAdapter(moduloPA651Impl.leerItems(Items651.ITEM_TIPO_CARGA), pb.getPanelEdicionBienes().getPanelCargas().getJcmbTipo(),
				modeloCarga.getModel(Carga.Campos.TIPO_CARGA.nombre));
		// The charges panel edits one Carga at a time through modeloCarga; setBien shows the
		// Bien's first charge, and setCarga another one.
		Bindings.bind(pb.getPanelEdicionBienes().getPanelCargas().getJtxfDescripcion(), modeloCarga.getModel(Carga.Campos.DESCRIPCION_CARGA.nombre), commitOnFocusLost);
		Bindings.bind(pb.getPanelEdicionBienes().getPanelCargas().getJtxfPorcentaje(), ConverterFactory.createStringConverter(modeloCarga.getModel(Carga.Campos.PORCENTAJE_CARGA.nombre), formatPorcentaje), commitOnFocusLost);
		Bindings.bind(pb.getPanelEdicionBienes().getPanelCargas().getJtxfValorTotal(), ConverterFactory.createStringConverter(modeloCarga.getModel(Carga.Campos.VALOR_TOTAL_CARGA.nombre), format), commitOnFocusLost);
		Bindings.bind(pb.getPanelEdicionBienes().getPanelCargas().getJtxfValorParticipacion(), ConverterFactory.createStringConverter(modeloCarga.getModel(Carga.Campos.VALOR_PARTICIPACION_CARGA.nombre), format), commitOnFocusLost);
		// ---->
		// Panel Reducciones ---->
		new ComboBoxAdapter(moduloPA651Impl.getItemsConceptoReduccionGeneral(), pb.getPanelEdicionBienes().getPanelReduccion().getJcmbConceptoReduccion(), 
				modeloReduccion.getModel(Reduccion.Campos.CONCEPTO_REDUCCION.nombre));
		// Reduction base and percentage both use the (12, 2) formatter. The concept combo gets the
		// general list and the sub-concept combo the agrarian list.
		Bindings.bind(pb.getPanelEdicionBienes().getPanelReduccion().getJtxfBaseCalculo(), ConverterFactory.createStringConverter(modeloReduccion.getModel(Reduccion.Campos.BASE_REDUCCION.nombre), format), commitOnFocusLost);
		Bindings.bind(pb.getPanelEdicionBienes().getPanelReduccion().getJtxfPorcentaje(), ConverterFactory.createStringConverter(modeloReduccion.getModel(Reduccion.Campos.PORCENTAJE_REDUCCION.nombre), format), commitOnFocusLost);
		new ComboBoxAdapter(moduloPA651Impl.getItemsConceptoReduccionAgraria(), pb.getPanelEdicionBienes().getPanelReduccion().getJcmbSubconceptoReduccion(), 
				modeloReduccion.getModel(Reduccion.Campos.SUBCONCEPTO_REDUCCION.nombre));
		// ---->
		// Panel Exenciones/No sujeciones ---->
		new ComboBoxAdapter(moduloPA651Impl.leerItems(Items651.ITEM_TIPO_EXENCION), pb.getPanelEdicionBienes().getPanelExencion().getJcmbTipo(),
				modeloExencion.getModel(Exencion.Campos.TIPO_EXENCION.nombre));
		// Exemption base through the amount converter; the exemption type combo above has a fixed
		// list.
		Bindings.bind(pb.getPanelEdicionBienes().getPanelExencion().getJtxfBaseExencion(), ConverterFactory.createStringConverter(modeloExencion.getModel(Exencion.Campos.BASE_EXENCION.nombre), format), commitOnFocusLost);
		// ---->
		Bindings.bind(pb.getPanelEdicionBienes().getPanelDobleImposicion().getJtxfImpuestoExtranjero(), ConverterFactory.createStringConverter(modeloBien.getModel(Bien.Campos.IMPUESTO_SATISFECHO_EXTRANJERO.nombre), format), commitOnFocusLost);
		//---------------------------------------------------------------------------------------------------------------------------
		// Fin Pestaña Bienes.
	}


	/**
	 * Returns null before inicializa. Afterwards it returns the bean under the root model, which
	 * setDeclaracion replaces only at its very end.
	 */
	public Declaracion getDeclaracion() {
		return (modeloDeclaracion == null ? null : modeloDeclaracion.getBean());
	}

	/**
	 * @param declaracion  -- nueva declaracion
	 * operacion necesaria para obtener una actualizacion completa sobre los objetos del interfaz gráfico
	 */
	public void setDeclaracion(Declaracion declaracion) {

		// quito el listener de actualizacion
		modeloDeclaracion.getBean().removePropertyChangeListener(propertyChangeListener); 				

		// data: pasa a través de los modelos de interfaz gráfico
		
		modeloContribuyente.getBean().removePropertyChangeListener(getDeclaracion());	
		// getDeclaracion still returns the old declaration here, because the root model is
		// switched only at the end. These calls therefore unhook the old declaration from the old
		// part beans before the models receive new ones.
		modeloDatosContribuyente.getBean().removePropertyChangeListener(getDeclaracion());			
		modeloDireccionContribuyente.getBean().removePropertyChangeListener(getDeclaracion());
		// setBean makes each model point its bound components at the new bean, which refreshes the
		// form fields.
		modeloContribuyente.setBean(declaracion.getContribuyente());
		modeloDatosContribuyente.setBean(declaracion.getContribuyente().getPersona().getDatosPersonales());
		modeloDireccionContribuyente.setBean(declaracion.getContribuyente().getPersona().getDireccion());
		try {
			// The municipality list is read after setBean, so it uses the province code of the new
			// address; the postal-code list then uses the new municipality code. On
			// ModeloComunException the failure is logged as fatal and the combo keeps its previous
			// items.
			cbaMunicipioContribuyente.setItems(moduloPA651Impl.obtenerListaMunicipios(modeloDireccionContribuyente.getBean().getCodProvincia()));
		} catch (ModeloComunException mce) {
			getLog().fatal("no se pudo leer la lista de items municipio en el desplegable del Contribuyente: " + 
					ExceptionUtils.getFullStackTrace(mce));
		}
		try {
			cbaCodigoPostalContribuyente.setItems(moduloPA651Impl.obtenerListaCodigoPostal(modeloDireccionContribuyente.getBean().getCodMunicipio()));
		} catch (ModeloComunException mce) {
			getLog().fatal("no se pudo leer la lista de items código postal en el desplegable del Contribuyente: " + 
					ExceptionUtils.getFullStackTrace(mce));
		}
		// The new declaration is registered as a listener on its own part beans, so edits made
		// through the form reach it.
		modeloContribuyente.getBean().addPropertyChangeListener(declaracion);
		modeloDatosContribuyente.getBean().addPropertyChangeListener(declaracion);
		modeloDireccionContribuyente.getBean().addPropertyChangeListener(declaracion);

		// Representative: same unhook, swap, reload and rehook sequence as the contributor, with
		// two models.
		modeloDatosRepresentante.getBean().removePropertyChangeListener(getDeclaracion());
		modeloDireccionRepresentante.getBean().removePropertyChangeListener(getDeclaracion());
		modeloDatosRepresentante.setBean(declaracion.getRepresentante().getDatosPersonales());
		modeloDireccionRepresentante.setBean(declaracion.getRepresentante().getDireccion());
		try {
			cbaMunicipioRepresentante.setItems(
					moduloPA651Impl.obtenerListaMunicipios(modeloDireccionRepresentante.getBean().getCodProvincia()));
		} catch (ModeloComunException mce) {
			getLog().fatal("no se pudo leer la lista de items municipio en el desplegable del representante: " + 
					ExceptionUtils.getFullStackTrace(mce));
		}
		try {
			cbaCodigoPostalRepresentante.setItems(
					moduloPA651Impl.obtenerListaCodigoPostal(modeloDireccionRepresentante.getBean().getCodMunicipio()));
		} catch (ModeloComunException mce) {
			getLog().fatal("no se pudo leer la lista de items código postal en el desplegable del representante: " + 
					ExceptionUtils.getFullStackTrace(mce));
		}
		// Rehooked only after both lists are reloaded, so the reload does not notify the new
		// declaration.
		modeloDatosRepresentante.getBean().addPropertyChangeListener(declaracion);
		modeloDireccionRepresentante.getBean().addPropertyChangeListener(declaracion);

		// No hago nada con el modelo Bien porque no afecta al interfaz gráfico

		modeloDatosDocumento.getBean().removePropertyChangeListener(getDeclaracion());
		// Document data; the notary-related lists below read the codes of this new bean.
		modeloDatosDocumento.setBean(declaracion.getDatosDocumento());									
		try {
			cbaMunicipioNotario.setItems(
					moduloPA651Impl.obtenerListaMunicipios(modeloDatosDocumento.getBean().getCodigoProvincia()));
			// se han metido dos casos especiales porque cuando se está utilizando la barra de navegación
			// desde el inicio cuando aún no hay fecha de documento (la cadena está vacía) o cuando todavía no
			// se ha introducido fecha del documento, por lo que el campo fecha del documento tiene el formato 
			// "__/__/____"
			if (!StringUtils.isEmpty(declaracion.getDatosDocumento().getFechaDocumento()) && 
					!"__/__/____".equals(declaracion.getDatosDocumento().getFechaDocumento())) {				
				// Notaries depend on date, province and municipality. The municipality read shares
				// this try, so a failure there skips the notary read and leaves both lists
				// unchanged.
				cbaNotarios.setItems(
						moduloPA651Impl.leerNotarios(FechaUtils.getFechaDesdeString(modeloDatosDocumento.getBean().getFechaDocumento(),"dd/MM/yyyy"), 
								modeloDatosDocumento.getBean().getCodigoProvincia(), 
								modeloDatosDocumento.getBean().getCodigoMunicipio()));
			}
		} catch (ModeloComunException mce) {
			getLog().fatal("no se pudo leer la lista de items municipio en el desplegable del notario: " + 
					ExceptionUtils.getFullStackTrace(mce));
		}
		// The declaration listens to its new document bean from here on.
		modeloDatosDocumento.getBean().addPropertyChangeListener(declaracion);		 

		// Donor: same sequence as the contributor, over the donor Contribuyente, its personal data
		// and its address.
		modeloDonante.getBean().removePropertyChangeListener(getDeclaracion());
		modeloDatosDonante.getBean().removePropertyChangeListener(getDeclaracion());
		modeloDireccionDonante.getBean().removePropertyChangeListener(getDeclaracion());
		modeloDonante.setBean(declaracion.getDonante());
		modeloDatosDonante.setBean(declaracion.getDonante().getPersona().getDatosPersonales());		
		modeloDireccionDonante.setBean(declaracion.getDonante().getPersona().getDireccion());
		try {
			cbaMunicipioDonante.setItems(
					moduloPA651Impl.obtenerListaMunicipios(modeloDireccionDonante.getBean().getCodProvincia()));
		} catch (ModeloComunException mce) {
			getLog().fatal("no se pudo leer la lista de items municipio en el desplegable del Contribuyente: " + 
					ExceptionUtils.getFullStackTrace(mce));
		}
		try {
			cbaCodigoPostalDonante.setItems(
					moduloPA651Impl.obtenerListaCodigoPostal(modeloDireccionDonante.getBean().getCodMunicipio()));
		} catch (ModeloComunException mce) {
			getLog().fatal("no se pudo leer la lista de items código postal en el desplegable del Donante: " + 
					ExceptionUtils.getFullStackTrace(mce));
		}
		// All three donor beans report to the new declaration.
		modeloDonante.getBean().addPropertyChangeListener(declaracion);
		modeloDatosDonante.getBean().addPropertyChangeListener(declaracion);
		modeloDireccionDonante.getBean().addPropertyChangeListener(declaracion);

		// The payment-form list is read from the new declaration's payment amount. When that
		// amount is null the combo keeps the list it held before.
		modeloDatosLiquidacion.getBean().removePropertyChangeListener(getDeclaracion());		
		modeloIbanLiquidacion.getBean().removePropertyChangeListener(getDeclaracion());
		try {
			if (declaracion.getDatosLiquidacion651().getImporteIngreso() != null)
				cbaFormasPago.setItems(moduloPA651Impl.leerItems(moduloPA651Impl.getItemFormasPago(declaracion.getDatosLiquidacion651().getImporteIngreso())));
		} catch (ModeloComunException mce) {
			log.fatal("no se pudo leer la lista de items en el desplegable: " + 
					ExceptionUtils.getFullStackTrace(mce));
		}
		// The IBAN model is switched together with the settlement model, because the IBAN bean is
		// owned by the settlement data.
		modeloDatosLiquidacion.setBean(declaracion.getDatosLiquidacion651());
		modeloIbanLiquidacion.setBean(declaracion.getDatosLiquidacion651().getIbanIngreso());		
		modeloDatosLiquidacion.getBean().addPropertyChangeListener(declaracion);		
		modeloIbanLiquidacion.getBean().addPropertyChangeListener(declaracion);									

		// cambio el bean y añado de nuevo el listener de actualización
		modeloDeclaracion.setBean(declaracion);
		// Last step: with the root model switched, getDeclaracion now returns the new declaration
		// and the outside listener hears its changes.
		modeloDeclaracion.getBean().addPropertyChangeListener(propertyChangeListener);

	}  // fin setDeclaracion

	/**
	 * Returns the live map built by preparaComponentesFormulario, not a copy; null before
	 * inicializa.
	 */
	public HashMap<String, java.awt.Component> getComponentes() {
		return componentes;
	}

	/**
	 * Assembles the current Bien from the separate models and returns the same object the goods
	 * model holds, modified in place. Each Inmueble receives the address now in its address model,
	 * because setBien can put a fresh Inmueble in a model while the address model holds the Bien's
	 * own address.
	 */
	public Bien getBien() {
		Bien bien = modeloBien.getBean();
		Inmueble inmuebleUrbano = null;
		Inmueble inmuebleRustico = null;
		Inmueble inmuebleFueraCanarias = null;
		inmuebleUrbano = modeloInmuebleUrbano.getBean();
		inmuebleUrbano.setDireccion(modeloDireccionInmuebleUrbano.getBean());
		inmuebleRustico = modeloInmuebleRustico.getBean();
		inmuebleRustico.setDireccion(modeloDireccionInmuebleRustico.getBean());
		inmuebleFueraCanarias = modeloInmuebleFueraCanarias.getBean();
		inmuebleFueraCanarias.setDireccion(modeloDireccionInmuebleFueraCanarias.getBean());
		// All three property slots are filled whatever the group, with blank Inmuebles for the
		// panels the Bien does not use.
		bien.setInmuebleUrbano(inmuebleUrbano);
		bien.setInmuebleRustico(inmuebleRustico);
		bien.setInmuebleFueraCanarias(inmuebleFueraCanarias);
		// The accumulation record gets back the deed bean currently in its model before it is
		// attached.
		AcumulacionDonaciones acumulacionDonaciones = modeloAcumulacionDonaciones.getBean();
		acumulacionDonaciones.setDatosEscritura(modeloDatosEscritura.getBean());
		bien.setAcumulacionDonaciones(acumulacionDonaciones);
		// Titles, reduction, exemption and usufruct are attached as they stand in their models.
		// The charge model is not read here; getCarga returns the charge shown.
		bien.setTitulosDeudaAccionesParticipaciones(modeloTitulosDeudaAccionesParticipaciones.getBean());
		bien.setReduccion(modeloReduccion.getBean());
		bien.setExencion(modeloExencion.getBean());
		bien.setDatosUsufructo(modeloDatosUsufructo.getBean());
		return bien;
	}

	/**
	 * Returns the goods bean as it is, without attaching the objects edited in the other goods
	 * models.
	 */
	public Bien getBienActual() {
		return modeloBien.getBean();
	}


	// Getters and Setters
	/**
	 * Setter for property 'bien'.
	 *
	 * @param bien
	 *            Value to set for property 'bien'.
	 */
	public void setBien(Bien bien){

		// A null argument leaves every model untouched.
		if(null != bien){

			// remover listeners
			modeloBien.getBean().removePropertyChangeListener(propertyChangeListener);
			// The old part beans are unhooked from the current declaration before the models
			// switch; the old Bien loses the outside listener.
			modeloInmuebleUrbano.getBean().removePropertyChangeListener(this.getDeclaracion());
			modeloDireccionInmuebleUrbano.getBean().removePropertyChangeListener(this.getDeclaracion());
			modeloInmuebleRustico.getBean().removePropertyChangeListener(this.getDeclaracion());
			modeloDireccionInmuebleRustico.getBean().removePropertyChangeListener(this.getDeclaracion());
			modeloInmuebleFueraCanarias.getBean().removePropertyChangeListener(this.getDeclaracion());
			modeloDireccionInmuebleFueraCanarias.getBean().removePropertyChangeListener(this.getDeclaracion());
			modeloTitulosDeudaAccionesParticipaciones.getBean().removePropertyChangeListener(this.getDeclaracion());
			modeloAcumulacionDonaciones.getBean().removePropertyChangeListener(this.getDeclaracion());
			modeloDatosEscritura.getBean().removePropertyChangeListener(this.getDeclaracion());
			modeloCarga.getBean().removePropertyChangeListener(this.getDeclaracion());
			modeloDatosUsufructo.getBean().removePropertyChangeListener(this.getDeclaracion());
			modeloReduccion.getBean().removePropertyChangeListener(this.getDeclaracion());
			modeloExencion.getBean().removePropertyChangeListener(this.getDeclaracion());

			// Usufruct classes are reloaded only when the Bien has a group. Trace: derechoDonado
			// "NP" gives the bare-ownership list. Any other value gives the usufruct list when
			// NifCifUtils.isPersonaFisica is true for the contributor's NIF, and the
			// temporal-usufruct list otherwise.
			if(!StringUtils.isEmpty(bien.getGrupoBien())){
				// clases usufructo
				String itemDerecho = null;
				if("NP".equals(bien.getDerechoDonado()))
					itemDerecho = Items651.ITEM_CLASES_USUFRUCTO_NUDA_PROPIEDAD;
				else{
					// es usufructo
					if(NifCifUtils.isPersonaFisica(this.getDeclaracion().getContribuyente().getPersona().getNif()))
						itemDerecho = Items651.ITEM_CLASES_USUFRUCTO;
					else
						itemDerecho = Items651.ITEM_CLASES_USUFRUCTO_TEMPORAL;
				}
				// Any exception while reading the list is logged as fatal, and the combo keeps its
				// earlier items.
				try{
					cbaClaseUsufructo.setItems(moduloPA651Impl.leerItems(itemDerecho));
				}catch(final Exception fnfe){
					this.getLog().fatal(
							"no se pudo leer la lista Clases de usufructo: " + ExceptionUtils.getFullStackTrace(fnfe));
				}
			}
			
			// ponemos los inmuebles clonados
			Inmueble inmuebleUrbano = moduloPA651Impl.clonarInmueble(bien.getInmuebleUrbano());
			// The passed Bien is itself modified: each child below is replaced by what the
			// module's clonar methods return, so the models end up wrapping those returned
			// objects.
			Inmueble inmuebleRustico = moduloPA651Impl.clonarInmueble(bien.getInmuebleRustico());
			Inmueble inmuebleFueraCanarias = moduloPA651Impl.clonarInmueble(bien.getInmuebleFueraCanarias());
			
			// clono también las direcciones
			inmuebleUrbano.setDireccion(moduloPA651Impl.clonarDireccion(bien.getInmuebleUrbano().getDireccion()));
			bien.setInmuebleUrbano(inmuebleUrbano);
			inmuebleRustico.setDireccion(moduloPA651Impl.clonarDireccion(bien.getInmuebleRustico().getDireccion()));
			bien.setInmuebleRustico(inmuebleRustico);
			inmuebleFueraCanarias.setDireccion(moduloPA651Impl.clonarDireccion(bien.getInmuebleFueraCanarias().getDireccion()));
			bien.setInmuebleFueraCanarias(inmuebleFueraCanarias);
			
			// Titulos deuda
			bien.setTitulosDeudaAccionesParticipaciones(moduloPA651Impl.clonarTitulosDeuda(bien.getTitulosDeudaAccionesParticipaciones()));
			
			// acumulaciones donaciones
			bien.setAcumulacionDonaciones(moduloPA651Impl.clonarAcumulacionDonaciones(bien.getAcumulacionDonaciones()));
			
			// datos usufructo
			bien.setDatosUsufructo(moduloPA651Impl.clonarDatosUsufructo(bien.getDatosUsufructo()));
			
			// reduccion
			bien.setReduccion(moduloPA651Impl.clonarReduccion(bien.getReduccion()));
			
			// exencion
			bien.setExencion(moduloPA651Impl.clonarExencion(bien.getExencion()));
			
			// clonar cargas
			if(bien.hayCargas()){
				// When the Bien has charges, the list is rebuilt with one clonarCarga result per
				// charge, in the original order.
				List<Carga> _cargas = new ArrayList<Carga>();
				for(Carga c : bien.getCargas()){
					_cargas.add(moduloPA651Impl.clonarCarga(c));
				}
				bien.setCargas(_cargas);
			}
			
			// setBean
			// modelo bien
			modeloBien.setBean(bien);
			
			// modeloInmuebleUrbano
			// modeloDireccionInmuebleUrbano
			modeloInmuebleUrbano.setBean(Bien.GrupoBien.A.value().equals(bien.getGrupoBien()) ? bien.getInmuebleUrbano() : moduloPA651Impl.crearNuevoInmueble(Inmueble.TipoInmueble.U));
			// The Inmueble model above gets the Bien's urban Inmueble only for group A, and a
			// fresh urban one otherwise. This address model, however, gets the address of the
			// Bien's own urban Inmueble in every case, and getBien attaches it to whichever
			// Inmueble the model holds.
			modeloDireccionInmuebleUrbano.setBean(bien.getInmuebleUrbano().getDireccion());
			try{
				// Municipality and postal-code lists follow the codes of that address. Each read
				// has its own try, so one failure does not block the other.
				cbaMunicipioInmuebleUrbano.setItems(moduloPA651Impl.obtenerListaMunicipios(modeloDireccionInmuebleUrbano.getBean().getCodProvincia()));
			}catch(final Exception fnfe){
				this.getLog().fatal("no se pudo leer la lista de items municipio inmueble urbano en el desplegable: " + ExceptionUtils.getFullStackTrace(fnfe));
			}
			try{
				cbaCodigoPostalInmuebleUrbano.setItems(moduloPA651Impl.obtenerListaCodigoPostal(modeloDireccionInmuebleUrbano.getBean().getCodMunicipio()));
			}catch(final Exception fnfe){
				this.getLog().fatal("no se pudo leer la lista de items código postal inmueble urbano en el desplegable: " + ExceptionUtils.getFullStackTrace(fnfe));
			}
			
			// modeloInmuebleRustico
			// modeloDireccionInmuebleRustico
			modeloInmuebleRustico.setBean(Bien.GrupoBien.B.value().equals(bien.getGrupoBien()) ? bien.getInmuebleRustico() : moduloPA651Impl.crearNuevoInmueble(Inmueble.TipoInmueble.R));
			// Rustic panel, same scheme: the Bien's Inmueble only for group B, and the address of
			// the Bien's rustic Inmueble in every case.
			modeloDireccionInmuebleRustico.setBean(bien.getInmuebleRustico().getDireccion());
			try{
				cbaMunicipioInmuebleRustico.setItems(moduloPA651Impl.obtenerListaMunicipios(modeloDireccionInmuebleRustico.getBean().getCodProvincia()));
			}catch(final Exception fnfe){
				this.getLog().fatal("no se pudo leer la lista de items municipio inmueble rústico en el desplegable: " + ExceptionUtils.getFullStackTrace(fnfe));
			}
			try{
				cbaCodigoPostalInmuebleRustico.setItems(moduloPA651Impl.obtenerListaCodigoPostal(modeloDireccionInmuebleRustico.getBean().getCodMunicipio()));
			}catch(final Exception fnfe){
				this.getLog().fatal("no se pudo leer la lista de items código postal inmueble rústico en el desplegable: " + ExceptionUtils.getFullStackTrace(fnfe));
			}
			
			// modeloInmuebleFueraCanarias
			// modeloDireccionInmuebleFueraCanarias
			modeloInmuebleFueraCanarias.setBean(Bien.GrupoBien.HU.value().equals(bien.getGrupoBien()) || Bien.GrupoBien.HR.value().equals(bien.getGrupoBien()) ? bien.getInmuebleFueraCanarias() : moduloPA651Impl.crearNuevoInmueble(null));
			modeloDireccionInmuebleFueraCanarias.setBean(bien.getInmuebleFueraCanarias().getDireccion());
			// The type list follows the group: HU loads the urban types and HR the rustic types,
			// while other groups leave the list as it was.
			if(Bien.GrupoBien.HU.value().equals(bien.getGrupoBien()))
				try{
					cbaTipoBienFueraCanarias.setItems(moduloPA651Impl.leerItems(Items651.ITEM_GA_INMUEBLES_URBANOS));
				}catch(final Exception fnfe){
					this.getLog().fatal("no se pudo leer la lista de inmuebles urbanos: " + ExceptionUtils.getFullStackTrace(fnfe));
				}
			if(Bien.GrupoBien.HR.value().equals(bien.getGrupoBien()))
				try{
					cbaTipoBienFueraCanarias.setItems(moduloPA651Impl.leerItems(Items651.ITEM_GB_INMUEBLES_RUSTICOS));
				}catch(final Exception fnfe){
					this.getLog().fatal("no se pudo leer la lista de inmuebles rústicos: " + ExceptionUtils.getFullStackTrace(fnfe));
				}
			try{
				// Only the municipality list is reloaded for this panel; it has no postal-code
				// adapter.
				cbaMunicipioInmuebleFueraCanarias.setItems(moduloPA651Impl.obtenerListaMunicipios(modeloDireccionInmuebleFueraCanarias.getBean().getCodProvincia()));
			}catch(final Exception fnfe){
				this.getLog().fatal("no se pudo leer la lista de items municipio inmueble fuera Canarias en el desplegable: " + ExceptionUtils.getFullStackTrace(fnfe));
			}
			
			// modeloTitulosDeudaAccionesParticipaciones
			modeloTitulosDeudaAccionesParticipaciones.setBean(bien.getTitulosDeudaAccionesParticipaciones());
			// si es del grupo D, hay que determinar el subtipo
			if(Bien.GrupoBien.D.value().equals(bien.getGrupoBien())){
				try{
					final List<Item> subtipos = moduloPA651Impl.getItemSubtiposGrupoD(bien.getTipoBien());
					cbaSubtipoBien.setItems(subtipos != null ? subtipos : new ArrayList<Item>());
				}catch(final Exception fnfe){
					this.getLog().fatal("no se pudo leer la lista de subtipos: " + ExceptionUtils.getFullStackTrace(fnfe));
				}
			}
			
			// modeloAcumulacionDonaciones
			modeloAcumulacionDonaciones.setBean(bien.getAcumulacionDonaciones());
			// modeloDatosEscritura
			modeloDatosEscritura.setBean(bien.getAcumulacionDonaciones().getDatosEscritura());
			// Deed municipality list from the new deed's province code.
			try{
				cbaMunicipioNotarioAcumulacionDonaciones.setItems(moduloPA651Impl.obtenerListaMunicipios(modeloDatosEscritura.getBean().getCodigoProvincia()));
			}catch(final Exception e){
				this.getLog().fatal("no se pudo leer la lista de items municipio datos escritura en el desplegable: " + ExceptionUtils.getFullStackTrace(e));
			}
			try{
				// No check on the date text is made here, unlike setDeclaracion. Any exception
				// while parsing the date or reading notaries is logged as fatal, and the notary
				// combo keeps its earlier list.
				cbaNotariosAcumulacionDonaciones.setItems(moduloPA651Impl.leerNotarios(
						FechaUtils.getFechaDesdeString(modeloDatosEscritura.getBean().getFechaDocumento(), "dd/MM/yyyy"),
						modeloDatosEscritura.getBean().getCodigoProvincia(), modeloDatosEscritura.getBean().getCodigoMunicipio()));
			}catch(final Exception e){
				this.getLog().fatal("no se pudo leer la lista de items notarios de datos escritura en el desplegable: " + ExceptionUtils.getFullStackTrace(e));
			}

			// modeloDatosUsufructo
			modeloDatosUsufructo.setBean(bien.getDatosUsufructo());
			
			// modeloReduccion
			modeloReduccion.setBean(bien.getReduccion());
			// modeloExencion
			modeloExencion.setBean(bien.getExencion());	
			// modeloCarga
			modeloCarga.setBean(bien.hayCargas() ? bien.getCargas().get(0) : moduloPA651Impl.crearNuevaCarga());

			// atachar listeners
			modeloCarga.getBean().addPropertyChangeListener(this.getDeclaracion());
			// Listeners go on the new beans only after every setBean. The goods bean gets the
			// outside listener and its parts get the current declaration.
			modeloDatosUsufructo.getBean().addPropertyChangeListener(this.getDeclaracion());
			modeloReduccion.getBean().addPropertyChangeListener(this.getDeclaracion());
			modeloExencion.getBean().addPropertyChangeListener(this.getDeclaracion());
			modeloDireccionInmuebleUrbano.getBean().addPropertyChangeListener(this.getDeclaracion());
			modeloInmuebleUrbano.getBean().addPropertyChangeListener(this.getDeclaracion());
			modeloDireccionInmuebleRustico.getBean().addPropertyChangeListener(this.getDeclaracion());
			modeloInmuebleRustico.getBean().addPropertyChangeListener(this.getDeclaracion());
			modeloDireccionInmuebleFueraCanarias.getBean().addPropertyChangeListener(this.getDeclaracion());
			modeloInmuebleFueraCanarias.getBean().addPropertyChangeListener(this.getDeclaracion());
			modeloDatosEscritura.getBean().addPropertyChangeListener(this.getDeclaracion());
			modeloTitulosDeudaAccionesParticipaciones.getBean().addPropertyChangeListener(this.getDeclaracion());
			// Attached last, so the swaps above do not notify the outside listener.
			modeloBien.getBean().addPropertyChangeListener(propertyChangeListener);
		}
	}

	/**
	 * Returns the charge shown: the one setBien took from the Bien's first charge or a new one, or
	 * the one setCarga put in its place.
	 */
	public Carga getCarga(){
		return modeloCarga.getBean();
	}

	/**
	 * Swaps only the charge shown, leaving the Bien and the other goods models as they are.
	 */
	public void setCarga(Carga carga){

		// null is ignored and the current charge stays.
		if(null != carga){

			// remover listener
			modeloCarga.getBean().removePropertyChangeListener(propertyChangeListener);
			// setCarga moves only the outside listener; it does not touch the declaration listener
			// that setBien registers on charges.
			modeloCarga.setBean(carga);
			// atachar listener
			modeloCarga.getBean().addPropertyChangeListener(propertyChangeListener);
		}
	}
	
	/**
	 * Maps the identifier constants of PAModelo651Base to the dependent combo adapters, so callers
	 * can reload their lists. Before inicializa every case yields null, since the fields are still
	 * unset. cbaTipoBienFueraCanarias has no case, so this method cannot return it.
	 */
	public ComboBoxAdapter getComboBoxAdapter(int combo){
		
        switch (combo){
			case PAModelo651Base.IDENTIFICACION_COMBO_MUNICIPIO_CONTRIBUYENTE:
				return this.cbaMunicipioContribuyente;
			case PAModelo651Base.IDENTIFICACION_COMBO_CODIGO_POSTAL_CONTRIBUYENTE:
				return this.cbaCodigoPostalContribuyente;
			case PAModelo651Base.IDENTIFICACION_COMBO_MUNICIPIO_NOTARIO:
				return this.cbaMunicipioNotario;
			case PAModelo651Base.IDENTIFICACION_COMBO_NOTARIOS:
				return this.cbaNotarios;
			case PAModelo651Base.IDENTIFICACION_COMBO_MUNICIPIO_REPRESENTANTE:
				return this.cbaMunicipioRepresentante;
			case PAModelo651Base.IDENTIFICACION_COMBO_CODIGO_POSTAL_REPRESENTANTE:
				return this.cbaCodigoPostalRepresentante;
			case PAModelo651Base.IDENTIFICACION_COMBO_MUNICIPIO_DONANTE:
				return this.cbaMunicipioDonante;
			case PAModelo651Base.IDENTIFICACION_COMBO_CODIGO_POSTAL_DONANTE:
				return this.cbaCodigoPostalDonante;
			case PAModelo651Base.IDENTIFICACION_COMBO_MUNICIPIO_INMUEBLE_URBANO:
				return this.cbaMunicipioInmuebleUrbano;
			case PAModelo651Base.IDENTIFICACION_COMBO_CODIGO_POSTAL_INMUEBLE_URBANO:
				return this.cbaCodigoPostalInmuebleUrbano;
			case PAModelo651Base.IDENTIFICACION_COMBO_MUNICIPIO_INMUEBLE_RUSTICO:
				return this.cbaMunicipioInmuebleRustico;
			case PAModelo651Base.IDENTIFICACION_COMBO_CODIGO_POSTAL_INMUEBLE_RUSTICO:
				return this.cbaCodigoPostalInmuebleRustico;
			case PAModelo651Base.IDENTIFICACION_COMBO_MUNICIPIO_NOTARIO_ACUMULACION_DONACIONES:
				return this.cbaMunicipioNotarioAcumulacionDonaciones;
			case PAModelo651Base.IDENTIFICACION_COMBO_NOTARIOS_ACUMULACION_DONACIONES:
				return this.cbaNotariosAcumulacionDonaciones;
			case PAModelo651Base.IDENTIFICACION_COMBO_MUNICIPIO_INMUEBLE_FUERA_CANARIAS:
				return this.cbaMunicipioInmuebleFueraCanarias;
			case PAModelo651Base.IDENTIFICACION_COMBO_SUBTIPO_BIEN:
				return this.cbaSubtipoBien;
			case PAModelo651Base.IDENTIFICACION_COMBO_CLASE_USUFRUCTO:
				return this.cbaClaseUsufructo;
			case PAModelo651Base.COMBO_FORMAS_PAGO:
				return this.cbaFormasPago;
	
			// Any identifier not listed gets null, so callers must check before calling setItems.
			default:
				return null;
        }
	}

	/**
	 * Obtiene el logger.
	 * 
	 * @return Returns the logger.
	 */
	private Logger getLog(){
		// Lazy fallback that recreates the static logger if it has been cleared.
		if(null == log)
			log = LogManager.getLogger(Bindings651.class);
		return log;
	}
}
