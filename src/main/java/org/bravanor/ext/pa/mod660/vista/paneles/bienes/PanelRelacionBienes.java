package org.bravanor.ext.pa.mod660.vista.paneles.bienes;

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
import javax.swing.border.TitledBorder;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableRowSorter;

import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.pa.mod660.logica.dto.Bien;

/**
 * Panel de presentacion de los bienes que han sido previamente introducidos. El
 * panel dispone en este caso de una tabla con un resumen.
 */
public class PanelRelacionBienes extends JPanel implements MouseListener {

	/**
	 * Must match the "Reparto" case in ModeloBien.getColumnName and getValueAt, since the renderer
	 * colours rows by the text found there.
	 */
	private static final int COLUMNA_REPARTO = 5;

	/**
	 * referencia al panel padre, permite llamar al metodo correspondiente
	 * cuando se produce un click sobre uno de los registros
	 */
	private PanelBienes padre = null;

	private JTable jTable = null;
	private JScrollPane jScrollPane = null;

	// Relación de bienes
	private ModeloBien modeloBien;

	/**
	 * Constructor
	 */
	public PanelRelacionBienes() {
		this.inicializar();
	}

	/**
	 * Inicializa el bean
	 */
	private void inicializar() {
		TitledBorder titledBorder = BorderFactory.createTitledBorder(null, "4.- Relación de bienes ", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null);
		titledBorder.setTitleFont(new Font("Arial", Font.BOLD, 12));
		titledBorder.setTitleColor(Color.black);
		this.setBorder(titledBorder);
		// With no layout manager the scroll pane keeps its fixed bounds, 890x153 at (10,22),
		// inside the 910x186 panel.
		this.setLayout(null);
		this.setSize(new Dimension(910, 186));
		this.setPreferredSize(new Dimension(910, 186));
		this.add(getJScrollPane(), null);
	}

	/**
	 * referencia al panel padre, esto permite acceder a metodos como el
	 * actualizar los datos de un determindo bien en el caso de hacer click sobre
	 * el.
	 *
	 * @param padre
	 */
	protected void setPadre(final PanelBienes padre) {
		this.padre = padre;
	}

	/**
	 * Añade un bien a la tabla
	 * @param b
	 */
	public void addBien(Bien b) {
		this.getModelo().addBien(b);
		this.getModelo().fireTableDataChanged();
		this.getJTable().repaint();
	}

	/**
	 * Establece los bienes que se mostrarán en la tabla
	 * @param bienes
	 */
	public void setBienes(List<Bien> bienes) {
		// A null list is ignored and the table keeps its previous rows.
		if (bienes != null) {
			this.getModelo().setBienes(bienes);
			this.getModelo().fireTableDataChanged();
			this.getJTable().repaint();
		}
	}

	/**
	 * Limpia la selección
	 * @param repintar
	 */
	public void limpiarSeleccion(boolean repintar) {
		this.getJTable().clearSelection();
		if (repintar) {
			this.getJTable().repaint();
		}
	}

	/**
	 * Obtiene el modelo de la tabla
	 * @return ModeloBien
	 */
	private ModeloBien getModelo() {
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
			jTable.setBounds(new Rectangle(10, 22, 880, 160));
			jTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			TableCellRenderer tableCellRenderer = jTable.getTableHeader().getDefaultRenderer();
			// The cast relies on the header's default renderer being a JLabel. The alignment and
			// font changes apply to that shared renderer.
			JLabel label = (JLabel) tableCellRenderer;
			label.setHorizontalAlignment(JLabel.CENTER);
			label.setVerticalAlignment(JLabel.CENTER);
			label.setFont(new java.awt.Font("Arial", Font.PLAIN, 11));

			// The model is created here, and the constructor reaches this through getJScrollPane,
			// so getModelo is never null after construction.
			modeloBien = new ModeloBien();
			jTable.setModel(modeloBien);
			// With a sorter the view order can differ from the list order, which is why row
			// indices are converted to or from the model everywhere a Bien is looked up.
			jTable.setRowSorter(new TableRowSorter<PanelRelacionBienes.ModeloBien>(modeloBien));
			jTable.setFont(new java.awt.Font("Arial", Font.PLAIN, 11));
			jTable.setShowGrid(true);
			jTable.setShowHorizontalLines(true);
			jTable.setShowVerticalLines(false);

			miCellRenderer defRenderer = new miCellRenderer();
			miCellRenderer centerRenderer = new miCellRenderer();
			centerRenderer.setHorizontalAlignment(JLabel.CENTER);

			// Columns 0 to 9 must exist in the model (getColumnCount returns 10); getColumn fails
			// for a missing index.
			jTable.getColumnModel().getColumn(0).setPreferredWidth(20);
			jTable.getColumnModel().getColumn(0).setCellRenderer(centerRenderer);
			jTable.getColumnModel().getColumn(1).setPreferredWidth(10);
			jTable.getColumnModel().getColumn(1).setCellRenderer(centerRenderer);
			jTable.getColumnModel().getColumn(2).setPreferredWidth(125);
			jTable.getColumnModel().getColumn(2).setCellRenderer(defRenderer);
			jTable.getColumnModel().getColumn(3).setPreferredWidth(220);
			jTable.getColumnModel().getColumn(3).setCellRenderer(defRenderer);
			jTable.getColumnModel().getColumn(4).setPreferredWidth(120);
			jTable.getColumnModel().getColumn(4).setCellRenderer(defRenderer);
			jTable.getColumnModel().getColumn(5).setPreferredWidth(50);
			jTable.getColumnModel().getColumn(5).setCellRenderer(defRenderer);
			
			jTable.getColumnModel().getColumn(6).setPreferredWidth(20);
			jTable.getColumnModel().getColumn(6).setCellRenderer(centerRenderer);
			jTable.getColumnModel().getColumn(7).setPreferredWidth(8);
			jTable.getColumnModel().getColumn(7).setCellRenderer(centerRenderer);
			jTable.getColumnModel().getColumn(8).setPreferredWidth(8);
			jTable.getColumnModel().getColumn(8).setCellRenderer(centerRenderer);
			jTable.getColumnModel().getColumn(9).setPreferredWidth(8);
			jTable.getColumnModel().getColumn(9).setCellRenderer(centerRenderer);
			
			// Añadido por si el usuario hace click sobre el panel de la tabla
			jTable.addMouseListener(this);

			jTable.getTableHeader().setEnabled(false);
		}
		return jTable;
	}

	/**
	 * This method initializes jScrollPane
	 *
	 * @return JScrollPane
	 */
	protected JScrollPane getJScrollPane() {
		if (jScrollPane == null) {
			jScrollPane = new JScrollPane(getJTable());
			jScrollPane.setSize(new Dimension(890, 153));
			jScrollPane.setLocation(new Point(10, 22));
		}
		return jScrollPane;
	}

	/**
	 * Método que devuelve el bien seleccionado en la tabla
	 * @return Bien
	 */
	public Bien getBienSeleccionado() {
		// -1 means no row is selected.
		if (this.getJTable().getSelectedRow() == -1) {
			return null;
		}
		else {
			return ((ModeloBien) this.getJTable().getModel()).getBienes().get(this.getJTable().convertRowIndexToModel(this.getJTable().getSelectedRow()));
		}
	}

	/**
	 * Método que selecciona el bien indicado en la tabla
	 * @param bien
	 */
	public void seleccionaBien(Bien bien) {
		if (bien == null) {
			return;
		}

		List<Bien> listaBienes = ((ModeloBien) this.getJTable().getModel()).getBienes(); 
		for (int i=0; i<listaBienes.size(); i++) {
			// Matches by identity, not equals, so a distinct but equal Bien is not selected. If
			// the same object is listed twice, the last occurrence stays selected because each
			// call replaces the selection.
			if (listaBienes.get(i) == bien) {
				this.getJTable().setRowSelectionInterval(this.getJTable().convertRowIndexToView(i), this.getJTable().convertRowIndexToView(i));
				this.getJTable().scrollRectToVisible(new Rectangle(this.getJTable().getCellRect(this.getJTable().convertRowIndexToView(i), 0, true)));
			}
		}
	}
	

	/**
	 * MODELO PARA LA TABLA DE LA RELACION DE BIENES
	 */
	public class ModeloBien extends AbstractTableModel {

		List<Bien> bienes = new ArrayList<Bien>();

		@Override
		public int getRowCount() {
			return bienes.size();
		}

		@Override
		public int getColumnCount() {
			return 10;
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
					return "Afecto a";
				case 5:
					return "Reparto";
				case 6:
					return "Cargas";
				case 7:
					return "Red.";
				case 8:
					return "Sob.";
				case 9:
					return "Exe.";
				default: 
					return null;
		    }
		}

		@Override
		public Class<?> getColumnClass(int columnIndex) {
			return String.class;
		}

		@Override
		public Object getValueAt(int rowIndex, int columnIndex) {

			// Control de errores
			if (rowIndex >= bienes.size())
				return null;
			if (columnIndex >= this.getColumnCount())
				return null;

			switch (columnIndex) {
			case 0:
				// Numbers the model row, not the visible row, padded to six digits; row index 0
				// gives "000001".
				return StringUtils.leftPad((rowIndex+1) + "", 6, "0");

			case 1:
				return this.bienes.get(rowIndex).getGrupoBien();
	
			case 2:
				// The space is only added when the panel description is not empty; "A" and "B"
				// give "A B", "" and "B" give "B".
				return this.bienes.get(rowIndex).getDescripcionTipoBienPanel() 
					+ (StringUtils.isEmpty(this.bienes.get(rowIndex).getDescripcionTipoBienPanel()) ? "" : " ")
					+ (StringUtils.isEmpty(this.bienes.get(rowIndex).getDescripcionTipoBien()) ? "" : this.bienes.get(rowIndex).getDescripcionTipoBien());
	
			case 3:
				return this.bienes.get(rowIndex).getDescripcionCompuesta();
	
			case 4:
				// Drops the first three characters of the activity; "ABCDEF" gives "DEF". A null
				// or shorter value gives null or "" instead of failing.
				return this.bienes.get(rowIndex).isBienInmuebleAfectoUrbano() ? 
									StringUtils.substring(this.bienes.get(rowIndex).getInmuebleUrbano().getActividadAfecto(), 3) 
									: this.bienes.get(rowIndex).isBienInmuebleAfectoRustico() ? StringUtils.substring(this.bienes.get(rowIndex).getInmuebleRustico().getActividadAfecto(), 3) : "";
	
			case 5:
				// The renderer compares against these exact three strings, so renaming any of them
				// drops that row back to the default colour.
				return(!this.bienes.get(rowIndex).existeReparto()) ? "PENDIENTE" 
						: this.bienes.get(rowIndex).isRepartoBienCoherente() ? "COHERENTE" : "INCOHERENTE";
	
			case 6:
				// Shows the number of cargas, or an empty cell when there are none.
				return(!this.bienes.get(rowIndex).getCargas().isEmpty()) ? this.bienes.get(rowIndex).getCargas().size() : "";
	
			case 7:
				// Marked when the Bien has a reduction, or when it is a life insurance carrying
				// its own reduction mark.
				return (this.bienes.get(rowIndex).getReduccion().hayReduccion() || (this.bienes.get(rowIndex).isBienSeguroVida() && this.bienes.get(rowIndex).getSeguroVida().isMarcaReduccion())) ? "X"
						: "";
	
			case 8:
				return (this.bienes.get(rowIndex).getSobreimposicionDecenal().haySobreimposicionDecenal())? "X" : "";
	
			case 9:
				// Same rule as column 7, for exemptions.
				return(this.bienes.get(rowIndex).getExencion().hayExencion() || (this.bienes.get(rowIndex).isBienSeguroVida() && this.bienes.get(rowIndex).getSeguroVida().isMarcaExencion())) ? "X" : "";
	
				default:
					return null;
			}
		}

		@Override
	    public boolean isCellEditable(int rowIndex, int columnIndex) {
			return false;
		}
		
		public List<Bien> getBienes() {
			return this.bienes;
		}

		public void addBien(Bien b) {
			this.bienes.add(b);
		}

		public void setBienes(List<Bien> bienes) {
			// Keeps the caller's list itself, not a copy, so later changes to that list show up
			// once the table is refreshed. getBienes also hands out this same list.
			this.bienes = bienes;
		}

	}

	/**
	 * Si se habilita el panel, se habilita tambien el panel que contiene la
	 * tabla.
	 */
	public void setEnabled(boolean valor) {
		// Only the scroll pane's enabled state changes; the table and this panel keep their own
		// state.
		this.getJScrollPane().setEnabled(valor);
	}

	/**
	 * Evento que es invocado cuando el usuario hace click sobre uno de los bienes.
	 */
	public void mouseClicked(MouseEvent evt) {
		// Uses the table's own enabled flag, which setEnabled on this panel does not change.
		if (this.getJTable().isEnabled()) {
			int row = this.getJTable().rowAtPoint(evt.getPoint());
			if (row != -1) {
				// Nothing is sent until a parent with an item listener has been set through
				// setPadre.
				if ((padre != null) && (padre.itemListener != null)) {
					List<Bien> bienes = ((ModeloBien) this.getJTable().getModel()).getBienes(); 
					if (bienes.size() >= row) {
						Bien b = ((ModeloBien) this.getJTable().getModel()).getBienes().get(this.getJTable().convertRowIndexToModel(row));
						// Realizamos el cambio de objeto en curso en el panel de bienes
						padre.itemListener.itemStateChanged(new ItemEvent(padre, ItemEvent.ITEM_STATE_CHANGED, b, ItemEvent.SELECTED));
					}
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


	/**
	 * DEFAULT CELL RENDERER PERSONALIZADO, colorea la fila segun el estado del reparto
	 */
    public class miCellRenderer extends DefaultTableCellRenderer {

      public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {

    	// The colour is taken from the Reparto text of the model row, so every cell of a row gets
    	// the same colour whatever column is being drawn.
    	String s = table.getModel().getValueAt(row, COLUMNA_REPARTO).toString();
        Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        
	    // Coloreamos la fuente (si no existe reparto en rojo, si es coherente verde y si está incoherente naranja)
        if (StringUtils.isEmpty(s)) {
        	c.setForeground(Color.BLACK);
        }
        else if ("PENDIENTE".equals(s)) {
        	c.setForeground(new Color(204,0,0));
        }
        else if ("COHERENTE".equals(s)) {
        	c.setForeground(new Color(0,100,0));
        }
        else if ("INCOHERENTE".equals(s)) {
        	c.setForeground(new Color(240,139,5));
        }    	

        return c;
      }
    }

}
