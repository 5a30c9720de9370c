package org.bravanor.ext.pa.saf.vista.paneles;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.TitledBorder;

import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;

/**
 * Clase que representa al panel de datos de "Propuesta de Pago".
 * 
 */
public class PanelPropuestaPago extends JPanel {

	/**
	 * Constante que define al UID de serialización.
	 */
	private static final long serialVersionUID = -1L;

	/**
	 * Atributo que representa al campo de texto para la "Propuesta de pago".
	 */
	private JTextArea jtxaPropuestaPago = null;

	/**
	 * Atributo que representa al panel de desplazamiento que contiene el
	 * campo de texto de la "Propuesta de pago".
	 */
	private JScrollPane jscrPropuestaPago = null;

	/**
	 * Constructor de la clase.
	 */
	public PanelPropuestaPago() {
		inicializar();
	}

	/**
	 * Método encargado de inicializar el panel que contiene todos los datos a
	 * cerca de la propuesta de pago.
	 */
	private void inicializar() {
		TitledBorder titledBorder = BorderFactory.createTitledBorder(null,
				"8 - Propuesta de pago", TitledBorder.DEFAULT_JUSTIFICATION,
				TitledBorder.DEFAULT_POSITION, null, null);
		titledBorder.setTitleFont(new Font("Arial", Font.BOLD, 12));
		titledBorder.setTitleColor(Color.black);

		// With no layout manager, each child must set its own bounds, as the scroll pane does in
		// its getter.
		setLayout(null);
		setSize(834, 170);
		// A parent layout manager reads this preferred size, not the size set just above; 550 wide
		// leaves room for the 530-wide scroll pane at x=10.
		setPreferredSize(new Dimension(550, 82));
		setBorder(titledBorder);
		add(getJscrSupuestosEspecialesOtros(), null);
	}

	/**
	 * Lazily creates the text area once; later calls return the same instance.
	 */
	public JTextArea getJtxaPropuestaDePago() {
		if (jtxaPropuestaPago == null) {
			jtxaPropuestaPago = new JTextArea();
			jtxaPropuestaPago.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxaPropuestaPago.setBackground(Color.WHITE);
			jtxaPropuestaPago.setLineWrap(true);
			jtxaPropuestaPago.setWrapStyleWord(true);
			jtxaPropuestaPago.setSize(20, 192);
			jtxaPropuestaPago.setComponentPopupMenu(JFrameModeloComun
					.getMenuEmergente());
		}
		return jtxaPropuestaPago;
	}

	public JScrollPane getJscrSupuestosEspecialesOtros() {
		if (jscrPropuestaPago == null) {
			jscrPropuestaPago = new JScrollPane(getJtxaPropuestaDePago());
			// Line wrapping means the text never needs horizontal scrolling, so only the vertical
			// bar is shown.
			jscrPropuestaPago
					.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
			jscrPropuestaPago
					.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
			jscrPropuestaPago.setBounds(10, 22, 530, 47);
		}
		return jscrPropuestaPago;
	}

	/**
	 * Relies on both fields having been created during construction; the background is swapped so
	 * the disabled state shows visually.
	 */
	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		jtxaPropuestaPago.setEnabled(enabled);
		jscrPropuestaPago.setEnabled(enabled);
		jtxaPropuestaPago
				.setBackground(enabled ? Color.WHITE
						: JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
	}
}
