/*
 * Validates a declaration made of a presenter or a single declarant, its declarados and its
 * inmuebles, and records each problem as a Mensaje in one shared list instead of throwing.
 * isDeclaracionValida creates the list, then runs validaPresentador for collective files and
 * validaDeclarante for each declaration, which in turn runs validaDeclarado and validaInmueble for
 * every item. Small field helpers append errors, and the section methods call contieneErrores on
 * the whole list at checkpoints to stop early. Code lists such as provinces, siglas, países and
 * claves are looked up through an injected LectorItems, and a failed lookup is logged while the
 * field is accepted. Callers get a boolean and read the details through getMensajes; the public
 * predicates at the end answer single questions about declarados and NIFs without touching the
 * list.
 */
package org.bravanor.ext.pa.mod415.logica.managers.impl;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.comunes.utils.FechaUtils;
import org.bravanor.ext.comunes.utils.nifcif.NifCifUtils;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod415.logica.Configuracion;
import org.bravanor.ext.pa.mod415.logica.ConstantesSeccionesModelo;
import org.bravanor.ext.pa.mod415.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod415.logica.dto.Declarado;
import org.bravanor.ext.pa.mod415.logica.dto.ImporteDeclarados;
import org.bravanor.ext.pa.mod415.logica.dto.Inmueble;
import org.bravanor.ext.pa.mod415.logica.dto.item.Items415;
import org.bravanor.ext.pa.mod415.logica.managers.ObjectUtils;
import org.bravanor.ext.pa.mod415.logica.managers.Validador;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;
import org.bravanor.ext.pa.tributos.logica.dto.item.ItemsTributos;
import org.bravanor.ext.pa.tributos.logica.managers.LectorItems;
import org.bravanor.ext.pa.tributos.logica.managers.utils.GeneradorMensajes;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAModuloUtils;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAValidacionUtils;
import org.bravanor.ext.pa.tributos.logica.utils.JustificanteUtils;

/**
 * The run's state lives in the mensajes field, so one instance handles one validation at a time.
 * Each public validating entry point replaces the list before it starts.
 */
public final class ValidadorImpl implements Validador {

	private final static Logger log = LogManager.getLogger(ValidadorImpl.class);

	/**
	 * Formats the amounts quoted in warning texts, using the default locale taken from FechaUtils.
	 * A single static instance is shared by every validator.
	 */
	private static final NumberFormat nf = NumberFormat
			.getInstance(FechaUtils.LOCALE_POR_DEFECTO);

	// expresiones regulares para el formato de los campos alfanuméricos, entre
	// otros
	//
	private static final String FORMATO_ALFANUMERICO = "^[0-9A-ZÑ ,.-]+$";

	/**
	 * Requires one or more digits and nothing else. It is used for street numbers, postal codes,
	 * phone and fax numbers and the ejercicio del metálico. An empty string does not match, so
	 * callers test for emptiness first and report it separately.
	 */
	private static final String FORMATO_NUMERICO = "^[0-9]+$";

	/**
	 * A declarant NIF that starts with this letter makes the quarterly amounts optional (see
	 * isImportesTrimestralesObligatoriosDeclarante). The comparison is case-sensitive.
	 */
	private static final String LETRA_NIF_IMPORTES_TRIMESTRALES = "H";

	/**
	 * A declarado with this clave is not required to give quarterly amounts that add up to the
	 * annual one. If it does give them, they must still match.
	 */
	public static final String CLAVE_DECLARADO_IMPORTES_TRIMETRALES = "D";
	/**
	 * Only this clave may carry the two IGIC transmission flags checked in validaDeclarado.
	 * isClaveImportePercibidoTransmisionInmueble compares against it ignoring case.
	 */
	public static final String CLAVE_DECLARADO_TRANSMISION_INMUEBLES = "B";

	/**
	 * Threshold below which accumulated per-NIF-and-clave totals and the IGIC-caja annual amount
	 * raise an advertencia instead of an error. The scale of two decimals makes compareTo and nf
	 * formatting work on 3005.06.
	 */
	public final static BigDecimal IMPORTE_MINIMO_GENERAL = new BigDecimal(
			"3005.06").setScale(2, RoundingMode.HALF_UP);
	public final static BigDecimal IMPORTE_MINIMO_CLAVE_C = new BigDecimal(
			"300.51").setScale(2, RoundingMode.HALF_UP);

	/**
	 * Cash amounts below this value are an error. 6000.00 itself passes, because the check fires
	 * only when compareTo returns 1.
	 */
	public final static BigDecimal IMPORTE_MINIMO_METALICO = new BigDecimal(
			"6000.00").setScale(2, RoundingMode.HALF_UP);

	/**
	 * Shared sink for every Mensaje of the current run. Helpers append to it, and the section
	 * validators pass the whole list to contieneErrores. Messages left by an earlier declaration
	 * or item are therefore part of what later checkpoints see. The field stays null until an
	 * entry point creates a list.
	 */
	List<Mensaje> mensajes = null;

	/**
	 * Source of every code-list lookup: provinces, municipalities, siglas, tipos de número,
	 * países, claves and administraciones. Validation dereferences it through getLectorItems, so
	 * it has to be set with setLectorItems before any validation runs.
	 */
	private LectorItems lectorItems = null;

	public LectorItems getLectorItems() {
		return lectorItems;
	}

	public void setLectorItems(LectorItems lectorItems) {
		this.lectorItems = lectorItems;
	}

	/**
	 * Once this many declarados (or inmuebles, in the next constant) have failed, validaDeclarante
	 * returns false at once without checking the rest.
	 */
	private static final int NUMERO_DECLARADOS_ERRONEOS_HASTA_PARAR = 10;
	private static final int NUMERO_INMUEBLES_ERRONEOS_HASTA_PARAR = 10;

	/**
	 * Zero with scale 2. Every comparison with CERO uses BigDecimal.equals, which also compares
	 * scale, so it matches values such as 0.00 but not 0 or 0.000.
	 */
	private static BigDecimal CERO = BigDecimal.ZERO.setScale(2,
			RoundingMode.HALF_UP);

	/**
	 * Entry point for a whole declaration. A null declaration returns false before the list is
	 * created, so getMensajes still returns the previous run's messages. A collective declaration
	 * needs a valid presenter, at least two inner declarations and every inner declaration valid.
	 * An individual one is validated as declaration number 1. On every false result the messages
	 * are logged through mostrarErrores before returning.
	 */
	@Override
	public boolean isDeclaracionValida(Declaracion declaracion,
			boolean moduloImpresion) throws ModeloComunException {
		log.info("--------------- Validando declaración ------------------");
		if ( declaracion == null ) {
            log.info("nada que validar [ declaración vacía ]");
            return false;
        }

		// La instancia de mensajes se crea aquí en el validador
		// de la declaración para que sea visible en los métodos
		// que validan los componentes
		mensajes = new ArrayList<Mensaje>();

		// Collective path. The presenter is validated first; if it has errors, the method returns
		// before the inner declarations are counted or checked.
		if ( declaracion.isColectiva() ) {
			// se valida el presentador
			boolean valida = validaPresentador(declaracion, moduloImpresion);
			if ( !valida ) {
				mostrarErrores();
				log.info("--------------- fin Validando declaración ------------------");
				return false;
			}

			// se valida el número de declaraciones
			//
			if ( declaracion.getNumDeclaraciones() < 2 ) {
				// Example: a collective declaration holding one inner declaration gets an error
				// quoting "1" against the expectation "mayor que 1".
				GeneradorMensajes.addError(mensajes,
						ConstantesSeccionesModelo.SECCION_DECLARACION,
						Declaracion.Campos.TOTAL_DECLARACIONES.nombre,
						GeneradorMensajes.CODIGO_ERRONEO, ""
								+ declaracion.getNumDeclaraciones(),
						"mayor que 1");
				mostrarErrores();
				log.info("--------------- fin Validando declaración ------------------");
				return false;
			}

			// se valida cada declaración
			int maxDeclaracionesErroneas = 0;
			// Inner declarations are numbered from 1 in messages. validaDeclarante passes the
			// whole shared list to contieneErrores. If errors left by an earlier declaration make
			// that call true, the next declaration also returns false at its first checkpoint, and
			// the counter below rises.
			for (int i = 0; i < declaracion.getNumDeclaraciones(); i++) {
				if ( !validaDeclarante(i + 1, declaracion.getDeclaracion(i),
						moduloImpresion, true) ) {
					maxDeclaracionesErroneas++;
				}

				// se para al llegar a dos declaraciones erróneas
				if ( maxDeclaracionesErroneas == 2 ) {
					mostrarErrores();
					log.info("--------------- fin Validando declaración ------------------");
					return false;
				}
			}

			// A single failing declaration still makes the whole collective declaration invalid
			// once the loop has finished.
			if ( maxDeclaracionesErroneas > 0 ) {
				mostrarErrores();
				log.info("--------------- fin Validando declaración ------------------");
				return false;
			}
		} else {
			boolean valida = true;
			// Individual path. The declaration itself is number 1 and colectiva is false. Its
			// administration and address fields are therefore mandatory, except in
			// moduloImpresion, where the address block is skipped.
			valida = validaDeclarante(1, declaracion, moduloImpresion, false);
			if ( !valida ) {
				mostrarErrores();
				log.info("--------------- fin Validando declaración ------------------");
				return false;
			}
		}

		// declaración valida
		log.info("sin errores");
		log.info("--------------- fin Validando declaración ------------------");
		return true;
	}

	/**
	 * Se valida la modalidad (sustitutiva o complementaria) y el justificante
	 * de la declaración sustituida.
	 * 
	 */
	protected void validaModalidad(Integer numDeclaracion, String modalidad,
			String justificanteSustituido) {
		// An empty modalidad means no earlier declaration is replaced. A replaced-justificante
		// value is then reported as erroneous, and nothing else is checked.
		if ( StringUtils.isEmpty(modalidad) ) {
			// se comprueba que no haya datos de sustitución de una declaración
			// anterior.
			if ( !StringUtils.isEmpty(justificanteSustituido) ) {
				GeneradorMensajes
						.addError(
								mensajes,
								ConstantesSeccionesModelo.SECCION_DECLARACION,
								Declaracion.Campos.JUSTIFICANTE_SUSTITUIDO_COMPLEMENTARIA
										.nombre,
								GeneradorMensajes.CODIGO_ERRONEO,
								numDeclaracion, justificanteSustituido, "");
			}
			return;
		}

		// "S" and "C" follow the same rule. The replaced justificante becomes mandatory and must
		// pass JustificanteUtils.validarJustificante for Configuracion.MODELO.
		if ( "S".equals(modalidad) ) {
			if ( StringUtils.isEmpty(justificanteSustituido) ) {
				GeneradorMensajes
						.addError(
								mensajes,
								ConstantesSeccionesModelo.SECCION_DECLARACION,
								Declaracion.Campos.JUSTIFICANTE_SUSTITUIDO_COMPLEMENTARIA
										.nombre,
								GeneradorMensajes.CODIGO_OBLIGATORIO,
								numDeclaracion);
			} else {
				// el campo modalidad está informado.
				// se comprueba el NRC del justificante
				if ( !JustificanteUtils.validarJustificante(
						justificanteSustituido, Configuracion.MODELO) ) {
					GeneradorMensajes
							.addError(
									mensajes,
									ConstantesSeccionesModelo.SECCION_DECLARACION,
									Declaracion.Campos.JUSTIFICANTE_SUSTITUIDO_COMPLEMENTARIA
											.nombre,
									GeneradorMensajes.CODIGO_ERRONEO_VALIDACION,
									numDeclaracion);
				}
			}
		} else if ( "C".equals(modalidad) ) {
			if ( StringUtils.isEmpty(justificanteSustituido) ) {
				GeneradorMensajes
						.addError(
								mensajes,
								ConstantesSeccionesModelo.SECCION_DECLARACION,
								Declaracion.Campos.JUSTIFICANTE_SUSTITUIDO_COMPLEMENTARIA
										.nombre,
								GeneradorMensajes.CODIGO_OBLIGATORIO,
								numDeclaracion);
			} else {
				// el campo modalidad está informado.
				// se comprueba el NRC del justificante
				if ( !JustificanteUtils.validarJustificante(
						justificanteSustituido, Configuracion.MODELO) ) {
					GeneradorMensajes
							.addError(
									mensajes,
									ConstantesSeccionesModelo.SECCION_DECLARACION,
									Declaracion.Campos.JUSTIFICANTE_SUSTITUIDO_COMPLEMENTARIA
											.nombre,
									GeneradorMensajes.CODIGO_ERRONEO_VALIDACION,
									numDeclaracion);
				}
			}
		} else if ( !StringUtils.isEmpty(modalidad) ) {
			// Any other non-empty modalidad is a format error that quotes the field's formato. The
			// empty case already returned above, so the test here always holds when it is reached.
			GeneradorMensajes.addError(mensajes, ConstantesSeccionesModelo.SECCION_DECLARACION,
					Declaracion.Campos.MODALIDAD.nombre,
					GeneradorMensajes.CODIGO_FORMATO_INCORRECTO, numDeclaracion, 0,
					Declaracion.Campos.MODALIDAD.formato);
		}

	}

	/**
	 * Se valida la información del representante del declarante.
	 * 
	 */
	protected void validaRepresentante(String seccion, Integer numDeclaracion,
			String nif, String nifRepr, String nombRepr, String cargo) {

		// The three flags start false. They are raised by the declarant's kind and by which
		// representative fields were filled in.
		boolean obligatorioNifRepr = false;
		boolean obligatorioNombRepr = false;
		boolean obligatorioCargo = false;
		// A declarant NIF that NifCifUtils recognises as a CIF requires a representative with NIF,
		// name and cargo. A null NIF is turned into an empty string before the test.
		if ( NifCifUtils.isCIF(StringUtils.defaultString(nif)) ) {
			obligatorioNifRepr = true;
			obligatorioNombRepr = true;
			obligatorioCargo = true;
		} else {
			// el declarante es persona física.
			// Si se informa algún dato del representante se exigirá completar
			// toda la información.
			obligatorioNifRepr = StringUtils.isNotEmpty(nombRepr)
					|| StringUtils.isNotEmpty(cargo);
			// For any other declarant, each representative field becomes mandatory when either of
			// the other two is filled. Example: if only cargo is given, NIF and name become
			// mandatory, while cargo itself stays optional.
			obligatorioNombRepr = StringUtils.isNotEmpty(nifRepr)
					|| StringUtils.isNotEmpty(cargo);
			obligatorioCargo = StringUtils.isNotEmpty(nifRepr)
					|| StringUtils.isNotEmpty(nombRepr);
		}

		// A valid representative NIF must belong to a natural person, and it also makes name and
		// cargo mandatory, overriding the flags above. An invalid NIF only yields a validation
		// error and leaves the flags unchanged.
		if ( !StringUtils.isEmpty(nifRepr) ) {
			if ( !NifCifUtils.isValido(nifRepr) ) {
				GeneradorMensajes.addError(mensajes, seccion,
						Declaracion.Campos.NIF_REPRESENTANTE.nombre,
						GeneradorMensajes.CODIGO_ERRONEO_VALIDACION, numDeclaracion);
			} else {
				// el NIF del representante es válido (CIF o NIF)
				if ( !NifCifUtils.isPersonaFisica(nifRepr) ) {
					// el NIF debe ser persona física
					GeneradorMensajes.addError(mensajes, seccion,
							Declaracion.Campos.NIF_REPRESENTANTE.nombre,
							GeneradorMensajes.CODIGO_ERRONEO, numDeclaracion, 0,
							nifRepr, "NIF de persona física");
				}

				obligatorioNombRepr = true;
				obligatorioCargo = true;
			}
		} else if ( obligatorioNifRepr ) {
			GeneradorMensajes.addError(mensajes, seccion,
					Declaracion.Campos.NIF_REPRESENTANTE.nombre,
					GeneradorMensajes.CODIGO_OBLIGATORIO, numDeclaracion);
		}

		// Name and cargo use the alphanumeric pattern. It accepts only uppercase letters, Ñ,
		// digits, space, comma, period and hyphen, so lowercase input fails the format check.
		validaCampoConFormato(seccion, numDeclaracion,
				0,
				Declaracion.Campos.NOMBRE_REPRESENTANTE.nombre, nombRepr,
				FORMATO_ALFANUMERICO, obligatorioNombRepr);

		validaCampoConFormato(seccion, numDeclaracion,
				0, Declaracion.Campos.CARGO
				.nombre, cargo, FORMATO_ALFANUMERICO, obligatorioCargo);

	}

	/**
	 * Validates the presenter of a collective declaration in SECCION_PRESENTADOR, with item
	 * numbers 0. Fields are checked in three stages: identity, then address and contact, then
	 * representative. Each stage runs only if the shared list holds no errors yet, so a missing
	 * NIF hides address problems until it is fixed. In moduloImpresion the administration, tipo de
	 * número, número, province, municipality, coherence and representative checks are relaxed or
	 * skipped. The municipality description becomes mandatory in that mode.
	 */
	private boolean validaPresentador(Declaracion dec, boolean moduloImpresion)
			throws ModeloComunException {

		// Modelo obligatorio
		validaCampoErroneo(
				ConstantesSeccionesModelo.SECCION_PRESENTADOR,
				0,
				0,
				Declaracion.Campos.MODELO.nombre,
				dec.getModelo(),
				Configuracion.MODELO, true);

		// Ejercicio obligatorio
		validaCampoErroneo(
				ConstantesSeccionesModelo.SECCION_PRESENTADOR,
				0,
				0,
				Declaracion.Campos.EJERCICIO.nombre,
				dec.getEjercicio(),
				Configuracion.EJERCICIO,
				true);

		// Administración, obligatoria salvo en el módulo de impresión
		validaCampoEnLista(
				ConstantesSeccionesModelo.SECCION_PRESENTADOR,
				0,
				0,
				Declaracion.Campos.COD_ADMINISTRACION.nombre,
				dec.getCodAdministracion(),
				ItemsTributos.ITEM_ADMINISTRACIONES, !moduloImpresion);

		// se valida el NIF
		validaNif(
				ConstantesSeccionesModelo.SECCION_PRESENTADOR, 0, 0, Declaracion.Campos.NIF
				.nombre, dec.getNif(), true);

		// Nombre obligatorio
		validaCampoConFormato(
				ConstantesSeccionesModelo.SECCION_PRESENTADOR,
				0,
				0,
				Declaracion.Campos.NOMBRE.nombre,
				dec.getNombre(),
				FORMATO_ALFANUMERICO, true);

		// First checkpoint. Any identity error ends the presenter check before the address is
		// looked at.
		if ( GeneradorMensajes.contieneErrores(mensajes) ) {
			return false;
		}

		// Sigla de la vía
		validaCampoEnLista(
				ConstantesSeccionesModelo.SECCION_PRESENTADOR,
				0,
				0,
				Declaracion.Campos.COD_SIGLA.nombre,
				dec.getCodSigla(),
				ItemsTributos.ITEM_SIGLAS, true);

		// Nombre de la vía, obligatorio
		validaCampoConFormato(
				ConstantesSeccionesModelo.SECCION_PRESENTADOR,
				0,
				0,
				Declaracion.Campos.NOMBRE_VIA.nombre,
				dec.getNombreVia(),
				FORMATO_ALFANUMERICO, true);

		// Tipo de número
		validaCampoEnLista(
				ConstantesSeccionesModelo.SECCION_PRESENTADOR,
				0,
				0,
				Declaracion.Campos.TIPO_NUMERO.nombre,
				dec.getTipoNumero(),
				ItemsTributos.ITEM_TIPOS_NUMERO,
				!moduloImpresion);

		// Se valida el nº de la dirección
		if ( StringUtils.isEmpty(dec.getNumero()) ) {
			// A missing número is allowed only when tipoNumero is "SN". With any other type,
			// including none, it is required outside moduloImpresion.
			if ( !"SN".equals(dec.getTipoNumero()) ) {
				if ( !moduloImpresion ) {
					GeneradorMensajes.addError(mensajes,
							ConstantesSeccionesModelo.SECCION_PRESENTADOR,
							Declaracion.Campos.NUMERO.nombre,
							GeneradorMensajes.CODIGO_OBLIGATORIO, 0);
				}
			}
		} else {
			// With "SN" a número is not allowed, an error raised only outside moduloImpresion.
			// Otherwise a given número must be all digits, and that is checked in both modes.
			// Example: "12B" fails FORMATO_NUMERICO and is reported with the field's formato.
			if ( "SN".equals(dec.getTipoNumero()) ) {
				if ( !moduloImpresion ) {
					GeneradorMensajes.addError(mensajes,
							ConstantesSeccionesModelo.SECCION_PRESENTADOR,
							Declaracion.Campos.NUMERO.nombre,
							GeneradorMensajes.CODIGO_NO_PERMITIDO, 0);
				}
			} else if ( !dec.getNumero().matches(FORMATO_NUMERICO) ) {
				GeneradorMensajes.addError(mensajes,
						ConstantesSeccionesModelo.SECCION_PRESENTADOR,
						Declaracion.Campos.NUMERO.nombre,
						GeneradorMensajes.CODIGO_FORMATO_INCORRECTO, 0,
						Declaracion.Campos.NUMERO.formato);
			}
		}

		validaCampoConFormato(
				ConstantesSeccionesModelo.SECCION_PRESENTADOR,
				0,
				0,
				Declaracion.Campos.CALIFICADOR_NUMERO.nombre,
				dec.getCalificadorNumero(),
				FORMATO_ALFANUMERICO,
				false);

		validaCampoConFormato(
				ConstantesSeccionesModelo.SECCION_PRESENTADOR,
				0,
				0,
				Declaracion.Campos.BLOQUE.nombre,
				dec.getBloque(),
				FORMATO_ALFANUMERICO,
				false);

		validaCampoConFormato(
				ConstantesSeccionesModelo.SECCION_PRESENTADOR,
				0,
				0,
				Declaracion.Campos.PORTAL.nombre,
				dec.getPortal(),
				FORMATO_ALFANUMERICO,
				false);

		validaCampoConFormato(
				ConstantesSeccionesModelo.SECCION_PRESENTADOR,
				0,
				0,
				Declaracion.Campos.ESCALERA.nombre,
				dec.getEscalera(),
				FORMATO_ALFANUMERICO,
				false);

		validaCampoConFormato(
				ConstantesSeccionesModelo.SECCION_PRESENTADOR,
				0,
				0,    Declaracion.Campos.PISO
				.nombre, dec.getPiso(), FORMATO_ALFANUMERICO, false);
		validaCampoConFormato(
				ConstantesSeccionesModelo.SECCION_PRESENTADOR,
				0,
				0, Declaracion.Campos.PUERTA
				.nombre, dec.getPuerta(), FORMATO_ALFANUMERICO, false);
		validaCampoConFormato(
				ConstantesSeccionesModelo.SECCION_PRESENTADOR,
				0,
				0,
				Declaracion.Campos.COMPLEMENTO.nombre,
				dec.getComplemento(),
				FORMATO_ALFANUMERICO,
				false);

		validaCampoConFormato(
				ConstantesSeccionesModelo.SECCION_PRESENTADOR,
				0,
				0,
				Declaracion.Campos.LOCALIDAD.nombre,
				dec.getLocalidad(),
				FORMATO_ALFANUMERICO,
				false);

		// Like the other text fields, the email pattern accepts only uppercase letters. A
		// lowercase address therefore does not match and gets a format error.
		validaCampoConFormato(
				ConstantesSeccionesModelo.SECCION_PRESENTADOR,
				0,
				0,
				Declaracion.Campos.EMAIL.nombre,
				dec.getEmail(),
				"^[_A-Z0-9-\\+]+(\\.[_A-Z0-9-]+)*@[A-Z0-9-]+(\\.[A-Z0-9]+)*(\\.[A-Z]{2,})$",
				false);

		// The province is mandatory only outside moduloImpresion, and a given value must exist in
		// ITEM_PROVINCIAS. Its result is not kept, so the coherence checks below run whether or
		// not the province passed.
		validaCampoEnLista(
				ConstantesSeccionesModelo.SECCION_PRESENTADOR,
				0,
				0,
				Declaracion.Campos.COD_PROVINCIA.nombre,
				dec.getCodProvincia(),
				ItemsTributos.ITEM_PROVINCIAS,
				!moduloImpresion);

		// Municipio
		boolean correcta = validaMunicipio(
				ConstantesSeccionesModelo.SECCION_PRESENTADOR,
				0,
				0,
				Declaracion.Campos.COD_MUNICIPIO.nombre,
				dec.getCodMunicipio(),
				!moduloImpresion);

		// Coherence checks run only outside moduloImpresion, when the municipality passed
		// validaMunicipio and both codes are present. The municipality code must begin with the
		// province code. Example: province "12" passes with municipality "12345" and is incoherent
		// with "21345".
		if ( !moduloImpresion && correcta && StringUtils.isNotEmpty(dec.getCodMunicipio())
				&& StringUtils.isNotEmpty(dec.getCodProvincia()) ) {

			// Comprueba que el código de provincia es coherente con el código
			// de municipio
			if ( !dec.getCodMunicipio().startsWith(dec.getCodProvincia()) ) {
				GeneradorMensajes
						.addError(
								mensajes,
								ConstantesSeccionesModelo.SECCION_PRESENTADOR,
								Declaracion.Campos.COD_MUNICIPIO.nombre,
								GeneradorMensajes.CODIGO_ERRONEO_INCOHERENTE, 0,
								dec.getCodMunicipio(), null,
								Declaracion.Campos.COD_PROVINCIA.nombre);
			} else {

				// Compara la administración con la del municipio, solo para
				// provincias canarias.

				if ( PAValidacionUtils.isCodigoProvinciaCanaria(dec.getCodProvincia()) ) {
					// For provinces that PAValidacionUtils marks as Canary, the description stored
					// for the municipality under ITEM_MUNI_ADMIN must equal codAdministracion. A
					// lookup that throws only writes an error log line; no message is added.
					try {
						String codigoAdministracionRecuperada = getLectorItems()
								.obtenerDescripcion(
										ItemsTributos.ITEM_MUNI_ADMIN,
										dec.getCodMunicipio());

						if ( !dec.getCodAdministracion()
								.equals(codigoAdministracionRecuperada) ) {

							GeneradorMensajes
									.addError(
											mensajes,
											ConstantesSeccionesModelo.SECCION_PRESENTADOR,
											Declaracion.Campos.COD_ADMINISTRACION
											.nombre,
											GeneradorMensajes.CODIGO_ERRONEO,
											0,
											0,
											dec.getCodAdministracion(),
											codigoAdministracionRecuperada);
						}

					} catch (ModeloComunException mce) {
						log.error("no se ha podido obtener la lista de códigos de Municipios-Administraciones");
					}
				}

			}
		}

		// Descripción del municipio, obligatoria en el módulo de impresión
		validaCampoConFormato(
				ConstantesSeccionesModelo.SECCION_PRESENTADOR,
				0,
				0,
				Declaracion.Campos.DESC_MUNICIPIO.nombre,
				dec.getDescMunicipio(),
				Declaracion.Campos.DESC_MUNICIPIO.formato,
				moduloImpresion);

		// Código postal, obligatorio, y debe empezar con el valor del código de
		// provincia
		correcta = validaCampoConFormato(
				ConstantesSeccionesModelo.SECCION_PRESENTADOR,
				0,
				0,
				Declaracion.Campos.COD_POSTAL.nombre,
				dec.getCodPostal(),
				FORMATO_NUMERICO,
				true);

		// The prefix test is reached only when the postal code is present and all digits, because
		// validaCampoConFormato returned true with obligatorio set. Example: province "12" passes
		// with "12005" and is incoherent with "21005".
		if ( correcta ) {
			if ( !moduloImpresion && StringUtils.isNotEmpty(dec.getCodProvincia()) ) {
				if ( !dec.getCodPostal().startsWith(dec.getCodProvincia()) ) {
					GeneradorMensajes
							.addError(
									mensajes,
									ConstantesSeccionesModelo.SECCION_PRESENTADOR,
									Declaracion.Campos.COD_POSTAL.nombre,
									GeneradorMensajes.CODIGO_ERRONEO_INCOHERENTE,
									0,
									dec.getCodPostal(),
									null,
									Declaracion.Campos.COD_PROVINCIA.nombre);
				}
			}
		}

		// Phone, mobile and fax are optional. When given, they must be digits only, with no
		// spaces, plus sign or separators.
		validaCampoConFormato(
				ConstantesSeccionesModelo.SECCION_PRESENTADOR,
				0,
				0,
				Declaracion.Campos.TELEFONO.nombre,
				dec.getTelefono(),
				FORMATO_NUMERICO,
				false);
		validaCampoConFormato(
				ConstantesSeccionesModelo.SECCION_PRESENTADOR,
				0,
				0,
				Declaracion.Campos.TELEFONO_MOVIL.nombre,
				dec.getTelefonoMovil(),
				FORMATO_NUMERICO,
				false);
		validaCampoConFormato(
				ConstantesSeccionesModelo.SECCION_PRESENTADOR,
				0,
				0,
				Declaracion.Campos.FAX.nombre,
				dec.getFax(),
				FORMATO_NUMERICO,
				false);

		// Second checkpoint. Address or contact errors skip the representative check.
		if ( GeneradorMensajes.contieneErrores(mensajes) ) {
			return false;
		}

		// se valida la información del representante del presentador,
		// excepto en generación de justificantes.
		if ( !moduloImpresion ) {
			// The representative rules are applied with the presenter's own NIF and item number 0.
			validaRepresentante(ConstantesSeccionesModelo.SECCION_PRESENTADOR, 0,
					dec.getNif(), dec.getNifRepresentante(),
					dec.getNombreRepresentante(), dec.getCargo());
		}

		// Returns false if the shared list holds errors at this point, including any added by
		// validaRepresentante.
		return !GeneradorMensajes.contieneErrores(mensajes);
	}

	/**
	 * Validates one declaration, then all its declarados and inmuebles. The declaration is either
	 * an individual one or an entry of a collective file, numbered from 1. For collective entries
	 * the administration, sigla, vía, tipo de número, número, province, municipality and postal
	 * code are optional. In moduloImpresion the whole address, contact and representative block is
	 * skipped. Declarados and inmuebles are checked only when numDeclarados is non-zero; zero
	 * declarados is itself an error.
	 */
	private boolean validaDeclarante(int numDeclaracion, Declaracion dec,
			boolean moduloImpresion, boolean colectiva)
			throws ModeloComunException {
		// Modelo obligatorio

		validaCampoErroneo(
				ConstantesSeccionesModelo.SECCION_DECLARACION,
				numDeclaracion,
				0,
				Declaracion.Campos.MODELO.nombre,
				dec.getModelo(),
				Configuracion.MODELO,
				true);

		// Ejercicio obligatorio
		validaCampoErroneo(
				ConstantesSeccionesModelo.SECCION_DECLARACION,
				numDeclaracion,
				0,
				Declaracion.Campos.EJERCICIO.nombre,
				dec.getEjercicio(),
				Configuracion.EJERCICIO,
				true);

		// Modalidad and the replaced justificante are checked for every declaration in every mode,
		// before the first checkpoint.
		validaModalidad(numDeclaracion, dec.getModalidad(),
				dec.getJustificanteSustituidoComplementaria());

		// Administración, obligatoria salvo en impresión o en colectivas
		validaCampoEnLista(
				ConstantesSeccionesModelo.SECCION_DECLARACION,
				numDeclaracion,
				0,
				Declaracion.Campos.COD_ADMINISTRACION.nombre,
				dec.getCodAdministracion(),
				ItemsTributos.ITEM_ADMINISTRACIONES,
				!moduloImpresion && !colectiva);

		// se valida el NIF
		validaNif(
				ConstantesSeccionesModelo.SECCION_DECLARACION, numDeclaracion, 0,
				Declaracion.Campos.NIF.nombre, dec.getNif(), true);

		// Nombre obligatorio
		validaCampoConFormato(
				ConstantesSeccionesModelo.SECCION_DECLARACION,
				numDeclaracion,
				0,
				Declaracion.Campos.NOMBRE.nombre,
				dec.getNombre(),
				FORMATO_ALFANUMERICO,
				true);

		// If contieneErrores finds errors in the shared list, this declaration stops here. That
		// includes errors recorded for an earlier declaration of a collective run. The address
		// block, declarados and inmuebles are then not examined.
		if ( GeneradorMensajes.contieneErrores(mensajes) ) {
			return false;
		}

		if ( !moduloImpresion ) {
			// Sigla de la vía
			validaCampoEnLista(
					ConstantesSeccionesModelo.SECCION_DECLARACION,
					numDeclaracion,
					0,
					Declaracion.Campos.COD_SIGLA.nombre,
					dec.getCodSigla(),
					ItemsTributos.ITEM_SIGLAS,
					!colectiva);

			// Nombre de la vía, obligatorio en declaraciones individuales
			validaCampoConFormato(
					ConstantesSeccionesModelo.SECCION_DECLARACION,
					numDeclaracion,
					0,
					Declaracion.Campos.NOMBRE_VIA.nombre,
					dec.getNombreVia(),
					FORMATO_ALFANUMERICO,
					!colectiva);

			// Tipo de número
			validaCampoEnLista(
					ConstantesSeccionesModelo.SECCION_DECLARACION,
					numDeclaracion,
					0,
					Declaracion.Campos.TIPO_NUMERO.nombre,
					dec.getTipoNumero(),
					ItemsTributos.ITEM_TIPOS_NUMERO,
					!colectiva);

			// Se valida el nº de la dirección
			if ( StringUtils.isEmpty(dec.getNumero()) ) {
				// A missing número is an error only for individual declarations whose tipoNumero
				// is not "SN".
				if ( !colectiva ) {
					if ( !"SN".equals(dec.getTipoNumero()) ) {
						GeneradorMensajes.addError(mensajes,
								ConstantesSeccionesModelo.SECCION_DECLARACION,
								Declaracion.Campos.NUMERO.nombre,
								GeneradorMensajes.CODIGO_OBLIGATORIO,
								numDeclaracion);
					}
				}
			} else {
				// This block runs only outside moduloImpresion, so a número given together with
				// "SN" is always rejected here.
				if ( "SN".equals(dec.getTipoNumero()) ) {
					GeneradorMensajes.addError(mensajes,
							ConstantesSeccionesModelo.SECCION_DECLARACION,
							Declaracion.Campos.NUMERO.nombre,
							GeneradorMensajes.CODIGO_NO_PERMITIDO, numDeclaracion);
				} else if ( !dec.getNumero().matches(FORMATO_NUMERICO) ) {
					GeneradorMensajes.addError(mensajes,
							ConstantesSeccionesModelo.SECCION_DECLARACION,
							Declaracion.Campos.NUMERO.nombre,
							GeneradorMensajes.CODIGO_FORMATO_INCORRECTO,
							numDeclaracion, Declaracion.Campos.NUMERO.formato);
				}
			}

			validaCampoConFormato(
					ConstantesSeccionesModelo.SECCION_DECLARACION,
					numDeclaracion,
					0,
					Declaracion.Campos.CALIFICADOR_NUMERO.nombre,
					dec.getCalificadorNumero(),
					FORMATO_ALFANUMERICO,
					false);

			validaCampoConFormato(
					ConstantesSeccionesModelo.SECCION_DECLARACION,
					numDeclaracion,
					0,
					Declaracion.Campos.BLOQUE.nombre,
					dec.getBloque(),
					FORMATO_ALFANUMERICO,
					false);

			validaCampoConFormato(
					ConstantesSeccionesModelo.SECCION_DECLARACION,
					numDeclaracion,
					0,
					Declaracion.Campos.PORTAL.nombre,
					dec.getPortal(),
					FORMATO_ALFANUMERICO,
					false);

			validaCampoConFormato(
					ConstantesSeccionesModelo.SECCION_DECLARACION,
					numDeclaracion,
					0,
					Declaracion.Campos.ESCALERA.nombre,
					dec.getEscalera(),
					FORMATO_ALFANUMERICO,
					false);

			validaCampoConFormato(
					ConstantesSeccionesModelo.SECCION_DECLARACION,
					numDeclaracion,
					0,      Declaracion.Campos.PISO
					.nombre, dec.getPiso(), FORMATO_ALFANUMERICO, false);
			validaCampoConFormato(
					ConstantesSeccionesModelo.SECCION_DECLARACION,
					numDeclaracion,
					0, Declaracion.Campos.PUERTA
					.nombre, dec.getPuerta(), FORMATO_ALFANUMERICO, false);
			validaCampoConFormato(
					ConstantesSeccionesModelo.SECCION_DECLARACION,
					numDeclaracion,
					0,
					Declaracion.Campos.COMPLEMENTO.nombre,
					dec.getComplemento(),
					FORMATO_ALFANUMERICO,
					false);

			validaCampoConFormato(
					ConstantesSeccionesModelo.SECCION_DECLARACION,
					numDeclaracion,
					0,
					Declaracion.Campos.LOCALIDAD.nombre,
					dec.getLocalidad(),
					FORMATO_ALFANUMERICO,
					false);

			validaCampoConFormato(
					ConstantesSeccionesModelo.SECCION_DECLARACION,
					numDeclaracion,
					0,
					Declaracion.Campos.EMAIL.nombre,
					dec.getEmail(),
					"^[_A-Z0-9-\\+]+(\\.[_A-Z0-9-]+)*@[A-Z0-9-]+(\\.[A-Z0-9]+)*(\\.[A-Z]{2,})$",
					false);

			// The province is mandatory only for individual declarations. The municipality and
			// postal-code checks run only when it passed, so they are not reported while the
			// province is wrong.
			boolean correcta = validaCampoEnLista(
					ConstantesSeccionesModelo.SECCION_DECLARACION,
					numDeclaracion,
					0,
					Declaracion.Campos.COD_PROVINCIA.nombre,
					dec.getCodProvincia(),
					ItemsTributos.ITEM_PROVINCIAS,
					!colectiva);
			if ( correcta ) {
				correcta = validaMunicipio(
						ConstantesSeccionesModelo.SECCION_DECLARACION,
						numDeclaracion,
						0,
						Declaracion.Campos.COD_MUNICIPIO
						.nombre, dec.getCodMunicipio(), !colectiva);

				// Same prefix rule as for the presenter. The municipality code must start with the
				// province code whenever both are present and the municipality passed its own
				// check.
				if ( correcta && StringUtils.isNotEmpty(dec.getCodMunicipio())
						&& StringUtils.isNotEmpty(dec.getCodProvincia()) ) {

					// Comprueba que el código de provincia es coherente con el
					// código de municipio
					if ( !dec.getCodMunicipio().startsWith(dec.getCodProvincia()) ) {
						GeneradorMensajes
								.addError(
										mensajes,
										ConstantesSeccionesModelo.SECCION_DECLARACION,
										Declaracion.Campos.COD_MUNICIPIO
										.nombre,
										GeneradorMensajes.CODIGO_ERRONEO_INCOHERENTE,
										numDeclaracion,
										dec.getCodMunicipio(),
										null,
										Declaracion.Campos.COD_PROVINCIA
										.nombre);
					} else {

						// Compara la administración con la del municipio, solo
						// para provincias canarias.
						// las declaraciones colectivas ignoran la
						// codAdministracion, y las individuales no.
						if ( !colectiva
								&& PAValidacionUtils.isCodigoProvinciaCanaria(dec
										.getCodProvincia()) ) {
							// Collective entries skip the administration comparison. For
							// individual Canary declarations, a failed ITEM_MUNI_ADMIN lookup is
							// logged at info level and the administration is accepted.
							try {
								String codigoAdministracionRecuperada = getLectorItems()
										.obtenerDescripcion(
												ItemsTributos.ITEM_MUNI_ADMIN,
												dec.getCodMunicipio());

								if ( !dec.getCodAdministracion().equals(
										codigoAdministracionRecuperada) ) {
									GeneradorMensajes
											.addError(
													mensajes,
													ConstantesSeccionesModelo.SECCION_DECLARACION,
													Declaracion.Campos.COD_ADMINISTRACION
													.nombre,
													GeneradorMensajes.CODIGO_ERRONEO,
													numDeclaracion,
													0,
													dec.getCodAdministracion(),
													codigoAdministracionRecuperada);
								}
							} catch (ModeloComunException mce) {
								log.info("no se ha podido obtener la lista de códigos de Municipios-Administraciones");
							}
						}

					}
				}

				// Código Postal, obligatorio en declaraciones individuales, y
				// debe empezar con el valor del código de provincia
				correcta = validaCampoConFormato(
						ConstantesSeccionesModelo.SECCION_DECLARACION,
						numDeclaracion,
						0,
						Declaracion.Campos.COD_POSTAL.nombre,
						dec.getCodPostal(),
						FORMATO_NUMERICO,
						!colectiva);

				// The postal code must start with the province code. For a collective entry with
				// no postal code, validaCampoConFormato returns true, and the emptiness test here
				// keeps startsWith from running.
				if ( correcta && StringUtils.isNotEmpty(dec.getCodPostal())
						&& StringUtils.isNotEmpty(dec.getCodProvincia()) ) {
					if ( !dec.getCodPostal().startsWith(dec.getCodProvincia()) ) {
						GeneradorMensajes
								.addError(
										mensajes,
										ConstantesSeccionesModelo.SECCION_DECLARACION,
										Declaracion.Campos.COD_POSTAL.nombre,
										GeneradorMensajes.CODIGO_ERRONEO_INCOHERENTE,
										numDeclaracion,
										dec.getCodPostal(),
										null,
										Declaracion.Campos.COD_PROVINCIA
												.nombre);
					}
				}

			}

			validaCampoConFormato(
					ConstantesSeccionesModelo.SECCION_DECLARACION,
					numDeclaracion,
					0,
					Declaracion.Campos.TELEFONO.nombre,
					dec.getTelefono(),
					FORMATO_NUMERICO,
					false);
			validaCampoConFormato(
					ConstantesSeccionesModelo.SECCION_DECLARACION,
					numDeclaracion,
					0,
					Declaracion.Campos.TELEFONO_MOVIL.nombre,
					dec.getTelefonoMovil(),
					FORMATO_NUMERICO,
					false);
			validaCampoConFormato(
					ConstantesSeccionesModelo.SECCION_DECLARACION,
					numDeclaracion,
					0,
					Declaracion.Campos.FAX.nombre,
					dec.getFax(),
					FORMATO_NUMERICO,
					false);

			// Checkpoint before the representative. Any address or contact error returns false.
			if ( GeneradorMensajes.contieneErrores(mensajes) ) {
				return false;
			}

			// se valida la información del representante del declarante, excepto en generación de justificantes.
			//
			if ( !moduloImpresion ) {
				// The representative rules apply to each declaration's own NIF, with its
				// declaration number in the messages.
				validaRepresentante(ConstantesSeccionesModelo.SECCION_DECLARACION,
						numDeclaracion, dec.getNif(), dec.getNifRepresentante(),
						dec.getNombreRepresentante(), dec.getCargo());
			}

			// Representative errors stop validation before any declarado is looked at.
			if ( GeneradorMensajes.contieneErrores(mensajes) ) {
				return false;
			}
		}

		// se valida el número de declarados
		if ( dec.getNumDeclarados() != 0 ) {
			// se validan los declarados
			int declaradosErroneos = 0;
			// Counts valid declarados for which isObligatorioInmueble is true. At least this many
			// inmuebles must follow.
			int declaradosClaveBconInmueble = 0;

			// Sum of rent amounts per declarado NIF, built only from valid clave-B declarados with
			// rent and a NIF. Its keys are the NIFs that each inmueble's arrendatario must match.
			HashMap<String, BigDecimal> importeArrendamientosPorDeclarado =
					new HashMap<String, BigDecimal>();

			// Composite keys already seen in this declaration, used to reject repeated declarados.
			ArrayList<String> listaNifClaveEjercicioMetalico =
					new ArrayList<String>();

			// One accumulator per NIF and clave, used for the minimum-amount warning that is
			// produced after the loop.
			List<ImporteDeclarados> listaImportesDeclarados =
					new ArrayList<ImporteDeclarados>();

			// Declarados are numbered from 1 in messages. Each one is validated against the
			// declarant NIF, with the NIF match enforced.
			for (int numDeclarado = 0; numDeclarado < dec.getNumDeclarados(); numDeclarado++) {
				Declarado ddo = dec.getDeclarado(numDeclarado);

				// validaDeclarado returns false whenever contieneErrores reports errors in the
				// shared list. Once one declarado has left errors, each following one therefore
				// counts as failed too, and the loop stops when the count reaches
				// NUMERO_DECLARADOS_ERRONEOS_HASTA_PARAR.
				if ( !validaDeclarado(numDeclaracion,
						numDeclarado + 1,
						ddo,
						dec.getNif(),
						true ) ) {
					declaradosErroneos++;
				} else {

					if ( isObligatorioInmueble(ddo) ) {
						declaradosClaveBconInmueble++;

						if ( !StringUtils.isEmpty(ddo.getNifDeclarado()) ) {
							// Sumamos los importes de arrendamiento por NIF declarado
							// (por si lo informaron en varios declarados).
							BigDecimal importeArr =
									(BigDecimal) ddo.getImporteArrendamientos();
							if ( importeArr == null ) {
								importeArr = ObjectUtils.CERO;
							}
							// Example: two clave-B declarados for the same NIF with 1200.00 and
							// 800.00 end up stored as 2000.00 under that NIF.
							if ( importeArrendamientosPorDeclarado.containsKey(ddo
									.getNifDeclarado()) ) {
								importeArr = importeArr
										.add(importeArrendamientosPorDeclarado
												.get(ddo.getNifDeclarado()));
							}
							importeArrendamientosPorDeclarado.put(
									ddo.getNifDeclarado(), importeArr);
						}

					}

					// NIF + clave + ejercicio del metálico + indicadores de
					// operación no pueden repetirse.
					if ( !StringUtils.isEmpty(ddo.getNifDeclarado()) ) {

						// The key joins NIF, clave, ejercicio del metálico ("0000" when empty) and
						// the three operation flags with underscores, e.g.
						// NIF_B_0000_false_false_true. A second declarado with the same key is a
						// CODIGO_REPETIDO error and counts as failed. Declarados without a NIF
						// never enter this check.
						if ( listaNifClaveEjercicioMetalico.contains(ddo
								.getNifDeclarado()
								+ "_"
								+ ddo.getClave()
								+ "_"
								+ StringUtils.defaultIfEmpty(
										ddo.getEjercicioMetalico(), "0000")
								+ "_"
								+ ddo.isOperacionIgicCaja()
								+ "_"
								+ ddo.isOperacionInversionSujetoPasivo()
								+ "_"
								+ ddo.isOperacionExenta()) ) {

							// si ya ha aparecido el NIF con esa clave
							GeneradorMensajes
									.addError(
											mensajes,
											ConstantesSeccionesModelo.SECCION_DECLARADO,
											Declarado.Campos.NIF_DECLARADO
													.nombre,
											GeneradorMensajes.CODIGO_REPETIDO,
											numDeclaracion, numDeclarado + 1);
							declaradosErroneos++;
						} else {
							listaNifClaveEjercicioMetalico
									.add(ddo.getNifDeclarado()
											+ "_"
											+ ddo.getClave()
											+ "_"
											+ StringUtils
													.defaultIfEmpty(
															ddo.getEjercicioMetalico(),
															"0000")
											+ "_" + ddo.isOperacionIgicCaja()
											+ "_"
											+ ddo.isOperacionInversionSujetoPasivo()
											+ "_" + ddo.isOperacionExenta());

							// Restricción de importe declarado mínimo: se
							// acumula el importe por NIF y clave.
							//
							if ( !listaImportesDeclarados.isEmpty() ) {
								// Linear search for an accumulator with the same NIF and clave.
								// Ejercicio and flags are not part of this match, so declarados
								// that differ only there share one total.
								boolean nuevo = true;

								for (ImporteDeclarados importesDeclarado : listaImportesDeclarados) {
									if ( importesDeclarado.getNif().equals(
											ddo.getNifDeclarado())
											&&
											importesDeclarado.getClave()
													.equals(ddo.getClave()) ) {

										nuevo = false;

										// misma persona declarada con la misma clave.
										// Se lee el importe total segun naturaleza de las operaciones
										BigDecimal impTotSegunOp =
												(BigDecimal) ddo
														.getImporteTotalSegunOperacion();
										// Null or zero amounts are not added. The stored total
										// keeps whatever the first declarado brought, which may
										// itself be null; a null total is skipped by
										// validaMinimoImporteDeclarado.
										if ( impTotSegunOp != null &&
												!impTotSegunOp.equals(CERO) ) {

											importesDeclarado
													.setImporteTotal(ObjectUtils
															.suma(impTotSegunOp,
																	importesDeclarado
																			.getImporteTotal()));
										}
										break;
									}
								}

								// No accumulator matched, so a new one starts with this
								// declarado's amount. It keeps the zero-based index, which the
								// warning later turns into a 1-based number.
								if ( nuevo ) {
									listaImportesDeclarados
											.add(new ImporteDeclarados(
													ddo.getNifDeclarado(),
													ddo.getClave(),
													(BigDecimal) ddo
															.getImporteTotalSegunOperacion(),
													numDeclaracion,
													numDeclarado));
								}
							} else {
								// With an empty list, the first accumulator is created the same
								// way as an unmatched one.
								listaImportesDeclarados
										.add(new ImporteDeclarados(ddo
												.getNifDeclarado(), ddo
												.getClave(), (BigDecimal) ddo
												.getImporteTotalSegunOperacion(),
												numDeclaracion, numDeclarado));
							}
						}
					}
				}
				// The limit is checked after every declarado. Reaching it returns without the
				// minimum-amount warnings and without the inmueble checks.
				if ( declaradosErroneos == NUMERO_DECLARADOS_ERRONEOS_HASTA_PARAR ) {
					return false;
				}
			}
			// Any failing declarado makes the declaration invalid. The minimum-amount warnings and
			// inmueble checks are then not produced.
			if ( declaradosErroneos > 0 ) {
				return false;
			}

			// Restricción de importe declarado mínimo sobre los importes
			// totales acumulados
			//

			if ( !listaImportesDeclarados.isEmpty() ) {
				// Reached only when every declarado passed. Each accumulator whose total is below
				// IMPORTE_MINIMO_GENERAL gets a warning.
				for (ImporteDeclarados importesDeclarado : listaImportesDeclarados) {
					validaMinimoImporteDeclarado(importesDeclarado);
				}
			}

			// Example: three valid clave-B declarados with rent and only two inmuebles give an
			// error quoting 2 against "mayor o igual que 3". Declarados are counted here, not
			// distinct NIFs.
			if ( dec.getNumInmuebles() < declaradosClaveBconInmueble ) {
				GeneradorMensajes.addError(mensajes, ConstantesSeccionesModelo.SECCION_INMUEBLE,
						Declaracion.Campos.TOTAL_INMUEBLES.nombre,
						GeneradorMensajes.CODIGO_ERRONEO, numDeclaracion, 0,
						dec.getNumInmuebles(), "mayor o igual que "
								+ declaradosClaveBconInmueble);
			}

			int inmueblesErroneos = 0;
			// Inmuebles are numbered from 1. The loop runs even after a count error.
			// validaInmueble also consults the shared list at its checkpoints, so that error can
			// make each inmueble count as failed.
			for (int numInmueble = 0; numInmueble < dec.getNumInmuebles(); numInmueble++) {
				Inmueble inm = dec.getInmueble(numInmueble);

				if ( !validaInmueble(numDeclaracion, numInmueble + 1, inm, dec.getNif()) ) {
					inmueblesErroneos++;
				} else {
					// An inmueble that passed validaInmueble must name an arrendatario whose NIF
					// is a key of the rent map. In other words, the arrendatario must be a valid
					// clave-B declarado with rent in this same declaration.
					if ( !importeArrendamientosPorDeclarado.containsKey(inm
							.getNifArrendatario()) ) {
						GeneradorMensajes
								.addError(
										mensajes,
										ConstantesSeccionesModelo.SECCION_INMUEBLE,
										Inmueble.Campos.NIF_ARRENDATARIO.nombre,
										GeneradorMensajes.CODIGO_ERRONEO,
										numDeclaracion, numInmueble + 1,
										"no se encuentra en la lista de declarados con arrendamientos, Clave B");
					}
				}

				// Same early stop as for declarados, after NUMERO_INMUEBLES_ERRONEOS_HASTA_PARAR
				// failing inmuebles.
				if ( inmueblesErroneos == NUMERO_INMUEBLES_ERRONEOS_HASTA_PARAR ) {
					return false;
				}
			}

			if ( inmueblesErroneos > 0 ) {
				return false;
			}

		} else {
			// numDeclarados of zero is an error quoting "0" against "más de uno". The final return
			// then reports false.
			GeneradorMensajes.addError(mensajes, ConstantesSeccionesModelo.SECCION_DECLARADO,
					Declaracion.Campos.TOTAL_DECLARADOS.nombre,
					GeneradorMensajes.CODIGO_ERRONEO,
					numDeclaracion, "0", "más de uno");
		}

		return !GeneradorMensajes.contieneErrores(mensajes);
	}

	/**
	 * Genera un aviso si el importe total acumulado del declarado es inferior
	 * al importe mínimo general.
	 */
	private void validaMinimoImporteDeclarado(
			ImporteDeclarados importesDeclarado) {

		// comprobación del importe total
		if ( importesDeclarado != null
				&&	importesDeclarado.getImporteTotal() != null ) {

			// compareTo above zero means the total is strictly below 3005.06. Example: accumulated
			// amounts of 1000.00 and 1500.00 give 2500.00, and the warning quotes both figures
			// formatted with nf. A total of exactly 3005.06 produces no warning.
			if ( IMPORTE_MINIMO_GENERAL.compareTo(importesDeclarado
					.getImporteTotal()) > 0 ) {

				// genera aviso
				GeneradorMensajes
						.addAdvertencia(
								mensajes,
								ConstantesSeccionesModelo.SECCION_DECLARADO,
								Declarado.Campos.IMPORTE.nombre,
								GeneradorMensajes.CODIGO_ADVERTENCIA,
								importesDeclarado.getNumDeclaracion(),
								importesDeclarado.getNumDeclarado() + 1,
								new StringBuilder(" [")
										.append(nf.format(importesDeclarado
												.getImporteTotal())).append("] inferior a ")
										.append(nf.format(IMPORTE_MINIMO_GENERAL)).toString());
			}
		}

	}

	/**
	 * Validates one declarado and returns true only if the shared list holds no errors at the end.
	 * Identity fields come first, and a checkpoint stops the amount rules when any error is
	 * present. The amount rules then compare each annual amount with the sum of its four quarterly
	 * amounts. nifDeclarante also decides whether quarterly amounts are mandatory, and the
	 * declarado NIF must differ from it. debeValidarNifDeclarante only controls whether the
	 * declarado's NIF field must equal it.
	 */
	private boolean validaDeclarado(int numDeclaracion,
			int numDeclarado,
			Declarado declarado,
			String nifDeclarante,
			boolean debeValidarNifDeclarante) throws ModeloComunException {

		validaCampoErroneo(
				ConstantesSeccionesModelo.SECCION_DECLARADO,
				numDeclaracion,
				numDeclarado,
				Declarado.Campos.MODELO.nombre,
				declarado.getModelo(),
				Configuracion.MODELO, true);

		validaCampoErroneo(
				ConstantesSeccionesModelo.SECCION_DECLARADO,
				numDeclaracion,
				numDeclarado,
				Declarado.Campos.EJERCICIO.nombre,
				declarado.getEjercicio(),
				Configuracion.EJERCICIO, true);

		// With an empty declarant NIF, this check is skipped even when it was requested.
		if ( debeValidarNifDeclarante && !StringUtils.isEmpty(nifDeclarante) ) {
			if ( StringUtils.isEmpty(declarado.getNif()) ) {
				GeneradorMensajes.addError(mensajes,
						ConstantesSeccionesModelo.SECCION_DECLARADO,
						Declarado.Campos.NIF.nombre,
						GeneradorMensajes.CODIGO_OBLIGATORIO,
						numDeclaracion, numDeclarado);
			} else if ( !nifDeclarante.equals(declarado.getNif()) ) {
				GeneradorMensajes.addError(mensajes,
						ConstantesSeccionesModelo.SECCION_DECLARADO,
						Declarado.Campos.NIF.nombre,
						GeneradorMensajes.CODIGO_ERRONEO,
						numDeclaracion, numDeclarado, declarado.getNif(), nifDeclarante);
			}
		}

		// The clave is mandatory and must exist in Items415.ITEM_CLAVES. The later clave-B and
		// clave-D rules compare against this value.
		validaCampoEnLista(
				ConstantesSeccionesModelo.SECCION_DECLARADO,
				numDeclaracion,
				numDeclarado,
				Declarado.Campos.CLAVE.nombre,
				declarado.getClave(),
				Items415.ITEM_CLAVES, true);

		// Si el declarado no tiene NIF
		if ( StringUtils.isEmpty(declarado.getNifDeclarado()) ) {

			// lanza un error si no está informado el país
			validaCampoEnLista(
					ConstantesSeccionesModelo.SECCION_DECLARADO,
					numDeclaracion,
					numDeclarado,
					Declarado.Campos.COD_PAIS.nombre,
					declarado.getCodPais(),
					ItemsTributos.ITEM_PAIS,
					true);

		} else {
			// existe un NIF informado
			if ( !NifCifUtils.isValido(declarado.getNifDeclarado()) ) {
				// Without a declarado NIF, the país is mandatory. An invalid NIF gets a validation
				// error, and the país is then not checked. A valid NIF must differ from the
				// declarant's, and any país given must exist in the list.
				GeneradorMensajes.addError(mensajes,
						ConstantesSeccionesModelo.SECCION_DECLARADO,
						Declarado.Campos.NIF_DECLARADO.nombre,
						GeneradorMensajes.CODIGO_ERRONEO_VALIDACION, numDeclaracion,
						numDeclarado);

			} else {
				// el NIF es válido
				if ( StringUtils
						.equals(declarado.getNifDeclarado(), nifDeclarante) ) {
					GeneradorMensajes
							.addError(
									mensajes,
									ConstantesSeccionesModelo.SECCION_DECLARADO,
									Declarado.Campos.NIF_DECLARADO.nombre,
									GeneradorMensajes.CODIGO_ERRONEO,
									numDeclaracion, numDeclarado,
									declarado.getNifDeclarado(),
									"distinto del NIF del declarante");
				}

				// El país es opcional. Si se informa se verifica que sea
				// válido.
				validaCampoEnLista(
						ConstantesSeccionesModelo.SECCION_DECLARADO,
						numDeclaracion,
						numDeclarado,
						Declarado.Campos.COD_PAIS.nombre,
						declarado.getCodPais(),
						ItemsTributos.ITEM_PAIS,
						false);
			}
		}

		// Nombre obligatorio
		validaCampoConFormato(ConstantesSeccionesModelo.SECCION_DECLARADO,
				numDeclaracion,
				numDeclarado,
				Declarado.Campos.NOMBRE_DECLARADO.nombre,
				declarado.getNombreDeclarado(),
				FORMATO_ALFANUMERICO,
				true);

		// The representative NIF is rejected outright when the declarado's own NIF is a CIF.
		// Otherwise it must be valid and belong to a natural person. The tests run in that order,
		// so at most one error is reported for this field.
		if ( !StringUtils.isEmpty(declarado.getNifReprDeclarado()) ) {

			// NIF del representante del declarado (solo informado por menores de
			// 14 años)
			if ( StringUtils.isNotEmpty(declarado.getNifDeclarado())
					&& NifCifUtils.isCIF(declarado.getNifDeclarado()) ) {

				GeneradorMensajes.addError(
						mensajes,
						ConstantesSeccionesModelo.SECCION_DECLARADO,
						Declarado.Campos.NIF_REPR_DECLARADO.nombre,
						GeneradorMensajes.CODIGO_NO_PERMITIDO,
						numDeclaracion,
						numDeclarado,
						"(se cumplimentará exclusivamente cuando el declarado sea menor de 14 años)");

			} else if ( !NifCifUtils.isValido(declarado.getNifReprDeclarado()) ) {
				GeneradorMensajes
						.addError(
								mensajes,
								ConstantesSeccionesModelo.SECCION_DECLARADO,
								Declarado.Campos.NIF_REPR_DECLARADO.nombre,
								GeneradorMensajes.CODIGO_ERRONEO_VALIDACION,
								numDeclaracion,
								numDeclarado);

			} else if ( !NifCifUtils.isPersonaFisica(declarado.getNifReprDeclarado()) ) {
				GeneradorMensajes
						.addError(
								mensajes,
								ConstantesSeccionesModelo.SECCION_DECLARADO,
								Declarado.Campos.NIF_REPR_DECLARADO.nombre,
								GeneradorMensajes.CODIGO_ERRONEO,
								numDeclaracion,
								numDeclarado,
								declarado.getNifReprDeclarado(),
								"NIF de persona física");
			}
		}

		// Checkpoint. The whole shared list is tested, so identity errors from this declarado or
		// from earlier items skip every amount rule below.
		if ( GeneradorMensajes.contieneErrores(mensajes) ) {
			return false;
		}

		// For any clave other than B, either IGIC transmission flag is an incoherence. The message
		// quotes the declarado's NIF.
		if ( !CLAVE_DECLARADO_TRANSMISION_INMUEBLES.equals(declarado
				.getClave()) ) {
			// los inmuebles sujetos a I.G.I.C. solo se admiten con la clave B.
			if ( declarado.isImportesTrimestralesTransmisionInmueblesSujetosIGIC() ) {
				GeneradorMensajes.addError(
							mensajes,
							ConstantesSeccionesModelo.SECCION_DECLARADO,
							Declarado.Campos.IMPORTES_TRIMESTRALES_TRANSMISIONES
									.nombre,
							GeneradorMensajes.CODIGO_ERRONEO_INCOHERENTE,
							numDeclaracion,
							numDeclarado,
							null,
							null,
							"clave declarado (" + declarado.getNifDeclarado()
									+ ")");
			}

			if ( declarado.isImporteTransmisionInmueblesSujetosIGIC() ) {
				GeneradorMensajes
						.addError(
								mensajes,
								ConstantesSeccionesModelo.SECCION_DECLARADO,
								Declarado.Campos.IMPORTE_TRANSMISIONES
										.nombre,
								GeneradorMensajes.CODIGO_ERRONEO_INCOHERENTE,
								numDeclaracion,
								numDeclarado,
								null,
								null,
								"clave declarado ("
										+ declarado.getNifDeclarado()
										+ ")");
			}
		}

		String ejercicioMetalico = null;
		// A null or zero cash amount forbids an ejercicio del metálico. A non-zero amount requires
		// one and also gets the macrodato check.
		if ( declarado.getImporteMetalico() == null
				|| CERO.equals(declarado.getImporteMetalico()) ) {

			if ( !StringUtils.isEmpty(declarado.getEjercicioMetalico()) ) {
				GeneradorMensajes.addError(mensajes,
						ConstantesSeccionesModelo.SECCION_DECLARADO,
						Declarado.Campos.EJERCICIO_METALICO.nombre,
						GeneradorMensajes.CODIGO_NO_PERMITIDO, numDeclaracion,
						numDeclarado);
			}

		} else {

			validaImporteMacrodato(declarado.getImporteMetalico(),
					ConstantesSeccionesModelo.SECCION_DECLARADO,
					Declarado.Campos.IMPORTE_METALICO.nombre,
					numDeclaracion,
					numDeclarado);

			if ( StringUtils.isEmpty(declarado.getEjercicioMetalico()) ) {
				GeneradorMensajes.addError(mensajes,
						ConstantesSeccionesModelo.SECCION_DECLARADO,
						Declarado.Campos.EJERCICIO_METALICO.nombre,
						GeneradorMensajes.CODIGO_OBLIGATORIO, numDeclaracion,
						numDeclarado);
			} else {

				// Example: 5999.99 gives compareTo 1 and an error, while 6000.00 gives 0 and moves
				// on to the format check. The ejercicio format is only checked once the amount is
				// high enough.
				if ( IMPORTE_MINIMO_METALICO.compareTo((BigDecimal)
						declarado.getImporteMetalico()) == 1 ) {

					GeneradorMensajes.addError(
							mensajes,
							ConstantesSeccionesModelo.SECCION_DECLARADO,
							Declarado.Campos.IMPORTE_METALICO.nombre,
							GeneradorMensajes.CODIGO_ERRONEO,
							numDeclaracion,
							numDeclarado,
							declarado.getImporteMetalico(),
							"mayor o igual a " + IMPORTE_MINIMO_METALICO);

				} else if ( !declarado.getEjercicioMetalico().matches(FORMATO_NUMERICO) ) {
					GeneradorMensajes
							.addError(
									mensajes,
									ConstantesSeccionesModelo.SECCION_DECLARADO,
									Declarado.Campos.EJERCICIO_METALICO.nombre,
									GeneradorMensajes.CODIGO_FORMATO_INCORRECTO,
									numDeclaracion, numDeclarado,
									Declarado.Campos.EJERCICIO_METALICO.formato);
				} else {
					// el campo es válido pero necesitará comprobaciones adicionales

					ejercicioMetalico = declarado.getEjercicioMetalico();

					// si el ejercicio del metálico es el del modelo, es
					// obligatorio informar algún importe anual.
					if ( ejercicioMetalico.equals(Configuracion.EJERCICIO) &&
							(declarado.getImporteTotalOperaciones() == null || CERO
									.equals(declarado.getImporteTotalOperaciones())) &&
							(declarado
									.getImporteArrendamientos() == null || CERO
									.equals(declarado
											.getImporteArrendamientos())) &&
							(declarado.getImporteTransmisiones() == null || CERO
									.equals(declarado.getImporteTransmisiones())) ) {

						// Raised when the cash ejercicio equals Configuracion.EJERCICIO while the
						// annual operations, rent and transmission amounts are all null or zero.
						GeneradorMensajes.addError(
								mensajes,
								ConstantesSeccionesModelo.SECCION_DECLARADO,
								Declarado.Campos.IMPORTES_ANUALES.nombre,
								GeneradorMensajes.CODIGO_OBLIGATORIO,
								numDeclaracion, numDeclarado);
					}
				}
			}
		}

		BigDecimal totalTransmisiones = CERO;
		// Each helper adds up the non-null quarterly values and raises a macrodato warning for any
		// of them at or above the threshold. Those warnings appear even when a branch below never
		// uses the sum.
		BigDecimal totalImporte =
				getSumaImportesTrimestralesOperaciones(declarado, numDeclaracion,
						numDeclarado);
		BigDecimal totalArrendamientos =
				getSumaImportesTrimestralesArrendamientoLocales(declarado,
						numDeclaracion,
						numDeclarado);

		totalTransmisiones =
				getSumaImportesTrimestralesTransmisionInmuebles(declarado,
						numDeclaracion,
						numDeclarado);

		// With one flag or none, the IGIC-caja annual amount is checked. More than one operation
		// flag is an error "por multiplicidad", and the devengado amount is then not examined.
		if ( isIndicadoresOperacionValidos(declarado) ) {
			if ( declarado.isOperacionIgicCaja() ) {

				// Under IGIC caja, a missing annual devengado amount, or one below 3005.06, only
				// produces a warning. A given amount also gets the macrodato check.
				if ( declarado.getImporteAnualOperacionesDevengadasIgicCaja() == null ||
						(declarado.getImporteAnualOperacionesDevengadasIgicCaja() !=
						 null && IMPORTE_MINIMO_GENERAL
								.compareTo((BigDecimal) declarado
										.getImporteAnualOperacionesDevengadasIgicCaja()) >
								0) ) {
					// no informado o importe inferior al mínimo.

					// se genera un aviso.
					GeneradorMensajes
							.addAdvertencia(
									mensajes,
									ConstantesSeccionesModelo.SECCION_DECLARADO,
									Declarado.Campos.IMPORTE_ANUAL_OPERACIONES_DEVENGADAS_IGIC_CAJA
											.nombre,
									GeneradorMensajes.CODIGO_ADVERTENCIA,
									numDeclaracion,
									numDeclarado,
									" inferior a "
											+ nf.format(IMPORTE_MINIMO_GENERAL));
				}

				if ( declarado
						.getImporteAnualOperacionesDevengadasIgicCaja() != null ) {
					validaImporteMacrodato(
							declarado.getImporteAnualOperacionesDevengadasIgicCaja(),
							ConstantesSeccionesModelo.SECCION_DECLARADO,
							Declarado.Campos.IMPORTE_ANUAL_OPERACIONES_DEVENGADAS_IGIC_CAJA
									.nombre,
							numDeclaracion,
							numDeclarado);
				}

			} else {
				// Without IGIC caja, any non-zero devengado amount is incoherent with the
				// operation flags and also gets the macrodato check.
				if ( declarado
						.getImporteAnualOperacionesDevengadasIgicCaja() != null &&
						!CERO
								.equals(declarado
										.getImporteAnualOperacionesDevengadasIgicCaja()) ) {

					GeneradorMensajes
							.addError(
									mensajes,
									ConstantesSeccionesModelo.SECCION_DECLARADO,
									Declarado.Campos.IMPORTE_ANUAL_OPERACIONES_DEVENGADAS_IGIC_CAJA
											.nombre,
									GeneradorMensajes.CODIGO_ERRONEO_INCOHERENTE,
									numDeclaracion,
									numDeclarado,
									null,
									null,
									"marca operación");

					validaImporteMacrodato(
							declarado.getImporteAnualOperacionesDevengadasIgicCaja(),
							ConstantesSeccionesModelo.SECCION_DECLARADO,
							Declarado.Campos.IMPORTE_ANUAL_OPERACIONES_DEVENGADAS_IGIC_CAJA
									.nombre,
							numDeclaracion,
							numDeclarado);
				}
			}
		} else {
			// hay más de un indicador de operación marcado.
			GeneradorMensajes.addError(mensajes,
					ConstantesSeccionesModelo.SECCION_DECLARADO,
					Declarado.Campos.INDICADORES_OPERACION.nombre,
					GeneradorMensajes.CODIGO_ERRONEO,
					numDeclaracion, numDeclarado, "por multiplicidad");
		}

		// Annual operations given. Under IGIC caja the quarterly sum must be zero. Otherwise the
		// sum must equal the annual amount exactly when the declarant NIF does not start with H
		// and the clave is not D. In every other case a quarterly sum is optional but must match
		// if non-zero. Example: annual 4000.00 with quarters 1000.00, 1000.00, 2000.00 and none
		// passes, while quarters totalling 3000.00 give an error quoting 4000.00 and 3000.00.
		if ( declarado.getImporteTotalOperaciones() != null &&
				!CERO.equals(declarado.getImporteTotalOperaciones()) ) {

			if ( declarado.isOperacionIgicCaja() ) {

				if ( !totalImporte.equals(CERO) ) {
					GeneradorMensajes.addError(mensajes,
							ConstantesSeccionesModelo.SECCION_DECLARADO,
							Declarado.Campos.IMPORTES_TRIMESTRALES.nombre,
							GeneradorMensajes.CODIGO_ERRONEO_INCOHERENTE,
							numDeclaracion,
							numDeclarado,
							null,
							null,
							"marca operación");
				}
			} else {
				if ( isImportesTrimestralesObligatoriosDeclarante(nifDeclarante) ) {
					if ( isImportesTrimestralesObligatoriosDeclarado(declarado) ) {
						// si no es declarante H ni clave D tiene obligación de
						// informar los importes trimestrales.
						if ( !totalImporte.equals(declarado
								.getImporteTotalOperaciones()) ) {
							GeneradorMensajes
									.addError(
											mensajes,
											ConstantesSeccionesModelo.SECCION_DECLARADO,
											Declarado.Campos.IMPORTE_TOTAL_OPERACIONES
													.nombre,
											GeneradorMensajes.CODIGO_ERRONEO,
											numDeclaracion,
											numDeclarado,
											declarado
													.getImporteTotalOperaciones()
													.toString(), totalImporte
													.toString());
						}
					} else {

						// Clave D under a declarant that needs quarterly amounts: a zero quarterly
						// sum is accepted, and a non-zero one must match the annual amount.
						if ( !totalImporte.equals(CERO) ) {

							if ( !totalImporte.equals(declarado
									.getImporteTotalOperaciones()) ) {

								GeneradorMensajes
										.addError(
												mensajes,
												ConstantesSeccionesModelo.SECCION_DECLARADO,
												Declarado.Campos.IMPORTE_TOTAL_OPERACIONES
														.nombre,
												GeneradorMensajes.CODIGO_ERRONEO,
												numDeclaracion,
												numDeclarado,
												declarado
														.getImporteTotalOperaciones()
														.toString(),
												totalImporte
														.toString());
							}
						}

					}
				} else {
					// declarante con NIF H -> los importes
					// trimestrales son opcionales.
					if ( !totalImporte.equals(CERO)
							&& !totalImporte.equals(declarado
									.getImporteTotalOperaciones()) ) {

						GeneradorMensajes
								.addError(
										mensajes,
										ConstantesSeccionesModelo.SECCION_DECLARADO,
										Declarado.Campos.IMPORTE_TOTAL_OPERACIONES
												.nombre,
										GeneradorMensajes.CODIGO_ERRONEO,
										numDeclaracion,
										numDeclarado,
										declarado
												.getImporteTotalOperaciones()
												.toString(),
										totalImporte
												.toString());
					}
				}
			}
		} else {
			// no hay cantidad anual informada, pero los importes trimestrales
			// suman algo.
			if ( !totalImporte.equals(CERO) ) {
				// No annual operations amount, but the quarters add up to something. Under IGIC
				// caja this is an incoherence; otherwise the error quotes "0" against the sum.
				if ( declarado.isOperacionIgicCaja() ) {
					GeneradorMensajes.addError(mensajes,
							ConstantesSeccionesModelo.SECCION_DECLARADO,
							Declarado.Campos.IMPORTES_TRIMESTRALES.nombre,
							GeneradorMensajes.CODIGO_ERRONEO_INCOHERENTE,
							numDeclaracion,
							numDeclarado,
							null,
							null,
							"marca operación");
				} else {
					GeneradorMensajes.addError(mensajes,
							ConstantesSeccionesModelo.SECCION_DECLARADO,
							Declarado.Campos.IMPORTE_TOTAL_OPERACIONES
									.nombre,
							GeneradorMensajes.CODIGO_ERRONEO,
							numDeclaracion,
							numDeclarado,
							"0",
							totalImporte.toString());
				}
			}
		}

		// Rent follows the operations pattern with two differences. Any operation flag makes a
		// non-zero quarterly rent sum incoherent, and the only flag allowed with an annual rent
		// amount is IGIC caja.
		if ( declarado.getImporteArrendamientos() != null &&
				!CERO.equals(declarado.getImporteArrendamientos()) ) {

			if ( isIndicadoresOperacion(declarado) ) {
				if ( !totalArrendamientos.equals(CERO) ) {
					GeneradorMensajes
							.addError(
									mensajes,
									ConstantesSeccionesModelo.SECCION_DECLARADO,
									Declarado.Campos.IMPORTES_TRIMESTRALES_ARRENDAMIENTOS
											.nombre,
									GeneradorMensajes.CODIGO_ERRONEO_INCOHERENTE,
									numDeclaracion,
									numDeclarado,
									null,
									null,
									"marca operación");
				}

				if ( !declarado.isOperacionIgicCaja() ) {

					GeneradorMensajes
							.addError(
									mensajes,
									ConstantesSeccionesModelo.SECCION_DECLARADO,
									Declarado.Campos.IMPORTE_ARRENDAMIENTOS
											.nombre,
									GeneradorMensajes.CODIGO_ERRONEO_INCOHERENTE,
									numDeclaracion,
									numDeclarado,
									null,
									null,
									"marca operación");
				}

			} else {
				// No operation flag. The same H-declarant and clave-D rules as for operations
				// decide whether the quarterly rent sum must equal the annual rent.
				if ( isImportesTrimestralesObligatoriosDeclarante(nifDeclarante) ) {

					if ( isImportesTrimestralesObligatoriosDeclarado(declarado) ) {
						// si no es declarante H ni clave D tiene obligación de
						// informar los importes trimestrales.
						if ( !totalArrendamientos.equals(declarado
								.getImporteArrendamientos()) ) {

							GeneradorMensajes
									.addError(
											mensajes,
											ConstantesSeccionesModelo.SECCION_DECLARADO,
											Declarado.Campos.IMPORTE_ARRENDAMIENTOS
													.nombre,
											GeneradorMensajes.CODIGO_ERRONEO,
											numDeclaracion,
											numDeclarado,
											declarado
													.getImporteArrendamientos()
													.toString(),
											totalArrendamientos
													.toString());
						}
					} else {

						if ( !totalArrendamientos.equals(CERO) ) {

							if ( !totalArrendamientos.equals(declarado
									.getImporteArrendamientos()) ) {

								GeneradorMensajes
										.addError(
												mensajes,
												ConstantesSeccionesModelo.SECCION_DECLARADO,
												Declarado.Campos.IMPORTE_ARRENDAMIENTOS
														.nombre,
												GeneradorMensajes.CODIGO_ERRONEO,
												numDeclaracion,
												numDeclarado,
												declarado
														.getImporteArrendamientos()
														.toString(),
												totalArrendamientos
														.toString());
							}
						}
					}
				} else {
					// declarante con NIF H -> los importes
					// trimestrales son opcionales.
					if ( !totalArrendamientos.equals(CERO)
							&& !totalArrendamientos.equals(declarado
									.getImporteArrendamientos()) ) {

						GeneradorMensajes
								.addError(
										mensajes,
										ConstantesSeccionesModelo.SECCION_DECLARADO,
										Declarado.Campos.IMPORTE_ARRENDAMIENTOS
												.nombre,
										GeneradorMensajes.CODIGO_ERRONEO,
										numDeclaracion,
										numDeclarado,
										declarado
												.getImporteArrendamientos()
												.toString(),
										totalArrendamientos
												.toString());
					}
				}
			}
		} else {
			// no hay cantidad anual informada, pero los importes trimestrales
			// suman algo.
			if ( !totalArrendamientos.equals(CERO) ) {
				// Quarterly rent without annual rent is an incoherence if any flag is set.
				// Otherwise it is an error quoting "0" against the sum.
				if ( isIndicadoresOperacion(declarado) ) {
					GeneradorMensajes
							.addError(
									mensajes,
									ConstantesSeccionesModelo.SECCION_DECLARADO,
									Declarado.Campos.IMPORTES_TRIMESTRALES_ARRENDAMIENTOS
											.nombre,
									GeneradorMensajes.CODIGO_ERRONEO_INCOHERENTE,
									numDeclaracion,
									numDeclarado,
									null,
									null,
									"marca operación");
				} else {

					GeneradorMensajes
							.addError(
									mensajes,
									ConstantesSeccionesModelo.SECCION_DECLARADO,
									Declarado.Campos.IMPORTE_ARRENDAMIENTOS
											.nombre,
									GeneradorMensajes.CODIGO_ERRONEO,
									numDeclaracion,
									numDeclarado,
									"0",
									totalArrendamientos.toString());
				}
			}
		}

		// transmisiones de inmuebles

		if ( declarado.getImporteTransmisiones() != null
				&& !CERO.equals(declarado.getImporteTransmisiones()) ) {
			// Transmissions repeat the rent rules, applied to the transmission amounts and their
			// field names.
			if ( isIndicadoresOperacion(declarado) ) {
				if ( !totalTransmisiones.equals(CERO) ) {
					GeneradorMensajes
							.addError(
									mensajes,
									ConstantesSeccionesModelo.SECCION_DECLARADO,
									Declarado.Campos.IMPORTES_TRIMESTRALES_TRANSMISIONES
											.nombre,
									GeneradorMensajes.CODIGO_ERRONEO_INCOHERENTE,
									numDeclaracion,
									numDeclarado,
									null,
									null,
									"marca operación");
				}

				if ( !declarado.isOperacionIgicCaja() ) {
					GeneradorMensajes
							.addError(
									mensajes,
									ConstantesSeccionesModelo.SECCION_DECLARADO,
									Declarado.Campos.IMPORTE_TRANSMISIONES
											.nombre,
									GeneradorMensajes.CODIGO_ERRONEO_INCOHERENTE,
									numDeclaracion,
									numDeclarado,
									null,
									null,
									"marca operación");
				}

			} else {

				if ( isImportesTrimestralesObligatoriosDeclarante(nifDeclarante) ) {

					if ( isImportesTrimestralesObligatoriosDeclarado(declarado) ) {
						// si no es declarante H ni clave D tiene obligación de
						// informar los importes trimestrales.
						if ( !totalTransmisiones.equals(declarado
								.getImporteTransmisiones()) ) {
							GeneradorMensajes
									.addError(
											mensajes,
											ConstantesSeccionesModelo.SECCION_DECLARADO,
											Declarado.Campos.IMPORTE_TRANSMISIONES
													.nombre,
											GeneradorMensajes.CODIGO_ERRONEO,
											numDeclaracion,
											numDeclarado,
											declarado
													.getImporteTransmisiones()
													.toString(),
											totalTransmisiones
													.toString());
						}
					} else {

						if ( !totalTransmisiones.equals(CERO) ) {
							if ( !totalTransmisiones.equals(declarado
									.getImporteTransmisiones()) ) {

								GeneradorMensajes
										.addError(
												mensajes,
												ConstantesSeccionesModelo.SECCION_DECLARADO,
												Declarado.Campos.IMPORTE_TRANSMISIONES
														.nombre,
												GeneradorMensajes.CODIGO_ERRONEO,
												numDeclaracion,
												numDeclarado,
												declarado
														.getImporteTransmisiones()
														.toString(),
												totalTransmisiones
														.toString());
							}
						}
					}
				} else {
					// declarante con NIF H -> los importes
					// trimestrales son opcionales.
					if ( !totalTransmisiones.equals(CERO)
							&& !totalTransmisiones.equals(declarado
									.getImporteTransmisiones()) ) {

						GeneradorMensajes
								.addError(
										mensajes,
										ConstantesSeccionesModelo.SECCION_DECLARADO,
										Declarado.Campos.IMPORTE_TRANSMISIONES
												.nombre,
										GeneradorMensajes.CODIGO_ERRONEO,
										numDeclaracion,
										numDeclarado,
										declarado.getImporteTransmisiones()
												.toString(),
										totalTransmisiones.toString());
					}
				}
			}
		} else {
			// no hay cantidad anual informada, pero los importes trimestrales
			// suman algo.
			if ( !totalTransmisiones.equals(CERO) ) {
				if ( isIndicadoresOperacion(declarado) ) {
					GeneradorMensajes
							.addError(
									mensajes,
									ConstantesSeccionesModelo.SECCION_DECLARADO,
									Declarado.Campos.IMPORTES_TRIMESTRALES_TRANSMISIONES
											.nombre,
									GeneradorMensajes.CODIGO_ERRONEO_INCOHERENTE,
									numDeclaracion,
									numDeclarado,
									null,
									null,
									"marca operación");
				} else {
					GeneradorMensajes
							.addError(
									mensajes,
									ConstantesSeccionesModelo.SECCION_DECLARADO,
									Declarado.Campos.IMPORTE_TRANSMISIONES
											.nombre,
									GeneradorMensajes.CODIGO_ERRONEO,
									numDeclaracion,
									numDeclarado,
									"0",
									totalTransmisiones.toString());
				}
			}
		}

		// The final result covers every message in the shared list, including those recorded
		// before this declarado.
		return !GeneradorMensajes.contieneErrores(mensajes);
	}


	/**
	 * Solo se permite un indicador de operación marcado a la vez.
	 */
	private boolean isIndicadoresOperacionValidos(Declarado declarado) {
		// True when at most one of the three flags is set. The three pairwise conjunctions also
		// cover all three together. Example: exenta alone passes, while exenta together with IGIC
		// caja fails.
		return !((declarado.isOperacionIgicCaja() && declarado.isOperacionExenta())
				|| (declarado.isOperacionIgicCaja() && declarado.isOperacionInversionSujetoPasivo())
				|| (declarado.isOperacionInversionSujetoPasivo() && declarado
				.isOperacionExenta()));

	}

	/**
	 * True when any of the three flags is set. The rent and transmission rules use it, and they
	 * then accept only IGIC caja.
	 */
	private boolean isIndicadoresOperacion(Declarado declarado) {
		if ( declarado.isOperacionIgicCaja() || declarado.isOperacionInversionSujetoPasivo()
				|| declarado.isOperacionExenta() ) {
			return true;
		}
		return false;
	}

	/**
	 * Starts from CERO, so the result has at least two decimals. Each value is cast to BigDecimal,
	 * so the getters must hold BigDecimal instances. Example: 1000.00, null, 500.50 and 0.00 sum
	 * to 1500.50.
	 */
	private BigDecimal getSumaImportesTrimestralesOperaciones(Declarado declarado,
			int numDeclaracion,
			int numDeclarado) {
		BigDecimal total = CERO;
		if ( declarado.getImporte1T() != null ) {
			total = total.add((BigDecimal) declarado.getImporte1T());
			validaImporteMacrodato(declarado.getImporte1T(),
					ConstantesSeccionesModelo.SECCION_DECLARADO,
					Declarado.Campos.IMPORTE_1T.nombre, numDeclaracion,
					numDeclarado);
		}

		if ( declarado.getImporte2T() != null ) {
			total = total.add((BigDecimal) declarado.getImporte2T());
			validaImporteMacrodato(declarado.getImporte2T(), ConstantesSeccionesModelo.SECCION_DECLARADO,
					Declarado.Campos.IMPORTE_2T.nombre, numDeclaracion,
					numDeclarado);
		}
		if ( declarado.getImporte3T() != null ) {
			total = total.add((BigDecimal) declarado.getImporte3T());
			validaImporteMacrodato(declarado.getImporte3T(), ConstantesSeccionesModelo.SECCION_DECLARADO,
					Declarado.Campos.IMPORTE_3T.nombre, numDeclaracion,
					numDeclarado);
		}
		if ( declarado.getImporte4T() != null ) {
			total = total.add((BigDecimal) declarado.getImporte4T());
			validaImporteMacrodato(declarado.getImporte4T(), ConstantesSeccionesModelo.SECCION_DECLARADO,
					Declarado.Campos.IMPORTE_4T.nombre, numDeclaracion,
					numDeclarado);
		}
		return total;
	}

	/**
	 * Same pattern as the operations sum, over the four quarterly rent amounts, with the macrodato
	 * check on each non-null value.
	 */
	private BigDecimal getSumaImportesTrimestralesArrendamientoLocales(
			Declarado declarado,
			int numDeclaracion,
			int numDeclarado) {
		BigDecimal total = CERO;
		if ( declarado.getImporteArrendamientos1T() != null ) {
			total = total.add((BigDecimal) declarado.getImporteArrendamientos1T());
			validaImporteMacrodato(declarado.getImporteArrendamientos1T(),
					ConstantesSeccionesModelo.SECCION_DECLARADO,
					Declarado.Campos.IMPORTE_ARRENDAMIENTOS_1T.nombre,
					numDeclaracion,
					numDeclarado);
		}
		if ( declarado.getImporteArrendamientos2T() != null ) {
			total = total.add((BigDecimal) declarado.getImporteArrendamientos2T());
			validaImporteMacrodato(declarado.getImporteArrendamientos2T(),
					ConstantesSeccionesModelo.SECCION_DECLARADO,
					Declarado.Campos.IMPORTE_ARRENDAMIENTOS_2T.nombre,
					numDeclaracion,
					numDeclarado);
		}
		if ( declarado.getImporteArrendamientos3T() != null ) {
			total = total.add((BigDecimal) declarado.getImporteArrendamientos3T());
			validaImporteMacrodato(declarado.getImporteArrendamientos3T(),
					ConstantesSeccionesModelo.SECCION_DECLARADO,
					Declarado.Campos.IMPORTE_ARRENDAMIENTOS_3T.nombre,
					numDeclaracion,
					numDeclarado);
		}
		if ( declarado.getImporteArrendamientos4T() != null ) {
			total = total.add((BigDecimal) declarado.getImporteArrendamientos4T());
			validaImporteMacrodato(declarado.getImporteArrendamientos4T(),
					ConstantesSeccionesModelo.SECCION_DECLARADO,
					Declarado.Campos.IMPORTE_ARRENDAMIENTOS_4T.nombre,
					numDeclaracion,
					numDeclarado);
		}
		return total;
	}

	/**
	 * Same pattern over the four quarterly transmission amounts.
	 */
	private BigDecimal getSumaImportesTrimestralesTransmisionInmuebles(
			Declarado declarado,
			int numDeclaracion,
			int numDeclarado) {
		BigDecimal total = CERO;
		if ( declarado.getImporteTransmisiones1T() != null ) {
			total = total.add((BigDecimal) declarado.getImporteTransmisiones1T());
			validaImporteMacrodato(declarado.getImporteTransmisiones1T(),
					ConstantesSeccionesModelo.SECCION_DECLARADO,
					Declarado.Campos.IMPORTE_TRANSMISIONES_1T.nombre,
					numDeclaracion,
					numDeclarado);
		}

		if ( declarado.getImporteTransmisiones2T() != null ) {
			total = total.add((BigDecimal) declarado.getImporteTransmisiones2T());
			validaImporteMacrodato(declarado.getImporteTransmisiones2T(),
					ConstantesSeccionesModelo.SECCION_DECLARADO,
					Declarado.Campos.IMPORTE_TRANSMISIONES_2T.nombre,
					numDeclaracion,
					numDeclarado);
		}
		if ( declarado.getImporteTransmisiones3T() != null ) {
			total = total.add((BigDecimal) declarado.getImporteTransmisiones3T());
			validaImporteMacrodato(declarado.getImporteTransmisiones3T(),
					ConstantesSeccionesModelo.SECCION_DECLARADO,
					Declarado.Campos.IMPORTE_TRANSMISIONES_3T.nombre,
					numDeclaracion,
					numDeclarado);
		}
		if ( declarado.getImporteTransmisiones4T() != null ) {
			total = total.add((BigDecimal) declarado.getImporteTransmisiones4T());
			validaImporteMacrodato(declarado.getImporteTransmisiones4T(),
					ConstantesSeccionesModelo.SECCION_DECLARADO,
					Declarado.Campos.IMPORTE_TRANSMISIONES_4T.nombre,
					numDeclaracion,
					numDeclarado);
		}
		return total;
	}

	/**
	 * Validates one inmueble in three stages: identity and arrendatario, then amount and catastral
	 * reference, then address. Each stage ends by testing the shared list, so errors left by
	 * earlier items also make this method return false. Province and municipality lookups call
	 * LectorItems directly, and a failed lookup is logged while the field is accepted.
	 */
	private boolean validaInmueble(int numDeclaracion,
			int numInmueble,
			Inmueble inmueble,
			String nifDeclarante) throws ModeloComunException {

		validaCampoErroneo(
				ConstantesSeccionesModelo.SECCION_INMUEBLE,
				numDeclaracion,
				numInmueble,
				Inmueble.Campos.MODELO.nombre,
				inmueble.getModelo(),
				Configuracion.MODELO, true);

		validaCampoErroneo(
				ConstantesSeccionesModelo.SECCION_INMUEBLE,
				numDeclaracion,
				numInmueble,
				Inmueble.Campos.EJERCICIO.nombre,
				inmueble.getEjercicio(),
				Configuracion.EJERCICIO, true);

		// Without a declarant NIF, as when called from isInmuebleValido, the inmueble's own NIF is
		// not required.
		if ( !StringUtils.isEmpty(nifDeclarante) ) {
			if ( StringUtils.isEmpty(inmueble.getNif()) ) {
				GeneradorMensajes.addError(mensajes,
						ConstantesSeccionesModelo.SECCION_INMUEBLE,
						Inmueble.Campos.NIF.nombre,
						GeneradorMensajes.CODIGO_OBLIGATORIO, numDeclaracion,
						numInmueble);
			} else if ( !nifDeclarante.equals(inmueble.getNif()) ) {
				GeneradorMensajes.addError(mensajes,
						ConstantesSeccionesModelo.SECCION_INMUEBLE,
						Inmueble.Campos.NIF.nombre,
						GeneradorMensajes.CODIGO_ERRONEO, numDeclaracion,
						numInmueble, inmueble.getNif(), nifDeclarante);
			}
		}

		if ( StringUtils.isEmpty(inmueble.getNifArrendatario()) ) {
			GeneradorMensajes.addError(mensajes,
					ConstantesSeccionesModelo.SECCION_INMUEBLE,
					Inmueble.Campos.NIF_ARRENDATARIO.nombre,
					GeneradorMensajes.CODIGO_OBLIGATORIO, numDeclaracion,
					numInmueble);
		} else if ( !NifCifUtils.isValido(inmueble.getNifArrendatario()) ) {
			GeneradorMensajes.addError(mensajes,
					ConstantesSeccionesModelo.SECCION_INMUEBLE,
					Inmueble.Campos.NIF_ARRENDATARIO.nombre,
					GeneradorMensajes.CODIGO_ERRONEO_VALIDACION, numDeclaracion,
					numInmueble);
		}

		validaCampoConFormato(ConstantesSeccionesModelo.SECCION_INMUEBLE,
				numDeclaracion,
				numInmueble,
				Inmueble.Campos.NOMBRE_ARRENDATARIO.nombre,
				inmueble.getNombreArrendatario(),
				FORMATO_ALFANUMERICO,
				true);

		// The arrendatario's representative NIF is optional and is only checked for validity; no
		// natural-person rule applies here.
		if ( !StringUtils.isEmpty(inmueble.getNifReprArrendatario()) ) {
			// NIF del representante del arrendatario (opcional)
			if ( !NifCifUtils.isValido(inmueble.getNifReprArrendatario()) ) {
				GeneradorMensajes.addError(mensajes,
						ConstantesSeccionesModelo.SECCION_INMUEBLE,
						Inmueble.Campos.NIF_REPR_ARRENDATARIO.nombre,
						GeneradorMensajes.CODIGO_ERRONEO_VALIDACION, numDeclaracion,
						numInmueble);
			}
		}

		if ( GeneradorMensajes.contieneErrores(mensajes) ) {
			return false;
		}

		// The rent amount is mandatory and must be non-zero. The macrodato warning comes first,
		// and a zero with scale 2 is then reported as missing.
		if ( inmueble.getImporteArrendamiento() != null ) {

			validaImporteMacrodato(inmueble.getImporteArrendamiento(),
					ConstantesSeccionesModelo.SECCION_INMUEBLE,
					Inmueble.Campos.IMPORTE_ARRENDAMIENTO.nombre,
					numDeclaracion,
					numInmueble);

			if ( CERO.equals(inmueble.getImporteArrendamiento()) ) {

				GeneradorMensajes.addError(mensajes,
						ConstantesSeccionesModelo.SECCION_INMUEBLE,
						Inmueble.Campos.IMPORTE_ARRENDAMIENTO.nombre,
						GeneradorMensajes.CODIGO_OBLIGATORIO, numDeclaracion,
						numInmueble);
			}
		} else if ( inmueble.getImporteArrendamiento() == null ) {
			GeneradorMensajes.addError(mensajes,
					ConstantesSeccionesModelo.SECCION_INMUEBLE,
					Inmueble.Campos.IMPORTE_ARRENDAMIENTO.nombre,
					GeneradorMensajes.CODIGO_OBLIGATORIO, numDeclaracion,
					numInmueble);
		}

		// Boolean.TRUE.equals treats a null indicator as false. With the indicator set, the
		// reference must be given and exactly REFERENCIA_CATASTRAL.tamano characters long. Without
		// the indicator, a reference is not allowed.
		if ( Boolean.TRUE.equals(inmueble.getIndicadorRefCatastral()) ) {
			if ( StringUtils.isEmpty(inmueble.getReferenciaCatastral()) ) {
				GeneradorMensajes.addError(mensajes,
						ConstantesSeccionesModelo.SECCION_INMUEBLE,
						Inmueble.Campos.REFERENCIA_CATASTRAL.nombre,
						GeneradorMensajes.CODIGO_OBLIGATORIO,
						numDeclaracion, numInmueble);
			} else if ( inmueble.getReferenciaCatastral().length() != Inmueble.Campos.REFERENCIA_CATASTRAL.tamano.intValue() ) {
				GeneradorMensajes.addError(mensajes,
						ConstantesSeccionesModelo.SECCION_INMUEBLE,
						Inmueble.Campos.REFERENCIA_CATASTRAL.nombre,
						GeneradorMensajes.CODIGO_ERRONEO_VALIDACION, numDeclaracion,
						numInmueble);
			}
		} else if ( !StringUtils.isEmpty(inmueble.getReferenciaCatastral()) ) {
			GeneradorMensajes.addError(mensajes,
					ConstantesSeccionesModelo.SECCION_INMUEBLE,
					Inmueble.Campos.REFERENCIA_CATASTRAL.nombre,
					GeneradorMensajes.CODIGO_NO_PERMITIDO, numDeclaracion,
					numInmueble);
		}

		if ( GeneradorMensajes.contieneErrores(mensajes) ) {
			return false;
		}

		// The address fields here are mandatory in every mode, unlike the declaration address,
		// which depends on colectiva and moduloImpresion.
		validaCampoEnLista(
				ConstantesSeccionesModelo.SECCION_INMUEBLE,
				numDeclaracion,
				numInmueble,
				Declaracion.Campos.COD_SIGLA.nombre,
				inmueble.getCodSigla(),
				ItemsTributos.ITEM_SIGLAS, true);

		validaCampoConFormato(
				ConstantesSeccionesModelo.SECCION_INMUEBLE,
				numDeclaracion,
				numInmueble,
				Inmueble.Campos.NOMBRE_VIA.nombre,
				inmueble.getNombreVia(),
				FORMATO_ALFANUMERICO,
				true);

		validaCampoEnLista(
				ConstantesSeccionesModelo.SECCION_INMUEBLE,
				numDeclaracion,
				numInmueble,
				Inmueble.Campos.TIPO_NUMERO.nombre,
				inmueble.getTipoNumero(),
				ItemsTributos.ITEM_TIPOS_NUMERO,
				true);

		// Same número rule as elsewhere: required unless tipoNumero is "SN", forbidden with "SN",
		// and otherwise digits only. The format error quotes the pattern itself.
		if ( StringUtils.isEmpty(inmueble.getNumero()) ) {
			if ( !"SN".equals(inmueble.getTipoNumero()) ) {
				GeneradorMensajes.addError(mensajes,
						ConstantesSeccionesModelo.SECCION_INMUEBLE,
						Inmueble.Campos.NUMERO.nombre,
						GeneradorMensajes.CODIGO_OBLIGATORIO, numDeclaracion,
						numInmueble);
			}
		} else {
			if ( "SN".equals(inmueble.getTipoNumero()) ) {
				GeneradorMensajes.addError(mensajes,
						ConstantesSeccionesModelo.SECCION_INMUEBLE,
						Inmueble.Campos.NUMERO.nombre,
						GeneradorMensajes.CODIGO_NO_PERMITIDO, numDeclaracion,
						numInmueble);
			} else if ( !inmueble.getNumero().matches(FORMATO_NUMERICO) ) {
				GeneradorMensajes.addError(mensajes,
						ConstantesSeccionesModelo.SECCION_INMUEBLE,
						Inmueble.Campos.NUMERO.nombre,
						GeneradorMensajes.CODIGO_FORMATO_INCORRECTO, numDeclaracion,
						numInmueble, FORMATO_NUMERICO);
			}
		}

		validaCampoConFormato(
				ConstantesSeccionesModelo.SECCION_INMUEBLE,
				numDeclaracion,
				numInmueble,
				Inmueble.Campos.CALIFICADOR_NUMERO.nombre,
				inmueble.getCalificadorNumero(),
				FORMATO_ALFANUMERICO,
				false);

		validaCampoConFormato(
				ConstantesSeccionesModelo.SECCION_INMUEBLE,
				numDeclaracion,
				numInmueble,
				Inmueble.Campos.BLOQUE.nombre,
				inmueble.getBloque(),
				FORMATO_ALFANUMERICO,
				false);

		validaCampoConFormato(
				ConstantesSeccionesModelo.SECCION_INMUEBLE,
				numDeclaracion,
				numInmueble,
				Inmueble.Campos.PORTAL.nombre,
				inmueble.getPortal(),
				FORMATO_ALFANUMERICO,
				false);

		validaCampoConFormato(
				ConstantesSeccionesModelo.SECCION_INMUEBLE,
				numDeclaracion,
				numInmueble,
				Inmueble.Campos.ESCALERA.nombre,
				inmueble.getEscalera(),
				FORMATO_ALFANUMERICO,
				false);

		validaCampoConFormato(
				ConstantesSeccionesModelo.SECCION_INMUEBLE,
				numDeclaracion,
				numInmueble,      Inmueble.Campos
				.PISO.nombre, inmueble.getPiso(), FORMATO_ALFANUMERICO, false);
		validaCampoConFormato(
				ConstantesSeccionesModelo.SECCION_INMUEBLE,
				numDeclaracion,
				numInmueble, Inmueble.Campos
				.PUERTA.nombre, inmueble.getPuerta(), FORMATO_ALFANUMERICO, false);
		validaCampoConFormato(
				ConstantesSeccionesModelo.SECCION_INMUEBLE,
				numDeclaracion,
				numInmueble,
				Inmueble.Campos.COMPLEMENTO.nombre,
				inmueble.getComplemento(),
				FORMATO_ALFANUMERICO, false);

		validaCampoConFormato(
				ConstantesSeccionesModelo.SECCION_INMUEBLE,
				numDeclaracion,
				numInmueble,
				Inmueble.Campos.LOCALIDAD.nombre,
				inmueble.getLocalidad(),
				FORMATO_ALFANUMERICO,
				false);

		// The province is mandatory and is looked up inline in ITEM_PROVINCIAS, with its own error
		// log text if the lookup throws.
		if ( StringUtils.isEmpty(inmueble.getCodProvincia()) ) {
			GeneradorMensajes.addError(mensajes,
					ConstantesSeccionesModelo.SECCION_INMUEBLE,
					Inmueble.Campos.COD_PROVINCIA.nombre,
					GeneradorMensajes.CODIGO_OBLIGATORIO, numDeclaracion,
					numInmueble);
		} else {

			try {
				if ( !getLectorItems().existeCodigo(ItemsTributos.ITEM_PROVINCIAS,
						inmueble.getCodProvincia()) ) {
					GeneradorMensajes.addError(mensajes,
							ConstantesSeccionesModelo.SECCION_INMUEBLE,
							Inmueble.Campos.COD_PROVINCIA.nombre,
							GeneradorMensajes.CODIGO_ERRONEO_LISTA,
							numDeclaracion, numInmueble);
				}
			} catch (ModeloComunException fnfe) {
				log.error("no se ha podido obtener la lista de provincias");
			}

		}

		if ( StringUtils.isEmpty(inmueble.getCodMunicipio()) ) {
			GeneradorMensajes.addError(mensajes,
					ConstantesSeccionesModelo.SECCION_INMUEBLE,
					Inmueble.Campos.COD_MUNICIPIO.nombre,
					GeneradorMensajes.CODIGO_OBLIGATORIO, numDeclaracion,
					numInmueble);
		} else {
			// The prefix test comes first, so a municipality that does not start with the province
			// code is never looked up. Example: province "12" with "21345" is incoherent.
			// Otherwise existeCodigoMunicipio decides whether the code exists.
			try {
				if ( StringUtils.isNotEmpty(inmueble.getCodProvincia())
						&& !inmueble.getCodMunicipio().startsWith(
						inmueble.getCodProvincia()) ) {
					GeneradorMensajes
							.addError(
									mensajes,
									ConstantesSeccionesModelo.SECCION_INMUEBLE,
									Inmueble.Campos.COD_MUNICIPIO.nombre,
									GeneradorMensajes.CODIGO_ERRONEO_INCOHERENTE,
									numDeclaracion,
									numInmueble,
									inmueble.getCodMunicipio(),
									null,
									Inmueble.Campos.COD_PROVINCIA.nombre);
				} else if ( !getLectorItems().existeCodigoMunicipio(
						inmueble.getCodMunicipio()) ) {
					GeneradorMensajes.addError(mensajes,
							ConstantesSeccionesModelo.SECCION_INMUEBLE,
							Inmueble.Campos.COD_MUNICIPIO.nombre,
							GeneradorMensajes.CODIGO_ERRONEO_LISTA,
							numDeclaracion, numInmueble);
				}
			} catch (ModeloComunException mce) {
				log.error("no se ha podido obtener la lista de provincias");
			}

		}

		// The postal code must be present, digits only, and start with the province code when one
		// is given. The conditions are tested in that order, so only the first failure is
		// reported.
		if ( StringUtils.isEmpty(inmueble.getCodPostal()) ) {
			GeneradorMensajes.addError(mensajes,
					ConstantesSeccionesModelo.SECCION_INMUEBLE,
					Inmueble.Campos.COD_POSTAL.nombre,
					GeneradorMensajes.CODIGO_OBLIGATORIO, numDeclaracion,
					numInmueble);
		} else if ( !inmueble.getCodPostal().matches(FORMATO_NUMERICO) ) {
			GeneradorMensajes.addError(mensajes,
					ConstantesSeccionesModelo.SECCION_INMUEBLE,
					Inmueble.Campos.COD_POSTAL.nombre,
					GeneradorMensajes.CODIGO_FORMATO_INCORRECTO, numDeclaracion,
					numInmueble, Inmueble.Campos.COD_POSTAL.formato);
		} else if ( StringUtils.isNotEmpty(inmueble.getCodProvincia())
				&& !inmueble.getCodPostal().startsWith(
				inmueble.getCodProvincia()) ) {
			GeneradorMensajes.addError(mensajes,
					ConstantesSeccionesModelo.SECCION_INMUEBLE,
					Inmueble.Campos.COD_POSTAL.nombre,
					GeneradorMensajes.CODIGO_ERRONEO_INCOHERENTE, numDeclaracion,
					numInmueble, inmueble.getCodPostal(), null,
					Inmueble.Campos.COD_PROVINCIA.nombre);
		}

		return !GeneradorMensajes.contieneErrores(mensajes);
	}
	/**
	 * Indica si es válido el DNI/NIE recibido.
	 */
	@Override
	public boolean isDniValido(String dniNie) {
		// Delegates to the same NifCifUtils.isValido check used for every NIF field here, and
		// records nothing in mensajes.
		return NifCifUtils.isValido(dniNie);
	}

	/**
	 * Valida un declarado sin comprobar su NIF de declarante.
	 */
	@Override
	public boolean isDeclaradoValido(Declarado declarado, String nifDeclarante) throws
			ModeloComunException {
		// Starts a fresh list, and messages carry numbers 0 and 0. The declarado's own NIF field
		// is not compared with nifDeclarante. That value still forbids an equal declarado NIF and
		// decides whether quarterly amounts are mandatory.
		mensajes = new ArrayList<Mensaje>();
		return validaDeclarado(0, 0, declarado, nifDeclarante, false);
	}

	/**
	 * Valida un inmueble de forma aislada, sin NIF de declarante.
	 * 
	 * @param inmueble
	 * @return true si el inmueble es válido. Los mensajes quedan en getMensajes().
	 */
	@Override
	public boolean isInmuebleValido(Inmueble inmueble) throws ModeloComunException {
		// Starts a fresh list. The null declarant NIF skips the inmueble NIF check. The link
		// between arrendatario and declarados is checked only in validaDeclarante, not here.
		mensajes = new ArrayList<Mensaje>();
		return validaInmueble(0, 0, inmueble, null);

	}

	/**
	 * Recupera la lista de mensajes generados por alguna de las operaciones de validación que
	 * están disponibles: isDeclaracionValida , isDeclaradoValido, isInmuebleValido.
	 */
	@Override
	public List<Mensaje> getMensajes() {
		// Null until the first entry point creates the list. The list itself is returned, and a
		// later validation assigns a new one rather than clearing the list a caller holds.
		return mensajes;
	}

	/**
	 * Logs each message at info level. It is called only after isDeclaracionValida has created the
	 * list.
	 */
	private void mostrarErrores() {
		log.info("con errores: ");
		for (Mensaje m : getMensajes()) {
			log.info("  " + m);
		}
	}

	/**
	 * Records one error and returns false when a mandatory value is empty or a given value does
	 * not match formato in full, since String.matches needs the whole value to match. An empty
	 * optional value passes. Example: "CALLE MAYOR, 3" matches FORMATO_ALFANUMERICO, while "Calle"
	 * does not.
	 */
	private boolean validaCampoConFormato(String seccion, int numDec,
			int numDdoInm, String nombreCampo, String valorCampo,
			String formato, boolean obligatorio) {
		if ( obligatorio && StringUtils.isEmpty(valorCampo) ) {
			GeneradorMensajes.addError(mensajes, seccion, nombreCampo,
					GeneradorMensajes.CODIGO_OBLIGATORIO, numDec,
					numDdoInm);
			return false;
		} else if ( StringUtils.isNotEmpty(valorCampo)
				&& !valorCampo.matches(formato) ) {
			GeneradorMensajes.addError(mensajes, seccion, nombreCampo,
					GeneradorMensajes.CODIGO_FORMATO_INCORRECTO, numDec,
					numDdoInm, formato);
			return false;
		}
		return true;
	}

	/**
	 * Same contract as validaCampoConFormato, with NifCifUtils.isValido in place of a pattern.
	 */
	private boolean validaNif(String seccion, int iter1, int iter2,
			String nombreCampo, String valorCampo, boolean obligatorio) {
		if ( obligatorio && StringUtils.isEmpty(valorCampo) ) {
			GeneradorMensajes.addError(mensajes, seccion, nombreCampo,
					GeneradorMensajes.CODIGO_OBLIGATORIO, iter1,
					iter2);
			return false;
		} else if ( StringUtils.isNotEmpty(valorCampo) && !NifCifUtils.isValido(valorCampo) ) {
			GeneradorMensajes.addError(mensajes, seccion, nombreCampo,
					GeneradorMensajes.CODIGO_ERRONEO_VALIDACION, iter1, iter2);
			return false;
		}
		return true;
	}

	/**
	 * At most one message per call. An empty mandatory value gets CODIGO_OBLIGATORIO, and a
	 * non-empty value different from valorEsperado gets CODIGO_ERRONEO quoting both values. The
	 * comparison is exact and case-sensitive.
	 */
	private void validaCampoErroneo(String seccion, int numDec, int numDdoInm,
			String nombreCampo, String valorCampo, String valorEsperado,
			boolean obligatorio) {
		if ( obligatorio && StringUtils.isEmpty(valorCampo) ) {
			GeneradorMensajes.addError(mensajes, seccion, nombreCampo,
					GeneradorMensajes.CODIGO_OBLIGATORIO, numDec,
					numDdoInm);
		}
		if ( StringUtils.isNotEmpty(valorCampo) && !valorEsperado.equals(valorCampo) ) {
			GeneradorMensajes.addError(mensajes, seccion, nombreCampo,
					GeneradorMensajes.CODIGO_ERRONEO, numDec,
					numDdoInm, valorCampo, valorEsperado);
		}
	}

	/**
	 * @return false si el campo es obligatorio y no está informado, o si está
	 *         informado y no existe en la lista indicada.
	 * @throws ModeloComunException
	 */
	private boolean validaCampoEnLista(String seccion, int numDec, int numDdoInm,
									   String nombreCampo, String valorCampo, String codigoLista, boolean obligatorio) throws ModeloComunException {
		// A list lookup that throws is logged and treated as valid, so an unavailable code list
		// produces no error here. Callers that gate later checks on the result will still run
		// them.
		if ( obligatorio && StringUtils.isEmpty(valorCampo) ) {
			GeneradorMensajes.addError(mensajes, seccion, nombreCampo,
					GeneradorMensajes.CODIGO_OBLIGATORIO, numDec,
					numDdoInm);
			return false;
		} else if ( StringUtils.isNotEmpty(valorCampo) ) {
			try {
				// si se informó dato se verifica que sea válido.
				if ( !getLectorItems().existeCodigo(codigoLista, valorCampo) ) {
					GeneradorMensajes.addError(mensajes, seccion, nombreCampo,
							GeneradorMensajes.CODIGO_ERRONEO_LISTA, numDec,
							numDdoInm);
					return false;
				}
			} catch (ModeloComunException mce) {
				log.error("no se ha podido obtener la lista de códigos de " + codigoLista);
				return true;
			}

		}
		return true;
	}

	/**
	 * Returns false only for a missing mandatory value, or when the first two characters of a
	 * longer value are not a province code. Example: "12345" looks up "12" in ITEM_PROVINCIAS,
	 * while a value of two characters or fewer skips that test.
	 */
	private boolean validaMunicipio(String seccion, int numDec, int numDdoInm,
			String nombreCampo, String valorCampo, boolean obligatorio) throws ModeloComunException {

		if ( obligatorio && StringUtils.isEmpty(valorCampo) ) {
			GeneradorMensajes.addError(mensajes, seccion, nombreCampo,
					GeneradorMensajes.CODIGO_OBLIGATORIO, numDec,
					numDdoInm);
			return false;

		} else if ( StringUtils.isNotEmpty(valorCampo) ) {
			if ( valorCampo.length() > 2 ) {

				// se valida el código de provincia incluído en el municipio
				try {
					if ( !getLectorItems().existeCodigo(ItemsTributos.ITEM_PROVINCIAS,
							valorCampo.substring(0, 2)) ) {
						GeneradorMensajes.addError(mensajes, seccion,
								nombreCampo,
								GeneradorMensajes.CODIGO_ERRONEO_LISTA,
								numDec, numDdoInm);
						return false;
					}
				} catch (ModeloComunException fnfe) {
					log.error("no se ha podido obtener la lista de códigos de municipios");
				}

			}

			// se consulta el código de municipio (el resultado no se usa)
			try {
				getLectorItems().existeCodigoMunicipio(valorCampo);
			} catch (ModeloComunException mce) {
				log.error("no se ha podido obtener la lista de códigos de municipios");
			}
		}

		return true;
	}

	@Override
	public boolean isJustificanteValido(String justificante) {
		// Uses the one-argument validarJustificante, without the model that validaModalidad
		// passes.
		return JustificanteUtils.validarJustificante(justificante);
	}

	/**
	 * @param ddo
	 * @return true si el declarado es de clave B con importe de
	 *         arrendamientos informado y distinto de cero.
	 */
	@Override
	public boolean isObligatorioInmueble(Declarado ddo) {
		// A null declarado needs no inmueble. The clave is compared case-sensitively with "B", and
		// the rent amount must be non-null and differ from ObjectUtils.CERO.
		if ( ddo == null ) {
			return false;
		}

		if ( ddo.getClave().equals("B")
				&& ddo.getImporteArrendamientos() != null
				&& !ObjectUtils.CERO.equals(ddo.getImporteArrendamientos()) ) {
			return true;
		}
		return false;
	}

	/**
	 * @param ddo
	 * @return si el declarado tiene importe total de operaciones y además
	 *         importe de transmisiones o de arrendamientos.
	 */
	@Override
	public boolean isMultiplesImportesAnuales(Declarado ddo) {
		// Presence-only test. A zero amount counts as given, because only null is checked.
		// Example: operations 0.00 with transmissions 0.00 returns true.
		if ( ddo == null ) {
			return false;
		}

		if ( ddo.getImporteTotalOperaciones() == null ) {
			return false;
		}

		if ( ddo.getImporteArrendamientos() == null
				&& ddo.getImporteTransmisiones() == null ) {
			return false;
		}

		return true;
	}

	@Override
	public boolean isImportesTrimestralesObligatoriosDeclarante(String nifDeclarante) {

		// sin NIF de declarante, la determinación más conservadora es
		// deducir que los importes trimestrales son obligatorios.

		if ( StringUtils.isEmpty(nifDeclarante) ) {
			// Example: a NIF starting with "H" returns false. Any other first character, including
			// a lowercase "h", returns true.
			return true;
		}

		return !nifDeclarante.startsWith(LETRA_NIF_IMPORTES_TRIMESTRALES);
	}

	@Override
	public boolean isImportesTrimestralesObligatoriosDeclarado(Declarado declarado) {
		// A null declarado or an empty clave counts as mandatory. Only a clave exactly equal to
		// "D" returns false.
		if ( declarado == null ) {
			return true;
		}

		// sin clave, la determinación más conservadora es deducir que los
		// importes trimestrales son obligatorios.
		if ( StringUtils.isEmpty(declarado.getClave()) ) {
			return true;
		}

		return !CLAVE_DECLARADO_IMPORTES_TRIMETRALES.equals(declarado.getClave());
	}

	@Override
	public boolean isClaveImportePercibidoTransmisionInmueble(Declarado declarado) {
		// A null declarado or an empty clave returns false. Otherwise the match on "B" ignores
		// case, so "b" also returns true.
		if ( declarado == null ) {
			return false;
		}
		// en caso de no saber que clave es, la determinación más
		// conservadora es deducir que no lo es.
		if ( StringUtils.isEmpty(declarado.getClave()) ) {
			return false;
		}
		return CLAVE_DECLARADO_TRANSMISION_INMUEBLES.equalsIgnoreCase(declarado
				.getClave());
	}

	/**
	 * Filled on first use by getSociedadAnonimaLimitada, then reused by every later call on this
	 * instance.
	 */
	private ArrayList<Integer> sociedadAnonimaLimitada = null;

	private ArrayList<Integer> getSociedadAnonimaLimitada() {
		if ( sociedadAnonimaLimitada == null ) {
			sociedadAnonimaLimitada = new ArrayList<Integer>();
			sociedadAnonimaLimitada.add(new Integer(1101));
			sociedadAnonimaLimitada.add(new Integer(1102));
		}
		return sociedadAnonimaLimitada;
	}

	@Override
	public boolean isNifCifSociedadAnonimaLimitada(Declaracion declaracion) {
		if ( declaracion == null ) {
			return false;
		}

		// For a collective declaration, returns true as soon as one inner declaration's NIF passes
		// the NifCifUtils.isValido overload with 11 and the code list, and false if none does.
		if ( declaracion.isColectiva() ) {
			for (Object o : declaracion.getDeclaraciones()) {
				Declaracion d = (Declaracion) o;
				if ( NifCifUtils.isValido(d.getNif(), 11,
						getSociedadAnonimaLimitada()) ) {
					return true;
				}
			}
			return false;
		} else {
			return NifCifUtils.isValido(declaracion.getNif(), 11,
					getSociedadAnonimaLimitada());
		}
	}

	private void validaImporteMacrodato(Number valor, String seccion,
			String nombreCampo, int numDeclaracion, int numDeclarado) {

		// Null values are ignored. A value is compared as a double with
		// PAModuloUtils.VALOR_AVISO_IMPORTE_ELEVADO, and only values at or above it produce
		// messages. The second, declaration-level advertencia is added only when
		// isDeclaracionConMacrodato returns false for the current list.
		if ( valor != null ) {
			if ( valor.doubleValue() < PAModuloUtils.VALOR_AVISO_IMPORTE_ELEVADO ) {
				return;
			}

			// generar aviso
			GeneradorMensajes.addAdvertencia(mensajes, seccion, nombreCampo,
					GeneradorMensajes.CODIGO_ADVERTENCIA, numDeclaracion,
					numDeclarado, "es igual o superior a la cantidad de 100.000.000,00 €");

			// marca de la declaración como declaracion "con macrodato"
			if ( !PAValidacionUtils.isDeclaracionConMacrodato(this.mensajes) ) {
				GeneradorMensajes.addAdvertencia(mensajes, seccion,
						Declaracion.Campos.DECLARACION_CON_MACRODATO.nombre,
						GeneradorMensajes.CODIGO_ADVERTENCIA, numDeclaracion,
						numDeclarado, "la declaración contiene macrodato (supera 100.000.000,00 €)");
			}
		}
	}
}
