/*
 * Builds a fixed 357 by 122 header panel that places four labels and two separators at absolute
 * positions. The constructor stores the model text and then runs initialize, which takes each
 * label from a lazy getter, so every label is created once and reused on later calls. The
 * top-right corner holds a white-on-black model label over an opaque background label, edged on
 * its left and bottom by light grey separators. Two centred lines of text run across the full
 * width below it.
 */
package org.bravanor.ext.pa.mod417.vista.paneles;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;

public class PanelTituloSII extends JPanel {

	private static final long serialVersionUID = 1L;
	private JLabel jlblTitulo = null;
	private JLabel jlblModelo = null;
	private JLabel jlblFondo = null;
	private JLabel jlblSII = null;
	/**
	 * Read once, when the model label is first built during construction; a null value would show
	 * as "Modelo null" through string concatenation.
	 */
	private String modelo = null;

	/**
	 * Crea el panel de título para el modelo indicado
	 */
	public PanelTituloSII(String modelo) {
		super();
		this.modelo = modelo;
		initialize();
	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
		// With no layout manager nothing is placed automatically, so every child needs explicit
		// bounds, and the preferred sizes set on the labels do not decide where they are drawn.
		setLayout(null);
		this.setSize(357, 122);

		this.setPreferredSize(new Dimension(357, 122));
		// With empty title text the border draws only its frame.
		TitledBorder bordeTitulo = BorderFactory.createTitledBorder(null, "", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION,
				JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12, Color.black);
		setBorder(bordeTitulo);
		this.add(getJlblTitulo(), null);
		this.add(getJlblSII(), null);
		// The model label is added before the background label, so it gets the lower z-order index
		// and Swing paints it on top of the opaque background; reversing these two adds would hide
		// the model text.
		this.add(getLblModelo(), null);
		this.add(getLblFondo(),null);
		JSeparator jsepVertical = new JSeparator();
		jsepVertical.setForeground(Color.LIGHT_GRAY);
		jsepVertical.setOrientation(SwingConstants.VERTICAL);
		// The vertical separator at x 251 and the horizontal one at y 37 mark the left and bottom
		// edges of the corner box that holds the model label.
		jsepVertical.setBounds(251, 0, 8, 38);
		add(jsepVertical);
		JSeparator jsepHorizontal = new JSeparator();
		jsepHorizontal.setForeground(Color.LIGHT_GRAY);
		jsepHorizontal.setBounds(251, 37, 105, 8);
		add(jsepHorizontal);
	}

	/**
	 * This method initializes jlblTitulo
	 * 
	 * @return javax.swing.JLabel
	 */
	public JLabel getJlblTitulo() {
		if (jlblTitulo == null) {
			jlblTitulo = new JLabel();
			jlblTitulo.setHorizontalAlignment(SwingConstants.CENTER);
			jlblTitulo.setText("Suministro Inmediato de Informaci\u00f3n");
			jlblTitulo.setPreferredSize(new Dimension(50, 20));
			jlblTitulo.setBounds(new Rectangle(10, 52, 337, 20));
			jlblTitulo.setFocusable(false);
			jlblTitulo.setFont(new Font("Arial", Font.PLAIN, 15));
		}
		return jlblTitulo;
	}

	public JLabel getJlblSII() {
		if (jlblSII == null) {
			jlblSII = new JLabel();
			jlblSII.setText("SII - IGIC");
			jlblSII.setPreferredSize(new Dimension(50, 20));
			jlblSII.setHorizontalAlignment(SwingConstants.CENTER);
			jlblSII.setFont(new Font("Arial", Font.BOLD, 17));
			jlblSII.setFocusable(false);
			jlblSII.setBounds(new Rectangle(10, 76, 337, 31));
		}
		return jlblSII;
	}

	private JLabel getLblModelo() {
		if (jlblModelo == null) {
			// Example: a modelo value of "X" gives the text "Modelo X".
			jlblModelo = new JLabel("Modelo " + modelo);
			jlblModelo.setOpaque(true);
			jlblModelo.setHorizontalAlignment(SwingConstants.CENTER);
			jlblModelo.setForeground(Color.WHITE);
			jlblModelo.setFont(new Font("Arial", Font.BOLD, 15));
			jlblModelo.setBackground(Color.BLACK);
			jlblModelo.setBounds(256, 1, 98, 32);
		}
		return jlblModelo;
	}

	private JLabel getLblFondo() {
		if (jlblFondo==null) {
			jlblFondo = new JLabel("");
			jlblFondo.setOpaque(true);
			jlblFondo.setHorizontalAlignment(SwingConstants.CENTER);
			jlblFondo.setBounds(253,0, 105, 37);
			jlblFondo.setPreferredSize(new Dimension(103,38));
		}
		return jlblFondo;
	}
}
