package org.bravanor.ext.pa.sucesiones.comun.logica;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Constantes de configuración comunes a los modelos de Sucesiones y Donaciones.
 */
public class ConfiguracionSucesiones {

	/**
	 * Juego de caracteres de los ficheros de datos.
	 */
	public static final Charset JUEGO_CARACTERES_ISO_8859_1 = StandardCharsets.ISO_8859_1;

}
