/*
 * Two-tab sheet for the model: tab 0 holds the general data and tab 1 the results. The tab pane
 * and both tab panels are created lazily on first access. The constructor builds the tab pane, and
 * that in turn builds both panels. The public index constants are only valid because of the order
 * in which the tabs are added.
 */
package org.bravanor.ext.pa.mod451.vista.paneles;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Point;

import javax.swing.JTabbedPane;

import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.paneles.PanelHojaComun;

public class PanelHoja extends PanelHojaComun {

	// --------------
	// Constantes
	// --------------
	private static final long serialVersionUID = 5966858246947268680L;

	/**
	 * Sheet size, applied as both size and preferred size.
	 */
	private static final int ANCHO_PANEL = 710;
	private static final int ALTO_PANEL = 635;

	/**
	 * Must match the addTab order in getJTabbedPane: general data first, results second.
	 */
	public static final int TAB_DATOS_IDENTIFICATIVOS = 0;
	public static final int TAB_DATOS_RESULTADOS = 1;

	// --------------
	// Atributos
	// --------------
	private PanelDatosGenerales panelDatosGenerales;
	private PanelResultados panelResultados;

	/**
	 * Public field, but it is non-null after construction because the constructor calls
	 * getJTabbedPane.
	 */
	public JTabbedPane jTabbedPane;

	public PanelHoja() {

		inicializar();

	}

	private void inicializar() {

		// BorderLayout.CENTER lets the tab pane fill the whole sheet.
		this.setLayout(new BorderLayout());
		setDimension(new Dimension(ANCHO_PANEL, ALTO_PANEL));
		this.add(getJTabbedPane(), BorderLayout.CENTER);

	}

	/**
	 * 
	 * Establece las dimensiones
	 */
	private void setDimension(Dimension in) {
		setSize(in);
		setPreferredSize(in);
	}

	@Override
	public JTabbedPane getJTabbedPane() {

		if (jTabbedPane == null) {

			jTabbedPane = new JTabbedPane();
			jTabbedPane.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jTabbedPane.setSize(new java.awt.Dimension(860, 400));
			jTabbedPane.setPreferredSize(new java.awt.Dimension(860, 945));
			// Added first, so this tab gets index 0 (TAB_DATOS_IDENTIFICATIVOS).
			jTabbedPane.addTab("Datos identif.", null,
					getPanelDatosGenerales(),
					"Datos identificativos: a cumplimentar por ");
			// Added second, so this tab gets index 1 (TAB_DATOS_RESULTADOS).
			jTabbedPane.addTab("Resultados", null, getPanelResultados(),
					"Resultados ");

		}

		return jTabbedPane;

	}

	/**
	 * Obtener el panel DatosGenerales
	 * 
	 * @return panel
	 */
	
	public PanelDatosGenerales getPanelDatosGenerales() {
		
		if (panelDatosGenerales == null) {
			
			panelDatosGenerales = new PanelDatosGenerales();
			panelDatosGenerales.setLocation(new Point(5, 5));
		
		}
		
		return panelDatosGenerales;
		
	}

	public PanelResultados getPanelResultados() {
		if (panelResultados == null) {
			panelResultados = new PanelResultados();
			panelResultados.setLocation(new Point(5, 5));
		}
		return panelResultados;
	}

	@Override
	public int getPestanaSeleccionada() {

		// The returned index is compared by the frame with the TAB_ constants. It is -1 only if no
		// tab is selected.
		return getJTabbedPane().getSelectedIndex();

	}

}
