package org.bravanor.ext.pa.mod417;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.comun.logica.manager.ModeloComunException;
import org.bravanor.ext.pa.mod417.logica.dto.Declaracion;
import org.bravanor.ext.pa.mod417.logica.managers.impl.ModuloPA417Impl;
import org.bravanor.ext.pa.mod417.vista.JFrameModelo417;
import org.bravanor.ext.pa.tributos.utils.PAUtils;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

/**
 *	Controlador KeyListener
 *
 */
public class ControladorKey implements KeyListener {

	static Logger log = null;
	
	private PAModelo417Base paModelo417Base = null;	
	
	/**
	 * Constructor
	 * 
	 * @param paModelo417Base PAModelo417Base
	 */
	public ControladorKey(PAModelo417Base paModelo417Base) {
		this.paModelo417Base = paModelo417Base;
		// The field must be assigned before this call, because every getJFrame() lookup goes
		// through paModelo417Base.
		iniciaControladorKeyEvent();
	}
	
	/**
	 * Inicializa el controlador de eventos de teclado
	 */
	private void iniciaControladorKeyEvent() {
		// Nombre y campos IBAN de ingreso y devolución
		getJFrame().getPanelDatosIdentificativos().getJtxfNombre().addKeyListener(this);
		getJFrame().getPanelResultado().getPanelIngreso().addKeyListenerIbanIngreso(this);
		getJFrame().getPanelResultado().getPanelDevolucion().addKeyListenerIbanDevolucion(this);	
	}	

	@Override
	public void keyPressed(final java.awt.event.KeyEvent ke) {
		// The component name is read now so the deferred Runnables below use the name of the field
		// that received this key.
		final String componente = ke.getComponent().getName();
		// Rotation is skipped while CTRL is held, so CTRL+V and the CTRL+SHIFT shortcuts never
		// rotate an IBAN field. invokeLater runs it after the current key event has been handled.
		if (getJFrame().getPanelResultado().getPanelIngreso().esObjetoIbanIngreso(ke.getComponent()) && ((ke.getModifiers() & InputEvent.CTRL_MASK) == 0)) {
			SwingUtilities.invokeLater(new Runnable() {
			    public void run() {
			    	getJFrame().getPanelResultado().getPanelIngreso().rotarCampoIbanIngreso(componente);
			    }
			});
		}
		if (getJFrame().getPanelResultado().getPanelDevolucion().esObjetoIbanDevolucion(ke.getComponent()) && ((ke.getModifiers() & InputEvent.CTRL_MASK) == 0)) {
			SwingUtilities.invokeLater(new Runnable() {
			    public void run() {
			    	getJFrame().getPanelResultado().getPanelDevolucion().rotarCampoIbanDevolucion(componente);
			    }
			});
		}
		// CTRL+SHIFT+X: genera el XML de la declaración y lo copia al portapapeles
		if (ke.getKeyCode() == KeyEvent.VK_X && (ke.getModifiers() & InputEvent.CTRL_MASK) != 0 && (ke.getModifiers() & InputEvent.SHIFT_MASK) != 0) {
			try {
				// The fraccionamiento is set on the object returned by clonar(), not on the
				// declaration held by the bindings.
				Declaracion declaracion = getBindings().getDeclaracion().clonar();
				// Si la forma de pago es fraccionado se calcula el fraccionamiento para poder generar el XML
				if (declaracion.isFormaPagoFraccionado()) {
					declaracion.setFraccionamiento(getModuloPA().generaFraccionamientoSAF());
				}
				// This call passes false to generaXML, while CTRL+SHIFT+Z passes true. Otherwise
				// the two shortcuts are the same.
				PAUtils.copiarAlPortapapeles(getModuloPA().generaXML(declaracion, false));
			} catch (ModeloComunException mce) {
				// Only ModeloComunException is shown to the user. Any other exception leaves this
				// handler.
				SwingUtils.mostrarDialogoError(getJFrame(), mce.getMessage());
			}
		}
		// CTRL+SHIFT+Z: genera el XML de la declaración y lo copia al portapapeles
		if (ke.getKeyCode() == KeyEvent.VK_Z && (ke.getModifiers() & InputEvent.CTRL_MASK) != 0 && (ke.getModifiers() & InputEvent.SHIFT_MASK) != 0) {
			try {
				Declaracion declaracion = getBindings().getDeclaracion().clonar();
				// Si la forma de pago es fraccionado se calcula el fraccionamiento para poder generar el XML
				if (declaracion.isFormaPagoFraccionado()) {
					declaracion.setFraccionamiento(getModuloPA().generaFraccionamientoSAF());
				}
				PAUtils.copiarAlPortapapeles(getModuloPA().generaXML(declaracion, true));
			} catch (ModeloComunException mce) {
				SwingUtils.mostrarDialogoError(getJFrame(), mce.getMessage());
			}
		}
		// CTRL+SHIFT+M: genera el XML (con los datos no permitidos inicializados)
		// de la declaración y lo copia al portapapeles
		if (ke.getKeyCode() == KeyEvent.VK_M && (ke.getModifiers() & InputEvent.CTRL_MASK) != 0 && (ke.getModifiers() & InputEvent.SHIFT_MASK) != 0) {
			try {
				Declaracion declaracion = getBindings().getDeclaracion().clonar();
				// Si la forma de pago es fraccionado se calcula el fraccionamiento para poder generar el XML
				if (declaracion.isFormaPagoFraccionado()) {
					declaracion.setFraccionamiento(getModuloPA().generaFraccionamientoSAF());
					// The data is initialised only when generaFraccionamientoSAF produced a
					// fraccionamiento.
					if (declaracion.getFraccionamiento() != null) {
						// Se inicializan los datos no permitidos
						declaracion.getFraccionamiento().inicializaDatosNoPermitidosMI();
					}
				}
				PAUtils.copiarAlPortapapeles(getModuloPA().generaXML(declaracion, false));
			} catch (ModeloComunException mce) {
				SwingUtils.mostrarDialogoError(getJFrame(), mce.getMessage());
			}
		}
		// CTRL+SHIFT+G: guarda la declaración clonada
		if (ke.getKeyCode() == KeyEvent.VK_G && (ke.getModifiers() & InputEvent.CTRL_MASK) != 0 && (ke.getModifiers() & InputEvent.SHIFT_MASK) != 0) {
			try {
				// Unlike the XML shortcuts, this passes the bound declaration itself rather than a
				// clone.
				getModuloPA().guardarDeclaracionClonada(getBindings().getDeclaracion());
				// The summaries are read again after saving, so the base shows the saved
				// declaration.
				getPAModelo417Base().setResumenes(getModuloPA().leerResumenes());				
			} catch (ModeloComunException mce) {
				SwingUtils.mostrarDialogoError(getJFrame(), mce.getMessage());
			}
		}
		// CTRL+V: pega el IBAN desde el portapapeles
		if ((ke.getKeyCode() == KeyEvent.VK_V) && ((ke.getModifiers() & InputEvent.CTRL_MASK) != 0)) {
			// This assumes every component given this listener is a JTextField. The cast runs
			// before the source is checked.
			JTextField jtxfIban = (JTextField)ke.getSource(); 	// source
			if (getJFrame().getPanelResultado().getPanelIngreso().esObjetoIbanIngreso(ke.getSource())) {	
				if (jtxfIban.isEnabled()) {
					ke.consume();
					SwingUtils.accionMenuEmergenteIban((JTextField)ke.getSource(),
							getJFrame().getPanelInformacionAdicionalYResultado().getPanelResultado().getPanelIngreso().getJtxfIbanIngreso(),
							JFrameModeloComun.Accion.MENU_PEGAR_IBAN.toString());
				}
				// Focus moves to the panel even when the field is disabled and nothing was pasted.
				getJFrame().getPanelResultado().getPanelIngreso().requestFocusInWindow();
			} else if (getJFrame().getPanelResultado().getPanelDevolucion().esObjetoIbanDevolucion(ke.getSource())) {
				if (jtxfIban.isEnabled()) {
					ke.consume();
					SwingUtils.accionMenuEmergenteIban(jtxfIban, 
							getJFrame().getPanelResultado().getPanelDevolucion().getJtxfIbanDevolucion(),
							JFrameModeloComun.Accion.MENU_PEGAR_IBAN.toString());
				}
				getJFrame().getPanelResultado().getPanelDevolucion().requestFocusInWindow();
			}			
		}	
		// CTRL+SHIFT+M: genera el XML (con los datos no permitidos inicializados) de la declaración y lo copia al portapapeles
		if (ke.getKeyCode() == KeyEvent.VK_M && (ke.getModifiers() & InputEvent.CTRL_MASK) != 0 && (ke.getModifiers() & InputEvent.SHIFT_MASK) != 0) {
			try {
				Declaracion declaracion = getBindings().getDeclaracion().clonar();
				// Si la forma de pago es fraccionado se calcula el fraccionamiento para poder generar el XML
				if (declaracion.isFormaPagoFraccionado()) {
					declaracion.setFraccionamiento(getModuloPA().generaFraccionamientoSAF());
					if (declaracion.getFraccionamiento() != null) {
						// Se inicializan los datos no permitidos
						declaracion.getFraccionamiento().inicializaDatosNoPermitidosMI();
					}
				}
				PAUtils.copiarAlPortapapeles(getModuloPA().generaXML(declaracion, false));
			} catch (ModeloComunException mce) {
				SwingUtils.mostrarDialogoError(getJFrame(), mce.getMessage());
			}
		}			
	}	
	
	@Override
	public void keyReleased(java.awt.event.KeyEvent ke) {
		// VACÍO
	}

	@Override
	public void keyTyped(java.awt.event.KeyEvent ke) {
		// VACÍO
	}
	
	/**
	 * @return paModelo417Base
	 */
	private PAModelo417Base getPAModelo417Base() {
		return paModelo417Base;
	}	

	/**
	 * @return JFrameModelo417
	 */
	private JFrameModelo417 getJFrame() {
		return getPAModelo417Base().getJFrame();
	}
	
	/**
	 * @return Bindings417
	 */
	private Bindings417 getBindings() {
		return getPAModelo417Base().getBindings();
	}
	
	/**
	 * @return ModuloPA417Impl
	 */
	private ModuloPA417Impl getModuloPA() {
		return getPAModelo417Base().getModuloPA();
	}	
	
	/*--------------------------------*/
	/*	Log							  */
	/*--------------------------------*/
	Logger getLog() {
		// The logger is created on first use and reused after that.
		if(log==null) {
			log=LogManager.getLogger(ControladorKey.class);
		}
		return log;		
	}	
}
