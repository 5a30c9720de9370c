/*
 * Handles keyboard shortcuts for the 419 window. The constructor registers this listener on the
 * name field and on the ingreso and devolución IBAN fields, and keyPressed then acts on the source
 * component and key. Plain keys on an IBAN field trigger a deferred field rotation. Ctrl+V pastes
 * into IBAN fields through a shared helper. Ctrl+Shift+M, X or Z build XML from the current
 * declaration and copy it to the clipboard. The frame, bindings and module are all read through
 * the shared PAModelo419Base passed to the constructor.
 */
package org.bravanor.ext.pa.mod419;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod419.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod419.logica.managers.impl.ModuloPA419Impl;
import org.bravanor.ext.pa.mod419.vista.JFrameModelo419;
import org.bravanor.ext.pa.tributos.utils.PAUtils;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

public class ControladorKey implements KeyListener {

	static Logger log = null;

	/**
	 * Shared owner of the frame, bindings and module; every private getter below reads through it.
	 */
	private PAModelo419Base paModelo419Base = null;

	public ControladorKey(PAModelo419Base paModelo419Base) {
		super();
		this.paModelo419Base = paModelo419Base;
		// Registration runs only after the field is assigned, because it reaches the frame through
		// paModelo419Base.
		iniciaControladorKeyEvent();
	}

	private void iniciaControladorKeyEvent() {
		// Controlador de panel de identificación para el evento de teclado
		getJFrame().getPanelDatosIdentificativos().getJtxfNombre().addKeyListener(this);
		// Controlador de paneles de resultado para el evento de teclado
		getJFrame().getPanelResultado().getPanelIngreso().addKeyListenerIbanIngreso(this);
		getJFrame().getPanelResultado().getPanelDevolucion().addKeyListenerIbanDevolucion(this);
	}

	@Override
	public void keyPressed(KeyEvent ke) {
		
		// The name is read now and captured as final, so the deferred Runnable below rotates the
		// field that received the key.
		final String componente = ke.getComponent().getName();

		// panel de resultado
		if (getJFrame().getPanelResultado().getPanelIngreso().esObjetoIbanIngreso(ke.getComponent())
				&& ((ke.getModifiers() & KeyEvent.CTRL_MASK) == 0)) {
			// Deferred with invokeLater so the rotation runs after this key event has finished
			// dispatch; any key pressed without Ctrl qualifies, including Shift or navigation
			// keys.
			SwingUtilities.invokeLater(new Runnable() {
				@Override
				public void run() {
					getJFrame().getPanelResultado().getPanelIngreso().rotarCampoIbanIngreso(componente);
				}
			});
		}
		if (getJFrame().getPanelResultado().getPanelDevolucion().esObjetoIbanDevolucion(ke.getComponent())
				&& ((ke.getModifiers() & KeyEvent.CTRL_MASK) == 0)) {
			SwingUtilities.invokeLater(new Runnable() {
				@Override
				public void run() {
					getJFrame().getPanelResultado().getPanelDevolucion().rotarCampoIbanDevolucion(componente);
				}
			});
		}

		if ((ke.getKeyCode() == KeyEvent.VK_V) && ((ke.getModifiers() & KeyEvent.CTRL_MASK) != 0)) {
			// The cast requires the source of a Ctrl+V event to be a JTextField; the branches
			// below act only when that source is one of the two IBAN fields.
			JTextField jtxfIban = (JTextField) ke.getSource();
			if (getJFrame().getPanelResultado().getPanelIngreso().esObjetoIbanIngreso(ke.getSource())) {
				if (jtxfIban.isEnabled()) {
					// Consuming the event stops the field's default paste, so only the helper's
					// paste into the IBAN field applies; a disabled field keeps its default
					// handling.
					ke.consume();
					SwingUtils.accionMenuEmergenteIban((JTextField) ke.getSource(),
							getJFrame().getPanelResultado().getPanelIngreso().getJtxfIbanIngreso(),
							JFrameModeloComun.Accion.MENU_PEGAR_IBAN.toString());
				}
			} else if (getJFrame().getPanelResultado().getPanelDevolucion().esObjetoIbanDevolucion(ke.getSource())) {
				if (jtxfIban.isEnabled()) {
					ke.consume();
					SwingUtils.accionMenuEmergenteIban(jtxfIban,
							getJFrame().getPanelResultado().getPanelDevolucion().getJtxfIbanDevolucion(),
							JFrameModeloComun.Accion.MENU_PEGAR_IBAN.toString());
				}
			}
		}
			
		// Ctrl+Shift+M works like Ctrl+Shift+X, except that a generated fraccionamiento also
		// passes through inicializaDatosNoPermitidosMI before the XML is produced.
		if ((ke.getKeyCode() == KeyEvent.VK_M)
			&& (((ke.getModifiers() & KeyEvent.CTRL_MASK) != 0) && ((ke.getModifiers() & KeyEvent.SHIFT_MASK) != 0))) {
			try {
				// Works on the object returned by clonar(), so the fraccionamiento set below is
				// attached to that object and not to the bound declaration.
				Declaracion declaracion = getBindings().getDeclaracion().clonar();
				if (declaracion.isFormaPagoFraccionado()) {
					declaracion.setFraccionamiento(getModuloPA().generaFraccionamientoSAF());
					if (declaracion.getFraccionamiento() != null) {
						declaracion.getFraccionamiento().inicializaDatosNoPermitidosMI();
					}
				}
				PAUtils.copiarAlPortapapeles(getModuloPA().generaXML(declaracion, Boolean.FALSE));
			} catch (ModeloComunException mce) {
				// When generation fails, the message is shown in an error dialog over the frame
				// and nothing is copied.
				SwingUtils.mostrarDialogoError(getJFrame(), mce.getMessage());
			}
		}	
		if ((ke.getKeyCode() == KeyEvent.VK_X)
			&& (((ke.getModifiers() & KeyEvent.CTRL_MASK) != 0) && ((ke.getModifiers() & KeyEvent.SHIFT_MASK) != 0))) {
			try {
				Declaracion declaracion = getBindings().getDeclaracion().clonar();
				if (declaracion.isFormaPagoFraccionado()) {
					declaracion.setFraccionamiento(getModuloPA().generaFraccionamientoSAF());
				}
				PAUtils.copiarAlPortapapeles(getModuloPA().generaXML(declaracion, Boolean.FALSE));
			} catch (ModeloComunException mce) {
				SwingUtils.mostrarDialogoError(getJFrame(), mce.getMessage());
			}
		}		
		// Ctrl+Shift+Z differs from Ctrl+Shift+X only in passing Boolean.TRUE to generaXML.
		if ((ke.getKeyCode() == KeyEvent.VK_Z)
			&& (((ke.getModifiers() & KeyEvent.CTRL_MASK) != 0) && ((ke.getModifiers() & KeyEvent.SHIFT_MASK) != 0))) {
			try {
				Declaracion declaracion = getBindings().getDeclaracion().clonar();
				if (declaracion.isFormaPagoFraccionado()) {
					declaracion.setFraccionamiento(getModuloPA().generaFraccionamientoSAF());
				}
				PAUtils.copiarAlPortapapeles(getModuloPA().generaXML(declaracion, Boolean.TRUE));
			} catch (ModeloComunException mce) {
				SwingUtils.mostrarDialogoError(getJFrame(), mce.getMessage());
			}
		}
	}

	/**
	 * Only key presses are handled; typed and released events are ignored.
	 */
	@Override
	public void keyTyped(KeyEvent e) {
	}

	@Override
	public void keyReleased(KeyEvent e) {
	}
	
	private PAModelo419Base getPAModelo419Base() {
		return paModelo419Base;
	}

	private JFrameModelo419 getJFrame() {
		return getPAModelo419Base().getJFrame();
	}

	private Bindings419 getBindings() {
		return getPAModelo419Base().getBindings();
	}

	private ModuloPA419Impl getModuloPA() {
		return getPAModelo419Base().getModuloPA();
	}

	/**
	 * Creates the static logger on first use; all instances then share it.
	 */
	Logger getLog() {
		if (log == null) {
			log = LogManager.getLogger(ControladorKey.class);
		}
		return log;
	}
	
}
