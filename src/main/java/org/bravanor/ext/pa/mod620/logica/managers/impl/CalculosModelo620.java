/*
 * Computes the values used by the 620 self-assessment: vehicle and boat valuation percentages by
 * age, motorcycle displacement bands and their taxable bases, marine engine values, reductions by
 * use, surcharge percentages and fixed-fee amounts. Tables keyed by formatted strings are read
 * through the injected LectorItems620 or through Locator.getPA(), and the results are parsed back
 * into numbers with ConversorNumericoTransmisiones. The final amounts are combined with
 * OperacionesUtils. Methods that read through getLectorItems620() need setLectorItems620 to have
 * been called first. Surcharge months and percentages, and the CIEN constant, come from the
 * inherited CalculosModelosTransmisiones.
 */
package org.bravanor.ext.pa.mod620.logica.managers.impl;

import java.io.FileNotFoundException;
import java.math.BigDecimal;

import org.bravanor.ext.comunes.utils.FechaUtils;

import org.bravanor.ext.pa.tributos.logica.managers.LectorItems;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod620.logica.Locator;
import org.bravanor.ext.pa.mod620.logica.dto.Autoliquidacion620;
import org.bravanor.ext.pa.mod620.logica.managers.LectorItems620;
import org.bravanor.ext.pa.transmisiones.comun.logica.managers.impl.CalculosModelosTransmisiones;
import org.bravanor.ext.pa.transmisiones.comun.utils.ConversorNumericoTransmisiones;
import org.bravanor.ext.pa.transmisiones.comun.utils.PATransmisionesUtils;
import org.bravanor.ext.pa.tributos.logica.utils.OperacionesUtils;

public class CalculosModelo620 extends CalculosModelosTransmisiones {

	private LectorItems lectorItems = null;
	private LectorItems620 lectorItems620 = null;

	/**
	 * The valuation type code for vehicles. "01" marks motor boats, and "02" to "04" share the
	 * non-motor boat table.
	 */
	private static final String TIPO_00 = "00";

	/**
	 * Ages above these limits are clamped before the table lookup, so any older item takes the
	 * percentage of the last listed year.
	 */
	private static final int LIMITE_ANTIGUEDAD_VEHICULOS = 12;
	private static final int LIMITE_ANTIGUEDAD_EMBARCACIONES_MOTOR = 14;
	private static final int LIMITE_ANTIGUEDAD_EMBARCACIONES_VELA = 14;
	private static final int LIMITE_ANTIGUEDAD_MOTORES_MARINOS = 14;

	/**
	 * The marine engine value is linear up to 50 fiscal horsepower, and each horsepower beyond
	 * that is valued at the lower EXCESO rate.
	 */
	private static final BigDecimal LIMITE_CV_VALORACION_MOTOR_MARINO = new BigDecimal(50); // Tasación Pericial de Motor Marino
	private static final BigDecimal VALOR_MOTOR_MARINO_GASOLINA = new BigDecimal(69.12);// Tasación Pericial de Motor Marino
	private static final BigDecimal EXCESO_MOTOR_MARINO_GASOLINA = new BigDecimal(44.44);// Tasación Pericial de Motor Marino

	private static final BigDecimal VALOR_MOTOR_MARINO_DIESEL = new BigDecimal(118.49);// Tasación Pericial de Motor Marino
	private static final BigDecimal EXCESO_MOTOR_MARINO_DIESEL = new BigDecimal(69.12);// Tasación Pericial de Motor Marino

	// Moto
	int[] tramosCilindradasMotos = { 50, 75, 125, 150, 200, 250, 350, 450, 550, 750, 1000, 1200, 9999 };

	/**
	 * Band upper limits in cc, inclusive, in ascending order. Position i gives band i + 1, so the
	 * bands run from 1 to 13.
	 */
	public CalculosModelo620() {
		super();
	}

	// Método para obtener los años de antiguedad
	public int getAnnosAntiguedad(String fechaInicial, String fechaFinal) {
		return PATransmisionesUtils.calculaAnios(fechaInicial, fechaFinal);
	}

	// Método para obtener los años en String
	private String annos(int numeroAnnos) {
		// Turns the year count into the key format the percentage tables are looked up by, using
		// width 2 and no decimals.
		return ConversorNumericoTransmisiones.numberToImpType(numeroAnnos, 2, 0);
	}

	/**
	 * Clamps the age to the limit for the given type and reads the percentage from that type's
	 * table. Example: type "00" at 20 years is looked up as 12. If the type is none of "00" to
	 * "04", an empty string is passed to the converter.
	 */
	public BigDecimal getPorcentajeValoracionMedioTransporte(String tipoValoracion, String fechaInicial, String fechaFinal, boolean moduloImpresion) {
		int numeroAnnos = getAnnosAntiguedad(fechaInicial, fechaFinal);
		String porcentajeValoracion = "";

		if (TIPO_00.equals(tipoValoracion)) {
			if (numeroAnnos > LIMITE_ANTIGUEDAD_VEHICULOS) {
				numeroAnnos = LIMITE_ANTIGUEDAD_VEHICULOS;
			}

			porcentajeValoracion = getLectorItems620().getPorcentajeVehiculos(annos(numeroAnnos));
		}

		if ("01".equals(tipoValoracion)) {
			if (numeroAnnos > LIMITE_ANTIGUEDAD_EMBARCACIONES_MOTOR) {
				numeroAnnos = LIMITE_ANTIGUEDAD_EMBARCACIONES_MOTOR;
			}

			porcentajeValoracion = getLectorItems620().getPorcentajeEmbarcacionesMotor(annos(numeroAnnos));
		}

		if ("02".equals(tipoValoracion) || "03".equals(tipoValoracion) || "04".equals(tipoValoracion)) {
			if (numeroAnnos > LIMITE_ANTIGUEDAD_EMBARCACIONES_VELA) {
				numeroAnnos = LIMITE_ANTIGUEDAD_EMBARCACIONES_VELA;
			}

			porcentajeValoracion = getLectorItems620().getPorcentajeEmbarcacionesNoMotor(annos(numeroAnnos));
		}

		return (BigDecimal) ConversorNumericoTransmisiones.impTypeToNumber(porcentajeValoracion, 0);
	}

	// Método para obtener el tramo según la cilindrada: Este solo se calcula en caso de Motocicletas
	public Number getObtenerTramoCilindrada(String cilindrada) {
		Number tramoCilindrada = new Integer(0);
		Number cilindradaNumerica = new Integer(0);

		cilindradaNumerica = ConversorNumericoTransmisiones.impTypeToNumber(cilindrada, 0);

		for (int i = 0; i < tramosCilindradasMotos.length; i++) {
			if (cilindradaNumerica.intValue() <= tramosCilindradasMotos[i]) {
				tramoCilindrada = i + 1;
				break;
			}
		}

		return tramoCilindrada;
	}

	// Método para obtener la base imponible asociada al tramo de cilindrada
	public Number getObtenerBaseImponibleTramoCilindrada(Number tramoCilindrada) {
		String valorBaseImponible = "";
		// The band number is formatted with width 2 before the lookup, matching the keys used for
		// the ages.
		valorBaseImponible = Locator.getPA().getBaseImponiblePorCilindrada(ConversorNumericoTransmisiones.numberToImpType(tramoCilindrada, 2, 0));
		return ConversorNumericoTransmisiones.impTypeToNumber(valorBaseImponible, 0);
	}

	// Método para obtener el porcentaje de reducción por el tipo de uso del vehículo
	public BigDecimal getObtenerReduccionPorTipoDeUso(String tipoUsoVehiculo, boolean moduloImpresion) {
		String reduccionTipoDeUso = "";

		reduccionTipoDeUso = getLectorItems620().getObtenerReduccionPorTipoDeUso(tipoUsoVehiculo);
		// Parsed with 2 decimals, unlike the percentage tables, which use 0.
		// getValorFinalBaseImponible multiplies this value by CIEN before applying it.
		return (BigDecimal) ConversorNumericoTransmisiones.impTypeToNumber(reduccionTipoDeUso, 2);
	}

	// Método para obtener el valor base del motor marino
	public BigDecimal getObtenerValorBaseMotorMarino(String numeroMotores, String tipoCombustible, BigDecimal potenciaFiscal) {
		BigDecimal valoracionBaseMotorMarino = null;

		if ("G".equals(tipoCombustible)) {
			if (potenciaFiscal.doubleValue() <= LIMITE_CV_VALORACION_MOTOR_MARINO.doubleValue()) {
				valoracionBaseMotorMarino = OperacionesUtils.multiplica(potenciaFiscal, VALOR_MOTOR_MARINO_GASOLINA);
			} else {
				valoracionBaseMotorMarino = OperacionesUtils.suma(OperacionesUtils.multiplica(LIMITE_CV_VALORACION_MOTOR_MARINO, VALOR_MOTOR_MARINO_GASOLINA),
						OperacionesUtils.multiplica(EXCESO_MOTOR_MARINO_GASOLINA, OperacionesUtils.resta(potenciaFiscal, LIMITE_CV_VALORACION_MOTOR_MARINO)));
			}
		}

		else if ("D".equals(tipoCombustible)) {
			if (potenciaFiscal.doubleValue() <= LIMITE_CV_VALORACION_MOTOR_MARINO.doubleValue()) {
				valoracionBaseMotorMarino = OperacionesUtils.multiplica(potenciaFiscal, VALOR_MOTOR_MARINO_DIESEL);
			} else {
				valoracionBaseMotorMarino = OperacionesUtils.suma(OperacionesUtils.multiplica(LIMITE_CV_VALORACION_MOTOR_MARINO, VALOR_MOTOR_MARINO_DIESEL),
						OperacionesUtils.multiplica(EXCESO_MOTOR_MARINO_DIESEL, OperacionesUtils.resta(potenciaFiscal, LIMITE_CV_VALORACION_MOTOR_MARINO)));
			}
		}

		return OperacionesUtils.multiplica((BigDecimal) ConversorNumericoTransmisiones.impTypeToNumber(numeroMotores, 0), valoracionBaseMotorMarino);
	}

	// Método para obtener el valor base de una embarcación sin motor
	public BigDecimal getValorBaseEmbarcacionSinMotor(BigDecimal porcentajeValoracionMedioTransporte, BigDecimal valorBase) {
		BigDecimal importe = null;

		if (valorBase != null) {
			// A null valorBase gives a null result, and no percentage is applied.
			importe = OperacionesUtils.calculaPorcentaje(valorBase, porcentajeValoracionMedioTransporte);
		}
		return importe;
	}

	// Método para obtener el porcentaje de valoración del motor marino
	public BigDecimal getPorcentajeValoracionMotorMarino(String fechaInicial, String fechaFinal, boolean moduloImpresion) {
		int numeroAnnos = getAnnosAntiguedad(fechaInicial, fechaFinal);
		String porcentajeValoracion = "";

		if (numeroAnnos > LIMITE_ANTIGUEDAD_MOTORES_MARINOS) {
			numeroAnnos = LIMITE_ANTIGUEDAD_MOTORES_MARINOS;
		}

		porcentajeValoracion = getLectorItems620().getPorcentajeMotoresMarinos(annos(numeroAnnos));

		return (BigDecimal) ConversorNumericoTransmisiones.impTypeToNumber(porcentajeValoracion, 0);
	}

	// Método para obtener el valor final del motor marino
	public BigDecimal getValorFinalMotorMarino(BigDecimal porcentajeValoracionMotorMarino, BigDecimal valorBase) {
		BigDecimal importe = null;

		if (valorBase != null) {
			importe = OperacionesUtils.calculaPorcentaje(valorBase, porcentajeValoracionMotorMarino);
		}
		return importe;
	}

	// Método para obtener el valor final de la base imponible
	public BigDecimal getValorFinalBaseImponible(BigDecimal porcentajeValoracionMedioTransporte, BigDecimal reduccionTipoDeUso, BigDecimal valorBase) {
		BigDecimal importe = null;

		if (valorBase != null) {
			// Two steps in sequence: the age percentage is applied to the base first, then the use
			// reduction, scaled by CIEN, is applied to that intermediate amount.
			importe = OperacionesUtils.calculaPorcentaje(valorBase, porcentajeValoracionMedioTransporte);
			importe = OperacionesUtils.calculaPorcentaje(importe, OperacionesUtils.multiplica(reduccionTipoDeUso, CIEN));
		}

		return importe;
	}

	// Método para obtener el porcentaje de recargo
	public BigDecimal getObtenerPorcentajeRecargo(String fechaFinPlazo, String fechaPrevistaPresentacion, Boolean extemporaneo) throws ModeloComunException {
		BigDecimal porcentajeRecargo = null;

		String meses = getIndiceMesRecargo(fechaFinPlazo, fechaPrevistaPresentacion);
		if (meses.length() > 0) {
			try {
				porcentajeRecargo = getPorcentajeRecargo(FechaUtils.getFechaDesdeString(fechaPrevistaPresentacion), meses);
			} catch (FileNotFoundException f) {
				// The FileNotFoundException from the inherited table lookup is rethrown as a
				// ModeloComunException, so callers handle only the checked exception this method
				// declares.
				throw new ModeloComunException("Ha sido imposible obtener el recargo aplicado");
			}
			// se aplica la reducción por presentación extemporánea
			if (Boolean.TRUE.equals(extemporaneo)) {
				// Only an explicit Boolean.TRUE triggers this step; null counts as false. Example:
				// a 20 percentage becomes 15.
				porcentajeRecargo = OperacionesUtils.multiplica(porcentajeRecargo, new BigDecimal(0.75));
			}
		}
		return porcentajeRecargo;
	}

	// Método para obtener el valor según la cuota fija por cilindrada, aplicando el porcentaje de adquisición si lo hay
	public BigDecimal getObtenerValorSegunCuotaFija(String cilindrada, Number porcentajeAdquisicion) {
		String valor = "";
		BigDecimal valorNumerico = null;
		Number cilindradaNumerica = new Integer(0);

		cilindradaNumerica = ConversorNumericoTransmisiones.impTypeToNumber(cilindrada, 0);

		// Fixed fee keys are "3" above 1500 cc, "2" from 1001 to 1500 cc, and "1" up to 1000 cc.
		// Example: 1200 cc reads key "2".
		if (cilindradaNumerica.intValue() > 1500) {
			valor = Locator.getPA().getValorCuotaFija("3");
		} else if (cilindradaNumerica.intValue() > 1000) {
			valor = Locator.getPA().getValorCuotaFija("2");
		} else {
			valor = Locator.getPA().getValorCuotaFija("1");
		}

		// The percentage is applied only when it is non-null and non-zero. Otherwise the full
		// fixed fee is returned. The percentage must be a BigDecimal, because it is cast to one.
		if (porcentajeAdquisicion != null && (porcentajeAdquisicion == null || porcentajeAdquisicion.doubleValue() != Double.valueOf(0).doubleValue())) {
			valorNumerico = (BigDecimal) ConversorNumericoTransmisiones.impTypeToNumber(valor, 0);
			return OperacionesUtils.calculaPorcentaje(valorNumerico, (BigDecimal) porcentajeAdquisicion);

		} else {
			valorNumerico = (BigDecimal) ConversorNumericoTransmisiones.impTypeToNumber(valor, 0);
		}

		return valorNumerico;
	}

	// Método para obtener el importe calculado
	public BigDecimal getObtenerValorCalculado(BigDecimal baseImponible, BigDecimal porcentajeAdquisicion) {

		// A null or zero base or percentage yields null rather than zero, so "not computable" can
		// be told apart from a computed amount.
		if (baseImponible == null || baseImponible.doubleValue() == Double.valueOf(0).doubleValue()) {
			return null;
		}

		if (porcentajeAdquisicion == null || porcentajeAdquisicion.doubleValue() == Double.valueOf(0).doubleValue()) {
			return null;
		}

		return OperacionesUtils.calculaPorcentaje(baseImponible, porcentajeAdquisicion);

	}

	public BigDecimal getPrecioConvenido(Autoliquidacion620 autoliquidacion) {

		BigDecimal precioConvenido = (BigDecimal) autoliquidacion.getPrecioConvenido();

		// A negative agreed price is treated as absent. Zero and positive values pass through
		// unchanged.
		if (precioConvenido != null && precioConvenido.compareTo(BigDecimal.ZERO) < 0) {
			return null;
		}

		return precioConvenido;
	}

	// Getters y setters
	public LectorItems getLectorItems() {
		return lectorItems;
	}

	public void setLectorItems(LectorItems lectorItems) {
		this.lectorItems = lectorItems;
	}

	public LectorItems620 getLectorItems620() {
		return lectorItems620;
	}

	public void setLectorItems620(LectorItems620 lectorItems620) {
		this.lectorItems620 = lectorItems620;
	}

}
