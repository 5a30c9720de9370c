/*
 * Handles key presses on the name field and on the income and refund IBAN fields. A plain key in
 * an IBAN field leads to a deferred call to that panel's rotarCampo method with the component's
 * name. Ctrl+V on an enabled IBAN field replaces the default paste with the panel's IBAN paste
 * action. Ctrl+Shift+M copies the declaration's print record to the clipboard, and Ctrl+Shift+X
 * copies its XML. These shortcuts only act while one of the components registered in the
 * constructor has focus.
 */
package org.bravanor.ext.pa.igic.comun;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.igic.comun.logica.Locator;
import org.bravanor.ext.pa.igic.comun.vista.JFrameModeloIGIC;
import org.bravanor.ext.pa.tributos.utils.PAUtils;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

public class ControladorKey implements KeyListener {

	private static Logger log = null;
	
	private PAModeloIGICBase paModeloIGICBase = null;
	
	public ControladorKey(PAModeloIGICBase paModeloIGICBase) {
		super();
		this.paModeloIGICBase = paModeloIGICBase;
		iniciaControladorKeyEvent();
	}
	
	private void iniciaControladorKeyEvent() {
		getJFrame().getPanelDatosIdentificativos().getJtxfNombre().addKeyListener(this);
		getJFrame().getPanelResultado().getPanelIngreso().addKeyListenerIbanIngreso(this);
		getJFrame().getPanelResultado().getPanelDevolucion().addKeyListenerIbanDevolucion(this);
	}

	/**
	 * Left empty; all key handling happens in keyPressed.
	 */
	@Override
	public void keyTyped(KeyEvent e) {
	}

	@Override
	public void keyPressed(KeyEvent e) {
		// Captured as final so the deferred tasks get the name of the component that received the
		// key, even if focus has moved by the time they run.
		final String componente = e.getComponent().getName();
		// Ctrl combinations are left out so Ctrl+V reaches only the paste branch below; the call
		// is deferred until the current key event has been processed.
		if (getJFrame().getPanelResultado().getPanelIngreso().esObjetoIbanIngreso(e.getComponent())
				&& (e.getModifiers() & InputEvent.CTRL_MASK) == 0) {
			SwingUtilities.invokeLater(new Runnable() {
				@Override
				public void run() {
					getJFrame().getPanelResultado().getPanelIngreso().rotarCampoIbanIngreso(componente);					
				}
			});
		}
		if (getJFrame().getPanelResultado().getPanelDevolucion().esObjetoIbanDevolucion(e.getComponent())
				&& (e.getModifiers() & InputEvent.CTRL_MASK) == 0) {
			SwingUtilities.invokeLater(new Runnable() {
				@Override
				public void run() {
					getJFrame().getPanelResultado().getPanelDevolucion().rotarCampoIbanDevolucion(componente);					
				}
			});
		}
		if ( e.getKeyCode() == KeyEvent.VK_V ) {
			if ( (e.getModifiers() & InputEvent.CTRL_MASK) != 0 ) {
				JTextField jtxfIban = ((JTextField) e.getSource());
				if (getJFrame().getPanelResultado().getPanelIngreso().esObjetoIbanIngreso(e.getSource())) {
					if (jtxfIban.isEnabled()) {
						// Consuming the event in keyPressed stops the text field's own paste
						// binding, so clipboard text arrives only through accionMenuEmergenteIban.
						e.consume();
						SwingUtils.accionMenuEmergenteIban(((JTextField) e.getSource()), getJFrame().getPanelResultado().getPanelIngreso().getJtxfIbanIngreso(), JFrameModeloComun.Accion.MENU_PEGAR_IBAN.toString());
						getJFrame().getPanelResultado().getPanelIngreso().requestFocusInWindow();
					}
				} else if (getJFrame().getPanelResultado().getPanelDevolucion().esObjetoIbanDevolucion(e.getSource())) {
					if (jtxfIban.isEnabled()) {
						e.consume();
						SwingUtils.accionMenuEmergenteIban(jtxfIban, getJFrame().getPanelResultado().getPanelDevolucion().getJtxfIbanDevolucion(), JFrameModeloComun.Accion.MENU_PEGAR_IBAN.toString());
						getJFrame().getPanelResultado().getPanelDevolucion().requestFocusInWindow();
					}
				}
			}
		}
		if ( e.getKeyCode() == KeyEvent.VK_M ) {
			if ( (e.getModifiers() & InputEvent.CTRL_MASK) != 0 ) {
				if ( (e.getModifiers() & InputEvent.SHIFT_MASK) != 0 ) {
					// Works from any registered component, not only the IBAN fields, since the key
					// check does not look at the source.
					PAUtils.copiarAlPortapapeles(Locator.getPA().generarRegistroImpresion(getBindings().getDeclaracion()));
				}
			}
		}
		if ( e.getKeyCode() == KeyEvent.VK_X ) {
			if ( (e.getModifiers() & InputEvent.CTRL_MASK) != 0 ) {
				if ( (e.getModifiers() & InputEvent.SHIFT_MASK) != 0 ) {
					try {
						// generaFraccionamiento runs before generaXML is called with false; a
						// ModeloComunException from either call is shown in an error dialog, and
						// the clipboard is then left unwritten.
						Locator.getPA().generaFraccionamiento();
						PAUtils.copiarAlPortapapeles(Locator.getPA().generaXML(getBindings().getDeclaracion(), false));
					} catch (ModeloComunException mIGICe) {
						SwingUtils.mostrarDialogoError(getJFrame(), mIGICe.getMessage());
					}
				}
			}
		}
	}

	@Override
	public void keyReleased(KeyEvent e) {
	}
	
	public PAModeloIGICBase getPAModeloIGICBase() {
		return paModeloIGICBase;
	}

	public JFrameModeloIGIC getJFrame() {
		return getPAModeloIGICBase().getJFrame();
	}

	public BindingsIGIC getBindings() {
		return getPAModeloIGICBase().getBindings();
	}

	private Logger getLog() {
		if (log == null) {
			log = Logger.getLogger(ControladorKey.class);
		}
		return log;
	}
}
