package org.bravanor.ext.pa.mod416.vista.paneles.comun;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

/**
 * Este panel se emplea para que la persona o entidad colaboradora que ha efectuado material o técnicamente la declaración pueda firmar en la declaración
 * interesada.
 */
public class PanelRepresentante extends JPanel {

	private static final long serialVersionUID = -4222247668867735232L;

	private JLabel jlblNif = null;
	private JTextField jtxfNif = null;
	private JLabel jlblNombre = null;
	private JTextField jtxfNombre = null;
	private JLabel jlblCargo = null;
	private JTextField jtxfCargo = null;

	/**
	 * Constructor del panel que configura y muestra los datos de la persona o la entidad colaboradora que ha efectuado material o técnicamente la
	 * declaración.
	 */
	public PanelRepresentante() {
		super();
		initialize();
	}

	/**
	 * Inicializa este componente
	 */
	private void initialize() {

		// getTitulo and setTitulo cast this border to TitledBorder, so giving the panel another
		// border type makes them throw ClassCastException.
		TitledBorder titledBorder = BorderFactory.createTitledBorder(null, "4. - Representante", TitledBorder.DEFAULT_JUSTIFICATION,
				TitledBorder.DEFAULT_POSITION, null, null);
		titledBorder.setTitleFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 13));
		titledBorder.setTitleColor(java.awt.Color.black);

		setLayout(null);
		// Preferred height 126 covers the second row: the cargo field at y 91 with height 20 ends
		// at 111, beyond the initial 70 px set by setSize.
		setPreferredSize(new java.awt.Dimension(834, 126));
		setSize(990, 70);
		setBorder(titledBorder);
		add(getJlblNif(), null);
		add(getJtxfNif(), null);
		add(getJlblNombre(), null);
		add(getJtxfNombre(), null);
		add(getJlblCargo(), null);
		add(getJtxfCargo(), null);
	}

	/**
	 * Obtiene la *etiqueta de texto para el *NIF/NIE
	 * 
	 * @return la etiqueta
	 */
	public JLabel getJlblNif() {
		if (jlblNif == null) {
			jlblNif = new JLabel();
			jlblNif.setBounds(10, 24, 21, 16);
			jlblNif.setText("NIF");
			jlblNif.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 12));
		}
		return jlblNif;
	}

	/**
	 * * Obtiene la *etiqueta de texto para el nombre del Representante
	 * 
	 * @return la etiqueta
	 */
	public JLabel getJlblNombre() {
		if (jlblNombre == null) {
			jlblNombre = new JLabel();
			jlblNombre.setText("Apellidos y nombre");
			jlblNombre.setSize(241, 15);
			// The name column starts at x 115, 9 px after the NIF field's right edge at 10 + 96 =
			// 106.
			jlblNombre.setLocation(115, 24);
			jlblNombre.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 12));
		}
		return jlblNombre;
	}

	/**
	 * Obtiene la *etiqueta de texto para el cargo del Representante
	 * 
	 * @return la etiqueta
	 */
	public JLabel getJlblCargo() {
		if (jlblCargo == null) {
			jlblCargo = new JLabel();
			jlblCargo.setText("Cargo o empleo");
			jlblCargo.setSize(348, 15);
			jlblCargo.setLocation(10, 72);
			jlblCargo.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 12));
		}
		return jlblCargo;
	}

	/**
	 * Obtiene el cuadro de texto para el nombre del Representante
	 * 
	 * @return el cuadro de texto del nombre del Representante
	 */
	public JTextField getJtxfNombre() {
		if (jtxfNombre == null) {
			jtxfNombre = new JTextField();
			// Ends at x 115 + 698 = 813, the same right edge as the cargo field below.
			jtxfNombre.setBounds(new java.awt.Rectangle(115, 41, 698, 20));
			jtxfNombre.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 13));
			jtxfNombre.setBackground(Color.white);
		}
		return jtxfNombre;
	}

	/**
	 * Obtiene el cuadro de texto para el número de *NIF/NIE del Representante
	 * 
	 * @return el cuadro de texto para el número de *NIF/NIE del Representante
	 */
	public JTextField getJtxfNif() {
		if (jtxfNif == null) {
			jtxfNif = new JTextField();
			jtxfNif.setPreferredSize(new java.awt.Dimension(114, 20));
			// Under the null layout, the 96 px set here is the width shown. The 114 px preferred
			// width matters only to a layout manager.
			jtxfNif.setSize(new java.awt.Dimension(96, 20));
			jtxfNif.setLocation(new java.awt.Point(10, 41));
			jtxfNif.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 13));
			jtxfNif.setBackground(Color.white);
		}
		return jtxfNif;
	}

	/**
	 * Obtiene el cuadro de texto que recoge el cargo o empleo del Representante
	 * 
	 * @return el cuadro de texto que recoge el cargo o empleo del Representante
	 */
	public JTextField getJtxfCargo() {
		if (jtxfCargo == null) {
			jtxfCargo = new JTextField();
			jtxfCargo.setPreferredSize(new java.awt.Dimension(595, 20));
			// 10 + 803 = 813, which aligns this field's right edge with the name field.
			jtxfCargo.setSize(new java.awt.Dimension(803, 20));
			jtxfCargo.setLocation(new java.awt.Point(10, 91));
			jtxfCargo.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 13));
			jtxfCargo.setBackground(Color.white);
		}
		return jtxfCargo;
	}

	/**
	 * Obtiene el título del panel
	 * 
	 * @return el título del panel
	 */
	public String getTitulo() {
		return ((TitledBorder) getBorder()).getTitle();
	}

	/**
	 * Establece el título a mostrar en el panel
	 * 
	 * @param titulo
	 *            el título del panel
	 */
	public void setTitulo(final String titulo) {
		((TitledBorder) getBorder()).setTitle(titulo);
	}

	/**
	 * Establece el estado (activo) de los cuadros de texto de este panel en base al parámetro <code>enabled</code>
	 * 
	 * @param enabled
	 *            valor booleano que indica si se deben activar o desactivar los cuadros de texto. El valor <code>true</code> para activarlos; el valor
	 *            <code>false</code> para desactivarlos
	 */
	@Override
	public void setEnabled(final boolean enabled) {
		// Only the three text fields change. super.setEnabled is not called, so the panel's own
		// isEnabled() keeps its earlier value and the labels stay as they are.
		jtxfNombre.setEnabled(enabled);
		jtxfNif.setEnabled(enabled);
		jtxfCargo.setEnabled(enabled);
	}

	/**
	 * Elimina el contenido de los cuadros de texto de los campos del panel
	 */
	public void limpiar() {
		// Empties the text only; the enabled state and the title stay as they are.
		jtxfNif.setText("");
		jtxfNombre.setText("");
		jtxfCargo.setText("");
	}

}
