/*
 * Draws the "Base imponible" box: a 436 by 105 titled panel with a null layout and three rows.
 * Each row has a caption, an orange numbered badge and a right-aligned amount field. The second
 * row also has a percentage field with a "%" sign. The third row's caption carries small badges
 * reading 1 - 2 next to badge 3. The panel computes nothing and only holds what other code writes
 * into its four text fields, all of which start non-focusable and tinted.
 * setHabilitarBaseImponible switches only the first amount field between that read-only look and
 * an editable white one, and setLimpiarBaseImponible blanks all four fields.
 */
package org.bravanor.ext.pa.mod600.vista.paneles.autoliquidacion;

import java.awt.Color;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import org.bravanor.ext.pa.transmisiones.comun.logica.ConstantesTransmisiones;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

/**
 * Panel que muestra la base imponible y liquidable relativa a la autoliquidación 
 *  
 */
public class PanelDatosBaseImponible extends JPanel {

	private static final long serialVersionUID = 1L;
	
	private JLabel jlblBaseImponible = null;
	private JLabel jlblEtiqueta1 = null;
	/**
	 * The four text fields are the only components whose content changes after construction; every
	 * label keeps the text set in its getter.
	 */
	private JTextField jtxfBaseImponible = null;
	private JLabel jlblReduccion = null;
	private JTextField jtxfPorcentajeReduccion = null;
	private JLabel jlblSimboloPorcentajeReduccion = null;
	private JLabel jlblEtiqueta2 = null;
	private JTextField jtxfReduccion = null;
	private JLabel jlblBaseLiquidable = null;
	private JLabel jlblEtiqueta1c = null;
	private JLabel jlblEtiquetaGuion = null;
	private JLabel jlblEtiqueta2c = null;
	private JLabel jlblEtiqueta3 = null;
	private JLabel jlblEtiquetaPunto = null;
	private JTextField jtxfBaseLiquidable = null;

    /**
     * This is the default constructor
     */
    public PanelDatosBaseImponible() {
        super();
        this.inicializar();
    }

    /**
     * Every child gets absolute bounds in its getter. The panel sets its own size here because its
     * parent also uses a null layout and does not size it.
     */
    private void inicializar() {
        this.setLayout(null);
        this.setSize(436, 105);
        this.setPreferredSize(new java.awt.Dimension(436,105));
        // The border is created with null font and color, and the next two lines set the title to
        // bold Arial 12 in black explicitly.
        TitledBorder titledBorder = BorderFactory.createTitledBorder(null, "Base imponible", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null);
        titledBorder.setTitleFont(new Font("Arial", Font.BOLD, 12));
        titledBorder.setTitleColor(Color.black);
        this.setBorder(titledBorder);
        // Each add calls a getter, so all fifteen components are created here. Positions come from
        // their bounds, not from the order of these calls.
        this.add(getJlblBaseImponible(), null);
        this.add(getJlblEtiqueta1(), null);
        this.add(getJtxfBaseImponible(), null);
        this.add(getJlblReduccion(), null);
        this.add(getJtxfPorcentajeReduccion(), null);
        this.add(getJlblSimboloPorcentajeReduccion(), null);
        this.add(getJlblEtiqueta2(), null);
        this.add(getJtxfReduccion(), null);
        this.add(getJlblBaseLiquidable(), null);
        this.add(getJlblEtiqueta1c(), null);
        this.add(getJlblEtiquetaGuion(), null);
        this.add(getJlblEtiqueta2c(), null);
        this.add(getJlblEtiqueta3(), null);
        this.add(getJlblEtiquetaPunto(), null);
        this.add(getJtxfBaseLiquidable(), null);
    }

	/** 
	 * This method initializes jlblBaseImponible	
	 * @return javax.swing.JLabel	
	 */    
	public JLabel getJlblBaseImponible() {
        if (jlblBaseImponible == null) {
            jlblBaseImponible = new JLabel();
            jlblBaseImponible.setFont(new Font("Arial", Font.PLAIN, 12));
            // The dot run is longer than the 258-pixel bounds, so Swing clips the label. The dots
            // then fill the row up to badge 1 at x 271.
            jlblBaseImponible.setText("Base imponible  .......................................................................................................................................................................................");
            jlblBaseImponible.setBounds(10, 27, 258, 23);
        }
        return jlblBaseImponible;
	}

	/** 
	 * This method initializes jlblEtiqueta1
	 * @return javax.swing.JLabel
	 */    
	public JLabel getJlblEtiqueta1() {
        if (jlblEtiqueta1 == null) {
            jlblEtiqueta1 = new JLabel("1");
            // A JLabel is transparent by default, so setOpaque(true) is what lets the orange
            // background show.
            jlblEtiqueta1.setOpaque(true);
            jlblEtiqueta1.setHorizontalAlignment(SwingConstants.CENTER);
            jlblEtiqueta1.setForeground(Color.BLACK);
            jlblEtiqueta1.setFont(new Font("Arial", java.awt.Font.BOLD, 12));
            jlblEtiqueta1.setBackground(Color.ORANGE);
            // The columns are the same on every row. Captions start at x 10, 25-wide badges at x
            // 271 end at 296, and 120-wide fields at x 300 end at 420, inside the 436-wide panel.
            // The rows sit near y 24, 47 and 70.
            jlblEtiqueta1.setBounds(new java.awt.Rectangle(271,24,25,20));
        }
        return jlblEtiqueta1;
	}

	/** 
	 * This method initializes jtxfBaseImponible
	 * @return javax.swing.JTextField
	 */    
	public JTextField getJtxfBaseImponible() {
        if (jtxfBaseImponible == null) {
            jtxfBaseImponible = new JTextField();
            // Starts with the read-only look: not focusable and tinted. Only this field can be
            // switched to editable, through setHabilitarBaseImponible.
            jtxfBaseImponible.setBounds(300, 24, 120, 20);
            jtxfBaseImponible.setFont(new Font("Arial", Font.PLAIN, 12));
            jtxfBaseImponible.setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
            jtxfBaseImponible.setFocusable(false);
            jtxfBaseImponible.setHorizontalAlignment(SwingConstants.RIGHT);
            jtxfBaseImponible.setComponentPopupMenu(SwingUtils.getMenuEmergente());
        }
        return jtxfBaseImponible;
	}

	/** 
	 * This method initializes jlblReduccion	
	 * @return javax.swing.JLabel	
	 */    
	public JLabel getJlblReduccion() {
        if (jlblReduccion == null) {
            jlblReduccion = new JLabel();
            jlblReduccion.setFont(new Font("Arial", Font.PLAIN, 12));
            // The 176-pixel width ends the clipped dots at x 186, just before the percentage field
            // at x 190.
            jlblReduccion.setText("Reducción  ...................................................................................................................................................................................");
            jlblReduccion.setBounds(10, 50, 176, 23);
        }
        return jlblReduccion;
	}

	/** 
	 * This method initializes jtxfPorcentajeReduccion
	 * @return javax.swing.JTextField
	 */    
	public JTextField getJtxfPorcentajeReduccion() {
        if (jtxfPorcentajeReduccion == null) {
            jtxfPorcentajeReduccion = new JTextField();
            // This field runs from x 190 to 251 and centers its text, unlike the right-aligned
            // amounts. The "%" label follows at x 253, and badge 2 at x 271.
            jtxfPorcentajeReduccion.setBounds(190, 47, 61, 20);
            jtxfPorcentajeReduccion.setFont(new Font("Arial", Font.PLAIN, 12));
            jtxfPorcentajeReduccion.setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
            jtxfPorcentajeReduccion.setFocusable(false);
            jtxfPorcentajeReduccion.setHorizontalAlignment(SwingConstants.CENTER);
            jtxfPorcentajeReduccion.setComponentPopupMenu(SwingUtils.getMenuEmergente());
        }
        return jtxfPorcentajeReduccion;
	}

	/** 
	 * This method initializes jlblSimboloPorcentajeReduccion	
	 * @return javax.swing.JLabel	
	 */    
	private JLabel getJlblSimboloPorcentajeReduccion() {
        if (jlblSimboloPorcentajeReduccion == null) {
            jlblSimboloPorcentajeReduccion = new JLabel();
            jlblSimboloPorcentajeReduccion.setFont(new Font("Arial", Font.PLAIN, 12));
            jlblSimboloPorcentajeReduccion.setText("%");
            jlblSimboloPorcentajeReduccion.setBounds(253, 47, 11, 23);
        }
        return jlblSimboloPorcentajeReduccion;
	}

	/** 
	 * This method initializes jlblEtiqueta2
	 * @return javax.swing.JLabel
	 */    
	public JLabel getJlblEtiqueta2() {
        if (jlblEtiqueta2 == null) {
            jlblEtiqueta2 = new JLabel("2");
            jlblEtiqueta2.setOpaque(true);
            jlblEtiqueta2.setHorizontalAlignment(SwingConstants.CENTER);
            jlblEtiqueta2.setForeground(Color.BLACK);
            jlblEtiqueta2.setFont(new Font("Arial", java.awt.Font.BOLD, 12));
            jlblEtiqueta2.setBackground(Color.ORANGE);
            jlblEtiqueta2.setBounds(new java.awt.Rectangle(271,47,25,20));
        }
        return jlblEtiqueta2;
	}

	/** 
	 * This method initializes jtxfReduccion
	 * @return javax.swing.JTextField
	 */    
	public JTextField getJtxfReduccion() {
        if (jtxfReduccion == null) {
            jtxfReduccion = new JTextField();
            // The reduction amount shares the x 300 column with the other two amounts and, like
            // them, stays read-only, since no method here enables it.
            jtxfReduccion.setBounds(300, 47, 120, 20);
            jtxfReduccion.setFont(new Font("Arial", Font.PLAIN, 12));
            jtxfReduccion.setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
            jtxfReduccion.setFocusable(false);
            jtxfReduccion.setHorizontalAlignment(SwingConstants.RIGHT);
            jtxfReduccion.setComponentPopupMenu(SwingUtils.getMenuEmergente());
        }
        return jtxfReduccion;
	}

	/** 
	 * This method initializes jlblBaseLiquidable	
	 * @return javax.swing.JLabel	
	 */    
	public JLabel getJlblBaseLiquidable() {
        if (jlblBaseLiquidable == null) {
            jlblBaseLiquidable = new JLabel();
            jlblBaseLiquidable.setFont(new Font("Arial", Font.PLAIN, 12));
            // The caption plus its short dot run fits the 110-pixel width, ending at x 120 where
            // small badge 1 begins.
            jlblBaseLiquidable.setText("BaseLiquidable  ..........................");
            jlblBaseLiquidable.setBounds(10, 73, 110, 23);
        }
        return jlblBaseLiquidable;
	}

	/** 
	 * This method initializes jlblEtiqueta1c
	 * @return javax.swing.JLabel
	 */    
	public JLabel getJlblEtiqueta1c() {
        if (jlblEtiqueta1c == null) {
            jlblEtiqueta1c = new JLabel("1");
            jlblEtiqueta1c.setOpaque(true);
            jlblEtiqueta1c.setHorizontalAlignment(SwingConstants.CENTER);
            jlblEtiqueta1c.setForeground(Color.BLACK);
            // These small badges are 18 by 15 with a size-10 font so that "1 - 2" fits inline on
            // the caption row. Badge 1 spans x 120–138, the dash x 141–146 and badge 2 x 149–167.
            jlblEtiqueta1c.setFont(new Font("Arial", java.awt.Font.BOLD, 10));
            jlblEtiqueta1c.setBackground(Color.ORANGE);
            jlblEtiqueta1c.setBounds(new java.awt.Rectangle(120,74,18,15));
        }
        return jlblEtiqueta1c;
	}

	/** 
	 * This method initializes jlblEtiquetaGuion	
	 * @return javax.swing.JLabel	
	 */    
	public JLabel getJlblEtiquetaGuion() {
        if (jlblEtiquetaGuion == null) {
            jlblEtiquetaGuion = new JLabel();
            jlblEtiquetaGuion.setFont(new Font("Arial", Font.BOLD, 12));
            jlblEtiquetaGuion.setText("-");
            jlblEtiquetaGuion.setBounds(141, 70, 5, 18);
        }
        return jlblEtiquetaGuion;
	}

	/** 
	 * This method initializes jlblEtiqueta2c	
	 * @return javax.swing.JLabel	
	 */    
	public JLabel getJlblEtiqueta2c() {
        if (jlblEtiqueta2c == null) {
            jlblEtiqueta2c = new JLabel("2");
            jlblEtiqueta2c.setOpaque(true);
            jlblEtiqueta2c.setHorizontalAlignment(SwingConstants.CENTER);
            jlblEtiqueta2c.setForeground(Color.BLACK);
            jlblEtiqueta2c.setFont(new Font("Arial", java.awt.Font.BOLD, 10));
            jlblEtiqueta2c.setBackground(Color.ORANGE);
            jlblEtiqueta2c.setBounds(new java.awt.Rectangle(149,74,18,15));
        }
        return jlblEtiqueta2c;
	}

	/** 
	 * This method initializes jlblEtiqueta3
	 * @return javax.swing.JLabel
	 */    
	public JLabel getJlblEtiqueta3() {
        if (jlblEtiqueta3 == null) {
            // Badge 3 uses the full badge size at x 271, aligning with badges 1 and 2 in the
            // column above.
            jlblEtiqueta3 = new JLabel("3");
            jlblEtiqueta3.setOpaque(true);
            jlblEtiqueta3.setHorizontalAlignment(SwingConstants.CENTER);
            jlblEtiqueta3.setForeground(Color.BLACK);
            jlblEtiqueta3.setFont(new Font("Arial", java.awt.Font.BOLD, 12));
            jlblEtiqueta3.setBackground(Color.ORANGE);
            jlblEtiqueta3.setBounds(new java.awt.Rectangle(271,70,25,20));
        }
        return jlblEtiqueta3;
	}

	/** 
	 * This method initializes jlblEtiquetaPunto	
	 * @return javax.swing.JLabel	
	 */    
	public JLabel getJlblEtiquetaPunto() {
        if (jlblEtiquetaPunto == null) {
            jlblEtiquetaPunto = new JLabel();
            jlblEtiquetaPunto.setFont(new Font("Arial", Font.PLAIN, 12));
            // This dot run spans x 169 to 268, filling the gap between small badge 2 (ending at
            // 167) and badge 3 at 271.
            jlblEtiquetaPunto.setText(".............................................................");
            jlblEtiquetaPunto.setBounds(169, 73, 99, 23);
        }
        return jlblEtiquetaPunto;
	}

	/** 
	 * This method initializes jtxfBaseLiquidable
	 * @return javax.swing.JTextField
	 */    
	public JTextField getJtxfBaseLiquidable() {
        if (jtxfBaseLiquidable == null) {
            jtxfBaseLiquidable = new JTextField();
            // The liquidable-base field is read-only like the reduction field; nothing in this
            // panel lets the user edit it.
            jtxfBaseLiquidable.setBounds(300, 70, 120, 20);
            jtxfBaseLiquidable.setFont(new Font("Arial", Font.PLAIN, 12));
            jtxfBaseLiquidable.setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
            jtxfBaseLiquidable.setFocusable(false);
            jtxfBaseLiquidable.setHorizontalAlignment(SwingConstants.RIGHT);
            jtxfBaseLiquidable.setComponentPopupMenu(SwingUtils.getMenuEmergente());
        }
        return jtxfBaseLiquidable;
	}
	
	/**
	 * Enabled, editable and focusable are set together so the field is either fully usable or
	 * fully inert. The background must be set by hand, because a color set with setBackground
	 * persists; without this step an enabled field would keep the tint.
	 */
	public void setHabilitarBaseImponible(boolean habilitar) {
		getJtxfBaseImponible().setEnabled(habilitar);
		getJtxfBaseImponible().setEditable(habilitar);
		getJtxfBaseImponible().setFocusable(habilitar);
		if (habilitar) {
			getJtxfBaseImponible().setBackground(Color.WHITE);
		}else{
			getJtxfBaseImponible().setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
		}
	}

	/**
	 * Blanks all four fields whatever their enabled state. Captions and badges keep their fixed
	 * text.
	 */
	public void setLimpiarBaseImponible() {
    	getJtxfBaseImponible().setText("");
    	getJtxfPorcentajeReduccion().setText("");
    	getJtxfReduccion().setText("");
    	getJtxfBaseLiquidable().setText("");
	}
}
