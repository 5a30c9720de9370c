/*
 * Builds a fixed 357×122 header panel, laid out by absolute coordinates. The top-right box shows
 * "Modelo " plus the model string on black, over an opaque background label and edged by two light
 * gray separators. Two centred lines below show the tax title in plain 15-point type and the model
 * title in bold 17-point type. The titles come from the constructor; the one-argument form passes
 * null for both, which leaves those labels with no text. Each child is created lazily by its
 * getter, and initialize() makes the first call from the constructor.
 */
package org.bravanor.ext.pa.tributos.vista.paneles;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;

/**
 * Panel para mostrar el título del impuesto.
 * <p>
 * Contiene:<br>
 * <table border="0" cellpadding="0" cellspacing="0">
 * <tr><td>1.</td><td>Etiqueta para el título del impuesto</td></tr>
 * <tr><td>2.</td><td>Etiqueta para mostrar el modelo de la aplicación</td></tr>
 * <tr><td>3.</td><td>Etiqueta para el título del modelo</td></tr>
 * </table><br>
 */
public class PanelTitulo extends JPanel {

    private static final long serialVersionUID = 1L;
    /**
     * initialize() uses the same numbers as literals, so changing these constants alone does not
     * resize the panel.
     */
    public static final int ANCHO_PANEL = 357;
    public static final int ALTO_PANEL = 122;
    private JLabel jlblTituloImpuesto = null;
    private JLabel jlblModelo = null;
    private JLabel jlblFondo = null;
    private JLabel jlblTituloModelo = null;
    private String modelo, tituloImpuesto, tituloModelo;

    /**
     * Crea el panel para el modelo indicado, sin títulos.
     * @param modelo
     */
    public PanelTitulo(String modelo) {
        this(modelo, null, null);
    }

    public PanelTitulo(String modelo, String tituloImpuesto, String tituloModelo) {
        super();
        this.modelo = modelo;
        this.tituloImpuesto = tituloImpuesto;
        this.tituloModelo = tituloModelo;
        // The three fields are assigned first because the getters that initialize() calls read
        // them.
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
        this.setLayout(null);
        this.setSize(357, 122);
        this.setPreferredSize(new java.awt.Dimension(357,122));
        // The titled border has empty text, so it draws only the frame, with the bold 12-point
        // font set but no title to show.
        this.setBorder(BorderFactory.createTitledBorder(null, "", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12, java.awt.Color.black));
        // The model label is added before the background so that Swing paints it on top.
        this.add(getLblModelo(), null);
        this.add(getLblFondo(), null);
        this.add(getJlblTituloImpuesto(), null);
        this.add(getJlblTituloModelo(), null);
        jsepVertical = new javax.swing.JSeparator();
        jsepVertical.setForeground(java.awt.Color.LIGHT_GRAY);
        jsepVertical.setOrientation(javax.swing.SwingConstants.VERTICAL);
        // The vertical separator runs down x 251 from y 0 to 38, and the horizontal one runs along
        // y 37 from x 251 to 356, edging the model box.
        jsepVertical.setBounds(251, 0, 8, 38);
        
        jsepHorizontal = new javax.swing.JSeparator();
        jsepHorizontal.setForeground(java.awt.Color.LIGHT_GRAY);
        jsepHorizontal.setBounds(251, 37, 105, 8);
        
        this.add(jsepVertical);
        
        this.add(jsepHorizontal);
    }


    private JLabel getLblModelo(){
        if(jlblModelo == null){
            jlblModelo = new JLabel("Modelo "+modelo);
            jlblModelo.setOpaque(true);
            jlblModelo.setHorizontalAlignment(javax.swing.JLabel.CENTER);
            jlblModelo.setForeground(java.awt.Color.WHITE);
            jlblModelo.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 15));
            jlblModelo.setBackground(java.awt.Color.BLACK);
            // Occupies x 256–354 and y 1–33, inside the background box.
            jlblModelo.setBounds(256, 1, 98, 32);
        }
        return jlblModelo;
    }

    /**
     * This method initializes jlblTituloImpuesto
     *      
     * @return javax.swing.JLabel    
     */
    public JLabel getJlblTituloImpuesto() {
        if (jlblTituloImpuesto == null) {
        	jlblTituloImpuesto = new JLabel();
        	jlblTituloImpuesto.setHorizontalAlignment(javax.swing.JLabel.CENTER);
            // The text is taken once, at creation; changing it afterwards needs setText on the
            // label this getter returns.
            jlblTituloImpuesto.setText(tituloImpuesto);
            jlblTituloImpuesto.setPreferredSize(new java.awt.Dimension(50, 20));
            // Spans x 10–347, leaving 10 pixels on each side of the 357-wide panel, on a row at y
            // 52–72 just above the model title.
            jlblTituloImpuesto.setBounds(new java.awt.Rectangle(10, 52, 337, 20));
            jlblTituloImpuesto.setFocusable(false);
            jlblTituloImpuesto.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 15));
        }
        return jlblTituloImpuesto;
    }
    
    /**
    * This method initializes jlblTituloModelo
    *
    * @return javax.swing.JLabel
    */
    public JLabel getJlblTituloModelo() {
       if (jlblTituloModelo == null) {
    	   jlblTituloModelo = new JLabel();
    	   jlblTituloModelo.setText(tituloModelo);
    	   jlblTituloModelo.setPreferredSize(new java.awt.Dimension(50, 20));
    	   jlblTituloModelo.setHorizontalAlignment(javax.swing.JLabel.CENTER);
    	   jlblTituloModelo.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 17));
    	   jlblTituloModelo.setFocusable(false);
    	   // Placed at y 76–107, with a taller 31-pixel row for the larger bold font.
    	   jlblTituloModelo.setBounds(new java.awt.Rectangle(10, 76, 337, 31));
       }
       return jlblTituloModelo;
    }

    private JLabel getLblFondo(){
        if(jlblFondo == null){
            jlblFondo = new JLabel("");
            jlblFondo.setOpaque(true);
            jlblFondo.setHorizontalAlignment(javax.swing.JLabel.CENTER);
            // The null layout uses these bounds (105×37), so the differing preferred size of
            // 103×38 has no effect on placement here.
            jlblFondo.setBounds(253, 0, 105, 37);
            jlblFondo.setPreferredSize(new java.awt.Dimension(103, 38));
        }
        return jlblFondo;
    }
     
}
