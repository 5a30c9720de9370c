package org.bravanor.ext.pa.mod651.vista.paneles;

import java.awt.Dimension;

import javax.swing.JTabbedPane;

import org.bravanor.ext.pa.mod651.vista.paneles.bienes.PanelBienes;
import org.bravanor.ext.pa.mod651.vista.paneles.contribuyente.PanelContribuyente;
import org.bravanor.ext.pa.mod651.vista.paneles.donante.PanelDonante;
import org.bravanor.ext.pa.mod651.vista.paneles.liquidacion.PanelLiquidacion;
import org.bravanor.ext.pa.sucesiones.comun.vista.paneles.representante.PanelRepresentante;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.paneles.PanelHojaComun;

/**
 * Hoja de declaración, contiene los paneles incluidos en un JTabbedPane
 */
public class PanelHoja extends PanelHojaComun {

	private static final long serialVersionUID = 2190493688411353397L;

	// Dimensiones del panel
	private static final int ANCHO_PANEL = 880;
	private static final int ALTO_PANEL = 1020;
	
	// Constantes identificadoras de los paneles de la hoja
	public static final int TAB_CONTRIBUYENTE = 0;	// Índice de la tabulación del JTabbedPane con el panel de datos del contribuyente
	public static final int TAB_REPRESENTANTE = 1;	// Índice de la tabulación del JTabbedPane con el panel de datos del representante
	public static final int TAB_DONANTE = 2;		// Índice de la tabulación del JTabbedPane con el panel de datos del donante
	public static final int TAB_BIENES = 3;			// Índice de la tabulación del JTabbedPane con el panel de bienes
	public static final int TAB_LIQUIDACION = 4;	// Índice de la tabulación del JTabbedPane con el panel de liquidación
	
	// JTabbedPane que muestra los paneles en pestañas diferentes
		private JTabbedPane jTabbedPane;
	
	// Panel de datos del Contribuyente
		private PanelContribuyente panelContribuyente;
		
	// Panel de datos del Representante
		private PanelRepresentante panelRepresentante;
		
	// Panel de datos del Donante
		private PanelDonante panelDonante;
		
	// Panel de bienes
		private PanelBienes panelBienes;
		
	// Panel de liquidación 
		private PanelLiquidacion panelLiquidacion;
	
	
	public PanelHoja () {
		// A fixed sheet size of 880 x 1020 is passed to the common sheet panel.
		super (ANCHO_PANEL, ALTO_PANEL);
	}

	/**
	 * Devuleve el JTabbedPane, creandolo si fuera necesario
	 */
	@Override
	public JTabbedPane getJTabbedPane() {
		// The pane is built on the first call only. Later calls return the same pane with the same
		// five tabs.
		if (jTabbedPane == null) {
			jTabbedPane = new JTabbedPane();
			jTabbedPane.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jTabbedPane.setSize(new Dimension(778, 400));
		    jTabbedPane.setPreferredSize(new Dimension(778, 400));
			// The tab order is contribuyente, representante, donante, bienes, liquidación, which
			// gives indices 0 to 4 as in the TAB_ constants.
			jTabbedPane.addTab("Datos del contribuyente", null, getPanelContribuyente(), "Datos del contribuyente");
			jTabbedPane.addTab("Datos del representante", null, getPanelRepresentante(), "Datos del representante");
			jTabbedPane.addTab("Datos del donante", null, getPanelDonante(), "Datos del donante");
			jTabbedPane.addTab("Bienes", null, getPanelBienes(), "Bienes");
			jTabbedPane.addTab("Liquidación", null, getPanelLiquidacion(), "Liquidación");
		}
		return jTabbedPane;
	}
	
	/**
	 * Devuelve PanelContribuyente
	 */
	public PanelContribuyente getPanelContribuyente() {
		// Because creation is lazy, the instance returned here is the one placed in its tab,
		// whichever of the two is called first.
		if (panelContribuyente == null)
			panelContribuyente = new PanelContribuyente();
		return panelContribuyente;
	}

	/**
	 * Devuelve PanelRepresentante
	 */
	public PanelRepresentante getPanelRepresentante() {
		if (panelRepresentante == null)
			panelRepresentante = new PanelRepresentante();
		return panelRepresentante;
	} 

	/**
	 * Devuelve PanelDonante
	 */
	public PanelDonante getPanelDonante() {
		if (panelDonante == null)
			panelDonante = new PanelDonante();
		return panelDonante;
	}
	
	/**
	 * Devuelve PanelBienes
	 */
	public PanelBienes getPanelBienes() {
		if (panelBienes == null)
			panelBienes = new PanelBienes();
		return panelBienes;
	}
	
	/**
	 * Devuelve PanelLiquidacion
	 */
	public PanelLiquidacion getPanelLiquidacion() {
		if (panelLiquidacion == null)
			panelLiquidacion = new PanelLiquidacion();
		return panelLiquidacion;
	}
	
	/**
	 * Sets tooltips only on the contribuyente, representante and donante panels and on the
	 * reduction and exemption panels of bienes. Any of these panels not yet built is created by
	 * this call.
	 */
	public void estableceToolTipText () {
		getPanelContribuyente().getPanelDatosContribuyente().estableceToolTipText();
		getPanelContribuyente().getPanelDatosDocumento().estableceToolTipText();
		getPanelRepresentante().estableceToolTipText();
		getPanelDonante().estableceToolTipText();
		getPanelBienes().getPanelEdicionBienes().getPanelReduccion().estableceToolTipText();
		getPanelBienes().getPanelEdicionBienes().getPanelExencion().estableceToolTipText();
	}

}
