/*
 * Reacts to key presses on the name field and on the deposit and refund IBAN fields, all reached
 * through the base object passed to the constructor. Plain keys on an IBAN field trigger a
 * deferred focus rotation among that panel's IBAN fields. Ctrl+Shift+X, Z and M copy a declaration
 * XML to the clipboard. Ctrl+Shift+G saves the declaration and reloads the summaries. Ctrl+V on an
 * IBAN field is routed to the shared IBAN paste action.
 */
package org.bravanor.ext.pa.mod450;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod450.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod450.logica.managers.impl.ModuloPA450Impl;
import org.bravanor.ext.pa.mod450.vista.JFrameModelo450;
import org.bravanor.ext.pa.tributos.utils.PAUtils;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

public class ControladorKey implements KeyListener {

	/**
	 * Static, so every instance shares it; it is created on the first call to getLog.
	 */
	static Logger log = null;
	/**
	 * Set only in the constructor; every getter below resolves the frame, bindings and module
	 * through it, so they are read fresh on each event.
	 */
	private PAModelo450Base paModelo450Base = null;

	//
	// Constructor
	//
	public ControladorKey(PAModelo450Base paModelo450Base) {
		super();
		this.paModelo450Base = paModelo450Base;
		// Listeners are registered during construction, so the base must already have its frame
		// and panels built; a null base fails here with a NullPointerException.
		iniciaControladorKeyEvent();
	}

	//
	// Inicia el controlador
	//
	private void iniciaControladorKeyEvent() {
		getJFrame().getPanelDatosIdentificativos().getJtxfNombre().addKeyListener(this);
		getJFrame().getPanelResultado().getPanelIngreso().addKeyListenerIbanIngreso(this);
		getJFrame().getPanelResultado().getPanelDevolucion().addKeyListenerIbanDevolucion(this);
	}

	@Override
	public void keyPressed(KeyEvent ke) {

		// Nombre del componente que lanza el evento
		final String componente = ke.getComponent().getName();

		// Ensamblar campo iban del panel Ingreso
		if (getJFrame().getPanelResultado().getPanelIngreso().esObjetoIbanIngreso(ke.getComponent())
				&& (ke.getModifiers() & InputEvent.CTRL_MASK) == 0) {
			// The component name is read before deferring. invokeLater runs the rotation after the
			// field has finished handling the current key event. Any Ctrl combination, such as
			// Ctrl+V, skips rotation.
			SwingUtilities.invokeLater(new Runnable() {
				@Override
				public void run() {
					// Rotamos el focus entre campos iban
					getJFrame().getPanelResultado().getPanelIngreso().rotarCampoIbanIngreso(componente);
				}
			});
		}

		// Ensamblar campo iban del panel Devolucion
		if (getJFrame().getPanelResultado().getPanelDevolucion().esObjetoIbanDevolucion(ke.getComponent())
				&& (ke.getModifiers() & InputEvent.CTRL_MASK) == 0) {
			SwingUtilities.invokeLater(new Runnable() {
				@Override
				public void run() {
					getJFrame().getPanelResultado().getPanelDevolucion().rotarCampoIbanDevolucion(componente);
				}
			});
		}

		// Ctrl+Shift+X: XML de la declaracion
		if ((ke.getKeyCode() == 'X') && (ke.getModifiers() & InputEvent.CTRL_MASK) != 0
				&& (ke.getModifiers() & InputEvent.SHIFT_MASK) != 0) {

			// The clone returned by clonar receives the fraccionamiento, so setFraccionamiento
			// changes the copy and not the bound declaration.
			try {

				// Copiamos la declaración al clipboard
				Declaracion declaracion = getBindings().getDeclaracion().clonar();
				if (declaracion.isFormaPagoFraccionado()) {
					declaracion.setFraccionamiento(getModuloPA().generaFraccionamientoSAF());
				}
				// Passing false here and true at the Z shortcut is the only difference between the
				// X and Z outputs.
				PAUtils.copiarAlPortapapeles(getModuloPA().generaXML(declaracion, false));

			} catch (ModeloComunException mce) {
				// Obtengo el error
				SwingUtils.mostrarDialogoError(getJFrame(), mce.getMessage());
			}
		}

		// Ctrl+Shift+Z: XML de la declaracion con el indicador activado
		if ((ke.getKeyCode() == 'Z') && (ke.getModifiers() & InputEvent.CTRL_MASK) != 0
				&& (ke.getModifiers() & InputEvent.SHIFT_MASK) != 0) {

			try {

				// Copiamos la declaración al clipboard
				Declaracion declaracion = getBindings().getDeclaracion().clonar();
				if (declaracion.isFormaPagoFraccionado()) {
					declaracion.setFraccionamiento(getModuloPA().generaFraccionamientoSAF());
				}
				// Same steps as Ctrl+Shift+X, except generaXML is called with true.
				PAUtils.copiarAlPortapapeles(getModuloPA().generaXML(declaracion, true));

			} catch (ModeloComunException mce) {
				// Obtengo el error
				SwingUtils.mostrarDialogoError(getJFrame(), mce.getMessage());
			}
		}

		// Ctrl+Shift+M: XML con los datos no permitidos en MI inicializados
		if ((ke.getKeyCode() == 'M') && (ke.getModifiers() & InputEvent.CTRL_MASK) != 0
				&& (ke.getModifiers() & InputEvent.SHIFT_MASK) != 0) {

			try {

				// Copiamos la declaración al clipboard
				Declaracion declaracion = getBindings().getDeclaracion().clonar();
				if (declaracion.isFormaPagoFraccionado()) {
					declaracion.setFraccionamiento(getModuloPA().generaFraccionamientoSAF());
					// generaFraccionamientoSAF may return null, so the MI-disallowed data is
					// initialised only when a fraccionamiento exists.
					if (declaracion.getFraccionamiento() != null) {
						declaracion.getFraccionamiento().inicializaDatosNoPermitidosMI();
					}
				}
				PAUtils.copiarAlPortapapeles(getModuloPA().generaXML(declaracion, false));

			} catch (ModeloComunException mce) {
				// Obtengo el error
				SwingUtils.mostrarDialogoError(getJFrame(), mce.getMessage());
			}
		}

		// Se fuerza el guardado
		if ((ke.getKeyCode() == 'G') && (ke.getModifiers() & InputEvent.CTRL_MASK) != 0
				&& (ke.getModifiers() & InputEvent.SHIFT_MASK) != 0) {
			try {
				// This saves the bound declaration itself. If it throws ModeloComunException, the
				// summary reload below is skipped and only the error dialog is shown.
				getModuloPA().guardarDeclaracionClonada(getBindings().getDeclaracion());
				// Recarga de los resumenes
				getPAModelo450Base().setResumenes(getModuloPA().leerResumenes());
			} catch (ModeloComunException mce) {
				SwingUtils.mostrarDialogoError(getJFrame(), mce.getMessage());
			}
		}

		if ((ke.getKeyCode() == 'M') && (ke.getModifiers() & InputEvent.CTRL_MASK) != 0
				&& (ke.getModifiers() & InputEvent.SHIFT_MASK) != 0) {

			try {

				// Copiamos la declaración al clipboard
				Declaracion declaracion = getBindings().getDeclaracion().clonar();
				if (declaracion.isFormaPagoFraccionado()) {
					declaracion.setFraccionamiento(getModuloPA().generaFraccionamientoSAF());
					if (declaracion.getFraccionamiento() != null) {
						declaracion.getFraccionamiento().inicializaDatosNoPermitidosMI();
					}
				}
				PAUtils.copiarAlPortapapeles(getModuloPA().generaXML(declaracion, false));

			} catch (ModeloComunException mce) {
				// Obtengo el error
				SwingUtils.mostrarDialogoError(getJFrame(), mce.getMessage());
			}
		}

		// Hot Keys - Pegar IBANS
		if (ke.getKeyCode() == KeyEvent.VK_V && (ke.getModifiers() & InputEvent.CTRL_MASK) != 0) {

			// Recogemos el campo sobre el que se ha pulsado
			JTextField jtxfIban = (JTextField) ke.getSource();

			// Ensamblar campo iban del panel Ingreso
			if (getJFrame().getPanelResultado().getPanelIngreso().esObjetoIbanIngreso(ke.getSource())) {
				// Only an enabled field consumes the event, which keeps Swing's default paste
				// binding from also running. The paste then goes through accionMenuEmergenteIban,
				// targeting the panel's full IBAN field. A disabled field leaves the event
				// unconsumed.
				if (jtxfIban.isEnabled()) {
					ke.consume();
					SwingUtils.accionMenuEmergenteIban((JTextField) ke.getSource(), getJFrame().getPanelResultado().getPanelIngreso().getJtxfIbanIngreso(),
							JFrameModeloComun.Accion.MENU_PEGAR_IBAN.toString());
				}
				// Focus moves to the panel whether or not the field was enabled.
				getJFrame().getPanelResultado().getPanelIngreso().requestFocusInWindow();
			}
			// Ensamblar campo iban del panel Devolucion
			else if (getJFrame().getPanelResultado().getPanelDevolucion().esObjetoIbanDevolucion(ke.getSource())) {
				if (jtxfIban.isEnabled()) {
					ke.consume();
					SwingUtils.accionMenuEmergenteIban(jtxfIban, getJFrame().getPanelResultado().getPanelDevolucion().getJtxfIbanDevolucion(),
							JFrameModeloComun.Accion.MENU_PEGAR_IBAN.toString());
				}
				getJFrame().getPanelResultado().getPanelDevolucion().requestFocusInWindow();
			}

		}

	}

	/**
	 * Only key presses are handled; releases are ignored.
	 */
	@Override
	public void keyReleased(KeyEvent e) {
		// No se hace nada
	}

	@Override
	public void keyTyped(KeyEvent e) {
		// No se hace nada
	}

	//
	// Getters
	//

	private PAModelo450Base getPAModelo450Base() {
		return this.paModelo450Base;
	}

	private JFrameModelo450 getJFrame() {
		return getPAModelo450Base().getJFrame();
	}

	private Bindings450 getBindings() {
		return getPAModelo450Base().getBindings();
	}

	private ModuloPA450Impl getModuloPA() {
		return getPAModelo450Base().getModuloPA();
	}

	/**
	 * Created on first use and then reused through the static field.
	 */
	Logger getLog() {
		if (log == null)
			log = Logger.getLogger(ControladorKey.class);
		return log;
	}

}
