/*
 * A Swing panel shows a read-only, sortable table of Epigrafe rows: a code column, seven module
 * amounts and a yearly total. The inner model keeps the list of rows and formats each amount as
 * Spanish-locale text through the shared NumberFormat. The row sorter parses that text back into
 * numbers so amount columns sort by value. Selection moves between view and model indices, and a
 * click forwards the clicked Epigrafe to the parent panel's item listener. setPadre must be called
 * first, or clicks are ignored.
 */
package org.bravanor.ext.pa.mod421.vista.paneles;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

import org.bravanor.ext.pa.mod421.logica.dto.Epigrafe;

public class PanelRelacionEpigrafes extends JPanel implements MouseListener {

	private static final long serialVersionUID = 1L;
	/**
	 * One code column, seven module columns and one total column; the model, the comparator loop
	 * and the renderer loops all size themselves from this count.
	 */
	private final static int NUMERO_COLUMNAS = 9;
	/**
	 * A single static formatter serves both directions. getValueAt uses it to turn amounts into
	 * text, and importe uses it to parse that text back, so both sides always agree on separators.
	 */
	private static NumberFormat nf = null;
	private PanelEpigrafes padre = null;

	static {
		nf = NumberFormat.getInstance(new Locale("ES", "es"));
		// With two fraction digits forced, 12345.6 is shown as "12.345,60".
		nf.setMinimumFractionDigits(2);
	}

	private JTable jTable;

	private JScrollPane jScrollPane;
	private ModeloEpigrafe modeloEpigrafe;

	public PanelRelacionEpigrafes() {
		super();
		setBorder(null);
		inicializar();
	}

	private void inicializar() {
		TitledBorder titledBorder = BorderFactory
				.createTitledBorder(null,
						"3.- Autoliquidación - Relación de epígrafes",
						TitledBorder.DEFAULT_JUSTIFICATION,
						TitledBorder.DEFAULT_POSITION, null, null);
		titledBorder.setTitleFont(new Font("Arial", Font.BOLD, 12));
		titledBorder.setTitleColor(Color.black);
		setBorder(titledBorder);

		// With a null layout, every child is placed by the absolute bounds set below.
		setLayout(null);
		setSize(820, 255);
		setPreferredSize(new Dimension(856, 170));

		jTable = new JTable();
		jTable.setSize(770, 158);
		jTable.setLocation(10, 24);
		jTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		modeloEpigrafe = new ModeloEpigrafe();
		jTable.setModel(modeloEpigrafe);

		// create a row sorter and add it to the table
		TableRowSorter<TableModel> sorter = new TableRowSorter<TableModel>(modeloEpigrafe);
		// Cells hold formatted text, so plain string order would put "9,00" after "12.345,60".
		// Parsing first compares 9.0 with 12345.6 instead.
		Comparator<String> comparadorImportes = new Comparator<String>() {
			public int compare(String a, String b) {
				return Double.compare(importe(a), importe(b));
			}
		};
		// The loop starts at 1, so column 0 keeps the sorter's default text comparison while
		// columns 1 to 8 compare as numbers.
		for (int i = 1; i < NUMERO_COLUMNAS; i++) {
			sorter.setComparator(i, comparadorImportes);
		}
		jTable.setRowSorter(sorter);

		jTable.setFont(new Font("Arial", Font.PLAIN, 12));
		jTable.setShowGrid(true);
		jTable.setShowHorizontalLines(true);
		jTable.setShowVerticalLines(false);
		jTable.setRowHeight(20);
		jTable.setShowGrid(true);
		jTable.setFont(new Font("Arial", Font.PLAIN, 11));

		TableCellRenderer rendererFromHeader = jTable.getTableHeader()
				.getDefaultRenderer();
		// One header renderer instance paints every column header, so these settings apply to all
		// of them.
		JLabel headerLabel = (JLabel) rendererFromHeader;
		headerLabel.setHorizontalAlignment(JLabel.CENTER);
		headerLabel.setVerticalAlignment(JLabel.CENTER);
		headerLabel.setFont(new Font("Arial", Font.BOLD, 11));

		DefaultTableCellRenderer tcr = new DefaultTableCellRenderer();
		tcr.setHorizontalAlignment(SwingConstants.CENTER);

		// Columns 0 to 7 are centred; the last column gets its own right-aligned renderer just
		// below.
		for (int i = 0; i < NUMERO_COLUMNAS - 1; i++) {
			jTable.getColumnModel().getColumn(i).setCellRenderer(tcr);
		}

		// para la columna del total, que se desee alineada a la derecha
		DefaultTableCellRenderer tcrTotal = new DefaultTableCellRenderer();
		tcrTotal.setHorizontalAlignment(SwingConstants.RIGHT);
		jTable.getColumnModel().getColumn(NUMERO_COLUMNAS - 1).setCellRenderer(
				tcrTotal);

		TableColumnModel columna = jTable.getColumnModel();
		columna.getColumn(8).setPreferredWidth(120);

		jTable.addMouseListener(this);

		jScrollPane = new JScrollPane(jTable);
		jScrollPane.setSize(815, 126);
		jScrollPane.setLocation(31, 31);

		add(jScrollPane);

		// These five labels stack 20 pixels apart at x 10, left of the scroll pane, matching the
		// table's 20-pixel row height.
		JLabel label01 = new JLabel("01");
		label01.setOpaque(true);
		label01.setHorizontalAlignment(JLabel.CENTER);
		label01.setForeground(Color.WHITE);
		label01.setFont(new Font("Arial", Font.BOLD, 12));
		label01.setBackground(Color.BLACK);
		label01.setBounds(10, 57, 20, 20);
		add(label01);

		JLabel label02 = new JLabel("02");
		label02.setOpaque(true);
		label02.setHorizontalAlignment(JLabel.CENTER);
		label02.setForeground(Color.WHITE);
		label02.setFont(new Font("Arial", Font.BOLD, 12));
		label02.setBackground(Color.BLACK);
		label02.setBounds(10, 77, 20, 20);
		add(label02);

		JLabel label03 = new JLabel("03");
		label03.setOpaque(true);
		label03.setHorizontalAlignment(JLabel.CENTER);
		label03.setForeground(Color.WHITE);
		label03.setFont(new Font("Arial", Font.BOLD, 12));
		label03.setBackground(Color.BLACK);
		label03.setBounds(10, 97, 20, 20);
		add(label03);

		JLabel label04 = new JLabel("04");
		label04.setOpaque(true);
		label04.setHorizontalAlignment(JLabel.CENTER);
		label04.setForeground(Color.WHITE);
		label04.setFont(new Font("Arial", Font.BOLD, 12));
		label04.setBackground(Color.BLACK);
		label04.setBounds(10, 117, 20, 20);
		add(label04);

		JLabel label05 = new JLabel("05");
		label05.setOpaque(true);
		label05.setHorizontalAlignment(JLabel.CENTER);
		label05.setForeground(Color.WHITE);
		label05.setFont(new Font("Arial", Font.BOLD, 12));
		label05.setBackground(Color.BLACK);
		label05.setBounds(10, 137, 20, 20);
		add(label05);

	}

	/**
	 * Text the formatter can't parse counts as 0, so such a cell sorts as if its amount were zero.
	 */
	private static double importe(String texto) {
		try {
			return nf.parse(texto).doubleValue();
		} catch (ParseException e) {
			return 0;
		}
	}

	/**
	 * Until this is set, mouseClicked sends no notification.
	 */
	protected void setPadre(PanelEpigrafes padre) {
		this.padre = padre;
	}

	public JTable getJTable() {
		return jTable;
	}

	private class ModeloEpigrafe extends AbstractTableModel {

		private static final long serialVersionUID = 1L;
		/**
		 * The list is not copied: setEpigrafes stores the caller's own list, and addEpigrafe
		 * appends to whichever list is current.
		 */
		List<Epigrafe> epigrafes = new ArrayList<Epigrafe>();

		@Override
		public int getRowCount() {
			return epigrafes.size();
		}

		@Override
		public int getColumnCount() {
			return NUMERO_COLUMNAS;
		}

		@Override
		public String getColumnName(int columnIndex) {
			switch (columnIndex) {
			case 0:
				return "Epígrafe IAE";
			case 1:
				return "Módulo 1°";
			case 2:
				return "Módulo 2°";
			case 3:
				return "Módulo 3°";
			case 4:
				return "Módulo 4°";
			case 5:
				return "Módulo 5°";
			case 6:
				return "Módulo 6°";
			case 7:
				return "Módulo 7°";
			case 8:
				return "Total anual";
			default:
				return null;
			}
		}

		@Override
		public Class<?> getColumnClass(int columnIndex) {
			// Every column reports String; the row sorter compares the amount columns by their
			// parsed numeric value.
			return String.class;
		}

		@Override
		public boolean isCellEditable(int rowIndex, int columnIndex) {
			return false;
		}

		@Override
		public Object getValueAt(int rowIndex, int columnIndex) {

			// Out-of-range indices give null instead of an exception.
			if (rowIndex >= epigrafes.size())
				return null;
			if (columnIndex >= getColumnCount())
				return null;

			switch (columnIndex) {
			case 0:
				return epigrafes.get(rowIndex).getEpigrafeFormateado();
			case 1:
				// A null module amount yields a null value, which the default renderer draws as an
				// empty cell.
				return epigrafes.get(rowIndex).getModulo01() == null ? null
						: nf.format(epigrafes.get(rowIndex).getModulo01());
			case 2:
				return epigrafes.get(rowIndex).getModulo02() == null ? null
						: nf.format(epigrafes.get(rowIndex).getModulo02());
			case 3:
				return epigrafes.get(rowIndex).getModulo03() == null ? null
						: nf.format(epigrafes.get(rowIndex).getModulo03());
			case 4:
				return epigrafes.get(rowIndex).getModulo04() == null ? null
						: nf.format(epigrafes.get(rowIndex).getModulo04());
			case 5:
				return epigrafes.get(rowIndex).getModulo05() == null ? null
						: nf.format(epigrafes.get(rowIndex).getModulo05());
			case 6:
				return epigrafes.get(rowIndex).getModulo06() == null ? null
						: nf.format(epigrafes.get(rowIndex).getModulo06());
			case 7:
				return epigrafes.get(rowIndex).getModulo07() == null ? null
						: nf.format(epigrafes.get(rowIndex).getModulo07());
			case 8:
				return epigrafes.get(rowIndex).getTotalModulos() == null ? null
						: nf.format(epigrafes.get(rowIndex).getTotalModulos());
			default:
				return null;
			}

		}

		/**
		 * The model itself fires no event here; the outer addEpigrafe fires one so the sorter and
		 * view see the new row.
		 */
		public void addEpigrafe(Epigrafe epi) {
			epigrafes.add(epi);
		}

		public void setEpigrafes(List<Epigrafe> epigrafes) {
			this.epigrafes = epigrafes;
		}

		public List<Epigrafe> getEpigrafes() {
			return epigrafes;
		}
	}

	/**
	 * The selected row is a view index, and sorting can reorder rows, so it is mapped back to the
	 * model index before the list lookup.
	 */
	public Epigrafe getEpigrafeSeleccionado() {
		if (jTable.getSelectedRow() == -1)
			return null;

		return ((ModeloEpigrafe) jTable.getModel()).getEpigrafes().get(
				jTable.convertRowIndexToModel(jTable.getSelectedRow()));
	}

	/**
	 * Matching uses object identity, not equals. The loop does not stop at a match, so if the same
	 * object appears twice, the last occurrence ends up selected.
	 */
	public void seleccionaEpigrafe(Epigrafe epi) {

		if (epi == null)
			return;

		List<Epigrafe> epigrafes = ((ModeloEpigrafe) jTable.getModel())
				.getEpigrafes();

		for (int i = 0; i < epigrafes.size(); i++) {

			if (epigrafes.get(i) == epi) {

				// The model index is converted to the row's current sorted position before
				// selecting it and scrolling it into view.
				jTable.setRowSelectionInterval(jTable.convertRowIndexToView(i),
						jTable.convertRowIndexToView(i));
				jTable.scrollRectToVisible(new Rectangle(jTable.getCellRect(
						jTable.convertRowIndexToView(i), 0, true)));

			}

		}
	}

	public void addEpigrafe(Epigrafe epi) {
		getModelo().addEpigrafe(epi);
		getModelo().fireTableDataChanged();
		getJTable().repaint();
	}

	/**
	 * A null list is ignored and the current rows stay; otherwise the given list replaces them and
	 * a full data-changed event refreshes the sorter and view.
	 */
	public void setepigrafes(List<Epigrafe> epifs) {

		if (epifs != null) {
			getModelo().setEpigrafes(epifs);
			getModelo().fireTableDataChanged();
			getJTable().repaint();
		}
	}

	/**
	 * Passing false leaves the repaint to the table's own selection update.
	 */
	public void limpiarSeleccion(boolean repintar) {
		getJTable().clearSelection();
		if (repintar) {
			getJTable().repaint();
		}
	}

	private ModeloEpigrafe getModelo() {
		return modeloEpigrafe;
	}

	@Override
	public void setEnabled(boolean enabled) {
		// The scroll pane's and the table's enabled flags change; the panel's own flag is left as is.
		jScrollPane.setEnabled(enabled);
		jTable.setEnabled(enabled);
	}

	@Override
	public void mouseClicked(MouseEvent evt) {
		// Because setEnabled turns off the table, a disabled panel does not notify the parent.
		if (jTable.isEnabled()) {
			int row = jTable.rowAtPoint(evt.getPoint());
			if (row != -1 && padre != null && padre.itemListener != null) {
				List<Epigrafe> epigrafes = ((ModeloEpigrafe) jTable.getModel())
						.getEpigrafes();
				if (epigrafes.size() >= row) {
					// rowAtPoint gives a view row, which is mapped to the model index for the same
					// reason as in getEpigrafeSeleccionado.
					Epigrafe epi = epigrafes.get(jTable
							.convertRowIndexToModel(row));
					// The event's source is the parent panel, its id is 1, and its item is the
					// clicked Epigrafe, always sent as SELECTED, even when the row was already
					// selected.
					padre.itemListener.itemStateChanged(new ItemEvent(padre,
							1, epi,
							ItemEvent.SELECTED));
				}
			}
		}
	}

	/**
	 * A renderer that paints every cell it serves with fixed colours, set at construction.
	 */
	class ColorColumnRenderer extends DefaultTableCellRenderer {
		Color backgroundColor, foregroundColor;

		public ColorColumnRenderer(Color bkgnd, Color foregnd) {
			super();
			backgroundColor = bkgnd;
			foregroundColor = foregnd;
		}

		public Component getTableCellRendererComponent(JTable table,
				Object value, boolean isSelected, boolean hasFocus, int row,
				int column) {
			Component cell = super.getTableCellRendererComponent(table, value,
					isSelected, hasFocus, row, column);

			// These colours are set after the superclass call, so they replace whatever colours it
			// chose, including the selection highlight; selected rows look the same as the others
			// in such a column.
			cell.setBackground(backgroundColor);
			cell.setForeground(foregroundColor);

			return cell;
		}
	}

	@Override
	public void mouseEntered(MouseEvent evt) {
	}

	@Override
	public void mouseExited(MouseEvent evt) {
	}

	@Override
	public void mousePressed(MouseEvent evt) {
	}

	@Override
	public void mouseReleased(MouseEvent evt) {
	}

}
