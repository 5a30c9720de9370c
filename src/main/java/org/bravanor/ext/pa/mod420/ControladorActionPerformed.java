/*
 * Registers one listener instance on the result panel's buttons and on the IBAN pop-up menus of
 * the payment and refund panels; each action runs the base handler first.
 */
package org.bravanor.ext.pa.mod420;

import java.awt.Component;
import java.awt.event.ActionEvent;

import org.apache.commons.lang.StringUtils;

public class ControladorActionPerformed extends ControladorActionPerformedBase {
	
	public ControladorActionPerformed(PAModelo420Base paModelo420Base) {
		super(paModelo420Base);
		iniciaControladorActionPerformed();
	}

	private void iniciaControladorActionPerformed() {
		this.getJFrame().getPanelResultado().addActionListenerBotones(this);		
		this.getJFrame().getPanelResultado().getPanelIngreso().addListenerMenuEmergenteIban(this);
		this.getJFrame().getPanelResultado().getPanelDevolucion().addListenerMenuEmergenteIban(this);		
	}

	@Override
	public void actionPerformed(ActionEvent ae) {
		super.actionPerformed(ae);

		// Stops when the source's name is null or empty; the cast requires every source to be an
		// AWT Component.
		if (StringUtils.isEmpty(((Component)ae.getSource()).getName())) 
			return;
		
	}
	
}
