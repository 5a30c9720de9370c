/*
 * Abstract Swing table model whose rows are a lazily created list of plain objects; subclasses
 * supply columns, cell values and row lookup, while every column reports String and no cell is
 * editable.
 */
package org.bravanor.ext.pa.tributos.vista.paneles.entidades;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

import org.bravanor.ext.comunes.utils.FechaUtils;

public abstract class ModeloEntidad extends AbstractTableModel {
	private static final long serialVersionUID = -4627823996742554965L;

	protected static NumberFormat nf = null;

	private List<Object> entidades = null;

	static {
		// Shared by all subclasses and set up once when the class loads, with at least two
		// fraction digits.
		nf = NumberFormat.getInstance(FechaUtils.LOCALE_POR_DEFECTO);
		nf.setMinimumFractionDigits(2);
	}

	public int getRowCount() {
		return getEntidades().size();
	}

	public Class<?> getColumnClass(int columnIndex) {
		return String.class;
	}

	public boolean isCellEditable(int rowIndex, int columnIndex) {
		return false;
	}

	public abstract int getColumnCount();

	public abstract String getColumnName(int columnIndex);

	public abstract Object getValueAt(int rowIndex, int columnIndex);

	public abstract Object getEntidad(int rowIndex);

	public List<Object> getEntidades() {
		if (entidades == null) {
			entidades = new ArrayList<Object>();
		}
		return entidades;
	}

	public void addEntidad(Object entidad) {
		getEntidades().add(entidad);
	}

	/**
	 * Stores the given list reference and fires no event; a null here makes getEntidades start a
	 * new empty list.
	 */
	public void setEntidades(List<Object> entidades) {
		this.entidades = entidades;
	}

}
