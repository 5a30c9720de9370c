/*
 * Shows the interested parties of a liquidation in a read-only, sortable, single-selection table
 * inside a titled panel laid out by pixel position. A private table model wraps a list of
 * Interesado and derives seven text columns from each entry's contribuyente. Callers fill the list
 * with addInteresado or setInteresados and read or set the selection. Because a row sorter sits on
 * the table, each step between a selected row and a list element converts between view and model
 * indexes. A mouse click on a row becomes an ItemEvent sent to the parent PanelLiquidaciones's
 * listener.
 */
package org.bravanor.ext.pa.mod660.vista.paneles.liquidaciones;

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
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableRowSorter;

import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.pa.mod660.logica.dto.Interesado;

/**
 * 
 * RELACION DE LIQUIDACIONES 
 * 
 */
public class PanelRelacionLiquidaciones extends JPanel implements MouseListener {
	
	/**
	 * Set by the parent after construction. While it is null, clicks notify nobody.
	 */
	private PanelLiquidaciones padre = null;
	
	private JTable jTable;
	private JScrollPane jScrollPane;
	
	/**
	 * Created only inside getJTable. The constructor reaches that method through inicializar and
	 * getJScrollPane, so getModelo never returns null after construction.
	 */
	private ModeloInteresado modeloInteresado;
	

	public PanelRelacionLiquidaciones() {
		super();
		inicializar();
	}

	private void inicializar() {
		TitledBorder titledBorder = BorderFactory.createTitledBorder(null, "6.- Relación de Interesados ", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null);
		titledBorder.setTitleFont(new Font("Arial", Font.BOLD, 12));
		titledBorder.setTitleColor(Color.black);
		this.setBorder(titledBorder);	
		
		this.setLayout(null);
		this.setSize(new Dimension(910, 191));
		this.setPreferredSize(new Dimension(910, 191));
		// Building the scroll pane also builds the table and its model.
		this.add(getJScrollPane());
	}

	protected void setPadre(PanelLiquidaciones padre) {
		this.padre = padre;
		
	}

	
	public void addInteresado(Interesado interesado){
		getModelo().addInteresado(interesado);
		// Firing the data change lets the table and its row sorter pick up the new row count
		// before the repaint.
		getModelo().fireTableDataChanged();
		getJTable().repaint();
	}
	
	public void setInteresados(List<Interesado> interesados){
		
		// A null list leaves the current rows in place; it does not clear them.
		if (interesados != null) {
			getModelo().setInteresados(interesados);
			getModelo().fireTableDataChanged();
			getJTable().repaint();
		}
		
	}
	
	public void limpiarSeleccion(boolean repintar) {
		getJTable().clearSelection();
		if (repintar)
			getJTable().repaint();		
	}
	
	private ModeloInteresado getModelo(){
		return modeloInteresado;
	}
	
	/**
	 * This method initializes jTable	
	 * 	
	 * @return javax.swing.JTable	
	 */
	public JTable getJTable() {
		if (jTable == null) {
			jTable = new JTable();
			jTable.setBounds(10, 22, 880, 160);
			jTable.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);

			TableCellRenderer rendererFromHeader = jTable.getTableHeader().getDefaultRenderer();
			// The cast assumes the look and feel's header renderer is a JLabel.
			JLabel headerLabel = (JLabel) rendererFromHeader;
			headerLabel.setHorizontalAlignment(JLabel.CENTER);
			headerLabel.setVerticalAlignment(JLabel.CENTER);
			headerLabel.setFont(new Font("Arial", Font.PLAIN, 11));

			modeloInteresado = new ModeloInteresado();
			// setModel creates the table's seven columns from the model. The column setup below
			// depends on this having happened first, because getColumn(6) has no column to return
			// before it.
			jTable.setModel(modeloInteresado);
			// With a sorter, view row numbers can differ from list positions, which is why later
			// lookups convert indexes.
			jTable.setRowSorter(new TableRowSorter<ModeloInteresado>((ModeloInteresado) jTable
					.getModel()));
			
			jTable.setFont(new Font("Arial", Font.PLAIN, 11));
			jTable.setShowGrid(true);
			jTable.setShowHorizontalLines(true);
			jTable.setShowVerticalLines(false);
			DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
			DefaultTableCellRenderer centerRenderer = new DefaultTableCellRenderer();
			centerRenderer.setHorizontalAlignment( SwingConstants.CENTER );
			
			// Columns 0 to 2 use a default left-aligned renderer; columns 3 to 6 are centered.
			jTable.getColumnModel().getColumn(0).setPreferredWidth(10);
			jTable.getColumnModel().getColumn(0).setCellRenderer(renderer);
			jTable.getColumnModel().getColumn(1).setPreferredWidth(10);
			jTable.getColumnModel().getColumn(1).setCellRenderer(renderer);
			jTable.getColumnModel().getColumn(2).setPreferredWidth(240);
			jTable.getColumnModel().getColumn(2).setCellRenderer(renderer);
			jTable.getColumnModel().getColumn(3).setPreferredWidth(75);
			jTable.getColumnModel().getColumn(3).setCellRenderer(centerRenderer);
			jTable.getColumnModel().getColumn(4).setPreferredWidth(180);
			jTable.getColumnModel().getColumn(4).setCellRenderer(centerRenderer);
			jTable.getColumnModel().getColumn(5).setPreferredWidth(8);
			jTable.getColumnModel().getColumn(5).setCellRenderer(centerRenderer);
			jTable.getColumnModel().getColumn(6).setPreferredWidth(8);
			jTable.getColumnModel().getColumn(6).setCellRenderer(centerRenderer);
		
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
			// In the 910x191 panel this leaves 10 pixels on each side, and the bottom edge at
			// 22+160=182 stays inside the border.
			jScrollPane.setSize(new Dimension(890, 160));
			jScrollPane.setLocation(new Point(10, 22));
		}
		return jScrollPane;
	}

	public Interesado getInteresadoSeleccionado() {	
		if (getJTable().getSelectedRow() == -1) {
			return null;
		}

		// Converts the selected view row to a model index first. For example, if sorting puts list
		// element 3 in view row 0, selecting row 0 returns element 3.
		return ((ModeloInteresado)getJTable().getModel()).getInteresados().get(
						getJTable().convertRowIndexToModel(getJTable().getSelectedRow()));
		
	}
	
	
	public void seleccionaInteresado(Interesado interesado) {
		if (interesado == null)
			return;
		List<Interesado> listaInt = ((ModeloInteresado)getJTable().getModel()).getInteresados();
		for (int i=0; i<listaInt.size(); i++) {
			// Matches by identity, so an equal but different Interesado selects nothing. If no
			// entry matches, the selection is left unchanged. If the same instance appears twice,
			// the last match ends up selected, because setRowSelectionInterval replaces the
			// selection.
			if (listaInt.get(i) == interesado) {
				getJTable().setRowSelectionInterval(getJTable().convertRowIndexToView(i), getJTable().convertRowIndexToView(i));
				getJTable().scrollRectToVisible(
						new Rectangle(getJTable().getCellRect(getJTable().convertRowIndexToView(i), 0, true)));
			}
		}
	}
	
	private class ModeloInteresado extends AbstractTableModel {
		
		/**
		 * setInteresados replaces this list as a whole.
		 */
		List<Interesado> interesados = new ArrayList<Interesado> ();

		public ModeloInteresado(){
			
		}
		
		@Override
		public int getRowCount() {
			return this.interesados.size();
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
				return "NIF/CIF";				
			case 2:
				return "Apellidos y nombre";				
			case 3:
				return "Título";
			case 4:
				return "Parentesco";
			case 5:
				return "Grupo";
			case 6:
				return "Tramo";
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
			// Out-of-range requests return null instead of throwing.
			if (rowIndex >= this.interesados.size())
				return null;
			
			if (columnIndex >= getColumnCount())
				return null;
			
			switch (columnIndex) {
			case 0:
				// rowIndex is a model index, so the number follows list order and stays with its
				// entry when sorted. Index 0 gives "000001" and index 41 gives "000042".
				return StringUtils.leftPad((rowIndex+1)+"", 6, "0");
			case 1:
				// Columns 1 to 6 read through getContribuyente, so every listed Interesado needs
				// one. Columns 1 and 2 also need its persona and datos personales.
				return this.interesados.get(rowIndex).getContribuyente().getPersona().getDatosPersonales().getNif();
			case 2:
				return this.interesados.get(rowIndex).getContribuyente().getPersona().getDatosPersonales().getNombre();
			case 3:
				return this.interesados.get(rowIndex).getContribuyente().getDescripcionTituloSucesorio();
			case 4:
				return this.interesados.get(rowIndex).getContribuyente().getDescripcionParentesco();
			case 5:
				return this.interesados.get(rowIndex).getContribuyente().getGrupoParentesco();
			case 6:
				return this.interesados.get(rowIndex).getContribuyente().getTramo();
			default:
				return null;
			}
		}

		@Override
		public boolean isCellEditable(int rowIndex, int columnIndex) {
			return false;
		}
		

		public List<Interesado> getInteresados() {
			return interesados;
		}

		public void addInteresado(Interesado interesado){
			this.interesados.add(interesado);
		}
		
		public void setInteresados(List<Interesado> lista){
			// Keeps the caller's list itself, not a copy, so getInteresados returns that same
			// object.
			this.interesados = lista;
		}
	}

	@Override
	public void setEnabled(boolean enabled){
		// Enables or disables only the scroll pane. The table's own enabled state, which
		// mouseClicked checks, is not changed here.
		getJScrollPane().setEnabled(enabled);
	}
	
	@Override
	public void mouseClicked(MouseEvent evt) {
		if (getJTable().isEnabled()) {
			// rowAtPoint returns -1 when the click falls below the last row.
			int row = getJTable().rowAtPoint(evt.getPoint());
			if (row != -1) {
				if (padre != null) {
					if (padre.itemListener != null) {
						List<Interesado> interesados = ((ModeloInteresado)getJTable().getModel()).getInteresados();
						if (interesados.size() >= row) {
							// The view row is converted to a model index before the lookup. The
							// event is sent with padre as its source and the Interesado as its
							// item, in the SELECTED state.
							Interesado interesado = interesados.get(getJTable().convertRowIndexToModel(row));
							padre.itemListener.itemStateChanged(new ItemEvent(padre, 1, interesado, ItemEvent.SELECTED));
						}
					}
				}
			}
		}		
	}

	/**
	 * The remaining MouseListener methods are empty because only clicks are handled.
	 */
	@Override
	public void mousePressed(MouseEvent e) {
		
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		
	}

	@Override
	public void mouseEntered(MouseEvent e) {
		
	}

	@Override
	public void mouseExited(MouseEvent e) {
		
	}
	
}
