/*
 * Guards the representative person-type combo: when its list is about to open with at most one
 * entry, it tells the user to enter the taxpayer NIF first and steers focus to that field. The
 * frame and bindings come from the PAModelo425Base given to the constructor, which also registers
 * this listener on the combo.
 */
package org.bravanor.ext.pa.mod425;


import javax.swing.SwingUtilities;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bravanor.ext.pa.mod425.vista.JFrameModelo425;
import org.bravanor.ext.pa.mod425.vista.paneles.PanelHoja;
import org.bravanor.ext.pa.tributos.logica.dto.DatosPersonales;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

public class ControladorPopupMenuListener implements PopupMenuListener {

    static Logger log = null;
    PAModelo425Base paModelo425Base = null;

    public ControladorPopupMenuListener(final PAModelo425Base paModelo425Base) {
        this.paModelo425Base = paModelo425Base;
        getJFrame().getPanelRepresentantes().getJcmbTipoPersona().addPopupMenuListener(this);
    }

    public void popupMenuWillBecomeVisible(PopupMenuEvent e) {

        getLog().trace("se intenta seleccionar tipo de representante");

        // A count of 0 or 1 triggers the prompt; for example, a single item shows the dialog,
        // while two items let the list open without it.
        if (getJFrame().getPanelRepresentantes().getJcmbTipoPersona().getItemCount() <= 1) {
            getLog().trace("No se puede seleccionar el tipo de representante sin introducir nif sujeto pasivo");
            SwingUtils.mostrarDialogoAceptar(getJFrame(), "Introduzca el nif del sujeto pasivo para determinar el tipo de representante");
            getJFrame().getPanelRepresentantes().getJcmbTipoPersona().requestFocus();
            // Deferred to the event queue so the tab switch and NIF focus run after this popup
            // event has been handled, and after the earlier requestFocus on the combo.
            SwingUtilities.invokeLater(new Runnable() {

                public void run() {
                    getJFrame().getPanelHoja().getJTabbedPane().setSelectedIndex(PanelHoja.TAB_DATOS_IDENTIFICATIVOS);
                    // The component is looked up under the key "0100:" plus the NIF field name,
                    // after the identifying-data tab has been selected.
                    getJFrame().seleccionaComponenteVisiblePonerFoco(getBindings().getComponentes().get("0100:" + DatosPersonales.Campos.NIF.nombre));
                }
            });

        }

    }

    public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {

    }

    public void popupMenuCanceled(PopupMenuEvent e) {

    }

	private PAModelo425Base getPAModelo425Base() {
		return paModelo425Base;
	}

	private Bindings425 getBindings() {
		return getPAModelo425Base().getBindings();
	}

	private JFrameModelo425 getJFrame() {
		return getPAModelo425Base().getJFrame();
	}

	Logger getLog() {

        if (log == null) {
            log = LogManager.getLogger(ControladorPopupMenuListener.class);
        }
        return log;
    }
}
