/*
 * Adapts a list of Item objects to a two-column table model of code and description, with the
 * option of hiding the first item.
 */
package org.bravanor.ext.pa.tributos.vista.tablas;

import java.util.List;

import javax.swing.table.AbstractTableModel;

import org.bravanor.ext.pa.tributos.logica.dto.Item;

public class ModeloItem extends AbstractTableModel {

	private static final long serialVersionUID = 1L;
	
	private List<Item> items;
	private boolean ignoraPrimero;
	private boolean descripcionHTML;

	public ModeloItem(List<Item> items, boolean ignoraPrimero, boolean descripcionHTML){
		this.items = items;
		this.ignoraPrimero = ignoraPrimero;
		this.descripcionHTML = descripcionHTML;
	}
	
	@Override
	public int getRowCount() {
		// The emptiness check comes before the subtraction so an empty list with ignoraPrimero
		// yields 0 rows, not -1.
		if(items == null || items.size() == 0)
			return 0;
		
		return (ignoraPrimero ? items.size() - 1 : items.size());
	}

	@Override
	public int getColumnCount() {
		return 2;
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		if(rowIndex >= (ignoraPrimero ? items.size() - 1 : items.size()))
			return null;
		if(columnIndex >= 2)
			return null;
		
		// Row indexes shift past the hidden item: with 3 items and ignoraPrimero, rows 0 and 1
		// read items 1 and 2.
		int index = ignoraPrimero ? rowIndex + 1 : rowIndex;
		
		if(columnIndex == 0)
			return items.get(index).getCodigo();
		
		// The html wrapper makes the default label renderer of a JTable draw the description as
		// HTML.
		return descripcionHTML ? "<html>"+items.get(index).getDescripcion()+"</html>" : items.get(index).getDescripcion(); 
	}
	
	@Override
	public String  getColumnName(int column) {
		switch(column){
		case 0:
			return "Codigo";
		case 1:
			return "Descripcion";
		default:
			return null;
		}
	}

	/**
	 * Returns the live list; the model fires no change event of its own when the list is edited.
	 */
	public List<Item> getListaItems(){
		return items;
	}

	public boolean isIgnoraPrimero() {
		return ignoraPrimero;
	}

	public boolean isDescripcionHTML() {
		return descripcionHTML;
	}
}
