package org.bravanor.ext.pa.mod412;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod412.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod412.logica.managers.impl.ModuloPA412Impl;
import org.bravanor.ext.pa.mod412.vista.JFrameModelo412;
import org.bravanor.ext.pa.tributos.utils.PAUtils;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

/**
 * Controlador de los eventos de teclado del formulario modelo 412.
 *
 */
public class ControladorKey implements KeyListener {

	/**
	 * Shared by all instances and created on first use in getLog().
	 */
	private static Logger log = null;
	
	/** Instancia de la clase principal de inicializacion */
	private PAModelo412Base paModelo412Base = null;
	
	
	
	/**
	 * Constructor de clase
	 * 
	 * @param paModelo412Base
	 */
	public ControladorKey(PAModelo412Base paModelo412Base) {
		this.paModelo412Base = paModelo412Base;
		
		// Registration happens during construction, so the frame must already exist.
		iniciaControladorKeyEvent();
	}
	
	

		
	
	/**
	 * Inicializamos el KeyListener de los campos adecuados
	 */
	private void iniciaControladorKeyEvent() {
		// Campos generales
		// Nombre
		getJFrame().getPanelDatosGenerales().getPanelDatosIdentificativos().getJtxfNombre().addKeyListener(this);
		// IBAN de Ingreso
		getJFrame().getPanelResultado412().getPanelIngreso().addKeyListenerIbanIngreso(this);
		// IBAN de Devolucion
		getJFrame().getPanelResultado412().getPanelDevolucion().addKeyListenerIbanDevolucion(this);
	}
	
	
	/**
	 * Gestiona el evento correspondiente cuando un tecla es presionada en el componente activo.
	 * 
	 * @see java.awt.event.KeyListener#keyPressed(java.awt.event.KeyEvent)
	 */
	public void keyPressed(KeyEvent ke) {
		// The name is read now because the deferred task runs after this event has been handled.
		// It tells the IBAN panel which part to rotate.
		final String componente = ke.getComponent().getName();
		
		// Campos IBAN -> KeyEvent para rotar el informado
		// IBAN de ingreso
		if (getJFrame().getPanelResultado412().getPanelIngreso().esObjetoIbanIngreso(ke.getComponent())
				&& (ke.getModifiers() & InputEvent.CTRL_MASK) == 0) {
			// Any key without Ctrl on an IBAN part schedules a rotation. It is deferred so that
			// the text field processes the key first. Ctrl is excluded so that paste and the
			// shortcuts below do not rotate.
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					getJFrame().getPanelResultado412().getPanelIngreso().rotarCampoIbanIngreso(componente);
				}
			});
		}
		
		// IBAN de devolucion
		if (getJFrame().getPanelResultado412().getPanelDevolucion().esObjetoIbanDevolucion(ke.getComponent())
				&& (ke.getModifiers() & InputEvent.CTRL_MASK) == 0) {
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					getJFrame().getPanelResultado412().getPanelDevolucion().rotarCampoIbanDevolucion(componente);
				}
			});
		}

		// Menu emergente IBAN -> pegar desde el portapapeles
		if (ke.getKeyCode() == KeyEvent.VK_V
				&& (ke.getModifiers() & InputEvent.CTRL_MASK) != 0) {
			// The source is treated as a text field before it is checked to be an IBAN part.
			JTextField jtxfIban = (JTextField) ke.getSource();
			
			// IBAN de ingreso
			if (getJFrame().getPanelResultado412().getPanelIngreso().esObjetoIbanIngreso(ke.getSource())) {
				// Paste is ignored on disabled IBAN fields. After pasting, focus moves to the
				// panel.
				if (jtxfIban.isEnabled()) {
					// Pegar desde el portapapeles
					ke.consume();
					SwingUtils.accionMenuEmergenteIban(jtxfIban, 
							getJFrame().getPanelResultado412().getPanelIngreso().getJtxfIbanIngreso(), 
								JFrameModeloComun.Accion.MENU_PEGAR_IBAN.toString());
					// Focus del jPanel
					getJFrame().getPanelResultado412().getPanelIngreso().requestFocusInWindow();
				}
			}
			
			// IBAN de devolucion
			else if (getJFrame().getPanelResultado412().getPanelDevolucion().esObjetoIbanDevolucion(ke.getSource())) {
				if (jtxfIban.isEnabled()) {
					// Pegar desde el portapapeles
					ke.consume();
					SwingUtils.accionMenuEmergenteIban(jtxfIban, 
							getJFrame().getPanelResultado412().getPanelDevolucion().getJtxfIbanDevolucion(), 
								JFrameModeloComun.Accion.MENU_PEGAR_IBAN.toString());
					// Focus del jPanel
					getJFrame().getPanelResultado412().getPanelDevolucion().requestFocusInWindow();
				}
			}
		}

		// Copiar XML en portapapeles
		if (ke.getKeyCode() == KeyEvent.VK_X
				&& (ke.getModifiers() & InputEvent.CTRL_MASK) != 0
				&& (ke.getModifiers() & InputEvent.SHIFT_MASK) != 0) {
			// Copiar en el portapapeles el XML generado de la declaracion
			// Copia de la declaracion para no modificar la declaracion original
			try {
				// Ctrl+Shift+X works on a clone, so the fractioning set below never changes the
				// bound declaration.
				Declaracion declaracion = getBindings().getDeclaracion().clonar();
				
				// Fraccionamiento
				if (declaracion.isFormaPagoFraccionado()) {
					// The fractioning is regenerated only for fractioned payment; otherwise the
					// clone keeps what it had.
					declaracion.setFraccionamiento(getModuloPA().generaFraccionamientoSAF());					
				}

				PAUtils.copiarAlPortapapeles(getModuloPA().generaXML(declaracion, false));
			} catch (ModeloComunException m412e) {
				SwingUtils.mostrarDialogoError(getJFrame(), m412e.getMessage());
			}
		}
		
		// Copiar XML en portapapeles (generaXML con el indicador activado)
		if (ke.getKeyCode() == KeyEvent.VK_Z
				&& (ke.getModifiers() & InputEvent.CTRL_MASK) != 0
				&& (ke.getModifiers() & InputEvent.SHIFT_MASK) != 0) {
			// Copiar en el portapapeles el XML generado de la declaracion
			// Copia de la declaracion para no modificar la declaracion original
			try {
				Declaracion declaracion = getBindings().getDeclaracion().clonar();
				
				// Fraccionamiento
				if (declaracion.isFormaPagoFraccionado()) {
					declaracion.setFraccionamiento(getModuloPA().generaFraccionamientoSAF());					
				}

				// Ctrl+Shift+Z differs from Ctrl+Shift+X only in passing true to generaXML.
				PAUtils.copiarAlPortapapeles(getModuloPA().generaXML(declaracion, true));
			} catch (ModeloComunException mce) {
				SwingUtils.mostrarDialogoError(getJFrame(), mce.getMessage());
			}
		}

		// Copiar XML en portapapeles inicializando los datos no permitidos del fraccionamiento
		if (ke.getKeyCode() == KeyEvent.VK_M
				&& (ke.getModifiers() & InputEvent.CTRL_MASK) != 0
				&& (ke.getModifiers() & InputEvent.SHIFT_MASK) != 0) {
			// Copiar en el portapapeles el XML generado de la declaracion
			// Copia de la declaracion para no modificar la declaracion original
			try {
				Declaracion declaracion = getBindings().getDeclaracion().clonar();
				
				// Fraccionamiento
				if (declaracion.isFormaPagoFraccionado()) {
					declaracion.setFraccionamiento(getModuloPA().generaFraccionamientoSAF());	
					
					// The regenerated fractioning may be null, so the disallowed data is cleared
					// only when one exists.
					if (declaracion.getFraccionamiento() != null) {
						declaracion.getFraccionamiento().inicializaDatosNoPermitidosMI();
					}
				}

				// Ctrl+Shift+M exports with the fractioning's disallowed data cleared, on the
				// clone only.
				PAUtils.copiarAlPortapapeles(getModuloPA().generaXML(declaracion, false));
			} catch (ModeloComunException mce) {
				SwingUtils.mostrarDialogoError(getJFrame(), mce.getMessage());
			}
		}

	
	}
	
	/**
	 * No mostramos ninguna accion
	 */
	public void keyTyped(KeyEvent ke) {
	}

	/**
	 * Sin accion
	 */
	public void keyReleased(KeyEvent ke) {
	}

	
	/////////////////////////////
	// Metodos de acceso
	/////////////////////////////
	
	/**
	 * @return the paModelo412Base
	 */
	public PAModelo412Base getPAModelo412Base() {
		// Unlike the other controller, these accessors are public.
		return paModelo412Base;
	}
	
	/**
	 * Obtiene la ventana principal del formulario
	 *
	 * @return
	 */
	public JFrameModelo412 getJFrame() {
		return getPAModelo412Base().getJFrame();
	}
	
	/**
	 * Obtiene los bindings de la aplicacion
	 *
	 * @return
	 */
	public Bindings412 getBindings() {
		return getPAModelo412Base().getBindings();
	}
	
	/**
	 * Obtiene el modulo de eventos principales del modelo 412
	 *
	 * @return
	 */
	private ModuloPA412Impl getModuloPA() {
		return getPAModelo412Base().getModuloPA();
	}
	
	private Logger getLog() {
		if (log == null) {
			log = LogManager.getLogger(ControladorKey.class);
		}
		
		return log;
	}

}
