/*
 * Facade behind the form. Code-list lookups go to the LectorItemsWrapper given at construction.
 * Validation goes to a ValidadorImpl built in the constructor with that same reader, and DTO
 * creation goes to ObjectUtils. Each validation call stores the validator's messages in a field,
 * so getMensajes reflects only the latest validation. completarDatosFraccionamiento fills a
 * Fraccionamiento from a DatosModelo, then looks up descriptions for the address codes and the
 * bank entity. Lookup failures there are printed and do not stop it.
 */
package org.bravanor.ext.pa.saf.logica.managers.impl;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.comun.logica.xml.jaxb.TFRACCIONAMIENTO;
import org.bravanor.ext.pa.saf.logica.dto.DatosModelo;
import org.bravanor.ext.pa.saf.logica.dto.Declaracion;
import org.bravanor.ext.pa.saf.logica.managers.ModuloFormularioSAF;
import org.bravanor.ext.pa.saf.logica.managers.ObjectUtils;
import org.bravanor.ext.pa.saf.logica.managers.Validador;
import org.bravanor.ext.pa.tributos.logica.dto.Fraccionamiento;
import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;
import org.bravanor.ext.pa.tributos.logica.dto.Persona;
import org.bravanor.ext.pa.tributos.logica.managers.impl.LectorItemsWrapper;
import org.bravanor.ext.pa.tributos.logica.dto.item.ItemsTributos;

public class ModuloFormularioSAFImpl implements ModuloFormularioSAF {
	
	private Validador validador = null;
	/**
	 * Null until the first validation; each validation replaces it rather than adding to it.
	 */
	private List<Mensaje> mensajes = null;
	
	private LectorItemsWrapper lectorItemsWrapper = null;

	/**
	 * The wrapper must be stored first, because the validator takes its reader from
	 * getLectorItemsWrapper; reversing the two steps would give the validator null.
	 */
	public ModuloFormularioSAFImpl(LectorItemsWrapper lectorItemsWrapper) {		
		super();
		
		setLectorItemsWrapper(lectorItemsWrapper);

		ValidadorImpl validador = new ValidadorImpl();
		validador.setLectorItems(getLectorItemsWrapper());
		setValidador(validador);
		
	}

	public List<Item> leerItems(String codigoItem) throws ModeloComunException {
		return this.getLectorItemsWrapper().leeItems(codigoItem);
	}
		

	
	public String obtenerDescripcion (String codigoListaItems, String codigo) throws ModeloComunException{
		return this.getLectorItemsWrapper().obtenerDescripcion(codigoListaItems, codigo);
	}

	public String obtenerDescripcionMunicipio (String codMunicipio) throws ModeloComunException{
		return this.getLectorItemsWrapper().obtenerDescripcionMunicipio(codMunicipio);
	}
	
	/**
	 * The same entity list is queried in completarDatosFraccionamiento with IBAN group 2 as the
	 * code.
	 */
	public boolean isCodigoIbanEntidadColaboradoraLista (String codigo) throws ModeloComunException{
		return this.getLectorItemsWrapper().existeCodigo(ItemsTributos.ITEM_ENTIDADES_COLABORADORAS, codigo);
	}
	
	/**
	 * Messages are read after the check so they belong to this fraccionamiento. If the validator
	 * throws, the exception propagates and mensajes keeps the previous value.
	 */
	public boolean isFraccionamientoValido(Fraccionamiento fraccionamiento) throws ModeloComunException {

		boolean resultado = false;

		resultado = getValidador().isFraccionamientoValido(fraccionamiento);		
		this.mensajes = getValidador().getMensajes();
		return resultado;
	}
	
	public boolean isDatosIntroducidosMIValidos(Fraccionamiento fraccionamiento) throws ModeloComunException {

		boolean resultado = false;

		resultado = getValidador().isDatosIntroducidosMIValidos(fraccionamiento);		
		this.mensajes = getValidador().getMensajes();
		return resultado;
	}

	
	/**
	 * A null or empty code returns false without a lookup. Any exception, runtime ones included,
	 * also yields false, so a failing reader looks the same as an unknown province.
	 */
	public boolean isProvinciaValida(String codProvincia) {
		if (StringUtils.isEmpty(codProvincia)) {
			return false;
		}
		
		try {
			return this.getLectorItemsWrapper().existeCodigo(ItemsTributos.ITEM_PROVINCIAS, codProvincia);
		}
		catch (Exception ex) {
			return false;
		}
	}
	
	/**
	 * Checks the code against the ITEM_CODIGOS_POSTALES list, with the same empty and exception
	 * handling as isProvinciaValida.
	 */
	public boolean isMunicipioValido (String codMunicipio) {
		if (StringUtils.isEmpty(codMunicipio)) {
			return false;
		}
		
		try {
			return this.getLectorItemsWrapper().existeCodigo(ItemsTributos.ITEM_CODIGOS_POSTALES, codMunicipio);
		}
		catch (Exception ex) {
			return false;
		}
	}
	
	public List<Item> getListaVacia() {
		return this.getLectorItemsWrapper().obtenerListaVacia();
	}
	
	public List<Mensaje> getMensajes () {
		return this.mensajes;
	}


	public List<Item> leerMunicipios(String codProvincia) throws ModeloComunException {
		return this.getLectorItemsWrapper().leeMunicipios(codProvincia);
	}

	public List<Item> leerCodigosPostales(String codMunicipio) throws ModeloComunException {
		return this.getLectorItemsWrapper().leerCodigosPostales(codMunicipio);
	}
	
	
	


	/**
	 * Fills the fraccionamiento in place and returns quietly if either argument is null. Beyond
	 * that, datosModelo.getSujeto() and getIban() must be non-null, and the fraccionamiento must
	 * already hold a declarant and a notified person with an address, or a NullPointerException
	 * follows.
	 */
	public void completarDatosFraccionamiento (Fraccionamiento fraccionamiento, DatosModelo datosModelo) {
		if (fraccionamiento == null || datosModelo == null) {
			return;
		}
		
		
		// The model code is also stored below as the debt record number.
		fraccionamiento.setModelo(datosModelo.getModelo());
		// Same literal that getVersion returns.
		fraccionamiento.setVersion("3.0.3");
		
		Persona declarante = fraccionamiento.getDeclarante();
		
		Persona representante = fraccionamiento.getRepresentante();
		
		Persona notificado = fraccionamiento.getNotificado();

		declarante.setTipoPersona(Persona.PERSONA_SUJETO_PASIVO);
		declarante.setSecuencia(1);
		
		declarante.getDatosPersonales().setNif(datosModelo.getSujeto().getNif());
		declarante.getDatosPersonales().setNombre(datosModelo.getSujeto().getNombre());
		// The interested party's address is the declaration's; phones and e-mail stay as entered in the form.
		actualizarNotificadoDireccion(declarante, datosModelo.getSujeto());
		
		// A representative without a NIF is left untyped, so an empty representative block is not
		// marked as one.
		if (representante != null && StringUtils.isNotEmpty(representante.getDatosPersonales().getNif())) {
			representante.setTipoPersona(Persona.PERSONA_REPRESENTANTE); 
			representante.setSecuencia(1);
		}
		

		// The notified person's address type decides what happens. With "DE" the type is cleared
		// and the sequence becomes 0. With "DP" the notified person takes the name and NIF of the
		// subject or the representative, depending on its own flags. A null or unknown type
		// changes nothing here.
		if (DatosModelo.TIPO_DIRECCION_ELECTRONICA.equals(notificado.getDireccion().getTipoDireccion())) {
			notificado.setTipoPersona("");
			notificado.setSecuencia(0);
			
		} else if (DatosModelo.TIPO_DIRECCION_POSTAL.equals(notificado.getDireccion().getTipoDireccion())) {
			if (notificado.isSujetoPasivo()) {
				notificado.getDatosPersonales().setNombre(datosModelo.getSujeto().getDatosPersonales().getNombre());
				notificado.getDatosPersonales().setNif(datosModelo.getSujeto().getDatosPersonales().getNif());
			} else if (notificado.isRepresentante()) {
				// The representative from datosModelo wins when it has a NIF; otherwise the one
				// already entered in the fraccionamiento is copied, even if its fields are empty.
				if (datosModelo.getRepresentante() != null && StringUtils.isNotEmpty(datosModelo.getRepresentante().getNif())) {
					notificado.getDatosPersonales().setNombre(datosModelo.getRepresentante().getDatosPersonales().getNombre());
					notificado.getDatosPersonales().setNif(datosModelo.getRepresentante().getDatosPersonales().getNif());
				} else {
					notificado.getDatosPersonales().setNombre(fraccionamiento.getRepresentante().getDatosPersonales().getNombre());
					notificado.getDatosPersonales().setNif(fraccionamiento.getRepresentante().getDatosPersonales().getNif());
				}					
			}
		}
		
		fraccionamiento.setExpedienteDeuda(datosModelo.getModelo());
		fraccionamiento.setImporteDeuda(datosModelo.getImporteIngreso());
		
		fraccionamiento.setIban(datosModelo.getIban());
		// All six groups are read from datosModelo's Iban, which is also the one just set on the
		// fraccionamiento.
		fraccionamiento.getIban().setCodigoIbanGrupo1(datosModelo.getIban().getCodigoIbanGrupo1());
		fraccionamiento.getIban().setCodigoIbanGrupo2(datosModelo.getIban().getCodigoIbanGrupo2());
		fraccionamiento.getIban().setCodigoIbanGrupo3(datosModelo.getIban().getCodigoIbanGrupo3());
		fraccionamiento.getIban().setCodigoIbanGrupo4(datosModelo.getIban().getCodigoIbanGrupo4());
		fraccionamiento.getIban().setCodigoIbanGrupo5(datosModelo.getIban().getCodigoIbanGrupo5());
		fraccionamiento.getIban().setCodigoIbanGrupo6(datosModelo.getIban().getCodigoIbanGrupo6());
		
		// Group 2 is the lookup key for the entity name. A failure is printed and the method
		// continues with the descriptions.
		try {
			fraccionamiento.getIban().setDenominacionEntidad(obtenerDescripcion(ItemsTributos.ITEM_ENTIDADES_COLABORADORAS, datosModelo.getIban().getCodigoIbanGrupo2()));
		} catch (ModeloComunException me) { me.printStackTrace(); }
		
		// anadirDescripciones looks up the entity name again as its last step, so it overwrites
		// the value set above unless an earlier lookup in it throws first.
		try {
			anadirDescripciones (fraccionamiento);
		} catch (ModeloComunException me) {me.printStackTrace();}
	}
	
	
	/**
	 * Each address code that is present gets its description from the item lists. An empty code
	 * sets the description to null, so stale descriptions from a previous code do not survive.
	 * Lookups run in the order sigla, provincia, municipio, entity, and an exception stops the
	 * remaining ones.
	 */
	private void anadirDescripciones (Fraccionamiento fraccionamiento) throws ModeloComunException {
		
		if (StringUtils.isNotEmpty(fraccionamiento.getNotificado().getDireccion().getCodSigla())) {
			fraccionamiento.getNotificado().getDireccion().setDescSigla(obtenerDescripcion(ItemsTributos.ITEM_SIGLAS, fraccionamiento.getNotificado().getDireccion().getCodSigla()));
		} else {
			fraccionamiento.getNotificado().getDireccion().setDescSigla(null);
		}		

		if (StringUtils.isNotEmpty(fraccionamiento.getNotificado().getDireccion().getCodProvincia())) {
			fraccionamiento.getNotificado().getDireccion().setDescProvincia(obtenerDescripcion(ItemsTributos.ITEM_PROVINCIAS, fraccionamiento.getNotificado().getDireccion().getCodProvincia()));
		} else {
			fraccionamiento.getNotificado().getDireccion().setDescProvincia(null);
		}		

		if (StringUtils.isNotEmpty(fraccionamiento.getNotificado().getDireccion().getCodMunicipio())) {
			fraccionamiento.getNotificado().getDireccion().setDescMunicipio(obtenerDescripcionMunicipio(fraccionamiento.getNotificado().getDireccion().getCodMunicipio()));
		} else {
			fraccionamiento.getNotificado().getDireccion().setDescMunicipio(null);
		}		
		
		fraccionamiento.getIban().setDenominacionEntidad(obtenerDescripcion(ItemsTributos.ITEM_ENTIDADES_COLABORADORAS, fraccionamiento.getIban().getCodigoIbanGrupo2()));
	}
	
	/**
	 * Name, NIF and denomination first, then the address; the two halves can also be called on
	 * their own.
	 */
	@Override
	public void actualizarNotificado(Persona notificado, Persona sujeto) {
		actualizarNotificadoNombreNifDenominacion (notificado, sujeto);
		actualizarNotificadoDireccion (notificado, sujeto);
	}

	
	@Override
	public void actualizarNotificadoNombreNifDenominacion(Persona notificado,
			Persona sujeto) {
		notificado.getDatosPersonales().setNif(sujeto.getDatosPersonales().getNif());
		notificado.getDatosPersonales().setNombre(sujeto.getDatosPersonales().getNombre());
		notificado.getDatosPersonales().setDenominacion(sujeto.getDatosPersonales().getDenominacion());
	}

	/**
	 * Copies ten address fields one by one. The address type, descriptions and fax are not copied,
	 * so the notified person keeps its own.
	 */
	@Override
	public void actualizarNotificadoDireccion(Persona notificado,
			Persona sujeto) {
		notificado.getDireccion().setCodSigla(sujeto.getDireccion().getCodSigla());
		notificado.getDireccion().setNombreVia(sujeto.getDireccion().getNombreVia());
		notificado.getDireccion().setNumero(sujeto.getDireccion().getNumero());
		notificado.getDireccion().setEscalera(sujeto.getDireccion().getEscalera());
		notificado.getDireccion().setPiso(sujeto.getDireccion().getPiso());
		notificado.getDireccion().setPuerta(sujeto.getDireccion().getPuerta());
		notificado.getDireccion().setBloque(sujeto.getDireccion().getBloque());
		notificado.getDireccion().setCodPostal(sujeto.getDireccion().getCodPostal());
		notificado.getDireccion().setCodProvincia(sujeto.getDireccion().getCodProvincia());
		notificado.getDireccion().setCodMunicipio(sujeto.getDireccion().getCodMunicipio());
	}


	@Override
	public Declaracion crearNuevaDeclaracion() {
		return ObjectUtils.nuevaDeclaracion();
	}


	@Override
	public Fraccionamiento crearNuevoFraccionamiento() {
		return ObjectUtils.nuevoFraccionamiento();
	}


	@Override
	public Persona crearNuevaPersona(String tipoPersona) {
		return ObjectUtils.nuevaPersona(tipoPersona);
	}


	@Override
	public TFRACCIONAMIENTO obtenerFRACCIONAMIENTO(Fraccionamiento fraccionamiento) {
		return ObjectUtils.obtenerFRACCIONAMIENTO(fraccionamiento);
	}
	
	public Validador getValidador() {
		return validador;
	}

	public void setValidador(Validador validador) {
		this.validador = validador;
	}
	
	

	public LectorItemsWrapper getLectorItemsWrapper() {
		return lectorItemsWrapper;
	}


	public void setLectorItemsWrapper(LectorItemsWrapper lectorItemsWrapper) {
		this.lectorItemsWrapper = lectorItemsWrapper;
	}
	
	

	/**
	 * Fixed value, matching the version written into each filled Fraccionamiento.
	 */
	public String getVersion() {
		return "3.0.3";
	}
	
	@Override
	public void cargarRepresentanteDePA (Persona representanteSAF, Persona representantePA) {
		representanteSAF.getDatosPersonales().setNombre(representantePA.getNombre());
		representanteSAF.getDatosPersonales().setNif(representantePA.getNif());
		representanteSAF.getDireccion().setEmail(representantePA.getDireccion().getEmail());
		representanteSAF.getDireccion().setTelefono(representantePA.getDireccion().getTelefono());
		representanteSAF.getDireccion().setTelefonoMovil(representantePA.getDireccion().getTelefonoMovil());
		representanteSAF.getDireccion().setFax(representantePA.getDireccion().getFax());
	}
}
