/*
 * Builds the fixed 357x106 "Administración Tributaria" box with absolute positioning. A read-only
 * text field and an editable combo box share one row near the bottom, and a black "Modelo 419"
 * caption sits in the top-right corner over a background label framed by two separators. The
 * constructor runs inicializar, which creates each child through its lazy getter and adds it.
 * After that, the getters return those same instances.
 */
package org.bravanor.ext.pa.mod419.vista.paneles;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class PanelAdministracion extends JPanel {

    private static final long serialVersionUID = 1L;
    private JTextField jtxtAdministracion = null;
    private JComboBox jcmbAdministracion = null;

    private JLabel jlblModelo = null;

    private JLabel jlblFondo = null;

	/**
	 * This is the default constructor
	 */
	public PanelAdministracion() {
		super();
		// The combo box field is only filled in here, through inicializar, which is why setEnabled
		// can use it directly.
		inicializar();
	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void inicializar() {
        // With no layout manager, every child must get explicit bounds or it will not be visible.
        // The preferred size makes an enclosing layout reserve the full 357x106.
        this.setLayout(null);
        this.setSize(357, 106);
        this.setPreferredSize(new java.awt.Dimension(357, 106));
        this.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Administración Tributaria", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Arial", java.awt.Font.BOLD, 12), java.awt.Color.black));
        this.add(getJtxtAdministracion(), null);
        this.add(getJcmbAdministracion(), null);
        // Swing paints earlier-added children on top. The caption, added before the background
        // label at (253,0,103,38), is drawn over it even though the background fully covers the
        // caption's (259,8,95,27) area.
        this.add(getLblModelo(), null);
        this.add(getLblFondo(), null);
        
        JSeparator jsepVertical = new JSeparator();
        jsepVertical.setForeground(Color.LIGHT_GRAY);
        jsepVertical.setOrientation(SwingConstants.VERTICAL);
        // The two separators outline the caption's corner. The vertical one runs down x=251 from
        // y=8 to y=38, and the horizontal one runs along y=38 from x=251 to x=354.
        jsepVertical.setBounds(251, 8, 8, 30);
        this.add(jsepVertical);
        
        JSeparator jsepHorizontal = new JSeparator();
        jsepHorizontal.setForeground(Color.LIGHT_GRAY);
        jsepHorizontal.setBounds(251, 38, 103, 8);
        this.add(jsepHorizontal);
        
	}

	/**
	 * This method initializes jtxtAdministracion
	 * 
	 * @return javax.swing.JTextField
	 */
	public JTextField getJtxtAdministracion() {
		if (jtxtAdministracion == null) {
			jtxtAdministracion = new JTextField();
			jtxtAdministracion.setPreferredSize(new Dimension(50, 20));
			// Not editable, not focusable and tinted, so the field only displays a value set by
			// code and is skipped by keyboard focus traversal.
			jtxtAdministracion.setEditable(false);
			jtxtAdministracion.setBounds(new java.awt.Rectangle(19,60,50,20));
			jtxtAdministracion.setBackground(new Color(255, 255, 216));
			jtxtAdministracion.setFocusable(false);
            jtxtAdministracion.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 12));
		}
		return jtxtAdministracion;
	}

	/**
	 * This method initializes jcmbAdministracion
	 * 
	 * @return javax.swing.JComboBox
	 */
	public JComboBox getJcmbAdministracion() {
		if (jcmbAdministracion == null) {
		    jcmbAdministracion = new JComboBox();
			jcmbAdministracion.setPreferredSize(new Dimension(150, 20));
			// Being editable, the combo accepts typed text that is not among its items.
			jcmbAdministracion.setEditable(true);
			jcmbAdministracion.setBounds(new java.awt.Rectangle(78,60,260,20));
            jcmbAdministracion.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 12));
		}
		return jcmbAdministracion;
	}
	
    /* (non-Javadoc)
     * @see javax.swing.JComponent#setEnabled(boolean)
     */
    public void setEnabled(boolean enabled) {
        // JComponent.setEnabled does not reach child components, so the combo is toggled
        // explicitly. The text field is left as it is because it is already read-only.
        super.setEnabled(enabled);
        this.jcmbAdministracion.setEnabled(enabled);
    }
	
    /**
     * This method initializes lblModelo   
     *  
     * @return javax.swing.JLabel   
     */
    private JLabel getLblModelo() {
        if (jlblModelo == null) {
            jlblModelo = new JLabel("Modelo 419");
            // The label must be opaque for its black background to be painted behind the white
            // bold text.
            jlblModelo.setOpaque(true);
            jlblModelo.setHorizontalAlignment(SwingConstants.CENTER);
            jlblModelo.setForeground(Color.WHITE);
            jlblModelo.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 15));
            jlblModelo.setBackground(Color.BLACK);
            jlblModelo.setBounds(259, 8, 95, 27);
        }
        return jlblModelo;
    }
    
    /**
     * This method initializes lblFondo   
     *  
     * @return javax.swing.JLabel   
     */
    private JLabel getLblFondo() {
        if (jlblFondo == null) {
            jlblFondo = new JLabel("");
            // Opaque so that it paints its own background over the area behind the caption.
            jlblFondo.setOpaque(true);
            jlblFondo.setHorizontalAlignment(SwingConstants.CENTER);
            jlblFondo.setBounds(253, 0, 103, 38);
            jlblFondo.setPreferredSize(new Dimension(103, 38));
        }
        return jlblFondo;
    }

}
