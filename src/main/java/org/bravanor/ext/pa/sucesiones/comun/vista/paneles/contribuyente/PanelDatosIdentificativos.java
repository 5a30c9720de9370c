/*
 * Extends the base identification panel with a contact row of phone, fax and e-mail. The labels
 * sit at y 146 and the fields at 164, directly under the base's country row at 104 and 122. The
 * base constructor runs first, so its null layout is in place when these six components are added
 * with absolute bounds. limpiar clears the inherited fields through the base and then the three
 * contact fields.
 */
package org.bravanor.ext.pa.sucesiones.comun.vista.paneles.contribuyente;

import java.awt.Color;

import javax.swing.JLabel;
import javax.swing.JTextField;

import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

/**
 * Datos identificativos con los de contacto (teléfono, fax y correo electrónico) en la fila
 * siguiente al domicilio.
 */
public class PanelDatosIdentificativos extends PanelDatosIdentificativosBase {

	private static final long serialVersionUID = 1L;

	private JLabel jlblTelefono = null;
	private JTextField jtxfTelefono = null;
	private JLabel jlblFax = null;
	private JTextField jtxfFax = null;
	private JLabel jlblEmail = null;
	private JTextField jtxfEmail = null;

	/**
	 * super() sets the null layout and adds the base components first; the components added here
	 * rely on that absolute positioning.
	 */
	public PanelDatosIdentificativos() {
		super();
		add(getJlblTelefono(), null);
		add(getJtxfTelefono(), null);
		add(getJlblFax(), null);
		add(getJtxfFax(), null);
		add(getJlblEmail(), null);
		add(getJtxfEmail(), null);
	}

	public JLabel getJlblTelefono() {
		if (jlblTelefono == null) {
			jlblTelefono = new JLabel();
			jlblTelefono.setText("Teléfono");
			// FUENTE is the protected font inherited from the base class, so all rows share one
			// typeface.
			jlblTelefono.setFont(FUENTE);
			jlblTelefono.setBounds(10, 146, 130, 15);
		}
		return jlblTelefono;
	}

	public JTextField getJtxfTelefono() {
		if (jtxfTelefono == null) {
			jtxfTelefono = new JTextField();
			jtxfTelefono.setFont(FUENTE);
			jtxfTelefono.setBackground(Color.WHITE);
			jtxfTelefono.setBounds(10, 164, 130, 20);
			jtxfTelefono.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfTelefono;
	}

	public JLabel getJlblFax() {
		if (jlblFax == null) {
			jlblFax = new JLabel();
			jlblFax.setText("Fax");
			jlblFax.setFont(FUENTE);
			jlblFax.setBounds(150, 146, 130, 15);
		}
		return jlblFax;
	}

	public JTextField getJtxfFax() {
		if (jtxfFax == null) {
			jtxfFax = new JTextField();
			jtxfFax.setFont(FUENTE);
			jtxfFax.setBackground(Color.WHITE);
			jtxfFax.setBounds(150, 164, 130, 20);
			jtxfFax.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfFax;
	}

	public JLabel getJlblEmail() {
		if (jlblEmail == null) {
			jlblEmail = new JLabel();
			jlblEmail.setText("Correo electrónico");
			jlblEmail.setFont(FUENTE);
			jlblEmail.setBounds(290, 146, 420, 15);
		}
		return jlblEmail;
	}

	public JTextField getJtxfEmail() {
		if (jtxfEmail == null) {
			jtxfEmail = new JTextField();
			jtxfEmail.setFont(FUENTE);
			jtxfEmail.setBackground(Color.WHITE);
			// Widest field of the row, from x 290 to 710, ending where the municipality field
			// above it ends.
			jtxfEmail.setBounds(290, 164, 420, 20);
			jtxfEmail.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		}
		return jtxfEmail;
	}

	@Override
	public void limpiar() {
		// The base clears NIF, name and address; the contact fields belong to this class and are
		// cleared here after it.
		super.limpiar();
		getJtxfTelefono().setText("");
		getJtxfFax().setText("");
		getJtxfEmail().setText("");
	}
}
