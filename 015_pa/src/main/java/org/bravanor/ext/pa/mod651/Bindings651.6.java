package org.bravanor.ext.pa.mod651;

import com.jgoodies.binding.PresentationModel;

import java.awt.Component;
import java.beans.PropertyChangeListener;
import java.util.HashMap;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.exception.ExceptionUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.comunes.utils.FechaUtils;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod651.logica.dto.Bien;
import org.bravanor.ext.pa.mod651.logica.dto.DatosLiquidacion651;
import org.bravanor.ext.pa.mod651.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod651.logica.managers.impl.ModuloPA651Impl;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.AcumulacionDonaciones;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.Contribuyente;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.Exencion;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.Inmueble;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.Reduccion;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.TitulosDeudaAccionesParticipaciones;
import org.bravanor.ext.pa.tributos.logica.dto.DatosDocumento;
import org.bravanor.ext.pa.tributos.logica.dto.DatosPersonales;
import org.bravanor.ext.pa.tributos.logica.dto.Direccion;
import org.bravanor.ext.pa.tributos.logica.dto.Iban;
import org.bravanor.ext.pa.tributos.vista.componentes.ComboBoxAdapter;

/**
 * Holds the JGoodies presentation models and combo adapters for the 651 form, and rebinds them all
 * to a new Declaracion in setDeclaracion.
 */
public class Bindings651 {

	static Logger log = LogManager.getLogger(Bindings651.class);

	/**
	 * @uml.property  name="moduloPA651Impl"
	 * @uml.associationEnd  
	 */
	private ModuloPA651Impl moduloPA651Impl = null;

	// listener de actualizacion de la declaracion
	private PropertyChangeListener propertyChangeListener = null;

	// ************************************************
	// data models
	// ************************************************
	/**
	 * @uml.property  name="modeloDeclaracion"
	 * @uml.associationEnd  
	 */
	private PresentationModel<Declaracion> modeloDeclaracion = null;

	// datos de declaracion (relativos al documento)
	/**
	 * @uml.property  name="modeloDatosDocumento"
	 * @uml.associationEnd  
	 */
	private PresentationModel<DatosDocumento> modeloDatosDocumento = null;

	// escituras donaciones 
	/**
	 * @uml.property  name="modeloDatosEscritura"
	 * @uml.associationEnd  
	 */
	private PresentationModel<DatosDocumento> modeloDatosEscritura = null;

	// datos del contribuyente y residente
	/**
	 * @uml.property  name="modeloDatosContribuyente"
	 * @uml.associationEnd  
	 */
	private PresentationModel<DatosPersonales> modeloDatosContribuyente = null;
	// datos del representante, si existe
	/**
	 * @uml.property  name="modeloDatosRepresentante"
	 * @uml.associationEnd  
	 */	
	private PresentationModel<DatosPersonales> modeloDatosRepresentante = null;
	// datos del donante
	/**
	 * @uml.property  name="modeloDatosDonante"
	 * @uml.associationEnd  
	 */	
	private PresentationModel<DatosPersonales> modeloDatosDonante = null;

	// direcion del contribuyente y residente
	/**
	 * @uml.property  name="modeloDireccionContribuyente"
	 * @uml.associationEnd  
	 */	
	private PresentationModel<Direccion> modeloDireccionContribuyente = null;
	// direcion del representante, si existe
	/**
	 * @uml.property  name="modeloDireccionRepresentante"
	 * @uml.associationEnd  
	 */	
	private PresentationModel<Direccion> modeloDireccionRepresentante = null;
	// direcion del donante
	/**
	 * @uml.property  name="modeloDireccionDonante"
	 * @uml.associationEnd  
	 */	
	private PresentationModel<Direccion> modeloDireccionDonante = null;

	/**
	 * @uml.property  name="modeloDireccionInmuebleUrbano"
	 * @uml.associationEnd  
	 */	
	private PresentationModel<Direccion> modeloDireccionInmuebleUrbano = null;

	/**
	 * @uml.property  name="modeloDireccionInmuebleRustico"
	 * @uml.associationEnd  
	 */	
	private PresentationModel<Direccion> modeloDireccionInmuebleRustico = null;

	/**
	 * @uml.property  name="modeloDireccionInmuebleFueraCanarias"
	 * @uml.associationEnd  
	 */	
	private PresentationModel<Direccion> modeloDireccionInmuebleFueraCanarias = null;

	// persona y contribuyente
	/**
	 * @uml.property  name="modeloContribuyente"
	 * @uml.associationEnd  
	 */	
	private PresentationModel<Contribuyente> modeloContribuyente = null;
	/**
	 * @uml.property  name="modeloDonante"
	 * @uml.associationEnd  
	 */	
	private PresentationModel<Contribuyente> modeloDonante = null; // datos donante

	// Datos de liquidacion
	/**
	 * @uml.property  name="modeloDatosLiquidacion"
	 * @uml.associationEnd  
	 */	
	private PresentationModel<DatosLiquidacion651> modeloDatosLiquidacion = null;
	/**
	 * @uml.property  name="modeloIbanLiquidacion"
	 * @uml.associationEnd  
	 */	
	private PresentationModel<Iban> modeloIbanLiquidacion = null;

	// bien
	/**
	 * @uml.property  name="modeloBien"
	 * @uml.associationEnd  
	 */	
	private PresentationModel<Bien> modeloBien = null;
	/**
	 * @uml.property  name="modeloReduccion"
	 * @uml.associationEnd  
	 */	
	private PresentationModel<Reduccion> modeloReduccion = null;
	/**
	 * @uml.property  name="modeloExencion"
	 * @uml.associationEnd  
	 */	
	private PresentationModel<Exencion> modeloExencion = null;
	/**
	 * @uml.property  name="modeloInmuebleUrbano"
	 * @uml.associationEnd  
	 */	
	private PresentationModel<Inmueble> modeloInmuebleUrbano = null;
	/**
	 * @uml.property  name="modeloInmuebleRustico"
	 * @uml.associationEnd  
	 */	
	private PresentationModel<Inmueble> modeloInmuebleRustico = null;
	/**
	 * @uml.property  name="modeloInmuebleFueraCanarias"
	 * @uml.associationEnd  
	 */	
	private PresentationModel<Inmueble> modeloInmuebleFueraCanarias = null;

	// títulos, acciones y participaciones 
	/**
	 * @uml.property  name="modeloTitulosDeudaAccionesParticipaciones"
	 * @uml.associationEnd  
	 */	
	private PresentationModel<TitulosDeudaAccionesParticipaciones> modeloTitulosDeudaAccionesParticipaciones = null;

	// Acumulaciones
	/**
	 * @uml.property  name="modeloAcumulacionDonaciones"
	 * @uml.associationEnd  
	 */	
	private PresentationModel<AcumulacionDonaciones> modeloAcumulacionDonaciones = null;

	// ************************************************
	// Combo box adapters 
	// ************************************************
	/**
	 * @uml.property  name="cbaMunicipioContribuyente"
	 */
	public ComboBoxAdapter cbaMunicipioContribuyente = null;
	/**
	 * @uml.property  name="cbaMunicipioNotario"
	 */
	public ComboBoxAdapter cbaMunicipioNotario = null;
	/**
	 * @uml.property  name="cbaNotarios"
	 */
	public ComboBoxAdapter cbaNotarios = null;
	/**
	 * @uml.property  name="cbaMunicipioRepresentante"
	 */
	public ComboBoxAdapter cbaMunicipioRepresentante = null;
	/**
	 * @uml.property  name="cbaMunicipioDonante"
	 */
	public ComboBoxAdapter cbaMunicipioDonante = null;
	/**
	 * @uml.property  name="cbaCodigoPostalContribuyente"
	 */
	public ComboBoxAdapter cbaCodigoPostalContribuyente = null;
	/**
	 * @uml.property  name="cbaCodigoPostalRepresentante"
	 */
	public ComboBoxAdapter cbaCodigoPostalRepresentante = null;
	/**
	 * @uml.property  name="cbaCodigoPostalDonante"
	 */
	public ComboBoxAdapter cbaCodigoPostalDonante = null;
	/**
	 * @uml.property  name="cbaFormasPago"
	 */
	private ComboBoxAdapter cbaFormasPago = null;

	HashMap<String, java.awt.Component> componentes = null;

	public Declaracion getDeclaracion() {
		// Returns null only while modeloDeclaracion has not been created.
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
		// getDeclaracion() still returns the previous declaration here, because modeloDeclaracion
		// only gets the new one at the end of this method. Every removal that uses it must stay
		// before that final setBean.
		modeloDatosContribuyente.getBean().removePropertyChangeListener(getDeclaracion());			
		modeloDireccionContribuyente.getBean().removePropertyChangeListener(getDeclaracion());
		// declaracion, its contribuyente and that contribuyente's persona must be non-null, or
		// this throws NullPointerException. Each model must also already hold a bean, since its
		// current bean is dereferenced before being replaced.
		modeloContribuyente.setBean(declaracion.getContribuyente());
		modeloDatosContribuyente.setBean(declaracion.getContribuyente().getPersona().getDatosPersonales());
		modeloDireccionContribuyente.setBean(declaracion.getContribuyente().getPersona().getDireccion());
		try {
			// The province code is read from the bean set just above, so the combo refresh must
			// come after setBean. If the lookup fails, it is logged, the combo keeps its previous
			// items, and the rebinding goes on.
			cbaMunicipioContribuyente.setItems(moduloPA651Impl.obtenerListaMunicipios(modeloDireccionContribuyente.getBean().getCodProvincia()));
		} catch (ModeloComunException mce) {
			getLog().fatal("no se pudo leer la lista de items municipio en el desplegable del Contribuyente: " + 
					ExceptionUtils.getFullStackTrace(mce));
		}
		try {
			// The postcode list is filtered by the municipality of the new address, which is read
			// after its bean is set.
			cbaCodigoPostalContribuyente.setItems(moduloPA651Impl.obtenerListaCodigoPostal(modeloDireccionContribuyente.getBean().getCodMunicipio()));
		} catch (ModeloComunException mce) {
			getLog().fatal("no se pudo leer la lista de items código postal en el desplegable del Contribuyente: " + 
					ExceptionUtils.getFullStackTrace(mce));
		}
		// The declaration listens to its own sub-beans so that edits made through the form reach
		// it. Removing before adding means setting the same declaration again leaves one
		// registration, not two.
		modeloContribuyente.getBean().addPropertyChangeListener(declaracion);
		modeloDatosContribuyente.getBean().addPropertyChangeListener(declaracion);
		modeloDireccionContribuyente.getBean().addPropertyChangeListener(declaracion);

		modeloDatosRepresentante.getBean().removePropertyChangeListener(getDeclaracion());
		modeloDireccionRepresentante.getBean().removePropertyChangeListener(getDeclaracion());
		// Unlike contribuyente and donante, representante supplies datos personales and direccion
		// directly, with no persona level; it must be non-null.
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
		modeloDatosRepresentante.getBean().addPropertyChangeListener(declaracion);
		modeloDireccionRepresentante.getBean().addPropertyChangeListener(declaracion);

		// No hago nada con el modelo Bien porque no afecta al interfaz gráfico

		modeloDatosDocumento.getBean().removePropertyChangeListener(getDeclaracion());
		// The notary's province and municipality are read from datosDocumento, so this bean is set
		// before the lookups below.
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
				// Notaries are only loaded when the document date is neither empty nor the
				// unfilled mask. Otherwise cbaNotarios keeps whatever items it already had. The
				// date is parsed as dd/MM/yyyy. The municipality and notary lookups share one try,
				// so if the municipality lookup fails, the notary list is not reloaded either.
				cbaNotarios.setItems(
						moduloPA651Impl.leerNotarios(FechaUtils.getFechaDesdeString(modeloDatosDocumento.getBean().getFechaDocumento(),"dd/MM/yyyy"), 
								modeloDatosDocumento.getBean().getCodigoProvincia(), 
								modeloDatosDocumento.getBean().getCodigoMunicipio()));
			}
		} catch (ModeloComunException mce) {
			getLog().fatal("no se pudo leer la lista de items municipio en el desplegable del notario: " + 
					ExceptionUtils.getFullStackTrace(mce));
		}
		modeloDatosDocumento.getBean().addPropertyChangeListener(declaracion);		 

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
		modeloDonante.getBean().addPropertyChangeListener(declaracion);
		modeloDatosDonante.getBean().addPropertyChangeListener(declaracion);
		modeloDireccionDonante.getBean().addPropertyChangeListener(declaracion);

		modeloDatosLiquidacion.getBean().removePropertyChangeListener(getDeclaracion());		
		modeloIbanLiquidacion.getBean().removePropertyChangeListener(getDeclaracion());
		try {
			// Payment methods depend on the amount to pay. With a null importeIngreso,
			// cbaFormasPago keeps its previous items. The amount is read from declaracion
			// directly, so this may run before the liquidation bean is set.
			if (declaracion.getDatosLiquidacion651().getImporteIngreso() != null)
				cbaFormasPago.setItems(moduloPA651Impl.leerItems(moduloPA651Impl.getItemFormasPago(declaracion.getDatosLiquidacion651().getImporteIngreso())));
		} catch (ModeloComunException mce) {
			log.fatal("no se pudo leer la lista de items en el desplegable: " + 
					ExceptionUtils.getFullStackTrace(mce));
		}
		modeloDatosLiquidacion.setBean(declaracion.getDatosLiquidacion651());
		// The IBAN model is bound to the object held inside the liquidation data, not to a copy.
		// Edits through it land in the declaration.
		modeloIbanLiquidacion.setBean(declaracion.getDatosLiquidacion651().getIbanIngreso());		
		modeloDatosLiquidacion.getBean().addPropertyChangeListener(declaracion);		
		modeloIbanLiquidacion.getBean().addPropertyChangeListener(declaracion);									

		// cambio el bean y añado de nuevo el listener de actualización
		modeloDeclaracion.setBean(declaracion);
		// The update listener moves from the old declaration to the new one. It is attached only
		// after every sub-model points at the new declaration's parts.
		modeloDeclaracion.getBean().addPropertyChangeListener(propertyChangeListener);

	}  // fin setDeclaracion

	/**
	 * Returns the field itself, which may be null.
	 */
	public HashMap<String, java.awt.Component> getComponentes() {
		return componentes;
	}

	/**
	 * Assembles the Bien held by modeloBien from the current beans of the sub-models and changes
	 * it in place. The returned object is therefore the same instance getBienActual returns, with
	 * its parts relinked.
	 */
	public Bien getBien() {
		Bien bien = modeloBien.getBean();
		Inmueble inmuebleUrbano = null;
		Inmueble inmuebleRustico = null;
		Inmueble inmuebleFueraCanarias = null;
		inmuebleUrbano = modeloInmuebleUrbano.getBean();
		// Addresses live in separate models and are attached to each property here. All three
		// property kinds are always set, whether or not they are filled in.
		inmuebleUrbano.setDireccion(modeloDireccionInmuebleUrbano.getBean());
		inmuebleRustico = modeloInmuebleRustico.getBean();
		inmuebleRustico.setDireccion(modeloDireccionInmuebleRustico.getBean());
		inmuebleFueraCanarias = modeloInmuebleFueraCanarias.getBean();
		inmuebleFueraCanarias.setDireccion(modeloDireccionInmuebleFueraCanarias.getBean());
		bien.setInmuebleUrbano(inmuebleUrbano);
		bien.setInmuebleRustico(inmuebleRustico);
		bien.setInmuebleFueraCanarias(inmuebleFueraCanarias);
		AcumulacionDonaciones acumulacionDonaciones = modeloAcumulacionDonaciones.getBean();
		// The deed data for accumulated donations is edited through its own model and only linked
		// to the acumulacion at this point.
		acumulacionDonaciones.setDatosEscritura(modeloDatosEscritura.getBean());
		bien.setAcumulacionDonaciones(acumulacionDonaciones);
		bien.setTitulosDeudaAccionesParticipaciones(modeloTitulosDeudaAccionesParticipaciones.getBean());
		bien.setReduccion(modeloReduccion.getBean());
		bien.setExencion(modeloExencion.getBean());
		return bien;
	}

	public Bien getBienActual() {
		// Returns the Bien without relinking its parts. Until getBien has run, its property,
		// reduction, exemption and accumulation fields may not be the beans the form is editing.
		return modeloBien.getBean();
	}


}
