/*
 * Checks an annual IGIC declaration (model 425) section by section and records each problem as an
 * error or a warning in the inherited mensajes list through GeneradorMensajes. isDeclaracionValida
 * replaces that list and then runs the sections in a fixed order, stopping at the first section
 * after which the list holds an error. Inside a section most checks keep running, so several
 * problems can be reported together. Expected figures are recomputed with CalculosModelo425 and
 * codes are looked up in item lists through the inherited reader, then compared with what was
 * declared. Public checks that take a limpiarMensajes flag can validate a single activity,
 * epigraph or representative against a fresh list. Nearly every method returns "no error in the
 * whole list so far", so an error recorded anywhere earlier also makes later checks report false.
 */
package org.bravanor.ext.pa.mod425.logica.managers.impl;

import java.io.FileNotFoundException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.exception.ExceptionUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.comunes.utils.FechaUtils;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.comun.utils.ConversorNumerico;
import org.bravanor.ext.pa.mod425.logica.Configuracion;
import org.bravanor.ext.pa.mod425.logica.dto.Autoliquidacion;
import org.bravanor.ext.pa.mod425.logica.dto.DatosEstadisticos425;
import org.bravanor.ext.pa.mod425.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod425.logica.managers.LectorItems425;
import org.bravanor.ext.pa.mod425.logica.managers.Validador;
import org.bravanor.ext.pa.tributos.logica.ConstantesSeccionesComun;
import org.bravanor.ext.pa.tributos.logica.dto.BaseCuota;
import org.bravanor.ext.pa.tributos.logica.dto.DatosEstadisticosActividad;
import org.bravanor.ext.pa.tributos.logica.dto.DatosPersonales;
import org.bravanor.ext.pa.tributos.logica.dto.Epigrafe;
import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.bravanor.ext.pa.tributos.logica.dto.Liquidacion;
import org.bravanor.ext.pa.tributos.logica.dto.OpcionesTributarias;
import org.bravanor.ext.pa.tributos.logica.dto.OperacionesEjercicio;
import org.bravanor.ext.pa.tributos.logica.dto.OperacionesREPEP;
import org.bravanor.ext.pa.tributos.logica.dto.Representante;
import org.bravanor.ext.pa.tributos.logica.dto.item.ItemsTributos;
import org.bravanor.ext.pa.tributos.logica.managers.impl.ValidadorComunImpl;
import org.bravanor.ext.pa.tributos.logica.managers.utils.GeneradorMensajes;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAModuloUtils;
import org.bravanor.ext.pa.tributos.logica.utils.OperacionesUtils;

/**
 * Builds on the common validator for the shared list mensajes, the validarCasilla and
 * isCampoValido overloads, identity and date checks, and the calculator. Only the model-specific
 * rules live here. Model-specific calculations go through getCalculosModelo425, which casts the
 * calculator held by the parent.
 */
public class ValidadorImpl extends ValidadorComunImpl implements Validador {
	/**
	 * Created on first use by getLog. The field is static, so every instance then shares the same
	 * logger.
	 */
	private static Logger log = null;

	/**
	 * Only these two exact values are compared with the criterio de caja answer in
	 * isOperacionesEnRECCValida. Any other text, including an empty answer, matches neither and
	 * adds no warning there.
	 */
	private static final String OPCION_SI = "S";
	private static final String OPCION_NO = "N";
	private static final String DESCRIPCION_OPCION_SI = "SI";
	private static final String DESCRIPCION_OPCION_NO = "NO";

	/**
	 * The test is size greater than the limit, so up to 45 activities are accepted and a 46th
	 * triggers the "supera el número máximo" error.
	 */
	private static final int MAXIMO_ACTIVIDADES_DATOS_ESTADISTICOS = 45;
	/**
	 * Uses the same strict-greater test on the epigraph list: 63 pass and 64 report an error with
	 * identifier 0. Validation of the individual epigraphs still goes on after that error.
	 */
	private static final int MAXIMO_ACTIVIDADES_REGIMEN_SIMPLIFICADO = 63;
	
	/**
	 * Inclusive bounds for prorrata percentages: 0 and 100 pass, while -1 or 101 is an error.
	 */
	private static final int PORCENTAJE_MINIMO = 0;
	private static final int PORCENTAJE_MAXIMO = 100;

	private static final boolean BASE_CUOTA_OBLIGATORIA=true;

	/**
	 * Tolerance for an epigraph's diferencia and cuota mínima, and for its total of modules in
	 * print mode. It is built from the double 0.5, which is exact in binary, so toString gives
	 * "0.5" and users see it as "±0,5".
	 */
	public static final BigDecimal VALOR_MARGEN_CUOTA_MODULO = new BigDecimal(0.5);

	/**
	 * Source of the índices correctores list. It is set only through setLectorItems425 and stays
	 * null until then, while isIndiceCorrectorValido dereferences it.
	 */
	private LectorItems425 lectorItems425 = null;

	/*
	 * Método principal a invocar para validar toda la declaración.
	 * @return boolean (positivo si la declaración es válida).
	 */
	@Override
	public boolean isDeclaracionValida(Declaracion declaracion, boolean moduloImpresion) throws ModeloComunException {
		getLog().info("--------------- Validando declaración modelo 425 ------------------");
		// A null declaration returns false before mensajes is replaced, so the caller still sees
		// whatever list a previous call left.
		if (declaracion == null) {
			getLog().info("Sin datos que validar [declaración vacía]");
			return false;
		}
		// The list is replaced rather than cleared before any section runs, so messages from an
		// earlier declaration never count here. Every helper below appends to this same list.
		this.mensajes = new ArrayList<>();

		// Sections run in this order and the method returns at the first one that reports false.
		// Because each result reflects the whole list, once any error exists no later section
		// runs, and so none of its warnings are produced either.
		if (!isDatosGeneralesModeloValidos(declaracion)) {
			getLog().info("--- Datos Declaracion + ejercicio ---");
			return false;
		}

		// The declarant is checked by the inherited identity check, using the administration code
		// of the declaration.
		if (!isDatosIdentificativosValidos(declaracion.getDeclarante(), ConstantesSeccionesComun.SECCION_DATOS_IDENTIFICATIVOS, declaracion.getCodAdministracion())) {
			getLog().info("--- Datos identificativos ---");
			return false;
		}

		// The statistical data come before the regimes because their activities are cross-checked
		// against regime casillas and epigraphs.
		if (!isDatosEstadisticosValidos(declaracion)) {
			getLog().info("--- Datos estadísticos ---");
			return false;
		}

		if (!isRepresentantesValidos(declaracion)) {
			getLog().info("--- Representantes ---");
			return false;
		}

		// The general regime is split internally into accrued IGIC, deductible IGIC and result.
		// Each part runs only if the previous one left no error.
		if (!isRegimenGeneralValido(declaracion)) {
			getLog().info("--- Régimen general ---");
			return false;
		}

		// moduloImpresion is passed down to relax the sector requirement, add tolerance on the
		// total of modules, and skip the module warnings.
		if (!isRegimenSimplificadoValido(declaracion, moduloImpresion)) {
			getLog().info("--- Régimen simplificado ---");
			return false;
		}

		if (!isDatosLiquidacionValidos(declaracion)) {
			getLog().info("--- Resultado de la liquidación anual ---");
			return false;
		}

		// Checks the prior monthly returns and whether the result is to be compensated or
		// refunded.
		if (!isDatosAutoliquidacionesValido(declaracion)) {
			getLog().info("--- Resultado de la liquidación anual ---");
			return false;
		}

		if (!isOperacionesRealizadasEjercicioValidas(declaracion)) {
			getLog().info("--- Operaciones realizadas en el ejercicio ---");
			return false;
		}

		// Inherited check of the RECC-only operations against the declaration's tax options.
		if (!isExclusivamenteRECCValida(declaracion.getOperacionesRECC(), declaracion.getOpcionesTributarias(),
				ConstantesSeccionesComun.SECCION_OPERACIONES_RECC)) {
			getLog().info("--- Exclusivamente sujetos acogidos RECC ---");
			return false;
		}

		// The REPEP amounts are validated last. Their presence and consistency with the REPEP
		// option were already checked in isDatosGeneralesModeloValidos.
		if (!isRegimenEspecialPequenoEmpresarioValido(declaracion.getOperacionesREPEP())) {
			getLog().info("--- Operaciones pequeño empresario REPEP ---");
			return false;
		}

		// Reached only after every section returned true.
		return true;

	}

	/**
	 * isDatosGeneralesModeloValidos
	 * 
	 * @param declaracion
	 * @return boolean
	 */
	private boolean isDatosGeneralesModeloValidos(Declaracion declaracion) throws ModeloComunException {

		// The four steps here ignore their own return values and the method decides only from the
		// list at the end. All four therefore always run, and each can add its messages.
		isModeloValido(getModelo(), declaracion.getModelo(), Declaracion.Campos.MODELO.nombre,
				ConstantesSeccionesComun.SECCION_DATOS_IDENTIFICATIVOS);
		isEjercicioValido(getEjercicio(), declaracion.getEjercicio(), Declaracion.Campos.EJERCICIO.nombre,
				ConstantesSeccionesComun.SECCION_DATOS_IDENTIFICATIVOS);

		// Validación datos de sustitutiva y justificante.
		isDatosSustitutivaValidos(declaracion.getSustitutiva(), declaracion.getAcreedores(),
				declaracion.getJustificanteComplementariaSustitutiva());
		// The REPEP option is cross-checked here, in the first section, so a conflict stops the
		// whole validation before any regime is examined.
		isDatosREPEPValidos(declaracion);
		return !GeneradorMensajes.contieneErrores(this.mensajes);

	}

	/**
	 * Three rules apply to the replacement flags. A justificante needs one of the two flags, the
	 * two flags exclude each other, and with either flag set the justificante goes to the
	 * inherited isJustificanteValido for this model. Example: both flags set plus a justificante
	 * gives the exclusion error plus whatever the justificante check adds.
	 */
	private boolean isDatosSustitutivaValidos(boolean isSustitutiva, boolean isSustitutivaConcursoAcreedores,
			String justificanteSustitutiva) {

		// A justificante typed while neither flag is set is an error on the justificante field,
		// asking the user to mark the declaration as a replacement.
		if (!isSustitutiva && !isSustitutivaConcursoAcreedores && StringUtils.isNotEmpty(justificanteSustitutiva)) {
			getLog().info("error: justificante de sustitutiva sin marcar sustitutiva");
			GeneradorMensajes.addError(this.mensajes, ConstantesSeccionesComun.SECCION_DATOS_IDENTIFICATIVOS,
					Declaracion.Campos.JUSTIFICANTE_COMPLEMENTARIA_SUSTITUTIVA.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO,
					"establezca marca de declaración susutitutiva");
		}

		// Ordinary replacement and replacement in insolvency proceedings cannot both be marked.
		// The error goes on the plain replacement flag.
		if (isSustitutiva && isSustitutivaConcursoAcreedores) {
			getLog().info("error: sustitutiva no permitida con sustitutiva concurso acreedores");
			GeneradorMensajes.addError(this.mensajes, ConstantesSeccionesComun.SECCION_DATOS_IDENTIFICATIVOS,
					Declaracion.Campos.SUSTITUTIVA.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO,
					"sustitutiva por rectificación en concurso de acreedores");
		}

		// The justificante is validated whenever either flag is set, so an empty justificante
		// there is judged by the inherited check.
		if (isSustitutiva || isSustitutivaConcursoAcreedores) {// Se valida justificante sustitutiva
			this.isJustificanteValido(justificanteSustitutiva, this.getModelo(), ConstantesSeccionesComun.SECCION_DATOS_IDENTIFICATIVOS,
					Declaracion.Campos.JUSTIFICANTE_COMPLEMENTARIA_SUSTITUTIVA.nombre);
		}
		return !GeneradorMensajes.contieneErrores(this.mensajes);
	}

	/**
	 * Keeps the REPEP option and the REPEP amounts consistent. With the option on, there must be
	 * REPEP data and no data from other regimes. With the option off, there must be no REPEP data.
	 * The result reflects the whole list.
	 */
	private boolean isDatosREPEPValidos(Declaracion declaracion) {
		if (declaracion.getOpcionesTributarias().getRegimenEspecialPequenoEmpresario()) {

			// Read once and used only by the zero test below. A null total skips that warning.
			final Number totalREPEP = declaracion.getOperacionesREPEP().getTotalVolumenOperacionesREPEP();
			// With the option on, missing REPEP data is an error on the first REPEP amount. The
			// zero warning can only fire when existenDatosREPEP is true yet the total's
			// doubleValue is 0, as with 0 or 0.00.
			if (!declaracion.getOperacionesREPEP().existenDatosREPEP()) {
				getLog().info("error: marca REPEP sugiere datos en el apartado de volumen de operaciones en REPEP");
				GeneradorMensajes.addError(this.mensajes, ConstantesSeccionesComun.SECCION_OPERACIONES_REPEP,
						OperacionesREPEP.Campos.IMPORTE_OPERACIONES_EXENTAS_REGIMEN_ESPECIAL_PEQUENO_EMPRESARIO.nombre,
						GeneradorMensajes.CODIGO_ERRONEO,
						"no existen datos referentes al volumen de operaciones en el Régimen especial del pequeño empresario o profesional pero la opción está marcada en el apartado Datos identificativos");
			} else if (totalREPEP != null && totalREPEP.doubleValue() == 0) {
				// This is only a warning, so a REPEP declaration with a zero total can still pass.
				getLog().info("advertencia: marca REPEP sugiere datos en el apartado de volumen de operaciones en REPEP");
				GeneradorMensajes.addAdvertencia(this.mensajes, ConstantesSeccionesComun.SECCION_OPERACIONES_REPEP,
						OperacionesREPEP.Campos.IMPORTE_OPERACIONES_EXENTAS_REGIMEN_ESPECIAL_PEQUENO_EMPRESARIO.nombre,
						GeneradorMensajes.CODIGO_ADVERTENCIA,
						"el importe total del volumen de operaciones en el Régimen especial del pequeño empresario o profesional es cero pero la opción está marcada en el apartado Datos identificativos");
			}

			// Independent of the two checks above. With the option on, any data outside the REPEP
			// block is an error on the option itself, so one declaration can get both a REPEP-data
			// error and this one.
			if (declaracion.existenDatosNoReferidosAREPEP()) {
				getLog().info(
						"error: marca REPEP incompatible con casillas fuera del apartado de volumen de operaciones en REPEP ");
				GeneradorMensajes.addError(this.mensajes, ConstantesSeccionesComun.SECCION_DATOS_IDENTIFICATIVOS,
						OpcionesTributarias.Campos.REGIMEN_ESPECIAL_PEQUENO_EMPRESARIO.nombre, GeneradorMensajes.CODIGO_ERRONEO,
						"existen datos en la liquidación relativos a otros regímenes incompatibles con el REPEP");
			}

		} else if (declaracion.getOperacionesREPEP().existenDatosREPEP()) {

			// The option is off but REPEP data exist. The error goes on the option field, asking
			// the user to mark it rather than to delete the data.
			getLog().info("error: datos casillas apartado de volumen de operaciones en REPEP requiere marcar opción ");
			GeneradorMensajes.addError(this.mensajes, ConstantesSeccionesComun.SECCION_DATOS_IDENTIFICATIVOS,
					OpcionesTributarias.Campos.REGIMEN_ESPECIAL_PEQUENO_EMPRESARIO.nombre, GeneradorMensajes.CODIGO_OBLIGATORIO,
					"(existen datos relativos al volumen de operaciones en el Régimen especial del pequeño empresario o profesional en el apartado REPEP que requieren marcar dicho régimen)");
		}

		return !GeneradorMensajes.contieneErrores(this.mensajes);
	}

	/**
	 * Validates the statistical section: the activities, the third-party operations answer, the
	 * criterio de caja answer, and the optional jointly declaring taxpayer. All four run; only the
	 * final list decides the result.
	 */
	public boolean isDatosEstadisticosValidos(Declaracion declaracion) throws ModeloComunException {

		// The return value is ignored; the activity checks only add messages.
		this.isActividadesDatosEstadisticosValidas(declaracion);

		// 2/ Operaciones con terceras personas
		if (StringUtils.isEmpty(declaracion.getDatosEstadisticos().getOperacionesTercerasPersonas())) {// error
			// An empty third-party answer is reported as obligatory with the hint to answer Sí or
			// No. A non-empty answer goes to the inherited format and length check, described to
			// the user as "S o N".
			getLog().info("error: al menos una actividad en datos estadísticos");
			GeneradorMensajes.addError(this.mensajes, ConstantesSeccionesComun.SECCION_DATOS_ESTADISTICOS,
					DatosEstadisticos425.Campos.OPERACIONES_TERCERAS_PERSONAS.nombre, GeneradorMensajes.CODIGO_OBLIGATORIO, "(indique Sí o No)");
		} else {
			this.isCampoValido(ConstantesSeccionesComun.SECCION_DATOS_ESTADISTICOS,
					DatosEstadisticos425.Campos.OPERACIONES_TERCERAS_PERSONAS.nombre,
					declaracion.getDatosEstadisticos().getOperacionesTercerasPersonas(),
					DatosEstadisticos425.Campos.OPERACIONES_TERCERAS_PERSONAS.formato, "S o N",
					DatosEstadisticos425.Campos.OPERACIONES_TERCERAS_PERSONAS.tamano,
					!declaracion.getOpcionesTributarias().getRegimenEspecialPequenoEmpresario());

		}

		// Runs whatever the third-party answer produced; see isOperacionesEnRECCValida.
		this.isOperacionesEnRECCValida(declaracion);

		// The jointly declaring taxpayer is optional. Its personal data are validated only when a
		// NIF or a name has been typed, and then one of the two alone triggers checks on all its
		// data.
		if ((!StringUtils.isEmpty(declaracion.getDatosEstadisticos().getSujetoPasivoDeclaracionConjunta().getNif()))
				|| (!StringUtils
						.isEmpty(declaracion.getDatosEstadisticos().getSujetoPasivoDeclaracionConjunta().getNombre()))) {
			this.isDatosPersonalesValidos(declaracion.getDatosEstadisticos().getSujetoPasivoDeclaracionConjunta(),
					ConstantesSeccionesComun.SECCION_DATOS_ESTADISTICOS);

		}
		return !GeneradorMensajes.contieneErrores(this.mensajes);
	}

	/**
	 * A null list is always an error. An empty list is an error unless the REPEP option is set.
	 * Otherwise the list is capped at MAXIMO_ACTIVIDADES_DATOS_ESTADISTICOS. Then the regime
	 * casillas and the regimes of the declared activities are cross-checked (warnings only), and
	 * finally each activity is validated on its own. Both error cases go on the clave field.
	 */
	public boolean isActividadesDatosEstadisticosValidas(Declaracion declaracion) throws ModeloComunException {
		// 1/ Actividades en Datos estadísticos
		if (declaracion.getOperacionesDatosEstadisticos() == null || (declaracion.getOperacionesDatosEstadisticos()
				.size() <= 0 && !declaracion.getOpcionesTributarias().getRegimenEspecialPequenoEmpresario())) { // error

			getLog().info("error: al menos una actividad en datos estadísticos");
			GeneradorMensajes.addError(this.mensajes, ConstantesSeccionesComun.SECCION_DATOS_ESTADISTICOS,
					DatosEstadisticosActividad.Campos.CODIGO_CLAVE.nombre, GeneradorMensajes.CODIGO_OBLIGATORIO,
					"(indique al menos una actividad en datos estadísticos)");

		} else {
			// Reached with a non-empty list, or with an empty one under REPEP. In the empty case
			// hayOperacionesDatosEstadisticos decides whether the cross-checks run.
			if (declaracion.getOperacionesDatosEstadisticos() != null
					&& declaracion.getOperacionesDatosEstadisticos().size() > MAXIMO_ACTIVIDADES_DATOS_ESTADISTICOS) {// error

				// When the cap is exceeded, no per-activity check runs at all; only this error is
				// recorded.
				getLog().info("error: supera el máximo de actividades permitidas en datos estadísticos");
				GeneradorMensajes.addError(this.mensajes, ConstantesSeccionesComun.SECCION_DATOS_ESTADISTICOS,
						DatosEstadisticosActividad.Campos.CODIGO_CLAVE.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO,
						"supera el número máximo de actividades permitidas");

			} else if (declaracion.hayOperacionesDatosEstadisticos()) {
				// Coherencia entre las casillas de cada régimen y las actividades
				// declaradas con ese régimen
				if (declaracion.existenDatosCasillasRegimenOrdinario()
						&& !declaracion.existeRegimenOrdinarioEnDatosEstadisticos()) {

					// Only one direction is checked for the ordinary regime: casillas with no
					// ordinary activity. An ordinary activity with no casillas produces nothing.
					getLog().info(
							"advertencia: existen datos en casillas de régimen ordinario pero no ha indicado actividad con ese régimen");
					GeneradorMensajes.addAdvertencia(this.mensajes, ConstantesSeccionesComun.SECCION_DATOS_ESTADISTICOS,
							DatosEstadisticosActividad.Campos.CODIGO_REGIMEN.nombre, GeneradorMensajes.CODIGO_ADVERTENCIA,
							"existen datos relativos al Régimen ordinario pero no se ha introducido ninguna actividad perteneciente a dicho régimen");
				}

				// For the REBUS, REOA and REAV regimes both directions are checked. Regime codes
				// "2", "3" and "7" select the activities of each regime. The reverse case names
				// their epigraphs and uses the 0-based position from
				// getPosicionEpigrafeSegunRegimenEnDatosEstadisticos plus one as the message
				// identifier.
				if (declaracion.existenDatosCasillasREBUS()
						&& !declaracion.existeRegimenEspecialBienesUsadosEnDatosEstadisticos()) {

					getLog().info(
							"advertencia: existen datos en casillas de régimen especial bienes usados pero no ha indicado actividad con ese régimen");
					GeneradorMensajes.addAdvertencia(this.mensajes, ConstantesSeccionesComun.SECCION_DATOS_ESTADISTICOS,
							DatosEstadisticosActividad.Campos.CODIGO_REGIMEN.nombre, GeneradorMensajes.CODIGO_ADVERTENCIA,
							"existen datos relativos al Régimen especial bienes usados pero no se ha introducido ninguna actividad perteneciente a dicho régimen");

				} else if (!declaracion.existenDatosCasillasREBUS()
						&& declaracion.existeRegimenEspecialBienesUsadosEnDatosEstadisticos()) {

					getLog().info(
							"advertencia: sin datos en casillas de régimen especial bienes usados con código régimen actividad con ese régimen");
					// The identifier points at the first activity of regime "2", counted from 1
					// like the other activity messages.
					GeneradorMensajes.addAdvertencia(this.mensajes, ConstantesSeccionesComun.SECCION_DATOS_ESTADISTICOS,
							DatosEstadisticosActividad.Campos.CODIGO_REGIMEN.nombre, GeneradorMensajes.CODIGO_ADVERTENCIA,
							this.getCalculosModelo425().getPosicionEpigrafeSegunRegimenEnDatosEstadisticos(
									declaracion.getOperacionesDatosEstadisticos(), "2")
									+ 1,
							"existen actividades pertenecientes al Régimen especial bienes usados "
									+ this.getCalculosModelo425().getEpigrafesSegunRegimenEnDatosEstadisticos(
											declaracion.getOperacionesDatosEstadisticos(),
											"2") +
									" sin datos relativos a dicho régimen");

				}

				// Same pair of checks for regime code "3".
				if (declaracion.existenDatosCasillasREOA()
						&& !declaracion.existeRegimenEspecialObjetosArteEnDatosEstadisticos()) {

					getLog().info(
							"advertencia: existen datos en casillas de régimen especial objetos de arte pero no ha indicado actividad con ese régimen");
					GeneradorMensajes.addAdvertencia(this.mensajes, ConstantesSeccionesComun.SECCION_DATOS_ESTADISTICOS,
							DatosEstadisticosActividad.Campos.CODIGO_REGIMEN.nombre, GeneradorMensajes.CODIGO_ADVERTENCIA,
							"existen datos relativos al Régimen especial objetos arte pero no se ha introducido ninguna actividad perteneciente a dicho régimen");

				} else if (!declaracion.existenDatosCasillasREOA()
						&& declaracion.existeRegimenEspecialObjetosArteEnDatosEstadisticos()) {

					getLog().info(
							"advertencia: sin datos en casillas de régimen especial objetos de arte pero no ha indicado actividad con ese régimen");
					GeneradorMensajes.addAdvertencia(this.mensajes, ConstantesSeccionesComun.SECCION_DATOS_ESTADISTICOS,
							DatosEstadisticosActividad.Campos.CODIGO_REGIMEN.nombre, GeneradorMensajes.CODIGO_ADVERTENCIA,
							this.getCalculosModelo425().getPosicionEpigrafeSegunRegimenEnDatosEstadisticos(
									declaracion.getOperacionesDatosEstadisticos(), "3")
									+ 1,
							"existen actividades pertenecientes al Régimen especial objetos arte "
									+ this.getCalculosModelo425().getEpigrafesSegunRegimenEnDatosEstadisticos(
											declaracion.getOperacionesDatosEstadisticos(),
											"3") +
									" sin datos relativos a dicho régimen");

				}

				// Same pair of checks for regime code "7".
				if (declaracion.existenDatosCasillasREAV()
						&& !declaracion.existeRegimenEspecialAgenciasViajeEnDatosEstadisticos()) {

					getLog().info(
							"advertencia: existen datos en casillas de régimen de agencias de viajes pero no ha indicado actividad con ese régimen");
					GeneradorMensajes.addAdvertencia(this.mensajes, ConstantesSeccionesComun.SECCION_DATOS_ESTADISTICOS,
							DatosEstadisticosActividad.Campos.CODIGO_REGIMEN.nombre, GeneradorMensajes.CODIGO_ADVERTENCIA,
							"existen datos relativos al Régimen especial agencias viaje pero no se ha introducido ninguna actividad perteneciente a dicho régimen");

				} else if (!declaracion.existenDatosCasillasREAV()
						&& declaracion.existeRegimenEspecialAgenciasViajeEnDatosEstadisticos()) {

					getLog().info(
							"advertencia: sin datos en casillas de régimen de agencias de viajes pero no ha indicado actividad con ese régimen");
					GeneradorMensajes.addAdvertencia(this.mensajes, ConstantesSeccionesComun.SECCION_DATOS_ESTADISTICOS,
							DatosEstadisticosActividad.Campos.CODIGO_REGIMEN.nombre, GeneradorMensajes.CODIGO_ADVERTENCIA,
							this.getCalculosModelo425().getPosicionEpigrafeSegunRegimenEnDatosEstadisticos(
									declaracion.getOperacionesDatosEstadisticos(), "7")
									+ 1,
							"existen actividades pertenecientes al Régimen especial agencias viaje "
									+ this.getCalculosModelo425().getEpigrafesSegunRegimenEnDatosEstadisticos(
											declaracion.getOperacionesDatosEstadisticos(),
											"7") +
									" sin datos relativos a dicho régimen");

				}

				// Per activity, isCodigoRESActividad tells whether the activity code is in the
				// epigraph list read for the fixed date FECHA_PERIODO_VIGENCIA. getCodigoActividad must be
				// non-null because it is trimmed. The epigraph list is read again on every
				// iteration.
				for (int i = 0; i < declaracion.getOperacionesDatosEstadisticos().size(); i++) {

					final boolean isCodigoRESActividad = this.getLectorItems().existeCodigo(
							this.getCalculosModelo425().leerEpigrafes(FechaUtils.getFechaDesdeString(Configuracion.FECHA_PERIODO_VIGENCIA, "dd/MM/yyyy")),
							declaracion.getOperacionesDatosEstadisticos().get(i).getCodigoActividad().trim());

					// Two exclusive warnings for an activity whose code is in the
					// simplified-regime epigraph list but has no matching epigraph in the
					// declaration's simplified section. The first warning applies when the
					// general-regime base/tipo/cuota casillas are empty as well; the second
					// applies otherwise.
					if (isCodigoRESActividad && !this.getCalculosModelo425().existeEpigrafeEnRegimenSimplificado(
							declaracion.getEpigrafes(), declaracion.getOperacionesDatosEstadisticos().get(i).getCodigoActividad())
							&& !declaracion.existenDatosCasillasRegimenGeneralBaseTipoCuota()) {

						getLog().info(
								"adevertencia: epígrafe de régimen simplificado sin datos en régimen general ni simplificado");
						GeneradorMensajes.addAdvertencia(this.mensajes, ConstantesSeccionesComun.SECCION_DATOS_ESTADISTICOS,
								DatosEstadisticosActividad.Campos.CODIGO_ACTIVIDAD.nombre, GeneradorMensajes.CODIGO_ADVERTENCIA, i + 1,
								"[Actividad : " + declaracion.getOperacionesDatosEstadisticos().get(i).getCodigoActividad()
										+ "] sin datos en Régimen general/Régimen simplificado");

					} else if (isCodigoRESActividad && !this.getCalculosModelo425().existeEpigrafeEnRegimenSimplificado(
							declaracion.getEpigrafes(), declaracion.getOperacionesDatosEstadisticos().get(i).getCodigoActividad())) {

						getLog().info("aviso: epígrafe de régimen simplificado sin datos en régimen simplificado");
						GeneradorMensajes.addAdvertencia(this.mensajes, ConstantesSeccionesComun.SECCION_DATOS_ESTADISTICOS,
								DatosEstadisticosActividad.Campos.CODIGO_ACTIVIDAD.nombre, GeneradorMensajes.CODIGO_ADVERTENCIA, i + 1,
								"[Actividad : " + declaracion.getOperacionesDatosEstadisticos().get(i).getCodigoActividad()
										+ "] sin datos en Régimen simplificado");

					}

					// identificador is i + 1 so messages number activities from 1. limpiarMensajes
					// is false to keep everything in the declaration's shared list.
					this.isActividadDatosEstadisticosValida(declaracion.getOperacionesDatosEstadisticos().get(i),
							declaracion, i + 1, false);
				}

			}
		}
		return !GeneradorMensajes.contieneErrores(this.mensajes);
	}

	/**
	 * Actividades en datos estadísticos
	 * 
	 * @param datosEstadisticosActividad
	 * @param declaracion
	 * @param identificador
	 * @param limpiarMensajes
	 * @return
	 * @throws ModeloComunException
	 */
	@Override
	public boolean isActividadDatosEstadisticosValida(DatosEstadisticosActividad datosEstadisticosActividad,
			Declaracion declaracion, int identificador, boolean limpiarMensajes) throws ModeloComunException {

		// With limpiarMensajes true the list is replaced, so the result covers just this activity.
		// The declaration-wide caller passes false.
		if (limpiarMensajes) {
			this.mensajes = new ArrayList<>();
		}

		// --- Actividad clave
		this.validaCampoEnLista(ConstantesSeccionesComun.SECCION_DATOS_ESTADISTICOS,
				DatosEstadisticosActividad.Campos.CODIGO_CLAVE.nombre, datosEstadisticosActividad.getCodigoClave(),
				ItemsTributos.ITEM_CLAVES_DATOS_ESTADISTICOS, identificador);
		// -- Actividad epigrafe
		if (this.validaCampoEnLista(ConstantesSeccionesComun.SECCION_DATOS_ESTADISTICOS,
				DatosEstadisticosActividad.Campos.CODIGO_ACTIVIDAD.nombre, datosEstadisticosActividad.getCodigoActividad(),
				ItemsTributos.ITEM_EPIGRAFES_REGIMEN_GENERAL, identificador) && !datosEstadisticosActividad.isActividadClaveCoherente()) {
			// The clave/epigraph coherence test runs only after validaCampoEnLista accepts the
			// epigraph against the general-regime list. An unknown code therefore gets only the
			// list error, not both.
			getLog().info("error: epígrafe incoherente con clave");
			GeneradorMensajes.addError(this.mensajes, ConstantesSeccionesComun.SECCION_DATOS_ESTADISTICOS,
					DatosEstadisticosActividad.Campos.CODIGO_ACTIVIDAD.nombre, GeneradorMensajes.CODIGO_ERRONEO_INCOHERENTE, identificador, "la clave");
		}

		// -- Actividad regimen
		if (this.validaCampoEnLista(ConstantesSeccionesComun.SECCION_DATOS_ESTADISTICOS,
				DatosEstadisticosActividad.Campos.CODIGO_REGIMEN.nombre, datosEstadisticosActividad.getCodigoRegimen(),
				ItemsTributos.ITEM_REGIMENES_DATOS_ESTADISTICOS, identificador)
				&& "5".equals(datosEstadisticosActividad.getCodigoRegimen())
				&& !this.getLectorItems().existeCodigo(
						this.getCalculosModelo425().leerEpigrafes(FechaUtils.getFechaDesdeString(Configuracion.FECHA_PERIODO_VIGENCIA, "dd/MM/yyyy")),
						datosEstadisticosActividad.getCodigoActividad().trim())) {
			// Raised only when the regime code is in its list, equals "5", and the trimmed
			// activity code is not in the epigraph list read for the fixed date FECHA_PERIODO_VIGENCIA. With
			// identificador 0, the text reads "Actividad : " followed by the code.
			getLog().info("error: regimen simplificado incoherente con epígrafe");
			GeneradorMensajes.addError(this.mensajes, ConstantesSeccionesComun.SECCION_DATOS_ESTADISTICOS,
					DatosEstadisticosActividad.Campos.CODIGO_REGIMEN.nombre, GeneradorMensajes.CODIGO_ERRONEO_INCOHERENTE, identificador,
					"Actividad " + (identificador != 0 ? identificador : "") + ": "
							+ datosEstadisticosActividad.getCodigoActividad());
		}
		// -- Porcentaje prorrata
		this.isPorcentajeProrrataValido(DatosEstadisticosActividad.Campos.PRORRATA_PROVISIONAL.nombre,
				datosEstadisticosActividad.getProrrataProvisional(), datosEstadisticosActividad.getCodigoClave(),
				DatosEstadisticosActividad.Campos.PRORRATA_PROVISIONAL.formato,
				DatosEstadisticosActividad.Campos.PRORRATA_PROVISIONAL.tamano,
				datosEstadisticosActividad.isObligatorioEstablecerProrratas(), identificador);
		// Both percentages share the obligation flag from isObligatorioEstablecerProrratas and the
		// clave, so an agricultural clave rejects a non-zero value in either one.
		this.isPorcentajeProrrataValido(DatosEstadisticosActividad.Campos.PRORRATA_DEFINITIVA.nombre,
				datosEstadisticosActividad.getProrrataDefinitiva(), datosEstadisticosActividad.getCodigoClave(),
				DatosEstadisticosActividad.Campos.PRORRATA_DEFINITIVA.formato,
				DatosEstadisticosActividad.Campos.PRORRATA_DEFINITIVA.tamano,
				datosEstadisticosActividad.isObligatorioEstablecerProrratas(), identificador);

		// opción prorrata especial
		if (Boolean.TRUE.equals(datosEstadisticosActividad.getProrrataEspecial())) {
			// The special prorrata is examined only when the flag is exactly Boolean.TRUE; null
			// counts as not chosen. Agricultural claves reject it outright and skip the zero test.
			if (datosEstadisticosActividad.isClaveActividadesAgricolas()) {
				getLog().info("error: prorrata especial con clave de actividades agrícolas");

				// The message cites the clave so the user sees why the option is refused.
				GeneradorMensajes.addError(this.mensajes, ConstantesSeccionesComun.SECCION_DATOS_ESTADISTICOS,
						DatosEstadisticosActividad.Campos.PRORRATA_ESPECIAL.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, identificador,
						"con actividades agrícolas y ganaderas [Clave " + datosEstadisticosActividad.getCodigoClave() + "]");
			} else {

				// A value that is not integer text does not count as zero here; its format error
				// was already recorded. Only both values being zero is rejected; 0 together with 50
				// passes.
				if (StringUtils.isNotEmpty(datosEstadisticosActividad.getProrrataProvisional())
						&& StringUtils.isNotEmpty(datosEstadisticosActividad.getProrrataDefinitiva())
						&& isValorCero(datosEstadisticosActividad.getProrrataProvisional())
						&& isValorCero(datosEstadisticosActividad.getProrrataDefinitiva())) {
					getLog().info("error: prorrata requiere porcentajes distintos de cero");

					GeneradorMensajes.addError(this.mensajes, ConstantesSeccionesComun.SECCION_DATOS_ESTADISTICOS,
							DatosEstadisticosActividad.Campos.PRORRATA_ESPECIAL.nombre, GeneradorMensajes.CODIGO_ERRONEO_INCOHERENTE, identificador,
							"porcentajes prorrata valor cero");
				}

			}
		}
		// With limpiarMensajes true this reflects only this activity; otherwise it reflects the
		// whole declaration so far.
		return !GeneradorMensajes.contieneErrores(this.mensajes);
	}

	/**
	 * Returns true for integer text equal to zero, such as "0", "00" or "-0". Text that
	 * Integer.parseInt rejects, such as "0,5" or an empty string, gives false instead of throwing.
	 */
	private static boolean isValorCero(String valor) {
		try {
			return Integer.parseInt(valor) == 0;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	/**
	 * Runs the inherited format and length check first, with parent identifier 0. Only values that
	 * pass it reach the numeric rules. An agricultural clave, recognised by its first character
	 * '4', allows only 0; otherwise the value must lie between PORCENTAJE_MINIMO and
	 * PORCENTAJE_MAXIMO. Example: clave "41" with 25 gives the agricultural error, clave "10" with
	 * 120 the range error, and clave "10" with 100 nothing.
	 */
	private boolean isPorcentajeProrrataValido(String nombreCampo, String valorPorcentaje, String codigoClave,
			String formato, int longitud, boolean isObligatorio, int identificador) {

		if (this.isCampoValido(ConstantesSeccionesComun.SECCION_DATOS_ESTADISTICOS, nombreCampo, valorPorcentaje, formato, longitud, identificador,
				0, isObligatorio)) {
			if (StringUtils.isNotEmpty(valorPorcentaje)) {
				// parseInt relies on the format check above having accepted the text as an
				// integer.
				int porcentaje = Integer.parseInt(valorPorcentaje);
				if (StringUtils.isNotEmpty(codigoClave) && '4' == codigoClave.charAt(0) && porcentaje != 0) {
					getLog().info("error: " + nombreCampo + " no permitido en clave de actividades agrícolas");
					GeneradorMensajes.addError(this.mensajes, ConstantesSeccionesComun.SECCION_DATOS_ESTADISTICOS, nombreCampo, GeneradorMensajes.CODIGO_NO_PERMITIDO, identificador,
							"en actividades agrícolas y ganaderas [Clave " + codigoClave + "]");
				} else if (porcentaje < PORCENTAJE_MINIMO || porcentaje > PORCENTAJE_MAXIMO) {
					// Checked only for non-agricultural claves, or for agricultural ones whose
					// value is 0, so the range message never repeats the agricultural one.
					getLog().info("error: " + nombreCampo + " entre 0 y 100");
					GeneradorMensajes.addError(this.mensajes, ConstantesSeccionesComun.SECCION_DATOS_ESTADISTICOS, nombreCampo, GeneradorMensajes.CODIGO_ERRONEO, identificador,
							"el valor debe estar comprendido entre 0 y 100");
				}
			} else if (isObligatorio) {
				// An empty value that passed the format check is still reported when the
				// percentage is obligatory.
				getLog().info("error: " + nombreCampo + " obligatorio XXX");
				GeneradorMensajes.addError(this.mensajes, ConstantesSeccionesComun.SECCION_DATOS_ESTADISTICOS, nombreCampo, GeneradorMensajes.CODIGO_OBLIGATORIO, identificador);
			}
		}

		return !GeneradorMensajes.contieneErrores(this.mensajes);
	}

	// Coherencia de la marca de operaciones en régimen especial de criterio de caja
	// con las casillas de ese régimen en el apartado Régimen general.
	private boolean isOperacionesEnRECCValida(Declaracion declaracion) {

		// The inherited check makes the answer obligatory unless REPEP is on, and only a value
		// that passes it is compared with the RECC casillas. Both mismatches are warnings: "S"
		// with no RECC casillas, or "N" with some.
		if (this.isCampoValido(ConstantesSeccionesComun.SECCION_DATOS_ESTADISTICOS,
				DatosEstadisticos425.Campos.REGIMEN_ESPECIAL_CRITERIO_CAJA.nombre,
				declaracion.getDatosEstadisticos().getRegimenEspecialCriterioCaja(),
				DatosEstadisticos425.Campos.REGIMEN_ESPECIAL_CRITERIO_CAJA.formato, "S o N",
				DatosEstadisticos425.Campos.REGIMEN_ESPECIAL_CRITERIO_CAJA.tamano,
				!declaracion.getOpcionesTributarias().getRegimenEspecialPequenoEmpresario())) {
			if (OPCION_SI.equals(declaracion.getDatosEstadisticos().getRegimenEspecialCriterioCaja())
					&& !declaracion.existenDatosCasillasRECC()) {
				getLog().info(
						"aviso: con operaciones en régimen de criterio de caja sin datos en casillas régimen criterio caja");
				GeneradorMensajes.addAdvertencia(this.mensajes, ConstantesSeccionesComun.SECCION_DATOS_ESTADISTICOS,
						DatosEstadisticos425.Campos.REGIMEN_ESPECIAL_CRITERIO_CAJA.nombre, GeneradorMensajes.CODIGO_ADVERTENCIA,
						"opción SI sin datos relativos a Régimen especial de criterio caja en el apartado Rég. general");
			} else if (OPCION_NO.equals(declaracion.getDatosEstadisticos().getRegimenEspecialCriterioCaja())
					&& declaracion.existenDatosCasillasRECC()) {
				getLog().info("aviso: con datos en casillas régimen criterio caja sin operaciones en RECC");
				GeneradorMensajes.addAdvertencia(this.mensajes, ConstantesSeccionesComun.SECCION_DATOS_ESTADISTICOS,
						DatosEstadisticos425.Campos.REGIMEN_ESPECIAL_CRITERIO_CAJA.nombre, GeneradorMensajes.CODIGO_ADVERTENCIA,
						"opción NO incoherente con existencia de datos relativos a régimen especial de criterio caja en el apartado Rég. general");
			}
		}
		return !GeneradorMensajes.contieneErrores(this.mensajes);
	}

	/*
	 * @see org.bravanor.ext.pa.mod425.logica.managers.Validador#isClaveValida(java.
	 * lang.String)
	 */
	@Override
	public boolean isClaveValida(String codClave) {

		// Empty input and a failure to read the claves list both give false, so a caller cannot
		// tell a bad code from an unreadable list. Nothing is added to mensajes.
		if (StringUtils.isEmpty(codClave)) {
			return false;
		}
		try {
			// Looks the code up exactly as given, without trimming.
			return this.getLectorItems().existeCodigo(ItemsTributos.ITEM_CLAVES_DATOS_ESTADISTICOS, codClave);
		} catch (ModeloComunException mce) {
			return false;
		}
	}

	// ****************************
	// SECCION REGIMEN GENERAL
	// *****************************
	private boolean isRegimenGeneralValido(Declaracion declaracion) throws ModeloComunException {

		// 1/ IGIC Devengado
		if (this.isIgicDevengadoValido(declaracion)) {

			// 2/ IGIC Deducible
			if (this.isIgicDeducibleRegimenGeneralValido(declaracion)) {

				// 3/ Resultado Regimen general
				this.isResultadoRegimenGeneralValido(declaracion);
			}
		}
		// Deductible IGIC is checked only when accrued IGIC left no error, and the regime result
		// only after both. The return value reflects whatever the nested steps recorded.
		return !GeneradorMensajes.contieneErrores(this.mensajes);
	}

	/** IGIC Devengado **/
	private boolean isIgicDevengadoValido(Declaracion declaracion) throws ModeloComunException {

		// 1.1 Bases
		this.isBasesImponiblesValidas(declaracion);

		// 1.2 Tipos
		this.isTiposGravamenValidos(declaracion);

		// 1.3 Cuotas devengadas según base y tipo indicados
		this.isCuotasDevengadasValidas(declaracion);

		// The three calls above ignore their results; each stops internally, but this method
		// continues. The repercutidas modification admits negatives and uses the six-argument
		// validaBaseCuota, so a missing base or cuota is only a warning. The unpaid-debt
		// modification below does not admit negatives.
		this.validaBaseCuota(declaracion.getModificacionBasesRepercutidasRegimenGeneral(),
				declaracion.getModificacionCuotasRepercutidasRegimenGeneral(),
				Declaracion.Campos.MODIFICACION_BASES_REPERCUTIDAS_REGIMEN_GENERAL.nombre,
				Declaracion.Campos.MODIFICACION_CUOTAS_REPERCUTIDAS_REGIMEN_GENERAL.nombre, ConstantesSeccionesComun.SECCION_IGIC_DEVENGADO,
				true);

		this.validaBaseCuota(declaracion.getModificacionBasesAcreedoresIncobrables(),
				declaracion.getModificacionCuotasAcreedoresIncobrables(),
				Declaracion.Campos.MODIFICACION_BASES_ACREEDORES_INCOBRABLES.nombre,
				Declaracion.Campos.MODIFICACION_CUOTAS_ACREEDORES_INCOBRABLES.nombre, ConstantesSeccionesComun.SECCION_IGIC_DEVENGADO,
				false);

		// 1.4 Casilla Total bases / Calculado
		this.isCasillaTotalesValida(declaracion.getTotalBasesIGIC(), Declaracion.Campos.TOTAL_BASES_IGIC.nombre,
				this.getCalculosModelo425().getTotalBasesIGICCalculada(declaracion), ConstantesSeccionesComun.SECCION_IGIC_DEVENGADO);

		// The total of bases is compared before the reverse-charge and traveller-refund pairs are
		// validated, and the total of cuotas after them. Both totals are recomputed from the
		// declaration by CalculosModelo425 and must match exactly; see isCasillaTotalesValida.
		this.validaBaseCuota(declaracion.getBaseOperacionesInversionSujetoPasivo(),
				declaracion.getCuotaOperacionesInversionSujetoPasivo(),
				Declaracion.Campos.BASE_OPERACIONES_INVERSION_SUJETO_PASIVO.nombre,
				Declaracion.Campos.CUOTA_OPERACIONES_INVERSION_SUJETO_PASIVO.nombre, ConstantesSeccionesComun.SECCION_IGIC_DEVENGADO,
				false);

		this.validaBaseCuota(declaracion.getBaseCuotasDevueltasRegimenViajeros(),
				declaracion.getCuotaCuotasDevueltasRegimenViajeros(),
				Declaracion.Campos.BASE_CUOTAS_DEVUELTAS_REGIMEN_VIAJEROS.nombre,
				Declaracion.Campos.CUOTA_CUOTAS_DEVUELTAS_REGIMEN_VIAJEROS.nombre, ConstantesSeccionesComun.SECCION_IGIC_DEVENGADO, false);

		// 1.5 Casilla Totales cuotas / Calculado
		this.isCasillaTotalesValida(declaracion.getTotalCuotasIGIC(), Declaracion.Campos.TOTAL_CUOTAS_IGIC.nombre,
				this.getCalculosModelo425().getTotalCuotasIGICCalculada(declaracion), ConstantesSeccionesComun.SECCION_IGIC_DEVENGADO);

		// Every step above runs, so one pass can report bases, rates, cuotas and totals together.
		return !GeneradorMensajes.contieneErrores(this.mensajes);
	}

	/** IGIC Deducible **/
	private boolean isIgicDeducibleRegimenGeneralValido(Declaracion declaracion) throws ModeloComunException {

		// 2.1 Bases y Cuotas. Se valida el par base-cuota.
		this.validaBaseCuota(declaracion.getBaseIgicDeducibleOperacionesInterioresBienesCorrientes(),
				declaracion.getCuotaIgicDeducibleOperacionesInterioresBienesCorrientes(),
				Declaracion.Campos.BASE_IGIC_DEDUCIBLE_OPERACIONES_INTERIORES_BIENES_CORRIENTES.nombre,
				Declaracion.Campos.CUOTA_IGIC_DEDUCIBLE_OPERACIONES_INTERIORES_BIENES_CORRIENTES.nombre,
				ConstantesSeccionesComun.SECCION_IGIC_DEDUCIBLE, false, true);
		// Each deductible pair uses the seven-argument validaBaseCuota with baseCuotaObligatoria
		// true. A cuota without base, a base without cuota, or a cuota larger than its base is
		// therefore an error here rather than a warning. Only the rectification pair admits
		// negative values.
		this.validaBaseCuota(declaracion.getBaseIgicDeducibleOperacionesInterioresBienesInversion(),
				declaracion.getCuotaIgicDeducibleOperacionesInterioresBienesInversion(),
				Declaracion.Campos.BASE_IGIC_DEDUCIBLE_OPERACIONES_INTERIORES_BIENES_INVERSION.nombre,
				Declaracion.Campos.CUOTA_IGIC_DEDUCIBLE_OPERACIONES_INTERIORES_BIENES_INVERSION.nombre,
				ConstantesSeccionesComun.SECCION_IGIC_DEDUCIBLE, false, true);
		this.validaBaseCuota(declaracion.getBaseIgicDeducibleImportacionesBienesCorrientes(),
				declaracion.getCuotaIgicDeducibleImportacionesBienesCorrientes(),
				Declaracion.Campos.BASE_IGIC_DEDUCIBLE_IMPORTACIONES_BIENES_CORRIENTES.nombre,
				Declaracion.Campos.CUOTA_IGIC_DEDUCIBLE_IMPORTACIONES_BIENES_CORRIENTES.nombre, ConstantesSeccionesComun.SECCION_IGIC_DEDUCIBLE,
				false, true);
		this.validaBaseCuota(declaracion.getBaseIgicDeducibleImportacionesBienesInversion(),
				declaracion.getCuotaIgicDeducibleImportacionesBienesInversion(),
				Declaracion.Campos.BASE_IGIC_DEDUCIBLE_IMPORTACIONES_BIENES_INVERSION.nombre,
				Declaracion.Campos.CUOTA_IGIC_DEDUCIBLE_IMPORTACIONES_BIENES_INVERSION.nombre, ConstantesSeccionesComun.SECCION_IGIC_DEDUCIBLE,
				false, true);
		this.validaBaseCuota(declaracion.getBaseRectificacionDeducciones(),
				declaracion.getCuotaRectificacionDeducciones(),
				Declaracion.Campos.BASE_RECTIFICACION_DEDUCCIONES.nombre,
				Declaracion.Campos.CUOTA_RECTIFICACION_DEDUCCIONES.nombre, ConstantesSeccionesComun.SECCION_IGIC_DEDUCIBLE, true, true);

		// 2.2 Compensación régimen especial agricultura, ganadería y pesca
		this.validarCasilla(Declaracion.Campos.COMPENSACION_REGIMEN_ESPECIAL_AGRICULTURA_GANADERIA_PESCA.nombre,
				declaracion.getCompensacionRegimenEspecialAgriculturaGanaderiaPesca(), false, ConstantesSeccionesComun.SECCION_IGIC_DEDUCIBLE);

		// 2.3
		this.validarCasilla(Declaracion.Campos.REGULARIZACION_CUOTAS_SOPORTADAS_BIENES_INVERSION.nombre,
				declaracion.getRegularizacionCuotasSoportadasBienesInversion(), true, ConstantesSeccionesComun.SECCION_IGIC_DEDUCIBLE);

		// 2.4
		this.validarCasilla(Declaracion.Campos.REGULARIZACION_CUOTAS_SOPORTADAS_ANTES_INICIO_ACTIVIDAD.nombre,
				declaracion.getRegularizacionCuotasSoportadasAntesInicioActividad(), true, ConstantesSeccionesComun.SECCION_IGIC_DEDUCIBLE);

		// 2.5
		this.validarCasilla(Declaracion.Campos.REGULARIZACION_APLICACION_PORCENTAJE_PRORRATA.nombre,
				declaracion.getRegularizacionAplicacionPorcentajeProrrata(), true, ConstantesSeccionesComun.SECCION_IGIC_DEDUCIBLE);

		// 2.6 Casilla Totales cuotas deducibles / Calculado
		this.isCasillaTotalesValida(declaracion.getTotalCuotasDeducibles(),
				Declaracion.Campos.TOTAL_CUOTAS_DEDUCIBLES.nombre,
				this.getCalculosModelo425().getTotalCuotasDeduciblesCalculada(declaracion), ConstantesSeccionesComun.SECCION_IGIC_DEDUCIBLE);

		// The agricultural compensation casilla must not be negative, while the three
		// regularisations accept negative amounts. The total of deductible cuotas is recomputed
		// and compared exactly.
		return !GeneradorMensajes.contieneErrores(this.mensajes);
	}

	/** Resultado Regimen general **/
	private boolean isResultadoRegimenGeneralValido(Declaracion declaracion) {

		// 3.1 Casilla Totales / Calculado
		this.isCasillaTotalesValida(declaracion.getResultadoRegimenGeneral(),
				Declaracion.Campos.RESULTADO_REGIMEN_GENERAL.nombre,
				this.getCalculosModelo425().getResultadoRegimenGeneralCalculado(declaracion), ConstantesSeccionesComun.SECCION_IGIC_DEDUCIBLE);

		// The general-regime result is filed under the deductible-IGIC section for messages and
		// compared exactly with the value CalculosModelo425 derives from the whole declaration.
		return !GeneradorMensajes.contieneErrores(this.mensajes);
	}

	// **********************************
	// SECCION REGIMEN SIMPLIFICADO
	// ***********************************
	private boolean isRegimenSimplificadoValido(Declaracion declaracion, boolean moduloImpresion) {

		// 1/ Cuotas devengadas regimen simplificado
		if (this.isCuotasDerivadasRegimenSimplificadoValidas(declaracion, moduloImpresion)) {

			// 2/ IGIC Deducible otras operaciones RES
			if (this.isIgicDeducibleOtrasOperacionesRESValido(declaracion)) {
				// 3/ Resultado Regimen simplificado
				this.isResultadoRegimenSimplificadoValido(declaracion);
			}
		}
		// Same nesting as the general regime: deductible cuotas are checked only after accrued
		// ones pass, and the result only after both.
		return !GeneradorMensajes.contieneErrores(this.mensajes);
	}

	/**
	 * Checks one simplified-regime epigraph. An empty code is reported and returns false at once.
	 * Otherwise a chain runs in which each stage needs the previous one to pass: module values,
	 * total of modules, cuota anual devengada equal to the total, cuotas soportadas, índice
	 * corrector, diferencia and cuota mínima within VALOR_MARGEN_CUOTA_MODULO, and finally the
	 * cuota anual derivada. Any ModeloComunException raised along the way becomes one list error.
	 */
	@Override
	public boolean isEpigrafeValido(Epigrafe epigrafe, int numeroEpigrafe, Date fechaPeriodo,
			List<DatosEstadisticosActividad> operacionesDEST, boolean limpiarMensajes, boolean moduloImpresion) {
		// With limpiarMensajes true the result covers just this epigraph.
		// isModulosEpigrafesValidos passes false.
		if (limpiarMensajes) {
			this.mensajes = new ArrayList<>();
		}
		if (StringUtils.isEmpty(epigrafe.getCodigoEpigrafe())) {// error
			getLog().info("error: código de epígrafe obligatorio");
			GeneradorMensajes.addError(this.mensajes, ConstantesSeccionesComun.SECCION_MODULOS_EPIGRAFES,
					Epigrafe.Campos.CODIGO_EPIGRAFE.nombre, GeneradorMensajes.CODIGO_OBLIGATORIO, numeroEpigrafe);
			return false;
		}

		// Sector obligatorio salvo en el módulo de impresión
		if (!moduloImpresion && StringUtils.isEmpty(epigrafe.getSector())) {// error
			// Print mode waives only the sector requirement. A missing sector does not stop the
			// remaining checks.
			getLog().info("error: código de sector obligatorio");
			GeneradorMensajes.addError(this.mensajes, ConstantesSeccionesComun.SECCION_MODULOS_EPIGRAFES, Epigrafe.Campos.SECTOR.nombre, GeneradorMensajes.CODIGO_OBLIGATORIO,
					numeroEpigrafe);
		}
		// El epígrafe debe estar en la lista de epígrafes en vigor para el periodo.
		try {
			// The trimmed code must be in the epigraph list read for fechaPeriodo. The message for
			// an unknown code repeats the code as typed.
			if ((!this.getLectorItems().existeCodigo(this.getCalculosModelo425().leerEpigrafes(fechaPeriodo),
					epigrafe.getCodigoEpigrafe().trim()))) { // error

				getLog().info("error: epígrafe erróneo o no permitido en régimen simplificado");
				GeneradorMensajes.addError(this.mensajes, ConstantesSeccionesComun.SECCION_MODULOS_EPIGRAFES,
						Epigrafe.Campos.CODIGO_EPIGRAFE.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, numeroEpigrafe, epigrafe.getCodigoEpigrafe());
			} else {
				// 1/ validación módulos
				if (this.isModuloValido(epigrafe, numeroEpigrafe)) {
					// 2/ validación totales módulos
					if (this.validaTotalModulos(epigrafe, Epigrafe.Campos.TOTAL_MODULOS.nombre, ConstantesSeccionesComun.SECCION_MODULOS_EPIGRAFES,
							numeroEpigrafe, false, moduloImpresion)) {
						// 3/ validación cuota anual devengada
						if (OperacionesUtils.comparaValoresBigDecimal((BigDecimal) epigrafe.getCuotaAnualDevengada(),
								(BigDecimal) epigrafe.getTotalModulos()) != 0) {
							// The declared cuota anual devengada is compared with the declared
							// total of modules through comparaValoresBigDecimal, with no margin.
							// On mismatch both amounts are shown with decimal commas.
							getLog().info("error: el importe de la casilla " + Epigrafe.Campos.CUOTA_ANUAL_DERIVADA.nombre
									+ " no coincide con el valor calculado.");
							GeneradorMensajes.addError(this.mensajes, ConstantesSeccionesComun.SECCION_MODULOS_EPIGRAFES,
									Epigrafe.Campos.CUOTA_ANUAL_DEVENGADA.nombre, GeneradorMensajes.CODIGO_ERRONEO,
									epigrafe.getCuotaAnualDevengada().toString().replace(".", ","),
									epigrafe.getTotalModulos().toString().replace(".", ","));
						} else if (this.validarCasilla(Epigrafe.Campos.CUOTAS_SOPORTADAS.nombre, epigrafe.getCuotasSoportadas(),
								false, ConstantesSeccionesComun.SECCION_MODULOS_EPIGRAFES)) {
							// diferencia may be negative (last argument true) and cuota mínima may
							// not. Both use the fixed ±0,5 margin, and the derived cuota is
							// checked only when both pass.
							if (this.isIndiceCorrectorValido(epigrafe, numeroEpigrafe)) {
								// 4/ Diferencia (admite negativo) y cuota mínima - con MARGEN
								if (this.validaCuotaDevengada(
										OperacionesUtils.getBigDecimalDeNumber(epigrafe.getDiferencia()),
										this.getCalculosModelo425().getDiferenciaCalculada(epigrafe), VALOR_MARGEN_CUOTA_MODULO,
										" ±" + VALOR_MARGEN_CUOTA_MODULO.toString().replace(".", ","),
										Epigrafe.Campos.DIFERENCIA.nombre, ConstantesSeccionesComun.SECCION_MODULOS_EPIGRAFES, numeroEpigrafe, true)
								&& this.validaCuotaDevengada(
										OperacionesUtils.getBigDecimalDeNumber(epigrafe.getCuotaMinima()),
										this.getCalculosModelo425().getCuotaMinimaCalculada(epigrafe), VALOR_MARGEN_CUOTA_MODULO,
										" ±" + VALOR_MARGEN_CUOTA_MODULO.toString().replace(".", ","),
										Epigrafe.Campos.CUOTA_MINIMA.nombre, ConstantesSeccionesComun.SECCION_MODULOS_EPIGRAFES, numeroEpigrafe,
										false)) {

									// 5/ cuota anual derivada
									this.isCuotaAnualDerivadaValida(epigrafe);
								}
							}
						}
					}
				}
				// Aviso si el epígrafe contempla reducción por la isla de La Palma
				BigDecimal porcentaje = this.getCalculosModelo425().getPorcentajeReduccion(epigrafe.getCodigoEpigrafe());
				// Issued whenever the code is in the list, whatever the chain above reported, so
				// an epigraph with errors still gets this notice. A zero percentage from
				// getPorcentajeReduccion means no notice.
				if (OperacionesUtils.comparaValoresBigDecimal(porcentaje, BigDecimal.ZERO) != 0) {
					GeneradorMensajes.addAdvertencia(this.mensajes, ConstantesSeccionesComun.SECCION_MODULOS_EPIGRAFES,
							Epigrafe.Campos.CODIGO_EPIGRAFE.nombre, GeneradorMensajes.CODIGO_ADVERTENCIA, numeroEpigrafe,
							epigrafe.getCodigoEpigrafe() + " contempla aplicación de reducción del " + porcentaje
									+ "% por pertenecer a la isla de La Palma.");
				}
			}
		} catch (ModeloComunException e) {// error

			// Reading failures land here, including those thrown by isIndiceCorrectorValido. The
			// error goes on the code field with the fixed value "02" where other calls pass
			// numeroEpigrafe.
			getLog().info("error: lista de epígrafes del RES no encontrada");
			GeneradorMensajes.addError(this.mensajes, ConstantesSeccionesComun.SECCION_MODULOS_EPIGRAFES,
					Epigrafe.Campos.CODIGO_EPIGRAFE.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, "02",
					"no se ha podido obtener la lista de epígrafes del RES");
		}
		return !GeneradorMensajes.contieneErrores(this.mensajes);
	}

	// *************************************
	// VALIDACIÓN MÓDULOS AGRÍCOLAS Y NO AGRÍCOLAS
	// *************************************
	public boolean isModuloValido(Epigrafe epigrafe, int numeroEpigrafe) {
		// 1/ Los módulos deben haber permitido seleccionar el epígrafe
		if (epigrafe.getCuota01() == null) { // error

			// A null cuota01 means the module values did not lead to a cuota for this epigraph.
			// The message names the epigraph code, and the module-1 obligation below is then not
			// reported.
			getLog().info("error: los valores de módulos introducidos no han permitido seleccionar un epígrafe, combo queda a null");
			GeneradorMensajes.addError(this.mensajes, ConstantesSeccionesComun.SECCION_MODULOS_EPIGRAFES,
					Epigrafe.Campos.CODIGO_EPIGRAFE.nombre, GeneradorMensajes.CODIGO_ERRONEO, numeroEpigrafe,
					"los valores obtenidos en los módulos son incoherentes con el epígrafe " + epigrafe.getCodigoEpigrafe());
		} else if (epigrafe.getModulo01() == null) { // error
			// 2/ Módulo obligatorio, si existe cuota definida.
			getLog().info("error: módulo 1 obligatorio");
			// A cuota without its module value is an error on that module field. Modules 2 to 7
			// follow the same rule; a module whose cuota is null may be empty.
			GeneradorMensajes.addError(this.mensajes, ConstantesSeccionesComun.SECCION_MODULOS_EPIGRAFES, Epigrafe.Campos.MODULO_01.nombre,
					GeneradorMensajes.CODIGO_OBLIGATORIO, numeroEpigrafe);
		}

		// módulo obligatorio con cuota definida
		if (epigrafe.getCuota02() != null) {
			// Checked only when cuota 2 exists. Each check below is independent, so several
			// missing modules are reported together.
			if (epigrafe.getModulo02() == null) { // error
				getLog().info("error: módulo 2 obligatorio");
				GeneradorMensajes.addError(this.mensajes, ConstantesSeccionesComun.SECCION_MODULOS_EPIGRAFES, Epigrafe.Campos.MODULO_02.nombre,
						GeneradorMensajes.CODIGO_OBLIGATORIO, numeroEpigrafe);
			}
		}

		// módulo obligatorio con cuota definida
		if (epigrafe.getCuota03() != null) {
			if (epigrafe.getModulo03() == null) { // error
				getLog().info("error: módulo 3 obligatorio");
				GeneradorMensajes.addError(this.mensajes, ConstantesSeccionesComun.SECCION_MODULOS_EPIGRAFES, Epigrafe.Campos.MODULO_03.nombre,
						GeneradorMensajes.CODIGO_OBLIGATORIO, numeroEpigrafe);
			}
		}
		// módulo obligatorio con cuota definida
		if (epigrafe.getCuota04() != null) {
			if (epigrafe.getModulo04() == null) { // error
				getLog().info("error: módulo 4 obligatorio");
				GeneradorMensajes.addError(this.mensajes, ConstantesSeccionesComun.SECCION_MODULOS_EPIGRAFES, Epigrafe.Campos.MODULO_04.nombre,
						GeneradorMensajes.CODIGO_OBLIGATORIO, numeroEpigrafe);
			}
		}
		// módulo obligatorio con cuota definida
		if (epigrafe.getCuota05() != null) {
			if (epigrafe.getModulo05() == null) { // error
				getLog().info("error: módulo 5 obligatorio");
				GeneradorMensajes.addError(this.mensajes, ConstantesSeccionesComun.SECCION_MODULOS_EPIGRAFES, Epigrafe.Campos.MODULO_05.nombre,
						GeneradorMensajes.CODIGO_OBLIGATORIO, numeroEpigrafe);
			}
		}
		// módulo obligatorio con cuota definida
		if (epigrafe.getCuota06() != null) {
			if (epigrafe.getModulo06() == null) { // error
				getLog().info("error: módulo 6 obligatorio");
				GeneradorMensajes.addError(this.mensajes, ConstantesSeccionesComun.SECCION_MODULOS_EPIGRAFES, Epigrafe.Campos.MODULO_06.nombre,
						GeneradorMensajes.CODIGO_OBLIGATORIO, numeroEpigrafe);
			}
		}
		// módulo obligatorio con cuota definida
		if (epigrafe.getCuota07() != null) {
			if (epigrafe.getModulo07() == null) { // error
				getLog().info("error: módulo 7 obligatorio");
				GeneradorMensajes.addError(this.mensajes, ConstantesSeccionesComun.SECCION_MODULOS_EPIGRAFES, Epigrafe.Campos.MODULO_07.nombre,
						GeneradorMensajes.CODIGO_OBLIGATORIO, numeroEpigrafe);
			}
		}

		// 3/ Cada módulo debe ser inferior al máximo permitido en el último periodo
		final Double cuotaMaxima = PAModuloUtils.CUOTA_MAXIMA_MODULO_ULTIMO_PERIODO_RES.doubleValue();

		// Every module present is compared with the single cap
		// CUOTA_MAXIMA_MODULO_ULTIMO_PERIODO_RES as an error, even one whose cuota is missing.
		// Negatives are rejected too. The cap is exclusive: a module equal to it fails.
		if (epigrafe.getModulo01() != null) {
			this.validarCasillaEpigrafe(Epigrafe.Campos.MODULO_01.nombre, ConstantesSeccionesComun.SECCION_MODULOS_EPIGRAFES,
					epigrafe.getModulo01(), cuotaMaxima, numeroEpigrafe, false, true);
		}
		if (epigrafe.getModulo02() != null) {
			this.validarCasillaEpigrafe(Epigrafe.Campos.MODULO_02.nombre, ConstantesSeccionesComun.SECCION_MODULOS_EPIGRAFES,
					epigrafe.getModulo02(), cuotaMaxima, numeroEpigrafe, false, true);
		}
		if (epigrafe.getModulo03() != null) {
			this.validarCasillaEpigrafe(Epigrafe.Campos.MODULO_03.nombre, ConstantesSeccionesComun.SECCION_MODULOS_EPIGRAFES,
					epigrafe.getModulo03(), cuotaMaxima, numeroEpigrafe, false, true);
		}
		if (epigrafe.getModulo04() != null) {
			this.validarCasillaEpigrafe(Epigrafe.Campos.MODULO_04.nombre, ConstantesSeccionesComun.SECCION_MODULOS_EPIGRAFES,
					epigrafe.getModulo04(), cuotaMaxima, numeroEpigrafe, false, true);
		}
		if (epigrafe.getModulo05() != null) {
			this.validarCasillaEpigrafe(Epigrafe.Campos.MODULO_05.nombre, ConstantesSeccionesComun.SECCION_MODULOS_EPIGRAFES,
					epigrafe.getModulo05(), cuotaMaxima, numeroEpigrafe, false, true);
		}
		if (epigrafe.getModulo06() != null) {
			this.validarCasillaEpigrafe(Epigrafe.Campos.MODULO_06.nombre, ConstantesSeccionesComun.SECCION_MODULOS_EPIGRAFES,
					epigrafe.getModulo06(), cuotaMaxima, numeroEpigrafe, false, true);
		}
		if (epigrafe.getModulo07() != null) {
			this.validarCasillaEpigrafe(Epigrafe.Campos.MODULO_07.nombre, ConstantesSeccionesComun.SECCION_MODULOS_EPIGRAFES,
					epigrafe.getModulo07(), cuotaMaxima, numeroEpigrafe, false, true);
		}
		// The cap checks above do not stop on failure, so every module over the limit is reported.
		return !GeneradorMensajes.contieneErrores(this.mensajes);
	}

	// Validaciones parciales para el caso "ADVERTENCIAS por Módulo"
	private boolean isModuloAdvertenciasValido(Epigrafe epigrafe, int numeroEpigrafe) {

		// Cap for the warning pass, chosen per epigraph between the agricultural and the
		// non-agricultural constant. A cap of 0 or less disables the cap test below.
		Double cuotaMaxima = 0d;

		// Máximo según se trate de actividad agrícola o no agrícola
		if (epigrafe.isActividadAgricola()) {
			cuotaMaxima = PAModuloUtils.CUOTA_MAXIMA_MODULO_AGRICOLA_RES;
		} else {
			cuotaMaxima = PAModuloUtils.CUOTA_MAXIMA_MODULO_RES;
		}

		// modulo definido
		if (epigrafe.getCuota01() != null && epigrafe.getModulo01() != null) {
			// For non-agricultural epigraphs with a specific magnitude, a module above that
			// magnitude whose definition text equals the magnitude description, ignoring case,
			// gets a warning naming the limit; for example, magnitude 200 and module 250 with
			// matching descriptions. Otherwise the module goes to validarCasillaEpigrafe with
			// error false, so exceeding the cap is a warning. A negative module is still an error
			// there.
			if (epigrafe.getMagnitudEspecifica() != null &&

					!epigrafe.isActividadAgricola()

					&& ((BigDecimal) epigrafe.getModulo01()).compareTo(epigrafe.getMagnitudEspecifica()) > 0 &&
					epigrafe.getDescripcionMagnitudEspecifica().toUpperCase()
							.equals(epigrafe.getDescripcionDefinicion01().toUpperCase()))

			{ // aviso

				// Checked only when both cuota and module 1 exist. The identifier pair is
				// numeroEpigrafe and 0.
				getLog().info("aviso: módulo 1 supera el valor máximo permitido");

				GeneradorMensajes.addAdvertencia(this.mensajes, ConstantesSeccionesComun.SECCION_MODULOS_EPIGRAFES,
						Epigrafe.Campos.MODULO_01.nombre, GeneradorMensajes.CODIGO_ADVERTENCIA, numeroEpigrafe, 0, "(epígrafe " + numeroEpigrafe
								+ ") supera valor máximo permitido: " + epigrafe.getMagnitudEspecifica());
			} else {
				if (epigrafe.getModulo01() != null && cuotaMaxima > 0) {
					this.validarCasillaEpigrafe(Epigrafe.Campos.MODULO_01.nombre, ConstantesSeccionesComun.SECCION_MODULOS_EPIGRAFES,
							epigrafe.getModulo01(), cuotaMaxima, numeroEpigrafe, false, false);

				}
			}
		}

		// modulo definido
		if (epigrafe.getCuota02() != null && epigrafe.getModulo02() != null) {
			// Same rule for module 2, compared with its own definition text. Modules 3 to 7 repeat
			// it with their own numbers.
			if (epigrafe.getMagnitudEspecifica() != null &&

					!epigrafe.isActividadAgricola()

					&& ((BigDecimal) epigrafe.getModulo02()).compareTo(epigrafe.getMagnitudEspecifica()) > 0 &&
					epigrafe.getDescripcionMagnitudEspecifica().toUpperCase()
							.equals(epigrafe.getDescripcionDefinicion02().toUpperCase()))

			{ // aviso

				getLog().info("aviso: módulo 2 supera el valor máximo permitido");

				GeneradorMensajes.addAdvertencia(this.mensajes, ConstantesSeccionesComun.SECCION_MODULOS_EPIGRAFES,
						Epigrafe.Campos.MODULO_02.nombre, GeneradorMensajes.CODIGO_ADVERTENCIA, numeroEpigrafe, 0, "(epígrafe " + numeroEpigrafe
								+ ") supera valor máximo permitido: " + epigrafe.getMagnitudEspecifica());
			} else {
				if (epigrafe.getModulo02() != null && cuotaMaxima > 0) {
					this.validarCasillaEpigrafe(Epigrafe.Campos.MODULO_02.nombre, ConstantesSeccionesComun.SECCION_MODULOS_EPIGRAFES,
							epigrafe.getModulo02(), cuotaMaxima, numeroEpigrafe, false, false);

				}
			}
		}

		// modulo definido
		if (epigrafe.getCuota03() != null && epigrafe.getModulo03() != null) {
			// Module 3: the magnitude warning and the cap test exclude each other; only one can be
			// reported for this module.
			if (epigrafe.getMagnitudEspecifica() != null &&

					!epigrafe.isActividadAgricola()

					&& ((BigDecimal) epigrafe.getModulo03()).compareTo(epigrafe.getMagnitudEspecifica()) > 0 &&
					epigrafe.getDescripcionMagnitudEspecifica().toUpperCase()
							.equals(epigrafe.getDescripcionDefinicion03().toUpperCase()))

			{ // aviso

				getLog().info("aviso: módulo 3 supera el valor máximo permitido");

				GeneradorMensajes.addAdvertencia(this.mensajes, ConstantesSeccionesComun.SECCION_MODULOS_EPIGRAFES,
						Epigrafe.Campos.MODULO_03.nombre, GeneradorMensajes.CODIGO_ADVERTENCIA, numeroEpigrafe, 0, "(epígrafe " + numeroEpigrafe
								+ ") supera valor máximo permitido: " + epigrafe.getMagnitudEspecifica());
			} else {
				if (epigrafe.getModulo03() != null && cuotaMaxima > 0) {
					this.validarCasillaEpigrafe(Epigrafe.Campos.MODULO_03.nombre, ConstantesSeccionesComun.SECCION_MODULOS_EPIGRAFES,
							epigrafe.getModulo03(), cuotaMaxima, numeroEpigrafe, false, false);

				}
			}

		}
		// modulo definido
		if (epigrafe.getCuota04() != null && epigrafe.getModulo04() != null) {
			// Module 4 follows the same pattern.
			if (epigrafe.getMagnitudEspecifica() != null &&

					!epigrafe.isActividadAgricola()

					&& ((BigDecimal) epigrafe.getModulo04()).compareTo(epigrafe.getMagnitudEspecifica()) > 0 &&
					epigrafe.getDescripcionMagnitudEspecifica().toUpperCase()
							.equals(epigrafe.getDescripcionDefinicion04().toUpperCase()))

			{ // aviso

				getLog().info("aviso: módulo 4 supera el valor máximo permitido");

				GeneradorMensajes.addAdvertencia(this.mensajes, ConstantesSeccionesComun.SECCION_MODULOS_EPIGRAFES,
						Epigrafe.Campos.MODULO_04.nombre, GeneradorMensajes.CODIGO_ADVERTENCIA, numeroEpigrafe, 0, "(epígrafe " + numeroEpigrafe
								+ ") supera valor máximo permitido: " + epigrafe.getMagnitudEspecifica());
			} else {
				if (epigrafe.getModulo04() != null && cuotaMaxima > 0) {
					this.validarCasillaEpigrafe(Epigrafe.Campos.MODULO_04.nombre, ConstantesSeccionesComun.SECCION_MODULOS_EPIGRAFES,
							epigrafe.getModulo04(), cuotaMaxima, numeroEpigrafe, false, false);

				}
			}
		}

		// modulo definido
		if (epigrafe.getCuota05() != null && epigrafe.getModulo05() != null) {
			// Module 5 follows the same pattern.
			if (epigrafe.getMagnitudEspecifica() != null &&

					!epigrafe.isActividadAgricola()

					&& ((BigDecimal) epigrafe.getModulo05()).compareTo(epigrafe.getMagnitudEspecifica()) > 0 &&
					epigrafe.getDescripcionMagnitudEspecifica().toUpperCase()
							.equals(epigrafe.getDescripcionDefinicion05().toUpperCase()))

			{ // aviso

				getLog().info("aviso: módulo 5 supera el valor máximo permitido");

				GeneradorMensajes.addAdvertencia(this.mensajes, ConstantesSeccionesComun.SECCION_MODULOS_EPIGRAFES,
						Epigrafe.Campos.MODULO_05.nombre, GeneradorMensajes.CODIGO_ADVERTENCIA, numeroEpigrafe, 0, "(epígrafe " + numeroEpigrafe
								+ ") supera valor máximo permitido: " + epigrafe.getMagnitudEspecifica());
			} else {
				if (epigrafe.getModulo05() != null && cuotaMaxima > 0) {
					this.validarCasillaEpigrafe(Epigrafe.Campos.MODULO_05.nombre, ConstantesSeccionesComun.SECCION_MODULOS_EPIGRAFES,
							epigrafe.getModulo05(), cuotaMaxima, numeroEpigrafe, false, false);

				}
			}
		}

		// modulo definido
		if (epigrafe.getCuota06() != null && epigrafe.getModulo06() != null) {
			// Module 6 follows the same pattern.
			if (epigrafe.getMagnitudEspecifica() != null &&

					!epigrafe.isActividadAgricola()

					&& ((BigDecimal) epigrafe.getModulo06()).compareTo(epigrafe.getMagnitudEspecifica()) > 0 &&
					epigrafe.getDescripcionMagnitudEspecifica().toUpperCase()
							.equals(epigrafe.getDescripcionDefinicion06().toUpperCase()))

			{ // aviso

				getLog().info("aviso: módulo 6 supera el valor máximo permitido");

				GeneradorMensajes.addAdvertencia(this.mensajes, ConstantesSeccionesComun.SECCION_MODULOS_EPIGRAFES,
						Epigrafe.Campos.MODULO_06.nombre, GeneradorMensajes.CODIGO_ADVERTENCIA, numeroEpigrafe, 0, "(epígrafe " + numeroEpigrafe
								+ ") supera valor máximo permitido: " + epigrafe.getMagnitudEspecifica());
			} else {
				if (epigrafe.getModulo06() != null && cuotaMaxima > 0) {
					this.validarCasillaEpigrafe(Epigrafe.Campos.MODULO_06.nombre, ConstantesSeccionesComun.SECCION_MODULOS_EPIGRAFES,
							epigrafe.getModulo06(), cuotaMaxima, numeroEpigrafe, false, false);

				}
			}
		}

		// modulo definido
		if (epigrafe.getCuota07() != null && epigrafe.getModulo07() != null) {
			// Module 7 follows the same pattern.
			if (epigrafe.getMagnitudEspecifica() != null &&

					!epigrafe.isActividadAgricola()

					&& ((BigDecimal) epigrafe.getModulo07()).compareTo(epigrafe.getMagnitudEspecifica()) > 0 &&
					epigrafe.getDescripcionMagnitudEspecifica().toUpperCase()
							.equals(epigrafe.getDescripcionDefinicion07().toUpperCase()))

			{ // aviso

				getLog().info("aviso: módulo 7 supera el valor máximo permitido");

				GeneradorMensajes.addAdvertencia(this.mensajes, ConstantesSeccionesComun.SECCION_MODULOS_EPIGRAFES,
						Epigrafe.Campos.MODULO_07.nombre, GeneradorMensajes.CODIGO_ADVERTENCIA, numeroEpigrafe, 0, "(epígrafe " + numeroEpigrafe
								+ ") supera valor máximo permitido: " + epigrafe.getMagnitudEspecifica());
			} else {
				if (epigrafe.getModulo07() != null && cuotaMaxima > 0) {
					this.validarCasillaEpigrafe(Epigrafe.Campos.MODULO_07.nombre, ConstantesSeccionesComun.SECCION_MODULOS_EPIGRAFES,
							epigrafe.getModulo07(), cuotaMaxima, numeroEpigrafe, false, false);

				}
			}
		}
		// Warnings do not change the outcome unless validarCasillaEpigrafe records a negative
		// module as an error.
		return !GeneradorMensajes.contieneErrores(this.mensajes);
	}

	/**
	 * valida módulos
	 * 
	 * @param nombreCasilla
	 * @param seccion
	 * @param valorCasilla
	 * @param valorMaximoCasilla
	 * @param numeroEpigrafe
	 * @param negativo
	 * @param error
	 * @return
	 */
	private boolean validarCasillaEpigrafe(String nombreCasilla, String seccion, Number valorCasilla,
			Number valorMaximoCasilla, int numeroEpigrafe, boolean negativo, boolean error) {

		// A null value passes. Negatives are refused unless negativo is true, and always as an
		// error. The cap test uses >=, so with a cap of 1000, 999.99 passes and 1000 fails. The
		// error flag only chooses between error and warning for the cap; the method returns false
		// in both cases, and the callers here ignore that value.
		if (valorCasilla != null) {
			if (!negativo && valorCasilla.doubleValue() < 0) {
				getLog().info("error: casilla " + nombreCasilla + " no admite valor negativo");
				GeneradorMensajes.addError(this.mensajes, seccion, nombreCasilla, GeneradorMensajes.CODIGO_NO_PERMITIDO, numeroEpigrafe, " valores negativos");
				return false;
			}

			// Compared as double values, so the cap can be any Number type.
			if (valorCasilla.doubleValue() >= valorMaximoCasilla.doubleValue()) {
				getLog().info("error: el importe de la casilla " + nombreCasilla + " supera el valor máximo permitido");
				if (error) {
					GeneradorMensajes.addError(this.mensajes, seccion, nombreCasilla, GeneradorMensajes.CODIGO_NO_PERMITIDO, numeroEpigrafe,
							"el valor introducido debe ser inferior a " + valorMaximoCasilla);
				} else {
					GeneradorMensajes.addAdvertencia(this.mensajes, seccion, nombreCasilla, GeneradorMensajes.CODIGO_ADVERTENCIA, numeroEpigrafe,
							"el valor introducido debe ser inferior a " + valorMaximoCasilla);
				}
				return false;
			}
		}
		return true;
	}

	/**
	 * Checks the índice corrector only when one was entered. Agricultural epigraphs may not have
	 * one, and others need a value found, after trimming, in the list from
	 * getLectorItems425().leerIndicesCorrectores(). A ModeloComunException from reading or looking
	 * up propagates to isEpigrafeValido, which records its list error.
	 */
	public boolean isIndiceCorrectorValido(Epigrafe epigrafe, int numeroEpigrafe) throws ModeloComunException {
		if (!StringUtils.isEmpty(epigrafe.getIndiceCorrector())) {
			if (epigrafe.isActividadAgricola()) { // error
				getLog().info("error: índice corrector no permitido para actividades agrícolas");
				GeneradorMensajes.addError(this.mensajes, ConstantesSeccionesComun.SECCION_MODULOS_EPIGRAFES,
						Epigrafe.Campos.INDICE_CORRECTOR.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, numeroEpigrafe,
						"solo para actividades NO agrícolas (getCodigoEpigrafe())");
			}

			else if (!this.getLectorItems().existeCodigo(this.getLectorItems425().leerIndicesCorrectores(),
					epigrafe.getIndiceCorrector().trim())) { // error
				// The message names the epigraph code so the user can find which epigraph's índice
				// is unknown.
				getLog().info("error: epígrafe erróneo o no permitido en régimen simplificado");
				GeneradorMensajes.addError(this.mensajes, ConstantesSeccionesComun.SECCION_MODULOS_EPIGRAFES,
						Epigrafe.Campos.INDICE_CORRECTOR.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, numeroEpigrafe,
						"valor inexistente (Epígrafe " + epigrafe.getCodigoEpigrafe() + ")");
			}

		}
		return !GeneradorMensajes.contieneErrores(this.mensajes);
	}

	/**
	 * Compares the declared cuota anual derivada, without any margin, with the value
	 * CalculosModelo425 computes from the epigraph. On mismatch both amounts are shown with
	 * decimal commas, so 1234.5 appears as 1234,5.
	 */
	public boolean isCuotaAnualDerivadaValida(Epigrafe epigrafe) {

		final BigDecimal cuotaAnualDerivadaCalculada = this.getCalculosModelo425().getCuotaAnualDerivadaCalculada(epigrafe);

		// Validación cuota anual derivada
		if (!OperacionesUtils.isValoresIgualesSinMargen((BigDecimal) epigrafe.getCuotaAnualDerivada(),
				cuotaAnualDerivadaCalculada)) {
			getLog().info("error: importe de Cuota anual derivada");
			GeneradorMensajes.addError(this.mensajes, ConstantesSeccionesComun.SECCION_MODULOS_EPIGRAFES,
					Epigrafe.Campos.CUOTA_ANUAL_DERIVADA.nombre, GeneradorMensajes.CODIGO_ERRONEO,
					epigrafe.getCuotaAnualDerivada().toString().replace(".", ","),
					cuotaAnualDerivadaCalculada.toString().replace(".", ","));
		}
		return !GeneradorMensajes.contieneErrores(this.mensajes);
	}

	// I. Cuotas derivadas régimen simplificado válidas
	private boolean isCuotasDerivadasRegimenSimplificadoValidas(Declaracion declaracion, boolean moduloImpresion) {

		// 1.1/ Nº actividades epígrafes
		if (declaracion.getEpigrafes() != null && declaracion.getEpigrafes().size() > MAXIMO_ACTIVIDADES_REGIMEN_SIMPLIFICADO) {// error
			// Exceeding the limit is reported but does not stop validation; every epigraph is
			// still checked below.
			getLog().info("error: supera el máximo de actividades permitidas en régimen simplificado");
			GeneradorMensajes.addError(this.mensajes, ConstantesSeccionesComun.SECCION_REGIMEN_SIMPLIFICADO,
					Epigrafe.Campos.CODIGO_EPIGRAFE.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, 0,
					"supera el número máximo de actividades permitidas");
		}

		/** VALIDACIÓN EPÍGRAFES CON MÓDULOS **/
		isModulosEpigrafesValidos(declaracion, FechaUtils.getFechaDesdeString(Configuracion.FECHA_PERIODO_VIGENCIA, "dd/MM/yyyy"), moduloImpresion);

		// 1.1.1 Casilla Total cuota anual derivada / Calculado a partir de los epígrafes
		this.isCasillaTotalesValida(declaracion.getTotalCuotaAnualRegimenSimplificado(),
				Declaracion.Campos.TOTAL_CUOTA_ANUAL_REGIMEN_SIMPLIFICADO.nombre,
				this.getCalculosModelo425().getTotalCuotaAnualDerivadaRegimenSimplificadoCalculado(declaracion.getEpigrafes()),
				ConstantesSeccionesComun.SECCION_REGIMEN_SIMPLIFICADO);

		// 1.2 Cuotas devengadas
		this.validarCasilla(Declaracion.Campos.CUOTAS_DEVENGADAS_ENTREGAS_ACTIVOS_FIJOS_INVERSION.nombre,
				declaracion.getCuotasDevengadasEntregasActivosFijosInversion(), false, ConstantesSeccionesComun.SECCION_REGIMEN_SIMPLIFICADO);

		// Epigraphs above and activities in datos estadísticos are looked up with the same fixed
		// date FECHA_PERIODO_VIGENCIA, so both use the same epigraph list. The total cuota anual above is
		// recalculated from the epigraphs themselves.
		this.validarCasilla(Declaracion.Campos.CUOTAS_DEVENGADAS_ARRENDAMIENTOS_BIENES_INMUEBLES.nombre,
				declaracion.getCuotasDevengadasArrendamientosBienesInmuebles(), false, ConstantesSeccionesComun.SECCION_REGIMEN_SIMPLIFICADO);

		// 1.3 Rectificación cuotas repercutidas
		this.validarCasilla(Declaracion.Campos.RECTIFICACION_CUOTAS_REPERCUTIDAS_REGIMEN_SIMPLIFICADO.nombre,
				declaracion.getRectificacionCuotasRepercutidasRegimenSimplificado(), true, ConstantesSeccionesComun.SECCION_REGIMEN_SIMPLIFICADO);

		// 1.4 Casilla total cuotas / Calculado
		this.isCasillaTotalesValida(declaracion.getTotalCuotasRegimenSimplificado(),
				Declaracion.Campos.TOTAL_CUOTAS_REGIMEN_SIMPLIFICADO.nombre,
				this.getCalculosModelo425().getTotalCuotasRegimenSimplificadoCalculado(declaracion),
				ConstantesSeccionesComun.SECCION_REGIMEN_SIMPLIFICADO);

		// The epigraph and casilla checks above run independently. The result reflects all of them
		// together with earlier sections.
		return !GeneradorMensajes.contieneErrores(this.mensajes);
	}

	// 2
	private boolean isIgicDeducibleOtrasOperacionesRESValido(Declaracion declaracion) {

		// 2.1 Adquisición / importación de activos fijos
		this.validarCasilla(
				Declaracion.Campos.CUOTAS_DEDUCIBLES_ADQUISICION_IMPORTACION_ACTIVOS_FIJOS.nombre,
				declaracion.getCuotasDeduciblesImportacionActivosFijos(),
				false, ConstantesSeccionesComun.SECCION_REGIMEN_SIMPLIFICADO);

		// 2.2 Arrendamiento inmuebles
		this.validarCasilla(Declaracion.Campos.CUOTAS_DEDUCIBLES_ARRENDAMIENTO_BIENES_INMUEBLES.nombre,
				declaracion.getCuotasDeduciblesArrendamientoBienesInmuebles(), false, ConstantesSeccionesComun.SECCION_REGIMEN_SIMPLIFICADO);

		// Casilla Total / Calculado
		this.isCasillaTotalesValida(declaracion.getTotalCuotasDeduciblesRES(),
				Declaracion.Campos.TOTAL_CUOTAS_DEDUCIBLES_RES.nombre,
				this.getCalculosModelo425().getTotalCuotasDeduciblesOtrasOperacionesRESCalculado(declaracion),
				ConstantesSeccionesComun.SECCION_REGIMEN_SIMPLIFICADO);

		// Neither deductible casilla may be negative. The total of deductible cuotas for the
		// simplified regime is recomputed from the declaration and compared exactly.
		return !GeneradorMensajes.contieneErrores(this.mensajes);
	}

	/**
	 * Compares the declared simplified-regime result exactly with CalculosModelo425's value. It is
	 * reached only after the accrued and deductible parts passed.
	 */
	private boolean isResultadoRegimenSimplificadoValido(Declaracion declaracion) {

		this.isCasillaTotalesValida(declaracion.getResultadoRegimenSimplificado(),
				Declaracion.Campos.RESULTADO_REGIMEN_SIMPLIFICADO.nombre,
				this.getCalculosModelo425().getResultadoRegimenSimplificadoCalculado(declaracion), ConstantesSeccionesComun.SECCION_REGIMEN_SIMPLIFICADO);
		return !GeneradorMensajes.contieneErrores(this.mensajes);
	}

	// ****************************
	// RESULTADO LIQUIDACION
	// *****************************
	private boolean isDatosLiquidacionValidos(Declaracion declaracion) {
		// 1/ Regularización cuotas artículo 22.8.5
		this.validarCasilla(Liquidacion.Campos.REGULARIZACION_CUOTAS_ARTICULO_22_8_5.nombre,
				declaracion.getLiquidacion().getRegularizacionCuotasArticulo2285(), false, ConstantesSeccionesComun.SECCION_RESULTADO_AUTOLIQUIDACION);

		// 2/ Suma de totales o resultados
		this.isCasillaTotalesValida(declaracion.getLiquidacion().getSumaTotalesOResultados(),
				Liquidacion.Campos.SUMA_TOTALES_O_RESULTADOS.nombre,
				this.getCalculosModelo425().getSumaResultadosLiquidacionAnualCalculado(declaracion),
				ConstantesSeccionesComun.SECCION_RESULTADO_AUTOLIQUIDACION);

		// 3/ Cuotas IGIC a compensar de períodos anteriores
		this.validarCasilla(Liquidacion.Campos.CUOTAS_IGIC_A_COMPENSAR_PERIODOS_ANTERIORES.nombre,
				declaracion.getLiquidacion().getCuotasIgicACompensarPeriodosAnteriores(), false,
				ConstantesSeccionesComun.SECCION_RESULTADO_AUTOLIQUIDACION);

		// 4/ Resultado liquidación anual
		this.isCasillaTotalesValida(declaracion.getLiquidacion().getResultadoLiquidacion(),
				Liquidacion.Campos.RESULTADO_LIQUIDACION.nombre,
				this.getCalculosModelo425().getResultadoLiquidacionAnualCalculado(declaracion.getLiquidacion()),
				ConstantesSeccionesComun.SECCION_RESULTADO_AUTOLIQUIDACION);

		// The four checks run in order: the article 22.8.5 regularisation (no negatives), the sum
		// of results recomputed from the whole declaration, the carried-forward compensation (no
		// negatives), and the annual result. The calculation for the annual result receives only
		// the liquidación block.
		return !GeneradorMensajes.contieneErrores(this.mensajes);
	}

	// ****************************
	// AUTOLIQUIDACIONES
	// *****************************
	private boolean isDatosAutoliquidacionesValido(Declaracion declaracion) {

		// A negative annual result with no monthly refunds (null or zero) requires one of the two
		// result casillas. Example: result -300, refunds 0 and both casillas empty give this
		// error. It is recorded before the compensate/refund rules below, which may add a warning
		// about the same gap.
		if (declaracion.getLiquidacion().getResultadoLiquidacion() != null
				&& declaracion.getLiquidacion().getResultadoLiquidacion().doubleValue() < 0
				&& (declaracion.getAutoliquidacion().getTotalDevolucionesMensualesIGIC() == null
						|| declaracion.getAutoliquidacion().getTotalDevolucionesMensualesIGIC() != null && (declaracion
								.getAutoliquidacion().getTotalDevolucionesMensualesIGIC()
								.doubleValue() == Double
										.valueOf(0).doubleValue()))
				&& declaracion.getAutoliquidacion().getResultadoUltimoAnyoACompensar() == null
				&& declaracion.getAutoliquidacion().getResultadoUltimoAnyoADevolver() == null) {

			GeneradorMensajes.addError(this.mensajes, ConstantesSeccionesComun.SECCION_RESULTADO_AUTOLIQUIDACION,
					Autoliquidacion.Campos.RESULTADO_ULTIMO_ANYO.nombre, GeneradorMensajes.CODIGO_OBLIGATORIO, "cumplimentar casilla 118 o 119");

		}

		// totalIngresosIGIC
		this.validarCasilla(Autoliquidacion.Campos.TOTAL_INGRESOS_IGIC.nombre,
				declaracion.getAutoliquidacion().getTotalIngresosIGIC(), false, ConstantesSeccionesComun.SECCION_RESULTADO_AUTOLIQUIDACION);

		// totalDevolucionesMensualesIGIC
		this.validarCasilla(Autoliquidacion.Campos.TOTAL_DEVOLUCIONES_MENSUALES_IGIC.nombre,
				declaracion.getAutoliquidacion().getTotalDevolucionesMensualesIGIC(), false,
				ConstantesSeccionesComun.SECCION_RESULTADO_AUTOLIQUIDACION);

		// ------------------
		// Condiciones compensación o devolución
		// ------------------
		if (!this.getCalculosModelo425().isCondicionCompensarDevolver(declaracion)) { // casos nunca admitidos

			// When isCondicionCompensarDevolver does not hold, neither result casilla may be
			// filled. The error names the compensar field when it is filled, otherwise the
			// devolver one.
			if (declaracion.getAutoliquidacion().getResultadoUltimoAnyoACompensar() != null
					|| declaracion.getAutoliquidacion().getResultadoUltimoAnyoADevolver() != null) {
				getLog().info(
						"error: casillas de resultado de autoliquidaciones A compensar y devolver incompatibles con los datos introducidos");
				GeneradorMensajes.addError(this.mensajes, ConstantesSeccionesComun.SECCION_RESULTADO_AUTOLIQUIDACION,
						declaracion.getAutoliquidacion().getResultadoUltimoAnyoACompensar() != null
								? Autoliquidacion.Campos.RESULTADO_ULTIMO_ANYO_A_COMPENSAR.nombre
								: Autoliquidacion.Campos.RESULTADO_ULTIMO_ANYO_A_DEVOLVER.nombre,
						GeneradorMensajes.CODIGO_ERRONEO_INCOHERENTE, "datos declarados");

			}

		} else if (declaracion.getAutoliquidacion().getResultadoUltimoAnyoACompensar() == null
				&& declaracion.getAutoliquidacion().getResultadoUltimoAnyoADevolver() == null) {
			// casos admitidos: al menos una de las casillas 118/119 cumplimentada
			getLog().info("error: casillas de resultado de autoliquidaciones A compensar o a devolver obligatorias");
			// The condition holds but both casillas are empty, which yields only a warning here.
			GeneradorMensajes.addAdvertencia(this.mensajes, ConstantesSeccionesComun.SECCION_RESULTADO_AUTOLIQUIDACION,
					Autoliquidacion.Campos.RESULTADO_ULTIMO_ANYO.nombre, GeneradorMensajes.CODIGO_ADVERTENCIA, "para datos declarados");

		} else if (declaracion.getAutoliquidacion().getResultadoUltimoAnyoACompensar() != null
				&& declaracion.getAutoliquidacion().getResultadoUltimoAnyoADevolver() != null) {
			getLog().info("error: casillas de resultado de autoliquidaciones A compensar y devolver incompatibles");
			// Filling both casillas is an error placed on the compensar field.
			GeneradorMensajes.addError(this.mensajes, ConstantesSeccionesComun.SECCION_RESULTADO_AUTOLIQUIDACION,
					Autoliquidacion.Campos.RESULTADO_ULTIMO_ANYO_A_COMPENSAR.nombre, GeneradorMensajes.CODIGO_ERRONEO_INCOHERENTE,
					"casilla A devolver - importes incompatibles");
		} else {
			// Exactly one casilla is filled. Both go to the non-negative casilla check, the empty
			// one included.
			this.validarCasilla(Autoliquidacion.Campos.RESULTADO_ULTIMO_ANYO_A_COMPENSAR.nombre,
					declaracion.getAutoliquidacion().getResultadoUltimoAnyoACompensar(), false,
					ConstantesSeccionesComun.SECCION_RESULTADO_AUTOLIQUIDACION);

			this.validarCasilla(Autoliquidacion.Campos.RESULTADO_ULTIMO_ANYO_A_DEVOLVER.nombre,
					declaracion.getAutoliquidacion().getResultadoUltimoAnyoADevolver(), false,
					ConstantesSeccionesComun.SECCION_RESULTADO_AUTOLIQUIDACION);
		}
		return !GeneradorMensajes.contieneErrores(this.mensajes);
	}

	// ****************************
	// OTROS DATOS
	// *****************************
	public boolean isOperacionesRealizadasEjercicioValidas(Declaracion declaracion) {

		// 1/ Casillas de operaciones realizadas
		this.isOperacionesRealizadasEjercicio425Validas(declaracion.getOperacionesEjercicio(), ConstantesSeccionesComun.SECCION_OPERACIONES_EJERCICIO);

		// 2/ Operaciones en régimen general frente a Total bases I.G.I.C.
		if (declaracion.existenDatosCasillasRegimenGeneralBaseTipoCuota()
				&& declaracion.getOperacionesEjercicio().getOperacionesRegimenGeneral() == null) {
			// The general-regime volume rules are exclusive and the first match wins. The volume
			// is required when there are general-regime base/tipo/cuota data. It may not be
			// negative when the total of bases is null or non-negative. An absolute value above
			// the total's is an error, and a different but not larger value is a warning. Example
			// with total 1000: -500 hits the second rule, 1200 the third and 800 the fourth. With
			// total -1000, -800 gets the warning.
			getLog().info("error operaciones régimen general: obligatorio - existen datos en régimen general");
			GeneradorMensajes.addError(this.mensajes, ConstantesSeccionesComun.SECCION_OPERACIONES_EJERCICIO,
					OperacionesEjercicio.Campos.OPERACIONES_REGIMEN_GENERAL.nombre, GeneradorMensajes.CODIGO_OBLIGATORIO,
					"(existen datos en Régimen general)");

		} else if ((declaracion.getTotalBasesIGIC() == null ||
				declaracion.getTotalBasesIGIC() != null && (declaracion.getTotalBasesIGIC().doubleValue() >= 0))

				&& declaracion.getOperacionesEjercicio().getOperacionesRegimenGeneral() != null
				&& declaracion.getOperacionesEjercicio().getOperacionesRegimenGeneral().doubleValue() < 0) {
			getLog().info(
					"error operaciones régimen general: el signo no puede ser negativo porque el total bases IGIC es nulo o positivo ");
			// The message refers the user to the total of bases in the general-regime section.
			GeneradorMensajes.addError(this.mensajes, ConstantesSeccionesComun.SECCION_OPERACIONES_EJERCICIO,
					OperacionesEjercicio.Campos.OPERACIONES_REGIMEN_GENERAL.nombre, GeneradorMensajes.CODIGO_ERRONEO,
					"valor negativo incoherente con la casilla Total bases I.G.I.C. del apartado Rég. general");

		} else if (declaracion.getOperacionesEjercicio().getOperacionesRegimenGeneral() != null
				&& declaracion.getTotalBasesIGIC() != null &&

				((BigDecimal) declaracion.getOperacionesEjercicio().getOperacionesRegimenGeneral())
						.abs().compareTo(((BigDecimal) declaracion.getTotalBasesIGIC())
								.abs()) > 0) {

			getLog().info("aviso: valor operaciones régimen general no puede superar total bases I.G.I.C. ");
			GeneradorMensajes.addError(this.mensajes, ConstantesSeccionesComun.SECCION_OPERACIONES_EJERCICIO,
					OperacionesEjercicio.Campos.OPERACIONES_REGIMEN_GENERAL.nombre, GeneradorMensajes.CODIGO_ERRONEO,
					"no puede ser mayor al importe introducido en la casilla Total bases I.G.I.C. del apartado Rég. general ("
							+ declaracion.getTotalBasesIGIC() + " €) en valores absolutos");

		} else if (declaracion.getOperacionesEjercicio().getOperacionesRegimenGeneral() != null
				&& declaracion.getTotalBasesIGIC() != null && ((BigDecimal) declaracion.getOperacionesEjercicio()
						.getOperacionesRegimenGeneral()).compareTo((BigDecimal) declaracion.getTotalBasesIGIC()) != 0) {
			/*
			 * Avisa de la situación en cuestión (operacionesRegimenGeneral con importe no
			 * coincide con totalBasesIGIC).
			 */
			getLog().info("aviso: operaciones régimen general no coincide con total bases I.G.I.C. ");
			// A mismatch that is not larger in absolute value is only a warning, and the message
			// quotes the total of bases.
			GeneradorMensajes.addAdvertencia(this.mensajes, ConstantesSeccionesComun.SECCION_OPERACIONES_EJERCICIO,
					OperacionesEjercicio.Campos.OPERACIONES_REGIMEN_GENERAL.nombre, GeneradorMensajes.CODIGO_ADVERTENCIA,
					"el importe introducido no coincide con la casilla Total bases I.G.I.C. del apartado Rég. general ("
							+ declaracion.getTotalBasesIGIC() + " €)");

		}

		// 3/ Operaciones en régimen simplificado: obligatoria con actividades en
		// régimen simplificado
		if (declaracion.getNumeroEpigrafes() > 0
				&& declaracion.getOperacionesEjercicio().getOperacionesRegimenSimplificado() == null) {

			// The simplified-regime volume is required when there is at least one epigraph. If it
			// is filled while existenDatosRegimenSimplificado is false, that is only a warning.
			getLog().info(
					"error operaciones régimen simplificado: obligatorio - existen epígrafes régimen simplificado");
			GeneradorMensajes.addError(this.mensajes, ConstantesSeccionesComun.SECCION_OPERACIONES_EJERCICIO,
					OperacionesEjercicio.Campos.OPERACIONES_REGIMEN_SIMPLIFICADO.nombre, GeneradorMensajes.CODIGO_OBLIGATORIO,
					"(existen actividades en Régimen simplificado)");

		} else if (!declaracion.existenDatosRegimenSimplificado()
				&& declaracion.getOperacionesEjercicio().getOperacionesRegimenSimplificado() != null) {

			getLog().info(
					"advertencia: operaciones régimen simplificado cumplimentada sin datos en régimen simplificado");
			GeneradorMensajes.addAdvertencia(this.mensajes, ConstantesSeccionesComun.SECCION_OPERACIONES_EJERCICIO,
					OperacionesEjercicio.Campos.OPERACIONES_REGIMEN_SIMPLIFICADO.nombre, GeneradorMensajes.CODIGO_ADVERTENCIA,
					"cumplimentada sin datos en Régimen simplificado");

		}

		// 4/ Cuotas IGIC soportado no deducible
		this.validarCasilla(OperacionesEjercicio.Campos.CUOTAS_IGIC_SOPORTADO_NO_DEDUCIBLE.nombre,
				declaracion.getOperacionesEjercicio().getCuotasIgicSoportadoNoDeducible(), false, ConstantesSeccionesComun.SECCION_OPERACIONES_EJERCICIO);

		// The result covers the casilla checks in isOperacionesRealizadasEjercicio425Validas as
		// well as the cross-checks here.
		return !GeneradorMensajes.contieneErrores(this.mensajes);
	}

	/**
	 * Checks each operations casilla of the given section. Only the general-regime operations and
	 * the operations not subject by location rules accept negatives. The total volume is
	 * recomputed by the base calculator's getTotalVolumenOperacionesEspecificasCalculado and
	 * compared exactly. Every check runs, and the section name is a parameter so messages land
	 * where the caller wants.
	 */
	public boolean isOperacionesRealizadasEjercicio425Validas(OperacionesEjercicio operaciones, String seccion) {

		// 1/ OperacionesRegimenGeneral (admite negativo)
		this.validarCasilla(OperacionesEjercicio.Campos.OPERACIONES_REGIMEN_GENERAL.nombre,
				operaciones.getOperacionesRegimenGeneral(), true, seccion);

		// 2/
		this.validarCasilla(
				OperacionesEjercicio.Campos.OPERACIONES_DEVENGADAS_RESULTADO_APLICAR_REGIMEN_ESPECIAL_CRITERIO_CAJA.nombre,
				operaciones.getOperacionesDevengadasResultadoAplicarRegimenEspecialCriterioCaja(), false, seccion);

		// 3/ ExportacionesDefinitivasYOperacionesAsimiladasExportacion
		this.validarCasilla(
				OperacionesEjercicio.Campos.EXPORTACIONES_DEFINITIVAS_Y_OPERACIONES_ASIMILADAS_EXPORTACION.nombre,
				operaciones.getExportacionesDefinitivasYOperacionesAsimiladasExportacion(), false, seccion);

		// 4/ OperacionesRelativasAreasExentas
		this.validarCasilla(OperacionesEjercicio.Campos.OPERACIONES_RELATIVAS_AREAS_EXENTAS.nombre,
				operaciones.getOperacionesRelativasAreasExentas(), false, seccion);

		// 5/ OperacionesInterioresExentasArticulo25
		this.validarCasilla(OperacionesEjercicio.Campos.OPERACIONES_INTERIORES_EXENTAS_ARTICULO_25.nombre,
				operaciones.getOperacionesInterioresExentasArticulo25(), false, seccion);

		// 6/ OtrasOperacionesExentasDerechoDeduccion
		this.validarCasilla(OperacionesEjercicio.Campos.OTRAS_OPERACIONES_EXENTAS_DERECHO_DEDUCCION.nombre,
				operaciones.getOtrasOperacionesExentasDerechoDeduccion(), false, seccion);

		// 7/ OperacionesExentasSinDerechoDeduccion
		this.validarCasilla(OperacionesEjercicio.Campos.OPERACIONES_EXENTAS_SIN_DERECHO_DEDUCCION.nombre,
				operaciones.getOperacionesExentasSinDerechoDeduccion(), false, seccion);

		// 8/ OperacionesRegimenSimplificado
		this.validarCasilla(OperacionesEjercicio.Campos.OPERACIONES_REGIMEN_SIMPLIFICADO.nombre,
				operaciones.getOperacionesRegimenSimplificado(), false, seccion);

		// 9/ OperacionesNoSujetasPorReglasLocalizacion (admite negativo)
		this.validarCasilla(OperacionesEjercicio.Campos.OPERACIONES_NO_SUJETAS_POR_REGLAS_LOCALIZACION.nombre,
				operaciones.getOperacionesNoSujetasPorReglasLocalizacion(), true, seccion);

		// 10/ OperacionesRegimenEspecialAgriculturaGanaderiaPesca
		this.validarCasilla(OperacionesEjercicio.Campos.OPERACIONES_REGIMEN_ESPECIAL_AGRICULTURA_GANADERIA_PESCA.nombre,
				operaciones.getOperacionesRegimenEspecialAgriculturaGanaderiaPesca(), false, seccion);

		// 11/ OperacionesRegimenEspecialBienesUsadosYObjetosArte
		this.validarCasilla(OperacionesEjercicio.Campos.OPERACIONES_REGIMEN_ESPECIAL_BIENES_USADOS_Y_OBJETOS_ARTE.nombre,
				operaciones.getOperacionesRegimenEspecialBienesUsadosYObjetosArte(), false, seccion);

		// 12/ OperacionesRegimenEspecialAgenciasViaje
		this.validarCasilla(OperacionesEjercicio.Campos.OPERACIONES_REGIMEN_ESPECIAL_AGENCIAS_VIAJE.nombre,
				operaciones.getOperacionesRegimenEspecialAgenciasViaje(), false, seccion);

		// 13/ EntregasBienesInmueblesYOperacionesFinancierasNoHabituales
		this.validarCasilla(
				OperacionesEjercicio.Campos.ENTREGAS_BIENES_INMUEBLES_Y_OPERACIONES_FINANCIERAS_NO_HABITUALES.nombre,
				operaciones.getEntregasBienesInmueblesYOperacionesFinancierasNoHabituales(), false, seccion);

		// 14/ EntregasBienesInversionTransmitente
		this.validarCasilla(OperacionesEjercicio.Campos.ENTREGAS_BIENES_INVERSION_TRANSMITENTE.nombre,
				operaciones.getEntregasBienesInversionTransmitente(), false, seccion);

		// 15/ Total Volumen Operaciones / Calculado
		this.isCasillaTotalesValida(operaciones.getTotalVolumenOperaciones(),
				OperacionesEjercicio.Campos.TOTAL_VOLUMEN_OPERACIONES.nombre,
				this.getCalculosModelo().getTotalVolumenOperacionesEspecificasCalculado(operaciones), seccion);

		// 16/ ImportacionesBienesInversionExentosArticulo25
		this.validarCasilla(
				OperacionesEjercicio.Campos.IMPORTACIONES_BIENES_INVERSION_EXENTOS_ARTICULO_25.nombre,
				operaciones.getImportacionesBienesInversionExentosArticulo25(), false, seccion);

		// 17/ CuotasIgicSoportadoNoDeducible
		this.validarCasilla(OperacionesEjercicio.Campos.CUOTAS_IGIC_SOPORTADO_NO_DEDUCIBLE.nombre,
				operaciones.getCuotasIgicSoportadoNoDeducible(), false, seccion);

		// 18/ OtrasOperacionesNoSujetasConDerechoDeduccion
		this.validarCasilla(OperacionesEjercicio.Campos.OTRAS_OPERACIONES_NO_SUJETAS_CON_DERECHO_DEDUCCION.nombre,
				operaciones.getOtrasOperacionesNoSujetasConDerechoDeduccion(), false, seccion);

		return !GeneradorMensajes.contieneErrores(this.mensajes);

	}

	/**
	 * Validates five REPEP amounts, none negative, and then requires the total recomputed by
	 * CalculosModelo425 to match exactly. Whether this block may be filled at all was decided
	 * earlier in isDatosREPEPValidos.
	 */
	private boolean isRegimenEspecialPequenoEmpresarioValido(OperacionesREPEP operacionesREPEP) {

		// 1/ImporteOperacionesExentasRegimenEspecialPequenoEmpresario
		this.validarCasilla(
				OperacionesREPEP.Campos.IMPORTE_OPERACIONES_EXENTAS_REGIMEN_ESPECIAL_PEQUENO_EMPRESARIO.nombre,
				operacionesREPEP.getImporteOperacionesExentasRegimenEspecialPequenoEmpresario(), false, ConstantesSeccionesComun.SECCION_OPERACIONES_REPEP);

		// 2/ImporteOperacionesExentasRegimenComercianteMinorista
		this.validarCasilla(
				OperacionesREPEP.Campos.IMPORTE_OPERACIONES_EXENTAS_REGIMEN_COMERCIANTE_MINORISTA.nombre,
				operacionesREPEP.getImporteOperacionesExentasRegimenComercianteMinorista(), false, ConstantesSeccionesComun.SECCION_OPERACIONES_REPEP);

		// 3/ImporteOperacionesHabitualesNoSujetasIGIC
		this.validarCasilla(OperacionesREPEP.Campos.IMPORTE_OPERACIONES_HABITUALES_NO_SUJETAS_IGIC.nombre,
				operacionesREPEP.getImporteOperacionesHabitualesNoSujetasIgic(), false, ConstantesSeccionesComun.SECCION_OPERACIONES_REPEP);

		// 4/ ImporteOperacionesHabitualesNoSujetasIGICFueraCanarias
		this.validarCasilla(
				OperacionesREPEP.Campos.IMPORTE_OPERACIONES_HABITUALES_NO_SUJETAS_IGIC_FUERA_CANARIAS.nombre,
				operacionesREPEP.getImporteOperacionesHabitualesNoSujetasIgicFueraCanarias(), false, ConstantesSeccionesComun.SECCION_OPERACIONES_REPEP);

		// 5/ ImporteSupuestoTransmisionPatrimonioEmpresarial
		this.validarCasilla(
				OperacionesREPEP.Campos.IMPORTE_SUPUESTO_TRANSMISION_PATRIMONIO_EMPRESARIAL.nombre,
				operacionesREPEP.getImporteSupuestoTransmisionPatrimonioEmpresarial(), false, ConstantesSeccionesComun.SECCION_OPERACIONES_REPEP);

		// 6/ TotalVolumenOperacionesREPEP / Calculado
		this.isCasillaTotalesValida(operacionesREPEP.getTotalVolumenOperacionesREPEP(),
				OperacionesREPEP.Campos.TOTAL_VOLUMEN_OPERACIONES_REPEP.nombre,
				this.getCalculosModelo425().getTotalVolumenOperacionesREPEPCalculado(operacionesREPEP), ConstantesSeccionesComun.SECCION_OPERACIONES_REPEP);

		return !GeneradorMensajes.contieneErrores(this.mensajes);
	}

	/**
	 * Validación de los epígrafes del régimen simplificado y de su presencia en
	 * Datos estadísticos.
	 */
	private boolean isModulosEpigrafesValidos(Declaracion declaracion, Date fechaPeriodo, boolean moduloImpresion) {

		// Nothing is checked when the declaration has no epigraphs.
		if (declaracion.hayEpigrafes()) {

			for (int i = 0; i < declaracion.getEpigrafes().size(); i++) {

				// isEpigrafeValido returns false whenever the shared list holds any error, whether
				// from this epigraph, an earlier one or an earlier check. The Datos estadísticos
				// presence check below therefore runs only while the list is still free of errors.
				if (this.isEpigrafeValido(declaracion.getEpigrafes().get(i), i + 1, fechaPeriodo,
						declaracion.getOperacionesDatosEstadisticos(), false, moduloImpresion)) {

					// An epigraph that is valid in itself must also appear among the activities of
					// Datos estadísticos. Otherwise it is an error numbered i + 1.
					if (!declaracion.existeEpigrafeEnDatosEstadisticos(declaracion.getEpigrafes().get(i).getCodigoEpigrafe()))

					{
						getLog().info("error: epígrafe en régimen simplificado no seleccionado en Datos estadísticos");
						GeneradorMensajes.addError(this.mensajes, ConstantesSeccionesComun.SECCION_MODULOS_EPIGRAFES,
								Epigrafe.Campos.CODIGO_EPIGRAFE.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, i + 1,
								" hasta que sea introducido en Datos estadísticos");
					}
				}

				// ADVERTENCIAS
				if (!moduloImpresion) {
					// The module-limit warning pass is skipped in print mode. It runs even for
					// epigraphs that failed above.
					this.isModuloAdvertenciasValido(declaracion.getEpigrafes().get(i), i + 1);
				}
			} // for
		}
		return !GeneradorMensajes.contieneErrores(mensajes);
	}

	/*
	 * Valida obligatoriedad, formato y longitud de un campo.
	 */
	public boolean isCampoValido(String seccion, String nombreCampo, int identificador, int identificadorPadre,
			String campo, String formato, int longitud, boolean obligatorio) {

		// Obligatorio
		if (obligatorio && StringUtils.isEmpty(campo)) {// error
			// This overload takes identificador and identificadorPadre before the value. An empty
			// obligatory value is reported once and stops here, and an empty optional value
			// passes. A non-empty value must match the format and then fit the length; for
			// example, with longitud 5, a matching "123456" gets the length error.
			getLog().info("error: " + nombreCampo + " obligatorio");
			GeneradorMensajes.addError(this.mensajes, seccion, nombreCampo, GeneradorMensajes.CODIGO_OBLIGATORIO, identificador, identificadorPadre,
					"");
			return false;
		}

		if (StringUtils.isNotEmpty(campo)) {
			if (!this.validaCampoConFormato(seccion, nombreCampo, identificador, identificadorPadre, campo, formato)) {
				return false;
			}

			// Longitud
			if (campo.length() > longitud) {// error
				getLog().info("error: casilla " + nombreCampo + " supera la longitud establecida");
				// The message carries the allowed length followed by "(máx. longitud)".
				GeneradorMensajes.addError(this.mensajes, seccion, nombreCampo, GeneradorMensajes.CODIGO_FORMATO_INCORRECTO, identificador, identificadorPadre,
						longitud + " (máx. longitud)");
				return false;
			}
		}
		return true;
	}

	/**
	 * Valida que el campo esté informado y cumpla el formato (expresión regular).
	 * 
	 * @param nombreCampo
	 * @param valorCampo
	 * @param formato
	 * @return
	 */
	private boolean validaCampoConFormato(String seccion, String nombreCampo, int identificador,
			int identificadorPadre, String valorCampo, String formato) {

		// Emptiness is re-checked so the method also works on its own.
		if (StringUtils.isEmpty(valorCampo)) {// error
			getLog().info("error: " + nombreCampo + " obligatorio");
			GeneradorMensajes.addError(this.mensajes, seccion, nombreCampo, GeneradorMensajes.CODIGO_OBLIGATORIO, identificador, identificadorPadre,
					"");
			return false;			
		}
		// CARACTERES / FORMATO (expresión regular)
		if (StringUtils.isNotEmpty(valorCampo) && !valorCampo.matches(formato)) {

			getLog().info("error: valor de " + nombreCampo + " <" + valorCampo + "> . Formato erróneo");
			GeneradorMensajes.addError(this.mensajes, seccion, nombreCampo, GeneradorMensajes.CODIGO_ERRONEO, identificador, identificadorPadre,
					"contiene caracteres incorrectos");
			return false;
		}

		return true;
	}

	/**
	 * Validación REPRESENTANTES. Si no hay representantes, se comprueba si el nif
	 * del declarante los hace obligatorios.
	 * 
	 * @param declaracion
	 * @return
	 */
	private boolean isRepresentantesValidos(Declaracion declaracion) throws ModeloComunException {

		// Each representative is checked with itself as the table entry, the declaration's
		// representative count and a number counted from 1.
		if (declaracion.getRepresentantes() != null && declaracion.getRepresentantes().size() != 0) {
			for (int i = 0; i < declaracion.getRepresentantes().size(); i++) {
				this.isRepresentanteValido(declaracion, declaracion.getRepresentantes().get(i),
						declaracion.getRepresentantes().get(i), declaracion.getNumeroRepresentantes(), i + 1, false);
			}
		} else {
			// Having no representative at all is an error only when CalculosModelo425 finds that
			// the declarant's NIF makes one obligatory.
			if (getCalculosModelo425().isRepresentanteObligatorio(declaracion.getDeclarante())) {

				getLog().info("error: obligatorio representante");
				GeneradorMensajes.addError(this.mensajes, ConstantesSeccionesComun.SECCION_REPRESENTANTE, DatosPersonales.Campos.NIF.nombre,
						GeneradorMensajes.CODIGO_OBLIGATORIO,
						"(el nif introducido en el apartado Datos identif. requiere cumplimentar el apartado de representantes)");
			}
		}

		return !GeneradorMensajes.contieneErrores(this.mensajes);
	}

	/**
	 * Checks one representative. limpiarMensajes true replaces the list, so the result covers only
	 * this representative. representanteTabla is the entry passed to isNifRepetido together with
	 * the declaration's list, and numeroRepresentantes drives the count limit; both come from the
	 * caller.
	 */
	@Override
	public boolean isRepresentanteValido(Declaracion declaracion, Representante representante,
			Representante representanteTabla, int numeroRepresentantes, int identificador, boolean limpiarMensajes)
			throws ModeloComunException {

		if (limpiarMensajes) {
			this.mensajes = new ArrayList<>();
		}

		// 1/ Tipo Representante (persona física/jurídica)
		if (StringUtils.isEmpty(representante.getTipoRepresentacion())) {// error
			// A missing type skips the type-coherence test but not the later checks.
			getLog().info("error: obligatorio tipo de representante");
			GeneradorMensajes.addError(this.mensajes, ConstantesSeccionesComun.SECCION_REPRESENTANTE,
					Representante.Campos.TIPO_REPRESENTACION.nombre, GeneradorMensajes.CODIGO_OBLIGATORIO, identificador);

		} else {
			// The type must match the one CalculosModelo425 requires for the declarant. When the
			// required type is neither "PF" nor "PJ", either type is accepted.
			if (("PF".equals(getCalculosModelo425().getTipoRepresentanteRequerido(declaracion.getDeclarante()))
					&& "PJ".equals(representante.getTipoRepresentacion()))
					|| ("PJ".equals(getCalculosModelo425().getTipoRepresentanteRequerido(declaracion.getDeclarante()))
							&& "PF".equals(representante.getTipoRepresentacion()))) {

				getLog().info("error: tipo de representante incoherente con tipo de nif del declarante");
				GeneradorMensajes.addError(this.mensajes, ConstantesSeccionesComun.SECCION_REPRESENTANTE,
						Representante.Campos.TIPO_REPRESENTACION.nombre, GeneradorMensajes.CODIGO_ERRONEO_INCOHERENTE, identificador, "declarante");
			}

			else if (("PJ".equals(representante.getTipoRepresentacion())
					&& "PF".equals(representante.getTipoRepresentacion()))) {

				getLog().info("error: tipo de representante incoherente con tipo de nif del declarante");
				GeneradorMensajes.addError(this.mensajes, ConstantesSeccionesComun.SECCION_REPRESENTANTE,
						Representante.Campos.TIPO_REPRESENTACION.nombre, GeneradorMensajes.CODIGO_ERRONEO_INCOHERENTE, identificador, "declarante");
			}
		}

		// 2/ Nº máximo representantes permitidos
		if (("PF".equals(declaracion.getTipoRepresentanteDeclaracion()) && numeroRepresentantes > 1)

				|| ("PJ".equals(declaracion.getTipoRepresentanteDeclaracion()) && numeroRepresentantes > 3)) {

			// The limit depends on the declaration's representative type: "PF" allows one
			// representative and "PJ" up to three. With "PJ" and 4 representatives, every
			// representative checked in the loop gets this error.
			getLog().info("error: no se admiten más representantes");
			GeneradorMensajes.addError(this.mensajes, ConstantesSeccionesComun.SECCION_REPRESENTANTE,
					Representante.Campos.TIPO_REPRESENTACION.nombre, GeneradorMensajes.CODIGO_ERRONEO, identificador,
					"no se admiten más representantes");
		}

		// 3/ NIF repetido
		if (getCalculosModelo425().isNifRepetido(declaracion.getRepresentantes(), representanteTabla,
				representante.getDatosPersonales().getNif())) {
			// A repeated NIF is an error on the NIF field with parent identifier 0.
			getLog().info("error: nif de representante repetido");
			GeneradorMensajes.addError(this.mensajes, ConstantesSeccionesComun.SECCION_REPRESENTANTE, DatosPersonales.Campos.NIF.nombre,
					GeneradorMensajes.CODIGO_ERRONEO, identificador, 0, "repetido");
		}

		// 4/ Datos personales
		this.isDatosPersonalesValidos(representante.getDatosPersonales(), identificador, ConstantesSeccionesComun.SECCION_REPRESENTANTE);

		// 5/ Dirección para representante persona física
		if ("PF".equals(representante.getTipoRepresentacion())) {
			// A natural-person representative needs an address. A legal-person representative
			// needs a notary and a power date instead.
			this.isDireccionValida(representante.getDireccion(), identificador, ConstantesSeccionesComun.SECCION_REPRESENTANTE);
		}


		// 6/ Notaría y fecha de poder para representante persona jurídica
		if ("PJ".equals(representante.getTipoRepresentacion())) {

			// Notaria
			this.isCampoValido(ConstantesSeccionesComun.SECCION_REPRESENTANTE, Representante.Campos.NOTARIA.nombre, identificador, 0,
					representante.getNotaria(), Representante.Campos.NOTARIA.formato, Representante.Campos.NOTARIA.tamano,
					true);

			// The notary above uses this class's isCampoValido overload with obligatorio true. The
			// power date must be present and well formed; only then is it parsed as dd/MM/yyyy and
			// rejected if later than the current date.
			if (this.isFormatoFechaValido(ConstantesSeccionesComun.SECCION_REPRESENTANTE, representante.getFechaPoder(),
					Representante.Campos.FECHA_PODER.nombre, true)) {
				/*** FECHA PODER --> Futura: ERROR ***/
				if (FechaUtils.isFechaFutura(FechaUtils.getFechaDesdeString(representante.getFechaPoder(), "dd/MM/yyyy"))) {
					getLog().info("error: la fecha poder es futura");
					GeneradorMensajes.addError(this.mensajes, ConstantesSeccionesComun.SECCION_REPRESENTANTE,
							Representante.Campos.FECHA_PODER.nombre, GeneradorMensajes.CODIGO_ERRONEO, "no puede ser posterior a la actual");
				}
			}
		}

		return !GeneradorMensajes.contieneErrores(this.mensajes);
	}

	// ****************************
	// REGIMEN GENERAL - BASES IMPONIBLES
	// *****************************

	/**
	 * Validación BASES
	 * 
	 * @param declaracion
	 * @return booleano
	 */
	private boolean isBasesImponiblesValidas(Declaracion declaracion) throws ModeloComunException {

		// Regimes are checked in order and the chain stops at the first one that returns false.
		// Because each returns the state of the whole list, an error recorded before this point
		// stops the chain right after the ordinary regime and leaves the other regimes' bases
		// unchecked. The rate and cuota chains follow the same pattern.
		if (!this.isBaseImponibleRegimenOrdinarioValida(declaracion)) {
			return false;
		}
		if (!this.isBaseImponibleRegimenEspecialBienesUsadosValida(declaracion)) {
			return false;
		}
		if (!this.isBaseImponibleRegimenEspecialObjetosArteValida(declaracion)) {
			return false;
		}

		if (!this.isBaseImponibleRegimenEspecialCriterioCajaValida(declaracion)) {
			return false;
		}
		if (!this.isBaseImponibleRegimenEspecialAgenciasViajeValida(declaracion)) {
			return false;
		}

		return true;
	}

	/**
	 * Covers all seven ordinary-regime bases, 06 Bis included. A cuota without base is an error
	 * (baseObligatoria true), and bases may not be negative.
	 */
	public boolean isBaseImponibleRegimenOrdinarioValida(Declaracion declaracion) {

		this.validaBase(declaracion.getBaseImponibleRG01(), Declaracion.Campos.REG_ORDINARIO_BASE_IMPONIBLE_01.nombre,
				declaracion.getCuotaDevengadaRG01(), ConstantesSeccionesComun.SECCION_IGIC_DEVENGADO, false, true);

		this.validaBase(declaracion.getBaseImponibleRG02(), Declaracion.Campos.REG_ORDINARIO_BASE_IMPONIBLE_02.nombre,
				declaracion.getCuotaDevengadaRG02(), ConstantesSeccionesComun.SECCION_IGIC_DEVENGADO, false, true);

		this.validaBase(declaracion.getBaseImponibleRG03(), Declaracion.Campos.REG_ORDINARIO_BASE_IMPONIBLE_03.nombre,
				declaracion.getCuotaDevengadaRG03(), ConstantesSeccionesComun.SECCION_IGIC_DEVENGADO, false, true);

		this.validaBase(declaracion.getBaseImponibleRG04(), Declaracion.Campos.REG_ORDINARIO_BASE_IMPONIBLE_04.nombre,
				declaracion.getCuotaDevengadaRG04(), ConstantesSeccionesComun.SECCION_IGIC_DEVENGADO, false, true);

		this.validaBase(declaracion.getBaseImponibleRG05(), Declaracion.Campos.REG_ORDINARIO_BASE_IMPONIBLE_05.nombre,
				declaracion.getCuotaDevengadaRG05(), ConstantesSeccionesComun.SECCION_IGIC_DEVENGADO, false, true);

		this.validaBase(declaracion.getBaseImponibleRG06(), Declaracion.Campos.REG_ORDINARIO_BASE_IMPONIBLE_06.nombre,
				declaracion.getCuotaDevengadaRG06(), ConstantesSeccionesComun.SECCION_IGIC_DEVENGADO, false, true);

		this.validaBase(declaracion.getBaseImponibleRG06Bis(),
				Declaracion.Campos.REG_ORDINARIO_BASE_IMPONIBLE_06_BIS.nombre, declaracion.getCuotaDevengadaRG06Bis(),
				ConstantesSeccionesComun.SECCION_IGIC_DEVENGADO, false, true);

		return !GeneradorMensajes.contieneErrores(this.mensajes);

	}

	/**
	 * Same rule for the five REBUS bases, 07 to 11.
	 */
	public boolean isBaseImponibleRegimenEspecialBienesUsadosValida(Declaracion declaracion) {

		this.validaBase(declaracion.getBaseImponibleREBUS07(),
				Declaracion.Campos.REG_BIENES_USADOS_BASE_IMPONIBLE_07.nombre,
				declaracion.getCuotaDevengadaREBUS07(), ConstantesSeccionesComun.SECCION_IGIC_DEVENGADO, false, true);

		this.validaBase(declaracion.getBaseImponibleREBUS08(),
				Declaracion.Campos.REG_BIENES_USADOS_BASE_IMPONIBLE_08.nombre, declaracion.getCuotaDevengadaREBUS08(),
				ConstantesSeccionesComun.SECCION_IGIC_DEVENGADO, false, true);

		this.validaBase(declaracion.getBaseImponibleREBUS09(),
				Declaracion.Campos.REG_BIENES_USADOS_BASE_IMPONIBLE_09.nombre,
				declaracion.getCuotaDevengadaREBUS09(), ConstantesSeccionesComun.SECCION_IGIC_DEVENGADO, false, true);

		this.validaBase(declaracion.getBaseImponibleREBUS10(),
				Declaracion.Campos.REG_BIENES_USADOS_BASE_IMPONIBLE_10.nombre,
				declaracion.getCuotaDevengadaREBUS10(), ConstantesSeccionesComun.SECCION_IGIC_DEVENGADO, false, true);

		this.validaBase(declaracion.getBaseImponibleREBUS11(),
				Declaracion.Campos.REG_BIENES_USADOS_BASE_IMPONIBLE_11.nombre,
				declaracion.getCuotaDevengadaREBUS11(), ConstantesSeccionesComun.SECCION_IGIC_DEVENGADO, false, true);

		return !GeneradorMensajes.contieneErrores(this.mensajes);
	}

	/**
	 * Same rule for the five REOA bases, 12 to 16.
	 */
	public boolean isBaseImponibleRegimenEspecialObjetosArteValida(Declaracion declaracion) {

		// OBJETOS ARTE
		this.validaBase(declaracion.getBaseImponibleREOA12(), Declaracion.Campos.REG_OBJETOS_ARTE_BASE_IMPONIBLE_12.nombre,
				declaracion.getCuotaDevengadaREOA12(),
				ConstantesSeccionesComun.SECCION_IGIC_DEVENGADO, false, true);

		this.validaBase(declaracion.getBaseImponibleREOA13(), Declaracion.Campos.REG_OBJETOS_ARTE_BASE_IMPONIBLE_13.nombre,
				declaracion.getCuotaDevengadaREOA13(),
				ConstantesSeccionesComun.SECCION_IGIC_DEVENGADO, false, true);

		this.validaBase(declaracion.getBaseImponibleREOA14(), Declaracion.Campos.REG_OBJETOS_ARTE_BASE_IMPONIBLE_14.nombre,
				declaracion.getCuotaDevengadaREOA14(),
				ConstantesSeccionesComun.SECCION_IGIC_DEVENGADO, false, true);

		this.validaBase(declaracion.getBaseImponibleREOA15(), Declaracion.Campos.REG_OBJETOS_ARTE_BASE_IMPONIBLE_15.nombre,
				declaracion.getCuotaDevengadaREOA15(),
				ConstantesSeccionesComun.SECCION_IGIC_DEVENGADO, false, true);

		this.validaBase(declaracion.getBaseImponibleREOA16(), Declaracion.Campos.REG_OBJETOS_ARTE_BASE_IMPONIBLE_16.nombre,
				declaracion.getCuotaDevengadaREOA16(),
				ConstantesSeccionesComun.SECCION_IGIC_DEVENGADO, false, true);

		return !GeneradorMensajes.contieneErrores(this.mensajes);
	}

	/**
	 * Same rule for the seven RECC bases, 17 to 22 Bis.
	 */
	public boolean isBaseImponibleRegimenEspecialCriterioCajaValida(Declaracion declaracion) {
		// CRITERIO CAJA
		this.validaBase(declaracion.getBaseImponibleRECC17(), Declaracion.Campos.REG_CRITERIO_CAJA_BASE_IMPONIBLE_17.nombre,
				declaracion.getCuotaDevengadaRECC17(),
				ConstantesSeccionesComun.SECCION_IGIC_DEVENGADO, false, true);

		this.validaBase(declaracion.getBaseImponibleRECC18(), Declaracion.Campos.REG_CRITERIO_CAJA_BASE_IMPONIBLE_18.nombre,
				declaracion.getCuotaDevengadaRECC18(),
				ConstantesSeccionesComun.SECCION_IGIC_DEVENGADO, false, true);

		this.validaBase(declaracion.getBaseImponibleRECC19(), Declaracion.Campos.REG_CRITERIO_CAJA_BASE_IMPONIBLE_19.nombre,
				declaracion.getCuotaDevengadaRECC19(),
				ConstantesSeccionesComun.SECCION_IGIC_DEVENGADO, false, true);

		this.validaBase(declaracion.getBaseImponibleRECC20(), Declaracion.Campos.REG_CRITERIO_CAJA_BASE_IMPONIBLE_20.nombre,
				declaracion.getCuotaDevengadaRECC20(),
				ConstantesSeccionesComun.SECCION_IGIC_DEVENGADO, false, true);

		this.validaBase(declaracion.getBaseImponibleRECC21(), Declaracion.Campos.REG_CRITERIO_CAJA_BASE_IMPONIBLE_21.nombre,
				declaracion.getCuotaDevengadaRECC21(),
				ConstantesSeccionesComun.SECCION_IGIC_DEVENGADO, false, true);

		this.validaBase(declaracion.getBaseImponibleRECC22(), Declaracion.Campos.REG_CRITERIO_CAJA_BASE_IMPONIBLE_22.nombre,
				declaracion.getCuotaDevengadaRECC22(),
				ConstantesSeccionesComun.SECCION_IGIC_DEVENGADO, false, true);

		this.validaBase(declaracion.getBaseImponibleRECC22Bis(),
				Declaracion.Campos.REG_CRITERIO_CAJA_BASE_IMPONIBLE_22_BIS.nombre, declaracion.getCuotaDevengadaRECC22Bis(),
				ConstantesSeccionesComun.SECCION_IGIC_DEVENGADO, false, true);

		return !GeneradorMensajes.contieneErrores(this.mensajes);
	}

	/**
	 * The travel-agency regime has a single line, 23.
	 */
	public boolean isBaseImponibleRegimenEspecialAgenciasViajeValida(Declaracion declaracion) {
		// AGENCIAS DE VIAJES
		this.validaBase(declaracion.getBaseImponibleREAV23(),
				Declaracion.Campos.REG_AGENCIAS_VIAJE_BASE_IMPONIBLE_23.nombre, declaracion.getCuotaDevengadaREAV23(),
				ConstantesSeccionesComun.SECCION_IGIC_DEVENGADO, false, true);

		return !GeneradorMensajes.contieneErrores(this.mensajes);
	}

	/**
	 * VALIDA BASE
	 * 
	 * Detecta base vacía con cuota informada (error u advertencia según
	 * baseObligatoria) y valida el valor de la casilla.
	 * 
	 * @param nombreCampoBase
	 * @param seccion
	 * @param baseObligatoria
	 * @param cuota
	 * @return
	 */
	private boolean validaBase(Number base, String nombreCampoBase, Number cuota, String seccion, boolean negativo,
			boolean baseObligatoria) {

		// Base vacía con cuota informada
		if (base == null && cuota != null) {

			// A base counts as missing only when its cuota is filled. baseObligatoria chooses
			// between an error and a "sin datos" warning. The base then goes to validarCasilla in
			// every case, null included, with negativo as the admits-negative flag.
			if (baseObligatoria) {

				getLog().info("error: " + nombreCampoBase + " obligatoria");
				GeneradorMensajes.addError(this.mensajes, seccion, nombreCampoBase, GeneradorMensajes.CODIGO_OBLIGATORIO, "");
			} else {
				getLog().info("advertencia: " + nombreCampoBase + " obligatoria");
				GeneradorMensajes.addAdvertencia(this.mensajes, seccion, nombreCampoBase, GeneradorMensajes.CODIGO_ADVERTENCIA, "sin datos");

			}
		}
		this.validarCasilla(nombreCampoBase, base, negativo, seccion);

		return !GeneradorMensajes.contieneErrores(this.mensajes);
	}

	// ****************************
	// REGIMEN GENERAL - TIPOS GRAVAMEN
	// *****************************

	/**
	 * Validación TIPOS GRAVAMEN
	 * 
	 * @param declaracion
	 * @return boolean
	 */
	private boolean isTiposGravamenValidos(Declaracion declaracion) throws ModeloComunException {

		// Short-circuits like isBasesImponiblesValidas: an error already present stops the chain
		// after the ordinary regime.
		if (!this.isTipoRegimenOrdinarioValido(declaracion)) {
			return false;
		}

		if (!this.isTipoRegimenEspecialBienesUsadosValido(declaracion)) {
			return false;
		}
		if (!this.isTipoRegimenEspecialObjetosArteValido(declaracion)) {
			return false;
		}

		if (!this.isTipoRegimenEspecialCriterioCajaValido(declaracion)) {
			return false;
		}

		if (!this.isTipoRegimenEspecialAgenciasViajeValido(declaracion)) {
			return false;
		}

		return true;
	}

	/**
	 * Ordinary-regime rates use the four-argument validaTipo, so they are looked up in the list
	 * read with a null regime code.
	 */
	private boolean isTipoRegimenOrdinarioValido(Declaracion declaracion) throws ModeloComunException {

		this.validaTipo(declaracion.getTipoGravamenRG01(), Declaracion.Campos.REG_ORDINARIO_TIPO_GRAVAMEN_01.nombre,
				declaracion.getBaseImponibleRG01(), ConstantesSeccionesComun.SECCION_IGIC_DEVENGADO);

		this.validaTipo(declaracion.getTipoGravamenRG02(), Declaracion.Campos.REG_ORDINARIO_TIPO_GRAVAMEN_02.nombre,
				declaracion.getBaseImponibleRG02(), ConstantesSeccionesComun.SECCION_IGIC_DEVENGADO);

		this.validaTipo(declaracion.getTipoGravamenRG03(), Declaracion.Campos.REG_ORDINARIO_TIPO_GRAVAMEN_03.nombre,
				declaracion.getBaseImponibleRG03(), ConstantesSeccionesComun.SECCION_IGIC_DEVENGADO);

		this.validaTipo(declaracion.getTipoGravamenRG04(), Declaracion.Campos.REG_ORDINARIO_TIPO_GRAVAMEN_04.nombre,
				declaracion.getBaseImponibleRG04(), ConstantesSeccionesComun.SECCION_IGIC_DEVENGADO);

		this.validaTipo(declaracion.getTipoGravamenRG05(), Declaracion.Campos.REG_ORDINARIO_TIPO_GRAVAMEN_05.nombre,
				declaracion.getBaseImponibleRG05(), ConstantesSeccionesComun.SECCION_IGIC_DEVENGADO);

		this.validaTipo(declaracion.getTipoGravamenRG06(), Declaracion.Campos.REG_ORDINARIO_TIPO_GRAVAMEN_06.nombre,
				declaracion.getBaseImponibleRG06(), ConstantesSeccionesComun.SECCION_IGIC_DEVENGADO);

		this.validaTipo(declaracion.getTipoGravamenRG06Bis(),
				Declaracion.Campos.REG_ORDINARIO_TIPO_GRAVAMEN_06_BIS.nombre, declaracion.getBaseImponibleRG06Bis(),
				ConstantesSeccionesComun.SECCION_IGIC_DEVENGADO);

		return !GeneradorMensajes.contieneErrores(this.mensajes);

	}

	/**
	 * Bienes usados rates are looked up in the list for regime code "REBUS".
	 */
	private boolean isTipoRegimenEspecialBienesUsadosValido(Declaracion declaracion) throws ModeloComunException {

		// BIENES USADOS
		this.validaTipo(declaracion.getTipoGravamenREBUS07(),
				Declaracion.Campos.REG_BIENES_USADOS_TIPO_GRAVAMEN_07.nombre,
				declaracion.getBaseImponibleREBUS07(),
				"REBUS", ConstantesSeccionesComun.SECCION_IGIC_DEVENGADO);

		this.validaTipo(declaracion.getTipoGravamenREBUS08(),
				Declaracion.Campos.REG_BIENES_USADOS_TIPO_GRAVAMEN_08.nombre,
				declaracion.getBaseImponibleREBUS08(),
				"REBUS", ConstantesSeccionesComun.SECCION_IGIC_DEVENGADO);

		this.validaTipo(declaracion.getTipoGravamenREBUS09(),
				Declaracion.Campos.REG_BIENES_USADOS_TIPO_GRAVAMEN_09.nombre, declaracion.getBaseImponibleREBUS09(),
				"REBUS", ConstantesSeccionesComun.SECCION_IGIC_DEVENGADO);

		this.validaTipo(declaracion.getTipoGravamenREBUS10(),
				Declaracion.Campos.REG_BIENES_USADOS_TIPO_GRAVAMEN_10.nombre, declaracion.getBaseImponibleREBUS10(),
				"REBUS", ConstantesSeccionesComun.SECCION_IGIC_DEVENGADO);

		this.validaTipo(declaracion.getTipoGravamenREBUS11(),
				Declaracion.Campos.REG_BIENES_USADOS_TIPO_GRAVAMEN_11.nombre, declaracion.getBaseImponibleREBUS11(),
				"REBUS", ConstantesSeccionesComun.SECCION_IGIC_DEVENGADO);

		return !GeneradorMensajes.contieneErrores(this.mensajes);
	}

	/**
	 * Objetos de arte rates are looked up in the list for regime code "REOA".
	 */
	private boolean isTipoRegimenEspecialObjetosArteValido(Declaracion declaracion) throws ModeloComunException {

		// OBJETOS ARTE
		this.validaTipo(declaracion.getTipoGravamenREOA12(), Declaracion.Campos.REG_OBJETOS_ARTE_TIPO_GRAVAMEN_12.nombre,
				declaracion.getBaseImponibleREOA12(), "REOA",
				ConstantesSeccionesComun.SECCION_IGIC_DEVENGADO);

		this.validaTipo(declaracion.getTipoGravamenREOA13(), Declaracion.Campos.REG_OBJETOS_ARTE_TIPO_GRAVAMEN_13.nombre,
				declaracion.getBaseImponibleREOA13(), "REOA",
				ConstantesSeccionesComun.SECCION_IGIC_DEVENGADO);

		this.validaTipo(declaracion.getTipoGravamenREOA14(), Declaracion.Campos.REG_OBJETOS_ARTE_TIPO_GRAVAMEN_14.nombre,
				declaracion.getBaseImponibleREOA14(), "REOA",
				ConstantesSeccionesComun.SECCION_IGIC_DEVENGADO);

		this.validaTipo(declaracion.getTipoGravamenREOA15(), Declaracion.Campos.REG_OBJETOS_ARTE_TIPO_GRAVAMEN_15.nombre,
				declaracion.getBaseImponibleREOA15(), "REOA",
				ConstantesSeccionesComun.SECCION_IGIC_DEVENGADO);

		this.validaTipo(declaracion.getTipoGravamenREOA16(), Declaracion.Campos.REG_OBJETOS_ARTE_TIPO_GRAVAMEN_16.nombre,
				declaracion.getBaseImponibleREOA16(), "REOA",
				ConstantesSeccionesComun.SECCION_IGIC_DEVENGADO);
		return !GeneradorMensajes.contieneErrores(this.mensajes);
	}

	/**
	 * Criterio de caja rates are looked up in the list for regime code "RECC".
	 */
	private boolean isTipoRegimenEspecialCriterioCajaValido(Declaracion declaracion) throws ModeloComunException {

		// CRITERIO CAJA
		this.validaTipo(declaracion.getTipoGravamenRECC17(), Declaracion.Campos.REG_CRITERIO_CAJA_TIPO_GRAVAMEN_17.nombre,
				declaracion.getBaseImponibleRECC17(), "RECC",
				ConstantesSeccionesComun.SECCION_IGIC_DEVENGADO);

		this.validaTipo(declaracion.getTipoGravamenRECC18(), Declaracion.Campos.REG_CRITERIO_CAJA_TIPO_GRAVAMEN_18.nombre,
				declaracion.getBaseImponibleRECC18(), "RECC",
				ConstantesSeccionesComun.SECCION_IGIC_DEVENGADO);

		this.validaTipo(declaracion.getTipoGravamenRECC19(), Declaracion.Campos.REG_CRITERIO_CAJA_TIPO_GRAVAMEN_19.nombre,
				declaracion.getBaseImponibleRECC19(), "RECC",
				ConstantesSeccionesComun.SECCION_IGIC_DEVENGADO);

		this.validaTipo(declaracion.getTipoGravamenRECC20(), Declaracion.Campos.REG_CRITERIO_CAJA_TIPO_GRAVAMEN_20.nombre,
				declaracion.getBaseImponibleRECC20(), "RECC",
				ConstantesSeccionesComun.SECCION_IGIC_DEVENGADO);

		this.validaTipo(declaracion.getTipoGravamenRECC21(), Declaracion.Campos.REG_CRITERIO_CAJA_TIPO_GRAVAMEN_21.nombre,
				declaracion.getBaseImponibleRECC21(), "RECC",
				ConstantesSeccionesComun.SECCION_IGIC_DEVENGADO);

		this.validaTipo(declaracion.getTipoGravamenRECC22(), Declaracion.Campos.REG_CRITERIO_CAJA_TIPO_GRAVAMEN_22.nombre,
				declaracion.getBaseImponibleRECC22(), "RECC",
				ConstantesSeccionesComun.SECCION_IGIC_DEVENGADO);

		this.validaTipo(declaracion.getTipoGravamenRECC22Bis(),
				Declaracion.Campos.REG_CRITERIO_CAJA_TIPO_GRAVAMEN_22_BIS.nombre,
				declaracion.getBaseImponibleRECC22Bis(), "RECC",
				ConstantesSeccionesComun.SECCION_IGIC_DEVENGADO);

		return !GeneradorMensajes.contieneErrores(this.mensajes);
	}

	/**
	 * The travel-agency rate is looked up in the list for regime code "REAV".
	 */
	private boolean isTipoRegimenEspecialAgenciasViajeValido(Declaracion declaracion) throws ModeloComunException {

		// AGENCIAS VIAJE
		this.validaTipo(declaracion.getTipoGravamenREAV23(), Declaracion.Campos.REG_AGENCIAS_VIAJE_TIPO_GRAVAMEN_23.nombre,
				declaracion.getBaseImponibleREAV23(), "REAV",
				ConstantesSeccionesComun.SECCION_IGIC_DEVENGADO);
		return !GeneradorMensajes.contieneErrores(this.mensajes);
	}

	/**
	 * VALIDA TIPO
	 * 
	 * Invoca la validación con código de régimen nulo (lista genérica de tipos de
	 * gravamen).
	 * 
	 * @param tipo
	 * @param nombreCampo
	 * @param seccion
	 * @return boolean
	 */
	private boolean validaTipo(String tipo, String nombreCampo, Number baseImponible, String seccion)
			throws ModeloComunException {

		// A null regime code is passed on to leerTiposGravamenSegunRegimen, the same call
		// validaCuota uses to find the highest rate.
		return this.validaTipo(tipo, nombreCampo, baseImponible, null, seccion);
	}

	/**
	 * VALIDA TIPO SEGÚN REGIMEN
	 * 
	 * Si hay tipo, se valida contra la lista de tipos de gravamen del régimen; si
	 * no hay tipo y la base es distinta de cero, el tipo es obligatorio.
	 * 
	 * @param tipo
	 * @param nombreCampo
	 * @param codigoRegimen
	 * @param seccion
	 * @return
	 */
	private boolean validaTipo(String tipo, String nombreCampo, Number baseImponible, String codigoRegimen,
			String seccion) throws ModeloComunException {

		// An entered rate is checked against its regime's list. An empty rate is required only
		// when the base is non-zero, so with a base of 0 or no base it may be left blank. A
		// FileNotFoundException from the lookup adds no message.
		if (StringUtils.isNotEmpty(tipo)) {

			try {
				this.validaTipoEnLista(seccion, nombreCampo, tipo, codigoRegimen);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}

		} else {
			// Compared as a double, so 0 and 0.00 both count as zero.
			if (baseImponible != null && baseImponible.doubleValue() != 0) {
				getLog().info("error: tipo gravamen obligatorio");
				GeneradorMensajes.addError(this.mensajes, seccion, nombreCampo, GeneradorMensajes.CODIGO_OBLIGATORIO, "");
			}
		}
		return !GeneradorMensajes.contieneErrores(this.mensajes);
	}

	/**
	 * Valida que el tipo exista en la lista de tipos de gravamen del régimen
	 * indicado.
	 * 
	 * @param seccion
	 * @param nombre
	 * @param valor
	 */
	public boolean validaTipoEnLista(String seccion, String nombre, String valor, String codigoRegimen)
			throws FileNotFoundException {

		// Empty input is reported here too, although validaTipo calls this only with text. A
		// failure to read the list becomes an error with identifier 0, and the full stack trace
		// goes to the log.
		if (StringUtils.isEmpty(valor)) { // error
			getLog().info("error: " + nombre + " obligatorio");
			GeneradorMensajes.addError(this.mensajes, seccion, nombre, GeneradorMensajes.CODIGO_OBLIGATORIO, "");
		} else {
			try {
				if (!this.getLectorItems().existeCodigo(getCalculosModelo425().leerTiposGravamenSegunRegimen(codigoRegimen),
						valor)) { // error
					getLog().info("error: " + nombre + " <" + valor + "> erróneo");
					// The rate is matched exactly as typed, without trimming.
					GeneradorMensajes.addError(this.mensajes, seccion, nombre, GeneradorMensajes.CODIGO_ERRONEO_LISTA, "");
				}
			} catch (ModeloComunException mce) {// error

				getLog().info(
						"no se pudo leer la lista de items tipos gravamen " + codigoRegimen + ":"
								+ ExceptionUtils.getFullStackTrace(mce));
				GeneradorMensajes.addError(this.mensajes, seccion, nombre, GeneradorMensajes.CODIGO_ERRONEO, 0,
						"lista de tipos gravamen no encontrada");
			}
		}
		return !GeneradorMensajes.contieneErrores(this.mensajes);
	}

	// ****************************
	// REGIMEN GENERAL - CUOTAS DEVENGADAS
	// *****************************

	/**
	 * VALIDA CUOTAS DEVENGADAS
	 * 
	 * @param declaracion
	 * @return
	 */
	private boolean isCuotasDevengadasValidas(Declaracion declaracion) throws ModeloComunException {

		// Short-circuits on each regime in turn, so an earlier error limits this step to the
		// ordinary regime.
		if (!this.isCuotaRegimenOrdinarioValida(declaracion)) {
			return false;
		}
		if (!this.isCuotaRegimenEspecialBienesUsadosValida(declaracion)) {
			return false;
		}
		if (!this.isCuotaRegimenEspecialObjetosArteValida(declaracion)) {
			return false;
		}
		if (!this.isCuotaRegimenEspecialCriterioCajaValida(declaracion)) {
			return false;
		}
		if (!this.isCuotaRegimenEspecialAgenciasViajeValida(declaracion)) {
			return false;
		}

		// Modificación cuotas repercutidas
		if (!this.validarCasilla(Declaracion.Campos.MODIFICACION_CUOTAS_REPERCUTIDAS_REGIMEN_GENERAL.nombre,
				declaracion.getModificacionCuotasRepercutidasRegimenGeneral(), true, ConstantesSeccionesComun.SECCION_IGIC_DEVENGADO)) {
			// Unlike most calls, the result of validarCasilla is used here: a rejected casilla
			// ends the chain. Only the repercutidas modification admits negatives.
			return false;

		}
		// Modificación cuotas acreedores incobrables
		if (!this.validarCasilla(Declaracion.Campos.MODIFICACION_CUOTAS_ACREEDORES_INCOBRABLES.nombre,
				declaracion.getModificacionCuotasAcreedoresIncobrables(), false, ConstantesSeccionesComun.SECCION_IGIC_DEVENGADO)) {
			return false;
		}
		// Operaciones con inversión del sujeto pasivo
		if (!this.validarCasilla(Declaracion.Campos.CUOTA_OPERACIONES_INVERSION_SUJETO_PASIVO.nombre,
				declaracion.getCuotaOperacionesInversionSujetoPasivo(), false, ConstantesSeccionesComun.SECCION_IGIC_DEVENGADO)) {
			return false;
		}

		return true;
	}

	/**
	 * VALIDA CUOTA O DEFINE SI ERRÓNEA
	 * 
	 * @param declaracion
	 * @return
	 */
	private boolean isCuotaRegimenOrdinarioValida(Declaracion declaracion) throws ModeloComunException {

		// For each ordinary-regime line, the expected cuota comes from base and tipo via
		// CalculosModelo425.getCuotaDevengada. The tolerance and its display text come from
		// OperacionesUtils.getMargen and getTextoMargen for the same pair. The six-argument
		// validaCuotaDevengada forbids negatives and uses identifier 0.
		this.validaCuotaDevengada(OperacionesUtils.getBigDecimalDeNumber(declaracion.getCuotaDevengadaRG01()),
				this.getCalculosModelo425().getCuotaDevengada(
						OperacionesUtils.getBigDecimalDeNumber(declaracion.getBaseImponibleRG01()), declaracion.getTipoGravamenRG01()),
				OperacionesUtils.getMargen((BigDecimal) declaracion.getBaseImponibleRG01(), declaracion.getTipoGravamenRG01()),
				OperacionesUtils.getTextoMargen((BigDecimal) declaracion.getBaseImponibleRG01(), declaracion.getTipoGravamenRG01()),
				Declaracion.Campos.REG_ORDINARIO_CUOTA_DEVENGADA_01.nombre, ConstantesSeccionesComun.SECCION_IGIC_DEVENGADO);

		this.validaCuotaDevengada(OperacionesUtils.getBigDecimalDeNumber(declaracion.getCuotaDevengadaRG02()),
				this.getCalculosModelo425().getCuotaDevengada(
						OperacionesUtils.getBigDecimalDeNumber(declaracion.getBaseImponibleRG02()), declaracion.getTipoGravamenRG02()),
				OperacionesUtils.getMargen((BigDecimal) declaracion.getBaseImponibleRG02(), declaracion.getTipoGravamenRG02()),
				OperacionesUtils.getTextoMargen((BigDecimal) declaracion.getBaseImponibleRG02(), declaracion.getTipoGravamenRG02()),
				Declaracion.Campos.REG_ORDINARIO_CUOTA_DEVENGADA_02.nombre, ConstantesSeccionesComun.SECCION_IGIC_DEVENGADO);

		this.validaCuotaDevengada(OperacionesUtils.getBigDecimalDeNumber(declaracion.getCuotaDevengadaRG03()),
				this.getCalculosModelo425().getCuotaDevengada(
						OperacionesUtils.getBigDecimalDeNumber(declaracion.getBaseImponibleRG03()), declaracion.getTipoGravamenRG03()),
				OperacionesUtils.getMargen((BigDecimal) declaracion.getBaseImponibleRG03(), declaracion.getTipoGravamenRG03()),
				OperacionesUtils.getTextoMargen((BigDecimal) declaracion.getBaseImponibleRG03(), declaracion.getTipoGravamenRG03()),
				Declaracion.Campos.REG_ORDINARIO_CUOTA_DEVENGADA_03.nombre, ConstantesSeccionesComun.SECCION_IGIC_DEVENGADO);

		this.validaCuotaDevengada(OperacionesUtils.getBigDecimalDeNumber(declaracion.getCuotaDevengadaRG04()),
				this.getCalculosModelo425().getCuotaDevengada(
						OperacionesUtils.getBigDecimalDeNumber(declaracion.getBaseImponibleRG04()), declaracion.getTipoGravamenRG04()),
				OperacionesUtils.getMargen((BigDecimal) declaracion.getBaseImponibleRG04(), declaracion.getTipoGravamenRG04()),
				OperacionesUtils.getTextoMargen((BigDecimal) declaracion.getBaseImponibleRG04(), declaracion.getTipoGravamenRG04()),
				Declaracion.Campos.REG_ORDINARIO_CUOTA_DEVENGADA_04.nombre, ConstantesSeccionesComun.SECCION_IGIC_DEVENGADO);

		this.validaCuotaDevengada(OperacionesUtils.getBigDecimalDeNumber(declaracion.getCuotaDevengadaRG05()),
				this.getCalculosModelo425().getCuotaDevengada(
						OperacionesUtils.getBigDecimalDeNumber(declaracion.getBaseImponibleRG05()), declaracion.getTipoGravamenRG05()),
				OperacionesUtils.getMargen((BigDecimal) declaracion.getBaseImponibleRG05(), declaracion.getTipoGravamenRG05()),
				OperacionesUtils.getTextoMargen((BigDecimal) declaracion.getBaseImponibleRG05(), declaracion.getTipoGravamenRG05()),
				Declaracion.Campos.REG_ORDINARIO_CUOTA_DEVENGADA_05.nombre, ConstantesSeccionesComun.SECCION_IGIC_DEVENGADO);

		this.validaCuotaDevengada(OperacionesUtils.getBigDecimalDeNumber(declaracion.getCuotaDevengadaRG06()),
				this.getCalculosModelo425().getCuotaDevengada(
						OperacionesUtils.getBigDecimalDeNumber(declaracion.getBaseImponibleRG06()), declaracion.getTipoGravamenRG06()),
				OperacionesUtils.getMargen((BigDecimal) declaracion.getBaseImponibleRG06(), declaracion.getTipoGravamenRG06()),
				OperacionesUtils.getTextoMargen((BigDecimal) declaracion.getBaseImponibleRG06(), declaracion.getTipoGravamenRG06()),
				Declaracion.Campos.REG_ORDINARIO_CUOTA_DEVENGADA_06.nombre, ConstantesSeccionesComun.SECCION_IGIC_DEVENGADO);

		this.validaCuotaDevengada(OperacionesUtils.getBigDecimalDeNumber(declaracion.getCuotaDevengadaRG06Bis()),
				this.getCalculosModelo425().getCuotaDevengada(
						OperacionesUtils.getBigDecimalDeNumber(declaracion.getBaseImponibleRG06Bis()), declaracion.getTipoGravamenRG06Bis()),
				OperacionesUtils.getMargen((BigDecimal) declaracion.getBaseImponibleRG06Bis(), declaracion.getTipoGravamenRG06Bis()),
				OperacionesUtils.getTextoMargen((BigDecimal) declaracion.getBaseImponibleRG06Bis(), declaracion.getTipoGravamenRG06Bis()),
				Declaracion.Campos.REG_ORDINARIO_CUOTA_DEVENGADA_06_BIS.nombre, ConstantesSeccionesComun.SECCION_IGIC_DEVENGADO);

		return !GeneradorMensajes.contieneErrores(this.mensajes);
	}

	/**
	 * VALIDA CUOTA O DEFINE SI ERRÓNEA
	 * 
	 * @param declaracion
	 * @return
	 */
	private boolean isCuotaRegimenEspecialBienesUsadosValida(Declaracion declaracion) throws ModeloComunException {

		// REBUS
		this.validaCuotaDevengada(OperacionesUtils.getBigDecimalDeNumber(declaracion.getCuotaDevengadaREBUS07()),
				this.getCalculosModelo425().getCuotaDevengada(
						OperacionesUtils.getBigDecimalDeNumber(declaracion.getBaseImponibleREBUS07()), declaracion.getTipoGravamenREBUS07()),
				OperacionesUtils.getMargen((BigDecimal) declaracion.getBaseImponibleREBUS07(), declaracion.getTipoGravamenREBUS07()),
				OperacionesUtils.getTextoMargen((BigDecimal) declaracion.getBaseImponibleREBUS07(), declaracion.getTipoGravamenREBUS07()),
				Declaracion.Campos.REG_BIENES_USADOS_CUOTA_DEVENGADA_07.nombre, ConstantesSeccionesComun.SECCION_IGIC_DEVENGADO);

		this.validaCuotaDevengada(OperacionesUtils.getBigDecimalDeNumber(declaracion.getCuotaDevengadaREBUS08()),
				this.getCalculosModelo425().getCuotaDevengada(
						OperacionesUtils.getBigDecimalDeNumber(declaracion.getBaseImponibleREBUS08()), declaracion.getTipoGravamenREBUS08()),
				OperacionesUtils.getMargen((BigDecimal) declaracion.getBaseImponibleREBUS08(), declaracion.getTipoGravamenREBUS08()),
				OperacionesUtils.getTextoMargen((BigDecimal) declaracion.getBaseImponibleREBUS08(), declaracion.getTipoGravamenREBUS08()),
				Declaracion.Campos.REG_BIENES_USADOS_CUOTA_DEVENGADA_08.nombre, ConstantesSeccionesComun.SECCION_IGIC_DEVENGADO);

		this.validaCuotaDevengada(OperacionesUtils.getBigDecimalDeNumber(declaracion.getCuotaDevengadaREBUS09()),
				this.getCalculosModelo425().getCuotaDevengada(
						OperacionesUtils.getBigDecimalDeNumber(declaracion.getBaseImponibleREBUS09()), declaracion.getTipoGravamenREBUS09()),
				OperacionesUtils.getMargen((BigDecimal) declaracion.getBaseImponibleREBUS09(), declaracion.getTipoGravamenREBUS09()),
				OperacionesUtils.getTextoMargen((BigDecimal) declaracion.getBaseImponibleREBUS09(), declaracion.getTipoGravamenREBUS09()),
				Declaracion.Campos.REG_BIENES_USADOS_CUOTA_DEVENGADA_09.nombre, ConstantesSeccionesComun.SECCION_IGIC_DEVENGADO);

		this.validaCuotaDevengada(OperacionesUtils.getBigDecimalDeNumber(declaracion.getCuotaDevengadaREBUS10()),
				this.getCalculosModelo425().getCuotaDevengada(
						OperacionesUtils.getBigDecimalDeNumber(declaracion.getBaseImponibleREBUS10()), declaracion.getTipoGravamenREBUS10()),
				OperacionesUtils.getMargen((BigDecimal) declaracion.getBaseImponibleREBUS10(), declaracion.getTipoGravamenREBUS10()),
				OperacionesUtils.getTextoMargen((BigDecimal) declaracion.getBaseImponibleREBUS10(), declaracion.getTipoGravamenREBUS10()),
				Declaracion.Campos.REG_BIENES_USADOS_CUOTA_DEVENGADA_10.nombre, ConstantesSeccionesComun.SECCION_IGIC_DEVENGADO);

		this.validaCuotaDevengada(OperacionesUtils.getBigDecimalDeNumber(declaracion.getCuotaDevengadaREBUS11()),
				this.getCalculosModelo425().getCuotaDevengada(
						OperacionesUtils.getBigDecimalDeNumber(declaracion.getBaseImponibleREBUS11()), declaracion.getTipoGravamenREBUS11()),
				OperacionesUtils.getMargen((BigDecimal) declaracion.getBaseImponibleREBUS11(), declaracion.getTipoGravamenREBUS11()),
				OperacionesUtils.getTextoMargen((BigDecimal) declaracion.getBaseImponibleREBUS11(), declaracion.getTipoGravamenREBUS11()),
				Declaracion.Campos.REG_BIENES_USADOS_CUOTA_DEVENGADA_11.nombre, ConstantesSeccionesComun.SECCION_IGIC_DEVENGADO);

		return !GeneradorMensajes.contieneErrores(this.mensajes);
	}

	/**
	 * VALIDA CUOTA O DEFINE SI ERRÓNEA
	 * 
	 * @param declaracion
	 * @return
	 */
	private boolean isCuotaRegimenEspecialObjetosArteValida(Declaracion declaracion) throws ModeloComunException {

		// OBJETOS ARTE
		this.validaCuotaDevengada(OperacionesUtils.getBigDecimalDeNumber(declaracion.getCuotaDevengadaREOA12()),
				this.getCalculosModelo425().getCuotaDevengada(
						OperacionesUtils.getBigDecimalDeNumber(declaracion.getBaseImponibleREOA12()), declaracion.getTipoGravamenREOA12()),
				OperacionesUtils.getMargen((BigDecimal) declaracion.getBaseImponibleREOA12(), declaracion.getTipoGravamenREOA12()),
				OperacionesUtils.getTextoMargen((BigDecimal) declaracion.getBaseImponibleREOA12(), declaracion.getTipoGravamenREOA12()),
				Declaracion.Campos.REG_OBJETOS_ARTE_CUOTA_DEVENGADA_12.nombre, ConstantesSeccionesComun.SECCION_IGIC_DEVENGADO);

		this.validaCuotaDevengada(OperacionesUtils.getBigDecimalDeNumber(declaracion.getCuotaDevengadaREOA13()),
				this.getCalculosModelo425().getCuotaDevengada(
						OperacionesUtils.getBigDecimalDeNumber(declaracion.getBaseImponibleREOA13()), declaracion.getTipoGravamenREOA13()),
				OperacionesUtils.getMargen((BigDecimal) declaracion.getBaseImponibleREOA13(), declaracion.getTipoGravamenREOA13()),
				OperacionesUtils.getTextoMargen((BigDecimal) declaracion.getBaseImponibleREOA13(), declaracion.getTipoGravamenREOA13()),
				Declaracion.Campos.REG_OBJETOS_ARTE_CUOTA_DEVENGADA_13.nombre, ConstantesSeccionesComun.SECCION_IGIC_DEVENGADO);

		this.validaCuotaDevengada(OperacionesUtils.getBigDecimalDeNumber(declaracion.getCuotaDevengadaREOA14()),
				this.getCalculosModelo425().getCuotaDevengada(
						OperacionesUtils.getBigDecimalDeNumber(declaracion.getBaseImponibleREOA14()), declaracion.getTipoGravamenREOA14()),
				OperacionesUtils.getMargen((BigDecimal) declaracion.getBaseImponibleREOA14(), declaracion.getTipoGravamenREOA14()),
				OperacionesUtils.getTextoMargen((BigDecimal) declaracion.getBaseImponibleREOA14(), declaracion.getTipoGravamenREOA14()),
				Declaracion.Campos.REG_OBJETOS_ARTE_CUOTA_DEVENGADA_14.nombre, ConstantesSeccionesComun.SECCION_IGIC_DEVENGADO);

		this.validaCuotaDevengada(OperacionesUtils.getBigDecimalDeNumber(declaracion.getCuotaDevengadaREOA15()),
				this.getCalculosModelo425().getCuotaDevengada(
						OperacionesUtils.getBigDecimalDeNumber(declaracion.getBaseImponibleREOA15()), declaracion.getTipoGravamenREOA15()),
				OperacionesUtils.getMargen((BigDecimal) declaracion.getBaseImponibleREOA15(), declaracion.getTipoGravamenREOA15()),
				OperacionesUtils.getTextoMargen((BigDecimal) declaracion.getBaseImponibleREOA15(), declaracion.getTipoGravamenREOA15()),
				Declaracion.Campos.REG_OBJETOS_ARTE_CUOTA_DEVENGADA_15.nombre, ConstantesSeccionesComun.SECCION_IGIC_DEVENGADO);

		this.validaCuotaDevengada(OperacionesUtils.getBigDecimalDeNumber(declaracion.getCuotaDevengadaREOA16()),
				this.getCalculosModelo425().getCuotaDevengada(
						OperacionesUtils.getBigDecimalDeNumber(declaracion.getBaseImponibleREOA16()), declaracion.getTipoGravamenREOA16()),
				OperacionesUtils.getMargen((BigDecimal) declaracion.getBaseImponibleREOA16(), declaracion.getTipoGravamenREOA16()),
				OperacionesUtils.getTextoMargen((BigDecimal) declaracion.getBaseImponibleREOA16(), declaracion.getTipoGravamenREOA16()),
				Declaracion.Campos.REG_OBJETOS_ARTE_CUOTA_DEVENGADA_16.nombre, ConstantesSeccionesComun.SECCION_IGIC_DEVENGADO);

		return !GeneradorMensajes.contieneErrores(this.mensajes);
	}

	/**
	 * VALIDA CUOTA O DEFINE SI ERRÓNEA
	 * 
	 * @param declaracion
	 * @return
	 */
	private boolean isCuotaRegimenEspecialCriterioCajaValida(Declaracion declaracion) throws ModeloComunException {

		// CRITERIO CAJA
		this.validaCuotaDevengada(OperacionesUtils.getBigDecimalDeNumber(declaracion.getCuotaDevengadaRECC17()),
				this.getCalculosModelo425().getCuotaDevengada(
						OperacionesUtils.getBigDecimalDeNumber(declaracion.getBaseImponibleRECC17()), declaracion.getTipoGravamenRECC17()),
				OperacionesUtils.getMargen((BigDecimal) declaracion.getBaseImponibleRECC17(), declaracion.getTipoGravamenRECC17()),
				OperacionesUtils.getTextoMargen((BigDecimal) declaracion.getBaseImponibleRECC17(), declaracion.getTipoGravamenRECC17()),
				Declaracion.Campos.REG_CRITERIO_CAJA_CUOTA_DEVENGADA_17.nombre, ConstantesSeccionesComun.SECCION_IGIC_DEVENGADO);

		this.validaCuotaDevengada(OperacionesUtils.getBigDecimalDeNumber(declaracion.getCuotaDevengadaRECC18()),
				this.getCalculosModelo425().getCuotaDevengada(
						OperacionesUtils.getBigDecimalDeNumber(declaracion.getBaseImponibleRECC18()), declaracion.getTipoGravamenRECC18()),
				OperacionesUtils.getMargen((BigDecimal) declaracion.getBaseImponibleRECC18(), declaracion.getTipoGravamenRECC18()),
				OperacionesUtils.getTextoMargen((BigDecimal) declaracion.getBaseImponibleRECC18(), declaracion.getTipoGravamenRECC18()),
				Declaracion.Campos.REG_CRITERIO_CAJA_CUOTA_DEVENGADA_18.nombre, ConstantesSeccionesComun.SECCION_IGIC_DEVENGADO);

		this.validaCuotaDevengada(OperacionesUtils.getBigDecimalDeNumber(declaracion.getCuotaDevengadaRECC19()),
				this.getCalculosModelo425().getCuotaDevengada(
						OperacionesUtils.getBigDecimalDeNumber(declaracion.getBaseImponibleRECC19()), declaracion.getTipoGravamenRECC19()),
				OperacionesUtils.getMargen((BigDecimal) declaracion.getBaseImponibleRECC19(), declaracion.getTipoGravamenRECC19()),
				OperacionesUtils.getTextoMargen((BigDecimal) declaracion.getBaseImponibleRECC19(), declaracion.getTipoGravamenRECC19()),
				Declaracion.Campos.REG_CRITERIO_CAJA_CUOTA_DEVENGADA_19.nombre, ConstantesSeccionesComun.SECCION_IGIC_DEVENGADO);

		this.validaCuotaDevengada(OperacionesUtils.getBigDecimalDeNumber(declaracion.getCuotaDevengadaRECC20()),
				this.getCalculosModelo425().getCuotaDevengada(
						OperacionesUtils.getBigDecimalDeNumber(declaracion.getBaseImponibleRECC20()), declaracion.getTipoGravamenRECC20()),
				OperacionesUtils.getMargen((BigDecimal) declaracion.getBaseImponibleRECC20(), declaracion.getTipoGravamenRECC20()),
				OperacionesUtils.getTextoMargen((BigDecimal) declaracion.getBaseImponibleRECC20(), declaracion.getTipoGravamenRECC20()),
				Declaracion.Campos.REG_CRITERIO_CAJA_CUOTA_DEVENGADA_20.nombre, ConstantesSeccionesComun.SECCION_IGIC_DEVENGADO);

		this.validaCuotaDevengada(OperacionesUtils.getBigDecimalDeNumber(declaracion.getCuotaDevengadaRECC21()),
				this.getCalculosModelo425().getCuotaDevengada(
						OperacionesUtils.getBigDecimalDeNumber(declaracion.getBaseImponibleRECC21()), declaracion.getTipoGravamenRECC21()),
				OperacionesUtils.getMargen((BigDecimal) declaracion.getBaseImponibleRECC21(), declaracion.getTipoGravamenRECC21()),
				OperacionesUtils.getTextoMargen((BigDecimal) declaracion.getBaseImponibleRECC21(), declaracion.getTipoGravamenRECC21()),
				Declaracion.Campos.REG_CRITERIO_CAJA_CUOTA_DEVENGADA_21.nombre, ConstantesSeccionesComun.SECCION_IGIC_DEVENGADO);

		this.validaCuotaDevengada(OperacionesUtils.getBigDecimalDeNumber(declaracion.getCuotaDevengadaRECC22()),
				this.getCalculosModelo425().getCuotaDevengada(
						OperacionesUtils.getBigDecimalDeNumber(declaracion.getBaseImponibleRECC22()), declaracion.getTipoGravamenRECC22()),
				OperacionesUtils.getMargen((BigDecimal) declaracion.getBaseImponibleRECC22(), declaracion.getTipoGravamenRECC22()),
				OperacionesUtils.getTextoMargen((BigDecimal) declaracion.getBaseImponibleRECC22(), declaracion.getTipoGravamenRECC22()),
				Declaracion.Campos.REG_CRITERIO_CAJA_CUOTA_DEVENGADA_22.nombre, ConstantesSeccionesComun.SECCION_IGIC_DEVENGADO);

		this.validaCuotaDevengada(OperacionesUtils.getBigDecimalDeNumber(declaracion.getCuotaDevengadaRECC22Bis()),
				this.getCalculosModelo425().getCuotaDevengada(
						OperacionesUtils.getBigDecimalDeNumber(declaracion.getBaseImponibleRECC22Bis()), declaracion.getTipoGravamenRECC22Bis()),
				OperacionesUtils.getMargen((BigDecimal) declaracion.getBaseImponibleRECC22Bis(), declaracion.getTipoGravamenRECC22Bis()),
				OperacionesUtils.getTextoMargen((BigDecimal) declaracion.getBaseImponibleRECC22Bis(), declaracion.getTipoGravamenRECC22Bis()),
				Declaracion.Campos.REG_CRITERIO_CAJA_CUOTA_DEVENGADA_22_BIS.nombre, ConstantesSeccionesComun.SECCION_IGIC_DEVENGADO);

		return !GeneradorMensajes.contieneErrores(this.mensajes);
	}

	/**
	 * VALIDA CUOTA O DEFINE SI ERRÓNEA
	 * 
	 * @param declaracion
	 * @return
	 */
	private boolean isCuotaRegimenEspecialAgenciasViajeValida(Declaracion declaracion) throws ModeloComunException {

		// AGENCIAS VIAJE
		this.validaCuotaDevengada(OperacionesUtils.getBigDecimalDeNumber(declaracion.getCuotaDevengadaREAV23()),
				this.getCalculosModelo425().getCuotaDevengada(
						OperacionesUtils.getBigDecimalDeNumber(declaracion.getBaseImponibleREAV23()), declaracion.getTipoGravamenREAV23()),
				OperacionesUtils.getMargen((BigDecimal) declaracion.getBaseImponibleREAV23(), declaracion.getTipoGravamenREAV23()),
				OperacionesUtils.getTextoMargen((BigDecimal) declaracion.getBaseImponibleREAV23(), declaracion.getTipoGravamenREAV23()),
				Declaracion.Campos.REG_AGENCIAS_VIAJE_CUOTA_DEVENGADA_23.nombre, ConstantesSeccionesComun.SECCION_IGIC_DEVENGADO);

		// The single travel-agency line follows the same pattern.
		return !GeneradorMensajes.contieneErrores(this.mensajes);
	}

	/**
	 * VALIDA BASE-CUOTA.
	 * 
	 * No obliga a cumplimentar base. Detecta cuota sin base o base sin cuota,
	 * signos distintos, cuota mayor que la base y cuota superior a la aplicación
	 * del tipo máximo más el margen.
	 * 
	 * @return boolean
	 */
	public boolean validaBaseCuota(Number base, Number cuota, String nombreCampoBase, String nombreCampoCuota,
			String seccion, boolean admiteNegativo) {

		// Missing counterparts only warn here, because baseCuotaObligatoria is false.
		return this.validaBaseCuota(base, cuota, nombreCampoBase, nombreCampoCuota, seccion, admiteNegativo, false);
	}

	/**
	 * Validación extendida: si baseCuotaObligatoria es falso, las ausencias se
	 * notifican como advertencia en lugar de error.
	 * 
	 * @param base
	 * @param cuota
	 * @param nombreCampoBase
	 * @param nombreCampoCuota
	 * @param seccion
	 * @param admiteNegativo
	 * @param baseCuotaObligatoria
	 * @return
	 */
	public boolean validaBaseCuota(Number base, Number cuota, String nombreCampoBase, String nombreCampoCuota,
			String seccion, boolean admiteNegativo, boolean baseCuotaObligatoria) {

		
		//Campo base y cuota
		this.validaBase(base, nombreCampoBase, cuota, seccion, admiteNegativo, baseCuotaObligatoria);
		
		// The cuota rules run whatever validaBase reported for the base.
		this.validaCuota(base, cuota, nombreCampoCuota, seccion, admiteNegativo, baseCuotaObligatoria);
		return !GeneradorMensajes.contieneErrores(this.mensajes);
	}
	
	
	
	public boolean validaCuota(Number base, Number cuota, String nombreCampoCuota,
			String seccion, boolean admiteNegativo, boolean baseCuotaObligatoria) {
		
		// A missing cuota next to a base is an error or a "vacío" warning. With both present and
		// the cuota accepted by validarCasilla, the rules apply in order and only the first match
		// reports: opposite signs (warning), |cuota| above |base| (error when obligatory, else
		// warning), then |cuota| above the upper bound around base times the highest generic rate
		// (warning). Example: base 100 with cuota -7 gives the sign warning; base 0 with cuota 5
		// gives the larger-than-base message, because zero has neither sign.
		if (cuota == null && base!=null) {

			//La cuota debería cumplimentarse puesto que hay una base.
			if (baseCuotaObligatoria) {

				getLog().info("error: " + nombreCampoCuota + " obligatoria");
				GeneradorMensajes.addError(this.mensajes, seccion, nombreCampoCuota, GeneradorMensajes.CODIGO_OBLIGATORIO, "");
			} else {
				getLog().info("advertencia: " + nombreCampoCuota + " obligatoria");
				GeneradorMensajes.addAdvertencia(this.mensajes, seccion, nombreCampoCuota, GeneradorMensajes.CODIGO_ADVERTENCIA, "vacío");

			}
		} else if (base!=null && cuota!=null && this.validarCasilla(nombreCampoCuota, cuota, admiteNegativo,
				seccion)) {
			
			
			if (base.doubleValue() < 0 && cuota.doubleValue() > 0 ||
				base.doubleValue() > 0 && cuota.doubleValue() < 0) {
				
				
				
				getLog().info("error: valor de base y cuota incoherentes. Signos diferentes");
				GeneradorMensajes.addAdvertencia(this.mensajes, seccion, nombreCampoCuota, GeneradorMensajes.CODIGO_ADVERTENCIA,
						"incoherente con el valor de la base");
			}else if (((BigDecimal) cuota).abs().compareTo(((BigDecimal) base).abs())>0) {
				// El valor de la cuota no puede ser superior al de la base

				getLog().info("error/advertencia: el valor de la cuota no puede ser superior al valor de la base");
				if (baseCuotaObligatoria) {
					GeneradorMensajes.addError(this.mensajes, seccion, nombreCampoCuota, GeneradorMensajes.CODIGO_ERRONEO,
							"no puede ser mayor a la base");
				} else {
					GeneradorMensajes.addAdvertencia(this.mensajes, seccion, nombreCampoCuota, GeneradorMensajes.CODIGO_ERRONEO,
							"no puede ser mayor a la base");
				}

			} else {
				
				try {
					// The highest rate comes from the generic list. getMargenSuperiorValorDefecto
					// turns the absolute computed cuota into the bound that the absolute declared
					// cuota must not exceed.
					final BigDecimal cuotaTipoMaximoCalculada = this.getCuotaCalculadaConTipoMaximo425(base,
							getCalculosModelo425().leerTiposGravamenSegunRegimen(null));
					final BigDecimal margenSuperior = OperacionesUtils
							.getMargenSuperiorValorDefecto(cuotaTipoMaximoCalculada.abs());

					// La cuota no puede superar la base por el tipo máximo más el margen
					if (((BigDecimal) cuota).abs().compareTo(margenSuperior.abs()) > 0) {
						getLog().info("Advertencia: el importe cuota supera la base por tipo máximo + margen");
						GeneradorMensajes.addAdvertencia(this.mensajes, seccion, nombreCampoCuota, GeneradorMensajes.CODIGO_ERRONEO,
								"supera la aplicación del tipo máximo");
					}
				} catch (ModeloComunException mce) {
					
						// An unreadable rate list is an error on the cuota field.
						GeneradorMensajes.addError(this.mensajes, seccion, nombreCampoCuota, GeneradorMensajes.CODIGO_ERRONEO,  "no se ha podido obtener la lista de TiposGravamen");
				}

			}
			

		}

		return !GeneradorMensajes.contieneErrores(this.mensajes);
	}

	/**
	 * Calcula la cuota multiplicando la base por el tipo más alto de la lista.
	 * 
	 * @param base
	 * @param listaTiposGravamen
	 * @return
	 */
	public BigDecimal getCuotaCalculadaConTipoMaximo425(Number base, List<Item> listaTiposGravamen) throws ModeloComunException {

		// getTipoGravamenMayor picks the highest rate of the list. The cuota is
		// OperacionesUtils.porcentajeMultiplicacion of the base and that rate, or null when the
		// list yields no rate.
		BigDecimal tipoGravamenMayor = this.getTipoGravamenMayor(listaTiposGravamen);

		if (tipoGravamenMayor != null) {

			return OperacionesUtils.porcentajeMultiplicacion((BigDecimal) base, tipoGravamenMayor);
		}
		return null;
	}

	/**
	 * A declared total must agree with the recomputed one. It is an error when only one of them is
	 * null or when compareTo differs; scale is ignored, so 10.5 equals 10.50, and two nulls pass.
	 * Both values must be BigDecimal at run time because of the casts. The message shows the
	 * declared and computed values with decimal commas, plus a hint about rates in force.
	 */
	@Override
	public boolean isCasillaTotalesValida(Number valor, String nombre, Number total, String seccion) {

		if (valor == null && total != null ||

				(valor != null && total == null)

				|| (valor != null && total != null && ((BigDecimal) valor).compareTo((BigDecimal) total) != 0)) {

			getLog().info("error: casilla totales errónea " + nombre);

			GeneradorMensajes.addError(this.mensajes, seccion, nombre, GeneradorMensajes.CODIGO_ERRONEO,
					(valor != null ? valor.toString().replace(".", ",") : ""),
					(total != null ? total.toString().replace(".", ",") : "")
							+ " - Compruebe las cuotas y si todos los tipos de gravamen introducidos están vigentes en el ejercicio");

		}

		return !GeneradorMensajes.contieneErrores(this.mensajes);

	}

	/**
	 * Valida el importe introducido con el margen registrado.
	 * 
	 * @param cuota
	 * @param cuotaCalculada
	 * @return
	 */
	public boolean validaCuotaDevengada(BigDecimal cuota, BigDecimal cuotaCalculada, BigDecimal margen,
			String textoMargen, String nombreCampo, String seccion) {

		// Uses identifier 0 and rejects negatives.
		return this.validaCuotaDevengada(cuota, cuotaCalculada, margen, textoMargen, nombreCampo, seccion, 0, false);
	}

	/**
	 * VALIDA y comprueba con MARGEN predefinido
	 * 
	 * @param cuota
	 * @param cuotaCalculada
	 * @param nombreCampo
	 * @param seccion
	 * @param identificador
	 * @param admiteNegativo
	 * @return
	 */
	public boolean validaCuotaDevengada(BigDecimal cuota, BigDecimal cuotaCalculada, String nombreCampo,
			String seccion, int identificador, boolean admiteNegativo) {

		// Uses PAModuloUtils.VALOR_MARGEN_CUOTA_POR_DEFECTO as the margen and shows it with a
		// decimal comma.
		return this.validaCuotaDevengada(cuota, cuotaCalculada, PAModuloUtils.VALOR_MARGEN_CUOTA_POR_DEFECTO,
				PAModuloUtils.VALOR_MARGEN_CUOTA_POR_DEFECTO.toString().replace(".", ","), nombreCampo, seccion, identificador,
				admiteNegativo);
	}

	/**
	 * VALIDA Y COMPRUEBA DENTRO DEL MARGEN
	 * 
	 * para la cuota
	 * 
	 * @param cuota
	 * @param cuotaCalculada
	 * @param nombreCampo
	 * @param seccion
	 * @return
	 */
	public boolean validaCuotaDevengada(BigDecimal cuota, BigDecimal cuotaCalculada, BigDecimal margen,
			String textoMargen, String nombreCampo, String seccion, int identificador, boolean admiteNegativo) {

		// 1/Cuota
		if (this.validarCasilla(nombreCampo, cuota, admiteNegativo, seccion)) {

			// 2/ Compara importe cuota con el calculado a partir del margen definido.
			if (!OperacionesUtils.isValoresIgualesSinMargen(cuota, cuotaCalculada)) {
				// Reached only when validarCasilla accepts the cuota and it differs from the
				// computed value. If isValoresIgualesConMargen accepts it within margen, only a
				// warning is added. Otherwise the error shows the computed value followed by ± and
				// textoMargen, for example 70,00 ±0,5. An exact match adds nothing.
				if (OperacionesUtils.isValoresIgualesConMargen(cuota, cuotaCalculada, margen)) {
					getLog().info("Advertencia: el importe de la casilla " + nombreCampo + " no coincide con el valor calculado");
					GeneradorMensajes.addAdvertencia(this.mensajes, seccion, nombreCampo, GeneradorMensajes.CODIGO_ERRONEO,
							cuota != null ? cuota.toString().replace(".", ",") : "",
							cuotaCalculada != null ? cuotaCalculada.toString().replace(".", ",") : "");
				} else {
					getLog().info("error: el importe de la casilla " + BaseCuota.Campos.CUOTA.nombre + nombreCampo + " no coincide con el valor calculado");
					GeneradorMensajes.addError(this.mensajes, seccion, nombreCampo, GeneradorMensajes.CODIGO_ERRONEO,
							cuota != null ? cuota.toString().replace(".", ",") : "",
							cuotaCalculada != null ? cuotaCalculada.toString().replace(".", ",") + " ±" + textoMargen : "");

				}
			}

		}
		return !GeneradorMensajes.contieneErrores(this.mensajes);
	}

	/**
	 * VALIDA TOTAL MÓDULOS
	 * 
	 * @param epigrafe
	 * @param nombreCampo
	 * @param seccion
	 * @param identificador
	 * @param admiteNegativo
	 * @param moduloImpresion
	 * @return
	 */
	private boolean validaTotalModulos(Epigrafe epigrafe, String nombreCampo, String seccion, int identificador,
			boolean admiteNegativo, boolean moduloImpresion) {

		// Compares the total of modules with the sum CalculosModelo425 computes for the epigraph's
		// cuotas. Print mode tolerates VALOR_MARGEN_CUOTA_MODULO; otherwise no margin is allowed.
		// A mismatch on an epigraph with a reduction percentage gets a message citing the
		// percentage instead of the two amounts.
		final BigDecimal cuota = (BigDecimal) epigrafe.getTotalModulos();
		final BigDecimal cuotaCalculada = this.getCalculosModelo425().getTotalCuotasDevengadasEpigrafe(epigrafe);

		if (this.validarCasilla(nombreCampo, cuota, admiteNegativo, seccion)) {
			// 2/ Compara importe cuota con el calculado (con margen en el módulo de impresión).

			if (moduloImpresion ? !OperacionesUtils.isValoresIgualesConMargen(cuota, cuotaCalculada, VALOR_MARGEN_CUOTA_MODULO)
					: !OperacionesUtils.isValoresIgualesSinMargen(cuota, cuotaCalculada)) {

				// tratamiento especial cuando el epígrafe contempla reducción por pertenecer
				// a la isla de La Palma
				if (this.getCalculosModelo425().isEpigrafeConPorcentajeReduccion(epigrafe.getCodigoEpigrafe())) {
					getLog().info("error: el importe de la casilla " + nombreCampo
							+ " no coincide con el valor calculado (admite reducción).");
					final BigDecimal porcentaje = this.getCalculosModelo425().getPorcentajeReduccion(epigrafe.getCodigoEpigrafe());
					// The percentage is formatted by ConversorNumerico for display.
					GeneradorMensajes.addError(this.mensajes, seccion, nombreCampo, GeneradorMensajes.CODIGO_ERRONEO, identificador,
							"El epígrafe contempla reducción del " + ConversorNumerico.convierteNumeroCadena(porcentaje)
									+ "% por pertenecer a la isla de La Palma. El valor establecido no coincide con el esperado.");
				} else {
					getLog().info("error: el importe de la casilla " + nombreCampo + " no coincide con el valor calculado.");
					GeneradorMensajes.addError(this.mensajes, seccion, nombreCampo, GeneradorMensajes.CODIGO_ERRONEO, identificador,
							cuota != null ? cuota.toString().replace(".", ",") : "",
							cuotaCalculada != null ? cuotaCalculada.toString().replace(".", ",") : "");
				}
			}
		}
		return !GeneradorMensajes.contieneErrores(this.mensajes);
	}

	/*** GETTER SETTER ***/
	public LectorItems425 getLectorItems425() {
		return this.lectorItems425;
	}

	public void setLectorItems425(LectorItems425 lectorItems425) {
		// Must be called before any epigraph with an índice corrector is validated.
		this.lectorItems425 = lectorItems425;
	}

	public CalculosModelo425 getCalculosModelo425() {
		// Casts the calculator held by the parent. It must be a CalculosModelo425, or every
		// model-specific check fails with a ClassCastException.
		return (CalculosModelo425) super.getCalculosModelo();
	}

	private Logger getLog() {
		// Created on first use and then reused by every instance through the static field.
		if (log == null) {
			log = LogManager.getLogger(ValidadorImpl.class);
		}
		return log;
	}

	

}
