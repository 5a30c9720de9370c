/*
 * Connects the Modelo 653 form to its data. It wraps each part of one Declaracion in a JGoodies
 * PresentationModel and gives the form's text fields input documents. It registers every input
 * component in a map under a prefixed field name, then binds each component to its bean property.
 * inicializa runs these steps in order, and every later method relies on the models and adapters
 * they create. setDeclaracion and setBien swap the beans inside the same models, so the bound
 * components follow the new data without being rebound. The municipality, postcode, notary and
 * payment adapters are kept in fields so their item lists can be refilled or handed out through
 * getComboBoxAdapter.
 */
package org.bravanor.ext.pa.mod653;

import com.jgoodies.binding.PresentationModel;
import com.jgoodies.binding.adapter.Bindings;
import com.jgoodies.binding.value.ConverterFactory;

import java.awt.Component;
import java.beans.PropertyChangeListener;
import java.io.FileNotFoundException;
import java.text.Format;
import java.util.HashMap;

import org.apache.commons.lang.exception.ExceptionUtils;
import org.apache.log4j.Logger;
import org.bravanor.ext.comunes.utils.FechaUtils;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod653.logica.dto.Bien;
import org.bravanor.ext.pa.mod653.logica.dto.DatosLiquidacion653;
import org.bravanor.ext.pa.mod653.logica.dto.DatosNudoPropietario;
import org.bravanor.ext.pa.mod653.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod653.logica.dto.item.Items653;
import org.bravanor.ext.pa.mod653.logica.managers.impl.ModuloPA653Impl;
import org.bravanor.ext.pa.mod653.vista.JFrameModelo653;
import org.bravanor.ext.pa.mod653.vista.paneles.bienes.PanelBienes;
import org.bravanor.ext.pa.mod653.vista.paneles.contribuyente.PanelContribuyente;
import org.bravanor.ext.pa.mod653.vista.paneles.contribuyente.PanelUlteriorNudoPropietario;
import org.bravanor.ext.pa.mod653.vista.paneles.liquidacion.PanelLiquidacion;
import org.bravanor.ext.pa.mod653.vista.paneles.usufructo.PanelDatosCausante;
import org.bravanor.ext.pa.mod653.vista.paneles.usufructo.PanelDatosUsufructo;
import org.bravanor.ext.pa.mod653.vista.paneles.usufructo.PanelUsufructo;
import org.bravanor.ext.pa.mod653.vista.paneles.usufructo.PanelUsufructuario;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.Contribuyente;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.DatosLiquidacion;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.DatosUsufructo;
import org.bravanor.ext.pa.sucesiones.comun.vista.paneles.liquidacion.PanelLiquidacionIngresarComun;
import org.bravanor.ext.pa.sucesiones.comun.vista.paneles.representante.PanelRepresentante;
import org.bravanor.ext.pa.tributos.logica.dto.DatosDocumento;
import org.bravanor.ext.pa.tributos.logica.dto.DatosPersonales;
import org.bravanor.ext.pa.tributos.logica.dto.Direccion;
import org.bravanor.ext.pa.tributos.logica.dto.Iban;
import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.bravanor.ext.pa.tributos.vista.componentes.ComboBoxAdapter;
import org.bravanor.ext.pa.tributos.vista.componentes.DocumentoNumerico;
import org.bravanor.ext.pa.tributos.vista.componentes.FormateadorDecimal;
import org.bravanor.ext.pa.tributos.vista.paneles.identificativos.PanelDatosDocumento;
import org.bravanor.ext.pa.tributos.vista.utils.TamMaximo;
import org.springframework.util.StringUtils;

public class Bindings653 {

	/**
	 * logger log4j.
	 */
	static Logger log = Logger.getLogger(Bindings653.class);

	// Gestor-Manager-Controlador DDD para el Modelo 653

	private ModuloPA653Impl moduloPA653Impl = null;
	/**
	 * The controller passed to inicializa. It is registered on the Declaracion bean and swapped on
	 * the Bien bean, so it must be stored before crearModeloDatos runs.
	 */
	private PropertyChangeListener propertyChangeListener = null;

	// Modelo Declaración

	private PresentationModel<Declaracion> modeloDeclaracion = null;
	/**
	 * Each model from here down wraps one object nested in the same Declaracion, so a component
	 * bound through getModel(name) writes straight into that part of the declaration.
	 */
	private PresentationModel<Contribuyente> modeloContribuyente = null;
	private PresentationModel<DatosPersonales> modeloDatosContribuyente = null;
	private PresentationModel<DatosPersonales> modeloDatosRepresentante = null;
	private PresentationModel<DatosPersonales> modeloDatosUsufructuario = null;
	/**
	 * Wraps the object returned by declaracion.getUlteriorNudoPropietario, which the bare owner
	 * panel inside the contributor tab edits.
	 */
	private PresentationModel<DatosNudoPropietario> modeloDatosUlteriorNudoPropietario = null;
	/**
	 * Besides the usufruct dates and combos, this model also carries the deceased's NIF and name,
	 * which the causante panel binds here rather than to a person model.
	 */
	private PresentationModel<DatosUsufructo> modeloDatosUsufructo = null;
	/**
	 * Wraps the document data nested in the same DatosUsufructo. Its province, municipality and
	 * date are what setDeclaracion uses to refill the notary municipality and notary lists.
	 */
	private PresentationModel<DatosDocumento> modeloDatosDocumentoUsufructo = null;

	/**
	 * The three address models hold the province and municipality codes from which setDeclaracion
	 * reloads each party's dependent municipality and postcode combos.
	 */
	private PresentationModel<Direccion> modeloDireccionContribuyente = null;
	private PresentationModel<Direccion> modeloDireccionRepresentante = null;
	private PresentationModel<Direccion> modeloDireccionUsufructuario = null;

	/**
	 * Wraps a Bien made by crearNuevoBien, separate from the declaration. The asset editing fields
	 * write into it, and setBien swaps it.
	 */
	private PresentationModel<Bien> modeloBien = null;
	
	/**
	 * Both liquidation models point into the same DatosLiquidacion653. This one holds the amounts,
	 * flags and dates, while modeloIbanLiquidacion wraps its getIbanIngreso object for the six
	 * IBAN group fields.
	 */
	private PresentationModel<DatosLiquidacion653> modeloDatosLiquidacion653 = null;
	private PresentationModel<Iban> modeloIbanLiquidacion = null;

	/**
	 * Fuerza el mappeo con Item de los combos del contribuyente.
	 */
	public ComboBoxAdapter cbaMunicipioContribuyente = null;

	/**
	 * Fuerza el mappeo con Item de los combos del contribuyente.
	 */
	public ComboBoxAdapter cbaCodigoPostalContribuyente = null;

	/**
	 * Fuerza el mappeo con Item de los combos del representante.
	 */
	public ComboBoxAdapter cbaMunicipioRepresentante = null;

	/**
	 * Fuerza el mappeo con Item de los combos del representante.
	 */
	public ComboBoxAdapter cbaCodigoPostalRepresentante = null;

	/**
	 * Fuerza el mappeo con Item de los combos del usufructario.
	 */
	public ComboBoxAdapter cbaMunicipioUsufructuario = null;

	/**
	 * Fuerza el mappeo con Item de los combos del usufructuario.
	 */
	public ComboBoxAdapter cbaCodigoPostalUsufructuario = null;

	/**
	 * Fuerza el mappeo con Item de los combos del notario.
	 */
	public ComboBoxAdapter cbaMunicipioNotario = null;

	/**
	 * Fuerza el mappeo con Item de los combos vacios rellenados a base de las
	 * fechas.
	 */
	public ComboBoxAdapter cbaNotarios = null;

	/**
	 * Fuerza el mappeo con Item de los combos de Ulterior Nudo Propietario.
	 */
	public ComboBoxAdapter cbaTituloAdquisicion = null;

	/**
	 * Fuerza el mappeo con Item de los combos de usufructo.
	 */
	public ComboBoxAdapter cbaTipoUsufructo = null;

	/**
	 * Fuerza el mappeo con Item de los combos de fomas de pagos.
	 */
	private ComboBoxAdapter cbaFormasPago = null;

	/**
	 * Componentes visuales del formulario indexados por clave de campo.
	 */
	HashMap<String, Component> componentes = null;

	/**
	 * Only stores the module. No model, map or adapter exists until inicializa runs, so until then
	 * getDeclaracion and getComponentes both return null and setDeclaracion would hit a null
	 * model.
	 */
	public Bindings653(ModuloPA653Impl moduloPA653) {
		super();
		this.moduloPA653Impl = moduloPA653;
	}

	/**
	 * Runs the setup in a fixed order. The listener is stored first because crearModeloDatos
	 * attaches it to the new Declaracion, and the models must exist before
	 * mapearObjetosAlFormulario asks them for value models. A ModeloComunException from reading a
	 * combo list leaves mapearObjetosAlFormulario and ends setup with the components bound up to
	 * that point.
	 */
	public void inicializa(JFrameModelo653 jframe,
			ControladorPropertyChange controladorPropertyChange)
			throws ModeloComunException, FileNotFoundException {

		this.propertyChangeListener = controladorPropertyChange;
		crearModeloDatos();
		// Installs the input documents and fills componentes. This step only touches the jframe's
		// panels, not the models.
		preparaComponentesFormulario(jframe);
		// Builds the combo adapters and value bindings from the models created two steps earlier.
		mapearObjetosAlFormulario(jframe);
	}

	/**
	 * Crears los modelos de datos.
	 * 
	 */
	private void crearModeloDatos() {

		// One Declaracion from the module feeds every model below except modeloBien. The
		// controller listener is attached to it here, and the nested beans get no listener at this
		// stage.
		Declaracion declaracion = moduloPA653Impl.crearNuevaDeclaracion();
		this.modeloDeclaracion = new PresentationModel<Declaracion>(declaracion);
		this.modeloDeclaracion.getBean().addPropertyChangeListener(
				propertyChangeListener);

		// getModel on a PresentationModel returns a value model for one property of its bean. That
		// is why each nested object gets its own PresentationModel: its properties then become
		// bindable by name.
		this.modeloContribuyente = new PresentationModel<Contribuyente>(
				declaracion.getContribuyente());
		// The contributor's personal data and address sit under getPersona. The chain must be
		// non-null in the Declaracion the module creates, or construction stops here with a
		// NullPointerException.
		this.modeloDatosContribuyente = new PresentationModel<DatosPersonales>(
				declaracion.getContribuyente().getPersona().getDatosPersonales());
		this.modeloDireccionContribuyente = new PresentationModel<Direccion>(
				declaracion.getContribuyente().getPersona().getDireccion());
		this.modeloDatosUlteriorNudoPropietario = new PresentationModel<DatosNudoPropietario>(
				declaracion.getUlteriorNudoPropietario());

		// The representative's data and address come straight from getRepresentante, with no
		// persona level in between.
		this.modeloDatosRepresentante = new PresentationModel<DatosPersonales>(
				declaracion.getRepresentante().getDatosPersonales());
		this.modeloDireccionRepresentante = new PresentationModel<Direccion>(
				declaracion.getRepresentante().getDireccion());

		// The usufructuary is reached through getUsufructo().getUsufructuario(). Its personal data
		// and address get separate models, like the other two parties.
		this.modeloDatosUsufructuario = new PresentationModel<DatosPersonales>(
				declaracion.getUsufructo().getUsufructuario().getDatosPersonales());
		this.modeloDireccionUsufructuario = new PresentationModel<Direccion>(
				declaracion.getUsufructo().getUsufructuario().getDireccion());
		this.modeloDatosUsufructo = new PresentationModel<DatosUsufructo>(
				declaracion.getUsufructo().getDatosUsufructo());
		// This document object is nested in the DatosUsufructo wrapped just above, so both models
		// edit the same usufruct branch of the declaration.
		this.modeloDatosDocumentoUsufructo = new PresentationModel<DatosDocumento>(
				declaracion.getUsufructo().getDatosUsufructo().getDatosDocumento());
		// The asset bean is created on its own and is not read from the declaration.
		this.modeloBien = new PresentationModel<Bien>(moduloPA653Impl.crearNuevoBien());
		this.modeloDatosLiquidacion653 = new PresentationModel<DatosLiquidacion653>(
				declaracion.getDatosLiquidacion653());
		// The IBAN object is taken from inside the liquidation data, so replacing that data also
		// means replacing this model's bean.
		this.modeloIbanLiquidacion = new PresentationModel<Iban>(
				declaracion.getDatosLiquidacion653().getIbanIngreso());
	}

	/**
	 * Asigna el componente que ser visual a cada uno de los elementos del
	 * modelo de la declaración. Sólo los componentes a los que se les asigna un
	 * maximo se filtran por teclado.
	 * 
	 */
	protected void preparaComponentesFormulario(JFrameModelo653 jframe) {

		// A new map is built on each call, so calling again drops earlier registrations. Keys are
		// a four-digit group prefix, a colon and the Campos nombre, which keeps equal names apart:
		// the NIF field is "0113:" plus NIF.nombre for the contributor, "0110:" for the
		// representative and "0117:" for the usufructuary. A second put with the same key would
		// replace the earlier component.
		this.componentes = new HashMap<String, Component>();

		// -----------------------------------------
		// -----------------------------------------
		// Panel Contribuyente:PanelContribuyente
		// -----------------------------------------
		// -----------------------------------------

		PanelContribuyente pc = jframe.getPanelContribuyente();

		// Modelo Declaracion

		this.componentes.put("0113:"
				+ Declaracion.Campos.COD_ADMINISTRACION.nombre,
				pc.getPanelCabecera().getPanelAdministracion().getJcmbAdministracion());

		// Each text field gets a TamMaximo built from the tamano and formato of its Campos entry,
		// with true as the middle argument throughout this method. The administration combo above
		// gets only its map entry.
		pc.getPanelCabecera()
				.getPanelEjercicio()
				.getJtxfEjercicio()
				.setDocument(
						new TamMaximo(Declaracion.Campos.EJERCICIO.tamano, true,
								Declaracion.Campos.EJERCICIO.formato));
		// Registered after the document is installed, so the map holds the field already fitted
		// with its TamMaximo.
		this.componentes.put("0113:" + Declaracion.Campos.EJERCICIO.nombre,
				pc.getPanelCabecera().getPanelEjercicio().getJtxfEjercicio());

		// DatosPersonales

		pc.getPanelDatosContribuyente()
				.getJtxfNif()
				.setDocument(
						new TamMaximo(DatosPersonales.Campos.NIF.tamano, true,
								DatosPersonales.Campos.NIF.formato));
		this.componentes.put("0113:" + DatosPersonales.Campos.NIF.nombre, pc
				.getPanelDatosContribuyente().getJtxfNif());
		// The name field takes its length from NOMBRE_LONGITUD_LARGA but its format and map key
		// from NOMBRE. The representative and usufructuary name fields below are set up the same
		// way.
		pc.getPanelDatosContribuyente()
				.getJtxfNombre()
				.setDocument(
						new TamMaximo(DatosPersonales.Campos.NOMBRE_LONGITUD_LARGA
								.tamano, true, DatosPersonales.Campos.NOMBRE
								.formato));
		this.componentes.put("0113:" + DatosPersonales.Campos.NOMBRE.nombre,
				pc.getPanelDatosContribuyente().getJtxfNombre());

		// Dirección
		this.componentes.put("0113:" + Direccion.Campos.COD_SIGLA.nombre,
				pc.getPanelDatosContribuyente().getJcmbTipoVia());
		// The street name, number, staircase, floor and door fields each take their limit and
		// format from the matching Direccion.Campos entry. The same set is repeated later for the
		// representative and the usufructuary under their own prefixes.
		pc.getPanelDatosContribuyente().getJtxfNombreVia()
				.setDocument(new TamMaximo(Direccion.Campos.NOMBRE_VIA.tamano,
						true, Direccion.Campos.NOMBRE_VIA.formato));
		this.componentes.put("0113:" + Direccion.Campos.NOMBRE_VIA.nombre, pc
				.getPanelDatosContribuyente().getJtxfNombreVia());
		pc.getPanelDatosContribuyente().getJtxfNumero()
				.setDocument(new TamMaximo(Direccion.Campos.NUMERO.tamano, true,
						Direccion.Campos.NUMERO.formato));
		this.componentes.put("0113:" + Direccion.Campos.NUMERO.nombre, pc
				.getPanelDatosContribuyente().getJtxfNumero());
		pc.getPanelDatosContribuyente().getJtxfEscalera()
				.setDocument(new TamMaximo(Direccion.Campos.ESCALERA.tamano,
						true, Direccion.Campos.ESCALERA.formato));
		this.componentes.put("0113:" + Direccion.Campos.ESCALERA.nombre, pc
				.getPanelDatosContribuyente().getJtxfEscalera());
		pc.getPanelDatosContribuyente().getJtxfPiso()
				.setDocument(new TamMaximo(Direccion.Campos.PISO.tamano, true,
						Direccion.Campos.PISO.formato));
		this.componentes.put("0113:" + Direccion.Campos.PISO.nombre, pc
				.getPanelDatosContribuyente().getJtxfPiso());
		pc.getPanelDatosContribuyente().getJtxfPuerta()
				.setDocument(new TamMaximo(Direccion.Campos.PUERTA.tamano, true,
						Direccion.Campos.PUERTA.formato));
		this.componentes.put("0113:" + Direccion.Campos.PUERTA.nombre, pc
				.getPanelDatosContribuyente().getJtxfPuerta());

		// Country, province, municipality and postcode are combos, like the street type before
		// them, so they get only a map entry and no document. Their contents come from the
		// adapters built in mapearObjetosAlFormulario.
		this.componentes.put("0113:" + Direccion.Campos.COD_PAIS.nombre, pc
				.getPanelDatosContribuyente().getJcmbPais());
		this.componentes.put("0113:" + Direccion.Campos.COD_PROVINCIA.nombre,
				pc.getPanelDatosContribuyente().getJcmbProvincia());
		this.componentes.put("0113:" + Direccion.Campos.COD_MUNICIPIO.nombre,
				pc.getPanelDatosContribuyente().getJcmbMunicipio());
		this.componentes.put("0113:" + Direccion.Campos.COD_POSTAL.nombre, pc
				.getPanelDatosContribuyente().getJcmbCodPostal());

		// The foreign municipality and ZIP text fields sit beside the Spanish municipality and
		// postcode combos. Both sets are keyed by their own Direccion names.
		pc.getPanelDatosContribuyente()
				.getJtxfMunicipioExtranjero()
				.setDocument(
						new TamMaximo(Direccion.Campos.MUNICIPIO_EXTRANJERO
								.tamano, true, Direccion.Campos.MUNICIPIO_EXTRANJERO
								.formato));
		this.componentes.put("0113:"
				+ Direccion.Campos.MUNICIPIO_EXTRANJERO.nombre, pc
				.getPanelDatosContribuyente().getJtxfMunicipioExtranjero());
		pc.getPanelDatosContribuyente()
				.getJtxfCodigoZip()
				.setDocument(
						new TamMaximo(Direccion.Campos.CODIGO_ZIP.tamano, true,
								Direccion.Campos.MUNICIPIO_EXTRANJERO.formato));
		this.componentes.put("0113:" + Direccion.Campos.CODIGO_ZIP.nombre, pc
				.getPanelDatosContribuyente().getJtxfCodigoZip());

		// Telephone, fax and email are Direccion properties, not DatosPersonales ones. They are
		// keyed under address field names and later bound through the address model.
		pc.getPanelDatosContribuyente()
				.getJtxfTelefono()
				.setDocument(
						new TamMaximo(Direccion.Campos.TELEFONO.tamano, true,
								Direccion.Campos.TELEFONO.formato));
		this.componentes.put("0113:" + Direccion.Campos.TELEFONO.nombre, pc
				.getPanelDatosContribuyente().getJtxfTelefono());
		pc.getPanelDatosContribuyente()
				.getJtxfFax()
				.setDocument(
						new TamMaximo(Direccion.Campos.FAX.tamano, true,
								Direccion.Campos.FAX.formato));
		this.componentes.put("0113:" + Direccion.Campos.FAX.nombre, pc
				.getPanelDatosContribuyente().getJtxfFax());
		pc.getPanelDatosContribuyente()
				.getJtxfEmail()
				.setDocument(
						new TamMaximo(Direccion.Campos.EMAIL.tamano, true,
								Direccion.Campos.EMAIL.formato));
		this.componentes.put("0113:" + Direccion.Campos.EMAIL.nombre, pc
				.getPanelDatosContribuyente().getJtxfEmail());

		// The birth date field sits directly on the contributor panel rather than on its data
		// sub-panel, yet it belongs to DatosPersonales and is keyed with "0113:".
		pc.getJtxfFechaNacimiento()
				.setDocument(
						new TamMaximo(DatosPersonales.Campos.FECHA_NACIMIENTO
								.tamano, true,
								DatosPersonales.Campos.FECHA_NACIMIENTO.formato));
		this.componentes.put("0113:" + DatosPersonales.Campos.FECHA_NACIMIENTO.nombre,
				pc.getJtxfFechaNacimiento());

		// Kinship is a combo keyed by a Contribuyente name. The group and bracket fields that
		// follow are text fields with TamMaximo documents.
		this.componentes.put("0113:"
				+ Contribuyente.Campos.PARENTESCO.nombre, pc.getJcmbParentesco());

		pc.getJtxfGrupo()
				.setDocument(
						new TamMaximo(Contribuyente.Campos.GRUPO_PARENTESCO.tamano,
								true,
								Contribuyente.Campos.GRUPO_PARENTESCO.formato));
		this.componentes.put("0113:" + Contribuyente.Campos.GRUPO_PARENTESCO
				.nombre, pc.getJtxfGrupo());

		// The pre-existing wealth field is the first amount field. It gets
		// DocumentoNumerico(false, 12, 2, false) instead of a TamMaximo, and the same arguments
		// recur for most amounts below. The numbers 12 and 2 match the FormateadorDecimal(12, 2)
		// it is bound through later.
		pc.getJtxfPatrimonioPreexistente().setDocument(
				new DocumentoNumerico(false, 12, 2, false));
		this.componentes.put("0113:"
				+ Contribuyente.Campos.PATRIMONIO_PREEXISTENTE.nombre, pc
				.getJtxfPatrimonioPreexistente());
		pc.getJtxfTramo()
				.setDocument(
						new TamMaximo(Contribuyente.Campos.TRAMO.tamano, true,
								Contribuyente.Campos.TRAMO.formato));
		this.componentes.put("0113:" + Contribuyente.Campos.TRAMO.nombre, pc
				.getJtxfTramo());

		// -----------------------------------------
		// -----------------------------------------
		// Panel UlteriorNudoPropietario
		// -----------------------------------------
		// -----------------------------------------

		this.componentes.put("0116:" + DatosNudoPropietario.Campos.TITULO_ADQUISICION
				.nombre, pc.getPanelUlteriorNudoPropietario()
				.getJcmbTituloAdquisicion());
		// The later bare owner panel lives inside the contributor panel but keys its components
		// with its own "0116:" prefix and DatosNudoPropietario names.
		pc
				.getPanelUlteriorNudoPropietario()
				.getJtxfFechaAdquisicion()
				.setDocument(
						new TamMaximo(DatosNudoPropietario.Campos.FECHA_ADQUISICION
								.tamano, true,
								DatosNudoPropietario.Campos.FECHA_ADQUISICION
										.formato));
		this.componentes.put("0116:" + DatosNudoPropietario.Campos.FECHA_ADQUISICION
				.nombre, pc.getPanelUlteriorNudoPropietario()
				.getJtxfFechaAdquisicion());

		pc
				.getPanelUlteriorNudoPropietario()
				.getJtxfNumeroExpediente()
				.setDocument(
						new TamMaximo(DatosNudoPropietario.Campos.NUMERO_EXPEDIENTE
								.tamano, true,
								DatosNudoPropietario.Campos.NUMERO_EXPEDIENTE
										.formato));
		this.componentes.put("0116:" + DatosNudoPropietario.Campos.NUMERO_EXPEDIENTE
				.nombre, pc.getPanelUlteriorNudoPropietario()
				.getJtxfNumeroExpediente());

		// The transferor's NIF and name are keyed by DatosNudoPropietario names under "0116:".
		// They don't clash with the contributor's NIF under "0113:", even though both panels
		// expose a getJtxfNif.
		pc
				.getPanelUlteriorNudoPropietario()
				.getJtxfNif()
				.setDocument(
						new TamMaximo(
								DatosNudoPropietario.Campos.NIF_TRANSMITENTE_NUDA_PROPIEDAD
										.tamano, true,
								DatosNudoPropietario.Campos.NIF_TRANSMITENTE_NUDA_PROPIEDAD
										.formato));
		this.componentes.put("0116:"
				+ DatosNudoPropietario.Campos.NIF_TRANSMITENTE_NUDA_PROPIEDAD
						.nombre, pc.getPanelUlteriorNudoPropietario()
				.getJtxfNif());

		pc
				.getPanelUlteriorNudoPropietario()
				.getJtxfNombre()
				.setDocument(
						new TamMaximo(
								DatosNudoPropietario.Campos.NOMBRE_RAZON_SOCIAL_TRANSMITENTE_NUDA_PROPIEDAD
										.tamano, true,
								DatosNudoPropietario.Campos.NOMBRE_RAZON_SOCIAL_TRANSMITENTE_NUDA_PROPIEDAD
										.formato));
		this.componentes.put("0116:"
				+ DatosNudoPropietario.Campos.NOMBRE_RAZON_SOCIAL_TRANSMITENTE_NUDA_PROPIEDAD
						.nombre, pc.getPanelUlteriorNudoPropietario()
				.getJtxfNombre());

		// -----------------------------------------
		// -----------------------------------------
		// Panel Representante
		// -----------------------------------------
		// -----------------------------------------

		PanelRepresentante pr = jframe.getPanelRepresentante();

		// DatosPersonales Representate
		pr.getPanelDatosRepresentante()
				.getJtxfNif()
				.setDocument(
						new TamMaximo(DatosPersonales.Campos.NIF.tamano, true,
								DatosPersonales.Campos.NIF.formato));
		// The representative gets the contributor's personal and address fields under "0110:". The
		// birth date, kinship, group, wealth and bracket fields have no counterpart here.
		this.componentes.put("0110:" + DatosPersonales.Campos.NIF.nombre,
				pr.getPanelDatosRepresentante().getJtxfNif());
		pr.getPanelDatosRepresentante()
				.getJtxfNombre()
				.setDocument(
						new TamMaximo(DatosPersonales.Campos.NOMBRE_LONGITUD_LARGA
								.tamano, true, DatosPersonales.Campos.NOMBRE
								.formato));
		this.componentes.put("0110:"
				+ DatosPersonales.Campos.NOMBRE.nombre, pr
				.getPanelDatosRepresentante().getJtxfNombre());

		// Direccion
		this.componentes.put("0110:" + Direccion.Campos.COD_SIGLA.nombre,
				pr.getPanelDatosRepresentante().getJcmbTipoVia());
		// From here the representative's address fields take the same Direccion tamano and formato
		// pairs as the contributor's.
		pr.getPanelDatosRepresentante()
				.getJtxfNombreVia()
				.setDocument(
						new TamMaximo(Direccion.Campos.NOMBRE_VIA.tamano, true,
								Direccion.Campos.NOMBRE_VIA.formato));
		this.componentes.put("0110:" + Direccion.Campos.NOMBRE_VIA.nombre,
				pr.getPanelDatosRepresentante().getJtxfNombreVia());
		pr.getPanelDatosRepresentante()
				.getJtxfNumero()
				.setDocument(
						new TamMaximo(Direccion.Campos.NUMERO.tamano, true,
								Direccion.Campos.NUMERO.formato));
		this.componentes.put("0110:" + Direccion.Campos.NUMERO.nombre,
				pr.getPanelDatosRepresentante().getJtxfNumero());
		pr.getPanelDatosRepresentante()
				.getJtxfEscalera()
				.setDocument(
						new TamMaximo(Direccion.Campos.ESCALERA.tamano, true,
								Direccion.Campos.ESCALERA.formato));
		this.componentes.put("0110:" + Direccion.Campos.ESCALERA.nombre,
				pr.getPanelDatosRepresentante().getJtxfEscalera());
		pr.getPanelDatosRepresentante()
				.getJtxfPiso()
				.setDocument(
						new TamMaximo(Direccion.Campos.PISO.tamano, true,
								Direccion.Campos.PISO.formato));
		this.componentes.put("0110:" + Direccion.Campos.PISO.nombre,
				pr.getPanelDatosRepresentante().getJtxfPiso());
		pr.getPanelDatosRepresentante()
				.getJtxfPuerta()
				.setDocument(
						new TamMaximo(Direccion.Campos.PUERTA.tamano, true,
								Direccion.Campos.PUERTA.formato));
		this.componentes.put("0110:" + Direccion.Campos.PUERTA.nombre,
				pr.getPanelDatosRepresentante().getJtxfPuerta());
		pr.getPanelDatosRepresentante()
				.getJtxfTelefono()
				.setDocument(
						new TamMaximo(Direccion.Campos.TELEFONO.tamano, true,
								Direccion.Campos.TELEFONO.formato));
		this.componentes.put("0110:" + Direccion.Campos.TELEFONO.nombre,
				pr.getPanelDatosRepresentante().getJtxfTelefono());
		pr.getPanelDatosRepresentante()
				.getJtxfFax()
				.setDocument(
						new TamMaximo(Direccion.Campos.FAX.tamano, true,
								Direccion.Campos.FAX.formato));
		this.componentes.put("0110:" + Direccion.Campos.FAX.nombre, pr
				.getPanelDatosRepresentante().getJtxfFax());
		pr.getPanelDatosRepresentante()
				.getJtxfEmail()
				.setDocument(
						new TamMaximo(Direccion.Campos.EMAIL.tamano, true,
								Direccion.Campos.EMAIL.formato));
		this.componentes.put("0110:" + Direccion.Campos.EMAIL.nombre, pr
				.getPanelDatosRepresentante().getJtxfEmail());

		// As with the contributor, the representative's country, province, municipality and
		// postcode combos are only registered in the map here.
		this.componentes.put("0110:" + Direccion.Campos.COD_PAIS.nombre,
				pr.getPanelDatosRepresentante().getJcmbPais());
		this.componentes.put("0110:" + Direccion.Campos.COD_PROVINCIA
				.nombre, pr.getPanelDatosRepresentante().getJcmbProvincia());
		this.componentes.put("0110:" + Direccion.Campos.COD_MUNICIPIO
				.nombre, pr.getPanelDatosRepresentante().getJcmbMunicipio());
		this.componentes.put(
				"0110:" + Direccion.Campos.COD_POSTAL.nombre, pr
						.getPanelDatosRepresentante().getJcmbCodPostal());

		pr.getPanelDatosRepresentante()
				.getJtxfMunicipioExtranjero()
				.setDocument(
						new TamMaximo(Direccion.Campos.MUNICIPIO_EXTRANJERO
								.tamano, true, Direccion.Campos.MUNICIPIO_EXTRANJERO
								.formato));
		this.componentes.put("0110:"
				+ Direccion.Campos.MUNICIPIO_EXTRANJERO.nombre, pr
				.getPanelDatosRepresentante().getJtxfMunicipioExtranjero());
		// The representative's ZIP field takes both its limit and its format from CODIGO_ZIP.
		pr.getPanelDatosRepresentante()
				.getJtxfCodigoZip()
				.setDocument(
						new TamMaximo(Direccion.Campos.CODIGO_ZIP.tamano, true,
								Direccion.Campos.CODIGO_ZIP.formato));
		this.componentes.put("0110:" + Direccion.Campos.CODIGO_ZIP.nombre,
				pr.getPanelDatosRepresentante().getJtxfCodigoZip());

		// -----------------------------------------
		// -----------------------------------------
		// Panel Usufructuario
		// -----------------------------------------
		// -----------------------------------------

		PanelUsufructuario pu = jframe.getPanelUsufructo().getPanelUsufructuario();

		// DatosPersonales Usufructuario
		pu.getPanelDatosUsufructuario()
				.getJtxfNif()
				.setDocument(
						new TamMaximo(DatosPersonales.Campos.NIF.tamano, true,
								DatosPersonales.Campos.NIF.formato));
		// The usufructuary block follows the representative's under the "0117:" prefix. Its panel
		// is reached through getPanelUsufructo().getPanelUsufructuario().
		this.componentes.put("0117:" + DatosPersonales.Campos.NIF.nombre,
				pu.getPanelDatosUsufructuario().getJtxfNif());
		pu.getPanelDatosUsufructuario()
				.getJtxfNombre()
				.setDocument(
						new TamMaximo(DatosPersonales.Campos.NOMBRE_LONGITUD_LARGA
								.tamano, true, DatosPersonales.Campos.NOMBRE
								.formato));
		this.componentes.put("0117:"
				+ DatosPersonales.Campos.NOMBRE.nombre, pu
				.getPanelDatosUsufructuario().getJtxfNombre());

		// Direccion
		this.componentes.put("0117:" + Direccion.Campos.COD_SIGLA.nombre,
				pu.getPanelDatosUsufructuario().getJcmbTipoVia());
		pu.getPanelDatosUsufructuario()
				.getJtxfNombreVia()
				.setDocument(
						new TamMaximo(Direccion.Campos.NOMBRE_VIA.tamano, true,
								Direccion.Campos.NOMBRE_VIA.formato));
		this.componentes.put("0117:" + Direccion.Campos.NOMBRE_VIA.nombre,
				pu.getPanelDatosUsufructuario().getJtxfNombreVia());
		pu.getPanelDatosUsufructuario()
				.getJtxfNumero()
				.setDocument(
						new TamMaximo(Direccion.Campos.NUMERO.tamano, true,
								Direccion.Campos.NUMERO.formato));
		this.componentes.put("0117:" + Direccion.Campos.NUMERO.nombre,
				pu.getPanelDatosUsufructuario().getJtxfNumero());
		pu.getPanelDatosUsufructuario()
				.getJtxfEscalera()
				.setDocument(
						new TamMaximo(Direccion.Campos.ESCALERA.tamano, true,
								Direccion.Campos.ESCALERA.formato));
		this.componentes.put("0117:" + Direccion.Campos.ESCALERA.nombre,
				pu.getPanelDatosUsufructuario().getJtxfEscalera());
		pu.getPanelDatosUsufructuario()
				.getJtxfPiso()
				.setDocument(
						new TamMaximo(Direccion.Campos.PISO.tamano, true,
								Direccion.Campos.PISO.formato));
		this.componentes.put("0117:" + Direccion.Campos.PISO.nombre,
				pu.getPanelDatosUsufructuario().getJtxfPiso());
		pu.getPanelDatosUsufructuario()
				.getJtxfPuerta()
				.setDocument(
						new TamMaximo(Direccion.Campos.PUERTA.tamano, true,
								Direccion.Campos.PUERTA.formato));
		this.componentes.put("0117:" + Direccion.Campos.PUERTA.nombre,
				pu.getPanelDatosUsufructuario().getJtxfPuerta());
		pu.getPanelDatosUsufructuario()
				.getJtxfTelefono()
				.setDocument(
						new TamMaximo(Direccion.Campos.TELEFONO.tamano, true,
								Direccion.Campos.TELEFONO.formato));
		this.componentes.put("0117:" + Direccion.Campos.TELEFONO.nombre,
				pu.getPanelDatosUsufructuario().getJtxfTelefono());
		pu.getPanelDatosUsufructuario()
				.getJtxfFax()
				.setDocument(
						new TamMaximo(Direccion.Campos.FAX.tamano, true,
								Direccion.Campos.FAX.formato));
		this.componentes.put("0117:" + Direccion.Campos.FAX.nombre, pu
				.getPanelDatosUsufructuario().getJtxfFax());
		pu.getPanelDatosUsufructuario()
				.getJtxfEmail()
				.setDocument(
						new TamMaximo(Direccion.Campos.EMAIL.tamano, true,
								Direccion.Campos.EMAIL.formato));
		this.componentes.put("0117:" + Direccion.Campos.EMAIL.nombre, pu
				.getPanelDatosUsufructuario().getJtxfEmail());

		// The usufructuary's address combos are registered here; their items are supplied in
		// mapearObjetosAlFormulario.
		this.componentes.put("0117:" + Direccion.Campos.COD_PAIS.nombre,
				pu.getPanelDatosUsufructuario().getJcmbPais());
		this.componentes.put("0117:" + Direccion.Campos.COD_PROVINCIA
				.nombre, pu.getPanelDatosUsufructuario().getJcmbProvincia());
		this.componentes.put("0117:" + Direccion.Campos.COD_MUNICIPIO
				.nombre, pu.getPanelDatosUsufructuario().getJcmbMunicipio());
		this.componentes.put(
				"0117:" + Direccion.Campos.COD_POSTAL.nombre, pu
						.getPanelDatosUsufructuario().getJcmbCodPostal());

		pu.getPanelDatosUsufructuario()
				.getJtxfMunicipioExtranjero()
				.setDocument(
						new TamMaximo(Direccion.Campos.MUNICIPIO_EXTRANJERO
								.tamano, true, Direccion.Campos.MUNICIPIO_EXTRANJERO
								.formato));
		this.componentes.put("0117:"
				+ Direccion.Campos.MUNICIPIO_EXTRANJERO.nombre, pu
				.getPanelDatosUsufructuario().getJtxfMunicipioExtranjero());
		pu.getPanelDatosUsufructuario()
				.getJtxfCodigoZip()
				.setDocument(
						new TamMaximo(Direccion.Campos.CODIGO_ZIP.tamano, true,
								Direccion.Campos.CODIGO_ZIP.formato));
		this.componentes.put("0117:" + Direccion.Campos.CODIGO_ZIP.nombre,
				pu.getPanelDatosUsufructuario().getJtxfCodigoZip());

		// -----------------------------------------
		// -----------------------------------------
		// Panel Datos Causante
		// -----------------------------------------
		// -----------------------------------------

		PanelDatosCausante pdc = jframe.getPanelUsufructo().getPanelDatosCausante();

		// The deceased's fields are DatosUsufructo properties rather than a person object, and
		// they are keyed with the separate "0111:" prefix.
		pdc
				.getJtxfNif()
				.setDocument(
						new TamMaximo(DatosPersonales.Campos.NIF.tamano, true,
								DatosUsufructo.Campos.NIF_CAUSANTE.formato));
		this.componentes.put("0111:" + DatosUsufructo.Campos.NIF_CAUSANTE.nombre,
				pdc.getJtxfNif());
		pdc
				.getJtxfNombre()
				.setDocument(
						new TamMaximo(DatosUsufructo.Campos.NOMBRE_RAZON_SOCIAL_CAUSANTE
								.tamano, true,
								DatosUsufructo.Campos.NOMBRE_RAZON_SOCIAL_CAUSANTE
										.formato));
		this.componentes.put("0111:"
				+ DatosUsufructo.Campos.NOMBRE_RAZON_SOCIAL_CAUSANTE.nombre, pdc
				.getJtxfNombre());

		// -----------------------------------------
		// -----------------------------------------
		// Panel Datos Usufructo: PanelDatosUsufructo
		// -----------------------------------------
		// -----------------------------------------

		PanelDatosUsufructo pdu = jframe.getPanelUsufructo().getPanelDatosUsufructo();

		// The usufruct data fields are keyed "0118:" with DatosUsufructo names. Dates and the file
		// number get TamMaximo documents, while origin, class and cause of extinction are combos.
		pdu
				.getJtxfFechaConstitucion()
				.setDocument(
						new TamMaximo(DatosUsufructo.Campos.FECHA_CONSTITUCION
								.tamano, true,
								DatosUsufructo.Campos.FECHA_CONSTITUCION.formato));
		this.componentes.put("0118:" + DatosUsufructo.Campos.FECHA_CONSTITUCION
				.nombre, pdu.getJtxfFechaConstitucion());

		this.componentes.put("0118:" + DatosUsufructo.Campos.ORIGEN.nombre, pdu
				.getJcmbOrigen());
		pdu
				.getJtxfNumeroExpediente()
				.setDocument(
						new TamMaximo(
								DatosUsufructo.Campos.NUMERO_EXPEDIENTE_USUFRUCTO
										.tamano, true,
								DatosUsufructo.Campos.NUMERO_EXPEDIENTE_USUFRUCTO
										.formato));
		this.componentes.put("0118:"
				+ DatosUsufructo.Campos.NUMERO_EXPEDIENTE_USUFRUCTO.nombre, pdu
				.getJtxfNumeroExpediente());

		this.componentes.put("0118:" + DatosUsufructo.Campos.CLASE_USUFRUCTO
				.nombre, pdu.getJcmbClaseUsufructo());

		pdu
				.getJtxfFechaNacimiento()
				.setDocument(
						new TamMaximo(
								DatosUsufructo.Campos.FECHA_NACIMIENTO_USUFRUCTUARIO
										.tamano, true,
								DatosUsufructo.Campos.FECHA_NACIMIENTO_USUFRUCTUARIO
										.formato));
		this.componentes.put("0118:"
				+ DatosUsufructo.Campos.FECHA_NACIMIENTO_USUFRUCTUARIO.nombre, pdu
				.getJtxfFechaNacimiento());

		// The duration is a TamMaximo text field, not a DocumentoNumerico, so it is limited by
		// DURACION_USUFRUCTO's tamano and formato rather than by a digit count.
		pdu.getJtxfDuracion().setDocument(

				new TamMaximo(DatosUsufructo.Campos.DURACION_USUFRUCTO.tamano,
						true, DatosUsufructo.Campos.DURACION_USUFRUCTO.formato));
		this.componentes.put("0118:"
				+ DatosUsufructo.Campos.DURACION_USUFRUCTO.nombre, pdu
				.getJtxfDuracion());

		pdu
				.getJtxfFechaExtincion()
				.setDocument(
						new TamMaximo(DatosUsufructo.Campos.FECHA_EXTINCION.tamano,
								true,
								DatosUsufructo.Campos.FECHA_EXTINCION.formato));
		this.componentes.put("0118:" + DatosUsufructo.Campos.FECHA_EXTINCION
				.nombre, pdu.getJtxfFechaExtincion());

		this.componentes.put(
				"0118:" + DatosUsufructo.Campos.CAUSA_EXTINCION.nombre, pdu
						.getJcmbCausaExtincion());

		// -----------------------------------------
		// -----------------------------------------
		// Panel Datos Del Documento:PanelDatosDocumento
		// -----------------------------------------
		// -----------------------------------------

		this.componentes.put("0118:" + DatosDocumento.Campos.TIPO_DOCUMENTO
				.nombre, pdu.getPanelDatosDocumento().getJcmbTipo());
		// The document sub-panel shares the "0118:" prefix with the usufruct data. A
		// DatosDocumento name equal to a DatosUsufructo name would therefore overwrite that entry
		// in the map.
		pdu
				.getPanelDatosDocumento()
				.getJtxfAutoridad()
				.setDocument(
						new TamMaximo(DatosDocumento.Campos.NOTARIO_AUTORIDAD
								.tamano, true,
								DatosDocumento.Campos.NOTARIO_AUTORIDAD.formato));
		this.componentes.put("0118:" + DatosDocumento.Campos.NOTARIO_AUTORIDAD
				.nombre, pdu.getPanelDatosDocumento().getJtxfAutoridad());
		pdu
				.getPanelDatosDocumento()
				.getJtxfProtocolo()
				.setDocument(
						new TamMaximo(DatosDocumento.Campos.PROTOCOLO.tamano,
								true, DatosDocumento.Campos.PROTOCOLO.formato));
		this.componentes.put("0118:" + DatosDocumento.Campos.PROTOCOLO.nombre,
				pdu.getPanelDatosDocumento().getJtxfProtocolo());
		pdu
				.getPanelDatosDocumento()
				.getJtxfReferencia()
				.setDocument(
						new TamMaximo(DatosDocumento.Campos.REFERENCIA.tamano,
								true, DatosDocumento.Campos.REFERENCIA.formato));
		this.componentes.put("0118:" + DatosDocumento.Campos.REFERENCIA.nombre,
				pdu.getPanelDatosDocumento().getJtxfReferencia());

		pdu
				.getPanelDatosDocumento()
				.getJtxfFechaDocumento()
				.setDocument(
						new TamMaximo(DatosDocumento.Campos.FECHA_DOCUMENTO.tamano,
								true, DatosDocumento.Campos.FECHA_DOCUMENTO.formato));
		this.componentes.put("0118:" + DatosDocumento.Campos.FECHA_DOCUMENTO
				.nombre, pdu.getPanelDatosDocumento().getJtxfFechaDocumento());
		// The province, municipality and notary combos of the document are registered without
		// documents. setDeclaracion later refills the municipality and notary lists from the
		// document's own codes and date.
		this.componentes.put(
				"0118:" + DatosDocumento.Campos.COD_PROVINCIA.nombre, pdu
						.getPanelDatosDocumento().getJcmbProvincia());
		this.componentes.put("0118:" + DatosDocumento.Campos.COD_MUNICIPIO
				.nombre, pdu.getPanelDatosDocumento().getJcmbMunicipio());
		this.componentes.put("0118:" + DatosDocumento.Campos.CODIGO_NOTARIO
				.nombre, pdu.getPanelDatosDocumento().getJcmbNotario());

		// -----------------------------------------
		// -----------------------------------------
		// Panel Bienes
		// -----------------------------------------
		// -----------------------------------------

		PanelBienes pb = jframe.getPanelBienes();

		// Bien
		this.componentes.put("3000:" + Bien.Campos.GRUPO_BIEN.nombre, pb
				.getPanelEdicionBienes().getJcmbGrupoBienes());
		// The asset fields come from the editing sub-panel of the assets tab and use the "3000:"
		// prefix.
		pb.getPanelEdicionBienes()
				.getJtxfDescripcionBien()
				.setDocument(
						new TamMaximo(Bien.Campos.DESCRIPCION_BIEN.tamano, true,
								Bien.Campos.DESCRIPCION_BIEN.formato));
		this.componentes.put("3000:" + Bien.Campos.DESCRIPCION_BIEN.nombre, pb
				.getPanelEdicionBienes().getJtxfDescripcionBien());
		pb.getPanelEdicionBienes()
				.getJtxfIdentificacion()
				.setDocument(
						new TamMaximo(Bien.Campos.IDENTIFICACION.tamano, true,
								Bien.Campos.IDENTIFICACION.formato));
		this.componentes.put("3000:" + Bien.Campos.IDENTIFICACION.nombre, pb
				.getPanelEdicionBienes().getJtxfIdentificacion());
		// The total value takes the amount document, and in mapearObjetosAlFormulario it is bound
		// through the 12, 2 formatter.
		pb.getPanelEdicionBienes()
				.getJtxfValorTotal()
				.setDocument(new DocumentoNumerico(false, 12, 2, false));
		this.componentes.put("3000:" + Bien.Campos.VALOR_TOTAL.nombre, pb
				.getPanelEdicionBienes().getJtxfValorTotal());

		// -----------------------------------------
		// -----------------------------------------
		// Panel Liquidacion
		// -----------------------------------------
		// -----------------------------------------

		PanelLiquidacion pl = jframe.getPanelLiquidacion();
		// complementaria/fuera plazo/o prorrogado
		pl
				.getPanelLiquidacionComplementariaFueraPlazoProrroga()
				.getJtxfJustificanteComplementaria()
				.setDocument(
						new TamMaximo(
								DatosLiquidacion.Campos.JUSTIFICANTE_COMPLEMENTARIA
										.tamano, true,
								DatosLiquidacion.Campos.JUSTIFICANTE_COMPLEMENTARIA
										.formato));
		// Every liquidation component, whether its name comes from DatosLiquidacion or
		// DatosLiquidacion653, is keyed with the "3004:" prefix.
		this.componentes.put("3004:"
				+ DatosLiquidacion.Campos.JUSTIFICANTE_COMPLEMENTARIA.nombre, pl
				.getPanelLiquidacionComplementariaFueraPlazoProrroga()
				.getJtxfJustificanteComplementaria());
		pl
				.getPanelLiquidacionComplementariaFueraPlazoProrroga()
				.getJtxfFechaComplementaria()
				.setDocument(
						new TamMaximo(DatosLiquidacion.Campos.FECHA_COMPLEMENTARIA
								.tamano, true,
								DatosLiquidacion.Campos.FECHA_COMPLEMENTARIA.formato));
		this.componentes.put("3004:"
				+ DatosLiquidacion.Campos.FECHA_COMPLEMENTARIA.nombre, pl
				.getPanelLiquidacionComplementariaFueraPlazoProrroga()
				.getJtxfFechaComplementaria());
		// The supplementary amount field is keyed by the name CUOTA_INGRESADA_COMPLEMENTARIA, the
		// same property it is later bound to.
		pl
				.getPanelLiquidacionComplementariaFueraPlazoProrroga()
				.getJtxfCuotaComplementaria()
				.setDocument(new DocumentoNumerico(false, 12, 2, false));
		this.componentes.put("3004:"
				+ DatosLiquidacion.Campos.CUOTA_INGRESADA_COMPLEMENTARIA.nombre,
				pl.getPanelLiquidacionComplementariaFueraPlazoProrroga()
						.getJtxfCuotaComplementaria());
		// The late-filing date fields sit one level deeper, in getPanelFueraPlazoProrroga, inside
		// the supplementary panel.
		pl
				.getPanelLiquidacionComplementariaFueraPlazoProrroga()
				.getPanelFueraPlazoProrroga()
				.getJtxfFechaPresentacion()
				.setDocument(
						new TamMaximo(DatosLiquidacion.Campos.FECHA_PRESENTACION
								.tamano, true,
								DatosLiquidacion.Campos.FECHA_PRESENTACION.formato));
		this.componentes.put("3004:"
				+ DatosLiquidacion.Campos.FECHA_PRESENTACION.nombre, pl
				.getPanelLiquidacionComplementariaFueraPlazoProrroga()
				.getPanelFueraPlazoProrroga().getJtxfFechaPresentacion());
		pl
				.getPanelLiquidacionComplementariaFueraPlazoProrroga()
				.getPanelFueraPlazoProrroga()
				.getJtxfFechaFinPlazo()
				.setDocument(
						new TamMaximo(DatosLiquidacion.Campos.FECHA_FIN_PLAZO
								.tamano, true,
								DatosLiquidacion.Campos.FECHA_FIN_PLAZO.formato));
		this.componentes.put("3004:"
				+ DatosLiquidacion.Campos.FECHA_FIN_PLAZO.nombre, pl
				.getPanelLiquidacionComplementariaFueraPlazoProrroga()
				.getPanelFueraPlazoProrroga().getJtxfFechaFinPlazo());

		// No Sujeta o prescrita
		pl.getPanelLiquidacionNoSujetaPrescrita().getJtxfFechaDevengo().setDocument(
				new TamMaximo(DatosLiquidacion653.Campos.FECHA_DEVENGO.tamano,
						true, DatosLiquidacion653.Campos.FECHA_DEVENGO.formato));
		// The accrual date is a DatosLiquidacion653 property, while the two checkboxes after it
		// are DatosLiquidacion ones. All three share the "3004:" prefix.
		this.componentes.put("3004:"
				+ DatosLiquidacion653.Campos.FECHA_DEVENGO.nombre, pl
				.getPanelLiquidacionNoSujetaPrescrita().getJtxfFechaDevengo());

		// The checkboxes take no document; they are registered only so callers of getComponentes
		// can find them by key.
		this.componentes.put("3004:" + DatosLiquidacion.Campos.NO_SUJETO
				.nombre, pl.getPanelLiquidacionNoSujetaPrescrita().getJchkNoSujeto());

		this.componentes.put("3004:" + DatosLiquidacion.Campos.PRESCRITO
				.nombre, pl.getPanelLiquidacionNoSujetaPrescrita()
				.getJchkPrescrito());

		// Autoliquidacion

		pl.getPanelAutoliquidacion().getJtxfValorTotalBienesConsolidados()
				.setDocument(new DocumentoNumerico(false, 12, 2, false));
		this.componentes.put("3004:" + DatosLiquidacion653.Campos.VALOR_TOTAL_BIENES_CONSOLIDADOS
				.nombre, pl.getPanelAutoliquidacion()
				.getJtxfValorTotalBienesConsolidados());

		// The usufruct percentage uses a TamMaximo, not a DocumentoNumerico, and it is later bound
		// without a string converter.
		pl.getPanelAutoliquidacion().getJtxfPorcentajeUsufructo().setDocument(
				new TamMaximo(DatosLiquidacion653.Campos.PORCENTAJE_USUFRUCTO
						.tamano, true, DatosLiquidacion653.Campos.PORCENTAJE_USUFRUCTO
						.formato));
		this.componentes.put("3004:"
				+ DatosLiquidacion653.Campos.PORCENTAJE_USUFRUCTO.nombre, pl
				.getPanelAutoliquidacion().getJtxfPorcentajeUsufructo());

		pl.getPanelAutoliquidacion().getJtxfBaseImponible().setDocument(
				new DocumentoNumerico(false, 12, 2, false));
		this.componentes.put("3004:" + DatosLiquidacion653.Campos.BASE_IMPONIBLE.nombre, pl
				.getPanelAutoliquidacion().getJtxfBaseImponible());

		// The average tax rate field gets DocumentoNumerico(false, 2, 2, false) rather than the
		// 12, 2 used for the surrounding amounts.
		pl.getPanelAutoliquidacion().getJtxfTipoMedioGravamen().setDocument(
				new DocumentoNumerico(false, 2, 2, false));
		this.componentes.put("3004:" + DatosLiquidacion653.Campos.TIPO_MEDIO_GRAVAMEN.nombre,
				pl.getPanelAutoliquidacion().getJtxfTipoMedioGravamen());

		pl.getPanelAutoliquidacion().getJtxfReduccionesPropias().setDocument(
				new DocumentoNumerico(false, 12, 2, false));
		this.componentes.put("3004:" + DatosLiquidacion653.Campos.REDUCCIONES_PROPIAS.nombre, pl
				.getPanelAutoliquidacion().getJtxfReduccionesPropias());

		pl.getPanelAutoliquidacion().getJtxfExcesoReducciones().setDocument(
				new DocumentoNumerico(false, 12, 2, false));
		this.componentes.put("3004:" + DatosLiquidacion653.Campos.EXCESO_REDUCCIONES.nombre, pl
				.getPanelAutoliquidacion().getJtxfExcesoReducciones());

		pl.getPanelAutoliquidacion().getJtxfBaseLiquidable().setDocument(
				new DocumentoNumerico(false, 12, 2, false));
		this.componentes.put("3004:" + DatosLiquidacion653.Campos.BASE_LIQUIDABLE.nombre, pl
				.getPanelAutoliquidacion().getJtxfBaseLiquidable());

		pl.getPanelAutoliquidacion().getJtxfBiHasta().setDocument(
				new DocumentoNumerico(false, 12, 2, false));
		this.componentes.put("3004:" + DatosLiquidacion653.Campos.BI_HASTA.nombre, pl
				.getPanelAutoliquidacion().getJtxfBiHasta());

		pl.getPanelAutoliquidacion().getJtxfBiHastaCuota().setDocument(
				new DocumentoNumerico(false, 12, 2, false));
		this.componentes.put("3004:" + DatosLiquidacion653.Campos.BI_HASTA_CUOTA.nombre, pl
				.getPanelAutoliquidacion().getJtxfBiHastaCuota());

		pl.getPanelAutoliquidacion().getJtxfBiResto().setDocument(
				new DocumentoNumerico(false, 12, 2, false));
		this.componentes.put("3004:" + DatosLiquidacion653.Campos.BI_RESTO.nombre, pl
				.getPanelAutoliquidacion().getJtxfBiResto());

		pl.getPanelAutoliquidacion().getJtxfBiRestoPorcentaje().setDocument(
				new DocumentoNumerico(false, 12, 2, false));
		this.componentes.put("3004:" + DatosLiquidacion653.Campos.BI_RESTO_PORCENTAJE.nombre, pl
				.getPanelAutoliquidacion().getJtxfBiRestoPorcentaje());
		pl.getPanelAutoliquidacion().getJtxfBiRestoValor().setDocument(
				new DocumentoNumerico(false, 12, 2, false));
		this.componentes.put("3004:" + DatosLiquidacion653.Campos.BI_RESTO_VALOR.nombre, pl
				.getPanelAutoliquidacion().getJtxfBiRestoValor());

		pl.getPanelAutoliquidacion().getJtxfCuotaIntegra().setDocument(
				new DocumentoNumerico(false, 12, 2, false));
		this.componentes.put("3004:" + DatosLiquidacion653.Campos.CUOTA_INTEGRA.nombre, pl
				.getPanelAutoliquidacion().getJtxfCuotaIntegra());

		// The multiplier coefficient gets DocumentoNumerico(false, 10, 4, false), its own
		// arguments, paired later with the separate FormateadorDecimal(7, 4).
		pl.getPanelAutoliquidacion().getJtxfCoeficienteMultiplicador().setDocument(
				new DocumentoNumerico(false, 10, 4, false));
		this.componentes.put("3004:" + DatosLiquidacion653.Campos.COEFICIENTE_MULTIPLICADOR
				.nombre, pl.getPanelAutoliquidacion()
				.getJtxfCoeficienteMultiplicador());

		pl.getPanelAutoliquidacion().getJtxfCuotaTributaria().setDocument(
				new DocumentoNumerico(false, 12, 2, false));
		this.componentes.put("3004:" + DatosLiquidacion653.Campos.CUOTA_TRIBUTARIA.nombre, pl
				.getPanelAutoliquidacion().getJtxfCuotaTributaria());

		// Liquidacion a Ingresar

		pl.getPanelLiquidacionIngresar().getJtxfBonificacionGrupoIyII().setDocument(
				new DocumentoNumerico(false, 12, 2, false));
		this.componentes.put("3004:" + 
				DatosLiquidacion653.Campos.BONIFICACION_GRUPOS_PARENTESCO.nombre, pl
				.getPanelLiquidacionIngresar().getJtxfBonificacionGrupoIyII());
		pl.getPanelLiquidacionIngresar().getJtxfDeduccionCuotasAnteriores().setDocument(
				new DocumentoNumerico(false, 12, 2, false));
		this.componentes.put("3004:" + DatosLiquidacion.Campos.DEDUCCION_CUOTAS_ANTERIORES.nombre, pl
				.getPanelLiquidacionIngresar().getJtxfDeduccionCuotasAnteriores());

		// The amount-to-pay fields come from a shared sub-panel, PanelLiquidacionIngresarComun.
		// Their keys still use DatosLiquidacion names with "3004:".
		PanelLiquidacionIngresarComun plic = pl.getPanelLiquidacionIngresar()
				.getPanelLiquidacionIngresarComun();

		plic.getJtxfCuotaAIngresar()
				.setDocument(new DocumentoNumerico(false, 12, 2, false));
		this.componentes.put("3004:" + DatosLiquidacion.Campos.CUOTA_A_INGRESAR
				.nombre, plic.getJtxfCuotaAIngresar());

		plic.getJtxfPorcentajeRecargo().setDocument(
				new DocumentoNumerico(false, 12, 2, false));
		this.componentes.put("3004:" + DatosLiquidacion.Campos.PORCENTAJE_RECARGO
				.nombre, plic.getJtxfPorcentajeRecargo());

		plic.getJtxfRecargo().setDocument(
				new DocumentoNumerico(false, 12, 2, false));
		this.componentes.put("3004:" + DatosLiquidacion.Campos.RECARGO.nombre, plic
				.getJtxfRecargo());

		plic.getJtxfInteresesDemora().setDocument(
				new DocumentoNumerico(false, 12, 2, false));
		this.componentes
				.put("3004:" + DatosLiquidacion.Campos.INTERESES_DEMORA.nombre,
						plic.getJtxfInteresesDemora());

		plic.getJtxfTotalAIngresar().setDocument(
				new DocumentoNumerico(false, 12, 2, false));
		this.componentes.put("3004:" + DatosLiquidacion.Campos.TOTAL_A_INGRESAR
				.nombre, plic.getJtxfTotalAIngresar());

		// Resultados Ingreso

		pl.getPanelResultadoIngreso().getJtxfIngreso().setDocument(
				new DocumentoNumerico(false, 12, 2, false));
		this.componentes.put("3004:" + DatosLiquidacion.Campos.IMPORTE_INGRESO
				.nombre, pl.getPanelResultadoIngreso().getJtxfIngreso());

		// The payment method combo gets no document. Its items come from leerFormasPago when the
		// adapter is built.
		this.componentes.put("3004:" + DatosLiquidacion.Campos.FORMA_PAGO
				.nombre, pl.getPanelResultadoIngreso().getJcmbFormaPago());
		
		// Each of the six IBAN parts gets a TamMaximo from its own CODIGO_IBAN_GRUPO entry. Their
		// keys add "Ingreso" after the name, for example "3004:" + CODIGO_IBAN_GRUPO_1.nombre +
		// "Ingreso", unlike every other key in the map.
		pl.getPanelResultadoIngreso().getJtxfIbanIngreso01().setDocument(
				new TamMaximo(Iban.Campos.CODIGO_IBAN_GRUPO_1.tamano, 
						true, Iban.Campos.CODIGO_IBAN_GRUPO_1.formato));
		
		this.componentes.put("3004:" 
				+ Iban.Campos.CODIGO_IBAN_GRUPO_1.nombre
				+ "Ingreso", pl.getPanelResultadoIngreso().getJtxfIbanIngreso01());

		pl.getPanelResultadoIngreso().getJtxfIbanIngreso02().setDocument(
				new TamMaximo(Iban.Campos.CODIGO_IBAN_GRUPO_2.tamano, 
						true, Iban.Campos.CODIGO_IBAN_GRUPO_2.formato));
		this.componentes.put("3004:" 
				+ Iban.Campos.CODIGO_IBAN_GRUPO_2.nombre
				+ "Ingreso", pl.getPanelResultadoIngreso().getJtxfIbanIngreso02());
		
		pl.getPanelResultadoIngreso().getJtxfIbanIngreso03().setDocument(
				new TamMaximo(Iban.Campos.CODIGO_IBAN_GRUPO_3.tamano, 
						true, Iban.Campos.CODIGO_IBAN_GRUPO_3.formato));
		this.componentes.put("3004:" 
				+ Iban.Campos.CODIGO_IBAN_GRUPO_3.nombre
				+ "Ingreso", pl.getPanelResultadoIngreso().getJtxfIbanIngreso03());
		
		pl.getPanelResultadoIngreso().getJtxfIbanIngreso04().setDocument(
				new TamMaximo(Iban.Campos.CODIGO_IBAN_GRUPO_4.tamano, 
						true, Iban.Campos.CODIGO_IBAN_GRUPO_4.formato));
		this.componentes.put("3004:" 
				+ Iban.Campos.CODIGO_IBAN_GRUPO_4.nombre
				+ "Ingreso", pl.getPanelResultadoIngreso().getJtxfIbanIngreso04());
		
		pl.getPanelResultadoIngreso().getJtxfIbanIngreso05().setDocument(
				new TamMaximo(Iban.Campos.CODIGO_IBAN_GRUPO_5.tamano, 
						true, Iban.Campos.CODIGO_IBAN_GRUPO_5.formato));
		this.componentes.put("3004:" 
				+ Iban.Campos.CODIGO_IBAN_GRUPO_5.nombre
				+ "Ingreso", pl.getPanelResultadoIngreso().getJtxfIbanIngreso05());
		
		pl.getPanelResultadoIngreso().getJtxfIbanIngreso06().setDocument(
				new TamMaximo(Iban.Campos.CODIGO_IBAN_GRUPO_6.tamano, 
						true, Iban.Campos.CODIGO_IBAN_GRUPO_6.formato));
		this.componentes.put("3004:" 
				+ Iban.Campos.CODIGO_IBAN_GRUPO_6.nombre
				+ "Ingreso", pl.getPanelResultadoIngreso().getJtxfIbanIngreso06());
		
	}

	/**
	 * Crear el mapeo entre los datos en el modelo a datos visuales en el
	 * formulario de la aplicación en cada unal de las pestañas. El mapeo lo
	 * realizo través del nombre.
	 * 
	 * 
	 */
	protected void mapearObjetosAlFormulario(JFrameModelo653 jframe)
			throws ModeloComunException, FileNotFoundException {

		// Passed as the third argument of Bindings.bind, so those text fields write to the model
		// when focus leaves them rather than on each keystroke.
		boolean commitOnFocusLost = true;
		// Every converted amount property is formatted to and parsed from text with this
		// FormateadorDecimal(12, 2). Only the multiplier coefficient uses the (7, 4) formatter on
		// the next declaration.
		Format format = new FormateadorDecimal(12, 2);
		Format formatoCoeficienteMultiplicador = new FormateadorDecimal(7, 4);

		// -----------------------------------------
		// -----------------------------------------
		// Panel Contribuyente
		// -----------------------------------------
		// -----------------------------------------

		PanelContribuyente pc = jframe.getPanelContribuyente();

		// Adapters not kept in a field get their item list once, here, and can't be refilled
		// later. Only the municipality, postcode, notary and payment adapters are kept, for
		// setDeclaracion and getComboBoxAdapter to reload.
		new ComboBoxAdapter(moduloPA653Impl
				.leerItems(Items653.ITEM_ADMINISTRACIONES_SUCESIONES), pc
				.getPanelCabecera().getPanelAdministracion().getJcmbAdministracion(),
				this.modeloDeclaracion.getModel(Declaracion.Campos.COD_ADMINISTRACION
						.nombre));

		// The fiscal year uses the two-argument bind, so unlike the other text fields it commits
		// each edit at once instead of on focus loss.
		Bindings.bind(pc.getPanelCabecera().getPanelEjercicio().getJtxfEjercicio(),
				this.modeloDeclaracion.getModel(Declaracion.Campos.EJERCICIO
						.nombre));

		// The NIF and name fields bind to the contributor's DatosPersonales model. The street
		// fields that follow bind to its Direccion model.
		Bindings.bind(pc.getPanelDatosContribuyente().getJtxfNif(),
				this.modeloDatosContribuyente.getModel(DatosPersonales.Campos.NIF
						.nombre), commitOnFocusLost);
		Bindings.bind(pc.getPanelDatosContribuyente().getJtxfNombre(),
				this.modeloDatosContribuyente.getModel(DatosPersonales.Campos.NOMBRE
						.nombre), commitOnFocusLost);
		// The street type combo receives its full list once, from leerItems with ITEM_SIGLAS, and
		// writes the selected code into COD_SIGLA.
		new ComboBoxAdapter(moduloPA653Impl
				.leerItems(Items653.ITEM_SIGLAS), pc
				.getPanelDatosContribuyente().getJcmbTipoVia(),
				this.modeloDireccionContribuyente.getModel(Direccion.Campos.COD_SIGLA
						.nombre));
		Bindings.bind(pc.getPanelDatosContribuyente().getJtxfNombreVia(),
				this.modeloDireccionContribuyente.getModel(Direccion.Campos.NOMBRE_VIA
						.nombre), commitOnFocusLost);
		Bindings.bind(pc.getPanelDatosContribuyente().getJtxfNumero(),
				this.modeloDireccionContribuyente.getModel(Direccion.Campos.NUMERO
						.nombre), commitOnFocusLost);
		Bindings.bind(pc.getPanelDatosContribuyente().getJtxfEscalera(),
				this.modeloDireccionContribuyente.getModel(Direccion.Campos.ESCALERA
						.nombre), commitOnFocusLost);
		Bindings.bind(pc.getPanelDatosContribuyente().getJtxfPiso(),
				this.modeloDireccionContribuyente.getModel(Direccion.Campos.PISO
						.nombre), commitOnFocusLost);
		Bindings.bind(pc.getPanelDatosContribuyente().getJtxfPuerta(),
				this.modeloDireccionContribuyente.getModel(Direccion.Campos.PUERTA
						.nombre), commitOnFocusLost);

		// The country and province combos get complete lists up front, because they depend on no
		// other selection.
		new ComboBoxAdapter(moduloPA653Impl.obtenerListaPaises(), pc
				.getPanelDatosContribuyente().getJcmbPais(), this.modeloDireccionContribuyente
				.getModel(Direccion.Campos.COD_PAIS.nombre));
		new ComboBoxAdapter(moduloPA653Impl.obtenerListaProvincias(), pc
				.getPanelDatosContribuyente().getJcmbProvincia(),
				this.modeloDireccionContribuyente.getModel(Direccion.Campos.COD_PROVINCIA
						.nombre));

		// Municipio y código postal arrancan con un único elemento vacío
		Item[] items = new Item[1];
		// The municipality and postcode lists depend on codes not known yet. Both adapters
		// therefore start from a one-element array holding an Item with a null code and an empty
		// label, and the same array instance is passed to both.
		items[0] = new Item(null, "");
		// Kept in a field so setDeclaracion can refill it from the municipality code of the
		// contributor's address.
		this.cbaCodigoPostalContribuyente = new ComboBoxAdapter(items, pc
				.getPanelDatosContribuyente().getJcmbCodPostal(),
				this.modeloDireccionContribuyente.getModel(Direccion.Campos.COD_POSTAL
						.nombre));
		// Kept so setDeclaracion can refill it from the province code of the contributor's
		// address.
		this.cbaMunicipioContribuyente = new ComboBoxAdapter(items, pc
				.getPanelDatosContribuyente().getJcmbMunicipio(),
				this.modeloDireccionContribuyente.getModel(Direccion.Campos.COD_MUNICIPIO
						.nombre));

		Bindings.bind(pc.getPanelDatosContribuyente().getJtxfMunicipioExtranjero(),
				this.modeloDireccionContribuyente.getModel(Direccion.Campos.MUNICIPIO_EXTRANJERO
						.nombre), commitOnFocusLost);
		Bindings.bind(pc.getPanelDatosContribuyente().getJtxfCodigoZip(),
				this.modeloDireccionContribuyente.getModel(Direccion.Campos.CODIGO_ZIP
						.nombre), commitOnFocusLost);
		Bindings.bind(pc.getPanelDatosContribuyente().getJtxfTelefono(),
				this.modeloDireccionContribuyente.getModel(Direccion.Campos.TELEFONO
						.nombre), commitOnFocusLost);
		Bindings.bind(pc.getPanelDatosContribuyente().getJtxfFax(),
				this.modeloDireccionContribuyente.getModel(Direccion.Campos.FAX
						.nombre), commitOnFocusLost);
		Bindings.bind(pc.getPanelDatosContribuyente().getJtxfEmail(),
				this.modeloDireccionContribuyente.getModel(Direccion.Campos.EMAIL
						.nombre), commitOnFocusLost);

		// The birth date sits on the contributor panel but is bound to DatosPersonales, not to the
		// Contribuyente model.
		Bindings.bind(pc.getJtxfFechaNacimiento(), this.modeloDatosContribuyente
				.getModel(DatosPersonales.Campos.FECHA_NACIMIENTO.nombre),
				commitOnFocusLost);

		// The kinship items come from leerItemsParentesco rather than from leerItems with an
		// Items653 key.
		new ComboBoxAdapter(moduloPA653Impl.leerItemsParentesco(), pc
				.getJcmbParentesco(), this.modeloContribuyente.getModel(Contribuyente.
				Campos.PARENTESCO.nombre));

		Bindings.bind(pc.getJtxfGrupo(), this.modeloContribuyente
				.getModel(Contribuyente.Campos.GRUPO_PARENTESCO.nombre),
				commitOnFocusLost);

		// The string converter shows the bean's value formatted with FormateadorDecimal(12, 2) and
		// parses the typed text back through the same Format when the field commits on focus loss.
		Bindings.bind(pc.getJtxfPatrimonioPreexistente(),
				ConverterFactory.createStringConverter(this.modeloContribuyente
						.getModel(Contribuyente.Campos.PATRIMONIO_PREEXISTENTE
								.nombre), format), commitOnFocusLost);

		// The bracket is bound straight to its property with no converter, so it is exchanged as
		// text.
		Bindings.bind(pc.getJtxfTramo(), this.modeloContribuyente
				.getModel(Contribuyente.Campos.TRAMO.nombre), commitOnFocusLost);

		// -----------------------------------------
		// -----------------------------------------
		// Panel UlteriorNudoPropietario
		// -----------------------------------------
		// -----------------------------------------

		PanelUlteriorNudoPropietario punp = jframe.getPanelContribuyente()
				.getPanelUlteriorNudoPropietario();

		// The title of acquisition combo gets a fixed list from ITEM_TITULO_ADQUISICION and writes
		// into the bare owner bean.
		new ComboBoxAdapter(moduloPA653Impl
				.leerItems(Items653.ITEM_TITULO_ADQUISICION), punp
				.getJcmbTituloAdquisicion(),
				this.modeloDatosUlteriorNudoPropietario
						.getModel(DatosNudoPropietario.Campos.TITULO_ADQUISICION
								.nombre));

		// The bare owner's date, file number, NIF and name all commit on focus loss into the same
		// DatosNudoPropietario.
		Bindings.bind(punp.getJtxfFechaAdquisicion(),
				this.modeloDatosUlteriorNudoPropietario
						.getModel(DatosNudoPropietario.Campos.FECHA_ADQUISICION
								.nombre), commitOnFocusLost);

		Bindings.bind(punp.getJtxfNumeroExpediente(),
				this.modeloDatosUlteriorNudoPropietario
						.getModel(DatosNudoPropietario.Campos.NUMERO_EXPEDIENTE
								.nombre), commitOnFocusLost);

		Bindings.bind(punp.getJtxfNif(), this.modeloDatosUlteriorNudoPropietario
				.getModel(DatosNudoPropietario.Campos.NIF_TRANSMITENTE_NUDA_PROPIEDAD
						.nombre), commitOnFocusLost);

		Bindings.bind(punp.getJtxfNombre(), this.modeloDatosUlteriorNudoPropietario
				.getModel(DatosNudoPropietario.Campos.NOMBRE_RAZON_SOCIAL_TRANSMITENTE_NUDA_PROPIEDAD
						.nombre), commitOnFocusLost);

		// -----------------------------------------
		// -----------------------------------------
		// Panel Representante
		// -----------------------------------------
		// -----------------------------------------

		PanelRepresentante pr = jframe.getPanelRepresentante();

		// The representative's fields bind to its own models, so the same property names as the
		// contributor's reach a different bean.
		Bindings.bind(pr.getPanelDatosRepresentante().getJtxfNif(),
				this.modeloDatosRepresentante.getModel(DatosPersonales.Campos.NIF
						.nombre), commitOnFocusLost);

		Bindings.bind(pr.getPanelDatosRepresentante().getJtxfNombre(),
				this.modeloDatosRepresentante.getModel(DatosPersonales.Campos.NOMBRE
						.nombre), commitOnFocusLost);

		// The representative gets its own street type adapter with a fresh leerItems call,
		// separate from the contributor's.
		new ComboBoxAdapter(moduloPA653Impl
				.leerItems(Items653.ITEM_SIGLAS), pr
				.getPanelDatosRepresentante().getJcmbTipoVia(),
				this.modeloDireccionRepresentante.getModel(Direccion.Campos.COD_SIGLA
						.nombre));

		Bindings.bind(pr.getPanelDatosRepresentante().getJtxfNombreVia(),
				this.modeloDireccionRepresentante.getModel(Direccion.Campos.NOMBRE_VIA
						.nombre), commitOnFocusLost);

		Bindings.bind(pr.getPanelDatosRepresentante().getJtxfNumero(),
				this.modeloDireccionRepresentante.getModel(Direccion.Campos.NUMERO
						.nombre), commitOnFocusLost);

		Bindings.bind(pr.getPanelDatosRepresentante().getJtxfEscalera(),
				this.modeloDireccionRepresentante.getModel(Direccion.Campos.ESCALERA
						.nombre), commitOnFocusLost);

		Bindings.bind(pr.getPanelDatosRepresentante().getJtxfPiso(),
				this.modeloDireccionRepresentante.getModel(Direccion.Campos.PISO
						.nombre), commitOnFocusLost);

		Bindings.bind(pr.getPanelDatosRepresentante().getJtxfPuerta(),
				this.modeloDireccionRepresentante.getModel(Direccion.Campos.PUERTA
						.nombre), commitOnFocusLost);

		Bindings.bind(pr.getPanelDatosRepresentante().getJtxfTelefono(),
				this.modeloDireccionRepresentante.getModel(Direccion.Campos.TELEFONO
						.nombre), commitOnFocusLost);

		Bindings.bind(pr.getPanelDatosRepresentante().getJtxfFax(),
				this.modeloDireccionRepresentante.getModel(Direccion.Campos.FAX
						.nombre), commitOnFocusLost);

		Bindings.bind(pr.getPanelDatosRepresentante().getJtxfEmail(),
				this.modeloDireccionRepresentante.getModel(Direccion.Campos.EMAIL
						.nombre), commitOnFocusLost);

		Bindings.bind(pr.getPanelDatosRepresentante().getJtxfMunicipioExtranjero(),
				this.modeloDireccionRepresentante.getModel(Direccion.Campos.MUNICIPIO_EXTRANJERO
						.nombre), commitOnFocusLost);

		Bindings.bind(pr.getPanelDatosRepresentante().getJtxfCodigoZip(),
				this.modeloDireccionRepresentante.getModel(Direccion.Campos.CODIGO_ZIP
						.nombre), commitOnFocusLost);

		// The country and province adapters for the representative are not kept, so their lists
		// stay as loaded here.
		new ComboBoxAdapter(moduloPA653Impl.obtenerListaPaises(), pr
				.getPanelDatosRepresentante().getJcmbPais(),
				this.modeloDireccionRepresentante.getModel(Direccion.Campos.COD_PAIS
						.nombre));

		new ComboBoxAdapter(moduloPA653Impl.obtenerListaProvincias(), pr
				.getPanelDatosRepresentante().getJcmbProvincia(),
				this.modeloDireccionRepresentante.getModel(Direccion.Campos.COD_PROVINCIA
						.nombre));

		// Slot 0 is replaced with a new empty Item before the representative's pair of adapters is
		// built from the same array.
		items[0] = new Item(null, "");
		// Kept so setDeclaracion can reload it from the municipality code of the representative's
		// address.
		this.cbaCodigoPostalRepresentante = new ComboBoxAdapter(items, pr
				.getPanelDatosRepresentante().getJcmbCodPostal(),
				this.modeloDireccionRepresentante.getModel(Direccion.Campos.COD_POSTAL
						.nombre));
		// Kept so setDeclaracion can reload it from the representative's province code.
		this.cbaMunicipioRepresentante = new ComboBoxAdapter(items, pr
				.getPanelDatosRepresentante().getJcmbMunicipio(),
				this.modeloDireccionRepresentante.getModel(Direccion.Campos.COD_MUNICIPIO
						.nombre));

		// -----------------------------------------
		// -----------------------------------------
		// Panel Usufructuario
		// -----------------------------------------
		// -----------------------------------------

		PanelUsufructo pu = jframe.getPanelUsufructo();

		// The usufructuary panel is a child of the usufruct tab. The tab reference pu is reused
		// below for the deceased, usufruct and document panels.
		PanelUsufructuario puf = pu.getPanelUsufructuario();

		// The usufructuary's personal and address fields follow the representative's pattern and
		// bind to the usufructuary's two models.
		Bindings.bind(puf.getPanelDatosUsufructuario().getJtxfNif(),
				this.modeloDatosUsufructuario.getModel(DatosPersonales.Campos.NIF
						.nombre), commitOnFocusLost);

		Bindings.bind(puf.getPanelDatosUsufructuario().getJtxfNombre(),
				this.modeloDatosUsufructuario.getModel(DatosPersonales.Campos.NOMBRE
						.nombre), commitOnFocusLost);

		new ComboBoxAdapter(moduloPA653Impl
				.leerItems(Items653.ITEM_SIGLAS), puf
				.getPanelDatosUsufructuario().getJcmbTipoVia(),
				this.modeloDireccionUsufructuario.getModel(Direccion.Campos.COD_SIGLA
						.nombre));

		Bindings.bind(puf.getPanelDatosUsufructuario().getJtxfNombreVia(),
				this.modeloDireccionUsufructuario.getModel(Direccion.Campos.NOMBRE_VIA
						.nombre), commitOnFocusLost);

		Bindings.bind(puf.getPanelDatosUsufructuario().getJtxfNumero(),
				this.modeloDireccionUsufructuario.getModel(Direccion.Campos.NUMERO
						.nombre), commitOnFocusLost);

		Bindings.bind(puf.getPanelDatosUsufructuario().getJtxfEscalera(),
				this.modeloDireccionUsufructuario.getModel(Direccion.Campos.ESCALERA
						.nombre), commitOnFocusLost);

		Bindings.bind(puf.getPanelDatosUsufructuario().getJtxfPiso(),
				this.modeloDireccionUsufructuario.getModel(Direccion.Campos.PISO
						.nombre), commitOnFocusLost);

		Bindings.bind(puf.getPanelDatosUsufructuario().getJtxfPuerta(),
				this.modeloDireccionUsufructuario.getModel(Direccion.Campos.PUERTA
						.nombre), commitOnFocusLost);

		new ComboBoxAdapter(moduloPA653Impl.obtenerListaPaises(), puf
				.getPanelDatosUsufructuario().getJcmbPais(),
				this.modeloDireccionUsufructuario.getModel(Direccion.Campos.COD_PAIS
						.nombre));
		new ComboBoxAdapter(moduloPA653Impl.obtenerListaProvincias(), puf
				.getPanelDatosUsufructuario().getJcmbProvincia(),
				this.modeloDireccionUsufructuario.getModel(Direccion.Campos.COD_PROVINCIA
						.nombre));

		// A fresh empty Item again goes into slot 0 before the usufructuary's postcode and
		// municipality adapters are built.
		items[0] = new Item(null, "");
		// Refilled by setDeclaracion from the municipality code of the usufructuary's address.
		this.cbaCodigoPostalUsufructuario = new ComboBoxAdapter(items, puf
				.getPanelDatosUsufructuario().getJcmbCodPostal(),
				this.modeloDireccionUsufructuario.getModel(Direccion.Campos.COD_POSTAL
						.nombre));
		// Refilled by setDeclaracion from the province code of the usufructuary's address.
		this.cbaMunicipioUsufructuario = new ComboBoxAdapter(items, puf
				.getPanelDatosUsufructuario().getJcmbMunicipio(),
				this.modeloDireccionUsufructuario.getModel(Direccion.Campos.COD_MUNICIPIO
						.nombre));

		Bindings.bind(puf.getPanelDatosUsufructuario().getJtxfMunicipioExtranjero(),
				this.modeloDireccionUsufructuario.getModel(Direccion.Campos.MUNICIPIO_EXTRANJERO
						.nombre), commitOnFocusLost);

		Bindings.bind(puf.getPanelDatosUsufructuario().getJtxfCodigoZip(),
				this.modeloDireccionUsufructuario.getModel(Direccion.Campos.CODIGO_ZIP
						.nombre), commitOnFocusLost);

		Bindings.bind(puf.getPanelDatosUsufructuario().getJtxfTelefono(),
				this.modeloDireccionUsufructuario.getModel(Direccion.Campos.TELEFONO
						.nombre), commitOnFocusLost);

		Bindings.bind(puf.getPanelDatosUsufructuario().getJtxfFax(),
				this.modeloDireccionUsufructuario.getModel(Direccion.Campos.FAX
						.nombre), commitOnFocusLost);

		Bindings.bind(puf.getPanelDatosUsufructuario().getJtxfEmail(),
				this.modeloDireccionUsufructuario.getModel(Direccion.Campos.EMAIL
						.nombre), commitOnFocusLost);

		// -----------------------------------------
		// -----------------------------------------
		// Panel Causante
		// -----------------------------------------
		// -----------------------------------------

		Bindings.bind(pu.getPanelDatosCausante().getJtxfNif(), this.modeloDatosUsufructo
				.getModel(DatosUsufructo.Campos.NIF_CAUSANTE.nombre),
				commitOnFocusLost);
		// Both deceased fields write into modeloDatosUsufructo, the same bean as the usufruct
		// dates and combos below.
		Bindings.bind(pu.getPanelDatosCausante().getJtxfNombre(),
				this.modeloDatosUsufructo
						.getModel(DatosUsufructo.Campos.NOMBRE_RAZON_SOCIAL_CAUSANTE
								.nombre), commitOnFocusLost);

		// -----------------------------------------
		// -----------------------------------------
		// Panel Datos Usufructo
		// -----------------------------------------
		// -----------------------------------------
		PanelDatosUsufructo pdu = pu.getPanelDatosUsufructo();

		// The constitution, birth and extinction dates are plain text bindings with no converter,
		// so the date properties are exchanged as text.
		Bindings.bind(pdu.getJtxfFechaConstitucion(),
				this.modeloDatosUsufructo
						.getModel(DatosUsufructo.Campos.FECHA_CONSTITUCION.nombre),
				commitOnFocusLost);

		// The origin, class and cause of extinction combos get fixed lists from leerItems. They
		// aren't kept, so they can't be refilled later.
		new ComboBoxAdapter(moduloPA653Impl.leerItems(Items653.ITEM_ORIGEN), pdu
				.getJcmbOrigen(), this.modeloDatosUsufructo
				.getModel(DatosUsufructo.Campos.ORIGEN.nombre));

		Bindings.bind(pdu.getJtxfNumeroExpediente(), this.modeloDatosUsufructo
				.getModel(DatosUsufructo.Campos.NUMERO_EXPEDIENTE_USUFRUCTO.nombre),
				commitOnFocusLost);

		new ComboBoxAdapter(moduloPA653Impl.leerItems(Items653.ITEM_CLASES_USUFRUCTO),
				pdu.getJcmbClaseUsufructo(), this.modeloDatosUsufructo.getModel(
						DatosUsufructo.Campos.CLASE_USUFRUCTO.nombre));

		Bindings.bind(pdu.getJtxfFechaNacimiento(), this.modeloDatosUsufructo
				.getModel(DatosUsufructo.Campos.FECHA_NACIMIENTO_USUFRUCTUARIO
						.nombre), commitOnFocusLost);

		// The duration is bound as text with no converter, matching the TamMaximo it was given.
		Bindings.bind(pdu.getJtxfDuracion(), this.modeloDatosUsufructo
				.getModel(DatosUsufructo.Campos.DURACION_USUFRUCTO.nombre),
				commitOnFocusLost);

		Bindings.bind(pdu.getJtxfFechaExtincion(), this.modeloDatosUsufructo
				.getModel(DatosUsufructo.Campos.FECHA_EXTINCION.nombre),
				commitOnFocusLost);

		new ComboBoxAdapter(moduloPA653Impl.leerItems(Items653.ITEM_CAUSA_EXTINCION),
				pdu.getJcmbCausaExtincion(), this.modeloDatosUsufructo.getModel(
						DatosUsufructo.Campos.CAUSA_EXTINCION.nombre));

		// -----------------------------------------
		// -----------------------------------------
		// Panel Datos Documento
		// -----------------------------------------
		// -----------------------------------------

		PanelDatosDocumento pdd = pu.getPanelDatosUsufructo().getPanelDatosDocumento();

		// The document type combo writes into the DatosDocumento bean nested in the usufruct data.
		new ComboBoxAdapter(moduloPA653Impl
				.leerItems(Items653.ITEM_TIPO_DOCUMENTO), pdd
				.getJcmbTipo(), this.modeloDatosDocumentoUsufructo
				.getModel(DatosDocumento.Campos.TIPO_DOCUMENTO.nombre));
		// The authority, protocol, reference and date fields commit on focus loss into the same
		// document bean.
		Bindings.bind(pdd.getJtxfAutoridad(), this.modeloDatosDocumentoUsufructo
				.getModel(DatosDocumento.Campos.NOTARIO_AUTORIDAD.nombre),
				commitOnFocusLost);
		Bindings.bind(pdd.getJtxfProtocolo(), this.modeloDatosDocumentoUsufructo
				.getModel(DatosDocumento.Campos.PROTOCOLO.nombre), commitOnFocusLost);
		Bindings.bind(pdd.getJtxfReferencia(), this.modeloDatosDocumentoUsufructo
				.getModel(DatosDocumento.Campos.REFERENCIA.nombre), commitOnFocusLost);
		Bindings.bind(pdd.getJtxfFechaDocumento(), this.modeloDatosDocumentoUsufructo
				.getModel(DatosDocumento.Campos.FECHA_DOCUMENTO.nombre),
				commitOnFocusLost);

		// The document province list is complete. Municipalities for the chosen province come
		// later through cbaMunicipioNotario.
		new ComboBoxAdapter(moduloPA653Impl.obtenerListaProvincias(), pdd
				.getJcmbProvincia(), this.modeloDatosDocumentoUsufructo
				.getModel(DatosDocumento.Campos.COD_PROVINCIA.nombre));

		items[0] = new Item(null, "");
		// Starts with the single empty Item. setDeclaracion refills it from the document's
		// province code, and getComboBoxAdapter hands it out for other reloads.
		this.cbaMunicipioNotario = new ComboBoxAdapter(items, pdd.getJcmbMunicipio(),
				this.modeloDatosDocumentoUsufructo.getModel(DatosDocumento.Campos.COD_MUNICIPIO
						.nombre));
		
		items[0] = new Item(null, "");
		// Starts from moduloPA653Impl.getListaVacia() rather than the items array. setDeclaracion
		// fills it only when the document has a date.
		this.cbaNotarios = new ComboBoxAdapter(moduloPA653Impl.getListaVacia(), 
				pdd.getJcmbNotario(), this.modeloDatosDocumentoUsufructo
				.getModel(DatosDocumento.Campos.CODIGO_NOTARIO.nombre));

		// -----------------------------------------
		// -----------------------------------------
		// Panel Bienes
		// -----------------------------------------
		// -----------------------------------------

		PanelBienes pb = jframe.getPanelBienes();

		// The group, description, identification and value are bound to modeloBien, so after
		// setBien these components show the new Bien.
		new ComboBoxAdapter(moduloPA653Impl.leerItems(Items653.ITEM_GRUPOS_BIENES), pb
				.getJcmbGrupoBienes(), this.modeloBien
				.getModel(Bien.Campos.GRUPO_BIEN.nombre));

		Bindings.bind(pb.getJtxfDescripcionBien(), this.modeloBien
				.getModel(Bien.Campos.DESCRIPCION_BIEN.nombre), commitOnFocusLost);
		Bindings.bind(pb.getJtxfIdentificacion(), this.modeloBien
				.getModel(Bien.Campos.IDENTIFICACION.nombre), commitOnFocusLost);

		// The asset value goes through the same 12, 2 string converter as the other amounts.
		Bindings.bind(pb.getJtxfValorTotal(), ConverterFactory.createStringConverter(this.modeloBien
				.getModel(Bien.Campos.VALOR_TOTAL.nombre), format), commitOnFocusLost);

		// -----------------------------------------
		// -----------------------------------------
		// Panel Liquidacion
		// -----------------------------------------
		// -----------------------------------------

		PanelLiquidacion pl = jframe.getPanelLiquidacion();
		// complementaria/fuera plazo/o prorrogado
		Bindings.bind(pl.getPanelLiquidacionComplementariaFueraPlazoProrroga()
				.getJchkComplementaria(), this.modeloDatosLiquidacion653
				.getModel(DatosLiquidacion.Campos.LIQUIDACION_COMPLEMENTARIA.nombre));
		// The three checkboxes in this section use the check-box form of bind, which takes no
		// commit flag. A click writes the boolean property at once.
		Bindings.bind(pl.getPanelLiquidacionComplementariaFueraPlazoProrroga()
				.getPanelFueraPlazoProrroga().getJchkFueraPlazo(),
				this.modeloDatosLiquidacion653
						.getModel(DatosLiquidacion.Campos.FUERA_PLAZO.nombre));
		Bindings.bind(pl.getPanelLiquidacionComplementariaFueraPlazoProrroga()
				.getPanelFueraPlazoProrroga().getJchkProrrogaFueraPlazo(),
				this.modeloDatosLiquidacion653
						.getModel(DatosLiquidacion.Campos.FUERA_PLAZO_PRORROGADA.nombre));

		// The supplementary receipt and date are bound as text. The supplementary amount below
		// goes through the 12, 2 converter.
		Bindings.bind(pl.getPanelLiquidacionComplementariaFueraPlazoProrroga()
				.getJtxfJustificanteComplementaria(), this.modeloDatosLiquidacion653
				.getModel(DatosLiquidacion
						.Campos.JUSTIFICANTE_COMPLEMENTARIA.nombre),
				commitOnFocusLost);
		Bindings.bind(pl.getPanelLiquidacionComplementariaFueraPlazoProrroga()
				.getJtxfFechaComplementaria(), this.modeloDatosLiquidacion653.getModel(DatosLiquidacion
						.Campos.FECHA_COMPLEMENTARIA.nombre),
				commitOnFocusLost);

		Bindings.bind(pl.getPanelLiquidacionComplementariaFueraPlazoProrroga()
				.getJtxfCuotaComplementaria(), ConverterFactory
				.createStringConverter(this.modeloDatosLiquidacion653.getModel(
						DatosLiquidacion.Campos.CUOTA_INGRESADA_COMPLEMENTARIA
								.nombre), format), commitOnFocusLost);

		// The end-of-period and filing dates come from the nested late-filing panel and commit on
		// focus loss.
		Bindings
				.bind(
						pl
								.getPanelLiquidacionComplementariaFueraPlazoProrroga()
								.getPanelFueraPlazoProrroga().getJtxfFechaFinPlazo(),
						this.modeloDatosLiquidacion653.getModel(DatosLiquidacion.Campos.FECHA_FIN_PLAZO
								.nombre), commitOnFocusLost);
		Bindings.bind(pl.getPanelLiquidacionComplementariaFueraPlazoProrroga()
				.getPanelFueraPlazoProrroga().getJtxfFechaPresentacion(),
				this.modeloDatosLiquidacion653.getModel(DatosLiquidacion.Campos.FECHA_PRESENTACION.nombre),
				commitOnFocusLost);

		// no sujeta / prescrita

		Bindings.bind(pl.getPanelLiquidacionNoSujetaPrescrita().getJtxfFechaDevengo(),
				this.modeloDatosLiquidacion653.getModel(DatosLiquidacion653.Campos.FECHA_DEVENGO.nombre),
				commitOnFocusLost);

		// The not-subject and time-barred checkboxes write their DatosLiquidacion flags into the
		// DatosLiquidacion653 bean, which holds both sets of names.
		Bindings.bind(pl.getPanelLiquidacionNoSujetaPrescrita().getJchkNoSujeto(),
				this.modeloDatosLiquidacion653.getModel(DatosLiquidacion.Campos.NO_SUJETO
						.nombre));
		Bindings.bind(pl.getPanelLiquidacionNoSujetaPrescrita().getJchkPrescrito(),
				this.modeloDatosLiquidacion653.getModel(DatosLiquidacion.Campos.PRESCRITO
						.nombre));

		// AutoLiquidacion

		Bindings.bind(pl.getPanelAutoliquidacion().getJtxfValorTotalBienesConsolidados(),
				ConverterFactory.createStringConverter(this.modeloDatosLiquidacion653
						.getModel(DatosLiquidacion653.Campos.VALOR_TOTAL_BIENES_CONSOLIDADOS
								.nombre), format), commitOnFocusLost);

		// The usufruct percentage is bound directly, with no converter, so the property is read
		// and written as the field's text.
		Bindings.bind(pl.getPanelAutoliquidacion().getJtxfPorcentajeUsufructo(),
				this.modeloDatosLiquidacion653.getModel(DatosLiquidacion653.Campos.PORCENTAJE_USUFRUCTO
						.nombre), commitOnFocusLost);

		Bindings.bind(pl.getPanelAutoliquidacion().getJtxfBaseImponible(),
				ConverterFactory.createStringConverter(this.modeloDatosLiquidacion653.
						getModel(DatosLiquidacion653.Campos.BASE_IMPONIBLE
								.nombre), format), commitOnFocusLost);
		Bindings.bind(pl.getPanelAutoliquidacion().getJtxfReduccionesPropias(),
				ConverterFactory.createStringConverter(this.modeloDatosLiquidacion653
						.getModel(DatosLiquidacion653.Campos.REDUCCIONES_PROPIAS
								.nombre), format), commitOnFocusLost);
		Bindings.bind(pl.getPanelAutoliquidacion().getJtxfExcesoReducciones(),
				ConverterFactory.createStringConverter(this.modeloDatosLiquidacion653
						.getModel(DatosLiquidacion653.Campos.EXCESO_REDUCCIONES
								.nombre), format), commitOnFocusLost);

		Bindings.bind(pl.getPanelAutoliquidacion().getJtxfBaseLiquidable(),
				ConverterFactory.createStringConverter(this.modeloDatosLiquidacion653.
						getModel(DatosLiquidacion653.Campos.BASE_LIQUIDABLE
								.nombre), format), commitOnFocusLost);

		// The average tax rate goes through the same FormateadorDecimal(12, 2) as the wider
		// amounts.
		Bindings.bind(pl.getPanelAutoliquidacion().getJtxfTipoMedioGravamen(),
				ConverterFactory.createStringConverter(this.modeloDatosLiquidacion653
						.getModel(DatosLiquidacion653.Campos.TIPO_MEDIO_GRAVAMEN
								.nombre), format), commitOnFocusLost);

		Bindings.bind(pl.getPanelAutoliquidacion().getJtxfBiHasta(), ConverterFactory
				.createStringConverter(this.modeloDatosLiquidacion653.getModel(
						DatosLiquidacion653.Campos.BI_HASTA.nombre), format),
				commitOnFocusLost);
		Bindings.bind(pl.getPanelAutoliquidacion().getJtxfBiHastaCuota(),
				ConverterFactory.createStringConverter(this.modeloDatosLiquidacion653.
						getModel(DatosLiquidacion653.Campos.BI_HASTA_CUOTA
								.nombre), format), commitOnFocusLost);
		Bindings.bind(pl.getPanelAutoliquidacion().getJtxfBiResto(), ConverterFactory
				.createStringConverter(this.modeloDatosLiquidacion653.getModel(
						DatosLiquidacion653.Campos.BI_RESTO.nombre), format),
				commitOnFocusLost);
		Bindings.bind(pl.getPanelAutoliquidacion().getJtxfBiRestoPorcentaje(),
				ConverterFactory.createStringConverter(this.modeloDatosLiquidacion653.
						getModel(
								DatosLiquidacion653.Campos.BI_RESTO_PORCENTAJE
										.nombre), format), commitOnFocusLost);
		Bindings.bind(pl.getPanelAutoliquidacion().getJtxfBiRestoValor(),
				ConverterFactory.createStringConverter(this.modeloDatosLiquidacion653.
						getModel(DatosLiquidacion653.Campos.BI_RESTO_VALOR
								.nombre), format), commitOnFocusLost);

		Bindings.bind(pl.getPanelAutoliquidacion().getJtxfCuotaIntegra(),
				ConverterFactory.createStringConverter(this.modeloDatosLiquidacion653.
						getModel(DatosLiquidacion653.Campos.CUOTA_INTEGRA
								.nombre), format), commitOnFocusLost);
		// The only binding that uses formatoCoeficienteMultiplicador, so this value is shown and
		// parsed with four decimals instead of two.
		Bindings.bind(pl.getPanelAutoliquidacion().getJtxfCoeficienteMultiplicador(),
				ConverterFactory.createStringConverter(this.modeloDatosLiquidacion653
						.getModel(DatosLiquidacion653.Campos.COEFICIENTE_MULTIPLICADOR
								.nombre), formatoCoeficienteMultiplicador),
				commitOnFocusLost);
		Bindings.bind(pl.getPanelAutoliquidacion().getJtxfCuotaTributaria(),
				ConverterFactory.createStringConverter(this.modeloDatosLiquidacion653.
						getModel(DatosLiquidacion653.Campos.CUOTA_TRIBUTARIA
								.nombre), format), commitOnFocusLost);

		// Liquidacion a ingresar

		Bindings.bind(pl.getPanelLiquidacionIngresar().getJtxfBonificacionGrupoIyII(),
				ConverterFactory.createStringConverter(this.modeloDatosLiquidacion653
						.getModel(DatosLiquidacion653.Campos.BONIFICACION_GRUPOS_PARENTESCO
								.nombre), format), commitOnFocusLost);
		// The deduction of earlier payments binds a DatosLiquidacion name to the
		// DatosLiquidacion653 model, like every field in this section.
		Bindings.bind(pl.getPanelLiquidacionIngresar()
				.getJtxfDeduccionCuotasAnteriores(), ConverterFactory
				.createStringConverter(this.modeloDatosLiquidacion653.getModel(
						DatosLiquidacion.Campos.DEDUCCION_CUOTAS_ANTERIORES
								.nombre), format), commitOnFocusLost);

		// Panel comun de liquidacion a ingresar

		PanelLiquidacionIngresarComun plic = pl.getPanelLiquidacionIngresar()
				.getPanelLiquidacionIngresarComun();

		// The shared amount-to-pay panel binds the amount, surcharge, interest and total through
		// the 12, 2 converter.
		Bindings.bind(plic.getJtxfCuotaAIngresar(),
				ConverterFactory.createStringConverter(this.modeloDatosLiquidacion653
						.getModel(DatosLiquidacion.Campos.CUOTA_A_INGRESAR
								.nombre), format), commitOnFocusLost);

		// The reduced surcharge checkbox writes its boolean straight to APLICAR_RECARGO_REDUCIDO
		// on a click.
		Bindings.bind(plic.getJchkAplicarRecargoReducido(),
				this.modeloDatosLiquidacion653.getModel(DatosLiquidacion.Campos.APLICAR_RECARGO_REDUCIDO
						.nombre));

		Bindings.bind(plic.getJtxfPorcentajeRecargo(), ConverterFactory
				.createStringConverter(this.modeloDatosLiquidacion653.getModel(
						DatosLiquidacion.Campos.PORCENTAJE_RECARGO.nombre), format),
				commitOnFocusLost);

		Bindings.bind(plic.getJtxfRecargo(), ConverterFactory.createStringConverter(this.modeloDatosLiquidacion653.getModel(DatosLiquidacion
				.Campos.RECARGO.nombre), format), commitOnFocusLost);

		Bindings.bind(plic.getJtxfInteresesDemora(), ConverterFactory
				.createStringConverter(this.modeloDatosLiquidacion653.getModel(
						DatosLiquidacion.Campos.INTERESES_DEMORA.nombre), format),
				commitOnFocusLost);

		Bindings.bind(plic.getJtxfTotalAIngresar(), ConverterFactory.createStringConverter(this.modeloDatosLiquidacion653.getModel(
				DatosLiquidacion.Campos.TOTAL_A_INGRESAR.nombre),
				format), commitOnFocusLost);

		// The payment amount is the last converted field; the payment method combo and the IBAN
		// parts follow.
		Bindings.bind(pl.getPanelResultadoIngreso().getJtxfIngreso(),
				ConverterFactory.createStringConverter(this.modeloDatosLiquidacion653
						.getModel(DatosLiquidacion.Campos.IMPORTE_INGRESO
								.nombre), format), commitOnFocusLost);

		// The payment methods are read with leerFormasPago from the FormasPago
		// catalogue, and the adapter is kept so the list can be refilled.
		this.cbaFormasPago = new ComboBoxAdapter(moduloPA653Impl
				.leerFormasPago(Items653.ITEM_FORMASPAGO), pl
				.getPanelResultadoIngreso().getJcmbFormaPago(),
				this.modeloDatosLiquidacion653.getModel(DatosLiquidacion
						.Campos.FORMA_PAGO.nombre));

		// Each IBAN group binds to its own property on modeloIbanLiquidacion and commits on focus
		// loss. setDeclaracion moves all six together when it swaps that model's bean.
		Bindings.bind(pl.getPanelResultadoIngreso().getJtxfIbanIngreso01(),
				this.modeloIbanLiquidacion.getModel(Iban
						.Campos.CODIGO_IBAN_GRUPO_1.nombre), commitOnFocusLost);
		Bindings.bind(pl.getPanelResultadoIngreso().getJtxfIbanIngreso02(),
				this.modeloIbanLiquidacion.getModel(Iban
						.Campos.CODIGO_IBAN_GRUPO_2.nombre), commitOnFocusLost);
		Bindings.bind(pl.getPanelResultadoIngreso().getJtxfIbanIngreso03(),
				this.modeloIbanLiquidacion.getModel(Iban
						.Campos.CODIGO_IBAN_GRUPO_3.nombre), commitOnFocusLost);
		Bindings.bind(pl.getPanelResultadoIngreso().getJtxfIbanIngreso04(),
				this.modeloIbanLiquidacion.getModel(Iban
						.Campos.CODIGO_IBAN_GRUPO_4.nombre), commitOnFocusLost);
		Bindings.bind(pl.getPanelResultadoIngreso().getJtxfIbanIngreso05(),
				this.modeloIbanLiquidacion.getModel(Iban
						.Campos.CODIGO_IBAN_GRUPO_5.nombre), commitOnFocusLost);
		Bindings.bind(pl.getPanelResultadoIngreso().getJtxfIbanIngreso06(),
				this.modeloIbanLiquidacion.getModel(Iban
						.Campos.CODIGO_IBAN_GRUPO_6.nombre), commitOnFocusLost);

	}

	/**
	 * Returns the live map held in the field, not a copy. It is null before inicializa has run.
	 */
	public HashMap<String, Component> getComponentes() {
		return componentes;
	}

	/**
	 * Null until crearModeloDatos has run. Otherwise it returns whatever bean modeloDeclaracion
	 * currently wraps.
	 */
	public Declaracion getDeclaracion() {
		return this.modeloDeclaracion == null ? null : this.modeloDeclaracion
				.getBean();
	}

	/**
	 * Sustituye la declaración de los modelos, moviendo los listeners de la
	 * declaración anterior a la nueva y recargando los desplegables dependientes.
	 * 
	 * @param declaracion
	 */
	public void setDeclaracion(Declaracion declaracion) {

		// Needs inicializa to have run and a declaracion whose nested objects are all non-null.
		// The controller listener leaves the old declaration first and is added back only at the
		// end, once every sub-model has switched.
		this.modeloDeclaracion.getBean().removePropertyChangeListener(
				propertyChangeListener);

		// Contribuyente

		this.modeloContribuyente.getBean().removePropertyChangeListener(
				this.getDeclaracion());
		// getDeclaracion still returns the old declaration here, because modeloDeclaracion is
		// replaced last. So each remove targets the old declaration and each add registers the new
		// one, while setBean makes the bound components show the new values.
		this.modeloContribuyente.setBean(declaracion.getContribuyente());
		this.modeloContribuyente.getBean().addPropertyChangeListener(declaracion);

		// Datos Personales Contribuyente

		this.modeloDatosContribuyente.getBean().removePropertyChangeListener(
				this.getDeclaracion());
		// The same remove, setBean, add sequence repeats for every nested model, each reading its
		// object from the new declaration.
		this.modeloDatosContribuyente.setBean(declaracion.getContribuyente()
				.getPersona().getDatosPersonales());
		this.modeloDatosContribuyente.getBean().addPropertyChangeListener(declaracion);

		// Dirección Contribuyente

		this.modeloDireccionContribuyente.getBean().removePropertyChangeListener(
				this.getDeclaracion());
		// The new address is set before the lists are reloaded, because the municipality list is
		// read from its province code and the postcode list from its municipality code. For
		// example, province P and municipality M give obtenerListaMunicipios(P) and
		// obtenerListaCodigoPostal(M).
		this.modeloDireccionContribuyente.setBean(declaracion.getContribuyente()
				.getPersona().getDireccion());
		// Each reload has its own try, so a failed municipality read is logged and the postcode
		// read still runs. The exception is thrown before setItems, so the adapter keeps its
		// previous items.
		try {
			this.cbaMunicipioContribuyente.setItems(moduloPA653Impl
					.obtenerListaMunicipios(this.modeloDireccionContribuyente.getBean()
							.getCodProvincia()));
		} catch (ModeloComunException mce) {
			log.fatal("no se pudo leer la lista de items municipio en el desplegable del contribuyente: "
					+ ExceptionUtils.getFullStackTrace(mce));
		}
		try {
			this.cbaCodigoPostalContribuyente.setItems(moduloPA653Impl
					.obtenerListaCodigoPostal(this.modeloDireccionContribuyente.getBean()
							.getCodMunicipio()));
		} catch (ModeloComunException mce) {
			log
					.fatal("no se pudo leer la lista de items código postal en el desplegable del contribuyente: "
							+ ExceptionUtils.getFullStackTrace(mce));
		}
		// The new declaration listens to the address only after both combo reloads have been
		// attempted.
		this.modeloDireccionContribuyente.getBean().addPropertyChangeListener(
				declaracion);

		// Ulterior Nudo Propietario

		this.modeloDatosUlteriorNudoPropietario.getBean().removePropertyChangeListener(
				this.getDeclaracion());
		// The bare owner model is swapped without any combo reload, since none of its combos is
		// kept.
		this.modeloDatosUlteriorNudoPropietario.setBean(declaracion
				.getUlteriorNudoPropietario());
		this.modeloDatosUlteriorNudoPropietario.getBean().addPropertyChangeListener(
				declaracion);
		// Representante

		this.modeloDatosRepresentante.getBean().removePropertyChangeListener(
				this.getDeclaracion());
		// The representative's personal data is swapped before its address, and only the address
		// triggers list reloads.
		this.modeloDatosRepresentante.setBean(declaracion.getRepresentante()
				.getDatosPersonales());
		this.modeloDatosRepresentante.getBean().addPropertyChangeListener(declaracion);

		// Dirección Representante

		this.modeloDireccionRepresentante.getBean().removePropertyChangeListener(
				this.getDeclaracion());
		// The address is set first so the two reloads below read the new province and municipality
		// codes.
		this.modeloDireccionRepresentante.setBean(declaracion.getRepresentante()
				.getDireccion());

		// The representative's municipality and postcode lists are reloaded separately, each
		// logging its own failure.
		try {
			this.cbaMunicipioRepresentante.setItems(moduloPA653Impl
					.obtenerListaMunicipios(this.modeloDireccionRepresentante.getBean()
							.getCodProvincia()));
		} catch (ModeloComunException mce) {
			log.fatal("no se pudo leer la lista de items municipio en el desplegable del representante: "
					+ ExceptionUtils.getFullStackTrace(mce));
		}
		try {
			this.cbaCodigoPostalRepresentante.setItems(moduloPA653Impl
					.obtenerListaCodigoPostal(this.modeloDireccionRepresentante
							.getBean().getCodMunicipio()));
		} catch (ModeloComunException mce) {
			log
					.fatal("no se pudo leer la lista de items código postal en el desplegable del representante: "
							+ ExceptionUtils.getFullStackTrace(mce));
		}

		this.modeloDireccionRepresentante.getBean().addPropertyChangeListener(
				declaracion);

		// Usufructuario

		this.modeloDatosUsufructuario.getBean().removePropertyChangeListener(
				this.getDeclaracion());
		// The usufructuary's data and address come from
		// declaracion.getUsufructo().getUsufructuario() of the new declaration.
		this.modeloDatosUsufructuario.setBean(declaracion.getUsufructo()
				.getUsufructuario().getDatosPersonales());
		this.modeloDatosUsufructuario.getBean().addPropertyChangeListener(declaracion);

		// Dirección Usufructuario

		this.modeloDireccionUsufructuario.getBean().removePropertyChangeListener(
				this.getDeclaracion());
		this.modeloDireccionUsufructuario.setBean(declaracion.getUsufructo()
				.getUsufructuario().getDireccion());

		// Same reload order as for the other parties: municipalities from the province code, then
		// postcodes from the municipality code.
		try {
			this.cbaMunicipioUsufructuario.setItems(moduloPA653Impl
					.obtenerListaMunicipios(this.modeloDireccionUsufructuario.getBean()
							.getCodProvincia()));
		} catch (ModeloComunException mce) {
			log.fatal("no se pudo leer la lista de items municipio en el desplegable del usufructuario: "
					+ ExceptionUtils.getFullStackTrace(mce));
		}
		try {
			this.cbaCodigoPostalUsufructuario.setItems(moduloPA653Impl
					.obtenerListaCodigoPostal(this.modeloDireccionUsufructuario
							.getBean().getCodMunicipio()));
		} catch (ModeloComunException mce) {
			log
					.fatal("no se pudo leer la lista de items código postal en el desplegable del usufructuario: "
							+ ExceptionUtils.getFullStackTrace(mce));
		}

		this.modeloDireccionUsufructuario.getBean().addPropertyChangeListener(
				declaracion);

		// Datos Usufructo

		this.modeloDatosUsufructo.getBean().removePropertyChangeListener(
				this.getDeclaracion());
		// The usufruct data model, which also carries the deceased's fields, is swapped with no
		// list reload.
		this.modeloDatosUsufructo.setBean(declaracion.getUsufructo().getDatosUsufructo());
		this.modeloDatosUsufructo.getBean().addPropertyChangeListener(declaracion);

		// Datos Documento Usufructo

		this.modeloDatosDocumentoUsufructo.getBean().removePropertyChangeListener(
				this.getDeclaracion());
		// The document bean is set first, so the notary municipality and notary reads use the new
		// document's province, municipality and date.
		this.modeloDatosDocumentoUsufructo.setBean(declaracion.getUsufructo()
				.getDatosUsufructo().getDatosDocumento());

		// Both notary-related reads share this single try. A failed municipality read therefore
		// also skips the notary list reload.
		try {
			this.cbaMunicipioNotario.setItems(moduloPA653Impl
					.obtenerListaMunicipios(this.modeloDatosDocumentoUsufructo
							.getBean().getCodigoProvincia()));
			// Los notarios dependen de la fecha del documento; sin fecha no se cargan
			if (!StringUtils.isEmpty(declaracion.getUsufructo()
					.getDatosUsufructo().getDatosDocumento().getFechaDocumento()) &&
					!"__/__/____".equals(declaracion.getUsufructo()
							.getDatosUsufructo().getDatosDocumento().getFechaDocumento())) {
				// Notaries are read for the document date, parsed with the pattern dd/MM/yyyy,
				// together with the document's province and municipality codes. When the date is
				// empty or equals "__/__/____", the blank shape of that pattern, the read is
				// skipped and the notary list stays as it was.
				this.cbaNotarios.setItems(
						moduloPA653Impl.leerNotarios(
								FechaUtils.getFechaDesdeString(
										this.modeloDatosDocumentoUsufructo.getBean().
										getFechaDocumento(),
										"dd/MM/yyyy"),
										this.modeloDatosDocumentoUsufructo.getBean().getCodigoProvincia(),
										this.modeloDatosDocumentoUsufructo.getBean().getCodigoMunicipio()));
			}
		} catch (ModeloComunException mce) {
			log.fatal("no se pudo leer la lista de items municipio en el desplegable del notario: "
					+ ExceptionUtils.getFullStackTrace(mce));
		}

		// The new declaration is registered on the document bean only after the notary lists have
		// been handled.
		this.modeloDatosDocumentoUsufructo.getBean().addPropertyChangeListener(
				declaracion);

		// Liquidacion

		this.modeloDatosLiquidacion653.getBean().removePropertyChangeListener(
				this.getDeclaracion());

		// Both liquidation beans are detached before either is replaced, because the IBAN object
		// is reached through the liquidation data that changes next.
		this.modeloIbanLiquidacion.getBean().removePropertyChangeListener(
				this.getDeclaracion());

		this.modeloDatosLiquidacion653.setBean(declaracion.getDatosLiquidacion653());
		// The IBAN model follows getIbanIngreso of the new liquidation object, so the six IBAN
		// fields show the new declaration's account.
		this.modeloIbanLiquidacion.setBean(declaracion.getDatosLiquidacion653()
				.getIbanIngreso());

		// The new declaration is added to both liquidation beans, so changes to amounts and to
		// IBAN parts both reach it.
		this.modeloDatosLiquidacion653.getBean().addPropertyChangeListener(declaracion);

		this.modeloIbanLiquidacion.getBean().addPropertyChangeListener(declaracion);

		// Declaración
		this.modeloDeclaracion.setBean(declaracion);
		// Adding the controller listener after setBean is what moves it onto the new declaration.
		// From here getDeclaracion returns the new one.
		this.modeloDeclaracion.getBean().addPropertyChangeListener(
				propertyChangeListener);

	}

	/**
	 * 
	 * @return bien
	 */
	public Bien getBien() {
		// Returns the bean modeloBien holds now, which is the asset the editing fields are
		// showing.
		return this.modeloBien.getBean();
	}

	/**
	 * 
	 * @param bien
	 */
	public void setBien(Bien bien) {

		// A null Bien is ignored and the form keeps the current asset. Otherwise the controller
		// listener moves from the old asset to the new one and the bound fields show its values.
		if (bien != null) {
			this.modeloBien.getBean().removePropertyChangeListener(propertyChangeListener);
			this.modeloBien.setBean(bien);
			this.modeloBien.getBean().addPropertyChangeListener(propertyChangeListener);
		}
	}

	/**
	 * Maps a PAModelo653Base identifier to one of the kept adapters so a caller can refill a
	 * dependent list. For example, IDENTIFICACION_COMBO_NOTARIOS yields cbaNotarios.
	 */
	public ComboBoxAdapter getComboBoxAdapter(int combo) {
		ComboBoxAdapter cba = null;

		// The switch has no default, so any number not listed leaves cba null and the method
		// returns null.
		switch (combo) {
		case PAModelo653Base.IDENTIFICACION_COMBO_MUNICIPIO_CONTRIBUYENTE:
			cba = this.cbaMunicipioContribuyente;
			break;
		case PAModelo653Base.IDENTIFICACION_COMBO_CODIGO_POSTAL_CONTRIBUYENTE:
			cba = this.cbaCodigoPostalContribuyente;
			break;
		case PAModelo653Base.IDENTIFICACION_COMBO_MUNICIPIO_NOTARIO:
			cba = this.cbaMunicipioNotario;
			break;
		case PAModelo653Base.IDENTIFICACION_COMBO_NOTARIOS:
			cba = this.cbaNotarios;
			break;
		case PAModelo653Base.IDENTIFICACION_COMBO_MUNICIPIO_REPRESENTANTE:
			cba = this.cbaMunicipioRepresentante;
			break;
		case PAModelo653Base.IDENTIFICACION_COMBO_CODIGO_POSTAL_REPRESENTANTE:
			cba = this.cbaCodigoPostalRepresentante;
			break;
		case PAModelo653Base.IDENTIFICACION_COMBO_MUNICIPIO_USUFRUCTUARIO:
			cba = this.cbaMunicipioUsufructuario;
			break;
		case PAModelo653Base.IDENTIFICACION_COMBO_CODIGO_POSTAL_USUFRUCTUARIO:
			cba = this.cbaCodigoPostalUsufructuario;
			break;
		// The payment methods adapter can be fetched here, though setDeclaracion never refills it.
		case PAModelo653Base.COMBO_FORMAS_PAGO:
			cba = this.cbaFormasPago;
			break;
		}
		// Also null for a listed identifier when inicializa has not yet built that adapter.
		return cba;
	}
}
