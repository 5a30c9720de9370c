package org.bravanor.ext.pa.mod425.vista.paneles.datosEstadisiticos;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import org.bravanor.ext.pa.mod425.vista.JFrameModelo425;

/**
 * The Class PanelDatosPersonalesConjunta.
 */
public class PanelDatosPersonalesConjunta extends JPanel {

	/** The Constant serialVersionUID. */
	private static final long serialVersionUID = -1331311027308690537L;

	/** The jlbl sujeto pasivo acogido. */
	private JLabel jlblSujetoPasivoAcogido;

	/** The jlbl nif. */
	private JLabel jlblNif;

	/** The jlbl razon social. */
	private JLabel jlblRazonSocial;

	/** The jtxf razon social. */
	private JTextField jtxfRazonSocial;

	/** The jtxf nif. */
	private JTextField jtxfNif;

	/**
	 * Instantiates a new panel datos personales conjunta.
	 */
	public PanelDatosPersonalesConjunta() {
		super();
		inicializar();
	}

	/**
	 * Inicializar.
	 */
	private void inicializar() {
		TitledBorder borderPanel = BorderFactory.createTitledBorder(null, "Declaración de sujeto pasivo incluido en autoliquidaciones conjuntas", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null);
		borderPanel.setTitleFont(JFrameModelo425.FUENTE_ARIAL_NEGRITA_12);
		borderPanel.setTitleColor(Color.BLACK);
		// With a null layout, every child carries its own bounds. Labels sit at y 58 with height
		// 15, and the fields sit at y 77 with height 20, ending at 97 inside the 110 height.
		this.setLayout(null);
		this.setSize(836, 110);
		this.setPreferredSize(new Dimension(836, 110));
		this.setBorder(borderPanel);
		this.add(getJlblNif(), null);
		this.add(getJtxfNif(), null);
		this.add(getJlblRazonSocial(), null);
		this.add(getJtxfRazonSocial(), null);
		this.add(getLblSujetoPasivoAcogido());
	}

	/**
	 * Gets the jlbl nif.
	 * 
	 * @return the jlbl nif
	 */
	public JLabel getJlblNif() {
		if (jlblNif == null) {
			jlblNif = new JLabel();
			jlblNif.setText("NIF");
			jlblNif.setFont(JFrameModelo425.FUENTE_ARIAL_12);
			jlblNif.setBounds(new Rectangle(14, 58, 45, 15));
		}
		return jlblNif;
	}

	/**
	 * Gets the jtxf nif.
	 * 
	 * @return the jtxf nif
	 */
	public JTextField getJtxfNif() {
		if (jtxfNif == null) {
			jtxfNif = new JTextField();
			jtxfNif.setLocation(new Point(10, 77));
			jtxfNif.setFont(JFrameModelo425.FUENTE_ARIAL_12);
			jtxfNif.setSize(new Dimension(91, 20));
			jtxfNif.setBackground(Color.WHITE);
		}
		return jtxfNif;
	}

	/**
	 * Gets the jlbl razon social.
	 * 
	 * @return the jlbl razon social
	 */
	public JLabel getJlblRazonSocial() {
		if (jlblRazonSocial == null) {
			jlblRazonSocial = new JLabel();
			jlblRazonSocial.setFont(JFrameModelo425.FUENTE_ARIAL_12);
			jlblRazonSocial.setText("Razón social");
			jlblRazonSocial.setSize(new Dimension(258, 15));
			// The Razón social column starts at x 110, to the right of the NIF field, which spans
			// x 10 to 101.
			jlblRazonSocial.setLocation(new Point(110, 58));
		}
		return jlblRazonSocial;
	}

	/**
	 * Gets the jtxf razon social.
	 * 
	 * @return the jtxf razon social
	 */
	public JTextField getJtxfRazonSocial() {
		if (jtxfRazonSocial == null) {
			jtxfRazonSocial = new JTextField();
			jtxfRazonSocial.setLocation(new Point(110, 77));
			jtxfRazonSocial.setFont(JFrameModelo425.FUENTE_ARIAL_12);
			// At 720 wide from x 110, the field ends at 830, inside the 836 panel width.
			jtxfRazonSocial.setSize(new Dimension(720, 20));
			jtxfRazonSocial.setBackground(Color.WHITE);
		}
		return jtxfRazonSocial;
	}

	/**
	 * Gets the lbl sujeto pasivo acogido.
	 * 
	 * @return the lbl sujeto pasivo acogido
	 */
	public JLabel getLblSujetoPasivoAcogido() {
		if (jlblSujetoPasivoAcogido == null) {
			jlblSujetoPasivoAcogido = new JLabel();
			jlblSujetoPasivoAcogido.setText("Sujeto pasivo acogido a la presentación conjunta a través de la entidad:");
			jlblSujetoPasivoAcogido.setSize(new Dimension(258, 15));
			jlblSujetoPasivoAcogido.setLocation(new Point(110, 28));
			jlblSujetoPasivoAcogido.setFont(JFrameModelo425.FUENTE_ARIAL_12);
			// This setBounds overrides the size and location set above, leaving the label at 14,
			// 28 with size 799 x 20.
			jlblSujetoPasivoAcogido.setBounds(14, 28, 799, 20);
		}
		return jlblSujetoPasivoAcogido;
	}

	/**
	 * Sets the enabled.
	 * 
	 * @param enabled
	 *            the new enabled
	 */
	public void setEnabled(boolean enabled) {
		// Only the two text fields are toggled, and the labels stay enabled. The constructor
		// creates both fields, so neither is null here.
		jtxfNif.setEnabled(enabled);
		jtxfRazonSocial.setEnabled(enabled);
	}

}
