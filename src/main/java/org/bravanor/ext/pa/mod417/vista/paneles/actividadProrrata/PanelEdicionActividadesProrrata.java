/*
 * Form for editing one prorrata rule. It holds a CNAE combo, two amount fields, a type combo and a
 * read-only prorrata percentage. Each component is built lazily by its getter and placed at
 * absolute bounds: labels sit on rows y = 40 and y = 100, with their inputs 20 pixels below at y =
 * 60 and y = 120. addPaneles adds all labels first and then all inputs. limpiar resets the five
 * inputs. Public getters expose the inputs so other code can load combo items and read or write
 * values; nothing here fills the combos or computes the prorrata.
 */
package org.bravanor.ext.pa.mod417.vista.paneles.actividadProrrata;

import java.awt.Color;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.componentes.PAJComboUtils;
import org.bravanor.ext.pa.tributos.vista.paneles.entidades.PanelEdicionEntidad;

public class PanelEdicionActividadesProrrata extends PanelEdicionEntidad {

    // === -------------------------------------------------------------------------------------------------
    // === ATRIBUTOS DE CLASE
    // === -------------------------------------------------------------------------------------------------
    private static final long serialVersionUID = -3980325105546540732L;

    // === -------------------------------------------------------------------------------------------------
    // === ATRIBUTOS DE INSTANCIA
    // === -------------------------------------------------------------------------------------------------
    private JLabel jlblCnae;
    private JLabel jlblImporteTotalOperaciones;
    private JLabel jlblImporteOperacionesDerechoDeduccion;
    private JLabel jlblTipo;
    private JLabel jlblProrrata;

    /**
     * Both combos are editable, so text can be typed as well as chosen from the list.
     */
    private JComboBox jcmbCNAE;
    private JComboBox jcmbTipo;

    private JTextField jtxfImporteTotalOperaciones;
    private JTextField jtxfImporteOperacionesDerechoDeduccion;
    /**
     * Display-only: not editable or focusable.
     */
    private JTextField jtxfProrrata;

    /**
     * One PAJComboUtils instance, created lazily and used for the CNAE combo's popup listener.
     */
    private PAJComboUtils paJComboUtils;

    // === -------------------------------------------------------------------------------------------------
    // === CONSTRUCTORES
    // === -------------------------------------------------------------------------------------------------
    public PanelEdicionActividadesProrrata() {
        // Uses the container's constants so a panel built this way has the same size as the one
        // PanelActividadesProrrata creates.
        this(" Editor regla de prorrata ", PanelActividadesProrrata.ANCHO_PANEL_RELACION_EDICION, PanelActividadesProrrata.ALTO_PANEL_EDICION);
    }

    public PanelEdicionActividadesProrrata(String titulo, int ancho, int alto) {
        super(titulo, ancho, alto);
    }

    // === -------------------------------------------------------------------------------------------------
    // === GET Y SET COMPONENTES
    // === -------------------------------------------------------------------------------------------------
    /* (non-Javadoc)
     * @see org.bravanor.ext.pa.tributos.vista.paneles.entidades.PanelEdicionEntidad#getNombreEntidad()
     */
    @Override
    public String getNombreEntidad() {
        // Returns null as the entity name.
        return null;
    }

    /* (non-Javadoc)
     * @see org.bravanor.ext.pa.tributos.vista.paneles.entidades.PanelEdicionEntidad#addPaneles()
     */
    @Override
    public void addPaneles() {
        add(getJlblCnae(), null);
        add(getJlblImporteTotalOperaciones(), null);
        add(getJlblImporteOperacionesDerechoDeduccion(), null);
        add(getJlblTipo(), null);
        add(getJlblProrrata(), null);

        add(getJcmbCNAE(), null);
        add(getJtxfImporteTotalOperaciones(), null);
        add(getJtxfImporteOperacionesDerechoDeduccion(), null);
        add(getJcmbTipo(), null);
        add(getJtxfProrrata(), null);
    }
    /* (non-Javadoc)
     * @see org.bravanor.ext.pa.tributos.vista.paneles.entidades.PanelEdicionEntidad#limpiar()
     */
    @Override
    public void limpiar() {
        // Index -1 leaves no item selected in either combo.
        getJcmbCNAE().setSelectedIndex(-1);
        getJtxfImporteTotalOperaciones().setText("");
        getJtxfImporteOperacionesDerechoDeduccion().setText("");
        getJcmbTipo().setSelectedIndex(-1);
        getJtxfProrrata().setText("");;
    }

    /**
     * Created on first use by getJcmbCNAE.
     */
    private PAJComboUtils getPAJComboUtils() {
        if (paJComboUtils == null) {
            paJComboUtils = new PAJComboUtils();
        }
        return paJComboUtils;
    }
    private JLabel getJlblCnae() {
        if (jlblCnae == null) {
            jlblCnae = new JLabel();
            jlblCnae.setText("C.N.A.E.");
            jlblCnae.setHorizontalTextPosition(SwingConstants.CENTER);
            jlblCnae.setHorizontalAlignment(SwingConstants.LEFT);
            jlblCnae.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
            // The x of 49 matches the CNAE combo below at y = 60.
            jlblCnae.setBounds(49, 40, 66, 16);
        }
        return jlblCnae;
    }

    private JLabel getJlblImporteTotalOperaciones() {
        if (jlblImporteTotalOperaciones == null) {
            jlblImporteTotalOperaciones = new JLabel();
            jlblImporteTotalOperaciones.setText("Importe total de las operaciones");
            jlblImporteTotalOperaciones.setHorizontalTextPosition(SwingConstants.CENTER);;
            jlblImporteTotalOperaciones.setHorizontalAlignment(SwingConstants.LEFT);
            jlblImporteTotalOperaciones.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
            jlblImporteTotalOperaciones.setBounds(49, 100, 189, 16);
        }
        return jlblImporteTotalOperaciones;
    }

    private JLabel getJlblImporteOperacionesDerechoDeduccion() {
        if (jlblImporteOperacionesDerechoDeduccion == null) {
            jlblImporteOperacionesDerechoDeduccion = new JLabel();
            jlblImporteOperacionesDerechoDeduccion.setText("Importe ope. con derecho a deducción");
            jlblImporteOperacionesDerechoDeduccion.setHorizontalTextPosition(SwingConstants.CENTER);;
            jlblImporteOperacionesDerechoDeduccion.setHorizontalAlignment(SwingConstants.LEFT);
            jlblImporteOperacionesDerechoDeduccion.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
            // Label x of 281 sits two pixels right of its field at 279.
            jlblImporteOperacionesDerechoDeduccion.setBounds(281, 100, 220, 16);
        }
        return jlblImporteOperacionesDerechoDeduccion;
    }

    private JLabel getJlblTipo() {
        if (jlblTipo == null) {
            jlblTipo = new JLabel();
            jlblTipo.setText("Tipo");
            jlblTipo.setHorizontalTextPosition(SwingConstants.CENTER);;
            jlblTipo.setHorizontalAlignment(SwingConstants.LEFT);
            jlblTipo.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
            jlblTipo.setBounds(507, 100, 58, 16);
        }
        return jlblTipo;
    }

    private JLabel getJlblProrrata() {
        if (jlblProrrata == null) {
            jlblProrrata = new JLabel();
            jlblProrrata.setText("% Prorrata");
            jlblProrrata.setHorizontalTextPosition(SwingConstants.CENTER);;
            jlblProrrata.setHorizontalAlignment(SwingConstants.LEFT);
            jlblProrrata.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
            // Aligned with the prorrata field below it at x = 708.
            jlblProrrata.setBounds(708, 100, 72, 16);
        }
        return jlblProrrata;
    }

    public JComboBox getJcmbCNAE() {
        if (jcmbCNAE == null) {
            jcmbCNAE = new JComboBox();
            jcmbCNAE.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
            // At 725 wide, the CNAE combo spans the row from x = 49 to 774, which is the right
            // edge of the prorrata field.
            jcmbCNAE.setBounds(49, 60, 725, 20);
            jcmbCNAE.setEditable(true);
            // Adds the popup menu listener supplied by PAJComboUtils.
            jcmbCNAE.addPopupMenuListener(getPAJComboUtils().modeloItemJcombo());
        }
        return jcmbCNAE;
    }

    public JTextField getJtxfImporteTotalOperaciones() {
        if (jtxfImporteTotalOperaciones == null) {
            jtxfImporteTotalOperaciones = new JTextField();
            jtxfImporteTotalOperaciones.setText("");
            jtxfImporteTotalOperaciones.setHorizontalAlignment(SwingConstants.RIGHT);
            jtxfImporteTotalOperaciones.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
            jtxfImporteTotalOperaciones.setBackground(Color.WHITE);
            jtxfImporteTotalOperaciones.setBounds(49, 120, 220, 20);
            // Attaches the popup menu returned by JFrameModeloComun.getMenuEmergente.
            jtxfImporteTotalOperaciones.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
        }
        return jtxfImporteTotalOperaciones;
    }

    public JTextField getJtxfImporteOperacionesDerechoDeduccion() {
        if (jtxfImporteOperacionesDerechoDeduccion == null) {
            jtxfImporteOperacionesDerechoDeduccion = new JTextField();
            jtxfImporteOperacionesDerechoDeduccion.setText("");
            jtxfImporteOperacionesDerechoDeduccion.setHorizontalAlignment(SwingConstants.RIGHT);
            jtxfImporteOperacionesDerechoDeduccion.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
            jtxfImporteOperacionesDerechoDeduccion.setBackground(Color.WHITE);
            jtxfImporteOperacionesDerechoDeduccion.setBounds(279, 120, 220, 20);
            jtxfImporteOperacionesDerechoDeduccion.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
        }
        return jtxfImporteOperacionesDerechoDeduccion;
    }

    public JComboBox getJcmbTipo() {
        if (jcmbTipo == null) {
            jcmbTipo = new JComboBox();
            jcmbTipo.setEditable(true);
            jcmbTipo.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
            // Unlike the CNAE combo, the type combo gets no popup listener.
            jcmbTipo.setBounds(507, 120, 189, 20);
        }
        return jcmbTipo;
    }

    public JTextField getJtxfProrrata() {
        if (jtxfProrrata == null) {
            jtxfProrrata = new JTextField();
            jtxfProrrata.setText("");
            // Unlike the total field in the specific-operations panel, this field stays enabled.
            // Blocking input relies on non-editable and non-focusable settings, and the
            // non-focusable background colour marks it.
            jtxfProrrata.setEditable(false);
            jtxfProrrata.setFocusable(false);
            jtxfProrrata.setHorizontalAlignment(SwingConstants.CENTER);
            jtxfProrrata.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
            jtxfProrrata.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
            // At 66 wide, it ends at x = 774, the same right edge as the CNAE combo.
            jtxfProrrata.setBounds(708, 120, 66, 20);
            jtxfProrrata.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
        }
        return jtxfProrrata;
    }
}
