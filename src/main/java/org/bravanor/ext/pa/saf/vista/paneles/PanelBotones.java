package org.bravanor.ext.pa.saf.vista.paneles;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;

import org.bravanor.ext.pa.saf.vista.JFrameFormularioSAF;

/**
 * Panel que será utilizado como el panel con los botones del menu
 */

public class PanelBotones extends JPanel {
	
	private static final long serialVersionUID = -1L;
	
	
	/**
	 * Componentes del panel.
	 */
	private JButton jbtnAceptar = null;
	private JButton jbtnInformacion = null;
	
	
	/**
	 * Constructor del panel.
	 */
	public PanelBotones() {
		inicializar();
	}
	
	
	
	/**
	 * Metodo para inicializar los botones del panel de botones de la hoja
	 */
	private void inicializar() {
		// The panel keeps JPanel's default FlowLayout, so buttons are placed in add order
		// (Aceptar, then Información) and the setBounds calls do not fix their position.
		this.setPreferredSize( new Dimension(550,32) );
		this.add(getJbtnAceptar(), null);
		this.add(getJbtnInformacion(), null);
	}
	
	
	
	/**
	 * This method initializes the button
	 * 
	 * @return JButton
	 */
	public JButton getJbtnAceptar() {
		if ( jbtnAceptar == null ) {
			jbtnAceptar = new JButton( "Aceptar" );
			// The name holds the Accion constant as text, so a listener shared by both buttons can
			// tell the source apart by name.
			jbtnAceptar.setName(JFrameFormularioSAF.Accion.ACEPTAR.toString());
			jbtnAceptar.setBounds( 220, 6, 110, 23 );
			jbtnAceptar.setFont(new Font("Arial",Font.PLAIN,12));
		}
		return jbtnAceptar;
	}
	
	
	
	
	/**
	 * This method initializes the button
	 * 
	 * @return JButton
	 */
	public JButton getJbtnInformacion() {
		if ( jbtnInformacion == null ) {
			jbtnInformacion = new JButton( new ImageIcon( getClass().getResource(
					"/org_bravanor_ext_pa/iconos/" + JFrameFormularioSAF.IMG_INFORMACION) ));
			jbtnInformacion.setName(JFrameFormularioSAF.Accion.INFORMACION.toString());
			jbtnInformacion.setBounds( 320, 6, 110, 23 );
			jbtnInformacion.setFont(new Font("Arial",Font.PLAIN,12));
		}
		return jbtnInformacion;
	}
	
	
	
	
	
	/**
	 * Metodo para añadir listener, que no es más que el ActionPerformed, a cada
	 * uno de los botones
	 * 
	 * @param listener
	 */
	public void addActionListenerBotones(ActionListener listener) {
		// Both buttons already exist after the constructor. Each call adds the listener again, so
		// calling twice fires it twice.
		jbtnAceptar.addActionListener(listener);
		jbtnInformacion.addActionListener( listener );
	}
	
	
	
	
	/**
	 * Método para activar o desactivar el botón información.
	 * @param activar
	 */
	public void setEnabledBotonInformacion(boolean activar) {
		jbtnInformacion.setEnabled(activar);
	}
	
	
}
