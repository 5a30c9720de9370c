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
import javax.swing.table.TableRowSorter;

import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.comunes.utils.FechaUtils;
import org.bravanor.ext.pa.mod416.logica.dto.Declarado;

/**
 * <p>Panel que contiene la relación de declarados de una presentación</p>
 */
public class PanelRelacionDeclarados extends JPanel implements MouseListener {


	//Componentes privados
	private PanelDeclarado padre = null;
	private JTable jTable;
	private JScrollPane jScrollPane;
	private ModeloDeclarado modeloDeclarado;
	/**
	 * Shared by every instance of the panel and by the model's getValueAt. It is configured once
	 * in the static block below.
	 */
	private static NumberFormat nf = null;
	
	//Estática
	static {
		// Grouping and decimal separators follow FechaUtils.LOCALE_POR_DEFECTO. At least two
		// decimals are always printed, so an amount of 5 shows two zero decimals instead of a bare
		// 5.
		nf = NumberFormat.getInstance(FechaUtils.LOCALE_POR_DEFECTO);
		nf.setMinimumFractionDigits(2);
	}
	
	//Constructor
	public PanelRelacionDeclarados() {
		super();
		// inicializar creates the scroll pane, which creates the table and its model. getModelo is
		// therefore non-null only once the constructor has finished.
		inicializar();
	}
	
	/**
	 * Inicialización de componentes del panel
	 */
	private void inicializar() {
	
		TitledBorder titledBorder = null;
		
		titledBorder = BorderFactory.createTitledBorder(null, "Relación de declarados ",
                TitledBorder.DEFAULT_JUSTIFICATION,
                TitledBorder.DEFAULT_POSITION,
                null,
                null);
		titledBorder.setTitleFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
		titledBorder.setTitleColor(Color.black);

		setBorder(titledBorder);
		// With no layout manager, the scroll pane keeps the size and location set in
		// getJScrollPane. The preferred size is what a parent layout reads to place this panel.
		setLayout(null);
		setSize(new Dimension(854, 156));
		setPreferredSize(new java.awt.Dimension(854,156));
		add(getJScrollPane()); 
	}
	
	/**
	 * Pasa el control de la ventana padre a la actual
	 * @param PanelDeclarado padre
	 */
	protected void setPadre(PanelDeclarado padre) {
		this.padre = padre;
	}
	
	
	/**
	 * @return modelo de la tabla
	 */
	private ModeloDeclarado getModelo() {
		return modeloDeclarado;
	}
	
	/**
	 * Devuelve el objeto JTable.
	 * Son los declarados cargados 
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
			// renderer is; any other kind throws ClassCastException here. This one label draws
			// every header cell of the table.
			JLabel label = (JLabel)defaultRenderer;
			label.setHorizontalAlignment(SwingConstants.CENTER); 
			label.setVerticalAlignment(SwingConstants.CENTER);
			label.setFont(new Font("Arial", Font.PLAIN, 11));

			//Creamos modelo y se lo ponemos a la tabla
			modeloDeclarado = new ModeloDeclarado();
			// The model must be set before the column model is read below, because the columns are
			// created from it. getColumn(7) needs getColumnCount to return 8.
			jTable.setModel(modeloDeclarado);

			//Ponemos RowSorter a la tabla
			jTable.setRowSorter(new TableRowSorter<ModeloDeclarado>(modeloDeclarado));
			
			//Seteamos tipo de letra para la tabla
			jTable.setFont(new java.awt.Font("Arial",java.awt.Font.PLAIN,11));
			
			//Configuración del bordeado
			jTable.setShowGrid(true);
			jTable.setShowHorizontalLines(true);
			// setShowGrid(true) turns both kinds of line on, so vertical lines are switched off
			// after it. Swapping the two calls would bring vertical lines back.
			jTable.setShowVerticalLines(false);

			//Creamos y seteamos nuevos renderer para dar formato a los datos
			DefaultTableCellRenderer renderCentrar = new DefaultTableCellRenderer();
			DefaultTableCellRenderer renderDerecha = new DefaultTableCellRenderer();

			// Each renderer instance serves several columns, so changing one changes all of them.
			renderDerecha.setHorizontalAlignment(SwingConstants.RIGHT);
			renderCentrar.setHorizontalAlignment(SwingConstants.CENTER);

			//Colocamos renders y anchuras a las columnas
	        jTable.getColumnModel().getColumn(0).setPreferredWidth(24);  //Posición
	        // Column indexes 0 to 7 here must keep the same order as getColumnName and getValueAt
	        // in ModeloDeclarado.
	        jTable.getColumnModel().getColumn(0).setCellRenderer(renderCentrar);
	        jTable.getColumnModel().getColumn(1).setPreferredWidth(6);  //Clave
	        jTable.getColumnModel().getColumn(1).setCellRenderer(renderCentrar);
	        jTable.getColumnModel().getColumn(2).setPreferredWidth(50);  //NIF
	        jTable.getColumnModel().getColumn(2).setCellRenderer(renderCentrar);
	        jTable.getColumnModel().getColumn(3).setPreferredWidth(80);  //Importe operación
	        jTable.getColumnModel().getColumn(3).setCellRenderer(renderDerecha);
	        jTable.getColumnModel().getColumn(4).setPreferredWidth(30); //F.Operacion
	        jTable.getColumnModel().getColumn(4).setCellRenderer(renderCentrar);
	        jTable.getColumnModel().getColumn(5).setPreferredWidth(80); //Pago anticipado
	        jTable.getColumnModel().getColumn(5).setCellRenderer(renderDerecha);
	        jTable.getColumnModel().getColumn(6).setPreferredWidth(40); //Tipo bien
	        jTable.getColumnModel().getColumn(6).setCellRenderer(renderCentrar);
	        jTable.getColumnModel().getColumn(7).setPreferredWidth(50); //Tipo documento
	        jTable.getColumnModel().getColumn(7).setCellRenderer(renderCentrar);
	        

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
			jScrollPane.setSize(new Dimension(837,121));
			jScrollPane.setLocation(new Point(7,  24));
		}
		
		return jScrollPane;
	}
	
	/**
	 * Añadimos un declarado a la lista
	 * @param Declarado d
	 */
	public void addDeclarado(Declarado d) {
		//Lo añadimos al modelo
		getModelo().addDeclarado(d);
		// The list is changed in place, so this event is what makes the table and its row sorter
		// pick up the new row.
		getModelo().fireTableDataChanged();
		getJTable().repaint();
	}
	
	
	/**
	 * Se pasa la lista de declarados a mostrar
	 * @param List<Declarado> declarados
	 */
	public void setDeclarados(List<Declarado> declarados) {
		// A null list is ignored and the rows already shown stay.
		if (declarados != null) {
			// The model keeps the caller's list itself, not a copy. Later addDeclarado calls add
			// to that same list, and changes made elsewhere appear on the next refresh.
			getModelo().setDeclarados(declarados);
			getModelo().fireTableDataChanged();
			getJTable().repaint();
		}
	}
	
	
	/**
	 * Limpia la selección existente en la lista de declarados
	 * @param boolean repintar
	 */
	public void limpiarSeleccion(boolean repintar) {
		getJTable().clearSelection();
		if (repintar) getJTable().repaint();		
	}
	
	
	/**
	 * Vacía la lista de declarados
	 * @param boolean repintar
	 */
	public void limpiarTabla(boolean repintar) {
		// The same model and sorter are kept, so the columns keep their widths and renderers.
		getModelo().setDeclarados(new ArrayList<Declarado>());
		getModelo().fireTableDataChanged();
		if (repintar) getJTable().repaint();
	}

	
	/**
	 * Devuelve el Declarado seleccionado
	 * @return Declarado
	 */
	public Declarado getDeclaradoSeleccionado() {
		
		// The selected row is a view index. It is turned into a model index because the sorter may
		// have reordered the rows.
		if (getJTable().getSelectedRow() == -1)
			return null;
		else
			return ((ModeloDeclarado) getJTable().getModel()).getDeclarados().get(getJTable().convertRowIndexToModel(getJTable().getSelectedRow()));
		
	}	
	
	
	/**
	 * Selecciona y muestra un Declarado
	 * @param Declarado declarado
	 */
	public void seleccionaDeclarado(Declarado declarado) {
		
		if (declarado == null) return;
		
		//Localizamos fila correspondiente con el declarado
		List<Declarado> listaDeclarados = ((ModeloDeclarado) getJTable().getModel()).getDeclarados();
		for (int i=0; i<listaDeclarados.size(); i++) {
			// Compared by identity, not equals, so only the very object held in the list is found.
			// If it appears more than once, each match replaces the selection and the last one
			// stays selected.
			if (listaDeclarados.get(i) == declarado) {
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
	 * Modelo de la tabla que alimenta (vacía fila a fila).
	 */
	private class ModeloDeclarado extends AbstractTableModel {

		/**
		 * Returned as is by getDeclarados and replaced without copying by setDeclarados.
		 */
		List<Declarado> declarado = new ArrayList<Declarado>();
		
		//Constructor
		public ModeloDeclarado() {
			super();
		}
		
		@Override
		public int getRowCount() {
			return declarado.size();
		}

		@Override
		public int getColumnCount() {
			// Must match the cases of getColumnName and getValueAt and the eight columns set up in
			// getJTable.
			return 8; //Número total de columnas
		}
		
		
		/**
		 * Se redefine el método para que permita asignar el
		 * nombre de las columnas a gusto
		 * @param int column
		 */
		@Override
		public String getColumnName(int column) {
	        switch (column) {
	            case 0:
	                return "Posición";
	            case 1:
	                return "Clave";
	            case 2:
	                return "NIF" ;
	            case 3:
	                return "Importe operación";
	            case 4:
	                return "Fecha operación";
                case 5:
                	return "Pago anticipado";
                case 6:
                	return "Tipo bien";
                case 7:
                	return "Tipo documento";
	            default:
	                return null;
	        }
		}		
		
		/**
		 * Se redefine el método para sacar el tipo de objeto de la columna.
		 * @param int columnIndex
		 */
		@Override
		public Class<?> getColumnClass(int columnIndex)
		{
		    // Every column is reported as String, so the row sorter orders cells as text.
		    // Formatted amounts and day/month dates sort by their characters, not by value.
		    return String.class;		   
		}
		
		
		/**
		 * Indica el valor de un campo en una columna y una fila dada
		 * @param int rowIndex
		 * @param int columnIndex
		 * @return Object
		 */
		@Override
		public Object getValueAt(int rowIndex, int columnIndex) {
			Declarado ddo;
			
            //Antes que nada, comprobamos si tenemos objeto en esa fila
			if (rowIndex >= declarado.size())
				return null;
            
			//Asignación por columnas
            if (columnIndex >= this.getColumnCount()) return null;
            
            switch(columnIndex) {
	            case 0: //Posición
	            	// The position is the model row plus one, left-padded to seven digits so it
	            	// also sorts correctly as text. Row 0 gives "0000001" and row 41 gives
	            	// "0000042". It follows model order, not the sorted view.
	            	return StringUtils.leftPad(String.valueOf(rowIndex+1), 7, "0");
	            case 1: //Clave
	            	ddo = declarado.get(rowIndex);
	            	return ddo.getClave();
	            case 2: //Nif
	            	ddo = declarado.get(rowIndex);
	            	return ddo.getNif();
	            case 3: //Importe operación
	            	ddo = declarado.get(rowIndex);
	            	// A null amount leaves the cell empty instead of being formatted.
	            	return (ddo.getImporteIndividualizadoOperacion() == null ? null : nf.format(ddo.getImporteIndividualizadoOperacion()));
	            case 4: //Fecha operación
	            	ddo = declarado.get(rowIndex);
	            	// Shown as day/month: day "05" and month "03" give "05/03". An empty or null
	            	// day gives an empty cell whatever the month holds.
	            	return (StringUtils.isEmpty(ddo.getFechaOperacionDia()) ? "" : new StringBuilder(ddo.getFechaOperacionDia()).append("/").append(ddo.getFechaOperacionMes()).toString());
                case 5: //Pago anticipado
                	ddo = declarado.get(rowIndex);
                	return (ddo.getPagoAnticipado() == null ? null : nf.format(ddo.getPagoAnticipado()));
                case 6: //Tipo bien
                	ddo = declarado.get(rowIndex);
                	return ddo.getTipoBien();
                case 7: //Tipo documento
                	ddo = declarado.get(rowIndex);
                	// Every Declarado shown must carry datos de documento. A null one throws
                	// NullPointerException while the cell is painted.
                	return ddo.getDatosDocumento().getDescripcionTipoDocumento();
                default:
                	return null;
            }

		}

		/**
		 * Evitamos que se puedan editar las celdas
		 * @param int rowIndex
		 * @param int columnIndex
		 */
		@Override
		public boolean isCellEditable(int rowIndex, int columnIndex) {
			return false;
		}	
		
		
		/**
		 * Devuelve la lista con objetos "Declarado"
		 * @return List<Declarado>
		 */
		public List<Declarado> getDeclarados() {
			return declarado;
		}
		
		
		/**
		 * Añade un nuevo declarado a la lista
		 * @param Declarado d
		 */
		public void addDeclarado(Declarado d) {
			declarado.add(d);
		}
		
		
		/**
		 * Pasamos una nueva lista de declarados que cargar en la tabla
		 * @param List<Declarado> declarados
		 */
		public void setDeclarados(List<Declarado> declarados) {
			this.declarado = declarados;
		}		

		
	}
	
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
	 * @param MouseEvent evt
	 */
	@Override
	public void mouseClicked(MouseEvent evt) {
        
        Declarado ddo = null;
        List<Declarado> declarados;
        int row;
        
        if (getJTable().isEnabled()) {
        	
        	// rowAtPoint gives a view index, or -1 for a click below the last row. It is converted
        	// to a model index before the list is read.
        	row = getJTable().rowAtPoint(evt.getPoint());
        	
            // Every click on a row goes to the parent's listener as a selection of that Declarado,
            // even if the row was already selected. Nothing is sent while the parent or its
            // listener is unset.
            if (row != -1 && padre != null && padre.itemListener != null) {
            	
                //Cargamos la lista de declarados del modelo
                declarados = ((ModeloDeclarado) getJTable().getModel()).getDeclarados();
                
                if (declarados.size() >= row) {
                	
                	//Obtenemos el DDo seleccionado del modelo invertido y agregamos al evento
                	ddo = declarados.get(getJTable().convertRowIndexToModel(row));
                    
                    //Forzamos el evento
                    padre.itemListener.itemStateChanged(new ItemEvent(padre,
                                                                      1, 
                                                                      ddo, 
                                                                      ItemEvent.SELECTED));
                }
            }
        }

	}


	/**
	 * Eventos del ratón: se deja vacías hasta que se requiera su uso
	 */
	@Override
	public void mousePressed(MouseEvent evt) {}

	@Override
	public void mouseReleased(MouseEvent evt) {}

	@Override
	public void mouseEntered(MouseEvent evt) {}

	@Override
	public void mouseExited(MouseEvent evt) {}

}
