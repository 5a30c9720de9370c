/*
 * Shows the life insurance policies of a declaration in a read-only, single-selection table whose
 * rows come from the inner ModeloBien list. A TableRowSorter lets the user reorder the view, so
 * every method that reads or sets the selection converts between view rows and list positions. A
 * click on a row is sent as a SELECTED ItemEvent carrying that Bien to the listener held by the
 * parent PanelBienes, which the parent attaches through setPadre. The model is created inside
 * getJTable, which the constructor reaches through getJScrollPane, so getModelo is non-null once
 * construction has finished.
 */
package org.bravanor.ext.pa.mod652.vista.paneles.bienes;

import java.awt.Color;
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
import javax.swing.border.TitledBorder;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableRowSorter;

import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.pa.mod652.logica.dto.Bien;

public class PanelRelacionBienes extends JPanel implements MouseListener {
	private static final long serialVersionUID = 1L;
	/**
	 * Stays null until setPadre is called; while it is null, mouseClicked forwards no events.
	 */
	private PanelBienes padre = null;
	private JTable jTable = null;
	private JScrollPane jScrollPane = null;
	/**
	 * Assigned only in getJTable. getModelo returns this field directly and does not build the
	 * table itself.
	 */
	private ModeloBien modeloBien;

	/**
	 * This is the default constructor
	 */
	public PanelRelacionBienes() {
		super();
		inicializar();
	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void inicializar() {
		TitledBorder titledBorder = BorderFactory.createTitledBorder(null,
				"Relación de seguros de vida ", TitledBorder.DEFAULT_JUSTIFICATION,
				TitledBorder.DEFAULT_POSITION, null, null);
		titledBorder.setTitleFont(new Font("Arial", Font.BOLD, 12));
		titledBorder.setTitleColor(Color.black);
		this.setLayout(null);
		this.setSize(new Dimension(910, 186));
		this.setPreferredSize(new Dimension(910, 186));
		this.setBorder(titledBorder);
		// Building the scroll pane builds the table and its model. Without this call, addBien and
		// setBienes would get a null model.
		this.add(getJScrollPane());		
	}
	
	protected void setPadre(PanelBienes padre) {
		this.padre = padre;
	}

	/**
	 * Añade un bien a la tabla y repinta la tabla
	 * @param b
	 * @see Bien
	 */
	public void addBien(Bien b) {
		// The model's addBien only appends to its list, so fireTableDataChanged is what makes the
		// sorter and the table see the new row.
		getModelo().addBien(b);
		getModelo().fireTableDataChanged();
		getJTable().repaint();
	}
	
	/**
	 * Establece la lista de bienes a mostrar en la tabla y refresca todo
	 * @param bienes
	 */
	public void setBienes(List<Bien> bienes) {
		// A null list is ignored and the current rows stay. Otherwise the model keeps the caller's
		// list object itself, so the caller's later changes show up at the next refresh.
		if (bienes!=null) {
			getModelo().setBienes(bienes);
			getModelo().fireTableDataChanged();
			getJTable().repaint();
		}
	}
	
	/**
	 * Deselecciona todos los bienes
	 */
	public void limpiarSeleccion(boolean repintar) {
		this.getJTable().clearSelection();
		if (repintar)
			this.getJTable().repaint();
	}
	
	private ModeloBien getModelo() {
		return modeloBien;
	}
	/**
	 * This method initializes jTable
	 * 
	 * @return javax.swing.JTable
	 */
	public JTable getJTable() {
		if (jTable == null) {
			TableCellRenderer renderer;
			JLabel jLblExpediente;

			jTable = new JTable();
			jTable.setBounds(10, 22, 880, 160);
			jTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

			// This cast assumes the header's default renderer is a JLabel. Because the same
			// renderer draws every header cell, centring it and setting its font affects all
			// column titles.
			renderer = jTable.getTableHeader().getDefaultRenderer();
			jLblExpediente = (JLabel)renderer;
			jLblExpediente.setHorizontalAlignment(JLabel.CENTER);
			jLblExpediente.setVerticalAlignment(JLabel.CENTER);
			jLblExpediente.setFont(new Font("Arial", Font.PLAIN, 11));
			
			modeloBien = new ModeloBien();
			jTable.setModel(modeloBien);
			// After the user sorts by clicking a header, view rows no longer match list positions.
			// That is why getBienSeleccionado, seleccionaBien and mouseClicked convert indexes.
			jTable.setRowSorter(new TableRowSorter<ModeloBien>(modeloBien));			
			jTable.setFont(new Font("Arial", Font.PLAIN, 11));
			jTable.setShowGrid(true);
			jTable.setShowHorizontalLines(true);
			jTable.setShowVerticalLines(false);
			DefaultTableCellRenderer centerRenderer = new DefaultTableCellRenderer();
			DefaultTableCellRenderer rightRenderer = new DefaultTableCellRenderer();
			centerRenderer.setHorizontalAlignment(JLabel.CENTER);
			rightRenderer.setHorizontalAlignment(JLabel.RIGHT);
			// Columns 0, 1 and 3 are centred and the two amount columns (4 and 5) are
			// right-aligned. Column 2 keeps the default renderer.
			jTable.getColumnModel().getColumn(0).setPreferredWidth(20);
			jTable.getColumnModel().getColumn(0).setCellRenderer(centerRenderer);
			jTable.getColumnModel().getColumn(1).setPreferredWidth(90);
			jTable.getColumnModel().getColumn(1).setCellRenderer(centerRenderer);
			jTable.getColumnModel().getColumn(2).setPreferredWidth(220);
			jTable.getColumnModel().getColumn(3).setPreferredWidth(60);
			jTable.getColumnModel().getColumn(3).setCellRenderer(centerRenderer);
			jTable.getColumnModel().getColumn(4).setPreferredWidth(90);
			jTable.getColumnModel().getColumn(4).setCellRenderer(rightRenderer);
			jTable.getColumnModel().getColumn(5).setPreferredWidth(90);
			jTable.getColumnModel().getColumn(5).setCellRenderer(rightRenderer);

			// This panel listens for clicks itself; of the mouse events, only mouseClicked does
			// any work.
			jTable.addMouseListener(this);
		}
		return jTable;
	}

	/**
	 * This method initializes jScrollPane
	 * 
	 * @return javax.swing.JScrollPane
	 */
	protected JScrollPane getJScrollPane() {
		if (jScrollPane == null) {
			jScrollPane = new JScrollPane(this.getJTable());
			jScrollPane.setSize(new Dimension(890, 153));
			jScrollPane.setLocation(new Point(10, 22));
		}
		return jScrollPane;
	}

	/**
	 * Devuelve el bien actualmente seleccionado en la tabla
	 * @return
	 * @see Bien
	 */
	public Bien getBienSeleccionado() {
		// With no row selected, getSelectedRow returns -1 and the method returns null.
		if (this.getJTable().getSelectedRow()==-1) {
			return null;
		} else {
			// If sorting puts list item 2 on the top row, selecting view row 0 returns
			// bienes.get(2).
			return ((ModeloBien)getJTable().getModel()).getBienes().get(this.getJTable().convertRowIndexToModel(this.getJTable().getSelectedRow()));
		}
	}
	
	/**
	 * Selecciona el bien pasado como argumento en la tabla
	 * @see Bien
	 */
	public void seleccionaBien(Bien bien) {
		// Matching uses identity (==), so a Bien that is equal but is a different instance selects
		// nothing. If the same instance appears twice, the last match stays selected, because
		// setRowSelectionInterval replaces the earlier selection.
		if (bien==null) return;
		List<Bien> listaBienes = ((ModeloBien)getJTable().getModel()).getBienes();
		for (int i=0; i<listaBienes.size(); i++) {
			if (listaBienes.get(i)==bien) {
				this.getJTable().setRowSelectionInterval(this.getJTable().convertRowIndexToView(i), this.getJTable().convertRowIndexToView(i));
				this.getJTable().scrollRectToVisible(new Rectangle(this.getJTable().getCellRect(this.getJTable().convertRowIndexToView(i), 0, true)));
			}
		}
	}

	/**
	 * Modelo de volcado de bienes en tabla
	 *
	 */
	public class ModeloBien extends AbstractTableModel {
		private static final long serialVersionUID = 1L;
		/**
		 * Replaced by setBienes with the caller's list, and returned as it is by getBienes.
		 */
		List<Bien> bienes = new ArrayList<Bien>();
		
		@Override
		public int getRowCount() {
			return bienes.size();
		}
		
		@Override
		public int getColumnCount() {
			// Fixed at six, matching the cases in getColumnName and getValueAt.
			return 6;
		}
		
		@Override
		public String getColumnName(int column) {
			switch (column) {
			case 0:	return "Posición";
			case 1: return "Nº póliza";
			case 2:	return "Entidad aseguradora";
			case 3: return "Fecha contratación";
			case 4: return "Valor total";
			case 5: return "Valor beneficiario";
			default: return null;
			}
		}
		
		@Override
		public Class<?> getColumnClass(int columnIndex) {
			return String.class;
		}
		
		@Override
		public Object getValueAt(int rowIndex, int columnIndex) {
			// Indexes past the list or past the sixth column give an empty cell instead of an
			// exception.
			if (rowIndex>=bienes.size()) return null;
			if (columnIndex>=this.getColumnCount()) return null;
			
			switch (columnIndex) {
			// Numbers the rows by their position in the list, padded to six digits: index 0
			// becomes "000001". After sorting on another column, these numbers therefore appear
			// out of order.
			case 0: return StringUtils.leftPad(String.valueOf(rowIndex+1), 6, "0");
			case 1:	return bienes.get(rowIndex).getSeguroVida().getNumeroPoliza();
			case 2:	return bienes.get(rowIndex).getSeguroVida().getEntidadAseguradora();
			case 3:	return bienes.get(rowIndex).getSeguroVida().getFechaContratacion();
			case 4: return bienes.get(rowIndex).getValorTotal();
			case 5: return bienes.get(rowIndex).getSeguroVida().getValorBeneficiario();
			default: return null;
			}
		}	
		
		@Override
		public boolean isCellEditable(int rowIndex, int columnIndex) {
			// No cell can be edited in place.
			return false;
		}
		
		public List<Bien> getBienes() {
			return bienes;
		}
		
		public void addBien(Bien b) {
			this.bienes.add(b);
		}
		
		public void setBienes(List<Bien> bienes) {
			this.bienes = bienes;
		}
	}

	@Override
	public void setEnabled(boolean enabled) {
		// The scroll pane's and the table's flags change. This panel keeps its own enabled
		// state, and mouseClicked checks the table's.
		getJScrollPane().setEnabled(enabled);
		getJTable().setEnabled(enabled);
	}

	@Override
	public void mouseClicked(MouseEvent evt) {
		// While the table is disabled, clicks are ignored, so no selection event reaches the
		// parent.
		if (getJTable().isEnabled()) {
			int row = getJTable().rowAtPoint(evt.getPoint());
			//Si ha pulsado en un bien y el PanelBienes padre tiene asignado el itemListener, disparamos el evento informando el bien correspondiente
			if (row!=-1 && padre!=null && padre.itemListener!=null) {
				List<Bien> bienes = ((ModeloBien)getJTable().getModel()).getBienes();
				if (bienes.size()>=row) {
					// rowAtPoint gives a view row, which is converted to the list position before
					// the Bien is read.
					Bien b = bienes.get(getJTable().convertRowIndexToModel(row));
					// The event's source is the parent panel and its item is the clicked Bien. The
					// parent keeps only one listener, set by its addItemListener.
					padre.itemListener.itemStateChanged(new ItemEvent(padre, 1, b, ItemEvent.SELECTED));
				}
			}
		}
	}

	@Override
	public void mousePressed(MouseEvent e) {}

	@Override
	public void mouseReleased(MouseEvent e) {}

	@Override
	public void mouseEntered(MouseEvent e) {}

	@Override
	public void mouseExited(MouseEvent e) {}

}
