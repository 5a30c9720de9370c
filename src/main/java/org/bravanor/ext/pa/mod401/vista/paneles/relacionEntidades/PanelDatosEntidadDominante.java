/*
 * Read-only summary box titled "Entidad dominante", 1000x204, showing the dominant entity's
 * personal data above its regimes. The personal-data panel is disabled, and the regimes panel has
 * its three date fields disabled, as soon as each is created. limpiar delegates to both
 * sub-panels.
 */
package org.bravanor.ext.pa.mod401.vista.paneles.relacionEntidades;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import org.bravanor.ext.pa.tributos.vista.paneles.identificativos.PanelDatosPersonales;

/**
 * Clase que represeta un JPanel para identificar la información de la entidad dominante.
 * 
 */
public class PanelDatosEntidadDominante extends JPanel {

	private static final long serialVersionUID = 1L;
	private PanelDatosPersonales panelDatosPersonales = null;
	private PanelRegimenesEntidad panelRegimenesEntidad = null;

	/**
	 * Constructor.
	 */
	public PanelDatosEntidadDominante() {
		inicializar();
	}

	/**
	 * Crea e inicializa los componentes del panel.
	 * 
	 */
	private void inicializar() {
		TitledBorder titledBorder = BorderFactory.createTitledBorder(null, "Entidad dominante", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null);
		titledBorder.setTitleFont(new Font("Arial", Font.BOLD, 12));
		titledBorder.setTitleColor(Color.black);
		setBorder(titledBorder);

		setLayout(null);
		// The parent positions this box absolutely, so a fixed size is needed; a height of 204
		// covers the regimes panel placed at y=94.
		setDimension(new Dimension(1000, 204));

		add(getPanelDatosPersonales(), null);
		add(getPanelRegimenesEntidad(), null);
	}

	/**
	 * Aplica un tamaño fijo al panel.
	 * 
	 * @param dimension
	 */
	private void setDimension(Dimension dimension) {
		setSize(dimension);
		setPreferredSize(dimension);
	}

	public PanelDatosPersonales getPanelDatosPersonales() {
		if (panelDatosPersonales == null) {
			panelDatosPersonales = new PanelDatosPersonales(null, true);
			// The panel is disabled right after creation and before it is added, so it is never
			// shown enabled.
			panelDatosPersonales.setEnabled(false);
			panelDatosPersonales.setLocation(new Point(5, 17));
		}
		return panelDatosPersonales;
	}

	public PanelRegimenesEntidad getPanelRegimenesEntidad() {
		if (panelRegimenesEntidad == null) {
			panelRegimenesEntidad = new PanelRegimenesEntidad();
			// All three regime date fields start disabled, and nothing in this class enables them
			// again.
			panelRegimenesEntidad.setEnabledFechaRegimenEspecial(false);
			panelRegimenesEntidad.setEnabledFechaOpcionArt98(false);
			panelRegimenesEntidad.setEnabledFechaRegistroDevolucionMensual(false);
			panelRegimenesEntidad.setLocation(new Point(10, 94));
		}
		return panelRegimenesEntidad;
	}

	/**
	 * Limpia todos los componentes de la sección.
	 */
	public void limpiar() {
		getPanelDatosPersonales().limpiar();
		// Personal data is cleared before the regimes.
		getPanelRegimenesEntidad().limpiar();
	}

}
