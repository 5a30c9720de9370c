package org.bravanor.ext.pa.mod600.vista.paneles.autoliquidacion;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import org.bravanor.ext.pa.transmisiones.comun.logica.ConstantesTransmisiones;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

/**
 * Panel base de la modalidad B del PA de Autoliquidacion del Mod.600.
 */
public class PanelDatosModalidadB extends JPanel {

    /** Serial Version UID. */
    private static final long serialVersionUID = -1331311027308690537L;

    /** Etiqueta de texto. */
    private JLabel jlblEtiquetaDe = null;

    /** Campo de texto. */
    private JTextField jtxfImporteDe = null;

    /** Etiqueta de texto. */
    private JLabel jlblEtiquetaHasta = null;

    /** Campo de texto. */
    private JTextField jtxfImporteHasta = null;

    /** Etiqueta de texto. */
    private JLabel jlblEtiqueta401 = null;

    /** Campo de texto. */
    private JTextField jtxfImporte401 = null;

    /** Etiqueta de texto. */
    private JLabel jlblEtiquetaResto = null;

    /** Campo de texto. */
    private JTextField jtxfImporteResto = null;

    /** Etiqueta de texto. */
    private JLabel jlblEtiquetaA = null;

    /** Campo de texto. */
    private JTextField jtxfImporteA = null;

    /** Etiqueta de texto. */
    private JLabel jlblEtiquetaPorCada = null;

    /** Campo de texto. */
    private JTextField jtxfImportePorCada = null;

    /** Etiqueta de texto. */
    private JLabel jlblEtiqueta402 = null;

    /** Campo de texto. */
    private JTextField jtxfImporte402 = null;

    /** Etiqueta de texto. */
    private JLabel jlblEtiquetaTotal = null;

    /** Campo de texto. */
    private JTextField jtxfImporteTotal = null;

    /**
     * Crea una nueva instancia de la clase.
     */
    public PanelDatosModalidadB() {
        super();
        // Builds and adds every child control here, so the public getters return components that
        // are already attached once the constructor ends.
        inicializar();
    }

    /**
     * Inicialización de la clase.
     */
    private void inicializar() {
        TitledBorder border;
        // A null inner border makes the titled border wrap the look-and-feel default border. Title
        // position 0 is TitledBorder.DEFAULT_POSITION. The font and colour are passed as null and
        // set on the next two lines instead.
        border = BorderFactory.createTitledBorder(null, "[b] Escala de arrendamientos y valores", TitledBorder.DEFAULT_JUSTIFICATION, 0, null, null);
        border.setTitleFont(new Font("Arial", Font.BOLD, 12));
        border.setTitleColor(Color.black);
        // With no layout manager, each child keeps the bounds its getter gives it. The rows sit at
        // y=24, 47 and 70, each 20 high, so the last row ends at 90, inside the 105-px height.
        this.setLayout(null);
        // The frame has no layout manager and only sets this panel's location, so this explicit
        // size is what it uses. The preferred size serves any parent that has a layout manager.
        // Change both together if rows are added or moved.
        this.setSize(new Dimension(550, 105));
        this.setPreferredSize(new Dimension(550, 105));
        this.setBorder(border);
        // Labels and fields are added in pairs, in reading order. With a null layout the add order
        // is also the Z order, which matters where bounds meet.
        this.add(getJlblEtiquetaDe(), null);
        this.add(getJtxfImporteDe(), null);
        this.add(getJlblEtiquetaHasta(), null);
        this.add(getJtxfImporteHasta(), null);
        this.add(getJlblEtiqueta401(), null);
        this.add(getJtxfImporte401(), null);
        this.add(getJlblEtiquetaResto(), null);
        this.add(getJtxfImporteResto(), null);
        this.add(getJlblEtiquetaA(), null);
        this.add(getJtxfImporteA(), null);
        this.add(getJlblEtiquetaPorCada(), null);
        this.add(getJtxfImportePorCada(), null);
        this.add(getJlblEtiqueta402(), null);
        this.add(getJtxfImporte402(), null);
        this.add(getJlblEtiquetaTotal(), null);
        this.add(getJtxfImporteTotal(), null);
    }

    /**
     * Devuelve la referencia al control de texto jlblEtiquetaDe.
     *
     * @return la referencia al control jlblEtiquetaDe.
     */
    public JLabel getJlblEtiquetaDe() {
        // Built on the first call and reused afterwards. Since inicializar calls every getter,
        // this branch runs during construction.
        if (jlblEtiquetaDe == null) {
            jlblEtiquetaDe = new JLabel("De");
            // Opaque so the label paints its own background. The same setting on 401 and 402 is
            // what makes their orange fill visible.
            jlblEtiquetaDe.setOpaque(true);
            jlblEtiquetaDe.setHorizontalAlignment(SwingConstants.LEFT);
            jlblEtiquetaDe.setForeground(Color.BLACK);
            jlblEtiquetaDe.setFont(new Font("Arial", Font.BOLD, 12));
            // Rectangle(x, y, width, height). "De" opens the first row, just left of its field at
            // x=175.
            jlblEtiquetaDe.setBounds(new Rectangle(159, 24, 18, 20));
        }
        return jlblEtiquetaDe;
    }

    /**
     * Devuelve la referencia al control jtxfImporteDe.
     *
     * @return la referencia al control jtxfImporteDe.
     */
    public JTextField getJtxfImporteDe() {
        if (jtxfImporteDe == null) {
            jtxfImporteDe = new JTextField();
            // The "De" and "a" fields share the column at x=175, 80 wide, so the first two rows
            // line up.
            jtxfImporteDe.setLocation(new Point(175, 24));
            jtxfImporteDe.setSize(new Dimension(80, 20));
            jtxfImporteDe.setFont(new Font("Arial", Font.PLAIN, 12));
            jtxfImporteDe.setHorizontalAlignment(SwingConstants.RIGHT);
            // Not focusable, so the user cannot type here and the value only comes from code
            // through this getter. The background constant marks the field as not focusable.
            jtxfImporteDe.setFocusable(false);
            jtxfImporteDe.setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
            jtxfImporteDe.setComponentPopupMenu(SwingUtils.getMenuEmergente());
        }
        return jtxfImporteDe;
    }

    /**
     * Devuelve la referencia al control de texto jlblEtiquetaHasta.
     *
     * @return la referencia al control jlblEtiquetaHasta.
     */
    public JLabel getJlblEtiquetaHasta() {
        if (jlblEtiquetaHasta == null) {
            jlblEtiquetaHasta = new JLabel("hasta");
            jlblEtiquetaHasta.setOpaque(true);
            jlblEtiquetaHasta.setHorizontalAlignment(SwingConstants.LEFT);
            jlblEtiquetaHasta.setForeground(Color.BLACK);
            jlblEtiquetaHasta.setFont(new Font("Arial", Font.BOLD, 12));
            jlblEtiquetaHasta.setBounds(new Rectangle(260, 24, 40, 20));
        }
        return jlblEtiquetaHasta;
    }

    /**
     * Devuelve la referencia al control jtxfImporteHasta.
     *
     * @return la referencia al control jtxfImporteHasta.
     */
    public JTextField getJtxfImporteHasta() {
        if (jtxfImporteHasta == null) {
            jtxfImporteHasta = new JTextField();
            // The "hasta" and "por cada" fields share the column at x=312, 80 wide.
            jtxfImporteHasta.setLocation(new Point(312, 24));
            jtxfImporteHasta.setSize(new Dimension(80, 20));
            jtxfImporteHasta.setFont(new Font("Arial", Font.PLAIN, 12));
            jtxfImporteHasta.setHorizontalAlignment(SwingConstants.RIGHT);
            jtxfImporteHasta.setFocusable(false);
            jtxfImporteHasta.setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
            jtxfImporteHasta.setComponentPopupMenu(SwingUtils.getMenuEmergente());
        }
        return jtxfImporteHasta;
    }

    /**
     * Devuelve la referencia al control de texto jlblEtiqueta401.
     *
     * @return la referencia al control jlblEtiqueta401.
     */
    public JLabel getJlblEtiqueta401() {
        if (jlblEtiqueta401 == null) {
            jlblEtiqueta401 = new JLabel("401");
            jlblEtiqueta401.setOpaque(true);
            jlblEtiqueta401.setHorizontalAlignment(SwingConstants.CENTER);
            jlblEtiqueta401.setForeground(Color.BLACK);
            jlblEtiqueta401.setFont(new Font("Arial", Font.BOLD, 12));
            // The orange fill is used only on the 401 and 402 labels. The Total label keeps the
            // default background.
            jlblEtiqueta401.setBackground(Color.ORANGE);
            jlblEtiqueta401.setBounds(new Rectangle(397, 24, 30, 20));
        }
        return jlblEtiqueta401;
    }

    /**
     * Devuelve la referencia al control jtxfImporte401.
     *
     * @return la referencia al control jtxfImporte401.
     */
    public JTextField getJtxfImporte401() {
        if (jtxfImporte401 == null) {
            jtxfImporte401 = new JTextField();
            // Result column: the 401, 402 and Total fields all start at x=430 and are 110 wide.
            // They end at 540, leaving a 10-px margin in the 550-px panel.
            jtxfImporte401.setLocation(new Point(430, 24));
            jtxfImporte401.setSize(new Dimension(110, 20));
            jtxfImporte401.setFont(new Font("Arial", Font.PLAIN, 12));
            jtxfImporte401.setHorizontalAlignment(SwingConstants.RIGHT);
            jtxfImporte401.setFocusable(false);
            jtxfImporte401.setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
            jtxfImporte401.setComponentPopupMenu(SwingUtils.getMenuEmergente());
        }
        return jtxfImporte401;
    }

    /**
     * Devuelve la referencia al control de texto jlblEtiquetaResto.
     *
     * @return la referencia al control jlblEtiquetaResto.
     */
    public JLabel getJlblEtiquetaResto() {
        if (jlblEtiquetaResto == null) {
            jlblEtiquetaResto = new JLabel("Resto");
            jlblEtiquetaResto.setOpaque(true);
            jlblEtiquetaResto.setHorizontalAlignment(SwingConstants.LEFT);
            jlblEtiquetaResto.setForeground(Color.BLACK);
            jlblEtiquetaResto.setFont(new Font("Arial", Font.BOLD, 12));
            // The second row starts at the left margin x=10, while the first row starts at x=159.
            // This gives room for the extra "Resto" field.
            jlblEtiquetaResto.setBounds(new Rectangle(10, 47, 38, 20));
        }
        return jlblEtiquetaResto;
    }

    /**
     * Devuelve la referencia al control jtxfImporteResto.
     *
     * @return la referencia al control jtxfImporteResto.
     */
    public JTextField getJtxfImporteResto() {
        if (jtxfImporteResto == null) {
            jtxfImporteResto = new JTextField();
            jtxfImporteResto.setLocation(new Point(48, 47));
            jtxfImporteResto.setSize(new Dimension(110, 20));
            jtxfImporteResto.setFont(new Font("Arial", Font.PLAIN, 12));
            jtxfImporteResto.setHorizontalAlignment(SwingConstants.RIGHT);
            jtxfImporteResto.setFocusable(false);
            jtxfImporteResto.setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
            jtxfImporteResto.setComponentPopupMenu(SwingUtils.getMenuEmergente());
        }
        return jtxfImporteResto;
    }

    /**
     * Devuelve la referencia al control de texto jlblEtiquetaA.
     *
     * @return la referencia al control jlblEtiquetaA.
     */
    public JLabel getJlblEtiquetaA() {
        if (jlblEtiquetaA == null) {
            jlblEtiquetaA = new JLabel("a");
            jlblEtiquetaA.setOpaque(true);
            jlblEtiquetaA.setHorizontalAlignment(SwingConstants.LEFT);
            jlblEtiquetaA.setForeground(Color.BLACK);
            jlblEtiquetaA.setFont(new Font("Arial", Font.BOLD, 12));
            jlblEtiquetaA.setBounds(new Rectangle(165, 47, 10, 20));
        }
        return jlblEtiquetaA;
    }

    /**
     * Devuelve la referencia al control jtxfImporteA.
     *
     * @return la referencia al control jtxfImporteA.
     */
    public JTextField getJtxfImporteA() {
        if (jtxfImporteA == null) {
            jtxfImporteA = new JTextField();
            jtxfImporteA.setLocation(new Point(175, 47));
            jtxfImporteA.setSize(new Dimension(80, 20));
            jtxfImporteA.setFont(new Font("Arial", Font.PLAIN, 12));
            jtxfImporteA.setHorizontalAlignment(SwingConstants.RIGHT);
            jtxfImporteA.setFocusable(false);
            jtxfImporteA.setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
            jtxfImporteA.setComponentPopupMenu(SwingUtils.getMenuEmergente());
        }
        return jtxfImporteA;
    }

    /**
     * Devuelve la referencia al control de texto jlblEtiquetaPorCada.
     *
     * @return la referencia al control jlblEtiquetaPorCada.
     */
    public JLabel getJlblEtiquetaPorCada() {
        if (jlblEtiquetaPorCada == null) {
            jlblEtiquetaPorCada = new JLabel("por cada");
            jlblEtiquetaPorCada.setOpaque(true);
            jlblEtiquetaPorCada.setHorizontalAlignment(SwingConstants.LEFT);
            jlblEtiquetaPorCada.setForeground(Color.BLACK);
            jlblEtiquetaPorCada.setFont(new Font("Arial", Font.BOLD, 12));
            jlblEtiquetaPorCada.setBounds(new Rectangle(260, 47, 53, 20));
        }
        return jlblEtiquetaPorCada;
    }

    /**
     * Devuelve la referencia al control jtxfImportePorCada.
     *
     * @return la referencia al control jtxfImportePorCada.
     */
    public JTextField getJtxfImportePorCada() {
        if (jtxfImportePorCada == null) {
            jtxfImportePorCada = new JTextField();
            jtxfImportePorCada.setLocation(new Point(312, 47));
            jtxfImportePorCada.setSize(new Dimension(80, 20));
            jtxfImportePorCada.setFont(new Font("Arial", Font.PLAIN, 12));
            jtxfImportePorCada.setHorizontalAlignment(SwingConstants.RIGHT);
            jtxfImportePorCada.setFocusable(false);
            jtxfImportePorCada.setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
            jtxfImportePorCada.setComponentPopupMenu(SwingUtils.getMenuEmergente());
        }
        return jtxfImportePorCada;
    }

    /**
     * Devuelve la referencia al control de texto jlblEtiqueta402.
     *
     * @return la referencia al control jlblEtiqueta402.
     */
    public JLabel getJlblEtiqueta402() {
        if (jlblEtiqueta402 == null) {
            jlblEtiqueta402 = new JLabel("402");
            jlblEtiqueta402.setOpaque(true);
            jlblEtiqueta402.setHorizontalAlignment(SwingConstants.CENTER);
            jlblEtiqueta402.setForeground(Color.BLACK);
            jlblEtiqueta402.setFont(new Font("Arial", Font.BOLD, 12));
            jlblEtiqueta402.setBackground(Color.ORANGE);
            jlblEtiqueta402.setBounds(new Rectangle(397, 47, 30, 20));
        }
        return jlblEtiqueta402;
    }

    /**
     * Devuelve la referencia al control jtxfImporte402.
     *
     * @return la referencia al control jtxfImporte402.
     */
    public JTextField getJtxfImporte402() {
        if (jtxfImporte402 == null) {
            jtxfImporte402 = new JTextField();
            jtxfImporte402.setLocation(new Point(430, 47));
            jtxfImporte402.setSize(new Dimension(110, 20));
            jtxfImporte402.setFont(new Font("Arial", Font.PLAIN, 12));
            jtxfImporte402.setHorizontalAlignment(SwingConstants.RIGHT);
            jtxfImporte402.setFocusable(false);
            jtxfImporte402.setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
            jtxfImporte402.setComponentPopupMenu(SwingUtils.getMenuEmergente());
        }
        return jtxfImporte402;
    }

    /**
     * Devuelve la referencia al control de texto jlblEtiquetaTotal.
     *
     * @return la referencia al control jlblEtiquetaTotal.
     */
    public JLabel getJlblEtiquetaTotal() {
        if (jlblEtiquetaTotal == null) {
            jlblEtiquetaTotal = new JLabel("Total");
            jlblEtiquetaTotal.setOpaque(true);
            jlblEtiquetaTotal.setHorizontalAlignment(SwingConstants.LEFT);
            jlblEtiquetaTotal.setForeground(Color.BLACK);
            jlblEtiquetaTotal.setFont(new Font("Arial", Font.BOLD, 12));
            // Total sits alone on the third row at y=70, below the 401/402 column, with its field
            // at x=430 like theirs.
            jlblEtiquetaTotal.setBounds(new Rectangle(396, 70, 34, 20));
        }
        return jlblEtiquetaTotal;
    }

    /**
     * Devuelve la referencia al control jtxfImporteTotal.
     *
     * @return la referencia al control jtxfImporteTotal.
     */
    public JTextField getJtxfImporteTotal() {
        if (jtxfImporteTotal == null) {
            jtxfImporteTotal = new JTextField();
            jtxfImporteTotal.setLocation(new Point(430, 70));
            jtxfImporteTotal.setSize(new Dimension(110, 20));
            jtxfImporteTotal.setFont(new Font("Arial", Font.PLAIN, 12));
            jtxfImporteTotal.setHorizontalAlignment(SwingConstants.RIGHT);
            jtxfImporteTotal.setFocusable(false);
            jtxfImporteTotal.setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
            jtxfImporteTotal.setComponentPopupMenu(SwingUtils.getMenuEmergente());
        }
        return jtxfImporteTotal;
    }

    /**
     * Método que limpia los valores de los campos de escala de la modalidad B.
     */
    public void setLimpiarValoresEscalar() {
        // Blanks all eight amount fields and leaves the labels as they are. The order does not
        // matter, because each field is set on its own.
        getJtxfImporte401().setText("");
        getJtxfImporte402().setText("");
        getJtxfImporteA().setText("");
        getJtxfImporteDe().setText("");
        getJtxfImporteHasta().setText("");
        getJtxfImportePorCada().setText("");
        getJtxfImporteResto().setText("");
        getJtxfImporteTotal().setText("");
    }
}
