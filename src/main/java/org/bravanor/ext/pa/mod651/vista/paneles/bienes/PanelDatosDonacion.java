/*
 * Builds a Swing panel titled as asset data for the participation of the deceased in a donation:
 * asset type, right, description, total value and the deceased's share of the value. Its
 * components are made lazily by getters, styled on first use and reused afterwards, and the panel
 * uses absolute positioning, so they must be given bounds when added. limpiarPanel resets every
 * input, creating any that are missing.
 */
package org.bravanor.ext.pa.mod651.vista.paneles.bienes;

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
import javax.swing.border.TitledBorder;

import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

public class PanelDatosDonacion extends JPanel {
	public JPopupMenu jpopupMenu;
	private JLabel jlblTipoBien = null;
	private JLabel jlblDerecho = null;
	private JLabel jlblDescripcionBien = null;
	private JLabel jlblValorTotal = null;
	private JLabel jlblValorParticipacionCausante = null;
	private JComboBox jcmbTipoBien = null;
	private JComboBox jcmbDerecho = null;
	private JTextField jtxfDescripcionBien = null;
	private JTextField jtxfValorTotal = null;
	private JTextField jtxfValorParticipacionCausante = null;

	public PanelDatosDonacion() {
		super();
		inicializar();
	}

	/**
	 * Same border text, size and location as PanelDatosBien, but the title is drawn in white
	 * instead of black.
	 */
	private void inicializar() {
		TitledBorder titledBorder = BorderFactory.createTitledBorder(null,
				"Datos del bien ", TitledBorder.DEFAULT_JUSTIFICATION,
				TitledBorder.DEFAULT_POSITION, null, null);
		titledBorder.setTitleFont(new Font("Arial", Font.BOLD, 12));
		titledBorder.setTitleColor(Color.white);
		this.setBorder(titledBorder);
		this.setLayout(null);
		this.setSize(new Dimension(900, 249));
		this.setPreferredSize(new Dimension(900, 249));
		this.setLocation(new Point(5, 57));
	}

	public JLabel getJlblTipoBien() {
		if (jlblTipoBien == null) {
			jlblTipoBien = new JLabel("Tipo");
			jlblTipoBien.setFont(new Font("Arial", Font.PLAIN, 12));
		}
		return jlblTipoBien;
	}

	/**
	 * Inputs in this panel use 13-point Arial while the labels stay at 12, unlike PanelDatosBien,
	 * where both are 12.
	 */
	public JComboBox getJcmbTipoBien() {
		if (jcmbTipoBien == null) {
			// Each getter builds its component only on the first call and returns the stored one
			// afterwards. The combo is editable and starts with no items.
			jcmbTipoBien = new JComboBox();
			jcmbTipoBien.setForeground(Color.white);
			jcmbTipoBien.setEditable(true);
			jcmbTipoBien.setFont(new Font("Arial", Font.PLAIN, 13));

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

	public JComboBox getJcmbDerecho() {
		if (jcmbDerecho == null) {
			jcmbDerecho = new JComboBox();
			jcmbDerecho.setForeground(Color.white);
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
			jtxfDescripcionBien
					.setComponentPopupMenu(SwingUtils.getMenuEmergente());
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
			jlblValorParticipacionCausante
					.setFont(new Font("Arial", Font.PLAIN, 12));
		}
		return jlblValorParticipacionCausante;
	}

	/**
	 * Unlike the amount fields in PanelDatosBien, the two value fields here keep the default left
	 * alignment.
	 */
	public JTextField getJtxfValorTotal() {
		if (jtxfValorTotal == null) {
			jtxfValorTotal = new JTextField();
			jtxfValorTotal.setFont(new Font("Arial", Font.PLAIN, 13));
			jtxfValorTotal.setBackground(Color.white);
			jtxfValorTotal
					.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfValorTotal;
	}

	/**
	 * The participation value field is fully editable with a white background from the start, and
	 * there is no method to lock it, unlike the declared-value field in PanelDatosBien.
	 */
	public JTextField getJtxfValorParticipacionCausante() {
		if (jtxfValorParticipacionCausante == null) {
			jtxfValorParticipacionCausante = new JTextField();
			jtxfValorParticipacionCausante
					.setFont(new Font("Arial", Font.PLAIN, 13));
			jtxfValorParticipacionCausante.setBackground(Color.white);
			jtxfValorParticipacionCausante
					.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfValorParticipacionCausante;
	}

	/**
	 * Empties all five inputs. Each getter creates its component if needed, so this can run before
	 * the panel has been built.
	 */
	public void limpiarPanel() {
		this.getJcmbTipoBien().setSelectedIndex(-1);
		this.getJcmbDerecho().setSelectedIndex(-1);
		this.getJtxfDescripcionBien().setText("");
		this.getJtxfValorTotal().setText("");
		this.getJtxfValorParticipacionCausante().setText("");
	}
}
