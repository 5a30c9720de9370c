/*
 * Builds a titled "Datos del bien" panel, 900 by 249, with a null layout, placed at (5, 57). It
 * offers lazily created labels and inputs for a bien's type, right, description, total value and
 * the causante's share. Each getter builds its component on the first call and returns that same
 * instance afterwards. limpiarPanel resets the inputs, and it goes through the getters, so it
 * works even before any input has been requested.
 */
package org.bravanor.ext.pa.mod660.vista.paneles.bienes;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;

import org.bravanor.ext.pa.tributos.vista.componentes.PAJComboUtils;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

public class PanelDatosBien extends JPanel {

	private static final long serialVersionUID = 1L;
	public JPopupMenu jpopupMenu;

	private JLabel jlblTipoBien = null;
	private JLabel jlblDerecho = null;
	private JLabel jlblDescripcionBien = null;
	private JLabel jlblValorTotal = null;
	private JLabel jlblValorParticipacionCausante = null;

	private JComboBox<?> jcmbTipoBien = null;
	private JComboBox<?> jcmbDerecho = null;
	private JTextField jtxfDescripcionBien = null;
	private JTextField jtxfValorTotal = null;
	private JTextField jtxfValorParticipacionCausante = null;

	/**
	 * A helper whose popup-menu listener is attached only to the type combo.
	 */
	private PAJComboUtils paJComboUtils = new PAJComboUtils();

	public PanelDatosBien() {

		super();
		inicializar();
	}

	private void inicializar() {

		TitledBorder titledBorder = BorderFactory
				.createTitledBorder(null, "Datos del bien ", TitledBorder.DEFAULT_JUSTIFICATION,
						TitledBorder.DEFAULT_POSITION, null, null);
		titledBorder.setTitleFont(new Font("Arial", Font.BOLD, 12));
		titledBorder.setTitleColor(Color.black);
		this.setBorder(titledBorder);
		this.setLayout(null);
		this.setSize(new Dimension(900, 249));
		this.setPreferredSize(new Dimension(900, 249));
		// The panel sets its own location, so a parent with a null layout only has to add it.
		this.setLocation(new Point(5, 57));
	}

	public JLabel getJlblTipoBien() {

		if (jlblTipoBien == null) {
			jlblTipoBien = new JLabel("Tipo");
			jlblTipoBien.setFont(new Font("Arial", Font.PLAIN, 12));
		}

		return jlblTipoBien;
	}

	public JComboBox<?> getJcmbTipoBien() {

		if (jcmbTipoBien == null) {
			jcmbTipoBien = new JComboBox<>();
			jcmbTipoBien.setForeground(Color.black);
			// Editable, so the combo has a text editor and accepts typed text as well as items
			// from its list.
			jcmbTipoBien.setEditable(true);
			jcmbTipoBien.setFont(new Font("Arial", Font.PLAIN, 13));
			// The PAJComboUtils popup listener reacts when this combo's list opens or closes. The
			// derecho combo gets no such listener.
			jcmbTipoBien.addPopupMenuListener(paJComboUtils.modeloItemJcombo());
		}

		return jcmbTipoBien;
	}

	public JLabel getJlblDerecho() {

		if (jlblDerecho == null) {
			jlblDerecho = new JLabel("Derecho");
			jlblDerecho.setFont(new Font("Arial", Font.PLAIN, 12));
		}

		return jlblDerecho;
	}

	public JComboBox<?> getJcmbDerecho() {

		// The derecho combo is set up like the type combo but without the popup listener: it is
		// editable, with black text and Arial 13.
		if (jcmbDerecho == null) {
			jcmbDerecho = new JComboBox<>();
			jcmbDerecho.setForeground(Color.black);
			jcmbDerecho.setEditable(true);
			jcmbDerecho.setFont(new Font("Arial", Font.PLAIN, 13));
		}

		return jcmbDerecho;
	}

	public JLabel getJlblDescripcionBien() {

		if (jlblDescripcionBien == null) {
			jlblDescripcionBien = new JLabel();
			jlblDescripcionBien.setText("Descripción");
			jlblDescripcionBien.setFont(new Font("Arial", Font.PLAIN, 12));
		}

		return jlblDescripcionBien;
	}

	public JTextField getJtxfDescripcionBien() {

		if (jtxfDescripcionBien == null) {
			jtxfDescripcionBien = new JTextField();
			jtxfDescripcionBien.setFont(new Font("Arial", Font.PLAIN, 13));
			jtxfDescripcionBien.setBackground(Color.white);
			// Right-clicking the field shows the menu returned by SwingUtils.getMenuEmergente. The
			// two value fields below get the same kind of menu.
			jtxfDescripcionBien.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}

		return jtxfDescripcionBien;
	}

	public JLabel getJlblValorTotal() {

		if (jlblValorTotal == null) {
			jlblValorTotal = new JLabel();
			jlblValorTotal.setText("Valor total");
			jlblValorTotal.setFont(new Font("Arial", Font.PLAIN, 12));
		}

		return jlblValorTotal;
	}

	public JLabel getJlblValorParticipacionCausante() {

		if (jlblValorParticipacionCausante == null) {
			jlblValorParticipacionCausante = new JLabel();
			jlblValorParticipacionCausante.setText("Valor participación causante");
			jlblValorParticipacionCausante.setFont(new Font("Arial", Font.PLAIN, 12));
		}

		return jlblValorParticipacionCausante;
	}

	public JTextField getJtxfValorTotal() {

		if (jtxfValorTotal == null) {
			jtxfValorTotal = new JTextField();
			jtxfValorTotal.setFont(new Font("Arial", Font.PLAIN, 13));
			jtxfValorTotal.setBackground(Color.white);
			// Right alignment is used for the two amount fields and not for the description.
			jtxfValorTotal.setHorizontalAlignment(SwingUtilities.RIGHT);
			jtxfValorTotal.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}

		return jtxfValorTotal;
	}

	public JTextField getJtxfValorParticipacionCausante() {

		// Built like the total value field: white background, right-aligned, with the same
		// right-click menu.
		if (jtxfValorParticipacionCausante == null) {
			jtxfValorParticipacionCausante = new JTextField();
			jtxfValorParticipacionCausante.setFont(new Font("Arial", Font.PLAIN, 13));
			jtxfValorParticipacionCausante.setBackground(Color.white);
			jtxfValorParticipacionCausante.setHorizontalAlignment(SwingUtilities.RIGHT);
			jtxfValorParticipacionCausante.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}

		return jtxfValorParticipacionCausante;
	}

	public void limpiarPanel() {

		// An index of -1 makes JComboBox select nothing, so the selection becomes null and the
		// combo no longer shows an item.
		this.getJcmbTipoBien().setSelectedIndex(-1);
		this.getJcmbDerecho().setSelectedIndex(-1);
		// The three text fields are emptied, not set to null, so anything reading them afterwards
		// gets an empty string.
		this.getJtxfDescripcionBien().setText("");
		this.getJtxfValorTotal().setText("");
		this.getJtxfValorParticipacionCausante().setText("");
	}
}
