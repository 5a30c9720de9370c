/*
 * Holds the fixed values the model 401 forms read, on top of the inherited shared model
 * configuration. They cover the exercise year, model code and version, the XML file name, the
 * Jasper report files, the icon names and the heading lines.
 */
package org.bravanor.ext.pa.mod401.logica;

import org.bravanor.ext.pa.tributos.logica.ConfiguracionModelos;

/**
 * Clase que contiene los valores de configuración para los formularios del
 * modelo 401
 * 
 */
public class Configuracion extends ConfiguracionModelos {

	public static final String EJERCICIO = "2022";
	public static final String MODELO = "401";
	public static final String VERSION = "3.4.0"; //$NON-NLS-1$

	public static final String FORMATO_FICHERO_MI_TMODELO401 = "Modelo401.xml";

	public static final String JASPER_DATOS_IDENTIFICATIVOS_ENTIDAD_DOMINANTE = "modelo401DatosIdentificativos.jasper"; //$NON-NLS-1$
	public static final String JASPER_CAUSA_PRESENTACION = "modelo401CausaPresentacion.jasper"; //$NON-NLS-1$
	public static final String JASPER_REPRESENTANTES = "modelo401Representantes.jasper"; //$NON-NLS-1$
	public static final String JASPER_REPRESENTANTES_BIS = "modelo401RepresentantesBis.jasper"; //$NON-NLS-1$
	public static final String JASPER_RELACION_ENTIDADES_DEPENDIENTES = "modelo401RelacionEntidades.jasper"; //$NON-NLS-1$
	public static final String JASPER_RELACION_ENTIDADES_DEPENDIENTES_BIS = "modelo401RelacionEntidadesBis.jasper"; //$NON-NLS-1$
	public static final String JASPER_NUBES = "modelo401Nubes.jasper"; //$NON-NLS-1$

	/**
	 * Gathers the seven report files above into one array, so code that iterates it gets them in
	 * this listed order.
	 */
	public static final String[] JASPERS_DECLARACION_401 = {
			JASPER_DATOS_IDENTIFICATIVOS_ENTIDAD_DOMINANTE,
			JASPER_CAUSA_PRESENTACION, JASPER_REPRESENTANTES,
			JASPER_REPRESENTANTES_BIS, JASPER_RELACION_ENTIDADES_DEPENDIENTES,
			JASPER_RELACION_ENTIDADES_DEPENDIENTES_BIS, JASPER_NUBES };

	public static final String[] NOMBRE_ICONOS_ESCUDO_TMODELO401 = {
			"escudo401_16.gif", "escudo401_32.gif" }; //$NON-NLS-1$ //$NON-NLS-2$

	/**
	 * Three heading lines kept as separate array elements; accented letters are written as Unicode
	 * escapes.
	 */
	public static final String[] ENCABEZADOS = { //
	"Impuesto General Indirecto Canario", //
			"Declaraci\u00f3n Censal del R\u00e9gimen", //
			"Especial de Grupo de Entidades" //
	};

}
