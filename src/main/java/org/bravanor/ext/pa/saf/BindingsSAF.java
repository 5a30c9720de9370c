/*
 * Connects the SAF form window to a tree of beans rooted at a Declaracion, using JGoodies
 * PresentationModel instances for the Declaracion, its Fraccionamiento, the declarante,
 * representante and notificado persons with their personal data and address, and the IBAN.
 * inicializa builds that tree from a new declaration and wires change listeners so child beans
 * report to the Declaracion and the Declaracion reports to the view. It then limits text input and
 * records each component in a keyed map, and finally binds components to bean properties.
 * setDeclaracion later swaps every bean in place, so the bindings made once keep working against
 * the new data. The municipality and postal-code combo adapters are kept so their item lists can
 * be refreshed.
 */
package org.bravanor.ext.pa.saf;

import com.jgoodies.binding.PresentationModel;
import com.jgoodies.binding.adapter.Bindings;
import com.jgoodies.binding.value.ConverterFactory;

import java.awt.Component;
import java.beans.PropertyChangeListener;
import java.io.FileNotFoundException;
import java.text.Format;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang.exception.ExceptionUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.saf.logica.dto.Declaracion;
import org.bravanor.ext.pa.saf.logica.managers.ModuloFormularioSAF;
import org.bravanor.ext.pa.saf.vista.JFrameFormularioSAF;
import org.bravanor.ext.pa.saf.vista.paneles.PanelCausas;
import org.bravanor.ext.pa.saf.vista.paneles.PanelDatosPersonales;
import org.bravanor.ext.pa.saf.vista.paneles.PanelDocumentacion;
import org.bravanor.ext.pa.saf.vista.paneles.PanelIban;
import org.bravanor.ext.pa.saf.vista.paneles.PanelIdentificacionDeuda;
import org.bravanor.ext.pa.saf.vista.paneles.PanelNotificacion;
import org.bravanor.ext.pa.saf.vista.paneles.PanelPropuestaPago;
import org.bravanor.ext.pa.saf.vista.paneles.PanelSupuestos;
import org.bravanor.ext.pa.tributos.logica.dto.DatosPersonales;
import org.bravanor.ext.pa.tributos.logica.dto.Direccion;
import org.bravanor.ext.pa.tributos.logica.dto.Fraccionamiento;
import org.bravanor.ext.pa.tributos.logica.dto.Iban;
import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.bravanor.ext.pa.tributos.logica.dto.Persona;
import org.bravanor.ext.pa.tributos.vista.componentes.ComboBoxAdapter;
import org.bravanor.ext.pa.tributos.vista.componentes.DocumentoNumerico;
import org.bravanor.ext.pa.tributos.vista.componentes.FormateadorDecimal;
import org.bravanor.ext.pa.tributos.vista.utils.TamMaximo;
import org.bravanor.ext.pa.saf.logica.dto.item.ItemsSAF;
import org.bravanor.ext.pa.tributos.logica.dto.item.ItemsTributos;

/**
 * Holds one PresentationModel per bean of the declaration tree; the models are created once in
 * inicializa and afterwards only have their beans replaced, so most methods expect inicializa to
 * have run, since they read the models and adapters without null checks.
 */
public class BindingsSAF
{
	/**
	 * Log de sesion.
	 */
	private static Logger log = LogManager.getLogger( BindingsSAF.class );
	
   	/**
   	 * El modulo de formulario para acceso a logica y datos.
   	 */
	private ModuloFormularioSAF moduloSAF=null;
	
	/**
	 * El observador de cambios en las propiedades del modelo informadas por los componentes de la vista. 
	 */
	private PropertyChangeListener propertyChangeListener=null;
	
	/*
	 * Los objetos que forman la declaracion.
	 */	
	private PresentationModel<Declaracion> modeloDeclaracion=null;
	/**
	 * Wraps the Fraccionamiento of the current Declaracion; its property value models back the
	 * debt, causes, supuestos, payment proposal and documentation components.
	 */
	private PresentationModel<Fraccionamiento> modeloFraccionamiento=null;
	/**
	 * Wraps the declarante Persona; in this class it is not bound to any component and is used
	 * only to reach that bean when listeners are added or removed.
	 */
	private PresentationModel<Persona> modeloPersona=null;
	/**
	 * Wraps the representante Persona, with the same listener-only role as the declarante model
	 * above.
	 */
	private PresentationModel<Persona> modeloPersonaRepresentante=null;
	/**
	 * Wraps the notificado Persona; its tipo persona property is tied to the notification type
	 * combo.
	 */
	private PresentationModel<Persona> modeloPersonaNotificado=null;	
	/**
	 * Wraps the declarante's DatosPersonales, bound to the NIF and name fields of the interesado
	 * panel.
	 */
	private PresentationModel<DatosPersonales> modeloDatosPersonales=null;
	/**
	 * Wraps the representante's DatosPersonales, bound to the NIF and name fields of the
	 * representante panel.
	 */
	private PresentationModel<DatosPersonales> modeloDatosPersonalesRepresentante=null;
	/**
	 * Wraps the notificado's DatosPersonales, bound to the denominacion, NIF and name fields of
	 * the notification panel.
	 */
	private PresentationModel<DatosPersonales> modeloDatosPersonalesNotificado=null;
	/**
	 * Wraps the declarante's Direccion, bound to the email, phone, mobile and fax fields of the
	 * interesado panel.
	 */
	private PresentationModel<Direccion> modeloDireccion=null;
	/**
	 * Wraps the representante's Direccion, bound to the same four contact fields in the
	 * representante panel.
	 */
	private PresentationModel<Direccion> modeloDireccionRepresentante=null;
	/**
	 * Wraps the notificado's Direccion; it backs every address field and combo of the notification
	 * panel, and its province and municipality codes decide the item lists loaded in
	 * setDeclaracion.
	 */
	private PresentationModel<Direccion> modeloDireccionNotificado=null;
		
	/**
	 * Wraps the Iban of the Fraccionamiento; the six code group fields and the entity name are
	 * bound to it.
	 */
	private PresentationModel<Iban> modeloIban=null;
	
	// combos adapters
	private ComboBoxAdapter cbaMunicipioNotificacion=null;
	/**
	 * Adapters for the notification municipality and postal-code combos, created in
	 * mapearObjetosAlFormulario with a single blank item; they are stored so setDeclaracion and
	 * callers of getComboBoxAdapter can replace their item lists.
	 */
	private ComboBoxAdapter cbaCodigoPostalNotificacion=null;

	
	/**
	 * Maps a key made of a panel prefix plus a field name to the Swing component editing that
	 * field; filled by preparaComponentesFormulario and null until then, and handed out as is by
	 * getComponentes.
	 */
	HashMap<String,Component> componentes=null;
	
	/**
	 * Only stores the module; no model or adapter exists until inicializa runs, so the object
	 * cannot serve bindings before that call.
	 */
	public BindingsSAF(ModuloFormularioSAF moduloSAF) {
		this.moduloSAF = moduloSAF;
	}
   

	/**
	 * Inicializa los modelos del MVP.
	 * @param propertyChangeListener observador de cambios en las propiedades del modelo por parte de los componentes de la vista.
	 */
	public void inicializa(JFrameFormularioSAF jframe,String modelo,PropertyChangeListener propertyChangeListener) throws ModeloComunException, FileNotFoundException {
		// The listener has to be stored before addPropertyChangeListenerFraccionamiento runs
		// below, because that method attaches this field rather than the parameter to the
		// Declaracion; it is also kept so removePropertyChangeListenerDeclaracion can detach it
		// later.
		this.propertyChangeListener = propertyChangeListener;
				
		// Declaracion: el modelo para el viewAdapter y su referencia al modelo de presentacion.
		Declaracion declaracion = moduloSAF.crearNuevaDeclaracion();
				
		// crear el modelo de presentacion
		this.modeloDeclaracion = new PresentationModel<Declaracion>( declaracion );
		// The view listener is attached directly on the Declaracion bean rather than on its
		// PresentationModel, and the Declaracion is made a listener of its child beans, both in
		// addPropertyChangeListenerFraccionamiento once every child model below is built.
		
  
		// Fraccionamiento
		this.modeloFraccionamiento = new PresentationModel<Fraccionamiento>( declaracion.getFraccionamiento() );
		
		//Persona
		this.modeloPersona = new PresentationModel<Persona>( declaracion.getFraccionamiento().getDeclarante() );
		
		//Datos Personales
		this.modeloDatosPersonales = new PresentationModel<DatosPersonales>( declaracion.getFraccionamiento().getDeclarante().getDatosPersonales() );
		
		//Direccion
		this.modeloDireccion = new PresentationModel<Direccion>( declaracion.getFraccionamiento().getDeclarante().getDireccion() );
		
		//Persona Representante
		this.modeloPersonaRepresentante = new PresentationModel<Persona>( declaracion.getFraccionamiento().getRepresentante() );
		
		//Datos Personales Representante
		this.modeloDatosPersonalesRepresentante = new PresentationModel<DatosPersonales>( declaracion.getFraccionamiento().getRepresentante().getDatosPersonales() );
		
		//Direccion Representante
		this.modeloDireccionRepresentante = new PresentationModel<Direccion>( declaracion.getFraccionamiento().getRepresentante().getDireccion() );
		
		//Persona Notificado
		this.modeloPersonaNotificado = new PresentationModel<Persona>( declaracion.getFraccionamiento().getNotificado() );
		
		//Datos Personales Notificado
		this.modeloDatosPersonalesNotificado = new PresentationModel<DatosPersonales>( declaracion.getFraccionamiento().getNotificado().getDatosPersonales() );
		
		//Direccion Notificado
		this.modeloDireccionNotificado = new PresentationModel<Direccion>( declaracion.getFraccionamiento().getNotificado().getDireccion() );
				
		// IBAN
		this.modeloIban = new PresentationModel<Iban>( declaracion.getFraccionamiento().getIban() );
		
		// Agregar la Declaracion como listener de cada modelo y el listener de la vista a la Declaracion.
		addPropertyChangeListenerFraccionamiento(declaracion);
		
		// Mapear en el formulario los campos simples a los atributos de los objetos y establecer datos iniciales
		// de componentes del formulario.
		this.preparaComponentesFormulario(jframe);
		
		// Asociar mediante bindings los objetos a los componentes del formulario		
		this.mapearObjetosAlFormulario(jframe);
				
	}
	
	/**
	 * Prepara los componentes para ser asociados a los modelos de datos con el cambio de la propiedad.
	 */
	public void preparaComponentesFormulario( JFrameFormularioSAF jframe ) {
		
		//HashMap para la validacion: Control de Tamaños y formatos;
		componentes = new HashMap<String,Component>();
		
		// *******
		// Panel Interesado
		//*******
		PanelDatosPersonales pdi = jframe.getPanelInteresado();
		
		//NIF
		pdi.getJtxfNif().setDocument( new TamMaximo( DatosPersonales.Campos.NIF.tamano, true, DatosPersonales.Campos.NIF.formato ) );
		// Keys join a panel prefix and the field name taken from the bean's Campos constant, so
		// the NIF field of the interesado and that of the representante land under different keys,
		// "9001:" plus the NIF name and "9002:" plus the NIF name; a repeated key would silently
		// replace the earlier component.
		componentes.put("9001:" + DatosPersonales.Campos.NIF.nombre,pdi.getJtxfNif());
				
		//NOMBRE
		pdi.getJtxfNombre().setDocument( new TamMaximo( DatosPersonales.Campos.NOMBRE.tamano, true, DatosPersonales.Campos.NOMBRE.formato ) );
		componentes.put("9001:" + DatosPersonales.Campos.NOMBRE.nombre,pdi.getJtxfNombre());
		
		//EMAIL
		pdi.getJtxfEmail().setDocument( new TamMaximo( Direccion.Campos.EMAIL.tamano, true, Direccion.Campos.EMAIL.formato ) );
		// Email, fax and phone take their size and format from Direccion.Campos, while NIF and
		// name above come from DatosPersonales.Campos, matching the two beans these fields are
		// later bound to.
		componentes.put("9001:" + Direccion.Campos.EMAIL.nombre,pdi.getJtxfEmail());
		
		//FAX
		pdi.getJtxfFax().setDocument( new TamMaximo( Direccion.Campos.FAX.tamano, true, Direccion.Campos.FAX.formato ) );
		componentes.put("9001:" + Direccion.Campos.FAX.nombre,pdi.getJtxfFax());
		
		//TELEFONO
		pdi.getJtxfTelefono().setDocument( new TamMaximo( Direccion.Campos.TELEFONO.tamano, true, Direccion.Campos.TELEFONO.formato ) );
		componentes.put("9001:" + Direccion.Campos.TELEFONO.nombre,pdi.getJtxfTelefono());
				
		//TELEFONO MOVIL
		pdi.getJtxfMovil().setDocument( new TamMaximo( Direccion.Campos.TELEFONO_MOVIL.tamano, true, Direccion.Campos.TELEFONO_MOVIL.formato ) );
		componentes.put("9001:" + Direccion.Campos.TELEFONO_MOVIL.nombre,pdi.getJtxfMovil());
		
		// *******
		// Panel Representante
		//*******
		PanelDatosPersonales pdr = jframe.getPanelRepresentante();
		
		//NIF
		pdr.getJtxfNif().setDocument( new TamMaximo( DatosPersonales.Campos.NIF.tamano, true, DatosPersonales.Campos.NIF.formato ) );
		// Same fields and limits as the interesado panel, registered under the "9002:" prefix;
		// only the prefix keeps them apart in the map.
		componentes.put("9002:" + DatosPersonales.Campos.NIF.nombre,pdr.getJtxfNif());
				
		//NOMBRE
		pdr.getJtxfNombre().setDocument( new TamMaximo( DatosPersonales.Campos.NOMBRE.tamano, true, DatosPersonales.Campos.NOMBRE.formato ) );
		componentes.put("9002:" + DatosPersonales.Campos.NOMBRE.nombre,pdr.getJtxfNombre());
		
		//EMAIL
		pdr.getJtxfEmail().setDocument( new TamMaximo( Direccion.Campos.EMAIL.tamano, true, Direccion.Campos.EMAIL.formato ) );
		componentes.put("9002:" + Direccion.Campos.EMAIL.nombre,pdr.getJtxfEmail());
		
		//FAX
		pdr.getJtxfFax().setDocument( new TamMaximo( Direccion.Campos.FAX.tamano, true, Direccion.Campos.FAX.formato ) );
		componentes.put("9002:" + Direccion.Campos.FAX.nombre,pdr.getJtxfFax());
		
		//TELEFONO
		pdr.getJtxfTelefono().setDocument( new TamMaximo( Direccion.Campos.TELEFONO.tamano, true, Direccion.Campos.TELEFONO.formato ) );
		componentes.put("9002:" + Direccion.Campos.TELEFONO.nombre,pdr.getJtxfTelefono());
				
		//TELEFONO MOVIL
		pdr.getJtxfMovil().setDocument( new TamMaximo( Direccion.Campos.TELEFONO_MOVIL.tamano, true, Direccion.Campos.TELEFONO_MOVIL.formato ) );
		componentes.put("9002:" + Direccion.Campos.TELEFONO_MOVIL.nombre,pdr.getJtxfMovil());
		
		
		// *******
		// Panel Notificacion
		//*******
		PanelNotificacion pn = jframe.getPanelNotificacion();
		
		//COMBOS: tipo persona y tipo domicilio
		componentes.put("9003:" + Direccion.Campos.TIPO_DIRECCION.nombre,pn.getJcmbDomicilio());
		// Combos get no TamMaximo document and are only registered; the domicile combo is keyed by
		// the Direccion tipo direccion field and the notification combo by the Persona tipo
		// persona field, matching the beans they are tied to later.
		componentes.put("9003:" + Persona.Campos.TIPO_PERSONA.nombre,pn.getJcmbNotificacion());
		
		//DENOMINACION
		pn.getJtxfDenominacion().setDocument( new TamMaximo( DatosPersonales.Campos.DENOMINACION.tamano, true, DatosPersonales.Campos.DENOMINACION.formato ) );
		// Denominacion is wired only for the notification panel, not for the two personal data
		// panels above.
		componentes.put("9003:" + DatosPersonales.Campos.DENOMINACION.nombre,pn.getJtxfDenominacion());
		
		//NIF
		pn.getJtxfNif().setDocument( new TamMaximo( DatosPersonales.Campos.NIF.tamano, true, DatosPersonales.Campos.NIF.formato ) );
		componentes.put("9003:" + DatosPersonales.Campos.NIF.nombre,pn.getJtxfNif());

		//NOMBRE
		pn.getJtxfNombre().setDocument( new TamMaximo( DatosPersonales.Campos.NOMBRE.tamano, true, DatosPersonales.Campos.NOMBRE.formato ) );
		componentes.put("9003:" + DatosPersonales.Campos.NOMBRE.nombre,pn.getJtxfNombre());
		
		//COMBO: tipo via
		componentes.put("9003:" + Direccion.Campos.COD_SIGLA.nombre,pn.getJcmbTipoVia());
		
		//NOMBRE DE VIA
		pn.getJtxfNombreVia().setDocument( new TamMaximo( Direccion.Campos.NOMBRE_VIA.tamano, true, Direccion.Campos.NOMBRE_VIA.formato ) );
		componentes.put("9003:" + Direccion.Campos.NOMBRE_VIA.nombre,pn.getJtxfNombreVia());
		
		//NUMERO
		pn.getJtxfNumero().setDocument( new TamMaximo( Direccion.Campos.NUMERO.tamano, true, Direccion.Campos.NUMERO.formato ) );
		componentes.put("9003:" + Direccion.Campos.NUMERO.nombre,pn.getJtxfNumero());
		
		//BLOQUE
		pn.getJtxfBloque().setDocument( new TamMaximo( Direccion.Campos.BLOQUE.tamano, true, Direccion.Campos.BLOQUE.formato ) );
		componentes.put("9003:" + Direccion.Campos.BLOQUE.nombre,pn.getJtxfBloque());
		
		//ESCALERA
		pn.getJtxfEscalera().setDocument( new TamMaximo( Direccion.Campos.ESCALERA.tamano, true, Direccion.Campos.ESCALERA.formato ) );
		componentes.put("9003:" + Direccion.Campos.ESCALERA.nombre,pn.getJtxfEscalera());
		
		//PISO
		pn.getJtxfPiso().setDocument( new TamMaximo( Direccion.Campos.PISO.tamano, true, Direccion.Campos.PISO.formato ) );
		componentes.put("9003:" + Direccion.Campos.PISO.nombre,pn.getJtxfPiso());
		
		//PUERTA
		pn.getJtxfPuerta().setDocument( new TamMaximo( Direccion.Campos.PUERTA.tamano, true, Direccion.Campos.PUERTA.formato ) );
		componentes.put("9003:" + Direccion.Campos.PUERTA.nombre,pn.getJtxfPuerta());
		
		//COMBO: provincia
		componentes.put("9003:" + Direccion.Campos.COD_PROVINCIA.nombre,pn.getJcmbProvincia());
		
		//COMBO: municipio
		componentes.put("9003:" + Direccion.Campos.COD_MUNICIPIO.nombre,pn.getJcmbMunicipio());
		
		//COMBO: codigo postal
		componentes.put("9003:" + Direccion.Campos.COD_POSTAL.nombre,pn.getJcmbCodigoPostal());
		
		
		// *******
		// Panel Identificacion Deuda
		//*******
		PanelIdentificacionDeuda pid = jframe.getPanelIdentificacionDeuda();	
			
		//EXPEDIENTE
		pid.getJtxfExpediente().setDocument( new TamMaximo( Fraccionamiento.Campos.EXPEDIENTE_DEUDA.tamano, true, Fraccionamiento.Campos.EXPEDIENTE_DEUDA.formato ) );
		// Expediente and justificante are limited text, while the two amounts below use a numeric
		// document instead.
		componentes.put("9004:" + Fraccionamiento.Campos.EXPEDIENTE_DEUDA.nombre,pid.getJtxfExpediente());
		
		//JUSTIFICANTE
		pid.getJtxfJustificante().setDocument( new TamMaximo( Fraccionamiento.Campos.JUSTIFICANTE_DEUDA.tamano, true, Fraccionamiento.Campos.JUSTIFICANTE_DEUDA.formato ) );
		componentes.put("9004:" + Fraccionamiento.Campos.JUSTIFICANTE_DEUDA.nombre,pid.getJtxfJustificante());
				
		//IMPORTE DEUDA
		pid.getJtxfImporteDeuda().setDocument( new DocumentoNumerico(false,12,2,false) );
		// The amount fields get DocumentoNumerico with the arguments false, 12, 2, false instead
		// of TamMaximo; the 12 and 2 match the FormateadorDecimal built for the same fields in
		// mapearObjetosAlFormulario, so what can be typed and what is formatted should be changed
		// together.
		componentes.put("9004:" + Fraccionamiento.Campos.IMPORTE_DEUDA.nombre,pid.getJtxfImporteDeuda());
		
		//INGRESADO A CUENTA
		pid.getJtxfIngresado().setDocument( new DocumentoNumerico(false,12,2,false) );
		componentes.put("9004:" + Fraccionamiento.Campos.IMPORTE_INGRESADO_A_CUENTA_DEUDA.nombre,pid.getJtxfIngresado());
		
		//***********
		// Panel Causas
		//***********
		componentes.put("9006:" + Fraccionamiento.Campos.CAUSAS_DIFICULTADES_ECONOMICAS_TRANSITORIAS.nombre,jframe.getPanelCausas().getJradioCausas01());
		// Radio buttons carry no document and are only registered so they can be found by key.
		componentes.put("9006:" + Fraccionamiento.Campos.CAUSAS_OTRAS.nombre,jframe.getPanelCausas().getJradioCausasOtros());
		
		// Only the free text for other causes is size limited; its key uses the CAUSAS_OTRAS_TEXTO
		// field while the radio above uses CAUSAS_OTRAS.
		jframe.getPanelCausas().getJtxfCausasOtros().setDocument( new TamMaximo( Fraccionamiento.Campos.CAUSAS_OTRAS_TEXTO.tamano, true, Fraccionamiento.Campos.CAUSAS_OTRAS_TEXTO.formato ) );
		componentes.put("9006:" + Fraccionamiento.Campos.CAUSAS_OTRAS_TEXTO.nombre,jframe.getPanelCausas().getJtxfCausasOtros());
		
		//*******
		// PANEL SUPUESTOS
		//*******
		componentes.put("9007:" + Fraccionamiento.Campos.SUPUESTOS_LEGALES.nombre,jframe.getPanelSupuestos().getJlblSupuestosGenerales());
		// The label registered just above under SUPUESTOS_LEGALES gets no binding in
		// mapearObjetosAlFormulario, so it sits in the map only to be looked up; the radios from
		// here on are each bound to their own Fraccionamiento property.
		componentes.put("9007:" + Fraccionamiento.Campos.SUPUESTOS_GENERALES_DEUDAS_HASTA_SIN_GARANTIA.nombre,jframe.getPanelSupuestos().getJradioSupuestosGeneralesHastaSinGarantia());
		componentes.put("9007:" + Fraccionamiento.Campos.SUPUESTOS_GENERALES_DEUDAS_SUPERIORES_CON_GARANTIA.nombre,jframe.getPanelSupuestos().getJradioSupuestosGeneralesSuperioresConGarantia());
		componentes.put("9007:" + Fraccionamiento.Campos.SUPUESTOS_ESPECIALES_SUCESIONES_ARTICULO82_SIN_GARANTIA.nombre,jframe.getPanelSupuestos().getJradioSupuestosEspecialesSucesiones01());
		componentes.put("9007:" + Fraccionamiento.Campos.SUPUESTOS_ESPECIALES_SUCESIONES_ARTICULO83_CON_GARANTIA.nombre,jframe.getPanelSupuestos().getJradioSupuestosEspecialesSucesiones02());
		componentes.put("9007:" + Fraccionamiento.Campos.SUPUESTOS_ESPECIALES_SUCESIONES_ARTICULO39_SIN_GARANTIA.nombre,jframe.getPanelSupuestos().getJradioSupuestosEspecialesSucesiones03());
		componentes.put("9007:" + Fraccionamiento.Campos.SUPUESTOS_ESPECIALES_SUCESIONES_ARTICULO39_CON_GARANTIA.nombre,jframe.getPanelSupuestos().getJradioSupuestosEspecialesSucesiones04());
		componentes.put("9007:" + Fraccionamiento.Campos.SUPUESTOS_ESPECIALES_TRANSMISIONES_ARTICULO113_SIN_GARANTIA.nombre,jframe.getPanelSupuestos().getJradioSupuestosEspecialesTransmisiones01());
		componentes.put("9007:" + Fraccionamiento.Campos.SUPUESTOS_ESPECIALES_TRANSMISIONES_OTROS.nombre,jframe.getPanelSupuestos().getJradioSupuestosEspecialesTransmisionesOtros());
		
		// The free-text companion of the other-transmissions radio gets its own size limit and its
		// own key.
		jframe.getPanelSupuestos().getJtxfSupuestosEspecialesTransmisionesOtros().setDocument( new TamMaximo( Fraccionamiento.Campos.SUPUESTOS_ESPECIALES_TRANSMISIONES_OTROS_TEXTO.tamano, true, Fraccionamiento.Campos.SUPUESTOS_ESPECIALES_TRANSMISIONES_OTROS_TEXTO.formato ) );
		componentes.put("9007:" + Fraccionamiento.Campos.SUPUESTOS_ESPECIALES_TRANSMISIONES_OTROS_TEXTO.nombre,jframe.getPanelSupuestos().getJtxfSupuestosEspecialesTransmisionesOtros());
		
		//********
		//PROPUESTA DE PAGO
		//********
		jframe.getPanelPropuestaPago().getJtxaPropuestaDePago().setDocument( new TamMaximo( Fraccionamiento.Campos.PROPUESTA_DE_PAGO.tamano, true, Fraccionamiento.Campos.PROPUESTA_DE_PAGO.formato ) );
		// The payment proposal is a text area, limited through TamMaximo in the same way as the
		// single-line fields.
		componentes.put("9008:" + Fraccionamiento.Campos.PROPUESTA_DE_PAGO.nombre,jframe.getPanelPropuestaPago().getJtxaPropuestaDePago());
		
		//********
		//DOCUMENTACION
		//********
		componentes.put("9009:" + Fraccionamiento.Campos.DOCUMENTACION_MODELO_OFICIAL.nombre,jframe.getPanelDocumentacion().getJradioAutoliquidacion01());
		// Guarantee radios go under the "9009:" prefix together with the other documentation
		// entries.
		componentes.put("9009:" + Fraccionamiento.Campos.DOCUMENTACION_COMPROMISO_AVAL_SOLIDARIO.nombre,jframe.getPanelDocumentacion().getJradioGarantia01());
		componentes.put("9009:" + Fraccionamiento.Campos.DOCUMENTACION_CERTIFICADO_SEGURO_CAUCION.nombre,jframe.getPanelDocumentacion().getJradioGarantia02());
		componentes.put("9009:" + Fraccionamiento.Campos.DOCUMENTACION_OTRAS_HIPOTECA_PRENDA.nombre,jframe.getPanelDocumentacion().getJradioGarantia03());
		// This entry is a label, not an input; like the supuestos label it is registered but never
		// bound.
		componentes.put("9009:" + Fraccionamiento.Campos.OTRA_DOCUMENTACION_DEUDAS_SUPERIORES_30000.nombre,jframe.getPanelDocumentacion().getJlblOtraDocumentacionDeudasSuperiores());
		componentes.put("9009:" + Fraccionamiento.Campos.DOCUMENTACION_FACTURAS_EMITIDAS_NO_COBRADAS.nombre,jframe.getPanelDocumentacion().getJradioRelacionFacturasEmitidas());
		componentes.put("9009:" + Fraccionamiento.Campos.DOCUMENTACION_JUSTIFICACION_DOCUMENTAL_DEUDAS_NO_SATISFECHAS.nombre,jframe.getPanelDocumentacion().getJradioJustificacionDocumental());
		componentes.put("9009:" + Fraccionamiento.Campos.DOCUMENTACION_FACTURAS_RECIBIDAS_CON_IDENTIFICACION.nombre,jframe.getPanelDocumentacion().getJradioRelacionFacturasRecibidas());
		componentes.put("9009:" + Fraccionamiento.Campos.DOCUMENTACION_COPIA_REQUERIMIENTOS_ACTUACIONES.nombre,jframe.getPanelDocumentacion().getJradioCopiaRequerimientosActuaciones());
		
		// The other-documentation text area is the only size-limited component of this panel.
		jframe.getPanelDocumentacion().getJtxaDocumentacionOtros().setDocument( new TamMaximo( Fraccionamiento.Campos.DOCUMENTACION_OTROS_TEXTO.tamano, true, Fraccionamiento.Campos.DOCUMENTACION_OTROS_TEXTO.formato ) );
		componentes.put("9009:" + Fraccionamiento.Campos.DOCUMENTACION_OTROS_TEXTO.nombre,jframe.getPanelDocumentacion().getJtxaDocumentacionOtros());
		
		//*******
		// Panel IBAN
		//*******
		PanelIban pib = jframe.getPanelIban();
		
		//IBAN
		pib.getPanelCuentaIban().getJtxfIban01().setDocument( new TamMaximo( Iban.Campos.CODIGO_IBAN_GRUPO_1.tamano, true, Iban.Campos.CODIGO_IBAN_GRUPO_1.formato ) );
		// Each of the six IBAN groups has its own Iban.Campos constant for size and format, so the
		// groups may differ in length; the prefix here is "9005:" even though this panel is set up
		// last.
		componentes.put("9005:" + Iban.Campos.CODIGO_IBAN_GRUPO_1.nombre,pib.getPanelCuentaIban().getJtxfIban01());
		
		pib.getPanelCuentaIban().getJtxfIban02().setDocument( new TamMaximo( Iban.Campos.CODIGO_IBAN_GRUPO_2.tamano, true, Iban.Campos.CODIGO_IBAN_GRUPO_2.formato ) );
		componentes.put("9005:" + Iban.Campos.CODIGO_IBAN_GRUPO_2.nombre,pib.getPanelCuentaIban().getJtxfIban02());
		
		pib.getPanelCuentaIban().getJtxfIban03().setDocument( new TamMaximo( Iban.Campos.CODIGO_IBAN_GRUPO_3.tamano, true, Iban.Campos.CODIGO_IBAN_GRUPO_3.formato ) );
		componentes.put("9005:" + Iban.Campos.CODIGO_IBAN_GRUPO_3.nombre,pib.getPanelCuentaIban().getJtxfIban03());
		
		pib.getPanelCuentaIban().getJtxfIban04().setDocument( new TamMaximo( Iban.Campos.CODIGO_IBAN_GRUPO_4.tamano, true, Iban.Campos.CODIGO_IBAN_GRUPO_4.formato ) );
		componentes.put("9005:" + Iban.Campos.CODIGO_IBAN_GRUPO_4.nombre,pib.getPanelCuentaIban().getJtxfIban04());
		
		pib.getPanelCuentaIban().getJtxfIban05().setDocument( new TamMaximo( Iban.Campos.CODIGO_IBAN_GRUPO_5.tamano, true, Iban.Campos.CODIGO_IBAN_GRUPO_5.formato ) );
		componentes.put("9005:" + Iban.Campos.CODIGO_IBAN_GRUPO_5.nombre,pib.getPanelCuentaIban().getJtxfIban05());
		
		pib.getPanelCuentaIban().getJtxfIban06().setDocument( new TamMaximo( Iban.Campos.CODIGO_IBAN_GRUPO_6.tamano, true, Iban.Campos.CODIGO_IBAN_GRUPO_6.formato ) );
		componentes.put("9005:" + Iban.Campos.CODIGO_IBAN_GRUPO_6.nombre,pib.getPanelCuentaIban().getJtxfIban06());
		
		pib.getJtxfDenominacion().setDocument( new TamMaximo( Iban.Campos.DENOMINACION_ENTIDAD.tamano, true, Iban.Campos.DENOMINACION_ENTIDAD.formato ) );
		// The entity name shares the "9005:" prefix with the code groups.
		componentes.put("9005:" + Iban.Campos.DENOMINACION_ENTIDAD.nombre,pib.getJtxfDenominacion());
		
	}

	/**
	 * Creates every binding between components and bean properties; it reads the PresentationModel
	 * fields and calls moduloSAF.leerItems, so it needs inicializa's models to exist, and a
	 * ModeloComunException while reading items aborts the bindings that follow it.
	 */
	public void mapearObjetosAlFormulario(JFrameFormularioSAF jframe) throws ModeloComunException, FileNotFoundException {
				
		// -----
		// Panel Interesado
		// -----
		boolean commitOnFocusLost = true;
		// With commitOnFocusLost true, every text binding in this method writes to the bean when
		// the field loses focus rather than on each keystroke.
		PanelDatosPersonales pdi = jframe.getPanelInteresado();
		// NIF and name bind to the DatosPersonales model, while the contact fields below bind to
		// the Direccion model of the same person; the getModel argument has to equal the bean
		// property name held by the Campos constant.
		Bindings.bind( pdi.getJtxfNif(), modeloDatosPersonales.getModel( DatosPersonales.Campos.NIF.nombre ), commitOnFocusLost );
		Bindings.bind( pdi.getJtxfNombre(), modeloDatosPersonales.getModel( DatosPersonales.Campos.NOMBRE.nombre ), commitOnFocusLost );
		Bindings.bind( pdi.getJtxfEmail(), modeloDireccion.getModel( Direccion.Campos.EMAIL.nombre ), commitOnFocusLost );
		Bindings.bind( pdi.getJtxfTelefono(), modeloDireccion.getModel( Direccion.Campos.TELEFONO.nombre ), commitOnFocusLost );
		Bindings.bind( pdi.getJtxfMovil(), modeloDireccion.getModel( Direccion.Campos.TELEFONO_MOVIL.nombre ), commitOnFocusLost );
		Bindings.bind( pdi.getJtxfFax(), modeloDireccion.getModel( Direccion.Campos.FAX.nombre ), commitOnFocusLost );
		
		// -----
		// Panel Representante
		// -----
		PanelDatosPersonales pdr = jframe.getPanelRepresentante();
		// Same layout as the interesado panel but against the representante models, so typing here
		// never touches the declarante beans.
		Bindings.bind( pdr.getJtxfNif(), modeloDatosPersonalesRepresentante.getModel( DatosPersonales.Campos.NIF.nombre ), commitOnFocusLost );
		Bindings.bind( pdr.getJtxfNombre(), modeloDatosPersonalesRepresentante.getModel( DatosPersonales.Campos.NOMBRE.nombre ), commitOnFocusLost );
		Bindings.bind( pdr.getJtxfEmail(), modeloDireccionRepresentante.getModel( Direccion.Campos.EMAIL.nombre ), commitOnFocusLost );
		Bindings.bind( pdr.getJtxfTelefono(), modeloDireccionRepresentante.getModel( Direccion.Campos.TELEFONO.nombre ), commitOnFocusLost );
		Bindings.bind( pdr.getJtxfMovil(), modeloDireccionRepresentante.getModel( Direccion.Campos.TELEFONO_MOVIL.nombre ), commitOnFocusLost );
		Bindings.bind( pdr.getJtxfFax(), modeloDireccionRepresentante.getModel( Direccion.Campos.FAX.nombre ), commitOnFocusLost );
		
		
		// -----
		// Panel Notificacion
		// -----		
		PanelNotificacion pn = jframe.getPanelNotificacion();				
		// Each ComboBoxAdapter is given the item list, the combo and the value model; the list is
		// read from the module right here, so a failing read throws ModeloComunException out of
		// this method before the remaining fields are bound.
		new ComboBoxAdapter( moduloSAF.leerItems(ItemsSAF.ITEM_TIPO_DIRECCION), pn.getJcmbDomicilio(), modeloDireccionNotificado.getModel(Direccion.Campos.TIPO_DIRECCION.nombre)  );
		// This is the only place modeloPersonaNotificado is tied to a component.
		new ComboBoxAdapter( moduloSAF.leerItems(ItemsSAF.ITEM_TIPO_PERSONA), pn.getJcmbNotificacion(), modeloPersonaNotificado.getModel(Persona.Campos.TIPO_PERSONA.nombre)  );
		// The three personal fields of this panel bind to the notificado's DatosPersonales model,
		// kept apart from the declarante and representante ones.
		Bindings.bind( pn.getJtxfDenominacion(), modeloDatosPersonalesNotificado.getModel(DatosPersonales.Campos.DENOMINACION.nombre), commitOnFocusLost);
		Bindings.bind( pn.getJtxfNif(), modeloDatosPersonalesNotificado.getModel( DatosPersonales.Campos.NIF.nombre ), commitOnFocusLost );
		Bindings.bind( pn.getJtxfNombre(), modeloDatosPersonalesNotificado.getModel( DatosPersonales.Campos.NOMBRE.nombre ), commitOnFocusLost );
		// The street type list is read with an ItemsTributos key, as is the province list below,
		// while the two type lists above use ItemsSAF keys.
		new ComboBoxAdapter( moduloSAF.leerItems(ItemsTributos.ITEM_SIGLAS), pn.getJcmbTipoVia(), modeloDireccionNotificado.getModel(Direccion.Campos.COD_SIGLA.nombre)  );
		Bindings.bind( pn.getJtxfNombreVia(), modeloDireccionNotificado.getModel(Direccion.Campos.NOMBRE_VIA.nombre) , commitOnFocusLost );
		Bindings.bind( pn.getJtxfNumero(), modeloDireccionNotificado.getModel(Direccion.Campos.NUMERO.nombre), commitOnFocusLost );
		Bindings.bind( pn.getJtxfBloque(), modeloDireccionNotificado.getModel(Direccion.Campos.BLOQUE.nombre), commitOnFocusLost );
		Bindings.bind( pn.getJtxfEscalera(), modeloDireccionNotificado.getModel(Direccion.Campos.ESCALERA.nombre), commitOnFocusLost );
		Bindings.bind( pn.getJtxfPiso(), modeloDireccionNotificado.getModel(Direccion.Campos.PISO.nombre), commitOnFocusLost );
		Bindings.bind( pn.getJtxfPuerta(), modeloDireccionNotificado.getModel(Direccion.Campos.PUERTA.nombre), commitOnFocusLost );
		// Only provinces get a full list here; municipality and postal code start with a single
		// blank item.
		new ComboBoxAdapter( moduloSAF.leerItems(ItemsTributos.ITEM_PROVINCIAS), pn.getJcmbProvincia(), modeloDireccionNotificado.getModel(Direccion.Campos.COD_PROVINCIA.nombre)  );
		
		// Municipio y codigo postal empiezan con un unico item vacio
		Item[] items = new Item[1];
		// An Item with a null code and empty text gives the two dependent combos one blank choice.
		items[0]= new Item(null, "");
		
		// Both adapters receive the same one-element array; their real lists arrive later through
		// setItems, in setDeclaracion or by a caller of getComboBoxAdapter.
		cbaCodigoPostalNotificacion= new ComboBoxAdapter( items, pn.getJcmbCodigoPostal(), modeloDireccionNotificado.getModel(Direccion.Campos.COD_POSTAL.nombre)  );
		// Storing these two adapters in fields is the only link setDeclaracion and
		// getComboBoxAdapter have to them; the other four adapters created here are not kept.
		cbaMunicipioNotificacion= new ComboBoxAdapter( items, pn.getJcmbMunicipio(), modeloDireccionNotificado.getModel(Direccion.Campos.COD_MUNICIPIO.nombre)  );
		
		// -----
		// Panel Identificacion Deuda
		// -----
		PanelIdentificacionDeuda pid = jframe.getPanelIdentificacionDeuda();
		// Expediente and justificante bind the field text directly to the property value.
		Bindings.bind( pid.getJtxfExpediente(), modeloFraccionamiento.getModel( Fraccionamiento.Campos.EXPEDIENTE_DEUDA.nombre ), commitOnFocusLost );
		Bindings.bind( pid.getJtxfJustificante(), modeloFraccionamiento.getModel( Fraccionamiento.Campos.JUSTIFICANTE_DEUDA.nombre ), commitOnFocusLost );
		// One FormateadorDecimal instance is shared by both amount converters, and it must agree
		// with the DocumentoNumerico set on these fields in preparaComponentesFormulario.
		Format format=new FormateadorDecimal(12,2);
		// createStringConverter sits between the property and the String the text field needs,
		// using the Format both to show the value and to parse typed text back; the amount is
		// committed on focus loss like the other fields.
		Bindings.bind( pid.getJtxfImporteDeuda(), ConverterFactory.createStringConverter( modeloFraccionamiento.getModel( Fraccionamiento.Campos.IMPORTE_DEUDA.nombre ), format ), commitOnFocusLost );
		// The ingresado amount reuses the same Format, so both amounts are shown and parsed the
		// same way.
		Bindings.bind( pid.getJtxfIngresado(), ConverterFactory.createStringConverter( modeloFraccionamiento.getModel( Fraccionamiento.Campos.IMPORTE_INGRESADO_A_CUENTA_DEUDA.nombre ), format ), commitOnFocusLost );
		
		// -----
	    // Panel IBAN
		// -----
		PanelIban pib = jframe.getPanelIban();
		// The six IBAN group fields bind to separate Iban properties; the full code is not
		// assembled in this class.
		Bindings.bind( pib.getPanelCuentaIban().getJtxfIban01(), modeloIban.getModel( Iban.Campos.CODIGO_IBAN_GRUPO_1.nombre ), commitOnFocusLost );
		Bindings.bind( pib.getPanelCuentaIban().getJtxfIban02(), modeloIban.getModel( Iban.Campos.CODIGO_IBAN_GRUPO_2.nombre ), commitOnFocusLost );
		Bindings.bind( pib.getPanelCuentaIban().getJtxfIban03(), modeloIban.getModel( Iban.Campos.CODIGO_IBAN_GRUPO_3.nombre ), commitOnFocusLost );
		Bindings.bind( pib.getPanelCuentaIban().getJtxfIban04(), modeloIban.getModel( Iban.Campos.CODIGO_IBAN_GRUPO_4.nombre ), commitOnFocusLost );
		Bindings.bind( pib.getPanelCuentaIban().getJtxfIban05(), modeloIban.getModel( Iban.Campos.CODIGO_IBAN_GRUPO_5.nombre ), commitOnFocusLost );
		Bindings.bind( pib.getPanelCuentaIban().getJtxfIban06(), modeloIban.getModel( Iban.Campos.CODIGO_IBAN_GRUPO_6.nombre ), commitOnFocusLost );
		// The entity name binds to the same Iban model as the code groups.
		Bindings.bind( pib.getJtxfDenominacion(), modeloIban.getModel( Iban.Campos.DENOMINACION_ENTIDAD.nombre ), commitOnFocusLost );
		
		// -----
		// Panel Causas
		// -----
		PanelCausas pc = jframe.getPanelCausas();
		// Toggle components use the two-argument bind with no commit flag, so a selection change
		// reaches the model directly instead of waiting for focus loss.
		Bindings.bind( pc.getJradioCausas01(), modeloFraccionamiento.getModel( Fraccionamiento.Campos.CAUSAS_DIFICULTADES_ECONOMICAS_TRANSITORIAS.nombre ));
		Bindings.bind( pc.getJradioCausasOtros(), modeloFraccionamiento.getModel( Fraccionamiento.Campos.CAUSAS_OTRAS.nombre ));
		// The free text for other causes is committed on focus loss, even though its radio above
		// updates at once.
		Bindings.bind( pc.getJtxfCausasOtros(), modeloFraccionamiento.getModel( Fraccionamiento.Campos.CAUSAS_OTRAS_TEXTO.nombre ), commitOnFocusLost );
		
		// -----
		// Panel Supuestos
		// -----
		PanelSupuestos ps = jframe.getPanelSupuestos();
		// Each supuesto button has its own Fraccionamiento property; these bindings do not make
		// the buttons exclude each other.
		Bindings.bind( ps.getJradioSupuestosGeneralesHastaSinGarantia(), modeloFraccionamiento.getModel( Fraccionamiento.Campos.SUPUESTOS_GENERALES_DEUDAS_HASTA_SIN_GARANTIA.nombre ));
		Bindings.bind( ps.getJradioSupuestosGeneralesSuperioresConGarantia(), modeloFraccionamiento.getModel( Fraccionamiento.Campos.SUPUESTOS_GENERALES_DEUDAS_SUPERIORES_CON_GARANTIA.nombre ));
		Bindings.bind( ps.getJradioSupuestosEspecialesSucesiones01(), modeloFraccionamiento.getModel( Fraccionamiento.Campos.SUPUESTOS_ESPECIALES_SUCESIONES_ARTICULO82_SIN_GARANTIA.nombre ));
		Bindings.bind( ps.getJradioSupuestosEspecialesSucesiones02(), modeloFraccionamiento.getModel( Fraccionamiento.Campos.SUPUESTOS_ESPECIALES_SUCESIONES_ARTICULO83_CON_GARANTIA.nombre ));
		Bindings.bind( ps.getJradioSupuestosEspecialesSucesiones03(), modeloFraccionamiento.getModel( Fraccionamiento.Campos.SUPUESTOS_ESPECIALES_SUCESIONES_ARTICULO39_SIN_GARANTIA.nombre ));
		Bindings.bind( ps.getJradioSupuestosEspecialesSucesiones04(), modeloFraccionamiento.getModel( Fraccionamiento.Campos.SUPUESTOS_ESPECIALES_SUCESIONES_ARTICULO39_CON_GARANTIA.nombre ));
		Bindings.bind( ps.getJradioSupuestosEspecialesTransmisiones01(), modeloFraccionamiento.getModel( Fraccionamiento.Campos.SUPUESTOS_ESPECIALES_TRANSMISIONES_ARTICULO113_SIN_GARANTIA.nombre ));
		Bindings.bind( ps.getJradioSupuestosEspecialesTransmisionesOtros(), modeloFraccionamiento.getModel( Fraccionamiento.Campos.SUPUESTOS_ESPECIALES_TRANSMISIONES_OTROS.nombre ));
		// The text for other transmissions follows the same focus-loss rule as every other text
		// field.
		Bindings.bind( ps.getJtxfSupuestosEspecialesTransmisionesOtros(), modeloFraccionamiento.getModel( Fraccionamiento.Campos.SUPUESTOS_ESPECIALES_TRANSMISIONES_OTROS_TEXTO.nombre ), commitOnFocusLost );		
		
		// -----
		// Panel Propuesta Pago
		// -----
		PanelPropuestaPago pp = jframe.getPanelPropuestaPago();
		// The payment proposal text area uses the same text component binding as the single-line
		// fields.
		Bindings.bind( pp.getJtxaPropuestaDePago(), modeloFraccionamiento.getModel( Fraccionamiento.Campos.PROPUESTA_DE_PAGO.nombre ), commitOnFocusLost );
		
		// -----
		// Panel Documentacion
		// -----
		PanelDocumentacion pd = jframe.getPanelDocumentacion();
		// Documentation toggles bind one by one to Fraccionamiento properties; the label
		// registered for higher debts in preparaComponentesFormulario has no counterpart here.
		Bindings.bind( pd.getJradioAutoliquidacion01(), modeloFraccionamiento.getModel( Fraccionamiento.Campos.DOCUMENTACION_MODELO_OFICIAL.nombre ));
		Bindings.bind( pd.getJradioGarantia01(), modeloFraccionamiento.getModel( Fraccionamiento.Campos.DOCUMENTACION_COMPROMISO_AVAL_SOLIDARIO.nombre ));
		Bindings.bind( pd.getJradioGarantia02(), modeloFraccionamiento.getModel( Fraccionamiento.Campos.DOCUMENTACION_CERTIFICADO_SEGURO_CAUCION.nombre ));
		Bindings.bind( pd.getJradioGarantia03(), modeloFraccionamiento.getModel( Fraccionamiento.Campos.DOCUMENTACION_OTRAS_HIPOTECA_PRENDA.nombre ));
		// The other-documentation text area is bound in between the toggles, with the focus-loss
		// commit.
		Bindings.bind( pd.getJtxaDocumentacionOtros(), modeloFraccionamiento.getModel( Fraccionamiento.Campos.DOCUMENTACION_OTROS_TEXTO.nombre ), commitOnFocusLost );
		Bindings.bind( pd.getJradioRelacionFacturasEmitidas(), modeloFraccionamiento.getModel( Fraccionamiento.Campos.DOCUMENTACION_FACTURAS_EMITIDAS_NO_COBRADAS.nombre ));
		Bindings.bind( pd.getJradioJustificacionDocumental(), modeloFraccionamiento.getModel( Fraccionamiento.Campos.DOCUMENTACION_JUSTIFICACION_DOCUMENTAL_DEUDAS_NO_SATISFECHAS.nombre ));
		Bindings.bind( pd.getJradioRelacionFacturasRecibidas(), modeloFraccionamiento.getModel( Fraccionamiento.Campos.DOCUMENTACION_FACTURAS_RECIBIDAS_CON_IDENTIFICACION.nombre ));
		Bindings.bind( pd.getJradioCopiaRequerimientosActuaciones(), modeloFraccionamiento.getModel( Fraccionamiento.Campos.DOCUMENTACION_COPIA_REQUERIMIENTOS_ACTUACIONES.nombre ));

	}

	/**
	 * Obtiene el modelo de tipo Fraccionamiento sobre el que se hace binding de controles del formulario sobre los datos. 
	 * @return el modelo usado en el binding de los componentes con los datos.
	 */
	public Fraccionamiento getFraccionamiento() {
		// Reads through the Declaracion bean of modeloDeclaracion, so after setDeclaracion it
		// returns the new declaration's Fraccionamiento; it throws NullPointerException if
		// inicializa has not run.
		return this.modeloDeclaracion.getBean().getFraccionamiento();
	}


	/**
	 * Obtiene el modelo de tipo Declaracion sobre el que se hace binding de controles del formulario sobre los datos. 
	 * @return el modelo usado en el binding de los componentes con los datos.
	 */
	public Declaracion getDeclaracion() {
		// Returns the bean currently held by modeloDeclaracion, which
		// removePropertyChangeListenerDeclaracion also relies on to find the Declaracion to
		// detach.
		return this.modeloDeclaracion.getBean();
	}

	/**
	 * Sustituye la declaracion usada en el binding. 
	 * @param declaracion la declaracion a asignar en el binding.
	 */
	public void setDeclaracion(Declaracion declaracion) {
	
		// Eliminar los PropertyChangeListener puestos sobre los modelos de la declaracion anterior
		removePropertyChangeListenerDeclaracion();
		
		// establecer la declaracion y cada uno de sus objetos como bean de su PresentationModel
		this.modeloDeclaracion.setBean(declaracion);
		// Fraccionamiento
		this.modeloFraccionamiento.setBean( declaracion.getFraccionamiento() );
		//Persona
		this.modeloPersona.setBean( declaracion.getFraccionamiento().getDeclarante() );
		//Datos Personales
		this.modeloDatosPersonales.setBean( declaracion.getFraccionamiento().getDeclarante().getDatosPersonales() );
		//Direccion
		this.modeloDireccion.setBean( declaracion.getFraccionamiento().getDeclarante().getDireccion() );

		//Persona Representante
		this.modeloPersonaRepresentante.setBean( declaracion.getFraccionamiento().getRepresentante() );
		//Datos Personales Representante
		this.modeloDatosPersonalesRepresentante.setBean( declaracion.getFraccionamiento().getRepresentante().getDatosPersonales() );
		//Direccion Representante
		this.modeloDireccionRepresentante.setBean( declaracion.getFraccionamiento().getRepresentante().getDireccion() );

		//Persona Notificado
		this.modeloPersonaNotificado.setBean( declaracion.getFraccionamiento().getNotificado() );
		//Datos Personales Notificado
		this.modeloDatosPersonalesNotificado.setBean( declaracion.getFraccionamiento().getNotificado().getDatosPersonales() );
		//Direccion Notificado
		this.modeloDireccionNotificado.setBean( declaracion.getFraccionamiento().getNotificado().getDireccion() );
		//Iban
		this.modeloIban.setBean( declaracion.getFraccionamiento().getIban() );
		
		// Every model already holds its new bean here, which the combo reload needs. The listener
		// removal earlier has to run before the setBean calls because it reaches the old
		// Declaracion and children through the models; run afterwards, it would leave the old
		// children notifying the old Declaracion, which would keep notifying the view.
		try {
			//Cargar Items de los combos municipios y codigos postales al cargar bean en Notificado
			this.cbaCodigoPostalNotificacion.setItems( this.obtenerListaCodigoPostal(this.modeloDireccionNotificado.getBean().getCodMunicipio()) );
			// Postal codes are reloaded first from the notificado municipality code, then
			// municipalities from its province code; when isProvinciaValida or isMunicipioValido
			// rejects a code, the module's getListaVacia list is set instead of reading one.
			this.cbaMunicipioNotificacion.setItems( this.obtenerListaMunicipios(this.modeloDireccionNotificado.getBean().getCodProvincia(), this.modeloDireccionNotificado.getBean().getCodMunicipio()));
		} catch (ModeloComunException e) {
			// A read failure is only logged with the full stack trace; the method goes on and
			// still re-attaches listeners, so the combos may keep the previous declaration's
			// items, and if the postal code read fails the municipality list is not reloaded at
			// all.
			log.fatal( "no se pudo leer la lista de items en el desplegable: " + ExceptionUtils.getFullStackTrace( e ) );
		}
		
		// Agregar la Declaracion como listener de cada modelo dentro del Fraccionamiento
		// y el PropertyChangeListener de la vista a la Declaracion.
		addPropertyChangeListenerFraccionamiento(declaracion);
	}

	/**
	 * Elimina los PropertyChangeListener de la Declaracion actual y de los modelos que la componen.
	 */
	public void removePropertyChangeListenerDeclaracion(){
		//Quitar el PropertyChangeListener que tenga el modelo anterior Declaracion
		this.modeloDeclaracion.getBean().removePropertyChangeListener(propertyChangeListener);
		// y su modelo de Fraccionamiento (elemento de segundo nivel)
		this.modeloFraccionamiento.getBean().removePropertyChangeListener( getDeclaracion() );
		
		// getDeclaracion() is evaluated on each call and still returns the old Declaracion,
		// because this runs before modeloDeclaracion.setBean; each child bean drops the
		// Declaracion as its listener, mirroring addPropertyChangeListenerFraccionamiento bean for
		// bean.
		this.modeloPersona.getBean().removePropertyChangeListener( getDeclaracion() );
		//Datos Personales
		this.modeloDatosPersonales.getBean().removePropertyChangeListener( getDeclaracion() );
		//Direccion
		this.modeloDireccion.getBean().removePropertyChangeListener( getDeclaracion() );

		//Persona Representante
		this.modeloPersonaRepresentante.getBean().removePropertyChangeListener( getDeclaracion() );
		//Datos Personales Representante
		this.modeloDatosPersonalesRepresentante.getBean().removePropertyChangeListener( getDeclaracion() );
		//Direccion Representante
		this.modeloDireccionRepresentante.getBean().removePropertyChangeListener( getDeclaracion() );

		//Persona Notificado
		this.modeloPersonaNotificado.getBean().removePropertyChangeListener( getDeclaracion() );
		//Datos Personales Notificado
		this.modeloDatosPersonalesNotificado.getBean().removePropertyChangeListener( getDeclaracion() );
		//Direccion Notificado
		this.modeloDireccionNotificado.getBean().removePropertyChangeListener( getDeclaracion() );
		//Iban
		this.modeloIban.getBean().removePropertyChangeListener( getDeclaracion() );		
	}
	
	/**
	 * Agrega la Declaracion como propertyChangeListener de cada modelo que la compone;
	 * a la Declaracion (raiz del arbol de modelos) le agrega el propertyChangeListener de la vista.
	 * @param declaracion
	 */
	public void addPropertyChangeListenerFraccionamiento(Declaracion declaracion){
		// Only the current beans of the models are touched, so the models must already hold the
		// children of this declaracion; the parameter is the child listener, while the view
		// listener goes onto modeloDeclaracion's bean, which both callers in this class have
		// already set to the same object.
		this.modeloFraccionamiento.getBean().addPropertyChangeListener( declaracion );
		// The eleven child registrations here must stay in step with the eleven removals in
		// removePropertyChangeListenerDeclaracion; a bean added here but not removed there would
		// keep reporting to a replaced Declaracion.
		this.modeloPersona.getBean().addPropertyChangeListener( declaracion );
		//Datos Personales
		this.modeloDatosPersonales.getBean().addPropertyChangeListener( declaracion );
		//Direccion
		this.modeloDireccion.getBean().addPropertyChangeListener( declaracion );

		//Persona Representante
		this.modeloPersonaRepresentante.getBean().addPropertyChangeListener( declaracion );
		//Datos Personales Representante
		this.modeloDatosPersonalesRepresentante.getBean().addPropertyChangeListener( declaracion );
		//Direccion Representante
		this.modeloDireccionRepresentante.getBean().addPropertyChangeListener( declaracion );

		//Persona Notificado
		this.modeloPersonaNotificado.getBean().addPropertyChangeListener( declaracion );
		//Datos Personales Notificado
		this.modeloDatosPersonalesNotificado.getBean().addPropertyChangeListener( declaracion );
		//Direccion Notificado
		this.modeloDireccionNotificado.getBean().addPropertyChangeListener( declaracion );
		//Iban
		this.modeloIban.getBean().addPropertyChangeListener( declaracion );
		// y el modelo de Declaracion...
		this.modeloDeclaracion.getBean().addPropertyChangeListener( this.propertyChangeListener );
	}

	/**
	 * Obtiene la lista de items que representan los municipios de una provincia para un combobox con valores editables.
	 * @param codProvincia codigo de la provincia.
	 * @param codMunicipio codigo del municipio, no se usa.
	 * @return la lista de items con los datos a mostrar en el combobox de los municipios dependiendo de la provincia.
	 */
	protected List<Item> obtenerListaMunicipios(String codProvincia, String codMunicipio) throws ModeloComunException
	{
		// la provincia debe ser valida
		return moduloSAF.isProvinciaValida(codProvincia) ? moduloSAF.leerMunicipios(codProvincia) : moduloSAF.getListaVacia();
	}

	/**
	 * Obtiene la lista de items que representan los valores posibles para los codigos postales informados por el codigo del municipio para un combobox con valores editables.
	 * @param codMunicipio codigo del municipio.
	 * @return lista de items de los codigos postales que corresponden al municipio.
	 */
	protected List<Item> obtenerListaCodigoPostal(String codMunicipio) throws ModeloComunException
	{
		// el municipio debe ser valido
		return moduloSAF.isMunicipioValido(codMunicipio) ? moduloSAF.leerCodigosPostales(codMunicipio) : moduloSAF.getListaVacia();
	}
	
	/**
	 * Returns the map field itself, not a copy, so changes by a caller affect this object; it is
	 * null before preparaComponentesFormulario runs.
	 */
	public HashMap<String,Component> getComponentes(){
		return this.componentes;
	}
	
	/**
	 * Looks up one of the two stored combo adapters by a PAFormularioSAF constant; the switch
	 * requires those constants to be compile-time int values.
	 */
	public ComboBoxAdapter getComboBoxAdapter( int combo) {
		
		switch (combo) {
			// Returns null before mapearObjetosAlFormulario has created the adapter.
			case PAFormularioSAF.COMBO_MUNICIPIO_NOTIFICACION: return cbaMunicipioNotificacion;
			case PAFormularioSAF.COMBO_CODIGO_POSTAL_NOTIFICACION: return cbaCodigoPostalNotificacion;
			// Any other code gives null, so callers must check the result.
			default: return null;
		}

	}	
}
