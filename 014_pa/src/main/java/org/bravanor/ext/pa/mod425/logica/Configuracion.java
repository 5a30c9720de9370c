package org.bravanor.ext.pa.mod425.logica;

import java.nio.charset.Charset;
import java.util.List;

import org.apache.commons.io.Charsets;
import org.bravanor.ext.comunes.utils.nifcif.NifCifUtils;
import org.bravanor.ext.pa.tributos.logica.ConfiguracionModelos;

/**
 * Constantes y parámetros de configuración de la aplicación para el
 * Modelo 425.
 * 
 * @see ConfiguracionModelos
 */
public class Configuracion extends ConfiguracionModelos {

	/** Número del modelo. */
	public static final String MODELO = "425";

	/** Número de la versión de la aplicación */
	public static final String VERSION = "6.1.0";

	/**
	 * Ejercicio impositivo
	 */
	public static final String EJERCICIO = "2023";

	/** Tipo de declaración */
	public static final String PERIODO = "0A";

	/**
	 * Fecha en la que termina de aplicarse el periodo de vigencia.
	 */
	public static final String FECHA_PERIODO_VIGENCIA = "31/12/2023";

	/**
	 * Nombre del fichero de formato del Modelo 425.
	 */
	public static final String FICHERO_FORMATO_MI_MODELO_425 = "Modelo425.xml";

	/**
	 * Encabezados para la cabecera del modelo.
	 */
	public static final String[] ENCABEZADOS = { "IMPUESTO GENERAL INDIRECTO CANARIO", "DECLARACIÓN - RESUMEN ANUAL" };

	/**
	 * Nombre del icono para mostrar en las ventanas del Modelo 425.
	 */
	public static final String[] NOMBRE_ICONOS_ESCUDO_MODELO_425 = new String[] { "escudo425_16.gif", "escudo425_32.gif" };

	/**
	 * Lista de nombres de informes Jasper
	 */
	public static final String[] JASPERS_DECLARACIONES = new String[] {
			"modelo425pagina1.jasper",
			"modelo425pagina2.jasper",
			"modelo425pagina3.jasper",
			"modelo425pagina4.jasper",
			"modelo425pagina5.jasper"
	};

	/** Nombre del fichero con los formatos Jasper. */
	public static final String FICHERO_JASPER_MODELO_425 = "modelo425.jasper";

	/**
	 * Juego de caracteres.
	 */
	public static final Charset JUEGO_CARACTERES_ISO_8859_1 = Charsets.ISO_8859_1;

	/**
	 * Ejemplares para los informes del Modelo 425.
	 */
	public static final String[] EJEMPLARES = { "Ejemplar para el sujeto pasivo", "Ejemplar para el sobre anual" };

	/** Texto que se imprime en la portada del Formulario. */
	public static final String TEXTO_PORTADA = "DECLARACIÓN - RESUMEN ANUAL";

	/**
	 * Código para la Administración de la Isla de La Palma.
	 */
	public static final String CODIGO_ADMINISTRACION_ISLA_LA_PALMA = "38037";

	/**
	 * Patrón con los códigos de los municipios de La Palma afectados por la
	 * erupción volcánica.
	 */
	public static final String MUNICIPIOS_LA_PALMA_AFECTADOS_VOLCAN = "(38024|38027|38045|38014)";

	/**
	 * Lista de entidades que son obligatorias en el PT.
	 */
	public static final List<Integer> LISTA_ENTIDADES_PT_OBLIGATORIA = NifCifUtils.getArrayEntidades(1101, 1102, 1103, 1104, 1106, 1107, 1301, 1402, 1401, 1501, 1110);

	/**
	 * Es colectiva
	 */
	public static final boolean COLECTIVA = Boolean.TRUE;
}
