/*
 * Builds the fixed-layout block for the self-assessment result: a titled border around two rows,
 * each made of a caption label, a small white-on-black numbered box and a right-aligned text
 * field. The constructor runs inicializar, which sets the border, turns off the layout manager,
 * fixes the size and adds the six components. Each component is created by its getter on the first
 * call, and later calls return the same instance. Only the two text fields are public, so other
 * classes can write or read the deduction amount and the result, while the labels stay private and
 * fixed.
 */
package org.bravanor.ext.pa.mod412.vista.paneles.liquidacion;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;

/**
 * Panel que contiene las informaciones relativa al resultado de la liquidación.
 */
public class PanelResultadoAutoliquidacion extends JPanel {

	public static final long serialVersionUID = 1L;
	
	/**
	 * These values set both the actual and the preferred size. The rightmost field ends at x 825
	 * (645 + 180), so it fits inside 834 with room for the border.
	 */
	private static final int ANCHO_PANEL = 834;
	private static final int ALTO_PANEL = 103;

    //VARIABLES
    private JLabel jlblAdeducirComplementaria         = null;
    /**
     * Each component field stays null until its getter first runs. Because inicializar calls every
     * getter, all six are set once the constructor returns.
     */
    private JLabel jlblResultadoAutoliquidacion       = null;
    private JLabel jlblCasAdeducirComplementaria      = null;
    private JLabel jlblCasResultadoAutoliquidacion    = null;
    private JTextField jtxfAdeducirComplementaria     = null;
    private JTextField jtxfResultadoAutoliquidacion   = null;

    /**
     * Crea el panel que contiene las informaciones relativa a la liquidación.
     */
    public PanelResultadoAutoliquidacion() {
        this.inicializar();
    }
    
    /**
     * Se inicializan los componentes gráficos de la pantalla
     * (borde, título, tamaño y componentes del panel).
     */
    public void inicializar() {
        
        // The title is given through the factory, and its font and colour are then overwritten
        // with the shared bold font from JFrameModeloComun and black.
        TitledBorder border = BorderFactory.createTitledBorder(null, "RESULTADO DE LA AUTOLIQUIDACIÓN", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null);
        border.setTitleFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
        border.setTitleColor(Color.BLACK);
       
        this.setBorder(border);

        // With no layout manager, each child is placed only by its own setBounds call. A component
        // added without bounds would keep a zero size and not be shown.
        this.setLayout(null);
        // Tamaño total del panel
        this.setDimension(new Dimension(ANCHO_PANEL, ALTO_PANEL));

        // Positions are absolute, so the order of these calls moves nothing. Each getter call here
        // is what actually creates its component.
        this.add(getJlblAdeducirComplementaria(), null);
        this.add(getJlblResultadoAutoliquidacion(), null);
        this.add(getJlblCasAdeducirComplementaria(), null);
        this.add(getJlblCasResultadoAutoliquidacion(), null);
        this.add(getJtxfAdeducirComplementaria(), null);
        this.add(getJtxfResultadoAutoliquidacion(), null);
    }
    
    /**
     * Establece las dimensiones del componente.
     *
     * @param dimension Dimensiones del componente.
     */
    private void setDimension(Dimension dimension) {

        // Both are set because a null-layout parent uses the size directly, while a parent with a
        // layout manager or a scroll pane asks for the preferred size.
        this.setSize(dimension);
        this.setPreferredSize(dimension);
    }
        
    /**
     * Retorna el valor de la propiedad jlblAdeducirComplementaria
     *
     * @return jlblAdeducirComplementaria
     */
    private JLabel getJlblAdeducirComplementaria() {
        if (jlblAdeducirComplementaria == null) {
            jlblAdeducirComplementaria = new JLabel();
            jlblAdeducirComplementaria.setText("A deducir (exclusivamente en caso de autoliquidación complementaria) ............................................................................");
            jlblAdeducirComplementaria.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
            // The caption ends at x 623 (10 + 613), just left of the numbered box that starts at x
            // 624.
            jlblAdeducirComplementaria.setBounds(10, 40, 613, 16);
        }
        
        return jlblAdeducirComplementaria;
    }
    
    /**
     * Retorna el valor de la propiedad jlblResultadoAutoliquidacion
     *
     * @return jlblResultadoAutoliquidacion
     */
    private JLabel getJlblResultadoAutoliquidacion() {
    	
        if (jlblResultadoAutoliquidacion == null) {
        	
        	jlblResultadoAutoliquidacion = new JLabel();
            jlblResultadoAutoliquidacion.setText("Resultado de la autoliquidación (24-33+35+37+39+41+42-43) ....................................................................\r\n");
            jlblResultadoAutoliquidacion.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
            // Starting at x 99 with width 522, this caption ends at x 621, so both row captions
            // stop just before the numbered boxes. Unlike the first row, it uses the bold font.
            // Its formula subtracts box 43, the box shown beside the deduction field.
            jlblResultadoAutoliquidacion.setBounds(99, 70, 522, 16);
            
        }
        
        return jlblResultadoAutoliquidacion;
    }
    
    /**
     * Retorna el valor de la propiedad jlblCasAdeducirComplementaria
     *
     * @return jlblCasAdeducirComplementaria
     */
    private JLabel getJlblCasAdeducirComplementaria() {

        if (jlblCasAdeducirComplementaria == null) {
        	
            // The number is drawn white on black. setOpaque(true) is needed because a JLabel is
            // transparent by default and would otherwise not paint the black background.
            jlblCasAdeducirComplementaria = new JLabel("43");
            jlblCasAdeducirComplementaria.setOpaque(true);
            jlblCasAdeducirComplementaria.setHorizontalAlignment(JLabel.CENTER);
            jlblCasAdeducirComplementaria.setForeground(Color.WHITE);
            jlblCasAdeducirComplementaria.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
            jlblCasAdeducirComplementaria.setBackground(Color.BLACK);		
            jlblCasAdeducirComplementaria.setBounds(624, 33, 20, 20);	
        }
        
        return jlblCasAdeducirComplementaria;
    }

    /**
     * Retorna el valor de la propiedad jlblCasResultadoAutoliquidacion
     *
     * @return jlblCasResultadoAutoliquidacion
     */
    private JLabel getJlblCasResultadoAutoliquidacion() {

        if (jlblCasResultadoAutoliquidacion == null) {
            
            // This box has the same styling as box 43 but sits 30 pixels lower, at y 63, level
            // with the result field.
            jlblCasResultadoAutoliquidacion = new JLabel("44");
            jlblCasResultadoAutoliquidacion.setOpaque(true);
            jlblCasResultadoAutoliquidacion.setHorizontalAlignment(JLabel.CENTER);
            jlblCasResultadoAutoliquidacion.setForeground(Color.WHITE);
            jlblCasResultadoAutoliquidacion.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
            jlblCasResultadoAutoliquidacion.setBackground(Color.BLACK);		
            jlblCasResultadoAutoliquidacion.setBounds(624, 63, 20, 20);
        }
        
        return jlblCasResultadoAutoliquidacion;
    }
    
    /**
     * Retorna el valor de la propiedad jtxfAdeducirComplementaria
     *
     * @return jtxfAdeducirComplementaria
     */
    public JTextField getJtxfAdeducirComplementaria() {
        
    	if (jtxfAdeducirComplementaria == null) {
    		
            jtxfAdeducirComplementaria = new JTextField();            
            jtxfAdeducirComplementaria.setText("");
            jtxfAdeducirComplementaria.setPreferredSize(new Dimension(180, 20));
            jtxfAdeducirComplementaria.setHorizontalAlignment(JTextField.RIGHT);
            jtxfAdeducirComplementaria.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
            jtxfAdeducirComplementaria.setBackground(Color.WHITE);
            jtxfAdeducirComplementaria.setBounds(645, 33, 180, 20);
            // The editable field gets the context menu supplied by JFrameModeloComun, while the
            // read-only result field gets none.
            jtxfAdeducirComplementaria.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
        }
        
        return jtxfAdeducirComplementaria;
    }
    
    /**
     * Retorna el valor de la propiedad jtxfResultadoAutoliquidacion
     *
     * @return jtxfResultadoAutoliquidacion
     */
    public JTextField getJtxfResultadoAutoliquidacion() {

        if (jtxfResultadoAutoliquidacion == null) {
        	
        	jtxfResultadoAutoliquidacion = new JTextField();
            jtxfResultadoAutoliquidacion.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
            // The field is neither editable nor focusable, so the user can't type into it or reach
            // it with the Tab key. Code can still fill it through setText via the public getter,
            // and the separate background marks it as read-only.
            jtxfResultadoAutoliquidacion.setEditable(false);
            jtxfResultadoAutoliquidacion.setFocusable(false);
            jtxfResultadoAutoliquidacion.setText("");
            jtxfResultadoAutoliquidacion.setHorizontalAlignment(JTextField.RIGHT);
            jtxfResultadoAutoliquidacion.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
            // The field has the same x and width as the deduction field, 30 pixels lower, so the
            // two amounts line up in one right-aligned column.
            jtxfResultadoAutoliquidacion.setBounds(645, 63, 180, 20);
        }

        return jtxfResultadoAutoliquidacion;
    }
}
