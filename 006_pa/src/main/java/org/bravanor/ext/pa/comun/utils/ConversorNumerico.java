package org.bravanor.ext.pa.comun.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.apache.commons.lang.StringUtils;

/**
 * clase para convertir objetos de tipo Number (Long Float, Double, Integer , ...) a cadena con el formato requerido para los ficheros posicionales.
 *
 */
public class ConversorNumerico {
	  	
    /**
     * 
     * Convierte a numero un campo importe de 15 posiciones, admite numeros con signo ( positivos o negativos)
     * 
     */
    public static Number impA15ABSTypeToNumber(String impa15ABSType) throws NumberFormatException {
        // This uses the BS parser, which throws on empty input, whereas impA15TypeToNumber returns
        // null.
        return impBSTypeToNumber(impa15ABSType, 15, 2);
    }
    
    /**
     * 
     * Convierte a numero un campo importe de 15 posiciones con 4 decimales, admite numeros con signo ( positivos o negativos)
     * 
     */
    public static Number impA15_4TypeToNumber(String impa15_4Type) throws NumberFormatException {
        return impTypeToNumber(impa15_4Type, 15, 4);
    }

    /**
     * Convierte una cadena de formato ImpA15_4ABS a un numero.
     */
    public static Number impA15_4ABSTypeToNumberComunes(String impa15_4ABSType) throws NumberFormatException {
        return impBSTypeToNumber(impa15_4ABSType, 15, 4);
    }
    
   /**
    * Convierte una cadena de formato ImpA15 a un numero.
    */
   public static Number impA15TypeToNumber(String impa15Type) throws NumberFormatException {
       return impTypeToNumber(impa15Type, 15, 2);
   }

   /**
    * Convierte una cadena de formato ImpA8BS a un numero.
    */
   public static Number impA8BSTypeToNumber(String impa8BSType) throws NumberFormatException{
       return impBSTypeToNumber(impa8BSType, 8, 2);
   }

   /**
    * Convierte una cadena de formato ImpA5 en un numero.
    */
   public static Number impA5TypeToNumber(String impA5Type) throws NumberFormatException{
       return impBSTypeToNumber(impA5Type, 5, 2);  
   }
   
   /**
    * Convierte una cadena de formato ImpA10 en un número.
    */
   public static Number impA10TypeToNumber(String impA10Type) throws NumberFormatException {
       return impBSTypeToNumber(impA10Type, 10, 2);
   }

   /**
    * Convierte una cadena de formato ImpA7 en un número.
    */
   public static Number impA7TypeToNumber(String impA7Type) throws NumberFormatException{
       return impBSTypeToNumber(impA7Type, 7, 4);
   }

   /**
    * Convierte a cadena un Number a formato ImpA15BS.
    * Si la cadena recibida es nula, emite una cadena de ceros,
    * mientras que si tiene un valor negativo se emite una excepción NumberFormatException
    */
   public static String numberToImpA15BSType(Number numero) throws NumberFormatException{
       // Null and zero are accepted; only values below zero throw.
       if (numero == null || !(numero.doubleValue() < 0))
           return numberToImpType(numero, 15, 2);
       else
           throw new NumberFormatException("el tipo de conversión no admite valores negativos");
   }

   /**
    * Convierte una cadena en formato Number a la correspondiente cadena en tamaño ImpA15.
    */
   public static String numberToImpA15Type(Number numero) throws NumberFormatException{
       return numberToImpType(numero, 15, 2);
   }

   /**
    * Convierte una cadena en formato Number a la correspondiente cadena en tamaño ImpA15_4BS.
    */
   public static String numberToImpA15_4BSType(Number numero) throws NumberFormatException {
       if (numero == null || !(numero.doubleValue() < 0))
           return numberToImpType(numero, 15, 4);
       else
           throw new NumberFormatException("el tipo de conversión no admite valores negativos");
   }

   /**
    * Convierte una cadena en formato Number a la correspondiente cadena en tamaño ImpA15_4Type.
    */
   public static String numberToImpA15_4Type(Number numero) throws NumberFormatException{
       return numberToImpType(numero, 15, 4);
   }

   /**
    * Convierte una cadena en formato Number a la correspondiente cadena en tamaño ImpA4BS.
    */
   public static String numberToImpA4BSType(Number numero) {
       if (numero == null || !(numero.doubleValue() < 0))
           return numberToImpType(numero, 4, 2);
       else
           throw new NumberFormatException("el tipo de conversión no admite valores negativos");
   }

   /**
    * Convierte una cadena en formato Number a la correspondiente cadena en tamaño ImpA8BS.
    */
   public static String numberToImpA8BSType(Number numero) {
       if (numero == null || !(numero.doubleValue() < 0))
           return numberToImpType(numero, 8, 2);
       else
           throw new NumberFormatException("el tipo de conversión no admite valores negativos");
   }

   /**
    * Convierte una cadena en formato Number a la correspondiente cadena en tamaño ImpA5.
    */
   public static String numberToImpA5Type(Number numero) {
       if (numero == null || !(numero.doubleValue() < 0))
           return numberToImpType(numero, 5, 2);
       else
           throw new NumberFormatException("el tipo de conversión no admite valores negativos");
   }
   
   /**
    * This is a seven-position field with four decimals, and negatives are rejected as in the other
    * BS conversions.
    */
   public static String numberToImpA7Type(Number numero) {
       if (numero == null || !(numero.doubleValue() < 0))
           return numberToImpType(numero, 7, 4);
       else
           throw new NumberFormatException("el tipo de conversión no admite valores negativos");
   }

   /*
    * Las siguientes funciones definen el paso de ImpBS a cadena con diferentes características
    */

   /**
    * transforma el tipo ImpA15 a una cadena con 2 decimales separados por coma (ejemplo 1234567,89)
    */
   public static String impA15BSTypeToString(String impA15BSType) throws NumberFormatException {
       return impBSTypeToString(impA15BSType, 15, 2);
   }

   /**
    * transforma el tipo ImpA15 a una cadena con 2 decimales separados por coma (ejemplo 1234567,89)
    */
   public static String impA15TypeToString(String impA15BSType) throws NumberFormatException {
       // Despite the parameter name this uses the BS parser, so ImpA15 and ImpA15BS strings
       // convert identically.
       return impBSTypeToString(impA15BSType, 15, 2);
   }


   /**
    * transforma el tipo ImpA8 a una cadena con 2 decimales separados por coma (ejemplo 123456,89)
    */
   public static String impA8BSTypeToString(String impA8BSType) throws NumberFormatException{
       return impBSTypeToString(impA8BSType, 8, 2);
   }

   /**
    * transforma el tipo ImpA5 a una cadena con 2 decimales separados por coma (ejemplo 123,89)
    */
   public static String impA5TypeToString(String impA5Type) throws NumberFormatException{
       return impBSTypeToString(impA5Type, 5, 2);
   }

   /**
    * Convierte en cadena los importe 4 imp Type
    */
   public static String impA4TypeToString(String impA4Type) throws NumberFormatException{
       return impBSTypeToString(impA4Type, 4, 2);
   }
   
   public static Number impA15_4ABSTypeToNumber(String impa15ABSType) throws NumberFormatException {
        return impBSTypeToNumber(impa15ABSType, 15, 4);
    }

   /** 
    * Convierte una cadena de tamaño de cadena asignable a big Decimal con signo explícito 
    */
   private static Number impBSTypeToNumber(String impBsType, int tamano, int decimales) throws NumberFormatException{

       // The last `decimales` characters are read as the fraction: "123456" with 2 gives 1234.56,
       // and "56" gives 0.56. A leading sign passes into BigDecimal, so "-12345" gives -123.45.
       // Null returns null, but an empty string is shorter than decimales and throws.
       if (impBsType == null)
           return null;
       if (impBsType.length() < decimales || impBsType.length() > tamano)
           throw new NumberFormatException("El tamaño de la cadena no es correcto");
       BigDecimal conversion = new BigDecimal( (impBsType.length()==decimales?"0":impBsType.substring(0, impBsType.length()-decimales) ) + "." + impBsType.substring(impBsType.length()-decimales) );

       return conversion;
   }


    /** 
     * Convierte una cadena de tamaño de cadena asignable a big Decimal con signo explícito 
     */
    private static Number impTypeToNumber(String impType, int tamano, int decimales) throws NumberFormatException{
        
    	// Unlike impBSTypeToNumber, empty input returns null. A string that is only a sign plus
    	// the decimals, such as "-5" with 2 decimals, is rejected before BigDecimal sees it.
    	if (StringUtils.isEmpty(impType))
            return null;
        if (impType.length() > tamano || impType.length() < decimales || ( (impType.length() == decimales) && ((impType.charAt(0) == '+') || (impType.charAt(0) == '-')) ))
            throw new NumberFormatException("El tamaño de la cadena no es correcto");
        BigDecimal conversion = new BigDecimal( (impType.length() == decimales ? "0" : impType.substring(0, impType.length() - decimales) ) + "." +
                                                impType.substring(impType.length()-decimales) );

        return conversion;
    }
   
    /**
     * Convierte un número al formato posicional con el tamaño y el número de decimales indicado.
     */
    private static String numberToImpType(Number numero, int tamano, int decimales) throws NumberFormatException{

        // A null number becomes a run of `decimales` zeros, such as "00" for two decimals, not a
        // full-width field.
        if (numero == null)
            return StringUtils.leftPad("", decimales, "0");
        // The value passes through double and is rounded half-up, so 12.345 with 2 decimals gives
        // 12.35, written "1235". The output is not padded, and a minus sign stays in it and counts
        // toward tamano.
        BigDecimal bi = BigDecimal.valueOf(numero.doubleValue());
        bi = bi.setScale(decimales, RoundingMode.HALF_UP);

        String resultado = bi.toString().replaceAll("\\.", "");

        if (resultado.length() > tamano)
            throw new NumberFormatException("El número no cabe en el tamaño indicado");

        return resultado;
    }


   /**
    * Convierte una cadena en formato BigDecimal-BS del tamaño indicado a una cadena con coma decimal
    */
   private static String impBSTypeToString(String impBsType, int tamano, int decimales) throws NumberFormatException{
       if (StringUtils.isEmpty(impBsType))
           return "";
       BigDecimal bd = (BigDecimal)impBSTypeToNumber(impBsType, tamano, decimales);
       // Empty input yields "" rather than an exception; otherwise "123456" becomes "1234,56".
       return bd.toString().replace(".", ",");
   }

   
   /**
    * transforma el tipo ImpA100 a una cadena con 2 decimales separados por coma (ejemplo 1234567,89)
    */
   public static String impBsTypeToString(String impBsType) throws NumberFormatException {
       // This is the same conversion with a 100-character length limit.
       return impBSTypeToString(impBsType, 100, 2);
   }


   /*
    * Los metodos que tienen signo aseguran que siempre va a haber un carácter delante
    */


   /**
    * Convierte una cadena en formato Number a la correspondiente cadena en tamaño ImpA15.
    */
   public static String numberToImpA15CerosType(Number numero) throws NumberFormatException {
       // The result is always signed: 15 positions including the sign slot, with 2 implied
       // decimals.
       return numberToImpCerosType(Boolean.TRUE, numero, 15, 2);
   }


   /**
    * Convierte una cadena en formato Number a la correspondiente cadena en tamaño ImpBS con un carácter delante al menos
    */
   public static String stringToImpCerosType(boolean signo, String impBSType, int tamano, int decimales) throws NumberFormatException {

	   Double numero;
	   
	   if (StringUtils.isEmpty(impBSType)){
		   impBSType = "";
		   if (signo)
			   return " " + StringUtils.leftPad(impBSType, tamano - 1, "0");
		   else
			   return StringUtils.leftPad(impBSType, tamano, "0");

	   } else {
		   // A comma is accepted as the decimal separator, so "12,5" is parsed as 12.5.
		   impBSType = impBSType.replace(",", ".");
		   try{
			   numero = Double.valueOf(impBSType);		   
		   } catch (Exception e) {
			   throw new NumberFormatException("No es posible convertir la cadena en formato numérico");
		   }
		   return numberToImpCerosType(signo,numero,tamano,decimales);
	   }
					   
   }

   /**
    * Convierte un Number en formato Number a la correspondiente cadena en tamaño ImpBS con un carácter delante al menos
    */
   public static String numberToImpCerosType(boolean signo, Number numero, int tamano, int decimales) throws NumberFormatException {

	   String impBSType = "";

	   // Null still yields a full-width field; with signo it is a space followed by tamano-1
	   // zeros.
	   if( numero == null)
           if (signo)
               return " " + StringUtils.leftPad(impBSType, tamano - 1, "0");
           else
        	   return StringUtils.leftPad(impBSType, tamano, "0");


       impBSType = numberToImpType(numero, tamano, decimales);
       if (signo && impBSType.replace("-", "").length() > tamano - 1)
           throw new NumberFormatException("El número no cabe en el tamaño indicado");

       // With signo the first character is the sign slot, either '-' or a space, and the digits
       // are zero-padded to tamano-1. So -12.5 with 15 and 2 gives "-00000000001250", and 12.5
       // gives " 00000000001250".
       if (signo)
           return numero.doubleValue() < Double.valueOf(0) ? "-" + StringUtils.leftPad(impBSType.replace("-", ""), tamano - 1, "0") :
            										   " " + StringUtils.leftPad(impBSType, tamano - 1, "0");

       else

    	   //no contempla signo
    	   return StringUtils.leftPad(impBSType, tamano, "0");

   }


   /**
    * Convierte una cadena al tamaño deseado rellenando con espacios por la derecha
    */
   public static String stringToStringEspaciosBlanco(String casilla, int tamano) {

	   if( StringUtils.isEmpty(casilla))
		   casilla = "";

	   return StringUtils.rightPad(casilla, tamano);

   }


   public static String stringToStringEspaciosBlancoTruncaTamano(String casilla, int tamano) {

	   // rightPad never shortens a string, so longer input is cut to tamano afterwards: "ABCDEF"
	   // with 4 gives "ABCD".
	   String campo = stringToStringEspaciosBlanco(casilla, tamano);

	   if (campo.length() > tamano)
		   campo = campo.substring(0,tamano);

	   return campo;

   }

   /**
    * Convierte un número en formato String con 2 decimales separados por coma (ejemplo 1234567,89)
    */
   public static String convierteNumeroCadena(Number numero) throws NumberFormatException {

	   // Null prints "0,00", and 1234.5 gives "1234,50". The 15-character limit counts the sign
	   // and the comma.
	   if (numero == null)
	   		return "0,00";
	   BigDecimal bi = BigDecimal.valueOf(numero.doubleValue());
   	   bi = bi.setScale(2, RoundingMode.HALF_UP);

       String resultado = bi.toString().replaceAll("\\.", ",");

       if (resultado.length() > 15)
   	       throw new NumberFormatException("El número no cabe en el tamaño indicado");

       return resultado;
   }
  
}
