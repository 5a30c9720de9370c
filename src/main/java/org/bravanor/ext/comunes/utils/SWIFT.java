package org.bravanor.ext.comunes.utils;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.apache.commons.lang.StringUtils;

public class SWIFT {

	/** Longitud del código SWIFT de 8 caracteres. */
	public static final int LONGITUD_CODIGO_SWIFT8 = 8;

	/** Longitud del código SWIFT de 11 caracteres. */
	public static final int LONGITUD_CODIGO_SWIFT11 = 11;

	/** Longitud del código de entidad dentro del código SWIFT. */
	public static final int LONGITUD_CODIGO_ENTIDAD = 4;

	/** Posición de inicio del código de entidad. */
	public static final int POSICION_INICIO_CODIGO_ENTIDAD = 0;

	/** Longitud del código de país dentro del código SWIFT. */
	public static final int LONGITUD_CODIGO_PAIS = 2;

	/** Posición de inicio del código de país. */
	public static final int POSICION_INICIO_CODIGO_PAIS = 4;

	/** Longitud del código de localidad dentro del código SWIFT. */
	public static final int LONGITUD_CODIGO_LOCALIDAD = 2;

	/** Posición de inicio del código de localidad. */
	public static final int POSICION_INICIO_CODIGO_LOCALIDAD = 6;

	/** Longitud del código de sucursal dentro del código SWIFT. */
	public static final int LONGITUD_CODIGO_SUCURSAL = 3;

	/** Posición de inicio del código de sucursal. */
	public static final int POSICION_INICIO_CODIGO_SUCURSAL = 8;

	/** Código correcto. */
	public static final int COD_CORRECTO = 0;

	/** Código incorrecto. */
	public static final int COD_LONGITUD_INCORRECTA = 1;

	/** Código incorrecto. */
	public static final int COD_FORMATO_INCORRECTO = 2;

	/** Código incorrecto. */
	public static final int COD_SWIFT_VACIO = 3;

	/** Código incorrecto. */
	public static final int COD_SWIFT_INCORRECTO = 4;

	/** Código incorrecto. */
	public static final int COD_SWIFT_NO_RECONOCIDO = 5;

	/** Código incorrecto. */
	public static final int COD_PAIS_ERRONEO = 6;

	/** Código incorrecto. */
	public static final int COD_ENTIDAD_FORMATO_INCORRECTO = 7;

	/** Código incorrecto. */
	public static final int COD_PAIS_FORMATO_INCORRECTO = 8;

	/** Código incorrecto. */
	public static final int COD_LOCALIDAD_FORMATO_INCORRECTO = 9;

	/** Código incorrecto. */
	public static final int COD_SUCURSAL_FORMATO_INCORRECTO = 10;

	/** Código de sucursal central. */
	public static final String CODIGO_SUCURSAL_CENTRAL = "XXX";

	/** Expresión regular SWIFT. */
	public static final String FORMATO_SWIFT_COMPLETO = "[A-Z0-9]{4}[A-Z]{2}[A-Z0-9]{2}([A-Z0-9]{3})?";

	/** Expresión regular para el código de entidad SWIFT. */
	public static final String FORMATO_SWIFT_CODIGO_ENTIDAD = "[A-Z0-9]{4}";

	/** Expresión regular para el código de país SWIFT. */
	public static final String FORMATO_SWIFT_CODIGO_PAIS = "[A-Z]{2}";

	/** Expresión regular para el código de localidad SWIFT. */
	public static final String FORMATO_SWIFT_CODIGO_LOCALIDAD = "[A-Z0-9]{2}";

	/** Expresión regular para el código de sucursal SWIFT. */
	public static final String FORMATO_SWIFT_CODIGO_SUCURSAL = "([A-Z0-9]{3})?";

	/** Nombre del fichero de properties de códigos de país. */
	protected static final String PROPERTIES_CODIGO_PAIS = "org_bravanor_ext_comunes.paises.codigo_pais"; //$NON-NLS-1$

	/** Nombre del fichero de properties de códigos SWIFT nacionales. */
	protected static final String PROPERTIES_SWIFT_BANCOS_NACIONALES = "org_bravanor_ext_comunes.swift.codigos_swift_nacionales"; //$NON-NLS-1$

	/**
	 * Método para validar el SWIFT indicado.
	 * 
	 * @param swift
	 *            -Código SWIFT(8 u 11 posiciones).
	 * @return Número entero que determina si el código SWIFT es válido o no, o el tipo de error detectado.
	 */
	public static int validarSWIFT(String swift) {
		// Null and "" report COD_SWIFT_VACIO rather than a length error.
		if (StringUtils.isEmpty(swift)) {
			return COD_SWIFT_VACIO;
		} else if (!isLongitudSwiftValida(swift)) {
			return COD_LONGITUD_INCORRECTA;
		} else if (!isFormatoCodigoBancoValido(extraerSwiftCodigoEntidad(swift))) {
			return COD_ENTIDAD_FORMATO_INCORRECTO;
		} else if (!isFormatoCodigoPaisValido(extraerSwiftCodigoPais(swift))) {
			return COD_PAIS_FORMATO_INCORRECTO;
		} else if (!isFormatoCodigoLocalidadValido(extraerSwiftCodigoLocalidad(swift))) {
			return COD_LOCALIDAD_FORMATO_INCORRECTO;
		} else if (!isFormatoCodigoSucursalValido(extraerSwiftCodigoSucursal(swift))) {
			return COD_SUCURSAL_FORMATO_INCORRECTO;
		} else if (!isPaisSwiftValido(swift)) {
			return COD_PAIS_ERRONEO;
		}

		return COD_CORRECTO;
	}

	/**
	 * Método que comprueba si el código de entidad es válido o no.
	 * 
	 * @param codigoBanco
	 *            -Código de entidad.
	 * @return true, si la expresión regular es válida. False, en caso contrario.
	 */
	public static boolean isFormatoCodigoBancoValido(String codigoBanco) {
		return (codigoBanco == null ? false : codigoBanco.matches(FORMATO_SWIFT_CODIGO_ENTIDAD));
	}

	/**
	 * Método que comprueba si el código de país es válido o no.
	 * 
	 * @param codigoPais
	 *            -Código de país.
	 * @return true, si la expresión regular es válida. False, en caso contrario.
	 */
	public static boolean isFormatoCodigoPaisValido(String codigoPais) {
		return (codigoPais == null ? false : codigoPais.matches(FORMATO_SWIFT_CODIGO_PAIS));
	}

	/**
	 * Método que comprueba si el código de localidad es válido o no.
	 * 
	 * @param codigoLocalidad
	 *            -Código de localidad.
	 * @return true, si la expresión regular es válida. False, en caso contrario.
	 */
	public static boolean isFormatoCodigoLocalidadValido(String codigoLocalidad) {
		return (codigoLocalidad == null ? false : codigoLocalidad.matches(FORMATO_SWIFT_CODIGO_LOCALIDAD));
	}

	/**
	 * Método que comprueba si el código de sucursal es válido o no.
	 * 
	 * @param codigoSucursal
	 *            -Código de sucursal.
	 * @return true, si la expresión regular es válida. False, en caso contrario.
	 */
	public static boolean isFormatoCodigoSucursalValido(String codigoSucursal) {
		// Null and "" both pass, so an 8-character SWIFT, whose branch part is "", is accepted.
		// Any non-empty value must be exactly three uppercase letters or digits.
		return (StringUtils.isEmpty(codigoSucursal) ? true : codigoSucursal.matches(FORMATO_SWIFT_CODIGO_SUCURSAL));
	}

	/**
	 * Método que comprueba si el SWIFT es válido o no.
	 * 
	 * @param swift
	 *            -Código SWIFT.
	 * @return true, si la expresión regular es válida. False, en caso contrario.
	 */
	public static boolean isFormatoSwiftValido(String swift) {
		// matches() requires the whole string to match, so extra trailing characters fail and only
		// lengths 8 and 11 can pass.
		return (swift == null ? false : swift.matches(FORMATO_SWIFT_COMPLETO));
	}

	/**
	 * Método que comprueba si las 2 posiciones del código de país de un SWIFT están definidas en el fichero de properties.
	 * 
	 * @param swift
	 *            -Código SWIFT(8 u 11 posiciones).
	 * @return true, si el país está definido. False, en caso contrario.
	 */
	public static boolean isPaisSwiftValido(String swift) {
		// False both when the country is not listed and when the bundle cannot be loaded.
		if (getPaisDesdeProperties(SWIFT.extraerSwiftCodigoPais(swift)) != null) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Método que comprueba que las 2 posiciones pasadas como código de país están definidas en el fichero de properties.
	 * 
	 * @param codigoPais
	 *            -Código de país.
	 * @return true, si el país está definido. False, en caso contrario.
	 */
	public static boolean isCodigoPaisValido(String codigoPais) {
		// There is no format check here, so any two-character key present in the file counts as
		// valid.
		if (getPaisDesdeProperties(codigoPais) != null) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Método para validar si el SWIFT recibido está definido en el fichero de properties.
	 * 
	 * @param swift
	 *            -Código SWIFT(8 u 11 posiciones).
	 * @return true, si el SWIFT está definido. False, en caso contrario.
	 */
	public static boolean isSwiftReconocido(String swift) {
		// Only the first eight characters are looked up, so the branch part never changes the
		// result.
		if (getBancoSwiftDesdeProperties(swift) != null) {
			return true;
		} else {
			return false;
		}

	}

	/**
	 * Método para extraer el código de entidad dentro del código SWIFT.
	 * 
	 * @param swift8u11
	 *            -Código SWIFT(8 u 11 posiciones).
	 * @return El código de entidad incluido dentro del SWIFT. En caso de que el SWIFT proporcionado no sea válido, se devuelve null.
	 */
	public static String extraerSwiftCodigoEntidad(String swift8u11) {
		// The start is 0, so the end index equals the length: "ABCDESMM123" gives "ABCD".
		return (isLongitudSwiftValida(swift8u11) ? swift8u11.substring(POSICION_INICIO_CODIGO_ENTIDAD,
				LONGITUD_CODIGO_ENTIDAD) : null);
	}

	/**
	 * Método para extraer el código de país de un código SWIFT.
	 * 
	 * @param swift8u11
	 *            -Código SWIFT(8 u 11 posiciones).
	 * @return El código de país incluido dentro del SWIFT. En caso de que el SWIFT proporcionado no sea válido, se devuelve null.
	 */
	public static String extraerSwiftCodigoPais(String swift8u11) {
		// Characters 4 and 5: "ABCDESMM123" gives "ES".
		return (isLongitudSwiftValida(swift8u11) ? swift8u11.substring(POSICION_INICIO_CODIGO_PAIS,
				POSICION_INICIO_CODIGO_PAIS + LONGITUD_CODIGO_PAIS) : null);
	}

	/**
	 * Método para extraer el código de localidad dentro de un código SWIFT.
	 * 
	 * @param swift8u11
	 *            -Código SWIFT(8 u 11 posiciones).
	 * @return El código de localidad incluido dentro del SWIFT. En caso de que el SWIFT proporcionado no sea válido, se devuelve null.
	 */
	public static String extraerSwiftCodigoLocalidad(String swift8u11) {
		// Characters 6 and 7: "ABCDESMM123" gives "MM".
		return (isLongitudSwiftValida(swift8u11) ? swift8u11.substring(POSICION_INICIO_CODIGO_LOCALIDAD,
				POSICION_INICIO_CODIGO_LOCALIDAD + LONGITUD_CODIGO_LOCALIDAD) : null);
	}

	/**
	 * Método para extraer el código de sucursal dentro de un código SWIFT.
	 * 
	 * @param swift8u11
	 *            -Código SWIFT(8 u 11 posiciones).
	 * @return El código de sucursal incluido dentro del SWIFT. En caso de que el código SWIFT proporcionado no sea válido, se devuelve null.
	 */
	public static String extraerSwiftCodigoSucursal(String swift8u11) {
		// This runs to the end of the string, so it yields "" for an 8-character code and "123"
		// for "ABCDESMM123".
		return (isLongitudSwiftValida(swift8u11) ? swift8u11.substring(POSICION_INICIO_CODIGO_SUCURSAL,
				swift8u11.length()) : null);
	}

	/**
	 * Método para indicar si el SWIFT recibido es de 11 de longitud. Si el parámetro de entrada es nulo, el resultado es false.
	 * 
	 * @param swift
	 *            -Código SWIFT(8 u 11 posiciones).
	 * @return true, si el SWIFT es de 11 de longitud. False, en caso contrario.
	 */
	public static boolean isLongitudSwift11(String swift) {
		return (swift == null ? false : LONGITUD_CODIGO_SWIFT11 == swift.length());
	}

	/**
	 * Método para indicar si el SWIFT recibido es de 8 de longitud. Si el parámetro de entrada es nulo, el resultado es false.
	 * 
	 * @param swift
	 *            -Código SWIFT(8 u 11 posiciones).
	 * @return true, si el SWIFT es de 8 de longitud. False, en caso contrario.
	 */
	public static boolean isLongitudSwift8(String swift) {
		return (swift == null ? false : LONGITUD_CODIGO_SWIFT8 == swift.length());
	}

	/**
	 * Método para indicar si el SWIFT recibido es válido respecto a su longitud.
	 * 
	 * @param swift
	 *            -Código SWIFT(8 u 11 posiciones).
	 * @return true, si el SWIFT tiene de 8 u 11 de longitud. False, en caso contrario.
	 */
	public static boolean isLongitudSwiftValida(String swift) {
		// Lengths 9 and 10 are rejected, and so is null.
		return (isLongitudSwift8(swift) || isLongitudSwift11(swift) ? true : false);
	}

	/**
	 * Método para obtener el SWIFT exclusivamente formado por sus 8 primeras posiciones.
	 * 
	 * @param swift
	 *            -Código SWIFT(8 u 11 posiciones).
	 * @return SWIFT exclusivamente formado por sus 8 primeras posiciones. Si el SWIFT original no es válido se devuelve null.
	 */
	public static String getSwift8(String swift) {		
		// "ABCDESMM123" gives "ABCDESMM". An 8-character code comes back with the same content.
		return (isLongitudSwiftValida(swift) ? swift.substring(0, LONGITUD_CODIGO_SWIFT8) : null);
	}

	/**
	 * Método para obtener el país asociado a un código de país desde el fichero de properties.
	 * 
	 * @param codigoPais
	 *            -Código de país.
	 * @return En caso de que el país esté definido en el fichero de properties, se devuelve. En caso contrario se devuelve null.
	 */
	public static String getPaisDesdeProperties(String codigoPais) {

		ResourceBundle codigosPaises = null;

		// Codes that are not exactly two characters long return null without loading the bundle.
		if (StringUtils.isEmpty(codigoPais) || codigoPais.length() != LONGITUD_CODIGO_PAIS) {
			return null;
		} else {
			try {
				codigosPaises = ResourceBundle.getBundle(PROPERTIES_CODIGO_PAIS);
				// A missing bundle and a missing key both raise MissingResourceException and end
				// as the same null result, so callers cannot tell them apart.
				return codigosPaises.getString(codigoPais);
			} catch (MissingResourceException mre) {
				// Si falta el fichero o el código, se devuelve null en lugar de propagar la excepción
				return null;
			}
		}
	}

	/**
	 * Método para obtener el banco del fichero de properties a partir de un código SWIFT.
	 * 
	 * @param swift
	 *            -Código SWIFT(8 u 11 posiciones).
	 * @return En caso de que el SWIFT esté definido en el fichero de properties, se devuelve. En caso contrario se devuelve null.
	 */
	public static String getBancoSwiftDesdeProperties(String swift) {
		// This guard means getSwift8 below never returns null. getString(null) throws
		// NullPointerException, which the catch does not handle.
		if (!isLongitudSwiftValida(swift))
			return null;

		ResourceBundle swiftsNacionales = null;

		try {
			swiftsNacionales = ResourceBundle.getBundle(PROPERTIES_SWIFT_BANCOS_NACIONALES);
			// The key is only the first eight characters, so every branch code of the same
			// institution resolves to the same entry.
			return swiftsNacionales.getString(getSwift8(swift));
		} catch (MissingResourceException mreCodSwift) {
			// Si falta el fichero o el código, se devuelve null en lugar de propagar la excepción
			return null;
		}

	}
}
