package org.bravanor.ext.pa.mod415.vista.paneles;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.border.TitledBorder;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableRowSorter;

import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.pa.mod415.logica.dto.Declarado;

/**
 * Panel que contiene una tabla con las declaraciones individuales informadas y 
 * notifica la selección de una de ellas al <code>PanelDeclarado</code>
 * 
 */
public class PanelRelacionDeclarados extends javax.swing.JPanel implements MouseListener {
    
	/** Serial version UID */
    private static final long serialVersionUID = 1L;
    
    /** Formato de número*/
    private static NumberFormat nf = null;     // @jve:decl-index=0:
    
    /** Constructor por defecto */
    public PanelRelacionDeclarados() {
        super();
        initialize();
    }
    
    /** Referencia al panel en el que está contenido */
    private PanelDeclarado padre = null;
    
    /** Permite establecer la referencia al panel contenedor */
    protected void setPadre(PanelDeclarado padre) {
    	this.padre = padre;
    }
    
    static {
		// Uses Spanish grouping and decimal marks with at least two decimals, so 12345.5 shows as
		// "12.345,50". getInstance allows up to three decimals by default.
		nf = NumberFormat.getInstance(new Locale("es", "ES"));
        nf.setMinimumFractionDigits(2);
    }
    
    /** Tabla con la relación de declaraciones individuales */
    private JTable jTable = null;  
    
    /** Contenedor ScrollPane de la tabla de relación de declaraciones */
    private JScrollPane jScrollPane = null;  
    
    /** Obtiene la tabla contenedora de relación de declarados informados 
     * @return javax.swing.JTable
     */
    public JTable getJTable() {
        // This also creates the model, so getModelo returns null until it has run. The constructor
        // reaches it through initialize, so the model exists once the panel is built.
        if (jTable == null) {
			jTable = new JTable(); 
			jTable.setSize(970,210);
	        jTable.setLocation(10,24);
			jTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	        modelo = new DeclaradoModel();
	        jTable.setModel(modelo);
	        // With a sorter, view rows and model rows can differ, so every lookup below converts
	        // between them.
	        jTable.setRowSorter(new TableRowSorter<AbstractTableModel>(modelo));
			jTable.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 12));
			jTable.setShowGrid(true);
			jTable.setShowHorizontalLines(true);
			jTable.setShowVerticalLines(false);
	        DefaultTableCellRenderer rightRenderer = new DefaultTableCellRenderer();
	        rightRenderer.setHorizontalAlignment( DefaultTableCellRenderer.RIGHT );
	        // Column 5 exists because setModel builds six columns from the model. Data-change
	        // events keep this renderer; only a structure change would rebuild the columns.
	        jTable.getColumnModel().getColumn(5).setCellRenderer( rightRenderer );
	        jTable.addMouseListener(this);
        }
        return jTable;
    }
    
    /** Contenedor de scroll de la tabla de relación de declarados */
    protected JScrollPane getJScrollPane() {
		if (jScrollPane == null) {
			jScrollPane = new JScrollPane(getJTable());
			jScrollPane.setSize(970,210);
	        jScrollPane.setLocation(10,24);
		}
		return jScrollPane;
	}
    
    /**
     * Obtiene el declarado seleccionado en la tabla de relación de declarados 
     */
    @SuppressWarnings("unchecked")
	public Declarado getDeclaradoSeleccionado() {
        // Returns null when no row is selected.
        if (getJTable().getSelectedRow() == -1) {
        	return null;
        }
        // The selected index is a view index, so it is converted before reading the list.
        return ((DeclaradoModel)getJTable().getModel()).getDeclarados().get(getJTable().convertRowIndexToModel(getJTable().getSelectedRow()));
    }
    
   
    /** Selecciona el declarado indicado */
    public void seleccionaDeclarado(Declarado ddo) {
    	
    	if (ddo == null) {
    		return;
    	}
    	
    	List<Declarado> declarados = ((DeclaradoModel)getJTable().getModel()).getDeclarados();
    	for (int i = 0; i< declarados.size(); i++) {
    		// Matches by identity, not equals, so an equal copy is not selected. The loop does not
    		// stop, so if the same object is listed twice the later row ends up selected.
    		if (declarados.get(i) == ddo) {
    			getJTable().setRowSelectionInterval(getJTable().convertRowIndexToView(i), getJTable().convertRowIndexToView(i));
    			// Scrolls to the first cell of that row, in view order.
    			getJTable().scrollRectToVisible(new Rectangle(getJTable().getCellRect(getJTable().convertRowIndexToView(i), 0, true)));
    		}
    	}
    }
    
    /**
     * Inicializa el contenedor y sus componentes 
     */
    private void initialize() {
        // With no layout, children keep the fixed bounds given in the getters. The 990x255 panel
        // and the 970x210 scroll pane at (10,24) must be changed together.
        this.setLayout(null);
        this.setSize(990, 255);
        this.setPreferredSize(new Dimension(990, 255));
        this.setBorder(BorderFactory.createTitledBorder(
        		null, "3 - Relación de declarados ", TitledBorder.DEFAULT_JUSTIFICATION, 
        		TitledBorder.DEFAULT_POSITION, null, null));
        this.add(getJScrollPane(), null);
    }
    
    /** Modelo de tabla con declaraciones individuales */
    private DeclaradoModel modelo = null;	// @jve:decl-index=0:
    
    
    /**
     * Appends to the current list, which may be the one a caller passed to setDeclarados. The data
     * event also makes the sorter re-sort.
     */
    public void addDeclarado(Declarado ddo) {
    	getModelo().addDeclarado(ddo);
    	getModelo().fireTableDataChanged();
    	getJTable().repaint();
    }
    /**
     * A null list is ignored and the previous rows stay. A non-null list is kept by reference, not
     * copied, so later additions go into the caller's list.
     */
    public void setDeclarados(List<Declarado> ddos) {
    	if (ddos != null) {
	    	getModelo().setDeclarados(ddos);
	    	getModelo().fireTableDataChanged();
	    	getJTable().repaint();
    	}
    }
    public void limpiarSeleccion(boolean repintar) {
    	getJTable().clearSelection();
    	if (repintar) {
    		getJTable().repaint();
    	}
    }
    
    private DeclaradoModel getModelo() {
    	return modelo;
    }
    
     /** Modelo de tabla que implementa una lista de declarados */
    private class DeclaradoModel extends AbstractTableModel {
		/** Serial version UID */
		private static final long serialVersionUID = 1L;
		/** Lista de declaraciones individuales */
		List<Declarado> declarados = new ArrayList<Declarado>();
		/** Constructor base */
		public DeclaradoModel() { }
		/** Obtiene el número de filas del modelo */
		@Override
		public int getRowCount() { return declarados.size(); }
		/** Obtiene el número de columnas del modelo */
		@Override
		public int getColumnCount() { return 6; }
		/** {@inheritDoc} */
		@Override
		public String getColumnName(int columnIndex) {
			switch (columnIndex) {
				case 0: return "Posición";
				case 1: return "Clave";
				case 2: return "NIF declarado";
				case 3: return "NIF representante";
				case 4: return "Nombre";
				case 5: return "Importe";
				default: return null; 
			}
		}
		/** {@inheritDoc} */
	    public Class<?> getColumnClass(int columnIndex) {
	    	// Every column reports String, so the sorter compares text. The zero-padded position
	    	// in column 0 keeps that order numeric up to 99999.
	    	return String.class;
	    }
		/** {@inheritDoc} */
		@Override
		public boolean isCellEditable(int rowIndex, int columnIndex) { return false; }
		/** {@inheritDoc} */
		@Override
		public Object getValueAt(int rowIndex, int columnIndex) { 
			// Out-of-range indexes give an empty cell instead of an exception.
			if (rowIndex >= declarados.size()) {
				return null;
			}
			if (columnIndex >= getColumnCount()) {
				return null;
			}
			switch (columnIndex) {
				// Position is the model index plus one, so model row 9 shows "00010". It follows
				// list order, not the sorted view.
				case 0: return StringUtils.leftPad((rowIndex + 1)+"",5,"0");
				case 1: return declarados.get(rowIndex).getClave();
				case 2: return declarados.get(rowIndex).getNifDeclarado();
				case 3: return declarados.get(rowIndex).getNifReprDeclarado();
				case 4: return declarados.get(rowIndex).getNombreDeclarado();
				// A null amount leaves the cell blank.
				case 5: return declarados.get(rowIndex).getImporteTotalSegunOperacion() == null ? null : nf.format(declarados.get(rowIndex).getImporteTotalSegunOperacion());
				default: return null; 
			}
		}
		/** Añade una declaración al modelo */
		public void addDeclarado(Declarado ddo) {
			declarados.add(ddo);
		} 
		/** Establece la lista de declaraciones */
		public void setDeclarados(List<Declarado> declarados) {
			this.declarados = declarados;
		}
		public List<Declarado> getDeclarados(){
			return declarados;
		}
    } 
    /** {@inheritDoc} */
    public void setEnabled(boolean enabled) {
    	// Only the scroll pane is switched. The table keeps its own enabled state, which is what
    	// mouseClicked checks.
    	getJScrollPane().setEnabled(enabled);
    }
    /** {@inheritDoc} */
	@Override
	public void mouseClicked(MouseEvent evt) {
		if (getJTable().isEnabled()) {
			// The row under the click, in view order. It is -1 when the click falls below the last
			// row.
			int row = getJTable().rowAtPoint(evt.getPoint());
			if (row != -1 && padre != null) {
				if (padre.itemListener != null) {
					@SuppressWarnings("unchecked")
					List<Declarado> declarados = ((DeclaradoModel)getJTable().getModel()).getDeclarados();
					if (declarados.size() >= row) {
						Declarado ddo = declarados.get(getJTable().convertRowIndexToModel(row));
						// The containing panel is the event source and the clicked declarado is
						// the selected item. It fires on every click, including clicks on a row
						// that is already selected.
						padre.itemListener.itemStateChanged(new ItemEvent(padre, 1, ddo, ItemEvent.SELECTED));
					}
				}
			}
		}
	}
	@Override
	public void mouseEntered(MouseEvent arg0) { }
	@Override
	public void mouseExited(MouseEvent arg0) { }
	@Override
	public void mousePressed(MouseEvent arg0) { }
	@Override
	public void mouseReleased(MouseEvent arg0) { }

}
