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
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableRowSorter;

import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;

/**
 * Clase que define un panel de relaci√≥n de entidades.
 */
public abstract class PanelRelacionEntidades extends JPanel implements MouseListener {
	private static final long serialVersionUID = 1L;
	private JTable jTable = null;
	private JScrollPane jScrollPane = null;
	private PanelEntidades padre = null;
	
	private ModeloEntidad modeloEntidad = null;
	public DefaultTableCellRenderer renderCentrar = null;
	public DefaultTableCellRenderer renderDerecha = null;

	public PanelRelacionEntidades(ModeloEntidad modeloEntidad) {
		this(modeloEntidad, " Relación de entidades ", 990, 505);
	}
	
	public PanelRelacionEntidades(ModeloEntidad modeloEntidad, String titulo, int ancho, int alto) {
		this.modeloEntidad = modeloEntidad;
		// The constructor builds the scroll pane and table at once, so getJScrollPaneBounds and
		// getJTableBounds run before the subclass's own fields are set; they must not depend on
		// them.
		this.inicializar(titulo, ancho, alto);
	}

	private void inicializar(String titulo, int ancho, int alto) {
        TitledBorder titledBorder = null;
        if (titulo != null) {
             titledBorder = BorderFactory.createTitledBorder(null, titulo, TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null);
             titledBorder.setTitleFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
             titledBorder.setTitleColor (Color.black);
        }
		// With no title the border is set to null, so the panel has no border.
		this.setBorder(titledBorder);
		// With no layout manager, children only show with explicit bounds, which the scroll pane
		// gets from getJScrollPaneBounds.
		setLayout(null);
		this.setDimension(new Dimension(ancho, alto));
		this.add(getJScrollPane(), null);
	}
	
	/**
	 * Establece la dimensi√≥n de la clase.
	 * 
	 * @param dimension	Dimensi√≥n.
	 */
	private void setDimension(Dimension dimension) {
		this.setSize(dimension);
		this.setPreferredSize(dimension);
	}
	
	/**
	 * Obtiene los l√≠mites del <CODE>JScrollPane</CODE>.
	 * 
	 * @return L√≠mites del <CODE>JScrollPane</CODE>.
	 */
	public abstract Rectangle getJScrollPaneBounds();
	
	/**
	 * Obtiene los l√≠mites del <CODE>JTable</CODE>.
	 * 
	 * @return	L√≠mites del <CODE>JTable</CODE>.
	 */
	public abstract Rectangle getJTableBounds();
	
	/**
	 * Establece el padre de esta clase.
	 * 
	 * @param padre	Padre.
	 */
	public void setPadre(PanelEntidades padre) {
		this.padre = padre;
	}
	
	/**
	 * Obtiene el modelo de la tabla.
	 * 
	 * @return Modelo de la tabla.
	 */
	protected ModeloEntidad getModeloEntidad() {
		return this.modeloEntidad;
	}
	
	/**
	 * A√±ade la entidad a la lista y la muestra.
	 * 
	 * @param entidad Entidad.
	 */
	public void addEntidad(Object entidad) {
		if (entidad != null) {
			this.getModeloEntidad().addEntidad(entidad);
			// The change is announced after updating the model so the table and its sorter rebuild
			// their rows.
			this.getModeloEntidad().fireTableDataChanged();
			this.getJTable().repaint();
		}
	}
	
	/**
	 * Establece las entidades a mostrar.
	 * 
	 * @param entidades	Entidades.
	 */
	public void setEntidades(List<Object> entidades) {
		// A null list is ignored and the current entities stay shown.
		if (entidades != null) {
			this.getModeloEntidad().setEntidades(entidades);
			this.getModeloEntidad().fireTableDataChanged();
			this.getJTable().repaint();
		}
	}
	
	/**
	 * Desvincula la entidad seleccionada del <CODE>JTable</CODE>.
	 * 
	 * @param repintar Indica si se repinta el JTable.
	 */
	public void limpiarSeleccion(boolean repintar) {
		this.getJTable().clearSelection();
		if (repintar) {
			this.getJTable().repaint();
		}
	}
	
    /**
     * Obtiene el scroll del panel.
     * 
     * @return Scroll del panel.
     */
    public JScrollPane getJScrollPane() {
        if(jScrollPane == null) {
        	jScrollPane = new JScrollPane(this.getJTable());
            jScrollPane.setBounds(this.getJScrollPaneBounds());
        }
        return jScrollPane;
    }
    
	/**
	 * Obtiene el <CODE>JTable</CODE>.
	 * 
	 * @return <CODE>JTable</CODE>.
	 */
	protected JTable getJTable() {
		if (jTable == null) {
			jTable = new JTable();
			jTable.setBounds(this.getJTableBounds());
			// With single selection, getSelectedRow is the only selected row.
			jTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			TableCellRenderer defaultRenderer = jTable.getTableHeader().getDefaultRenderer();
			// This cast assumes the header's default renderer is a JLabel. Centring and font are
			// set on that renderer, so all header cells share them.
			JLabel label = (JLabel)defaultRenderer;
			label.setHorizontalAlignment(SwingConstants.CENTER);
			label.setVerticalAlignment(SwingConstants.CENTER);
	        label.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
	        jTable.setModel(this.getModeloEntidad());
	        // With the sorter the view order can differ from the list order, so every row index is
	        // converted between view and model before use.
	        jTable.setRowSorter(new TableRowSorter<ModeloEntidad>(this.getModeloEntidad()));
	        jTable.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
	        jTable.setShowGrid(true);
	        jTable.setShowHorizontalLines(true);
	        jTable.setShowVerticalLines(false);
	        jTable.addMouseListener(this);
		}
		return jTable;
	}
	
	/**
	 * Establece el estado habilitado del componente.
	 * 
	 * @param enabled Indica que se habilita el componente.
	 */
	@Override
	public void setEnabled(boolean enabled) {
		this.getJScrollPane().setEnabled(enabled);
		this.getJTable().setEnabled(enabled);
	}

    
	/**
	 * Obtiene la entidad seleccionada en el <CODE>JTable</CODE>.
	 * 
	 * @return Entidad seleccionada.
	 */
	public Object getEntidadSeleccionada() {
		// A negative row means nothing is selected.
		if (this.getJTable().getSelectedRow() < 0) {
			return null;
		}
		// The selected view row is mapped back to the model row before indexing the entity list.
		return ((ModeloEntidad)this.getJTable().getModel()).getEntidades().get(this.getJTable().convertRowIndexToModel(this.getJTable().getSelectedRow()));
	}

	/**
	 * Establece la entidad seleccionada.
	 * 
	 * @param entidad	Entidad.
	 */
	public void seleccionaEntidad(Object entidad) {
		if (entidad == null) {
			return;
		}
		List<?> listaEntidades = ((ModeloEntidad)this.getJTable().getModel()).getEntidades();
		for (int i = 0; i < listaEntidades.size(); i++) {
			// Entities match by identity, not equals. Each match replaces the selection, so if one
			// instance appears twice the last occurrence stays selected.
			if (listaEntidades.get(i) == entidad) {
				this.getJTable().setRowSelectionInterval(this.getJTable().convertRowIndexToView(i), this.getJTable().convertRowIndexToView(i));
				this.getJTable().scrollRectToVisible(new Rectangle(this.getJTable().getCellRect(this.getJTable().convertRowIndexToView(i), 0, true)));
			}
		}
	}
	
	/**
	 * Procesa el click de rat√≥n sobre una fila de la tabla.
	 * 
	 * @param me	Evento de rat√≥n.
	 */
	@Override
	public void mouseClicked(MouseEvent me) {
		// Clicks on a disabled table are ignored.
		if (!this.getJTable().isEnabled()) {
			return;
		}
		int row = this.getJTable().rowAtPoint(me.getPoint());
		if ((row != -1) && (padre != null)&& (padre.getItemListener() != null)) {
			List<?> entidades = ((ModeloEntidad)this.getJTable().getModel()).getEntidades();
			if (entidades.size() >= row) {
				// rowAtPoint gives a view row; it is converted so the event carries the entity
				// from the model list.
				Object r = entidades.get(this.getJTable().convertRowIndexToModel(row));
				// The event's source is the parent panel and its item is the clicked entity. The
				// listener is read from the parent on every click.
				padre.getItemListener().itemStateChanged(new ItemEvent(padre, 1, (Object)r, ItemEvent.SELECTED));
			} 
		}
	}

	/**
	 * Obtiene el renderCentrar.
	 * 
	 * @return renderCentrar.
	 */
	public DefaultTableCellRenderer getRenderCentrar() {
		// Created once and shared by every column that uses it.
		if (this.renderCentrar == null) {
			this.renderCentrar = new DefaultTableCellRenderer();
			this.renderCentrar.setHorizontalAlignment(SwingConstants.CENTER);
		}
		return this.renderCentrar;
	}
	
	/**
	 * Obtiene el renderDerecha.
	 * 
	 * @return renderDerecha.
	 */
	public DefaultTableCellRenderer getRenderDerecha() {
		if (this.renderDerecha == null) {
			this.renderDerecha = new DefaultTableCellRenderer();
			this.renderDerecha.setHorizontalAlignment(SwingConstants.RIGHT);
		}
		return this.renderDerecha;
	}

	/**
	 * Only clicks are handled; the other mouse events do nothing.
	 */
	@Override
	public void mouseEntered(MouseEvent me) {
	}

	@Override
	public void mouseExited(MouseEvent me) {
	}

	@Override
	public void mousePressed(MouseEvent me) {
	}

	@Override
	public void mouseReleased(MouseEvent me) {
	}
	
}
