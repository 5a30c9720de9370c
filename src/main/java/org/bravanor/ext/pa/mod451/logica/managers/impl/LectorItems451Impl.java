/*
 * Builds the selectable list of statistical-position codes for model 451 from items read through a
 * LectorItems supplied with setLectorItems. That setter must be called before
 * leerPosicionesEstadisticas, since getLectorItems simply returns the stored reference.
 */
package org.bravanor.ext.pa.mod451.logica.managers.impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod451.logica.managers.LectorItems451;
import org.bravanor.ext.pa.tributos.logica.dto.Item;
import org.bravanor.ext.pa.tributos.logica.managers.LectorItems;
import org.bravanor.ext.pa.mod451.logica.dto.item.Items451;

public class LectorItems451Impl implements LectorItems451 {
		
	Logger log                              = null;
	
	protected HashMap<String, List<Item>>  items = null;
	
	String rutaBase = null;
	
	private LectorItems lectorItems = null;
		
	public LectorItems451Impl(String rutaBase) {
		this.rutaBase = rutaBase;
		this.items = new HashMap<String, List<Item>>();
	}

	@Override
	public List<Item> leerPosicionesEstadisticas() throws ModeloComunException {
		List<Item> listaPosicionesEstadisticas = getLectorItems().leeItems(Items451.ITEM_DESCRIPCION_POSICIONES_ESTADISTICAS);
		
		// A null or empty source list yields null, not an empty list.
		if ((listaPosicionesEstadisticas == null) || (listaPosicionesEstadisticas.size() <= 0)) {
			return null;
		}
		
		List<Item> posiciones = new ArrayList<Item>();
		// The result always starts with a blank entry whose code and description are both empty.
		posiciones.add(new Item("", ""));
		
		for (Item pos : listaPosicionesEstadisticas) {
			if (StringUtils.isNotEmpty(pos.getCodigo())) {
				// The code is used as both code and description, and entries with empty codes are
				// dropped. For example, source items (A1, "x") and ("", "y") give [("", ""),
				// ("A1", "A1")].
				posiciones.add(new Item(pos.getCodigo(), pos.getCodigo()));				
			}
		}
		
		return posiciones;		
	}

	public LectorItems getLectorItems() {
		return lectorItems;
	}
	
	public void setLectorItems(LectorItems lectorItems) {
		this.lectorItems = lectorItems;
	}
	
	private Logger getLog() {
		if (log == null) {
			log = Logger.getLogger(LectorItems451Impl.class);
		}
		
		return log;
	}
}
