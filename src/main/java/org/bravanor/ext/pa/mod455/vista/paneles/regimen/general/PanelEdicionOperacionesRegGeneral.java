/*
 * Edition form for one general-regime operation. One row holds a statistical-position combo, a
 * taxable-base field, a tax-rate combo and a quota field, each with a label above it; below them
 * is a read-only, word-wrapped description area inside a scroll pane. Every component is created
 * lazily by its getter with explicit bounds, so addPaneles and limpiar act on the same instances.
 * limpiar puts both combos back on their first item and empties all text components.
 */
package org.bravanor.ext.pa.mod455.vista.paneles.regimen.general;

import java.awt.Color;
import java.awt.Rectangle;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;

import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.paneles.entidades.PanelEdicionEntidad;

public class PanelEdicionOperacionesRegGeneral extends PanelEdicionEntidad {

	private static final long serialVersionUID = 1L;

	private JLabel jlblPosicionEstadistica;
	private JLabel jlblBaseImponible;
	private JLabel jlblTipoImpositivo;
	private JLabel jlblCuota;
	private JTextField jtxfBaseImponible;
	private JTextField jtxfCuota;
	private JComboBox<String> jcbPosicionEstadistica;
	private JComboBox<String> jcbTipoImpositivo;
	private JTextArea jtxaDenominacion;
	private JScrollPane jscrDenominacion;
	
	public PanelEdicionOperacionesRegGeneral() {
		// Default size is 830 by 200; PanelRegimenGeneral instead uses the three-argument
		// constructor with width 834.
		this(" Editor de operaciones de régimen general ", 830, 200);
	}
	
	public PanelEdicionOperacionesRegGeneral(String titulo, int ancho, int alto) {
		super(titulo, ancho, alto);
	}
	
	@Override
	public void limpiar() {
		// The combos are created empty here, so items must be loaded before limpiar runs. On an
		// empty combo, setSelectedIndex(0) throws IllegalArgumentException.
		getJcbPosicionEstadistica().setSelectedIndex(0);
		getJtxfBaseImponible().setText("");
		getJcbTipoImpositivo().setSelectedIndex(0);
		getJtxfCuota().setText("");
		getJtxaDenominacion().setText("");
	}

	@Override
	public void addPaneles() {
		add(getJlblPosicionEstadistica(), null);
		add(getJcbPosicionEstadistica(), null);
		add(getJlblBaseImponible(), null);
		add(getJtxfBaseImponible(), null);
		add(getJlblTipoImpositivo(), null);
		add(getJcbTipoImpositivo(), null);
		add(getJlblCuota(), null);
		add(getJtxfCuota(), null);
		// A Swing component has only one parent, so wrapping the area in the scroll pane on the
		// next line moves it into the viewport. From then on only the scroll pane's bounds decide
		// where the text shows.
		add(getJtxaDenominacion(), null);
		add(getJscrDenominacion(), null);
	}

	public JLabel getJlblPosicionEstadistica() {
		if (jlblPosicionEstadistica == null) {
			jlblPosicionEstadistica = new JLabel();
			jlblPosicionEstadistica.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jlblPosicionEstadistica.setText("Posición estadística");
			jlblPosicionEstadistica.setBounds(new Rectangle(14, 25, 133, 16));
		}
		return jlblPosicionEstadistica;
	}

	public JComboBox<String> getJcbPosicionEstadistica() {
		if (jcbPosicionEstadistica == null) {
			jcbPosicionEstadistica = new JComboBox<String>();
			jcbPosicionEstadistica.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			// Editable, so the user may type a position that is not among the loaded items.
			jcbPosicionEstadistica.setEditable(true);
			jcbPosicionEstadistica.setBackground(Color.white);
			jcbPosicionEstadistica.setBounds(new Rectangle(10, 43, 190, 20));
		}
		return jcbPosicionEstadistica;
	}

	public JLabel getJlblBaseImponible() {
		if (jlblBaseImponible == null) {
			jlblBaseImponible = new JLabel();
			jlblBaseImponible.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jlblBaseImponible.setText("Base imponible");
			jlblBaseImponible.setBounds(new Rectangle(214, 25, 120, 16));
		}
		return jlblBaseImponible;
	}

	public JTextField getJtxfBaseImponible() {
		if (jtxfBaseImponible == null) {
			jtxfBaseImponible = new JTextField();
			jtxfBaseImponible.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfBaseImponible.setBackground(Color.white);
			// Amounts are right-aligned, like the quota field.
			jtxfBaseImponible.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfBaseImponible.setBounds(new Rectangle(210, 43, 214, 20));
		}
		return jtxfBaseImponible;
	}

	public JLabel getJlblTipoImpositivo() {
		if (jlblTipoImpositivo == null) {
			jlblTipoImpositivo = new JLabel();
			jlblTipoImpositivo.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jlblTipoImpositivo.setText("Tipo impositivo");
			jlblTipoImpositivo.setBounds(new Rectangle(438, 25, 120, 16));
		}
		return jlblTipoImpositivo;
	}

	public JComboBox<String> getJcbTipoImpositivo() {
		if (jcbTipoImpositivo == null) {
			jcbTipoImpositivo = new JComboBox<String>();
			jcbTipoImpositivo.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			// Editable like the position combo, so a rate outside the loaded items can be typed.
			jcbTipoImpositivo.setEditable(true);
			jcbTipoImpositivo.setBackground(Color.white);
			jcbTipoImpositivo.setAlignmentX(1.0F);
			jcbTipoImpositivo.setBounds(new Rectangle(434, 43, 155, 20));
		}
		return jcbTipoImpositivo;
	}

	public JLabel getJlblCuota() {
		if (jlblCuota == null) {
			jlblCuota = new JLabel();
			jlblCuota.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jlblCuota.setText("Cuota");
			jlblCuota.setBounds(new Rectangle(606, 25, 72, 16));
		}
		return jlblCuota;
	}

	public JTextField getJtxfCuota() {
		if (jtxfCuota == null) {
			jtxfCuota = new JTextField();
			jtxfCuota.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfCuota.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfCuota.setBackground(Color.white);
			jtxfCuota.setBounds(new Rectangle(599, 43, 221, 20));
		}
		return jtxfCuota;
	}

	public JTextArea getJtxaDenominacion() {
		if (jtxaDenominacion == null) {
			jtxaDenominacion = new JTextArea();
			// Neither editable nor enabled, so it only displays text. The black disabled-text
			// colour keeps that text readable instead of greyed out.
			jtxaDenominacion.setEditable(false);
			jtxaDenominacion.setEnabled(false);
			jtxaDenominacion.setDisabledTextColor(Color.BLACK);
			jtxaDenominacion.setLineWrap(true);
			jtxaDenominacion.setWrapStyleWord(true);
			// These bounds stop applying once the scroll pane adopts the area, because the
			// viewport then sizes it.
			jtxaDenominacion.setBounds(10, 77, 746, 64);
			jtxaDenominacion.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
		}
		return jtxaDenominacion;
	}

	public JScrollPane getJscrDenominacion() {
		if (jscrDenominacion == null) {
			jscrDenominacion = new JScrollPane(getJtxaDenominacion());
			// The vertical bar is always shown. With line wrap on, the text only grows downward,
			// so no horizontal scrolling is needed.
			jscrDenominacion.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
			// Spans 10 to 820, the same right edge as the quota field (599 + 221 = 820).
			jscrDenominacion.setSize(810, 64);
			jscrDenominacion.setLocation(10, 80);
		}
		return jscrDenominacion;
	}

	@Override
	public String getNombreEntidad() {
		// This editor supplies no entity name; callers of getNombreEntidad get null from it.
		return null;
	}

}
