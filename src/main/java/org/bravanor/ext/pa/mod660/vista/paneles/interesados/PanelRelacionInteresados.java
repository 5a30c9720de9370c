/*
 * Shows interested parties in a sortable, read-only, single-selection table inside a titled scroll
 * pane, and reports row clicks to the parent PanelInteresados. The inner table model keeps the
 * list and reads each column straight from the Interesado's contributor and personal data. The row
 * sorter can reorder rows, so every path between the table and the list converts view indices to
 * model indices or back. The table and its model are built on the first call to getJTable, which
 * the constructor reaches through getJScrollPane, so the model exists before any data method runs.
 */
package org.bravanor.ext.pa.mod660.vista.paneles.interesados;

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
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableRowSorter;

import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.pa.mod660.logica.dto.Interesado;

/**
 * Panel con la tabla de la relación de interesados.
 * 
 */
public class PanelRelacionInteresados extends JPanel implements MouseListener {

	/**
	 * Set by PanelInteresados after construction; until then clicks are not reported.
	 */
	private PanelInteresados padre = null;
	private JTable jTable = null;
	private JScrollPane jScrollPane = null;
	/**
	 * Created inside getJTable and null until that method has run.
	 */
	private ModeloInteresado modeloInteresado;

	/**
	 * This is the default constructor.
	 * 
	 */
	public PanelRelacionInteresados() {
		super();
		this.inicializar();
	}

	/**
	 * 
	 * Este método inicializa el panel.
	 * 
	 */
	private void inicializar() {
		TitledBorder titledBorder = BorderFactory.createTitledBorder(
				null, "3.- Relación de Interesados ", TitledBorder.DEFAULT_JUSTIFICATION,
				TitledBorder.DEFAULT_POSITION, null, null);
		titledBorder.setTitleFont(new Font("Arial", Font.BOLD, 12));
		titledBorder.setTitleColor(Color.black);
		this.setBorder(titledBorder);
		this.setLayout(null);
		this.setSize(new Dimension(910, 191));
		this.setPreferredSize(new Dimension(910, 191));

		// Building the scroll pane also builds the table and its model, which getModelo depends
		// on.
		this.add(getJScrollPane());
	}

	protected void setPadre(PanelInteresados panel) {
		padre = panel;
	}

	public void addInteresado(Interesado interesado) {
		getModelo().addInteresado(interesado);
		// The list is changed directly, so fireTableDataChanged is what makes the table and its
		// sorter reread every row.
		getModelo().fireTableDataChanged();
		getJTable().repaint();
	}

	public void setInteresados(List<Interesado> interesados) {
		// A null list is ignored and the table keeps its previous rows. A non-null list is stored
		// as is, so later changes by the caller, and additions through addInteresado, act on that
		// same list.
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

	private ModeloInteresado getModelo() {
		return modeloInteresado;
	}

	/**
	 * This method initializes jTable	
	 * @return javax.swing.JTable	
	 */

	public JTable getJTable() {
		if (jTable == null) {
			jTable = new JTable();
			jTable.setSize(new Dimension(1023, 153));
			jTable.setLocation(new Point(7, 24));

			jTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

			// Se obtiene el render de cabecera por defecto.
			TableCellRenderer rendererFromHeader = jTable.getTableHeader().getDefaultRenderer();

			// Se define la alineación del texto de cabecera.
			JLabel headerLabel = (JLabel)rendererFromHeader;
			// The cast above relies on the default header renderer being a JLabel, as Swing's
			// DefaultTableCellRenderer is; centering then applies to every header cell of this
			// table.
			headerLabel.setHorizontalAlignment(JLabel.CENTER);
			headerLabel.setVerticalAlignment(JLabel.CENTER);
			headerLabel.setFont(new Font("Arial", Font.PLAIN, 11));
			
			modeloInteresado = new ModeloInteresado();
			// setModel rebuilds the column model from getColumnCount (seven columns). It must
			// therefore come before the sorter is attached and before columns are fetched below.
			jTable.setModel(modeloInteresado);

			// Indicarle a la JTable que use el modelo para las filas que tiene de
			// manera que cuando se pinche en una cabecera este modelo pueda
			// reordenar las filas fácilmente.
			jTable.setRowSorter(new TableRowSorter<ModeloInteresado>(modeloInteresado));

			jTable.setFont(new Font("Arial", Font.PLAIN, 11));

			jTable.setShowGrid(true);
			jTable.setShowHorizontalLines(true);
			jTable.setShowVerticalLines(false);

			// Renderizadores de celda: uno por defecto y otro centrado.
			DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
			DefaultTableCellRenderer centerRenderer = new DefaultTableCellRenderer();
			centerRenderer.setHorizontalAlignment( JLabel.CENTER );
			
			TableColumnModel dtcModel = jTable.getColumnModel();			
			
			// Column indices 0 to 6 follow the model's order. Columns 3 to 6 use the centered
			// renderer and the others the default one.
			dtcModel.getColumn(0).setPreferredWidth(10);
			dtcModel.getColumn(0).setCellRenderer(renderer);
			
			dtcModel.getColumn(1).setPreferredWidth(10);
			dtcModel.getColumn(1).setCellRenderer(renderer);
			
			dtcModel.getColumn(2).setPreferredWidth(240);
			dtcModel.getColumn(2).setCellRenderer(renderer);

			dtcModel.getColumn(3).setPreferredWidth(75);
			dtcModel.getColumn(3).setCellRenderer(centerRenderer);

			dtcModel.getColumn(4).setPreferredWidth(180);
			dtcModel.getColumn(4).setCellRenderer(centerRenderer);

			dtcModel.getColumn(5).setPreferredWidth(8);
			dtcModel.getColumn(5).setCellRenderer(centerRenderer);

			dtcModel.getColumn(6).setPreferredWidth(8);
			dtcModel.getColumn(6).setCellRenderer(centerRenderer);

			jTable.addMouseListener(this);
		}
		return jTable;
	}

	/**
	 * This method initializes jScrollPane	
	 * @return javax.swing.JScrollPane	
	 */
	protected JScrollPane getJScrollPane() {
		if (jScrollPane == null) {
			jScrollPane = new JScrollPane(getJTable());
			jScrollPane.setSize(new Dimension(890, 160));
			jScrollPane.setLocation(new Point(10, 22));
		}
		return jScrollPane;
	}

	public Interesado getInteresadoSeleccionado() {
		if (getJTable().getSelectedRow() == -1) {
			return null;
		}

		// The selected row is a view index and must be converted because sorting can reorder rows.
		// For example, when sorted by name, view row 0 may be list element 2.
		return ((ModeloInteresado)getJTable().getModel()).getInteresados().get(getJTable().convertRowIndexToModel(getJTable().getSelectedRow()));
	}

	public void seleccionaInteresado(Interesado interesado) {
		if (interesado == null) {
			return;
		}

		List<Interesado> listaInteresados = ((ModeloInteresado)getJTable().getModel()).getInteresados();
		for (int i = 0; i < listaInteresados.size(); i++) {
			// Matching is by reference, not equals, so only the very same object is selected. The
			// loop does not stop at a match, so if the object appears more than once, the last
			// occurrence ends up selected.
			if (listaInteresados.get(i) == interesado) {
				getJTable().setRowSelectionInterval(getJTable().convertRowIndexToView(i), getJTable().convertRowIndexToView(i));
				// Hacer el ScrollIntoView sobre la fila seleccionada para que el usuario la vea.
				getJTable().scrollRectToVisible(new Rectangle(getJTable().getCellRect(getJTable().convertRowIndexToView(i), 0, true)));
			}
		}
	}

	/**
	 * Clase con el Modelo de datos de la tabla con la relación de
	 * Interesado.
	 */
	private class ModeloInteresado extends AbstractTableModel {

		/**
		 * Holds the rows in insertion order and is replaced wholesale by setInteresados.
		 */
		List<Interesado> interesados = new ArrayList<Interesado>();

		/**
		 * Constructor.
		 *
		 */
		public ModeloInteresado() {
		}

		public int getRowCount() {
			return interesados.size();
		}

		public int getColumnCount() {
			return 7;
		}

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
			}
			return null;
		}

		public Class<?> getColumnClass(int columnIndex) {
			return String.class;
		}

		public Object getValueAt(int rowIndex, int columnIndex) {

			// An index at or past the end yields an empty cell instead of an exception.
			if (rowIndex >= interesados.size()) {
				return null;
			}
			if (columnIndex >= this.getColumnCount()) {
				return null;
			}
			switch (columnIndex) {
			case 0:
				// The position is the model row plus one, zero-padded to six digits: model row 4
				// gives "000005".
				return StringUtils.leftPad((rowIndex+1)+"", 6, "0");
			case 1:
				// Each link of the contributor, person and personal-data chain must be non-null,
				// or rendering the cell throws.
				return interesados.get(rowIndex).getContribuyente().getPersona().getDatosPersonales().getNif();
			case 2:
				return interesados.get(rowIndex).getContribuyente().getPersona().getDatosPersonales().getNombre();
			case 3:
				return interesados.get(rowIndex).getContribuyente().getDescripcionTituloSucesorio();
			case 4:
				return interesados.get(rowIndex).getContribuyente().getDescripcionParentesco();
			case 5:
				return interesados.get(rowIndex).getContribuyente().getGrupoParentesco();
			case 6:
				return interesados.get(rowIndex).getContribuyente().getTramo();
			}
			return null;
		}

		public boolean isCellEditable(int rowIndex, int columnIndex) {
			// No cell is ever editable, so the table only displays data.
			return false;
		}

		public List<Interesado> getInteresados() {
			return interesados;
		}

		public void addInteresado(Interesado interesado) {
			this.interesados.add(interesado);
		}

		public void setInteresados(List<Interesado> interesados) {
			this.interesados = interesados;
		}
	}
	
	//Metodos que se sobrecargan para que al habilitar o deshabilitar el panel, no cambie su aspecto
	@Override
	public void setEnabled(boolean enabled) {
		// Only the scroll pane's flag changes; the table keeps its own enabled state, which
		// mouseClicked checks.
		getJScrollPane().setEnabled(enabled);
	}
	
	/**
	 * Se sobrecarga este método para obtener el interesado que se ha pinchado.
	 */
	public void mouseClicked(MouseEvent evt) {
		// A click counts only while the table itself is enabled and only when it lands on a row;
		// rowAtPoint returns -1 below the last row.
		if (getJTable().isEnabled() == true) {
			int row = getJTable().rowAtPoint(evt.getPoint());
			if (row != -1) {
				if (padre != null && padre.itemListener != null) {
					List<Interesado> Interesados = ((ModeloInteresado)getJTable().getModel()).getInteresados();
					if (Interesados.size() >= row) {
						// The clicked row is a view index and is converted to the list index
						// before the lookup.
						Interesado interesado = Interesados.get(getJTable().convertRowIndexToModel(row));
						// The event's source is the parent panel and its item the clicked
						// Interesado, always with state SELECTED, even when the same row is
						// clicked again.
						padre.itemListener.itemStateChanged(new ItemEvent(padre, ItemEvent.ITEM_STATE_CHANGED, interesado, ItemEvent.SELECTED));
					}
				}
			}
		}
	}
	
	/**
	 * The other mouse events need no handling.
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
