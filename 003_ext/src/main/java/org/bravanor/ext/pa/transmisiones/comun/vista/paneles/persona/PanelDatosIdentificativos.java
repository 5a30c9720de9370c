/*
 * Builds a fixed-layout Swing panel for a person's identifying data: tax ID, name, street address,
 * country, province, municipality, postal code, phone and email. The constructor calls
 * inicializar, which sets a null layout and adds every label and control through its getter. Each
 * getter creates, styles and positions its component on the first call and returns that same
 * instance afterwards. Components sit at absolute pixel positions in four label/control rows: y
 * 24/43, 70/89, 116/135 and 162/181. The remaining methods switch between municipality entry
 * modes, clear all values, and copy combo selections into tooltips.
 */
package org.bravanor.ext.pa.transmisiones.comun.vista.paneles.persona;

import java.awt.Color;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.bravanor.ext.pa.transmisiones.comun.logica.ConstantesTransmisiones;
import org.bravanor.ext.pa.tributos.vista.componentes.PAJComboUtils;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

/**
 * The panel holds no data model: callers read and fill values through the public getters. The
 * combo boxes start with no items, because nothing in this class adds any.
 */
public class PanelDatosIdentificativos extends JPanel {

  private static final long serialVersionUID = 1L;
  /**
   * One instance per panel. It is used only to supply the popup-menu listener attached to the
   * country combo.
   */
  private PAJComboUtils paJComboUtils = new PAJComboUtils();

  private JLabel jlblNif = null;
  private JTextField jtxfNif = null;

  private JLabel jlblNombre = null;
  private JTextField jtxfNombre = null;

  private JLabel jlblTipoVia = null;
  private JComboBox jcmbTipoVia = null;
  private JLabel jlblNombreVia = null;
  private JTextField jtxfNombreVia = null;
  private JLabel jlblNumero = null;
  private JTextField jtxfNumero = null;
  private JLabel jlblEscalera = null;
  private JTextField jtxfEscalera = null;
  private JLabel jlblPiso = null;
  /**
   * Although it has no explicit initializer, this field still starts as null, so its lazy getter
   * behaves like the others.
   */
  private JTextField jtxfPiso;
  private JLabel jlblPuerta = null;
  private JTextField jtxfPuerta = null;

  private JLabel jlblPais = null;
  private JComboBox jcmbPais = null;
  private JLabel jlblProvincia = null;
  private JComboBox jcmbProvincia = null;
  private JLabel jlblMunicipio = null;
  private JComboBox jcmbMunicipio = null;
  /**
   * Shares the exact bounds of jcmbMunicipio (434, 135, 360x20). Visibility decides which of the
   * two the user sees: this field starts hidden and is toggled opposite to the combo in
   * setEnabledProvinciaMunicipioCodPostal.
   */
  private JTextField jtxfMunicipioExtranjero = null;
  private JLabel jlblCodPostal = null;
  private JComboBox jcmbCodPostal = null;
  private JLabel jlblTelefono = null;
  private JTextField jtxfTelefono = null;

  /**
   * Like jlblPiso, this field and the next start as null by default, which the lazy getters rely
   * on.
   */
  private JLabel jlblEmail;

  private JTextField jtxfEmail;

  public PanelDatosIdentificativos() {
    super();
    inicializar();
  }

  private void inicializar() {
    // With a null layout, the coordinates set in each getter are the only positioning. A layout
    // manager would override them and rearrange the whole form.
    this.setLayout(null);
    // The size is used when the panel is placed directly. The preferred size lets enclosing layout
    // managers reserve the same 920x228 area, which leaves room below the bottom row ending at
    // 181+20=201.
    this.setSize(920, 228);
    this.setPreferredSize(new java.awt.Dimension(920, 228));
    // Components are added as label/control pairs, row by row. Calling each getter here guarantees
    // every field exists before limpiar or setEnabledProvinciaMunicipioCodPostal dereference them
    // directly.
    this.add(getJlblNif(), null);
    this.add(getJtxfNif(), null);
    this.add(getJlblNombre(), null);
    this.add(getJtxfNombre(), null);
    this.add(getJlblTipoVia(), null);
    this.add(getJcmbTipoVia(), null);
    this.add(getJlblNombreVia(), null);
    this.add(getJtxfNombreVia(), null);
    this.add(getJlblNumero(), null);
    this.add(getJtxfNumero(), null);
    this.add(getJlblEscalera(), null);
    this.add(getJtxfEscalera(), null);
    this.add(getJlblPiso(), null);
    this.add(getJtxfPiso(), null);
    this.add(getJlblPuerta(), null);
    this.add(getJtxfPuerta(), null);
    this.add(getJlblPais(), null);
    this.add(getJcmbPais(), null);
    this.add(getJlblProvincia(), null);
    this.add(getJcmbProvincia(), null);
    this.add(getJlblMunicipio(), null);
    this.add(getJcmbMunicipio(), null);
    // The field is added even though hidden, so later setVisible calls can reveal it in place
    // without re-adding it to the panel.
    this.add(getJtxfMunicipioExtranjero(), null);
    this.add(getJlblCodPostal(), null);
    this.add(getJcmbCodPostal(), null);
    this.add(getJlblTelefono(), null);
    this.add(getJtxfTelefono(), null);
    this.add(getJlblEmail(), null);
    this.add(getJtxfEmail(), null);
  }

  /**
   * Every getter follows this pattern: create on the first call, configure, then return the cached
   * instance. Later calls never reapply the settings.
   */
  public JLabel getJlblNif() {
    if (jlblNif == null) {
      jlblNif = new JLabel();
      jlblNif.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 12));
      jlblNif.setBounds(new java.awt.Rectangle(10, 24, 27, 15));
      jlblNif.setText("NIF");

    }
    return jlblNif;
  }

  public JTextField getJtxfNif() {
    if (jtxfNif == null) {
      jtxfNif = new JTextField();
      // The NIF field spans x 10 to 101, leaving a 10-pixel gap before the name field at 111.
      jtxfNif.setLocation(new java.awt.Point(10, 43));
      jtxfNif.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 12));
      jtxfNif.setSize(new java.awt.Dimension(91, 20));
      jtxfNif.setBackground(Color.white);
      // Every text field in the panel gets the popup menu from SwingUtils.getMenuEmergente as its
      // context menu. The combo boxes do not.
      jtxfNif.setComponentPopupMenu(SwingUtils.getMenuEmergente());
    }
    return jtxfNif;
  }

  public JLabel getJlblNombre() {
    if (jlblNombre == null) {
      jlblNombre = new JLabel();
      jlblNombre.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 12));
      jlblNombre.setText("Apellidos y nombre / Razón social");
      jlblNombre.setSize(new java.awt.Dimension(258, 15));
      jlblNombre.setLocation(new java.awt.Point(112, 24));
    }
    return jlblNombre;
  }

  public JTextField getJtxfNombre() {
    if (jtxfNombre == null) {
      jtxfNombre = new JTextField();
      jtxfNombre.setLocation(new java.awt.Point(111, 43));
      jtxfNombre.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 12));
      // The width 778 puts the right edge at 111+778=889, which lines up with Puerta (842+47),
      // postal code (805+84) and email (146+743).
      jtxfNombre.setSize(new java.awt.Dimension(778, 20));
      jtxfNombre.setBackground(Color.white);
      jtxfNombre.setComponentPopupMenu(SwingUtils.getMenuEmergente());
    }
    return jtxfNombre;
  }

  public JLabel getJlblTipoVia() {
    if (jlblTipoVia == null) {
      jlblTipoVia = new JLabel();
      jlblTipoVia.setText("Tipo de vía");
      jlblTipoVia.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 12));
      jlblTipoVia.setSize(new java.awt.Dimension(99, 15));
      jlblTipoVia.setLocation(new java.awt.Point(10, 70));
    }
    return jlblTipoVia;
  }

  public JComboBox getJcmbTipoVia() {
    if (jcmbTipoVia == null) {
      jcmbTipoVia = new JComboBox();
      jcmbTipoVia.setLocation(new java.awt.Point(10, 89));
      jcmbTipoVia.setSize(new java.awt.Dimension(126, 20));
      // Being editable lets the user type a value that is not among the combo's items. Reading
      // that value back goes through getSelectedItem or the editor.
      jcmbTipoVia.setEditable(true);
      jcmbTipoVia.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 12));
    }
    return jcmbTipoVia;
  }

  public JLabel getJlblNombreVia() {
    if (jlblNombreVia == null) {
      jlblNombreVia = new JLabel();
      jlblNombreVia.setText("Nombre de la vía pública");
      jlblNombreVia.setLocation(new java.awt.Point(146, 70));
      jlblNombreVia.setSize(new java.awt.Dimension(146, 15));
      jlblNombreVia.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 12));
    }
    return jlblNombreVia;
  }

  public JTextField getJtxfNombreVia() {
    if (jtxfNombreVia == null) {
      jtxfNombreVia = new JTextField();
      jtxfNombreVia.setLocation(new java.awt.Point(146, 89));
      // The street name spans 146 to 658, leaving a 10-pixel gap before the number field at 668.
      jtxfNombreVia.setSize(new java.awt.Dimension(512, 20));
      jtxfNombreVia.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 12));
      jtxfNombreVia.setBackground(Color.white);
      jtxfNombreVia.setComponentPopupMenu(SwingUtils.getMenuEmergente());
    }
    return jtxfNombreVia;
  }

  public JLabel getJlblNumero() {
    if (jlblNumero == null) {
      jlblNumero = new JLabel();
      jlblNumero.setText("Número");
      jlblNumero.setLocation(new java.awt.Point(668, 70));
      jlblNumero.setSize(new java.awt.Dimension(47, 15));
      jlblNumero.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 12));
    }
    return jlblNumero;
  }

  public JTextField getJtxfNumero() {
    if (jtxfNumero == null) {
      jtxfNumero = new JTextField();
      jtxfNumero.setLocation(new java.awt.Point(668, 89));
      jtxfNumero.setSize(new java.awt.Dimension(47, 20));
      jtxfNumero.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 12));
      jtxfNumero.setBackground(Color.white);
      jtxfNumero.setComponentPopupMenu(SwingUtils.getMenuEmergente());
    }
    return jtxfNumero;
  }

  public JLabel getJlblEscalera() {
    if (jlblEscalera == null) {
      jlblEscalera = new JLabel();
      jlblEscalera.setText("Escalera");
      jlblEscalera.setLocation(new java.awt.Point(724, 70));
      jlblEscalera.setSize(new java.awt.Dimension(55, 15));
      jlblEscalera.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 12));
    }
    return jlblEscalera;
  }

  public JTextField getJtxfEscalera() {
    if (jtxfEscalera == null) {
      jtxfEscalera = new JTextField();
      jtxfEscalera.setLocation(new java.awt.Point(726, 89));
      jtxfEscalera.setSize(new java.awt.Dimension(47, 20));
      jtxfEscalera.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 12));
      jtxfEscalera.setBackground(Color.white);
      jtxfEscalera.setComponentPopupMenu(SwingUtils.getMenuEmergente());
    }
    return jtxfEscalera;
  }

  public JLabel getJlblPiso() {
    if (jlblPiso == null) {
      jlblPiso = new JLabel();
      jlblPiso.setText("Piso");
      jlblPiso.setSize(new java.awt.Dimension(37, 15));
      jlblPiso.setLocation(new java.awt.Point(793, 70));
      jlblPiso.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 12));
    }
    return jlblPiso;
  }

  public JTextField getJtxfPiso() {
    if (jtxfPiso == null) {
      jtxfPiso = new JTextField();
      jtxfPiso.setSize(new java.awt.Dimension(47, 20));
      jtxfPiso.setLocation(new java.awt.Point(783, 89));
      jtxfPiso.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 12));
      jtxfPiso.setBackground(Color.WHITE);
      jtxfPiso.setComponentPopupMenu(SwingUtils.getMenuEmergente());
    }
    return jtxfPiso;
  }

  public JLabel getJlblPuerta() {
    if (jlblPuerta == null) {
      jlblPuerta = new JLabel();
      jlblPuerta.setText("Puerta");
      jlblPuerta.setLocation(new java.awt.Point(846, 70));
      jlblPuerta.setSize(new java.awt.Dimension(40, 15));
      jlblPuerta.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 12));
    }
    return jlblPuerta;
  }

  public JTextField getJtxfPuerta() {
    if (jtxfPuerta == null) {
      jtxfPuerta = new JTextField();
      jtxfPuerta.setLocation(new java.awt.Point(842, 89));
      jtxfPuerta.setSize(new java.awt.Dimension(47, 20));
      jtxfPuerta.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 12));
      jtxfPuerta.setBackground(Color.white);
      jtxfPuerta.setComponentPopupMenu(SwingUtils.getMenuEmergente());
    }
    return jtxfPuerta;
  }

  public JLabel getJlblPais() {
    if (jlblPais == null) {
      jlblPais = new JLabel();
      jlblPais.setText("País");
      jlblPais.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 12));
      jlblPais.setSize(new java.awt.Dimension(34, 15));
      jlblPais.setLocation(new java.awt.Point(10, 116));
    }
    return jlblPais;
  }

  public JComboBox getJcmbPais() {
    if (jcmbPais == null) {
      jcmbPais = new JComboBox();
      jcmbPais.setSize(new java.awt.Dimension(126, 20));
      jcmbPais.setLocation(new java.awt.Point(10, 135));
      jcmbPais.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 12));
      jcmbPais.setEditable(true);
      // The editor is painted with the non-focusable colour, and setOpaque(true) on the next line
      // makes that background actually show. The cast assumes the editable combo's editor
      // component is a JTextField; any other editor component would throw ClassCastException here.
      jcmbPais.getEditor().getEditorComponent().setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
      ((JTextField) jcmbPais.getEditor().getEditorComponent()).setOpaque(true);
      // Disabled from the start, so the user cannot change the country here, and nothing in this
      // class enables it again. Only code can set its value.
      jcmbPais.setEnabled(false);
      // This is the only combo that receives the listener from modeloItemJcombo. Its popup events
      // go through that listener.
      jcmbPais.addPopupMenuListener(paJComboUtils.modeloItemJcombo());
    }
    return jcmbPais;
  }

  public JLabel getJlblProvincia() {
    if (jlblProvincia == null) {
      jlblProvincia = new JLabel();
      jlblProvincia.setText("Provincia");
      jlblProvincia.setSize(new java.awt.Dimension(89, 15));
      jlblProvincia.setLocation(new java.awt.Point(146, 116));
      jlblProvincia.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 12));
    }
    return jlblProvincia;
  }

  public JComboBox getJcmbProvincia() {
    if (jcmbProvincia == null) {
      jcmbProvincia = new JComboBox();
      jcmbProvincia.setLocation(new java.awt.Point(146, 135));
      jcmbProvincia.setSize(new java.awt.Dimension(276, 20));
      jcmbProvincia.setEditable(true);
      jcmbProvincia.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 12));
    }
    return jcmbProvincia;
  }

  public JLabel getJlblMunicipio() {
    if (jlblMunicipio == null) {
      jlblMunicipio = new JLabel();
      jlblMunicipio.setText("Municipio");
      jlblMunicipio.setLocation(new java.awt.Point(434, 116));
      jlblMunicipio.setSize(new java.awt.Dimension(81, 15));
      jlblMunicipio.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 12));
    }
    return jlblMunicipio;
  }

  public JComboBox getJcmbMunicipio() {
    if (jcmbMunicipio == null) {
      jcmbMunicipio = new JComboBox();
      jcmbMunicipio.setLocation(new java.awt.Point(434, 135));
      jcmbMunicipio.setEditable(true);
      jcmbMunicipio.setSize(new java.awt.Dimension(360, 20));
      jcmbMunicipio.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 12));
    }
    return jcmbMunicipio;
  }

  public JTextField getJtxfMunicipioExtranjero() {
    if (jtxfMunicipioExtranjero == null) {
      jtxfMunicipioExtranjero = new JTextField();
      jtxfMunicipioExtranjero.setSize(new java.awt.Dimension(360, 20));
      jtxfMunicipioExtranjero.setLocation(new java.awt.Point(434, 135));
      jtxfMunicipioExtranjero.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 12));
      jtxfMunicipioExtranjero.setBackground(Color.WHITE);
      // Hidden on creation, so the municipality combo is the visible control at this position
      // until setEnabledProvinciaMunicipioCodPostal(false) is called.
      jtxfMunicipioExtranjero.setVisible(false);
      jtxfMunicipioExtranjero.setComponentPopupMenu(SwingUtils.getMenuEmergente());
    }
    return jtxfMunicipioExtranjero;
  }

  public JLabel getJlblCodPostal() {
    if (jlblCodPostal == null) {
      jlblCodPostal = new JLabel();
      jlblCodPostal.setText("Código postal");
      jlblCodPostal.setLocation(new java.awt.Point(805, 116));
      jlblCodPostal.setSize(new java.awt.Dimension(90, 15));
      jlblCodPostal.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 12));
    }
    return jlblCodPostal;
  }

  public JComboBox getJcmbCodPostal() {
    if (jcmbCodPostal == null) {
      jcmbCodPostal = new JComboBox();
      jcmbCodPostal.setLocation(new java.awt.Point(805, 135));
      jcmbCodPostal.setEditable(true);
      jcmbCodPostal.setSize(new java.awt.Dimension(84, 20));
      jcmbCodPostal.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 12));
      // Unlike the province combo, this sets the combo's own background. The editor background is
      // handled separately in setEnabledProvinciaMunicipioCodPostal.
      jcmbCodPostal.setBackground(Color.white);
    }
    return jcmbCodPostal;
  }

  public JLabel getJlblTelefono() {
    if (jlblTelefono == null) {
      jlblTelefono = new JLabel();
      jlblTelefono.setText("Teléfono");
      jlblTelefono.setLocation(new java.awt.Point(10, 162));
      jlblTelefono.setSize(new java.awt.Dimension(61, 15));
      jlblTelefono.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 12));
    }
    return jlblTelefono;
  }

  public JTextField getJtxfTelefono() {
    if (jtxfTelefono == null) {
      jtxfTelefono = new JTextField();
      jtxfTelefono.setLocation(new java.awt.Point(10, 181));
      jtxfTelefono.setSize(new java.awt.Dimension(128, 20));
      jtxfTelefono.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 12));
      jtxfTelefono.setBackground(Color.white);
      jtxfTelefono.setComponentPopupMenu(SwingUtils.getMenuEmergente());
    }
    return jtxfTelefono;
  }

  public JLabel getJlblEmail() {
    if (jlblEmail == null) {
      jlblEmail = new JLabel();
      jlblEmail.setText("Correo electrónico");
      jlblEmail.setSize(new java.awt.Dimension(89, 15));
      jlblEmail.setLocation(new java.awt.Point(146, 162));
      jlblEmail.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 12));
      // This setBounds replaces the 89-pixel width set above. The final bounds are 146, 162,
      // 110x15.
      jlblEmail.setBounds(146, 162, 110, 15);
    }
    return jlblEmail;
  }

  public JTextField getJtxfEmail() {
    if (jtxfEmail == null) {
      jtxfEmail = new JTextField();
      jtxfEmail.setSize(new java.awt.Dimension(743, 20));
      jtxfEmail.setLocation(new java.awt.Point(146, 181));
      jtxfEmail.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 12));
      jtxfEmail.setBackground(Color.WHITE);
      // These bounds repeat the size and location already set, so the result is 146, 181, 743x20.
      jtxfEmail.setBounds(146, 181, 743, 20);
      jtxfEmail.setComponentPopupMenu(SwingUtils.getMenuEmergente());
    }
    return jtxfEmail;
  }

  /**
   * With true, the province and postal code combos are enabled, the municipality combo is shown,
   * the foreign field is hidden, the editors are painted white, and the foreign text is cleared.
   * With false, both combos are disabled, their editors get the non-focusable colour, all three
   * combo selections are cleared, and the free-text field replaces the combo. It dereferences the
   * fields directly, which is valid because the constructor has already created them.
   */
  public void setEnabledProvinciaMunicipioCodPostal(boolean enabled) {
    jcmbProvincia.setEnabled(enabled);
    jcmbMunicipio.setVisible(enabled);
    jcmbCodPostal.setEnabled(enabled);
    jtxfMunicipioExtranjero.setVisible(!enabled);
    if (enabled) {
      jcmbProvincia.getEditor().getEditorComponent().setBackground(Color.WHITE);
      ((JTextField) jcmbProvincia.getEditor().getEditorComponent()).setOpaque(true);
      // Clearing here keeps text typed in the foreign-municipality field from lingering once that
      // field is hidden again.
      jtxfMunicipioExtranjero.setText("");

      jcmbCodPostal.getEditor().getEditorComponent().setBackground(Color.WHITE);
      ((JTextField) jcmbCodPostal.getEditor().getEditorComponent()).setOpaque(true);
    } else {
      jcmbProvincia.getEditor().getEditorComponent().setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
      ((JTextField) jcmbProvincia.getEditor().getEditorComponent()).setOpaque(true);
      // An index of -1 clears the selection, so getSelectedItem returns null afterwards.
      // estableceToolTipText then sets an empty tooltip.
      jcmbProvincia.setSelectedIndex(-1);

      // The combo is already hidden, but its selection is cleared too, so a stale municipality
      // cannot be read back from it.
      jcmbMunicipio.setSelectedIndex(-1);

      jcmbCodPostal.getEditor().getEditorComponent()
          .setBackground(ConstantesTransmisiones.COLOR_RECUADRO_NO_ENFOCABLE);
      ((JTextField) jcmbCodPostal.getEditor().getEditorComponent()).setOpaque(true);
      jcmbCodPostal.setSelectedIndex(-1);
    }
  }

  /**
   * Resets only the values: text fields become empty and every combo loses its selection. Enabled
   * state, visibility, backgrounds and tooltips stay as they were, so a panel left in foreign mode
   * stays in foreign mode. The country combo is cleared even though the user cannot edit it.
   */
  public void limpiar() {
    jtxfNif.setText("");
    jtxfNombre.setText("");
    jcmbTipoVia.setSelectedIndex(-1);
    jtxfNombreVia.setText("");
    jtxfNumero.setText("");
    jtxfEscalera.setText("");
    jtxfPiso.setText("");
    jtxfPuerta.setText("");
    jcmbPais.setSelectedIndex(-1);
    jcmbProvincia.setSelectedIndex(-1);
    jcmbMunicipio.setSelectedIndex(-1);
    jtxfMunicipioExtranjero.setText("");
    jcmbCodPostal.setSelectedIndex(-1);
    jtxfTelefono.setText("");
    jtxfEmail.setText("");
  }

  /**
   * Tooltips are not updated automatically, so this must be called again after selections change.
   * Only the street type, province, municipality and country combos are covered; the postal code
   * combo keeps whatever tooltip it had. A null selection produces an empty tooltip; otherwise the
   * tooltip is the item's toString.
   */
  public void estableceToolTipText() {
    getJcmbTipoVia().setToolTipText(getJcmbTipoVia().getSelectedItem() != null
        ? getJcmbTipoVia().getSelectedItem().toString() : "");
    getJcmbProvincia().setToolTipText(getJcmbProvincia().getSelectedItem() != null
        ? getJcmbProvincia().getSelectedItem().toString() : "");
    getJcmbMunicipio().setToolTipText(getJcmbMunicipio().getSelectedItem() != null
        ? getJcmbMunicipio().getSelectedItem().toString() : "");
    getJcmbPais()
        .setToolTipText(getJcmbPais().getSelectedItem() != null ? getJcmbPais().getSelectedItem().toString() : "");

  }
}
