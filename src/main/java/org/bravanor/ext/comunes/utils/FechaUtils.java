package org.bravanor.ext.comunes.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

import org.apache.commons.lang.StringUtils;

/**
 * Utilidad para fechas
 */
public class FechaUtils {

    /**
     * Zona horaria por defecto
     */
    public static final TimeZone TIME_ZONE_POR_DEFECTO = TimeZone.getTimeZone("Atlantic/Canary");

    /**
     * Región española
     */
    public static final Locale LOCALE_POR_DEFECTO = new Locale("es", "ES");

    /**
     * Diferencia horaria entre Canarias y la Península en milisegundos
     */
    public static final long DIFERENCIA_HORARIA_CANARIAS_PENINSULA = 60 * 60 * 1000L;

    /**
     * Primera fecha posible
     */
    public static final String FECHA_MINIMA = "01/01/1800";

    /**
     * Primer ejercicio posible
     */
    private static final int EJERCICIO_MINIMO = 1800;

    /**
     * Patrones de fechas
     */
    public static final String PATRON_FECHA_POR_DEFECTO = "dd/MM/yyyy";
    /**
     * Patterns with no separators, for example "ddMMyyyy" formats a date as 8 digits.
     */
    public static final String PATRON_FECHA_ddMMyyyy = "ddMMyyyy";
    public static final String PATRON_FECHA_yyyyMMdd = "yyyyMMdd";

    /**
     * Establece las horas, minutos y segundos de una fecha a 0.
     *
     * @param date Fecha
     * @return Fecha modificada con las horas a 0, minutos a 0 y segundos a 0
     */
    public static Date ceroHoras(Date date) {
        // Uses the JVM default time zone, not TIME_ZONE_POR_DEFECTO. Milliseconds are left
        // unchanged. A null date is returned as null.
        if (date != null) {
            Calendar c = Calendar.getInstance();
            c.setTime(date);
            c.set(Calendar.HOUR_OF_DAY, 0);
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.SECOND, 0);
            date = c.getTime();
        }
        return date;
    }

    /**
     * Devuelve la misma fecha con un día más y con las horas a 0, minutos a 0 y segundos a 0
     *
     * @param date Fecha
     * @return Fecha con un día más
     */
    public static Date unDiaMas(Date date) {
        if (date != null) {
            Calendar c = Calendar.getInstance();
            c.setTime(date);
            // Adding a day rolls over months and years, so 31/12 becomes 01/01 of the next year.
            // Milliseconds are left unchanged.
            c.add(Calendar.DAY_OF_MONTH, 1);
            c.set(Calendar.HOUR_OF_DAY, 0);
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.SECOND, 0);
            date = c.getTime();
        }
        return date;
    }

    /**
     * Devuelve la misma fecha con una hora menos
     *
     * @param date Fecha
     * @return Fecha con una hora menos
     */
    public static Date unaHoraMenos(Date date) {
        // A null date returns null.
        if (date != null) {
            Calendar c = Calendar.getInstance();
            c.setTime(date);
            c.add(Calendar.HOUR_OF_DAY, -1);
            return c.getTime();
        }
        return null;
    }

    /**
     * Comprueba si una fecha es futura
     *
     * @param fecha Fecha a comprobar
     * @param incluyeHora true - si se considera la hora
     * @return true - si la fecha es posterior a la actual
     */
    public static boolean isFechaFutura(Date fecha, boolean incluyeHora) {
        if (fecha != null) {
            Calendar f = Calendar.getInstance();
            // g is a copy of the current instant taken before f is overwritten with fecha, so both
            // calendars share the same zone.
            Calendar g = (Calendar) f.clone();

            f.setTime(fecha);

            if (incluyeHora) {
                return f.after(g);

            } else {
                // Compares calendar days only: the year first, then the day of year. The current
                // day is not treated as future.
                if (f.get(Calendar.YEAR) > g.get(Calendar.YEAR)) {
                    return true;
                } else if (f.get(Calendar.YEAR) == g.get(Calendar.YEAR)) {
                    if (f.get(Calendar.DAY_OF_YEAR) > g.get(Calendar.DAY_OF_YEAR)) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * Comprueba si una fecha es futura teniendo en cuenta la hora
     *
     * @param fecha Fecha a comprobar
     * @return true - si la fecha es posterior a la actual
     */
    public static boolean isFechaFutura(Date fecha) {
        return isFechaFutura(fecha, true);
    }

    /**
     * Comprueba si una fecha es pasada
     *
     * @param fecha Fecha a comprobar
     * @param incluyeHora true - si se considera la hora
     * @return true - si la fecha es anterior a la actual
     */
    public static boolean isFechaPasada(Date fecha, boolean incluyeHora) {
        if (fecha != null) {
            Calendar f = Calendar.getInstance();
            Calendar g = (Calendar) f.clone();

            f.setTime(fecha);

            if (incluyeHora) {
                return f.before(g);

            } else {
                // The same day-only comparison as isFechaFutura. The current day is not treated as
                // past.
                if (f.get(Calendar.YEAR) < g.get(Calendar.YEAR)) {
                    return true;
                } else if (f.get(Calendar.YEAR) == g.get(Calendar.YEAR)) {
                    if (f.get(Calendar.DAY_OF_YEAR) < g.get(Calendar.DAY_OF_YEAR)) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * Usada para comprobar en una fecha es anterior a otra y está en el mismo día.
     *
     * @param fechaAnt Fecha posible
     * @param fechaPos Fecha futura a la posiblemente anterior
     * @return <true> si las fechas son cronológicas.
     */
    public static boolean isFechaEnOrden(Date fechaAnt, Date fechaPos) {
        return isFechaEnOrden(fechaAnt, fechaPos, true);
    }

    /**
     * Usada para comprobar en una fecha es anterior a otra y está en el mismo día si mismoDia es true.
     *
     * @param fechaAnt Fecha posiblemente anterior
     * @param fechaPos Fecha posiblemente posterior
     * @param mismoDia Indicador de si se considera el mismo día como válido o no
     * @return <true> si las fechas son cronológicas.
     */
    public static boolean isFechaEnOrden(Date fechaAnt, Date fechaPos, boolean mismoDia) {
        // Compares calendar days and ignores the time. With mismoDia true, the same day counts as
        // in order. With false, fechaPos must fall on a later day. If either date is null, the
        // result is false.
        if (fechaAnt != null && fechaPos != null) {
            Calendar f1 = Calendar.getInstance(); // fechaAnt
            Calendar f2 = Calendar.getInstance(); // fechaPos
            f1.setTime(fechaAnt);
            f2.setTime(fechaPos);

            if (f1.get(Calendar.YEAR) == f2.get(Calendar.YEAR)) {
                if (mismoDia) {
                    if (f1.get(Calendar.DAY_OF_YEAR) <= f2.get(Calendar.DAY_OF_YEAR)) {
                        return true;
                    }
                } else {
                    if (f1.get(Calendar.DAY_OF_YEAR) < f2.get(Calendar.DAY_OF_YEAR)) {
                        return true;
                    }
                }
            } else if (f1.get(Calendar.YEAR) < f2.get(Calendar.YEAR)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Usada para comprobar si una fecha es inferior a la fecha mínima aceptada.
     *
     * @param fecha Fecha.
     * @return <true> si la fecha es inferior a la fecha mínima.
     */
    public static boolean isFechaInferiorAFechaMinima(Date fecha) {
        if (fecha != null) {
            Calendar c = Calendar.getInstance(TIME_ZONE_POR_DEFECTO, LOCALE_POR_DEFECTO);
            c.setTimeInMillis(fecha.getTime());

            // The year is read in TIME_ZONE_POR_DEFECTO. Anything before year 1800 counts as below
            // the minimum.
            if (c.get(Calendar.YEAR) < EJERCICIO_MINIMO) {
                return true;
            }
        }
        return false;
    }

    /**
     * Devuelve la misma fecha pero en la hora indicada.
     *
     * @param date Fecha.
     * @param hora Hora.
     * @param minuto Minuto.
     * @param tz Zona horaria
     * @return Fecha con la hora fijada.
     */
    public static Date hora(Date date, int hora, int minuto, TimeZone tz) {
        // Keeps the day as seen in tz and replaces the time of day. Seconds and milliseconds are
        // zeroed.
        Calendar cal = new GregorianCalendar(tz);
        cal.setTime(date);
        cal.set(Calendar.HOUR_OF_DAY, hora);
        cal.set(Calendar.MINUTE, minuto);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTime();
    }

    /**
     * Devuelve la misma fecha pero en punto a la hora indicada.
     *
     * @param date Fecha.
     * @param hora Hora.
     * @param tz Zona horaria
     * @return Fecha con la hora fijada en punto.
     */
    public static Date horaEnPunto(Date date, int hora, TimeZone tz) {
        Calendar cal = new GregorianCalendar(tz);
        cal.setTime(date);
        // GregorianCalendar is lenient by default, so hora=24 gives 00:00 of the next day.
        cal.set(Calendar.HOUR_OF_DAY, hora);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTime();
    }

    /**
     * Devuelve la fecha actual en punto a la hora indicada.
     *
     * @param hora Hora a fijar.
     * @return Fecha actual en punto.
     */
    public static Date horaEnPunto(int hora) {
        Calendar cal = new GregorianCalendar(TIME_ZONE_POR_DEFECTO);
        return horaEnPunto(cal.getTime(), hora, TIME_ZONE_POR_DEFECTO);
    }

    /**
     * Devuelve la fecha indicada por parámetros en punto a la hora indicada.
     *
     * @param anio Año.
     * @param mes Mes.
     * @param dia Día.
     * @param hora Hora a fijar.
     * @param tz Zona horaria
     * @return Fecha en punto a la hora indicada.
     */
    public static Date horaEnPunto(int anio, int mes, int dia, int hora, TimeZone tz) {
        Calendar cal = new GregorianCalendar(tz);
        cal.set(Calendar.YEAR, anio);
        // Calendar.MONTH is zero-based, so mes 0 is January and mes 11 is December.
        cal.set(Calendar.MONTH, mes);
        cal.set(Calendar.DATE, dia);
        cal.set(Calendar.HOUR_OF_DAY, hora);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTime();
    }

    /**
     * Comprueba si una hora está entre otras dos.
     *
     * @param horaActual Hora actual.
     * @param horaDesde Hora desde.
     * @param horaHasta Hora hasta.
     * @param tz Zona horaria
     * @return true - si se encuentra en el rango indicado
     */
    public static boolean enRangoHora(Date horaActual, int horaDesde, int horaHasta, TimeZone tz) {
        // Both bounds are exclusive. enRangoHora(t, 10, 14, tz) is false at exactly 10:00:00.000
        // and true up to 13:59:59.999. Ranges that cross midnight, such as 22 to 6, are never
        // true.
        if (horaActual.after(horaEnPunto(horaActual, horaDesde, tz)) && horaActual.before(horaEnPunto(horaActual, horaHasta, tz))) {
            return true;
        }
        return false;
    }

    /**
     * Comprueba si una hora está entre otras dos.
     *
     * @param horaActual Hora actual.
     * @param horaDesde Hora desde.
     * @param horaHasta Hora hasta.
     * @param minutoDesde Minuto desde.
     * @param minutoHasta Minuto hasta.
     * @param tz Zona horaria
     * @return true - si se encuentra en el rango indicado
     */
    public static boolean enRangoHora(Date horaActual, int horaDesde, int horaHasta, int minutoDesde, int minutoHasta, TimeZone tz) {
        // horaDesde pairs with minutoDesde, and horaHasta with minutoHasta. Both ends are
        // exclusive.
        if (horaActual.after(hora(horaActual, horaDesde, minutoDesde, tz)) && horaActual.before(hora(horaActual, horaHasta, minutoHasta, tz))) {
            return true;
        }
        return false;
    }

    /**
     * Comprueba si la hora actual está entre otras dos horas indicadas.
     *
     * @param horaDesde Hora desde.
     * @param horaHasta Hora hasta.
     * @return true - si se encuentra en el rango indicado
     */
    public static boolean enRangoHora(int horaDesde, int horaHasta) {
        // The current instant. TIME_ZONE_POR_DEFECTO only decides where the bounds fall.
        Calendar cal = new GregorianCalendar(TIME_ZONE_POR_DEFECTO);
        return enRangoHora(cal.getTime(), horaDesde, horaHasta, TIME_ZONE_POR_DEFECTO);
    }

    /**
     * Comprueba si la hora actual está entre otras dos horas indicadas.
     *
     * @param horaDesde Hora desde.
     * @param horaHasta Hora hasta.
     * @param minutoDesde Minuto desde.
     * @param minutoHasta Minuto hasta.
     * @return true - si se encuentra en el rango indicado
     */
    public static boolean enRangoHora(int horaDesde, int horaHasta, int minutoDesde, int minutoHasta) {
        Calendar cal = new GregorianCalendar(TIME_ZONE_POR_DEFECTO);
        return enRangoHora(cal.getTime(), horaDesde, horaHasta, minutoDesde, minutoHasta, TIME_ZONE_POR_DEFECTO);
    }

    /**
     * Devuelve el patrón por defecto.
     *
     * @return Patrón.
     */
    public static DateFormat getPatron() {
        return FechaUtils.getPatron(PATRON_FECHA_POR_DEFECTO);
    }

    /**
     * Devuelve el patrón definido o null si es nulo o vacío.
     *
     * @param patron Patrón.
     * @return Patrón o nulo si es nulo o vacío.
     */
    public static DateFormat getPatron(String patron) {
        // A new SimpleDateFormat is built on each call, because instances are not thread-safe. A
        // null or empty patron gives null.
        if (StringUtils.isEmpty(patron)) {
            return null;
        }

        DateFormat df = new SimpleDateFormat(patron, LOCALE_POR_DEFECTO);

        // Non-lenient parsing rejects values such as "31/02" instead of rolling them into March.
        df.setLenient(Boolean.FALSE);

        return df;
    }

    /**
     * Devuelve la fecha en formato Date a partir de una fecha en formato String.
     *
     * @param fecha Fecha en formato String.
     * @return Fecha en formato Date. Nulo si no está bien construida la fecha.
     */
    public static Date getFechaDesdeString(String fecha) {
        return FechaUtils.getFechaDesdeString(fecha, PATRON_FECHA_POR_DEFECTO);
    }

    /**
     * Devuelve la fecha en formato String a partir de una fecha en formato Date.
     *
     * @param fecha Fecha en formato Date.
     * @param patron Patrón a aplicar
     * @return Fecha en formato String. Nulo si la fecha o el patrón son nulos.
     */
    public static String getFechaDesdeDate(Date fecha, String patron) {
        if (fecha == null || StringUtils.isEmpty(patron)) {
            return null;
        }

        DateFormat df = new SimpleDateFormat(patron, LOCALE_POR_DEFECTO);

        df.setLenient(Boolean.FALSE);

        return df.format(fecha);
    }

    /**
     * Devuelve la fecha en formato Date siguiendo el patrón definido a partir de una fecha en formato String.
     *
     * @param fecha Fecha en formato String.
     * @param patron Patrón a aplicar.
     * @return Fecha en formato Date. Nulo si no está bien construida la fecha.
     */
    public static Date getFechaDesdeString(String fecha, String patron) {
        DateFormat df = null;
        GregorianCalendar gc = null;

        // A null or empty fecha or patron gives null.
        if (StringUtils.isEmpty(fecha) || StringUtils.isEmpty(patron)) {
            return null;
        }

        try {
            // An invalid pattern throws IllegalArgumentException, which is turned into null.
            df = new SimpleDateFormat(patron, LOCALE_POR_DEFECTO);
            df.setLenient(Boolean.FALSE);

        } catch (IllegalArgumentException iae) {
            return null;
        }

        // The parse uses the JVM default zone. Setting the parsed Date on gc and reading it back
        // returns the same instant.
        gc = new GregorianCalendar(TIME_ZONE_POR_DEFECTO, LOCALE_POR_DEFECTO);

        try {
            gc.setTime(df.parse(fecha));

        } catch (ParseException pe) {
            return null;

        } catch (Exception e) {
            return null;
        }

        return gc.getTime();
    }

    /**
     * Devuelve el ejercicio correspondiente a la fecha pasada por parámetros.
     *
     * @param fecha Fecha.
     * @return Ejercicio.
     */
    public static int getEjercicio(Date fecha) {
        // The year in TIME_ZONE_POR_DEFECTO, or -1 for a null date.
        return FechaUtils.getParametroFecha(fecha, Calendar.YEAR);
    }

    /**
     * Devuelve el mes correspondiente a la fecha pasada por parámetros.
     *
     * @param fecha Fecha.
     * @return Mes.
     */
    public static int getMes(Date fecha) {
        // Zero-based, as in Calendar.MONTH: January is 0. A null date gives -1.
        return FechaUtils.getParametroFecha(fecha, Calendar.MONTH);
    }

    /**
     * Devuelve el parámetro de la fecha pasado por parámetros.
     *
     * @param fecha Fecha.
     * @param parametroFecha Campo de Calendar a obtener.
     * @return Parámetro de la fecha ó -1 si la fecha es nula.
     */
    private static int getParametroFecha(Date fecha, int parametroFecha) {
        if (fecha != null) {
            Calendar c = Calendar.getInstance(TIME_ZONE_POR_DEFECTO, LOCALE_POR_DEFECTO);

            c.setTime(fecha);

            return c.get(parametroFecha);
        }

        return -1;
    }

    /**
     * Metodo para convertir un objeto tipo Date a XMLGregorianCalendar.
     *
     * @param date Objeto fecha instaciado con las informacion de la fecha a convertir.
     * @return XMLGregorianCalendar Objeto que contiene los datos de fecha mas sus propiedades
     */
    public static XMLGregorianCalendar dateToXMLGregorianCalendar(Date date) {
        if (date == null) {
            return null;
        }

        XMLGregorianCalendar xmlGreCal = null;
        DatatypeFactory df = null;
        try {
            // If no DatatypeFactory implementation can be created, the method returns null.
            df = DatatypeFactory.newInstance();
        } catch (DatatypeConfigurationException e) {
            return null;
        }
        // The calendar is in TIME_ZONE_POR_DEFECTO, so the XML value carries that zone's offset.
        GregorianCalendar gc = new GregorianCalendar(TIME_ZONE_POR_DEFECTO, LOCALE_POR_DEFECTO);
        gc.setTime(date);
        if (df != null) {
            xmlGreCal = df.newXMLGregorianCalendar(gc);
        }
        return xmlGreCal;
    }
}
