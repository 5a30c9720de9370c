/*
 * Shows a read-only, sortable, single-selection table of Epigrafe rows in a panel titled "3.-
 * Autoliquidación", with five columns: the formatted epigraph, two day counts, a correction index,
 * and the resulting quota as a Spanish decimal. Callers fill it through setepigrafes or
 * addEpigrafe, which change the inner model's list and fire a full data change so the table
 * reloads. Row positions are converted between view order and model order wherever the sorter may
 * have reordered them. Once setPadre has been called and the parent's itemListener is set, a click
 * on a row is passed to that listener as an ItemEvent carrying the clicked Epigrafe.
 */
package org.bravanor.ext.pa.mod421.vista.paneles;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.text.NumberFormat;
import java.util.ArrayList;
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
import javax.swing.table.TableRowSorter;

import org.bravanor.ext.pa.mod421.logica.dto.Epigrafe;

public class PanelRelacionCalculoCasillaTrimestre extends JPanel implements
		MouseListener {
	private static final long serialVersionUID = 1L;
	/**
	 * Must match the cases in getColumnName and getValueAt; any column index at or beyond it reads
	 * as null.
	 */
	private static final int NUMERO_COLUMNAS = 5;
	/**
	 * Shared by every instance. The static block builds it for es_ES, because Locale lower-cases
	 * the language and upper-cases the country, and requires at least two decimals, so 12345.5
	 * prints as "12.345,50" and 7 as "7,00".
	 */
	private static NumberFormat nf = null;

	static {
		nf = NumberFormat.getInstance(new Locale("ES", "es"));
		nf.setMinimumFractionDigits(2);
	}

	/**
	 * Receives click notifications. It stays null until setPadre is called, and while it is null
	 * mouseClicked does nothing.
	 */
	private PanelCalculoCasillasTrimestre padre = null;
	private JTable jTable;
	private JScrollPane jScrollPane;
	/**
	 * The only model behind jTable. The casts in getEpigrafeSeleccionado, seleccionaEpigrafe and
	 * mouseClicked expect the table to keep this model.
	 */
	private ModeloEpigrafe modeloEpigrafe;

	/**
	 * Constructor.
	 */
	public PanelRelacionCalculoCasillaTrimestre() {
		super();
		this.setBorder(null);
		// Must run before any public method, since every one of them dereferences jTable.
		this.inicializar();
	}

	/**
	 * Carga de componentes.
	 */
	private void inicializar() {
		javax.swing.border.TitledBorder titledborder = BorderFactory
				.createTitledBorder(null, "3.- Autoliquidación",
						TitledBorder.DEFAULT_JUSTIFICATION,
						TitledBorder.DEFAULT_POSITION, null, null);
		titledborder.setTitleFont(new Font("Arial", Font.BOLD, 12));
		titledborder.setTitleColor(Color.black);
		this.setBorder(titledborder);

		// With a null layout every child is placed by the explicit bounds below, and an enclosing
		// layout sizes the panel from its preferred size of 856x170.
		this.setLayout(null);
		this.setSize(820, 255);
		this.setPreferredSize(new java.awt.Dimension(856, 170));

		jTable = new JTable();
		jTable.setSize(770, 158);
		jTable.setLocation(10, 24);
		jTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		modeloEpigrafe = new ModeloEpigrafe();
		jTable.setModel(modeloEpigrafe);
		// Clicking a header reorders rows in the view only and leaves the model order alone, which
		// is why the accessors call convertRowIndexToModel and convertRowIndexToView.
		TableRowSorter<ModeloEpigrafe> sorter = new TableRowSorter<ModeloEpigrafe>(
				modeloEpigrafe);
		jTable.setRowSorter(sorter);
		jTable.setFont(new Font("Arial", Font.PLAIN, 12));
		jTable.setShowGrid(true);
		jTable.setShowHorizontalLines(true);
		jTable.setShowVerticalLines(false);
		jTable.setRowHeight(20);
		jTable.setShowGrid(true);
		// Replaces the 12-point font set a few lines earlier, so cells render at 11 points.
		jTable.setFont(new Font("Arial", Font.PLAIN, 11));

		TableCellRenderer headerRenderer = jTable.getTableHeader()
				.getDefaultRenderer();
		// The cast assumes the look and feel's default header renderer is a JLabel. The alignment
		// and font set on it apply to every header cell of this table.
		JLabel headerLabel = (JLabel) headerRenderer;
		headerLabel.setHorizontalAlignment(JLabel.CENTER);
		headerLabel.setVerticalAlignment(JLabel.CENTER);
		headerLabel.setFont(new Font("Arial", Font.BOLD, 11));

		DefaultTableCellRenderer centrarColumna = new DefaultTableCellRenderer();
		centrarColumna.setHorizontalAlignment(SwingConstants.CENTER);

		jTable.addMouseListener(this);
		// The table is shown through the scroll pane, which also supplies the column header. The
		// scroll pane's bounds (x 31, y 31, 815x126) fix the visible area.
		jScrollPane = new JScrollPane(jTable);
		jScrollPane.setSize(815, 126);
		jScrollPane.setLocation(31, 31);
		
		this.add(jScrollPane);
		

		// Five fixed badges, "01" to "05", sit at x 10, starting at y 57 and spaced 20 px apart,
		// the same step as the 20 px row height. They do not depend on how many rows the table
		// holds.
		JLabel label01 = new JLabel("01");
		label01.setOpaque(true);
		label01.setHorizontalAlignment(SwingConstants.CENTER);
		label01.setForeground(Color.WHITE);
		label01.setFont(new java.awt.Font("Arial", 1, 12));
		label01.setBackground(Color.BLACK);
		label01.setBounds(10, 57, 20, 20);
		this.add(label01);
		
		JLabel label02 = new JLabel("02");
		label02.setOpaque(true);
		label02.setHorizontalAlignment(SwingConstants.CENTER);
		label02.setForeground(Color.WHITE);
		label02.setFont(new java.awt.Font("Arial", 1, 12));
		label02.setBackground(Color.BLACK);
		label02.setBounds(10, 77, 20, 20);
		this.add(label02);
		JLabel label03 = new JLabel("03");
		label03.setOpaque(true);
		label03.setHorizontalAlignment(SwingConstants.CENTER);
		label03.setForeground(Color.WHITE);
		label03.setFont(new java.awt.Font("Arial", 1, 12));
		label03.setBackground(Color.BLACK);
		label03.setBounds(10, 97, 20, 20);
		this.add(label03);
		JLabel label04 = new JLabel("04");
		label04.setOpaque(true);
		label04.setHorizontalAlignment(SwingConstants.CENTER);
		label04.setForeground(Color.WHITE);
		label04.setFont(new java.awt.Font("Arial", 1, 12));
		label04.setBackground(Color.BLACK);
		label04.setBounds(10, 117, 20, 20);
		this.add(label04);
		JLabel label05 = new JLabel("05");
		label05.setOpaque(true);
		label05.setHorizontalAlignment(SwingConstants.CENTER);
		label05.setForeground(Color.WHITE);
		label05.setFont(new java.awt.Font("Arial", 1, 12));
		label05.setBackground(Color.BLACK);
		label05.setBounds(10, 137, 20, 20);
		this.add(label05);

	}

	protected void setPadre(PanelCalculoCasillasTrimestre panelCalculoCasillas) {
		this.padre = panelCalculoCasillas;
	}
	
	/**
	 * Devuelve el JTable de esta clase.
	 * 
	 * @return El JTable.
	 */
	public JTable getJTable() {

		return jTable;

	}

	/**
	 * Devuelve el epigrafe seleccionado, si lo hay. Si no esta seleccionado
	 * devuelve null.
	 * 
	 * @return Epigrafe seleccionado.
	 */
	public Epigrafe getEpigrafeSeleccionado() {

		// getSelectedRow returns a view index, and -1 when nothing is selected, which includes an
		// empty table.
		if (jTable.getSelectedRow() == -1)
			return null;

		// Converts the selected view row back to a model index, so the right Epigrafe is returned
		// even after sorting.
		return ((ModeloEpigrafe) jTable.getModel()).getEpigrafes().get(
				jTable.convertRowIndexToModel(jTable.getSelectedRow()));

	}

	/**
	 * Selecciona el objeto epigrafe pasado en el jtable de esta clase.
	 * 
	 * @param epi
	 *            Epigrafe seleccionado.
	 */
	public void seleccionaEpigrafe(Epigrafe epi) {

		if (epi == null)
			return;

		List<Epigrafe> epigrafes = ((ModeloEpigrafe) jTable.getModel())
				.getEpigrafes();
		for (int i = 0; i < epigrafes.size(); i++) {
			// Compares identity, not equals, so an equal but distinct Epigrafe selects nothing.
			// With duplicates, each match replaces the selection, so the last occurrence ends up
			// selected and scrolled into view.
			if (epigrafes.get(i) == epi) {
				jTable.setRowSelectionInterval(jTable.convertRowIndexToView(i),
						jTable.convertRowIndexToView(i));
				jTable.scrollRectToVisible(new Rectangle(jTable.getCellRect(
						jTable.convertRowIndexToView(i), 0, true)));
			}
		}

	}

	/**
	 * Inserta un epigrafe.
	 * 
	 * @param epi
	 *            El Epigrafe.
	 */
	public void addEpigrafe(Epigrafe epi) {
		this.getModelo().addEpigrafe(epi);
		// A full data change makes the table and the sorter re-read every row; without it the new
		// row would not appear.
		this.getModelo().fireTableDataChanged();
		jTable.repaint();
	}

	/**
	 * Seteamos la lista de epigrafes en la tabla.
	 * 
	 * @param epifs
	 *            La lista de epigrafes a pintar.
	 */
	public void setepigrafes(List<Epigrafe> epifs) {
		// A null list is ignored and the current rows stay; an empty list clears the table.
		if (epifs != null) {
			// The model keeps the caller's list itself, so later addEpigrafe calls append to that
			// same list.
			this.getModelo().setepigrafes(epifs);
			this.getModelo().fireTableDataChanged();
			jTable.repaint();
		}
	}
	
	/**
	 * Limpia la seleccion en el jtable.
	 */
	public void limpiarSeleccion(boolean repintar) {
		// Only the selection is cleared; the rows stay and nothing is sent to padre.
		jTable.clearSelection();
		
		if (repintar) {
			jTable.repaint(); 
		}
	}

	private ModeloEpigrafe getModelo() {
		return modeloEpigrafe;
	}

	/**
	 * Modelo de la tabla con epigrafes.
	 */
	private class ModeloEpigrafe extends AbstractTableModel {
		private static final long serialVersionUID = 1L;
		List<Epigrafe> epigrafes = new ArrayList<Epigrafe>();

		public int getRowCount() {
			return epigrafes.size();
		}

		public int getColumnCount() {
			return NUMERO_COLUMNAS;
		}

		public String getColumnName(int columnIndex) {
			switch (columnIndex) {
			case 0:
				return "Epígrafes";
			case 1:
				return "Nº total de días * ** (1)";
			case 2:
				return "Nº días ejercicio actividad del trimestre * **";
			case 3:
				return "Indice corrector";
			case 4:
				return "Cuota resultante";
			}
			return null;
		}

		/**
		 * Every column is declared String, and the row sorter uses this to choose its comparator.
		 */
		public Class<?> getColumnClass(int columnIndex) {
			return String.class;
		}

		public boolean isCellEditable(int rowIndex, int columnIndex) {
			return false;
		}

		public Object getValueAt(int rowIndex, int columnIndex) {
			// Rows or columns outside the current range give null, which the default renderer
			// draws as an empty cell.
			if (rowIndex >= epigrafes.size())
				return null;
			if (columnIndex >= getColumnCount())
				return null;

			// Columns 1 to 3 return the getter's value unchanged, null included. Only column 4
			// goes through nf, so 150 becomes "150,00".
			switch (columnIndex) {
			case 0:
				return epigrafes.get(rowIndex).getEpigrafeFormateado();
			case 1:
				return (epigrafes.get(rowIndex).getNumeroDiasEjercicioAnterior() == null ? null
						: epigrafes.get(rowIndex)
								.getNumeroDiasEjercicioAnterior());
			case 2:
				return (epigrafes.get(rowIndex).getNumeroDiasTrimestreEnCurso() == null ? null
						: epigrafes.get(rowIndex)
								.getNumeroDiasTrimestreEnCurso());
			case 3:
				return (epigrafes.get(rowIndex).getIndiceCorrector() == null ? null
						: epigrafes.get(rowIndex).getIndiceCorrector());
			case 4:
				return (epigrafes.get(rowIndex).getCuotaResultanteTrimestre() == null ? null
						: nf.format(epigrafes.get(rowIndex)
								.getCuotaResultanteTrimestre()));
			}

			return null;
		}

		/**
		 * Inserta un epigrafe.
		 * 
		 * @param epi
		 *            El Epigrafe.
		 */
		public void addEpigrafe(Epigrafe epi) {
			epigrafes.add(epi);
		}

		/**
		 * Seteamos la lista de epigrafes en la tabla.
		 * 
		 * @param epigrafes
		 *            La lista de epigrafes a pintar.
		 */
		public void setepigrafes(List<Epigrafe> epigrafes) {
			this.epigrafes = epigrafes;
		}

		/**
		 * Returns the live list, which callers index with model indexes.
		 */
		public List<Epigrafe> getEpigrafes() {
			return this.epigrafes;
		}

	}

	/**
	 * @see javax.swing.JComponent#setEnabled(boolean)
	 */
	@Override
	public void setEnabled(boolean enabled) {
		// Only the scroll pane's and the table's enabled flags change. The labels and this panel's
		// own enabled property are left untouched.
		jScrollPane.setEnabled(enabled);
		jTable.setEnabled(enabled);
	}
	
	/**
	 * Notifica al panel padre el epigrafe de la fila pulsada.
	 */
	public void mouseClicked(MouseEvent evt) {

		// Gated on the table's own enabled flag, which this panel's setEnabled also changes.
		if (jTable.isEnabled()) {
			int rowIndex = jTable.rowAtPoint(evt.getPoint());
			// rowAtPoint gives -1 for a click below the last row. The click is also dropped when
			// no parent or listener is set.
			if (rowIndex != -1 && padre != null && padre.itemListener != null) {
				List<Epigrafe> epigrafes = ((ModeloEpigrafe) jTable.getModel()).getEpigrafes();
				if(epigrafes.size() >= rowIndex) {
					// rowAtPoint returns a view index, which is converted to a model index before
					// the list is read, so a sorted table still reports the clicked Epigrafe.
					Epigrafe epi = epigrafes.get(jTable.convertRowIndexToModel(rowIndex));
					// The parent panel is the event source and the Epigrafe is the item, so the
					// listener reads the clicked row from the event.
					padre.itemListener.itemStateChanged(new ItemEvent(padre, 1, epi, 1));
				}
			}
		}
	}

	/**
	 * Paints every cell it renders in the two fixed colors, whatever the selection or focus state,
	 * because the colors are set after the superclass has applied its own.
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
			cell.setBackground(backgroundColor);
			cell.setForeground(foregroundColor);
			return cell;
		}
	}

	/**
	 * The remaining MouseListener callbacks do nothing; only mouseClicked acts.
	 */
	@Override
	public void mouseEntered(MouseEvent arg0) {
		
	}

	@Override
	public void mouseExited(MouseEvent arg0) {
		
	}

	@Override
	public void mousePressed(MouseEvent arg0) {
		
	}

	@Override
	public void mouseReleased(MouseEvent arg0) {
	}
	
}
