/*
 * Wraps a PanelRegimenGeneralCont in an 856x426 panel with absolute positioning and places it at
 * the origin.
 */
package org.bravanor.ext.pa.mod425.vista.paneles.regimenGeneral;

import java.awt.Dimension;

import javax.swing.JPanel;

public class PanelOperacionesRegimenGeneralCont extends JPanel {

	private static final long serialVersionUID = 1L;
	private PanelRegimenGeneralCont panelRegimenGeneralCont = null;

	public PanelOperacionesRegimenGeneralCont() {
		super();
		inicializar();
	}

        private void inicializar() {
                setLayout(null);// se pone el layout null para que las cordenadas sean absolutas en la pantalla (y x)
                // With a null layout the parent uses this size directly, while containers that ask
                // for the preferred size get the same 856x426.
                this.setSize(856, 426);
                this.setPreferredSize(new Dimension(856, 426));                
                add(getPanelRegimenGeneralCont(), null);
        }

        /**
         * Builds the child once. Later calls return the instance that inicializar added, not a new
         * panel.
         */
        public PanelRegimenGeneralCont getPanelRegimenGeneralCont() {
            if (panelRegimenGeneralCont == null) {
                panelRegimenGeneralCont = new PanelRegimenGeneralCont();
                // With no layout manager, this explicit location is the only thing that puts the
                // child at the top-left.
                panelRegimenGeneralCont.setLocation(0, 0);
                
            }
            return panelRegimenGeneralCont;
        }

    
    
}
