/*
 * Validates the fields of a tax self-assessment declaration: the administration, model, fiscal
 * year and period, the taxpayer's personal data and address, the result type, the IBAN codes and
 * the computed amounts. Each check records errors or warnings in the shared public list
 * `mensajes`, which `getMensajes` also exposes. Most checks then return
 * `!GeneradorMensajes.contieneErrores(mensajes)`, so their result covers every error in the list,
 * including errors added by earlier calls. Code lists such as provinces, streets or periods come
 * through the injected `LectorItems`, and most format and list rules go to `PAValidacionUtils`.
 * Set `lectorItems` and `modelo` before validating, because the list lookups and the
 * model-specific branches read them.
 */
package org.bravanor.ext.pa.tributos.logica.managers.impl;

import java.io.FileNotFoundException;
import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.bravanor.ext.comunes.utils.FechaUtils;
import org.bravanor.ext.comunes.utils.nifcif.NifCifUtils;
import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.bravanor.ext.pa.tributos.logica.managers.LectorItems;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.comun.logica.manager.util.ModelosUtils;
import org.bravanor.ext.pa.tributos.logica.dto.DatosPersonales;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos;
import org.bravanor.ext.pa.tributos.logica.dto.Direccion;
import org.bravanor.ext.pa.tributos.logica.dto.Iban;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;
import org.bravanor.ext.pa.tributos.logica.dto.Persona;
import org.bravanor.ext.pa.tributos.logica.managers.ObjectUtilsComun;
import org.bravanor.ext.pa.tributos.logica.managers.ValidadorComun;
import org.bravanor.ext.pa.tributos.logica.managers.utils.GeneradorMensajes;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAModuloUtils;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAValidacionUtils;
import org.bravanor.ext.pa.tributos.logica.utils.JustificanteUtils;
import org.bravanor.ext.pa.tributos.logica.utils.OperacionesUtils;

/**
 * Implementacion base con validaciones comunes para los modulos de tributos PA.
 *
 */
public class ValidadorComunImpl implements ValidadorComun{

	/* mensajes validacion */
	public List<Mensaje> mensajes = null;

	/* items */
	private LectorItems lectorItems = null;

	/* atributos del modelo */
	private String modelo;
	/**
	 * Kept only for its getter and setter; the validation methods receive the fiscal year as a
	 * parameter instead of reading this field.
	 */
	private String ejercicio = null;
	private String version = null;

	/**
	 * Set through `setTipoPeriodo`; `isPeriodoValido`, `isTipoDevolverValido` and `getPeriodos`
	 * take the period type as an argument rather than reading this field.
	 */
	private int tipoPeriodo;
	/**
	 * Set through its setter; `isTipoResultadoValido` and `isTipoDevolverValido` receive the same
	 * flag as an argument and use that value instead.
	 */
	private boolean devolverCualquierPeriodo = false;
	/**
	 * Static, so one logger is shared by every instance and subclass; `getLog` creates it lazily
	 * for the class of whichever instance asks first.
	 */
	protected static Logger log = null;

	/** validar pais. */
	public final static boolean VALIDA_PAIS = true;
	/**
	 * Passed to `isCampoValido` as the format hint shown when an email fails the pattern in
	 * `isDireccionValida`.
	 */
	private final static String MENSAJE_FORMATO_EMAIL = "______@____.__";



	/**
	 * Cache filled by `getPeriodos` on its first successful read; once filled, it is returned
	 * whatever period type later callers pass.
	 */
	List<Item> listaPeriodos = null;

	/**
	 * An empty value adds error "00"; otherwise the value must appear in the "Administraciones"
	 * list. The result reflects every error in the list, not only the errors from this call.
	 */
	public boolean isAdministracionValida(String administracion, String nombreCampo, String seccion) throws ModeloComunException {

		if (StringUtils.isEmpty(administracion)) {
			getLog().info("error: administración obligatoria");
			GeneradorMensajes.addError(mensajes, seccion, nombreCampo, "00", "");
		}else {
			validaCampoEnLista(seccion, nombreCampo, administracion, "Administraciones", 0);
		}

		return !GeneradorMensajes.contieneErrores(mensajes);
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean isModeloValido(String modelo, String modeloDeclaracion, String nombreCampo, String seccion) {

		if (StringUtils.isEmpty(modeloDeclaracion)) {
			getLog().info("error: modelo obligatorio");
			GeneradorMensajes.addError(mensajes, seccion, nombreCampo, "00", "");

		} else if (!modelo.equals(modeloDeclaracion)){
			getLog().info("error: modelo erróneo");
			GeneradorMensajes.addError(mensajes, seccion, nombreCampo, "02", modeloDeclaracion, modelo);
		}

		return !GeneradorMensajes.contieneErrores(mensajes);
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean isEjercicioValido(String ejercicio, String ejercicioDeclaracion, String nombreCampo, String seccion) {

		if (StringUtils.isEmpty(ejercicioDeclaracion)) {
			getLog().info("error: ejercicio obligatorio");
			GeneradorMensajes.addError(mensajes, seccion, nombreCampo, "00", "");
		}else if (!ejercicio.equals(ejercicioDeclaracion)){
			getLog().info("error: ejercicio erróneo o incoherente con la versión del programa");
			GeneradorMensajes.addError(mensajes, seccion, nombreCampo, "02", ejercicioDeclaracion, ejercicio);
		}

		return !GeneradorMensajes.contieneErrores(mensajes);
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean isPeriodoValido(String periodo, int tipoPeriodo, String nombreCampo, String seccion, boolean modulo) throws ModeloComunException {

		if (StringUtils.isEmpty(periodo)) {
			getLog().info("error: periodo obligatorio");
			GeneradorMensajes.addError(mensajes, seccion, nombreCampo, "00", "");
		}else if (validaCampoEnLista(seccion, nombreCampo, periodo, PAModuloUtils.getPeriodoItem(tipoPeriodo)) && (!modulo)){
			if (!PAModuloUtils.getPeriodoActual(tipoPeriodo, getPeriodos(tipoPeriodo)).equals(periodo)) {
				getLog().info("advertencia: el peróodo de liquidación seleccionado no es coherente con el actualmente en curso");
				GeneradorMensajes.addAdvertencia(mensajes, seccion, nombreCampo, "11","el período seleccionado no es coherente con el actualmente en curso");
			}
		}

		return !GeneradorMensajes.contieneErrores(mensajes);
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean isDatosComplementariaValidos(boolean isComplementaria, String justificanteComplementariaSustitutiva, String modelo, String seccion) {

		/* si no indica es complementaria, no se puede establecer justificante */
		if (!isComplementaria && StringUtils.isNotEmpty(justificanteComplementariaSustitutiva)) {
			getLog().info("error: justificante de complementaria sin marcar complementaria");
			GeneradorMensajes.addError(mensajes, seccion, DeclaracionBaseTributos.Campos.JUSTIFICANTE_COMPLEMENTARIA_SUSTITUTIVA.nombre, "06", "(establezca marca de autoliquidación complementaria/sustitutiva)");
		}

		if (isComplementaria) {
			isJustificanteValido(justificanteComplementariaSustitutiva, modelo, seccion, DeclaracionBaseTributos.Campos.JUSTIFICANTE_COMPLEMENTARIA_SUSTITUTIVA.nombre);
		}

		return !GeneradorMensajes.contieneErrores(mensajes);
	}

	/**
	 * Valida los datos identificativos (sujeto pasivo, direccion administracion tributaria).
	 *
	 * @param declaracion
	 * @param seccion
	 * @param seccionAdministracion
	 * @return
	 * @throws ModeloComunException
	 */
	public boolean isDatosIdentificativosValidos(DeclaracionBaseTributos declaracion, String seccion, String seccionAdministracion, boolean modulo) throws ModeloComunException {


		if (isDatosPersonalesValidos(ObjectUtilsComun.obtenerDatosPersonales(declaracion), 0, seccion) &&
			isDireccionValida(ObjectUtilsComun.obtenerDireccion(declaracion), false, 0, seccion)) {

			// `String.matches` must match the whole string, so only the exact codes "35" or "38"
			// qualify; for example, "350" does not. The province code must not be null here.
			if (declaracion.getCodProvincia().matches("(35|38)")) {
				try {
					/*
					 * Validar que el codigo de administracion es coherente con el municipio.
					 */
					if (!declaracion.getCodAdministracion().equals(getLectorItems().getDescripcion("Municipios-Administraciones", declaracion.getCodMunicipio()))) {
						GeneradorMensajes.addError(mensajes, seccionAdministracion, DeclaracionBaseTributos.Campos.COD_ADMINISTRACION.nombre, "04", "municipio");
					}
				}catch(FileNotFoundException fnfe) {
					throw new ModeloComunException("no se ha podido obtener la lista de códigos de Municipios-Administraciones");
				}
			}
		}
		return !GeneradorMensajes.contieneErrores(mensajes);
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean isPersonaValida(Persona persona, int identificador, String seccion) throws ModeloComunException{
		return isPersonaValida(persona, identificador, seccion, false);
	}


	/**
	 * {@inheritDoc}
	 */
	public boolean isPersonaValida(Persona persona, int identificador, String seccion, boolean nifPersonaFisica) throws ModeloComunException{

		if (isDatosPersonalesValidos(persona.getDatosPersonales(), identificador, seccion, nifPersonaFisica)) {
			isDireccionValida(persona.getDireccion(), !ValidadorComunImpl.VALIDA_PAIS, identificador, seccion);
		}
		return !GeneradorMensajes.contieneErrores(mensajes);
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean isDatosPersonalesValidos(DatosPersonales datosPersonales, int identificador, String seccion) throws ModeloComunException {

		return isDatosPersonalesValidos(datosPersonales, identificador, seccion, false);
	}
	/**
	 * {@inheritDoc}
	 */
	public boolean isDatosPersonalesValidos(DatosPersonales datosPersonales, int identificador, String seccion, boolean nifPersonaFisica) throws ModeloComunException {


		if (PAValidacionUtils.isNifValido(datosPersonales.getNif(), seccion, identificador, getMensajes())) {

			if (nifPersonaFisica && !datosPersonales.isNifFisica()) {
				getLog().info("error: nif persona jurídica no permitido");
				if (identificador == 0) {
					GeneradorMensajes.addError(mensajes, seccion, DatosPersonales.Campos.NIF.nombre, "06", "persona juródica ");
				}else {
					GeneradorMensajes.addError(mensajes, seccion, DatosPersonales.Campos.NIF.nombre, "06", identificador, 0, "persona juródica ");
				}
			}

		}

		// The model chooses the name rule: IGIC and IGIC summary models use the normal name format
		// and length, census and inheritance models use the long-name format and length. Any other
		// model skips the name check. In both checked cases the name is required.
		if (ModelosUtils.isModeloIgic(getModelo()) || ModelosUtils.isModeloResumenIgic(getModelo())) {
			isCampoValido(seccion, DatosPersonales.Campos.NOMBRE.nombre, datosPersonales.getNombre(), DatosPersonales.Campos.NOMBRE.formato, DatosPersonales.Campos.NOMBRE.tamano.intValue(), identificador, true);
		}else if (ModelosUtils.isModeloCensal(getModelo()) || ModelosUtils.isModeloSucesiones(getModelo())){
			isCampoValido(seccion, DatosPersonales.Campos.NOMBRE.nombre, datosPersonales.getNombre(), DatosPersonales.Campos.NOMBRE_LONGITUD_LARGA.formato, DatosPersonales.Campos.NOMBRE_LONGITUD_LARGA.tamano.intValue(), identificador, true);
		}
		return !GeneradorMensajes.contieneErrores(mensajes);

	}

	/**
	 * {@inheritDoc}
	 */
	public boolean isDireccionValida(Direccion direccion, boolean validaPais, int identificador, String seccion) throws ModeloComunException {

		validaCampoEnLista(seccion, Direccion.Campos.COD_SIGLA.nombre, direccion.getCodSigla(), "Siglas", identificador);

		isCampoValido(seccion, Direccion.Campos.NOMBRE_VIA.nombre, direccion.getNombreVia(), Direccion.Campos.NOMBRE_VIA.formato, Direccion.Campos.NOMBRE_VIA.tamano.intValue(), identificador, true);
		isCampoValido(seccion, Direccion.Campos.NUMERO.nombre, direccion.getNumero(), Direccion.Campos.NUMERO.formato, Direccion.Campos.NUMERO.tamano.intValue(), identificador, false);
		isCampoValido(seccion, Direccion.Campos.ESCALERA.nombre, direccion.getEscalera(), Direccion.Campos.ESCALERA.formato, Direccion.Campos.ESCALERA.tamano.intValue(), identificador, false);
		isCampoValido(seccion, Direccion.Campos.PISO.nombre, direccion.getPiso(), Direccion.Campos.PISO.formato, Direccion.Campos.PISO.tamano.intValue(), identificador, false);
		isCampoValido(seccion, Direccion.Campos.PUERTA.nombre, direccion.getPuerta(), Direccion.Campos.PUERTA.formato, Direccion.Campos.PUERTA.tamano.intValue(), identificador, false);

		// With `validaPais` and country "ES", the province, municipality and postal code are
		// checked against their lists. For any other country, those three must be empty (error
		// "06" each) and a foreign municipality is required. Without `validaPais`, the Spanish
		// checks run whatever the country.
		if (validaPais) {
			validaCampoEnLista(seccion, Direccion.Campos.COD_PAIS.nombre, direccion.getCodPais(), "Pais", identificador);

			if ("ES".equals(direccion.getCodPais())) {
				validaCampoEnLista(seccion, Direccion.Campos.COD_PROVINCIA.nombre, direccion.getCodProvincia(), "Provincias", identificador);
				isMunicipioValido(direccion.getCodMunicipio(), direccion.getCodProvincia(), seccion, identificador);
				isCodigoPostalValido(direccion.getCodPostal(), direccion.getCodMunicipio(), seccion, identificador);
			}else {
				if (StringUtils.isNotEmpty(direccion.getCodProvincia())) {
					GeneradorMensajes.addError(mensajes, seccion, Direccion.Campos.COD_PROVINCIA.nombre, "06", "para países distintos de España");
				}
				if (StringUtils.isNotEmpty(direccion.getCodMunicipio())) {
					GeneradorMensajes.addError(mensajes, seccion, Direccion.Campos.COD_MUNICIPIO.nombre, "06", "para países distintos de España");
				}

				isCampoValido(seccion, Direccion.Campos.MUNICIPIO_EXTRANJERO.nombre, direccion.getMunicipioExtranjero(),
						Direccion.Campos.MUNICIPIO_EXTRANJERO.formato, Direccion.Campos.MUNICIPIO_EXTRANJERO.tamano.intValue(), identificador, true);
				if (StringUtils.isNotEmpty(direccion.getCodPostal())) {
					GeneradorMensajes.addError(mensajes, seccion, Direccion.Campos.COD_POSTAL.nombre, "06", "para países distintos de España");
				}
			}

		}else {

			// The Spanish checks run in order: province list, then municipality against the
			// province, then postal code against the municipality. Each one records its own error
			// even when an earlier one failed.
			validaCampoEnLista(seccion, Direccion.Campos.COD_PROVINCIA.nombre, direccion.getCodProvincia(), "Provincias", identificador);

			isMunicipioValido(direccion.getCodMunicipio(), direccion.getCodProvincia(), seccion, identificador);

			isCodigoPostalValido(direccion.getCodPostal(), direccion.getCodMunicipio(), seccion, identificador);
		}


		// IGIC models use the long phone length for both the landline and the mobile, and the long
		// fax length. Census and inheritance models use the standard lengths. Other models skip
		// phone and fax checks entirely.
		if (ModelosUtils.isModeloIgic(getModelo()) || ModelosUtils.isModeloResumenIgic(getModelo())) {
			isCampoValido(seccion, Direccion.Campos.TELEFONO.nombre, direccion.getTelefono(), Direccion.Campos.TELEFONO.formato, Direccion.Campos.TELEFONO_LONGITUD_LARGA.tamano.intValue(), identificador,false);
			isCampoValido(seccion, Direccion.Campos.TELEFONO_MOVIL.nombre, direccion.getTelefonoMovil(), Direccion.Campos.TELEFONO_MOVIL.formato, Direccion.Campos.TELEFONO_LONGITUD_LARGA.tamano.intValue(), identificador, false);
			isCampoValido(seccion, Direccion.Campos.FAX.nombre, direccion.getFax(), Direccion.Campos.FAX.formato, Direccion.Campos.FAX_LONGITUD_LARGA.tamano.intValue(), identificador,false);
		}else if (ModelosUtils.isModeloCensal(getModelo()) || ModelosUtils.isModeloSucesiones(getModelo())){
			isCampoValido(seccion, Direccion.Campos.TELEFONO.nombre, direccion.getTelefono(), Direccion.Campos.TELEFONO.formato, Direccion.Campos.TELEFONO.tamano.intValue(), identificador,false);
			isCampoValido(seccion, Direccion.Campos.TELEFONO_MOVIL.nombre, direccion.getTelefonoMovil(), Direccion.Campos.TELEFONO_MOVIL.formato, Direccion.Campos.TELEFONO_MOVIL.tamano.intValue(), identificador, false);
			isCampoValido(seccion, Direccion.Campos.FAX.nombre, direccion.getFax(), Direccion.Campos.FAX.formato, Direccion.Campos.FAX.tamano.intValue(), identificador,false);
		}

		isCampoValido(seccion, Direccion.Campos.EMAIL.nombre, direccion.getEmail(), "^[_A-Z0-9-\\+]+(\\.[_A-Z0-9-]+)*@[A-Z0-9-]+(\\.[A-Z0-9]+)*(\\.[A-Z]{2,})$", MENSAJE_FORMATO_EMAIL, Direccion.Campos.EMAIL.tamano.intValue(), identificador,false);

		return !GeneradorMensajes.contieneErrores(mensajes);
	}


	/**
	 * Delegates with both identifiers set to 0, meaning top-level section.
	 */
	public boolean isMunicipioValido(String codMunicipio, String codProvincia, String seccion) {
		return isMunicipioValido(codMunicipio, codProvincia, seccion, 0, 0);
	}

	/**
	 * Delegates with a parent identifier of 0.
	 */
	public boolean isMunicipioValido(String codMunicipio, String codProvincia, String seccion, int identificador) {
		return isMunicipioValido(codMunicipio, codProvincia, seccion, identificador, 0);
	}

	/**
	 * The list-based municipality check belongs to `PAValidacionUtils`. If the code list file is
	 * missing, this method records error "02" naming the municipality and returns false instead of
	 * throwing.
	 */
	public boolean isMunicipioValido(String codMunicipio, String codProvincia, String seccion, int identificador, int identificadorPadre) {
		try {
			return PAValidacionUtils.isMunicipioValido(codMunicipio, codProvincia, seccion, identificador, identificadorPadre, true, getMensajes(), getLectorItems());
		}catch(FileNotFoundException fnfe) {
			GeneradorMensajes.addError(mensajes, seccion, Direccion.Campos.COD_MUNICIPIO.nombre, "02", identificador, 0, "no se ha podido obtener la lista de códigos para el municipio " + codMunicipio);
			return false;
		}
	}

	/**
	 * Delegates with both identifiers set to 0; the `throws` clause is never triggered by the
	 * shown body.
	 */
	public boolean isCodigoPostalValido(String codPostal, String codMunicipio, String seccion) throws ModeloComunException {
		return isCodigoPostalValido(codPostal, codMunicipio, seccion, 0, 0);
	}
	public boolean isCodigoPostalValido(String codPostal, String codMunicipio, String seccion, int identificador) {
		return isCodigoPostalValido(codPostal, codMunicipio, seccion, identificador, 0);
	}


	/**
	 * The postal-code-to-municipality check belongs to `PAValidacionUtils`. A missing code list
	 * becomes error "02" carrying both identifiers, and the method returns false.
	 */
	public boolean isCodigoPostalValido(String codPostal, String codMunicipio, String seccion, int identificador, int identificadorPadre) {
		try {
			return PAValidacionUtils.isCodigoPostalValido(codPostal, codMunicipio, seccion, identificador, identificadorPadre, true, getMensajes(), getLectorItems());
		}catch(FileNotFoundException fnfe) {
			GeneradorMensajes.addError(mensajes, seccion, Direccion.Campos.COD_POSTAL.nombre, "02", identificador, identificadorPadre, "no se ha podido obtener la lista de códigos para el código postal " + codPostal);
			return false;
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean isFechaNacimientoValida(Persona persona, String seccion, int identificador) {

		if (persona.getDatosPersonales().isNifFisica()) {

			if (isFormatoFechaValido(seccion, persona.getDatosPersonales().getFechaNacimiento(), DatosPersonales.Campos.FECHA_NACIMIENTO.nombre, identificador, 0, true)) {

				// Runs only after `isFormatoFechaValido` succeeds, so `getFechaDesdeString`
				// receives a string that passed the format check. That format result is list-wide,
				// so an earlier error anywhere in the list also skips these range checks.
				if (FechaUtils.isFechaInferiorAFechaMinima(FechaUtils.getFechaDesdeString(persona.getDatosPersonales().getFechaNacimiento()))) {
					if (identificador == 0) {
						GeneradorMensajes.addError(mensajes, seccion, DatosPersonales.Campos.FECHA_NACIMIENTO.nombre, "02", "no puede ser inferior a 01/01/1800");
					}else {
						GeneradorMensajes.addError(mensajes, seccion, DatosPersonales.Campos.FECHA_NACIMIENTO.nombre, "02", identificador, 0, "no puede ser inferior a 01/01/1800");
					}
				}else if (FechaUtils.isFechaFutura(FechaUtils.getFechaDesdeString(persona.getDatosPersonales().getFechaNacimiento()))) {

					getLog().info("error: la fecha de devengo es inferior a la fecha de fallecimiento del causante");
					if (identificador == 0) {
						GeneradorMensajes.addError(mensajes, seccion, DatosPersonales.Campos.FECHA_NACIMIENTO.nombre, "02", "no puede ser superior a la actual ");
					}else {
						GeneradorMensajes.addError(mensajes, seccion, DatosPersonales.Campos.FECHA_NACIMIENTO.nombre, "02", identificador, 0, "no puede ser superior a la actual ");
					}
				}
			}
		}else {
			if (StringUtils.isNotEmpty(persona.getDatosPersonales().getFechaNacimiento()) && !"__/__/____".equals(persona.getDatosPersonales().getFechaNacimiento())) {
				getLog().info("error: fecha de nacimiento incoherente con persona jurídica");
				if (identificador == 0) {
					GeneradorMensajes.addError(mensajes, seccion, DatosPersonales.Campos.FECHA_NACIMIENTO.nombre, "04", "persona juródica ");
				}else {
					GeneradorMensajes.addError(mensajes, seccion, DatosPersonales.Campos.FECHA_NACIMIENTO.nombre, "04", identificador, 0, "persona juródica ");
				}
			}
		}
		return !GeneradorMensajes.contieneErrores(mensajes);
	}


	/**
	 * {@inheritDoc}
	 */
	public boolean isFechaFallecimientoValida(String fechaFallecimiento, String ejercicio, String seccion, int identificador) {

		if (isFormatoFechaValido(seccion, fechaFallecimiento, DatosPersonales.Campos.FECHA_FALLECIMIENTO.nombre, identificador, 0, true)) {

			if (isFechaDentroEjercicio(fechaFallecimiento, ejercicio, DatosPersonales.Campos.FECHA_FALLECIMIENTO.nombre, seccion, identificador)) {
				if (FechaUtils.isFechaFutura(FechaUtils.getFechaDesdeString(fechaFallecimiento))) {

					getLog().info("error: la fecha de fallecimiento es futura");
					if (identificador == 0) {
						GeneradorMensajes.addError(mensajes, seccion, DatosPersonales.Campos.FECHA_FALLECIMIENTO.nombre, "05", "no puede ser posterior a la actual");
					}else {
						GeneradorMensajes.addError(mensajes, seccion, DatosPersonales.Campos.FECHA_FALLECIMIENTO.nombre, "05", identificador, 0, "no puede ser posterior a la actual");
					}
				}
			}
		}
		return !GeneradorMensajes.contieneErrores(mensajes);
	}


	/**
	 * {@inheritDoc}
	 */
	public boolean isFechaDentroEjercicio(String fecha, String ejercicio, String campo, String seccion, int identificador) {

		if (!fecha.endsWith(ejercicio)) {
			getLog().info("error: " + campo + " incompatible con el ejercicio de esta versión del programa");

			if (identificador == 0) {
				GeneradorMensajes.addError(mensajes, seccion, campo , "05","incompatible con el ejercicio de esta versión del programa");
			}else {
				GeneradorMensajes.addError(mensajes, seccion, campo , "05", identificador, 0, "fecha de devengo incompatible con el ejercicio de esta versión del programa");
			}
		}
		return !GeneradorMensajes.contieneErrores(mensajes);
	}


	/**
	 * {@inheritDoc}
	 */
	public boolean isTipoResultadoValido(DeclaracionBaseTributos declaracion, int tipoPeriodo, boolean devolverCualquierPeriodo, String ejercicio, boolean existenDatosAutoliquidacion, String seccion, boolean moduloImpresion) {

		if (declaracion.getImporteIngreso() != null && declaracion.getImporteIngreso().doubleValue() > 0) {
			if (isTipoIngresoValido(declaracion.getFormaPago(), declaracion.getResultadoAutoliquidacion(), declaracion.getImporteIngreso(), seccion)) {
				if (moduloImpresion) {
					declaracion.setTipoResultado("I");
				}

				PAValidacionUtils.isFormaPagoValida(declaracion.getFormaPago(), declaracion.isIngreso(), seccion, mensajes);
			}
		}else if (declaracion.getImporteDevolucion() != null && declaracion.getImporteDevolucion().doubleValue() > 0) {
			if (isTipoDevolverValido(declaracion.getPeriodo(), declaracion.getResultadoAutoliquidacion(), declaracion.getImporteDevolucion(), tipoPeriodo, devolverCualquierPeriodo, seccion)) {
				if (moduloImpresion) {
					declaracion.setTipoResultado("D");
				}
			}
		}else if (declaracion.getImporteCompensar() != null && declaracion.getImporteCompensar().doubleValue() >= 0) {
			if (isTipoCompensarValido(declaracion.isAcompensar(), declaracion.getResultadoAutoliquidacion(), declaracion.getImporteCompensar(), seccion)) {
				if (moduloImpresion) {
					declaracion.setTipoResultado("C");
				}
			}
		}else {
			// Only a failing "no activity" check returns false at once. That skips the IBAN,
			// print-date and multiple-result checks that every other path continues to.
			if (isTipoSinActividadValido(declaracion.getSinActividad(), declaracion.getResultadoAutoliquidacion(), existenDatosAutoliquidacion, seccion)) {
				if (moduloImpresion) {
					declaracion.setTipoResultado("S");
				}
			}else {
				return false;
			}
		}

		// Runs for every branch except a failed "no activity" check. It uses the declaration's
		// income and refund flags, not the amounts tested above.
		isDatosIbanValidos(declaracion.getFormaPago(), declaracion.isIngreso(), declaracion.isDevolucion(), declaracion.getCodigoIBANIngreso(), declaracion.getCodigoIBANDevolucion(), seccion);


		/*
		 * Realizar validaciones solo en el modulo de impresion.
		 */
		if (moduloImpresion) {

			isFechaImpresionValida(declaracion.getFechaImpresion(), ejercicio, seccion);

			// The conflict rule is: a result flag may not coexist with an amount belonging to
			// another result type. For example, an income declaration with a refund amount, or
			// with a compensation amount above zero, gets error "02".
			if ((declaracion.isIngreso() && (declaracion.existeImporteDevolucion() || declaracion.existeImporteACompensarMayorCero())) ||
				(declaracion.isDevolucion() && (declaracion.existeImporteIngreso() || declaracion.existeImporteACompensarMayorCero())) ||
				(declaracion.isAcompensar() && (declaracion.existeImporteIngreso() || declaracion.existeImporteDevolucion()))) {

				getLog().info("existe más de un resultado en la declaración");
				GeneradorMensajes.addError(mensajes, seccion,DeclaracionBaseTributos.Campos.TIPO_RESULTADO.nombre, "02", "Se ha introducido más de un importe resultado (ingreso, devolución, compensación)");
			}
		}

		return !GeneradorMensajes.contieneErrores(mensajes);
	}

	/**
	 * Compares only the calendar year of `fecha` with `ejercicio` parsed as an integer. An earlier
	 * year gives error "04" and false. Any later or equal year passes. `fecha` must not be null
	 * and `ejercicio` must be numeric. The return value is this check's own result, not the
	 * list-wide status.
	 */
	public boolean isFechaImpresionValida(Date fecha, String ejercicio, String seccion) {

		Calendar calendar = Calendar.getInstance();
		calendar.setTime(fecha);
		if (calendar.get(Calendar.YEAR) < Integer.parseInt(ejercicio)) {
			getLog().info("error: la fecha de impresión no puede ser anterior al Ejercicio declarado");
			GeneradorMensajes.addError(mensajes, seccion,DeclaracionBaseTributos.Campos.FECHA_IMPRESION.nombre, "04", "la fecha no puede ser anterior al ejercicio declarado");
			return false;
		}

		return true;
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean isTipoIngresoValido(String formaPago, Number importeResultado, Number importeIngreso, String seccion) {

		if (isImporteResultadoCalculadoIgualImporteResultado(importeResultado, importeIngreso, DeclaracionBaseTributos.Campos.IMPORTE_INGRESO.nombre, seccion) &&
				validarCasilla(DeclaracionBaseTributos.Campos.IMPORTE_INGRESO.nombre, importeIngreso, false, seccion, true)) {

			if (importeResultado.doubleValue() <= 0) {
				getLog().info("error: resultado ingreso < 0");
				GeneradorMensajes.addError(mensajes, seccion, DeclaracionBaseTributos.Campos.TIPO_RESULTADO.nombre, "04", "resultado de la liquidación: " + importeResultado);
			}else {
				if (StringUtils.isEmpty(formaPago)) {
					getLog().info("error: forma de pago obligatoria");
					GeneradorMensajes.addError(mensajes, seccion, DeclaracionBaseTributos.Campos.FORMA_PAGO.nombre, "00", "");
				}
			}
		}
		return !GeneradorMensajes.contieneErrores(mensajes);
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean isTipoDevolverValido(String periodo, Number importeResultado, Number importeDevolucion, int tipoPeriodo, boolean devolverCualquierPeriodo, String seccion) {

		if (isImporteResultadoCalculadoIgualImporteResultado(importeResultado, importeDevolucion, DeclaracionBaseTributos.Campos.IMPORTE_DEVOLUCION.nombre, seccion) &&
				validarCasilla(DeclaracionBaseTributos.Campos.IMPORTE_DEVOLUCION.nombre, importeDevolucion, false, seccion, true)) {

			// `getPeriodos` caches the first list it reads, so the last period is taken from that
			// cached list even when a different `tipoPeriodo` is passed later.
			if (devolverCualquierPeriodo || PAModuloUtils.getUltimoPeriodo(1, getPeriodos(tipoPeriodo)).equals(periodo)) {

				if (importeResultado.doubleValue() >= 0) {
					getLog().info("error: devolución incompatible con resultado >= 0");
					GeneradorMensajes.addError(mensajes, seccion, DeclaracionBaseTributos.Campos.TIPO_RESULTADO.nombre, "04", "resultado de la liquidación: " + importeResultado);
				}
			}else {
				getLog().info("error: Tipo de resultado incoherente con el peródo de la declaración");
				GeneradorMensajes.addError(mensajes, seccion, DeclaracionBaseTributos.Campos.TIPO_RESULTADO.nombre, "06", "en el período de liquidación seleccionado");
			}
		}
		return !GeneradorMensajes.contieneErrores(mensajes);
	}


	/**
	 * {@inheritDoc}
	 */
	public boolean isTipoCompensarValido(boolean isAcompensar, Number importeResultado, Number importeCompensacion, String seccion) {

		if (isImporteResultadoCalculadoIgualImporteResultado(importeResultado, importeCompensacion, DeclaracionBaseTributos.Campos.IMPORTE_COMPENSAR.nombre, seccion) &&
				validarCasilla(DeclaracionBaseTributos.Campos.IMPORTE_COMPENSAR.nombre, importeCompensacion, false, seccion, true)) {

			if (importeResultado.doubleValue() > 0) {
				getLog().info("error: compensar incompatible con resultado > 0");
				GeneradorMensajes.addError(mensajes, seccion, DeclaracionBaseTributos.Campos.TIPO_RESULTADO.nombre, "04", "resultado de la liquidación: " + importeResultado);
			}
		}
		return !GeneradorMensajes.contieneErrores(mensajes);
	}


	/**
	 * {@inheritDoc}
	 */
	public boolean isTipoSinActividadValido(boolean isSinActividad, Number importeResultado, boolean existenDatosAutoliquidacion, String seccion) {

		if (!isSinActividad) {
			if (importeResultado == null) {
				getLog().info("error: Tipo de resultado erróneo. Correcto: Sin Actividad");
				GeneradorMensajes.addError(mensajes, seccion, DeclaracionBaseTributos.Campos.TIPO_RESULTADO.nombre, "04", "resultado de la liquidación, esperado: sin actividad");
				return false;
			}
		}else {
			if (existenDatosAutoliquidacion) {
				getLog().info("error: Tipo de resultado 'Sin Actividad' no permitido, existen datos en la declaración ");
				GeneradorMensajes.addError(mensajes, seccion, DeclaracionBaseTributos.Campos.TIPO_RESULTADO.nombre, "06", "resultado 'sin actividad' incompatible con datos en la declaración");
				return false;
			}
		}

		return true;
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean isDatosIbanValidos(String formaPago, boolean isIngreso, boolean isDevolucion, String codigoIbanIngreso, String codigoIbanDevolucion, String seccion) {

		if (!StringUtils.isEmpty(codigoIbanIngreso) && !StringUtils.isEmpty(codigoIbanDevolucion)) {
			getLog().info("error: establecidos dos códigos de iban");
			GeneradorMensajes.addError(mensajes, seccion, DeclaracionBaseTributos.Campos.CODIGO_IBAN_INGRESO_GRUPO_1.nombre, "02", "establecidos dos códigos de IBAN: ingreso/devolución");

		}else if (StringUtils.isEmpty(codigoIbanIngreso) && StringUtils.isEmpty(codigoIbanDevolucion)) {
			if (isIngreso && StringUtils.isEmpty(codigoIbanIngreso) && PAModuloUtils.isRequeridoCodigoIban(formaPago)) {
				getLog().info("error: código IBAN obligatorio");
				GeneradorMensajes.addError(mensajes, seccion, DeclaracionBaseTributos.Campos.CODIGO_IBAN_INGRESO_GRUPO_1.nombre, "00", "");
			}else if (isDevolucion && StringUtils.isEmpty(codigoIbanDevolucion)) {
				getLog().info("error: código IBAN obligatorio");
				GeneradorMensajes.addError(mensajes, seccion, DeclaracionBaseTributos.Campos.CODIGO_IBAN_DEVOLUCION_GRUPO_1.nombre, "00", "");
			}
		}else if (!isIngreso && !isDevolucion){
			getLog().info("error: no es necesario establecer el código IBAN para este tipo de resultado");
			GeneradorMensajes.addError(mensajes, seccion, DeclaracionBaseTributos.Campos.CODIGO_IBAN_INGRESO_GRUPO_1.nombre, "04", " el resultado de la liquidación");
		}else if (isIngreso && StringUtils.isNotEmpty(codigoIbanIngreso) && (!PAModuloUtils.isRequeridoCodigoIban(formaPago))) {
			getLog().info("error: código IBAN incoherente con el tipo de pago seleccionado");
			GeneradorMensajes.addError(mensajes, seccion, DeclaracionBaseTributos.Campos.CODIGO_IBAN_INGRESO_GRUPO_1.nombre, "04", " el tipo de pago seleccionado");
		}else if (isIngreso && !StringUtils.isEmpty(codigoIbanDevolucion)){
			getLog().info("error: código IBAN devolución incoherente con resultado ingreso");
			GeneradorMensajes.addError(mensajes, seccion, DeclaracionBaseTributos.Campos.CODIGO_IBAN_DEVOLUCION_GRUPO_1.nombre, "02", "IBAN devolución incoherente con resultado ingreso");
		}else if (isDevolucion && StringUtils.isNotEmpty(codigoIbanIngreso)){
			getLog().info("error: código IBAN ingreso incoherente con resultado devolución");
			GeneradorMensajes.addError(mensajes, seccion, DeclaracionBaseTributos.Campos.CODIGO_IBAN_INGRESO_GRUPO_1.nombre, "02", "IBAN ingreso incoherente con resultado devolución");
		}else {
			if (!StringUtils.isEmpty(codigoIbanIngreso)) {

				// Right-padding to the IBAN field size keeps `substring(4, 8)` from reading past a
				// short value. For example, "AB12" becomes "AB12" followed by spaces, so
				// characters 4 to 7 are blank and error "incompleto" is recorded.
				String codIban = StringUtils.rightPad(codigoIbanIngreso, Iban.Campos.CODIGO_IBAN.tamano.intValue());
				if (codIban.substring(4, 8).trim().equals("")) {
					getLog().info("error: iban ingreso incompleto");
					GeneradorMensajes.addError(mensajes, seccion, DeclaracionBaseTributos.Campos.CODIGO_IBAN_INGRESO_GRUPO_1.nombre, "02", "incompleto");
				}else if (!PAModuloUtils.isEntidadColaboradoraEnCodigoIban(codigoIbanIngreso)) {
					getLog().info("error: codigo de entidad NO es colaboradora - ingreso");
					GeneradorMensajes.addError(mensajes, seccion, DeclaracionBaseTributos.Campos.CODIGO_IBAN_INGRESO_GRUPO_2.nombre, "06", "no pertenece a una entidad colaboradora");
				}

				// Returns the result of the IBAN format check alone. An "incompleto" or
				// non-collaborating-entity error added just above stays in the list even if this
				// call returns true.
				return PAValidacionUtils.isCodigoIbanValido(codigoIbanIngreso, DeclaracionBaseTributos.Campos.CODIGO_IBAN_INGRESO_GRUPO_1.nombre, seccion, mensajes);
			}
			return PAValidacionUtils.isCodigoIbanValido(codigoIbanDevolucion, DeclaracionBaseTributos.Campos.CODIGO_IBAN_DEVOLUCION_GRUPO_1.nombre, seccion, mensajes);
		}

		return !GeneradorMensajes.contieneErrores(mensajes);
	}


	/**
	 * Reports a mismatch when exactly one value is null, or when the absolute computed value
	 * differs from the declared one. `compareTo` ignores scale, so -120.50 computed and 120.5
	 * declared match. Both numbers are cast to `BigDecimal`, so callers must pass that type.
	 */
	public boolean isImporteResultadoCalculadoIgualImporteResultado(Number importeResultadoCalculado, Number importeResultado, String nombreCampo, String seccion) {

		if ((importeResultado == null && importeResultadoCalculado != null) ||
			(importeResultado != null && importeResultadoCalculado == null) ||
			(importeResultado != null && importeResultadoCalculado != null && ((BigDecimal)importeResultadoCalculado).abs().compareTo((BigDecimal)importeResultado) != 0)) {

			getLog().info("error: resultado de la autoliquidación no coincide con el importe final establecido");
			GeneradorMensajes.addError(mensajes, seccion, nombreCampo, "02", importeResultado, importeResultadoCalculado);
		}

		return !GeneradorMensajes.contieneErrores(mensajes);
	}


	/**
	 * {@inheritDoc}
	 */
	public boolean isTipoPresentacionValida(String formaPago, String tipoPresentacion) {

		if (StringUtils.isEmpty(formaPago)) {
			return true;
		}

		return PAValidacionUtils.isTipoPresentacionValida(formaPago, tipoPresentacion);
	}

	/**
	 * Same as the two-argument form, with `modulo` forwarded to the utility check.
	 */
	public boolean isTipoPresentacionValida(String formaPago, String tipoPresentacion, boolean modulo) {

		if (StringUtils.isEmpty(formaPago)) {
			return true;
		}

		return PAValidacionUtils.isTipoPresentacionValida(formaPago, tipoPresentacion, modulo);
	}

	/**
	 * Uses the default margin, identifier 0, and disallows negative values.
	 */
	public boolean validaCuotaDevengada(BigDecimal cuota, BigDecimal cuotaCalculada, String nombreCampo, String seccion) {
			return validaCuotaDevengada(cuota, cuotaCalculada, PAModuloUtils.VALOR_MARGEN_CUOTA_POR_DEFECTO, nombreCampo, seccion, 0, false);
	}

	/**
	 * Uses the default margin with the given identifier and sign rule.
	 */
	public boolean validaCuotaDevengada(BigDecimal cuota, BigDecimal cuotaCalculada, String nombreCampo, String seccion, int identificador, boolean negativo) {
		return validaCuotaDevengada(cuota, cuotaCalculada, PAModuloUtils.VALOR_MARGEN_CUOTA_POR_DEFECTO, nombreCampo, seccion, identificador, negativo);
	}

	/**
	 * Uses the default margin with identifier 0.
	 */
	public boolean validaCuotaDevengada(BigDecimal cuota, BigDecimal cuotaCalculada, String nombreCampo, String seccion, boolean negativo) {
		return validaCuotaDevengada(cuota, cuotaCalculada, PAModuloUtils.VALOR_MARGEN_CUOTA_POR_DEFECTO, nombreCampo, seccion, 0, negativo);
	}

	/**
	 * Both null passes. Exactly one null is an error that returns false at once, with a null
	 * declared value shown as empty. A box that fails `validarCasilla` also returns false.
	 * Otherwise, an exact match passes, a difference within `margen` adds only a warning, and a
	 * larger difference is an error.
	 */
	public boolean validaCuotaDevengada(BigDecimal cuota, BigDecimal cuotaCalculada, BigDecimal margen, String nombreCampo, String seccion, int identificador, boolean negativo) {

		if (cuota == null && cuotaCalculada == null) {
			return true;
		}else if ((cuota == null && cuotaCalculada != null) || (cuota != null && cuotaCalculada == null)) {
			getLog().info("error: el importe de la casilla " + nombreCampo + " no coincide con el valor calculado");
			// Values are formatted with a decimal comma, and the expected value carries the
			// margin. For example, a computed 1234.5 with margin 0.01 is shown as "1234,5 ±0,01".
			GeneradorMensajes.addError(mensajes, seccion, nombreCampo, "02", cuota == null ? "" : cuota.toString().replace(".",","), cuotaCalculada == null ? "' '" : cuotaCalculada.toString().replace(".",",") + " ±" + margen.toString().replace(".",","));
			return false;
		}

		if (!validarCasilla(nombreCampo, cuota, negativo, seccion)) {
			return false;
		}

		if (!OperacionesUtils.isValoresIgualesSinMargen(cuota, cuotaCalculada)) {

			if (OperacionesUtils.isValoresIgualesConMargen(cuota, cuotaCalculada, margen)) {
				getLog().info("Advertencia: el importe de la casilla " + nombreCampo + " no coincide con el valor calculado");
				GeneradorMensajes.addAdvertencia(mensajes, seccion, nombreCampo, "02", cuota.toString().replace(".",","), cuotaCalculada.toString().replace(".",","));
			}else {
				if (identificador > 0) {
					getLog().info("error: el importe de la casilla " + nombreCampo + " no coincide con el valor calculado");
					GeneradorMensajes.addError(mensajes, seccion, nombreCampo, "02", identificador, cuota.toString().replace(".",","), cuotaCalculada.toString().replace(".",",") + " ±" + margen.toString().replace(".",","));
				}else {
					getLog().info("error: el importe de la casilla " + nombreCampo + " no coincide con el valor calculado");
					GeneradorMensajes.addError(mensajes, seccion, nombreCampo, "02", cuota.toString().replace(".",","), cuotaCalculada.toString().replace(".",",") + " ±" + margen.toString().replace(".",","));
				}
			}
		}

		return !GeneradorMensajes.contieneErrores(mensajes);
	}


	/**
	 * A null computed value skips the comparison and returns true. Unlike `validaCuotaDevengada`,
	 * this method returns its own result: a difference within `margen` adds a warning and still
	 * returns true, and only a larger difference returns false.
	 */
	public boolean validaCasillaConParalela(BigDecimal casilla, BigDecimal casillaCalculada, int identificador, String nombreCampo, BigDecimal margen, String seccion) {

		if (casillaCalculada != null) {
			if (!OperacionesUtils.isValoresIgualesSinMargen(casilla, casillaCalculada)) {

				if (OperacionesUtils.isValoresIgualesConMargen(casilla, casillaCalculada, margen)) {
					getLog().info("Advertencia: el importe de la casilla " + nombreCampo + " no coincide con el valor calculado");
					GeneradorMensajes.addAdvertencia(mensajes, seccion, nombreCampo, "02", casilla.toString().replace(".",","), casillaCalculada.toString().replace(".",","));
				}else {
					if (identificador > 0) {
						getLog().info("error: el importe de la casilla " + nombreCampo + " no coincide con el valor calculado");
						GeneradorMensajes.addError(mensajes, seccion, nombreCampo, "02", identificador, casilla.toString().replace(".",","), casillaCalculada.toString().replace(".",",") + " ±" + margen.toString().replace(".",","));
						return false;
					}else {
						getLog().info("error: el importe de la casilla " + nombreCampo + " no coincide con el valor calculado");
						GeneradorMensajes.addError(mensajes, seccion, nombreCampo, "02", casilla.toString().replace(".",","), casillaCalculada.toString().replace(".",",") + " ±" + margen.toString().replace(".",","));
						return false;
					}
				}
			}
		}
		return true;
	}

	/**
	 * Valida que el valor del campo dado se encuentra en la lista de valores dada. Si no se encuentra, incluye el mensaje de error
	 * correspondiente.
	 *
	 * @param seccion Sección o apartado o grupo en el que se encuentra.
	 * @param nombreCampo Nombre del campo a validar.
	 * @param valorCampo Valor del campo a validar.
	 * @param codigoLista Código de la lista de valores a los que debe corresponder el campo.
	 *
	 * @return true si el campo se encuentra entre los valores dados, false
	 * 		   en caso contrario.
	 */
	public boolean validaCampoEnLista(String seccion, String nombreCampo, String valorCampo, String codigoLista) {
		try {
			return PAValidacionUtils.validaCampoEnLista(seccion, nombreCampo, valorCampo, codigoLista, 0,0, getMensajes(), getLectorItems());
		}catch(FileNotFoundException fnfe) {

			getLog().error("no se ha podido obtener la lista de códigos de " + codigoLista);
			GeneradorMensajes.addError(mensajes, seccion, nombreCampo, "02", "no se ha podido obtener la lista de códigos de " + codigoLista);

		}
		return false;
	}
	/**
	 * Valida que el valor del campo dado se encuentra en la lista de valores dada. Si no se encuentra, incluye el mensaje de error
	 * correspondiente.
	 *
	 * @param seccion Sección o apartado o grupo en el que se encuentra.
	 * @param nombreCampo Nombre del campo a validar.
	 * @param valorCampo Valor del campo a validar.
	 * @param codigoLista Código de la lista de valores a los que debe corresponder el campo.
	 * @param identificador
	 *
	 * @return true si el campo se encuentra entre los valores dados, false
	 * 		   en caso contrario.
	 */
	@Override
	public boolean validaCampoEnLista(String seccion, String nombreCampo, String valorCampo, String codigoLista, int identificador) {

		try {
			return PAValidacionUtils.validaCampoEnLista(seccion, nombreCampo, valorCampo, codigoLista, identificador,0, getMensajes(), getLectorItems());
		}catch(FileNotFoundException fnfe) {

			getLog().error("no se ha podido obtener la lista de códigos de " + codigoLista);
			GeneradorMensajes.addError(mensajes, seccion, nombreCampo, "02", "no se ha podido obtener la lista de códigos de " + codigoLista);

		}
		return false;
	}

	/**
	 * Checks against a list already loaded by the caller, so no file read happens here and no file
	 * error is caught.
	 */
	public boolean validaCampoEnLista(String seccion, String nombreCampo, String valorCampo, List<Item> lista, int identificador) throws ModeloComunException {
		return PAValidacionUtils.validaCampoEnLista(seccion, nombreCampo, valorCampo, lista, identificador, 0, getMensajes(), getLectorItems());
	}

	/**
	 * Valida que el campo dado cumple la longitud máxima y el formato requerido.
	 *
	 * @param seccion Sección o apartado o grupo en el que se encuentra.
	 * @param nombreCampo Nombre del campo a validar.
	 * @param campo Valor del campo a validar.
	 * @param formato Formato a validar.
	 * @param longitud Longitud máxima del campo a validar.
	 * @param obligatorio Indica si el campo es obligatorio.
	 *
	 * @return false si falla alguna validación, true en caso contrario.
	 */
	public boolean isCampoValido(String seccion, String nombreCampo, String campo, String formato, int longitud, boolean obligatorio) {
		return isCampoValido(seccion, nombreCampo, campo, formato, "", longitud, 0, 0, obligatorio);
	}

	/**
	 * Valida que el campo dado cumple la longitud máxima y el formato requerido.
	 *
	 * @param seccion Sección o apartado o grupo en el que se encuentra.
	 * @param nombreCampo Nombre del campo a validar.
	 * @param campo Valor del campo a validar.
	 * @param formato Formato a validar.
	 * @param longitud Longitud máxima del campo a validar.
	 * @param identificador Identificador del subapartado.
	 * @param obligatorio Indica si el campo es obligatorio.
	 *
	 * @return false si falla alguna validación, true en caso contrario.
	 */
	public boolean isCampoValido(String seccion, String nombreCampo, String campo, String formato, int longitud,int identificador, boolean obligatorio) {
		return isCampoValido(seccion, nombreCampo, campo, formato, "", longitud, identificador, 0, obligatorio);
	}

	/**
	 * Valida que el campo dado cumple la longitud máxima y el formato requerido.
	 *
	 * @param seccion Sección o apartado o grupo en el que se encuentra.
	 * @param nombreCampo Nombre del campo a validar.
	 * @param campo Valor del campo a validar.
	 * @param formato Formato a validar.
	 * @param longitud Longitud máxima del campo a validar.
	 * @param identificador Identificador del subapartado.
	 * @param identificadorPadre Identificador del apartado padre del subapartado.
	 * @param obligatorio Indica si el campo es obligatorio.
	 *
	 * @return false si falla alguna validación, true en caso contrario.
	 */
	public boolean isCampoValido(String seccion, String nombreCampo, String campo, String formato, int longitud,int identificador, int identificadorPadre, boolean obligatorio) {
		return isCampoValido(seccion, nombreCampo, campo, formato, "", longitud, identificador, identificadorPadre, obligatorio);
	}


	/**
	 * Valida que el campo dado cumple la longitud máxima y el formato requerido.
	 *
	 * @param seccion Sección o apartado o grupo en el que se encuentra.
	 * @param nombreCampo Nombre del campo a validar.
	 * @param campo Valor del campo a validar.
	 * @param formato Formato a validar.
	 * @param mensajeFormato Mensaje de formato en el caso de que se produzca un error.
	 * @param longitud Longitud máxima del campo a validar.
	 * @param obligatorio Indica si el campo es obligatorio.
	 *
	 * @return false si falla alguna validación, true en caso contrario.
	 */
	public boolean isCampoValido(String seccion, String nombreCampo, String campo, String formato, String mensajeFormato, int longitud, int identificador, boolean obligatorio) {

		return PAValidacionUtils.isCampoValido(seccion, nombreCampo, campo, formato, mensajeFormato, longitud, identificador, 0, obligatorio, getMensajes());
	}

	/**
	 * Valida que el campo dado cumple la longitud máxima y el formato requerido.
	 *
	 * @param seccion Sección o apartado o grupo en el que se encuentra.
	 * @param nombreCampo Nombre del campo a validar.
	 * @param campo Valor del campo a validar.
	 * @param formato Formato a validar.
	 * @param mensajeFormato Mensaje de formato en el caso de que se produzca un error.
	 * @param longitud Longitud máxima del campo a validar.
	 * @param identificador Identificador del subapartado.
	 * @param identificadorPadre Identificador del apartado padre del subapartado.
	 * @param obligatorio Indica si el campo es obligatorio.
	 *
	 * @return false si falla alguna validación, true en caso contrario.
	 */
	public boolean isCampoValido(String seccion, String nombreCampo, String campo, String formato, String mensajeFormato, int longitud, int identificador, int identificadorPadre, boolean obligatorio) {

		return PAValidacionUtils.isCampoValido(seccion, nombreCampo, campo, formato, mensajeFormato, longitud, identificador, identificadorPadre, obligatorio, getMensajes());
	}


	/**
	 * Optional box with no identifiers, bounded by `PAModuloUtils.VALOR_MAXIMO_CASILLA` like the
	 * other overloads.
	 */
	public boolean validarCasilla(String nombreCasilla, Number valorCasilla, boolean negativo, String seccion) {
		return PAValidacionUtils.validarCasilla(nombreCasilla, valorCasilla, negativo, seccion, PAModuloUtils.VALOR_MAXIMO_CASILLA, 0, 0, false, getMensajes());
	}

	/**
	 * Full form: every `validarCasilla` overload passes the same maximum box value.
	 */
	public boolean validarCasilla(String nombreCasilla, Number valorCasilla, boolean negativo, String seccion, int identificador, int identificadorPadre, boolean obligatorio) {
		return PAValidacionUtils.validarCasilla(nombreCasilla, valorCasilla, negativo, seccion, PAModuloUtils.VALOR_MAXIMO_CASILLA, identificador, identificadorPadre, obligatorio, getMensajes());
	}

	/**
	 * Delegates with a parent identifier of 0.
	 */
	public boolean validarCasilla(String nombreCasilla, Number valorCasilla, boolean negativo, String seccion, int identificador, boolean obligatorio) {
		return PAValidacionUtils.validarCasilla(nombreCasilla, valorCasilla, negativo, seccion, PAModuloUtils.VALOR_MAXIMO_CASILLA, identificador, 0, obligatorio, getMensajes());
	}

	/**
	 * Delegates with identifier 0.
	 */
	public boolean validarCasilla(String nombreCasilla, Number valorCasilla, boolean negativo, String seccion, boolean obligatorio) {
		return validarCasilla(nombreCasilla, valorCasilla, negativo, seccion, 0, obligatorio);
	}

	/**
	 * Valida el formato de la fecha dada.
	 *
	 * @param seccion Sección o apartado o grupo en el que se encuentra.
	 * @param fecha Valor del campo fecha.
	 * @param nombreCampo Nombre del campo fecha.
	 * @param obligatorio Indica si el campo es obligatorio.
	 *
	 * @return false si falla alguna validación, true en caso contrario.
	 */
	public boolean isFormatoFechaValido(String seccion, String fecha, String nombreCampo, boolean obligatorio) {

		return PAValidacionUtils.isFormatoFechaValido(seccion, fecha, nombreCampo, obligatorio, mensajes);
	}

	/**
	 * Valida el formato de la fecha dada.
	 *
	 * @param seccion Sección o apartado o grupo en el que se encuentra.
	 * @param fecha Valor del campo fecha.
	 * @param nombreCampo Nombre del campo fecha.
	 * @param identificador Identificador del subapartado.
	 * @param identificadorPadre Identificador del apartado padre del subapartado.
	 * @param obligatorio Indica si el campo es obligatorio.
	 *
	 * @return false si falla alguna validación, true en caso contrario.
	 */
	public boolean isFormatoFechaValido(String seccion, String fecha, String nombreCampo, int identificador, int identificadorPadre, boolean obligatorio) {

		return PAValidacionUtils.isFormatoFechaValido(seccion, fecha, nombreCampo, identificador, identificadorPadre, obligatorio, mensajes);
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean isNifValido(String nif) {
		return NifCifUtils.isValido(nif);
	}


	@Override
	public boolean isNifValido(String nif, String seccion) {
		return PAValidacionUtils.isNifValido(nif, seccion, getMensajes());
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean isJustificanteValido(String justificante, String modelo) {
		return JustificanteUtils.validarJustificante(justificante, modelo);
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean isJustificanteValido(String justificante, String modelo, String seccion, String nombre) {
		return PAValidacionUtils.isJustificanteValido(justificante, modelo, seccion, nombre, getMensajes());
	}

	/**
	 * Obtiene la lista de todos los periodos.
	 *
	 * @param tipoPeriodo Tipo de periodo de liquidación.
	 */
	public List<Item> getPeriodos(int tipoPeriodo){
		if (listaPeriodos == null) {
			try{
				listaPeriodos = getLectorItems().leerItems(PAModuloUtils.getPeriodoItem(tipoPeriodo));
			}catch (Exception e) {
				getLog().error("no se ha podido obtener la lista de periodos");
			}
		}
		return listaPeriodos;
	}


	/**
	 * @return El parametro {@link #lectorItems}
	 */
	public LectorItems getLectorItems() {
		return lectorItems;
	}

	/**
	 * @param lectorItems El parámetro {@link #lectorItems} a establecer
	 */
	public void setLectorItems(LectorItems lectorItems) {
		this.lectorItems = lectorItems;
	}

	/**
	 * @return El parametro {@link #modelo}
	 */
	public String getModelo() {
		return modelo;
	}

	/**
	 * @param modelo El parámetro {@link #modelo} a establecer
	 */
	public void setModelo(String modelo) {
		this.modelo = modelo;
	}

	/**
	 * @return El parametro {@link #tipoPeriodo}
	 */
	public int getTipoPeriodo() {
		return tipoPeriodo;
	}

	/**
	 * @param tipoPeriodo El parámetro {@link #tipoPeriodo} a establecer
	 */
	public void setTipoPeriodo(int tipoPeriodo) {
		this.tipoPeriodo = tipoPeriodo;
	}

	/**
	 * @return El parametro {@link #devolverCualquierPeriodo}
	 */
	public boolean isDevolverCualquierPeriodo() {
		return devolverCualquierPeriodo;
	}

	/**
	 * @param devolverCualquierPeriodo El parámetro {@link #devolverCualquierPeriodo} a establecer
	 */
	public void setDevolverCualquierPeriodo(boolean devolverCualquierPeriodo) {
		this.devolverCualquierPeriodo = devolverCualquierPeriodo;
	}

	/**
	 * @return El parametro {@link #ejercicio}
	 */
	public String getEjercicio() {
		return ejercicio;
	}

	/**
	 * @param ejercicio El parámetro {@link #ejercicio} a establecer
	 */
	public void setEjercicio(String ejercicio) {
		this.ejercicio = ejercicio;
	}

	/**
	 * @return El parametro {@link #version}
	 */
	public String getVersion() {
		return version;
	}

	/**
	 * @param version El parámetro {@link #version} a establecer
	 */
	public void setVersion(String version) {
		this.version = version;
	}


	/**
	 * Creates the shared static logger on first use, named after the runtime class of the calling
	 * instance.
	 */
	protected Logger getLog(){
		if (log == null) {
			log = Logger.getLogger(getClass());
		}
		return log;
	}

	@Override
	public List<Mensaje> getMensajes() {
		return mensajes;
	}


}
