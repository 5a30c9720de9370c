/*
 * Shows two checkboxes for opting into special regimes under a titled border, placed absolutely in
 * an 850x85 panel. Each checkbox is built lazily and created by the constructor, so setEnabled can
 * use the fields directly. One item listener can be attached to both boxes, or removed from both,
 * in a single call.
 */
package org.bravanor.ext.pa.mod425.vista.paneles.datosEstadisiticos;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import org.bravanor.ext.pa.mod425.vista.JFrameModelo425;

public class PanelRegimenesEspeciales extends JPanel {

	private static final long serialVersionUID = 1L;

	private JCheckBox jchkRegimenEspecialBienesUsados;
	
	private JCheckBox jchkRegimenEspecialObjetosArte;
	
	public PanelRegimenesEspeciales() {
		inicializar();
	}
	
	private void inicializar() {
		TitledBorder tb = BorderFactory.createTitledBorder(null, "4 - Opción de regímenes especiales", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null);
		tb.setTitleFont(JFrameModelo425.FUENTE_ARIAL_NEGRITA_12);
		tb.setTitleColor(Color.BLACK);
		setBorder(tb);
		setLayout(null);
		setSize(850, 85);
		setPreferredSize(new Dimension(850, 85));
		
		add(getJchkRegimenEspecialBienesUsados(), null);
		add(getJchkRegimenEspecialObjetosArte(), null);
		
	}
	
	public JCheckBox getJchkRegimenEspecialBienesUsados() {
		if (jchkRegimenEspecialBienesUsados == null) {
			jchkRegimenEspecialBienesUsados = new JCheckBox("Régimen especial de bienes usados");
			jchkRegimenEspecialBienesUsados.setFont(JFrameModelo425.FUENTE_ARIAL_12); 
			// Both boxes span 818 pixels of the 850-wide panel, one 25 pixels below the other (y
			// 27 and 52).
			jchkRegimenEspecialBienesUsados.setBounds(10, 27, 818, 23);
		}
		return jchkRegimenEspecialBienesUsados;
	}
	
	public JCheckBox getJchkRegimenEspecialObjetosArte() {
		if (jchkRegimenEspecialObjetosArte == null) {
			jchkRegimenEspecialObjetosArte = new JCheckBox("Régimen especial de objetos de arte, antigüedades y objetos de colección");
			jchkRegimenEspecialObjetosArte.setFont(JFrameModelo425.FUENTE_ARIAL_12); 
			jchkRegimenEspecialObjetosArte.setBounds(10, 52, 818, 23);
		}
		return jchkRegimenEspecialObjetosArte;
	}		
	
	/**
	 * The super call updates the panel's own flag. Both boxes are then ticked on true and cleared
	 * on false, while their own enabled state is left alone. Any change in selection fires item
	 * events to a listener added through addItemListener.
	 */
	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		
		jchkRegimenEspecialBienesUsados.setSelected(enabled);
		jchkRegimenEspecialObjetosArte.setSelected(enabled);
		
	}
	
	/**
	 * A null listener is ignored. Otherwise both boxes report to the same listener, so it tells
	 * them apart by the event source.
	 */
	public void addItemListener(ItemListener itemListener) {
		if (itemListener != null) {
			getJchkRegimenEspecialBienesUsados().addItemListener(itemListener);
			getJchkRegimenEspecialObjetosArte().addItemListener(itemListener);
		}		
	}
	
	public void removeItemListener(ItemListener itemListener) {
		if (itemListener != null) {
			getJchkRegimenEspecialBienesUsados().removeItemListener(itemListener);
			getJchkRegimenEspecialObjetosArte().removeItemListener(itemListener);
		}		
	}
}
