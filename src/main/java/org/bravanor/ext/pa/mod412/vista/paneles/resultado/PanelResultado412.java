package org.bravanor.ext.pa.mod412.vista.paneles.resultado;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

import org.bravanor.ext.pa.tributos.vista.paneles.resultado.PanelDevolucion;
import org.bravanor.ext.pa.tributos.vista.paneles.resultado.PanelIngreso;

/**
 * Panel Resultado.
 */
public class PanelResultado412 extends JPanel {

    private static final long serialVersionUID = 1L;
    public static final int ANCHO_PANEL    = 844;
    public static final int ALTO_PANEL     = 587;

    private PanelIngreso panelIngreso = null;
    private PanelDevolucion panelDevolucion = null;

    public static final String TITULO_INGRESO = "Ingreso";
    public static final String TITULO_DEVOLUCION = "Devolución";

    /**
     * Construye el panel del resultado
     */
    public PanelResultado412() {
        inicializar();
    }

    /**
     * Inicializa y ubica los componentes en el panel
     */
    private void inicializar() {
        // Children are placed only by setLocation. With a null layout, each subpanel shows only if
        // its own constructor gives it a size.
        this.setLayout(null);
        this.setSize(ANCHO_PANEL, ALTO_PANEL);
        this.setPreferredSize(new Dimension(ANCHO_PANEL, ALTO_PANEL));
        this.add(this.getPanelIngreso(), null);
        this.add(this.getPanelDevolucion(), null);
    }

    /**
     * Getter de la propiedad panelIngreso
     */
    public PanelIngreso getPanelIngreso() {
        if (this.panelIngreso == null) {
            this.panelIngreso = new PanelIngreso(TITULO_INGRESO);
            this.panelIngreso.setLocation(new Point(4, 0));
        }
        return this.panelIngreso;
    }

    /**
     * Getter de la propiedad panelDevolucion
     */
    public PanelDevolucion getPanelDevolucion() {
        if (this.panelDevolucion == null) {
            this.panelDevolucion = new PanelDevolucion(TITULO_DEVOLUCION);
            // The second column starts at x=424, which is 420 px to the right of the first at x=4.
            this.panelDevolucion.setLocation(new Point(424, 0));
        }
        return this.panelDevolucion;
    }

    /**
     * Retorna el valor de la propiedad jbtnFraccionamiento
     */
    public JButton getJbtnFraccionamiento() {
        return this.getPanelIngreso().getJbtnFraccionamiento();
    }

    /**
     * Añade el listener de los botones al panel.
     *
     * @param listener Listener del panel
     */
    public void addActionListenerBotones(ActionListener listener) {
        // Only the fraccionamiento button receives the listener. Calling this twice registers the
        // listener twice, and it then fires twice per click.
        this.getPanelIngreso().getJbtnFraccionamiento().addActionListener(listener);
    }
}
