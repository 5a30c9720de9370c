/*
 * Builds the start tab where the user picks the declaration type, using an absolute-position
 * layout with a title label, an instruction label and two label-and-icon-button pairs, one for an
 * individual declaration and one for a collective one. Every child is created lazily by its own
 * getter, and the constructor's call to inicializar creates and adds all six, so each getter
 * afterwards returns that same instance. The two buttons only get an icon and a name taken from
 * JFrameModeloComun.Accion; this class attaches no listener to them.
 */
package org.bravanor.ext.pa.mod416.vista.paneles;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.utils.ImagenesUtils;

public class PanelInicio extends JPanel {

	private static final long serialVersionUID = 1L;

	private JLabel jlblModelo = null;
	private JLabel jlblIntroduccion = null;
	private JLabel jlblIndividual = null;
	private JLabel jlblColectiva = null;
	private JButton jbtnIndividual = null;
	private JButton jbtnColectiva = null;

	String textoJlblIndividual = "<html><body><b>Declaraci&oacute;n individual</b><p><i>Elija individual cuando desee presentar un &uacute;nico declarante</font></i></p></body></html>";
	String textoJlblColectiva = "<html><body><b>Declaraci&oacute;n colectiva</b><p><i>Elija colectiva si desea presentar un conjunto de declarantes en una &uacute;nica <br>presentaci&oacute;n (por ejemplo: grupos de empresas y asesor&iacute;as)</font></i></p></body></html>";

	public PanelInicio() {
		super();
		inicializar();
	}

	public void inicializar() {

		// A titled border with an empty title draws only the frame, and the null font and colour
		// leave the look-and-feel defaults in place.
		TitledBorder titledBorder2 = BorderFactory.createTitledBorder(null, "", TitledBorder.DEFAULT_JUSTIFICATION,
				TitledBorder.DEFAULT_POSITION, null, null);

		// With a null layout nothing is sized or placed automatically, so each getter sets its
		// component's size and location; a child left at its default 0x0 size would not be shown.
		setLayout(null);
		setSize(1026, 172);
		setBorder(titledBorder2);
		setPreferredSize(new java.awt.Dimension(834, 501));

		add(getJlblModelo(), null);
		add(getJlblIntroduccion(), null);
		add(getJlblIndividual(), null);
		add(getJlblColectiva(), null);
		add(getJbtnIndividual(), null);
		add(getJbtnColectiva(), null);

	}

	/**
	 * This method initializes jlblModelo
	 * 
	 * @return javax.swing.JLabel
	 */
	public JLabel getJlblModelo() {
		// Created on the first call only; later calls return the same label with its text and
		// bounds unchanged.
		if (jlblModelo == null) {
			jlblModelo = new JLabel();
			jlblModelo.setText("Modelo 416, Declaración anual de operaciones exentas del I.G.I.C.");
			jlblModelo.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 15));
			jlblModelo.setSize(new java.awt.Dimension(480, 15));
			jlblModelo.setLocation(new java.awt.Point(170, 33));
		}
		return jlblModelo;
	}

	/**
	 * This method initializes jlblIntroduccion
	 * 
	 * @return javax.swing.JLabel
	 */
	public JLabel getJlblIntroduccion() {
		if (jlblIntroduccion == null) {
			jlblIntroduccion = new JLabel();
			jlblIntroduccion.setText("Seleccione el tipo de declaración:");
			jlblIntroduccion.setSize(new java.awt.Dimension(402, 15));
			jlblIntroduccion.setLocation(new java.awt.Point(50, 90));
			jlblIntroduccion.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 12));
		}
		return jlblIntroduccion;
	}

	/**
	 * This method initializes jlblIndividual
	 * 
	 * @return javax.swing.JLabel
	 */
	public JLabel getJlblIndividual() {
		if (jlblIndividual == null) {
			jlblIndividual = new JLabel();
			// JLabel renders text that starts with html as HTML, so the p tag puts the heading and
			// the hint on two lines and entities such as &oacute; show accented letters; the
			// 51-pixel height leaves room for both lines.
			jlblIndividual
					.setText("<html><body><b>Declaraci&oacute;n individual</b><p><i>Seleccione declaraci&oacute;n individual cuando desee presentar un &uacute;nico declarante</font></i></p></body></html>");
			jlblIndividual.setSize(new java.awt.Dimension(439, 51));
			jlblIndividual.setLocation(new java.awt.Point(100, 138));
			jlblIndividual.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 12));
		}
		return jlblIndividual;
	}

	/**
	 * This method initializes jlblColectiva
	 * 
	 * @return javax.swing.JLabel
	 */
	public JLabel getJlblColectiva() {
		if (jlblColectiva == null) {
			jlblColectiva = new JLabel();
			jlblColectiva
					.setText("<html><body><b>Declaraci&oacute;n colectiva</b><p><i>Seleccione declaraci&oacute;n colectiva si desea presentar un conjunto de declarantes<br>en una &uacute;nica presentaci&oacute;n (por ejemplo: grupos de empresas y asesor&iacute;as)</font></i></p></body></html>");
			jlblColectiva.setSize(new java.awt.Dimension(486, 57));
			jlblColectiva.setLocation(new java.awt.Point(100, 218));
			jlblColectiva.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 12));
		}
		return jlblColectiva;
	}

	/**
	 * This method initializes jbtnIndividual
	 * 
	 * @return javax.swing.JButton
	 */
	public JButton getJbtnIndividual() {
		if (jbtnIndividual == null) {
			jbtnIndividual = new JButton(ImagenesUtils.getIcono(ImagenesUtils.IMG_DECLARACION_INDIVIDUAL));
			// The component name is set to the action constant's string, which tells this button
			// apart from the collective button by getName().
			jbtnIndividual.setName(JFrameModeloComun.Accion.DECLARACION_INDIVIDUAL.toString());
			// Placed beside its label: the button spans y 145 to 185 (145 + 40), inside the
			// label's band from 138 to 189 (138 + 51).
			jbtnIndividual.setLocation(33, 145);
			jbtnIndividual.setSize(50, 40);
		}
		return jbtnIndividual;
	}

	/**
	 * This method initializes jbtnColectiva
	 * 
	 * @return javax.swing.JButton
	 */
	public JButton getJbtnColectiva() {
		if (jbtnColectiva == null) {
			jbtnColectiva = new JButton(ImagenesUtils.getIcono(ImagenesUtils.IMG_DECLARACION_COLECTIVA));
			jbtnColectiva.setName(JFrameModeloComun.Accion.DECLARACION_COLECTIVA.toString());
			// Same alignment for the collective pair: y 226 to 266 falls inside the label's band
			// from 218 to 275 (218 + 57).
			jbtnColectiva.setLocation(33, 226);
			jbtnColectiva.setSize(50, 40);
		}
		return jbtnColectiva;
	}

}
