/*
 * Shows a list of Presentacion objects as a read-only, sortable seven-column table inside a titled
 * panel with no layout manager. The inner table model keeps the list, and addDeclarante and
 * setDeclarantes change it and then fire a data-changed event so the table and its row sorter
 * refresh. Reading and setting the selection convert between view rows and model rows because the
 * sorter may reorder rows. A click on a row, while the table is enabled, passes that row's
 * Presentacion to the parent panel's itemListener, so setPadre must have been called for clicks to
 * have any effect.
 */
package org.bravanor.ext.pa.mod416.vista.paneles.declarante;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.text.NumberFormat;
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
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.comunes.utils.FechaUtils;
import org.bravanor.ext.pa.mod416.logica.dto.Presentacion;

/**
 * Muestra la relación de declarantes y el total de declarados que han relacionado
 */
public class PanelRelacionDeclarantes extends JPanel implements MouseListener{
		
	/**
	 * Set through setPadre; while it is null, mouseClicked forwards nothing.
	 */
	private PanelDeclarante padre = null;
	
	private JTable 					jTable;
	
	private JScrollPane 			jScrollPane;
	
	private ModeloDeclarante		modeloDeclarante;

	/**
	 * Shared by all instances; only getValueAt uses it, for the amount columns 4 and 6.
	 */
	private static NumberFormat 	nf = null;

	
	static {
		nf = NumberFormat.getInstance(FechaUtils.LOCALE_POR_DEFECTO);
		// Forces at least two decimals, so 1234.5 is shown with the digits 1234 and 50, using the
		// grouping and decimal signs of FechaUtils.LOCALE_POR_DEFECTO.
		nf.setMinimumFractionDigits(2);
	}	
	
	public PanelRelacionDeclarantes() {
		inicializar();		
	}	
	
	protected void setPadre(PanelDeclarante padre) {
		this.padre = padre;
	}
	

	private void inicializar() {
		TitledBorder titledBorder = BorderFactory.createTitledBorder(null, "Relación de declarantes ",TitledBorder.DEFAULT_JUSTIFICATION,TitledBorder.DEFAULT_POSITION,null,null);
		titledBorder.setTitleFont(new Font("Arial", Font.BOLD, 12));
		titledBorder.setTitleColor(Color.black);	
		this.setBorder(titledBorder);
		
		// With no layout manager, each child is placed only by its own bounds; the scroll pane's
		// bounds are set in getJScrollPane.
		this.setLayout(null);
		this.setSize(new Dimension(834, 156));
		this.setPreferredSize(new Dimension(852, 156));
		
		// Calling getJScrollPane here also runs getJTable, which creates the model, so getModelo
		// returns a model once the constructor has finished.
		this.add(getJScrollPane());
		
	}	
	
	private ModeloDeclarante getModelo(){
		return modeloDeclarante;
	}
		
	/**
	 * Builds the table on the first call and returns the same instance afterwards; the constructor
	 * makes that first call.
	 */
	public JTable getJTable() {
		
		if(jTable == null) {			
			
			jTable = new JTable();
			jTable.setBounds(10, 22, 880, 160);
			jTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			
			// The cast assumes the look and feel's header renderer is a JLabel; the alignment and
			// font changes then apply to every header cell of this table.
			TableCellRenderer rendererFromHeader = jTable.getTableHeader().getDefaultRenderer();
			JLabel headerLabel = (JLabel) rendererFromHeader;
			headerLabel.setHorizontalAlignment(SwingConstants.CENTER);
			headerLabel.setVerticalAlignment(SwingConstants.CENTER);	
			headerLabel.setFont(new Font("Arial", Font.PLAIN, 11));

			// The model must be installed before the column setup below, because the table's seven
			// columns are created from it and getColumn would fail on an empty column model.
			modeloDeclarante = new ModeloDeclarante();
			jTable.setModel(modeloDeclarante);
			jTable.setRowSorter(new TableRowSorter<TableModel>(modeloDeclarante));
			jTable.setFont(new Font("Arial", Font.PLAIN, 11));
			jTable.setShowGrid(true);
			jTable.setShowHorizontalLines(true);
			jTable.setShowVerticalLines(false);			
						
			DefaultTableCellRenderer renderCentrar = new DefaultTableCellRenderer();
			DefaultTableCellRenderer renderDerecha = new DefaultTableCellRenderer();
			DefaultTableCellRenderer renderIzquierda = new DefaultTableCellRenderer();
			renderCentrar.setHorizontalAlignment(SwingConstants.CENTER);
			renderDerecha.setHorizontalAlignment(SwingConstants.RIGHT);
			renderIzquierda.setHorizontalAlignment(SwingConstants.LEFT);
			
			
			// Column indexes 0 to 6 follow ModeloDeclarante.getColumnName: position, NIF and name,
			// then count and amount for clave A and for clave B.
			jTable.getColumnModel().getColumn(0).setPreferredWidth(24);
			jTable.getColumnModel().getColumn(0).setCellRenderer(renderCentrar);
			jTable.getColumnModel().getColumn(1).setPreferredWidth(22);
			jTable.getColumnModel().getColumn(1).setCellRenderer(renderCentrar);
			jTable.getColumnModel().getColumn(2).setPreferredWidth(150);
			jTable.getColumnModel().getColumn(2).setCellRenderer(renderIzquierda);
			jTable.getColumnModel().getColumn(3).setPreferredWidth(25);
			jTable.getColumnModel().getColumn(3).setCellRenderer(renderCentrar);
			jTable.getColumnModel().getColumn(4).setPreferredWidth(95);
			jTable.getColumnModel().getColumn(4).setCellRenderer(renderDerecha);
			jTable.getColumnModel().getColumn(5).setPreferredWidth(25);
			jTable.getColumnModel().getColumn(5).setCellRenderer(renderCentrar);
			jTable.getColumnModel().getColumn(6).setPreferredWidth(95);
			jTable.getColumnModel().getColumn(6).setCellRenderer(renderDerecha);

			// The panel listens for clicks itself; only mouseClicked does any work.
			jTable.addMouseListener(this);
			
		}		
		return jTable;
	}
	
	protected JScrollPane getJScrollPane() {
		
		if(jScrollPane == null) {
			jScrollPane = new JScrollPane(getJTable());
			jScrollPane.setSize(new Dimension(832, 121));
			jScrollPane.setLocation(new Point(10, 22));			
		}
		return jScrollPane;
	}
	
	/**
	 * Appends to the current model's list and fires a full data change, so the sorter re-sorts and
	 * the new row appears.
	 */
	public void addDeclarante(Presentacion declarante){
		getModelo().addDeclarante(declarante);
		getModelo().fireTableDataChanged();
		getJTable().repaint();		
	}
	
	/**
	 * A null list is ignored and the table keeps its rows. The model stores the given list itself,
	 * so later addDeclarante calls append to the caller's list.
	 */
	public void setDeclarantes(List<Presentacion> declarantes){
		
		if(declarantes != null){
			getModelo().setDeclarantes(declarantes);
			getModelo().fireTableDataChanged();
			getJTable().repaint();
		}
	}
	
	/**
	 * Returns null when nothing is selected; otherwise the selected view row is mapped to its
	 * model index before the lookup, so sorting does not pick the wrong object.
	 */
	public Presentacion getDeclaranteSeleccionado(){
		if(getJTable().getSelectedRow() == -1 )
			return null;
		
		return ((ModeloDeclarante)getJTable().getModel()).getDeclarantes().get(getJTable().convertRowIndexToModel(getJTable().getSelectedRow()));
	}

	/**
	 * Matches by reference, not by equals, so a different but equal Presentacion selects nothing.
	 * Each match replaces the selection and scrolls it into view; if the same object appears
	 * twice, the last occurrence stays selected.
	 */
	public void seleccionaDeclarante(Presentacion declarante){
		if(declarante == null)
			return;
		
		List<Presentacion> listaDeclarantes = ((ModeloDeclarante)getJTable().getModel()).getDeclarantes();
		
		for(int i=0;i<listaDeclarantes.size();i++){
			if(listaDeclarantes.get(i) == declarante){
				getJTable().setRowSelectionInterval(getJTable().convertRowIndexToView(i), getJTable().convertRowIndexToView(i));			
				getJTable().scrollRectToVisible(new Rectangle(getJTable().getCellRect(getJTable().convertRowIndexToView(i), 0, true)));
			}
		}
	}	
	
	/**
	 * Only the selection is cleared; the rows stay.
	 */
	public void limpiarSeleccion(boolean repintar){
		getJTable().clearSelection();
		
		if(repintar)
			getJTable().repaint();
	}
	
	/**
	 * Swaps in an empty model and a new sorter instead of emptying the list, so a list passed
	 * earlier to setDeclarantes is left untouched; the sorter is rebuilt because it was bound to
	 * the old model.
	 */
	public void limpiarTabla(boolean repintar){
		modeloDeclarante = new ModeloDeclarante();
		getJTable().setModel(modeloDeclarante);
		getJTable().setRowSorter(new TableRowSorter<TableModel>(modeloDeclarante));
	
		if(repintar)
			getJTable().repaint();
	}
	
		
	/**
	 * Table model over a plain list: model row i is declarantes.get(i), and no cell is editable.
	 */
	private class ModeloDeclarante
	extends AbstractTableModel
	{
		private static final long serialVersionUID = 1L;

		List<Presentacion> declarantes = new ArrayList<Presentacion>();
		
		public ModeloDeclarante() {				
		};		
		
		public int getRowCount()
		{
			return this.declarantes.size();
		}
		public int getColumnCount()
		{
			return 7; 
		}		
		
		public String getColumnName(int column)
		{
			switch(column)
			{
				case 0: return "Posición";
				case 1: return "NIF";
				case 2: return "Nombre";
				case 3: return "Ddos. clave A";
				case 4: return "Imp. ope. clave A";
				case 5: return "Ddos. clave B";
				case 6: return "Imp. ope. clave B";
			}

			return null;
		}
		
		/**
		 * Columns 3 and 5 are reported as Integer so the sorter compares them as numbers; the
		 * amount columns are String because getValueAt returns them already formatted.
		 */
		@Override
		public Class<?> getColumnClass(int columnIndex) {
			
			if (columnIndex == 3 || columnIndex == 5)
				return Integer.class;
			return String.class;
		}

		// Obtiene el valor de una celda (fila, columna)
		public Object getValueAt(int rowIndex, int columnIndex)
		{
			// Out-of-range rows and columns give null rather than an exception.
			if (rowIndex >= this.declarantes.size())
				return null;
			if (columnIndex >= this.getColumnCount())
				return null;

			switch(columnIndex)
			{
				// Position is the model row plus one, left-padded with zeros to seven characters:
				// model row 11 gives 0000012. It follows model order, not the sorted view order.
				case 0: return (StringUtils.leftPad(new StringBuilder().append(rowIndex+1).toString(), 7, "0")); 
				case 1: return this.declarantes.get(rowIndex).getDatosPersonales().getNif();
				case 2: return this.declarantes.get(rowIndex).getDatosPersonales().getNombre();
				// A zero count shows as an empty cell instead of 0; column 5 does the same for
				// clave B.
				case 3: return this.declarantes.get(rowIndex).getNumeroDeclaradosClaveA()==0?null:this.declarantes.get(rowIndex).getNumeroDeclaradosClaveA();
				// A null amount shows as an empty cell; any other amount is formatted with nf, and
				// column 6 does the same for clave B.
				case 4: return this.declarantes.get(rowIndex).getImporteTotalOperacionesClaveA()==null?null:nf.format(this.declarantes.get(rowIndex).getImporteTotalOperacionesClaveA());
				case 5: return this.declarantes.get(rowIndex).getNumeroDeclaradosClaveB()==0?null:this.declarantes.get(rowIndex).getNumeroDeclaradosClaveB();
				case 6: return this.declarantes.get(rowIndex).getImporteTotalOperacionesClaveB()==null?null:nf.format(this.declarantes.get(rowIndex).getImporteTotalOperacionesClaveB());
			}

			return null;
		}

		// Método que indica si una celda es editable o no
		public boolean isCellEditable(int rowIndex, int columnIndex)
		{
			return false;
		}


		
		public List<Presentacion> getDeclarantes() {
			return declarantes;
		}

		public void addDeclarante(Presentacion d) {
			this.declarantes.add(d);
		}

		public void setDeclarantes(List<Presentacion> declarantes) {
			this.declarantes = declarantes;
		}
	}
	
	@Override
	public void setEnabled(boolean enabled) {
		
		// The scroll pane's and the table's flags change. The panel's own enabled state is not
		// passed to super.
		getJScrollPane().setEnabled(enabled);
		getJTable().setEnabled(enabled);
	}
	
	public void mouseClicked(MouseEvent evt) {
		// Runs only while the table is enabled; rowAtPoint gives -1 when the click falls below the
		// last row.
		if(getJTable().isEnabled()){			
			int row = getJTable().rowAtPoint(evt.getPoint());
			
			if(row != -1 && padre != null && padre.itemListener != null){
				
				List<Presentacion> declarantes = ((ModeloDeclarante)getJTable().getModel()).getDeclarantes();
				
				if(declarantes.size() >= row){
					// The view row is converted to a model index, so the object matches the row
					// that was clicked under any sort order.
					Presentacion dte = declarantes.get(getJTable().convertRowIndexToModel(row));
					// The event's source is the parent panel, its item the clicked Presentacion
					// and its state SELECTED; the listener is called directly from within the
					// mouse event handling.
					padre.itemListener.itemStateChanged(new ItemEvent(padre, 1, dte, ItemEvent.SELECTED));
				}
			}
		}	
	}
	
	
	
	public void mousePressed(MouseEvent e) {		
	}
	
	public void mouseReleased(MouseEvent e) {		
	}
	
	public void mouseEntered(MouseEvent e) {		
	}
	
	public void mouseExited(MouseEvent e) {		
	}
}
