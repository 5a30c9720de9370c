/*
 * Builds the first tab of the form, a panel that places a title block, a settlement-period panel
 * and the identification panel at fixed coordinates. The constructor lays the panel out once. Each
 * child is created lazily by its getter, so later getter calls return the same instances already
 * placed on the panel.
 */
package org.bravanor.ext.pa.mod412.vista.paneles;

import java.awt.Dimension;
import java.awt.Point;

import javax.swing.JPanel;

import org.bravanor.ext.pa.mod412.logica.Configuracion;
import org.bravanor.ext.pa.tributos.vista.paneles.PanelPeriodoLiquidacion;
import org.bravanor.ext.pa.tributos.vista.paneles.PanelTitulo;
import org.bravanor.ext.pa.tributos.vista.paneles.identificativos.PanelDatosIdentificativos;

/**
 *
 * <pre>
 * proyecto: 412
 * </pre>
 */
public class PanelDatosDeclaracion extends JPanel {

    /** Ancho de este panel. */
    public static final int ANCHO_PANEL = 844;
    /** Alto de este panel. */
    public static final int ALTO_PANEL = 654;

    /** PanelTitulo. */
    private PanelTitulo panelTitulo = null;
    /** Declaración referente al PanelPeriodoLiquidación. */
    private PanelPeriodoLiquidacion panelPeriodoLiquidacion = null;
    /** Panel de datos identificativos. */
    private PanelDatosIdentificativos panelDatosIdentificativos = null;

    /**
     * Constructor.
     */
    public PanelDatosDeclaracion() {
        inicializar();
    }

    /**
     * Inicializa datos del panel.
     */
    private void inicializar() {
        // With no layout manager, each child keeps the exact size and location its getter gives
        // it, so moving a child means editing those numbers.
        setLayout(null);
        setSize(ANCHO_PANEL, ALTO_PANEL);
        // The preferred height is 333 rather than ALTO_PANEL (654), so a parent layout that uses
        // the preferred size shows the panel 844 by 333, while setSize gives 844 by 654 until the
        // parent lays it out.
        setPreferredSize(new Dimension(ANCHO_PANEL, 333));
        // Each add goes through a getter, which creates the child on first use. In a null layout,
        // children added earlier paint above later ones where they overlap.
        add(getPanelTitulo(), null);
        add(getPanelPeriodoLiquidacion(), null);
        add(getPanelDatosIdentificativos(), null);
    }

    /**
     * panelTitulo.
     * 
     * @return PanelTitulo
     */
    public PanelTitulo getPanelTitulo() {
        if (panelTitulo == null) {
            // The title text comes from the first two entries of Configuracion.ENCABEZADOS, so
            // that array needs at least two elements.
            panelTitulo = new PanelTitulo(Configuracion.MODELO, Configuracion.ENCABEZADOS[0],
                    Configuracion.ENCABEZADOS[1]);
            panelTitulo.setSize(357, 132);
            panelTitulo.setLocation(new Point(479, 12));
        }
        return panelTitulo;
    }

    /**
     * PanelPeriodoLiquidacion.
     * @return PanelPeriodoLiquidacion
     */
    public PanelPeriodoLiquidacion getPanelPeriodoLiquidacion() {
        if (panelPeriodoLiquidacion == null) {
            panelPeriodoLiquidacion = new PanelPeriodoLiquidacion(470, 140, true, false, false, false, false);
            panelPeriodoLiquidacion.setLocation(4,6);
        }
        return panelPeriodoLiquidacion;
    }

    /**
     * PanelDatosIdentificativos.
     * @return PanelDatosIdentificativos
     */
    public PanelDatosIdentificativos getPanelDatosIdentificativos() {
        if (panelDatosIdentificativos == null) {
            panelDatosIdentificativos = new PanelDatosIdentificativos();
            // At y 150 this panel sits below the period and title blocks, which start at y 6 and y
            // 12.
            panelDatosIdentificativos.setLocation(new Point(4, 150));
        }
        return panelDatosIdentificativos;
    }
}
