/*
 * Shows the exercise section of the form: a read-only exercise field, a checkbox with its caption
 * label and a receipt number field. The constructor sets up an optional titled border and switches
 * to absolute positioning. It then adds six components, each built once by a lazy getter with
 * fixed bounds. Other code reaches the exercise field, the checkbox and the receipt field through
 * public getters to fill or read them. habilitaJustificante switches the receipt field between
 * editable and locked.
 */
package org.bravanor.ext.pa.mod455.vista.paneles.datosIdentificativos;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;

public class PanelEjercicio extends JPanel {

private static final long serialVersionUID = 1L;

  public static final int ANCHO_PANEL = 470;
  public static final int ALTO_PANEL = 122;

  private JLabel jlblEjercicio = null;
  private JLabel jlblSustitutiva = null;
  private JLabel jlblJustificante = null;
  private JCheckBox jchkSustitutiva = null;
  private JTextField jtxfJustificante = null;
  private JTextField jtxfEjercicio = null;

  // /////////////////////////////////////////////////////////////////////////////////////////////////////////
  // Constructors
  // /////////////////////////////////////////////////////////////////////////////////////////////////////////
  public PanelEjercicio() {
    this(" 1 - Ejercicio ", ANCHO_PANEL, ALTO_PANEL);
  }

  public PanelEjercicio(String titulo, int ancho, int alto) {
    this.inicializar(titulo, ancho, alto);
  }

  private void inicializar(String titulo, int ancho, int alto) {
    // A null title leaves the border null, so the panel is drawn with no frame or caption.
    TitledBorder titledBorder = null;
    if (titulo != null) {
      titledBorder =
          BorderFactory.createTitledBorder(null, titulo, TitledBorder.DEFAULT_JUSTIFICATION,TitledBorder.DEFAULT_POSITION,null, null);
      titledBorder.setTitleFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
      titledBorder.setTitleColor(Color.BLACK);
    }
    setBorder(titledBorder);
    // With no layout manager, each child appears only at the bounds its getter sets; a child added
    // without bounds would have zero size.
    setLayout(null);
    setDimension(new Dimension(ancho, alto));
    add(getJlblEjercicio(), null);
    add(getJtxfEjercicio(), null);
    add(getJlblSustitutiva(), null);
    add(getJchkSustitutiva(), null);
    add(getJlblJustificante(), null);
    add(getJtxfJustificante(), null);
  }

  /**
   * Sets both size and preferred size to the same value, so the panel measures the same whether
   * its parent places it directly or asks a layout manager; by default that is 470 by 122.
   */
  private void setDimension(Dimension dim) {
    this.setSize(dim);
    this.setPreferredSize(dim);
  }

  // /////////////////////////////////////////////////////////////////////////////////////////////////////////
  // Componentes de la pantalla
  // /////////////////////////////////////////////////////////////////////////////////////////////////////////
  private JLabel getJlblEjercicio() {
    if (jlblEjercicio == null) {
      jlblEjercicio = new JLabel();
      jlblEjercicio.setText("Ejercicio");
      jlblEjercicio.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
      jlblEjercicio.setBounds(20, 35, 56, 20);
    }
    return jlblEjercicio;
  }
  
  /**
   * Neither focusable nor editable and painted in the non-focusable color, so the exercise value
   * changes only when code holding this getter calls setText.
   */
  public JTextField getJtxfEjercicio() {
    if (jtxfEjercicio == null) {
      jtxfEjercicio = new JTextField();
      jtxfEjercicio.setHorizontalAlignment(SwingConstants.CENTER);
      jtxfEjercicio.setPreferredSize(new Dimension(47, 20));
      jtxfEjercicio.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
      jtxfEjercicio.setFocusable(false);
      jtxfEjercicio.setEditable(false);
      jtxfEjercicio.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
      jtxfEjercicio.setBounds(84, 35, 47, 20);
    }
    return jtxfEjercicio;
  }

  private JLabel getJlblSustitutiva() {
    if (jlblSustitutiva == null) {
      jlblSustitutiva = new JLabel();
      jlblSustitutiva.setText("Declaración sustitutiva");
      jlblSustitutiva.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
      jlblSustitutiva.setBounds(40, 75, 150, 20);
    }
    return jlblSustitutiva;
  }

  public JCheckBox getJchkSustitutiva() {
    if (jchkSustitutiva == null) {
      jchkSustitutiva = new JCheckBox();
      jchkSustitutiva.setName("autoLiquidacionSustitutiva");
      jchkSustitutiva.setText("Autoliquidación sustitutiva");
      jchkSustitutiva.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
      // The 20 by 20 box sits at x 14, just left of the separate label at x 40 that captions it on
      // the same row.
      jchkSustitutiva.setBounds(14, 75, 20, 20);
    }
    return jchkSustitutiva;
  }

  private JLabel getJlblJustificante() {
    if (jlblJustificante == null) {
      jlblJustificante = new JLabel();
      // The setBounds call below sets the same 87 by 20 size again together with the position.
      jlblJustificante.setSize(new Dimension(87, 20));
      jlblJustificante.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
      jlblJustificante.setText("Nº Justificante");
      jlblJustificante.setBounds(200, 75, 87, 20);
    }
    return jlblJustificante;
  }
  
  public JTextField getJtxfJustificante() {
    if (jtxfJustificante == null) {
      // Starts locked, not editable and in the non-focusable color, until
      // habilitaJustificante(true) is called; a context menu from JFrameModeloComun is attached.
      jtxfJustificante = new JFormattedTextField();
      jtxfJustificante.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
      jtxfJustificante.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
      jtxfJustificante.setBounds(290, 75, 148, 20);
      jtxfJustificante.setName("justificanteComplementario");
      jtxfJustificante.setHorizontalAlignment(SwingConstants.LEFT);
      jtxfJustificante.setEditable(false);
      jtxfJustificante.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());
    }
    return jtxfJustificante;
  }
  
  /**
   * true makes the receipt field editable on a white background. false locks it, erases any text
   * already in it and restores the non-focusable background. Focusable is set to true in both
   * cases, so the field can still take focus while it is locked.
   */
  public void habilitaJustificante(boolean habilitar) {
    getJtxfJustificante().setEditable(habilitar);
    getJtxfJustificante().setFocusable(true);
    if (habilitar) {
      getJtxfJustificante().setBackground(Color.WHITE);
    } else {
      getJtxfJustificante().setText("");
      getJtxfJustificante().setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
    }  
  }
}
