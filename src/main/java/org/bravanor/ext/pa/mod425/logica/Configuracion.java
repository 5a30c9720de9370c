package org.bravanor.ext.pa.mod425.logica;

import java.nio.charset.Charset;

import org.apache.commons.io.Charsets;
import org.bravanor.ext.pa.tributos.logica.ConfiguracionModelos;

/**
 * Se almacenan las constantes de la aplicacion. Asi es mas facil localizarlas
 * frente a localizarlas dentro del codigo .
 */
public class Configuracion extends ConfiguracionModelos {

	/** Versionado de la clase */
	private static final long serialVersionUID = 1L;

	/* MODELO */

	/**
	 * Nomenclatura del modelo
	 */
	public static final String MODELO = "425";

	/**
	 * Version del modelo
	 */
	public static final String VERSION = "6.3.1";

	/**
	 * Ejercicio fiscal
	 */
	public static final String EJERCICIO = "2025";

	/**
	 * Periodo de liquidacion
	 */
	public static final String PERIODO = "0A";

	/**
	 * Fecha de la aplicacion-liquidación
	 */
	public static final String FECHA_PERIODO_VIGENCIA = "31/12/2025";

	/**
	 * Nombre del fichero XML con los datos del formato Formato del Modelo
	 */
	public static final String FICHERO_FORMATO_MI_MODELO_425 = "Modelo425.xml";

	/**
	 * Cabecera Declaraciones + justificantes
	 */
	public static final String[] ENCABEZADOS = {
			"IMPUESTO GENERAL INDIRECTO CANARIO", "DECLARACIÓN - RESUMEN ANUAL" };

	/** Diferentes jaspers de declaraciones */
	public static final String[] JASPERS_DECLARACIONES = {
			"modelo425pagina1.jasper",
			"modelo425pagina2.jasper",
			"modelo425pagina3.jasper",
			"modelo425pagina4.jasper",
			"modelo425pagina5.jasper" };

	/** Fichero jasper del modelo */
	public static final String FICHERO_JASPER_MODELO_425 = "modelo425.jasper";

	/** Juego de caracteres */
	public static final Charset JUEGO_CARACTERES_ISO_8859_1 = Charsets.ISO_8859_1;
	
	/** Lista de Declaraciones 2 ejemplares */
	public static final String[] EJEMPLARES = { "Ejemplar para el sujeto pasivo",
			"Ejemplar para el sobre anual" };

	/** Nombre de la portada del modelo */
	public static final String TEXTO_PORTADA = "DECLARACIÓN - RESUMEN ANUAL";
	
}
