package org.bravanor.ext.pa.saf.vista.paneles;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;

/**
 * Clase que implementa el panel de datos personales (NIF, nombre y datos de contacto) del
 * formulario de SAF. Sirve para el interesado y, con otro t&iacute;tulo, para el representante.
 **/
public class PanelDatosPersonales extends JPanel {

	private static final long serialVersionUID = -1L;
	/** Cuadro de texto para el NIF. */
	private JTextField jtxfNif = null;
	/** Cuadro de texto para los apellidos y el nombre o la raz&oacute;n social. */
	private JTextField jtxfNombre = null;
	/** Cuadro de texto para el tel&eacute;fono. */
	private JTextField jtxfTelefono = null;
	/** Cuadro de texto para el tel&eacute;fono m&oacute;vil. */
	private JTextField jtxfMovil = null;
	/** Cuadro de texto para el fax. */
	private JTextField jtxfFax = null;
	/** Cuadro de texto para el correo electr&oacute;nico. */
	private JTextField jtxfEmail = null;

	/**
	 * Constructor.
	 */
	public PanelDatosPersonales() {
		inicializar();
	}

	/**
	 * Inicializa el borde y los componentes del panel.
	 */
	private void inicializar() {
		this.setLayout(null);
		this.setPreferredSize(new Dimension(550, 109));
		this.setBorder(getTitleBorder("1 - Datos del interesado"));

		this.add(crearEtiqueta("NIF", 10, 20, 60));
		this.add(getJtxfNif());
		this.add(crearEtiqueta("Apellidos y nombre / Raz\u00f3n social", 80, 20, 258));
		this.add(getJtxfNombre());
		this.add(crearEtiqueta("Tel\u00e9fono", 10, 58, 90));
		this.add(getJtxfTelefono());
		this.add(crearEtiqueta("M\u00f3vil", 110, 58, 90));
		this.add(getJtxfMovil());
		this.add(crearEtiqueta("Fax", 210, 58, 90));
		this.add(getJtxfFax());
		this.add(crearEtiqueta("Correo electr\u00f3nico", 310, 58, 227));
		this.add(getJtxfEmail());
	}

	/**
	 * Crea el borde con t&iacute;tulo del panel.
	 * @param titulo Texto del t&iacute;tulo.
	 * @return Borde con el t&iacute;tulo.
	 */
	public TitledBorder getTitleBorder(String titulo) {
		TitledBorder titledBorder = BorderFactory.createTitledBorder(null, titulo,
				TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null);
		titledBorder.setTitleFont(new Font("Arial", Font.BOLD, 12));
		titledBorder.setTitleColor(Color.black);
		return titledBorder;
	}

	private JLabel crearEtiqueta(String texto, int x, int y, int ancho) {
		JLabel etiqueta = new JLabel(texto);
		etiqueta.setFont(new Font("Arial", Font.PLAIN, 11));
		etiqueta.setBounds(x, y, ancho, 15);
		return etiqueta;
	}

	private JTextField crearCampo(int x, int y, int ancho) {
		JTextField campo = new JTextField();
		campo.setFont(new Font("Arial", Font.PLAIN, 11));
		campo.setBounds(x, y, ancho, 18);
		campo.setBackground(Color.WHITE);
		campo.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		return campo;
	}

	public JTextField getJtxfNif() {
		if (jtxfNif == null) {
			jtxfNif = crearCampo(8, 36, 62);
		}
		return jtxfNif;
	}

	public JTextField getJtxfNombre() {
		if (jtxfNombre == null) {
			jtxfNombre = crearCampo(79, 36, 458);
		}
		return jtxfNombre;
	}

	public JTextField getJtxfTelefono() {
		if (jtxfTelefono == null) {
			jtxfTelefono = crearCampo(8, 74, 92);
		}
		return jtxfTelefono;
	}

	public JTextField getJtxfMovil() {
		if (jtxfMovil == null) {
			jtxfMovil = crearCampo(108, 74, 92);
		}
		return jtxfMovil;
	}

	public JTextField getJtxfFax() {
		if (jtxfFax == null) {
			jtxfFax = crearCampo(208, 74, 92);
		}
		return jtxfFax;
	}

	public JTextField getJtxfEmail() {
		if (jtxfEmail == null) {
			jtxfEmail = crearCampo(308, 74, 229);
		}
		return jtxfEmail;
	}

	/**
	 * Activa o desactiva un campo: desactivado se aten&uacute;a y no se puede escribir.
	 */
	private void activar(JTextField campo, boolean enabled) {
		campo.setEnabled(enabled);
		campo.setBackground(enabled ? Color.WHITE : JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
	}

	public void setEnabledNif(boolean enabled) {
		activar(jtxfNif, enabled);
	}

	public void setEnabledNombre(boolean enabled) {
		activar(jtxfNombre, enabled);
	}

	public void setEnabledMovil(boolean enabled) {
		activar(jtxfMovil, enabled);
	}

	public void setEnabledEmail(boolean enabled) {
		activar(jtxfEmail, enabled);
	}

	/**
	 * Activa o desactiva todos los campos del panel.
	 * @param enabled Indica si se activa.
	 */
	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		activar(jtxfNif, enabled);
		activar(jtxfNombre, enabled);
		activar(jtxfTelefono, enabled);
		activar(jtxfMovil, enabled);
		activar(jtxfFax, enabled);
		activar(jtxfEmail, enabled);
	}
}
