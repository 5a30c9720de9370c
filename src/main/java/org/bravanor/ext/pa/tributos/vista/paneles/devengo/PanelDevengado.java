package org.bravanor.ext.pa.tributos.vista.paneles.devengo;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

/**
 * Panel principal de Devengado comun a todos los modelos. Contiene varios
 * sub-paneles para formar el tipo de devengado de cada modelo. Cada tipo de
 * Devengado, varia en la aparicion de los distintos sub-paneles y el numero de
 * casillas donde pueden ser escritas las canidades.
 */
public abstract class PanelDevengado extends JPanel {

	/**
	 * Serialization identifier for this Swing panel; the panel is sized and laid out absolutely in
	 * inicializar.
	 */
	private static final long serialVersionUID = -1316069092014752210L;

	// /// CONSTANTES

	/**
	 * Ancho del panel (px).
	 */
	public static final int ANCHO_PANEL = 850;

	/**
	 * Alto del panel (px).
	 */
	public static final int ALTO_PANEL = 400;

	/**
	 * Titulo del panel
	 */
	public static final String TITULO = " I.G.I.C DEVENGADO ";

	/**
	 * Número de la primera casilla del panel; a partir de él se numeran las
	 * casillas de los sub-paneles.
	 */
	private int numeroPrimeraCasilla;

	/**
	 * Sub-panel del régimen general. <BR>
	 * Este panel contiene las base imponible y cuota devengada por cada tipo de
	 * gravamen.
	 */
	private PanelBasesCuotasDevengadas panelBasesCuotasDevengadasRegimenGeneral;

	/**
	 * Subpanel con el total de la suma de las cuotas devengadas de todos los
	 * subpaneles que pueda tener el modelo.
	 */
	private PanelTotalCuotasDevengadas panelTotalCuotasDevengadas;

	private JLabel jlblBaseImponible;
	private JLabel jlblTipoGravamen;
	private JLabel jlblCuotaDevengada;
	private JLabel jlblPanelRegimenGeneral;
	private JLabel jlblPanelOperacionesIntragrupo;

	public PanelDevengado(int numeroPrimeraCasilla) {
		this(TITULO, ANCHO_PANEL, ALTO_PANEL, numeroPrimeraCasilla);
	}

	public PanelDevengado(int anchoPanel, int altoPanel, int numeroPrimeraCasilla) {
		this(TITULO, anchoPanel, altoPanel, numeroPrimeraCasilla);
	}

	public PanelDevengado(String tituloPanel, int anchoPanel, int altoPanel, int numeroPrimeraCasilla) {

		// Must be assigned before inicializar, because the régimen general sub-panel and the
		// total's box number are built from it there.
		this.numeroPrimeraCasilla = numeroPrimeraCasilla;

		// This runs the subclass overrides before the subclass constructor body and its field
		// initializers. Those overrides must not depend on subclass state set there.
		inicializar(tituloPanel, anchoPanel, altoPanel);
	}

	private void inicializar(String tituloPanel, int anchoPanel, int altoPanel) {

		TitledBorder bordePanel = null;
		// Título y borde
		if (tituloPanel != null) {
			bordePanel = BorderFactory
					.createTitledBorder(null, tituloPanel, TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null,
							null);
			bordePanel.setTitleFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			bordePanel.setTitleColor(Color.black);
		}
		// A null title leaves the panel with no border at all.
		this.setBorder(bordePanel);

		// layout setup
		this.setLayout(null);
		// With a null layout every child is placed by absolute pixel coordinates.
		this.setDimension(new Dimension(anchoPanel, altoPanel));

		// etiquetas superiores
		this.add(getJlblBaseImponible(), null);
		this.add(getJlblTipoGravamen(), null);
		this.add(getJlblCuotaDevengada(), null);

		// Panel base/cuota para operaciones intragrupo
		if (existePanelBasesCuotasDevengadasOperacionesIntragrupo()) {
			// The getter is called several times: in the existence check, here, and in the add. It
			// must return the same instance each time, or the positioned panel is not the one
			// added.
			getPanelBasesCuotasDevengadasOperacionesIntragrupo().setLocation(312, 34);
			this.add(getPanelBasesCuotasDevengadasOperacionesIntragrupo(), null);

			// Etiqueta para el subpanel de operaciones intragrupo
			if (existeTextoEtiquetaPanelOperacionesIntragrupo())
				this.add(getJlblPanelOperacionesIntragrupo(), null);
		}

		// Panel base/cuota regimen general
		this.add(getPanelBasesCuotasDevengadasRegimenGeneral(), null);

		// Etiqueta para el subpanel regimen general
		if (existeTextoEtiquetaPanelRegimenGeneral())
			this.add(getJlblPanelRegimenGeneral(), null);

		// Panel opcional para el tipo de devengado particular del modelo
		if (existePanelDevengadoParticularModelo()) {
			// Placed 6 px below the régimen general panel, which is created and positioned on this
			// first call.
			getPanelDevengadoParticularModelo().setLocation(
					0,
					getPanelBasesCuotasDevengadasRegimenGeneral().getY() + getPanelBasesCuotasDevengadasRegimenGeneral().getHeight()
							+ 6);
			this.add(getPanelDevengadoParticularModelo(), null);
		}

		// Panel final con el total de todas las cuotas devengadas de todos los
		// paneles de escritura
		this.add(getPanelTotalCuotasDevengadas(), null);
	}

	/**
	 * setSize serves a parent with null layout, and setPreferredSize serves a parent using a
	 * layout manager.
	 */
	private void setDimension(Dimension ventana) {
		this.setSize(ventana);
		this.setPreferredSize(ventana);
	}

	private boolean existePanelBasesCuotasDevengadasOperacionesIntragrupo() {
		return (getPanelBasesCuotasDevengadasOperacionesIntragrupo() != null);
	}

	private boolean existePanelDevengadoParticularModelo() {
		return (getPanelDevengadoParticularModelo() != null);
	}

	private boolean existeTextoEtiquetaPanelRegimenGeneral() {
		return (getTextoEtiquetaPanelRegimenGeneral() != null);
	}

	private boolean existeTextoEtiquetaPanelOperacionesIntragrupo() {
		return (getTextoEtiquetaPanelOperacionesIntragrupo() != null);
	}

	private JLabel getJlblPanelRegimenGeneral() {

		if (jlblPanelRegimenGeneral == null) {

			jlblPanelRegimenGeneral = getJLabel(getTextoEtiquetaPanelRegimenGeneral(), new Dimension(312, 16), SwingConstants.LEFT);
			jlblPanelRegimenGeneral.setHorizontalTextPosition(SwingConstants.LEFT);
			// Centres the 16 px label vertically on the sub-panel, with 8 being half its height.
			// For example, y 220 and height 100 give 220 + 50 - 8 = 262.
			jlblPanelRegimenGeneral.setLocation(5, getPanelBasesCuotasDevengadasRegimenGeneral().getY()
					+ getPanelBasesCuotasDevengadasRegimenGeneral().getHeight() / 2 - 8);
		}

		return jlblPanelRegimenGeneral;
	}

	private JLabel getJlblPanelOperacionesIntragrupo() {

		if (jlblPanelOperacionesIntragrupo == null) {

			jlblPanelOperacionesIntragrupo = getJLabel(getTextoEtiquetaPanelOperacionesIntragrupo(), new Dimension(312, 16),
					SwingConstants.LEFT);
			jlblPanelOperacionesIntragrupo.setHorizontalTextPosition(SwingConstants.LEFT);
			jlblPanelOperacionesIntragrupo.setLocation(5, getPanelBasesCuotasDevengadasOperacionesIntragrupo().getY()
					+ getPanelBasesCuotasDevengadasOperacionesIntragrupo().getHeight() / 2 - 8);
		}

		return jlblPanelOperacionesIntragrupo;
	}

	/**
	 * This method initializes jlblBaseImponible
	 * 
	 * @return javax.swing.JLabel
	 */
	private JLabel getJlblBaseImponible() {
		if (jlblBaseImponible == null) {

			jlblBaseImponible = getJLabel("Base Imponible", new Dimension(180, 16), SwingConstants.CENTER);
			jlblBaseImponible.setLocation(335, 24);
		}
		return jlblBaseImponible;
	}

	/**
	 * This method initializes jlblTipoGravamen
	 * 
	 * @return javax.swing.JLabel
	 */
	private JLabel getJlblTipoGravamen() {
		if (jlblTipoGravamen == null) {

			jlblTipoGravamen = getJLabel("<html><center>Tipo de Gravamen %</center></html>", new Dimension(92, 30),
					SwingConstants.CENTER);

			jlblTipoGravamen.setLocation(532, 13);
		}
		return jlblTipoGravamen;
	}

	/**
	 * This method initializes jlblCuotaDevengada
	 * 
	 * @return javax.swing.JLabel
	 */
	private JLabel getJlblCuotaDevengada() {
		if (jlblCuotaDevengada == null) {

			jlblCuotaDevengada = getJLabel("Cuota Devengada", new Dimension(180, 16), SwingConstants.CENTER);
			jlblCuotaDevengada.setLocation(649, 24);
		}
		return jlblCuotaDevengada;
	}

	private JLabel getJLabel(String textoEtiqueta, Dimension tamaño, int alineacionTextoEtiqueta) {

		JLabel etiqueta = new JLabel();

		etiqueta.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
		etiqueta.setHorizontalTextPosition(alineacionTextoEtiqueta);
		etiqueta.setHorizontalAlignment(alineacionTextoEtiqueta);
		etiqueta.setText(textoEtiqueta);
		etiqueta.setSize(tamaño);

		return etiqueta;
	}

	/**
	 * This method initializes panelBasesCuotasDevengadasRegimenGeneral
	 * 
	 * @return PanelBasesCuotasDevengadas
	 */
	public PanelBasesCuotasDevengadas getPanelBasesCuotasDevengadasRegimenGeneral() {

		if (panelBasesCuotasDevengadasRegimenGeneral == null) {

			panelBasesCuotasDevengadasRegimenGeneral = new PanelBasesCuotasDevengadas(this.numeroPrimeraCasilla);
			// Sits at y 34 on its own, or moves down to y 220 when the intragrupo panel takes the
			// y 34 slot.
			panelBasesCuotasDevengadasRegimenGeneral.setLocation(312,
					existePanelBasesCuotasDevengadasOperacionesIntragrupo() ? 220 : 34);
		}
		return panelBasesCuotasDevengadasRegimenGeneral;
	}

	/**
	 * This method initializes panelTotalCuotasDevengadas
	 * 
	 * @return PanelTotalCuotasDevengadas
	 */
	public PanelTotalCuotasDevengadas getPanelTotalCuotasDevengadas() {

		if (panelTotalCuotasDevengadas == null) {

			// Box number is the first box + 18 + the particular panel's box count. For example, 1
			// + 18 + 4 = 23, passed through SwingUtils for formatting.
			panelTotalCuotasDevengadas = new PanelTotalCuotasDevengadas(SwingUtils.getNumeroCasillaConFormato(numeroPrimeraCasilla + 18
					+ getNumCasillasPanelDevengadoParticularModelo()));

			JPanel panelDevengadoParticularModelo = getPanelDevengadoParticularModelo();

			// 6 px below the lowest sub-panel: the particular panel if present, otherwise régimen
			// general.
			panelTotalCuotasDevengadas
					.setLocation(
							98,
							(panelDevengadoParticularModelo == null ? getPanelBasesCuotasDevengadasRegimenGeneral().getY()
									+ getPanelBasesCuotasDevengadasRegimenGeneral().getHeight() : panelDevengadoParticularModelo
									.getY() + panelDevengadoParticularModelo.getHeight()) + 6);
		}
		return panelTotalCuotasDevengadas;
	}

	/**
	 * Clears the common sub-panels, then lets the subclass clear its own.
	 */
	public void limpiar() {
		getPanelBasesCuotasDevengadasRegimenGeneral().limpiar();
		getPanelTotalCuotasDevengadas().limpiarPaneles();

		limpiarPaneles();
	}

	// ///////////// /////////////// MÉTODOS ABSTRACTOS ///////////// ///////////////

	public abstract String getTextoEtiquetaPanelRegimenGeneral();

	/**
	 * Null means no label. It is only asked for when an intragrupo panel exists.
	 */
	public abstract String getTextoEtiquetaPanelOperacionesIntragrupo();

	/**
	 * Null means the model has no intragrupo panel. Non-null moves the régimen general panel to y
	 * 220.
	 */
	public abstract PanelBasesCuotasDevengadas getPanelBasesCuotasDevengadasOperacionesIntragrupo();

	/**
	 * Null means no particular panel, so the total goes right below régimen general.
	 */
	public abstract JPanel getPanelDevengadoParticularModelo();

	/**
	 * Shifts the total's box number by this many boxes, so it should match the particular panel's
	 * box count.
	 */
	public abstract int getNumCasillasPanelDevengadoParticularModelo();
	
	/**
	 * Called by limpiar after the common panels have been cleared.
	 */
	public abstract void limpiarPaneles();

}
