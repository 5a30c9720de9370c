/*
 * Builds the identification tab as an 856 by 325 panel with absolute positioning. It holds an
 * administration panel, a settlement-period panel and an identification panel. Each sub-panel is
 * created and placed at fixed coordinates the first time its getter runs. The constructor calls
 * every getter once, so later calls return those same instances.
 */
package org.bravanor.ext.pa.mod451.vista.paneles;

import java.awt.Dimension;
import java.awt.Point;

import javax.swing.JPanel;

import org.bravanor.ext.pa.tributos.vista.paneles.PanelAdministracion;
import org.bravanor.ext.pa.tributos.vista.paneles.PanelPeriodoLiquidacion;
import org.bravanor.ext.pa.tributos.vista.paneles.identificativos.PanelDatosIdentificativos;
import org.bravanor.ext.pa.mod451.logica.Configuracion;

public class PanelDatosGenerales extends JPanel{

	private static final long serialVersionUID = 1L;
	private PanelAdministracion panelAdministracion;
	private PanelPeriodoLiquidacion panelPeriodoLiquidacion;
	private PanelDatosIdentificativos panelDatosIdentificativos;

	/**
	 * Inicializa el formulario
	 */
	public PanelDatosGenerales(){
		
		inicializar();
		
	}
	
	/**
	 * Inicializa el modelo del formulario
	 */
	private void inicializar() {
		
		// With a null layout, children show only at the locations and sizes they set themselves.
		// The preferred size lets the enclosing tab pane size this panel.
		this.setLayout(null);
		this.setSize(856, 325);
		this.setPreferredSize(new Dimension(856, 325));
		// Adding through the getters creates and positions each child before it is added.
		this.add(getPanelAdministracion(), null);
		this.add(getPanelDatosIdentificativos(), null);
		this.add(getPanelPeriodoLiquidacion(), null);
		
	}
	
	/**
	 * Inicializa el panel "administracion". 
	 * 
	 * @return PanelAdministracion
	 */
	public PanelAdministracion getPanelAdministracion() {
		
		// Lazy creation: the first call builds and places the panel, and later calls reuse it.
		if(panelAdministracion == null){
			
			panelAdministracion = new PanelAdministracion(Configuracion.MODELO);
			panelAdministracion.setLocation(new Point(490, 8));
			
		}
		
		return panelAdministracion;
		
	}

	/**
	 * Inicializa el panel "periodoLiquidacion".
	 * 
	 * @return PanelPeriodoLiquidacion
	 */
	public PanelPeriodoLiquidacion getPanelPeriodoLiquidacion() {
		
		if(panelPeriodoLiquidacion == null){
			
			// Built with fixed numeric sizes and boolean options as the common period panel
			// defines them.
			panelPeriodoLiquidacion = new PanelPeriodoLiquidacion(470, 122, true, false, false, false, false);
			// The common check box is relabelled as "Declaración sustitutiva" for this model.
			panelPeriodoLiquidacion.getJchkComplementaria().setText("Declaración sustitutiva");
			panelPeriodoLiquidacion.setLocation(new Point(10, 8));		
			// The period label and combo are hidden, which matches the frame's getJcmbPeriodo
			// returning null.
			panelPeriodoLiquidacion.getJlblPeriodo().setVisible(false);
			panelPeriodoLiquidacion.getJcmbPeriodo().setVisible(false);
		
		} 
		
		return panelPeriodoLiquidacion;
		
	}



	/**
	 * Inicializa el panel de "datos identificativos".
	 * 
	 * @return PanelDatosIdentificativos
	 */
	public PanelDatosIdentificativos getPanelDatosIdentificativos() {
		
		if(panelDatosIdentificativos == null){
			
			panelDatosIdentificativos = new PanelDatosIdentificativos();
			// Placed at the left edge at y 144, below the two panels that start at y 8.
			panelDatosIdentificativos.setLocation(new Point(10, 144));
			
		}
		
		return panelDatosIdentificativos;
		
	}
	
}
