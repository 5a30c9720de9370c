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
 * 
 * Utilidades comunes a todos los modelos
 * 
 */
public class PASucesionesUtils {
	private static final String[] NUMEROS_ROMANOS = {" ", "I", "II", "III", "IV"};

	private static final String LOG_MAX_FILE_SIZE = "20MB";
	private static final String NUM_MAX_LOG_ROTATION_FILES = "9";

	// Nombre del fichero de tipos de intereses de demora
	public static final String NOMBRE_FICHERO_INTERESES_DEMORA =
			"InteresesDemora.txt";

	// URL del fichero de tipos de intereses de demora
	public static final String URL_FICHERO_INTERESES_DEMORA =
			"https://www.gobiernodecanarias.org/tributos/atc/recursos/app/tablas/InteresesDemora.txt";

	/**
	 * Metodo para añadir x años a la fecha pasada
	 * @param fecha: Date fecha recibida
	 * @param numeroAnios: int numero de años a añadir
	 * @return Date con los años añadidos a la fecha recibida
	 */
	public static Date introduceAniosMas(Date fecha, int numeroAnios) {
		// A null date or a count of zero or less returns the same instance unchanged, so negative
		// counts never subtract. 29/02/2020 plus one year is clamped to 28/02/2021.
		if ((fecha != null) && (numeroAnios > 0)) {
			Calendar c = Calendar.getInstance();
			c.setTime(fecha);
			c.add(Calendar.YEAR, numeroAnios);
			fecha = c.getTime();
		}
		return fecha;
	}

	/**
	 * Metodo para agregar x días a la fecha pasada
	 * @param fecha: Date fecha recibida
	 * @param dias: int numero de días a añadir
	 * @return Date con los días añadidos a la fecha recibida
	 */
	public static Date introduceDiasMas(Date fecha, int dias) {
		// A null date or a count of zero or less returns the same instance unchanged. Negative
		// counts never subtract.
		if ((fecha != null) && (dias > 0)) {
			Calendar c = Calendar.getInstance();
			c.setTime(fecha);
			c.add(Calendar.DAY_OF_MONTH, dias);
			fecha = c.getTime();
		}
		return fecha;
	}

	/**
	 * Metodo para añadir x meses a la fecha recibida
	 * @param fecha: Date fecha recibida
	 * @param meses: int numero de meses a añadir
	 * @return Date con los meses añadidos a la fecha recibida
	 */
	public static Date introduceMesesMas(Date fecha, int meses) {
		// A null date or a count of zero or less returns the same instance unchanged. 31/01 plus
		// one month is clamped to the last day of February.
		if ((fecha != null) && (meses > 0)) {
			Calendar c = Calendar.getInstance();
			c.setTime(fecha);
			c.add(Calendar.MONTH, meses);
			fecha = c.getTime();
		}
		return fecha;
	}

	/**
	 * Metodo para saber si 2 fechas son el mismo día mes.
	 * @param fromDate: String con fecha inicial
	 * @param toDate: String con fecha final
	 * @param patronFecha
	 * @return boolean true si toDate tiene el mismo mes y día que fromDate
	 */
	public static boolean isMismoDiaMes(String fromDate,
			String toDate,
			String patronFecha) {
		// The text __/__/____ counts as no date. The year is ignored, so 29/02/2020 and 28/02/2021
		// do not match. A parse failure gives false.
		if (StringUtils.isEmpty(fromDate) ||
				"__/__/____".equals(fromDate) ||
				StringUtils.isEmpty(toDate) ||
				"__/__/____".equals(toDate) ||
				StringUtils.isEmpty(patronFecha)) {
			return false;
		} else {
			Calendar fechaIni = Calendar.getInstance();
			Calendar fechaFin = Calendar.getInstance();
			try {
				fechaIni.setTime(new SimpleDateFormat(patronFecha).parse(fromDate));
				fechaFin.setTime(new SimpleDateFormat(patronFecha).parse(toDate));

				if (fechaFin.get(Calendar.MONTH) == fechaIni.get(Calendar.MONTH) &&
						fechaFin.get(Calendar.DAY_OF_MONTH) == fechaIni.get(Calendar.DAY_OF_MONTH)) {
					return true;
				} else {
					return false;
				}
			} catch (ParseException e) {
				e.printStackTrace();
				return false;
			}
		}
	}

	/**
	 * Metodo que devuelve los meses completos existentes entre dos fechas (No cuenta meses incompletos)
	 * @param fechaMenor: fecha menor
	 * @param fechaMayor: fecha mayor
	 * @return int 0 si alguna fecha es nula o no hay meses completos
	 */
	public static int getMesesEntreFechas(Date fechaMenor, Date fechaMayor) {
		if (fechaMenor == null || fechaMayor == null) {
			return 0;
		} else {
			Calendar fecha = Calendar.getInstance();
			int meses = -1;
			// Each pass moves fechaMenor forward by one month until it is no longer in order with
			// fechaMayor.
			while (FechaUtils.isFechaEnOrden(fechaMenor, fechaMayor)) {
				fecha.setTime(fechaMenor);
				fecha.add(Calendar.MONTH, 1);
				fechaMenor = fecha.getTime();
				meses++;
			}
			return meses;
		}
	}

	/**
	 * Metodo para calcular el numero de años completos que hay entre las dos
	 * fechas pasadas
	 * @param fechaInicial: String fecha inicial
	 * @param fechaFinal: String fecha final
	 * @return int años de diferencia entre ambas fechas
	 */
	public static int calculaAnios(String fechaInicial, String fechaFinal) {
		return calculaAnios(fechaInicial, fechaFinal, "dd/MM/yyyy");
	}

	/**
	 * Metodo para calcular el numero de años completos que hay entre las dos fechas pasadas
	 * @param fechaInicial
	 * @param fechaFinal
	 * @param patronFecha
	 * @return int años de diferencia entre ambas fechas, -1 si no se pueden calcular
	 */
	public static int calculaAnios(String fechaInicial,
			String fechaFinal,
			String patronFecha) {

		int diferencia = -1;
		// The text __/__/____ counts as no date, the same as an empty string.
		if (StringUtils.isEmpty(fechaInicial) ||
				"__/__/____".equals(fechaInicial) ||
				StringUtils.isEmpty(fechaFinal) ||
				"__/__/____".equals(fechaFinal) ||
				StringUtils.isEmpty(patronFecha)) {
			return diferencia;
		} else {
			Calendar fechaIni = Calendar.getInstance();
			Calendar fechaFin = Calendar.getInstance();
			try {
				fechaIni.setTime(new SimpleDateFormat(patronFecha).parse(fechaInicial));
				fechaFin.setTime(new SimpleDateFormat(patronFecha).parse(fechaFinal));

				// Whole years are the difference in years, less one if the final month and day
				// fall before the initial ones. 15/06/2000 to 14/06/2010 gives 10 - 1 = 9. When
				// parsing fails, the exception comes before this line, so -1 is returned.
				diferencia = fechaFin.get(Calendar.YEAR) - fechaIni.get(Calendar.YEAR);
				int mes = fechaFin.get(Calendar.MONTH) - fechaIni.get(Calendar.MONTH);
				int dia = fechaFin.get(Calendar.DAY_OF_MONTH) - fechaIni.get(Calendar.DAY_OF_MONTH);
				// Si en la fecha final aún no se ha llegado al mes y día inicial, el último año no está completo
				if ((mes < 0) || ((mes == 0) && (dia < 0))) {
					diferencia--;
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		return diferencia;
	}

	/**
	 * Obtiene el número romano a partir del índice
	 * @param index
	 * @return
	 */
	public static String getNumeroRomano(String index) {
		try {
			// Integer.valueOf(null) also throws NumberFormatException, so null gives "".
			int ind = Integer.valueOf(index);
			// Valid indexes are 0 to 4. Index 0 maps to a single space, not to an empty string.
			if ((ind < 0) || (ind > 4)) {
				return "";
			} else {
				return NUMEROS_ROMANOS[ind];
			}
		} catch (NumberFormatException e) {
			return "";
		}
	}

	/**
	 * Obtiene un entero desde un número romano
	 * @param romano
	 * @return
	 */
	public static String getEnteroDesdeNumeroRomano(String romano) {
		// Only exact matches count. " " gives "0", while "", null or any other text gives "-1".
		for (int i = 0; i < NUMEROS_ROMANOS.length; i++) {
			if (NUMEROS_ROMANOS[i].equals(romano)) {
				return String.valueOf(i);
			}
		}
		return "-1";
	}

	/**
	 * Muestra una ventana con información sobre los tramos de patrimonio preexistente
	 */
	public static void mostrarVentanaInformacionTramo(JFrameModeloSucesiones parent) {
		// With a null parent no dialog is shown.
		if (parent != null) {
			SwingUtils.mostrarDialogoAceptar(parent,
					"<html>Si el valor del patrimonio del interesado no se encuentra en el primer tramo, <br/>" +
							"indique el importe exacto en la casilla&nbsp;<b>Patrimonio preexistente</b>&nbsp;para poder <br/>" +
							"calcular, si procede, el ajuste de la cuota tributaria.<br/><br/>" +
							"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" +
							"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" +
							"<b> <i>Tramo 1:</b> </i> &nbsp; de 0 a 402.678,11 &euro;<br/>" +
							"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" +
							"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" +
							"<b> <i>Tramo 2:</b> </i> &nbsp; de 402.678,12 &euro; a 2.007.380,43 &euro;<br/>" +
							"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" +
							"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" +
							"<b> <i>Tramo 3:</b> </i> &nbsp; de 2.007.380,44 &euro; a 4.020.770,98 &euro;<br/>" +
							"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" +
							"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" +
							"<b> <i>Tramo 4:</b> </i> &nbsp; M\u00e1s de 4.020.770,98 &euro;<br/><br/></html>");
		}
	}

	/**
	 * Muestra una ventana con información sobre las cargas/deudas de una donacion
	 * 
	 * @param parent: jFrame padre
	 * @param deudas: boolean cargas o deudas
	 */
	public static void mostrarVentanaInformacionCargasDeudas(JFrameModeloSucesiones parent, boolean deudas) {
		// With a null parent no dialog is shown. The paragraph on debts is only added when deudas
		// is true.
		if (parent != null) {
			SwingUtils.mostrarDialogoAceptar(parent,
					"<html>S\u00f3lo se podr\u00e1n a\u00f1adir aquellas <b>cargas o grav\u00e1menenes</b> que se establecen directamente sobre los bienes y<br/>" +
							"que disminuyen efectivamente su valor (CENSOS, PENSIONES O SERVIDUMBRES). <br/><br/>" +
							"En ning\u00fan caso se pueden consignar en este apartado como cargas deducibles las HIPOTECAS, &nbsp;sin perjuicio <br/>" +
							"de que el saldo pendiente del pr\u00e9stamo que garantiza la hipoteca pueda ser declarado dentro de este grupo<br/>" +
							"(siempre que constituya deuda del causante &nbsp y &nbsp; no est\u00e9 a favor de herederos, &nbsp; legatarios de parte alicuota,<br/>" +
							"c\u00f3nyuges, ascendientes, descendientes o hermanos).<br/><br/>" +
							(deudas ? "En cuanto a <b>deudas</b>, s\u00f3lo se puede incluir el saldo pendiente de las deudas ASUMIDAS POR EL DONATARIO." +
									"<br/><br/>" +
									"La asunci\u00f3n de la deuda por el donatario disminuye la base imponible de la donaci\u00f3n, &nbsp sin perjuicio de la<br/>" +
									"liquidaci\u00f3n que pueda devenir del impuesto sobre transmisiones patrimoniales y actos jur\u00eddicos documentados." +
									"<br/><br/>" +
									"El saldo pendiente de un pr\u00e9stamo hipotecario asumido por el donante no disminuye la base imponible de la " +
									"<br/>donaci\u00f3n.<br/>" : "")
							+ "</html>");
		}
	}

	/**
	 * Obtiene la descripción del tipo de documento pasado
	 * @param tipoDoc
	 * @return
	 */
	public static String getDescripcionTipoDocumento(String tipoDoc) {
		// Unknown codes and null give "".
		if ("NT".equals(tipoDoc)) {
			return "Notarial";
		} else if ("JD".equals(tipoDoc)) {
			return "Judicial";
		} else if ("AD".equals(tipoDoc)) {
			return "Administrativo";
		} else if ("PR".equals(tipoDoc)) {
			return "Privado";
		}
		return "";
	}

	/**
	 * Crea el fichero de configuración log4j.properties con la configuración de logs para el modelo pasado,
	 * si no existe ya
	 * @param baseDir
	 * @param numModelo
	 * @param tipoRollingFile
	 * @return ruta absoluta del fichero, o null si falta el directorio o el modelo
	 */
	public static String crearLog4jProperties(File baseDir, String numModelo, String tipoRollingFile) {
		// A null directory or an empty model returns null before anything touches the disk.
		if (baseDir == null) {
			return null;
		} else if (StringUtils.isEmpty(numModelo)) {
			return null;
		}

		StringBuffer sb = null;
		String nombreDirBase = baseDir.getAbsolutePath();
		// Keeps a single separator when the absolute path already ends in one, as a drive root
		// does.
		if (!nombreDirBase.endsWith(File.separator)) {
			nombreDirBase += File.separator;
		}
		File ficheroLog4j = new File(nombreDirBase + "log4j.properties");
		// An existing file is never rewritten, so changes to the content built below only reach
		// folders without this file.
		if (ficheroLog4j.exists()) {
			try {
				sb = new StringBuffer(FileUtils
						.readFileToString(ficheroLog4j,
								ConfiguracionSucesiones.JUEGO_CARACTERES_ISO_8859_1));
			} catch (FileNotFoundException e) {
				// Se ignora: se devuelve igualmente la ruta del fichero
			} catch (IOException e) {
				// Se ignora: se devuelve igualmente la ruta del fichero
			}
		} else {
			// Contenido del fichero
			sb = new StringBuffer(
					"log4j.appender.FICHERO.layout=org.apache.log4j.PatternLayout")
					.append("\r\n")
					.append("log4j.appender.FICHERO.layout.ConversionPattern=%m%n")
					.append("\r\n")
					.append(StringEscapeUtils
							.escapeJavaScript(new String(
									"log4j.appender.FICHERO.File=" +
											nombreDirBase +
											"logs" +
											File.separator +
											"modelo" +
											numModelo +
											".log")))
					.append("\r\n");

			// Si el tipo de rolling es uno de copias de seguridad de n ficheros
			// que exceden cierto tamaño...
			if ("MaxSizeBackup".equals(tipoRollingFile)) {
				// Añadir propiedades
				sb.append(
						"log4j.appender.FICHERO=org.apache.log4j.RollingFileAppender")
						.append("\r\n")
						.append("log4j.appender.FICHERO.MaxFileSize=" + LOG_MAX_FILE_SIZE)
						.append("\r\n")
						.append("log4j.appender.FICHERO.MaxBackupIndex=" +
								NUM_MAX_LOG_ROTATION_FILES)
						.append("\r\n");
			} else {
				// Si no, rotación diaria
				sb.append(
						"log4j.appender.FICHERO=org.apache.log4j.DailyRollingFileAppender")
						.append("\r\n");
			}
			// The logger names are built from numModelo, so they only match classes whose package
			// and name follow the mod<n> pattern.
			sb.append(
					"log4j.logger.org.bravanor.ext.pa.sucesiones.comun.PAModeloSucesiones=INFO, FICHERO")
					.append("\r\n")
					.append(
							"log4j.logger.org.bravanor.ext.pa.sucesiones.comun.utils.nubesmagin=INFO, FICHERO")
					.append("\r\n")
					.append("log4j.logger.org.bravanor.ext.pa.mod" + numModelo +
							".Bindings" + numModelo + "=INFO, FICHERO")
					.append("\r\n")
					.append("log4j.logger.org.bravanor.ext.pa.mod" + numModelo +
							".PAModelo" + numModelo + "=INFO, FICHERO")
					.append("\r\n")
					.append("log4j.logger.org.bravanor.ext.pa.mod" + numModelo +
							".logica.managers.impl.Liquidador" + numModelo +
							"Impl=INFO, FICHERO")
					.append("\r\n")
					.append("log4j.logger.org.bravanor.ext.pa.mod" +
							numModelo +
							".utils.nubesmagin=INFO, FICHERO");

			// Guardar el fichero
			try {
				FileUtils
						.writeStringToFile(ficheroLog4j,
								sb.toString(),
								ConfiguracionSucesiones.JUEGO_CARACTERES_ISO_8859_1);
			} catch (FileNotFoundException e) {
				// Se ignora: se devuelve igualmente la ruta del fichero
			} catch (IOException e) {
				// Se ignora: se devuelve igualmente la ruta del fichero
			}
		}
		return ficheroLog4j.getAbsolutePath();
	}

	/**
	 * Devuelve los días que hay entre las fechas (formato dd/MM/yyyy)
	 * @param fechaDesde
	 * @param fechaHasta
	 * @return
	 */
	public static int obtenerDias(String fechaDesde, String fechaHasta) {
		// Both strings must be dd/MM/yyyy with three numeric parts. Fewer parts throw
		// ArrayIndexOutOfBoundsException, and a non-numeric part throws NumberFormatException.
		// Calendar is lenient by default, so 31/02 rolls into March.
		Integer[] diaMesAnyo = null;
		diaMesAnyo = obtenerDiaMesAnyo(fechaHasta);
		Calendar calHasta = Calendar.getInstance();
		// The zone is set before the fields, so both dates are read in the same zone.
		calHasta.setTimeZone(TimeZone.getTimeZone("GMT"));
		calHasta.set(diaMesAnyo[2], diaMesAnyo[1] - 1, diaMesAnyo[0]);
		calHasta.set(Calendar.HOUR_OF_DAY, 12);
		calHasta.set(Calendar.MINUTE, 0);
		calHasta.set(Calendar.SECOND, 0);
		calHasta.set(Calendar.MILLISECOND, 0);
		
		diaMesAnyo = obtenerDiaMesAnyo(fechaDesde);
		Calendar calDesde = Calendar.getInstance();
		calDesde.setTimeZone(TimeZone.getTimeZone("GMT"));
		calDesde.set(diaMesAnyo[2], diaMesAnyo[1] - 1, diaMesAnyo[0]);
		calDesde.set(Calendar.HOUR_OF_DAY, 12);
		calDesde.set(Calendar.MINUTE, 0);
		calDesde.set(Calendar.SECOND, 0);
		calDesde.set(Calendar.MILLISECOND, 0);

		// Both dates are fixed at noon GMT, so the difference is a whole number of days with no
		// daylight-saving hour. 01/03/2020 to 01/04/2020 gives 31. It is negative when fechaDesde
		// is later than fechaHasta.
		long nTime = calHasta.getTimeInMillis() - calDesde.getTimeInMillis();

		// 1000 milisegundos * 60 segundos * 60 minutos * 24 horas --> milisegundos de un día,
		// redondeo hacia arriba para evitar diferencias por horas
		return (int) Math.ceil(nTime / (1000 * 60 * 60 * 24d));
	}

	/**
	 * obtiene el día, el mes y el año en un Integer[]
	 * @param fecha
	 * @return
	 */
	private static Integer[] obtenerDiaMesAnyo(String fecha) {
		// A null fecha throws NullPointerException. Parts are read as day, month and year in that
		// order.
		String[] diaMesAnyo = fecha.split("/");
		Integer[] obtenerDiaMesAnyo = new Integer[diaMesAnyo.length];

		for (int i = 0; i < diaMesAnyo.length; i++) {
			obtenerDiaMesAnyo[i] = Integer.parseInt(diaMesAnyo[i]);
		}
		return obtenerDiaMesAnyo;
	}
}
