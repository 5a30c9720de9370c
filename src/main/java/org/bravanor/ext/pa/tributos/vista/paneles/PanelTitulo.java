/*
 * Builds a fixed 357 by 122 header panel. A black box at the top right shows "Modelo " followed by
 * the given value, and two centered labels below it show the tax title and the model title.
 * Placement is absolute, so every label and both separators carry hard-coded bounds. The private
 * getters create the labels lazily from fields the constructor assigns before it calls
 * inicializar, which is why those fields have to be set first.
 */
package org.bravanor.ext.pa.tributos.vista.paneles;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;

/**
 * Panel de cabecera con el número de modelo y los títulos del impuesto y del modelo.
 */
public class PanelTitulo extends JPanel {
	
	private static final long serialVersionUID = 1L;
	
	public static final int ANCHO_PANEL = 357;
    public static final int ALTO_PANEL = 122;
    private JLabel jlblTituloImpuesto = null;
    private JLabel jlblModelo = null;
    private JLabel jlblFondo = null;
    private JLabel jlblTituloModelo = null;
    
    private String modelo;
    private String tituloImpuesto;
    private String tituloModelo;
    
    /**
     * Both titles stay null, so the two title labels are still added but show no text.
     */
    public PanelTitulo(String modelo) {
    	this(modelo, null, null);
    }
    
    public PanelTitulo(String modelo, String tituloImpuesto, String tituloModelo) {
    	this.modelo = modelo;
    	this.tituloImpuesto = tituloImpuesto;
    	this.tituloModelo = tituloModelo;
		inicializar();
    }

	private void inicializar() {
		// The title is an empty string, so only the border line is drawn; the font and colour have
		// no text to apply to.
		this.setBorder(BorderFactory.createTitledBorder(null, "",
				TitledBorder.DEFAULT_JUSTIFICATION,
				TitledBorder.DEFAULT_POSITION,
				JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12, Color.black));
		this.setLayout(null);
		setDimension(new Dimension(ANCHO_PANEL, ALTO_PANEL));

		// Order matters: Swing paints children added earlier on top, so the model label, added
		// before the background label that overlaps it, stays visible above it.
		this.add(getJlblModelo(), null);
		this.add(geJlblFondo(), null);
		this.add(getJlblTituloImpuesto(), null);
		this.add(getJlblTituloModelo(), null);
		
		// The two separators frame the model box on its left and bottom: the vertical one runs
		// down x = 251 to a height of 38, and the horizontal one runs along y = 37 from x = 251
		// for 105 pixels, out to x = 356 near the right edge.
		JSeparator jsepVertical = new JSeparator();
		jsepVertical.setForeground(Color.LIGHT_GRAY);
		jsepVertical.setOrientation(SwingConstants.VERTICAL);
		jsepVertical.setBounds(251, 0, 8, 38);
		add(jsepVertical);
		
		JSeparator jsepHorizontal = new JSeparator();
		jsepHorizontal.setForeground(Color.LIGHT_GRAY);
		jsepHorizontal.setOrientation(SwingConstants.HORIZONTAL);
		jsepHorizontal.setBounds(251, 37, 105, 8);
		add(jsepHorizontal);
	}

	private void setDimension(Dimension dimension) {
		this.setSize(dimension);
		this.setPreferredSize(dimension);
	}

	/**
	 * Devuelve el campo jlblModelo
	 *
	 * @return campo jlblModelo
	 */
	private JLabel getJlblModelo() {
		if (jlblModelo == null) {
			jlblModelo = new JLabel("Modelo "+modelo);
			jlblModelo.setOpaque(true);
			jlblModelo.setHorizontalAlignment(SwingConstants.CENTER);
			jlblModelo.setForeground(Color.WHITE);
			jlblModelo.setFont(new Font("Arial", Font.BOLD, 15));
			jlblModelo.setBackground(Color.BLACK);
			// Inset within the background label's area: it spans 256 to 354 across and 1 to 33
			// down, inside the band that covers 253 to 358 and 0 to 37.
			jlblModelo.setBounds(256, 1, 98, 32);
		}
		return jlblModelo;
	}
	
	/**
	 * Devuelve el campo jlblTituloImpuesto
	 *
	 * @return campo jlblTituloImpuesto
	 */
	private JLabel getJlblTituloImpuesto() {
		if (jlblTituloImpuesto == null) {
			jlblTituloImpuesto = new JLabel();
			jlblTituloImpuesto.setHorizontalAlignment(SwingConstants.CENTER);
			jlblTituloImpuesto.setText(tituloImpuesto);
			jlblTituloImpuesto.setPreferredSize(new Dimension(50, 20));
			// Both title labels start at x = 10 with width 337, leaving 10 pixels on each side of
			// the 357-wide panel; under the null layout these bounds, not the preferred size, set
			// the label's size.
			jlblTituloImpuesto.setBounds(10, 52, 337, 20);
			jlblTituloImpuesto.setFocusable(false);
			jlblTituloImpuesto.setFont(new Font("Arial", Font.PLAIN, 15));
		}
		return jlblTituloImpuesto;
	}

	/**
	 * Devuelve el campo jlblTituloModelo
	 *
	 * @return campo jlblTituloModelo
	 */
	private JLabel getJlblTituloModelo() {
		if (jlblTituloModelo == null) {
			jlblTituloModelo = new JLabel();
			jlblTituloModelo.setText(tituloModelo);
			jlblTituloModelo.setPreferredSize(new Dimension(50, 20));
			jlblTituloModelo.setHorizontalAlignment(SwingConstants.CENTER);
			jlblTituloModelo.setFont(new Font("Arial",Font.BOLD, 17));
			jlblTituloModelo.setFocusable(false);
			jlblTituloModelo.setBounds(10, 76, 337, 31);
		}
		return jlblTituloModelo;
	}
	
	/**
	 * Devuelve el campo jlblFondo
	 *
	 * @return campo jlblFondo
	 */
	private JLabel geJlblFondo() {
		if (jlblFondo == null) {
			jlblFondo = new JLabel("");
			jlblFondo.setOpaque(true);
			jlblFondo.setHorizontalAlignment(SwingConstants.CENTER);
			// Opaque and without text, so it fills its bounds with its background colour and forms
			// the band around the model box.
			jlblFondo.setBounds(253, 0, 105, 37);
			jlblFondo.setPreferredSize(new Dimension(103, 38));
		}
		return jlblFondo;
	}
}
