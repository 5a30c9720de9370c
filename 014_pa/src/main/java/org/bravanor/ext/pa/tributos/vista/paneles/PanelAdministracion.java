/*
 * Builds a fixed 357×122 panel, laid out by absolute coordinates, for choosing a tax
 * administration unit. A read-only, non-focusable code field sits beside an editable combo box. In
 * the top-right corner a black box shows "Modelo " plus the constructor's model string, set over
 * an opaque background label and edged by two light gray separators. Each child is created lazily
 * by its getter, and initialize() makes the first call from the constructor, so the public getters
 * return those same instances. setEnabled() also reaches the combo, and limpiar() clears its
 * selection.
 */
package org.bravanor.ext.pa.tributos.vista.paneles;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;

/**
 * Panel para ingresar/seleccionar la unidad administrativa.
 * <p>
 * Contiene:<br>
 * <table border="0" cellpadding="0" cellspacing="0">
 * <tr><td>1.</td><td>TextField no editable no enfocable</td></tr>
 * <tr><td>2.</td><td>ComboBox editable</td></tr>
 * <tr><td>3.</td><td>Etiqueta para mostrar el modelo</td></tr>
 * </table><br>
 */
public class PanelAdministracion extends JPanel {

    private static final long serialVersionUID = 1L;
    private JTextField jtxtAdministracion = null;
    private JComboBox jcmbAdministracion = null;
    private JLabel jlblModelo = null;
    private JLabel jlblFondo = null;
    private String modelo = null;

    /**
     * Crea el panel para el modelo indicado.
     * @param modelo
     */
    public PanelAdministracion(String modelo) {
	super();
        // Must run before initialize(), because getLblModelo() reads modelo when it builds the
        // label; a null model gives the text "Modelo null".
        this.modelo = modelo;
	initialize();
    }

    /**
     * This method initializes this
     * 
     * @return void
     */
    private void initialize() {
        javax.swing.JSeparator jsepVertical;
        javax.swing.JSeparator jsepHorizontal;
        // With no layout manager each child shows only where its setBounds places it, and the
        // explicit preferred size is what an enclosing layout manager sees for this panel.
        this.setLayout(null);
        this.setSize(357, 122);
        this.setPreferredSize(new java.awt.Dimension(357,122));
        this.setBorder(BorderFactory.createTitledBorder(null, "Administración Tributaria", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12, java.awt.Color.black));
        this.add(getJtxtAdministracion(), null);
        this.add(getJcmbAdministracion(), null);
        // Swing paints earlier-added children on top, so the model label must be added before the
        // background label or the background would hide it.
        this.add(getLblModelo(), null);
        this.add(getLblFondo(), null);
              // The vertical separator runs down x 251 from y 8 to 38, and the horizontal one runs
              // along y 38 from x 251 to 354, edging the model box on its left and bottom.
              jsepVertical = new javax.swing.JSeparator();
              jsepVertical.setForeground(java.awt.Color.LIGHT_GRAY);
              jsepVertical.setOrientation(javax.swing.SwingConstants.VERTICAL);
              jsepVertical.setBounds(251, 8, 8, 30);
              
              jsepHorizontal = new javax.swing.JSeparator();
              jsepHorizontal.setForeground(java.awt.Color.LIGHT_GRAY);
              jsepHorizontal.setBounds(251, 38, 103, 8);
              
              // Added last, so both separators lie beneath the labels when they overlap.
              this.add(jsepVertical);
              
              this.add(jsepHorizontal);
              

    }

    /**
     * This method initializes jTextField	
     * 	
     * @return javax.swing.JTextField	
     */
    public JTextField getJtxtAdministracion() {
	if (jtxtAdministracion == null) {
	    jtxtAdministracion = new JTextField();
	    jtxtAdministracion.setHorizontalAlignment(javax.swing.JTextField.CENTER);
	    jtxtAdministracion.setPreferredSize(new java.awt.Dimension(50, 20));
	    // The user can neither type nor tab into this field; only code changes its text, through
	    // this getter.
	    jtxtAdministracion.setEditable(false);
	    // Spans x 19–69 on the row at y 60; the combo starts at x 78, leaving a 9-pixel gap.
	    jtxtAdministracion.setBounds(new java.awt.Rectangle(19, 60, 50, 20));
	    jtxtAdministracion.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
            jtxtAdministracion.setFocusable(false);
	    jtxtAdministracion.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
	}
	return jtxtAdministracion;
    }
    
    /**
     * This method initializes jComboBox	
     * 	
     * @return javax.swing.JComboBox	
     */
    public JComboBox getJcmbAdministracion() {
	if (jcmbAdministracion == null) {
	    jcmbAdministracion = new JComboBox();
	    jcmbAdministracion.setPreferredSize(new java.awt.Dimension(260, 20));
	    // Editable, so the user may type a value that is not among the combo's items.
	    jcmbAdministracion.setEditable(true);
	    jcmbAdministracion.setBounds(new java.awt.Rectangle(78, 60, 260, 20));
	    jcmbAdministracion.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
	}
	return jcmbAdministracion;
    }    
    
    /* (non-Javadoc)
     * @see java.awt.Component#setEnabled(boolean)
     */
    @Override
    public void setEnabled(boolean enabled) {
        // JComponent.setEnabled does not pass to children, so the combo is switched by hand. The
        // text field is left as is, since it is already read-only. The field is read directly and
        // relies on the constructor having built it.
        super.setEnabled(enabled);
        jcmbAdministracion.setEnabled(enabled);
    }
    
    private JLabel getLblModelo(){
        if(jlblModelo == null){
            // The text is fixed when the label is first built and is not recomputed later.
            jlblModelo = new JLabel("Modelo "+modelo);
            jlblModelo.setOpaque(true);
            jlblModelo.setHorizontalAlignment(javax.swing.JLabel.CENTER);
            jlblModelo.setForeground(java.awt.Color.WHITE);
            jlblModelo.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 15));
            jlblModelo.setBackground(java.awt.Color.BLACK);
            // Occupies x 259–354 and y 8–35, inside the background box at x 253–356, y 0–38.
            jlblModelo.setBounds(259, 8, 95, 27);
        }
        return jlblModelo;
    }
    
    private JLabel getLblFondo(){
        if(jlblFondo == null){
            jlblFondo = new JLabel("");
            jlblFondo.setOpaque(true);
            jlblFondo.setHorizontalAlignment(javax.swing.JLabel.CENTER);
            // Opaque with no colour of its own, so it fills the corner box with the default label
            // background behind the model label.
            jlblFondo.setBounds(253, 0, 103, 38);
            jlblFondo.setPreferredSize(new java.awt.Dimension(103, 38));
        }
        return jlblFondo;
    }
    
    public void limpiar(){
        // Index -1 leaves no item selected but keeps the combo's item list.
        getJcmbAdministracion().setSelectedIndex(-1);
    }
     
}
