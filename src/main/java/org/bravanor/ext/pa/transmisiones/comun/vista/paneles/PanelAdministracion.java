/*
 * Builds a fixed-layout titled panel holding an editable combo box for choosing the administration
 * and a black badge reading "Modelo " followed by the model passed in. The constructor stores the
 * model before inicializar runs, because the badge text is read from it when its label is first
 * created. Each child is built lazily by its getter and added once during inicializar. setEnabled
 * keeps the combo box editor's background in step with the panel's enabled state.
 */
package org.bravanor.ext.pa.transmisiones.comun.vista.paneles;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import org.bravanor.ext.pa.transmisiones.comun.logica.ConstantesTransmisiones;

public class PanelAdministracion extends JPanel {

	private static final long serialVersionUID = 1L;
	private JComboBox jcmbAdministracion = null;
	private JLabel jlblModelo = null;
	private JLabel jlblFondo = null;
	/**
	 * Model code shown in the badge; it must be set before getJLblModelo first runs, so a null
	 * here would display "Modelo null".
	 */
	private String modelo = null;

	public PanelAdministracion(String modelo) {
		this.modelo = modelo;
		inicializar();
	}

	private void inicializar() {
		// With no layout manager every child is placed only by its own setBounds, so the
		// coordinates below decide the whole arrangement.
		this.setLayout(null);
		this.setSize(420, 122);
		this.setPreferredSize(new Dimension(420, 100));
		this.setBorder(BorderFactory.createTitledBorder(null, "Administración Tributaria", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Arial", Font.BOLD, 12), Color.black));
		this.add(getJcmbAdministracion(), null);
		this.add(getJLblModelo(), null);
		// Added after the model label, so in Swing's paint order this label sits behind it and
		// fills the area around the badge from x 286 to 418 and y 0 to 38.
		this.add(getJLblFondo(), null);
		JSeparator jsepVertical = new JSeparator();
		jsepVertical.setForeground(Color.LIGHT_GRAY);
		jsepVertical.setOrientation(JSeparator.VERTICAL);
		// The two separators trace the left edge (x 282) and lower edge (y 38) of the badge area.
		jsepVertical.setBounds(282, 8, 8, 30);
		this.add(jsepVertical);
		JSeparator jsepHorizontal = new JSeparator();
		jsepHorizontal.setForeground(Color.LIGHT_GRAY);
		jsepHorizontal.setBounds(282, 38, 136, 11);
		this.add(jsepHorizontal);
	}

	public JComboBox getJcmbAdministracion() {
		if (jcmbAdministracion == null) {
			jcmbAdministracion = new JComboBox();
			jcmbAdministracion.setPreferredSize(new Dimension(150, 20));
			jcmbAdministracion.setEditable(true);
			jcmbAdministracion.setBounds(new Rectangle(16, 52, 390, 20));
			jcmbAdministracion.setFont(new Font("Arial", Font.PLAIN, 12));
		}
		return jcmbAdministracion;
	}

	private JLabel getJLblModelo() {
		if (jlblModelo == null) {
			jlblModelo = new JLabel("Modelo " + this.modelo);
			jlblModelo.setOpaque(true);
			jlblModelo.setHorizontalAlignment(SwingConstants.CENTER);
			jlblModelo.setForeground(Color.WHITE);
			jlblModelo.setFont(new Font("Arial", Font.BOLD, 15));
			jlblModelo.setBackground(Color.BLACK);
			jlblModelo.setBounds(287, 8, 127, 27);
		}
		return jlblModelo;
	}

	private JLabel getJLblFondo() {
		if (jlblFondo == null) {
			jlblFondo = new JLabel("");
			jlblFondo.setOpaque(true);
			jlblFondo.setHorizontalAlignment(SwingConstants.CENTER);
			jlblFondo.setBounds(286, 0, 132, 38);
			jlblFondo.setPreferredSize(new Dimension(103, 38));
		}
		return jlblFondo;
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		jcmbAdministracion.setEnabled(enabled);
		if (enabled) {
			// The cast relies on the editable combo box's editor component being a JTextField;
			// setting it opaque is what lets the white or grey background actually show.
			this.jcmbAdministracion.getEditor().getEditorComponent().setBackground(Color.WHITE);
			((JTextField) this.jcmbAdministracion.getEditor().getEditorComponent()).setOpaque(true);
		} else {
			this.jcmbAdministracion.getEditor().getEditorComponent().setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
			((JTextField) this.jcmbAdministracion.getEditor().getEditorComponent()).setOpaque(true);
		}
	}
}
