package org.bravanor.ext.pa.mod420.vista.paneles.liquidacion;

import org.bravanor.ext.pa.tributos.vista.paneles.PanelDatosBase;
import org.bravanor.ext.pa.tributos.vista.paneles.liquidacion.PanelDatosCriterioCaja;
import org.bravanor.ext.pa.tributos.vista.paneles.liquidacion.PanelInformacionAdicional;
import org.bravanor.ext.pa.tributos.vista.paneles.resultado.PanelResultado;

/**
 * Panel con la información adicional, los datos por el criterio de caja y los
 * resultados del modelo 420.
 * 
 */
public class PanelInformacionAdicionalYResultado extends PanelDatosBase {

	private static final long serialVersionUID = 1L;

	/** Ancho del panel */
	private static final int ANCHO_PANEL = 856; 
	
	/** Alto del panel */
	private static final int ALTO_PANEL = 600; 
	
	/** Primera casilla en el panel de información adicional por el panel resultado. */
	private static final int NUM_PRIMERA_CASILLA_PANEL_INFORMACION_ADICIONAL_RESULTADO_420 = 46;

	/** Número inicial en el panel de datos por el criterio de caja. */
	private static final int NUM_PRIMERA_CASILLA_PANEL_DATOS_CRITERIO_CAJA_420 = 48;

	/** Título del panel de 'Información adicional'. */
	private final static String TITULO_PANEL_INFORMACIONA_ADICIONAL = "4 - Información adicional";

	/** Título del panel de datos por el criterio de caja. */
	private final static String TITULO_PANEL_DATOS_CRITERIO_CAJA = "5 - Exclusivamente para sujetos pasivos acogidos al R.E.C.C. y para aquellos que sean destinatarios de operaciones afectadas por el mismo";

	// ------------------------------
	// GESTIÓN DE LOS PANELES
	// ------------------------------

	/** Panel con la 'Información adicional'. */
	private PanelInformacionAdicional panelInformacionAdicional;

	/** Panel con los datos por el criterio de caja. */
	private PanelDatosCriterioCaja panelDatosCriterioCaja;

	/** Panel con los resultados del modelo 420. */
	private PanelResultado panelResultado;

	/**
	 * Constructor.
	 */
	public PanelInformacionAdicionalYResultado() {
		// A null title is passed, since each sub-panel carries its own numbered title.
		super(null, ANCHO_PANEL, ALTO_PANEL);
	}

	
	
	/**
	 * All three sub-panels are created lazily, and their positions are fixed, so add order does
	 * not affect layout.
	 */
	@Override
	public void addPaneles() {
		add(getPanelInformacionAdicional(), null);
		add(getPanelDatosCriterioCaja(), null);
		add(getPanelResultado(), null);
	}

	@Override
	public void limpiarPaneles() {
		getPanelInformacionAdicional().limpiar();
		getPanelDatosCriterioCaja().limpiar();
		// NO SE LIMPIA EL PANEL DE 'resultado'
	}

	// ------------------------
	// PANELES
	// ------------------------

	public PanelInformacionAdicional getPanelInformacionAdicional() {
		if (panelInformacionAdicional == null) {
			// Information adicional starts at casilla 46 and the R.E.C.C. panel at 48, so this
			// panel has 46 and 47. Changing one start number means checking the other.
			panelInformacionAdicional = new PanelInformacionAdicional(
					TITULO_PANEL_INFORMACIONA_ADICIONAL,
					NUM_PRIMERA_CASILLA_PANEL_INFORMACION_ADICIONAL_RESULTADO_420);
			// Positions are fixed coordinates, not derived from sub-panel sizes, so a taller panel
			// will overlap the next one: Y 15, 120 and 324.
			panelInformacionAdicional.setLocation(10, 15);
		}
		return panelInformacionAdicional;
	}

	public PanelDatosCriterioCaja getPanelDatosCriterioCaja() {
		if (panelDatosCriterioCaja == null) {
			panelDatosCriterioCaja = new PanelDatosCriterioCaja(
					TITULO_PANEL_DATOS_CRITERIO_CAJA,
					NUM_PRIMERA_CASILLA_PANEL_DATOS_CRITERIO_CAJA_420);
			panelDatosCriterioCaja.setLocation(10, 120);
		}
		return panelDatosCriterioCaja;
	}

	public PanelResultado getPanelResultado() {
		if (panelResultado == null) {
			// The three strings are the section titles for the result options, numbered after
			// sections 4 and 5 above.
			panelResultado = new PanelResultado("6 - Ingreso",
					"7 - Devolución", "8 - A compensar / Sin actividad");
			panelResultado.setLocation(8, 324);
		}
		return panelResultado;
	}

	/**
	 * Establece si el R.E.C.C. está habilitado o no, para poder insertar los datos
	 * correspondientes.
	 * 
	 * @param enabled
	 *            True si debe estar habilitado, o false si debe estar
	 *            deshabilitado.
	 */
	public void setEnabledRECC(boolean enabled) {
		// Only the R.E.C.C. panel is enabled or disabled; the other two panels are unaffected.
		getPanelDatosCriterioCaja().setEnabled(enabled);
	}

	/**
	 * Limpia todas las casillas del R.E.C.C.
	 */
	public void limpiarCasillasRECC() {
		// Clears the whole R.E.C.C. panel, unlike the two methods below, which each clear one
		// group of its casillas.
		getPanelDatosCriterioCaja().limpiar();
	}
	
	/**
	 * Limpia las casillas relativas a Información de Importes de las entregas realizadas en el
	 * periodo del R.E.C.C.
	 */
	public void limpiarCasillasImportesEntregasRECC() {
		getPanelDatosCriterioCaja().limpiarCasillasImportesEntregas();
	}
	
	/**
	 * Limpia las casillas relativas a Información de Importes de las adquisiciones realizadas en
	 * el periodo del R.E.C.C.
	 */
	public void limpiarCasillasImportesAdquisicionesRECC() {
		getPanelDatosCriterioCaja().limpiarCasillasImportesAdquisiciones();
	}	
}
