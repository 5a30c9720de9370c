package org.bravanor.ext.pa.mod401.logica;

import org.bravanor.ext.pa.tributos.logica.ConfiguracionModelos;

/**
 * Configuracion / parametrización genérica de la extensión
 * 
 */
public class Configuracion extends ConfiguracionModelos { //NOSONAR
	
	/**
     * El ejercicio fiscal de la extensión.
     */
	public static final String EJERCICIO = "2021";
	
	/**
	 * El modelo de la extensión.
	 */
	public static final String MODELO = "401";
	
	/**
	 * versión de la extensión.
	 */
	public static final String VERSION = "3.3.0";
	
	/**
	 * Nombre del fichero que define la declaración del Modelo401.
	 */
	public static final String FORMATO_FICHERO_MI_TMODELO401 = "Modelo401.xml";
	
	/* JASPERS */
	
	/**
     * Jasper de los datos identificativos de la entidad dominante del modelo 401.
     */
    public static final String JASPER_DATOS_IDENTIFICATIVOS_ENTIDAD_DOMINANTE = "modelo401DatosIdentificativos.jasper";
    
    /**
     * Jasper de la causa de la presentación del modelo 401
     */
    public static final String JASPER_CAUSA_PRESENTACION = "modelo401CausaPresentacion.jasper";
    
    /**
     * Jasper de los representantes del modelo 401
     */
    public static final String JASPER_REPRESENTANTES = "modelo401Representantes.jasper";
    
    /**
     * Jasper bis de los representantes del modelo 401
     */
    public static final String JASPER_REPRESENTANTES_BIS = "modelo401RepresentantesBis.jasper";
    
    /**
     * Jasper de la relación de empresas que forman parte del Grupo de Entidades.
     */
    public static final String JASPER_RELACION_ENTIDADES_DEPENDIENTES = "modelo401RelacionEntidades.jasper";
    
    /**
     * Jasper bis de la relación de empresas que forman parte del Grupo de Entidades.
     */
    public static final String JASPER_RELACION_ENTIDADES_DEPENDIENTES_BIS = "modelo401RelacionEntidadesBis.jasper";
    
    /**
     * Jasper de las nubes del modelo 401
     */
    public static final String JASPER_NUBES = "modelo401Nubes.jasper";
    
    /**
     * Conjunto de plantillas jasper que se usan en el PDF del modelo 401.
     */
    public static final String[] JASPERS_DECLARACION_401 = {
        JASPER_DATOS_IDENTIFICATIVOS_ENTIDAD_DOMINANTE,
        JASPER_CAUSA_PRESENTACION,        
        JASPER_REPRESENTANTES,
        JASPER_REPRESENTANTES_BIS,
        JASPER_RELACION_ENTIDADES_DEPENDIENTES,
        JASPER_RELACION_ENTIDADES_DEPENDIENTES_BIS,
        JASPER_NUBES,
    };
    
    /* Imagenes para mostrar en ventanas */
    
    /**
     * Iconos de tamaños que definen el escudo para la extensión del formulario 401
     */
    public static final String[] NOMBRE_ICONOS_ESCUDO_TMODELO401 = {
        "escudo401_16.gif", "escudo401_32.gif"
    };
    
    /* Textos de encabezados */
    
    /**
     * Encabezados para las plantillas del formulario 401
     */
    public static final String[] ENCABEZADOS = {
        "Impuesto General Indirecto Canario", "Declaración Censal del Régimen", "Especial de Grupo de Entidades"
    };
}
