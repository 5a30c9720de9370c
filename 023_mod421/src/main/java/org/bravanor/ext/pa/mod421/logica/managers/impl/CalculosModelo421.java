/*
 * Works out the figures of a quarterly return computed by modules: it rebuilds each stored
 * activity (epígrafe) from the module, reduction and corrector-index rows that LectorItems421
 * reads, then multiplies unit counts by fees into a devengada total, derives the quarterly or
 * last-quarter resulting quota, and sums these into declaration totals. completarModulosEpigrafes
 * calls getEpigrafe, which uses getModulosEpigrafe or getModulo.
 * actualizarCuotasResultantesTrimestres chooses the quarterly or last-quarter formula by comparing
 * the period with getUltimoPeriodo(2). lectorItems421 must be set before any read. Repeated sector
 * codes are told apart by trailing spaces from setCodigo, and getEpigrafe counts those spaces back
 * into an order.
 */
package org.bravanor.ext.pa.mod421.logica.managers.impl;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.StringTokenizer;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.comunes.utils.FechaUtils;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod421.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod421.logica.managers.LectorItems421;
import org.bravanor.ext.pa.tributos.logica.dto.Epigrafe;
import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.bravanor.ext.pa.tributos.logica.dto.item.ItemResActividades;
import org.bravanor.ext.pa.tributos.logica.dto.item.ItemResActividadesReducciones;
import org.bravanor.ext.pa.tributos.logica.dto.item.ItemResIndicesCorrectores;
import org.bravanor.ext.pa.tributos.logica.dto.item.ItemResModulos;
import org.bravanor.ext.pa.tributos.logica.managers.impl.CalculosTributos;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAModuloUtils;
import org.bravanor.ext.pa.tributos.logica.utils.OperacionesUtils;

public class CalculosModelo421 extends CalculosTributos {

	/**
	 * Shared by every instance and created on first use by getLog.
	 */
	private static Logger log = null;

	/**
	 * Source of every reduction, module and corrector-index row read here. It is injected through
	 * setLectorItems421, and each reading method dereferences it, so it must be set first.
	 */
	private LectorItems421 lectorItems421 = null;
	
   	/**
   	 * Maps a special activity code to the single sector allowed for it, taken from each item's
   	 * description. isEpigrafeEspecial fills it lazily, and it is loaded again on every check while
   	 * it stays empty.
   	 */
   	HashMap<String,String> epigrafesEspeciales = null;
   	
    /**
     * Appended to the minimum-quota display text, and only for non-agricultural activities.
     */
    private static final String TEXTO_ACTIVIDAD_NO_AGRICOLA = " DE LA CUOTA DEVENGADA POR OPERACIONES CORRIENTES";
    
    /**
     * Suffix for the percentage display strings, which use a comma as decimal separator.
     */
    private static final String TEXTO_PORCENTAJE = " %";

	/**
	 * setCodigo appends this single space orden − 1 times, and getEpigrafe counts the trailing
	 * spaces to recover the order.
	 */
	private final String DIFERENCIADOR_EPIGRAFE_REPETIDO = " ";

	/**
	 * Last-quarter quota: devengada minus soportada, raised to the minimum quota when lower. A
	 * null total, soportada or minimum percentage counts as zero. When a day count for the current
	 * year is given, the corrector index for those days scales both the quota and the minimum
	 * before they are compared.
	 */
	public BigDecimal getCuotaResultanteUltimoTrimestreCalculada(Epigrafe epigrafe, Date fechaPeriodo) {
		BigDecimal cuota = new BigDecimal(0);
		BigDecimal cuotaDevengada = (epigrafe.getTotalModulos() == null) ? new BigDecimal(0) : epigrafe.getTotalModulos();
		BigDecimal cuotaSoportada = (epigrafe.getCuotaSoportadaUltimoTrimestre() == null) ? new BigDecimal(0) : epigrafe.getCuotaSoportadaUltimoTrimestre();
		BigDecimal porcentajeCuotaMinima = (epigrafe.getPorcentajeCuotaMinima() == null) ? new BigDecimal(0) : epigrafe.getPorcentajeCuotaMinima();
		BigDecimal cuotaMinima = OperacionesUtils.calculaPorcentaje(cuotaDevengada, porcentajeCuotaMinima);
		
		
		cuota = OperacionesUtils.resta(cuotaDevengada, cuotaSoportada);
		
		if (StringUtils.isNotEmpty(epigrafe.getNumeroDiasEjercicioEnCurso())) {
			try {
				// A non-numeric day count makes getIndiceCorrector throw NumberFormatException,
				// which this catch does not handle. When no range matches, the index is zero, and
				// that zero is still applied to both values.
				BigDecimal indiceCorrector = this.getIndiceCorrector(epigrafe.getNumeroDiasEjercicioEnCurso(), fechaPeriodo);
				cuota = OperacionesUtils.multiplica(cuota, indiceCorrector);
				cuotaMinima = OperacionesUtils.multiplica(cuotaMinima, indiceCorrector);
			} catch (ModeloComunException e) {
				// On a read failure the stack trace is printed and the unscaled quota and minimum
				// are compared.
				e.printStackTrace();			
			}
		}
		
		// The larger of the two wins. On a tie the computed quota is returned, and it has the same
		// value.
		return cuota.compareTo(cuotaMinima) < 0 ? cuotaMinima : cuota;
	}

	/**
	 * Quarterly quota for all quarters except the last, picked from three cases. If none of the
	 * three proration inputs is filled, it is the plain share of the module total. If both day
	 * counts are non-zero and the index is zero, the share is prorated by days. If all three are
	 * non-zero, it is prorated by days times the index. Any other mix, for example a day count
	 * given with the other empty, leaves the quota at zero.
	 */
	public BigDecimal getCuotaResultanteTrimestreCalculada(Epigrafe epigrafe, Date fechaPeriodo) { // Cálculo de la cuota del primer, segundo y tercer trimestre
		BigDecimal cuota = BigDecimal.ZERO;
		// Non-numeric day strings throw NumberFormatException. Blank values become zero, and zero
		// is what the case tests below look at.
		BigDecimal numeroDiasEjercicioAnterior = StringUtils.isNotEmpty(epigrafe.getNumeroDiasEjercicioAnterior()) ? new 
				BigDecimal(epigrafe.getNumeroDiasEjercicioAnterior()).setScale(2, RoundingMode.HALF_UP) : new BigDecimal(0);
		BigDecimal numeroDiasTrimestreEnCurso = StringUtils.isNotEmpty(epigrafe.getNumeroDiasTrimestreEnCurso()) ? new 
				BigDecimal(epigrafe.getNumeroDiasTrimestreEnCurso()).setScale(2, RoundingMode.HALF_UP) : new BigDecimal(0);
		// A comma decimal separator is accepted. The index is rounded to two decimals HALF_UP, so
		// "1,255" becomes 1.26.
		BigDecimal indiceCorrector = StringUtils.isNotEmpty(epigrafe.getIndiceCorrector()) ? new BigDecimal(epigrafe.getIndiceCorrector().replace(",",".")).setScale(2, RoundingMode.HALF_UP) : new BigDecimal(0);
		// Only when all three inputs are empty. Agricultural activities take
		// PorcentajeCuotaTrimestral and the rest take the other-activities percentage. If the
		// total or the percentage is missing, the quota stays zero.
		if(StringUtils.isEmpty(epigrafe.getNumeroDiasEjercicioAnterior()) && StringUtils.isEmpty(epigrafe.getNumeroDiasTrimestreEnCurso()) && StringUtils.isEmpty(epigrafe.getIndiceCorrector())) {
			if(!epigrafe.isActividadAgricola()) {
				if(epigrafe.getTotalModulos()!= null && epigrafe.getPorcentajeCuotaTrimestralOtrasActividades() != null) {
					cuota = OperacionesUtils.calculaPorcentaje(epigrafe.getTotalModulos(), epigrafe.getPorcentajeCuotaTrimestralOtrasActividades());
				}
			}else {
				if(epigrafe.getTotalModulos()!= null && epigrafe.getPorcentajeCuotaTrimestral() != null) {
					cuota = OperacionesUtils.calculaPorcentaje(epigrafe.getTotalModulos(), epigrafe.getPorcentajeCuotaTrimestral());
				}
			}
		}else {
			// A zero index covers both an empty field and one typed as 0. The share is chosen the
			// same way as in the no-proration case.
			if(numeroDiasEjercicioAnterior.compareTo(BigDecimal.ZERO) != 0 && numeroDiasTrimestreEnCurso.compareTo(BigDecimal.ZERO) != 0 && indiceCorrector.compareTo(BigDecimal.ZERO) == 0) {
				if(!epigrafe.isActividadAgricola()) {
					if(epigrafe.getTotalModulos()!= null && epigrafe.getPorcentajeCuotaTrimestralOtrasActividades() != null) {
						cuota = OperacionesUtils.calculaPorcentaje(epigrafe.getTotalModulos(), epigrafe.getPorcentajeCuotaTrimestralOtrasActividades());
					}
				}else {
					if(epigrafe.getTotalModulos()!= null && epigrafe.getPorcentajeCuotaTrimestral() != null) {
						cuota = OperacionesUtils.calculaPorcentaje(epigrafe.getTotalModulos(), epigrafe.getPorcentajeCuotaTrimestral());
					}
				}
				// The share is multiplied by the quarter days before dividing by the previous-year
				// days, and rounded to two decimals only then. A share of 300 with 90 days in the
				// quarter over 365 previous-year days gives 73.97.
				cuota= cuota.multiply(numeroDiasTrimestreEnCurso).divide(numeroDiasEjercicioAnterior, 2, RoundingMode.HALF_UP);
			}else if(numeroDiasEjercicioAnterior.compareTo(BigDecimal.ZERO) != 0 && numeroDiasTrimestreEnCurso.compareTo(BigDecimal.ZERO) != 0 && indiceCorrector.compareTo(BigDecimal.ZERO) != 0 ) {
				if(!epigrafe.isActividadAgricola()) {
					if(epigrafe.getTotalModulos()!= null && epigrafe.getPorcentajeCuotaTrimestralOtrasActividades() != null) {
						cuota = OperacionesUtils.calculaPorcentaje(epigrafe.getTotalModulos(), epigrafe.getPorcentajeCuotaTrimestralOtrasActividades());
					}
				}else {
					if(epigrafe.getTotalModulos()!= null && epigrafe.getPorcentajeCuotaTrimestral() != null) {
						cuota = OperacionesUtils.calculaPorcentaje(epigrafe.getTotalModulos(), epigrafe.getPorcentajeCuotaTrimestral());
					}
				}
				if(numeroDiasEjercicioAnterior.compareTo(BigDecimal.ZERO) != 0) {
					// Example: share 300, 90 days in the quarter, index 0.75 and 365 previous-year
					// days gives 300 × 67.5 / 365, about 55.48. The scale kept by the division is
					// set by OperacionesUtils.divide, and the return rounds again to two decimals.
					cuota = OperacionesUtils.divide(OperacionesUtils.multiplica(cuota, OperacionesUtils.multiplica(numeroDiasTrimestreEnCurso, indiceCorrector )), numeroDiasEjercicioAnterior);
				}
				
			}
		}
		
		// Every branch leaves through this two-decimal HALF_UP rounding, including the
		// plain-percentage case.
		return cuota.setScale(2,RoundingMode.HALF_UP);
	}

	/**
	 * In the last period, each activity gets a last-quarter quota, and the quarterly proration
	 * inputs are then blanked. In any other period, each activity gets a quarterly quota, and the
	 * last-quarter inputs are cleared. The computation runs before the clearing, so it reads the
	 * values entered for its own period. Inputs that belong to the other kind of period do not
	 * survive a save.
	 */
	public void actualizarCuotasResultantesTrimestres(Declaracion declaracion){
			if (this.getUltimoPeriodo(2).equals(declaracion.getPeriodo())){
				if(declaracion.getEpigrafes() != null && declaracion.getEpigrafes().size() > 0){
					for(int i = 0; i < declaracion.getEpigrafes().size(); i++){
						// When neither soportada nor current-year days is given, the module total
						// is copied as is. No minimum or corrector index is applied then.
						if(declaracion.getEpigrafes().get(i).getCuotaSoportadaUltimoTrimestre() == null && 
							StringUtils.isEmpty(declaracion.getEpigrafes().get(i).getNumeroDiasEjercicioEnCurso())){
							declaracion.getEpigrafes().get(i).setCuotaResultanteUltimoTrimestre(declaracion.getEpigrafes().get(i).getTotalModulos());
						}else{
							declaracion.getEpigrafes().get(i).setCuotaResultanteUltimoTrimestre(
									getCuotaResultanteUltimoTrimestreCalculada(declaracion.getEpigrafes().get(i), declaracion.getFechaPeriodo()));
						}
						// Blanked after the last-quarter quota is set. These fields only feed the
						// quarterly formula.
						declaracion.getEpigrafes().get(i).setNumeroDiasEjercicioAnterior("");
						declaracion.getEpigrafes().get(i).setNumeroDiasTrimestreEnCurso("");
						declaracion.getEpigrafes().get(i).setIndiceCorrector("");
					}
				}
			}else{
					if(declaracion.getEpigrafes() != null && declaracion.getEpigrafes().size() > 0){
						for(int i = 0; i < declaracion.getEpigrafes().size(); i++){
							declaracion.getEpigrafes().get(i).setCuotaResultanteTrimestre(
								getCuotaResultanteTrimestreCalculada(declaracion.getEpigrafes().get(i), declaracion.getFechaPeriodo()));
							// Cleared after the quarterly quota is computed, because these fields
							// only feed the last-quarter formula.
							declaracion.getEpigrafes().get(i).setNumeroDiasEjercicioEnCurso("");
							declaracion.getEpigrafes().get(i).setCuotaSoportadaUltimoTrimestre(null);
						}
					}
			}
	}
	
	/**
	 * Returns null when all seven unit counts are null, so an activity with nothing entered has no
	 * total rather than zero. Otherwise it adds cuotaN × moduloN for N = 1..7, and
	 * OperacionesUtils deals with the terms whose fee or count is null. Only in the last period is
	 * the activity's reduction percentage for that period then taken off the total.
	 */
	public BigDecimal getTotalCuotasDevengadasEpigrafe (Epigrafe epigrafe, String periodo){
		if(epigrafe.getModulo01()== null && epigrafe.getModulo02()== null && epigrafe.getModulo03()== null && epigrafe.getModulo04()== null && epigrafe.getModulo05()== null && epigrafe.getModulo06()== null && epigrafe.getModulo07()==null){
			return null;
		}else{
			BigDecimal totalCalculado = new BigDecimal(0);

			totalCalculado = OperacionesUtils.suma(totalCalculado, OperacionesUtils.multiplica(epigrafe.getCuota01(), epigrafe.getModulo01()));
			totalCalculado = OperacionesUtils.suma(totalCalculado, OperacionesUtils.multiplica(epigrafe.getCuota02(), epigrafe.getModulo02()));
			totalCalculado = OperacionesUtils.suma(totalCalculado, OperacionesUtils.multiplica(epigrafe.getCuota03(), epigrafe.getModulo03()));
			totalCalculado = OperacionesUtils.suma(totalCalculado, OperacionesUtils.multiplica(epigrafe.getCuota04(), epigrafe.getModulo04()));
			totalCalculado = OperacionesUtils.suma(totalCalculado, OperacionesUtils.multiplica(epigrafe.getCuota05(), epigrafe.getModulo05()));
			totalCalculado = OperacionesUtils.suma(totalCalculado, OperacionesUtils.multiplica(epigrafe.getCuota06(), epigrafe.getModulo06()));
			totalCalculado = OperacionesUtils.suma(totalCalculado, OperacionesUtils.multiplica(epigrafe.getCuota07(), epigrafe.getModulo07()));

			if (StringUtils.equals(periodo, getUltimoPeriodo(2))){
				// The reduction is looked up with the period string exactly as getUltimoPeriodo(2)
				// returns it. getPorcentajeReduccion only knows "1T" to "4T" and gives zero for
				// anything else.
				BigDecimal porcentaje = getPorcentajeReduccion(epigrafe.getCodigoEpigrafe(), periodo);
				return OperacionesUtils.resta(totalCalculado, OperacionesUtils.calculaPorcentaje(totalCalculado, porcentaje));
			}

			return totalCalculado;
		}
	}
		
	/*Obtener el porcentaje de reducción según el código de epígrafe y el período*/
	public BigDecimal getPorcentajeReduccion(String codigoEpigrafe, String periodo){
		// Scans the reduction rows for the first one whose trimmed code equals the given code.
		// Only the row side is trimmed, so a code that setCodigo padded with spaces matches no
		// row. Once a row matches, the column for "1T" to "4T" is returned. For any other period
		// the scan goes on and ends in zero.
		if(!StringUtils.isEmpty(codigoEpigrafe) && !StringUtils.isEmpty(periodo)){
			try {
				List<ItemResActividadesReducciones> listaActividadesReducciones = getLectorItems421().leerItemsResActividadesReducciones();
				if(listaActividadesReducciones != null && listaActividadesReducciones.size() > 0){
					for (ItemResActividadesReducciones item : listaActividadesReducciones) {
						if (StringUtils.equals(codigoEpigrafe, item.getCodigoEpigrafe().trim())){
							if(StringUtils.equals("1T", periodo)){
								return item.getReduccion1T();										
							}else{
								if(StringUtils.equals("2T", periodo)){
									return item.getReduccion2T();										
								}else{
									if(StringUtils.equals("3T", periodo)){
										return item.getReduccion3T();										
									}else{
										if(StringUtils.equals("4T", periodo)){
											return item.getReduccion4T();										
										}
									}
								}
							}
						}
					}
				}
			} catch (ModeloComunException mce) {
				// A read failure prints the stack trace and falls through to the zero at the end.
				mce.printStackTrace();
			}
		}else{
			return BigDecimal.ZERO;
		}
		
		return BigDecimal.ZERO;
	}
	
	/*Estudiar si un epígrafe tiene descuento para un trimestre*/
	public boolean isEpigrafeConPorcentajeReduccion(String codigoEpigrafe, String periodo){
		// True only when the period's reduction compares above zero. A zero or negative percentage
		// counts as no reduction.
		return OperacionesUtils.comparaValoresBigDecimal(getPorcentajeReduccion(codigoEpigrafe, periodo), BigDecimal.ZERO) > 0;
	}
	
	/**
	 * True when any reduction row carries this code, whatever its percentages or period. False for
	 * an empty code, no rows, or a read failure.
	 */
	public boolean isEpigrafeConPosibilidadReduccion(String codigoEpigrafe){
		if(StringUtils.isEmpty(codigoEpigrafe)){
			return false;
		}else{
			try {
				List<ItemResActividadesReducciones> listaActividadesReducciones = getLectorItems421().leerItemsResActividadesReducciones();
				if(listaActividadesReducciones != null && listaActividadesReducciones.size() > 0){
					for (ItemResActividadesReducciones item : listaActividadesReducciones) {
						if (StringUtils.equals(codigoEpigrafe, item.getCodigoEpigrafe().trim())){
								return true;										
						}
					}
				}else{
					return false;
				}
			} catch (ModeloComunException mce) {
				mce.printStackTrace();
				// A read failure is reported as having no reduction, so the caller leaves the
				// activity as it is.
				return false;
			}
		}

		return false;
	}
	
	public void actualizarPorcentajeTrimestralOtrasActividadesEpigrafes (Declaracion declaracion, String nuevoPeriodo) throws ModeloComunException{
		boolean actualizado = false;
		// The declaration's activities are removed and re-added inside this loop, so each replaced
		// activity moves to wherever addEpigrafe puts it.
		for (Epigrafe epigrafe : declaracion.getEpigrafes()){
			if (isEpigrafeConPosibilidadReduccion(epigrafe.getCodigoEpigrafe())){				
				// Se sustituye el epígrafe por una copia con el porcentaje trimestral del nuevo periodo
				Epigrafe nuevoEpigrafe = epigrafe.clonar();

				// A sector must be valid at the same order on the first day of the new period. If
				// none is, getModulo returns null and the next line throws NullPointerException.
				Epigrafe epigrafeItem = this.getModulo(epigrafe, epigrafe.getOrden(), 
						getFechaPeriodo(nuevoPeriodo));
				nuevoEpigrafe.setPorcentajeCuotaTrimestralOtrasActividades(epigrafeItem.getPorcentajeCuotaTrimestralOtrasActividades());
				declaracion.eliminaEpigrafe(epigrafe);
				declaracion.addEpigrafe(nuevoEpigrafe);
				actualizado = true;
			}
		}
		
		// Quotas are recomputed only when at least one percentage was replaced. If nothing
		// changed, the stored quotas stay as they were.
		if (actualizado){
			this.actualizarCuotasResultantesTrimestres(declaracion);
		}
	}
	
	/**
	 * Maps a period to the first day of its opening month in the year fixed below. Empty, null or
	 * "1T" gives month 01, "2T" gives 04, "3T" gives 07 and "4T" gives 10. Any other non-empty
	 * value leaves the month blank, so FechaUtils receives a six-digit string for an eight-digit
	 * pattern.
	 */
	public Date getFechaPeriodo(String periodo){
		String mes = "";

		if(!StringUtils.isEmpty(periodo) && !"1T".equals(periodo)){ // El mes debe elegirse en función del período seleccionado
			if("2T".equals(periodo)){
				mes = "04";
			}else if("3T".equals(periodo)){
				mes = "07";
			}else if("4T".equals(periodo)){
				mes = "10";
			}
		}else{
			mes = "01";
		}
		
		return FechaUtils.getFechaDesdeString("2026" + mes + "01", "yyyyMMdd");
	}

	/**
	 * Returns null when the list is null or empty, or when no activity has a quarterly quota.
	 * Otherwise it adds them through OperacionesUtils.suma, starting from null.
	 */
	public BigDecimal getCantidadACuentaDatosBaseProvisionalesCalculada(List<Epigrafe> epigrafes) {
		BigDecimal totalCalculado = null;

		if (epigrafes != null && epigrafes.size() > 0) {
			for(int i = 0; i < epigrafes.size(); i++){
				if(epigrafes.get(i).getCuotaResultanteTrimestre() != null){
					totalCalculado = OperacionesUtils.suma(totalCalculado, epigrafes.get(i).getCuotaResultanteTrimestre());
				}
			}
		}
		
		return totalCalculado;
	}

	/**
	 * Adds the module totals. It returns null under the same conditions as the quarterly sum
	 * above.
	 */
	public BigDecimal getCuotaAnualDevengadaOperacionesCorrientesCalculada(List<Epigrafe> epigrafes) {
		BigDecimal totalCalculado = null;

		if (epigrafes != null && epigrafes.size() > 0) {
			for(int i = 0; i < epigrafes.size(); i++){
				if(epigrafes.get(i).getTotalModulos() != null){
					totalCalculado = OperacionesUtils.suma(totalCalculado, epigrafes.get(i).getTotalModulos());
				}
			}
		}
		
		return totalCalculado;
	}

	/**
	 * Adds each activity's last-quarter soportada. It returns null when none is set.
	 */
	public BigDecimal getCuotasSoportadasOperacionesCorrientesCalculada(List<Epigrafe> epigrafes) {
		BigDecimal totalCalculado = null;

		if (epigrafes != null && epigrafes.size() > 0) {
			for(int i = 0; i < epigrafes.size(); i++){
				if(epigrafes.get(i).getCuotaSoportadaUltimoTrimestre() != null){
					totalCalculado = OperacionesUtils.suma(totalCalculado, epigrafes.get(i).getCuotaSoportadaUltimoTrimestre());
				}
			}
		}
		
		return totalCalculado;
	}

	/**
	 * Adds each activity's last-quarter resulting quota. It returns null when the list is empty or
	 * no activity has one.
	 */
	public BigDecimal getCuotaAnualDerivadaRegimenSimplificadoCalculada(List<Epigrafe> epigrafes) {
		BigDecimal totalCalculado = null;

		if (epigrafes != null && epigrafes.size() > 0) {
			for(int i = 0; i < epigrafes.size(); i++){
				if(epigrafes.get(i).getCuotaResultanteUltimoTrimestre() != null){
					totalCalculado = OperacionesUtils.suma(totalCalculado, epigrafes.get(i).getCuotaResultanteUltimoTrimestre());
				}
			}
		}
		
		return totalCalculado;
	}

	/**
	 * Adds the amounts already paid in the first three quarters. OperacionesUtils.suma decides how
	 * a missing quarter counts.
	 */
	public BigDecimal getCantidadACuentaTrimestralesAnterioresCalculada(Declaracion declaracion) {
		return OperacionesUtils.suma(declaracion.getCantidadACuentaTrimestre01(), 
				OperacionesUtils.suma(declaracion.getCantidadACuentaTrimestre02(), declaracion.getCantidadACuentaTrimestre03()));
	}

	public BigDecimal getDiferenciaCalculada(Declaracion declaracion) {
		// The annual quota minus what the previous quarters already paid.
		// getResultadoAutoliquidacionCalculado uses this in the last period.
		return OperacionesUtils.resta(declaracion.getCuotaAnualDerivadaRegimenSimplificado(), declaracion.getCantidadACuentaTrimestralesAnteriores());
	}
	
	/** Resultado de la autoliquidación. Se suman:
	 * CANTIDAD A CUENTA DATOS BASES PROVISIONALES (excepto último trimestre) / DIFERENCIA (último trimestre)
	 * CUOTAS DEVENGADAS POR LAS ENTREGAS DE ACTIVOS FIJOS
	 * CUOTAS DEVENGADAS POR ALQUILERES DE INMUEBLES
	 * 
	 * Y se restan:
	 * RECTIFICACIÓN DE CUOTAS IMPOSITIVAS REPERCUTIDAS
	 * CUOTAS DEDUCIBLES POR ADQUISICIÓN ACTIVOS FIJOS
	 * CUOTAS DEDUCIBLES POR ALQUILERES INMUEBLES
	 * CUOTAS IGIC A COMPENSAR POR PERIODOS ANTERIORES
	 * IGIC A DEDUCIR DECLARACIONES COMPLEMENTARIAS
	 */
	public BigDecimal getResultadoAutoliquidacionCalculado(Declaracion declaracion) {
		// Starts from null, so missing amounts are handled wholly by OperacionesUtils.suma and
		// resta.
		BigDecimal totalCalculado = null;
		
		// Sumamos
		if (!this.getUltimoPeriodo(2).equals(declaracion.getPeriodo())){
			// Only the quarterly base amount or the annual difference is added, never both,
			// depending on whether this is the last period.
			totalCalculado = OperacionesUtils.suma(totalCalculado, declaracion.getCantidadACuentaDatosBaseProvisionales());
		}else{
			totalCalculado = OperacionesUtils.suma(totalCalculado, declaracion.getDiferencia());
		}
		
		totalCalculado = OperacionesUtils.suma(totalCalculado, declaracion.getCuotasDevengadasEntregasActivosFijos());
		totalCalculado = OperacionesUtils.suma(totalCalculado, declaracion.getCuotasDevengadasArrendamientoBienesInmuebles());
					
		// Restamos
		totalCalculado = OperacionesUtils.resta(totalCalculado, declaracion.getRectificacionCuotasImpositivasRepercutidas());
		totalCalculado = OperacionesUtils.resta(totalCalculado, declaracion.getCuotasDeduciblesAdquisicionesActivosFijos());
		totalCalculado = OperacionesUtils.resta(totalCalculado, declaracion.getCuotasDeduciblesArrendamientoBienesInmuebles());
		totalCalculado = OperacionesUtils.resta(totalCalculado, declaracion.getCuotasIgicACompensarPeriodosAnteriores());
		// The complementary-return deduction is taken off last, after the compensations from
		// earlier periods.
		totalCalculado = OperacionesUtils.resta(totalCalculado, declaracion.getaDeducirComplementaria());
			
		return totalCalculado;
	}

/**	Completa los epígrafes de la declaración con los datos de los ítems de módulos vigentes para la fecha del periodo.
*/		
	public void completarModulosEpigrafes(Declaracion declaracion){
		Epigrafe epi = null;

		if (declaracion.getEpigrafes() != null && declaracion.getEpigrafes().size() > 0){
			for(Epigrafe epigrafe : declaracion.getEpigrafes()){
				// When getEpigrafe finds no match it returns null, and the stored activity is left
				// untouched.
				epi = getEpigrafe(epigrafe, declaracion.getFechaPeriodo(), declaracion.getPeriodo());
				
				if (epi != null){
					epi.copia(epigrafe); // Volcar los datos obtenidos sobre el epígrafe de la declaración
				}
			}
		}
	}
	
	/**	getEpigrafe: obtener, a partir del epígrafe guardado en la declaración, el epígrafe con los módulos
	 * en que se desglosa para la fecha del periodo.
	*/
	private Epigrafe getEpigrafe (Epigrafe epigrafe, Date fechaPeriodo, String periodo){
		// Builds one candidate per sector that is valid for the code on the period date. Each
		// candidate gets the user's unit counts and proration inputs and computes its total. A
		// candidate with a non-zero total is kept. At the first candidate whose total is null or
		// zero, the method drops the list and returns getModulo for the stored sector's order.
		// Otherwise it returns the candidate whose total equals the stored total, then one within
		// the default margin, and otherwise null.
		if(epigrafe != null && fechaPeriodo != null){
			List<Epigrafe> listaEpigrafes = new ArrayList<Epigrafe>();
			List<Epigrafe> listaEpigrafesSeleccionados = new ArrayList<Epigrafe>();
			try {
				// getModulosEpigrafe gives fresh objects, so the copies below never touch the
				// stored activity.
				listaEpigrafes = this.getModulosEpigrafe(epigrafe.getCodigoEpigrafe(), fechaPeriodo);
				if(listaEpigrafes != null && listaEpigrafes.size() > 0){
					for(Epigrafe epi : listaEpigrafes){
						// The same counts go to every candidate, so candidate totals differ only
						// by the fees of each sector.
						epi.setModulo01(epigrafe.getModulo01());
						epi.setModulo02(epigrafe.getModulo02());
						epi.setModulo03(epigrafe.getModulo03());
						epi.setModulo04(epigrafe.getModulo04());
						epi.setModulo05(epigrafe.getModulo05());
						epi.setModulo06(epigrafe.getModulo06());
						epi.setModulo07(epigrafe.getModulo07());
						
						// Proration and last-quarter inputs are carried over too, because copia
						// writes the chosen candidate back onto the stored activity.
						epi.setNumeroDiasEjercicioAnterior(epigrafe.getNumeroDiasEjercicioAnterior());
						epi.setNumeroDiasTrimestreEnCurso(epigrafe.getNumeroDiasTrimestreEnCurso());
						
						epi.setIndiceCorrector(epigrafe.getIndiceCorrector());
						epi.setCuotaResultanteTrimestre(epigrafe.getCuotaResultanteTrimestre());
						
						epi.setCuotaSoportadaUltimoTrimestre(epigrafe.getCuotaSoportadaUltimoTrimestre());
						epi.setNumeroDiasEjercicioEnCurso(epigrafe.getNumeroDiasEjercicioEnCurso());
						epi.setCuotaResultanteUltimoTrimestre(epigrafe.getCuotaResultanteUltimoTrimestre());
						// In the last period this total already has the period reduction taken
						// off. It is compared with stored totals that were saved the same way.
						BigDecimal totalCuotasDevengadasEpigrafe = getTotalCuotasDevengadasEpigrafe(epi, periodo);
						
						// A zero total is stored as null, the same as when nothing is entered.
						if (totalCuotasDevengadasEpigrafe != null && totalCuotasDevengadasEpigrafe.compareTo(BigDecimal.ZERO) != 0){
							epi.setTotalModulos(totalCuotasDevengadasEpigrafe);
						}else{
							epi.setTotalModulos(null);
						}

						int orden = 1;
						
						// Solo se seleccionan los epígrafes con total de módulos distinto de cero
						if (epi.getTotalModulos() != null && !epi.getTotalModulos().equals(new BigDecimal(0))){
							listaEpigrafesSeleccionados.add(epi);
						}else{
							if(!StringUtils.isEmpty(epigrafe.getSector())){
								// The order is the count of whitespace that trim removes, plus
								// one. For a sector "653  " with two trailing spaces, that is 5 −
								// 3 + 1 = 3. Leading whitespace would count too.
								orden = epigrafe.getSector().length() - epigrafe.getSector().trim().length() + 1;
							}
							// getModulo fills the stored activity itself and returns that same
							// object. The caller's copia then runs from the object onto itself.
							// This return happens even when earlier candidates were already
							// selected.
							return getModulo(epigrafe, orden, fechaPeriodo);
						}
					}

					// Devolver el epígrafe cuyo total coincide con el guardado o, si no lo hay, el que quede dentro del margen
					
					for(Epigrafe epigrafeSeleccionado : listaEpigrafesSeleccionados){
						// The stored activity must carry a total. A null total throws
						// NullPointerException here. An exact match is tried before the margin, so
						// it wins over a near match.
						if(epigrafe.getTotalModulos().compareTo(epigrafeSeleccionado.getTotalModulos()) == 0){
							return epigrafeSeleccionado;
						}
					}					

					for(Epigrafe epigrafeSeleccionado : listaEpigrafesSeleccionados){
						// With a margin of 1, a candidate total of 100 accepts stored totals from
						// 99 to 101, bounds included. The lower bound never goes below zero.
						BigDecimal valorSuperior = OperacionesUtils.suma(epigrafeSeleccionado.getTotalModulos(), PAModuloUtils.VALOR_MARGEN_CUOTA_POR_DEFECTO);
						BigDecimal valorInferior = OperacionesUtils.resta(epigrafeSeleccionado.getTotalModulos(), PAModuloUtils.VALOR_MARGEN_CUOTA_POR_DEFECTO);
						
						if (valorInferior.compareTo(BigDecimal.ZERO) < 0){
							valorInferior = new BigDecimal(0);
						}

						if (epigrafe.getTotalModulos().compareTo(valorSuperior) <= 0 && epigrafe.getTotalModulos().compareTo(valorInferior) >= 0){
							// The stored total replaces the candidate's computed one, so a
							// difference inside the margin does not change what is saved.
							epigrafeSeleccionado.setTotalModulos(epigrafe.getTotalModulos());
							
							return epigrafeSeleccionado;
						}
					}
				}else{
					return null;
				}
			} catch (ModeloComunException e) {
				getLog().info("Error al obtener epígrafe guardado");
				return null;
			}
		}

		// Reached when the activity or the date is null, or when no selected candidate matches.
		// The caller then keeps the stored activity unchanged.
		return null;
	}
	
	/**	isSectorContenidoEnEpigrafe: a partir de un código de epígrafe, devuelve true si está contenido el sector en el propio código
	 * 
	*/
	private boolean isSectorContenidoEnEpigrafe(String codigoEpigrafe, String sector) {
		// For special codes, the sector must equal the mapped sector exactly, without trimming.
		// For other codes, the trimmed sector only has to appear somewhere in the trimmed code.
		// For example, code "6591" holds sector "659" but not "66".
		if (StringUtils.isEmpty(codigoEpigrafe) || StringUtils.isEmpty(sector)){
			return false;
		}else if(isEpigrafeEspecial(codigoEpigrafe)){
			return sector.equals(this.epigrafesEspeciales.get(codigoEpigrafe));
		}else{
			return codigoEpigrafe.trim().indexOf(sector.trim()) != -1;
		}
	}
	
	/**	Indica si el epígrafe está en la lista de epígrafes especiales
	 */
	private boolean isEpigrafeEspecial(String codigoEpigrafe) {
		
		// Loaded on first use, and reloaded on every call while the map is still empty.
		if(epigrafesEspeciales == null || epigrafesEspeciales.isEmpty()){
			cargarListaEpigrafesEspeciales();
		}
		
		return epigrafesEspeciales.containsKey(codigoEpigrafe);
    }
	/** Carga la lista de epígrafes especiales a través del item ResActividadesEspeciales 
	 */
    public void cargarListaEpigrafesEspeciales(){

       	// A new map is assigned before reading, so a read failure leaves it empty rather than
       	// stale. With duplicate codes, the last one read wins.
       	this.epigrafesEspeciales = new HashMap<String,String>();	

       	try {
			List<Item> lista = this.getLectorItems().leeItems("ResActividadesEspeciales");
			if(lista != null && lista.size() > 0){
				for (Item i : lista){
					if(StringUtils.isNotEmpty(i.getCodigo())){
						this.epigrafesEspeciales.put(i.getCodigo(), i.getDescripcion());			
					}
				}
			}
		} catch (ModeloComunException e) {
			this.getLog().info("Error de carga lista epígrafes especiales");
		}
	}

	/**	leerEpigrafes: obtiene los epígrafes vigentes en la fecha del periodo
	 * 
	 * @return List<Item> con las actividades
	*/
	public List<Item> leerEpigrafes(Date fechaPeriodo) throws ModeloComunException {
		// Builds a selection list that starts with a blank entry. Each activity row valid on the
		// period date is appended as code plus " - " plus description. Each row with an empty code
		// adds another blank entry. Returns null when no rows are read.
		int i = 1;
		List<ItemResActividades> listaRes = this.getLectorItems421().leerItemsResActividades();
		
		if(listaRes != null && listaRes.size() > 0){
			List<Item> actividades = new ArrayList<Item>();
			actividades.add(new Item("",""));
			
			for(ItemResActividades res : listaRes){
				if(StringUtils.isNotEmpty(res.getCodigoEpigrafe())){
					// Datos sin fecha de fin: vigentes desde la fecha inicial
					if(res.getFechaVigenciaFinalEpigrafe() == null && FechaUtils.isFechaEnOrden((res.getFechaVigenciaInicialEpigrafe()), fechaPeriodo, true)){
						// i stays 1, and setCodigo with order 1 returns the code unchanged. The
						// row's code is still written back through setCodigoEpigrafe.
						res.setCodigoEpigrafe(this.setCodigo(res.getCodigoEpigrafe(), i));
						actividades.add(new Item(res.getCodigoEpigrafe(), 
								res.getCodigoEpigrafe() + " - " + res.getDescripcionEpigrafe()));
					}else{ // Datos con fecha de fin: la fecha del periodo debe estar dentro de la vigencia
						 // A row with no end date whose start comes after the period also reaches
						 // here. It is then checked against a null end date, and FechaUtils
						 // decides the result.
						 if((FechaUtils.isFechaEnOrden((res.getFechaVigenciaInicialEpigrafe()), fechaPeriodo, true)
								 && FechaUtils.isFechaEnOrden(fechaPeriodo, (res.getFechaVigenciaFinalEpigrafe()), true))){
							res.setCodigoEpigrafe(this.setCodigo(res.getCodigoEpigrafe(), i));
							actividades.add(new Item(res.getCodigoEpigrafe(), 
									res.getCodigoEpigrafe() + " - " + res.getDescripcionEpigrafe()));
						}
					}
				}else{
					actividades.add(new Item("",""));
				}
			}
			
			return actividades;
		}
		
		return null;
	}
	
	/**	leerIndicesCorrectores: obtiene los índices correctores vigentes en la fecha del periodo
	 * 
	 * @return List<Item> con los índices
	*/
	public List<Item> leerIndicesCorrectores(Date fechaPeriodo) throws ModeloComunException {
		// Same shape as leerEpigrafes. It starts with a blank entry, each index valid on the
		// period date becomes index plus " - " plus description, and rows without an index add a
		// blank entry. Returns null when no rows are read.
		List<ItemResIndicesCorrectores> listaIndices = this.getLectorItems421().leerItemsResIndicesCorrectores();
		
		if(listaIndices != null && listaIndices.size() > 0){
			List<Item> indices = new ArrayList<Item>();
			indices.add(new Item("",""));
			
			for(ItemResIndicesCorrectores ind : listaIndices){
				if(ind.getIndiceCorrector() != null){
					// Validar si la fecha del periodo está comprendida en las fechas de vigencia
					if((ind.getFechaVigenciaFinal() == null && FechaUtils.isFechaEnOrden(ind.getFechaVigenciaInicial(), fechaPeriodo, true))
							 || (FechaUtils.isFechaEnOrden(ind.getFechaVigenciaInicial(), fechaPeriodo, true) && FechaUtils.isFechaEnOrden(fechaPeriodo, ind.getFechaVigenciaFinal(), true))){
						indices.add(new Item(ind.getIndiceCorrector(), 
								ind.getIndiceCorrector() + " - " + ind.getDescripcion()));
					}
				}else{
					indices.add(new Item("",""));
				}
			}
			
			return indices;
		}
			
		return null;
	}
	
	/**	leerSectorDelEpigrafe: obtener sectores en función del epígrafe real seleccionado.
	 *  Se validará si el sector se repite y, si es el caso, se procederá a su diferenciación cuando se devuelva.
	 * 
	 * @return List<Item> con los sectores
	*/
	public List<Item> leerSectorDelEpigrafe(String codigoEpigrafe, Date fechaPeriodo) throws ModeloComunException {

		// Builds the sector choices for an activity from the module rows that are valid on the
		// period date. Only back-to-back repeats are told apart: rows with sectors A, A, B, A give
		// "A", "A ", "B", "A". getModulosEpigrafe instead pads each valid sector by its overall
		// position, so A, A, B become "A", "A ", "B  ".
		String sector = ""; // Último sector añadido
		int i = 1;
		
		if(StringUtils.isEmpty(codigoEpigrafe)){
			return null;
		}
		
		List<ItemResModulos> listaEpigrafes = this.getLectorItems421().leerItemsResModulos();
		
		if(listaEpigrafes != null && listaEpigrafes.size() > 0){
			List<Item> item = new ArrayList<Item>();
			item.add(new Item("",""));
			
			for(ItemResModulos mod : listaEpigrafes){
				if(isSectorContenidoEnEpigrafe(codigoEpigrafe, mod.getCodigoSector())){
					// Validar si la fecha del periodo está comprendida en las fechas de vigencia
					if((mod.getFechaVigenciaFinal() == null && FechaUtils.isFechaEnOrden(mod.getFechaVigenciaInicial(), fechaPeriodo, true))){
						// The comparison trims both sides, so a code already padded for an earlier
						// repeat still counts as the same sector.
						if(mod.getCodigoSector().trim().equals(sector.trim())){
							i++;
							mod.setCodigoSector(this.setCodigo(mod.getCodigoSector().trim(), i));
						}else{
							i = 1;
						}
	
						// The description is padded to 106 characters, cut at 106, and trimmed, so
						// longer texts lose their tail.
						item.add(new Item(mod.getCodigoSector(), 
								mod.getCodigoSector() + " - " + StringUtils.rightPad(mod.getDescripcionSector(), 106).substring(0, 106).trim()));
						sector = mod.getCodigoSector();
					}else if((FechaUtils.isFechaEnOrden(mod.getFechaVigenciaInicial(), fechaPeriodo, true)) && (FechaUtils.isFechaEnOrden(fechaPeriodo, mod.getFechaVigenciaFinal(), true))){
						if(mod.getCodigoSector().trim().equals(sector.trim())){
							i++;
							mod.setCodigoSector(this.setCodigo(mod.getCodigoSector().trim(), i));
						}else{
							i = 1;
						}
	
						item.add(new Item(mod.getCodigoSector(), 
								mod.getCodigoSector() + " - " + StringUtils.rightPad(mod.getDescripcionSector(), 106).substring(0, 106).trim()));
						sector = mod.getCodigoSector();
					}
				}
			}
			
			return item;
		}
		
		return null;
	}
	
	/**	getModulosEpigrafe: obtener los módulos en que se desglosa un epígrafe en función del epígrafe real seleccionado.
	 *  Cada sector vigente genera un epígrafe con su orden, diferenciando en el código los sectores repetidos.
	 * 
	 * @return List<Epigrafe> con los módulos de cada sector
	*/
	public List<Epigrafe> getModulosEpigrafe(String codigoEpigrafe, Date fechaPeriodo) throws ModeloComunException {
		// Creates one activity per sector row that holds the code and is valid on the period date.
		// It copies fixed data, display strings and the seven module slots. Each valid row must
		// have at least seven modules, or List.get throws. Non-agricultural rows also need a
		// minimum percentage and a specific magnitude, or toString throws. Returns an empty list
		// when nothing matches, and null only for an empty code or a null date.
		List<Epigrafe> listaEpigrafes = new ArrayList<Epigrafe>();
		Epigrafe epigrafe = null;
		int ordenSector = 0;
		
		if(!StringUtils.isEmpty(codigoEpigrafe) && fechaPeriodo != null){
			List<ItemResModulos> itemsResModulos = this.getLectorItems421().leerItemsResModulos();
			
			if(itemsResModulos != null && itemsResModulos.size() > 0){
				for(ItemResModulos item : itemsResModulos){
					if(isSectorContenidoEnEpigrafe(codigoEpigrafe, item.getCodigoSector())){
						// Validar si la fecha del periodo está comprendida en las fechas de vigencia
						if((item.getFechaVigenciaFinal() == null && FechaUtils.isFechaEnOrden(item.getFechaVigenciaInicial(), fechaPeriodo, true))
								|| (FechaUtils.isFechaEnOrden(item.getFechaVigenciaInicial(), fechaPeriodo, true) 
										&& FechaUtils.isFechaEnOrden(fechaPeriodo, item.getFechaVigenciaFinal(), true))){
							// Counts only matching valid rows, starting at 1. getModulo and
							// getEpigrafe rely on the same count.
							ordenSector++;
							// Datos fijos
							epigrafe = new Epigrafe();
							epigrafe.setCodigoEpigrafe(codigoEpigrafe);
							epigrafe.setDescripcionEpigrafe(this.quitaEspacios(item.getDescripcionSector()));
							// The sector in position n gets n − 1 trailing spaces, whether or not
							// its code repeats.
							epigrafe.setSector(this.setCodigo(item.getCodigoSector().trim(), ordenSector));
							epigrafe.setOrden(ordenSector); // Para calcular el orden del sector se va incrementando
							epigrafe.setNota(this.quitaEspacios(item.getNota()));
							epigrafe.setMagnitudEspecifica(item.getMagnitudEspecifica());
							epigrafe.setDefinicionMagnitudEspecifica(item.getDefinicionMagnitudEspecifica());
							epigrafe.setDescripcionMagnitudEspecifica(item.getDescripcionMagnitudEspecifica());
							epigrafe.setIndiceCuota(item.getIndiceCuota());
							epigrafe.setPorcentajeCuotaTrimestral(item.getPorcentajeCuotaTrimestral());
							epigrafe.setPorcentajeCuotaMinima(item.getPorcentajeCuotaMinima());
							epigrafe.setPorcentajeCuotaTrimestralOtrasActividades(item.getPorcentajeCuotaTrimestralOtrasActividades());
							// The percentage's toString output has its dot swapped for a comma and
							// " %" appended, so 4.5 shows as "4,5 %".
							epigrafe.setCuotaTrimestralFinal(epigrafe.isActividadAgricola() ? 
									item.getPorcentajeCuotaTrimestral().toString().replace('.', ',') + TEXTO_PORCENTAJE 
									: 
									item.getPorcentajeCuotaTrimestralOtrasActividades().toString().replace('.', ',') +TEXTO_PORCENTAJE);
							epigrafe.setCuotaMinimaFinal(epigrafe.isActividadAgricola() ? null 
									: 
									item.getPorcentajeCuotaMinima().toString().replace('.', ',') + TEXTO_PORCENTAJE + TEXTO_ACTIVIDAD_NO_AGRICOLA);
							epigrafe.setMagnitudEspecificaFinal(epigrafe.isActividadAgricola() ? null 
									: 
									item.getMagnitudEspecifica().toString().replace('.', ',')+ " " +item.getDescripcionMagnitudEspecifica());
	
							// Cuota devengada. Para actividades agrícolas se toma el índice de cuota
							epigrafe.setDefinicion01(item.getModulos().get(0).getDefinicion());
							// For agricultural activities, slot 1 shows a fixed label and its fee
							// is the quota index. The slot-1 total then becomes the entered amount
							// times that index.
							epigrafe.setDescripcionDefinicion01(epigrafe.isActividadAgricola() ? "CUOTA DEVENGADA POR OPERACIONES CORRIENTES" : 
																	item.getModulos().get(0).getDescripcionDefinicion());
							epigrafe.setUnidad01(item.getModulos().get(0).getUnidad());
							epigrafe.setDescripcionUnidad01(item.getModulos().get(0).getDescripcionUnidad());
							epigrafe.setCuota01(epigrafe.isActividadAgricola() ? item.getIndiceCuota() : item.getModulos().get(0).getCuota());
							
							epigrafe.setDefinicion02(item.getModulos().get(1).getDefinicion());
							epigrafe.setDescripcionDefinicion02(item.getModulos().get(1).getDescripcionDefinicion());
							epigrafe.setUnidad02(item.getModulos().get(1).getUnidad());
							epigrafe.setDescripcionUnidad02(item.getModulos().get(1).getDescripcionUnidad());
							epigrafe.setCuota02(item.getModulos().get(1).getCuota());
							
							epigrafe.setDefinicion03(item.getModulos().get(2).getDefinicion());
							epigrafe.setDescripcionDefinicion03(item.getModulos().get(2).getDescripcionDefinicion());
							epigrafe.setUnidad03(item.getModulos().get(2).getUnidad());
							epigrafe.setDescripcionUnidad03(item.getModulos().get(2).getDescripcionUnidad());
							epigrafe.setCuota03(item.getModulos().get(2).getCuota());
							
							epigrafe.setDefinicion04(item.getModulos().get(3).getDefinicion());
							epigrafe.setDescripcionDefinicion04(item.getModulos().get(3).getDescripcionDefinicion());
							epigrafe.setUnidad04(item.getModulos().get(3).getUnidad());
							epigrafe.setDescripcionUnidad04(item.getModulos().get(3).getDescripcionUnidad());
							epigrafe.setCuota04(item.getModulos().get(3).getCuota());
							
							epigrafe.setDefinicion05(item.getModulos().get(4).getDefinicion());
							epigrafe.setDescripcionDefinicion05(item.getModulos().get(4).getDescripcionDefinicion());
							epigrafe.setUnidad05(item.getModulos().get(4).getUnidad());
							epigrafe.setDescripcionUnidad05(item.getModulos().get(4).getDescripcionUnidad());
							epigrafe.setCuota05(item.getModulos().get(4).getCuota());
							
							epigrafe.setDefinicion06(item.getModulos().get(5).getDefinicion());
							epigrafe.setDescripcionDefinicion06(item.getModulos().get(5).getDescripcionDefinicion());
							epigrafe.setUnidad06(item.getModulos().get(5).getUnidad());
							epigrafe.setDescripcionUnidad06(item.getModulos().get(5).getDescripcionUnidad());
							epigrafe.setCuota06(item.getModulos().get(5).getCuota());
							
							epigrafe.setDefinicion07(item.getModulos().get(6).getDefinicion());
							epigrafe.setDescripcionDefinicion07(item.getModulos().get(6).getDescripcionDefinicion());
							epigrafe.setUnidad07(item.getModulos().get(6).getUnidad());
							epigrafe.setDescripcionUnidad07(item.getModulos().get(6).getDescripcionUnidad());
							epigrafe.setCuota07(item.getModulos().get(6).getCuota());
							
							listaEpigrafes.add(epigrafe);
						}
					}
				}
			}
			
			return listaEpigrafes;
		}
			
		return null;
	}

	/**	getModulo: completa el epígrafe con los módulos del sector que ocupa la posición indicada.
	 * El orden no es el posicional real en el fichero, si no el que a efectos de la presentación se muestra (solo se cuentan
	 * los sectores del epígrafe vigentes en la fecha del periodo)
	 * 
	 * @return Epigrafe completado o null si no se encuentra
	*/

	public Epigrafe getModulo(Epigrafe epigrafe, int orden, Date fechaPeriodo) throws ModeloComunException {
		
		// Walks the same valid matching rows as getModulosEpigrafe and fills the given activity in
		// place from the row at the 1-based order. The activity code, unit counts and entered
		// values are not touched. Returns null for a null activity or date, or when no row is at
		// that order, which includes an order of zero or less. The fill mirrors
		// getModulosEpigrafe, so a change to one must be made in both.
		if(epigrafe != null && fechaPeriodo != null){
			int ordenFichero = 0;
			List<ItemResModulos> itemsResModulos = this.getLectorItems421().leerItemsResModulos();
			
			if(itemsResModulos != null && itemsResModulos.size() > 0){
				for(ItemResModulos item : itemsResModulos){
					if(isSectorContenidoEnEpigrafe(epigrafe.getCodigoEpigrafe(), item.getCodigoSector())){
						// Validar si la fecha del periodo está comprendida en las fechas de vigencia
						if((item.getFechaVigenciaFinal() == null && FechaUtils.isFechaEnOrden(item.getFechaVigenciaInicial(), fechaPeriodo, true))
								|| (FechaUtils.isFechaEnOrden(item.getFechaVigenciaInicial(), fechaPeriodo, true) 
										&& FechaUtils.isFechaEnOrden(fechaPeriodo, item.getFechaVigenciaFinal(), true))){
							ordenFichero++;
						
							// The order counts only rows that are valid for this code and date.
							// Row 2 of the file may therefore be order 1 if row 1 has expired.
							if(orden == ordenFichero){
								// Datos fijos
								epigrafe.setDescripcionEpigrafe(this.quitaEspacios(item.getDescripcionSector()));
								epigrafe.setOrden(orden);
								epigrafe.setSector(this.setCodigo(item.getCodigoSector().trim(), orden));
								epigrafe.setNota(this.quitaEspacios(item.getNota()));
								epigrafe.setMagnitudEspecifica(item.getMagnitudEspecifica());
								epigrafe.setDefinicionMagnitudEspecifica(item.getDefinicionMagnitudEspecifica());
								epigrafe.setDescripcionMagnitudEspecifica(item.getDescripcionMagnitudEspecifica());
								epigrafe.setIndiceCuota(item.getIndiceCuota());
								epigrafe.setPorcentajeCuotaTrimestral(item.getPorcentajeCuotaTrimestral());
								epigrafe.setPorcentajeCuotaMinima(item.getPorcentajeCuotaMinima());
								epigrafe.setPorcentajeCuotaTrimestralOtrasActividades(item.getPorcentajeCuotaTrimestralOtrasActividades());
								epigrafe.setCuotaTrimestralFinal(epigrafe.isActividadAgricola() ? 
										item.getPorcentajeCuotaTrimestral().toString().replace('.', ',')+ TEXTO_PORCENTAJE
										: item.getPorcentajeCuotaTrimestralOtrasActividades().toString().replace('.', ',') + TEXTO_PORCENTAJE);
								epigrafe.setCuotaMinimaFinal(epigrafe.isActividadAgricola() ? null 
										: (item.getPorcentajeCuotaMinima().toString().replace('.', ',') + TEXTO_PORCENTAJE + TEXTO_ACTIVIDAD_NO_AGRICOLA));
								epigrafe.setMagnitudEspecificaFinal(epigrafe.isActividadAgricola() ? null 
										: item.getMagnitudEspecifica().toString().replace('.', ',')+ " " + item.getDescripcionMagnitudEspecifica());
		
								// Cuota devengada
								epigrafe.setDefinicion01(item.getModulos().get(0).getDefinicion());
								epigrafe.setDescripcionDefinicion01(epigrafe.isActividadAgricola()? "CUOTA DEVENGADA POR OPERACIONES CORRIENTES" : 
																	item.getModulos().get(0).getDescripcionDefinicion());
								epigrafe.setUnidad01(item.getModulos().get(0).getUnidad());
								epigrafe.setDescripcionUnidad01(item.getModulos().get(0).getDescripcionUnidad());
								epigrafe.setCuota01(epigrafe.isActividadAgricola() ? item.getIndiceCuota() : item.getModulos().get(0).getCuota());
								
								epigrafe.setDefinicion02(item.getModulos().get(1).getDefinicion());
								epigrafe.setDescripcionDefinicion02(item.getModulos().get(1).getDescripcionDefinicion());
								epigrafe.setUnidad02(item.getModulos().get(1).getUnidad());
								epigrafe.setDescripcionUnidad02(item.getModulos().get(1).getDescripcionUnidad());
								epigrafe.setCuota02(item.getModulos().get(1).getCuota());
								
								epigrafe.setDefinicion03(item.getModulos().get(2).getDefinicion());
								epigrafe.setDescripcionDefinicion03(item.getModulos().get(2).getDescripcionDefinicion());
								epigrafe.setUnidad03(item.getModulos().get(2).getUnidad());
								epigrafe.setDescripcionUnidad03(item.getModulos().get(2).getDescripcionUnidad());
								epigrafe.setCuota03(item.getModulos().get(2).getCuota());
								
								epigrafe.setDefinicion04(item.getModulos().get(3).getDefinicion());
								epigrafe.setDescripcionDefinicion04(item.getModulos().get(3).getDescripcionDefinicion());
								epigrafe.setUnidad04(item.getModulos().get(3).getUnidad());
								epigrafe.setDescripcionUnidad04(item.getModulos().get(3).getDescripcionUnidad());
								epigrafe.setCuota04(item.getModulos().get(3).getCuota());
								
								epigrafe.setDefinicion05(item.getModulos().get(4).getDefinicion());
								epigrafe.setDescripcionDefinicion05(item.getModulos().get(4).getDescripcionDefinicion());
								epigrafe.setUnidad05(item.getModulos().get(4).getUnidad());
								epigrafe.setDescripcionUnidad05(item.getModulos().get(4).getDescripcionUnidad());
								epigrafe.setCuota05(item.getModulos().get(4).getCuota());
								
								epigrafe.setDefinicion06(item.getModulos().get(5).getDefinicion());
								epigrafe.setDescripcionDefinicion06(item.getModulos().get(5).getDescripcionDefinicion());
								epigrafe.setUnidad06(item.getModulos().get(5).getUnidad());
								epigrafe.setDescripcionUnidad06(item.getModulos().get(5).getDescripcionUnidad());
								epigrafe.setCuota06(item.getModulos().get(5).getCuota());
								
								epigrafe.setDefinicion07(item.getModulos().get(6).getDefinicion());
								epigrafe.setDescripcionDefinicion07(item.getModulos().get(6).getDescripcionDefinicion());
								epigrafe.setUnidad07(item.getModulos().get(6).getUnidad());
								epigrafe.setDescripcionUnidad07(item.getModulos().get(6).getDescripcionUnidad());
								epigrafe.setCuota07(item.getModulos().get(6).getCuota());
								
								return epigrafe;
							}
						}
					}
				}
			}
		}				
		return null;		
	}

	/**	setCodigo: devuelve el código diferenciado con tantos espacios al final como indique el orden menos uno.
	 * @param	codigo		String	Código del epígrafe
	 * @param	orden		int		Orden que tiene valor para realizar la diferenciación
	 *
	 * @return	String con el código diferenciado, o vacío si no hay código u orden
	*/
	public String setCodigo(String codigo, int orden){
		// Examples: ("653", 1) gives "653", ("653", 3) gives "653" with two trailing spaces, and
		// order 0 or an empty code gives "". A negative order returns the code unchanged.
		if(!StringUtils.isEmpty(codigo) && orden != 0){
			if (orden > 1){
				for (int i = 0; i < orden - 1; i++){
					codigo += DIFERENCIADOR_EPIGRAFE_REPETIDO;
				}
			}
		}else{
			return "";
		}
		
		return codigo;
	}

	/**	getIndiceCorrector: a partir de un número de días de la actividad, se obtiene el índice corrector que le corresponde
	 * Validar los datos que pueden venir en función del rango de días
	 * @return BigDecimal con el valor del índice, si lo tiene
	*/
	
		public BigDecimal getIndiceCorrector(String diasActividad, Date fechaPeriodo) throws ModeloComunException {
			// Returns null for an empty day count and zero when no range matches. Otherwise the
			// first valid row whose minimum and maximum days hold the count wins, with both ends
			// inclusive. Its index may use a comma, and an empty index gives zero. For example,
			// 200 days with a row of 181–270 and "0,75" gives 0.75.
			if (StringUtils.isEmpty(diasActividad)){
				return null;
			}
			
			// Obtener listado de índices correctores válidos para la fecha indicada
			List<ItemResIndicesCorrectores> listaIndices = getIndicesCorrectores(fechaPeriodo);
		
			for (ItemResIndicesCorrectores item : listaIndices){
				// Parsed inside the loop. With no valid rows, a non-numeric day count is never
				// parsed and zero is returned without error.
				BigDecimal dias = new BigDecimal(diasActividad);
				
				if (dias.compareTo(item.getMinimoDias()) >= 0 && dias.compareTo(item.getMaximoDias()) <= 0){ // Están entre el mínimo y máximo
					return StringUtils.isNotEmpty(item.getIndiceCorrector()) ? new BigDecimal(item.getIndiceCorrector().replace(",", ".")) : new BigDecimal(0);
				}
			}
				
			return BigDecimal.ZERO;
		}

	/**
	 * 	getIndicesCorrectores: devuelve la lista de índices correctores sin fecha de fin o vigentes para el periodo informado
	 * 	@param	fechaPeriodo	Date	Fecha en función del periodo seleccionado
	 * 
	 */
		public List<ItemResIndicesCorrectores> getIndicesCorrectores(Date fechaPeriodo) throws ModeloComunException{
			// Never returns null. When nothing is read or nothing is valid, the list is empty and
			// getIndiceCorrector gives zero.
			List<ItemResIndicesCorrectores> itemsResIndicesCorrectores = getLectorItems421().leerItemsResIndicesCorrectores();
			List<ItemResIndicesCorrectores> listaIndices = new ArrayList<ItemResIndicesCorrectores>();
			
			if(itemsResIndicesCorrectores != null && itemsResIndicesCorrectores.size() > 0){
				for (ItemResIndicesCorrectores item : itemsResIndicesCorrectores){
					// Rows without an end date are kept once their start date is reached. Rows with
					// one need the period to lie between start and end.
					if ((item.getFechaVigenciaFinal() == null && FechaUtils.isFechaEnOrden(item.getFechaVigenciaInicial(), fechaPeriodo, true)) || (item.getFechaVigenciaFinal() != null 
							&& FechaUtils.isFechaEnOrden(item.getFechaVigenciaInicial(), fechaPeriodo, true)
							&& FechaUtils.isFechaEnOrden(fechaPeriodo, item.getFechaVigenciaFinal(), true))){
						listaIndices.add(item);
					}
				}
			}

			return listaIndices;
	}

	/**
	 * 
	 * 	quitaEspacios: quita los espacios en blanco sobrantes tanto en los extremos como en los huecos intermedios que existan
	 * 
	 * @param texto
	 * @return texto sin espacios
	 */
	private String quitaEspacios(String texto) {
		   // Splits on StringTokenizer's default whitespace delimiters and rejoins the tokens with
		   // single spaces, so "  A   B\tC " becomes "A B C". A null text makes StringTokenizer
		   // throw NullPointerException.
		   StringTokenizer tokens = new StringTokenizer ( texto );
		   texto = "";
		   
		   while (tokens.hasMoreTokens()) {
			   texto = texto + " " + tokens.nextToken();
		   }
		   
		   texto = texto.toString();
		   // Drops the space the loop puts before the first token.
		   texto=texto.trim();
		   
		   return texto;
	}

	/* Setters & Getters */	
	
	public LectorItems421 getLectorItems421() {
		return lectorItems421;
	}

	public void setLectorItems421(LectorItems421 lectorItems421) {
		// Must be called before any method that reads rows. Every reader goes through
		// getLectorItems421 without a null check.
		this.lectorItems421 = lectorItems421;
	}

	private Logger getLog() {
		// Created on first use. It is only used to log read failures in getEpigrafe and
		// cargarListaEpigrafesEspeciales.
		if (log == null){
			log = LogManager.getLogger(CalculosModelo421.class);
		}
		return log;
	}
}
