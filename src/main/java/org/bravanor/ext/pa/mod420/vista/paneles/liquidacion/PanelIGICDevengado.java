package org.bravanor.ext.pa.mod420.vista.paneles.liquidacion;

import org.bravanor.ext.pa.tributos.vista.paneles.devengo.PanelBasesCuotasDevengadas;
import org.bravanor.ext.pa.tributos.vista.paneles.devengo.PanelDevengado;

/**
 * Panel con las liquidaciones del IGIC DEVENGADO.
 * 
 */
public class PanelIGICDevengado extends PanelDevengado {

	public static final long serialVersionUID = 1L;

	/** Panel con los devengados. */
	private PanelDevengadoParticular420 panelDevengoParticular417;

	/** Número de la primera casilla en el panel. */
	private static final int NUMERO_PRIMERA_CASILLA = 1;

	/** Alto del panel. */
	private static final int ALTO_PANEL_IGIC_DEVENGADO = 352;

	/** Número de la casilla donde se muestra la suma total. */
	public static final int CASILLA_TOTAL_CUOTAS_DEVENGADAS = 25;

	// ---------------------------
	// Métodos
	// ---------------------------

	/**
	 * Constructor.
	 */
	public PanelIGICDevengado() {
		// Width 850, height 352, and casillas numbered from 1. The devengado total ends at casilla
		// 25, which PanelIGICDeducible passes on to the result panel.
		super(850,
				ALTO_PANEL_IGIC_DEVENGADO, NUMERO_PRIMERA_CASILLA);
	}

	@Override
	public PanelDevengadoParticular420 getPanelDevengadoParticularModelo() {
		// Built once and reused, so the fields read through it always belong to the same instance.
		if (panelDevengoParticular417 == null) {
			panelDevengoParticular417 = new PanelDevengadoParticular420();
		}
		return panelDevengoParticular417;
	}

	@Override
	public PanelBasesCuotasDevengadas getPanelBasesCuotasDevengadasOperacionesIntragrupo() {
		// NO EXISTE PARA ESTE MODELO
		return null;
	}
	
	/**
	 * Fixed count for the panel returned by getPanelDevengadoParticularModelo. Nothing here
	 * derives it, so it must be kept in step with that panel.
	 */
	@Override
	public int getNumCasillasPanelDevengadoParticularModelo() {
		return 6;
	}

	/**
	 * Only the model-specific panel is cleared here; no other panel of the base class is touched.
	 */
	@Override
	public void limpiarPaneles() {
		getPanelDevengadoParticularModelo().limpiarPaneles();
	}

	// ---------------------------------
	// INTERFAZ 'PanelDevengado'
	// ---------------------------------
	@Override
	public String getTextoEtiquetaPanelRegimenGeneral() {
		// NO EXISTE PARA ESTE MODELO
		return null;
	}	
	
	@Override
	public String getTextoEtiquetaPanelOperacionesIntragrupo() {
		// NO EXISTE PARA ESTE MODELO
		return null;
	}
}
