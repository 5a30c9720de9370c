package org.bravanor.ext.pa.tributos.logica.managers.impl;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.bravanor.ext.comunes.utils.FechaUtils;
import org.bravanor.ext.comunes.utils.ReferenciaCatastralUtils;
import org.bravanor.ext.comunes.utils.nifcif.NifCifUtils;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.comun.logica.manager.util.ModelosUtils;
import org.bravanor.ext.pa.tributos.logica.dto.BaseCuota;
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
 * Every check in this class appends to the shared mensajes list, and most return the negation of
 * contieneErrores over that whole list. A false result can therefore come from an error recorded
 * earlier by another check or section, not only from the check just run. The list starts null and
 * is only replaced here by the methods that receive limpiarMensajes set to true. lectorItems and
 * the CalculosTributos instance must also be set before the checks that use them.
 */
public class ValidadorComunImpl implements ValidadorComun {

	/**
	 * lista con los mensajes producidos a partir validaciones
	 */
	public List<Mensaje> mensajes = null;

	/** objeto que accede al servicio de items */
	private LectorItems lectorItems = null;

	/** creación del log */
	private static Logger log = null;

    /**
     * The model decides which name length applies and whether the telematic-only payment form rule
     * is used, so it must be set before those checks.
     */
    private String modelo;

    /**
     * This is parsed as an integer when the current last period of the year is validated.
     */
    private String ejercicio = null;

    private String version = null;

    /**
     * A value of 4 means the model accepts both monthly and quarterly periods, and the actual type
     * is derived from each entered value.
     */
    private int tipoPeriodo;

    public static final boolean VALIDA_PAIS = true;

    /**
     * Lista que se utiliza para guardar los datos de los items notario introducidos en el modulos
     */
    public List<ItemNotario> itemsNotarios = null;

	/**
	 * This holds the rates already used in the current block of accrued lines and is used to
	 * detect duplicates. inicializaListaTiposGravamen resets it.
	 */
	List<String> listaTiposGravamen = null;

    protected final static String MENSAJE_FORMATO_EMAIL = "Ejemplo: DIRECCIONCORREO@DOMINIO.COM";

    /**
     * getPeriodos caches the period list here; it is cleared for type 4 periods and can be
     * replaced through setListaPeriodos.
     */
    List<Item> listaPeriodos = null;

    /**
	 * instancia del manager de operaciones tributarias
	 */
	private CalculosTributos calculosTributos = null;

	/**
	 * Comprobación de la administración.
	 * 
	 * @param administracion
	 * @param nombreCampo
	 * @param seccion
	 * @return
	 */
	@Override
	public boolean isAdministracionValida(String administracion, String nombreCampo, String seccion)
			throws ModeloComunException {
		// The code is checked against the "Administraciones" list with row 0. A failure to read
		// that list becomes an error through validaCampoEnLista instead of the declared exception.
		if (StringUtils.isEmpty(administracion)) {
			getLog().info("error: administración obligatoria");
			GeneradorMensajes.addError(mensajes, seccion, nombreCampo, "00");
		} else {
			// comprobación del código en el desplegable
			validaCampoEnLista(seccion, nombreCampo, administracion, "Administraciones", 0);
		}

		return !GeneradorMensajes.contieneErrores(mensajes);
	}

	/**
	 * Comprobación del modelo.
	 * 
	 * @param modelo
	 * @param modeloDeclaracion
	 * @return
	 */
	@Override
	public boolean isModeloValido(String modelo, String modeloDeclaracion, String nombreCampo, String seccion) {
		// modelo must not be null once a declared value is given, since equals is called on it.
		// The error receives the declared value first and the expected one second.
		if (StringUtils.isEmpty(modeloDeclaracion)) {
			getLog().info("error: modelo obligatorio");
			GeneradorMensajes.addError(mensajes, seccion, nombreCampo, "00");
		} else if (!modelo.equals(modeloDeclaracion)) {
			getLog().info("error: modelo erróneo");
			GeneradorMensajes.addError(mensajes, seccion, nombreCampo, "02", modeloDeclaracion, modelo);
		}

		return !GeneradorMensajes.contieneErrores(mensajes);
	}

	/**
	 * Comprobación de ejercicio.
	 * 
	 * @param ejercicio
	 * @return
	 */
	@Override
	public boolean isEjercicioValido(String ejercicio, String ejercicioDeclaracion, String nombreCampo, String seccion) {
		// ejercicio must not be null once a declared value is given, since equals is called on it.
		if (StringUtils.isEmpty(ejercicioDeclaracion)) {
			getLog().info("error: ejercicio obligatorio");
			GeneradorMensajes.addError(mensajes, seccion, nombreCampo, "00");
		} else if (!ejercicio.equals(ejercicioDeclaracion)) {
			getLog().info("error: ejercicio erróneo o incoherente con la versión del programa");
			GeneradorMensajes.addError(mensajes, seccion, nombreCampo, "02", ejercicioDeclaracion, ejercicio);
		}

		return !GeneradorMensajes.contieneErrores(mensajes);
	}

	/**
	 * Comprobación de periodo obligatorio.
	 * 
	 * @param periodo
	 * @return
	 */
	@Override
	public boolean isPeriodoValido(String periodo, String nombreCampo, String seccion) throws ModeloComunException {
		if (StringUtils.isEmpty(periodo)) {
			getLog().info("error: periodo obligatorio");
			GeneradorMensajes.addError(mensajes, seccion, nombreCampo, "00");
		} else if (validaCampoEnLista(seccion, nombreCampo, periodo, PAModuloUtils.getPeriodoItem(this.tipoPeriodo))) {
            // The list check in the condition above must succeed before any of this runs. If the
            // period list cannot be read, that check records an error and returns false, and the
            // coherence checks are skipped.
            int tipoPeriodoSeleccionado;
            // Caso especial: en el caso de que el modelo permita su presentación trimestral o mensual se determina el tipo de periodo a partir del valor introducido
            if (4 == this.tipoPeriodo) {
                // For type 4 the concrete type is taken from the entered period, so the current
                // period and the last period are looked up in the list that matches it.
                tipoPeriodoSeleccionado = PAModuloUtils.getTipoPeriodoMensualOTrimestral(periodo, getLectorItems());
                // getPeriodos keeps the first list it loads and ignores its argument afterwards.
                // Clearing it here makes the next call load the list for the monthly or quarterly
                // type just derived from the entered value.
                listaPeriodos = null;
            } else {
                tipoPeriodoSeleccionado = this.tipoPeriodo;
            }

            // validamos el periodo en curso
            if (!PAModuloUtils.getPeriodoActual(tipoPeriodoSeleccionado, getPeriodos(tipoPeriodoSeleccionado)).equals(periodo)) {
				getLog().info("advertencia: el período de liquidación seleccionado no es coherente con el actualmente en curso");
				GeneradorMensajes.addAdvertencia(mensajes, seccion, nombreCampo, "11",
						"incoherente (con el período en curso)");
			} else {
                if (isUltimoPeriodo(tipoPeriodoSeleccionado, periodo)) {
                    Calendar cal = Calendar.getInstance(FechaUtils.TIME_ZONE_POR_DEFECTO, FechaUtils.LOCALE_POR_DEFECTO);

                    // When the entered period is both the current one and the last of the year, it
                    // is only coherent for the previous calendar year. With the clock in year N,
                    // ejercicio must be N-1, otherwise a warning is added. getEjercicio() must
                    // hold a numeric year here, since Integer.parseInt throws on null or on
                    // non-digits.
                    if ((cal.get(Calendar.YEAR) - 1) != Integer.parseInt(getEjercicio())) {
                        getLog().info("advertencia: el período de liquidación seleccionado no es coherente con el actualmente en curso");
                        GeneradorMensajes.addAdvertencia(mensajes, seccion, nombreCampo, "11",
                                "incoherente (con el período en curso)");
                    }
                }
            }
        }

		return !GeneradorMensajes.contieneErrores(mensajes);
	}

    @Override
    public boolean isDatosComplementariaValidos(boolean isComplementaria, String justificanteComplementariaSustitutiva,
                                 String modelo, String seccion) {
        // Complementaria and sustitutiva share one check. The boolean only chooses the message
        // text, and 0 stands for no row identifier.
        return isDatosComplementariaSustitutivaValidos(isComplementaria, justificanteComplementariaSustitutiva, modelo, seccion, true,
		        0, 0);
    }

	public boolean isDatosComplementariaValidos(boolean isComplementaria, String justificanteComplementariaSustitutiva,
			String modelo, String seccion, int identificador) {
		return isDatosComplementariaSustitutivaValidos(isComplementaria, justificanteComplementariaSustitutiva, modelo, seccion, true,
				identificador, 0);
	}

    public boolean isDatosSustitutivaValidos(boolean isSustitutiva, String justificanteComplementariaSustitutiva,
                               String modelo, String seccion) {
        return isDatosComplementariaSustitutivaValidos(isSustitutiva, justificanteComplementariaSustitutiva, modelo, seccion, false,
                0, 0);
    }

	public boolean isDatosSustitutivaValidos(boolean isSustitutiva, String justificanteComplementariaSustitutiva,
                               String modelo, String seccion, int identificador) {
        return isDatosComplementariaSustitutivaValidos(isSustitutiva, justificanteComplementariaSustitutiva, modelo, seccion, false,
                identificador, 0);
    }

    /**
	 * Función que realiza validaciones relacionadas con los datos de complementaria o sustitutiva.
	 * 
	 * @param isComplementariaSustitutiva
	 * @param justificanteComplementariaSustitutiva
	 * @param modelo
	 * @param seccion
	 * @return
	 */
    public boolean isDatosComplementariaSustitutivaValidos(boolean isComplementariaSustitutiva, String justificanteComplementariaSustitutiva,
			String modelo, String seccion, boolean complementaria, int identificador, int identificadorPadre) {
        // Without the mark, any receipt number is an error. With the mark, the receipt format is
        // checked through isJustificanteValido. The complementaria flag only chooses the wording
        // of the message.
        if (!isComplementariaSustitutiva) {
			if (StringUtils.isNotEmpty(justificanteComplementariaSustitutiva)) {
				getLog().info("error: justificante de complementaria o sustitutiva sin marcar complementaria o sustitutiva");
                GeneradorMensajes.addError(mensajes, seccion,
                        DeclaracionBaseTributos.Campos.JUSTIFICANTE_COMPLEMENTARIA_SUSTITUTIVA.nombre,
		                "06", identificador, identificadorPadre,
                        new Object[]{complementaria?"establezca marca de autoliquidación complementaria":"establezca marca de autoliquidación sustitutiva"});
            }
		} else {
			// Comprobación del formato del número de justificante de complementaria o sustitutiva
            isJustificanteValido(justificanteComplementariaSustitutiva, modelo, seccion, DeclaracionBaseTributos.Campos.JUSTIFICANTE_COMPLEMENTARIA_SUSTITUTIVA.nombre, identificador);
        }

		return !GeneradorMensajes.contieneErrores(mensajes);
	}

	/**
     * Comprobación de los datos identificativos del contribuyente.
	 * 
	 * @param declaracion
	 * @return
	 * @throws ModeloComunException
	 */
	@Override
	public boolean isDatosIdentificativosValidos(DeclaracionBaseTributos declaracion, String seccion)
			throws ModeloComunException {
        // Datos personales
        if (isDatosPersonalesValidos(ObjectUtilsComun.obtenerDatosPersonales(declaracion),
				0, seccion)) {

			// Dirección
            if (isDireccionValida(ObjectUtilsComun.obtenerDireccion(declaracion), 0,
                    seccion)) {
				// The administration coherence check only applies to province codes 35 and 38;
				// matches requires the whole code to equal one of them. getCodProvincia() must not
				// be null. This only runs when the address check above left no error anywhere in
				// the list.
				if (declaracion.getCodProvincia().matches("(35|38)")) {
					// Comprobación de la coherencia con la lista de administraciones
					try {
                        // The description held for the municipality in
                        // "Municipios-Administraciones" must equal the declared administration
                        // code, and getCodAdministracion() must not be null. A failure to read
                        // that list is rethrown as ModeloComunException with a fixed message.
                        if (!declaracion.getCodAdministracion().equals(getLectorItems().obtenerDescripcion("Municipios-Administraciones",
                                declaracion.getCodMunicipio()))) {
                        GeneradorMensajes.addError(mensajes, seccion,
                                DeclaracionBaseTributos.Campos.COD_ADMINISTRACION.nombre, "04",
                                "municipio");
                    }
					} catch (ModeloComunException mce) {
						// se ha producido algún error al acceder a la lista
						throw new ModeloComunException(
								"no se ha podido obtener la lista de códigos de Municipios-Administraciones");
					}
				}
			}
		}

		return !GeneradorMensajes.contieneErrores(mensajes);
	}

	@Override
	public boolean isDatosIdentificativosValidos(Persona persona, String seccion, String codAdministracion)
			throws ModeloComunException {
		return isDatosIdentificativosValidos(persona, seccion, codAdministracion, 0);
	}

	@Override
	public boolean isDatosIdentificativosValidos(Persona persona, String seccion, String codAdministracion, int identificador)
			throws ModeloComunException {
        // Datos personales
		if (isDatosPersonalesValidos(persona.getDatosPersonales(), identificador, seccion)) {

			// Dirección
			if (isDireccionValida(persona.getDireccion(), identificador, seccion)) {
                // The same province rule applies to a person's address, and the province must not
                // be null.
                if (persona.getDireccion().getCodProvincia().matches("(35|38)")) {
					// Comprobación de la coherencia con la lista de administraciones
					try {
						// An empty codAdministracion skips the comparison.
						if (StringUtils.isNotEmpty(codAdministracion)
								&& !codAdministracion.equals(getLectorItems().obtenerDescripcion(
										"Municipios-Administraciones", persona.getDireccion().getCodMunicipio()))) {
                        GeneradorMensajes.addError(mensajes, seccion,
                                DeclaracionBaseTributos.Campos.COD_ADMINISTRACION.nombre, "04",
								identificador, new Object[]{"municipio"});
                    }
					} catch (ModeloComunException mce) {
						// se ha producido algún error al acceder a la lista
						throw new ModeloComunException(
								"no se ha podido obtener la lista de códigos de Municipios-Administraciones");
					}
				}
            }
        }

        return !GeneradorMensajes.contieneErrores(mensajes);
    }

    /**
	 * Función que comprueba los datos de una persona (datos personales y dirección).
	 * 
	 * @param persona
	 * @param seccion
	 * @return
	 * @throws ModeloComunException
	 */
    @Override
    public boolean isPersonaValida(Persona persona, String seccion) throws ModeloComunException {
	return isPersonaValida(persona, 0, seccion, false);
    }

    @Override
    public boolean isPersonaValida(Persona persona, int identificador, String seccion) throws ModeloComunException {
	return isPersonaValida(persona, identificador, seccion, false);
    }

    @Override
    public boolean isPersonaSoloFisicaValida(Persona persona, int identificador, String seccion)
	    throws ModeloComunException {
	return isPersonaValida(persona, identificador, seccion, true);
    }

	private boolean isPersonaValida(Persona persona, int identificador, String seccion, boolean nifPersonaFisica)
			throws ModeloComunException {
        // Datos personales
		if (isDatosPersonalesValidos(persona.getDatosPersonales(), identificador, seccion, nifPersonaFisica)) {

            // Dirección
			isDireccionValida(persona.getDireccion(), identificador, seccion);
		}
		return !GeneradorMensajes.contieneErrores(mensajes);
	}

	@Override
	@Deprecated
	public boolean isDatosPersonalesSoloFisicaValidos(DatosPersonales datosPersonales, int identificador, String seccion)
			throws ModeloComunException {
		return this.isDatosPersonalesValidos(datosPersonales, identificador, seccion, true);
	}

	@Override
	@Deprecated
	public boolean isDatosPersonalesValidos(DatosPersonales datosPersonales, int identificador, String seccion,
			boolean nifPersonaFisica) throws ModeloComunException {
		// NIF
        if (isCampoValido(seccion, DatosPersonales.Campos.NIF.nombre, datosPersonales.getNif(),
                DatosPersonales.Campos.NIF.formato, DatosPersonales.Campos.NIF.tamano, identificador, true)) {
			/**
			 * buscamos una coincidencia con los códigos actualmente permitidos
			 */
            if (PAValidacionUtils.isNifTipoEntidadValido(datosPersonales.getNif(), DatosPersonales.Campos.NIF.nombre, seccion, identificador, 0,
                    mensajes, (nifPersonaFisica?NifCifUtils.getArrayEntidadesPersonasFisicas():NifCifUtils.getArrayEntidadesTodas()))) {
				// comprobamos si debe ser persona física
                if (nifPersonaFisica) {
                    // This is reached only when the NIF format and its entity type both passed.
                    // With nifPersonaFisica set, the allowed entity list is already limited to
                    // natural persons, and isNifFisica() is checked as well.
                    if (!datosPersonales.isNifFisica()) {
                        getLog().info("error: nif persona jurídica no permitido");
                        GeneradorMensajes.addError(mensajes, seccion, DatosPersonales.Campos.NIF.nombre,
                                "06", identificador, new Object[]{"persona jurídica "});
                    }
                }
            }
        }

        // Nombre: la longitud permitida depende del modelo
        if (ModelosUtils.isModeloIgic(getModelo()) || ModelosUtils.isModeloResumenIgic(getModelo())) {
			// In this variant the name is only checked for IGIC and IGIC summary models at
			// standard length, and for census, special-regime census and inheritance models at
			// long length. Any other model leaves the name unchecked, and the anagram is never
			// checked.
			isCampoValido(seccion, DatosPersonales.Campos.NOMBRE.nombre, datosPersonales.getNombre(),
                    DatosPersonales.Campos.NOMBRE.formato, DatosPersonales.Campos.NOMBRE.tamano, identificador, true);
        } else if (ModelosUtils.isModeloCensal(getModelo()) || ModelosUtils.isModeloCensalRegimenEspecialEntidades(getModelo())
                || ModelosUtils.isModeloSucesiones(getModelo())) {
			isCampoValido(seccion, DatosPersonales.Campos.NOMBRE.nombre, datosPersonales.getNombre(),
                    DatosPersonales.Campos.NOMBRE_LONGITUD_LARGA.formato, DatosPersonales.Campos.NOMBRE_LONGITUD_LARGA.tamano, identificador,
					true);
		}

		return !GeneradorMensajes.contieneErrores(mensajes);
	}

    @Override
	public boolean isDatosPersonalesSoloFisicasValidos(DatosPersonales datosPersonales, int identificador, String seccion)
			throws ModeloComunException {
		// Only entity types for natural persons are accepted.
		return this.isDatosPersonalesValidos(datosPersonales, identificador, seccion, NifCifUtils.getArrayEntidadesPersonasFisicas());
	}

	@Override
	public boolean isDatosPersonalesSoloJuridicasValidos(DatosPersonales datosPersonales, int identificador, String seccion)
			throws ModeloComunException {
		// Only entity types for legal persons are accepted.
		return this.isDatosPersonalesValidos(datosPersonales, identificador, seccion, NifCifUtils.getArrayEntidadesPersonasJuridicas());
	}

	/**
	 * Función que realiza validaciones relacionadas con los datos personales de una declaración.
	 * 
	 * @param datosPersonales
	 * @param seccion
	 * @return
	 * @throws ModeloComunException
	 */
	@Override
	public boolean isDatosPersonalesValidos(DatosPersonales datosPersonales, String seccion)
            throws ModeloComunException {
        // Every entity type is accepted, and 0 stands for no row identifier.
        return this.isDatosPersonalesValidos(datosPersonales, 0, seccion, NifCifUtils.getArrayEntidadesTodas());
	}

	/**
	 * Función que realiza validaciones relacionadas con los datos personales de una declaración.
	 * 
	 * @param datosPersonales
	 * @param identificador
	 * @param seccion
	 * @return
	 * @throws ModeloComunException
	 */
	@Override
	public boolean isDatosPersonalesValidos(DatosPersonales datosPersonales, int identificador, String seccion)
            throws ModeloComunException {
		return this.isDatosPersonalesValidos(datosPersonales, identificador, seccion, NifCifUtils.getArrayEntidadesTodas());
	}

	/**
	 * Función que realiza validaciones relacionadas con los datos personales de una declaración, limitando los tipos de
	 * entidad permitidos.
	 * 
	 * @param datosPersonales
	 * @param identificador
	 * @param seccion
	 * @param entidades
	 * @return
	 * @throws ModeloComunException
	 */
	@Override
	public boolean isDatosPersonalesValidos(DatosPersonales datosPersonales, int identificador, String seccion,
			List<Integer> entidades) throws ModeloComunException {

		// NIF
        if (isCampoValido(seccion, DatosPersonales.Campos.NIF.nombre, datosPersonales.getNif(),
                DatosPersonales.Campos.NIF.formato, DatosPersonales.Campos.NIF.tamano, identificador, true)) {
			/**
			 * buscamos una coincidencia con los códigos actualmente permitidos
			 */
            PAValidacionUtils.isNifTipoEntidadValido(datosPersonales.getNif(), DatosPersonales.Campos.NIF.nombre, seccion, identificador, 0,
					mensajes, entidades);
		}

		// Nombre: la longitud permitida depende del modelo
        if (ModelosUtils.isModeloCensal(getModelo()) || ModelosUtils.isModeloCensalRegimenEspecialEntidades(getModelo())
				|| ModelosUtils.isModeloSucesiones(getModelo())) {
			// Census, special-regime census and inheritance models get the long name length; every
			// other model gets the standard one. The name is always mandatory and the anagram
			// optional.
			isCampoValido(seccion, DatosPersonales.Campos.NOMBRE.nombre, datosPersonales.getNombre(),
                    DatosPersonales.Campos.NOMBRE_LONGITUD_LARGA.formato, DatosPersonales.Campos.NOMBRE_LONGITUD_LARGA.tamano, identificador,
					true);
		} else {
			isCampoValido(seccion, DatosPersonales.Campos.NOMBRE.nombre, datosPersonales.getNombre(),
                    DatosPersonales.Campos.NOMBRE.formato, DatosPersonales.Campos.NOMBRE.tamano, identificador, true);
		}

		// Anagrama
        isCampoValido(seccion, DatosPersonales.Campos.ANAGRAMA.nombre, datosPersonales.getAnagrama(),
                DatosPersonales.Campos.ANAGRAMA.formato, DatosPersonales.Campos.ANAGRAMA.tamano, identificador, false);

		return !GeneradorMensajes.contieneErrores(mensajes);
	}

	/**
	 * Función que implementa las validaciones de los datos de dirección del usuario.
	 * 
	 * @param direccion
	 * @param identificador
	 * @param seccion
	 * @return
	 */
    @Override
	public boolean isDireccionValida(Direccion direccion, int identificador, String seccion)
			throws ModeloComunException {
        // This is the plain form: no census-only fields and no country handling.
        return this.isDireccionValida(direccion, false, false,
                identificador, 0, seccion);
	}

    @Override
    public boolean isDireccionValida(Direccion direccion, int identificador,  int identificadorPadre, String seccion)
	    throws ModeloComunException {
	return this.isDireccionValida(direccion, false, false,
		identificador, identificadorPadre, seccion);
    }

    @Override
	public boolean isDireccionSegunPaisValida(Direccion direccion, int identificador, String seccion)
            throws ModeloComunException {
        // This form checks the country and applies the Spanish or foreign address rules.
        return this.isDireccionValida(direccion, false, true,
                identificador, 0, seccion);
	}

    @Override
	public boolean isDireccionCensalValida(Direccion direccion, int identificador, String seccion)
            throws ModeloComunException {
        // This form adds the census-only fields and the mandatory number rules.
        return this.isDireccionValida(direccion, true, false,
                identificador, 0, seccion);
	}

	/**
     * Función que implementa las validaciones de los datos de dirección del usuario.
     *
	 * @param direccion
     * @param validaDatosCensales
	 * @param validaPais
	 * @param identificador
	 * @param identificadorPadre
	 * @param seccion
	 * @return
	 */
	private boolean isDireccionValida(Direccion direccion, boolean validaDatosCensales, boolean validaPais, int identificador, int identificadorPadre,
            String seccion) throws ModeloComunException {

		// This holds the parsed number only for values starting with '0'. A value of 0 here marks
		// both a zero number and one that could not be parsed.
		int intNumero = 0;

		// COD-SIGLA
        validaCampoEnLista(seccion, Direccion.Campos.COD_SIGLA.nombre, direccion.getCodSigla(), "Siglas",
                identificador, identificadorPadre);

		// NOMBRE-VIA
        isCampoValido(seccion, Direccion.Campos.NOMBRE_VIA.nombre, direccion.getNombreVia(),
                Direccion.Campos.NOMBRE_VIA.formato, Direccion.Campos.NOMBRE_VIA.tamano, identificador, identificadorPadre,
                true);

		// TIPO-NUMERO
        if (validaDatosCensales)
            validaCampoEnLista(seccion, Direccion.Campos.TIPO_NUMERO.nombre, direccion.getTipoNumero(), "Tipo-Numero",
                    identificador, identificadorPadre);

		// NUMERO
		if (validaDatosCensales) {
			// With census data the number type governs the number. "SN" forbids any number; every
			// other type makes the number mandatory through the check at 565.
			if ("SN".equals(direccion.getTipoNumero())) {
				// sin número: no se admite valor en el número
				if (StringUtils.isNotEmpty(direccion.getNumero())) {
                    GeneradorMensajes.addError(mensajes, seccion, Direccion.Campos.NUMERO.nombre,
                            "06", identificador, identificadorPadre, new Object[]{""});
                }
            } else {
                // numero
				// no puede empezar por '0'
				if (StringUtils.isNotEmpty(direccion.getNumero()) && StringUtils.left(direccion.getNumero(), 1).equals("0")) {
					// malformato
					try {
						// Only values starting with '0' reach this parse, and they skip the
						// regular format and length check. "007" parses to 7 and is accepted. "00"
						// parses to 0 and is rejected by value. "0A" fails to parse, so intNumero
						// keeps 0 and both the format error and the value error are added.
						intNumero = Integer.parseInt(direccion.getNumero());
					} catch (NumberFormatException excepcion) {
						GeneradorMensajes.addError(mensajes, seccion, Direccion.Campos.NUMERO.nombre,
                                "02", identificador, identificadorPadre, new Object[]{"formato incorrecto"});
                    }
					// intNumero starts at 0 and is assigned at most once per call, so a failed
					// parse also triggers this value error.
					if (intNumero == 0) {
                        GeneradorMensajes.addError(mensajes, seccion, Direccion.Campos.NUMERO.nombre,
                                "06", identificador, identificadorPadre,
                                new Object[]{"valor " + direccion.getNumero()});
					}
				} else {
                    isCampoValido(seccion, Direccion.Campos.NUMERO.nombre, direccion.getNumero(),
                            Direccion.Campos.NUMERO.formato, Direccion.Campos.NUMERO.tamano, identificador, identificadorPadre,
                            true);
                }
            }
        } else {
			// numero
			// no puede empezar por '0'
			if (StringUtils.isNotEmpty(direccion.getNumero()) && StringUtils.left(direccion.getNumero(), 1).equals("0")) {
				// malformato
				try {
					// These are the same '0' rules as in the census branch. The difference is that
					// a number not starting with '0' is optional here.
					intNumero = Integer.parseInt(direccion.getNumero());
				} catch (NumberFormatException excepcion) {
					GeneradorMensajes.addError(mensajes, seccion, Direccion.Campos.NUMERO.nombre, "02",
                            identificador, identificadorPadre, new Object[]{"formato incorrecto"});
                }
				if (intNumero == 0) {
                    GeneradorMensajes.addError(mensajes, seccion, Direccion.Campos.NUMERO.nombre,
                            "06", identificador, identificadorPadre,
                            new Object[]{"valor " + direccion.getNumero()});
				}
			} else {
                // Outside census validation the number may be left empty.
                isCampoValido(seccion, Direccion.Campos.NUMERO.nombre, direccion.getNumero(),
                        Direccion.Campos.NUMERO.formato, Direccion.Campos.NUMERO.tamano, identificador, identificadorPadre,
                        false);
            }
        }

		// CALIFICADOR-NUMERO
        if (validaDatosCensales)
            isCampoValido(seccion, Direccion.Campos.CALIFICADOR_NUMERO.nombre, direccion.getCalificadorNumero(),
                    Direccion.Campos.CALIFICADOR_NUMERO.formato, Direccion.Campos.CALIFICADOR_NUMERO.tamano, identificador,
                    identificadorPadre, false);

		// BLOQUE
        if (validaDatosCensales)
            isCampoValido(seccion, Direccion.Campos.BLOQUE.nombre, direccion.getBloque(),
                    Direccion.Campos.BLOQUE.formato, Direccion.Campos.BLOQUE.tamano, identificador, identificadorPadre,
                    false);

		// PORTAL
        if (validaDatosCensales)
            isCampoValido(seccion, Direccion.Campos.PORTAL.nombre, direccion.getPortal(), Direccion.Campos.PORTAL.formato,
                    Direccion.Campos.PORTAL.tamano, identificador, identificadorPadre, false);

		// ESCALERA
        isCampoValido(seccion, Direccion.Campos.ESCALERA.nombre, direccion.getEscalera(),
                Direccion.Campos.ESCALERA.formato, Direccion.Campos.ESCALERA.tamano, identificador, identificadorPadre, false);

		// PISO
        isCampoValido(seccion, Direccion.Campos.PISO.nombre, direccion.getPiso(), Direccion.Campos.PISO.formato,
                Direccion.Campos.PISO.tamano, identificador, identificadorPadre, false);

		// PUERTA
        isCampoValido(seccion, Direccion.Campos.PUERTA.nombre, direccion.getPuerta(), Direccion.Campos.PUERTA.formato,
                Direccion.Campos.PUERTA.tamano, identificador, identificadorPadre, false);

		// COMPLEMENTO
        if (validaDatosCensales)
            isCampoValido(seccion, Direccion.Campos.COMPLEMENTO.nombre, direccion.getComplemento(),
                    Direccion.Campos.COMPLEMENTO.formato, Direccion.Campos.COMPLEMENTO.tamano, identificador, identificadorPadre,
                    false);

		// LOCALIDAD
        if (validaDatosCensales)
            isCampoValido(seccion, Direccion.Campos.LOCALIDAD.nombre, direccion.getLocalidad(),
                    Direccion.Campos.LOCALIDAD.formato, Direccion.Campos.LOCALIDAD.tamano, identificador, identificadorPadre,
                    false);

		// EMAIL
        if (validaDatosCensales) {
            isCampoValido(seccion, Direccion.Campos.EMAIL.nombre, direccion.getEmail(),
                    "^[_A-Z0-9-\\+]+(\\.[_A-Z0-9-]+)*@[A-Z0-9-]+(\\.[A-Z0-9]+)*(\\.[A-Z]{2,})$", MENSAJE_FORMATO_EMAIL,
                    Direccion.Campos.EMAIL.tamano, identificador, identificadorPadre, false);
        }

		// Without validaPais the country is not read, and province, municipality and postal code
		// are always checked against the Spanish lists. With it, a country other than "ES" must
		// leave those three fields empty.
		if (validaPais) {
			// COD-PAIS
            validaCampoEnLista(seccion, Direccion.Campos.COD_PAIS.nombre, direccion.getCodPais(), "Pais",
                    identificador, identificadorPadre);

			// si el país es España se validan provincia, municipio y código postal; en otro caso el municipio extranjero es obligatorio
			if ("ES".equals(direccion.getCodPais())) {
				// COD-PROVINCIA
                validaCampoEnLista(seccion, Direccion.Campos.COD_PROVINCIA.nombre, direccion.getCodProvincia(),
                        "Provincias", identificador, identificadorPadre);

				// COD-MUNICIPIO
                isMunicipioValido(direccion.getCodMunicipio(), direccion.getCodProvincia(), seccion, identificador,
                        identificadorPadre);

				// COD-POSTAL
                isCodigoPostalValido(direccion.getCodPostal(), direccion.getCodMunicipio(), seccion, identificador,
                        identificadorPadre);
			} else {
				// COD-PROVINCIA
				if (StringUtils.isNotEmpty(direccion.getCodProvincia())) {
                    GeneradorMensajes.addError(mensajes, seccion, Direccion.Campos.COD_PROVINCIA.nombre,
                            "06", identificador, identificadorPadre,
                            new Object[]{"para países distintos de España"});
				}

				// COD-MUNICIPIO
				if (StringUtils.isNotEmpty(direccion.getCodMunicipio())) {
                    GeneradorMensajes.addError(mensajes, seccion, Direccion.Campos.COD_MUNICIPIO.nombre,
                            "06", identificador, identificadorPadre,
                            new Object[]{"para países distintos de España"});
				}

				// MUNICIPIO-EXTRANJERO
                isCampoValido(seccion, Direccion.Campos.MUNICIPIO_EXTRANJERO.nombre, direccion.getMunicipioExtranjero(),
                        Direccion.Campos.MUNICIPIO_EXTRANJERO.formato, Direccion.Campos.MUNICIPIO_EXTRANJERO.tamano, identificador,
                        identificadorPadre, true);

				// COD-POSTAL
				if (StringUtils.isNotEmpty(direccion.getCodPostal())) {
                    GeneradorMensajes.addError(mensajes, seccion, Direccion.Campos.COD_POSTAL.nombre,
                            "06", identificador, identificadorPadre,
                            new Object[]{"para países distintos de España"});
				}
			}
		} else {
			// COD-PROVINCIA
            validaCampoEnLista(seccion, Direccion.Campos.COD_PROVINCIA.nombre, direccion.getCodProvincia(),
                    "Provincias", identificador, identificadorPadre);

			// COD-MUNICIPIO
			isMunicipioValido(direccion.getCodMunicipio(), direccion.getCodProvincia(), seccion, identificador,
					identificadorPadre);

			// COD-POSTAL
			isCodigoPostalValido(direccion.getCodPostal(), direccion.getCodMunicipio(), seccion, identificador,
					identificadorPadre);
		}

		// TELEFONO
        isCampoValido(seccion, Direccion.Campos.TELEFONO.nombre, direccion.getTelefono(), Direccion.Campos.TELEFONO.formato,
                Direccion.Campos.TELEFONO.tamano, identificador, identificadorPadre, false);

		// TELEFONO-MOVIL
        isCampoValido(seccion, Direccion.Campos.TELEFONO_MOVIL.nombre, direccion.getTelefonoMovil(),
                Direccion.Campos.TELEFONO_MOVIL.formato, Direccion.Campos.TELEFONO.tamano, identificador, identificadorPadre,
                false);

		// FAX
        isCampoValido(seccion, Direccion.Campos.FAX.nombre, direccion.getFax(), Direccion.Campos.FAX.formato,
                Direccion.Campos.FAX.tamano, identificador, identificadorPadre, false);

		// Census mode adds the number type, qualifier, block, portal, complement, locality and
		// e-mail checks. Street type and street name (mandatory) are checked in every mode.
		// Stairway, floor, door, phones and fax are always checked as optional fields.
		return !GeneradorMensajes.contieneErrores(mensajes);
	}

	/**
	 * Comprobación de que todos los datos de la dirección se encuentren vacíos.
	 * 
	 * @param direccion
	 * @param seccion
	 * @return
	 */
	@Override
	public boolean isDireccionVacia(Direccion direccion, String seccion) {
		// A null address counts as empty and adds no message. Each non-empty field adds its own
		// error, and the return reflects the whole list.
		if (direccion == null)
			return true;

		// CODIGO-SIGLA
		if (StringUtils.isNotEmpty(direccion.getCodSigla())) {
            GeneradorMensajes.addError(getMensajes(), seccion, Direccion.Campos.COD_SIGLA.nombre,
		            "06", ", dirección no permitida");
        }
		// DESC-SIGLA
		if (StringUtils.isNotEmpty(direccion.getDescSigla())) {
            GeneradorMensajes.addError(getMensajes(), seccion, Direccion.Campos.DESC_SIGLA.nombre,
		            "06", ", dirección no permitida");
        }
		// NOMBRE-VIA
		if (StringUtils.isNotEmpty(direccion.getNombreVia())) {
            GeneradorMensajes.addError(getMensajes(), seccion, Direccion.Campos.NOMBRE_VIA.nombre,
		            "06", ", dirección no permitida");
        }
		// TIPO-NUMERO
		if (StringUtils.isNotEmpty(direccion.getTipoNumero())) {
            GeneradorMensajes.addError(getMensajes(), seccion, Direccion.Campos.TIPO_NUMERO.nombre,
		            "06", ", dirección no permitida");
        }
		// NUMERO
		if (StringUtils.isNotEmpty(direccion.getNumero())) {
            GeneradorMensajes.addError(getMensajes(), seccion, Direccion.Campos.NUMERO.nombre,
		            "06", ", dirección no permitida");
        }
		// CALIFICADOR-NUMERO
		if (StringUtils.isNotEmpty(direccion.getCalificadorNumero())) {
            GeneradorMensajes.addError(getMensajes(), seccion, Direccion.Campos.CALIFICADOR_NUMERO.nombre,
		            "06", ", dirección no permitida");
        }
		// BLOQUE
		if (StringUtils.isNotEmpty(direccion.getBloque())) {
            GeneradorMensajes.addError(getMensajes(), seccion, Direccion.Campos.BLOQUE.nombre,
		            "06", ", dirección no permitida");
        }
		// PORTAL
		if (StringUtils.isNotEmpty(direccion.getPortal())) {
            GeneradorMensajes.addError(getMensajes(), seccion, Direccion.Campos.PORTAL.nombre,
		            "06", ", dirección no permitida");
        }
		// ESCALERA
		if (StringUtils.isNotEmpty(direccion.getEscalera())) {
            GeneradorMensajes.addError(getMensajes(), seccion, Direccion.Campos.ESCALERA.nombre,
		            "06", ", dirección no permitida");
        }
		// PISO
		if (StringUtils.isNotEmpty(direccion.getPiso())) {
            GeneradorMensajes.addError(getMensajes(), seccion, Direccion.Campos.PISO.nombre,
		            "06", ", dirección no permitida");
        }
		// PUERTA
		if (StringUtils.isNotEmpty(direccion.getPuerta())) {
            GeneradorMensajes.addError(getMensajes(), seccion, Direccion.Campos.PUERTA.nombre,
		            "06", ", dirección no permitida");
        }
		// COMPLEMENTO
		if (StringUtils.isNotEmpty(direccion.getComplemento())) {
            GeneradorMensajes.addError(getMensajes(), seccion, Direccion.Campos.COMPLEMENTO.nombre,
		            "06", ", dirección no permitida");
        }
		// LOCALIDAD
		if (StringUtils.isNotEmpty(direccion.getLocalidad())) {
            GeneradorMensajes.addError(getMensajes(), seccion, Direccion.Campos.LOCALIDAD.nombre,
		            "06", ", dirección no permitida");
        }
		// EMAIL
		if (StringUtils.isNotEmpty(direccion.getEmail())) {
            GeneradorMensajes.addError(getMensajes(), seccion, Direccion.Campos.EMAIL.nombre, "06",
		            ", dirección no permitida");
        }
		// COD-PROVINCIA
		if (StringUtils.isNotEmpty(direccion.getCodProvincia())) {
            GeneradorMensajes.addError(getMensajes(), seccion, Direccion.Campos.COD_PROVINCIA.nombre,
                    "06", ", dirección no permitida");
		}
		// DESC-PROVINCIA
		if (StringUtils.isNotEmpty(direccion.getDescProvincia())) {
            GeneradorMensajes.addError(getMensajes(), seccion, Direccion.Campos.DESC_PROVINCIA.nombre,
		            "06", ", dirección no permitida");
        }
		// COD-MUNICIPIO
		if (StringUtils.isNotEmpty(direccion.getCodMunicipio())) {
            GeneradorMensajes.addError(getMensajes(), seccion, Direccion.Campos.COD_MUNICIPIO.nombre,
		            "06", ", dirección no permitida");
        }
		// DESC-MUNICIPIO
		if (StringUtils.isNotEmpty(direccion.getDescMunicipio())) {
            GeneradorMensajes.addError(getMensajes(), seccion, Direccion.Campos.DESC_MUNICIPIO.nombre,
		            "06", ", dirección no permitida");
        }
		// MUNICIPIO-EXTRANJERO
		if (StringUtils.isNotEmpty(direccion.getMunicipioExtranjero())) {
            GeneradorMensajes.addError(getMensajes(), seccion, Direccion.Campos.MUNICIPIO_EXTRANJERO.nombre,
		            "06", ", dirección no permitida");
        }
		// COD-POSTAL
		if (StringUtils.isNotEmpty(direccion.getCodPostal())) {
            GeneradorMensajes.addError(getMensajes(), seccion, Direccion.Campos.COD_POSTAL.nombre,
		            "06", ", dirección no permitida");
        }
		// TELEFONO
		if (StringUtils.isNotEmpty(direccion.getTelefono())) {
            GeneradorMensajes.addError(getMensajes(), seccion, Direccion.Campos.TELEFONO.nombre,
		            "06", ", dirección no permitida");
        }
		// TELEFONO-MOVIL
		if (StringUtils.isNotEmpty(direccion.getTelefonoMovil())) {
            GeneradorMensajes.addError(getMensajes(), seccion, Direccion.Campos.TELEFONO_MOVIL.nombre,
		            "06", ", dirección no permitida");
        }
		// FAX
		if (StringUtils.isNotEmpty(direccion.getFax())) {
            GeneradorMensajes.addError(getMensajes(), seccion, Direccion.Campos.FAX.nombre, "06",
		            ", dirección no permitida");
        }
		// COD-PAIS
		if (StringUtils.isNotEmpty(direccion.getCodPais())) {
            GeneradorMensajes.addError(getMensajes(), seccion, Direccion.Campos.COD_PAIS.nombre,
		            "06", ", dirección no permitida");
        }
		// DESC-PAIS
		if (StringUtils.isNotEmpty(direccion.getDescPais())) {
            GeneradorMensajes.addError(getMensajes(), seccion, Direccion.Campos.DESC_PAIS.nombre,
		            "06", ", dirección no permitida");
        }

		return !GeneradorMensajes.contieneErrores(mensajes);
	}

	/**
	 * Validación del municipio, para el caso de que este dato sea obligatorio
	 * 
	 * @param codMunicipio
	 * @param codProvincia
	 * @param seccion
	 * @return boolean
	 */
	public boolean isMunicipioValido(String codMunicipio, String codProvincia, String seccion) {
		// código municipio
        return isMunicipioValido(codMunicipio, codProvincia, seccion, 0, 0);
	}

    @Override
    public boolean isMunicipioValido(String codMunicipio, String codProvincia, String seccion, int identificador) {
        return isMunicipioValido(codMunicipio, codProvincia, seccion, identificador, 0);
    }

    /**
	 * Validación del municipio, para el caso de que este dato sea obligatorio
	 * 
	 * @param codMunicipio
	 * @param codProvincia
	 * @param seccion
     * @param identificador
     * @param identificadorPadre
	 * @return boolean
	 */
    public boolean isMunicipioValido(String codMunicipio, String codProvincia, String seccion, int identificador, int identificadorPadre) {
        // código municipio
        try {
		    // A failure to read the municipality list becomes an error on the municipality field
		    // and a false result, instead of an exception. A successful check returns the
		    // utility's own result rather than the list state.
		    return PAValidacionUtils.isMunicipioValido(codMunicipio, codProvincia, seccion, identificador, identificadorPadre , true,
				    getMensajes(), getLectorItems());
        } catch (ModeloComunException fnfe) {
                GeneradorMensajes.addError(mensajes, seccion, Direccion.Campos.COD_MUNICIPIO.nombre,
                        "02", identificador, new Object[] { "no se ha podido obtener la lista de códigos para el municipio "
                        + codMunicipio });
            return false;
        }
	}

	/**
	 * Validación del código postal
	 * 
	 * @param codPostal
	 * @param codMunicipio
	 * @param seccion
	 * @return boolean
	 * @throws ModeloComunException
	 */
	public boolean isCodigoPostalValido(String codPostal, String codMunicipio, String seccion)
			throws ModeloComunException {
		return isCodigoPostalValido(codPostal, codMunicipio, seccion, 0, 0);
	}

	/**
	 * Validación del código postal
	 * 
	 * @param codPostal
	 * @param codMunicipio
	 * @param seccion
     * @param identificador
	 * @return bool
	 */
	@Override
    public boolean isCodigoPostalValido(String codPostal, String codMunicipio, String seccion, int identificador) {
        return isCodigoPostalValido(codPostal, codMunicipio, seccion, identificador, 0);
    }

    public boolean isCodigoPostalValido(String codPostal, String codMunicipio, String seccion, int identificador, int identificadorPadre) {
        try {
            // A failure to read the postal code list becomes an error on the postal code field and
            // a false result. A successful check returns the utility's own result.
            return PAValidacionUtils.isCodigoPostalValido(codPostal, codMunicipio, seccion, identificador, identificadorPadre, true,
                    getMensajes(), getLectorItems());
        } catch (ModeloComunException fnfe) {
            GeneradorMensajes.addError(mensajes, seccion, Direccion.Campos.COD_POSTAL.nombre, "02",
                    identificador, identificadorPadre, new Object[]{"no se ha podido obtener la lista de códigos para el código postal "
                            + codPostal});
            return false;
        }
	}

	@Override
	public boolean isFechaNacimientoValida(Persona persona, String seccion, int identificador) {
		// FECHA-NACIMIENTO
		// Si se trata de una persona física, el nacimiento es obligatorio
		if (persona.getDatosPersonales().isNifFisica()) {
            // formato fecha nacimiento
            if (isFormatoFechaValido(seccion, persona.getDatosPersonales().getFechaNacimiento(),
                    DatosPersonales.Campos.FECHA_NACIMIENTO.nombre, identificador, 0, true)) {
				// rango de fechas
                if (FechaUtils.isFechaInferiorAFechaMinima(
                        FechaUtils.getFechaDesdeString(persona.getDatosPersonales().getFechaNacimiento()))) {
                    // For natural persons the birth date is mandatory, must not be earlier than
                    // the minimum checked by FechaUtils, and must not lie in the future. The range
                    // checks only run once the format has passed.
                    GeneradorMensajes.addError(mensajes, seccion, DatosPersonales.Campos.FECHA_NACIMIENTO.nombre,
                            "02", identificador, new Object[]{"no puede ser inferior a 01/01/1800"});
                } else {
                    // fecha actual
                    if (FechaUtils.isFechaFutura(
                            FechaUtils.getFechaDesdeString(persona.getDatosPersonales().getFechaNacimiento()))) {
                        getLog().info("error: la fecha de devengo es inferior a la fecha de fallecimiento del causante");
                        GeneradorMensajes.addError(mensajes, seccion, DatosPersonales.Campos.FECHA_NACIMIENTO.nombre,
                                "02", identificador, new Object[]{"no puede ser superior a la actual "});
                    }
                }
            }
		} else {
            // A legal person may leave the date empty or as the blank input mask "__/__/____";
            // anything else is rejected as incoherent.
            if (StringUtils.isNotEmpty(persona.getDatosPersonales().getFechaNacimiento())
                    && !"__/__/____".equals(persona.getDatosPersonales().getFechaNacimiento())) {
                getLog().info("error: fecha de nacimiento incoherente con persona jurídica");
                GeneradorMensajes.addError(mensajes, seccion, DatosPersonales.Campos.FECHA_NACIMIENTO.nombre,
                        "04", identificador, new Object[]{"persona jurídica "});
            }
		}

		return !GeneradorMensajes.contieneErrores(mensajes);
	}

	@Override
	public boolean isFechaFallecimientoValida(String fechaFallecimiento, String ejercicio, String seccion, int identificador) {
		// FECHA-FALLECIMIENTO
		// formato fecha fallecimiento
        if (isFormatoFechaValido(seccion, fechaFallecimiento, DatosPersonales.Campos.FECHA_FALLECIMIENTO.nombre, identificador,
                0, true)) {
			// rango de fechas
            if (isFechaDentroEjercicio(fechaFallecimiento, ejercicio, DatosPersonales.Campos.FECHA_FALLECIMIENTO.nombre, seccion, identificador)) {
				// fecha actual
                if (FechaUtils.isFechaFutura(FechaUtils.getFechaDesdeString(fechaFallecimiento))) {
					// This is reached only when the date has a valid format and falls within
					// ejercicio.
					getLog().info("error: la fecha de fallecimiento es futura");
                    GeneradorMensajes.addError(mensajes, seccion, DatosPersonales.Campos.FECHA_FALLECIMIENTO.nombre,
                            "05", identificador, new Object[]{"no puede ser posterior a la actual"});
				}
			}
		}

		return !GeneradorMensajes.contieneErrores(mensajes);
	}

	@Override
	public boolean isFechaDentroEjercicio(String fecha, String ejercicio, String campo, String seccion, int identificador) {
		// The year test is textual: a date written dd/mm/aaaa passes only when its last four
		// characters equal ejercicio. Neither fecha nor ejercicio may be null.
		if (!fecha.endsWith(ejercicio)) {
            getLog().info("error: " + campo + " incompatible con el ejercicio de esta versión del programa");
            GeneradorMensajes.addError(mensajes, seccion, campo, "05", identificador,
                    new Object[]{"fecha de devengo incompatible con el ejercicio de esta versión del programa"});
        }

        return !GeneradorMensajes.contieneErrores(mensajes);
    }

	/**
	 * Validacion de los datos relativos al resultado total de la autoliquidación.
	 * 
	 * @return
	 */
    @Override
	public boolean isResultadoValido(DeclaracionBaseTributos declaracion, int tipoPeriodo, boolean devolverCualquierPeriodo, boolean existenDatosAutoliquidacion) {

		// Validación tipo de resultado
        if (isTipoResultadoValido(declaracion, existenDatosAutoliquidacion)) {
			// Validación del importe del resultado, en función del resultado seleccionado
			if (isImporteResultadoValido(declaracion, tipoPeriodo, devolverCualquierPeriodo, existenDatosAutoliquidacion)) {
                // Validación de la forma de pago
                if (isFormaDePagoValida(declaracion.getFormaPago(), declaracion.isIngreso())) {
                    // validación de la compatibilidad de los códigos IBAN dependiendo del tipo de resultado
                    isDatosIbanValidos(declaracion.getFormaPago(), declaracion.isIngreso(), declaracion.isDevolucion(),
                            declaracion.getIbanIngreso().getCodigoIban(), declaracion.getIbanDevolucion().getCodigoIban());
				}
			}
		}

		// isTipoResultadoValido, isImporteResultadoValido and isFormaDePagoValida each return the
		// error state of the whole message list. Any error already recorded, even from another
		// section, therefore stops the later steps of this chain. The IBAN step runs last and
		// needs getIbanIngreso() and getIbanDevolucion() to be non-null.
		return !GeneradorMensajes.contieneErrores(mensajes);
	}

	/**
	 * Validacion del tipo de resultado total.
	 * 
	 * @param declaracion
	 * @return
	 */
	public boolean isTipoResultadoValido(DeclaracionBaseTributos declaracion, boolean existenDatosAutoliquidacion) {
		// verificación del tipo de resultado seleccionado
		if (StringUtils.isEmpty(declaracion.getTipoResultado())) {
			// An empty result type returns false at once, whatever else is in the list, and no
			// expected type is derived.
			getLog().info("error: Tipo de resultado seleccionado nulo/vacio");
            // All result-related messages in this class use the fixed section "0900".
            GeneradorMensajes.addError(mensajes, "0900",
                    DeclaracionBaseTributos.Campos.TIPO_RESULTADO.nombre, "00");
            return false;
		}

		String tipoResultadoEsperado;

		// The expected type is derived in order. A positive ingreso amount gives "I"; otherwise a
		// positive devolución gives "D"; otherwise a compensar amount of zero or more gives "C";
		// otherwise "S". For example, ingreso 0, devolución null and compensar 0 give "C", not
		// "S".
		if ((declaracion.getImporteIngreso() != null)
                && (declaracion.getImporteIngreso().doubleValue() > 0.0)) {
            tipoResultadoEsperado = "I";
        } else if ((declaracion.getImporteDevolucion() != null)
                && (declaracion.getImporteDevolucion().doubleValue() > 0.0)) {
            tipoResultadoEsperado = "D";
        } else if ((declaracion.getImporteCompensar() != null)
                && (declaracion.getImporteCompensar().doubleValue() >= 0.0)) {
            tipoResultadoEsperado = "C";
        } else {
            tipoResultadoEsperado = "S";
        }

        // "S" with data present gets its own message only when no calculated result exists. When a
        // result exists, the general mismatch test below applies instead.
        if (tipoResultadoEsperado.equals("S") && existenDatosAutoliquidacion
                && declaracion.getResultadoAutoliquidacion() == null) {
			// sin actividad no se permite si existen únicamente datos de bases en la autoliquidación
			getLog().info(
					"error: Tipo de resultado erróneo incoherente con datos en la liquidación");
			GeneradorMensajes.addError(mensajes, "0900",
                    DeclaracionBaseTributos.Campos.TIPO_RESULTADO.nombre, "02",
                    "no puede ser establecido porque existen únicamente datos relativos a bases. Introduzca valores de cuotas o elimine las bases si se trata de una declaración sin actividad");
        } else if (!tipoResultadoEsperado.equals(declaracion.getTipoResultado())) {
            getLog().info("error: Tipo de resultado erróneo. Incoherente");
            GeneradorMensajes.addError(mensajes, "0900",
                    DeclaracionBaseTributos.Campos.TIPO_RESULTADO.nombre,
					"04", "resultado de la declaración");
		}

		return !GeneradorMensajes.contieneErrores(mensajes);
	}

	/**
	 * Validación del importe correspondiente al tipo de resultado final.
	 * 
	 * @param declaracion
	 * @param tipoPeriodo
	 * @return
	 */
    public boolean isImporteResultadoValido(DeclaracionBaseTributos declaracion, int tipoPeriodo, boolean devolverCualquierPeriodo,
            boolean existenDatosAutoliquidacion) {
		// verificación del importe introducido en función del tipo seleccionado
		if (declaracion.isIngreso()) {
			// seleccionado tipo de resultado ingreso y pendiente de ingresar
			if (declaracion.getResultadoAutoliquidacion() == null
					|| (declaracion.getResultadoAutoliquidacion().doubleValue() <= 0.0)) {
                // Each selected result type needs a calculated result with a matching sign.
                // Ingreso needs it above zero, devolución below zero, and compensar zero or below;
                // a missing result is always an error. The flags are tested independently, so a
                // declaration marked with several of them gets each check.
                GeneradorMensajes.addError(mensajes, "0900",
                        DeclaracionBaseTributos.Campos.IMPORTE_INGRESO.nombre, "04",
                        "resultado de la declaración: " + declaracion.getResultadoAutoliquidacion());
            } else {
                // se muestra el mensaje en caso de ser el resultado del importe diferente al importe resultado a ingresar
                if (isImporteResultadoCalculadoIgualImporteResultado(declaracion.getResultadoAutoliquidacion(),
                        declaracion.getImporteIngreso(),
                        DeclaracionBaseTributos.Campos.IMPORTE_INGRESO.nombre,
                        "0900")) {
                    // validación ambas casillas
                    validarCasilla(DeclaracionBaseTributos.Campos.IMPORTE_INGRESO.nombre,
                            declaracion.getImporteIngreso(), false, "0900", true);
                }
			}
		}

		if (declaracion.isDevolucion()) {
			// seleccionado tipo de resultado devolución y pendiente de devolución
			if (declaracion.getResultadoAutoliquidacion() == null
					|| (declaracion.getResultadoAutoliquidacion().doubleValue() >= 0.0)) {
                GeneradorMensajes.addError(mensajes, "0900",
                        DeclaracionBaseTributos.Campos.IMPORTE_DEVOLUCION.nombre, "04",
                        "resultado de la declaración: " + declaracion.getResultadoAutoliquidacion());
            } else {
                // se muestra el mensaje en el caso de ser el importe a devolver incorrecto
                if (isImporteResultadoCalculadoIgualImporteResultado(
                        declaracion.getResultadoAutoliquidacion(), declaracion.getImporteDevolucion(),
                        DeclaracionBaseTributos.Campos.IMPORTE_DEVOLUCION.nombre,
                        "0900")) {
                    // importe resultado diferente al importe resultado a devolver
                    if (validarCasilla(DeclaracionBaseTributos.Campos.IMPORTE_DEVOLUCION.nombre,
                            declaracion.getImporteDevolucion(), false, "0900", true)) {
                        // verificación de la coherencia con el perído seleccionado (si existe devolución)
                        if (!devolverCualquierPeriodo) {
                            // Unless the model allows refunds in any period, a refund is only
                            // accepted in the last period of tipoPeriodo. The period list comes
                            // from the getPeriodos cache.
                            if (!PAModuloUtils.getUltimoPeriodo(tipoPeriodo, getPeriodos(tipoPeriodo)).equals(declaracion.getPeriodo())) {
                                getLog().info("error: Tipo de resultado incoherente con el perído de la declaración");
                                GeneradorMensajes.addError(mensajes, "0900",
                                        DeclaracionBaseTributos.Campos.TIPO_RESULTADO.nombre, "06",
                                        "en el período de liquidación seleccionado");
                            }
                        }
                    }
                }
            }
		}

		if (declaracion.isAcompensar()) {
			// seleccionado tipo de resultado compensar y pendiente de compensar
			if (declaracion.getResultadoAutoliquidacion() == null
					|| (declaracion.getResultadoAutoliquidacion().doubleValue() > 0.0)) {
                GeneradorMensajes.addError(mensajes, "0900",
                        DeclaracionBaseTributos.Campos.IMPORTE_COMPENSAR.nombre, "04",
                        "resultado de la declaración: " + declaracion.getResultadoAutoliquidacion());
            } else {
                // The compensar amount is compared with the absolute calculated result. Its range
                // check only runs when they match.
                if (isImporteResultadoCalculadoIgualImporteResultado(
				        declaracion.getResultadoAutoliquidacion(), declaracion.getImporteCompensar(),
                        DeclaracionBaseTributos.Campos.IMPORTE_COMPENSAR.nombre,
				        "0900")) {
                    // validación ambas casillas
                    validarCasilla(DeclaracionBaseTributos.Campos.IMPORTE_COMPENSAR.nombre,
                            declaracion.getImporteCompensar(), false, "0900", true);
                }
            }
		}

		// Sin actividad is rejected whenever there is any data or any calculated result, even a
		// zero one, since only null counts as absent.
		if (declaracion.getSinActividad() && (existenDatosAutoliquidacion || declaracion.getResultadoAutoliquidacion() != null)) {
			getLog().info("error: Tipo de resultado 'Sin Actividad' no permitido, existen datos en la declaración ");
            GeneradorMensajes.addError(mensajes, "0900",
                    DeclaracionBaseTributos.Campos.TIPO_RESULTADO.nombre, "06",
                    "resultado 'sin actividad' incompatible con datos en la declaración");
        }

        return !GeneradorMensajes.contieneErrores(mensajes);
	}

    /**
     * Validación de la forma de pago seleccionada por el usuario en el caso de ser obligatoria.
     *
     * @param formaPago
     * @return
     */
    @Override
    public boolean isFormaDePagoValida(String formaPago, boolean isIngreso) {
        // An empty payment form is only passed on for an ingreso. For other results an empty form
        // passes without any call.
        if (StringUtils.isNotEmpty(formaPago)) {
            if (isIngreso) {
                // si el modelo es de sólo presentación telemática se valida contra una forma de pago concreta
                if (PAModuloUtils.isModeloSoloPresentacionTelematica(getModelo())) {
                    // Models that are only presented telematically are validated against the fixed
                    // payment form code "2".
                    PAValidacionUtils.isFormaPagoValida(formaPago, "2", isIngreso,
                            "0900", getMensajes());
                } else {
                    PAValidacionUtils.isFormaPagoValida(formaPago, isIngreso, "0900",
                            getMensajes());
                }
            } else {
                PAValidacionUtils.isFormaPagoValida(formaPago, isIngreso, "0900", getMensajes());
            }
        } else if (isIngreso) {
            // si es un ingreso la forma de pago es obligatoria
            PAValidacionUtils.isFormaPagoValida(formaPago, isIngreso, "0900", getMensajes());
        }
        return !GeneradorMensajes.contieneErrores(mensajes);
    }

    /**
	 * Validación de la compatibilidad de los códigos IBAN dependiendo de la presencia y el tipo. Se utiliza cuando el código IBAN
	 * es requerido.
	 * 
	 * @param formaPago
	 * @param isIngreso
	 * @param isDevolucion
	 * @param codigoIbanIngreso
	 * @param codigoIbanDevolucion
	 * @return
	 */
	@Override
	public boolean isDatosIbanValidos(String formaPago, boolean isIngreso, boolean isDevolucion, String codigoIbanIngreso,
			String codigoIbanDevolucion) {
		// existen códigos IBAN para devolución y para ingreso
		if (StringUtils.isNotEmpty(codigoIbanIngreso) && StringUtils.isNotEmpty(codigoIbanDevolucion)) {
			// The branches are tested in order. First both IBANs present, then neither present,
			// then an IBAN with a result that is neither ingreso nor devolución. After that come
			// the mismatches between result type, payment form and which IBAN is filled. Only when
			// exactly one IBAN is present and it fits the result does the final branch check its
			// content.
			getLog().info("error: establecidos dos códigos de iban");
            GeneradorMensajes.addError(mensajes, "0900",
                    Iban.Campos.CODIGO_IBAN_GRUPO_1.nombre + "Ingreso", "02",
                    "establecidos dos códigos de IBAN: ingreso/devolución");
        }
        // no existen códigos IBAN para devolución ni para ingreso
        else if (!StringUtils.isNotEmpty(codigoIbanIngreso) && !StringUtils.isNotEmpty(codigoIbanDevolucion)) {

            // si es un ingreso y la forma de pago requiere el código IBAN
            if (isIngreso && StringUtils.isEmpty(codigoIbanIngreso) && PAModuloUtils.isRequeridoCodigoIban(formaPago)) {
                // With no IBAN at all, an ingreso needs one only when its payment form requires
                // it, while a devolución always needs the refund IBAN. Ingreso is tested first, so
                // a declaration flagged as both reports only the ingreso case.
                getLog().info("error: código IBAN obligatorio");
                GeneradorMensajes.addError(mensajes, "0900",
                        Iban.Campos.CODIGO_IBAN_GRUPO_1.nombre + "Ingreso", "00", "");
            }
            // si es una devolucion y no se ha puesto el codigo de cuenta
            else if (isDevolucion && StringUtils.isEmpty(codigoIbanDevolucion)) {
                getLog().info("error: código IBAN obligatorio");
                GeneradorMensajes.addError(mensajes, "0900",
                        Iban.Campos.CODIGO_IBAN_GRUPO_1.nombre + "Devolucion", "00", "");
            }
        }
        // existe algún código IBAN pero el resultado no es ingreso ni devolución
        else if (!isIngreso && !isDevolucion) {
            getLog().info("error: no es necesario establecer el código IBAN para este tipo de resultado");
            GeneradorMensajes.addError(mensajes, "0900",
                    Iban.Campos.CODIGO_IBAN_GRUPO_1.nombre + "Ingreso", "04",
                    " el resultado de la liquidación");
        }
        // existe el código de ingreso pero la forma de pago no lo requiere
        else if (isIngreso && StringUtils.isNotEmpty(codigoIbanIngreso)
				&& !PAModuloUtils.isRequeridoCodigoIban(formaPago)) {
			// An ingreso IBAN is only accepted when the selected payment form requires one. This
			// test runs before the wrong-IBAN tests below, so it takes precedence over them.
			getLog().info("error: código IBAN incoherente con el tipo de pago seleccionado");
            GeneradorMensajes.addError(mensajes, "0900",
                    Iban.Campos.CODIGO_IBAN_GRUPO_1.nombre + "Ingreso", "04",
                    " el tipo de pago seleccionado");
		}
		// si es un ingreso pero se ha puesto el IBAN de devolucion por error
		else if (isIngreso && StringUtils.isNotEmpty(codigoIbanDevolucion)) {
			getLog().info("error: código IBAN devolución incoherente con resultado ingreso");
            GeneradorMensajes.addError(mensajes, "0900",
                    Iban.Campos.CODIGO_IBAN_GRUPO_1.nombre + "Devolucion", "02",
                    "IBAN devolución incoherente con resultado ingreso");
        }
        // si es una devolucion pero se ha puesto el IBAN de ingreso por error
        else if (isDevolucion && StringUtils.isNotEmpty(codigoIbanIngreso)) {
            getLog().info("error: código IBAN ingreso incoherente con resultado devolución");
            GeneradorMensajes.addError(mensajes, "0900",
                    Iban.Campos.CODIGO_IBAN_GRUPO_1.nombre + "Ingreso", "02",
                    "IBAN ingreso incoherente con resultado devolución");
        } else {
            // sólo se ha establecido el código IBAN de devolución
            if (!StringUtils.isNotEmpty(codigoIbanIngreso)) {
                // This is reached for a devolución with only the refund IBAN set, and only its
                // format is checked; that result is returned directly. The other way to reach this
                // final branch is an ingreso with only the payment IBAN and a form that requires
                // it. That IBAN must also belong to a collaborating entity.
                return PAValidacionUtils.isCodigoIbanValido(codigoIbanDevolucion,
                        Iban.Campos.CODIGO_IBAN_GRUPO_1.nombre + "Devolucion", "0900", mensajes);
            } else {

                // comprobación del código de la entidad y su colaboración
                isIbanEntidadColaboradoraValido(codigoIbanIngreso,
                        Iban.Campos.CODIGO_IBAN_GRUPO_1.nombre + "Ingreso", "0900");
			}

		}

		return !GeneradorMensajes.contieneErrores(mensajes);
	}

	/**
	 * Comprobación del IBAN validez formato + código entidad colaboradora
	 * 
	 * @param codigoIban
	 * @param nombreCampo
	 * @param seccion
	 * @return
	 */
	public boolean isIbanEntidadColaboradoraValido(String codigoIban, String nombreCampo, String seccion) {
		return isIbanEntidadColaboradoraValido(codigoIban, nombreCampo, 0, seccion);
	}

	/**
	 * Comprobación del IBAN validez formato + código entidad colaboradora
	 * 
	 * @param codigoIban
	 * @param nombreCampo
     * @param identificador
     * @param seccion
	 * @return
	 */
    public boolean isIbanEntidadColaboradoraValido(String codigoIban, String nombreCampo, int identificador, String seccion) {
		// An empty IBAN is reported as a missing value, with no extra text.
		if (StringUtils.isEmpty(codigoIban)) {
            GeneradorMensajes.addError(mensajes, seccion, nombreCampo, "00",
                    identificador, new Object[]{});
		} else {
            // Padding to the full IBAN length keeps substring(4, 8) from throwing on short input,
            // as long as that length is at least 8. Missing characters become blanks. Positions 5
            // to 8 hold the entity code: for "ES7612345678..." they are "1234". An input such as
            // "ES76" pads to blanks there and is reported as incomplete.
            String codIban = StringUtils.rightPad(codigoIban, Iban.Campos.CODIGO_IBAN.tamano);
			// posiciones 5 a 8: código de entidad
			if (codIban.substring(4, 8).trim().equals("")) {
                getLog().info("error: iban ingreso incompleto");
                GeneradorMensajes.addError(mensajes, seccion, nombreCampo, "02",
                        identificador, new Object[]{"incompleto"});
            } else {
                // The collaborating-entity lookup receives the unpadded value. The full IBAN
                // format is only checked when that lookup succeeds, and that result is returned
                // directly instead of the list state.
                if (PAModuloUtils.isEntidadColaboradoraEnCodigoIban(codigoIban, getLectorItems())) {
                    return PAValidacionUtils.isCodigoIbanValido(codigoIban, nombreCampo, identificador, seccion,
                            getMensajes());
                } else {
                    getLog().info("error: codigo de entidad NO es colaboradora - ingreso");
                    GeneradorMensajes.addError(mensajes, seccion, nombreCampo, "06",
                            identificador, new Object[]{"no pertenece a una entidad colaboradora"});
                }
            }
        }

        return !GeneradorMensajes.contieneErrores(mensajes);
    }

	/**
	 * Función genérica que compara el importe introducido por el usuario con el calculado manualmente. Si difiere se emite un
	 * mensaje de error.
	 * 
	 * @param importeResultadoCalculado
	 * @param importeResultado
	 * @param nombreCampo
	 * @param seccion
	 * @return
	 */
	public boolean isImporteResultadoCalculadoIgualImporteResultado(Number importeResultadoCalculado,
			Number importeResultado, String nombreCampo, String seccion) {
		/*
		 * el importe introducido por el usuario debe coincidir exactamente con el importe calculado
		 */
		if ((importeResultado == null && importeResultadoCalculado != null)
				|| (importeResultado != null && importeResultadoCalculado == null)
				|| (importeResultado != null
						&& importeResultadoCalculado != null
						&& ((BigDecimal) importeResultadoCalculado).abs().compareTo((BigDecimal) importeResultado) != 0)) {
			// Both values must be BigDecimal when present, because of the casts. The calculated
			// result is taken in absolute value, so a result of -150,00 matches an entered 150,00.
			// compareTo ignores scale, so 150,0 equals 150,00. Two nulls pass; a null on only one
			// side fails.
			getLog().info("error: resultado de la autoliquidación no coincide con el importe final establecido");
            GeneradorMensajes.addError(mensajes, seccion, nombreCampo, "02",
                    importeResultado, importeResultadoCalculado);
		}

		return !GeneradorMensajes.contieneErrores(mensajes);
	}

	/**
	 * Función utilizada para validar que el tipo de presentación es válido para la forma de pago aplicada. Se utiliza para las
	 * declaraciones de ingreso.
	 * 
	 * @param formaPago
	 * @param tipoPresentacion
	 * @return
	 */
	@Override
	public boolean isTipoPresentacionSegunFormaPagoValida(String formaPago, String tipoPresentacion) {
		// si no se ha fijado la forma de pago no se comprueba
		if (StringUtils.isEmpty(formaPago))
			return true;
		else
			return PAValidacionUtils.isTipoPresentacionSegunFormaPagoValida(formaPago, tipoPresentacion);
	}

	/**
	 * Función utilizada para validar que el tipo de presentación es válido respecto al NIF de la entidad. Se utiliza para las
	 * declaraciones sin ingreso.
	 * 
	 * @param nif
	 * @param tipoPresentacion
	 * @return
	 */
	@Override
	public boolean isTipoPresentacionSegunEntidadValida(String nif, String tipoPresentacion) {
		// sin NIF no es válido
		if (StringUtils.isEmpty(nif))
			return false;
		else
			return PAValidacionUtils.isTipoPresentacionSegunEntidadValida(nif, tipoPresentacion);
	}

	/**
	 * @param base
	 * @param tipo
	 * @return
	 */
	public BigDecimal getCuotaCalculada(BigDecimal base, String tipo) {

        if (StringUtils.isNotEmpty(tipo)) {
			// The rate text may use a decimal comma and is rounded half-up to two decimals: "7"
			// becomes 7.00, "9,5" becomes 9.50 and "6,125" becomes 6.13. A non-numeric rate throws
			// NumberFormatException, and an empty one gives null.
			BigDecimal tipoGravamenNumerico = new BigDecimal(tipo.replace(",", ".")).setScale(2,
					RoundingMode.HALF_UP);
			return OperacionesUtils.porcentajeMultiplicacion(base, tipoGravamenNumerico);
		}

		return null;
	}

	/**
	 * @param casilla
	 * @param casillaCalculada
	 * @param identificador
	 * @param nombreCampo
	 * @param margen
	 * @param seccion
	 * @return
	 */

	public boolean validaCasillaConParalela(BigDecimal casilla, BigDecimal casillaCalculada, int identificador,
            String nombreCampo, BigDecimal margen, String seccion) {
        // si existe el valor parte calculada
        if (casillaCalculada != null) {
            // Unlike most checks here, this method returns its own verdict. It returns true when
            // there is no calculated value, when the values are equal, or when they differ within
            // margen, which adds a warning. It returns false only when the difference exceeds
            // margen.
            if (!OperacionesUtils.isValoresIgualesSinMargen(casilla, casillaCalculada)) {
                // puede ser advertencia u error
                if (OperacionesUtils.isValoresIgualesConMargen(casilla, casillaCalculada, margen)) {
                    // advertencia
                    getLog().info("Advertencia: el importe de la casilla " + nombreCampo
                            + " no coincide con el valor calculado");
                    GeneradorMensajes.addAdvertencia(mensajes, seccion, nombreCampo, "02",
                            casilla.toString().replace(".", ","), casillaCalculada.toString().replace(".", ","));
                    return true;
                } else {
                    // error
                    getLog().info("error: el importe de la casilla " + nombreCampo
                            + " no coincide con el valor calculado");
                    // The margin is appended to the calculated value in the message, as in "120,50
                    // ±0,50". margen must not be null here.
                    GeneradorMensajes.addError(mensajes, seccion, nombreCampo, "02", identificador,
                            new Object[]{casilla.toString().replace(".", ","),
					casillaCalculada.toString().replace(".", ",") + " ±"
								+ margen.toString().replace(".", ",")});
                    return false;
                }
            }
        }
        return true;
    }

	/**
	 * Función que implementa la llamada a la función que comprueba el coincidencia del campo de la declaración con alguno de los
	 * items recuperados.
	 * 
	 * @param seccion
	 * @param nombreCampo
	 * @param valorCampo
	 * @param codigoLista
	 * @return
	 */
	public boolean validaCampoEnLista(String seccion, String nombreCampo, String valorCampo, String codigoLista) {
		// A failure to read the named list becomes an error on the field and a false result, and
		// the exception is not propagated.
		try {
			return PAValidacionUtils.validaCampoEnLista(seccion, nombreCampo, valorCampo, codigoLista,
					0, 0, getMensajes(), getLectorItems());
		} catch (ModeloComunException mce) {
			// se ha producido algún error al acceder a la lista
			getLog().error("no se ha podido obtener la lista de códigos de " + codigoLista);
			GeneradorMensajes.addError(mensajes, seccion, nombreCampo, "02",
					"no se ha podido obtener la lista de códigos de " + codigoLista);
		}

		return false;
	}

	/**
	 * Función que implementa la llamada a la función que comprueba el coincidencia del campo de la declaración con alguno de los
	 * items recuperados.
	 * 
	 * @param seccion
	 * @param nombreCampo
	 * @param valorCampo
     * @param lista
     * @param identificador
     * @return
     * @throws ModeloComunException
     */
	public boolean validaCampoEnLista(String seccion, String nombreCampo, String valorCampo, List<Item> lista, int identificador)
            throws ModeloComunException {
        // This variant takes an already built list and, unlike the others, lets
        // ModeloComunException propagate.
        return PAValidacionUtils.validaCampoEnLista(seccion, nombreCampo, valorCampo, lista, identificador, 0,
                getMensajes(), getLectorItems());
	}

    /**
     * Función que implementa la llamada a la función que comprueba el coincidencia del campo de la declaración con alguno de los
     * items recuperados.
     *
     * @param seccion
     * @param nombreCampo
     * @param valorCampo
     * @param codigoLista
     * @param identificador
     * @return
     */
    public boolean validaCampoEnLista(String seccion, String nombreCampo, String valorCampo, String codigoLista, int identificador) {
        try {
            return PAValidacionUtils.validaCampoEnLista(seccion, nombreCampo, valorCampo, codigoLista, identificador,
                    0, getMensajes(), getLectorItems());
        } catch (ModeloComunException mce) {
            // se ha producido algún error al acceder a la lista
            getLog().error("no se ha podido obtener la lista de códigos de " + codigoLista);
            GeneradorMensajes.addError(mensajes, seccion, nombreCampo, "02", identificador,
                    new Object[]{"no se ha podido obtener la lista de códigos de " + codigoLista});
        }

        return false;
    }

    /**
     * Función que implementa la llamada a la función que comprueba el coincidencia del campo de la declaración con alguno de los
     * items recuperados.
     *
     * @param seccion
     * @param nombreCampo
     * @param valorCampo
     * @param codigoLista
     * @param identificador
     * @param identificadorPadre
     * @return
     */
    public boolean validaCampoEnLista(String seccion, String nombreCampo, String valorCampo, String codigoLista,
            int identificador, int identificadorPadre) {
        try {
            return PAValidacionUtils.validaCampoEnLista(seccion, nombreCampo, valorCampo, codigoLista, identificador,
                    identificadorPadre, getMensajes(), getLectorItems());
        } catch (ModeloComunException mce) {
            // se ha producido algún error al acceder a la lista
            getLog().error("no se ha podido obtener la lista de códigos de " + codigoLista);
            GeneradorMensajes.addError(mensajes, seccion, nombreCampo, "02", identificador,
                    identificadorPadre, new Object[]{"no se ha podido obtener la lista de códigos de " + codigoLista});
		}

		return false;
	}

	/**
	 * Función que implementa la llamada a la función que comprueba si hay repetidos los valores de las claves encontrados.
	 * 
	 * @param campo
	 * @param lista
	 * @param isNuevaEdicion
	 * @param isCambioCampo
	 * @return
	 */
	public boolean isCampoRepetido(String campo, List<String> lista, boolean isNuevaEdicion, boolean isCambioCampo) {
		// primero contabilizar el número de veces que se introdujo el campo
		if (lista != null && !StringUtils.isEmpty(campo)) {
			// For a new entry or a changed value, any occurrence already in the list counts as a
			// duplicate. Otherwise one occurrence is tolerated and only two or more count. For
			// example, with list [A, B, A] and campo A an unchanged edit counts 2 and is repeated;
			// with [A, B] it is not.
			int numeroRepeticiones = 0;
			for (String campoLista : lista) {
				if (campo.equals(campoLista))
					numeroRepeticiones++;
			}

            // según el caso se comprueba si aparece más de un registro
            if (isNuevaEdicion)
                return (numeroRepeticiones > 0);
            else if (isCambioCampo)
                return (numeroRepeticiones > 0);
            else
                return (numeroRepeticiones > 1);
        }

        // A null list or an empty campo is never a repeat.
        return false;
    }

	/**
	 * Función que implementa la comprobación de la validez de un campo.
	 * 
	 * @param seccion
	 * @param nombreCampo
	 * @param campo
	 * @param formato
	 * @param longitud
	 * @return isCampoValido
	 */
	public boolean isCampoValido(String seccion, String nombreCampo, String campo, String formato, int longitud,
            boolean obligatorio) {
        // An empty format message and row identifiers of 0 are used when the caller gives none.
        return isCampoValido(seccion, nombreCampo, campo, formato, "", longitud, 0, 0, obligatorio);
    }

    /**
	 * Función que implementa la comprobación de la validez de un campo.
	 * 
	 * @param seccion
	 * @param nombreCampo
	 * @param campo
	 * @param formato
	 * @param longitud
	 * @return isCampoValido
	 */
	public boolean isCampoValido(String seccion, String nombreCampo, String campo, String formato, int longitud,
			int identificador, boolean obligatorio) {
        return isCampoValido(seccion, nombreCampo, campo, formato, "", longitud, identificador, 0, obligatorio);
	}

	/**
	 * Función que implementa la comprobación de la validez de un campo.
	 * 
	 * @param seccion
	 * @param nombreCampo
	 * @param campo
	 * @param formato
     * @param mensajeFormato
     * @param longitud
	 * @return isCampoValido
	 */
	public boolean isCampoValido(String seccion, String nombreCampo, String campo, String formato, String mensajeFormato, int longitud,
			boolean obligatorio) {
        return PAValidacionUtils.isCampoValido(seccion, nombreCampo, campo, formato, mensajeFormato, longitud, 0,
                0, obligatorio, getMensajes());
    }

    /**
	 * Función que implementa la comprobación de la validez de un campo.
	 * 
	 * @param seccion
	 * @param nombreCampo
	 * @param campo
	 * @param formato
	 * @param longitud
     * @param identificador
     * @param identificadorPadre
	 * @return isCampoValido
	 */
    public boolean isCampoValido(String seccion, String nombreCampo, String campo, String formato, int longitud,
                                 int identificador, int identificadorPadre, boolean obligatorio) {
        return isCampoValido(seccion, nombreCampo, campo, formato, "", longitud, identificador, identificadorPadre, obligatorio);
    }

    /**
     * Función que implementa la comprobación de la validez de un campo.
     *
     * @param seccion
     * @param nombreCampo
     * @param campo
     * @param formato
     * @param mensajeFormato
     * @param longitud
     * @param identificador
     * @param obligatorio
     * @return isCampoValido
     */
    public boolean isCampoValido(String seccion, String nombreCampo, String campo, String formato, String mensajeFormato, int longitud,
                                 int identificador, boolean obligatorio) {
        return PAValidacionUtils.isCampoValido(seccion, nombreCampo, campo, formato, mensajeFormato, longitud, identificador,
                0, obligatorio, getMensajes());
    }

    /**
     * Función que implementa la comprobación de la validez de un campo.
     *
     * @param seccion
     * @param nombreCampo
     * @param campo
     * @param formato
     * @param mensajeFormato
     * @param longitud
     * @param identificador
     * @param identificadorPadre
     * @param obligatorio
     * @return isCampoValido
     */
    public boolean isCampoValido(String seccion, String nombreCampo, String campo, String formato, String mensajeFormato, int longitud,
                                 int identificador, int identificadorPadre, boolean obligatorio) {
        return PAValidacionUtils.isCampoValido(seccion, nombreCampo, campo, formato, mensajeFormato, longitud, identificador,
                identificadorPadre, obligatorio, getMensajes());
    }

    /**
	 * Función que implementa llamada a función que comprueba si el valor de la casilla correspondiente está dentro del rango
	 * permitido. En caso afirmativo se comprueba si el valor es obligatorio.
	 * 
	 * @param nombreCasilla
	 * @param valorCasilla
	 * @param negativo
	 * @param seccion
	 * @return
	 */
	public boolean validarCasilla(String nombreCasilla, Number valorCasilla, boolean negativo, String seccion) {
		// Every variant bounds the value by PAModuloUtils.VALOR_MAXIMO_CASILLA, and negativo
		// allows negative amounts. This short form never makes the box mandatory.
		return PAValidacionUtils.validarCasilla(nombreCasilla, valorCasilla, negativo, seccion,
				PAModuloUtils.VALOR_MAXIMO_CASILLA, 0, 0, false,
					getMensajes());
	}

	/**
	 * Función que implementa llamada a función que comprueba si el valor de la casilla correspondiente está dentro del rango
	 * permitido. En caso afirmativo se comprueba si el valor es obligatorio.
	 * 
	 * @param nombreCasilla
	 * @param valorCasilla
	 * @param negativo
	 * @param seccion
	 * @param identificador
     * @param identificadorPadre
	 * @param obligatorio
	 * @return
	 */
	public boolean validarCasilla(String nombreCasilla, Number valorCasilla, boolean negativo, String seccion,
            int identificador, int identificadorPadre, boolean obligatorio) {
        return PAValidacionUtils.validarCasilla(nombreCasilla, valorCasilla, negativo, seccion, PAModuloUtils.VALOR_MAXIMO_CASILLA,
                identificador, identificadorPadre, obligatorio, getMensajes());
    }

    /**
	 * Función que implementa llamada a función que comprueba si el valor de la casilla correspondiente está dentro del rango
	 * permitido. En caso afirmativo se comprueba si el valor es obligatorio.
	 * 
	 * @param nombreCasilla
	 * @param valorCasilla
	 * @param negativo
	 * @param seccion
	 * @param identificador
	 * @param obligatorio
	 * @return
	 */
	public boolean validarCasilla(String nombreCasilla, Number valorCasilla, boolean negativo, String seccion,
			int identificador, boolean obligatorio) {
		return PAValidacionUtils.validarCasilla(nombreCasilla, valorCasilla, negativo, seccion, PAModuloUtils.VALOR_MAXIMO_CASILLA,
				identificador, 0, obligatorio, getMensajes());
	}

	/**
	 * Función que implementa llamada a función que comprueba si el valor de la casilla correspondiente está dentro del rango
	 * permitido. En caso afirmativo se comprueba si el valor es obligatorio.
	 * 
	 * @param nombreCasilla
	 * @param valorCasilla
	 * @param negativo
	 * @param seccion
	 * @param obligatorio
	 * @return
	 */
	public boolean validarCasilla(String nombreCasilla, Number valorCasilla, boolean negativo, String seccion,
				boolean obligatorio) {
        return validarCasilla(nombreCasilla, valorCasilla, negativo, seccion, 0, obligatorio);
    }

	/**
	 * Función que implementa llamada a función que comprueba si el valor de la casilla correspondiente está dentro del rango
	 * permitido.
	 * 
	 * @param nombreCasilla
	 * @param valorCasilla
	 * @param negativo
	 * @param seccion
	 * @param identificador
	 * @return
	 */
	public boolean validarCasilla(String nombreCasilla, Number valorCasilla, boolean negativo, String seccion,
			int identificador) {
		// The box is optional in this form.
		return validarCasilla(nombreCasilla, valorCasilla, negativo, seccion, identificador, false);
	}

	/**
	 * Función que comprueba el formato de un campo fecha.
	 * 
	 * @param seccion
	 * @param fecha
	 * @param nombreCampo
	 * @param obligatorio
	 * @return
	 */
	public boolean isFormatoFechaValido(String seccion, String fecha, String nombreCampo, boolean obligatorio) {
		return PAValidacionUtils.isFormatoFechaValido(seccion, fecha, nombreCampo, obligatorio, mensajes);
	}

	/**
	 * Función que comprueba el formato de un campo fecha.
	 * 
	 * @param seccion
	 * @param fecha
	 * @param nombreCampo
     * @param identificador
     * @param identificadorPadre
	 * @param obligatorio
	 * @return
	 */
    public boolean isFormatoFechaValido(String seccion, String fecha, String nombreCampo, int identificador, int identificadorPadre,
            boolean obligatorio) {
        return PAValidacionUtils.isFormatoFechaValido(seccion, fecha, nombreCampo, identificador, identificadorPadre, obligatorio,
                mensajes);
    }

	/**
	 * Comprobación del tipo de documento del NIF.
	 * 
	 * @param cif
	 * @param tiposDocumento
	 * @param seccion
	 * @param identificador
	 * @return
	 */
	@Override
	public boolean isNifSegunTipoDocumentoValido(String cif, List<Integer> tiposDocumento, String seccion, int identificador) {
		return PAValidacionUtils.isNifTipoDocumentoValido(cif, tiposDocumento, seccion, identificador, mensajes);

	}

	/**
	 * Comprobación del tipo de documento del NIF.
	 * 
	 * @param cif
	 * @param tiposDocumento
	 * @return
	 */
	@Override
	public boolean isNifSegunTipoDocumentoValido(String cif, List<Integer> tiposDocumento) {
		// A document type of 0 means it was not recognised, which always fails. An empty or null
		// filter list then accepts any recognised type.
		int tipoDocumento = NifCifUtils.getTipoDocumento(cif);
		if (tipoDocumento == 0)
			return false;

		if (tiposDocumento != null && tiposDocumento.size() > 0) {
			for (Integer i : tiposDocumento) {
				if (tipoDocumento == i.intValue())
					return true;
			}

			return false;
		}

		// si el array de entradas está vacío no se realiza el filtrado
		return true;
	}

	/**
	 * Comprobación del tipo entidad del NIF.
	 * 
	 * @param cif
	 * @param identificador
	 * @return
	 */
	@Override
	public boolean isNifSegunTipoEntidadValido(String cif, List<Integer> tiposEntidad, String seccion, int identificador) {
		return PAValidacionUtils.isNifTipoEntidadValido(cif, tiposEntidad, seccion, identificador, mensajes);
	}

	/**
	 * Comprobación del tipo entidad del NIF.
	 * 
	 * @param cif
	 * @return
	 */
	@Override
	public boolean isNifSegunTipoEntidadValido(String cif, List<Integer> tiposEntidad) {
		// tiposEntidad must be an ArrayList or null because of the cast; any other List
		// implementation throws ClassCastException.
		return NifCifUtils.isValido(cif, NifCifUtils.getTipoDocumento(cif), (ArrayList<Integer>) tiposEntidad);
	}

	/**
	 * @param nif
	 * @return
	 */
	@Override
	@Deprecated
	public boolean isNifValido(String nif) {
		return NifCifUtils.isValido(nif);
	}

    /**
     * @param nif
     * @param seccion
     * @return
     */
    @Override
    @Deprecated
    public boolean isNifValido(String nif, String seccion) {

        return PAValidacionUtils.isNifValido(nif, seccion, getMensajes());
    }

	/**
	 * Validación del NIF del Regimen Especial Simplificado. Se permiten los NIF con formato de DNI, de NIE, los que comienzan
	 * por 'H', 'J' o 'V' y los que comienzan por 'E' o 'G'.
	 * 
	 * @param nif
	 * @param seccion
	 * @return
	 */
	@Override
	public boolean isNifRegimenEspecialSimplificadoValido(String nif, String seccion) {
		// comprobación de la validez del NIF
		if (isNifValido(nif, seccion)) {
            // The NIF is trimmed and upper-cased before matching, so lower-case or padded input is
            // accepted. The forms allowed are digits plus a control letter as in "12345678Z", a
            // leading X, Y or Z with digits and a control letter, a leading H, J or V ending in a
            // digit, and a leading E or G ending in a digit or a letter from A to J. Shape is only
            // tested after isNifValido has passed.
            if (!nif.trim().toUpperCase().matches("^[0-9]+[TRWAGMYFPDXBNJZSQVHLCKE]$") // Es DNI
					&& !nif.trim().toUpperCase().matches("^[XYZ]+[0-9]+[TRWAGMYFPDXBNJZSQVHLCKE]$") // Es NIE
					&& !nif.toUpperCase().trim().matches("^[HJV]+[0-9]+[0123456789]$")
					&& !nif.toUpperCase().trim().matches("^[EG]+[0-9]+[0123456789ABCDEFGHIJ]$")) {
                getLog().info("error: NIF no permitido Régimen Simplificado");
                GeneradorMensajes.addError(mensajes, seccion,
		                DatosPersonales.Campos.NIF.nombre, "02", "no permitido en Régimen Simplificado");
                return false;
            }
            return true;
		}
		// hay un error al verificar la validez técnica del NIF
		return false;
	}

	/**
	 * Validación del número de justificante.
	 * 
	 * @param justificante
	 * @param modelo
	 * @return
	 */
	@Override
	public boolean isJustificanteValido(String justificante, String modelo) {
		// comprobación de la validez
		if (JustificanteUtils.validarJustificante(justificante, modelo)) {
			// This overload only reports the outcome and adds no message to the list.
			return true;
		}

		// no se ha pasado la validación
		return false;
	}

    /**
	 * Validación del número de justificante.
	 * 
	 * @param justificante
	 * @param modelo
	 * @param seccion
	 * @param nombre
	 * @return
	 */
	@Override
    public boolean isJustificanteValido(String justificante, String modelo, String seccion, String nombre) {
		return PAValidacionUtils.isJustificanteValido(justificante, modelo, seccion, nombre, getMensajes());
	}

    /**
	 * Validación del número de justificante.
	 * 
	 * @param justificante
	 * @param modelo
	 * @param seccion
	 * @param nombre
     * @param identificador
	 * @return
	 */
    @Override
    public boolean isJustificanteValido(String justificante, String modelo, String seccion, String nombre, int identificador) {
        // Parent row 0 and an empty extra text are passed on.
        return PAValidacionUtils.isJustificanteValido(justificante, modelo, seccion, nombre, identificador, 0,
                "", getMensajes());
    }

    /**
     * Validación del número de justificante.
     *
     * @param justificante
     * @param modelo
     * @param seccion
     * @param nombre
     * @param identificador
     * @param identificadorPadre
     * @return
     */
    @Override
    public boolean isJustificanteValido(String justificante, String modelo, String seccion, String nombre,
            int identificador, int identificadorPadre) {
        return PAValidacionUtils.isJustificanteValido(justificante, modelo, seccion, nombre, identificador, identificadorPadre,
                "", getMensajes());
    }

	/**
	 * Listado de periodos (se obtiene sólo si aún no se ha cargado).
	 * 
	 * @return List
	 */
    public List<Item> getPeriodos(int tipoPeriodo) {
		// Only the first successful load is kept. Later calls return it whatever tipoPeriodo they
		// pass, until isPeriodoValido clears it for type 4 or setListaPeriodos replaces it. A
		// failed load leaves the cache null, so this call returns null and the next call tries
		// again.
		if (listaPeriodos == null) {
            try {
                listaPeriodos = getLectorItems().leeItems(PAModuloUtils.getPeriodoItem(tipoPeriodo));
			} catch (Exception e) {
                getLog().error("no se ha podido obtener la lista de periodos");
            }
		}

		return listaPeriodos;
	}

    /**
     * Función que comprueba si el periodo seleccionado es el último.
     *
     * @param tipoPeriodo
     * @param periodo
     * @return
     */
    @Override
    public boolean isUltimoPeriodo(int tipoPeriodo, String periodo) {
        // An empty period is never the last one.
        if (StringUtils.isEmpty(periodo)) {
            return false;
        }
        // Types 1 and 2 compare only against their own last period. Any other type, including 4,
        // accepts the last period of either type 1 or type 2.
        switch (tipoPeriodo) {
            case 1:
                return periodo.equals(getCalculosModelo().getUltimoPeriodo(1));
            case 2:
                return periodo.equals(getCalculosModelo().getUltimoPeriodo(2));
            default:
                if (periodo.equals(getCalculosModelo().getUltimoPeriodo(1))) {
                    return true;
                } else if (periodo.equals(getCalculosModelo().getUltimoPeriodo(2))) {
                    return true;
                } else {
                    return false;
                }
        }
    }

	/**
	 * Función auxiliar para la validación de un campo base y su correspondiente cuota (a excepción casilla de cuotas
	 * deducibles).
	 * 
	 * @param valor
	 * @param nombreCampo
	 * @param seccion
	 * @param negativo
	 * @return
	 */
	public boolean validaBaseCuota(BaseCuota valor, String nombreCampo, String seccion, boolean negativo) {
		// This short form treats the pair as optional: a missing counterpart only gives a warning.
		return validaBaseCuota(valor, nombreCampo, seccion, negativo, false);
	}

	/**
	 * Función auxiliar para la validación de un campo base y su correspondiente cuota (a excepción casilla de cuotas
	 * deducibles).
	 * 
	 * @param valor
	 * @param nombreCampo
	 * @param seccion
	 * @param admiteNegativo
	 * @return
	 */
	public boolean validaBaseCuota(BaseCuota valor, String nombreCampo, String seccion, boolean admiteNegativo,
			boolean baseCuotaObligatoria) {
		return validaBaseCuota(valor, nombreCampo, seccion, admiteNegativo, baseCuotaObligatoria, 0);
	}

	/**
	 * Función auxiliar para la validación de un campo base y su correspondiente cuota (a excepción casilla de cuotas
	 * deducibles).
	 * 
	 * @param valor
	 * @param nombreCampo
	 * @param seccion
	 * @param admiteNegativo
	 * @return
	 */
	public boolean validaBaseCuota(BaseCuota valor, String nombreCampo, String seccion, boolean admiteNegativo,
			boolean baseCuotaObligatoria, int identificador) {
		// Base
		validaBase(valor, BaseCuota.Campos.BASE.nombre + nombreCampo, seccion, admiteNegativo, baseCuotaObligatoria,
				identificador);

		// Cuota
		validaCuota(valor, BaseCuota.Campos.CUOTA.nombre + nombreCampo, seccion, admiteNegativo, baseCuotaObligatoria,
				identificador);

		// Base and cuota are both always checked, so one call can add messages for each of them.
		return !GeneradorMensajes.contieneErrores(mensajes);
	}

	/**
	 * Función auxiliar para la validación de un campo base, tipo y cuota.
	 * 
	 * @param valor
	 * @param nombreCampo
	 * @param seccion
	 * @return
	 */
	public boolean validaBaseTipoCuota(BaseCuota valor, String nombreCampo, String seccion) {
		// Base
		validaBase(valor, BaseCuota.Campos.BASE.nombre + nombreCampo, seccion);

		// Tipo
		validaTipo(valor, BaseCuota.Campos.TIPO_GRAVAMEN.nombre + nombreCampo, seccion);

		// Cuota
		validaCuotaDevengada(valor, BaseCuota.Campos.CUOTA.nombre + nombreCampo, seccion);

		// The base is mandatory when a rate or cuota is given. The rate must be in TiposGravamen
		// and unused in the current block. The cuota is compared with the value calculated from
		// base and rate.
		return !GeneradorMensajes.contieneErrores(mensajes);
	}

	/**
	 * Función auxiliar para la validación de un campo base (no permite números negativos).
	 * 
	 * @param valor
	 * @param nombreCampo
	 * @param seccion
	 * @return
	 */
	public boolean validaBase(BaseCuota valor, String nombreCampo, String seccion) {
		// Here the base is mandatory whenever a rate or a cuota is given, and negative amounts are
		// rejected.
		return validaBase(valor, nombreCampo, seccion, false, true);
	}

	/**
	 * Función auxiliar para la validación de un campo base.
	 * 
	 * @param valor
	 * @param nombreCampo
	 * @param seccion
	 * @param admiteNegativo
	 * @param baseObligatoria
	 * @return
	 */
	public boolean validaBase(BaseCuota valor, String nombreCampo, String seccion, boolean admiteNegativo,
			boolean baseObligatoria) {
		return validaBase(valor, nombreCampo, seccion, admiteNegativo, baseObligatoria, 0);
	}

	/**
	 * Función auxiliar para la validación de un campo base.
	 * 
	 * @param valor
	 * @param nombreCampo
	 * @param seccion
	 * @param admiteNegativo
	 * @param baseObligatoria
	 * @param identificador
	 * @return
	 */
	public boolean validaBase(BaseCuota valor, String nombreCampo, String seccion, boolean admiteNegativo,
			boolean baseObligatoria, int identificador) {
		// comprobamos si existe la cuota o el tipo pero no la base: error si la base es obligatoria, advertencia si no
        if (valor.getBase() == null) {
            // A base is only required when a rate or a cuota is given. If it is missing, that is
            // an error when baseObligatoria is set, otherwise a warning that leaves the result
            // unchanged. The range check below runs in every case, a null base included.
            if (StringUtils.isNotEmpty(valor.getTipoGravamen()) || valor.getCuota() != null) {
                if (baseObligatoria) {
                    getLog().info("error: " + nombreCampo + " obligatoria");
                    GeneradorMensajes.addError(mensajes, seccion, nombreCampo, "00", identificador,
                            new Object[]{});
                } else {
                    getLog().info("advertencia: " + nombreCampo + " obligatoria");
                    GeneradorMensajes.addAdvertencia(mensajes, seccion, nombreCampo, "11", identificador,
                            new Object[]{"sin datos"});
                }
            }
        }

		validarCasilla(nombreCampo, valor.getBase(), admiteNegativo, seccion, identificador);

		return !GeneradorMensajes.contieneErrores(mensajes);
	}

	/**
	 * Función auxiliar para la validación de un tipo de gravamen.
	 * 
	 * @param valor
	 * @param nombreCampo
	 * @param seccion
	 * @return
	 */
	public boolean validaTipo(BaseCuota valor, String nombreCampo, String seccion) {
		// Tipo gravamen

		// NOTA: obligatorio solo si el valor de la base es diferente de cero
        if ((valor != null) && !StringUtils.isNotEmpty(valor.getTipoGravamen())) {
            // An empty rate is only an error when the base holds a non-zero amount. A missing or
            // zero base lets the rate stay empty.
            if ((valor.getBase() != null) && (valor.getBase().doubleValue() != 0.0)) {
                getLog().info("error: tipo gravamen obligatorio");
                GeneradorMensajes.addError(mensajes, seccion, nombreCampo, "00", "");
            }
        }
        else if (validaCampoEnLista(seccion, nombreCampo, valor.getTipoGravamen(), "TiposGravamen")) {
			// si está en la lista y ya se ha utilizado anteriormente
            if (getListaTiposGravamen().contains(valor.getTipoGravamen())) {
                // y los valores de la base son distintos de cero
                if (valor.getBase() == null || (valor.getBase() != null && (valor.getBase().doubleValue() != 0.0))) {
					// Within one block a rate may appear only once, unless the base of the
					// repeated line is zero. For example, lines 01 and 02 both using rate "7"
					// while line 02 has a non-zero or missing base gives line 02 the duplicate
					// error "07". A repeated rate with a zero base is accepted.
					getLog().info("error: " + nombreCampo + " duplicado");
                    GeneradorMensajes.addError(mensajes, seccion, nombreCampo, "07");
                }
            } else {
                // A rate is recorded on its first valid use whatever its base. The record lasts
                // until inicializaListaTiposGravamen resets it, so any two blocks that may share
                // rates need that reset between them.
                getListaTiposGravamen().add(valor.getTipoGravamen());
            }
        }

		return !GeneradorMensajes.contieneErrores(mensajes);
	}

	/**
	 * Función auxiliar para la validación de un campo cuota devengada.
	 * 
	 * @param valor
	 * @param nombreCampo
	 * @param seccion
	 * @return
	 */
	public boolean validaCuotaDevengada(BaseCuota valor, String nombreCampo, String seccion) {
		// la parte calculada será muy simple: base * tipo
		BigDecimal cuotaCalculada = getCuotaCalculada(valor);

        // A cuota without a rate, or a rate without a cuota, is an error. The message adds the
        // margin to the calculated figure when that figure exists.
        if ((valor.getCuota() == null && cuotaCalculada != null) || (valor.getCuota() != null && cuotaCalculada == null)) {
            // mensaje de error
            getLog().info("error: el importe de la casilla " + nombreCampo + " no coincide con el valor calculado");
            GeneradorMensajes.addError(mensajes, seccion, nombreCampo, "02",
                    valor.getCuota() == null ? "" : GeneradorMensajes.formatoImporteToString(valor.getCuota()),
                    cuotaCalculada == null ? "" : GeneradorMensajes.formatoImporteToString(cuotaCalculada) + " ±"
					+ GeneradorMensajes.formatoImporteToString(OperacionesUtils.getMargen((BigDecimal) valor.getBase(),
							valor.getTipoGravamen())));

		} else if (validarCasilla(nombreCampo, valor.getCuota(), false, seccion)) {
			// With both values present, an exact match adds nothing. A difference within the
			// margin derived from base and rate adds a warning, and a larger one an error. The
			// cuota must be a BigDecimal for the casts.
			if (!OperacionesUtils.isValoresIgualesSinMargen((BigDecimal) valor.getCuota(), cuotaCalculada)) {
				// puede ser advertencia u error
                if (OperacionesUtils.isValoresIgualesConMargen((BigDecimal) valor.getCuota(), cuotaCalculada,
		                OperacionesUtils.getMargen((BigDecimal) valor.getBase(), valor.getTipoGravamen()))) {
                    // advertencia
                    getLog().info("Advertencia: el importe de la casilla " + nombreCampo + " no coincide con el valor calculado");

                    GeneradorMensajes.addAdvertencia(mensajes, seccion, nombreCampo, "02",
		                    GeneradorMensajes.formatoImporteToString(valor.getCuota()),
		                    GeneradorMensajes.formatoImporteToString(cuotaCalculada));
                } else {
                    // error
                    getLog().info("error: el importe de la casilla " + BaseCuota.Campos.CUOTA.nombre + nombreCampo
		                    + " no coincide con el valor calculado");
                    GeneradorMensajes.addError(mensajes, seccion, nombreCampo, "02",
                            GeneradorMensajes.formatoImporteToString(valor.getCuota()),
			                    GeneradorMensajes.formatoImporteToString(cuotaCalculada)
			                            + OperacionesUtils.getTextoMargen((BigDecimal) valor.getBase(), valor.getTipoGravamen()));
                }
            }
        }

		return !GeneradorMensajes.contieneErrores(mensajes);
	}

	/**
	 * Función auxiliar para la validación de un campo cuota (a excepción casilla de cuotas deducibles).
	 * 
	 * @param valor
	 * @param nombreCampo
	 * @param seccion
	 * @param admiteNegativo
	 * @return
	 */
	public boolean validaCuota(BaseCuota valor, String nombreCampo, String seccion, boolean admiteNegativo,
			boolean baseCuotaObligatoria, int identificador) {
		// Verificación de coincidencia
        if (valor.getCuota() == null && valor.getBase() != null) {
            // A missing cuota with a base present is an error when baseCuotaObligatoria is set,
            // otherwise a warning. A cuota without a base is left to validaBase.
            if (baseCuotaObligatoria) {
                getLog().info("error: " + nombreCampo + " obligatoria");
                GeneradorMensajes.addError(mensajes, seccion, nombreCampo, "00", identificador,
                        new Object[]{});
            } else {
                getLog().info("advertencia: " + nombreCampo + " obligatoria");
                GeneradorMensajes.addAdvertencia(mensajes, seccion, nombreCampo, "11", identificador,
                        new Object[]{"vacío"});
            }
        } else if ((valor.getBase() != null) && (valor.getCuota() != null)
                && validarCasilla(nombreCampo, valor.getCuota(), admiteNegativo, seccion, identificador)) {
			// base y cuota deben tener el mismo signo
			if (valor.getBase().doubleValue() < 0.0 && valor.getCuota().doubleValue() > 0.0
					|| (valor.getBase().doubleValue() > 0.0 && valor.getCuota().doubleValue() < 0.0)) {
				// Opposite signs of base and cuota add only a warning, so they do not change the
				// result.
				getLog().info("error: valor de base y cuota incoherentes. Signos diferentes");
                GeneradorMensajes.addAdvertencia(mensajes, seccion, nombreCampo, "11", identificador,
                        new Object[]{"incoherente con el valor de la base"});
                // si la cuota supera, en valor absoluto, la base ...
            } else if ((((BigDecimal) valor.getCuota()).abs().compareTo(((BigDecimal) valor.getBase()).abs()) > 0)) {
                // When the cuota is larger in absolute value than its base, this is an error for a
                // mandatory pair and a warning otherwise. The highest-rate test below is then
                // skipped.
                getLog().info("error/advertencia: el valor de la cuota no puede ser superior al valor de la base");
                if (baseCuotaObligatoria)
                    GeneradorMensajes.addError(mensajes, seccion, nombreCampo, "02", identificador,
                            new Object[]{"no puede ser mayor a la base"});
				else
                    GeneradorMensajes.addAdvertencia(mensajes, seccion, nombreCampo, "02", identificador,
				            new Object[]{"no puede ser mayor a la base"});
                // .... se comprueba la aplicación del tipo máximo + margen
			} else {
                try {
                    // The last test compares the absolute cuota with the cuota at the highest
                    // TiposGravamen rate plus the margin for this base and rate. Exceeding it is
                    // only a warning. The list is read through lectorItems on every call, and a
                    // read failure becomes an error on the field.
                    BigDecimal cuotaTipoMaximoCalculada = getCuotaCalculadaConTipoMaximo(valor);
                    BigDecimal margenSuperior = OperacionesUtils.getMargenSuperior(cuotaTipoMaximoCalculada.abs(),
                            OperacionesUtils.getMargen((BigDecimal) valor.getBase(), valor.getTipoGravamen()));

                    if ((((BigDecimal) valor.getCuota()).abs().compareTo(margenSuperior.abs()) > 0)) {
                        getLog().info("Advertencia: el importe cuota supera la base por tipo máximo + margen");
                        GeneradorMensajes.addAdvertencia(mensajes, seccion, nombreCampo, "02", identificador,
                                new Object[]{"supera la aplicación del tipo máximo"});
                    }
                } catch (ModeloComunException mce) {
                    // error
                    GeneradorMensajes.addError(mensajes, seccion, nombreCampo, "02", identificador,
                            new Object[]{"no se ha podido obtener la lista de TiposGravamen"});
                }
            }
        }
		return !GeneradorMensajes.contieneErrores(mensajes);
	}

	/**
	 * Función que calcula la cuota a partir del tipo y base de la propia cuota.
	 * 
	 * @param importe
	 * @return
	 */
	public BigDecimal getCuotaCalculada(BaseCuota importe) {

        if (StringUtils.isNotEmpty(importe.getTipoGravamen())) {
			// The rate is parsed as in the other overload. The base must be a BigDecimal or null
			// for the cast.
			BigDecimal tipoGravamenNumerico = new BigDecimal(importe.getTipoGravamen().replace(",", ".")).setScale(2,
					RoundingMode.HALF_UP);
			return OperacionesUtils.porcentajeMultiplicacion((BigDecimal) importe.getBase(), tipoGravamenNumerico);
		}

		return null;
	}

	/**
	 * Función que calcula la cuota máxima a partir del tipo mayor aplicable y base de la propia cuota.
	 * 
	 * @param importe
	 * @return
	 */
	public BigDecimal getCuotaCalculadaConTipoMaximo(BaseCuota importe) throws ModeloComunException {
        return getCuotaCalculadaConTipoMaximo(importe, getLectorItems().leeItems("TiposGravamen"));
	}

	/**
	 * Función que calcula la cuota máxima a partir del tipo mayor aplicable y base de la propia cuota.
	 * 
	 * @param importe
	 * @param listaTiposGravamen
	 * @return
	 */
	public BigDecimal getCuotaCalculadaConTipoMaximo(BaseCuota importe, List<Item> listaTiposGravamen)
            throws ModeloComunException {
        BigDecimal tipoGravamenMayor = getTipoGravamenMayor(listaTiposGravamen);

		if (tipoGravamenMayor != null) {
			return OperacionesUtils.porcentajeMultiplicacion((BigDecimal) importe.getBase(), tipoGravamenMayor);
		}

		return null;
	}

	/**
	 * Obtención del tipo máximo en la lista de TiposGravamen. Si la lista es nula o está vacía se devuelve cero.
	 * 
	 * @param listaTiposGravamen
	 * @return
	 * @throws ModeloComunException
	 */
	public BigDecimal getTipoGravamenMayor(List<Item> listaTiposGravamen) throws ModeloComunException {
		// The maximum starts at zero and is never null, so an empty or missing list gives a
		// highest rate of 0.00. This means the null branch in getCuotaCalculadaConTipoMaximo is
		// not reached through this method. For example, descriptions "3", "7", "9,5" and "15" give
		// 15.00.
		BigDecimal tipoGravamenMayor = new BigDecimal(0);
		BigDecimal tipoGravamenNumerico = null;

        if ((listaTiposGravamen != null) && listaTiposGravamen.size() > 0) {
			for (Item tipo : listaTiposGravamen) {
		        // The parsed value is not reset per item, so an item with an empty description
		        // repeats the previous rate, which cannot raise the maximum. A non-numeric
		        // description throws NumberFormatException.
		        if (StringUtils.isNotEmpty(tipo.getDescripcion())) {
					tipoGravamenNumerico = (new BigDecimal(tipo.getDescripcion().replace(",", "."))).setScale(
                            2, RoundingMode.HALF_UP);
				}

				// obtenemos el mayor de los tipos
		        if ((tipoGravamenNumerico != null) && (tipoGravamenMayor != null)) {
                    if (tipoGravamenNumerico.compareTo(tipoGravamenMayor) >= 0)
					tipoGravamenMayor = tipoGravamenNumerico;
				}
			}
		}

		return tipoGravamenMayor;
	}

	/**
	 * Validación particular de la estructura de datos de las cuotas devengadas.
	 * 
	 * @param igicDevengado
	 * @return
	 */
	public boolean isIgicDevengadoValido(IgicDevengado igicDevengado, String... seccion) {
		// inicialización de la lista local utilizada para aceptar el desplegable de cuotas devengadas
		inicializaListaTiposGravamen();

        // Cuotas devengadas
		isDevengadoValido(igicDevengado.getDevengado(), seccion[0]);

		// inicialización de la lista local utilizada para aceptar el desplegable de cuotas devengadas
		inicializaListaTiposGravamen();

		// las operaciones intragrupo se validan en la segunda sección si existe, si no en la primera
        String sIntragrupo = (seccion.length > 1) ? seccion[1] : seccion[0];

        // The rate list was reset just before this call, so a rate already used in the ordinary
        // lines may be used again in the intragroup lines. Duplicates are only caught within one
        // block. seccion must contain at least one entry. The intragroup lines use the second
        // entry when there is one, and their field names get the intragroup prefix.
        isDevengadoValido(igicDevengado.getDevengadoIntragrupo(), sIntragrupo, Devengado.Campos.OPERACIONES_INTRAGRUPO.nombre);

		// Verificación del resto de casillas
		isRestoCasillasDevengadasValidas(igicDevengado, seccion[0]);

		return !GeneradorMensajes.contieneErrores(mensajes);
	}

	/**
     * Función que implementa las validaciones de los campos de cuotas devengadas. Realiza la comprobación por cada una de las
     * casillas habilitadas al efecto.
	 * 
	 * @param devengado
	 * @param seccion
	 * @return
	 */
	public boolean isDevengadoValido(Devengado devengado, String seccion) {
		return isDevengadoValido(devengado, seccion, null);
	}

	/**
     * Función que implementa las validaciones de los campos de cuotas devengadas. Realiza la comprobación por cada una de las
     * casillas habilitadas al efecto.
	 * 
	 * @param devengado
	 * @param seccion
	 * @param prefijo
	 * @return
	 */
	public boolean isDevengadoValido(Devengado devengado, String seccion, String prefijo) {
		String _prefijo = StringUtils.isEmpty(prefijo) ? "" : prefijo;

		// Base, tipo y cuota devengada, por cada linea
		validaBaseTipoCuota(devengado.getDevengado01(), _prefijo + Devengado.Campos.DEVENGADO_01.nombre, seccion);

		// Base, tipo y cuota devengada, por cada linea
		validaBaseTipoCuota(devengado.getDevengado02(), _prefijo + Devengado.Campos.DEVENGADO_02.nombre, seccion);

		// Base, tipo y cuota devengada, por cada linea
		validaBaseTipoCuota(devengado.getDevengado03(), _prefijo + Devengado.Campos.DEVENGADO_03.nombre, seccion);

		// Base, tipo y cuota devengada, por cada linea
		validaBaseTipoCuota(devengado.getDevengado04(), _prefijo + Devengado.Campos.DEVENGADO_04.nombre, seccion);

		// Base, tipo y cuota devengada, por cada linea
		validaBaseTipoCuota(devengado.getDevengado05(), _prefijo + Devengado.Campos.DEVENGADO_05.nombre, seccion);

		// Base, tipo y cuota devengada, por cada linea
		validaBaseTipoCuota(devengado.getDevengado06(), _prefijo + Devengado.Campos.DEVENGADO_06.nombre, seccion);

		return !GeneradorMensajes.contieneErrores(mensajes);
	}

	/**
	 * Verificacion del resto de casillas.
	 * 
	 * @param igicDevengado
	 * @param seccion
	 * @return
	 */
	public boolean isRestoCasillasDevengadasValidas(IgicDevengado igicDevengado, String seccion) {

		// Operaciones por las que el sujeto pasivo es el destinatario o receptor
        validaBaseCuota(igicDevengado.getOperacionesInversionSujetoPasivo(),
                IgicDevengado.Campos.OPERACIONES_INVERSION_SUJETO_PASIVO.nombre, seccion, false);

		// Modificación de bases y cuotas de operaciones intragrupo
        validaBaseCuota(igicDevengado.getModificacionBasesCuotasIntragrupo(),
                IgicDevengado.Campos.MODIFICACION_BASES_CUOTAS_INTRAGRUPO.nombre, seccion, true);

		// Modificación de bases y cuotas
        validaBaseCuota(igicDevengado.getModificacionBasesCuotas(),
                IgicDevengado.Campos.MODIFICACION_BASES_CUOTAS.nombre, seccion, true);

		// Cuotas devueltas por aplicación del régimen especial de viajeros
        validaBaseCuota(igicDevengado.getCuotasDevueltasRegimenViajeros(),
                IgicDevengado.Campos.CUOTAS_DEVUELTAS_REGIMEN_VIAJEROS.nombre, seccion, false);

		// Compensaciones al régimen simplificado (artículo 87)
        validarCasilla(IgicDevengado.Campos.COMPENSACION_ARTICULO_87_1.nombre,
                igicDevengado.getCompensacionArticulo871().getCuota(), false, seccion);

		// verificación del total de cuotas devengadas
		BigDecimal totalDevengadoCalculado = getCalculosModelo().getTotalCuotasDevengadas(igicDevengado);
        // The declared total must match the recalculated one exactly, null included, and compareTo
        // ignores scale, so 100,0 and 100,00 match. Because && binds tighter than ||, the
        // comparison only runs when both values are present. Among the lines above, only the two
        // modification lines accept negative amounts, and none of the pairs is mandatory.
        if (((igicDevengado.getTotalCuotasDevengadas() != null) && (totalDevengadoCalculado == null))
                || ((igicDevengado.getTotalCuotasDevengadas() == null) && (totalDevengadoCalculado != null))
                || ((igicDevengado.getTotalCuotasDevengadas() != null) && (totalDevengadoCalculado != null))
                && (((BigDecimal) igicDevengado.getTotalCuotasDevengadas()).compareTo(totalDevengadoCalculado) != 0)) {
            GeneradorMensajes.addError(mensajes, seccion, IgicDevengado.Campos.TOTAL_CUOTAS_DEVENGADAS.nombre,
                    "02", igicDevengado.getTotalCuotasDevengadas(), totalDevengadoCalculado);
        }

		return !GeneradorMensajes.contieneErrores(mensajes);
	}

	/**
	 * Validación particular de la estructura de datos de las cuotas deducibles.
	 * 
	 * @param igicDeducible
	 * @return
	 */
	public boolean isIgicDeducibleValido(IgicDeducible igicDeducible, String seccion) {

		// cuotas deducibles operaciones intragrupo de bienes corrientes
        validaBaseCuota(igicDeducible.getIgicDeducibleOperacionesIntragrupoBienesCorrientes(),
                IgicDeducible.Campos.IGIC_DEDUCIBLE_OPERACIONES_INTRAGRUPO_BIENES_CORRIENTES.nombre, seccion, false, true);

		// cuotas deducibles operaciones intragrupo de bienes de inversión
        validaBaseCuota(igicDeducible.getIgicDeducibleOperacionesIntragrupoBienesInversion(),
                IgicDeducible.Campos.IGIC_DEDUCIBLE_OPERACIONES_INTRAGRUPO_BIENES_INVERSION.nombre, seccion, false, true);

		// cuotas deducibles operaciones interiores de bienes corrientes
        validaBaseCuota(igicDeducible.getIgicDeducibleOperacionesInterioresBienesCorrientes(),
                IgicDeducible.Campos.IGIC_DEDUCIBLE_OPERACIONES_INTERIORES_BIENES_CORRIENTES.nombre, seccion, false, true);

		// Cuotas deducibles operaciones interiores de bienes de inversión
        validaBaseCuota(igicDeducible.getIgicDeducibleOperacionesInterioresBienesInversion(),
                IgicDeducible.Campos.IGIC_DEDUCIBLE_OPERACIONES_INTERIORES_BIENES_INVERSION.nombre, seccion, false, true);

		// Cuotas deducibles por importaciones de bienes corrientes
        validaBaseCuota(igicDeducible.getIgicDeducibleImportacionesBienesCorrientes(),
                IgicDeducible.Campos.IGIC_DEDUCIBLE_IMPORTACIONES_BIENES_CORRIENTES.nombre, seccion, false, true);

		// Cuotas deducibles por importaciones de bienes de inversión
        validaBaseCuota(igicDeducible.getIgicDeducibleImportacionesBienesInversion(),
                IgicDeducible.Campos.IGIC_DEDUCIBLE_IMPORTACIONES_BIENES_INVERSION.nombre, seccion, false, true);

		// Rectificación de deducciones en las operaciones intragrupo
        validaBaseCuota(igicDeducible.getRectificacionDeduccionesOperacionesIntragrupo(),
                IgicDeducible.Campos.RECTIFICACION_DEDUCCIONES_OPERACIONES_INTRAGRUPO.nombre, seccion, true, true);

		// Rectificación de deducciones
        validaBaseCuota(igicDeducible.getRectificacionDeducciones(),
                IgicDeducible.Campos.RECTIFICACION_DEDUCCIONES.nombre, seccion, true, true);

        // Compensación por aplicación régimen especial Agricultura ganadería y pesca
        validarCasilla(IgicDeducible.Campos.COMPENSACION_REGIMEN_ESPECIAL_AGRICULTURA_GANADERIA_PESCA.nombre,
                igicDeducible.getCompensacionRegimenEspecialAgriculturaGanaderiaPesca().getCuota(), false, seccion);

		// regularización cuotas soportadas bienes inversion
        validarCasilla(IgicDeducible.Campos.REGULARIZACION_CUOTAS_SOPORTADAS_BIENES_INVERSION.nombre,
                igicDeducible.getRegularizacionCuotasSoportadasBienesInversion().getCuota(), true, seccion);

		// regularización de cuotas soportadas anteriores al inicio de la actividad
        validarCasilla(IgicDeducible.Campos.REGULARIZACION_CUOTAS_SOPORTADAS_ANTES_INICIO_ACTIVIDAD.nombre,
                igicDeducible.getRegularizacionCuotasSoportadasAntesInicioActividad().getCuota(), true, seccion);

		// Regularización de la aplicación del porcentaje de prorrata definitivo
        validarCasilla(IgicDeducible.Campos.REGULARIZACION_APLICACION_PORCENTAJE_PRORRATA.nombre,
                igicDeducible.getRegularizacionAplicacionPorcentajeProrrata().getCuota(), true, seccion);

        // verificación del total de cuotas deducibles
        isCasillaTotalesValida(igicDeducible.getTotalCuotasDeducibles(), IgicDeducible.Campos.TOTAL_CUOTAS_DEDUCIBLES.nombre,
				getCalculosModelo().getTotalCuotasDeduciblesCalculadas(igicDeducible), seccion);

		// Every base-cuota pair here is mandatory as a pair, so a base needs its cuota and a cuota
		// needs its base. Only the two rectification lines and the three regularisation boxes
		// accept negative amounts. The total must equal the one recalculated by CalculosTributos,
		// null included.
		return !GeneradorMensajes.contieneErrores(mensajes);
	}

	/**
	 * Validación particular de la estructura de datos de las opciones tributarias.
	 * 
	 * @param oTributarias
	 * @param opRECC
	 * @param seccion
	 * @return
	 */
	public boolean isOpcionesTributariasValidas(OpcionesTributarias oTributarias, OperacionesRECC opRECC, String seccion) {

		/*
		 * En el caso de existir datos en la sección de régimen especial del criterio de caja se verifica que la casilla
		 * correspondiente esté marcada en los datos identificativos
		 */
		if (!oTributarias.getRegimenEspecialCriterioCaja() && opRECC.existenDatosImportesEntregasRECC()) {
            // The two RECC checks are exclusive: when the entregas mismatch is reported, the
            // adquisiciones one is not evaluated in the same call.
            GeneradorMensajes.addError(mensajes, seccion,
                    OpcionesTributarias.Campos.REGIMEN_ESPECIAL_CRITERIO_CAJA.nombre, "00",
					"(existen datos relativos a las entregas de bienes RECC)");
        } else if (!oTributarias.getDestinatarioOperacionesRegimenEspecialCriterioCaja() && opRECC.existenDatosImportesAdquisicionesRECC()) {
            GeneradorMensajes.addError(mensajes, seccion,
                    OpcionesTributarias.Campos.DESTINATARIO_OPERACIONES_REGIMEN_ESPECIAL_CRITERIO_CAJA.nombre,
					"00",
					"(existen datos relativos a las adquisiciones de bienes RECC)");
        }

		/*
		 * Concurso de acreedores: Código tipo autoliquidación y fecha autoliquidación
		 */
		if (oTributarias.getConcursoAcreedores()) {
            // When insolvency proceedings are marked, the self-assessment type must be in its list
            // and the date is mandatory. When unmarked, both must be empty.
            validaCampoEnLista(seccion, OpcionesTributarias.Campos.CODIGO_TIPO_AUTOLIQUIDACION_CONCURSO_ACREEDORES.nombre,
                    oTributarias.getCodigoTipoAutoliquidacionConcursoAcreedores(), "TipoConcursoAcreedores");

            // formato fecha
            isFormatoFechaValido(seccion, oTributarias.getFechaAutoConcursoAcreedores(),
                    OpcionesTributarias.Campos.FECHA_AUTO_CONCURSO_ACREEDORES.nombre, true);
        } else {
            if (StringUtils.isNotEmpty(oTributarias.getCodigoTipoAutoliquidacionConcursoAcreedores())) {
                GeneradorMensajes.addError(mensajes, seccion,
                        OpcionesTributarias.Campos.CODIGO_TIPO_AUTOLIQUIDACION_CONCURSO_ACREEDORES.nombre, "02",
                        "opción declarado concurso de acreedores sin seleccionar");
            }
            if (PAValidacionUtils.existeFecha(oTributarias.getFechaAutoConcursoAcreedores())) {
                GeneradorMensajes.addError(mensajes, seccion,
                        OpcionesTributarias.Campos.FECHA_AUTO_CONCURSO_ACREEDORES.nombre, "02",
		                "opción declarado concurso de acreedores sin seleccionar");
            }
		}

		return !GeneradorMensajes.contieneErrores(mensajes);
	}

	/**
	 * Validación particular de la estructura de datos de la información adicional.
	 * 
	 * @param iAdicional
	 * @param seccion
	 * @return
	 */
	public boolean isInformacionAdicionalValida(InformacionAdicional iAdicional, String seccion) {
		/*
		 * Sección con 2 casillas con un valor númerico
		 */
		// Casilla bases exportaciones y operaciones asimiladas
        validarCasilla(InformacionAdicional.Campos.EXPORTACIONES_Y_OPERACIONES_ASIMILADAS.nombre,
                iAdicional.getExportacionesYOperacionesAsimiladas(), false, seccion);

        // operaciones no sujetas o con inversión del sujeto pasivo con derecho a deducción
        validarCasilla(
                InformacionAdicional.Campos.OPERACIONES_NO_SUJETAS_O_CON_INVERSION_SUJETO_PASIVO_DERECHO_DEDUCCION.nombre,
                iAdicional.getOperacionesNoSujetasOConInversionSujetoPasivoDerechoDeduccion(), false, seccion);

        // Both boxes reject negative amounts, and neither is mandatory.
        return !GeneradorMensajes.contieneErrores(mensajes);
    }

    /**
     * Validación de los datos incluídos en la sección del RECC (Régimen especial del criterio de caja). Si se ha marcado la
     * opción correspondiente en las opciones tributarias y no existen datos se emite una advertencia.
     *
     * @param opRECC
     * @param opTributarias
     * @param seccion
     * @return
     */
    public boolean isExclusivamenteRECCValida(OperacionesRECC opRECC, OpcionesTributarias opTributarias, String seccion) {
        // se comprueban los campos requeridos si el usuario ha marcado la casilla de datos identificativos (Apartado opciones tributarias)
        if (opTributarias.getRegimenEspecialCriterioCaja()) {
            // Missing RECC amounts only add warnings, so they never change the result. The amounts
            // themselves are checked below as optional pairs that reject negatives.
            if (!opRECC.existenDatosImportesEntregasRECC()) {
                GeneradorMensajes.addAdvertencia(mensajes, seccion,
                        BaseCuota.Campos.BASE.nombre + OperacionesRECC.Campos.IMPORTES_ENTREGAS_BIENES_SERVICIOS.nombre,
                        "11",
                        "requerido para opción del apdo. Datos identificativos 'Ha optado por RECC' marcada");
            }
		}
        if (opTributarias.getDestinatarioOperacionesRegimenEspecialCriterioCaja()) {
            if (!opRECC.existenDatosImportesAdquisicionesRECC()) {
                GeneradorMensajes.addAdvertencia(mensajes, seccion,
                        (BaseCuota.Campos.BASE.nombre + OperacionesRECC.Campos.IMPORTES_ADQUISICIONES_BIENES_SERVICIOS.nombre),
                        "11",
                        "requerido para opción del apdo. Datos identificativos 'Ha sido destinatario operaciones RECC' marcada");
            }
		}
        // Bases imponibles correspondientes a devengos de operaciones realizadas
        validaBaseCuota(opRECC.getImportesEntregasBienesServiciosRecc(),
                OperacionesRECC.Campos.IMPORTES_ENTREGAS_BIENES_SERVICIOS.nombre, seccion, false);

        // Cuotas soportadas correspondientes a adquisiciones o importaciones de bienes y servicios
        validaBaseCuota(opRECC.getImportesAdquisicionesBienesServiciosRecc(),
                OperacionesRECC.Campos.IMPORTES_ADQUISICIONES_BIENES_SERVICIOS.nombre, seccion, false);

        return !GeneradorMensajes.contieneErrores(mensajes);
    }

	/**
	 * Validación particular de la estructura de datos de las operaciones realizadas en el ejercicio.
	 * 
	 * @param operaciones
	 * @param seccion
	 * @return
	 */
	public boolean isOperacionesRealizadasEjercicioValidas(OperacionesEjercicio operaciones, String seccion) {
		/*
		 * Casillas con un valor númerico
		 */
		// operaciones con régimen general
        validarCasilla(OperacionesEjercicio.Campos.OPERACIONES_REGIMEN_GENERAL.nombre,
                operaciones.getOperacionesRegimenGeneral(), false, seccion);

        // operaciones devengadas por el resultado de aplicar el régimen especial del criterio de caja
        validarCasilla(
                OperacionesEjercicio.Campos.OPERACIONES_DEVENGADAS_RESULTADO_APLICAR_REGIMEN_ESPECIAL_CRITERIO_CAJA.nombre,
                operaciones.getOperacionesDevengadasResultadoAplicarRegimenEspecialCriterioCaja(), false, seccion);

        // exportaciones definitivas y operaciones asimiladas a la exportación
        validarCasilla(
                OperacionesEjercicio.Campos.EXPORTACIONES_DEFINITIVAS_Y_OPERACIONES_ASIMILADAS_EXPORTACION.nombre,
                operaciones.getExportacionesDefinitivasYOperacionesAsimiladasExportacion(), false, seccion);

        // operaciones relativas a las áreas exentas
        validarCasilla(OperacionesEjercicio.Campos.OPERACIONES_RELATIVAS_AREAS_EXENTAS.nombre,
                operaciones.getOperacionesRelativasAreasExentas(), false, seccion);

        // operaciones interiores exentas por aplicación del artículo 25
        validarCasilla(OperacionesEjercicio.Campos.OPERACIONES_INTERIORES_EXENTAS_ARTICULO_25.nombre,
                operaciones.getOperacionesInterioresExentasArticulo25(), false, seccion);

        // otras operaciones exentas con derecho a deducción
        validarCasilla(OperacionesEjercicio.Campos.OTRAS_OPERACIONES_EXENTAS_DERECHO_DEDUCCION.nombre,
                operaciones.getOtrasOperacionesExentasDerechoDeduccion(), false, seccion);

        // operaciones exentas sin derecho a deducción
        validarCasilla(OperacionesEjercicio.Campos.OPERACIONES_EXENTAS_SIN_DERECHO_DEDUCCION.nombre,
                operaciones.getOperacionesExentasSinDerechoDeduccion(), false, seccion);

        // operaciones del régimen simplificado
        validarCasilla(OperacionesEjercicio.Campos.OPERACIONES_REGIMEN_SIMPLIFICADO.nombre,
                operaciones.getOperacionesRegimenSimplificado(), false, seccion);

        // operaciones no sujetas por las reglas de localización
        validarCasilla(OperacionesEjercicio.Campos.OPERACIONES_NO_SUJETAS_POR_REGLAS_LOCALIZACION.nombre,
                operaciones.getOperacionesNoSujetasPorReglasLocalizacion(), false, seccion);

        // operaciones sujetas al régimen especial de la agricultura, ganadería y pesca
        validarCasilla(OperacionesEjercicio.Campos.OPERACIONES_REGIMEN_ESPECIAL_AGRICULTURA_GANADERIA_PESCA.nombre,
                operaciones.getOperacionesRegimenEspecialAgriculturaGanaderiaPesca(), false, seccion);

        // Operaciones sujetas al régimen especial de los bienes usados y objetos de arte
        validarCasilla(OperacionesEjercicio.Campos.OPERACIONES_REGIMEN_ESPECIAL_BIENES_USADOS_Y_OBJETOS_ARTE.nombre,
                operaciones.getOperacionesRegimenEspecialBienesUsadosYObjetosArte(), false, seccion);

        // Operaciones sujetas al régimen especial de las agencias de viaje
        validarCasilla(OperacionesEjercicio.Campos.OPERACIONES_REGIMEN_ESPECIAL_AGENCIAS_VIAJE.nombre,
                operaciones.getOperacionesRegimenEspecialAgenciasViaje(), false, seccion);

        // entregas de bienes inmuebles y operaciones financieras no habituales
        validarCasilla(OperacionesEjercicio.Campos.ENTREGAS_BIENES_INMUEBLES_Y_OPERACIONES_FINANCIERAS_NO_HABITUALES.nombre,
                operaciones.getEntregasBienesInmueblesYOperacionesFinancierasNoHabituales(), false, seccion);

        // entregas de bienes de inversión cuando la obligación de declarar corresponde al transmitente
        validarCasilla(OperacionesEjercicio.Campos.ENTREGAS_BIENES_INVERSION_TRANSMITENTE.nombre,
                operaciones.getEntregasBienesInversionTransmitente(), false, seccion);

        // Volumen de operaciones correspondientes a las casillas anteriores
        isCasillaTotalesValida(operaciones.getTotalVolumenOperaciones(), OperacionesEjercicio.Campos.TOTAL_VOLUMEN_OPERACIONES.nombre,
				getCalculosModelo().getTotalVolumenOperacionesEspecificasCalculado(operaciones), seccion);

		/*
		 * Sección con 3 casillas con un valor númerico
		 */
		// importaciones de bienes de inversión exentos por aplicación del artículo 25
        validarCasilla(OperacionesEjercicio.Campos.IMPORTACIONES_BIENES_INVERSION_EXENTOS_ARTICULO_25.nombre,
                operaciones.getImportacionesBienesInversionExentosArticulo25(), false, seccion);

        // cuotas de IGIC soportado y no deducibles
        validarCasilla(OperacionesEjercicio.Campos.CUOTAS_IGIC_SOPORTADO_NO_DEDUCIBLE.nombre,
                operaciones.getCuotasIgicSoportadoNoDeducible(), false, seccion);

        // otras operaciones no sujetas con derecho a deducción
        validarCasilla(OperacionesEjercicio.Campos.OTRAS_OPERACIONES_NO_SUJETAS_CON_DERECHO_DEDUCCION.nombre,
                operaciones.getOtrasOperacionesNoSujetasConDerechoDeduccion(), false, seccion);

		// Every box here rejects negative amounts and may be left empty. The total volume must
		// equal the sum recalculated by CalculosTributos, null included.
		return !GeneradorMensajes.contieneErrores(mensajes);
	}

	/**
	 * Validación de la estructura de los datos obligatorios alojados en la sección de datos estadísticos.
	 * 
	 * @param actividadesEstadisticas
	 * @param seccion
	 * @return
	 */
	public boolean isDatosEstadisticosValidos(List<DatosEstadisticosActividad> actividadesEstadisticas, String seccion) {
		// se verifican las actividades estadísticas (condicional)
        if ((actividadesEstadisticas != null) && actividadesEstadisticas.size() > 0) {
			// Row identifiers are 1-based positions in the list, and the shared message list is
			// kept.
			for (int i = 0; i < actividadesEstadisticas.size(); i++) {
				isDatosEstadisticosActividadValidos(actividadesEstadisticas.get(i), i + 1, seccion, false);
			}
		}

		return !GeneradorMensajes.contieneErrores(mensajes);
	}

	/**
	 * Validación de la estructura de los datos obligatorios alojados en la sección de datos estadísticos. Precedida por encerado
	 * de la lista de mensajes.
	 * 
	 * @param actividadEstadistica
	 * @param identificador
	 * @param seccion
	 * @param limpiarMensajes
	 *            si es TRUE se eliminan los mensajes precedentes
	 * @return
	 */
	@Override
	public boolean isDatosEstadisticosActividadValidos(DatosEstadisticosActividad actividadEstadistica, int identificador, String seccion,
			boolean limpiarMensajes) {

		// Setting limpiarMensajes discards every message gathered so far by this validator, not
		// only those of this activity.
		if (limpiarMensajes) {
            mensajes = new ArrayList<Mensaje>();
		}

		// CODIGO-CLAVE
        validaCampoEnLista(seccion, DatosEstadisticosActividad.Campos.CODIGO_CLAVE.nombre,
                actividadEstadistica.getCodigoClave(), "ClavesDatosEstadisticos", identificador);

		// CODIGO-ACTIVIDAD
        if (StringUtils.isNotEmpty(actividadEstadistica.getCodigoClave())) {
            try {
                // The allowed activity codes depend on the key, so without a key the activity is
                // not checked. A failure to read those codes is only logged, and no message is
                // added.
                validaCampoEnLista(seccion, DatosEstadisticosActividad.Campos.CODIGO_ACTIVIDAD.nombre,
                        actividadEstadistica.getCodigoActividad(),
						getCalculosModelo().getActividadesSegunClave(actividadEstadistica.getCodigoClave()), identificador);
            } catch (ModeloComunException e) {
                getLog().info("error lectura de epígrafes según clave (datos estadísticos");
            }
        }

		// CODIGO-REGIMEN OBLIGATORIO
        validaCampoEnLista(seccion, DatosEstadisticosActividad.Campos.CODIGO_REGIMEN.nombre,
                actividadEstadistica.getCodigoRegimen(), "RegimenesDatosEstadisticos", identificador);

        return !GeneradorMensajes.contieneErrores(mensajes);
    }

    /**
	 * Función que comprueba la correspondencia de las casillas de totales. Estas casillas en el caso de portar valores son
	 * siempre obligatorio
	 * 
	 * @param valor
	 * @param nombre
	 * @param total
	 * @param seccion
	 * @return
	 */
	public boolean isCasillaTotalesValida(Number valor, String nombre, Number total, String seccion) {
        // las casillas de totales son obligatorias
        if (((valor == null) && (total != null)) || ((valor != null) && total == null)
                || ((valor != null) && (total != null) && (((BigDecimal) valor).compareTo((BigDecimal) total) != 0))) {
            // Both values must be BigDecimal when present. A null on only one side fails, and
            // compareTo ignores scale.
            getLog().info("error: casilla totales errónea " + nombre);
            GeneradorMensajes.addError(mensajes, seccion, nombre, "02", valor != null
                    ? valor.toString().replace(".", ",")
		            : "", total != null
		            ? total.toString().replace(".", ",")
		            : "");
        }

		return !GeneradorMensajes.contieneErrores(mensajes);
	}

	/**
	 * Validación de la estructura de los datos obligatorios alojados en la lista principal de prorratas de las operaciones con
	 * derecho a deducción.
	 * 
	 * @param actividadesProrrata
	 * @param seccion
	 * @return
	 */
	public boolean isDatosProrrataValidos(List<DatosEstadisticosActividad> actividadesProrrata, String seccion) {
		// se verifican las actividades/prorratas (condicional)
        if ((actividadesProrrata != null) && actividadesProrrata.size() > 0) {
			// Row identifiers are 1-based positions in the list, and the shared message list is
			// kept.
			for (int i = 0; i < actividadesProrrata.size(); i++) {
				isProrrataValida(actividadesProrrata.get(i), i + 1, seccion, false);
			}
		}

		return !GeneradorMensajes.contieneErrores(mensajes);
	}

	/**
	 * Validación de la estructura de los datos obligatorios alojados en la lista principal de prorratas de las operaciones con
	 * derecho a deducción precedida por encerado de la lista de mensajes.
	 * 
	 * @param actividadProrrata
	 * @param identificador
	 * @param seccion
	 * @param limpiarMensajes
	 *            si es TRUE se eliminan los mensajes precedentes
	 * @return
	 */
	@Override
	public boolean isProrrataValida(DatosEstadisticosActividad actividadProrrata, int identificador, String seccion, boolean limpiarMensajes) {

		if (limpiarMensajes) {
            mensajes = new ArrayList<Mensaje>();
		}

		// CODIGO-CNAE
        validaCampoEnLista(seccion, DatosEstadisticosActividad.Campos.CODIGO_CNAE.nombre,
                actividadProrrata.getCodigoCNAE(), "CodigosCNAE", identificador);

		// IMPORTE-TOTAL-OPERACIONES OBLIGATORIO
        if (actividadProrrata.getImporteTotalOperaciones() == null) {
            // The total is mandatory; the amount with a right to deduction is optional.
            GeneradorMensajes.addError(mensajes, seccion, DatosEstadisticosActividad.Campos.IMPORTE_TOTAL_OPERACIONES.nombre,
                    "00", identificador, new Object[]{});
        } else {
            validarCasilla(DatosEstadisticosActividad.Campos.IMPORTE_TOTAL_OPERACIONES.nombre,
                    actividadProrrata.getImporteTotalOperaciones(), false, seccion, identificador);
        }

        // IMPORTE-OPERACIONES-DERECHO-DEDUCCION OPTATIVO
        validarCasilla(DatosEstadisticosActividad.Campos.IMPORTE_OPERACIONES_DERECHO_DEDUCCION.nombre,
                actividadProrrata.getImporteOperacionesDerechoDeduccion(), false, seccion, identificador);

		// El valor total no puede ser inferior al valor con derecho a deducción
        if (((actividadProrrata.getImporteTotalOperaciones() == null) && (actividadProrrata.getImporteOperacionesDerechoDeduccion() != null))
                || (actividadProrrata.getImporteTotalOperaciones() != null) && (actividadProrrata.getImporteOperacionesDerechoDeduccion() != null)
                && ((BigDecimal) actividadProrrata.getImporteTotalOperaciones())
                        .compareTo((BigDecimal) actividadProrrata.getImporteOperacionesDerechoDeduccion()) < 0) {
			// The amount with a right to deduction may not exceed the total. An amount with no
			// total is also flagged here, in addition to the missing-value error above.
			getLog().info("error: el valor total no puede ser inferior al valor con derecho a deducción");
            GeneradorMensajes.addError(mensajes, seccion, DatosEstadisticosActividad.Campos.IMPORTE_OPERACIONES_DERECHO_DEDUCCION.nombre,
                    "04", identificador, new Object[]{"importe total operaciones"});
        }

		// CODIGO-TIPO-PRORRATA
        validaCampoEnLista(seccion, DatosEstadisticosActividad.Campos.CODIGO_TIPO_PRORRATA.nombre,
                actividadProrrata.getCodigoTipoProrrata(), "TipoProrrata", identificador);

        // verificación del valor de la prorrata respecto del calculado
		String prorrata = getCalculosModelo().calculaProrrata(actividadProrrata);
		// The stored prorrata must equal the calculated text as a string, so the same percentage
		// written with a different number of decimals fails. calculaProrrata must not return null.
		if (!prorrata.equals(actividadProrrata.getProrrataDefinitiva()))
            GeneradorMensajes.addError(mensajes, seccion, DatosEstadisticosActividad.Campos.PRORRATA_DEFINITIVA.nombre,
                    "02", identificador, new Object[]{actividadProrrata.getProrrataDefinitiva(), prorrata});

		return !GeneradorMensajes.contieneErrores(mensajes);
	}

	/**
	 * Validación de la estructura de los datos obligatorios alojados en la sección de actividades sujetas a diferentes regímenes
	 * de deducción.
	 * 
	 * @param actividadesDeduccion
	 * @param numeroMinimoActividades
	 * @param numeroMaximoActividades
	 * @param seccion
	 * @return
	 */
	public boolean isDatosActividadesRegimenesDeduccionDiferenciados(List<IgicDeducible> actividadesDeduccion, int numeroMinimoActividades,
                                                                     int numeroMaximoActividades, String seccion) {
		// se verifican las actividades (condicional)
        if ((actividadesDeduccion != null) && actividadesDeduccion.size() > 0) {
            // An empty or null list skips every check, the minimum included, so the minimum only
            // applies once at least one activity exists. For example, with a minimum of 2, no
            // activities passes but a single activity fails.
            int numeroActividadesDeduccion = (actividadesDeduccion.size() > 0) ? actividadesDeduccion.size() : 0;

            // se comprueba que el número de actividades no sobrepase el máximo permitido
            if (isNumeroActividadesDeduccionValido(numeroActividadesDeduccion, numeroMaximoActividades, seccion, false)) {
                // Activities are only validated one by one when their count is within the maximum.
                // Above it, only the maximum error is reported.
                for (int i = 0; i < actividadesDeduccion.size(); i++) {
                    isActividadRegimenesDeduccionDiferenciadosValida(actividadesDeduccion.get(i), i + 1, seccion, false);
                }

                // se verifica que el número de actividades no sea inferior al mínimo permitido
                if (numeroActividadesDeduccion < numeroMinimoActividades) {
                    GeneradorMensajes.addError(mensajes, seccion, IgicDeducible.Campos.ACTIVIDADES_REGIMENES_DEDUCCION.nombre,
                            "02", "número mínimo permitido: " + numeroMinimoActividades);
                }
            }
        }

		return !GeneradorMensajes.contieneErrores(mensajes);
	}

	/**
	 * Comprobación de que el número de actividades diferenciadas no supera el máximo permitido.
	 * 
	 * @param numeroActividadesDeduccion
	 * @param numeroMaximoActividadesDeduccion
	 * @return
	 */
	@Override
    public boolean isNumeroActividadesDeduccionValido(int numeroActividadesDeduccion, int numeroMaximoActividadesDeduccion, String seccion,
                                                      boolean limpiarMensajes) {
		if (limpiarMensajes)
            mensajes = new ArrayList<Mensaje>();

		// A count equal to the maximum is allowed.
		if (numeroActividadesDeduccion > numeroMaximoActividadesDeduccion) {
            GeneradorMensajes.addError(mensajes, seccion, IgicDeducible.Campos.ACTIVIDADES_REGIMENES_DEDUCCION.nombre,
                    "02", "supera el número maximo permitido: " + numeroMaximoActividadesDeduccion);
        }

		return !GeneradorMensajes.contieneErrores(mensajes);
	}

	/**
	 * Validación de la estructura de los datos obligatorios alojados en la sección de actividades sujetas a diferentes regímenes
	 * de deducción precedida por encerado de la lista de mensajes.
	 * 
	 * @param actividadDeduccion
	 * @param identificador
	 * @param seccion
	 * @param limpiarMensajes
	 *            si es TRUE se eliminan los mensajes precedentes
	 * @return
	 */
	@Override
	public boolean isActividadRegimenesDeduccionDiferenciadosValida(IgicDeducible actividadDeduccion, int identificador, String seccion,
			boolean limpiarMensajes) {

		// Setting limpiarMensajes discards every message gathered so far by this validator, not
		// only those of this activity.
		if (limpiarMensajes)
            mensajes = new ArrayList<Mensaje>();

		// cuotas deducibles operaciones interiores de bienes corrientes
        validaBaseCuota(actividadDeduccion.getIgicDeducibleOperacionesInterioresBienesCorrientes(),
                IgicDeducible.Campos.IGIC_DEDUCIBLE_OPERACIONES_INTERIORES_BIENES_CORRIENTES.nombre, seccion, false, true, identificador);

		// cuotas deducibles operaciones interiores de bienes de inversión
        validaBaseCuota(actividadDeduccion.getIgicDeducibleOperacionesInterioresBienesInversion(),
                IgicDeducible.Campos.IGIC_DEDUCIBLE_OPERACIONES_INTERIORES_BIENES_INVERSION.nombre, seccion, false, true, identificador);

		// cuotas deducibles por importaciones de bienes corrientes
        validaBaseCuota(actividadDeduccion.getIgicDeducibleImportacionesBienesCorrientes(),
                IgicDeducible.Campos.IGIC_DEDUCIBLE_IMPORTACIONES_BIENES_CORRIENTES.nombre, seccion, false, true, identificador);

		// cuotas deducibles por importaciones de bienes de inversión
        validaBaseCuota(actividadDeduccion.getIgicDeducibleImportacionesBienesInversion(),
                IgicDeducible.Campos.IGIC_DEDUCIBLE_IMPORTACIONES_BIENES_INVERSION.nombre, seccion, false, true, identificador);

		// compensación por aplicación régimen especial agricultura, ganadería y pesca
        validaBaseCuota(actividadDeduccion.getCompensacionRegimenEspecialAgriculturaGanaderiaPesca(),
                IgicDeducible.Campos.COMPENSACION_REGIMEN_ESPECIAL_AGRICULTURA_GANADERIA_PESCA.nombre, seccion, false, true, identificador);

		// rectificación de deducciones
        validaBaseCuota(actividadDeduccion.getRectificacionDeducciones(),
                IgicDeducible.Campos.RECTIFICACION_DEDUCCIONES.nombre, seccion, true, true, identificador);

		// regularización cuotas soportadas bienes inversión
        validarCasilla(IgicDeducible.Campos.REGULARIZACION_CUOTAS_SOPORTADAS_BIENES_INVERSION.nombre,
                actividadDeduccion.getRegularizacionCuotasSoportadasBienesInversion().getCuota(), true, seccion, identificador);

        // verificación del total de cuotas deducibles
        isCasillaTotalesValida(actividadDeduccion.getTotalCuotasDeducibles(), IgicDeducible.Campos.TOTAL_CUOTAS_DEDUCIBLES.nombre,
                getCalculosModelo().getTotalCuotasDeduciblesCalculadas(actividadDeduccion), seccion);

        // las casillas de la actividad no pueden estar todas vacías
        if (!actividadDeduccion.existenDatosIgicDeducible()) {
            // An activity with every box empty is rejected, even if the checks above added
            // nothing.
            GeneradorMensajes.addError(mensajes, seccion, IgicDeducible.Campos.ACTIVIDADES_REGIMENES_DEDUCCION.nombre,
                    "02", identificador, new Object[]{"no existen datos"});
        }

		return !GeneradorMensajes.contieneErrores(mensajes);
	}

	/**
	 * Validación de la referencia catastral.
	 * 
	 * @param referenciaCatastral
	 * @param nombreCampo
	 * @param seccion
	 * @return
	 */
	@Override
	public boolean isReferenciaCatastralValida(String referenciaCatastral, String nombreCampo, String seccion) {
		return isReferenciaCatastralValida(referenciaCatastral, nombreCampo, seccion, 0);
	}

	/**
	 * Validación de la referencia catastral.
	 * 
	 * @param referenciaCatastral
	 * @param nombreCampo
	 * @param seccion
	 * @param identificador
	 * @return
	 */
	@Override
    public boolean isReferenciaCatastralValida(String referenciaCatastral, String nombreCampo, String seccion, int identificador) {
        String textoMensaje = "";

        // A result of 0 means valid, and codes 1 to 5 select the message text. Any other non-zero
        // code gives an error with empty text. This method returns its own verdict rather than the
        // list state.
        int respuestaValidacion = ReferenciaCatastralUtils.isReferenciaCatastralValida(referenciaCatastral);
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
            GeneradorMensajes.addError(mensajes, seccion, nombreCampo, "02", identificador,
                    new Object[]{textoMensaje});
            return false;
        }
        return true;
	}

	/**
	 * Lista local para recuperar los campos tipo de gravamen para evitar los duplicados.
	 * 
	 * @return
	 */
	private List<String> getListaTiposGravamen() {
		// The list is created on first use. inicializaListaTiposGravamen replaces it before each
		// block of accrued lines.
		if (listaTiposGravamen == null)
            listaTiposGravamen = new ArrayList<String>();

		return listaTiposGravamen;
	}

	/**
	 * Inicialización de la lista.
	 */
	public void inicializaListaTiposGravamen() {
        // Call this before each block whose rates must not repeat; isIgicDevengadoValido calls it
        // before both of its blocks.
        listaTiposGravamen = new ArrayList<String>();
    }

    public LectorItems getLectorItems() {
        // Every list lookup in this class goes through this reader, so it must be set before
        // validating.
        return lectorItems;
    }

    public void setLectorItems(LectorItems lectorItems) {
        this.lectorItems = lectorItems;
    }

    public String getModelo() {
        return modelo;
    }

    public void setModelo(String modelo) {
        this.modelo = modelo;
    }

    @Override
    public int getTipoPeriodo() {
        return tipoPeriodo;
    }

    @Override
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
	 * Obtención de un objeto del manager de operaciones tributarias.
	 * 
	 * @return CalculosTributos
	 */
	public CalculosTributos getCalculosModelo() {
		// The totals, prorrata, period and activity checks call into this object, so it must be
		// set before them.
		return calculosTributos;
	}

	/**
	 * Establece el manager de operaciones tributarias.
	 */
	public void setCalculosModelo(CalculosTributos calculosTributos) {
		this.calculosTributos = calculosTributos;
	}

	/**
	 * Acceso al log de la aplicación.
	 * 
	 * @return
	 */
	private Logger getLog() {
		// The logger is created on first use and shared by all instances through the static field.
		if (log == null)
            log = Logger.getLogger(ValidadorComunImpl.class);

		return log;
	}

	/**
	 * Obtención de la lista de mensajes.
     *
     * @return
     */
    @Override
    public List<Mensaje> getMensajes() {
        // This returns the field itself, the same list every check writes to.
        return mensajes;
	}
}
