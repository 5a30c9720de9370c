package org.bravanor.ext.pa.transmisiones.comun.utils;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.comunes.utils.FechaUtils;
import org.bravanor.ext.pa.comun.utils.ConversorNumerico;

/**
 * Clase de utilidad
 * 
 */
public class PATransmisionesUtils {

	/**
	 * Returns the same date when it is null or numeroAnios is zero or negative, so years are never
	 * subtracted. Uses the default time zone and locale.
	 */
	public static Date introduceAniosMas(Date date, int numeroAnios) {

		if (date != null && numeroAnios > 0) {
			Calendar c = Calendar.getInstance();
			c.setTime(date);
			c.add(Calendar.YEAR, numeroAnios);
			date = c.getTime();
		}
		return date;
	}

	/**
	 * Same rules as introduceAniosMas: null dates and counts of zero or less come back unchanged.
	 */
	public static Date introduceDiasMas(Date date, int numeroDias) {

		if (date != null && numeroDias > 0) {
			Calendar c = Calendar.getInstance();
			c.setTime(date);
			c.add(Calendar.DAY_OF_MONTH, numeroDias);
			date = c.getTime();
		}
		return date;
	}

	/**
	 * Calendar.add clamps to the last valid day, so 31 January plus one month gives the end of
	 * February.
	 */
	public static Date introduceMesesMas(Date date, int numeroMeses) {

		if (date != null && numeroMeses > 0) {
			Calendar c = Calendar.getInstance();
			c.setTime(date);
			c.add(Calendar.MONTH, numeroMeses);
			date = c.getTime();
		}
		return date;
	}

	/**
	 * Este método comprueba si dos fechas, una inicial y otra final, tienen el
	 * mismo día y el mismo mes.
	 * 
	 * @param fechaInicial
	 *            Fecha inicial del periodo
	 * @param fechaFinal
	 *            Fecha Final del periodo
	 * @param patron
	 *            Formato de fecha de las fechas pasadas
	 * @return true si coinciden día y mes de la fecha inicial y final y false en caso
	 *         contrario
	 */
	public static boolean isMismoDiaMes(String fechaInicial, String fechaFinal,
			String patron) {

		// The "__/__/____" value is handled like an empty date and gives false.
		if (StringUtils.isEmpty(fechaInicial)
				|| "__/__/____".equals(fechaInicial)
				|| StringUtils.isEmpty(fechaFinal)
				|| "__/__/____".equals(fechaFinal) 
				|| StringUtils.isEmpty(patron)) {
			return false;
		}
		else {
			Calendar fechaDesde = Calendar.getInstance();
			Calendar fechaHasta = Calendar.getInstance();
			try {
				// SimpleDateFormat is lenient by default, so an out-of-range day rolls into the
				// next month instead of failing.
				fechaDesde.setTime(new SimpleDateFormat(patron)
						.parse(fechaInicial));
				fechaHasta.setTime(new SimpleDateFormat(patron)
						.parse(fechaFinal));

				// The year is ignored; only month and day are compared.
				if (fechaHasta.get(Calendar.MONTH) == fechaDesde.get(Calendar.MONTH)
					&& fechaHasta.get(Calendar.DAY_OF_MONTH) == fechaDesde
						.get(Calendar.DAY_OF_MONTH)) {
					return true;
				}
				else {
					return false;
				}
			}
			catch (ParseException e) {
				e.printStackTrace();
				return false;
			}
		}
	}
	
	/**
	 * Este método me devuelve el número de meses que hay entre dos fechas tomando la fecha desde y sumando
	 * meses mientras la fecha desde no supere a la fecha hasta.
	 * @param fechaDesde Fecha Desde
	 * @param fechaHasta Fecha Final del periodo
	 */
	public static int getMesesEntreFechas(Date fechaDesde, Date fechaHasta) {
		
		// A null date gives 0, while a non-empty range that the loop never enters gives -1.
		if (fechaDesde != null && fechaHasta != null) {
			
			Calendar fechaInicio = Calendar.getInstance();
			Date fechaOrigen = fechaDesde;
			// Starts at -1 so the first pass, where desde is still in order with hasta, counts as
			// zero months.
			int meses = -1;
			while (FechaUtils.isFechaEnOrden(fechaDesde, fechaHasta)) {
				
				// Each step adds the month count to the original start date, so day clamping does
				// not carry over from one month to the next.
				fechaInicio.setTime(fechaOrigen);
				fechaInicio.add(Calendar.MONTH, meses + 2);
				
				fechaDesde = fechaInicio.getTime();
				meses++;
			}
			return meses;
		}else{
			return 0;
		}
	}

	/**
	 * Este método resta la diferencia que hay entre dos fechas en años
	 * comprobando que mes y dias coincidan. Trabaja con la fecha por defecto en el
	 * formato dd/MM/yyyy
	 * 
	 * @param fechaInicial Inicial
	 * @param fechaFinal Final
	 * @return numero de anyos
	 */
	public static int calculaAnios(String fechaInicial, String fechaFinal) {
		return calculaAnios(fechaInicial, fechaFinal, "dd/MM/yyyy");
	}
	
	/**
	 * Este método resta la diferencia que hay entre dos fechas en años
	 * comprobando que mes y dias coincidan.
	 * 
	 * @param fechaInicial Inicial
	 * @param fechaFinal Final
	 * @param patron Formato de la cadena
	 * @return numero de anyos
	 */
	public static int calculaAnios(String fechaInicial, String fechaFinal, String patron) {

		// Stays -1 when any input is empty, a "__/__/____" value or unparseable.
		int anios = -1; 

		if (!StringUtils.isEmpty(fechaInicial)
				&& !"__/__/____".equals(fechaInicial)
				&& !StringUtils.isEmpty(fechaFinal)
				&& !"__/__/____".equals(fechaFinal) 
				&& !StringUtils.isEmpty(patron)) {
			
			Calendar fechaDesde = Calendar.getInstance();
			Calendar fechaHasta = Calendar.getInstance();

			try {
				fechaDesde.setTime(new SimpleDateFormat(patron)
						.parse(fechaInicial));
				fechaHasta.setTime(new SimpleDateFormat(patron)
						.parse(fechaFinal));

				// The plain year difference is reduced by one when the anniversary has not been
				// reached. For example, ten calendar years apart with the final day one day before
				// the initial day in the same month gives 9. A final date before the initial one
				// gives a negative result.
				anios = fechaHasta.get(Calendar.YEAR)- fechaDesde.get(Calendar.YEAR);

				int mes = fechaHasta.get(Calendar.MONTH) - fechaDesde.get(Calendar.MONTH);
				int dia = fechaHasta.get(Calendar.DAY_OF_MONTH) - fechaDesde.get(Calendar.DAY_OF_MONTH);
				
				if (mes < 0 || (mes == 0 && dia < 0)) {
					anios = anios - 1;
				}
			}
			catch (ParseException e) {
				e.printStackTrace();
			}
		}
		return anios;
	}

	public static String getDescripcionTipoDocumento(String tipo)
	{
		if ("NT".equals(tipo))
		{
			return "Notarial";
		}
		else if("JD".equals(tipo))
		{
			return "Judicial";
		}
		else if("AD".equals(tipo))
		{
			return "Administrativo";
		}
		else if("PR".equals(tipo))
		{
			return "Privado";
		}
		else
		{
			// Null and unknown codes give an empty description.
			return "";
		}
		
	}
	
	/**
	 * Funcion que devuelve si se debe mostrar el código IBAN según la forma de pago.
	 * @param formaPago
	 * @return Devuelve si debe de estar visible o no.
	 */
	public static boolean isEnabledCodigoIban(String formaPago)
	{
		if(StringUtils.isEmpty(formaPago))
		{
			return false;
		}
		else
		{
			// Only the payment forms "02" and "04" show the IBAN.
			return (formaPago.equals("02") || formaPago.equals("04"));
		}
	}
	
	/**
	 * Método para justificar lineas, ajustar la entrada a la longitud que se le indique,
	 * pasando las palabras que no entren a la siguiente linea.
	 * 
	 * En el parametro "lineasEntradaJustificada" se devolverán dos cadenas
	 * 
	 * [0] Las palabras que sobran de la linea de entrada
	 *  
	 * [1] La linea con la longitud ajustada y justificada
	 * 
	 * @param lineasEntradaJustificada Array de dos posiciones con la linea de texto de entrada en la
	 * posición 0 y la posición 1 de salida con el texto justificado
	 * @param longitudLinea Longitud a la que se desea justificar
	 */
	public static String[] justificarLinea(String[] lineasEntradaJustificada, int longitudLinea) {
		
		String lineaActual = "";
		
		//Variable para controlar la posición del caracter en la siguiente línea
		int siguientePalabra = 0;
		
		//Sirve para recoger la posicion del espacio anterior en caso de no poder
		//encontrar una palabra menor o igual que la longitud de la linea
		int palabraAnterior = 0;
		
		//Controlamos la posicion de los espacios en lineas ya justificadas, aumentando
		//en uno por cada espacio añadido
		int controlEspacios = 2;

		// The array is modified in place and returned. It needs at least two positions and a
		// non-null text in position 0. Afterwards position 0 holds the leftover words and position
		// 1 the line.
		lineaActual = lineasEntradaJustificada[0];
		lineasEntradaJustificada[1] = "";
		
		//Si la linea de entrada es mayor que la permitida la cortamos y dejamos en la
		//posicion 0 las palabras que quedan fuera de la misma
		if(lineaActual.length() > longitudLinea){
			
			//La posicion de las posibles lineas siguientes comienza en 1
			siguientePalabra = 1;
			
			//Bucle que recoge el espacio anterior e intenta encontrar uno menor o igual a la longitud de la linea
			while((siguientePalabra <= longitudLinea) && (palabraAnterior < siguientePalabra)){
				palabraAnterior = siguientePalabra;
				// siguientePalabra ends up one past the space found. With no further space indexOf
				// gives -1, the increment makes it 0, and the loop stops because it no longer
				// advances.
				siguientePalabra = StringUtils.indexOf(lineaActual, " ", siguientePalabra);
				siguientePalabra++;
			}
			//Palabra tiene la misma longitud + 1 (el espacio), se lo restamos y sacamos la palabra aislada
			if(siguientePalabra == (longitudLinea + 1)){
				
				// The space sits exactly at index longitudLinea, so the first longitudLinea
				// characters fill the line and the leftover starts after that space.
				lineasEntradaJustificada[1] = StringUtils.mid(lineaActual, 0, longitudLinea);
				lineasEntradaJustificada[0] = StringUtils.mid(lineaActual, longitudLinea+1, lineaActual.length() - longitudLinea);
				
			}else if(siguientePalabra == (longitudLinea + 2)){
				
				lineasEntradaJustificada[1] = StringUtils.mid(lineaActual, 0, longitudLinea + 1);
				lineasEntradaJustificada[0] = StringUtils.mid(lineaActual, longitudLinea+2, lineaActual.length() - longitudLinea);
				
			//Ningun espacio dentro de la longitud: cortamos la palabra
			}else if(palabraAnterior <= 1){
				
				lineasEntradaJustificada[1] = StringUtils.mid(lineaActual, 0, longitudLinea + 1);
				lineasEntradaJustificada[0] = StringUtils.mid(lineaActual, longitudLinea+1, lineaActual.length() - longitudLinea);
				
			//Caso que sea menor
			}else{
				
				//Nos quedamos hasta el espacio anterior y lo que sobra pasa a la siguiente linea
				lineasEntradaJustificada[1] = StringUtils.mid(lineaActual, 0, palabraAnterior-1);
				// The cut falls before the last space found inside the limit, and the next line
				// starts at the word after it.
				lineasEntradaJustificada[0] = StringUtils.mid(lineaActual, palabraAnterior, lineaActual.length() - palabraAnterior);

			}
							
			//Rellenamos con espacios la linea hasta superar la longitud pedida
			siguientePalabra = 1;
			// Spaces are doubled one at a time, and the loop only exits once the line is longer
			// than longitudLinea.
			while(true){
			
				lineaActual = lineasEntradaJustificada[1];
				
				//Salimos del bucle cuando superemos la longitud de la linea
				if(lineaActual.length() > longitudLinea){
					break;
				}
				if(StringUtils.mid(lineaActual, 0, 1).isEmpty())
				{	
					lineasEntradaJustificada[1] = StringUtils.mid(lineaActual, 2, longitudLinea);
					continue;
				}
				
				//Si no hay más espacios reiniciamos la posicion desde el principio de la linea
				if((StringUtils.indexOf(lineaActual, " ", siguientePalabra)==0)
						||(StringUtils.indexOf(lineaActual, " ", siguientePalabra)==-1))
				{
					siguientePalabra = 1;
					siguientePalabra =StringUtils.indexOf(lineaActual , " ", siguientePalabra) + controlEspacios;
					//Volvemos a aumentar los espacios
					controlEspacios++;
				}
				//Duplicamos el espacio encontrado
				lineasEntradaJustificada[1] = StringUtils.mid(lineaActual, 0, StringUtils.indexOf(lineaActual , " ", siguientePalabra)) + "  "
						+ StringUtils.mid(lineaActual, StringUtils.indexOf(lineaActual , " ",siguientePalabra)+1, lineaActual.length());
				//Nos colocamos tras el espacio que hemos introducido y nos preparamos para encontrar el siguiente
				siguientePalabra = StringUtils.indexOf(lineasEntradaJustificada[1] , " ", siguientePalabra) + controlEspacios;
			}
		}
		//si la linea entra en la longitud es una linea de fin de párrafo
		else{
			if(StringUtils.mid(lineaActual, 0, 1).isEmpty())
			{
				lineasEntradaJustificada[1] = StringUtils.mid(lineaActual, 1, longitudLinea);
			}
			else{
				lineasEntradaJustificada[1] = lineaActual;
			}
			lineasEntradaJustificada[0] = "";
		}
		return lineasEntradaJustificada;
	}
	
	/**
	 * Gender "M" uses masculine forms (uno, doscientos). Any other value uses feminine forms (una,
	 * doscientas). Zero returns lowercase "cero" without the uppercasing done at the end.
	 */
	public static String traducirImporteALetras (Number importe, String genero)
	{
		//Variable será donde se almacene el importe en letras completo
		String importeEnLetras = "";
		String strTemp = "";
		String strTemp1 = "";
		
		// Arrays con la transliteración de los dígitos 0-9 y de los números 11-19
		String[] t1 = { "cero", "una", "dos", "tres", "cuatro", "cinco", "seis",
					"siete", "ocho", "nueve" };
		String[] t2 = { "cero", "once", "doce", "trece", "catorce", "quince",
					"diecis\u00e9is", "diecisiete", "dieciocho", "diecinueve" };
		// Las decenas
		String[] t3 = { "cero", "diez", "veinti", "treinta", "cuarenta", "cincuenta",
					"sesenta", "setenta", "ochenta", "noventa" };
		String[] t4 = { "cero", "ciento", "doscientas", "trescientas", "cuatrocientas",
		          	"quinientas", "seiscientas", "setecientas", "ochocientas", 
		          	"novecientas" };
		String[] t5 = { "cero", "ciento", "doscientos", "trescientos", "cuatrocientos",
		            "quinientos", "seiscientos", "setecientos", "ochocientos", 
		            "novecientos" };
		
		//Variables de manejo
		Number digito = 0;   	 //Dígito de la posición actual
		Number siguiente1 = 0; 	 //Dígito una posición a la izquierda
		Number siguiente2 = 0;   //Dígito dos posiciones a la izquierda
		Number anterior1 = 0;    //Dígito una posición a la derecha
		Number anterior2 = 0;   //Dígito dos posiciones a la derecha

		if (importe.doubleValue() == 0)
			return importeEnLetras = t1[0];
		
		String strImporte = ConversorNumericoTransmisiones.numberToImpType(importe, 12, 0);
		int numeroDigitos = strImporte.length();
        numeroDigitos -= 1;

        // Padded to 12 digits and then reversed, so index 0 is the units digit. Indexes 0-2, 3-5,
        // 6-8 and 9-11 hold the units, thousands, millions and thousands-of-millions groups.
        strImporte = ConversorNumerico.stringToImpCerosType(false, strImporte, 12, 0);
        //Invertimos la cadena para recorrerla desde las unidades
        String strEtropmi = "";
        for(int i = 11; i >= 0; i--)
        {
			strEtropmi = strEtropmi+StringUtils.mid(strImporte,i,1);
		}
		
		//Recorremos por la cadena de números
		for(int posicion = numeroDigitos; posicion >= 0; posicion--)
		{
			digito = new BigDecimal(StringUtils.mid(strEtropmi,posicion,1));	
			if (posicion < numeroDigitos) 
			{
				siguiente1 = new BigDecimal(StringUtils.mid(strEtropmi,posicion+1,1));
			}
			if (posicion < numeroDigitos - 1)
			{
				siguiente2 = new BigDecimal(StringUtils.mid(strEtropmi,posicion+2,1));
			}
			if (posicion > 0)
			{
				anterior1 = new BigDecimal(StringUtils.mid(strEtropmi,posicion-1,1));
			}
			if (posicion > 1)
			{
				anterior2 = new BigDecimal(StringUtils.mid(strEtropmi,posicion-2,1));
			}
			if (digito.intValue() != 0) {
			/*	Según la posición módulo 3 del dígito (0: unidades; 1: decenas; 2: centenas)
				se añade la 'y' cuando corresponde y el nombre del número extraído de los
				arrays de textos t1-t5. En las decenas con valor 1 se usan los nombres
				'once', 'doce' ... del array t2.
			    */    				           
			 switch(posicion) 
				{
					case 0: case 3: case 6: case 9:  
						/* necesito una y */
						if (siguiente1.intValue() > 2)
						{
							strTemp = strTemp + " y"; 
						}
						/* si el siguiente valor es 1 ya se ha escrito el número con t2 */
						/* no se pone 1 antes de mil si el millar es = 1 */ 
						if (siguiente1.intValue() != 1 && !((posicion == 3 || posicion == 9) && digito.intValue() == 1 && siguiente1.intValue() == 0 && siguiente2.intValue() == 0 )) 
						{
							// "un" before millón or millones, whatever the gender.
							if ( digito.intValue() == 1 && posicion == 6 )
							{
								strTemp1 = "un";
							}
							else if(digito.intValue() == 1 && "M".equals(genero))
							{
								strTemp1 = "uno";
							}
							//tras 'veinti' el seis lleva tilde
							else if(digito.intValue() == 6 && siguiente1.intValue() == 2)
							{
								strTemp1 = "s\u00e9is";
							}
							else 
							{
								strTemp1 = t1[digito.intValue()];
							}
							// For 21 the tens step writes " veinti" and the units step adds "una"
							// with no space, giving "VEINTIUNA".
							strTemp = strTemp + ( (siguiente1.intValue() == 2) ? "" : " ") + strTemp1 ;
						}					
						break;
					
					case 1: case 4: case 7: case 10:	
						if (digito.intValue() == 1 && anterior1.intValue() != 0)
						{
							strTemp= strTemp + " "  + t2[anterior1.intValue()];
						}	
						else
						{
							if (digito.intValue() == 2 && anterior1.intValue() == 0)
							{
 								strTemp= strTemp + " veinte";
							}
							else
							{
								strTemp= strTemp + " " + t3[digito.intValue()];
							}
						}
						break;
					
					case 2: case 5: case 8: case 11:
						// "cien" is used only when the rest of the hundreds group is zero.
						// Otherwise "ciento" and the other forms come from t4/t5.
						if (digito.intValue() == 1 && anterior1.intValue() == 0 && anterior2.intValue() == 0)
						{
							strTemp= strTemp + " cien" ;
						}
						else
						{
							// Hundreds of millions are always masculine ("doscientos millones").
							if (posicion == 8 || "M".equals(genero))
							{
								strTemp= strTemp + " "+ t5[digito.intValue()] ;
							}
							else
								strTemp= strTemp + " "+ t4[digito.intValue()] ;
						}
						break;
					}	
				}
			
			/* Si el grupo de miles no es todo ceros se añade el 'mil' */		
			if (((posicion == 3 && !StringUtils.mid(strEtropmi,posicion,3).equals("000")) || (posicion == 9 && !StringUtils.mid(strEtropmi,posicion,3).equals("000"))))
			{
				strTemp= strTemp + " mil" ;
				 
			}
			else if(posicion == 6)
			{
				// "millón" is used only when the number has exactly seven digits and starts with
				// 1. Reaching position 6 in any other case appends "millones".
				if(numeroDigitos == 6 && digito.intValue() == 1)
				{
					strTemp= strTemp + " mill\u00f3n" ;
				}
				else
				{
					strTemp= strTemp + " millones" ;
				}
			}
		}
		importeEnLetras = strTemp.toUpperCase();
		return importeEnLetras;
	}
	
	/**
	 * Función que devuelve una fecha pasada a texto con formato d DE [MES] DE yyyy
	 * @param fecha String fecha a pasar a texto con el formato indicado en patron
	 * @param patron Patrón con el que se interpreta la fecha
	 * @return String Fecha pasada a literal
	 */
	public static String getFechaConMesLiteral(String fecha, String patron) {

		String fechaLiteral = "";
		String[] mes = {"ENERO","FEBRERO","MARZO","ABRIL","MAYO","JUNIO",
				"JULIO","AGOSTO","SEPTIEMBRE","OCTUBRE","NOVIEMBRE","DICIEMBRE"};

		if (StringUtils.isEmpty(fecha) || "__/__/____".equals(fecha)|| StringUtils.isEmpty(patron)) {
			return fechaLiteral;
		}
		else {
			Calendar fechaDate = Calendar.getInstance();
			try {
				fechaDate.setTime(new SimpleDateFormat(patron).parse(fecha));

				// Calendar.MONTH is zero-based, matching the mes array. The day has no leading
				// zero, so day 5 of month index 2 gives "5 DE MARZO DE" followed by the year.
				fechaLiteral = 		String.valueOf(fechaDate.get(Calendar.DAY_OF_MONTH))+" DE "
								+	mes[fechaDate.get(Calendar.MONTH)]+" DE "
								+	String.valueOf(fechaDate.get(Calendar.YEAR));
			}
			catch (ParseException e) {
				e.printStackTrace();
			}
			// Returns "" on empty input, a "__/__/____" value or a parse error.
			return fechaLiteral;
		}
	}
}
