/*
 * Shows the assets (Bien) to be shared as a read-only, sortable, single-selection table with ten
 * computed columns. The Reparto column holds a share status, and the renderer uses it to colour
 * every cell of that row. When the table is enabled, a click on a row sends an ItemEvent carrying
 * the clicked Bien to the parent PanelReparto's itemListener. The table model is created inside
 * getJTable, which the constructor reaches through getJScrollPane. Because a row sorter is
 * installed, every lookup between the list and the screen converts row indices between view and
 * model.
 */
package org.bravanor.ext.pa.mod660.vista.paneles.reparto;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.List;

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

import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.pa.mod660.logica.dto.Bien;

// -----------------------------------------
public class PanelRelacionBienesReparto extends JPanel implements MouseListener {

	/**
	 * View index of the status column; miCellRenderer reads it in each row to choose that row's
	 * colour.
	 */
	private static final int COLUMNA_REPARTO = 5;
	// --------------------------------
	private JTable         jTable = null;
	private JScrollPane    jScrollPane = null;
	/**
	 * Set through setPadre; clicks are forwarded only while this field and its itemListener are
	 * both non-null.
	 */
	private PanelReparto   padre = null;
	/**
	 * Assigned inside getJTable, so getModelo returns null until the table has been built.
	 */
	private ModeloBien     modeloBien;
	
	// ---------------------------------------------------
	public PanelRelacionBienesReparto() {
		super();
		inicializar();
	}

	// ---------------------------------------------------
	private void inicializar() {
		TitledBorder titledBorder = BorderFactory.createTitledBorder(null,"4.- Reparto de bienes ",
				javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION,javax.swing.border.TitledBorder.DEFAULT_POSITION,null,null);
		titledBorder.setTitleFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
		titledBorder.setTitleColor(java.awt.Color.black);
		setBorder(titledBorder);
		setLayout(null);
		setSize(new Dimension(910, 191));
		setPreferredSize(new Dimension(910, 191));
		// Adding the scroll pane builds the table and its model, so the other methods can use them
		// after construction.
		add(getJScrollPane());
	}
	
	// ---------------------------------------------------
	protected void setPadre(PanelReparto panelIntereses) {
		padre = panelIntereses;
	}
	// --------------------------------------------------------------------------------------------------
	public void addBien(Bien b) {
		// The Bien is appended to the end of the model list, and the full data-change event makes
		// the table and sorter recount every row.
		getModelo().addBien(b);
		getModelo().fireTableDataChanged();
		getJTable().repaint();
	}

	// --------------------------------------------------------------------------------------------------
	public void setBienes(List<Bien> bien) {
		// A null list is ignored and the current rows stay. Otherwise the model keeps the caller's
		// own list object, so changes made to it later appear after the next refresh.
		if (bien != null) {
			getModelo().setBienes(bien);
			getModelo().fireTableDataChanged();
			getJTable().repaint();
		}
	}


	// --------------------------------------------------------------------------------------------------
	public void limpiarSeleccion(boolean repintar) {
		// The repaint is optional so callers can skip it when another refresh follows.
		getJTable().clearSelection();
		if (repintar) {
			getJTable().repaint();
		}
	}
	// --------------------------------------------------------------------------------------------------
	private ModeloBien getModelo() {
		return modeloBien;
	}
	// --------------------------------------------------------------------------------------------------
	/**
	 * This method initializes jTable
	 * 
	 * @return javax.swing.JTable
	 */
	public JTable getJTable() {
		if (jTable == null) {
			jTable = new JTable();
			jTable.setBounds(10, 22, 880, 160);
			// Single selection means getBienSeleccionado never has to choose among several rows.
			jTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			//
			TableCellRenderer rendererFromHeader = jTable.getTableHeader().getDefaultRenderer();
			JLabel headerLabel = (JLabel) rendererFromHeader;
			headerLabel.setHorizontalAlignment(JLabel.CENTER);
			headerLabel.setVerticalAlignment(JLabel.CENTER);
			headerLabel.setFont(new Font("Arial", Font.PLAIN, 11));
			//
			modeloBien = new ModeloBien();
			jTable.setModel(modeloBien);
			// Once sorted, view row i may show a different list entry, so selection code converts
			// indices with convertRowIndexToModel and convertRowIndexToView.
			jTable.setRowSorter(new TableRowSorter<ModeloBien>(modeloBien));
			jTable.setFont(new Font("Arial", Font.PLAIN, 11));
			//
			jTable.setShowGrid(true);
			jTable.setShowHorizontalLines(true);
			jTable.setShowVerticalLines(false);
			//
			DefaultTableCellRenderer renderer = new miCellRenderer();
			DefaultTableCellRenderer centerRenderer = new miCellRenderer();
			centerRenderer.setHorizontalAlignment(SwingConstants.CENTER);
			//
			jTable.getColumnModel().getColumn(0).setPreferredWidth(20);
			jTable.getColumnModel().getColumn(0).setCellRenderer(renderer);
			
			jTable.getColumnModel().getColumn(1).setPreferredWidth(10);
			jTable.getColumnModel().getColumn(1).setCellRenderer(centerRenderer);
			
			jTable.getColumnModel().getColumn(2).setPreferredWidth(125);
			jTable.getColumnModel().getColumn(2).setCellRenderer(renderer);

			jTable.getColumnModel().getColumn(3).setPreferredWidth(220);
			jTable.getColumnModel().getColumn(3).setCellRenderer(renderer);
			
			jTable.getColumnModel().getColumn(4).setPreferredWidth(120);
			jTable.getColumnModel().getColumn(4).setCellRenderer(renderer);
			
			jTable.getColumnModel().getColumn(COLUMNA_REPARTO).setPreferredWidth(50);
			jTable.getColumnModel().getColumn(COLUMNA_REPARTO).setCellRenderer(renderer);
			
			jTable.getColumnModel().getColumn(6).setPreferredWidth(20);
			jTable.getColumnModel().getColumn(6).setCellRenderer(centerRenderer);
			jTable.getColumnModel().getColumn(7).setPreferredWidth(8);
			jTable.getColumnModel().getColumn(7).setCellRenderer(centerRenderer);
			jTable.getColumnModel().getColumn(8).setPreferredWidth(8);
			jTable.getColumnModel().getColumn(8).setCellRenderer(centerRenderer);
			jTable.getColumnModel().getColumn(9).setPreferredWidth(8);
			jTable.getColumnModel().getColumn(9).setCellRenderer(centerRenderer);
			//
			jTable.addMouseListener(this);
			jTable.getTableHeader().setEnabled(false);
		}
		return jTable;
	}

	// --------------------------------------------------------------------------------------------------
	/**
	 * This method initializes jScrollPane
	 * 
	 * @return javax.swing.JScrollPane
	 */
	protected JScrollPane getJScrollPane() {
		if (jScrollPane == null) {
			// The scroll pane's position and size govern where the table appears, at 10,22 and
			// 890x153 inside the titled border.
			jScrollPane = new JScrollPane(getJTable());
			jScrollPane.setSize(new Dimension(890, 153));
			jScrollPane.setLocation(new Point(10, 22));
		}
		return jScrollPane;
	}

	// --------------------------------------------------------------------------------------------------
	public Bien getBienSeleccionado() {
		// Returns null when no row is selected; otherwise the view row is converted to its list
		// position, so sorting does not change which Bien is returned.
		if (getJTable().getSelectedRow() == -1) {
			return null;
		}
		return ((ModeloBien)getJTable().getModel()).getBienes().get(getJTable().convertRowIndexToModel(getJTable().getSelectedRow()));
	}

	// --------------------------------------------------------------------------------------------------
	public void seleccionaBien(Bien b) {
		if (b == null) {
			return;
		}
		List<Bien> listaReps = ((ModeloBien)getJTable().getModel()).getBienes();
		for (int i = 0; i < listaReps.size(); i++) {
			if (listaReps.get(i) == b) {
				getJTable().setRowSelectionInterval(getJTable().convertRowIndexToView(i), getJTable().convertRowIndexToView(i));
				getJTable().scrollRectToVisible(new Rectangle(getJTable().getCellRect(getJTable().convertRowIndexToView(i), 0, true)));
			}
		}
	}
	// ---------------------------------------------------
	// Clase
	// ---------------------------------------------------
	private class ModeloBien extends AbstractTableModel {

		/**
		 * The list backs the rows directly; row i of the model is bienes.get(i).
		 */
		List<Bien> bienes = new ArrayList<Bien>();

		// --------------------------------------------------------------------------------------------------
		public ModeloBien() {
		}

		// --------------------------------------------------------------------------------------------------
		@Override
		public int getRowCount() {
			return bienes.size();
		}
	
		// --------------------------------------------------------------------------------------------------
		@Override
		public int getColumnCount() {
			// Fixed at ten, matching the names in getColumnName and the widths set in getJTable.
			return 10;
		}
	
		// --------------------------------------------------------------------------------------------------
		@Override
		public String getColumnName(int columnIndex) {
			switch ( columnIndex ) {
				case 0: return "Posición";
				case 1: return "Grupo";
				case 2: return "Tipo";
				case 3: return "Descripción";
				case 4: return "Afecto a";
				case 5: return "Reparto";
				case 6: return "Cargas";
				case 7: return "Red.";
				case 8: return "Sob.";
				case 9: return "Exe.";
			}
			return null;
		}
	
		// --------------------------------------------------------------------------------------------------
	    public Class<?> getColumnClass(int columnIndex) {
	    	// Every column reports String, although the charges column returns an Integer count
	    	// when the asset has charges.
	    	return String.class;
	    }

		// --------------------------------------------------------------------------------------------------
		@Override
		public Object getValueAt(int rowIndex, int columnIndex) {
			// Out-of-range requests return null instead of throwing.
			if ( rowIndex >= bienes.size() ) {
				return null;
			}
			if ( columnIndex >= getColumnCount() ) {
				return null;
			}
	    	
			switch ( columnIndex ) {
				// The position is built from the model row: row 0 gives "000001" and row 41 gives
				// "000042", so numbering follows list order, not the sort.
				case 0:  return StringUtils.leftPad((rowIndex + 1) + "", 6, "0" );
				case 1:  return bienes.get(rowIndex).getGrupoBien();
				// Joins the panel type text and the type description with one space. For example
				// "X" and "Y" give "X Y", and an empty first part gives "Y".
				case 2:  return bienes.get(rowIndex).getDescripcionTipoBienPanel()
						+ (StringUtils.isEmpty(bienes.get(rowIndex).getDescripcionTipoBienPanel()) ? "" : " ")
						+ (StringUtils.isEmpty(bienes.get(rowIndex).getDescripcionTipoBien() ) ? "" : bienes.get(rowIndex).getDescripcionTipoBien());
				case 3:  return bienes.get(rowIndex).getDescripcionCompuesta();
				// Only assets tied to a property show an activity, taken from the urban or the
				// rural record depending on the asset's kind.
				case 4:  return bienes.get(rowIndex).isBienInmuebleAfecto() ? 
								(bienes.get(rowIndex).isBienInmuebleUrbano() ? bienes.get(rowIndex).getInmuebleUrbano().getActividadAfecto()
								                                             : bienes.get(rowIndex).getInmuebleRustico().getActividadAfecto()
								) : "";
				// An asset with no share is PENDIENTE; otherwise it is COHERENTE or INCOHERENTE,
				// depending on isRepartoBienCoherente.
				case 5:  return !bienes.get(rowIndex).existeReparto() ? "PENDIENTE" :
					           bienes.get(rowIndex).isRepartoBienCoherente() ? "COHERENTE" :
					        	   "INCOHERENTE";
				// Shows how many charges there are, or an empty cell when there are none.
				case 6:  return bienes.get(rowIndex).getCargas().isEmpty() ? "" : bienes.get(rowIndex).getCargas().size();
				// X if the asset has a reduction, or if it is a life insurance marked for
				// reduction; column 9 uses the same rule for exemption.
				case 7:  return (bienes.get(rowIndex).getReduccion().hayReduccion() || (bienes.get(rowIndex).isBienSeguroVida() && bienes.get(rowIndex).getSeguroVida().isMarcaReduccion())) ? "X" : "";
				case 8:  return bienes.get(rowIndex).getSobreimposicionDecenal().haySobreimposicionDecenal() ? "X" : "";
				case 9:  return (bienes.get(rowIndex).getExencion().hayExencion() || (bienes.get(rowIndex).isBienSeguroVida() && bienes.get(rowIndex).getSeguroVida().isMarcaExencion())) ? "X" : "";
			}
			return null;
		}
	
		// --------------------------------------------------------------------------------------------------
		public boolean isCellEditable(int row,int col) {
			// No cell can be edited; changes reach the table only through addBien and setBienes.
			return false;
		}
		// --------------------------------------------------------------------------------------------------
		public List<Bien> getBienes() {
			return bienes;
		}
		// --------------------------------------------------------------------------------------------------
		public void addBien(Bien b) {
			bienes.add(b);
		}
		// --------------------------------------------------------------------------------------------------
		public void setBienes(List<Bien> bienes) {
			// The list is kept as given, without a copy.
			this.bienes = bienes;
		}
	
	}
	
	// ---------------------------------------------------------
	@Override
	public void setEnabled(boolean enabled) {
		// The scroll pane's flag and the table's flag, which mouseClicked checks, both change.
		getJScrollPane().setEnabled(enabled);
		getJTable().setEnabled(enabled);
	}

	// --------------------------------------------------------------------------------------------------
	// -- Eventos
	// --------------------------------------------------------------------------------------------------
	public void mouseClicked(MouseEvent evt) {
		// While the table is disabled, clicks are ignored, so no event reaches the parent.
		if (getJTable().isEnabled()) {
			int row = getJTable().rowAtPoint(evt.getPoint());
			if ((row != -1) && (padre != null) && (padre.itemListener != null)) {
				List<Bien> bienes = ((ModeloBien)getJTable().getModel()).getBienes();
				if (bienes.size() >= row) {
					// The clicked view row is converted to its model index before reading the
					// list, so with sorting active the event carries the Bien shown under the
					// mouse.
					Bien b = bienes.get(getJTable().convertRowIndexToModel(row));
					// The event's source is the parent panel, its item is the clicked Bien, and
					// its state is SELECTED.
					padre.itemListener.itemStateChanged(new ItemEvent(padre, 1, b, ItemEvent.SELECTED));
				}
			}
		}
	}
	
	/**
	 * Colours every cell of a row by that row's status: red for PENDIENTE, dark green for
	 * COHERENTE, orange for INCOHERENTE, black for an empty status.
	 */
	public class miCellRenderer extends DefaultTableCellRenderer {

		@Override
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
			// The status column always returns one of three non-null strings, so this toString
			// call has a value to work on.
			String s = table.getValueAt(row, COLUMNA_REPARTO).toString();
			Component c =  super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
			if (StringUtils.isEmpty(s)) {
				c.setForeground(Color.BLACK);
			} else if ("PENDIENTE".equals(s)) {
				c.setForeground(new Color(204, 0, 0));
			} else if ("COHERENTE".equals(s)) {
				c.setForeground(new Color(0, 100, 0));
			} else if ("INCOHERENTE".equals(s)) {
				c.setForeground(new Color(240, 139, 5));
			}
			return c;
		}
		
	}

	// --------------------------------------------------------------------------------------------------
	public void mousePressed ( MouseEvent evt ) {}
	// --------------------------------------------------------------------------------------------------
	public void mouseReleased(MouseEvent evt) {}
	// --------------------------------------------------------------------------------------------------
	public void mouseEntered (MouseEvent evt) {}
	// --------------------------------------------------------------------------------------------------
	public void mouseExited  (MouseEvent evt) {}

}
