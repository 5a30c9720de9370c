package org.bravanor.ext.pa.tributos.vista.paneles.devengo;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;

/**
 * Panel donde se formaliza (escribe) la suma de cuotas devengadas de los
 * sub-paneles que puedan aparecer en el panel DEVENGADO del modelo, si fuese
 * así.
 */
public class PanelTotalCuotasDevengadas extends JPanel {

	/**
	 * Serialization identifier for this fixed-size Swing panel.
	 */
	private static final long serialVersionUID = -1563193687282772472L;

	// /// CONSTANTES

	/**
	 * Ancho del panel (px)
	 */
	private static final int ANCHO_PANEL = 750;

	/**
	 * Alto del panel (px).
	 */
	private static final int ALTO_PANEL = 50;

	/**
	 * Label donde aparecería el string correspondiente al número de la casilla
	 * donde aparecería formalizada la suma de cuotas devengadas.
	 */
	private JLabel jlblCasTotalDevengadas = null;

	/**
	 * Label de la etiqueta que pone "TOTAL CUOTAS DEVENGADAS"
	 */
	private JLabel jlblTotalCuotasDevengadas = null;

	/**
	 * Campo donde aparece la suma de cuotas devengadas de todos los paneles
	 * suscritos al panel original.
	 */
	private JTextField jtxfTotalCuotasDevengadas = null;
	/**
	 * Shown as given in the black box, already formatted by the caller.
	 */
	private String numeroCasillaTotalCuotas = null;

	public PanelTotalCuotasDevengadas(String numeroCasillaTotalCuotas) {
		super();
		this.numeroCasillaTotalCuotas = numeroCasillaTotalCuotas;
		inicializar();
	}

	private void inicializar() {

		this.setBorder(null);
		this.setLayout(null);
		this.setDimension(new Dimension(ANCHO_PANEL, ALTO_PANEL));
		this.add(getJlblTotalCuotasDevengadas(), null);
		this.add(getJlblCasTotalDevengadas(), null);
		this.add(getJtxfTotalCuotasDevengadas(), null);
	}

	/**
	 * Método que establece los atributos de tamaño para el panel
	 * 
	 * @param ventana
	 *            Dimension (ancho x alto) con el tamaño que se establece por
	 *            defecto.
	 */
	private void setDimension(Dimension ventana) {

		this.setSize(ventana);
		this.setPreferredSize(ventana);
	}

	public void limpiarPaneles() {
		// Clears only the total field. The labels keep their fixed text.
		this.getJtxfTotalCuotasDevengadas().setText("");
	}

	/**
	 * This method initializes jlblCasTotalDevengadas
	 * 
	 * @return javax.swing.JLabel
	 */
	private JLabel getJlblCasTotalDevengadas() {
		if (jlblCasTotalDevengadas == null) {
			jlblCasTotalDevengadas = new JLabel(numeroCasillaTotalCuotas);
			jlblCasTotalDevengadas.setOpaque(true);
			jlblCasTotalDevengadas.setHorizontalAlignment(JLabel.CENTER);
			jlblCasTotalDevengadas.setForeground(Color.WHITE);
			jlblCasTotalDevengadas.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			jlblCasTotalDevengadas.setBackground(Color.BLACK);
			// Placed just after the text label, which ends at x 10 + 525 = 535. The 20 px box
			// spans x 538 to 558.
			jlblCasTotalDevengadas.setBounds(538, 16, 20, 20);
		}
		return jlblCasTotalDevengadas;
	}

	/**
	 * This method initializes jlblTotalCuotasDevengadas
	 * 
	 * @return javax.swing.JLabel
	 */
	private JLabel getJlblTotalCuotasDevengadas() {
		if (jlblTotalCuotasDevengadas == null) {
			jlblTotalCuotasDevengadas = new JLabel();
			// More dots than fit. The 525 px label width cuts them off, so the leader always
			// reaches the box.
			jlblTotalCuotasDevengadas
					.setText("Total cuotas devengadas .........................................................................................................................................................................................................................................................................................................................................");
			jlblTotalCuotasDevengadas.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			jlblTotalCuotasDevengadas.setBounds(10, 24, 525, 16);
		}
		return jlblTotalCuotasDevengadas;
	}

	/**
	 * This method initializes jtxfTotalCuotasDevengadas
	 * 
	 * @return javax.swing.JTextField
	 */
	public JTextField getJtxfTotalCuotasDevengadas() {
		if (jtxfTotalCuotasDevengadas == null) {
			jtxfTotalCuotasDevengadas = new JTextField();
			jtxfTotalCuotasDevengadas.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			// Not focusable or editable: the total is only written by code through this getter.
			jtxfTotalCuotasDevengadas.setFocusable(false);
			jtxfTotalCuotasDevengadas.setEditable(false);
			jtxfTotalCuotasDevengadas.setText("");
			jtxfTotalCuotasDevengadas.setHorizontalAlignment(JTextField.RIGHT);
			jtxfTotalCuotasDevengadas.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			// Starts right after the box, at x 559. Width 180 ends at 739, inside the 750 px
			// panel.
			jtxfTotalCuotasDevengadas.setBounds(559, 16, 180, 20);
		}
		return jtxfTotalCuotasDevengadas;
	}
}
