package org.bravanor.ext.pa.mod660.vista.paneles.cabecera;

import java.awt.Dimension;
import java.awt.Point;

import javax.swing.JPanel;

/**
 * PanelCabecera es un componente cabecera utilizable en toda la aplicación, va
 * a estar formado por un panel de PanelAdministracion y un PanelEjercicio.
 */
public class PanelCabecera extends JPanel {

    private static final long serialVersionUID = 1L;
    /**
     * El componente panelAdministración que permitira determinar la
     * Administración Regional
     */
    private PanelAdministracion panelAdministracion = null;
    /**
     * El componente panelEjercicio que permitira determinar el periodo que se
     * quiere liquidar
     */
    private PanelEjercicio panelEjercicio = null;

    /** Va a contener el modelo, que es usado en el nombre del modelo. */
    private String modelo;
    /** Indica si debe mostrar elementos complementarios */
    private boolean elementosComplementarios;

    /**
     * Crea el componente con dos paneles para determinar la administración y el
     * año
     *
     * @param modelo
     *            recibe el numero del modelo
     * @param elementosComplementarios
     *            indica si debe mostrar elementos complementarios
     */
    public PanelCabecera(String modelo, boolean elementosComplementarios) {
        // Both fields must be set before inicializar, since the panel getters read them while the
        // panels are being created.
        this.modelo = modelo;
        this.elementosComplementarios = elementosComplementarios;
        inicializar();
    }

    private void inicializar() {
        this.setLayout(null);
        // The header is 7 px taller than its sub-panels in each mode: 96 against 89 without the
        // complementary elements, and 130 against 122 with them.
        if (!elementosComplementarios) {
            this.setSize(900, 96);
            this.setPreferredSize(new Dimension(900, 96));
        } else {
            this.setSize(900, 130);
            this.setPreferredSize(new Dimension(900, 130));
        }
        // Ejercicio sits at x 0 with width 470, and Administracion at x 480 with width 420. That
        // leaves a 10 px gap and ends exactly at the header width of 900.
        this.add(getPanelAdministracion(), null);
        this.add(getPanelEjercicio(), null);
    }

    /**
     * Muestra el panel para seleccionar el periodo
     * 
     * @return Panel para selecionar el periodo
     */
    public PanelEjercicio getPanelEjercicio() {
        if (panelEjercicio == null) {
            panelEjercicio = new PanelEjercicio();
            if (!elementosComplementarios) {
                // These calls need the components that the PanelEjercicio constructor has already
                // created. Hiding them comes first, then the exercise row is moved to y 52 within
                // the 89 px height.
                panelEjercicio.setVisibleElementosComplementarios(false);
                panelEjercicio.situaSoloEjercicio();
                panelEjercicio.setSize(470, 89);
                panelEjercicio.setPreferredSize(new Dimension(475, 89));
            } else {
                panelEjercicio.setSize(470, 122);
                panelEjercicio.setPreferredSize(new Dimension(470, 122));
            }
            panelEjercicio.setLocation(new Point(0, 0));
        }
        return panelEjercicio;
    }

    /**
     * Muestra el panel para seleccionar el PanelAdministracion
     * 
     * @return Panel para selecionar el PanelAdministracion
     */
    public PanelAdministracion getPanelAdministracion() {
        // The panel is created once and the same instance is returned afterwards. That way the
        // panel added in inicializar and the one callers receive are always the same object.
        if (panelAdministracion == null) {
            panelAdministracion = new PanelAdministracion(modelo);
            if (!elementosComplementarios) {
                panelAdministracion.setVisibleElementosComplementarios(false);
                panelAdministracion.setSize(420, 89);
            } else {
                panelAdministracion.setSize(420, 122);
            }
            panelAdministracion.setLocation(new Point(480, 0));
        }
        return panelAdministracion;
    }

}
