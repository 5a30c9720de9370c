package org.bravanor.ext.pa.mod412.vista.paneles.liquidacion;

import org.bravanor.ext.pa.tributos.vista.paneles.devengo.PanelBasesCuotasDevengadas;
import org.bravanor.ext.pa.tributos.vista.paneles.devengo.PanelDevengado;

/**
 * Panel que contendra las casillas de datos del IGIC Devengado del Modelo-412.
 * 
 */
public class PanelIGICDevengado extends PanelDevengado {

	public static final long serialVersionUID = 1L;
	private PanelDevengadoParticular412 panelDevengoParticular412;

	/** Casilla 1. */
	private static final int NUMERO_PRIMERA_CASILLA = 1;
	private static final int ALTO_PANEL_IGIC_DEVENGADO_412 = 372;
	private static final int ANCHO_PANEL_IGIC_DEVENGADO_412 = 834;
	
	/**
	 * Constructor
	 */
	public PanelIGICDevengado() {
		// Passes the 834 x 372 size and the first casilla number, 1, to PanelDevengado.
		super(ANCHO_PANEL_IGIC_DEVENGADO_412, ALTO_PANEL_IGIC_DEVENGADO_412, NUMERO_PRIMERA_CASILLA);
	}

	@Override
	public PanelDevengadoParticular412 getPanelDevengadoParticularModelo() {
		if (panelDevengoParticular412 == null) {
			// Built with the no-argument constructor, so it has no border and the default 824 x
			// 103 size.
			panelDevengoParticular412 = new PanelDevengadoParticular412();
		}

		return panelDevengoParticular412;
	}

	@Override
	public PanelBasesCuotasDevengadas getPanelBasesCuotasDevengadasOperacionesIntragrupo() {
		// En la autoliquidación no hay casillas de operaciones intragrupo
		return null;
	}

	@Override
	public int getNumCasillasPanelDevengadoParticularModelo() {
		// Five, one for each of casillas 19 to 23.
		return PanelDevengadoParticular412.NUM_CASILLAS_PANEL_DEVENGADO_PARTICULAR_412;
	}

	@Override
	public void limpiarPaneles() {
		// Does not call super.limpiarPaneles. Only the five fields of the particular panel are
		// cleared.
		getPanelDevengadoParticularModelo().limpiarPaneles();
	}

	@Override
	public String getTextoEtiquetaPanelRegimenGeneral() {
		// El régimen general también utilizará el texto por defecto.
		return null;
	}

	@Override
	public String getTextoEtiquetaPanelOperacionesIntragrupo() {
		// No se mostrará el panel de operaciones intragrupo. Por tanto no hay texto para este panel.
		return null;
	}
	
}
