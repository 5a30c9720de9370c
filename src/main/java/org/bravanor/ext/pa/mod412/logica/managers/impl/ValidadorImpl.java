/*
 * Validates a modelo 412 declaration section by section, recording each problem as an error or
 * advertencia in the inherited mensajes list through GeneradorMensajes. isDeclaracionValida
 * replaces that list and then runs the section checks in a fixed order, stopping at the first one
 * after which the list holds an error; advertencias never stop it. Many helpers ignore the boolean
 * results of the checks they call and read the shared list instead, so a check's outcome also
 * counts errors added earlier in the same validation. Declared amounts that must match a
 * calculation, the autoliquidación result and the total of intereses de demora, are recomputed
 * through the CalculosModelo412 held by the base class. The latest allowed demora date is read
 * once from LectorItems412 into a static field shared by all instances.
 */
package org.bravanor.ext.pa.mod412.logica.managers.impl;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.comunes.utils.FechaUtils;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod412.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod412.logica.dto.SupuestosIncumplimiento;
import org.bravanor.ext.pa.mod412.logica.managers.LectorItems412;
import org.bravanor.ext.pa.mod412.logica.managers.Validador;
import org.bravanor.ext.pa.tributos.logica.ConstantesSeccionesComun;
import org.bravanor.ext.pa.tributos.logica.dto.BaseCuota;
import org.bravanor.ext.pa.tributos.logica.dto.DeclaracionBaseTributos;
import org.bravanor.ext.pa.tributos.logica.dto.IgicDeducible;
import org.bravanor.ext.pa.tributos.logica.dto.IgicDevengado;
import org.bravanor.ext.pa.tributos.logica.dto.Liquidacion;
import org.bravanor.ext.pa.tributos.logica.managers.ObjectUtilsComun;
import org.bravanor.ext.pa.tributos.logica.managers.impl.ValidadorComunImpl;
import org.bravanor.ext.pa.tributos.logica.managers.utils.GeneradorMensajes;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAValidacionUtils;

/**
 * Validator for modelo 412 declarations. Every check adds its errors or warnings to the inherited
 * mensajes list, and a step passes only while that list holds no errors.
 */
public class ValidadorImpl extends ValidadorComunImpl implements Validador {
		
	/**
	 * Supplies the maximum date for intereses de demora. It stays null until setLectorItems412 is
	 * called, and it is read only when the static fechaHastaMaxima is still empty.
	 */
	private LectorItems412 lectorItems412 = null;
	
	/**
	 * Static and created lazily by getLog, so every instance of this class logs through the same
	 * logger.
	 */
	private static Logger log = null;
		
	/**
	 * Appears only in the causa text of the out-of-range error for the desde date. The range check
	 * itself compares against fechaHastaMaxima, so changing this value alone changes the message
	 * but not the rule.
	 */
	private static String fechaDesdeMaxima = "31/12/2026";
	/**
	 * Fixed once, when the class is initialised, and not refreshed per call. Every "today"
	 * comparison in validaPeriodoInteresesDemora uses this same instant for the life of the class.
	 */
	private static Date fechaActual = Calendar.getInstance().getTime();
	/**
	 * Date string in the format FechaUtils.getFechaDesdeString parses. It is the upper bound for
	 * both demora dates, and PAValidacionUtils.existeFecha decides whether it counts as present.
	 */
	private static String fechaHastaMaxima = null;
	
	/**
	 * Returns true only when every step finishes with no error in mensajes. After a false result,
	 * callers read the messages from that list to see why. The steps only add messages; they never
	 * throw for ordinary invalid data, so a ModeloComunException comes from the shared helpers.
	 */
	@Override
	public boolean isDeclaracionValida(Declaracion declaracion) throws ModeloComunException {
		getLog().info("--------------- Validando declaración ------------------");
		// A null declaration returns false without replacing mensajes, so the list keeps whatever
		// an earlier call left in it.
		if (declaracion != null) {
			// A fresh message list for each declaration. Every later step decides pass or fail by
			// asking whether this whole list holds errors, so results from an earlier call must
			// not leak in. Because the list lives on the instance, one instance cannot validate
			// two declarations at the same time.
			mensajes = new ArrayList<>();
			
			// Modelo, ejercicio, periodo and complementaria data come first. Later sections are
			// not looked at until these are free of errors.
			if (!isDatosGeneralesModeloValidos(declaracion)) {
				getLog().info("--- Datos Período Liquidación ---");
				return false;
			}

			// Reached only when the general data passed, so any error present now comes from the
			// personal data or the address.
			if (!isDatosIdentificativosValidos(declaracion)) {
				getLog().info("--- Datos identificativos ---");
				return false;
			}
						
			// The situación marks are checked before hecho imponible and amounts, because several
			// later rules depend on which situación is marked.
			if (!isSituacionTributariaValida(declaracion)) {
				getLog().info("--- Situación tributaria ---");
				return false;
			}
			
			// Only the entrega or prestación by empresarios no establecidos hecho imponible is
			// checked in this step.
			if (!isHechoImponibleValido(declaracion)) {
				getLog().info("--- Hecho imponible ---");
				return false;
			}
			
			// Also fails when there is no autoliquidación data at all, which stops validation
			// before the result checks run.
			if (!isAutoliquidacionValida(declaracion)) {
				getLog().info("--- Autoliquidación ---");
				return false;
			}
			
			// Compares the declared result with the recalculated one, and checks the amount to
			// deduct for complementarias.
			if (!isResultadoAutoliquidacionValido(declaracion)) {
				getLog().info("--- Resultado autoliquidación ---");
				return false;
			}
			
			// The flag is always true on this path: with no autoliquidación data, the previous
			// section added an error and returned false, so validation stopped there.
			if (!isResultado412Valido(declaracion, declaracion.existenDatosAutoliquidacion())) {
				getLog().info("--- Tipo de Resultado ---");
				return false;
			}
		} else {
			// mensajes is not touched here, so a caller that reads the list after a null
			// declaration sees no new message for it.
			getLog().info("Sin datos que validar [declaración vacía]");
			return false;
		}
					
		// mensajes may still hold advertencias, which callers can show even though the declaration
		// is accepted.
		return true;
	}
		
	/**
	 * The expected modelo and ejercicio come from the inherited getModelo and getEjercicio. The
	 * declared values are compared against them, and every message is filed under the datos
	 * identificativos section.
	 */
	private boolean isDatosGeneralesModeloValidos(Declaracion declaracion) throws ModeloComunException {
		// All four general checks run regardless of each other, so every error in the section is
		// collected before the step fails.
		isModeloValido(getModelo(), declaracion.getModelo(), DeclaracionBaseTributos.Campos.MODELO.nombre, ConstantesSeccionesComun.SECCION_DATOS_IDENTIFICATIVOS);
		isEjercicioValido(getEjercicio(), declaracion.getEjercicio(), DeclaracionBaseTributos.Campos.EJERCICIO.nombre, ConstantesSeccionesComun.SECCION_DATOS_IDENTIFICATIVOS);
		isPeriodoValido(declaracion.getPeriodo(), DeclaracionBaseTributos.Campos.PERIODO.nombre, ConstantesSeccionesComun.SECCION_DATOS_IDENTIFICATIVOS);
		// Receives the complementaria flag together with the justificante of the complementaria or
		// sustitutiva and the modelo, so the base check can demand or reject that justificante as
		// the flag requires.
		isDatosComplementariaValidos(declaracion.getComplementaria(), declaracion.getJustificanteComplementariaSustitutiva(), declaracion.getModelo(), ConstantesSeccionesComun.SECCION_DATOS_IDENTIFICATIVOS);
		// The list was just created for this declaration, so at this point it holds only errors
		// from these four checks.
		return !GeneradorMensajes.contieneErrores(mensajes);
	}
	
	private boolean isDatosIdentificativosValidos(Declaracion declaracion) throws ModeloComunException {
		// The address is only validated when the personal data passed.
		if (isDatosPersonalesValidos(ObjectUtilsComun.obtenerDatosPersonales(declaracion), ConstantesSeccionesComun.SECCION_DATOS_IDENTIFICATIVOS)) {
			isDireccionValida(ObjectUtilsComun.obtenerDireccion(declaracion), 0, ConstantesSeccionesComun.SECCION_DATOS_IDENTIFICATIVOS);
		}		
		// Errors in the personal data alone are enough to fail the step, because the address adds
		// nothing in that case.
		return !GeneradorMensajes.contieneErrores(mensajes);
	}
	
	/**
	 * The boolean results of the two detailed checks are not used. Their errors reach the caller
	 * through mensajes and the final contieneErrores test.
	 */
	private boolean isSituacionTributariaValida(Declaracion declaracion) throws ModeloComunException {
		// The detailed situación rules only run when the marks are compatible, so a conflicting
		// combination yields a single error.
		if (isSituacionesTributariasCompatibles(declaracion)) {			
			isSituacionEmpresarioNoEstablecido(declaracion);
			isSituacionIncumplimientoArticulo25Valida(declaracion);
		}
		return !GeneradorMensajes.contieneErrores(mensajes);
	}
		
	/**
	 * Adds at most one error and returns false on any incompatible combination; otherwise it
	 * returns true without touching mensajes.
	 */
	private boolean isSituacionesTributariasCompatibles(Declaracion declaracion) {
		
		// Agricultura, exentas and no establecidos each exclude artículo 25 and Otras, and exentas
		// also excludes no establecidos. Agricultura may be combined with exentas or with no
		// establecidos. Only the first matching branch reports, so each declaration gets at most
		// one compatibility error.
		if((declaracion.getSituacionTributariaRegimenEspecialAgriculturaGanaderiaYPesca() || 
			declaracion.getSituacionTributariaOperacionesExentas() || 
			declaracion.getSituacionTributariaNoEstablecidosSinObligacionPeriodica()) && 
			(declaracion.getSituacionTributariaIncumplimientoArticulo25() || declaracion.getSituacionTributariaOtras())) {
			getLog().info("error: situaciones tributarias incompatibles");		
			// For example, exentas together with artículo 25 matches this first branch, so the
			// error lands on the general situación field rather than on the artículo 25 field.
			GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_SITUACION_TRIBUTARIA, Declaracion.Campos.SITUACION_TRIBUTARIA.nombre, GeneradorMensajes.CODIGO_ERRONEO_INCOHERENTE, "otra situación tributaria indicada");
			return false;
		} else if(declaracion.getSituacionTributariaIncumplimientoArticulo25() && 
				(declaracion.getSituacionTributariaRegimenEspecialAgriculturaGanaderiaYPesca() ||
				declaracion.getSituacionTributariaOperacionesExentas() || 
				declaracion.getSituacionTributariaNoEstablecidosSinObligacionPeriodica() || 
				declaracion.getSituacionTributariaOtras())) {
			getLog().info("error: situaciones tributarias incompatibles");		
			// Reached when artículo 25 is combined only with Otras. Every combination with
			// agricultura, exentas or no establecidos already matched the branch above.
			GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_SITUACION_TRIBUTARIA, Declaracion.Campos.SITUACION_TRIBUTARIA_INCUMPLIMIENTO_ARTICULO_25.nombre, GeneradorMensajes.CODIGO_ERRONEO_INCOHERENTE, "otra situación tributaria indicada");
			return false;
		} else if(declaracion.getSituacionTributariaOtras() &&
				(declaracion.getSituacionTributariaRegimenEspecialAgriculturaGanaderiaYPesca() ||
				declaracion.getSituacionTributariaOperacionesExentas() ||
				declaracion.getSituacionTributariaNoEstablecidosSinObligacionPeriodica() ||
				declaracion.getSituacionTributariaIncumplimientoArticulo25())) {
			getLog().info("error: situaciones tributarias incompatibles ");
			GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_SITUACION_TRIBUTARIA, Declaracion.Campos.SITUACION_TRIBUTARIA_OTRAS.nombre, GeneradorMensajes.CODIGO_ERRONEO_INCOHERENTE, "otra situación tributaria indicada");
			return false;
		} else if(declaracion.getSituacionTributariaOperacionesExentas() && 
				declaracion.getSituacionTributariaNoEstablecidosSinObligacionPeriodica()) {
			getLog().info("error: situaciónes tributarias incompatibles, no establecidos y operaciones exentas ");
			// Reached only when neither artículo 25 nor Otras is marked, so this error points at
			// the exentas field.
			GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_SITUACION_TRIBUTARIA, Declaracion.Campos.SITUACION_TRIBUTARIA_OPERACIONES_EXENTAS.nombre, GeneradorMensajes.CODIGO_ERRONEO_INCOHERENTE, "situación tributaria - Profesional no establecido");
			return false;
		}
		
		// No marks at all also count as compatible here.
		return true;
	}

	/**
	 * Its return value is ignored by isSituacionTributariaValida. It reports through the error it
	 * adds, and it returns false whenever mensajes already holds any error.
	 */
	private boolean isSituacionEmpresarioNoEstablecido(Declaracion declaracion) {
		
		// A no establecidos declaration must mark at least one of the two hechos imponibles.
		if(declaracion.getSituacionTributariaNoEstablecidosSinObligacionPeriodica()) {
			if (!declaracion.getHechoImponibleInversionSujetoPasivo() && !declaracion.getHechoImponibleEntregaPrestacionPorEmpresarioNoEstablecidos()) {
				getLog().info("error: empresario NO establecido obligado a hecho imponible por inversión del suj. pasivo y/o Entrega bienes no establecidos.");				
				// An empty string is passed before the requirement text, matching the
				// CODIGO_REQUIERE calls elsewhere in this class.
				GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_SITUACION_TRIBUTARIA, Declaracion.Campos.SITUACION_TRIBUTARIA_NO_ESTABLECIDOS_SIN_OBLIGACION_PERIODICA.nombre, GeneradorMensajes.CODIGO_REQUIERE, "", "hecho imponible - Inversión sujeto pasivo y/o Entrega de bienes o prestaciones de servicios realizadas por empresarios no establecidos");
			}
		}
		return !GeneradorMensajes.contieneErrores(mensajes);
	}
	
	/**
	 * Checks both directions: artículo 25 marked with forbidden or missing data, and artículo 25
	 * supuesto data without the mark.
	 */
	private boolean isSituacionIncumplimientoArticulo25Valida(Declaracion declaracion) {
		if (declaracion.getSituacionTributariaIncumplimientoArticulo25()) {
			// With artículo 25 marked, any devengado or deducible data is an error and the
			// artículo 25 supuesto is required. All three checks run, so up to three errors can
			// appear.
			if (declaracion.getIgicDevengado().existenDatosIgicDevengado()) {
				getLog().info("error: datos en IGIC Devengado incompatible con sit. trib. incumplimiento art. 25");
				String causa = "datos en IGIC devengado";	
				GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_SITUACION_TRIBUTARIA, Declaracion.Campos.SITUACION_TRIBUTARIA_INCUMPLIMIENTO_ARTICULO_25.nombre, GeneradorMensajes.CODIGO_ERRONEO_INCOHERENTE, causa);
			}
			
			if (declaracion.getIgicDeducible().existenDatosIgicDeducible()) {
				getLog().info("error: datos en IGIC deducible incompatible con sit. trib. incumplimiento art. 25");
				String causa = "datos en IGIC deducible";
				GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_SITUACION_TRIBUTARIA, Declaracion.Campos.SITUACION_TRIBUTARIA_INCUMPLIMIENTO_ARTICULO_25.nombre, GeneradorMensajes.CODIGO_ERRONEO_INCOHERENTE, causa);
			}
						
			if (!declaracion.getSupuestosIncumplimiento().getIncumplimientoArticulo25().existeDatosBaseTipoCuota()) {
				getLog().info("error: incumplimiento condiciones del artículo 25 Ley 19/1994 obligatorio para Situación Incumplimiento art. 25");
				// The field name is always BASE followed by the supuesto name, unlike the supuesto
				// errors built through inicioNombreCampo, which point at CUOTA when the base is
				// empty.
				String campos = BaseCuota.Campos.BASE.nombre + SupuestosIncumplimiento.Campos.INCUMPLIMIENTO_ARTICULO_25.nombre;
				String causa = "(para situación tributaria: Incumplimiento de las condiciones del artículo 25 Ley 19/1994)";
				GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_SUPUESTOS_INCUMPLIMIENTO, campos , GeneradorMensajes.CODIGO_OBLIGATORIO, causa);
			}
			
		} else if (declaracion.getSupuestosIncumplimiento().getIncumplimientoArticulo25().existeDatosBaseTipoCuota()) {			
			// Without the artículo 25 mark, any base, tipo or cuota data in that supuesto gives
			// exactly one error, placed on the situación field so the user is sent to the missing
			// mark.
			getLog().info("error: valores en casillas incumplimiento condiciones del artículo 25 Ley 19/1994 requiere Incumplimiento art. 25");
			String causa = "(existen datos en las casillas: Incumplimiento de las condiciones del artículo 25 Ley 19/1994 que requieren marcar la sit. tributaria)";
			GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_SITUACION_TRIBUTARIA, Declaracion.Campos.SITUACION_TRIBUTARIA_INCUMPLIMIENTO_ARTICULO_25.nombre, GeneradorMensajes.CODIGO_OBLIGATORIO, causa);
		}
		
		return !GeneradorMensajes.contieneErrores(mensajes);
	}
	
	/**
	 * Only the empresarios no establecidos hecho imponible has a rule here. The inversión del
	 * sujeto pasivo hecho imponible is checked in the situación and devengado sections.
	 */
	private boolean isHechoImponibleValido(Declaracion declaracion) {
		if(declaracion.getHechoImponibleEntregaPrestacionPorEmpresarioNoEstablecidos()) {
			// This hecho imponible needs either devengados or modificación de bases y cuotas.
			if( !declaracion.getIgicDevengado().getDevengado().existenDevengados() && !declaracion.getIgicDevengado().getModificacionBasesCuotas().existeDatosBaseTipoCuota()) {
				getLog().info("error: Hecho imponible entrega bienes o prestaciones no establecidos requiere devengado o modificación de bases y cuotas");				
				GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_HECHO_IMPONIBLE, Declaracion.Campos.HECHO_IMPONIBLE_ENTREGA_PRESTACION_EMPRESARIO_NO_ESTABLECIDOS.nombre, GeneradorMensajes.CODIGO_REQUIERE, "", "IGIC Devengado y/o modificación de bases y cuotas");				
			}
		}
		return !GeneradorMensajes.contieneErrores(mensajes);
	}
	
	/**
	 * Without any autoliquidación data one error is added and no section of the autoliquidación is
	 * examined.
	 */
	private boolean isAutoliquidacionValida(Declaracion declaracion) throws ModeloComunException {
		
		if(!declaracion.existenDatosAutoliquidacion()) {
			getLog().info("error: no existen datos en autoliquidación");
			String causa = "(no existen datos en los apartados de autoliquidación)";
			// Filed under the IGIC devengado section but on the AUTOLIQUIDACION field, so it is
			// reported as a missing whole section and not as a missing single box.
			GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_IGIC_DEVENGADO, Declaracion.Campos.AUTOLIQUIDACION.nombre, GeneradorMensajes.CODIGO_OBLIGATORIO, causa);
		} else {
			// The && short-circuits. The deducible is only checked when the devengado passed, and
			// supuestos only when both passed, so errors appear one section at a time.
			if(isIgicDevengadoValido(declaracion) && isIgicDeducibleValido(declaracion)) {
				// The result is not used here. Its errors reach the caller through mensajes.
				isSupuestosIncumplimientoValido(declaracion);
			}
		}				
		return !GeneradorMensajes.contieneErrores(mensajes);
	}
			
	/**
	 * Public, so it can be called outside isDeclaracionValida. It adds to whatever mensajes holds
	 * at that moment, because only isDeclaracionValida replaces the list.
	 */
	public boolean isIgicDevengadoValido(Declaracion declaracion) {

		// Compensación for agricultura is only allowed with the agricultura situación.
		if (declaracion.getIgicDevengado().getCompensacionRegimenEspecialAgriGanPesca().existeDatosBaseTipoCuota()) {
			if (!declaracion.getSituacionTributariaRegimenEspecialAgriculturaGanaderiaYPesca()) {
				getLog().info("error: Compensación Rég. Esp. Agri., Gan. y Pesca requiere marca en Rég. Esp. Agri., Gan. y Pesca");
				// The field name joins the CUOTA prefix with the compensación name, so the error
				// points at the cuota box of that line.
				String campo = BaseCuota.Campos.CUOTA.nombre + IgicDevengado.Campos.COMPENSACION_REGIMEN_ESPECIAL_AGRI_GAN_PESCA.nombre;
				String causa = "marcar situación tributaria: Sujeto pasivo acogido al Régimen Especial de Agricultura, Ganadería y Pesca";
				GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_IGIC_DEVENGADO, campo, GeneradorMensajes.CODIGO_REQUIERE, "", causa);
			}
		}
		
		// For no establecidos with inversión del sujeto pasivo, missing ISP devengado data is only
		// a warning, so validation continues.
		if(!declaracion.getIgicDevengado().getOperacionesInversionSujetoPasivo().existeDatosBaseTipoCuota() && 
		   declaracion.getSituacionTributariaNoEstablecidosSinObligacionPeriodica()	&& 
		   declaracion.getHechoImponibleInversionSujetoPasivo()) {	
			getLog().info("advertencia: para sit tri no establecidos y hecho imp inversión suj. pasivo, rellenar devengado operaciones con inversión suj. pasivo");
			String campo = BaseCuota.Campos.CUOTA.nombre + IgicDevengado.Campos.OPERACIONES_INVERSION_SUJETO_PASIVO.nombre;
			String causa = "sin cumplimentar habiendo marcado en situación tributaria: Empresario no establecido sin obligación periódica y en hecho imponible: Inversión del sujeto pasivo";
			GeneradorMensajes.addAdvertencia(mensajes, ConstantesSeccionesComun.SECCION_IGIC_DEVENGADO, campo, GeneradorMensajes.CODIGO_ADVERTENCIA, causa);
		}
				
		// The common devengado check from the base class always runs, even after the errors or
		// warning above, so all devengado problems are reported together.
		isIgicDevengadoValido(declaracion.getIgicDevengado(), ConstantesSeccionesComun.SECCION_IGIC_DEVENGADO);

		// Because the whole list is tested, an error added by an earlier section would also make
		// this return false.
		return !GeneradorMensajes.contieneErrores(mensajes);
	}
	
	/**
	 * Three stages, each run only when the one before returned true. The first stage can return
	 * false with only an advertencia added, which skips the later stages without failing the step.
	 */
	private boolean isIgicDeducibleValido(Declaracion declaracion) {
		
		if(isDeducibleYNoEstablecidosValido(declaracion)) {
			// The second argument to isUltimoPeriodo and the period decide whether
			// regularizaciones are allowed for exentas; the result is passed in as a plain flag.
			if (isDeducibleYOperacionesExentasValido(declaracion.getIgicDeducible(), declaracion.getSituacionTributariaOperacionesExentas(), isUltimoPeriodo(1, declaracion.getPeriodo()))) {
				// Only the overload with IgicDeducible and section comes from the base class. Its
				// boolean is ignored, and the final test reads mensajes instead.
				isIgicDeducibleValido(declaracion.getIgicDeducible(), ConstantesSeccionesComun.SECCION_IGIC_DEDUCIBLE);
			}
		}
		
		return !GeneradorMensajes.contieneErrores(mensajes);
	}
	
	/**
	 * Returns its own flag, not the state of mensajes, so an earlier error elsewhere does not
	 * affect this result.
	 */
	private boolean isDeducibleYNoEstablecidosValido(Declaracion declaracion) {
		boolean isValido = true;
		// Outside the no establecidos situación, deducible on operaciones interiores and on
		// importaciones of bienes corrientes are both forbidden. Both are checked, so both errors
		// can appear together.
		if(!declaracion.getSituacionTributariaNoEstablecidosSinObligacionPeriodica()) {
			if(declaracion.getIgicDeducible().getIgicDeducibleOperacionesInterioresBienesCorrientes().existeDatosBaseTipoCuota()) {
				getLog().info("error: deducible en operaciones interiores requiere marca en sit. trib. No establecido");				
				// inicioNombreCampo picks BASE or CUOTA depending on which box holds the data, so
				// the error points at the box the user filled.
				String campo = inicioNombreCampo(declaracion.getIgicDeducible().getIgicDeducibleOperacionesInterioresBienesCorrientes()) + IgicDeducible.Campos.IGIC_DEDUCIBLE_OPERACIONES_INTERIORES_BIENES_CORRIENTES.nombre;
				String causa = "marca situación tributaria - Empresario o profesional No establecido";
				GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_IGIC_DEDUCIBLE, campo, GeneradorMensajes.CODIGO_REQUIERE, "", causa);
				isValido = false;
			}
			if(declaracion.getIgicDeducible().getIgicDeducibleImportacionesBienesCorrientes().existeDatosBaseTipoCuota()) {
				getLog().info("error: deducible en importaciones requiere marca en sit. trib. No establecido");				
				String campo = inicioNombreCampo(declaracion.getIgicDeducible().getIgicDeducibleImportacionesBienesCorrientes()) + IgicDeducible.Campos.IGIC_DEDUCIBLE_IMPORTACIONES_BIENES_CORRIENTES.nombre;				
				String causa = "marca situación tributaria - Empresario o profesional No establecido";
				GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_IGIC_DEDUCIBLE, campo, GeneradorMensajes.CODIGO_REQUIERE, "", causa);
				isValido = false;
			}
		} else {
			// A null total devengado and a total of zero are treated alike. compareTo ignores
			// scale, so 0.00 also counts as zero. A non-null total deducible then only raises a
			// warning, but isValido still becomes false, so the exentas check and the common
			// deducible check are skipped for this declaration.
			if((declaracion.getIgicDevengado().getTotalCuotasDevengadas() == null || (declaracion.getIgicDevengado().getTotalCuotasDevengadas() != null && ((BigDecimal) declaracion.getIgicDevengado().getTotalCuotasDevengadas()).compareTo(BigDecimal.ZERO) == 0)) && 
				declaracion.getIgicDeducible().getTotalCuotasDeducibles() != null) {
				getLog().info("advertencia: para no establecidos sin devengado pero con deducible advertencia");
				String causa = "la devolución de estas cuotas procederá de acuerdo al Artículo 48 de la Ley 20/1991";
				GeneradorMensajes.addAdvertencia(mensajes, ConstantesSeccionesComun.SECCION_IGIC_DEDUCIBLE, Declaracion.Campos.IGIC_DEDUCIBLE.nombre, GeneradorMensajes.CODIGO_ADVERTENCIA, causa);
				isValido = false;
			}
		}
		
		// False means either a real error or the advertencia for no establecidos. Callers only use
		// it to decide whether to continue with the next deducible stage.
		return isValido;
	}
	
	/**
	 * Takes the deducible block and two flags rather than the whole declaration, so the period
	 * rule is decided by the caller.
	 */
	private boolean isDeducibleYOperacionesExentasValido(IgicDeducible igDeducible, boolean isOperacionesExentas, boolean isUltimoPeriodo) {
		boolean isValido = true;
		
		// With operaciones exentas, the two regularizaciones are only allowed in the period that
		// isUltimoPeriodo accepts.
		if (isOperacionesExentas) {
			if (igDeducible.getRegularizacionCuotasSoportadasBienesInversion().existeDatosBaseTipoCuota() && !isUltimoPeriodo) {
				getLog().info("error: regularización bienes inversión y sit. trib. ope. exentas sólo último periodo");
				String causa = "en el período seleccionado";
				GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_IGIC_DEDUCIBLE, IgicDeducible.Campos.REGULARIZACION_CUOTAS_SOPORTADAS_BIENES_INVERSION.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, causa);
				// Both regularizaciones are tested independently, so data in both outside the
				// allowed period gives two errors.
				isValido = false;
			}
			if (igDeducible.getRegularizacionCuotasSoportadasAntesInicioActividad().existeDatosBaseTipoCuota() && !isUltimoPeriodo) {
				getLog().info("error: regularización antes del inicio de la actividad y sit. trib. ope. exentas sólo último periodo");
				String causa = "en el período seleccionado";
				GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_IGIC_DEDUCIBLE, IgicDeducible.Campos.REGULARIZACION_CUOTAS_SOPORTADAS_ANTES_INICIO_ACTIVIDAD.nombre, GeneradorMensajes.CODIGO_NO_PERMITIDO, causa);
				isValido = false;
			}
		}
		
		// Like isDeducibleYNoEstablecidosValido, this reports only its own findings and ignores
		// errors already in mensajes.
		return isValido;
	}
	
	/**
	 * Reached only when the devengado and deducible sections passed. Compatibility comes first,
	 * because the requirement and amount checks assume at most one supuesto has data.
	 */
	private boolean isSupuestosIncumplimientoValido(Declaracion declaracion) throws ModeloComunException {
		
		// Each requirement below only runs when the supuestos are compatible. The advertencia at
		// the end runs either way.
		if (isSupuestosIncumplimientoCompatibles(declaracion)) {
			
			// Vivienda, vehículos and equipamiento each require the Otras situación. Only the
			// first failing one is reported. Artículo 25 is not in this list because the situación
			// checks already tie it to its own mark.
			if (!declaracion.getSituacionTributariaOtras() && declaracion.getSupuestosIncumplimiento().getIncumplimientoAplicacionTipoReducidoVivienda().existeDatosBaseTipoCuota()) {
				getLog().info("error: supuesto incumplimiento requisitos aplicación tiopo reducido vivienda requiere marca en Otras situaciones tributaria");
				String campo = inicioNombreCampo(declaracion.getSupuestosIncumplimiento().getIncumplimientoAplicacionTipoReducidoVivienda()) + SupuestosIncumplimiento.Campos.INCUMPLIMIENTO_APLICACION_TIPO_REDUCIDO_VIVIENDA.nombre;
				String causa = "marca en Otras situaciones tributarias";
				GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_SUPUESTOS_INCUMPLIMIENTO, campo, GeneradorMensajes.CODIGO_REQUIERE, "", causa);
				
			} else if (!declaracion.getSituacionTributariaOtras() && declaracion.getSupuestosIncumplimiento().getIncumplimientoTemporalVehiculos().existeDatosBaseTipoCuota()) {
				getLog().info("error: supuesto incumplimiento temporal vehículos requiere marca en Otras situaciones tributaria");
				String campo = inicioNombreCampo(declaracion.getSupuestosIncumplimiento().getIncumplimientoTemporalVehiculos()) + SupuestosIncumplimiento.Campos.INCUMPLIMIENTO_TEMPORAL_VEHICULOS.nombre;
				String causa = "marca en Otras situaciones tributarias";
				GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_SUPUESTOS_INCUMPLIMIENTO, campo, GeneradorMensajes.CODIGO_REQUIERE, "", causa);
				
			} else if (!declaracion.getSituacionTributariaOtras() && declaracion.getSupuestosIncumplimiento().getIncumplimientoEquipamientoComunitario().existeDatosBaseTipoCuota()) {
				getLog().info("error: supuesto incumplimiento equipamiento comunitario requiere marca en Otras situaciones tributaria");
				String campo = inicioNombreCampo(declaracion.getSupuestosIncumplimiento().getIncumplimientoEquipamientoComunitario()) + SupuestosIncumplimiento.Campos.INCUMPLIMIENTO_EQUIPAMIENTO_COMUNITARIO.nombre;
				String causa = "marca en Otras situaciones tributarias";
				GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_SUPUESTOS_INCUMPLIMIENTO, campo, GeneradorMensajes.CODIGO_REQUIERE, "", causa);
			
			} else {
			
				// Reached when Otras is marked or none of vivienda, vehículos and equipamiento has
				// data. All four supuestos then get the common base and cuota check from the base
				// class, even empty ones.
				validaBaseCuota(declaracion.getSupuestosIncumplimiento().getIncumplimientoAplicacionTipoReducidoVivienda(), 
						SupuestosIncumplimiento.Campos.INCUMPLIMIENTO_APLICACION_TIPO_REDUCIDO_VIVIENDA.nombre, ConstantesSeccionesComun.SECCION_SUPUESTOS_INCUMPLIMIENTO, false);
				validaBaseCuota(declaracion.getSupuestosIncumplimiento().getIncumplimientoArticulo25(), 
						SupuestosIncumplimiento.Campos.INCUMPLIMIENTO_ARTICULO_25.nombre, ConstantesSeccionesComun.SECCION_SUPUESTOS_INCUMPLIMIENTO, false);
				validaBaseCuota(declaracion.getSupuestosIncumplimiento().getIncumplimientoTemporalVehiculos(), 
						SupuestosIncumplimiento.Campos.INCUMPLIMIENTO_TEMPORAL_VEHICULOS.nombre, ConstantesSeccionesComun.SECCION_SUPUESTOS_INCUMPLIMIENTO, false);
				validaBaseCuota(declaracion.getSupuestosIncumplimiento().getIncumplimientoEquipamientoComunitario(), 
						SupuestosIncumplimiento.Campos.INCUMPLIMIENTO_EQUIPAMIENTO_COMUNITARIO.nombre, ConstantesSeccionesComun.SECCION_SUPUESTOS_INCUMPLIMIENTO, false);
				
				// The demora dates become mandatory as soon as any supuesto has data. The interest
				// total is only checked when both dates are present; otherwise each missing date
				// gets its own error.
				if (declaracion.getSupuestosIncumplimiento().getIncumplimientoAplicacionTipoReducidoVivienda().existeDatosBaseTipoCuota() ||	
					declaracion.getSupuestosIncumplimiento().getIncumplimientoArticulo25().existeDatosBaseTipoCuota() ||	
					declaracion.getSupuestosIncumplimiento().getIncumplimientoTemporalVehiculos().existeDatosBaseTipoCuota() ||	
					declaracion.getSupuestosIncumplimiento().getIncumplimientoEquipamientoComunitario().existeDatosBaseTipoCuota()) {
					
					if (	PAValidacionUtils.existeFecha(declaracion.getSupuestosIncumplimiento().getFechaInteresesDemoraDesde()) && 
							PAValidacionUtils.existeFecha(declaracion.getSupuestosIncumplimiento().getFechaInteresesDemoraHasta()))
					{
						// The boolean is ignored, and the outcome is read from mensajes when this
						// method returns.
						isInteresesDemoraValidos(declaracion);
					} else {
						if (!PAValidacionUtils.existeFecha(declaracion.getSupuestosIncumplimiento().getFechaInteresesDemoraDesde())) {
							getLog().info("error: Fecha desde obligatoria");
							String campo = SupuestosIncumplimiento.Campos.FECHA_INTERESES_DEMORA_DESDE.nombre;
							String causa = "";
							GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_SUPUESTOS_INCUMPLIMIENTO, campo, GeneradorMensajes.CODIGO_OBLIGATORIO, causa);
						}
						if (!PAValidacionUtils.existeFecha(declaracion.getSupuestosIncumplimiento().getFechaInteresesDemoraHasta())) {
							getLog().info("error: Fecha hasta obligatoria");
							String campo = SupuestosIncumplimiento.Campos.FECHA_INTERESES_DEMORA_HASTA.nombre;
							String causa = "";
							GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_SUPUESTOS_INCUMPLIMIENTO, campo, GeneradorMensajes.CODIGO_OBLIGATORIO, causa);
						}
					}	
				}
			}
		}
				
		// Only an advertencia is added, so this block never changes the value this method returns.
		if (	declaracion.getIgicDevengado().getDevengado().existenDevengados() &&
				declaracion.getSituacionTributariaNoEstablecidosSinObligacionPeriodica() &&
				!declaracion.getHechoImponibleEntregaPrestacionPorEmpresarioNoEstablecidos()) {
			getLog().info("advertencia: existen casillas devengo para sit. trib. no establecido sin marchar hecho imp. entrega bienes");
			String campo = Declaracion.Campos.IGIC_DEVENGADO.nombre;
			String causa = "requiere marcar hecho imponible: Entrega de bienes o prestaciones de servicios realizadas por empresarios no establecidos";
			GeneradorMensajes.addAdvertencia(mensajes, ConstantesSeccionesComun.SECCION_IGIC_DEVENGADO, campo, GeneradorMensajes.CODIGO_ADVERTENCIA, causa);
		}
		
		return !GeneradorMensajes.contieneErrores(mensajes);
	}
	
	/**
	 * Returns false only when it added an error or an error was already in mensajes. With data in
	 * one supuesto or none, it adds nothing.
	 */
	private boolean isSupuestosIncumplimientoCompatibles(Declaracion declaracion) throws ModeloComunException {
		
		// At most one of the four supuestos may hold base, tipo or cuota data. The branches go
		// from the four-way case through each triple to each pair, so only the widest combination
		// present produces one error. The error is placed on the first supuesto of the
		// combination, in the order vivienda, artículo 25, vehículos, equipamiento, and the causa
		// names the others. For example, data in vivienda and vehículos only reaches the
		// vivienda-plus-vehículos branch, with the error on the vivienda field. Put any new
		// combination before its own subsets, or a subset branch will match first.
		if (declaracion.getSupuestosIncumplimiento().getIncumplimientoAplicacionTipoReducidoVivienda().existeDatosBaseTipoCuota() &&
		    declaracion.getSupuestosIncumplimiento().getIncumplimientoArticulo25().existeDatosBaseTipoCuota() &&
			declaracion.getSupuestosIncumplimiento().getIncumplimientoTemporalVehiculos().existeDatosBaseTipoCuota() &&
			declaracion.getSupuestosIncumplimiento().getIncumplimientoEquipamientoComunitario().existeDatosBaseTipoCuota()) {
			String campo = inicioNombreCampo(declaracion.getSupuestosIncumplimiento().getIncumplimientoAplicacionTipoReducidoVivienda()) + SupuestosIncumplimiento.Campos.INCUMPLIMIENTO_APLICACION_TIPO_REDUCIDO_VIVIENDA.nombre;
			String causa = "Incumplimiento de las condiciones del artículo 25 Ley 19/1994 e Incumplimiento requisito temporal tipo general/reducido vehículos e " + 
						   "Incumplimiento requisitos aplicación tipo 0% equipamiento comunitario";
			GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_SUPUESTOS_INCUMPLIMIENTO, campo, GeneradorMensajes.CODIGO_ERRONEO_INCOHERENTE, causa);
			
		} else if (declaracion.getSupuestosIncumplimiento().getIncumplimientoAplicacionTipoReducidoVivienda().existeDatosBaseTipoCuota() &&
				   declaracion.getSupuestosIncumplimiento().getIncumplimientoArticulo25().existeDatosBaseTipoCuota() &&
				   declaracion.getSupuestosIncumplimiento().getIncumplimientoTemporalVehiculos().existeDatosBaseTipoCuota()) {
			String campo = inicioNombreCampo(declaracion.getSupuestosIncumplimiento().getIncumplimientoAplicacionTipoReducidoVivienda()) + SupuestosIncumplimiento.Campos.INCUMPLIMIENTO_APLICACION_TIPO_REDUCIDO_VIVIENDA.nombre;
			String causa = "Incumplimiento de las condiciones del artículo 25 Ley 19/1994 e Incumplimiento requisito temporal tipo general/reducido vehículos";
			GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_SUPUESTOS_INCUMPLIMIENTO, campo, GeneradorMensajes.CODIGO_ERRONEO_INCOHERENTE, causa);
			
		} else if (declaracion.getSupuestosIncumplimiento().getIncumplimientoAplicacionTipoReducidoVivienda().existeDatosBaseTipoCuota() &&
					declaracion.getSupuestosIncumplimiento().getIncumplimientoArticulo25().existeDatosBaseTipoCuota() &&
					declaracion.getSupuestosIncumplimiento().getIncumplimientoEquipamientoComunitario().existeDatosBaseTipoCuota()) {
			String campo = inicioNombreCampo(declaracion.getSupuestosIncumplimiento().getIncumplimientoAplicacionTipoReducidoVivienda()) + SupuestosIncumplimiento.Campos.INCUMPLIMIENTO_APLICACION_TIPO_REDUCIDO_VIVIENDA.nombre;
			String causa = "Incumplimiento de las condiciones del artículo 25 Ley 19/1994 e Incumplimiento requisitos aplicación tipo 0% equipamiento comunitario";
			GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_SUPUESTOS_INCUMPLIMIENTO, campo, GeneradorMensajes.CODIGO_ERRONEO_INCOHERENTE, causa);
			
		} else if (declaracion.getSupuestosIncumplimiento().getIncumplimientoAplicacionTipoReducidoVivienda().existeDatosBaseTipoCuota() &&
				   declaracion.getSupuestosIncumplimiento().getIncumplimientoTemporalVehiculos().existeDatosBaseTipoCuota() &&
				   declaracion.getSupuestosIncumplimiento().getIncumplimientoEquipamientoComunitario().existeDatosBaseTipoCuota()) {
			String campo = inicioNombreCampo(declaracion.getSupuestosIncumplimiento().getIncumplimientoAplicacionTipoReducidoVivienda()) + SupuestosIncumplimiento.Campos.INCUMPLIMIENTO_APLICACION_TIPO_REDUCIDO_VIVIENDA.nombre;
			String causa = "Incumplimiento requisito temporal tipo general/reducido vehículos e Incumplimiento requisitos aplicación tipo 0% equipamiento comunitario";
			GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_SUPUESTOS_INCUMPLIMIENTO, campo, GeneradorMensajes.CODIGO_ERRONEO_INCOHERENTE, causa);
			
		} else if (declaracion.getSupuestosIncumplimiento().getIncumplimientoArticulo25().existeDatosBaseTipoCuota() &&
				   declaracion.getSupuestosIncumplimiento().getIncumplimientoTemporalVehiculos().existeDatosBaseTipoCuota() &&
				   declaracion.getSupuestosIncumplimiento().getIncumplimientoEquipamientoComunitario().existeDatosBaseTipoCuota()) {
			// Vivienda is absent here, so the first supuesto of the combination is artículo 25 and
			// the error lands on its field.
			String campo = inicioNombreCampo(declaracion.getSupuestosIncumplimiento().getIncumplimientoArticulo25()) + SupuestosIncumplimiento.Campos.INCUMPLIMIENTO_ARTICULO_25.nombre;
			String causa = "Incumplimiento requisito temporal tipo general/reducido vehículos e Incumplimiento requisitos aplicación tipo 0% equipamiento comunitario";
			GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_SUPUESTOS_INCUMPLIMIENTO, campo, GeneradorMensajes.CODIGO_ERRONEO_INCOHERENTE, causa);
			
		} else if (declaracion.getSupuestosIncumplimiento().getIncumplimientoAplicacionTipoReducidoVivienda().existeDatosBaseTipoCuota() &&
				   declaracion.getSupuestosIncumplimiento().getIncumplimientoArticulo25().existeDatosBaseTipoCuota()) {
			String campo = inicioNombreCampo(declaracion.getSupuestosIncumplimiento().getIncumplimientoAplicacionTipoReducidoVivienda()) + SupuestosIncumplimiento.Campos.INCUMPLIMIENTO_APLICACION_TIPO_REDUCIDO_VIVIENDA.nombre;
			String causa = "Incumplimiento de las condiciones del artículo 25 Ley 19/1994";
			GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_SUPUESTOS_INCUMPLIMIENTO, campo, GeneradorMensajes.CODIGO_ERRONEO_INCOHERENTE, causa);
			
		} else if (declaracion.getSupuestosIncumplimiento().getIncumplimientoAplicacionTipoReducidoVivienda().existeDatosBaseTipoCuota() &&
				   declaracion.getSupuestosIncumplimiento().getIncumplimientoTemporalVehiculos().existeDatosBaseTipoCuota()) {
			String campo = inicioNombreCampo(declaracion.getSupuestosIncumplimiento().getIncumplimientoAplicacionTipoReducidoVivienda()) + SupuestosIncumplimiento.Campos.INCUMPLIMIENTO_APLICACION_TIPO_REDUCIDO_VIVIENDA.nombre;
			String causa = "Incumplimiento requisito temporal tipo general/reducido vehículos";
			GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_SUPUESTOS_INCUMPLIMIENTO, campo, GeneradorMensajes.CODIGO_ERRONEO_INCOHERENTE, causa);
			
		} else if (declaracion.getSupuestosIncumplimiento().getIncumplimientoArticulo25().existeDatosBaseTipoCuota() &&
				   declaracion.getSupuestosIncumplimiento().getIncumplimientoTemporalVehiculos().existeDatosBaseTipoCuota()) {
			// For example, data in artículo 25 and vehículos without vivienda or equipamiento
			// reaches this branch, with the error on the artículo 25 field.
			String campo = inicioNombreCampo(declaracion.getSupuestosIncumplimiento().getIncumplimientoArticulo25()) + SupuestosIncumplimiento.Campos.INCUMPLIMIENTO_ARTICULO_25.nombre;
			String causa = "Incumplimiento requisito temporal tipo general/reducido vehículos";
			GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_SUPUESTOS_INCUMPLIMIENTO, campo, GeneradorMensajes.CODIGO_ERRONEO_INCOHERENTE, causa);
			
		} else if ( declaracion.getSupuestosIncumplimiento().getIncumplimientoArticulo25().existeDatosBaseTipoCuota() &&
					declaracion.getSupuestosIncumplimiento().getIncumplimientoEquipamientoComunitario().existeDatosBaseTipoCuota()) {
			String campo = inicioNombreCampo(declaracion.getSupuestosIncumplimiento().getIncumplimientoArticulo25()) + SupuestosIncumplimiento.Campos.INCUMPLIMIENTO_ARTICULO_25.nombre;
			String causa = "Incumplimiento requisitos aplicación tipo 0% equipamiento comunitario";
			GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_SUPUESTOS_INCUMPLIMIENTO, campo, GeneradorMensajes.CODIGO_ERRONEO_INCOHERENTE, causa);
			
		} else if (declaracion.getSupuestosIncumplimiento().getIncumplimientoAplicacionTipoReducidoVivienda().existeDatosBaseTipoCuota() &&
			   	   declaracion.getSupuestosIncumplimiento().getIncumplimientoEquipamientoComunitario().existeDatosBaseTipoCuota()) {
			String campo = inicioNombreCampo(declaracion.getSupuestosIncumplimiento().getIncumplimientoAplicacionTipoReducidoVivienda()) + SupuestosIncumplimiento.Campos.INCUMPLIMIENTO_APLICACION_TIPO_REDUCIDO_VIVIENDA.nombre;
			String causa = "Incumplimiento requisitos aplicación tipo 0% equipamiento comunitario";
			GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_SUPUESTOS_INCUMPLIMIENTO, campo, GeneradorMensajes.CODIGO_ERRONEO_INCOHERENTE, causa);
			
		} else if (declaracion.getSupuestosIncumplimiento().getIncumplimientoTemporalVehiculos().existeDatosBaseTipoCuota() &&
				declaracion.getSupuestosIncumplimiento().getIncumplimientoEquipamientoComunitario().existeDatosBaseTipoCuota()) {
				// The last pair. With vivienda and artículo 25 both empty, the error goes on the
				// vehículos field.
				String campo = inicioNombreCampo(declaracion.getSupuestosIncumplimiento().getIncumplimientoTemporalVehiculos()) + SupuestosIncumplimiento.Campos.INCUMPLIMIENTO_TEMPORAL_VEHICULOS.nombre;
				String causa = "Incumplimiento requisitos aplicación tipo 0% equipamiento comunitario";
				GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_SUPUESTOS_INCUMPLIMIENTO, campo, GeneradorMensajes.CODIGO_ERRONEO_INCOHERENTE, causa);
		} 
		
		return !GeneradorMensajes.contieneErrores(mensajes);
	}
	
	/**
	 * The interest total is checked against the calculation only after both dates pass their range
	 * checks and the declared total passes the inherited box check.
	 */
	private boolean isInteresesDemoraValidos(Declaracion declaracion) throws ModeloComunException {
		String campo;
		if (isFechasInteresesDemoraValidos(	declaracion.getSupuestosIncumplimiento().getFechaInteresesDemoraDesde(),
											declaracion.getSupuestosIncumplimiento().getFechaInteresesDemoraHasta()))
		{
			if (validarCasilla(SupuestosIncumplimiento.Campos.TOTAL_INTERESES_DEMORA.nombre, declaracion.getSupuestosIncumplimiento().getTotalInteresesDemora(), false, ConstantesSeccionesComun.SECCION_SUPUESTOS_INCUMPLIMIENTO)) 
			{
				// Recalculated from the whole supuestos block, which includes both dates and the
				// base and cuota data.
				BigDecimal interesesCalculados = getCalculosModelo412().getTotalInteresesDemora(declaracion.getSupuestosIncumplimiento());
				// A mismatch is any of: a null on exactly one side, or two values that differ by
				// compareTo, so 10.5 and 10.50 are equal. The error carries both the declared and
				// the calculated values.
				if( 	(declaracion.getSupuestosIncumplimiento().getTotalInteresesDemora() != null && interesesCalculados == null) ||
						(declaracion.getSupuestosIncumplimiento().getTotalInteresesDemora() == null && interesesCalculados != null) ||
						(declaracion.getSupuestosIncumplimiento().getTotalInteresesDemora() != null && interesesCalculados != null 
						 && ((BigDecimal) declaracion.getSupuestosIncumplimiento().getTotalInteresesDemora()).compareTo(interesesCalculados) != 0)) {
					campo = SupuestosIncumplimiento.Campos.TOTAL_INTERESES_DEMORA.nombre;
					GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_SUPUESTOS_INCUMPLIMIENTO, campo, GeneradorMensajes.CODIGO_ERRONEO, declaracion.getSupuestosIncumplimiento().getTotalInteresesDemora(), interesesCalculados);
				}
			}
		}
			
		return !GeneradorMensajes.contieneErrores(mensajes);
	}
	
	/**
	 * Public, so it can be called on its own. Then it adds to whatever mensajes already holds and
	 * also returns false for errors that were there before the call.
	 */
	@Override
	public boolean isFechasInteresesDemoraValidos(String fechaDesde, String fechaHasta) throws ModeloComunException {
		String campo, causa;
		
		// fechaHastaMaxima is static, so it is shared by every instance. It is loaded once from
		// lectorItems412 on the first call that finds it null. If the reader returns null, the
		// field stays null and the next call tries again. setLectorItems412 must have been called
		// before that first load.
		if (fechaHastaMaxima == null) {
			// Loaded here rather than in a constructor or field initialiser, because
			// lectorItems412 is set through its setter after construction.
			fechaHastaMaxima = getLectorItems412().getFechaMaximaInteresesDemora();
		}
		
		// Without a maximum date no date rule can be applied, so one error on the interest total
		// is added and neither demora date is checked.
		if (!PAValidacionUtils.existeFecha(fechaHastaMaxima)) {
			getLog().info("error: no se pudo obtener la fecha máxima para cálculo de intereses demora");		
			campo = SupuestosIncumplimiento.Campos.TOTAL_INTERESES_DEMORA.nombre;
			causa = "no se ha podido obtener la tabla de intereses de demora";
			// Both format checks receive mensajes, so they add their own format errors. The &&
			// skips the hasta check when desde is badly formatted.
			GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_SUPUESTOS_INCUMPLIMIENTO, campo, GeneradorMensajes.CODIGO_ERRONEO, causa );
		} else if ( PAValidacionUtils.isFormatoFechaValido(ConstantesSeccionesComun.SECCION_SUPUESTOS_INCUMPLIMIENTO, fechaDesde, SupuestosIncumplimiento.Campos.FECHA_INTERESES_DEMORA_DESDE.nombre, true, mensajes) &&
					PAValidacionUtils.isFormatoFechaValido(ConstantesSeccionesComun.SECCION_SUPUESTOS_INCUMPLIMIENTO, fechaHasta, SupuestosIncumplimiento.Campos.FECHA_INTERESES_DEMORA_HASTA.nombre, true, mensajes))
		{
			// The boolean is ignored; its error, if any, is already in mensajes when the list is
			// tested below.
			validaPeriodoInteresesDemora(fechaDesde, fechaHasta);
		}
		return !GeneradorMensajes.contieneErrores(mensajes);
	}
	
	/**
	 * Adds at most one error and returns false at the first failing rule, so a user fixing one
	 * date may see the next rule fail afterwards.
	 */
	private boolean validaPeriodoInteresesDemora(String fechaDesde, String fechaHasta) {
		String campo, causa;
		
		// fechaDesde must lie between 01/01/1993 and fechaHastaMaxima before any other date rule
		// applies. Inside that range the checks run in this order and stop at the first failure:
		// desde not after today, hasta not after fechaHastaMaxima, desde not after hasta, and
		// hasta not before today.
		if (	FechaUtils.isFechaEnOrden(FechaUtils.getFechaDesdeString("01/01/1993"), FechaUtils.getFechaDesdeString(fechaDesde)) &&
				FechaUtils.isFechaEnOrden(FechaUtils.getFechaDesdeString(fechaDesde), FechaUtils.getFechaDesdeString(fechaHastaMaxima))) 
		{
			// Compares with the static fechaActual, so "today" means the instant the class was
			// initialised.
			if (!FechaUtils.isFechaEnOrden(FechaUtils.getFechaDesdeString(fechaDesde), fechaActual)) {
				getLog().info("error: La fecha desde no puede ser posterior al día de hoy");
				campo = SupuestosIncumplimiento.Campos.FECHA_INTERESES_DEMORA_DESDE.nombre;
				causa = "no puede ser posterior a la fecha actual";
				GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_SUPUESTOS_INCUMPLIMIENTO, campo, GeneradorMensajes.CODIGO_ERRONEO, causa);
				return false;
			} else if (!FechaUtils.isFechaEnOrden(FechaUtils.getFechaDesdeString(fechaHasta), FechaUtils.getFechaDesdeString(fechaHastaMaxima))) {
				getLog().info("error: La fecha hasta como mínimo debe ser la fecha actual");
				campo = SupuestosIncumplimiento.Campos.FECHA_INTERESES_DEMORA_HASTA.nombre;
				causa = "No pueden obtenerse los intereses para el ejercicio " + getCalculosModelo412().getAnyoFecha(FechaUtils.getFechaDesdeString(fechaHasta)) + " en esta versión";
				GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_SUPUESTOS_INCUMPLIMIENTO, campo, GeneradorMensajes.CODIGO_ERRONEO, causa);
				return false;
			} else if (!FechaUtils.isFechaEnOrden(FechaUtils.getFechaDesdeString(fechaDesde), FechaUtils.getFechaDesdeString(fechaHasta))) {
				getLog().info("error: La fecha hasta no puede ser posterior a la fecha desde");
				campo = SupuestosIncumplimiento.Campos.FECHA_INTERESES_DEMORA_HASTA.nombre;
				causa = "la fecha hasta debe ser posterior a la fecha desde";
				GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_SUPUESTOS_INCUMPLIMIENTO, campo, GeneradorMensajes.CODIGO_ERRONEO, causa);
				return false;
			} else if (!FechaUtils.isFechaEnOrden(fechaActual, FechaUtils.getFechaDesdeString(fechaHasta))) {
				getLog().info("error: La fecha hasta como mínimo debe ser la fecha actual");
				campo = SupuestosIncumplimiento.Campos.FECHA_INTERESES_DEMORA_HASTA.nombre;
				causa = "la fecha hasta debe ser, como mínimo, la fecha actual";
				GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_SUPUESTOS_INCUMPLIMIENTO, campo, GeneradorMensajes.CODIGO_ERRONEO, causa);
				return false;
			}
		} else {
			getLog().info("error: la fecha desde no está entre los límites permitidos");
			campo = SupuestosIncumplimiento.Campos.FECHA_INTERESES_DEMORA_DESDE.nombre;
			// The message quotes fechaDesdeMaxima while the test above uses fechaHastaMaxima, so
			// the text and the rule change independently.
			causa = "fecha no comprendida entre 01/01/1993 y " + fechaDesdeMaxima;
			GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_SUPUESTOS_INCUMPLIMIENTO, campo, GeneradorMensajes.CODIGO_ERRONEO, causa);
			return false;
		}
		// All five date rules passed; no message was added.
		return true;
	}
		
	/**
	 * Public and callable on its own; like the other public checks it appends to the current
	 * mensajes.
	 */
	public boolean isResultadoAutoliquidacionValido(Declaracion declaracion) throws ModeloComunException {
		
		// The amount to deduct is judged only after it passes the inherited box check. If it
		// fails, that check's own message stands and the result comparison below still runs.
		if (validarCasilla(Declaracion.Campos.A_DEDUCIR_AUTOLIQUIDACION_COMPLEMENTARIA.nombre, declaracion.getAdeducirAutoliquidacionComplementaria(), true, ConstantesSeccionesComun.SECCION_RESULTADO_AUTOLIQUIDACION)) {
			// A non-zero amount to deduct is an error unless the declaration is complementaria. A
			// complementaria with a null or zero amount only gets a warning.
			if ((declaracion.getAdeducirAutoliquidacionComplementaria() != null && declaracion.getAdeducirAutoliquidacionComplementaria().doubleValue() != Double.valueOf(0.0)) && declaracion.getComplementaria() == false) {
				getLog().info("error: A deducir sólo para autoliquidaciones complementarias");
				String campo = Liquidacion.Campos.A_DEDUCIR_AUTOLIQUIDACION_COMPLEMENTARIA.nombre;
				String causa = "solo en caso de autoliquidaciones complementarias";
				GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_RESULTADO_AUTOLIQUIDACION, campo, GeneradorMensajes.CODIGO_NO_PERMITIDO, causa);
			} else if (declaracion.getAdeducirAutoliquidacionComplementaria() == null || (declaracion.getAdeducirAutoliquidacionComplementaria().doubleValue() == Double.valueOf(0.0))) {
				if (declaracion.getComplementaria() == true) {
					getLog().info("advertencia: No se ha consignado importe a deducir en la autoliquidación complementaria");
					String campo = Liquidacion.Campos.A_DEDUCIR_AUTOLIQUIDACION_COMPLEMENTARIA.nombre;
					String causa = "No se ha consignado importe a deducir en la autoliquidación complementaria";
					GeneradorMensajes.addAdvertencia(mensajes, ConstantesSeccionesComun.SECCION_RESULTADO_AUTOLIQUIDACION, campo, GeneradorMensajes.CODIGO_ADVERTENCIA, causa);
				}
			}
		}
		
		// Recalculated from the whole declaration by CalculosModelo412, whatever the outcome of
		// the deducir check above.
		BigDecimal resultadoCalculado = getCalculosModelo412().getResultadoAutoliquidacion(declaracion);
		// Both null counts as a match. Otherwise the declared result must equal the calculated one
		// by compareTo, so scale is ignored.
		if( 	(declaracion.getResultadoAutoliquidacion() != null && resultadoCalculado == null) ||
				(declaracion.getResultadoAutoliquidacion() == null && resultadoCalculado != null) ||
				(declaracion.getResultadoAutoliquidacion() != null && resultadoCalculado != null 
				 && ((BigDecimal) declaracion.getResultadoAutoliquidacion()).compareTo(resultadoCalculado) != 0)) {
			String campo = DeclaracionBaseTributos.Campos.RESULTADO_AUTOLIQUIDACION.nombre;
			// The error carries the declared and calculated values, so the user sees both amounts.
			GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_RESULTADO_AUTOLIQUIDACION, campo, GeneradorMensajes.CODIGO_ERRONEO, declaracion.getResultadoAutoliquidacion(), resultadoCalculado);
		}					
		return !GeneradorMensajes.contieneErrores(mensajes);
	} 
	
	/**
	 * Looks at ingreso first and devolución only when ingreso is null or negative. The
	 * tipo-without-result check and the payment checks then run in either case.
	 */
	public boolean isResultado412Valido(Declaracion declaracion, boolean existenDatosAutoliquidacion) {
		String campo;
	
		// An ingreso of zero still takes this branch, because the test is >= 0. A zero ingreso is
		// therefore expected as tipo "I", and devolución is not looked at. Devolución needs a
		// strictly positive amount.
		if (declaracion.getImporteIngreso() != null && declaracion.getImporteIngreso().doubleValue() >= Double.valueOf(0.0)) {
			// "I" is the tipo de resultado expected for an ingreso. An error from
			// isTipoResultado412Valido stops the amount comparison for this branch.
			if (isTipoResultado412Valido(declaracion, "I")) {
				if (isImporteResultadoCalculadoIgualImporteResultado(declaracion.getResultadoAutoliquidacion(), declaracion.getImporteIngreso(), DeclaracionBaseTributos.Campos.IMPORTE_INGRESO.nombre, ConstantesSeccionesComun.SECCION_RESULTADO)) {
					// Runs only when the ingreso equals the declared result. The extra true
					// argument selects an overload of validarCasilla from the base class.
					validarCasilla(DeclaracionBaseTributos.Campos.IMPORTE_INGRESO.nombre, declaracion.getImporteIngreso(), false, ConstantesSeccionesComun.SECCION_RESULTADO , true);
				}
			}
		}else if (declaracion.getImporteDevolucion() != null && declaracion.getImporteDevolucion().doubleValue() > Double.valueOf(0.0)) {
			// "D" is the tipo expected for a devolución, and it is compared only when there is no
			// usable ingreso.
			if (isTipoResultado412Valido(declaracion, "D")) {
				// The devolución amount is only compared with the result when a result exists.
				if (declaracion.getResultadoAutoliquidacion() != null) {
					if (isImporteResultadoCalculadoIgualImporteResultado(declaracion.getResultadoAutoliquidacion(), declaracion.getImporteDevolucion(), DeclaracionBaseTributos.Campos.IMPORTE_DEVOLUCION.nombre, ConstantesSeccionesComun.SECCION_RESULTADO)) {
						validarCasilla(DeclaracionBaseTributos.Campos.IMPORTE_DEVOLUCION.nombre, declaracion.getImporteDevolucion(), false, ConstantesSeccionesComun.SECCION_RESULTADO , true);
					}
				}					
			}
		} if (	(declaracion.getResultadoAutoliquidacion() == null && declaracion.getImporteDevolucion() == null)
				&& existenDatosAutoliquidacion) {			
			getLog().info("error: Tipo de resultado erróneo incoherente con datos en la liquidación");
			campo = DeclaracionBaseTributos.Campos.TIPO_RESULTADO.nombre;
			GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_RESULTADO, campo, GeneradorMensajes.CODIGO_ERRONEO, "no puede ser establecido porque existen únicamente datos relativos a bases. Introduzca valores de cuotas o elimine las bases");
		}
		
		// IBAN data is only checked once the forma de pago is valid. getIbanIngreso and
		// getIbanDevolucion must not return null here.
		if(isFormaDePagoValida(declaracion.getFormaPago(), declaracion.isIngreso())) {
			// The IBAN codes for ingreso and devolución are both passed, and the ingreso and
			// devolución flags let the base check decide which of them is required.
			isDatosIbanValidos(	declaracion.getFormaPago(), declaracion.isIngreso(), declaracion.isDevolucion(),
								declaracion.getIbanIngreso().getCodigoIban(), declaracion.getIbanDevolucion().getCodigoIban());
		}
		
		return !GeneradorMensajes.contieneErrores(mensajes);
	}
	
	/**
	 * Shared by the ingreso and devolución branches. Returns true only when the declared tipo
	 * equals the expected one and mensajes holds no error.
	 */
	private boolean isTipoResultado412Valido(Declaracion declaracion, String tipoResultadoEsperado) {
		String campo, causa;

		// An empty tipo returns false at once. A wrong tipo adds an error but still returns the
		// state of the whole list, which is false after that error.
		if (StringUtils.isEmpty(declaracion.getTipoResultado())) {
			getLog().info("error: Tipo de resultado seleccionado nulo/vacio");
			campo = DeclaracionBaseTributos.Campos.TIPO_RESULTADO.nombre;
			causa = "tipo de resultado obligatorio";
			GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_RESULTADO, campo, GeneradorMensajes.CODIGO_OBLIGATORIO, causa);
			return false;
		} else if (StringUtils.isEmpty(tipoResultadoEsperado)) {
			getLog().info("error: Tipo de resultado esperado nulo/vacio");
			return false;
		} else if (!tipoResultadoEsperado.equals(declaracion.getTipoResultado())) {
			getLog().info("error: Tipo de resultado erróneo. Incoherente");
			campo = DeclaracionBaseTributos.Campos.TIPO_RESULTADO.nombre;
			causa = "tipo de resultado incoherente";
			GeneradorMensajes.addError(mensajes, ConstantesSeccionesComun.SECCION_RESULTADO, campo, GeneradorMensajes.CODIGO_ERRONEO_INCOHERENTE, causa);
		}
		// Reads the whole list, so an error from an earlier section also makes this false even
		// when the tipo matches.
		return !GeneradorMensajes.contieneErrores(mensajes);
	}			
	
	/**
	 * Points an error at the box the user actually filled. If the base is present, the field name
	 * starts with BASE, otherwise with CUOTA. For example, an empty base and a filled cuota give
	 * CUOTA followed by the supuesto name.
	 */
	private String inicioNombreCampo(BaseCuota baseCuota) {
		return baseCuota.getBase() != null ? BaseCuota.Campos.BASE.nombre : BaseCuota.Campos.CUOTA.nombre;
	}

	/**
	 * Per instance, while the date loaded through it goes to the static fechaHastaMaxima, so the
	 * first instance to load sets the maximum date for all instances.
	 */
	public void setLectorItems412(LectorItems412 lectorItems412) {
		this.lectorItems412 = lectorItems412;
	}
	
	public LectorItems412 getLectorItems412() {
		return this.lectorItems412;
	}
	
	/**
	 * The calculator held by the base class must be a CalculosModelo412, or this cast throws
	 * ClassCastException.
	 */
	public CalculosModelo412 getCalculosModelo412() {
		return (CalculosModelo412) super.getCalculosModelo();
	}

	/**
	 * Lazy creation without synchronisation. Concurrent first calls may each look up the logger,
	 * and LogManager returns the same logger for the same class.
	 */
	private Logger getLog() {
		if (log == null) {
			log = LogManager.getLogger(ValidadorImpl.class);
		}
		return log;
	}
}
