/*
 * Shows four read-only amount rows (parentesco, minusvalía or edad, seguros and total) in a
 * fixed-size panel laid out by absolute pixel bounds. The constructor builds each row with one
 * helper that adds a label and a right-aligned, non-editable field. It keeps the fields so the
 * getters can hand them to whatever fills in the amounts.
 */
package org.bravanor.ext.pa.mod652.vista.paneles.liquidacion;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;

/**
 * Reducciones de la base imponible del modelo 652: por parentesco, por minusvalía o edad, por
 * seguros y su total. Son importes calculados, no editables.
 */
public class PanelReducciones extends JPanel {

	private static final long serialVersionUID = 1L;

	private JTextField jtxfReduccionParentesco = null;
	private JTextField jtxfReduccionMinusvaliaOEdad = null;
	private JTextField jtxfReduccionSeguros = null;
	private JTextField jtxfReduccionTotal = null;

	public PanelReducciones() {
		TitledBorder titledBorder = BorderFactory.createTitledBorder(null, "Reducciones",
				TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null);
		titledBorder.setTitleFont(new Font("Arial", Font.BOLD, 12));
		titledBorder.setTitleColor(Color.black);
		// With no layout manager, the setBounds calls in each row decide placement. The fixed 900
		// by 135 size fits the fourth row, whose label ends at y 127.
		setLayout(null);
		setSize(new Dimension(900, 135));
		setPreferredSize(new Dimension(900, 135));
		setBorder(titledBorder);
		jtxfReduccionParentesco = fila("Reducción por parentesco", 0);
		jtxfReduccionMinusvaliaOEdad = fila("Reducción por minusvalía o edad", 1);
		jtxfReduccionSeguros = fila("Reducción por seguros de vida", 2);
		jtxfReduccionTotal = fila("Total reducciones", 3);
	}

	/**
	 * Rows are 27 pixels apart. Row 2 puts its label at y 23 + 54 = 77 and its field at y 21 + 54
	 * = 75. The field cannot take focus, so tabbing skips it.
	 */
	private JTextField fila(String texto, int fila) {
		JLabel etiqueta = new JLabel(texto);
		etiqueta.setFont(new Font("Arial", Font.PLAIN, 12));
		etiqueta.setBounds(8, 23 + fila * 27, 600, 23);
		add(etiqueta);
		JTextField campo = new JTextField();
		campo.setFont(new Font("Arial", Font.PLAIN, 12));
		campo.setHorizontalAlignment(JTextField.RIGHT);
		campo.setBounds(687, 21 + fila * 27, 170, 20);
		campo.setEditable(false);
		campo.setFocusable(false);
		campo.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
		add(campo);
		return campo;
	}

	public JTextField getJtxfReduccionParentesco() {
		return jtxfReduccionParentesco;
	}

	public JTextField getJtxfReduccionMinusvaliaOEdad() {
		return jtxfReduccionMinusvaliaOEdad;
	}

	public JTextField getJtxfReduccionSeguros() {
		return jtxfReduccionSeguros;
	}

	public JTextField getJtxfReduccionTotal() {
		return jtxfReduccionTotal;
	}
}
