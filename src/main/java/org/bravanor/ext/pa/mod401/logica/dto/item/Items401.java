/*
 * Defines the string keys for the model 401 items, adding them to the shared tax items inherited
 * from ItemsTributos.
 */
package org.bravanor.ext.pa.mod401.logica.dto.item;

import org.bravanor.ext.pa.tributos.logica.dto.item.ItemsTributos;

public class Items401 extends ItemsTributos {
	
	/**
	 * Code uses the string value, not the constant name, and the two can differ: the Art. 98
	 * option key is "OpcionArt98Ley4".
	 */
	public static final String ITEM_INSCRIPCION_REGISTRO_DEVOLUCION_MENSUAL = "InscripcionRegistroDevolucionMensual";
	public static final String ITEM_OPCION_ART98_CINCO_LEY4_2012 = "OpcionArt98Ley4";
	public static final String ITEM_REGIMEN_ESPECIAL_GRUPO_ENTIDADES = "RegimenEspecialGrupoEntidades";
	public static final String ITEM_REGIMEN_ESPECIAL_GRUPO_ENTIDADES_DOMINANTE = "RegimenEspecialGrupoEntidadesDominante";
	public static final String ITEM_COMUNICACION_RENUNICA_REGIMEN_ESPECIAL = "ComunicacionRenunciaRegimenEspecial";
	public static final String ITEM_COMUNICACION_EXCLUSION_PERDIDA_CESE = "ComunicacionExclusionPerdidaCese";
	public static final String ITEM_TIPO_REPRESENTACION = "TipoRepresentacion";
	public static final String ITEM_TITULO_REPRESENTACION = "TituloRepresentacion";
}
