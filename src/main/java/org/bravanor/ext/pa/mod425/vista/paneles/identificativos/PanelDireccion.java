/*
 * Builds an address-entry panel in two rows at fixed coordinates. The upper row holds street type,
 * street name, number, staircase, floor, door and telephone. The lower row holds province,
 * municipality, postal code and fax. The constructor runs inicializar, which creates each label
 * and input through its getter and adds it. setEnabled switches every input between an editable
 * white look and a locked grey look. limpiarPanel empties the inputs. Both methods use the fields
 * directly, so they depend on inicializar having filled them.
 */
package org.bravanor.ext.pa.mod425.vista.paneles.identificativos;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.bravanor.ext.pa.mod425.vista.JFrameModelo425;
import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;

/**
 * The four combo boxes are editable and start with no entries, so what they list depends on code
 * that fills them after construction.
 */
public class PanelDireccion extends JPanel {
    private static final long serialVersionUID = -1331311027308690537L;

    /**
     * The label fields are reassigned on every call to their getters, unlike the input fields,
     * which are built once.
     */
    private JLabel jlblTipoVia;
    /**
     * Raw JComboBox fields hold the generic instances created by their getters.
     */
    private JComboBox jcmbTipoVia;
    private JLabel jlblNombreVia;
    private JTextField jtxfNombreVia;
    private JLabel jlblNumero;
    private JTextField jtxfNumero;
    private JLabel jlblEscalera;
    private JTextField jtxfEscalera;
    private JLabel jlblPiso;
    private JTextField jtxfPiso;
    private JLabel jlblPuerta;
    private JTextField jtxfPuerta;
    private JLabel jlblTelefono;
    private JTextField jtxfTelefono;
    private JLabel jlblMunicipio;
    private JComboBox jcmbMunicipio;
    private JLabel jlblProvincia;
    private JComboBox jcmbProvincia;
    private JLabel jlblCodPostal;
    private JComboBox jcmbCodPostal;
    private JLabel jlblFax;
    private JTextField jtxfFax;

    /**
     * Default constructor
     */
    public PanelDireccion() {
        super();
        inicializar();
    }

    /**
     * This method initializes this
     * 
     */
    private void inicializar() {
        // No layout manager: every child keeps the bounds from its getter, and the panel size is
        // fixed at 820 by 110.
        this.setLayout(null);
        this.setSize(820, 110);        
        this.setPreferredSize(new Dimension(820, 110));
        // Order of addition only sets each child's index in the container; none of the bounds
        // overlap, so it does not change what is drawn.
        this.add(getJlblTipoVia(), null);
        this.add(getJcmbTipoVia(), null);
        this.add(getJlblNombreVia(), null);
        this.add(getJtxfNombreVia(), null);
        this.add(getJtxfNumero(), null);
        this.add(getJlblNumero(), null);
        this.add(getJtxfEscalera(), null);
        this.add(getJlblEscalera(), null);
        this.add(getJlblPiso(), null);
        this.add(getJtxfPiso(), null);
        this.add(getJtxfPuerta(), null);
        this.add(getJlblPuerta(), null);
        this.add(getJtxfTelefono(), null);
        this.add(getJlblTelefono(), null);
        this.add(getJlblProvincia(), null);
        this.add(getJcmbProvincia(), null);
        this.add(getJlblMunicipio(), null);
        this.add(getJcmbMunicipio(), null);
        this.add(getJlblCodPostal(), null);
        this.add(getJcmbCodPostal(), null);
        this.add(getJlblFax(), null);
        this.add(getJtxfFax(), null);
    }

    /**
     * This method initializes jlblTipoVia
     * 
     * @return JLabel
     */
    public JLabel getJlblTipoVia() {
        // No null check here: each call builds a new label and overwrites the field, so a later
        // call returns a label that is not the one added to the panel.
        jlblTipoVia = new JLabel();
        jlblTipoVia.setText("Tipo de vía");
        jlblTipoVia.setFont(JFrameModelo425.FUENTE_ARIAL_12);
        jlblTipoVia.setSize(new Dimension(99, 15));
        jlblTipoVia.setLocation(new Point(10, 14));
        return jlblTipoVia;
    }

    /**
     * This method initializes JcmbTipoVia
     * 
     * @return JComboBox
     */
    public JComboBox getJcmbTipoVia() {
        // Created once; later calls return the combo already placed in the panel.
        if(jcmbTipoVia == null){
            // The combo is created with no items.
            jcmbTipoVia = new JComboBox<>();
            jcmbTipoVia.setLocation(new Point(8, 33));
            jcmbTipoVia.setSize(new Dimension(125, 20));
            // Editable, so the user can type a value not in the list. setEnabled casts this editor
            // component to JTextField, which matches the default Swing combo editor.
            jcmbTipoVia.setEditable(true);            
            jcmbTipoVia.setFont(JFrameModelo425.FUENTE_ARIAL_12);
        }
        return jcmbTipoVia;
    }

    /**
     * This method initializes jlblNombreVia
     * 
     * @return JLabel
     */
    public JLabel getJlblNombreVia() {
        // Like the other label getters, it builds a fresh label each time it is called.
        jlblNombreVia = new JLabel();
        jlblNombreVia.setText("Nombre de la vía pública");
        jlblNombreVia.setLocation(new Point(142, 14));
        jlblNombreVia.setSize(new Dimension(242, 15));
        jlblNombreVia.setFont(JFrameModelo425.FUENTE_ARIAL_12);
        return jlblNombreVia;
    }

    /**
     * This method initializes jtxfNombreVia
     * 
     * @return JTextField
     */
    public JTextField getJtxfNombreVia() {
        // The street name field spans x 140 to 469, between the street type combo and the number
        // field.
        if(jtxfNombreVia == null){
            jtxfNombreVia = new JTextField();
            jtxfNombreVia.setLocation(new Point(140, 33));
            jtxfNombreVia.setSize(new Dimension(329, 20));
            jtxfNombreVia.setFont(JFrameModelo425.FUENTE_ARIAL_12);
            // Text fields carry the shared popup menu; the combo boxes are given none.
            jtxfNombreVia.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
        }
        return jtxfNombreVia;
    }

    /**
     * This method initializes jlblNumero
     * 
     * @return JLabel
     */
    public JLabel getJlblNumero() {
        // Each call replaces the stored label with a new one.
        jlblNumero = new JLabel();
        jlblNumero.setText("Número");
        jlblNumero.setLocation(new Point(477, 14));
        jlblNumero.setSize(new Dimension(47, 15));
        jlblNumero.setFont(JFrameModelo425.FUENTE_ARIAL_12);
        return jlblNumero;
    }

    /**
     * This method initializes jtxfNumero
     * 
     * @return JTextField
     */
    public JTextField getJtxfNumero() {
        // Built once; the 47 pixel width is shared by number, staircase, floor and door.
        if(jtxfNumero == null){
            jtxfNumero = new JTextField();
            // The white background matches what setEnabled(true) sets later.
            jtxfNumero.setBackground(Color.WHITE);
            jtxfNumero.setLocation(new Point(476, 33));
            jtxfNumero.setSize(new Dimension(47, 20));
            jtxfNumero.setFont(JFrameModelo425.FUENTE_ARIAL_12);
            jtxfNumero.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
        }
        return jtxfNumero;
    }

    /**
     * This method initializes jlblEscalera
     * 
     * @return JLabel
     */
    public JLabel getJlblEscalera() {
        // New label on every call, placed over the staircase field at x 530.
        jlblEscalera = new JLabel();
        jlblEscalera.setText("Escalera");
        jlblEscalera.setLocation(new Point(531, 14));
        jlblEscalera.setSize(new Dimension(55, 15));
        jlblEscalera.setFont(JFrameModelo425.FUENTE_ARIAL_12);
        return jlblEscalera;
    }

    /**
     * This method initializes jtxfEscalera
     * 
     * @return JTextField
     */
    public JTextField getJtxfEscalera() {
        // Created on the first call, then reused.
        if(jtxfEscalera == null){
            jtxfEscalera = new JTextField();
            jtxfEscalera.setBackground(Color.WHITE);
            jtxfEscalera.setLocation(new Point(530, 33));
            jtxfEscalera.setSize(new Dimension(47, 20));
            jtxfEscalera.setFont(JFrameModelo425.FUENTE_ARIAL_12);
            jtxfEscalera.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
        }
        return jtxfEscalera;
    }

    /**
     * This method initializes jlblPiso
     * 
     * @return JLabel
     */
    public JLabel getJlblPiso() {
        // Each call creates a new label; here the bounds are given in a single call.
        jlblPiso = new JLabel();
        jlblPiso.setText("Piso");
        jlblPiso.setFont(JFrameModelo425.FUENTE_ARIAL_12);
        // Bounds 591, 14, 31, 15 place the label over the floor field, which starts at x 584.
        jlblPiso.setBounds(591, 14, 31, 15);
        return jlblPiso;
    }

    /**
     * This method initializes jtxfPiso
     * 
     * @return JTextField
     */
    public JTextField getJtxfPiso() {
        // Built once and reused on later calls.
        if(jtxfPiso == null){
            jtxfPiso = new JTextField();
            jtxfPiso.setBackground(Color.WHITE);
            jtxfPiso.setSize(new Dimension(47, 20));
            // This size and location are superseded by the setBounds call below.
            jtxfPiso.setLocation(new Point(588, 89));
            jtxfPiso.setFont(JFrameModelo425.FUENTE_ARIAL_12);
            // The final bounds are x 584, y 33, 47 by 20, so the field sits on the upper row and
            // not at the earlier y 89. With y 89, 89 + 20 = 109 would fall at the bottom edge of
            // the 110-high panel.
            jtxfPiso.setBounds(584, 33, 47, 20);
            jtxfPiso.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
        }
        return jtxfPiso;
    }

    /**
     * This method initializes jlblPuerta
     * 
     * @return JLabel
     */
    public JLabel getJlblPuerta() {
        // Each call builds a new label, which the field then refers to.
        jlblPuerta = new JLabel();
        jlblPuerta.setText("Puerta");
        jlblPuerta.setLocation(new Point(641, 14));
        jlblPuerta.setSize(new Dimension(45, 15));
        jlblPuerta.setFont(JFrameModelo425.FUENTE_ARIAL_12);
        return jlblPuerta;
    }

    /**
     * This method initializes jtxfPuerta
     * 
     * @return JTextField
     */
    public JTextField getJtxfPuerta() {
        // Created once, then returned as is.
        if(jtxfPuerta == null){
            jtxfPuerta = new JTextField();
            jtxfPuerta.setBackground(Color.WHITE);
            jtxfPuerta.setLocation(new Point(638, 33));
            jtxfPuerta.setSize(new Dimension(47, 20));
            jtxfPuerta.setFont(JFrameModelo425.FUENTE_ARIAL_12);
            jtxfPuerta.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
        }
        return jtxfPuerta;
    }

    /**
     * This method initializes jlblTelefono
     * 
     * @return JLabel
     */
    public JLabel getJlblTelefono() {
        // Each call creates a new label aligned with the telephone field at x 692.
        jlblTelefono = new JLabel();
        jlblTelefono.setText("Teléfono");
        jlblTelefono.setLocation(new Point(694, 14));
        jlblTelefono.setSize(new Dimension(83, 15));
        jlblTelefono.setFont(JFrameModelo425.FUENTE_ARIAL_12);
        return jlblTelefono;
    }

    /**
     * This method initializes jtxfTelefono
     * 
     * @return JTextField
     */
    public JTextField getJtxfTelefono() {
        // Built on the first call only.
        if(jtxfTelefono == null){
            jtxfTelefono = new JTextField();
            jtxfTelefono.setBackground(Color.WHITE);
            jtxfTelefono.setLocation(new Point(692, 33));
            // The field ends at 692 + 125 = 817, which stays inside the 820 pixel width.
            jtxfTelefono.setSize(new Dimension(125, 20));
            jtxfTelefono.setFont(JFrameModelo425.FUENTE_ARIAL_12);
            jtxfTelefono.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
        }
        return jtxfTelefono;
    }

    /**
     * This method initializes jlblProvincia
     * 
     * @return JLabel
     */
    public JLabel getJlblProvincia() {
        // New label per call; it starts the lower row at y 60.
        jlblProvincia = new JLabel();
        jlblProvincia.setText("Provincia");
        jlblProvincia.setSize(new Dimension(89, 15));
        jlblProvincia.setLocation(new Point(10, 60));
        jlblProvincia.setFont(JFrameModelo425.FUENTE_ARIAL_12);
        return jlblProvincia;
    }

    /**
     * This method initializes jcmbProvincia
     * 
     * @return JComboBox
     */
    public JComboBox getJcmbProvincia() {
        // Created once and reused.
        if(jcmbProvincia == null){
            jcmbProvincia = new JComboBox<>();
            // Editable, like the other combos, so text can be typed as well as chosen.
            jcmbProvincia.setEditable(true);
            jcmbProvincia.setLocation(new Point(8, 79));
            // The combo spans x 8 to 244, and the municipality combo starts at 260.
            jcmbProvincia.setSize(new Dimension(236, 20));
            jcmbProvincia.setFont(JFrameModelo425.FUENTE_ARIAL_12);
        }
        return jcmbProvincia;
    }

    /**
     * This method initializes jlblMunicipio
     * 
     * @return JLabel
     */
    public JLabel getJlblMunicipio() {
        // New label per call, placed over the municipality combo.
        jlblMunicipio = new JLabel();
        jlblMunicipio.setText("Municipio");
        jlblMunicipio.setLocation(new Point(260, 60));
        jlblMunicipio.setSize(new Dimension(81, 15));
        jlblMunicipio.setFont(JFrameModelo425.FUENTE_ARIAL_12);
        return jlblMunicipio;
    }

    /**
     * This method initializes jcmbMunicipio
     * 
     * @return JComboBox
     */
    public JComboBox getJcmbMunicipio() {
        // Built on the first call only.
        if(jcmbMunicipio == null){
            jcmbMunicipio = new JComboBox<>();
            jcmbMunicipio.setLocation(new Point(260, 79));
            jcmbMunicipio.setEditable(true);
            jcmbMunicipio.setSize(new Dimension(321, 20));
            jcmbMunicipio.setFont(JFrameModelo425.FUENTE_ARIAL_12);
        }
        return jcmbMunicipio;
    }

    /**
     * This method initializes jlblCodPostal
     * 
     * @return JLabel
     */
    public JLabel getJlblCodPostal() {
        // Each call builds a new label at x 596, above the postal code combo.
        jlblCodPostal = new JLabel();
        jlblCodPostal.setText("Código postal");
        jlblCodPostal.setLocation(new Point(596, 60));
        jlblCodPostal.setSize(new Dimension(90, 15));
        jlblCodPostal.setFont(JFrameModelo425.FUENTE_ARIAL_12);
        return jlblCodPostal;
    }

    /**
     * This method initializes jcmbCodPostal
     * 
     * @return JComboBox
     */
    public JComboBox getJcmbCodPostal() {
        // Created once, then returned.
        if(jcmbCodPostal == null){
            jcmbCodPostal = new JComboBox<>();
            jcmbCodPostal.setLocation(new Point(596, 79));
            // Editable, so setEnabled can cast its editor component to JTextField.
            jcmbCodPostal.setEditable(true);
            
            jcmbCodPostal.setSize(new Dimension(84, 20));
            jcmbCodPostal.setFont(JFrameModelo425.FUENTE_ARIAL_12);
            // This is the only combo given a white background at creation; the others get their
            // colour only when setEnabled runs.
            jcmbCodPostal.setBackground(Color.WHITE);
        }
        return jcmbCodPostal;
    }

    /**
     * This method initializes jlblFax
     * 
     * @return JLabel
     */
    public JLabel getJlblFax() {
        // Each call creates a new label; it shares x 694 with the telephone label above.
        jlblFax = new JLabel();
        jlblFax.setText("Fax");
        jlblFax.setSize(new Dimension(91, 15));
        jlblFax.setLocation(new Point(694, 60));
        jlblFax.setFont(JFrameModelo425.FUENTE_ARIAL_12);
        return jlblFax;
    }

    /**
     * This method initializes jtxfFax
     * 
     * @return JTextField
     */
    public JTextField getJtxfFax() {
        // Built once; its bounds 692 to 817 line up with the telephone field on the upper row.
        if(jtxfFax == null){
            jtxfFax = new JTextField();
            jtxfFax.setBackground(Color.WHITE);
            jtxfFax.setLocation(new Point(692, 79));
            jtxfFax.setSize(new Dimension(125, 20));
            jtxfFax.setFont(JFrameModelo425.FUENTE_ARIAL_12);
            jtxfFax.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
        }
        return jtxfFax;
    }
    
    /** 
     * {@inheritDoc}
     */
    @Override
    public void setEnabled(boolean enabled) {
        // The combos and text fields are both switched, so none of them reacts to user input while
        // disabled; labels are left as they are.
        jcmbTipoVia.setEnabled(enabled);
        jtxfNombreVia.setEnabled(enabled);
        jtxfNumero.setEnabled(enabled);
        jtxfEscalera.setEnabled(enabled);
        jtxfPiso.setEnabled(enabled);
        jtxfPuerta.setEnabled(enabled);
        jtxfTelefono.setEnabled(enabled);
        jcmbProvincia.setEnabled(enabled);
        jcmbMunicipio.setEnabled(enabled);
        jcmbCodPostal.setEnabled(enabled);
        jtxfFax.setEnabled(enabled);
        
        // Only text fields are made non-editable; the combos stay editable and are locked through
        // setEnabled alone.
        jtxfNombreVia.setEditable(enabled);
        jtxfNumero.setEditable(enabled);
        jtxfEscalera.setEditable(enabled);
        jtxfPiso.setEditable(enabled);
        jtxfPuerta.setEditable(enabled);
        jtxfTelefono.setEditable(enabled);
        jtxfFax.setEditable(enabled);
        
        // For each combo the colour is applied to its editor component, cast to JTextField. When
        // enabled, the editor is set non-opaque, so it does not paint its own white background.
        // When disabled, it is set opaque, so COLOR_RECUADRO_NO_ENFOCABLE fills it, matching the
        // grey given to the plain text fields.
        if(enabled){
            //jcmbTipoVia
            jcmbTipoVia.getEditor().getEditorComponent().setBackground(Color.WHITE);
            ((JTextField) jcmbTipoVia.getEditor().getEditorComponent()).setOpaque(false);
            //jtxfNombreVia
            jtxfNombreVia.setBackground(Color.WHITE);
            //jtxfNumero
            jtxfNumero.setBackground(Color.WHITE);
            //jtxfEscalera
            jtxfEscalera.setBackground(Color.WHITE);
            //jtxfPiso
            jtxfPiso.setBackground(Color.WHITE);
            //jtxfPuerta
            jtxfPuerta.setBackground(Color.WHITE);
            //jtxfTelefono
            jtxfTelefono.setBackground(Color.WHITE);
            //jcmbProvincia
            jcmbProvincia.getEditor().getEditorComponent().setBackground(Color.WHITE);
            ((JTextField)jcmbProvincia.getEditor().getEditorComponent()).setOpaque(false);
            //jcmbMunicipio
            jcmbMunicipio.getEditor().getEditorComponent().setBackground(Color.WHITE);
            ((JTextField)jcmbMunicipio.getEditor().getEditorComponent()).setOpaque(false);
            //jcmbCodPostal
            jcmbCodPostal.getEditor().getEditorComponent().setBackground(Color.WHITE);
            ((JTextField)jcmbCodPostal.getEditor().getEditorComponent()).setOpaque(false);
            //jtxfFax
            jtxfFax.setBackground(Color.WHITE);
        }else{
            //jcmbTipoVia
            jcmbTipoVia.getEditor().getEditorComponent().setBackground(JFrameModelo425.COLOR_RECUADRO_NO_ENFOCABLE);
            ((JTextField) jcmbTipoVia.getEditor().getEditorComponent()).setOpaque(true);
            //jtxfNombreVia
            jtxfNombreVia.setBackground(JFrameModelo425.COLOR_RECUADRO_NO_ENFOCABLE);
            //jtxfNumero
            jtxfNumero.setBackground(JFrameModelo425.COLOR_RECUADRO_NO_ENFOCABLE);
            //jtxfEscalera
            jtxfEscalera.setBackground(JFrameModelo425.COLOR_RECUADRO_NO_ENFOCABLE);
            //jtxfPiso
            jtxfPiso.setBackground(JFrameModelo425.COLOR_RECUADRO_NO_ENFOCABLE);
            //jtxfPuerta
            jtxfPuerta.setBackground(JFrameModelo425.COLOR_RECUADRO_NO_ENFOCABLE);
            //jtxfTelefono
            jtxfTelefono.setBackground(JFrameModelo425.COLOR_RECUADRO_NO_ENFOCABLE);
            //jcmbProvincia
            jcmbProvincia.getEditor().getEditorComponent().setBackground(JFrameModelo425.COLOR_RECUADRO_NO_ENFOCABLE);
            ((JTextField)jcmbProvincia.getEditor().getEditorComponent()).setOpaque(true);
            //jcmbMunicipio
            jcmbMunicipio.getEditor().getEditorComponent().setBackground(JFrameModelo425.COLOR_RECUADRO_NO_ENFOCABLE);
            ((JTextField)jcmbMunicipio.getEditor().getEditorComponent()).setOpaque(true);
            //jcmbCodPostal
            jcmbCodPostal.getEditor().getEditorComponent().setBackground(JFrameModelo425.COLOR_RECUADRO_NO_ENFOCABLE);
            ((JTextField)jcmbCodPostal.getEditor().getEditorComponent()).setOpaque(true);
            //jtxfFax
            jtxfFax.setBackground(JFrameModelo425.COLOR_RECUADRO_NO_ENFOCABLE);
        }
    }
    
    /**
     * Borra todos los campos que contienen datos introducidos por el usuario
     */
    public void limpiarPanel(){
        // Index -1 leaves no item selected, while the combo's list entries stay in place.
        jcmbTipoVia.setSelectedIndex(-1);
        jtxfNombreVia.setText("");
        jtxfNumero.setText("");
        jtxfEscalera.setText("");
        jtxfPiso.setText("");
        jtxfPuerta.setText("");
        jtxfTelefono.setText("");
        // Province, municipality and postal code are cleared the same way, one after another.
        jcmbProvincia.setSelectedIndex(-1);
        jcmbMunicipio.setSelectedIndex(-1);
        jcmbCodPostal.setSelectedIndex(-1);
        // Only the inputs are cleared; the enabled state and colours stay as setEnabled left them.
        jtxfFax.setText("");
    }
}
