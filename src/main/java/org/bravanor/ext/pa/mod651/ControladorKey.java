package org.bravanor.ext.pa.mod651;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod651.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod651.logica.managers.impl.ModuloPA651Impl;
import org.bravanor.ext.pa.mod651.vista.JFrameModelo651;
import org.bravanor.ext.pa.tributos.utils.PAUtils;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

/**
 * One key listener for the nombre field, the IBAN fields, impuesto extranjero, base de cálculo and
 * base de exención. The shortcuts below are checked on key presses from any of these components.
 */
public class ControladorKey implements KeyListener {

	/** Objeto para logs. */
	private static Logger log = null;

	/** Objeto para modulo Base. */
	private PAModelo651Base paModelo651Base = null;

	/**
	 * Listeners are registered in the constructor, so the base must already expose its frame.
	 */
	public ControladorKey(PAModelo651Base paModelo651Base) {
		this.paModelo651Base = paModelo651Base;
		iniciaControladorKeyEvent();
	}

	/**
	 * Asocia a la interfaz KeyListener todos los componentes que lo necesitan y que se mostrarán en la vista
	 */
	private void iniciaControladorKeyEvent() {
		getJFrame().getPanelContribuyente().getPanelDatosContribuyente().getJtxfNombre().addKeyListener(this);
		getJFrame().getPanelLiquidacion().getPanelResultadoIngreso().addKeyListenerIbanIngreso(this);
		getJFrame().getPanelBienes().getPanelEdicionBienes().getPanelDobleImposicion().getJtxfImpuestoExtranjero().addKeyListener(this);
		getJFrame().getPanelBienes().getPanelEdicionBienes().getPanelReduccion().getJtxfBaseCalculo().addKeyListener(this);
		getJFrame().getPanelBienes().getPanelEdicionBienes().getPanelExencion().getJtxfBaseExencion().addKeyListener(this);
	}

	/**
	 * Entrada de control de las teclas pulsadas en los componentes asociados.
	 * @param ke evento de tecla presionada
	 * @see <i>Interfaz: <b>java.awt.event.KeyListener.keyPressed()</b></i>
	 */
	@Override
	public void keyPressed(final KeyEvent ke) {

		// *****************************************************************
		// ---------------------------- IBAN ---------------------------------
		// *****************************************************************

		final String componente = ke.getComponent().getName();

		// rota el texto del campo IBAN para que se vean todos los caracteres
		if (StringUtils.isNotEmpty(componente) &&
				getJFrame().getPanelLiquidacion().getPanelResultadoIngreso().esObjetoIbanIngreso(ke.getComponent())) {
			// Ctrl combinations do not rotate, so Ctrl+V pastes without moving the text. Rotation
			// is deferred until the key has reached the field.
			if ( (ke.getModifiers() & KeyEvent.CTRL_MASK) == 0 ) {
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						getJFrame().getPanelLiquidacion().getPanelResultadoIngreso().rotarCampoIbanIngreso(componente);
					}
				});
			}
		}

		// pegar iban desde el portapapeles
		if (ke.getKeyCode() == KeyEvent.VK_V) {
			// Ctrl+V on an enabled IBAN field pastes through the IBAN menu action. Focus then
			// moves to the result panel.
			if ((ke.getModifiers() & KeyEvent.CTRL_MASK) != 0) {
				JTextField jtxfIban = (JTextField)ke.getSource();
				if (getJFrame().getPanelLiquidacion().getPanelResultadoIngreso().esObjetoIbanIngreso(ke.getSource()) &&
						jtxfIban.isEnabled()) {
					ke.consume();
					SwingUtils.accionMenuEmergenteIban((JTextField)ke.getSource(),
							getJFrame().getPanelLiquidacion().getPanelResultadoIngreso().getJtxfIbanIngreso(),
							JFrameModeloComun.Accion.MENU_PEGAR_IBAN.toString());
					getJFrame().getPanelLiquidacion().getPanelResultadoIngreso().requestFocusInWindow();
				}
			}
		}

		// *****************************************************************
		// ---------------------------- BIENES ---------------------------------
		// *****************************************************************

		// agregar bien
		if (StringUtils.isNotEmpty(getPAModelo651Base().getUrlTelematica())) {
			// Ctrl+Shift+B only works when a telematic URL is set. It appends a clone of the bien
			// in the editor, so later editing does not change the added bien.
			if (ke.getKeyCode() == KeyEvent.VK_B) { // B de bien
				if ((ke.getModifiers() & KeyEvent.CTRL_MASK) != 0) {
					if ((ke.getModifiers() & KeyEvent.SHIFT_MASK) != 0) {
						getBindings().getDeclaracion().addBien(getBindings().getBien().clonar());
						// The sorted list replaces the declaration's list. The table refresh is
						// deferred until after this key event.
						getBindings().getDeclaracion().setBienes(getModuloPA().ordenarBienes(getBindings().getDeclaracion().getBienes()));
						SwingUtilities.invokeLater(new Runnable() {
							public void run() {
								getJFrame().getPanelBienes().setBienes(getBindings().getDeclaracion().getBienes());
							}
						});
					}
				}
			}
		}

		// *****************************************************************
		// ----------------------- ACCION COPIAR XML -------------------------
		// *****************************************************************

		// copiar xml al portapapeles
		if (ke.getKeyCode() == KeyEvent.VK_X) {
			if ((ke.getModifiers() & KeyEvent.CTRL_MASK) != 0) {
				if ((ke.getModifiers() & KeyEvent.SHIFT_MASK) != 0) {
					try {
						// The XML is built from a clone, so adding the fraccionamiento for a split
						// payment never changes the declaration being edited.
						Declaracion declaracion = getBindings().getDeclaracion().clonar();
						if (declaracion.getDatosLiquidacion651().isFormaPagoFraccionado()) {
							declaracion.setFraccionamiento(getModuloPA().generaFraccionamientoSAF());
						}
						PAUtils.copiarAlPortapapeles(
								getModuloPA().generaXML(declaracion, false)
								);
					} catch (ModeloComunException mce) {
						SwingUtils.mostrarDialogoError(getJFrame(), mce.getMessage());
					}
				}
			}
		}
		// copiar xml al portapapeles (generado con el segundo parámetro a true)
		if (ke.getKeyCode() == KeyEvent.VK_Z) {
			// Ctrl+Shift+Z differs from Ctrl+Shift+X only in passing true to generaXML. It also
			// shows the message of any other exception.
			if ((ke.getModifiers() & KeyEvent.CTRL_MASK) != 0) {
				if ((ke.getModifiers() & KeyEvent.SHIFT_MASK) != 0) {
					try {
						Declaracion declaracion = getBindings().getDeclaracion().clonar();
						if (declaracion.getDatosLiquidacion651().isFormaPagoFraccionado()) {
							declaracion.setFraccionamiento(getModuloPA().generaFraccionamientoSAF());
						}
						PAUtils.copiarAlPortapapeles(
								getModuloPA().generaXML(declaracion, true)
								);
					} catch (ModeloComunException mce) {
						SwingUtils.mostrarDialogoError(getJFrame(), mce.getMessage());
					} catch (Exception e) {
						SwingUtils.mostrarDialogoError(getJFrame(), e.getMessage());
					}
				}
			}
		}
		// copiar xml al portapapeles (igual que Ctrl+Shift+X)
		if (ke.getKeyCode() == KeyEvent.VK_M) {
			// Ctrl+Shift+M produces the same XML as Ctrl+Shift+X.
			if ((ke.getModifiers() & KeyEvent.CTRL_MASK) != 0) {
				if ((ke.getModifiers() & KeyEvent.SHIFT_MASK) != 0) {
					try {
						Declaracion declaracion = getBindings().getDeclaracion().clonar();
						if (declaracion.getDatosLiquidacion651().isFormaPagoFraccionado()) {
							declaracion.setFraccionamiento(getModuloPA().generaFraccionamientoSAF());
						}
						PAUtils.copiarAlPortapapeles(
								getModuloPA().generaXML(declaracion, false)
								);
					} catch (ModeloComunException mce) {
						SwingUtils.mostrarDialogoError(getJFrame(), mce.getMessage());
					}
				}
			}
		}
	}

	/**
	 * Only keyPressed reacts. Typed and released events are ignored.
	 */
	@Override
	public void keyTyped(KeyEvent e) {}

	@Override
	public void keyReleased(KeyEvent e) {}

	/**
	 * Acceso a los bindings del modelo a través de la clase base.
	 * @return getPAModelo651Base().getBindings();
	 */
	private Bindings651 getBindings() {
		return getPAModelo651Base().getBindings();
	}

	/**
	 * Acceso a la vista del modelo a través de la clase base.
	 * @return getPAModelo651Base().getJFrame();
	 */
	private JFrameModelo651 getJFrame() {
		return getPAModelo651Base().getJFrame();
	}

	/**
	 * Acceso a la clase base.
	 * @return paModelo651Base
	 */
	private PAModelo651Base getPAModelo651Base() {
		return this.paModelo651Base;
	}
	
	/**
	 * Acceso al módulo de negocio a través de la clase base.
	 * @return getPAModelo651Base().getModuloPASucesiones();
	 */
	private ModuloPA651Impl getModuloPA() {
		return getPAModelo651Base().getModuloPASucesiones();
	}

	/**
	 * Objeto para logs.
	 * @return log
	 */
	private Logger getLog() {
		// The logger is created on first use and then shared by all instances.
		if (ControladorKey.log == null) {
			ControladorKey.log = LogManager.getLogger(ControladorKey.class);
		}
		return ControladorKey.log;
	}

}
