package org.bravanor.ext.pa.tributos.vista.paneles.entidades;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableRowSorter;

import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;

public abstract class PanelRelacionEntidades extends JPanel implements MouseListener {

	private static final long serialVersionUID = 1L;

	// Componentes.
	private JTable jTable = null;

	private JScrollPane jScrollPane = null;

	private PanelEntidades padre = null;

	private ModeloEntidad modeloEntidad = null;

	/**
	 * Alineación de celdas.
	 */
	public DefaultTableCellRenderer renderCentrar = null;

	public DefaultTableCellRenderer renderDerecha = null;

	public DefaultTableCellRenderer renderIzquierda = null;

	public PanelRelacionEntidades(ModeloEntidad modeloEntidad) {
		this(modeloEntidad, " Relación de entidades ", 990, 505);
	}

	/**
	 * Constructor de la clase.
	 * 
	 * @param titulo
	 *            título de la ventana.
	 */
	public PanelRelacionEntidades(ModeloEntidad modeloEntidad, String titulo, int ancho, int alto) {
		this.modeloEntidad = modeloEntidad;
		// Must be assigned before inicializar, because building the table reads the model.
		inicializar(titulo, ancho, alto);
	}

	/**
	 * Inicializa los componentes.
	 * 
	 * @param titulo
	 *            título del panel.
	 */
	private void inicializar(String titulo, int ancho, int alto) {
		TitledBorder titledBorder = null;

		if (titulo != null) {
			titledBorder = BorderFactory.createTitledBorder(null, titulo, TitledBorder.DEFAULT_JUSTIFICATION,
					TitledBorder.DEFAULT_POSITION, null, null);
			titledBorder.setTitleFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			titledBorder.setTitleColor(Color.black);
		}

		this.setBorder(titledBorder);
		this.setLayout(null);
		this.setDimension(new Dimension(ancho, alto));

		this.add(getJScrollPane(), null);
	}

	/**
	 * Establece parámetros del tamaño de la ventana.
	 * 
	 * @param dimension
	 *            dimensión de la ventana.
	 */
	private void setDimension(Dimension dimension) {
		this.setSize(dimension);
		this.setPreferredSize(dimension);
	}

	public abstract Rectangle getJScrollPaneBounds();

	public abstract Rectangle getJTableBounds();

	/**
	 * Establece el panel que recibe los avisos de selección.
	 * 
	 * @param padre
	 */
	public void setPadre(PanelEntidades padre) {
		this.padre = padre;
	}

	protected ModeloEntidad getModeloEntidad() {
		return modeloEntidad;
	}

	/**
	 * Añade una entidad a la tabla si no es nula.
	 * 
	 * @param entidad
	 */
	public void addEntidad(Object entidad) {
		if (entidad != null) {
			getModeloEntidad().addEntidad(entidad);
			// Notifies the table and its sorter so the row count and order are refreshed.
			getModeloEntidad().fireTableDataChanged();
			getJTable().repaint();
		}
	}

	/**
	 * Sustituye las entidades de la tabla si la lista no es nula.
	 * 
	 * @param entidades
	 */
	public void setEntidades(List<Object> entidades) {
		if (entidades != null) {
			// The list replaces the model's list without copying.
			getModeloEntidad().setEntidades(entidades);
			getModeloEntidad().fireTableDataChanged();
			getJTable().repaint();
		}
	}

	/**
	 * Quita la selección de la tabla.
	 * 
	 * @param repintar
	 */
	public void limpiarSeleccion(boolean repintar) {
		getJTable().clearSelection();
		if (repintar) {
			getJTable().repaint();
		}
	}

	/**
	 * @return javax.swing.JScrollPane
	 */
	public JScrollPane getJScrollPane() {
		if (jScrollPane == null) {
			jScrollPane = new JScrollPane(getJTable());
			// Called from the constructor, so getJScrollPaneBounds cannot rely on subclass fields.
			jScrollPane.setBounds(getJScrollPaneBounds());
		}
		return jScrollPane;
	}

	/**
	 * This method initializes jTable
	 * 
	 * @return javax.swing.JTable
	 */
	protected JTable getJTable() {
		if (jTable == null) {
			jTable = new JTable();
			jTable.setBounds(getJTableBounds());
			jTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			TableCellRenderer rendererFromHeader = jTable.getTableHeader().getDefaultRenderer();
			// The cast relies on the default header renderer being a JLabel; alignment and font
			// apply to the header cells.
			JLabel headerLabel = (JLabel) rendererFromHeader;
			headerLabel.setHorizontalAlignment(SwingConstants.CENTER);
			headerLabel.setVerticalAlignment(SwingConstants.CENTER);
			headerLabel.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jTable.setModel(getModeloEntidad());
			// With a sorter, view rows and model rows may differ, so every row index taken from
			// the table must be converted before indexing the entity list.
			jTable.setRowSorter(new TableRowSorter<ModeloEntidad>(getModeloEntidad()));
			jTable.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jTable.setShowGrid(true);
			jTable.setShowHorizontalLines(true);
			jTable.setShowVerticalLines(false);
			jTable.addMouseListener(this);
		}
		return jTable;
	}

	/**
	 * Habilita o deshabilita el panel de desplazamiento.
	 * 
	 * @param enabled
	 */
	public void setEnabled(boolean enabled) {
		// The scroll pane's and the table's flags change; this panel's own enabled flag is left as it was.
		getJScrollPane().setEnabled(enabled);
		getJTable().setEnabled(enabled);
	}

	/**
	 * @return la entidad de la fila seleccionada, o null si no hay ninguna.
	 */
	public Object getEntidadSeleccionada() {
		if (getJTable().getSelectedRow() < 0) {
			return null;
		} else {
			// The selected view row is converted to the model index, since sorting may reorder the
			// rows.
			return ((ModeloEntidad) getJTable().getModel()).getEntidades().get(
					getJTable().convertRowIndexToModel(getJTable().getSelectedRow()));
		}
	}

	/**
	 * Selecciona en la tabla la fila de la entidad indicada.
	 * 
	 * @param entidad
	 */
	public void seleccionaEntidad(Object entidad) {
		if (entidad == null) {
			return;
		}
		List<?> listaEntidades = ((ModeloEntidad) getJTable().getModel()).getEntidades();

		for (int i = 0; i < listaEntidades.size(); i++) {
			// Matches by identity, not equals: an equal but distinct object is not selected. If
			// the same object appears more than once, the last match remains selected because the
			// table allows only one selected row.
			if (listaEntidades.get(i) == entidad) {
				getJTable().setRowSelectionInterval(getJTable().convertRowIndexToView(i),
						getJTable().convertRowIndexToView(i));
				getJTable().scrollRectToVisible(
						new Rectangle(getJTable().getCellRect(getJTable().convertRowIndexToView(i), 0, true)));
			}
		}
	}

	/**
	 * Avisa al listener del padre de la entidad pulsada.
	 * 
	 * @param me
	 */
	public void mouseClicked(MouseEvent me) {
		// Clicks on a disabled table are ignored.
		if (getJTable().isEnabled()) {
			int row = getJTable().rowAtPoint(me.getPoint());
			// Nothing is sent when the click falls outside any row or when no parent or listener
			// is set.
			if (row != -1 && this.padre != null && this.padre.getItemListener() != null) {
				List<?> entidades = ((ModeloEntidad) getJTable().getModel()).getEntidades();
				if (entidades.size() >= row) {
					Object r = entidades.get(getJTable().convertRowIndexToModel(row));
					// The listener receives the parent panel as source and the clicked entity as
					// item.
					this.padre.getItemListener().itemStateChanged(new ItemEvent(padre, 1, r, 1));
				}
			}
		}
	}

	public void mouseEntered(MouseEvent me) {
		// Método sin implementar por interface.
	}

	public void mouseExited(MouseEvent me) {
		// Método sin implementar por interface.
	}

	public void mousePressed(MouseEvent me) {
		// Método sin implementar por interface.
	}

	public void mouseReleased(MouseEvent me) {
		// Método sin implementar por interface.
	}

	/**
	 * Created once and reused by every column that asks for it.
	 */
	public DefaultTableCellRenderer getRenderCentrar() {
		if (renderCentrar == null) {
			renderCentrar = new DefaultTableCellRenderer();
			renderCentrar.setHorizontalAlignment(JTextField.CENTER);

		}
		return renderCentrar;
	}

	public DefaultTableCellRenderer getRenderDerecha() {
		if (renderDerecha == null) {
			renderDerecha = new DefaultTableCellRenderer();
			renderDerecha.setHorizontalAlignment(JTextField.RIGHT);

		}
		return renderDerecha;
	}

	public DefaultTableCellRenderer getRenderIzquierda() {
		if (renderIzquierda == null) {
			renderIzquierda = new DefaultTableCellRenderer();
			renderIzquierda.setHorizontalAlignment(JTextField.LEFT);

		}
		return renderIzquierda;
	}
}
