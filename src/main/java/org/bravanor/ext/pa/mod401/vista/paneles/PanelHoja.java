package org.bravanor.ext.pa.mod401.vista.paneles;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import org.bravanor.ext.pa.mod401.vista.paneles.causaPresentacion.PanelCausaPresentacion;
import org.bravanor.ext.pa.mod401.vista.paneles.datosIdentificativos.PanelDatosIdentificativos;
import org.bravanor.ext.pa.mod401.vista.paneles.otrosDatosCensales.PanelOtrosDatosCensales;
import org.bravanor.ext.pa.mod401.vista.paneles.relacionEntidades.PanelEntidades401;

public class PanelHoja extends JPanel {
	private static final long serialVersionUID = 1L;

	/**
	 * These indices must match the order in which getJTabbedPane adds the tabs.
	 * getPestanaSeleccionada returns the raw index that is compared against them.
	 */
	public static final int TAB_DATOS_IDENTIFICATIVOS = 0;
	public static final int TAB_CAUSA_PRESENTACION    = 1;
	public static final int TAB_OTROS_DATOS_CENSALES  = 2;
	public static final int TAB_RELACION_ENTIDADES    = 3;
	
	private JTabbedPane jTabbedPane = null;

	private PanelDatosIdentificativos panelDatosIdentificativos = null;
	private PanelCausaPresentacion panelCausaPresentacion       = null;
	private PanelOtrosDatosCensales panelOtrosDatosCensales     = null;
	private PanelEntidades401 panelEntidades401                 = null;
	
	/**
	 * This is the default constructor
	 */
	public PanelHoja() {
		super();
		inicializar();
	}
	
	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void inicializar() {
		this.setLayout(new BorderLayout());
		this.setSize(800, 925);
		this.setPreferredSize(new Dimension(800, 925));
		this.add(getJTabbedPane(), BorderLayout.CENTER);
	}

	/**
	 * This method initializes jTabbedPane	
	 * 	
	 * @return javax.swing.JTabbedPane	
	 */
	public JTabbedPane getJTabbedPane() {
		// The tab pane is built once. Each panel getter also returns a single cached instance, so
		// callers and the tabs always share the same panel objects.
		if (jTabbedPane == null) {
			jTabbedPane = new JTabbedPane();
			jTabbedPane.setFont(new Font("Arial", Font.PLAIN, 12));
			jTabbedPane.setSize(new Dimension(778, 400));
			jTabbedPane.setPreferredSize(new Dimension(778, 400));
			// The order of the addTab calls fixes the indices 0..3 named by the TAB_ constants.
			// Reordering these calls silently changes what each constant refers to.
			jTabbedPane.addTab("Datos identificativos", null, getPanelDatosIdentificativos(), "Datos identificativos");
			jTabbedPane.addTab("Causa de la presentación", null, getPanelCausaPresentacion(),
					"Causa de la presentación");
			jTabbedPane.addTab("Otros datos censales", null, getPanelOtrosDatosCensales(),
					"Otros datos censales");
			jTabbedPane.addTab("Entidades", null, getPanelEntidades401(), "Entidades");
		}
		return jTabbedPane;
	}

	/**
	 * Getter del Panel de datos identificativos (Pestaña 0)
	 * 
	 * @return Panel de Datos identificativos
	 */
	public PanelDatosIdentificativos getPanelDatosIdentificativos() {
		if (panelDatosIdentificativos == null) {
			panelDatosIdentificativos = new PanelDatosIdentificativos();
		}
		return panelDatosIdentificativos;
	}

	/**
	 * Getter del Panel de causa de la presentación (Pestaña 1)
	 * 
	 * @return Panel de Causa de la presentación
	 */
	public PanelCausaPresentacion getPanelCausaPresentacion() {
		if (panelCausaPresentacion == null) {
			panelCausaPresentacion = new PanelCausaPresentacion();
		}
		return panelCausaPresentacion;
	}

	/**
	 * Getter del Panel de Otros datos censales (Pestaña 2)
	 * 
	 * @return Panel de Otros datos censales
	 */
	public PanelOtrosDatosCensales getPanelOtrosDatosCensales() {
		if (panelOtrosDatosCensales == null) {
			panelOtrosDatosCensales = new PanelOtrosDatosCensales();
		}
		return panelOtrosDatosCensales;
	}
	
	/**
	 * Getter del Panel de entidades del modelo 401 (Pestaña 3)
	 * 
	 * @return Panel de entidades
	 */
	public PanelEntidades401 getPanelEntidades401() {
		if (panelEntidades401 == null) {
			panelEntidades401 = new PanelEntidades401();
		}
		return panelEntidades401;
	}

	/**
	 * Obtiene la pestaña seleccionada
	 * 
	 * @return Pestaña seleccionada
	 */
	public int getPestanaSeleccionada() {
		// JTabbedPane returns -1 when nothing is selected. Because inicializar adds all four tabs,
		// the first tab (0) is selected by default.
		return this.getJTabbedPane().getSelectedIndex();
	}
}
