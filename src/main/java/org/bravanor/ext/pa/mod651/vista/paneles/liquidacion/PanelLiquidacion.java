/*
 * Builds the "5.- Datos de liquidación" section as a titled panel with no layout manager. Four
 * sub-panels are stacked in it: PanelLiquidacionNoSujeto, the complementaria/fuera-plazo panel,
 * PanelLiquidacionIngresarComun and PanelResultadoIngreso. Each is built lazily by its getter and
 * cached, so the constructor and outside callers work on the same instances. Most public methods
 * forward enable, clear or button calls to the matching sub-panel. One stored ItemListener is
 * attached to or detached from six checkboxes across three sub-panels. Call setItemListener first,
 * because both the add and the remove methods do nothing while it is null.
 */
package org.bravanor.ext.pa.mod651.vista.paneles.liquidacion;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import org.bravanor.ext.pa.sucesiones.comun.vista.paneles.liquidacion.PanelLiquidacionComplementariaFueraPlazo;
import org.bravanor.ext.pa.sucesiones.comun.vista.paneles.liquidacion.PanelLiquidacionIngresarComun;
import org.bravanor.ext.pa.sucesiones.comun.vista.paneles.liquidacion.PanelResultadoIngreso;

public class PanelLiquidacion extends JPanel {

	private static final long serialVersionUID = 1L;

	/**
	 * Shared listener for the checkboxes wired in addItemListenerChecksPanelLiquidacion; while it
	 * is null that wiring is skipped.
	 */
	protected ItemListener itemListener = null;

	private JCheckBox jchkDonacinSometidaA = null;

	private PanelLiquidacionNoSujeto panelNoSujetaPrescrita = null;
	private PanelLiquidacionComplementariaFueraPlazo panelComplementariaFueraPlazo = null;
	private PanelLiquidacionIngresarComun panelLiquidacionIngresar = null;
	private PanelResultadoIngreso panelResultadoIngreso = null;

	/**
	 * This is the default constructor
	 */
	public PanelLiquidacion() {
		super();
		this.inicializar();
	}

	/**
	 * This method initializes this
	 * 
	 */
	private void inicializar() {

		TitledBorder titledBorder = BorderFactory.createTitledBorder(null,
				"5.- Datos de liquidaci\u00F3n ",
				TitledBorder.DEFAULT_JUSTIFICATION,
				TitledBorder.DEFAULT_POSITION, null, null);

		titledBorder.setTitleFont(new Font("Arial", Font.BOLD, 12));
		titledBorder.setTitleColor(Color.black);

		// Sub-panels are placed by absolute y in their getters: 26, 112, 254 and 430.
		setLayout(null);
		setSize(910, 702);
		setPreferredSize(new java.awt.Dimension(910, 572));
		setBorder(titledBorder);

		add(getPanelComplementariaFueraPlazo(), null);
		add(getPanelNoSujetaPrescrita(), null);
		add(getPanelLiquidacionIngresar(), null);
		add(getPanelResultadoIngreso(), null);
	}

	public PanelLiquidacionComplementariaFueraPlazo getPanelComplementariaFueraPlazo() {
		if (panelComplementariaFueraPlazo == null) {
			panelComplementariaFueraPlazo = new PanelLiquidacionComplementariaFueraPlazo();
			panelComplementariaFueraPlazo.setLocation(8, 112);
		}
		return panelComplementariaFueraPlazo;
	}

	public PanelLiquidacionNoSujeto getPanelNoSujetaPrescrita() {
		if (panelNoSujetaPrescrita == null) {
			panelNoSujetaPrescrita = new PanelLiquidacionNoSujeto();
			// These bounds override positions the sub-panel gives its own checkboxes: no-sujeto at
			// x 204, prescrito at 350 and the suspensive-condition box at 520 instead of its own
			// 419, all on y 39.
			panelNoSujetaPrescrita.getJchkNoSujeto().setBounds(204, 39, 134,
					23);
			panelNoSujetaPrescrita.getJchkPrescrito().setBounds(350, 39, 157,
					23);
			panelNoSujetaPrescrita.getJchkDonacionSometidaCondicionSuspensiva()
					.setLocation(520, 39);
			panelNoSujetaPrescrita.getJchkDonacionSometidaCondicionSuspensiva()
					.setSize(310, 23);
			// 900x73 at (8,26) ends at y 99, above the next sub-panel at y 112.
			panelNoSujetaPrescrita.setSize(900, 73);
			panelNoSujetaPrescrita.setLocation(8, 26);
		}
		return panelNoSujetaPrescrita;
	}

	public PanelLiquidacionIngresarComun getPanelLiquidacionIngresar() {
		if (panelLiquidacionIngresar == null) {
			panelLiquidacionIngresar = new PanelLiquidacionIngresarComun();
			// The "Total a ingresar" border is applied here, on this instance only, not inside
			// PanelLiquidacionIngresarComun.
			TitledBorder titledBorder = BorderFactory.createTitledBorder(null,
					"Total a ingresar",
					TitledBorder.DEFAULT_JUSTIFICATION,
					TitledBorder.DEFAULT_POSITION, null, null);

			titledBorder.setTitleFont(new Font("Arial", Font.BOLD, 12));
			titledBorder.setTitleColor(Color.black);
			panelLiquidacionIngresar.setBorder(titledBorder);
			panelLiquidacionIngresar.setLocation(8, 254);
		}
		return panelLiquidacionIngresar;
	}

	public PanelResultadoIngreso getPanelResultadoIngreso() {
		if (panelResultadoIngreso == null) {
			panelResultadoIngreso = new PanelResultadoIngreso();
			panelResultadoIngreso.setLocation(8, 430);
		}
		return panelResultadoIngreso;
	}

	public JCheckBox getJchkDonacinSometidaA() {
		if (jchkDonacinSometidaA == null) {
			jchkDonacinSometidaA = new JCheckBox();
			jchkDonacinSometidaA
					.setText("Donaci\u00F3n sometida a condici\u00F3n suspensiva");
			jchkDonacinSometidaA.setFont(new java.awt.Font("Arial",
					java.awt.Font.PLAIN, 12));
			jchkDonacinSometidaA.setBounds(419, 100, 270, 23);

		}
		return jchkDonacinSometidaA;
	}

	/**
	 * Replace the listener only after calling removeItemListenerChecksPanelLiquidacion. Removal
	 * uses whatever listener is stored at that moment, so swapping first would leave the old one
	 * attached.
	 */
	public void setItemListener(ItemListener item) {
		itemListener = item;

	}

	private ItemListener getItemListener() {
		return itemListener;
	}

	/**
	 * Registers the stored listener on six checkboxes: complementaria, fuera-plazo, prescrito,
	 * no-sujeto, the suspensive-condition box and the reduced-surcharge box. Swing keeps duplicate
	 * registrations, so a second call without a removal delivers each event twice.
	 */
	public void addItemListenerChecksPanelLiquidacion() {

		if (this.getItemListener() != null) {
			this.getPanelComplementariaFueraPlazo().getJchkComplementaria()
					.addItemListener(this.getItemListener());

			this.getPanelComplementariaFueraPlazo().getJchkFueraPlazo()
					.addItemListener(this.getItemListener());

			this.getPanelNoSujetaPrescrita().getJchkPrescrito()
					.addItemListener(this.getItemListener());

			this.getPanelNoSujetaPrescrita().getJchkNoSujeto()
					.addItemListener(this.getItemListener());
			this.getPanelNoSujetaPrescrita()
					.getJchkDonacionSometidaCondicionSuspensiva()
					.addItemListener(this.getItemListener());

			this.getPanelLiquidacionIngresar().getJchkAplicarRecargoReducido()
					.addItemListener(this.getItemListener());
		}
	}

	/**
	 * Mirror of the add method over the same six checkboxes; each call removes one registration
	 * per checkbox.
	 */
	public void removeItemListenerChecksPanelLiquidacion() {
		if (this.getItemListener() != null) {
			this.getPanelComplementariaFueraPlazo().getJchkComplementaria()
					.removeItemListener(this.getItemListener());

			this.getPanelComplementariaFueraPlazo().getJchkFueraPlazo()
					.removeItemListener(this.getItemListener());

			this.getPanelNoSujetaPrescrita().getJchkPrescrito()
					.removeItemListener(this.getItemListener());

			this.getPanelNoSujetaPrescrita().getJchkNoSujeto()
					.removeItemListener(this.getItemListener());

			this.getPanelNoSujetaPrescrita()
					.getJchkDonacionSometidaCondicionSuspensiva()
					.removeItemListener(this.getItemListener());

			this.getPanelLiquidacionIngresar().getJchkAplicarRecargoReducido()
					.removeItemListener(this.getItemListener());

		}

	}

	/**
	 * Forwards the flag to the complementaria/fuera-plazo panel, the result panel and the
	 * standalone checkbox. super is not called, so this panel's own enabled state and the other
	 * two sub-panels stay as they are.
	 */
	@Override
	public void setEnabled(boolean esActivo) {
		this.getPanelComplementariaFueraPlazo().setEnabled(esActivo);
		this.getPanelResultadoIngreso().setEnabled(esActivo);
		this.getJchkDonacinSometidaA().setEnabled(esActivo);
	}

	public void setEnabledFueraPlazo(boolean esActivo) {
		this.getPanelComplementariaFueraPlazo().setEnabledFueraPlazo(esActivo);
	}

	public void setEnabledComplementaria(boolean esActivo) {
		this.getPanelComplementariaFueraPlazo()
				.setEnabledComplementaria(esActivo);
	}

	public void setIbanEnabled(boolean esActivo) {
		this.getPanelResultadoIngreso().setIbanEnabled(esActivo);
	}

	public void setEnabledResultadoIngreso(boolean esActivo) {
		this.getPanelResultadoIngreso().setEnabled(esActivo);
	}

	public void setEnabledFormaPago(boolean esActivo) {
		this.getPanelResultadoIngreso().setEnabledFormaPago(esActivo);
	}

	public void habilitaDemora(boolean esActivo) {
		this.getPanelLiquidacionIngresar().habilitaDemora(esActivo);
	}

	public void limpiaInteresesDemora() {
		this.getPanelLiquidacionIngresar().limpiaInteresesDemora();
	}

	/**
	 * Delegates to setEnabledSelectedPrescrito, whose effect on the checkbox selection is defined
	 * by the sub-panel.
	 */
	public void setEnabledPrescrito(boolean esActivo) {
		this.getPanelNoSujetaPrescrita().setEnabledSelectedPrescrito(esActivo);
	}

	public void setEnabledNoSujeto(boolean esActivo) {
		this.getPanelNoSujetaPrescrita().setEnabledNoSujeto(esActivo);
	}

	public void limpiarCodigoIban() {
		this.getPanelResultadoIngreso().limpiarCodigoIban();
	}

	public void limpiarComplementaria() {
		this.getPanelComplementariaFueraPlazo().limpiarComplementaria();
	}

	public void limpiarFueraPlazo() {
		this.getPanelComplementariaFueraPlazo().limpiarFueraPlazo();
	}

	public void limpiarFormaPago() {
		this.getPanelResultadoIngreso().limpiarFormaPago();
	}

	// botones
	public JButton getJbtnFraccionamiento(){
		return this.getPanelResultadoIngreso().getJbtnFraccionamiento();
	}
	/**
	 * Each call adds the listener again; Swing does not drop duplicates.
	 */
	public void addActionListenerBotones(ActionListener actionListener){
		this.getPanelResultadoIngreso().getJbtnFraccionamiento().addActionListener(actionListener);
	}

}
