/*
 * Shows a read-only, sortable, single-selection table of Epigrafe rows in a panel titled "3.-
 * Autoliquidación", with four columns: the formatted epigraph, a borne quota, a count of activity
 * days, and a resulting quota. Both quotas are formatted as Spanish decimals. setepigrafes and
 * addEpigrafe change the inner model's list and fire a full data change, so the table and sorter
 * reload. Selection and click handling convert between view and model row order, because the
 * sorter may reorder rows. Once setPadre has been called and the parent's itemListener is set, a
 * click on a row passes the clicked Epigrafe to that listener in an ItemEvent.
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

public class PanelRelacionCalculoCasillaUltimoTrimestre extends JPanel
		implements MouseListener {

	private static final long serialVersionUID = 1L;

	/**
	 * Sets the column count for the model and also bounds the centering loop in inicializar.
	 */
	private static final int NUMERO_COLUMNAS = 4;

	/**
	 * Shared by every instance and built for es_ES with at least two decimals, so 1234567.8 prints
	 * as "1.234.567,80" and 3 as "3,00".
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
	private PanelCalculoCasillasUltimoTrimestre padre = null;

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
	public PanelRelacionCalculoCasillaUltimoTrimestre() {
		super();
		this.setBorder(null);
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

		// With a null layout the scroll pane and badges are placed only by their explicit bounds,
		// and an enclosing layout uses the 856x170 preferred size.
		this.setLayout(null);
		this.setSize(820, 255);
		this.setPreferredSize(new java.awt.Dimension(856, 170));

		jTable = new JTable();
		jTable.setSize(770, 158);
		jTable.setLocation(10, 24);
		jTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		modeloEpigrafe = new ModeloEpigrafe();
		jTable.setModel(modeloEpigrafe);
		TableRowSorter<ModeloEpigrafe> sorter = new TableRowSorter<ModeloEpigrafe>(
				modeloEpigrafe);
		// Header clicks reorder rows in the view only, so every row index taken from the table
		// must be converted before it is used on the model list.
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
		// The cast assumes the default header renderer is a JLabel. The centering and bold font
		// set on it apply to all header cells.
		JLabel headerLabel = (JLabel) headerRenderer;
		headerLabel.setHorizontalAlignment(JLabel.CENTER);
		headerLabel.setVerticalAlignment(JLabel.CENTER);
		headerLabel.setFont(new Font("Arial", Font.BOLD, 11));

		// Todas las columnas salvo la ultima se muestran centradas
		DefaultTableCellRenderer centrarColumna = new DefaultTableCellRenderer();
		centrarColumna.setHorizontalAlignment(SwingConstants.CENTER);
		// This works because setModel has already created the column objects, so getColumn(0..2)
		// exists. With NUMERO_COLUMNAS at 4 the loop covers columns 0, 1 and 2, and column 3 keeps
		// the default leading alignment. fireTableDataChanged does not rebuild columns, so these
		// renderers persist.
		for (int i = 0; i < NUMERO_COLUMNAS - 1; i++) {
			jTable.getColumnModel().getColumn(i).setCellRenderer(centrarColumna);
		}

		jTable.addMouseListener(this);
		jScrollPane = new JScrollPane(jTable);
		jScrollPane.setSize(815, 126);
		jScrollPane.setLocation(31, 31);

		this.add(jScrollPane);

		// Five fixed badges, "01" to "05", sit at x 10, starting at y 57 and spaced 20 px apart to
		// match the 20 px row height. They do not depend on the row count.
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

	protected void setPadre(
			PanelCalculoCasillasUltimoTrimestre panelCalculoCasillasUltimoTrimestre) {
		this.padre = panelCalculoCasillasUltimoTrimestre;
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

		// getSelectedRow returns -1 when nothing is selected or the table is empty; otherwise it
		// returns a view index.
		if (jTable.getSelectedRow() == -1)
			return null;

		// Converts the selected view row to a model index, so sorting does not change which
		// Epigrafe is returned.
		return ((ModeloEpigrafe) jTable.getModel()).getEpigrafes()
				.get(
						jTable.convertRowIndexToModel(jTable.getSelectedRow()));

	}

	/**
	 * Selecciona el objeto epigrafe pasado en el jtable de esta clase.
	 * 
	 * @param ddo
	 *            Epigrafe seleccionado.
	 */
	public void seleccionaEpigrafe(Epigrafe ddo) {

		if (ddo == null)
			return;

		List<Epigrafe> epigrafes = ((ModeloEpigrafe) jTable.getModel()).getEpigrafes();
		for (int i = 0; i < epigrafes.size(); i++) {
			// Matches by identity only. If the same object appears twice, the later match
			// overwrites the selection and the scroll position.
			if (epigrafes.get(i) == ddo) {
				jTable.setRowSelectionInterval(jTable.convertRowIndexToView(i), jTable.convertRowIndexToView(i));
				jTable.scrollRectToVisible(new Rectangle(jTable.getCellRect(jTable.convertRowIndexToView(i), 0, true)));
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
		// Without this event neither the table nor the sorter would pick up the appended row.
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
		// A null list leaves the current rows untouched. The model then keeps the caller's list
		// itself, so later addEpigrafe calls append to that list.
		if (epifs != null) {
			this.getModelo().setepigrafes(epifs);
			this.getModelo().fireTableDataChanged();
			jTable.repaint();
		}
	}

	/**
	 * Limpia la seleccion en el jtable.
	 */
	public void limpiarSeleccion(boolean repintar) {
		// Clears only the selection; the rows and padre are unaffected.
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
				return "Cuota soportada";
			case 2:
				return "Nº. de días de ejercicio actividad *";
			case 3:
				return "Cuota resultante";

			}
			return null;
		}

		public Class<?> getColumnClass(int columnIndex) {
			// All columns are declared String, and the row sorter chooses its comparator from
			// this.
			return String.class;
		}

		public boolean isCellEditable(int rowIndex, int columnIndex) {
			return false;
		}

		public Object getValueAt(int rowIndex, int columnIndex) {

			// Indexes outside the current range give null, which the default renderer draws as an
			// empty cell.
			if (rowIndex >= epigrafes.size())
				return null;
			if (columnIndex >= getColumnCount())
				return null;

			// Columns 1 and 3 are formatted through nf; column 2 returns the day count as the
			// getter gives it, null included.
			switch (columnIndex) {
			case 0:
				return epigrafes.get(rowIndex).getEpigrafeFormateado();
			case 1:
				return (epigrafes.get(rowIndex)
						.getCuotaSoportadaUltimoTrimestre() == null ? null
						: nf.format(epigrafes.get(rowIndex)
								.getCuotaSoportadaUltimoTrimestre()));
			case 2:
				return (epigrafes.get(rowIndex)
						.getNumeroDiasEjercicioEnCurso() == null ? null
						: epigrafes.get(rowIndex)
								.getNumeroDiasEjercicioEnCurso());
			case 3:
				return (epigrafes.get(rowIndex)
						.getCuotaResultanteUltimoTrimestre() == null ? null
						: nf.format(epigrafes.get(rowIndex)
								.getCuotaResultanteUltimoTrimestre()));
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
			// Keeps a reference to the given list rather than a copy.
			this.epigrafes = epigrafes;
		}
		
		public List<Epigrafe> getEpigrafes() {
			return this.epigrafes;
		}

	}
	
	/**
	 * @see javax.swing.JComponent#setEnabled(boolean)
	 */
	@Override
	public void setEnabled(boolean enabled) {
		// Applies to the panel, the scroll pane and the JTable, whose enabled flag is the one
		// mouseClicked tests.
		super.setEnabled(enabled);
		jScrollPane.setEnabled(enabled);
		jTable.setEnabled(enabled);
	}
	
	/**
	 * Notifica al panel padre el epigrafe de la fila pulsada.
	 */
	public void mouseClicked(MouseEvent evt) {
		// After setEnabled(false) the table is disabled and clicks are ignored.
		if(jTable.isEnabled()) {
			int row = jTable.rowAtPoint(evt.getPoint());			
			// rowAtPoint gives -1 for a click outside any row. The click is also dropped when no
			// parent or listener is set.
			if (row != -1 && padre != null && padre.itemListener != null) {
				List<Epigrafe> epigrafes = ((ModeloEpigrafe) jTable.getModel()).getEpigrafes();
				if (epigrafes.size() >= row) {					
					// Converts the clicked view row to a model index, so a sorted table still
					// reports the Epigrafe that was actually clicked.
					Epigrafe epi = epigrafes.get(jTable.convertRowIndexToModel(row));
					// The listener receives the parent panel as source and the clicked Epigrafe as
					// the event's item.
					padre.itemListener.itemStateChanged(new ItemEvent(
							padre, 1, epi, 1));
				}
			}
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

}
