package org.bravanor.ext.pa.mod455.logica;

import java.math.BigDecimal;

import org.bravanor.ext.pa.tributos.logica.ConfiguracionModelos;

/**
 * Clase que gestiona la configuracion del modelo 455.
 * 
 */
public class Configuracion extends ConfiguracionModelos {
	
	/**
	 * These values are strings rather than numbers, so the leading zero in PERIODO and the slashes
	 * in the dates are kept exactly as written.
	 */
	public static final String EJERCICIO = "2025";
	public static final String MODELO = "455";
	public static final String VERSION = "5.4.0";
	public static final String PERIODO = "0A";
	public static final String FECHA_PERIODO = "01/01/2025";


    /** Fecha mínima para los poderes. **/
    public static final String FECHA_MINIMA_PODER = "01/01/1993";
    
	
	/**
	 * The value is built from the double 2.0. That double is exact in binary, so the result is
	 * exactly 2 with scale 0.
	 */
	public static final BigDecimal VALOR_MARGEN_CUOTA_455 = new BigDecimal(2.0);

	/**
	 * The four entries are header lines and are kept in display order.
	 */
	public static final String[] ENCABEZADOS = new String[] {
		"DECLARACIÓN-RESUMEN ANUAL DE",
		"ARBITRIO SOBRE IMPORTACIONES",
		"Y ENTREGAS DE MERCANCÍAS",
		"EN LAS ISLAS CANARIAS"
	};
	
	public static final String[] EJEMPLARES = new String[] {
		"Ejemplar para la administración",
		"Ejemplar para el sujeto pasivo"
	};

	/**
	 * Page 1 comes first and page 2 second. This matches the page 1 and page 2 section groups in
	 * ConstantesSeccionesModelo.
	 */
	public static final String[] FICHEROS_JASPER_MODELO_455 = new String[] {
		"modelo455Pagina1.jasper",
		"modelo455Pagina2.jasper"
	};
	
	/** Texto para la portada del modelo. **/
	public static final String TEXTO_PORTADA = "<html><center>A.I.E.M.</center><center>Resumen anual</center> </html>";

    /** Número máximo de representantes legales. **/
    public static final int NUMERO_MAXIMO_REPRESENTANTES_JURIDICOS = 3;

    /** Número máximo de actividades estadísticas en el Régimen General. **/
    public static final int NUMERO_MAXIMO_ACTIVIDADES_ESTADISTICAS_REGIMEN_GENERAL = 30;
    
    /** Número máximo de actividades estadísticas en el Régimen Simplificado. **/
    public static final int NUMERO_MAXIMO_ACTIVIDADES_ESTADISTICAS_REGIMEN_SIMPLIFICADO = 5;
    
    
	
}
