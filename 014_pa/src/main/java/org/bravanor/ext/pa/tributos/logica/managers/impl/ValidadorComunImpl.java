package org.bravanor.ext.pa.tributos.logica.managers.impl;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.comunes.utils.FechaUtils;
import org.bravanor.ext.comunes.utils.ReferenciaCatastralUtils;
import org.bravanor.ext.comunes.utils.nifcif.NifCifUtils;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.comun.logica.manager.util.ModelosUtils;
import org.bravanor.ext.pa.tributos.logica.dto.BaseCuota;
import org.bravanor.ext.pa.tributos.logica.dto.DatosDocumento;
import org.bravanor.ext.pa.tributos.logica.dto.DatosEstadisticosActividad;
import org.bravanor.ext.pa.tributos.logica.dto.DatosPersonales;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos;
import org.bravanor.ext.pa.tributos.logica.dto.Devengado;
import org.bravanor.ext.pa.tributos.logica.dto.Direccion;
import org.bravanor.ext.pa.tributos.logica.dto.Iban;
import org.bravanor.ext.pa.tributos.logica.dto.IgicDeducible;
import org.bravanor.ext.pa.tributos.logica.dto.IgicDevengado;
import org.bravanor.ext.pa.tributos.logica.dto.InformacionAdicional;
import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;
import org.bravanor.ext.pa.tributos.logica.dto.OpcionesTributarias;
import org.bravanor.ext.pa.tributos.logica.dto.OperacionesEjercicio;
import org.bravanor.ext.pa.tributos.logica.dto.OperacionesRECC;
import org.bravanor.ext.pa.tributos.logica.dto.Persona;
import org.bravanor.ext.pa.tributos.logica.dto.item.ItemNotario;
import org.bravanor.ext.pa.tributos.logica.managers.LectorItems;
import org.bravanor.ext.pa.tributos.logica.managers.ObjectUtilsComun;
import org.bravanor.ext.pa.tributos.logica.managers.ValidadorComun;
import org.bravanor.ext.pa.tributos.logica.managers.utils.GeneradorMensajes;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAModuloUtils;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAValidacionUtils;
import org.bravanor.ext.pa.tributos.logica.utils.JustificanteUtils;
import org.bravanor.ext.pa.tributos.logica.utils.OperacionesUtils;

/**
 * Clase que contiene las validaciones tributarias <b>comunes</b> a los modelos.
 */
public class ValidadorComunImpl implements ValidadorComun {
	
	/** Mensajes generados tras validación */
	public List<Mensaje> mensajes = null;

	/** Instancia al objeto que lee los Items */
	private LectorItems lectorItems = null;

	/** Logger de la clase */
	private static Logger log = null;
	
	/** Ejercicio */
	private String ejercicio = null;
	
	/** Versión */
	private String version = null;
	
	/** Indicador utilizado en las comparaciones de fechas de notarios */
	public static final boolean VALIDA_PAIS = true;
	
	/** Items de notarios leídos */
	public List<ItemNotario> itemsNotarios = null;
	
	/** Tipos de gravamen ya utilizados en la declaración */
	List<String> listaTiposGravamen = null;
	
	/** Descripción formato email para mensaje de error */
	protected static final String MENSAJE_FORMATO_EMAIL = "______@____.__";

	/** Lista de periodos */
	List<Item> listaPeriodos = null;
	
	/** Entidad con el acceso a datos de cálculos y procedimientos tributarios */
	private CalculosTributos calculosTributos = null;

	/**
	 * Every validator in this class appends to the shared mensajes list, and most of them return
	 * !contieneErrores(mensajes). The result therefore reflects every error gathered so far, not
	 * only the ones from the current call. Once any earlier check has failed, later checks also
	 * return false, and chained checks that depend on a true result are skipped. Here an empty
	 * administration gets the required-field message; any other value must be a code of the
	 * "Administraciones" list.
	 */
	@Override
	public boolean isAdministracionValida(final String administracion, final String nombreCampo, final String seccion) throws ModeloComunException {
		
		if (StringUtils.isEmpty(administracion)) {
			getLog().info("error: administración obligatoria");
			GeneradorMensajes.addError(mensajes,  seccion, nombreCampo, "00", "");
		}
		else {
			validaCampoEnLista(seccion, nombreCampo, administracion, "Administraciones", 0);
		}
		
		return (!GeneradorMensajes.contieneErrores(mensajes));

	}

	@Override
	public boolean isModeloValido(final String modelo, final String modeloDeclaracion, final String nombreCampo, final String seccion) {
		
		if (StringUtils.isEmpty(modeloDeclaracion)) {
			getLog().info("error: modelo obligatorio");
			GeneradorMensajes.addError(mensajes, seccion, nombreCampo, "00", "");
		}
		else if ( !modelo.equals(modeloDeclaracion) ) {
			getLog().info("error: modelo erróneo");
			GeneradorMensajes.addError(mensajes, seccion, nombreCampo, "02", modeloDeclaracion, modelo);
		}
		
		return (!GeneradorMensajes.contieneErrores(mensajes));

	}

	@Override
	public boolean isEjercicioValido(final String ejercicio, final String ejercicioDeclaracion, final String nombreCampo, final String seccion) {
		
		if (StringUtils.isEmpty(ejercicioDeclaracion)) {
			getLog().info("error: ejercicio obligatorio");
			GeneradorMensajes.addError(mensajes, seccion, nombreCampo, "00", "");
		}
		else if ( !ejercicio.equals(ejercicioDeclaracion) ){
			getLog().info("error: ejercicio erróneo o incoherente con la versión del programa");
			GeneradorMensajes.addError(mensajes, seccion, nombreCampo, "02", ejercicioDeclaracion, ejercicio);
		}
		
		return (!GeneradorMensajes.contieneErrores(mensajes));

	}

	@Override
	public boolean isPeriodoValido(final String periodo, int tipoPeriodo, final String nombreCampo, final String seccion) throws ModeloComunException {
		
		if ( StringUtils.isEmpty(periodo)) {
			getLog().info("error: periodo obligatorio");
			GeneradorMensajes.addError(mensajes,  seccion, nombreCampo, "00", "");
		}
		else {
			
			// Validación código
			if ( validaCampoEnLista(seccion, nombreCampo, periodo, PAModuloUtils.getPeriodoItem( tipoPeriodo )) ) {
				
				// Período Mensual/Trimestral: el tipo depende del período seleccionado
				if (4 == tipoPeriodo) {
					// Type 4 (monthly or quarterly) is replaced by the concrete type implied by
					// the chosen period. The cached list is then dropped so that getPeriodos below
					// reads the list for that concrete type instead of returning the one cached
					// earlier.
					tipoPeriodo = PAModuloUtils.getTipoPeriodoMensualOTrimestral(periodo, getLectorItems());
					// se vuelve a obtener la lista de períodos
					listaPeriodos = null;
				}
				
				// A period other than the current one is accepted but adds a warning rather than
				// an error. When it is the current period and also the last one, the year check
				// below decides instead.
				if ( PAModuloUtils.getPeriodoActual(tipoPeriodo, getPeriodos(tipoPeriodo)).equals(periodo) ) {
					
					// solo se comprueba si es el período actual
					if (isUltimoPeriodo(tipoPeriodo, periodo)) {
						
						// Takes the time zone and locale from FechaUtils rather than the JVM
						// defaults used by isFechaImpresionValida.
						final Calendar cal = Calendar.getInstance(FechaUtils.TIME_ZONE_POR_DEFECTO, FechaUtils.LOCALE_POR_DEFECTO);
						
						// The last period of ejercicio N is accepted without a warning only while
						// the calendar year is N + 1; any other year adds the same warning.
						// getEjercicio() must hold a numeric year, or parseInt throws
						// NumberFormatException.
						if ( (cal.get(Calendar.YEAR) - 1) != Integer.parseInt(getEjercicio()) ) {
							
							getLog().info("advertencia: el período de liquidación seleccionado no es coherente con el actualmente en curso");
							GeneradorMensajes.addAdvertencia(mensajes, seccion, nombreCampo, "11", "incoherente (con el período en curso)");	
							
						}
								
					}

				}
				else {
					
					getLog().info("advertencia: el período de liquidación seleccionado no es coherente con el actualmente en curso");
					GeneradorMensajes.addAdvertencia(mensajes, seccion, nombreCampo, "11", "incoherente (con el período en curso)");
					
				}

			}

		}
		
		return (!GeneradorMensajes.contieneErrores(mensajes));
	
	}
	
	@Override
	public boolean isDatosComplementariaValidos(final boolean isComplementaria,
			final String justificanteComplementariaSustitutiva, final String modelo, final String seccion) {
		
		return isDatosComplementariaSustitutivaValidos(isComplementaria,
				justificanteComplementariaSustitutiva, modelo, seccion, true, 0, 0);

	}

	/**
	 * Sobrecarga que implementa validación para desgloses, en el que se indica el identificador del componente.
	 * @param isComplementaria <code>boolean</code>
	 * @param justificanteComplementariaSustitutiva <code>String</code>
	 * @param modelo <code>String</code>
	 * @param seccion <code>String</code>
	 * @param identificador <code>int</code>
	 * @return <code>boolean</code>
	 */
	public boolean isDatosComplementariaValidos(final boolean isComplementaria, final String justificanteComplementariaSustitutiva,
			final String modelo, final String seccion, final int identificador) {
		
		return isDatosComplementariaSustitutivaValidos(isComplementaria, justificanteComplementariaSustitutiva,
				modelo, seccion, true, identificador, 0);

	}
	
	public boolean isDatosSustitutivaValidos(final boolean isSustitutiva, final String justificanteComplementariaSustitutiva,
			final String modelo, final String seccion) {
		
		return isDatosComplementariaSustitutivaValidos(isSustitutiva, justificanteComplementariaSustitutiva,
				modelo, seccion, false, 0, 0);

	}

	/**
	 * Sobrecarga que implementa validación para desgloses, en el que se indica el identificador del componente.
	 * @param isSustitutiva <code>boolean</code>
	 * @param justificanteComplementariaSustitutiva <code>String</code>
	 * @param modelo <code>String</code>
	 * @param seccion <code>String</code>
	 * @param identificador <code>int</code>
	 * @return <code>boolean</code>
	 */
	public boolean isDatosSustitutivaValidos(final boolean isSustitutiva, final String justificanteComplementariaSustitutiva,
			final String modelo, final String seccion,  final int identificador) {
		
		return isDatosComplementariaSustitutivaValidos(isSustitutiva, justificanteComplementariaSustitutiva,
				modelo, seccion, false, identificador, 0);

	}

	/**
	 * Validación de los datos de complementaria/sustitutiva, con indicación del componente para el caso de desglose.
	 * 
	 * @param isComplementariaSustitutiva <code>boolean</code>
	 * @param justificanteComplementariaSustitutiva <code>String</code>
	 * @param modelo <code>String</code>
	 * @param seccion <code>String</code>
	 * @param complementaria <code>boolean</code> true=complementaria, false=sustitutiva
	 * @param identificador <code>int</code>
	 * @param identificadorPadre <code>int</code>
	 * 
	 * @return <code>boolean</code>
	 */
	public boolean isDatosComplementariaSustitutivaValidos(final boolean isComplementariaSustitutiva,
			final String justificanteComplementariaSustitutiva,
			final String modelo, final String seccion, final boolean complementaria, final int identificador,
			final int identificadorPadre) {
		
		// When the declaration is not marked, a justificante must be absent; complementaria only
		// changes the message text. When it is marked, the justificante is validated against the
		// model.
		if (!isComplementariaSustitutiva) {
			
			// No es complementaria ni sustitutiva y se ha indicado justificante
			if (StringUtils.isNotEmpty(justificanteComplementariaSustitutiva)) {
				getLog().info("error: justificante de complementaria o sustitutiva sin marcar complementaria o sustitutiva");
				// Identifier 0 means a field outside any breakdown and uses the plain message,
				// while non-zero identifiers use the positional overload. The same convention
				// holds throughout the class.
				if (identificador==0) {
					GeneradorMensajes.addError(mensajes, seccion,  DeclaracionBaseTributos.Campos.JUSTIFICANTE_COMPLEMENTARIA_SUSTITUTIVA.nombre, "06",
							complementaria ? "(establezca marca de autoliquidación complementaria)" : "(establezca marca de autoliquidación sustitutiva)");
				}
				else {
					GeneradorMensajes.addError(mensajes, seccion,  DeclaracionBaseTributos.Campos.JUSTIFICANTE_COMPLEMENTARIA_SUSTITUTIVA.nombre, "06",
							identificador, identificadorPadre, complementaria ? new Object[]{ "(establezca marca de autoliquidación complementaria)" } 
						                                                      : new Object[]{ "(establezca marca de autoliquidación sustitutiva)" });
				}
			}
			
		}
		
		else {
			isJustificanteValido(justificanteComplementariaSustitutiva, modelo, seccion, DeclaracionBaseTributos.Campos.JUSTIFICANTE_COMPLEMENTARIA_SUSTITUTIVA.nombre, identificador);
		}
		
		return (!GeneradorMensajes.contieneErrores(mensajes));

	}

	@Override
	public boolean isDatosIdentificativosValidos(final DeclaracionBaseTributos declaracion, final String seccion, final String seccionAdministracion) throws ModeloComunException {
		
		// The municipality cross-check runs only when both personal data and address pass. Since
		// both return the global error state, any earlier error also skips it.
		if (isDatosPersonalesValidos(ObjectUtilsComun.obtenerDatosPersonales(declaracion), 0, seccion) &&
		    isDireccionValida(ObjectUtilsComun.obtenerDireccion(declaracion), 0, seccion) ) {
			
			// Validación entre datos de dirección y código municipio para sujetos asignados a Canarias
			if (declaracion.getCodProvincia().matches("(35|38)")) {
				
				try {
					// The administration looked up for the municipality in
					// "Municipios-Administraciones" must equal the declared one. A failure to read
					// that table is rethrown as a ModeloComunException with a fixed message.
					if (!declaracion.getCodAdministracion().equals( getLectorItems().obtenerDescripcion("Municipios-Administraciones",
																											   declaracion.getCodMunicipio() )) )
						GeneradorMensajes.addError(mensajes, seccionAdministracion, DeclaracionBaseTributos.Campos.COD_ADMINISTRACION.nombre, "04", "municipio");

				} catch (ModeloComunException mce) {
					throw new ModeloComunException("no se ha podido obtener la lista de códigos de Municipios-Administraciones");
				}

			}
			
		}
		
		return (!GeneradorMensajes.contieneErrores(mensajes));

	}
	
	@Override
	public boolean isDatosIdentificativosValidos(final Persona persona, final String seccion, final String codAdministracion, final String seccionAdministracion) throws ModeloComunException {
		
		if (isDatosPersonalesValidos(persona.getDatosPersonales(), 0, seccion) &&
		    isDireccionValida(persona.getDireccion(), 0, seccion) ) {
			
			// Validación entre datos de dirección y código municipio para sujetos asignados a Canarias
			if (persona.getDireccion().getCodProvincia().matches("(35|38)")) {
				
				try {
					
					// Unlike the declaration overload, an empty codAdministracion skips the
					// comparison.
					if (StringUtils.isNotEmpty(codAdministracion) && !codAdministracion.equals( getLectorItems().obtenerDescripcion("Municipios-Administraciones",
																											   							persona.getDireccion().getCodMunicipio() )) )
						GeneradorMensajes.addError(mensajes, seccionAdministracion, DeclaracionBaseTributos.Campos.COD_ADMINISTRACION.nombre, "04", "municipio");

				} catch (ModeloComunException mce) {
					throw new ModeloComunException("no se ha podido obtener la lista de códigos de Municipios-Administraciones");
				}

			}
			
		}
		
		return (!GeneradorMensajes.contieneErrores(mensajes));

	}

	@Override
	public boolean isPersonaValida(final Persona persona, final String seccion) throws ModeloComunException {
		
		return isPersonaValida(persona, 0, seccion, false);
	
	}

	@Override
	public boolean isPersonaValida(final Persona persona, final int identificador, final String seccion) throws ModeloComunException {
		
		return isPersonaValida(persona, identificador, seccion, false);
	
	}

	@Override
	public boolean isPersonaSoloFisicaValida(final Persona persona, final int identificador, final String seccion) throws ModeloComunException {
		
		return isPersonaValida(persona, identificador, seccion, true);
	
	}

	/**
	 * <p>
	 * Implementación de la validación de persona: se validan los datos personales y, si son válidos,
	 * la dirección. Si <code>nifPersonaFisica</code> es true solo se admite NIF de persona física.
	 * </p>
	 * 
	 * @param persona <code>persona</code>
	 * @param identificador <code>int</code>
	 * @param seccion <code>String</code>
	 * @param nifPersonaFisica <code>boolean</code>
	 * @return <code>boolean</code>
	 * @throws ModeloComunException
	 */
	private boolean isPersonaValida(final Persona persona, final int identificador, final String seccion, final boolean nifPersonaFisica) throws ModeloComunException {
		
		// The address is validated only when personal data pass. With nifPersonaFisica set, only
		// natural-person NIFs are accepted.
		if (isDatosPersonalesValidos(persona.getDatosPersonales(), identificador, seccion, nifPersonaFisica)) {
			isDireccionValida(persona.getDireccion(), identificador, seccion);
		}
		
		return (!GeneradorMensajes.contieneErrores(mensajes));

	}

	@Override
	public boolean isDatosPersonalesSoloFisicaValidos(final DatosPersonales datosPersonales, final int identificador, final String seccion) throws ModeloComunException {
		
		return isDatosPersonalesValidos(datosPersonales, identificador, seccion, true);
		
	}

	@Override
	public boolean isDatosPersonalesValidos(final DatosPersonales datosPersonales, final int identificador, final String seccion) throws ModeloComunException {
		
		return isDatosPersonalesValidos(datosPersonales, identificador, seccion, false);
		
	}

	@Override
	public boolean isDatosPersonalesValidos(final DatosPersonales datosPersonales, final int identificador, 
			final String seccion, final boolean nifPersonaFisica) throws ModeloComunException {
		
		//NIF
		if ( isCampoValido(seccion,  DatosPersonales.Campos.NIF.nombre, datosPersonales.getNif(), DatosPersonales.Campos.NIF.formato, DatosPersonales.Campos.NIF.tamano,
				           identificador, true) ) {
			
			// The legal-person error is added only when three things hold: the NIF passes the
			// entity check, the caller requires a natural person, and the data say it is not one.
			if ( PAValidacionUtils.isNifTipoEntidadValido(datosPersonales.getNif(), DatosPersonales.Campos.NIF.nombre, seccion, identificador, 0, mensajes,
					                                      nifPersonaFisica ? NifCifUtils.getArrayEntidadesPersonasFisicas() : NifCifUtils.getArrayEntidadesTodas()) &&
				 nifPersonaFisica && !datosPersonales.isNifFisica()) {
				getLog().info("error: nif persona jurídica no permitido");
				if ( identificador==0 )
					GeneradorMensajes.addError(mensajes, seccion, DatosPersonales.Campos.NIF.nombre, "06", "persona jurídica ");
				else {
					GeneradorMensajes.addError(mensajes, seccion, DatosPersonales.Campos.NIF.nombre, "06", identificador, new Object[]{ "persona jurídica - posición: " + identificador });
				}
			}
			
		}
		
		//Nombre
		if (ModelosUtils.isModeloIgic(getModelo()) || ModelosUtils.isModeloResumenIgic(getModelo())) {
			// Name format and length depend on the model family. IGIC and IGIC summary models use
			// the standard limits, while census and succession models use the longer ones. Other
			// models do not check the name.
			isCampoValido(seccion, DatosPersonales.Campos.NOMBRE.nombre, datosPersonales.getNombre(),
					DatosPersonales.Campos.NOMBRE.formato, DatosPersonales.Campos.NOMBRE.tamano, identificador, true);
		}
		else if (ModelosUtils.isModeloCensal(getModelo()) ||
				ModelosUtils.isModeloCensalRegimenEspecialEntidades(getModelo()) || ModelosUtils.isModeloSucesiones(getModelo())) {
			isCampoValido(seccion, DatosPersonales.Campos.NOMBRE.nombre, datosPersonales.getNombre(), 
					DatosPersonales.Campos.NOMBRE_LONGITUD_LARGA.formato,
					DatosPersonales.Campos.NOMBRE_LONGITUD_LARGA.tamano, identificador, true);
		}
		
		return (!GeneradorMensajes.contieneErrores(mensajes));
		
	}
	
	/**
	 * Validación básica de dirección.
	 * 
	 * @param direccion <code>Direccion</code>
	 * @param identificador <code>int</code>
	 * @param seccion <code>String</code>
	 * @return dato <code>boolean</code>
	 * @throws ModeloComunException
	 */
	@Override
	public boolean isDireccionValida(final Direccion direccion, final int identificador, final String seccion) throws ModeloComunException {
		
		// Neither census fields nor country checks apply: province, municipality and postal code
		// are always checked as Spanish.
		return isDireccionValida(direccion, Boolean.FALSE, Boolean.FALSE, identificador, 0, seccion);
		
	}

	/**
	 * Sobrecarga para el caso de desgloses, con indicación del identificador.
	 * 
	 * @param direccion <code>Direccion</code>
	 * @param identificador <code>int</code>
	 * @param identificadorPadre <code>int</code>
	 * @param seccion <code>String</code>
	 * @return dato <code>boolean</code>
	 * @throws ModeloComunException
	 */
	@Override
	public boolean isDireccionValida(final Direccion direccion, final int identificador, final int identificadorPadre, final String seccion) throws ModeloComunException {
		
		return isDireccionValida(direccion, Boolean.FALSE, Boolean.FALSE, identificador, identificadorPadre, seccion);
		
	}

	/**
	 * Validación con flag para comprobación del país.
	 * 
	 * @param direccion  Dirección que deseamos validar
	 * @param identificador <code>int</code>
	 * @param seccion <code>String</code>
	 * 
	 * @return dato <code>boolean</code>
	 * @throws ModeloComunException
	 */
	@Override
	public boolean isDireccionSegunPaisValida(final Direccion direccion, final int identificador, final String seccion) 
			throws ModeloComunException {
		
		// Country-aware variant. "ES" requires valid province, municipality and postal code. Any
		// other country must leave them empty and give a foreign municipality.
		return isDireccionValida(direccion, Boolean.FALSE, Boolean.TRUE, identificador, 0, seccion);
		
	}

	@Override
	public boolean isDireccionCensalValida(final Direccion direccion, final int identificador, final String seccion)
			throws ModeloComunException {

		// Census variant. It adds number type, qualifier, block, portal, complement, locality and
		// email, and handles "sin número" separately.
		return isDireccionValida(direccion, Boolean.TRUE, Boolean.FALSE, identificador, 0, seccion);

	}
	
	/**
	 * Validación de la dirección indicando el identificador de la dirección en el caso de que se trate de un desglose.
	 * 
	 * @param direccion <code>Direccion</code>
	 * @param validaDatosCensales <code>boolean</code>
	 * @param validaPais <code>boolean</code>
	 * @param identificador <code>int</code>
	 * @param identificadorPadre <code>int</code>
	 * @param seccion <code>String</code>
	 * @return dato <code>boolean</code>
	 * @throws ModeloComunException
	 */
	private boolean isDireccionValida(final Direccion direccion, final boolean validaDatosCensales, 
			final boolean validaPais, final int identificador, final int identificadorPadre, final String seccion) throws ModeloComunException {
		
		//Sigla
		validaCampoEnLista(seccion, Direccion.Campos.COD_SIGLA.nombre, direccion.getCodSigla(), "Siglas", identificador, identificadorPadre);
		
		//Nombre vía
		isCampoValido(seccion, Direccion.Campos.NOMBRE_VIA.nombre, direccion.getNombreVia(), Direccion.Campos.NOMBRE_VIA.formato,
				Direccion.Campos.NOMBRE_VIA.tamano, identificador, identificadorPadre, true);
		
		//Tipo numero
		if ( validaDatosCensales )
			validaCampoEnLista(seccion, Direccion.Campos.TIPO_NUMERO.nombre, direccion.getTipoNumero(), "Tipo-Numero", identificador, identificadorPadre);

		//Número 
		if ( validaDatosCensales ) {
			
			//Validación caso SIN NÚMERO
			if ( Direccion.TIPO_NUMERO_SIN_NUMERO.equals(direccion.getTipoNumero()) ) {
				
				// With "sin número" the number must be empty. Otherwise "0" is rejected and any
				// other value goes through the mandatory format check.
				if ( StringUtils.isNotEmpty(direccion.getNumero()) )
					GeneradorMensajes.addError(mensajes, seccion, Direccion.Campos.NUMERO.nombre, "06", identificador, identificadorPadre, new Object[]{""});
			
			}
			else {

				if ( StringUtils.isNotEmpty(direccion.getNumero()) && direccion.getNumero().equals("0") )
					GeneradorMensajes.addError(mensajes, seccion, Direccion.Campos.NUMERO.nombre, "06", identificador, identificadorPadre, new Object[]{"valor 0"} );
				else
					isCampoValido(seccion, Direccion.Campos.NUMERO.nombre, direccion.getNumero(), Direccion.Campos.NUMERO.formato,
						Direccion.Campos.NUMERO.tamano, identificador, identificadorPadre, true);
			}
		
		}
		else {
			
			// Outside census validation the number is optional, but "0" is still rejected.
			if ( StringUtils.isNotEmpty(direccion.getNumero()) && direccion.getNumero().equals("0") )
				GeneradorMensajes.addError(mensajes, seccion, Direccion.Campos.NUMERO.nombre, "06", 0, 0, new Object[]{"valor 0"} );
			else
				isCampoValido(seccion, Direccion.Campos.NUMERO.nombre, direccion.getNumero(), Direccion.Campos.NUMERO.formato,
					Direccion.Campos.NUMERO.tamano, false );
		
		}
		
		//Calificador número
		if ( validaDatosCensales )
			isCampoValido(seccion, Direccion.Campos.CALIFICADOR_NUMERO.nombre, direccion.getCalificadorNumero(), Direccion.Campos.CALIFICADOR_NUMERO.formato,
				Direccion.Campos.CALIFICADOR_NUMERO.tamano, identificador, identificadorPadre, false);
		
		//Bloque
		if ( validaDatosCensales )
			isCampoValido(seccion, Direccion.Campos.BLOQUE.nombre, direccion.getBloque(), Direccion.Campos.BLOQUE.formato,
				Direccion.Campos.BLOQUE.tamano, identificador, identificadorPadre, false);
		
		//Portal
		if ( validaDatosCensales )
			isCampoValido(seccion, Direccion.Campos.PORTAL.nombre, direccion.getPortal(),Direccion.Campos.PORTAL.formato,
					Direccion.Campos.PORTAL.tamano, identificador, identificadorPadre, false);
		
		//Escalera
		isCampoValido(seccion, Direccion.Campos.ESCALERA.nombre, direccion.getEscalera(), Direccion.Campos.ESCALERA.formato,
				Direccion.Campos.ESCALERA.tamano, identificador, identificadorPadre, false);
		
		//Piso
		isCampoValido(seccion, Direccion.Campos.PISO.nombre, direccion.getPiso(), Direccion.Campos.PISO.formato,
						Direccion.Campos.PISO.tamano, identificador, identificadorPadre, false);
		
		//Puerta 
		isCampoValido(seccion, Direccion.Campos.PUERTA.nombre, direccion.getPuerta(), Direccion.Campos.PUERTA.formato,
				Direccion.Campos.PUERTA.tamano, identificador, identificadorPadre, false);
		
		//Complemento
		if ( validaDatosCensales )
			isCampoValido(seccion, Direccion.Campos.COMPLEMENTO.nombre, direccion.getComplemento(), Direccion.Campos.COMPLEMENTO.formato,
				Direccion.Campos.COMPLEMENTO.tamano, identificador, identificadorPadre, false);
		
		//Localidad
		if ( validaDatosCensales )
			isCampoValido(seccion, Direccion.Campos.LOCALIDAD.nombre, direccion.getLocalidad(), Direccion.Campos.LOCALIDAD.formato,
				Direccion.Campos.LOCALIDAD.tamano, identificador, identificadorPadre, false);
		
		//Email
		if ( validaDatosCensales )
			isCampoValido(seccion, Direccion.Campos.EMAIL.nombre, direccion.getEmail(),
					"^[_A-Z0-9-\\+]+(\\.[_A-Z0-9-]+)*@[A-Z0-9-]+(\\.[A-Z0-9]+)*(\\.[A-Z]{2,})$", MENSAJE_FORMATO_EMAIL,
					Direccion.Campos.EMAIL.tamano, identificador, identificadorPadre, false);
		
		//Código Pais, código Provincia, nombre Municipio, código postal
		if ( validaPais) {
			
			// The country code must be in the "Pais" list, and "ES" decides which of the following
			// rules apply.
			validaCampoEnLista(seccion, Direccion.Campos.COD_PAIS.nombre, direccion.getCodPais(), "Pais", identificador, identificadorPadre);
			
			if ( "ES".equals(direccion.getCodPais()) ) {
				
				validaCampoEnLista(seccion, Direccion.Campos.COD_PROVINCIA.nombre, direccion.getCodProvincia(), "Provincias", identificador, identificadorPadre);
				
				isMunicipioValido(direccion.getCodMunicipio(), direccion.getCodProvincia(), seccion, identificador, identificadorPadre);
    		
				isCodigoPostalValido(direccion.getCodPostal(), direccion.getCodMunicipio(), seccion, identificador, identificadorPadre);
			
			}
			else {
				
				if ( StringUtils.isNotEmpty(direccion.getCodProvincia()) ) 
					GeneradorMensajes.addError(mensajes, seccion, Direccion.Campos.COD_PROVINCIA.nombre, "06", identificador, identificadorPadre,
							new Object[]{"para países distintos de España"});

				if ( StringUtils.isNotEmpty(direccion.getCodMunicipio()) ) 
					GeneradorMensajes.addError(mensajes, seccion, Direccion.Campos.COD_MUNICIPIO.nombre, "06", identificador, identificadorPadre,
							new Object[]{"para países distintos de España"});
				
				// A foreign address must give the foreign municipality.
				isCampoValido(seccion, Direccion.Campos.MUNICIPIO_EXTRANJERO.nombre, direccion.getMunicipioExtranjero(), Direccion.Campos.MUNICIPIO_EXTRANJERO.formato, 
						Direccion.Campos.MUNICIPIO_EXTRANJERO.tamano, identificador, identificadorPadre, true);

				if ( StringUtils.isNotEmpty(direccion.getCodPostal()) ) 
					GeneradorMensajes.addError(mensajes, seccion, Direccion.Campos.COD_POSTAL.nombre, "06", identificador, identificadorPadre,
							new Object[]{"para países distintos de España"});
				
			}
		}
		else {
			
			// Without the country flag the Spanish fields are always checked. Municipality is
			// checked against the province, and postal code against the municipality.
			validaCampoEnLista(seccion, Direccion.Campos.COD_PROVINCIA.nombre, direccion.getCodProvincia(), "Provincias", identificador, identificadorPadre);
			isMunicipioValido(direccion.getCodMunicipio(), direccion.getCodProvincia(), seccion, identificador, identificadorPadre);
			isCodigoPostalValido(direccion.getCodPostal(), direccion.getCodMunicipio(), seccion, identificador, identificadorPadre);
			
		}
		
		//Teléfonos y fax
		if (ModelosUtils.isModeloIgic(getModelo()) || ModelosUtils.isModeloResumenIgic(getModelo())) {
			// Phone and fax lengths depend on the model family. IGIC and IGIC summary models use
			// the long phone and fax limits with the standard formats, and census and succession
			// models use the standard lengths. Other models skip these fields.
			isCampoValido(seccion, Direccion.Campos.TELEFONO.nombre, direccion.getTelefono(), Direccion.Campos.TELEFONO.formato,
					Direccion.Campos.TELEFONO_LONGITUD_LARGA.tamano, identificador, identificadorPadre, false);
			isCampoValido(seccion, Direccion.Campos.TELEFONO_MOVIL.nombre, direccion.getTelefonoMovil(), Direccion.Campos.TELEFONO_MOVIL.formato,
					Direccion.Campos.TELEFONO_LONGITUD_LARGA.tamano, identificador, identificadorPadre, false);
			isCampoValido(seccion, Direccion.Campos.FAX.nombre, direccion.getFax(), Direccion.Campos.FAX.formato,
					Direccion.Campos.FAX_LONGITUD_LARGA.tamano, identificador, identificadorPadre, false);
		}
		else if (ModelosUtils.isModeloCensal(getModelo()) || ModelosUtils.isModeloSucesiones(getModelo())) {
			isCampoValido(seccion, Direccion.Campos.TELEFONO.nombre, direccion.getTelefono(), Direccion.Campos.TELEFONO.formato,
					Direccion.Campos.TELEFONO.tamano, identificador, identificadorPadre, false);
			isCampoValido(seccion, Direccion.Campos.TELEFONO_MOVIL.nombre, direccion.getTelefonoMovil(), Direccion.Campos.TELEFONO_MOVIL.formato,
					Direccion.Campos.TELEFONO_MOVIL.tamano, identificador, identificadorPadre, false);
			isCampoValido(seccion, Direccion.Campos.FAX.nombre, direccion.getFax(), Direccion.Campos.FAX.formato,
					Direccion.Campos.FAX.tamano, identificador, identificadorPadre, false);
		}

		return (!GeneradorMensajes.contieneErrores(mensajes));

	}
	
	@Override
	public boolean isDireccionVacia(Direccion direccion, String seccion) {
		
		// Returns true for null. Each filled field adds its own error, so every non-empty field is
		// reported, not just the first. The result does not depend on errors added earlier by
		// other checks.
		boolean vacia = true;
		
		if( direccion == null ) {
			vacia = true;
		} 
		else {
	        		        	
    		if ( StringUtils.isNotEmpty(direccion.getCodSigla())) {
    			GeneradorMensajes.addError(getMensajes(), seccion, Direccion.Campos.COD_SIGLA.nombre, "06", ", dirección no permitida");
    			vacia = false;
    		}

    		if ( StringUtils.isNotEmpty(direccion.getDescSigla())) {
	    	    GeneradorMensajes.addError(getMensajes(), seccion, Direccion.Campos.DESC_SIGLA.nombre, "06", ", dirección no permitida");
	    	    vacia = false;
	    	}	        		
    		
    		if ( StringUtils.isNotEmpty(direccion.getNombreVia())) {
    			GeneradorMensajes.addError(getMensajes(), seccion, Direccion.Campos.NOMBRE_VIA.nombre, "06", ", dirección no permitida");
    			vacia = false;
    		}
    		
    		if ( StringUtils.isNotEmpty(direccion.getTipoNumero())) {
    			GeneradorMensajes.addError(getMensajes(), seccion, Direccion.Campos.TIPO_NUMERO.nombre, "06", ", dirección no permitida");
    			vacia = false;
    		}
    		
    		if ( StringUtils.isNotEmpty(direccion.getNumero())) {
    			GeneradorMensajes.addError(getMensajes(), seccion, Direccion.Campos.NUMERO.nombre, "06", ", dirección no permitida");
    			vacia = false;
    		}
    		
    		if ( StringUtils.isNotEmpty(direccion.getCalificadorNumero())) {
    			GeneradorMensajes.addError(getMensajes(), seccion, Direccion.Campos.CALIFICADOR_NUMERO.nombre, "06", ", dirección no permitida");
    			vacia = false;
    		}
    		
    		if ( StringUtils.isNotEmpty(direccion.getBloque())) {
    			GeneradorMensajes.addError(getMensajes(), seccion, Direccion.Campos.BLOQUE.nombre, "06", ", dirección no permitida");
    			vacia = false;
    		}
    		
    		if ( StringUtils.isNotEmpty(direccion.getPortal())) {
    			GeneradorMensajes.addError(getMensajes(), seccion, Direccion.Campos.PORTAL.nombre, "06", ", dirección no permitida");
    			vacia = false;
    		}
    		
    		if ( StringUtils.isNotEmpty(direccion.getEscalera())) {
    			GeneradorMensajes.addError(getMensajes(), seccion, Direccion.Campos.ESCALERA.nombre, "06", ", dirección no permitida");
    			vacia = false;
    		}
    		
    		if ( StringUtils.isNotEmpty(direccion.getPiso())) {
    			GeneradorMensajes.addError(getMensajes(), seccion, Direccion.Campos.PISO.nombre, "06", ", dirección no permitida");
    			vacia = false;
    		}
    		
    		if ( StringUtils.isNotEmpty(direccion.getPuerta())) {
    			GeneradorMensajes.addError(getMensajes(), seccion, Direccion.Campos.PUERTA.nombre, "06", ", dirección no permitida");
    			vacia = false;
    		}
    		
    		if ( StringUtils.isNotEmpty(direccion.getComplemento())) {
    			GeneradorMensajes.addError(getMensajes(), seccion, Direccion.Campos.COMPLEMENTO.nombre, "06", ", dirección no permitida");
    			vacia = false;
    		}

    		if ( StringUtils.isNotEmpty(direccion.getLocalidad())) {
    		    GeneradorMensajes.addError(getMensajes(), seccion, Direccion.Campos.LOCALIDAD.nombre, "06", ", dirección no permitida");
    		    vacia = false;
    		}
    		
    		if ( StringUtils.isNotEmpty(direccion.getEmail())) {
    			GeneradorMensajes.addError(getMensajes(), seccion, Direccion.Campos.EMAIL.nombre, "06", ", dirección no permitida");
    			vacia = false;
    		}

    		if ( StringUtils.isNotEmpty(direccion.getCodProvincia())) {
    			GeneradorMensajes.addError(getMensajes(), seccion, Direccion.Campos.COD_PROVINCIA.nombre, "06", ", dirección no permitida");
    			vacia = false;
    		}

    		if ( StringUtils.isNotEmpty(direccion.getDescProvincia())) {
	    	    GeneradorMensajes.addError(getMensajes(), seccion, Direccion.Campos.DESC_PROVINCIA.nombre, "06", ", dirección no permitida");
	    	    vacia = false;
	    	}
    		
    		if ( StringUtils.isNotEmpty(direccion.getCodMunicipio())) {
    			GeneradorMensajes.addError(getMensajes(), seccion, Direccion.Campos.COD_MUNICIPIO.nombre, "06", ", dirección no permitida");
    			vacia = false;
    		}

    		if ( StringUtils.isNotEmpty(direccion.getDescMunicipio())) {
	    	    GeneradorMensajes.addError(getMensajes(), seccion, Direccion.Campos.DESC_MUNICIPIO.nombre, "06", ", dirección no permitida");
	    	    vacia = false;
	    	}

    		if ( StringUtils.isNotEmpty(direccion.getMunicipioExtranjero())) {
    	    GeneradorMensajes.addError(getMensajes(), seccion, Direccion.Campos.MUNICIPIO_EXTRANJERO.nombre, "06", ", dirección no permitida");
    	    vacia = false;
    		}

    		if ( StringUtils.isNotEmpty(direccion.getCodPostal())) {
	    	    GeneradorMensajes.addError(getMensajes(), seccion, Direccion.Campos.COD_POSTAL.nombre, "06", ", dirección no permitida");
	    	    vacia = false;
	    	}
    		
    		if ( StringUtils.isNotEmpty(direccion.getTelefono())) {
    			GeneradorMensajes.addError(getMensajes(), seccion, Direccion.Campos.TELEFONO.nombre, "06", ", dirección no permitida");
    			vacia = false;
    		}

    		if ( StringUtils.isNotEmpty(direccion.getTelefonoMovil())) {
    			GeneradorMensajes.addError(getMensajes(), seccion, Direccion.Campos.TELEFONO_MOVIL.nombre, "06", ", dirección no permitida");
    			vacia = false;
    		}

    		if ( StringUtils.isNotEmpty(direccion.getFax())) {
    			GeneradorMensajes.addError(getMensajes(), seccion, Direccion.Campos.FAX.nombre, "06", ", dirección no permitida");
    			vacia = false;
    		}

    		if ( StringUtils.isNotEmpty(direccion.getCodPais())) {
	    	    GeneradorMensajes.addError(getMensajes(), seccion, Direccion.Campos.COD_PAIS.nombre, "06", ", dirección no permitida");
	    	    vacia = false;
	    	}

    		if ( StringUtils.isNotEmpty(direccion.getDescPais())) {
	    	    GeneradorMensajes.addError(getMensajes(), seccion, Direccion.Campos.DESC_PAIS.nombre, "06", ", dirección no permitida");
	    	    vacia = false;
	    	}        		
		}	

		return vacia;
	}

	
	public boolean isMunicipioValido(final String codMunicipio, final String codProvincia, final String seccion) {
		
		return isMunicipioValido(codMunicipio, codProvincia, seccion, 0, 0);
		
	}

	/**
	 * Sobrecarga que implementa la validación del municipio (para desglose).
	 * 
	 * @param codMunicipio <code>String</code>
	 * @param codProvincia <code>String</code>
	 * @param seccion <code>String</code>
	 * @param identificador <code>int</code>
	 * @return <code>boolean</code>
	 */
	@Override
	public boolean isMunicipioValido(final String codMunicipio, final String codProvincia, final String seccion, final int identificador) {
		
		return isMunicipioValido(codMunicipio, codProvincia, seccion, identificador, 0);
		
	}
	
	/**
	 * Sobrecarga que implementa la validación del municipio (para desgloses).
	 * 
	 * @param codMunicipio <code>String</code>
	 * @param codProvincia <code>String</code>
	 * @param seccion <code>String</code>
	 * @param identificador <code>int</code>
	 * @param identificadorPadre <code>int</code>
	 * @return <code>boolean</code>
	 */
	public boolean isMunicipioValido(final String codMunicipio, final String codProvincia, final String seccion, final int identificador, final int identificadorPadre) {
		
		try {
			// A failure to read the municipality table is reported on the municipality field and
			// returns false instead of propagating.
			return PAValidacionUtils.isMunicipioValido(codMunicipio, codProvincia, seccion, identificador, identificadorPadre, true, getMensajes(), getLectorItems());
		}
		catch (ModeloComunException fnfe) {
			GeneradorMensajes.addError(mensajes, seccion, Direccion.Campos.COD_MUNICIPIO.nombre, "02", identificador, 0,
					new Object[]{"no se ha podido obtener la lista de códigos para el municipio " + codMunicipio });
			return false;
		}

	}
	
	public boolean isCodigoPostalValido(final String codPostal, final String codMunicipio, final String seccion) throws ModeloComunException {

		return isCodigoPostalValido(codPostal, codMunicipio, seccion, 0, 0);

	}
	
	/**
	 * Sobrecarga que implementa la validación del código postal (para desglose).
	 * 
	 * @param codPostal <code>String</code>
	 * @param codMunicipio <code>String</code>
	 * @param seccion <code>String</code>
	 * @param identificador <code>int</code>
	 * @return <code>boolean</code>
	 */
	@Override
	public boolean isCodigoPostalValido(final String codPostal, final String codMunicipio, final String seccion, final int identificador) {
		
		return isCodigoPostalValido(codPostal, codMunicipio, seccion, identificador, 0);
		
	}
	
	/**
	 * Sobrecarga que implementa la validación del código postal (para desgloses).
	 * 
	 * @param codPostal <code>String</code>
	 * @param codMunicipio <code>String</code>
	 * @param seccion <code>String</code>
	 * @param identificador <code>int</code>
	 * @param identificadorPadre <code>int</code>
	 * @return <code>boolean</code>
	 */
	public boolean isCodigoPostalValido(final String codPostal, final String codMunicipio, final String seccion, final int identificador, final int identificadorPadre) {
		
		try {
			// Same handling as isMunicipioValido: a table read failure becomes an error on the
			// postal-code field.
			return PAValidacionUtils.isCodigoPostalValido(codPostal, codMunicipio, seccion, identificador, identificadorPadre, true,
					                                      getMensajes(), getLectorItems());
		}
		catch (ModeloComunException fnfe) {
			GeneradorMensajes.addError(mensajes, seccion, Direccion.Campos.COD_POSTAL.nombre, "02", identificador, identificadorPadre,
									new Object[]{"no se ha podido obtener la lista de códigos para el código postal " + codPostal });
			return false;
		}

	}
	
	@Override
	public boolean isFechaNacimientoValida(final Persona persona, final String seccion, final int identificador) {
		
		//Fecha nacimiento
		if ( persona.getDatosPersonales().isNifFisica() ) {
			
			// The birth date is required for a natural person. The range checks run only when the
			// format is valid, and the future-date check only when the date is not below the
			// minimum, so at most one range error is added.
			if ( isFormatoFechaValido(seccion, persona.getDatosPersonales().getFechaNacimiento(), DatosPersonales.Campos.FECHA_NACIMIENTO.nombre, identificador, 0, true) ) {
				
				if (FechaUtils.isFechaInferiorAFechaMinima(FechaUtils.getFechaDesdeString(persona.getDatosPersonales().getFechaNacimiento()))) {
					
					if (identificador==0)
						GeneradorMensajes.addError(mensajes, seccion, DatosPersonales.Campos.FECHA_NACIMIENTO.nombre, "02", "no puede ser inferior a 01/01/1800");
					else {
						GeneradorMensajes.addError(mensajes, seccion, DatosPersonales.Campos.FECHA_NACIMIENTO.nombre, "02", identificador,
												   new Object[]{ "no puede ser inferior a 01/01/1800 - posición: " + identificador });
					}
					
				}
				else {

					if ( FechaUtils.isFechaFutura(FechaUtils.getFechaDesdeString(persona.getDatosPersonales().getFechaNacimiento())) ) {
						getLog().info("error: la fecha de devengo es inferior a la fecha de fallecimiento del causante");
						if ( identificador==0 )
							GeneradorMensajes.addError(mensajes, seccion, DatosPersonales.Campos.FECHA_NACIMIENTO.nombre, "02", "no puede ser superior a la actual ");
						else
							GeneradorMensajes.addError(mensajes, seccion, DatosPersonales.Campos.FECHA_NACIMIENTO.nombre, "02", identificador,
																	new Object[]{"no puede ser superior a la actual - posición: " + identificador });										
					}
	
				}					
			}
			
		}
		else {
			// For a legal person the birth date must be absent. The empty input mask "__/__/____"
			// counts as absent, so an untouched mask field is not reported.
			if (StringUtils.isNotEmpty(persona.getDatosPersonales().getFechaNacimiento()) &&
				! "__/__/____".equals(persona.getDatosPersonales().getFechaNacimiento()) )  {
				getLog().info("error: fecha de nacimiento incoherente con persona jurídica");
				if ( identificador==0 )
					GeneradorMensajes.addError(mensajes, seccion, DatosPersonales.Campos.FECHA_NACIMIENTO.nombre, "04", "persona jurídica ");
				else
					GeneradorMensajes.addError(mensajes, seccion, DatosPersonales.Campos.FECHA_NACIMIENTO.nombre, "04", identificador, 0,
											   new Object[]{ "persona jurídica - posición: " + identificador });
			}
		}

		return (!GeneradorMensajes.contieneErrores(mensajes));

	}
	
	/**
	 * Validación de la Fecha de Fallecimiento.
	 * 
	 * @param fechaFallecimiento Fecha de fallecimiento que se desea validar
	 * @param ejercicio Ejercicio que se está autoliquidando
	 * @param seccion <code>String</code>
	 * @param identificador <code>int</code>
	 * @return <code>boolean</code>
	 */
	@Override
	public boolean isFechaFallecimientoValida(final String fechaFallecimiento, final String ejercicio, final String seccion, final int identificador) {
		
		// Format first, then year within the ejercicio, then not in the future. Each step runs
		// only when the previous one passed, so at most one of these messages is added.
		if ( isFormatoFechaValido(seccion, fechaFallecimiento, DatosPersonales.Campos.FECHA_FALLECIMIENTO.nombre, identificador, 0, true) ) {

			if ( isFechaDentroEjercicio(fechaFallecimiento, ejercicio, DatosPersonales.Campos.FECHA_FALLECIMIENTO.nombre, seccion, identificador) ) {
				
				if ( FechaUtils.isFechaFutura(FechaUtils.getFechaDesdeString(fechaFallecimiento)) ) {
					getLog().info("error: la fecha de fallecimiento es futura");
					if ( identificador==0 )
						GeneradorMensajes.addError(mensajes, seccion, DatosPersonales.Campos.FECHA_FALLECIMIENTO.nombre, "05", "no puede ser posterior a la actual");
					else
						GeneradorMensajes.addError(mensajes, seccion, DatosPersonales.Campos.FECHA_FALLECIMIENTO.nombre, "05", identificador, 0,
											   new Object[]{ "no puede ser posterior a la actual - posición: " + identificador });
				}
				
			}
		}
		
		return (!GeneradorMensajes.contieneErrores(mensajes));
		
	}
	
	/**
	 * Validación de la fecha en el ejercicio autoliquidado. <b>Comprueba sólo el año que debe ser el autoliquidado.</b>
	 * 
	 * @param fecha <code>String</code>
	 * @param ejercicio <code>String</code>
	 * @param campo <code>String</code>
	 * @param seccion <code>String</code>
	 * @param identificador <code>int</code>
	 * @return dato <code>boolean</code>
	 */
	@Override
	public boolean isFechaDentroEjercicio(final String fecha, final String ejercicio, final String campo, final String seccion, final int identificador) {
		
		// Checks only that the text ends with the ejercicio string, so it relies on a
		// dd/mm/aaaa-style format with the year last. fecha must not be null, or endsWith throws
		// NullPointerException. isFechaFallecimientoValida runs the format check before calling
		// this.
		if (!fecha.endsWith(ejercicio)) {
			
			getLog().info("error: " + campo + " incompatible con el ejercicio de esta versión del programa");
			if ( identificador==0 )
				GeneradorMensajes.addError(mensajes, seccion, campo, "05", "incompatible con el ejercicio de esta versión del programa" );
			else {
				GeneradorMensajes.addError(mensajes, seccion, campo, "05", identificador,
						new Object[]{ "fecha de devengo incompatible con el ejercicio de esta versión del programa - posición: " + identificador });
			}
			
		} 
		
		return (!GeneradorMensajes.contieneErrores(mensajes));

	}
	
	/**
	 * Validación del tipo de resultado sin las comprobaciones propias del módulo de impresión.
	 * 
	 * @param declaracion <code>DeclaracionBaseTributos</code>
	 * @param tipoPeriodo <code>int</code> Tipo de período: Mensual, Trimestral, Mensual/Trimestral
	 * @param devolverCualquierPeriodo <code>boolean</code>
	 * @param ejercicio <code>String</code>
	 * @param existenDatosAutoliquidacion <code>boolean</code>. True si existen datos en la autoliquidación, false sin estan vacíos.
	 * @param seccion <code>String</code>
	 * @return <code>boolean</code>
	 */
	public boolean isTipoResultadoValido(final DeclaracionBaseTributos declaracion, final int tipoPeriodo,
			final boolean devolverCualquierPeriodo, final String ejercicio, final boolean existenDatosAutoliquidacion, final String seccion) {
		
		return isTipoResultadoValido(declaracion, tipoPeriodo, devolverCualquierPeriodo, ejercicio, existenDatosAutoliquidacion, seccion, Boolean.FALSE);
		
	}
	
	@Override
	public boolean isTipoResultadoValido(final DeclaracionBaseTributos declaracion, final int tipoPeriodo,
			final boolean devolverCualquierPeriodo, final String ejercicio, final boolean existenDatosAutoliquidacion, final String seccion, final boolean moduloImpresion) {
		
		// The branches exclude each other and are tried in this order: ingreso, devolución,
		// compensación, sin actividad. Amounts are compared as doubles, so a zero or negative
		// ingreso falls through to the next branch. getIbanIngreso() and getIbanDevolucion() below
		// must not be null.
		if ( declaracion.getImporteIngreso()!= null &&
			 declaracion.getImporteIngreso().doubleValue() > Double.valueOf(0.0).doubleValue() ) {

			if ( isTipoResultadoValido(declaracion.getTipoResultado(), "I", seccion) )
				isTipoIngresoValido(declaracion.getResultadoAutoliquidacion(),  declaracion.getImporteIngreso(), seccion);
			
		}
		else if ( declaracion.getImporteDevolucion()!= null &&
				  declaracion.getImporteDevolucion().doubleValue() > Double.valueOf(0.0).doubleValue() ) {
			
			if ( isTipoResultadoValido(declaracion.getTipoResultado(), "D", seccion) )
				isTipoDevolverValido(declaracion.getPeriodo(), declaracion.getResultadoAutoliquidacion(), declaracion.getImporteDevolucion(), tipoPeriodo, devolverCualquierPeriodo, seccion);

		}
		else if ( declaracion.getImporteCompensar()!= null &&
				  declaracion.getImporteCompensar().doubleValue() >= Double.valueOf(0.0).doubleValue() ) {
			
			// This branch is also reached with a compensation amount of exactly zero, because the
			// test above uses >= 0 while ingreso and devolución require > 0. The "S" branch is
			// taken only when no amount qualifies.
			if ( isTipoResultadoValido(declaracion.getTipoResultado(), "C", seccion) )
				isTipoCompensarValido(declaracion.isAcompensar(), declaracion.getResultadoAutoliquidacion(),  declaracion.getImporteCompensar(), seccion);
			
		}
		else {
			
			// Only this branch returns early: a failed sin-actividad check skips the
			// payment-method, IBAN and printing checks below. A mismatched result type here does
			// not return early.
			if ( isTipoResultadoValido(declaracion.getTipoResultado(), "S", seccion) &&
					!isTipoSinActividadValido(declaracion.getSinActividad(), declaracion.getResultadoAutoliquidacion(), existenDatosAutoliquidacion, seccion) )
				return false;
			
		}
				
		// Validación forma de pago
		isFormaDePagoValida(declaracion.getFormaPago(), declaracion.isIngreso(), seccion);
		
		// Validación IBAN
		isDatosIbanValidos(declaracion.getFormaPago(), declaracion.isIngreso(), declaracion.isDevolucion(), declaracion.getIbanIngreso().getCodigoIban(), declaracion.getIbanDevolucion().getCodigoIban(), seccion);
		
		// These checks run only for the printing module. The print date must not be before the
		// ejercicio year, and only one of ingreso, devolución and compensación may hold an amount;
		// a compensation amount counts only when it is greater than zero.
		if ( moduloImpresion ) {

			// Validación de la fecha de impresión
			isFechaImpresionValida(declaracion.getFechaImpresion(), ejercicio, seccion);
			
			// No puede existir más de un importe resultado de la autoliquidación
			if ( ( declaracion.isIngreso() && ( declaracion.existeImporteDevolucion() || declaracion.existeImporteACompensarMayorCero()) ) ||
				 ( declaracion.isDevolucion() && ( declaracion.existeImporteIngreso() || declaracion.existeImporteACompensarMayorCero()) ) ||
				 ( declaracion.isAcompensar() && ( declaracion.existeImporteIngreso() || declaracion.existeImporteDevolucion()) ) ) {
				getLog().info("existe más de un resultado en la declaración");
				GeneradorMensajes.addError(mensajes, seccion, DeclaracionBaseTributos.Campos.TIPO_RESULTADO.nombre, "02",
						"Se ha introducido más de un importe resultado (ingreso, devolución, compensación)");
			}

		}

		return (!GeneradorMensajes.contieneErrores(mensajes));
		
	}
	
	/**
	 * Validación fecha de impresión
	 * 
	 * @param fecha <code>Date</code>
	 * @param ejercicio <code>String</code>
	 * @param seccion <code>String</code>
	 * @return <code>boolean</code>
	 */
	public boolean isFechaImpresionValida(final Date fecha, final String ejercicio, final String seccion)  {
		
		// Uses the JVM default time zone, unlike isPeriodoValido. fecha must not be null and
		// ejercicio must be numeric. Example: for ejercicio N, a print date in year N - 1 is
		// rejected and any later year is accepted.
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(fecha);
		
		if (calendar.get(Calendar.YEAR) < Integer.parseInt(ejercicio)) {
			getLog().info("error: la fecha de impresión no puede ser anterior al Ejercicio declarado");
			GeneradorMensajes.addError(mensajes, seccion, DeclaracionBaseTributos.Campos.FECHA_IMPRESION.nombre, "04", "la fecha no puede ser anterior al ejercicio declarado");
			return false;
		}
		
		return true;

	}
	
	
	/**
	 * Validación tipo de resultado
	 * 
	 * @param tipoResultadoSeleccionado <code>String</code>
	 * @param tipoResultadoEsperado <code>String</code>
	 * @param seccion <code>String</code>
	 * @return dato <code>boolean</code>
	 */
	private boolean isTipoResultadoValido(final String tipoResultadoSeleccionado, final String tipoResultadoEsperado, final String seccion) {
		
		// An empty selected type is reported as required. An empty expected type returns false
		// without adding any message.
		if ( StringUtils.isEmpty(tipoResultadoSeleccionado) ) {
			getLog().info("error: Tipo de resultado seleccionado nulo/vacio");
			GeneradorMensajes.addError(mensajes, seccion, DeclaracionBaseTributos.Campos.TIPO_RESULTADO.nombre, "00", "");
			return false;
		}
		else if ( StringUtils.isEmpty(tipoResultadoEsperado) ) {
			getLog().info("error: Tipo de resultado esperado nulo/vacio");
			return false;			
		}
		else if ( !tipoResultadoEsperado.equals(tipoResultadoSeleccionado) ) {
			 
			getLog().info("error: Tipo de resultado erróneo. Incoherente");
			GeneradorMensajes.addError(mensajes, seccion, DeclaracionBaseTributos.Campos.TIPO_RESULTADO.nombre, "04", "tipo de resultado incoherente");
			
		}
	
		return (!GeneradorMensajes.contieneErrores(mensajes));

	}

	/**
	 * Validación Tipo Ingreso.
	 * 
	 * @param importeResultado <code>Number</code>
	 * @param importeIngreso <code>Number</code>
	 * @param seccion <code>String</code>
	 * @return dato <code>boolean</code>
	 */
	public boolean isTipoIngresoValido(final Number importeResultado, final Number importeIngreso, final String seccion) {
		
		// 1) Comprobación del importe
		if (isImporteResultadoCalculadoIgualImporteResultado(importeResultado, importeIngreso, DeclaracionBaseTributos.Campos.IMPORTE_INGRESO.nombre, seccion)) {
			
			// The box is checked as mandatory and non-negative only when the amount matches the
			// calculated result.
			validarCasilla(DeclaracionBaseTributos.Campos.IMPORTE_INGRESO.nombre, importeIngreso, false, seccion, true);
			
		}

		return (!GeneradorMensajes.contieneErrores(mensajes));
		
	}
	
	/**
	 * Validación para devolución.
	 * 
	 * @param periodo <code>String</code>
	 * @param importeResultado <code>Number</code>
	 * @param importeDevolucion <code>Number</code>
	 * @param tipoPeriodo <code>int</code>
	 * @param devolverCualquierPeriodo <code>boolean</code>
	 * @param seccion <code>String</code>
	 * @return <code>boolean</code>
	 */
	public boolean isTipoDevolverValido(final String periodo, final Number importeResultado, final Number importeDevolucion,
			final int tipoPeriodo, final boolean devolverCualquierPeriodo, final String seccion)  {
		
		// 1) Comprobación del importe
		// 2) Si no se admite devolver en cualquier período, solo se permite en el último período
		if ( isImporteResultadoCalculadoIgualImporteResultado(importeResultado, importeDevolucion, DeclaracionBaseTributos.Campos.IMPORTE_DEVOLUCION.nombre, seccion) &&
			 
			 validarCasilla(DeclaracionBaseTributos.Campos.IMPORTE_DEVOLUCION.nombre, importeDevolucion, false, seccion, true) &&
			 
			 !devolverCualquierPeriodo  &&
			 
			!PAModuloUtils.getUltimoPeriodo(tipoPeriodo,getPeriodos(tipoPeriodo)).equals(periodo) ) {
				
				// Reached only when the amount matches, the box is valid and refunds are limited
				// to the last period. A period other than the last one of the cached periods list
				// is then an error on the result type.
				getLog().info("error: Tipo de resultado incoherente con el peródo de la declaración");
				GeneradorMensajes.addError(mensajes, seccion, DeclaracionBaseTributos.Campos.TIPO_RESULTADO.nombre, "06", "en el período de liquidación seleccionado");
			
			}

		return (!GeneradorMensajes.contieneErrores(mensajes));
			
	}

	/**
	 * Validación en caso de declaración de compensación.
	 * 
	 * @param isAcompensar <code>boolean</code>
	 * @param importeResultado <code>Number</code>
	 * @param importeCompensacion <code>Number</code>
	 * @param seccion <code>String</code>
	 * @return <code>boolean</code>
	 */
	public boolean isTipoCompensarValido(final boolean isAcompensar, final Number importeResultado, final Number importeCompensacion, final String seccion)  {
		
		// Comprobación del importe
		if ( isImporteResultadoCalculadoIgualImporteResultado(importeResultado, importeCompensacion, DeclaracionBaseTributos.Campos.IMPORTE_COMPENSAR.nombre, seccion) )
		{

			validarCasilla(DeclaracionBaseTributos.Campos.IMPORTE_COMPENSAR.nombre, importeCompensacion, false, seccion, true);
			
		}

		return (!GeneradorMensajes.contieneErrores(mensajes));
				
	}
	
	/**
	 * Sin actividad.
	 * 
	 * @param isSinActividad <code>boolean</code>
	 * @param importeResultado <code>Number</code>
	 * @param existenDatosAutoliquidacion <code>boolean</code>
	 * @param seccion <code>String</code>
	 * @return <code>boolean</code>
	 */
	public boolean isTipoSinActividadValido(final boolean isSinActividad, final Number importeResultado, final boolean existenDatosAutoliquidacion, final String seccion)  {
		
		// A result that is not sin actividad and has no amount is an error, and so is sin
		// actividad when the declaration holds data. Every other combination is accepted. The
		// return value reflects only this check.
		if (!isSinActividad) {
			if (importeResultado==null) {
				getLog().info("error: Tipo de resultado erróneo. Correcto: Sin Actividad");
				GeneradorMensajes.addError(mensajes, seccion, DeclaracionBaseTributos.Campos.TIPO_RESULTADO.nombre, "04", "resultado de la liquidación, esperado: sin actividad");
				return false;
			}		
		}
		else if (existenDatosAutoliquidacion) {
				getLog().info("error: Tipo de resultado 'Sin Actividad' no permitido, existen datos en la declaración ");			
				GeneradorMensajes.addError(mensajes, seccion, DeclaracionBaseTributos.Campos.TIPO_RESULTADO.nombre, "06", "resultado 'sin actividad' incompatible con datos en la declaración");
				return false;
			}
		return true;
				
	}

	/**
	 * Validación Forma de Pago.
	 * 
	 * @param formaPago <code>String</code>
	 * @param isIngreso  <code>boolean</code>
	 * @param seccion <code>String</code>
	 * @return dato <code>boolean</code>
	 */
	@Override
	public boolean isFormaDePagoValida(final String formaPago, final boolean isIngreso, final String seccion) {
		
		// A filled payment method is always checked. For an ingreso in models that only allow
		// electronic submission, the overload with the extra "2" argument is used. An empty method
		// is checked only for an ingreso, so it is accepted for any other result.
		if ( StringUtils.isNotEmpty(formaPago) ) {
			
			if ( isIngreso ) {
				
				 if ( PAModuloUtils.isModeloSoloPresentacionTelematica(getModelo()) ) {
					
					PAValidacionUtils.isFormaPagoValida(formaPago, "2", isIngreso, seccion, mensajes);
					
		    	}
				 else
					PAValidacionUtils.isFormaPagoValida(formaPago, isIngreso, seccion, mensajes);
			}
			else
				PAValidacionUtils.isFormaPagoValida(formaPago, isIngreso, seccion, mensajes);
			

		}
		else {
			
			if ( isIngreso )
				PAValidacionUtils.isFormaPagoValida(formaPago, isIngreso, seccion, mensajes);
			
		}
		
		return (!GeneradorMensajes.contieneErrores(mensajes));
		
	}
	
	/**
	 * Comprueba que:
	 * 
	 * <ul>
	 *   <li>Si el resultado es un ingreso con una forma de pago que requiere IBAN, o es una devolución, se debe indicar el IBAN.</li>
	 *   <li>No puede haber duplicidad en cuanto a tipo de IBAN.</li> 
	 *   <li>El IBAN indicado debe ser coherente con el tipo de resultado y la forma de pago.</li>
	 * </ul>
	 * 
	 * @param formaPago Forma de pago.
	 * @param isIngreso <code>boolean</code>
	 * @param isDevolucion <code>boolean</code>
	 * @param codigoIbanIngreso <code>String</code>
	 * @param codigoIbanDevolucion <code>String</code>
	 * @param seccion <code>String</code>
	 * @return <code>boolean</code>
	 */
	@Override
	public boolean isDatosIbanValidos(final String formaPago, final boolean isIngreso, final boolean isDevolucion, 
			                          final String codigoIbanIngreso, final String codigoIbanDevolucion, final String seccion) {
		
		//Duplicidad
		if ( StringUtils.isNotEmpty(codigoIbanIngreso) && StringUtils.isNotEmpty(codigoIbanDevolucion) ) {
			
			// Filling both IBANs is always an error, whatever the result type, and no further IBAN
			// check runs. The error is attached to the ingreso IBAN field.
			getLog().info("error: establecidos dos códigos de iban");
			GeneradorMensajes.addError(mensajes, seccion, Iban.Campos.CODIGO_IBAN_GRUPO_1.nombre + "Ingreso", "02", "establecidos dos códigos de IBAN: ingreso/devolución");

		}
		else {
		
			//Faltan datos IBAN
			if ( !StringUtils.isNotEmpty(codigoIbanIngreso) && !StringUtils.isNotEmpty(codigoIbanDevolucion) )  {

				// With no IBAN at all, an ingreso needs one only when
				// PAModuloUtils.isRequeridoCodigoIban says the payment method requires it. A
				// devolución always needs one. Other result types need none.
				if ( isIngreso && StringUtils.isEmpty(codigoIbanIngreso) && PAModuloUtils.isRequeridoCodigoIban(formaPago) ) {
					getLog().info("error: código IBAN obligatorio");
					GeneradorMensajes.addError(mensajes, seccion, Iban.Campos.CODIGO_IBAN_GRUPO_1.nombre + "Ingreso", "00", "");
				}
				else if ( isDevolucion && StringUtils.isEmpty(codigoIbanDevolucion) ) {
					getLog().info("error: código IBAN obligatorio");
					GeneradorMensajes.addError(mensajes, seccion, Iban.Campos.CODIGO_IBAN_GRUPO_1.nombre + "Devolucion", "00", "");
				}
				
			}	
			else if ( !isIngreso && !isDevolucion ) {

				//Incompatiblidad IBAN cuando el tipo de Resultado es Compensar o Sin Actividad
				getLog().info("error: no es necesario establecer el código IBAN para este tipo de resultado");
				// From here exactly one IBAN is filled. Any IBAN is rejected when the result is
				// neither ingreso nor devolución.
				GeneradorMensajes.addError(mensajes, seccion, Iban.Campos.CODIGO_IBAN_GRUPO_1.nombre + "Ingreso", "04", " el resultado de la liquidación");
				
			}
			else if ( isIngreso && StringUtils.isNotEmpty(codigoIbanIngreso) &&
						 !PAModuloUtils.isRequeridoCodigoIban(formaPago) ) {

				// An ingreso IBAN is rejected when the payment method does not need one.
				getLog().info("error: código IBAN incoherente con el tipo de pago seleccionado");
				GeneradorMensajes.addError(mensajes, seccion, Iban.Campos.CODIGO_IBAN_GRUPO_1.nombre + "Ingreso", "04", " el tipo de pago seleccionado");
			
			} else {
		
				
				// An IBAN of the wrong kind for the result is rejected. Otherwise a devolución
				// IBAN only gets the format check, whose result is returned directly, while an
				// ingreso IBAN must also belong to a collaborating entity.
				if (isIngreso && !StringUtils.isEmpty(codigoIbanDevolucion)){
					getLog().info("error: código IBAN devolución incoherente con resultado ingreso");
					GeneradorMensajes.addError(mensajes, seccion, Iban.Campos.CODIGO_IBAN_GRUPO_1.nombre + "Devolucion", "02", "IBAN devolución incoherente con resultado ingreso");
				} else if (isDevolucion && !StringUtils.isEmpty(codigoIbanIngreso)) {
					getLog().info("error: código IBAN ingreso incoherente con resultado devolución");
					GeneradorMensajes.addError(mensajes, seccion, Iban.Campos.CODIGO_IBAN_GRUPO_1.nombre + "Ingreso", "02", "IBAN ingreso incoherente con resultado devolución");
				}
				else {
					
					//Validaciones específicas del IBAN
					if ( !StringUtils.isNotEmpty(codigoIbanIngreso) ) {
					
						//Importe devolución --> validación IBAN devolución
						return PAValidacionUtils.isCodigoIbanValido(codigoIbanDevolucion, Iban.Campos.CODIGO_IBAN_GRUPO_1.nombre + "Devolucion", seccion, mensajes);
						
					}
					else
						isIbanEntidadColaboradoraValido(codigoIbanIngreso, Iban.Campos.CODIGO_IBAN_GRUPO_1.nombre + "Ingreso", seccion);
				}
			}
		}
		
		return (!GeneradorMensajes.contieneErrores(mensajes));
		
	}
	
	/**
	 * Validación IBAN entidad colaboradora.
	 * 
	 * @param codigoIban <code>String</code>
	 * @param nombreCampo <code>String</code>
	 * @param seccion <code>String</code>
	 * 
	 * @return <code>boolean</code>
	 */
	public boolean isIbanEntidadColaboradoraValido(final String codigoIban, final String nombreCampo, final String seccion) {
		
		return isIbanEntidadColaboradoraValido(codigoIban, nombreCampo, 0, seccion);

	}

	/**
	 * Validación IBAN entidad colaboradora.
	 * 
	 * @param codigoIban <code>String</code>
	 * @param nombreCampo <code>String</code>
	 * @param identificador <code>int</code>
	 * @param seccion <code>String</code>
	 * @return <code>boolean</code>
	 */
	public boolean isIbanEntidadColaboradoraValido(final String codigoIban, final String nombreCampo, final int identificador, final String seccion) {
		
		if ( StringUtils.isEmpty(codigoIban) ) {
			if ( identificador==0 )
				GeneradorMensajes.addError(mensajes, seccion, nombreCampo, "00", "");
			else {
				GeneradorMensajes.addError(mensajes, seccion, nombreCampo, "00", identificador, new Object[]{ "posición: " + identificador });
			}
		}
		else {

			// Padding with spaces to the full IBAN length lets substring(4, 8) work on short
			// input; this needs CODIGO_IBAN.tamano of at least 8. Positions 4 to 7 hold the entity
			// code. Example: a four-character input becomes those four characters plus blanks, the
			// entity part trims to "" and the IBAN is reported as incomplete.
			String codIban = StringUtils.rightPad(codigoIban, Iban.Campos.CODIGO_IBAN.tamano);
			
			// Incompleto: código de entidad vacío
			if (codIban.substring(4, 8).trim().equals("") ) {
	    		getLog().info("error: iban ingreso incompleto");
				if ( identificador==0 )
					GeneradorMensajes.addError(mensajes, seccion, nombreCampo, "02", "incompleto");
				else {
					GeneradorMensajes.addError(mensajes, seccion, nombreCampo, "02", identificador, new Object[]{ "incompleto - posición: " + identificador });
				}

			}
			else {
				
				// When PAModuloUtils recognises the entity as collaborating, the full IBAN check
				// runs and its own result is returned directly instead of the global error state.
				if ( PAModuloUtils.isEntidadColaboradoraEnCodigoIban(codigoIban, getLectorItems() ) )
					return PAValidacionUtils.isCodigoIbanValido(codigoIban, nombreCampo, identificador, seccion, mensajes);
					    				    	
	    		else {
	    			getLog().info("error: codigo de entidad NO es colaboradora - ingreso");
	   				if ( identificador==0 )
	   					GeneradorMensajes.addError(mensajes, seccion, nombreCampo, "06", "no pertenece a una entidad colaboradora");
	   				else {
						GeneradorMensajes.addError(mensajes, seccion, nombreCampo, "06", identificador, new Object[]{ "no pertenece a una entidad colaboradora - posición: " + identificador });
	   				}
			    }
			}
		}

        return (!GeneradorMensajes.contieneErrores(mensajes));
        
	}


	/**
	 * Validación de Importe Resultado: genera un error si solo uno de los dos importes es <code>null</code>
	 * o si el valor absoluto del calculado no coincide con el importe resultado.
	 * 
	 * @param importeResultadoCalculado  <code>Number</code>
	 * @param importeResultado  <code>Number</code>
	 * @param nombreCampo <code>String</code>
	 * @param seccion <code>String</code>
	 * @return <code>boolean</code>
	 */
	public boolean isImporteResultadoCalculadoIgualImporteResultado(final Number importeResultadoCalculado, final Number importeResultado,
			final String nombreCampo, final String seccion) {
		
		// The calculated amount is compared by absolute value, so a negative calculated figure
		// matches a positive declared one. For example, calculated -150.00 against declared 150.00
		// passes, and compareTo ignores scale, so 150.0 equals 150.00. Both values must be
		// BigDecimal when not null, or the casts throw ClassCastException. Two nulls pass; exactly
		// one null is an error.
		if ((   importeResultado == null && importeResultadoCalculado != null ) ||
			( importeResultado != null && importeResultadoCalculado == null ) ||
			( 
			  importeResultado != null     	   && importeResultadoCalculado != null &&
			  ((BigDecimal) importeResultadoCalculado).abs().compareTo(((BigDecimal) importeResultado)) != 0
			)
		) {
			
			getLog().info("error: resultado de la autoliquidación no coincide con el importe final establecido");
			GeneradorMensajes.addError(mensajes,  seccion, nombreCampo, "02", importeResultado, importeResultadoCalculado);
			
		}
		
		return (!GeneradorMensajes.contieneErrores(mensajes));
	
	}

	/**
	 * Comprueba que los tipos de presentación deben corresponderse con el tipo de pago seleccionado.
	 *  
	 * @param formaPago Forma de pago
	 * @param tipoPresentacion tipo de presentación telemática (Internet o Certificado Electrónico) 
	 * @return <code>true</code> si es válido <code>false</code> en otro caso.
	 */
	@Override
	public boolean isTipoPresentacionSegunFormaPagoValida(final String formaPago, final String tipoPresentacion) {
		
		// With no payment method there is nothing to compare, so any presentation type is
		// accepted.
		if ( StringUtils.isEmpty(formaPago) ) 
			return true;
		else {
			return PAValidacionUtils.isTipoPresentacionSegunFormaPagoValida(formaPago, tipoPresentacion);
		}
				
	}
	
	/**
	 * Establece la validación de tipo de presentación según entidad.
	 * @param nif <code>String</code>
	 * @param tipoPresentacion <code>String</code>
	 * @return <code>boolean</code>
	 */
	@Override
	public boolean isTipoPresentacionSegunEntidadValida(final String nif, final String tipoPresentacion) {
		
		// An empty NIF is always rejected.
		if ( StringUtils.isEmpty(nif) ) {
			return false;
		}
		else {
			return PAValidacionUtils.isTipoPresentacionSegunEntidadValida(nif, tipoPresentacion);
		}

	}

	/**
	 * Validación de importe final frente al calculado: si difiere pero está dentro del margen genera
	 * una advertencia y devuelve true; si está fuera del margen genera un error y devuelve false.
	 * 
	 * @param casilla Valor de la casilla
	 * @param casillaCalculada Valor calculado para esa casilla
	 * @param identificador Identificador del componente
	 * @param nombreCampo Nombre del campo
	 * @param margen Margen +/- admisible
	 * @param seccion Sección
	 * {@return <code>boolean</code>}
	 */
	public boolean validaCasillaConParalela(final BigDecimal casilla, final BigDecimal casillaCalculada, final int identificador,
											final String nombreCampo, final BigDecimal margen, final String seccion) {
		
		// Nothing is compared when there is no calculated value. An exact match returns true
		// silently. A difference within margen adds a warning and still returns true, and a larger
		// one adds an error and returns false. margen must not be null in that last case. The
		// return value reflects only this comparison, not the global error state.
		if ((casillaCalculada != null) && (!OperacionesUtils.isValoresIgualesSinMargen(casilla, casillaCalculada))) {
			if (OperacionesUtils.isValoresIgualesConMargen(casilla, casillaCalculada, margen)) {
				getLog().info("Advertencia: el importe de la casilla " + nombreCampo + " no coincide con el valor calculado");
				// Amounts are shown with a decimal comma, so 10.50 is displayed as "10,50".
				GeneradorMensajes.addAdvertencia(mensajes, seccion, nombreCampo, "02", casilla.toString().replace(".", ","), casillaCalculada.toString().replace(".", ","));
				return true;
			}
			else {
				if ( identificador==0 ) {
					getLog().info("error: el importe de la casilla " + nombreCampo + " no coincide con el valor calculado");
					GeneradorMensajes.addError(mensajes, seccion, nombreCampo, "02", casilla.toString().replace(".", ","), casillaCalculada.toString().replace(".", ",") + " ±" + margen.toString().replace(".", ","));
				}
				else {
					getLog().info("error: el importe de la casilla " + nombreCampo + " no coincide con el valor calculado");
					GeneradorMensajes.addError(mensajes, seccion, nombreCampo, "02", identificador, new Object[]{casilla.toString().replace(".", ","), casillaCalculada.toString().replace(".", ",") + " ±" + margen.toString().replace(".", ",")});		
				}
				return false;
			}
		}
		
		return true;			
		
	}
	
	/**
	 * Valida que el <code>valorCampo</code> se encuentre entre los códigos de la lista <code>codigoLista</code>.
	 * 
	 * @param seccion Sección donde se realiza la validación
	 * @param nombreCampo Nombre del campo que se está validando
	 * @param valorCampo Valor a validar
	 * @param codigoLista Nombre de la tabla
	 * @return <code>boolean</code>
	 */
	public boolean validaCampoEnLista(final String seccion, final String nombreCampo, final String valorCampo, final String codigoLista) {

		// A failure to read the code table becomes an error on the field instead of propagating,
		// and the method returns false.
		try {
			return PAValidacionUtils.validaCampoEnLista(seccion, nombreCampo, valorCampo, codigoLista, 0, 0, getMensajes(), getLectorItems());
		} catch (ModeloComunException mce) {
			getLog().error( "no se ha podido obtener la lista de códigos de " + codigoLista );
			GeneradorMensajes.addError(mensajes, seccion, nombreCampo, "02", "no se ha podido obtener la lista de códigos de " + codigoLista );
			return false;
		}
	
	}
	
	/**
	 * Valida que el <code>valorCampo</code> se encuentre entre los códigos de la lista <code>lista</code>.
	 * 
	 * @param seccion Sección donde se realiza la validación
	 * @param nombreCampo Nombre del campo que se está validando
	 * @param valorCampo Valor a validar
	 * @param lista Items
	 * @param identificador Identificador del componente
	 * @return <code>boolean</code>
	 * @throws ModeloComunException
	 */
	public boolean validaCampoEnLista(final String seccion, final String nombreCampo, final String valorCampo, final List<Item> lista,
									  final int identificador) throws ModeloComunException {
		
		// Unlike the other overloads, the list is passed in, and a ModeloComunException from
		// PAValidacionUtils propagates to the caller.
		return PAValidacionUtils.validaCampoEnLista(seccion, nombreCampo, valorCampo, lista, identificador, 0, getMensajes(), getLectorItems());
		
	}
	
	/**
	 * Sobrecarga que implementa la validación para caso de desglose.
	 * 
	 * @param seccion Sección donde se realiza la validación
	 * @param nombreCampo Nombre del campo que se está validando
	 * @param valorCampo Valor a validar
	 * @param codigoLista Nombre de la tabla
	 * @param identificador Identificador del desglose
	 * @return <code>boolean</code>
	 */
	public boolean validaCampoEnLista(final String seccion, final String nombreCampo, final String valorCampo, final String codigoLista, final int identificador) {
		
		try {
			return PAValidacionUtils.validaCampoEnLista(seccion, nombreCampo, valorCampo, codigoLista, identificador, 0, getMensajes(), getLectorItems());
		} catch (ModeloComunException mce) {
			getLog().error( "no se ha podido obtener la lista de códigos de " + codigoLista );
			GeneradorMensajes.addError(mensajes, seccion, nombreCampo, "02", "no se ha podido obtener la lista de códigos de " + codigoLista );
			return false;
		}

	}
	
	/**
	 * Sobrecarga que implementa la validación para caso de desglose.
	 * 
	 * @param seccion <code>String</code>
	 * @param nombreCampo <code>String</code>
	 * @param valorCampo <code>String</code>
	 * @param codigoLista <code>String</code>
	 * @param identificador <code>int</code>
	 * @param identificadorPadre <code>int</code>
	 * @return <code>boolean</code>
	 */
	public boolean validaCampoEnLista(final String seccion, final String nombreCampo, final String valorCampo, final String codigoLista,
									  final int identificador, final int identificadorPadre) {
		
		try {
			return PAValidacionUtils.validaCampoEnLista(seccion, nombreCampo, valorCampo, codigoLista, identificador, identificadorPadre,
					                                    getMensajes(), getLectorItems());
		} catch (ModeloComunException mce) {
			getLog().error( "no se ha podido obtener la lista de códigos de " + codigoLista );
			GeneradorMensajes.addError(mensajes, seccion, nombreCampo, "02", "no se ha podido obtener la lista de códigos de " + codigoLista );
			return false;
		}
		
	}
	
	/**
	 * Validación de los datos de un documento.
	 * 
	 * @param datosDocumento <code>DatosDocumento</code>
	 * @param seccion <code>String</code>
	 * @param identificador <code>int</code> Identificador del documento
	 * @return <code>boolean</code>
	 */
	public boolean isDatosDocumentoValido(final DatosDocumento datosDocumento, final String seccion, final int identificador) {
		
		return isDatosDocumentoValido(datosDocumento, seccion, identificador, 0);
		
	}
	
	public boolean isDatosDocumentoValido(final DatosDocumento datosDocumento, final String seccion, final int identificador, final int identificadorPadre) {
		
		//Tipo de Documento
		if ( StringUtils.isEmpty(datosDocumento.getTipoDocumento()) ) {
			getLog().info("error: el tipo de documento no puede ser nulo/vacío");
			if ( identificador==0 )
				GeneradorMensajes.addError(mensajes, seccion, DatosDocumento.Campos.TIPO_DOCUMENTO.nombre, "00", "");
			else {
				GeneradorMensajes.addError(mensajes, seccion, DatosDocumento.Campos.TIPO_DOCUMENTO.nombre, "00", identificador, identificadorPadre, new Object[]{ "" });
			}
		}
		else {
			
			// Notario/Autoridad: obligatorio salvo documento privado (PR); el notarial (NT) se valida más abajo
			if ( !"NT".equals(datosDocumento.getTipoDocumento()) ) {
				if ( !"PR".equals(datosDocumento.getTipoDocumento()) ) {
					isCampoValido(seccion, DatosDocumento.Campos.NOTARIO_AUTORIDAD.nombre, datosDocumento.getNotarioAutoridad(),
							      DatosDocumento.Campos.NOTARIO_AUTORIDAD.formato, DatosDocumento.Campos.NOTARIO_AUTORIDAD.tamano,
							      identificador, identificadorPadre, true);
				}
				else { 	
					isCampoValido(seccion, DatosDocumento.Campos.NOTARIO_AUTORIDAD.nombre, datosDocumento.getNotarioAutoridad(),
							      DatosDocumento.Campos.NOTARIO_AUTORIDAD.formato, DatosDocumento.Campos.NOTARIO_AUTORIDAD.tamano,
							      identificador, identificadorPadre, false);			
				}
			}
			
			// Documento notarial
			if ( datosDocumento.isDocumentoNotarial() ) {
				// Notarial documents require a protocol number; other documents may carry an
				// optional reference instead.
				isCampoValido(seccion, DatosDocumento.Campos.PROTOCOLO.nombre, datosDocumento.getProtocolo(),
						      DatosDocumento.Campos.PROTOCOLO.formato, DatosDocumento.Campos.PROTOCOLO.tamano,
						      identificador, identificadorPadre, true);
			}
			else {
				isCampoValido(seccion, DatosDocumento.Campos.REFERENCIA.nombre, datosDocumento.getReferencia(),
							  DatosDocumento.Campos.REFERENCIA.formato, DatosDocumento.Campos.REFERENCIA.tamano,
							  identificador, identificadorPadre, false);
			}
			
			//Fecha documento
			if ( isFormatoFechaValido(seccion, datosDocumento.getFechaDocumento(), DatosDocumento.Campos.FECHA_DOCUMENTO.nombre, identificador, 0, true) ) {
				
				// The range checks run only when the format is valid. A date below the minimum
				// skips the future-date check.
				if (FechaUtils.isFechaInferiorAFechaMinima(FechaUtils.getFechaDesdeString(datosDocumento.getFechaDocumento()))) {
					
					if (identificador==0)
						GeneradorMensajes.addError(mensajes, seccion, DatosDocumento.Campos.FECHA_DOCUMENTO.nombre, "05", "(no puede ser inferior a 01/01/1800)");
					else {
						GeneradorMensajes.addError(mensajes, seccion, DatosDocumento.Campos.FECHA_DOCUMENTO.nombre, "05", identificador, identificadorPadre,
												   new Object[]{ "(no puede ser inferior a 01/01/1800)" });
					}

					
				}
				else {

					if ( FechaUtils.isFechaFutura(FechaUtils.getFechaDesdeString(datosDocumento.getFechaDocumento())) ) {
						getLog().info("error: la fecha del documento es futura");
						if ( identificador==0 )
							GeneradorMensajes.addError(mensajes, seccion, DatosDocumento.Campos.FECHA_DOCUMENTO.nombre, "05", "(no puede ser posterior a la actual)");
						else {
							GeneradorMensajes.addError(mensajes, seccion, DatosDocumento.Campos.FECHA_DOCUMENTO.nombre, "05", identificador, identificadorPadre,
												   new Object[]{ "(no puede ser posterior a la actual)" });
						}
					}
				}
		
			}

			//Fecha documento: advertencia si no existe
			if ( !PAValidacionUtils.existeFecha(datosDocumento.getFechaDocumento()) ) {
				// A missing document date adds a warning because the notary list is filtered by
				// that date.
				if (  identificador==0 )
					GeneradorMensajes.addAdvertencia(mensajes, seccion, DatosDocumento.Campos.FECHA_DOCUMENTO.nombre, "00", "para obtener la lista de notarios");
				else {
					GeneradorMensajes.addAdvertencia(mensajes, seccion, DatosDocumento.Campos.FECHA_DOCUMENTO.nombre, "00", identificador, identificadorPadre, new Object[]{"para obtener la lista de notarios"});
				}
			}
			
			
			//código de notario: se comprueba en la lista de notarios vigentes para la fecha, provincia y municipio
			if ( "NT".equals(datosDocumento.getTipoDocumento())  &&
					isCampoValido(seccion, DatosDocumento.Campos.NOTARIO_AUTORIDAD.nombre, datosDocumento.getNotarioAutoridad(),
						    	  DatosDocumento.Campos.NOTARIO_AUTORIDAD.formato, DatosDocumento.Campos.NOTARIO_AUTORIDAD.tamano,
						    	  identificador, identificadorPadre, true) && 

					 StringUtils.isNotEmpty(datosDocumento.getCodigoNotario()) &&

					 datosDocumento.getFechaDocumento() != null &&
					 StringUtils.isNotEmpty(datosDocumento.getCodigoProvincia()) && StringUtils.isNotEmpty(datosDocumento.getCodigoMunicipio()) 
				   ) {
				
				try {
	
					if (!isCodigoNotarioEnLista(datosDocumento.getCodigoNotario(), FechaUtils.getFechaDesdeString(datosDocumento.getFechaDocumento()), datosDocumento.getCodigoProvincia(), datosDocumento.getCodigoMunicipio())) {
						if ( identificador==0 )
							GeneradorMensajes.addError(mensajes, seccion, DatosDocumento.Campos.CODIGO_NOTARIO.nombre, "02", "el notario no existe o ha cambiado de notaría");
						else
							GeneradorMensajes.addError(mensajes, seccion, DatosDocumento.Campos.CODIGO_NOTARIO.nombre, "02", identificador, identificadorPadre,
													   new Object[]{ "el notario no existe o ha cambiado de notaría" });
					}

				} catch (ModeloComunException e) {
					e.printStackTrace();
				}
			}	
		}
		
		return (!GeneradorMensajes.contieneErrores(mensajes));

	}
	
	
	/**
	 * Lee los items de Notarios, completando provincia y municipio y ordenándolos por nombre.
	 * 
	 * @return <code>List</code> de <code>ItemNotario</code>
	 * @throws ModeloComunException si acontece un error.
	 */
	public List<ItemNotario> leerItemsNotarios() throws ModeloComunException {
		
		// Notaries are read once and kept in itemsNotarios; a null or empty field triggers a read.
		// If the table reads back empty, every call reads it again.
		if (itemsNotarios == null) //Primera vez
			itemsNotarios = new ArrayList<ItemNotario>();
		
		if (itemsNotarios.isEmpty()) { //Primera vez
		
			if( getLectorItems() != null ) {
				 
				itemsNotarios = getLectorItems().leeItems("Notarios", ItemNotario.class);
				
				if (itemsNotarios != null) {
					for (ItemNotario ie : itemsNotarios) {
						// Example of the padding and province split: municipality "1234" becomes
						// "01234" with province "01". A null municipality stays null, and so does
						// its province. Names are upper-cased before sorting.
						try {
							// Rellena de ceros a la izquierda
							ie.setMunicipio( StringUtils.leftPad(ie.getMunicipio(), 5, '0') );
							// En el item municipio viene incorporado también el código de provincia
							ie.setProvincia(StringUtils.isEmpty(ie.getMunicipio()) ? null : ie.getMunicipio().substring(0, 2) );
							ie.setNombre(ie.getNombre() == null ? null : ie.getNombre().toUpperCase());
								
						} catch (Exception e) {
							getLog().info(ie.toString());
							throw (ModeloComunException) e.getCause();
						}
					}
					// Ordenación por nombre
					Collections.sort(itemsNotarios, comparaItemNotario);
						
				}
				
			}
			else
				getLog().error("El lectorItemsWrapper  es nulo");
		}
			
		// Returns a new list, so callers can reorder or change it without touching the cached
		// sorted one. The ItemNotario objects themselves are shared.
		return new ArrayList<ItemNotario>(itemsNotarios);
			
	}

	
	/** Comparator de ItemNotario */
	private Comparator<ItemNotario> comparaItemNotario = new Comparator<ItemNotario>() {

	    @Override
	    public int compare(ItemNotario item1, ItemNotario item2) {
	    	
	        // PRIMARY strength makes upper and lower case, and accented and unaccented forms of a
	        // letter, compare equal in most locales. The collator uses the JVM default locale.
	        Collator comparador = Collator.getInstance();
	        comparador.setStrength(Collator.PRIMARY);
	        return comparador.compare(item1.getNombre(), item2.getNombre());
	    }
	};

	/**
	 * Obtiene la lista de Notarios en el ítem (solo incluyendo el nombre y código).<br>
	 * Utilizado para mostrar el listado de Notarios.
	 * 
	 * @return un <code>List</code> de <code>Item</code>; vacío si no existen items de Notarios.
	 * @throws ModeloComunException si se produce algún error.
	 */
	public List<Item> leerNotarios() throws ModeloComunException {
		
		List<ItemNotario> listaNotarios = leerItemsNotarios();
		List<Item> notarios = new ArrayList<Item>();
		
		if (listaNotarios != null && listaNotarios.size() > 0) {
			
			// The blank first entry gives the selection list an empty option. It is added only
			// when there are notaries, so an empty table yields an empty list. Entries without a
			// code are left out.
			notarios.add( new Item("", "") ); //Elemento vacío
			
			for ( ItemNotario itemNotario : listaNotarios ) {
				if ( StringUtils.isNotEmpty(itemNotario.getCodigo()) ) 
					notarios.add( new Item(itemNotario.getCodigo(), itemNotario.getNombre()) );
			}
			
			return notarios;
			
		}
		else 
			return notarios;
		
	}
	
	/**
	 * Obtiene la lista de Notarios vigentes en la fecha indicada, filtrados por municipio o,
	 * si no se indica municipio, por provincia.
	 * 
	 * @param fechaDocumento <code>Date</code>
	 * @param provincia <code>String</code>
	 * @param municipio <code>String</code>
	 * @return un <code>List</code> de <code>Item</code> si existen items de Notarios,
	 * si no (o si la fecha es nula) <code>null</code>.
	 * @throws ModeloComunException si se produce algún error.
	 */
	public List<Item> leerNotarios(final Date fechaDocumento, final String provincia, final String municipio) throws ModeloComunException {
		
		// Returns null, not an empty list, for a null date or an empty table, so callers must
		// handle both.
		if (fechaDocumento == null) {
			return null;
		} 
		
		List<ItemNotario> listaNotarios = leerItemsNotarios();
		if (listaNotarios != null && listaNotarios.size() > 0) {
			
			List<Item> notarios = new ArrayList<Item>();
			
			for (ItemNotario itemNotario : listaNotarios) {
					
				if (StringUtils.isNotEmpty(itemNotario.getCodigo())) {
					
					// && binds tighter than ||. A notary is therefore in force when either it has
					// no end date and isFechaEnOrden(fechaDesde, fecha) holds, or both
					// isFechaEnOrden(fechaDesde, fecha) and isFechaEnOrden(fecha, fechaHasta)
					// hold. Entries without a code skip this test and are always added as a blank
					// item.
					if ((itemNotario.getFechaHasta() == null 
							&& FechaUtils.isFechaEnOrden(itemNotario.getFechaDesde(), fechaDocumento, VALIDA_PAIS)) 
						|| 
						 FechaUtils.isFechaEnOrden(itemNotario.getFechaDesde(), fechaDocumento, VALIDA_PAIS) 
						 && 
						 FechaUtils.isFechaEnOrden(fechaDocumento, itemNotario.getFechaHasta(), VALIDA_PAIS)) {
						
						// A municipality filter takes precedence over a province filter; with
						// neither, every notary in force is listed. Comparisons use the five-digit
						// padded municipality and the two-character province built in
						// leerItemsNotarios, so the arguments must be in the same form.
						if (StringUtils.isNotEmpty(municipio)) {
						
							if (municipio.equals(itemNotario.getMunicipio())) 
								notarios.add(new Item(itemNotario.getCodigo(), itemNotario.getNombre()));
						
						} else if (StringUtils.isNotEmpty(provincia)) {
							if (provincia.equals(itemNotario.getProvincia())) 
								notarios.add(new Item(itemNotario.getCodigo(), itemNotario.getNombre()));
						} else notarios.add(new Item(itemNotario.getCodigo(), itemNotario.getNombre()));
					}
				} else notarios.add(new Item("", ""));
			}
			return notarios;
			
		} else return null;
		
	}
	
	
	/**
	 * Obtiene la provincia del notario con el código indicado, vigente en la fecha del documento.
	 * 
	 * @param fechaDocumento Fecha de documento
	 * @param codigoNotario Código de notario
	 * @return <code>String</code> provincia, o cadena vacía si no se encuentra.
	 * @throws ModeloComunException si se intenta leer la tabla de Notarios incorrecta o no existe. 
	 */
	public String getProvinciaNotario(final Date fechaDocumento, final String codigoNotario) throws ModeloComunException {
		
		// Returns the province of the first notary in name order that has this code and is in
		// force on the date, or "" for a null date or no match. codigoNotario must not be null.
		if (fechaDocumento == null) {
			return "";
		} else {
			
			List<ItemNotario> listaNotarios = leerItemsNotarios();
			if (listaNotarios != null && listaNotarios.size() > 0) {
				
				for (ItemNotario not : listaNotarios) {
					if (StringUtils.isNotEmpty(not.getCodigo())) {	
						if (((not.getFechaHasta() == null 
									&& FechaUtils.isFechaEnOrden(not.getFechaDesde(), fechaDocumento, VALIDA_PAIS))
										|| 
							(FechaUtils.isFechaEnOrden(not.getFechaDesde(), fechaDocumento, VALIDA_PAIS) 
									&& FechaUtils.isFechaEnOrden(fechaDocumento, not.getFechaHasta(), VALIDA_PAIS)))
								&& codigoNotario.equals(not.getCodigo()))
							return not.getProvincia();
					}
				}
			} 
			return "";
		}
	}
	
	
	/**
	 * Obtiene el municipio del notario con el código indicado, vigente en la fecha del documento.
	 * 
	 * @param fechaDocumento Fecha de documento
	 * @param codigoNotario Código de notario
	 * @return <code>String</code> municipio, o cadena vacía si no se encuentra.
	 * @throws ModeloComunException si se intenta leer la tabla de Notarios incorrecta o no existe. 
	 */
	public String getMunicipioNotario(final Date fechaDocumento, final String codigoNotario) throws ModeloComunException {
		
		// Returns the municipality of the first notary in name order that has this code and is in
		// force on the date, or "" for a null date or no match. codigoNotario must not be null.
		if (fechaDocumento == null) {
			return "";
		} else {
			
			List<ItemNotario> listaNotarios = leerItemsNotarios();
			if (listaNotarios != null && listaNotarios.size() > 0) {
				
				for (ItemNotario itemNotario : listaNotarios) {
					if (StringUtils.isNotEmpty(itemNotario.getCodigo())) {	
						if (((itemNotario.getFechaHasta() == null 
									&& FechaUtils.isFechaEnOrden(itemNotario.getFechaDesde(), fechaDocumento, VALIDA_PAIS))
										|| 
							(FechaUtils.isFechaEnOrden(itemNotario.getFechaDesde(), fechaDocumento, VALIDA_PAIS) 
									&& FechaUtils.isFechaEnOrden(fechaDocumento, itemNotario.getFechaHasta(), VALIDA_PAIS))) 
								&& codigoNotario.equals(itemNotario.getCodigo()))
							return itemNotario.getMunicipio();
					}
				}	
			} 
			return "";
		}
	}
	
	
	/**
	 * Valida el <u>Código de Notario</u>, verificando que se encuentre en la lista de Notarios
	 * vigentes para la <b>Fecha</b>, <b>Provincia</b> y <b>Municipio</b> indicados.<br>
	 * Si alguno de estos parámetros es nulo o vacío, devuelve <code>false</code>.
	 * 
	 * @param codigoNotario Código del notario elegido
	 * @param fechaDocumento Fecha de formalización del documento
	 * @param provincia Provincia seleccionada
	 * @param municipio Municipio seleccionado
	 * @return <code>true</code> si el notario se encuentra. <code>false</code> si no está.
	 * @throws ModeloComunException si se intenta leer la tabla de notarios incorrecta o que no exista. 
	 */
	public boolean isCodigoNotarioEnLista(final String codigoNotario, final Date fechaDocumento, final String provincia, final String municipio) throws ModeloComunException {
		
		// Municipio is required here, and leerNotarios filters by municipality whenever one is
		// given, so the province never narrows the search. Any missing argument, a null date or an
		// empty list gives false without adding a message.
		if (StringUtils.isEmpty(codigoNotario) || StringUtils.isEmpty(provincia) ||
			StringUtils.isEmpty(municipio)) {
			return false;
			
		} else {
			
			if (fechaDocumento != null) {
				
				List<Item> listaNotarios = leerNotarios(fechaDocumento, provincia, municipio);
				if (listaNotarios != null && listaNotarios.size() > 0) {
		
					for (int i = 0; i < listaNotarios.size(); i++) {
						if (codigoNotario.equals(listaNotarios.get(i).getCodigo()))
							return true;
					}
					
					return false;
					
				} else {
					return false;
				}
				
			} else {
				return false;
			}
		}

	}
	
	/**
	 * Comprueba si el campo recibido como parámetro
	 * está repetido en la lista pasada como parámetro.
	 * @param campo
	 * @param lista
	 * @param isNuevaEdicion indica si se añade un nuevo elemento en la lista.
	 * @param isCambioCampo
	 * @return booleano.
	 */
	public boolean isCampoRepetido(String campo, List<String> lista, boolean isNuevaEdicion, boolean isCambioCampo){
		// Counts exact matches of campo in lista. Example with lista [A, B, A]: a new row with A
		// is a repeat because the count is 2 > 0. A row edited so that it now holds A
		// (isCambioCampo) is also a repeat. A row edited but still holding its own value is a
		// repeat only when the count exceeds 1, since that row is itself one of the matches, so B
		// gives 1 and is not a repeat. A null list or empty campo is never a repeat.
		if (lista !=null && !StringUtils.isEmpty(campo)){
			int numeroRepeticiones =0;
			for (String campoLista : lista){
				if(campo.equals(campoLista)) numeroRepeticiones++;
			}
			if(isNuevaEdicion){
				return numeroRepeticiones>0;
			}else
				return isCambioCampo ? numeroRepeticiones>0 : numeroRepeticiones>1;
		}
		return false;
	}

	
	/**
	 * Validación de un campo: comprobación de campo vacío y obligatorio, y chequeo
	 * de cumplimiento de expresión regular, así como de la longitud máxima permitida.
	 * 
	 * @param seccion Sección que se desea validar
	 * @param nombreCampo  Nombre del campo
	 * @param campo Valor dado al campo
	 * @param formato Expresión regular que debe verificar el texto del campo
	 * @param longitud Longitud máxima permitida para el campo
	 * @param obligatorio True si el campo es obligatorio
	 * @return <code>boolean</code>
	 */
	public boolean isCampoValido(String seccion, String nombreCampo, String campo, String formato, int longitud, boolean obligatorio) {
		
		// Llamada invocando mensaje descriptivo por defecto
		return isCampoValido(seccion, nombreCampo, campo, formato, "", longitud, 0, 0, obligatorio);
	
	}
	
	/**
	 * Validación de un campo: comprobación de campo vacío y obligatorio, y chequeo
	 * de cumplimiento de expresión regular, así como de la longitud máxima permitida.
	 * 
	 * @param seccion <code>String</code> Sección que se desea validar
	 * @param nombreCampo  <code>String</code> Nombre del campo
	 * @param campo <code>String</code> Valor dado al campo
	 * @param formato <code>String</code> Expresión regular que debe verificar el texto del campo
	 * @param longitud <code>int</code> Longitud máxima permitida para el campo
	 * @param identificador <code>int</code>
	 * @param obligatorio <code>boolean</code> True si el campo es obligatorio
	 * @return <code>boolean</code>
	 */
	public boolean isCampoValido(final String seccion, final String nombreCampo, final String campo, final String formato,
							     final int longitud, final int identificador, final boolean obligatorio) {

		// Llamada invocando mensaje descriptivo por defecto
		return isCampoValido(seccion, nombreCampo, campo, formato, "", longitud, identificador, 0, obligatorio);
		
	}
	
	/**
	 * Validación de un campo: comprobación de campo vacío y obligatorio, y chequeo
	 * de cumplimiento de expresión regular, así como de la longitud máxima permitida.
	 * 
	 * @param seccion <code>String</code> Sección que se desea validar
	 * @param nombreCampo  <code>String</code> Nombre del campo
	 * @param campo <code>String</code> Valor dado al campo
	 * @param formato <code>String</code> Expresión regular que debe verificar el texto del campo
	 * @param longitud <code>int</code> Longitud máxima permitida para el campo
	 * @param identificador <code>int</code>
	 * @param identificadorPadre <code>int</code>
	 * @param obligatorio <code>boolean</code> True si el campo es obligatorio
	 * @return <code>boolean</code>
	 */
	public boolean isCampoValido(final String seccion, final String nombreCampo, final String campo, final String formato,
								 final int longitud, final int identificador, final int identificadorPadre, final boolean obligatorio) {
		
		// Llamada invocando mensaje descriptivo por defecto
		return isCampoValido(seccion, nombreCampo, campo, formato, "", longitud, identificador, identificadorPadre, obligatorio);
		
	}
	
	/**
	 * Validación de un campo: comprobación de campo vacío y obligatorio, y chequeo
	 * de cumplimiento de expresión regular, así como de la longitud máxima permitida.
	 * 
	 * @param seccion <code>String</code> Sección que se desea validar
	 * @param nombreCampo  <code>String</code> Nombre del campo
	 * @param campo <code>String</code> Valor dado al campo
	 * @param formato <code>String</code> Expresión regular que debe verificar el texto del campo
	 * @param mensajeFormato <code>String</code> Mensaje descriptivo del formato a mostrar 
	 * @param longitud <code>int</code> Longitud máxima permitida para el campo
	 * @param identificador <code>int</code> Identificador del desglose
	 * @param obligatorio <code>boolean</code> True si el campo es obligatorio
	 * @return <code>boolean</code>
	 */
	public boolean isCampoValido(final String seccion, final String nombreCampo, final String campo, final String formato, final String mensajeFormato,
								 final int longitud, final int identificador, final boolean obligatorio) {

		return PAValidacionUtils.isCampoValido(seccion, nombreCampo, campo, formato, mensajeFormato, longitud, identificador, 0, obligatorio, getMensajes());

	}
	
	/**
	 * Validación de un campo: comprobación de campo vacío y obligatorio, y chequeo
	 * de cumplimiento de expresión regular, así como de la longitud máxima permitida.
	 * 
	 * @param seccion <code>String</code> Sección que se desea validar
	 * @param nombreCampo  <code>String</code> Nombre del campo
	 * @param campo <code>String</code> Valor dado al campo
	 * @param formato <code>String</code> Expresión regular que debe verificar el texto del campo
	 * @param mensajeFormato <code>String</code> Mensaje descriptivo del formato a mostrar 
	 * @param longitud <code>int</code> Longitud máxima permitida para el campo
	 * @param identificador <code>int</code> Identificador del desglose
	 * @param identificadorPadre <code>int</code> Identificador del padre
	 * @param obligatorio <code>boolean</code> True si el campo es obligatorio
	 * @return <code>boolean</code>
	 */
	public boolean isCampoValido(final String seccion, final String nombreCampo, final String campo, final String formato, final String mensajeFormato,
								 final int longitud, final int identificador, final int identificadorPadre, final boolean obligatorio) {
		
		return PAValidacionUtils.isCampoValido(seccion, nombreCampo, campo, formato, mensajeFormato, longitud, identificador, identificadorPadre, obligatorio,
									           getMensajes());
	
	}

	/**
	 * Validación de casilla (sin campo obligatorio).
	 * 
	 * @param nombreCasilla Número de casilla
	 * @param valorCasilla Valor de la casilla
	 * @param negativo Admite negativo
	 * @param seccion Sección
	 * @return dato <code>boolean</code>
	 */
	public boolean validarCasilla(final String nombreCasilla, final Number valorCasilla, final boolean negativo, final String seccion) {
		
		return PAValidacionUtils.validarCasilla(nombreCasilla, valorCasilla, negativo, seccion,
				PAModuloUtils.VALOR_MAXIMO_CASILLA, 0, 0, Boolean.FALSE,  getMensajes());

	}
	
	/**
	 * Validación de casilla.
	 * 
	 * @param nombreCasilla Número de casilla
	 * @param valorCasilla Valor de la casilla
	 * @param negativo Admite negativo
	 * @param seccion Sección
	 * @param identificador <code>int</code>
	 * @param identificadorPadre <code>int</code>
	 * @param obligatorio <code>boolean</code>
	 * @return dato <code>boolean</code>
	 */
	public boolean validarCasilla(final String nombreCasilla, final Number valorCasilla, final boolean negativo, 
			final String seccion, final int identificador, final int identificadorPadre, final boolean obligatorio) {
		
		return PAValidacionUtils.validarCasilla(nombreCasilla, valorCasilla, negativo, seccion,
				PAModuloUtils.VALOR_MAXIMO_CASILLA, identificador, identificadorPadre, obligatorio, getMensajes());

	}
	
	/**
	 * Validación de casilla en caso de desglose.
	 * 
	 * @param nombreCasilla Número de casilla
	 * @param valorCasilla Valor de la casilla
	 * @param negativo Admite negativo
	 * @param seccion Sección
	 * @param identificador <code>int</code>
	 * @param obligatorio <code>boolean</code>
	 * @return dato <code>boolean</code>
	 */
	public boolean validarCasilla(final String nombreCasilla, final Number valorCasilla, final boolean negativo, 
			final String seccion, final int identificador, final boolean obligatorio) {
		
		return PAValidacionUtils.validarCasilla(nombreCasilla, valorCasilla, negativo, seccion,
				PAModuloUtils.VALOR_MAXIMO_CASILLA, identificador, 0, obligatorio, getMensajes());

	}
	
	/**
	 * Validación de casilla con campo obligatorio.
	 * 
	 * @param nombreCasilla Número de casilla
	 * @param valorCasilla Valor de la casilla
	 * @param negativo Admite negativo
	 * @param seccion Sección
	 * @param obligatorio <code>boolean</code>
	 * @return dato <code>boolean</code>
	 */
	public boolean validarCasilla(final String nombreCasilla, final Number valorCasilla, final boolean negativo, final String seccion, final boolean obligatorio)  {
		
		return validarCasilla(nombreCasilla, valorCasilla, negativo, seccion, 0, obligatorio);
	
	}
	
	/**
	 * Sobrecarga que implementa la validación para caso de desglose de casilla.
	 * 
	 * @param nombreCasilla Número de casilla
	 * @param valorCasilla Valor de la casilla
	 * @param negativo Admite negativo
	 * @param seccion Sección
	 * @param identificador <code>int</code>
	 * @return dato <code>boolean</code>
	 */
	public boolean validarCasilla(final String nombreCasilla, final Number valorCasilla, final boolean negativo, final String seccion, final int identificador)  {
		
		return validarCasilla(nombreCasilla, valorCasilla, negativo, seccion, identificador, Boolean.FALSE);
	
	}
	
	/**
	 * Se comprueba que sea un formato de fecha válido.
	 * @param seccion <code>String</code>
	 * @param fecha <code>String</code>
	 * @param nombreCampo <code>String</code>
	 * @param obligatorio <code>boolean</code>
	 * @return <code>boolean</code>
	 */
	public boolean isFormatoFechaValido(final String seccion, final String fecha, final String nombreCampo, final boolean obligatorio) {
		
		return PAValidacionUtils.isFormatoFechaValido(seccion, fecha, nombreCampo, obligatorio, mensajes);

	}
	
	/**
	 * Validación formato y contenido de fecha.
	 * 
	 * @param seccion <code>String</code>
	 * @param fecha <code>String</code>
	 * @param nombreCampo <code>String</code>
	 * @param identificador <code>int</code>
	 * @param obligatorio <code>boolean</code>
	 * @param identificadorPadre <code>int</code>
	 * @return <code>boolean</code>
	 */
	public boolean isFormatoFechaValido(final String seccion, final String fecha, final String nombreCampo,
									 	final int identificador, final int identificadorPadre, final boolean obligatorio) {
		
		return PAValidacionUtils.isFormatoFechaValido(seccion, fecha, nombreCampo, identificador, identificadorPadre, obligatorio, mensajes);
	
    }
	
	@Override
	public boolean isNifSegunTipoDocumentoValido(final String cif, final List<Integer> tiposDocumento, final String seccion, final int identificador) {
		
		return PAValidacionUtils.isNifTipoDocumentoValido(cif, tiposDocumento, seccion, identificador, mensajes);
	
	}
	
	@Override
	public boolean isNifSegunTipoDocumentoValido(final String cif, final List<Integer> tiposDocumento) {
		
		Integer i;
		// Determina el tipo de documento para el CIF
		int tipoDocumento = NifCifUtils.getTipoDocumento(cif);
		
		// incluidos en la lista
		if (tipoDocumento != 0) {
			// A type of 0 from getTipoDocumento means the type could not be determined, and it is
			// rejected. A null or empty list accepts any determined type.
			if (tiposDocumento != null && tiposDocumento.size() > 0) {
				Iterator<Integer> iterator = tiposDocumento.iterator();
				while (iterator.hasNext()) {
					i = iterator.next();
					if (tipoDocumento == i.intValue())
						return true;
				}
				return false;
			}
			else
				return true;
		}
		return false;
	
	}
	
	@Override
	public boolean isNifSegunTipoEntidadValido(final String cif, final List<Integer> tiposEntidad, final String seccion, final int identificador) {
		
		return PAValidacionUtils.isNifTipoEntidadValido(cif, tiposEntidad, seccion, identificador, mensajes);
		
	}
	
	@Override
	public boolean isNifSegunTipoEntidadValido(final String cif, final List<Integer> tiposEntidad) {
		
		// tiposEntidad must be an ArrayList or null; any other List implementation makes the cast
		// throw ClassCastException.
		return NifCifUtils.isValido(cif, NifCifUtils.getTipoDocumento(cif), (ArrayList<Integer>) tiposEntidad);

	
	}

	@Override
	@Deprecated
	public boolean isNifValido(final String nif) {
		
		return NifCifUtils.isValido(nif);
	
	}

	@Deprecated
	@Override
	public boolean isNifValido(String nif, String seccion) {
		
		return PAValidacionUtils.isNifValido(nif, seccion, getMensajes());
		
	}
	
	
	@Override
	public boolean isNifRegimenEspecialSimplificadoValido(final String nif, final String seccion) {
		
		// The NIF gets the generic check first. The patterns are matched after trimming and
		// upper-casing, so lower-case input passes. Four forms are accepted: digits with a final
		// letter; an X, Y or Z prefix with digits and a letter; an H, J or V prefix ending in a
		// digit; or an E or G prefix ending in a digit or a letter A to J.
		if (isNifValido(nif, seccion)) {
			// En el caso de Régimen Especial Simplificado solo están permitidos los NIF con los siguientes formatos
			if (nif.trim().toUpperCase().matches("^[0-9]+[TRWAGMYFPDXBNJZSQVHLCKE]$")
					|| nif.trim().toUpperCase().matches("^[XYZ]+[0-9]+[TRWAGMYFPDXBNJZSQVHLCKE]$")
					|| nif.toUpperCase().trim().matches("^[HJV]+[0-9]+[0123456789]$")
					|| nif.toUpperCase().trim().matches("^[EG]+[0-9]+[0123456789ABCDEFGHIJ]$")) {
				return true;
			}
			else {
				getLog().info("error: NIF no permitido Régimen Simplificado");
				GeneradorMensajes.addError(mensajes, seccion, DeclaracionBaseTributos.Campos.NIF.nombre, "02", "no permitido en Régimen Simplificado");
				return false;
			}
		}
		else {
			return false;
		}

	}


	@Override
	public boolean isJustificanteValido(final String justificante, final String modelo) {
		
		return JustificanteUtils.validarJustificante(justificante, modelo);
	
	}

	@Override
	public boolean isJustificanteValido(final String justificante, final String modelo, final String seccion, final String nombre) {
		
		return PAValidacionUtils.isJustificanteValido(justificante, modelo, seccion, nombre, getMensajes());
	
	}

	@Override
	public boolean isJustificanteValido(final String justificante, final String modelo, final String seccion, final String nombre, final int identificador) {
		
		return PAValidacionUtils.isJustificanteValido(justificante, modelo, seccion, nombre, identificador, 0, "", getMensajes());
		
	}

	@Override
	public boolean isJustificanteValido(final String justificante, final String modelo, final String seccion,
			                            final String nombre, final int identificador, final int identificadorPadre) {
		
		return PAValidacionUtils.isJustificanteValido(justificante, modelo, seccion, nombre, identificador, identificadorPadre, "", getMensajes());
	
	}

	/**
	 * Obtiene los períodos aplicables al modelo.
	 * 
	 * @param tipoPeriodo <code>int</code>
	 * @return <code>List</code>
	 * @see Item Item
	 */
	public List<Item> getPeriodos(final int tipoPeriodo) {

		// The periods list is cached on the first successful read. Every later call gets that same
		// list whatever tipoPeriodo it passes, so a caller that switches period type must set
		// listaPeriodos to null first. If the read fails, the field stays null, the error is only
		// logged, null is returned and the next call tries again.
		if (listaPeriodos == null) {

			try {
				listaPeriodos = getLectorItems().leeItems( PAModuloUtils.getPeriodoItem(tipoPeriodo) );
			} catch (Exception e) {
				getLog().error("no se ha podido obtener la lista de periodos");
			}
		}
		
		return listaPeriodos;
		
	}

	@Override
	public boolean isUltimoPeriodo(final int tipoPeriodo, final String periodo) {
		
		// The tables are read on every call, not cached. Type 1 uses the monthly list and 2 the
		// quarterly one, while any other value accepts the last period of either. A read failure
		// is logged and treated as not the last period.
		if (StringUtils.isEmpty(periodo))
			return false;
		
		try {
		
			switch (tipoPeriodo) {
				case 1:
					return ( periodo.equals( PAModuloUtils.getUltimoPeriodo(1,
							                                                   getLectorItems().leeItems( "PeriodosMensuales" ) )) );
					
				case 2:
					return ( periodo.equals( PAModuloUtils.getUltimoPeriodo(2,
							                                                   getLectorItems().leeItems( "PeriodosTrimestrales" ) )) );
				default:
					// Período Mensual/Trimestral: vale el último período de cualquiera de los dos
					if ( periodo.equals( PAModuloUtils.getUltimoPeriodo(1,
	                                                                    getLectorItems().leeItems( "PeriodosMensuales" ) )) ) {
						
						return true;
					} 
					
					if ( periodo.equals( PAModuloUtils.getUltimoPeriodo(2,
                            getLectorItems().leeItems( "PeriodosTrimestrales" ) )) ) {

						return true;
					}

					return false;

			} 
		} 
		catch (ModeloComunException mce) {
			getLog().error("No pudo cargar tabla de períodos - método getUltimoPeriodo()");
		}
		
		return false;
		
	}
	
	/**
	 * Validación <code>BaseCuota</code>.
	 * 
	 * @param valor <code>BaseCuota</code>
	 * @param nombreCampo <code>String</code>
	 * @param seccion <code>String</code>
	 * @param negativo <code>boolean</code>
	 * @return dato <code>boolean</code>
	 */
	public boolean validaBaseCuota(final BaseCuota valor, final String nombreCampo, final String seccion, final boolean negativo) {
		
		return validaBaseCuota(valor, nombreCampo, seccion, negativo, false);
		
	}
	
	/**
	 * Validación de un objeto <code>BaseCuota</code> (independientemente de si la base y la cuota es obligatoria se comprueba
	 * que cuota<=base).
	 * 
	 * @param valor <code>BaseCuota</code> valor
	 * @param nombreCampo <code>String</code> nombre del campo.
	 * @param seccion <code>String</code>
	 * @param admiteNegativo <code>boolean</code>
	 * @param baseCuotaObligatoria <code>boolean</code> baseObligatoria y cuotaObligatoria
	 * @return dato <code>boolean</code>
	 */
	public boolean validaBaseCuota(final BaseCuota valor, final String nombreCampo, final String seccion, final boolean admiteNegativo, final boolean baseCuotaObligatoria) {
		
		return validaBaseCuota(valor, nombreCampo, seccion, admiteNegativo, baseCuotaObligatoria, 0);
		
	}
	
	/**
	 * Sobrecarga que implementa la validación en caso de desglose <code>BaseCuota</code>.
	 * 
	 * @param valor <code>BaseCuota</code> valor
	 * @param nombreCampo <code>String</code> nombre del campo
	 * @param seccion <code>String</code>
	 * @param admiteNegativo <code>boolean</code>
	 * @param baseCuotaObligatoria <code>boolean</code> baseObligatoria y cuotaObligatoria
	 * @param identificador <code>int</code>
	 * @return dato <code>boolean</code>
	 */
	public boolean validaBaseCuota(final BaseCuota valor, final String nombreCampo, final String seccion, final boolean admiteNegativo, final boolean baseCuotaObligatoria, final int identificador) {
		
		// Base and quota are checked independently, so both messages may be added. Field names are
		// the BaseCuota prefixes followed by nombreCampo.
		validaBase(valor, BaseCuota.Campos.BASE.nombre + nombreCampo, seccion, admiteNegativo, baseCuotaObligatoria, identificador);
		validaCuota(valor, BaseCuota.Campos.CUOTA.nombre + nombreCampo, seccion, admiteNegativo, baseCuotaObligatoria, identificador);
		
		return (!GeneradorMensajes.contieneErrores(mensajes));
	
	}
	
	/**
	 * Validación de un objeto <code>BaseCuota</code>.
	 * 
	 * @param valor <code>BaseCuota</code>
	 * @param nombreCampo <code>String</code> nombre del campo
	 * @param seccion <code>String</code>
	 * @return dato <code>boolean</code>
	 */
	public boolean validaBaseTipoCuota(final BaseCuota valor, final String nombreCampo, final String seccion) {
			
		// validaTipo records each type in listaTiposGravamen. Validating the same rows twice
		// without calling inicializaListaTiposGravamen in between reports every type with a
		// non-zero base as duplicated.
		validaBase(valor, BaseCuota.Campos.BASE.nombre + nombreCampo, seccion);
		validaTipo(valor, BaseCuota.Campos.TIPO_GRAVAMEN.nombre + nombreCampo,  seccion);
		validaCuotaDevengada(valor, BaseCuota.Campos.CUOTA.nombre + nombreCampo,  seccion);
		
		return (!GeneradorMensajes.contieneErrores(mensajes));
    
    }

	/**
	 * Validación de la base obligatoria.
	 * 
	 * @param valor <code>valor</code>
	 * @param nombreCampo <code>String</code>
	 * @param seccion <code>String</code>
	 * @return <code>boolean</code>
	 */
	public boolean validaBase(final BaseCuota valor, final String nombreCampo, final String seccion) {
		
		// Base mandatory, negative amounts not allowed.
		return validaBase(valor, nombreCampo, seccion, false, true);
		
	}
	
	/**
	 * Sobrecarga que implementa la validación de la base.
	 * 
	 * @param valor <code>valor</code>
	 * @param nombreCampo <code>String</code>
	 * @param seccion <code>String</code>
	 * @param admiteNegativo <code>boolean</code>
	 * @param baseObligatoria <code>boolean</code>
	 * @return dato <code>boolean</code>
	 */
	public boolean validaBase(final BaseCuota valor, final String nombreCampo, final String seccion,
							  final boolean admiteNegativo, final boolean baseObligatoria) {
		
		return validaBase(valor, nombreCampo, seccion, admiteNegativo, baseObligatoria, 0);
		
	}
	
	/**
	 * Sobrecarga que implementa la validación de la base en caso de desglose.
	 * 
	 * @param valor <code>valor</code> <code>BaseCuota</code> a validar
	 * @param nombreCampo <code>String</code> nombre del campo
	 * @param seccion <code>String</code>
	 * @param admiteNegativo <code>boolean</code>
	 * @param baseObligatoria <code>boolean</code>
	 * @param identificador <code>int</code>
	 * @return dato <code>boolean</code>
	 */
	public boolean validaBase(final BaseCuota valor, final String nombreCampo, final String seccion,
							  final boolean admiteNegativo, final boolean baseObligatoria, final int identificador) {

		// A missing base is reported only when a type or quota was entered: as an error when
		// baseObligatoria is set, otherwise as a warning. The box itself is always checked, and a
		// null base passes there because validarCasilla is called as not mandatory.
		if (valor.getBase()==null && (StringUtils.isNotEmpty(valor.getTipoGravamen()) || valor.getCuota()!=null)) {
			if (baseObligatoria) {
				getLog().info("error: " + nombreCampo + " obligatoria");
				if ( identificador==0 )
					GeneradorMensajes.addError(mensajes, seccion, nombreCampo, "00", "");
				else {
					GeneradorMensajes.addError(mensajes, seccion, nombreCampo, "00", identificador, new Object[]{"posición: " + identificador});
				}
			}
			else {
				getLog().info("advertencia: " + nombreCampo + " obligatoria");
				if ( identificador==0 )
					GeneradorMensajes.addAdvertencia(mensajes, seccion, nombreCampo, "11", "vacío");
				else {
					GeneradorMensajes.addAdvertencia(mensajes, seccion, nombreCampo, "11", identificador, new Object[]{"vacío - posición: " + identificador});
				}
			}

		}
		 
		validarCasilla(nombreCampo, valor.getBase(), admiteNegativo, seccion, identificador);

		return (!GeneradorMensajes.contieneErrores(mensajes));
				
	}
	
	/**
	 * Validación tipo del devengado.
	 * 
	 * @param valor <code>BaseCuota</code>
	 * @param nombreCampo <code>String</code>
	 * @param seccion <code>String</code>
	 * @return dato <code>boolean</code>
	 */
	public boolean validaTipo(final BaseCuota valor, final String nombreCampo, final String seccion) {

		
		// Tipo Obligatorio si base != 0
		if ( valor != null && !StringUtils.isNotEmpty(valor.getTipoGravamen())) {
			
			// A missing type is an error only when the base is non-zero. A null or zero base with
			// no type is accepted.
			if ( valor.getBase() != null &&
				 (valor.getBase().doubleValue() != Double.valueOf(0.0).doubleValue() ) ) {
				getLog().info("error: tipo gravamen obligatorio");
				GeneradorMensajes.addError(mensajes, seccion, nombreCampo, "00", "");
			}
			
		}
		else if ( validaCampoEnLista(seccion, nombreCampo, valor.getTipoGravamen(), "TiposGravamen") ) {

			// No tipos duplicados siempre que el valor base sea distinto de 0
			if (getListaTiposGravamen().contains(valor.getTipoGravamen())) {
				
				// Se permite indicar un tipo duplicado cuando el valor base = 0 en dicho registro.
				if (valor.getBase() == null || valor.getBase() != null && valor.getBase().doubleValue() != Double.valueOf(0.0).doubleValue() ) {
					// The same type may be repeated only when this row's base is exactly zero; a
					// null or non-zero base is reported as a duplicate. Types are remembered in
					// listaTiposGravamen until inicializaListaTiposGravamen resets it, and only
					// the first occurrence is added.
					getLog().info("error: " + nombreCampo + " duplicado");
					GeneradorMensajes.addError(mensajes, seccion, nombreCampo, "07");
				}
				
			}
			else {
				//Añadimos a la lista de tipos de gravamen
				getListaTiposGravamen().add(valor.getTipoGravamen()); 
			}

		}

		return (!GeneradorMensajes.contieneErrores(mensajes));
		
	}
	
	/**
	 * Validación Cuota Devengada.
	 * 
	 * @param valor <code>BaseCuota</code>
	 * @param nombreCampo <code>String</code>
	 * @param seccion <code>String</code>
	 * @return dato <code>boolean</code>
	 */
	public boolean validaCuotaDevengada(final BaseCuota valor, final String nombreCampo, final String seccion) {
		
		// Comprobación de la cuota frente a la calculada a partir de la base y el tipo, admitiendo un margen
		BigDecimal cuotaCalculada = getCuotaCalculada(valor);

		// Si solo una de las dos cuotas es nula, se notificará un error
		if ((valor.getCuota() == null && cuotaCalculada != null) ||
			(valor.getCuota() != null && cuotaCalculada == null) ) {
			
			// An error is added when only one of the declared and calculated quotas is present.
			// With no type the calculated quota is null, so a quota without a type is flagged
			// here, while two nulls pass.
			getLog().info("error: el importe de la casilla " + nombreCampo + " no coincide con el valor calculado");
			GeneradorMensajes.addError(mensajes,  seccion, nombreCampo, "02",
					valor.getCuota() == null ? "" : valor.getCuota().toString().replace(".", ","), 
					cuotaCalculada == null ? "' '" : (cuotaCalculada.toString().replace(".", ",") + " ±" + PAModuloUtils.VALOR_MARGEN_CUOTA_POR_DEFECTO.toString().replace(".", ",")));
			
		}
		else if ( validarCasilla(nombreCampo, valor.getCuota(), false, seccion) ) {
			
			// An exact match is silent. A difference within VALOR_MARGEN_CUOTA_POR_DEFECTO adds a
			// warning, and a larger one adds an error.
			if ( !OperacionesUtils.isValoresIgualesSinMargen((BigDecimal)valor.getCuota(), cuotaCalculada) ) {
				
				// Comprobación dentro del margen
				if ( OperacionesUtils.isValoresIgualesConMargen((BigDecimal)valor.getCuota(), cuotaCalculada,
																 PAModuloUtils.VALOR_MARGEN_CUOTA_POR_DEFECTO) ) {
					
					getLog().info("Advertencia: el importe de la casilla " + nombreCampo + " no coincide con el valor calculado");
					GeneradorMensajes.addAdvertencia(mensajes, seccion, nombreCampo, "02",
							valor.getCuota().toString().replace(".", ","), cuotaCalculada.toString().replace(".", ","));
					
				}
				else {
				
					getLog().info("error: el importe de la casilla " + BaseCuota.Campos.CUOTA.nombre + nombreCampo + " no coincide con el valor calculado");
					GeneradorMensajes.addError(mensajes,  seccion, nombreCampo, "02", valor.getCuota().toString().replace(".", ","), 
									cuotaCalculada.toString().replace(".", ",") + " ±" + PAModuloUtils.VALOR_MARGEN_CUOTA_POR_DEFECTO.toString().replace(".", ","));

				}
					
				
			}

		}
		
		return (!GeneradorMensajes.contieneErrores(mensajes));
		
	}
	
	/**
	 * Validación de la cuota de un <code>BaseCuota</code>.
	 * 
	 * @param valor <code>valor</code>
	 * @param nombreCampo <code>String</code>
	 * @param seccion <code>String</code>
	 * @param admiteNegativo <code>boolean</code>
	 * @param baseCuotaObligatoria <code>boolean</code> baseObligatoria y cuotaObligatoria
	 * @param identificador <code>int</code>
	 * @return dato <code>boolean</code>
	 */
	public boolean validaCuota(final BaseCuota valor, final String nombreCampo, final String seccion,
							   final boolean admiteNegativo, final boolean baseCuotaObligatoria, final int identificador) {
		
		// A quota counts as missing only when a base exists; that is an error if
		// baseCuotaObligatoria is set and a warning otherwise. The remaining checks need both
		// values and a valid quota box.
		if ( valor.getCuota()==null && valor.getBase()!=null ) {
			
			if ( baseCuotaObligatoria ) {
				getLog().info("error: " + nombreCampo + " obligatoria");
				if ( identificador==0 )
					GeneradorMensajes.addError(mensajes, seccion, nombreCampo, "00", "");
				else {
					GeneradorMensajes.addError(mensajes, seccion, nombreCampo, "00", identificador, new Object[]{"posición:" + identificador});
				}
			}
			else {
				getLog().info("advertencia: " + nombreCampo + " obligatoria");
				if ( identificador==0 )
					GeneradorMensajes.addAdvertencia(mensajes, seccion, nombreCampo, "11", "vacío");
				else {
					GeneradorMensajes.addAdvertencia(mensajes, seccion, nombreCampo, "11", identificador, new Object[]{"vacío - posición:" + identificador});
				}
			}
				
		}
		else if ( valor.getBase()!=null && valor.getCuota()!=null &&
				  validarCasilla(nombreCampo, valor.getCuota(), admiteNegativo, seccion, identificador) ) {
			
			// Opposite signs add only a warning, even when base and quota are mandatory; example:
			// base -100 with quota 5. A zero on either side never counts as a sign mismatch.
			if (( valor.getBase().doubleValue() < Double.valueOf(0.0).doubleValue() && valor.getCuota().doubleValue() > Double.valueOf(0.0).doubleValue()) ||
				( valor.getBase().doubleValue() > Double.valueOf(0.0).doubleValue() && valor.getCuota().doubleValue() < Double.valueOf(0.0).doubleValue())) {

				getLog().info("error: valor de base y cuota incoherentes. Signos diferentes");
				if ( identificador==0 )
					GeneradorMensajes.addAdvertencia(mensajes, seccion, nombreCampo, "11", "incoherente con el valor de la base");
				else {
					GeneradorMensajes.addAdvertencia(mensajes, seccion, nombreCampo, "11", identificador, new Object[]{"incoherente con el valor de la base - posición:" + identificador});
				}
				
			}			
			// La cuota no puede superar a la base
			else if ( ((BigDecimal)valor.getCuota()).abs().compareTo(((BigDecimal)valor.getBase()).abs()) > 0 ) {
				
				getLog().info("error/advertencia: el valor de la cuota no puede ser superior al valor de la base");
				// A quota larger than the base in magnitude is an error only when base and quota
				// are mandatory, and a warning otherwise. Example: base -100 with quota -120.
				if ( baseCuotaObligatoria ) {
					if ( identificador==0 )
						GeneradorMensajes.addError(mensajes, seccion, nombreCampo, "02", "no puede ser mayor a la base");
					else {
						GeneradorMensajes.addError(mensajes, seccion, nombreCampo, "02", identificador, 0, new Object[]{"no puede ser mayor a la base - posición:" + identificador});
					}
				}
				else {
					if ( identificador==0 )
						GeneradorMensajes.addAdvertencia(mensajes, seccion, nombreCampo, "02", "no puede ser mayor a la base");
					else {
						GeneradorMensajes.addAdvertencia(mensajes, seccion, nombreCampo, "02", identificador, new Object[]{"no puede ser mayor a la base - posición:" + identificador});
					}
				}
				
			}
			else {
				
				// Advertencia si la cuota supera la aplicación del tipo máximo más un margen
				try {
					// A quota above the base times the highest listed tax type, plus the margin
					// from OperacionesUtils.getMargenSuperior, adds only a warning. A failure to
					// read the types list becomes an error.
					BigDecimal cuotaTipoMaximoCalculada = getCuotaCalculadaConTipoMaximo(valor);
					
					BigDecimal margenSuperior = OperacionesUtils.getMargenSuperior(cuotaTipoMaximoCalculada.abs());
					
					if ( ((BigDecimal)valor.getCuota()).abs().compareTo( margenSuperior.abs() ) > 0 ) {

						getLog().info("Advertencia: el importe cuota supera la base por tipo máximo + margen");
						
						if ( identificador==0 )
							GeneradorMensajes.addAdvertencia(mensajes, seccion, nombreCampo, "02", identificador, new Object[]{"supera la aplicación del tipo máximo"});
						else {
							GeneradorMensajes.addAdvertencia(mensajes, seccion, nombreCampo,  "02", identificador, new Object[]{"supera la aplicación del tipo máximo - posición:" + identificador});
						}
						
					}
					
				}
				catch ( ModeloComunException mce ) {
					GeneradorMensajes.addError(mensajes, seccion, nombreCampo, "02", identificador, 
							new Object[]{"no se ha podido obtener la lista de TiposGravamen"});
				}
				
			}
			
		}
		
		return (!GeneradorMensajes.contieneErrores(mensajes));
				
	}
	
	/**
	 * Método que devuelve la cuota calculada para un importe <code>BaseCuota</code>.
	 * 
	 * @param importe <code>BaseCuota</code>
	 * @return dato <code>BigDecimal</code>
	 */
	public BigDecimal getCuotaCalculada(final BaseCuota importe) {
		
		// Returns null when no type is entered. The type text uses a decimal comma and is rounded
		// half up to two decimals: "7,5" becomes 7.50 and "6,955" becomes 6.96. A non-numeric type
		// throws NumberFormatException, and the base must be a BigDecimal.
		if ( StringUtils.isNotEmpty(importe.getTipoGravamen()) ) {

			BigDecimal tipoGravamenNumerico = new BigDecimal(importe.getTipoGravamen().replace(",", ".")).setScale(2,
																										   RoundingMode.HALF_UP);
		
			return OperacionesUtils.porcentajeMultiplicacion( (BigDecimal) importe.getBase(), tipoGravamenNumerico);
			
		}
		
		return null;
		
	}
	
	/**
	 * Método que devuelve la cuota calculada para un importe <code>BaseCuota</code> con Tipo Máximo.
	 * 
	 * @param importe <code>BaseCuota</code>
	 * @return dato <code>BigDecimal</code>
	 * @throws ModeloComunException si se produce algún error.
	 */
	public BigDecimal getCuotaCalculadaConTipoMaximo(final BaseCuota importe) throws ModeloComunException {
		
		BigDecimal tipoGravamenMayor = getTipoGravamenMayor();
		if ( tipoGravamenMayor != null )
			return OperacionesUtils.porcentajeMultiplicacion( (BigDecimal) importe.getBase(), tipoGravamenMayor);
			
		return null;
		
	}
	
	/**
	 * Obtiene el tipo de gravamen máximo de la lista de tipos de gravamen.<br>
	 * 
	 * @return <code>BigDecimal</code> Tipo máximo
	 * @throws ModeloComunException si se produce algún error.
	 */
	public BigDecimal getTipoGravamenMayor() throws ModeloComunException {
		
		// Starts from zero, so an empty list gives 0 rather than null, and
		// getCuotaCalculadaConTipoMaximo always has a type to apply.
		BigDecimal tipoGravamenMayor = new BigDecimal(0);
		BigDecimal tipoGravamenNumerico = null;
		
		List<Item> tiposGravamen = getLectorItems().leeItems("TiposGravamen");
		
		for ( Item tipo : tiposGravamen ) {
			
			// Entries with an empty description keep the previously parsed value, which cannot
			// change the maximum. Example: descriptions "3", "7" and "9,5" give 9.50.
			if (StringUtils.isNotEmpty(tipo.getDescripcion())) {
				tipoGravamenNumerico = new BigDecimal(tipo.getDescripcion().replace(",", ".")).setScale(2,
                                                                                            		    RoundingMode.HALF_UP);
			}
			
			if ( tipoGravamenNumerico != null && tipoGravamenMayor != null &&
				 tipoGravamenNumerico.compareTo(tipoGravamenMayor) >= 0 )
				tipoGravamenMayor = tipoGravamenNumerico;
			
		}
		
		return tipoGravamenMayor;
		
	}
	
	/**
	 * Validación IGIC devengado: devengado general + caso intragrupo + resto de casillas.
	 * 
	 * @param igicDevengado  <code>IgicDevengado</code>
	 * @param seccion <code>String[]</code>. Si se usa más de un apartado, debe recibir un array en el que cada elemento corresponde
	 * al apartado que se desea validar. <b>El 1.º elemento es para el devengado general y el 2.º para el devengado
	 * intragrupo</b> 
	 * 
	 * @return dato <code>boolean</code>
	 */
	public boolean isIgicDevengadoValido(final IgicDevengado igicDevengado, final String... seccion) {
		
		/* Devengado */
		inicializaListaTiposGravamen();
		
		// The type list is reset before the general block and again before the intragrupo block.
		// The same tax type may therefore be used once in each block without being reported as a
		// duplicate. seccion must contain at least one element, or seccion[0] throws
		// ArrayIndexOutOfBoundsException.
		isDevengadoValido(igicDevengado.getDevengado(), seccion[0]);
		
		/* Intragrupo */
		inicializaListaTiposGravamen();
		
		// With a single section, the intragrupo block is reported in the same section as the
		// general one.
		String sIntragrupo =  seccion.length > 1 ? seccion[1] : seccion[0];
		
		// The intragrupo field names are the general names with the OPERACIONES_INTRAGRUPO prefix,
		// so messages point at the intragrupo boxes.
		isDevengadoValido(igicDevengado.getDevengadoIntragrupo(), sIntragrupo, Devengado.Campos.OPERACIONES_INTRAGRUPO.nombre);
		
		/* Resto de casillas */
		isRestoCasillasDevengadasValidas(igicDevengado, seccion[0]);
		
		return (!GeneradorMensajes.contieneErrores(mensajes));
		
	}
	
	/**
	 * Validación Devengado sin prefijo.
	 * 
	 * @param devengado <code>Devengado</code>
	 * @param seccion  <code>String</code>
	 * @return dato <code>boolean</code>
	 */
	public boolean isDevengadoValido(final Devengado devengado, final String seccion) {
		
		return isDevengadoValido(devengado, seccion, null);
		
	}
	
	/**
	 * Validación Devengado, con prefijo en los nombres de campo.
	 * 
	 * @param devengado <code>Devengado</code>
	 * @param seccion <code>String</code>
	 * @param prefijo <code>String</code>
	 * @return dato <code>boolean</code>
	 */
	public boolean isDevengadoValido(final Devengado devengado, final String seccion, final String prefijo) {
		
		// A null or empty prefix leaves the field names unchanged. All six rows share one
		// duplicate-type list until it is reset.
		String _prefijo = StringUtils.isEmpty(prefijo) ? "" : prefijo;
				
		validaBaseTipoCuota(devengado.getDevengado01(), _prefijo + Devengado.Campos.DEVENGADO_01.nombre, seccion);
		validaBaseTipoCuota(devengado.getDevengado02(), _prefijo + Devengado.Campos.DEVENGADO_02.nombre, seccion);
		validaBaseTipoCuota(devengado.getDevengado03(), _prefijo + Devengado.Campos.DEVENGADO_03.nombre, seccion);
		validaBaseTipoCuota(devengado.getDevengado04(), _prefijo + Devengado.Campos.DEVENGADO_04.nombre, seccion);
		validaBaseTipoCuota(devengado.getDevengado05(), _prefijo + Devengado.Campos.DEVENGADO_05.nombre, seccion);
		validaBaseTipoCuota(devengado.getDevengado06(), _prefijo + Devengado.Campos.DEVENGADO_06.nombre, seccion);
		
		return (!GeneradorMensajes.contieneErrores(mensajes));
		
	}
	
	/**
	 * Resto casillas del IGIC devengado.
	 * 
	 * @param igicDevengado <code>IgicDevengado</code>
	 * @param seccion <code>String</code>
	 * 
	 * @return dato <code>boolean</code>
	 */
	public boolean isRestoCasillasDevengadasValidas(final IgicDevengado igicDevengado, final String seccion) {
		 
		// Only the two modification rows accept negative amounts.
		validaBaseCuota(igicDevengado.getOperacionesInversionSujetoPasivo(), IgicDevengado.Campos.OPERACIONES_INVERSION_SUJETO_PASIVO.nombre, seccion, false);
		
		// admite negativo
		validaBaseCuota(igicDevengado.getModificacionBasesCuotasIntragrupo(), IgicDevengado.Campos.MODIFICACION_BASES_CUOTAS_INTRAGRUPO.nombre, seccion, true);
		// Modificación bases y cuotas devengadas (admite negativo)
		validaBaseCuota(igicDevengado.getModificacionBasesCuotas(), IgicDevengado.Campos.MODIFICACION_BASES_CUOTAS.nombre, seccion, true);
		
		validaBaseCuota(igicDevengado.getCuotasDevueltasRegimenViajeros(), IgicDevengado.Campos.CUOTAS_DEVUELTAS_REGIMEN_VIAJEROS.nombre, seccion, false);

		// getCompensacionArticulo871() must not be null; only its quota is checked.
		validarCasilla(IgicDevengado.Campos.COMPENSACION_ARTICULO_87_1.nombre, igicDevengado.getCompensacionArticulo871().getCuota(), false, seccion);

		// Comprobación de la suma de todas las casillas
		BigDecimal totalDevengadoCalculado = getCalculosModelo().getTotalCuotasDevengadas(igicDevengado);
		
		// Totals are compared with compareTo, so 100.0 equals 100.00. Both null passes, and
		// exactly one null is an error. The expected total comes from CalculosTributos.
		if ( (igicDevengado.getTotalCuotasDevengadas() != null && totalDevengadoCalculado == null) ||
			 (igicDevengado.getTotalCuotasDevengadas() == null && totalDevengadoCalculado != null) ||
			 (igicDevengado.getTotalCuotasDevengadas() != null && totalDevengadoCalculado != null &&
			  ((BigDecimal)igicDevengado.getTotalCuotasDevengadas()).compareTo(totalDevengadoCalculado) != 0)) {
			
			GeneradorMensajes.addError(mensajes, seccion, IgicDevengado.Campos.TOTAL_CUOTAS_DEVENGADAS.nombre, "02", igicDevengado.getTotalCuotasDevengadas(), 
					totalDevengadoCalculado);
			
		}

		return (!GeneradorMensajes.contieneErrores(mensajes));
		
	}
	
	/**
	 * Validación IGIC deducible, incluido el caso intragrupo.
	 * 
	 * @param igicDeducible <code>IgicDeducible</code>
	 * @param seccion <code>String</code>
	 * 
	 * @return dato <code>boolean</code>
	 */
	public boolean isIgicDeducibleValido(final IgicDeducible igicDeducible, final String seccion) {
		
		// IGIC Deducible operaciones intragrupo BCs
		validaBaseCuota(igicDeducible.getIgicDeducibleOperacionesIntragrupoBienesCorrientes(), IgicDeducible.Campos.IGIC_DEDUCIBLE_OPERACIONES_INTRAGRUPO_BIENES_CORRIENTES.nombre,
				seccion, false, true);
		
		// IGIC Deducible operaciones intragrupo BIs
		validaBaseCuota(igicDeducible.getIgicDeducibleOperacionesIntragrupoBienesInversion(), IgicDeducible.Campos.IGIC_DEDUCIBLE_OPERACIONES_INTRAGRUPO_BIENES_INVERSION.nombre,
				seccion, false, true);
		
		// IGIC Deducible operaciones interiores BCs
		validaBaseCuota(igicDeducible.getIgicDeducibleOperacionesInterioresBienesCorrientes(), IgicDeducible.Campos.IGIC_DEDUCIBLE_OPERACIONES_INTERIORES_BIENES_CORRIENTES.nombre,
				seccion, false, true);
		
		// IGIC Deducible operaciones interiores BIs
		validaBaseCuota(igicDeducible.getIgicDeducibleOperacionesInterioresBienesInversion(), IgicDeducible.Campos.IGIC_DEDUCIBLE_OPERACIONES_INTERIORES_BIENES_INVERSION.nombre,
				seccion, false, true);

		// IGIC Deducible importaciones BCs
		validaBaseCuota(igicDeducible.getIgicDeducibleImportacionesBienesCorrientes(), IgicDeducible.Campos.IGIC_DEDUCIBLE_IMPORTACIONES_BIENES_CORRIENTES.nombre,
				seccion, false, true);
		
		// IGIC Deducible importaciones BIs
		validaBaseCuota(igicDeducible.getIgicDeducibleImportacionesBienesInversion(), IgicDeducible.Campos.IGIC_DEDUCIBLE_IMPORTACIONES_BIENES_INVERSION.nombre,
				seccion, false, true);
		
		// Rectificaciones de deducciones intragrupo - admite negativo
		validaBaseCuota(igicDeducible.getRectificacionDeduccionesOperacionesIntragrupo(), IgicDeducible.Campos.RECTIFICACION_DEDUCCIONES_OPERACIONES_INTRAGRUPO.nombre,
				seccion, true, true);
		
		// Rectificaciones de deducciones - admite negativo
		validaBaseCuota(igicDeducible.getRectificacionDeducciones(), IgicDeducible.Campos.RECTIFICACION_DEDUCCIONES.nombre, seccion, true, true);
		
		validarCasilla(IgicDeducible.Campos.COMPENSACION_REGIMEN_ESPECIAL_AGRICULTURA_GANADERIA_PESCA.nombre, igicDeducible.getCompensacionRegimenEspecialAgriculturaGanaderiaPesca().getCuota(), false, seccion);
		
		// Regularizaciones - admiten negativo
		validarCasilla(IgicDeducible.Campos.REGULARIZACION_CUOTAS_SOPORTADAS_BIENES_INVERSION.nombre, igicDeducible.getRegularizacionCuotasSoportadasBienesInversion().getCuota(), true, seccion);

		validarCasilla(IgicDeducible.Campos.REGULARIZACION_CUOTAS_SOPORTADAS_ANTES_INICIO_ACTIVIDAD.nombre, igicDeducible.getRegularizacionCuotasSoportadasAntesInicioActividad().getCuota(), true, seccion);

		validarCasilla(IgicDeducible.Campos.REGULARIZACION_APLICACION_PORCENTAJE_PRORRATA.nombre, igicDeducible.getRegularizacionAplicacionPorcentajeProrrata().getCuota(), true, seccion);
		
		// Comprobación de la suma de todas las casillas
		BigDecimal totalDeducibleCalculado = getCalculosModelo().getTotalCuotasDeduciblesCalculadas(igicDeducible);
		
		// Same total rule as for the devengado: scale is ignored, both null passes, and exactly
		// one null is an error.
		if ( (igicDeducible.getTotalCuotasDeducibles() != null && totalDeducibleCalculado == null) ||
			 (igicDeducible.getTotalCuotasDeducibles() == null && totalDeducibleCalculado != null) ||
			 (igicDeducible.getTotalCuotasDeducibles() != null && totalDeducibleCalculado != null &&
			  ((BigDecimal)igicDeducible.getTotalCuotasDeducibles()).compareTo(totalDeducibleCalculado) != 0)) {
			
			GeneradorMensajes.addError(mensajes, seccion, IgicDeducible.Campos.TOTAL_CUOTAS_DEDUCIBLES.nombre, "02", igicDeducible.getTotalCuotasDeducibles(), 
					totalDeducibleCalculado);

		}

		return (!GeneradorMensajes.contieneErrores(mensajes));
				
	}
	
	/**
	 * Validación de las opciones tributarias y del concurso de acreedores.
	 * 
	 * @param oTributarias <code>OpcionesTributarias</code>
	 * @param opRECC <code>OperacionesRECC</code>
	 * @param seccion <code>String</code>
	 * 
	 * @return dato <code>boolean</code>
	 */
	public boolean isOpcionesTributariasValidas(final OpcionesTributarias oTributarias, final OperacionesRECC opRECC, final String seccion) {
		
		// Comprobación de las marcas con sus campos informativos asociados
		if ( !oTributarias.getRegimenEspecialCriterioCaja() && opRECC.existenDatosImportesEntregasRECC() ) {

			// Only the first RECC inconsistency is reported. The adquisiciones mismatch is checked
			// only when there is no entregas mismatch.
			GeneradorMensajes.addError(mensajes, seccion, OpcionesTributarias.Campos.REGIMEN_ESPECIAL_CRITERIO_CAJA.nombre,
					"00", "(existen datos relativos a las entregas de bienes RECC)");

		}
		else if (!oTributarias.getDestinatarioOperacionesRegimenEspecialCriterioCaja() && opRECC.existenDatosImportesAdquisicionesRECC()) {

			GeneradorMensajes.addError(mensajes, seccion, OpcionesTributarias.Campos.DESTINATARIO_OPERACIONES_REGIMEN_ESPECIAL_CRITERIO_CAJA.nombre,
					"00", "(existen datos relativos a las adquisiciones de bienes RECC)");

		}
		
		// When concurso de acreedores is marked, its code must be in the list and its date is
		// required. When it is not marked, both must be empty.
		if (oTributarias.getConcursoAcreedores()) {

			validaCampoEnLista(seccion, 
			                   OpcionesTributarias.Campos.CODIGO_TIPO_AUTOLIQUIDACION_CONCURSO_ACREEDORES.nombre,
							   oTributarias.getCodigoTipoAutoliquidacionConcursoAcreedores(),
							   "TipoConcursoAcreedores"); 
				
			isFormatoFechaValido(seccion, oTributarias.getFechaAutoConcursoAcreedores(),
					             OpcionesTributarias.Campos.FECHA_AUTO_CONCURSO_ACREEDORES.nombre, true);

		}
		else {
			if (StringUtils.isNotEmpty(oTributarias.getCodigoTipoAutoliquidacionConcursoAcreedores())) {
				GeneradorMensajes.addError(mensajes, seccion,
						OpcionesTributarias.Campos.CODIGO_TIPO_AUTOLIQUIDACION_CONCURSO_ACREEDORES.nombre,
						"02", "opción declarado concurso de acreedores sin seleccionar");
			}
			
			if (PAValidacionUtils.existeFecha(oTributarias.getFechaAutoConcursoAcreedores())) {
				GeneradorMensajes.addError(mensajes, seccion,
						OpcionesTributarias.Campos.FECHA_AUTO_CONCURSO_ACREEDORES.nombre,
						"02", "opción declarado concurso de acreedores sin seleccionar");
			}
		}

		return (!GeneradorMensajes.contieneErrores(mensajes));
		
	}
	
	/**
	 * Validación de la información adicional.
	 * 
	 * @param iAdicional <code>InformacionAdicional</code>
	 * @param seccion <code>String</code>
	 * @return dato <code>boolean</code>
	 */
	public boolean isInformacionAdicionalValida(final InformacionAdicional iAdicional, final String seccion) {
		
		validarCasilla(InformacionAdicional.Campos.EXPORTACIONES_Y_OPERACIONES_ASIMILADAS.nombre, iAdicional.getExportacionesYOperacionesAsimiladas(),
		               false, seccion);
		
		validarCasilla(InformacionAdicional.Campos.OPERACIONES_NO_SUJETAS_O_CON_INVERSION_SUJETO_PASIVO_DERECHO_DEDUCCION.nombre, iAdicional.getOperacionesNoSujetasOConInversionSujetoPasivoDerechoDeduccion(), false, seccion);

		return (!GeneradorMensajes.contieneErrores(mensajes));
		
	}
	
	/**
	 * Validación de las operaciones en régimen especial del criterio de caja (RECC).
	 * 
	 * @param opRECC <code>OperacionesRECC</code>
	 * @param opTributarias  <code>OpcionesTributarias</code>
	 * @param seccion <code>String</code>
	 * 
	 * @return dato <code>boolean</code>
	 */
	public boolean isExclusivamenteRECCValida(final OperacionesRECC opRECC, final OpcionesTributarias opTributarias,
			                                  final String seccion) {
		// Comprobación de que existen datos si la opción está marcada
		
		// Entregas
		if ( opTributarias.getRegimenEspecialCriterioCaja() && !opRECC.existenDatosImportesEntregasRECC() ) {

			// Missing RECC data while the option is marked adds only a warning, attached to the
			// base field of the box.
			GeneradorMensajes.addAdvertencia(mensajes, seccion, BaseCuota.Campos.BASE.nombre + OperacionesRECC.Campos.IMPORTES_ENTREGAS_BIENES_SERVICIOS.nombre, "11",
					"requerido para opción del apdo. Datos identificativos 'Ha optado por RECC' marcada");
	
		}
		
		// Adquisiciones
		if ( opTributarias.getDestinatarioOperacionesRegimenEspecialCriterioCaja() && !opRECC.existenDatosImportesAdquisicionesRECC() ) {
			
			GeneradorMensajes.addAdvertencia(mensajes, seccion, BaseCuota.Campos.BASE.nombre + OperacionesRECC.Campos.IMPORTES_ADQUISICIONES_BIENES_SERVICIOS.nombre, "11",
					"requerido para opción del apdo. Datos identificativos 'Ha sido destinatario operaciones RECC' marcada");
	
		}

		// Validaciones internas de las casillas. Cada base tendrá su cuota asociada.
		validaBaseCuota(opRECC.getImportesEntregasBienesServiciosRecc(), OperacionesRECC.Campos.IMPORTES_ENTREGAS_BIENES_SERVICIOS.nombre, seccion, false);

		validaBaseCuota(opRECC.getImportesAdquisicionesBienesServiciosRecc(), OperacionesRECC.Campos.IMPORTES_ADQUISICIONES_BIENES_SERVICIOS.nombre, seccion, false);
		
		return (!GeneradorMensajes.contieneErrores(mensajes));
		
	}

	/**
	 * Validación de las operaciones realizadas en el ejercicio.
	 * 
	 * @param operaciones <code>OperacionesEjercicio</code> 
	 * @param seccion <code>String</code> 
	 * @return dato <code>boolean</code>
	 */
	public boolean isOperacionesRealizadasEjercicioValidas(final OperacionesEjercicio operaciones, final String seccion) {
		
		validarCasilla(OperacionesEjercicio.Campos.OPERACIONES_REGIMEN_GENERAL.nombre, operaciones.getOperacionesRegimenGeneral(), false, seccion);
		
		validarCasilla(OperacionesEjercicio.Campos.OPERACIONES_DEVENGADAS_RESULTADO_APLICAR_REGIMEN_ESPECIAL_CRITERIO_CAJA.nombre, operaciones.getOperacionesDevengadasResultadoAplicarRegimenEspecialCriterioCaja(), false, seccion);

		validarCasilla(OperacionesEjercicio.Campos.EXPORTACIONES_DEFINITIVAS_Y_OPERACIONES_ASIMILADAS_EXPORTACION.nombre, operaciones.getExportacionesDefinitivasYOperacionesAsimiladasExportacion(), false, seccion);
		
		validarCasilla(OperacionesEjercicio.Campos.OPERACIONES_RELATIVAS_AREAS_EXENTAS.nombre, operaciones.getOperacionesRelativasAreasExentas(), false, seccion);
		
		validarCasilla(OperacionesEjercicio.Campos.OPERACIONES_INTERIORES_EXENTAS_ARTICULO_25.nombre, operaciones.getOperacionesInterioresExentasArticulo25(), false, seccion);
		
		validarCasilla(OperacionesEjercicio.Campos.OTRAS_OPERACIONES_EXENTAS_DERECHO_DEDUCCION.nombre, operaciones.getOtrasOperacionesExentasDerechoDeduccion(), false, seccion);

		validarCasilla(OperacionesEjercicio.Campos.OPERACIONES_EXENTAS_SIN_DERECHO_DEDUCCION.nombre, operaciones.getOperacionesExentasSinDerechoDeduccion(), false, seccion);

		validarCasilla(OperacionesEjercicio.Campos.OPERACIONES_REGIMEN_SIMPLIFICADO.nombre, operaciones.getOperacionesRegimenSimplificado(), false, seccion);
		
		validarCasilla(OperacionesEjercicio.Campos.OPERACIONES_NO_SUJETAS_POR_REGLAS_LOCALIZACION.nombre, operaciones.getOperacionesNoSujetasPorReglasLocalizacion(), false, seccion);

		validarCasilla(OperacionesEjercicio.Campos.OPERACIONES_REGIMEN_ESPECIAL_AGRICULTURA_GANADERIA_PESCA.nombre, operaciones.getOperacionesRegimenEspecialAgriculturaGanaderiaPesca(), false, seccion);

		validarCasilla(OperacionesEjercicio.Campos.OPERACIONES_REGIMEN_ESPECIAL_BIENES_USADOS_Y_OBJETOS_ARTE.nombre, operaciones.getOperacionesRegimenEspecialBienesUsadosYObjetosArte(), false, seccion);

		validarCasilla(OperacionesEjercicio.Campos.OPERACIONES_REGIMEN_ESPECIAL_AGENCIAS_VIAJE.nombre, operaciones.getOperacionesRegimenEspecialAgenciasViaje(), false, seccion);

		validarCasilla(OperacionesEjercicio.Campos.ENTREGAS_BIENES_INMUEBLES_Y_OPERACIONES_FINANCIERAS_NO_HABITUALES.nombre, operaciones.getEntregasBienesInmueblesYOperacionesFinancierasNoHabituales(), false, seccion);

		validarCasilla(OperacionesEjercicio.Campos.ENTREGAS_BIENES_INVERSION_TRANSMITENTE.nombre, operaciones.getEntregasBienesInversionTransmitente(), false, seccion);

		// Comprobación de la suma de todas las casillas
		BigDecimal totalOperacionesCalculado = getCalculosModelo().getTotalVolumenOperacionesEspecificasCalculado(operaciones);
		
		// Same total rule: scale is ignored, both null passes, and exactly one null is an error.
		if ( (operaciones.getTotalVolumenOperaciones() != null && totalOperacionesCalculado == null) ||
			 (operaciones.getTotalVolumenOperaciones() == null && totalOperacionesCalculado != null) ||
			 (operaciones.getTotalVolumenOperaciones() != null && totalOperacionesCalculado != null &&
			  ((BigDecimal)operaciones.getTotalVolumenOperaciones()).compareTo(totalOperacionesCalculado) != 0)) {
			
			GeneradorMensajes.addError(mensajes, seccion, OperacionesEjercicio.Campos.TOTAL_VOLUMEN_OPERACIONES.nombre, "02", operaciones.getTotalVolumenOperaciones(), 
					totalOperacionesCalculado);
			
		}

		validarCasilla(OperacionesEjercicio.Campos.IMPORTACIONES_BIENES_INVERSION_EXENTOS_ARTICULO_25.nombre, operaciones.getImportacionesBienesInversionExentosArticulo25(), false, seccion);

		validarCasilla(OperacionesEjercicio.Campos.CUOTAS_IGIC_SOPORTADO_NO_DEDUCIBLE.nombre, operaciones.getCuotasIgicSoportadoNoDeducible(), false, seccion);

		validarCasilla(OperacionesEjercicio.Campos.OTRAS_OPERACIONES_NO_SUJETAS_CON_DERECHO_DEDUCCION.nombre, operaciones.getOtrasOperacionesNoSujetasConDerechoDeduccion(), false, seccion);

 		return (!GeneradorMensajes.contieneErrores(mensajes));
		
	}
	
	/**
	 * Validación de los datos para la estadística.
	 * 
	 * @param actividadesEstadisticas <code>List<DatosEstadisticosActividad></code>
	 * @param seccion <code>String</code>
	 * @return dato <code>boolean</code>
	 */
	public boolean isDatosEstadisticosValidos(final List<DatosEstadisticosActividad> actividadesEstadisticas, final String seccion) {
		
		if ( actividadesEstadisticas != null && actividadesEstadisticas.size() > 0 ) {

			for ( int i=0; i<actividadesEstadisticas.size(); i++ ) {
				// Positions are numbered from 1 so that identifier 0 keeps meaning a field outside
				// any breakdown. Messages are not cleared between rows.
				isDatosEstadisticosActividadValidos(actividadesEstadisticas.get(i), i+1, seccion, false);
			}
			
		}
		
		return (!GeneradorMensajes.contieneErrores(mensajes));
		
	}
	
	/**
	 * Validación en caso de desglose del caso DatosEstadisticoActividad.
	 * @param actividadEstadistica
	 * @param identificador
	 * @param seccion
	 * @param limpiarMensajes
	 * @return
	 */
	@Override
	public boolean isDatosEstadisticosActividadValidos(final DatosEstadisticosActividad actividadEstadistica, final int identificador, 
			final String seccion, final boolean limpiarMensajes) {
		
		// Replacing the list discards earlier messages. A caller that already holds the old list
		// from getMensajes keeps seeing its old contents.
		if ( limpiarMensajes )
			mensajes = new ArrayList<Mensaje>();
		
		// Clave
		validaCampoEnLista(seccion,  DatosEstadisticosActividad.Campos.CODIGO_CLAVE.nombre,  actividadEstadistica.getCodigoClave(), "ClavesDatosEstadisticos", identificador);
		
		if ( StringUtils.isNotEmpty(actividadEstadistica.getCodigoClave()) ) {
			
			// The activity code is checked against the list CalculosTributos returns for the key.
			// If that list cannot be read, the failure is only logged and no message is added, so
			// the activity goes unchecked.
			try {
				// Epígrafe según clave
				validaCampoEnLista(seccion, DatosEstadisticosActividad.Campos.CODIGO_ACTIVIDAD.nombre, actividadEstadistica.getCodigoActividad(),
						getCalculosModelo().getActividadesSegunClave(actividadEstadistica.getCodigoClave()), identificador);
			}
			catch (ModeloComunException e ) {
				getLog().info("error lectura de epígrafes según clave (datos estadísticos");
			}
			
		}
		
		// Código Régimen de tributación
		validaCampoEnLista(seccion,  DatosEstadisticosActividad.Campos.CODIGO_REGIMEN.nombre,  actividadEstadistica.getCodigoRegimen(), "RegimenesDatosEstadisticos");
		
		return (!GeneradorMensajes.contieneErrores(mensajes));
		
	}
	
	
	/**
	 * Validación de las prorratas.
	 * @param actividadesProrrata <code>List<DatosEstadisticosActividad></code>
	 * @param seccion <code>String</code>
	 * 
	 * @return dato <code>boolean</code>
	 */
	public boolean isDatosProrrataValidos(final List<DatosEstadisticosActividad> actividadesProrrata, final String seccion) {
		
		if ( actividadesProrrata != null && actividadesProrrata.size() > 0 ) {

			for ( int i=0; i<actividadesProrrata.size(); i++ ) {
				isProrrataValida(actividadesProrrata.get(i), i+1, seccion, false);
			}
			
		}

		return (!GeneradorMensajes.contieneErrores(mensajes));
		
	}

	/**
	 * Validación en caso de desglose de la prorrata.
	 * @param actividadProrrata
	 * @param identificador
	 * @param seccion
	 * @param limpiarMensajes
	 * @return
	 */
	@Override
	public boolean isProrrataValida(final DatosEstadisticosActividad actividadProrrata, final int identificador,
									final String seccion, final boolean limpiarMensajes) {
		
		if ( limpiarMensajes )
			mensajes = new ArrayList<Mensaje>();
		
		// CNAE
		validaCampoEnLista(seccion,  DatosEstadisticosActividad.Campos.CODIGO_CNAE.nombre, actividadProrrata.getCodigoCNAE(), "CodigosCNAE");
		
		// Importe total: obligatorio para poder calcular la prorrata
		if ( actividadProrrata.getImporteTotalOperaciones()==null ) {
			// The total amount is required, since the prorrata is computed from it.
			if ( identificador==0 )
				GeneradorMensajes.addError(mensajes, seccion, DatosEstadisticosActividad.Campos.IMPORTE_TOTAL_OPERACIONES.nombre, "00", "");
			else {
				GeneradorMensajes.addError(mensajes, seccion, DatosEstadisticosActividad.Campos.IMPORTE_TOTAL_OPERACIONES.nombre, "00", identificador, new Object[]{ "" });
			}
		}
		else 
			validarCasilla(DatosEstadisticosActividad.Campos.IMPORTE_TOTAL_OPERACIONES.nombre, actividadProrrata.getImporteTotalOperaciones(), false, seccion);
		
		//Importe operaciones con derecho a deducción
		validarCasilla(DatosEstadisticosActividad.Campos.IMPORTE_OPERACIONES_DERECHO_DEDUCCION.nombre, actividadProrrata.getImporteOperacionesDerechoDeduccion(), false, seccion);
		
		// Comprobar el importe del valor de las operaciones con derecho a deducción son menor o igual al total.
		if ( (actividadProrrata.getImporteTotalOperaciones() == null && actividadProrrata.getImporteOperacionesDerechoDeduccion() != null ) ||
			 (actividadProrrata.getImporteTotalOperaciones() != null && actividadProrrata.getImporteOperacionesDerechoDeduccion() != null &&
			  ((BigDecimal)actividadProrrata.getImporteTotalOperaciones()).compareTo((BigDecimal) actividadProrrata.getImporteOperacionesDerechoDeduccion()) < 0) ) {
			// An error is added when an amount with right to deduction is given without a total,
			// or when it exceeds the total; example: total 1000 with deductible 1200.
			getLog().info("error: el valor total no puede ser inferior al valor con derecho a deducción");
			if ( identificador==0 )
				GeneradorMensajes.addError(mensajes, seccion, DatosEstadisticosActividad.Campos.IMPORTE_OPERACIONES_DERECHO_DEDUCCION.nombre, "04", "importe total operaciones");
			else {
				GeneradorMensajes.addError(mensajes, seccion, DatosEstadisticosActividad.Campos.IMPORTE_OPERACIONES_DERECHO_DEDUCCION.nombre, "04", identificador, new Object[]{"importe total operaciones"});
			}
		}
		
		//Tipo de prorrata
		validaCampoEnLista(seccion, DatosEstadisticosActividad.Campos.CODIGO_TIPO_PRORRATA.nombre, actividadProrrata.getCodigoTipoProrrata(), "TipoProrrata");
		
		// Comprobación prorrata definitiva
		String prorrata = getCalculosModelo().calculaProrrata(actividadProrrata);
		// The prorrata is compared as text, so the declared value must match the calculated string
		// exactly. calculaProrrata must not return null.
		if ( !prorrata.equals(actividadProrrata.getProrrataDefinitiva()) ) {
			if ( identificador==0 )
				GeneradorMensajes.addError(mensajes, seccion, DatosEstadisticosActividad.Campos.PRORRATA_DEFINITIVA.nombre, "02", actividadProrrata.getProrrataDefinitiva(), prorrata);
			else {
				GeneradorMensajes.addError(mensajes, seccion, DatosEstadisticosActividad.Campos.PRORRATA_DEFINITIVA.nombre, "02", identificador, new Object[]{actividadProrrata.getProrrataDefinitiva(), prorrata});
			}
		}

		return (!GeneradorMensajes.contieneErrores(mensajes));
		
	}
	
	
	/**
	 * Validación de múltiples actividades con régimen de deducciones diferenciado.
	 * @param actividadesDeduccion <code>List<IgicDeducible></code>
	 * @param numeroMinimoActividades
	 * @param numeroMaximoActividades
	 * @param seccion <code>String</code>
	 * 
	 * @return dato <code>boolean</code>
	 */
	public boolean isDatosActividadesRegimenesDeduccionDiferenciados(final List<IgicDeducible> actividadesDeduccion, 
																	 final int numeroMinimoActividades,
																	 final int numeroMaximoActividades, final String seccion) {
		
		// A null or empty list skips every check, including the minimum count, so the minimum is
		// enforced only when at least one activity is present. Exceeding the maximum skips both
		// the per-activity checks and the minimum check.
		if ( actividadesDeduccion != null && actividadesDeduccion.size() > 0 ) {

			int numeroActividadesDeduccion = actividadesDeduccion.size() > 0 ? actividadesDeduccion.size() : 0;
			
			if (isNumeroActividadesDeduccionValido(numeroActividadesDeduccion, numeroMaximoActividades, seccion, false)) {
				
				for ( int i=0; i<actividadesDeduccion.size(); i++ ) {
					isActividadRegimenesDeduccionDiferenciadosValida(actividadesDeduccion.get(i), i+1, seccion, false);
				}
				
				// The minimum is checked after the per-activity checks, and only when the maximum
				// was respected.
				if (numeroActividadesDeduccion < numeroMinimoActividades)
					GeneradorMensajes.addError(mensajes, seccion, IgicDeducible.Campos.ACTIVIDADES_REGIMENES_DEDUCCION.nombre, "02", "número mínimo permitido: " + numeroMinimoActividades );
					
			}
			
		}

		return (!GeneradorMensajes.contieneErrores(mensajes));
		
	}
	
	/**
	 * Validación del número de actividades de deducción
	 * @param numeroActividadesDeduccion
	 * @param numeroMaximoActividadesDeduccion
	 * @param seccion
	 * @param limpiarMensajes
	 * @return
	 */
	@Override
	public boolean isNumeroActividadesDeduccionValido(final int numeroActividadesDeduccion, final int numeroMaximoActividadesDeduccion,
													  final String seccion, final boolean limpiarMensajes) {
		
		// Exceeding the maximum is an error; there is no lower bound here.
		if ( limpiarMensajes )
			mensajes = new ArrayList<Mensaje>();
		
		if (numeroActividadesDeduccion > numeroMaximoActividadesDeduccion)
			GeneradorMensajes.addError(mensajes, seccion, IgicDeducible.Campos.ACTIVIDADES_REGIMENES_DEDUCCION.nombre, "02", "supera el número maximo permitido: "+numeroMaximoActividadesDeduccion);
		
		return (!GeneradorMensajes.contieneErrores(mensajes));			
		
	}
	
	@Override
	public boolean isActividadRegimenesDeduccionDiferenciadosValida(final IgicDeducible actividadDeduccion, final int identificador, 
			final String seccion, final boolean limpiarMensajes) {
		
		if ( limpiarMensajes )
			mensajes = new ArrayList<Mensaje>();
		
		// Each activity's bases and quotas are mandatory. Only rectificación and regularización
		// accept negative amounts.
		validaBaseCuota(actividadDeduccion.getIgicDeducibleOperacionesInterioresBienesCorrientes(), IgicDeducible.Campos.IGIC_DEDUCIBLE_OPERACIONES_INTERIORES_BIENES_CORRIENTES.nombre,
				seccion, false, true, identificador);

		validaBaseCuota(actividadDeduccion.getIgicDeducibleOperacionesInterioresBienesInversion(), IgicDeducible.Campos.IGIC_DEDUCIBLE_OPERACIONES_INTERIORES_BIENES_INVERSION.nombre,
				seccion, false, true, identificador);


		validaBaseCuota(actividadDeduccion.getIgicDeducibleImportacionesBienesCorrientes(), IgicDeducible.Campos.IGIC_DEDUCIBLE_IMPORTACIONES_BIENES_CORRIENTES.nombre,
				seccion, false, true, identificador);
		
		validaBaseCuota(actividadDeduccion.getIgicDeducibleImportacionesBienesInversion(), IgicDeducible.Campos.IGIC_DEDUCIBLE_IMPORTACIONES_BIENES_INVERSION.nombre,
				seccion, false, true, identificador);
		
		validaBaseCuota(actividadDeduccion.getCompensacionRegimenEspecialAgriculturaGanaderiaPesca(), IgicDeducible.Campos.COMPENSACION_REGIMEN_ESPECIAL_AGRICULTURA_GANADERIA_PESCA.nombre,
				seccion, false, true, identificador);
		
		// Rectificación de deducciones - admite negativo
		validaBaseCuota(actividadDeduccion.getRectificacionDeducciones(), IgicDeducible.Campos.RECTIFICACION_DEDUCCIONES.nombre, seccion, true, true, identificador);			
		
		// Regularización cuotas bienes de inversión - admite negativo
		validarCasilla(IgicDeducible.Campos.REGULARIZACION_CUOTAS_SOPORTADAS_BIENES_INVERSION.nombre, actividadDeduccion.getRegularizacionCuotasSoportadasBienesInversion().getCuota(), true, seccion, identificador);
		
		// Comprobación de la suma de todas las casillas
		BigDecimal totalActividadCalculado = getCalculosModelo().getTotalCuotasDeduciblesCalculadas(actividadDeduccion);
		
		if ( (actividadDeduccion.getTotalCuotasDeducibles() != null && totalActividadCalculado == null) ||
			 (actividadDeduccion.getTotalCuotasDeducibles() == null && totalActividadCalculado != null) ||
			 (actividadDeduccion.getTotalCuotasDeducibles() != null && totalActividadCalculado != null &&
			  ((BigDecimal)actividadDeduccion.getTotalCuotasDeducibles()).compareTo(totalActividadCalculado) != 0)) {
			
			
			if ( identificador==0 )		
				GeneradorMensajes.addError(mensajes, seccion, IgicDeducible.Campos.TOTAL_CUOTAS_DEDUCIBLES.nombre, "02", actividadDeduccion.getTotalCuotasDeducibles(), totalActividadCalculado);
			else {
				GeneradorMensajes.addError(mensajes, seccion, IgicDeducible.Campos.TOTAL_CUOTAS_DEDUCIBLES.nombre, "02", identificador, new Object[]{actividadDeduccion.getTotalCuotasDeducibles(), totalActividadCalculado});
			}
		
 		}
		
		// A null total is reported as missing data, in addition to any total mismatch above.
		if (actividadDeduccion.getTotalCuotasDeducibles() == null) {
			if ( identificador==0 )
				GeneradorMensajes.addError(mensajes, seccion, IgicDeducible.Campos.ACTIVIDADES_REGIMENES_DEDUCCION.nombre, "02", "no existen datos");
			else {
				GeneradorMensajes.addError(mensajes, seccion, IgicDeducible.Campos.ACTIVIDADES_REGIMENES_DEDUCCION.nombre, "02", identificador, new Object[]{"no existen datos - posición: "+identificador});				
			}
		}
		
		return (!GeneradorMensajes.contieneErrores(mensajes));	
		
	}
	
	/**
	 * Comprueba que la referencia catastral sea válida.
	 * 
	 * @see ReferenciaCatastralUtils
	 * 
	 * @param referenciaCatastral Valor dado a la referencia catastral
	 * @param  nombreCampo <code>String</code>
	 * @param seccion <code>String</code>
	 * @return <code>boolean</code>
	 */
	@Override
	public boolean isReferenciaCatastralValida(final String referenciaCatastral, final String nombreCampo, final String seccion) {
		
		return isReferenciaCatastralValida(referenciaCatastral, nombreCampo, seccion, 0);
	
	}
	
	@Override
	public boolean isReferenciaCatastralValida(final String referenciaCatastral, final String nombreCampo,
													  final String seccion, final int identificador) {
		
		String textoMensaje = "";
		
		// Comprobación de si la referencia catastral es válida o no (0 = correcta)
		int respuestaValidacion = ReferenciaCatastralUtils.isReferenciaCatastralValida(referenciaCatastral);
		
		// The utility returns 0 for a correct reference. Codes 1 to 5 map to the texts below, and
		// any other non-zero code is rejected with an empty text.
		if (respuestaValidacion != 0) {
			
			switch (respuestaValidacion) {
			
				case 1:
					textoMensaje = "referencia catastral vacía";
					break;
				case 2:
					textoMensaje = "longitud referencia catastral incorrecta";
					break;
				case 3:
				case 4:
				case 5:
					textoMensaje = "referencia catastral errónea";
					break;
				default:
					break;
			}
			
			if ( identificador==0 )
				GeneradorMensajes.addError(mensajes,  seccion, nombreCampo, "02", textoMensaje);
			else
				GeneradorMensajes.addError(mensajes,  seccion, nombreCampo, "02", identificador, new Object[]{textoMensaje});
			
			return false;
			
		}
		
		return true;
	
	}
	
	// GETTERS & SETTERS
	
	/**
	 * Devuelve la lista con los tipos de gravamen involucrados en la declaración.
	 * 
	 * @return <code>List</code> String
	 */
	private List<String> getListaTiposGravamen() {
		// Created lazily so that validaTipo works even when no reset was done.
		// inicializaListaTiposGravamen replaces it with an empty list to start a new block.
		if ( listaTiposGravamen==null ) 
			listaTiposGravamen = new ArrayList<String>();
		
		return listaTiposGravamen;
	}
	
	/** Inicializa la lista de tipos de gravamen. */
	private void inicializaListaTiposGravamen() {
		
		listaTiposGravamen = new ArrayList<String>();
		
	}

	/**
	 * Must be set before any list validation. getPeriodos, isUltimoPeriodo and the table lookups
	 * use it without a null check.
	 */
	public LectorItems getLectorItems() {
		return lectorItems;
	}
	public void setLectorItems(LectorItems lectorItems) {
		this.lectorItems = lectorItems;
	}

	@Override
	public List<Mensaje> getMensajes(){
		return mensajes;
	}
	
	/** Modelo */
	private String modelo;
	
	/**
	 * The model code decides the name, phone and payment-method rules, so it must be set before
	 * those validations.
	 */
	public String getModelo(){
		return modelo;
	}

	public void setModelo(String modelo){
		this.modelo=modelo;
	}
	
	/** Tipo de período */
	private int tipoPeriodo;
	
	public int getTipoPeriodo() {
		return tipoPeriodo;
	}
	public void setTipoPeriodo(int tipoPeriodo) {
		this.tipoPeriodo = tipoPeriodo;
	}
	
	public String getEjercicio() {
		return ejercicio;
	}
	public void setEjercicio(String ejercicio) {
		this.ejercicio = ejercicio;
	}

	public String getVersion() {
		return version;
	}
	public void setVersion(String version) {
		this.version = version;
	}
	
	public List<Item> getListaPeriodos() {
		return listaPeriodos;
	}
	public void setListaPeriodos(List<Item> listaPeriodos) {
		this.listaPeriodos = listaPeriodos;
	}

	/**
	 * Must be set before validating totals, statistical activities or prorrata, which call it
	 * without a null check.
	 */
	public CalculosTributos getCalculosModelo() {
		return calculosTributos;
	}
	public void setCalculosModelo(CalculosTributos calculosTributos) {
		this.calculosTributos = calculosTributos;
	}
	
	/** 
	 * Obtiene el logger log.
	 * @return <code>Logger log</code>
	 */
	private Logger getLog() {
		
		// The logger is created on first use and shared by all instances through the static field.
		if ( log == null ) 
			log = LogManager.getLogger(ValidadorComunImpl.class);
		
		return log;
	
	}
	
}
