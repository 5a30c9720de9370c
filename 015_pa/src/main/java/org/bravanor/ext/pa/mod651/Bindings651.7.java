package org.bravanor.ext.pa.mod651;

import com.jgoodies.binding.PresentationModel;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.exception.ExceptionUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.comunes.utils.FechaUtils;
import org.bravanor.ext.comunes.utils.nifcif.NifCifUtils;
import org.bravanor.ext.pa.mod651.logica.dto.Bien;
import org.bravanor.ext.pa.mod651.logica.managers.impl.ModuloPA651Impl;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.AcumulacionDonaciones;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.Carga;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.DatosUsufructo;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.Exencion;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.Inmueble;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.Reduccion;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.TitulosDeudaAccionesParticipaciones;
import org.bravanor.ext.pa.tributos.logica.dto.DatosDocumento;
import org.bravanor.ext.pa.tributos.logica.dto.Direccion;
import org.bravanor.ext.pa.tributos.vista.componentes.ComboBoxAdapter;

/**
 * Holds the binding models and combo box adapters of the 651 tax form.
 */
public class Bindings651{

	static Logger log = LogManager.getLogger(Bindings651.class);

	private ModuloPA651Impl moduloPA651Impl = null;
	private PropertyChangeListener propertyChangeListener = null;

	// MODELOS PARA DATOS DE IDENTIFICACION
	private PresentationModel<DatosDocumento> modeloDatosEscritura = null;
	
	private PresentationModel<Direccion> modeloDireccionInmuebleUrbano = null;
	private PresentationModel<Direccion> modeloDireccionInmuebleRustico = null;
	private PresentationModel<Direccion> modeloDireccionInmuebleFueraCanarias = null;
	
	// MODELOS PARA DATOS DEL BIEN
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
	
	// ComboBoxAdapters
	// contribuyente
	public ComboBoxAdapter cbaMunicipioContribuyente = null;
	// notario
	public ComboBoxAdapter cbaMunicipioNotario = null;
	public ComboBoxAdapter cbaNotarios = null;
	// representante
	public ComboBoxAdapter cbaMunicipioRepresentante = null;
	// donante
	public ComboBoxAdapter cbaMunicipioDonante = null;
	// direccion inmueble
	public ComboBoxAdapter cbaMunicipioInmuebleUrbano = null;
	public ComboBoxAdapter cbaMunicipioInmuebleRustico = null;
	public ComboBoxAdapter cbaMunicipioInmuebleFueraCanarias = null;
	public ComboBoxAdapter cbaTipoBienFueraCanarias = null;
	// datos acumulacion donaciones
	public ComboBoxAdapter cbaMunicipioNotarioAcumulacionDonaciones = null;
	public ComboBoxAdapter cbaNotariosAcumulacionDonaciones = null;
	// datos del bien
	public ComboBoxAdapter cbaSubtipoBien = null;
	public ComboBoxAdapter cbaClaseUsufructo = null;
	
	//códigos postales de municipio
	public ComboBoxAdapter cbaCodigoPostalContribuyente = null;
	public ComboBoxAdapter cbaCodigoPostalRepresentante = null;
	public ComboBoxAdapter cbaCodigoPostalDonante = null;
	public ComboBoxAdapter cbaCodigoPostalInmuebleUrbano = null;
	public ComboBoxAdapter cbaCodigoPostalInmuebleRustico = null;
	
	private ComboBoxAdapter cbaFormasPago = null;

	// Getters and Setters
	/**
	 * Setter for property 'bien'.
	 *
	 * @param bien
	 *            Value to set for property 'bien'.
	 */
	public void setBien(Bien bien){

		// A null bien is ignored and every model is left as it was. Otherwise every model must
		// already hold a bean, because the old beans are read without a null check.
		if(null != bien){

			// remover listeners
			modeloBien.getBean().removePropertyChangeListener(propertyChangeListener);
			// The old beans are detached from the declaration before any model switches bean, so a
			// bean that is no longer shown stops notifying it. Listeners are attached again only
			// at the end, once every model holds its new bean.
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

			if(!StringUtils.isEmpty(bien.getGrupoBien())){
				// clases usufructo
				String itemDerecho = null;
				// NP selects its own list. Any other value is treated as usufruct and is split by
				// whether the taxpayer's NIF belongs to a natural person. The declaration must
				// hold a taxpayer with a persona for this lookup.
				if("NP".equals(bien.getDerechoDonado()))
					itemDerecho = "ClasesUsufructoNudaPropiedad";
				else{
					// es usufructo
					if(NifCifUtils.isPersonaFisica(this.getDeclaracion().getContribuyente().getPersona().getNif()))
						itemDerecho = "ClasesUsufructo";
					else
						itemDerecho = "ClasesUsufructoTemporal";
				}
				try{
					// If reading the list throws, setItems is never called and the combo keeps its
					// previous items. The error is only logged, and the method carries on binding
					// the rest. The same holds for every list load below.
					cbaClaseUsufructo.setItems(moduloPA651Impl.leerItems(itemDerecho));
				}catch(final Exception fnfe){
					this.getLog().fatal(
							"no se pudo leer la lista Clases de usufructo: " + ExceptionUtils.getFullStackTrace(fnfe));
				}
			}
			
			// ponemos los inmuebles clonados
			Inmueble inmuebleUrbano = moduloPA651Impl.clonarInmueble(bien.getInmuebleUrbano());
			Inmueble inmuebleRustico = moduloPA651Impl.clonarInmueble(bien.getInmuebleRustico());
			Inmueble inmuebleFueraCanarias = moduloPA651Impl.clonarInmueble(bien.getInmuebleFueraCanarias());
			
			// clono también las direcciones
			inmuebleUrbano.setDireccion(moduloPA651Impl.clonarDireccion(bien.getInmuebleUrbano().getDireccion()));
			// Each address is taken from the inmueble that bien held on entry, before the returned
			// inmueble replaces it in bien. Moving the set call above this line would read the
			// address from the returned object instead. The same order holds for the rustic and
			// out-of-Canarias pairs below.
			bien.setInmuebleUrbano(inmuebleUrbano);
			inmuebleRustico.setDireccion(moduloPA651Impl.clonarDireccion(bien.getInmuebleRustico().getDireccion()));
			bien.setInmuebleRustico(inmuebleRustico);
			inmuebleFueraCanarias.setDireccion(moduloPA651Impl.clonarDireccion(bien.getInmuebleFueraCanarias().getDireccion()));
			bien.setInmuebleFueraCanarias(inmuebleFueraCanarias);
			
			// Titulos deuda
			TitulosDeudaAccionesParticipaciones titulosDeuda = moduloPA651Impl.clonarTitulosDeuda(bien.getTitulosDeudaAccionesParticipaciones());
			bien.setTitulosDeudaAccionesParticipaciones(titulosDeuda);
			
			// acumulaciones donaciones
			AcumulacionDonaciones acumulacionDonaciones = moduloPA651Impl.clonarAcumulacionDonaciones(bien.getAcumulacionDonaciones());
			bien.setAcumulacionDonaciones(acumulacionDonaciones);
			
			// datos usufructo
			DatosUsufructo datosUsufructo = moduloPA651Impl.clonarDatosUsufructo(bien.getDatosUsufructo());
			bien.setDatosUsufructo(datosUsufructo);
			
			// reduccion
			Reduccion reduccion = moduloPA651Impl.clonarReduccion(bien.getReduccion());
			bien.setReduccion(reduccion);
			
			// exencion
			Exencion exencion = moduloPA651Impl.clonarExencion(bien.getExencion());
			bien.setExencion(exencion);
			
			// clonar cargas
			if(bien.hayCargas()){
				// The cargas are rebuilt into a new list in the same order, because only the first
				// one is bound to modeloCarga below. With no cargas the list is left as it is, and
				// a new carga is bound instead.
				List<Carga> _cargas = new ArrayList<Carga>();
				for(Carga c : bien.getCargas()){
					Carga carga = moduloPA651Impl.clonarCarga(c);
					_cargas.add(carga);
				}
				bien.setCargas(_cargas);
			}
			
			// setBean
			// modelo bien
			modeloBien.setBean(bien);
			
			// modeloInmuebleUrbano
			// modeloDireccionInmuebleUrbano
			modeloInmuebleUrbano.setBean(Bien.GrupoBien.A.value().equals(bien.getGrupoBien()) ? bien.getInmuebleUrbano() : moduloPA651Impl.crearNuevoInmueble(Inmueble.TipoInmueble.U));
			modeloDireccionInmuebleUrbano.setBean(bien.getInmuebleUrbano().getDireccion());
			try{
				// The municipality list is keyed by the province of the address just bound, and
				// the postcode list by its municipality. Both loads must therefore come after the
				// setBean above. The rustic and out-of-Canarias blocks follow the same order.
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
			// The type list is reloaded only for groups HU and HR. For any other group it keeps
			// whatever items it already had.
			if(Bien.GrupoBien.HU.value().equals(bien.getGrupoBien()))
				try{
					cbaTipoBienFueraCanarias.setItems(moduloPA651Impl.leerItems("GrupoAInmueblesUrbanos"));
				}catch(final Exception fnfe){
					this.getLog().fatal("no se pudo leer la lista de inmuebles urbanos: " + ExceptionUtils.getFullStackTrace(fnfe));
				}
			if(Bien.GrupoBien.HR.value().equals(bien.getGrupoBien()))
				try{
					cbaTipoBienFueraCanarias.setItems(moduloPA651Impl.leerItems("GrupoBInmueblesRusticos"));
				}catch(final Exception fnfe){
					this.getLog().fatal("no se pudo leer la lista de inmuebles rústicos: " + ExceptionUtils.getFullStackTrace(fnfe));
				}
			try{
				cbaMunicipioInmuebleFueraCanarias.setItems(moduloPA651Impl.obtenerListaMunicipios(modeloDireccionInmuebleFueraCanarias.getBean().getCodProvincia()));
			}catch(final Exception fnfe){
				this.getLog().fatal("no se pudo leer la lista de items municipio inmueble fuera Canarias en el desplegable: " + ExceptionUtils.getFullStackTrace(fnfe));
			}
			
			// modeloTitulosDeudaAccionesParticipaciones
			modeloTitulosDeudaAccionesParticipaciones.setBean(bien.getTitulosDeudaAccionesParticipaciones());
			// si es del grupo D, hay que determinar el subtipo
			if(Bien.GrupoBien.D.value().equals(bien.getGrupoBien())){
				// Subtypes are reloaded only for group D, and they depend on the asset's tipo.
				try{
					cbaSubtipoBien.setItems(moduloPA651Impl.getItemSubtiposGrupoD(bien.getTipoBien()));
				}catch(final Exception fnfe){
					this.getLog().fatal("no se pudo leer la lista de subtipos: " + ExceptionUtils.getFullStackTrace(fnfe));
				}
			}
			
			// modeloAcumulacionDonaciones
			modeloAcumulacionDonaciones.setBean(bien.getAcumulacionDonaciones());
			// modeloDatosEscritura
			modeloDatosEscritura.setBean(bien.getAcumulacionDonaciones().getDatosEscritura());
			// The deed data is bound from bien's acumulación, so that object and its datos
			// escritura must not be null. The province read here must come from the bean bound
			// just above.
			try{
				cbaMunicipioNotarioAcumulacionDonaciones.setItems(moduloPA651Impl.obtenerListaMunicipios(modeloDatosEscritura.getBean().getCodigoProvincia()));
			}catch(final Exception e){
				this.getLog().fatal("no se pudo leer la lista de items municipio datos escritura en el desplegable: " + ExceptionUtils.getFullStackTrace(e));
			}
			try{
				// The document date is parsed with the pattern dd/MM/yyyy. A failure while parsing
				// it or while reading notaries ends in the catch, and the notary list keeps its
				// old items.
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
			// Attaching comes after every setBean, so the listeners land on the beans now bound
			// and not on the ones just replaced.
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
			// Only the asset bean reports to propertyChangeListener. Every other bean reports to
			// the declaration.
			modeloBien.getBean().addPropertyChangeListener(propertyChangeListener);
		}
	}

	public Carga getCarga(){
		return modeloCarga.getBean();
	}

	public void setCarga(Carga carga){

		// A null carga is ignored. Here the carga bean gets propertyChangeListener, while setBien
		// attaches the declaration to it. Which listener the bound carga has therefore depends on
		// which method bound it last.
		if(null != carga){

			// remover listener
			modeloCarga.getBean().removePropertyChangeListener(propertyChangeListener);
			modeloCarga.setBean(carga);
			// atachar listener
			modeloCarga.getBean().addPropertyChangeListener(propertyChangeListener);
		}
	}
	
	/**
	 * Maps the numeric combo codes 1 to 18 to their adapters, and any other code returns null.
	 * cbaFormasPago is reachable only through code 18, and cbaTipoBienFueraCanarias has no code
	 * here.
	 */
	public ComboBoxAdapter getComboBoxAdapter(int combo){
		
        switch (combo){
			case 1:
				return this.cbaMunicipioContribuyente;
			case 2:
				return this.cbaCodigoPostalContribuyente;
			case 3:
				return this.cbaMunicipioNotario;
			case 4:
				return this.cbaNotarios;
			case 5:
				return this.cbaMunicipioRepresentante;
			case 6:
				return this.cbaCodigoPostalRepresentante;
			case 7:
				return this.cbaMunicipioDonante;
			case 8:
				return this.cbaCodigoPostalDonante;
			case 9:
				return this.cbaMunicipioInmuebleUrbano;
			case 10:
				return this.cbaCodigoPostalInmuebleUrbano;
			case 11:
				return this.cbaMunicipioInmuebleRustico;
			case 12:
				return this.cbaCodigoPostalInmuebleRustico;
			case 13:
				return this.cbaMunicipioNotarioAcumulacionDonaciones;
			case 14:
				return this.cbaNotariosAcumulacionDonaciones;
			case 15:
				return this.cbaMunicipioInmuebleFueraCanarias;
			case 16:
				return this.cbaSubtipoBien;
			case 17:
				return this.cbaClaseUsufructo;
			case 18:
				return this.cbaFormasPago;
	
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
		// log is static and not final, so it can have been set to null elsewhere. It is recreated
		// on demand rather than failing.
		if(null == log)
			log = LogManager.getLogger(Bindings651.class);
		return log;
	}
}
