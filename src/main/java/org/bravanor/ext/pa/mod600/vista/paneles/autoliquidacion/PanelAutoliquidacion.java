/*
 * Places five sub-panels for the self-assessment tab at fixed pixel positions, using a null
 * layout. Each sub-panel is created and positioned once by its getter; the constructor's add calls
 * trigger all five. The other public methods forward enable, clear and tooltip commands to nested
 * panels. Most of them go through PanelMarcoAutoliquidacion to reach its data, tax-base,
 * guarantee-breakdown and modality panels. The sale-date command goes to PanelDatosFechaDevengo. A
 * registered ItemListener is only kept in a protected field.
 */
package org.bravanor.ext.pa.mod600.vista.paneles.autoliquidacion;

import java.awt.event.ItemListener;

import javax.swing.JPanel;

import org.bravanor.ext.pa.transmisiones.comun.vista.paneles.autoliquidacion.PanelAutoliquidacionComplementaria;
import org.bravanor.ext.pa.transmisiones.comun.vista.paneles.autoliquidacion.PanelAutoliquidacionFueraPlazo;
import org.bravanor.ext.pa.transmisiones.comun.vista.paneles.autoliquidacion.PanelResultadoIngreso;

public class PanelAutoliquidacion extends JPanel {

	private static final long serialVersionUID = 1L;

	private PanelAutoliquidacionComplementaria panelAutoliquidacionComplementaria = null;
	private PanelAutoliquidacionFueraPlazo panelAutoliquidacionFueraPlazo = null;
	private PanelDatosFechaDevengo panelDatosFechaDevengo = null;
	private PanelMarcoAutoliquidacion panelMarcoAutoliquidacion = null;
	private PanelResultadoIngreso panelResultadoIngreso = null;

	/**
	 * Set by addItemListener. It holds a single listener, so a later registration replaces the
	 * earlier one.
	 */
	protected ItemListener itemListener = null;

	public PanelAutoliquidacion() {
		super();
		inicializar();
	}

	/**
	 * This method initializes this
	 * 
	 */
	private void inicializar() {
        // With a null layout, the getters give each child only a location. Each child's size must
        // therefore come from the child itself; a child of size zero would not be drawn.
        this.setLayout(null);
        this.setSize(920, 690);
        this.setPreferredSize(new java.awt.Dimension(920,690));
        // Adding each child calls its getter, so all five children are created and placed during
        // construction. The getters used later return these same placed instances.
        this.add(getPanelAutoliquidacionComplementaria(), null);
        this.add(getPanelAutoliquidacionFueraPlazo(), null);
        this.add(getPanelDatosFechaDevengo(), null);
        this.add(getPanelMarcoAutoliquidacion(), null);
        this.add(getPanelResultadoIngreso(), null);
	}

	/** 
	 * This method initializes panelAutoliquidacionComplementaria
	 * @return org.bravanor.ext.pa.transmisiones.comun.vista.paneles.autoliquidacion.PanelAutoliquidacionComplementaria
	 */
	public PanelAutoliquidacionComplementaria getPanelAutoliquidacionComplementaria() {
		if (panelAutoliquidacionComplementaria == null) {
			panelAutoliquidacionComplementaria = new PanelAutoliquidacionComplementaria();
			// The complementary panel (x 8) and the late-filing panel (x 455) share y 10 and sit
			// side by side. Below them are the accrual date at y 140, the framing panel at y 180
			// and the payment result at y 565, all inside the 920 by 690 area.
			panelAutoliquidacionComplementaria.setLocation(new java.awt.Point(8,10));
		}
		return panelAutoliquidacionComplementaria;
	}

	/**
	 * This method initializes panelAutoliquidacionFueraPlazo
	 * @return org.bravanor.ext.pa.transmisiones.comun.vista.paneles.autoliquidacion.PanelAutoliquidacionFueraPlazo
	 */
	public PanelAutoliquidacionFueraPlazo getPanelAutoliquidacionFueraPlazo() {
		if (panelAutoliquidacionFueraPlazo == null) {
			panelAutoliquidacionFueraPlazo = new PanelAutoliquidacionFueraPlazo();
			panelAutoliquidacionFueraPlazo.setLocation(new java.awt.Point(455,10));
		}
		return panelAutoliquidacionFueraPlazo;
	}

	/**
	 * This method initializes panelDatosFechaDevengo
	 * @return org.bravanor.ext.pa.mod600.vista.paneles.autoliquidacion.PanelDatosFechaDevengo
	 */
	public PanelDatosFechaDevengo getPanelDatosFechaDevengo() {
		if (panelDatosFechaDevengo == null) {
			panelDatosFechaDevengo = new PanelDatosFechaDevengo();
			panelDatosFechaDevengo.setLocation(new java.awt.Point(8,140));
		}
		return panelDatosFechaDevengo;
	}

	/**
	 * This method initializes panelMarcoAutoliquidacion
	 * @return org.bravanor.ext.pa.mod600.vista.paneles.autoliquidacion.PanelMarcoAutoliquidacion	
	 */    
	public PanelMarcoAutoliquidacion getPanelMarcoAutoliquidacion() {
		if (panelMarcoAutoliquidacion == null) {
			panelMarcoAutoliquidacion = new PanelMarcoAutoliquidacion();
			panelMarcoAutoliquidacion.setLocation(new java.awt.Point(8,180));
		}
		return panelMarcoAutoliquidacion;
	}

	/**
	 * This method initializes panelResultadoIngreso
	 * @return org.bravanor.ext.pa.transmisiones.comun.vista.paneles.autoliquidacion.PanelResultadoIngreso
	 */    
	public PanelResultadoIngreso getPanelResultadoIngreso() {
		if (panelResultadoIngreso == null) {
			panelResultadoIngreso = new PanelResultadoIngreso();
			panelResultadoIngreso.setLocation(new java.awt.Point(8,565));
		}
		return panelResultadoIngreso;
	}

	public void setHabilitarToolTipTextInteresesDemora(boolean b){
		// The getters create nothing new after construction, so this chain reaches the components
		// already on screen. The same holds for the forwarding methods below.
		getPanelMarcoAutoliquidacion().getPanelDatosAutoliquidacion().setHabilitarToolTipTextInteresesDemora(b);
	}

	public void setHabilitarToolTipTextInteresesLegales(boolean b){
		getPanelMarcoAutoliquidacion().getPanelDatosAutoliquidacion().setHabilitarToolTipTextInteresesLegales(b);
	}

	public void setLimpiarValoresAutoliquidacion(){
		getPanelMarcoAutoliquidacion().getPanelDatosAutoliquidacion().setLimpiarValoresAutoliquidacion();
	}

	public void setLimpiarBaseImponible() {
		// PanelDatosBaseImponible.setLimpiarBaseImponible blanks all four of that panel's text
		// fields, not only the tax-base field.
		PanelDatosBaseImponible panel = getPanelMarcoAutoliquidacion().getPanelDatosBaseImponible();
		panel.setLimpiarBaseImponible();
	}

	/**
	 * Passing true makes the tax-base field editable, focusable and white. Passing false returns
	 * it to the tinted read-only look.
	 */
	public void setHabilitarBaseImponible(boolean habilitar) {
		PanelDatosBaseImponible panel = getPanelMarcoAutoliquidacion().getPanelDatosBaseImponible();
		panel.setHabilitarBaseImponible(habilitar);
	}

	/**
	 * Utilizaremos este método para limpiar la información de los modelos asociados al panel de Marco de la Autoliquidación
	 */
	public void setLimpiarDesgloseGarantias() {
		getPanelMarcoAutoliquidacion().getPanelDatosDesgloseGarantias().setLimpiarDesgloseGarantias();
	}

	public void setHabilitarFechaCompraVenta(boolean habilitado) {
		getPanelDatosFechaDevengo().setHabilitarFechaCompraVenta(habilitado);
	}

	/**
	 * Utilizaremos este método para limpiar la información de los modelos asociados al panel de Marco de la Autoliquidación
	 */
	public void setLimpiarTipoImpositivo() {
		getPanelMarcoAutoliquidacion().getPanelDatosModalidadA().setLimpiarTipoImpositivo();
	}

	/**
	 * Utilizaremos este método para limpiar la información de los modelos asociados al panel de Marco de la Autoliquidación
	 */
	public void setLimpiarValoresEscalar() {
		getPanelMarcoAutoliquidacion().getPanelDatosModalidadB().setLimpiarValoresEscalar();
	}

	public void addItemListener(ItemListener item){
		// Keeps only the latest listener; passing null clears it. No code here attaches it to any
		// component.
		itemListener=item;
	}

}
