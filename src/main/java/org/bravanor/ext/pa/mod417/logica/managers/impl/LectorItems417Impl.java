/*
 * Holds state for the model 417 item reader: a base path and a per-instance cache of item lists
 * keyed by string. The constructor starts the reader with an empty cache.
 */
package org.bravanor.ext.pa.mod417.logica.managers.impl;

import java.util.HashMap;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.mod417.logica.managers.LectorItems417;
import org.bravanor.ext.pa.tributos.logica.dto.Item;

/**
 * Implementación de los lectores de items del modelo 417
 */
public class LectorItems417Impl implements LectorItems417 {

	// logger
	static Logger log = null;

	// ruta base de los items
	private String rutaBase = null;

	/**
	 * Starts empty and is replaced, not cleared, by limpiarCache.
	 */
	protected HashMap<String, List<Item>> items = null;

	public LectorItems417Impl(String rutaBase) {
		this.rutaBase = rutaBase;
		this.limpiarCache();
	}

	/**
	 * Discards all cached lists by swapping in a new map; the constructor calls it so a cache
	 * exists after construction.
	 */
	public void limpiarCache() {
		this.items = new HashMap<String, List<Item>>();
	}

	/**
	 * @return el log
	 */
	private Logger getLog() {
		if (LectorItems417Impl.log == null) {
			LectorItems417Impl.log = LogManager.getLogger(LectorItems417Impl.class);
		}

		return LectorItems417Impl.log;
	}
}
