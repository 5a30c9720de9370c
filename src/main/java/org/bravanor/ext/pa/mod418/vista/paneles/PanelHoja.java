/*
 * Builds the main sheet of the 418 form as a tabbed pane that fills a fixed-size panel, with eight
 * tabs added in a fixed order. The TAB_ constants match that order, so callers can compare
 * getPestanaSeleccionada against them. Each section panel is created by its getter on the first
 * call and cached in a field. getJTabbedPane calls every getter when it first builds the tabs, and
 * the constructor calls getJTabbedPane. From then on, each getter returns the instance that is
 * actually shown in its tab, so callers can read and fill the form through these getters.
 */
package org.bravanor.ext.pa.mod418.vista.paneles;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Point;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import org.bravanor.ext.pa.mod417.vista.paneles.actividadDeduccion.PanelActividadesDeduccion;
import org.bravanor.ext.pa.mod418.vista.paneles.actividadEstadistica.PanelActividadesEstadisticas;
import org.bravanor.ext.pa.mod418.vista.paneles.actividadEstadistica.PanelOperacionesEspecificas;
import org.bravanor.ext.pa.mod417.vista.paneles.actividadProrrata.PanelActividadesProrrata;
import org.bravanor.ext.pa.mod418.vista.paneles.liquidacion.PanelIGICDeducible;
import org.bravanor.ext.pa.mod418.vista.paneles.liquidacion.PanelIGICDevengado;
import org.bravanor.ext.pa.mod418.vista.paneles.liquidacion.PanelInformacionAdicionalYResultado;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;

/**
 * Panel principal que aglutina a todos los demas paneles generales.
 * 
 */
public class PanelHoja extends JPanel { 

    private static final long serialVersionUID = 1L;
    
    private static final int ANCHO_PANEL = 848;
    private static final int ALTO_PANEL = 390;
    
	/**
	 * Each value equals the position at which getJTabbedPane adds that tab. For example,
	 * "Resultado" is the fourth addTab call, so it is index 3. Reordering the addTab calls without
	 * updating these constants makes comparisons with getPestanaSeleccionada point at the wrong
	 * panel.
	 */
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

    private PanelDatosGenerales panelDatosGenerales = null;
    private PanelIGICDevengado panelIgicDevengado = null;
    private PanelIGICDeducible panelIgicDeducible = null;
	private PanelInformacionAdicionalYResultado panelInformacionAdicionalYResultado = null;
	private PanelActividadesDeduccion panelActividadesDeduccion = null;
	private PanelActividadesEstadisticas panelActividadesEstadisticas = null;
	private PanelActividadesProrrata panelActividadesProrrata = null;
	private PanelOperacionesEspecificas panelOperacionesEspecificas = null;

    /**
     * Public, so other classes can reach the pane directly. It is null only until the constructor
     * runs getJTabbedPane.
     */
    public JTabbedPane jTabbedPane = null;
    
    public PanelHoja() {
        super();
        inicializar();
    }


	private void inicializar() {
		// In BorderLayout.CENTER the tabbed pane is stretched to the panel's 848 by 390 area. Its
		// own 778 by 400 size therefore does not fix its final bounds inside this panel.
		setLayout(new BorderLayout());
		setDimension(new Dimension(ANCHO_PANEL, ALTO_PANEL));
		add(getJTabbedPane(), BorderLayout.CENTER);
	}
    
    private void setDimension(Dimension dimension) {
    	setSize(dimension);
    	setPreferredSize(dimension);
    }

    public JTabbedPane getJTabbedPane() {
		if (jTabbedPane == null) {
			jTabbedPane = new JTabbedPane();
			jTabbedPane.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jTabbedPane.setSize(new Dimension(778, 400));
			jTabbedPane.setPreferredSize(new Dimension(778, 400));
			// The order of these eight calls sets the tab indices 0 to 7 used by the TAB_
			// constants. The last argument is the tooltip shown on the tab, and no icon is used.
			jTabbedPane.addTab("Datos identif.", null, getPanelDatosGenerales(), "Datos identificativos: a cumplimentar por ");
			jTabbedPane.addTab("IGIC Devengado", null, getPanelIGICDevengado(), "I.G.I.C. Devengado ");
			jTabbedPane.addTab("IGIC Deducible", null, getPanelIGICDeducible(), "I.G.I.C. Deducible ");
			jTabbedPane.addTab("Resultado", null, getPanelInformacionAdicionalYResultado(), "Información adicional - resultado ");
			jTabbedPane.addTab("Datos estadísticos", null, getPanelActividadesEstadisticas(), "Datos estadísticos ");
			jTabbedPane.addTab("Operaciones", null, getPanelOperacionesEspecificas(), "Operaciones realizadas en el ejercicio ");
			jTabbedPane.addTab("Prorrata", null, getPanelActividadesProrrata(), "Prorrata ");
			jTabbedPane.addTab("Regímenes deducción diferenciados", null, getPanelActividadesDeduccion(), "Regímenes deducción diferenciados ");
		}
		return jTabbedPane;
	}
	
	/**
	 * Created without a location. Once added as a tab, the tabbed pane's layout positions it, like
	 * every other tab panel.
	 */
	public PanelActividadesDeduccion getPanelActividadesDeduccion() {
		if (panelActividadesDeduccion == null) {
			panelActividadesDeduccion = new PanelActividadesDeduccion();
		}
		return panelActividadesDeduccion;
	}
	
	public PanelActividadesEstadisticas getPanelActividadesEstadisticas() {
		if (panelActividadesEstadisticas == null) {
			panelActividadesEstadisticas = new PanelActividadesEstadisticas();
		}
		return panelActividadesEstadisticas;
	}
	
	public PanelActividadesProrrata getPanelActividadesProrrata() {
		if (panelActividadesProrrata == null) {
			panelActividadesProrrata = new PanelActividadesProrrata();
		}		
		return panelActividadesProrrata;
	}
	
	/**
	 * Calls getJTabbedPane, so the pane is created if needed. The result is -1 only when no tab is
	 * selected. Adding tabs to an empty pane selects the first one, so after construction the
	 * value is normally 0 to 7 and can be compared with the TAB_ constants.
	 */
	public int getPestanaSeleccionada() {
		return getJTabbedPane().getSelectedIndex();
	}
	
	/**
	 * Returns the same PanelDatosGenerales that sits in tab 0, so changes made through this
	 * reference appear in that tab.
	 */
	public PanelDatosGenerales getPanelDatosGenerales() {
		if (panelDatosGenerales == null) {
			panelDatosGenerales = new PanelDatosGenerales();
			panelDatosGenerales.setLocation(new Point(5, 5));
		}
		return panelDatosGenerales;
	}

	public PanelIGICDevengado getPanelIGICDevengado() {
		if (panelIgicDevengado == null) {
			panelIgicDevengado = new PanelIGICDevengado();			
			panelIgicDevengado.setLocation(new Point(5, 5));
		}
		return panelIgicDevengado;
	}
	
	public PanelIGICDeducible getPanelIGICDeducible() {
		if (panelIgicDeducible == null) {
			panelIgicDeducible = new PanelIGICDeducible();
			panelIgicDeducible.setLocation(new Point(5, 5));
		}
		return panelIgicDeducible;
	}
	
    public PanelInformacionAdicionalYResultado getPanelInformacionAdicionalYResultado() {
        if (panelInformacionAdicionalYResultado == null) {
        	panelInformacionAdicionalYResultado = new PanelInformacionAdicionalYResultado();
        	panelInformacionAdicionalYResultado.setLocation(new Point(5, 5));
        }
        return panelInformacionAdicionalYResultado;
    }	
    
	/**
	 * The panel is built only once. Any later call returns the panel already placed in the
	 * "Operaciones" tab at index 5.
	 */
	public PanelOperacionesEspecificas getPanelOperacionesEspecificas() {
		if (panelOperacionesEspecificas == null) {
			panelOperacionesEspecificas = new PanelOperacionesEspecificas();
			panelOperacionesEspecificas.setLocation(new Point(5, 5));
		}
		return panelOperacionesEspecificas;
	}
}
