/*
 * Reacts to key presses on the causante name field and on the IBAN fields of the payment-result
 * and deposits panels, all registered by the constructor. A press in an IBAN field without Ctrl
 * queues a rotation of that field. Ctrl+V on an enabled IBAN field replaces the normal paste.
 * Ctrl+Shift with X, Z or M copies XML of the declaration to the clipboard, and Ctrl+Shift+G saves
 * the declaration and refreshes the saved-declaration summaries. Failures from the module are
 * shown in an error dialog over the frame.
 */
package org.bravanor.ext.pa.mod660;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod660.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod660.logica.managers.impl.ModuloPA660Impl;
import org.bravanor.ext.pa.mod660.vista.JFrameModelo660;
import org.bravanor.ext.pa.tributos.utils.PAUtils;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

/**
 *
 * Controlador de eventos de teclado.
 * 
 */
public class ControladorKey implements KeyListener {

	static Logger log = null;

	private PAModelo660Base paModelo660Base = null;

	/**
	 * The frame and its nested panels must already exist, because the listeners are attached here
	 * during construction.
	 */
	public ControladorKey(PAModelo660Base paModelo660Base) {
		this.paModelo660Base = paModelo660Base;
		iniciaControladorKeyEvent();
	}

	/**
	 * Inicia el controlador para ser 'listener' de eventos de teclado.
	 */
	private void iniciaControladorKeyEvent() {

		paModelo660Base.getJFrame().getPanelCausante().getPanelDatosCausante().getJtxfNombre().addKeyListener(this);
		paModelo660Base.getJFrame().getPanelLiquidaciones().getPanelEdicionLiquidaciones().getPanelResultadoIngreso().addKeyListenerIbanIngreso(this);
		paModelo660Base.getJFrame().getPanelBienes().getPanelEdicionBienes().getPanelDepositosImposiciones().addKeyListenerIban(this);
	}

	@Override
	public void keyPressed(KeyEvent ke) {

		// Events without a source component are ignored, since every check below needs it.
		if (ke.getComponent() == null) {
			return;
		}

		// Captured as final so the deferred Runnable can still use the name after this handler has
		// returned.
		final String componente = ke.getComponent().getName();
		if (paModelo660Base.getJFrame().getPanelLiquidaciones().getPanelEdicionLiquidaciones().getPanelResultadoIngreso().esObjetoIbanIngreso(ke.getComponent())) {
			// Skipped while Ctrl is held, so shortcuts such as Ctrl+V do not trigger a rotation.
			// The rotation runs later on the event dispatch thread, after this key event has been
			// handled.
			if ((ke.getModifiers() & InputEvent.CTRL_MASK) == 0) {
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						paModelo660Base.getJFrame().getPanelLiquidaciones().getPanelEdicionLiquidaciones().getPanelResultadoIngreso().rotarCampoIbanIngreso(componente);
					}
				});
			}
		}
		// Checked independently of the payment IBAN test, so a component that matches both tests
		// gets both rotations queued.
		if (paModelo660Base.getJFrame().getPanelBienes().getPanelEdicionBienes().getPanelDepositosImposiciones().esObjetoIban(ke.getComponent())) {
			if ((ke.getModifiers() & InputEvent.CTRL_MASK) == 0) {
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						paModelo660Base.getJFrame().getPanelBienes().getPanelEdicionBienes().getPanelDepositosImposiciones().rotarCampoIban(componente);
					}
				});
			}
		}

		if (ke.getKeyCode() == KeyEvent.VK_V) {
			if ((ke.getModifiers() & InputEvent.CTRL_MASK) != 0) {
				// Control+V (Pegar IBAN)
				JTextField jtxfIban = (JTextField) ke.getSource();
				if (paModelo660Base.getJFrame().getPanelLiquidaciones().getPanelEdicionLiquidaciones().getPanelResultadoIngreso().esObjetoIbanIngreso(ke.getSource())) {
					if (jtxfIban.isEnabled()) {
						// Consuming the event stops the text field's own paste handling. The paste
						// is left to SwingUtils, which receives both the focused field and the
						// panel's main IBAN field.
						ke.consume();
						SwingUtils.accionMenuEmergenteIban((JTextField) ke.getSource(), paModelo660Base.getJFrame().getPanelLiquidaciones().getPanelEdicionLiquidaciones().getPanelResultadoIngreso().getJtxfIbanIngreso(),
								JFrameModeloComun.Accion.MENU_PEGAR_IBAN.toString());
					}
				} else if (paModelo660Base.getJFrame().getPanelBienes().getPanelEdicionBienes().getPanelDepositosImposiciones().esObjetoIban(ke.getSource())) {
					if (jtxfIban.isEnabled()) {
						ke.consume();
						SwingUtils.accionMenuEmergenteIban((JTextField) ke.getSource(), paModelo660Base.getJFrame().getPanelBienes().getPanelEdicionBienes().getPanelDepositosImposiciones().getJtxfIban(),
								JFrameModeloComun.Accion.MENU_PEGAR_IBAN.toString());
					}
				}
			}
		}
		// For Ctrl+Shift+X, the XML is generated with the flag false from the result of clonar(),
		// not from the bound declaration itself.
		if (ke.getKeyCode() == KeyEvent.VK_X) {
			if ((ke.getModifiers() & InputEvent.CTRL_MASK) != 0) {
				if ((ke.getModifiers() & InputEvent.SHIFT_MASK) != 0) {
					try {
						Declaracion declaracion = getBindings().getDeclaracion().clonar();
						PAUtils.copiarAlPortapapeles(getModuloPA().generaXML(declaracion, false));
					} catch (ModeloComunException mce) {
						SwingUtils.mostrarDialogoError(getJFrame(), mce.getMessage());
					}
				}
			}
		}
		// Works like Ctrl+Shift+X except that the generator gets true, and any other exception is
		// also reported in a dialog.
		if (ke.getKeyCode() == KeyEvent.VK_Z) {
			// Shift+Control+Z
			if ((ke.getModifiers() & InputEvent.CTRL_MASK) != 0) {
				if ((ke.getModifiers() & InputEvent.SHIFT_MASK) != 0) {
					try {
						Declaracion declaracion = getBindings().getDeclaracion().clonar();
						PAUtils.copiarAlPortapapeles(getModuloPA().generaXML(declaracion, true));
					} catch (ModeloComunException mce) {
						SwingUtils.mostrarDialogoError(getJFrame(), mce.getMessage());
					} catch (Exception e) {
						SwingUtils.mostrarDialogoError(getJFrame(), e.getMessage());
					}
				}
			}
		}
		// Ctrl+Shift+M passes the same arguments to generaXML as Ctrl+Shift+X.
		if (ke.getKeyCode() == KeyEvent.VK_M) {
			if ((ke.getModifiers() & InputEvent.CTRL_MASK) != 0) {
				if ((ke.getModifiers() & InputEvent.SHIFT_MASK) != 0) {
					try {
						Declaracion declaracion = getBindings().getDeclaracion().clonar();
						PAUtils.copiarAlPortapapeles(getModuloPA().generaXML(declaracion, false));
					} catch (ModeloComunException mce) {
						SwingUtils.mostrarDialogoError(getJFrame(), mce.getMessage());
					}
				}
			}
		}
		if (ke.getKeyCode() == KeyEvent.VK_G) {
			if ((ke.getModifiers() & InputEvent.CTRL_MASK) != 0) {
				if ((ke.getModifiers() & InputEvent.SHIFT_MASK) != 0) {
					try {
						// The summaries are reloaded only if the save succeeds. A
						// ModeloComunException from either call skips the rest and shows its
						// message over the frame.
						getModuloPA().guardarDeclaracionClonada(paModelo660Base.getBindings().getDeclaracion());
						paModelo660Base.setResumenes(getModuloPA().leerResumenes());
					} catch (ModeloComunException mse) {
						SwingUtils.mostrarDialogoError(paModelo660Base.getJFrame(), mse.getMessage());
					}
				}
			}
		}
	}

	@Override
	public void keyReleased(KeyEvent ke) {
	}

	@Override
	public void keyTyped(KeyEvent ke) {
	}

	private PAModelo660Base getPAModelo660Base() {
		return paModelo660Base;
	}

	private JFrameModelo660 getJFrame() {
		return getPAModelo660Base().getJFrame();
	}

	private Bindings660 getBindings() {
		return getPAModelo660Base().getBindings();
	}

	/**
	 * The module is taken from the shared base object through getModuloPASucesiones.
	 */
	private ModuloPA660Impl getModuloPA() {
		return getPAModelo660Base().getModuloPASucesiones();
	}

	/**
	 * Creates the static logger on first use, and every later call returns that same instance.
	 */
	Logger getLog() {
		if (log == null) {
			log = LogManager.getLogger(ControladorKey.class);
		}
		return log;
	}
}
