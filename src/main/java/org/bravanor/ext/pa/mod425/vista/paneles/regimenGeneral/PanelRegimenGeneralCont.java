/*
 * Continues section 5 on a second panel, under the same titled border as PanelRegimenGeneral, with
 * the deductions panel placed above the result panel. inicializar removes the layout manager,
 * fixes the size at 858x440 and adds both children. The getters create each child once and place
 * it at x 7.
 */
package org.bravanor.ext.pa.mod425.vista.paneles.regimenGeneral;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import org.bravanor.ext.pa.mod425.vista.JFrameModelo425;

public class PanelRegimenGeneralCont extends JPanel {

	private static final long serialVersionUID = 1L;

	private PanelRegimenGeneralDeducciones panelRegimenGeneralDeducciones;
	private PanelRegimenGeneralResultado panelRegimenGeneralResultado;

	public PanelRegimenGeneralCont() {
		inicializar();
	}
	
	private void inicializar() {
		TitledBorder borde = BorderFactory.createTitledBorder(null, "5 - Operaciones realizadas en régimen general",
				TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null);
		borde.setTitleFont(JFrameModelo425.FUENTE_ARIAL_NEGRITA_12);
		borde.setTitleColor(Color.BLACK);

		this.setBorder(borde);
		this.setLayout(null);
		this.setSize(858, 440);
		// Preferred size is set as well, so a parent with a layout manager or a scroll pane sees
		// 858x440 rather than a size worked out from the children.
		this.setPreferredSize(new Dimension(858, 440));
		
		this.add(getPanelRegimenGeneralDeducciones(), null);
		this.add(getPanelRegimenGeneralResultado(), null);
	}
	
	/**
	 * @return panelRegimenGeneralDeducciones inicializado
	 */
	public PanelRegimenGeneralDeducciones getPanelRegimenGeneralDeducciones() {
		if (panelRegimenGeneralDeducciones == null) {
			panelRegimenGeneralDeducciones = new PanelRegimenGeneralDeducciones();
			// y 30 puts the deductions panel just below the border title.
			panelRegimenGeneralDeducciones.setLocation(7, 30);
		}
		return panelRegimenGeneralDeducciones;
	}

	/**
	 * @return panelRegimenGeneralResultado inicializado
	 */
	public PanelRegimenGeneralResultado getPanelRegimenGeneralResultado() {
		if (panelRegimenGeneralResultado == null) {
			panelRegimenGeneralResultado = new PanelRegimenGeneralResultado();
			// The result panel starts at y 356 and is 71 high, so it ends at 427, inside the
			// height of 440.
			panelRegimenGeneralResultado.setLocation(new Point(7, 356));
			
		}
		return panelRegimenGeneralResultado;
	}
}
