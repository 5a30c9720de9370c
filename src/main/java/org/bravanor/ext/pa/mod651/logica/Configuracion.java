/*
 * Fixed values for the model 651 program. They identify the model, version and tax year through
 * the getters in PAModelo651 and ControlModelo651SAF. They also supply the heading texts, the name
 * passed to the start-up preparation and the report template file names. Two ordered template
 * lists select which report pages make up a declaration. A cover text and a character set round
 * out the values.
 */
package org.bravanor.ext.pa.mod651.logica;

import java.nio.charset.Charset;

import org.apache.commons.io.Charsets;
import org.bravanor.ext.pa.sucesiones.comun.logica.ConfiguracionSucesiones;

/**
 * Constantes de configuración de la aplicación.
 * 
 */
public class Configuracion extends ConfiguracionSucesiones {

	//MODELO
	public static final String MODELO = "651";

	//VERSION
	public static final String VERSION = "3.6.0";

	//EJERCICIO
	public static final String EJERCICIO = "2026";

	//ENCABEZADOS
	public static final String ENCABEZADOS[] = new String[] { "IMPUESTO DE SUCESIONES Y DONACIONES", "DONACIONES" };

	/**
	 * Passed to preparaIniciaPA at start-up.
	 */
	public static final String DENOMINACION_MODELO_651 = "Impuesto sobre Donaciones";

	//Jaspers
	public static final String JASPER_INTERESADO = "m651Interesado.jasper";
	/**
	 * Each asset group has its own template; the group letters in the names skip E and F.
	 */
	public static final String JASPER_GRUPOA_BIEN_URBANO = "m651BienUrbano.jasper";
	public static final String JASPER_GRUPOB_BIEN_RUSTICO = "m651BienRustico.jasper";
	public static final String JASPER_GRUPOC_PARTICIPACION_FONDOS = "m651BienParticipacionFondos.jasper";
	public static final String JASPER_GRUPOD_OTROS_BIENES = "m651BienOtros.jasper";
	public static final String JASPER_GRUPOG_ACUMULACION_DONACIONES = "m651BienAcumulacion.jasper";
	public static final String JASPER_GRUPOH_FUERA_CANARIAS = "m651BienFueraCanarias.jasper";
	public static final String JASPER_BIEN_CARGAS_DEUDAS = "m651BienCargasDeudas.jasper";
	public static final String JASPER_AUTOLIQUIDACION = "m651Autoliquidacion.jasper";
	public static final String JASPER_NUBES = "m651Nubes.jasper";
	/**
	 * Full list of report pages, in print order, with the settlement template second to last.
	 */
	public static final String JASPERS_DECLARACION_651[] = { JASPER_INTERESADO, JASPER_GRUPOA_BIEN_URBANO, JASPER_GRUPOB_BIEN_RUSTICO, JASPER_GRUPOC_PARTICIPACION_FONDOS, JASPER_GRUPOD_OTROS_BIENES, JASPER_GRUPOG_ACUMULACION_DONACIONES,
			JASPER_GRUPOH_FUERA_CANARIAS, JASPER_BIEN_CARGAS_DEUDAS, JASPER_AUTOLIQUIDACION, JASPER_NUBES };
	/**
	 * Same order as the full list, leaving out only JASPER_AUTOLIQUIDACION.
	 */
	public static final String JASPERS_DECLARACION_651_AUTOLIQUIDACION_CERO[] = { JASPER_INTERESADO, JASPER_GRUPOA_BIEN_URBANO, JASPER_GRUPOB_BIEN_RUSTICO, JASPER_GRUPOC_PARTICIPACION_FONDOS, JASPER_GRUPOD_OTROS_BIENES,
			JASPER_GRUPOG_ACUMULACION_DONACIONES, JASPER_GRUPOH_FUERA_CANARIAS, JASPER_BIEN_CARGAS_DEUDAS, JASPER_NUBES };

	/**
	 * HTML for two lines on the cover, the second indented with six non-breaking spaces.
	 */
	public static final String TEXTO_PORTADA = "<html>" + "Impuesto de Sucesiones y Donaciones" + "<br/>" + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" + "Autoliquidaci\u00f3n de Donaciones" + "</html>";

	/**
	 * Juego de caracteres ISO-8859-1.
	 */
	public static final Charset JUEGO_CARACTERES_ISO_8859_1 = Charsets.ISO_8859_1;

}
