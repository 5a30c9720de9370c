package org.bravanor.ext.comunes.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

import org.apache.commons.lang.StringUtils;

/**
 * Static date helpers. A new SimpleDateFormat is built on every call because that class is not
 * thread-safe; keep it that way rather than caching a shared instance.
 */
public class FechaUtils {

	// Tiempo en Canarias (GMT=WET)
	public static final TimeZone TIME_ZONE_POR_DEFECTO = TimeZone.getTimeZone( "Atlantic/Canary" );
	/*
	 * FORMATO LOCAL: es_ES
	 */
	public static final Locale LOCALE_POR_DEFECTO = new Locale( "es", "ES" );

	/**
	 * 1000 * 60 * 60 = 3,600,000 ms, one hour. The product fits in int before it is widened to
	 * long.
	 */
	public static final long DIFERENCIA_HORARIA_CANARIAS_PENINSULA = 1000 * 60 * 60;

	/*
	 * FECHA MINIMA. La fecha mínima en formato DD/MM/YYYY.
	 */
	public static final String FECHA_MINIMA = "01/01/1800";
	/* EJERCICIO MINIMO. Año de FECHA_MINIMA */
	private static final int EJERCICIO_MINIMO = 1800;

	public static final String PATRON_FECHA_POR_DEFECTO = "dd/MM/yyyy";
	public static final String PATRON_FECHA_ddMMyyyy = "ddMMyyyy";
	public static final String PATRON_FECHA_yyyyMMdd = "yyyyMMdd";

	/**
	 * Establece la hora de la fecha a las <b>00:00:00</b>.
	 * 
	 * @param date Objeto de tipo {@link java.util.Date Date}
	 * @return Objeto de tipo {@link java.util.Date Date}
	 */
	public static Date ceroHoras( Date date ) {
		if( date != null ) {
			// Uses the JVM default zone, not TIME_ZONE_POR_DEFECTO, and leaves MILLISECOND
			// untouched. A null date is returned as is.
			Calendar c = Calendar.getInstance();
			c.setTime( date );
			c.set( Calendar.HOUR_OF_DAY, 0 );
			c.set( Calendar.MINUTE, 0 );
			c.set( Calendar.SECOND, 0 );
			date = c.getTime();
		}
		return date;
	}

	/**
	 * Añade un día a la fecha pasada y devuelve esta siendo sus horas, minutos y segundos: <b>00:00:00</b>.
	 * 
	 * @param date Objeto de tipo {@link java.util.Date Date}
	 * @return Objeto de tipo {@link java.util.Date Date}
	 */
	public static Date unDiaMas( Date date ) {

		if( date != null ) {
			// The day is added before the time is cleared. DATE rolls over month and year ends, so
			// the last day of December gives the first of January at 00:00:00. Milliseconds are
			// kept, and null returns null.
			Calendar c = Calendar.getInstance();
			c.setTime( date );
			// Añadimos un día a la fecha
			c.add( Calendar.DATE, 1 );
			// Se pone la hora de la fecha a las 00:00:00
			c.set( Calendar.HOUR_OF_DAY, 0 );
			c.set( Calendar.MINUTE, 0 );
			c.set( Calendar.SECOND, 0 );

			date = c.getTime();
		}
		return date;
	}

	/**
	 * Resta una hora a la fecha pasada.
	 * 
	 * @param date Objeto de tipo {@link java.util.Date Date}
	 * @return Objeto de tipo {@link java.util.Date Date}
	 */
	public static Date unaHoraMenos( Date date ) {

		if( date != null ) {
			// Subtracting across midnight moves to the previous day: 00:30 becomes 23:30 of the
			// day before. The input Date is not modified, and null returns null.
			Calendar c = Calendar.getInstance();
			c.setTime( date );
			// Restamos una hora a la fecha
			c.add( Calendar.HOUR_OF_DAY, -1 );

			return c.getTime();
		}
		return null;
	}

	/**
	 * Indica si una fecha es posterior a la fecha actual. Si <i>incluyeHora</i> es <i>false</i> se compara
	 * <i>solo por días</i> y en consecuencia no afectará la diferencia en horas, minutos y segundos.
	 * <p>
	 * Para una mejor lectura de código puede usarse el método {@link #isFechaFutura(Date) isFechaFutura(Date)}.
	 * </p>
	 * 
	 * @param fecha Fecha a comparar
	 * @param incluyeHora Indica si se considera la hora en la comparación.
	 * @return <i>true</i> o <i>false</i>.
	 */
	public static boolean isFechaFutura( Date fecha, boolean incluyeHora ) {

		if( fecha != null ) {
			Calendar f = Calendar.getInstance();
			// g is cloned before f is set, so both share one reading of the clock, zone and
			// locale, and g stays as now.
			Calendar g = ( Calendar )f.clone();
			f.setTime( fecha );
			// considerando fecha y hora exactas
			if( incluyeHora ) {
				return f.after( g );
			}
			// considerando solo el total de días
			if( f.get( Calendar.YEAR ) > g.get( Calendar.YEAR ) ) {
				return true;
			}
			if( f.get( Calendar.YEAR ) == g.get( Calendar.YEAR ) ) {
				if( f.get( Calendar.DAY_OF_YEAR ) > g.get( Calendar.DAY_OF_YEAR ) ) {
					return true;
				}
				return false;
			}
		}
		return false;
	}

	/**
	 * Indica si una fecha es posterior <b>incluyendo la hora</b> a la fecha actual.
	 * 
	 * @param fecha Fecha a comparar
	 * @return <i>true</i> o <i>false</i>.
	 */
	public static boolean isFechaFutura( Date fecha ) {
		return isFechaFutura( fecha, true );
	}

	/**
	 * Indica si una fecha es anterior a la fecha actual. Si <i>incluyeHora</i> es <i>false</i> se compara
	 * <i>solo por días</i> y en consecuencia no afectará la diferencia en horas, minutos y segundos.
	 * 
	 * @param fecha Fecha a comparar
	 * @param incluyeHora Indica si se considera la hora en la comparación.
	 * @return <i>true</i> o <i>false</i>.
	 */
	public static boolean isFechaPasada( Date fecha, boolean incluyeHora ) {

		if( fecha != null ) {
			Calendar f = Calendar.getInstance();
			// Same shared-clock clone as in isFechaFutura. Here an earlier year or DAY_OF_YEAR
			// means past, and today is not past.
			Calendar g = ( Calendar )f.clone();
			f.setTime( fecha );
			// considerando fecha y hora exactas
			if( incluyeHora ) {
				return f.before( g );
			}
			// considerando solo el total de días
			if( f.get( Calendar.YEAR ) < g.get( Calendar.YEAR ) ) {
				return true;
			}
			if( f.get( Calendar.YEAR ) == g.get( Calendar.YEAR ) ) {
				if( f.get( Calendar.DAY_OF_YEAR ) < g.get( Calendar.DAY_OF_YEAR ) ) {
					return true;
				}
				return false;
			}
		}
		return false;
	}

	/**
	 * Indica si las fechas pasadas están seguidas considerando días completos y la posibilidad de ser del mismo día.
	 * 
	 * @param fechaAnt {@link java.util.Date Fecha} anterior
	 * @param fechaPos {@link java.util.Date Fecha} posterior
	 * @return <i>true</i> o <i>false</i>.
	 */
	public static boolean isFechaEnOrden( Date fechaAnt, Date fechaPos ) {
		// Dates on the same day count as in order here.
		return isFechaEnOrden( fechaAnt, fechaPos, true );
	}

	/**
	 * Indica si las fechas pasadas están seguidas considerando días completos y la posibilidad de ser del mismo día.
	 * 
	 * @param fechaAnt {@link java.util.Date Fecha} anterior
	 * @param fechaPos {@link java.util.Date Fecha} posterior
	 * @param mismoDia <i>true</i> se asume que si llegan dos fechas del mismo día son correctas
	 * @return <i>true</i> o <i>false</i>.
	 */
	public static boolean isFechaEnOrden( Date fechaAnt, Date fechaPos, boolean mismoDia ) {
		if( fechaAnt == null || fechaPos == null ) {
			return false;
		}
		Calendar f1 = Calendar.getInstance();
		Calendar f2 = Calendar.getInstance();
		f1.setTime( fechaAnt );
		f2.setTime( fechaPos );

		// Compared by calendar day in the JVM default zone. Different years decide by year alone,
		// so the last day of one year precedes the first of the next. With mismoDia false, two
		// dates on the same day give false.
		if( f1.get( Calendar.YEAR ) == f2.get( Calendar.YEAR ) ) {
			if( mismoDia ) {
				if( f1.get( Calendar.DAY_OF_YEAR ) <= f2.get( Calendar.DAY_OF_YEAR ) ) {
					return true;
				}
			} else {
				if( f1.get( Calendar.DAY_OF_YEAR ) < f2.get( Calendar.DAY_OF_YEAR ) ) {
					return true;
				}
			}
		} else if( f1.get( Calendar.YEAR ) < f2.get( Calendar.YEAR ) ) {
			return true;
		}
		return false;
	}

	/**
	 * Indica si la fecha pasada está por debajo de la fecha mínima pemitida.
	 * 
	 * @param fecha Objeto de tipo {@link java.util.Date Date}
	 * @return <i>true</i> o <i>false</i>.
	 */
	public static boolean isFechaInferiorAFechaMinima( Date fecha ) {
		if( fecha != null ) {
			// The Canary zone is used explicitly. Only the year is compared, so any instant in
			// 1800 or later passes, and null gives false.
			Calendar c = Calendar.getInstance( TIME_ZONE_POR_DEFECTO, LOCALE_POR_DEFECTO );
			c.setTimeInMillis( fecha.getTime() );

			if( c.get( Calendar.YEAR ) < EJERCICIO_MINIMO ) {
				return true;
			}
		} else {
			return false;
		}
		return false;
	}

	/**
	 * Devuelve una fecha con el día, mes y año de {@link java.util.Date date} pero con la hora establecida en <ul>
	 * <li>En punto si <i>minuto</i> va a <b>0</b></li> <li>O con la hora y minutos indicados <b>HH:MM</b></li></ul>
	 * 
	 * @param date
	 * @param hora Hora a asignar
	 * @param minuto Minuto a asignar
	 * @param tz Objeto de tipo {@link java.util.TimeZone TimeZone}
	 * @return Objeto de tipo {@link java.util.Date Date}
	 */
	public static Date hora( Date date, int hora, int minuto, TimeZone tz ) {
		// Fields are set in tz, so the same Date can land on a different day than in the JVM zone.
		// The calendar is lenient: hora 24 gives 00:00 of the next day. A null date throws
		// NullPointerException.
		Calendar cal = new GregorianCalendar( tz );
		cal.setTime( date );
		cal.set( Calendar.HOUR_OF_DAY, hora );
		cal.set( Calendar.MINUTE, minuto );
		cal.set( Calendar.SECOND, 0 );
		cal.set( Calendar.MILLISECOND, 0 );
		return cal.getTime();
	}

	/**
	 * Devuelve una fecha en punto con el día, mes y año de {@link java.util.Date date} pero con la hora indicada.
	 * 
	 * @param date
	 * @param hora Hora a asignar
	 * @param tz Objeto de tipo {@link java.util.TimeZone TimeZone}
	 * @return Objeto de tipo {@link java.util.Date Date}
	 */
	public static Date horaEnPunto( Date date, int hora, TimeZone tz ) {
		Calendar cal = new GregorianCalendar( tz );
		cal.setTime( date );
		cal.set( Calendar.HOUR_OF_DAY, hora );
		cal.set( Calendar.MINUTE, 0 );
		cal.set( Calendar.SECOND, 0 );
		cal.set( Calendar.MILLISECOND, 0 );
		return cal.getTime();
	}

	/**
	 * Devuelve una fecha en punto con la hora indicada y la fecha actual.
	 * 
	 * @param hora Hora a asignar
	 * @return Objeto de tipo {@link java.util.Date Date}
	 */
	public static Date horaEnPunto( int hora ) {
		// Takes the current instant, so the day is the current day in the Canary zone.
		Calendar cal = new GregorianCalendar( TIME_ZONE_POR_DEFECTO );
		return horaEnPunto( cal.getTime(), hora, TIME_ZONE_POR_DEFECTO );
	}

	/**
	 * Devuelve una fecha con mes, día y año pasados y la hora indicada.
	 * 
	 * @param dia Día a asignar
	 * @param mes Mes a asignar
	 * @param anio Año a asignar
	 * @param hora Hora a asignar
	 * @param tz Objeto de tipo {@link java.util.TimeZone TimeZone}
	 * @return Objeto de tipo {@link java.util.Date Date}
	 */
	public static Date horaEnPunto( int anio, int mes, int dia, int hora, TimeZone tz ) {
		// mes is the zero-based Calendar.MONTH: 0 is January and 11 is December. The calendar is
		// lenient, so dia 31 with mes 1 rolls into March. Every field from year to millisecond is
		// set, so nothing of the current time remains.
		Calendar cal = new GregorianCalendar( tz );
		cal.set( Calendar.YEAR, anio );
		cal.set( Calendar.MONTH, mes );
		cal.set( Calendar.DAY_OF_MONTH, dia );
		cal.set( Calendar.HOUR_OF_DAY, hora );
		cal.set( Calendar.MINUTE, 0 );
		cal.set( Calendar.SECOND, 0 );
		cal.set( Calendar.MILLISECOND, 0 );
		return cal.getTime();
	}

	/**
	 * Comprueba si se está en un determinado "rango horario".<br>
	 * Si estamos a las 08:23 y los parámetros son: <ul>
	 * <li>horaDesde: 08</li> <li>horaHasta: 18</li></ul> la función retornará <i>true</i>. Y si estamos a las 08:23 y
	 * los parámetros son: <ul> <li>horaDesde: 04</li> <li>horaHasta: 08</li></ul> la función retornará <i>false</i>,
	 * dado que previamente a la hora actual las 08:23
	 * 
	 * @param horaActual {@link java.util.Date Fecha} de la que extraer la hora
	 * @param horaDesde Hora de inicio (<b>HH</b>)
	 * @param horaHasta Hora de finalización (<b>HH</b>)
	 * @param tz {@link java.util.TimeZone}
	 * @return <i>true</i> o <i>false</i>.
	 */
	public static boolean enRangoHora( Date horaActual, int horaDesde, int horaHasta, TimeZone tz ) {

		// Both bounds are exclusive: exactly horaDesde or horaHasta on the hour gives false. A
		// range with horaDesde after horaHasta never holds, since both ends fall on horaActual's
		// own day.
		if( horaActual.after( horaEnPunto( horaActual, horaDesde, tz ) )
				&& horaActual.before( horaEnPunto( horaActual, horaHasta, tz ) ) ) {
			return true;
		}
		return false;
	}

	/**
	 * Comprueba si se está en un determinado "rango horario".<br>
	 * Si estamos a las 08:23 y los parámetros son: <ul>
	 * <li>horaDesde: 08; minutoDesde: 15</li> <li>horaHasta: 18; minutoHasta: 15</li></ul> la función retornará
	 * <i>true</i>. Y si estamos a las 08:23 y los parámetros son: <ul>
	 * <li>horaDesde: 08; minutoDesde: 25</li> <li>horaHasta: 18; minutoHasta: 15</li></ul> la función retornará
	 * <i>false</i>, dado que previamente a la hora actual las 08:<strong>23</strong>.
	 * 
	 * @param horaActual {@link java.util.Date Fecha} de la que extraer la hora
	 * @param horaDesde Hora de inicio (<b>HH</b>)
	 * @param horaHasta Hora de finalización (<b>HH</b>)
	 * @param minutoDesde Minuto de inicio (<b>Mm</b>)
	 * @param minutoHasta Minuto de finalización (<b>Mm</b>)
	 * @param tz {@link java.util.TimeZone}
	 * @return <i>true</i> o <i>false</i>.
	 */
	public static boolean enRangoHora(
			Date horaActual,
			int horaDesde,
			int horaHasta,
			int minutoDesde,
			int minutoHasta,
			TimeZone tz ) {

		// Same exclusive bounds, at hour and minute: 08:15:00.000 with horaDesde 8 and minutoDesde
		// 15 gives false.
		if( horaActual.after( hora( horaActual, horaDesde, minutoDesde, tz ) )
				&& horaActual.before( hora( horaActual, horaHasta, minutoHasta, tz ) ) ) {
			return true;
		}
		return false;
	}

	/**
	 * Comprueba si se está en un determinado "rango horario" refrénte a la fecha actual.<br>
	 * Si estamos a las 08:23 y los parámetros son: <ul>
	 * <li>horaDesde: 08</li> <li>horaHasta: 18</li></ul> la función retornará <i>true</i>. Y si estamos a las 08:23 y
	 * los parámetros son: <ul> <li>horaDesde: 04</li> <li>horaHasta: 08</li></ul> la función retornará <i>false</i>,
	 * dado que previamente a la hora actual las 08:23
	 * 
	 * @param horaDesde Hora de inicio (<b>HH</b>)
	 * @param horaHasta Hora de finalización (<b>HH</b>)
	 * @return <i>true</i> o <i>false</i>.
	 */
	public static boolean enRangoHora( int horaDesde, int horaHasta ) {

		// Current instant, with hours read in the Canary zone.
		Calendar cal = new GregorianCalendar( TIME_ZONE_POR_DEFECTO );
		return enRangoHora( cal.getTime(), horaDesde, horaHasta, TIME_ZONE_POR_DEFECTO );
	}

	/**
	 * Comprueba si se está en un determinado "rango horario" con horas y minutos referente a la fecha actual.
	 * 
	 * @param horaDesde Hora de inicio (<b>HH</b>)
	 * @param horaHasta Hora de finalización (<b>HH</b>)
	 * @param minutoDesde Minuto de inicio (<b>Mm</b>)
	 * @param minutoHasta Minuto de finalización (<b>Mm</b>)
	 * @return <i>true</i> o <i>false</i>.
	 */
	public static boolean enRangoHora( int horaDesde, int horaHasta, int minutoDesde, int minutoHasta ) {

		Calendar cal = new GregorianCalendar( TIME_ZONE_POR_DEFECTO );
		return enRangoHora( cal.getTime(), horaDesde, horaHasta, minutoDesde, minutoHasta, TIME_ZONE_POR_DEFECTO );
	}

	/**
	 * Devuelve el patrón de fecha <b>DD/MM/AAAA</b>.
	 * 
	 * @return Objeto de tipo {@link java.text.DateFormat DateFormat}
	 */
	public static DateFormat getPatron() {

		return getPatron( PATRON_FECHA_POR_DEFECTO );
	}

	/**
	 * Devuelve el patrón de fecha de la cadena pasada o <i>null</i> si la cadena está vacía.
	 * 
	 * @return Objeto de tipo {@link java.text.DateFormat DateFormat}
	 */
	public static DateFormat getPatron( String patron ) {
		if( StringUtils.isEmpty( patron ) ) {
			return null;
		}
		// Strict parsing: out-of-range fields such as day 32 or month 13 fail instead of rolling
		// over. An invalid pattern throws IllegalArgumentException here, unlike in
		// getFechaDesdeString.
		DateFormat df = new SimpleDateFormat( patron, LOCALE_POR_DEFECTO );
		df.setLenient( Boolean.FALSE );
		return df;
	}

	/**
	 * Transforma la cadena en un objeto {@link java.util.Date date}.
	 * <p>
	 * Parsea la cadena con el patrón {@value #PATRON_FECHA_POR_DEFECTO}
	 * </p>
	 * 
	 * @param fecha Cadena con la fecha
	 * @return {@link java.util.Date fecha} o <i>null</i> si no se puede parsear.
	 */
	public static Date getFechaDesdeString( String fecha ) {
		return getFechaDesdeString( fecha, PATRON_FECHA_POR_DEFECTO );
	}

	/**
	 * Transforma el objeto {@link java.util.Date date} en cadena con el patrón pasado como parámetro.
	 * 
	 * @param fecha {@link java.util.Date Fecha} a formatear
	 * @param patron Cadena con el patrón de formato de la fecha
	 * @return Cadena con la fecha formateada o <i>null</i>.
	 */
	public static String getFechaDesdeDate( Date fecha, String patron ) {
		if( fecha == null || StringUtils.isEmpty( patron ) ) {
			return null;
		}
		// Formats in the JVM default zone with the es_ES locale, so month and day names come out
		// in Spanish.
		DateFormat df = new SimpleDateFormat( patron, LOCALE_POR_DEFECTO );
		df.setLenient( Boolean.FALSE );
		return df.format( fecha );
	}

	/**
	 * Transforma la cadena en un objeto {@link java.util.Date date} con el patrón pasado como parámetro.
	 * <p>
	 * Se puede utilizar {@link #getFechaDesdeString(String) getFechaDesdeString(fecha)} usando el patron
	 * {@value #PATRON_FECHA_POR_DEFECTO}.
	 * </p>
	 * 
	 * @param fecha Cadena con la fecha
	 * @param patron Cadena con el patrón de formato de la fecha
	 * @return {@link java.util.Date fecha}
	 */
	public static Date getFechaDesdeString( String fecha, String patron ) {
		if( StringUtils.isEmpty( fecha ) || StringUtils.isEmpty( patron ) ) {
			return null;
		}

		DateFormat df = null;
		// An invalid pattern yields null instead of an exception.
		try {
			df = new SimpleDateFormat( patron, LOCALE_POR_DEFECTO );
			df.setLenient( Boolean.FALSE );
		} catch( IllegalArgumentException iae ) {
			return null;
		}

		GregorianCalendar gc = new GregorianCalendar( TIME_ZONE_POR_DEFECTO, LOCALE_POR_DEFECTO );
		try {
			// Parsing uses the formatter's default zone, and parse(String) does not reject text
			// left after a valid date. Any parse or runtime failure gives null.
			gc.setTime( df.parse( fecha ) );
		} catch( ParseException pe ) {
			return null;
		} catch( Exception e ) {
			return null;
		}
		return gc.getTime();
	}

}
