package org.bravanor.ext.pa.mod600.vista.paneles.bien;

import org.bravanor.ext.pa.tributos.vista.paneles.entidades.PanelEntidades;

/**
 * Bien-specific data panel: a relation table on top and an editor below, both sized from the
 * constants here.
 */
public class PanelDatosBienes extends PanelEntidades{

	private static final long serialVersionUID = 1938836731208811171L;

	/**
	 * Ancho del panel entero.
	 */
	public static final int ANCHO_PANEL = 930;

	/**
	 * Alto del panel entero.
	 */
	public static final int ALTO_PANEL = 650;

	/**
	 * Ancho del panel de relación y edición (reducido);
	 */
	public static final int ANCHO_PANEL_RELACION_EDICION = ANCHO_PANEL - 18;

	/**
	 * Alto del panel de relación.
	 */
	public static final int ALTO_PANEL_RELACION = 184;

	/**
	 * Alto del panel de edición.
	 */
	public static final int ALTO_PANEL_EDICION = 450;

	private PanelRelacionBienes panelRelacionBienes;

	private PanelEdicionBien panelEdicionBien;


	/**
	 * Constructor.
	 */
	public PanelDatosBienes() {
		super( null );
	}

	/**
	 * Obtiene el ancho del panel entero.
	 * 
	 * @return
	 * 			ancho del panel entero.
	 */
	@Override
	public int getAnchoPanel() {
		return ANCHO_PANEL;
	}

	/**
	 * Obtiene el alto del panel.
	 * 
	 * @return
	 * 			alto del panel.
	 */
	@Override
	public int getAltoPanel() {
		return ALTO_PANEL;
	}

	@Override
	public void addPaneles() {
	}

	/**
	 * Obtiene el panel de relación.
	 * 
	 * @return
	 * 			PanelRelacion
	 */
	@Override
	public PanelRelacionBienes getPanelRelacionEntidades() {
		if( panelRelacionBienes == null ){
			// The relation panel is 930 - 18 = 912 wide and 184 high, and uses ModeloBien for its
			// rows.
			panelRelacionBienes = new PanelRelacionBienes( new ModeloBien(),
					" Relación de bienes ", ANCHO_PANEL_RELACION_EDICION,
					ALTO_PANEL_RELACION );
			// The table scroll pane is offset inside the relation panel, which itself sits at (2,
			// 7).
			panelRelacionBienes.getJScrollPane().setLocation( 6, 24 );
			panelRelacionBienes.setLocation( 2, 7 );
		}
		return panelRelacionBienes;
	}

	/**
	 * Obtiene el panel de edición.
	 * 
	 * @return
	 * 			PanelEdicion
	 */
	@Override
	public PanelEdicionBien getPanelEdicionEntidad() {
		if( panelEdicionBien == null ){
			// The editor takes the relation panel's selection at the moment it is created. Calling
			// getPanelRelacionEntidades here also ensures the relation panel exists first.
			panelEdicionBien = new PanelEdicionBien( getPanelRelacionEntidades().getEntidadSeleccionada(),
					" Editor de bienes ", ANCHO_PANEL_RELACION_EDICION, ALTO_PANEL_EDICION );
			// The editor starts at y = 184 + 10 = 194. The relation panel ends at 7 + 184 = 191,
			// and the editor's bottom at 194 + 450 = 644 stays within the 650-high panel.
			panelEdicionBien.setLocation( 2, ALTO_PANEL_RELACION + 10 );
		}
		return panelEdicionBien;
	}
}
