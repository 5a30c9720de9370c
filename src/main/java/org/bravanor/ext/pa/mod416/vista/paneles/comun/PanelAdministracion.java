/*
 * Shows the island tax administration block as a titled panel holding a read-only code box and an
 * editable combo box, placed by absolute bounds. Its setEnabled override passes the enabled state
 * on to the combo and recolours the combo's editor so that the disabled look stays readable.
 */
package org.bravanor.ext.pa.mod416.vista.paneles.comun;

import java.awt.Color;

import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;

public class PanelAdministracion extends JPanel {

	private static final long serialVersionUID = 6619960951575080982L;

	private JTextField jtxtAdministracion = null;
	private JComboBox jcmbAdministracion = null;

	public PanelAdministracion() {
		super();
		inicializa();
	}

	private void inicializa() {

		// With a null layout, setBounds on each child gives both position and size; for example,
		// the code box at x 21 with width 50 ends at 71, leaving a 4-pixel gap before the combo at
		// x 75.
		setLayout(null);
		setSize(335, 84);
		setPreferredSize(new java.awt.Dimension(335, 84));
		setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Administración Tributaria Insular",
				javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Arial",
						java.awt.Font.BOLD, 13), java.awt.Color.black));

		add(getJtxtAdministracion(), null);
		add(getJcmbAdministracion(), null);

	}

	public JTextField getJtxtAdministracion() {
		if (jtxtAdministracion == null) {
			jtxtAdministracion = new JTextField();
			jtxtAdministracion.setPreferredSize(new java.awt.Dimension(50, 20));
			// Neither editable nor focusable, so the user can't type into the code box or tab to
			// it; its value can only be set by code.
			jtxtAdministracion.setEditable(false);
			jtxtAdministracion.setBounds(new java.awt.Rectangle(21, 40, 50, 20));
			jtxtAdministracion.setBackground(new java.awt.Color(255, 255, 216));
			jtxtAdministracion.setFocusable(false);
			jtxtAdministracion.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 13));
		}
		return jtxtAdministracion;
	}

	public JComboBox getJcmbAdministracion() {
		if (jcmbAdministracion == null) {
			jcmbAdministracion = new JComboBox();
			jcmbAdministracion.setPreferredSize(new java.awt.Dimension(150, 20));
			// An editable combo uses a text editor component, which setEnabled below reaches
			// through getEditor().getEditorComponent().
			jcmbAdministracion.setEditable(true);
			jcmbAdministracion.setBounds(new java.awt.Rectangle(75, 40, 237, 20));
			jcmbAdministracion.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 13));
		}
		return jcmbAdministracion;
	}

	/**
	 * Obliga a modificar el estado del recuadro de selección de Administración
	 */
	@Override
	public void setEnabled(final boolean enabled) {
		// Uses the field directly instead of its getter; the constructor has already created it
		// through inicializa, so it is not null here.
		super.setEnabled(enabled);
		jcmbAdministracion.setEnabled(enabled);
		if (enabled) {
			// When enabled, the editor gets a white background and is made non-opaque, so it does
			// not paint its own fill.
			jcmbAdministracion.getEditor().getEditorComponent().setBackground(Color.WHITE);
			((JTextField) jcmbAdministracion.getEditor().getEditorComponent()).setOpaque(false);
		} else {
			// When disabled, the editor is made opaque so the COLOR_RECUADRO_NO_ENFOCABLE fill is
			// actually painted, and its disabled text colour is set to black so the value is not
			// greyed out. The casts rely on the editor component being a JTextField, as it is with
			// the default Swing combo box editor.
			jcmbAdministracion.getEditor().getEditorComponent().setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			((JTextField) jcmbAdministracion.getEditor().getEditorComponent()).setOpaque(true);
			((JTextField) jcmbAdministracion.getEditor().getEditorComponent()).setDisabledTextColor(Color.BLACK);
		}
	}

}
