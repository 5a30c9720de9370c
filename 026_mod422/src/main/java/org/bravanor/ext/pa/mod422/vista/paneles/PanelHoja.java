/*
 * Builds the fixed-size sheet panel that stacks five sub-panels at absolute pixel positions:
 * settlement period, administration, identification data, refund quantification and the refund
 * result. The constructor calls each getter once to add the panels, and every getter creates its
 * panel on first call and returns the same instance afterwards, so callers reach the panels
 * already on screen.
 */
package org.bravanor.ext.pa.mod422.vista.paneles;

import java.awt.Dimension;
import java.awt.Point;

import javax.swing.JPanel;

import org.bravanor.ext.pa.tributos.vista.paneles.PanelAdministracion;
import org.bravanor.ext.pa.tributos.vista.paneles.PanelPeriodoLiquidacion;
import org.bravanor.ext.pa.tributos.vista.paneles.identificativos.PanelDatosIdentificativos;
import org.bravanor.ext.pa.tributos.vista.paneles.resultado.PanelDevolucion;

public class PanelHoja extends JPanel {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Width and height in pixels; the child coordinates below are chosen to fit inside these
	 * bounds.
	 */
	public static final int ANCHO_PANEL = 848;
	public static final int ALTO_PANEL = 900;
    
    public static final int TAB_DECLARACION = 0;

    private PanelPeriodoLiquidacion panelPeriodoLiquidacion = null;
    private PanelAdministracion panelAdministracion = null;
    private PanelDatosIdentificativos panelDatosIdentificativos = null;
    private PanelCuantificacionReintegro panelCuantificacionReintegro = null;
    private PanelDevolucion panelDevolucion = null;
    
    /**
     * Title passed to the refund panel when it is created.
     */
    public static final String TITULO_DEVOLUCION = "4 - Devolución";

	public PanelHoja() {
		inicializar();
	}

	private void inicializar() {
        // With no layout manager, every child is drawn only at the location and size it was given,
        // so the coordinates in the getters decide the layout.
        this.setLayout(null);
        // setSize fixes the current bounds, and setPreferredSize reports the same 848x900 to any
        // enclosing container that asks for a preferred size.
        this.setSize(ANCHO_PANEL, ALTO_PANEL);
		this.setPreferredSize(new Dimension(ANCHO_PANEL, ALTO_PANEL));
        // Adding through the getters makes the panels on screen the same instances that the
        // getters later return.
        this.add(getPanelPeriodoLiquidacion(), null);
        this.add(getPanelAdministracion(), null);
        this.add(getPanelDatosIdentificativos(), null);
        this.add(getPanelCuantificacionReintegro(), null);
        this.add(getPanelDevolucion(), null);
    }

	public PanelPeriodoLiquidacion getPanelPeriodoLiquidacion() {
		if(panelPeriodoLiquidacion == null) {
			panelPeriodoLiquidacion = new PanelPeriodoLiquidacion(false, false, false, false, true);
			panelPeriodoLiquidacion.setSize(470, 122);
			// The panel starts at x=10 and is 470 wide, so it ends at x=480; the administration
			// panel is placed at x=481, right next to it.
			panelPeriodoLiquidacion.setLocation(10, 4);
		}
		return panelPeriodoLiquidacion;
	}
	
    public PanelAdministracion getPanelAdministracion() {
        if(panelAdministracion == null) {
            panelAdministracion = new PanelAdministracion("422");
            // Only a location is set here; this getter sets no size.
            panelAdministracion.setLocation(new Point(481, 4));
        }
        return panelAdministracion;
    }
    
    public PanelDatosIdentificativos getPanelDatosIdentificativos() {
        if(panelDatosIdentificativos == null) {
            panelDatosIdentificativos = new PanelDatosIdentificativos();
            panelDatosIdentificativos.setLocation(new Point(4, 130));
        }
        return panelDatosIdentificativos;
    }
    
    public PanelCuantificacionReintegro getPanelCuantificacionReintegro() {
        if(panelCuantificacionReintegro == null) {
            panelCuantificacionReintegro = new PanelCuantificacionReintegro();
            panelCuantificacionReintegro.setLocation(new Point(4, 304));
        }
        return panelCuantificacionReintegro;
    }
    
    public PanelDevolucion getPanelDevolucion() {
        if(panelDevolucion == null) {
            panelDevolucion = new PanelDevolucion(TITULO_DEVOLUCION);
            panelDevolucion.setSize(834, 175);
            panelDevolucion.setPreferredSize(new Dimension(834, 175));
            // At y=496 with height 175 the panel ends at y=671, and from x=4 with width 834 it
            // ends at x=838, inside the 848x900 sheet.
            panelDevolucion.setLocation(new Point(4, 496));
        }
        return panelDevolucion;
    }
}
