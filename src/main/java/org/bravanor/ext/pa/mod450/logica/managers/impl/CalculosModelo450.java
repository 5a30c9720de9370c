package org.bravanor.ext.pa.mod450.logica.managers.impl;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.comunes.utils.FechaUtils;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod450.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod450.logica.dto.item.ItemPosicionesEstadisticas;
import org.bravanor.ext.pa.mod450.logica.managers.LectorItems450;
import org.bravanor.ext.pa.tributos.logica.dto.DatosAiemRegimenSimplificado;
import org.bravanor.ext.pa.tributos.logica.dto.DevengadoAiem;
import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.bravanor.ext.pa.tributos.logica.dto.PosicionEstadistica;
import org.bravanor.ext.pa.tributos.logica.managers.LectorItems;
import org.bravanor.ext.pa.tributos.logica.managers.impl.CalculosTributos;
import org.bravanor.ext.pa.tributos.logica.utils.OperacionesUtils;
import org.bravanor.ext.pa.mod450.logica.dto.item.Items450;

/**
 * Totals for modelo 450. Item lists and module data come from lectorItems450, and descriptions
 * come from lectorItems; both must be set before any lookup.
 */
public class CalculosModelo450 extends CalculosTributos {

	private static Logger log = null;

	private LectorItems lectorItems = null;
	private LectorItems450 lectorItems450 = null;

	/**
	 * Cargar lista de posiciones estadísticas de un período
	 * 
	 * @param fechaPeriodo
	 * @return List<Item> devolverá null si no hay elementos
	 * @throws ModeloComunException
	 */
	public List<Item> getItemsPosicionesEstadisticas(Date fechaPeriodo) throws ModeloComunException {

		List<ItemPosicionesEstadisticas> listaPosicionesEstadisticas = getLectorItems450().leerItemsPosicionesEstadisticas();
		if (listaPosicionesEstadisticas != null && listaPosicionesEstadisticas.size() > 0) {
			List<Item> posicionesEstadisticas = new ArrayList<Item>();
			// The blank entry always sits first. If no position passes the filters, the result is
			// this single blank item rather than null; null only comes back when the reader
			// returns nothing.
			posicionesEstadisticas.add( new Item("", "" ) );	// para que tengamos al principio esta opción

			for (ItemPosicionesEstadisticas pos : listaPosicionesEstadisticas) {
				// A position is kept only if it has a code, the period date lies between its
				// validity dates as FechaUtils judges them, and it is flagged for the simplified
				// regime.
				if (StringUtils.isNotEmpty(pos.getPosicionEstadistica()))
					if (FechaUtils.isFechaEnOrden(pos.getFechaVigenciaInicial(), fechaPeriodo, true) 
							&& FechaUtils.isFechaEnOrden(fechaPeriodo, pos.getFechaVigenciaFinal(), true)) 
						if (pos.getIndicadorRegimenSimplificado()) 
							posicionesEstadisticas.add( new Item(pos.getPosicionEstadistica(), pos.getPosicionEstadistica()));
			}

			return posicionesEstadisticas;
		} else {
			return null;
		}
	}

	/**
	 * Obtener los datos de módulos de una partida arancelaria
	 * 
	 * @param codigoPosicionEstadistica
	 * @return PosicionEstadistica (null si no hay datos disponibles)
	 */
	public PosicionEstadistica getDatosModulosPosicionEstadistica(String codigoPosicionEstadistica) {
		if (StringUtils.isEmpty(codigoPosicionEstadistica)) {
			return null;
		}

		try {
			List<ItemPosicionesEstadisticas> listaPosicionesEstadisticas = getLectorItems450().leerItemsPosicionesEstadisticas();
			if (listaPosicionesEstadisticas != null && listaPosicionesEstadisticas.size() > 0) {
				for (int i = 0; i < listaPosicionesEstadisticas.size(); i++) {
					// The first position whose code matches wins. Later duplicates are ignored.
					if (listaPosicionesEstadisticas.get(i).getPosicionEstadistica().equals(codigoPosicionEstadistica)) {
						PosicionEstadistica posicionEstadistica = new PosicionEstadistica();
						posicionEstadistica.setCodigoPosicionEstadistica(listaPosicionesEstadisticas.get(i).getPosicionEstadistica());
						posicionEstadistica.setDescripcion(getLectorItems().obtenerDescripcion(Items450.ITEM_DESCRIPCION_POSICIONES_ESTADISTICAS, codigoPosicionEstadistica));
						DatosAiemRegimenSimplificado mod = null;
						if (listaPosicionesEstadisticas.get(i).getDatosRegimenSimplificado() != null) {
							if (listaPosicionesEstadisticas.get(i).getDatosRegimenSimplificado().size() > 0) {
								// Each module is copied into a new object, so the returned
								// position does not hold the reader's own module instances.
								for (DatosAiemRegimenSimplificado modulo : listaPosicionesEstadisticas.get(i).getDatosRegimenSimplificado()) {
									mod = new DatosAiemRegimenSimplificado();
									modulo.copia(mod);
									posicionEstadistica.getModulosRegimenSimplificado().add(mod);
								}
							}
						}
						return posicionEstadistica;
					}
				}
				return null;
			} else {
				return null;
			}
		} catch (ModeloComunException e) {
			// A read failure is logged and turned into null, just like an unknown code, so callers
			// cannot tell the two apart.
			getLog().info("error lectura de lista posiciones estadísticas");
			return null;
		}
	}

	/**
	 * Copia los datos de las posiciones estadísticas obtenidas de la tabla a la declaración
	 * 
	 * @param declaracion
	 * @throws ModeloComunException
	 */
	public void anadirInfoEstadistica(Declaracion declaracion) throws ModeloComunException {
		if (declaracion.getDevengadoAiem().getPosicionesEstadisticas() != null) {
			for (PosicionEstadistica pe : declaracion.getDevengadoAiem().getPosicionesEstadisticas()) {
				// The table is read once for each position in the declaration. Codes not found in
				// the table leave that position unchanged; found ones get their modules and description.
				PosicionEstadistica peLeida = getDatosModulosPosicionEstadistica(pe.getCodigoPosicionEstadistica());
				if (peLeida != null) {
					peLeida.copiaDatosRegimenSimplificado(pe);
					pe.setDescripcion(peLeida.getDescripcion());
				}
			}
		}
	}

	/**
	 * Calcula el total trimestral/anual de una posición estadística. 
	 * Multiplica cada módulo de la posición estadística (parámetro) por su cuota y suma los resultados; salvo en el último período, la suma se divide por 4
	 * @param posicionEstadistica
	 * @param periodo
	 */
	public BigDecimal getTotalTrimestralAnual( PosicionEstadistica posicionEstadistica, String periodo) {
		// Worked example with all three modules described: modules 10, 5 and 4 at cuotas 2, 3 and
		// 1 give 20 + 15 + 4 = 39. In the period equal to getUltimoPeriodo(2) the result is 39; in
		// any other period it is 39 / 4 = 9.75. With no position, or an empty code, the result is
		// 0.
		BigDecimal totalTrimestralAnualCalculado = new BigDecimal(0);

		if (posicionEstadistica != null && !posicionEstadistica.getCodigoPosicionEstadistica().equals("")) {
			
			// {cuota1, cuota2, cuota3} x {modulo01, modulo02, modulo03} = {total1, total2, total3}
			BigDecimal totalModulo1 = null;
			BigDecimal totalModulo2 = null;
			BigDecimal totalModulo3 = null;
			// A module only counts if its entry exists at that index and has a unit description.
			// Otherwise its total stays null and is left to OperacionesUtils.suma.
			if (posicionEstadistica.getModulosRegimenSimplificado().size() > 0) {
				if (!StringUtils.isEmpty(posicionEstadistica.getModulosRegimenSimplificado().get(0).getDescripcionUnidad())) {
					totalModulo1 = OperacionesUtils.multiplica(OperacionesUtils.getBigDecimalDeNumber(posicionEstadistica.getModulo01()), OperacionesUtils.getBigDecimalDeNumber(posicionEstadistica.getModulosRegimenSimplificado().get(0).getCuota()));
				}
			}
			if (posicionEstadistica.getModulosRegimenSimplificado().size() > 1) {
				if (!StringUtils.isEmpty(posicionEstadistica.getModulosRegimenSimplificado().get(1).getDescripcionUnidad())) {
					totalModulo2 = OperacionesUtils.multiplica(OperacionesUtils.getBigDecimalDeNumber(posicionEstadistica.getModulo02()), OperacionesUtils.getBigDecimalDeNumber(posicionEstadistica.getModulosRegimenSimplificado().get(1).getCuota()));
				}
			}
			if (posicionEstadistica.getModulosRegimenSimplificado().size() > 2) {
				if (!StringUtils.isEmpty(posicionEstadistica.getModulosRegimenSimplificado().get(2).getDescripcionUnidad())) {
					totalModulo3 = OperacionesUtils.multiplica(OperacionesUtils.getBigDecimalDeNumber(posicionEstadistica.getModulo03()), OperacionesUtils.getBigDecimalDeNumber(posicionEstadistica.getModulosRegimenSimplificado().get(2).getCuota()));
				}
			}
			
			// The period is compared by string equality, so it must match getUltimoPeriodo(2)
			// exactly to skip the division by 4.
			if (! getUltimoPeriodo(2).equals(periodo)) {
				totalTrimestralAnualCalculado = OperacionesUtils.divide( 
					OperacionesUtils.suma( totalModulo1, OperacionesUtils.suma( totalModulo2,  totalModulo3 )), 
						new BigDecimal(4));
			} else {
				totalTrimestralAnualCalculado =  OperacionesUtils.suma( totalModulo1, OperacionesUtils.suma( totalModulo2,  totalModulo3 ));
			}
		}

		return totalTrimestralAnualCalculado;
	}

	/**
	 * Total de cuota devengada del régimen general
	 * @param declaracion
	 */
	public BigDecimal getTotalCuotaDevengadaRegGeneral(Declaracion declaracion) {
		BigDecimal totalCalculado = null;
		DevengadoAiem devengadoAiem = declaracion.getDevengadoAiem();

		totalCalculado = getTotalDevengado(devengadoAiem.getDevengado());
		totalCalculado = OperacionesUtils.suma( totalCalculado, OperacionesUtils.getBigDecimalDeNumber(devengadoAiem.getCuotaEntregaProductosDerivadosPetroleo().getCuota()) );
		totalCalculado = OperacionesUtils.suma( totalCalculado, OperacionesUtils.getBigDecimalDeNumber(devengadoAiem.getRectificacionCuotasImpositivasRepercutidas().getCuota()) );

		return totalCalculado;
	}

	/**
	 * Total de cuota devengada del régimen simplificado: suma de los totales anual/trimestral de las posiciones estadísticas
	 * @param declaracion
	 * @return null si no hay posiciones estadísticas
	 */
	public BigDecimal getTotalCuotaDevengadaRegSimplificado(Declaracion declaracion) {

		List<PosicionEstadistica> posicionesEstadisticas = declaracion.getDevengadoAiem().getPosicionesEstadisticas();
		if (posicionesEstadisticas == null || posicionesEstadisticas.size()==0)
			return null;
		
		BigDecimal total = null;
		// This adds the totals already stored on each position and does not recompute them, so
		// getTotalAnualTrimestral must be filled in beforehand.
		for (PosicionEstadistica pe : posicionesEstadisticas) 
			total = OperacionesUtils.suma( total, OperacionesUtils.getBigDecimalDeNumber(pe.getTotalAnualTrimestral()));

		return total;
	}

	/**
	 * Resultado de la autoliquidación 
	 * Total de devengado general + total de devengado simplificado – cantidades Declaradas – cuotas compensadas – a Deducir
	 * 
	 * @param declaracion
	 */
	public BigDecimal getResultadoAutoliquidacion(Declaracion declaracion) {
		DevengadoAiem devengadoAiem = declaracion.getDevengadoAiem();
		BigDecimal resultado = null;
		// The simplified total is null when there are no positions. The three deductions are then
		// subtracted in order.
		resultado = OperacionesUtils.suma( getTotalCuotaDevengadaRegGeneral(declaracion), getTotalCuotaDevengadaRegSimplificado(declaracion) );
		resultado = OperacionesUtils.resta( resultado, OperacionesUtils.getBigDecimalDeNumber(devengadoAiem.getCantidadesTrimestralesAnterioresDeclaradas().getCuota()) );
		resultado = OperacionesUtils.resta( resultado, OperacionesUtils.getBigDecimalDeNumber(devengadoAiem.getCuotasACompensarPeriodosAnteriores().getCuota()) );
		resultado = OperacionesUtils.resta( resultado, OperacionesUtils.getBigDecimalDeNumber(devengadoAiem.getAdeducirAutoliquidacionComplementaria().getCuota()) );
		return resultado;
	}

	public LectorItems450 getLectorItems450() {
		return lectorItems450;
	}

	public void setLectorItems450(LectorItems450 lectorItems450) {
		this.lectorItems450 = lectorItems450;
	}

	@Override
	public LectorItems getLectorItems() {
		return lectorItems;
	}

	@Override
	public void setLectorItems(LectorItems lectorItems) {
		this.lectorItems = lectorItems;
	}

	private Logger getLog() {
		// The logger is created lazily and shared by all instances through the static field.
		if (log == null)
			log = LogManager.getLogger(CalculosModelo450.class);
		return log;
	}

}
