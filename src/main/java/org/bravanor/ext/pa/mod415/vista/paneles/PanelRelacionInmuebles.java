package org.bravanor.ext.pa.mod415.vista.paneles;

import java.awt.Rectangle;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableRowSorter;

import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.pa.mod415.logica.dto.Inmueble;

/**
 * Panel que contiene una tabla con los inmuebles arrendados informados
 *
 */
public class PanelRelacionInmuebles extends JPanel implements MouseListener {
	/** Serial version UID */
	private static final long serialVersionUID = 1L;

	/** Formato de número */
	private static NumberFormat nf = null; // @jve:decl-index=0:

	/** Referencia al panel en el que está contenido */
	private PanelInmueble padre = null;

	/** Permite establecer la referencia al panel contenedor */
	protected void setPadre(PanelInmueble padre) {
		this.padre = padre;
	}

	/** Constructor por defecto */
	public PanelRelacionInmuebles() {
		super();
		initialize();
	}

	static {
		// Spanish number format with at least two decimals, so an amount of 850.5 shows as
		// "850,50" and 12345 as "12.345,00".
		nf = NumberFormat.getInstance(new Locale("es", "ES"));
		nf.setMinimumFractionDigits(2);
	}

	/**
	 * Inicializa el contenedor y sus componentes
	 */
	private void initialize() {
		this.setLayout(null);
		this.setSize(990, 255);
		this.setPreferredSize(new java.awt.Dimension(990, 255));
		this.setBorder(BorderFactory.createTitledBorder(null, "3 - Relación de inmuebles",
				javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION,
				javax.swing.border.TitledBorder.DEFAULT_POSITION, null, null));
		this.add(getJScrollPane(), null);
	}

	/**
	 * Adds to the list currently held by the model, which may belong to the caller of
	 * setInmuebles. The data event triggers a re-sort.
	 */
	public void addInmueble(Inmueble inmueble) {
		getModelo().addInmueble(inmueble);
		getModelo().fireTableDataChanged();
		getJTable().repaint();
	}

	public void setInmuebles(List<Inmueble> inmuebles) {
		// A null list leaves the table unchanged. Otherwise the given list itself becomes the
		// model's data, without a copy.
		if (inmuebles != null) {
			getModelo().setInmuebles(inmuebles);
			getModelo().fireTableDataChanged();
			getJTable().repaint();
		}
	}

	/** Tabla con relación de inmuebles informados */
	private JTable jTable = null;

	/** Contenedor ScrollPane de la tabla de relación de inmuebles */
	private JScrollPane jScrollPane = null;

	/**
	 * Obtiene la tabla contenedora de relación de inmuebles informados
	 *
	 * @return javax.swing.JTable
	 */
	protected JTable getJTable() {
		// The model is created here, not in the constructor. getModelo depends on this having run,
		// which initialize guarantees through getJScrollPane.
		if (jTable == null) {
			jTable = new JTable();
			jTable.setSize(970, 210);
			jTable.setLocation(10, 24);
			jTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			modelo = new InmuebleModel(); // Se crea el modelo
			jTable.setModel(modelo);
			// Sorting separates view order from model order, so selection and click handling
			// convert indexes.
			jTable.setRowSorter(new TableRowSorter<AbstractTableModel>(modelo));
			jTable.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 12));
			jTable.setShowGrid(true);
			jTable.setShowHorizontalLines(true);
			jTable.setShowVerticalLines(false);
			DefaultTableCellRenderer rightRenderer = new DefaultTableCellRenderer();
			rightRenderer.setHorizontalAlignment(DefaultTableCellRenderer.RIGHT);
			// Needs the sixth column built from the model by setModel. Later data events do not
			// replace it.
			jTable.getColumnModel().getColumn(5).setCellRenderer(rightRenderer);
			jTable.addMouseListener(this);
		}
		return jTable;
	}

	/**
	 * Contenedor de scroll de la tabla de relación de inmuebles
	 */
	protected JScrollPane getJScrollPane() {
		if (jScrollPane == null) {
			jScrollPane = new JScrollPane(getJTable());
			jScrollPane.setSize(970, 210);
			jScrollPane.setLocation(10, 24);
		}
		return jScrollPane;
	}

	/** Modelo de tabla con relación de inmuebles informados */
	private InmuebleModel modelo = null; // @jve:decl-index=0:

	/** Obtiene el modelo de tabla con relación de inmuebles */
	private InmuebleModel getModelo() {
		return modelo;
	}

	/**
	 * Implementa un modelo de tabla que representa una lista de inmuebles arrendados
	 */
	private class InmuebleModel extends AbstractTableModel {

		/** Serial version UID */
		private static final long serialVersionUID = 1L;

		/** Lista de inmuebles informados */
		List<Inmueble> inmuebles = new ArrayList<Inmueble>();

		/** Constructor por defecto */
		public InmuebleModel() {
		}

		/** Obtiene el número de filas del modelo */
		@Override
		public int getRowCount() {
			return inmuebles.size();
		}

		/** Obtiene el número de columnas del modelo */
		@Override
		public int getColumnCount() {
			return 6;
		}

		/**
		 * Obtiene el nombre de la columna facilitada
		 *
		 * @param columnIndex Índice de columna
		 */
		@Override
		public String getColumnName(int columnIndex) {
			switch (columnIndex) {
			case 0:
				return "Posición";
			case 1:
				return "NIF arrendatario";
			case 2:
				return "NIF representante";
			case 3:
				return "Sin RC";
			case 4:
				return "Referencia catastral";
			case 5:
				return "Importe arrendamiento";
			default:
				return null;
			}
		}

		/**
		 * Devuelve la clase de la columna indicada
		 *
		 * @param columnIndex Índice de columna
		 */
		public Class<?> getColumnClass(int columnIndex) {
			// All cells are text, so sorting is textual. Column 0 is zero-padded to five digits so
			// positions still sort in numeric order.
			return String.class;
		}

		/**
		 * Indica si es posible editar la celda indicada
		 *
		 * @param rowIndex Índice de fila
		 * @param columnIndex Índice de columna
		 */
		@Override
		public boolean isCellEditable(int rowIndex, int columnIndex) {
			return false;
		}

		/**
		 * Obtiene el valor de la celda indicada
		 *
		 * @param rowIndex Índice de fila
		 * @param columnIndex Índice de columna
		 * @return Objeto que representa el valor de la celda
		 */
		@Override
		public Object getValueAt(int rowIndex, int columnIndex) {
			// Indexes past the end return an empty cell rather than failing.
			if (rowIndex >= inmuebles.size()) {
				return null;
			}
			if (columnIndex >= getColumnCount()) {
				return null;
			}
			switch (columnIndex) {
			case 0:
				// Shows the list position, not the sorted position. For example, model index 41
				// gives "00042".
				return StringUtils.leftPad((rowIndex + 1) + "", 5, "0");
			case 1:
				return inmuebles.get(rowIndex).getNifArrendatario();
			case 2:
				return inmuebles.get(rowIndex).getNifReprArrendatario();
			case 3:
				// Marked "X" unless the indicator is exactly Boolean.TRUE, so a null indicator
				// also counts as having no reference.
				return Boolean.TRUE.equals(inmuebles.get(rowIndex).getIndicadorRefCatastral()) ? "" : "X";
			case 4:
				return inmuebles.get(rowIndex).getReferenciaCatastral();
			case 5:
				// Blank when there is no amount.
				return inmuebles.get(rowIndex).getImporteArrendamiento() == null ? null
						: nf.format(inmuebles.get(rowIndex).getImporteArrendamiento());
			default:
				return null;
			}
		}

		/**
		 * Añade un inmueble al modelo
		 *
		 * @param inmueble
		 */
		public void addInmueble(Inmueble inmueble) {
			inmuebles.add(inmueble);
		}

		/**
		 * Establece la lista de inmuebles
		 *
		 * @param inmuebles
		 */
		public void setInmuebles(List<Inmueble> inmuebles) {
			this.inmuebles = inmuebles;
		}

		protected List<Inmueble> getInmuebles() {
			return inmuebles;
		}
	}

	/** {@inheritDoc} */
	public void setEnabled(boolean enabled) {
		// Only the scroll pane changes its enabled flag. The table's flag, read in mouseClicked,
		// stays as it was.
		getJScrollPane().setEnabled(enabled);
	}

	public void limpiarSeleccion(boolean repintar) {
		getJTable().clearSelection();
		if (repintar) {
			getJTable().repaint();
		}
	}

	/**
	 * Obtiene el inmueble seleccionado en la tabla de relación de inmuebles
	 */
	public Inmueble getInmuebleSeleccionado() {
		if (getJTable().getSelectedRow() == -1) {
			return null;
		}
		// Converts the view row to the model index before reading the list. Returns null when
		// nothing is selected.
		return ((InmuebleModel) getJTable().getModel()).getInmuebles()
				.get(getJTable().convertRowIndexToModel(getJTable().getSelectedRow()));
	}

	/** Selecciona el inmueble indicado */
	public void seleccionaInmueble(Inmueble inm) {
		if (inm == null) {
			return;
		}
		List<Inmueble> inmuebles = ((InmuebleModel) getJTable().getModel()).getInmuebles();
		for (int i = 0; i < inmuebles.size(); i++) {
			// Compares references, so an equal but different Inmueble is not found. With repeated
			// entries, the last match keeps the selection.
			if (inmuebles.get(i) == inm) {
				getJTable().setRowSelectionInterval(getJTable().convertRowIndexToView(i),
						getJTable().convertRowIndexToView(i));
				getJTable().scrollRectToVisible(
						new Rectangle(getJTable().getCellRect(getJTable().convertRowIndexToView(i), 0, true)));
			}
		}
	}

	/** {@inheritDoc} */
	@Override
	public void mouseClicked(MouseEvent evt) {
		if (getJTable().isEnabled()) {
			// A view index, or -1 if the click is outside any row.
			int row = getJTable().rowAtPoint(evt.getPoint());
			if (row != -1 && padre != null) {
				if (padre.itemListener != null) {
					List<Inmueble> inmuebles = ((InmuebleModel) getJTable().getModel()).getInmuebles();
					if (inmuebles.size() >= row) {
						Inmueble inm = inmuebles.get(getJTable().convertRowIndexToModel(row));
						// Notifies the containing panel's listener with itself as source and the
						// clicked inmueble as item, on every click.
						padre.itemListener.itemStateChanged(new ItemEvent(padre, 1, inm, ItemEvent.SELECTED));
					}
				}
			}
		}
	}

	/** {@inheritDoc} */
	@Override
	public void mouseEntered(MouseEvent arg0) {
	}

	/** {@inheritDoc} */
	@Override
	public void mouseExited(MouseEvent arg0) {
	}

	/** {@inheritDoc} */
	@Override
	public void mousePressed(MouseEvent arg0) {
	}

	/** {@inheritDoc} */
	@Override
	public void mouseReleased(MouseEvent arg0) {
	}

}
