/*
 * Holds the 418 form's tab notebook: a panel whose BorderLayout centre is a JTabbedPane with eight
 * tabs, each backed by a content panel that its own getter creates lazily. The constructor builds
 * the notebook at once, and building it calls every content getter. After construction all panels
 * therefore exist, and the getters return those same instances. The TAB_ constants are the tab
 * indices in the order getJTabbedPane adds them, and getPestanaSeleccionada returns an index meant
 * to be compared against them.
 */
package org.bravanor.ext.pa.mod418.vista.paneles;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Point;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import org.bravanor.ext.pa.mod418.vista.paneles.actividadDeduccion.PanelActividadesDeduccion;
import org.bravanor.ext.pa.mod418.vista.paneles.actividadEstadistica.PanelActividadesEstadisticas;
import org.bravanor.ext.pa.mod418.vista.paneles.actividadEstadistica.PanelOperacionesEspecificas;
import org.bravanor.ext.pa.mod418.vista.paneles.actividadProrrata.PanelActividadesProrrata;
import org.bravanor.ext.pa.mod418.vista.paneles.liquidacion.PanelIGICDeducible;
import org.bravanor.ext.pa.mod418.vista.paneles.liquidacion.PanelIGICDevengado;
import org.bravanor.ext.pa.mod418.vista.paneles.liquidacion.PanelInformacionAdicionalYResultado;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;

/**
 * <p>
 * Panel. Cuaderno pestañas.
 * 
 *
 */

public class PanelHoja extends JPanel
{

	private static final long serialVersionUID = 1L;

	/** Anchura */
	private static final int ANCHO_PANEL = 848;

	/** Altura */
	private static final int ALTO_PANEL = 390;

	// Pestañas
	public static final int TAB_DATOS_IDENTIFICATIVOS = 0;
	/**
	 * These indices must follow the addTab order in getJTabbedPane; for example, Prorrata is the
	 * seventh tab added, so its index is 6. Inserting or moving a tab without renumbering makes
	 * these constants point at the wrong panel.
	 */
	public static final int TAB_IGIC_DEVENGADO = 1;
	public static final int TAB_IGIC_DEDUCIBLE = 2;
	public static final int TAB_RESULTADO = 3;
	public static final int TAB_DATOS_ESTADISTICOS = 4;
	public static final int TAB_OPERACIONES = 5;
	public static final int TAB_PRORRATA = 6;
	public static final int TAB_ACTIVIDADES_REG_DIFERENCIADOS = 7;

	
	// Títulos de resultado
	public static final String TITULO_INGRESO = "6 - Ingreso";
	public static final String TITULO_DEVOLUCION = "7 - Devolución";
	public static final String TITULO_COMPENSAR_SIN_ACTIVIDAD = "8 - A compensar / Sin actividad";

	// Paneles
	private PanelDatosGenerales panelDatosGenerales = null;
	/**
	 * Each panel stays null until its getter first runs.
	 */
	private PanelIGICDevengado panelIgicDevengado = null;
	private PanelIGICDeducible panelIgicDeducible = null;
	private PanelInformacionAdicionalYResultado panelInformacionAdicionalYResultado = null;
	private PanelActividadesDeduccion panelActividadesDeduccion = null;
	private PanelActividadesEstadisticas panelActividadesEstadisticas = null;
	private PanelActividadesProrrata panelActividadesProrrata = null;
	private PanelOperacionesEspecificas panelOperacionesEspecificas = null;

	// Elementos gráficos
	public JTabbedPane jTabbedPane = null;


	/**
	 * Constructor de clase. Inicializa la clase
	 * 
	 */
	public PanelHoja()
	{
		this.inicializar();
	}

	/**
	 * Inicialización de componentes
	 * 
	 */
	private void inicializar()
	{

		// BorderLayout with the notebook in CENTER makes the tab pane fill the whole panel,
		// whatever size it asks for itself.
		this.setLayout(new BorderLayout());
		this.setDimension(new Dimension(ANCHO_PANEL, ALTO_PANEL));

		// Calling the getter here also triggers creation of every tab panel, so the public
		// jTabbedPane field is non-null once the constructor returns.
		this.add(getJTabbedPane(), BorderLayout.CENTER);
	}


	/**
	 * Dimensiones
	 * 
	 * @param anchu
	 */
	private void setDimension(Dimension anchu)
	{
		this.setSize(anchu);
		this.setPreferredSize(anchu);
	}

	/**
	 * Cuaderno
	 * 
	 * @return
	 */
	public JTabbedPane getJTabbedPane()
	{
		// The pane is built once, and later calls return the same pane, so tabs are never added
		// twice.
		if(jTabbedPane == null)
		{
			jTabbedPane = new JTabbedPane();
			jTabbedPane.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			jTabbedPane.setSize(new Dimension(778, 400));
			jTabbedPane.setPreferredSize(new Dimension(778, 400));
			// Tabs are added in index order 0 to 7; the third addTab argument is the content panel
			// and the fourth is its tooltip.
			jTabbedPane.addTab("Datos identif.", null, this.getPanelDatosGenerales(), "Datos identificativos: a cumplimentar por ");
			jTabbedPane.addTab("IGIC Devengado", null, this.getPanelIGICDevengado(), "I.G.I.C. Devengado ");
			jTabbedPane.addTab("IGIC Deducible", null, this.getPanelIGICDeducible(), "I.G.I.C. Deducible ");
			jTabbedPane.addTab("Resultado", null, this.getPanelInformacionAdicionalYResultado(), "Información adicional - resultado ");

			// Tabs 4 to 7 hold the statistical, operations, prorrata and differentiated deduction
			// panels.
			jTabbedPane.addTab("Datos estadísticos", null, getPanelActividadesEstadisticas(), "Datos estadísticos ");
			jTabbedPane.addTab("Operaciones", null, this.getPanelOperacionesEspecificas(), "Operaciones realizadas en el ejercicio ");
			jTabbedPane.addTab("Prorrata", null, getPanelActividadesProrrata(), "Prorrata ");
			jTabbedPane.addTab("Regímenes deducción diferenciados", null, getPanelActividadesDeduccion(), "Regímenes deducción diferenciados ");

		}
		return jTabbedPane;

	}



	/**
	 * Actividades con regímenes de deducción diferenciados
	 * 
	 * @return
	 */
	public PanelActividadesDeduccion getPanelActividadesDeduccion()
	{
		// Same lazy pattern as the other getters: the first call creates the panel and later calls
		// return it, so callers share one instance with the notebook.
		if(panelActividadesDeduccion == null)
		{
			panelActividadesDeduccion = new PanelActividadesDeduccion();
		}
		return panelActividadesDeduccion;
	}
	
	/**
	 * Actividades estadísticas
	 * 
	 * @return
	 */
	public PanelActividadesEstadisticas getPanelActividadesEstadisticas()
	{
		if(panelActividadesEstadisticas == null)
		{
			panelActividadesEstadisticas = new PanelActividadesEstadisticas();
		}
		return panelActividadesEstadisticas;
	}
	
	/**
	 * Actividades prorrata
	 * 
	 * @return
	 */
	public PanelActividadesProrrata getPanelActividadesProrrata()
	{
		if(panelActividadesProrrata == null)
		{
			panelActividadesProrrata = new PanelActividadesProrrata();
		}
		return panelActividadesProrrata;
	}

	/**
	 * Pestaña seleccionada
	 * 
	 * @return
	 */
	public int getPestanaSeleccionada()
	{
		// Returns the JTabbedPane index of the visible tab, 0 to 7 here, to be matched against the
		// TAB_ constants; JTabbedPane gives -1 only when no tab is selected.
		return this.getJTabbedPane().getSelectedIndex();
	}
	
	/**
	 * Panel  Datos generales
	 */
	public PanelDatosGenerales getPanelDatosGenerales()
	{
		if(this.panelDatosGenerales == null)
		{
			this.panelDatosGenerales = new PanelDatosGenerales();
			this.panelDatosGenerales.setLocation(new Point(5, 5));
		}

		return this.panelDatosGenerales;
	}

	/**
	 * Panel IGIC Devengado
	 */
	public PanelIGICDevengado getPanelIGICDevengado()
	{
		// Creating the panel here also sets its location once; later calls skip both steps.
		if(this.panelIgicDevengado == null)
		{
			this.panelIgicDevengado = new PanelIGICDevengado();
			this.panelIgicDevengado.setLocation(new Point(5, 5));
		}

		return this.panelIgicDevengado;
	}

	/**
	 * Panel IGIC Deducible
	 */
	public PanelIGICDeducible getPanelIGICDeducible()
	{
		if(this.panelIgicDeducible == null)
		{
			this.panelIgicDeducible = new PanelIGICDeducible();
			this.panelIgicDeducible.setLocation(new Point(5, 5));
		}

		return this.panelIgicDeducible;
	}

	/**
	 * Panel Información adicional
	 */
	public PanelInformacionAdicionalYResultado getPanelInformacionAdicionalYResultado()
	{
		if(this.panelInformacionAdicionalYResultado == null)
		{
			this.panelInformacionAdicionalYResultado = new PanelInformacionAdicionalYResultado();
			this.panelInformacionAdicionalYResultado.setLocation(new Point(5, 5));
		}

		return this.panelInformacionAdicionalYResultado;
	}

	
	
	/**
	 * Panel Operaciones realizadas en el ejercicio
	 */
	public PanelOperacionesEspecificas getPanelOperacionesEspecificas()
	{
		if(this.panelOperacionesEspecificas == null)
		{
			this.panelOperacionesEspecificas = new PanelOperacionesEspecificas();
			this.panelOperacionesEspecificas.setLocation(new Point(5, 5));
		}

		return this.panelOperacionesEspecificas;
	}

	
}
