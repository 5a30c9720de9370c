package org.bravanor.ext.pa.tributos.vista.paneles;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;

/**
 * Titled panel with a null layout. It holds a read-only field, an editable combo, and a black
 * "Modelo X" badge in the top-right corner framed by separators.
 */
public class PanelAdministracion extends JPanel {

	private static final long serialVersionUID = 1L;
	private JTextField jtxtAdministracion = null;
	private JComboBox jcmbAdministracion = null;
	private JLabel jlblModelo = null;
	private JLabel jlblFondo = null;
	private String modelo = null;

	/**
	 * They constructor set the modelo value and initialize the view and others
	 * with the value's effect.
	 *
	 * @param modelo model name
	 */
	public PanelAdministracion(String modelo) {
		super();
		// The value must be stored before inicializar(), because the badge label reads it. A null
		// value gives the text "Modelo null".
		this.modelo = modelo;
		this.inicializar();
	}

	/**
	 * This method initialize the view and multiple components that depends on
	 * the modelo attribute
	 */
	private void inicializar(){
		this.setLayout(null);
		this.setSize(357, 122);
		this.setPreferredSize(new Dimension(357, 122));
		this.setBorder(BorderFactory.createTitledBorder(null, "Administración Tributaria", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12, Color.black // color
		// fuente
		));

		this.add(this.getJtxtAdministracion(), null);
		this.add(this.getJcmbAdministracion(), null);
		// The badge is added before the backdrop so it paints on top. The opaque backdrop (253,0
		// 103x38) fully encloses the badge (259,8 95x27).
		this.add(this.getLblModelo(), null);
		this.add(this.getLblFondo(), null);

		JSeparator jsepVertical = new JSeparator();
		jsepVertical.setForeground(Color.LIGHT_GRAY);
		jsepVertical.setOrientation(SwingConstants.VERTICAL);
		// The separators outline the badge area. The vertical one runs down x=251 from y 8 to 38,
		// and the horizontal one runs along y=38 from x 251 to 354.
		jsepVertical.setBounds(251, 8, 8, 30);
		this.add(jsepVertical);
		JSeparator jsepHorizontal = new JSeparator();
		jsepHorizontal.setForeground(Color.LIGHT_GRAY);
		jsepHorizontal.setBounds(251, 38, 103, 8);
		this.add(jsepHorizontal);
	}

	/**
	 * This method initializes the view main text field.
	 *
	 * @return main text field
	 */
	public JTextField getJtxtAdministracion() {
		if (this.jtxtAdministracion == null) {
			this.jtxtAdministracion = new JTextField();
			this.jtxtAdministracion
					.setHorizontalAlignment(SwingConstants.CENTER);
			this.jtxtAdministracion.setPreferredSize(new Dimension(50, 20));
			// Not editable and not focusable, so only code can change this field's value.
			this.jtxtAdministracion.setEditable(false);
			this.jtxtAdministracion
					.setBounds(new Rectangle(19, 60, 50, 20));
			this.jtxtAdministracion
					.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			this.jtxtAdministracion.setFocusable(false);
			this.jtxtAdministracion.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
		}
		return this.jtxtAdministracion;
	}

	/**
	 * This method initializes the combo box to select the values
	 *
	 * @return combo box with the values
	 */
	public JComboBox getJcmbAdministracion() {
		if (this.jcmbAdministracion == null) {
			this.jcmbAdministracion = new JComboBox<>();
			this.jcmbAdministracion.setPreferredSize(new Dimension(260, 20));
			// Editable, so the user can type a value that is not in the list.
			this.jcmbAdministracion.setEditable(true);
			this.jcmbAdministracion.setBounds(new Rectangle(78, 60, 260, 20));
			this.jcmbAdministracion.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
		}
		return this.jcmbAdministracion;
	}

	/**
	 * set enabled combo box and main panel.
	 *
	 * @param enabled default value
	 */
	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		// Disabling a JPanel does not disable its children, so the combo is switched explicitly.
		// The text field is already read-only.
		this.jcmbAdministracion.setEnabled(enabled);
	}

	/**
	 * Label that shows the model text.
	 *
	 * @return model label.
	 */
	private JLabel getLblModelo() {
		if (this.jlblModelo == null) {
			this.jlblModelo = new JLabel("Modelo " + this.modelo);
			this.jlblModelo.setOpaque(true);
			this.jlblModelo.setHorizontalAlignment(SwingConstants.CENTER);
			this.jlblModelo.setForeground(Color.WHITE);
			this.jlblModelo.setFont(new Font("Arial", 1, 15));
			this.jlblModelo.setBackground(Color.BLACK);
			this.jlblModelo.setBounds(259, 8, 95, 27);
		}
		return this.jlblModelo;
	}

	/**
	 * Label that acts as background for model text.
	 *
	 * @return background label.
	 */
	private JLabel getLblFondo() {
		if (this.jlblFondo == null) {
			this.jlblFondo = new JLabel("");
			this.jlblFondo.setOpaque(true);
			this.jlblFondo.setHorizontalAlignment(SwingConstants.CENTER);
			this.jlblFondo.setBounds(253, 0, 103, 38);
			this.jlblFondo.setPreferredSize(new Dimension(103, 38));
		}
		return this.jlblFondo;
	}

	/**
	 * Clears the combo box selection.
	 */
	public void limpiar() {
		// Index -1 leaves the combo with no selected item.
		this.getJcmbAdministracion().setSelectedIndex(-1);
	}
}
