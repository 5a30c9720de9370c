/*
 * Keeps a base path and a map from string keys to lists of items; the constructor stores the path
 * and then calls limpiarCache so the map starts empty.
 */
package org.bravanor.ext.pa.mod420.logica.managers.impl;

import java.util.HashMap;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.mod420.logica.managers.LectorItems420;
import org.bravanor.ext.pa.tributos.logica.dto.Item;

public class LectorItems420Impl implements LectorItems420
{
	static Logger log = null;

    private String rutaBase = null;
    
	protected HashMap<String, List<Item>> items = null;

	/**
	 * Constructor que recibe la ruta base de los items.
	 */
	public LectorItems420Impl(String rutaBase)
	{
		super();
		this.rutaBase = rutaBase;
		limpiarCache();
	}

	public void limpiarCache()
	{
		// Assigns a new empty map rather than clearing the old one, so any reference to the
		// previous map still sees its entries.
		items = new HashMap<String, List<Item>>();
	}
    
    private Logger getLog()
    {
    	// The logger is created on first use and is then shared by every instance through the
    	// static field.
    	if (log == null)
    		log = LogManager.getLogger(LectorItems420Impl.class);
    	return log;
    }

}
