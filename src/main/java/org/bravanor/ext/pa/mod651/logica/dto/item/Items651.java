/*
 * Fixed string keys naming the item lists of this model, added to the keys inherited from
 * ItemsSucesiones. Each constant is a compile-time constant, so classes that use it inline its
 * value, and changing a value means recompiling them.
 */
package org.bravanor.ext.pa.mod651.logica.dto.item;

import org.bravanor.ext.pa.sucesiones.comun.logica.dto.item.ItemsSucesiones;

public class Items651 extends ItemsSucesiones {
	
	/**
	 * Matching is by the string value, case-sensitive, not by the constant's name.
	 */
	public static final String ITEM_GRUPOS_BIENES = "GruposBienes";
	public static final String ITEM_GC_VALORES_PARTICIPACION = "GrupoCValoresParticipacion";
	public static final String ITEM_GD_OTROS_BIENES = "GrupoDOtrosBienes";
	public static final String ITEM_GG_ACUMULACION = "GrupoOAcumulacionDonaciones";
	public static final String ITEM_GH_INMUEBLES = "GrupoHInmuebles";
	public static final String ITEM_SUBTIPOS_GRUPOD = "SubtiposGrupoD";
	public static final String ITEM_DERECHO_651 = "Derecho651";
	public static final String ITEM_DERECHO_DONADO_1 = "DerechoDonado1";
	public static final String ITEM_DERECHO_DONADO_2 = "DerechoDonado2";
	public static final String ITEM_CLASES_USUFRUCTO = "ClasesUsufructo";
	public static final String ITEM_CLASES_USUFRUCTO_TEMPORAL = "ClasesUsufructoTemporal";
	public static final String ITEM_CLASES_USUFRUCTO_NUDA_PROPIEDAD = "ClasesUsufructoNudaPropiedad";
	public static final String ITEM_TABLA_LIMITE_REDUCCION_VIVIENDA = "TablaLimiteReduccionVivienda651";
	public static final String ITEM_PARENTESCO_651 = "Parentesco651";
	/**
	 * Its name parallels getItemsMunicipiosLaPalma in LectorItems651, just as the next key
	 * parallels getItemsBonificacionesLaPalma.
	 */
	public static final String ITEM_MUNICIPIOS_LAPALMA = "MunicipiosLaPalma";
	public static final String ITEM_BONIFICACIONES_LAPALMA="BonificacionesLaPalma";


}
