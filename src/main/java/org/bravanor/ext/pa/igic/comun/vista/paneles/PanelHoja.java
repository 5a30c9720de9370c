/*
 * Lays out the IGIC form sheet as an 848 by 1210 panel with no layout manager. The period,
 * administration, identification, settlement and result panels are stacked on it at absolute
 * coordinates. Each sub-panel is created lazily by its getter and cached in a field, so repeated
 * calls return the same instance. The constructor's inicializar call creates and adds the five
 * panels that are displayed. The deductible, accrued, compensation, refund and payment getters
 * build panels that this class never adds to itself.
 */
package org.bravanor.ext.pa.igic.comun.vista.paneles;

import java.awt.Dimension;
import java.awt.Point;

import javax.swing.JPanel;

import org.bravanor.ext.pa.mod418.vista.paneles.PanelIGICDevengado;

import org.bravanor.ext.pa.tributos.vista.paneles.PanelAdministracion;
import org.bravanor.ext.pa.tributos.vista.paneles.identificativos.PanelDatosIdentificativos;
import org.bravanor.ext.pa.tributos.vista.paneles.resultado.PanelCompensar;
import org.bravanor.ext.pa.tributos.vista.paneles.resultado.PanelDevolucion;
import org.bravanor.ext.pa.tributos.vista.paneles.resultado.PanelIngreso;
import org.bravanor.ext.pa.tributos.vista.paneles.resultado.PanelResultado;

public class PanelHoja extends JPanel {

	private PanelDatosIdentificativos panelDatosIdentificativos	= null;
	private PanelIGICDeducible 		  panelIgicDeducible 		= null;
	private PanelIGICDevengado 		  panelIgicDevengado 		= null;
	private PanelPeriodoLiquidacion   panelPeriodoLiquidacion	= null;
	private PanelAdministracion 	  panelAdministracion 		= null;
	private PanelCompensar      	  panelCompensar			= null;
	private PanelIngreso              panelIngreso				= null;
	private PanelDevolucion           panelDevolucion			= null;
	private PanelLiquidacion 		  panelLiquidacion 			= null;
	private PanelResultado            panelResultado			= null;
	
	/**
	 * Passed to the administration panel when it is first created.
	 */
	private String					  modelo			        = null;

	public PanelHoja(String modelo){
		super();
		// Must be assigned before inicializar, because getPanelAdministracion reads modelo on its
		// first call; in the other order that panel would receive null.
		this.modelo = modelo;
		inicializar();
	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void inicializar() {
		// With a null layout, each child's own location and size decide its placement. setSize
		// applies the extent directly, while setPreferredSize is the value a parent's layout
		// manager reads.
		this.setLayout(null);
		this.setSize(848, 1210);
		this.setPreferredSize(new Dimension(848, 1210));
		// Coordinates fit together: the period panel spans x 4 to 474 and y 4 to 126.
		// Administration starts at x 481 beside it, identification starts at y 130 below it,
		// settlement fills y 300 to 940, and the result starts at y 942.
		this.add(getPanelPeriodoLiquidacion(), null);
		this.add(getPanelAdministracion(), null);
		this.add(getPanelDatosIdentificativos(), null);
		this.add(getPanelLiquidacion(), null);
		this.add(getPanelResultado(), null);
	}
	
	/**
	 * This method initializes panelPeriodoLiquidacion	
	 * 	
	 * @return PanelPeriodoLiquidacion	
	 */
	public PanelPeriodoLiquidacion getPanelPeriodoLiquidacion() {
		if (panelPeriodoLiquidacion == null) {
			panelPeriodoLiquidacion = new PanelPeriodoLiquidacion();
			// Only the location is set here; the size, 470 by 122, comes from the panel's own
			// initialize. A child without a size would be invisible under the null layout.
			panelPeriodoLiquidacion.setLocation(4, 4);
		}
		return panelPeriodoLiquidacion;
	}	

	/**
	 * This method initializes panelAdministracion
	 * 
	 * @return PanelAdministracion	
	 */
	public PanelAdministracion getPanelAdministracion() {
		if (panelAdministracion == null) {		
			panelAdministracion = new PanelAdministracion(modelo);
			// x 481 puts it just right of the period panel, which ends at x 474.
			panelAdministracion.setLocation(new Point(481, 4));
		}
		return panelAdministracion;
	}	

	/**
	 * This method initializes panelDatosIdentificativos
	 * 
	 * @return PanelDatosIdentificativos	
	 */
	public PanelDatosIdentificativos getPanelDatosIdentificativos() {
		if (panelDatosIdentificativos == null) {		
			panelDatosIdentificativos = new PanelDatosIdentificativos();
			panelDatosIdentificativos.setLocation(new Point(4, 130));
		}
		return panelDatosIdentificativos;
	}	
	
	/**
	 * This method initializes panelLiquidacion	
	 * 
	 * @return PanelLiquidacion	
	 */
	public PanelLiquidacion getPanelLiquidacion() {
		if (panelLiquidacion == null) {
			panelLiquidacion = new PanelLiquidacion();
			// The settlement box is 640 high, so it ends at y 940, just above the result panel at
			// 942.
			panelLiquidacion.setLocation(new Point(4, 300));
		}
		return panelLiquidacion;
	}

	/**
	 * This method initializes panelResultado
	 * 
	 * @return PanelResultado	
	 */
	public PanelResultado getPanelResultado() {
		if (panelResultado == null) {
			// The three labels are the ones the separate compensation and payment getters below
			// also use.
			panelResultado = new PanelResultado("4 - Ingreso", "5 - Devolución", "6 - A compensar / Sin actividad");
			panelResultado.setLocation(new Point(0, 942));
		}
		return panelResultado;
	}
	
	/**
	 * This method initializes panelIgicDeducible 	
	 * 	
	 * @return PanelIGICDeducible	
	 */
	public PanelIGICDeducible getPanelIGICDeducible() {
		// This instance is cached apart from the one PanelLiquidacion creates and shows, and it
		// has no location set.
		if (panelIgicDeducible == null) {
			panelIgicDeducible = new PanelIGICDeducible();
		}
		return panelIgicDeducible;
	}
	
	/**
	 * This method initializes panelIgicDevengado 	
	 * 	
	 * @return PanelIGICDevengado	
	 */
	public PanelIGICDevengado getPanelIGICDevengado() {
		if (panelIgicDevengado == null) {
			panelIgicDevengado = new PanelIGICDevengado();
		}
		return panelIgicDevengado;
	}

	public PanelCompensar getPanelCompensar() {
		if (panelCompensar == null) {
			panelCompensar = new PanelCompensar("6 - A compensar / Sin actividad");			
		}
		return panelCompensar;
	}
	
	public PanelDevolucion getPanelDevolucion() {
		if (panelDevolucion == null) {
			panelDevolucion = new PanelDevolucion();			
		}
		return panelDevolucion;
	}

	public PanelIngreso getPanelIngreso() {
		if (panelIngreso == null) {
			panelIngreso = new PanelIngreso("4 - Ingreso");
		}
		return panelIngreso;
	}

}
