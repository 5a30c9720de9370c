/*
 * Assembles one sheet of the form as five sections placed at fixed pixel positions with no layout
 * manager. Each section is created lazily by its getter and cached. The constructor calls each
 * getter, so all five exist and are added by the time it returns. The vertical offsets are
 * chained: quantification starts at y 304 and is 188 high, ending at 492, and the refund section
 * starts just below it at 496.
 */
package org.bravanor.ext.pa.mod422.vista.paneles;

import java.awt.Dimension;
import java.awt.Point;

import javax.swing.JPanel;

import org.bravanor.ext.pa.tributos.vista.paneles.PanelAdministracion;
import org.bravanor.ext.pa.tributos.vista.paneles.PanelPeriodoLiquidacion;
import org.bravanor.ext.pa.tributos.vista.paneles.identificativos.PanelDatosIdentificativos;
import org.bravanor.ext.pa.tributos.vista.paneles.resultado.PanelDevolucion;
import org.bravanor.ext.pa.mod422.logica.Configuracion;

public class PanelHoja extends JPanel {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Without a layout manager the preferred size is not derived from the children. It must cover
	 * the lowest section, which ends at y 671.
	 */
	public static final int ANCHO_PANEL = 848;
	
	public static final int ALTO_PANEL = 900;

	// Índice de la pestaña de declaración
	public static final int TAB_DECLARACION = 0;
	
	private PanelPeriodoLiquidacion panelPeriodoLiquidacion = null;
	
	private PanelAdministracion panelAdministracion = null;
	
	private PanelDatosIdentificativos panelDatosIdentificativos = null;
	
	private PanelCuantificacionReintegro panelCuantificacionReintegro = null;
	
	private PanelDevolucion panelDevolucion = null;
	
	public static final String TITULO_DEVOLUCION = "4 - Devolución";

	public PanelHoja() {
		
		this.inicializar();
	}
	
	private void inicializar() {

		// With a null layout, the setLocation and setSize calls inside the getters alone decide
		// where each section appears.
		this.setLayout(null);
		this.setSize(ANCHO_PANEL, ALTO_PANEL);
		this.setPreferredSize(new Dimension(ANCHO_PANEL, ALTO_PANEL));
		this.add(getPanelPeriodoLiquidacion(), null);
		this.add(getPanelAdministracion(), null);
		this.add(getPanelDatosIdentificativos(), null);	
		this.add(getPanelCuantificacionReintegro(), null);
		this.add(getPanelDevolucion(), null);
	}
	
	public PanelPeriodoLiquidacion getPanelPeriodoLiquidacion() {
		
		if (panelPeriodoLiquidacion == null) {
			
			// The section is resized to 470 by 122 right after construction. Placed at x 4, it
			// then ends at x 474, left of the administration section at x 481.
			panelPeriodoLiquidacion = new PanelPeriodoLiquidacion(480, 123, false, false, false, false, true);
			panelPeriodoLiquidacion.setSize(470, 122);
			panelPeriodoLiquidacion.setLocation(4,4);
		}
		return panelPeriodoLiquidacion;
	}
	
	public PanelAdministracion getPanelAdministracion() {
		
		if (panelAdministracion == null) {
			
			panelAdministracion = new PanelAdministracion(Configuracion.MODELO);
			panelAdministracion.setLocation(new Point(481, 4));
		}
		return panelAdministracion;
	}
	
	public PanelDatosIdentificativos getPanelDatosIdentificativos() {
		
		if (panelDatosIdentificativos == null) {
			
			panelDatosIdentificativos = new PanelDatosIdentificativos();
			panelDatosIdentificativos.setLocation(new Point(4, 130));			
		}
		return panelDatosIdentificativos;
	}
	
	public PanelCuantificacionReintegro getPanelCuantificacionReintegro() {
		
		if (panelCuantificacionReintegro == null) {
			
			panelCuantificacionReintegro = new PanelCuantificacionReintegro();
			panelCuantificacionReintegro.setLocation(new Point(4, 304));
		}
		return panelCuantificacionReintegro;
	}
	
	// Panel con los datos de la devolución.
	public PanelDevolucion getPanelDevolucion(){

		if(panelDevolucion == null){

			panelDevolucion = new PanelDevolucion(TITULO_DEVOLUCION);
			// The width matches the quantification panel so the two sections line up. A height of
			// 175 at y 496 puts the bottom at y 671.
			panelDevolucion.setSize(PanelCuantificacionReintegro.ANCHO_PANEL, 175);
			panelDevolucion.setPreferredSize(new Dimension(PanelCuantificacionReintegro.ANCHO_PANEL, 175));
			panelDevolucion.setLocation(new Point(4, 496));
		}

		return panelDevolucion;
	}
	
}
