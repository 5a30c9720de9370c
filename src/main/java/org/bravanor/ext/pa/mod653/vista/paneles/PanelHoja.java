package org.bravanor.ext.pa.mod653.vista.paneles;

import java.awt.Dimension;

import javax.swing.JTabbedPane;

import org.bravanor.ext.pa.mod653.vista.paneles.bienes.PanelBienes;
import org.bravanor.ext.pa.mod653.vista.paneles.contribuyente.PanelContribuyente;
import org.bravanor.ext.pa.mod653.vista.paneles.liquidacion.PanelLiquidacion;
import org.bravanor.ext.pa.mod653.vista.paneles.usufructo.PanelUsufructo;
import org.bravanor.ext.pa.sucesiones.comun.vista.paneles.representante.PanelRepresentante;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.paneles.PanelHojaComun;

/**
 * Tab sheet for model 653. Each panel is created on first request and kept, so a getter returns
 * the same instance on every call.
 */
public class PanelHoja extends PanelHojaComun {

	/** Atributos */
	public static final long serialVersionUID = 1L;

	private static final int ANCHO_PANEL = 910;
	private static final int ALTO_PANEL = 935;

	/**
	 * These indices follow the order of the addTab calls in getJTabbedPane. Reordering the tabs
	 * means changing these constants too.
	 */
	public static final int TAB_DATOS_IDENTIFICATIVOS = 0;
	public static final int TAB_REPRESENTANTE = 1;
	public static final int TAB_USUFRUCTO = 2;
	public static final int TAB_BIENES = 3;
	public static final int TAB_LIQUIDACION = 4;

	public JTabbedPane jTabbedPane;
	public PanelContribuyente panelContribuyente;
	public PanelRepresentante panelRepresentante;
	public PanelUsufructo panelUsufructo;
	public PanelBienes panelBienes;
	public PanelLiquidacion panelLiquidacion;

	/**
	 * Constructor
	 */
	public PanelHoja() {
		// Size handed to PanelHojaComun: 910 x 935 pixels.
		super(ANCHO_PANEL, ALTO_PANEL);
	}

	/**
	 * El JTabbedPane de PAGRECASA
	 * 
	 * @return
	 */
	@Override
	public JTabbedPane getJTabbedPane() {
		// Built once, on the first call. Tabs are added in the order given by the TAB_ constants,
		// which also creates every panel.
		if (jTabbedPane == null) {
			jTabbedPane = new JTabbedPane();
			jTabbedPane.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jTabbedPane.setSize(new Dimension(778, 400));
			jTabbedPane.setPreferredSize(new Dimension(778, 400));

			// Pestaña datos Datos del contribuyente
			jTabbedPane.addTab("Datos del contribuyente (nudo propietario)", null, getPanelContribuyente(),
			        "Datos del contribuyente (nudo propietario)");

			// Pestaña Datos sobre el representante legal
			jTabbedPane.addTab("Datos del representante", null, getPanelRepresentante(), "Datos del representante");

			// Pestaña Datos del usufructo
			jTabbedPane.addTab("Datos del usufructo", null, getPanelUsufructo(), "Datos del usufructo");

			// Pestaña Bienes consolidados
			jTabbedPane.addTab("Bienes consolidados", null, getPanelBienes(), "Bienes consolidados");

			// Pestaña Liquidación
			jTabbedPane.addTab("Liquidación", null, getPanelLiquidacion(), "Liquidación");
		}
		return jTabbedPane;
	}

	/**
	 * Panel que gestiona los datos identificativos del contribuyente
	 * 
	 * @return
	 */
	public PanelContribuyente getPanelContribuyente() {
		if (panelContribuyente == null) {
			panelContribuyente = new PanelContribuyente();
		}
		return panelContribuyente;
	}

	/**
	 * Panel que gestiona los datos del representante
	 * 
	 * @return
	 */
	public PanelRepresentante getPanelRepresentante() {
		if (panelRepresentante == null) {
			panelRepresentante = new PanelRepresentante();
		}
		return panelRepresentante;
	}

	/**
	 * Panel que gestiona los datos del usufructo
	 * 
	 * @return
	 */
	public PanelUsufructo getPanelUsufructo() {
		if (panelUsufructo == null) {
			panelUsufructo = new PanelUsufructo();
		}
		return panelUsufructo;
	}

	/**
	 * Panel que gestiona los bienes consolidados
	 * 
	 * @return
	 */
	public PanelBienes getPanelBienes() {
		if (panelBienes == null) {
			panelBienes = new PanelBienes();
		}
		return panelBienes;
	}

	/**
	 * Panel con resumen de los datos de la liquidación a partir de los datos sobre el usufructo y los bienes
	 * consolidados
	 * 
	 * @return
	 */
	public PanelLiquidacion getPanelLiquidacion() {
		if (panelLiquidacion == null) {
			panelLiquidacion = new PanelLiquidacion();
		}
		return panelLiquidacion;
	}

	/**
	 * Enabling or disabling the whole sheet has no effect, so each panel keeps the state it
	 * manages itself, such as the buttons in PanelBienes.
	 */
	@Override
	public void setEnabled(boolean bolHabilitado) {
		// Se anula el setEnabled
	}
}
