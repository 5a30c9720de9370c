package org.bravanor.ext.pa.transmisiones.comun.logica;

import org.bravanor.ext.pa.tributos.logica.ConfiguracionModelos;

/**
 * Clase <code>ConfiguracionTransmisiones</code> con datos de configuración a transmisiones
 * patrimoniales
 * 
 *
 */
public class ConfiguracionTransmisiones extends ConfiguracionModelos {
	
	/**
	 * Ruta local para nuestros ficheros jasper
	 */
	public static final String RUTA_JASPERS = "/org_bravanor_ext_pa/jasper/";
	
	/**
	 * Ruta local para establecer los iconos
	 */
	public static final String RUTA_ICONOS = "/org_bravanor_ext_pa/iconos/";
	
	/**
	 * Ruta local para establecer formatos
	 */
	public static final String RUTA_FORMATOS = "/org_bravanor_ext_pa/items/formato/";

	/**
	 * Manual de ayuda para modelo
	 */
	public static final String MANUAL_AYUDA = "Manual_Modelo_";
	
	/**
	 * Ruta del recurso fichero con los Notarios
	 */
	public static final String RUTA_RECURSO_FICHERO_NOTARIOS = "/org_bravanor_ext_pa_items/Notarios.txt";
	
	/**
	 * Procedencia Modelo
	 */
	public static final String PROCEDENCIA_MODELO_TRANSMISIONES = "(600|620)";
	
	/**
	 * Código del impuesto de transmisiones patrimoniales
	 */
	public static final String IMPUESTO_TRANSMISIONES_PATRIMONIALES = "TTPP";
	
	/**
	 * Constante del país España
	 */
	public static final String PAIS_ESPANA = "ESPAÑA";
	
	/**
	 * Ejercicio Anterior
	 */
	public static final String EJERCICIO_ANTERIOR = "2025";

}
