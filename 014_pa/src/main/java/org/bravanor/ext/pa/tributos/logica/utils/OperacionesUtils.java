package org.bravanor.ext.pa.tributos.logica.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.pa.tributos.logica.managers.utils.PAModuloUtils;

/**
 * BigDecimal helpers that round HALF_UP. A negative decimales means NUMERO_MAXIMO_DECIMALES (12)
 * throughout.
 */
public class OperacionesUtils {

	public static final int CERO_DECIMALES = 0;
	public static final int NUMERO_DECIMALES_POR_DEFECTO = 2;
	public static final int CUATRO_DECIMALES = 4;
	public static final int NUMERO_MAXIMO_DECIMALES = 12;
	private static final BigDecimal CIEN = new BigDecimal(100d);
	
	
	public static BigDecimal getBigDecimalDeNumber(Number valor) {
		return getBigDecimalDeNumber(valor, NUMERO_DECIMALES_POR_DEFECTO);
	}

	public static BigDecimal getBigDecimalDeNumber(Number valor, int numDecimales) {
		if (valor == null) {
			//si está vacío devuelvo null
			return null;
		}
		// Throws ClassCastException for any Number that is not a BigDecimal. HALF_UP turns 2.345
		// into 2.35.
		return ((BigDecimal) valor).setScale(numDecimales, RoundingMode.HALF_UP);
	}

	public static BigDecimal getMayorValor(BigDecimal valor1, BigDecimal valor2) {

		if(valor1==null && valor2==null){
			return null;
		}

		if(valor1!=null && valor2!=null){
			// When the values are equal, valor1 is returned.
			return (valor1.compareTo(valor2) >= 0) ? valor1 : valor2;
		}

		return (valor1 != null ) ? valor1 : valor2;
	}

	public static boolean sonIguales(BigDecimal operando1, BigDecimal operando2, BigDecimal margen, int decimales) {
		BigDecimal resta= resta(operando1,operando2,decimales);
		// margen is rounded to the same scale and must be non-null whenever either operand is
		// non-null. Both null counts as equal.
		return (resta!=null) ? 
				resta.abs().
						compareTo(margen.setScale((decimales >= 0 ? decimales : NUMERO_MAXIMO_DECIMALES), RoundingMode.HALF_UP))<1:Boolean.TRUE;	
	}

	public static BigDecimal suma(BigDecimal valor1, BigDecimal valor2) {
		return suma( valor1,  valor2,  NUMERO_DECIMALES_POR_DEFECTO);
	}
	public static BigDecimal suma(BigDecimal valor1, BigDecimal valor2, int decimales) {
		if(valor1==null && valor2==null){
			return null;
		}

		// When one operand is null, the other is returned unrounded, keeping its own scale.
		if(valor1==null){
			return valor2;	
		}	
		if(valor2==null){
			return valor1;	
		}

		return valor1.add(valor2)
				.setScale((decimales >= 0 ? decimales : NUMERO_MAXIMO_DECIMALES), RoundingMode.HALF_UP);
	}

	public static BigDecimal resta(BigDecimal valor1, BigDecimal valor2) {
		return resta( valor1,  valor2,  NUMERO_DECIMALES_POR_DEFECTO);

	}

	public static BigDecimal resta(BigDecimal valor1, BigDecimal valor2, int decimales) {
		if(valor1==null && valor2==null){
			return null;
		}
		if(valor1==null){
			// Returns -valor2 unrounded; multiplying by -1 keeps valor2's scale.
			return valor2.multiply(new BigDecimal(-1));	
		}	
		if(valor2==null){
			return valor1;	
		}


		return valor1.subtract(valor2)
				.setScale((decimales >= 0 ? decimales : NUMERO_MAXIMO_DECIMALES), RoundingMode.HALF_UP);

	}

	public static BigDecimal multiplica(BigDecimal valor1, BigDecimal valor2) {
		return multiplica(valor1, valor2, NUMERO_DECIMALES_POR_DEFECTO);
	}

	public static BigDecimal multiplica(BigDecimal valor1, BigDecimal valor2, int decimales) {

		if(valor1==null || valor2==null){
			return null;
		}

		return valor1.multiply(valor2)
				.setScale((decimales >= 0 ? decimales : NUMERO_MAXIMO_DECIMALES), RoundingMode.HALF_UP);
	}

	public static BigDecimal divide(BigDecimal valor1, BigDecimal valor2) {
		return divide(valor1, valor2, NUMERO_DECIMALES_POR_DEFECTO);
	}

	public static BigDecimal divide(BigDecimal valor1, BigDecimal valor2, int decimales) {
		//en caso de faltar alguno de los 2 valores devuelve null
		if(valor1==null || valor2==null){
			return null;
		}

		// A zero divisor yields null instead of an ArithmeticException.
		if(valor2.compareTo(BigDecimal.ZERO) == 0){
			return null;
		}

		return valor1.divide(valor2, (decimales >= 0 ? decimales : NUMERO_MAXIMO_DECIMALES), RoundingMode.HALF_UP);

	}

	/*
	 * valor * porcentaje / 100;
	 */
	public static BigDecimal calculaPorcentaje(BigDecimal valor, BigDecimal porcentaje) {
		return calculaPorcentaje(valor, porcentaje, NUMERO_DECIMALES_POR_DEFECTO);
	}

	public static BigDecimal calculaPorcentaje(BigDecimal valor, BigDecimal porcentaje, int decimales) {

		//en caso de faltar alguno de los 2 valores devuelve null
		if(valor==null || porcentaje==null){
			return null;
		}

		// Only one rounding, after dividing: 33.33 * 21 / 100 = 6.9993 becomes 7.00.
		return valor.multiply(porcentaje)
				.divide( CIEN,
						(decimales >= 0 ? decimales : NUMERO_MAXIMO_DECIMALES), 
						RoundingMode.HALF_UP);
	}

	/*
	 * valor1 * valor2 / 100;
	 */
	public static BigDecimal porcentajeMultiplicacion(BigDecimal valor1, BigDecimal valor2) {
		return porcentajeMultiplicacion(valor1, valor2, NUMERO_DECIMALES_POR_DEFECTO);
	}

	public static BigDecimal porcentajeMultiplicacion(BigDecimal valor1, BigDecimal valor2, int decimales) {

		// Unlike calculaPorcentaje, this rounds the product before dividing. 0.5 * 0.99 = 0.495
		// becomes 0.50, then 0.005 becomes 0.01, where calculaPorcentaje gives 0.00.
		BigDecimal op=multiplica(valor1, valor2,decimales);

		return (op!=null) ? op.divide( CIEN, 
				(decimales >= 0 ? decimales : NUMERO_MAXIMO_DECIMALES), 
				RoundingMode.HALF_UP) : null;

	}

	public static BigDecimal truncarDecimales(BigDecimal valor){
		return truncarDecimales(valor, NUMERO_DECIMALES_POR_DEFECTO);
	}

	public static BigDecimal truncarDecimales(BigDecimal valor, int decimales){
		if(valor==null){
			return null;
		}
		// DOWN truncates toward zero: -1.239 becomes -1.23.
		return valor.setScale((decimales >= 0 ? decimales : NUMERO_MAXIMO_DECIMALES), RoundingMode.DOWN);
	}

	/**
	 * impToDecimales -- Para que el importe tenga el numero de decimales recibido
	 * 
	 * @param impBsType
	 * -- Importe en formato BSType
	 * @param numEnteros
	 * -- Numero de digitos enteros que debe tener el campo (0 o positivo)
	 * @param numDecimales
	 * --  Numero de digitos decimales que debe tener el campo (0 o positivo)
	 * @return
	 * - null si no hay importe en el String o si no se cumplen restricciones.
	 * En caso contrario, se devuelve el importe con el formato
	 * <parteEntera>,<parteDecimal>
	 */
	public static String impToDecimales(String impBsType, int numEnteros, int numDecimales)
	{
		if (StringUtils.isEmpty(impBsType)) return null;
		
		// Only a comma is read as the decimal separator. Without one, the whole string is the
		// integer part and the decimals are all zeros, so "12" with 2 decimals gives "12,00".
		int posDecimal = impBsType.indexOf(",");
		String entero = "";
		String decimales = "";
		if (posDecimal != -1)
		{
			entero = impBsType.substring(0, posDecimal);
			decimales = impBsType.substring(posDecimal+1, impBsType.length());
			// Leading zeros collapse only when there is a comma, so "000,5" becomes "0,5". Throws
			// NumberFormatException if the text before the comma is empty or not an int.
			if( Integer.valueOf(entero) == 0) entero = entero.startsWith("-") ? "-0" : "0";
		}
		else
			entero = impBsType;
		
		// Limits are checked after that collapse. A minus sign counts toward numEnteros.
		if (numEnteros < entero.length() || numDecimales < decimales.length())
			return null;

		// Decimals are right-padded: "12,5" with 2 decimals becomes "12,50".
		return new StringBuilder(entero).append(",").append(StringUtils.rightPad(decimales, numDecimales, "0")).toString();
	}
	
	/**
	 * @param valor
	 * - valor a sumar el margen de error
	 * @return
	 * - valor superior después de aplicar el margen de error. Si valor es null devuelve null.
	 */
	public static BigDecimal getMargenSuperior(BigDecimal valor) {
		return getMargenSuperior(valor, PAModuloUtils.VALOR_MARGEN_CUOTA_POR_DEFECTO);
	}

	/**
	 * @param valor
	 * - valor superior al que restar el margen de error
	 * @return
	 * - valor inferior después de aplicar el margen de error. Si valor es null devuelve null todos los valor serán positivos
	 */
	public static BigDecimal getMargenInferior(BigDecimal valor) {
		return getMargenInferior(valor, PAModuloUtils.VALOR_MARGEN_CUOTA_POR_DEFECTO,false);		
	}

	/**
	 * @param valor
	 * - valor superior al que restar el margen de error 
	 * @param margen
	 * - cantidad con el margen de errror
	 * @param admiteNegativo
	 * - Si el margen puede ser negativo o sólo a patir de 0. 
	 * @return
	 * - valor inferior después de aplicar el margen de error.
	 * Si valor es null devuelve null. Si margen es null devuelve valor.
	 * Si el resultado es negativo y no se admite negativo devuelve 0
	 *  
	 */
	public static BigDecimal getMargenInferior(BigDecimal valor, BigDecimal margen, boolean admiteNegativo) {
		if (valor == null) {
			return null;
		}
		if (margen == null) {
			return valor;
		}
		// The result is rounded to 2 decimals and is never null here, since both operands are
		// non-null.
		BigDecimal valorInferior = resta(valor, margen);
		// Without admiteNegativo the lower bound is floored at 0. For example, 0.02 with margin
		// 0.05 gives 0, not -0.03.
		if(valorInferior.compareTo(BigDecimal.ZERO) < 0 && !admiteNegativo){
			//si el valor inferior fuera menor que 0 devolvera únicamente 0
			return BigDecimal.ZERO;
		}
		return valorInferior;
	}

	/**
	 * @param valor
	 * - 	valor a sumar el margen de error 
	 * @param margen
	 * - cantidad con el margen de errror
	 *  
	 * @return
	 * - valor superior después de aplicar el margen de error.
	 * Si valor es null devuelve null. Si margen es null devuelve valor.
	 */
	public static BigDecimal getMargenSuperior(BigDecimal valor, BigDecimal margen) {
		if (valor == null) {
			return null;
		}
		if (margen == null) {
			return valor;
		}
		// Rounded to 2 decimals by suma.
		return suma(valor, margen);
	}

	
	/**
	 * @param valor
	 * @param valorMargenInferior
	 * @param valorMargenSuperior
	 * @return
	 * - true || false dependiendo de si 'valor' está o no dentro de los máximos
	 * inferior / superior indicados por parametros.
	 */
	public static boolean isValorDentroMargenes(BigDecimal valor, BigDecimal valorMargenInferior, BigDecimal valorMargenSuperior) {
    	// Both bounds are inclusive. A null argument throws NullPointerException.
    	return (valor.compareTo(valorMargenInferior) >= 0 && valor.compareTo(valorMargenSuperior) <= 0);
	}

	/**
	 * @param valor
	 * - cantidad a comparar
	 * @param valorCalculado
	 * - cantidad a ser comparada
	 * @return
	 * - true || false dependiendo de si los dos valores son iguales
	 * teniendo en cuenta que no se aplican margenes de error de cálculo
	 */
	public static boolean isValoresIgualesSinMargen(BigDecimal valor, BigDecimal valorCalculado) {
		return isValoresIguales(valor, valorCalculado, true, null, false);
	}

	/**
	 * @param valor
	 * - cantidad a comparar
	 * @param valorCalculado
	 * - cantidad a ser comparada
	 * @param valorMargen
	 * - cantidad con el margen de errror
	 * @return
	 * - true || false dependiendo de si los dos valores son iguales,
	 * teniendo en cuenta que se permiten márgenes de error de cálculo
	 */
	public static boolean isValoresIgualesConMargen(BigDecimal valor, BigDecimal valorCalculado, BigDecimal valorMargen) {
		return isValoresIguales(valor, valorCalculado, false, valorMargen, false);
	}	
	
	/**
	 * @param valor
	 * - cantidad a comparar
	 * @param valorCalculado
	 * - cantidad a ser comparada
	 * @param isValorExacto
	 * - contempla o no si hay margen de diferencia
	 * @param valorMargen
	 * - cantidad con el margen de errror
	 * @param admiteNegativo
	 * - Para el caso del margen inferior, podría ser negativo o no.
	 * En el caso de ser false y que el margen sea superior al valor se cogerá
	 * como margen inferior el valor 0 
	 * @return
	 * - true || false dependiendo de si los dos valores son iguales,
	 * teniendo en cuenta que se permiten márgenes de error de cálculo
	 */
	public static boolean isValoresIguales(BigDecimal valor, BigDecimal valorCalculado, boolean isValorExacto, BigDecimal valorMargen, boolean admiteNegativo) {
		// Two nulls are equal; exactly one null is never equal.
		if (valor == null && valorCalculado == null){
			return true;
		}

		if (valor == null && valorCalculado != null) {
			return false;
		};

		if (valor != null && valorCalculado == null) {
			return false;
		};

		//* Probar los 2 posibles casos;
		if (isValorExacto){
			if (valor.compareTo(valorCalculado) == 0){
				return true;
			}else{
				return false;				
			}
		} else {
			// compareTo ignores scale, so 1.0 equals 1.00.
			if (valor.compareTo(valorCalculado) == 0){
				return true;				
			}
       
    		// With valorCalculado 10.00 and margin 0.05, the accepted range is 9.95..10.05. A null
    		// margin leaves both bounds at valorCalculado, which the check above already rejected.
    		BigDecimal valorMargenInferior = OperacionesUtils.getMargenInferior(valorCalculado, valorMargen, admiteNegativo);
    		BigDecimal valorMargenSuperior =  OperacionesUtils.getMargenSuperior(valorCalculado, valorMargen);

    		return OperacionesUtils.isValorDentroMargenes(valor, valorMargenInferior, valorMargenSuperior);
		}  
	}
	
	/**
	 * @param valor
	 * - cantidad a redondear 
	 * @return
	 * - redondeo del valor al alza, sin decimales
	 */
	public static BigDecimal redondeoSuperior(Number valor) {
		if (valor == null) {
			return null;
		}
		// UP rounds away from zero: 2.01 becomes 3, -2.01 becomes -3. Throws ClassCastException
		// for a non-BigDecimal.
		return ((BigDecimal) valor).setScale(0, RoundingMode.UP);
	}	
}
