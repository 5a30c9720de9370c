/*
 * Empty panel whose constructor runs inicializar, which adds no components and sets no layout or
 * size.
 */
package org.bravanor.ext.pa.mod653.vista.paneles.bienes;

import javax.swing.JPanel;

public class PanelBienConsolidado extends JPanel {

	private static final long serialVersionUID = 1L;

	/**
	 * Constructor
	 */
	public PanelBienConsolidado() {
		inicializar();
	}

	/**
	 * Inicializa los componentes
	 */
	private void inicializar() {
	}
}
