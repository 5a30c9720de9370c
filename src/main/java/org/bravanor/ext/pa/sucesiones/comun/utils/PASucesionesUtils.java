package org.bravanor.ext.pa.sucesiones.comun.utils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.comunes.utils.FechaUtils;
import org.bravanor.ext.pa.sucesiones.comun.logica.ConfiguracionSucesiones;
import org.bravanor.ext.pa.sucesiones.comun.vista.JFrameModeloSucesiones;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

/**
 * Clase con utilidades para el modelo SUCESIONES
 * 
 * 
 */

public class PASucesionesUtils {

    /**
     * Index 0 holds a single space, not an empty string. So getNumeroRomano("0") returns " ", and
     * only " " maps back to "0". Valid indices run from 0 to 4.
     */
    private static final String[] NUMEROS_ROMANOS = { " ", "I", "II", "III", "IV" };

    /**
     * Kept as strings because they are written verbatim into log4j.properties.
     */
    private static final String LOG_MAX_FILE_SIZE = "20MB";
    private static final String NUM_MAX_LOG_ROTATION_FILES = "9";

    /**
     * Codes 4 and 5 count as both presential and telematic. Together with 2, they are the codes
     * that require an IBAN.
     */
    public static final String FORMA_PAGO_TRIBUTOS_CEDIDOS_EFECTIVO = "1";
    public static final String FORMA_PAGO_TRIBUTOS_CEDIDOS_ADEUDO_EN_CUENTA = "2";
    public static final String FORMA_PAGO_TRIBUTOS_CEDIDOS_PAGO_TELEMATICO = "3";
    public static final String FORMA_PAGO_TRIBUTOS_CEDIDOS_FRACCIONADO_SUPUESTO_GENERAL = "4";
    public static final String FORMA_PAGO_TRIBUTOS_CEDIDOS_FRACCIONADO_SUPUESTO_ESPECIAL = "5";

    public static final String NOMBRE_FICHERO_INTERESES_DEMORA = "InteresesDemora.txt";
    public static final String URL_FICHERO_INTERESES_DEMORA = "https://www.gobiernodecanarias.org/tributos/atc/estatico/asistencia_contribuyente/modelos/tablas/InteresesDemora.txt";

    /**
     * 
     * Añade un número de años a una fecha
     * 
     * @param date
     *            : Recibe la fecha a la que queremos añadir los años
     * @param numeroAnios
     *            : Recibe el número de años que se desean añadir
     * @return Date: Devuelve un tipo Date que es la fecha inicial más el número de años
     */
    public static Date introduceAniosMas(final Date date, final int numeroAnios) {
        // A null date or a zero or negative count returns the argument itself; a negative count
        // never subtracts. Calendar clamps the day, so 29/02/2020 plus one year gives 28/02/2021.
        Date fecha = date;
        if (date != null && numeroAnios > 0) {
            Calendar calendario = Calendar.getInstance();
            calendario.setTime(fecha);

            calendario.add(Calendar.YEAR, numeroAnios);

            fecha = calendario.getTime();
        }

        return fecha;
    }

    /**
     * Añade un número de días a una fecha.
     * 
     * @param date
     *            fecha a la que añadir días.
     * @param numeroDias
     *            número de días.
     * @return la fecha original más los días indicados, o bien la fecha original si esta es nula o
     *         el número de días menor o igual que cero.
     */
    public static Date introduceDiasMas(final Date date, final int numeroDias) {
        Date fecha = date;
        if (date != null && numeroDias > 0) {
            Calendar calendario = Calendar.getInstance();
            calendario.setTime(fecha);

            // Calendar rolls over month and year boundaries, so 30/12/2020 plus 3 days gives
            // 02/01/2021. Zero or negative counts change nothing.
            calendario.add(Calendar.DAY_OF_MONTH, numeroDias);

            fecha = calendario.getTime();
        }

        return fecha;
    }

    /**
     * 
     * Añade un número de meses a una fecha.
     * 
     * @param date
     *            fecha a la que añadir meses
     * @param numeroMeses
     *            número de meses que se desean añadir
     * @return una fecha con los meses añadidos o la misma si el número de meses es menor o igual a
     *         cero.
     */
    public static Date introduceMesesMas(final Date date, final int numeroMeses) {
        Date fecha = date;
        if (date != null && numeroMeses > 0) {
            Calendar calendario = Calendar.getInstance();
            calendario.setTime(fecha);

            // The day is clamped to the target month, so 31/01/2021 plus one month gives
            // 28/02/2021.
            calendario.add(Calendar.MONTH, numeroMeses);

            fecha = calendario.getTime();
        }

        return fecha;
    }

    /**
     * Indica si dos fechas tienen el mismo mes y día.
     * 
     * @param fechaInicial
     *            fecha inicial
     * @param fechaFinal
     *            fecha final
     * @param patron
     *            el patrón que contiene las fechas.
     * @return <code>true</code> si las fechas no son nulas y tienen el mismo mes y día,
     *         <code>false</code> en caso contrario.
     */
    public static boolean isMismoDiaMes(final String fechaInicial, final String fechaFinal,
            final String patron) {
        // The mask of an unfilled date field counts as empty. Only month and day are compared, so
        // the years may differ. SimpleDateFormat is lenient by default, so 31/02/2021 parses as
        // 03/03/2021 rather than failing.
        if (StringUtils.isEmpty(fechaInicial) || "__/__/____".equals(fechaInicial)
                || StringUtils.isEmpty(fechaFinal) || "__/__/____".equals(fechaFinal)
                || StringUtils.isEmpty(patron)) {

            return false;
        }

        Calendar fechaDesde = Calendar.getInstance();
        Calendar fechaHasta = Calendar.getInstance();
        try {
            fechaDesde.setTime(new SimpleDateFormat(patron).parse(fechaInicial));
            fechaHasta.setTime(new SimpleDateFormat(patron).parse(fechaFinal));

            return fechaHasta.get(Calendar.MONTH) == fechaDesde.get(Calendar.MONTH)
                    && (fechaHasta.get(Calendar.DAY_OF_MONTH) == fechaDesde
                            .get(Calendar.DAY_OF_MONTH));

        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Consulta el número de meses completos que hay entre dos fechas, no se computan ni el día de
     * la primera fecha, ni el de la segunda. Si la primera fecha es posterior a la segunda se
     * devuelve -1.
     * 
     * @param fechaDesde
     *            Fecha inicial.
     * @param fechaHasta
     *            Fecha final.
     * @return El número de meses que hay entre ambas fechas. Una unidad equivale a un mes de
     *         diferencia, contando el mes de la primera fecha y el de la segunda si en esta
     *         última, el día es mayor o igual al primero.
     */
    public static int getMesesEntreFechas(final Date fechaDesde, final Date fechaHasta) {
        // A null on either side gives 0, not -1.
        if (fechaDesde == null || fechaHasta == null) {
            return 0;
        }

        Calendar fechaInicio = Calendar.getInstance();
        Date date = fechaDesde;
        int meses = -1;

        // The counter starts at -1 because the first pass tests fechaDesde itself. Each pass adds
        // the month count to fechaDesde, so a clamped day does not carry forward. For example,
        // 31/01/2021 steps to 28/02/2021 and then to 31/03/2021, not 28/03/2021.
        while (FechaUtils.isFechaEnOrden(date, fechaHasta)) {
            fechaInicio.setTime(fechaDesde);
            fechaInicio.add(Calendar.MONTH, meses + 2);
            date = fechaInicio.getTime();

            meses++;
        }
        return meses;
    }

    /**
     * Calcula el numero de años entre dos fechas
     * 
     * @param fechaInicial
     *            fecha inicial en formato dd/MM/yyyy
     * @param fechaFinal
     *            fecha final en formato dd/MM/yyyy
     * @return el número de años que hay entre <code>fechaInicial</code> y <code>fechaFinal</code>,
     *         si estas son nulas o vacías o no siguen el patrón indicado devuelve -1.
     */
    public static int calculaAnios(final String fechaInicial, final String fechaFinal) {
        // Uses the day/month/year pattern.
        return calculaAnios(fechaInicial, fechaFinal, "dd/MM/yyyy");
    }

    /**
     * Calcula el numero de años entre dos fechas
     * 
     * @param fechaInicial
     *            fecha inicial
     * @param fechaFinal
     *            fecha final
     * @param patron
     *            el patrón pra sacar los años.
     * @return el número de años que hay entre <code>fechaInicial</code> y <code>fechaFinal</code>,
     *         si estas son nulas o vacías o no siguen el patrón indicado devuelve -1.
     */
    public static int calculaAnios(final String fechaInicial, final String fechaFinal,
            final String patron) {
        // -1 is returned for empty, masked or unparsable input, because anios is only assigned
        // after both dates parse. A final date earlier than the initial one gives zero or a
        // negative number. It can itself give -1: 02/01/2020 to 01/01/2020 is 0 years minus one.
        int anios = -1;

        if (StringUtils.isEmpty(fechaInicial) || "__/__/____".equals(fechaInicial)
                || StringUtils.isEmpty(fechaFinal) || "__/__/____".equals(fechaFinal)
                || StringUtils.isEmpty(patron)) {

            return anios;
        }

        Calendar fechaDesde = Calendar.getInstance();
        Calendar fechaHasta = Calendar.getInstance();
        try {
            fechaDesde.setTime(new SimpleDateFormat(patron).parse(fechaInicial));
            fechaHasta.setTime(new SimpleDateFormat(patron).parse(fechaFinal));

            // Diferencia de años entre ambas fechas
            anios = fechaHasta.get(Calendar.YEAR) - fechaDesde.get(Calendar.YEAR);

            // Diferencia de meses entre ambas fechas
            int mes = fechaHasta.get(Calendar.MONTH) - fechaDesde.get(Calendar.MONTH);

            // Diferencia de días entre ambas fechas
            int dia = fechaHasta.get(Calendar.DAY_OF_MONTH) - fechaDesde.get(Calendar.DAY_OF_MONTH);

            // Si el mes final es menor al mes inicial o
            // si el mes es igual y el día final es menor al día inicial
            if (mes < 0 || (mes == 0 && dia < 0)) {

                // The anniversary in the final year has not been reached yet. For example,
                // 15/06/2000 to 14/06/2020 gives 20 - 1 = 19, while 15/06/2020 gives 20.
                anios--;

            }

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return anios;
    }

    /**
     * Devuele el número romano asociado al parendesco
     * 
     * @param indice
     *            : Recibe el valor del parentesco
     * @return String: Devuele el número romano asociado al parentesco o cadena vacía
     */
    public static String getNumeroRomano(final String indice) {

        try {
            // Integer.valueOf throws NumberFormatException for null, blank or non-numeric input,
            // so those give "" like an out-of-range index.
            int ind = Integer.valueOf(indice);
            if (ind < 0 || ind > 4) {
                return "";
            }

            return NUMEROS_ROMANOS[ind];
        } catch (NumberFormatException e) {
            return "";
        }
    }

    /**
     * Obtiene el entero que representa el parentesco a partir del número romano.
     * 
     * @param numeroRomano
     *            el númeroRomano.
     * @return el entero que representa al parentesco o -1.
     */
    public static String getEnteroDesdeNumeroRomano(final String numeroRomano) {

        for (int i = 0; i < NUMEROS_ROMANOS.length; i++) {
            // The match is exact and case-sensitive, so "iv" or " IV" give "-1", returned as a
            // String.
            if (NUMEROS_ROMANOS[i].equals(numeroRomano)) {
                return String.valueOf(i);
            }
        }

        return "-1";
    }

    /**
     * Muestra una ventana indicando cuales son los tramos por patrimonio preexistente.
     * 
     * @param jframe
     *            el frame padre.
     */
    public static void mostrarVentanaInformacionTramo(final JFrameModeloSucesiones jframe) {
        // Without a parent frame, no dialog is shown.
        if (jframe == null) {
            return;
        }

        // The bracket amounts here are display text only; nothing in this class uses them in a
        // calculation.
        SwingUtils
                .mostrarDialogoAceptar(
                        jframe,
                        "<html>Si el valor del patrimonio del interesado no se encuentra en el primer tramo, <br/>"
                                + "indique el importe exacto en la casilla&nbsp;<b>Patrimonio preexistente</b>&nbsp;para poder <br/>"
                                + "calcular, si procede, el ajuste de la cuota tributaria.<br/><br/>"

                                + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"
                                + "<b> <i>Tramo 1:</b> </i> &nbsp; de 0 a 402.678,11 &euro;<br/>"

                                + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"
                                + "<b> <i>Tramo 2:</b> </i> &nbsp; de 402.678,12 &euro; a 2.007.380,43 &euro;<br/>"

                                + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"
                                + "<b> <i>Tramo 3:</b> </i> &nbsp; de 2.007.380,44 &euro; a 4.020.770,98 &euro;<br/>"

                                + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"
                                + "<b> <i>Tramo 4:</b> </i> &nbsp; Más de 4.020.770,98 &euro;<br/><br/></html>");

    }

    /**
     * 
     * Muestra una ventana indicando que cargas y/o deudas se pueden declarar.
     * 
     * @param jframe
     *            el frame padre.
     * @param deuda
     *            <code>true</code> si se puede incluir la deuda, <code>false</code> en caso
     *            contrario.
     */
    public static void mostrarVentanaInformacionCargasDeudas(final JFrameModeloSucesiones jframe,
            final boolean deuda) {

        if (jframe == null) {
            return;
        }

        // When deuda is false, the debt paragraphs are left out and only the charges text is
        // shown.
        SwingUtils
                .mostrarDialogoAceptar(
                        jframe,
                        "<html>Sólo se podrán añadir aquellas <b>cargas o gravámenenes</b> que se establecen directamente sobre los bienes y<br/>"
                                + "que disminuyen efectivamente su valor (CENSOS, PENSIONES O SERVIDUMBRES). <br/><br/>"

                                + "En ningún caso se pueden consignar en este apartado como cargas deducibles las HIPOTECAS, &nbsp;sin perjuicio <br/>"
                                + "de que el saldo pendiente del préstamo que garantiza la hipoteca pueda ser declarado dentro de este grupo<br/>"
                                + "(siempre que constituya deuda del causante &nbsp y &nbsp; no esté a favor de herederos, &nbsp; legatarios de parte alicuota,<br/>"
                                + "cónyuges, ascendientes, descendientes o hermanos).<br/><br/>"

                                + (deuda ? "En cuanto a <b>deudas</b>, sólo se puede incluir el saldo pendiente de las deudas "
                                        + "ASUMIDAS POR EL DONATARIO.<br/><br/>"

                                        + "La asunción de la deuda por el donatario disminuye la base imponible de la donación, &nbsp sin perjuicio de la<br/>"
                                        + "liquidación que pueda devenir del impuesto sobre transmisiones patrimoniales y actos jurídicos documentados.<br/><br/>"

                                        + "El saldo pendiente de un préstamo hipotecario asumido por el donante no disminuye la base imponible de la <br/>"
                                        + "donación.<br/>"
                                        : "") + "</html>");
    }

    /**
     * 
     * Obtiene la descrpión para el tipo.
     * 
     * @param tipo
     *            el tipo.
     * @return la descripción del tipo o cadena vacía si no se reconoce.
     */
    public static String getDescripcionTipoDocumento(final String tipo) {

        // Null or unknown codes give an empty string; the comparison is case-sensitive.
        if ("NT".equals(tipo)) {
            return "Notarial";
        } else if ("JD".equals(tipo)) {
            return "Judicial";
        } else if ("AD".equals(tipo)) {
            return "Administrativo";
        } else if ("PR".equals(tipo)) {
            return "Privado";
        }

        return "";
    }

    /**
     * Crea, si no existe, el fichero log4j.properties en el directorio base.
     * 
     * @param directorioBase
     *            el directorio base donde está todo.
     * @param modelo
     *            el id del modelo.
     * @param tipoRollingFile
     *            el tipo rollingFile. Indica el componente (clase) que imprime en el fichero,
     *            <code>MaxSizeBackup</code> indica una org.apache.log4j.RollingFileAppender,
     *            cualquier otro valor es considerado como org.apache.log4j.DailyRollingFileAppender,
     *            que da un fichero por día.
     * @return la ruta completa al fichero log4j.properties o <code>null</code> si el directorio
     *         base o el modelo están vacíos.
     */
    public static String crearLog4jProperties(final File directorioBase, final String modelo,
            final String tipoRollingFile) {

        // Returns null without touching the disk when the base directory is null or the model is
        // empty.
        if (directorioBase == null) {
            return null;
        }

        if (StringUtils.isEmpty(modelo)) {
            return null;
        }

        StringBuffer sb = null;
        // Se asegura que tenga el separador al final
        String nombreDirBase = directorioBase.getAbsolutePath();
        // The separator is appended so the properties file and the logs subdirectory are built
        // inside the base directory rather than beside it.
        if (!nombreDirBase.endsWith(File.separator)) {
            nombreDirBase = nombreDirBase + File.separator;
        }

        File ficheroLog4j = new File(nombreDirBase + "log4j.properties");

        // An existing log4j.properties is read but never rewritten, so manual changes to it are
        // kept. Read errors are ignored and the path is still returned.
        if (ficheroLog4j.exists()) {
            // se lee el fichero log4j existente.

            try {
                sb = new StringBuffer(FileUtils.readFileToString(ficheroLog4j,
                        ConfiguracionSucesiones.JUEGO_CARACTERES_ISO_8859_1));
            } catch (FileNotFoundException e) {
                // No se escribe nada
            } catch (IOException e) {
                // No se escribe nada
            }

        } else {

            // Se escribe el fichero de nuevo.
            sb = new StringBuffer("log4j.appender.FICHERO.layout=org.apache.log4j.PatternLayout")
                    .append("\r\n").append("log4j.appender.FICHERO.layout.ConversionPattern=%m%n")
                    .append("\r\n").append(
                            StringEscapeUtils.escapeJavaScript(new String(
                                    "log4j.appender.FICHERO.File=" + nombreDirBase + "logs"
                                            + File.separator + "modelo" + modelo + ".log")))
                    .append("\r\n");

            // Only the exact, case-sensitive value "MaxSizeBackup" selects size-based rotation.
            // Null or anything else gives one file per day.
            if ("MaxSizeBackup".equals(tipoRollingFile)) {

                sb.append("log4j.appender.FICHERO=org.apache.log4j.RollingFileAppender").append(
                        "\r\n");

                // Rotation keeps up to 9 backups of at most 20MB each besides the current file.
                sb.append("log4j.appender.FICHERO.MaxFileSize=" + LOG_MAX_FILE_SIZE)
                        .append("\r\n");

                sb.append("log4j.appender.FICHERO.MaxBackupIndex=" + NUM_MAX_LOG_ROTATION_FILES)
                        .append("\r\n");

            } else {
                sb.append("log4j.appender.FICHERO=org.apache.log4j.DailyRollingFileAppender")
                        .append("\r\n");
            }

            // Only these named loggers write to FICHERO at INFO. The model id is embedded in
            // package and class names; for example, modelo "123" gives
            // org.bravanor.ext.pa.mod123.PAModelo123. The last entry has no trailing line break.
            sb.append(
                    "log4j.logger.org.bravanor.ext.pa.sucesiones.comun.PAModeloSucesiones=INFO, FICHERO")
                    .append("\r\n")
                    .append(
                            "log4j.logger.org.bravanor.ext.pa.sucesiones.comun.utils.nubesmagin=INFO, FICHERO")
                    .append("\r\n")

                    .append(
                            "log4j.logger.org.bravanor.ext.pa.mod" + modelo + ".Bindings" + modelo
                                    + "=INFO, FICHERO").append("\r\n").append(
                            "log4j.logger.org.bravanor.ext.pa.mod" + modelo + ".PAModelo" + modelo
                                    + "=INFO, FICHERO").append("\r\n").append(
                            "log4j.logger.org.bravanor.ext.pa.mod" + modelo
                                    + ".logica.managers.impl.Liquidador" + modelo
                                    + "Impl=INFO, FICHERO").append("\r\n")
                    .append(
                            "log4j.logger.org.bravanor.ext.pa.mod" + modelo
                                    + ".utils.nubesmagin=INFO, FICHERO");

            // Write failures are ignored, so the returned path may name a file that was never
            // created. ISO-8859-1 matches the encoding java.util.Properties uses when loading from
            // a stream.
            try {
                FileUtils.writeStringToFile(ficheroLog4j, sb.toString(),
                        ConfiguracionSucesiones.JUEGO_CARACTERES_ISO_8859_1);
            } catch (FileNotFoundException e) {
                // No se escribe nada
            } catch (IOException e) {
                // No se escribe nada
            }
        }

        return ficheroLog4j.getAbsolutePath();
    }

    /**
     * 
     * Obtiene el número de días entre las dos fechas. Si ambos valores son iguales devuelve 0, a
     * partir de ahí se cuenta la diferencia en días. No se cuenta el día mayor, sólo el menor.
     * 
     * @param fechaDesde
     *            fecha inicial.
     * @param fechaHasta
     *            fecha final.
     * @return 0 si los días son iguales, uno si está un día adelantado, dos si está 2 días
     *         adelantados y así sucesivamente.
     */
    public static int obtenerDias(final String fechaDesde, final String fechaHasta) {

        // Inicializamos la fecha de desde
        Integer[] diaMesAnyo = null;

        // Calculamos para las fechas
        diaMesAnyo = PASucesionesUtils.obtenerDiaMesAnyo(fechaHasta);

        // Calendar.getInstance carries the current clock time. Forcing GMT and noon on both dates
        // removes that time and any daylight-saving shift, so the difference is an exact multiple
        // of one day. Months are zero-based in Calendar, hence the minus one.
        Calendar calHasta = Calendar.getInstance();
        calHasta.setTimeZone(TimeZone.getTimeZone("GMT"));
        calHasta.set(diaMesAnyo[2], diaMesAnyo[1] - 1, diaMesAnyo[0]);
        calHasta.set(Calendar.HOUR_OF_DAY, 12);
        calHasta.set(Calendar.MINUTE, 0);
        calHasta.set(Calendar.SECOND, 0);
        calHasta.set(Calendar.MILLISECOND, 0);

        diaMesAnyo = PASucesionesUtils.obtenerDiaMesAnyo(fechaDesde);

        Calendar calDesde = Calendar.getInstance();
        calDesde.setTimeZone(TimeZone.getTimeZone("GMT"));
        calDesde.set(diaMesAnyo[2], diaMesAnyo[1] - 1, diaMesAnyo[0]);
        calDesde.set(Calendar.HOUR_OF_DAY, 12);
        calDesde.set(Calendar.MINUTE, 0);
        calDesde.set(Calendar.SECOND, 0);
        calDesde.set(Calendar.MILLISECOND, 0);

        // Calculamos la diferencia
        long nTime = calHasta.getTimeInMillis() - calDesde.getTimeInMillis();

        // For example, 01/03/2020 to 31/03/2020 gives 30, and swapping the two dates gives -30. A
        // null, non-numeric or incomplete date fails earlier with an unchecked exception.
        return (int) Math.ceil((double) nTime / (1000L * 60L * 60L * 24L));
    }

    /**
     * Obtiene el día, mes y año para una cadena que contiene fecha separada por /.
     * 
     * @param fecha
     *            la fecha, cuyos campos deben ser numéricos.
     * @return un array con los campos de la fecha indicada (día, mes y año).
     */
    private static Integer[] obtenerDiaMesAnyo(final String fecha) {
        // Separamos por cadena el array
        String[] diaMesAnyo = fecha.split("/");

        // The string is split as day/month/year with no trimming. A space or a non-digit in any
        // part makes parseInt throw.
        Integer obtenerDiaMesAnyo[] = new Integer[diaMesAnyo.length];

        // A partir de la fecha obtenemos el día, mes y el año
        for (int i = 0; i < diaMesAnyo.length; i++) {
            obtenerDiaMesAnyo[i] = Integer.parseInt(diaMesAnyo[i]);
        }

        return obtenerDiaMesAnyo;
    }

    /**
     * Codes 2, 4 and 5 require an IBAN; 1, 3, empty or unknown values do not.
     */
    public static boolean isRequeridoCodigoIban(final String formaPago) {

        return StringUtils.isEmpty(formaPago) ? false : ((formaPago
                .equals(FORMA_PAGO_TRIBUTOS_CEDIDOS_ADEUDO_EN_CUENTA))
                || (formaPago.equals(FORMA_PAGO_TRIBUTOS_CEDIDOS_FRACCIONADO_SUPUESTO_GENERAL)) || (formaPago
                .equals(FORMA_PAGO_TRIBUTOS_CEDIDOS_FRACCIONADO_SUPUESTO_ESPECIAL)));
    }

    /**
     * Every defined code except "3" is presential; empty or unknown values give false.
     */
    public static boolean isFormaPagoCedidosPresencial(final String formaPagoCedidos) {
        return StringUtils.isEmpty(formaPagoCedidos) ? false : (formaPagoCedidos
                .equals(FORMA_PAGO_TRIBUTOS_CEDIDOS_EFECTIVO)
                || formaPagoCedidos.equals(FORMA_PAGO_TRIBUTOS_CEDIDOS_ADEUDO_EN_CUENTA)
                || formaPagoCedidos.equals(FORMA_PAGO_TRIBUTOS_CEDIDOS_FRACCIONADO_SUPUESTO_GENERAL) || formaPagoCedidos
                .equals(FORMA_PAGO_TRIBUTOS_CEDIDOS_FRACCIONADO_SUPUESTO_ESPECIAL));
    }

    /**
     * Codes 3, 4 and 5 are telematic; empty or unknown values give false.
     */
    public static boolean isFormaPagoCedidosPresTelematica(final String formaPagoCedidos) {
        return StringUtils.isEmpty(formaPagoCedidos) ? false : (formaPagoCedidos
                .equals(FORMA_PAGO_TRIBUTOS_CEDIDOS_PAGO_TELEMATICO)
                || formaPagoCedidos.equals(FORMA_PAGO_TRIBUTOS_CEDIDOS_FRACCIONADO_SUPUESTO_GENERAL) || formaPagoCedidos
                .equals(FORMA_PAGO_TRIBUTOS_CEDIDOS_FRACCIONADO_SUPUESTO_ESPECIAL));
    }
}
