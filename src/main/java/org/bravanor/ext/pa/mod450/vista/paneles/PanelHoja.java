/*
 * Assembles model 450's form sheet as a tabbed pane filling a 710 by 640 pixel panel, with four
 * tabs in fixed order: general data, general regime, simplified regime and result. The TAB_
 * constants equal those tab positions, so code that compares them with getPestanaSeleccionada,
 * such as the frame's isPanel checks, relies on the addTab order matching the constants. Each tab
 * panel and the tabbed pane itself are created lazily and cached. Building the tabbed pane calls
 * all four panel getters, so the first getJTabbedPane call constructs the whole sheet.
 */
package org.bravanor.ext.pa.mod450.vista.paneles;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Point;

import javax.swing.JTabbedPane;

import org.bravanor.ext.pa.mod450.vista.paneles.liquidacion.PanelRegimenGeneral;
import org.bravanor.ext.pa.mod450.vista.paneles.liquidacion.PanelRegimenSimplificado;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.paneles.PanelHojaComun;
import org.bravanor.ext.pa.tributos.vista.paneles.resultado.PanelResultado;

/**
 * 
 * Panel hoja del modelo 450
 * 
 */
public class PanelHoja extends PanelHojaComun
{
    private static final long serialVersionUID = 5966858246947268680L;
    
    /** Constante para las dimensiones del JPanel contenedor */
    private static final int ANCHO_PANEL = 710;
    private static final int ALTO_PANEL = 640;
    
    /** Constante para las IDs de las pestanas del tabbed pane */
    public static final int TAB_DATOS_IDENTIFICATIVOS = 0;
    public static final int TAB_REGIMEN_GENERAL = 1;
    public static final int TAB_REGIMEN_SIMPLIFICADO = 2;
    public static final int TAB_RESULTADO = 3;
    
    /** Constante para el título del tab resultado */
    public static final String TITULO_INGRESO = "4 - Ingreso";
    public static final String TITULO_DEVOLUCION = "5 - Devoluci\u00f3n";
    public static final String TITULO_COMPENSAR_SIN_ACTIVIDAD = "6 - A compensar / Sin actividad";
    
    private PanelDatosGenerales panelDatosGenerales;
    
    private PanelRegimenGeneral panelRegimenGeneral;

    private PanelRegimenSimplificado panelRegimenSimplificado;
    
    private PanelResultado panelResultado;
    
    /**
     * Set by getJTabbedPane, which the constructor already calls, so the field is non-null once
     * construction finishes.
     */
    public JTabbedPane jTabbedPane;


    /**
     * Constructor de la clase PanelHoja
     */
    public PanelHoja()
    {
        super();
        inicializar();
    }
    
    /**
     * Inicializa el panel
     */
    private void inicializar()
    {
        setLayout(new BorderLayout());
        // Setting both the current and the preferred size means a parent layout that asks for the
        // preferred size also gets 710 by 640.
        setDimension(new Dimension(ANCHO_PANEL,ALTO_PANEL));

        add(getJTabbedPane(), BorderLayout.CENTER);
    }
    
    private void setDimension(Dimension dim)
    {
        setSize(dim);
        setPreferredSize(dim);
    }
   
    /**
     * Metodo para hacer que no se puede activar o desactivar el panel.
     */
    @Override
    public void setEnabled(boolean enabled)
    {
    }

    @Override
    public JTabbedPane getJTabbedPane()
    {
    	if (this.jTabbedPane == null) 
		{
			jTabbedPane = new JTabbedPane();
			jTabbedPane.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
			// Under this panel's BorderLayout the centre component is resized to the space
			// available, so this size is replaced at layout; the 945 pixel preferred height is
			// what the pane reports it wants.
			jTabbedPane.setSize(new Dimension(860, 400));
			jTabbedPane.setPreferredSize(new Dimension(860, 945));
	        // The first tab added becomes the selected one, so a new sheet opens on general data,
	        // at index 0.
	        jTabbedPane.addTab("Datos identif.", null, this.getPanelDatosGenerales(),
			    "Datos identificativos: a cumplimentar por ");
	        jTabbedPane.addTab("Reg. General", null, this.getPanelRegimenGeneral(),
			    "Regimen General ");
	        jTabbedPane.addTab("Reg. Simplif.", null, this.getPanelRegimenSimplificado(),
			    "Regimen Simplificado ");
	        jTabbedPane.addTab("Resultado", null, this.getPanelResultado(),
			    "Resultado ");
	        
	        
		}

		return jTabbedPane;
	}
    public PanelDatosGenerales getPanelDatosGenerales()
    {
        if (this.panelDatosGenerales == null)
        {
            this.panelDatosGenerales = new PanelDatosGenerales();
            this.panelDatosGenerales.setLocation(new Point(5, 5));
        }
        
        return this.panelDatosGenerales;
    }
    public PanelRegimenGeneral getPanelRegimenGeneral()
    {
        if (this.panelRegimenGeneral == null)
        {
            this.panelRegimenGeneral = new PanelRegimenGeneral();
            this.panelRegimenGeneral.setLocation(new Point(5, 5));
        }
        
        return this.panelRegimenGeneral;
    }
    public PanelRegimenSimplificado getPanelRegimenSimplificado()
    {
        if (this.panelRegimenSimplificado == null)
        {
        	this.panelRegimenSimplificado = new PanelRegimenSimplificado();
        	this.panelRegimenSimplificado.setLocation(new Point(5, 5));
        }
        
        return this.panelRegimenSimplificado;
    }
    
    public PanelResultado getPanelResultado()
    {
        if (this.panelResultado == null)
        {
            this.panelResultado = new PanelResultado(TITULO_INGRESO,TITULO_DEVOLUCION,TITULO_COMPENSAR_SIN_ACTIVIDAD);
            this.panelResultado.setLocation(new Point(5, 5));
        }
        
        return this.panelResultado;
    }
    
    @Override
    public int getPestanaSeleccionada()
    {
        // JTabbedPane returns -1 when no tab is selected; while the four tabs built above remain,
        // the value is between 0 and 3.
        return this.getJTabbedPane().getSelectedIndex();
    }
}
