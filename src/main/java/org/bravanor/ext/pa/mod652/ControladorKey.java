/*
 * Turns key presses on the beneficiary name field and the IBAN input fields of the 652 window into
 * actions. keyPressed checks each event against several separate conditions. A plain key in an
 * IBAN field queues a field rotation. Ctrl+V in an enabled IBAN field replaces the normal paste
 * with the shared IBAN paste action. Ctrl+Shift+X, Z and M build the declaration XML and copy it
 * to the clipboard. The window, bindings and module are all reached through the PAModelo652Base
 * given to the constructor.
 */
package org.bravanor.ext.pa.mod652;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.codificador.Codificador;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod652.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod652.logica.managers.impl.ModuloPA652Impl;
import org.bravanor.ext.pa.mod652.vista.JFrameModelo652;
import org.bravanor.ext.pa.tributos.utils.PAUtils;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

public class ControladorKey implements KeyListener
{
	private static Logger log = null;
	private PAModelo652Base paModelo652Base = null;

	/**
	 * The holder must be stored before registration, because iniciaControladorKeyEvent reaches the
	 * window through it.
	 */
	public ControladorKey(PAModelo652Base paModelo652Base)
	{
		this.paModelo652Base = paModelo652Base;
		iniciaControladorKeyEvent();
	}
	private void iniciaControladorKeyEvent()
	{
		getJFrame().getPanelBeneficiario().getPanelDatosBeneficiario().getJtxfNombre().addKeyListener(this);
			
		getJFrame().getPanelHoja().getPanelDatosLiquidacion().getPanelResultadoIngreso().addKeyListenerIbanIngreso(this);
	}
	
	//********** Key Event **********//

	@Override
	public void keyPressed(final KeyEvent ke)
	{
		// The name is kept in a final local because the queued Runnable needs it after this method
		// returns.
		final String componente = ke.getComponent().getName();
		// Ctrl combinations are left out here, so Ctrl+V in an IBAN field takes only the paste
		// branch and does not also rotate.
		if(getJFrame().getPanelDatosLiquidacion().getPanelResultadoIngreso().esObjetoIbanIngreso(ke.getComponent()) && (ke.getModifiers() & InputEvent.CTRL_MASK) == 0) {			
			// invokeLater runs the rotation after the current key event has been fully dispatched,
			// so the field handles the key first.
			SwingUtilities.invokeLater(new Runnable() {
				
				@Override
				public void run() 
				{
					getJFrame().getPanelDatosLiquidacion().getPanelResultadoIngreso().rotarCampoIbanIngreso(componente);					
				}
			});
		}
		// Shift is not tested, so Ctrl+Shift+V also enters this branch.
		if( (ke.getKeyCode() == KeyEvent.VK_V) && ((ke.getModifiers() & InputEvent.CTRL_MASK) != 0) ) 
		{
			// The cast requires the event source to be a JTextField.
			JTextField jtxfIban = (JTextField) ke.getSource();
			if(getJFrame().getPanelDatosLiquidacion().getPanelResultadoIngreso().esObjetoIbanIngreso(ke.getSource())) 
			{
				if(jtxfIban.isEnabled()) {
					// Consuming the event stops the field's own paste from inserting the clipboard
					// text on top of the IBAN paste action.
					ke.consume();
					SwingUtils.accionMenuEmergenteIban((JTextField) ke.getSource(), getJFrame().getPanelDatosLiquidacion().getPanelResultadoIngreso().getJtxfIbanIngreso(), JFrameModeloComun.Accion.MENU_PEGAR_IBAN.toString());
					getJFrame().getPanelDatosLiquidacion().getPanelResultadoIngreso().requestFocusInWindow();
				}
			}
		}
		// The three Ctrl+Shift shortcuts follow the same steps: take the declaration returned by
		// clonar(), attach the SAF fraccionamiento only when payment is split, generate the XML
		// and copy it. X passes false to generaXML and copies the text unchanged.
		if(ke.getKeyCode() == KeyEvent.VK_X && (ke.getModifiers() & InputEvent.CTRL_MASK) != 0 && (ke.getModifiers() & InputEvent.SHIFT_MASK) != 0)
		{
			try 
			{
				Declaracion declaracion = getBindings().getDeclaracion().clonar();
				if(declaracion.getDatosLiquidacion652().isFormaPagoFraccionado()){
					declaracion.setFraccionamiento(getModuloPA().generaFraccionamientoSAF());
				}
				PAUtils.copiarAlPortapapeles(getModuloPA().generaXML(declaracion, false));			
			} catch (ModeloComunException mce) 
			{
				// If generation fails, the exception message is shown in an error dialog and
				// nothing is copied.
				SwingUtils.mostrarDialogoError(getJFrame(), mce.getMessage());
			}
		}
		if(ke.getKeyCode() == KeyEvent.VK_Z && (ke.getModifiers() & KeyEvent.CTRL_MASK) != 0 && (ke.getModifiers() & KeyEvent.SHIFT_MASK) != 0) 
		{
			try 
			{
				Declaracion declaracion = getBindings().getDeclaracion().clonar();
				if(declaracion.getDatosLiquidacion652().isFormaPagoFraccionado()){
					declaracion.setFraccionamiento(getModuloPA().generaFraccionamientoSAF());
				}
				
				// Z passes true to generaXML and runs the result through Codificador.codifica
				// before copying.
				PAUtils.copiarAlPortapapeles(Codificador.codifica(getModuloPA().generaXML(declaracion, true)));				
				
			} catch (ModeloComunException mce) 
			{
				SwingUtils.mostrarDialogoError(getJFrame(), mce.getMessage());
			} catch (Exception e) 
			{
				SwingUtils.mostrarDialogoError(getJFrame(), e.getMessage());
			}
		}
		// M uses the same arguments and steps as X.
		if(ke.getKeyCode() == KeyEvent.VK_M && (ke.getModifiers() & KeyEvent.CTRL_MASK) != 0 && (ke.getModifiers() & KeyEvent.SHIFT_MASK) != 0) 
		{
			try 
			{
				Declaracion declaracion = getBindings().getDeclaracion().clonar();
				if(declaracion.getDatosLiquidacion652().isFormaPagoFraccionado()){
					declaracion.setFraccionamiento(getModuloPA().generaFraccionamientoSAF());
				}
				
				PAUtils.copiarAlPortapapeles(getModuloPA().generaXML(declaracion, false));
				
			} catch (ModeloComunException mce) 
			{
				SwingUtils.mostrarDialogoError(getJFrame(), mce.getMessage());
			}
		}
	}

	/**
	 * keyReleased and keyTyped stay empty because KeyListener requires them and only key presses
	 * are handled.
	 */
	@Override
	public void keyReleased(KeyEvent e) {
		
	}

	@Override
	public void keyTyped(KeyEvent e) {
		
	}
	
	//********** Getters **********//
	
	private Bindings652 getBindings() { return getPAModelo652Base().getBindings(); }
	private JFrameModelo652 getJFrame() { return getPAModelo652Base().getJFrame(); }
	private PAModelo652Base getPAModelo652Base() { return paModelo652Base; }
	private ModuloPA652Impl getModuloPA() { return getPAModelo652Base().getModuloPASucesiones(); }
	/**
	 * The static logger is created the first time it is needed.
	 */
	private Logger getLog() {
		if(log == null) {
			log = LogManager.getLogger(ControladorKey.class);
		}
		return log;
	}
}
