/*
 * Collects string constants that name item lists and tables, such as administrations, notaries,
 * reduction concepts, asset groups, rate tables and payment forms. It extends ItemsTributos, so
 * any static members declared there can also be reached through this class name. The constants
 * carry no logic, only their text values matter, and those values do not always follow the
 * constant names.
 */
package org.bravanor.ext.pa.sucesiones.comun.logica.dto.item;

import org.bravanor.ext.pa.tributos.logica.dto.item.ItemsTributos;

public class ItemsSucesiones extends ItemsTributos {
	
	// Administraciones
	public static final String ITEM_ADMINISTRACIONES_SUCESIONES = "AdministracionesSucesiones";

	// Estados
	public static final String ITEM_ESTADOS = "Estados";
	
	// Notarios
	public static final String ITEM_NOTARIOS = "Notarios";
	
	/**
	 * Each value is the key text itself, so a constant can be renamed without effect, but editing
	 * a value changes the text that every user of the constant passes on.
	 */
	public static final String ITEM_PROVINCIAS_CANARIAS = "ProvinciasCanarias";
	public static final String ITEM_DERECHO = "Derecho";
	
	public static final String ITEM_CONCEPTOS_REDUCCION = "ConceptosReduccion";
	/**
	 * This value starts with the singular ConceptoReduccion, unlike ITEM_CONCEPTOS_REDUCCION, so
	 * these keys cannot be built from constant names.
	 */
	public static final String ITEM_CONCEPTOS_REDUCCION_EXPLOTACIONES_AGRARIAS = "ConceptoReduccionExplotacionesAgrarias";
	public static final String ITEM_CONCEPTOS_REDUCCION_FINCAS_RUSTICAS_FORESTALES = "ConceptoReduccionFincasRusticasForestales";
	public static final String ITEM_TIPO_EXENCION = "TipoExencion";
	public static final String ITEM_TIPO_CARGA = "TipoCarga";
	public static final String ITEM_CLASES_USUFRUCTO = "ClasesUsufructo";
	public static final String ITEM_TIPO_PRESTACION = "TipoPrestacion";
	public static final String ITEM_TIPO_DOCUMENTO = "TipoDocumento";
	public static final String ITEM_PARENTESCO = "Parentesco";
	public static final String ITEM_TITULOS_SUCESORIOS = "TitulosSucesorios";
	public static final String ITEM_TIPO_MINUSVALIA = "TipoMinusvalia";
	
	/**
	 * Asset group keys: the letter after G in each constant name also appears in its value, and
	 * the letters present are A, B, C, D, G, H, L, N and O.
	 */
	public static final String ITEM_GRUPOS_BIENES = "GruposBienes";
	public static final String ITEM_GA_INMUEBLES_URBANOS = "GrupoAInmueblesUrbanos";
	public static final String ITEM_GB_INMUEBLES_RUSTICOS = "GrupoBInmueblesRusticos";
	public static final String ITEM_GC_ACTIVIDADES_EMPRESARIALES = "GrupoCActividadesEmpresariales";
	public static final String ITEM_GD_CUENTAS = "GrupoDCuentas";
	public static final String ITEM_GG_VEHICULOS = "GrupoGVehiculos";
	public static final String ITEM_GH_OTROS_BIENES = "GrupoHOtrosBienes";
	public static final String ITEM_GL_GASTOS_DEDUCIBLES = "GrupoLGastosDeducibles";
	public static final String ITEM_GN_SEGUROS = "GrupoNSeguros";
	public static final String ITEM_GO_ACUMULACION_DONACIONES = "GrupoOAcumulacionDonaciones";
	
	/**
	 * Table keys whose values all begin with Tabla, matching the constant names.
	 */
	public static final String ITEM_TABLA_REDUCCION_PARENTESCO = "TablaReduccionParentesco";
	public static final String ITEM_TABLA_TARIFAS_SUCESIONES = "TablaTarifasSucesiones";
	public static final String ITEM_TABLA_COEFICIENTE_MULTIPLICADOR = "TablaCoeficienteMultiplicador";
	public static final String ITEM_TABLA_RECARGOS = "TablaRecargos";
	public static final String ITEM_TABLA_RECARGOS_REDUCIDOS = "TablaRecargosReducidos";
	public static final String ITEM_TABLA_MINUSVALIA = "TablaMinusvalia";
	public static final String ITEM_TABLA_COMPATIBILIDAD_CONCEPTO_REDUCCION_BIENES = "TablaCompatibilidadConceptoReduccionBienes";
	public static final String ITEM_TABLA_COMPATIBILIDAD_TIPO_EXENCION_BIENES = "TablaCompatibilidadTipoExencionBienes";
	
	/**
	 * These three values end in NubesMagin and do not follow their constant names; for example
	 * ITEM_TABLA_CONVERSION_GRUPOS_MAGIN holds GruposBienesNubesMagin.
	 */
	public static final String ITEM_TABLA_CONVERSION_GRUPOS_MAGIN = "GruposBienesNubesMagin";
	public static final String ITEM_TABLA_ID_DELEGACIONES_COD_ADMINISTRACION_MAGIN = "AdministracionesSucesionesNubesMagin";
	public static final String ITEM_TABLA_COD_MODELOS_MAGIN = "CodigoModelosNubesMagin";
	
	public static final String ITEM_TIPO_CONTRIBUYENTE = "TipoContribuyente";
	public static final String ITEM_TABLA_REDUCCION_EDAD = "TablaReduccionEdad";
	public static final String ITEM_INTERESES_DEMORA = "InteresesDemora";
	
	/**
	 * Paired keys: the second value is the first with the suffix SinIBAN added.
	 */
	public static final String ITEM_FORMAS_PAGO_CEDIDOS = "FormasPagoCedidos";
	public static final String ITEM_FORMAS_PAGO_CEDIDOS_SIN_IBAN = "FormasPagoCedidosSinIBAN";
	
	public static final String ITEM_MUNICIPIOS_LAPALMA = "MunicipiosLaPalma";
	

}
