/*
 * Draws the title box placed at the top right of the header. The box holds a black "Modelo" label
 * with white text, framed by separators on its left and bottom, and a centred form title below it.
 * The model code is stored in the constructor before initialize runs, so the "Modelo" label reads
 * it when it is first built. After that the label text is fixed.
 */
package org.bravanor.ext.pa.mod401.vista.paneles.datosIdentificativos;

import java.awt.Color;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

public class PanelTitulo401 extends JPanel 
{
	private static final long serialVersionUID = 1L;

    private JLabel 	jlblTitulo = null;
    private JLabel 	jlblModelo = null;
    private JLabel	jlblFondo = null;

    private String 	modelo = null;

	public PanelTitulo401(String imodelo)
	{
		super();
		
		// Must be assigned before initialize, because getLblModelo reads it; with null the label
		// would read "Modelo null" through string concatenation.
		modelo = imodelo;
		
		initialize();
	}
	
	/**
	 * This method initializes the panel
	 * 
	 */
	private void initialize() 
	{
        
		this.setLayout(null);
        this.setSize(357, 122);
        this.setPreferredSize(new java.awt.Dimension(357,122));
        this.setBorder(BorderFactory.createTitledBorder(null, "", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new java.awt.Font("Arial", java.awt.Font.BOLD, 12), java.awt.Color.black));
        
        // The model label is added before the background label that fully covers it (253–358 by
        // 0–37 contains 256–354 by 1–33). Swing paints earlier-added children on top, so this
        // order keeps the model text visible.
        this.add(getJlblTitulo(), null);
        this.add(getLblModelo(), null);
        this.add(getLblFondo(), null);
        
		JSeparator jsepVertical = new JSeparator();
		jsepVertical.setForeground(Color.LIGHT_GRAY);
        jsepVertical.setOrientation(SwingConstants.VERTICAL);
        // Left edge of the model box: x 251, from y 0 down to 38.
        jsepVertical.setBounds(new Rectangle(251, 0, 8, 38));
        this.add(jsepVertical);
 
        JSeparator jsepHorizontal = new JSeparator();
        jsepHorizontal.setForeground(Color.LIGHT_GRAY);
        // Bottom edge of the model box: y 37, from x 251 across to 356.
        jsepHorizontal.setBounds(new Rectangle(251, 37, 105, 8));
        this.add(jsepHorizontal);
	}

	public JLabel getJlblTitulo()
	{
		if(jlblTitulo == null)
		{
			jlblTitulo = new JLabel();
			jlblTitulo.setHorizontalAlignment(SwingConstants.CENTER);
			jlblTitulo.setText("Declaraci\u00f3n censal grupo de entidades");
			jlblTitulo.setPreferredSize(new java.awt.Dimension(50,20));

			// Spans 354 of the panel's 357-pixel width at y 62, so the centred text sits
			// horizontally centred under the model box area.
			jlblTitulo.setBounds(new java.awt.Rectangle(0,62,354,20));
			jlblTitulo.setFocusable(false);

			jlblTitulo.setFont(new java.awt.Font("Arial" ,java.awt.Font.PLAIN, 15));
		}
		
		return jlblTitulo;
	}

	private JLabel getLblModelo()
	{
        if(jlblModelo == null)
        {
        	// The text is built once on the first call, so later changes to modelo would not show.
        	jlblModelo = new JLabel("Modelo " + modelo);
        	jlblModelo.setOpaque(true);
        	jlblModelo.setHorizontalAlignment(SwingConstants.CENTER);
            jlblModelo.setForeground(Color.WHITE);
        	jlblModelo.setFont(new java.awt.Font("Arial" ,java.awt.Font.BOLD, 15));
        	jlblModelo.setBackground(Color.BLACK);
        	jlblModelo.setBounds(new java.awt.Rectangle(256,1,98,32));
        }
        
		return jlblModelo;
	}

	private JLabel getLblFondo()
	{
        if(jlblFondo == null)
        {
        	// Opaque with empty text, so it only paints the default background behind the model
        	// label.
        	jlblFondo = new JLabel("");
        	jlblFondo.setOpaque(true);
        	jlblFondo.setHorizontalAlignment(SwingConstants.CENTER);
        	jlblFondo.setBounds(new java.awt.Rectangle(253,0,105,37));
        	jlblFondo.setPreferredSize(new java.awt.Dimension(103,38));
        }
        
        return jlblFondo;
	}
}
