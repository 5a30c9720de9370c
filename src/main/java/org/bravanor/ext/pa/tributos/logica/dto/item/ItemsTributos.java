/*
 * Holds, as public static final strings, the group names under which tax items are read.
 * ModuloMIComun.getRecurso passes several of them to LectorItems.leeItems as the group name, so
 * each value must match the stored group name exactly. The Municipios group name is not here; it
 * is defined in LectorItems.ITEM_MUNICIPIOS.
 */
package org.bravanor.ext.pa.tributos.logica.dto.item;

/**
 * Nombres habituales de los items que se necesitan dentro del módulo de tributos.
 *
 */
public class ItemsTributos {
	//Comunes
	public static final String ITEM_ADMINISTRACIONES          = "Administraciones";
	/**
	 * The value contains a hyphen, as does ITEM_TIPOS_NUMERO, and the lookup uses the text exactly
	 * as written.
	 */
	public static final String ITEM_MUNI_ADMIN                = "Municipios-Administraciones";
	public static final String ITEM_PROVINCIAS                = "Provincias";
	public static final String ITEM_PROVINCIAS_CANARIAS       = "ProvinciasCanarias";
	public static final String ITEM_CODIGOS_POSTALES          = "CodigosPostales";
	public static final String ITEM_SIGLAS                    = "Siglas";
	/**
	 * Read by getRecurso for TABLA_PAISES, which isRecursoValido allows only for informative model
	 * 415.
	 */
	public static final String ITEM_PAIS                      = "Pais";
	public static final String ITEM_TIPOS_NUMERO              = "Tipo-Numero";
	
	public static final String ITEM_PERIODOS_TRIMESTRALES         = "PeriodosTrimestrales";
	public static final String ITEM_PERIODOS_MENSUALES            = "PeriodosMensuales";
	public static final String ITEM_PERIODOS_MESUALES_Y_TRIMESTRALES = "PeriodosMensualesTrimestrales";
	public static final String ITEM_FORMASPAGO                = "FormasPago";
	public static final String ITEM_ENTIDADES_COLABORADORAS   = "EntidadesColaboradoras";
	public static final String ITEM_TIPOSGRAVAMEN             = "TiposGravamen";
	
	//específicos del modelo 416
	public static final String ITEM_TIPO_BIEN_416               = "TipoBien";
	/**
	 * The value has no 416 suffix even though the constant name does; only the value reaches
	 * leeItems.
	 */
	public static final String ITEM_TIPO_DOCUMENTO_416          = "TipoDocumento";
	
	//datos estadísticos y epígrafes del resumen
	public static final String ITEM_CLAVES_DATOS_ESTADISTICOS   = "ClavesDatosEstadisticos";
	public static final String ITEM_REGIMENES_DATOS_ESTADISTICOS= "RegimenesDatosEstadisticos";
	public static final String ITEM_EPIGRAFES_REGIMEN_GENERAL   = "EpigrafesRegimenGeneral";
	
	//específicos de los modelos con epígrafes RES
	public static final String ITEM_RES_INDICES_CORRECTORES         = "ResIndicesCorrectores";
	/**
	 * Of these RES names, getRecurso reads only ITEM_RES_ACTIVIDADES, for TABLA_EPIGRAFES_RES.
	 */
	public static final String ITEM_RES_MODULOS                     = "ResModulos";
	public static final String ITEM_RES_ACTIVIDADES                 = "ResActividades";
	public static final String ITEM_RES_ACTIVIDADES_ESPECIALES      = "ResActividadesEspeciales";
	
	//notarios
	public static final String ITEM_NOTARIOS					  ="Notarios";
	
	public static final String ITEM_TIPO_CONCURSO_ACREEDORES      ="TipoConcursoAcreedores";
	public static final String ITEM_TIPO_PRORRATA                 ="TipoProrrata";
	public static final String ITEM_ESTADOS                       ="Estados";
	/**
	 * Read by getRecurso for TABLA_CODIGOS_CNAE, which isRecursoValido allows only for models with
	 * a last-period summary.
	 */
	public static final String ITEM_CODIGOS_CNAE                  ="CodigosCNAE";
}
