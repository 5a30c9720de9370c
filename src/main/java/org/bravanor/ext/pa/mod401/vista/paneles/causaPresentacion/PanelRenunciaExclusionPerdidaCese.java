/*
 * Builds section C of the form: two rows, each pairing a label with an editable combo box, on a
 * titled fixed-layout panel. Components are created lazily by their getters and added once by
 * inicializar. limpiar clears both selections. The label and combo of each row carry the same
 * warning tooltip.
 */
package org.bravanor.ext.pa.mod401.vista.paneles.causaPresentacion;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

public class PanelRenunciaExclusionPerdidaCese extends JPanel {

	private static final long serialVersionUID = 1L;

	/**
	 * The labels and combos are created on the first getter call and cached, so every caller gets
	 * the same instances.
	 */
	private JLabel jlblComunicacionRenunciaRegEspecial = null;
	private JLabel jlblComunicacionExclusionPerdidaCeseRegEspecial = null;
	private JComboBox jcmbComunicacionRenunciaRegEspecial = null;
	private JComboBox jcmbComunicacionExclusionPerdidaCeseRegEspecial = null;

	public PanelRenunciaExclusionPerdidaCese() {
		super();
		inicializar();
	}

	private void inicializar() {
		TitledBorder borde = BorderFactory.createTitledBorder(null, "C) Renuncia/exclusión/pérdida/cese del régimen especial", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null);
		borde.setTitleFont(new Font("Arial", Font.BOLD, 12));
		borde.setTitleColor(Color.black);
		this.setLayout(null);
		this.setSize(new Dimension(990, 150));
		// The preferred height of 138 is what a parent layout reads. The second row ends at y=109
		// (89 + 20), leaving room below it.
		this.setPreferredSize(new Dimension(990, 138));
		this.setBorder(borde);
		this.add(getJlblComunicacionRenunciaRegEspecial(), null);
		this.add(getJcmbComunicacionRenunciaRegEspecial(), null);
		this.add(getJlblComunicacionExclusionPerdidaCeseRegEspecial(), null);
		this.add(getJcmbComunicacionExclusionPerdidaCeseRegEspecial(), null);
	}

	public JLabel getJlblComunicacionRenunciaRegEspecial() {
		if (jlblComunicacionRenunciaRegEspecial == null) {
			jlblComunicacionRenunciaRegEspecial = new JLabel();
			jlblComunicacionRenunciaRegEspecial.setFont(new Font("Arial", Font.PLAIN, 12));
			// The label at y=40 with height 15 has its middle at 47.5, lining up with the combo at
			// y=37 with height 20, whose middle is 47.
			jlblComunicacionRenunciaRegEspecial.setBounds(20, 40, 302, 15);
			jlblComunicacionRenunciaRegEspecial.setText("Comunicación   de   renuncia   al   régimen   especial");
			jlblComunicacionRenunciaRegEspecial.setToolTipText(PanelCausaPresentacion.TEXTO_ADVERTENCIA_EXCLUSION_LIBROS_REGISTROS);
		}
		return jlblComunicacionRenunciaRegEspecial;
	}

	public JComboBox getJcmbComunicacionRenunciaRegEspecial() {
		if (jcmbComunicacionRenunciaRegEspecial == null) {
			// The combo box starts with no items, and inicializar adds none.
			jcmbComunicacionRenunciaRegEspecial = new JComboBox();
			jcmbComunicacionRenunciaRegEspecial.setSize(new Dimension(126, 20));
			// setBounds further down replaces both this size and this location, so the combo
			// actually sits at x 384, y 37, 320 wide.
			jcmbComunicacionRenunciaRegEspecial.setLocation(new Point(10, 144));
			jcmbComunicacionRenunciaRegEspecial.setFont(new Font("Arial", Font.PLAIN, 12));
			// Editable, so the user can type a value that is not among the items. What the user
			// types appears as the selected item.
			jcmbComunicacionRenunciaRegEspecial.setEditable(true);
			jcmbComunicacionRenunciaRegEspecial.setBounds(384, 37, 320, 20);
			jcmbComunicacionRenunciaRegEspecial.setToolTipText(PanelCausaPresentacion.TEXTO_ADVERTENCIA_EXCLUSION_LIBROS_REGISTROS);
		}
		return jcmbComunicacionRenunciaRegEspecial;
	}

	public JLabel getJlblComunicacionExclusionPerdidaCeseRegEspecial() {
		if (jlblComunicacionExclusionPerdidaCeseRegEspecial == null) {
			jlblComunicacionExclusionPerdidaCeseRegEspecial = new JLabel();
			jlblComunicacionExclusionPerdidaCeseRegEspecial.setBackground(new Color(240, 240, 240));
			jlblComunicacionExclusionPerdidaCeseRegEspecial.setFont(new Font("Arial", Font.PLAIN, 12));
			jlblComunicacionExclusionPerdidaCeseRegEspecial.setBounds(20, 91, 365, 15);
			jlblComunicacionExclusionPerdidaCeseRegEspecial.setText("Comunicación de exclusión/pérdidad/cese del régimen especial");
			jlblComunicacionExclusionPerdidaCeseRegEspecial.setToolTipText(PanelCausaPresentacion.TEXTO_ADVERTENCIA_EXCLUSION_LIBROS_REGISTROS);
		}
		return jlblComunicacionExclusionPerdidaCeseRegEspecial;
	}

	public JComboBox getJcmbComunicacionExclusionPerdidaCeseRegEspecial() {
		if (jcmbComunicacionExclusionPerdidaCeseRegEspecial == null) {
			jcmbComunicacionExclusionPerdidaCeseRegEspecial = new JComboBox();
			jcmbComunicacionExclusionPerdidaCeseRegEspecial.setSize(new Dimension(126, 20));
			// As in the first row, setBounds below overrides this size and location, placing the
			// combo at x 384, y 89 and 590 wide. It ends at x=974, inside the 990 width.
			jcmbComunicacionExclusionPerdidaCeseRegEspecial.setLocation(new Point(10, 144));
			jcmbComunicacionExclusionPerdidaCeseRegEspecial.setFont(new Font("Arial", Font.PLAIN, 12));
			jcmbComunicacionExclusionPerdidaCeseRegEspecial.setEditable(true);
			jcmbComunicacionExclusionPerdidaCeseRegEspecial.setBounds(384, 89, 590, 20);
			// The tooltip is repeated on both the label and the combo, so hovering either one
			// shows the warning.
			jcmbComunicacionExclusionPerdidaCeseRegEspecial.setToolTipText(PanelCausaPresentacion.TEXTO_ADVERTENCIA_EXCLUSION_LIBROS_REGISTROS);
		}
		return jcmbComunicacionExclusionPerdidaCeseRegEspecial;
	}

	public void limpiar(){
		// -1 is the only out-of-range index setSelectedIndex accepts. It sets the selected item to
		// null and empties the editor. Any index below -1, or at or above the item count, throws
		// IllegalArgumentException.
		this.getJcmbComunicacionRenunciaRegEspecial().setSelectedIndex(-1);
		this.getJcmbComunicacionExclusionPerdidaCeseRegEspecial().setSelectedIndex(-1);
	}
	
}
