/*
 * Lays out two questions, each a caption with an editable combo to its right, in a borderless
 * 836x80 panel with a null layout. The constructor creates every component through its lazy
 * getter. addItemListener and removeItemListener apply one listener to both combos at once.
 */
package org.bravanor.ext.pa.mod425.vista.paneles.datosEstadisiticos;

import java.awt.Dimension;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.bravanor.ext.pa.mod425.vista.JFrameModelo425;

public class PanelOtrasOperacionesDatosEstadisticos extends JPanel {

	private static final long serialVersionUID = 1L;

	private JLabel jlblOperacionesTercerasPersonas;
	
	private JLabel jlblRegimenCriterioCaja;
	
	private JComboBox jcmboOperacionesTercerasPersonas;
	
	private JComboBox jcmbRegimenCriterioCaja;
	
	public PanelOtrasOperacionesDatosEstadisticos() {
		inicializar();
	}
	
	private void inicializar() {
		// With no layout manager, the positions come only from setBounds, and the preferred size
		// tells the parent how much room to give the panel.
		setLayout(null);
		setSize(836, 80);
		setPreferredSize(new Dimension(836, 80));
		
		add(getJlblOperacionesTercerasPersonas(), null);
		add(getJcmbOperacionesTercerasPersonas(), null);
		
		add(getJlblRegimenCriterioCaja(), null);
		add(getJcmbRegimenCriterioCaja(), null);
	}
	
	public JLabel getJlblOperacionesTercerasPersonas() {
		if (jlblOperacionesTercerasPersonas == null) {
			jlblOperacionesTercerasPersonas = new JLabel(
					"<html>¿Está obligado a presentar el modelo 415 por realizar operaciones " +
					"con terceras personas por importe superior a 3.005,06 €?</html>");
			jlblOperacionesTercerasPersonas.setFont(JFrameModelo425.FUENTE_ARIAL_12);
			jlblOperacionesTercerasPersonas.setBounds(10, 25, 729, 14);
		}
		return jlblOperacionesTercerasPersonas;
	}
	
	public JComboBox getJcmbOperacionesTercerasPersonas() {
		if (jcmboOperacionesTercerasPersonas == null) {
			jcmboOperacionesTercerasPersonas = new JComboBox();
			jcmboOperacionesTercerasPersonas.setFont(JFrameModelo425.FUENTE_ARIAL_12);
			jcmboOperacionesTercerasPersonas.setEditable(true);
			// Both combos share x 732 and width 99 and sit 27 pixels apart, lining up with their
			// captions at y 25 and 52.
			jcmboOperacionesTercerasPersonas.setBounds(732, 23, 99, 20);
		}
		return jcmboOperacionesTercerasPersonas;
	}
	
	public JLabel getJlblRegimenCriterioCaja() {
		if (jlblRegimenCriterioCaja == null) {
			jlblRegimenCriterioCaja = new JLabel(
					"¿Ha sido destinatario de operaciones a las que se aplique el régimen especial" +
					" del criterio de caja?");
			jlblRegimenCriterioCaja.setFont(JFrameModelo425.FUENTE_ARIAL_12);
			jlblRegimenCriterioCaja.setBounds(10, 52, 729, 14);
		}
		return jlblRegimenCriterioCaja;
	}
	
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
	 * Add listener to comboboxes.
	 */
	public void addItemListener(ItemListener itemListener) {
		// One listener serves both combos, so it has to use the event source to tell which answer
		// changed; a null listener is ignored.
		if (itemListener != null) {
			getJcmbOperacionesTercerasPersonas()
					.addItemListener(itemListener);
			getJcmbRegimenCriterioCaja()
					.addItemListener(itemListener);
		}
	}

	/**
	 * Remove listener from comboboxes.
	 */
	public void removeItemListener(ItemListener itemListener) {
		// Removes the same listener from both combos, undoing addItemListener; null is ignored.
		if (itemListener != null) {
			getJcmbOperacionesTercerasPersonas()
					.removeItemListener(itemListener);
			getJcmbRegimenCriterioCaja()
					.removeItemListener(itemListener);
		}
	}
	
}
