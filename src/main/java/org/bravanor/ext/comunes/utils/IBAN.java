package org.bravanor.ext.comunes.utils;

import java.math.BigInteger;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.apache.commons.lang.StringUtils;

/**
 * Clase que gestiona y valida IBANs y las traduce a sus valores comprendidos
 * o convierte estos en un IBAN. Valida ademas IBANs internacionales y proporciona la posibilidad
 * de calular digitos de control dado un Pais y un numero de cuenta.
 */
public class IBAN {
    /**
     * Result codes returned by the static validators. COD_CORRECTO (0) means valid; every other
     * code names the first check that failed.
     */
    public static final int COD_CORRECTO = 0;
    public static final int COD_PAIS_VACIO = 1;
    public static final int COD_PAIS_EXTRANJERO = 2;
    public static final int COD_DIGITO_CONTROL_VACIO = 3;
    public static final int COD_DIGITO_CONTROL_INCORRECTO = 4;
    public static final int COD_CUENTA_CORRIENTE_INCORRECTA = 5;
    public static final int COD_IBAN_VACIO = 6;
    public static final int COD_IBAN_INCORRECTO = 7;
    public static final int COD_IBAN_LONGITUD_INCORRECTA = 8;
    public static final int COD_PAIS_ESPANOL = 9;
    
	
	public static final int COD_PAIS_ERRONEO = 10;
	


    public static final String CODIGO_PAIS_ESPANA = "ES";
    public static final String CODIGO_PAIS_CANADA = "CA";
    public static final String CODIGO_PAIS_ESTADOS_UNIDOS = "US";

    /**
     * 24 = country (2) + IBAN check digits (2) + CCC (20). setIBAN(String) and validarIBAN(String)
     * accept no other length.
     */
    public static final int LONGITUD_IBAN_ESPANA = 24;
    public static final int LONGITUD_MAX_IBAN_CANADA = 18;
    public static final int LONGITUD_MAX_IBAN_ESTADOS_UNIDOS = 18;
    
    private String pais;
    private String dcIBAN;
    private String entidad;
    private String oficina;
    private String dc;
    private String cuenta;

    /**
     * Every field starts as null, so getIBAN and getCCC return null until a setter runs.
     */
    public IBAN() {
        setIBAN(null);
    }
    
    public IBAN(String pais, String dcIBAN, String entidad, String oficina, String dc, String cuenta) {
        setIBAN(pais, dcIBAN, entidad, oficina, dc, cuenta);
    }

    public IBAN(String iban) {
        setIBAN(iban);
    }

    /**
     * Each part setter pads or truncates its value, so after this call every field has its fixed
     * width and none is null.
     */
    public void setIBAN(String pais, String dcIBAN, String entidad, String oficina, String dc, String cuenta) {
        setPais(pais);
        setDcIBAN(dcIBAN);
        setEntidad(entidad);
        setOficina(oficina);
        setDc(dc);
        setCuenta(cuenta);
    }

    /**
     * Only the 24-character Spanish layout is parsed; any other length clears all fields to null.
     * Offsets: 0-2 country, 2-4 IBAN check, 4-8 entity, 8-12 office, 12-14 CCC check, 14-24
     * account.
     */
    public void setIBAN(String iban) {
        if (iban == null || iban.isEmpty() || iban.length() != LONGITUD_IBAN_ESPANA)
            resetIBAN();
        else {
            setPais(iban.substring(0, 2).toUpperCase());
            setDcIBAN(iban.substring(2, 4));
            setEntidad(iban.substring(4, 8));
            setOficina(iban.substring(8, 12));
            setDc(iban.substring(12, 14));
            setCuenta(iban.substring(14));
        }
    }

    /**
     * This is the only path that leaves fields null, since the setters always store a value.
     */
    public void resetIBAN() {
        this.pais = null;
        this.dcIBAN = null;
        this.entidad = null;
        this.oficina = null;
        this.dc = null;
        this.cuenta = null;
    }

    public void setCCC(String entidad, String oficina, String dc, String cuenta) {
        setEntidad(entidad);
        setOficina(oficina);
        setDc(dc);
        setCuenta(cuenta);
    }
    
    /**
     * Crea los valores correspondientes a un IBAN a partir de un CCC.
     * 
     * @param ccc Veinte numeros correspondientes a: entidad (4 digitos), oficina (4 digitos), DC (2 digitos) y cuenta (10 digitos)
     * @return true cuando logra generar el IBAN
     */
    public boolean setIBANaPartirDeCCC(String ccc) {
        // Requires exactly 20 digits. A non-digit would otherwise make the BigInteger in
        // getDigitoControlIBAN throw NumberFormatException.
        if (ccc == null || StringUtils.isEmpty(ccc.trim()) || ccc.length() != 20 || !StringUtils.isNumeric(ccc))
            return false;

        int digitoControlIBAN = getDigitoControlIBAN(CODIGO_PAIS_ESPANA, ccc);
        if (digitoControlIBAN == -1)
            return false;

        // The check digit is 1..98, so padding keeps it at two characters. For example, 5 becomes
        // "05" and the string stays 24 long for setIBAN.
        setIBAN(
            CODIGO_PAIS_ESPANA + 
            StringUtils.leftPad(String.valueOf(digitoControlIBAN), 2, "0") + 
            ccc
       );
        return true;
    }

    public boolean setIBANaPartirDeCCC(String entidad, String oficina, String dc, String cuenta) {
        // Parts are joined as given, without padding, so together they must already make 20
        // digits. A null part becomes the text "null" and fails the digit check.
        return setIBANaPartirDeCCC(entidad + oficina + dc + cuenta);
    }


    public String getPais() {
        return pais;
    }

    public void setPais(String pais) {

        // Null input, or input shorter than two characters, falls back to "ES". Longer input keeps
        // its first two letters, uppercased.
        if (pais != null && !StringUtils.isEmpty(pais) && pais.length() >= 2)
            this.pais = pais.toUpperCase();
        else
            this.pais = CODIGO_PAIS_ESPANA;
            
        if (this.pais.length() > 2)
            this.pais = this.pais.substring(0, 2);
    }

    public String getDcIBAN() {
        return dcIBAN;
    }

    public void setDcIBAN(String dcIBAN) {
        // Null becomes "00", short values are left-padded with zeros, and long ones keep their
        // leftmost two characters. The other part setters follow the same rule at their own width.
        this.dcIBAN = (dcIBAN == null)? "00" : StringUtils.leftPad(dcIBAN, 2, '0');
        if (this.dcIBAN.length() > 2)
            this.dcIBAN = this.dcIBAN.substring(0, 2);
    }

    public String getEntidad() {
        return entidad;
    }

    public void setEntidad(String entidad) {
        this.entidad = (entidad == null)? "0000" : StringUtils.leftPad(entidad, 4, '0');
        if (this.entidad.length() > 4)
            this.entidad = this.entidad.substring(0, 4);
    }

    public String getOficina() {
        return oficina;
    }

    public void setOficina(String oficina) {
        this.oficina = (oficina == null)? "0000" : StringUtils.leftPad(oficina, 4, '0');
        if (this.oficina.length() > 4)
            this.oficina = this.oficina.substring(0, 4);
    }

    public String getDc() {
        return dc;
    }

    public void setDc(String dc) {
        this.dc = (dc == null)? "00" :  StringUtils.leftPad(dc, 2, '0');
        if (this.dc.length() > 2)
            this.dc = this.dc.substring(0, 2);
    }

    public String getCuenta() {
        return cuenta;
    }

    public void setCuenta(String cuenta) {

        // Example: "123" becomes "0000000123", and "123456789012" becomes "1234567890".
        this.cuenta = (cuenta == null)? "0000000000" : StringUtils.leftPad(cuenta, 10, '0');
        if (this.cuenta.length() > 10)
            this.cuenta = this.cuenta.substring(0, 10);
    }

    public String getCCC() {
        // Returns null only when all four parts are empty, which happens only after resetIBAN.
        if (StringUtils.isEmpty(entidad) && StringUtils.isEmpty(oficina) && StringUtils.isEmpty(dc) && StringUtils.isEmpty(cuenta))
            return null;
        else
            return entidad + oficina + dc + cuenta;
    }

    public String getIBAN() {
        if (StringUtils.isEmpty(pais) && StringUtils.isEmpty(dcIBAN) && StringUtils.isEmpty(entidad) && StringUtils.isEmpty(oficina) && StringUtils.isEmpty(dc) && StringUtils.isEmpty(cuenta))
            return null;
        else
            return pais + dcIBAN + entidad + oficina + dc + cuenta;
    }

    public String getIBANEnLista() {
        if (StringUtils.isEmpty(pais) && StringUtils.isEmpty(dcIBAN) && StringUtils.isEmpty(entidad) && StringUtils.isEmpty(oficina) && StringUtils.isEmpty(dc) && StringUtils.isEmpty(cuenta))
            return null;
        else
            return getGrupoDigitos(1) + " " + getGrupoDigitos(2) + " " + getGrupoDigitos(3) + " " + getGrupoDigitos(4) + " " + getGrupoDigitos(5) + " " + getGrupoDigitos(6);
    }

    /**
     * Groups are 1-based slices of the 24-character IBAN: 1 = country + IBAN check, 2 = entity, 3
     * = office, 4 = CCC check + first two account digits, 5 and 6 = the remaining eight account
     * digits. An out-of-range number gives null, and a missing part gives "".
     */
    public String getGrupoDigitos(int numeroCuatroDigitos)  {
        if (numeroCuatroDigitos < 1 || numeroCuatroDigitos > 6)
            return null;

        if (numeroCuatroDigitos == 1 && (pais == null || dcIBAN == null || StringUtils.isEmpty(pais) || StringUtils.isEmpty(dcIBAN)))
            return "";
        if (numeroCuatroDigitos == 2 && (entidad == null || StringUtils.isEmpty(entidad)))
            return "";
        if (numeroCuatroDigitos == 3 && (oficina == null || StringUtils.isEmpty(oficina)))
            return "";
        if (numeroCuatroDigitos == 4 && (dc == null || cuenta == null || StringUtils.isEmpty(dc) || StringUtils.isEmpty(cuenta)))
            return "";
        if ((numeroCuatroDigitos == 5 || numeroCuatroDigitos == 6) && (cuenta == null || StringUtils.isEmpty(cuenta)))
            return "";

        String IBANCompleto = pais + dcIBAN + entidad + oficina + dc + cuenta;

        // Relies on every field having its fixed width. Group 5, for example, is characters 16-20.
        return IBANCompleto.substring((numeroCuatroDigitos - 1) * 4, numeroCuatroDigitos * 4);
    }

    public boolean setGrupoDigitos(int numeroCuatroDigitos, String grupoDigitos)  {
        if (numeroCuatroDigitos < 1 || numeroCuatroDigitos > 6)
            return false;

        // An empty group is replaced by its default instead of being rejected.
        if (grupoDigitos == null || StringUtils.isEmpty(grupoDigitos.trim()))
            if (numeroCuatroDigitos == 1)
                grupoDigitos = "ES00";
            else
                grupoDigitos = "0000";


        if (grupoDigitos.trim().length() > 4)
            return false;

        int longitud = grupoDigitos.length();

        // Group 1 keeps the country first. One character is discarded in favour of "ES00", two are
        // taken as a country with check "00", and three get a trailing zero. Other groups are
        // left-padded like numbers.
        if (longitud < 4)
            if (numeroCuatroDigitos == 1)
                switch (longitud) {
                    case 1:
                        grupoDigitos = "ES00";
                        break;
                    case 2:
                        grupoDigitos += "00";
                        break;
                    case 3:
                        grupoDigitos += "0";
                        break;
                }
            else
                grupoDigitos = StringUtils.leftPad(grupoDigitos, 4, '0');

        switch (numeroCuatroDigitos) {
            case 1:
                setPais(grupoDigitos.substring(0, 2).toUpperCase());
                setDcIBAN(grupoDigitos.substring(2));
                break;
            case 2:
                setEntidad(grupoDigitos);
                break;
            case 3:
                setOficina(grupoDigitos);
                break;
            case 4:
                setDc(grupoDigitos.substring(0, 2));
                // After resetIBAN the account is null, so it is set to zeros first to give the
                // substrings below ten characters to splice into.
                if (getCuenta() == null || getCuenta().isEmpty())
                    setCuenta("0000000000");
                // The last two group characters replace the first two account digits; the other
                // eight are kept.
                setCuenta(grupoDigitos.substring(2) + cuenta.substring(2));
                break;
            case 5:
                if (getCuenta() == null || getCuenta().isEmpty())
                    setCuenta("0000000000");
                // Example: account "0000000000" with group "1234" becomes "0012340000".
                setCuenta(cuenta.substring(0, 2) + grupoDigitos + cuenta.substring(6));
                break;
            case 6:
                if (getCuenta() == null || getCuenta().isEmpty())
                    setCuenta("0000000000");
                setCuenta(cuenta.substring(0, 6) + grupoDigitos);
                break;
        }

        return true;
    }

    /* *******************************
     *  Metodos parametricos
     *
     **********************************/

    /**
     * Valida el codigo IBAN completo y sus digitos con algoritmo modulo 97
     * @param codigoIBAN
     * @return COD_IBAN_VACIO, COD_IBAN_INCORRECTO o el resultado de validar el IBAN por partes
     */
    public static int validarIBAN(String codigoIBAN) {
        if (StringUtils.isEmpty(codigoIBAN))
            return IBAN.COD_IBAN_VACIO;

        if (codigoIBAN.length() != IBAN.LONGITUD_IBAN_ESPANA)
            return IBAN.COD_IBAN_INCORRECTO;

        return validarIBAN(
                            codigoIBAN.substring(0, 2),
                            codigoIBAN.substring(2, 4),
                            codigoIBAN.substring(4, 8),
                            codigoIBAN.substring(8, 12),
                            codigoIBAN.substring(12, 14),
                            codigoIBAN.substring(14));
    }

    public static int validarIBAN(String codigoPais, String digitoControlIBAN, String entidad, String oficina, String digitoControlCCC, String cuenta) {
        // The order of checks fixes which code is returned when several parts are wrong. The
        // country comparison is case-sensitive, so "es" is reported as foreign.
        if (StringUtils.isEmpty(codigoPais.trim()))
            return IBAN.COD_PAIS_VACIO;
        if (!codigoPais.equals(CODIGO_PAIS_ESPANA))
            return IBAN.COD_PAIS_EXTRANJERO;


        if (StringUtils.isEmpty(digitoControlIBAN.trim()))
            return IBAN.COD_DIGITO_CONTROL_VACIO;
        if (digitoControlIBAN.length() != 2)
            return IBAN.COD_DIGITO_CONTROL_INCORRECTO;
        // Rejects non-numeric check digits before the CCC and mod-97 checks run.
        try {Integer.parseInt(digitoControlIBAN.trim());} catch (NumberFormatException nfe) {return IBAN.COD_DIGITO_CONTROL_INCORRECTO;}

        if (CCCUtils.validarCCC(entidad, oficina, digitoControlCCC, cuenta) != 0)
            return IBAN.COD_CUENTA_CORRIENTE_INCORRECTA;


        int digCon = IBAN.getDigitoControlIBAN(codigoPais, entidad + oficina + digitoControlCCC + cuenta);
        // The computed digit is padded so that, for example, 7 compares equal to "07".
        if (digitoControlIBAN.equals(StringUtils.leftPad(String.valueOf(digCon), 2, "0")) == false)
            return IBAN.COD_DIGITO_CONTROL_INCORRECTO;

        return IBAN.COD_CORRECTO;
    }

    /**
     * SOLO VALIDO PARA IBAN ESPAÑOLES (pais = "ES")
     * Obtiene el digito de control de un IBAN para un determinado pais y un determinado Codigo de cuenta corriente (20 digitos)
     *
     * @param codigoPais
     * @param cuentaCorriente
     * @return Digito de control (no validado)
     */
    public static int getDigitoControlIBAN(String codigoPais, String cuentaCorriente) {
        /** Validacion de parametros recibidos.*/
        if (StringUtils.isEmpty(codigoPais))
            return -1;
        // Only a two-character country and a 20-character CCC are accepted; -1 signals invalid
        // input.
        if (codigoPais.length() != 2)
            return -1;
        if (StringUtils.isEmpty(cuentaCorriente))
            return -1;
        if (cuentaCorriente.length() != 20)
            return -1;

        // Each letter maps to its code point minus 55, so 'A' is 10 and 'Z' is 35. Lowercase
        // letters fall outside 10..35 and make the method return -1. "ES" gives 14 and 28.
        int digitoConversion1 = Integer.parseInt(String.valueOf((int) codigoPais.substring(0, 1).charAt(0))) - 55;
        int digitoConversion2 = Integer.parseInt(String.valueOf((int) codigoPais.substring(1, 2).charAt(0))) - 55;


        /** Comprueba los valores de conversion numerica de las letras correspondientes al Pais.*/
        if (digitoConversion1 < 10 || digitoConversion1 > 35 || digitoConversion2 < 10 || digitoConversion2 > 35)
            return -1;


        /** Concatena y añade "00" al final del valor completo.*/
        String codigoCompuesto = cuentaCorriente + digitoConversion1 + digitoConversion2 + "00";

        // For "ES" the number is the CCC followed by "142800", which exceeds the long range, hence
        // BigInteger. A non-digit in the CCC makes this constructor throw NumberFormatException.
        BigInteger codigoCompuestoBigInteger = new BigInteger(codigoCompuesto);

        // Obtiene el resto de la divicion y resta a 98
        Integer digito = 98 - codigoCompuestoBigInteger.remainder(new BigInteger("97")).intValue();
        
        // 98 minus a remainder of 0..96 is always 1..98, so the result never needs more than two
        // digits.
        return (int)digito;
    }
    
      /**
     * Valida un IBAN internacional.
     * @param codigoIBAN String con el IBAN
     * @return COD_IBAN_VACIO cuando el parametro es vacio
     *         COD_PAIS_VACIO cuando el codigo de pais esta vacio.
     *         COD_PAIS_ESPANOL cuando el IBAN es español
     *         COD_PAIS_ERRONEO cuando el pais no es conocido
     * 		   COD_IBAN_INCORRECTO cuando el codigo no es correcto
     *         COD_IBAN_LONGITUD_INCORRECTA cuando la longitud del código no corresponde a ese pais
     *         COD_CORRECTO
     */
    
    public static int validarIbanInternacional(String codigoIBAN) {
    	
		// Primero se comprueba es una cadena vacia
		if (StringUtils.isEmpty(codigoIBAN)){
				return IBAN.COD_IBAN_VACIO;
		}
		
		if (codigoIBAN.length() < 2){
		   	return IBAN.COD_PAIS_VACIO;
		}
		// Taken as written, without uppercasing, and the bundle lookup by key is case-sensitive.
		String pais = codigoIBAN.substring(0, 2);
		
		// Si es un IBAN español debe de ser llamado desde el metodo validarIban, y si viene
		// de aquí es que es erroneo
		if (CODIGO_PAIS_ESPANA.equals(pais)){
			// Spanish IBANs are validated by validarIBAN, which also checks the CCC. Here they
			// only get a distinct code.
			return IBAN.COD_PAIS_ESPANOL;	
		}
		
		// 0 means the country is not in the bundle or its value is not a number.
		int longitud = IBAN.getLongitudIbanSegunPais(pais);
		// Si devuelve 0 es que el pais no es correcto
		if (longitud == 0){
			return IBAN.COD_PAIS_ERRONEO;	
		}
		
		// Dependiendo de si el pais es Canada o US se comprueba de una forma o de otra
		if (CODIGO_PAIS_CANADA.equals(pais) || 
			CODIGO_PAIS_ESTADOS_UNIDOS.equals(pais)){
			
			// Para Canada y US la longitud es un maximo.
			if (codigoIBAN.length() > IBAN.getLongitudIbanSegunPais(pais)){
				return IBAN.COD_IBAN_LONGITUD_INCORRECTA;
			}
		}else{

			// Para el resto de paises la longitud debe ser exacta.
			if (codigoIBAN.length() != IBAN.getLongitudIbanSegunPais(pais)){
				return IBAN.COD_IBAN_LONGITUD_INCORRECTA;
			}
		}
		
		// Se comprueba con el modulo 97
		if (!IBAN.validarIbanMod97(codigoIBAN)){
			return IBAN.COD_IBAN_INCORRECTO;	
		}else{
			return IBAN.COD_CORRECTO;	
		}	    
	}    

    /**
     * Obtiene el codigo de pais de un IBAN
     * @param codigoIBAN
     * @return Codigo de pais
     */
    public static String getCodigoPais(String codigoIBAN){
    	if(codigoIBAN.length() < 2){
    		// Strings shorter than two characters yield the placeholder "--" instead of throwing.
    		return "--";
    	}
    	return codigoIBAN.substring(0, 2);
    }
    
    /**
     * Metodo que devuelve longitud de IBAN según el país
     * @param codigoPais
     * @return longitud del IBAN según el pais, o 0 si no se conoce
     */
    public static int getLongitudIbanSegunPais(String codigoPais){
    	// Las longitudes por pais se leen de un ResourceBundle.
    	ResourceBundle longitudPaises = null;
    	    	    	
    	try{
    		// The bundle is looked up on every call. A missing bundle or key throws
    		// MissingResourceException, which is mapped to 0 like a non-numeric value.
    		longitudPaises = ResourceBundle.getBundle("org_bravanor_ext_comunes.paises.pais_longitud");
    		return Integer.parseInt(longitudPaises.getString(codigoPais));
    	}catch (MissingResourceException mre){
    		return 0;
    	}catch (NumberFormatException nfe){
    		return 0;
    	}
    }
    
    /**
     * Implementacion del algoritmo MOD97 para la validación de IBANs.
     * @param codigoIban IBAN con el código de pais seguido de dígito de control y los dígitos necesarios de IBAN.
     * @return si el algorismo ha dado bien o no.
     */
    public static boolean validarIbanMod97(String codigoIban){
    	if(StringUtils.isEmpty(codigoIban) || codigoIban.length() < 4){
    		return false;
    	}
    	
    	// Moves country and check digits to the end: "ES91" + CCC becomes CCC + "ES91", which
    	// converts to CCC + "142891". A valid IBAN leaves remainder 1 modulo 97.
    	String iban = codigoIban.substring(4) + codigoIban.substring(0, 4);
    	
    	// Se reemplazan las letras por sus equivalentes en números (y el resultado se devuelve como un String.)
    	iban = IBAN.convierteCadenaConLetrasEnNumeros(iban);
    	
    	// Characters with no numeric code are dropped by the conversion, so separators such as
    	// spaces are skipped. If nothing remains, BigInteger throws and the result is false.
    	try{
    		// Se convierte a BigInteger y se realiza la operación módulo y se compara el resultado con el valor 1.
    		BigInteger ibanNumerico = new BigInteger(iban.toString());
    		
    		// Si el resultado da 1 el algoritmo se ha ejecutado de forma válida y por tanto el IBAN es correcto.
    		if(ibanNumerico.mod(new BigInteger("97")).intValue() == 1){
    			return true;
    		}else{
    			return false;
    		}
    	}catch (NumberFormatException ne){
    		return false;
    	}
    	
    	
    }
    
    /**
     * Convierte las letras de la cadena pasada como parámetro en sus equivalentes númericos
     * @param cadena Cadena caracteres alfanuméricos a convertir
     * @return Convierte devuelve la cadena convertida
     */
     public static String convierteCadenaConLetrasEnNumeros(String cadena){
    	 String resultado = "";
    	 
    	 // Si la cadena está vacía se devuelve una cadena vacía.
    	 if (StringUtils.isEmpty(cadena)) return "";
    	 
    	 for (int i = 0; i < cadena.length(); i++){
    		 // The string is uppercased before converting, so lowercase letters are accepted here,
    		 // unlike in getDigitoControlIBAN.
    		 resultado = resultado + IBAN.getCodigoNumericoCaracter(cadena.toUpperCase().charAt(i));
    	 }

    	 return resultado;
    }
    
     /**
      * Devuelve el código numérico equivalente a un carácter alfanumérico.
      * Si no se conoce lo omite.
      * @param caracter carácter para dar su código numérico.
      * @return código numérico correspondiente.
      */
      public static String getCodigoNumericoCaracter(Character caracter){
      	// Caracter = 65 (A) -> 55 = 10 
      		int codigo = (int) caracter.charValue();
      		
      		// Si es un dígito numérico se devuelve el mismo carácter pasado como parámetro.
      		if (codigo >= '0' && 
      			codigo <= '9') return caracter.toString();
      		
      		// Con la constante 55 siendo la diferencia entre el caracter 'A' y el numérico 10 restamos y conocemos el desfase.
      		codigo = codigo - 55;
      		// Debe de estar en el rango de las letras válidas.
      		if (codigo >= 10 && codigo <= 35){
      			return Integer.toString(codigo);
      		}
      		
      		// Anything other than a digit or an ASCII letter contributes nothing to the number.
      		return "";
      }
      
      /**
       * Método que devuelve el código de Pais de un IBAN
       * @param codigoIban IBAN.
       * @return Código pais
       */
        public static String getPaisIban(String codigoIban){
        	if (StringUtils.isEmpty(codigoIban) || codigoIban.length() < 2){
        		return "";
        	}
        	
        	// Returns the first two characters unchanged, without uppercasing. Empty or shorter
        	// input gives "".
        	return codigoIban.substring(0, 1) + codigoIban.substring(1, 2);
        }
    
}
