/*
 * Shows a list of Bien objects in a read-only, sortable ten-column table inside a titled scroll
 * pane, and reports row clicks to the owning PanelBienes. Callers fill it through setBienes or
 * addBien, which change the model's list and fire a data-changed event so the sorter and view
 * rebuild. Sorting can reorder view rows, so every lookup between a row and its Bien goes through
 * convertRowIndexToModel or convertRowIndexToView. The model is only created inside getJTable,
 * which the constructor reaches through getJScrollPane; getModelo returns null until then.
 */
package org.bravanor.ext.pa.mod651.vista.paneles.bienes;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.text.DecimalFormat;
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
import org.bravanor.ext.pa.mod651.logica.dto.Bien;

public class PanelRelacionBienes extends JPanel implements MouseListener {
	
	/**
	 * Set by setPadre. While it is null, mouseClicked drops clicks instead of forwarding them.
	 */
	private PanelBienes padre = null;
	
	/**
	 * Campo tabla
	 */
	private JTable jTable;
	
	/**
	 * Campo contenedor
	 */
	private JScrollPane jScrollPane;
	
	private ModeloBien modeloBien;
	
	//Formateadores
    DecimalFormat formateadorNumerico = new DecimalFormat("#,##0.00;(#,##0.00)");	    
	
	/**
	 * Constructor de clase
	 *
	 */
	public PanelRelacionBienes(){
		super();
		inicializar();
	}
	
	/**
	 * Metodo de configuracion de panel
	 */
	private void inicializar(){
		TitledBorder titled = BorderFactory.createTitledBorder(null,
                "4.- Relaci\u00f3n de bienes ", TitledBorder.DEFAULT_JUSTIFICATION,
                TitledBorder.DEFAULT_POSITION, null, null);
    	titled.setTitleFont(new Font("Arial",Font.BOLD,12));
    	titled.setTitleColor(Color.black);
		
		this.setBorder(titled);
		// Null layout, so the scroll pane keeps the absolute bounds given in getJScrollPane.
		this.setLayout(null);
		this.setSize(new Dimension(910,186));
		this.setPreferredSize(new Dimension(910,186));

		this.add(getJScrollPane());
	}
	
	protected void setPadre(PanelBienes padre) {
		this.padre = padre;
	}
	
	
	public void addBien(Bien b){
		getModelo().addBien(b);
		getModelo().fireTableDataChanged();
		getJTable().repaint();
	}
	
	/**
	 * A null list is ignored and the previous rows stay. Otherwise the model keeps the caller's
	 * list by reference, so later changes to that list show up on the next table event.
	 */
	public void setBienes(List<Bien> bienes){
		if (bienes!=null) {
			getModelo().setBienes(bienes);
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
	 * Metodo para devolver el modelo de tabla
	 * @return modeloBien
	 */
	private ModeloBien getModelo() {
		return modeloBien;
	}
	
	
	/**
	 * Ajustes de la tabla
	 * @return jTable
	 */
	public JTable getJTable() {

		if (jTable == null) {
			jTable = new JTable();
			jTable.setBounds(10,22,880,160);
			jTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			
			// Centrar el texto del titulo de las columnas
			TableCellRenderer rendererFromHeader = jTable.getTableHeader().getDefaultRenderer();
			// The cast assumes the header's default renderer is a JLabel. That single renderer
			// paints every header cell, so the alignment and font apply to all column titles.
			JLabel headerLabel = (JLabel) rendererFromHeader;
			headerLabel.setHorizontalAlignment(JLabel.CENTER);
			headerLabel.setVerticalAlignment(JLabel.CENTER);
			headerLabel.setFont(new Font("Arial",Font.PLAIN,11));			
			// ---
			
			modeloBien = new ModeloBien();
			jTable.setModel(modeloBien);												
			// Configuramos las opciones para ordenar segun columnas
			jTable.setRowSorter( new TableRowSorter<ModeloBien>(modeloBien) );
			//---
			jTable.setFont(new Font("Arial",Font.PLAIN,11));			
			jTable.setShowGrid(true);
			jTable.setShowHorizontalLines(true);
			jTable.setShowVerticalLines(false);
			
			// drm keeps the default left alignment for the two text columns, Tipo and Descripción;
			// drc centres the rest.
			DefaultTableCellRenderer drm = new DefaultTableCellRenderer();
			DefaultTableCellRenderer drc = new DefaultTableCellRenderer();
			drc.setHorizontalAlignment(DefaultTableCellRenderer.CENTER);						    
			
			// Preferred widths are hints that the table's default auto-resize mode scales to fit
			// the available width.
			jTable.getColumnModel().getColumn(0).setPreferredWidth(20);		
			jTable.getColumnModel().getColumn(0).setCellRenderer(drc);
			
			jTable.getColumnModel().getColumn(1).setPreferredWidth(7);    
		    jTable.getColumnModel().getColumn(1).setCellRenderer(drc);
			
			jTable.getColumnModel().getColumn(2).setPreferredWidth(150); 
		    jTable.getColumnModel().getColumn(2).setCellRenderer(drm);
		    
		    jTable.getColumnModel().getColumn(3).setPreferredWidth(240);   
		    jTable.getColumnModel().getColumn(3).setCellRenderer(drm);
		    
		    jTable.getColumnModel().getColumn(4).setPreferredWidth(50);   
		    jTable.getColumnModel().getColumn(4).setCellRenderer(drc);
		    
		    jTable.getColumnModel().getColumn(5).setPreferredWidth(50);   
		    jTable.getColumnModel().getColumn(5).setCellRenderer(drc);
		    
		    jTable.getColumnModel().getColumn(6).setPreferredWidth(10);   
		    jTable.getColumnModel().getColumn(6).setCellRenderer(drc);
		    
		    jTable.getColumnModel().getColumn(7).setPreferredWidth(10);   
		    jTable.getColumnModel().getColumn(7).setCellRenderer(drc);
		    
		    jTable.getColumnModel().getColumn(8).setPreferredWidth(10);   
		    jTable.getColumnModel().getColumn(8).setCellRenderer(drc);
		    
		    jTable.getColumnModel().getColumn(9).setPreferredWidth(60);   
		    jTable.getColumnModel().getColumn(9).setCellRenderer(drc);
		    
		    jTable.addMouseListener(this);
		}
		return jTable;
	}

	protected JScrollPane getJScrollPane() {
		
		if(jScrollPane == null){
			jScrollPane = new JScrollPane(getJTable());
			jScrollPane.setSize(new Dimension(890,153));
			jScrollPane.setLocation(new Point(10,22));
		}
		
		return jScrollPane;
	}
	
	public Bien getBienSeleccionado() {		
		if(getJTable().getSelectedRow() == -1)
			return null;
		else{
			ModeloBien modelo = (ModeloBien) getJTable().getModel();
			// The selected index is a view row. Converting it to a model index returns the right
			// Bien after sorting; for example, view row 0 may be model row 3 when sorted by Valor.
			return modelo.getBienes().get(getJTable().convertRowIndexToModel(getJTable().getSelectedRow()));
		}
	}
	
	public void seleccionaBien(Bien bien){
		if(bien == null)
			return;
		List<Bien> listaBienes = ((ModeloBien)getJTable().getModel()).getBienes();
		for(int  i = 0;i< listaBienes.size();i++){			
			// Matches by reference, not by equals. The loop does not stop at a match, so if the
			// same object appears twice the later occurrence ends up selected.
			if(listaBienes.get(i) == bien){				
				// An interval with equal bounds selects exactly one row and replaces any earlier
				// selection.
				getJTable().setRowSelectionInterval(getJTable().convertRowIndexToView(i),getJTable().convertRowIndexToView(i));
				getJTable().scrollRectToVisible(new Rectangle(getJTable().getCellRect(getJTable().convertRowIndexToView(i),0, true)));
			}
		}
	}
	
	/**
	 * Non-static inner class, so getValueAt can use the enclosing panel's formateadorNumerico.
	 */
	public class ModeloBien extends AbstractTableModel{
	    
		List<Bien> bienes = new ArrayList<Bien>();

		public int getRowCount() {
			return bienes.size();
		}

		public int getColumnCount() {
			return 10;
		}
		
		@Override
		public String getColumnName(int column) {
			switch (column) {
				case 0:
					return "Pos.";
				case 1:
					return "Grupo";
				case 2:
					return "Tipo";
				case 3:
					return "Descripci\u00f3n";
				case 4:
					return "Cargas";
				case 5:
					return "Deudas";
				case 6:
					return "Red.";
				case 7:
					return "Exe.";
				case 8:
					return "Sob.";				
				case 9:
					return "Valor";
				default:
					return null;
			}
		}

	    public Class<?> getColumnClass(int columnIndex) {
	      return String.class;
	    }

		public Object getValueAt(int rowIndex, int columnIndex) {
			
			// Rows past the end of the list and columns from 10 upward yield null rather than
			// throwing.
			if (rowIndex >= bienes.size()) {
				return null;
			}
			if (columnIndex >= getColumnCount()) {
				return null;
			}
			switch(columnIndex){
				case 0:
					// rowIndex is a model index, so the position follows list order and travels
					// with its row when the table is sorted; model row 4 shows 000005.
					return StringUtils.leftPad(rowIndex+1+"", 6, "0");
			    case 1:
			        return bienes.get(rowIndex).getGrupoBien();
			    case 2:
			        return bienes.get(rowIndex).getDescripcionTipoBien();
				case 3:
					return bienes.get(rowIndex).getDescripcionCompuesta();
				case 4:
					// Empty when there are no charges. Otherwise it shows the count and the
					// formatted total; for example, 2 charges worth 1500 show 2 (1,500.00) in an
					// English locale.
					return bienes.get(rowIndex).getNumeroCargas() == 0? "":bienes.get(rowIndex).getNumeroCargas()+" ("+formateadorNumerico.format(bienes.get(rowIndex).getValorCargasGravadas())+")";
				case 5:
					return bienes.get(rowIndex).getNumeroDeudas() == 0? "":bienes.get(rowIndex).getNumeroDeudas()+" ("+formateadorNumerico.format(bienes.get(rowIndex).getValorDeudasGravadas())+")";
				case 6:
					return bienes.get(rowIndex).getReduccion()!=null ? bienes.get(rowIndex).getReduccion().getConceptoReduccion() : "";
				case 7:
					return bienes.get(rowIndex).getExencion()!=null ? bienes.get(rowIndex).getExencion().getTipoExencion() : "";
				case 8:
					// Shows only whether a foreign tax paid is present, as an X.
					return bienes.get(rowIndex).getImpuestoSatisfechoExtranjero() != null ? "X" : "";
				case 9:
					return formateadorNumerico.format(bienes.get(rowIndex).getValorBrutoGravado());
			}
			return null;
		}

		public boolean isCellEditable(int rowIndex, int columnIndex) {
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

	/**
	 * Activar/desactivar controles
	 */
	public void setEnabled(boolean enabled) {
		// Swing does not pass the scroll pane's flag on to the table inside, so the table,
		// which mouseClicked checks, is set as well.
		getJScrollPane().setEnabled(enabled);
		getJTable().setEnabled(enabled);
	}

	public void mouseClicked(MouseEvent evt) {
		// A disabled table ignores clicks; setEnabled keeps this flag in step with the panel.
		if (getJTable().isEnabled()) { // Si el panel esta habilitado el evento debe ser permitido
			int row = getJTable().rowAtPoint(evt.getPoint());
			
			if(row != -1 && padre!=null && padre.itemListener!=null){ //  Se comprueba q el click del raton no se produzca fuera de las filas existentes
				List<Bien> bienes = ((ModeloBien)getJTable().getModel()).getBienes();
				if(bienes.size()>=row){
					// The clicked view row is mapped to the model before the lookup, so a sorted
					// table reports the Bien actually under the pointer. That Bien is sent as the
					// item of an ItemEvent with padre as the source and state SELECTED.
					Bien b = bienes.get(getJTable().convertRowIndexToModel(row));
					padre.itemListener.itemStateChanged(new ItemEvent(padre, 1, b, ItemEvent.SELECTED));
				}
			}
		}
	}

	/**
	 * The remaining MouseListener callbacks are required by the interface and do nothing; only
	 * clicks are handled.
	 */
	public void mousePressed(MouseEvent e) {
	}


	public void mouseReleased(MouseEvent e) {				
	}


	public void mouseEntered(MouseEvent e) {				
	}


	public void mouseExited(MouseEvent e) {		
	}

}
