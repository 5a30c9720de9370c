/*
 * A Swing panel that collects a postal address with email, phone, mobile and fax, laid out in
 * three fixed rows with absolute positions. Each component is built on the first call to its
 * getter and cached in a field. inicializar calls every getter once to add the components.
 * setEnabled, limpiar and isDireccionVacia go back through the same getters, so they always act on
 * the instances already on screen. habilitaLimpia runs setEnabled and then, when disabling,
 * limpiar, so a disabled panel is also left empty.
 */
package org.bravanor.ext.pa.tributos.vista.paneles.identificativos;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

public class PanelDireccion
    extends JPanel
{
    /**
     * Fixed serialization version for this serializable Swing component, so its serialized form
     * stays compatible while the field set is unchanged.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Each label and input field below starts as null and is filled by its getter on first use.
     * Every later call returns that same instance, which is why every method reaches components
     * only through the getters.
     */
    private JLabel lblTipoVia = null;

    private JLabel lblNombreVia = null;

    private JLabel lblTipoNumero = null;

    private JLabel lblNumero = null;

    private JLabel lblCalificadorNumero = null;

    private JLabel lblBloque = null;

    private JLabel lblPortal = null;

    private JLabel lblEscalera = null;

    private JLabel lblPiso = null;

    private JLabel lblPuerta = null;

    private JLabel lblComplemento = null;

    private JLabel lblLocalidad = null;

    private JLabel lblCorreoElectronico = null;

    private JLabel lblProvincia = null;

    private JLabel lblMunicipio = null;

    private JLabel lblCodigoPostal = null;

    private JLabel lblTelefono = null;

    private JLabel lblTelefonoMovil = null;

    private JLabel lblFax = null;

    /**
     * All five combos are made editable by their getters and start with no items in this class.
     * setEnabled casts their editor components to JTextField.
     */
    private JComboBox cmbTipoVia = null;

    private JComboBox cmbTipoNumero = null;

    private JComboBox cmbProvincia = null;

    private JComboBox cmbMunicipio = null;

    private JComboBox cmbCodigoPostal = null;

    /**
     * Text inputs get a white background and a context menu at creation. setEnabled toggles both
     * their editability and their enabled state.
     */
    private JTextField txfNombreVia = null;

    private JTextField txfNumero = null;

    private JTextField txfCalificadorNumero = null;

    private JTextField txfBloque = null;

    private JTextField txfPortal = null;

    private JTextField txfEscalera = null;

    private JTextField txfPiso = null;

    private JTextField txfPuerta = null;

    private JTextField txfComplemento = null;

    private JTextField txfLocalidad = null;

    private JTextField txfCorreoElectronico = null;

    private JTextField txfTelefono = null;

    private JTextField txfTelefonoMovil = null;

    private JTextField txfFax = null;

    /**
     * Untitled panel with all three options false; delegates to the full constructor.
     */
    public PanelDireccion()
    {
        this(null, false, false, false);
    }

    /**
     * Titled panel with all three options false.
     */
    public PanelDireccion(String titulo)
    {
        this(titulo, false, false, false);
    }

    /**
     * All construction happens in inicializar, so every constructor produces the same component
     * tree.
     */
    public PanelDireccion(String titulo, boolean tipoNumero, boolean complementoDomicilio,
        boolean telefonoMovil)
    {
        inicializar(titulo, tipoNumero, complementoDomicilio, telefonoMovil);
    }

    /**
     * Builds the titled border, switches to absolute positioning and adds every label and field.
     * Each getter call creates its component here, so all fields are non-null after construction.
     */
    private void inicializar(String titulo, boolean tipoNumero, boolean complementoDomicilio,
        boolean telefonoMovil)
    {
        // A null border argument makes TitledBorder use the look-and-feel default border. The null
        // font and colour are replaced just below.
        TitledBorder border =
            BorderFactory.createTitledBorder(null, titulo, TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null);
        border.setTitleFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
        border.setTitleColor(Color.black);
        this.setBorder(border);
        // With a null layout, each child is placed only by the location and size its getter sets.
        // A component added without bounds would have zero size and would not show.
        this.setLayout(null);
        // 990 x 174 covers the widest row: Puerta ends at 934 + 40 = 974. The lowest row ends at
        // 143 + 20 = 163, with room left for the border.
        this.setDimension(new Dimension(990, 174));
        this.add(getJlblTipoVia(), null);
        this.add(getJcmbTipoVia(), null);
        this.add(getJlblNombreVia(), null);
        this.add(getJtxfNombreVia(), null);
        this.add(getJlblTipoNumero(), null);
        this.add(getJcmbTipoNumero(), null);
        this.add(getJlblNumero(), null);
        this.add(getJtxfNumero(), null);
        this.add(getJlblCalificadorNumero(), null);
        this.add(getJtxfCalificadorNumero(), null);
        this.add(getJlblBloque(), null);
        this.add(getJtxfBloque(), null);
        this.add(getJlblPortal(), null);
        this.add(getJtxfPortal(), null);
        this.add(getJlblEscalera(), null);
        this.add(getJtxfEscalera(), null);
        this.add(getJlblPiso(), null);
        this.add(getJtxfPiso(), null);
        this.add(getJlblPuerta(), null);
        this.add(getJtxfPuerta(), null);
        this.add(getJlblComplemento(), null);
        this.add(getJtxfComplemento(), null);
        this.add(getJlblLocalidad(), null);
        this.add(getJtxfLocalidad(), null);
        this.add(getJlblCorreoElectronico(), null);
        this.add(getJtxfCorreoElectronico(), null);
        this.add(getJlblProvincia(), null);
        this.add(getJcmbProvincia(), null);
        this.add(getJlblMunicipio(), null);
        this.add(getJcmbMunicipio(), null);
        this.add(getJlblCodigoPostal(), null);
        this.add(getJcmbCodigoPostal(), null);
        // The telephone field is added before its label. No components overlap, so this order does
        // not change what is painted.
        this.add(getJtxfTelefono(), null);
        this.add(getJlblTelefono(), null);
        this.add(getJtxfTelefonoMovil(), null);
        this.add(getJlblTelefonoMovil(), null);
        this.add(getJlblFax(), null);
        this.add(getJtxfFax(), null);

    }

    /**
     * Sets both size and preferred size. Size is what counts when the parent uses a null layout,
     * and preferred size is what a layout manager reads, so the panel keeps 990 x 174 either way.
     */
    public void setDimension(Dimension dimension)
    {
        super.setSize(dimension);
        super.setPreferredSize(dimension);
    }

    /**
     * First row, left end: labels sit at y 26 and their inputs at y 45, 19 pixels lower. The same
     * pattern repeats at y 76/95 and y 124/143 for the other two rows.
     */
    public JLabel getJlblTipoVia()
    {
        if (lblTipoVia == null)
        {
            lblTipoVia = new JLabel();
            lblTipoVia.setText("Tipo de vía");
            lblTipoVia.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
            lblTipoVia.setSize(new Dimension(70, 15));
            lblTipoVia.setLocation(new Point(12, 26));
        }
        return lblTipoVia;
    }

    /**
     * Editable, so the user can type a value not in the list, and the editor component exists for
     * setEnabled to recolour.
     */
    public JComboBox getJcmbTipoVia()
    {
        if (cmbTipoVia == null)
        {
            cmbTipoVia = new JComboBox();
            cmbTipoVia.setLocation(new Point(10, 45));
            cmbTipoVia.setSize(new Dimension(125, 20));
            cmbTipoVia.setEditable(true);
            cmbTipoVia.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
        }
        return cmbTipoVia;
    }

    /**
     * Label for the street name field, which starts at x 143.
     */
    public JLabel getJlblNombreVia()
    {
        if (lblNombreVia == null)
        {
            lblNombreVia = new JLabel();
            lblNombreVia.setText("Nombre de la vía pública");
            lblNombreVia.setLocation(new Point(147, 26));
            lblNombreVia.setSize(new Dimension(149, 15));
            lblNombreVia.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
        }
        return lblNombreVia;
    }

    /**
     * The widest field in the first row: x 143 plus width 387 ends at 530, leaving a 6-pixel gap
     * before the Tipo nº combo at 536.
     */
    public JTextField getJtxfNombreVia()
    {
        if (txfNombreVia == null)
        {
            txfNombreVia = new JTextField();
            txfNombreVia.setLocation(new Point(143, 45));
            txfNombreVia.setSize(new Dimension(387, 20));
            txfNombreVia.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
            txfNombreVia.setBackground(Color.white);
            txfNombreVia.setComponentPopupMenu(SwingUtils.getMenuEmergente());
        }
        return txfNombreVia;
    }

    /**
     * Label placed over the Tipo nº combo.
     */
    public JLabel getJlblTipoNumero()
    {
        if (lblTipoNumero == null)
        {
            lblTipoNumero = new JLabel();
            lblTipoNumero.setText("Tipo nº");
            lblTipoNumero.setLocation(new Point(538, 26));
            lblTipoNumero.setSize(new Dimension(43, 15));
            lblTipoNumero.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
        }
        return lblTipoNumero;
    }

    /**
     * Editable combo between the street name field and the number field; 536 + 94 ends at 630,
     * before Número at 636.
     */
    public JComboBox getJcmbTipoNumero()
    {
        if (cmbTipoNumero == null)
        {
            cmbTipoNumero = new JComboBox();
            cmbTipoNumero.setLocation(new Point(536, 45));
            cmbTipoNumero.setSize(new Dimension(94, 20));
            cmbTipoNumero.setEditable(true);
            cmbTipoNumero.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
        }
        return cmbTipoNumero;
    }

    /**
     * Label placed over the number field.
     */
    public JLabel getJlblNumero()
    {
        if (lblNumero == null)
        {
            lblNumero = new JLabel();
            lblNumero.setText("Número");
            lblNumero.setLocation(new Point(635, 26));
            lblNumero.setSize(new Dimension(47, 15));
            lblNumero.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
        }
        return lblNumero;
    }

    /**
     * Narrow 44-pixel field for the street number.
     */
    public JTextField getJtxfNumero()
    {
        if (txfNumero == null)
        {
            txfNumero = new JTextField();
            txfNumero.setLocation(new Point(636, 45));
            txfNumero.setSize(new Dimension(44, 20));
            txfNumero.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
            txfNumero.setBackground(Color.white);
            txfNumero.setComponentPopupMenu(SwingUtils.getMenuEmergente());
        }
        return txfNumero;
    }

    /**
     * Label placed over the number qualifier field.
     */
    public JLabel getJlblCalificadorNumero()
    {
        if (lblCalificadorNumero == null)
        {
            lblCalificadorNumero = new JLabel();
            lblCalificadorNumero.setText("Calif. nº");
            lblCalificadorNumero.setLocation(new Point(688, 26));
            lblCalificadorNumero.setSize(new Dimension(47, 15));
            lblCalificadorNumero.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
        }
        return lblCalificadorNumero;
    }

    /**
     * 40-pixel field after the number; 688 + 40 ends at 728, before Bloque at 737.
     */
    public JTextField getJtxfCalificadorNumero()
    {
        if (txfCalificadorNumero == null)
        {
            txfCalificadorNumero = new JTextField();
            txfCalificadorNumero.setLocation(new Point(688, 45));
            txfCalificadorNumero.setSize(new Dimension(40, 20));
            txfCalificadorNumero.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
            txfCalificadorNumero.setBackground(Color.white);
            txfCalificadorNumero.setComponentPopupMenu(SwingUtils.getMenuEmergente());
        }
        return txfCalificadorNumero;
    }

    /**
     * Label placed over the block field.
     */
    public JLabel getJlblBloque()
    {
        if (lblBloque == null)
        {
            lblBloque = new JLabel();
            lblBloque.setText("Bloque");
            lblBloque.setLocation(new Point(737, 26));
            lblBloque.setSize(new Dimension(43, 15));
            lblBloque.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
        }
        return lblBloque;
    }

    /**
     * From here the small first-row fields are 40 pixels wide and step roughly 49 pixels to the
     * right: 737, 786, 835, 884, 934.
     */
    public JTextField getJtxfBloque()
    {
        if (txfBloque == null)
        {
            txfBloque = new JTextField();
            txfBloque.setLocation(new Point(737, 45));
            txfBloque.setSize(new Dimension(40, 20));
            txfBloque.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
            txfBloque.setBackground(Color.white);
            txfBloque.setComponentPopupMenu(SwingUtils.getMenuEmergente());
        }
        return txfBloque;
    }

    /**
     * Label placed over the portal field.
     */
    public JLabel getJlblPortal()
    {
        if (lblPortal == null)
        {
            lblPortal = new JLabel();
            lblPortal.setText("Portal");
            lblPortal.setLocation(new Point(788, 26));
            lblPortal.setSize(new Dimension(36, 15));
            lblPortal.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
        }
        return lblPortal;
    }

    /**
     * Portal field at x 786.
     */
    public JTextField getJtxfPortal()
    {
        if (txfPortal == null)
        {
            txfPortal = new JTextField();
            txfPortal.setLocation(new Point(786, 45));
            txfPortal.setSize(new Dimension(40, 20));
            txfPortal.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
            txfPortal.setBackground(Color.white);
            txfPortal.setComponentPopupMenu(SwingUtils.getMenuEmergente());
        }
        return txfPortal;
    }

    /**
     * Label placed over the staircase field.
     */
    public JLabel getJlblEscalera()
    {
        if (lblEscalera == null)
        {
            lblEscalera = new JLabel();
            lblEscalera.setText("Escal.");
            lblEscalera.setLocation(new Point(837, 26));
            lblEscalera.setSize(new Dimension(40, 15));
            lblEscalera.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
        }
        return lblEscalera;
    }

    /**
     * Staircase field at x 835.
     */
    public JTextField getJtxfEscalera()
    {
        if (txfEscalera == null)
        {
            txfEscalera = new JTextField();
            txfEscalera.setLocation(new Point(835, 45));
            txfEscalera.setSize(new Dimension(40, 20));
            txfEscalera.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
            txfEscalera.setBackground(Color.white);
            txfEscalera.setComponentPopupMenu(SwingUtils.getMenuEmergente());
        }
        return txfEscalera;
    }

    /**
     * setBounds runs last and replaces the size and location set just before it. The label
     * therefore ends up at (889, 26), 34 x 15, in the first row after Escal.
     */
    public JLabel getJlblPiso()
    {
        if (lblPiso == null)
        {
            lblPiso = new JLabel();
            lblPiso.setText("Piso");
            lblPiso.setSize(new Dimension(45, 15));
            lblPiso.setLocation(new Point(598, 70));
            lblPiso.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
            lblPiso.setBounds(889, 26, 34, 15);
        }
        return lblPiso;
    }

    /**
     * As with the label, setBounds overrides the earlier setSize and setLocation, so the field
     * sits at (884, 45), 40 x 20, in line with the other first-row fields.
     */
    public JTextField getJtxfPiso()
    {
        if (txfPiso == null)
        {
            txfPiso = new JTextField();
            txfPiso.setSize(new Dimension(47, 20));
            txfPiso.setLocation(new Point(588, 89));
            txfPiso.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
            txfPiso.setBackground(Color.WHITE);
            txfPiso.setBounds(884, 45, 40, 20);
            txfPiso.setComponentPopupMenu(SwingUtils.getMenuEmergente());
        }
        return txfPiso;
    }

    /**
     * Label placed over the door field, the last one in the first row.
     */
    public JLabel getJlblPuerta()
    {
        if (lblPuerta == null)
        {
            lblPuerta = new JLabel();
            lblPuerta.setText("Puerta");
            lblPuerta.setLocation(new Point(935, 26));
            lblPuerta.setSize(new Dimension(45, 15));
            lblPuerta.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
        }
        return lblPuerta;
    }

    /**
     * Rightmost field of the first row; 934 + 40 ends at 974, inside the 990 panel width.
     */
    public JTextField getJtxfPuerta()
    {
        if (txfPuerta == null)
        {
            txfPuerta = new JTextField();
            txfPuerta.setLocation(new Point(934, 45));
            txfPuerta.setSize(new Dimension(40, 20));
            txfPuerta.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
            txfPuerta.setBackground(Color.white);
            txfPuerta.setComponentPopupMenu(SwingUtils.getMenuEmergente());
        }
        return txfPuerta;
    }

    /**
     * Second row starts at y 76. The label is 353 pixels wide to fit its example text, and the
     * field below has the same width.
     */
    public JLabel getJlblComplemento()
    {
        if (lblComplemento == null)
        {
            lblComplemento = new JLabel();
            lblComplemento.setText("Complemento domicilio (ej: Urb.; Pol.Industrial; C.Comercial;...)");
            lblComplemento.setLocation(new Point(12, 76));
            lblComplemento.setSize(new Dimension(353, 15));
            lblComplemento.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
        }
        return lblComplemento;
    }

    /**
     * Field spans x 10 to 363.
     */
    public JTextField getJtxfComplemento()
    {
        if (txfComplemento == null)
        {
            txfComplemento = new JTextField();
            txfComplemento.setLocation(new Point(10, 95));
            txfComplemento.setSize(new Dimension(353, 20));
            txfComplemento.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
            txfComplemento.setBackground(Color.white);
            txfComplemento.setComponentPopupMenu(SwingUtils.getMenuEmergente());
        }
        return txfComplemento;
    }

    /**
     * Label placed over the locality field.
     */
    public JLabel getJlblLocalidad()
    {
        if (lblLocalidad == null)
        {
            lblLocalidad = new JLabel();
            lblLocalidad.setText("Localidad/Población (si distinta de municipio)");
            lblLocalidad.setLocation(new Point(382, 76));
            lblLocalidad.setSize(new Dimension(273, 15));
            lblLocalidad.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
        }
        return lblLocalidad;
    }

    /**
     * 295 pixels wide, starting at x 373; it ends at 668, before the email field at 678.
     */
    public JTextField getJtxfLocalidad()
    {
        if (txfLocalidad == null)
        {
            txfLocalidad = new JTextField();
            txfLocalidad.setLocation(new Point(373, 95));
            txfLocalidad.setSize(new Dimension(295, 20));
            txfLocalidad.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
            txfLocalidad.setBackground(Color.white);
            txfLocalidad.setComponentPopupMenu(SwingUtils.getMenuEmergente());
        }
        return txfLocalidad;
    }

    /**
     * Label placed over the email field.
     */
    public JLabel getJlblCorreoElectronico()
    {
        if (lblCorreoElectronico == null)
        {
            lblCorreoElectronico = new JLabel();
            lblCorreoElectronico.setText("Correo electrónico");
            lblCorreoElectronico.setLocation(new Point(682, 76));
            lblCorreoElectronico.setSize(new Dimension(110, 15));
            lblCorreoElectronico.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
        }
        return lblCorreoElectronico;
    }

    /**
     * Starts with empty text. It is 295 pixels wide, ending at 973 on the right edge of the second
     * row.
     */
    public JTextField getJtxfCorreoElectronico()
    {
        if (txfCorreoElectronico == null)
        {
            txfCorreoElectronico = new JTextField();
            txfCorreoElectronico.setLocation(new Point(678, 95));
            txfCorreoElectronico.setText("");
            txfCorreoElectronico.setSize(new Dimension(295, 20));
            txfCorreoElectronico.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
            txfCorreoElectronico.setBackground(Color.white);
            txfCorreoElectronico.setComponentPopupMenu(SwingUtils.getMenuEmergente());
        }
        return txfCorreoElectronico;
    }

    /**
     * Third row starts here, with labels at y 124 and inputs at y 143.
     */
    public JLabel getJlblProvincia()
    {
        if (lblProvincia == null)
        {
            lblProvincia = new JLabel();
            lblProvincia.setText("Provincia");
            lblProvincia.setSize(new Dimension(64, 15));
            lblProvincia.setLocation(new Point(14, 124));
            lblProvincia.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
        }
        return lblProvincia;
    }

    /**
     * Editable province combo, 230 pixels wide.
     */
    public JComboBox getJcmbProvincia()
    {
        if (cmbProvincia == null)
        {
            cmbProvincia = new JComboBox();
            cmbProvincia.setLocation(new Point(10, 143));
            cmbProvincia.setSize(new Dimension(230, 20));
            cmbProvincia.setEditable(true);
            cmbProvincia.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
        }
        return cmbProvincia;
    }

    /**
     * Label placed over the municipality combo.
     */
    public JLabel getJlblMunicipio()
    {
        if (lblMunicipio == null)
        {
            lblMunicipio = new JLabel();
            lblMunicipio.setText("Municipio");
            lblMunicipio.setLocation(new Point(252, 124));
            lblMunicipio.setSize(new Dimension(64, 15));
            lblMunicipio.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
        }
        return lblMunicipio;
    }

    /**
     * Editable municipality combo, spanning x 248 to 569.
     */
    public JComboBox getJcmbMunicipio()
    {
        if (cmbMunicipio == null)
        {
            cmbMunicipio = new JComboBox();
            cmbMunicipio.setLocation(new Point(248, 143));
            cmbMunicipio.setEditable(true);
            cmbMunicipio.setSize(new Dimension(321, 20));
            cmbMunicipio.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
        }
        return cmbMunicipio;
    }

    /**
     * Label placed over the postcode combo.
     */
    public JLabel getJlblCodigoPostal()
    {
        if (lblCodigoPostal == null)
        {
            lblCodigoPostal = new JLabel();
            lblCodigoPostal.setText("Cód. postal");
            lblCodigoPostal.setLocation(new Point(579, 124));
            lblCodigoPostal.setSize(new Dimension(70, 15));
            lblCodigoPostal.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
        }
        return lblCodigoPostal;
    }

    /**
     * Editable postcode combo. It is the only combo given a white background at creation.
     */
    public JComboBox getJcmbCodigoPostal()
    {
        if (cmbCodigoPostal == null)
        {
            cmbCodigoPostal = new JComboBox();
            cmbCodigoPostal.setLocation(new Point(577, 143));
            cmbCodigoPostal.setEditable(true);
            cmbCodigoPostal.setSize(new Dimension(72, 20));
            cmbCodigoPostal.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
            cmbCodigoPostal.setBackground(Color.white);
        }
        return cmbCodigoPostal;
    }

    /**
     * Label placed over the telephone field.
     */
    public JLabel getJlblTelefono()
    {
        if (lblTelefono == null)
        {
            lblTelefono = new JLabel();
            lblTelefono.setText("Teléfono");
            lblTelefono.setLocation(new Point(662, 124));
            lblTelefono.setSize(new Dimension(56, 15));
            lblTelefono.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
        }
        return lblTelefono;
    }

    /**
     * Telephone, mobile and fax fields are each 100 pixels wide, at x 657, 766 and 874. Fax ends
     * at 974.
     */
    public JTextField getJtxfTelefono()
    {
        if (txfTelefono == null)
        {
            txfTelefono = new JTextField();
            txfTelefono.setLocation(new Point(657, 143));
            txfTelefono.setSize(new Dimension(100, 20));
            txfTelefono.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
            txfTelefono.setBackground(Color.white);
            txfTelefono.setComponentPopupMenu(SwingUtils.getMenuEmergente());
        }
        return txfTelefono;
    }

    /**
     * Label placed over the mobile field.
     */
    public JLabel getJlblTelefonoMovil()
    {
        if (lblTelefonoMovil == null)
        {
            lblTelefonoMovil = new JLabel();
            lblTelefonoMovil.setText("Teléfono móvil");
            lblTelefonoMovil.setLocation(new Point(770, 124));
            lblTelefonoMovil.setSize(new Dimension(83, 15));
            lblTelefonoMovil.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
        }
        return lblTelefonoMovil;
    }

    /**
     * Mobile phone field at x 766.
     */
    public JTextField getJtxfTelefonoMovil()
    {
        if (txfTelefonoMovil == null)
        {
            txfTelefonoMovil = new JTextField();
            txfTelefonoMovil.setLocation(new Point(766, 143));
            txfTelefonoMovil.setSize(new Dimension(100, 20));
            txfTelefonoMovil.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
            txfTelefonoMovil.setBackground(Color.white);
            txfTelefonoMovil.setComponentPopupMenu(SwingUtils.getMenuEmergente());
        }
        return txfTelefonoMovil;
    }

    /**
     * Label placed over the fax field.
     */
    public JLabel getJlblFax()
    {
        if (lblFax == null)
        {
            lblFax = new JLabel();
            lblFax.setText("Fax");
            lblFax.setSize(new Dimension(34, 15));
            lblFax.setLocation(new Point(879, 124));
            lblFax.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
        }
        return lblFax;
    }

    /**
     * Fax field, starting with empty text.
     */
    public JTextField getJtxfFax()
    {
        if (txfFax == null)
        {
            txfFax = new JTextField();
            txfFax.setText("");
            txfFax.setLocation(new Point(874, 143));
            txfFax.setSize(new Dimension(100, 20));
            txfFax.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
            txfFax.setBackground(Color.white);
            txfFax.setComponentPopupMenu(SwingUtils.getMenuEmergente());
        }
        return txfFax;
    }

    /**
     * Habilita/Deshabilita todos los componentes de la caja de dialogo.
     * 
     * @param enabled
     *        true es habilitar. false es Deshabilitar
     */
    @Override
    public void setEnabled(boolean enabled)
    {
        // Text fields are switched both non-editable and disabled. Labels are never touched, and
        // the panel's own enabled flag stays as it was because super.setEnabled is not called.
        getJtxfNombreVia().setEditable(enabled);
        getJtxfNumero().setEditable(enabled);
        getJtxfCalificadorNumero().setEditable(enabled);
        getJtxfBloque().setEditable(enabled);
        getJtxfPortal().setEditable(enabled);
        getJtxfEscalera().setEditable(enabled);
        getJtxfPiso().setEditable(enabled);
        getJtxfPuerta().setEditable(enabled);
        getJtxfComplemento().setEditable(enabled);
        getJtxfLocalidad().setEditable(enabled);
        getJtxfCorreoElectronico().setEditable(enabled);
        getJtxfTelefono().setEditable(enabled);
        getJtxfTelefonoMovil().setEditable(enabled);
        getJtxfFax().setEditable(enabled);

        // Combos have no setEditable call here, so only their enabled state follows the argument.
        getJcmbTipoVia().setEnabled(enabled);
        getJtxfNombreVia().setEnabled(enabled);
        getJcmbTipoNumero().setEnabled(enabled);
        getJtxfNumero().setEnabled(enabled);
        getJtxfCalificadorNumero().setEnabled(enabled);
        getJtxfBloque().setEnabled(enabled);
        getJtxfPortal().setEnabled(enabled);
        getJtxfEscalera().setEnabled(enabled);
        getJtxfPiso().setEnabled(enabled);
        getJtxfPuerta().setEnabled(enabled);
        getJtxfComplemento().setEnabled(enabled);
        getJtxfLocalidad().setEnabled(enabled);
        getJtxfCorreoElectronico().setEnabled(enabled);
        getJcmbProvincia().setEnabled(enabled);
        getJcmbMunicipio().setEnabled(enabled);
        getJcmbCodigoPostal().setEnabled(enabled);
        getJtxfTelefono().setEnabled(enabled);
        getJtxfTelefonoMovil().setEnabled(enabled);
        getJtxfFax().setEnabled(enabled);

        // The background colour is chosen to match the new state. Combos are styled through their
        // editor component, which the default editor of an editable JComboBox provides as a
        // JTextField; a different editor would make these casts throw ClassCastException.
        if (enabled)
        {
            // When enabled, the editor is white and not opaque, so it does not paint its own
            // background.
            getJcmbTipoVia().getEditor().getEditorComponent().setBackground(Color.WHITE);
            ((JTextField) getJcmbTipoVia().getEditor().getEditorComponent()).setOpaque(false);
            getJtxfNombreVia().setBackground(Color.WHITE);
            getJcmbTipoNumero().getEditor().getEditorComponent().setBackground(Color.WHITE);
            ((JTextField) getJcmbTipoNumero().getEditor().getEditorComponent()).setOpaque(false);
            getJtxfNumero().setBackground(Color.WHITE);
            getJtxfCalificadorNumero().setBackground(Color.WHITE);
            getJtxfBloque().setBackground(Color.WHITE);
            getJtxfPortal().setBackground(Color.WHITE);
            getJtxfEscalera().setBackground(Color.WHITE);
            getJtxfPiso().setBackground(Color.WHITE);
            getJtxfPuerta().setBackground(Color.WHITE);
            getJtxfComplemento().setBackground(Color.WHITE);
            getJtxfLocalidad().setBackground(Color.WHITE);
            getJtxfCorreoElectronico().setBackground(Color.WHITE);
            getJcmbProvincia().getEditor().getEditorComponent().setBackground(Color.WHITE);
            ((JTextField) getJcmbProvincia().getEditor().getEditorComponent()).setOpaque(false);
            getJcmbMunicipio().getEditor().getEditorComponent().setBackground(Color.WHITE);
            ((JTextField) getJcmbMunicipio().getEditor().getEditorComponent()).setOpaque(false);
            getJcmbCodigoPostal().getEditor().getEditorComponent().setBackground(Color.WHITE);
            ((JTextField) getJcmbCodigoPostal().getEditor().getEditorComponent()).setOpaque(false);
            getJtxfTelefono().setBackground(Color.WHITE);
            getJtxfTelefonoMovil().setBackground(Color.WHITE);
            getJtxfFax().setBackground(Color.WHITE);
        }
        else
        {

            // When disabled, editors are made opaque so that the COLOR_RECUADRO_NO_ENFOCABLE
            // background is actually painted inside the combo.
            getJcmbTipoVia().getEditor().getEditorComponent().setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
            ((JTextField) getJcmbTipoVia().getEditor().getEditorComponent()).setOpaque(true);
            // Plain text fields only need their background changed to show the disabled state.
            getJtxfNombreVia().setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
            getJcmbTipoNumero().getEditor().getEditorComponent().setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
            ((JTextField) getJcmbTipoNumero().getEditor().getEditorComponent()).setOpaque(true);
            getJtxfNumero().setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
            getJtxfCalificadorNumero().setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
            getJtxfBloque().setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
            getJtxfPortal().setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
            getJtxfEscalera().setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
            getJtxfPiso().setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
            getJtxfPuerta().setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
            getJtxfComplemento().setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
            getJtxfLocalidad().setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
            getJtxfCorreoElectronico().setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
            getJcmbProvincia().getEditor().getEditorComponent().setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
            ((JTextField) getJcmbProvincia().getEditor().getEditorComponent()).setOpaque(true);
            getJcmbMunicipio().getEditor().getEditorComponent().setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
            ((JTextField) getJcmbMunicipio().getEditor().getEditorComponent()).setOpaque(true);
            getJcmbCodigoPostal().getEditor().getEditorComponent().setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
            ((JTextField) getJcmbCodigoPostal().getEditor().getEditorComponent()).setOpaque(true);
            getJtxfTelefono().setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
            getJtxfTelefonoMovil().setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
            getJtxfFax().setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
        }
    }

    /**
     * Limpia todos los componentes de la caja de dialogo.
     */
    public void limpiar()
    {
        // An index of -1 clears the selection. It is the only negative value setSelectedIndex
        // accepts; other out-of-range indexes throw IllegalArgumentException.
        getJcmbTipoVia().setSelectedIndex(-1);
        // setText works even on non-editable or disabled fields, so clearing does not depend on
        // the current enabled state. Labels and the enabled state are left unchanged.
        getJtxfNombreVia().setText("");
        getJcmbTipoNumero().setSelectedIndex(-1);
        getJtxfNumero().setText("");
        getJtxfCalificadorNumero().setText("");
        getJtxfBloque().setText("");
        getJtxfPortal().setText("");
        getJtxfEscalera().setText("");
        getJtxfPiso().setText("");
        getJtxfPuerta().setText("");
        getJtxfComplemento().setText("");
        getJtxfLocalidad().setText("");
        getJtxfCorreoElectronico().setText("");
        getJcmbProvincia().setSelectedIndex(-1);
        getJcmbMunicipio().setSelectedIndex(-1);
        getJcmbCodigoPostal().setSelectedIndex(-1);
        getJtxfTelefono().setText("");
        getJtxfTelefonoMovil().setText("");
        getJtxfFax().setText("");
    }

    /**
     * Habilita/Deshabilita todos los componentes de la caja de dialogo.
     * 
     * @param enabled
     *        true es habilitar. false es Deshabilitar. y limpiar todos los campos si false
     */
    public void habilitaLimpia(boolean enabled)
    {
        // Runs setEnabled first, then clears only when disabling. For example,
        // habilitaLimpia(false) leaves every input grey, non-editable and empty, while
        // habilitaLimpia(true) keeps whatever values were there.
        setEnabled(enabled);
        if (enabled == false)
            limpiar();
    }

    /**
     * Returns true only when all five combos have a selected index below 1 and all fourteen text
     * fields hold exactly "". Index 0 counts as empty, so a combo showing its first item still
     * passes. Text typed into an editable combo that matches no list item gives getSelectedIndex
     * -1, which also counts as empty. A field holding only a space, " ", is not "" and makes the
     * result false.
     */
    public boolean isDireccionVacia()
    {
        if (getJcmbTipoVia().getSelectedIndex() < 1 && "".equals(getJtxfNombreVia().getText())
            && getJcmbTipoNumero().getSelectedIndex() < 1 && "".equals(getJtxfNumero().getText())
            && "".equals(getJtxfCalificadorNumero().getText()) && "".equals(getJtxfBloque().getText())
            && "".equals(getJtxfPortal().getText())
            && "".equals(getJtxfEscalera().getText())
            && "".equals(getJtxfPiso().getText())
            && "".equals(getJtxfPuerta().getText())
            && "".equals(getJtxfComplemento().getText()) && "".equals(getJtxfLocalidad().getText())
            && "".equals(getJtxfCorreoElectronico().getText()) && getJcmbProvincia().getSelectedIndex() < 1
            && getJcmbMunicipio().getSelectedIndex() < 1 && getJcmbCodigoPostal().getSelectedIndex() < 1
            && "".equals(getJtxfTelefono().getText()) && "".equals(getJtxfTelefonoMovil().getText())
            && "".equals(getJtxfFax().getText()))
            return true;
        else
            return false;
    }
}
