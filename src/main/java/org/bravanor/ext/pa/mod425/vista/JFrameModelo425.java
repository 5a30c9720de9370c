package org.bravanor.ext.pa.mod425.vista;

import java.awt.Dimension;
import java.awt.Image;
import java.util.ArrayList;

import javax.swing.JComboBox;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JToolBar;

import org.apache.cxf.common.util.StringUtils;
import org.bravanor.ext.pa.mod425.vista.paneles.PanelHoja;
import org.bravanor.ext.pa.mod425.vista.paneles.datosEstadisiticos.PanelDatosEstadisticosContenido;
import org.bravanor.ext.pa.mod425.vista.paneles.identificativos.PanelDatosIdentificativosContenido;
import org.bravanor.ext.pa.mod425.vista.paneles.identificativos.PanelEjercicio;
import org.bravanor.ext.pa.mod425.vista.paneles.operacionesEspecificas.PanelOperacionesEspecificasRecc;
import org.bravanor.ext.pa.mod425.vista.paneles.regimenGeneral.PanelRegimenGeneral;
import org.bravanor.ext.pa.mod425.vista.paneles.regimenGeneral.PanelRegimenGeneralCont;
import org.bravanor.ext.pa.mod425.vista.paneles.regimenSimplificado.PanelRegimenSimplificado;
import org.bravanor.ext.pa.mod425.vista.paneles.repep.PanelRegimenPequenoEmpresario;
import org.bravanor.ext.pa.mod425.vista.paneles.representante.PanelDatosRepresentantes;
import org.bravanor.ext.pa.mod425.vista.paneles.representante.PanelRepresentantes;
import org.bravanor.ext.pa.mod425.vista.paneles.resultado.PanelResultado425;
import org.bravanor.ext.pa.tributos.logica.ConstantesSeccionesComun;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.paneles.resultado.PanelResultado;

/**
 * Modelo 425
 */

public class JFrameModelo425 extends JFrameModeloComun
{
    private static final long serialVersionUID = 1L;

    public static final Dimension DIMENSION_JTEXTFIELD = new Dimension(180, 20);
    public static final Dimension DIMENSION_JLABEL_CAS = new Dimension(33, 20);
    public static final Dimension DIMENSION_JTEXTFIELD_TIPO = new Dimension(70, 20);
    /**
     * These sizes are static because the constructor passes them to super, where instance fields
     * cannot yet be used.
     */
    private static int anchoFormulario = 905;
    private static int altoFormulario = 800;

    /**
     * Constructor
     * @param visible flag visible
     * @param imagen iconos
     * @param modelo modelo
     */
    public JFrameModelo425(boolean visible, ArrayList<Image> imagen, String modelo)
    {
        // The toolbar and menu are built by static methods because they are passed to the
        // superclass constructor, before this instance exists. The form opens at 905 x 800.
        super(visible, imagen, modelo, new PanelHoja(), getBarraHerramientas(), getMenu(),
            anchoFormulario, altoFormulario);
    }

    /**
     * @return barraHerramientas
     */
    public static JToolBar getBarraHerramientas()
    {
        JToolBar jToolBar = new JToolBar();

        jToolBar.setFloatable(false);
        
        //Parte base
        jToolBar.add(getBotonNuevaDeclaracion());
        jToolBar.add(getBotonCopiaDeclaracion());
        jToolBar.add(getBotonCopiaDatosIdentificativos());
        jToolBar.add(getBotonAbrir());
        jToolBar.add(getBotonGuardar());
        jToolBar.add(getBotonEliminar());
        jToolBar.addSeparator(DIMENSION_SEPARADOR);
        // Parte edicion
        jToolBar.add(getBotonCortar());
        jToolBar.add(getBotonCopiar());
        jToolBar.add(getBotonPegar());
        jToolBar.addSeparator(DIMENSION_SEPARADOR);
        //Parte especifica
        jToolBar.add(getBotonImportarDeclaraciones());
        jToolBar.add(getBotonExportarDeclaraciones());
        jToolBar.add(getBotonImportarDeclaracionesEjerciciosAnteriores());
        jToolBar.add(getBotonBorrador());
        jToolBar.add(getBotonPresentacionPresencial());
        jToolBar.add(getBotonPresentacionTelematica());
        jToolBar.add(getBotonPresentacionTelematicaColectiva());
        jToolBar.addSeparator(DIMENSION_SEPARADOR);
        // Configuracion proxy
        jToolBar.add(getBotonConfiguracionProxy());
        jToolBar.addSeparator(DIMENSION_SEPARADOR);
        //Parte ayuda
        jToolBar.add(getBotonAyuda());
        return jToolBar;
    }

    /**
     * @return menu
     */
    public static JMenuBar getMenu()
    {
        JMenuBar jMenuBar = new JMenuBar();
        jMenuBar.add(getMenuArchivo());
        jMenuBar.add(getMenuEdicion());
        jMenuBar.add(getMenuHerramientas());
        jMenuBar.add(getMenuAyuda());
        return jMenuBar;
    }

    /**
     * @return menu herramientas
     */
    private static JMenu getMenuHerramientas()
    {
        JMenu jMenu = getMenuPrincipalHerramientas();
        jMenu.add(getItemMenuImportarDeclaraciones());
        jMenu.add(getItemMenuExportarDeclaraciones());
        jMenu.add(getItemMenuImportarDeclaracionEjerciciosAnteriores());
        jMenu.add(getItemMenuBorrador());
        jMenu.add(getItemMenuPresencial());
        jMenu.add(getItemMenuTelematica());
        jMenu.add(getItemMenuTelematicaColectiva());
        jMenu.addSeparator();
        jMenu.add(getItemMenuConfiguracionProxy());
        return jMenu;
    }

    /**
     * @return el panel hoja
     */
    @Override
    public PanelHoja getPanelHoja()
    {
        // This cast holds because the constructor always passes a new PanelHoja to the superclass.
        return (PanelHoja) super.getPanelHoja();
    }

    /**
     * @return el panel de identificativos
     */
    public PanelDatosIdentificativosContenido getPanelDatosIdentificativosContenido()
    {
        return getPanelHoja().getPanelDatosIdentificativosContenido();
    }

    /**
     * @return el panel de ejercicio
     */
    public PanelEjercicio getPanelEjercicio()
    {
        // This goes through the identifying-data panel, which holds the declaration data panel
        // and, inside it, the fiscal year panel.
        return getPanelHoja().getPanelDatosIdentificativosContenido().getPanelDatosDeclaracion().getPanelEjercicio();
    }

    /**
     * @return el panel de datos estadisticos
     */
    public PanelDatosEstadisticosContenido getPanelDatosEstadisticosContenido()
    {
        return getPanelHoja().getPanelDatosEstadisticosContenido();
    }

    /**
     * @return el panel de datos de los representantes
     */
    public PanelDatosRepresentantes getPanelDatosRepresentantes()
    {
        return getPanelHoja().getPanelDatosRepresentantes();
    }

    /**
     * @return el panel de representantes
     */
    public PanelRepresentantes getPanelRepresentantes()
    {
        return getPanelHoja().getPanelDatosRepresentantes().getPanelRepresentantes();
    }

    /**
     * @return el panel de operaciones de regimen general base imponible directa agrupada
     */
    public PanelRegimenGeneral getPanelOperacionesRegimenGeneral()
    {
        // This returns the same panel as getPanelRegimenGeneral; both names are kept for callers.
        return getPanelHoja().getPanelRegimenGeneral();
    }

    /**
     * @return el panel base imponible directa agrupada
     */
    public PanelRegimenGeneral getPanelRegimenGeneral()
    {
        return getPanelHoja().getPanelRegimenGeneral();
    }

    /**
     * @return el panel de base imponible directa desagrupada
     */
    public PanelRegimenGeneralCont getPanelRegimenGeneralCont()
    {
        return getPanelHoja().getPanelRegimenGeneralCont();
    }

    /**
     * @return el panel de regimen simplificado
     */
    public PanelRegimenSimplificado getPanelRegimenSimplificado()
    {
        return getPanelHoja().getPanelRegimenSimplificado();
    }

    /**
     * @return el panel de resultado
     */
    public PanelResultado425 getPanelResultado425()
    {
        return getPanelHoja().getPanelResultado425();
    }

    /**
     * @return el panel de operaciones especificas
     */
    public PanelOperacionesEspecificasRecc getPanelOperacionesReccRepep()
    {
        return getPanelHoja().getPanelOperacionesEspecificasRecc();
    }

    /**
     * @return el panel del regimen del pequeno empresario
     */
    public PanelRegimenPequenoEmpresario getPanelRegimenPequenoEmpresario()
    {
        return getPanelHoja().getPanelRegimenPequenoEmpresario();
    }

    /**
     * @return la pestana seleccionada
     */
    public int getPestanaSeleccionada()
    {
        return getPanelHoja().getPestanaSeleccionada();
    }

    /**
     * @return si es el panel de datos identificativos
     */
    public boolean isPanelDatosIdentificativos()
    {
        // Tab indices 0 to 8 are fixed here and must follow the tab order behind
        // getPestanaSeleccionada. Reordering the tabs silently changes which check returns true.
        return (0 == getPestanaSeleccionada());
    }

    /**
     * @return si es el panel de datos estadisticos
     */
    public boolean isPanelDatosEstadisticos()
    {
        return (1 == getPestanaSeleccionada());
    }

    /**
     * @return si es el panel de representantes
     */
    public boolean isPanelRepresentantes()
    {
        return (2 == getPestanaSeleccionada());
    }
    
    /**
     * @return si es el panel de operaciones del regimen general base imponible directa agrupada
     */
    public boolean isPanelRegimenGeneral()
    {
        return (3 == getPestanaSeleccionada());
    }
    
    /**
     * @return si es el panel de base imponible directa desagrupada
     */
    public boolean isPanelRegimenGeneralCont()
    {
        return (4 == getPestanaSeleccionada());
    }

    /**
     * @return si es el panel del regimen simplificado
     */
    public boolean isPanelRegimenSimplificado()
    {
        return (5 == getPestanaSeleccionada());
    }

    /**
     * @return si es el panel de resultado
     */
    public boolean isPanelResultado()
    {
        return (6 == getPestanaSeleccionada());
    }

    /**
     * @return si es el panel de operaciones especificas
     */
    public boolean isPanelOperacionesEspecificasRecc()
    {
        // Tabs 7 and 8 come after the result tab (6), so they sit outside the 3 to 6 block tested
        // in isConjuntoPanelesAfectaResultados.
        return (7 == getPestanaSeleccionada());
    }

    /**
     * @return si es el panel del regimen del pequeno empresario
     */
    public boolean isPanelRegimenPequenoEmpresario()
    {
        return (8 == getPestanaSeleccionada());
    }

    /**
     * @return si es alguno de los paneles que afecta a resultados
     */
    public boolean isConjuntoPanelesAfectaResultados()
    {
        // Only tabs 3 to 6 count: general regime, its itemised continuation, simplified regime and
        // result. Tabs 0 to 2, 7 and 8 give false. The selected tab is read again for each
        // comparison.
        return (3 == getPestanaSeleccionada()) ||
        (4 == getPestanaSeleccionada()) ||
        (5 == getPestanaSeleccionada()) ||
        (6 == getPestanaSeleccionada());
    }

    /**
     * @param seccion seccion donde se localiza el error
     * @return si el error pertenece al panel de datos estadisticos
     */
    public boolean isMensajePanelDatosEstadisticos(String seccion)
    {
        // A null or empty section is never attributed to a tab, so it returns false rather than
        // failing to parse.
        if (StringUtils.isEmpty(seccion))
        {
            return false;
        }

        // The comparison is numeric, so "215" and "0215" both match. Any non-numeric section,
        // including one with spaces, throws NumberFormatException.
        return Integer.parseInt(ConstantesSeccionesComun.SECCION_DATOS_ESTADISTICOS) == Integer.parseInt(seccion);
    }

    /**
     * @param seccion seccion donde se localiza el error
     * @return si el error pertenece al panel de representantes
     */
    public boolean isMensajePanelRepresentantes(String seccion)
    {
        if (StringUtils.isEmpty(seccion))
        {
            return false;
        }

        // Same rule as above: "110" and "0110" both match, and non-numeric input throws.
        return Integer.parseInt(ConstantesSeccionesComun.SECCION_REPRESENTANTE) == Integer.parseInt(seccion);
    }

    /**
     * @param seccion seccion donde se localiza el error
     * @return si el error pertenece al panel del regimen simplificado
     */
    public boolean isMensajePanelRegimenSimplificado(String seccion)
    {
        if (StringUtils.isEmpty(seccion))
        {
            return false;
        }

        // Same rule as above: "230" and "0230" both match, and non-numeric input throws.
        return Integer.parseInt(ConstantesSeccionesComun.SECCION_REGIMEN_SIMPLIFICADO) == Integer.parseInt(seccion);
    }

    /**
     * @see org.bravanor.ext.pa.tributos.vista.JFrameModeloComun#getJcmbPeriodo()
     */
    @Override
    public JComboBox getJcmbPeriodo()
    {
        // No selector de periodo
        return null;
    }

    /**
     * @see org.bravanor.ext.pa.tributos.vista.JFrameModeloComun#getPanelResultado()
     */
    @Override
    public PanelResultado getPanelResultado()
    {
        // No panel para obtener el resultado
        return null;
    }
}
