/*
 * Shows a modal dialog for editing a proxy's host, port and optional credentials, starting from a
 * copy of the given configuration. The constructor copies and trims the incoming values into its
 * own datos object. It then builds two titled panels, two buttons and a note label at absolute
 * positions, each made by a lazy getter. When the caller's blocking setVisible(true) returns,
 * actionPerformed has either copied the fields back into datos and set accion to accept, or left
 * accion as cancel. Callers should read getAccion before trusting getDatosConfiguracion.
 */
package org.bravanor.ext.pa.tributos.vista.dialogos;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

import org.apache.commons.lang.StringUtils;
import org.bravanor.ext.pa.tributos.logica.dto.DatosConfiguracionServicio;

/**
 * Dialogo para Configuración del servidor proxy.  
 * 
 * extends JDialog implements ActionListener
 * 
 */
public class DialogoConfigurarProxy extends JDialog implements ActionListener {

	private static final long serialVersionUID = 1L;

	private static int TAMANO_PUERTO = 4;
	private static String FORMATO_PUERTO = "[0-9]+$";
	public static String ACCION_ACEPTAR = "aceptar";
	public static String ACCION_CANCELAR = "cancelar";
	/**
	 * Starts as cancel, so a dialog hidden any way other than the accept button, such as the
	 * window close control, reports cancel.
	 */
	private String accion = ACCION_CANCELAR;

	private final JPanel contentPanel = new JPanel();
	private JPanel panelInformacionServidor = null;
	private JPanel panelCredenciales = null;
	private TitledBorder titledBorder = null;
	
	private JLabel jlblDireccion = null;
	private JLabel jlblPuerto = null;
    private JLabel jlblUsuario = null;
	private JLabel jlblPass = null;
	private JLabel jlblReiniciar = null;

	private JTextField jtxfDireccion = null;
	private JTextField jtxfPuerto = null;
	private JPasswordField jpwfUsuario = null;
	private JPasswordField jpwfPass = null;

	private JButton jbtnAceptar = null;
	private JButton jbtnCancelar = null;

	private JCheckBox jchkCredenciales = null;
	/**
	 * Working copy owned by the dialog; the constructor only reads from the caller's object, so
	 * edits land here.
	 */
	private DatosConfiguracionServicio datos = new DatosConfiguracionServicio();

	/**
	 * Create the dialog.
	 */
	public DialogoConfigurarProxy(DatosConfiguracionServicio datosConfiguracion) {
		// Null or empty address and port become "" so the text fields get a non-null start value;
		// other values are trimmed, so " 8080 " becomes "8080".
		this.datos.setDireccionProxy(
				StringUtils.isEmpty(datosConfiguracion.getDireccionProxy()) ? "" : datosConfiguracion.getDireccionProxy().trim());
		this.datos.setPuertoProxy(
				StringUtils.isEmpty(datosConfiguracion.getPuertoProxy()) ? "" : datosConfiguracion.getPuertoProxy().trim());
		this.datos.setCredenciales(datosConfiguracion.getCredenciales());
		// User and password are carried over only when isRecordarCredenciales reports true for the
		// flag just copied; otherwise both start blank.
		if (this.datos.isRecordarCredenciales()) {
			this.datos.setUsuarioProxy(
					StringUtils.isEmpty(datosConfiguracion.getUsuarioProxy()) ? "" : datosConfiguracion.getUsuarioProxy().trim());
			this.datos.setPassProxy(
					StringUtils.isEmpty(datosConfiguracion.getPassProxy()) ? "" : datosConfiguracion.getPassProxy().trim());
		} else {
			this.datos.setUsuarioProxy("");
			this.datos.setPassProxy("");
		}
		
		setModal(true);
		this.setTitle("Configurar servidor proxy");
		this.setBounds(100, 100, 340, 296);
		this.setResizable(false);
		this.getContentPane().setLayout(new BorderLayout());
		this.contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		this.getContentPane().add(this.contentPanel, BorderLayout.CENTER);
		// With a null layout every child is placed by its own setBounds, so resizing means editing
		// coordinates by hand: the panels sit at y 7 and 80, the note at 205 and the buttons at
		// 238 inside the 296-pixel-high dialog.
		this.contentPanel.setLayout(null);

		// Each panel getter later assigns its own titled border to this same field before using
		// it.
		this.titledBorder = BorderFactory.createTitledBorder(null,
				"", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION,
				null, null);
		this.titledBorder.setTitleFont(new Font("Arial", Font.BOLD, 12));
		this.titledBorder.setTitleColor(Color.black);
		
		// Each getter builds its component on the first call and returns that same instance
		// afterwards, so actionPerformed reads the very fields added here.
		this.contentPanel.add(getPanelInformacionServidor(), null);
		this.contentPanel.add(getPanelCredencial(), null);
		this.contentPanel.add(getJbtnAceptar(), null);
		this.contentPanel.add(getJbtnCancelar(), null);
		this.contentPanel.add(getJlblReiniciar(), null);
	}
	
	/**
	 * Crea o regresa referencia al panel de información del servidor proxy. <p>
	 *
	 * @return javax.swing.JPanel.
	 */
	private JPanel getPanelInformacionServidor() {		
		// The server panel is 64 pixels high and holds address and port side by side; child bounds
		// are relative to this panel.
		if (this.panelInformacionServidor == null) {
			
			this.panelInformacionServidor = new JPanel();
			this.titledBorder = BorderFactory.createTitledBorder(
					null, "Servidor proxy", TitledBorder.DEFAULT_JUSTIFICATION,
					TitledBorder.DEFAULT_POSITION, null, null);
			this.titledBorder.setTitleFont(new Font("Arial", Font.BOLD, 12));
			this.titledBorder.setTitleColor(Color.black);
			this.panelInformacionServidor.setBorder(this.titledBorder);
			this.panelInformacionServidor.setLayout(null);
			this.panelInformacionServidor.setBounds(5, 7, 325, 64);
			
			this.panelInformacionServidor.add(getJtxfDireccion(), null);
			this.panelInformacionServidor.add(getJtxfPuerto(), null);
			this.panelInformacionServidor.add(getJlblDireccion(), null);
			this.panelInformacionServidor.add(getJlblPuerto(), null);
			
		}
		return this.panelInformacionServidor;
	}
	
	/**
	 * Crea o regresa referencia al panel de credenciales del usuario. <p>
	 *
	 * @return javax.swing.JPanel.
	 */
	private JPanel getPanelCredencial() {
		if (this.panelCredenciales == null) {
			
			this.panelCredenciales = new JPanel();
			this.titledBorder = BorderFactory.createTitledBorder(null, "Si el servidor proxy necesita autenticación: ",
					TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION,
					null, null);
			this.titledBorder.setTitleFont(new Font("Arial", Font.BOLD, 12));
			this.titledBorder.setTitleColor(Color.black);
			this.panelCredenciales.setBorder(this.titledBorder);
			this.panelCredenciales.setLayout(null);
			this.panelCredenciales.setBounds(5, 80, 325, 118);
			
			this.panelCredenciales.add(getJpwfUsuario(), null);
			this.panelCredenciales.add(getJpwfPass(), null);
			this.panelCredenciales.add(getJlblUsuario(), null);
			this.panelCredenciales.add(getJlblPass(), null);
			this.panelCredenciales.add(getJchkCredenciales(), null);
			
		}
		return this.panelCredenciales;
	}

	/**
	 * Etiqueta con la palabra "Dirección:". <p>
	 * Crea su objeto si es necesario
	 *
	 * @return javax.swing.JLabel.
	 */
	private JLabel getJlblDireccion() {		
		if (this.jlblDireccion == null) {
			
			this.jlblDireccion = new JLabel("Dirección:");
			this.jlblDireccion.setFont(new Font("Arial", Font.PLAIN, 11));
			this.jlblDireccion.setBounds(10, 32, 57, 14);
			
		}
		return this.jlblDireccion;
	}
	
	/**
	 * Etiqueta con la palabra "Puerto:". <p>
	 * Crea su objeto si es necesario
	 *
	 * @return javax.swing.JLabel.
	 */
	private JLabel getJlblPuerto() {
		if (this.jlblPuerto == null) {
			
			this.jlblPuerto = new JLabel("Puerto:");
			this.jlblPuerto.setFont(new Font("Arial", Font.PLAIN, 11));
			this.jlblPuerto.setBounds(210, 32, 43, 14);
			
		}
		return this.jlblPuerto;
	}

	/**
	 * Cuadro de texto para dirección del proxy. <p>
	 *
	 * @return javax.swing.JTextField.
	 */
	private JTextField getJtxfDireccion() {
		if (this.jtxfDireccion == null) {
			
			this.jtxfDireccion = new JTextField();
			this.jtxfDireccion.setBounds(67, 29, 132, 20);
			// Prefills from datos, so the constructor must copy the values before the panel
			// getters run.
			this.jtxfDireccion.setText(datos.getDireccionProxy());
			
		}
		return this.jtxfDireccion;
	}
	
	/**
	 * Cuadro de texto para el número de puerto de servicio. <p>
	 *
	 * @return javax.swing.JTextField.
	 */
	private JTextField getJtxfPuerto() {
		
		if (this.jtxfPuerto == null) {
			
			this.jtxfPuerto = new JTextField();
			this.jtxfPuerto.setFont(new Font("Tahoma", Font.PLAIN, 11));
			this.jtxfPuerto.setBounds(255, 29, 53, 20);
			this.jtxfPuerto.setText(datos.getPuertoProxy());
			
		}
		return this.jtxfPuerto;
		
	}

	/**
	 * Etiqueta con la palabra "Usuario:". <p>
	 *
	 * @return javax.swing.JLabel.
	 */
	private JLabel getJlblUsuario() {
		if (this.jlblUsuario == null) {
			
			this.jlblUsuario = new JLabel("Usuario:");
			this.jlblUsuario.setFont(new Font("Arial",Font.PLAIN, 11));
			this.jlblUsuario.setBounds(10, 32, 57, 14);
			
		}
		return this.jlblUsuario;
	}
	
	/**
	 * Etiqueta con la palabra "Contraseña:". <p>
	 *
	 * @return javax.swing.JLabel.
	 */
	private JLabel getJlblPass() {
		if (this.jlblPass == null) {
			
			this.jlblPass = new JLabel("Contraseña:");
			this.jlblPass.setFont(new Font("Arial", Font.PLAIN, 11));
			this.jlblPass.setBounds(10, 60, 68, 14);
			
		}
		return this.jlblPass;
	}

	/**
	 * Etiqueta con la frase "Es necesario reiniciar el programa para aplicar estos cambios.". <p>
	 *
	 * @return javax.swing.JLabel.
	 */
	private JLabel getJlblReiniciar() {
		
		if (this.jlblReiniciar == null) {
			
			this.jlblReiniciar = new JLabel("Es necesario reiniciar el programa para aplicar estos cambios.");
			this.jlblReiniciar.setFont(new Font("Arial", Font.ITALIC, 11));
			this.jlblReiniciar.setBounds(8, 205, 321, 14);
			
		}
		return this.jlblReiniciar;
	}

	/**
	 * Cuadro de texto para el usuario. <p>
	 *
	 * @return javax.swing.JPasswordField.
	 */
	private JPasswordField getJpwfUsuario() {
		
		if (this.jpwfUsuario == null) {
			
			// The user name also uses a password field, so it is masked and must be read through
			// getPassword.
			this.jpwfUsuario = new JPasswordField();
			this.jpwfUsuario.setBounds(76, 29, 230, 20);
			this.jpwfUsuario.setText(datos.getUsuarioProxy());
			this.jpwfUsuario.setEchoChar('*');
			
		}
		return this.jpwfUsuario;
	}
	
	/**
	 * Cuadro de texto para contraseña. <p>
	 *
	 * @return javax.swing.JPasswordField.
	 */
	private JPasswordField getJpwfPass() {
		
		if (this.jpwfPass == null) {
			this.jpwfPass = new JPasswordField();
			this.jpwfPass.setFont(new Font("Tahoma", Font.PLAIN, 11));
			this.jpwfPass.setBounds(76, 57, 230, 20);
			this.jpwfPass.setText(datos.getPassProxy());
			this.jpwfPass.setEchoChar('*');
		}
		
		return this.jpwfPass;
	}
	
	/**
	 * Casilla de selección para almacenar el usuario y la contraseña. <p>
	 *
	 * @return javax.swing.JCheckBox.
	 */
	private JCheckBox getJchkCredenciales() {
		
		if (this.jchkCredenciales == null) {
			
			this.jchkCredenciales = new JCheckBox("Recordar credenciales");
			this.jchkCredenciales.setBounds(116, 84, 148, 23);
			// The box starts checked only when the stored flag is exactly "S"; anything else,
			// including null, leaves it unchecked.
			this.jchkCredenciales.setSelected("S".equals(datos.getCredenciales()) ? Boolean.TRUE: Boolean.FALSE);
			
		}
		return this.jchkCredenciales;
	}
	

	/**
	 * Botón para aceptar captura en el dialogo. <p>
	 * Crea el objeto en caso de ser necesario
	 *
	 * @return javax.swing.JButton.
	 */
	private JButton getJbtnAceptar() {
		
		if (this.jbtnAceptar == null) {		
			this.jbtnAceptar = new JButton("Aceptar");
			this.jbtnAceptar.setBounds(170, 238, 76, 23);
			this.jbtnAceptar.setActionCommand(ACCION_ACEPTAR);
			this.jbtnAceptar.setFont(new Font("Arial", Font.PLAIN, 11));
			this.jbtnAceptar.addActionListener(this);
			// Makes Enter trigger accept.
			this.getRootPane().setDefaultButton(this.jbtnAceptar);
		}
		
		return this.jbtnAceptar;
	}

	/**
	 * Botón para cancelar la captura en el dialogo. <p>
	 * Crea el objeto en caso de ser necesario
	 *
	 * @return javax.swing.JButton.
	 */
	private JButton getJbtnCancelar() {
		
		if (this.jbtnCancelar == null) {
			
			this.jbtnCancelar = new JButton("Cancelar");
			this.jbtnCancelar.setBounds(250, 238, 76, 23);
			this.jbtnCancelar.setActionCommand(ACCION_CANCELAR);
			this.jbtnCancelar.setFont(new Font("Arial", Font.PLAIN, 11));
			this.jbtnCancelar.addActionListener(this);
			
		}
		
		return this.jbtnCancelar;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		
		// Commands are matched by string, so the action commands set on the buttons must stay
		// equal to these constants.
		if (ACCION_CANCELAR.equals(e.getActionCommand())) {
			
			accion = ACCION_CANCELAR;
			// Hiding ends the modal wait in the caller, and datos keeps the values the constructor
			// set.
			setVisible(false);
			
		} else if (ACCION_ACEPTAR.equals(e.getActionCommand())) {
					
			// Rejects only a checked box with both user and password empty; one filled field is
			// enough. The return keeps the dialog open and leaves datos unchanged.
			if (this.getJchkCredenciales().isSelected()
					&& StringUtils.isEmpty(new String(this.getJpwfUsuario().getPassword()))
					&& StringUtils.isEmpty(new String(this.getJpwfPass().getPassword()))) {
						JOptionPane.showMessageDialog(this,
								"<html>Ha marcado la opción 'Recordar <br>credenciales' sin establecer datos</html>",
								"",
								JOptionPane.ERROR_MESSAGE);
						return;
			}
					
			// cargar datos 
			datos.setPuertoProxy(this.getJtxfPuerto().getText().toString());
			// Field text is stored exactly as typed, without the trimming the constructor applied.
			datos.setDireccionProxy(this.getJtxfDireccion().getText().toString());
			// getPassword yields a char array, which is turned into a String for the DTO.
			datos.setUsuarioProxy(new String(this.getJpwfUsuario().getPassword()));
			datos.setPassProxy(new String(this.getJpwfPass().getPassword()));
			// "S" marks remembered credentials and "" marks the opposite, matching the check in
			// getJchkCredenciales; user and password are stored whether or not the box is checked.
			datos.setCredenciales(this.getJchkCredenciales().isSelected() ? "S" : "");
			
			// accion changes only after datos is filled, so a caller that sees accept always finds
			// the new values.
			accion = ACCION_ACEPTAR;
			setVisible(false);
			
		}
		
	}
	
	/**
	 * Obtener información capturada.
	 * @return objeto con datos.
	 */
	public DatosConfiguracionServicio getDatosConfiguracion() {
		// Returns the dialog's own copy; after cancel it still holds the trimmed values from
		// construction.
		return datos;
	}

	/**
	 * Obtener acción de usuario: aceptar o cancelar. 
	 * @return aceptar = "aceptar" ó cancelar = "cancelar"
	 */
	public String getAccion() {
		// Returns one of the two ACCION_ constants, and stays at cancel unless accept passed its
		// check.
		return accion;
	}
	
}
