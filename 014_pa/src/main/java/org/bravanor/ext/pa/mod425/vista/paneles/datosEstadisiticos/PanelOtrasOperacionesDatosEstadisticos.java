/*
 * Lays out a fixed 836 by 80 pixel panel with two question labels, each followed on its row by an
 * editable combo box. Each component is built lazily by its getter on the first call, and the same
 * instance is returned afterwards, so the constructor and any outside caller work on one shared
 * object. A caller fills or reads the combos through their getters. addItemListener hooks one
 * ItemListener to both combos at once, and removeItemListener undoes it.
 */
package org.bravanor.ext.pa.mod425.vista.paneles.datosEstadisiticos;

import java.awt.Dimension;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.bravanor.ext.pa.mod425.vista.JFrameModelo425;

/**
 * Panel con las preguntas sobre otras operaciones de los datos estadísticos
 * del modelo 425
 */
public class PanelOtrasOperacionesDatosEstadisticos extends JPanel {

	private static final long serialVersionUID = 1L;
	
	/**
	 * These fields start null and are filled on the first call to the matching getter, so other
	 * code should reach them through the getters.
	 */
	private JLabel jlblOperacionesTercerasPersonas;
	private JLabel jlblRegimenCriterioCaja;
	private JComboBox jcmboOperacionesTercerasPersonas; 
	private JComboBox jcmbRegimenCriterioCaja; 

	/**
	 * Método constructor por defecto 
	 */
	public PanelOtrasOperacionesDatosEstadisticos(){		
		inicializar();
	}
	
	/**
	 * Inicializa el panel.
	 */
	private void inicializar(){
		// With no layout manager, each child shows only where its own setBounds places it; a child
		// left without bounds would have zero size.
		this.setLayout(null);
		this.setSize(836, 80);
		// Preferred size is set as well as size, so a parent that uses a layout manager reserves
		// the full 836 by 80 area.
		this.setPreferredSize(new Dimension(836, 80));
		add(getJlblOperacionesTercerasPersonas(), null);
		add(getJcmbOperacionesTercerasPersonas(), null);
		add(getJlblRegimenCriterioCaja(), null);
		add(getJcmbRegimenCriterioCaja(), null);
	}

	/**
	 * This method initializes jlblOperacionesTercerasPersonas	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	public JLabel getJlblOperacionesTercerasPersonas() {
		if (jlblOperacionesTercerasPersonas == null) {
			jlblOperacionesTercerasPersonas = new JLabel();
			jlblOperacionesTercerasPersonas.setFont(JFrameModelo425.FUENTE_ARIAL_12);
			jlblOperacionesTercerasPersonas.setText("¿Ha efectuado operaciones por las que tenga obligación de " +
					"presentar declaración anual de operaciones con terceras personas?");
			jlblOperacionesTercerasPersonas.setBounds(10, 25, 729, 14);
		}
		return jlblOperacionesTercerasPersonas;
	}
	

	/**
	 * This method initializes jcmboOperacionesTercerasPersonas	
	 * 	
	 * @return javax.swing.JComboBox	
	 */
	public JComboBox getJcmbOperacionesTercerasPersonas() {
		if (jcmboOperacionesTercerasPersonas == null) {
			jcmboOperacionesTercerasPersonas = new JComboBox();
			jcmboOperacionesTercerasPersonas.setFont(JFrameModelo425.FUENTE_ARIAL_12);
			// Being editable, the combo lets the user type a value that is not in its list; this
			// panel adds no items itself.
			jcmboOperacionesTercerasPersonas.setEditable(true);
			// Each combo sits two pixels above its label (23 against 25, 50 against 52), so the
			// 20-pixel combo and the 14-pixel label roughly share a centre line.
			jcmboOperacionesTercerasPersonas.setBounds(732, 23, 99, 20);
		}
		return jcmboOperacionesTercerasPersonas;
	}
	
	/**
	 * This method initializes jlblRegimenCriterioCaja	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	public JLabel getJlblRegimenCriterioCaja() {
		if (jlblRegimenCriterioCaja == null) {
			jlblRegimenCriterioCaja = new JLabel();
			jlblRegimenCriterioCaja.setFont(JFrameModelo425.FUENTE_ARIAL_12);
			jlblRegimenCriterioCaja.setText("¿Ha sido destinatario de operaciones a las que se aplique el " +
					"régimen especial del criterio de caja?");
			jlblRegimenCriterioCaja.setBounds(10, 52, 729, 14);
		}
		return jlblRegimenCriterioCaja;
	}

	/**
	 * This method initializes jcmbRegimenCriterioCaja	
	 * 	
	 * @return javax.swing.JComboBox	
	 */
	public JComboBox getJcmbRegimenCriterioCaja() {
		if (jcmbRegimenCriterioCaja == null) {
			jcmbRegimenCriterioCaja = new JComboBox();
			jcmbRegimenCriterioCaja.setFont(JFrameModelo425.FUENTE_ARIAL_12);
			jcmbRegimenCriterioCaja.setEditable(true);
			jcmbRegimenCriterioCaja.setBounds(732, 50, 99, 20);
		}
		return jcmbRegimenCriterioCaja;
	}

	/**
	 * Incorpora un itemListener a los componentes del panel.
	 * @param itemListener El itemListener
	 */
	public void addItemListener(ItemListener itemListener){
		// A null listener is ignored. Swing keeps duplicate registrations, so adding the same
		// listener twice makes it fire twice per change, and each remove call takes off only one
		// registration.
		if (itemListener != null){
			getJcmbOperacionesTercerasPersonas().addItemListener(itemListener);			
			getJcmbRegimenCriterioCaja().addItemListener(itemListener);			
		}
	}
	
	/**
	 * Elimina un itemListener de los componentes del panel.
	 * @param itemListener El itemListener
	 */
	public void removeItemListener(ItemListener itemListener){
		if (itemListener != null){
			getJcmbOperacionesTercerasPersonas().removeItemListener(itemListener);			
			getJcmbRegimenCriterioCaja().removeItemListener(itemListener);			
		}
	}
	
	

}
