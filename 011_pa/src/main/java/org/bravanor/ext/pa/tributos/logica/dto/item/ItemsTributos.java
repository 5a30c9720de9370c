/*
 * Holds the string names of the item lists in the tributos group. ModuloMIComun.getRecurso passes
 * these values to leeItems to read one list per table code, then writes each item that has a code
 * as a quoted "code","description" CSV line. The reader receives the string value, not the
 * constant name, so changing a value changes which list is read.
 */
package org.bravanor.ext.pa.tributos.logica.dto.item;

/**
 * Descripción de los ficheros de los elementos con id = "tributos"
 *
 */
public class ItemsTributos {

	/**
	 * getRecurso reads this list for TABLA_ADMINISTRACIONES, which isRecursoValido allows only for
	 * IGIC models.
	 */
	public static final String ITEM_ADMINISTRACIONES = "Administraciones"; // Tabla de escena
	public static final String ITEM_MUNI_ADMIN = "Municipios-Administraciones"; // Tabla de escena
	public static final String ITEM_PROVINCIAS = "Provincias"; // Tabla de escena
	public static final String ITEM_PROVINCIAS_CANARIAS = "ProvinciasCanarias"; // Tabla de escena
	public static final String ITEM_CODIGOS_POSTALES = "CodigosPostales";
	public static final String ITEM_SIGLAS = "Siglas"; // Siglas tipo domicilio // Tabla de escena
	public static final String ITEM_PAIS = "Pais";
	public static final String ITEM_TIPOS_NUMERO = "Tipo-Numero";

	public static final String ITEM_PERIODOS_TRIMESTRALES = "PeriodosTrimestrales";
	public static final String ITEM_PERIODOS_MENSUALES = "PeriodosMensuales";
	public static final String ITEM_PERIODOS_MESUALES_Y_TRIMESTRALES = "PeriodosMensualesTrimestrales";

	/**
	 * Read for TABLA_FORMAS_PAGO, which isRecursoValido allows only for models that ModelosUtils
	 * marks as autoliquidación con ingreso.
	 */
	public static final String ITEM_FORMASPAGO = "FormasPago";
	public static final String ITEM_ENTIDADES_COLABORADORAS = "EntidadesColaboradoras";
	public static final String ITEM_TIPOSGRAVAMEN = "TiposGravamen";

	/**
	 * The value has no 416 suffix, unlike the document-type item. Lookups use the value as
	 * written.
	 */
	public static final String ITEM_TIPO_BIEN_416 = "TipoBien";
	public static final String ITEM_TIPO_DOCUMENTO_416 = "TipoDocumento416";

	public static final String ITEM_CLAVES_DATOS_ESTADISTICOS = "ClavesDatosEstadisticos";
	public static final String ITEM_REGIMENES_DATOS_ESTADISTICOS = "RegimenesDatosEstadisticos";

	// IGIC

	// Los epígrafes del régimen general son comunes para todos los modelos
	public static final String ITEM_EPIGRAFES_REGIMEN_GENERAL = "EpigrafesRegimenGeneral";

	public static final String ITEM_RES_INDICES_CORRECTORES = "ResIndicesCorrectores";
	public static final String ITEM_RES_MODULOS = "ResModulos";
	/**
	 * getRecurso maps TABLA_EPIGRAFES_RES to this list, not to ResModulos or
	 * ResIndicesCorrectores.
	 */
	public static final String ITEM_RES_ACTIVIDADES = "ResActividades";
	public static final String ITEM_RES_ACTIVIDADES_ESPECIALES = "ResActividadesEspeciales";

	public static final String ITEM_NOTARIOS = "Notarios";

	public static final String ITEM_TIPO_CONCURSO_ACREEDORES = "TipoConcursoAcreedores";

    public static final String ITEM_TIPO_PRORRATA ="TipoProrrata";

    public static final String ITEM_ESTADOS = "Estados";
    
    /**
     * Read for TABLA_CODIGOS_CNAE, which isRecursoValido allows only for models with a last-period
     * summary.
     */
    public static final String ITEM_CODIGOS_CNAE = "CodigosCNAE";

}
