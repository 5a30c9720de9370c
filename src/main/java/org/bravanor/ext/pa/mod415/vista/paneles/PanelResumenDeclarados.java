/*
 * A Swing panel that shows a read-only, sortable three-column table of per-key totals: key, number
 * declared and total amount. The panel uses a null layout with a titled border and holds a single
 * scroll pane at fixed bounds that wraps the table. The inner model keeps the list of TotalClave
 * rows and turns each cell into a display string. Callers swap rows with setTotales, which
 * replaces the model's list, fires a data-change event and repaints; getTotales returns that same
 * list. Both read jTable directly, which is safe because the constructor builds the table through
 * initialize.
 */
package org.bravanor.ext.pa.mod415.vista.paneles;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

import org.bravanor.ext.pa.mod415.logica.dto.TotalClave;

public class PanelResumenDeclarados extends JPanel
{

	private static final long serialVersionUID = 1L;

	private JScrollPane jScrollPane = null;

	private JTable jTable = null;

	/**
	 * Shared Spanish-locale formatter for the amount column, with at least two decimals, so
	 * 12345.5 prints as 12.345,50.
	 */
	private static NumberFormat nf = null;

	private DecimalFormat format = (DecimalFormat) DecimalFormat.getInstance();
	/**
	 * Runs once when the class loads, so every panel instance formats amounts with the same nf
	 * object.
	 */
	static
	{
		nf = NumberFormat.getInstance(new Locale("es", "ES"));
		nf.setMinimumFractionDigits(2);
	}

	public PanelResumenDeclarados()
	{
		format.setMinimumFractionDigits(2);
		format.setMaximumFractionDigits(2);
		// Called after format is configured, and it builds the scroll pane and table, which
		// getTotales and setTotales depend on.
		initialize();
	}

	/**
	 * This method initializes this
	 * 
	 */
	private void initialize()
	{
		TitledBorder titledBorder = BorderFactory.createTitledBorder(null, "3. - Resumen", TitledBorder.DEFAULT_JUSTIFICATION,
		                TitledBorder.DEFAULT_POSITION, null, null);
		titledBorder.setTitleFont(new Font("Arial", Font.BOLD, 13));
		titledBorder.setTitleColor(Color.black);
		// With a null layout, the scroll pane is placed only by the setBounds call in
		// getJScrollPane.
		this.setLayout(null);
		this.setSize(new Dimension(990, 120));
		this.setPreferredSize(new Dimension(990, 120));
		this.setBorder(titledBorder);
		this.add(getJScrollPane(), null);
	}

	/**
	 * This method initializes jScrollPane
	 * 
	 * @return javax.swing.JScrollPane
	 */
	protected JScrollPane getJScrollPane()
	{
		if (jScrollPane == null)
		{
			jScrollPane = new JScrollPane();
			jScrollPane.setPreferredSize(new Dimension(970, 90));
			jScrollPane.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
			// The offset of 8,20 leaves room for the titled border, and the 970-pixel width fits
			// inside the 990-pixel panel.
			jScrollPane.setBounds(new Rectangle(8, 20, 970, 90));
			jScrollPane.setViewportView(getJTable());
		}
		return jScrollPane;
	}

	/**
	 * This method initializes jTable
	 * 
	 * @return javax.swing.JTable
	 */
	protected JTable getJTable()
	{

		if (jTable == null)
		{
			jTable = new JTable();
			jTable.setBackground(new Color(255, 255, 216));
			// Disabling the table and turning off row selection make it display-only.
			jTable.setEnabled(false);
			jTable.setRowSelectionAllowed(false);
			// Without auto-resize, the preferred widths below (230 + 350 + 350 = 930) are kept as
			// set and fit inside the 970-pixel viewport.
			jTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
			jTable.getTableHeader().setReorderingAllowed(false);
			ModeloTotalClave modelo = new ModeloTotalClave();
			jTable.setModel(modelo);
			// The sorter wraps the same model, so clicking a header sorts rows. Because every
			// column reports String, sorting is by text, so "10" sorts before "9".
			jTable.setRowSorter(new TableRowSorter<TableModel>(modelo));
			jTable.getColumnModel().getColumn(0).setPreferredWidth(230);
			// Columns 1 and 2 each get their own right-aligned renderer, so the numbers line up on
			// the right.
			DefaultTableCellRenderer rightRenderer = new DefaultTableCellRenderer();
			rightRenderer.setHorizontalAlignment(DefaultTableCellRenderer.RIGHT);
			jTable.getColumnModel().getColumn(1).setCellRenderer(rightRenderer);
			jTable.getColumnModel().getColumn(1).setPreferredWidth(350);
			rightRenderer = new DefaultTableCellRenderer();
			rightRenderer.setHorizontalAlignment(DefaultTableCellRenderer.RIGHT);
			jTable.getColumnModel().getColumn(2).setCellRenderer(rightRenderer);
			jTable.getColumnModel().getColumn(2).setPreferredWidth(350);
		}
		return jTable;
	}

	public List<TotalClave> getTotales()
	{
		// Returns the model's live list rather than a copy, so changes a caller makes appear only
		// after a data-change event.
		return ((ModeloTotalClave) jTable.getModel()).getTotales();
	}

	/**
	 * A null list is ignored by the model, but the event and repaint still run, so the previous
	 * rows stay on screen. The event also makes the row sorter re-sort.
	 */
	public void setTotales(List<TotalClave> totales)
	{
		((ModeloTotalClave) jTable.getModel()).setTotales(totales);
		((ModeloTotalClave) jTable.getModel()).fireTableDataChanged();
		jTable.repaint();
	}

	protected class ModeloTotalClave extends AbstractTableModel
	{

		private static final long serialVersionUID = 1L;

		/**
		 * Starts empty in the constructor and can never become null, because setTotales skips
		 * null.
		 */
		List<TotalClave> totales = null;

		public ModeloTotalClave()
		{
			totales = new ArrayList<TotalClave>();
		}

		public int getColumnCount()
		{
			return 3;
		}

		public int getRowCount()
		{
			return totales.size();
		}

		public String getColumnName(int columnIndex)
		{
			switch (columnIndex)
			{
			case 0:
				return "Clave";
			case 1:
				return "Declarados";
			case 2:
				return "Importe total";
			default:
				return null;
			}
		}

		@Override
		public Class<?> getColumnClass(int columnIndex)
		{
			// Every column reports String, matching getValueAt, which turns the count and the
			// amount into strings.
			return String.class;
		}

		public Object getValueAt(int rowIndex, int columnIndex)
		{
			// A row or column past the end yields null instead of an exception, but negative
			// indices are not checked.
			if (rowIndex >= totales.size())
				return null;
			if (columnIndex >= getColumnCount())
				return null;
			switch (columnIndex)
			{
			case 0:
				return totales.get(rowIndex).getClave();
			case 1:
				// A missing count is shown as "0"; otherwise the value's toString is shown.
				return (totales.get(rowIndex).getTotalDeclarados() == null) ? "0" : totales.get(rowIndex).getTotalDeclarados().toString();
			case 2:
				// A missing amount is shown as a plain "0", not "0,00"; otherwise nf formats it.
				return (totales.get(rowIndex).getTotalImporteSegunOperacion() == null) ? "0" : nf.format(totales.get(rowIndex)
				                .getTotalImporteSegunOperacion());
			default:
				return null;
			}
		}

		public List<TotalClave> getTotales()
		{
			return totales;
		}

		public void setTotales(List<TotalClave> totales)
		{
			// The list is stored by reference, not copied.
			if (totales != null)
				this.totales = totales;
		}
	}
}
