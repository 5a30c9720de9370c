/*
 * Builds the titled, fixed-layout result panel: four rows of description labels, three of them
 * with a black numbered box and a right-aligned text field, lined up in a column on the right. The
 * components are created lazily by their getters, cached in fields and placed by inicializar,
 * which the constructor calls. Two fields start disabled, read-only, unfocusable and shaded.
 * activarCasilla is the public switch that turns any field on (white, editable) or off (shaded,
 * emptied). Three of the four fields get a copy-cut-paste popup menu from getMenuEmergente.
 */
package org.bravanor.ext.pa.mod425.vista.paneles.resultadoYOperaciones;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;
import javax.swing.text.DefaultEditorKit;

import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.utils.ImagenesUtils;

public class PanelResultado extends JPanel {

	public static final long serialVersionUID = 1L;
	private JLabel jlblTotalIngresos = null;
	private JLabel jlblTotalDevoluciones = null;
	private JLabel jlblResultadoUltimo = null;
	private JLabel jlblACompensar = null;
	private JLabel jlblADevolver = null;
	private JLabel jlblCasTotalIngresos = null;
	private JLabel jlblCasTotalDevoluciones = null;
	private JLabel jlblCasACompensar = null;
	private JLabel jlblCasADevolver = null;
	private JTextField jtxfTotalIngresos = null;
	private JTextField jtxfTotalDevoluciones = null;
	private JTextField jtxfACompensar = null;
	private JTextField jtxfADevolver = null;

	public PanelResultado() {
		super();
		inicializar();
	}

    /**
     * Inicializa el borde y los componentes del panel
     */
    public void inicializar() {
       
    	// The null border argument makes the factory use the look-and-feel's default titled
    	// border; the null font and color are replaced on the next two lines.
    	TitledBorder titledBorder = BorderFactory.createTitledBorder(null , "8.- Resultado de las autoliquidaciones", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null);
		titledBorder.setTitleFont(new Font("Arial", Font.BOLD, 12));
		titledBorder.setTitleColor(Color.black);
		// With no layout manager the border's insets do not shift the children, so their
		// coordinates are measured from the panel's top-left corner and start below the title, at
		// y 35.
		setBorder(titledBorder);


		// Children appear only at the bounds their getters set; one without a size would be
		// invisible.
		this.setLayout(null);
        this.setSize(850, 186);
        this.setPreferredSize(new Dimension(850, 186));
        // A second call to this public method resets the border and re-adds the same cached
        // components, because the getters never create a second instance.
        this.add(getJlblTotalIngresos(), null);
        this.add(getJlblTotalDevoluciones(), null);
        this.add(getJlblResultadoUltimo(), null);
        this.add(getJlblACompensar(), null);
        this.add(getJlblADevolver(), null);
        this.add(getJlblCasTotalIngresos(), null);
        this.add(getJlblCasTotalDevoluciones(), null);
        this.add(getJlblCasACompensar(), null);
        this.add(getJlblCasADevolver(), null);
        this.add(getJtxfTotalIngresos(), null);
        this.add(getJtxfTotalDevoluciones(), null);
        this.add(getJtxfACompensar(), null);
        this.add(getJtxfADevolver(), null);
    
    }

	/**
	 * This method initializes jlblTotalIngresos	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	public JLabel getJlblTotalIngresos() {
		if (jlblTotalIngresos == null) {
			jlblTotalIngresos = new JLabel();
			// The dot leader is longer than the 560-pixel width, so the label cuts it off at its
			// right edge, x 570, just short of the box at x 579.
			jlblTotalIngresos.setText("Total de ingresos realizados en las autoliquidaciones por I.G.I.C. del ejercicio .............................................................");
			jlblTotalIngresos.setSize(new Dimension(560, 16));
			jlblTotalIngresos.setLocation(new Point(10, 38));
			jlblTotalIngresos.setFont(new Font("Arial", Font.PLAIN, 12));
		}
		return jlblTotalIngresos;
	}

	/**
	 * This method initializes jlblTotalDevoluciones	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	public JLabel getJlblTotalDevoluciones() {
		if (jlblTotalDevoluciones == null) {
			jlblTotalDevoluciones = new JLabel();
			// The HTML text wraps into the 32-pixel height, and the dots fill the second line up
			// to the label's edge.
			jlblTotalDevoluciones.setText("<html>Total devoluciones mensuales por I.G.I.C. a sujetos pasivos inscritos en el Registro" +
			                              " de Devolución Mensual  ..........................................................................................................................................................................</html>");
			jlblTotalDevoluciones.setSize(new Dimension(560, 32));
			jlblTotalDevoluciones.setLocation(new Point(10, 60));
			jlblTotalDevoluciones.setFont(new Font("Arial", Font.PLAIN, 12));
		}
		return jlblTotalDevoluciones;
	}

	/**
	 * This method initializes jlblResultadoUltimo	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	public JLabel getJlblResultadoUltimo() {
		if (jlblResultadoUltimo == null) {
			jlblResultadoUltimo = new JLabel();
			// This line has no box or field; the two indented rows below it hold the amounts.
			jlblResultadoUltimo.setText("Si el resultado de la autoliquidación última del año es a compensar o a devolver consigne su importe:");
			jlblResultadoUltimo.setSize(new Dimension(560, 16));
			jlblResultadoUltimo.setLocation(new Point(10, 110));
			jlblResultadoUltimo.setFont(new Font("Arial", Font.PLAIN, 12));
		}
		return jlblResultadoUltimo;
	}

	/**
	 * This method initializes jlblACompensar	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	public JLabel getJlblACompensar() {
		if (jlblACompensar == null) {
			jlblACompensar = new JLabel();
			jlblACompensar.setText("A compensar ....................................................................................................................................................");
			jlblACompensar.setSize(new Dimension(420, 16));
			// Indented to x 150 but ending at the same edge as the wider labels above: 150 + 420 =
			// 570 = 10 + 560.
			jlblACompensar.setLocation(new Point(150, 132));
			jlblACompensar.setFont(new Font("Arial", Font.PLAIN, 12));
		}
		return jlblACompensar;
	}

	/**
	 * This method initializes jlblADevolver	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	public JLabel getJlblADevolver() {
		if (jlblADevolver == null) {
			jlblADevolver = new JLabel();
			jlblADevolver.setText("A devolver ....................................................................................................................................................");
			jlblADevolver.setSize(new Dimension(420, 16));
			// 27 pixels below the row above, the same gap as between the boxes at y 129 and y 156.
			jlblADevolver.setLocation(new Point(150, 159));
			jlblADevolver.setFont(new Font("Arial", Font.PLAIN, 12));
		}
		return jlblADevolver;
	}

	/**
	 * This method initializes jlblCasTotalIngresos	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	public JLabel getJlblCasTotalIngresos() {
		if (jlblCasTotalIngresos == null) {
			jlblCasTotalIngresos = new JLabel("84");
			// setOpaque(true) lets the black background paint; without it only the white 84 would
			// show, on the panel's background.
			jlblCasTotalIngresos.setOpaque(true);
			jlblCasTotalIngresos.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasTotalIngresos.setForeground(Color.WHITE);
			jlblCasTotalIngresos.setFont(new Font("Arial", Font.BOLD, 12));
			jlblCasTotalIngresos.setBackground(Color.BLACK);
			// The box covers x 579 to 603, just before the fields at x 605, and y 35 keeps it
			// level with its field.
			jlblCasTotalIngresos.setBounds(579, 35, 25, 20);
		}
		return jlblCasTotalIngresos;
	}

	/**
	 * This method initializes jlblCasTotalDevoluciones	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	public JLabel getJlblCasTotalDevoluciones() {
		if (jlblCasTotalDevoluciones == null) {
			jlblCasTotalDevoluciones = new JLabel("85");
			jlblCasTotalDevoluciones.setOpaque(true);
			jlblCasTotalDevoluciones.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasTotalDevoluciones.setForeground(Color.WHITE);
			jlblCasTotalDevoluciones.setFont(new Font("Arial", Font.BOLD, 12));
			jlblCasTotalDevoluciones.setBackground(Color.BLACK);
			// y 69 puts the box's middle at 79, close to the middle (76) of the two-line label
			// that spans y 60 to 92.
			jlblCasTotalDevoluciones.setBounds(579, 69, 25, 20);
		}
		return jlblCasTotalDevoluciones;
	}

	/**
	 * This method initializes jlblCasACompensar	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	public JLabel getJlblCasACompensar() {
		if (jlblCasACompensar == null) {
			jlblCasACompensar = new JLabel("86");
			jlblCasACompensar.setOpaque(true);
			jlblCasACompensar.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasACompensar.setForeground(Color.WHITE);
			jlblCasACompensar.setFont(new Font("Arial", Font.BOLD, 12));
			jlblCasACompensar.setBackground(Color.BLACK);
			jlblCasACompensar.setBounds(579, 129, 25, 20);
		}
		return jlblCasACompensar;
	}

	/**
	 * This method initializes jlblCasADevolver	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	public JLabel getJlblCasADevolver() {
		if (jlblCasADevolver == null) {
			jlblCasADevolver = new JLabel("87");
			jlblCasADevolver.setOpaque(true);
			jlblCasADevolver.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasADevolver.setForeground(Color.WHITE);
			jlblCasADevolver.setFont(new Font("Arial", Font.BOLD, 12));
			jlblCasADevolver.setBackground(Color.BLACK);
			jlblCasADevolver.setBounds(579, 156, 25, 20);
		}
		return jlblCasADevolver;
	}

	/**
	 * This method initializes jtxfTotalIngresos	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	public JTextField getJtxfTotalIngresos() {
		if (jtxfTotalIngresos == null) {
			jtxfTotalIngresos = new JTextField();
			jtxfTotalIngresos.setText("");
			// Under the null layout the preferred size is not used for placement; setBounds below
			// gives the actual 220x20 at 605,35. No popup menu is attached to this field.
			jtxfTotalIngresos.setPreferredSize(new Dimension(220, 20));
			jtxfTotalIngresos.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfTotalIngresos.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfTotalIngresos.setBackground(Color.WHITE);
			jtxfTotalIngresos.setBounds(605, 35, 220, 20);
		}
		return jtxfTotalIngresos;
	}

	/**
	 * This method initializes jtxfTotalDevoluciones	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	public JTextField getJtxfTotalDevoluciones() {
		if (jtxfTotalDevoluciones == null) {
			jtxfTotalDevoluciones = new JTextField();
			jtxfTotalDevoluciones.setText("");
			jtxfTotalDevoluciones.setPreferredSize(new Dimension(220, 20));
			jtxfTotalDevoluciones.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfTotalDevoluciones.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfTotalDevoluciones.setBackground(Color.WHITE);
			// The 69 matches the box's y, so the field and its box line up.
			jtxfTotalDevoluciones.setBounds(605, 69, 220, 20);
			jtxfTotalDevoluciones.setComponentPopupMenu(getMenuEmergente());
		}
		return jtxfTotalDevoluciones;
	}

	/**
	 * This method initializes jtxfACompensar	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	public JTextField getJtxfACompensar() {
		if (jtxfACompensar == null) {
			jtxfACompensar = new JTextField();
			// Starts in the same off state that activarCasilla(false, ...) produces: not editable,
			// disabled, unfocusable and shaded with the shared color. A later call with true turns
			// it on without leaving one of the flags behind.
			jtxfACompensar.setEditable(false);
			jtxfACompensar.setText("");
			jtxfACompensar.setEnabled(false);
			jtxfACompensar.setFocusable(false);
			jtxfACompensar.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfACompensar.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfACompensar.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfACompensar.setBounds(605, 129, 220, 20);
			jtxfACompensar.setComponentPopupMenu(getMenuEmergente());
		}
		return jtxfACompensar;
	}

	/**
	 * This method initializes jtxfADevolver	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	public JTextField getJtxfADevolver() {
		if (jtxfADevolver == null) {
			jtxfADevolver = new JTextField();
			jtxfADevolver.setText("");
			// Same starting off state as the A compensar field, with the same shared shaded
			// background.
			jtxfADevolver.setEditable(false);
			jtxfADevolver.setEnabled(false);
			jtxfADevolver.setFocusable(false);
			jtxfADevolver.setPreferredSize(new Dimension(220, 20));
			jtxfADevolver.setHorizontalAlignment(SwingConstants.RIGHT);
			jtxfADevolver.setFont(new Font("Arial", Font.PLAIN, 12));
			jtxfADevolver.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			jtxfADevolver.setBounds(605, 156, 220, 20);
			jtxfADevolver.setComponentPopupMenu(getMenuEmergente());
		}
		return jtxfADevolver;
	}

	/**
	 * Activar/Desactiva campos de texto
	 * @param activar true para activar la casilla, false para desactivarla y vaciarla
	 * @param textField casilla a activar o desactivar
	 */
	public void activarCasilla(boolean activar, JTextField textField){
		
		// The three flags change together, so this method never leaves a field editable but
		// unreachable by keyboard. A null textField throws NullPointerException here.
		textField.setEditable(activar);
		textField.setEnabled(activar);
		textField.setFocusable(activar);
		
		// Turning a field on keeps its text. After an earlier turn-off that text is empty, so the
		// user starts from a blank field.
		if (activar){
			textField.setBackground(Color.WHITE);
		}else{
			textField.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			// Clearing the text on turn-off stops a value typed earlier from staying in a field
			// the user can no longer edit.
			textField.setText("");
		}
	}

	/**
	 * Incializa el menu emergente para el copy-cut-paste
	 * @return JPopupMenu
	 */
	private JPopupMenu getMenuEmergente() {
		
		// Each call builds a new menu with its own icons, so each of the three fields that uses it
		// owns a separate instance.
		JPopupMenu menu = new JPopupMenu();
		
		JMenuItem item;
		
		// The action's event source is the menu item, so the copy, cut and paste actions work on
		// the most recently focused text component, not necessarily the field the menu was opened
		// on.
		item = new JMenuItem(new DefaultEditorKit.CopyAction());
		item.setText("Copiar");
		item.setIcon(ImagenesUtils.getIcono(ImagenesUtils.IMG_COPIAR));
		menu.add(item);   		
		
		item = new JMenuItem(new DefaultEditorKit.CutAction());
		item.setText("Cortar");
		item.setIcon(ImagenesUtils.getIcono(ImagenesUtils.IMG_CORTAR));
		menu.add(item);   		

		item = new JMenuItem(new DefaultEditorKit.PasteAction());
		item.setText("Pegar");
		item.setIcon(ImagenesUtils.getIcono(ImagenesUtils.IMG_PEGAR));
		menu.add(item);   		

		return menu;
		
	}   	
}
