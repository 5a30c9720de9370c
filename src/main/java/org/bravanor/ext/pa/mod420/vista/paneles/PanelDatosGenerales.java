/*
 * Assembles the general data area from three child panels at fixed pixel positions: the period
 * panel at the top left, the title to its right and the combined identificative and tributary
 * panel below. Each child is created lazily by its getter, so inicializar builds them while adding
 * them, and later getter calls return those same instances.
 */
package org.bravanor.ext.pa.mod420.vista.paneles;

import java.awt.Dimension;

import javax.swing.JPanel;

import org.bravanor.ext.pa.mod420.logica.Configuracion;
import org.bravanor.ext.pa.tributos.vista.paneles.PanelPeriodoLiquidacion;
import org.bravanor.ext.pa.tributos.vista.paneles.PanelTitulo;

public class PanelDatosGenerales extends JPanel {

	private static final long serialVersionUID = 1L;

	private static final int ANCHO_PANEL = 856;
	private static final int ALTO_PANEL = 594;
	
	private PanelPeriodoLiquidacion panelPeriodoLiquidacion;
	private PanelTitulo panelTitulo;
	private PanelDatosIdentificativosyTributarios420 panelDatosIdentificativosTributarios420;

	public PanelDatosGenerales() {
		inicializar();
	}

	private void inicializar() {
		// With a null layout, placement comes only from the setLocation calls in the getters;
		// setDimension sets both size and preferred size to 856 by 594 so an enclosing container
		// sizes it the same way.
		setLayout(null);
		setDimension(new Dimension(ANCHO_PANEL, ALTO_PANEL));
		add(getPanelTitulo(), null);
		add(getPanelPeriodoLiquidacion(), null);
		add(getPanelDatosIdentificativosyTributarios420(), null);
	}

	private void setDimension(Dimension dimension) {
		setSize(dimension);
		setPreferredSize(dimension);
	}

	public PanelTitulo getPanelTitulo() {
		if (panelTitulo == null) {			
			panelTitulo = new PanelTitulo(Configuracion.MODELO,
					Configuracion.ENCABEZADOS[1],
					Configuracion.ENCABEZADOS[2]);
			// Placed at x 495, to the right of the period panel that starts at x 10.
			panelTitulo.setLocation(495, 8);
		}
		return panelTitulo;
	}

	public PanelPeriodoLiquidacion getPanelPeriodoLiquidacion() {
		if (panelPeriodoLiquidacion == null) {
			panelPeriodoLiquidacion = new PanelPeriodoLiquidacion(470, 122,
					true,
					false,
					false,
					false, false);
			// Top-left corner; the identificative and tributary panel sits below it at y 130.
			panelPeriodoLiquidacion.setLocation(10, 8);
		}
		return panelPeriodoLiquidacion;
	}

	public PanelDatosIdentificativosyTributarios420 getPanelDatosIdentificativosyTributarios420() {
		if (panelDatosIdentificativosTributarios420 == null) {
			panelDatosIdentificativosTributarios420 = new PanelDatosIdentificativosyTributarios420();
			panelDatosIdentificativosTributarios420.setLocation(10, 130);
		}
		return panelDatosIdentificativosTributarios420;
	}




}
