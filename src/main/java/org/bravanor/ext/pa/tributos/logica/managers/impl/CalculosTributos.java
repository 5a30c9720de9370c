/*
 * Computes tax-return figures from the tax DTOs: per-line quotas from a base and a rate string,
 * totals of accrued and deductible quotas, the total operations volume and the prorrata
 * percentage. It also builds option lists of activities and periods from the injected LectorItems.
 * All arithmetic goes through OperacionesUtils, and each total chains calls that feed the running
 * sum into the next step. setLectorItems must be called before getActividadesSegunClave or
 * getUltimoPeriodo, because both call leeItems on the reader without a null check. The logger is
 * static and created lazily.
 */
package org.bravanor.ext.pa.tributos.logica.managers.impl;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.exception.ExceptionUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.comun.utils.ConversorNumerico;
import org.bravanor.ext.pa.tributos.logica.dto.BaseCuota;
import org.bravanor.ext.pa.tributos.logica.dto.DatosEstadisticosActividad;
import org.bravanor.ext.pa.tributos.logica.dto.Devengado;
import org.bravanor.ext.pa.tributos.logica.dto.IgicDeducible;
import org.bravanor.ext.pa.tributos.logica.dto.IgicDevengado;
import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.bravanor.ext.pa.tributos.logica.dto.OperacionesEjercicio;
import org.bravanor.ext.pa.tributos.logica.managers.LectorItems;
import org.bravanor.ext.pa.tributos.logica.utils.OperacionesUtils;
import org.bravanor.ext.pa.tributos.logica.dto.item.ItemsTributos;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAModuloUtils;

/**
 * Calculos referentes a las declaraciones tributarias
 */

public class CalculosTributos {
	/**
	 * Shared by all instances; stays null until the first getLog call creates it.
	 */
	private static Logger log = null;
	// Lector de items para leer los codigos desde la fuente de datos
	protected LectorItems lectorItems = null;

	/**
	 * 
	 * @param baseImponible
	 *            Base imponible de la que se calcula la cuota devengada
	 * @param tipoGravamen
	 *            Tipo de gravamen
	 * @return
	 */
	public BigDecimal getCuotaDevengada(BigDecimal baseImponible, String tipoGravamen) {
		// The rate arrives as text with a comma decimal separator, so "7,5" becomes "7.5" and then
		// 7.50. "6,375" becomes 6.38 under HALF_UP, so digits past the second decimal are lost
		// before the percentage is applied.
		BigDecimal tipoGravamenNumerico = null;
		// A null base or a null or empty rate gives null, not zero. A non-numeric rate throws
		// NumberFormatException, which is not caught here.
		if (baseImponible != null && StringUtils.isNotEmpty(tipoGravamen)) {
			tipoGravamenNumerico = new BigDecimal(tipoGravamen.replace(",", ".")).setScale(2, RoundingMode.HALF_UP);
			return OperacionesUtils.porcentajeMultiplicacion(baseImponible, tipoGravamenNumerico);
		}
		return null;
	}

	/**
	 * Devuelve la relacion de la cuota
	 * 
	 * @param importe
	 * @return
	 */
	public BigDecimal getCuota(BaseCuota importe) {
		// importe must not be null. Its base is cast to BigDecimal, so it has to hold a BigDecimal
		// or null or the cast fails. The rate is parsed and rounded the same way as in
		// getCuotaDevengada.
		if (StringUtils.isNotEmpty(importe.getTipoGravamen())) {
			BigDecimal tipoGravamenNumerico = new BigDecimal(importe.getTipoGravamen().replace(",", "."))
																			.setScale(2, RoundingMode.HALF_UP);
			return OperacionesUtils.porcentajeMultiplicacion((BigDecimal) importe.getBase(), tipoGravamenNumerico);
		}
		return null;
	}

	/**
	 * Establece la cuota del importe BaseCuota
	 * 
	 * @param baseCuota
	 */
	public void establecerCuota(BaseCuota baseCuota) {
		// A null argument is a no-op.
		if (baseCuota == null) {
			return;
		}

		// Only fills a missing quota, so a quota already set is never overwritten and repeated
		// calls change nothing.
		if (baseCuota.getCuota() == null) {
			// Unlike getCuota, the comma is removed rather than turned into a dot. The string goes
			// through ConversorNumerico.impA5TypeToNumber, and calculaPorcentaje is used instead
			// of porcentajeMultiplicacion.
			if (baseCuota.getBase() != null && StringUtils.isNotEmpty(baseCuota.getTipoGravamen())) {
				try {
					baseCuota.setCuota(OperacionesUtils.calculaPorcentaje(OperacionesUtils
							.getBigDecimalDeNumber(baseCuota.getBase()), OperacionesUtils
							.getBigDecimalDeNumber(ConversorNumerico.impA5TypeToNumber(baseCuota.getTipoGravamen()
									.replace(",", "")))));
				} catch (NumberFormatException nfe) {
					// A malformed rate is only logged, so the quota stays null and the caller gets
					// no exception.
					getLog().error(nfe.getMessage());
				}
			} else {
				// Without both a base and a rate the quota is left null.
				baseCuota.setCuota(null);
			}

		}
	}

	/**
	 * Calculo de las cuotas de las operaciones interiores
	 * 
	 * @param igicDevengado
	 */
	public void actualizaCuotasDevengadas(IgicDevengado igicDevengado) {
		// Invokes getIgicDevengado01 through getIgicDevengado06 in order by reflection, looking
		// only at methods declared on IgicDevengado. Any failure, such as a missing getter, a null
		// argument or a result that is not a BaseCuota, ends the loop silently. For example, a
		// failure at 04 leaves 01 to 03 updated and 04 to 06 untouched. The name is built as "0" +
		// i, so it only holds for single-digit indexes.
		try {
			Method metodo = null;
			for (int i = 1; i <= 6; i++) {
				metodo = IgicDevengado.class.getDeclaredMethod("getIgicDevengado0" + i);
				establecerCuota((BaseCuota) metodo.invoke(igicDevengado));
			}
		} catch (NoSuchMethodException e) {
			// se ignora
		} catch (Exception e) {
			// se ignora
		}
	}

	/**
	 * Devuelve el total calculado de las cuotas devengadas
	 * 
	 * @param igicDevengado
	 * @return
	 */
	public BigDecimal getTotalCuotasDevengadas(IgicDevengado igicDevengado) {
		BigDecimal totalCalculado;

		// Adds the regular and intragroup accrued totals, the reverse-charge quota, both
		// modification quotas and the agricultural compensation, and subtracts the quotas returned
		// under the travellers regime. Every sub-object must be non-null and each cuota must be a
		// BigDecimal or null.
		totalCalculado = getTotalDevengado(igicDevengado.getDevengado());
		totalCalculado = OperacionesUtils.suma(totalCalculado, getTotalDevengado(igicDevengado.getDevengadoIntragrupo()));
		totalCalculado = OperacionesUtils.suma(totalCalculado, (BigDecimal) igicDevengado
												.getOperacionesInversionSujetoPasivo().getCuota());
		totalCalculado = OperacionesUtils.suma(totalCalculado, (BigDecimal) igicDevengado
												.getModificacionBasesCuotas().getCuota());
		totalCalculado = OperacionesUtils.suma(totalCalculado, (BigDecimal) igicDevengado
												.getModificacionBasesCuotasIntragrupo().getCuota());
		// The only subtraction in this total.
		totalCalculado = OperacionesUtils.resta(totalCalculado, (BigDecimal) igicDevengado
												.getCuotasDevueltasRegimenViajeros().getCuota());
		totalCalculado = OperacionesUtils.suma(totalCalculado, (BigDecimal) igicDevengado
												.getCompensacionRegimenEspecialAgriGanPesca().getCuota());

		return totalCalculado;
	}

	/**
	 * Devuelve el total de las cuotas de cada uno de los items
	 * 
	 * @param devengado
	 * @return
	 */
	public BigDecimal getTotalDevengado(Devengado devengado) {
		BigDecimal totalCalculado;
		totalCalculado = OperacionesUtils.suma((BigDecimal) devengado.getDevengado01().getCuota(),
												(BigDecimal) devengado.getDevengado02().getCuota());
		totalCalculado = OperacionesUtils.suma(totalCalculado, (BigDecimal) devengado.getDevengado03().getCuota());
		totalCalculado = OperacionesUtils.suma(totalCalculado, (BigDecimal) devengado.getDevengado04().getCuota());
		totalCalculado = OperacionesUtils.suma(totalCalculado, (BigDecimal) devengado.getDevengado05().getCuota());
		totalCalculado = OperacionesUtils.suma(totalCalculado, (BigDecimal) devengado.getDevengado06().getCuota());
		totalCalculado = OperacionesUtils.suma(totalCalculado, (BigDecimal) devengado.getDevengado07().getCuota());
		totalCalculado = OperacionesUtils.suma(totalCalculado, (BigDecimal) devengado.getDevengado08().getCuota());

		return totalCalculado;
	}

	/**
	 * Devuelve el total calculado de las cuotas deducibles
	 * 
	 * @return
	 */
	public BigDecimal getTotalCuotasDeduciblesCalculadas(IgicDeducible igicDeducible) {
		BigDecimal totalCalculado;

		// Twelve quotas are all added, with no subtraction. Any rectification or regularization
		// that reduces the deduction must therefore already carry a negative sign.
		totalCalculado = OperacionesUtils.suma((BigDecimal) igicDeducible
													.getIgicDeducibleOperacionesInterioresBienesCorrientes().getCuota()
											, (BigDecimal) igicDeducible
													.getIgicDeducibleOperacionesInterioresBienesInversion().getCuota());
		totalCalculado = OperacionesUtils.suma(totalCalculado, (BigDecimal) igicDeducible
												.getIgicDeducibleImportacionesBienesCorrientes().getCuota());
		totalCalculado = OperacionesUtils.suma(totalCalculado, (BigDecimal) igicDeducible
												.getIgicDeducibleImportacionesBienesInversion().getCuota());
		totalCalculado = OperacionesUtils.suma(totalCalculado, (BigDecimal) igicDeducible
												.getRectificacionDeducciones().getCuota());
		totalCalculado = OperacionesUtils.suma(totalCalculado, (BigDecimal) igicDeducible
												.getCompensacionRegimenEspecialAgriculturaGanaderiaPesca().getCuota());
		totalCalculado = OperacionesUtils.suma(totalCalculado, (BigDecimal) igicDeducible
												.getRegularizacionCuotasSoportadasBienesInversion().getCuota());
		totalCalculado = OperacionesUtils.suma(totalCalculado, (BigDecimal) igicDeducible
												.getRegularizacionCuotasSoportadasAntesInicioActividad().getCuota());
		totalCalculado = OperacionesUtils.suma(totalCalculado, (BigDecimal) igicDeducible
												.getRegularizacionAplicacionPorcentajeProrrata().getCuota());

		totalCalculado = OperacionesUtils.suma(totalCalculado, (BigDecimal) igicDeducible
												.getIgicDeducibleOperacionesIntragrupoBienesCorrientes().getCuota());

		totalCalculado = OperacionesUtils.suma(totalCalculado, (BigDecimal) igicDeducible
												.getIgicDeducibleOperacionesIntragrupoBienesInversion().getCuota());

		totalCalculado = OperacionesUtils.suma(totalCalculado, (BigDecimal) igicDeducible
												.getRectificacionDeduccionesOperacionesIntragrupo().getCuota());

		return totalCalculado;
	}

	/**
	 * Devuelve el total Calculado del Volumen de Operaciones para Operaciones de Volumen y Especificas
	 * 
	 * @param operaciones
	 * @return
	 */
	public BigDecimal getTotalVolumenOperacionesEspecificasCalculado(OperacionesEjercicio operaciones) {

		// The running total starts as null, so the first suma receives null as its first operand.
		// Twelve amounts are added and, at the end, two are subtracted.
		BigDecimal totalCalculado = null;
		totalCalculado = OperacionesUtils.suma(totalCalculado, (BigDecimal) operaciones.getOperacionesRegimenGeneral());

		totalCalculado = OperacionesUtils.suma(totalCalculado, (BigDecimal) operaciones
				.getOperacionesDevengadasResultadoAplicarRegimenEspecialCriterioCaja());
		totalCalculado = OperacionesUtils.suma(totalCalculado, (BigDecimal) operaciones
				.getExportacionesDefinitivasYOperacionesAsimiladasExportacion());
		totalCalculado = OperacionesUtils.suma(totalCalculado, (BigDecimal) operaciones
				.getOperacionesRelativasAreasExentas());
		totalCalculado = OperacionesUtils.suma(totalCalculado, (BigDecimal) operaciones
				.getOperacionesInterioresExentasArticulo25());
		totalCalculado = OperacionesUtils.suma(totalCalculado, (BigDecimal) operaciones
				.getOtrasOperacionesExentasDerechoDeduccion());
		totalCalculado = OperacionesUtils.suma(totalCalculado, (BigDecimal) operaciones
				.getOperacionesExentasSinDerechoDeduccion());
		totalCalculado = OperacionesUtils.suma(totalCalculado, (BigDecimal) operaciones
				.getOperacionesRegimenSimplificado());
		totalCalculado = OperacionesUtils.suma(totalCalculado, (BigDecimal) operaciones
				.getOperacionesNoSujetasPorReglasLocalizacion());
		totalCalculado = OperacionesUtils.suma(totalCalculado, (BigDecimal) operaciones
				.getOperacionesRegimenEspecialAgriculturaGanaderiaPesca());
		totalCalculado = OperacionesUtils.suma(totalCalculado, (BigDecimal) operaciones
				.getOperacionesRegimenEspecialBienesUsadosYObjetosArte());
		totalCalculado = OperacionesUtils.suma(totalCalculado, (BigDecimal) operaciones
				.getOperacionesRegimenEspecialAgenciasViaje());

		// Non-habitual property deliveries and financial operations, plus capital goods
		// transferred by the transmitter, are taken out of the volume.
		totalCalculado = OperacionesUtils.resta(totalCalculado, 
												(BigDecimal) operaciones.getEntregasBienesInmueblesYOperacionesFinancierasNoHabituales());
		totalCalculado = OperacionesUtils.resta(totalCalculado, (BigDecimal) operaciones.getEntregasBienesInversionTransmitente());

		return totalCalculado;
	}

	/**
	 * Devuelve una lista de actividades correspondiente a una clave determinada
	 * 
	 * Actividades de clave 1 empiezan por 1 Actividades de clave 2 empiezan por 2 / 3 Actividades de clave 3 empiezan por
	 * 5 Actividades de clave 4 empiezan por 0 / 6 Actividades de clave 5 empiezan por 7
	 * 
	 * @param codigoClave
	 *            Numero de clave
	 * @return
	 */
	public List<Item> getActividadesSegunClave(String codigoClave) {
		// se construye la lista con la posicion inicial vacia
		List<Item> actividadesClave = new ArrayList<Item>();
		// The blank first entry is present on every return path, including an empty key and a read
		// failure.
		actividadesClave.add(new Item("", ""));

		if (StringUtils.isEmpty(codigoClave)) {
			return actividadesClave;
		}

		// Only the first character counts, so "25" is treated as key 2.
		char clave = codigoClave.charAt(0);
		try {
			
			// If no reader is set this throws NullPointerException, which the catch below does not
			// handle.
			List<Item> listaActividades = getLectorItems().leeItems(ItemsTributos.ITEM_EPIGRAFES_REGIMEN_GENERAL);
			
			if (listaActividades != null && listaActividades.size() > 0) {
				// Key 1 takes codes starting with 1, key 2 with 2 or 3, key 3 with 5, key 4 with 0
				// or 6, and key 5 with 7. Codes starting with 4, 8 or 9 never match, and any other
				// key yields only the blank entry. Items keep the reader's order and are labelled
				// as code, " - ", description; for example, code "101" with description "X"
				// becomes "101 - X".
				for (Item actividad : listaActividades) {
					if (StringUtils.isNotEmpty(actividad.getCodigo())) {
						// Clave 1
						if (actividad.getCodigo().startsWith("1") && clave == '1') {
							actividadesClave.add(new Item(actividad.getCodigo(), (actividad.getCodigo() + " - " + actividad
									.getDescripcion())));
						// Clave 2
						} else if ((actividad.getCodigo().startsWith("2") || actividad.getCodigo().startsWith("3"))
								&& clave == '2') {
							actividadesClave.add(new Item(actividad.getCodigo(), (actividad.getCodigo() + " - " + actividad
									.getDescripcion())));
						// Clave 3
						} else if (actividad.getCodigo().startsWith("5") && clave == '3') {
							actividadesClave.add(new Item(actividad.getCodigo(), (actividad.getCodigo() + " - " + actividad
									.getDescripcion())));
						// Clave 4
						} else if ((actividad.getCodigo().startsWith("0") || actividad.getCodigo().startsWith("6"))
								&& clave == '4') {
							actividadesClave.add(new Item(actividad.getCodigo(), (actividad.getCodigo() + " - " + actividad
									.getDescripcion())));
						// Clave 5
						} else if (actividad.getCodigo().startsWith("7") && clave == '5') {
							actividadesClave.add(new Item(actividad.getCodigo(), (actividad.getCodigo() + " - " + actividad
									.getDescripcion())));
						}
					}
				}
			}
		} catch (ModeloComunException mce) {
			// A read failure is logged and the list returned holds only the blank entry.
			getLog().fatal("no se pudo obtener las actividades: " + ExceptionUtils.getFullStackTrace(mce));
		}

		return actividadesClave;
	}

	/**
	 * Recalcula el porcentaje de la prorrata de las actividades Formula importeOperacionesDerechoDeduccion * 100 / importeTotalOperaciones
	 * 
	 * @param actividadProrrata
	 */
	public String calculaProrrata(DatosEstadisticosActividad actividadProrrata) {

		BigDecimal porcentajeImporte = null;

		// Worked example: 30000 operations with right to deduct and a total of 40000 give 30000 *
		// 100 / 40000 = 75. A null actividadProrrata throws NullPointerException. A zero or null
		// total depends on how OperacionesUtils.divide handles it.
		porcentajeImporte = OperacionesUtils.divide(OperacionesUtils.multiplica(OperacionesUtils
												.getBigDecimalDeNumber(actividadProrrata.getImporteOperacionesDerechoDeduccion()), 
												new BigDecimal(100))
												, OperacionesUtils.getBigDecimalDeNumber(actividadProrrata.getImporteTotalOperaciones()));

		
		//se redondea al entero/decimal superior
		porcentajeImporte = OperacionesUtils.redondeoSuperior(porcentajeImporte);
				
		// A null result is returned as an empty string so the value can go straight into a text
		// field.
		return porcentajeImporte==null ?"":porcentajeImporte.toString();
		
	}

	/**
	 * Devuelve el ultimo periodo segun el tipo de periodo
	 * 
	 * @param tipoPeriodo
	 * @return
	 */
	public String getUltimoPeriodo(int tipoPeriodo) {
		List<Item> periodos = null;

		// los tipos 3 y 0 no tienen ultimo periodo
		if (PAModuloUtils.PERIODO_ANUAL == tipoPeriodo || PAModuloUtils.APERIODICO == tipoPeriodo) {
			return "";
		}
				// Any type other than monthly or quarterly reads nothing and leaves periodos null,
				// which yields "".
				try {
					// 1: periodos mensuales, 2: periodos trimestrales
					if (PAModuloUtils.PERIODO_MENSUAL == tipoPeriodo) {
						periodos = getLectorItems().leeItems(ItemsTributos.ITEM_PERIODOS_MENSUALES);
					} else if (PAModuloUtils.PERIODO_TRIMESTRAL == tipoPeriodo) {
						periodos = getLectorItems().leeItems(ItemsTributos.ITEM_PERIODOS_TRIMESTRALES);
					}
					
				} catch (ModeloComunException mce) {
					// A read error goes to standard error rather than the logger, and the method
					// then returns "".
					mce.printStackTrace();
				}
			
			
		// Relies on the item list being ordered, so its last entry's code is taken as the final
		// period of the year.
		return periodos != null && periodos.size() > 0 ? periodos.get(periodos.size() - 1).getCodigo() : "";
		}

	/**
	 * @return the lectorItems
	 */
	public LectorItems getLectorItems() {
		return lectorItems;
	}

	/**
	 * @param lectorItems the lectorItems to set
	 */
	public void setLectorItems(LectorItems lectorItems) {
		this.lectorItems = lectorItems;
	}

	/**
	 * The lazy creation is not synchronized; concurrent first calls just fetch the logger for the
	 * same class again.
	 */
	private Logger getLog() {
		if (log == null) {
			log = LogManager.getLogger(CalculosTributos.class);
		}
		return log;
	}
}
