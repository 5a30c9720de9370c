/*
 * Supplies PanelEntidades with its size and with the two child panels for prorrata rules: a
 * relation table above an editor below. Each child is created on first request with a fixed title,
 * size and location, then cached. The relation panel spans y = 10 to 203 and the editor spans y =
 * 212 to 432, both inside the 444-pixel height. addPaneles adds nothing of its own.
 */
package org.bravanor.ext.pa.mod417.vista.paneles.actividadProrrata;

import org.bravanor.ext.pa.tributos.vista.paneles.entidades.PanelEntidades;

public class PanelActividadesProrrata extends PanelEntidades {

    // === -------------------------------------------------------------------------------------------------
    // === ATRIBUTOS DE CLASE
    // === -------------------------------------------------------------------------------------------------
    private static final long serialVersionUID = 8529323786347394991L;

    /**
     * Overall size returned by getAnchoPanel and getAltoPanel.
     */
    public static final int ANCHO_PANEL = 856;
    public static final int ALTO_PANEL = 444;

    /**
     * Shared width of both child panels. The constants are public because the editor's no-argument
     * constructor reads them.
     */
    public static final int ANCHO_PANEL_RELACION_EDICION = 842;
    public static final int ALTO_PANEL_RELACION = 193;
    public static final int ALTO_PANEL_EDICION = 220;

    // === -------------------------------------------------------------------------------------------------
    // === ATRIBUTOS DE INSTANCIA
    // === -------------------------------------------------------------------------------------------------
    private PanelRelacionActividadesProrrata panelRelacionActividadesProrrata;
    private PanelEdicionActividadesProrrata panelEdicionActividadesProrrata;

    // === -------------------------------------------------------------------------------------------------
    // === CONSTRUCTORES
    // === -------------------------------------------------------------------------------------------------
    public PanelActividadesProrrata() {
        // Passes null to the PanelEntidades constructor.
        super(null);

    }

    // === -------------------------------------------------------------------------------------------------
    // === GET Y SET COMPONENTES
    // === -------------------------------------------------------------------------------------------------
    /* (non-Javadoc)
     * @see org.bravanor.ext.pa.tributos.vista.paneles.entidades.PanelEntidades#getAnchoPanel()
     */
    @Override
    public int getAnchoPanel() {
        return ANCHO_PANEL;
    }

    /* (non-Javadoc)
     * @see org.bravanor.ext.pa.tributos.vista.paneles.entidades.PanelEntidades#getAltoPanel()
     */
    @Override
    public int getAltoPanel() {
        return ALTO_PANEL;
    }

    /* (non-Javadoc)
     * @see org.bravanor.ext.pa.tributos.vista.paneles.entidades.PanelEntidades#addPaneles()
     */
    @Override
    public void addPaneles() {
    }

    /* (non-Javadoc)
     * @see org.bravanor.ext.pa.tributos.vista.paneles.entidades.PanelEntidades#getPanelRelacionEntidades()
     */
    @Override
    public PanelRelacionActividadesProrrata getPanelRelacionEntidades() {
        // Built once; the ModeloActividadProrrata created with it becomes that table's only model.
        if (panelRelacionActividadesProrrata == null) {
            // The title matches the one used by the editor's default constructor style, with
            // spaces around the text.
            panelRelacionActividadesProrrata = new PanelRelacionActividadesProrrata(new ModeloActividadProrrata(), " Relación de aplicaciones regla prorrata ", ANCHO_PANEL_RELACION_EDICION, ALTO_PANEL_RELACION);
            // establecer  localizacion
            panelRelacionActividadesProrrata.setLocation(5, 10);
        }
        return panelRelacionActividadesProrrata;
    }

    /* (non-Javadoc)
     * @see org.bravanor.ext.pa.tributos.vista.paneles.entidades.PanelEntidades#getPanelEdicionEntidad()
     */
    @Override
    public PanelEdicionActividadesProrrata getPanelEdicionEntidad() {
        if (panelEdicionActividadesProrrata == null) {
            // Same width as the relation panel, with a height of 220. At y = 212 it starts 9
            // pixels below the relation panel's lower edge (10 + 193).
            panelEdicionActividadesProrrata = new PanelEdicionActividadesProrrata(" Editor regla de prorrata ", ANCHO_PANEL_RELACION_EDICION, ALTO_PANEL_EDICION);
            // establecer  localizacion
            panelEdicionActividadesProrrata.setLocation(5, 212);
        }
        return panelEdicionActividadesProrrata;
    }

}
