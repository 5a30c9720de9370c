package org.bravanor.ext.pa.tributos.vista.componentes;

import java.awt.Dimension;
import java.awt.Point;

import javax.swing.JComboBox;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.plaf.basic.BasicComboPopup;

/**
 * Utilidades para los JComboBox de items.
 */
public class PAJComboUtils {

	/**
	 * Devuelve un oyente que, al desplegar el combo, ensancha la lista para que las
	 * descripciones largas de los items se lean enteras aunque el combo sea estrecho.
	 * @return oyente para a&ntilde;adir con addPopupMenuListener.
	 */
	public PopupMenuListener modeloItemJcombo() {
		return new PopupMenuListener() {

			public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
				final JComboBox combo = (JComboBox) e.getSource();
				final Object hijo = combo.getAccessibleContext().getAccessibleChild(0);
				if (hijo instanceof BasicComboPopup) {
					// El combo fija el tamaño de la lista al mostrarla, así que se ensancha después.
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							ensanchar((BasicComboPopup) hijo);
						}
					});
				}
			}

			public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
			}

			public void popupMenuCanceled(PopupMenuEvent e) {
			}
		};
	}

	private void ensanchar(BasicComboPopup popup) {
		JScrollPane scroll = (JScrollPane) SwingUtilities.getAncestorOfClass(JScrollPane.class, popup.getList());
		if (scroll == null || !popup.isShowing()) {
			return;
		}
		Dimension dimension = scroll.getPreferredSize();
		int ancho = popup.getList().getPreferredSize().width + scroll.getVerticalScrollBar().getPreferredSize().width + 5;
		if (ancho <= dimension.width) {
			return;
		}
		dimension.width = ancho;
		scroll.setPreferredSize(dimension);
		scroll.setMaximumSize(dimension);
		// Mover el popup obliga a crearlo de nuevo con el tamaño nuevo.
		Point p = popup.getLocationOnScreen();
		popup.setLocation(p.x, p.y + 1);
		popup.setLocation(p.x, p.y);
	}
}
