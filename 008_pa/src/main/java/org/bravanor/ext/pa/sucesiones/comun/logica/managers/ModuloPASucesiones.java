/*
 * Abstract base for the form modules: it reads code lists through two item readers, builds sorted
 * lists of countries, provinces, municipalities, postal codes and notaries, creates and clones the
 * form's data objects, and keeps a shared message list. Subclasses supply the model, exercise and
 * version, which choose the data directory the readers load from, along with validation, saving,
 * deleting and printing. obtenerDeclaracionBaseDesdePA copies a contribuyente and a liquidación
 * into a base declaration. The actualizarFichero* methods download a table into the data directory
 * and swap it in place of the local file, and the actualizarItems* methods reload the readers'
 * items.
 */
package org.bravanor.ext.pa.sucesiones.comun.logica.managers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.ActividadEmpresarialProfesional;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.AcumulacionDonaciones;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.AdicionBienes;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.AjuarDomestico;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.Bonificacion;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.Carga;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.Contribuyente;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.DatosLiquidacion;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.DatosUsufructo;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.Deposito;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.Exencion;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.Inmueble;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.Reduccion;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.SeguroVida;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.SobreimposicionDecenal;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.TitulosDeudaAccionesParticipaciones;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.VehiculoEmbarcacionAeronave;
import org.bravanor.ext.pa.sucesiones.comun.logica.managers.impl.LectorItemsSucesionesImpl;
import org.bravanor.ext.pa.tributos.logica.dto.DatosDocumento;
import org.bravanor.ext.pa.tributos.logica.dto.DatosPersonales;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos;
import org.bravanor.ext.pa.tributos.logica.dto.Direccion;
import org.bravanor.ext.pa.tributos.logica.dto.Iban;
import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;
import org.bravanor.ext.pa.tributos.logica.dto.Persona;
import org.bravanor.ext.pa.tributos.logica.managers.ObjectUtilsComun;
import org.bravanor.ext.pa.tributos.logica.managers.impl.LectorItemsWrapper;
import org.bravanor.ext.pa.tributos.logica.managers.utils.GeneradorMensajes;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAModuloUtils;
import org.bravanor.ext.pa.tributos.utils.PAUtils;

/**
 * Clase base para los módulos de PA de sucesiones
 */
public abstract class ModuloPASucesiones {

	/* 
	 * INSTANCIAS
	 */
	
	/** Referencia al lector de items del wrapper */
    private LectorItemsWrapper lectorItemsWrapper = null;
    
    /** Referencia al lector de items del modulo de sucesiones */
	private LectorItemsSucesiones lectorItemsSucesiones = null;
	
	/** Referencia a la lista de mensajes */
	protected List<Mensaje> mensajes = null;
	
    /** Logger de la clase */
    protected static Logger log = null;    
    
    /** Dec asociado a la declaracion */
    protected String dec = null;

	/* 
	 * CONSTRUCTORES
	 */
	
	/** 
	 * Crea una instancia de <code>ModuloPASucesiones</code>
	 */
	public ModuloPASucesiones() {
		// getModelo and getEjercicio are called from this constructor, so subclass overrides run
		// before any subclass field initializer or constructor body; their results pick the data
		// directory the wrapper reader uses. The sucesiones reader is built second because it is
		// given the wrapper reader, so the order of these two lines matters.
		setLectorItemsWrapper(new LectorItemsWrapper(PAUtils.getNombreDirectorioDatos(getModelo(), getEjercicio()), true));
		setLectorItemsSucesiones(new LectorItemsSucesionesImpl(getLectorItemsWrapper(), true));
	}

	/* 
	 * MÉTODOS
	 */
	
	/**
	 * Devuelve el modelo de la declaración
	 *
	 * @return el modelo de la declaración
	 */
	public abstract String getModelo();

	/**
	 * Devuelve el ejercicio de la declaración
	 * 
	 * @return el ejercicio de la declaración
	 */
	public abstract String getEjercicio();

	/**
	 * Devuelve la versión del modelo
	 * 
	 * @return la versión de la declaración
	 */
	public abstract String getVersion();

	public abstract File getDirBase();
	
	public abstract void setDirBase(File dirBase);

	public abstract boolean eliminarDirectorioModelo();

	public abstract String getFechaPresentacionPredeterminada();

	public abstract String getFechaFinPlazoPredeterminada(String fechaDevengo) throws ModeloComunException;
	
	public abstract String getFechaFinPlazoPredeterminada(String fechaDevengo, boolean actualizarContador) throws ModeloComunException;

	public abstract String getGrupoParentescoContribuyente(
			Contribuyente contribuyente);

	public abstract boolean isNifValido(String nif);

	public abstract boolean isNifValido(String nif, String tipoPersona);

	public abstract boolean isTipoPresentacionSegunFormaPagoValida(String tipoPresentacion, String formaPago);

	public abstract boolean isJustificanteValido(String justificante, String nif, String entidadIngreso, String importeIngreso);

	/**
	 * leerItems and idxCodigo pass straight to the wrapper reader, letting its
	 * ModeloComunException reach the caller.
	 */
	public List<Item> leerItems(String codigoItem) throws ModeloComunException {
		return getLectorItemsWrapper().leeItems(codigoItem);
	}

	public int idxCodigo(String codigoListaItems, String codigo) throws ModeloComunException {
		return getLectorItemsWrapper().obtenerIndice(codigoListaItems, codigo);
	}

	public List<Item> leerListaItemOrdenada(String codigoItem) {
		return getLectorItemsSucesiones().leerListaItemOrdenada(codigoItem);
	}

	public void leerItemsNotarios() throws ModeloComunException {
		getLectorItemsWrapper().leerItemsNotarios();
	}

	/**
	 * A null document date returns the empty list without any lookup, and a ModeloComunException
	 * from the lookup is turned into the same empty list, so callers cannot tell no notaries from
	 * a failed read.
	 */
	public List<Item> leerNotarios(Date fechaDocumento, String provincia,
			String municipio) {
		try{
			return (fechaDocumento == null) ? getLectorItemsWrapper().obtenerListaVacia() :
				getLectorItemsWrapper().leerNotarios(fechaDocumento, provincia, municipio);
		}catch (ModeloComunException fnfe) {
			return getLectorItemsWrapper().obtenerListaVacia();
		}
	}

	public String getProvinciaNotario(Date fechaDocumento, String codigoNotario) throws ModeloComunException {
		return getLectorItemsWrapper().getProvinciaNotario(fechaDocumento, codigoNotario);
	}

	public String getMunicipioNotario(Date fechaDocumento, String codigoNotario) throws ModeloComunException {
		return getLectorItemsWrapper().getMunicipioNotario(fechaDocumento, codigoNotario);
	}

	/**
	 * Null or empty codes are rejected before any lookup; otherwise the code must be in the
	 * "Provincias" list, and any exception during the lookup counts as invalid instead of
	 * propagating.
	 */
	public boolean isProvinciaValida(String codProvincia) {
		if (StringUtils.isEmpty(codProvincia)) {
			return false;
		}
		try {
			return getLectorItemsWrapper().existeCodigo("Provincias", codProvincia);
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Same pattern as isProvinciaValida, but the code is looked up in the "CodigosPostales" list.
	 */
	public boolean isMunicipioValido(String codMunicipio) {
		if (StringUtils.isEmpty(codMunicipio)) {
			return false;
		}
		try {
			return getLectorItemsWrapper().existeCodigo("CodigosPostales", codMunicipio);
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Parentesco, prestación and forma de pago lists come from the sucesiones reader rather than
	 * the wrapper reader.
	 */
	public List<Item> leerItemsParentesco() throws ModeloComunException {
		return getLectorItemsSucesiones().getItemsParentesco();
	}

	public List<Item> leerItemsParentesco(String item) throws ModeloComunException {
		return getLectorItemsSucesiones().getItemsParentesco(item);
	}

	public List<Item> getListaTiposPrestacion() throws ModeloComunException {
		return getLectorItemsSucesiones().getItemsTiposPrestacion();
	}

	public List<Item> leerFormasPagoNoTelematica(String codigoListaItems) throws ModeloComunException {
		return getLectorItemsSucesiones().leerFormasPagoNoTelematica(codigoListaItems);
	}

	public List<Item> leerFormasPago(String codigoListaItems) throws ModeloComunException {
		return getLectorItemsSucesiones().leerFormasPago(codigoListaItems);
	}

	/**
	 * A failed lookup yields the empty string instead of an exception, so callers must treat "" as
	 * no tramo found.
	 */
	public String getTramoPatrimonioContribuyente(BigDecimal patrimonio) {
		try {
			return getLectorItemsSucesiones().getTramoPatrimonioContribuyente(patrimonio);
		} catch (ModeloComunException e) {
			return "";
		}
	}

	/**
	 * This base version returns null for every code.
	 */
	public String obtenerDescripcion(String codigoListaItems, String codigo) throws FileNotFoundException {
		return null;
	}

	/**
	 * Does nothing here; the contribuyente is left as it was.
	 */
	public void anadirDescripciones(Contribuyente contribuyente) throws FileNotFoundException {
		return;
	}
	
	public List<Item> obtenerListaPaises() throws ModeloComunException {
		List<Item> itemsPaises = new ArrayList<Item>();
		if(getLectorItemsWrapper() != null){
			itemsPaises = getLectorItemsWrapper().leeItems("Pais");
			if(itemsPaises != null){
				// The list returned by the reader is sorted in place with the accent- and
				// case-insensitive comparator declared below.
				Collections.sort(itemsPaises, comparaItemDescripcion);
			}else{
				getLog().error("No se puede obtener la lista de países");
				return getListaVacia();
			}
		}else{
			getLog().error("LectorItemsWrapper es nulo");
			return getListaVacia();
		}
		return itemsPaises;			
	}	

	public List<Item> getListaVacia() {
		return getLectorItemsWrapper().obtenerListaVacia();
	}
	
	public List<Item> obtenerListaProvincias() throws ModeloComunException{
		List<Item> itemsProvincias = new ArrayList<Item>();
		if(getLectorItemsWrapper() != null){
			itemsProvincias = getLectorItemsWrapper().leeItems("Provincias");
			if(itemsProvincias != null){
				// After sorting by description, the items coded "35" and "38" are moved to indexes
				// 1 and 2, leaving the alphabetically first province at index 0: sorted [A, B, C,
				// P(35), S(38)] becomes [A, P, S, B, C]. The index of "38" is looked up again
				// after the first move because removing and reinserting shifts positions.
				Collections.sort(itemsProvincias, comparaItemDescripcion);
				//Movemos Las Palmas y Santa Cruz a las posiciones 1 y 2
				int indice = getLectorItemsWrapper().obtenerIndice(itemsProvincias, "35");
				// An index of -1 means the code is absent; no move is made and the sorted order
				// stays.
				if(indice != -1){
					Item itemProvinciaCanaria = itemsProvincias.get(indice);
					itemsProvincias.remove(indice);
					itemsProvincias.add(1, itemProvinciaCanaria);
				}
				indice = getLectorItemsWrapper().obtenerIndice(itemsProvincias, "38");
				if(indice != -1){
					Item itemProvinciaCanaria = itemsProvincias.get(indice);
					itemsProvincias.remove(indice);
					itemsProvincias.add(2, itemProvinciaCanaria);
				}
			}else{
				getLog().error("No se puede obtener la lista de provincias");
				return getListaVacia();
			}
		}else{
			getLog().error("LectorItemsWrapper es nulo");
			return getListaVacia();
		}
		return itemsProvincias;		
	}
		
	public List<Item> obtenerListaMunicipios(String codProvincia) throws ModeloComunException {
		List<Item> itemsMunicipios = new ArrayList<Item>();
		// A province code that is empty or not in the province list gives an empty list and an
		// error log, with no municipality read.
		if(isProvinciaValida(codProvincia)){
			if(getLectorItemsWrapper() != null){
				itemsMunicipios = getLectorItemsWrapper().leeMunicipios(codProvincia);
				if(itemsMunicipios != null){
					Collections.sort(itemsMunicipios, comparaItemDescripcion);
				}else{
					getLog().error("No se puede obtener la lista de municipios");
					return getListaVacia();
				}
			}else{
				getLog().error("LectorItemsWrapper es nulo");
				return getListaVacia();
			}
		}else{
			getLog().error("No se puede obtener la lista de municipios - provincia:"+codProvincia);
			return getListaVacia();			
		}
		return itemsMunicipios;		
	}

	public List<Item> obtenerListaCodigoPostal(String codMunicipio) throws ModeloComunException {
		// Postal codes are read only for a municipality that passes isMunicipioValido; otherwise
		// the empty list is returned.
		return isMunicipioValido(codMunicipio) ? leerCodigosPostales(codMunicipio) : getListaVacia();
	}

	private List<Item> leerCodigosPostales(String codMunicipio) throws ModeloComunException {
		getLog().info("leerCodigosPostales (codMunicipio): " + codMunicipio);
		return getLectorItemsWrapper().leerCodigosPostales(codMunicipio);
	}

	/**
	 * A new Collator for the default locale is made on each comparison. PRIMARY strength ignores
	 * case and accents, so "Ávila" and "avila" compare equal and, since Collections.sort is
	 * stable, keep their earlier relative order.
	 */
	private Comparator<Item> comparaItemDescripcion = new Comparator<Item>(){
		public int compare(Item item1, Item item2) {
			Collator comparador = Collator.getInstance();
			comparador.setStrength(Collator.PRIMARY);
			return comparador.compare(item1.getDescripcion(), item2.getDescripcion());
		}
	};

	/**
	 * Clears only the country-dependent location fields (province, municipality, postal code,
	 * foreign municipality and zip) and keeps street and contact data; direccion must not be null.
	 */
	public void resetearDireccionPais(Direccion direccion) {
		direccion.setCodProvincia("");
		direccion.setCodMunicipio("");
		direccion.setDescMunicipio("");
		direccion.setCodPostal("");
		direccion.setMunicipioExtranjero("");
		direccion.setCodigoZip("");
	}
	
	/**
	 * The document date is cleared only when completo is true, so a partial reset keeps the date
	 * while dropping notary, place and protocol data.
	 */
	public void resetearDatosDocumento(DatosDocumento datosDocumento, boolean completo){
		datosDocumento.setCodigoMunicipio("");
		datosDocumento.setCodigoNotario("");
		datosDocumento.setCodigoProvincia("");
		datosDocumento.setDescripcionTipoDocumento("");
		datosDocumento.setNotarioAutoridad("");
		datosDocumento.setProtocolo("");		
		if(completo){
			datosDocumento.setFechaDocumento("");
		}		
	}

	/**
	 * Returns null when either argument is null. Otherwise a new base declaration takes model,
	 * version and exercise from this module, identity and address from the contribuyente's
	 * persona, and the IBAN from the liquidación; persona, its datos personales, its dirección and
	 * the liquidación's IBAN must all be non-null.
	 */
	public DeclaracionBaseTributos obtenerDeclaracionBaseDesdePA(Contribuyente contribuyente,
			DatosLiquidacion liquidacion) {
			
		if (null == contribuyente) {
			return null;
		}
		if(null == liquidacion){
			return null;
		}
		DeclaracionBaseTributos declaracion = ObjectUtilsComun.nuevaDeclaracionBaseTributos();			
		declaracion.setModelo(getModelo());
		declaracion.setVersion(getVersion());
		declaracion.setEjercicio(getEjercicio());
		declaracion.setNif(contribuyente.getPersona().getDatosPersonales().getNif());
		declaracion.setNombre(contribuyente.getPersona().getDatosPersonales().getNombre());
		declaracion.setTelefono(contribuyente.getPersona().getDireccion().getTelefono());
		declaracion.setFax(contribuyente.getPersona().getDireccion().getFax());		
		declaracion.setTelefonoMovil(contribuyente.getPersona().getDireccion().getTelefonoMovil());
		declaracion.setEmail(contribuyente.getPersona().getDireccion().getEmail());
		declaracion.setCodSigla(contribuyente.getPersona().getDireccion().getCodSigla());
		declaracion.setNombreVia(contribuyente.getPersona().getDireccion().getNombreVia());
		declaracion.setNumero(contribuyente.getPersona().getDireccion().getNumero());
		declaracion.setEscalera(contribuyente.getPersona().getDireccion().getEscalera());
		declaracion.setPiso(contribuyente.getPersona().getDireccion().getPiso());
		declaracion.setBloque(contribuyente.getPersona().getDireccion().getBloque());
		declaracion.setPuerta(contribuyente.getPersona().getDireccion().getPuerta());
		declaracion.setCodPostal(contribuyente.getPersona().getDireccion().getCodPostal());
		declaracion.setCodProvincia(contribuyente.getPersona().getDireccion().getCodProvincia());
		declaracion.setCodMunicipio(contribuyente.getPersona().getDireccion().getCodMunicipio());		
		// The six IBAN groups are copied one by one into the Iban that the new declaration holds.
		declaracion.getIbanIngreso().setCodigoIbanGrupo1(liquidacion.getIbanIngreso().getCodigoIbanGrupo1());
		declaracion.getIbanIngreso().setCodigoIbanGrupo2(liquidacion.getIbanIngreso().getCodigoIbanGrupo2());
		declaracion.getIbanIngreso().setCodigoIbanGrupo3(liquidacion.getIbanIngreso().getCodigoIbanGrupo3());
		declaracion.getIbanIngreso().setCodigoIbanGrupo4(liquidacion.getIbanIngreso().getCodigoIbanGrupo4());
		declaracion.getIbanIngreso().setCodigoIbanGrupo5(liquidacion.getIbanIngreso().getCodigoIbanGrupo5());
		declaracion.getIbanIngreso().setCodigoIbanGrupo6(liquidacion.getIbanIngreso().getCodigoIbanGrupo6());
		
		return declaracion;
	}

	/**
	 * Each crear method hands off to a factory method of ObjectUtilsSucesiones, so the defaults of
	 * a new object are set there.
	 */
	public Persona crearNuevaPersona(){
		return ObjectUtilsSucesiones.nuevaPersona();
	}
	
	public Persona crearNuevaPersona(String tipoPersona){
	    return ObjectUtilsSucesiones.nuevaPersona(tipoPersona);
	}
	
	public DatosPersonales crearNuevosDatosPersonales(){
		return ObjectUtilsSucesiones.nuevosDatosPersonales();
	}
	
	public Contribuyente crearNuevoContribuyente(String tipoContribuyente, String fechaDevengo) {
		return ObjectUtilsSucesiones.nuevoContribuyente(tipoContribuyente, fechaDevengo);
	}
	
	public Inmueble crearNuevoInmueble(Inmueble.TipoInmueble tipoInmueble){
		return ObjectUtilsSucesiones.nuevoInmueble(tipoInmueble);
	}

	public Direccion crearNuevaDireccion(){
		return ObjectUtilsSucesiones.nuevaDireccion();
	}
	
	public ActividadEmpresarialProfesional crearNuevaActividadEmpresarialProfesional() {
		return ObjectUtilsSucesiones.nuevaActividadEmpresarialProfesinal();
	}

	public Deposito crearNuevoDeposito() {
		return ObjectUtilsSucesiones.nuevoDeposito();
	}

	public TitulosDeudaAccionesParticipaciones crearNuevoTitulosDeudaAccionesParticipaciones() {
		return ObjectUtilsSucesiones.nuevoTitulosDeudaAccionesParticipaciones();
	}

	public VehiculoEmbarcacionAeronave crearNuevoVehiculoEmbarcacionAeronave() {
		return ObjectUtilsSucesiones.nuevoVehiculoEmbarcacionAeronave();
	}

	public AjuarDomestico crearNuevoAjuarDomestico() {
		return ObjectUtilsSucesiones.nuevoAjuarDomestico();
	}

	public AdicionBienes crearNuevaAdicionBienes(AdicionBienes.TipoAdicionBienes tipo) {
		return ObjectUtilsSucesiones.nuevaAdicionBienes(tipo);
	}

	public SeguroVida crearNuevoSeguroVida() {
		return ObjectUtilsSucesiones.nuevoSeguroVida();
	}

	public Bonificacion crearNuevaBonificacion() {
		return ObjectUtilsSucesiones.nuevaBonificacion();
	}

	public AcumulacionDonaciones crearNuevaAcumulacionDonaciones() {
		return ObjectUtilsSucesiones.nuevaAcumulacionDonaciones();
	}

	public DatosDocumento crearNuevoDatosDocumento() {
		return ObjectUtilsSucesiones.nuevosDatosDocumento();
	}

	public DatosUsufructo crearNuevoDatosUsufructo() {
		return ObjectUtilsSucesiones.nuevoDatosUsufructo();
	}

	/**
	 * The no-argument form passes a null type to the factory.
	 */
	public Carga crearNuevaCarga() {
		return ObjectUtilsSucesiones.nuevaCarga(null);
	}

	public Carga crearNuevaCarga(Carga.TipoCarga tipo) {
		return ObjectUtilsSucesiones.nuevaCarga(tipo);
	}

	public Reduccion crearNuevaReduccion() {
		return ObjectUtilsSucesiones.nuevaReduccion();
	}

	public Exencion crearNuevaExencion() {
		return ObjectUtilsSucesiones.nuevaExencion();
	}

	public SobreimposicionDecenal crearNuevaSobreimposicion() {
		return ObjectUtilsSucesiones.nuevaSobreimposicion();
	}

	public Iban crearNuevoIban() {
		return ObjectUtilsSucesiones.nuevoIban();
	}

	/**
	 * Each clonar method returns null for a null argument and otherwise the object's own clonar
	 * result, so how deep the copy goes depends on each DTO.
	 */
	public DatosPersonales clonarDatosPersonales(DatosPersonales personales) {
		return (personales == null) ? null : personales.clonar();
	}
	
	public Direccion clonarDireccion(Direccion direccion){
		return (direccion == null) ? null : direccion.clonar();
	}
	
	public Inmueble clonarInmueble(Inmueble inmueble) {
		return (inmueble == null) ? null : inmueble.clonar();
	}

	public SeguroVida clonarSeguroVida(SeguroVida seguro) {
		return (seguro == null) ? null : seguro.clonar();
	}

	public TitulosDeudaAccionesParticipaciones clonarTitulosDeuda(TitulosDeudaAccionesParticipaciones titulos) {
		return (titulos == null) ? null : titulos.clonar();
	}

	public AcumulacionDonaciones clonarAcumulacionDonaciones(AcumulacionDonaciones donacion) {
		return (donacion == null) ? null : donacion.clonar();
	}

	public DatosUsufructo clonarDatosUsufructo(DatosUsufructo usufructo) {
		return (usufructo == null) ? null : usufructo.clonar();
	}

	public Carga clonarCarga(Carga carga) {
		return (carga == null) ? null : carga.clonar();
	}

	public Reduccion clonarReduccion(Reduccion reduccion) {
		return (reduccion == null) ? null : reduccion.clonar();
	}

	public Exencion clonarExencion(Exencion exencion) {
		return (exencion == null) ? null : exencion.clonar();
	}
	
	/**
	 * The shared list is created lazily and then sorted in place on every call, so this getter
	 * reorders the field that getPrimerMensaje and getUltimoMensaje read. The sort is stable:
	 * tipos [1, 3, 2, 3] become [3, 3, 2, 1], with the two 3s in insertion order.
	 */
	public List<Mensaje> getMensajes() {
		if(mensajes == null){
			mensajes = new ArrayList<Mensaje>();
		}		
		Collections.sort(mensajes, new OrdenaMensajesDescendente());		
		return mensajes;
	}

	public boolean contieneErrores(List<Mensaje> mensajes){
		return GeneradorMensajes.contieneErrores(mensajes);
	}	
	
	/**
	 * Goes through getMensajes, so it also creates and sorts the message list as a side effect.
	 */
	public boolean contieneErrores(){
		return contieneErrores(getMensajes());
	}
	
	/**
	 * Scans the field in its current order without sorting it and returns the first message of
	 * tipo 1, or null when there is none or the list was never created.
	 */
	public Mensaje getPrimerMensaje(){		
		if(mensajes != null){
			// Primer mensaje de tipo 1
			for(Mensaje mensaje :mensajes){
				if(1 == mensaje.getTipo()){
					return mensaje;
				}
			}
		}
		return null;
	}
	
	/**
	 * Returns the last element in whatever order the list has now; after getMensajes has sorted
	 * it, that is a message with the lowest tipo.
	 */
	public Mensaje getUltimoMensaje(){
		if(mensajes != null && !mensajes.isEmpty()){
			return mensajes.get(mensajes.size() - 1);
		}else{
			return null;
		}
	}
	
	public LectorItemsWrapper getLectorItemsWrapper() {
		return lectorItemsWrapper;
	}

	public void setLectorItemsWrapper(LectorItemsWrapper lectorItemsWrapper) {
		this.lectorItemsWrapper = lectorItemsWrapper;
	}

	public LectorItemsSucesiones getLectorItemsSucesiones() {
		return lectorItemsSucesiones;
	}

	public void setLectorItemsSucesiones(LectorItemsSucesiones lectorItemsSucesiones) {
		this.lectorItemsSucesiones = lectorItemsSucesiones;
	}

	/**
	 * Subtracting m1's tipo from m2's gives descending order: m1 with tipo 1 and m2 with tipo 3
	 * give 2, so m1 sorts after m2.
	 */
	class OrdenaMensajesDescendente implements Comparator<Mensaje> {

		@Override
		public int compare(Mensaje m1, Mensaje m2) {
			//order desc
			return m2.getTipo() - m1.getTipo();
		}	
	}
	
	public abstract byte[] getImpreso();

	public abstract void guardar(Object datosPA) throws ModeloComunException;

	public abstract void borrar(String ide) throws ModeloComunException;
	
	/**
	 * The logger is static, so one logger named after this base class is created on first use and
	 * shared by every subclass and instance.
	 */
	protected Logger getLog(){
		if(log == null)
			log = Logger.getLogger(ModuloPASucesiones.class);
		return log;
	}

	/**
	 * dec is only read here; this class never assigns it, so it stays null unless a subclass sets
	 * it.
	 */
	public String getDEC() {
		return dec;
	}
	
	/**
	 * Reloads the notary items through the wrapper reader; a ModeloComunException is logged with
	 * its cause and turned into false.
	 */
	public boolean actualizarItemsNotarios(){
		try{
			getLectorItemsWrapper().actualizarItemsNotarios();
		}catch (ModeloComunException fnfe) {
			getLog().info("No se ha podido actualizar la lista de 'items' notarios: " + fnfe.getCause());
			return false;
		}
		return true;
	}
	
	public boolean actualizarFicheroNotarios(){
		// The table is saved in the data directory as Notarios.txt, and the result is that of
		// actualizarFichero.
		String nombreFichero = "Notarios.txt";
		String urlRecurso = "https://www.hacienda-regional.example/recursos/app/tablas/Notarios-TP.txt";
		return actualizarFichero(nombreFichero, urlRecurso);
	}
	
	/**
	 * Same pattern as actualizarItemsNotarios, reloading interest items through the sucesiones
	 * reader.
	 */
	public boolean actualizarItemsInteresesDemora(){
		try{
			getLectorItemsSucesiones().actualizarItemsInteresesDemora();
		}catch (ModeloComunException fnfe) {
			getLog().info("No se ha podido actualizar los intereses de demora: " + fnfe.getCause());
			return false;
		}
		return true;
	}
	
	public boolean actualizarFicheroInteresesDemora(){
		String nombreFichero = "InteresesDemora.txt";
		// Here the local file name is also the last part of the resource path.
		String urlRecurso = "https://www.hacienda-regional.example/recursos/app/tablas/"+nombreFichero;
		return actualizarFichero(nombreFichero, urlRecurso);
	}
	
	/**
	 * Downloads urlRecurso into a temporary file in the data directory, then swaps it in under
	 * nombreFichero, returning true only when the new file ends up under that name. A failure
	 * before the download completes leaves the existing file untouched and gives false.
	 */
	private boolean actualizarFichero(String nombreFichero, String urlRecurso) {
		String nombreDirectorioDatos = PAUtils.getNombreDirectorioDatos(getModelo(), getEjercicio());
		File directorioDatos = new File(nombreDirectorioDatos);
		File ficheroTemporal = null;
		BufferedReader br = null;
		FileOutputStream fos = null;
		String linea = null;
		boolean descargaCompleta = false;
		try {
			if(!directorioDatos.exists()){
				// forceMkdir also creates missing parent directories and throws IOException if it
				// cannot, which the catch below turns into false.
				FileUtils.forceMkdir(directorioDatos);
			}
			InputStream is = PAModuloUtils.obtenerInputStreamURLRecurso(urlRecurso);
			// A null stream means the resource could not be opened; the method returns false
			// before any temporary file is created.
			if(is != null){
				// The reader decodes with the platform default charset and getBytes below encodes
				// with the same one.
				br = new BufferedReader(new InputStreamReader(is));
				//Creamos el temporal
				ficheroTemporal = File.createTempFile(nombreFichero + System.currentTimeMillis(), ".temp", directorioDatos);
				if (ficheroTemporal != null) {
					fos = new FileOutputStream(ficheroTemporal);
					while ((linea = br.readLine()) != null) {
						// readLine strips each line ending, so every line, the last included, is
						// written back with the platform line separator; a file without a final
						// newline gains one.
						linea = linea + System.getProperty("line.separator");
						fos.write(linea.getBytes());
					}
					fos.flush();
					// Set only after every line has been written and flushed; the finally block
					// reads it to decide between deleting the temporary file and swapping it in.
					descargaCompleta = true;
				} else {
					getLog().error("El fichero temporal es nulo");
					return false;
				}
			}else{
				getLog().error("No se ha podido obtener el recurso: "+ nombreFichero);
				return false;
			}
		} catch (IOException ioe) {
			ioe.printStackTrace();
			getLog().error(ioe.getMessage());
			return false;
		} catch (Exception e) {
			e.printStackTrace();
			getLog().error(e.getMessage());
			return false;
		}
		catch (Error err) {
			err.printStackTrace();
			getLog().error(err.getMessage());
			return false;
		}
		finally {
			//Cerramos el lector del recurso
			if (br != null) {
				try {
					// A failure closing the input is only logged and does not stop the swap below.
					br.close();
				} catch (IOException ioe) {
					ioe.printStackTrace();
					getLog().error(ioe.getMessage());
				}
			}
			//Cerramos el fichero temporal
			if (fos != null) {
				// The swap runs in finally only when the download was completed. A return in this
				// block takes the place of any return already made by the try or catch blocks.
				try {
					// fos is closed before any rename so the temporary file is complete on disk.
					// If the download did not finish, the partial temporary file is deleted and
					// false is returned.
					fos.close();
					if (!descargaCompleta) {
						ficheroTemporal.delete();
						return false;
					}
					//Apartamos el fichero anterior y renombramos el temporal
					File fichero = new File(directorioDatos, nombreFichero);
					//Almacenamos el fichero antiguo para borrarlo posteriormente
					File ficheroOld = null;
					// An existing file is first renamed to nombreFichero.old; if that rename
					// fails, the new data is not moved in and the method returns false.
					if(fichero.isFile()) {
						ficheroOld = new File(directorioDatos, nombreFichero + ".old");
						if(!fichero.renameTo(ficheroOld)) {
							return false;
						}
					}
					// When the temporary file cannot take the final name it is deleted and the
					// .old copy, if one was made, is renamed back, so the previous data stays in
					// use.
					if (!ficheroTemporal.renameTo(new File(directorioDatos, nombreFichero))) {
						getLog().info("El fichero temporal: " + ficheroTemporal.getAbsolutePath()
								+ " NO ha podido ser renombrado "
								+ "como: '" + nombreFichero + "'");
						ficheroTemporal.delete();
						//La Nueva versión no se renombró correctamente, volvemos a partir de la antigua
						if(ficheroOld != null && ficheroOld.isFile()) {
							ficheroOld.renameTo(fichero);
						}
						return false;
					}
					else {
						// On success the .old copy is deleted, leaving only the new file under
						// nombreFichero.
						if(ficheroOld != null && ficheroOld.isFile()) {
							ficheroOld.delete();
						}
						return true;
					}
				} catch (IOException ioe) {
					ioe.printStackTrace();
					getLog().error(ioe.getMessage());
					return false;
				}
			}
		}
		return false;
	}
	
	public boolean existeFicheroInteresesDemoraDatos(){
		// The path is formed by concatenating the data directory name from PAUtils with the file
		// name, and only existence is checked, so a directory at that path would also count.
		File ficheroInteresesDemora = new File(PAUtils.getNombreDirectorioDatos(getModelo(), getEjercicio())+"InteresesDemora.txt");
		return ficheroInteresesDemora.exists();
	}
}
