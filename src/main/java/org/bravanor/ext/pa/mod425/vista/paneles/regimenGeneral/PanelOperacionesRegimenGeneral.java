/*
 * Wraps a PanelRegimenGeneralContenido in an 856x950 panel with absolute positioning and puts it
 * in the top-left corner.
 */
package org.bravanor.ext.pa.mod425.vista.paneles.regimenGeneral;

import java.awt.Dimension;

import javax.swing.JPanel;

public class PanelOperacionesRegimenGeneral extends JPanel {

	private static final long serialVersionUID = 1L;
	private PanelRegimenGeneralContenido panelRegimenGeneralContenido = null;

	public PanelOperacionesRegimenGeneral() {
		super();
                
		inicializar();
	}

        private void inicializar() {
                setLayout(null);// se pone el layout null para que las cordenadas sean absolutas en la pantalla (y x)
                // Size and preferred size are both fixed. The 850x894 child leaves 6 pixels free
                // on the right and 56 below.
                this.setSize(856, 950);
                this.setPreferredSize(new Dimension(856, 950));                
                add(getPanelRegimenGeneralContenido(), null);
        }

        /**
         * Creates the child on the first call and returns that same instance afterwards, so
         * callers get the panel that inicializar already added.
         */
        public PanelRegimenGeneralContenido getPanelRegimenGeneralContenido() {
            if (panelRegimenGeneralContenido == null) {
                panelRegimenGeneralContenido = new PanelRegimenGeneralContenido();
                // With a null layout nothing positions the child, so its location has to be set
                // here.
                panelRegimenGeneralContenido.setLocation(0, 0);
                
            }
            return panelRegimenGeneralContenido;
        }

    
    
}
