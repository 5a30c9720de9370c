/*
 * Shows a table of statistical activities on top of PanelRelacionEntidades, fed by a
 * ModeloActividadEstadistica. getJTable takes the inherited table once, then sets preferred widths
 * and centring renderers on its first three columns. The bounds overrides fix where the scroll
 * pane and the table sit. A nested renderer shades any row whose position column holds the first
 * position.
 */
package org.bravanor.ext.pa.mod417.vista.paneles.actividadEstadistica;

import java.awt.Color;
import java.awt.Component;
import java.awt.Rectangle;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import org.bravanor.ext.pa.tributos.vista.paneles.entidades.PanelRelacionEntidades;

public class PanelRelacionActividadesEstadisticas extends PanelRelacionEntidades {

    // === -------------------------------------------------------------------------------------------------
    // === ATRIBUTOS DE CLASE
    // === -------------------------------------------------------------------------------------------------
    private static final long serialVersionUID = 7679216816654377542L;

    /**
     * Column read by the renderer to decide the row colour, whatever cell is being painted.
     */
    private static final int COLUMNA_POSICION = 0;
    /**
     * Compared as a string, so the leading zeros must match the model's position text exactly.
     */
    private static final String POSICION_UNO_TABLA = "0000001";

    // === -------------------------------------------------------------------------------------------------
    // === ATRIBUTOS DE INSTANCIA
    // === -------------------------------------------------------------------------------------------------
    private JTable jTable;

    // === -------------------------------------------------------------------------------------------------
    // === CONSTRUCTORES
    // === -------------------------------------------------------------------------------------------------

    public PanelRelacionActividadesEstadisticas(ModeloActividadEstadistica modeloEntidadEstadistica) {
        super(modeloEntidadEstadistica);
    }

    public PanelRelacionActividadesEstadisticas(ModeloActividadEstadistica modeloEntidadEstadistica, String titulo, int ancho, int alto) {
        super(modeloEntidadEstadistica, titulo, ancho, alto);
    }

    // === -------------------------------------------------------------------------------------------------
    // === MÉTODOS DE CLASE
    // === -------------------------------------------------------------------------------------------------
    /* (non-Javadoc)
     * @see org.bravanor.ext.pa.tributos.vista.paneles.entidades.PanelRelacionEntidades#getJTable()
     */
    @Override
    protected JTable getJTable() {
        // Caching in jTable means the column setup runs only once for this panel.
        if (jTable == null) {
            jTable = super.getJTable();
            // establecer ancho columna
            jTable.getColumnModel().getColumn(0).setPreferredWidth(20);
            jTable.getColumnModel().getColumn(0).setCellRenderer(getRenderCentrar());
            jTable.getColumnModel().getColumn(1).setPreferredWidth(10);
            jTable.getColumnModel().getColumn(1).setCellRenderer(getRenderCentrar());
            jTable.getColumnModel().getColumn(2).setPreferredWidth(420);
            jTable.getColumnModel().getColumn(2).setCellRenderer(getRenderCentrar());
        }
        return jTable;
    }

    // === -------------------------------------------------------------------------------------------------
    // === CLASE PRIVADA
    // === CELL RENDERER
    // === -------------------------------------------------------------------------------------------------
    /**
     * Implementación de la clase que renderiza las celdas de la tabla de la lista.
     */
    private class miCellRenderer extends DefaultTableCellRenderer {

        /* (non-Javadoc)
         * @see javax.swing.table.DefaultTableCellRenderer#getTableCellRendererComponent(javax.swing.JTable, java.lang.Object, boolean, boolean, int, int)
         */
        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            // obtenen el valor de la casilla columna posición
            String s = table.getValueAt(row, COLUMNA_POSICION).toString();
            // pinta las celdas como por defecto
            Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            // establece color fondo si no está seleccionada
            if (!isSelected) {
                // The same renderer component paints many cells, so the background is set to white
                // explicitly on every non-match; otherwise one row's blue would leak into other
                // rows. Selected rows keep the selection colour set by the superclass.
                c.setBackground(POSICION_UNO_TABLA.equals(s) ? new Color(188, 210, 238) : Color.WHITE);
            }

            return c;
        }
    }

    /* (non-Javadoc)
     * @see org.bravanor.ext.pa.tributos.vista.paneles.entidades.PanelRelacionEntidades#getJScrollPaneBounds()
     */
    @Override
    public Rectangle getJScrollPaneBounds() {
        // Scroll pane position and size inside this panel.
        return new Rectangle(10, 22, 816, 153);
    }

    /* (non-Javadoc)
     * @see org.bravanor.ext.pa.tributos.vista.paneles.entidades.PanelRelacionEntidades#getJTableBounds()
     */
    @Override
    public Rectangle getJTableBounds() {
        // Table bounds, reported separately from the scroll pane bounds.
        return new Rectangle(10, 10, 806, 160);
    }

}
