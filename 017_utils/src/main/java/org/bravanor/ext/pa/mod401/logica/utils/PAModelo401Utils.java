/*
 * Static date helpers that check whether a date falls on the first or last day of its year and
 * build the fixed start and end dates of a validity period, all read through a calendar in
 * FechaUtils' default time zone and locale.
 */
package org.bravanor.ext.pa.mod401.logica.utils;

import java.util.Calendar;
import java.util.Date;

import org.bravanor.ext.comunes.utils.FechaUtils;

public class PAModelo401Utils {

	public static boolean isPrimerDiaEjercicio(Date fecha){

		// DAY_OF_YEAR is 1 only on January 1; a null date yields -1, so it returns false.
		if(getParametroFecha(fecha, Calendar.DAY_OF_YEAR) ==1) {
			return true;
		} else {
			return false;
		}

	}

	public static boolean isUltimoDiaEjercicio(Date fecha) {

		// Calendar months are zero-based, so 11 means December.
		if(getParametroFecha(fecha, Calendar.MONTH) == 11 && getParametroFecha(fecha, Calendar.DAY_OF_MONTH) == 31){
			return true;
		} else {
			return false;
		}

	}

	public static Date getFechaFinVigencia() {
		Calendar c = Calendar.getInstance(FechaUtils.TIME_ZONE_POR_DEFECTO, FechaUtils.LOCALE_POR_DEFECTO);
		// Gives January 31 of the following year, 2024; the time of day stays at the current clock
		// time because only year, month and day are set.
		c.set(Integer.valueOf("2023") + 1, 0, 31);
		return c.getTime();
	}

	public static Date getFechaInicioVigencia() {
		Calendar c = Calendar.getInstance(FechaUtils.TIME_ZONE_POR_DEFECTO, FechaUtils.LOCALE_POR_DEFECTO);
		// Month 0 is January, so this gives January 1, 2023.
		c.set(Integer.valueOf("2023"), 0, 1);
		return c.getTime();
	}

	/**
	 * Returns the requested Calendar field of the date, or -1 if the date is null.
	 */
	private static int getParametroFecha(Date fecha, int parametroFecha) {
		if(fecha != null) {
			Calendar c = Calendar.getInstance(FechaUtils.TIME_ZONE_POR_DEFECTO, FechaUtils.LOCALE_POR_DEFECTO);
			c.setTime(fecha);
			return c.get(parametroFecha);
		} else {
			return -1;
		}
	}

}
