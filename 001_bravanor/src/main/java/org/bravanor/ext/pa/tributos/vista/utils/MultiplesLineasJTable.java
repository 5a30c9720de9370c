package org.bravanor.ext.pa.tributos.vista.utils;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.table.TableCellRenderer;

/**
 * Representador de celdas de JTable que parte el texto en varias l&iacute;neas y ajusta la
 * altura de la fila para que se lea entero.
 */
public class MultiplesLineasJTable extends JTextArea implements TableCellRenderer {

	private static final long serialVersionUID = 1L;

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

		// la altura de la fila es la del texto a lo ancho de la columna, y nunca menor que la normal
		setSize(table.getColumnModel().getColumn(column).getWidth(), Short.MAX_VALUE);
		int alto = Math.max(getPreferredSize().height, table.getRowHeight());
		if (table.getRowHeight(row) != alto) {
			table.setRowHeight(row, alto);
		}
		return this;
	}
}
