package org.bravanor.ext.pa.mod652.logica.managers.impl;

import org.bravanor.ext.pa.mod652.logica.managers.LectorItems652;
import org.bravanor.ext.pa.sucesiones.comun.logica.managers.LectorItemsSucesiones;
import org.bravanor.ext.pa.tributos.logica.managers.LectorItems;

/**
 * Lector de tablas del modelo 652. Las tablas que usa el modelo son las comunes, que se leen con
 * los lectores que recibe.
 */
public class LectorItems652Impl implements LectorItems652 {

	private LectorItems lectorItems = null;
	private LectorItemsSucesiones lectorItemsSucesiones = null;

	public void setLectorItems(LectorItems lectorItems) {
		this.lectorItems = lectorItems;
	}

	public void setLectorItemsSucesiones(LectorItemsSucesiones lectorItemsSucesiones) {
		this.lectorItemsSucesiones = lectorItemsSucesiones;
	}
}
