/*
 * Frames a PanelRegimenGeneral inside a titled 850x894 panel that uses absolute positioning. The
 * child is placed at a fixed offset inside the border.
 */
package org.bravanor.ext.pa.mod425.vista.paneles.regimenGeneral;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import org.bravanor.ext.pa.mod425.vista.JFrameModelo425;

public class PanelRegimenGeneralContenido extends JPanel {

	private static final long serialVersionUID = 1L;
	private PanelRegimenGeneral panelRegimenGeneral = null;

	public PanelRegimenGeneralContenido() {
            super();                
            inicializar();
	}

        private void inicializar() {
                // Null font and colour are passed here and then replaced on the next lines by the
                // shared bold Arial 12 font and black.
                TitledBorder titledBorder = BorderFactory.createTitledBorder(null, "5 - Operaciones realizadas en régimen general", TitledBorder.DEFAULT_JUSTIFICATION,TitledBorder.DEFAULT_POSITION, null, null);
                titledBorder.setTitleFont(JFrameModelo425.FUENTE_ARIAL_NEGRITA_12);
                titledBorder.setTitleColor(Color.BLACK);
                this.setBorder(titledBorder);
                
                setLayout(null);// se pone el layout null para que las cordenadas sean absolutas en la pantalla (y x)
                // Size and preferred size match, so the 856x950 wrapper holds this panel at the
                // full dimensions.
                this.setSize(850, 894);
                this.setPreferredSize(new Dimension(850, 894));                
                add(getPanelRegimenGeneral(), null);
        }

    public PanelRegimenGeneral getPanelRegimenGeneral() {
        if (panelRegimenGeneral == null) {
            panelRegimenGeneral = new PanelRegimenGeneral();
            // The offset of 7 horizontally and 20 vertically places the child below the title and
            // inside the border line. With a null layout, the border insets are not applied
            // automatically.
            panelRegimenGeneral.setLocation(7, 20);
        }
        return panelRegimenGeneral;
    }

    
    
}
