package org.bravanor.ext.pa.mod417.vista.paneles;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Point;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import org.bravanor.ext.pa.mod417.vista.paneles.actividadDeduccion.PanelActividadesDeduccion;
import org.bravanor.ext.pa.mod417.vista.paneles.actividadEstadistica.PanelActividadesEstadisticas;
import org.bravanor.ext.pa.mod417.vista.paneles.actividadEstadistica.PanelOperacionesEspecificas;
import org.bravanor.ext.pa.mod417.vista.paneles.actividadProrrata.PanelActividadesProrrata;
import org.bravanor.ext.pa.mod420.vista.paneles.liquidacion.PanelIGICDeducible;
import org.bravanor.ext.pa.mod420.vista.paneles.liquidacion.PanelIGICDevengado;
import org.bravanor.ext.pa.mod420.vista.paneles.liquidacion.PanelInformacionAdicionalYResultado;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;

/**
 * Panel que contiene las pestañas de la hoja presentada al usuario
 */ 
public class PanelHoja extends JPanel {
	
	/**
	 * Constructor por defecto
	 */
	public PanelHoja() {
		super();
		inicializar();
	}
	
	/** Startup serial version UID */
    private static final long serialVersionUID = 1L;

	/** Ancho del panel */
    private static final int ANCHO_PANEL = 848;    

    /** Alto del panel */
    private static final int ALTO_PANEL  = 390;
    
    /** Indice de pestaña, Datos identificativos */
    public static final int TAB_DATOS_IDENTIFICATIVOS = 0;

    /** Indice de pestaña, IGIC Devengado */
    public static final int TAB_IGIC_DEVENGADO = 1;
    
    /** Indice de pestaña, IGIC Deducible */
    public static final int TAB_IGIC_DEDUCIBLE = 2;
    
    /** Indice de pestaña, Informacion Adicional y Resultado */
    public static final int TAB_RESULTADO = 3;

    /** Indice de pestaña, Datos estadisticos */
    public static final int TAB_DATOS_ESTADISTICOS = 4;

    /** Indice de pestaña, Operaciones */
    public static final int TAB_OPERACIONES = 5;
	
    /** Indice de pestaña, Prorrata */
    public static final int TAB_PRORRATA = 6;

    /** Indice de pestaña, Regimenes de deduccion diferenciados */
    public static final int TAB_ACTIVIDADES_REG_DIFERENCIADOS = 7;

    public static final String TITULO_INGRESO = "6 - Ingreso";
    public static final String TITULO_DEVOLUCION = "7 - Devolución";
    public static final String TITULO_COMPENSAR_SIN_ACTIVIDAD = "8 - A compensar / Sin actividad";

    /** Panel de "Datos Identificativos" */
    private PanelDatosGenerales panelDatosGenerales  = null;
	
    /** Panel de "I.G.I.C DEVENGADO" */
	private PanelIGICDevengado panelIgicDevengado  = null;
    	
    /** Panel de "I.G.I.C Deducible" */
	private PanelIGICDeducible panelIgicDeducible  = null;
    
	/** Panel de "Informacion Adicional y Resultado" */
	private PanelInformacionAdicionalYResultado panelInformacionAdicionalYResultado  = null;
	
	/** Panel de "Actividades Deduccion" */
	private PanelActividadesDeduccion panelActividadesDeduccion  = null;

	/** Panel de "Actividades Estadisticas" */
	private PanelActividadesEstadisticas panelActividadesEstadisticas  = null;

	/** Panel de "Actividades Prorrata" */
	private PanelActividadesProrrata panelActividadesProrrata  = null;

	/** Panel de "Operaciones" */
	private PanelOperacionesEspecificas panelOperacionesEspecificas  = null;

    /** Pestaña que contiene todos los paneles de la hoja */
    public  JTabbedPane  jTabbedPane        = null;

	/**
	 * Se inicializan todos los paneles contenidos en este panel
	 */    	    
	private void inicializar() {
		// The tabbed pane fills the centre. Because this panel's preferred size is fixed at 848 x
		// 390, the tabbed pane's own 778 x 400 does not change it.
		this.setLayout(new BorderLayout());
		this.setDimension(new Dimension(ANCHO_PANEL, ALTO_PANEL));
		this.add(getJTabbedPane(), BorderLayout.CENTER);
	}
	
	/**
	 * Establece el tamaño del panel visible y las pestañas de navegación por este
	 * 
	 * @param dimension Objeto que contiene los parametros de tamanyo
	 */
	private void setDimension(Dimension dimension) {
    	this.setSize(dimension);
    	this.setPreferredSize(dimension);
	}
	
	/**
	 * The first call builds the tabbed pane and, through the getters, all eight tab panels. The
	 * constructor makes that call, so every panel exists once construction finishes.
	 */
	public JTabbedPane getJTabbedPane() {
		
		// TODO revisar esta relación con las constantes anteriores. !!!

		if (this.jTabbedPane == null) {
			this.jTabbedPane = new JTabbedPane();
			this.jTabbedPane.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			this.jTabbedPane.setSize(new Dimension(778, 400));
			this.jTabbedPane.setPreferredSize(new Dimension(778, 400));
			// The order of these addTab calls fixes the tab indices, from "Datos identif." = 0
			// (TAB_DATOS_IDENTIFICATIVOS) to "Regímenes deducción diferenciados" = 7
			// (TAB_ACTIVIDADES_REG_DIFERENCIADOS). Inserting, removing or reordering a tab
			// requires renumbering the TAB_ constants.
			this.jTabbedPane.addTab("Datos identif.", null, getPanelDatosGenerales(), "Datos identificativos: a cumplimentar por ");
			this.jTabbedPane.addTab("IGIC Devengado", null, getPanelIGICDevengado(), "I.G.I.C. Devengado ");
			this.jTabbedPane.addTab("IGIC Deducible", null, getPanelIGICDeducible(), "I.G.I.C. Deducible ");
			this.jTabbedPane.addTab("Resultado", null, getPanelInformacionAdicionalYResultado(), "Información adicional - resultado ");
			this.jTabbedPane.addTab("Datos estadísticos", null, getPanelActividadesEstadisticas(), "Datos estadísticos ");
			this.jTabbedPane.addTab("Operaciones", null, getPanelOperacionesEspecificas(), "Operaciones realizadas en el ejercicio ");
			this.jTabbedPane.addTab("Prorrata", null, getPanelActividadesProrrata(), "Prorrata ");
			this.jTabbedPane.addTab("Regímenes deducción diferenciados", null, getPanelActividadesDeduccion(), "Regímenes deducción diferenciados ");
		}
		return jTabbedPane;
	}

	/**
	 *  Devuelve el panel de Actividades de deduccion
	 * 
	 * @return panelActividadesDeduccion
	 */
	public PanelActividadesDeduccion getPanelActividadesDeduccion() {
		// Unlike the other tab getters, this one and the next two set no location.
		if (this.panelActividadesDeduccion == null) {
			this.panelActividadesDeduccion = new PanelActividadesDeduccion();
		}
		return panelActividadesDeduccion;
	}

    /**
     * Se devuelve el panel de Actividades estadisticas
     * 
     * @return PanelActividadesEstadisticas
     */
	public PanelActividadesEstadisticas getPanelActividadesEstadisticas() {
		if (this.panelActividadesEstadisticas == null) {
			this.panelActividadesEstadisticas = new PanelActividadesEstadisticas();
		}
		return panelActividadesEstadisticas;
	}
	
	/**
     * Se devuelve el panel de Actividades de prorrata
     * 
     * @return PanelActividadesProrrata
     */
	public PanelActividadesProrrata getPanelActividadesProrrata() {
		if (this.panelActividadesProrrata == null) {
			this.panelActividadesProrrata = new PanelActividadesProrrata();
		}
		return panelActividadesProrrata;
	}

    /**
     * Se devuelve el indice de la pestaña seleccionada
     * 
     * @return int (la pestaña seleccionada)
     */
	public int getPestanaSeleccionada() {
		// Compare the result with the TAB_ constants. Once tabs are added, JTabbedPane selects the
		// first, so this returns 0 until the user changes tab; -1 occurs only with no tabs.
		return  getJTabbedPane().getSelectedIndex();
	} 

    /**
     * Se devuelve el Panel principal
     * 
     * @return PanelDatosGenerales
     */
	public  PanelDatosGenerales getPanelDatosGenerales() {
		// Created once, so the tabbed pane and external callers share the same instance.
		if (this.panelDatosGenerales == null) {
			this.panelDatosGenerales = new PanelDatosGenerales();
			this.panelDatosGenerales.setLocation(new Point(5, 5));
		}
		
		return  panelDatosGenerales;
	}

    /**
     * Se devuelve el panel de IGIC devengado
     * 
     * @return PanelIGICDevengado
     */
	public  PanelIGICDevengado getPanelIGICDevengado() {
		if (this.panelIgicDevengado == null) {
			this.panelIgicDevengado = new PanelIGICDevengado();
			this.panelIgicDevengado.setLocation(new Point(5, 5));
		}
		
		return  this.panelIgicDevengado;
	}

    /**
     * Se devuelve el panel de IGIC deducible
     * 
     * @return PanelIGICDeducible
     */
	public  PanelIGICDeducible getPanelIGICDeducible() {
		if (this.panelIgicDeducible == null) {
			this.panelIgicDeducible = new PanelIGICDeducible();
			this.panelIgicDeducible.setLocation(new Point(5, 5));
		}
		
		return  this.panelIgicDeducible;
	}

    /**
     * Se devuelve el panel de Informacion Adicional y Resultado
     * 
     * @return PanelInformacionAdicionalYResultado
     */
	public  PanelInformacionAdicionalYResultado getPanelInformacionAdicionalYResultado() {
		if (this.panelInformacionAdicionalYResultado == null) {
			this.panelInformacionAdicionalYResultado = new PanelInformacionAdicionalYResultado();
			this.panelInformacionAdicionalYResultado.setLocation(new Point(5, 5));
		}
		return  this.panelInformacionAdicionalYResultado;
	}

    /**
     * Se devuelve el panel de Operaciones
     * 
     * @return PanelOperacionesEspecificas
     */
	public  PanelOperacionesEspecificas getPanelOperacionesEspecificas() {
		if (this.panelOperacionesEspecificas == null) {
			this.panelOperacionesEspecificas = new PanelOperacionesEspecificas();
			this.panelOperacionesEspecificas.setLocation(new Point(5, 5));
		}
		return  this.panelOperacionesEspecificas;
	}

}
