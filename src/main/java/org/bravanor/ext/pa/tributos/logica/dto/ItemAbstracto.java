package org.bravanor.ext.pa.tributos.logica.dto;

/**
 * Elemento de una lista de items (tablas de c&oacute;digos): c&oacute;digo y descripci&oacute;n.
 */
public abstract class ItemAbstracto implements Comparable<ItemAbstracto> {

	private String codigo;
	private String descripcion;

	public ItemAbstracto(String codigo, String descripcion) {
		this.codigo = codigo;
		this.descripcion = descripcion;
	}

	public String getCodigo() {
		return codigo;
	}

	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}

	public String getDescripcion() {
		return descripcion;
	}

	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}

	/**
	 * Orden por c&oacute;digo: dos items con el mismo c&oacute;digo son el mismo (listas sin duplicados).
	 */
	@Override
	public int compareTo(ItemAbstracto otro) {
		return String.valueOf(codigo).compareTo(String.valueOf(otro.codigo));
	}

	/**
	 * Los combos muestran la descripci&oacute;n del item.
	 */
	@Override
	public String toString() {
		return descripcion;
	}
}
