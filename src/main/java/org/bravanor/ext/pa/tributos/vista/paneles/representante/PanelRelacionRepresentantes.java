/*
 * List panel for representatives. It wraps a ModeloRepresentante table and fixes the bounds of the
 * scroll pane and the table.
 */
package org.bravanor.ext.pa.tributos.vista.paneles.representante;

import java.awt.Rectangle;

import org.bravanor.ext.pa.tributos.vista.paneles.entidades.PanelRelacionEntidades;

public class PanelRelacionRepresentantes extends PanelRelacionEntidades {

	private static final long serialVersionUID = 2698713823360559423L;

	public PanelRelacionRepresentantes(ModeloRepresentante modeloRepresentante) {
		super(modeloRepresentante);
	}

	public PanelRelacionRepresentantes(ModeloRepresentante modeloRepresentante, String titulo, int ancho, int alto) {
		super(modeloRepresentante, titulo, ancho, alto);
	}

	@Override
	public Rectangle getJScrollPaneBounds() {
		// At x 10, the 980-pixel scroll pane leaves a 10-pixel margin on each side of the
		// 1000-pixel width set in PanelRepresentantes.
		return new Rectangle(10, 20, 980, 153);
	}

	@Override
	public Rectangle getJTableBounds() {
		return new Rectangle(10, 20, 829, 0);
	}
}
