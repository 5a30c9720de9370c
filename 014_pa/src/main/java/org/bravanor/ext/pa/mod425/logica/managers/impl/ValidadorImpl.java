/*
 * Validates an annual IGIC model 425 declaration section by section, adding errors and warnings to
 * the inherited mensajes list through GeneradorMensajes instead of throwing. isDeclaracionValida
 * replaces that list and then calls the section checks in a fixed order, stopping at the first one
 * that returns false. The local checks return whether the whole accumulated list holds an error,
 * not only the errors they added themselves. Expected totals, quotas and module amounts come from
 * CalculosModelo425, and code lists (claves, epígrafes, tipos de gravamen, índices correctores)
 * come from the inherited item reader and LectorItems425. The public per-row methods for
 * activities, epígrafes and representatives take a limpiarMensajes flag, so a single row can be
 * checked on its own against a fresh list.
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
import org.bravanor.ext.pa.mod425.logica.dto.Autoliquidacion;
import org.bravanor.ext.pa.mod425.logica.dto.DatosEstadisticos425;
import org.bravanor.ext.pa.mod425.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod425.logica.managers.LectorItems425;
import org.bravanor.ext.pa.mod425.logica.managers.Validador;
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
import org.bravanor.ext.pa.tributos.logica.managers.impl.ValidadorComunImpl;
import org.bravanor.ext.pa.tributos.logica.managers.utils.GeneradorMensajes;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAModuloUtils;
import org.bravanor.ext.pa.tributos.logica.utils.OperacionesUtils;

/**
 * Extends ValidadorComunImpl for shared field checks such as validarCasilla,
 * isDatosPersonalesValidos and the message list, and adds the model 425 rules. Several public
 * methods reassign the message list rather than receive one, so calls on one instance must not
 * interleave across threads or declarations.
 */
public class ValidadorImpl extends ValidadorComunImpl implements Validador {
	
	/**
	 * Created lazily by getLog on first use and stays null until a method logs.
	 */
	private static Logger log = null;
	/**
	 * Values of the RECC answer that isOperacionesEnRECCValida compares against. Any other
	 * non-empty text triggers neither of its warnings.
	 */
	private static final String OPCION_SI = "S";
	private static final String OPCION_NO = "N";
	private static final String DESCRIPCION_OPCION_SI = "SI";
	private static final String DESCRIPCION_OPCION_NO = "NO";

	/**
	 * Upper bound on statistical-data activity rows. The test is size > 45, so 45 rows pass and a
	 * 46th triggers the error. When the limit is exceeded, the per-row checks are skipped.
	 */
	private static final int MAXIMO_ACTIVIDADES_DATOS_ESTADISTICOS = 45;
	/**
	 * Upper bound on simplified-regime epígrafes. 63 pass, and 64 or more produce one error in
	 * section 0230. Unlike the statistical-data limit, each epígrafe is still validated
	 * afterwards.
	 */
	private static final int MAXIMO_ACTIVIDADES_REGIMEN_SIMPLIFICADO = 63;
	/**
	 * These bounds appear only in the range error text. The range test in
	 * isPorcentajeProrrataValido compares against the literals 0 and 100, inclusive at both ends.
	 */
	private static final int PORCENTAJE_MINIMO = 0;
	private static final int PORCENTAJE_MAXIMO = 100;
	
	/**
	 * The six-argument validaBaseCuota passes the negation of this flag. Its callers therefore get
	 * warnings, not errors, for a base or quota left empty while its pair is filled, or for a
	 * quota above its base.
	 */
	private static final boolean BASE_CUOTA_OBLIGATORIA = true;
	
	/**
	 * Absolute tolerance used when comparing a module difference, minimum quota or print-mode
	 * total with the calculated value. 0.5 is exact in binary, so the BigDecimal holds exactly 0.5
	 * and prints in messages as " ±0,5" after the comma replacement.
	 */
	public static final BigDecimal VALOR_MARGEN_CUOTA_MODULO = new BigDecimal(0.5); 
	
	/**
	 * Set through setLectorItems425 and used only to read the índices correctores list in
	 * isIndiceCorrectorValido, which dereferences it without a null test.
	 */
	private LectorItems425 lectorItems425 = null;
	
	/**
	 * Entry point for a whole declaration. A null declaration returns false with nothing added to
	 * the list. Otherwise the list is replaced and eleven section checks run in the order below.
	 * The first check that returns false ends the run, so later sections are never examined and
	 * their messages never appear. moduloImpresion reaches only the simplified-regime section.
	 */
	@Override
	public boolean isDeclaracionValida(Declaracion declaracion, boolean moduloImpresion) throws ModeloComunException {
		getLog().info("--------------- Validando declaración modelo 425 ------------------");
		if (declaracion == null) {
			getLog().info("Sin datos que validar [declaración vacía]");
			return false;
		}
		
		// A fresh list for each run keeps messages from an earlier declaration out of this result.
		// Every later check appends to this same list.
		mensajes = new ArrayList<>();
		if (!isDatosGeneralesModeloValidos(declaracion)) {
			getLog().info("--- Datos Declaracion + ejercicio ---");
			return false;
		}
		
		// Declarant identification is checked by the inherited validator under section 0100, using
		// the declaration's administration code.
		if (!isDatosIdentificativosValidos(declaracion.getDeclarante(), "0100", declaracion.getCodAdministracion())) {
			getLog().info("--- Datos identificativos ---");
			return false;
		}
		
		if (!isDatosEstadisticosValidos(declaracion)) {
			getLog().info("--- Datos estadísticos ---");
			return false;
		}
		
		if (!isRepresentantesValidos(declaracion)) {
			getLog().info("--- Representantes ---");
			return false;
		}
		
		if (!isRegimenGeneralValido(declaracion)) {
			getLog().info("--- Régimen general ---");
			return false;
		}
		
		if (!isRegimenSimplificadoValido(declaracion, moduloImpresion)) {
			getLog().info("--- Régimen simplificado ---");
			return false;
		}
		
		if (!isDatosLiquidacionValidos(declaracion)) {
			getLog().info("--- Resultado de la liquidación anual ---");
			return false;
		}
		
		if (!isDatosAutoliquidacionesValido(declaracion)) {
			getLog().info("--- Resultado de la liquidación anual ---");
			return false;
		}						
		
		if (!isOperacionesRealizadasEjercicioValidas(declaracion)) {
			getLog().info("--- Operaciones realizadas en el ejercicio ---");
			return false;
		}
		
		// RECC-only operations are validated by an inherited check under section 0214. The REPEP
		// volume block is checked last.
		if (!isExclusivamenteRECCValida(declaracion.getOperacionesRECC(), declaracion.getOpcionesTributarias(), "0214")) {
			getLog().info("--- Exclusivamente sujetos acogidos RECC ---");
			return false;
		}
		
		if (!isRegimenEspecialPequenoEmpresarioValido(declaracion.getOperacionesREPEP())) {
			getLog().info("--- Operaciones pequeño empresario REPEP ---");
			return false;
		}
		
		// Reached only when every section check returned true. The messages gathered along the way
		// stay in the list for the caller to read.
		return true;
	}

	/**
	 * Runs the model, year, substitute-declaration and REPEP checks without stopping between them,
	 * because their individual results are ignored. The single result is read from the list
	 * afterwards, so all four can add messages in one pass.
	 */
	private boolean isDatosGeneralesModeloValidos(Declaracion declaracion) throws ModeloComunException {		
		isModeloValido(getModelo(), declaracion.getModelo(), Declaracion.Campos.MODELO.nombre, "0100");
		isEjercicioValido(getEjercicio(), declaracion.getEjercicio(), Declaracion.Campos.EJERCICIO.nombre, "0100");
		isDatosSustitutivaValidos(declaracion.getSustitutiva(), declaracion.getAcreedores(), declaracion.getJustificanteComplementariaSustitutiva());
		isDatosREPEPValidos(declaracion);		
		return !GeneradorMensajes.contieneErrores(mensajes);
	}
	
	/**
	 * Rules linking the two substitute flags and the receipt number. A receipt with neither flag
	 * set is an error, and both flags together is an error. With either flag set, the receipt
	 * itself is validated for this model. Example: sustitutiva true, concurso false, receipt empty
	 * skips the first two rules and hands the empty receipt to isJustificanteValido.
	 */
	private boolean isDatosSustitutivaValidos(boolean isSustitutiva, boolean isSustitutivaConcursoAcreedores, String justificanteSustitutiva) {
		if (!isSustitutiva && !isSustitutivaConcursoAcreedores 
				    && StringUtils.isNotEmpty(justificanteSustitutiva) ) {			
			getLog().info("error: justificante de sustitutiva sin marcar sustitutiva");
			
			GeneradorMensajes.addError(
					mensajes, 
					"0100",
					Declaracion.Campos.JUSTIFICANTE_COMPLEMENTARIA_SUSTITUTIVA.nombre, 
					"06", 
					"establezca marca de declaración susutitutiva");
		}		
		
		// Both flags together are rejected on the SUSTITUTIVA field. The receipt is still checked
		// below, because either flag opens that branch.
		if ( isSustitutiva && isSustitutivaConcursoAcreedores ) {
			getLog().info("error: sustitutiva no permitida con sustitutiva concurso acreedores");
			
			GeneradorMensajes.addError(
					mensajes, 
					"0100",
					Declaracion.Campos.SUSTITUTIVA.nombre, 
					"06", 
					"sustitutiva por rectificación en concurso de acreedores");
		}
		
		if (isSustitutiva || isSustitutivaConcursoAcreedores) {
			isJustificanteValido(
					justificanteSustitutiva, 
					getModelo(), 
					"0100", 
					Declaracion.Campos.JUSTIFICANTE_COMPLEMENTARIA_SUSTITUTIVA.nombre);			
		}
		
		return !GeneradorMensajes.contieneErrores(mensajes);
	}
	
	/**
	 * Keeps the REPEP option consistent with the REPEP volume block. Option set without REPEP
	 * figures only warns in section 0219. Option set while other sections hold data is an error on
	 * the option. Option not set while REPEP figures exist is also an error.
	 * getOpcionesTributarias and getOperacionesREPEP are dereferenced without a null test, so the
	 * declaration must carry both.
	 */
	private boolean isDatosREPEPValidos(Declaracion declaracion) {		
		if (declaracion.getOpcionesTributarias().getRegimenEspecialPequenoEmpresario()) {			
			if (!declaracion.getOperacionesREPEP().existenDatosREPEP()) {
				getLog().info("advertencia: marca REPEP sugiere datos en el apartado de volumen de operaciones en REPEP");
				
				GeneradorMensajes.addAdvertencia(
						mensajes, 
						"0219",
						OperacionesREPEP.Campos.IMPORTE_OPERACIONES_EXENTAS_REGIMEN_ESPECIAL_PEQUENO_EMPRESARIO.nombre,
						"11",
						"no existen datos referentes al volumen de operaciones en el Régimen especial del pequeño empresario o profesional pero la opción está marcada en el apartado Datos identificativos"
					);
			}
			
			// Tested independently of the warning above. An option with no REPEP figures but with
			// data elsewhere therefore gets both a warning and an error.
			if (declaracion.existenDatosNoReferidosAREPEP()) {
				getLog().info("error: marca REPEP incompatible con casillas fuera del apartado de volumen de operaciones en REPEP ");
				
				GeneradorMensajes.addError(
						mensajes, 
						"0100",
						OpcionesTributarias.Campos.REGIMEN_ESPECIAL_PEQUENO_EMPRESARIO.nombre,
						"02",
						"existen datos en la liquidación relativos a otros regímenes incompatibles con el REPEP"
					);
			}			
		}
		else {
			if (declaracion.getOperacionesREPEP().existenDatosREPEP()) {
				getLog().info("error: datos casillas apartado de volumen de operaciones en REPEP requiere marcar opción ");
				
				GeneradorMensajes.addError(
						mensajes, 
						"0100",
						OpcionesTributarias.Campos.REGIMEN_ESPECIAL_PEQUENO_EMPRESARIO.nombre,
						"00",
						"(existen datos relativos al volumen de operaciones en el Régimen especial del pequeño empresario o profesional en el apartado REPEP que requieren marcar dicho régimen)"
					);
			}
		}
		
		return !GeneradorMensajes.contieneErrores(mensajes);
	}
	
	/**
	 * Validates the statistical-data section 0215 in this order: the activity rows, the
	 * third-party operations answer, the RECC answer and, when given, the joint-declaration
	 * taxpayer. Every step runs, and the result reflects the whole accumulated list.
	 */
	public boolean isDatosEstadisticosValidos(Declaracion declaracion) throws ModeloComunException {
		isActividadesDatosEstadisticosValidas(declaracion);
		
		// An empty answer is an error here whatever the REPEP option. Only a non-empty value goes
		// on to the inherited format and length check, which receives "S o N" as the text
		// describing the allowed values.
		if (StringUtils.isEmpty(declaracion.getDatosEstadisticos().getOperacionesTercerasPersonas())) {
			getLog().info("error: al menos una actividad en datos estadísticos");
			GeneradorMensajes.addError(
					mensajes, 
					"0215",
					DatosEstadisticos425.Campos.OPERACIONES_TERCERAS_PERSONAS.nombre,
					"00",
					"(indique Sí o No)");
		}
		else {
			isCampoValido(
					"0215", 
					DatosEstadisticos425.Campos.OPERACIONES_TERCERAS_PERSONAS.nombre, 
					declaracion.getDatosEstadisticos().getOperacionesTercerasPersonas(), 
					DatosEstadisticos425.Campos.OPERACIONES_TERCERAS_PERSONAS.formato, 
					"S o N", 
					DatosEstadisticos425.Campos.OPERACIONES_TERCERAS_PERSONAS.tamano, 
					!declaracion.getOpcionesTributarias().getRegimenEspecialPequenoEmpresario());
		}		
		
		// The RECC answer is checked here, before the joint taxpayer, and is compared with the
		// general-regime RECC boxes.
		isOperacionesEnRECCValida(declaracion);
		
		// The joint-declaration taxpayer is validated only when its NIF or name is filled; with
		// both empty, nothing is checked. getSujetoPasivoDeclaracionConjunta is dereferenced, so
		// it must not be null.
		if (!StringUtils.isEmpty(declaracion.getDatosEstadisticos().getSujetoPasivoDeclaracionConjunta().getNif()) 
		    || !StringUtils.isEmpty(declaracion.getDatosEstadisticos().getSujetoPasivoDeclaracionConjunta().getNombre())) {
			isDatosPersonalesValidos(declaracion.getDatosEstadisticos().getSujetoPasivoDeclaracionConjunta(), "0215");
		}
				
		return !GeneradorMensajes.contieneErrores(mensajes);
	}
	
	/**
	 * Decides whether activity rows are required and validates them. A null list goes straight to
	 * the "at least one activity" error in the else branch. An empty list without the REPEP option
	 * gets that same error. With the option set, an empty list enters the first branch instead,
	 * where further checks depend on hayOperacionesDatosEstadisticos.
	 */
	public boolean isActividadesDatosEstadisticosValidas(Declaracion declaracion) throws ModeloComunException {
		if ( declaracion.getOperacionesDatosEstadisticos() != null 
				&& 
				( declaracion.getOperacionesDatosEstadisticos().size() > 0
				  || 
				  declaracion.getOpcionesTributarias().getRegimenEspecialPequenoEmpresario() ) ) {			
			
			// Over the limit, only this error is added. The else-if chain then skips the regime
			// coherence warnings and the per-row validation.
			if (declaracion.getOperacionesDatosEstadisticos() != null 
					&& declaracion.getOperacionesDatosEstadisticos().size() > MAXIMO_ACTIVIDADES_DATOS_ESTADISTICOS) {
				
				getLog().info("error: supera el máximo de actividades permitidas en datos estadísticos");
				
				GeneradorMensajes.addError(
						mensajes, 
						"0215",
						DatosEstadisticosActividad.Campos.CODIGO_CLAVE.nombre,
						"06",
						"supera el número máximo de actividades permitidas"
				);
			}
			else if (declaracion.hayOperacionesDatosEstadisticos()) {
				// For the ordinary regime only one direction is checked: data in its boxes without
				// an activity of that regime. An ordinary-regime activity with no box data is not
				// flagged, unlike the special regimes below.
				if (declaracion.existenDatosCasillasRegimenOrdinario() 
						&& !declaracion.existeRegimenOrdinarioEnDatosEstadisticos()) {
					getLog().info("advertencia: existen datos en casillas de régimen ordinario pero no ha indicado actividad con ese régimen");
					
					GeneradorMensajes.addAdvertencia(
							mensajes, 
							"0215",
							DatosEstadisticosActividad.Campos.CODIGO_REGIMEN.nombre,
							"11",
							"existen datos relativos al Régimen ordinario pero no se ha introducido ninguna actividad perteneciente a dicho régimen"
						);
				}
				
				// Special regimes are checked in both directions. Filled boxes with no activity of
				// the regime warn without a row number. An activity of the regime with empty boxes
				// warns on the first matching row, its position plus one to match the 1-based
				// numbering used elsewhere, and lists the matching epígrafes. Regime code "2" is
				// paired here with the bienes usados messages.
				if (declaracion.existenDatosCasillasREBUS() 
						&& !declaracion.existeRegimenEspecialBienesUsadosEnDatosEstadisticos()) {
					getLog().info("advertencia: existen datos en casillas de régimen especial bienes usados pero no ha indicado actividad con ese régimen");
				
					GeneradorMensajes.addAdvertencia(
							mensajes, 
							"0215",
							DatosEstadisticosActividad.Campos.CODIGO_REGIMEN.nombre,
							"11",
							"existen datos relativos al Régimen especial bienes usados pero no se ha introducido ninguna actividad perteneciente a dicho régimen"
						);
				}
				else if (!declaracion.existenDatosCasillasREBUS() 
						&& declaracion.existeRegimenEspecialBienesUsadosEnDatosEstadisticos()) {
					
					getLog().info("advertencia: sin datos en casillas de régimen especial bienes usados con código régimen actividad con ese régimen");
				
					GeneradorMensajes.addAdvertencia(
							mensajes, 
							"0215",
							DatosEstadisticosActividad.Campos.CODIGO_REGIMEN.nombre,
							"11",
							getCalculosModelo425().getPosicionEpigrafeSegunRegimenEnDatosEstadisticos(declaracion.getOperacionesDatosEstadisticos(), "2") +1,
							"existen actividades pertenecientes al Régimen especial bienes usados " + getCalculosModelo425().getEpigrafesSegunRegimenEnDatosEstadisticos(declaracion.getOperacionesDatosEstadisticos(), "2") + " sin datos relativos a dicho régimen"
						);
				}
				
				// Same two-way check for objetos de arte, with regime code "3" used to find the
				// rows and epígrafes named in the warning.
				if (declaracion.existenDatosCasillasREOA() 
						&& !declaracion.existeRegimenEspecialObjetosArteEnDatosEstadisticos()) {
					getLog().info("advertencia: existen datos en casillas de régimen especial objetos de arte pero no ha indicado actividad con ese régimen");
					
					GeneradorMensajes.addAdvertencia(
							mensajes, 
							"0215",
							DatosEstadisticosActividad.Campos.CODIGO_REGIMEN.nombre,
							"11",
							"existen datos relativos al Régimen especial objetos arte pero no se ha introducido ninguna actividad perteneciente a dicho régimen"
						);					
				}
				else if (!declaracion.existenDatosCasillasREOA() 
						&& declaracion.existeRegimenEspecialObjetosArteEnDatosEstadisticos()) {
					getLog().info("advertencia: sin datos en casillas de régimen especial objetos de arte pero no ha indicado actividad con ese régimen");
					
					GeneradorMensajes.addAdvertencia(
							mensajes, 
							"0215",
							DatosEstadisticosActividad.Campos.CODIGO_REGIMEN.nombre,
							"11",
							getCalculosModelo425().getPosicionEpigrafeSegunRegimenEnDatosEstadisticos(declaracion.getOperacionesDatosEstadisticos(), "3") +1,
							"existen actividades pertenecientes al Régimen especial objetos arte " + getCalculosModelo425().getEpigrafesSegunRegimenEnDatosEstadisticos(declaracion.getOperacionesDatosEstadisticos(), "3") + " sin datos relativos a dicho régimen"
						);					
				}
				
				// Same two-way check for agencias de viaje, using regime code "7".
				if (declaracion.existenDatosCasillasREAV() 
						&& !declaracion.existeRegimenEspecialAgenciasViajeEnDatosEstadisticos()) {
					getLog().info("advertencia: existen datos en casillas de régimen de agencias de viajes pero no ha indicado actividad con ese régimen");
					
					GeneradorMensajes.addAdvertencia(
							mensajes, 
							"0215",
							DatosEstadisticosActividad.Campos.CODIGO_REGIMEN.nombre,
							"11",
							"existen datos relativos al Régimen especial agencias viaje pero no se ha introducido ninguna actividad perteneciente a dicho régimen"
						);
					
				}
				else if (!declaracion.existenDatosCasillasREAV() 
						&& declaracion.existeRegimenEspecialAgenciasViajeEnDatosEstadisticos()) {
					getLog().info("advertencia: sin datos en casillas de régimen de agencias de viajes pero no ha indicado actividad con ese régimen");
					
					GeneradorMensajes.addAdvertencia(
							mensajes, 
							"0215",
							DatosEstadisticosActividad.Campos.CODIGO_REGIMEN.nombre,
							"11",
							getCalculosModelo425().getPosicionEpigrafeSegunRegimenEnDatosEstadisticos(declaracion.getOperacionesDatosEstadisticos(), "7") +1,
							"existen actividades pertenecientes al Régimen especial agencias viaje " + getCalculosModelo425().getEpigrafesSegunRegimenEnDatosEstadisticos(declaracion.getOperacionesDatosEstadisticos(), "7") + " sin datos relativos a dicho régimen"
						);					
				}				
				
				// Per-row pass. For each activity, the RES epígrafe list for a fixed reference
				// date is read again and the trimmed activity code is looked up in it. A
				// ModeloComunException from that read or lookup propagates out of the method. Rows
				// are numbered i+1 in messages.
				for (int i = 0; i < declaracion.getOperacionesDatosEstadisticos().size(); i++) {	
					// actividades en RES sin epígrafe RES
					boolean isCodigoRESActividad = getLectorItems().existeCodigo(getCalculosModelo425().leerEpigrafes(FechaUtils.getFechaDesdeString("31/12/2023", "dd/MM/yyyy")), declaracion.getOperacionesDatosEstadisticos().get(i).getCodigoActividad().trim());
					
					// A RES activity code with no matching simplified-regime epígrafe gets exactly
					// one of two warnings. It gets the wider "neither general nor simplified"
					// warning when the general-regime base, rate and quota boxes are also empty,
					// and the "no simplified data" warning otherwise. Codes outside the RES list
					// get neither.
					if ( isCodigoRESActividad 
							&& !getCalculosModelo425().existeEpigrafeEnRegimenSimplificado(declaracion.getEpigrafes(), declaracion.getOperacionesDatosEstadisticos().get(i).getCodigoActividad()) 
							&& !declaracion.existenDatosCasillasRegimenGeneralBaseTipoCuota()) {

						getLog().info("adevertencia: epígrafe de régimen simplificado sin datos en régimen general ni simplificado");
						
						GeneradorMensajes.addAdvertencia(
								mensajes, 
								"0215",
								DatosEstadisticosActividad.Campos.CODIGO_ACTIVIDAD.nombre,
								"11",
								i+1,
								"[Actividad : " + declaracion.getOperacionesDatosEstadisticos().get(i).getCodigoActividad() + "] sin datos en Régimen general/Régimen simplificado"
							);
					}
					else if ( isCodigoRESActividad 
							&& !getCalculosModelo425().existeEpigrafeEnRegimenSimplificado(declaracion.getEpigrafes(), declaracion.getOperacionesDatosEstadisticos().get(i).getCodigoActividad()) ) {
						getLog().info("aviso: epígrafe de régimen simplificado sin datos en régimen simplificado");
						GeneradorMensajes.addAdvertencia(
								mensajes, 
								"0215",
								DatosEstadisticosActividad.Campos.CODIGO_ACTIVIDAD.nombre,
								"11",
								i+1,
								"[Actividad : " + declaracion.getOperacionesDatosEstadisticos().get(i).getCodigoActividad() + "] sin datos en Régimen simplificado"
							);				
					}
					
					// limpiarMensajes is false, so each row's messages join the declaration's list
					// instead of replacing it.
					isActividadDatosEstadisticosValida(declaracion.getOperacionesDatosEstadisticos().get(i), declaracion, i+1, false);
				}
			}
		}
		else {
			getLog().info("error: al menos una actividad en datos estadísticos");
			GeneradorMensajes.addError(
					mensajes, 
					"0215",
					DatosEstadisticosActividad.Campos.CODIGO_CLAVE.nombre,
					"00",
					"(indique al menos una actividad en datos estadísticos)"
				);
		}
	
		return !GeneradorMensajes.contieneErrores(mensajes);
	}
	
	/**
	 * Validates one activity row. identificador is its 1-based row number, or 0 to leave it out of
	 * messages. With limpiarMensajes true the list is replaced first, so the result covers this
	 * row alone. With false, as from the declaration loop, earlier messages count too. Checks run
	 * in sequence: clave, activity code and its coherence with the clave, regime code with the RES
	 * rule for "5", both prorrata percentages, then the special prorrata rules.
	 */
	@Override
	public boolean isActividadDatosEstadisticosValida(DatosEstadisticosActividad datosEstadisticosActividad, Declaracion declaracion, int identificador, boolean limpiarMensajes) throws ModeloComunException{
		if (limpiarMensajes ) {
			mensajes = new ArrayList<>();
		}
		
		// The result is ignored: an unknown clave is reported but does not stop the code, regime
		// or prorrata checks.
		validaCampoEnLista( 
				"0215",
				DatosEstadisticosActividad.Campos.CODIGO_CLAVE.nombre,
				datosEstadisticosActividad.getCodigoClave(),
				"ClavesDatosEstadisticos",
				identificador);
		
		// Coherence with the clave is tested only after the activity code is found in the
		// general-regime list, so an unknown code produces one message, not two.
		if (validaCampoEnLista(
				"0215",
				DatosEstadisticosActividad.Campos.CODIGO_ACTIVIDAD.nombre,
				datosEstadisticosActividad.getCodigoActividad(),
				"EpigrafesRegimenGeneral",
				identificador) 
			&& !datosEstadisticosActividad.isActividadClaveCoherente()) {
			getLog().info("error: epígrafe incoherente con clave");
			GeneradorMensajes.addError(
					mensajes, 
					"0215",
					DatosEstadisticosActividad.Campos.CODIGO_ACTIVIDAD.nombre,
					"04",
					identificador,
					"la clave"			
				);
		}
		// Regime code "5" is the one tied to the RES epígrafe list. For it, the activity code must
		// appear in that list, read for the same fixed reference date as in the declaration loop.
		if (validaCampoEnLista(
				"0215",
				DatosEstadisticosActividad.Campos.CODIGO_REGIMEN.nombre,
				datosEstadisticosActividad.getCodigoRegimen(),
				"RegimenesDatosEstadisticos",
				identificador)				
				&& "5".equals(datosEstadisticosActividad.getCodigoRegimen()) ) {
			if (!getLectorItems().existeCodigo(getCalculosModelo425().leerEpigrafes(FechaUtils.getFechaDesdeString("31/12/2023", "dd/MM/yyyy"))
					, datosEstadisticosActividad.getCodigoActividad().trim()))
			{
				getLog().info("error: regimen simplificado incoherente con epígrafe");
				GeneradorMensajes.addError(
						mensajes, 
						"0215",
						DatosEstadisticosActividad.Campos.CODIGO_REGIMEN.nombre,
						"04",
						identificador,
						"Actividad " + (identificador != 0?identificador:"") +": " + datosEstadisticosActividad.getCodigoActividad()
					);
			
			}
		}
		// The provisional and definitive percentages go through the same rules. Whether they are
		// mandatory comes from the activity's own isObligatorioEstablecerProrratas.
		isPorcentajeProrrataValido(
				DatosEstadisticosActividad.Campos.PRORRATA_PROVISIONAL.nombre, 
				datosEstadisticosActividad.getProrrataProvisional(),
				datosEstadisticosActividad.getCodigoClave(),
				DatosEstadisticosActividad.Campos.PRORRATA_PROVISIONAL.formato,
				DatosEstadisticosActividad.Campos.PRORRATA_PROVISIONAL.tamano, 
				datosEstadisticosActividad.isObligatorioEstablecerProrratas(),
				identificador
			);
		
		isPorcentajeProrrataValido(
				DatosEstadisticosActividad.Campos.PRORRATA_DEFINITIVA.nombre, 
				datosEstadisticosActividad.getProrrataDefinitiva(),
				datosEstadisticosActividad.getCodigoClave(),
				DatosEstadisticosActividad.Campos.PRORRATA_DEFINITIVA.formato,
				DatosEstadisticosActividad.Campos.PRORRATA_DEFINITIVA.tamano, 
				datosEstadisticosActividad.isObligatorioEstablecerProrratas(),
				identificador
			);
		
		// Boolean.TRUE.equals treats a null flag as not set. An agricultural clave takes
		// precedence, so the zero-percent rule below runs only for other claves.
		if (Boolean.TRUE.equals(datosEstadisticosActividad.getProrrataEspecial())) {
			if (datosEstadisticosActividad.isClaveActividadesAgricolas()) {
				getLog().info("error: prorrata especial con clave de actividades agrícolas");
				GeneradorMensajes.addError(
						mensajes, 
						"0215",
						DatosEstadisticosActividad.Campos.PRORRATA_ESPECIAL.nombre,
						"06",
						identificador,
						"con actividades agrícolas y ganaderas [Clave " + datosEstadisticosActividad.getCodigoClave() + "]"
					);
			}
			else if (StringUtils.isNotEmpty(datosEstadisticosActividad.getProrrataProvisional()) 
					&& StringUtils.isNotEmpty(datosEstadisticosActividad.getProrrataDefinitiva())
					&& isPorcentajeCero(datosEstadisticosActividad.getProrrataProvisional()) 
					&& isPorcentajeCero(datosEstadisticosActividad.getProrrataDefinitiva()) ) {
				// Both percentages must be present and equal to 0 for this error; one empty or
				// non-zero value avoids it. Non-numeric text counts as non-zero here, its format
				// error having been reported already.
				getLog().info("error: prorrata requiere porcentajes distintos de cero");
				GeneradorMensajes.addError(
						mensajes, 
						"0215",
						DatosEstadisticosActividad.Campos.PRORRATA_ESPECIAL.nombre,
						"04",
						identificador,
						"porcentajes prorrata valor cero"
					);
			}
		}
		
		return !GeneradorMensajes.contieneErrores(mensajes);
	}
	
	/**
	 * Parses as an integer. "0", "00" and "-0" count as zero. Empty, null or non-numeric text
	 * throws NumberFormatException, which makes the method return false instead of propagating.
	 */
	private boolean isPorcentajeCero(String valor) {
		try {
			return Integer.parseInt(valor) == 0;
		} catch (NumberFormatException e) {
			return false;
		}
	}
	
	/**
	 * Checks one prorrata percentage. The inherited isCampoValido applies format, length and
	 * obligation first, and the value is examined only if that passes. A non-empty value is parsed
	 * with Integer.parseInt, so the field's format pattern must admit only integer text. A clave
	 * starting with 4 then allows only 0; other claves allow 0 to 100. Example: clave "41" with
	 * "30" is an error and with "0" passes; clave "12" with "100" passes and with "101" is an
	 * error.
	 */
	private boolean isPorcentajeProrrataValido(String nombreCampo, String valorPorcentaje, String codigoClave, String formato, int longitud, boolean isObligatorio, int identificador) {
		if ( isCampoValido(
				"0215", 
				nombreCampo, 
				valorPorcentaje, 
				formato, 
				longitud, 
				identificador, 
				0,
				isObligatorio) ) {
			
			if (StringUtils.isNotEmpty(valorPorcentaje)) {
				int porcentaje = Integer.parseInt(valorPorcentaje);
				// las claves que empiezan por 4 corresponden a actividades agrícolas
				if ( StringUtils.isNotEmpty(codigoClave) && '4' == codigoClave.charAt(0) 
						&& porcentaje != 0) {
					getLog().info("error: " + nombreCampo + " no permitido en clave de actividades agrícolas");
					GeneradorMensajes.addError(
							mensajes, 
							"0215",
							nombreCampo,
							"06",
							identificador,
							"en actividades agrícolas y ganaderas [Clave " + codigoClave + "]"
				
					);					
				}
				else {
					// The agricultural branch and this range test exclude each other. An
					// agricultural clave with a non-zero value gets only the agricultural error,
					// and one with zero passes the range test.
					if (porcentaje < 0 || porcentaje > 100) {
						getLog().info("error: " + nombreCampo + " entre 0 y 100");
						GeneradorMensajes.addError(
								mensajes, 
								"0215",
								nombreCampo,
								"02",
								identificador,
								"el valor debe estar comprendido entre " + PORCENTAJE_MINIMO + " y " + PORCENTAJE_MAXIMO);
					}
				}
			}
			else if (isObligatorio) {
				getLog().info("error: " + nombreCampo + " obligatorio XXX");
				GeneradorMensajes.addError(
						mensajes, 
						"0215",
						nombreCampo,
						"00",
						identificador);
			}
		} 
		
		return !GeneradorMensajes.contieneErrores(mensajes);
	}

	
	/**
	 * Validates the RECC answer of section 0215 and compares it with the RECC boxes of the general
	 * regime. The answer is mandatory unless the REPEP option is set. The two consistency warnings
	 * are considered only when the field check passes: "S" with no RECC box data, or "N" with RECC
	 * data present.
	 */
	private boolean isOperacionesEnRECCValida(Declaracion declaracion) {
		if (isCampoValido("0215", 
							 DatosEstadisticos425.Campos.REGIMEN_ESPECIAL_CRITERIO_CAJA.nombre, 
							 declaracion.getDatosEstadisticos().getRegimenEspecialCriterioCaja(), 
							 DatosEstadisticos425.Campos.REGIMEN_ESPECIAL_CRITERIO_CAJA.formato, 
							 "S o N", 
							 DatosEstadisticos425.Campos.REGIMEN_ESPECIAL_CRITERIO_CAJA.tamano, 
							 !declaracion.getOpcionesTributarias().getRegimenEspecialPequenoEmpresario())
			) {
			if (OPCION_SI.equals(declaracion.getDatosEstadisticos().getRegimenEspecialCriterioCaja()) 
					&& !declaracion.existenDatosCasillasRECC()) {
				
				getLog().info("aviso: con operaciones en régimen de criterio de caja sin datos en casillas régimen criterio caja");
				GeneradorMensajes.addAdvertencia(
						mensajes, 
						"0215",
						DatosEstadisticos425.Campos.REGIMEN_ESPECIAL_CRITERIO_CAJA.nombre,
						"11",
						"opción SI sin datos relativos a Régimen especial de criterio caja en el apartado Rég. general"
					);				
			}
			else if (OPCION_NO.equals(declaracion.getDatosEstadisticos().getRegimenEspecialCriterioCaja())
					&& declaracion.existenDatosCasillasRECC()) {	
				getLog().info("aviso: con datos en casillas régimen criterio caja sin operaciones en RECC");
				GeneradorMensajes.addAdvertencia(
						mensajes, 
						"0215", 
						DatosEstadisticos425.Campos.REGIMEN_ESPECIAL_CRITERIO_CAJA.nombre,
						"11",
						"opción NO incoherente con existencia de datos relativos a régimen especial de criterio caja en el apartado Rég. general"
					);
			}
		} 
		
		return !GeneradorMensajes.contieneErrores(mensajes);
	}
	
	/**
	 * Returns false for an empty clave and also when the ClavesDatosEstadisticos list cannot be
	 * read, so to the caller a failed read looks the same as an unknown clave. Nothing is added to
	 * the message list.
	 */
	@Override
	public boolean isClaveValida(String codClave) {
		if (StringUtils.isEmpty(codClave)) {
			return false;
		}
		try {
			return getLectorItems().existeCodigo("ClavesDatosEstadisticos", codClave);
		} catch (ModeloComunException mce) {
			return false;
		}
	}
	
	/**
	 * Staged check. Deductible IGIC is validated only if the accrued part left no error in the
	 * list, and the general-regime result only if both stages passed. A wrong total is therefore
	 * not reported on top of the faulty inputs that produced it.
	 */
	private boolean isRegimenGeneralValido( Declaracion declaracion) throws ModeloComunException {
		if (isIgicDevengadoValido(declaracion)) {
			if (isIgicDeducibleRegimenGeneralValido(declaracion)) {
				isResultadoRegimenGeneralValido(declaracion);
			}
		}
		return !GeneradorMensajes.contieneErrores(mensajes);
	}
	
	/**
	 * Accrued IGIC, section 0200. Bases, rates and quotas per regime come first, then the
	 * modification pairs, the total of bases, the other base/quota pairs and finally the total of
	 * quotas. The last boolean of each pair says whether negatives are allowed; only the
	 * repercutidas modification admits them.
	 */
	private boolean isIgicDevengadoValido( Declaracion declaracion) throws ModeloComunException {
		isBasesImponiblesValidas(declaracion);
		isTiposGravamenValidos(declaracion);		
		isCuotasDevengadasValidas(declaracion);
		
		validaBaseCuota(
				declaracion.getModificacionBasesRepercutidasRegimenGeneral(), 
				declaracion.getModificacionCuotasRepercutidasRegimenGeneral(), 
				Declaracion.Campos.MODIFICACION_BASES_REPERCUTIDAS_REGIMEN_GENERAL.nombre, 
				Declaracion.Campos.MODIFICACION_CUOTAS_REPERCUTIDAS_REGIMEN_GENERAL.nombre, 
				"0200",
				true
			);
		
		validaBaseCuota(
				declaracion.getModificacionBasesAcreedoresIncobrables(), 
				declaracion.getModificacionCuotasAcreedoresIncobrables(), 
				Declaracion.Campos.MODIFICACION_BASES_ACREEDORES_INCOBRABLES.nombre, 
				Declaracion.Campos.MODIFICACION_CUOTAS_ACREEDORES_INCOBRABLES.nombre, 
				"0200",
				false
			);
		
		// Exact comparison with the calculated total. isCasillaTotalesValida uses compareTo, so
		// only the amount matters, not its scale.
		isCasillaTotalesValida(
				declaracion.getTotalBasesIGIC(),
				Declaracion.Campos.TOTAL_BASES_IGIC.nombre, 
				getCalculosModelo425().getTotalBasesIGICCalculada(declaracion),
				"0200"
			);
		
		validaBaseCuota(
				declaracion.getBaseOperacionesInversionSujetoPasivo(), 
				declaracion.getCuotaOperacionesInversionSujetoPasivo(), 
				Declaracion.Campos.BASE_OPERACIONES_INVERSION_SUJETO_PASIVO.nombre, 
				Declaracion.Campos.CUOTA_OPERACIONES_INVERSION_SUJETO_PASIVO.nombre, 
				"0200",
				false
			);
		
		validaBaseCuota(
				declaracion.getBaseCuotasDevueltasRegimenViajeros(), 
				declaracion.getCuotaCuotasDevueltasRegimenViajeros(), 
				Declaracion.Campos.BASE_CUOTAS_DEVUELTAS_REGIMEN_VIAJEROS.nombre, 
				Declaracion.Campos.CUOTA_CUOTAS_DEVUELTAS_REGIMEN_VIAJEROS.nombre, 
				"0200",
				false
			);
		
		isCasillaTotalesValida(
				declaracion.getTotalCuotasIGIC(),
				Declaracion.Campos.TOTAL_CUOTAS_IGIC.nombre, 
				getCalculosModelo425().getTotalCuotasIGICCalculada(declaracion),
				"0200"
			);
		
		return !GeneradorMensajes.contieneErrores(mensajes);
	}
	
	/**
	 * Deductible IGIC, section 0210. These pairs use the seven-argument validaBaseCuota with the
	 * obligation flag true. A base without quota, or a quota without base, is therefore an error
	 * rather than a warning, and so is a quota above its base. Only the rectification pair admits
	 * negatives.
	 */
	private boolean isIgicDeducibleRegimenGeneralValido(Declaracion declaracion) throws ModeloComunException {
		
		validaBaseCuota(
				declaracion.getBaseIgicDeducibleOperacionesInterioresBienesCorrientes(), 
				declaracion.getCuotaIgicDeducibleOperacionesInterioresBienesCorrientes(), 
				Declaracion.Campos.BASE_IGIC_DEDUCIBLE_OPERACIONES_INTERIORES_BIENES_CORRIENTES.nombre, 
				Declaracion.Campos.CUOTA_IGIC_DEDUCIBLE_OPERACIONES_INTERIORES_BIENES_CORRIENTES.nombre, 
				"0210",
				false, 
				true
			);
		
		validaBaseCuota(
				declaracion.getBaseIgicDeducibleOperacionesInterioresBienesInversion(), 
				declaracion.getCuotaIgicDeducibleOperacionesInterioresBienesInversion(), 
				Declaracion.Campos.BASE_IGIC_DEDUCIBLE_OPERACIONES_INTERIORES_BIENES_INVERSION.nombre, 
				Declaracion.Campos.CUOTA_IGIC_DEDUCIBLE_OPERACIONES_INTERIORES_BIENES_INVERSION.nombre, 
				"0210",
				false, 
				true
			);
		
		validaBaseCuota(
				declaracion.getBaseIgicDeducibleImportacionesBienesCorrientes(), 
				declaracion.getCuotaIgicDeducibleImportacionesBienesCorrientes(), 
				Declaracion.Campos.BASE_IGIC_DEDUCIBLE_IMPORTACIONES_BIENES_CORRIENTES.nombre, 
				Declaracion.Campos.CUOTA_IGIC_DEDUCIBLE_IMPORTACIONES_BIENES_CORRIENTES.nombre, 
				"0210",
				false, 
				true
			);
		
		validaBaseCuota(
				declaracion.getBaseIgicDeducibleImportacionesBienesInversion(), 
				declaracion.getCuotaIgicDeducibleImportacionesBienesInversion(), 
				Declaracion.Campos.BASE_IGIC_DEDUCIBLE_IMPORTACIONES_BIENES_INVERSION.nombre, 
				Declaracion.Campos.CUOTA_IGIC_DEDUCIBLE_IMPORTACIONES_BIENES_INVERSION.nombre, 
				"0210",
				false, 
				true
			);
		
		validaBaseCuota(
				declaracion.getBaseRectificacionDeducciones(), 
				declaracion.getCuotaRectificacionDeducciones(), 
				Declaracion.Campos.BASE_RECTIFICACION_DEDUCCIONES.nombre, 
				Declaracion.Campos.CUOTA_RECTIFICACION_DEDUCCIONES.nombre, 
				"0210",
				true, 
				true
			);
		
		// Single boxes. The boolean is the negatives-allowed flag: true for the three
		// regularisation boxes, false for the agricultural compensation.
		validarCasilla(
				Declaracion.Campos.COMPENSACION_REGIMEN_ESPECIAL_AGRICULTURA_GANADERIA_PESCA.nombre, 
				declaracion.getCompensacionRegimenEspecialAgriculturaGanaderiaPesca(), 
				false,
				"0210"
			);
		
		validarCasilla(
				Declaracion.Campos.REGULARIZACION_CUOTAS_SOPORTADAS_BIENES_INVERSION.nombre, 
				declaracion.getRegularizacionCuotasSoportadasBienesInversion(), 
				true,
				"0210"
			);
		
		validarCasilla(
				Declaracion.Campos.REGULARIZACION_CUOTAS_SOPORTADAS_ANTES_INICIO_ACTIVIDAD.nombre, 
				declaracion.getRegularizacionCuotasSoportadasAntesInicioActividad(), 
				true,
				"0210"
			);
		
		validarCasilla(
				Declaracion.Campos.REGULARIZACION_APLICACION_PORCENTAJE_PRORRATA.nombre, 
				declaracion.getRegularizacionAplicacionPorcentajeProrrata(), 
				true,
				"0210"
			);
		
		
		// The total of deductible quotas is checked after all its inputs, so input errors appear
		// first in the list.
		isCasillaTotalesValida(
				declaracion.getTotalCuotasDeducibles(),
				Declaracion.Campos.TOTAL_CUOTAS_DEDUCIBLES.nombre, 
				getCalculosModelo425().getTotalCuotasDeduciblesCalculada(declaracion),
				"0210"
			);
		
		return !GeneradorMensajes.contieneErrores(mensajes);
	}
	
	/**
	 * Compares the declared general-regime result with the one CalculosModelo425 calculates. It is
	 * called only when both earlier stages passed.
	 */
	private boolean isResultadoRegimenGeneralValido(Declaracion declaracion) {

		isCasillaTotalesValida(
				declaracion.getResultadoRegimenGeneral(),
				Declaracion.Campos.RESULTADO_REGIMEN_GENERAL.nombre, 
				getCalculosModelo425().getResultadoRegimenGeneralCalculado(declaracion),
				"0210");
		
		return !GeneradorMensajes.contieneErrores(mensajes);		
	}
	
	/**
	 * Same staging as the general regime: quotas, then deductible quotas for other operations,
	 * then the result. moduloImpresion is passed on to the module checks, where it relaxes the
	 * total comparison and skips the sector and warning checks.
	 */
	private boolean isRegimenSimplificadoValido( Declaracion declaracion, boolean moduloImpresion) {
		if (isCuotasDerivadasRegimenSimplificadoValidas(declaracion, moduloImpresion)) {
			if (isIgicDeducibleOtrasOperacionesRESValido(declaracion)) {
				isResultadoRegimenSimplificadoValido(declaracion);
			}
		}
		
		return !GeneradorMensajes.contieneErrores(mensajes);
	}

	/**
	 * Validates one simplified-regime epígrafe in section 0225, numbered numeroEpigrafe in
	 * messages. An empty code is reported and returns false at once. Otherwise the code must be in
	 * the RES list for fechaPeriodo. If it is, a chain runs in order: modules, total of modules,
	 * cuota anual devengada equal to that total, cuotas soportadas, índice corrector, diferencia
	 * and cuota mínima within 0.5, and finally cuota anual derivada. Each step runs only if the
	 * previous one passed.
	 */
	@Override
	public boolean isEpigrafeValido(Epigrafe epigrafe, int numeroEpigrafe, Date fechaPeriodo, boolean isMunicipioDeLaPalma,
			String codMunicipio, List<DatosEstadisticosActividad> operacionesDEST, boolean limpiarMensajes, boolean moduloImpresion) {
		
		if (limpiarMensajes ) {
			mensajes = new ArrayList<>();
		}
		
    	// Returning here skips every other check for this epígrafe, including the sector and the
    	// list lookup.
    	if (StringUtils.isEmpty(epigrafe.getCodigoEpigrafe())) {   		
    		getLog().info("error: código de epígrafe obligatorio");
			GeneradorMensajes.addError(
					mensajes, 
					"0225",
					Epigrafe.Campos.CODIGO_EPIGRAFE.nombre,
					"00",
					numeroEpigrafe
			);
    		return false;
    	}
    	
		// The sector is required only outside print mode.
		if (!moduloImpresion && StringUtils.isEmpty(epigrafe.getSector())) {
			getLog().info("error: código de sector obligatorio");
			GeneradorMensajes.addError(
					mensajes, 
					"0225",
					Epigrafe.Campos.SECTOR.nombre,
					"00",
					numeroEpigrafe
			);
		}
    	
    	try {    		
        	if (!getLectorItems().existeCodigo(getCalculosModelo425().leerEpigrafes(fechaPeriodo), epigrafe.getCodigoEpigrafe().trim())) {
        		getLog().info("error: epígrafe erróneo o no permitido en régimen simplificado");
    			GeneradorMensajes.addError(
    					mensajes, 
    					"0225",
    					Epigrafe.Campos.CODIGO_EPIGRAFE.nombre,
    					"06",
    					numeroEpigrafe,
    					epigrafe.getCodigoEpigrafe()
    			);
        		
        	}
        	else {
        		// validaTotalModulos runs only if isModuloValido returned true. It compares the
        		// declared total with the calculated one, which takes the La Palma flag and the
        		// municipality into account.
        		if (isModuloValido(epigrafe, numeroEpigrafe) && validaTotalModulos(epigrafe, isMunicipioDeLaPalma, codMunicipio, Epigrafe.Campos.TOTAL_MODULOS.nombre, "0225", numeroEpigrafe, false, moduloImpresion)) {        			
        			// The annual accrued quota must equal the total of modules exactly. Any
        			// difference, however small, is an error that shows both amounts with comma
        			// decimals. Both getters are cast to BigDecimal, so they must hold that type.
        			if (OperacionesUtils.comparaValoresBigDecimal((BigDecimal)epigrafe.getCuotaAnualDevengada(), (BigDecimal)epigrafe.getTotalModulos()) != 0) {
        		        	getLog().info("error: el importe de la casilla " + Epigrafe.Campos.CUOTA_ANUAL_DERIVADA.nombre + " no coincide con el valor calculado.");
                			GeneradorMensajes.addError(
                					mensajes, 
                					"0225",
                					Epigrafe.Campos.CUOTA_ANUAL_DEVENGADA.nombre,
                					"02",
                					((BigDecimal)epigrafe.getCuotaAnualDevengada()).toString().replace(".", ","),
                					((BigDecimal)epigrafe.getTotalModulos()).toString().replace(".", ",")
                		        );           				
                        }
                        else {
                            if (!validarCasilla(Epigrafe.Campos.CUOTAS_SOPORTADAS.nombre, epigrafe.getCuotasSoportadas(), false, "0225")) {
                                
                            }
                            else if (isIndiceCorrectorValido(epigrafe, numeroEpigrafe)) {
                                    // Diferencia may be negative and cuota mínima may not. Each
                                    // must match its calculated value within ±0.5, and a smaller
                                    // gap only warns. The derived annual quota is checked only if
                                    // both pass.
                                    if ( validaCuotaDevengada(OperacionesUtils.getBigDecimalDeNumber(epigrafe.getDiferencia()), getCalculosModelo425().getDiferenciaCalculada(epigrafe), VALOR_MARGEN_CUOTA_MODULO, " ±" + VALOR_MARGEN_CUOTA_MODULO.toString().replace(".", ","), Epigrafe.Campos.DIFERENCIA.nombre, "0225", numeroEpigrafe, true)
                                         && validaCuotaDevengada(OperacionesUtils.getBigDecimalDeNumber(epigrafe.getCuotaMinima()), getCalculosModelo425().getCuotaMinimaCalculada(epigrafe), VALOR_MARGEN_CUOTA_MODULO, " ±" + VALOR_MARGEN_CUOTA_MODULO.toString().replace(".", ","), Epigrafe.Campos.CUOTA_MINIMA.nombre, "0225", numeroEpigrafe, false)
                                        ) {
                                        isCuotaAnualDerivadaValida(epigrafe);
                                    }
                            }       
                        }
                    }    
                    
                    // aviso de reducción por pertenecer a la isla de La Palma
                    BigDecimal porcentaje = getCalculosModelo425().getPorcentajeReduccion(epigrafe.getCodigoEpigrafe(), isMunicipioDeLaPalma, codMunicipio);
                    // The reduction warning is added whenever the percentage is non-zero, even if
                    // steps of the chain above found errors. It still requires a code found in the
                    // RES list, since it sits inside that branch.
                    if (OperacionesUtils.comparaValoresBigDecimal(porcentaje, BigDecimal.ZERO) != 0) {
                            GeneradorMensajes.addAdvertencia(
                                mensajes, 
                                "0225",
                                Epigrafe.Campos.CODIGO_EPIGRAFE.nombre,
                                "11",
                                numeroEpigrafe,
                                epigrafe.getCodigoEpigrafe() + " contempla aplicación de reducción del " + porcentaje + "% por pertenecer a la isla de La Palma.");

                    }

        	}
    	}catch (ModeloComunException e) {
    		// Catches a ModeloComunException raised anywhere in the try block, including from
    		// isIndiceCorrectorValido. The epígrafe gets one error on its code, and the method
    		// falls through to the cumulative result.
    		getLog().info("error: lista de epígrafes del RES no encontrada");
    		GeneradorMensajes.addError(
    				mensajes, 
    				"0225",
    				Epigrafe.Campos.CODIGO_EPIGRAFE.nombre,
    				"06",
    				"02",
    				"no se ha podido obtener la lista de epígrafes del RES"
    		);   		
    	}
    	
    	
		return !GeneradorMensajes.contieneErrores(mensajes);
	}
	
	/**
	 * Checks that a module definition was selected and that each defined module has a value. A
	 * null cuota01 means no definition matched the entered modules, and in that case module 1 is
	 * not required. Otherwise module 1 is required. Modules 2 to 7 are required only where their
	 * cuota is defined. Every module entered is then tested, at error level, against the
	 * last-period maximum.
	 */
	public boolean isModuloValido(Epigrafe epigrafe, int numeroEpigrafe) {

			if (epigrafe.getCuota01() == null) {
				getLog().info("error: los valores de módulos introducidos no han permitido seleccionar un epígrafe, combo queda a null");
				GeneradorMensajes.addError(
						mensajes, 
						"0225",
						Epigrafe.Campos.CODIGO_EPIGRAFE.nombre,
						"02",
						numeroEpigrafe,
						"los valores obtenidos en los módulos son incoherentes con el epígrafe " + epigrafe.getCodigoEpigrafe());
			}
			else if (epigrafe.getModulo01() == null) {  				
				getLog().info("error: módulo 1 obligatorio"); 		
				GeneradorMensajes.addError(
						mensajes, 
						"0225",
						Epigrafe.Campos.MODULO_01.nombre,
						"00",
						numeroEpigrafe
					);  		
			}
			
			if (epigrafe.getCuota02() != null && epigrafe.getModulo02() == null) {  				
				getLog().info("error: módulo 2 obligatorio"); 		
				GeneradorMensajes.addError(
						mensajes, 
						"0225",
						Epigrafe.Campos.MODULO_02.nombre,
						"00",
						numeroEpigrafe
					);  		
			}
			
			if (epigrafe.getCuota03() != null && epigrafe.getModulo03() == null) {  				
				getLog().info("error: módulo 3 obligatorio"); 		
				GeneradorMensajes.addError(
						mensajes, 
						"0225",
						Epigrafe.Campos.MODULO_03.nombre,
						"00",
						numeroEpigrafe
					);  		
			}
			
			if (epigrafe.getCuota04() != null && epigrafe.getModulo04() == null) {  				
				getLog().info("error: módulo 4 obligatorio"); 		
				GeneradorMensajes.addError(
						mensajes, 
						"0225",
						Epigrafe.Campos.MODULO_04.nombre,
						"00",
						numeroEpigrafe
					);  		
			}
			
			if (epigrafe.getCuota05() != null && epigrafe.getModulo05() == null) {  				
				getLog().info("error: módulo 5 obligatorio"); 		
				GeneradorMensajes.addError(
						mensajes, 
						"0225",
						Epigrafe.Campos.MODULO_05.nombre,
						"00",
						numeroEpigrafe
					);  		
			}
			
			if (epigrafe.getCuota06() != null && epigrafe.getModulo06() == null) {  				
				getLog().info("error: módulo 6 obligatorio"); 		
				GeneradorMensajes.addError(
						mensajes, 
						"0225",
						Epigrafe.Campos.MODULO_06.nombre,
						"00",
						numeroEpigrafe 
					);  		
			}
			
			if (epigrafe.getCuota07() != null && epigrafe.getModulo07() == null) {  				
				getLog().info("error: módulo 7 obligatorio"); 		
				GeneradorMensajes.addError(
						mensajes, 
						"0225",
						Epigrafe.Campos.MODULO_07.nombre,
						"00",
						numeroEpigrafe
					);  		
			}
			
			// Limit for the error-level module checks. validarCasillaEpigrafe rejects values equal
			// to or above it: with a limit of 100, a module of 100 fails and 99.99 passes.
			Double cuotaMaxima = PAModuloUtils.CUOTA_MAXIMA_MODULO_ULTIMO_PERIODO_RES.doubleValue();
			
			if (epigrafe.getModulo01() != null) {
				validarCasillaEpigrafe(Epigrafe.Campos.MODULO_01.nombre, "0225", epigrafe.getModulo01(), cuotaMaxima, numeroEpigrafe, false, true);
			}
			
			if (epigrafe.getModulo02() != null) {
				validarCasillaEpigrafe(Epigrafe.Campos.MODULO_02.nombre, "0225", epigrafe.getModulo02(), cuotaMaxima, numeroEpigrafe, false, true);				
			}
			
			if (epigrafe.getModulo03() != null) {	
				validarCasillaEpigrafe(Epigrafe.Campos.MODULO_03.nombre, "0225", epigrafe.getModulo03(), cuotaMaxima, numeroEpigrafe, false, true);				
			}
			
			if (epigrafe.getModulo04() != null) {
				validarCasillaEpigrafe(Epigrafe.Campos.MODULO_04.nombre, "0225", epigrafe.getModulo04(), cuotaMaxima, numeroEpigrafe, false, true);				
			}
			
			if (epigrafe.getModulo05() != null) {
				validarCasillaEpigrafe(Epigrafe.Campos.MODULO_05.nombre, "0225", epigrafe.getModulo05(), cuotaMaxima, numeroEpigrafe, false, true);				
			}
			
			if (epigrafe.getModulo06() != null) { 
				validarCasillaEpigrafe(Epigrafe.Campos.MODULO_06.nombre, "0225", epigrafe.getModulo06(), cuotaMaxima, numeroEpigrafe, false, true);				
			}
			
			if (epigrafe.getModulo07() != null) {
				validarCasillaEpigrafe(Epigrafe.Campos.MODULO_07.nombre, "0225", epigrafe.getModulo07(), cuotaMaxima, numeroEpigrafe, false, true);				
			}
			
			
		return !GeneradorMensajes.contieneErrores(mensajes);
	}

	/**
	 * Warning-level module limits, run only outside print mode. For a non-agricultural epígrafe
	 * with a specific magnitude, a module above that magnitude warns when the magnitude's
	 * description equals that module's definition description, ignoring case. Otherwise the module
	 * is tested against the agricultural or general RES maximum, with warnings only. Negative
	 * modules still produce errors, because validarCasillaEpigrafe reports those whatever its last
	 * flag. Descriptions are dereferenced without null tests, and modules are cast to BigDecimal.
	 */
	private boolean isModuloAdvertenciasValido(Epigrafe epigrafe, int numeroEpigrafe) {
		
    	// Replaced on both branches below. The plain limit test also requires cuotaMaxima > 0, so
    	// a non-positive maximum skips it.
    	Double cuotaMaxima = 0D;
		if(epigrafe.isActividadAgricola()) {
			cuotaMaxima = PAModuloUtils.CUOTA_MAXIMA_MODULO_AGRICOLA_RES;
		}
		else{
			cuotaMaxima = PAModuloUtils.CUOTA_MAXIMA_MODULO_RES;
		}
    	
    	// Only modules whose definition cuota and value are both present are examined. The same
    	// pattern repeats for modules 2 to 7, each with its own definition description.
    	if (epigrafe.getCuota01() != null && epigrafe.getModulo01() != null) {
    		if(epigrafe.getMagnitudEspecifica() != null && !epigrafe.isActividadAgricola() 
    				&& ((BigDecimal)epigrafe.getModulo01()).compareTo(epigrafe.getMagnitudEspecifica()) > 0 
    				&& epigrafe.getDescripcionMagnitudEspecifica().toUpperCase().equals(epigrafe.getDescripcionDefinicion01().toUpperCase()))
			{
    		    getLog().info("aviso: módulo 1 supera el valor máximo permitido");
    		    GeneradorMensajes.addAdvertencia(
    		            mensajes, 
    		            "0225",
    		            Epigrafe.Campos.MODULO_01.nombre,
    		            "11",
    		            numeroEpigrafe,
    		    		0,
    		    		"(epígrafe " + numeroEpigrafe + ") supera valor máximo permitido: " + epigrafe.getMagnitudEspecifica()
    		    		);
			}
			else if (epigrafe.getModulo01() != null && cuotaMaxima > 0) {
				validarCasillaEpigrafe(Epigrafe.Campos.MODULO_01.nombre, "0225", epigrafe.getModulo01(), cuotaMaxima, numeroEpigrafe, false, false);
			}
    	}
    	if (epigrafe.getCuota02() != null && epigrafe.getModulo02() != null) {
    		if(epigrafe.getMagnitudEspecifica() != null && !epigrafe.isActividadAgricola() 
    				&& ((BigDecimal)epigrafe.getModulo02()).compareTo(epigrafe.getMagnitudEspecifica()) > 0
    				&& epigrafe.getDescripcionMagnitudEspecifica().toUpperCase().equals(epigrafe.getDescripcionDefinicion02().toUpperCase()))
			{
			    getLog().info("aviso: módulo 2 supera el valor máximo permitido");
			    GeneradorMensajes.addAdvertencia(
			            mensajes, 
			            "0225",
			            Epigrafe.Campos.MODULO_02.nombre,
			            "11",
			            numeroEpigrafe,
			    		0,
			    		"(epígrafe " + numeroEpigrafe + ") supera valor máximo permitido: " + epigrafe.getMagnitudEspecifica()
			    		);
			}
			else if (epigrafe.getModulo02() != null && cuotaMaxima > 0) {
				validarCasillaEpigrafe(Epigrafe.Campos.MODULO_02.nombre, "0225", epigrafe.getModulo02(), cuotaMaxima, numeroEpigrafe, false, false);
			}
    	}
    	if (epigrafe.getCuota03() != null && epigrafe.getModulo03() != null) {
    		if(epigrafe.getMagnitudEspecifica() != null && !epigrafe.isActividadAgricola() 
    				&& ((BigDecimal)epigrafe.getModulo03()).compareTo(epigrafe.getMagnitudEspecifica()) > 0
    				&& epigrafe.getDescripcionMagnitudEspecifica().toUpperCase().equals(epigrafe.getDescripcionDefinicion03().toUpperCase()))
			{
			    getLog().info("aviso: módulo 3 supera el valor máximo permitido");
			    GeneradorMensajes.addAdvertencia(
			            mensajes, 
			            "0225",
			            Epigrafe.Campos.MODULO_03.nombre,
			            "11",
			            numeroEpigrafe,
			    		0,
			    		"(epígrafe " + numeroEpigrafe + ") supera valor máximo permitido: " + epigrafe.getMagnitudEspecifica()
			    		);
			}
			else if (epigrafe.getModulo03() != null && cuotaMaxima > 0) {
				validarCasillaEpigrafe(Epigrafe.Campos.MODULO_03.nombre, "0225", epigrafe.getModulo03(), cuotaMaxima, numeroEpigrafe, false, false);
			}
    	}
    	if (epigrafe.getCuota04() != null && epigrafe.getModulo04() != null) {
    		if(epigrafe.getMagnitudEspecifica() != null && !epigrafe.isActividadAgricola() 
    				&& ((BigDecimal)epigrafe.getModulo04()).compareTo(epigrafe.getMagnitudEspecifica()) > 0
    				&& epigrafe.getDescripcionMagnitudEspecifica().toUpperCase().equals(epigrafe.getDescripcionDefinicion04().toUpperCase()))
			{
			    getLog().info("aviso: módulo 4 supera el valor máximo permitido");
			    GeneradorMensajes.addAdvertencia(
			            mensajes, 
			            "0225",
			            Epigrafe.Campos.MODULO_04.nombre,
			            "11",
			            numeroEpigrafe,
			    		0,
			    		"(epígrafe " + numeroEpigrafe + ") supera valor máximo permitido: " + epigrafe.getMagnitudEspecifica()
			    		);
			}
			else if (epigrafe.getModulo04() != null && cuotaMaxima > 0) {
                                validarCasillaEpigrafe(Epigrafe.Campos.MODULO_04.nombre, "0225", epigrafe.getModulo04(), cuotaMaxima, numeroEpigrafe, false, false);
			}
    	}
    	if (epigrafe.getCuota05() != null && epigrafe.getModulo05() != null) {
    		if(epigrafe.getMagnitudEspecifica() != null && !epigrafe.isActividadAgricola() 
    				&& ((BigDecimal)epigrafe.getModulo05()).compareTo(epigrafe.getMagnitudEspecifica()) > 0
    				&& epigrafe.getDescripcionMagnitudEspecifica().toUpperCase().equals(epigrafe.getDescripcionDefinicion05().toUpperCase()))
			{
			    getLog().info("aviso: módulo 5 supera el valor máximo permitido");
			    GeneradorMensajes.addAdvertencia(
			            mensajes, 
			            "0225",
			            Epigrafe.Campos.MODULO_05.nombre,
			            "11",
			            numeroEpigrafe,
			    		0,
			    		"(epígrafe " + numeroEpigrafe + ") supera valor máximo permitido: " + epigrafe.getMagnitudEspecifica()
			    		);
			}
			else if (epigrafe.getModulo05() != null && cuotaMaxima > 0) {			
                                validarCasillaEpigrafe(Epigrafe.Campos.MODULO_05.nombre, "0225", epigrafe.getModulo05(), cuotaMaxima, numeroEpigrafe, false, false);
			}
    	}
    	if (epigrafe.getCuota06() != null && epigrafe.getModulo06() != null) {
    		if(epigrafe.getMagnitudEspecifica() != null && !epigrafe.isActividadAgricola() 
    				&& ((BigDecimal)epigrafe.getModulo06()).compareTo(epigrafe.getMagnitudEspecifica()) > 0
    				&& epigrafe.getDescripcionMagnitudEspecifica().toUpperCase().equals(epigrafe.getDescripcionDefinicion06().toUpperCase()))
			{
			    getLog().info("aviso: módulo 6 supera el valor máximo permitido");
			    GeneradorMensajes.addAdvertencia(
			            mensajes, 
			            "0225",
			            Epigrafe.Campos.MODULO_06.nombre,
			            "11",
			            numeroEpigrafe,
			    		0,
			    		"(epígrafe " + numeroEpigrafe + ") supera valor máximo permitido: " + epigrafe.getMagnitudEspecifica()
			    		);
			}
			else if (epigrafe.getModulo06() != null && cuotaMaxima > 0) {				
                                validarCasillaEpigrafe(Epigrafe.Campos.MODULO_06.nombre, "0225", epigrafe.getModulo06(), cuotaMaxima, numeroEpigrafe, false, false);
			}
    	}
    	if (epigrafe.getCuota07() != null && epigrafe.getModulo07() != null) {
    		if(epigrafe.getMagnitudEspecifica() != null && !epigrafe.isActividadAgricola() 
    				&& ((BigDecimal)epigrafe.getModulo07()).compareTo(epigrafe.getMagnitudEspecifica()) > 0
    				&& epigrafe.getDescripcionMagnitudEspecifica().toUpperCase().equals(epigrafe.getDescripcionDefinicion07().toUpperCase()))
			{
    		    getLog().info("aviso: módulo 7 supera el valor máximo permitido");
    		    GeneradorMensajes.addAdvertencia(
    		            mensajes, 
    		            "0225",
    		            Epigrafe.Campos.MODULO_07.nombre,
    		            "11",
    		            numeroEpigrafe,
    		    		0,
    		    		"(epígrafe " + numeroEpigrafe + ") supera valor máximo permitido: " + epigrafe.getMagnitudEspecifica()
    		    		);
			}
    		else if (epigrafe.getModulo07()!= null && cuotaMaxima > 0) {               
    				validarCasillaEpigrafe(Epigrafe.Campos.MODULO_07.nombre, "0225", epigrafe.getModulo07(), cuotaMaxima, numeroEpigrafe, false, false);
    		}		
    	}        
        
        return !GeneradorMensajes.contieneErrores(mensajes);      
    }    

    /**
     * Shared range test for module boxes. A null value passes. A negative value when negativo is
     * false is an error and returns false. A value equal to or above the maximum is an error when
     * error is true and a warning otherwise. It returns false in both cases, so a caller chaining
     * on the result stops even after a warning.
     */
    private boolean validarCasillaEpigrafe(String nombreCasilla, String seccion, Number valorCasilla, Number valorMaximoCasilla, int numeroEpigrafe, boolean negativo, boolean error) {
        if (valorCasilla != null) {
            if (!negativo && valorCasilla.doubleValue() < Double.valueOf(0))   {
                getLog().info("error: casilla " + nombreCasilla + " no admite valor negativo");
                GeneradorMensajes.addError(
                        mensajes,
                        seccion,
                        nombreCasilla,
                        "06",
                        numeroEpigrafe,
                        " valores negativos"
                        );
                return false;
            }
            
            if (valorCasilla.doubleValue() >= valorMaximoCasilla.doubleValue()) {
                getLog().info("error: el importe de la casilla " + nombreCasilla + " supera el valor mu00e1ximo permitido");
                if(error) {
	                GeneradorMensajes.addError(
		                     mensajes,
		                     seccion,
		                     nombreCasilla,
		                     "06",
		                     numeroEpigrafe,
		                     "el valor introducido debe ser inferior a " + valorMaximoCasilla 
		                 );
                }
                else {
					GeneradorMensajes.addAdvertencia(
						     mensajes, 
						     seccion,
						     nombreCasilla,
						     "11",
						     numeroEpigrafe,
						     "el valor introducido debe ser inferior a " + valorMaximoCasilla 
						 );                	
                }
            	return false;
            }
        }
		return true;
    }
    
	
	/**
	 * An empty índice corrector needs no check. A filled one is an error for agricultural
	 * epígrafes. Otherwise the trimmed value must exist in the list from LectorItems425. A
	 * ModeloComunException from the lookup propagates to the caller.
	 */
	public boolean isIndiceCorrectorValido(Epigrafe epigrafe, int numeroEpigrafe) throws ModeloComunException {
		if (!StringUtils.isEmpty(epigrafe.getIndiceCorrector())) {
		    if (epigrafe.isActividadAgricola()) {
		        getLog().info("error: índice corrector no permitido para actividades agrícolas");
		        GeneradorMensajes.addError(
		                mensajes, 
		                "0225",
		                Epigrafe.Campos.INDICE_CORRECTOR.nombre,
		                "06",
		                numeroEpigrafe,
		                "solo para actividades NO agrícolas (" + epigrafe.getCodigoEpigrafe() + ")");
		        
		    }
		    else {
                    if (!getLectorItems().existeCodigo(getLectorItems425().leerIndicesCorrectores(), epigrafe.getIndiceCorrector().trim())) {
                          getLog().info("error: epígrafe erróneo o no permitido en régimen simplificado");
                          GeneradorMensajes.addError(
                                  mensajes, 
                                  "0225",
                                  Epigrafe.Campos.INDICE_CORRECTOR.nombre,
                                  "06",
                                  numeroEpigrafe,
                                  "valor inexistente (Epígrafe " + epigrafe.getCodigoEpigrafe() + ")"
                          );
                    }    
		    }
		}
		  
		return !GeneradorMensajes.contieneErrores(mensajes);
	}
	
	/**
	 * Exact comparison, with no margin, against the derived quota from CalculosModelo425. The
	 * error shows the declared and calculated amounts with comma decimals; the declared one is
	 * cast to BigDecimal.
	 */
	public boolean isCuotaAnualDerivadaValida(Epigrafe epigrafe) {
		BigDecimal cuotaAnualDerivadaCalculada = getCalculosModelo425().getCuotaAnualDerivadaCalculada(epigrafe);
		if (!OperacionesUtils.isValoresIgualesSinMargen((BigDecimal)epigrafe.getCuotaAnualDerivada(), cuotaAnualDerivadaCalculada)) {
			getLog().info("error: importe de Cuota anual derivada");
    		GeneradorMensajes.addError(
    				mensajes, 
    				"0225",
    				Epigrafe.Campos.CUOTA_ANUAL_DERIVADA.nombre,
    				"02",
    				((BigDecimal)epigrafe.getCuotaAnualDerivada()).toString().replace(".", ","),
    				cuotaAnualDerivadaCalculada.toString().replace(".", ",")
		        );
		}	
		return !GeneradorMensajes.contieneErrores(mensajes);
	}
	
	/**
	 * Simplified-regime quotas, section 0230. Exceeding the epígrafe limit is reported with row 0,
	 * yet each epígrafe is still validated. The annual total, three single boxes and the total of
	 * quotas follow in that order.
	 */
	private boolean isCuotasDerivadasRegimenSimplificadoValidas(Declaracion declaracion, boolean moduloImpresion) {
		if (declaracion.getEpigrafes() != null && declaracion.getEpigrafes().size() > MAXIMO_ACTIVIDADES_REGIMEN_SIMPLIFICADO) {
			
			getLog().info("error: supera el máximo de actividades permitidas en régimen simplificado");
			
			GeneradorMensajes.addError(
					mensajes, 
					"0230",
					Epigrafe.Campos.CODIGO_EPIGRAFE.nombre,
					"06",
					0,
					"supera el número máximo de actividades permitidas"
			);
		}
		
		// The fixed reference date selects which RES epígrafe list the per-epígrafe checks read.
		isModulosEpigrafesValidos(declaracion, FechaUtils.getFechaDesdeString("31/12/2023", "dd/MM/yyyy"), moduloImpresion);
		
		// The declared annual total is compared exactly with the sum calculated over all
		// epígrafes.
		isCasillaTotalesValida(
				declaracion.getTotalCuotaAnualRegimenSimplificado(),
				Declaracion.Campos.TOTAL_CUOTA_ANUAL_REGIMEN_SIMPLIFICADO.nombre,
				getCalculosModelo425().getTotalCuotaAnualDerivadaRegimenSimplificadoCalculado(declaracion.getEpigrafes()), 
				"0230");
		
		validarCasilla(
				Declaracion.Campos.CUOTAS_DEVENGADAS_ENTREGAS_ACTIVOS_FIJOS_INVERSION.nombre, 
				declaracion.getCuotasDevengadasEntregasActivosFijosInversion(),
				false, 
				"0230"
			);
		
		validarCasilla(
				Declaracion.Campos.CUOTAS_DEVENGADAS_ARRENDAMIENTOS_BIENES_INMUEBLES.nombre, 
				declaracion.getCuotasDevengadasArrendamientosBienesInmuebles(),
				false, 
				"0230"
			);
		
		validarCasilla(
				Declaracion.Campos.RECTIFICACION_CUOTAS_REPERCUTIDAS_REGIMEN_SIMPLIFICADO.nombre, 
				declaracion.getRectificacionCuotasRepercutidasRegimenSimplificado(), 
				true,
				"0230"
			);
		
		isCasillaTotalesValida(
				declaracion.getTotalCuotasRegimenSimplificado(),
				Declaracion.Campos.TOTAL_CUOTAS_REGIMEN_SIMPLIFICADO.nombre, 
				getCalculosModelo425().getTotalCuotasRegimenSimplificadoCalculado(declaracion), 
				"0230"
			);
		
		return !GeneradorMensajes.contieneErrores(mensajes);		
	}

	/**
	 * Deductible quotas for other RES operations: two non-negative boxes and their total, all in
	 * section 0230.
	 */
	private boolean isIgicDeducibleOtrasOperacionesRESValido( Declaracion declaracion) {
		validarCasilla(
				Declaracion.Campos.CUOTAS_DEDUCIBLES_ADQUISICION_IMPORTACION_ACTIVOS_FIJOS.nombre, 
				declaracion.getCuotasDeduciblesImportacionActivosFijos(), 
				false,
				"0230"
			);
		
		validarCasilla(
				Declaracion.Campos.CUOTAS_DEDUCIBLES_ARRENDAMIENTO_BIENES_INMUEBLES.nombre, 
				declaracion.getCuotasDeduciblesArrendamientoBienesInmuebles(), 
				false,
				"0230"
			);
		
		isCasillaTotalesValida(
				declaracion.getTotalCuotasDeduciblesRES(),
				Declaracion.Campos.TOTAL_CUOTAS_DEDUCIBLES_RES.nombre,
				getCalculosModelo425().getTotalCuotasDeduciblesOtrasOperacionesRESCalculado(declaracion),
				"0230"
			);				
		return !GeneradorMensajes.contieneErrores(mensajes);
	}
	
	/**
	 * Compares the declared simplified-regime result with the one CalculosModelo425 calculates. It
	 * runs only after quotas and deductible quotas passed.
	 */
	private boolean isResultadoRegimenSimplificadoValido(Declaracion declaracion) {
		isCasillaTotalesValida(
				declaracion.getResultadoRegimenSimplificado(),
				Declaracion.Campos.RESULTADO_REGIMEN_SIMPLIFICADO.nombre,
				getCalculosModelo425().getResultadoRegimenSimplificadoCalculado(declaracion),
				"0230"
			);
		
		return !GeneradorMensajes.contieneErrores(mensajes);
	}
	
	/**
	 * Annual settlement, section 0212. In order: the regularisation box, the sum of totals or
	 * results, the quotas to compensate from earlier periods, and the settlement result. Each
	 * total is compared exactly with its calculated value.
	 */
	private boolean isDatosLiquidacionValidos(Declaracion declaracion) {
		validarCasilla(
				Liquidacion.Campos.REGULARIZACION_CUOTAS_ARTICULO_22_8_5.nombre, 
				declaracion.getLiquidacion().getRegularizacionCuotasArticulo2285(), 
				false,
				"0212"
			);
		
		isCasillaTotalesValida(
				declaracion.getLiquidacion().getSumaTotalesOResultados(),
				Liquidacion.Campos.SUMA_TOTALES_O_RESULTADOS.nombre,
				getCalculosModelo425().getSumaResultadosLiquidacionAnualCalculado(declaracion),
				"0212"
		);
		
		validarCasilla(
				Liquidacion.Campos.CUOTAS_IGIC_A_COMPENSAR_PERIODOS_ANTERIORES.nombre, 
				declaracion.getLiquidacion().getCuotasIgicACompensarPeriodosAnteriores(), 
				false,
				"0212"
		);
		
		isCasillaTotalesValida(
			declaracion.getLiquidacion().getResultadoLiquidacion(),
			Liquidacion.Campos.RESULTADO_LIQUIDACION.nombre,
			getCalculosModelo425().getResultadoLiquidacionAnualCalculado(declaracion.getLiquidacion()),
			"0212"
		);
		
		return !GeneradorMensajes.contieneErrores(mensajes);
	}

	
	/**
	 * Self-assessment results, section 0212. A negative settlement result with no monthly refunds
	 * requires one of the result boxes; then the income and refund boxes are checked. Finally
	 * isCondicionCompensarDevolver decides whether the compensate and refund boxes may be used. If
	 * not, filling either is an error. If so, leaving both empty only warns, filling both is an
	 * error, and a single filled box is checked for sign.
	 */
	private boolean isDatosAutoliquidacionesValido(Declaracion declaracion) {
		
		// Example: result -250, refunds null and both result boxes empty gives the error. Refunds
		// of 0.00 give it too, because only a non-zero refund amount avoids it; refunds of 40 do.
		if ( declaracion.getLiquidacion().getResultadoLiquidacion() != null
				&& declaracion.getLiquidacion().getResultadoLiquidacion().doubleValue() < Double.valueOf(0)
				&&
				( declaracion.getAutoliquidacion().getTotalDevolucionesMensualesIGIC() == null
					|| 
					( declaracion.getAutoliquidacion().getTotalDevolucionesMensualesIGIC() != null 
					   && declaracion.getAutoliquidacion().getTotalDevolucionesMensualesIGIC().doubleValue() == Double.valueOf(0)	
					)
				)
				&& declaracion.getAutoliquidacion().getResultadoUltimoAnyoACompensar() == null
				&& declaracion.getAutoliquidacion().getResultadoUltimoAnyoADevolver()  == null ) {
			
			GeneradorMensajes.addError(
					mensajes, 
					"0212",
					Autoliquidacion.Campos.RESULTADO_ULTIMO_ANYO.nombre,
					"00",
					"cumplimentar casilla 118 o 119"
			);
		}
		
		// Income and monthly refund totals may not be negative.
		validarCasilla(Autoliquidacion.Campos.TOTAL_INGRESOS_IGIC.nombre, declaracion.getAutoliquidacion().getTotalIngresosIGIC(), false, "0212");

		validarCasilla(Autoliquidacion.Campos.TOTAL_DEVOLUCIONES_MENSUALES_IGIC.nombre,  declaracion.getAutoliquidacion().getTotalDevolucionesMensualesIGIC(), false, "0212");
		
		// resultado a compensar y resultado a devolver
		if (!getCalculosModelo425().isCondicionCompensarDevolver(declaracion)) {
			// The error names the compensate field when it is filled, and the refund field
			// otherwise.
			if (declaracion.getAutoliquidacion().getResultadoUltimoAnyoACompensar() != null
					|| declaracion.getAutoliquidacion().getResultadoUltimoAnyoADevolver() != null) {

				getLog().info("error: casillas de resultado de autoliquidaciones A compensar y devolver incompatibles con los datos introducidos");

				GeneradorMensajes.addError(
						mensajes, 
						"0212",
						(declaracion.getAutoliquidacion().getResultadoUltimoAnyoACompensar() != null?
								Autoliquidacion.Campos.RESULTADO_ULTIMO_ANYO_A_COMPENSAR.nombre:
									Autoliquidacion.Campos.RESULTADO_ULTIMO_ANYO_A_DEVOLVER.nombre),
						"04",
						"datos declarados"
					);
			}
		}
		else {
			// This warning can appear together with the missing-box error above when the
			// settlement result is negative, since both look at the same empty pair.
			if (declaracion.getAutoliquidacion().getResultadoUltimoAnyoACompensar() == null
					&& declaracion.getAutoliquidacion().getResultadoUltimoAnyoADevolver() == null) {
				
				getLog().info("error: casillas de resultado de autoliquidaciones A compensar o a devolver obligatorias");

				GeneradorMensajes.addAdvertencia(
						mensajes, 
						"0212",
						Autoliquidacion.Campos.RESULTADO_ULTIMO_ANYO.nombre,
						"11",
						"para datos declarados"
					);
			}
			else if (declaracion.getAutoliquidacion().getResultadoUltimoAnyoACompensar() != null
					 && declaracion.getAutoliquidacion().getResultadoUltimoAnyoADevolver() != null) {
				
				getLog().info("error: casillas de resultado de autoliquidaciones A compensar y devolver incompatibles");

				GeneradorMensajes.addError(
						mensajes, 
						"0212",
						Autoliquidacion.Campos.RESULTADO_ULTIMO_ANYO_A_COMPENSAR.nombre,
						"04",
						"casilla A devolver - importes incompatibles"
					);
			}
			else {
				validarCasilla(Autoliquidacion.Campos.RESULTADO_ULTIMO_ANYO_A_COMPENSAR.nombre, declaracion.getAutoliquidacion().getResultadoUltimoAnyoACompensar(), false, "0212");
				validarCasilla(Autoliquidacion.Campos.RESULTADO_ULTIMO_ANYO_A_DEVOLVER.nombre, declaracion.getAutoliquidacion().getResultadoUltimoAnyoADevolver(), false, "0212");
			}
		}	
		
		return !GeneradorMensajes.contieneErrores(mensajes);
	}

	/**
	 * Operations of the year, section 0216. All boxes are validated first. Then the general-regime
	 * operations figure is compared with the total of IGIC bases, and the simplified-regime figure
	 * is checked against the presence of simplified data.
	 */
	public boolean isOperacionesRealizadasEjercicioValidas(Declaracion declaracion) {
		
		isOperacionesRealizadasEjercicio425Validas(declaracion.getOperacionesEjercicio(), "0216");
		
		// Any general-regime base, rate or quota data makes the general-regime operations figure
		// mandatory.
		if (declaracion.existenDatosCasillasRegimenGeneralBaseTipoCuota() 
				&& declaracion.getOperacionesEjercicio().getOperacionesRegimenGeneral() == null) {
			getLog().info("error operaciones régimen general: obligatorio - existen datos en régimen general");
			GeneradorMensajes.addError(
					mensajes, 
					"0216",
					OperacionesEjercicio.Campos.OPERACIONES_REGIMEN_GENERAL.nombre,
					"00",
					"(existen datos en Régimen general)"
			);
		}
		else if (( declaracion.getTotalBasesIGIC() != null && ( declaracion.getTotalBasesIGIC() == null || !(declaracion.getTotalBasesIGIC().doubleValue() >= 0) ) ) 
				  || declaracion.getOperacionesEjercicio().getOperacionesRegimenGeneral() == null
				  || !(declaracion.getOperacionesEjercicio().getOperacionesRegimenGeneral().doubleValue() < 0 ) ) {
			// Inside this branch, with both values present, the figure may not exceed the total of
			// bases in absolute value (error) and should equal it (warning otherwise). The branch
			// is skipped only when the figure is negative while the total is null or not negative,
			// a case the final else reports. Example: total 1000 with figure 1200 is an error and
			// 900 warns; total -500 with -500 passes; figure -100 with total 1000 gets the sign
			// error.
			if (declaracion.getOperacionesEjercicio().getOperacionesRegimenGeneral() != null 
					&& declaracion.getTotalBasesIGIC() != null 
					&& ((BigDecimal)declaracion.getOperacionesEjercicio().getOperacionesRegimenGeneral()).abs().compareTo(((BigDecimal)declaracion.getTotalBasesIGIC()).abs()) > 0)  {
				getLog().info("aviso: valor operaciones régimen general no puede superar total bases I.G.I.C. ");
				GeneradorMensajes.addError(
						mensajes, 
						"0216",
						OperacionesEjercicio.Campos.OPERACIONES_REGIMEN_GENERAL.nombre,
						"02",
						"no puede ser mayor al importe introducido en la casilla Total bases I.G.I.C. del apartado Rég. general (" + declaracion.getTotalBasesIGIC()  +" €) en valores absolutos"
				);
			}
			else if (declaracion.getOperacionesEjercicio().getOperacionesRegimenGeneral() != null 
					&& declaracion.getTotalBasesIGIC() != null 
					&& ((BigDecimal)declaracion.getOperacionesEjercicio().getOperacionesRegimenGeneral()).compareTo((BigDecimal)declaracion.getTotalBasesIGIC()) != 0)  {
				getLog().info("aviso: operaciones régimen general no coincide con total bases I.G.I.C. ");
				GeneradorMensajes.addAdvertencia(
						mensajes, 
						"0216",
						OperacionesEjercicio.Campos.OPERACIONES_REGIMEN_GENERAL.nombre,
						"11",
						"el importe introducido no coincide con la casilla Total bases I.G.I.C. del apartado Rég. general (" + declaracion.getTotalBasesIGIC() + " €)"
					);
			}
		}
		else {
			// operaciones negativas con total bases nulo o positivo
			getLog().info("error operaciones régimen general: el signo no puede ser negativo porque el total bases IGIC es nulo o positivo ");
			GeneradorMensajes.addError(
					mensajes, 
					"0216",
					OperacionesEjercicio.Campos.OPERACIONES_REGIMEN_GENERAL.nombre,
					"02",
					"valor negativo incoherente con la casilla Total bases I.G.I.C. del apartado Rég. general"
			);
		}		
		// The simplified figure is mandatory once any epígrafe exists. Without simplified data,
		// filling it only warns.
		if (declaracion.getNumeroEpigrafes() > 0 
				&& declaracion.getOperacionesEjercicio().getOperacionesRegimenSimplificado() == null) {			
			getLog().info("error operaciones régimen simplificado: obligatorio - existen epígrafes régimen simplificado");
			GeneradorMensajes.addError(
					mensajes, 
					"0216",
					OperacionesEjercicio.Campos.OPERACIONES_REGIMEN_SIMPLIFICADO.nombre,
					"00",
					"(existen actividades en Régimen simplificado)"
			);
		}
		
		else if (!declaracion.existenDatosRegimenSimplificado() 
				&& declaracion.getOperacionesEjercicio().getOperacionesRegimenSimplificado() != null) {			
			getLog().info("advertencia: operaciones régimen simplificado cumplimentada sin datos en régimen simplificado");
			GeneradorMensajes.addAdvertencia(
					mensajes, 
					"0216",
					OperacionesEjercicio.Campos.OPERACIONES_REGIMEN_SIMPLIFICADO.nombre,
					"11",
					"cumplimentada sin datos en Régimen simplificado"
			);
		}
		
		// The non-deductible soportado quotas box is validated here as well as inside the 425
		// operations check above.
		validarCasilla(OperacionesEjercicio.Campos.CUOTAS_IGIC_SOPORTADO_NO_DEDUCIBLE.nombre, declaracion.getOperacionesEjercicio().getCuotasIgicSoportadoNoDeducible(), false, "0216");
		
		return !GeneradorMensajes.contieneErrores(mensajes);
	}
	
	/**
	 * Validates every box of a 425 operations block under the given section, then compares the
	 * total volume with the result from the common calculator. Only the general-regime operations
	 * and the operations not subject under location rules admit negatives.
	 */
	public boolean isOperacionesRealizadasEjercicio425Validas(OperacionesEjercicio operaciones, String seccion) {
		validarCasilla(OperacionesEjercicio.Campos.OPERACIONES_REGIMEN_GENERAL.nombre, operaciones.getOperacionesRegimenGeneral(), true, seccion);
		
		validarCasilla(
				OperacionesEjercicio.Campos.OPERACIONES_DEVENGADAS_RESULTADO_APLICAR_REGIMEN_ESPECIAL_CRITERIO_CAJA.nombre, 
				operaciones.getOperacionesDevengadasResultadoAplicarRegimenEspecialCriterioCaja(), 
				false,
				seccion
			);
		
		validarCasilla(
				OperacionesEjercicio.Campos.EXPORTACIONES_DEFINITIVAS_Y_OPERACIONES_ASIMILADAS_EXPORTACION.nombre, 
				operaciones.getExportacionesDefinitivasYOperacionesAsimiladasExportacion(), 
				false,
				seccion
			);
		
		validarCasilla(
				OperacionesEjercicio.Campos.OPERACIONES_RELATIVAS_AREAS_EXENTAS.nombre, 
				operaciones.getOperacionesRelativasAreasExentas(), 
				false,
				seccion
			);
		
		validarCasilla(
				OperacionesEjercicio.Campos.OPERACIONES_INTERIORES_EXENTAS_ARTICULO_25.nombre, 
				operaciones.getOperacionesInterioresExentasArticulo25(), 
				false,
				seccion
			);
		
		validarCasilla(
				OperacionesEjercicio.Campos.OTRAS_OPERACIONES_EXENTAS_DERECHO_DEDUCCION.nombre, 
				operaciones.getOtrasOperacionesExentasDerechoDeduccion(), 
				false,
				seccion
			);
		
		validarCasilla(
				OperacionesEjercicio.Campos.OPERACIONES_EXENTAS_SIN_DERECHO_DEDUCCION.nombre, 
				operaciones.getOperacionesExentasSinDerechoDeduccion(), 
				false,
				seccion
			);
				
		validarCasilla(
				OperacionesEjercicio.Campos.OPERACIONES_REGIMEN_SIMPLIFICADO.nombre, 
				operaciones.getOperacionesRegimenSimplificado(), 
				false,
				seccion
			);
		
		validarCasilla(
				OperacionesEjercicio.Campos.OPERACIONES_NO_SUJETAS_POR_REGLAS_LOCALIZACION.nombre, 
				operaciones.getOperacionesNoSujetasPorReglasLocalizacion(), 
				true,
				seccion
			);
		
		validarCasilla(
				OperacionesEjercicio.Campos.OPERACIONES_REGIMEN_ESPECIAL_AGRICULTURA_GANADERIA_PESCA.nombre, 
				operaciones.getOperacionesRegimenEspecialAgriculturaGanaderiaPesca(), 
				false,
				seccion
			);
		
		validarCasilla(
				OperacionesEjercicio.Campos.OPERACIONES_REGIMEN_ESPECIAL_BIENES_USADOS_Y_OBJETOS_ARTE.nombre, 
				operaciones.getOperacionesRegimenEspecialBienesUsadosYObjetosArte(),
				false,
				seccion
			);
		
		validarCasilla(
				OperacionesEjercicio.Campos.OPERACIONES_REGIMEN_ESPECIAL_AGENCIAS_VIAJE.nombre, 
				operaciones.getOperacionesRegimenEspecialAgenciasViaje(), 
				false,
				seccion
			);

		validarCasilla(
				OperacionesEjercicio.Campos.ENTREGAS_BIENES_INMUEBLES_Y_OPERACIONES_FINANCIERAS_NO_HABITUALES.nombre, 
				operaciones.getEntregasBienesInmueblesYOperacionesFinancierasNoHabituales(), 
				false,
				seccion
			);
                
		validarCasilla(
				OperacionesEjercicio.Campos.ENTREGAS_BIENES_INVERSION_TRANSMITENTE.nombre, 
				operaciones.getEntregasBienesInversionTransmitente(), 
				false,
				seccion
			);		
		
		// The total volume comes from getCalculosModelo rather than from the 425 calculator, and
		// is compared exactly.
		isCasillaTotalesValida(
				operaciones.getTotalVolumenOperaciones(),
				OperacionesEjercicio.Campos.TOTAL_VOLUMEN_OPERACIONES.nombre,
				getCalculosModelo().getTotalVolumenOperacionesEspecificasCalculado(operaciones),
				seccion
		);
		
		validarCasilla(
				OperacionesEjercicio.Campos.IMPORTACIONES_BIENES_INVERSION_EXENTOS_ARTICULO_25.nombre, 
				operaciones.getImportacionesBienesInversionExentosArticulo25(), 
				false,
				seccion
			);
		
		validarCasilla(
				OperacionesEjercicio.Campos.CUOTAS_IGIC_SOPORTADO_NO_DEDUCIBLE.nombre, 
				operaciones.getCuotasIgicSoportadoNoDeducible(), 
				false,
				seccion
			);
	
		validarCasilla(
				OperacionesEjercicio.Campos.OTRAS_OPERACIONES_NO_SUJETAS_CON_DERECHO_DEDUCCION.nombre, 
				operaciones.getOtrasOperacionesNoSujetasConDerechoDeduccion(), 
				false,
				seccion
			);			

		return !GeneradorMensajes.contieneErrores(mensajes);
	}	

	/**
	 * REPEP volume, section 0219: four non-negative amounts and their total, compared with the
	 * calculated sum. This block runs last in the declaration check.
	 */
	private boolean isRegimenEspecialPequenoEmpresarioValido(OperacionesREPEP operacionesREPEP) {		
		
		validarCasilla(
				OperacionesREPEP.Campos.IMPORTE_OPERACIONES_EXENTAS_REGIMEN_ESPECIAL_PEQUENO_EMPRESARIO.nombre, 
				operacionesREPEP.getImporteOperacionesExentasRegimenEspecialPequenoEmpresario(), 
				false,
				"0219"
			);
		
		validarCasilla(
				OperacionesREPEP.Campos.IMPORTE_OPERACIONES_EXENTAS_REGIMEN_COMERCIANTE_MINORISTA.nombre, 
				operacionesREPEP.getImporteOperacionesExentasRegimenComercianteMinorista(), 
				false,
				"0219"
			);
		
		validarCasilla(
				OperacionesREPEP.Campos.IMPORTE_OPERACIONES_HABITUALES_NO_SUJETAS_IGIC.nombre, 
				operacionesREPEP.getImporteOperacionesHabitualesNoSujetasIgic(), 
				false,
				"0219"
			);
		
		validarCasilla(
				OperacionesREPEP.Campos.IMPORTE_SUPUESTO_TRANSMISION_PATRIMONIO_EMPRESARIAL.nombre, 
				operacionesREPEP.getImporteSupuestoTransmisionPatrimonioEmpresarial(), 
				false,
				"0219"
			);
		
		isCasillaTotalesValida(
				operacionesREPEP.getTotalVolumenOperacionesREPEP(),
				OperacionesREPEP.Campos.TOTAL_VOLUMEN_OPERACIONES_REPEP.nombre,
				getCalculosModelo425().getTotalVolumenOperacionesREPEPCalculado(operacionesREPEP),
				"0219"
		);
		
		return !GeneradorMensajes.contieneErrores(mensajes);
	}
	
	/**
	 * Validates each epígrafe in turn against the declaration's lists, numbering them from 1. The
	 * La Palma flag is worked out on each iteration from the declarant's municipality. It is true
	 * only when the municipality code is non-empty and the description looked up for it in
	 * Municipios-Administraciones equals the fixed code shown; a lookup failure makes it false.
	 * The declarant's address is dereferenced, so it must be present.
	 */
	private boolean isModulosEpigrafesValidos(Declaracion declaracion, Date fechaPeriodo, boolean moduloImpresion) {
		
		if (declaracion.hayEpigrafes()) {
			for (int i = 0; i < declaracion.getEpigrafes().size(); i++) {
				boolean isMunicipioDeLaPalma;
				try {
					isMunicipioDeLaPalma = StringUtils.isNotEmpty(declaracion.getDeclarante().getDireccion().getCodMunicipio()) 
												&& 
												"38037".equals(getLectorItems().obtenerDescripcion("Municipios-Administraciones", declaracion.getDeclarante().getDireccion().getCodMunicipio()));					
				} catch (ModeloComunException e) {
					isMunicipioDeLaPalma = false;
				}
				
				// The cross-check with statistical data runs only when isEpigrafeValido returned
				// true. That result covers the whole list, so once any error is present, the
				// missing-activity error is no longer reported for later epígrafes.
				if (isEpigrafeValido(declaracion.getEpigrafes().get(i), (i+1), fechaPeriodo, isMunicipioDeLaPalma, declaracion.getDeclarante().getDireccion().getCodMunicipio(), declaracion.getOperacionesDatosEstadisticos(), false, moduloImpresion)
						&& !declaracion.existeEpigrafeEnDatosEstadisticos(declaracion.getEpigrafes().get(i).getCodigoEpigrafe())) {
					getLog().info("error: epígrafe en régimen simplificado no seleccionado en Datos estadísticos");
					GeneradorMensajes.addError(
							mensajes, 
							"0225",
							Epigrafe.Campos.CODIGO_EPIGRAFE.nombre,
							"06",
							(i+1),
							" hasta que sea introducido en Datos estadísticos"
						);
				}
				
				// Warning-level module limits are skipped in print mode.
				if(!moduloImpresion) {
					isModuloAdvertenciasValido(declaracion.getEpigrafes().get(i), (i+1));
				}
			}
		}
		
		return !GeneradorMensajes.contieneErrores(mensajes);
	}
	
	/**
	 * Local overload that takes identificador and identificadorPadre before the value. An empty
	 * mandatory value is an error, and an empty optional value passes. A filled value must match
	 * the format pattern and then fit within longitud. Example: "ABC" with longitud 2 gives error
	 * 01 with the text "2 (máx. longitud)". Each failure returns false at once, so each call adds
	 * at most one message.
	 */
	public boolean isCampoValido(String seccion, String nombreCampo, int identificador, int identificadorPadre, String campo, String formato, int longitud, boolean obligatorio) {
		
		if (obligatorio && StringUtils.isEmpty(campo)) {
			getLog().info("error: " + nombreCampo + " obligatorio");
			GeneradorMensajes.addError(
					mensajes, 
					seccion,
					nombreCampo,
					"00",
					identificador,
					identificadorPadre,
					"");
			return false;
		}
		
		if (StringUtils.isNotEmpty(campo)) {

			if (!validaCampoConFormato(seccion, nombreCampo, identificador, identificadorPadre, campo, formato)) {
				return false;
			}
			
		    if (campo.length() > longitud) {
		    	getLog().info("error: casilla " + nombreCampo + " supera la longitud establecida");
				GeneradorMensajes.addError(
						mensajes, 
						seccion,
						nombreCampo,
						"01",
						identificador,
						identificadorPadre,
						longitud + " (máx. longitud)"
					);
				return false;
			}
		}
		
		return true;
	}

	/**
	 * The pattern goes to String.matches, which must match the whole value, not just part of it.
	 * An empty value is reported as missing.
	 */
	private boolean validaCampoConFormato(String seccion, String nombreCampo, int identificador, int identificadorPadre, String valorCampo, String formato) {
		
		if (StringUtils.isEmpty(valorCampo)) {
			getLog().info("error: " + nombreCampo + " obligatorio");
			GeneradorMensajes.addError(
					mensajes, 
					seccion, 
					nombreCampo, 
					"00", 
					identificador, 
					identificadorPadre, 
					"");
			
			return false; 
		}
		
		if (StringUtils.isNotEmpty(valorCampo)) {
			if (!valorCampo.matches(formato)) {
				getLog().info("error: valor de " + nombreCampo + " <" + valorCampo +"> . Formato erróneo");
				GeneradorMensajes.addError(
						mensajes, 
						seccion, 
						nombreCampo, 
						"02", 
						identificador, 
						identificadorPadre, 
						"contiene caracteres incorrectos");		
				return false;
			}
		}
		
	 	return true;		
	}
	
	/**
	 * Each representative is validated with its 1-based position and the total count, and the same
	 * object is passed both as the row and as the list entry. With no representatives, an error is
	 * raised only if CalculosModelo425 says the declarant's NIF requires one.
	 */
	private boolean isRepresentantesValidos(Declaracion declaracion) throws ModeloComunException {
		if (declaracion.getRepresentantes() != null && declaracion.getRepresentantes().size() != 0 ) { 
			for (int i = 0; i < declaracion.getRepresentantes().size(); i++) {
				isRepresentanteValido(declaracion, declaracion.getRepresentantes().get(i), declaracion.getRepresentantes().get(i), declaracion.getNumeroRepresentantes(), i+1, false);
			}
		}
		else if (getCalculosModelo425().isRepresentanteObligatorio(declaracion.getDeclarante())) {
			getLog().info("error: obligatorio representante");
			GeneradorMensajes.addError(
					mensajes, 
					"0110",
					DatosPersonales.Campos.NIF.nombre,
					"00",
					"(el nif introducido en el apartado Datos identif. requiere cumplimentar el apartado de representantes)"
				);
		}
		
		return !GeneradorMensajes.contieneErrores(mensajes);
	}
	
	/**
	 * Validates one representative in section 0110, in this order: presence of a type and its
	 * match with the type required for the declarant's NIF, the count limit, a repeated NIF,
	 * personal data, then the address for PF or the notary and power date for PJ. With
	 * limpiarMensajes true, the result covers this representative alone.
	 */
	@Override
	public boolean isRepresentanteValido(Declaracion declaracion, Representante representante, Representante representanteTabla, int numeroRepresentantes, int identificador, boolean limpiarMensajes)
			throws ModeloComunException {
		
		if (limpiarMensajes ) {
			mensajes = new ArrayList<>();
		}
		
		if (StringUtils.isEmpty(representante.getTipoRepresentacion())) {
			getLog().info("error: obligatorio tipo de representante");
			GeneradorMensajes.addError(
					mensajes, 
					"0110",
					Representante.Campos.TIPO_REPRESENTACION.nombre,
					"00",
					identificador
				);
		}
		else if ("PF".equals(getCalculosModelo425().getTipoRepresentanteRequerido(declaracion.getDeclarante())) 
				   && "PJ".equals(representante.getTipoRepresentacion()) 
				   || "PJ".equals(getCalculosModelo425().getTipoRepresentanteRequerido(declaracion.getDeclarante())) 
				   && "PF".equals(representante.getTipoRepresentacion())) {
			getLog().info("error: tipo de representante incoherente con tipo de nif del declarante");
			GeneradorMensajes.addError(
					mensajes, 
					"0110",
					Representante.Campos.TIPO_REPRESENTACION.nombre,
					"04",
					identificador,
					"declarante"
			);			
		}		
		else if ("PJ".equals(representante.getTipoRepresentacion()) 
				 && "PF".equals(representante.getTipoRepresentacion())) {
			getLog().info("error: tipo de representante incoherente con tipo de nif del declarante");
			GeneradorMensajes.addError(
					mensajes, 
					"0110",
					Representante.Campos.TIPO_REPRESENTACION.nombre,
					"04",
					identificador,
					"declarante"
			);			
		}		
		
		// The limits depend on the declaration's representative type and the total count, not on
		// this row: PF allows 1 and PJ allows 3. Example: a PJ declaration with 4 representatives
		// adds this error once for each of the four rows.
		if ("PF".equals(declaracion.getTipoRepresentanteDeclaracion()) && numeroRepresentantes > 1
			|| "PJ".equals(declaracion.getTipoRepresentanteDeclaracion()) && numeroRepresentantes > 3) {
			
			getLog().info("error: no se admiten más representantes");
			GeneradorMensajes.addError(
					mensajes, 
					"0110",
					Representante.Campos.TIPO_REPRESENTACION.nombre,
					"02",
					identificador,
					"no se admiten más representantes"
				);
		}

		// The NIF is checked against the declaration's representative list, with
		// representanteTabla passed along to the helper.
		if (getCalculosModelo425().isNifRepetido(declaracion.getRepresentantes(), representanteTabla, representante.getDatosPersonales().getNif())) {
			getLog().info("error: nif de representante repetido");
			GeneradorMensajes.addError(
					mensajes, 
					"0110",
					DatosPersonales.Campos.NIF.nombre,
					"02",
					identificador,
					0,
					"repetido"
				);
		}
		
		isDatosPersonalesValidos(representante.getDatosPersonales(), identificador, "0110" );
		
		if ("PF".equals(representante.getTipoRepresentacion())) {
			isDireccionValida(representante.getDireccion(), identificador, "0110");
		}		
		
		if ("PJ".equals(representante.getTipoRepresentacion())) {
			isCampoValido(
					"0110", 
					Representante.Campos.NOTARIA.nombre,
					identificador,
					0,
					representante.getNotaria(),
					Representante.Campos.NOTARIA.formato,
					Representante.Campos.NOTARIA.tamano,
					true
				);
			
			// The date is parsed as dd/MM/yyyy only after isFormatoFechaValido accepts it, and a
			// date later than now is an error. This branch runs only for type PJ, so a PF row
			// never needs a notary.
			if (isFormatoFechaValido("0110", representante.getFechaPoder(), Representante.Campos.FECHA_PODER.nombre, true)
					  && FechaUtils.isFechaFutura(FechaUtils.getFechaDesdeString(representante.getFechaPoder(), "dd/MM/yyyy"))) {
				getLog().info("error: la fecha poder es futura");
				
				GeneradorMensajes.addError(
						mensajes, 
						"0110",
						Representante.Campos.FECHA_PODER.nombre,
						"02",
						"no puede ser posterior a la actual"
						);
			}
		}
		return !GeneradorMensajes.contieneErrores(mensajes);
	}
	
	/**
	 * Goes regime by regime and stops at the first that returns false. Each returns the cumulative
	 * state of the list, so an error in the ordinary-regime bases also skips the base checks of
	 * the special regimes.
	 */
	private boolean isBasesImponiblesValidas(Declaracion declaracion) throws ModeloComunException {
		if (!isBaseImponibleRegimenOrdinarioValida(declaracion) ) { return false;	}
		if (!isBaseImponibleRegimenEspecialBienesUsadosValida(declaracion) ) { return false;	}
		if (!isBaseImponibleRegimenEspecialObjetosArteValida(declaracion) ) { return false;	}
		if (!isBaseImponibleRegimenEspecialCriterioCajaValida(declaracion) ) { return false;	}
		if (!isBaseImponibleRegimenEspecialAgenciasViajeValida(declaracion) ) { return false;	}
		return true;		
	}
	
	/**
	 * Seven ordinary-regime bases, each paired with its quota. A quota without a base is an error,
	 * and negatives are not allowed.
	 */
	public boolean isBaseImponibleRegimenOrdinarioValida(Declaracion declaracion) {
		validaBase(
				declaracion.getBaseImponibleRG01(), 
				Declaracion.Campos.REG_ORDINARIO_BASE_IMPONIBLE_01.nombre,
				declaracion.getCuotaDevengadaRG01(),
				"0200", 
				false, 
				true
			);
		
		validaBase(
				declaracion.getBaseImponibleRG02(), 
				Declaracion.Campos.REG_ORDINARIO_BASE_IMPONIBLE_02.nombre,
				declaracion.getCuotaDevengadaRG02(),
				"0200", 
				false, 
				true
			);
		
		validaBase(
				declaracion.getBaseImponibleRG03(), 
				Declaracion.Campos.REG_ORDINARIO_BASE_IMPONIBLE_03.nombre,
				declaracion.getCuotaDevengadaRG03(),
				"0200", 
				false, 
				true
			);
		
		validaBase(
				declaracion.getBaseImponibleRG04(), 
				Declaracion.Campos.REG_ORDINARIO_BASE_IMPONIBLE_04.nombre,
				declaracion.getCuotaDevengadaRG04(),
				"0200", 
				false, 
				true
			);
		
		validaBase(
				declaracion.getBaseImponibleRG05(), 
				Declaracion.Campos.REG_ORDINARIO_BASE_IMPONIBLE_05.nombre,
				declaracion.getCuotaDevengadaRG05(),
				"0200", 
				false, 
				true
			);
		
		validaBase(
				declaracion.getBaseImponibleRG06(), 
				Declaracion.Campos.REG_ORDINARIO_BASE_IMPONIBLE_06.nombre,
				declaracion.getCuotaDevengadaRG06(),
				"0200", 
				false, 
				true
			);
		
		validaBase(
				declaracion.getBaseImponibleRG06Bis(), 
				Declaracion.Campos.REG_ORDINARIO_BASE_IMPONIBLE_06_BIS.nombre,
				declaracion.getCuotaDevengadaRG06Bis(),
				"0200", 
				false, 
				true
			);
		
		return !GeneradorMensajes.contieneErrores(mensajes);
	}
	
	public boolean isBaseImponibleRegimenEspecialBienesUsadosValida(Declaracion declaracion) {
		validaBase(
				declaracion.getBaseImponibleREBUS07(), 
				Declaracion.Campos.REG_BIENES_USADOS_BASE_IMPONIBLE_07.nombre,
				declaracion.getCuotaDevengadaREBUS07(),
				"0200", 
				false, 
				true
			);
		
		validaBase(
				declaracion.getBaseImponibleREBUS08(), 
				Declaracion.Campos.REG_BIENES_USADOS_BASE_IMPONIBLE_08.nombre,
				declaracion.getCuotaDevengadaREBUS08(),
				"0200", 
				false, 
				true
			);
		
		validaBase(
				declaracion.getBaseImponibleREBUS09(), 
				Declaracion.Campos.REG_BIENES_USADOS_BASE_IMPONIBLE_09.nombre,
				declaracion.getCuotaDevengadaREBUS09(),
				"0200", 
				false, 
				true
			);
		
		validaBase(
				declaracion.getBaseImponibleREBUS10(), 
				Declaracion.Campos.REG_BIENES_USADOS_BASE_IMPONIBLE_10.nombre,
				declaracion.getCuotaDevengadaREBUS10(),
				"0200", 
				false, 
				true
			);
		
		validaBase(
				declaracion.getBaseImponibleREBUS11(), 
				Declaracion.Campos.REG_BIENES_USADOS_BASE_IMPONIBLE_11.nombre,
				declaracion.getCuotaDevengadaREBUS11(),
				"0200", 
				false, 
				true
			);
		
		return !GeneradorMensajes.contieneErrores(mensajes);
	}
	
	public boolean isBaseImponibleRegimenEspecialObjetosArteValida(Declaracion declaracion) {
		validaBase(
				declaracion.getBaseImponibleREOA12(), 
				Declaracion.Campos.REG_OBJETOS_ARTE_BASE_IMPONIBLE_12.nombre,
				declaracion.getCuotaDevengadaREOA12(),
				"0200", 
				false, 
				true
			);
		
		validaBase(
				declaracion.getBaseImponibleREOA13(), 
				Declaracion.Campos.REG_OBJETOS_ARTE_BASE_IMPONIBLE_13.nombre,
				declaracion.getCuotaDevengadaREOA13(),
				"0200", 
				false, 
				true
			);
		
		validaBase(
				declaracion.getBaseImponibleREOA14(), 
				Declaracion.Campos.REG_OBJETOS_ARTE_BASE_IMPONIBLE_14.nombre,
				declaracion.getCuotaDevengadaREOA14(),
				"0200", 
				false, 
				true
			);
		
		validaBase(
				declaracion.getBaseImponibleREOA15(), 
				Declaracion.Campos.REG_OBJETOS_ARTE_BASE_IMPONIBLE_15.nombre,
				declaracion.getCuotaDevengadaREOA15(),
				"0200", 
				false, 
				true
			);
		
		validaBase(
				declaracion.getBaseImponibleREOA16(), 
				Declaracion.Campos.REG_OBJETOS_ARTE_BASE_IMPONIBLE_16.nombre, 
				declaracion.getCuotaDevengadaREOA16(),
				"0200", 
				false, 
				true
			);
		
		return !GeneradorMensajes.contieneErrores(mensajes);
	}
	
	public boolean isBaseImponibleRegimenEspecialCriterioCajaValida(Declaracion declaracion) {
		validaBase(
				declaracion.getBaseImponibleRECC17(), 
				Declaracion.Campos.REG_CRITERIO_CAJA_BASE_IMPONIBLE_17.nombre,
				declaracion.getCuotaDevengadaRECC17(),
				"0200", 
				false, 
				true
			);
		
		validaBase(
				declaracion.getBaseImponibleRECC18(), 
				Declaracion.Campos.REG_CRITERIO_CAJA_BASE_IMPONIBLE_18.nombre,
				declaracion.getCuotaDevengadaRECC18(),
				"0200", 
				false, 
				true
			);
		
		validaBase(
				declaracion.getBaseImponibleRECC19(), 
				Declaracion.Campos.REG_CRITERIO_CAJA_BASE_IMPONIBLE_19.nombre,
				declaracion.getCuotaDevengadaRECC19(),
				"0200", 
				false, 
				true
			);
		
		validaBase(
				declaracion.getBaseImponibleRECC20(), 
				Declaracion.Campos.REG_CRITERIO_CAJA_BASE_IMPONIBLE_20.nombre,
				declaracion.getCuotaDevengadaRECC20(),
				"0200", 
				false, 
				true
			);
		
		validaBase(
				declaracion.getBaseImponibleRECC21(), 
				Declaracion.Campos.REG_CRITERIO_CAJA_BASE_IMPONIBLE_21.nombre,
				declaracion.getCuotaDevengadaRECC21(),
				"0200", 
				false, 
				true
			);
		
		validaBase(
				declaracion.getBaseImponibleRECC22(), 
				Declaracion.Campos.REG_CRITERIO_CAJA_BASE_IMPONIBLE_22.nombre,
				declaracion.getCuotaDevengadaRECC22(),
				"0200", 
				false, 
				true
			);
		
		validaBase(
				declaracion.getBaseImponibleRECC22Bis(), 
				Declaracion.Campos.REG_CRITERIO_CAJA_BASE_IMPONIBLE_22_BIS.nombre,
				declaracion.getCuotaDevengadaRECC22Bis(),
				"0200", 
				false, 
				true
			);
		
		return !GeneradorMensajes.contieneErrores(mensajes);
	}
	
	public boolean isBaseImponibleRegimenEspecialAgenciasViajeValida(Declaracion declaracion) {
		validaBase(
				declaracion.getBaseImponibleREAV23(), 
				Declaracion.Campos.REG_AGENCIAS_VIAJE_BASE_IMPONIBLE_23.nombre,
				declaracion.getCuotaDevengadaREAV23(),
				"0200", 
				false, 
				true
			);
		
		return !GeneradorMensajes.contieneErrores(mensajes);
	}
	
	/**
	 * A missing base next to a filled quota is an error, or a "sin datos" warning when
	 * baseObligatoria is false. The base, possibly null, then goes through validarCasilla with the
	 * negatives flag.
	 */
	private boolean validaBase(Number base, String nombreCampoBase, Number cuota, String seccion, boolean negativo, boolean baseObligatoria ) {
		
	    if (base == null && cuota != null) {
	    	if (baseObligatoria) {
		    	getLog().info("error: " + nombreCampoBase + " obligatoria");		    	
	    		GeneradorMensajes.addError(
	    				mensajes, 
	    				seccion,
	    				nombreCampoBase,
	    				"00",
	    				""
	    			);
	    	}
	    	else {
		    	getLog().info("advertencia: " + nombreCampoBase + " obligatoria");		    	
	    		GeneradorMensajes.addAdvertencia(
	    				mensajes, 
	    				seccion,
	    				nombreCampoBase,
	    				"11",
	    				"sin datos"
	    			);	    		
	    	}
	    }
	    
	    validarCasilla(nombreCampoBase, base, negativo, seccion);
	    
		return !GeneradorMensajes.contieneErrores(mensajes);
	}
	
	/**
	 * Stops at the first regime whose rate check returns false; errors already in the list count
	 * too.
	 */
	private boolean isTiposGravamenValidos(Declaracion declaracion) throws ModeloComunException {
		if (!isTipoRegimenOrdinarioValido(declaracion)) {return false;}
		if (!isTipoRegimenEspecialBienesUsadosValido(declaracion)) {return false;}
		if (!isTipoRegimenEspecialObjetosArteValido(declaracion)) {return false;}
		if (!isTipoRegimenEspecialCriterioCajaValido(declaracion)) {return false;}
		if (!isTipoRegimenEspecialAgenciasViajeValido(declaracion)) {return false;}
		return true;
	}
	
	/**
	 * The ordinary regime uses the four-argument validaTipo, which passes a null regime code to
	 * select the rate list.
	 */
	private boolean isTipoRegimenOrdinarioValido(Declaracion declaracion) throws ModeloComunException {
		validaTipo(
				declaracion.getTipoGravamenRG01(), 
				Declaracion.Campos.REG_ORDINARIO_TIPO_GRAVAMEN_01.nombre, 
				declaracion.getBaseImponibleRG01(),
				"0200" 
			);
		
		validaTipo(
				declaracion.getTipoGravamenRG02(), 
				Declaracion.Campos.REG_ORDINARIO_TIPO_GRAVAMEN_02.nombre, 
				declaracion.getBaseImponibleRG02(),
				"0200" 
			);
		
		validaTipo(
				declaracion.getTipoGravamenRG03(), 
				Declaracion.Campos.REG_ORDINARIO_TIPO_GRAVAMEN_03.nombre, 
				declaracion.getBaseImponibleRG03(),
				"0200" 
			);
		
		validaTipo(
				declaracion.getTipoGravamenRG04(), 
				Declaracion.Campos.REG_ORDINARIO_TIPO_GRAVAMEN_04.nombre, 
				declaracion.getBaseImponibleRG04(),
				"0200" 
			);
		
		validaTipo(
				declaracion.getTipoGravamenRG05(), 
				Declaracion.Campos.REG_ORDINARIO_TIPO_GRAVAMEN_05.nombre, 
				declaracion.getBaseImponibleRG05(),
				"0200" 
			);
		
		validaTipo(
				declaracion.getTipoGravamenRG06(), 
				Declaracion.Campos.REG_ORDINARIO_TIPO_GRAVAMEN_06.nombre, 
				declaracion.getBaseImponibleRG06(),
				"0200" 
			);
		
		validaTipo(
				declaracion.getTipoGravamenRG06Bis(), 
				Declaracion.Campos.REG_ORDINARIO_TIPO_GRAVAMEN_06_BIS.nombre, 
				declaracion.getBaseImponibleRG06Bis(),
				"0200" 
			);
		
		return !GeneradorMensajes.contieneErrores(mensajes);
	}
	
	/**
	 * Regime code "REBUS" selects the rate list for these rows; the other special regimes pass
	 * "REOA", "RECC" and "REAV".
	 */
	private boolean isTipoRegimenEspecialBienesUsadosValido(Declaracion declaracion) throws ModeloComunException {
		validaTipo(
				declaracion.getTipoGravamenREBUS07(), 
				Declaracion.Campos.REG_BIENES_USADOS_TIPO_GRAVAMEN_07.nombre, 
				declaracion.getBaseImponibleREBUS07(), 
				"REBUS",
				"0200" 
			);
		
		validaTipo(
				declaracion.getTipoGravamenREBUS08(), 
				Declaracion.Campos.REG_BIENES_USADOS_TIPO_GRAVAMEN_08.nombre, 
				declaracion.getBaseImponibleREBUS08(), 
				"REBUS",
				"0200" 
			);
		
		validaTipo(
				declaracion.getTipoGravamenREBUS09(), 
				Declaracion.Campos.REG_BIENES_USADOS_TIPO_GRAVAMEN_09.nombre, 
				declaracion.getBaseImponibleREBUS09(), 
				"REBUS",
				"0200" 
			);
		
		validaTipo(
				declaracion.getTipoGravamenREBUS10(), 
				Declaracion.Campos.REG_BIENES_USADOS_TIPO_GRAVAMEN_10.nombre, 
				declaracion.getBaseImponibleREBUS10(), 
				"REBUS",
				"0200" 
			);
		
		validaTipo(
				declaracion.getTipoGravamenREBUS11(), 
				Declaracion.Campos.REG_BIENES_USADOS_TIPO_GRAVAMEN_11.nombre, 
				declaracion.getBaseImponibleREBUS11(), 
				"REBUS",
				"0200" 
			);
		
		return !GeneradorMensajes.contieneErrores(mensajes);
	}
	
	private boolean isTipoRegimenEspecialObjetosArteValido(Declaracion declaracion) throws ModeloComunException {
		validaTipo(
				declaracion.getTipoGravamenREOA12(), 
				Declaracion.Campos.REG_OBJETOS_ARTE_TIPO_GRAVAMEN_12.nombre, 
				declaracion.getBaseImponibleREOA12(), 
				"REOA",
				"0200" 
			);
		
		validaTipo(
				declaracion.getTipoGravamenREOA13(), 
				Declaracion.Campos.REG_OBJETOS_ARTE_TIPO_GRAVAMEN_13.nombre, 
				declaracion.getBaseImponibleREOA13(), 
				"REOA",
				"0200" 
			);
		
		validaTipo(
				declaracion.getTipoGravamenREOA14(), 
				Declaracion.Campos.REG_OBJETOS_ARTE_TIPO_GRAVAMEN_14.nombre, 
				declaracion.getBaseImponibleREOA14(), 
				"REOA",
				"0200" 
			);
		
		validaTipo(
				declaracion.getTipoGravamenREOA15(), 
				Declaracion.Campos.REG_OBJETOS_ARTE_TIPO_GRAVAMEN_15.nombre, 
				declaracion.getBaseImponibleREOA15(), 
				"REOA",
				"0200" 
			);
		
		validaTipo(
				declaracion.getTipoGravamenREOA16(), 
				Declaracion.Campos.REG_OBJETOS_ARTE_TIPO_GRAVAMEN_16.nombre, 
				declaracion.getBaseImponibleREOA16(), 
				"REOA",
				"0200" 
			);
		
		return !GeneradorMensajes.contieneErrores(mensajes);
	}
	
	private boolean isTipoRegimenEspecialCriterioCajaValido(Declaracion declaracion) throws ModeloComunException {
		validaTipo(
				declaracion.getTipoGravamenRECC17(), 
				Declaracion.Campos.REG_CRITERIO_CAJA_TIPO_GRAVAMEN_17.nombre, 
				declaracion.getBaseImponibleRECC17(), 
				"RECC",
				"0200" 
			);
		
		validaTipo(
				declaracion.getTipoGravamenRECC18(), 
				Declaracion.Campos.REG_CRITERIO_CAJA_TIPO_GRAVAMEN_18.nombre, 
				declaracion.getBaseImponibleRECC18(), 
				"RECC",
				"0200" 
			);
		
		validaTipo(
				declaracion.getTipoGravamenRECC19(), 
				Declaracion.Campos.REG_CRITERIO_CAJA_TIPO_GRAVAMEN_19.nombre, 
				declaracion.getBaseImponibleRECC19(), 
				"RECC",
				"0200" 
			);
		
		validaTipo(
				declaracion.getTipoGravamenRECC20(), 
				Declaracion.Campos.REG_CRITERIO_CAJA_TIPO_GRAVAMEN_20.nombre, 
				declaracion.getBaseImponibleRECC20(), 
				"RECC",
				"0200" 
			);
		
		validaTipo(
				declaracion.getTipoGravamenRECC21(), 
				Declaracion.Campos.REG_CRITERIO_CAJA_TIPO_GRAVAMEN_21.nombre, 
				declaracion.getBaseImponibleRECC21(), 
				"RECC",
				"0200" 
			);
		
		validaTipo(
				declaracion.getTipoGravamenRECC22(), 
				Declaracion.Campos.REG_CRITERIO_CAJA_TIPO_GRAVAMEN_22.nombre, 
				declaracion.getBaseImponibleRECC22(), 
				"RECC",
				"0200" 
			);
		
		validaTipo(
				declaracion.getTipoGravamenRECC22Bis(), 
				Declaracion.Campos.REG_CRITERIO_CAJA_TIPO_GRAVAMEN_22_BIS.nombre, 
				declaracion.getBaseImponibleRECC22Bis(), 
				"RECC",
				"0200" 
			);
		
		return !GeneradorMensajes.contieneErrores(mensajes);
	}
	
	private boolean isTipoRegimenEspecialAgenciasViajeValido(Declaracion declaracion) throws ModeloComunException {
		validaTipo(
				declaracion.getTipoGravamenREAV23(), 
				Declaracion.Campos.REG_AGENCIAS_VIAJE_TIPO_GRAVAMEN_23.nombre, 
				declaracion.getBaseImponibleREAV23(), 
				"REAV",
				"0200" 
			);
		
		return !GeneradorMensajes.contieneErrores(mensajes);
	}

	private boolean validaTipo(String tipo, String nombreCampo, Number baseImponible, String seccion) throws ModeloComunException {
		return validaTipo(tipo, nombreCampo, baseImponible, null, seccion);
	}
	
	/**
	 * A filled rate is looked up in the rate list for codigoRegimen. A FileNotFoundException is
	 * printed and passed over, leaving that rate unchecked. An empty rate is an error only when
	 * the base is non-null and non-zero. Example: an empty rate with base 0.00 passes; with base
	 * 150 it is an error.
	 */
	private boolean validaTipo(String tipo, String nombreCampo, Number baseImponible, String codigoRegimen, String seccion) throws ModeloComunException {
		if (StringUtils.isNotEmpty(tipo)) {
			try {
				validaTipoEnLista(seccion, nombreCampo, tipo, codigoRegimen);
			} catch (FileNotFoundException e) {
				// Bypass de la validación cuando no se ha encontrado el item
				e.printStackTrace();
			}
		}
		// Indicar tipo gravamen si la base imponible es no nulo y distinto de 0,00
		else if (baseImponible != null 
    			&& baseImponible.doubleValue() != Double.valueOf(0)) {
    		getLog().info("error: tipo gravamen obligatorio");
    		GeneradorMensajes.addError(
    				mensajes, 
					seccion,
					nombreCampo,
    				"00",
    				""
    		);
    	}		
		return !GeneradorMensajes.contieneErrores(mensajes);
	}
	
	/**
	 * An empty value is an error. Otherwise the value must exist in the rate list for the regime,
	 * where null is the code validaTipo uses for the ordinary regime. If the list cannot be read,
	 * the full stack trace is logged and an error reports the list as not found.
	 */
	public boolean validaTipoEnLista(String seccion, String nombre, String valor, String codigoRegimen) throws FileNotFoundException {
        if (StringUtils.isEmpty(valor)) {
            getLog().info("error: " + nombre + " obligatorio");
            GeneradorMensajes.addError(
                    mensajes, 
                    seccion,
                    nombre,
                    "00",
                    ""
            );
        }
        else {
        	try {
	        	if (!getLectorItems().existeCodigo(getCalculosModelo425().leerTiposGravamenSegunRegimen(codigoRegimen), valor)) {
	                getLog().info("error: " + nombre + " <" + valor + "> erróneo");                   
	                GeneradorMensajes.addError(
	                        mensajes, 
	                        seccion,
	                        nombre,
	                        "03",
	                        ""
	                    );
	            }
        	}catch (ModeloComunException mce) {
        		getLog().info("no se pudo leer la lista de items tipos gravamen "+ codigoRegimen + ":" + ExceptionUtils.getFullStackTrace(mce));
        		GeneradorMensajes.addError(
        				mensajes, 
           				seccion,
           				nombre,
        				"02",
        				0,
        				"lista de tipos gravamen no encontrada"
        		);
        	}	
        }
		return !GeneradorMensajes.contieneErrores(mensajes);
	}	
	 
	/**
	 * Checks quotas per regime, then three single boxes, stopping at the first failing step. For
	 * the three boxes, the result comes from validarCasilla itself rather than from the list.
	 */
	private boolean isCuotasDevengadasValidas(Declaracion declaracion) throws ModeloComunException {
		if (!isCuotaRegimenOrdinarioValida(declaracion)) {return false;}
		if (!isCuotaRegimenEspecialBienesUsadosValida(declaracion)) {return false;}
		if (!isCuotaRegimenEspecialObjetosArteValida(declaracion)) {return false;}
		if (!isCuotaRegimenEspecialCriterioCajaValida(declaracion)) {return false;}
		if (!isCuotaRegimenEspecialAgenciasViajeValida(declaracion)) {return false;}
		
		if (!validarCasilla(Declaracion.Campos.MODIFICACION_CUOTAS_REPERCUTIDAS_REGIMEN_GENERAL.nombre, declaracion.getModificacionCuotasRepercutidasRegimenGeneral(), true, "0200")) 
				{return false;}
		if (!validarCasilla(Declaracion.Campos.MODIFICACION_CUOTAS_ACREEDORES_INCOBRABLES.nombre, declaracion.getModificacionCuotasAcreedoresIncobrables(), false, "0200")) 
				{return false;}
		if (!validarCasilla(Declaracion.Campos.CUOTA_OPERACIONES_INVERSION_SUJETO_PASIVO.nombre, declaracion.getCuotaOperacionesInversionSujetoPasivo(), false, "0200")) 
				{return false;}
		
		return true;
	}
	
	/**
	 * Each quota is compared with getCuotaDevengada(base, rate), using a margin and margin text
	 * that OperacionesUtils derives from the same base and rate. Bases are cast to BigDecimal for
	 * the margin, so they must hold that type.
	 */
	private boolean isCuotaRegimenOrdinarioValida(Declaracion declaracion) throws ModeloComunException {
		validaCuotaDevengada(
				OperacionesUtils.getBigDecimalDeNumber(declaracion.getCuotaDevengadaRG01()),
				getCalculosModelo425().getCuotaDevengada(OperacionesUtils.getBigDecimalDeNumber(declaracion.getBaseImponibleRG01()), declaracion.getTipoGravamenRG01()),
				OperacionesUtils.getMargen((BigDecimal)declaracion.getBaseImponibleRG01(), declaracion.getTipoGravamenRG01()),
				OperacionesUtils.getTextoMargen((BigDecimal)declaracion.getBaseImponibleRG01(), declaracion.getTipoGravamenRG01()),
				Declaracion.Campos.REG_ORDINARIO_CUOTA_DEVENGADA_01.nombre,
				"0200" 
			);
		
		validaCuotaDevengada(
				OperacionesUtils.getBigDecimalDeNumber(declaracion.getCuotaDevengadaRG02()),
				getCalculosModelo425().getCuotaDevengada(OperacionesUtils.getBigDecimalDeNumber(declaracion.getBaseImponibleRG02()), declaracion.getTipoGravamenRG02()),
				OperacionesUtils.getMargen((BigDecimal)declaracion.getBaseImponibleRG02(), declaracion.getTipoGravamenRG02()),
				OperacionesUtils.getTextoMargen((BigDecimal)declaracion.getBaseImponibleRG02(), declaracion.getTipoGravamenRG02()),
				Declaracion.Campos.REG_ORDINARIO_CUOTA_DEVENGADA_02.nombre,
				"0200" 
			);
		
		validaCuotaDevengada(
				OperacionesUtils.getBigDecimalDeNumber(declaracion.getCuotaDevengadaRG03()),
				getCalculosModelo425().getCuotaDevengada(OperacionesUtils.getBigDecimalDeNumber(declaracion.getBaseImponibleRG03()), declaracion.getTipoGravamenRG03()),
				OperacionesUtils.getMargen((BigDecimal)declaracion.getBaseImponibleRG03(), declaracion.getTipoGravamenRG03()),
				OperacionesUtils.getTextoMargen((BigDecimal)declaracion.getBaseImponibleRG03(), declaracion.getTipoGravamenRG03()),
				Declaracion.Campos.REG_ORDINARIO_CUOTA_DEVENGADA_03.nombre,
				"0200" 
			);
		
		validaCuotaDevengada(
				OperacionesUtils.getBigDecimalDeNumber(declaracion.getCuotaDevengadaRG04()),
				getCalculosModelo425().getCuotaDevengada(OperacionesUtils.getBigDecimalDeNumber(declaracion.getBaseImponibleRG04()), declaracion.getTipoGravamenRG04()),
				OperacionesUtils.getMargen((BigDecimal)declaracion.getBaseImponibleRG04(), declaracion.getTipoGravamenRG04()),
				OperacionesUtils.getTextoMargen((BigDecimal)declaracion.getBaseImponibleRG04(), declaracion.getTipoGravamenRG04()),
				Declaracion.Campos.REG_ORDINARIO_CUOTA_DEVENGADA_04.nombre,
				"0200" 
			);
		
		validaCuotaDevengada(
				OperacionesUtils.getBigDecimalDeNumber(declaracion.getCuotaDevengadaRG05()),
				getCalculosModelo425().getCuotaDevengada(OperacionesUtils.getBigDecimalDeNumber(declaracion.getBaseImponibleRG05()), declaracion.getTipoGravamenRG05()),
				OperacionesUtils.getMargen((BigDecimal)declaracion.getBaseImponibleRG05(), declaracion.getTipoGravamenRG05()),
				OperacionesUtils.getTextoMargen((BigDecimal)declaracion.getBaseImponibleRG05(), declaracion.getTipoGravamenRG05()),
				Declaracion.Campos.REG_ORDINARIO_CUOTA_DEVENGADA_05.nombre,
				"0200" 
			);
		
		validaCuotaDevengada(
				OperacionesUtils.getBigDecimalDeNumber(declaracion.getCuotaDevengadaRG06()),
				getCalculosModelo425().getCuotaDevengada(OperacionesUtils.getBigDecimalDeNumber(declaracion.getBaseImponibleRG06()), declaracion.getTipoGravamenRG06()),
				OperacionesUtils.getMargen((BigDecimal)declaracion.getBaseImponibleRG06(), declaracion.getTipoGravamenRG06()),
				OperacionesUtils.getTextoMargen((BigDecimal)declaracion.getBaseImponibleRG06(), declaracion.getTipoGravamenRG06()),
				Declaracion.Campos.REG_ORDINARIO_CUOTA_DEVENGADA_06.nombre,
				"0200" 
			);
		
		validaCuotaDevengada(
				OperacionesUtils.getBigDecimalDeNumber(declaracion.getCuotaDevengadaRG06Bis()),
				getCalculosModelo425().getCuotaDevengada(OperacionesUtils.getBigDecimalDeNumber(declaracion.getBaseImponibleRG06Bis()), declaracion.getTipoGravamenRG06Bis()),
				OperacionesUtils.getMargen((BigDecimal)declaracion.getBaseImponibleRG06Bis(), declaracion.getTipoGravamenRG06Bis()),
				OperacionesUtils.getTextoMargen((BigDecimal)declaracion.getBaseImponibleRG06Bis(), declaracion.getTipoGravamenRG06Bis()),
				Declaracion.Campos.REG_ORDINARIO_CUOTA_DEVENGADA_06_BIS.nombre,
				"0200" 
			);
		
		return !GeneradorMensajes.contieneErrores(mensajes);
	}
	
	private boolean isCuotaRegimenEspecialBienesUsadosValida(Declaracion declaracion) throws ModeloComunException {
		validaCuotaDevengada(
				OperacionesUtils.getBigDecimalDeNumber(declaracion.getCuotaDevengadaREBUS07()),
				getCalculosModelo425().getCuotaDevengada(OperacionesUtils.getBigDecimalDeNumber(declaracion.getBaseImponibleREBUS07()), declaracion.getTipoGravamenREBUS07()),
				OperacionesUtils.getMargen((BigDecimal)declaracion.getBaseImponibleREBUS07(), declaracion.getTipoGravamenREBUS07()),
				OperacionesUtils.getTextoMargen((BigDecimal)declaracion.getBaseImponibleREBUS07(), declaracion.getTipoGravamenREBUS07()),
				Declaracion.Campos.REG_BIENES_USADOS_CUOTA_DEVENGADA_07.nombre,
				"0200" 
			);
		
		validaCuotaDevengada(
				OperacionesUtils.getBigDecimalDeNumber(declaracion.getCuotaDevengadaREBUS08()),
				getCalculosModelo425().getCuotaDevengada(OperacionesUtils.getBigDecimalDeNumber(declaracion.getBaseImponibleREBUS08()), declaracion.getTipoGravamenREBUS08()),
				OperacionesUtils.getMargen((BigDecimal)declaracion.getBaseImponibleREBUS08(), declaracion.getTipoGravamenREBUS08()),
				OperacionesUtils.getTextoMargen((BigDecimal)declaracion.getBaseImponibleREBUS08(), declaracion.getTipoGravamenREBUS08()),
				Declaracion.Campos.REG_BIENES_USADOS_CUOTA_DEVENGADA_08.nombre,
				"0200" 
			);
		
		validaCuotaDevengada(
				OperacionesUtils.getBigDecimalDeNumber(declaracion.getCuotaDevengadaREBUS09()),
				getCalculosModelo425().getCuotaDevengada(OperacionesUtils.getBigDecimalDeNumber(declaracion.getBaseImponibleREBUS09()), declaracion.getTipoGravamenREBUS09()),
				OperacionesUtils.getMargen((BigDecimal)declaracion.getBaseImponibleREBUS09(), declaracion.getTipoGravamenREBUS09()),
				OperacionesUtils.getTextoMargen((BigDecimal)declaracion.getBaseImponibleREBUS09(), declaracion.getTipoGravamenREBUS09()),
				Declaracion.Campos.REG_BIENES_USADOS_CUOTA_DEVENGADA_09.nombre,
				"0200" 
			);
		
		validaCuotaDevengada(
				OperacionesUtils.getBigDecimalDeNumber(declaracion.getCuotaDevengadaREBUS10()),
				getCalculosModelo425().getCuotaDevengada(OperacionesUtils.getBigDecimalDeNumber(declaracion.getBaseImponibleREBUS10()), declaracion.getTipoGravamenREBUS10()),
				OperacionesUtils.getMargen((BigDecimal)declaracion.getBaseImponibleREBUS10(), declaracion.getTipoGravamenREBUS10()),
				OperacionesUtils.getTextoMargen((BigDecimal)declaracion.getBaseImponibleREBUS10(), declaracion.getTipoGravamenREBUS10()),
				Declaracion.Campos.REG_BIENES_USADOS_CUOTA_DEVENGADA_10.nombre,
				"0200" 
			);
		
		validaCuotaDevengada(
				OperacionesUtils.getBigDecimalDeNumber(declaracion.getCuotaDevengadaREBUS11()),
				getCalculosModelo425().getCuotaDevengada(OperacionesUtils.getBigDecimalDeNumber(declaracion.getBaseImponibleREBUS11()), declaracion.getTipoGravamenREBUS11()),
				OperacionesUtils.getMargen((BigDecimal)declaracion.getBaseImponibleREBUS11(), declaracion.getTipoGravamenREBUS11()),
				OperacionesUtils.getTextoMargen((BigDecimal)declaracion.getBaseImponibleREBUS11(), declaracion.getTipoGravamenREBUS11()),
				Declaracion.Campos.REG_BIENES_USADOS_CUOTA_DEVENGADA_11.nombre,
				"0200" 
			);
		
		return !GeneradorMensajes.contieneErrores(mensajes);
	}
	
	private boolean isCuotaRegimenEspecialObjetosArteValida(Declaracion declaracion) throws ModeloComunException {
		validaCuotaDevengada(
				OperacionesUtils.getBigDecimalDeNumber(declaracion.getCuotaDevengadaREOA12()),
				getCalculosModelo425().getCuotaDevengada(OperacionesUtils.getBigDecimalDeNumber(declaracion.getBaseImponibleREOA12()), declaracion.getTipoGravamenREOA12()),
				OperacionesUtils.getMargen((BigDecimal)declaracion.getBaseImponibleREOA12(), declaracion.getTipoGravamenREOA12()),
				OperacionesUtils.getTextoMargen((BigDecimal)declaracion.getBaseImponibleREOA12(), declaracion.getTipoGravamenREOA12()),
				Declaracion.Campos.REG_OBJETOS_ARTE_CUOTA_DEVENGADA_12.nombre,
				"0200" 
			);
		
		validaCuotaDevengada(
				OperacionesUtils.getBigDecimalDeNumber(declaracion.getCuotaDevengadaREOA13()),
				getCalculosModelo425().getCuotaDevengada(OperacionesUtils.getBigDecimalDeNumber(declaracion.getBaseImponibleREOA13()), declaracion.getTipoGravamenREOA13()),
				OperacionesUtils.getMargen((BigDecimal)declaracion.getBaseImponibleREOA13(), declaracion.getTipoGravamenREOA13()),
				OperacionesUtils.getTextoMargen((BigDecimal)declaracion.getBaseImponibleREOA13(), declaracion.getTipoGravamenREOA13()),
				Declaracion.Campos.REG_OBJETOS_ARTE_CUOTA_DEVENGADA_13.nombre,
				"0200" 
			);
		
		validaCuotaDevengada(
				OperacionesUtils.getBigDecimalDeNumber(declaracion.getCuotaDevengadaREOA14()),
				getCalculosModelo425().getCuotaDevengada(OperacionesUtils.getBigDecimalDeNumber(declaracion.getBaseImponibleREOA14()), declaracion.getTipoGravamenREOA14()),
				OperacionesUtils.getMargen((BigDecimal)declaracion.getBaseImponibleREOA14(), declaracion.getTipoGravamenREOA14()),
				OperacionesUtils.getTextoMargen((BigDecimal)declaracion.getBaseImponibleREOA14(), declaracion.getTipoGravamenREOA14()),
				Declaracion.Campos.REG_OBJETOS_ARTE_CUOTA_DEVENGADA_14.nombre,
				"0200" 
			);
		
		validaCuotaDevengada(
				OperacionesUtils.getBigDecimalDeNumber(declaracion.getCuotaDevengadaREOA15()),
				getCalculosModelo425().getCuotaDevengada(OperacionesUtils.getBigDecimalDeNumber(declaracion.getBaseImponibleREOA15()), declaracion.getTipoGravamenREOA15()),
				OperacionesUtils.getMargen((BigDecimal)declaracion.getBaseImponibleREOA15(), declaracion.getTipoGravamenREOA15()),
				OperacionesUtils.getTextoMargen((BigDecimal)declaracion.getBaseImponibleREOA15(), declaracion.getTipoGravamenREOA15()),
				Declaracion.Campos.REG_OBJETOS_ARTE_CUOTA_DEVENGADA_15.nombre,
				"0200" 
			);
		
		validaCuotaDevengada(
				OperacionesUtils.getBigDecimalDeNumber(declaracion.getCuotaDevengadaREOA16()),
				getCalculosModelo425().getCuotaDevengada(OperacionesUtils.getBigDecimalDeNumber(declaracion.getBaseImponibleREOA16()), declaracion.getTipoGravamenREOA16()),
				OperacionesUtils.getMargen((BigDecimal)declaracion.getBaseImponibleREOA16(), declaracion.getTipoGravamenREOA16()),
				OperacionesUtils.getTextoMargen((BigDecimal)declaracion.getBaseImponibleREOA16(), declaracion.getTipoGravamenREOA16()),
				Declaracion.Campos.REG_OBJETOS_ARTE_CUOTA_DEVENGADA_16.nombre,
				"0200" 
			);
		
		return !GeneradorMensajes.contieneErrores(mensajes);
	}
	
	private boolean isCuotaRegimenEspecialCriterioCajaValida(Declaracion declaracion) throws ModeloComunException {
		validaCuotaDevengada(
				OperacionesUtils.getBigDecimalDeNumber(declaracion.getCuotaDevengadaRECC17()),
				getCalculosModelo425().getCuotaDevengada(OperacionesUtils.getBigDecimalDeNumber(declaracion.getBaseImponibleRECC17()), declaracion.getTipoGravamenRECC17()),
				OperacionesUtils.getMargen((BigDecimal)declaracion.getBaseImponibleRECC17(), declaracion.getTipoGravamenRECC17()),
				OperacionesUtils.getTextoMargen((BigDecimal)declaracion.getBaseImponibleRECC17(), declaracion.getTipoGravamenRECC17()),
				Declaracion.Campos.REG_CRITERIO_CAJA_CUOTA_DEVENGADA_17.nombre,
				"0200" 
			);
		
		validaCuotaDevengada(
				OperacionesUtils.getBigDecimalDeNumber(declaracion.getCuotaDevengadaRECC18()),
				getCalculosModelo425().getCuotaDevengada(OperacionesUtils.getBigDecimalDeNumber(declaracion.getBaseImponibleRECC18()), declaracion.getTipoGravamenRECC18()),
				OperacionesUtils.getMargen((BigDecimal)declaracion.getBaseImponibleRECC18(), declaracion.getTipoGravamenRECC18()),
				OperacionesUtils.getTextoMargen((BigDecimal)declaracion.getBaseImponibleRECC18(), declaracion.getTipoGravamenRECC18()),
				Declaracion.Campos.REG_CRITERIO_CAJA_CUOTA_DEVENGADA_18.nombre,
				"0200" 
			);
		
		validaCuotaDevengada(
				OperacionesUtils.getBigDecimalDeNumber(declaracion.getCuotaDevengadaRECC19()),
				getCalculosModelo425().getCuotaDevengada(OperacionesUtils.getBigDecimalDeNumber(declaracion.getBaseImponibleRECC19()), declaracion.getTipoGravamenRECC19()),
				OperacionesUtils.getMargen((BigDecimal)declaracion.getBaseImponibleRECC19(), declaracion.getTipoGravamenRECC19()),
				OperacionesUtils.getTextoMargen((BigDecimal)declaracion.getBaseImponibleRECC19(), declaracion.getTipoGravamenRECC19()),
				Declaracion.Campos.REG_CRITERIO_CAJA_CUOTA_DEVENGADA_19.nombre,
				"0200" 
			);
		
		validaCuotaDevengada(
				OperacionesUtils.getBigDecimalDeNumber(declaracion.getCuotaDevengadaRECC20()),
				getCalculosModelo425().getCuotaDevengada(OperacionesUtils.getBigDecimalDeNumber(declaracion.getBaseImponibleRECC20()), declaracion.getTipoGravamenRECC20()),
				OperacionesUtils.getMargen((BigDecimal)declaracion.getBaseImponibleRECC20(), declaracion.getTipoGravamenRECC20()),
				OperacionesUtils.getTextoMargen((BigDecimal)declaracion.getBaseImponibleRECC20(), declaracion.getTipoGravamenRECC20()),
				Declaracion.Campos.REG_CRITERIO_CAJA_CUOTA_DEVENGADA_20.nombre,
				"0200" 
			);
		
		validaCuotaDevengada(
				OperacionesUtils.getBigDecimalDeNumber(declaracion.getCuotaDevengadaRECC21()),
				getCalculosModelo425().getCuotaDevengada(OperacionesUtils.getBigDecimalDeNumber(declaracion.getBaseImponibleRECC21()), declaracion.getTipoGravamenRECC21()),
				OperacionesUtils.getMargen((BigDecimal)declaracion.getBaseImponibleRECC21(), declaracion.getTipoGravamenRECC21()),
				OperacionesUtils.getTextoMargen((BigDecimal)declaracion.getBaseImponibleRECC21(), declaracion.getTipoGravamenRECC21()),
				Declaracion.Campos.REG_CRITERIO_CAJA_CUOTA_DEVENGADA_21.nombre,
				"0200" 
			);
		
		validaCuotaDevengada(
				OperacionesUtils.getBigDecimalDeNumber(declaracion.getCuotaDevengadaRECC22()),
				getCalculosModelo425().getCuotaDevengada(OperacionesUtils.getBigDecimalDeNumber(declaracion.getBaseImponibleRECC22()), declaracion.getTipoGravamenRECC22()),
				OperacionesUtils.getMargen((BigDecimal)declaracion.getBaseImponibleRECC22(), declaracion.getTipoGravamenRECC22()),
				OperacionesUtils.getTextoMargen((BigDecimal)declaracion.getBaseImponibleRECC22(), declaracion.getTipoGravamenRECC22()),
				Declaracion.Campos.REG_CRITERIO_CAJA_CUOTA_DEVENGADA_22.nombre,
				"0200" 
			);
		
		validaCuotaDevengada(
				OperacionesUtils.getBigDecimalDeNumber(declaracion.getCuotaDevengadaRECC22Bis()),
				getCalculosModelo425().getCuotaDevengada(OperacionesUtils.getBigDecimalDeNumber(declaracion.getBaseImponibleRECC22Bis()), declaracion.getTipoGravamenRECC22Bis()),
				OperacionesUtils.getMargen((BigDecimal)declaracion.getBaseImponibleRECC22Bis(), declaracion.getTipoGravamenRECC22Bis()),
				OperacionesUtils.getTextoMargen((BigDecimal)declaracion.getBaseImponibleRECC22Bis(), declaracion.getTipoGravamenRECC22Bis()),
				Declaracion.Campos.REG_CRITERIO_CAJA_CUOTA_DEVENGADA_22_BIS.nombre,
				"0200" 
			);
		
		return !GeneradorMensajes.contieneErrores(mensajes);
	}
	
	private boolean isCuotaRegimenEspecialAgenciasViajeValida(Declaracion declaracion) throws ModeloComunException {
		validaCuotaDevengada(
				OperacionesUtils.getBigDecimalDeNumber(declaracion.getCuotaDevengadaREAV23()),
				getCalculosModelo425().getCuotaDevengada(OperacionesUtils.getBigDecimalDeNumber(declaracion.getBaseImponibleREAV23()), declaracion.getTipoGravamenREAV23()),
				OperacionesUtils.getMargen((BigDecimal)declaracion.getBaseImponibleREAV23(), declaracion.getTipoGravamenREAV23()),
				OperacionesUtils.getTextoMargen((BigDecimal)declaracion.getBaseImponibleREAV23(), declaracion.getTipoGravamenREAV23()),
				Declaracion.Campos.REG_AGENCIAS_VIAJE_CUOTA_DEVENGADA_23.nombre,
				"0200" 
			);
		
		return !GeneradorMensajes.contieneErrores(mensajes);
	}
	
	/**
	 * Overload with the obligation flag false. A missing half of a pair, or a quota above its
	 * base, then produces warnings.
	 */
	public boolean validaBaseCuota(Number base, Number cuota, String nombreCampoBase, String nombreCampoCuota, String seccion, boolean admiteNegativo) {
		return validaBaseCuota(base, cuota, nombreCampoBase, nombreCampoCuota, seccion, admiteNegativo, !BASE_CUOTA_OBLIGATORIA);
	}
	
	/**
	 * Runs the base check and then the quota check for one pair. Both always run, and the result
	 * covers the whole list.
	 */
	public boolean validaBaseCuota(Number base, Number cuota, String nombreCampoBase, String nombreCampoCuota, String seccion, boolean admiteNegativo, boolean baseCuotaObligatoria) {
		validaBase(base, nombreCampoBase, cuota, seccion, admiteNegativo, baseCuotaObligatoria);
		validaCuota(base, cuota, nombreCampoCuota, seccion, admiteNegativo, baseCuotaObligatoria);
		return !GeneradorMensajes.contieneErrores(mensajes);
	}
	
	/**
	 * Quota rules for a base/quota pair. A missing quota next to a base is an error or a warning,
	 * depending on baseCuotaObligatoria. With both present and the quota passing validarCasilla:
	 * opposite signs warn; an absolute quota above the absolute base is code 02, as an error or
	 * warning by the same flag; otherwise the quota is compared with the base at the highest rate
	 * of the full rate list plus the default upper margin. Example: base 100 with quota -5 warns
	 * on sign, quota 120 exceeds the base, and quota 30 against a highest rate of 15 exceeds 15
	 * plus the margin and warns.
	 */
	public boolean validaCuota(Number base, Number cuota, String nombreCampoCuota, String seccion, boolean admiteNegativo, boolean baseCuotaObligatoria) {
		if (cuota == null && base != null) {
	    	if (baseCuotaObligatoria) {
		    	getLog().info("error: " + nombreCampoCuota + " obligatoria");		    	
	    		GeneradorMensajes.addError(
	    				mensajes, 
	    				seccion,
	    				nombreCampoCuota,
	    				"00",
	    				""
	    			);
	    	}
	    	else {
		    	getLog().info("advertencia: " + nombreCampoCuota + " obligatoria");		    	
	    		GeneradorMensajes.addAdvertencia(
	    				mensajes, 
	    				seccion,
	    				nombreCampoCuota,
	    				"11",
	    				"vacío"
	    			);	    		
	    	}
	    }
	    else if (base != null && cuota != null && validarCasilla(nombreCampoCuota, cuota, admiteNegativo, seccion)) {
		    // The comparisons are strict, so a zero base or zero quota never counts as a sign
		    // conflict.
		    if ( (base.doubleValue() < Double.valueOf(0) && cuota.doubleValue() > Double.valueOf(0))
		            ||
		            (base.doubleValue() > Double.valueOf(0) && cuota.doubleValue() < Double.valueOf(0)) ) {
		        getLog().info("error: valor de base y cuota incoherentes. Signos diferentes");
                        GeneradorMensajes.addAdvertencia(mensajes, seccion, nombreCampoCuota, "11","incoherente con el valor de la base");
		    }
		    else if (((BigDecimal)cuota).abs().compareTo(((BigDecimal)base).abs()) > 0) {
                                getLog().info("error/advertencia: el valor de la cuota no puede ser superior al valor de la base");
                            if (baseCuotaObligatoria) {
                                GeneradorMensajes.addError(mensajes, seccion, nombreCampoCuota, "02", "no puede ser mayor a la base");
                            }
                            else {
                                GeneradorMensajes.addAdvertencia(mensajes, seccion, nombreCampoCuota, "02", "no puede ser mayor a la base");
                            }
		    }
                    else {
                        try {
                            // The rate list for a null regime is used to find the largest rate. A
                            // failed read becomes an error on the quota.
                            BigDecimal cuotaTipoMaximoCalculada = getCuotaCalculadaConTipoMaximo425(base, getCalculosModelo425().leerTiposGravamenSegunRegimen(null)); // obteniendo el tipo de gravamen de mayor valor
                            BigDecimal margenSuperior = OperacionesUtils.getMargenSuperiorValorDefecto(cuotaTipoMaximoCalculada.abs()); 
                            if (((BigDecimal)cuota).abs().compareTo(margenSuperior.abs()) > 0)   {
                                getLog().info("Advertencia: el importe cuota supera la base por tipo máximo + margen");
                                GeneradorMensajes.addAdvertencia(mensajes, seccion, nombreCampoCuota, "02", "supera la aplicación del tipo máximo");
                            }
                        } catch (ModeloComunException mce){
                            GeneradorMensajes.addError(
                                   mensajes, 
                                   seccion,
                                   nombreCampoCuota,
                                   "02",
                                   "no se ha podido obtener la lista de TiposGravamen"
                           );                          
                        }
                    }
		}
		return !GeneradorMensajes.contieneErrores(mensajes);
	}
	
	/**
	 * Applies the largest rate in the list to the base through
	 * OperacionesUtils.porcentajeMultiplicacion, and returns null when getTipoGravamenMayor finds
	 * no rate. The base is cast to BigDecimal.
	 */
	public BigDecimal getCuotaCalculadaConTipoMaximo425(Number base, List<Item> listaTiposGravamen) throws ModeloComunException {
            BigDecimal tipoGravamenMayor = getTipoGravamenMayor(listaTiposGravamen);
            if (tipoGravamenMayor != null) {
                return OperacionesUtils.porcentajeMultiplicacion((BigDecimal)base, tipoGravamenMayor);
            }
		
            return null;
	}	

	/**
	 * An error is raised when exactly one of the declared and calculated values is null, or when
	 * both exist and differ by compareTo; two nulls pass. compareTo ignores scale, so 10.5 and
	 * 10.50 count as equal. The message shows both values with comma decimals.
	 */
	@Override
	public boolean isCasillaTotalesValida(Number valor, String nombre, Number total, String seccion) {
		if ( (valor == null && total != null)
			 || (valor != null && total == null)
			 || (valor != null && total != null && ((BigDecimal)valor).compareTo((BigDecimal)total) != 0))
		{
			getLog().info("error: casilla totales errónea " + nombre);
			GeneradorMensajes.addError(mensajes, 
					seccion,
					nombre,
					"02",
					valor != null?valor.toString().replace(".", ","):"",
					(total != null?total.toString().replace(".", ","):"") + " - Compruebe las cuotas y si todos los tipos de gravamen introducidos están vigentes en el ejercicio"
					);
		}
		return !GeneradorMensajes.contieneErrores(mensajes);
	}
	
	/**
	 * Overload with row 0 and negatives not allowed.
	 */
	public boolean validaCuotaDevengada(BigDecimal cuota, BigDecimal cuotaCalculada, BigDecimal margen, String textoMargen, String nombreCampo, String seccion) {
		return validaCuotaDevengada(cuota, cuotaCalculada, margen, textoMargen, nombreCampo, seccion, 0, false);
	}
	
	/**
	 * Overload that uses the default quota margin from PAModuloUtils, together with its
	 * comma-formatted text.
	 */
	public boolean validaCuotaDevengada(BigDecimal cuota, BigDecimal cuotaCalculada, String nombreCampo, String seccion, int identificador, boolean admiteNegativo) {
		return validaCuotaDevengada(cuota, cuotaCalculada, PAModuloUtils.VALOR_MARGEN_CUOTA_POR_DEFECTO, PAModuloUtils.VALOR_MARGEN_CUOTA_POR_DEFECTO.toString().replace(".", ","), nombreCampo, seccion, identificador, admiteNegativo);
	}
	
	/**
	 * Compares a declared quota with its calculated value once the quota passes validarCasilla.
	 * Exact equality passes silently. A difference within the margin, as judged by
	 * OperacionesUtils.isValoresIgualesConMargen, only warns. A larger difference is an error
	 * whose text adds ± and textoMargen. Example with margin 0.05 and calculated 21.00: 21.03
	 * warns and 21.10 is an error.
	 */
	public boolean validaCuotaDevengada(BigDecimal cuota, BigDecimal cuotaCalculada, BigDecimal margen, String textoMargen, String nombreCampo, String seccion, int identificador, boolean admiteNegativo) {
		if (validarCasilla(nombreCampo, cuota, admiteNegativo, seccion) && !OperacionesUtils.isValoresIgualesSinMargen(cuota, cuotaCalculada)) {
			if (OperacionesUtils.isValoresIgualesConMargen(cuota, cuotaCalculada, margen)) {
				getLog().info("Advertencia: el importe de la casilla "+ nombreCampo +" no coincide con el valor calculado");
		    	GeneradorMensajes.addAdvertencia(mensajes, 
		    			seccion,
		    			nombreCampo,
		    			"02",
		    			cuota != null?cuota.toString().replace(".", ","):"",
		    			cuotaCalculada != null?cuotaCalculada.toString().replace(".", ","):""
		    		);
			}
			else {
				getLog().info("error: el importe de la casilla " + BaseCuota.Campos.CUOTA.nombre + nombreCampo + " no coincide con el valor calculado");
				GeneradorMensajes.addError(mensajes, 
						seccion,
						nombreCampo,
						"02",
						cuota != null?cuota.toString().replace(".", ","):"",
						cuotaCalculada != null? cuotaCalculada.toString().replace(".", ",") + " ±" + textoMargen:""
					);
			}
		}
		
		return !GeneradorMensajes.contieneErrores(mensajes);
	}	

	/**
	 * Compares the declared total of modules with the total CalculosModelo425 calculates for the
	 * epígrafe, using the La Palma flag and the municipality. In print mode a difference within
	 * 0.5 is tolerated; otherwise any difference counts. A mismatch on an epígrafe with a
	 * reduction gives an error quoting the percentage; otherwise the error shows both amounts.
	 */
	private boolean validaTotalModulos(Epigrafe epigrafe, boolean isMunicipioDeLaPalma, String codMunicipio, String nombreCampo, String seccion, int identificador, boolean admiteNegativo, boolean moduloImpresion) {
		
		BigDecimal cuota = (BigDecimal)epigrafe.getTotalModulos();
		BigDecimal cuotaCalculada = getCalculosModelo425().getTotalCuotasDevengadasEpigrafe(epigrafe, isMunicipioDeLaPalma, codMunicipio);
		
		if (validarCasilla(nombreCampo, cuota, admiteNegativo, seccion) &&
			(
				moduloImpresion? !OperacionesUtils.isValoresIgualesConMargen(cuota, cuotaCalculada, VALOR_MARGEN_CUOTA_MODULO)
						 :!OperacionesUtils.isValoresIgualesSinMargen(cuota, cuotaCalculada)
			)) 
		{
			if (getCalculosModelo425().isEpigrafeConPorcentajeReduccion(epigrafe.getCodigoEpigrafe(), isMunicipioDeLaPalma, codMunicipio)) {
				getLog().info("error: el importe de la casilla " + nombreCampo + " no coincide con el valor calculado (admite reducción).");
				
				BigDecimal porcentaje = getCalculosModelo425().getPorcentajeReduccion(epigrafe.getCodigoEpigrafe(), isMunicipioDeLaPalma, codMunicipio);
				
				GeneradorMensajes.addError(mensajes, 
						seccion,
						nombreCampo,
						"02",
						identificador,
						"El epígrafe contempla reducción del " + ConversorNumerico.convierteNumeroCadena(porcentaje) + "% por pertenecer a la isla de La Palma. El valor establecido no coincide con el esperado."
						);
			}
			else {
				getLog().info("error: el importe de la casilla " + nombreCampo + " no coincide con el valor calculado.");
				
				GeneradorMensajes.addError(mensajes, 
						seccion,
						nombreCampo,
						"02",
						identificador,
						cuota != null?cuota.toString().replace(".", ","):"",
						cuotaCalculada != null? cuotaCalculada.toString().replace(".", ","):""
					);
			}
		}
		
		return !GeneradorMensajes.contieneErrores(mensajes);
	}	
	
	public LectorItems425 getLectorItems425() {
		return lectorItems425;
	}

	/**
	 * Injection point for the 425 item reader. If it is left unset, isIndiceCorrectorValido throws
	 * NullPointerException for a non-agricultural epígrafe that has an índice corrector.
	 */
	public void setLectorItems425(LectorItems425 lectorItems425) {
		this.lectorItems425 = lectorItems425;
	}
	
	/**
	 * The inherited calculator must be a CalculosModelo425; any other type throws
	 * ClassCastException on the first call.
	 */
	public CalculosModelo425 getCalculosModelo425() {
		return (CalculosModelo425)getCalculosModelo();
	}
	
	/**
	 * Creates the logger on first use. The check is not synchronised, but LogManager returns the
	 * same logger for the same class, so a concurrent first call only repeats the lookup.
	 */
	private Logger getLog() {
		if (log == null) {
			log = LogManager.getLogger(ValidadorImpl.class);
		}
		return log;
	}
}
