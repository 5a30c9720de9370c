package org.bravanor.ext.pa.mod418.vista.paneles.actividadEstadistica;

import java.awt.Rectangle;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

import org.bravanor.ext.pa.tributos.vista.paneles.entidades.PanelRelacionEntidades;

/**
 * List panel for the statistical activity rows, built on PanelRelacionEntidades with a
 * ModeloActividadEstadistica. It takes the parent's table once, caches it, and gives all three
 * columns centred text with preferred widths 20, 10 and 420. That fixed column indexing relies on
 * the model always reporting three columns. The scroll pane and table bounds are fixed rectangles
 * inside the 836 by 194 panel that PanelActividadesEstadisticas creates.
 */
public class PanelRelacionActividadesEstadisticas extends PanelRelacionEntidades {

	private static final long serialVersionUID = 7679216816654377542L;
	
	private JTable jTable;
	
	public PanelRelacionActividadesEstadisticas(ModeloActividadEstadistica modeloEntidadEstadistica) {
		super(modeloEntidadEstadistica);
	}
	
	public PanelRelacionActividadesEstadisticas(ModeloActividadEstadistica modeloEntidadEstadistica, String titulo, int ancho, int alto) {
		super(modeloEntidadEstadistica, titulo, ancho, alto);
	}

	@Override
	protected JTable getJTable() {
		
		if (jTable == null) {
			// Caches the parent's table on first call, so the renderers and widths are applied
			// only once.
			jTable = super.getJTable();
			
			// One renderer instance is shared by all three columns.
			DefaultTableCellRenderer centerRenderer = new DefaultTableCellRenderer();
			centerRenderer.setHorizontalAlignment(SwingConstants.CENTER);
			
			jTable.getColumnModel().getColumn(0).setPreferredWidth(20);
			jTable.getColumnModel().getColumn(0).setCellRenderer(centerRenderer);
			jTable.getColumnModel().getColumn(1).setPreferredWidth(10);
			jTable.getColumnModel().getColumn(1).setCellRenderer(centerRenderer);
			jTable.getColumnModel().getColumn(2).setPreferredWidth(420);
			jTable.getColumnModel().getColumn(2).setCellRenderer(centerRenderer);
		}
		return jTable;
	}
	
	/**
	 * Tamaño de la lista con las actividades
	 */
	@Override
	public Rectangle getJScrollPaneBounds() {
		// Starting at x 10 with a width of 816 leaves 10 pixels on each side of the 836-wide
		// panel.
		return new Rectangle(10, 22, 816, 153);
	}

	/**
	 * Tamaño de la tabla con las actividades
	 */
	@Override
	public Rectangle getJTableBounds() {
		return new Rectangle(10, 10, 806, 160);
	}

}
