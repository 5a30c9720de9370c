/*
 * Builds a fixed 357×122 header panel with absolute positioning: a centred title across the middle
 * and, in the top-right corner, a bold white-on-black "Modelo …" label. That label sits over an
 * opaque blank label and is edged by light grey vertical and horizontal separators. Labels are
 * created lazily and kept in fields, so each getter returns the same instance on every call.
 */
package org.bravanor.ext.pa.mod401.vista.paneles.datosIdentificativos;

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

public class PanelTitulo401 extends JPanel {
	
	private static final long serialVersionUID = 1L;
	private JLabel jlblTitulo = null;
	private JLabel jlblModelo = null;
	private JLabel jlblFondo = null;
	private String modelo = null;

	/**
	 * modelo must be stored before initialize() runs, because the model label reads it when it is
	 * first built; a null value shows as "Modelo null".
	 */
	public PanelTitulo401(String modelo){
		this.modelo=modelo;
		initialize();
	}

	private void initialize(){
		// With a null layout, every child needs explicit bounds, and the preferred size set below
		// is what a parent layout will use for this panel.
		setLayout(null);
		setSize(357, 122);
		setPreferredSize(new Dimension(357, 122));
		setBorder(BorderFactory.createTitledBorder(null, "",
				TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION,
				new Font("Arial", Font.BOLD, 12), Color.black));
		
		
		this.add(getJlblTitulo(),null);
		
		// Swing paints children added earlier on top, so the model label (x 256–354, y 1–33) is
		// added before the background label (x 253–358, y 0–37) to stay visible over it.
		this.add(getLblModelo(),null);
		
		this.add(getLblFondo(),null);
		
		JSeparator jsepVertical = new JSeparator();
		jsepVertical.setForeground(Color.LIGHT_GRAY);
		jsepVertical.setOrientation(JSeparator.VERTICAL);
		// The vertical separator at x 251 and the horizontal one at y 37 from x 251 to 356 frame
		// the model box along its left and bottom edges.
		jsepVertical.setBounds(251, 0, 8, 38);
		this.add(jsepVertical);
		
		JSeparator jsepHorizontal = new JSeparator();
		jsepHorizontal.setForeground(Color.LIGHT_GRAY);
		jsepHorizontal.setBounds(251, 37, 105, 8);
		this.add(jsepHorizontal);
	}
	

	/**
	 * Public so callers can reach the title label and change its text; the label spans almost the
	 * full 354-pixel width at y 62.
	 */
	public JLabel getJlblTitulo(){
		if (jlblTitulo==null){
			jlblTitulo = new JLabel();
			jlblTitulo.setHorizontalAlignment(SwingConstants.CENTER);
			jlblTitulo.setText("Declaración censal grupo de entidades");
			jlblTitulo.setPreferredSize(new Dimension(50,20));
			jlblTitulo.setBounds(new Rectangle(0,62, 354, 20));
			jlblTitulo.setFocusable(false);
			jlblTitulo.setFont(new Font("Arial", Font.PLAIN, 15));
		}
		return jlblTitulo;
	}
	

	private JLabel getLblModelo(){
		if (jlblModelo == null){
			jlblModelo = new JLabel("Modelo "+this.modelo);
			jlblModelo.setOpaque(true);
			jlblModelo.setHorizontalAlignment(SwingConstants.CENTER);
			jlblModelo.setForeground(Color.WHITE);
			jlblModelo.setFont(new Font("Arial", Font.BOLD, 15));
			jlblModelo.setBackground(Color.BLACK);
			jlblModelo.setBounds(256, 1, 98, 32);
		}
		return jlblModelo;
	}
	
	private JLabel getLblFondo(){
		if (jlblFondo == null){
			jlblFondo = new JLabel("");
			jlblFondo.setOpaque(true);
			jlblFondo.setHorizontalAlignment(SwingConstants.CENTER);
			jlblFondo.setBounds(253, 0, 105, 37);
			jlblFondo.setPreferredSize(new Dimension(103,38));
		}
		return jlblFondo;
	}
	
	
	
}
