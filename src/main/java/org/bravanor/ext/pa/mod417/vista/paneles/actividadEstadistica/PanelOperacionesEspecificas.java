/*
 * Builds a fixed-size panel with thirteen labelled amount fields and a read-only total row beneath
 * them. The thirteen fields are held in a PanelImportesUnaCasilla, and their box numbers start at
 * 52. Every component is created lazily by its getter and then cached. addPaneles places the
 * components and limpiarPaneles empties the inputs. The total row is positioned from the height of
 * the amounts panel, so that panel is always built first by whichever getter asks for it. Public
 * getters expose each amount field by its list index, plus the total field, so other code can fill
 * or read them; the panel itself never computes the total.
 */
package org.bravanor.ext.pa.mod417.vista.paneles.actividadEstadistica;

import java.awt.Color;
import java.util.Arrays;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.paneles.PanelDatosBase;
import org.bravanor.ext.pa.tributos.vista.paneles.PanelImportesUnaCasilla;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

public class PanelOperacionesEspecificas extends PanelDatosBase {

    // === -------------------------------------------------------------------------------------------------
    // === ATRIBUTOS DE CLASE
    // === -------------------------------------------------------------------------------------------------
    private static final long serialVersionUID = 1622405409269446169L;
    /**
     * Width and height handed to the PanelDatosBase constructor together with the title.
     */
    private static final int ANCHO_PANEL = 856;
    private static final int ALTO_PANEL = 363;

    /**
     * Box number of the first amount. The total's box number is derived from it as 52 + 13 titles
     * = 65.
     */
    private static final int NUMERO_PRIMERA_CASILLA = 52;

    /**
     * The order of this list fixes the index each public getter passes to getJtxfTextoEnLista:
     * title 0 is box 52 and title 12 is box 64. Its size also sets the total box number. Inserting
     * or reordering a title shifts both, and the fixed formula text on the total label would then
     * no longer match.
     */
    private static final List<String> titulosImporte = Arrays.asList(//
            "Operaciones en régimen general",//
            "Operaciones a las que habiéndoles sido aplicado el régimen especial de criterio de caja hubieran resultado devengadas conforme a la regla general de devengo contenida en el artículo 18 de la Ley 20/1991",//
            "Exportaciones definitivas y operaciones asimiladas a la exportación",//
            "Operaciones relativas a áreas exentas",//
            "Operaciones interiores exentas por el artículo 25 de la Ley 19/1994 realizadas por sujeto pasivo",//
            "Otras operaciones exentas con derecho a deducción",//
            "Operaciones exentas sin derecho a deducción",//
            "Operaciones no sujetas por reglas de localización o con inversión del sujeto pasivo",//
            "Operaciones en régimen especial de la agricultura, ganadería y pesca",//
            "Operaciones en régimen especial de bienes usados, objetos de arte, antigüedades o colección",//
            "Operaciones en régimen especial de agencias de viaje",//
            "Entrega de bienes inmuebles y operaciones financieras, no habituales",//
            "Entrega de bienes de inversión para el transmitente"//
    );

    // === -------------------------------------------------------------------------------------------------
    // === ATRIBUTOS DE INSTANCIA
    // === -------------------------------------------------------------------------------------------------
    private JLabel jlblTotalVolumenOperaciones;
    /**
     * Black box-number badge that sits beside the total label.
     */
    private JLabel jlblCasTotalVolumenOperaciones;
    /**
     * Read-only field that shows the total; it is only cleared here and never filled.
     */
    private JTextField jtxfTotalVolumenOperaciones;

    /**
     * Built on first request; its height anchors the vertical position of the whole total row.
     */
    private PanelImportesUnaCasilla panelImportesUnaCasilla;

    // === -------------------------------------------------------------------------------------------------
    // === CONSTRUCTORES
    // === -------------------------------------------------------------------------------------------------
    public PanelOperacionesEspecificas() {
        // The spaces around the title are part of the string passed to the base panel.
        super(" Operaciones específicas ", ANCHO_PANEL, ALTO_PANEL);
    }

    // === -------------------------------------------------------------------------------------------------
    // === GET Y SET COMPONENTES
    // === -------------------------------------------------------------------------------------------------

    /* (non-Javadoc)
     * @see org.bravanor.ext.pa.tributos.vista.paneles.PanelDatosBase#addPaneles()
     */
    @Override
    public void addPaneles() {
        // The amounts panel is added first; calling its getter here also guarantees it exists
        // before the total-row getters read its height.
        add(getPanelImportesUnaCasilla(), null);
        add(getJlblTotalVolumenOperaciones(), null);
        add(getJlblCasTotalVolumenOperaciones(), null);
        add(getJtxfTotalVolumenOperaciones(), null);
    }

    /* (non-Javadoc)
     * @see org.bravanor.ext.pa.tributos.vista.paneles.PanelDatosBase#limpiarPaneles()
     */
    @Override
    public void limpiarPaneles() {
        // Only the input values are cleared; the labels and the box badge keep their text.
        getPanelImportesUnaCasilla().limpiar();
        getJtxfTotalVolumenOperaciones().setText("");
    }

    private PanelImportesUnaCasilla getPanelImportesUnaCasilla() {
        if (panelImportesUnaCasilla == null) {
            // Receives the starting box number and the titles; the fields it creates are looked up
            // later by position in this list.
            panelImportesUnaCasilla = new PanelImportesUnaCasilla(NUMERO_PRIMERA_CASILLA, titulosImporte);
            panelImportesUnaCasilla.setLocation(3, 16);
        }
        return panelImportesUnaCasilla;
    }

    private JLabel getJlblTotalVolumenOperaciones() {
        if (jlblTotalVolumenOperaciones == null) {
            jlblTotalVolumenOperaciones = new JLabel();
            // The formula is literal text naming boxes 52 to 64, with the last two subtracted, and
            // does not follow changes to the title list.
            jlblTotalVolumenOperaciones.setText("Total volumen de operaciones ( 52 + 53 + 54 + 55 + 56 + 57 + 58 + 59 + 60 + 61 + 62 - 63 - 64 ) ......................");
            // y is the amounts panel height plus 30. For example, a panel 250 pixels tall puts
            // this row at y = 280. The badge and the total field use the same offset so all three
            // line up.
            jlblTotalVolumenOperaciones.setBounds(53, getPanelImportesUnaCasilla().getHeight() + 30, 571, 20);
            jlblTotalVolumenOperaciones.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
        }
        return jlblTotalVolumenOperaciones;
    }

    /**
     * Creates a new dotted label on every call, at fixed bounds, instead of caching one.
     */
    private JLabel getJlbl() {
        JLabel jlb = new JLabel("............................................................................................................................................................................................................");
        jlb.setBounds(10, 314, 614, 16);
        jlb.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
        return jlb;
    }

    private JLabel getJlblCasTotalVolumenOperaciones() {
        if (jlblCasTotalVolumenOperaciones == null) {
            // 52 + 13 = 65 is formatted by SwingUtils as the box number of the total.
            jlblCasTotalVolumenOperaciones = new JLabel(
                    SwingUtils.getNumeroCasillaConFormato(NUMERO_PRIMERA_CASILLA + titulosImporte.size()));
            // A JLabel is not opaque by default, so without this the black background would not be
            // painted behind the white digits.
            jlblCasTotalVolumenOperaciones.setOpaque(true);
            jlblCasTotalVolumenOperaciones.setHorizontalAlignment(SwingConstants.CENTER);
            jlblCasTotalVolumenOperaciones.setForeground(Color.WHITE);
            jlblCasTotalVolumenOperaciones.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
            jlblCasTotalVolumenOperaciones.setBackground(Color.BLACK);
            jlblCasTotalVolumenOperaciones.setBounds(627, getPanelImportesUnaCasilla().getHeight() + 30, 20, 20);
        }
        return jlblCasTotalVolumenOperaciones;
    }

    public JTextField getJtxfTotalVolumenOperaciones() {
        if (jtxfTotalVolumenOperaciones == null) {
            jtxfTotalVolumenOperaciones = new JTextField();
            // Disabled plus a black disabled-text colour keeps the total legible while blocking
            // input; it is also made non-editable and non-focusable, so it is never a tab stop.
            jtxfTotalVolumenOperaciones.setEnabled(false);
            jtxfTotalVolumenOperaciones.setDisabledTextColor(Color.BLACK);
            jtxfTotalVolumenOperaciones.setEditable(false);
            jtxfTotalVolumenOperaciones.setFocusable(false);
            jtxfTotalVolumenOperaciones.setText("");
            jtxfTotalVolumenOperaciones.setHorizontalAlignment(SwingConstants.RIGHT);
            jtxfTotalVolumenOperaciones.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
            jtxfTotalVolumenOperaciones.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
            // x = 648 places the field just right of the badge (627 + 20 wide), on the same row.
            jtxfTotalVolumenOperaciones.setBounds(648, getPanelImportesUnaCasilla().getHeight() + 30, 180, 20);
        }
        return jtxfTotalVolumenOperaciones;
    }

    /**
     * Index 0, the first title, box 52.
     */
    public JTextField getJtxfOperacionesRegimenGeneral() {
        return getPanelImportesUnaCasilla().getJtxfTextoEnLista(0);
    }

    public JTextField getJtxfOperacionesDevengadasResultadoAplicarRegimenEspecialCriterioCaja() {
        return getPanelImportesUnaCasilla().getJtxfTextoEnLista(1);
    }

    public JTextField getJtxfExportacionesDefinitivasYOperacionesAsimiladasExportacion() {
        return getPanelImportesUnaCasilla().getJtxfTextoEnLista(2);
    }

    public JTextField getJtxfOperacionesRelativasAreasExentas() {
        return getPanelImportesUnaCasilla().getJtxfTextoEnLista(3);
    }

    public JTextField getJtxfOperacionesInterioresExentasArticulo25() {
        return getPanelImportesUnaCasilla().getJtxfTextoEnLista(4);
    }

    public JTextField getJtxfOtrasOperacionesExentasDerechoDeduccion() {
        return getPanelImportesUnaCasilla().getJtxfTextoEnLista(5);
    }

    public JTextField getJtxfOperacionesExentasSinDerechoDeduccion() {
        return getPanelImportesUnaCasilla().getJtxfTextoEnLista(6);
    }

    /**
     * Index 7 corresponds to box 59.
     */
    public JTextField getJtxfOperacionesNoSujetasPorReglasLocalizacion() {
        return getPanelImportesUnaCasilla().getJtxfTextoEnLista(7);
    }

    public JTextField getJtxfOperacionesRegimenEspecialAgriculturaGanaderiaPesca() {
        return getPanelImportesUnaCasilla().getJtxfTextoEnLista(8);
    }

    public JTextField getJtxfOperacionesRegimenEspecialBienesUsadosYObjetosArte() {
        return getPanelImportesUnaCasilla().getJtxfTextoEnLista(9);
    }

    public JTextField getJtxfOperacionesRegimenEspecialAgenciasViaje() {
        return getPanelImportesUnaCasilla().getJtxfTextoEnLista(10);
    }

    public JTextField getJtxfEntregaBienesInmueblesYOperacionesFinancierasNoHabituales() {
        return getPanelImportesUnaCasilla().getJtxfTextoEnLista(11);
    }

    /**
     * Index 12, the last title and box 64, which the total formula subtracts.
     */
    public JTextField getJtxfEntregaBienesInversionTransmitente() {
        return getPanelImportesUnaCasilla().getJtxfTextoEnLista(12);
    }

}
