/*
 * Builds a fixed 900 by 225 Swing panel titled "Aeronaves" with four label and text field pairs:
 * maximum takeoff weight, number of engines, engine make and power in CV. The constructor runs
 * inicializar once. It sets a null layout and the border, then adds each component through its
 * public getter. Each getter creates its component on the first call and returns that same
 * instance afterwards, so outer code can read or fill the fields through the getters. The pairs
 * sit at absolute pixel positions in two rows of two columns.
 */
package org.bravanor.ext.pa.mod620.vista.paneles.mediotransporte;

import java.awt.Dimension;
import java.awt.Point;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

/**
 * 
 * Clase del panel de aeronaves del modelo 620
 * 
 */
public class PanelAeronaves extends JPanel {

	// Atributos
	private static final long serialVersionUID = 1L;

	// Panel aeronaves
	private JLabel jlblPesoMaximoDespegue = null;
	/**
	 * Each component field stays null until its getter first runs; inicializar calls all eight
	 * getters, so every field is set once construction ends.
	 */
	private JTextField jtxfPesoMaximoDespegue = null;
	private JLabel jlblNumeroMotores = null;
	private JTextField jtxfNumeroMotores = null;
	private JLabel jlblMarcaDelMotor = null;
	private JTextField jtxfMarcaDelMotor = null;
	private JLabel jlblPotenciaCV = null;
	private JTextField jtxfPotenciaCV = null;

	/**
	 * Constructor de la clase
	 */
	public PanelAeronaves() {

		super();
		// Runs after super(), so layout, border and children are set on a fully built JPanel.
		this.inicializar();
	}

	/**
	 * Inicia el componente
	 */
	private void inicializar() {

		// No posicionamiento de los elementos
		this.setLayout(null);
		// Propiedades generales del panel
		this.setSize(900, 225);
		// setSize gives the bounds used when a parent has no layout manager, while layout-managed
		// parents read the preferred size; both carry 900 by 225.
		this.setPreferredSize(new java.awt.Dimension(900, 225));
		// Borde panel aeronaves.
		TitledBorder titledBorder = BorderFactory.createTitledBorder(null,
				"Aeronaves", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION,
				javax.swing.border.TitledBorder.DEFAULT_POSITION, null, null);
		// The border was created with null font and colour, so these calls set the title font and
		// colour explicitly.
		titledBorder.setTitleFont(
				new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
		titledBorder.setTitleColor(java.awt.Color.black);
		this.setBorder(titledBorder);

		// Peso máximo de despegue
		this.add(getJlblPesoMaximoDespegue(), null);
		// With a null layout each child needs explicit bounds before it is shown; every getter
		// sets them, and a child left at size zero would not appear.
		this.add(getJtxfPesoMaximoDespegue(), null);

		// Componentes propios de aeronaves
		this.add(getJlblNumeroMotores(), null);
		// Right column, same two rows as the left column: engines at y 62 beside the weight, power
		// at y 94 beside the engine make.
		this.add(getJtxfNumeroMotores(), null);

		this.add(getJlblMarcaDelMotor(), null);
		this.add(getJtxfMarcaDelMotor(), null);

		this.add(getJlblPotenciaCV(), null);
		this.add(getJtxfPotenciaCV(), null);
	}

	/**
	 * Etiqueta de peso máximo de despegue
	 * 
	 * @return etiqueta
	 */
	public JLabel getJlblPesoMaximoDespegue() {

		// Lazy creation: the label is built and placed only on the first call, and later calls
		// return the same object.
		if (this.jlblPesoMaximoDespegue == null) {
			this.jlblPesoMaximoDespegue = new JLabel();
			this.jlblPesoMaximoDespegue.setText(
					"Peso máximo de despegue.................................................");
			this.jlblPesoMaximoDespegue.setSize(new Dimension(300, 15));
			this.jlblPesoMaximoDespegue.setLocation(new Point(10, 62));
			this.jlblPesoMaximoDespegue
					.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 12));
			// The label spans x 10 to 310. Its width, not the number of dots, decides where the
			// visible text ends, because JLabel clips text that does not fit.
			this.jlblPesoMaximoDespegue.setBounds(10, 62, 300, 15);
		}
		return this.jlblPesoMaximoDespegue;
	}

	/**
	 * Campo de texto de peso máximo de despegue
	 * 
	 * @return texto
	 */
	public JTextField getJtxfPesoMaximoDespegue() {

		if (this.jtxfPesoMaximoDespegue == null) {
			this.jtxfPesoMaximoDespegue = new JTextField();
			this.jtxfPesoMaximoDespegue.setHorizontalAlignment(JTextField.RIGHT);
			// Starts at x 314, just past the label's right edge at 310. It sits at y 56, six
			// pixels above the label's 62, so with height 20 it covers 56 to 76 around the
			// 15-pixel label.
			this.jtxfPesoMaximoDespegue.setLocation(new Point(314, 56));
			this.jtxfPesoMaximoDespegue
					.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 12));
			this.jtxfPesoMaximoDespegue.setSize(new Dimension(120, 20));
			// Attaches the menu returned by SwingUtils.getMenuEmergente() as this field's
			// right-click popup; the other three fields do the same.
			this.jtxfPesoMaximoDespegue
					.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return this.jtxfPesoMaximoDespegue;
	}

	/**
	 * Etiqueta de marca del motor
	 * 
	 * @return etiqueta
	 */
	public JLabel getJlblMarcaDelMotor() {

		if (this.jlblMarcaDelMotor == null) {
			this.jlblMarcaDelMotor = new JLabel();
			this.jlblMarcaDelMotor.setText(
					"Marca del motor ..................................");
			this.jlblMarcaDelMotor.setSize(new Dimension(195, 15));
			this.jlblMarcaDelMotor.setLocation(new Point(10, 94));
			this.jlblMarcaDelMotor
					.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 12));
			this.jlblMarcaDelMotor.setBounds(10, 94, 195, 15);
		}
		return this.jlblMarcaDelMotor;
	}

	/**
	 * Campo de texto de marca del motor
	 * 
	 * @return texto
	 */
	public JTextField getJtxfMarcaDelMotor() {
		if (this.jtxfMarcaDelMotor == null) {
			this.jtxfMarcaDelMotor = new JTextField();
			this.jtxfMarcaDelMotor.setHorizontalAlignment(JTextField.RIGHT);
			// Starts at 208, after the 195-wide label that ends at 205. With width 226 it ends at
			// 434, the same right edge as the weight field (314 plus 120).
			this.jtxfMarcaDelMotor.setLocation(new Point(208, 88));
			this.jtxfMarcaDelMotor
					.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 12));
			this.jtxfMarcaDelMotor.setSize(new Dimension(226, 20));
			this.jtxfMarcaDelMotor
					.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return this.jtxfMarcaDelMotor;
	}

	/**
	 * Etiqueta de número de motores
	 * 
	 * @return etiqueta
	 */
	public JLabel getJlblNumeroMotores() {

		if (this.jlblNumeroMotores == null) {
			this.jlblNumeroMotores = new JLabel();
			this.jlblNumeroMotores.setText(
					"Número de motores ...............................................................................");
			this.jlblNumeroMotores.setSize(new Dimension(353, 15));
			// The right column starts at x 455; this label ends at 808, and its field at 812 with
			// width 74 ends at 886, inside the 900-pixel panel.
			this.jlblNumeroMotores.setLocation(new Point(455, 62));
			this.jlblNumeroMotores
					.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 12));
			this.jlblNumeroMotores.setBounds(455, 62, 353, 15);
		}
		return this.jlblNumeroMotores;
	}

	/**
	 * Campo de texto de número de motores
	 * 
	 * @return texto
	 */
	public JTextField getJtxfNumeroMotores() {

		if (this.jtxfNumeroMotores == null) {
			this.jtxfNumeroMotores = new JTextField();
			this.jtxfNumeroMotores.setHorizontalAlignment(JTextField.RIGHT);
			this.jtxfNumeroMotores.setLocation(new Point(812, 56));
			this.jtxfNumeroMotores
					.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 12));
			this.jtxfNumeroMotores.setSize(new Dimension(74, 20));
			this.jtxfNumeroMotores
					.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return this.jtxfNumeroMotores;
	}

	/**
	 * Etiqueta de potencia del motor
	 * 
	 * @return etiqueta
	 */
	public JLabel getJlblPotenciaCV() {
		if (this.jlblPotenciaCV == null) {
			this.jlblPotenciaCV = new JLabel();
			this.jlblPotenciaCV.setText(
					"Potencia (CV) ...........................................................................................");
			this.jlblPotenciaCV.setSize(new Dimension(353, 15));
			this.jlblPotenciaCV.setLocation(new Point(455, 94));
			this.jlblPotenciaCV
					.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 12));
			this.jlblPotenciaCV.setBounds(455, 94, 353, 15);
		}
		return this.jlblPotenciaCV;
	}

	/**
	 * Campo de texto de potencia del motor
	 * 
	 * @return texto
	 */
	public JTextField getJtxfPotenciaCV() {
		if (this.jtxfPotenciaCV == null) {
			this.jtxfPotenciaCV = new JTextField();
			// Left-aligned, while the other three fields align their text to the right.
			this.jtxfPotenciaCV.setHorizontalAlignment(JTextField.LEFT);
			this.jtxfPotenciaCV.setLocation(new Point(812, 88));
			this.jtxfPotenciaCV
					.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 12));
			this.jtxfPotenciaCV.setSize(new Dimension(74, 20));
			this.jtxfPotenciaCV
					.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return this.jtxfPotenciaCV;
	}

}
