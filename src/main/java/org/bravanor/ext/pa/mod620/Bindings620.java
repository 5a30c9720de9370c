/*
 * Connects the form 620 window to a Declaracion and its nested objects through JGoodies Binding.
 * inicializa runs three steps in order. crearModeloDatos wraps a new declaration and each nested
 * object in a PresentationModel. preparaComponentesFormulario gives text fields their input
 * documents and files every input under a "section:field" key. mapearObjetosAlFormulario then
 * binds each widget to a model property. Later, setDeclaracion swaps in another declaration by
 * replacing each model's bean, moving listeners and reloading the combo lists that depend on the
 * new values; the models, triggers and combo adapters are the state every step shares.
 */
package org.bravanor.ext.pa.mod620;

import com.jgoodies.binding.PresentationModel;
import com.jgoodies.binding.adapter.Bindings;
import com.jgoodies.binding.value.BindingConverter;
import com.jgoodies.binding.value.ConverterFactory;
import com.jgoodies.binding.value.ConverterValueModel;
import com.jgoodies.binding.value.Trigger;
import com.jgoodies.binding.value.ValueModel;

import java.awt.Component;
import java.beans.PropertyChangeListener;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.exception.ExceptionUtils;
import org.apache.log4j.Logger;
import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.bravanor.ext.pa.mod620.logica.dto.Autoliquidacion620;
import org.bravanor.ext.pa.mod620.logica.dto.ContratoCompraVenta;
import org.bravanor.ext.pa.mod620.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod620.logica.dto.MedioTransporte;
import org.bravanor.ext.pa.mod620.logica.dto.MedioTransporteAeronave;
import org.bravanor.ext.pa.mod620.logica.dto.MedioTransporteEmbarcacion;
import org.bravanor.ext.pa.mod620.logica.dto.MedioTransporteMoto;
import org.bravanor.ext.pa.mod620.logica.dto.MedioTransporteVehiculo;
import org.bravanor.ext.pa.mod620.logica.managers.impl.ModuloPA620Impl;
import org.bravanor.ext.pa.mod620.vista.JFrameModelo620;
import org.bravanor.ext.pa.mod620.vista.paneles.PanelContratoCompraVenta;
import org.bravanor.ext.pa.mod620.vista.paneles.autoliquidacion.PanelAutoliquidacion;
import org.bravanor.ext.pa.mod620.vista.paneles.mediotransporte.PanelAeronaves;
import org.bravanor.ext.pa.mod620.vista.paneles.mediotransporte.PanelEmbarcaciones;
import org.bravanor.ext.pa.mod620.vista.paneles.mediotransporte.PanelMedioTransporte;
import org.bravanor.ext.pa.mod620.vista.paneles.mediotransporte.PanelMotos;
import org.bravanor.ext.pa.mod620.vista.paneles.mediotransporte.PanelVehiculos;
import org.bravanor.ext.pa.mod620.vista.paneles.sujetopasivo.PanelSujetoPasivo;
import org.bravanor.ext.pa.transmisiones.comun.logica.dto.Autoliquidacion;
import org.bravanor.ext.pa.tributos.logica.dto.Iban;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.transmisiones.comun.logica.dto.DatosPersonales;
import org.bravanor.ext.pa.transmisiones.comun.logica.dto.Persona;
import org.bravanor.ext.pa.transmisiones.comun.vista.paneles.representante.PanelRepresentante;
import org.bravanor.ext.pa.transmisiones.comun.vista.paneles.transmitente.PanelTransmitente;
import org.bravanor.ext.pa.tributos.logica.dto.Direccion;
import org.bravanor.ext.pa.tributos.vista.componentes.ComboBoxAdapter;
import org.bravanor.ext.pa.tributos.vista.componentes.DocumentoNumerico;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;
import org.bravanor.ext.pa.tributos.vista.componentes.FormateadorDecimal;
import org.bravanor.ext.pa.tributos.vista.utils.TamMaximo;
import org.bravanor.ext.pa.mod620.logica.dto.item.Items620;

/**
 * Keeps one PresentationModel per part of the declaration as a long-lived holder. Widgets bind to
 * the models, not to the beans, so replacing a model's bean later updates every bound widget
 * without binding again. An instance is not usable until inicializa has run, because every model,
 * adapter and the componentes map start as null.
 */
public class Bindings620 {

	/**
	 * Shared by all instances. When setDeclaracion fails to load a combo list, it writes the
	 * failure here at fatal level with the full stack trace and then carries on.
	 */
	static Logger log = Logger.getLogger(Bindings620.class);
	
	/**
	 * Source of every new declaration and of all combo item lists. It is set once in the
	 * constructor and read by nearly every method, so it must be non-null before inicializa is
	 * called.
	 */
	private ModuloPA620Impl moduloPA620Impl = null;
	/**
	 * Outside listener handed to inicializa. crearModeloDatos attaches it to every wrapped bean;
	 * setDeclaracion and the two bean setters move it from the old bean to the new one.
	 */
	private PropertyChangeListener propertyChangeListener = null;
	
	/**
	 * Only stores the module. No model, adapter or widget binding exists until inicializa is
	 * called.
	 */
	public Bindings620(ModuloPA620Impl moduloPA620) {
		this.moduloPA620Impl = moduloPA620;
	}

	/**
	 * Wraps the whole Declaracion. getDeclaracion reads this model's bean, so whichever bean it
	 * holds is the current declaration for the rest of the class.
	 */
	private PresentationModel<Declaracion> modeloDeclaracion = null;

	/**
	 * The three Persona models wrap the subject, the representative and the transmitter. Each one
	 * has a matching DatosPersonales model and Direccion model below, built from the same
	 * Persona's parts.
	 */
	private PresentationModel<org.bravanor.ext.pa.transmisiones.comun.logica.dto.Persona> modeloSujetoPasivo = null;
	private PresentationModel<org.bravanor.ext.pa.transmisiones.comun.logica.dto.Persona> modeloRepresentante = null;
	private PresentationModel<org.bravanor.ext.pa.transmisiones.comun.logica.dto.Persona> modeloTransmitente = null;
	
	/**
	 * Built with the matching trigger field. The trigger is the channel that commits or flushes
	 * buffered value models taken from these presentation models. The bindings in this class use
	 * getModel, which returns unbuffered adapters.
	 */
	private PresentationModel<org.bravanor.ext.pa.transmisiones.comun.logica.dto.DatosPersonales> modeloDatosSujetoPasivo = null;
	private PresentationModel<org.bravanor.ext.pa.transmisiones.comun.logica.dto.DatosPersonales> modeloDatosRepresentante = null;
	private PresentationModel<org.bravanor.ext.pa.transmisiones.comun.logica.dto.DatosPersonales> modeloDatosTransmitente = null;
	
	/**
	 * One address model per person. Their codProvincia and codMunicipio values drive the
	 * municipality and postal code lists that setDeclaracion reloads.
	 */
	private PresentationModel<org.bravanor.ext.pa.tributos.logica.dto.Direccion> modeloDireccionSujetoPasivo = null;
	private PresentationModel<org.bravanor.ext.pa.tributos.logica.dto.Direccion> modeloDireccionRepresentante = null;
	private PresentationModel<org.bravanor.ext.pa.tributos.logica.dto.Direccion> modeloDireccionTransmitente = null;
	
	/**
	 * A generic means-of-transport model plus one model per kind. All five exist and stay bound at
	 * the same time. setDeclaracion only swaps the kind models that match the declaration's
	 * transport code.
	 */
	private PresentationModel<MedioTransporte> modeloMedioTransporte = null;
	private PresentationModel<MedioTransporteVehiculo> modeloMedioTransporteVehiculo = null;
	private PresentationModel<MedioTransporteMoto> modeloMedioTransporteMoto = null;
	private PresentationModel<MedioTransporteEmbarcacion> modeloMedioTransporteEmbarcacion = null;
	private PresentationModel<MedioTransporteAeronave> modeloMedioTransporteAeronave = null;
	
	/**
	 * modeloAutoliquidacion620 and modeloAutoliquidacion wrap the same Autoliquidacion620 object,
	 * once through its own type and once through its Autoliquidacion supertype. The common
	 * self-assessment fields and the form-620 fields therefore edit one object.
	 */
	private PresentationModel<Autoliquidacion620> modeloAutoliquidacion620 = null;
	private PresentationModel<org.bravanor.ext.pa.transmisiones.comun.logica.dto.Autoliquidacion> modeloAutoliquidacion = null;
	
	/**
	 * Wraps the sale contract. Its contract province code drives the municipality list for the
	 * place where the contract is signed.
	 */
	private PresentationModel<ContratoCompraVenta> modeloContrato = null;

	/**
	 * One trigger per person section. inicializa creates them before the data models that take
	 * them, and getTrigger hands them out by section code.
	 */
	private Trigger triggerSujetoPasivo = null;
	private Trigger triggerRepresentante = null;
	private Trigger triggerTransmitente = null;

	/**
	 * Adapters for the combos whose item lists depend on other values. Each starts with a single
	 * empty item and gets its real list through setItems, either in setDeclaracion or from code
	 * that fetches it through getComboBoxAdapter.
	 */
	public org.bravanor.ext.pa.tributos.vista.componentes.ComboBoxAdapter cbaMunicipioSujetoPasivo = null;
	public org.bravanor.ext.pa.tributos.vista.componentes.ComboBoxAdapter cbaMunicipioRepresentante = null;
	public org.bravanor.ext.pa.tributos.vista.componentes.ComboBoxAdapter cbaMunicipioTransmitente = null;

	public org.bravanor.ext.pa.tributos.vista.componentes.ComboBoxAdapter cbaCodigoPostalSujetoPasivo = null;
	public org.bravanor.ext.pa.tributos.vista.componentes.ComboBoxAdapter cbaCodigoPostalRepresentante = null;
	public org.bravanor.ext.pa.tributos.vista.componentes.ComboBoxAdapter cbaCodigoPostalTransmitente = null;

	/**
	 * Brand and model combos of the means of transport. mapearObjetosAlFormularioMedioTransporte
	 * binds them with only the empty item, and getComboBoxAdapter exposes them as cases 7 and 8.
	 */
	public org.bravanor.ext.pa.tributos.vista.componentes.ComboBoxAdapter cbaMarcaMedioTransporte = null;
	public org.bravanor.ext.pa.tributos.vista.componentes.ComboBoxAdapter cbaModeloMedioTransporte = null;
	
	/**
	 * Type combos per kind of transport. All three adapters sit on the same JComboBox from the
	 * brand and model panel, and each writes into its own kind's model.
	 */
	public org.bravanor.ext.pa.tributos.vista.componentes.ComboBoxAdapter cbaTipoDeTransporteVehiculo = null;
	public org.bravanor.ext.pa.tributos.vista.componentes.ComboBoxAdapter cbaTipoDeTransporteMoto = null;
	public org.bravanor.ext.pa.tributos.vista.componentes.ComboBoxAdapter cbaTipoDeTransporteEmbarcacion = null;

	public org.bravanor.ext.pa.tributos.vista.componentes.ComboBoxAdapter cbaSustituyeSiniestradoVehiculo = null;
	public org.bravanor.ext.pa.tributos.vista.componentes.ComboBoxAdapter cbaSustituyeSiniestradoMoto = null;
	
	/**
	 * Use and fuel type adapters per kind. setDeclaracion refills them from
	 * obtenerListaUsosTransporte and obtenerListaTiposCombustible whenever it swaps the matching
	 * kind's bean. Boats have a fuel adapter but no use adapter.
	 */
	public org.bravanor.ext.pa.tributos.vista.componentes.ComboBoxAdapter cbaUsoDeTransporteVehiculo = null;
	public org.bravanor.ext.pa.tributos.vista.componentes.ComboBoxAdapter cbaUsoDeTransporteMoto = null;
	public org.bravanor.ext.pa.tributos.vista.componentes.ComboBoxAdapter cbaTipoCombustibleVehiculo = null;
	public org.bravanor.ext.pa.tributos.vista.componentes.ComboBoxAdapter cbaTipoCombustibleMoto = null;
	public org.bravanor.ext.pa.tributos.vista.componentes.ComboBoxAdapter cbaTipoCombustibleEmbarcacion = null;
	public org.bravanor.ext.pa.tributos.vista.componentes.ComboBoxAdapter cbaCertificadoVehiculo = null;
	public org.bravanor.ext.pa.tributos.vista.componentes.ComboBoxAdapter cbaCertificadoEmbarcacion = null;

	/**
	 * Operation type and exemption reason combos of the self-assessment. setDeclaracion reloads
	 * only the operation type list, and that list does not depend on the declaration.
	 */
	public org.bravanor.ext.pa.tributos.vista.componentes.ComboBoxAdapter cbaTipoOperacion = null;
	public org.bravanor.ext.pa.tributos.vista.componentes.ComboBoxAdapter cbaMotivoExencionNoSujecion = null;
	
	public org.bravanor.ext.pa.tributos.vista.componentes.ComboBoxAdapter cbaFormaPago = null;
	
	public org.bravanor.ext.pa.tributos.vista.componentes.ComboBoxAdapter cbaTratamientoVendedor = null;
	public org.bravanor.ext.pa.tributos.vista.componentes.ComboBoxAdapter cbaTratamientoComprador = null;
	public org.bravanor.ext.pa.tributos.vista.componentes.ComboBoxAdapter cbaMunicipioLugarContrato = null;
	
	/**
	 * Window whose panels every prepara and mapear method reads. inicializa sets it before either
	 * group runs.
	 */
	public JFrameModelo620 jframe = null;

	/**
	 * Maps "section:field" keys, such as "01:" plus a field's nombre, to input components.
	 * preparaComponentesFormulario builds it and getComponentes exposes it. Like any HashMap, a
	 * later put under an existing key replaces the earlier component.
	 */
	HashMap<String,Component> componentes = null;
	
	/**
	 * The order of steps matters. The triggers must exist before crearModeloDatos passes them to
	 * the data models. The listener must be stored before it is attached there. Models and field
	 * documents must be ready before mapearObjetosAlFormulario binds widgets to them. A
	 * FileNotFoundException while reading combo items propagates out of here after the earlier
	 * sections are already bound.
	 */
	public void inicializa(JFrameModelo620 jframe, PropertyChangeListener listener) throws FileNotFoundException {
		this.triggerSujetoPasivo = new Trigger();
		this.triggerRepresentante = new Trigger();
		this.triggerTransmitente = new Trigger();
		this.jframe = jframe;
		this.propertyChangeListener = listener;
		crearModeloDatos();
		preparaComponentesFormulario();
		mapearObjetosAlFormulario();
	}
	
	/**
	 * Asks the module for a fresh declaration, then wraps it and each nested object in its own
	 * PresentationModel and attaches the outside listener to every wrapped bean. Every nested
	 * getter must return a non-null object, because chained calls such as
	 * getSujetoPasivo().getDatosPersonales() and the listener registration dereference it.
	 */
	private void crearModeloDatos() {
		Declaracion declaracion = moduloPA620Impl.crearNuevaDeclaracion();

		// Declaración
		modeloDeclaracion = new PresentationModel<Declaracion>(declaracion);
		// The listener goes on the bean itself, not on the presentation model. It hears the bean's
		// own property change events whether a bound widget or other code made the change.
		modeloDeclaracion.getBean().addPropertyChangeListener(propertyChangeListener);
		
		// 01
		// Sujeto Pasivo (persona)
		modeloSujetoPasivo = new PresentationModel<org.bravanor.ext.pa.transmisiones.comun.logica.dto.Persona>(declaracion.getSujetoPasivo());
		modeloSujetoPasivo.getBean().addPropertyChangeListener(propertyChangeListener);
		// Sujeto Pasivo (datos personales)
		modeloDatosSujetoPasivo = new PresentationModel<DatosPersonales>(declaracion.getSujetoPasivo().getDatosPersonales(),triggerSujetoPasivo);
		// Only the personal data models get a trigger; the person and address models are built
		// from the bean alone.
		modeloDatosSujetoPasivo.getBean().addPropertyChangeListener(propertyChangeListener);
		// Sujeto Pasivo (dirección)
		modeloDireccionSujetoPasivo = new PresentationModel<org.bravanor.ext.pa.tributos.logica.dto.Direccion>(declaracion.getSujetoPasivo().getDireccion());
		// This address model has no trigger, so any buffered model taken from it would need its
		// own trigger channel.
		modeloDireccionSujetoPasivo.getBean().addPropertyChangeListener(propertyChangeListener);

		// 02
		// Representante (persona)
		modeloRepresentante = new PresentationModel<org.bravanor.ext.pa.transmisiones.comun.logica.dto.Persona>(declaracion.getRepresentante());
		modeloRepresentante.getBean().addPropertyChangeListener(propertyChangeListener);
		// Representante (datos personales)
		modeloDatosRepresentante = new PresentationModel<DatosPersonales>(declaracion.getRepresentante().getDatosPersonales(),triggerRepresentante);
		modeloDatosRepresentante.getBean().addPropertyChangeListener(propertyChangeListener);
		// Representante (dirección)
		modeloDireccionRepresentante = new PresentationModel<org.bravanor.ext.pa.tributos.logica.dto.Direccion>(declaracion.getRepresentante().getDireccion());
		modeloDireccionRepresentante.getBean().addPropertyChangeListener(propertyChangeListener);

		// 03
		// Transmitente (persona)
		modeloTransmitente = new PresentationModel<org.bravanor.ext.pa.transmisiones.comun.logica.dto.Persona>(declaracion.getTransmitente());
		modeloTransmitente.getBean().addPropertyChangeListener(propertyChangeListener);
		// Transmitente (datos personales)
		modeloDatosTransmitente = new PresentationModel<DatosPersonales>(declaracion.getTransmitente().getDatosPersonales(),triggerTransmitente);
		modeloDatosTransmitente.getBean().addPropertyChangeListener(propertyChangeListener);
		// Transmitente (dirección)
		modeloDireccionTransmitente = new PresentationModel<org.bravanor.ext.pa.tributos.logica.dto.Direccion>(declaracion.getTransmitente().getDireccion());
		modeloDireccionTransmitente.getBean().addPropertyChangeListener(propertyChangeListener);

		// 04
		// Medio de transporte
		modeloMedioTransporte = new PresentationModel<MedioTransporte>(declaracion.getMedioTransporte());
		// The kind models below wrap the sub-objects of this same MedioTransporte, so all four are
		// created whichever kind the declaration actually uses.
		modeloMedioTransporte.getBean().addPropertyChangeListener(propertyChangeListener);

		// 04.a
		// Medio de transporte vehículo
		modeloMedioTransporteVehiculo = new PresentationModel<MedioTransporteVehiculo>(declaracion.getMedioTransporte().getMedioTransporteVehiculo());
		// Each kind's panel needs a model to bind to at start-up. That is why the vehicle,
		// motorcycle, boat and aircraft sub-objects are all wrapped here, even if empty.
		modeloMedioTransporteVehiculo.getBean().addPropertyChangeListener(propertyChangeListener);

		// 04.b
		// Medio de transporte moto
		modeloMedioTransporteMoto = new PresentationModel<MedioTransporteMoto>(declaracion.getMedioTransporte().getMedioTransporteMoto());
		modeloMedioTransporteMoto.getBean().addPropertyChangeListener(propertyChangeListener);

		// 04.c
		// Medio de transporte embarcación
		modeloMedioTransporteEmbarcacion = new PresentationModel<MedioTransporteEmbarcacion>(declaracion.getMedioTransporte().getMedioTransporteEmbarcacion());
		modeloMedioTransporteEmbarcacion.getBean().addPropertyChangeListener(propertyChangeListener);

		// 04.d
		// Medio de transporte aeronave
		modeloMedioTransporteAeronave = new PresentationModel<MedioTransporteAeronave>(declaracion.getMedioTransporte().getMedioTransporteAeronave());
		modeloMedioTransporteAeronave.getBean().addPropertyChangeListener(propertyChangeListener);

		// 08
		// Autoliquidación
		modeloAutoliquidacion620 = new PresentationModel<Autoliquidacion620>(declaracion.getAutoliquidacion620());
		modeloAutoliquidacion620.getBean().addPropertyChangeListener(propertyChangeListener);

		// 08 (2)
		// Autoliquidación
		modeloAutoliquidacion = new PresentationModel<org.bravanor.ext.pa.transmisiones.comun.logica.dto.Autoliquidacion>
			(declaracion.getAutoliquidacion620());
		modeloAutoliquidacion.getBean().addPropertyChangeListener(propertyChangeListener);

		// 13
		// Contrato
		modeloContrato = new PresentationModel<ContratoCompraVenta>(declaracion.getContrato());
		// The contract is the last model created. From here on, every field consulted by the
		// mapear methods is non-null.
		modeloContrato.getBean().addPropertyChangeListener(propertyChangeListener);

	}

	

	/**
	 * Builds the componentes map anew and fills it section by section. Each sub-method also gives
	 * its text fields a TamMaximo or DocumentoNumerico document built from that field's metadata.
	 * It needs jframe to be set and must run before mapearObjetosAlFormulario binds the same
	 * fields.
	 */
	protected void preparaComponentesFormulario() {
		
		// A new map on every call, so keys from an earlier run are dropped rather than kept
		// alongside the new ones.
		componentes = new HashMap<String,Component>();
		
		// 01
		// 02
		// 03
		preparaComponentesFormularioSujetoPasivo();
		// Person sections first, then transport, self-assessment and contract. Each sub-method
		// only adds entries, so this order does not change the result unless two of them use the
		// same key.
		preparaComponentesFormularioRepresentante();
		preparaComponentesFormularioTransmitente();
		
		// 04
		preparaComponentesFormularioMedioTransporte();
		
		// 08
		preparaComponentesFormularioAutoliquidacion();
		
		// 13
		preparaComponentesFormularioContratoCompraVenta();
		
	}

	
	/**
	 * Section 01 records the header and the subject's inputs under "01:" keys. Text fields get a
	 * TamMaximo document built from the tamano and formato in each field's Campos metadata. Combos
	 * are only recorded here; their items come from the adapters built in
	 * mapearObjetosAlFormularioSujetoPasivo.
	 */
	protected void preparaComponentesFormularioSujetoPasivo() {
		
		PanelSujetoPasivo psp = jframe.getPanelSujetoPasivo();
		
		// The administration code combo sits in the header panel but is filed under section 01
		// with the subject's fields.
		componentes.put("01:"+Declaracion.Campos.COD_ADMINISTRACION.nombre,psp.getPanelCabecera().getPanelAdministracion().getJcmbAdministracion());
		
		// The tax year field takes its length and format from Declaracion metadata, not from the
		// person's metadata.
		psp.getPanelCabecera().getPanelEjercicio().getJtxfEjercicio()
		.setDocument(new TamMaximo(Declaracion.Campos.EJERCICIO.tamano, true,Declaracion.Campos.EJERCICIO.formato));
		componentes.put("01:"+Declaracion.Campos.EJERCICIO.nombre,psp.getPanelCabecera().getPanelEjercicio().getJtxfEjercicio());

		// 01
		// Sujeto Pasivo (datos personales)
		psp.getPanelDatosSujetoPasivo().getJtxfNif()
		.setDocument(new TamMaximo(org.bravanor.ext.pa.transmisiones.comun.logica.dto.DatosPersonales.Campos.NIF.tamano, 
				true,org.bravanor.ext.pa.transmisiones.comun.logica.dto.DatosPersonales.Campos.NIF.formato));
		componentes.put("01:"+org.bravanor.ext.pa.transmisiones.comun.logica.dto.DatosPersonales.Campos.NIF.nombre,
				psp.getPanelDatosSujetoPasivo().getJtxfNif());
		
		// The name field takes its length from NOMBRE_LONGITUD_LARGA but its format from NOMBRE,
		// and it is filed under NOMBRE's key. Changing either metadata entry therefore changes
		// this field.
		psp.getPanelDatosSujetoPasivo().getJtxfNombre()
		.setDocument(new TamMaximo(org.bravanor.ext.pa.transmisiones.comun.logica.dto.DatosPersonales.Campos.NOMBRE_LONGITUD_LARGA.tamano, 
				true,org.bravanor.ext.pa.transmisiones.comun.logica.dto.DatosPersonales.Campos.NOMBRE.formato));
		componentes.put("01:"+org.bravanor.ext.pa.transmisiones.comun.logica.dto.DatosPersonales.Campos.NOMBRE.nombre,
				psp.getPanelDatosSujetoPasivo().getJtxfNombre());
		
		// 01
		// Sujeto Pasivo (dirección)
		componentes.put("01:"+org.bravanor.ext.pa.tributos.logica.dto.Direccion.Campos.COD_SIGLA.nombre,
				psp.getPanelDatosSujetoPasivo().getJcmbTipoVia());
		
		psp.getPanelDatosSujetoPasivo().getJtxfNombreVia()
		.setDocument(new TamMaximo(org.bravanor.ext.pa.tributos.logica.dto.Direccion.Campos.NOMBRE_VIA.tamano, 
				true,org.bravanor.ext.pa.tributos.logica.dto.Direccion.Campos.NOMBRE_VIA.formato));
		componentes.put("01:"+org.bravanor.ext.pa.tributos.logica.dto.Direccion.Campos.NOMBRE_VIA.nombre,
				psp.getPanelDatosSujetoPasivo().getJtxfNombreVia());

		psp.getPanelDatosSujetoPasivo().getJtxfNumero()
		.setDocument(new TamMaximo(org.bravanor.ext.pa.tributos.logica.dto.Direccion.Campos.NUMERO.tamano, 
				true,org.bravanor.ext.pa.tributos.logica.dto.Direccion.Campos.NUMERO.formato));
		componentes.put("01:"+org.bravanor.ext.pa.tributos.logica.dto.Direccion.Campos.NUMERO.nombre,
				psp.getPanelDatosSujetoPasivo().getJtxfNumero());
		
		psp.getPanelDatosSujetoPasivo().getJtxfEscalera()
		.setDocument(new TamMaximo(org.bravanor.ext.pa.tributos.logica.dto.Direccion.Campos.ESCALERA.tamano, 
				true,org.bravanor.ext.pa.tributos.logica.dto.Direccion.Campos.ESCALERA.formato));
		componentes.put("01:"+org.bravanor.ext.pa.tributos.logica.dto.Direccion.Campos.ESCALERA.nombre,
		psp.getPanelDatosSujetoPasivo().getJtxfEscalera());
		
		psp.getPanelDatosSujetoPasivo().getJtxfPiso()
		.setDocument(new TamMaximo(org.bravanor.ext.pa.tributos.logica.dto.Direccion.Campos.PISO.tamano, 
				true,org.bravanor.ext.pa.tributos.logica.dto.Direccion.Campos.PISO.formato));
		componentes.put("01:"+org.bravanor.ext.pa.tributos.logica.dto.Direccion.Campos.PISO.nombre,
		psp.getPanelDatosSujetoPasivo().getJtxfPiso());
		
		psp.getPanelDatosSujetoPasivo().getJtxfPuerta()
		.setDocument(new TamMaximo(org.bravanor.ext.pa.tributos.logica.dto.Direccion.Campos.PUERTA.tamano, 
				true,org.bravanor.ext.pa.tributos.logica.dto.Direccion.Campos.PUERTA.formato));
		componentes.put("01:"+org.bravanor.ext.pa.tributos.logica.dto.Direccion.Campos.PUERTA.nombre,
		psp.getPanelDatosSujetoPasivo().getJtxfPuerta());
		
		// Country, province and municipality are combos with no document. The foreign municipality
		// text field further down is their free-text counterpart and does get a TamMaximo.
		componentes.put("01:"+org.bravanor.ext.pa.tributos.logica.dto.Direccion.Campos.COD_PAIS.nombre,
				psp.getPanelDatosSujetoPasivo().getJcmbPais());
			
		componentes.put("01:"+org.bravanor.ext.pa.tributos.logica.dto.Direccion.Campos.COD_PROVINCIA.nombre,
				psp.getPanelDatosSujetoPasivo().getJcmbProvincia());
		
		componentes.put("01:"+org.bravanor.ext.pa.tributos.logica.dto.Direccion.Campos.COD_MUNICIPIO.nombre,
				psp.getPanelDatosSujetoPasivo().getJcmbMunicipio());
		
		psp.getPanelDatosSujetoPasivo().getJtxfMunicipioExtranjero()
		.setDocument(new TamMaximo(org.bravanor.ext.pa.tributos.logica.dto.Direccion.Campos.MUNICIPIO_EXTRANJERO.tamano, 
				true,org.bravanor.ext.pa.tributos.logica.dto.Direccion.Campos.MUNICIPIO_EXTRANJERO.formato));
		componentes.put("01:"+org.bravanor.ext.pa.tributos.logica.dto.Direccion.Campos.MUNICIPIO_EXTRANJERO.nombre,
				psp.getPanelDatosSujetoPasivo().getJtxfMunicipioExtranjero());
		
		componentes.put("01:"+org.bravanor.ext.pa.tributos.logica.dto.Direccion.Campos.COD_POSTAL.nombre,
				psp.getPanelDatosSujetoPasivo().getJcmbCodPostal());
		
		psp.getPanelDatosSujetoPasivo().getJtxfTelefono()
		.setDocument(new TamMaximo(org.bravanor.ext.pa.tributos.logica.dto.Direccion.Campos.TELEFONO.tamano, 
				true,org.bravanor.ext.pa.tributos.logica.dto.Direccion.Campos.TELEFONO.formato));
		componentes.put("01:"+org.bravanor.ext.pa.tributos.logica.dto.Direccion.Campos.TELEFONO.nombre,
				psp.getPanelDatosSujetoPasivo().getJtxfTelefono());

		psp.getPanelDatosSujetoPasivo().getJtxfEmail()
		.setDocument(new TamMaximo(org.bravanor.ext.pa.tributos.logica.dto.Direccion.Campos.EMAIL.tamano, 
				true,org.bravanor.ext.pa.tributos.logica.dto.Direccion.Campos.EMAIL.formato));
		componentes.put("01:"+org.bravanor.ext.pa.tributos.logica.dto.Direccion.Campos.EMAIL.nombre,
				psp.getPanelDatosSujetoPasivo().getJtxfEmail());
		
		
	}

	/**
	 * Section 02 repeats the subject's inputs and metadata for the representative under "02:"
	 * keys, without the header fields. The representative's panel exposes the same getters as the
	 * subject's.
	 */
	protected void preparaComponentesFormularioRepresentante() {
		PanelRepresentante pr = jframe.getPanelRepresentante();
		// Representante (datos personales)
		pr.getPanelDatosRepresentante().getJtxfNif()
		.setDocument(new TamMaximo(org.bravanor.ext.pa.transmisiones.comun.logica.dto.DatosPersonales.Campos.NIF.tamano, 
				true,org.bravanor.ext.pa.transmisiones.comun.logica.dto.DatosPersonales.Campos.NIF.formato));
		componentes.put("02:"+org.bravanor.ext.pa.transmisiones.comun.logica.dto.DatosPersonales.Campos.NIF.nombre,
				pr.getPanelDatosRepresentante().getJtxfNif());
				
		// As for the subject, the length comes from NOMBRE_LONGITUD_LARGA while the format and the
		// key come from NOMBRE.
		pr.getPanelDatosRepresentante().getJtxfNombre()
		.setDocument(new TamMaximo(org.bravanor.ext.pa.transmisiones.comun.logica.dto.DatosPersonales.Campos.NOMBRE_LONGITUD_LARGA.tamano, 
				true,org.bravanor.ext.pa.transmisiones.comun.logica.dto.DatosPersonales.Campos.NOMBRE.formato));
		componentes.put("02:"+org.bravanor.ext.pa.transmisiones.comun.logica.dto.DatosPersonales.Campos.NOMBRE.nombre,
				pr.getPanelDatosRepresentante().getJtxfNombre());
						
		// Representante (dirección)
		componentes.put("02:"+org.bravanor.ext.pa.tributos.logica.dto.Direccion.Campos.COD_SIGLA.nombre,
				pr.getPanelDatosRepresentante().getJcmbTipoVia());

		pr.getPanelDatosRepresentante().getJtxfNombreVia()
		.setDocument(new TamMaximo(org.bravanor.ext.pa.tributos.logica.dto.Direccion.Campos.NOMBRE_VIA.tamano, 
				true,org.bravanor.ext.pa.tributos.logica.dto.Direccion.Campos.NOMBRE_VIA.formato));
		componentes.put("02:"+org.bravanor.ext.pa.tributos.logica.dto.Direccion.Campos.NOMBRE_VIA.nombre,
				pr.getPanelDatosRepresentante().getJtxfNombreVia());

		pr.getPanelDatosRepresentante().getJtxfNumero()
		.setDocument(new TamMaximo(org.bravanor.ext.pa.tributos.logica.dto.Direccion.Campos.NUMERO.tamano, 
				true,org.bravanor.ext.pa.tributos.logica.dto.Direccion.Campos.NUMERO.formato));
		componentes.put("02:"+org.bravanor.ext.pa.tributos.logica.dto.Direccion.Campos.NUMERO.nombre,
				pr.getPanelDatosRepresentante().getJtxfNumero());
		
		pr.getPanelDatosRepresentante().getJtxfEscalera()
		.setDocument(new TamMaximo(org.bravanor.ext.pa.tributos.logica.dto.Direccion.Campos.ESCALERA.tamano, 
				true,org.bravanor.ext.pa.tributos.logica.dto.Direccion.Campos.ESCALERA.formato));
		componentes.put("02:"+org.bravanor.ext.pa.tributos.logica.dto.Direccion.Campos.ESCALERA.nombre,
		pr.getPanelDatosRepresentante().getJtxfEscalera());
		
		pr.getPanelDatosRepresentante().getJtxfPiso()
		.setDocument(new TamMaximo(org.bravanor.ext.pa.tributos.logica.dto.Direccion.Campos.PISO.tamano, 
				true,org.bravanor.ext.pa.tributos.logica.dto.Direccion.Campos.PISO.formato));
		componentes.put("02:"+org.bravanor.ext.pa.tributos.logica.dto.Direccion.Campos.PISO.nombre,
		pr.getPanelDatosRepresentante().getJtxfPiso());
		
		pr.getPanelDatosRepresentante().getJtxfPuerta()
		.setDocument(new TamMaximo(org.bravanor.ext.pa.tributos.logica.dto.Direccion.Campos.PUERTA.tamano, 
				true,org.bravanor.ext.pa.tributos.logica.dto.Direccion.Campos.PUERTA.formato));
		componentes.put("02:"+org.bravanor.ext.pa.tributos.logica.dto.Direccion.Campos.PUERTA.nombre,
		pr.getPanelDatosRepresentante().getJtxfPuerta());
		
		componentes.put("02:"+org.bravanor.ext.pa.tributos.logica.dto.Direccion.Campos.COD_PAIS.nombre,
				pr.getPanelDatosRepresentante().getJcmbPais());
			
		componentes.put("02:"+org.bravanor.ext.pa.tributos.logica.dto.Direccion.Campos.COD_PROVINCIA.nombre,
				pr.getPanelDatosRepresentante().getJcmbProvincia());
		
		componentes.put("02:"+org.bravanor.ext.pa.tributos.logica.dto.Direccion.Campos.COD_MUNICIPIO.nombre,
				pr.getPanelDatosRepresentante().getJcmbMunicipio());
		
		pr.getPanelDatosRepresentante().getJtxfMunicipioExtranjero()
		.setDocument(new TamMaximo(org.bravanor.ext.pa.tributos.logica.dto.Direccion.Campos.MUNICIPIO_EXTRANJERO.tamano, 
				true,org.bravanor.ext.pa.tributos.logica.dto.Direccion.Campos.MUNICIPIO_EXTRANJERO.formato));
		componentes.put("02:"+org.bravanor.ext.pa.tributos.logica.dto.Direccion.Campos.MUNICIPIO_EXTRANJERO.nombre,
				pr.getPanelDatosRepresentante().getJtxfMunicipioExtranjero());
		
		componentes.put("02:"+org.bravanor.ext.pa.tributos.logica.dto.Direccion.Campos.COD_POSTAL.nombre,
				pr.getPanelDatosRepresentante().getJcmbCodPostal());
		
		pr.getPanelDatosRepresentante().getJtxfTelefono()
		.setDocument(new TamMaximo(org.bravanor.ext.pa.tributos.logica.dto.Direccion.Campos.TELEFONO.tamano, 
				true,org.bravanor.ext.pa.tributos.logica.dto.Direccion.Campos.TELEFONO.formato));
		componentes.put("02:"+org.bravanor.ext.pa.tributos.logica.dto.Direccion.Campos.TELEFONO.nombre,
				pr.getPanelDatosRepresentante().getJtxfTelefono());

		pr.getPanelDatosRepresentante().getJtxfEmail()
		.setDocument(new TamMaximo(org.bravanor.ext.pa.tributos.logica.dto.Direccion.Campos.EMAIL.tamano, 
				true,org.bravanor.ext.pa.tributos.logica.dto.Direccion.Campos.EMAIL.formato));
		componentes.put("02:"+org.bravanor.ext.pa.tributos.logica.dto.Direccion.Campos.EMAIL.nombre,
				pr.getPanelDatosRepresentante().getJtxfEmail());
						
	}


	/**
	 * Section 03 repeats the same inputs for the transmitter under "03:" keys. Keeping the three
	 * person methods in step keeps the three key sets parallel, differing only in the prefix.
	 */
	protected void preparaComponentesFormularioTransmitente() {
		
		PanelTransmitente pt = jframe.getPanelTransmitente();

		// Transmitente (datos personales)
		pt.getPanelDatosTransmitente().getJtxfNif()
		.setDocument(new TamMaximo(org.bravanor.ext.pa.transmisiones.comun.logica.dto.DatosPersonales.Campos.NIF.tamano, 
				true,org.bravanor.ext.pa.transmisiones.comun.logica.dto.DatosPersonales.Campos.NIF.formato));
		componentes.put("03:"+org.bravanor.ext.pa.transmisiones.comun.logica.dto.DatosPersonales.Campos.NIF.nombre,
				pt.getPanelDatosTransmitente().getJtxfNif());
				
		pt.getPanelDatosTransmitente().getJtxfNombre()
		.setDocument(new TamMaximo(org.bravanor.ext.pa.transmisiones.comun.logica.dto.DatosPersonales.Campos.NOMBRE_LONGITUD_LARGA.tamano, 
				true,org.bravanor.ext.pa.transmisiones.comun.logica.dto.DatosPersonales.Campos.NOMBRE.formato));
		componentes.put("03:"+org.bravanor.ext.pa.transmisiones.comun.logica.dto.DatosPersonales.Campos.NOMBRE.nombre,
				pt.getPanelDatosTransmitente().getJtxfNombre());
				
		
		// Transmitente (direccion)
		componentes.put("03:"+org.bravanor.ext.pa.tributos.logica.dto.Direccion.Campos.COD_SIGLA.nombre,
				pt.getPanelDatosTransmitente().getJcmbTipoVia());

		pt.getPanelDatosTransmitente().getJtxfNombreVia()
		.setDocument(new TamMaximo(org.bravanor.ext.pa.tributos.logica.dto.Direccion.Campos.NOMBRE_VIA.tamano, 
				true,org.bravanor.ext.pa.tributos.logica.dto.Direccion.Campos.NOMBRE_VIA.formato));
		componentes.put("03:"+org.bravanor.ext.pa.tributos.logica.dto.Direccion.Campos.NOMBRE_VIA.nombre,
				pt.getPanelDatosTransmitente().getJtxfNombreVia());

		pt.getPanelDatosTransmitente().getJtxfNumero()
		.setDocument(new TamMaximo(org.bravanor.ext.pa.tributos.logica.dto.Direccion.Campos.NUMERO.tamano, 
				true,org.bravanor.ext.pa.tributos.logica.dto.Direccion.Campos.NUMERO.formato));
		componentes.put("03:"+org.bravanor.ext.pa.tributos.logica.dto.Direccion.Campos.NUMERO.nombre,
				pt.getPanelDatosTransmitente().getJtxfNumero());
		
		pt.getPanelDatosTransmitente().getJtxfEscalera()
		.setDocument(new TamMaximo(org.bravanor.ext.pa.tributos.logica.dto.Direccion.Campos.ESCALERA.tamano, 
				true,org.bravanor.ext.pa.tributos.logica.dto.Direccion.Campos.ESCALERA.formato));
		componentes.put("03:"+org.bravanor.ext.pa.tributos.logica.dto.Direccion.Campos.ESCALERA.nombre,
				pt.getPanelDatosTransmitente().getJtxfEscalera());
		
		pt.getPanelDatosTransmitente().getJtxfPiso()
		.setDocument(new TamMaximo(org.bravanor.ext.pa.tributos.logica.dto.Direccion.Campos.PISO.tamano, 
				true,org.bravanor.ext.pa.tributos.logica.dto.Direccion.Campos.PISO.formato));
		componentes.put("03:"+org.bravanor.ext.pa.tributos.logica.dto.Direccion.Campos.PISO.nombre,
				pt.getPanelDatosTransmitente().getJtxfPiso());
		
		pt.getPanelDatosTransmitente().getJtxfPuerta()
		.setDocument(new TamMaximo(org.bravanor.ext.pa.tributos.logica.dto.Direccion.Campos.PUERTA.tamano, 
				true,org.bravanor.ext.pa.tributos.logica.dto.Direccion.Campos.PUERTA.formato));
		componentes.put("03:"+org.bravanor.ext.pa.tributos.logica.dto.Direccion.Campos.PUERTA.nombre,
				pt.getPanelDatosTransmitente().getJtxfPuerta());
		
		componentes.put("03:"+org.bravanor.ext.pa.tributos.logica.dto.Direccion.Campos.COD_PAIS.nombre,
				pt.getPanelDatosTransmitente().getJcmbPais());
			
		componentes.put("03:"+org.bravanor.ext.pa.tributos.logica.dto.Direccion.Campos.COD_PROVINCIA.nombre,
				pt.getPanelDatosTransmitente().getJcmbProvincia());
		
		componentes.put("03:"+org.bravanor.ext.pa.tributos.logica.dto.Direccion.Campos.COD_MUNICIPIO.nombre,
				pt.getPanelDatosTransmitente().getJcmbMunicipio());
		
		pt.getPanelDatosTransmitente().getJtxfMunicipioExtranjero()
		.setDocument(new TamMaximo(org.bravanor.ext.pa.tributos.logica.dto.Direccion.Campos.MUNICIPIO_EXTRANJERO.tamano, 
				true,org.bravanor.ext.pa.tributos.logica.dto.Direccion.Campos.MUNICIPIO_EXTRANJERO.formato));
		componentes.put("03:"+org.bravanor.ext.pa.tributos.logica.dto.Direccion.Campos.MUNICIPIO_EXTRANJERO.nombre,
				pt.getPanelDatosTransmitente().getJtxfMunicipioExtranjero());
		
		componentes.put("03:"+org.bravanor.ext.pa.tributos.logica.dto.Direccion.Campos.COD_POSTAL.nombre,
				pt.getPanelDatosTransmitente().getJcmbCodPostal());
		
		pt.getPanelDatosTransmitente().getJtxfTelefono()
		.setDocument(new TamMaximo(org.bravanor.ext.pa.tributos.logica.dto.Direccion.Campos.TELEFONO.tamano, 
				true,org.bravanor.ext.pa.tributos.logica.dto.Direccion.Campos.TELEFONO.formato));
		componentes.put("03:"+org.bravanor.ext.pa.tributos.logica.dto.Direccion.Campos.TELEFONO.nombre,
				pt.getPanelDatosTransmitente().getJtxfTelefono());

		pt.getPanelDatosTransmitente().getJtxfEmail()
		.setDocument(new TamMaximo(org.bravanor.ext.pa.tributos.logica.dto.Direccion.Campos.EMAIL.tamano, 
				true,org.bravanor.ext.pa.tributos.logica.dto.Direccion.Campos.EMAIL.formato));
		componentes.put("03:"+org.bravanor.ext.pa.tributos.logica.dto.Direccion.Campos.EMAIL.nombre,
				pt.getPanelDatosTransmitente().getJtxfEmail());
				
	}

	
	/**
	 * Section 04, shared part: records brand, model and registration inputs, then calls the four
	 * kind-specific methods, which also use the "04:" prefix. Because all kinds share one prefix,
	 * entries from different kinds only stay apart when their field names differ.
	 */
	protected void preparaComponentesFormularioMedioTransporte() {
		
		PanelMedioTransporte pmt = jframe.getPanelMedioTransporte();

		// 04
		// PanelMarcaModelo

		// Marca
		componentes.put("04:"+MedioTransporte.Campos.MARCA_MEDIO_TRANSPORTE.nombre,
				pmt.getPanelMarcaModelo().getJcmbMarcaMedioTransporte());
		pmt.getPanelMarcaModelo().getJtxfMarcaMedioTransporte()
		.setDocument(new TamMaximo(MedioTransporte.Campos.MARCA_MEDIO_TRANSPORTE.tamano, 
				true,MedioTransporte.Campos.MARCA_MEDIO_TRANSPORTE.formato));
		componentes.put("04:"+MedioTransporte.Campos.MARCA_MEDIO_TRANSPORTE.nombre,
				pmt.getPanelMarcaModelo().getJtxfMarcaMedioTransporte());
		
		// Modelo
		componentes.put("04:"+MedioTransporte.Campos.MODELO_MEDIO_TRANSPORTE.nombre,
				pmt.getPanelMarcaModelo().getJcmbModeloMedioTransporte());
		pmt.getPanelMarcaModelo().getJtxfModeloMedioTransporte()
		.setDocument(new TamMaximo(MedioTransporte.Campos.MODELO_MEDIO_TRANSPORTE.tamano, 
				true,MedioTransporte.Campos.MODELO_MEDIO_TRANSPORTE.formato));
		componentes.put("04:"+MedioTransporte.Campos.MODELO_MEDIO_TRANSPORTE.nombre,
				pmt.getPanelMarcaModelo().getJtxfModeloMedioTransporte());

		// PanelMatriculacion

		// Año de fabricación
		pmt.getPanelMatriculacion().getJtxfAnnoFabricacion()
		.setDocument(new TamMaximo(MedioTransporte.Campos.ANNO_FABRICACION.tamano, 
				true,MedioTransporte.Campos.ANNO_FABRICACION.formato));
		componentes.put("04:"+MedioTransporte.Campos.ANNO_FABRICACION.nombre,pmt.getPanelMatriculacion().getJtxfAnnoFabricacion());
		
		// Fecha matriculación
		pmt.getPanelMatriculacion().getJtxfFechaMatriculacion()
		.setDocument(new TamMaximo(MedioTransporte.Campos.FECHA_MATRICULACION.tamano, 
				true,MedioTransporte.Campos.FECHA_MATRICULACION.formato));
		componentes.put("04:"+MedioTransporte.Campos.FECHA_MATRICULACION.nombre,pmt.getPanelMatriculacion().getJtxfFechaMatriculacion());

		// Número de matrícula
		pmt.getPanelMatriculacion().getJtxfNumeroMatricula()
		.setDocument(new TamMaximo(MedioTransporte.Campos.NUMERO_MATRICULA.tamano, 
				true,MedioTransporte.Campos.NUMERO_MATRICULA.formato));
		componentes.put("04:"+MedioTransporte.Campos.NUMERO_MATRICULA.nombre,pmt.getPanelMatriculacion().getJtxfNumeroMatricula());

		// Fecha de devengo
		pmt.getPanelMatriculacion().getJtxfFechaDevengo()
		.setDocument(new TamMaximo(Declaracion.Campos.FECHA_DEVENGO.tamano, 
				true,Declaracion.Campos.FECHA_DEVENGO.formato));
		// The accrual date is a Declaracion field shown on this panel as well. It is filed here as
		// "04:" and again as "10:" in the self-assessment section, so each copy of the input has
		// its own key.
		componentes.put("04:"+Declaracion.Campos.FECHA_DEVENGO.nombre,
		pmt.getPanelMatriculacion().getJtxfFechaDevengo());
		
		// Kind-specific sections run after the shared one, in the order vehicle, motorcycle, boat,
		// aircraft.
		preparaComponentesFormularioMedioTransporteVehiculos();
		preparaComponentesFormularioMedioTransporteMotos();
		preparaComponentesFormularioMedioTransporteEmbarcaciones();
		preparaComponentesFormularioMedioTransporteAeronaves();
		
	}

	/**
	 * Vehicle inputs. The type combo is the shared one from the brand and model panel; the
	 * motorcycle and boat methods file the same component under their own type keys. Amount-like
	 * fields, such as prior valuation and fiscal power, get DocumentoNumerico with the arguments
	 * (false, 12, 2, false). The rest use TamMaximo from MedioTransporteVehiculo metadata.
	 */
	protected void preparaComponentesFormularioMedioTransporteVehiculos() {

		PanelVehiculos pmtv = jframe.getPanelMedioTransporte().getPanelVehiculos();
		
		// PanelDatosTransporte		

		// Tipo de vehículo
		componentes.put("04:"+MedioTransporteVehiculo.Campos.TIPO_VEHICULO.nombre,
				jframe.getPanelMedioTransporte().getPanelMarcaModelo().getJcmbTipoTransporte());
		// Sustituye a vehículo siniestrado
		componentes.put("04:"+MedioTransporteVehiculo.Campos.SUSTITUYE_SINIESTRADO.nombre,
				pmtv.getJcmbSustituyeVehiculoSiniestrado());
		
		pmtv.getJtxfMatriculaVehiculoSiniestrado()
		.setDocument(new TamMaximo(MedioTransporteVehiculo.Campos.NUMERO_MATRICULA_SINIESTRADO.tamano, 
				true,MedioTransporteVehiculo.Campos.NUMERO_MATRICULA_SINIESTRADO.formato));
		componentes.put("04:"+MedioTransporteVehiculo.Campos.NUMERO_MATRICULA_SINIESTRADO.nombre,
				pmtv.getJtxfMatriculaVehiculoSiniestrado());
		// Dispone de valoración previa
		componentes.put("04:"+MedioTransporteVehiculo.Campos.CERTIFICADO_VALORACION_PREVIA.nombre,
				pmtv.getJcmbCertificadoValoracionPrevia());
		// Importe de la valoración previa
		pmtv.getJtxfValoracionPrevia().setDocument(new DocumentoNumerico(false,12,2,false));
		componentes.put("04:"+MedioTransporteVehiculo.Campos.VALORACION_PREVIA.nombre,
				pmtv.getJtxfValoracionPrevia());
		// Fecha de valoración previa
		pmtv.getJtxfFechaValoracionPrevia()
		.setDocument(new TamMaximo(MedioTransporteVehiculo.Campos.FECHA_VALORACION_PREVIA.tamano, 
				true,MedioTransporteVehiculo.Campos.FECHA_VALORACION_PREVIA.formato));
		componentes.put("04:"+MedioTransporteVehiculo.Campos.FECHA_VALORACION_PREVIA.nombre,
				pmtv.getJtxfFechaValoracionPrevia());
		
		pmtv.getJtxfCSV()
		.setDocument(new TamMaximo(MedioTransporteVehiculo.Campos.CSV.tamano, 
				true,MedioTransporteVehiculo.Campos.CSV.formato));
		componentes.put("04:"+MedioTransporteVehiculo.Campos.CSV.nombre,
				pmtv.getJtxfCSV());

		// Tipo de uso del vehiculo
		componentes.put("04:"+MedioTransporteVehiculo.Campos.TIPO_USO_VEHICULO.nombre,
				pmtv.getJcmbUsoTransporte());

		//  Periodo comercial
		pmtv.getJtxfPeriodoComercial()
		.setDocument(new TamMaximo(MedioTransporteVehiculo.Campos.PERIODO_COMERCIAL.tamano, 
				true,MedioTransporteVehiculo.Campos.PERIODO_COMERCIAL.formato));
		componentes.put("04:"+MedioTransporteVehiculo.Campos.PERIODO_COMERCIAL.nombre,
				pmtv.getJtxfPeriodoComercial());

		// Potencia fiscal
		pmtv.getJtxfPotenciaFiscal().setDocument(new DocumentoNumerico(false,12,2,false));
		componentes.put("04:"+MedioTransporteVehiculo.Campos.POTENCIA_FISCAL.nombre,
				pmtv.getJtxfPotenciaFiscal());
		
		// Potencia CV
		pmtv.getJtxfPotenciaCV()
		.setDocument(new TamMaximo(MedioTransporteVehiculo.Campos.POTENCIA_CV.tamano, 
				true,MedioTransporteVehiculo.Campos.POTENCIA_CV.formato));
		componentes.put("04:"+MedioTransporteVehiculo.Campos.POTENCIA_CV.nombre,
				pmtv.getJtxfPotenciaCV());

		// Potencia KW
		pmtv.getJtxfPotenciaKW()
		.setDocument(new TamMaximo(MedioTransporteVehiculo.Campos.POTENCIA_KW.tamano, 
				true,MedioTransporteVehiculo.Campos.POTENCIA_KW.formato));
		componentes.put("04:"+MedioTransporteVehiculo.Campos.POTENCIA_KW.nombre,
				pmtv.getJtxfPotenciaKW());
		
		// Emisiones de CO2
		pmtv.getJtxfCO2()
		.setDocument(new TamMaximo(MedioTransporteVehiculo.Campos.CO2.tamano, 
				true,MedioTransporteVehiculo.Campos.CO2.formato));
		componentes.put("04:"+MedioTransporteVehiculo.Campos.CO2.nombre,
				pmtv.getJtxfCO2());

		// Tipo de combustible
		componentes.put("04:"+MedioTransporteVehiculo.Campos.TIPO_COMBUSTIBLE.nombre,
				pmtv.getJcmbTipoCombustible());

		// Número de bastidor
		pmtv.getJtxfNumeroBastidor()
		.setDocument(new TamMaximo(MedioTransporteVehiculo.Campos.NUMERO_BASTIDOR.tamano, 
				true,MedioTransporteVehiculo.Campos.NUMERO_BASTIDOR.formato));
		componentes.put("04:"+MedioTransporteVehiculo.Campos.NUMERO_BASTIDOR.nombre,
				pmtv.getJtxfNumeroBastidor());

		// Número de cilindros
		pmtv.getJtxfNumeroCilindros()
		.setDocument(new TamMaximo(MedioTransporteVehiculo.Campos.NUMERO_CILINDROS.tamano, 
				true,MedioTransporteVehiculo.Campos.NUMERO_CILINDROS.formato));
		componentes.put("04:"+MedioTransporteVehiculo.Campos.NUMERO_CILINDROS.nombre,
				pmtv.getJtxfNumeroCilindros());

		// Cilindrada
		pmtv.getJtxfCilindrada()
		.setDocument(new TamMaximo(MedioTransporteVehiculo.Campos.CILINDRADA.tamano, 
				true,MedioTransporteVehiculo.Campos.CILINDRADA.formato));
		componentes.put("04:"+MedioTransporteVehiculo.Campos.CILINDRADA.nombre,
				pmtv.getJtxfCilindrada());
		
	}


	/**
	 * Motorcycle inputs under "04:" keys. Compared with the vehicle method, it records no
	 * valuation certificate, valuation date, CSV, commercial period, CV or kW power, or CO2
	 * inputs.
	 */
	protected void preparaComponentesFormularioMedioTransporteMotos() {

		PanelMotos pmtm = jframe.getPanelMedioTransporte().getPanelMotos();
		
		// PanelDatosMoto	

		// Tipo de moto
		componentes.put("04:"+MedioTransporteMoto.Campos.TIPO_MOTO.nombre,
				jframe.getPanelMedioTransporte().getPanelMarcaModelo().getJcmbTipoTransporte());
		// Sustituye a moto siniestrada
		componentes.put("04:"+MedioTransporteMoto.Campos.SUSTITUYE_SINIESTRADO.nombre,
				pmtm.getJcmbSustituyeVehiculoSiniestrado());
		pmtm.getJtxfMatriculaVehiculoSiniestrado()
		.setDocument(new TamMaximo(MedioTransporteMoto.Campos.NUMERO_MATRICULA_SINIESTRADO.tamano, 
				true,MedioTransporteMoto.Campos.NUMERO_MATRICULA_SINIESTRADO.formato));
		componentes.put("04:"+MedioTransporteMoto.Campos.NUMERO_MATRICULA_SINIESTRADO.nombre,
				pmtm.getJtxfMatriculaVehiculoSiniestrado());
		// Importe de la valoración previa declarada
		pmtm.getJtxfValoracionPrevia().setDocument(new DocumentoNumerico(false,12,2,false));
		componentes.put("04:"+MedioTransporteMoto.Campos.VALORACION_PREVIA.nombre,
				pmtm.getJtxfValoracionPrevia());

		// Tipo de uso de la moto
		componentes.put("04:"+MedioTransporteMoto.Campos.TIPO_USO_VEHICULO.nombre,pmtm.getJcmbUsoTransporte());

		// Potencia Fiscal
		pmtm.getJtxfPotenciaFiscal().setDocument(new DocumentoNumerico(false,12,2,false));
		componentes.put("04:"+MedioTransporteMoto.Campos.POTENCIA_FISCAL.nombre,
				pmtm.getJtxfPotenciaFiscal());
		// Número de cilindros
		pmtm.getJtxfNumeroCilindros()
		.setDocument(new TamMaximo(MedioTransporteMoto.Campos.NUMERO_CILINDROS.tamano, 
				true,MedioTransporteMoto.Campos.NUMERO_CILINDROS.formato));
		componentes.put("04:"+MedioTransporteMoto.Campos.NUMERO_CILINDROS.nombre,
				pmtm.getJtxfNumeroCilindros());

		// Tipo de combustible
		componentes.put("04:"+MedioTransporteMoto.Campos.TIPO_COMBUSTIBLE.nombre,
				pmtm.getJcmbTipoCombustible());
		// Número de bastidor
		pmtm.getJtxfNumeroBastidor()
		.setDocument(new TamMaximo(MedioTransporteMoto.Campos.NUMERO_BASTIDOR.tamano, 
				true,MedioTransporteMoto.Campos.NUMERO_BASTIDOR.formato));
		componentes.put("04:"+MedioTransporteMoto.Campos.NUMERO_BASTIDOR.nombre,
				pmtm.getJtxfNumeroBastidor());

		// Cilindrada
		pmtm.getJtxfCilindrada()
		.setDocument(new TamMaximo(MedioTransporteMoto.Campos.CILINDRADA.tamano, 
				true,MedioTransporteMoto.Campos.CILINDRADA.formato));
		componentes.put("04:"+MedioTransporteMoto.Campos.CILINDRADA.nombre,
				pmtm.getJtxfCilindrada());
		
	}


	/**
	 * Boat inputs: hull dimensions, engine data and values. Length, beam, sail, fiscal power and
	 * the two values use the (false, 12, 2, false) numeric document; dates, CSV and engine count
	 * use TamMaximo.
	 */
	protected void preparaComponentesFormularioMedioTransporteEmbarcaciones() {
		
		PanelEmbarcaciones pmte = jframe.getPanelMedioTransporte().getPanelEmbarcaciones();
		
		// PanelDatosEmbarcacion
		// Tipo de transporte
		componentes.put("04:"+MedioTransporteEmbarcacion.Campos.TIPO_EMBARCACION.nombre,jframe.getPanelMedioTransporte().getPanelMarcaModelo().getJcmbTipoTransporte());
		// Dispone de valoración previa
		componentes.put("04:"+MedioTransporteEmbarcacion.Campos.CERTIFICADO_VALORACION_PREVIA.nombre,pmte.getJcmbCertificadoValoracionPrevia());
		// Importe de la valoración previa
		pmte.getJtxfValoracionPrevia().setDocument(new DocumentoNumerico(false,12,2,false));
		componentes.put("04:"+MedioTransporteEmbarcacion.Campos.VALORACION_PREVIA.nombre,pmte.getJtxfValoracionPrevia());
		// Fecha de valoración previa
		pmte.getJtxfFechaValoracionPrevia()
		.setDocument(new TamMaximo(MedioTransporteEmbarcacion.Campos.FECHA_VALORACION_PREVIA.tamano, 
				true,MedioTransporteEmbarcacion.Campos.FECHA_VALORACION_PREVIA.formato));
		componentes.put("04:"+MedioTransporteEmbarcacion.Campos.FECHA_VALORACION_PREVIA.nombre,
				pmte.getJtxfFechaValoracionPrevia());
		pmte.getJtxfCSV()
		.setDocument(new TamMaximo(MedioTransporteEmbarcacion.Campos.CSV.tamano, 
				true,MedioTransporteEmbarcacion.Campos.CSV.formato));
		componentes.put("04:"+MedioTransporteEmbarcacion.Campos.CSV.nombre,pmte.getJtxfCSV());
		
		// Embarcación
		// Eslora
		pmte.getJtxfEslora().setDocument(new DocumentoNumerico(false,12,2,false));
		componentes.put("04:"+MedioTransporteEmbarcacion.Campos.ESLORA.nombre,pmte.getJtxfEslora());
		// Manga
		pmte.getJtxfManga().setDocument(new DocumentoNumerico(false,12,2,false));
		componentes.put("04:"+MedioTransporteEmbarcacion.Campos.MANGA.nombre,pmte.getJtxfManga());
		// Vela
		pmte.getJtxfVela().setDocument(new DocumentoNumerico(false,12,2,false));
		componentes.put("04:"+MedioTransporteEmbarcacion.Campos.VELA.nombre,pmte.getJtxfVela());
		
		// PanelDatosMotor
		// Número de motores
		pmte.getJtxfNumeroMotores()
		.setDocument(new TamMaximo(MedioTransporteEmbarcacion.Campos.NUMERO_MOTORES.tamano, 
				true,MedioTransporteEmbarcacion.Campos.NUMERO_MOTORES.formato));
		componentes.put("04:"+MedioTransporteEmbarcacion.Campos.NUMERO_MOTORES.nombre,pmte.getJtxfNumeroMotores());
		// Potencia fiscal
		pmte.getJtxfPotenciaFiscal().setDocument(new DocumentoNumerico(false,12,2,false));
		componentes.put("04:"+MedioTransporteEmbarcacion.Campos.POTENCIA_FISCAL.nombre,pmte.getJtxfPotenciaFiscal());
		// Tipo de combustible
		componentes.put("04:"+MedioTransporteEmbarcacion.Campos.TIPO_COMBUSTIBLE.nombre,pmte.getJcmbTipoCombustible());
		// Fecha de fabricación del motor
		pmte.getJtxfFechaFabricacionMotor()
		.setDocument(new TamMaximo(MedioTransporteEmbarcacion.Campos.FECHA_FABRICACION_MOTOR.tamano, 
				true,MedioTransporteEmbarcacion.Campos.FECHA_FABRICACION_MOTOR.formato));
		componentes.put("04:"+MedioTransporteEmbarcacion.Campos.FECHA_FABRICACION_MOTOR.nombre,
				pmte.getJtxfFechaFabricacionMotor());
		
		// Valor de la embarcación
		// Sin motor
		pmte.getJtxfValorSinMotor().setDocument(new DocumentoNumerico(false,12,2,false));
		componentes.put("04:"+MedioTransporteEmbarcacion.Campos.VALOR_SIN_MOTOR.nombre,pmte.getJtxfValorSinMotor());
		// Del motor
		pmte.getJtxfValorDelMotor().setDocument(new DocumentoNumerico(false,12,2,false));
		componentes.put("04:"+MedioTransporteEmbarcacion.Campos.VALOR_DEL_MOTOR.nombre,pmte.getJtxfValorDelMotor());
		
	}


	/**
	 * Aircraft inputs. Take-off weight and the CV field use numeric documents. The CV field is
	 * filed under POTENCIA_FISCAL's key, matching the property it is bound to in
	 * mapearObjetosAlFormularioMedioTransporteAeronaves.
	 */
	protected void preparaComponentesFormularioMedioTransporteAeronaves() {
		
		PanelAeronaves pmta = jframe.getPanelMedioTransporte().getPanelAeronaves();
		
		// PanelDatosAeronave
		// Peso máximo del despegue
		pmta.getJtxfPesoMaximoDespegue().setDocument(new DocumentoNumerico(false,12,2,false));
		componentes.put("04:"+MedioTransporteAeronave.Campos.PESO_MAXIMO_DESPEGUE.nombre,pmta.getJtxfPesoMaximoDespegue());
		
		// Motores
		pmta.getJtxfMarcaDelMotor()
		.setDocument(new TamMaximo(MedioTransporteAeronave.Campos.MARCA_DEL_MOTOR.tamano, 
				true,MedioTransporteAeronave.Campos.MARCA_DEL_MOTOR.formato));
		componentes.put("04:"+MedioTransporteAeronave.Campos.MARCA_DEL_MOTOR.nombre,
				pmta.getJtxfMarcaDelMotor());
		pmta.getJtxfNumeroMotores()
		.setDocument(new TamMaximo(MedioTransporteAeronave.Campos.NUMERO_MOTORES.tamano, 
				true,MedioTransporteAeronave.Campos.NUMERO_MOTORES.formato));
		componentes.put("04:"+MedioTransporteAeronave.Campos.NUMERO_MOTORES.nombre,
				pmta.getJtxfNumeroMotores());
		pmta.getJtxfPotenciaCV().setDocument(new DocumentoNumerico(false,12,2,false));
		componentes.put("04:"+MedioTransporteAeronave.Campos.POTENCIA_FISCAL.nombre,
				pmta.getJtxfPotenciaCV());
		
	}

	
	/**
	 * Self-assessment inputs spread over several sections: "08:" supplementary, "09:" late filing,
	 * "10:" operation type, "11:" amounts and "12:" payment. Percentage fields (acquisition, tax
	 * rate and surcharge) get DocumentoNumerico with 3 in the place where amount fields have 12.
	 */
	protected void preparaComponentesFormularioAutoliquidacion() {
		
		PanelAutoliquidacion pa = jframe.getPanelAutoliquidacion();

		// Autoliquidación Complementaria
		pa.getPanelAutoliquidacionComplementaria().getJtxfJustificanteComplementaria()
		.setDocument(new TamMaximo(Autoliquidacion.Campos.JUSTIFICANTE_COMPLEMENTARIA.tamano, 
				true,Autoliquidacion.Campos.JUSTIFICANTE_COMPLEMENTARIA.formato));
		componentes.put("08:"+Autoliquidacion.Campos.JUSTIFICANTE_COMPLEMENTARIA.nombre,
				pa.getPanelAutoliquidacionComplementaria().getJtxfJustificanteComplementaria());

		pa.getPanelAutoliquidacionComplementaria().getJtxfFechaComplementaria()
		.setDocument(new TamMaximo(Autoliquidacion.Campos.FECHA_COMPLEMENTARIA.tamano, 
				true,Autoliquidacion.Campos.FECHA_COMPLEMENTARIA.formato));
		componentes.put("08:"+Autoliquidacion.Campos.FECHA_COMPLEMENTARIA.nombre,
				pa.getPanelAutoliquidacionComplementaria().getJtxfFechaComplementaria());
		
		pa.getPanelAutoliquidacionComplementaria().getJtxfCuotaIngresada().setDocument(new DocumentoNumerico(false,12,2,false));
		componentes.put("08:"+Autoliquidacion.Campos.CUOTA_INGRESADA_COMPLEMENTARIA.nombre,
				pa.getPanelAutoliquidacionComplementaria().getJtxfCuotaIngresada());
		
		// Fuera de plazo
		pa.getPanelAutoliquidacionFueraPlazo().getJtxfFechaFinPlazo()
		.setDocument(new TamMaximo(Autoliquidacion.Campos.FECHA_FIN_PLAZO.tamano, 
				true,Autoliquidacion.Campos.FECHA_FIN_PLAZO.formato));
		componentes.put("09:"+Autoliquidacion.Campos.FECHA_FIN_PLAZO.nombre,
				pa.getPanelAutoliquidacionFueraPlazo().getJtxfFechaFinPlazo());

		pa.getPanelAutoliquidacionFueraPlazo().getJtxfFechaPrevistaPresentacion()
		.setDocument(new TamMaximo(Autoliquidacion.Campos.FECHA_PREVISTA_PRESENTACION.tamano, 
				true,Autoliquidacion.Campos.FECHA_PREVISTA_PRESENTACION.formato));
		componentes.put("09:"+Autoliquidacion.Campos.FECHA_PREVISTA_PRESENTACION.nombre,
				pa.getPanelAutoliquidacionFueraPlazo().getJtxfFechaPrevistaPresentacion());
	
		// Tipo de operación
		
		// Fecha de devengo
		pa.getPanelTipoOperacion().getJtxfFechaDevengo()
		.setDocument(new TamMaximo(Declaracion.Campos.FECHA_DEVENGO.tamano, 
				true,Declaracion.Campos.FECHA_DEVENGO.formato));
		componentes.put("10:"+Declaracion.Campos.FECHA_DEVENGO.nombre,
				pa.getPanelTipoOperacion().getJtxfFechaDevengo());
		
		// Tipo de operación
		componentes.put("10:"+Autoliquidacion620.Campos.TIPO_OPERACION.nombre,
				pa.getPanelTipoOperacion().getJcmbTipoOperacion());
		
		// Motivo exención/ no sujección
		componentes.put("10:"+Autoliquidacion620.Campos.MOTIVO_EXENCION.nombre,
				pa.getPanelTipoOperacion().getJcmbMotivoExencionNoSujecion());
		
		// Datos de la autoliquidación
		// Precio convenido
		pa.getPanelDatosAutoliquidacion().getJtxfPrecioConvenido().setDocument(new DocumentoNumerico(false,12,2,false));
		componentes.put("11:"+Autoliquidacion620.Campos.PRECIO_CONVENIDO.nombre,
				pa.getPanelDatosAutoliquidacion().getJtxfPrecioConvenido());
		// Porcentaje de adquisición
		pa.getPanelDatosAutoliquidacion().getJtxfPorcentajeAdquisicion().setDocument(new DocumentoNumerico(false,3,2,false));
		componentes.put("11:"+Autoliquidacion620.Campos.PORCENTAJE_ADQUISICION.nombre,
				pa.getPanelDatosAutoliquidacion().getJtxfPorcentajeAdquisicion());
		// Valor comprobado o la contraprestación
		pa.getPanelDatosAutoliquidacion().getJtxfValorCalculado().setDocument(new DocumentoNumerico(false,12,2,false));
		componentes.put("11:"+Autoliquidacion620.Campos.VALOR_CALCULADO.nombre,
				pa.getPanelDatosAutoliquidacion().getJtxfValorCalculado());
		// Base imponible
		pa.getPanelDatosAutoliquidacion().getJtxfBaseImponible().setDocument(new DocumentoNumerico(false,12,2,false));
		componentes.put("11:"+Autoliquidacion620.Campos.BASE_IMPONIBLE.nombre,
				pa.getPanelDatosAutoliquidacion().getJtxfBaseImponible());
		// Tipo impositivo
		pa.getPanelDatosAutoliquidacion().getJtxfTipoImpositivo().setDocument(new DocumentoNumerico(false,3,2,false));
		componentes.put("11:"+Autoliquidacion620.Campos.TIPO_IMPOSITIVO.nombre,
				pa.getPanelDatosAutoliquidacion().getJtxfTipoImpositivo());
		// Cuota tributaria
		pa.getPanelDatosAutoliquidacion().getJtxfCuotaTributaria().setDocument(new DocumentoNumerico(false,12,2,false));
		componentes.put("11:"+Autoliquidacion620.Campos.CUOTA_TRIBUTARIA.nombre,
				pa.getPanelDatosAutoliquidacion().getJtxfCuotaTributaria());
		// Porcentaje recargo
		pa.getPanelDatosAutoliquidacion().getJtxfPorcentajeRecargo().setDocument(new DocumentoNumerico(false,3,2,false));
		componentes.put("11:"+Autoliquidacion620.Campos.PORCENTAJE_RECARGO.nombre,
				pa.getPanelDatosAutoliquidacion().getJtxfPorcentajeRecargo());
		// Importe recargo
		pa.getPanelDatosAutoliquidacion().getJtxfImporteRecargo().setDocument(new DocumentoNumerico(false,12,2,false));
		componentes.put("11:"+Autoliquidacion620.Campos.IMPORTE_RECARGO.nombre,
				pa.getPanelDatosAutoliquidacion().getJtxfImporteRecargo());
		// Intereses de demora
		pa.getPanelDatosAutoliquidacion().getJtxfInteresesDemora().setDocument(new DocumentoNumerico(false,12,2,false));
		componentes.put("11:"+Autoliquidacion620.Campos.INTERESES_DEMORA.nombre,
				pa.getPanelDatosAutoliquidacion().getJtxfInteresesDemora());
		// Total a ingresar
		pa.getPanelDatosAutoliquidacion().getJtxfTotalIngresar().setDocument(new DocumentoNumerico(false,12,2,false));
		componentes.put("11:"+Autoliquidacion620.Campos.TOTAL_INGRESAR.nombre,
				pa.getPanelDatosAutoliquidacion().getJtxfTotalIngresar());
		
		// Forma de pago
		// Importe ingresado
		pa.getPanelResultadoIngreso().getJtxfIngreso().setDocument(new DocumentoNumerico(false,12,2,false));
		componentes.put("12:"+Autoliquidacion.Campos.IMPORTE_INGRESADO.nombre,pa.getPanelDatosAutoliquidacion().getJtxfTotalIngresar());
		// Forma de pago
		componentes.put("12:"+Autoliquidacion.Campos.FORMA_PAGO.nombre,pa.getPanelResultadoIngreso().getJcmbFormaPago());
		// IBAN
		pa.getPanelResultadoIngreso().getJtxfIbanIngreso01()
		.setDocument(new TamMaximo(Iban.Campos.CODIGO_IBAN_GRUPO_1.tamano, 
				true,Iban.Campos.CODIGO_IBAN_GRUPO_1.formato));
		// Each of the six IBAN groups gets its own length and format from Iban metadata and its
		// own "12:" key, so the groups can differ in size.
		componentes.put("12:"+Iban.Campos.CODIGO_IBAN_GRUPO_1.nombre,pa.getPanelResultadoIngreso().getJtxfIbanIngreso01());
		pa.getPanelResultadoIngreso().getJtxfIbanIngreso02()
		.setDocument(new TamMaximo(Iban.Campos.CODIGO_IBAN_GRUPO_2.tamano, 
				true,Iban.Campos.CODIGO_IBAN_GRUPO_2.formato));
		componentes.put("12:"+Iban.Campos.CODIGO_IBAN_GRUPO_2.nombre,pa.getPanelResultadoIngreso().getJtxfIbanIngreso02());
		pa.getPanelResultadoIngreso().getJtxfIbanIngreso03()
		.setDocument(new TamMaximo(Iban.Campos.CODIGO_IBAN_GRUPO_3.tamano, 
				true,Iban.Campos.CODIGO_IBAN_GRUPO_3.formato));
		componentes.put("12:"+Iban.Campos.CODIGO_IBAN_GRUPO_3.nombre,pa.getPanelResultadoIngreso().getJtxfIbanIngreso03());
		pa.getPanelResultadoIngreso().getJtxfIbanIngreso04()
		.setDocument(new TamMaximo(Iban.Campos.CODIGO_IBAN_GRUPO_4.tamano, 
				true,Iban.Campos.CODIGO_IBAN_GRUPO_4.formato));
		componentes.put("12:"+Iban.Campos.CODIGO_IBAN_GRUPO_4.nombre,pa.getPanelResultadoIngreso().getJtxfIbanIngreso04());
		pa.getPanelResultadoIngreso().getJtxfIbanIngreso05()
		.setDocument(new TamMaximo(Iban.Campos.CODIGO_IBAN_GRUPO_5.tamano, 
				true,Iban.Campos.CODIGO_IBAN_GRUPO_5.formato));
		componentes.put("12:"+Iban.Campos.CODIGO_IBAN_GRUPO_5.nombre,pa.getPanelResultadoIngreso().getJtxfIbanIngreso05());
		pa.getPanelResultadoIngreso().getJtxfIbanIngreso06()
		.setDocument(new TamMaximo(Iban.Campos.CODIGO_IBAN_GRUPO_6.tamano, 
				true,Iban.Campos.CODIGO_IBAN_GRUPO_6.formato));
		componentes.put("12:"+Iban.Campos.CODIGO_IBAN_GRUPO_6.nombre,pa.getPanelResultadoIngreso().getJtxfIbanIngreso06());
		
	}

	
	/**
	 * Section 13, the sale contract: treatment combos, seller and buyer names, signing place, date
	 * and number of copies. Combos are only recorded; text fields get TamMaximo from
	 * ContratoCompraVenta metadata.
	 */
	protected void preparaComponentesFormularioContratoCompraVenta() {
		
		PanelContratoCompraVenta pccv = jframe.getPanelContratoCompraVenta();
		
		// PanelVendedor
		componentes.put("13:"+ContratoCompraVenta.Campos.TRATAMIENTO_VENDEDOR.nombre,
				pccv.getJcmbTratamientoVendedor());
		pccv.getJtxfNombreVendedor()
		.setDocument(new TamMaximo(ContratoCompraVenta.Campos.NOMBRE_VENDEDOR.tamano, 
				true,ContratoCompraVenta.Campos.NOMBRE_VENDEDOR.formato));
		componentes.put("13:"+ContratoCompraVenta.Campos.NOMBRE_VENDEDOR.nombre,
				pccv.getJtxfNombreVendedor());
		
		// PanelComprador
		componentes.put("13:"+ContratoCompraVenta.Campos.TRATAMIENTO_COMPRADOR.nombre,
				pccv.getJcmbTratamientoComprador());
		pccv.getJtxfNombreComprador()
		.setDocument(new TamMaximo(ContratoCompraVenta.Campos.NOMBRE_COMPRADOR.tamano, 
				true,ContratoCompraVenta.Campos.NOMBRE_COMPRADOR.formato));
		componentes.put("13:"+ContratoCompraVenta.Campos.NOMBRE_COMPRADOR.nombre,
				pccv.getJtxfNombreComprador());
		
		// PanelPie
		componentes.put("13:"+ContratoCompraVenta.Campos.COD_PROVINCIA_CONTRATO.nombre,
				pccv.getJcmbProvinciaContrato());
		componentes.put("13:"+ContratoCompraVenta.Campos.COD_MUNICIPIO.nombre,
				pccv.getJcmbMunicipio());
		pccv.getJtxfFecha()
		.setDocument(new TamMaximo(ContratoCompraVenta.Campos.FECHA_COMPRA_VENTA.tamano, 
				true,ContratoCompraVenta.Campos.FECHA_COMPRA_VENTA.formato));
		componentes.put("13:"+ContratoCompraVenta.Campos.FECHA_COMPRA_VENTA.nombre,
				pccv.getJtxfFecha());
		pccv.getJtxfNumeroCopias()
		.setDocument(new TamMaximo(ContratoCompraVenta.Campos.NUMERO_COPIAS.tamano, 
				true,ContratoCompraVenta.Campos.NUMERO_COPIAS.formato));
		componentes.put("13:"+ContratoCompraVenta.Campos.NUMERO_COPIAS.nombre,
				pccv.getJtxfNumeroCopias());
		
	}

	
	/**
	 * Binds every section, passing one commitOnFocusLost flag down to all of them. With true,
	 * JGoodies writes a bound text field into its model when the field loses focus rather than on
	 * each keystroke. This must run after crearModeloDatos, because each section reads its models.
	 * A FileNotFoundException from reading combo items stops the remaining sections.
	 */
	protected void mapearObjetosAlFormulario() throws FileNotFoundException {
		
		// Switching this to false would make every text binding below commit on each keystroke
		// instead of on focus loss.
		boolean commitOnFocusLost = true;

		mapearObjetosAlFormularioSujetoPasivo(commitOnFocusLost);
		mapearObjetosAlFormularioRepresentante(commitOnFocusLost);
		mapearObjetosAlFormularioTransmitente(commitOnFocusLost);
		mapearObjetosAlFormularioMedioTransporte(commitOnFocusLost);
		mapearObjetosAlFormularioAutoliquidacion(commitOnFocusLost);
		mapearObjetosAlFormularioContratoCompraVenta(commitOnFocusLost);

	}


	/**
	 * Section 01 bindings. Fixed-list combos get a ComboBoxAdapter filled at once from the
	 * module's item reader. The postal code and municipality combos start with one empty item and
	 * are kept in fields so setDeclaracion can refill them. Text fields bind straight to bean
	 * properties of the personal data and address models.
	 */
	protected void mapearObjetosAlFormularioSujetoPasivo(boolean commitOnFocusLost) throws FileNotFoundException {

		PanelSujetoPasivo psp = jframe.getPanelSujetoPasivo();

		// 01
		// Sujeto Pasivo (persona)
		// combo administracion
		new org.bravanor.ext.pa.tributos.vista.componentes.ComboBoxAdapter(moduloPA620Impl.getLectorItemsTransmisiones().leerItems(Items620.ITEM_ADMINISTRACIONES), 
				psp.getPanelCabecera().getPanelAdministracion().getJcmbAdministracion(),
				modeloDeclaracion.getModel(Declaracion.Campos.COD_ADMINISTRACION.nombre));
		
		// ejercicio
		Bindings.bind(psp.getPanelCabecera().getPanelEjercicio().getJtxfEjercicio(),
				modeloDeclaracion.getModel(Declaracion.Campos.EJERCICIO.nombre));
		
		// Sujeto Pasivo (datos personales)
		// nif
		Bindings.bind(
				psp.getPanelDatosSujetoPasivo().getJtxfNif(),
				modeloDatosSujetoPasivo.getModel(org.bravanor.ext.pa.transmisiones.comun.logica.dto.DatosPersonales.Campos.NIF.nombre),
				commitOnFocusLost);

		// nombre completo
		Bindings.bind(
				psp.getPanelDatosSujetoPasivo().getJtxfNombre(),
				modeloDatosSujetoPasivo.getModel(org.bravanor.ext.pa.transmisiones.comun.logica.dto.DatosPersonales.Campos.NOMBRE.nombre),
				commitOnFocusLost);

		// 01
		// Sujeto Pasivo (dirección)
		// tipo via
		new org.bravanor.ext.pa.tributos.vista.componentes.ComboBoxAdapter(moduloPA620Impl.getLectorItemsTransmisiones().leerItems(Items620.ITEM_SIGLAS), 
				psp.getPanelDatosSujetoPasivo().getJcmbTipoVia(),
				modeloDireccionSujetoPasivo.getModel(org.bravanor.ext.pa.tributos.logica.dto.Direccion.Campos.COD_SIGLA.nombre));

		// calle
		Bindings.bind(
				psp.getPanelDatosSujetoPasivo().getJtxfNombreVia(),
				modeloDireccionSujetoPasivo.getModel(org.bravanor.ext.pa.tributos.logica.dto.Direccion.Campos.NOMBRE_VIA.nombre),
				commitOnFocusLost);

		// número
		Bindings.bind(
				psp.getPanelDatosSujetoPasivo().getJtxfNumero(),
				modeloDireccionSujetoPasivo.getModel(org.bravanor.ext.pa.tributos.logica.dto.Direccion.Campos.NUMERO.nombre),
				commitOnFocusLost);

		// escalera
		Bindings.bind(
				psp.getPanelDatosSujetoPasivo().getJtxfEscalera(),
				modeloDireccionSujetoPasivo.getModel(org.bravanor.ext.pa.tributos.logica.dto.Direccion.Campos.ESCALERA.nombre),
				commitOnFocusLost);

		// piso
		Bindings.bind(
				psp.getPanelDatosSujetoPasivo().getJtxfPiso(),
				modeloDireccionSujetoPasivo.getModel(org.bravanor.ext.pa.tributos.logica.dto.Direccion.Campos.PISO.nombre),
				commitOnFocusLost);

		// puerta
		Bindings.bind(
				psp.getPanelDatosSujetoPasivo().getJtxfPuerta(),
				modeloDireccionSujetoPasivo.getModel(org.bravanor.ext.pa.tributos.logica.dto.Direccion.Campos.PUERTA.nombre),
				commitOnFocusLost);

		// pais
		new org.bravanor.ext.pa.tributos.vista.componentes.ComboBoxAdapter(moduloPA620Impl.leerListaItemOrdenada(Items620.ITEM_PAIS),
				psp.getPanelDatosSujetoPasivo().getJcmbPais(),
				modeloDireccionSujetoPasivo.getModel(org.bravanor.ext.pa.tributos.logica.dto.Direccion.Campos.COD_PAIS.nombre));

		// provincia
		new org.bravanor.ext.pa.tributos.vista.componentes.ComboBoxAdapter(moduloPA620Impl.getLectorItemsTransmisiones().leerItems(Items620.ITEM_PROVINCIAS), 
				psp.getPanelDatosSujetoPasivo().getJcmbProvincia(),
				modeloDireccionSujetoPasivo.getModel(org.bravanor.ext.pa.tributos.logica.dto.Direccion.Campos.COD_PROVINCIA.nombre));

		// codigo postal
		Item[] items = new Item[1];
		// One item with a null code and empty text gives both dependent combos a blank entry until
		// a real list is loaded. Both adapters below are built from this same array.
		items[0] = new Item(null,"");
		// Kept in a field, unlike the fixed-list adapters above, because setDeclaracion and
		// getComboBoxAdapter cases 1 and 2 need it later.
		cbaCodigoPostalSujetoPasivo = new org.bravanor.ext.pa.tributos.vista.componentes.ComboBoxAdapter(items, 
				psp.getPanelDatosSujetoPasivo().getJcmbCodPostal(),
				modeloDireccionSujetoPasivo.getModel(org.bravanor.ext.pa.tributos.logica.dto.Direccion.Campos.COD_POSTAL.nombre));
		
		// municipio
		cbaMunicipioSujetoPasivo = new org.bravanor.ext.pa.tributos.vista.componentes.ComboBoxAdapter(items, 
				psp.getPanelDatosSujetoPasivo().getJcmbMunicipio(),
				modeloDireccionSujetoPasivo.getModel(org.bravanor.ext.pa.tributos.logica.dto.Direccion.Campos.COD_MUNICIPIO.nombre));
		
		// municipio extranjero
		Bindings.bind(
				psp.getPanelDatosSujetoPasivo().getJtxfMunicipioExtranjero(),
				modeloDireccionSujetoPasivo.getModel(org.bravanor.ext.pa.tributos.logica.dto.Direccion.Campos.MUNICIPIO_EXTRANJERO.nombre),
				commitOnFocusLost);
		
		// telefono
		Bindings.bind(
				psp.getPanelDatosSujetoPasivo().getJtxfTelefono(),
				modeloDireccionSujetoPasivo.getModel(org.bravanor.ext.pa.tributos.logica.dto.Direccion.Campos.TELEFONO.nombre),
				commitOnFocusLost);
				
		// correo electrónico
		Bindings.bind(
				psp.getPanelDatosSujetoPasivo().getJtxfEmail(),
				modeloDireccionSujetoPasivo.getModel(org.bravanor.ext.pa.tributos.logica.dto.Direccion.Campos.EMAIL.nombre),
				commitOnFocusLost);

	}

	
	/**
	 * Section 02 bindings, parallel to the subject's. Country uses the module's ordered list,
	 * while road type and province come straight from the item reader, as in the other two person
	 * sections.
	 */
	protected void mapearObjetosAlFormularioRepresentante(boolean commitOnFocusLost) throws FileNotFoundException {

		PanelRepresentante pr = jframe.getPanelRepresentante();

		// Representante (datos personales)
		// nif
		Bindings.bind(
				pr.getPanelDatosRepresentante().getJtxfNif(),
				modeloDatosRepresentante.getModel(org.bravanor.ext.pa.transmisiones.comun.logica.dto.DatosPersonales.Campos.NIF.nombre),
				commitOnFocusLost);

		// nombre completo
		Bindings.bind(
				pr.getPanelDatosRepresentante().getJtxfNombre(),
				modeloDatosRepresentante.getModel(org.bravanor.ext.pa.transmisiones.comun.logica.dto.DatosPersonales.Campos.NOMBRE.nombre),
				commitOnFocusLost);

		// Representante (dirección)
		// tipo via
		new org.bravanor.ext.pa.tributos.vista.componentes.ComboBoxAdapter(moduloPA620Impl.getLectorItemsTransmisiones().leerItems(Items620.ITEM_SIGLAS), 
				pr.getPanelDatosRepresentante().getJcmbTipoVia(),
				modeloDireccionRepresentante.getModel(org.bravanor.ext.pa.tributos.logica.dto.Direccion.Campos.COD_SIGLA.nombre));

		// calle
		Bindings.bind(
				pr.getPanelDatosRepresentante().getJtxfNombreVia(),
				modeloDireccionRepresentante.getModel(org.bravanor.ext.pa.tributos.logica.dto.Direccion.Campos.NOMBRE_VIA.nombre),
				commitOnFocusLost);

		// número
		Bindings.bind(
				pr.getPanelDatosRepresentante().getJtxfNumero(),
				modeloDireccionRepresentante.getModel(org.bravanor.ext.pa.tributos.logica.dto.Direccion.Campos.NUMERO.nombre),
				commitOnFocusLost);

		// escalera
		Bindings.bind(
				pr.getPanelDatosRepresentante().getJtxfEscalera(),
				modeloDireccionRepresentante.getModel(org.bravanor.ext.pa.tributos.logica.dto.Direccion.Campos.ESCALERA.nombre),
				commitOnFocusLost);

		// piso
		Bindings.bind(
				pr.getPanelDatosRepresentante().getJtxfPiso(),
				modeloDireccionRepresentante.getModel(org.bravanor.ext.pa.tributos.logica.dto.Direccion.Campos.PISO.nombre),
				commitOnFocusLost);

		// puerta
		Bindings.bind(
				pr.getPanelDatosRepresentante().getJtxfPuerta(),
				modeloDireccionRepresentante.getModel(org.bravanor.ext.pa.tributos.logica.dto.Direccion.Campos.PUERTA.nombre),
				commitOnFocusLost);

		// pais
		new org.bravanor.ext.pa.tributos.vista.componentes.ComboBoxAdapter(moduloPA620Impl.leerListaItemOrdenada(Items620.ITEM_PAIS), 
				pr.getPanelDatosRepresentante().getJcmbPais(),
				modeloDireccionRepresentante.getModel(org.bravanor.ext.pa.tributos.logica.dto.Direccion.Campos.COD_PAIS.nombre));

		// provincia
		new org.bravanor.ext.pa.tributos.vista.componentes.ComboBoxAdapter(moduloPA620Impl.getLectorItemsTransmisiones().leerItems(Items620.ITEM_PROVINCIAS), 
				pr.getPanelDatosRepresentante().getJcmbProvincia(), 
				modeloDireccionRepresentante.getModel(org.bravanor.ext.pa.tributos.logica.dto.Direccion.Campos.COD_PROVINCIA.nombre));
		
		// codigo postal
		Item[] items = new Item[1];
		// Same empty placeholder as for the subject. The adapters behind getComboBoxAdapter cases
		// 3 and 4 start from it.
		items[0] = new Item(null,"");
		cbaCodigoPostalRepresentante = new org.bravanor.ext.pa.tributos.vista.componentes.ComboBoxAdapter(items, 
				pr.getPanelDatosRepresentante().getJcmbCodPostal(), 
				modeloDireccionRepresentante.getModel(org.bravanor.ext.pa.tributos.logica.dto.Direccion.Campos.COD_POSTAL.nombre));
		
		// municipio
		cbaMunicipioRepresentante = new org.bravanor.ext.pa.tributos.vista.componentes.ComboBoxAdapter(items, 
				pr.getPanelDatosRepresentante().getJcmbMunicipio(), 
				modeloDireccionRepresentante.getModel(org.bravanor.ext.pa.tributos.logica.dto.Direccion.Campos.COD_MUNICIPIO.nombre));
		
		// municipio extranjero
		Bindings.bind(
				pr.getPanelDatosRepresentante().getJtxfMunicipioExtranjero(),
				modeloDireccionRepresentante.getModel(org.bravanor.ext.pa.tributos.logica.dto.Direccion.Campos.MUNICIPIO_EXTRANJERO.nombre),
				commitOnFocusLost);
		
		// telefono
		Bindings.bind(
				pr.getPanelDatosRepresentante().getJtxfTelefono(),
				modeloDireccionRepresentante.getModel(org.bravanor.ext.pa.tributos.logica.dto.Direccion.Campos.TELEFONO.nombre),
				commitOnFocusLost);
				
		// correo electrónico
		Bindings.bind(
				pr.getPanelDatosRepresentante().getJtxfEmail(),
				modeloDireccionRepresentante.getModel(org.bravanor.ext.pa.tributos.logica.dto.Direccion.Campos.EMAIL.nombre),
				commitOnFocusLost);

	}


	/**
	 * Section 03 bindings, the same shape as the representative's, on the transmitter models. The
	 * transmitter's personal data model is the one tied to triggerTransmitente.
	 */
	protected void mapearObjetosAlFormularioTransmitente(boolean commitOnFocusLost) throws FileNotFoundException {
		
		PanelTransmitente pt = jframe.getPanelTransmitente();

		// Transmitente (datos personales)
		// nif
		Bindings.bind(
				pt.getPanelDatosTransmitente().getJtxfNif(),
				modeloDatosTransmitente.getModel(org.bravanor.ext.pa.transmisiones.comun.logica.dto.DatosPersonales.Campos.NIF.nombre),
				commitOnFocusLost);

		// nombre completo
		Bindings.bind(
				pt.getPanelDatosTransmitente().getJtxfNombre(),
				modeloDatosTransmitente.getModel(org.bravanor.ext.pa.transmisiones.comun.logica.dto.DatosPersonales.Campos.NOMBRE.nombre),
				commitOnFocusLost);

		// Transmitente (dirección)

		// tipo via
		new org.bravanor.ext.pa.tributos.vista.componentes.ComboBoxAdapter(moduloPA620Impl.getLectorItemsTransmisiones().leerItems(Items620.ITEM_SIGLAS), 
				pt.getPanelDatosTransmitente().getJcmbTipoVia(),
				modeloDireccionTransmitente.getModel(org.bravanor.ext.pa.tributos.logica.dto.Direccion.Campos.COD_SIGLA.nombre));

		// calle
		Bindings.bind(
				pt.getPanelDatosTransmitente().getJtxfNombreVia(),
				modeloDireccionTransmitente.getModel(org.bravanor.ext.pa.tributos.logica.dto.Direccion.Campos.NOMBRE_VIA.nombre),
				commitOnFocusLost);

		// número
		Bindings.bind(
				pt.getPanelDatosTransmitente().getJtxfNumero(),
				modeloDireccionTransmitente.getModel(org.bravanor.ext.pa.tributos.logica.dto.Direccion.Campos.NUMERO.nombre),
				commitOnFocusLost);

		// escalera
		Bindings.bind(
				pt.getPanelDatosTransmitente().getJtxfEscalera(),
				modeloDireccionTransmitente.getModel(org.bravanor.ext.pa.tributos.logica.dto.Direccion.Campos.ESCALERA.nombre),
				commitOnFocusLost);

		// piso
		Bindings.bind(
				pt.getPanelDatosTransmitente().getJtxfPiso(),
				modeloDireccionTransmitente.getModel(org.bravanor.ext.pa.tributos.logica.dto.Direccion.Campos.PISO.nombre),
				commitOnFocusLost);

		// puerta
		Bindings.bind(
				pt.getPanelDatosTransmitente().getJtxfPuerta(),
				modeloDireccionTransmitente.getModel(org.bravanor.ext.pa.tributos.logica.dto.Direccion.Campos.PUERTA.nombre),
				commitOnFocusLost);

		// pais
		new org.bravanor.ext.pa.tributos.vista.componentes.ComboBoxAdapter(moduloPA620Impl.leerListaItemOrdenada(Items620.ITEM_PAIS), 
				pt.getPanelDatosTransmitente().getJcmbPais(),
				modeloDireccionTransmitente.getModel(org.bravanor.ext.pa.tributos.logica.dto.Direccion.Campos.COD_PAIS.nombre));

		// provincia
		new org.bravanor.ext.pa.tributos.vista.componentes.ComboBoxAdapter(moduloPA620Impl.getLectorItemsTransmisiones().leerItems(Items620.ITEM_PROVINCIAS),
				pt.getPanelDatosTransmitente().getJcmbProvincia(), 
				modeloDireccionTransmitente.getModel(org.bravanor.ext.pa.tributos.logica.dto.Direccion.Campos.COD_PROVINCIA.nombre));
		
		
		// codigo postal
		Item[] items = new Item[1];
		// Placeholder for the postal code and municipality combos. setDeclaracion later refills
		// them from the transmitter's address codes; getComboBoxAdapter exposes them as cases 5
		// and 6.
		items[0] = new Item(null,"");
		cbaCodigoPostalTransmitente = new org.bravanor.ext.pa.tributos.vista.componentes.ComboBoxAdapter(items,
				pt.getPanelDatosTransmitente().getJcmbCodPostal(), 
				modeloDireccionTransmitente.getModel(org.bravanor.ext.pa.tributos.logica.dto.Direccion.Campos.COD_POSTAL.nombre));
		
		// municipio
		cbaMunicipioTransmitente = new org.bravanor.ext.pa.tributos.vista.componentes.ComboBoxAdapter(items,
				pt.getPanelDatosTransmitente().getJcmbMunicipio(), 
				modeloDireccionTransmitente.getModel(org.bravanor.ext.pa.tributos.logica.dto.Direccion.Campos.COD_MUNICIPIO.nombre));
		
		// municipio extranjero
		Bindings.bind(
				pt.getPanelDatosTransmitente().getJtxfMunicipioExtranjero(),
				modeloDireccionTransmitente.getModel(org.bravanor.ext.pa.tributos.logica.dto.Direccion.Campos.MUNICIPIO_EXTRANJERO.nombre),
				commitOnFocusLost);
		
		// telefono
		Bindings.bind(
				pt.getPanelDatosTransmitente().getJtxfTelefono(),
				modeloDireccionTransmitente.getModel(org.bravanor.ext.pa.tributos.logica.dto.Direccion.Campos.TELEFONO.nombre),
				commitOnFocusLost);
				
		// correo electrónico
		Bindings.bind(
				pt.getPanelDatosTransmitente().getJtxfEmail(),
				modeloDireccionTransmitente.getModel(org.bravanor.ext.pa.tributos.logica.dto.Direccion.Campos.EMAIL.nombre),
				commitOnFocusLost);

	}


	/**
	 * Binds the generic means-of-transport inputs, then calls the four kind methods. Brand and
	 * model each get both a combo adapter and a free-text binding on the same property, so either
	 * widget edits one value and both show it. Registration and accrual dates go through fecha, so
	 * an untouched date mask is not stored as text.
	 */
	protected void mapearObjetosAlFormularioMedioTransporte(boolean commitOnFocusLost) throws FileNotFoundException {

		PanelMedioTransporte pmt = jframe.getPanelMedioTransporte();

		// MedioTransporte (generico)
		Item[] items = new Item[1];
		// One empty item for both brand and model. The two adapters start from this array and can
		// be refilled through getComboBoxAdapter cases 7 and 8.
		items[0] = new Item(null,"");
		// modelo MedioTransporte
		cbaModeloMedioTransporte = new org.bravanor.ext.pa.tributos.vista.componentes.ComboBoxAdapter(items,
				pmt.getPanelMarcaModelo().getJcmbModeloMedioTransporte(),	
				modeloMedioTransporte.getModel(MedioTransporte.Campos.MODELO_MEDIO_TRANSPORTE.nombre));
		// marca MedioTransporte
		cbaMarcaMedioTransporte = new org.bravanor.ext.pa.tributos.vista.componentes.ComboBoxAdapter(items,pmt.getPanelMarcaModelo().getJcmbMarcaMedioTransporte(),
				modeloMedioTransporte.getModel(MedioTransporte.Campos.MARCA_MEDIO_TRANSPORTE.nombre));
		// ORMI
		Bindings.bind(pmt.getPanelMarcaModelo().getJchkMedioTransporteNOenORMI(),
				modeloMedioTransporte.getModel(MedioTransporte.Campos.INDICADOR_ORMI.nombre));

		// marca libre MedioTransporte
		Bindings.bind(pmt.getPanelMarcaModelo().getJtxfMarcaMedioTransporte(),
				modeloMedioTransporte.getModel(MedioTransporte.Campos.MARCA_MEDIO_TRANSPORTE.nombre),
				commitOnFocusLost);
		// modelo libre MedioTransporte
		Bindings.bind(pmt.getPanelMarcaModelo().getJtxfModeloMedioTransporte(),
				modeloMedioTransporte.getModel(MedioTransporte.Campos.MODELO_MEDIO_TRANSPORTE.nombre),
				commitOnFocusLost);
		// año de fabricacion
		Bindings.bind(pmt.getPanelMatriculacion().getJtxfAnnoFabricacion(),
				modeloMedioTransporte.getModel(MedioTransporte.Campos.ANNO_FABRICACION.nombre),
				commitOnFocusLost);
		// fecha matriculación
		Bindings.bind(pmt.getPanelMatriculacion().getJtxfFechaMatriculacion(),
				fecha(modeloMedioTransporte.getModel(MedioTransporte.Campos.FECHA_MATRICULACION.nombre)),
				commitOnFocusLost);
		// matrícula
		Bindings.bind(pmt.getPanelMatriculacion().getJtxfNumeroMatricula(),
				modeloMedioTransporte.getModel(MedioTransporte.Campos.NUMERO_MATRICULA.nombre),
				commitOnFocusLost);
		
		// fecha de devengo
		Bindings.bind(pmt.getPanelMatriculacion().getJtxfFechaDevengo(),
				fecha(modeloDeclaracion.getModel(Declaracion.Campos.FECHA_DEVENGO.nombre)),
				commitOnFocusLost);

		// Each kind method binds its own panel. The vehicle, motorcycle and boat methods also bind
		// the shared type combo and the ORMI value field, so three bindings on each of those
		// widgets exist at once, one per kind model.
		mapearObjetosAlFormularioMedioTransporteVehiculos(commitOnFocusLost);
		mapearObjetosAlFormularioMedioTransporteMotos(commitOnFocusLost);
		mapearObjetosAlFormularioMedioTransporteEmbarcaciones(commitOnFocusLost);
		mapearObjetosAlFormularioMedioTransporteAeronaves(commitOnFocusLost);
		
	}


	/**
	 * Vehicle bindings. Money-like values go through ConverterFactory.createStringConverter with a
	 * FormateadorDecimal(12,2); the bean keeps its own value type while the field shows and parses
	 * text through the formatter. Dates go through fecha. The type, use and fuel combos start with
	 * the empty item and are refilled in setDeclaracion, while the yes/no combos are filled at
	 * once from ITEM_SI_NO.
	 */
	protected void mapearObjetosAlFormularioMedioTransporteVehiculos(boolean commitOnFocusLost) throws FileNotFoundException {

		// One formatter shared by every converted field in this method.
		FormateadorDecimal formateadorImportes = new FormateadorDecimal(12,2);
		PanelVehiculos pmtv = jframe.getPanelMedioTransporte().getPanelVehiculos();

		Item[] items = new Item[1];
		// The type, use and fuel adapters of this method all start from this one-item array.
		items[0] = new Item(null,"");
		// MedioTransporteVehiculo (genérico)
		// tipo de vehículo
		cbaTipoDeTransporteVehiculo = new org.bravanor.ext.pa.tributos.vista.componentes.ComboBoxAdapter(items,
				jframe.getPanelMedioTransporte().getPanelMarcaModelo().getJcmbTipoTransporte(),	
				modeloMedioTransporteVehiculo.getModel(MedioTransporteVehiculo.Campos.TIPO_VEHICULO.nombre));
		
		// sustituye a siniestrado
		new org.bravanor.ext.pa.tributos.vista.componentes.ComboBoxAdapter(moduloPA620Impl.getLectorItemsTransmisiones().leerItems(Items620.ITEM_SI_NO),
				pmtv.getJcmbSustituyeVehiculoSiniestrado(),	
				modeloMedioTransporteVehiculo.getModel(MedioTransporteVehiculo.Campos.SUSTITUYE_SINIESTRADO.nombre));
		
		// matriculación vehículo siniestrado
		Bindings.bind(pmtv.getJtxfMatriculaVehiculoSiniestrado(),
				modeloMedioTransporteVehiculo.getModel(MedioTransporteVehiculo.Campos.NUMERO_MATRICULA_SINIESTRADO.nombre),
				commitOnFocusLost);
		
		// dispone de valoración previa
		new org.bravanor.ext.pa.tributos.vista.componentes.ComboBoxAdapter(moduloPA620Impl.getLectorItemsTransmisiones().leerItems(Items620.ITEM_SI_NO),
				pmtv.getJcmbCertificadoValoracionPrevia(),
				modeloMedioTransporteVehiculo.getModel(MedioTransporteVehiculo.Campos.CERTIFICADO_VALORACION_PREVIA.nombre));
		// importe de la valoración previa
		Bindings.bind(pmtv.getJtxfValoracionPrevia(),
				ConverterFactory.createStringConverter(modeloMedioTransporteVehiculo.getModel(MedioTransporteVehiculo.Campos.VALORACION_PREVIA.nombre),
				formateadorImportes),
				commitOnFocusLost);
		
		// importe del valor para valoración económica ORMI: only shown, its text is never written back
		Bindings.bind(jframe.getPanelAutoliquidacion().getPanelDatosAutoliquidacion().getJtxfValorORMI(), "text",
				ConverterFactory.createStringConverter(modeloMedioTransporteVehiculo.getModel(MedioTransporteVehiculo.Campos.VALORACION_PREVIA.nombre),
				formateadorImportes));
		
		// fecha de valoración previa
		Bindings.bind(pmtv.getJtxfFechaValoracionPrevia(),
				fecha(modeloMedioTransporteVehiculo.getModel(MedioTransporteVehiculo.Campos.FECHA_VALORACION_PREVIA.nombre)),
				commitOnFocusLost);
		// CSV
		Bindings.bind(pmtv.getJtxfCSV(),
				modeloMedioTransporteVehiculo.getModel(MedioTransporteVehiculo.Campos.CSV.nombre),
				commitOnFocusLost);
		
		// tipo de uso del vehículo
		cbaUsoDeTransporteVehiculo = new org.bravanor.ext.pa.tributos.vista.componentes.ComboBoxAdapter(items,
				pmtv.getJcmbUsoTransporte(),	
				modeloMedioTransporteVehiculo.getModel(MedioTransporteVehiculo.Campos.TIPO_USO_VEHICULO.nombre));
		
		// periodo comercial
		Bindings.bind(pmtv.getJtxfPeriodoComercial(), 
				modeloMedioTransporteVehiculo.getModel(MedioTransporteVehiculo.Campos.PERIODO_COMERCIAL.nombre),
				commitOnFocusLost);
		
		// tipo de combustible
		cbaTipoCombustibleVehiculo = new org.bravanor.ext.pa.tributos.vista.componentes.ComboBoxAdapter(items, 
				pmtv.getJcmbTipoCombustible(),
				modeloMedioTransporteVehiculo.getModel(MedioTransporteVehiculo.Campos.TIPO_COMBUSTIBLE.nombre));		
		
		// potencia fiscal
		Bindings.bind(pmtv.getJtxfPotenciaFiscal(), 
				ConverterFactory.createStringConverter(modeloMedioTransporteVehiculo.getModel(MedioTransporteVehiculo.Campos.POTENCIA_FISCAL.nombre),
				formateadorImportes),
				commitOnFocusLost);
		
		// número de bastidor
		Bindings.bind(pmtv.getJtxfNumeroBastidor(), 
				modeloMedioTransporteVehiculo.getModel(MedioTransporteVehiculo.Campos.NUMERO_BASTIDOR.nombre),
				commitOnFocusLost);

		// potencia (cv)
		Bindings.bind(pmtv.getJtxfPotenciaCV(), 
				modeloMedioTransporteVehiculo.getModel(MedioTransporteVehiculo.Campos.POTENCIA_CV.nombre),
				commitOnFocusLost);

		// número de cilindros
		Bindings.bind(pmtv.getJtxfNumeroCilindros(), 
				modeloMedioTransporteVehiculo.getModel(MedioTransporteVehiculo.Campos.NUMERO_CILINDROS.nombre),
				commitOnFocusLost);
		
		// potencia (KW)
		Bindings.bind(pmtv.getJtxfPotenciaKW(), 
				modeloMedioTransporteVehiculo.getModel(MedioTransporteVehiculo.Campos.POTENCIA_KW.nombre),
				commitOnFocusLost);
		
		// cilindrada
		Bindings.bind(pmtv.getJtxfCilindrada(), 
				modeloMedioTransporteVehiculo.getModel(MedioTransporteVehiculo.Campos.CILINDRADA.nombre),
				commitOnFocusLost);
		
		// emisiones de co2
		Bindings.bind(pmtv.getJtxfCO2(), 
				modeloMedioTransporteVehiculo.getModel(MedioTransporteVehiculo.Campos.CO2.nombre),
				commitOnFocusLost);
		
		// ¿es vehículo histórico?
		Bindings.bind(pmtv.getJchkVehiculoHistorico(),
				modeloMedioTransporteVehiculo.getModel(MedioTransporteVehiculo.Campos.VEHICULO_HISTORICO.nombre));
		
	}


	/**
	 * Motorcycle bindings: like the vehicle's, minus the valuation certificate, valuation date,
	 * CSV, commercial period, CV and kW power, and CO2. The type adapter sits on the same shared
	 * combo as the vehicle and boat adapters but writes into the motorcycle model.
	 */
	protected void mapearObjetosAlFormularioMedioTransporteMotos(boolean commitOnFocusLost) throws FileNotFoundException {

		FormateadorDecimal formateadorImportes = new FormateadorDecimal(12,2);
		PanelMotos pmtm = jframe.getPanelMedioTransporte().getPanelMotos();

		Item[] items = new Item[1];
		// The type, use and fuel adapters of this method share this placeholder, and
		// setDeclaracion refills all three when the motorcycle bean is swapped.
		items[0] = new Item(null,"");

		// MedioTransporteMoto
		// tipo de moto
		cbaTipoDeTransporteMoto = new org.bravanor.ext.pa.tributos.vista.componentes.ComboBoxAdapter(items,
				jframe.getPanelMedioTransporte().getPanelMarcaModelo().getJcmbTipoTransporte(),	
				modeloMedioTransporteMoto.getModel(MedioTransporteMoto.Campos.TIPO_MOTO.nombre));
		
		// sustituye a siniestrada
		new org.bravanor.ext.pa.tributos.vista.componentes.ComboBoxAdapter(moduloPA620Impl.getLectorItemsTransmisiones().leerItems(Items620.ITEM_SI_NO),
				pmtm.getJcmbSustituyeVehiculoSiniestrado(),	
				modeloMedioTransporteMoto.getModel(MedioTransporteMoto.Campos.SUSTITUYE_SINIESTRADO.nombre));
		
		// matriculación moto siniestrada
		Bindings.bind(pmtm.getJtxfMatriculaVehiculoSiniestrado(),
				modeloMedioTransporteMoto.getModel(MedioTransporteMoto.Campos.NUMERO_MATRICULA_SINIESTRADO.nombre),
				commitOnFocusLost);

		// importe de la valoración previa
		Bindings.bind(pmtm.getJtxfValoracionPrevia(),
				ConverterFactory.createStringConverter(modeloMedioTransporteMoto.getModel(MedioTransporteMoto.Campos.VALORACION_PREVIA.nombre),
				formateadorImportes),
				commitOnFocusLost);
		
		// importe del valor para valoración económica ORMI: only shown, its text is never written back
		Bindings.bind(jframe.getPanelAutoliquidacion().getPanelDatosAutoliquidacion().getJtxfValorORMI(), "text",
				ConverterFactory.createStringConverter(modeloMedioTransporteMoto.getModel(MedioTransporteMoto.Campos.VALORACION_PREVIA.nombre),
				formateadorImportes));
		
		// tipo de uso de la moto
		cbaUsoDeTransporteMoto = new org.bravanor.ext.pa.tributos.vista.componentes.ComboBoxAdapter(items,
				pmtm.getJcmbUsoTransporte(),	
				modeloMedioTransporteMoto.getModel(MedioTransporteMoto.Campos.TIPO_USO_VEHICULO.nombre));

		// tipo de combustible
		cbaTipoCombustibleMoto = new org.bravanor.ext.pa.tributos.vista.componentes.ComboBoxAdapter(items,
				pmtm.getJcmbTipoCombustible(),	
				modeloMedioTransporteMoto.getModel(MedioTransporteMoto.Campos.TIPO_COMBUSTIBLE.nombre));

		// Potencia Fiscal
		Bindings.bind(pmtm.getJtxfPotenciaFiscal(), 
				ConverterFactory.createStringConverter(modeloMedioTransporteMoto.getModel(MedioTransporteMoto.Campos.POTENCIA_FISCAL.nombre),
				formateadorImportes),
				commitOnFocusLost);

		// número de bastidor
		Bindings.bind(pmtm.getJtxfNumeroBastidor(), 
				modeloMedioTransporteMoto.getModel(MedioTransporteMoto.Campos.NUMERO_BASTIDOR.nombre),
				commitOnFocusLost);

		// número de cilindros
		Bindings.bind(pmtm.getJtxfNumeroCilindros(), 
				modeloMedioTransporteMoto.getModel(MedioTransporteMoto.Campos.NUMERO_CILINDROS.nombre),
				commitOnFocusLost);
		
		// cilindrada
		Bindings.bind(pmtm.getJtxfCilindrada(), 
				modeloMedioTransporteMoto.getModel(MedioTransporteMoto.Campos.CILINDRADA.nombre),
				commitOnFocusLost);
		
		// ¿es una motocicleta histórica?
		Bindings.bind(pmtm.getJchkVehiculoHistorico(),
				modeloMedioTransporteMoto.getModel(MedioTransporteMoto.Campos.VEHICULO_HISTORICO.nombre));
		
	}


	/**
	 * Boat bindings. Dimensions, sail, fiscal power and the two values go through the (12,2)
	 * formatter. The valuation date and the engine manufacture date go through fecha. Engine count
	 * and CSV bind as plain text.
	 */
	protected void mapearObjetosAlFormularioMedioTransporteEmbarcaciones(boolean commitOnFocusLost) throws FileNotFoundException {

		FormateadorDecimal formateadorImportes = new FormateadorDecimal(12,2);
		PanelEmbarcaciones pmte = jframe.getPanelMedioTransporte().getPanelEmbarcaciones();

		Item[] items = new Item[1];
		// Placeholder for the type and fuel adapters, which setDeclaracion refills when the boat
		// bean is swapped.
		items[0] = new Item(null,"");

		// MedioTransporteEmbarcacion

		// tipo de embarcacion
		cbaTipoDeTransporteEmbarcacion = new org.bravanor.ext.pa.tributos.vista.componentes.ComboBoxAdapter(items,
				jframe.getPanelMedioTransporte().getPanelMarcaModelo().getJcmbTipoTransporte(),	
				modeloMedioTransporteEmbarcacion.getModel(MedioTransporteEmbarcacion.Campos.TIPO_EMBARCACION.nombre));
				
		// dispone de valoración previa
		new org.bravanor.ext.pa.tributos.vista.componentes.ComboBoxAdapter(moduloPA620Impl.getLectorItemsTransmisiones().leerItems(Items620.ITEM_SI_NO),
				pmte.getJcmbCertificadoValoracionPrevia(),	
				modeloMedioTransporteEmbarcacion.getModel(MedioTransporteEmbarcacion.Campos.CERTIFICADO_VALORACION_PREVIA.nombre));
		// importe de la valoración previa
		Bindings.bind(pmte.getJtxfValoracionPrevia(),
				ConverterFactory.createStringConverter(modeloMedioTransporteEmbarcacion.getModel(MedioTransporteEmbarcacion.Campos.VALORACION_PREVIA.nombre),
				formateadorImportes),
				commitOnFocusLost);
		
		// importe del valor para valoración económica ORMI: only shown, its text is never written back
		Bindings.bind(jframe.getPanelAutoliquidacion().getPanelDatosAutoliquidacion().getJtxfValorORMI(), "text",
				ConverterFactory.createStringConverter(modeloMedioTransporteEmbarcacion.getModel(MedioTransporteEmbarcacion.Campos.VALORACION_PREVIA.nombre),
				formateadorImportes));

		// fecha de valoración previa
		Bindings.bind(pmte.getJtxfFechaValoracionPrevia(),
				fecha(modeloMedioTransporteEmbarcacion.getModel(MedioTransporteEmbarcacion.Campos.FECHA_VALORACION_PREVIA.nombre)),
				commitOnFocusLost);

		// CSV
		Bindings.bind(pmte.getJtxfCSV(), 
				modeloMedioTransporteEmbarcacion.getModel(MedioTransporteEmbarcacion.Campos.CSV.nombre),
				commitOnFocusLost);
		// eslora de la embarcación
		Bindings.bind(pmte.getJtxfEslora(), 
				ConverterFactory.createStringConverter(modeloMedioTransporteEmbarcacion.getModel(MedioTransporteEmbarcacion.Campos.ESLORA.nombre),
				formateadorImportes),
				commitOnFocusLost);
		// tipo de combustible
		cbaTipoCombustibleEmbarcacion = new org.bravanor.ext.pa.tributos.vista.componentes.ComboBoxAdapter(items,
				pmte.getJcmbTipoCombustible(),	
				modeloMedioTransporteEmbarcacion.getModel(MedioTransporteEmbarcacion.Campos.TIPO_COMBUSTIBLE.nombre));
		// manga de la embarcación
		Bindings.bind(pmte.getJtxfManga(), 
				ConverterFactory.createStringConverter(modeloMedioTransporteEmbarcacion.getModel(MedioTransporteEmbarcacion.Campos.MANGA.nombre),
				formateadorImportes),
				commitOnFocusLost);
		// vela
		Bindings.bind(pmte.getJtxfVela(), 
				ConverterFactory.createStringConverter(modeloMedioTransporteEmbarcacion.getModel(MedioTransporteEmbarcacion.Campos.VELA.nombre),
				formateadorImportes),
				commitOnFocusLost);
		// fecha de fabricacion del motor
		Bindings.bind(pmte.getJtxfFechaFabricacionMotor(), 
				fecha(modeloMedioTransporteEmbarcacion.getModel(MedioTransporteEmbarcacion.Campos.FECHA_FABRICACION_MOTOR.nombre)),
				commitOnFocusLost);
		// número de motores
		Bindings.bind(pmte.getJtxfNumeroMotores(), 
				modeloMedioTransporteEmbarcacion.getModel(MedioTransporteEmbarcacion.Campos.NUMERO_MOTORES.nombre),
				commitOnFocusLost);

		// valor de la embarcación
		Bindings.bind(pmte.getJtxfValorSinMotor(), 
				ConverterFactory.createStringConverter(modeloMedioTransporteEmbarcacion.getModel(MedioTransporteEmbarcacion.Campos.VALOR_SIN_MOTOR.nombre),
				formateadorImportes),
				commitOnFocusLost);
		// potencia fiscal
		Bindings.bind(pmte.getJtxfPotenciaFiscal(), 
				ConverterFactory.createStringConverter(modeloMedioTransporteEmbarcacion.getModel(MedioTransporteEmbarcacion.Campos.POTENCIA_FISCAL.nombre),
				formateadorImportes),
				commitOnFocusLost);
		// valor del motor
		Bindings.bind(pmte.getJtxfValorDelMotor(), 
				ConverterFactory.createStringConverter(modeloMedioTransporteEmbarcacion.getModel(MedioTransporteEmbarcacion.Campos.VALOR_DEL_MOTOR.nombre),
				formateadorImportes),
				commitOnFocusLost);
		
	}


	/**
	 * Aircraft bindings. This method has no combo, and setDeclaracion reloads no list for
	 * aircraft.
	 */
	protected void mapearObjetosAlFormularioMedioTransporteAeronaves(boolean commitOnFocusLost) throws FileNotFoundException {

		// Used for the take-off weight and the CV field, both bound through string converters.
		FormateadorDecimal formateadorImportes = new FormateadorDecimal(12,2);
		PanelAeronaves pmta = jframe.getPanelMedioTransporte().getPanelAeronaves();

		// MedioTransporteAeronave
		// peso máximo de despegue
		Bindings.bind(pmta.getJtxfPesoMaximoDespegue(), 
				ConverterFactory.createStringConverter(
						modeloMedioTransporteAeronave.getModel(MedioTransporteAeronave.Campos.PESO_MAXIMO_DESPEGUE.nombre),
				formateadorImportes),
				commitOnFocusLost);
		// número de motores
		Bindings.bind(pmta.getJtxfNumeroMotores(), 
				modeloMedioTransporteAeronave.getModel(MedioTransporteAeronave.Campos.NUMERO_MOTORES.nombre),
				commitOnFocusLost);
		// Engine make and engine count bind as plain text. Their length and format come from the
		// TamMaximo documents set in preparaComponentes, not from a converter.
		Bindings.bind(pmta.getJtxfMarcaDelMotor(), 
				modeloMedioTransporteAeronave.getModel(MedioTransporteAeronave.Campos.MARCA_DEL_MOTOR.nombre),
				commitOnFocusLost);
		// potencia fiscal
		Bindings.bind(pmta.getJtxfPotenciaCV(), 
				ConverterFactory.createStringConverter(
						modeloMedioTransporteAeronave.getModel(MedioTransporteAeronave.Campos.POTENCIA_FISCAL.nombre),
				formateadorImportes),
				commitOnFocusLost);
		
	}


	/**
	 * Self-assessment bindings. Common fields (supplementary, late filing, payment and IBAN) bind
	 * through modeloAutoliquidacion, and form-620 fields through modeloAutoliquidacion620; both
	 * edit the same object. The payment panel's amount field binds to the same TOTAL_INGRESAR
	 * property as the total field, so editing either updates the other through the model.
	 * Checkboxes bind to boolean properties without a commit flag.
	 */
	protected void mapearObjetosAlFormularioAutoliquidacion(boolean commitOnFocusLost) throws FileNotFoundException {
		
		// Also applied to the percentage fields below, even though their DocumentoNumerico uses 3
		// where this formatter uses 12.
		FormateadorDecimal formateadorImportes = new FormateadorDecimal(12,2);
		PanelAutoliquidacion pa = jframe.getPanelAutoliquidacion();

		// 08
		// Datos de la autoliquidación

		// Complementaria
		Bindings.bind(pa.getPanelAutoliquidacionComplementaria().getJchkComplementaria(),
				modeloAutoliquidacion.getModel(Autoliquidacion.Campos.COMPLEMENTARIA.nombre));
		Bindings.bind(pa.getPanelAutoliquidacionComplementaria().getJtxfJustificanteComplementaria(),
				modeloAutoliquidacion.getModel(Autoliquidacion.Campos.JUSTIFICANTE_COMPLEMENTARIA.nombre),
				commitOnFocusLost);
		// The supplementary filing date is read and written through fecha, like every date field
		// in this class.
		Bindings.bind(pa.getPanelAutoliquidacionComplementaria().getJtxfFechaComplementaria(),
				fecha(modeloAutoliquidacion.getModel(Autoliquidacion.Campos.FECHA_COMPLEMENTARIA.nombre)),
				commitOnFocusLost);
		Bindings.bind(pa.getPanelAutoliquidacionComplementaria().getJtxfCuotaIngresada(),
				ConverterFactory.createStringConverter(
						modeloAutoliquidacion.getModel(Autoliquidacion.Campos.CUOTA_INGRESADA_COMPLEMENTARIA.nombre),
						formateadorImportes),
				commitOnFocusLost);
		
		// Fuera de plazo
		// checkbox
		Bindings.bind(pa.getPanelAutoliquidacionFueraPlazo().getJchkFueraPlazo(),
				modeloAutoliquidacion.getModel(Autoliquidacion.Campos.FUERA_PLAZO.nombre));
		// campos
		Bindings.bind(pa.getPanelAutoliquidacionFueraPlazo().getJtxfFechaFinPlazo(),
				fecha(modeloAutoliquidacion.getModel(Autoliquidacion.Campos.FECHA_FIN_PLAZO.nombre)),
				commitOnFocusLost);
		Bindings.bind(pa.getPanelAutoliquidacionFueraPlazo().getJtxfFechaPrevistaPresentacion(),
				fecha(modeloAutoliquidacion.getModel(Autoliquidacion.Campos.FECHA_PREVISTA_PRESENTACION.nombre)),
				commitOnFocusLost);
		// The late-filing flags FUERA_PLAZO and EXTEMPORANEO are separate boolean properties of
		// the same bean, each with its own checkbox.
		Bindings.bind(pa.getPanelAutoliquidacionFueraPlazo().getJchkExtemporaneo(),
				modeloAutoliquidacion.getModel(Autoliquidacion.Campos.EXTEMPORANEO.nombre));
		
		// Autoliquidación 620
		// fecha de devengo
		Bindings.bind(pa.getPanelTipoOperacion().getJtxfFechaDevengo(),
				fecha(modeloDeclaracion.getModel(Declaracion.Campos.FECHA_DEVENGO.nombre)),
				commitOnFocusLost);
		
		// tipo de operación
		Item[] items = new Item[1];
		// The operation type and exemption reason adapters start with this empty item.
		// setDeclaracion later refills only the operation type list.
		items[0] = new Item(null,"");
		// Kept in a field for setDeclaracion and for getComboBoxAdapter case 21.
		cbaTipoOperacion = new org.bravanor.ext.pa.tributos.vista.componentes.ComboBoxAdapter(items,
				pa.getPanelTipoOperacion().getJcmbTipoOperacion(), 
				modeloAutoliquidacion620.getModel(Autoliquidacion620.Campos.TIPO_OPERACION.nombre));
		
		// motivo de exención/ no sujección
		cbaMotivoExencionNoSujecion = new org.bravanor.ext.pa.tributos.vista.componentes.ComboBoxAdapter(items,
				pa.getPanelTipoOperacion().getJcmbMotivoExencionNoSujecion(),
				modeloAutoliquidacion620.getModel(Autoliquidacion620.Campos.MOTIVO_EXENCION.nombre));
		
		// precio convenido
		Bindings.bind(pa.getPanelDatosAutoliquidacion().getJtxfPrecioConvenido(),
				ConverterFactory.createStringConverter(modeloAutoliquidacion620.getModel(Autoliquidacion620.Campos.PRECIO_CONVENIDO.nombre),
				formateadorImportes),
				commitOnFocusLost);

		// porcentaje de adquisición
		Bindings.bind(pa.getPanelDatosAutoliquidacion().getJtxfPorcentajeAdquisicion(),
				ConverterFactory.createStringConverter(modeloAutoliquidacion620.getModel(Autoliquidacion620.Campos.PORCENTAJE_ADQUISICION.nombre),
				formateadorImportes),
				commitOnFocusLost);

		// valor comprobado o la contraprestación
		Bindings.bind(pa.getPanelDatosAutoliquidacion().getJtxfValorCalculado(),
				ConverterFactory.createStringConverter(modeloAutoliquidacion620.getModel(Autoliquidacion620.Campos.VALOR_CALCULADO.nombre),
				formateadorImportes),
				commitOnFocusLost);

		// base imponible
		Bindings.bind(pa.getPanelDatosAutoliquidacion().getJtxfBaseImponible(),
				ConverterFactory.createStringConverter(modeloAutoliquidacion620.getModel(Autoliquidacion620.Campos.BASE_IMPONIBLE.nombre),
				formateadorImportes),
				commitOnFocusLost);

		// tipo impositivo
		Bindings.bind(pa.getPanelDatosAutoliquidacion().getJtxfTipoImpositivo(),
				ConverterFactory.createStringConverter(modeloAutoliquidacion620.getModel(Autoliquidacion620.Campos.TIPO_IMPOSITIVO.nombre),
				formateadorImportes),
				commitOnFocusLost);

		// cuota tributaria
		Bindings.bind(pa.getPanelDatosAutoliquidacion().getJtxfCuotaTributaria(),
				ConverterFactory.createStringConverter(modeloAutoliquidacion620.getModel(Autoliquidacion620.Campos.CUOTA_TRIBUTARIA.nombre),
				formateadorImportes),
				commitOnFocusLost);

		// porcentaje recargo
		Bindings.bind(pa.getPanelDatosAutoliquidacion().getJtxfPorcentajeRecargo(),
				ConverterFactory.createStringConverter(modeloAutoliquidacion620.getModel(Autoliquidacion620.Campos.PORCENTAJE_RECARGO.nombre),
				formateadorImportes),
				commitOnFocusLost);
		
		// importe recargo
		Bindings.bind(pa.getPanelDatosAutoliquidacion().getJtxfImporteRecargo(),
				ConverterFactory.createStringConverter(modeloAutoliquidacion620.getModel(Autoliquidacion620.Campos.IMPORTE_RECARGO.nombre),
				formateadorImportes),
				commitOnFocusLost);
		
		// intereses de demora
		Bindings.bind(pa.getPanelDatosAutoliquidacion().getJtxfInteresesDemora(),
				ConverterFactory.createStringConverter(modeloAutoliquidacion620.getModel(Autoliquidacion620.Campos.INTERESES_DEMORA.nombre),
				formateadorImportes),
				commitOnFocusLost);
		
		// total a ingresar
		Bindings.bind(pa.getPanelDatosAutoliquidacion().getJtxfTotalIngresar(),
				ConverterFactory.createStringConverter(modeloAutoliquidacion620.getModel(Autoliquidacion620.Campos.TOTAL_INGRESAR.nombre),
				formateadorImportes),
				commitOnFocusLost);
		
		// 12
		Bindings.bind(pa.getPanelResultadoIngreso().getJtxfIngreso(),
				ConverterFactory.createStringConverter(modeloAutoliquidacion620.getModel(Autoliquidacion620.Campos.TOTAL_INGRESAR.nombre),
				formateadorImportes),
				commitOnFocusLost);
		
		// forma de pago
		new org.bravanor.ext.pa.tributos.vista.componentes.ComboBoxAdapter(moduloPA620Impl.getLectorItemsTransmisiones().leerItems(Items620.ITEM_TIPOS_FORMA_INGRESO),
				pa.getPanelResultadoIngreso().getJcmbFormaPago(), 
				modeloAutoliquidacion.getModel(Autoliquidacion.Campos.FORMA_PAGO.nombre));
		
		// IBAN: los seis grupos del IBAN de ingreso de la autoliquidación
		PresentationModel<Iban> modeloIban = new PresentationModel<Iban>(modeloAutoliquidacion.getModel("ibanIngreso"));
		// modeloIban, built just above on the autoliquidación's "ibanIngreso" value model, uses
		// that property as its bean channel. When modeloAutoliquidacion gets a new bean, or the
		// Iban object is replaced, these six bindings follow the new Iban without binding again.
		Bindings.bind(pa.getPanelResultadoIngreso().getJtxfIbanIngreso01(),
				modeloIban.getModel(Iban.Campos.CODIGO_IBAN_GRUPO_1.nombre),
				commitOnFocusLost);
		// Groups 2 to 6 follow the same pattern, each bound to its own Iban property and committed
		// on focus loss.
		Bindings.bind(pa.getPanelResultadoIngreso().getJtxfIbanIngreso02(),
				modeloIban.getModel(Iban.Campos.CODIGO_IBAN_GRUPO_2.nombre),
				commitOnFocusLost);
		Bindings.bind(pa.getPanelResultadoIngreso().getJtxfIbanIngreso03(),
				modeloIban.getModel(Iban.Campos.CODIGO_IBAN_GRUPO_3.nombre),
				commitOnFocusLost);
		Bindings.bind(pa.getPanelResultadoIngreso().getJtxfIbanIngreso04(),
				modeloIban.getModel(Iban.Campos.CODIGO_IBAN_GRUPO_4.nombre),
				commitOnFocusLost);
		Bindings.bind(pa.getPanelResultadoIngreso().getJtxfIbanIngreso05(),
				modeloIban.getModel(Iban.Campos.CODIGO_IBAN_GRUPO_5.nombre),
				commitOnFocusLost);
		Bindings.bind(pa.getPanelResultadoIngreso().getJtxfIbanIngreso06(),
				modeloIban.getModel(Iban.Campos.CODIGO_IBAN_GRUPO_6.nombre),
				commitOnFocusLost);
		
	}

	
	/**
	 * Contract bindings. Both treatment combos share the ITEM_TRATO_INTERVINIENTE list, and the
	 * province combo uses ITEM_PROVINCIAS_CANARIAS. The municipality combo starts empty and is
	 * refilled in setDeclaracion from the contract's province code.
	 */
	protected void mapearObjetosAlFormularioContratoCompraVenta(boolean commitOnFocusLost) throws FileNotFoundException {

		PanelContratoCompraVenta pccv = jframe.getPanelContratoCompraVenta();
		// tratamiento vendedor
		new org.bravanor.ext.pa.tributos.vista.componentes.ComboBoxAdapter(moduloPA620Impl.getLectorItemsTransmisiones().leerItems(Items620.ITEM_TRATO_INTERVINIENTE),
				pccv.getJcmbTratamientoVendedor(), 
				modeloContrato.getModel(ContratoCompraVenta.Campos.TRATAMIENTO_VENDEDOR.nombre));
		
		// nombre del vendedor
		Bindings.bind(pccv.getJtxfNombreVendedor(), 
				modeloContrato.getModel(ContratoCompraVenta.Campos.NOMBRE_VENDEDOR.nombre),
				commitOnFocusLost);
		
		// tratamiento comprador
		new org.bravanor.ext.pa.tributos.vista.componentes.ComboBoxAdapter(moduloPA620Impl.getLectorItemsTransmisiones().leerItems(Items620.ITEM_TRATO_INTERVINIENTE),
				pccv.getJcmbTratamientoComprador(), 
				modeloContrato.getModel(ContratoCompraVenta.Campos.TRATAMIENTO_COMPRADOR.nombre));
		
		// nombre del comprador
		Bindings.bind(pccv.getJtxfNombreComprador(), 
				modeloContrato.getModel(ContratoCompraVenta.Campos.NOMBRE_COMPRADOR.nombre),
				commitOnFocusLost);
		
		// provincia en la que se formaliza el contrato
		new org.bravanor.ext.pa.tributos.vista.componentes.ComboBoxAdapter(moduloPA620Impl.getLectorItemsTransmisiones().leerItems(Items620.ITEM_PROVINCIAS_CANARIAS),
				pccv.getJcmbProvinciaContrato(), 
				modeloContrato.getModel(ContratoCompraVenta.Campos.COD_PROVINCIA_CONTRATO.nombre));
		
		// municipio en el que se formaliza el contrato
		Item[] items = new Item[1];
		// Placeholder for the municipality of the contract place until setDeclaracion loads the
		// list for the province.
		items[0] = new Item(null,"");
		// Kept in a field and returned by getComboBoxAdapter case 26.
		cbaMunicipioLugarContrato = new org.bravanor.ext.pa.tributos.vista.componentes.ComboBoxAdapter(items,
				pccv.getJcmbMunicipio(), 
				modeloContrato.getModel(ContratoCompraVenta.Campos.COD_MUNICIPIO.nombre));
		
		// fecha de firma
		Bindings.bind(pccv.getJtxfFecha(), 
				fecha(modeloContrato.getModel(ContratoCompraVenta.Campos.FECHA_COMPRA_VENTA.nombre)),
				commitOnFocusLost);
		
		// número de ejemplares
		Bindings.bind(pccv.getJtxfNumeroCopias(), 
				modeloContrato.getModel(ContratoCompraVenta.Campos.NUMERO_COPIAS.nombre),
				commitOnFocusLost);
		
	}

	
	/**
	 * Returns null before inicializa has created the model. After that it returns the current
	 * declaration, which setDeclaracion replaces.
	 */
	public Declaracion getDeclaracion() {
		return this.modeloDeclaracion == null ? null :this.modeloDeclaracion.getBean();
	}

	/**
	 * Swaps in another declaration without binding again. For each section it unregisters
	 * listeners from the current beans, points the presentation models at the new declaration's
	 * objects, reloads the combo lists that depend on the new values, and registers the new
	 * declaration as listener on the new sub-beans. A failed list load is logged and the combo
	 * keeps its items. Requires a prior inicializa and non-null nested objects.
	 */
	public void setDeclaracion(Declaracion declaracion) {
		// modeloDeclaracion
		this.modeloDeclaracion.getBean().removePropertyChangeListener(propertyChangeListener);		
			// From this line on, getDeclaracion returns the new declaration. Each
			// removePropertyChangeListener(getDeclaracion()) below therefore passes the new
			// object, and the later addPropertyChangeListener(declaracion) calls register that
			// same object on the new sub-beans.
			this.modeloDeclaracion.setBean(declaracion);

		// sujeto pasivo
		this.modeloSujetoPasivo.getBean().removePropertyChangeListener(getDeclaracion());
		this.modeloDatosSujetoPasivo .getBean().removePropertyChangeListener(getDeclaracion());
		this.modeloDireccionSujetoPasivo.getBean().removePropertyChangeListener(getDeclaracion());
			// The person, personal data and address models are swapped before the lists are read.
			// The lists are computed from modeloDireccionSujetoPasivo.getBean(), which must
			// already be the new address.
			this.modeloSujetoPasivo.setBean(declaracion.getSujetoPasivo());
			this.modeloDatosSujetoPasivo.setBean(declaracion.getSujetoPasivo().getDatosPersonales());
			this.modeloDireccionSujetoPasivo.setBean(declaracion.getSujetoPasivo().getDireccion());
	
			// Municipalities depend on the province code. If isProvinciaValida rejects the new
			// address's province code, obtenerListaMunicipios returns the module's empty list, and
			// that empty list is what setItems receives.
			try {
				cbaMunicipioSujetoPasivo.setItems(this.obtenerListaMunicipios(
						modeloDireccionSujetoPasivo.getBean().getCodProvincia(), 
						modeloDireccionSujetoPasivo.getBean().getCodMunicipio()));
			} catch (FileNotFoundException fnfe) {
				// Logged, not rethrown, so the postal code list and every later section still
				// load.
				log.fatal("no se pudo leer la lista de items municipio en el desplegable del Sujeto Pasivo: "
						+ExceptionUtils.getFullStackTrace(fnfe));
			}

			// Postal codes depend on the municipality code read from the new address. This step
			// runs after the municipality list but does not use its result.
			try {
				cbaCodigoPostalSujetoPasivo.setItems(this.obtenerListaCodigosPostales(
						modeloDireccionSujetoPasivo.getBean().getCodMunicipio()));
			} catch (FileNotFoundException fnfe) {
				log.fatal("no se pudo leer la lista de items código postal en el desplegable del Sujeto Pasivo: "
						+ExceptionUtils.getFullStackTrace(fnfe));
			}

		// The declaration itself is registered as listener on its sub-beans, which requires
		// Declaracion to be a PropertyChangeListener. This is separate from the outside listener,
		// which setDeclaracion moves on the declaration bean.
		this.modeloSujetoPasivo.getBean().addPropertyChangeListener(declaracion);
		this.modeloDatosSujetoPasivo .getBean().addPropertyChangeListener(declaracion);
		this.modeloDireccionSujetoPasivo.getBean().addPropertyChangeListener(declaracion);
	
		// representante
		this.modeloRepresentante.getBean().removePropertyChangeListener(getDeclaracion());
		this.modeloDatosRepresentante .getBean().removePropertyChangeListener(getDeclaracion());
		this.modeloDireccionRepresentante.getBean().removePropertyChangeListener(getDeclaracion());
			// Same steps as for the subject, applied to the representative's person, personal data
			// and address, with the same order of swap, reload and register.
			this.modeloRepresentante.setBean(declaracion.getRepresentante());
			this.modeloDatosRepresentante.setBean(declaracion.getRepresentante().getDatosPersonales());
			this.modeloDireccionRepresentante.setBean(declaracion.getRepresentante().getDireccion());
	
			try {
				cbaMunicipioRepresentante.setItems(this.obtenerListaMunicipios(
						modeloDireccionRepresentante.getBean().getCodProvincia(), 
						modeloDireccionRepresentante.getBean().getCodMunicipio()));
			} catch (FileNotFoundException fnfe) {
				log.fatal("no se pudo leer la lista de items municipio en el desplegable del Representante: "
						+ExceptionUtils.getFullStackTrace(fnfe));
			}

			try {
				cbaCodigoPostalRepresentante.setItems(this.obtenerListaCodigosPostales(
						modeloDireccionRepresentante.getBean().getCodMunicipio()));
			} catch (FileNotFoundException fnfe) {
				log.fatal("no se pudo leer la lista de items código postal en el desplegable del Representante: "
						+ExceptionUtils.getFullStackTrace(fnfe));
			}

		this.modeloRepresentante.getBean().addPropertyChangeListener(declaracion);
		this.modeloDatosRepresentante .getBean().addPropertyChangeListener(declaracion);
		this.modeloDireccionRepresentante.getBean().addPropertyChangeListener(declaracion);
		// transmitente
		this.modeloTransmitente.getBean().removePropertyChangeListener(getDeclaracion());
		this.modeloDatosTransmitente .getBean().removePropertyChangeListener(getDeclaracion());
		this.modeloDireccionTransmitente.getBean().removePropertyChangeListener(getDeclaracion());
			// The transmitter goes through the same swap, reload and register order, feeding
			// cbaMunicipioTransmitente and cbaCodigoPostalTransmitente.
			this.modeloTransmitente.setBean(declaracion.getTransmitente());
			this.modeloDatosTransmitente.setBean(declaracion.getTransmitente().getDatosPersonales());
			this.modeloDireccionTransmitente.setBean(declaracion.getTransmitente().getDireccion());
	
			try {
				cbaMunicipioTransmitente.setItems(this.obtenerListaMunicipios(
						modeloDireccionTransmitente.getBean().getCodProvincia(), 
						modeloDireccionTransmitente.getBean().getCodMunicipio()));
			} catch (FileNotFoundException fnfe) {
				log.fatal("no se pudo leer la lista de items municipio en el desplegable del Transmitente: "
						+ExceptionUtils.getFullStackTrace(fnfe));
			}

			try {
				cbaCodigoPostalTransmitente.setItems(this.obtenerListaCodigosPostales(
						modeloDireccionTransmitente.getBean().getCodMunicipio()));
			} catch (FileNotFoundException fnfe) {
				log.fatal("no se pudo leer la lista de items código postal en el desplegable del Transmitente: "
						+ExceptionUtils.getFullStackTrace(fnfe));
			}

		this.modeloTransmitente.getBean().addPropertyChangeListener(declaracion);
		this.modeloDatosTransmitente .getBean().addPropertyChangeListener(declaracion);
		this.modeloDireccionTransmitente.getBean().addPropertyChangeListener(declaracion);
	
		// medio transporte
		this.modeloMedioTransporte.getBean().removePropertyChangeListener(getDeclaracion());
			// The generic transport model is swapped unconditionally. The kind models below are
			// swapped only when the declaration's transport code names their kind, or for every
			// kind when the code is null. For example, code "3" swaps only the boat model and
			// reloads the boat lists, while the vehicle, motorcycle and aircraft models keep the
			// beans they held before.
			this.modeloMedioTransporte.setBean(declaracion.getMedioTransporte());
			// vehículos
			if ("1".equals(modeloDeclaracion.getBean().getCodigoMedioTransporte()) ||
					modeloDeclaracion.getBean().getCodigoMedioTransporte() == null) {
				// The code is read from modeloDeclaracion's bean, which is already the new
				// declaration at this point.
				this.modeloMedioTransporteVehiculo.getBean().removePropertyChangeListener(getDeclaracion());
					this.modeloMedioTransporteVehiculo.setBean(declaracion.getMedioTransporte().getMedioTransporteVehiculo());
					// The vehicle type list is the only one that also depends on the ORMI
					// indicator. getIndicadorORMI() must be non-null here, because booleanValue()
					// is called on it; it comes from the transport bean swapped above.
					try {
						cbaTipoDeTransporteVehiculo.setItems(this.obtenerListaTiposTransporte(
								modeloDeclaracion.getBean().getCodigoMedioTransporte(),
								modeloMedioTransporte.getBean().getIndicadorORMI().booleanValue()
								));
					} catch (FileNotFoundException fnfe) {
						log.fatal("no se pudo leer la lista de items en el desplegable Tipo de vehículos: "
								+ExceptionUtils.getFullStackTrace(fnfe));
					}
					// The use and fuel lists come from obtenerListaUsosTransporte and
					// obtenerListaTiposCombustible, which return the empty list whenever
					// isMedioTransporteSeleccionado rejects the code.
					try {
						cbaUsoDeTransporteVehiculo.setItems(this.obtenerListaUsosTransporte(
								modeloDeclaracion.getBean().getCodigoMedioTransporte()));
					} catch (FileNotFoundException fnfe) {
						log.fatal("no se pudo leer la lista de items en el desplegable Uso de vehículos: "
								+ExceptionUtils.getFullStackTrace(fnfe));
					}
					try {
						cbaTipoCombustibleVehiculo.setItems(this.obtenerListaTiposCombustible(
								modeloDeclaracion.getBean().getCodigoMedioTransporte()));
					} catch (FileNotFoundException fnfe) {
						log.fatal("no se pudo leer la lista de items en el desplegable Tipo combustible vehículos: "
								+ExceptionUtils.getFullStackTrace(fnfe));
					}
				this.modeloMedioTransporteVehiculo.getBean().addPropertyChangeListener(declaracion);
			}
			// motos
			if ("2".equals(modeloDeclaracion.getBean().getCodigoMedioTransporte()) ||
					modeloDeclaracion.getBean().getCodigoMedioTransporte() == null) {
				this.modeloMedioTransporteMoto.getBean().removePropertyChangeListener(getDeclaracion());
					this.modeloMedioTransporteMoto.setBean(declaracion.getMedioTransporte().getMedioTransporteMoto());
				// Motorcycle types use the one-argument lookup, which takes no ORMI indicator.
				try {
					cbaTipoDeTransporteMoto.setItems(this.obtenerListaTiposTransporte(
							modeloDeclaracion.getBean().getCodigoMedioTransporte()));
				} catch (FileNotFoundException fnfe) {
					log.fatal("no se pudo leer la lista de items en el desplegable Tipo de motos: "
							+ExceptionUtils.getFullStackTrace(fnfe));
				}
				try {
					cbaUsoDeTransporteMoto.setItems(this.obtenerListaUsosTransporte(
							modeloDeclaracion.getBean().getCodigoMedioTransporte()));
				} catch (FileNotFoundException fnfe) {
					log.fatal("no se pudo leer la lista de items en el desplegable Uso de motos: "
							+ExceptionUtils.getFullStackTrace(fnfe));
				}
				try {
					cbaTipoCombustibleMoto.setItems(this.obtenerListaTiposCombustible(
							modeloDeclaracion.getBean().getCodigoMedioTransporte()));
					} catch (FileNotFoundException fnfe) {
						log.fatal("no se pudo leer la lista de items en el desplegable Tipo combustible motos: "
								+ExceptionUtils.getFullStackTrace(fnfe));
					}
				this.modeloMedioTransporteMoto.getBean().addPropertyChangeListener(declaracion);
			}
			// embarcaciones
			if ("3".equals(modeloDeclaracion.getBean().getCodigoMedioTransporte()) ||
					modeloDeclaracion.getBean().getCodigoMedioTransporte() == null) {
				this.modeloMedioTransporteEmbarcacion.getBean().removePropertyChangeListener(getDeclaracion());
					this.modeloMedioTransporteEmbarcacion.setBean(declaracion.getMedioTransporte().getMedioTransporteEmbarcacion());
				// Boats reload a type list and a fuel list but have no use list.
				try {
					cbaTipoDeTransporteEmbarcacion.setItems(this.obtenerListaTiposTransporte(
							modeloDeclaracion.getBean().getCodigoMedioTransporte()));
				} catch (FileNotFoundException fnfe) {
					log.fatal("no se pudo leer la lista de items en el desplegable Tipo de embarcaciones: "
							+ExceptionUtils.getFullStackTrace(fnfe));
				}
				try {
					cbaTipoCombustibleEmbarcacion.setItems(this.obtenerListaTiposCombustible(
							modeloDeclaracion.getBean().getCodigoMedioTransporte()));
					} catch (FileNotFoundException fnfe) {
						log.fatal("no se pudo leer la lista de items en el desplegable Tipo combustible embarcaciones: "
								+ExceptionUtils.getFullStackTrace(fnfe));
					}
				this.modeloMedioTransporteEmbarcacion.getBean().addPropertyChangeListener(declaracion);
			}
			// aeronaves
			if ("4".equals(modeloDeclaracion.getBean().getCodigoMedioTransporte()) ||
					modeloDeclaracion.getBean().getCodigoMedioTransporte() == null) {
				// For aircraft only the bean is swapped; there is no aircraft combo to reload.
				this.modeloMedioTransporteAeronave.getBean().removePropertyChangeListener(getDeclaracion());
					this.modeloMedioTransporteAeronave.setBean(declaracion.getMedioTransporte().getMedioTransporteAeronave());
					this.modeloMedioTransporteAeronave.getBean().addPropertyChangeListener(declaracion);
			}
		// getDeclaracion() is the same object as the declaracion parameter here, so this registers
		// the new declaration on the new transport bean.
		this.modeloMedioTransporte.getBean().addPropertyChangeListener(getDeclaracion());
	
		// autoliquidacion
		this.modeloAutoliquidacion620.getBean().removePropertyChangeListener(getDeclaracion());
			// Both self-assessment models receive the same new object, just as in
			// crearModeloDatos.
			this.modeloAutoliquidacion620.setBean(declaracion.getAutoliquidacion620());
		this.modeloAutoliquidacion.getBean().removePropertyChangeListener(getDeclaracion());
			// Swapping this model's bean also moves the IBAN bindings, since their presentation
			// model follows this model's "ibanIngreso" property.
			this.modeloAutoliquidacion.setBean(declaracion.getAutoliquidacion620());
			try {
				// The operation type list takes no argument, so it is reloaded the same way for
				// any declaration. The exemption reason combo is left as it is.
				cbaTipoOperacion.setItems(this.obtenerListaTiposOperacion());
			} catch (FileNotFoundException fnfe) {
				log.fatal("no se pudo leer la lista de items en el desplegable Tipo operación: "
						+ExceptionUtils.getFullStackTrace(fnfe));
			}

			this.modeloAutoliquidacion620.getBean().addPropertyChangeListener(declaracion);
			this.modeloAutoliquidacion.getBean().addPropertyChangeListener(declaracion);

		// contrato
		this.modeloContrato.getBean().removePropertyChangeListener(getDeclaracion());
			this.modeloContrato.setBean(declaracion.getContrato());
			// The contract municipality list is computed from the new contract's province code,
			// read after the swap above.
			try {
				cbaMunicipioLugarContrato.setItems(this.obtenerListaMunicipios(
						modeloContrato.getBean().getCodProvinciaContrato(), 
						modeloContrato.getBean().getCodMunicipio()));
			} catch (FileNotFoundException fnfe) {
				log.fatal("no se pudo leer la lista de items municipio en el desplegable del Contrato: "
						+ExceptionUtils.getFullStackTrace(fnfe));
			}
		// The final steps register the declaration on the new contract, then put the outside
		// listener back on the new declaration bean, matching the removal made at the start.
		this.modeloContrato.getBean().addPropertyChangeListener(getDeclaracion());

		// Declaración
		this.modeloDeclaracion.getBean().addPropertyChangeListener(propertyChangeListener);

	}

	/**
	 * Returns the vehicle model's current bean, which came from the declaration that last swapped
	 * it in or from setMedioTransporteVehiculo. Needs inicializa first, since the model is null
	 * before that.
	 */
	public MedioTransporteVehiculo getMedioTransporteVehiculo() {
		return this.modeloMedioTransporteVehiculo.getBean();
	}

	/**
	 * Replaces only the vehicle model's bean and moves the outside listener from the old bean to
	 * the new one. The argument must not be null, because getBean() is dereferenced after the
	 * swap. The declaration's own transport object is not changed here.
	 */
	public void setMedioTransporteVehiculo(
			MedioTransporteVehiculo medioTransporteVehiculo) {
		this.modeloMedioTransporteVehiculo.getBean().removePropertyChangeListener(propertyChangeListener);
			this.modeloMedioTransporteVehiculo.setBean(medioTransporteVehiculo);
		this.modeloMedioTransporteVehiculo.getBean().addPropertyChangeListener(propertyChangeListener);
	}

	/**
	 * Returns the boat model's current bean; like the vehicle getter, it needs inicializa first.
	 */
	public MedioTransporteEmbarcacion getMedioTransporteEmbarcacion() {
		return this.modeloMedioTransporteEmbarcacion.getBean();
	}

	/**
	 * Same swap as setMedioTransporteVehiculo for the boat model. The argument must be non-null,
	 * and the declaration's transport object is not touched.
	 */
	public void setMedioTransporteEmbarcacion(
			MedioTransporteEmbarcacion medioTransporteEmbarcacion) {
		this.modeloMedioTransporteEmbarcacion.getBean().removePropertyChangeListener(propertyChangeListener);
			this.modeloMedioTransporteEmbarcacion.setBean(medioTransporteEmbarcacion);
		this.modeloMedioTransporteEmbarcacion.getBean().addPropertyChangeListener(propertyChangeListener);
	}

	/**
	 * Returns the municipalities of the province when isProvinciaValida accepts its code, and the
	 * module's empty list otherwise, so a rejected code yields no choices instead of an error. A
	 * ModeloComunException is turned into a FileNotFoundException that carries only its message,
	 * which setDeclaracion catches and logs.
	 */
	protected List<Item> obtenerListaMunicipios(String codProvincia, String codMunicipio) throws FileNotFoundException {
		try {
			return moduloPA620Impl.isProvinciaValida(codProvincia) ? 
					moduloPA620Impl.obtenerListaMunicipios(codProvincia) : 
						moduloPA620Impl.getListaVacia();
		} catch (ModeloComunException mce) {
			throw new FileNotFoundException(mce.getMessage());
		}
	}


	/**
	 * Same pattern keyed by municipality: postal codes for an accepted municipality code, the
	 * empty list otherwise, and a ModeloComunException rethrown as FileNotFoundException with its
	 * message.
	 */
	protected List<Item> obtenerListaCodigosPostales(String codMunicipio) throws FileNotFoundException {
		try {
			return moduloPA620Impl.isMunicipioValido(codMunicipio) ? 
					moduloPA620Impl.leerCodigosPostales(codMunicipio) :
						moduloPA620Impl.getListaVacia();
		} catch (ModeloComunException mce) {
			throw new FileNotFoundException(mce.getMessage());
		}
	}


	/**
	 * Of the two overloads, this one also passes the ORMI indicator and serves vehicles. The
	 * one-argument form below serves motorcycles and boats.
	 */
	protected List<Item> obtenerListaTiposTransporte(String codigoMedioTransporte, boolean indicadorORMI) throws FileNotFoundException {
		return moduloPA620Impl.getItemTiposTransporte(codigoMedioTransporte, indicadorORMI);
	}

	
	protected List<Item> obtenerListaTiposTransporte(String codigoMedioTransporte) throws FileNotFoundException {
		return moduloPA620Impl.getItemTiposTransporte(codigoMedioTransporte);
	}

	
	/**
	 * Returns the module's use list only when isMedioTransporteSeleccionado accepts the code, and
	 * the empty list otherwise. Unlike the two lookups above, no exception conversion happens
	 * here.
	 */
	protected List<Item> obtenerListaUsosTransporte(String codigoMedioTransporte) throws FileNotFoundException {
		return moduloPA620Impl.isMedioTransporteSeleccionado(codigoMedioTransporte) ?
				moduloPA620Impl.getItemUsosTransporte(codigoMedioTransporte) :
					moduloPA620Impl.getListaVacia();
	}

	/**
	 * Same guard as obtenerListaUsosTransporte, here for fuel types; used for vehicles,
	 * motorcycles and boats.
	 */
	private List<Item> obtenerListaTiposCombustible(String codigoMedioTransporte) throws FileNotFoundException {
		return moduloPA620Impl.isMedioTransporteSeleccionado(codigoMedioTransporte) ?
				moduloPA620Impl.getItemTiposCombustible(codigoMedioTransporte) :
					moduloPA620Impl.getListaVacia();
	}


	/**
	 * Delegates straight to the module, so the result does not depend on the declaration.
	 */
	private List<Item> obtenerListaTiposOperacion() throws FileNotFoundException {
		return moduloPA620Impl.getItemTiposOperacion();
	}


	/**
	 * Returns the live map held in the field, so callers see and can change the same entries. It
	 * is null before inicializa has run.
	 */
	public HashMap<String,Component> getComponentes() {
		return this.componentes;
	}


	/**
	 * Modelo de un campo de fecha con m&aacute;scara: el texto de la m&aacute;scara vac&iacute;a
	 * ("__/__/____") no se guarda como fecha. Una fecha vac&iacute;a sigue como estaba; una con
	 * valor queda vac&iacute;a.
	 */
	private ValueModel fecha(final ValueModel modelo) {
		// The view side reads the stored value unchanged. Example: the bean holds null and the
		// user leaves a field showing only the mask; sourceValue sees the mask, finds the stored
		// value empty and returns null, so the bean keeps null instead of the mask text. If the
		// stored value were a non-empty string, the same mask would store "". The cast requires
		// the wrapped model to hold a String or null.
		return new ConverterValueModel(modelo, new BindingConverter<Object, Object>() {
			public Object targetValue(Object valor) {
				return valor;
			}

			public Object sourceValue(Object texto) {
				// Any text other than the default mask is stored as typed, including a partly
				// filled mask. No parsing or checking happens here.
				if (!SwingUtils.PATRON_MASCARA_FECHA_POR_DEFECTO.equals(texto)) {
					return texto;
				}
				return StringUtils.isEmpty((String) modelo.getValue()) ? modelo.getValue() : "";
			}
		});
	}

	/**
	 * Maps section codes to the person triggers: "01" for the subject, "02" for the representative
	 * and "03" for the transmitter. Any other code, such as "04", gives null, so callers must
	 * check the result before calling triggerCommit or triggerFlush on it.
	 */
	public Trigger getTrigger(String seccion) {
		return "01".equals(seccion) ? this.triggerSujetoPasivo :
				"02".equals(seccion) ? this.triggerRepresentante :
					"03".equals(seccion) ? this.triggerTransmitente :
						null;
	}


	/**
	 * Looks adapters up by number. Cases 1 to 6 are municipality and postal code per person, 7 to
	 * 18 transport combos, 19 and 20 certificates, and 21 to 26 self-assessment, payment and
	 * contract. Any other number returns null, and each case returns its field as it stands, which
	 * is null before mapearObjetosAlFormulario. New entries should take unused numbers so existing
	 * callers keep their meaning.
	 */
	public ComboBoxAdapter getComboBoxAdapter(int combo) {

		switch (combo) {
		
		// Sujeto Pasivo
		case 1:
			return this.cbaMunicipioSujetoPasivo;
		case 2:
			return this.cbaCodigoPostalSujetoPasivo;
		
		// Representante
		case 3:
			return this.cbaMunicipioRepresentante;
		case 4:
			return this.cbaCodigoPostalRepresentante;
			
		// Transmitente
		case 5:
			return this.cbaMunicipioTransmitente;
		case 6:
			return this.cbaCodigoPostalTransmitente;
		
		// Vehículos
		case 7:
			return this.cbaMarcaMedioTransporte;
		case 8:
			return this.cbaModeloMedioTransporte;
		case 9:
			return this.cbaTipoDeTransporteVehiculo;
		case 10:
			return this.cbaSustituyeSiniestradoVehiculo;
		case 11:
			return this.cbaUsoDeTransporteVehiculo;
		case 12:
			return this.cbaTipoCombustibleVehiculo;
		
		// Motos
		case 13:
			return this.cbaTipoDeTransporteMoto;
		case 14:
			return this.cbaSustituyeSiniestradoMoto;
		case 15:
			return this.cbaUsoDeTransporteMoto;
		case 16:
			return this.cbaTipoCombustibleMoto;
			
		// Embarcaciones
		case 17:
			return this.cbaTipoDeTransporteEmbarcacion;
		case 18:
			return this.cbaTipoCombustibleEmbarcacion;

		// Certificado
		case 19:
			return this.cbaCertificadoVehiculo;
		case 20:
			return this.cbaCertificadoEmbarcacion;

		// Autoliquidación
		case 21:
			return this.cbaTipoOperacion;
		case 22:
			return this.cbaMotivoExencionNoSujecion;

		// Forma de pago
		case 23:
			return this.cbaFormaPago;
			
		// Intervinientes en el contrato
		case 24:
			return this.cbaTratamientoVendedor;
		case 25:
			return this.cbaTratamientoComprador;
		case 26:
			return this.cbaMunicipioLugarContrato;
		
		default : return null; 

		}

	}

	
	
}
