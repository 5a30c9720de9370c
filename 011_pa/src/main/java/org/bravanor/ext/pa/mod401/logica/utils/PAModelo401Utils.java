package org.bravanor.ext.pa.mod401.logica.utils;

import java.util.Calendar;
import java.util.Date;

import org.bravanor.ext.comunes.utils.FechaUtils;

/**
 * Date helpers for exercise 2021. Every field is read in FechaUtils' default time zone and locale.
 */
public class PAModelo401Utils 
{
	/**
	 * Comprueba si una fecha coincide con el primer dia del ejercicio (1/1 a.a., siendo a.a. el ejercicio).
	 * @param fecha una fecha. Si es null se devuelve false.
	 * @return true si la fecha coincide con la del primer dia del ejercicio y false si no.
	 */
	public static boolean isPrimerDiaEjercicio(Date fecha)
	{
		// A null date gives -1, so the result is false. This matches 1 January of any year, not
		// only 2021.
		return getParametroFecha(fecha,Calendar.DAY_OF_YEAR)==1;
	}
	
	/**
	 * Comprueba si una fecha coincide con el ultimo dia del ejercicio (31/12 a.a., siendo a.a. el ejercicio).
	 * @param fecha una fecha. Si es null se devuelve false.
	 * @return true si la fecha coincide con la del ultimo dia del ejercicio y false si no.
	 */
	public static boolean isUltimoDiaEjercicio(Date fecha)
	{
		// A null date gives -1 for both fields, so the result is false. This matches 31 December
		// of any year.
		return getParametroFecha(fecha,Calendar.MONTH)==Calendar.DECEMBER && 
				getParametroFecha(fecha,Calendar.DATE)==31;
	}

	public static Date getFechaFinVigencia()
	{		
		Calendar c = Calendar.getInstance(FechaUtils.TIME_ZONE_POR_DEFECTO, FechaUtils.LOCALE_POR_DEFECTO);
		// This gives 31 January 2022. Only the date fields are set, so the time of day is the
		// current one.
		c.set(Integer.valueOf("2021")+1, Calendar.JANUARY,31);	
		return c.getTime();
	}

	public static Date getFechaInicioVigencia()
	{		
		Calendar c = Calendar.getInstance(FechaUtils.TIME_ZONE_POR_DEFECTO, FechaUtils.LOCALE_POR_DEFECTO);
		// This gives 1 January 2021, with the current time of day rather than midnight.
		c.set(Integer.valueOf("2021"), Calendar.JANUARY,1);	
		return c.getTime();
	}
	
	/**
	 * Obtiene el campo indicado (Calendar.DATE, Calendar.MONTH, etc) de una fecha. 
	 * Si <b>fecha</b> viene a null devuelve el valor -1.
	 * @param fecha una fecha.
	 * @param parametroFecha el parametro a capturar de la fecha.
	 * @return el parametro capturado, -1 si <b>fecha</b> es null.
	 */
	private static int getParametroFecha(Date fecha, int parametroFecha)
	{
		if(fecha!=null)
		{
			Calendar c = Calendar.getInstance(FechaUtils.TIME_ZONE_POR_DEFECTO, FechaUtils.LOCALE_POR_DEFECTO);
			c.setTime(fecha);
			// MONTH is zero-based, for example Calendar.DECEMBER is 11.
			return c.get(parametroFecha);
		}
		
		return -1;
	}

}
