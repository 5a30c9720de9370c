/*
 * Builds a fixed-size Swing panel with a read-only field beside a label "Ejercicio" and a
 * "Período" combo box, plus, when asked, a checkbox and a "Nº Justificante" field. Each component
 * is created lazily by its getter and cached in its field, so the constructor and outside callers
 * always work on the same instance. The null layout places every child at the absolute bounds set
 * in its getter. habilitaJustificante switches the justificante field between an editable white
 * state and a cleared read-only state.
 */
package org.bravanor.ext.pa.tributos.vista.paneles;

import java.awt.Color;
import java.awt.ComponentOrientation;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;

public class PanelPeriodoLiquidacion extends JPanel {

	private static final long serialVersionUID = 1L;
	/**
	 * Default width used by the one-argument constructor; the widest children end at x = 460 (312
	 * + 148), inside this width.
	 */
	public static final int ANCHO_PANEL = 470;
	public static final int ALTO_PANEL = 122;

	private JLabel jlblPeriodo = null;
	private JLabel jlblEjercicio = null;
	private JLabel jlblJustificante = null;
	private JComboBox<String> jcmbPeriodo = null;
	private JCheckBox jchkComplementaria = null;
	private JTextField jtxfJustificante = null;
	private JTextField jtxfEjercicio = null;

	public PanelPeriodoLiquidacion( boolean complementaria ) {
		this( " 1 - Período de liquidación ", ANCHO_PANEL, ALTO_PANEL, complementaria );
	}

	public PanelPeriodoLiquidacion( String titulo, int ancho, int alto, boolean complementaria ) {
		inicializar( titulo, ancho, alto, complementaria );
	}

	private void inicializar( String titulo, int ancho, int alto, boolean complementaria ) {
		TitledBorder titledBorder = null;
		if (titulo != null) {
			// Zero for justification and position are TitledBorder's default values; the null font
			// and colour are replaced on the next two lines.
			titledBorder = BorderFactory.createTitledBorder( null, titulo, 0, 0, null, null );
			titledBorder.setTitleFont( JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12 );
			titledBorder.setTitleColor( Color.BLACK );
		}
		// With a null titulo the panel gets no border at all, since titledBorder stays null.
		this.setBorder( titledBorder );
		// Null layout: each child is positioned only by the setBounds call in its getter.
		this.setLayout( null );

		// Size and preferred size are both set so the panel keeps these dimensions whether or not
		// its parent uses a layout manager.
		this.setDimension( new Dimension( ancho, alto ) );

		this.add( getJlblEjercicio(), null );
		this.add( getJtxfEjercicio(), null );
		this.add( getJlblPeriodo(), null );
		this.add( getJcmbPeriodo(), null );
		// The supplementary-return controls are only shown when requested
		if ( complementaria) {
			// When complementaria is false these three are never added, but their public getters
			// can still create them.
			this.add( getJchkComplementaria(), null );
			this.add( getJlblJustificante(), null );
			this.add( getJtxfJustificante(), null );
		}
	}

	private void setDimension( Dimension dimension ) {
		this.setSize( dimension );
		this.setPreferredSize( dimension );
	}

	/**
	 * @return the jlblJustificante
	 */

	private JLabel getJlblJustificante() {
		if (jlblJustificante == null) {
			jlblJustificante = new JLabel();
			jlblJustificante.setSize( new Dimension( 87, 20 ) );
			jlblJustificante.setFont( JFrameModeloComun.FUENTE_ARIAL_12 );
			jlblJustificante.setText( "Nº Justificante" );
			// These bounds set the same 87 x 20 size as the setSize call above and add the
			// position.
			jlblJustificante.setBounds( 225, 80, 87, 20 );
		}
		return jlblJustificante;
	}

	public JTextField getJtxfJustificante() {
		if (jtxfJustificante == null) {
			// A JFormattedTextField with no formatter, exposed to callers as a plain JTextField.
			jtxfJustificante = new JFormattedTextField();
			jtxfJustificante.setFont( JFrameModeloComun.FUENTE_ARIAL_12 );
			jtxfJustificante.setBackground( JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE );
			jtxfJustificante.setBounds( 312, 80, 148, 20 );
			jtxfJustificante.setName( "justificanteComplementario" );
			jtxfJustificante.setHorizontalAlignment( SwingConstants.LEFT );
			// Starts read-only; habilitaJustificante is what makes it editable.
			jtxfJustificante.setEditable( false );
			jtxfJustificante.setComponentPopupMenu( JFrameModeloComun.getMenuEmergente() );
		}
		return jtxfJustificante;
	}

	private JLabel getJlblEjercicio() {

		if (jlblEjercicio == null) {

			jlblEjercicio = new JLabel();
			jlblEjercicio.setText( "Ejercicio" );
			jlblEjercicio.setFont( JFrameModeloComun.FUENTE_ARIAL_12 );
			jlblEjercicio.setBounds( 14, 30, 56, 20 );

		}
		return jlblEjercicio;
	}

	public JTextField getJtxfEjercicio() {
		if (this.jtxfEjercicio == null) {
			this.jtxfEjercicio = new JTextField();
			this.jtxfEjercicio.setHorizontalAlignment( JTextField.CENTER );
			this.jtxfEjercicio.setPreferredSize( new Dimension( 47, 20 ) );
			this.jtxfEjercicio.setFont( JFrameModeloComun.FUENTE_ARIAL_12 );
			// Neither focusable nor editable, so its text can only be set through this public
			// getter.
			this.jtxfEjercicio.setFocusable( false );
			this.jtxfEjercicio.setEditable( false );
			this.jtxfEjercicio.setBackground( JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE );
			this.jtxfEjercicio.setBounds( 84, 30, 47, 20 );

		}
		return this.jtxfEjercicio;

	}

	public JLabel getJlblPeriodo() {
		if (jlblPeriodo == null) {
			jlblPeriodo = new JLabel();
			jlblPeriodo.setFont( JFrameModeloComun.FUENTE_ARIAL_12 );
			jlblPeriodo.setText( "Período" );
			jlblPeriodo.setBounds( 225, 30, 43, 20 );
		}
		return jlblPeriodo;
	}

	public JComboBox<String> getJcmbPeriodo() {
		if (jcmbPeriodo == null) {
			// The combo box is created with no items; callers fill it through getJcmbPeriodo.
			jcmbPeriodo = new JComboBox<String>();
			jcmbPeriodo.setName( "periodo" );
			jcmbPeriodo.setFont( JFrameModeloComun.FUENTE_ARIAL_12 );
			jcmbPeriodo.setMaximumRowCount( 20 );
			jcmbPeriodo.setComponentOrientation( ComponentOrientation.LEFT_TO_RIGHT );
			// Editable, so a value not in the list can be typed.
			jcmbPeriodo.setEditable( true );
			// x = 312 lines up with the justificante field on the row below.
			jcmbPeriodo.setBounds( 312, 30, 52, 20 );
		}
		return jcmbPeriodo;
	}

	public JCheckBox getJchkComplementaria() {
		if (jchkComplementaria == null) {
			jchkComplementaria = new JCheckBox();
			jchkComplementaria.setName( "autoLiquidacionComplementaria" );
			jchkComplementaria.setText( "Autoliquidación complementaria" );
			jchkComplementaria.setFont( JFrameModeloComun.FUENTE_ARIAL_12 );
			jchkComplementaria.setBounds( 10, 80, 215, 20 );
		}
		return jchkComplementaria;
	}

	public void habilitaJustificante( boolean enabled ) {
		getJtxfJustificante().setEditable( enabled );
		// Focusable is set to true in both the enabled and disabled cases.
		getJtxfJustificante().setFocusable( true );
		if ( enabled)
			getJtxfJustificante().setBackground( Color.WHITE );
		else {
			// Disabling clears any text already entered before greying the field.
			getJtxfJustificante().setText("");
			getJtxfJustificante().setBackground( JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE );
		}
	}
}
