/*
 * Handles keyboard input for the 653 form. The constructor registers this listener on the
 * contributor name field and the six IBAN fields, and keyPressed then acts on keys pressed in
 * them. A plain key in an IBAN field triggers a deferred field rotation, and Ctrl+V on an enabled
 * IBAN field is rerouted to a paste action that receives all six fields. Ctrl+Shift+X, Z or M copy
 * the current declaration as XML to the clipboard, with Z encoding it first. Frame, bindings and
 * module are looked up through the shared PAModelo653Base on every call instead of being kept
 * here.
 */
package org.bravanor.ext.pa.mod653;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.bravanor.ext.codificador.Codificador;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod653.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod653.logica.managers.impl.ModuloPA653Impl;
import org.bravanor.ext.pa.mod653.vista.JFrameModelo653;
import org.bravanor.ext.pa.tributos.utils.PAUtils;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

public class ControladorKey implements KeyListener {

	static Logger log = null;

	private PAModelo653Base paModelo653Base = null;

	public ControladorKey(PAModelo653Base paModelo653Base) {
		this.paModelo653Base = paModelo653Base;
		// Registration runs from the constructor, so building the listener is all it takes to wire
		// it to the fields; PAModelo653 builds a single instance.
		iniciaControladorKeyEvent();
	}

	/**
	 * inicia los listeners de los disitintos componentes gráficos
	 */
	private void iniciaControladorKeyEvent() {
		// datos contribuyente
		getJFrame().getPanelContribuyente().getPanelDatosContribuyente()
				.getJtxfNombre().addKeyListener(this);

		// liquidacion
		getJFrame().getPanelLiquidacion().getPanelResultadoIngreso()
				.getJtxfIbanIngreso01().addKeyListener(this);
		getJFrame().getPanelLiquidacion().getPanelResultadoIngreso()
				.getJtxfIbanIngreso02().addKeyListener(this);
		getJFrame().getPanelLiquidacion().getPanelResultadoIngreso()
				.getJtxfIbanIngreso03().addKeyListener(this);
		getJFrame().getPanelLiquidacion().getPanelResultadoIngreso()
				.getJtxfIbanIngreso04().addKeyListener(this);
		getJFrame().getPanelLiquidacion().getPanelResultadoIngreso()
				.getJtxfIbanIngreso05().addKeyListener(this);
		getJFrame().getPanelLiquidacion().getPanelResultadoIngreso()
				.getJtxfIbanIngreso06().addKeyListener(this);
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see
	 * java.awt.event.KeyListener#keyPressed(java.awt.event.KeyEvent)
	 */
	public void keyPressed(final KeyEvent ke) {
		// Events without a source component are ignored, because the name lookup below needs one.
		if (ke.getComponent() == null) {
			return;
		}

		// The name tells rotarCampoIbanIngreso which IBAN field the key came from; a field with a
		// null or empty name never rotates.
		final String componente = ke.getComponent().getName();

		// IBAN: gestión rotación
		if (StringUtils.isNotEmpty(componente)
				&& getJFrame().getPanelLiquidacion().getPanelResultadoIngreso()
						.esObjetoIbanIngreso(ke.getComponent())) {

			// Any key without Ctrl rotates, so Ctrl+V and the Ctrl+Shift shortcuts below never
			// trigger a rotation.
			if ((ke.getModifiers() & KeyEvent.CTRL_MASK) == 0) {

				// Deferred with invokeLater, so the rotation runs on the event dispatch thread
				// after this key event has finished dispatching.
				SwingUtilities.invokeLater(new Runnable() {

					public void run() {
						getJFrame().getPanelLiquidacion()
								.getPanelResultadoIngreso()
								.rotarCampoIbanIngreso(componente);
					}
				});
			}
		}

		// IBAN: gestión pegado
		if (ke.getKeyCode() == KeyEvent.VK_V) {

			if ((ke.getModifiers() & KeyEvent.CTRL_MASK) != 0) {

				JTextField jtxfCampoIban = (JTextField) ke.getSource();

				// The paste is rerouted only when the source is one of the six IBAN fields and
				// that field is enabled; otherwise nothing here touches the event.
				if ((ke.getSource() == getJFrame().getPanelLiquidacion()
						.getPanelResultadoIngreso().getJtxfIbanIngreso01()
						|| ke.getSource() == getJFrame().getPanelLiquidacion()
								.getPanelResultadoIngreso()
								.getJtxfIbanIngreso02()
						|| ke.getSource() == getJFrame().getPanelLiquidacion()
								.getPanelResultadoIngreso()
								.getJtxfIbanIngreso03()
						|| ke.getSource() == getJFrame().getPanelLiquidacion()
								.getPanelResultadoIngreso()
								.getJtxfIbanIngreso04()
						|| ke.getSource() == getJFrame().getPanelLiquidacion()
								.getPanelResultadoIngreso()
								.getJtxfIbanIngreso05()
						|| ke.getSource() == getJFrame().getPanelLiquidacion()
								.getPanelResultadoIngreso()
								.getJtxfIbanIngreso06())
						&& jtxfCampoIban.isEnabled()) {
					// Consuming the event keeps the text field from also pasting the clipboard
					// into just this one field.
					ke.consume();

					// The six fields are passed in order 01 to 06, together with the field that
					// received the key.
					ArrayList<JTextField> jtxfIban = new ArrayList<JTextField>();
					jtxfIban.add(getJFrame().getPanelLiquidacion()
							.getPanelResultadoIngreso().getJtxfIbanIngreso01());
					jtxfIban.add(getJFrame().getPanelLiquidacion()
							.getPanelResultadoIngreso().getJtxfIbanIngreso02());
					jtxfIban.add(getJFrame().getPanelLiquidacion()
							.getPanelResultadoIngreso().getJtxfIbanIngreso03());
					jtxfIban.add(getJFrame().getPanelLiquidacion()
							.getPanelResultadoIngreso().getJtxfIbanIngreso04());
					jtxfIban.add(getJFrame().getPanelLiquidacion()
							.getPanelResultadoIngreso().getJtxfIbanIngreso05());
					jtxfIban.add(getJFrame().getPanelLiquidacion()
							.getPanelResultadoIngreso().getJtxfIbanIngreso06());

					SwingUtils.accionMenuEmergenteIban(jtxfCampoIban, jtxfIban,
							SwingUtils.Accion.MENU_PEGAR_IBAN.toString());
				}
			}

		}

		// copiar datos a portapapeles xml sin codificar
		if (ke.getKeyCode() == KeyEvent.VK_X) {
			// Needs both Ctrl and Shift; Ctrl+X alone does nothing in this listener.
			if (((ke.getModifiers() & KeyEvent.CTRL_MASK) != 0)
					&& ((ke.getModifiers() & KeyEvent.SHIFT_MASK) != 0)) {

				Declaracion declaracion;
				try {
					// XML is generated from a clone of the bound declaration, so generaXML works
					// on a copy rather than the instance the form edits.
					declaracion = getBindings().getDeclaracion()
							.clonar();
					PAUtils.copiarAlPortapapeles(getModuloPA().generaXML(
							declaracion));
				} catch (ModeloComunException mce) {
					// A ModeloComunException is shown as an error dialog over the frame, and
					// nothing is copied.
					SwingUtils.mostrarDialogoError(getJFrame(),
							mce.getMessage());
				}
			}
		}

		// copiar datos a portapapeles codificado
		if (ke.getKeyCode() == KeyEvent.VK_Z) {
			if (((ke.getModifiers() & KeyEvent.CTRL_MASK) != 0)
					&& ((ke.getModifiers() & KeyEvent.SHIFT_MASK) != 0)) {
				Declaracion declaracion;

				try {
					declaracion = getBindings().getDeclaracion()
							.clonar();
					// Same steps as Ctrl+Shift+X, but the XML goes through Codificador.codifica
					// before it is copied.
					PAUtils.copiarAlPortapapeles(Codificador
							.codifica(getModuloPA().generaXML(declaracion)));
				} catch (ModeloComunException mce) {
					SwingUtils.mostrarDialogoError(getJFrame(),
							mce.getMessage());
				} catch (Exception e) {
					// Any other failure, including one from the encoder, is also shown in a dialog
					// rather than propagating out of the listener.
					SwingUtils.mostrarDialogoError(getJFrame(), e.getMessage());
				}
			}
		}

		// copiar modelo declaración a portapapeles xml sin codificar		
		if (ke.getKeyCode() == KeyEvent.VK_M) {
			if (((ke.getModifiers() & KeyEvent.CTRL_MASK) != 0)
					&& ((ke.getModifiers() & KeyEvent.SHIFT_MASK) != 0)) {

				Declaracion declaracion;
				try {
					// Puts the same clone-and-generate XML on the clipboard as Ctrl+Shift+X.
					declaracion = getBindings().getDeclaracion().clonar();
					PAUtils.copiarAlPortapapeles(getModuloPA().generaXML(declaracion));
				} catch (ModeloComunException mce) {
					SwingUtils.mostrarDialogoError(getJFrame(), mce.getMessage());
				}		
			}
		}
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see
	 * java.awt.event.KeyListener#keyReleased(java.awt.event.KeyEvent)
	 */
	public void keyReleased(KeyEvent e) {
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see
	 * java.awt.event.KeyListener#keyTyped(java.awt.event.KeyEvent)
	 */
	public void keyTyped(KeyEvent e) {
	}

	/**
	 * @return the paModelo653Base
	 */
	private PAModelo653Base getPAModelo653Base() {
		return paModelo653Base;
	}

	private JFrameModelo653 getJFrame() {
		return getPAModelo653Base().getJFrame();
	}

	private Bindings653 getBindings() {
		return getPAModelo653Base().getBindings();
	}

	private ModuloPA653Impl getModuloPA() {
		return getPAModelo653Base().getModuloPASucesiones();
	}

	Logger getLog() {
		// The logger is created on first use and stored in the static field that every instance
		// shares.
		if (log == null) {
			log = Logger.getLogger(ControladorKey.class);

		}
		return log;
	}

}
