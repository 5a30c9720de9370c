/*
 * Shows the goods assigned to one interested party in a read-only, sortable seven-column table
 * inside a scroll pane. The table, its model and its row sorter are all created together in
 * getJTable. The model holds the list of ResumenBienesInteresado that callers extend through
 * addResumenBienesInteresados or replace through setResumenBienesInteresados. Because the sorter
 * can reorder rows, every lookup between the visible selection and the model list converts
 * indexes: getResumenBienesInteresadoSeleccionado maps view to model, and seleccionaInteresados
 * maps model to view.
 */
package org.bravanor.ext.pa.mod660.vista.paneles.resumen;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.math.BigDecimal;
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
import org.bravanor.ext.pa.mod660.logica.dto.ResumenBienesInteresado;

public class PanelRelacionResumenBienes extends JPanel {
	private static final long serialVersionUID = 1L;

	private PanelResumen padre  = null;

	
	/**
	 * Tabla para los bienes
	 */
	private JTable jTable;
	
	private JScrollPane jScrollPane;
	
	/**
	 * Modelo de la tabla de bienes
	 */
	private ModeloResumenBien modeloBien;

	public PanelRelacionResumenBienes() {
		super();
		inicializar();
	}
	
	private void inicializar() {
		TitledBorder titledBorder = BorderFactory.createTitledBorder(null, "5.- Relación de bienes del interesado ",TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null);
		titledBorder.setTitleFont(new Font("Arial", Font.BOLD, 12));
		titledBorder.setTitleColor(Color.black);
		
		setBorder(titledBorder);
		setLayout(null);
		setSize(new Dimension(910, 191));
		setPreferredSize(new Dimension(910, 191));
		// Calling getJTable here, before any data method runs, is what creates modeloBien.
		// getModeloBienesInteresados returns that field without creating it, so the add and set
		// methods would otherwise hit null.
		getJTable().setEnabled(false);
		// Only the scroll pane is added, because it already wraps the table.
		add(getJScrollPane());
		
	}
	
	/**
	 * Establece el panel padre
	 * @param padre - Padre
	 */
	protected void setPadre(PanelResumen padre) {
		this.padre = padre;
	}
	
	/**
	 * Añade un bien del interesado
	 * @param b - Bien
	 */
	public void addResumenBienesInteresados(ResumenBienesInteresado b) {
		// The model list changes first. fireTableDataChanged then makes the table and its sorter
		// reread and re-sort every row.
		getModeloBienesInteresados().addResumenBienesInteresado(b);
		getModeloBienesInteresados().fireTableDataChanged();
		getJTable().repaint();
	}
	
	/**
	 * Establece un listado de bienes de interesado
	 * @param bienes - Conjunto de bienes
	 */
	public void setResumenBienesInteresados(List<ResumenBienesInteresado> bienes) {
		// A null list is ignored and the current rows stay. Otherwise the model keeps the given
		// list object itself, not a copy, so later changes the caller makes to that list appear
		// after the next data-changed event.
		if (bienes != null) {
			getModeloBienesInteresados().setResumenBienesInteresado(bienes);
			getModeloBienesInteresados().fireTableDataChanged();
			getJTable().repaint();
		}
	}
	
	/**
	 * Limpia la selección de elementos
	 * @param repinta - Si debe repintar la tabla o no
	 */
	public void limpiarSeleccion(boolean repinta) {
		getJTable().clearSelection();
		if (repinta) {
			getJTable().repaint();
		}
	}
	
	/**
	 * Obtiene el modelo de la tabla de bienes
	 */
	private ModeloResumenBien getModeloBienesInteresados() {
		return this.modeloBien;
	}
	/**
	 * This method initializes jTable
	 *
	 * @return javax.swing.JTable
	 */
	public JTable getJTable() {
		if (jTable == null) {
			jTable = new JTable();
			jTable.setBounds(new Rectangle(10, 50, 880, 160));
			jTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			
			// Configuración de la cabecera
			TableCellRenderer rendererFromHeader = jTable.getTableHeader().getDefaultRenderer();
	        // The header's default renderer is cast to JLabel so the header text can be centred
	        // and its font set. The cast relies on the look and feel supplying a JLabel-based
	        // renderer.
	        JLabel headerLabel = (JLabel) rendererFromHeader;
	        headerLabel.setHorizontalAlignment(JLabel.CENTER);
	        headerLabel.setVerticalAlignment(JLabel.CENTER);
	        headerLabel.setFont(new Font("Arial", Font.PLAIN, 11));
			
	    	// The model and a sorter on it are built inside the lazy getter, so each exists once
	    	// and only after the first getJTable call.
	    	modeloBien = new ModeloResumenBien();
			jTable.setModel(modeloBien);
			jTable.setRowSorter(new TableRowSorter<ModeloResumenBien>(modeloBien));
			
			jTable.setFont(new Font("Arial", Font.PLAIN, 11));
			jTable.setShowGrid(true);
			jTable.setShowHorizontalLines(true);
			jTable.setShowVerticalLines(false);
			
			// Renderers
			DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
			DefaultTableCellRenderer centerRenderer = new DefaultTableCellRenderer();
			DefaultTableCellRenderer rightRenderer = new DefaultTableCellRenderer();
			centerRenderer.setHorizontalAlignment( JLabel.CENTER );
			rightRenderer.setHorizontalAlignment( JLabel.RIGHT );
			
			// setModel fills the column model from the model's seven columns, so columns 0 to 6
			// exist here. These widths are preferred values that the table's auto-resize spreads
			// over the available width.
			jTable.getColumnModel().getColumn(0).setPreferredWidth(10);
			jTable.getColumnModel().getColumn(0).setCellRenderer(renderer);
			
			jTable.getColumnModel().getColumn(1).setPreferredWidth(10);
			jTable.getColumnModel().getColumn(1).setCellRenderer(centerRenderer);
			
			jTable.getColumnModel().getColumn(2).setPreferredWidth(170);
			jTable.getColumnModel().getColumn(2).setCellRenderer(renderer);
			
			jTable.getColumnModel().getColumn(3).setPreferredWidth(260);
			jTable.getColumnModel().getColumn(3).setCellRenderer(renderer);
			
			jTable.getColumnModel().getColumn(4).setPreferredWidth(30);
			jTable.getColumnModel().getColumn(4).setCellRenderer(centerRenderer);
			
			jTable.getColumnModel().getColumn(5).setPreferredWidth(30);
			jTable.getColumnModel().getColumn(5).setCellRenderer(centerRenderer);
			
			jTable.getColumnModel().getColumn(6).setPreferredWidth(60);
			// Column 6, the value, is right-aligned, while the short columns 1, 4 and 5 are
			// centred.
			jTable.getColumnModel().getColumn(6).setCellRenderer(rightRenderer);
			jTable.getTableHeader().setEnabled(false);
		}
		return jTable;
	}

	
	protected JScrollPane getJScrollPane() {
		if(jScrollPane == null){
			jScrollPane = new JScrollPane(getJTable());
			// The 890 by 160 pixel area starts at y=22, below the titled border's caption, inside
			// the 910 by 191 panel.
			jScrollPane.setSize(new Dimension(890, 160));
			jScrollPane.setLocation(new Point(10, 22));
		}
		return jScrollPane;
	}
	 

	public ResumenBienesInteresado getResumenBienesInteresadoSeleccionado() {
		// getSelectedRow returns -1 when nothing is selected, which gives null here. Otherwise the
		// view row is converted to a model row, since after sorting the third visible row can be
		// any element of the list.
		if (getJTable().getSelectedRow() == -1) {
			return null;
		}
		return ((ModeloResumenBien)getJTable().getModel()).getResumenBienesInteresado().get(getJTable().convertRowIndexToModel(getJTable().getSelectedRow()));
	}

	public void seleccionaInteresados(ResumenBienesInteresado bien) {
		if (bien == null) {
			return;
		}
		List<ResumenBienesInteresado> listaBienesInteresados = ((ModeloResumenBien)getJTable().getModel()).getResumenBienesInteresado();
		for (int i = 0; i < listaBienesInteresados.size(); i++) {
			// Matching uses ==, so only the same object instance is found, not an equal copy. The
			// loop continues past a match, so if one instance is listed twice, the later row ends
			// up selected under single selection.
			if (listaBienesInteresados.get(i) == bien) {
				getJTable().setRowSelectionInterval(
						getJTable().convertRowIndexToView(i), 
						getJTable().convertRowIndexToView(i));
				// The rectangle of column 0 in that view row is scrolled into sight, which brings
				// the selected row into view.
				getJTable().scrollRectToVisible(new Rectangle(getJTable().getCellRect(getJTable().convertRowIndexToView(i), 0,true)));
			}
		}
	}
	
	private class ModeloResumenBien extends AbstractTableModel {

		private static final long serialVersionUID = 1L;

		/**
		 * Starts as an empty list, so the table shows no rows before any data is given.
		 * setResumenBienesInteresado replaces this reference.
		 */
		List<ResumenBienesInteresado> resumenBienes = new ArrayList<ResumenBienesInteresado>();

		public ModeloResumenBien() {
			super();
		}
		
		@Override
		public int getRowCount() {
			return resumenBienes.size();
		}

		@Override
		public int getColumnCount() {
			return 7;
		}
		
		@Override
		public String getColumnName(int column) {
			switch (column) {
			case 0:
				return "Posición";
			case 1:
				return "Grupo";
			case 2:
				return "Tipo";
			case 3:
				return "Descripción";
			case 4:
				return "Título";
			case 5:
				return "Adjudicación";
			case 6:
				return "Valor";			
			}
			return null;
		}
		
		 @Override
		 public Class<?> getColumnClass(int columnIndex) {
			// Declaring column 6 as BigDecimal makes the row sorter order it with compareTo
			// instead of as text. The other columns compare as strings.
			return columnIndex == 6 ? BigDecimal.class : String.class;
		 }

		@Override
		public boolean isCellEditable(int rowIndex, int columnIndex) {
			return false;
		}
		
		/**
		 * Obtiene el listado de bienes de interesado del modelo de bienes interesados
		 */
		public List<ResumenBienesInteresado> getResumenBienesInteresado() {
			return resumenBienes;
		}

		/**
		 * Añade un bien al listado
		 * @param b - Bien
		 */
		public void addResumenBienesInteresado(ResumenBienesInteresado b) {
			resumenBienes.add(b);
		}
		
		/**
		 * Establece la relación de resumen de bienes
		 * @param bien - Resumen bienes
		 */
		public void setResumenBienesInteresado(List<ResumenBienesInteresado> bien) {
			this.resumenBienes = bien;
		}
		
		@Override
		public Object getValueAt(int rowIndex, int columnIndex) {
			if (rowIndex >= resumenBienes.size()) {
				return null;
			}
			if (columnIndex >= getColumnCount()) {
				return null;
			}
			switch (columnIndex) {
			case 0:
				// The position is the model index plus one, left-padded with zeros to six digits,
				// so row 0 shows 000001 and row 11 shows 000012. It follows the list order, not
				// the sorted view order.
				return StringUtils.leftPad((rowIndex + 1) + "", 6, "0");
			case 1:
				return resumenBienes.get(rowIndex).getGrupoBien();
			case 2:
				return resumenBienes.get(rowIndex).getDescripcionTipoBien();
			case 3:
				return resumenBienes.get(rowIndex).getDescripcionBien();
			case 4:
				// Concept and assignment are joined with one space; string concatenation turns a
				// null part into the text null.
				return resumenBienes.get(rowIndex).getConceptoAdquisicionTitulo() + " " + resumenBienes.get(rowIndex).getAsignacionTitulo();
			case 5:
				return resumenBienes.get(rowIndex).getConceptoAdquisicionAdjudicacion() + " " + resumenBienes.get(rowIndex).getAsignacionAdjudicacion();
			case 6:
				return resumenBienes.get(rowIndex).getValorGrabado();
			}
			return null;
		}
	
	}
	
	@Override
	public void setEnabled(boolean habilitado) {
		getJScrollPane().setEnabled(habilitado);
	}
	
}
