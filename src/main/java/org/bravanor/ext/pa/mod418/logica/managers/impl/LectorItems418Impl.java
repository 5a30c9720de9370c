/*
 * Builds a choice list of general-regime activity items whose codes share the first character of a
 * given key, reading the catalogue through an item reader that is created lazily for the model's
 * data directory and year.
 */
package org.bravanor.ext.pa.mod418.logica.managers.impl;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod418.logica.Configuracion;
import org.bravanor.ext.pa.mod418.logica.managers.LectorItems418;
import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.bravanor.ext.pa.tributos.logica.managers.impl.LectorItemsWrapper;
import org.bravanor.ext.pa.tributos.utils.PAUtils;
import org.bravanor.ext.pa.tributos.logica.dto.item.ItemsTributos;

/**
 * Implementación de los lectores de items del modelo 418
 */
public class LectorItems418Impl implements LectorItems418 {

	private LectorItemsWrapper lectorItems = null;

	/**
	 * Actividades (epígrafes de régimen general) cuya clave empieza por la indicada, tras un item vacío.
	 */
	public List<Item> leerActividades(String clave) throws ModeloComunException {
		List<Item> actividades = new ArrayList<Item>();
		// The blank item always comes first, so an empty or null key returns a list holding only
		// it.
		actividades.add(new Item("", ""));
		if (StringUtils.isEmpty(clave)) {
			return actividades;
		}
		for (Item actividad : getLectorItems().leeItems(ItemsTributos.ITEM_EPIGRAFES_REGIMEN_GENERAL)) {
			// Only the key's first character is compared, so key "15" keeps every code starting
			// with "1"; items with empty codes are skipped.
			if (StringUtils.isNotEmpty(actividad.getCodigo()) && actividad.getCodigo().startsWith(clave.substring(0, 1))) {
				actividades.add(new Item(actividad.getCodigo(), actividad.getCodigo() + " - " + actividad.getDescripcion()));
			}
		}
		return actividades;
	}

	private LectorItemsWrapper getLectorItems() {
		// Created on first call and reused by every later call.
		if (lectorItems == null) {
			lectorItems = new LectorItemsWrapper(PAUtils.getNombreDirectorioDatos(Configuracion.MODELO, Configuracion.EJERCICIO), false);
		}
		return lectorItems;
	}
}
