/*
 * Builds a fixed-layout Swing form panel with up to two rows of amount entry, one for deliveries
 * and one for acquisitions. Each row has a wrapped description label, two black numbered box
 * badges and two right-aligned text fields, placed under shared "Base" and "Cuota" column headers.
 * The flags given to the constructor decide which rows are created and added, where the
 * acquisitions row sits, how tall the panel is and which box numbers it shows. Components are
 * created lazily by public getters during initialisation, and the clearing and enabling methods
 * then work on those same field instances.
 */
package org.bravanor.ext.pa.tributos.vista.paneles.liquidacion;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

public class PanelDatosCriterioCaja extends JPanel {

    private static final long serialVersionUID = 1935112723884672401L;

    /**
     * Sized for both rows; when only one row is shown, the constructor path takes 76 pixels off
     * the height, giving 836 by 126.
     */
    private static final int ANCHO_PANEL = 836;
    private static final int ALTO_PANEL = 202;

    /**
     * Default border title used by the constructors that take no title argument.
     */
    public static final String TITULO = " - Exclusivamente para sujetos pasivos acogidos al R.E.C.C. y para aquellos que sean destinatarios de operaciones afectadas por el mismo";

    /**
     * The HTML line breaks make the JLabel wrap onto four lines that fit the 393 by 64 bounds of
     * the description label; the trailing dots lead the eye across to the box badges.
     */
    public static final String TEXTO_IMPORTE_ENTREGAS = "<html>" +
            "Importes de las entregas de bienes y prestaciones de servicios a <br/>" +
            "las que habiéndoles aplicado el &nbsp; régimen especial del criterio de <br/>" +
            "caja hubieran resultado devengadas conforme a la regla general <br/>" +
            "de devengo contenida en el art. 18 de la Ley 20/1991.......................</html>";

    /**
     * Uses the same four-line HTML wrapping as the deliveries text; the non-breaking spaces widen
     * the gaps so the lines line up with the other label.
     */
    public static final String TEXTO_IMPORTE_ADQUISICIONES = "<html>" +
            "Importes de las adquisiciones de bienes y servicios a las que sea <br/>" +
            "de &nbsp; aplicación &nbsp; o afecte &nbsp; el régimen especial &nbsp; del criterio de &nbsp; caja <br/>" +
            "conforme a la regla general de devengo contenida en el &nbsp; art. 18 de <br/>" +
            "la Ley 20/1991..............................................................................................</html>";

    private JLabel jlblBase = null;
    private JLabel jlblCuota = null;
    private JLabel jlblImportesEntregasBienesServiciosRecc = null;
    private JLabel jlblImportesAdquisicionesBienesServiciosRecc = null;
    private JLabel jlblCasImportesEntregasBienesServiciosReccBase = null;
    private JLabel jlblCasImportesEntregasBienesServiciosReccCuota = null;
    private JLabel jlblCasImportesAdquisicionesBienesServiciosReccBase = null;
    private JLabel jlblCasImportesAdquisicionesBienesServiciosReccCuota = null;
    private JTextField jtxfImportesEntregasBienesServiciosReccBase = null;
    private JTextField jtxfImportesEntregasBienesServiciosReccCuota = null;
    private JTextField jtxfImportesAdquisicionesBienesServiciosReccBase = null;
    private JTextField jtxfImportesAdquisicionesBienesServiciosReccCuota = null;

    /**
     * Fixed at construction. These two flags select the rows that are added, the vertical offsets
     * of the acquisitions row and the box number arithmetic, so they must be set before any getter
     * runs.
     */
    private boolean importesEntrega = true;
    private boolean importesAdquisicion = true;

    /**
     * Box number shown on the first badge; the rest follow on consecutively. With 50 and both
     * rows, deliveries show 50 and 51 and acquisitions show 52 and 53. Without the deliveries row,
     * acquisitions show 50 and 51.
     */
    private int numeroPrimeraCasilla = 0;

    /**
     * Shows both rows under the default title.
     */
    public PanelDatosCriterioCaja(final int numeroPrimeraCasilla) {
        this(TITULO, true, true, numeroPrimeraCasilla);
    }

    /**
     * Shows both rows under a caller-supplied title; a null title leaves the panel without a
     * border.
     */
    public PanelDatosCriterioCaja(final String titulo, final int numeroPrimeraCasilla) {
        this(titulo, true, true, numeroPrimeraCasilla);
    }

    /**
     * Selects the rows but keeps the default title.
     */
    public PanelDatosCriterioCaja(final boolean importesEntrega, final boolean importesAdquisicion, final int numeroPrimeraCasilla) {
        this(TITULO, importesEntrega, importesAdquisicion, numeroPrimeraCasilla);
    }

    /**
     * Every other constructor delegates here.
     */
    public PanelDatosCriterioCaja(final String titulo, final boolean importesEntrega, final boolean importesAdquisicion,
            final int numeroPrimeraCasilla) {
        super();
        // The fields are assigned before inicializar because the getters it calls read
        // importesEntrega and numeroPrimeraCasilla when they build their components.
        this.importesEntrega = importesEntrega;
        this.importesAdquisicion = importesAdquisicion;
        this.numeroPrimeraCasilla = numeroPrimeraCasilla;
        inicializar(titulo);
    }

    private void inicializar(String titulo) {
    	TitledBorder titledBorder = null;
    	// A null title skips border creation, so setBorder receives null. Passing a null inner
    	// border to createTitledBorder lets TitledBorder fall back to the look-and-feel default
    	// border.
    	if (titulo != null) { 
    		titledBorder = BorderFactory.createTitledBorder(null, titulo, TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null); //NOI18N
    		titledBorder.setTitleFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
    		titledBorder.setTitleColor(Color.black);
    	}
    	setBorder(titledBorder);
        // With no layout manager, every child keeps the bounds set in its getter, and the panel's
        // own size has to be set explicitly.
        setLayout(null);
        // With both rows the panel is 202 pixels tall; with only one it is 126. The headers are
        // added even when both flags are false, giving a 126-pixel panel with headers only.
        setDimension(new Dimension(ANCHO_PANEL, (importesEntrega && importesAdquisicion) ? ALTO_PANEL : (ALTO_PANEL - 76)));
        add(getJlblBase(), null);
        add(getJlblCuota(), null);
        // Calling a getter creates its component, so components for a row that is left out stay
        // null unless outside code calls their getters later.
        if (importesEntrega) {
            add(getJlblImportesEntregasBienesServiciosRecc(), null);
            add(getJlblCasImportesEntregasBienesServiciosReccBase(), null);
            add(getJlblCasImportesEntregasBienesServiciosReccCuota(), null);
            add(getJtxfImportesEntregasBienesServiciosReccBase(), null);
            add(getJtxfImportesEntregasBienesServiciosReccCuota(), null);
        }
        if (importesAdquisicion) {
            add(getJlblImportesAdquisicionesBienesServiciosRecc(), null);
            add(getJlblCasImportesAdquisicionesBienesServiciosReccBase(), null);
            add(getJlblCasImportesAdquisicionesBienesServiciosReccCuota(), null);
            add(getJtxfImportesAdquisicionesBienesServiciosReccBase(), null);
            add(getJtxfImportesAdquisicionesBienesServiciosReccCuota(), null);
        }
    }

    /**
     * Sets both values so the panel has the right bounds when it is placed directly in a
     * null-layout parent, and a correct hint when a layout manager sizes it.
     */
    private void setDimension(Dimension dimension) {
        setSize(dimension);
        setPreferredSize(dimension);
    }

    /**
     * Like every getter here, this builds the component on the first call and then returns the
     * same instance. The bounds (x 434, width 180) match the Base text fields, so the header is
     * centred over that column.
     */
    public JLabel getJlblBase() {
        if (jlblBase == null) {
            jlblBase = new JLabel();
            jlblBase.setHorizontalAlignment(SwingConstants.CENTER);
            jlblBase.setText("Base"); //NOI18N
            jlblBase.setBounds(434, 28, 180, 16);
            jlblBase.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
        }
        return jlblBase;
    }

    /**
     * The bounds x 645 and width 180 match the Cuota text fields below.
     */
    public JLabel getJlblCuota() {
        if (jlblCuota == null) {
            jlblCuota = new JLabel();
            jlblCuota.setHorizontalAlignment(SwingConstants.CENTER);
            jlblCuota.setText("Cuota"); //NOI18N
            jlblCuota.setBounds(645, 28, 180, 16);
            jlblCuota.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
        }
        return jlblCuota;
    }

    /**
     * Always at y 42, the top of the first row; its 64-pixel height ends at y 106.
     */
    public JLabel getJlblImportesEntregasBienesServiciosRecc() {
        if (jlblImportesEntregasBienesServiciosRecc == null) {
            jlblImportesEntregasBienesServiciosRecc = new JLabel();
            jlblImportesEntregasBienesServiciosRecc.setText(TEXTO_IMPORTE_ENTREGAS);
            jlblImportesEntregasBienesServiciosRecc.setBounds(10, 42, 393, 64);
            jlblImportesEntregasBienesServiciosRecc.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
        }
        return jlblImportesEntregasBienesServiciosRecc;
    }

    /**
     * A 20 by 20 badge at x 413 that ends at 433, just left of the Base field starting at 434. It
     * sits at y 82, the same line as the text fields, which aligns it with the last line of the
     * wrapped description.
     */
    public JLabel getJlblCasImportesEntregasBienesServiciosReccBase() {
        if (jlblCasImportesEntregasBienesServiciosReccBase == null) {
            jlblCasImportesEntregasBienesServiciosReccBase = new JLabel(SwingUtils.getNumeroCasillaConFormato(numeroPrimeraCasilla));
            jlblCasImportesEntregasBienesServiciosReccBase.setOpaque(true);
            jlblCasImportesEntregasBienesServiciosReccBase.setHorizontalAlignment(SwingConstants.CENTER);
            jlblCasImportesEntregasBienesServiciosReccBase.setForeground(Color.WHITE);
            jlblCasImportesEntregasBienesServiciosReccBase.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
            jlblCasImportesEntregasBienesServiciosReccBase.setBackground(Color.BLACK);
            jlblCasImportesEntregasBienesServiciosReccBase.setBounds(413, 82, 20, 20);
        }
        return jlblCasImportesEntregasBienesServiciosReccBase;
    }

    /**
     * Shows the next box number after the Base badge and sits at x 624, just left of the Cuota
     * field at 645.
     */
    public JLabel getJlblCasImportesEntregasBienesServiciosReccCuota() {
        if (jlblCasImportesEntregasBienesServiciosReccCuota == null) {
            jlblCasImportesEntregasBienesServiciosReccCuota = new JLabel(SwingUtils.getNumeroCasillaConFormato(numeroPrimeraCasilla
                    + 1));
            jlblCasImportesEntregasBienesServiciosReccCuota.setOpaque(true);
            jlblCasImportesEntregasBienesServiciosReccCuota.setHorizontalAlignment(SwingConstants.CENTER);
            jlblCasImportesEntregasBienesServiciosReccCuota.setForeground(Color.WHITE);
            jlblCasImportesEntregasBienesServiciosReccCuota.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
            jlblCasImportesEntregasBienesServiciosReccCuota.setBackground(Color.BLACK);
            jlblCasImportesEntregasBienesServiciosReccCuota.setBounds(624, 82, 20, 20);
        }
        return jlblCasImportesEntregasBienesServiciosReccCuota;
    }

    /**
     * Amounts are right-aligned. The context menu comes from JFrameModeloComun.getMenuEmergente,
     * and each field calls it when it is created.
     */
    public JTextField getJtxfImportesEntregasBienesServiciosReccBase() {
        if (jtxfImportesEntregasBienesServiciosReccBase == null) {
            jtxfImportesEntregasBienesServiciosReccBase = new JTextField();
            jtxfImportesEntregasBienesServiciosReccBase.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
            jtxfImportesEntregasBienesServiciosReccBase.setText(""); //NOI18N
            jtxfImportesEntregasBienesServiciosReccBase.setHorizontalAlignment(SwingConstants.RIGHT);
            jtxfImportesEntregasBienesServiciosReccBase.setBackground(Color.WHITE);
            jtxfImportesEntregasBienesServiciosReccBase.setBounds(434, 82, 180, 20);
            jtxfImportesEntregasBienesServiciosReccBase.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
        }
        return jtxfImportesEntregasBienesServiciosReccBase;
    }

    public JTextField getJtxfImportesEntregasBienesServiciosReccCuota() {
        if (jtxfImportesEntregasBienesServiciosReccCuota == null) {
            jtxfImportesEntregasBienesServiciosReccCuota = new JTextField();
            jtxfImportesEntregasBienesServiciosReccCuota.setText(""); //NOI18N
            jtxfImportesEntregasBienesServiciosReccCuota.setHorizontalAlignment(SwingConstants.RIGHT);
            jtxfImportesEntregasBienesServiciosReccCuota.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
            jtxfImportesEntregasBienesServiciosReccCuota.setBounds(645, 82, 180, 20);
            jtxfImportesEntregasBienesServiciosReccCuota.setBackground(Color.WHITE);
            jtxfImportesEntregasBienesServiciosReccCuota.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
        }
        return jtxfImportesEntregasBienesServiciosReccCuota;
    }

    /**
     * The acquisitions label drops to y 115 when the deliveries row occupies 42 to 106; otherwise
     * it moves up into the first row's slot at y 42.
     */
    public JLabel getJlblImportesAdquisicionesBienesServiciosRecc() {
        if (jlblImportesAdquisicionesBienesServiciosRecc == null) {
            jlblImportesAdquisicionesBienesServiciosRecc = new JLabel();
            jlblImportesAdquisicionesBienesServiciosRecc.setText(TEXTO_IMPORTE_ADQUISICIONES);
            jlblImportesAdquisicionesBienesServiciosRecc.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
            jlblImportesAdquisicionesBienesServiciosRecc.setBounds(10, importesEntrega ? 115 : 42, 393, 64);
        }
        return jlblImportesAdquisicionesBienesServiciosRecc;
    }

    public JLabel getJlblCasImportesAdquisicionesBienesServiciosReccBase() {
        if (jlblCasImportesAdquisicionesBienesServiciosReccBase == null) {
            // Skips the two numbers that the deliveries row uses when it is present. With a first
            // box of 10, this badge shows 12, or 10 without deliveries. importesEntrega is read
            // only at creation time.
            jlblCasImportesAdquisicionesBienesServiciosReccBase = new JLabel(SwingUtils
                    .getNumeroCasillaConFormato(numeroPrimeraCasilla + (importesEntrega ? 2 : 0)));
            jlblCasImportesAdquisicionesBienesServiciosReccBase.setOpaque(true);
            jlblCasImportesAdquisicionesBienesServiciosReccBase.setHorizontalAlignment(SwingConstants.CENTER);
            jlblCasImportesAdquisicionesBienesServiciosReccBase.setForeground(Color.WHITE);
            jlblCasImportesAdquisicionesBienesServiciosReccBase.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
            jlblCasImportesAdquisicionesBienesServiciosReccBase.setBackground(Color.BLACK);
            // Row offsets: y 154 in the second row, or 82 when this is the only row. The same pair
            // of values is used for every badge and field in the row.
            jlblCasImportesAdquisicionesBienesServiciosReccBase.setBounds(413, importesEntrega ? 154 : 82, 20, 20);
        }
        return jlblCasImportesAdquisicionesBienesServiciosReccBase;
    }

    public JLabel getJlblCasImportesAdquisicionesBienesServiciosReccCuota() {
        if (jlblCasImportesAdquisicionesBienesServiciosReccCuota == null) {
            jlblCasImportesAdquisicionesBienesServiciosReccCuota = new JLabel(SwingUtils
                    .getNumeroCasillaConFormato(numeroPrimeraCasilla + (importesEntrega ? 3 : 1)));
            jlblCasImportesAdquisicionesBienesServiciosReccCuota.setOpaque(true);
            jlblCasImportesAdquisicionesBienesServiciosReccCuota.setHorizontalAlignment(SwingConstants.CENTER);
            jlblCasImportesAdquisicionesBienesServiciosReccCuota.setForeground(Color.WHITE);
            jlblCasImportesAdquisicionesBienesServiciosReccCuota.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
            jlblCasImportesAdquisicionesBienesServiciosReccCuota.setBackground(Color.BLACK);
            jlblCasImportesAdquisicionesBienesServiciosReccCuota.setBounds(624, importesEntrega ? 154 : 82, 20, 20);
        }
        return jlblCasImportesAdquisicionesBienesServiciosReccCuota;
    }

    public JTextField getJtxfImportesAdquisicionesBienesServiciosReccBase() {
        if (jtxfImportesAdquisicionesBienesServiciosReccBase == null) {
            jtxfImportesAdquisicionesBienesServiciosReccBase = new JTextField();
            jtxfImportesAdquisicionesBienesServiciosReccBase.setText(""); //NOI18N
            jtxfImportesAdquisicionesBienesServiciosReccBase.setHorizontalAlignment(SwingConstants.RIGHT);
            jtxfImportesAdquisicionesBienesServiciosReccBase.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
            jtxfImportesAdquisicionesBienesServiciosReccBase.setBackground(Color.WHITE);
            // Shares the row's y offset with the badges so the field and its box number stay on
            // one line.
            jtxfImportesAdquisicionesBienesServiciosReccBase.setBounds(434, (importesEntrega ? 154 : 82), 180, 20);
            jtxfImportesAdquisicionesBienesServiciosReccBase.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
        }
        return jtxfImportesAdquisicionesBienesServiciosReccBase;
    }

    public JTextField getJtxfImportesAdquisicionesBienesServiciosReccCuota() {
        if (jtxfImportesAdquisicionesBienesServiciosReccCuota == null) {
            jtxfImportesAdquisicionesBienesServiciosReccCuota = new JTextField();
            jtxfImportesAdquisicionesBienesServiciosReccCuota.setText(""); //NOI18N
            jtxfImportesAdquisicionesBienesServiciosReccCuota.setHorizontalAlignment(SwingConstants.RIGHT);
            jtxfImportesAdquisicionesBienesServiciosReccCuota.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
            jtxfImportesAdquisicionesBienesServiciosReccCuota.setBackground(Color.WHITE);
            // Same x as the deliveries Cuota field and the Cuota header, so both rows form a
            // single column.
            jtxfImportesAdquisicionesBienesServiciosReccCuota.setBounds(645, importesEntrega ? 154 : 82, 180, 20);
            jtxfImportesAdquisicionesBienesServiciosReccCuota.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
        }
        return jtxfImportesAdquisicionesBienesServiciosReccCuota;
    }

    /**
     * Empties the amount fields of the rows present. It works on the fields themselves, not through the getters.
     */
    public void limpiar() {
    	// The flags restrict clearing to the rows built during initialisation, which are the only
    	// ones whose fields are guaranteed to exist.
    	if (importesAdquisicion) {
    	jtxfImportesAdquisicionesBienesServiciosReccBase.setText("");
    	jtxfImportesAdquisicionesBienesServiciosReccCuota.setText("");
    	}
    	if (importesEntrega) {
    	jtxfImportesEntregasBienesServiciosReccBase.setText("");
    	jtxfImportesEntregasBienesServiciosReccCuota.setText("");
    	}
    }
    
    /**
     * Reads the fields directly without checking importesEntrega, so it relies on the deliveries
     * fields having been created, either by initialisation with that flag set or by an earlier
     * getter call.
     */
    public void limpiarCasillasImportesEntregas() {
    	jtxfImportesEntregasBienesServiciosReccBase.setText("");
    	jtxfImportesEntregasBienesServiciosReccCuota.setText("");
    }
    
    /**
     * Reads the fields directly without checking importesAdquisicion, so it relies on the
     * acquisitions fields having been created, either by initialisation or by an earlier getter
     * call.
     */
    public void limpiarCasillasImportesAdquisiciones() {
    	jtxfImportesAdquisicionesBienesServiciosReccBase.setText("");
    	jtxfImportesAdquisicionesBienesServiciosReccCuota.setText("");
    }
    
    /**
     * Changes only the amount fields; labels and box numbers look the same in both states.
     */
    @Override
    public void setEnabled(boolean habilitado) {
    	// Disabled fields take the shared non-focusable box colour from JFrameModeloComun, and
    	// enabled ones go back to white. This matches the white background the getters set at
    	// creation.
    	Color fondo = habilitado ? Color.WHITE : JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE;
    	// Only the rows selected at construction are touched, because a row left out has no fields
    	// created by initialisation.
    	if (importesAdquisicion) {
    		jtxfImportesAdquisicionesBienesServiciosReccBase.setEnabled(habilitado);
    		jtxfImportesAdquisicionesBienesServiciosReccCuota.setEnabled(habilitado);
    		jtxfImportesAdquisicionesBienesServiciosReccBase.setBackground(fondo);
    		jtxfImportesAdquisicionesBienesServiciosReccCuota.setBackground(fondo);
    	}
    	if (importesEntrega) {
    		jtxfImportesEntregasBienesServiciosReccBase.setEnabled(habilitado);
    		jtxfImportesEntregasBienesServiciosReccCuota.setEnabled(habilitado);
    		jtxfImportesEntregasBienesServiciosReccBase.setBackground(fondo);
    		jtxfImportesEntregasBienesServiciosReccCuota.setBackground(fondo);
    	}
    }
    
}
