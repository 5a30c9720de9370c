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
 * Clase que implementa el panel de <b>"Identificaci&oacute;n de la deuda"</b> del formulario de
 * SAF: expediente, justificante, importe de la deuda e importe ingresado a cuenta.
 **/
public class PanelIdentificacionDeuda extends JPanel {

	private static final long serialVersionUID = -1L;
	/** Cuadro de texto para el n&uacute;mero de expediente. */
	private JTextField jtxfExpediente = null;
	/** Cuadro de texto para el n&uacute;mero de justificante. */
	private JTextField jtxfJustificante = null;
	/** Cuadro de texto para el importe de la deuda. */
	private JTextField jtxfImporteDeuda = null;
	/** Cuadro de texto para el importe ingresado a cuenta. */
	private JTextField jtxfIngresado = null;

	/**
	 * Constructor.
	 */
	public PanelIdentificacionDeuda() {
		inicializar();
	}

	/**
	 * Inicializa el borde y los componentes del panel.
	 */
	private void inicializar() {
		TitledBorder titledBorder = BorderFactory.createTitledBorder(null, "4 - Identificaci\u00f3n de la deuda",
				TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null);
		titledBorder.setTitleFont(new Font("Arial", Font.BOLD, 12));
		titledBorder.setTitleColor(Color.black);

		this.setLayout(null);
		this.setPreferredSize(new Dimension(550, 107));
		this.setBorder(titledBorder);

		this.add(crearEtiqueta("N\u00famero de expediente", 10, 20, 200));
		this.add(getJtxfExpediente());
		this.add(crearEtiqueta("N\u00famero de justificante", 220, 20, 200));
		this.add(getJtxfJustificante());
		this.add(crearEtiqueta("Importe de la deuda", 10, 58, 200));
		this.add(getJtxfImporteDeuda());
		this.add(crearEtiqueta("Importe ingresado a cuenta", 220, 58, 200));
		this.add(getJtxfIngresado());
	}

	private JLabel crearEtiqueta(String texto, int x, int y, int ancho) {
		JLabel etiqueta = new JLabel(texto);
		etiqueta.setFont(new Font("Arial", Font.PLAIN, 11));
		etiqueta.setBounds(x, y, ancho, 15);
		return etiqueta;
	}

	private JTextField crearCampo(int x, int y, int ancho, int alineacion) {
		JTextField campo = new JTextField();
		campo.setFont(new Font("Arial", Font.PLAIN, 11));
		campo.setBounds(x, y, ancho, 18);
		campo.setHorizontalAlignment(alineacion);
		campo.setBackground(Color.WHITE);
		campo.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		return campo;
	}

	public JTextField getJtxfExpediente() {
		if (jtxfExpediente == null) {
			jtxfExpediente = crearCampo(8, 36, 202, JTextField.LEFT);
		}
		return jtxfExpediente;
	}

	public JTextField getJtxfJustificante() {
		if (jtxfJustificante == null) {
			jtxfJustificante = crearCampo(218, 36, 160, JTextField.LEFT);
		}
		return jtxfJustificante;
	}

	public JTextField getJtxfImporteDeuda() {
		if (jtxfImporteDeuda == null) {
			jtxfImporteDeuda = crearCampo(8, 74, 120, JTextField.RIGHT);
		}
		return jtxfImporteDeuda;
	}

	public JTextField getJtxfIngresado() {
		if (jtxfIngresado == null) {
			jtxfIngresado = crearCampo(218, 74, 120, JTextField.RIGHT);
		}
		return jtxfIngresado;
	}

	/**
	 * Activa o desactiva los campos del panel. Desactivados se aten&uacute;an y no se puede
	 * escribir en ellos.
	 * @param enabled Indica si se activa.
	 */
	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		for (JTextField campo : new JTextField[] { jtxfExpediente, jtxfJustificante, jtxfImporteDeuda, jtxfIngresado }) {
			campo.setEnabled(enabled);
			campo.setBackground(enabled ? Color.WHITE : JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
		}
	}
}
