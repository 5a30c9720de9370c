/*
 * Shows the outcome of the régimen general self-assessment as box 95 with a read-only field, under
 * a caption naming boxes 79 and 94. inicializar, which is public here, sets a titled border and
 * removes the layout manager. It then fixes both size and preferred size at 844x71 and adds the
 * caption, the box and the field. Each getter creates its component once and returns the cached
 * instance, so code elsewhere writes the result into the same field that is on screen.
 */
package org.bravanor.ext.pa.mod425.vista.paneles.regimenGeneral;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import org.bravanor.ext.pa.mod425.vista.JFrameModelo425;

/**
 * Panel con el Resultado de las autoliquidaciones de operaciones
 * en régimen general
 *
 */
public class PanelRegimenGeneralResultado extends JPanel {

	// Atributos //
	
	public static final long serialVersionUID = 1L;

	private JLabel jlblResultadoRG;

	private JLabel jlblCasResultadoRG;
	private JTextField jtxfResultadoRG;
	
	
	// Constructor //
	
	/**
	 * Constructor
	 */
	public PanelRegimenGeneralResultado() {
		inicializar();
	}
	

	// Init //
	
	/**
	 * Inicializa todos los componentes del panel
	 */
	public void inicializar() {
		TitledBorder borde;
		borde = BorderFactory.createTitledBorder(null, "RESULTADO DE LAS AUTOLIQUIDACIONES",
				TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null);
		borde.setTitleFont(JFrameModelo425.FUENTE_ARIAL_NEGRITA_12);
		borde.setTitleColor(Color.BLACK);

		this.setBorder(borde);
		this.setLayout(null);
		this.setSize(844, 71);
		this.setPreferredSize(new Dimension(844,71));
		
		this.add(getJlblResultadoRG(), null);
		this.add(getJlblCasResultadoRG(), null);
		this.add(getJtxfResultadoRG(), null);
	}
	
	
	// Getters //
	
	/**
	 * @return jlblResultadoRG inicializado
	 */
	public JLabel getJlblResultadoRG() {
		if (jlblResultadoRG == null) {
			jlblResultadoRG = new JLabel();
			// The dots pad the caption to its width of 544, leading the eye from the text at x 50
			// across to box 95 at 615.
			jlblResultadoRG.setText("Resultado r\u00e9gimen general ( 79 - 94 ) .............................................................................................................");
			jlblResultadoRG.setSize(new Dimension(544, 16));
			jlblResultadoRG.setLocation(new Point(50, 38));
			jlblResultadoRG.setFont(JFrameModelo425.FUENTE_ARIAL_NEGRITA_12);
		}
		return jlblResultadoRG;
	}

	/**
	 * @return jlblCasResultadoRG inicializado
	 */
	public JLabel getJlblCasResultadoRG() {
		if (jlblCasResultadoRG == null) {
			jlblCasResultadoRG = new JLabel("95");
			jlblCasResultadoRG.setOpaque(true);
			jlblCasResultadoRG.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasResultadoRG.setForeground(Color.WHITE);
			jlblCasResultadoRG.setFont(JFrameModelo425.FUENTE_ARIAL_NEGRITA_12);
			jlblCasResultadoRG.setBackground(Color.BLACK);
			jlblCasResultadoRG.setSize(JFrameModelo425.DIMENSION_JLABEL_CAS);
			// Preferred size matches the fixed size. Under this panel's null layout, the setSize
			// call is what sets the box's actual bounds.
			jlblCasResultadoRG.setPreferredSize(JFrameModelo425.DIMENSION_JLABEL_CAS);
			jlblCasResultadoRG.setLocation(615,35);
		}
		return jlblCasResultadoRG;
	}
	
	/**
	 * @return jtxfResultadoRG inicializado
	 */
	public JTextField getJtxfResultadoRG() {
		if (jtxfResultadoRG == null) {
			jtxfResultadoRG = new JTextField();
			// Not editable, disabled and not focusable, so the user can neither type into nor tab
			// to this field. Its text only changes when code calls getJtxfResultadoRG and sets it.
			jtxfResultadoRG.setEditable(false);
			jtxfResultadoRG.setEnabled(false);
			jtxfResultadoRG.setFocusable(false);
			jtxfResultadoRG.setText("");
			jtxfResultadoRG.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfResultadoRG.setFont(JFrameModelo425.FUENTE_ARIAL_12);
			jtxfResultadoRG.setBackground(JFrameModelo425.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfResultadoRG.setSize(JFrameModelo425.DIMENSION_JTEXTFIELD);
			jtxfResultadoRG.setPreferredSize(JFrameModelo425.DIMENSION_JTEXTFIELD);
			// The box at x 615 and the field at 649 keep the same 34-pixel gap used in the
			// section's row panels.
			jtxfResultadoRG.setLocation(649,35);
		}
		return jtxfResultadoRG;
	}
}
