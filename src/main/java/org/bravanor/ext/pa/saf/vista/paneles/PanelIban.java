/*
 * Builds the bank direct-debit block inside a titled border: an IBAN account sub-panel, a label
 * and an entity-name text field, each at fixed coordinates. Components are created lazily by
 * getters, and inicializar calls all of them during construction. activarDenominacion and
 * activarPanelCuentaIban switch input on or off, and setEnabled drives both together with the
 * panel's own flag.
 */
package org.bravanor.ext.pa.saf.vista.paneles;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;

public class PanelIban extends JPanel {

	private static final long serialVersionUID = -1L;
	// /////////////
	// COMPONENTES
	// /////////////
	private PanelCuentaIban panelCuentaIban = null;
	
	public JLabel jlblDenominacion = null;
	public JTextField jtxfDenominacion = null;

	/**
	 * This is the default constructor
	 */
	public PanelIban() {
		super();
		inicializar();
	}

	/**
	 * Metodo inicial, inicializa todos los componentes que contiene
	 */
	private void inicializar() {
		TitledBorder titledBorder;
		titledBorder = BorderFactory.createTitledBorder(null,"5 - Datos de domiciliaci\u00f3n bancaria (2)", TitledBorder.DEFAULT_JUSTIFICATION,TitledBorder.DEFAULT_POSITION,null,null);
		// The tooltip points to the information button for note (2), which is cited in the border
		// title.
		this.setToolTipText("(2) Nota informativa - Ver bot\u00f3n de informaci\u00f3n");
		titledBorder.setTitleFont(new Font("Arial", Font.BOLD, 12));
		titledBorder.setTitleColor(Color.black);

		this.setLayout(null);
		// Own size is 550x170. A parent that calls setSize afterwards, as PanelHoja does with a
		// height of 115, overrides the size but not the preferred size.
		this.setDimension(new Dimension(550, 170));
		this.setBorder(titledBorder);
		
		this.add(getPanelCuentaIban(), null);
		this.add(getJlblDenominacion(), null);
		this.add(getJtxfDenominacion(), null);
		
	}

	public PanelCuentaIban getPanelCuentaIban() {
		if (panelCuentaIban == null) {
			panelCuentaIban = new PanelCuentaIban(542,false);
			// Placed at (4, 15), below the caption of the titled border.
			panelCuentaIban.setLocation(4, 15);
		}
		return panelCuentaIban;
	}

	public JLabel getJlblDenominacion() {
		if (jlblDenominacion == null) {
			jlblDenominacion = new JLabel();
			jlblDenominacion.setText("Datos de la entidad (Denominaci\u00f3n) ");
			jlblDenominacion.setLocation(new Point(10, 73));
			jlblDenominacion.setSize(new Dimension(184, 15));
			jlblDenominacion.setFont(new Font("Arial", Font.PLAIN, 11));
		}
		
		return jlblDenominacion;
	}

	public JTextField getJtxfDenominacion() {
		if (jtxfDenominacion == null) {
			jtxfDenominacion = new JTextField();
			jtxfDenominacion.setHorizontalAlignment(JTextField.LEFT);
			jtxfDenominacion.setFont(new Font("Arial", Font.PLAIN, 11));
			// y=90 puts the field just under the label, which ends at 73 + 15 = 88.
			jtxfDenominacion.setBounds(9, 90, 345, 16);

			// Starts read-only: grey, not editable, disabled and not focusable, until
			// activarDenominacion(true) is called.
			jtxfDenominacion.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfDenominacion.setEditable(false);
			jtxfDenominacion.setEnabled(false);
			jtxfDenominacion.setFocusable(false);
		}
		
		return jtxfDenominacion;
	}

	public void activarDenominacion(boolean activar){
		// Uses the field directly, so it relies on the constructor having built it. true gives a
		// white, editable, focusable field; false restores the grey read-only look.
		jtxfDenominacion.setEnabled(activar);
		jtxfDenominacion.setEditable(activar);
		jtxfDenominacion.setFocusable(activar);
		
		jtxfDenominacion.setBackground(activar ? Color.WHITE : JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
	}
	
	public void activarPanelCuentaIban(boolean activar) {
		// Like activarDenominacion, this reads the field directly, and the field exists once
		// construction is complete.
		panelCuentaIban.activarPanelCuentaIban(activar);
	}

	/**
	 * @param enabled
	 */
	@Override
	public void setEnabled(boolean enabled) {
		// Sets the panel's own flag first, then both inputs, so disabling the block also makes the
		// entity name read-only again.
		super.setEnabled(enabled);
		
		activarDenominacion(enabled);
		activarPanelCuentaIban(enabled);
	}
	
	private void setDimension(Dimension dimension) {
		this.setSize(dimension);
		this.setPreferredSize(dimension);
	}
	
}
