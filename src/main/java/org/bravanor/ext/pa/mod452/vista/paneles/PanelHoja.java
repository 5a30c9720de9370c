/*
 * Lays out the model's sheet as one tabbed pane filling the panel: the identification data tab
 * first, the exempt deliveries tab second. The pane and both tab panels are created lazily on
 * first request and then reused, so every caller gets the same instances.
 */
package org.bravanor.ext.pa.mod452.vista.paneles;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Point;

import javax.swing.JTabbedPane;

import org.bravanor.ext.pa.mod452.vista.paneles.datosEntregasExentas.PanelEntregasExentas;
import org.bravanor.ext.pa.mod452.vista.paneles.datosIdentificativos.PanelDatosGenerales;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.paneles.PanelHojaComun;

public class PanelHoja extends PanelHojaComun {

	public PanelHoja() {
		super();
		inicializar();
	}

	private void inicializar() {
		setLayout(new BorderLayout());
		setDimension(new Dimension(ANCHO_PANEL, ALTO_PANEL));
		// getJTabbedPane builds the tabs the first time it runs, so both tab panels exist once the
		// constructor returns.
		this.add(getJTabbedPane(), BorderLayout.CENTER);
	}

	private void setDimension(Dimension dimension) {
		this.setSize(dimension);
		this.setPreferredSize(dimension);
	}

	@Override
	public JTabbedPane getJTabbedPane() {
		// Tabs are added in this order, so index 0 is identification data and index 1 is exempt
		// deliveries, matching TAB_DATOS_DATOS_GENERALES and TAB_DATOS_ENTREGAS; reordering them
		// changes what isPanelPosicionesEstadisticas in the frame reports.
		if (jTabbedPane == null) {
			jTabbedPane = new JTabbedPane();
			jTabbedPane.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			// Under BorderLayout.CENTER the layout manager sets the pane's actual bounds, so this
			// explicit size is replaced once layout runs.
			jTabbedPane.setSize(new Dimension(860, 400));
			jTabbedPane.setPreferredSize(new Dimension(860, 945));
			jTabbedPane.addTab("Datos identif.", null, getPestanaPanelDatosGenerales(), "Datos identificativos: a cumplimentar por ");
			jTabbedPane.addTab("Entregas exentas", null, getPestanaPanelEntregasExentas(), "Resultados ");
		}
		return jTabbedPane;
	}

	public PanelDatosGenerales getPestanaPanelDatosGenerales() {
		if (pestanaPanelDatosGenerales == null) {
			pestanaPanelDatosGenerales = new PanelDatosGenerales();
			pestanaPanelDatosGenerales.setLocation(new Point(5, 5));
		}
		return pestanaPanelDatosGenerales;
	}

	public PanelEntregasExentas getPestanaPanelEntregasExentas() {
		if (pestanaPanelEntregasExentas == null) {
			pestanaPanelEntregasExentas = new PanelEntregasExentas();
			pestanaPanelEntregasExentas.setLocation(new Point(5, 5));
		}
		return pestanaPanelEntregasExentas;
	}

	@Override
	public int getPestanaSeleccionada() {
		// Returns -1 when the pane has no selected tab.
		return this.getJTabbedPane().getSelectedIndex();
	}

	// CONSTANTES

	private static final long serialVersionUID = 5966858246947268680L;

	private static final int ANCHO_PANEL = 710;
	private static final int ALTO_PANEL = 520;

	public static final int TAB_DATOS_DATOS_GENERALES = 0;
	public static final int TAB_DATOS_ENTREGAS = 1;

	// ATRIBUTOS

	private PanelDatosGenerales pestanaPanelDatosGenerales;
	private PanelEntregasExentas pestanaPanelEntregasExentas;
	public JTabbedPane jTabbedPane;
}
