/*
 * Lays out two mutually exclusive regime radios and four right-aligned text fields under a titled
 * border, with no layout manager, so every child sits at the fixed bounds its getter gives it.
 * Each control is built lazily and cached by its getter. The remove and add methods form a pair
 * around programmatic changes: remove saves and detaches the radios' item listeners, and add
 * reattaches the saved ones and clears the store.
 */
package org.bravanor.ext.pa.mod652.vista.paneles.bienes;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

/**
 * Bonificación de los seguros de vida: régimen general o régimen de la disposición transitoria 4ª
 * de la Ley 29/87, con el total del valor exento, la reducción de la base, el porcentaje y el
 * importe de la reducción.
 */
public class PanelBonificaciones extends JPanel {

	private static final long serialVersionUID = 1L;

	private JRadioButton jradioRegGeneral = null;
	private JRadioButton jradioRegDisposicionTransitoria4ª_Ley29_87 = null;
	private JTextField jtxfTotalValorExento = null;
	private JTextField jtxfReduccionBase = null;
	private JTextField jtxfPorcentaje = null;
	private JTextField jtxfImporteReduccion = null;
	/** Oyentes de los radios retirados mientras se carga una declaración. */
	private ItemListener[] listenersRegGeneral = new ItemListener[0];
	/**
	 * Both arrays start empty, so calling addItemListenerRadiosPanelBonificaciones before any
	 * removal re-adds nothing.
	 */
	private ItemListener[] listenersRegDisposicionTransitoria = new ItemListener[0];

	public PanelBonificaciones() {
		TitledBorder titledBorder = BorderFactory.createTitledBorder(null, "Bonificación",
				TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null);
		titledBorder.setTitleFont(new Font("Arial", Font.BOLD, 12));
		titledBorder.setTitleColor(Color.black);
		setLayout(null);
		setSize(new Dimension(910, 110));
		setPreferredSize(new Dimension(910, 110));
		setBorder(titledBorder);
		// The group only makes the radios exclusive; each radio still has to be added to the panel
		// separately to be shown.
		ButtonGroup grupo = new ButtonGroup();
		grupo.add(getJradioRegGeneral());
		grupo.add(getJradioRegDisposicionTransitoria4ª_Ley29_87());
		add(getJradioRegGeneral());
		add(getJradioRegDisposicionTransitoria4ª_Ley29_87());
		// Each label sits at y 60 and its field, built by campo, at y 78 with the same x, so every
		// label is just above its field.
		add(etiqueta("Total valor exento", 10, 60));
		add(getJtxfTotalValorExento());
		add(etiqueta("Reducción de la base", 200, 60));
		add(getJtxfReduccionBase());
		add(etiqueta("Porcentaje", 390, 60));
		add(getJtxfPorcentaje());
		add(etiqueta("Importe de la reducción", 500, 60));
		add(getJtxfImporteReduccion());
	}

	private JLabel etiqueta(String texto, int x, int y) {
		JLabel etiqueta = new JLabel(texto);
		etiqueta.setFont(new Font("Arial", Font.PLAIN, 12));
		etiqueta.setBounds(x, y, 180, 15);
		return etiqueta;
	}

	/**
	 * Every field here shares row y 78, height 20, right alignment and the popup menu from
	 * SwingUtils; only x and width vary, for example 390 and 70 for the percentage field.
	 */
	private JTextField campo(int x, int ancho) {
		JTextField campo = new JTextField();
		campo.setBounds(x, 78, ancho, 20);
		campo.setFont(new Font("Arial", Font.PLAIN, 12));
		campo.setHorizontalAlignment(JTextField.RIGHT);
		campo.setComponentPopupMenu(SwingUtils.getMenuEmergente());
		return campo;
	}

	public JRadioButton getJradioRegGeneral() {
		if (jradioRegGeneral == null) {
			jradioRegGeneral = new JRadioButton("Régimen general");
			jradioRegGeneral.setFont(new Font("Arial", Font.PLAIN, 12));
			jradioRegGeneral.setBounds(10, 22, 200, 22);
		}
		return jradioRegGeneral;
	}

	public JRadioButton getJradioRegDisposicionTransitoria4ª_Ley29_87() {
		if (jradioRegDisposicionTransitoria4ª_Ley29_87 == null) {
			jradioRegDisposicionTransitoria4ª_Ley29_87 = new JRadioButton("Régimen de la disposición transitoria 4ª de la Ley 29/87");
			jradioRegDisposicionTransitoria4ª_Ley29_87.setFont(new Font("Arial", Font.PLAIN, 12));
			jradioRegDisposicionTransitoria4ª_Ley29_87.setBounds(220, 22, 400, 22);
		}
		return jradioRegDisposicionTransitoria4ª_Ley29_87;
	}

	public JTextField getJtxfTotalValorExento() {
		if (jtxfTotalValorExento == null) {
			jtxfTotalValorExento = campo(10, 140);
		}
		return jtxfTotalValorExento;
	}

	public JTextField getJtxfReduccionBase() {
		if (jtxfReduccionBase == null) {
			jtxfReduccionBase = campo(200, 140);
		}
		return jtxfReduccionBase;
	}

	public JTextField getJtxfPorcentaje() {
		if (jtxfPorcentaje == null) {
			jtxfPorcentaje = campo(390, 70);
		}
		return jtxfPorcentaje;
	}

	public JTextField getJtxfImporteReduccion() {
		if (jtxfImporteReduccion == null) {
			jtxfImporteReduccion = campo(500, 140);
		}
		return jtxfImporteReduccion;
	}

	/**
	 * Retira los oyentes de los dos radios y los guarda para devolverlos después.
	 */
	public void removeItemListenerRadiosPanelBonificaciones() {
		// The listener arrays are captured before any removal, because reading them afterwards
		// would give empty arrays. The calls must alternate with
		// addItemListenerRadiosPanelBonificaciones: a second removal in a row would overwrite the
		// saved listeners with the now-empty arrays.
		listenersRegGeneral = getJradioRegGeneral().getItemListeners();
		listenersRegDisposicionTransitoria = getJradioRegDisposicionTransitoria4ª_Ley29_87().getItemListeners();
		// While the listeners are detached, setSelected on either radio notifies none of the saved
		// listeners.
		for (ItemListener listener : listenersRegGeneral) {
			getJradioRegGeneral().removeItemListener(listener);
		}
		for (ItemListener listener : listenersRegDisposicionTransitoria) {
			getJradioRegDisposicionTransitoria4ª_Ley29_87().removeItemListener(listener);
		}
	}

	/**
	 * Devuelve a los radios los oyentes retirados.
	 */
	public void addItemListenerRadiosPanelBonificaciones() {
		for (ItemListener listener : listenersRegGeneral) {
			getJradioRegGeneral().addItemListener(listener);
		}
		for (ItemListener listener : listenersRegDisposicionTransitoria) {
			getJradioRegDisposicionTransitoria4ª_Ley29_87().addItemListener(listener);
		}
		// Resetting to empty arrays makes a repeated call here add nothing, instead of registering
		// each listener twice.
		listenersRegGeneral = new ItemListener[0];
		listenersRegDisposicionTransitoria = new ItemListener[0];
	}
}
