/*
 * Concrete ItemAbstracto; the no-argument form passes null code and description.
 */
package org.bravanor.ext.pa.tributos.logica.dto;

public class Item extends ItemAbstracto {
	
	public Item() {
		super(null, null);
	}
	
	public Item(String codigo, String descripcion) {
		super(codigo, descripcion);
	}

}
