package org.bravanor.ext.pa.sucesiones.comun.logica.managers.impl;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.exception.ExceptionUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.comunes.utils.FechaUtils;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.Contribuyente;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.DatosLiquidacion;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.item.ItemInteresesDemora;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.item.ItemReduccionParentesco;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.item.ItemsSucesiones;
import org.bravanor.ext.pa.sucesiones.comun.logica.managers.LectorItemsSucesiones;
import org.bravanor.ext.pa.sucesiones.comun.utils.PASucesionesUtils;
import org.bravanor.ext.pa.tributos.logica.dto.DatosDocumento;
import org.bravanor.ext.pa.tributos.logica.dto.Direccion;
import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.bravanor.ext.pa.tributos.logica.managers.ObjectUtilsComun;
import org.bravanor.ext.pa.tributos.logica.managers.impl.CalculosTributos;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAValidacionUtils;
import org.bravanor.ext.pa.tributos.logica.utils.OperacionesUtils;

/**
 * Superclase de todos los necesarios para el calculo del modelo tributario
 * "sucesiones"
 **/
public class CalculosModeloSucesiones extends CalculosTributos {

	protected static Logger log = null;

	private LectorItemsSucesiones lectorItemsSucesiones = null;

	/**
	 * Parsed with FechaUtils.getFechaDesdeString, so it must keep that method's date format.
	 */
	private static final String FECHA_DESDE_BONIFICACION_SIN_TRAMOS = "06/09/2023";

	/**
	 * Obtiene el porcentaje de recargo modificado en la fecha de presentación, si
	 * es posterior a la fecha de fin de plazo
	 * 
	 * @param fechaFinPlazo     , fecha de fin de plazo de la liquidación
	 * @param fechaPresentacion , fecha de presentación corregida
	 * @param reduccion         , si se aplica la reducción del recargo
	 * @return
	 * @throws ModeloComunException
	 */
	public BigDecimal getPorcentajeRecargoDatosLiquidacion(String fechaFinPlazo, String fechaPresentacion,
			boolean reduccion) throws ModeloComunException {
		// cálculo del recargo
		BigDecimal porcentajeRecargo = null;
		// Returns null when either date is missing, so null means no surcharge could be computed.
		if (PAValidacionUtils.existeFecha(fechaFinPlazo) && PAValidacionUtils.existeFecha(fechaPresentacion)) {
			try {
				// The surcharge is counted in whole months from the day after fin de plazo up to
				// presentation.
				Date fechaDesde = PASucesionesUtils
						.introduceDiasMas(FechaUtils.getFechaDesdeString(fechaFinPlazo), 1);
				Date fechaHasta = FechaUtils.getFechaDesdeString(fechaPresentacion);
				// obtenemos el porcentaje
				porcentajeRecargo = getLectorItemsSucesiones()
						.getValorRecargo(PASucesionesUtils.getMesesEntreFechas(fechaDesde, fechaHasta), reduccion);
			} catch (ModeloComunException f) {
				// Any lookup failure is reported with this single message.
				throw new ModeloComunException("Ha sido imposible obtener el recargo aplicado");
			}
		}
		return porcentajeRecargo;
	}

	/**
	 * Obtiene el porcentaje de recargo modificado en la fecha de presentación, si
	 * es posterior a la fecha de fin de plazo o por la prórroga de presentación
	 * 
	 * @param datosLiquidacion
	 * @param reduccion        , si se aplica la reducción del recargo
	 * @return
	 * @throws ModeloComunException
	 */
	public BigDecimal getPorcentajeRecargoDatosLiquidacion(DatosLiquidacion datosLiquidacion, boolean reduccion)
			throws ModeloComunException {
		// cálculo del recargo
		BigDecimal porcentajeRecargo = null;
		// A null datosLiquidacion or a missing date gives null rather than zero.
		if (datosLiquidacion != null && PAValidacionUtils.existeFecha(datosLiquidacion.getFechaFinPlazo())
				&& PAValidacionUtils.existeFecha(datosLiquidacion.getFechaPresentacion())) {
			try {
				Date fechaDesde = PASucesionesUtils
						.introduceDiasMas(FechaUtils.getFechaDesdeString(datosLiquidacion.getFechaFinPlazo()), 1);
				Date fechaHasta = FechaUtils.getFechaDesdeString(datosLiquidacion.getFechaPresentacion());

				// Out of plazo the count starts the day after fin de plazo; in plazo it starts six
				// months later, so a filing inside those six months counts no months.
				if (datosLiquidacion.getFueraPlazo()) {
					// obtenemos el porcentaje
					porcentajeRecargo = getLectorItemsSucesiones()
							.getValorRecargo(PASucesionesUtils.getMesesEntreFechas(fechaDesde, fechaHasta), reduccion);
				} else {
					// dentro de plazo, el recargo se cuenta tras la prórroga de presentación:
					// sumamos 6 meses a la fecha desde
					fechaDesde = PASucesionesUtils.introduceMesesMas(fechaDesde, 6);
					// obtenemos el porcentaje
					porcentajeRecargo = getLectorItemsSucesiones()
							.getValorRecargo(PASucesionesUtils.getMesesEntreFechas(fechaDesde, fechaHasta), reduccion);
				}
			} catch (ModeloComunException f) {
				throw new ModeloComunException("Ha sido imposible obtener el recargo aplicado");
			}
		}
		return porcentajeRecargo;
	}

	/**
	 * devuelve la fecha fin de plazo predeterminada, a partir de la de devengo y la
	 * prorroga por defecto
	 * 
	 * @param fecha
	 * @param meses
	 * @return
	 */
	public String getFechaFinPlazoPredeterminada(String fecha, int meses) throws ModeloComunException {
		String fechaFinPlazo = "";
		// An empty date gives an empty string rather than an exception.
		if (StringUtils.isEmpty(fecha))
			return fechaFinPlazo;

		Calendar cal = Calendar.getInstance();
		try {
			// sumamos x meses a la fecha de devengo
			cal.setTime(FechaUtils.getPatron().parse(fecha));
			// Calendar clamps to the end of the month: day 31 plus a month that has 30 days
			// becomes day 30.
			cal.add(Calendar.MONTH, meses);
			// formateo de la fecha, antes de devolverla.
			fechaFinPlazo = FechaUtils.getPatron().format(cal.getTime());
		} catch (ParseException e) {
			throw new ModeloComunException("No se ha podido obtener fecha fin plazo");
		}
		return fechaFinPlazo;
	}

	/**
	 * devuelve la fecha de mañana
	 * 
	 * @return
	 */
	public String getFechaPresentacionPredeterminada() {
		// Uses the system clock and the default time zone, so the result changes around midnight.
		Calendar cal = Calendar.getInstance();
		// fecha presentación predeterminada = mañana
		cal.add(Calendar.DAY_OF_MONTH, 1);
		return FechaUtils.getPatron().format(cal.getTime());
	}

	/**
	 * Obtiene si a fecha de hoy se ha superado el plazo contado desde la fecha de
	 * devengo
	 * 
	 * @param fechaDevengo
	 * @param meses
	 * @return
	 */
	public boolean isFechaDevengoFueraPlazo(Date fechaDevengo, int meses) {
		// With no devengo date the liquidation is treated as in plazo.
		if (fechaDevengo == null)
			return false;
		// obtenemos la fecha de fin plazo de presentación, como la fecha devengo + meses
		// + 1 dia
		Date fechaFin = PASucesionesUtils.introduceMesesMas(fechaDevengo, meses);
		// The deadline is devengo plus meses plus one day, so the whole last day still counts as
		// in plazo.
		fechaFin = PASucesionesUtils.introduceDiasMas(fechaFin, 1);
		// estamos fuera de plazo, si a fecha de hoy ya hemos pasado la anterior
		return !FechaUtils.isFechaEnOrden(Calendar.getInstance().getTime(), fechaFin, false);
	}

	/**
	 * Obtiene el grupo de parentesco
	 * 
	 * @param contribuyente
	 * @return
	 */
	public String getGrupoParentescoContribuyente(Contribuyente contribuyente) {
		return getGrupoParentescoContribuyente(contribuyente, ItemsSucesiones.ITEM_PARENTESCO);
	}

	/**
	 * 
	 * @param contribuyente
	 * @param item
	 * @return
	 */
	public String getGrupoParentescoContribuyente(Contribuyente contribuyente, String item) {
		// && binds tighter than ||, so only the codes HA, RD, DC and DA with isFueraLimiteEdad
		// true skip the lookup and fall to group II; every other parentesco, or any one within the
		// age limit, is read from the items.
		if (contribuyente != null) {
			// los parentescos HA, RD, DC y DA fuera del límite de edad pertenecen al grupo II
			if (!"HA".equals(contribuyente.getParentesco()) && !"RD".equals(contribuyente.getParentesco())
					&& !"DC".equals(contribuyente.getParentesco()) && !"DA".equals(contribuyente.getParentesco())
					|| !contribuyente.isFueraLimiteEdad()) {
				try {
					return getLectorItemsSucesiones().getGrupoParentesco(contribuyente.getParentesco(), item);
				} catch (ModeloComunException fnfe) {
					// A failed lookup yields "", the same value as a null contribuyente, so
					// callers cannot tell the two apart.
					this.getLog().fatal("no se pudo obtener el grupo de parentesco: "
							+ ExceptionUtils.getFullStackTrace(fnfe));
					return "";
				}
			}
			return "II";
		} else {
			return "";
		}
	}

	/**
	 * obtiene el valor de la reduccion de parentesco para un beneficiario
	 * 
	 * @param beneficiario
	 * @param baseImponible
	 * @return
	 */
	public BigDecimal obtenerReduccionParentesco(Contribuyente beneficiario, BigDecimal baseImponible) {

		BigDecimal reduccionParentesco = null;
		if (beneficiario == null) {
			return null;
		}

		// The reduction comes from the items with the beneficiary's own group, parentesco code and
		// age; an empty group or code gives null.
		reduccionParentesco = (BigDecimal) this.getValorReduccionParentesco(beneficiario.getGrupoParentesco(),
				beneficiario.getParentesco(), beneficiario.getEdad());
		// para el grupo I se toma el menor valor entre la reducción y la base imponible
		if ("I".equals(beneficiario.getGrupoParentesco()) && reduccionParentesco != null) {
			reduccionParentesco = ((baseImponible != null ? baseImponible : BigDecimal.ZERO)
					.compareTo(reduccionParentesco) > 0 ? reduccionParentesco : baseImponible);
		}

		// Zero or negative reductions come back as null, so null is the only "no reduction" value
		// callers see.
		return ((reduccionParentesco != null) && (reduccionParentesco.compareTo(BigDecimal.ZERO) > 0)
				? reduccionParentesco
				: null);
	}

	/**
	 * obtiene el valor de la reduccion de parentesco para el grupo de parentesco,
	 * parentesco y edad, utilizando el fichero de items.
	 * 
	 * @param grupoParentesco
	 * @param codigoParentesco
	 * @param edad
	 * @return
	 */
	private Number getValorReduccionParentesco(String grupoParentesco, String codigoParentesco, int edad) {
		if (StringUtils.isEmpty(grupoParentesco)) {
			return null;
		}
		if (StringUtils.isEmpty(codigoParentesco)) {
			return null;
		}

		try {
			// leemos los datos de la reduccion parentesco desde el fichero de items
			List<ItemReduccionParentesco> listaItemReduccionParentesco = getLectorItemsSucesiones()
					.leerItemsReduccionParentesco();
			if (listaItemReduccionParentesco != null && listaItemReduccionParentesco.size() > 0) {
				// The first matching item in list order wins, so item order decides between
				// overlapping entries of the same group.
				for (ItemReduccionParentesco reduccionParentesco : listaItemReduccionParentesco) {
					// buscamos al correspondiente grupo de parentesco.
					if (grupoParentesco.equals(reduccionParentesco.getGrupoParentesco())) {
						// si el item tiene código de parentesco
						if (StringUtils.isNotEmpty(reduccionParentesco.getCodigoParentesco())) {
							// el parentesco tiene que coincidir con el del item
							if (codigoParentesco.equals(reduccionParentesco.getCodigoParentesco())) {
								return reduccionParentesco.getReduccionParentesco();
							}
						} else {
							// si no, la edad del contribuyente tiene que ser menor
							// que la edad del item
							try {
								if (reduccionParentesco.getEdad() != null) {
									// si es -1, se aplica a cualquier edad
									if (reduccionParentesco.getEdad().intValue() == -1) {
										return reduccionParentesco.getReduccionParentesco();
									} else {
										if (edad < reduccionParentesco.getEdad().intValue()) {
											return reduccionParentesco.getReduccionParentesco();
										}
									}
								}
							} catch (NumberFormatException e) {
								// no tenemos datos, no podemos validar
							}
						}
					}
				}
			}
		} catch (ModeloComunException fnfe) {
			// A failure reading the items is logged and treated as no reduction.
			this.getLog().error("error al obtener el fichero de reduccion parentesco");

			return null;
		}
		return null;
	}

	/**
	 * devuelve el tipo documento notarial para bien acumulación donaciones
	 * 
	 * @return
	 */
	public List<Item> obtenerItemsTipoDocumentoNotarialBienAcumulacionDonaciones() {
		List<Item> lista = new ArrayList<Item>();
		Item item = new Item();
		// The first entry has an empty code and description and always comes before the notarial
		// one.
		item.setCodigo("");
		item.setDescripcion("");
		lista.add(item);
		item = new Item();
		item.setCodigo(DatosDocumento.TipoDocumento.NT.value());
		item.setDescripcion("Notarial");
		lista.add(item);
		return lista;
	}

	/**
	 * Indica si se devengan intereses de demora para la liquidación, según la
	 * fecha de devengo, la fecha de fin de plazo y la fecha de presentación.
	 * 
	 * @param datosLiquidacion
	 * @param fechaDevengo
	 * @return
	 */
	public boolean isDemora(DatosLiquidacion datosLiquidacion, String fechaDevengo) throws ModeloComunException {

		if (datosLiquidacion == null) {
			return false;
		}

		if (StringUtils.isEmpty(fechaDevengo)) {
			return false;
		}

		// si las fechas no son correctas,no calculamos nada.
		if ((PAValidacionUtils.existeFecha(datosLiquidacion.getFechaPresentacion()))
				&& (PAValidacionUtils.existeFecha(datosLiquidacion.getFechaFinPlazo()))
				&& !datosLiquidacion.getPrescrito() && !datosLiquidacion.getNoSujeto()) {
			// el calculo de demora depende de si se está o no en plazo.
			// para los expedientes fuera de plazo, la demora se calcula a partir de la
			// fecha de fin plazo +1 año
			if (datosLiquidacion.getFueraPlazo()) {
				return FechaUtils.isFechaEnOrden(
						PASucesionesUtils.introduceAniosMas(
								FechaUtils.getFechaDesdeString(datosLiquidacion.getFechaFinPlazo()), 1),
						FechaUtils.getFechaDesdeString(datosLiquidacion.getFechaPresentacion()), false);
			} else {
				// && binds tighter than ||: demora applies either when presentation is after the
				// default plazo and not after fin de plazo, or when at least twelve months pass
				// from fin de plazo to presentation.
				return FechaUtils
						.isFechaEnOrden(
								// a partir de la fecha de devengo + prorroga predeterminada
								FechaUtils.getFechaDesdeString(
										getFechaFinPlazoPredeterminada(fechaDevengo, datosLiquidacion.getMesesFinPlazoPorDefecto()))
						, FechaUtils.getFechaDesdeString(datosLiquidacion.getFechaPresentacion()), false)
						&&
						// y presentada hasta la fecha de fin de plazo
						FechaUtils.isFechaEnOrden(
								FechaUtils.getFechaDesdeString(datosLiquidacion.getFechaPresentacion()),
								FechaUtils.getFechaDesdeString(datosLiquidacion.getFechaFinPlazo()), true)
						||
						// o si desde la fecha de fin de plazo pasa al menos un año hasta la
						// presentación
						FechaUtils
								.isFechaEnOrden(
										FechaUtils.getFechaDesdeString(
												getFechaFinPlazoPredeterminada(datosLiquidacion.getFechaFinPlazo(), 12)),
										FechaUtils.getFechaDesdeString(datosLiquidacion.getFechaPresentacion()),
										false);
			}
		}
		return false;
	}

	/**
	 * Igual que isDemora, pero para el cálculo de la demora de la prórroga de
	 * presentación.
	 * 
	 * @param datosLiquidacion
	 * @param fechaDevengo
	 * @return
	 */
	public boolean isDemoraProrroga(DatosLiquidacion datosLiquidacion, String fechaDevengo)
			throws ModeloComunException {
		if (datosLiquidacion == null) {
			return false;
		}

		if (StringUtils.isEmpty(fechaDevengo)) {
			return false;
		}

		// Unlike isDemora, this neither checks for missing dates nor excludes prescrito or
		// noSujeto liquidations, and the branch is chosen by getFueraPlazoProrrogada.
		return (datosLiquidacion.getFueraPlazoProrrogada() ?
				// con prórroga fuera de plazo, se calcula desde el fin del plazo
				// predeterminado de presentación
				FechaUtils
						.isFechaEnOrden(
								// a partir de la fecha de devengo + prorroga predeterminada
								FechaUtils.getFechaDesdeString(
										getFechaFinPlazoPredeterminada(fechaDevengo, datosLiquidacion.getMesesFinPlazoPorDefecto()))
						, FechaUtils.getFechaDesdeString(datosLiquidacion.getFechaPresentacion()), false)
						&& FechaUtils.isFechaEnOrden(FechaUtils.getFechaDesdeString(datosLiquidacion.getFechaPresentacion()),
								FechaUtils.getFechaDesdeString(datosLiquidacion.getFechaFinPlazo()), true)
				:
				// en otro caso, se computa sumando un año a la fecha de fin de plazo
				FechaUtils.isFechaEnOrden(
						PASucesionesUtils
								.introduceAniosMas(FechaUtils.getFechaDesdeString(datosLiquidacion.getFechaFinPlazo()), 1),
						FechaUtils.getFechaDesdeString(datosLiquidacion.getFechaPresentacion()), false));
	}

	/**
	 * Función que recibe una dirección y devuelve si hay algún dato distinto de
	 * vacío.
	 * 
	 * @param direccion
	 * @return
	 */
	public boolean existeDatosDireccion(Direccion direccion) {
		// direccion must not be null; any single non-empty field counts as data.
		return StringUtils.isNotEmpty(direccion.getCodSigla())
				|| StringUtils.isNotEmpty(direccion.getNombreVia())
				|| StringUtils.isNotEmpty(direccion.getNumero())
				|| StringUtils.isNotEmpty(direccion.getEscalera())
				|| StringUtils.isNotEmpty(direccion.getPiso())
				|| StringUtils.isNotEmpty(direccion.getPuerta())
				|| StringUtils.isNotEmpty(direccion.getCodProvincia())
				|| StringUtils.isNotEmpty(direccion.getCodMunicipio())
				|| StringUtils.isNotEmpty(direccion.getCodPostal())
				|| StringUtils.isNotEmpty(direccion.getCodigoZip())
				|| StringUtils.isNotEmpty(direccion.getTelefono())
				|| StringUtils.isNotEmpty(direccion.getFax())
				|| StringUtils.isNotEmpty(direccion.getEmail());

	}

	/**
	 * Obtiene el porcentaje de bonificación que aplica a la cuota tributaria de un
	 * parentesco según el tramo de la cuota.
	 * 
	 * @return el porcentaje a aplicar
	 */
	public BigDecimal obtenerPorcentajeBonificacionParentescoTramoCuota(BigDecimal cuotaTributariaAjustada) {

		// se aplica la tabla por tramos
		if (cuotaTributariaAjustada != null) {
			// hasta la cuota máxima bonificada se aplica el porcentaje máximo
			if (cuotaTributariaAjustada.compareTo(DatosLiquidacion.MAXIMA_CUOTA_TRIBUTARIA_BONIFICACION_GRUPOS_III_01_01_2020) <= 0) {
				// Boundaries are inclusive: a cuota exactly at a limit takes that tramo's
				// percentage, not the next lower one.
				return DatosLiquidacion.PORCENTAJE_BONIFICACION_PARENTESCO_999;
			}

			// a partir de ahí, cada tramo de cuota reduce el porcentaje de bonificación
			if(cuotaTributariaAjustada.compareTo(BigDecimal.valueOf(65000.0)) <= 0) {
				return BigDecimal.valueOf(90L);
			}
			if(cuotaTributariaAjustada.compareTo(BigDecimal.valueOf(95000.0)) <= 0) {
				return BigDecimal.valueOf(80L);
			}
			if(cuotaTributariaAjustada.compareTo(BigDecimal.valueOf(125000.0)) <= 0) {
				return BigDecimal.valueOf(70L);
			}
			if(cuotaTributariaAjustada.compareTo(BigDecimal.valueOf(155000.0)) <= 0) {
				return BigDecimal.valueOf(60L);
			}
			if(cuotaTributariaAjustada.compareTo(BigDecimal.valueOf(185000.0)) <= 0) {
				return BigDecimal.valueOf(50L);
			}
			if(cuotaTributariaAjustada.compareTo(BigDecimal.valueOf(215000.0)) <= 0) {
				return BigDecimal.valueOf(40L);
			}
			if(cuotaTributariaAjustada.compareTo(BigDecimal.valueOf(245000.0)) <= 0) {
				return BigDecimal.valueOf(30L);
			}
			if(cuotaTributariaAjustada.compareTo(BigDecimal.valueOf(275000.0)) <= 0) {
				return BigDecimal.valueOf(20L);
			}
			if(cuotaTributariaAjustada.compareTo(BigDecimal.valueOf(305000.0)) <= 0) {
				return BigDecimal.valueOf(10L);
			}
		}
		
		// Reached for a null cuota and for any cuota above 305000, both giving 0.
		return BigDecimal.valueOf(0L);
	}


	/**
	 * Obtiene el valor de la bonificación de parentesco para los grupos II y III a
	 * aplicar a la cuota tributaria
	 * 
	 * @param cuotaTributaria
	 * @return
	 */
	public BigDecimal obtenerBonificacionParentescoGruposIIyIII(BigDecimal cuotaTributaria) {
		if (cuotaTributaria != null) {
			// si la cuota no supera el máximo, el porcentaje máximo se aplica a toda
			if (DatosLiquidacion.MAXIMA_CUOTA_TRIBUTARIA_BONIFICACION_GRUPOS_III_01_01_2020.compareTo(cuotaTributaria) >= 0) {
				return OperacionesUtils.calculaPorcentaje(cuotaTributaria,
						DatosLiquidacion.PORCENTAJE_BONIFICACION_PARENTESCO_999);
			} else {
				// Only the part above the maximum takes the tramo percentage, but that percentage
				// is picked with the full cuota; with a cuota of 100000, the excess over the
				// maximum is bonified at 70 while the maximum itself keeps
				// PORCENTAJE_BONIFICACION_PARENTESCO_999.
				return OperacionesUtils.suma(
						// porcentaje máximo hasta el límite fijado
						OperacionesUtils.calculaPorcentaje(
								DatosLiquidacion.MAXIMA_CUOTA_TRIBUTARIA_BONIFICACION_GRUPOS_III_01_01_2020,
								DatosLiquidacion.PORCENTAJE_BONIFICACION_PARENTESCO_999),
						// a partir del límite fijado, aplica la bonificación del tramo de la cuota
						OperacionesUtils.calculaPorcentaje(
								OperacionesUtils.resta(cuotaTributaria,
										DatosLiquidacion.MAXIMA_CUOTA_TRIBUTARIA_BONIFICACION_GRUPOS_III_01_01_2020),
								obtenerPorcentajeBonificacionParentescoTramoCuota(cuotaTributaria)));
			}
		} else {
			return BigDecimal.ZERO;
		}
	}


	/**
	 * Indica si se aplica la normativa de bonificación por parentesco según la
	 * fecha de devengo (a partir del 06/09/2023)
	 * 
	 * @param fechaDevengo
	 * @return
	 */
	public boolean isAplicableBonificacionParentescoFechaDevengo(String fechaDevengo) {
		return FechaUtils.isFechaEnOrden(FechaUtils.getFechaDesdeString(FECHA_DESDE_BONIFICACION_SIN_TRAMOS),
				FechaUtils.getFechaDesdeString(fechaDevengo));
	}

	public BigDecimal getTotalInteresesDemora(BigDecimal cuota, String _fechaDesde, String _fechaHasta)
			throws ModeloComunException {
		BigDecimal total = new BigDecimal(0);
		BigDecimal dividendo = null;

		// A null date gives null, while an empty rate list gives zero; callers must handle both.
		if ((_fechaDesde == null) || (_fechaHasta == null)) {
			return null;
		}

		try {

			Date fechaDesde = ObjectUtilsComun.sdf_fe.parse(_fechaDesde);
			Calendar cDesde = Calendar.getInstance();
			cDesde.setTime(fechaDesde);

			Date fechaHasta = ObjectUtilsComun.sdf_fe.parse(_fechaHasta);
			Calendar cHasta = Calendar.getInstance();
			cHasta.setTime(fechaHasta);
			List<ItemInteresesDemora> listaInteresesDemora = new ArrayList<ItemInteresesDemora>();

			// Rates are requested by the calendar years of both dates, so only rates covering
			// those years are considered.
			listaInteresesDemora = getLectorItemsSucesiones().getInteresesDemora(cDesde.get(Calendar.YEAR),
					cHasta.get(Calendar.YEAR));

			Date fechaIni = fechaDesde;
			Date fechaFin = null;

			// Each rate runs from its fechaInicio to the next item's fechaInicio, capped at
			// fechaHasta; the last one always ends at fechaHasta.
			if (listaInteresesDemora != null && listaInteresesDemora.size() > 0) {
				// procesamos las fechas de fin de aplicación del interés. Tenemos fecha de
				// inicio, y necesitamos la de fin, que
				// es el inicio del siguiente rango

				for (int i = 0; i < listaInteresesDemora.size(); i++) {

					// 1. Se calcula la fecha de fin de cada intervalo
					if (i == listaInteresesDemora.size() - 1) {
						// última fecha de fin es la fecha límite = fecha a calcular
						fechaFin = fechaHasta;
					} else {
						// fecha de fin es la de inicio del siguiente
						fechaFin = listaInteresesDemora.get(i + 1).getFechaInicio();

						// si la fecha de fin es posterior a la de hasta, establecemos ésta como fin
						if (FechaUtils.isFechaEnOrden(fechaHasta, fechaFin, true)) {
							fechaFin = fechaHasta;
						}
					}

					// 2. obtenemos los intereses de demora
					// Si la fecha inicial está en rango
					if (FechaUtils.isFechaEnOrden(listaInteresesDemora.get(i).getFechaInicio(), fechaIni, true)
							&& FechaUtils.isFechaEnOrden(fechaIni, fechaFin, true)) {

						// dividimos la posible demora en días
						ObjectUtilsComun.sdf_fe.format(fechaIni);
						BigDecimal dias = new BigDecimal(PASucesionesUtils.obtenerDias(
								ObjectUtilsComun.sdf_fe.format(fechaIni), ObjectUtilsComun.sdf_fe.format(fechaFin)));

						// A null or zero interest adds nothing, but the interval still counts as
						// consumed because fechaIni moves forward below.
						if ((listaInteresesDemora.get(i).getInteres() != null) && listaInteresesDemora.get(i)
								.getInteres().doubleValue() != Double.valueOf(0.0).doubleValue()) {
							if ((listaInteresesDemora.get(i).getDias() != null)
									&& (listaInteresesDemora.get(i).getDias() != Integer.valueOf(0))) {

								// interés por días, con 12 decimales
								dividendo = OperacionesUtils.multiplica(listaInteresesDemora.get(i).getInteres(),
										dias, 12);
								// por la cuota
								dividendo = OperacionesUtils.multiplica(cuota, dividendo, 12);
								BigDecimal divisor = OperacionesUtils.multiplica(new BigDecimal(100),
										new BigDecimal(listaInteresesDemora.get(i).getDias().intValue()), 12);
								BigDecimal resultadoDivision = OperacionesUtils.divide(dividendo, divisor, 12);
								total = OperacionesUtils.suma(total, resultadoDivision, 12);

							}
						}

						// recalculamos la fecha de inicio al fin anterior
						fechaIni = fechaFin;

					}
				}

				// lo redondeamos final
				return total.setScale(2, RoundingMode.HALF_UP);
			}

		} catch (ParseException pse) {
			this.getLog().fatal("error al formatear fecha");
			throw new ModeloComunException("Ha sido imposible formatear fecha de intereses de demora");
		}
		return BigDecimal.ZERO;
	}

	public LectorItemsSucesiones getLectorItemsSucesiones() {
		return lectorItemsSucesiones;
	}

	public void setLectorItemsSucesiones(LectorItemsSucesiones lectorItemsSucesiones) {
		this.lectorItemsSucesiones = lectorItemsSucesiones;
	}

	protected Logger getLog() {
		// Created on first use and shared by all instances through the static field.
		if (log == null) {
			log = LogManager.getLogger(CalculosModeloSucesiones.class);
		}
		return log;
	}
}
