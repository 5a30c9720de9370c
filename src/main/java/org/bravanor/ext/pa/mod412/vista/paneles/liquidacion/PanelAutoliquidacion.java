/*
 * Builds the fixed-size outer panel of the self-assessment section, with the accrued-tax panel
 * stacked above the deductible-tax panel. The constructor adds both children through lazy getters,
 * so each later getter call returns the same instance. limpiar clears both children by calling
 * each child's own limpiar.
 */
package org.bravanor.ext.pa.mod412.vista.paneles.liquidacion;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

/**
 * Panel Casillas para Autoliquidacion del Form412
 * 
 */
public class PanelAutoliquidacion extends JPanel {

	private static final long serialVersionUID = 1L;
    
    /** Ancho y alto del panel */
    public static final int ANCHO_PANEL = 844;
	public static final int ALTO_PANEL = 587;
	
	private PanelIGICDevengado panelIGICDevengado = null;
	private PanelIGICDeducible panelIGICDeducible = null;
	
	/**
	 * Constructor
	 */
    public PanelAutoliquidacion() {
        inicializar();
    }
    
    /**
     * The null layout means each child must be placed by its own getter before it is added.
     * Setting both size and preferred size fixes the panel at 844 by 587 whether or not its parent
     * uses a layout manager.
     */
    private void inicializar(){
    	
        TitledBorder border = BorderFactory.createTitledBorder(null, " Autoliquidación", TitledBorder.DEFAULT_JUSTIFICATION,
                TitledBorder.DEFAULT_POSITION, null, null);
        border.setTitleFont(new Font("Arial", Font.BOLD, 12));
        border.setTitleColor(Color.BLACK);
        
        this.setBorder(border);
    	
        /* Dejamos configuracion libre */
        this.setLayout(null);
        
        /* Ponemos tamano para componente */
        this.setSize(ANCHO_PANEL, ALTO_PANEL);
        this.setPreferredSize(new Dimension(ANCHO_PANEL, ALTO_PANEL));
        
        /* Anadimos componentes */
        this.add(getPanelIGICDevengado(), null);
        this.add(getPanelIGICDeducible(), null);

    }
    
	/**
	 * The child is built only once. Its three subpanels are moved inside it before the child
	 * itself is placed at (4, 20) in this panel.
	 */
	public PanelIGICDevengado getPanelIGICDevengado() {
		if (panelIGICDevengado == null) {
			panelIGICDevengado = new PanelIGICDevengado();

			/* Ajustamos la posicion de los subpaneles del devengado */
			panelIGICDevengado.getPanelBasesCuotasDevengadasRegimenGeneral().setLocation(294, 44);		
			panelIGICDevengado.getPanelDevengadoParticularModelo().setLocation(4, 224);
			panelIGICDevengado.getPanelTotalCuotasDevengadas().setLocation(80, 311);			
			
			panelIGICDevengado.setLocation(4, 20);
		}
		return panelIGICDevengado;
	}

	/**
	 * Placed at y = 399, well below the accrued panel, whose top edge sits at y = 20.
	 */
	public PanelIGICDeducible getPanelIGICDeducible() {
		if (panelIGICDeducible == null) {
			panelIGICDeducible = new PanelIGICDeducible();
			
			panelIGICDeducible.setLocation(4, 399);
		}
		return panelIGICDeducible;
	}
    
    /**
     * Limpia los paneles
     */
	public void limpiar(){
		limpiarCasillasIgicDevengado();
		limpiarCasillasIgicDeducible();
	}

	public void limpiarCasillasIgicDevengado(){
		getPanelIGICDevengado().limpiar();
	}

	public void limpiarCasillasIgicDeducible(){
		getPanelIGICDeducible().limpiar();
	}

}
