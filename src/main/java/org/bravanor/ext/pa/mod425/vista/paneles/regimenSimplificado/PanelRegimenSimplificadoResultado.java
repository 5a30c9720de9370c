/*
 * Builds a small fixed-layout Swing panel under a bold title, holding one row: a descriptive
 * label, a black box with code 111 and a read-only text field. The constructor calls inicializar,
 * which styles the border, sets a null layout and an 836x60 size, and then adds the three
 * components through lazy getters. Each getter builds its component once and returns the same
 * instance afterwards, so other code can fetch the field to set its text.
 */
package org.bravanor.ext.pa.mod425.vista.paneles.regimenSimplificado;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;

public class PanelRegimenSimplificadoResultado extends JPanel {
	
	
	public static final long serialVersionUID = 1L;
	
	private JLabel jlblResultadoRS = null;
	private JLabel jlblCasResultadoRS = null;
	
	private JTextField jtxfResultadoRS = null;
	

	/**
	 * This is the default constructor
	 */
	public PanelRegimenSimplificadoResultado() {
		super();
		inicializar();
	}

	
	/**
	 * This method initializes this
	 */
	public void inicializar() {
		// The titled border is created first and then given a bold Arial 12 black title before it
		// is installed.
		TitledBorder titledBorder = BorderFactory.createTitledBorder(null, "RESULTADO DE LAS AUTOLIQUIDACIONES", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null);
		titledBorder.setTitleFont(new Font("Arial",Font.BOLD, 12));
		titledBorder.setTitleColor(Color.black);
		this.setBorder(titledBorder);
		// A null layout means each child relies on the bounds its getter gives it.
		this.setLayout(null);
		
		// 60 pixels leaves room for the title at the top and one 20-pixel row starting at y 22.
		setDimension(new Dimension(836, 60));

		this.add(getJlblResultadoRS(), null);
		this.add(getJlblCasResultadoRS(), null);
		this.add(getJtxfResultadoRS(), null);
	}


	public JLabel getJlblResultadoRS() {
		if(jlblResultadoRS == null) {
			jlblResultadoRS = new JLabel();
			// The label text names codes 107 and 110 as the terms of this result; the panel only
			// displays the value and does not compute it.
			jlblResultadoRS.setText("Resultado r\u00e9gimen simplificado ( 107 - 110 ) .............................................................................................................................................................................................................");
			jlblResultadoRS.setSize(new Dimension(599, 16));
			jlblResultadoRS.setLocation(new Point(10, 25));
			jlblResultadoRS.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
		}
		
		return jlblResultadoRS;
	}

	public JLabel getJlblCasResultadoRS() {
		if(jlblCasResultadoRS == null) {
			jlblCasResultadoRS = new JLabel("111");
			jlblCasResultadoRS.setOpaque(true);
			jlblCasResultadoRS.setHorizontalAlignment(SwingConstants.CENTER);
			jlblCasResultadoRS.setForeground(Color.WHITE);
			jlblCasResultadoRS.setFont(new Font("Arial", Font.BOLD, 12));
			jlblCasResultadoRS.setBackground(Color.BLACK);
			jlblCasResultadoRS.setBounds(new Rectangle(619, 22, 25, 20));
		}

		return jlblCasResultadoRS;
	}
	
	
	public JTextField getJtxfResultadoRS() {
		if(jtxfResultadoRS == null) {
			jtxfResultadoRS = new JTextField();
 
			// Not editable, disabled and not focusable, so the value can be set only by code and
			// the user cannot type into the field or tab to it.
			jtxfResultadoRS.setEditable(false);
			jtxfResultadoRS.setEnabled(false);
			jtxfResultadoRS.setFocusable(false);
			
			jtxfResultadoRS.setText("");
			// The 220-pixel preferred width is not used under the null layout; the setBounds call
			// below fixes the field at 180 pixels wide.
			jtxfResultadoRS.setPreferredSize(new Dimension(220, 20));
			jtxfResultadoRS.setHorizontalAlignment(JTextField.RIGHT);
			jtxfResultadoRS.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jtxfResultadoRS.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
			// x 645 and width 180 line the field up with the value column used in the other
			// régimen simplificado panel.
			jtxfResultadoRS.setBounds(new Rectangle(645, 22, 180, 20));
			jtxfResultadoRS.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
		}
		return jtxfResultadoRS;
	}
	

	private void setDimension(Dimension dimension) {
		this.setSize(dimension);
		this.setPreferredSize(dimension);
	}

}
