package org.bravanor.ext.pa.mod416.vista.paneles.comun;

import java.awt.Color;

import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

/************************************************************************************************************
 * Esta clase permite inicializar un componente para seleccionar un ejercicio. Este panel se emplea en el resto de los models para permitir la selección
 * de un ejercicio
 ************************************************************************************************************/
public class PanelEjercicio extends JPanel {

	private static final long serialVersionUID = 4667734080697040395L;

	private javax.swing.JLabel jlblEjercicio = null;
	private javax.swing.JTextField jtxfEjercicio = null;

	/*
	 * Constructor por defecto, crea el panel
	 */
	public PanelEjercicio() {
		super();
		initialize();
	}

	/*
	 * Inicializa el panel y aplica el formato relacionado a la skin de los mismos
	 */
	private void initialize() {

		// setTitulo casts this border to TitledBorder, so replacing it with another border type
		// makes that call throw ClassCastException. A new title shows once the panel repaints.
		javax.swing.border.TitledBorder titledBorder2 = javax.swing.BorderFactory.createTitledBorder(null, "1. - Ejercicio",
				javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, null, null);
		titledBorder2.setTitleFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 13));
		titledBorder2.setTitleColor(java.awt.Color.black);

		jlblEjercicio = new javax.swing.JLabel();
		jlblEjercicio.setText("Ejercicio: ");
		jlblEjercicio.setLocation(new java.awt.Point(28, 43));
		jlblEjercicio.setSize(new java.awt.Dimension(65, 15));
		jlblEjercicio.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 12));

		setLayout(null);
		// Under a null layout, setSize gives the initial bounds. A parent layout manager uses the
		// 166x84 preferred size instead.
		setSize(220, 84);
		setPreferredSize(new java.awt.Dimension(166, 84));
		setBorder(titledBorder2);

		add(jlblEjercicio, null);
		add(getJtxfEjercicio(), null);

	}

	/*
	 * Obtiene el cuadro de texto que recoge el código referente al ejercicio seleccionado
	 */
	public javax.swing.JTextField getJtxfEjercicio() {
		if (jtxfEjercicio == null) {
			jtxfEjercicio = new javax.swing.JTextField();
			jtxfEjercicio.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
			jtxfEjercicio.setPreferredSize(new java.awt.Dimension(40, 20));
			// Starts at x 97, just right of the label, which ends at 28 + 65 = 93.
			jtxfEjercicio.setBounds(new java.awt.Rectangle(97, 40, 47, 20));
			// Read-only and unfocusable, so the year is set only from code and keyboard navigation
			// skips it. The pale yellow background marks this and can be changed with
			// setTextFieldBackground.
			jtxfEjercicio.setEditable(false);
			jtxfEjercicio.setBackground(new java.awt.Color(255, 255, 216));
			jtxfEjercicio.setFocusable(false);
			jtxfEjercicio.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 13));
		}
		return jtxfEjercicio;
	}

	/*
	 * Establece el título a mostrar en el panel
	 * 
	 * @param titulo String con el título del panel
	 */
	public void setTitulo(final String titulo) {
		((TitledBorder) getBorder()).setTitle(titulo);
	}

	/*
	 * Establece el color de fondo del cuadro de texto que recoge el valor del ejercicio seleccionado
	 * 
	 * @param color el color que se desea establecer
	 */
	public void setTextFieldBackground(final Color color) {
		getJtxfEjercicio().setBackground(color);
	}

	/*
	 * Obtiene el color de fondo del cuadro de texto que recoge el valor del ejercicio seleccionado
	 * 
	 * @return el color de fondo del cuadro de texto que recoge el valor del ejercicio seleccionado
	 */
	public Color getTextFieldBackground() {
		return getJtxfEjercicio().getBackground();
	}

}
