/*
 * String keys for this module's item lists and lookup tables, added to those inherited from
 * ItemsSucesiones. Each constant is a compile-time String constant, so Java inlines its value into
 * the classes that use it, and changing a value means recompiling those callers too.
 */
package org.bravanor.ext.pa.mod660.logica.dto.item;

import org.bravanor.ext.pa.sucesiones.comun.logica.dto.item.ItemsSucesiones;

public class Items660 extends ItemsSucesiones {
	
	public static final String ITEM_GE1_DEUDAS = "GrupoE1Deudas";
	public static final String ITEM_GE2_DEUDAS = "GrupoE2Deudas";	
	public static final String ITEM_GF_ACCIONES = "GrupoFAcciones";
	public static final String ITEM_FORMAS_REPARTO = "FormasReparto";
	public static final String ITEM_TITULOS_SUCESORIOS_REPARTO = "TitulosSucesoriosReparto";
	public static final String ITEM_TITULOS_SUCESORIOS_LEGADO = "TitulosSucesoriosLegado";
	public static final String ITEM_CONCEPTOS_REPARTO_OTROS_BIENES = "ConceptosRepartoOtrosBienes";
	public static final String ITEM_CONCEPTOS_REPARTO_NUDA_PROPIEDAD = "ConceptosRepartoNudaPropiedad";
	public static final String ITEM_CONCEPTOS_REPARTO_INMUEBLES = "ConceptosRepartoInmuebles";
	public static final String ITEM_CONCEPTOS_REPARTO_SIN_DERECHO = "ConceptosRepartoSinDerecho";
	public static final String ITEM_TABLA_REDUCCION_PARENTESCO = "TablaReduccionParentesco";
	public static final String ITEM_TABLA_REDUCCION_DECENAL = "TablaReduccionDecenal";
	public static final String ITEM_TABLA_LIMITE_REDUCCION_VIVIENDA = "TablaLimiteReduccionVivienda";	
	
	/**
	 * The two compatibility keys pair a reduction concept with relationships or with titles. Their
	 * long literal values must match, character for character, wherever the tables are named.
	 */
	public static final String ITEM_TABLA_COMPATIBILIDAD_CONCEPTO_REDUCCION_PARENTESCO = "TablaCompatibilidadConceptoReduccionParentesco";
	public static final String ITEM_TABLA_COMPATIBILIDAD_CONCEPTO_REDUCCION_TITULO = "TablaCompatibilidadConceptoReduccionTitulo";
	public static final String ITEM_PARENTESCO_660 = "Parentesco660";
	
}
