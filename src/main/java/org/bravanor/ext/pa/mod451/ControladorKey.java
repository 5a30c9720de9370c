/*
 * Reacts to key presses on the name field of the identification data and on the IBAN refund
 * fields. The checks are independent ifs, so one key press can match more than one branch. A press
 * without Ctrl on an IBAN field makes the refund panel rotate fields, deferred to the event
 * thread. Ctrl+Shift+X and Ctrl+Shift+Z copy XML built by generaXML from a clonar copy of the
 * declaration, passing false and true respectively. Ctrl+Shift+G saves a cloned declaration and
 * reloads the summaries. Ctrl+V on an enabled IBAN field uses the popup menu's paste action
 * instead of the default paste.
 */
package org.bravanor.ext.pa.mod451;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod451.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod451.logica.managers.impl.ModuloPA451Impl;
import org.bravanor.ext.pa.mod451.vista.JFrameModelo451;
import org.bravanor.ext.pa.tributos.utils.PAUtils;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

public class ControladorKey implements KeyListener {

	static Logger log = null;

	private PAModelo451Base paModelo451Base = null;

	public ControladorKey(PAModelo451Base paModelo451Base) {
		this.paModelo451Base = paModelo451Base;
		iniciaControladorKeyEvent();
	}

	private void iniciaControladorKeyEvent() {
		// grupo identificacion
		getJFrame().getPanelDatosGenerales().getPanelDatosIdentificativos().getJtxfNombre().addKeyListener(this);

		// Hoja => Panel Resutados => Panel Devolucion
		getJFrame().getPanelHoja().getPanelResultados().getPanelDevolucion().addKeyListenerIbanDevolucion(this);
	}

	// Gestion de eventos por teclado en textFields del formulario
	@Override
	public void keyPressed(KeyEvent ke) {
		// Captured as final so the deferred Runnable can pass the field's name to
		// rotarCampoIbanDevolucion.
		final String componente = ke.getComponent().getName();

		// Panel RESULTADOS => DEVOLUCION => rota de campo en campo del IBAN
		if (getJFrame().getPanelResultados().getPanelDevolucion().esObjetoIbanDevolucion(ke.getComponent())
				&& (ke.getModifiers() & KeyEvent.CTRL_MASK) == 0) {
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					getJFrame().getPanelResultados().getPanelDevolucion().rotarCampoIbanDevolucion(componente);
				}
			});
		}

		// ctrl + shift + X => copia al portapapeles el XML de la declaracion
		if (ke.getKeyCode() == KeyEvent.VK_X && (ke.getModifiers() & KeyEvent.CTRL_MASK) != 0
				&& (ke.getModifiers() & KeyEvent.SHIFT_MASK) != 0) {
			try {
				// modelo => vista
				final Declaracion declaracion = getBindings().getDeclaracion().clonar();
				PAUtils.copiarAlPortapapeles(getModuloPA().generaXML(declaracion, false));
			} catch (ModeloComunException mce) {
				SwingUtils.mostrarDialogoError(getJFrame(), mce.getMessage());
			}
		}

		// ctrl + shift + Z => copia al portapapeles el XML de la declaracion (generaXML con true)
		if (ke.getKeyCode() == KeyEvent.VK_Z && (ke.getModifiers() & KeyEvent.CTRL_MASK) != 0
				&& (ke.getModifiers() & KeyEvent.SHIFT_MASK) != 0) {
			try {
				// Same flow as Ctrl+Shift+X; only the boolean passed to generaXML differs.
				final Declaracion declaracion = getBindings().getDeclaracion().clonar();
				PAUtils
						.copiarAlPortapapeles(getModuloPA().generaXML(declaracion, true));
			} catch (ModeloComunException mce) {
				SwingUtils.mostrarDialogoError(getJFrame(), mce.getMessage());
			}
		}

		// ctrl + shift + G => guarda una copia de la declaracion y recarga los resumenes
		if (ke.getKeyCode() == KeyEvent.VK_G && (ke.getModifiers() & KeyEvent.CTRL_MASK) != 0
				&& (ke.getModifiers() & KeyEvent.SHIFT_MASK) != 0) {

			try {
				// If saving throws, setResumenes is skipped and the exception message is shown in
				// an error dialog.
				getModuloPA().guardarDeclaracionClonada(getBindings().getDeclaracion());
				getPAModelo451Base().setResumenes(getModuloPA().leerResumenes());
			} catch (ModeloComunException mce) {
				SwingUtils.mostrarDialogoError(getJFrame(), mce.getMessage());
			}
		}

		// poder pegar del portapapeles en el jtextField del IBAN
		if (ke.getKeyCode() == KeyEvent.VK_V && (ke.getModifiers() & KeyEvent.CTRL_MASK) != 0) {
			// The cast runs before the IBAN check, so every source registered on this listener is
			// expected to be a JTextField.
			JTextField jtxfIban = (JTextField) ke.getSource();
			if (getJFrame().getPanelResultados().getPanelDevolucion().esObjetoIbanDevolucion(ke.getSource())) {
				if (jtxfIban.isEnabled()) {
					// Consuming the event stops the field's default paste, leaving only the paste
					// done by accionMenuEmergenteIban.
					ke.consume();
					SwingUtils.accionMenuEmergenteIban(
							jtxfIban,
							getJFrame().getPanelResultados().getPanelDevolucion().getJtxfIbanDevolucion(),
							JFrameModeloComun.Accion.MENU_PEGAR_IBAN.toString());
				}
				// Focus moves to the refund panel even when the IBAN field is disabled.
				getJFrame().getPanelResultados().getPanelDevolucion().requestFocusInWindow();
			}
		}
	}

	/**
	 * Releases and typed characters are ignored; all handling happens in keyPressed.
	 */
	@Override
	public void keyReleased(KeyEvent ke) {
	}

	@Override
	public void keyTyped(KeyEvent ke) {
	}

	private PAModelo451Base getPAModelo451Base() {
		return paModelo451Base;
	}

	private JFrameModelo451 getJFrame() {
		return getPAModelo451Base().getJFrame();
	}

	private Bindings451 getBindings() {
		return getPAModelo451Base().getBindings();
	}

	/**
	 * Returns the concrete ModuloPA451Impl, which provides generaXML, guardarDeclaracionClonada
	 * and leerResumenes.
	 */
	private ModuloPA451Impl getModuloPA() {
		return getPAModelo451Base().getModuloPA();
	}

}
