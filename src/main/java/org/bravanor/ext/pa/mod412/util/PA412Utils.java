package org.bravanor.ext.pa.mod412.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.apache.commons.lang.StringUtils;

/**
 * <pre>
 * proyecto: 412
 * </pre>
 */
public class PA412Utils {
    /**
     * Se suma 1 año a la fecha pasada como parámetro.
     * 
     * @param date (Date)
     * @return Date
     */
    public static Date unAnioMas(Date date) {
        // A null date is returned unchanged as null.
        if (date != null) {
            Calendar c = Calendar.getInstance();
            c.setTime(date);
            // Calendar.add keeps the day inside the target month, so 29 February of a leap year
            // becomes 28 February of the next year. The time of day is kept.
            c.add(Calendar.YEAR, 1);
            date = c.getTime();
        }
        return date;
    }

    /**
     * comprueba si el mes y el día de una fecha inicial y una fecha final coinciden.
     * 
     * @param fechaInicial (String) Fecha Inicial.
     * @param fechaFinal (String) Fecha Final.
     * @param patron (String) Patrón de las fechas.
     * @return true si el mes y el día coinciden.
     */
    public static boolean isMismoDiaMes(String fechaInicial, String fechaFinal, String patron) {
        boolean respuesta = false;
        // Si las fechas pasadas como parámetro son nulas no realizamos la acción.
        if (StringUtils.isEmpty(fechaInicial) || "__/__/____".equals(fechaInicial)) {
            return respuesta;
        }
        if (StringUtils.isEmpty(fechaFinal) || "__/__/____".equals(fechaFinal)) {
            return respuesta;
        }
        // Si el patrón es nulo no se puede realizar el parseo de la fecha.
        if (StringUtils.isEmpty(patron)) {
            return respuesta;
        }
        SimpleDateFormat sdf = null;
        Calendar fechaDesde = Calendar.getInstance();
        Calendar fechaHasta = Calendar.getInstance();
        try {
            sdf = new SimpleDateFormat(patron);
            fechaDesde.setTime(sdf.parse(fechaInicial));
            fechaHasta.setTime(sdf.parse(fechaFinal));
            // Only month and day are compared and the year is ignored, so 15/03/2020 and
            // 15/03/2021 give true. Both dates are read in the default time zone.
            if (fechaHasta.get(Calendar.MONTH) == fechaDesde.get(Calendar.MONTH)
                    && fechaHasta.get(Calendar.DATE) == fechaDesde.get(Calendar.DATE)) {
                respuesta = true;
            }
        } catch (ParseException pse) {
            pse.printStackTrace();
        }
        return respuesta;
    }

    /**
     * método que devuelve el número de días existentes entre dos fechas.
     * 
     * @param fechaDesde (String)
     * @param fechaHasta (String)
     * @return int
     */
    public static int obtenerDias(String fechaDesde, String fechaHasta) {
        int dias = 0;
        Integer[] diaMesAnyo = null;
        // Both strings must be "dd/mm/yyyy" with numeric parts. A null string, fewer than three
        // parts or a non-number throws instead of returning a count.
        diaMesAnyo = obtenerDiaMesAnyo(fechaHasta);
        // El formato va dd/mm/aa.
        // Se resta el mes, dado que empieza por 0.
        Calendar calHasta = Calendar.getInstance();
        // Se establece la zona horaria GMT para evitar problemas en los horarios de verano.
        calHasta.setTimeZone(TimeZone.getTimeZone("GMT"));
        calHasta.set(Calendar.YEAR, diaMesAnyo[2] );
        // Calendar months are zero-based, so "03" becomes 2 (March).
        calHasta.set(Calendar.MONTH, diaMesAnyo[1]-1);
        // The calendar is lenient by default, so an impossible day such as 31/04 rolls into May
        // instead of failing.
        calHasta.set(Calendar.DATE, diaMesAnyo[0]);
        // Por defecto, se pone la hora a las 12 para evitar problemas con el horario de verano.
        calHasta.set(Calendar.HOUR_OF_DAY,12);
        // Se ponen los minutos, segundos y milisegundos a 0 por defecto.
        calHasta.set(Calendar.MINUTE,0);
        calHasta.set(Calendar.SECOND,0);
        calHasta.set(Calendar.MILLISECOND,0);
        diaMesAnyo = obtenerDiaMesAnyo(fechaDesde);
        Calendar calDesde = Calendar.getInstance();
        // Se establece la zona horaria GMT para evitar problemas en los horarios de verano.
        calDesde.setTimeZone(TimeZone.getTimeZone("GMT"));
        calDesde.set(Calendar.YEAR, diaMesAnyo[2] );
        calDesde.set(Calendar.MONTH, diaMesAnyo[1]-1);
        calDesde.set(Calendar.DATE, diaMesAnyo[0]);
        // Por defecto, se pone la hora a las 12 para evitar problemas con el horario de verano.
        calDesde.set(Calendar.HOUR_OF_DAY,12);
        // Se ponen los minutos, segundos y milisegundos a 0 por defecto.
        calDesde.set(Calendar.MINUTE,0);
        calDesde.set(Calendar.SECOND,0);
        calDesde.set(Calendar.MILLISECOND,0);
        // Both ends are set to 12:00 GMT, so the difference is a whole number of days. For
        // example, 01/03/2020 to 03/03/2020 gives 172 800 000 ms, which is 2 days. The result is
        // negative when fechaDesde is later than fechaHasta.
        long nTime = calHasta.getTimeInMillis() - calDesde.getTimeInMillis();
        // Se redondea al valor mayor.
        dias = (int) Math.ceil(nTime / (24.0 * 60 * 60 * 1000));
        return dias;
    }

    /**
     * <pre>
     * Devuelve un array de Integer en el cual:
     * 
     * 1. La posición 0 es el día.
     * 2. La posición 1 es el mes.
     * 3. La posición 2 es el año.
     * </pre>
     * 
     * @param fecha String
     * @return Integer[]
     */
    private static Integer[] obtenerDiaMesAnyo(String fecha) {
        // The array has one element per '/'-separated part, and obtenerDias reads indexes 0 to 2.
        // Integer.parseInt throws NumberFormatException on blanks or padded spaces.
        String[] diaMesAnyo = fecha.split("/");
        Integer[] obtenerDiaMesAnyo = new Integer[diaMesAnyo.length];
        for (int i = 0; i < diaMesAnyo.length; i++) {
            obtenerDiaMesAnyo[i] = Integer.parseInt(diaMesAnyo[i]);
        }
        return obtenerDiaMesAnyo;
    }
}
