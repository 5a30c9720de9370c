/*
 * Shows one right-aligned field, with its label to the left, inside a titled 420x55 box with no
 * layout manager; the field is built on the first getter call and cached.
 */
package org.bravanor.ext.pa.mod652.vista.paneles.bienes;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

/**
 * Deducción por doble imposición internacional: impuesto satisfecho en el extranjero por el
 * seguro.
 */
public class PanelDobleImposicion extends JPanel {

	private static final long serialVersionUID = 1L;

	private JTextField jtxfImpuestoSatisfechoExtranjero = null;

	public PanelDobleImposicion() {
		TitledBorder titledBorder = BorderFactory.createTitledBorder(null, "Doble imposición internacional",
				TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null);
		titledBorder.setTitleFont(new Font("Arial", Font.BOLD, 12));
		titledBorder.setTitleColor(Color.black);
		setLayout(null);
		// Only the size is set, not a preferred size, so a parent with a null layout, such as
		// PanelEdicionBienes, places this box using these 420x55 bounds.
		setSize(new Dimension(420, 55));
		setBorder(titledBorder);
		JLabel etiqueta = new JLabel("Impuesto satisfecho en el extranjero");
		etiqueta.setFont(new Font("Arial", Font.PLAIN, 12));
		etiqueta.setBounds(10, 24, 230, 15);
		add(etiqueta);
		add(getJtxfImpuestoSatisfechoExtranjero());
	}

	public JTextField getJtxfImpuestoSatisfechoExtranjero() {
		if (jtxfImpuestoSatisfechoExtranjero == null) {
			jtxfImpuestoSatisfechoExtranjero = new JTextField();
			// The field spans x 250 to 390, just to the right of the 230-wide label that starts at
			// x 10.
			jtxfImpuestoSatisfechoExtranjero.setBounds(250, 22, 140, 20);
			jtxfImpuestoSatisfechoExtranjero.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfImpuestoSatisfechoExtranjero.setHorizontalAlignment(JTextField.RIGHT);
			jtxfImpuestoSatisfechoExtranjero.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfImpuestoSatisfechoExtranjero;
	}
}
