/*
 * Builds a small titled box, "Sobreimposición decenal", that holds a previous-transfer date and
 * the tax paid earlier, each with a label above its field at fixed pixel positions. Fields are
 * created lazily by their getters and cached. The constructor builds and adds them, then calls
 * setEnabled(false), so the box starts disabled and grey until a caller enables it. limpiarPanel
 * empties both fields without changing that state.
 */
package org.bravanor.ext.pa.mod660.vista.paneles.bienes;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import org.bravanor.ext.pa.sucesiones.comun.vista.JFrameModeloSucesiones;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

public class PanelSobreimposicion extends JPanel{
	
	private static final long serialVersionUID = 1L;
	
	private JLabel jlblFechaTransmisionAnterior = null;
	private JLabel jlblImpuestoSatisfecho = null;
	private JFormattedTextField jtxfFechaTransmisionAnterior = null;
	private JTextField jtxfImpuestoSatisfecho = null;

	/**
	 * Crea el panel deshabilitado.
	 */
	public PanelSobreimposicion() {
		super();
		this.inicializar();
		// This call replaces the white background that getJtxfImpuestoSatisfecho gives its field,
		// so both fields start grey and disabled.
		this.setEnabled(false);
	}

	private void inicializar() {
		// A null border argument gives the title the look-and-feel's default border. The null font
		// and colour are filled in by the two setters below.
		TitledBorder titledBorder = BorderFactory.createTitledBorder(null, "Sobreimposición decenal", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null);
		titledBorder.setTitleFont(new Font("Arial", Font.BOLD, 12));
		titledBorder.setTitleColor(Color.black);
		this.setBorder(titledBorder);
		// With no layout manager, each child keeps the bounds its getter sets. The matching
		// 240x190 preferred size lets a parent that uses a layout reserve the same space.
		this.setLayout(null);
		this.setSize(240, 190);
		this.setPreferredSize(new Dimension(240, 190));
		this.add(getJlblFechaTransmisionAnterior(), null);
		this.add(getJtxfFechaTransmisionAnterior(), null);
		this.add(getJlblImpuestoSatisfecho(), null);
		this.add(getJtxfImpuestoSatisfecho(), null);
	}

	/**
	 * This method initializes jlblFechaTransmisionAnterior	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	public JLabel getJlblFechaTransmisionAnterior() {
		if (jlblFechaTransmisionAnterior == null) {
			jlblFechaTransmisionAnterior = new JLabel();
			jlblFechaTransmisionAnterior.setText("Fecha de la transmisión anterior");
			jlblFechaTransmisionAnterior.setFont(new Font("Arial", Font.PLAIN, 12));
			// Label rows at y = 22 and 73 sit 17 px above their fields at 39 and 90.
			jlblFechaTransmisionAnterior.setBounds(10, 22, 188, 15);
		}
		return jlblFechaTransmisionAnterior;
	}

	/**
	 * This method initializes jlblImpuestoSatisfecho	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	public JLabel getJlblImpuestoSatisfecho() {
		if (jlblImpuestoSatisfecho == null) {
			jlblImpuestoSatisfecho = new JLabel();
			jlblImpuestoSatisfecho.setText("Impuesto satisfecho anteriormente");
			jlblImpuestoSatisfecho.setFont(new Font("Arial", Font.PLAIN, 12));
			jlblImpuestoSatisfecho.setSize(207, 15);
			jlblImpuestoSatisfecho.setPreferredSize(new Dimension(207, 15));
			jlblImpuestoSatisfecho.setLocation(10, 73);
		}
		return jlblImpuestoSatisfecho;
	}

	/**
	 * This method initializes jtxfFechaTransmisionAnterior
	 * 	
	 * @return javax.swing.JFormattedTextField
	 */
	public JFormattedTextField getJtxfFechaTransmisionAnterior() {
		if (jtxfFechaTransmisionAnterior == null) {
			jtxfFechaTransmisionAnterior = new JFormattedTextField(SwingUtils.getFormatoMascaraFecha());			
			jtxfFechaTransmisionAnterior.setHorizontalAlignment(SwingConstants.CENTER);
			// Text typed here stays on focus loss without being committed or reverted, so getValue
			// can differ from the visible text.
			jtxfFechaTransmisionAnterior.setFocusLostBehavior(JFormattedTextField.PERSIST);
			jtxfFechaTransmisionAnterior.setLocation(10, 39);
			jtxfFechaTransmisionAnterior.setSize(80, 20);
			jtxfFechaTransmisionAnterior.setFont(new Font("Arial", Font.PLAIN, 12));
		}
		return jtxfFechaTransmisionAnterior;
	}

	/**
	 * This method initializes jtxfImpuestoSatisfecho	
	 * 	
	 * @return javax.swing.JTextField
	 */
	public JTextField getJtxfImpuestoSatisfecho() {
		if (jtxfImpuestoSatisfecho == null) {
			jtxfImpuestoSatisfecho = new JTextField();
			// This white background is overwritten when the constructor calls setEnabled(false).
			jtxfImpuestoSatisfecho.setBackground(Color.WHITE);
			jtxfImpuestoSatisfecho.setLocation(10, 90);
			jtxfImpuestoSatisfecho.setSize(120, 20);
			jtxfImpuestoSatisfecho.setFont(new Font("Arial", Font.PLAIN, 13));
			jtxfImpuestoSatisfecho.setHorizontalAlignment(JTextField.RIGHT);
		}
		return jtxfImpuestoSatisfecho;
	}

	/**
	 * Método de habilitación o deshabilitación del panel
	 * 
	 * @param enabled True - habilitado ; False - deshabilitado
	 */
	@Override
	public void setEnabled(boolean enabled) {
		// Only the two fields are switched; both labels keep their state.
		this.getJtxfFechaTransmisionAnterior().setEnabled(enabled);
		this.getJtxfImpuestoSatisfecho().setEnabled(enabled);
		if(enabled){
			this.getJtxfFechaTransmisionAnterior().setBackground(Color.WHITE);
			this.getJtxfImpuestoSatisfecho().setBackground(Color.WHITE);
		}else{
			this.getJtxfFechaTransmisionAnterior().setBackground(JFrameModeloSucesiones.COLOR_RECUADRO_NO_ENFOCABLE);
			this.getJtxfImpuestoSatisfecho().setBackground(JFrameModeloSucesiones.COLOR_RECUADRO_NO_ENFOCABLE);
		}
	}
	
	/**
	 * Limpia los JTextField del JPanel.
	 */
	public void limpiarPanel() {
		// setValue replaces the field's value as well as its text. The plain tax field has no
		// value of its own, so setText is enough there.
		this.getJtxfFechaTransmisionAnterior().setValue("");
		this.getJtxfImpuestoSatisfecho().setText("");
	}
	
}
