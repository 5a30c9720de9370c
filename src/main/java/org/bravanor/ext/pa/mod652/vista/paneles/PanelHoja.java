/*
 * Tab sheet of the model, 910 by 935. Each tab panel is created lazily by its getter and kept in a
 * field, so the tab sheet and outside callers share one instance per panel. getJTabbedPane builds
 * the tabs once, on first call, in the order they are added.
 */
package org.bravanor.ext.pa.mod652.vista.paneles;

import java.awt.Dimension;

import javax.swing.JTabbedPane;

import org.bravanor.ext.pa.mod652.vista.paneles.beneficiario.PanelBeneficiario;
import org.bravanor.ext.pa.mod652.vista.paneles.bienes.PanelBienesBonificaciones;
import org.bravanor.ext.pa.mod652.vista.paneles.contratante.PanelContratanteAsegurado;
import org.bravanor.ext.pa.mod652.vista.paneles.liquidacion.PanelLiquidacion;
import org.bravanor.ext.pa.sucesiones.comun.vista.paneles.representante.PanelRepresentante;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.paneles.PanelHojaComun;

/**
 * Pestañas del modelo 652, en el orden de PAModelo652Base: beneficiario, representante,
 * contratante/asegurado, seguros de vida y liquidación.
 */
public class PanelHoja extends PanelHojaComun {

	private static final long serialVersionUID = 1L;

	/**
	 * These dimensions are passed to PanelHojaComun in the constructor.
	 */
	private static final int ANCHO_PANEL = 910;
	private static final int ALTO_PANEL = 935;

	private JTabbedPane jTabbedPane;
	private PanelBeneficiario panelBeneficiario;
	private PanelRepresentante panelRepresentante;
	private PanelContratanteAsegurado panelContratanteAsegurado;
	private PanelBienesBonificaciones panelBienesBonificaciones;
	private PanelLiquidacion panelDatosLiquidacion;

	public PanelHoja() {
		super(ANCHO_PANEL, ALTO_PANEL);
	}

	@Override
	public JTabbedPane getJTabbedPane() {
		// The tabbed pane is built only once. Later calls return the same pane without adding the
		// tabs again.
		if (jTabbedPane == null) {
			jTabbedPane = new JTabbedPane();
			jTabbedPane.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jTabbedPane.setSize(new Dimension(778, 400));
			jTabbedPane.setPreferredSize(new Dimension(778, 400));
			// Tab index follows the order of these calls: 0 beneficiario, 1 representante, 2
			// contratante/asegurado, 3 seguros de vida, 4 liquidación. Reordering these lines
			// changes every tab index.
			jTabbedPane.addTab("Datos del beneficiario", null, getPanelBeneficiario(), "Datos del beneficiario");
			jTabbedPane.addTab("Datos del representante", null, getPanelRepresentante(), "Datos del representante");
			jTabbedPane.addTab("Contratante / asegurado", null, getPanelContratanteAsegurado(), "Datos del contratante / asegurado");
			jTabbedPane.addTab("Seguros de vida", null, getPanelBienesBonificaciones(), "Seguros de vida y bonificación");
			jTabbedPane.addTab("Liquidación", null, getPanelDatosLiquidacion(), "Liquidación");
		}
		return jTabbedPane;
	}

	public PanelBeneficiario getPanelBeneficiario() {
		if (panelBeneficiario == null) {
			panelBeneficiario = new PanelBeneficiario();
		}
		return panelBeneficiario;
	}

	public PanelRepresentante getPanelRepresentante() {
		if (panelRepresentante == null) {
			panelRepresentante = new PanelRepresentante();
		}
		return panelRepresentante;
	}

	public PanelContratanteAsegurado getPanelContratanteAsegurado() {
		if (panelContratanteAsegurado == null) {
			panelContratanteAsegurado = new PanelContratanteAsegurado();
		}
		return panelContratanteAsegurado;
	}

	public PanelBienesBonificaciones getPanelBienesBonificaciones() {
		if (panelBienesBonificaciones == null) {
			panelBienesBonificaciones = new PanelBienesBonificaciones();
		}
		return panelBienesBonificaciones;
	}

	public PanelLiquidacion getPanelDatosLiquidacion() {
		if (panelDatosLiquidacion == null) {
			panelDatosLiquidacion = new PanelLiquidacion();
		}
		return panelDatosLiquidacion;
	}

	/**
	 * The body is empty and does not call the superclass. Enabling or disabling the sheet
	 * therefore leaves the sheet and its tabs unchanged.
	 */
	@Override
	public void setEnabled(boolean bolHabilitado) {
	}
}
