package org.bravanor.ext.pa.mod660.vista.paneles.documentos;

import java.awt.Dimension;
import java.awt.Point;

import javax.swing.JPanel;

/**
 * Panel donde se muestra toda la documentación que se presenta
 *
 */

public class PanelDocumentacion extends JPanel {

	private static final long serialVersionUID = 1L;

	/**
	 * Width and height of this tab, applied as both size and preferred size in setDimension.
	 */
	private static final int ANCHO_PANEL = 920;

	private static final int ALTO_PANEL = 568;

	private PanelDocumentacionObligatoria panelDocumentacionObligatoria = null;
	private PanelDocumentacionAcreditativa panelDocumentacionAcreditativa = null;

	public PanelDocumentacion() {
		super();
		this.inicializar();
	}

	private void inicializar() {
		// Asignamos el layout a null para poder situar cada
		// objeto graficamente de forma independiente
		this.setLayout(null);
		this.setDimension(new Dimension(PanelDocumentacion.ANCHO_PANEL,
				PanelDocumentacion.ALTO_PANEL));
		this.add(this.getPanelDocumentacionObligatoria(), null);
		this.add(this.getPanelDocumentacionAcreditativa(), null);
	}

	/**
	 * Este método establece las dimensiones del panel
	 *
	 * @param dimension
	 */
	private void setDimension(Dimension dimension) {
		// setSize places the panel when its parent has no layout manager; setPreferredSize is what
		// layout managers and scroll panes read.
		this.setSize(dimension);
		this.setPreferredSize(dimension);
	}

	/**
	 * Documentación 1. Documentación obligatoria que debe aportarse.
	 *
	 * @return
	 */
	public PanelDocumentacionObligatoria getPanelDocumentacionObligatoria() {
		if (this.panelDocumentacionObligatoria == null) {
			this.panelDocumentacionObligatoria = new PanelDocumentacionObligatoria();
			// Only the location is set; the size is whatever the panel gives itself when
			// constructed.
			this.panelDocumentacionObligatoria.setLocation(new Point(8, 10));
			// These three checkboxes are disabled, so the user cannot toggle them.
			this.panelDocumentacionObligatoria.getJchkCertificadoFallecimiento()
			.setEnabled(false);
			this.panelDocumentacionObligatoria
			.getJchkCertificadoRegistroUltimaVoluntad().setEnabled(
					false);
			this.panelDocumentacionObligatoria
			.getJchkFotocopiaNIFCausanteInteresados().setEnabled(false);
		}
		return this.panelDocumentacionObligatoria;

	}

	/**
	 * Documentación 2. Documentación acreditativa de otros bienes y derechos
	 * declarados en la herencia.
	 *
	 * @return
	 */
	public PanelDocumentacionAcreditativa getPanelDocumentacionAcreditativa() {
		if (this.panelDocumentacionAcreditativa == null) {
			this.panelDocumentacionAcreditativa = new PanelDocumentacionAcreditativa();
			// Placed at y=194, below the mandatory documents block.
			this.panelDocumentacionAcreditativa.setLocation(new Point(8, 194));
		}
		return this.panelDocumentacionAcreditativa;

	}

}
