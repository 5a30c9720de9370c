package org.bravanor.ext.pa.mod425.vista.paneles.datosEstadisiticos;

import java.awt.Dimension;
import java.awt.event.ItemListener;

import javax.swing.JPanel;

/**
 * The Class PanelDatosEstadisticosContenido.
 *
 */
public class PanelDatosEstadisticosContenido extends JPanel {

	/** The Constant serialVersionUID. */
	private static final long serialVersionUID = 1L;

	/** The panel datos estadisticos. */
	private PanelDatosEstadisticos panelDatosEstadisticos;

	/** The item listener. */
	protected ItemListener itemListener = null;

	/**
	 * Constructor de PanelDatosEstadisticosContenido.
	 */
	public PanelDatosEstadisticosContenido() {
		super();
		inicializar();
	}

	/**
	 * Inicializar.
	 */
	private void inicializar() {
		this.setLayout(null);
		this.setSize(856, 690);
		// A layout manager sizing this panel uses the preferred height of 615, which is the
		// child's 605 plus 10.
		this.setPreferredSize(new Dimension(856, 615));
		this.add(getPanelDatosEstadisticos(), null);
	}

	/**
	 * Gets the panel datos estadisticos.
	 *
	 * @return the panel datos estadisticos
	 */
	public PanelDatosEstadisticos getPanelDatosEstadisticos() {
		if (panelDatosEstadisticos == null) {
			panelDatosEstadisticos = new PanelDatosEstadisticos();
			panelDatosEstadisticos.setLocation(0, 0);
		}
		return panelDatosEstadisticos;
	}

	/**
	 * Sets the item listener.
	 *
	 * @param itemListener the new item listener
	 */
	public void setItemListener(ItemListener itemListener) {
		// Stores the listener and registers it at once. Calling again registers the new listener
		// as well, but removeItemListener removes only the one stored last.
		this.itemListener = itemListener;
		addItemListener();
	}

	/**
	 * Gets the item listener.
	 *
	 * @return the item listener
	 */
	private ItemListener getItemListener() {
		return itemListener;
	}

	/**
	 * Adds the item listener.
	 */
	public void addItemListener() {
		getPanelDatosEstadisticos().addItemListener(getItemListener());
	}

	/**
	 * Removes the item listener.
	 */
	public void removeItemListener() {
		getPanelDatosEstadisticos().removeItemListener(getItemListener());
	}
}
