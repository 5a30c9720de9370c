package org.bravanor.ext.pa.mod420;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod420.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod420.logica.managers.impl.ModuloPA420Impl;
import org.bravanor.ext.pa.mod420.vista.JFrameModelo420;
import org.bravanor.ext.pa.tributos.utils.PAUtils;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

public class ControladorKey implements KeyListener {
	
	static Logger log   =   null;
	
	private PAModelo420Base	paModelo420Base = null;
	
	public ControladorKey(PAModelo420Base paModelo420Base) {
		this.paModelo420Base = paModelo420Base;
		iniciaControladorKeyEvent();
	}
	
	/**
	 * Se inicializan todos los componentes de este tipo y se asocian a sus views correspondientes.
	 */
	private void iniciaControladorKeyEvent() {
	    // The shortcuts below work from any field registered here: the name field and the IBAN
	    // fields.
	    this.getJFrame().getPanelDatosIdentificativos().getJtxfNombre().addKeyListener(this);
	    
	    this.getJFrame().getPanelResultado().getPanelIngreso().addKeyListenerIbanIngreso(this);
	    this.getJFrame().getPanelResultado().getPanelDevolucion().addKeyListenerIbanDevolucion(this);
	}

	@Override
	public void keyPressed(KeyEvent ke) {
		
		// The name is read now so the deferred rotation uses the component that received the key.
		final String 	componente = ke.getComponent().getName();
		
		// rotar el campo del iban en los campos del resultado ingreso
		if (this.getJFrame().getPanelResultado().getPanelIngreso().esObjetoIbanIngreso(ke.getComponent())) {
			// si la tecla ctrl esta pulsada no se realiza nada
			if ((ke.getModifiers() & KeyEvent.CTRL_MASK) == 0)
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						getJFrame().getPanelResultado().getPanelIngreso().rotarCampoIbanIngreso(componente);
					}
				});
		}
		
		// rotar el campo del iban en los campos del resultado devolucion
		if (this.getJFrame().getPanelResultado().getPanelDevolucion().esObjetoIbanDevolucion(ke.getComponent())) {
			// si la tecla ctrl esta pulsada no se realiza nada
			if ((ke.getModifiers() & KeyEvent.CTRL_MASK) == 0)			
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						getJFrame().getPanelResultado().getPanelDevolucion().rotarCampoIbanDevolucion(componente);
					}
				});
		}		
		
		// [CTRL+MAY+X] copiar al portapapeles el XML generado
		if (ke.getKeyCode() == KeyEvent.VK_X && (ke.getModifiers() & KeyEvent.CTRL_MASK) != 0  && (ke.getModifiers() & KeyEvent.SHIFT_MASK) != 0) {
			try {
				Declaracion declaracionActual = getBindings().getDeclaracion().clonar();
				
				// preparar el objeto declaracion con los datos del fraccionamiento si procede
				if (declaracionActual.isFormaPagoFraccionado()) {
					declaracionActual.setFraccionamiento(this.getModuloPA().generaFraccionamientoSAF());
				}
				
				PAUtils.copiarAlPortapapeles(getModuloPA().generaXML(declaracionActual, false));
			} catch (ModeloComunException mce) {
				SwingUtils.mostrarDialogoError(getJFrame(), mce.getMessage());
			}				
		} 
		
		// [CTRL+MAY+Z] copiar al portapapeles el XML generado
		if (ke.getKeyCode() == KeyEvent.VK_Z && (ke.getModifiers() & KeyEvent.CTRL_MASK) != 0  && (ke.getModifiers() & KeyEvent.SHIFT_MASK) != 0) {
			try {
				Declaracion declaracionActual = getBindings().getDeclaracion().clonar();
				
				// preparar el objeto declaracion con los datos del fraccionamiento si procede
				if (declaracionActual.isFormaPagoFraccionado()) {
					declaracionActual.setFraccionamiento(this.getModuloPA().generaFraccionamientoSAF());
				}				
				
				PAUtils.copiarAlPortapapeles(getModuloPA().generaXML(declaracionActual, true));
			} catch (ModeloComunException mce) {
				SwingUtils.mostrarDialogoError(getJFrame(), mce.getMessage());
			} catch (Exception e) {
				SwingUtils.mostrarDialogoError(getJFrame(), e.getMessage());
			}
			
		}
	
		// [CTRL+MAY+M] copiar al portapapeles el XML generado
		// inicializando los datos no permitidos del fraccionamiento
		if (ke.getKeyCode() == KeyEvent.VK_M && (ke.getModifiers() & KeyEvent.CTRL_MASK) != 0  && (ke.getModifiers() & KeyEvent.SHIFT_MASK) != 0) {
			try {
				Declaracion declaracionActual = getBindings().getDeclaracion().clonar();
				
				// preparar el objeto declaracion con los datos del fraccionamiento si procede
				// eliminamos los datos de mas
				if (declaracionActual.isFormaPagoFraccionado()) {
					declaracionActual.setFraccionamiento(this.getModuloPA().generaFraccionamientoSAF());
					if (declaracionActual.getFraccionamiento() != null) {
						declaracionActual.getFraccionamiento().inicializaDatosNoPermitidosMI();
					}
				}
				
				PAUtils.copiarAlPortapapeles(getModuloPA().generaXML(declaracionActual, false));
			} catch (ModeloComunException mce) {
				SwingUtils.mostrarDialogoError(getJFrame(), mce.getMessage());
			}
		}

		// capturar pulsacion de combinacion de teclas Ctrl+V para leer el portapapeles y realizar el pegado en el iban 
		if (ke.getKeyCode() == KeyEvent.VK_V && (ke.getModifiers() & KeyEvent.CTRL_MASK) != 0) {
			// The cast runs for every Ctrl+V before the IBAN check, so this listener must only be
			// registered on text fields.
			JTextField jtxfIban = (JTextField)ke.getSource();

			if (this.getJFrame().getPanelResultado().getPanelIngreso().esObjetoIbanIngreso(ke.getSource())) {
				ke.consume();
				// solo se procesa la accion sobre los iban editables
				if (jtxfIban.isEnabled())
					SwingUtils.accionMenuEmergenteIban((JTextField)ke.getSource(), this.getJFrame().getPanelInformacionAdicionalYResultado().getPanelResultado().getPanelIngreso().getJtxfIbanIngreso(), JFrameModeloComun.Accion.MENU_PEGAR_IBAN.toString());

				// Focus moves to the panel after Ctrl+V whether or not the field was enabled.
				this.getJFrame().getPanelResultado().getPanelIngreso().requestFocusInWindow();
			} else if (this.getJFrame().getPanelResultado().getPanelDevolucion().esObjetoIbanDevolucion(ke.getSource())) {
				ke.consume();
				// solo se procesa la accion sobre los iban editables
				if (jtxfIban.isEnabled())
					SwingUtils.accionMenuEmergenteIban(jtxfIban, this.getJFrame().getPanelResultado().getPanelDevolucion().getJtxfIbanDevolucion(), JFrameModeloComun.Accion.MENU_PEGAR_IBAN.toString());

				this.getJFrame().getPanelResultado().getPanelDevolucion().requestFocusInWindow();
			}
		}
	}

	@Override
	public void keyReleased(KeyEvent ke) {
	}

	@Override
	public void keyTyped(KeyEvent ke) {
	}
	
	private PAModelo420Base getPAModelo420Base() {
		return paModelo420Base;
	}

	private JFrameModelo420 getJFrame() {
		return getPAModelo420Base().getJFrame();
	}
	
	private Bindings420 getBindings() {
		return getPAModelo420Base().getBindings();
	}	
	
	private ModuloPA420Impl getModuloPA() {
		return getPAModelo420Base().getModuloPA();
	}
	
    Logger getLog() {         
        if (log == null) {
              log = LogManager.getLogger(ControladorKey.class);
        }
        return log; 
        
     }

}
