package org.bravanor.ext.pa.mod419.vista.paneles;

import org.bravanor.ext.pa.tributos.vista.paneles.entidades.PanelEntidades;

public class PanelEntidades419 extends PanelEntidades {

    private static final long serialVersionUID = -2263511624081803045L;

    /**
     * Establece el ancho del panel de relación de entidades y edición.
     */
    public static final int ANCHO_PANEL = 828;

    /**
     * Establece el alto del panel la relación de entidades y edición.
     */
    public static final int ALTO_PANEL = 325;

    /**
     * Establece el ancho de los paneles de relación de entidades y de edición.
     */
    public static final int ANCHO_PANEL_RELACION_EDICION = ANCHO_PANEL - 4;

    /**
     * Establece el alto del panel de la relación de entidades.
     */
    public static final int ALTO_PANEL_RELACION = 197;

    /**
     * Establece el alto del panel de edición.
     */
    public static final int ALTO_PANEL_EDICION = 115;

    private PanelRelacionEntidades419 panelRelacionEntidades;

    private PanelEdicionEntidad419 panelEdicionEntidad;

    /**
     * This is the default constructor
     */
    public PanelEntidades419() {
        super(null);
    }

    /* (non-Javadoc)
     * @see org.bravanor.ext.pa.tributos.vista.paneles.entidades.PanelEntidades#getAnchoPanel()
     */
    public int getAnchoPanel() {
        return ANCHO_PANEL;
    }

    /* (non-Javadoc)
     * @see org.bravanor.ext.pa.tributos.vista.paneles.entidades.PanelEntidades#getAltoPanel()
     */
    public int getAltoPanel() {
        return ALTO_PANEL;
    }

    public void addPaneles() {
        // No agrega ningún panel
    }

    public void limpiarEdicion() {
        this.getPanelEdicionEntidad().limpiar();
    }

    /**
     * This method initializes panelRelacionEntidades
     * 
     * @return PanelRelacionEntidades419
     */
    public PanelRelacionEntidades419 getPanelRelacionEntidades() {
        if (panelRelacionEntidades == null) {

            // This model gives the table six columns, including the zero-padded position.
            panelRelacionEntidades = new PanelRelacionEntidades419(new ModeloEntidad419(), " Relación de entidades ", ANCHO_PANEL_RELACION_EDICION, ALTO_PANEL_RELACION);

            // Places the table's scroll pane at (6,24), below the panel's titled border.
            panelRelacionEntidades.getJScrollPane().setLocation(6, 24);
            // The relation panel spans y=7 to 204 (7+197). The editor starts at 207 and ends at
            // 322 (207+115), inside ALTO_PANEL 325.
            panelRelacionEntidades.setLocation(2, 7);

        }

        return panelRelacionEntidades;
    }

    /**
     * This method initializes panelEdicionEntidad
     * 
     * @return PanelEdicionEntidad419
     */
    public PanelEdicionEntidad419 getPanelEdicionEntidad() {

        if (panelEdicionEntidad == null) {

            panelEdicionEntidad = new PanelEdicionEntidad419(" Editor de entidades ", ANCHO_PANEL_RELACION_EDICION, ALTO_PANEL_EDICION);

            panelEdicionEntidad.setLocation(2, 207);

        }

        return panelEdicionEntidad;
    }

    /* (non-Javadoc)
     * @see javax.swing.JComponent#setEnabled(boolean)
     */
    public void setEnabled(boolean enabled) {
        // super.setEnabled is not called, so only the children change state.
        this.getPanelRelacionEntidades().setEnabled(enabled);
        // Si se desea deshabilitar los paneles de edición
        if (!enabled) {
            this.getPanelEdicionEntidad().getJBtnAnadir().setEnabled(enabled);
            this.getPanelEdicionEntidad().getJBtnModificar().setEnabled(enabled);
            this.getPanelEdicionEntidad().getJBtnEliminar().setEnabled(enabled);
            this.getPanelEdicionEntidad().getJBtnCancelar().setEnabled(enabled);
         // Si se desea activar la edición
        } else {
            // When enabling, the buttons follow the editing state. Add is available only when not
            // editing, while Modify, Delete and Cancel are available only while editing.
            this.getPanelEdicionEntidad().getJBtnAnadir().setEnabled(!this.getEditando());
            this.getPanelEdicionEntidad().getJBtnModificar().setEnabled(this.getEditando());
            this.getPanelEdicionEntidad().getJBtnEliminar().setEnabled(this.getEditando());
            this.getPanelEdicionEntidad().getJBtnCancelar().setEnabled(this.getEditando());
        }
    }

}
