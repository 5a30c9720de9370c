/*
 * Swing panel that lists DatosEstadisticosActividad entries in a read-only, sortable seven-column
 * table, with five fixed white-on-black number labels placed to its left. Callers fill it through
 * setOperacionesDatosEstadisticos or addOperacionDatosEstadisticos, which change the inner table
 * model's list and then refresh the table. The table's row sorter can reorder rows, so every
 * method that moves between a table row and a list entry converts view and model indexes. A click
 * on a row, while the table is enabled, is passed as an ItemEvent to the itemListener of the
 * parent set with setPadre. Without a parent, clicks only change the selection.
 */
package org.bravanor.ext.pa.mod425.vista.paneles.datosEstadisiticos;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultListSelectionModel;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

import org.bravanor.ext.comunes.utils.FechaUtils;
import org.bravanor.ext.pa.mod425.vista.JFrameModelo425;
import org.bravanor.ext.pa.tributos.logica.dto.DatosEstadisticosActividad;

public class PanelRelacionOpeDatosEstadisticos extends JPanel implements java.awt.event.MouseListener{
	/**
	 * Must match the seven cases in getColumnName and getValueAt, and the seven columns set up in
	 * getJTable, or column lookups fall out of range.
	 */
	private static final int NUMERO_COLUMNAS = 7;

	private PanelDatosEstadisticos padre = null;

	private static NumberFormat nf = null;
	static{
		nf = NumberFormat.getInstance(FechaUtils.LOCALE_POR_DEFECTO);
		nf.setMinimumFractionDigits(2);
	}

	private JTable jTable = null;
	private JScrollPane jScrollPane = null;

	private JLabel jlblOperacion01 = null;
	private JLabel jlblOperacion02 = null;
	private JLabel jlblOperacion03 = null;
	private JLabel jlblOperacion04 = null;
	private JLabel jlblOperacion05 = null;

	private ModeloOperacionDatosEstadisticos modeloOperacionDatosEstadisticos = null;

	public PanelRelacionOpeDatosEstadisticos(){
		super();
		inicializar();
	}

	private void inicializar(){
		TitledBorder titledBorder = BorderFactory.createTitledBorder(null, "Relación de datos estadísticos",
				TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null);
		titledBorder.setTitleFont(JFrameModelo425.FUENTE_ARIAL_NEGRITA_12);
		titledBorder.setTitleColor(Color.BLACK);

		this.setBorder(titledBorder);
		// With no layout manager, each child appears only where its own bounds put it, so the
		// scroll pane and labels set their sizes and positions themselves.
		this.setLayout(null);
		this.setSize(new java.awt.Dimension(836,170));
		this.setPreferredSize(new java.awt.Dimension(836,170));
		// Building the scroll pane also builds the table and its model, so getModelo is non-null
		// once the constructor returns.
		this.add(getJScrollPane(), null);
		this.add(getJlblOperacion01(), null);
		this.add(getJlblOperacion02(), null);
		this.add(getJlblOperacion03(), null);
		this.add(getJlblOperacion04(), null);
		this.add(getJlblOperacion05(), null);
	}

	protected void setPadre(PanelDatosEstadisticos padre){
		this.padre = padre;
	}
	private PanelDatosEstadisticos getPadre(){
		return padre;
	}

	public JScrollPane getJScrollPane(){
		if (jScrollPane == null) {
			jScrollPane = new JScrollPane(getJTable());
			// Placed at x 28 so that it starts just right of the number labels at x 7 (7 plus
			// width 20); it ends at x 829, inside the 836-pixel panel.
			jScrollPane.setSize(new java.awt.Dimension(801, 126));
			jScrollPane.setLocation(new java.awt.Point(28, 21));
		}
		return jScrollPane;
	}
	public JTable getJTable(){
		if (jTable == null) {
			jTable = new JTable();
			jTable.setSize(new Dimension(828, 160));
			jTable.setLocation(new java.awt.Point(0, 10));
			// With single selection, getSelectedRow names the one entry returned by
			// getOperacionDatosEstadisticosSeleccionado.
			jTable.setSelectionMode(DefaultListSelectionModel.SINGLE_SELECTION);

			modeloOperacionDatosEstadisticos = new ModeloOperacionDatosEstadisticos();
			jTable.setModel(modeloOperacionDatosEstadisticos);

			// Once a header click sorts the rows, view and model indexes can differ, which is why
			// the selection and click code converts between them.
			jTable.setRowSorter(new TableRowSorter<TableModel>(modeloOperacionDatosEstadisticos));

			jTable.setFont(JFrameModelo425.FUENTE_ARIAL_12);
			jTable.setShowGrid(true);
			jTable.setShowHorizontalLines(true);
			jTable.setShowVerticalLines(false);
			jTable.addMouseListener(this);

			jTable.setRowHeight(20);
			jTable.setShowGrid(true);
			// This replaces the font set a few lines above, so cells draw in plain Arial 11 in
			// 20-pixel rows.
			jTable.setFont(new java.awt.Font("Arial",0,11));
			TableCellRenderer rendererFromHeader = jTable.getTableHeader().getDefaultRenderer();
			// The cast expects the header's default renderer to be a JLabel; the changes apply to
			// that shared renderer, so every column title is centred in bold.
			JLabel headerLabel = (JLabel) rendererFromHeader;
			headerLabel.setHorizontalAlignment(SwingConstants.CENTER);
			headerLabel.setVerticalAlignment(SwingConstants.CENTER);
			headerLabel.setFont(new java.awt.Font("Arial",1,11));

			// One renderer instance serves all seven columns, so they all get centred text and the
			// first-row tint.
			DefaultTableCellRenderer renderizarColumna = new miFilaRenderer ();
			renderizarColumna.setHorizontalAlignment( SwingConstants.CENTER);

			// The preferred widths add up to 806 pixels: 80+80+306+90+100+100+50.
			jTable.getColumnModel().getColumn(0).setPreferredWidth(80);
			jTable.getColumnModel().getColumn(0).setCellRenderer(renderizarColumna);

			jTable.getColumnModel().getColumn(1).setPreferredWidth(80);
			jTable.getColumnModel().getColumn(1).setCellRenderer(renderizarColumna);

			jTable.getColumnModel().getColumn(2).setPreferredWidth(306);
			jTable.getColumnModel().getColumn(2).setCellRenderer(renderizarColumna);

			jTable.getColumnModel().getColumn(3).setPreferredWidth(90);
			jTable.getColumnModel().getColumn(3).setCellRenderer(renderizarColumna);

			jTable.getColumnModel().getColumn(4).setPreferredWidth(100);
			jTable.getColumnModel().getColumn(4).setCellRenderer(renderizarColumna);

			jTable.getColumnModel().getColumn(5).setPreferredWidth(100);
			jTable.getColumnModel().getColumn(5).setCellRenderer(renderizarColumna);

			jTable.getColumnModel().getColumn(6).setPreferredWidth(50);
			jTable.getColumnModel().getColumn(6).setCellRenderer(renderizarColumna);
		}
		return jTable;
	}

	/**
	 * Appends to whatever list the model holds, which may be the caller's list from
	 * setOperacionesDatosEstadisticos, then fires a full data change so the sorter rebuilds its
	 * row order.
	 */
	public void addOperacionDatosEstadisticos(DatosEstadisticosActividad ope){
		getModelo().addOperacionDatosEstadisticos(ope);
		getModelo().fireTableDataChanged();
		getJTable().repaint();
	}

	public void setOperacionesDatosEstadisticos(List<DatosEstadisticosActividad> opes){
		// A null list is ignored and the rows already shown stay in place.
		if(opes != null){
			getModelo().setOperacionesDatosEstadisticos(opes);
			getModelo().fireTableDataChanged();
			getJTable().repaint();
		}
	}

	public void limpiarSeleccion(boolean repintar){
		getJTable().clearSelection();
		if(repintar)
			getJTable().repaint();
	}

	/**
	 * Returns the field that getJTable fills; it is only null before the table has been built.
	 */
	private ModeloOperacionDatosEstadisticos getModelo(){
		return modeloOperacionDatosEstadisticos;
	}

	/**
	 * The selected row is a view index, and is converted before the list lookup. For example, if
	 * sorting puts model entry 2 at the top, selecting view row 0 returns entry 2.
	 */
	public DatosEstadisticosActividad getOperacionDatosEstadisticosSeleccionado(){
		if(getJTable().getSelectedRow() == -1)
			return null;

		return ((ModeloOperacionDatosEstadisticos)getJTable().getModel()).getOperacionesDatosEstadisticos().get(getJTable().convertRowIndexToModel(getJTable().getSelectedRow()));
	}

	/**
	 * Matches by reference, not equals, so an equal but different object selects nothing. A null
	 * or unmatched entry leaves the current selection as it is. If the same reference appears
	 * twice, the last match ends up selected because each interval replaces the last.
	 */
	public void seleccionaOperacionDatosEstadisticos(DatosEstadisticosActividad ope){
		if(ope == null)
			return;

		List<DatosEstadisticosActividad> operacionesDatosEstadisticos = ((ModeloOperacionDatosEstadisticos)getJTable().getModel()).getOperacionesDatosEstadisticos();
		for(int i = 0; i < operacionesDatosEstadisticos.size(); i++){
			if(operacionesDatosEstadisticos.get(i) == ope){

				getJTable().setRowSelectionInterval(getJTable().convertRowIndexToView(i), getJTable().convertRowIndexToView(i));
				// Scrolls the viewport so that the newly selected row's first cell is visible.
				getJTable().scrollRectToVisible(new Rectangle(getJTable().getCellRect(getJTable().convertRowIndexToView(i), 0, true)));
			}
		}
	}

	public JLabel getJlblOperacion01(){
		if (jlblOperacion01 == null) {
			jlblOperacion01 = new JLabel("01");
			jlblOperacion01.setFont(JFrameModelo425.FUENTE_ARIAL_NEGRITA_12);
			// The five labels share x 7 and size 20x20, and step down 20 pixels each: y is 47, 67,
			// 87, 107 and 127.
			jlblOperacion01.setBounds(7, 47, 20, 20);
			// A JLabel is transparent by default, so it must be opaque for the black background to
			// paint.
			jlblOperacion01.setOpaque(true);
			jlblOperacion01.setForeground(Color.WHITE);
			jlblOperacion01.setBackground(Color.BLACK);
			jlblOperacion01.setHorizontalAlignment(SwingConstants.CENTER);
		}
		return jlblOperacion01;
	}

	public JLabel getJlblOperacion02(){
		if (jlblOperacion02 == null) {
			jlblOperacion02 = new JLabel("02");
			jlblOperacion02.setFont(JFrameModelo425.FUENTE_ARIAL_NEGRITA_12);
			jlblOperacion02.setBounds(7, 67, 20, 20);
			jlblOperacion02.setOpaque(true);
			jlblOperacion02.setForeground(Color.WHITE);
			jlblOperacion02.setBackground(Color.BLACK);
			jlblOperacion02.setHorizontalAlignment(SwingConstants.CENTER);
		}
		return jlblOperacion02;
	}

	public JLabel getJlblOperacion03(){
		if (jlblOperacion03 == null) {
			jlblOperacion03 = new JLabel("03");
			jlblOperacion03.setFont(JFrameModelo425.FUENTE_ARIAL_NEGRITA_12);
			jlblOperacion03.setBounds(7, 87, 20, 20);
			jlblOperacion03.setOpaque(true);
			jlblOperacion03.setForeground(Color.WHITE);
			jlblOperacion03.setBackground(Color.BLACK);
			jlblOperacion03.setHorizontalAlignment(SwingConstants.CENTER);
		}
		return jlblOperacion03;
	}

	public JLabel getJlblOperacion04(){
		if (jlblOperacion04 == null) {
			jlblOperacion04 = new JLabel("04");
			jlblOperacion04.setFont(JFrameModelo425.FUENTE_ARIAL_NEGRITA_12);
			jlblOperacion04.setBounds(7, 107, 20, 20);
			jlblOperacion04.setOpaque(true);
			jlblOperacion04.setForeground(Color.WHITE);
			jlblOperacion04.setBackground(Color.BLACK);
			jlblOperacion04.setHorizontalAlignment(SwingConstants.CENTER);
		}
		return jlblOperacion04;
	}

	public JLabel getJlblOperacion05(){
		if (jlblOperacion05 == null) {
			jlblOperacion05 = new JLabel("05");
			jlblOperacion05.setFont(JFrameModelo425.FUENTE_ARIAL_NEGRITA_12);
			jlblOperacion05.setBounds(7, 127, 20, 20);
			jlblOperacion05.setOpaque(true);
			jlblOperacion05.setForeground(Color.WHITE);
			jlblOperacion05.setBackground(Color.BLACK);
			jlblOperacion05.setHorizontalAlignment(SwingConstants.CENTER);
		}
		return jlblOperacion05;
	}

	/**
	 * Table model backed by a single list: the row count is the list size, and list order is the
	 * model order that the sorter works from.
	 */
	private class ModeloOperacionDatosEstadisticos extends AbstractTableModel{
		private static final long serialVersionUID = 1L;

		List<DatosEstadisticosActividad> operacionesDatosEstadisticos = new ArrayList<DatosEstadisticosActividad>();

		public ModeloOperacionDatosEstadisticos(){
		}

		public int getRowCount() {
			return operacionesDatosEstadisticos.size();
		}

		public int getColumnCount() {
			return NUMERO_COLUMNAS;
		}

		public String getColumnName(int columnIndex){
	    	switch(columnIndex){
	    		case 0: return "Código clave";
	    		case 1: return "Epígrafe IAE";
		    	case 2: return "Actividad económica";
		    	case 3: return "Código régimen";
		    	case 4: return "% Provisional";
		    	case 5: return "% Definitivo";
		    	case 6: return "Especial";
	    	}
	    	return null;
		}

		/**
		 * Every column is declared as String, so the default renderer and the sorter treat all
		 * cells as text.
		 */
		public Class<?> getColumnClass(int columnIndex){
			return String.class;
		}

		/**
		 * No cell can be edited, so the table is display-only and changes come only through the
		 * panel's public methods.
		 */
		public boolean isCellEditable(int rowIndex, int columnIndex){
			return false;
		}

		public Object getValueAt(int rowIndex, int columnIndex){
			// A row or column past the end returns null, which renders as an empty cell, instead
			// of throwing.
			if(rowIndex >= operacionesDatosEstadisticos.size())
				return null;

			if(columnIndex >= getColumnCount())
	    		return null;

			switch(columnIndex){
				case 0: return (operacionesDatosEstadisticos.get(rowIndex)).getCodigoClave();
				case 1: return (operacionesDatosEstadisticos.get(rowIndex)).getCodigoActividadFormateado();
				case 2: return (operacionesDatosEstadisticos.get(rowIndex)).getDescripcionActividad();
				case 3: return (operacionesDatosEstadisticos.get(rowIndex)).getCodigoRegimen();
				case 4: return (operacionesDatosEstadisticos.get(rowIndex)).getProrrataProvisional();
				case 5: return (operacionesDatosEstadisticos.get(rowIndex)).getProrrataDefinitiva();
				// Boolean.TRUE.equals also covers a null flag: TRUE gives "X", while FALSE or null
				// gives an empty cell.
				case 6: return Boolean.TRUE.equals((operacionesDatosEstadisticos.get(rowIndex)).getProrrataEspecial())? "X": "";
			}
			return null;
		}

		public void addOperacionDatosEstadisticos(DatosEstadisticosActividad ope){
			operacionesDatosEstadisticos.add(ope);
		}

		public void setOperacionesDatosEstadisticos(List<DatosEstadisticosActividad> operacionesDatosEstadisticos){
			// Keeps the given list itself, with no copy, so later adds through this model also
			// change the caller's list.
			this.operacionesDatosEstadisticos = operacionesDatosEstadisticos;
		}

		public List<DatosEstadisticosActividad> getOperacionesDatosEstadisticos(){
			return operacionesDatosEstadisticos;
		}
	}


	/**
	 * The scroll pane's flag and the table's flag, which mouseClicked checks, change.
	 * super.setEnabled is not called, so this panel's own enabled state is left as it was.
	 */
	public void setEnabled(boolean swEnabled){
		getJScrollPane().setEnabled(swEnabled);
		getJTable().setEnabled(swEnabled);
	}

	public void mouseClicked(MouseEvent evt){
		// Follows the enabled state set by setEnabled, so clicks are ignored while the table is
		// disabled.
		if(getJTable().isEnabled()){
			// rowAtPoint returns -1 for a click below the last row or outside the table, and such
			// clicks are dropped.
			int row = getJTable().rowAtPoint(evt.getPoint());
			if(row != -1 && getPadre() != null && getPadre().itemListener != null){
				List<DatosEstadisticosActividad> operacionesDatosEstadisticos = ((ModeloOperacionDatosEstadisticos)getJTable().getModel()).getOperacionesDatosEstadisticos();
				if(operacionesDatosEstadisticos.size() >= row ){
					// The clicked row is a view index, converted to the model index so the entry
					// matches what the user sees after sorting.
					DatosEstadisticosActividad ope = operacionesDatosEstadisticos.get(getJTable().convertRowIndexToModel(row));
					// The parent is the event source and the entry is its item, so the listener
					// reads the chosen DatosEstadisticosActividad from getItem.
					getPadre().itemListener.itemStateChanged(new ItemEvent(getPadre(), 1, ope, ItemEvent.SELECTED));
				}
			}
		}

	}

	/**
	 * Empty bodies meet the MouseListener interface; only mouseClicked acts on the table.
	 */
	public void mousePressed(java.awt.event.MouseEvent e) {}
	public void mouseReleased(java.awt.event.MouseEvent e) {}
	public void mouseEntered(java.awt.event.MouseEvent e) {}
	public void mouseExited(java.awt.event.MouseEvent e) {}

	/**
	 * Tints view row 0, so after sorting the tinted row is whichever entry sorts first, not always
	 * the first list entry.
	 */
	private class miFilaRenderer extends DefaultTableCellRenderer {

	    @Override
	    public Component getTableCellRendererComponent(JTable table, Object value,
	         boolean isSelected, boolean hasFocus, int row, int column) {

	        // The superclass sets the text, the alignment and, for selected rows, the selection
	        // colours, which the code below leaves unchanged.
	        Component c = super.getTableCellRendererComponent(
	                    table, value, isSelected, hasFocus, row, column);

	     // Primera fila en azul claro y el resto en blanco
	     if (!isSelected) {
	            // The one shared component is reused for every cell, so white must be set again
	            // for each unselected row other than 0, or an earlier tint would carry over.
	            c.setBackground(row == 0? new Color(188,210,238): Color.WHITE);

	        }

	      return c;

	    }
	}
}
