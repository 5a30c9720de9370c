/*
 * Builds a fixed-size bordered box for an exemption. It holds a combo for the exemption type and a
 * right-aligned text field for its base. A null layout is used, so every child is placed by
 * absolute coordinates. Each child is created lazily by its getter. The constructor calls every
 * getter once, so the public getters afterwards return those same instances. setEnabled,
 * limpiarPanel and estableceToolTipText act only on the two input components.
 */
package org.bravanor.ext.pa.sucesiones.comun.vista.paneles.bienes;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import org.bravanor.ext.pa.sucesiones.comun.vista.JFrameModeloSucesiones;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

/**
 * Exención de un bien: tipo de exención y base.
 */
public class PanelExencion extends JPanel {

	private static final long serialVersionUID = 1L;

	/**
	 * Shared by the labels and inputs; the border title uses its own bold font of the same family
	 * and size.
	 */
	private static final Font FUENTE = new Font("Arial", Font.PLAIN, 12);

	private JLabel jlblTipo = null;
	private JComboBox jcmbTipo = null;
	private JLabel jlblBaseExencion = null;
	private JTextField jtxfBaseExencion = null;

	public PanelExencion() {
		super();
		TitledBorder titledBorder = BorderFactory.createTitledBorder(null, "Exención",
				TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null);
		titledBorder.setTitleFont(new Font("Arial", Font.BOLD, 12));
		titledBorder.setTitleColor(Color.black);
		setBorder(titledBorder);
		// With a null layout the bounds set in each getter are final, so size and preferred size
		// are both fixed at 325 by 110 for any parent that uses a layout manager.
		setLayout(null);
		setSize(325, 110);
		setPreferredSize(new Dimension(325, 110));
		add(getJlblTipo(), null);
		add(getJcmbTipo(), null);
		add(getJlblBaseExencion(), null);
		add(getJtxfBaseExencion(), null);
	}

	private JLabel getJlblTipo() {
		if (jlblTipo == null) {
			jlblTipo = new JLabel("Tipo de exención");
			jlblTipo.setFont(FUENTE);
			jlblTipo.setBounds(10, 22, 300, 15);
		}
		return jlblTipo;
	}

	public JComboBox getJcmbTipo() {
		if (jcmbTipo == null) {
			jcmbTipo = new JComboBox();
			jcmbTipo.setFont(FUENTE);
			// Editable, so the user may type a value instead of picking one from the list.
			jcmbTipo.setEditable(true);
			jcmbTipo.setBounds(10, 40, 305, 20);
		}
		return jcmbTipo;
	}

	private JLabel getJlblBaseExencion() {
		if (jlblBaseExencion == null) {
			jlblBaseExencion = new JLabel("Base de la exención");
			jlblBaseExencion.setFont(FUENTE);
			jlblBaseExencion.setBounds(10, 64, 150, 15);
		}
		return jlblBaseExencion;
	}

	public JTextField getJtxfBaseExencion() {
		if (jtxfBaseExencion == null) {
			jtxfBaseExencion = new JTextField();
			jtxfBaseExencion.setFont(FUENTE);
			jtxfBaseExencion.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfBaseExencion.setBackground(Color.WHITE);
			jtxfBaseExencion.setBounds(10, 82, 150, 20);
			jtxfBaseExencion.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfBaseExencion;
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		getJcmbTipo().setEnabled(enabled);
		// The text field is made read-only rather than disabled and gets the shared grey used for
		// non-focusable boxes, while editable fields stay white.
		getJtxfBaseExencion().setEditable(enabled);
		getJtxfBaseExencion().setBackground(enabled ? Color.WHITE : JFrameModeloSucesiones.COLOR_RECUADRO_NO_ENFOCABLE);
	}

	public void limpiarPanel() {
		// Index -1 leaves the combo with no selected item; the list contents are kept.
		getJcmbTipo().setSelectedIndex(-1);
		getJtxfBaseExencion().setText("");
	}

	public void estableceToolTipText() {
		// Copies the selected item's text into the tooltip, or sets an empty string when nothing
		// is selected; it does not follow later selection changes, so it must be called again
		// after each one.
		getJcmbTipo().setToolTipText(getJcmbTipo().getSelectedItem() != null ? getJcmbTipo().getSelectedItem().toString() : "");
	}
}
