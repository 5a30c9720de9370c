/*
 * A titled 900 by 128 panel for choosing the bonificación regime for seguros. It holds a note
 * line, two radio buttons (Régimen General and D.T. 4ª Ley 29/87) and a note about earlier
 * policies. Each component is created lazily by its getter and placed with absolute bounds.
 * getGrupoRegimen then joins the two radios into one ButtonGroup, so choosing one clears the
 * other. The panel starts disabled.
 */
package org.bravanor.ext.pa.mod660.vista.paneles.bienes;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.TitledBorder;

public class PanelBonificaciones extends JPanel {

	private JRadioButton jradioRegGeneral = null;
	private JRadioButton jradioRegDisposicionTransitoria4ª_Ley29_87 = null;
	private JLabel jlblNotaDT4 = null;
	private JLabel jlblNotaBonificacion = null;
	/**
	 * This is public and filled once by getGrupoRegimen. It makes the two regime radios mutually
	 * exclusive.
	 */
	public ButtonGroup jGrupoRegimen = null;

	public PanelBonificaciones() {

		super();
		inicializar();
	}

	private void inicializar() {

		TitledBorder titledBorder = BorderFactory
				.createTitledBorder(null, "Bonificación seguros ", TitledBorder.DEFAULT_JUSTIFICATION,
						TitledBorder.DEFAULT_POSITION, null, null);
		titledBorder.setTitleFont(new Font("Arial", Font.BOLD, 12));
		titledBorder.setTitleColor(Color.black);
		this.setBorder(titledBorder);
		this.setLayout(null);
		this.setSize(new Dimension(900, 128));
		this.setPreferredSize(new Dimension(900, 128));

		this.add(getJlblNotaBonificacion(), null);
		this.add(getJradioRegGeneral(), null);
		this.add(getJradioRegDisposicionTransitoria4ª_Ley29_87(), null);
		this.add(getJlblNotaDT4(), null);
		// This has to come after the two radio getters have run. getGrupoRegimen reads the radio
		// fields directly, not through the getters.
		getGrupoRegimen();
		// Swing does not pass a JPanel's enabled state down to its children. So this marks only
		// the panel itself as disabled, and the radios keep their own state.
		this.setEnabled(false);
	}

	public JRadioButton getJradioRegGeneral() {

		if (jradioRegGeneral == null) {
			jradioRegGeneral = new JRadioButton();
			jradioRegGeneral.setText("<html>Régimen General</html>");
			// The radios share y 52. That sits between the upper note (y 21, height 20) and the
			// lower note, which starts at y 82.
			jradioRegGeneral.setBounds(40, 52, 130, 23);
			jradioRegGeneral.setFont(new Font("Arial", Font.PLAIN, 12));
		}

		return jradioRegGeneral;
	}

	public JRadioButton getJradioRegDisposicionTransitoria4ª_Ley29_87() {

		if (jradioRegDisposicionTransitoria4ª_Ley29_87 == null) {
			jradioRegDisposicionTransitoria4ª_Ley29_87 = new JRadioButton();
			jradioRegDisposicionTransitoria4ª_Ley29_87.setText("<html>Régimen D.T. 4ª Ley 29/87</html>");
			// This starts at x 219, to the right of the general radio, which spans x 40 to 170.
			jradioRegDisposicionTransitoria4ª_Ley29_87.setBounds(219, 52, 178, 23);
			jradioRegDisposicionTransitoria4ª_Ley29_87.setFont(new Font("Arial", Font.PLAIN, 12));
		}

		return jradioRegDisposicionTransitoria4ª_Ley29_87;
	}

	public JLabel getJlblNotaBonificacion() {

		if (jlblNotaBonificacion == null) {
			jlblNotaBonificacion = new JLabel();
			// The runs of &nbsp; widen the gaps so the sentence fills its 587-pixel line. A
			// different font or width may wrap it and clip it at height 20.
			jlblNotaBonificacion.setText("<html><p>La&nbsp;&nbsp;&nbsp;bonificación&nbsp;&nbsp;&nbsp;se&nbsp;&nbsp;&nbsp;aplicará&nbsp;&nbsp;&nbsp;en&nbsp;"
					+ "&nbsp;&nbsp;todos&nbsp;&nbsp;&nbsp;los&nbsp;&nbsp;&nbsp;seguros&nbsp;&nbsp;"
					+ "&nbsp;de&nbsp;&nbsp;&nbsp;los&nbsp;&nbsp;&nbsp;que&nbsp;&nbsp;&nbsp;sea&nbsp;&nbsp;&nbsp;beneficiario&nbsp;"
					+ "&nbsp;el&nbsp;&nbsp;mismo&nbsp;&nbsp;interesado</p></html>");

			jlblNotaBonificacion.setLocation(new Point(40, 21));
			jlblNotaBonificacion.setSize(new Dimension(587, 20));
			jlblNotaBonificacion.setFont(new Font("Arial", Font.PLAIN, 11));
		}

		return jlblNotaBonificacion;
	}

	public JLabel getJlblNotaDT4() {

		if (jlblNotaDT4 == null) {
			jlblNotaDT4 = new JLabel();
			jlblNotaDT4.setText("<html><p><b><span style='text-decoration:underline;'>Nota</span>:</b>&nbsp;&nbsp;Cuando "
					+ "existan seguros de vida contratados antes del&nbsp;&nbsp;19/01/1987&nbsp;&nbsp;"
					+ "el contribuyente puede optar por&nbsp;&nbsp;aplicar las reducciones establecidas "
					+ "en la normativa actual o el régimen de bonificaciones de la D. T. 4ª "
					+ "de la Ley 29/1987</p></html>");

			// The note's 566 by 40 box gives its long text room for more than one line. Its last
			// pixel row, 82 + 40, stays inside the panel's height of 128.
			jlblNotaDT4.setLocation(new Point(40, 82));
			jlblNotaDT4.setSize(new Dimension(566, 40));
			jlblNotaDT4.setFont(new Font("Arial", Font.PLAIN, 11));
		}

		return jlblNotaDT4;
	}

	public ButtonGroup getGrupoRegimen() {

		// The null check makes grouping happen once. Later calls return the same group and do not
		// add the radios a second time.
		if (jGrupoRegimen == null) {
			jGrupoRegimen = new ButtonGroup();

			jGrupoRegimen.add(jradioRegGeneral);
			jGrupoRegimen.add(jradioRegDisposicionTransitoria4ª_Ley29_87);
		}
		return jGrupoRegimen;
	}
}
