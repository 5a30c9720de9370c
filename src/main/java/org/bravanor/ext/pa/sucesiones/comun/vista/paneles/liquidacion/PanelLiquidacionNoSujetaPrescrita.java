/*
 * Shows the accrual date of an assessment with two checkboxes, No sujeto and Prescrito, in a fixed
 * 900 by 73 panel with absolute bounds. The date field is created read-only and disabled.
 * setEnabled switches the date field's enabled state and both checkboxes together, but the date
 * field stays non-editable. The checkboxes can also be switched one at a time, and disabling
 * Prescrito through setEnabledSelectedPrescrito also unticks it.
 */
package org.bravanor.ext.pa.sucesiones.comun.vista.paneles.liquidacion;

import java.awt.Font;

import javax.swing.JCheckBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.bravanor.ext.pa.sucesiones.comun.vista.JFrameModeloSucesiones;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

public class PanelLiquidacionNoSujetaPrescrita extends JPanel {

	private static final long serialVersionUID = 1L;
	private JLabel jlblFechaDevengo = null;
	private JFormattedTextField jtxfFechaDevengo = null;
	private JCheckBox jchkNoSujeto = null;
	private JCheckBox jchkPrescrito = null;

	/**
	 * Constructor por defecto
	 */
	public PanelLiquidacionNoSujetaPrescrita() {
		inicializar();
	}

	private void inicializar() {
		this.setLayout(null);
		this.setSize(900, 73);
		this.setPreferredSize(new java.awt.Dimension(900, 73));
		this.add(getJlblFechaDevengo(), null);
		this.add(getJtxfFechaDevengo(), null);
		this.add(getJchkNoSujeto(), null);
		this.add(getJchkPrescrito(), null);

	}

	public JLabel getJlblFechaDevengo() {
		if (jlblFechaDevengo == null) {
			jlblFechaDevengo = new JLabel();
			jlblFechaDevengo.setText("Fecha de devengo");
			jlblFechaDevengo.setBounds(10, 23, 107, 15);
			jlblFechaDevengo.setFont(new java.awt.Font("Arial", Font.PLAIN, 12));
		}
		return jlblFechaDevengo;
	}

	public JFormattedTextField getJtxfFechaDevengo() {
		if (jtxfFechaDevengo == null) {
			jtxfFechaDevengo = new JFormattedTextField(
					SwingUtils.getFormatoMascaraFecha());
			// setEditable(false) is never reversed in this class. Even after setEnabled(true), the
			// date can only be filled by code through setValue or setText.
			jtxfFechaDevengo.setEditable(false);
			jtxfFechaDevengo.setEnabled(false);
			jtxfFechaDevengo.setFocusLostBehavior(JFormattedTextField.PERSIST);
			jtxfFechaDevengo.setHorizontalAlignment(JFormattedTextField.CENTER);
			jtxfFechaDevengo.setBackground(JFrameModeloSucesiones.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfFechaDevengo.setBounds(10, 42, 78, 20);
			jtxfFechaDevengo
					.setFont(new java.awt.Font("Arial", Font.PLAIN, 12));
			jtxfFechaDevengo
					.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfFechaDevengo;
	}

	public JCheckBox getJchkNoSujeto() {
		if (jchkNoSujeto == null) {
			jchkNoSujeto = new JCheckBox();
			jchkNoSujeto.setFont(new java.awt.Font("Arial", Font.PLAIN, 12));
			jchkNoSujeto.setText("No sujeto");
			jchkNoSujeto.setBounds(204, 39, 90, 23);
		}
		return jchkNoSujeto;
	}

	public JCheckBox getJchkPrescrito() {
		if (jchkPrescrito == null) {
			jchkPrescrito = new JCheckBox();
			jchkPrescrito.setFont(new java.awt.Font("Arial", Font.PLAIN, 12));
			jchkPrescrito.setText("Prescrito");
			jchkPrescrito.setBounds(310, 39, 78, 23);
		}
		return jchkPrescrito;
	}
	
	/**
	 * Método para habilitar los checks 'NoSujeto' y 'Prescrito'
	 * 
	 * @param noSujeto
	 * @param prescrito
	 */
	public void habilitaNoSujetoPrescrito(boolean noSujeto, boolean prescrito) {
		// Each box gets its own flag. For example, (true, false) leaves No sujeto usable and
		// Prescrito greyed out; selections are not changed.
		setEnabledNoSujeto(noSujeto);
		getJchkPrescrito().setEnabled(prescrito);
	}
	
	/**
	 * Habilitar o deshabilitar la casilla de Prescrito; al deshabilitarla
	 * también se desmarca
	 */
	public void setEnabledSelectedPrescrito(boolean enabled) {
		this.getJchkPrescrito().setEnabled(enabled);
		// Only the disabling path unticks the box, so this call never leaves a greyed-out
		// Prescrito ticked. Enabling keeps the current selection.
		if(!enabled) {
			this.getJchkPrescrito().setSelected(enabled);
		}
	}
	/**
	 * Habilitar o deshabilitar la casilla de no sujeto
	 * 
	 * @param enabled 
	 * 			false or true
	 */
	public void setEnabledNoSujeto(boolean enabled) {
		getJchkNoSujeto().setEnabled(enabled);
	}
	
	@Override
	public void setEnabled(boolean enabled) {		
		// Overrides JPanel.setEnabled without calling super, so only these three children follow
		// the argument. The date field stays non-editable either way.
		this.getJtxfFechaDevengo().setEnabled(enabled);
		setEnabledNoSujeto(enabled);
		this.getJchkPrescrito().setEnabled(enabled);
	}
	
	/**
	 * Método para limpiar todos componentes del panel No Sujeto y Prescrito
	 */
	public void limpiarPanelLiquidacionNoSujetoPrescrito(){
		// Both selections are dropped and the date value set to null; enabled states stay as they
		// are.
		getJchkNoSujeto().setSelected(false);
		getJchkPrescrito().setSelected(false);
		getJtxfFechaDevengo().setValue(null);
	}
}
