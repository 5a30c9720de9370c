package org.bravanor.ext.pa.mod401.logica.utils;

import java.util.Calendar;
import java.util.Date;

import org.bravanor.ext.comunes.utils.FechaUtils;
import org.bravanor.ext.pa.mod401.logica.Configuracion;

public class PAModelo401Utils {

	/**
	 * A null date gives -1 from getParametroFecha, so this returns false.
	 */
	public static boolean isPrimerDiaEjercicio(Date fecha) {
		if (getParametroFecha(fecha, Calendar.DAY_OF_YEAR) == 1) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Calendar.MONTH is zero-based, so 11 is December. The result is true only on 31 December, and
	 * false for null.
	 */
	public static boolean isUltimoDiaEjercicio(Date fecha) {
		if ((getParametroFecha(fecha, Calendar.MONTH) == 11)
				&& (getParametroFecha(fecha, Calendar.DAY_OF_MONTH) == 31)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 31 January of the year after the exercise. The time of day comes from the current clock,
	 * because set(y, m, d) keeps the other fields of getInstance.
	 */
	public static Date getFechaFinVigencia() {
		Calendar c = Calendar.getInstance(FechaUtils.TIME_ZONE_POR_DEFECTO,
				FechaUtils.LOCALE_POR_DEFECTO);
		c.set(Integer.valueOf(Configuracion.EJERCICIO) + 1, 0, 31);
		return c.getTime();
	}

	/**
	 * 1 January of the exercise, again carrying the current time of day.
	 */
	public static Date getFechaInicioVigencia() {
		Calendar c = Calendar.getInstance(FechaUtils.TIME_ZONE_POR_DEFECTO,
				FechaUtils.LOCALE_POR_DEFECTO);
		c.set(Integer.valueOf(Configuracion.EJERCICIO), 0, 1);
		return c.getTime();
	}

	/**
	 * Devuelve el campo de Calendar indicado para la fecha, o -1 si la fecha es nula. Se lee en la zona
	 * horaria de la JVM, la misma en que FechaUtils.getFechaDesdeString interpreta la fecha escrita.
	 */
	private static int getParametroFecha(Date fecha, int parametroFecha) {
		if (fecha != null) {
			Calendar c = Calendar.getInstance(FechaUtils.LOCALE_POR_DEFECTO);
			c.setTime(fecha);
			return c.get(parametroFecha);
		}
		return -1;
	}

}
