/*
 * Computes the values, percentages and yes/no checks behind a donation tax return: the declared
 * value of each donated asset by right type, the usufruct percentages from age or duration,
 * whether a reduction or exemption fits an asset, the reduction percentage, and the final amount
 * to pay. Most methods are stateless rules on Declaracion, Bien and Contribuyente data. Catalogue
 * lookups go through the inherited getLectorItemsSucesiones() or the injected LectorItems651.
 * getLectorItems651 returns null until setLectorItems651 is called, and getPorcentajeReduccion
 * dereferences it for "MR".
 */
package org.bravanor.ext.pa.mod651.logica.managers.impl;

import java.math.BigDecimal;
import java.util.Date;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.exception.ExceptionUtils;
import org.bravanor.ext.comunes.utils.FechaUtils;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod651.logica.dto.Bien;
import org.bravanor.ext.pa.mod651.logica.dto.DatosLiquidacion651;
import org.bravanor.ext.pa.mod651.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod651.logica.managers.LectorItems651;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.Contribuyente;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.DatosUsufructo;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.Reduccion;
import org.bravanor.ext.pa.sucesiones.comun.logica.managers.impl.CalculosModeloSucesiones;
import org.bravanor.ext.pa.sucesiones.comun.utils.PASucesionesUtils;
import org.bravanor.ext.pa.tributos.logica.utils.OperacionesUtils;

public class CalculosModelo651 extends CalculosModeloSucesiones {
	/**
	 * Ages feed getValorUsufructoVitalicio as 89 minus the age.
	 */
	private static int EDAD_MAX_CALCULO = 89;
	private static int EDAD_MIN_CALCULO = 10;
	/**
	 * Bounds that clamp the life and temporary usufruct percentages; the upper bound also caps the
	 * temporary value.
	 */
	private static int VALOR_VITALICIO_MAXIMO = 70;
	private static int VALOR_VITALICION_MINIMO = 10;
	/**
	 * Fixed percentage returned by getComputoUsufructo when the asset does not take the zero case.
	 */
	private static int VALOR_COMPUTO_USUFRUCTO = 75;
	/**
	 * These two strings are parsed with FechaUtils on each call and bound the devengo date
	 * accepted for the La Palma bonus.
	 */
	private static String FECHA_MAXIMA_BONIFICACION_LA_PALMA = "31/12/2022";
	private static String FECHA_INICIO_BONIFICACION_LA_PALMA = "19/09/2021";
	/**
	 * Preexisting wealth must be strictly below this amount for the "CM" reduction.
	 */
	private static final BigDecimal VALOR_MAXIMO_PATRIMONIO = new BigDecimal(300000.0);

	/**
	 * Stays null until setLectorItems651 is called.
	 */
	private LectorItems651 lectorItems651 = null;

	/**
	 * Dispatches on the right code; any code other than NP, PD, UG, US or UH leaves the value
	 * null. A zero or negative result is also turned into null, so callers get only a positive
	 * value or null.
	 */
	public BigDecimal calculaValorDeclaradoDonacion(String derecho, DatosUsufructo datosUsufructo, BigDecimal valorTotal,
			BigDecimal porcentajeDonado) {
		BigDecimal valor = null;

		if ("NP".equals(derecho)) {
			valor = getValorDonacionNudaPropiedad(datosUsufructo, valorTotal, porcentajeDonado);
		} else if ("PD".equals(derecho) || ("UG".equals(derecho))) {
			valor = getValorDonacionPlenoDominio(valorTotal, porcentajeDonado);
		} else if ("US".equals(derecho) || ("UH".equals(derecho))) {
			valor = getValorUsufructo(datosUsufructo, valorTotal, porcentajeDonado);
		}
		return valor != null && valor.compareTo(BigDecimal.ZERO) > 0 ? valor : null;
	}

	private BigDecimal getValorDonacionPlenoDominio(BigDecimal valorTotal, BigDecimal porcentajeDonado) {

		return OperacionesUtils.calculaPorcentaje(valorTotal, porcentajeDonado);
	}

	/**
	 * Returns the full-ownership share minus the usufruct share. For example, if calculaPorcentaje
	 * gives 50000 and the usufruct share is 15000, the result is 35000.
	 */
	private BigDecimal getValorDonacionNudaPropiedad(DatosUsufructo datosUsufructo, BigDecimal valorTotal,
			BigDecimal porcentajeDonado) {
		return OperacionesUtils.resta(getValorDonacionPlenoDominio(valorTotal, porcentajeDonado),
				getValorUsufructo(datosUsufructo, valorTotal, porcentajeDonado));
	}

	private BigDecimal getValorUsufructo(DatosUsufructo datosUsufructo, BigDecimal valorTotal,
			BigDecimal porcentajeDonado) {

		// Both percentages are stored as strings of whole numbers and divided by 100. An empty
		// usufruct percentage counts as 1, but an empty use-and-habitation percentage counts as 0.
		// With 0, the product below is zero, so US and UH end as null and NP equals the full
		// share.
		BigDecimal computo = StringUtils.isEmpty(datosUsufructo.getComputoUsufructo()) ? new BigDecimal(1)
				: OperacionesUtils.divide(new BigDecimal(datosUsufructo.getComputoUsufructo()), new BigDecimal(100));
		BigDecimal computoDerechoUsoHabitacion = StringUtils.isEmpty(datosUsufructo.getComputoDerechoUsoHabitacion())
				? new BigDecimal(0)
				: OperacionesUtils.divide(new BigDecimal(datosUsufructo.getComputoDerechoUsoHabitacion()),
						new BigDecimal(100));

		// The result is share × (computo × computoDerechoUsoHabitacion), with 12 passed as the
		// third argument. For example, "75" and "40" give 0.75 × 0.40 = 0.30, so 30% of the
		// donated share.
		return OperacionesUtils.multiplica(getValorDonacionPlenoDominio(valorTotal, porcentajeDonado), OperacionesUtils
				.multiplica(computo, computoDerechoUsoHabitacion, 12));

	}

	/**
	 * Returns 0 when the right is not use-and-habitation and the usufruct class is empty,
	 * temporary, life or life-temporary. Any other case, including every use-and-habitation right,
	 * returns the fixed 75.
	 */
	public int getComputoUsufructo(Bien bien) {

		if (!(bien.isDerechoDonadoUsoHabitacion()) && ((StringUtils.isEmpty(bien.getDatosUsufructo().getClaseUsufructo())
				|| bien.getDatosUsufructo().isUsufructoTemporal() || bien.getDatosUsufructo().isUsufructoVitalicio()
				|| bien.getDatosUsufructo().isUsufructoVitalicioTemporal()))) {

			return 0;
		}

		return VALOR_COMPUTO_USUFRUCTO;
	}

	public int getComputoDerechoUsoHabitacion(Bien bien, String fechaNacimiento, String fechaDevengo) {
		// getDatosUsufructo() is dereferenced without a null check, so a Bien passed here must
		// carry usufruct data.
		if (bien == null || StringUtils.isEmpty(bien.getDatosUsufructo().getClaseUsufructo()))
			return 0;
		int computoUsufructo = 0;

		// Temporary classes use only the duration. Life-temporary classes take the larger of the
		// two values. Every other non-empty class is treated as life usufruct from the age.
		if (bien.getDatosUsufructo().isUsufructoTemporal()
				|| bien.getDatosUsufructo().isUsufructoUsoYHabitacionTemporal()) {
			computoUsufructo = getValorUsufructoTemporal(bien);
		} else if (bien.getDatosUsufructo().isUsufructoVitalicioTemporal()
				|| bien.getDatosUsufructo().isUsufructoUsoYHabitacionVitalicioYTemporal()) {

			int valorTemporal = getValorUsufructoTemporal(bien);
			int valorVitalicio = getValorUsufructoVitalicio(getEdadUsufructo(fechaNacimiento, fechaDevengo));

			// The life value is chosen only when a real age exists (greater than 0) and it beats
			// the temporary value. For example, age 60 gives 29, duration 10 gives 20, so 29 wins.
			computoUsufructo = getEdadUsufructo(fechaNacimiento, fechaDevengo) > 0
					&& valorVitalicio > valorTemporal ? valorVitalicio : valorTemporal;
		} else {
			// A missing age comes in as -1 and gives 89 + 1 = 90, which is clamped to 70.
			computoUsufructo = getValorUsufructoVitalicio(getEdadUsufructo(fechaNacimiento, fechaDevengo));
		}
		return computoUsufructo;
	}

	private int getValorUsufructoVitalicio(int edad) {

		// Example: age 30 gives 59; age 15 gives 74, clamped to 70; age 85 gives 4, raised to 10.
		int valor = EDAD_MAX_CALCULO - edad;
		if (valor > VALOR_VITALICIO_MAXIMO) {
			valor = VALOR_VITALICIO_MAXIMO;
		} else if (valor < VALOR_VITALICION_MINIMO) {
			valor = VALOR_VITALICION_MINIMO;
		}

		return valor;

	}

	private int getEdadUsufructo(String fechaNacimiento, String fechaDevengo) {
		// Returns -1 as a marker for unknown age when either date is empty or both strings are
		// equal. An age of zero years is reported as 1, so a known age is always at least 1.
		if (StringUtils.isEmpty(fechaNacimiento) || StringUtils.isEmpty(fechaDevengo)
				|| fechaNacimiento.equals(fechaDevengo)) {
			return -1;
		}
		return PASucesionesUtils.calculaAnios(fechaNacimiento, fechaDevengo) == 0 ? 1
				: PASucesionesUtils.calculaAnios(fechaNacimiento, fechaDevengo);
	}

	private int getValorUsufructoTemporal(Bien bien) {
		int valor = 0;

		if ((bien.getDatosUsufructo().isUsufructoTemporal() || bien.getDatosUsufructo().isUsufructoVitalicioTemporal()
				|| bien.getDatosUsufructo().isUsufructoUsoYHabitacionTemporal()
				|| bien.getDatosUsufructo().isUsufructoUsoYHabitacionVitalicioYTemporal())
				&& !StringUtils.isEmpty(bien.getDatosUsufructo().getDuracionUsufructo())) {
			// The duration string is parsed as an int, so a non-numeric value throws
			// NumberFormatException. Two points per year, capped at 70: 20 years gives 40, and 40
			// years gives 80, clamped to 70. Classes that are not temporary leave 0.
			valor = 2 * Integer.parseInt(bien.getDatosUsufructo().getDuracionUsufructo());
			if (valor > VALOR_VITALICIO_MAXIMO) {
				valor = VALOR_VITALICIO_MAXIMO;
			}
		}

		return valor;
	}

	/**
	 * Checks the asset group first, then applies per-concept rules on donor, heir, document and
	 * right. Each branch returns false on the first failed condition. An unknown concept is always
	 * rejected, and "CD" depends only on the heir's disability flag.
	 */
	public boolean isReduccionCompatible(Declaracion declaracion, Bien bien) {
		try {
			// revisamos la relación de conceptos de reducción
			String conceptosCompatibles = getLectorItemsSucesiones()
					.getBienesCompatiblesConceptoReduccion(bien.getReduccion().getConceptoReduccion());
			if (!StringUtils.isEmpty(conceptosCompatibles)) {
				// matches() needs the whole group string to match the catalogue value used as a
				// regex. A lookup failure is only printed, and the checks go on as if no
				// restriction applied.
				if (!bien.getGrupoBien().matches(conceptosCompatibles)) {
					return false;
				}
			}
		} catch (ModeloComunException mce) {
			mce.printStackTrace();
		}

		// Apart from the "HR" list and the "MR" and "CM" limits on cash or movable assets, an
		// asset in the other-goods category qualifies only when its type is "AE".
		if ("AR".equals(bien.getReduccion().getConceptoReduccion())) {
			if (bien.isBienOtrosBienesYDerechos() && !"AE".equals(bien.getTipoBien()))
				return false;
			if (!(declaracion.getDonante().isMayor65() || declaracion.getDonante().isIncapacitado())
					|| !(isParentescoDerechoReduccionDonacion(declaracion.getContribuyente().getParentesco())
							&& bien.isDerechoDonadoPlenoDominioONudaPropiedad())) {
				return false;
			}
		} else if ("CA".equals(bien.getReduccion().getConceptoReduccion())) {
			if (bien.isBienOtrosBienesYDerechos() && !"AE".equals(bien.getTipoBien()))
				return false;
			if (!(declaracion.getDonante().isMayor65() || declaracion.getDonante().isIncapacitado())
					|| !(declaracion.getDatosDocumento().isDocumentoNotarial())
					|| !bien.isDerechoDonadoPlenoDominioONudaPropiedad()) {
				return false;
			}
		} else if ("PR".equals(bien.getReduccion().getConceptoReduccion())) {
			if (!(declaracion.getDonante().isMayor65() || declaracion.getDonante().isIncapacitado())
					|| !(isParentescoDerechoReduccionDonacion(declaracion.getContribuyente().getParentesco()))
					|| !bien.isDerechoDonadoPlenoDominioONudaPropiedad()) {
				return false;
			}
		} else if ("CP".equals(bien.getReduccion().getConceptoReduccion())) {
			if (!(declaracion.getDonante().isMayor65() || declaracion.getDonante().isIncapacitado())) {
				return false;
			}
			if (!("SC".equals(bien.getTipoBien()))) {
				return false;
			}
			if (!bien.isDerechoDonadoPlenoDominioONudaPropiedad()) {
				return false;
			}
			if (!(declaracion.getDatosDocumento().isDocumentoNotarial())) {
				return false;
			}
		} else if ("HR".equals(bien.getReduccion().getConceptoReduccion())) {
			if (bien.isBienOtrosBienesYDerechos() && !"AE".equals(bien.getTipoBien())
					&& !"MT".equals(bien.getTipoBien()) && !"AB".equals(bien.getTipoBien())) {
				return false;
			}
			if (!(declaracion.getDonante().isMayor65() || declaracion.getDonante().isIncapacitado())
					|| !(isParentescoDerechoReduccionDonacion(declaracion.getContribuyente().getParentesco()))
					|| !(bien.isDerechoDonadoPlenoDominioONudaPropiedad()
							|| bien.isDerechoDonadoUsufructoOUsoHabitacion())) {
				return false;
			}
		} else if ("EA".equals(bien.getReduccion().getConceptoReduccion())) {
			// Explotaciones agrarias
			if (bien.isBienOtrosBienesYDerechos() && !"AE".equals(bien.getTipoBien())) {
				return false;
			}
			if (bien.isBienInmuebleUrbanoFueraCanarias()) {
				return false;
			}
			if (!(bien.isDerechoDonadoPlenoDominio()
					|| (bien.isDerechoDonadoUsufructo() && bien.getDatosUsufructo().isUsufructoVitalicio()))) {
				return false;
			}
		} else if ("CD".equals(bien.getReduccion().getConceptoReduccion())) {
			// Discapacidad
			return declaracion.getContribuyente().isMinusvalido();
		} else if ("MR".equals(bien.getReduccion().getConceptoReduccion())) {
			if (!isParentescoDerechoReduccionDonacionMetalicoViviendaHabitualOEmpresa(
					declaracion.getContribuyente().getParentesco())) {
				return false;
			}
			if (!declaracion.getContribuyente().isMenor35()) {
				return false;
			}

			// "MR" accepts only two asset kinds, cash or a movable in accumulated donations. Both
			// need full ownership and an heir in a Canary province. The notarial check reads the
			// declaration document for cash and the accumulation deed for movables.
			if (bien.isBienOtrosBienesTipoBienEfectivo()) {
				if (!bien.isDerechoDonadoPlenoDominio()) {
					return false;
				}
				if (!declaracion.getContribuyente().isContribuyenteProvinciaCanaria()) {
					return false;
				}
				if (!declaracion.getDatosDocumento().isDocumentoNotarial()) {
					return false;
				}

				return true;
			} else if (bien.isBienAcumulacionDonacionesTipoBienMueble()) {
				if (!bien.isDerechoDonadoPlenoDominio()) {
					return false;
				}
				if (!declaracion.getContribuyente().isContribuyenteProvinciaCanaria()) {
					return false;
				}
				if (!bien.getAcumulacionDonaciones().getDatosEscritura().isDocumentoNotarial()) {
					return false;
				}

				return true;
			} else {
				return false;
			}

		} else if ("CM".equals(bien.getReduccion().getConceptoReduccion())) {
			if (!isParentescoDerechoReduccionDonacionMetalicoViviendaHabitualOEmpresa(
					declaracion.getContribuyente().getParentesco())) {
				return false;
			}

			// For "DA", the age limit is under 40; other allowed relationships have no age test
			// here.
			if (("DA".equals(declaracion.getContribuyente().getParentesco()))
					&& !declaracion.getContribuyente().isMenor40()) {
				return false;
			}

			if (!bien.isBienOtrosBienesTipoBienEfectivo() && !bien.isBienAcumulacionDonacionesTipoBienMueble()) {
				return false;
			}
			if (!declaracion.getDatosDocumento().isDocumentoNotarial()) {
				return false;
			}

			// The empty branch is the passing case. A null or larger preexisting wealth falls to
			// the else and rejects the reduction.
			if (declaracion.getContribuyente().getPatrimonioPreexistente() != null && ((BigDecimal) declaracion
					.getContribuyente().getPatrimonioPreexistente()).compareTo(VALOR_MAXIMO_PATRIMONIO) < 0) {

			} else {
				return false;
			}
		}

		else {
			return false;
		}

		return true;
	}

	/**
	 * "EA" is looked up by subconcept and "MR" by disability grade from LectorItems651. "CA" or
	 * "CP" for a Canary-rule relationship gets the fixed 95 constant. Everything else, including
	 * "CA"/"CP" with other relationships, uses the general lookup by concept. A lookup failure
	 * returns null.
	 */
	public BigDecimal getPorcentajeReduccion(Reduccion reduccion, Contribuyente contribuyente) {
		try {
			if ("EA".equals(reduccion.getConceptoReduccion())) {
				return getLectorItemsSucesiones().getPorcentajeReduccionAgraria(reduccion.getSubconceptoReduccion());
			} else if ("MR".equals(reduccion.getConceptoReduccion())) {
				return getLectorItems651().getPorcentajeReduccionViviendaHabitual(contribuyente.getGradoMinusvalia());
			} else if ("CA".equals(reduccion.getConceptoReduccion())
					|| "CP".equals(reduccion.getConceptoReduccion())) {
				if (isParentescoNormativaCanaria(contribuyente.getParentesco())) {
					return new BigDecimal(Reduccion.PORCENTAJE_REDUCCION_95.doubleValue());
				}
			}
			
			return getLectorItemsSucesiones().getPorcentajeReduccionGeneral(reduccion.getConceptoReduccion());
		} catch (ModeloComunException e) {
			e.printStackTrace();
		}
		return null;
	}

	public boolean isDeduccionPorVivienda(Declaracion declaracion, Bien bien) {
		// All five conditions must hold: cash asset, right exactly "PD", relationship "DC" or
		// "DA", heir under 33 and tramo "1".
		if (bien.isBienOtrosBienesTipoBienEfectivo() && "PD".equals(bien.getDerechoDonado())
				&& isParentescoDeduccionVivienda(declaracion.getContribuyente().getParentesco())
				&& declaracion.getContribuyente().isMenor33()
				&& "1".equals(declaracion.getContribuyente().getTramo())) {
			return true;
		}

		return false;
	}

	/**
	 * Only "EE" and "BE" restrict the asset kind; any other exemption type, including an unset
	 * one, is accepted.
	 */
	public boolean isExencionCompatible(Bien bien) {
		if ("EE".equals(bien.getExencion().getTipoExencion())) {
			if (!(bien.isBienInmuebleRustico() || bien.isBienAcumulacionDonacionesTipoBienInmueble()
					|| bien.isBienInmuebleRusticoFueraCanarias()
					|| bien.isBienOtrosBienesTipoBienActividadesEconomicas())) {
				return false;
			}
		} else if ("BE".equals(bien.getExencion().getTipoExencion())) {
			if (!(bien.isBienOtrosBienesTipoBienValoresRentaFija())) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Comprueba si el derecho a la reducción de la donación del parentesco es
	 * compatible
	 */
	public boolean isParentescoDerechoReduccionDonacion(String parentesco) {
		// Accepts only DC, DA, CJ and UE; null is rejected.
		if (!"DC".equals(parentesco) && !"DA".equals(parentesco) && !"CJ".equals(parentesco)
				&& !"UE".equals(parentesco)) {
			return false;
		}

		return true;
	}

	/**
	 * Comprueba si el derecho a la reducción de la donación del parentesco es
	 * compatible para los metálicos
	 */
	public boolean isParentescoDerechoReduccionDonacionMetalicoViviendaHabitualOEmpresa(String parentesco) {
		// Accepts only DC, DA and MA.
		if (!"DC".equals(parentesco) && !"DA".equals(parentesco) && !"MA".equals(parentesco)) {
			return false;
		}
		return true;
	}

	/**
	 * Comprueba si el derecho a la reducción de la donación del parentesco es
	 * compatible para la normativa canaria
	 */
	public boolean isParentescoNormativaCanaria(String parentesco) {
		// The union of the two lists above: DC, DA, CJ, UE and MA.
		if (!"DC".equals(parentesco) && !"DA".equals(parentesco) && !"CJ".equals(parentesco)
				&& !"UE".equals(parentesco) && !"MA".equals(parentesco)) {
			return false;
		}
		return true;
	}

	public boolean isParentescoDeduccionVivienda(String parentesco) {
		if (!"DC".equals(parentesco) && !"DA".equals(parentesco)) {
			return false;
		}
		return true;
	}

	/**
	 * Reads the complementary amount already paid, cast from the DTO getter.
	 */
	public BigDecimal getDeduccionCuotasAnteriores(Declaracion declaracion) {
		return (BigDecimal) declaracion.getDatosLiquidacion651().getCuotaIngresadaComplementaria();
	}

	public BigDecimal getCuotaAIngresar(Declaracion declaracion) {
		BigDecimal cuota = null;

		if (declaracion == null)
			return null;

		// Any of the three flags means there is nothing to pay, so null is returned.
		if (declaracion.getDatosLiquidacion651().getNoSujeto() || declaracion.getDatosLiquidacion651().getPrescrito()
				|| declaracion.getDatosLiquidacion651().getDonacionSometidaCondicionSuspensiva()) {
			cuota = null;
		} else {
			// Liquid quota minus earlier payments, then minus both bonuses in turn. For example,
			// 1000 - 200 - 300 - 0 = 500. If the bonuses reach 1200, the result is negative and
			// becomes null, while exactly zero is returned as zero.
			cuota = OperacionesUtils.resta(declaracion.getLiquidacion651().getCuotaIngresoLiquidable(),
					getDeduccionCuotasAnteriores(declaracion));
			cuota = OperacionesUtils.resta(cuota, declaracion.getLiquidacion651().getBonificacionGrupoIyII());
			cuota = OperacionesUtils.resta(cuota, declaracion.getLiquidacion651().getBonificacionAfectoVolcanLaPalma());
		}

		return cuota != null && cuota.compareTo(BigDecimal.ZERO) >= 0 ? cuota : null;
	}

	public boolean isGrupoParentescoAptoBonificacion651(Declaracion declaracion) {
		if (declaracion == null)
			return false;

		// Group "III" is excluded outright; otherwise the contributor's own flag decides.
		return "III".equals(declaracion.getContribuyente().getGrupoParentesco()) ? false
				: declaracion.getContribuyente().isGrupoParentescoAptoBonificacion();
	}

	public boolean isGrupoParentescoAptoBonificacionLaPalma(Declaracion declaracion) {
		// The whole relationship code must be one of the six alternatives in the regex.
		if (declaracion.getContribuyente().getParentesco().matches("(SP|CS|CT|AF|DF|CQ)")) {

			// An empty devengo date is rejected before parsing.
			if (declaracion.getContribuyente().getFechaDevengo().equals("")) {
				return false;
			}
			Date fechaDevengo = FechaUtils.getFechaDesdeString(declaracion.getContribuyente().getFechaDevengo());
			Date fechaTope = FechaUtils.getFechaDesdeString(FECHA_MAXIMA_BONIFICACION_LA_PALMA);
			Date fechaInicio = FechaUtils.getFechaDesdeString(FECHA_INICIO_BONIFICACION_LA_PALMA);

			// The devengo date must fall between the start and limit constants, with true passed
			// to both order checks, and the document type must be "NT".
			if (FechaUtils.isFechaEnOrden(fechaInicio, fechaDevengo, true)
					&& FechaUtils.isFechaEnOrden(fechaDevengo, fechaTope, true)
					&& declaracion.getDatosDocumento().getTipoDocumento() != null
					&& declaracion.getDatosDocumento().getTipoDocumento().equals("NT")) {
				return true;
			}
		}
		return false;
	}

	public boolean isDemora651(DatosLiquidacion651 datosLiquidacion, String fechaDevengo) {
		try {
			// Delegates to the inherited isDemora, but a donation under suspensive condition never
			// counts as late. A ModeloComunException is treated as no delay.
			if (isDemora(datosLiquidacion, fechaDevengo) && !datosLiquidacion.getDonacionSometidaCondicionSuspensiva()) {
				return true;
			}
		} catch (ModeloComunException e) {
			return false;
		}
		return false;

	}

	@Override
	public String getGrupoParentescoContribuyente(Contribuyente contribuyente, String item) {
		// A null contributor yields "". The listed relationship codes are forced into group "II"
		// when the contributor is outside the age limit, without consulting the catalogue.
		if (contribuyente != null) {
			if (("HA".equals(contribuyente.getParentesco())
					|| "RD".equals(contribuyente.getParentesco()) || "DC".equals(contribuyente.getParentesco())
					|| "DCCD".equals(contribuyente.getParentesco()) || "DA".equals(contribuyente.getParentesco())
					|| "DAAD".equals(contribuyente.getParentesco())) && contribuyente.isFueraLimiteEdad()) {
				return "II";
			}
		} else {
			return "";
		}

		String grupoParentesco = "";

		try {
			// Otherwise the group comes from the catalogue for the given item. On failure it is
			// logged as fatal and the empty string is returned.
			grupoParentesco = getLectorItemsSucesiones().getGrupoParentesco(contribuyente.getParentesco(), item);
		} catch (ModeloComunException fnfe) {
			getLog().fatal(
					"no se pudo obtener el grupo de parentesco: " + ExceptionUtils.getFullStackTrace(fnfe));
		}
		return grupoParentesco;
	}

	public LectorItems651 getLectorItems651() {
		return lectorItems651;
	}

	public void setLectorItems651(LectorItems651 lectorItems651) {
		this.lectorItems651 = lectorItems651;
	}

}
