package org.bravanor.ext.pa.mod416.vista.paneles.declarado;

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

import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.comunes.utils.FechaUtils;
import org.bravanor.ext.pa.mod416.logica.dto.Presentacion;

/**
 * <p>Panel que contiene la relación de DECLARANTES DE LA PRESENTACION pero asociando los DECLARADOS presentados a cada uno.</p>
 */
public class PanelRelacionDeclarantesDeclarados extends JPanel implements MouseListener {

	//Lista de componentes internos
	private PanelDeclarado padre = null;
	private JTable jTable;
	private JScrollPane jScrollPane = null;
	private ModeloDeclarante modeloDeclarante;
	/**
	 * Shared by every instance of the panel and by the model's getValueAt. It is configured once
	 * in the static block below.
	 */
	private static NumberFormat nf = null;
	
	//Estática
	static {
		// Separators follow FechaUtils.LOCALE_POR_DEFECTO. At least two decimals are always
		// printed, so a total of 5 shows two zero decimals.
		nf = NumberFormat.getInstance(FechaUtils.LOCALE_POR_DEFECTO);
		nf.setMinimumFractionDigits(2);
	}	
	
	/**
	 * This is the default constructor
	 */
	public PanelRelacionDeclarantesDeclarados() {
		super();
		// inicializar creates the scroll pane, which creates the table and its model. getModelo is
		// therefore non-null only after the constructor.
		inicializar();
	}
	
	/**
	 * Pasa el control de la ventana padre a la actual
	 * @param PanelDeclarado padre
	 */
	protected void setPadre(PanelDeclarado padre) {
		this.padre = padre;
	}

	/**
	 * Inicialización de componentes del panel
	 */	
	private void inicializar() {
		
		javax.swing.border.TitledBorder titledBorder = null;
		
		titledBorder = BorderFactory.createTitledBorder(null, "Relación de declarantes ",
                TitledBorder.DEFAULT_JUSTIFICATION,
                TitledBorder.DEFAULT_POSITION,
                null,
                null);
		titledBorder.setTitleFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
		titledBorder.setTitleColor(Color.black);
		
		setBorder(titledBorder);
		// With no layout manager, the scroll pane keeps the size and location set in
		// getJScrollPane. A parent layout reads the preferred size of 852, not the 834 given to
		// setSize.
		setLayout(null);
		setSize(new Dimension(834, 156));
		setPreferredSize(new java.awt.Dimension(852,156));		
	    add(getJScrollPane());
	}
	
	/**
	 * @return modelo de la tabla de declarantes
	 */
	private ModeloDeclarante getModelo() {
		return modeloDeclarante;
	}
	
	/**
	 * Devuelve el objeto JTable.
	 * @return JTable jTable
	 */
	public JTable getJTable() {
        
		// Built on the first call only. The model, row sorter, renderers and mouse listener are
		// attached here, once per panel.
		if (jTable == null) {	
			
			jTable = new JTable();
			jTable.setBounds(10,22,880,160);
			jTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			
			//Obtenemos y formateamos la cabecera
			TableCellRenderer defaultRenderer = jTable.getTableHeader().getDefaultRenderer();
			// Relies on the header's default renderer being a JLabel, as the standard Swing header
			// renderer is. Any other kind throws ClassCastException here.
			JLabel label = (JLabel)defaultRenderer;
			label.setHorizontalAlignment(SwingConstants.CENTER); 
			label.setVerticalAlignment(SwingConstants.CENTER);
			label.setFont(new Font("Arial", Font.PLAIN, 11));

			//Creamos modelo y se lo ponemos a la tabla
			modeloDeclarante = new ModeloDeclarante();
			// The model must be set before the column model is read below, because the columns are
			// created from it. getColumn(6) needs getColumnCount to return 7.
			jTable.setModel(modeloDeclarante);

			//Ponemos RowSorter a la tabla
			jTable.setRowSorter(new javax.swing.table.TableRowSorter<ModeloDeclarante>(modeloDeclarante));
			
			//Seteamos tipo de letra para la tabla
			jTable.setFont(new java.awt.Font("Arial",java.awt.Font.PLAIN,11));
			
			//Configuración del bordeado
			jTable.setShowGrid(true);
			jTable.setShowHorizontalLines(true);
			// setShowGrid(true) turns both kinds of line on, so vertical lines are switched off
			// after it. Swapping the calls would bring them back.
			jTable.setShowVerticalLines(false);

			//Creamos y seteamos nuevos renderer para dar formato a los datos
			DefaultTableCellRenderer renderCentrar = new DefaultTableCellRenderer();
			DefaultTableCellRenderer renderDerecha = new DefaultTableCellRenderer();
			DefaultTableCellRenderer renderIzquierda = new DefaultTableCellRenderer();
			// Each renderer instance serves several columns, so changing one changes all of them.
			renderCentrar.setHorizontalAlignment(SwingConstants.CENTER);
			renderDerecha.setHorizontalAlignment(SwingConstants.RIGHT);
			renderIzquierda.setHorizontalAlignment(SwingConstants.LEFT);

			//Colocamos renders y anchuras a las columnas
	        jTable.getColumnModel().getColumn(0).setPreferredWidth(24);   //Posición
	        // Column indexes 0 to 6 here must keep the same order as getColumnName and getValueAt
	        // in ModeloDeclarante.
	        jTable.getColumnModel().getColumn(0).setCellRenderer(renderCentrar);
	        jTable.getColumnModel().getColumn(1).setPreferredWidth(22);   //NIF
	        jTable.getColumnModel().getColumn(1).setCellRenderer(renderCentrar);
	        jTable.getColumnModel().getColumn(2).setPreferredWidth(150); //Nombre
	        jTable.getColumnModel().getColumn(2).setCellRenderer(renderIzquierda);
	        jTable.getColumnModel().getColumn(3).setPreferredWidth(25);  //Número de Declarados clave A
	        jTable.getColumnModel().getColumn(3).setCellRenderer(renderCentrar);
	        jTable.getColumnModel().getColumn(4).setPreferredWidth(95);  //Importe total operaciones clave A
	        jTable.getColumnModel().getColumn(4).setCellRenderer(renderDerecha);
	        jTable.getColumnModel().getColumn(5).setPreferredWidth(25);  //Número de Declarados clave B
	        jTable.getColumnModel().getColumn(5).setCellRenderer(renderCentrar);
	        jTable.getColumnModel().getColumn(6).setPreferredWidth(95);  //Importe total operaciones clave B
	        jTable.getColumnModel().getColumn(6).setCellRenderer(renderDerecha);
	        

			//Se cargan los listener para acceder a los datos mostrados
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
			jScrollPane = new JScrollPane(getJTable());
			jScrollPane.setSize(new Dimension(832,121));
			jScrollPane.setLocation(new Point(10, 22));
		}
		
		return jScrollPane;
	}
	
	
	/**
	 * Añadimos un declarante
	 * @param Presentacion declarante
	 */
	public void addDeclarante(Presentacion declarante) {
		//Lo añadimos al modelo
		getModelo().addDeclarante(declarante);
		// The list is changed in place, so this event is what makes the table and its row sorter
		// pick up the new row.
		getModelo().fireTableDataChanged();
		getJTable().repaint();
	}	
	
	
	/**
	 * @param List<Presentacion> declarantes
	 */
	public void setDeclarantes(List<Presentacion> declarantes) {
		// A null list is ignored and the rows already shown stay.
		if (declarantes != null) {
			// The model keeps the caller's list itself, not a copy. Later addDeclarante calls add
			// to that same list.
			getModelo().setDeclarantes(declarantes);
			getModelo().fireTableDataChanged();
			getJTable().repaint();
		}
	}
	
	
	/**
	 * Devuelve el Declarante seleccionado
	 * @return Presentacion
	 */
	public Presentacion getDeclaranteSeleccionado() {
		
		// The selected row is a view index, converted to a model index because the sorter may have
		// reordered the rows.
		if (getJTable().getSelectedRow() == -1)	return null;
		else	return ((ModeloDeclarante) getJTable().getModel()).getDeclarantes().get(getJTable().convertRowIndexToModel(getJTable().getSelectedRow()));
	}	
	
	
	/**
	 * Selecciona y muestra un Declarante
	 * @param Presentacion declarante
	 */
	public void seleccionaDeclarante(Presentacion declarante) {
		
		if (declarante == null) return;
		
		//Localizamos fila correspondiente con el declarante
		List<Presentacion> listaDeclarantes = ((ModeloDeclarante) getJTable().getModel()).getDeclarantes();
		for (int i=0; i<listaDeclarantes.size(); i++) {
			// Compared by identity, not equals. If the object appears more than once, each match
			// replaces the selection and the last one stays selected.
			if (listaDeclarantes.get(i) == declarante) {
				//Lo seleccionamos y alineamos
				getJTable().setRowSelectionInterval(getJTable().convertRowIndexToView(i), 
                		getJTable().convertRowIndexToView(i));
				// The view index gives the rectangle where the row is drawn after sorting, so the
				// scroll reaches it.
				getJTable().scrollRectToVisible(new Rectangle(getJTable().getCellRect(getJTable().convertRowIndexToView(i), 0, true)));
				
			}
		}
	}	
	
	
	/**
	 * Limpiar seleccion de tabla
	 * @param boolean repintar
	 */
	public void limpiarSeleccion(boolean repintar) {
		getJTable().clearSelection();
		if (repintar) getJTable().repaint();		
	}	
	
	
	/**
	 * Vaciar tabla
	 * @param boolean repintar
	 */
	public void limpiarTabla(boolean repintar) {
		modeloDeclarante = new ModeloDeclarante();
		getJTable().setModel(modeloDeclarante);
		// A new sorter goes with the new model, because a TableRowSorter stays bound to the model
		// it was built with.
		getJTable().setRowSorter(new javax.swing.table.TableRowSorter<ModeloDeclarante>(modeloDeclarante));
		if (repintar) getJTable().repaint();
	}

	/**
	 * Modelo de la tabla que alimenta (vacía fila a fila).
	 */	
	private class ModeloDeclarante extends AbstractTableModel {
		
		private static final long serialVersionUID = 1L;
		
		/**
		 * Returned as is by getDeclarantes and replaced without copying by setDeclarantes.
		 */
		List<Presentacion> declarantes = new ArrayList<Presentacion>();


		
		//Constructor
		public ModeloDeclarante() {
			super();
		}
		
		
		/** Nº de filas total del modelo */
		@Override
		public int getRowCount() {
			return declarantes.size();
		}

		
		/** Nº de columnas total del modelo */
		@Override
		public int getColumnCount() {
			// Must match the cases of getColumnName and getValueAt and the seven columns set up in
			// getJTable.
			return 7; //Número total de columnas
		}
		
		
		/**
		 * Se redefine el método para que permita asignar el
		 * nombre de las columnas a gusto
		 * @param column
		 *
		 */
		@Override
		public String getColumnName(int column) {
	        switch (column) {
	        	case 0:
	            	return "Posición";
	            case 1:
	                return "NIF" ;
			   	case 2:
	                return "Nombre";
		   		case 3:
		   			return "Ddos. clave A";
		   		case 4:
		   			return "Imp. ope. clave A";
		   		case 5:
		   			return "Ddos. clave B";
		   		case 6:
			   		return "Imp. ope. clave B";

	            default:
	                return null;
	        }
		}		
		
		
		
		/**
		 * Se redefine el método para sacar el tipo de objeto de la columna.
		 * Los campos se muestran como "String", salvo los números de declarados (Integer).
		 * @param int columnIndex
		 */  
		@Override
		public Class<?> getColumnClass(int columnIndex)	{
		    // The count columns are reported as Integer. Every other column is reported as String,
		    // so the row sorter orders formatted amounts by their characters, not by value.
		    if (columnIndex == 3 || columnIndex == 5) return Integer.class;
		    return String.class;
		}
		
		
		/**
		 * Indica el valor de un campo en una columna y una fila dada
		 * @param rowIndex, columnIndex
		 */
		@Override
		public Object getValueAt(int rowIndex, int columnIndex) {
			Presentacion dte;
			
            //Antes que nada, comprobamos si tenemos objeto en esa fila
			if (rowIndex >= declarantes.size())
				return null;
            
			//Asignación por columnas
            if (columnIndex >= getColumnCount())
            	return null;            

            
            switch (columnIndex) {
	            case 0: //Posición
	            	// The position is the model row plus one, padded to seven digits so it sorts
	            	// correctly as text. Row 0 gives "0000001". It follows model order, not the
	            	// sorted view.
	            	return StringUtils.leftPad(String.valueOf(rowIndex+1), 7, "0");
	            case 1: //NIF
	                // Every Presentacion shown must carry datos personales. A null one throws
	                // NullPointerException while the cell is painted.
	                return (declarantes.get(rowIndex)).getDatosPersonales().getNif();
			   	case 2: //Nombre
			   		return (declarantes.get(rowIndex)).getDatosPersonales().getNombre();
		   		case 3: //Número declarados clave A
		   			// A count of zero shows as an empty cell. Any other count is returned as the
		   			// number itself, not as text.
		   			return (declarantes.get(rowIndex)).getNumeroDeclaradosClaveA() == 0 ? null : declarantes.get(rowIndex).getNumeroDeclaradosClaveA();
		   		case 4: //Importe total operaciones clave A
		   			dte = declarantes.get(rowIndex);
		   			// A null total leaves the cell empty instead of being formatted.
		   			return (dte.getImporteTotalOperacionesClaveA() == null ? null : nf.format(dte.getImporteTotalOperacionesClaveA()));
	            case 5: //Número declarados clave B
	            	return (declarantes.get(rowIndex)).getNumeroDeclaradosClaveB() == 0 ? null : declarantes.get(rowIndex).getNumeroDeclaradosClaveB();
	            case 6: //Importe total operaciones clave B
	            	dte = declarantes.get(rowIndex);
		   			return (dte.getImporteTotalOperacionesClaveB() == null ? null : nf.format(dte.getImporteTotalOperacionesClaveB()));
			    
			   	default:
			   		return null;      
            }

		}

		
		
		/**
		 * Eliminamos la edición de las líneas
		 * @param rowIndex, columnIndex
		 */
		@Override
		public boolean isCellEditable(int rowIndex, int columnIndex) {
			return false;
		}		
		
		
		/** Devuelve la lista de declarantes */
		public List<Presentacion> getDeclarantes() { return declarantes; }

		
		/**
		 * Se añade una nueva Presentacion al listado
		 * @param Presentacion d
		 */
		public void addDeclarante(Presentacion d) {
			declarantes.add(d);
		}
		
		/**
		 * Se pasa una nueva lista de declarantes
		 * @param List<Presentacion> declarantes
		 */
		public void setDeclarantes(List<Presentacion> declarantes) {
			this.declarantes = declarantes;
		}

	} //Fin class ModeloDeclarante
		
	/**
	 * Para definir cómo se comportan los conmponentes del panel.
	 * Para que trabaje desde la ventana padre.
	 */
	@Override
	public void setEnabled(boolean enabled) {
		// The scroll pane's and the table's enabled state change. The panel's own flag is left
		// untouched, and mouseClicked checks the table's.
		getJScrollPane().setEnabled(enabled);
		getJTable().setEnabled(enabled);
	}
	
	
	/**
	 * Evento: Proceso de un click de ratón
	 */
	@Override
	public void mouseClicked(MouseEvent evt) {
        
        Presentacion dte = null;
        List<Presentacion> declarantes;
        int row;
        
        // rowAtPoint gives a view index, or -1 for a click below the last row. It is converted to
        // a model index before the list is read.
        if (getJTable().isEnabled()) {
        	
        	//Tomamos fila clicada
        	row = getJTable().rowAtPoint(evt.getPoint());
        	
            // Every click on a row goes to the parent's listener as a selection of that
            // Presentacion, even if already selected. Nothing is sent while the parent or its
            // listener is unset.
            if (row != -1 && padre != null && padre.itemListener != null) {
                //Cargamos la lista de declarantes del modelo
                declarantes = ((ModeloDeclarante) getJTable().getModel()).getDeclarantes();
                
                if (declarantes.size() >= row) {
                	//Obtenemos el Presentacion seleccionado del modelo invertido y agregamos al evento
                    dte = declarantes.get(getJTable().convertRowIndexToModel(row));
                    
                    //Forzamos el evento
                    padre.itemListener.itemStateChanged(new ItemEvent(padre,
                                                                      1, 
                                                                      dte, 
                                                                      ItemEvent.SELECTED));
                }
            }
        }
	}

	
	@Override
	public void mousePressed(MouseEvent evt) {}

	
	@Override
	public void mouseReleased(MouseEvent evt) {}

	
	@Override
	public void mouseEntered(MouseEvent evt) {}

	
	@Override
	public void mouseExited(MouseEvent evt) {}

}
