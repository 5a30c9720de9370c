package org.bravanor.ext.pa.mod420.vista.paneles;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Point;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import org.bravanor.ext.pa.mod420.vista.paneles.liquidacion.PanelIGICDeducible;
import org.bravanor.ext.pa.mod420.vista.paneles.liquidacion.PanelIGICDevengado;
import org.bravanor.ext.pa.mod420.vista.paneles.liquidacion.PanelInformacionAdicionalYResultado;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;

public class PanelHoja extends JPanel {

	private static final long serialVersionUID = 1L;
	// Dimensiones del panel
	private static final int ANCHO_PANEL = 848;
	private static final int ALTO_PANEL = 390;
	
	// Pestañas
	public static final int TAB_DATOS_IDENTIFICATIVOS = 0;
	public static final int TAB_IGIC_DEVENGADO = 1;
	public static final int TAB_IGIC_DEDUCIBLE = 2;
	public static final int TAB_RESULTADO = 3;
	public static final int TAB_DATOS_ESTADISTICOS = 4;
	public static final int TAB_OPERACIONES = 5;
	public static final int TAB_PRORRATA = 6;
	public static final int TAB_ACTIVIDADES_REG_DIFERENCIADOS = 7;
	
	public static final String TITULO_INGRESO = "6 - Ingreso";
	public static final String TITULO_DEVOLUCION = "7 - Devolución";
	public static final String TITULO_COMPENSAR_SIN_ACTIVIDAD = "8 - A compensar / Sin actividad";
	
	
	private PanelDatosGenerales panelDatosGenerales;
	private PanelIGICDevengado panelIgicDevengado;
	private PanelIGICDeducible panelIgicDeducible;
	private PanelInformacionAdicionalYResultado panelInformacionAdicionalYResultado;
	public JTabbedPane jTabbedPane;
	
	
	

	/**
	 * Constructor de clase
	 */
	public PanelHoja()  {
		super();
		inicializar();
	}
	
	/**
	 * Método que hace el "setup" del panel.
	 */
	private void inicializar() {
		// Layout
		setLayout(new BorderLayout());
		// Size and preferred size are both set, so the panel keeps 848x390 with or without a
		// layout manager in its container.
		setDimension(new Dimension(ANCHO_PANEL, ALTO_PANEL));
		// Panel principal
		this.add(getJTabbedPane(), BorderLayout.CENTER);
	}
	
	/**
	 * Establece la dimensión del panel entero.
	 * @param dimension La dimensión del panel.
	 */
	private void setDimension(Dimension dimension) {
		this.setSize(dimension);
		this.setPreferredSize(dimension);
	}

	public JTabbedPane getJTabbedPane() {
		// The pane is built once, on the first call. The constructor makes that call, which also
		// creates the four tab panels.
		if( jTabbedPane == null ) {
			// Panel principal
			jTabbedPane = new JTabbedPane();
			// Fuente
			jTabbedPane.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			// Dimensión
			jTabbedPane.setSize(new Dimension(770+8, 400));
			// The pane is added at BorderLayout.CENTER, so layout stretches it to the panel's
			// 848x390 and this 778x400 stops applying.
			jTabbedPane.setPreferredSize(new Dimension(770+8, 400));
			// Pestañas
			jTabbedPane.addTab("Datos identif.", null, getPanelDatosGenerales(), "Datos identificativos: a cumplimentar por ");
			jTabbedPane.addTab("IGIC Devengado", null, getPanelIGICDevengado(), "I.G.I.C. Devengado ");
			jTabbedPane.addTab("IGIC Deducible", null, getPanelIGICDeducible(), "I.G.I.C. Deducible ");
			jTabbedPane.addTab("Resultado", null, getPanelInformacionAdicionalYResultado(), "Información adicional - resultado ");
		}
		return jTabbedPane;
	}
	
	/**
	 * Devuelve la pestaña seleccionada en el panel
	 * @return La pestaña seleccionada
	 */
	public int getPestanaSeleccionada() {
		// The index follows the order of the addTab calls, so it matches TAB_DATOS_IDENTIFICATIVOS
		// through TAB_RESULTADO (0 to 3). JTabbedPane returns -1 only when no tab is selected.
		return getJTabbedPane().getSelectedIndex();
	}

	/**
	 * @return Retorna el panel de datos generales
	 */
	public PanelDatosGenerales getPanelDatosGenerales() {
		if( panelDatosGenerales == null ) {
			panelDatosGenerales = new PanelDatosGenerales();
			// JTabbedPane positions its tab content itself, so layout replaces this location.
			panelDatosGenerales.setLocation(new Point(5, 5));
		}
		return panelDatosGenerales;
	}

	/**
	 * @return Retorna el panel con los datos de IGIC devengado
	 */
	public PanelIGICDevengado getPanelIGICDevengado() {
		if( panelIgicDevengado == null ) {
			panelIgicDevengado = new PanelIGICDevengado();
			panelIgicDevengado.setLocation(new Point(5, 5));
		}
		return panelIgicDevengado;
	}

	/**
	 * @return Retorna el panel con los datos de IGIC deducible
	 */
	public PanelIGICDeducible getPanelIGICDeducible() {
		if( panelIgicDeducible == null ) {
			panelIgicDeducible = new PanelIGICDeducible();
			panelIgicDeducible.setLocation(new Point(5, 5));
		}
		return panelIgicDeducible;
	}
	
	/**
	 * @return Retorna el panel con datos y resultado de liquidación.
	 */
	public PanelInformacionAdicionalYResultado getPanelInformacionAdicionalYResultado() {
		if( panelInformacionAdicionalYResultado == null ) {
			panelInformacionAdicionalYResultado = new PanelInformacionAdicionalYResultado ();
			panelInformacionAdicionalYResultado.setLocation(new Point(5, 5));
		}
		return panelInformacionAdicionalYResultado ;
	}
}
