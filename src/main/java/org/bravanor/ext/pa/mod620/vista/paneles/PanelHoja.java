package org.bravanor.ext.pa.mod620.vista.paneles;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import org.bravanor.ext.pa.mod620.vista.paneles.autoliquidacion.PanelAutoliquidacion;
import org.bravanor.ext.pa.mod620.vista.paneles.mediotransporte.PanelMedioTransporte;
import org.bravanor.ext.pa.mod620.vista.paneles.sujetopasivo.PanelSujetoPasivo;
import org.bravanor.ext.pa.transmisiones.comun.vista.paneles.representante.PanelRepresentante;
import org.bravanor.ext.pa.transmisiones.comun.vista.paneles.transmitente.PanelTransmitente;

/**
 * Seven-tab sheet. Tab indices follow the addTab order in getJTabbedPane and are hard-coded in
 * getPestana, setRenombrarPestanaMedioTransporte and the enabling methods, so reordering tabs
 * means updating all of them.
 */
public class PanelHoja extends JPanel {

	private JTabbedPane jTabbedPane = null;

	private PanelInicio panelInicio = null;
	private PanelSujetoPasivo panelSujetoPasivo = null;
	private PanelRepresentante panelRepresentante = null;
	private PanelTransmitente panelTransmitente = null;
	private PanelMedioTransporte panelMedioTransporte = null;
	private PanelAutoliquidacion panelAutoliquidacion = null;

	private PanelContratoCompraVenta panelContratoCompraVenta = null;

	/**
	 * Counts the declaration tabs 0 to 5 and also serves as the index of the contract tab, the
	 * seventh one. Adding a declaration tab means raising this value and keeping the contract tab
	 * last.
	 */
	private static final int NUMERO_PESTANAS = 6;

	/**
	 * This is the default constructor
	 */
	public PanelHoja() {
		super();
		inicializar();
	}

	/**
	 * This method initializes this
	 */
	private void inicializar() {
		this.setLayout(new BorderLayout());
		this.setSize(880, 964);
		// A parent layout manager reads the preferred size; setSize alone is replaced on the next
		// layout pass.
		this.setPreferredSize(new Dimension(880, 964));
		this.add(getJTabbedPane(), BorderLayout.CENTER);
	}

	/**
	 * This method initializes jTabbedPane
	 * 
	 * @return javax.swing.JTabbedPane
	 */
	public JTabbedPane getJTabbedPane() {
		if (jTabbedPane == null) {
			jTabbedPane = new JTabbedPane();
			jTabbedPane.setFont(new Font("Arial", Font.PLAIN, 12));
			jTabbedPane.setSize(new Dimension(778, 400));
			jTabbedPane.setPreferredSize(new Dimension(778, 400));
			// The tab order here fixes every index used below: 0 is Inicio, 4 is Medio de
			// transporte and 6 is the contract.
			jTabbedPane.addTab("Inicio", null, getPanelInicio(), "Inicio: elección medio de transporte");
			jTabbedPane.addTab("Datos del sujeto pasivo", null, getPanelSujetoPasivo(), "Datos del sujeto pasivo o comprador");
			jTabbedPane.addTab("Datos del representante", null, getPanelRepresentante(), "Datos del representante del sujeto pasivo");
			jTabbedPane.addTab("Datos del transmitente", null, getPanelTransmitente(), "Datos del transmitente o vendedor");
			jTabbedPane.addTab("Medio de transporte", null, getPanelMedioTransporte(), "Medio de transporte");
			jTabbedPane.addTab("Autoliquidación", null, getPanelAutoliquidacion(), "Autoliquidación");			
			jTabbedPane.addTab("Datos del contrato", null, getPanelContratoCompraVenta(), "Datos del contrato de compra-venta");
		}
		return jTabbedPane;
	}

	/**
	 * This method initializes panelInicio
	 * 
	 * @return PanelInicio
	 */
	public PanelInicio getPanelInicio() {
		if (panelInicio == null) {
			panelInicio = new PanelInicio();
		}
		return panelInicio;
	}

	/**
	 * This method initializes PanelSujetoPasivo
	 * 
	 * @return PanelSujetoPasivo
	 */
	public PanelSujetoPasivo getPanelSujetoPasivo() {
		if (panelSujetoPasivo == null) {
			panelSujetoPasivo = new PanelSujetoPasivo();
		}
		return panelSujetoPasivo;
	}

	/**
	 * This method initializes PanelRepresentante
	 * 
	 * @return PanelRepresentante
	 */
	public PanelRepresentante getPanelRepresentante() {
		if (panelRepresentante == null) {
			panelRepresentante = new PanelRepresentante();
		}
		return panelRepresentante;
	}

	/**
	 * This method initializes PanelTransmitente
	 * 
	 * @return PanelTransmitente
	 */
	public PanelTransmitente getPanelTransmitente() {
		if (panelTransmitente == null) {
			panelTransmitente = new PanelTransmitente();
		}
		return panelTransmitente;
	}

	/**
	 * This method initializes PanelMedioTransporte
	 * 
	 * @return PanelMedioTransporte
	 */
	public PanelMedioTransporte getPanelMedioTransporte() {
		if (panelMedioTransporte == null) {
			panelMedioTransporte = new PanelMedioTransporte();
		}
		return panelMedioTransporte;
	}

	/**
	 * This method initializes PanelAutoliquidacion
	 * 
	 * @return PanelAutoliquidacion
	 */
	public PanelAutoliquidacion getPanelAutoliquidacion() {
		if (panelAutoliquidacion == null) {
			panelAutoliquidacion = new PanelAutoliquidacion();
		}
		return panelAutoliquidacion;
	}

	/**
	 * This method initializes panelContratoCompraVenta
	 * 
	 * @return PanelContratoCompraVenta
	 */
	public PanelContratoCompraVenta getPanelContratoCompraVenta() {
		if (panelContratoCompraVenta == null) {
			panelContratoCompraVenta = new PanelContratoCompraVenta();
		}
		return panelContratoCompraVenta;
	}

	/**
	 * Método que devuelve una pestaña concreta del panel de hoja 620
	 * 
	 * @param pPestana
	 * @return PanelInicio, PanelSujetoPasivo, PanelRepresentante, PanelTransmitente, PanelMedioTransporte,
	 *         PanelAutoliquidacion, PanelContratoCompraVenta, o null si el índice no corresponde a ninguna pestaña
	 */
	public JPanel getPestana(int pPestana) {
		// Case values must match the addTab order. Any other index, including -1, gives null.
		switch (pPestana) {
		case 0:
			return getPanelInicio();
		case 1:
			return getPanelSujetoPasivo();
		case 2:
			return getPanelRepresentante();
		case 3:
			return getPanelTransmitente();
		case 4:
			return getPanelMedioTransporte();
		case 5:
			return getPanelAutoliquidacion();
		case 6:
			return getPanelContratoCompraVenta();
		}
		return null;
	}

	/**
	 * Método que devuelve en número de la pestaña seleccionada
	 * 
	 * @return int
	 */
	public int getPestanaSeleccionada() {
		// Returns -1 when no tab is selected, and creates the tab pane if it does not exist yet.
		return getJTabbedPane().getSelectedIndex();
	}

	/**
	 * Método que cambia el nombre de la pestaña de Medio de transporte dependiendo de la opción seleccionada en el
	 * panel inicial
	 * 
	 * @param pNombre
	 */
	public void setRenombrarPestanaMedioTransporte(String pNombre) {
		// Uses the pane built by the constructor. Title and tooltip get the same text, e.g.
		// "Barco" gives "Medio de transporte Barco".
		jTabbedPane.setTitleAt(4, "Medio de transporte " + pNombre);
		jTabbedPane.setToolTipTextAt(4, "Medio de transporte " + pNombre);
	}

	/**
	 * Método que activa las pestañas de la declaración
	 * 
	 * @param pEstado
	 */
	public void setActivarPestanasDeclaracion(boolean pEstado) {
		if (jTabbedPane != null) {
			// true locks Inicio and opens tabs 1 to 5; false does the reverse. Either way the
			// contract tab at index 6 ends up disabled.
			jTabbedPane.setEnabledAt(0, !pEstado);
			for (int i = 1; i < NUMERO_PESTANAS; i++) {
				jTabbedPane.setEnabledAt(i, pEstado);
			}
			jTabbedPane.setEnabledAt(NUMERO_PESTANAS, false);
		}
	}

	/**
	 * Método que activa la pestaña de Datos del Contrato y mostrarla seleccionada
	 * 
	 * @param pEstado
	 */
	public void activaPestanaDatosContrato(boolean pEstado) {
		if (jTabbedPane != null) {
			// Tabs 0 to 5 take the opposite state of the contract tab.
			for (int i = 0; i < NUMERO_PESTANAS; i++) {
				jTabbedPane.setEnabledAt(i, !pEstado);
			}
			jTabbedPane.setEnabledAt(NUMERO_PESTANAS, pEstado);
			// Index 6 is selected for both values of pEstado, so it is selected even when false
			// leaves it disabled.
			jTabbedPane.setSelectedIndex(NUMERO_PESTANAS);
		}
	}

}
