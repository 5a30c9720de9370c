/*
 * Builds the causante tab by stacking three sub-panels from top to bottom inside a fixed 920x514
 * panel that has no layout manager. Each sub-panel is created lazily by its getter, which also
 * sets its size and position, so inicializar and outside callers get the same instances.
 * estableceToolTipText passes the request on to the two data sub-panels in turn.
 */
package org.bravanor.ext.pa.mod660.vista.paneles.causante;

import java.awt.Dimension;
import java.awt.Point;

import javax.swing.JPanel;

import org.bravanor.ext.pa.mod660.vista.paneles.cabecera.PanelCabecera;
import org.bravanor.ext.pa.tributos.vista.paneles.identificativos.PanelDatosDocumento;

/**
 * Panel donde se muestran los datos asociados al causante
 *
 */

public class PanelCausante extends JPanel {

	private static final long serialVersionUID = 1L;

	private PanelCabecera panelCabecera = null;
	private PanelDatosCausante panelDatosCausante = null;
	private PanelDatosDocumento panelDatosDocumento = null;

	public PanelCausante() {
		super();
		this.inicializar();
	}

	private void inicializar() {
		// Asignamos el layout a null para poder ubicar inidvidualmente cada
		// objeto dentro del tab
		this.setLayout(null);
		// With the null layout every size must be exact: the header runs from y 10 to 140, the
		// causante data from 144 to 370 and the document data from 378 to 506, which leaves an 8
		// pixel margin inside the 514 height.
		this.setSize(new Dimension(920, 514));
		this.setPreferredSize(new Dimension(920, 514));

		this.add(this.getPanelCabecera(), null);
		this.add(this.getPanelDatosCausante(), null);
		this.add(this.getPanelDatosDocumento(), null);
	}

	public PanelCabecera getPanelCabecera() {
		if (this.panelCabecera == null) {
			// The panel is created and placed only on the first call; later calls return the
			// cached panel without resetting its bounds.
			this.panelCabecera = new PanelCabecera("660 - 650", true);
			this.panelCabecera.setSize(900, 130);
			this.panelCabecera.setLocation(new Point(8, 10));
		}
		return this.panelCabecera;
	}

	public PanelDatosCausante getPanelDatosCausante() {
		if (this.panelDatosCausante == null) {
			this.panelDatosCausante = new PanelDatosCausante();
			// This 226 height replaces the 215 that PanelDatosCausante gives itself, and matches
			// that panel's preferred size.
			this.panelDatosCausante.setSize(900, 226);
			this.panelDatosCausante.setLocation(new Point(8, 144));
		}
		return this.panelDatosCausante;
	}

	public PanelDatosDocumento getPanelDatosDocumento() {
		if (this.panelDatosDocumento == null) {
			this.panelDatosDocumento = new PanelDatosDocumento();
			this.panelDatosDocumento.setSize(900, 128);
			this.panelDatosDocumento.setLocation(new Point(8, 378));
		}
		return this.panelDatosDocumento;
	}

	/**
	 * The header panel is not asked here, so it gets no tooltips from this call.
	 */
	public void estableceToolTipText() {
		this.getPanelDatosCausante().estableceToolTipText();
		this.getPanelDatosDocumento().estableceToolTipText();
	}

}
