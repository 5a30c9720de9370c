/*
 * Stacks five sub-panels from top to bottom in a 910x760 area with no layout manager, each created
 * lazily and cached by its getter. Many public methods only forward enable, clear or listener
 * calls to the sub-panel that owns the control. One shared ItemListener, set through
 * setItemListener, is attached to or detached from six checkboxes across three sub-panels by the
 * add and remove methods, which are used as a pair.
 */
package org.bravanor.ext.pa.mod652.vista.paneles.liquidacion;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import org.bravanor.ext.pa.sucesiones.comun.vista.paneles.liquidacion.PanelLiquidacionComplementariaFueraPlazoProrroga;
import org.bravanor.ext.pa.sucesiones.comun.vista.paneles.liquidacion.PanelLiquidacionIngresarComun;
import org.bravanor.ext.pa.sucesiones.comun.vista.paneles.liquidacion.PanelResultadoIngreso;

/**
 * Pestaña de la liquidación del modelo 652, de arriba abajo: complementaria y fuera de plazo, no
 * sujeta o prescrita, reducciones, total a ingresar y resultado del ingreso.
 */
public class PanelLiquidacion extends JPanel {

	private static final long serialVersionUID = 1L;

	/**
	 * Read by the add and remove methods; while it is null, both do nothing. Replacing it between
	 * an add and the matching remove leaves the earlier listener attached, because remove detaches
	 * only the current one.
	 */
	protected ItemListener itemListener = null;

	private PanelLiquidacionComplementariaFueraPlazoProrroga panelComplementariaFueraPlazoProrroga = null;
	private PanelNoSujetaPrescrita panelNoSujetaPrescrita = null;
	private PanelReducciones panelReducciones = null;
	private PanelLiquidacionIngresarComun panelTotalAIngresar = null;
	private PanelResultadoIngreso panelResultadoIngreso = null;

	public PanelLiquidacion() {
		setLayout(null);
		setSize(910, 760);
		setPreferredSize(new Dimension(910, 760));
		// The sub-panels sit at x 5 and at y 10, 145, 225, 365 and 540; these y values are set in
		// the getters, not here.
		add(getPanelComplementariaFueraPlazoProrroga());
		add(getPanelNoSujetaPrescrita());
		add(getPanelReducciones());
		add(getPanelTotalAIngresar());
		add(getPanelResultadoIngreso());
	}

	public PanelLiquidacionComplementariaFueraPlazoProrroga getPanelComplementariaFueraPlazoProrroga() {
		if (panelComplementariaFueraPlazoProrroga == null) {
			panelComplementariaFueraPlazoProrroga = new PanelLiquidacionComplementariaFueraPlazoProrroga();
			panelComplementariaFueraPlazoProrroga.setLocation(5, 10);
		}
		return panelComplementariaFueraPlazoProrroga;
	}

	public PanelNoSujetaPrescrita getPanelNoSujetaPrescrita() {
		if (panelNoSujetaPrescrita == null) {
			panelNoSujetaPrescrita = new PanelNoSujetaPrescrita();
			panelNoSujetaPrescrita.setLocation(5, 145);
		}
		return panelNoSujetaPrescrita;
	}

	public PanelReducciones getPanelReducciones() {
		if (panelReducciones == null) {
			panelReducciones = new PanelReducciones();
			panelReducciones.setLocation(5, 225);
		}
		return panelReducciones;
	}

	public PanelLiquidacionIngresarComun getPanelTotalAIngresar() {
		if (panelTotalAIngresar == null) {
			panelTotalAIngresar = new PanelLiquidacionIngresarComun();
			// The shared total panel gets the title Liquidación here, set on the instance after it
			// is constructed.
			TitledBorder titledBorder = BorderFactory.createTitledBorder(null, "Liquidación",
					TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null);
			titledBorder.setTitleFont(new Font("Arial", Font.BOLD, 12));
			titledBorder.setTitleColor(Color.black);
			panelTotalAIngresar.setBorder(titledBorder);
			panelTotalAIngresar.setLocation(5, 365);
		}
		return panelTotalAIngresar;
	}

	public PanelResultadoIngreso getPanelResultadoIngreso() {
		if (panelResultadoIngreso == null) {
			panelResultadoIngreso = new PanelResultadoIngreso();
			panelResultadoIngreso.setLocation(5, 540);
			// The ingreso field cannot gain focus, so tab traversal skips it and clicks do not
			// place a caret in it.
			panelResultadoIngreso.getJtxfIngreso().setFocusable(Boolean.FALSE);
		}
		return panelResultadoIngreso;
	}

	public void setItemListener(ItemListener item) {
		// Setting the listener alone attaches nothing; addItemListenerChecksPanelLiquidacion must
		// run afterwards for the checkboxes to report changes.
		itemListener = item;
	}

	public void habilitaDemora(boolean enabled) {
		getPanelTotalAIngresar().habilitaDemora(enabled);
	}

	public void limpiaInteresesDemora() {
		getPanelTotalAIngresar().limpiaInteresesDemora();
	}

	public void setEnabledFueraPlazo(boolean enabled) {
		getPanelComplementariaFueraPlazoProrroga().setEnabledFechasPlazos(enabled);
	}

	public void setEnabledComplementaria(boolean enabled) {
		getPanelComplementariaFueraPlazoProrroga().setEnabledComplementaria(enabled);
	}

	public void limpiarComplementaria() {
		getPanelComplementariaFueraPlazoProrroga().limpiarComplementaria();
	}

	public void setEnabledNoSujeto(boolean enabled) {
		getPanelNoSujetaPrescrita().setEnabledNoSujeto(enabled);
	}

	public void setEnabledFormaPago(boolean enabled) {
		getPanelResultadoIngreso().setEnabledFormaPago(enabled);
	}

	public void setIbanEnabled(boolean enabled) {
		getPanelResultadoIngreso().setIbanEnabled(enabled);
	}

	/**
	 * Los oyentes de las casillas se quitan mientras se carga una declaración y se vuelven a
	 * poner después.
	 */
	public void addItemListenerChecksPanelLiquidacion() {
		// Each call registers the listener again on all six boxes, so two calls without a removal
		// in between make each change notify it twice.
		if (itemListener != null) {
			getPanelComplementariaFueraPlazoProrroga().getJchkComplementaria().addItemListener(itemListener);
			getPanelComplementariaFueraPlazoProrroga().getPanelFueraPlazoProrroga().getJchkFueraPlazo().addItemListener(itemListener);
			getPanelComplementariaFueraPlazoProrroga().getPanelFueraPlazoProrroga().getJchkProrrogaFueraPlazo().addItemListener(itemListener);
			getPanelNoSujetaPrescrita().getJchkNoSujeto().addItemListener(itemListener);
			getPanelNoSujetaPrescrita().getJchkPrescrito().addItemListener(itemListener);
			getPanelTotalAIngresar().getJchkAplicarRecargoReducido().addItemListener(itemListener);
		}
	}

	public void removeItemListenerChecksPanelLiquidacion() {
		// Only the listener currently stored is removed; any other listeners on these boxes stay
		// attached.
		if (itemListener != null) {
			getPanelComplementariaFueraPlazoProrroga().getJchkComplementaria().removeItemListener(itemListener);
			getPanelComplementariaFueraPlazoProrroga().getPanelFueraPlazoProrroga().getJchkFueraPlazo().removeItemListener(itemListener);
			getPanelComplementariaFueraPlazoProrroga().getPanelFueraPlazoProrroga().getJchkProrrogaFueraPlazo().removeItemListener(itemListener);
			getPanelNoSujetaPrescrita().getJchkNoSujeto().removeItemListener(itemListener);
			getPanelNoSujetaPrescrita().getJchkPrescrito().removeItemListener(itemListener);
			getPanelTotalAIngresar().getJchkAplicarRecargoReducido().removeItemListener(itemListener);
		}
	}

	public JButton getJbtnFraccionamiento() {
		// Returns the button owned by PanelResultadoIngreso, so any change made to it applies
		// inside that sub-panel.
		return getPanelResultadoIngreso().getJbtnFraccionamiento();
	}

	public void addActionListenerBotones(ActionListener actionListener) {
		// Every call adds another listener, and nothing here removes earlier ones.
		getPanelResultadoIngreso().getJbtnFraccionamiento().addActionListener(actionListener);
	}
}
