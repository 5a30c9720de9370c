package org.bravanor.ext.pa.mod422;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.mod422.vista.JFrameModelo422;
import org.bravanor.ext.pa.tributos.logica.dto.Mensaje;

/**
 * Escuchador único de los cambios de selección de los componentes del formulario.
 */
public class ControladorItemState implements ItemListener {

	
    //loggers de la clase
    private static Logger log = null;
	
	private PAModelo422Base paModelo422Base = null;
		
	/**
	 * Registers at once on the reintegro sustitutiva checkbox and on the messages panel, so the
	 * frame and its panels must exist beforehand.
	 */
	public ControladorItemState(PAModelo422Base paModelo422Base) {

		//establecimiento del modelo contra el cual trabajar
		this.paModelo422Base = paModelo422Base;

		//inicialización del 'listener' de los eventos sobre las selecciones en los desplegables
		iniciaControladorItemState();
		
	}
	
	
	/**
	 * Registra este escuchador en los componentes cuyos cambios de selección se controlan.
	 */
	private void iniciaControladorItemState() {

		//checkbox de reintegro sustitutiva
		getJFrame().getPanelPeriodoLiquidacion().getJchkReintegroSustitutiva().addItemListener(this);

		//cambios de selección en el panel de mensajes
		getJFrame().getPanelMensajes().addItemListener(this);

	}


	@Override
	public void itemStateChanged(ItemEvent ie) {
		
		// A failure while logging is swallowed so it can never stop the event from being handled.
		try {
			getLog().trace("itemStateChanged ["+ie.getSource()+"]");
		} catch (Exception e) {
			//no hacemos nada
		}
		
		//si es el evento de los mensajes
		if (ie.getSource() == getJFrame().getPanelMensajes()) {

	        // Items from the messages panel are Mensaje objects. Section plus ":" plus field must
	        // equal a key in the bindings map. If no key matches, null is passed on as the
	        // component.
	        final Mensaje mensaje = (Mensaje) ie.getItem(); 

	        // Moving the focus is deferred to the event queue so it happens after the current
	        // selection event has finished.
	        SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					getJFrame().seleccionaComponenteVisiblePonerFoco(getBindings().getComponentes().get(mensaje.getSeccion()+":"+mensaje.getCampo()));
	            }
	        });
	        
			return;
		}
		

		//casting del objeto al tipo de componente
		JComponent component = (JComponent) ie.getSource();

		//si es un 'checkbox'
		if (component instanceof JCheckBox) {

			//reintegro sustitutiva
			if (ie.getSource() == getJFrame().getPanelPeriodoLiquidacion().getJchkReintegroSustitutiva()) {

				//reintegro sustitutiva
				if (ie.getStateChange() == ItemEvent.SELECTED) {
					
					// Any state other than SELECTED counts as deselection and falls through to the
					// else branch.
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							getJFrame().getPanelPeriodoLiquidacion().habilitaJustificante(true);
			            }
			        });
				
				} else {

					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							getJFrame().getPanelPeriodoLiquidacion().habilitaJustificante(false);
							// Unticking the checkbox also clears the justificante in the
							// declaration, so a disabled field keeps no stale value.
							getBindings().getDeclaracion().setJustificanteComplementariaSustitutiva(null);
			            }
			        });
					
				}
				
			}

		}

	}


	private JFrameModelo422 getJFrame() {
		return this.getPAModelo422Base().getJFrame();
	}

	private PAModelo422Base getPAModelo422Base() {
		return this.paModelo422Base;
	}

	private Bindings422 getBindings() {
		return this.getPAModelo422Base().getBindings();
	}
	
	/**
	 * Obtiene el 'logger' para la aplicación.
	 * @return 'log' con el log4j.
	 */
	private Logger getLog() {

		if (log == null) {
			log = LogManager.getLogger(ControladorItemState.class);
		}
		
		return log;
		
	}	

}
