/*
 * Fixed configuration values for model 420, all static constants read directly by other classes:
 * exercise, model code and version strings used when building declarations, headers, report
 * templates, copy labels and icon names for printing, the cover text, and the entity codes for
 * which the PT option is mandatory.
 */
package org.bravanor.ext.pa.mod420.logica;

import java.util.List;

import org.bravanor.ext.comunes.utils.nifcif.NifCifUtils;
import org.bravanor.ext.pa.tributos.logica.ConfiguracionModelos;

/**
 * Clase que define todos los valores de configuracion.
 * 
 *
 */
public class Configuracion extends ConfiguracionModelos {

	public static final String EJERCICIO = "2022";
	public static final String MODELO = "420";
	/**
	 * ObjectUtils writes this into the VER element of every DEC built from a declaration, and
	 * stamps it on each new declaration.
	 */
	public static final String VERSION = "8.3.0";
	
	public static final String[] ENCABEZADOS = {"IMPUESTO GENERAL INDIRECTO CANARIO", "RÉGIMEN GENERAL", "AUTOLIQUIDACIÓN TRIMESTRAL"};
	
	public static final String[] FICHEROS_JASPER_MODELO_420 = {"modelo420pagina1.jasper", "modelo420pagina2.jasper", "modelo420Nubes.jasper"};
	public static final String[] EJEMPLARES = {"Ejemplar para el sujeto pasivo", "Ejemplar para la entidad colaboradora", "Ejemplar para el sobre anual"};	
	public static final String[] NOMBRE_ICONOS_ESCUDO_MODELO_420 = {"escudo420_16.gif", "escudo420_32.gif"};
	
	public static final String TEXTO_PORTADA = "<html><center>Régimen general</center><center>Autoliquidación trimestral</center></html>";
	
	/**
	 * Lista de entidades para las que la opción PT es obligatoria.
	 */
	public static final List<Integer> LISTA_ENTIDADES_PT_OBLIGATORIA = NifCifUtils.getArrayEntidades(1101, 1102, 1103, 1104, 
			1106, 1107, 1301, 1402, 1401, 1501, 1110);
	
}
