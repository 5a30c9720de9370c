package org.bravanor.ext.pa.saf.vista.paneles;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;

/**
 * Panel con información sobre las causas del aplazamiento o del fraccionamiento.
 */
public class PanelCausas extends JPanel {

	private static final long serialVersionUID = -1L;

	/**
	 * Componentes del panel.
	 */	
	private JRadioButton  jradioCausas01 = null;
	private JRadioButton  jradioCausasOtros = null;
	private JTextField  jtxfCausasOtros = null;


	/**
	 * Constructor del panel.
	 */
	public PanelCausas() {
		inicializar();
	}
	
	
	
	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void inicializar() {
		final TitledBorder titParCausas = BorderFactory.createTitledBorder(
				 null, "6 - Causas", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null);
		titParCausas.setTitleFont( new Font("Arial",Font.BOLD,12) );
		titParCausas.setTitleColor( Color.black );
        // With a null layout every child is placed by its setBounds, so moving a control means
        // editing its coordinates by hand.
        this.setLayout(null);
        this.setSize(834,170);
        // A parent layout manager uses the preferred size, not setSize. A height of 72 fits the
        // title and both rows at y 25 and 45.
        this.setPreferredSize( new Dimension(550,72) );
        this.setBorder( titParCausas );
        this.add(getJradioCausas01(), null);
        this.add(getJradioCausasOtros(), null);
        this.add(getJtxfCausasOtros(), null);
	}
	
	
	/**
	 * This method initializes jradioCausas01
	 * 
	 * @return JRadioButton
	 */
	public JRadioButton getJradioCausas01() {
		if ( jradioCausas01 == null ) {
			jradioCausas01 = new JRadioButton( "Dificultades económico-financieras de carácter transitorio" );
			jradioCausas01.setFont( new Font("Arial",Font.PLAIN,11) );
			jradioCausas01.setBounds( 10, 25, 514, 16 );
		}
		return jradioCausas01;
	}
	
	
	/**
	 * This method initializes jradioCausasOtros
	 * 
	 * @return JRadioButton
	 */
	public JRadioButton getJradioCausasOtros() {
		if ( jradioCausasOtros == null ) {
			jradioCausasOtros = new JRadioButton( "Otros:" );
			jradioCausasOtros.setFont( new Font("Arial",Font.PLAIN,11) );
			jradioCausasOtros.setBounds( 10, 45, 65, 16 );
		}
		return jradioCausasOtros;
	}
	
	
	/**
	 * This method initializes jtxfCausasOtros
	 * 
	 * @return JTextField
	 */
	public JTextField getJtxfCausasOtros() {
		if ( jtxfCausasOtros == null ) {
			jtxfCausasOtros = new JTextField();
			jtxfCausasOtros.setFont( new Font("Arial",Font.PLAIN,11) );
			// The box starts disabled with the non-focusable color. setEnabledCausasOtras keeps
			// the enabled state and the background in step.
			jtxfCausasOtros.setEnabled(false);
			jtxfCausasOtros.setBackground( JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE );
			jtxfCausasOtros.setBounds( 81, 46, 440, 16 );
			jtxfCausasOtros.setComponentPopupMenu(
					JFrameModeloComun.getMenuEmergente());
		}
		return jtxfCausasOtros;
	}
	
	
	/**
	 * Método encargado de activar o desactivar la caja de texto donde se introduce
	 * la descripción de las otras causas de fraccionamiento.
	 * @param activar
	 */
	public void setEnabledCausasOtras(boolean activar) {
		jtxfCausasOtros.setEnabled(activar);
		if (activar) {
			jtxfCausasOtros.setBackground(Color.WHITE);
		} else {
			jtxfCausasOtros.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
		}
	}
	
	@Override
	public void setEnabled(boolean opcion) {
		super.setEnabled(opcion);
		setEnabledCausasOtras(opcion);
		jradioCausas01.setEnabled(opcion);
		jradioCausasOtros.setEnabled(opcion);
	}
	
	
	/**
	 * Borra el texto introducido en el campo de las causas otras.
	 */
	public void limpiarCausasOtras() {
		// Only the text is cleared. The enabled state and background are left as they are.
		jtxfCausasOtros.setText("");
	}
	
}
