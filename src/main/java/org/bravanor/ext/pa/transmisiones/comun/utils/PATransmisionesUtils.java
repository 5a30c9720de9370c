/*
 * Static helpers for date shifting and comparison, year, month and day counts, code-to-label
 * lookups, justifying text into lines and writing an amount in Spanish words. Date methods take
 * either Date values, shifted through a fresh default Calendar, or strings parsed with a
 * caller-given SimpleDateFormat pattern. The string-date methods treat an empty value or the mask
 * "__/__/____" as missing and answer false, -1 or "". A ParseException is printed and gives that
 * same answer. No state is kept between calls; justificarLinea works only on the array its caller
 * passes in.
 */
package org.bravanor.ext.pa.transmisiones.comun.utils;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.comunes.utils.FechaUtils;
import org.bravanor.ext.pa.comun.utils.ConversorNumerico;

public class PATransmisionesUtils {

	/**
	 * Introduzca un numero de años mas.
	 * 
	 * @param date
	 * @param numeroAnios
	 * @return
	 */
	public static Date introduceAniosMas(Date date, int numeroAnios) {
		// A null date or a count of zero or less returns the argument itself; otherwise a new Date
		// is built and the input is left as it was. Calendar clamps the day, so 29 Feb 2024 plus
		// one year gives 28 Feb 2025.
		if (date != null && numeroAnios > 0) {
			Calendar c = Calendar.getInstance();
			c.setTime(date);
			c.add(Calendar.YEAR, numeroAnios);
			date = c.getTime();
		}
		return date;
	}

	/**
	 * Introduza un numero de dias mas
	 * 
	 * @param date
	 * @param numeroDias
	 * @return
	 */
	public static Date introduceDiasMas(Date date, int numeroDias) {
		// Day overflow rolls into the next month or year, e.g. 30 Dec plus 5 days gives 4 Jan of
		// the next year.
		if (date != null && numeroDias > 0) {
			Calendar c = Calendar.getInstance();
			c.setTime(date);
			c.add(Calendar.DAY_OF_MONTH, numeroDias);
			date = c.getTime();
		}
		return date;
	}

	/**
	 * Introduccion los meses mas
	 * 
	 * @param date
	 * @param numeroMeses
	 * @return
	 */
	public static Date introduceMesesMas(Date date, int numeroMeses) {
		// The day is clamped to the end of the target month, so 31 Jan plus one month gives 28
		// Feb, or 29 in a leap year.
		if (date != null && numeroMeses > 0) {
			Calendar c = Calendar.getInstance();
			c.setTime(date);
			c.add(Calendar.MONTH, numeroMeses);
			date = c.getTime();
		}
		return date;
	}

	/**
	 * <p>
	 * Indica si las fechas coinciden en mes y día
	 * </p>
	 * 
	 * @param fechaInicial
	 * @param fechaFinal
	 * @param patron
	 * @return
	 */
	public static boolean isMismoDiaMes(String fechaInicial, String fechaFinal,
			String patron) {
		// A masked date counts as missing, so two masked inputs give false rather than a match.
		if (StringUtils.isEmpty(fechaInicial) || "__/__/____".equals(fechaInicial)
				|| StringUtils.isEmpty(fechaFinal) || "__/__/____".equals(fechaFinal)
				|| StringUtils.isEmpty(patron)) {
			return false;
		}
		Calendar fechaDesde = Calendar.getInstance();
		Calendar fechaHasta = Calendar.getInstance();
		try {
			// SimpleDateFormat parses leniently by default, so 31/02/2023 with dd/MM/yyyy rolls
			// over to 3 March instead of failing.
			fechaDesde.setTime(new SimpleDateFormat(patron).parse(fechaInicial));
			fechaHasta.setTime(new SimpleDateFormat(patron).parse(fechaFinal));
			// The year is ignored: 15/03/2020 and 15/03/2024 match.
			return (fechaHasta.get(Calendar.MONTH) == fechaDesde.get(Calendar.MONTH)
					&& fechaHasta.get(Calendar.DAY_OF_MONTH) == fechaDesde.get(Calendar.DAY_OF_MONTH));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * <p>
	 * Indica si las fechas coinciden en día, mes y año
	 * </p>
	 * 
	 * @param fechaInicial
	 * @param fechaFinal
	 * @param patron
	 * @return
	 */
	public static boolean isMismoDiaMesAnno(String fechaInicial, String fechaFinal,
			String patron) {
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
			// Day, month and year must all agree; any time of day the pattern carries is not
			// compared.
			return (fechaHasta.get(Calendar.MONTH) == fechaDesde.get(Calendar.MONTH)
					&& fechaHasta.get(Calendar.DAY_OF_MONTH) == fechaDesde.get(Calendar.DAY_OF_MONTH) && fechaHasta
					.get(Calendar.YEAR) == fechaDesde.get(Calendar.YEAR));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * <p>
	 * Indica si las fechas coinciden en año
	 * </p>
	 * 
	 * @param fechaInicial
	 * @param fechaFinal
	 * @param patron
	 * @return
	 */
	public static boolean isMismoAnno(String fechaInicial, String fechaFinal,
			String patron) {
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
			// Only the years are compared, so 01/01/2024 and 31/12/2024 match.
			return(fechaHasta.get(Calendar.YEAR) == fechaDesde.get(Calendar.YEAR));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Adds 1, 2, 3... months to the original start and stops when FechaUtils.isFechaEnOrden no
	 * longer holds against fechaHasta; the result is the last offset for which it held. If it
	 * holds for the start plus 0, 1 and 2 months but not 3, the answer is 2; if it fails for the
	 * start itself the answer is -1, while a null argument gives 0.
	 */
	public static int getMesesEntreFechas(Date fechaDesde, Date fechaHasta) {
		if (fechaDesde == null || fechaHasta == null) {
			return 0;
		}
		Calendar fechaInicio = Calendar.getInstance();
		Date fechaOrigen = fechaDesde;
		int meses = -1;
		while (FechaUtils.isFechaEnOrden(fechaDesde, fechaHasta)) {
			// Each step adds the month count to the original start date, so day clamping does not
			// carry forward. For example, 31 Jan becomes 28 Feb and then 31 Mar.
			fechaInicio.setTime(fechaOrigen);
			// meses starts at -1 and is incremented after the shift, so meses + 2 is the offset
			// being tested in this pass.
			fechaInicio.add(Calendar.MONTH, meses + 2);
			fechaDesde = fechaInicio.getTime();
			meses++;
		}
		return meses;
	}

	/**
	 * Same counting as getMesesEntreFechas, one day per pass from the previous date, so the loop
	 * runs once per day of the span; DAY_OF_YEAR addition carries across year ends.
	 */
	public static int getDiasEntreFechas(Date fechaDesde, Date fechaHasta) {
		if (fechaDesde == null || fechaHasta == null) {
			return 0;
		}
		Calendar fechaInicio = Calendar.getInstance();
		int dias = -1;
		while (FechaUtils.isFechaEnOrden(fechaDesde, fechaHasta)) {
			fechaInicio.setTime(fechaDesde);
			fechaInicio.add(Calendar.DAY_OF_YEAR, 1);
			fechaDesde = fechaInicio.getTime();
			dias++;
		}
		return dias;
	}

	/**
	 * @param fechaInicial
	 * @param fechaFinal
	 * @return int - Numero de años contando como año entre dos fechas aquel cuya
	 *         fecha de inicio coincida en mes y día -1 si alguno de los parámetros
	 *         es null
	 */
	public static int calculaAnios(String fechaInicial, String fechaFinal) {
		// Inputs must follow the day/month/year layout dd/MM/yyyy.
		return calculaAnios(fechaInicial, fechaFinal, "dd/MM/yyyy");
	}

	/**
	 * @param fechaInicial
	 * @param fechaFinal
	 * @param patron
	 * @return
	 */
	public static int calculaAnios(String fechaInicial, String fechaFinal,
			String patron) {
		// -1 stays the answer for missing or unparseable input, since it is overwritten only after
		// both dates parse.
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
			// The year difference drops by one when the end's month and day fall before the
			// start's: 15/06/2000 to 14/06/2024 gives 23, to 15/06/2024 gives 24. An end one year
			// before the start also yields -1, e.g. 15/06/2024 to 15/06/2023.
			anios = fechaHasta.get(Calendar.YEAR) - fechaDesde.get(Calendar.YEAR);
			int mes = fechaHasta.get(Calendar.MONTH) - fechaDesde.get(Calendar.MONTH);
			int dia = fechaHasta.get(Calendar.DAY_OF_MONTH) - fechaDesde
					.get(Calendar.DAY_OF_MONTH);
			if (mes < 0 || (mes == 0 && dia < 0)) {
				anios--;
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return anios;
	}

	/**
	 * @param tipo
	 * @return
	 */
	public static String getDescripcionTipoDocumento(String tipo) {
		// The literal is the receiver of equals, so null, like any unknown code, gives "".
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
	 * Este metodo se utiliza para indicar si se debe habilitar el Codigo IBAN en
	 * funcion de la forma de pago.
	 * 
	 * @return Valor boolean.
	 */

	public static boolean isEnabledCodigoIban(String formaPago) {
		// Only exact "02" or "04" enable the IBAN; null and empty give false.
		return StringUtils.isEmpty(formaPago) ? false
				: formaPago.equals("02") || formaPago.equals("04");
	}

	/**
	 * Extrae de la posicion 0 una linea justificada de longitudLinea caracteres,
	 * que se deja en la posicion 1; en la posicion 0 queda el texto restante.
	 * 
	 * @param lineasEntradaJustificada
	 * @param longitudLinea
	 * @return el mismo array recibido
	 */
	public static String[] justificarLinea(String[] lineasEntradaJustificada,
			int longitudLinea) {
		// The array needs at least two slots and a non-null slot 0; slot 1 is cleared so it holds
		// only the line built by this call.
		lineasEntradaJustificada[1] = "";
		int siguientePalabra = 0;
		int palabraAnterior = 0;
		int i = 2;
		// Text that fits in longitudLinea is passed through unpadded; only a line cut from longer
		// text is widened.
		if (lineasEntradaJustificada[0].length() > longitudLinea) {
			siguientePalabra = 1;
			// palabraAnterior keeps the position just after the last space found from index 1,
			// siguientePalabra the one after the next space. The scan stops once a space lies at
			// or past longitudLinea, or when none remains (indexOf gives -1, so siguientePalabra
			// becomes 0). For "hola que tal amigo" and 10 the stops are 5, 9, 13, leaving
			// palabraAnterior at 9.
			while (siguientePalabra <= longitudLinea
					&& palabraAnterior < siguientePalabra) {
				palabraAnterior = siguientePalabra;
				siguientePalabra = StringUtils.indexOf(lineasEntradaJustificada[0],
						" ", siguientePalabra);
				siguientePalabra++;
			}
			// A space exactly at longitudLinea: the line is the first longitudLinea characters and
			// that space is dropped from the rest.
			if (siguientePalabra == longitudLinea + 1) {
				lineasEntradaJustificada[1] = StringUtils.mid(
						lineasEntradaJustificada[0], 0, longitudLinea);
				lineasEntradaJustificada[0] = StringUtils.mid(
						lineasEntradaJustificada[0], longitudLinea + 1,
						lineasEntradaJustificada[0].length() - longitudLinea);
			} else if (siguientePalabra == longitudLinea + 2) {
				// With the space at longitudLinea + 1 the line takes longitudLinea + 1 characters.
				lineasEntradaJustificada[1] = StringUtils.mid(
						lineasEntradaJustificada[0], 0, longitudLinea + 1);
				lineasEntradaJustificada[0] = StringUtils.mid(
						lineasEntradaJustificada[0], longitudLinea + 2,
						lineasEntradaJustificada[0].length() - longitudLinea);
			} else if (palabraAnterior == 1) {
				// No space fits in the line: the first word is cut at longitudLinea + 1.
				lineasEntradaJustificada[1] = StringUtils.mid(
						lineasEntradaJustificada[0], 0, longitudLinea + 1);
				lineasEntradaJustificada[0] = StringUtils.mid(
						lineasEntradaJustificada[0], longitudLinea + 1,
						lineasEntradaJustificada[0].length() - longitudLinea);
			} else {
				// The line ends before the last space that fits (index palabraAnterior - 1) and
				// the rest starts after it; in the example the line is "hola que" and slot 0
				// becomes "tal amigo".
				lineasEntradaJustificada[1] = StringUtils.mid(
						lineasEntradaJustificada[0], 0, palabraAnterior - 1);
				lineasEntradaJustificada[0] = StringUtils.mid(
						lineasEntradaJustificada[0], palabraAnterior,
						lineasEntradaJustificada[0].length() - palabraAnterior);
			}
			// i is the step added past each widened gap; when no space is found past
			// siguientePalabra the search restarts at the first gap and i grows by one, so gaps
			// widen in rounds until the line exceeds longitudLinea.
			siguientePalabra = 1;
			// Se duplican espacios entre palabras hasta superar la longitud de linea
			while (lineasEntradaJustificada[1].length() <= longitudLinea) {
				if (StringUtils.mid(lineasEntradaJustificada[1], 0, 1).isEmpty()) {
					lineasEntradaJustificada[1] = StringUtils.mid(
							lineasEntradaJustificada[1], 2, longitudLinea);
				} else {
					if (StringUtils.indexOf(lineasEntradaJustificada[1], " ",
							siguientePalabra)
							== 0
							|| StringUtils.indexOf(lineasEntradaJustificada[1],
									" ", siguientePalabra) == -1) {
						siguientePalabra = 1;
						siguientePalabra = StringUtils.indexOf(
								lineasEntradaJustificada[1], " ", siguientePalabra);
						siguientePalabra += i;
						i++;
					}
					// The space found is replaced by two, lengthening the line by one character
					// per pass.
					lineasEntradaJustificada[1] = StringUtils.mid(
							lineasEntradaJustificada[1],
							0,
							StringUtils.indexOf(lineasEntradaJustificada[1], " ",
									siguientePalabra))
							+ "  "

							+ StringUtils.mid(
									lineasEntradaJustificada[1],
									StringUtils.indexOf(lineasEntradaJustificada[1], " ",
											siguientePalabra) + 1,
									lineasEntradaJustificada[1].length());

					siguientePalabra = StringUtils.indexOf(
							lineasEntradaJustificada[1], " ", siguientePalabra);
					siguientePalabra += i;
				}

			}
		} else {
			// StringUtils.mid(..., 0, 1) is empty only for an empty string, so empty text leaves
			// slot 1 empty; otherwise the whole text becomes the line and slot 0 is emptied.
			if (StringUtils.mid(lineasEntradaJustificada[0], 0, 1).isEmpty()) {
				lineasEntradaJustificada[1] = StringUtils.mid(
						lineasEntradaJustificada[0], 1, longitudLinea);
			} else {
				lineasEntradaJustificada[1] = lineasEntradaJustificada[0];
			}
			lineasEntradaJustificada[0] = "";
		}
		return lineasEntradaJustificada;
	}

	/**
	 * Traduce un importe a letras en mayusculas. Con genero "M" se usan las
	 * formas masculinas.
	 * 
	 * @param importe
	 * @param genero
	 * @return
	 */
	public static String traducirImporteALetras(Number importe, String genero) {
		String importeEnLetras = "";
		String strTemp = "";
		String strTemp1 = "";
		// Each table is indexed by a digit: t1 units with the feminine "una", t2 the teens 11-19
		// by their unit digit, t3 the tens, t4 feminine and t5 masculine hundreds.
		String[] t1 = { "cero", "una", "dos", "tres", "cuatro", "cinco", "seis",
				"siete", "ocho", "nueve" };
		String[] t2 = { "cero", "once", "doce", "trece", "catorce", "quince",
				"diecis\u00e9is", "diecisiete", "dieciocho", "diecinueve" };
		String[] t3 = { "cero", "diez", "veinti", "treinta", "cuarenta",
				"cincuenta", "sesenta", "setenta", "ochenta", "noventa" };
		String[] t4 = { "cero", "ciento", "doscientas", "trescientas",
				"cuatrocientas", "quinientas", "seiscientas", "setecientas",
				"ochocientas", "novecientas" };
		String[] t5 = { "cero", "ciento", "doscientos", "trescientos",
				"cuatrocientos", "quinientos", "seiscientos", "setecientos",
				"ochocientos", "novecientos" };

		// siguiente1 and siguiente2 hold the digits one and two positions more significant,
		// anterior1 and anterior2 those one and two less; a value not re-read at an edge keeps its
		// old value, which at the highest position is the initial 0.
		Number digito = 0, siguiente1 = 0, siguiente2 = 0, anterior1 = 0, anterior2 = 0;
		// Zero returns lowercase "cero" directly, skipping the uppercasing.
		if (importe.doubleValue() == 0) {
			return importeEnLetras = t1[0];
		}
		String strImporte = ConversorNumericoTransmisiones.numberToImpA12_0Type(
				importe, 12, 0);
		int numeroDigitos = strImporte.length();
		// numeroDigitos becomes the index of the most significant position, one less than the
		// length of the text from numberToImpA12_0Type.
		numeroDigitos--;
		strImporte = ConversorNumerico.stringToImpCerosType(false, strImporte, 12, 0);
		// Importe invertido: la posicion 0 es la de las unidades
		String strImporteInvertido = "";
		// The amount is reversed into strImporteInvertido so that position 0 holds the units, 1 the tens
		// and 2 the hundreds, repeating every three positions for thousands, millions and
		// thousands of millions.
		for (int i = 11; i >= 0; i--) {
			strImporteInvertido += StringUtils.mid(strImporte, i, 1);
		}
		// Positions are read from the highest down so words come out in reading order; each word
		// carries a leading space that the result keeps, e.g. 21 with genero "M" builds " veinti"
		// then "uno", giving " VEINTIUNO".
		for (int posicion = numeroDigitos; posicion >= 0; posicion--) {
			digito = new BigDecimal(StringUtils.mid(strImporteInvertido, posicion, 1));
			if (posicion < numeroDigitos) {
				siguiente1 = new BigDecimal(StringUtils.mid(strImporteInvertido, posicion + 1, 1));
			}
			if (posicion < (numeroDigitos - 1)) {
				siguiente2 = new BigDecimal(StringUtils.mid(strImporteInvertido, posicion + 2, 1));
			}
			if (posicion > 0) {
				anterior1 = new BigDecimal(StringUtils.mid(strImporteInvertido, posicion - 1, 1));
			}
			if (posicion > 1) {
				anterior2 = new BigDecimal(StringUtils.mid(strImporteInvertido, posicion - 2, 1));
			}

			if (digito.intValue() != 0) {
				switch (posicion) {
				case 0:
				case 3:
				case 6:
				case 9:
					// Tens of three or more need " y" before the unit; for 20-29 the unit is glued
					// to "veinti" because no space is added when siguiente1 is 2.
					if (siguiente1.intValue() > 2) {
						strTemp += " y";
					}
					// The unit is skipped under a tens digit 1, as the teen word covers it, and a
					// lone 1 in the thousands or thousands-of-millions group is skipped so 1000
					// reads "mil", not "una mil".
					if (siguiente1.intValue() != 1
							&& !(((posicion == 3) || (posicion == 9))
									&&  ((digito.intValue() == 1)
									&& ((siguiente1.intValue() == 0) && (siguiente2.intValue() == 0))))) {

						// A 1 in the millions unit is "un"; otherwise genero "M" gives "uno", and
						// 6 after "veinti" takes "séis" to form "veintiséis".
						if (digito.intValue() == 1 && posicion == 6) {
							strTemp1 = "un";
						} else if (digito.intValue() == 1 && "M".equals(genero)) {
							strTemp1 = "uno";
						} else if (digito.intValue() == 6 && siguiente1.intValue() == 2) {
							strTemp1 = "s\u00e9is";
						} else {
							strTemp1 = t1[digito.intValue()];
						}
						strTemp += (siguiente1.intValue() == 2 ? "" : " ") + strTemp1;
					}
					break;

				case 1:
				case 4:
				case 7:
				case 10:
					// A tens 1 with a non-zero unit picks the teen word by that unit, e.g. 16
					// gives "dieciséis"; exactly 20 is "veinte"; the rest come from t3, with 10 as
					// "diez".
					if (digito.intValue() == 1 && anterior1.intValue() != 0) {
						strTemp += " " + t2[anterior1.intValue()];
					} else if (digito.intValue() == 2 && anterior1.intValue() == 0) {
						strTemp += " veinte";
					} else {
						strTemp += " " + t3[digito.intValue()];
					}
					break;

				case 2:
				case 5:
				case 8:
				case 11:
					// 1 followed by two zeros is "cien". Position 8 precedes "millones" and always
					// takes masculine forms; elsewhere genero "M" chooses them, so 200 is
					// "doscientas" without it and "doscientos" with it.
					if (digito.intValue() == 1 && anterior1.intValue() == 0
							&& anterior2.intValue() == 0) {
						strTemp += " cien";
					} else {
						if (posicion == 8 || "M".equals(genero)) {
							strTemp += " " + t5[digito.intValue()];
						} else {
							strTemp += " " + t4[digito.intValue()];
						}
					}
					break;
				}
			}

			// "mil" follows a thousands group only when its three positions from here upward are
			// not all zero, so 1000000 gets no "mil".
			if (((posicion == 3) && (StringUtils.mid(strImporteInvertido, posicion, 3)
					.equals("000")) != true)
					|| ((posicion == 9) && (StringUtils.mid(strImporteInvertido, posicion, 3)
							.equals("000")) != true)) {
				strTemp += " mil";
			}

			// Position 6 always adds a millions word, giving "mil millones" for 1000000000;
			// "millón" is used only when the highest position is 6 and its digit is 1.
			if (posicion == 6) {
				if (numeroDigitos == 6 && digito.intValue() == 1) {
					strTemp += " mill\u00f3n";
				} else {
					strTemp += " millones";
				}
			}
		}

		return importeEnLetras = strTemp.toUpperCase();
	}

	/**
	 * Writes the date as day, month name and year, e.g. 05/03/2024 with dd/MM/yyyy gives "5 DE
	 * MARZO DE 2024", day not zero-padded; missing or unparseable input gives "".
	 */
	public static String getFechaConMesLiteral(String fecha, String patron) {
		String fechaLiteral = "";
		String[] mes = { "ENERO", "FEBRERO", "MARZO", "ABRIL", "MAYO", "JUNIO",
				"JULIO", "AGOSTO", "SEPTIEMBRE", "OCTUBRE", "NOVIEMBRE", "DICIEMBRE" };
		if (StringUtils.isEmpty(fecha) || "__/__/____".equals(fecha)
				|| StringUtils.isEmpty(patron)) {
			return fechaLiteral;
		}
		Calendar fechaDate = Calendar.getInstance();
		try {
			fechaDate.setTime(new SimpleDateFormat(patron).parse(fecha));
			// Calendar.MONTH is zero-based, matching the array, so January is mes[0].
			fechaLiteral = String.valueOf(fechaDate.get(Calendar.DAY_OF_MONTH)) + " DE "
					+ mes[fechaDate.get(Calendar.MONTH)] + " DE "
					+ String.valueOf(fechaDate.get(Calendar.YEAR));
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return fechaLiteral;
	}

}
