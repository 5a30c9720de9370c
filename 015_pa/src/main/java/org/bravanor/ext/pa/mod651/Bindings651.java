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

/**
 * Holds the JGoodies PresentationModels behind the 651 form, each wrapping one DTO, and the
 * ComboBoxAdapters for its lists. Every model and adapter stays null until inicializa runs.
 */
public class Bindings651 {

	static Logger log = LogManager.getLogger(Bindings651.class);

	private ModuloPA651Impl moduloPA651Impl = null;

	private PropertyChangeListener propertyChangeListener = null;

	private PresentationModel<Declaracion> modeloDeclaracion = null;

	private PresentationModel<DatosDocumento> modeloDatosDocumento = null;
	
	private PresentationModel<DatosDocumento> modeloDatosEscritura = null;

	private PresentationModel<DatosPersonales> modeloDatosContribuyente = null;
	private PresentationModel<DatosPersonales> modeloDatosRepresentante = null;
	private PresentationModel<DatosPersonales> modeloDatosDonante = null;

	private PresentationModel<Direccion> modeloDireccionContribuyente = null;
	private PresentationModel<Direccion> modeloDireccionRepresentante = null;
	private PresentationModel<Direccion> modeloDireccionDonante = null;
	private PresentationModel<Direccion> modeloDireccionInmuebleUrbano = null;
	private PresentationModel<Direccion> modeloDireccionInmuebleRustico = null;
	private PresentationModel<Direccion> modeloDireccionInmuebleFueraCanarias = null;

	private PresentationModel<Contribuyente> modeloContribuyente = null;
	private PresentationModel<Contribuyente> modeloDonante = null;
	
	private PresentationModel<DatosLiquidacion651> modeloDatosLiquidacion = null;
	
	private PresentationModel<Iban> modeloIbanLiquidacion = null;
	
	private PresentationModel<Bien> modeloBien = null;

	private PresentationModel<DatosUsufructo> modeloDatosUsufructo = null;

	private PresentationModel<Carga> modeloCarga = null;
	
	private PresentationModel<Reduccion> modeloReduccion = null;
	
	private PresentationModel<Exencion> modeloExencion = null;

	private PresentationModel<Inmueble> modeloInmuebleUrbano = null;
	private PresentationModel<Inmueble> modeloInmuebleRustico = null;
	private PresentationModel<Inmueble> modeloInmuebleFueraCanarias = null;

	private PresentationModel<TitulosDeudaAccionesParticipaciones> modeloTitulosDeudaAccionesParticipaciones = null;
	
	private PresentationModel<AcumulacionDonaciones> modeloAcumulacionDonaciones = null;
	
	public ComboBoxAdapter cbaMunicipioContribuyente = null;
	public ComboBoxAdapter cbaMunicipioNotario = null;
	public ComboBoxAdapter cbaNotarios = null;
	public ComboBoxAdapter cbaMunicipioRepresentante = null;

	public ComboBoxAdapter cbaMunicipioDonante = null;
	public ComboBoxAdapter cbaMunicipioInmuebleUrbano = null;
	public ComboBoxAdapter cbaMunicipioInmuebleRustico = null;
	public ComboBoxAdapter cbaMunicipioInmuebleFueraCanarias = null;
	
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
	
	private ComboBoxAdapter cbaFormasPago = null;

	HashMap<String, Component> componentes = null;

	/**
	 * Only stores the module. No model exists until inicializa is called.
	 */
	public Bindings651(ModuloPA651Impl moduloPA651) {
		super();
		this.moduloPA651Impl = moduloPA651;
	}

	/**
	 * Order matters. The listener is stored first and the models are built before the form methods
	 * run, so those steps never see the null fields left by the constructor.
	 */
	public void inicializa(JFrameModelo651 jframe,
			PropertyChangeListener propertyChangeListener)
			throws FileNotFoundException, ModeloComunException {
		this.propertyChangeListener = propertyChangeListener;

		this.crearModeloDatos();
		this.preparaComponentesFormulario(jframe);
		this.mapearObjetosAlFormulario(jframe);
	}

	/**
	 * The first group of models wraps objects inside one new declaración. A field edited through
	 * any of them changes that same declaración graph. Every chained getter here expects
	 * crearNuevaDeclaracion to return contribuyente, persona, representante, donante, datos de
	 * liquidación and IBAN already filled in. A null at any link throws NullPointerException.
	 */
	private void crearModeloDatos() {
		Declaracion declaracion = this.moduloPA651Impl.crearNuevaDeclaracion();
		this.modeloDeclaracion = new PresentationModel<Declaracion>(declaracion);

		this.modeloContribuyente = new PresentationModel<Contribuyente>(declaracion.getContribuyente());
		// Contribuyente and donante reach their personal data and address through getPersona().
		// The representante below exposes them directly.
		this.modeloDatosContribuyente = new PresentationModel<DatosPersonales>(declaracion.getContribuyente().getPersona().getDatosPersonales());
		this.modeloDireccionContribuyente = new PresentationModel<Direccion>(declaracion.getContribuyente().getPersona().getDireccion());

		this.modeloDatosDocumento = new PresentationModel<DatosDocumento>(declaracion.getDatosDocumento());
		
		this.modeloDatosRepresentante = new PresentationModel<DatosPersonales>(declaracion.getRepresentante().getDatosPersonales());
		this.modeloDireccionRepresentante = new PresentationModel<Direccion>(declaracion.getRepresentante().getDireccion());

		this.modeloDonante = new PresentationModel<Contribuyente>(declaracion.getDonante());
		this.modeloDatosDonante = new PresentationModel<DatosPersonales>(declaracion.getDonante().getPersona().getDatosPersonales());
		this.modeloDireccionDonante = new PresentationModel<Direccion>(declaracion.getDonante().getPersona().getDireccion());

		this.modeloDatosLiquidacion = new PresentationModel<DatosLiquidacion651>(declaracion.getDatosLiquidacion651());
		// The IBAN model wraps the object held by the liquidación data, so both models edit the
		// same instance.
		this.modeloIbanLiquidacion = new PresentationModel<Iban>(declaracion.getDatosLiquidacion651().getIbanIngreso());

		// From here on, models wrap new objects from the module rather than parts of the
		// declaración. Edits to them stay outside the declaración graph.
		this.modeloBien = new PresentationModel<Bien>(this.moduloPA651Impl
				.crearNuevoBien());
		
		// Each inmueble model gets its own instance, and its address model wraps that instance's
		// address. The three inmuebles therefore never share edits, even where they are created
		// with the same type.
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

		AcumulacionDonaciones adonaciones = this.moduloPA651Impl.crearNuevaAcumulacionDonaciones();
		this.modeloAcumulacionDonaciones = new PresentationModel<AcumulacionDonaciones>(adonaciones);
		// The escritura model wraps the data inside the acumulación just created, so it has to be
		// built after that object.
		this.modeloDatosEscritura = new PresentationModel<DatosDocumento>(adonaciones.getDatosEscritura());
		
		this.modeloDatosUsufructo = new PresentationModel<DatosUsufructo>(this.moduloPA651Impl.crearNuevoDatosUsufructo());

		this.modeloCarga = new PresentationModel<Carga>(this.moduloPA651Impl.crearNuevaCarga());
		
		this.modeloReduccion = new PresentationModel<Reduccion>(this.moduloPA651Impl.crearNuevaReduccion());
		this.modeloExencion = new PresentationModel<Exencion>(this.moduloPA651Impl.crearNuevaExencion());

	}

}
