/*
 * Connects the Swing panels of the SAF form to one in-memory Declaracion and the objects reached
 * from it, using JGoodies PresentationModel and Bindings. inicializa gets a new Declaracion from
 * moduloSAF and wraps it and eleven nested objects in one PresentationModel each: the
 * fraccionamiento, the person, personal data and address of the declarant, the representative and
 * the notified party, and the IBAN. It then calls preparaComponentesFormulario to install input
 * documents and register components by key, and mapearObjetosAlFormulario to bind them.
 * setDeclaracion later swaps another Declaracion into the same models and moves listeners from the
 * old beans to the new ones. The model fields stay null until inicializa runs, so the getters and
 * setDeclaracion need it called first.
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
import org.apache.log4j.Logger;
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

/**
 * Clase que gestiona la traslacion entre interfaz Vista y estructura Modelo.
 * Maneja objetos Model que contienen los datos introducidos en las vistas.
 * Se emplea el componente Binding de Jgoodies.
 * 
 */

public class BindingsSAF 
{
	/** The log. */
	private static Logger log = Logger.getLogger(BindingsSAF.class);
	
	/** La logica de modelo del modulo. */
	private ModuloFormularioSAF moduloSAF = null; 
		
	//Clase externa para informar de que se ha realizado algun cambio en la informacion del modelo Declaracion
	/** The property change listener. */
	private PropertyChangeListener propertyChangeListener = null; 

				
	// campos editables
	/** The modelo declaracion. */
	private PresentationModel<Declaracion> 				modeloDeclaracion = null;
	/**
	 * These eleven models wrap objects reached from the Declaracion: the Fraccionamiento, then the
	 * Persona, DatosPersonales and Direccion of the declarant, the representative and the notified
	 * party, and the Iban. They are created once in inicializa and afterwards only receive new
	 * beans through setBean, so the ValueModels taken from them with getModel stay connected
	 * across declarations.
	 */
	private PresentationModel<Fraccionamiento> 			modeloFraccionamiento = null;
	private PresentationModel<Persona> 					modeloPersona = null;
	private PresentationModel<Persona> 					modeloPersonaRepresentante = null;
	/**
	 * The notified party has its own Persona model because its TIPO_PERSONA property is bound to a
	 * combo box; the declarant and representative Persona models get no component binding.
	 */
	private PresentationModel<Persona> 					modeloPersonaNotificado = null;
	private PresentationModel<DatosPersonales> 			modeloDatosPersonales = null;
	private PresentationModel<DatosPersonales> 			modeloDatosPersonalesRepresentante = null;
	private PresentationModel<DatosPersonales> 			modeloDatosPersonalesNotificado = null;
	private PresentationModel<Direccion> 				modeloDireccion = null; 
	private PresentationModel<Direccion> 				modeloDireccionRepresentante = null;
	private PresentationModel<Direccion> 				modeloDireccionNotificado = null; 
	/**
	 * This is the only bean the listener methods check for null before use; the other beans are
	 * dereferenced without a check.
	 */
	private PresentationModel<Iban> 					modeloIban = null; 
			
	/** The adaptador popup municipios. */
	private ComboBoxAdapter cbaMunicipioNotificacion = null;
	
	/** The adaptador popup c_postal. */
	private ComboBoxAdapter cbaCodigoPostalNotificacion = null;
	
	/** Hash de mcp punteros a componentes a mostrar en validacion. */
	HashMap<String, Component> componentes = null;
		
	/**
	 * Instantiates a new bindings SAF.
	 *
	 * @param moduloSAF the modulo SAF
	 */
	public BindingsSAF(ModuloFormularioSAF moduloSAF)
	{
		// Only stores the module. No model, map or adapter exists until inicializa is called.
		this.moduloSAF = moduloSAF;
	}
	
	/**
	 * Inicializa el binding.
	 *
	 * @param jframe el formulario de donde se extraen los componentes que se usan para el binding con los datos de la declaracion
	 * @param modelo the modelo
	 * @param propertyChangeListener the property change listener
	 * @throws ModeloComunException the modelo comun exception
	 * @throws FileNotFoundException 
	 */
	public void inicializa(JFrameFormularioSAF jframe, String modelo, PropertyChangeListener propertyChangeListener) 
	throws ModeloComunException, FileNotFoundException
	{
		//Se crean los modelos de datos en memoria
		this.propertyChangeListener = propertyChangeListener;
		
		// The module supplies the starting Declaracion. Each getter chain below must return
		// non-null objects down to the DatosPersonales and Direccion level, or a
		// NullPointerException stops initialisation before any component is prepared or bound.
		Declaracion declaracion  = moduloSAF.crearNuevaDeclaracion();
		
		// modeloDeclaracion is the root model that getFraccionamiento, getDeclaracion and the
		// listener methods read through.
		modeloDeclaracion  				= new PresentationModel<Declaracion>(declaracion);		
		// At this point only the outer listener is attached, and only to the Declaracion. The
		// Declaracion is not yet registered as a listener on its nested beans; that is done by
		// addPropertyChangeListenerFraccionamiento, which setDeclaracion calls.
		modeloDeclaracion.getBean().addPropertyChangeListener(this.propertyChangeListener);
		
		// Every model is built on an object reached from the same declaracion, so an edit made
		// through any of them changes that Declaracion's own object graph.
		modeloFraccionamiento 			= new PresentationModel<Fraccionamiento>(declaracion.getFraccionamiento());
		modeloPersona  					= new PresentationModel<Persona>(declaracion.getFraccionamiento().getDeclarante());									
		modeloDatosPersonales 			= new PresentationModel<DatosPersonales>(declaracion.getFraccionamiento().getDeclarante().getDatosPersonales());
		modeloDireccion  				= new PresentationModel<Direccion>(declaracion.getFraccionamiento().getDeclarante().getDireccion());					
		modeloPersonaRepresentante 		= new PresentationModel<Persona>(declaracion.getFraccionamiento().getRepresentante());									
		modeloDatosPersonalesRepresentante 	= new PresentationModel<DatosPersonales>(declaracion.getFraccionamiento().getRepresentante().getDatosPersonales());
		modeloDireccionRepresentante  	= new PresentationModel<Direccion>(declaracion.getFraccionamiento().getRepresentante().getDireccion());					
		modeloPersonaNotificado 		= new PresentationModel<Persona>(declaracion.getFraccionamiento().getNotificado());									
		modeloDatosPersonalesNotificado = new PresentationModel<DatosPersonales>(declaracion.getFraccionamiento().getNotificado().getDatosPersonales());
		modeloDireccionNotificado  		= new PresentationModel<Direccion>(declaracion.getFraccionamiento().getNotificado().getDireccion());
		// A PresentationModel accepts a null bean, so a Fraccionamiento without Iban does not fail
		// here, and the listener methods guard this model's getBean() against null.
		modeloIban						= new PresentationModel<Iban>(declaracion.getFraccionamiento().getIban());
				
		//crea mcp <id registro, campo>
		preparaComponentesFormulario(jframe);
		
		//Crea el binding de JGoodies
		mapearObjetosAlFormulario(jframe);
	}
		
	
	
	
	/**
	 * Prepara componentes formulario.
	 *
	 * @param jframe the formulario
	 */
	public void preparaComponentesFormulario(JFrameFormularioSAF jframe)
	{
		// A new map is created on every call, so components registered by an earlier call are
		// dropped. Keys join a group prefix with the field's nombre. For example, the declarant's
		// NIF is stored under "9001:" plus DatosPersonales.Campos.NIF.nombre, and the
		// representative's under "9002:" plus the same nombre. Without the prefix, the second put
		// would overwrite the first in the HashMap.
		componentes = new HashMap<String, Component>();
		
		//PANELES EN FORMULARIO
		PanelDatosPersonales pdi = jframe.getPanelInteresado();
		// Each text field gets a TamMaximo built from the tamano and formato declared for its
		// field in the Campos constants. A field's limits therefore change with those constants,
		// not with this method.
		pdi.getJtxfNif().setDocument(new TamMaximo(DatosPersonales.Campos.NIF.tamano, true, DatosPersonales.Campos.NIF.formato));
		// The prefixes group keys by panel: 9001 interesado, 9002 representante, 9003
		// notificacion, 9004 deuda, 9005 IBAN, 9006 causas, 9007 supuestos, 9008 propuesta de pago
		// and 9009 documentacion. Code that looks components up through getComponentes must build
		// its keys the same way.
		componentes.put("9001:"     + DatosPersonales.Campos.NIF.nombre,  pdi.getJtxfNif()); 
		
		pdi.getJtxfNombre().setDocument(new TamMaximo(DatosPersonales.Campos.NOMBRE.tamano, true, DatosPersonales.Campos.NOMBRE.formato));
		componentes.put("9001:"  + DatosPersonales.Campos.NOMBRE.nombre,  pdi.getJtxfNombre());
		
		pdi.getJtxfEmail().setDocument(new TamMaximo(Direccion.Campos.EMAIL.tamano, true, Direccion.Campos.EMAIL.formato));
		componentes.put("9001:" + Direccion.Campos.EMAIL.nombre,  		pdi.getJtxfEmail());
		
		pdi.getJtxfFax().setDocument(new TamMaximo(Direccion.Campos.FAX.tamano, true, Direccion.Campos.FAX.formato));
		componentes.put("9001:"  + Direccion.Campos.FAX.nombre,  		pdi.getJtxfFax());
		
		pdi.getJtxfTelefono().setDocument(new TamMaximo(Direccion.Campos.TELEFONO.tamano, true, Direccion.Campos.TELEFONO.formato));
		componentes.put("9001:"  + Direccion.Campos.TELEFONO.nombre,    	pdi.getJtxfTelefono());
		
		pdi.getJtxfMovil().setDocument(new TamMaximo(Direccion.Campos.TELEFONO_MOVIL.tamano, true, Direccion.Campos.TELEFONO_MOVIL.formato));
		componentes.put("9001:"  + Direccion.Campos.TELEFONO_MOVIL.nombre,      pdi.getJtxfMovil());
		
		
		//REPRESENTANTE
		PanelDatosPersonales pdr = jframe.getPanelRepresentante();
		pdr.getJtxfNif().setDocument(new TamMaximo(DatosPersonales.Campos.NIF.tamano, true, DatosPersonales.Campos.NIF.formato));
		// Same fields and the same Campos limits as the interesado panel. Only the 9002 prefix
		// keeps these keys apart from the declarant's.
		componentes.put("9002:"      + DatosPersonales.Campos.NIF.nombre,  pdr.getJtxfNif()); 
		
		pdr.getJtxfNombre().setDocument(new TamMaximo(DatosPersonales.Campos.NOMBRE.tamano, true, DatosPersonales.Campos.NOMBRE.formato));
		componentes.put("9002:"  + DatosPersonales.Campos.NOMBRE.nombre,  pdr.getJtxfNombre());
		
		pdr.getJtxfEmail().setDocument(new TamMaximo(Direccion.Campos.EMAIL.tamano, true, Direccion.Campos.EMAIL.formato));
		componentes.put("9002:" + Direccion.Campos.EMAIL.nombre,  		pdr.getJtxfEmail());
		
		pdr.getJtxfFax().setDocument(new TamMaximo(Direccion.Campos.FAX.tamano, true, Direccion.Campos.FAX.formato));
		componentes.put("9002:"  + Direccion.Campos.FAX.nombre,  		pdr.getJtxfFax());
		
		pdr.getJtxfTelefono().setDocument(new TamMaximo(Direccion.Campos.TELEFONO.tamano, true, Direccion.Campos.TELEFONO.formato));
		componentes.put("9002:"  + Direccion.Campos.TELEFONO.nombre,    	pdr.getJtxfTelefono());
		
		pdr.getJtxfMovil().setDocument(new TamMaximo(Direccion.Campos.TELEFONO_MOVIL.tamano, true, Direccion.Campos.TELEFONO_MOVIL.formato));
		componentes.put("9002:"  + Direccion.Campos.TELEFONO_MOVIL.nombre,      pdr.getJtxfMovil());
		
		
		//NOTIFICACIONES
		PanelNotificacion pn = jframe.getPanelNotificacion();
		
		//jcmbDomicilioNotificacion
		componentes.put("9003:"       + Direccion.Campos.TIPO_DIRECCION.nombre,   pn.getJcmbDomicilio()); 
		// Combo boxes get no document. They are registered here only for lookup, and their data
		// comes through the ComboBoxAdapter instances created in mapearObjetosAlFormulario.
		componentes.put("9003:"  + Persona.Campos.TIPO_PERSONA.nombre,     pn.getJcmbNotificacion());
		
		pn.getJtxfDenominacion().setDocument(new TamMaximo(DatosPersonales.Campos.DENOMINACION.tamano, true, DatosPersonales.Campos.DENOMINACION.formato));
		componentes.put("9003:"  + DatosPersonales.Campos.DENOMINACION.nombre,  		pn.getJtxfDenominacion());
		
		pn.getJtxfNif().setDocument(new TamMaximo(DatosPersonales.Campos.NIF.tamano, true, DatosPersonales.Campos.NIF.formato));
		componentes.put("9003:"    + DatosPersonales.Campos.NIF.nombre,  		pn.getJtxfNif());
		
		pn.getJtxfNombre().setDocument(new TamMaximo(DatosPersonales.Campos.NOMBRE.tamano, true, DatosPersonales.Campos.NOMBRE.formato));
		componentes.put("9003:" + DatosPersonales.Campos.NOMBRE.nombre,   	pn.getJtxfNombre());
		
		//jcmbTipoVia
		componentes.put("9003:"  + Direccion.Campos.COD_SIGLA.nombre,  		pn.getJcmbTipoVia());
		
		pn.getJtxfNombreVia().setDocument(new TamMaximo(Direccion.Campos.NOMBRE_VIA.tamano, true, Direccion.Campos.NOMBRE_VIA.formato));
		componentes.put("9003:"  + Direccion.Campos.NOMBRE_VIA.nombre,      pn.getJtxfNombreVia());
		
		pn.getJtxfNumero().setDocument(new TamMaximo(Direccion.Campos.NUMERO.tamano, true, Direccion.Campos.NUMERO.formato));
		componentes.put("9003:"       + Direccion.Campos.NUMERO.nombre,    	pn.getJtxfNumero());
		
		pn.getJtxfBloque().setDocument(new TamMaximo(Direccion.Campos.BLOQUE.tamano, true, Direccion.Campos.BLOQUE.formato));
		componentes.put("9003:"      + Direccion.Campos.BLOQUE.nombre,     	pn.getJtxfBloque());
		
		pn.getJtxfEscalera().setDocument(new TamMaximo(Direccion.Campos.ESCALERA.tamano, true, Direccion.Campos.ESCALERA.formato));
		componentes.put("9003:"   + Direccion.Campos.ESCALERA.nombre,   	pn.getJtxfEscalera());
		
		pn.getJtxfPiso().setDocument(new TamMaximo(Direccion.Campos.PISO.tamano, true, Direccion.Campos.PISO.formato));
		componentes.put("9003:"    	+ Direccion.Campos.PISO.nombre,      	pn.getJtxfPiso());
		
		pn.getJtxfPuerta().setDocument(new TamMaximo(Direccion.Campos.PUERTA.tamano, true, Direccion.Campos.PUERTA.formato));
		componentes.put("9003:" + 	Direccion.Campos.PUERTA.nombre,    	pn.getJtxfPuerta());
		
		// All three address combos are registered, but only the province one receives real items
		// at binding time. The municipality and postal code combos start with a single empty item
		// until setDeclaracion loads lists for them.
		componentes.put("9003:" + 	Direccion.Campos.COD_PROVINCIA.nombre,    pn.getJcmbProvincia());
		componentes.put("9003:" + 	Direccion.Campos.COD_MUNICIPIO.nombre,    pn.getJcmbMunicipio());
		componentes.put("9003:" + 	Direccion.Campos.COD_POSTAL.nombre,    	pn.getJcmbCodigoPostal());
				
		//IDENTIFICACION DE LA DEUDA
		PanelIdentificacionDeuda pid = jframe.getPanelIdentificacionDeuda();
		pid.getJtxfExpediente().setDocument(new TamMaximo(Fraccionamiento.Campos.EXPEDIENTE_DEUDA.tamano, true, Fraccionamiento.Campos.EXPEDIENTE_DEUDA.formato));
		componentes.put("9004:"  + Fraccionamiento.Campos.EXPEDIENTE_DEUDA.nombre,  pid.getJtxfExpediente());
		
		pid.getJtxfJustificante().setDocument(new TamMaximo(Fraccionamiento.Campos.JUSTIFICANTE_DEUDA.tamano, true, Fraccionamiento.Campos.JUSTIFICANTE_DEUDA.formato));
		componentes.put("9004:"  + Fraccionamiento.Campos.JUSTIFICANTE_DEUDA.nombre,  pid.getJtxfJustificante());
		
		// The two amount fields use DocumentoNumerico instead of TamMaximo, with the same 12 and 2
		// pair that mapearObjetosAlFormulario passes to FormateadorDecimal for these fields.
		// Changing one of them without the other makes the input document and the formatter
		// disagree.
		pid.getJtxfImporteDeuda().setDocument(new DocumentoNumerico(false,12,2,false));
		componentes.put("9004:" 	+ Fraccionamiento.Campos.IMPORTE_DEUDA.nombre,      pid.getJtxfImporteDeuda());
		
		pid.getJtxfIngresado().setDocument(new DocumentoNumerico(false,12,2,false));
		componentes.put("9004:" 	+ Fraccionamiento.Campos.IMPORTE_INGRESADO_A_CUENTA_DEUDA.nombre,    pid.getJtxfIngresado());
		
		//CAUSAS DE LA SOLICITUD
		componentes.put("9006:"  + Fraccionamiento.Campos.CAUSAS_DIFICULTADES_ECONOMICAS_TRANSITORIAS.nombre,  jframe.getPanelCausas().getJradioCausas01());
		
		// Of the two causas options, only the 'otras' one has a text field next to it, and that
		// field gets its own TamMaximo.
		componentes.put("9006:"  + Fraccionamiento.Campos.CAUSAS_OTRAS.nombre,  jframe.getPanelCausas().getJradioCausasOtros());
		
		jframe.getPanelCausas().getJtxfCausasOtros().setDocument(new TamMaximo(Fraccionamiento.Campos.CAUSAS_OTRAS_TEXTO.tamano, true, Fraccionamiento.Campos.CAUSAS_OTRAS_TEXTO.formato));
		componentes.put("9006:" 	+ Fraccionamiento.Campos.CAUSAS_OTRAS_TEXTO.nombre,    jframe.getPanelCausas().getJtxfCausasOtros());

		//SOLICITUD FRACCIONAMIENTO
		componentes.put("9007:"  + Fraccionamiento.Campos.SUPUESTOS_LEGALES.nombre,  jframe.getPanelSupuestos().getJlblSupuestosGenerales());
		
		componentes.put("9007:" + Fraccionamiento.Campos.SUPUESTOS_GENERALES_DEUDAS_HASTA_SIN_GARANTIA.nombre,  jframe.getPanelSupuestos().getJradioSupuestosGeneralesHastaSinGarantia());
		
		componentes.put("9007:"  + Fraccionamiento.Campos.SUPUESTOS_GENERALES_DEUDAS_SUPERIORES_CON_GARANTIA.nombre,  jframe.getPanelSupuestos().getJradioSupuestosGeneralesSuperioresConGarantia());
		
		componentes.put("9007:"  + Fraccionamiento.Campos.SUPUESTOS_ESPECIALES_SUCESIONES_ARTICULO82_SIN_GARANTIA.nombre,  jframe.getPanelSupuestos().getJradioSupuestosEspecialesSucesiones01());
		
		componentes.put("9007:"  + Fraccionamiento.Campos.SUPUESTOS_ESPECIALES_SUCESIONES_ARTICULO83_CON_GARANTIA.nombre,  jframe.getPanelSupuestos().getJradioSupuestosEspecialesSucesiones02());
		
		componentes.put("9007:"  + Fraccionamiento.Campos.SUPUESTOS_ESPECIALES_SUCESIONES_ARTICULO39_SIN_GARANTIA.nombre,  jframe.getPanelSupuestos().getJradioSupuestosEspecialesSucesiones03());
		
		componentes.put("9007:"  + Fraccionamiento.Campos.SUPUESTOS_ESPECIALES_SUCESIONES_ARTICULO39_CON_GARANTIA.nombre,  jframe.getPanelSupuestos().getJradioSupuestosEspecialesSucesiones04());
		
		componentes.put("9007:"  + Fraccionamiento.Campos.SUPUESTOS_ESPECIALES_TRANSMISIONES_ARTICULO113_SIN_GARANTIA.nombre,  jframe.getPanelSupuestos().getJradioSupuestosEspecialesTransmisiones01());
		
		componentes.put("9007:"  + Fraccionamiento.Campos.SUPUESTOS_ESPECIALES_TRANSMISIONES_OTROS.nombre,  jframe.getPanelSupuestos().getJradioSupuestosEspecialesTransmisionesOtros());
		
		// This is the only text input in the supuestos group; the other entries are selection
		// components or a label and receive no document.
		jframe.getPanelSupuestos().getJtxfSupuestosEspecialesTransmisionesOtros().setDocument(new TamMaximo(Fraccionamiento.Campos.SUPUESTOS_ESPECIALES_TRANSMISIONES_OTROS_TEXTO.tamano, true, Fraccionamiento.Campos.SUPUESTOS_ESPECIALES_TRANSMISIONES_OTROS_TEXTO.formato));
		componentes.put("9007:" 	+ Fraccionamiento.Campos.SUPUESTOS_ESPECIALES_TRANSMISIONES_OTROS_TEXTO.nombre,    jframe.getPanelSupuestos().getJtxfSupuestosEspecialesTransmisionesOtros());
		
		//PROPUESTA PAGO
		jframe.getPanelPropuestaPago().getJtxaPropuestaDePago().setDocument(new TamMaximo(Fraccionamiento.Campos.PROPUESTA_DE_PAGO.tamano, true, Fraccionamiento.Campos.PROPUESTA_DE_PAGO.formato));
		componentes.put("9008:" 	+ Fraccionamiento.Campos.PROPUESTA_DE_PAGO.nombre,    jframe.getPanelPropuestaPago().getJtxaPropuestaDePago());
		
		
		//DOCUMENTOS
		componentes.put("9009:" 	+ Fraccionamiento.Campos.DOCUMENTACION_MODELO_OFICIAL.nombre,    jframe.getPanelDocumentacion().getJradioAutoliquidacion01());
		
		componentes.put("9009:" 	+ Fraccionamiento.Campos.DOCUMENTACION_COMPROMISO_AVAL_SOLIDARIO.nombre,    jframe.getPanelDocumentacion().getJradioGarantia01());
		
		componentes.put("9009:" 	+ Fraccionamiento.Campos.DOCUMENTACION_CERTIFICADO_SEGURO_CAUCION.nombre,    jframe.getPanelDocumentacion().getJradioGarantia02());
		
		componentes.put("9009:" 	+ Fraccionamiento.Campos.DOCUMENTACION_OTRAS_HIPOTECA_PRENDA.nombre,    jframe.getPanelDocumentacion().getJradioGarantia03());
				
		// This key maps to a label, not an input, and mapearObjetosAlFormulario creates no binding
		// for it. Only lookups through the map reach it.
		componentes.put("9009:" 	+ Fraccionamiento.Campos.OTRA_DOCUMENTACION_DEUDAS_SUPERIORES_30000.nombre,    jframe.getPanelDocumentacion().getJlblOtraDocumentacionDeudasSuperiores());
		
		componentes.put("9009:" 	+ Fraccionamiento.Campos.DOCUMENTACION_FACTURAS_EMITIDAS_NO_COBRADAS.nombre,    jframe.getPanelDocumentacion().getJradioRelacionFacturasEmitidas());
		
		componentes.put("9009:" 	+ Fraccionamiento.Campos.DOCUMENTACION_JUSTIFICACION_DOCUMENTAL_DEUDAS_NO_SATISFECHAS.nombre,    jframe.getPanelDocumentacion().getJradioJustificacionDocumental());
		
		componentes.put("9009:" 	+ Fraccionamiento.Campos.DOCUMENTACION_FACTURAS_RECIBIDAS_CON_IDENTIFICACION.nombre,    jframe.getPanelDocumentacion().getJradioRelacionFacturasRecibidas());
		
		componentes.put("9009:" 	+ Fraccionamiento.Campos.DOCUMENTACION_COPIA_REQUERIMIENTOS_ACTUACIONES.nombre,    jframe.getPanelDocumentacion().getJradioCopiaRequerimientosActuaciones());
		
		jframe.getPanelDocumentacion().getJtxaDocumentacionOtros().setDocument(new TamMaximo(Fraccionamiento.Campos.DOCUMENTACION_OTROS_TEXTO.tamano, true, Fraccionamiento.Campos.DOCUMENTACION_OTROS_TEXTO.formato));
		// A text area gets a TamMaximo document in the same way as the single-line fields, as the
		// propuesta de pago area does above.
		componentes.put("9009:" 	+ Fraccionamiento.Campos.DOCUMENTACION_OTROS_TEXTO.nombre,    jframe.getPanelDocumentacion().getJtxaDocumentacionOtros());
		
		
		//CUENTA IBAN
		PanelIban pib = jframe.getPanelIban();
				
		// The six IBAN group fields live in the nested panel returned by getPanelCuentaIban, and
		// each uses the limits of its own CODIGO_IBAN_GRUPO constant.
		pib.getPanelCuentaIban().getJtxfIban01().setDocument(new TamMaximo(Iban.Campos.CODIGO_IBAN_GRUPO_1.tamano, true, Iban.Campos.CODIGO_IBAN_GRUPO_1.formato));
		componentes.put("9005:"      + Iban.Campos.CODIGO_IBAN_GRUPO_1.nombre,   pib.getPanelCuentaIban().getJtxfIban01());
		
		pib.getPanelCuentaIban().getJtxfIban02().setDocument(new TamMaximo(Iban.Campos.CODIGO_IBAN_GRUPO_2.tamano, true, Iban.Campos.CODIGO_IBAN_GRUPO_2.formato));
		componentes.put("9005:"  + Iban.Campos.CODIGO_IBAN_GRUPO_2.nombre, pib.getPanelCuentaIban().getJtxfIban02());
		
		pib.getPanelCuentaIban().getJtxfIban03().setDocument(new TamMaximo(Iban.Campos.CODIGO_IBAN_GRUPO_3.tamano, true, Iban.Campos.CODIGO_IBAN_GRUPO_3.formato));
		componentes.put("9005:"   + Iban.Campos.CODIGO_IBAN_GRUPO_3.nombre, 	pib.getPanelCuentaIban().getJtxfIban03());
		
		pib.getPanelCuentaIban().getJtxfIban04().setDocument(new TamMaximo(Iban.Campos.CODIGO_IBAN_GRUPO_4.tamano, true, Iban.Campos.CODIGO_IBAN_GRUPO_4.formato));
		componentes.put("9005:"    + Iban.Campos.CODIGO_IBAN_GRUPO_4.nombre, pib.getPanelCuentaIban().getJtxfIban04());
		
		pib.getPanelCuentaIban().getJtxfIban05().setDocument(new TamMaximo(Iban.Campos.CODIGO_IBAN_GRUPO_5.tamano, true, Iban.Campos.CODIGO_IBAN_GRUPO_5.formato));
		componentes.put("9005:"   + Iban.Campos.CODIGO_IBAN_GRUPO_5.nombre, pib.getPanelCuentaIban().getJtxfIban05());
		
		pib.getPanelCuentaIban().getJtxfIban06().setDocument(new TamMaximo(Iban.Campos.CODIGO_IBAN_GRUPO_6.tamano, true, Iban.Campos.CODIGO_IBAN_GRUPO_6.formato));
		componentes.put("9005:" 	+ Iban.Campos.CODIGO_IBAN_GRUPO_6.nombre,    pib.getPanelCuentaIban().getJtxfIban06());
		
		// The entity name field sits directly on the IBAN panel, not inside the nested account
		// panel, yet shares the 9005 prefix.
		pib.getJtxfDenominacion().setDocument(new TamMaximo(Iban.Campos.DENOMINACION_ENTIDAD.tamano, true, Iban.Campos.DENOMINACION_ENTIDAD.formato));
		componentes.put("9005:"  + Iban.Campos.DENOMINACION_ENTIDAD.nombre, pib.getJtxfDenominacion());
	}
	

	
	/** Enlaza los componentes del formulario con los modelos de datos. */
	public void mapearObjetosAlFormulario(JFrameFormularioSAF jframe) 
	throws ModeloComunException, FileNotFoundException
	{
		// A single flag is shared by every text binding. With true, JGoodies writes a field's text
		// to the bean when the field loses focus rather than on each keystroke, so the bean and
		// its listeners see edits in whole steps.
		boolean commitOnFocusLost = true;
				
		//INTERESADO
		PanelDatosPersonales pdi = jframe.getPanelInteresado();
		// NIF and name bind to the DatosPersonales model while the contact fields bind to the
		// Direccion model. The model chosen decides on which bean getModel looks the property up.
		Bindings.bind(pdi.getJtxfNif(),  		modeloDatosPersonales.getModel(DatosPersonales.Campos.NIF.nombre),  			commitOnFocusLost);
		Bindings.bind(pdi.getJtxfNombre(),  modeloDatosPersonales.getModel(DatosPersonales.Campos.NOMBRE.nombre),   			commitOnFocusLost);
		Bindings.bind(pdi.getJtxfEmail(), 	modeloDireccion.getModel(Direccion.Campos.EMAIL.nombre), 			commitOnFocusLost);
		Bindings.bind(pdi.getJtxfTelefono(), modeloDireccion.getModel(Direccion.Campos.TELEFONO.nombre), 		commitOnFocusLost);
		Bindings.bind(pdi.getJtxfMovil(),    modeloDireccion.getModel(Direccion.Campos.TELEFONO_MOVIL.nombre),	commitOnFocusLost);
		Bindings.bind(pdi.getJtxfFax(), 	modeloDireccion.getModel(Direccion.Campos.FAX.nombre), 				commitOnFocusLost);
		
		//DATOS REPRESENTANTE
		PanelDatosPersonales pdr = jframe.getPanelRepresentante();
		// These are the same components as the declarant's, bound to the representative's models
		// instead.
		Bindings.bind(pdr.getJtxfNif(),  		modeloDatosPersonalesRepresentante.getModel(DatosPersonales.Campos.NIF.nombre),  			commitOnFocusLost);
		Bindings.bind(pdr.getJtxfNombre(),  modeloDatosPersonalesRepresentante.getModel(DatosPersonales.Campos.NOMBRE.nombre),   			commitOnFocusLost);
		Bindings.bind(pdr.getJtxfEmail(), 	modeloDireccionRepresentante.getModel(Direccion.Campos.EMAIL.nombre), 			commitOnFocusLost);
		Bindings.bind(pdr.getJtxfTelefono(), modeloDireccionRepresentante.getModel(Direccion.Campos.TELEFONO.nombre), 		commitOnFocusLost);
		Bindings.bind(pdr.getJtxfMovil(),    modeloDireccionRepresentante.getModel(Direccion.Campos.TELEFONO_MOVIL.nombre),	commitOnFocusLost);
		Bindings.bind(pdr.getJtxfFax(), 	modeloDireccionRepresentante.getModel(Direccion.Campos.FAX.nombre), 				commitOnFocusLost);
		
		//NOTIFICACION
		PanelNotificacion pn = jframe.getPanelNotificacion();
		
		// Each ComboBoxAdapter receives the items moduloSAF.leerItems returns for a named list,
		// the combo box, and the ValueModel of the bean property. These adapter instances are not
		// stored, so their item lists cannot be replaced later through this class.
		new ComboBoxAdapter(moduloSAF.leerItems("TipoDireccion"), pn.getJcmbDomicilio(), modeloDireccionNotificado.getModel(Direccion.Campos.TIPO_DIRECCION.nombre));
		// The notification type combo writes to the notified Persona model, not to its
		// DatosPersonales or Direccion.
		new ComboBoxAdapter(moduloSAF.leerItems("TipoPersona"), pn.getJcmbNotificacion(), modeloPersonaNotificado.getModel(Persona.Campos.TIPO_PERSONA.nombre));
		
		Bindings.bind(pn.getJtxfDenominacion(),    modeloDatosPersonalesNotificado.getModel(DatosPersonales.Campos.DENOMINACION.nombre),   commitOnFocusLost);
		Bindings.bind(pn.getJtxfNif(),    modeloDatosPersonalesNotificado.getModel(DatosPersonales.Campos.NIF.nombre),   commitOnFocusLost);
		Bindings.bind(pn.getJtxfNombre(), modeloDatosPersonalesNotificado.getModel(DatosPersonales.Campos.NOMBRE.nombre), commitOnFocusLost);
				
		// Street type uses the "Siglas" list and writes COD_SIGLA on the notified address.
		new ComboBoxAdapter(moduloSAF.leerItems("Siglas"), pn.getJcmbTipoVia(), modeloDireccionNotificado.getModel(Direccion.Campos.COD_SIGLA.nombre));
		Bindings.bind(pn.getJtxfNombreVia(),   modeloDireccionNotificado.getModel(Direccion.Campos.NOMBRE_VIA.nombre),   commitOnFocusLost);
		Bindings.bind(pn.getJtxfNumero(),   modeloDireccionNotificado.getModel(Direccion.Campos.NUMERO.nombre),     		commitOnFocusLost);
		Bindings.bind(pn.getJtxfBloque(),   modeloDireccionNotificado.getModel(Direccion.Campos.BLOQUE.nombre),     		commitOnFocusLost);
		Bindings.bind(pn.getJtxfEscalera(), modeloDireccionNotificado.getModel(Direccion.Campos.ESCALERA.nombre),   		commitOnFocusLost);
		Bindings.bind(pn.getJtxfPiso(),     modeloDireccionNotificado.getModel(Direccion.Campos.PISO.nombre),       		commitOnFocusLost);
		Bindings.bind(pn.getJtxfPuerta(),   modeloDireccionNotificado.getModel(Direccion.Campos.PUERTA.nombre),     		commitOnFocusLost);	

		//LISTA DE ITEMS DE PROVINCIA
		new ComboBoxAdapter(moduloSAF.leerItems("Provincias"), pn.getJcmbProvincia(), modeloDireccionNotificado.getModel(Direccion.Campos.COD_PROVINCIA.nombre));
		
		//LISTA DE ITEMS DE MUNICIPIOS CP
		Item [] items = new Item[1];
		// One placeholder Item with a null code and empty text; the same array is handed to both
		// adapters below.
		items[0] = new Item(null,"");
			
		// Unlike the other adapters, these two are kept in fields. setDeclaracion replaces their
		// items with lists derived from the current notified address, and getComboBoxAdapter
		// exposes them.
		this.cbaCodigoPostalNotificacion    = new ComboBoxAdapter(items, pn.getJcmbCodigoPostal(), modeloDireccionNotificado.getModel(Direccion.Campos.COD_POSTAL.nombre));
		this.cbaMunicipioNotificacion      	= new ComboBoxAdapter(items, pn.getJcmbMunicipio(),   modeloDireccionNotificado.getModel(Direccion.Campos.COD_MUNICIPIO.nombre));
		
				
		//IDENTIFICACION DEUDA
		PanelIdentificacionDeuda pid = jframe.getPanelIdentificacionDeuda();
		Bindings.bind(pid.getJtxfExpediente(),    modeloFraccionamiento.getModel(Fraccionamiento.Campos.EXPEDIENTE_DEUDA.nombre),    commitOnFocusLost);
		Bindings.bind(pid.getJtxfJustificante(),   modeloFraccionamiento.getModel(Fraccionamiento.Campos.JUSTIFICANTE_DEUDA.nombre),   commitOnFocusLost);						
		// One formatter instance serves both amount fields. ConverterFactory.createStringConverter
		// wraps the bean's value model so that the text field reads and writes strings, which are
		// formatted and parsed with this Format.
		Format formateadorDecimal12 = new FormateadorDecimal(12, 2);
		Bindings.bind(pid.getJtxfImporteDeuda(),   ConverterFactory.createStringConverter(modeloFraccionamiento.getModel(Fraccionamiento.Campos.IMPORTE_DEUDA.nombre), formateadorDecimal12),commitOnFocusLost);	
		Bindings.bind(pid.getJtxfIngresado(),   ConverterFactory.createStringConverter(modeloFraccionamiento.getModel(Fraccionamiento.Campos.IMPORTE_INGRESADO_A_CUENTA_DEUDA.nombre), formateadorDecimal12),commitOnFocusLost);
		
		//CUENTA IBAN
		PanelIban pib = jframe.getPanelIban();
		// Each IBAN group is a separate Iban property, so the bean keeps the six parts apart.
		Bindings.bind(pib.getPanelCuentaIban().getJtxfIban01(),  modeloIban.getModel(Iban.Campos.CODIGO_IBAN_GRUPO_1.nombre),  commitOnFocusLost);						
		Bindings.bind(pib.getPanelCuentaIban().getJtxfIban02(),  modeloIban.getModel(Iban.Campos.CODIGO_IBAN_GRUPO_2.nombre),  commitOnFocusLost);						
		Bindings.bind(pib.getPanelCuentaIban().getJtxfIban03(),  modeloIban.getModel(Iban.Campos.CODIGO_IBAN_GRUPO_3.nombre),  commitOnFocusLost);						
		Bindings.bind(pib.getPanelCuentaIban().getJtxfIban04(),  modeloIban.getModel(Iban.Campos.CODIGO_IBAN_GRUPO_4.nombre),  commitOnFocusLost);						
		Bindings.bind(pib.getPanelCuentaIban().getJtxfIban05(),  modeloIban.getModel(Iban.Campos.CODIGO_IBAN_GRUPO_5.nombre),  commitOnFocusLost);						
		Bindings.bind(pib.getPanelCuentaIban().getJtxfIban06(),  modeloIban.getModel(Iban.Campos.CODIGO_IBAN_GRUPO_6.nombre),  commitOnFocusLost);						

		Bindings.bind(pib.getJtxfDenominacion(),  modeloIban.getModel(Iban.Campos.DENOMINACION_ENTIDAD.nombre),  commitOnFocusLost);						
				
		//CAUSAS DE SOLICITUD
		PanelCausas pc = jframe.getPanelCausas();
		// The two-argument bind used for these selection components takes no commit flag; each one
		// reads and writes its own named Fraccionamiento property.
		Bindings.bind(pc.getJradioCausas01(),    modeloFraccionamiento.getModel(Fraccionamiento.Campos.CAUSAS_DIFICULTADES_ECONOMICAS_TRANSITORIAS.nombre));
		Bindings.bind(pc.getJradioCausasOtros(),    modeloFraccionamiento.getModel(Fraccionamiento.Campos.CAUSAS_OTRAS.nombre));	
		Bindings.bind(pc.getJtxfCausasOtros(),    modeloFraccionamiento.getModel(Fraccionamiento.Campos.CAUSAS_OTRAS_TEXTO.nombre), commitOnFocusLost);				

		//SUPUESTOS
		PanelSupuestos ps = jframe.getPanelSupuestos();
		Bindings.bind(ps.getJradioSupuestosGeneralesHastaSinGarantia(),     modeloFraccionamiento.getModel(Fraccionamiento.Campos.SUPUESTOS_GENERALES_DEUDAS_HASTA_SIN_GARANTIA.nombre));
		Bindings.bind(ps.getJradioSupuestosGeneralesSuperioresConGarantia(), 	modeloFraccionamiento.getModel(Fraccionamiento.Campos.SUPUESTOS_GENERALES_DEUDAS_SUPERIORES_CON_GARANTIA.nombre));	
		Bindings.bind(ps.getJradioSupuestosEspecialesSucesiones01(),    	modeloFraccionamiento.getModel(Fraccionamiento.Campos.SUPUESTOS_ESPECIALES_SUCESIONES_ARTICULO82_SIN_GARANTIA.nombre));
		Bindings.bind(ps.getJradioSupuestosEspecialesSucesiones02(),  modeloFraccionamiento.getModel(Fraccionamiento.Campos.SUPUESTOS_ESPECIALES_SUCESIONES_ARTICULO83_CON_GARANTIA.nombre));	
		Bindings.bind(ps.getJradioSupuestosEspecialesSucesiones03(),  					modeloFraccionamiento.getModel(Fraccionamiento.Campos.SUPUESTOS_ESPECIALES_SUCESIONES_ARTICULO39_SIN_GARANTIA.nombre));
		Bindings.bind(ps.getJradioSupuestosEspecialesSucesiones04(),  							modeloFraccionamiento.getModel(Fraccionamiento.Campos.SUPUESTOS_ESPECIALES_SUCESIONES_ARTICULO39_CON_GARANTIA.nombre));	
		Bindings.bind(ps.getJradioSupuestosEspecialesTransmisiones01(),     				modeloFraccionamiento.getModel(Fraccionamiento.Campos.SUPUESTOS_ESPECIALES_TRANSMISIONES_ARTICULO113_SIN_GARANTIA.nombre));
		Bindings.bind(ps.getJradioSupuestosEspecialesTransmisionesOtros(), 					modeloFraccionamiento.getModel(Fraccionamiento.Campos.SUPUESTOS_ESPECIALES_TRANSMISIONES_OTROS.nombre));
		Bindings.bind(ps.getJtxfSupuestosEspecialesTransmisionesOtros(),    modeloFraccionamiento.getModel(Fraccionamiento.Campos.SUPUESTOS_ESPECIALES_TRANSMISIONES_OTROS_TEXTO.nombre), commitOnFocusLost); 
		
		//PROPUESTA PAGO
		PanelPropuestaPago pp = jframe.getPanelPropuestaPago();
		// The propuesta de pago text area binds with the same commit flag as the single-line
		// fields.
		Bindings.bind(pp.getJtxaPropuestaDePago(),    modeloFraccionamiento.getModel(Fraccionamiento.Campos.PROPUESTA_DE_PAGO.nombre), commitOnFocusLost);				

		//DOCUMENTACION
		PanelDocumentacion pd = jframe.getPanelDocumentacion();
		// Documentation options follow the same pattern as causas and supuestos: one
		// Fraccionamiento property per option, plus one text area bound with the commit flag.
		Bindings.bind(pd.getJradioAutoliquidacion01(),    modeloFraccionamiento.getModel(Fraccionamiento.Campos.DOCUMENTACION_MODELO_OFICIAL.nombre));
		
		Bindings.bind(pd.getJradioGarantia01(),    modeloFraccionamiento.getModel(Fraccionamiento.Campos.DOCUMENTACION_COMPROMISO_AVAL_SOLIDARIO.nombre));		
		Bindings.bind(pd.getJradioGarantia02(),    modeloFraccionamiento.getModel(Fraccionamiento.Campos.DOCUMENTACION_CERTIFICADO_SEGURO_CAUCION.nombre));	
		Bindings.bind(pd.getJradioGarantia03(),    modeloFraccionamiento.getModel(Fraccionamiento.Campos.DOCUMENTACION_OTRAS_HIPOTECA_PRENDA.nombre));
		
		Bindings.bind(pd.getJtxaDocumentacionOtros(),    modeloFraccionamiento.getModel(Fraccionamiento.Campos.DOCUMENTACION_OTROS_TEXTO.nombre), commitOnFocusLost);
		
 		Bindings.bind(pd.getJradioRelacionFacturasEmitidas(),    modeloFraccionamiento.getModel(Fraccionamiento.Campos.DOCUMENTACION_FACTURAS_EMITIDAS_NO_COBRADAS.nombre));
 		
 		Bindings.bind(pd.getJradioJustificacionDocumental(),    modeloFraccionamiento.getModel(Fraccionamiento.Campos.DOCUMENTACION_JUSTIFICACION_DOCUMENTAL_DEUDAS_NO_SATISFECHAS.nombre));
 		
 		Bindings.bind(pd.getJradioRelacionFacturasRecibidas(),    modeloFraccionamiento.getModel(Fraccionamiento.Campos.DOCUMENTACION_FACTURAS_RECIBIDAS_CON_IDENTIFICACION.nombre));
 		
 		Bindings.bind(pd.getJradioCopiaRequerimientosActuaciones(),    modeloFraccionamiento.getModel(Fraccionamiento.Campos.DOCUMENTACION_COPIA_REQUERIMIENTOS_ACTUACIONES.nombre));

	}
	
	
	
	/**
	 * Devuelve el fraccionamiento de la declaracion.
	 *
	 * @return the fraccionamiento
	 */
	public Fraccionamiento getFraccionamiento()
	{
		// Reads through modeloDeclaracion, so after setDeclaracion it returns the new
		// declaration's Fraccionamiento. Before inicializa the model is null and the call throws a
		// NullPointerException.
		return modeloDeclaracion.getBean().getFraccionamiento();
	}
	
	/**
	 * Gets the declaracion.
	 *
	 * @return the declaracion
	 */
	public Declaracion getDeclaracion()
	{
		// Returns the bean the model currently holds, which is the object edited through the form.
		return modeloDeclaracion.getBean();
	}
	
	
	/**
	 * Sets the declaracion.
	 *
	 * @param declaracion the new declaracion
	 */
	public void setDeclaracion(Declaracion declaracion)
	{
		//se retira el listener cada vez que setea un declaracion
		removePropertyChangeListenerDeclaracion();
		
		// The listeners are removed above, before this setBean, because
		// removePropertyChangeListenerDeclaracion uses getDeclaracion() and the beans the models
		// hold. Until this call those are still the old declaration's, so the old objects stop
		// notifying. After setBean the ValueModels obtained with getModel read the new beans, and
		// the components follow them without being bound again.
		modeloDeclaracion.setBean(declaracion);			
		
		// The nested models are switched in the same order as in inicializa. Each chain must
		// resolve to non-null objects, with the Iban as the only exception.
		modeloFraccionamiento.setBean(declaracion.getFraccionamiento());
		modeloPersona.setBean(declaracion.getFraccionamiento().getDeclarante());
		modeloDatosPersonales.setBean(declaracion.getFraccionamiento().getDeclarante().getDatosPersonales());
		modeloDireccion.setBean(declaracion.getFraccionamiento().getDeclarante().getDireccion());		
		modeloPersonaRepresentante.setBean(declaracion.getFraccionamiento().getRepresentante());
		modeloDatosPersonalesRepresentante.setBean(declaracion.getFraccionamiento().getRepresentante().getDatosPersonales());
		modeloDireccionRepresentante.setBean(declaracion.getFraccionamiento().getRepresentante().getDireccion());		
		modeloPersonaNotificado.setBean(declaracion.getFraccionamiento().getNotificado());
		modeloDatosPersonalesNotificado.setBean(declaracion.getFraccionamiento().getNotificado().getDatosPersonales());
		modeloDireccionNotificado.setBean(declaracion.getFraccionamiento().getNotificado().getDireccion());
		modeloIban.setBean(declaracion.getFraccionamiento().getIban());
				
		// Both combo lists are rebuilt from the new notified address, so the choices on offer
		// match the codes it carries.
		try
		{
			// Postal codes are chosen by the address's municipality code. A code the module does
			// not accept yields moduloSAF.getListaVacia().
			cbaCodigoPostalNotificacion.setItems(obtenerListaCodigoPostal(modeloDireccionNotificado.getBean().getCodMunicipio()));
			// The municipality list is chosen by the address's province code.
			cbaMunicipioNotificacion.setItems(obtenerListaMunicipios(modeloDireccionNotificado.getBean().getCodProvincia(), modeloDireccionNotificado.getBean().getCodMunicipio()));
		}
		catch(ModeloComunException mce)
		{
			// A failed read is only logged. Any combo not yet updated keeps its previous items,
			// the listeners are still added again below, and callers never see the exception.
			log.fatal("no se pudo leer la lista de items en el desplegable: " + ExceptionUtils.getFullStackTrace(mce));
		}
						
		//Vuelve a poner el listener, de forma que se re-activa la deteccion de los cambios
		addPropertyChangeListenerFraccionamiento(declaracion);
	}
	
	/**
	 * Remove property change listener declaracion.
	 */
	public void removePropertyChangeListenerDeclaracion()
	{
		// Detaches the outer listener from the current Declaracion and detaches the Declaracion as
		// listener of each nested bean, the reverse of addPropertyChangeListenerFraccionamiento.
		// It acts on whatever beans the models hold when it is called, which is why setDeclaracion
		// calls it before swapping beans.
		modeloDeclaracion.getBean().removePropertyChangeListener(propertyChangeListener);
		// getDeclaracion() is read again for each bean, but no model changes during this method,
		// so it is the same object every time.
		modeloFraccionamiento.getBean().removePropertyChangeListener(getDeclaracion());
		modeloPersona.getBean().removePropertyChangeListener(getDeclaracion());						
		modeloDatosPersonales.getBean().removePropertyChangeListener(getDeclaracion());
		modeloDireccion.getBean().removePropertyChangeListener(getDeclaracion());
		modeloPersonaRepresentante.getBean().removePropertyChangeListener(getDeclaracion());						
		modeloDatosPersonalesRepresentante.getBean().removePropertyChangeListener(getDeclaracion());
		modeloDireccionRepresentante.getBean().removePropertyChangeListener(getDeclaracion());
		modeloPersonaNotificado.getBean().removePropertyChangeListener(getDeclaracion());						
		modeloDatosPersonalesNotificado.getBean().removePropertyChangeListener(getDeclaracion());
		modeloDireccionNotificado.getBean().removePropertyChangeListener(getDeclaracion());
		// The Iban bean is the only one checked for null here; a null in any other model's bean
		// throws.
		if (modeloIban.getBean() != null) modeloIban.getBean().removePropertyChangeListener(getDeclaracion());
	}
	
	
	/**
	 * Adds the property change listener fraccionamiento.
	 *
	 * @param declaracion the declaracion
	 */
	public void addPropertyChangeListenerFraccionamiento(Declaracion declaracion)
	{
		// Registers the given declaracion as listener of every nested bean, so changes on the
		// Fraccionamiento, Persona, DatosPersonales, Direccion and Iban objects reach it. The
		// outer propertyChangeListener is attached last. setDeclaracion passes the declaration it
		// has just set in the models, so the listeners and the beans belong to the same graph.
		modeloFraccionamiento.getBean().addPropertyChangeListener(declaracion);
		modeloPersona.getBean().addPropertyChangeListener(declaracion);						
		modeloDatosPersonales.getBean().addPropertyChangeListener(declaracion);
		modeloDireccion.getBean().addPropertyChangeListener(declaracion);
		modeloPersonaRepresentante.getBean().addPropertyChangeListener(declaracion);						
		modeloDatosPersonalesRepresentante.getBean().addPropertyChangeListener(declaracion);
		modeloDireccionRepresentante.getBean().addPropertyChangeListener(declaracion);
		modeloPersonaNotificado.getBean().addPropertyChangeListener(declaracion);						
		modeloDatosPersonalesNotificado.getBean().addPropertyChangeListener(declaracion);
		modeloDireccionNotificado.getBean().addPropertyChangeListener(declaracion);
		// The same null guard as in the removal method, so a declaration without Iban passes
		// through both methods.
		if (modeloIban.getBean() != null) modeloIban.getBean().addPropertyChangeListener(declaracion);
		
		//y ahora el listener principal
		modeloDeclaracion.getBean().addPropertyChangeListener(propertyChangeListener);
	}








	/**
	 * Obtiene la lista de municipios que se correspondan con su codigo de provincia.
	 *
	 * @param codProvincia the cod provincia
	 * @return the list
	 * @throws ModeloComunException the modelo comun exception
	 */
	protected List<Item> obtenerListaMunicipios(String codProvincia, String codMunicipio) throws ModeloComunException
	{
		// The list depends only on the province code. A province accepted by isProvinciaValida
		// gets leerMunicipios for that code; anything else gets the module's empty list.
		return (moduloSAF.isProvinciaValida(codProvincia)?moduloSAF.leerMunicipios(codProvincia):moduloSAF.getListaVacia());
	}
	
	/**
	 * Obtiene la lista de codigos postales que se correspondan con el codido de municipio.
	 *
	 * @param codMunicipio the cod municipio
	 * @return the list
	 * @throws ModeloComunException the modelo comun exception
	 */
	protected List<Item> obtenerListaCodigoPostal(String codMunicipio) throws ModeloComunException
	{
		// Same pattern for postal codes. Only a municipality accepted by isMunicipioValido is
		// passed to leerCodigosPostales; otherwise the module's empty list is returned.
		return(moduloSAF.isMunicipioValido(codMunicipio)?moduloSAF.leerCodigosPostales(codMunicipio):moduloSAF.getListaVacia());
	}



	
	/**
	 * Gets the componentes que se mostraran marcados en cada validacion.
	 *
	 * @return the componentes
	 */
	public HashMap<String, Component> getComponentes() {
		// Returns the map the class itself holds. It is null until preparaComponentesFormulario
		// has run, and it is replaced if that method runs again.
		return componentes;
	}
	

	/**
	 * 0 cmbMunicipioeNotificacion
	 * 1 cmbCPostalNotificacion
	 *
	 * @param combo the combo
	 * @return the combo box adapter
	 */
	public ComboBoxAdapter getComboBoxAdapter(int combo) 
	{
		// The int selects one of the two stored adapters. For example, 0 gives
		// cbaMunicipioNotificacion and 1 gives cbaCodigoPostalNotificacion.
		switch(combo)
		{
			case 0:   return cbaMunicipioNotificacion;
			case 1:   return cbaCodigoPostalNotificacion;
		}
		// Any other value gives null. So does 0 or 1 before mapearObjetosAlFormulario has stored
		// the adapters.
		return null;
	}

		
}
