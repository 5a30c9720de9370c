package org.bravanor.ext.pa.tributos.logica.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAModuloUtils;

/**
 * Clase que contiene los métodos necesarios para realizar las operaciones
 * tanto de suma, resta, multiplicación y división, así como los metodos 
 * necesarios para realizar tratamientos con BigDecimals
 */
public class OperacionesUtils {

	/**
	 * Cero decimales
	 */
	public static final int CERO_DECIMALES = 0;
	/**
	 * Número de decimales por defecto
	 */
	public static final int NUMERO_DECIMALES_POR_DEFECTO = 2;
	/**
	 * Cuatro decimales
	 */
	public static final int CUATRO_DECIMALES = 4;
	
	/**
	 * Número máximo de decimales
	 */
	public static final int NUMERO_MAXIMO_DECIMALES = 12;
	
	/**
	 * Constante de valor 100
	 */
	private static final BigDecimal CIEN = new BigDecimal(100);

	/**
	 * Método que devuelve el BigDecimal de un número con 2 decimales.
	 * 
	 * @param valor
	 * @return
	 */
	public static BigDecimal getBigDecimalDeNumber(Number valor) {
		return getBigDecimalDeNumber(valor, NUMERO_DECIMALES_POR_DEFECTO);
	}

	/**
	 * Método que devuelve el BigDecimal de un número con el número de decimales
	 * necesarios y realizando un redodenado expresado por HALF_UP.
	 * 
	 * @param valor
	 * @param numDecimales
	 * @return
	 */
	public static BigDecimal getBigDecimalDeNumber(Number valor, int numDecimales) {
		if (valor == null) {
			return null;
		}
		// valor must be a BigDecimal at runtime, otherwise ClassCastException. numDecimales is
		// passed through unchecked, unlike the other methods that map negatives to 12.
		return ((BigDecimal) valor).setScale(numDecimales, RoundingMode.HALF_UP);
	}
	
	/**
	 * Método que da como real valor el valor mayor entre los dos parámetros iniciales.
	 * 
	 * @param valor1
	 * @param valor2
	 * @return
	 */
	public static BigDecimal getMayorValor(BigDecimal valor1, BigDecimal valor2){
		if(valor1 == null && valor2 == null){
			return null;
		} else if(valor1 != null && valor2 != null){
			// On a tie valor1 is returned, and a single null is ignored in favour of the other
			// value.
			return valor1.compareTo(valor2) >= 0 ? valor1 : valor2;
		} else{
			return valor1 != null ? valor1 : valor2;
		}
	}

	/**
	 * Método que indica si dos decimales son iguales. El parametro margen
	 * nos permite indicar la cantidad máxima que pueden diferir ambos decimales
	 * para considerarse iguales
	 * 
	 * @param operando1
	 * @param operando2
	 * @param margen
	 * @param maxDecimales
	 * @return
	 */
	public static boolean sonIguales(BigDecimal operando1, BigDecimal operando2,
			BigDecimal margen, int maxDecimales) {

		BigDecimal resta = resta(operando1, operando2, maxDecimales);

		// The difference is rounded to maxDecimales before it is compared, and the margin is
		// inclusive ("< 1" means "<= 0"). With 2 decimals, 10.005 and 10.00 differ by 0.005, which
		// rounds to 0.01 and so matches a margen of 0.01. Both operands null gives true. A null
		// margen throws NullPointerException.
		return resta != null ? resta.abs().compareTo(
				margen.setScale(maxDecimales >= 0 ? maxDecimales : NUMERO_MAXIMO_DECIMALES,
						RoundingMode.HALF_UP)) < 1 : Boolean.TRUE;
	}

	/**
	 * Realiza la suma del BigDecimal valor1 y valor2 con dos decimales, y
	 * realizando un redondeo expresado con HALF_UP
	 * 
	 * @param valor1
	 * @param valor2
	 * @return
	 */
	public static BigDecimal suma(BigDecimal valor1, BigDecimal valor2) {
		return suma(valor1, valor2, NUMERO_DECIMALES_POR_DEFECTO);
	}

	public static BigDecimal suma(Number valor1, Number valor2) {
		return suma((BigDecimal) valor1, (BigDecimal) valor2);
	}

	/**
	 * Realiza la suma del BigDecimal valor1 y valor2 con los decimales
	 * necesarios, y realizando un redondeo expresado con HALF_UP
	 * 
	 * @param valor1
	 * @param valor2
	 * @param decimales
	 * @return
	 */
	public static BigDecimal suma(BigDecimal valor1, BigDecimal valor2, int decimales) {
		if (valor1 == null && valor2 == null) {
			return null;
		} else if (valor1 == null) {
			// A single non-null operand is returned as is, without the requested scale.
			return valor2;
		} else if (valor2 == null) {
			return valor1;
		} else {
			return valor1.add(valor2).setScale(
					decimales >= 0 ? decimales : NUMERO_MAXIMO_DECIMALES, RoundingMode.HALF_UP);
		}
	}

	/**
	 * Realiza la resta del BigDecimal valor1 y valor2 con dos decimales, y
	 * realizando un redondeo expresado con HALF_UP
	 * 
	 * @param valor1
	 * @param valor2
	 * @return
	 */
	public static BigDecimal resta(BigDecimal valor1, BigDecimal valor2) {
		return resta(valor1, valor2, NUMERO_DECIMALES_POR_DEFECTO);
	}

	public static BigDecimal resta(Number valor1, Number valor2) {
		return resta((BigDecimal) valor1, (BigDecimal) valor2);
	}

	/**
	 * Realiza la resta del BigDecimal valor1 y valor2 con los decimales
	 * necesarios, y realizando un redondeo expresado con HALF_UP
	 * 
	 * @param valor1
	 * @param valor2
	 * @param decimales
	 * @return
	 */
	public static BigDecimal resta(BigDecimal valor1, BigDecimal valor2, int decimales) {
		if (valor1 == null && valor2 == null) {
			return null;
		} else if (valor1 == null) {
			// A single non-null operand is returned without rescaling, negated when it is the
			// subtrahend.
			return valor2.multiply(new BigDecimal(-1));
		} else if (valor2 == null) {
			return valor1;
		} else {
			return valor1.subtract(valor2).setScale(decimales >= 0 ? decimales : NUMERO_MAXIMO_DECIMALES,
					RoundingMode.HALF_UP);
		}
	}

	/**
	 * Realiza la multiplicación del BigDecimal valor1 y valor2 con dos
	 * decimales, y realizando un redondeo expresado con HALF_UP
	 * 
	 * @param valor1
	 * @param valor2
	 * @return
	 */
	public static BigDecimal multiplica(BigDecimal valor1, BigDecimal valor2) {
		return multiplica(valor1, valor2, NUMERO_DECIMALES_POR_DEFECTO);
	}

	public static BigDecimal multiplica(Number valor1, Number valor2) {
		return multiplica((BigDecimal) valor1, (BigDecimal) valor2);
	}

	/**
	 * Realiza la multiplicación del BigDecimal valor1 y valor2 con los decimales
	 * necesarios, y realizando un redondeo expresado con HALF_UP
	 * 
	 * @param valor1
	 * @param valor2
	 * @param decimales
	 * @return
	 */
	public static BigDecimal multiplica(BigDecimal valor1, BigDecimal valor2, int decimales) {
		// Unlike suma and resta, one null operand is enough to give null.
		if (valor1 == null || valor2 == null) {
			return null;
		} else {
			return valor1.multiply(valor2).setScale(decimales >= 0 ? decimales : NUMERO_MAXIMO_DECIMALES,
					RoundingMode.HALF_UP);
		}
	}

	/**
	 * Realiza la división del BigDecimal valor1 y valor2 con dos decimales, y
	 * realizando un redondeo expresado con HALF_UP
	 * 
	 * @param valor1
	 * @param valor2
	 * @return
	 */
	public static BigDecimal divide(BigDecimal valor1, BigDecimal valor2) {
		return divide(valor1, valor2, NUMERO_DECIMALES_POR_DEFECTO);
	}

	/**
	 * Realiza la división del BigDecimal valor1 y valor2 con los decimales
	 * necesarios, y realizando un redondeo expresado con HALF_UP
	 * 
	 * @param valor1
	 * @param valor2
	 * @param decimales
	 * @return
	 */
	public static BigDecimal divide(BigDecimal valor1, BigDecimal valor2, int decimales) {
		if (valor1 == null || valor2 == null) {
			return null;
		} else {
			// compareTo treats 0.00 as zero too, and null is returned instead of letting divide
			// throw ArithmeticException.
			if(valor2.compareTo(BigDecimal.ZERO) == 0){
				return  null;
			}
			return valor1.divide(valor2, decimales >= 0 ? decimales : NUMERO_MAXIMO_DECIMALES,
					RoundingMode.HALF_UP);
		}
	}

	/**
	 * Calcula el porcentaje del BigDecimal valor en función del porcentaje indicado
	 * en el BigDecimal porcentaje con dos decimales, y
	 * realizando un redondeo expresado con HALF_UP
	 * 
	 * @param valor
	 * @param porcentaje
	 * @return
	 */
	public static BigDecimal calculaPorcentaje(BigDecimal valor, BigDecimal porcentaje) {
		return calculaPorcentaje(valor, porcentaje,NUMERO_DECIMALES_POR_DEFECTO);
	}

	public static BigDecimal calculaPorcentaje(Number valor, Number porcentaje) {
		return calculaPorcentaje((BigDecimal) valor, (BigDecimal) porcentaje);
	}

	/**
	 * Calcula el porcentaje del BigDecimal valor en función del porcentaje indicado
	 * en el BigDecimal porcentaje con los decimales
	 * necesarios, y realizando un redondeo expresado con HALF_UP
	 * 
	 * @param valor
	 * @param porcentaje
	 * @param decimales
	 * @return
	 */
	public static BigDecimal calculaPorcentaje(BigDecimal valor, BigDecimal porcentaje, int decimales) {
		if (valor == null || porcentaje == null) { 
			return null;
		} else {
			// Only one rounding, after dividing by CIEN: 1234.56 at 21 gives 25925.76 / 100 =
			// 259.2576, returned as 259.26.
			return valor.multiply(porcentaje)
					.divide(CIEN, decimales >= 0 ? decimales : NUMERO_MAXIMO_DECIMALES, RoundingMode.HALF_UP);
		}
	}
	
	/**
	 * Calcula la multiplicación porcentual del BigDecimal valor1 en función del porcentaje indicado
	 * en el BigDecimal valor2 con dos decimales, y
	 * realizando un redondeo expresado con HALF_UP
	 * 
	 * @param valor1
	 * @param valor2
	 * @return
	 */
	public static BigDecimal porcentajeMultiplicacion(BigDecimal valor1, BigDecimal valor2) {
		return porcentajeMultiplicacion(valor1, valor2,NUMERO_DECIMALES_POR_DEFECTO);
	}
	
	/**
	 * Calcula la multiplicación porcentual del BigDecimal valor1 en función del porcentaje indicado
	 * en el BigDecimal valor2 con los decimales
	 * necesarios, y realizando un redondeo expresado con HALF_UP
	 * 
	 * @param valor1
	 * @param valor2
	 * @param decimales
	 * @return
	 */
	public static BigDecimal porcentajeMultiplicacion(BigDecimal valor1, BigDecimal valor2, int decimales) {
		BigDecimal op = multiplica(valor1, valor2, decimales);
		// The product is rounded to decimales before the division by CIEN, so results can differ
		// from calculaPorcentaje: with 49.5, 1 and 0 decimals this gives 1 (49.5 → 50, then 0.5 →
		// 1) while calculaPorcentaje gives 0 (0.495 → 0).
		return op != null ? op.divide(CIEN, decimales >= 0 ? decimales : NUMERO_MAXIMO_DECIMALES, RoundingMode.HALF_UP) : null;
	}
	
	/**
	 * Método que devuelve un BigDecimal truncado en dos decimales
	 * 
	 * @param valor
	 * @return
	 */
	public static  BigDecimal truncarDecimales(BigDecimal valor){
		return truncarDecimales(valor, NUMERO_DECIMALES_POR_DEFECTO);
	}

	/**
	 * Método que devuelve un BigDecimal truncado en el número de decimales
	 * indicado por el parámetro numDecimales.
	 * Si el número de decimales es negativo se truncará a 12 decimales.
	 * 
	 * @param valor
	 * @param numDecimales
	 * @return
	 */
	public static BigDecimal truncarDecimales(BigDecimal valor, int numDecimales) {
		if(valor == null){
			return null;
		}
		// DOWN truncates toward zero: 1.239 gives 1.23 and -1.239 gives -1.23.
		return valor.setScale(numDecimales >= 0 ? numDecimales : NUMERO_MAXIMO_DECIMALES, RoundingMode.DOWN);
	}
	
	/**
	 * Método que divide un string que contiene un importe en su parte entera y en su parte decimal.
	 * A partir de estos dos datos se vuelve a formar el importe concatenando, mediante el uso de una coma,
	 * la parte entera con la parte decimal que es ajustada a un número determinado de caracteres mediante
	 * el uso de ceros.
	 * @param impBsType
	 * @param numEnteros
	 * @param numDecimales
	 * @return
	 */
	public static String impToDecimales(String impBsType, int numEnteros, int numDecimales) {
		
		if(StringUtils.isEmpty(impBsType)) {
			return null;
		}
		
		// Only the first comma splits the amount, and a dot is not treated as a separator.
		int posDecimal = impBsType.indexOf(",");
		
		String entero = "";
		String decimales = "";
		
		if(posDecimal != -1) {
			entero = impBsType.substring(0, posDecimal);
			decimales = impBsType.substring(posDecimal + 1, impBsType.length());
			
			// An all-zero integer part such as "000" becomes "0", but other leading zeros stay
			// ("007" is kept). The integer part must parse as an int, so an empty one (",5") or a
			// non-numeric one throws NumberFormatException. This check runs only when a comma is
			// present.
			if(Integer.valueOf(entero) == 0) {
				entero = entero.startsWith("-") ? "-0" : "0";
			}
		} else {
			entero = impBsType;
		}
		
		// Oversized parts give null rather than being rounded or cut. For example, ("0000,5", 3,
		// 2) gives "0,50", ("12", 3, 2) gives "12,00", and ("1,234", 3, 2) gives null.
		if(numEnteros < entero.length() || numDecimales < decimales.length()) {
			return null;
		}
		
		return entero + "," + StringUtils.rightPad(decimales, numDecimales, "0");
	}

	/**
	 * Método que devuelve el valor de un margen superior teniendo como base
	 * el valor pasado como parámetro y usando como margen de incremento el
	 * valor pasado por defecto.
	 * 
	 * @param valor
	 * @return
	 */
	public static BigDecimal getMargenSuperiorValorDefecto(BigDecimal valor) {
		return getMargenSuperior(valor, PAModuloUtils.VALOR_MARGEN_CUOTA_POR_DEFECTO);
	}
	
	/**
	 * Método que devuelve el valor de un margen inferior teniendo como base
	 * el valor pasado como parámetro y usando como margen de decremento el
	 * valor pasado por defecto.
	 * 
	 * @param valor
	 * @return
	 */
	public static BigDecimal getMargenInferiorValorDefecto(BigDecimal valor) {
		// Lower threshold is clamped at zero, since negatives are not admitted here.
		return getMargenInferior(valor, PAModuloUtils.VALOR_MARGEN_CUOTA_POR_DEFECTO, false);
	}

	/**
	 * Método que nos devuelve el margen aceptado en función de la base
	 * imponible.
	 * 
	 * @param baseImponible
	 * @param tipo
	 * @return
	 */
	public static BigDecimal getMargen(BigDecimal baseImponible, String tipo) {

		if (baseImponible == null || StringUtils.isEmpty(tipo)) {
			return BigDecimal.ZERO;
		}
		BigDecimal valorMargen = null;
		
		// The rate is rounded to 2 decimals before the zero test, so "0,004" counts as zero and
		// yields no margin. A non-numeric tipo throws NumberFormatException.
		BigDecimal tipoGravamen = new BigDecimal(tipo.replace(",", ".")).setScale(2, RoundingMode.HALF_UP);
		valorMargen = porcentajeMultiplicacion(baseImponible, PAModuloUtils.PORCENTAJE_TRAMO_MARGEN);
		
		//Si el tipo de gravamen es 0 no hay margen de error
		if (tipoGravamen.compareTo(BigDecimal.ZERO) == 0) {
			return BigDecimal.ZERO;
		}
		
		// Above the upper band limit the margin is a fixed amount. From the lower limit to the
		// upper one, both inclusive, and below the lower limit, the percentage of the base is used
		// unless it falls under that band's minimum.
		if (baseImponible.compareTo(PAModuloUtils.VALOR_MARGEN_TRAMO_UNMILLON) > 0) {
			return PAModuloUtils.VALOR_MARGEN_CUOTA_200;
		} else if (baseImponible.compareTo(PAModuloUtils.VALOR_MARGEN_TRAMO_CIENMIL) >= 0 && baseImponible.compareTo(PAModuloUtils.VALOR_MARGEN_TRAMO_UNMILLON) <= 0) {
			return valorMargen.compareTo(PAModuloUtils.VALOR_MARGEN_CUOTA_40) < 0 ? PAModuloUtils.VALOR_MARGEN_CUOTA_40 : valorMargen;
		} else {
			return valorMargen.compareTo(PAModuloUtils.VALOR_MARGEN_CUOTA_10) < 0 ? PAModuloUtils.VALOR_MARGEN_CUOTA_10 : valorMargen;
		}
	}
	
	/**
	 * Método que devuelve en forma de texto el margen de cálculo de una base imponible en
	 * función del margen que aplique en cada rango de la base imponible, según reglas de
	 * negocio
	 * 
	 * @param baseImponible
	 * @param tipo
	 * @return
	 */
	public static String getTextoMargen(BigDecimal baseImponible, String tipo) {
		
		if (baseImponible == null || StringUtils.isEmpty(tipo)) { 
			return "";
		}
		BigDecimal valorMargen = null;
		
		BigDecimal tipoGravamen = new BigDecimal(tipo.replace(",", ".")).setScale(2, RoundingMode.HALF_UP);
		valorMargen = porcentajeMultiplicacion(baseImponible, PAModuloUtils.PORCENTAJE_TRAMO_MARGEN);
		
		if (tipoGravamen.compareTo(BigDecimal.ZERO) == 0) {
			return "";
		}
		
		// The bands and minimums must stay in step with getMargen so the text matches the value
		// actually applied. Where getMargen returns zero, this returns an empty string.
		if (baseImponible.compareTo(PAModuloUtils.VALOR_MARGEN_TRAMO_UNMILLON) > 0) {
			return " ± " + ajustaBigDecimalDosDecimales(PAModuloUtils.VALOR_MARGEN_CUOTA_200).toString().replace(".", ",");
		} else if (baseImponible.compareTo(PAModuloUtils.VALOR_MARGEN_TRAMO_CIENMIL) >= 0 && baseImponible.compareTo(PAModuloUtils.VALOR_MARGEN_TRAMO_UNMILLON) <= 0) {
			return valorMargen.compareTo(PAModuloUtils.VALOR_MARGEN_CUOTA_40) < 0 ? " ± " + ajustaBigDecimalDosDecimales(PAModuloUtils.VALOR_MARGEN_CUOTA_40).toString().replace(".", ",") :  " ± " + ajustaBigDecimalDosDecimales(PAModuloUtils.PORCENTAJE_TRAMO_MARGEN).toString().replace(".", ",") + "% de la Base Imponible";
		} else {
			return valorMargen.compareTo(PAModuloUtils.VALOR_MARGEN_CUOTA_10) < 0 ? " ± " + ajustaBigDecimalDosDecimales(PAModuloUtils.VALOR_MARGEN_CUOTA_10).toString().replace(".", ",") : " ± " + ajustaBigDecimalDosDecimales(PAModuloUtils.PORCENTAJE_TRAMO_MARGEN).toString().replace(".", ",") + "% de la Base Imponible";
		}
	}

	/**
	 * Método que devuelve el BigDecimal ajustado a dos decimales con
	 * redondeo HALF_UP.
	 * 
	 * @param valor
	 * @return
	 */
	public static BigDecimal ajustaBigDecimalDosDecimales(BigDecimal valor) {
		return ajustaDecimales(valor, 2);
	}
	
	/**
	 * Método que devuelve el BigDecimal ajustado a un número de decimales con
	 * redondeo HALF_UP.
	 * 
	 * @param valor
	 * @param decimales
	 * @return
	 */
	public static BigDecimal ajustaDecimales(BigDecimal valor, int decimales) {
		return valor == null ? null : valor.setScale(decimales, RoundingMode.HALF_UP);
	}
	
	/**
	 * Método que devuelve el valor del umbral para un valor aplicando
	 * sobre este un margen de decremento. El valor que no
	 * admite negativos no puede bajar del margen inferior y en caso
	 * de que el valor conseguido sea negativo, el valor del umbral
	 * será 0.
	 * 
	 * @param valor
	 * @param margen
	 * @param admiteNegativo
	 * @return
	 */
	public static BigDecimal getMargenInferior(BigDecimal valor, BigDecimal margen, boolean admiteNegativo) {
		
		if (valor == null) {
			return null;
		} else if (margen == null) {
			return valor;
		}
		
		BigDecimal valorInferior = resta(valor, margen);
		
		// resta works at 2 decimals, so the threshold is rounded. With 5.00 and a margen of 10 it
		// is -5.00, which becomes 0 unless admiteNegativo.
		return valorInferior.compareTo(BigDecimal.ZERO) < 0 && !admiteNegativo ? BigDecimal.ZERO : valorInferior;
	}
	
	/**
	 * Método que devuelve el valor del umbral para un valor aplicando
	 * sobre este un margen de incremento.
	 * 
	 * @param valor
	 * @param margen
	 * @return
	 */
	public static BigDecimal getMargenSuperior(BigDecimal valor, BigDecimal margen) {
		
		if (valor == null) {
			return null;
		} else if (margen == null) {
			return valor;
		}
		return suma(valor, margen);
	}
	
	/**
	 * Método que indica si un valor se encuentra dentro de los umbrales superior e
	 * inferior indicados como parámetros. Tanto el margen superior como
	 * el margen inferior son inclusivos.
	 * 
	 * @param valor
	 * @param valorMargenInferior
	 * @param valorMargenSuperior
	 * @return
	 */
	public static boolean isValorDentroMargenes(BigDecimal valor, BigDecimal valorMargenInferior, BigDecimal valorMargenSuperior) {
		// Null arguments throw NullPointerException, and both limits count as inside.
		return valor.compareTo(valorMargenInferior) >= 0 && valor.compareTo(valorMargenSuperior) <=0;
	}
	
	/**
	 * Método que indica si un valor es igual al valor calculado. Se trata de una igualdad
	 * de valores exactos, no se aplica ningún margen de error.
	 * 
	 * @param valor
	 * @param valorCalculado
	 * @return
	 */
	public static boolean isValoresIgualesSinMargen(BigDecimal valor, BigDecimal valorCalculado) {
		return isValoresIguales(valor, valorCalculado, true, null, false);
	}
	
	/**
	 * Método que indica si un valor es igual a un valor calculado teniendo en cuenta
	 * que existe un margen de error de por medio, aplicando el margen indicado
	 * como margen de error inferior y superior. El valor de los umbrales
	 * se obtiene a partir del valor calculado.
	 * 
	 * @param valor
	 * @param valorCalculado
	 * @param valorMargen
	 * @return
	 */
	public static boolean isValoresIgualesConMargen(BigDecimal valor, BigDecimal valorCalculado, BigDecimal valorMargen) {
		return isValoresIguales(valor, valorCalculado, false, valorMargen, false);
	}
	
	
	/**
	 * Método que indica si un valor dado es igual a un valor calculado. Para esta operación de igualdad
	 * de valores se distinguen tres casos en función de si el valor es considerado como un valor exacto o
	 * bien no es exacto y se debe aplicar un margen de error. Si el valor debe ser considerado como un valor
	 * exacto el margen de error quedará deshabilitado y pasará a ser el valor 0. Si por el contrario se 
	 * admite que exista un margen de error se puede configurar el margen de este error a aplicar y si este
	 * admite valor negativo o no.
	 * 
	 * @param valor
	 * @param valorCalculado
	 * @param isValorExacto
	 * @param valorMargen
	 * @param admiteNegativo
	 * @return
	 */
	public static boolean isValoresIguales(BigDecimal valor, BigDecimal valorCalculado, boolean isValorExacto, BigDecimal valorMargen, boolean admiteNegativo) {
		if(valor == null && valorCalculado == null){
			return true;
		} else if(valor == null && valorCalculado != null){
			return false;
		} else if(valor != null && valorCalculado == null){
			return false;
		} else{
			if (isValorExacto) {
				// compareTo ignores scale, so 1.0 and 1.00 are equal here. equals would not treat
				// them as equal.
				if (valor.compareTo(valorCalculado) == 0) {
					return true;
				} else {
					return false;
				}
			} else {
				if (valor.compareTo(valorCalculado) == 0) {
					return true;
				} else {
					// With a null valorMargen both thresholds equal valorCalculado, so this
					// reduces to an exact comparison. With 100.00 and 0.50 the accepted range is
					// 99.50 to 100.50, both inclusive.
					BigDecimal valorMargenInferior = getMargenInferior(valorCalculado, valorMargen, admiteNegativo);
					BigDecimal valorMargenSuperior = getMargenSuperior(valorCalculado, valorMargen);
					
					return isValorDentroMargenes(valor, valorMargenInferior, valorMargenSuperior);
				}
			}
		}
	}
	
	/**
	 * Método que devuelve el redondeo superior de un número de tipo BigDecimal
	 * 
	 * @param valor
	 * @return
	 */
	public static BigDecimal redondeoSuperior(Number valor) {
		if (valor == null) {
			return null;
		}
		// UP rounds away from zero: 1.2 gives 2 and -1.2 gives -2. valor must be a BigDecimal.
		return ((BigDecimal) valor).setScale(0, RoundingMode.UP);
	}
	

	/**
	 * Compara dos importes como BigDecimal; un valor nulo cuenta como cero.
	 */
	public static int comparaValoresBigDecimal(Number valor1, Number valor2) {
		BigDecimal v1 = (valor1 == null) ? BigDecimal.ZERO : (BigDecimal) valor1;
		BigDecimal v2 = (valor2 == null) ? BigDecimal.ZERO : (BigDecimal) valor2;
		return v1.compareTo(v2);
	}
}
