/*
 * Builds a panel that holds one tabbed pane with seven tabs, each showing a sub-panel for one
 * group of form data. The constructor lays out the panel and calls getJTabbedPane, which calls
 * every sub-panel getter, so all tabs and their panels exist once construction ends. Each getter
 * creates its panel the first time and returns that same instance after that. Callers can read the
 * selected tab index and can enable or disable two tabs by fixed index. Those indices only stay
 * correct while the tabs are added in their present order.
 */
package org.bravanor.ext.pa.mod600.vista.paneles;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import org.bravanor.ext.pa.mod600.vista.paneles.autoliquidacion.PanelAutoliquidacion;
import org.bravanor.ext.pa.mod600.vista.paneles.bien.PanelBien;
import org.bravanor.ext.pa.mod600.vista.paneles.operacion.PanelOperacion;
import org.bravanor.ext.pa.mod600.vista.paneles.operacionContinuada.PanelOperacionContinuada;
import org.bravanor.ext.pa.mod600.vista.paneles.sujetopasivo.PanelSujetoPasivo;
import org.bravanor.ext.pa.mod600.vista.paneles.transmitente.PanelTransmitente;
import org.bravanor.ext.pa.transmisiones.comun.vista.paneles.representante.PanelRepresentante;

public class PanelHoja extends JPanel {

	/**
	 * Created on the first call to getJTabbedPane. The constructor triggers that call, so this
	 * field is set once an instance exists.
	 */
	private JTabbedPane jTabbedPane = null;

	private PanelSujetoPasivo panelSujetoPasivo = null;
	private PanelRepresentante panelRepresentante = null;
	private PanelTransmitente panelTransmitente = null;
	private PanelOperacion panelOperacion = null;
	private PanelBien panelBien = null;
	private PanelOperacionContinuada panelOperacionContinuada = null;
	private PanelAutoliquidacion panelAutoliquidacion = null;

	public PanelHoja() {
		super();
		inicializar();
	}

	/**
	 * This method initializes this
	 *
	 */
	private void inicializar() {
		this.setLayout(new BorderLayout());
		this.setSize(1003, 960);
		this.setPreferredSize(new java.awt.Dimension(1003,960));
		// Adding the pane is what calls getJTabbedPane, so the pane and all seven sub-panels are
		// built during construction.
		this.add(getJTabbedPane(), java.awt.BorderLayout.CENTER);			
	}

	/**
	 * This method initializes jTabbedPane	
	 *
	 * @return javax.swing.JTabbedPane	
	 */
	public JTabbedPane getJTabbedPane() {
		// The tabs are added inside this check, so they are added once only. Later calls return
		// the same pane without adding duplicate tabs.
		if (jTabbedPane == null) {
			jTabbedPane = new JTabbedPane();
			jTabbedPane.setFont(new Font("Arial", Font.PLAIN, 12));
			jTabbedPane.setSize(new Dimension(1003, 960));
			jTabbedPane.setPreferredSize(new Dimension(1003, 960));
			// The order of these calls fixes the tab indices. Sujeto pasivo is 0, representante 1,
			// transmitente 2, operación 3, bienes 4, operación continuada 5 and autoliquidación 6.
			// The setHabilitar methods below hard-code 4 and 5, so inserting or reordering a tab
			// here also requires changing them.
			jTabbedPane.addTab("Datos del sujeto pasivo", null, getPanelSujetoPasivo(), "Datos del sujeto pasivo");
			jTabbedPane.addTab("Datos del representante", null, getPanelRepresentante(), "Datos del representante del sujeto pasivo");
			jTabbedPane.addTab("Datos del transmitente", null, getPanelTransmitente(), "Datos del transmitente u otro interviniente");
			jTabbedPane.addTab("Datos de la operación", null, getPanelOperacion(), "Datos de la operación");
			jTabbedPane.addTab("Datos de los bienes", null, getPanelBien(), "Datos de los bienes");
			jTabbedPane.addTab("Datos operación continuada", null, getPanelOperacionContinuada(), "Datos de las operaciones continuadas");
			jTabbedPane.addTab("Autoliquidación", null, getPanelAutoliquidacion(), "Autoliquidación");
		}
		return jTabbedPane;
	}

	//
	// paneles(indicados en pestañas) de la hoja
	//
	
	/**
	 * This method initializes panelSujetoPasivo	
	 *
	 * @return org.bravanor.ext.pa.mod600.vista.paneles.sujetopasivo.PanelSujetoPasivo
	 */
	public PanelSujetoPasivo getPanelSujetoPasivo() {
		// Because the instance is cached, the panel shown in the tab and the panel handed to
		// callers are the same object. A caller's change is therefore visible on screen.
		if (panelSujetoPasivo == null) {
			panelSujetoPasivo = new PanelSujetoPasivo();
		}
		return panelSujetoPasivo;
	}

	/**
	 * This method initializes panelRepresentante	
	 *
	 * @return org.bravanor.ext.pa.transmisiones.comun.vista.paneles.representante.PanelRepresentante
	 */
	public PanelRepresentante getPanelRepresentante() {
		if (panelRepresentante == null) {
			panelRepresentante = new PanelRepresentante();
		}
		return panelRepresentante;
	}

	/**
	 * This method initializes panelTransmitente	
	 *
	 * @return org.bravanor.ext.pa.mod600.vista.paneles.transmitente.PanelTransmitente
	 */
	public PanelTransmitente getPanelTransmitente() {
		if (panelTransmitente == null) {
			panelTransmitente = new PanelTransmitente();
		}
		return panelTransmitente;
	}

	/**
	 * This method initializes panelOperacion	
	 *
	 * @return org.bravanor.ext.pa.mod600.vista.paneles.operacion.PanelOperacion
	 */
	public PanelOperacion getPanelOperacion() {
		if (panelOperacion == null) {
			panelOperacion = new PanelOperacion();
		}
		return panelOperacion;
	}
	
	/**
	 * This method initializes panelBien	
	 *
	 * @return PanelBien
	 */
	public PanelBien getPanelBien() {
		if (panelBien == null) {
			panelBien = new PanelBien();
		}
		return panelBien;
	}

	/**
	 * This method initializes panelOperacionContinuada	
	 *
	 * @return PanelOperacionContinuada
	 */
	public PanelOperacionContinuada getPanelOperacionContinuada() {
		if (panelOperacionContinuada == null) {
			panelOperacionContinuada = new PanelOperacionContinuada();
		}
		return panelOperacionContinuada;
	}

	/**
	 * This method initializes panelAutoliquidacion
	 * @return PanelAutoliquidacion
	 */
	public PanelAutoliquidacion getPanelAutoliquidacion() {
		if (panelAutoliquidacion == null) {
			panelAutoliquidacion = new PanelAutoliquidacion();
		}
		return panelAutoliquidacion;
	}

	//
	// otros métodos
	//
	
	public int getPestanaSeleccionada(){
		// JTabbedPane reports -1 when no tab is selected. Otherwise the value is one of the
		// indices fixed by the addTab order.
		return getJTabbedPane().getSelectedIndex();
	}

	// 4: índice de la pestaña de bienes
	public void setHabilitarPanelBien(boolean habilitar) {
		// Reads the field directly instead of calling the getter, so this never builds the pane.
		// Index 4 must stay the goods tab for this to toggle the right one.
		if (this.jTabbedPane!= null)
			this.jTabbedPane.setEnabledAt(4, habilitar);
	}
	
	// 5: índice de la pestaña de operación continuada
	public void setHabilitarPanelOperacionContinuada(boolean habilitar) {
		// Index 5 must stay the continued-operation tab. Disabling it blocks selecting that tab
		// but leaves its panel and data in place.
		if (this.jTabbedPane!= null)
			this.jTabbedPane.setEnabledAt(5, habilitar);
	}
	
}
