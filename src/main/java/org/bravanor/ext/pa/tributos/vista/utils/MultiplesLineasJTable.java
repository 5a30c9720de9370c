package org.bravanor.ext.pa.tributos.vista.utils;

import java.awt.Component;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.table.TableCellRenderer;

/**
 * Representador de celdas de JTable que parte el texto en varias l&iacute;neas y ajusta la
 * altura de la fila para que se lea entero.
 */
public class MultiplesLineasJTable extends JTextArea implements TableCellRenderer {

	private static final long serialVersionUID = 1L;

	// altura que necesita cada celda, por fila y columna
	private final Map<Integer, Map<Integer, Integer>> alturas = new HashMap<Integer, Map<Integer, Integer>>();

	public MultiplesLineasJTable() {
		setLineWrap(true);
		setWrapStyleWord(true);
		setOpaque(true);
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {
		setForeground(isSelected ? table.getSelectionForeground() : table.getForeground());
		setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
		setFont(table.getFont());
		setText(value == null ? "" : value.toString());

		// la altura de la fila es la mayor del texto de sus celdas a lo ancho de cada columna, y nunca menor que la normal
		setSize(table.getColumnModel().getColumn(column).getWidth(), Short.MAX_VALUE);
		Map<Integer, Integer> fila = alturas.get(row);
		if (fila == null) {
			fila = new HashMap<Integer, Integer>();
			alturas.put(row, fila);
		}
		fila.put(column, getPreferredSize().height);
		int alto = table.getRowHeight();
		for (int altoCelda : fila.values()) {
			alto = Math.max(alto, altoCelda);
		}
		if (table.getRowHeight(row) != alto) {
			table.setRowHeight(row, alto);
		}
		return this;
	}
}
