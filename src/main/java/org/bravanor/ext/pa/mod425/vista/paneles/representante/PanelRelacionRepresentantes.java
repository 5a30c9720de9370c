/*
 * Shows the representatives in a read-only three-column table (NIF, name or company name,
 * representation type) backed by a private table model. A mouse click on a row, while the table is
 * enabled, looks up that row's Representante through the model index. It then passes it to the
 * parent's itemListener as an ItemEvent with state SELECTED. Clicks are ignored until setPadre has
 * been called and the parent's itemListener is non-null. Code can also select a row with
 * seleccionaRepresentante and read the selection back with getRepresentanteSeleccionado.
 */
package org.bravanor.ext.pa.mod425.vista.paneles.representante;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ItemEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultListSelectionModel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.border.TitledBorder;
import javax.swing.table.AbstractTableModel;

import org.bravanor.ext.pa.mod425.vista.JFrameModelo425;
import org.bravanor.ext.pa.tributos.logica.dto.Representante;

/**
 * Relación de representantes de la declaración. Al pulsar una fila avisa al panel padre con un
 * ItemEvent cuyo elemento es el representante.
 */
public class PanelRelacionRepresentantes extends JPanel {

	private static final long serialVersionUID = 1L;

	private PanelRepresentantes padre = null;
	private JTable jTable = null;
	private JScrollPane jScrollPane = null;
	/**
	 * Initialised at declaration so it already exists when the constructor's call to
	 * getJScrollPane builds the table on it.
	 */
	private ModeloRepresentantes modelo = new ModeloRepresentantes();

	public PanelRelacionRepresentantes() {
		super();
		TitledBorder titledBorder = BorderFactory.createTitledBorder(null, "Relación de representantes",
				TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null);
		titledBorder.setTitleFont(JFrameModelo425.FUENTE_ARIAL_NEGRITA_12);
		titledBorder.setTitleColor(Color.BLACK);
		this.setBorder(titledBorder);
		this.setLayout(null);
		this.setSize(new Dimension(836, 180));
		this.setPreferredSize(new Dimension(836, 180));
		this.add(getJScrollPane(), null);
	}

	/**
	 * Until this runs, padre is null and row clicks produce no event.
	 */
	protected void setPadre(PanelRepresentantes padre) {
		this.padre = padre;
	}

	public JScrollPane getJScrollPane() {
		if (jScrollPane == null) {
			jScrollPane = new JScrollPane(getJTable());
			jScrollPane.setBounds(10, 21, 816, 148);
		}
		return jScrollPane;
	}

	public JTable getJTable() {
		if (jTable == null) {
			jTable = new JTable(modelo);
			jTable.setSelectionMode(DefaultListSelectionModel.SINGLE_SELECTION);
			jTable.setFont(JFrameModelo425.FUENTE_ARIAL_12);
			jTable.setRowHeight(20);
			// Preferred widths total 810 (120 + 500 + 190), just under the 816-pixel scroll pane.
			jTable.getColumnModel().getColumn(0).setPreferredWidth(120);
			jTable.getColumnModel().getColumn(1).setPreferredWidth(500);
			jTable.getColumnModel().getColumn(2).setPreferredWidth(190);
			jTable.addMouseListener(new MouseAdapter() {
				@Override
				public void mouseClicked(MouseEvent evt) {
					int row = getJTable().rowAtPoint(evt.getPoint());
					// rowAtPoint gives -1 for a click below the last row, so clicks on empty space
					// are skipped.
					if (getJTable().isEnabled() && row != -1 && padre != null && padre.itemListener != null) {
						// Converting the view row to a model row keeps the lookup correct if the
						// table is ever sorted; without a sorter the index comes back unchanged.
						Representante rep = modelo.representantes.get(getJTable().convertRowIndexToModel(row));
						// The event's source is the parent panel, not this table panel.
						padre.itemListener.itemStateChanged(new ItemEvent(padre, ItemEvent.ITEM_STATE_CHANGED, rep, ItemEvent.SELECTED));
					}
				}
			});
		}
		return jTable;
	}

	public void addRepresentante(Representante representante) {
		// Appends to whatever list the model currently holds; after setRepresentantes that is the
		// caller's own list, which therefore grows too.
		modelo.representantes.add(representante);
		modelo.fireTableDataChanged();
	}

	public void setRepresentantes(List<Representante> representantes) {
		// A null argument is ignored and the current rows stay; an empty list empties the table.
		if (representantes != null) {
			// The list is stored by reference, so later changes to it show in the table after the
			// next fire.
			modelo.representantes = representantes;
			modelo.fireTableDataChanged();
		}
	}

	/**
	 * clearSelection alone may not redraw at once, so callers pass true to force a repaint.
	 */
	public void limpiarSeleccion(boolean repintar) {
		getJTable().clearSelection();
		if (repintar) {
			getJTable().repaint();
		}
	}

	/**
	 * Returns null when no row is selected; otherwise it maps the selected view row back to the
	 * model list.
	 */
	public Representante getRepresentanteSeleccionado() {
		if (getJTable().getSelectedRow() == -1) {
			return null;
		}
		return modelo.representantes.get(getJTable().convertRowIndexToModel(getJTable().getSelectedRow()));
	}

	public void seleccionaRepresentante(Representante representante) {
		// indexOf matches by equals and takes the first hit; a representative not in the list
		// gives -1 and leaves the current selection untouched.
		int i = modelo.representantes.indexOf(representante);
		if (representante != null && i != -1) {
			int fila = getJTable().convertRowIndexToView(i);
			getJTable().setRowSelectionInterval(fila, fila);
			// Scrolls the enclosing scroll pane so the newly selected row is visible.
			getJTable().scrollRectToVisible(new Rectangle(getJTable().getCellRect(fila, 0, true)));
		}
	}

	/**
	 * Holds the rows as a plain list that the outer class reads and replaces directly.
	 */
	private static class ModeloRepresentantes extends AbstractTableModel {

		private static final long serialVersionUID = 1L;
		private List<Representante> representantes = new ArrayList<Representante>();

		public int getRowCount() {
			return representantes.size();
		}

		public int getColumnCount() {
			return 3;
		}

		@Override
		public String getColumnName(int columnIndex) {
			switch (columnIndex) {
			case 0: return "NIF";
			case 1: return "Apellidos y nombre o razón social";
			default: return "Tipo de representación";
			}
		}

		@Override
		public boolean isCellEditable(int rowIndex, int columnIndex) {
			return false;
		}

		public Object getValueAt(int rowIndex, int columnIndex) {
			Representante rep = representantes.get(rowIndex);
			switch (columnIndex) {
			// A representative without personal data shows blank NIF and name cells instead of
			// failing.
			case 0: return rep.getDatosPersonales() == null ? null : rep.getDatosPersonales().getNif();
			case 1: return rep.getDatosPersonales() == null ? null : rep.getDatosPersonales().getNombre();
			// Every column index other than 0 and 1 falls here; with three columns that is only
			// column 2.
			default: return rep.getDescripcionTipoRepresentacion();
			}
		}
	}
}
