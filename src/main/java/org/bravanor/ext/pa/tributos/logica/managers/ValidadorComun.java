package org.bravanor.ext.pa.tributos.logica.managers;

import java.math.BigDecimal;
import java.util.List;

import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.tributos.logica.dto.DatosEstadisticosActividad;
import org.bravanor.ext.pa.tributos.logica.dto.DatosPersonales;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos;
import org.bravanor.ext.pa.tributos.logica.dto.Direccion;
import org.bravanor.ext.pa.tributos.logica.dto.IgicDeducible;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;
import org.bravanor.ext.pa.tributos.logica.dto.Persona;

/**
 * Definición de un conjunto de comprobadores de datos genéricos.
 * 
 */
public interface ValidadorComun {

	/**
	 * Every field in an interface is implicitly public, static and final, so implementations read
	 * these constants unqualified. The boolean ones only give a name to the literal true at call
	 * sites. Each of them equals true, so asking for the opposite behaviour still needs the
	 * literal false.
	 */
	final static boolean CAMPO_OBLIGATORIO = true;

	/**
	 * Also just true. It names a flag passed as an argument and has no behaviour of its own here.
	 */
	final static boolean VALOR_NEGATIVO = true;

	/**
	 * Readable value for the isBaseObligatoria argument of isResultadoValido. Passing it requires
	 * the base to appear in the combination being checked.
	 */
	final static boolean BASE_OBLIGATORIA = true;

	/**
	 * Readable value for the isBaseCuotaObligatoria argument of isResultadoValido. Passing it
	 * requires the combination to always be base together with cuota, never one of them alone.
	 */
	final static boolean BASE_CUOTA_OBLIGATORIA = true;

	/**
	 * Also true. The messages and the period type belong to the validator instance. getMensajes
	 * reports only the last validation and getTipoPeriodo the last period recorded, so read them
	 * right after the call they belong to, before another validation runs.
	 */
	final static boolean LIMPIAR_MENSAJES = true;

	/**
	 * Fraction form: one or two digits from 1 to 9 on each side of the slash. "1/2" and "12/99"
	 * match, but "0/5" and "10/3" do not, because 0 is excluded in every position. Only the end is
	 * anchored, so a whole-string match is needed to also pin the start. The decimal form below
	 * requires the comma: "50,5" and "100,2500" match, while "50" and "50.5" do not.
	 */
	final static String FORMATO_ASIGNACION_FRACCION = "[1-9]{1,2}/[1-9]{1,2}$";

	/**
	 * Patrón para la asignación en formato decimal n,n
	 */
	final static String FORMATO_ASIGNACION_DECIMAL = "^[0-9]{1,3}\\,[0-9]{1,4}$";

	/**
	 * Two-letter code for Spain as in ISO 3166. The same value can be compared with an address
	 * country and with the first two letters of an IBAN.
	 */
	final static String CODIGO_PAIS_ESPANA = "ES";

	/**
	 * Same value as the 0 that the int ejercicio parameters below treat as "no year given", in
	 * which case the year is not taken into account.
	 */
	final static int IDENTIFICADOR_CERO = 0;

	/**
	 * Age of majority as a count of years, not a date. Comparing against it needs the age in
	 * completed years at the reference date.
	 */
	final static int MAYORIA_EDAD = 18;

	/**
	 * new BigDecimal(double) keeps the exact binary value of the double. 100.00 is exactly
	 * representable, so this is exactly 100. The written .00 does not carry into the scale: the
	 * value has scale 0 and prints as 100, not 100.00. Dividing by it turns a percentage into a
	 * fraction, e.g. 25 / 100 = 0.25.
	 */
	final static BigDecimal CIEN = new BigDecimal(100.00);

	/**
	 * Determinación de la validez de la administración.
	 * 
	 * @param administracion
	 * @param modelo
	 * @param ejercicio
	 * @return boolean
	 * @throws ModeloComunException
	 *             con la información correspondiente.
	 */
	public abstract boolean isAdministracionValida(String administracion,
			String modelo, String ejercicio) throws ModeloComunException;

	/**
	 * Determinación si es válido el modelo.
	 * 
	 * @param modelo
	 * @param administracion
	 *            Tenida en cuenta sólo si es un valor distinto de 0.
	 * @param ejercicio
	 *            Tenida en cuenta sólo si es un valor distinto de 0.
	 * @param periodo
	 *            Tenida en cuenta sólo si el modelo está definido.
	 * @return boolean
	 */
	public abstract boolean isModeloValido(String modelo,
			String administracion, String ejercicio, String periodo);

	/**
	 * Determinación si es válido (en cuanto a formato) el ejercicio.
	 * 
	 * @param ejercicio
	 * @param modelo
	 *            Tenido en cuenta sólo si está definido.
	 * @param administracion
	 *            Tenida en cuenta sólo si es un valor distinto de 0.
	 * @param periodo
	 *            Tenido en cuenta sólo si el modelo está definido.
	 * @return boolean
	 */
	public abstract boolean isEjercicioValido(String ejercicio, String modelo,
			String administracion, String periodo);

	/**
	 * Determinación si es válido (en cuanto a formato) el periodo.
	 * 
	 * @param periodo
	 * @param modelo
	 * @param ejercicio
	 * @return boolean
	 * @throws ModeloComunException
	 *             con la información correspondiente.
	 */
	public abstract boolean isPeriodoValido(String periodo, String modelo,
			String ejercicio) throws ModeloComunException;

	/**
	 * Determinación si el tipo de periodo hace referencia a la última
	 * declaración del ejercicio.
	 * 
	 * @param tipoPeriodo
	 * @param periodo
	 * @return boolean
	 */
	public abstract boolean isUltimoPeriodo(int tipoPeriodo, String periodo);

	/**
	 * Determinación de la validez de los datos de la declaración según sea
	 * complementaria o no.
	 * 
	 * @param complementaria
	 * @param nif
	 * @param nombre
	 * @param modelo
	 * @return boolean
	 */
	public abstract boolean isDatosComplementariaValidos(boolean complementaria,
			String nif, String nombre, String modelo);

	/**
	 * Determinación de la validez de los datos identificativos del contribuyente.
	 * 
	 * @param declaracion
	 * @param modelo
	 * @return boolean
	 * @throws ModeloComunException
	 *             con la información correspondiente.
	 */
	public abstract boolean isDatosIdentificativosValidos(
			DeclaracionBaseTributos declaracion, String modelo)
			throws ModeloComunException;
	
	/**
	 * Same check as the overload below, for callers with no exercise year to pass. Administration
	 * and model are given as strings, as in the other checks.
	 */
	public abstract boolean isDatosIdentificativosValidos(
			Persona persona, String administracion, String modelo)
			throws ModeloComunException;
	
	/**
	 * Determinación de la validez de los datos identificativos del contribuyente.
	 * 
	 * @param persona
	 * @param administracion
	 * @param modelo
	 * @param ejercicio
	 * @return boolean
	 * @throws ModeloComunException
	 *             con la información correspondiente.
	 */
	public abstract boolean isDatosIdentificativosValidos(
			Persona persona, String administracion, String modelo, int ejercicio)
			throws ModeloComunException;

	/**
	 * Determinación de la validez de los datos identificativos del contribuyente
	 * ya sea persona física o jurídica.
	 * 
	 * @param persona
	 * @param modelo
	 * @return boolean
	 * @throws ModeloComunException
	 *             con la información correspondiente.
	 */
	public abstract boolean isPersonaValida(Persona persona, String modelo)
			throws ModeloComunException;

	/**
	 * Determinación de la validez de los datos identificativos del contribuyente ya sea persona física o jurídica.
	 * 
	 * @param persona
	 * @param ejercicio Tenido en cuenta sólo si es un valor distinto de 0.
	 * @param modelo 
	 * @return boolean
	 * @throws ModeloComunException
	 *             con la información correspondiente.
	 */
	public abstract boolean isPersonaValida(Persona persona, int ejercicio,
			String modelo) throws ModeloComunException;

	/**
	 * Determinación de la validez de los datos identificativos
	 * individualizados de la persona solo física en su representación legal.
	 * 
	 * @param persona
	 * @param ejercicio Tenido en cuenta sólo si es un valor distinto de 0.
	 * @param modelo
	 * @return boolean
	 * @throws ModeloComunException
	 *             con la información correspondiente.
	 */
	public abstract boolean isPersonaSoloFisicaValida(Persona persona,
			int ejercicio, String modelo) throws ModeloComunException;

	/**
	 * Determinación de la validez de los datos personales del contribuyente
	 * sólo persona física.
	 * 
	 * @param datosPersonales
	 * @param ejercicio Tenido en cuenta sólo si es un valor distinto de 0.
	 * @param modelo
	 * @return boolean
	 * @throws ModeloComunException
	 *             con la información correspondiente.
	 */
	public abstract boolean isDatosPersonalesSoloFisicasValidos(
			DatosPersonales datosPersonales, int ejercicio, String modelo)
			throws ModeloComunException;

	/**
	 * Determinación de la validez de los datos personales del contribuyente
	 * sólo persona jurídica.
	 * 
	 * @param datosPersonales
	 * @param ejercicio Tenida en cuenta sólo si es un valor distinto de 0.
	 * @param modelo
	 * @return boolean
	 * @throws ModeloComunException
	 *             con la información correspondiente.
	 */
	public abstract boolean isDatosPersonalesSoloJuridicasValidos(
			DatosPersonales datosPersonales, int ejercicio, String modelo)
			throws ModeloComunException;

	/**
	 * Determinación de la validez de los datos personales del contribuyente ya sea persona física o jurídica.
	 * 
	 * @param datosPersonales
	 * @param modelo
	 * @return boolean
	 * @throws ModeloComunException
	 *             con la información correspondiente.
	 */
	public abstract boolean isDatosPersonalesValidos(
			DatosPersonales datosPersonales, String modelo)
			throws ModeloComunException;

	/**
	 * Determinación de la validez de los datos personales del contribuyente ya sea persona física o jurídica.
	 * 
	 * @param datosPersonales
	 * @param ejercicio Tenida en cuenta sólo si es un valor distinto de 0.
	 * @param modelo
	 * @return boolean
	 * @throws ModeloComunException
	 *             con la información correspondiente.
	 */
	public abstract boolean isDatosPersonalesValidos(
			DatosPersonales datosPersonales, int ejercicio, String modelo)
			throws ModeloComunException;

	/**
	 * Determinación de la validez de los datos personales del contribuyente ya
	 * sea persona física o jurídica.
	 * 
	 * @param datosPersonales
	 * @param ejercicio Tenida en cuenta sólo si es un valor distinto de 0.
	 * @param modelo
	 * @param tipoEntidad
	 * @return boolean
	 * @throws ModeloComunException
	 *             con la información correspondiente.
	 */
	public abstract boolean isDatosPersonalesValidos(
			DatosPersonales datosPersonales, int ejercicio, String modelo,
			List<Integer> tipoEntidad) throws ModeloComunException;

	/**
	 * Determinación de la validez de los datos personales del contribuyente,
	 * pudiendo estar exento del documento.
	 * 
	 * @param datosPersonales
	 * @param ejercicio Tenida en cuenta sólo si es un valor distinto de 0.
	 * @param modelo
	 * @param exentoDocumento
	 * @return boolean
	 * @throws ModeloComunException
	 *             con la información correspondiente.
	 */
	@Deprecated
	public abstract boolean isDatosPersonalesValidos(
			DatosPersonales datosPersonales, int ejercicio, String modelo,
			boolean exentoDocumento) throws ModeloComunException;

	/**
	 * Determinación de la validez de los datos personales del contribuyente
	 * sólo persona física.
	 * 
	 * @param datosPersonales
	 * @param ejercicio Tenida en cuenta sólo si es un valor distinto de 0.
	 * @param modelo
	 * @return boolean
	 * @throws ModeloComunException
	 *             con la información correspondiente.
	 */
	@Deprecated
	public abstract boolean isDatosPersonalesSoloFisicaValidos(
			DatosPersonales datosPersonales, int ejercicio, String modelo)
			throws ModeloComunException;

	/**
	 * Determinación de la validez de la dirección del contribuyente.
	 * 
	 * @param direccion
	 * @param ejercicio Tenida en cuenta sólo si es un valor distinto de 0.
	 * @param modelo
	 * @return boolean
	 * @throws ModeloComunException
	 *             con la información correspondiente.
	 */
	public abstract boolean isDireccionValida(Direccion direccion, int ejercicio,
			String modelo) throws ModeloComunException;

	/**
	 * Determinación de la validez de la dirección del contribuyente.
	 * 
	 * @param direccion
	 * @param ejercicio Tenida en cuenta sólo si es un valor distinto de 0.
	 * @param tipoModelo Tipo de la definición de los campos para la dirección.
	 * @param modelo
	 * @return boolean
	 * @throws ModeloComunException
	 *             con la información correspondiente.
	 */
	public abstract boolean isDireccionValida(Direccion direccion, int ejercicio,
			int tipoModelo, String modelo) throws ModeloComunException;

	/**
	 * Determinación de la validez de los datos de la dirección según el país.
	 * 
	 * @param direccion
	 * @param ejercicio Tenida en cuenta sólo si es un valor distinto de 0.
	 * @param modelo
	 * @return boolean
	 * @throws ModeloComunException
	 *             con la información correspondiente.
	 */
	public abstract boolean isDireccionSegunPaisValida(Direccion direccion,
			int ejercicio, String modelo) throws ModeloComunException;

	/**
	 * Determinación de si la dirección está vacía.
	 * 
	 * @param direccion
	 * @param modelo
	 * @return boolean
	 */
	public abstract boolean isDireccionVacia(Direccion direccion, String modelo);

	/**
	 * Determinación de la validez de direccción censal del contribuyente.
	 * 
	 * @param direccion
	 * @param ejercicio Tenida en cuenta sólo si es un valor distinto de 0.
	 * @param modelo
	 * @return boolean
	 * @throws ModeloComunException
	 *             con la información correspondiente.
	 */
	public abstract boolean isDireccionCensalValida(Direccion direccion,
			int ejercicio, String modelo) throws ModeloComunException;

	/**
	 * Determinación de la validez de la fecha de nacimiento.
	 * 
	 * @param persona
	 * @param ejercicio Optativo.
	 * @param fechaNacimiento
	 * @return boolean
	 */
	public abstract boolean isFechaNacimientoValida(Persona persona,
			String fechaNacimiento, int ejercicio);

	/**
	 * Determinación de la validez de la fecha de fallecimiento del
	 * contribuyente.
	 * 
	 * @param fechaFallecimiento
	 * @param nif
	 * @param nombre
	 * @param ejercicio Tenida en cuenta sólo si es un valor distinto de 0.
	 * @return boolean
	 */
	public abstract boolean isFechaFallecimientoValida(String fechaFallecimiento,
			String nif, String nombre, int ejercicio);

	/**
	 * Determinación de si una fecha cae o no dentro del ejercicio con un cierto
	 * margen de tolerancia.
	 * 
	 * @param fecha
	 * @param ejercicio
	 * @param textoEjercicio
	 * @param omitir
	 * @param anyos
	 * @return boolean
	 */
	public abstract boolean isFechaDentroEjercicio(String fecha,
			String ejercicio, String textoEjercicio, String omitir, int anyos);

	/**
	 * Determinación de la validez de un municipio.
	 * 
	 * @param provinciaCodigo
	 * @param municipioCodigo
	 * @param modelo
	 * @param ejercicio Tenido en cuenta sólo si es un valor distinto de 0.
	 * @return boolean
	 * @throws ModeloComunException
	 *             con la información correspondiente.
	 */
	public abstract boolean isMunicipioValido(String provinciaCodigo,
			String municipioCodigo, String modelo, int ejercicio)
			throws ModeloComunException;

	/**
	 * Determinación si un código postal coincide con un municipio.
	 * 
	 * @param codigoPostal
	 * @param municipio
	 * @param provincia
	 * @param ejercicio Tenido en cuenta sólo si es un valor distinto de 0.
	 * @return boolean
	 * @throws ModeloComunException
	 *             con la información correspondiente.
	 */
	public abstract boolean isCodigoPostalValido(String codigoPostal,
			String municipio, String provincia, int ejercicio)
			throws ModeloComunException;

	/**
	 * Determinación de la validez del resultado.
	 * 
	 * @param declaracionTributos
	 * @param ejercicio Optativo.
	 * @param isBaseObligatoria
	 *            Determina si debe de aparecer en la combinación la base.
	 * @param isBaseCuotaObligatoria
	 *            Determina si la combinación debe de ser siempre base-cuota.
	 * @return boolean
	 */
	public abstract boolean isResultadoValido(
			DeclaracionBaseTributos declaracionTributos, int ejercicio,
			boolean isBaseObligatoria, boolean isBaseCuotaObligatoria);

	/**
	 * Determinación de la validez de los datos de la cuenta de IBAN.
	 * 
	 * @param iban
	 * @param isPaisObligatorio
	 * @param isEntidadObligatoria
	 * @param identificadorSoporte
	 * @param modelo
	 * @return boolean
	 */
	public abstract boolean isDatosIbanValidos(String iban,
			boolean isPaisObligatorio, boolean isEntidadObligatoria,
			String identificadorSoporte, String modelo);

	/**
	 * Checks the presentation type against the payment method. Both arrive as string codes, and
	 * the errors of a failed check are read afterwards with getMensajes.
	 */
	public abstract boolean isTipoPresentacionSegunFormaPagoValida(
			String tipoPresentacion, String formaPago);

	/**
	 * Same kind of check against the entity type, here a single string code, unlike the
	 * List<Integer> of entity types taken by isNifSegunTipoEntidadValido.
	 */
	public abstract boolean isTipoPresentacionSegunEntidadValida(
			String tipoPresentacion, String tipoEntidad);

	/**
	 * Determinación de la validez de los datos de la actividad para la
	 * estadística.
	 * 
	 * @param datosEstadisticos
	 * @param ejercicio
	 * @param modelo
	 * @param obligatorio
	 * @return boolean
	 */
	public abstract boolean isDatosEstadisticosActividadValidos(
			DatosEstadisticosActividad datosEstadisticos, int ejercicio,
			String modelo, boolean obligatorio);

	/**
	 * Determinación de la validez del dato del coeficiente de prorrata.
	 * 
	 * @param prorrata
	 * @param ejercicio
	 * @param modelo
	 * @param obligatorio
	 * @return boolean
	 */
	public abstract boolean isProrrataValida(DatosEstadisticosActividad prorrata,
			int ejercicio, String modelo, boolean obligatorio);

	/**
	 * The number of activities arrives as a plain int. The year, model and obligatorio flag follow
	 * the same pattern as the neighbouring activity and prorrata checks.
	 */
	public abstract boolean isNumeroActividadesDeduccionValido(
			int numeroActividades, int ejercicio, String modelo,
			boolean obligatorio);

	/**
	 * Determinación de la validez de los datos de las actividades y
	 * regímenes para aplicación del régimen de deducción diferenciado.
	 * 
	 * @param actividadRegimenDiferenciado
	 * @param ejercicio
	 * @param modelo
	 * @param obligatorio
	 * 
	 * @return boolean
	 */
	public abstract boolean isActividadRegimenesDeduccionDiferenciadosValida(
			IgicDeducible actividadRegimenDiferenciado, int ejercicio,
			String modelo, boolean obligatorio);

	/**
	 * Determinación de la validez de los datos del NIF.
	 * 
	 * @param nif
	 * @return boolean
	 */
	@Deprecated
	public abstract boolean isNifValido(String nif);

	/**
	 * Determinación de la validez de los datos del NIF.
	 * 
	 * @param nif
	 * @param modelo
	 * @return boolean
	 */
	@Deprecated
	public abstract boolean isNifValido(String nif, String modelo);

	/**
	 * Determinación de la validez de los datos del NIF.
	 * 
	 * @param nif
	 * @param modelo
	 * @return boolean
	 */
	public abstract boolean isNifRegimenEspecialSimplificadoValido(String nif,
			String modelo);

	/**
	 * Determinación de la validez de los datos del NIF.
	 * 
	 * @param nif
	 * @param tiposDocumento
	 *            Tenido en cuenta sólo si está definido.
	 * @param modelo
	 *            Tenido en cuenta sólo si está definido.
	 * @param ejercicio
	 *            Tenido en cuenta sólo si es un valor distinto de 0.
	 * @return boolean
	 */
	public abstract boolean isNifSegunTipoDocumentoValido(String nif,
			List<Integer> tiposDocumento, String modelo, int ejercicio);

	/**
	 * Determinación de la validez de los datos del NIF.
	 * 
	 * @param nif
	 * @param tiposDocumento
	 *            Tenido en cuenta sólo si está definido.
	 * @return boolean
	 */
	public abstract boolean isNifSegunTipoDocumentoValido(String nif,
			List<Integer> tiposDocumento);

	/**
	 * Determinación de la validez de los datos del NIF.
	 * 
	 * @param nif
	 * @param tiposEntidad
	 *            Tenido en cuenta sólo si está definido.
	 * @param modelo
	 *            Tenido en cuenta sólo si está definido.
	 * @param ejercicio
	 *            Tenido en cuenta sólo si es un valor distinto de 0.
	 * @return boolean
	 */
	public abstract boolean isNifSegunTipoEntidadValido(String nif,
			List<Integer> tiposEntidad, String modelo, int ejercicio);

	/**
	 * Determinación de la validez de los datos del NIF.
	 * 
	 * @param nif
	 * @param tiposEntidad
	 *            Tenido en cuenta sólo si está definido.
	 * @return boolean
	 */
	public abstract boolean isNifSegunTipoEntidadValido(String nif,
			List<Integer> tiposEntidad);

	/**
	 * Determinación de la validez del código del justificante.
	 * 
	 * @param justificante
	 * @param modelo
	 * @return boolean
	 */
	public abstract boolean isJustificanteValido(String justificante,
			String modelo);

	/**
	 * Determinación de la validez del código del justificante.
	 * 
	 * @param justificante
	 * @param modelo
	 * @param ejercicio
	 * @param periodo
	 * @return boolean
	 */
	public abstract boolean isJustificanteValido(String justificante,
			String modelo, String ejercicio, String periodo);

	/**
	 * Determinación de la validez del código del justificante.
	 * 
	 * @param justificante
	 * @param modelo
	 * @param ejercicio
	 * @param periodo
	 * @param tipoModelo
	 * @return boolean
	 */
	public abstract boolean isJustificanteValido(String justificante,
			String modelo, String ejercicio, String periodo, int tipoModelo);

	/**
	 * Determinación de la validez del código del justificante.
	 * 
	 * @param justificante
	 * @param modelo
	 * @param ejercicio
	 * @param periodo
	 * @param tipoModelo
	 * @param tipoJustificante
	 * @return boolean
	 */
	public abstract boolean isJustificanteValido(String justificante,
			String modelo, String ejercicio, String periodo, int tipoModelo,
			int tipoJustificante);

	/**
	 * Determinación de la validez de la referencia catastral según el municipio
	 * y provincia.
	 * 
	 * @param referencia
	 * @param municipioCodigo
	 * @param provinciaCodigo
	 * @return boolean
	 */
	public abstract boolean isReferenciaCatastralValida(String referencia,
			String municipioCodigo, String provinciaCodigo);

	/**
	 * Determinación de la validez de la referencia catastral según el municipio
	 * y provincia.
	 * 
	 * @param referencia
	 * @param municipioCodigo
	 * @param provinciaCodigo
	 * @param ejercicio
	 *            Tenido en cuenta sólo si es un valor distinto de 0.
	 * @return boolean
	 */
	public abstract boolean isReferenciaCatastralValida(String referencia,
			String municipioCodigo, String provinciaCodigo, int ejercicio);


	/**
	 * Checks the payment method code. The exento flag is the only context it receives, with no
	 * model or year.
	 */
	public abstract boolean isFormaDePagoValida(
			String formaPago, boolean exento);

	/**
	 * Recuperación de los errores de la última operación de validación.
	 * 
	 * @return List<Mensaje>
	 */
	public abstract List<Mensaje> getMensajes();

	/**
	 * Recuperación del tipo de período de la última validación realizada.
	 *   
	 * @return int
	 */
	public abstract int getTipoPeriodo();

	/**
	 * Fijación del tipo de período.
	 * 
	 * @param tipoPeriodo
	 */
	public abstract void setTipoPeriodo(int tipoPeriodo);
	
}
