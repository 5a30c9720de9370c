/*
 * Hosts the form's five tabs in one JTabbedPane that fills the panel. The constructor runs
 * inicializar, which calls getJTabbedPane, which in turn calls each child-panel getter, so all
 * five tab panels exist once the constructor returns. The TAB_ constants match the indices the
 * tabs get from their addTab order, and getPestanaSeleccionada returns the index that callers
 * compare against them. Child panels are cached in fields, so every getter returns the same
 * instance that sits in its tab.
 */
package org.bravanor.ext.pa.mod412.vista.paneles;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Point;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import org.bravanor.ext.pa.mod412.vista.paneles.liquidacion.PanelAutoliquidacion;
import org.bravanor.ext.pa.mod412.vista.paneles.liquidacion.PanelAutoliquidacionYDevolucion;
import org.bravanor.ext.pa.mod412.vista.paneles.resultado.PanelResultado412;
import org.bravanor.ext.pa.mod412.vista.paneles.situacionHecho.PanelSituacionHecho;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;

/**
 * <pre>
 * proyecto: 412
 *Clase PanelHoja.
 * </pre>
 */
public class PanelHoja extends JPanel {

    /**
     * serialVersionUID.
     */
    private static final long serialVersionUID = 1L;

    /** ANCHO de la pestaña. */
    public static final int ANCHO_PANEL = 848;
    
    /** ALTO de la pestaña. */
    public static final int ALTO_PANEL = 390;

    /** Pestaña de datos generales. */
    public static final int TAB_DATOS_DECLARACION = 0;
    
    /** Pestaña de situación tributaria/hecho imponible. */
    public static final int TAB_SITUACION_HECHO = 1;
    
    /** Pestaña de autoliquidación. */
    public static final int TAB_AUTOLIQUIDACION = 2;


    /** Pestaña de autoliquidación (continuación). */
    public static final int TAB_AUTOLIQUIDACION_CONTINUACION = 3;
    
    /** Pestaña de resultado. */
    public static final int TAB_RESULTADO = 4;    
    
    
    /** PanelDatosDeclaracion. */
    private PanelDatosDeclaracion panelDatosGenerales = null;
    /** PanelSituacionHecho. */
    private PanelSituacionHecho panelSituacionHecho = null;
    /** panelAutoliquidacion. */
    private PanelAutoliquidacion panelAutoliquidacion = null;    
    /** panelAutoliquidacionYDevolucion. */
    private PanelAutoliquidacionYDevolucion panelAutoliquidacionYDevolucion = null;
    /** panelResultado. */
    private PanelResultado412 panelResultado = null;
    
    /** jTabbedPane. */
    public JTabbedPane jTabbedPane = null;
    
    /**
     * Constructor.
     */
    public PanelHoja() {
        inicializar();
    }

    /**
     * inicializar.
     */
    private void inicializar() {
        // BorderLayout.CENTER makes the tabbed pane fill this panel, so the size given to the
        // tabbed pane in getJTabbedPane is replaced whenever this panel is laid out.
        setLayout(new BorderLayout());
        setSize(ANCHO_PANEL, ALTO_PANEL);
        setPreferredSize(new Dimension(ANCHO_PANEL, ALTO_PANEL));
        add(getJTabbedPane(), BorderLayout.CENTER);
    }
    
    /**
     * @return jTabbedPane.
     */
    public JTabbedPane getJTabbedPane() {
        // jTabbedPane is a public field, and the tabs are built only while it is still null, so
        // code that assigns the field directly skips this setup.
        if (jTabbedPane == null) {
            jTabbedPane = new JTabbedPane();            
            jTabbedPane.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
            jTabbedPane.setSize(new Dimension(778, 400));
            jTabbedPane.setPreferredSize(new Dimension(778, 400));
            // Adding the first tab selects it, so index 0 is selected after construction. The
            // order of these five calls fixes the indices 0 to 4 that TAB_DATOS_DECLARACION
            // through TAB_RESULTADO name, so reordering them changes what each constant refers to.
            jTabbedPane.addTab("Datos identif.", null, getPanelDatosGenerales(),
                    "Datos identificativos: a cumplimentar por ");
            jTabbedPane.addTab("Situación trib./Hecho imponible", null, getPanelSituacionHecho(),
                    "Situación tributaria/Hecho imponible");           
            jTabbedPane.addTab("Autoliquidación", null, getPanelAutoliquidacion(),
                    "Autoliquidación");
            jTabbedPane.addTab("Autoliquidación cont.", null, getPanelAutoliquidacionYDevolucion(),
                    "Autoliquidación cont");
            jTabbedPane.addTab("Resultado", null, getPanelResultado412(), "Resultado");            
        }
        return jTabbedPane;
    }
    
    /**
     * Devuelve pestaña seleccionada.
     * 
     * @return int.
     */
    public int getPestanaSeleccionada() {
        // Returns -1 when no tab is selected, for example if every tab has been removed, and -1
        // matches none of the TAB_ constants.
        return getJTabbedPane().getSelectedIndex();
    }
    
    
    /**
     * Se inicializa la variable panelDatosGenerales.
     * 
     * @return panelDatosGenerales
     */
    public PanelDatosDeclaracion getPanelDatosGenerales() {
        // The first call happens while the tabs are built, so the panel that callers reach later
        // through this getter is the same object shown in tab 0.
        if (panelDatosGenerales == null) {
            panelDatosGenerales = new PanelDatosDeclaracion();
            panelDatosGenerales.setLocation(new Point(5, 5));
        }
        return panelDatosGenerales;
    }
    
    /**
     * Se inicializa la variable panelSituacionHecho.
     * 
     * @return panelSituacionHecho
     */
    public PanelSituacionHecho getPanelSituacionHecho() {
        // This panel is created during tab construction and becomes tab 1, TAB_SITUACION_HECHO.
        if (panelSituacionHecho == null) {
            panelSituacionHecho = new PanelSituacionHecho();
            panelSituacionHecho.setLocation(new Point(5, 5));
        }
        return panelSituacionHecho;
    }
    
    /**
     * Se inicializa la variable panelAutoliquidacion.
     * 
     * @return panelAutoliquidacion
     */
    public PanelAutoliquidacion getPanelAutoliquidacion() {
        // This panel is created during tab construction and becomes tab 2, TAB_AUTOLIQUIDACION. It
        // sits at x 9 instead of the x 5 used by tabs 0, 1 and 4.
        if (panelAutoliquidacion == null) {
            panelAutoliquidacion = new PanelAutoliquidacion();
            panelAutoliquidacion.setLocation(new Point(9,5));
        }
        return panelAutoliquidacion;
    }

    
    /**
     * getPanelAutoliquidacionYDevolucion. 
     * @return panelAutoliquidacionYDevolucion
     */
    public PanelAutoliquidacionYDevolucion getPanelAutoliquidacionYDevolucion() {
        // Callers such as the frame, which reaches the supuestos de incumplimiento panel through
        // this object, get the cached instance shown in tab 3, so their changes appear in that
        // tab.
        if (panelAutoliquidacionYDevolucion == null) {
            panelAutoliquidacionYDevolucion = new PanelAutoliquidacionYDevolucion();
            panelAutoliquidacionYDevolucion.setLocation(new Point(9,5));
        }
        return panelAutoliquidacionYDevolucion;
    }
    
    /**
     * getPanelResultado412. 
     * @return panelResultado412
     */
    public PanelResultado412 getPanelResultado412() {
        // The instance is cached in panelResultado and becomes the last tab, index 4,
        // TAB_RESULTADO.
        if (panelResultado == null) {
            panelResultado = new PanelResultado412();
            panelResultado.setLocation(new Point(5,5));
        }
        return panelResultado;
    }
}
