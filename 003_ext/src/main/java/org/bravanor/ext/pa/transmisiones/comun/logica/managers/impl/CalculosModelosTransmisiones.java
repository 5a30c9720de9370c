/*
 * Computes dates and surcharge percentages for transmission declarations. Two helpers build
 * default date strings in the FechaUtils pattern: tomorrow, and a given date moved forward by some
 * months. isFechaFueraPlazo checks a Date against today. getPorcentajeRecargo sorts the whole
 * months between the day after the end of term and the planned presentation into buckets 0 to 12.
 * It looks up the percentage for that bucket through the injected LectorItemsTransmisiones and may
 * reduce it. The reader must be set with setLectorItemsTransmisiones before getPorcentajeRecargo
 * is called with two valid dates.
 */
package org.bravanor.ext.pa.transmisiones.comun.logica.managers.impl;

import java.io.FileNotFoundException;
import java.math.BigDecimal;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.bravanor.ext.comunes.utils.FechaUtils;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.transmisiones.comun.logica.managers.LectorItemsTransmisiones;
import org.bravanor.ext.pa.transmisiones.comun.utils.ConversorNumericoTransmisiones;
import org.bravanor.ext.pa.transmisiones.comun.utils.PATransmisionesUtils;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAValidacionUtils;
import org.bravanor.ext.pa.tributos.logica.utils.OperacionesUtils;

public class CalculosModelosTransmisiones {

	protected static Logger log			= null;

	public static final int CERO 					= 0;

	/**
	 * Month counts used as buckets in getPorcentajeRecargo; twelve is the cap, and any higher
	 * count falls into it.
	 */
	public static final int FIN_PLAZO_UN_MES 		= 1;
	public static final int FIN_PLAZO_DOS_MESES		= 2;
	public static final int FIN_PLAZO_TRES_MESES	= 3;
	public static final int FIN_PLAZO_CUATRO_MESES 	= 4;
	public static final int FIN_PLAZO_CINCO_MESES 	= 5;
	public static final int FIN_PLAZO_SEIS_MESES 	= 6;
	public static final int FIN_PLAZO_SIETE_MESES 	= 7;
	public static final int FIN_PLAZO_OCHO_MESES 	= 8;
	public static final int FIN_PLAZO_NUEVE_MESES 	= 9;
	public static final int FIN_PLAZO_DIEZ_MESES 	= 10;
	public static final int FIN_PLAZO_ONCE_MESES 	= 11;
	public static final int FIN_PLAZO_DOCE_MESES 	= 12;
	public static final BigDecimal CIEN = new BigDecimal(100);

	/**
	 * Factor applied to the looked-up percentage when extemporaneo is true, so 20 becomes 15.
	 */
	private static final BigDecimal REDUCCION_EXTEMPORANEO = new BigDecimal(0.75);

	/**
	 * Stays null until set; getPorcentajeRecargo dereferences it once both dates pass validation,
	 * which then throws NullPointerException.
	 */
	private LectorItemsTransmisiones lectorItemsTransmisiones = null;

	/**
	 * Returns tomorrow's date, counted from the current system time and formatted with the shared
	 * FechaUtils pattern.
	 */
	public String getFechaPresentacionPredeterminada()
	{
		Calendar cal = Calendar.getInstance();

	   	//obtiene la fecha del día siguiente de la fecha actual
	 	cal.add(Calendar.DATE, 1);

		return FechaUtils.getPatron().format(cal.getTime());
	}

	/**
	 * Returns "" for an empty or unparsable date instead of throwing. Otherwise it adds meses with
	 * Calendar.add, which clamps the day, so 31 January plus one month gives the last day of
	 * February.
	 */
	public String getFechaFinPlazoPredeterminada(String fecha, int meses)
	{
		if (StringUtils.isEmpty(fecha)){
			return "";
		}

		Calendar cal = Calendar.getInstance();
		try {
			cal.setTime(FechaUtils.getPatron().parse(fecha));

		} catch (ParseException e) {
			e.printStackTrace();
			return "";
		}

		//se suman los meses indicados a la fecha recibida
	 	cal.add(Calendar.MONTH, meses);

		return FechaUtils.getPatron().format(cal.getTime());
	}

	/**
	 * Returns true when today is past the end of term, taken as fechaDevengo plus meses months
	 * plus one day; a null date is never out of term.
	 */
	public boolean isFechaFueraPlazo(Date fechaDevengo, int meses)
	{
		boolean res = false;

		if (fechaDevengo == null) {
			return res;
		}

		// obtener fecha devengo a la que se le suman los meses indicados, es el fin de plazo
		Date fechaFin = PATransmisionesUtils .introduceMesesMas(fechaDevengo, meses);

		// se le suma el dia
		fechaFin = PATransmisionesUtils.introduceDiasMas(fechaFin, 1);

		//obtiene el dia y hora/minuto de hoy
		Date hoy = Calendar.getInstance().getTime();

		// The result is the negation of FechaUtils.isFechaEnOrden(hoy, fechaFin, false), so
		// whatever that call treats as in order counts as within the term.
		if (FechaUtils.isFechaEnOrden(hoy, fechaFin, false)){
			res = false;
		} else {
			res=true;
		}

		return res;
	}

	/**
	 * Returns null without consulting the reader when either date string fails
	 * PAValidacionUtils.existeFecha. A FileNotFoundException from the lookup becomes
	 * ModeloComunException.
	 */
	public BigDecimal getPorcentajeRecargo(
			String fechaFinPlazo,
			String fechaPrevistaPresentacion,
			boolean extemporaneo)
		throws ModeloComunException
	{
		BigDecimal porcentaje = null;
		String porcentajeRecargo = "";
		String meses = "";

		if (PAValidacionUtils.existeFecha(fechaFinPlazo) &&
				PAValidacionUtils.existeFecha(fechaPrevistaPresentacion))
		{
			try {

				// Counting starts on the day after the term ends, matching the extra day added in
				// isFechaFueraPlazo.
				Date fechaDesde = PATransmisionesUtils.introduceDiasMas(FechaUtils.getFechaDesdeString(fechaFinPlazo), 1);
				Date fechaHasta = FechaUtils.getFechaDesdeString(fechaPrevistaPresentacion);

				// Thresholds are tested from twelve downward, so the first one not above the month
				// count wins: 7 months selects SIETE and 15 months is capped at DOCE. Each bucket
				// goes through numberToImpType with 2 and CERO to form the key passed to the
				// reader.
				if (PATransmisionesUtils.getMesesEntreFechas(fechaDesde, fechaHasta) >= FIN_PLAZO_DOCE_MESES){

					meses = ConversorNumericoTransmisiones.numberToImpType(FIN_PLAZO_DOCE_MESES, 2, CERO);

				} else if (PATransmisionesUtils.getMesesEntreFechas(fechaDesde, fechaHasta) >= FIN_PLAZO_ONCE_MESES){

					meses = ConversorNumericoTransmisiones.numberToImpType(FIN_PLAZO_ONCE_MESES, 2, CERO);

				} else if (PATransmisionesUtils.getMesesEntreFechas(fechaDesde, fechaHasta) >= FIN_PLAZO_DIEZ_MESES){

					meses = ConversorNumericoTransmisiones.numberToImpType(FIN_PLAZO_DIEZ_MESES, 2, CERO);

				} else if (PATransmisionesUtils.getMesesEntreFechas(fechaDesde, fechaHasta) >= FIN_PLAZO_NUEVE_MESES){

					meses = ConversorNumericoTransmisiones.numberToImpType(FIN_PLAZO_NUEVE_MESES, 2, CERO);

				} else if (PATransmisionesUtils.getMesesEntreFechas(fechaDesde, fechaHasta) >= FIN_PLAZO_OCHO_MESES){

					meses = ConversorNumericoTransmisiones.numberToImpType(FIN_PLAZO_OCHO_MESES, 2, CERO);

				}else if (PATransmisionesUtils.getMesesEntreFechas(fechaDesde, fechaHasta) >= FIN_PLAZO_SIETE_MESES){

					meses =ConversorNumericoTransmisiones.numberToImpType( FIN_PLAZO_SIETE_MESES, 2, CERO);

				} else if (PATransmisionesUtils.getMesesEntreFechas(fechaDesde, fechaHasta) >= FIN_PLAZO_SEIS_MESES){

					meses = ConversorNumericoTransmisiones.numberToImpType(FIN_PLAZO_SEIS_MESES, 2, CERO);

				} else if (PATransmisionesUtils.getMesesEntreFechas(fechaDesde, fechaHasta) >= FIN_PLAZO_CINCO_MESES){

					meses = ConversorNumericoTransmisiones.numberToImpType(FIN_PLAZO_CINCO_MESES, 2, CERO);

				} else if (PATransmisionesUtils.getMesesEntreFechas(fechaDesde, fechaHasta) >= FIN_PLAZO_CUATRO_MESES){

					meses = ConversorNumericoTransmisiones.numberToImpType(FIN_PLAZO_CUATRO_MESES, 2, CERO);

				} else if (PATransmisionesUtils.getMesesEntreFechas(fechaDesde, fechaHasta) >= FIN_PLAZO_TRES_MESES){

					meses = ConversorNumericoTransmisiones.numberToImpType(FIN_PLAZO_TRES_MESES, 2, CERO);

				} else if (PATransmisionesUtils.getMesesEntreFechas(fechaDesde, fechaHasta) >= FIN_PLAZO_DOS_MESES){

					meses = ConversorNumericoTransmisiones.numberToImpType(FIN_PLAZO_DOS_MESES, 2, CERO);

				} else if (PATransmisionesUtils.getMesesEntreFechas(fechaDesde, fechaHasta) >= FIN_PLAZO_UN_MES){

					meses = ConversorNumericoTransmisiones.numberToImpType(FIN_PLAZO_UN_MES, 2, CERO);

				} else if (PATransmisionesUtils.getMesesEntreFechas(fechaDesde, fechaHasta) >= CERO){

					meses = ConversorNumericoTransmisiones.numberToImpType(CERO, 2, CERO);

				} else {
					// A negative count, meaning the presentation falls before the counting start,
					// uses the key "-1" instead of a formatted bucket.
					meses = "-1";
				}

				// obtener esos porcentajes en función del mes que se esté
				porcentajeRecargo = this.getLectorItemsTransmisiones().getPorcentajeRecargo( meses);
				// The reader's string for the key is converted by impTypeToNumber with 0 as second
				// argument and cast to BigDecimal.
				porcentaje =
					(BigDecimal) ConversorNumericoTransmisiones
							.impTypeToNumber( porcentajeRecargo, 0);

				// The reduction goes through OperacionesUtils.multiplica, after the lookup, so it
				// scales whatever percentage the bucket yielded.
				if (extemporaneo){
					//se aplica la reducción por presentación extemporánea
					porcentaje =
						OperacionesUtils.multiplica(porcentaje, REDUCCION_EXTEMPORANEO);
				}

			} catch (FileNotFoundException f) {
				throw new ModeloComunException("Ha sido imposible obtener el recargo aplicado");
			}

		}
		// Still null here when either date check failed.
		return porcentaje;
	}

	/**
	 * @return the lectorItemsTransmisiones
	 */
	public LectorItemsTransmisiones getLectorItemsTransmisiones() {
		return lectorItemsTransmisiones;
	}

	/**
	 * @param lectorItemsTransmisiones the lectorItemsTransmisiones to set
	 */
	public void setLectorItemsTransmisiones(
			LectorItemsTransmisiones lectorItemsTransmisiones) {
		this.lectorItemsTransmisiones = lectorItemsTransmisiones;
	}



}
