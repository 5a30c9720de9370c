/*
 * Builds a fixed 715 by 46 row asking whether model 400 must be filed, with a question label
 * followed by Sí and No radio buttons. Each component is created on its first getter call and
 * reused afterwards, so inicializar adds the same instances that callers later get. Nothing in
 * this class links the two buttons, so selecting one does not clear the other.
 */
package org.bravanor.ext.pa.mod401.vista.paneles;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * Panel que indica si obligatoriamente se debe presentar el modelo 400 o
 * no
 *
 */
public class PanelPresentarModelo400 extends JPanel {
	private static final long serialVersionUID = 1L;
	private JLabel jlblObligacionPresentar400 = null;
	private JRadioButton jrbtnObligacionPresentar400_SI = null;
	private JRadioButton jrbtnObligacionPresentar400_NO = null;

	/**
	 * Constructor
	 */
	public PanelPresentarModelo400() {
		super();
		inicializar();
	}
	
	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void inicializar() {
		// With a null layout each child needs an explicit size and location, which every getter
		// below sets; a child without them would have zero size and not show.
		this.setLayout(null);
		this.setSize(715, 46);
		this.setPreferredSize(new Dimension(715, 46));
		this.add(getJlblObligacionPresentar400(), null);
		this.add(getJrbtnObligacionPresentar400_SI(), null);
		this.add(getJrbtnObligacionPresentar400_NO(), null);
	}

	/**
	 * Label de la pregunta
	 * 
	 * @return label de la pregunta
	 */
	public JLabel getJlblObligacionPresentar400() {
		if (jlblObligacionPresentar400 == null) {
			jlblObligacionPresentar400 = new JLabel();
			jlblObligacionPresentar400.setText("¿Tiene obligación de presentar el modelo 400, declaración censal de empresarios o profesionales?");
			jlblObligacionPresentar400.setSize(new Dimension(557, 15));
			jlblObligacionPresentar400.setLocation(new Point(10, 15));
			jlblObligacionPresentar400.setFont(new Font("Arial", Font.PLAIN, 12));
		}
		return jlblObligacionPresentar400;
	}

	/**
	 * Obción SI
	 * 
	 * @return botón para SI
	 */
	public JRadioButton getJrbtnObligacionPresentar400_SI() {
		if (jrbtnObligacionPresentar400_SI == null) {
			jrbtnObligacionPresentar400_SI = new JRadioButton();
			// Sí sits at x=608 and No at x=662, 54 pixels apart, leaving an 8-pixel gap between
			// the 46-wide buttons; both begin after the label, which ends at 10+557=567.
			jrbtnObligacionPresentar400_SI.setLocation(new Point(608, 12));
			jrbtnObligacionPresentar400_SI.setSize(new Dimension(46, 20));
			jrbtnObligacionPresentar400_SI.setFont(new Font("Arial", Font.PLAIN, 12));
			// Sí starts cleared and No starts selected, so the initial answer is No.
			jrbtnObligacionPresentar400_SI.setSelected(false);
			jrbtnObligacionPresentar400_SI.setText("Sí");
		}
		return jrbtnObligacionPresentar400_SI;
	}

	/**
	 * Obción NO
	 * 
	 * @return botón para NO
	 */
	public JRadioButton getJrbtnObligacionPresentar400_NO() {
		if (jrbtnObligacionPresentar400_NO == null) {
			jrbtnObligacionPresentar400_NO = new JRadioButton();
			jrbtnObligacionPresentar400_NO.setLocation(new Point(662, 12));
			jrbtnObligacionPresentar400_NO.setSize(new Dimension(46, 20));
			jrbtnObligacionPresentar400_NO.setFont(new Font("Arial", Font.PLAIN, 12));
			jrbtnObligacionPresentar400_NO.setSelected(true);
			jrbtnObligacionPresentar400_NO.setText("No");
		}
		return jrbtnObligacionPresentar400_NO;
	}

}
