/*
 * Builds a fixed-layout Swing form for section 9 with sixteen rows, each made of a description
 * label, a white-on-black numbered box (88 to 103) and a right-aligned text field, and places a
 * PanelDatosCriterioCaja below the rows. The constructor calls inicializar, which sets the titled
 * border and the absolute size and then adds every component by calling its lazy getter. Each
 * widget is therefore created during that first call, and the same instance is returned to any
 * later caller. All rows share one horizontal grid: labels end at x 570, boxes span 579 to 604,
 * and fields span 605 to 825. The fifteen editable fields each get their own copy/cut/paste popup,
 * while the box 96 field is read-only and has none. Nothing here reads, parses or totals field
 * values, so callers reach the widgets through the public getters.
 */
package org.bravanor.ext.pa.mod425.vista.paneles.resultadoYOperaciones;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;
import javax.swing.text.DefaultEditorKit;

import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.utils.ImagenesUtils;

public class PanelOperacionesEspecificas extends JPanel
{
  /**
   * Fixed serial version for the Serializable contract that JPanel inherits; changing it makes
   * streams written with the old value fail to deserialize into this class.
   */
  public static final long serialVersionUID = 1L;

  /**
   * Every widget field starts null, and its getter tests for null, so these initial values are
   * what trigger the one-time construction; once set, a field is never reassigned anywhere in this
   * class.
   */
  private JLabel jlblOpeRegGeneral   = null;
  private JLabel jlblExportaciones   = null;
  private JLabel jlblOpeExentas   = null;
  private JLabel jlblOpeExeConDeduccion = null;
  private JLabel jlblOpeExeSinDeduccion = null;
  private JLabel jlblOpeRegSimplificado   = null;
  private JLabel jlblOpeAgricultura   = null;
  private JLabel jlblOpeCriterioCaja = null;
  private JLabel jlblTotalOperaciones   = null;
  private JLabel jlblOpeConInversion = null;
  private JLabel jlblEntregaBienesInmuebles   = null;
  private JLabel jlblEntregaBienesInversionTr   = null;
  private JLabel jlblEntregaBienesInversionAdq = null;
  private JLabel jlblImportacionesBienes   = null;
  private JLabel jlblIgicSoportado   = null;
  private JLabel jlblOpeNoSujetas   = null;
  /**
   * Number boxes, one per description label above and in the same order, so index k of one group
   * and index k of the other always share a row.
   */
  private JLabel jlblCasOpeRegGeneral   = null;
  private JLabel jlblCasExportaciones   = null;
  private JLabel jlblCasOpeExentas   = null;
  private JLabel jlblCasOpeExeConDeduccion = null;
  private JLabel jlblCasOpeExeSinDeduccion = null;
  private JLabel jlblCasOpeRegSimplificado   = null;
  private JLabel jlblCasOpeAgricultura   = null;
  private JLabel jlblCasOpeCriterioCaja = null;
  private JLabel jlblCasTotalOperaciones   = null;
  private JLabel jlblCasOpeConInversion = null;
  private JLabel jlblCasEntregaBienesInmuebles   = null;
  private JLabel jlblCasEntregaBienesInversionTr   = null;
  private JLabel jlblCasEntregaBienesInversionAdq = null;
  private JLabel jlblCasImportacionesBienes   = null;
  private JLabel jlblCasIgicSoportado   = null;
  private JLabel jlblCasOpeNoSujetas   = null;
  /**
   * Value fields for the same sixteen rows. Each starts with empty text, and only
   * jtxfTotalOperaciones is disabled and left without a popup menu.
   */
  private JTextField jtxfOpeRegGeneral = null;
  private JTextField jtxfExportaciones = null;
  private JTextField jtxfOpeExentas = null;
  private JTextField jtxfOpeExeConDeduccion = null;
  private JTextField jtxfOpeExeSinDeduccion = null;
  private JTextField jtxfOpeRegSimplificado = null;
  private JTextField jtxfOpeAgricultura = null;
  private JTextField jtxfOpeCriterioCaja = null;
  private JTextField jtxfTotalOperaciones = null;
  private JTextField jtxfOpeConInversion = null;
  private JTextField jtxfEntregaBienesInmuebles = null;
  private JTextField jtxfEntregaBienesInversionTr = null;
  private JTextField jtxfEntregaBienesInversionAdq = null;
  private JTextField jtxfImportacionesBienes = null;
  private JTextField jtxfIgicSoportado = null;
  private JTextField jtxfOpeNoSujetas = null;

  //  Criterio de caja
  private PanelDatosCriterioCaja panelDatosCriterioCaja = null;

  public PanelOperacionesEspecificas()
  {
    // super() gives the panel a FlowLayout, but inicializar swaps it for a null layout before
    // adding anything, so that FlowLayout never arranges these children.
    super();
    // All construction happens here: each getter called inside inicializar sees a null field and
    // builds its widget on this call.
    inicializar();
  }

  /**
   * Public and unguarded, so a second call repeats the border and size setup. Because the getters
   * return cached instances, no new widgets are created, and java.awt.Container removes an
   * already-present child before adding it again, so the panel does not end up with duplicate
   * children.
   */
  public void inicializar()
  {
    TitledBorder titledBorder = BorderFactory.createTitledBorder(null, "9.- Operaciones espec\u00edficas", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null);//$NON-NLS-1$
    titledBorder.setTitleFont(new Font("Arial", Font.BOLD, 12));
    titledBorder.setTitleColor(Color.black);
    this.setBorder(titledBorder);
    // With a null layout, nothing sizes or positions children. Every component added below must
    // get explicit bounds in its getter, or it stays 0x0 and is never painted.
    this.setLayout(null);
    // setSize matters when this panel sits in a null-layout parent, and setPreferredSize matters
    // to layout managers and scroll panes. 850x700 covers the widest child, whose fields end at x
    // 825, and the sub-panel, which ends at y 686.
    this.setSize(850, 700);
    this.setPreferredSize(new Dimension(850, 700));
    // Add order is labels, then boxes, then fields, then the sub-panel. In Swing, earlier-added
    // children paint on top, but by the bounds set in the getters no two children overlap, so this
    // order has no visible effect.
    this.add(getJlblOpeRegGeneral(), null);
    this.add(getJlblExportaciones(), null);
    this.add(getJlblOpeExentas(), null);
    this.add(getJlblOpeExeConDeduccion(), null);
    this.add(getJlblOpeExeSinDeduccion(), null);
    this.add(getJlblOpeRegSimplificado(), null);
    this.add(getJlblOpeAgricultura(), null);
    this.add(getJlblOpeCriterioCaja(), null);
    this.add(getJlblTotalOperaciones(), null);
    this.add(getJlblOpeConInversion(), null);
    this.add(getJlblEntregaBienesInmuebles(), null);
    this.add(getJlblEntregaBienesInversionTr(), null);
    this.add(getJlblEntregaBienesInversionAdq(), null);
    this.add(getJlblImportacionesBienes(), null);
    this.add(getJlblIgicSoportado(), null);
    this.add(getJlblOpeNoSujetas(), null);
    this.add(getJlblCasOpeRegGeneral(), null);
    this.add(getJlblCasExportaciones(), null);
    this.add(getJlblCasOpeExentas(), null);
    this.add(getJlblCasOpeExeConDeduccion(), null);
    this.add(getJlblCasOpeExeSinDeduccion(), null);
    this.add(getJlblCasOpeRegSimplificado(), null);
    this.add(getJlblCasOpeAgricultura(), null);
    this.add(getJlblCasOpeCriterioCaja(), null);
    this.add(getJlblCasTotalOperaciones(), null);
    this.add(getJlblCasOpeConInversion(), null);
    this.add(getJlblCasEntregaBienesInmuebles(), null);
    this.add(getJlblCasEntregaBienesInversionTr(), null);
    this.add(getJlblCasEntregaBienesInversionAdq(), null);
    this.add(getJlblCasImportacionesBienes(), null);
    this.add(getJlblCasIgicSoportado(), null);
    this.add(getJlblCasOpeNoSujetas(), null);
    this.add(getJtxfOpeRegGeneral(), null);
    this.add(getJtxfExportaciones(), null);
    this.add(getJtxfOpeExentas(), null);
    this.add(getJtxfOpeExeConDeduccion(), null);
    this.add(getJtxfOpeExeSinDeduccion(), null);
    this.add(getJtxfOpeRegSimplificado(), null);
    this.add(getJtxfOpeAgricultura(), null);
    this.add(getJtxfOpeCriterioCaja(), null);
    this.add(getJtxfTotalOperaciones(), null);
    this.add(getJtxfOpeConInversion(), null);
    this.add(getJtxfEntregaBienesInmuebles(), null);
    this.add(getJtxfEntregaBienesInversionTr(), null);
    this.add(getJtxfEntregaBienesInversionAdq(), null);
    this.add(getJtxfImportacionesBienes(), null);
    this.add(getJtxfIgicSoportado(), null);
    this.add(getJtxfOpeNoSujetas(), null);
    // Added last; its bounds start at y 500, below the last row, which ends at y 478.
    this.add(getPanelDatosCriterioCaja(), null);
  }

  /**
   * Lazy getter, and all thirty-two label getters follow the same shape: build and configure on
   * the first call, then return the cached label unchanged on every later call.
   */
  public JLabel getJlblOpeRegGeneral()
  {
    if (jlblOpeRegGeneral == null)
    {
      jlblOpeRegGeneral = new JLabel();
      // The dot run is wider than the 560 px label, so JLabel clips it at its right edge and shows
      // an ellipsis. This draws a dotted leader from the text to the box, which starts 9 px
      // further right at x 579.
      jlblOpeRegGeneral.setText("Operaciones en r\u00e9gimen general ...................................................................................................................................................");//$NON-NLS-1$
      jlblOpeRegGeneral.setSize(new Dimension(560, 16));
      // y 38 is the row's box and field top (35) plus 3, which centres the 16 px label inside the
      // 20 px row height.
      jlblOpeRegGeneral.setLocation(new Point(10, 38));
      jlblOpeRegGeneral.setFont(new Font("Arial", Font.PLAIN, 12));
    }
    return jlblOpeRegGeneral;
  }

  public JLabel getJlblExportaciones()
  {
    if (jlblExportaciones == null)
    {
      jlblExportaciones = new JLabel();
      jlblExportaciones.setText("Exportaciones definitivas y operaciones asimiladas a la exportaciones .......................................................................................................");//$NON-NLS-1$
      jlblExportaciones.setSize(new Dimension(560, 16));
      // 65 = 38 + 27. Each following row steps down 27 px, except where the two-line criterio caja
      // row and the total row need extra space.
      jlblExportaciones.setLocation(new Point(10, 65));
      jlblExportaciones.setFont(new Font("Arial", Font.PLAIN, 12));
    }
    return jlblExportaciones;
  }

  public JLabel getJlblOpeExentas()
  {
    if (jlblOpeExentas == null)
    {
      jlblOpeExentas = new JLabel();
      jlblOpeExentas.setText("Operaciones relativas a \u00e1reas exentas ...........................................................................................................................................................");//$NON-NLS-1$
      jlblOpeExentas.setSize(new Dimension(560, 16));
      jlblOpeExentas.setLocation(new Point(10, 92));
      jlblOpeExentas.setFont(new Font("Arial", Font.PLAIN, 12));
    }
    return jlblOpeExentas;
  }

  public JLabel getJlblOpeExeConDeduccion()
  {
    if (jlblOpeExeConDeduccion == null)
    {
      jlblOpeExeConDeduccion = new JLabel();
      jlblOpeExeConDeduccion.setText("Operaciones exentas con derecho a deducci\u00f3n ................................................................................................................................................");//$NON-NLS-1$
      jlblOpeExeConDeduccion.setSize(new Dimension(560, 16));
      jlblOpeExeConDeduccion.setLocation(new Point(10, 119));
      jlblOpeExeConDeduccion.setFont(new Font("Arial", Font.PLAIN, 12));
    }
    return jlblOpeExeConDeduccion;
  }

  public JLabel getJlblOpeExeSinDeduccion()
  {
    if (jlblOpeExeSinDeduccion == null)
    {
      jlblOpeExeSinDeduccion = new JLabel();
      jlblOpeExeSinDeduccion.setText("Operaciones exentas sin derecho a deducci\u00f3n ..........................................................................................................................................");//$NON-NLS-1$
      jlblOpeExeSinDeduccion.setSize(new Dimension(560, 16));
      jlblOpeExeSinDeduccion.setLocation(new Point(10, 146));
      jlblOpeExeSinDeduccion.setFont(new Font("Arial", Font.PLAIN, 12));
    }
    return jlblOpeExeSinDeduccion;
  }

  public JLabel getJlblOpeRegSimplificado()
  {
    if (jlblOpeRegSimplificado == null)
    {
      jlblOpeRegSimplificado = new JLabel();
      // Same geometry as every plain row: x 10, width 560, height 16, so the clipped dots end at x
      // 570 for every label.
      jlblOpeRegSimplificado.setText("Operaciones en r\u00e9gimen simplificado ....................................................................................................................................................");//$NON-NLS-1$
      jlblOpeRegSimplificado.setSize(new Dimension(560, 16));
      jlblOpeRegSimplificado.setLocation(new Point(10, 173));
      jlblOpeRegSimplificado.setFont(new Font("Arial", Font.PLAIN, 12));
    }
    return jlblOpeRegSimplificado;
  }

  public JLabel getJlblOpeAgricultura()
  {
    if (jlblOpeAgricultura == null)
    {
      jlblOpeAgricultura = new JLabel();
      // Long plain (non-HTML) text does not wrap; anything beyond 560 px is cut off at the right
      // edge with the dots.
      jlblOpeAgricultura.setText("Operaciones en r\u00e9gimen especial de la agricultura y ganader\u00eda ..........................................................................................................................................");//$NON-NLS-1$
      jlblOpeAgricultura.setSize(new Dimension(560, 16));
      jlblOpeAgricultura.setLocation(new Point(10, 200));
      jlblOpeAgricultura.setFont(new Font("Arial", Font.PLAIN, 12));
    }
    return jlblOpeAgricultura;
  }

  public JLabel getJlblOpeCriterioCaja()
  {
    if (jlblOpeCriterioCaja == null)
    {
      jlblOpeCriterioCaja = new JLabel();
      // The html wrapper makes JLabel wrap the text inside its 560 px width, which is why this
      // label is 32 px tall (two 16 px lines). Any further wrapped line of dots falls below 32 px
      // and is not shown.
      jlblOpeCriterioCaja.setText("<html>Operaciones en r\u00e9gimen especial de criterio de caja, de acuerdo con la regla general de devengo (art. 18 Ley 20/1991) ....................................................................................................................................................</html>");//$NON-NLS-1$
      jlblOpeCriterioCaja.setSize(new Dimension(560, 32));
      // The label spans y 222 to 254 and its box and field span 231 to 251, so their vertical
      // centres (238 and 241) roughly line up across the taller row.
      jlblOpeCriterioCaja.setLocation(new Point(10, 222));
      jlblOpeCriterioCaja.setFont(new Font("Arial", Font.PLAIN, 12));
    }
    return jlblOpeCriterioCaja;
  }

  public JLabel getJlblTotalOperaciones()
  {
    if (jlblTotalOperaciones == null)
    {
      jlblTotalOperaciones = new JLabel();
      // The text names boxes 88 to 95, which are the eight rows above. This panel never computes
      // that sum; whatever fills jtxfTotalOperaciones must supply it.
      jlblTotalOperaciones.setText("Total volumen de operaciones ( 88 + 89 + 90 + 91 + 92 + 93 + 94 + 95 ) ...............................................................................................................................................................................................................................................................................................................");//$NON-NLS-1$
      // Width 520 from x 50 gives a right edge of 570, the same as the 560 px labels at x 10. The
      // total row is therefore indented but its dotted leader still ends at the shared column.
      jlblTotalOperaciones.setSize(new Dimension(520, 16));
      jlblTotalOperaciones.setLocation(new Point(50, 269));
      // The bold font, the indent and the extra gap above (y 269 against 222 + 32 = 254) visually
      // separate the total from the rows it sums.
      jlblTotalOperaciones.setFont(new Font("Arial", Font.BOLD, 12));
    }
    return jlblTotalOperaciones;
  }

  public JLabel getJlblOpeConInversion()
  {
    if (jlblOpeConInversion == null)
    {
      jlblOpeConInversion = new JLabel();
      jlblOpeConInversion.setText("Operaciones con inversi\u00f3n del sujeto pasivo ...................................................................................................................................................\r\n");//$NON-NLS-1$
      jlblOpeConInversion.setSize(new Dimension(560, 16));
      jlblOpeConInversion.setLocation(new Point(10, 299));
      jlblOpeConInversion.setFont(new Font("Arial", Font.PLAIN, 12));
    }
    return jlblOpeConInversion;
  }

  public JLabel getJlblEntregaBienesInmuebles()
  {
    if (jlblEntregaBienesInmuebles == null)
    {
      jlblEntregaBienesInmuebles = new JLabel();
      // Returns to the standard 27 px pitch, counting from the row at y 299.
      jlblEntregaBienesInmuebles.setText("Entrega de bienes inmuebles y operaciones financieras, no habituales .......................................................................................................");//$NON-NLS-1$
      jlblEntregaBienesInmuebles.setSize(new Dimension(560, 16));
      jlblEntregaBienesInmuebles.setLocation(new Point(10, 326));
      jlblEntregaBienesInmuebles.setFont(new Font("Arial", Font.PLAIN, 12));
    }
    return jlblEntregaBienesInmuebles;
  }

  public JLabel getJlblEntregaBienesInversionTr()
  {
    if (jlblEntregaBienesInversionTr == null)
    {
      jlblEntregaBienesInversionTr = new JLabel();
      jlblEntregaBienesInversionTr.setText("Entrega de bienes de inversi\u00f3n para el transmitente ...........................................................................................................................................................");//$NON-NLS-1$
      jlblEntregaBienesInversionTr.setSize(new Dimension(560, 16));
      jlblEntregaBienesInversionTr.setLocation(new Point(10, 353));
      jlblEntregaBienesInversionTr.setFont(new Font("Arial", Font.PLAIN, 12));
    }
    return jlblEntregaBienesInversionTr;
  }

  public JLabel getJlblEntregaBienesInversionAdq()
  {
    if (jlblEntregaBienesInversionAdq == null)
    {
      jlblEntregaBienesInversionAdq = new JLabel();
      jlblEntregaBienesInversionAdq.setText("Entrega de bienes de inversi\u00f3n para el adquiriente, exentos por el art\u00edculo 25 de la Ley 19/1994 ................................................................................................................................................");//$NON-NLS-1$
      jlblEntregaBienesInversionAdq.setSize(new Dimension(560, 16));
      jlblEntregaBienesInversionAdq.setLocation(new Point(10, 380));
      jlblEntregaBienesInversionAdq.setFont(new Font("Arial", Font.PLAIN, 12));
    }
    return jlblEntregaBienesInversionAdq;
  }

  public JLabel getJlblImportacionesBienes()
  {
    if (jlblImportacionesBienes == null)
    {
      jlblImportacionesBienes = new JLabel();
      jlblImportacionesBienes.setText("Importaciones de bienes de inversi\u00f3n exentos por el art\u00edculo 25 de la Ley 19/1994 ..........................................................................................................................................");//$NON-NLS-1$
      jlblImportacionesBienes.setSize(new Dimension(560, 16));
      jlblImportacionesBienes.setLocation(new Point(10, 407));
      jlblImportacionesBienes.setFont(new Font("Arial", Font.PLAIN, 12));
    }
    return jlblImportacionesBienes;
  }

  public JLabel getJlblIgicSoportado()
  {
    if (jlblIgicSoportado == null)
    {
      jlblIgicSoportado = new JLabel();
      // Like the other plain rows, text that does not fit the label's width is clipped rather than
      // wrapped, because there is no html wrapper here.
      jlblIgicSoportado.setText("Cuotas de I.G.I.C. soportado no deducible ....................................................................................................................................................");//$NON-NLS-1$
      jlblIgicSoportado.setSize(new Dimension(560, 16));
      jlblIgicSoportado.setLocation(new Point(10, 434));
      jlblIgicSoportado.setFont(new Font("Arial", Font.PLAIN, 12));
    }
    return jlblIgicSoportado;
  }

  public JLabel getJlblOpeNoSujetas()
  {
    if (jlblOpeNoSujetas == null)
    {
      jlblOpeNoSujetas = new JLabel();
      jlblOpeNoSujetas.setText("Operaciones no sujetas con derecho a deducci\u00f3n..........................................................................................................................................");//$NON-NLS-1$
      jlblOpeNoSujetas.setSize(new Dimension(560, 16));
      jlblOpeNoSujetas.setLocation(new Point(10, 461));
      jlblOpeNoSujetas.setFont(new Font("Arial", Font.PLAIN, 12));
    }
    return jlblOpeNoSujetas;
  }

  /**
   * Box labels take their number as constructor text, and all sixteen share this styling. The
   * number is fixed at build time and is never changed by this class.
   */
  public JLabel getJlblCasOpeRegGeneral()
  {
    if (jlblCasOpeRegGeneral == null)
    {
      jlblCasOpeRegGeneral = new JLabel("88"); //$NON-NLS-1$
      // JLabel is transparent by default. Without setOpaque(true), the black background below
      // would not be painted and the white number would be nearly invisible on the panel.
      jlblCasOpeRegGeneral.setOpaque(true);
      jlblCasOpeRegGeneral.setHorizontalAlignment(SwingConstants.CENTER);
      jlblCasOpeRegGeneral.setForeground(Color.WHITE);
      jlblCasOpeRegGeneral.setFont(new Font("Arial", Font.BOLD, 12));
      jlblCasOpeRegGeneral.setBackground(Color.BLACK);
      // Bounds (579, 35, 25, 20): 9 px right of the label's right edge at 570, ending at x 604,
      // one pixel before the field at 605. Each box row uses the field's y, which is the label's y
      // minus 3.
      jlblCasOpeRegGeneral.setBounds(579, 35, 25, 20);
    }
    return jlblCasOpeRegGeneral;
  }

  public JLabel getJlblCasExportaciones()
  {
    if (jlblCasExportaciones == null)
    {
      jlblCasExportaciones = new JLabel("89"); //$NON-NLS-1$
      jlblCasExportaciones.setOpaque(true);
      jlblCasExportaciones.setHorizontalAlignment(SwingConstants.CENTER);
      jlblCasExportaciones.setForeground(Color.WHITE);
      jlblCasExportaciones.setFont(new Font("Arial", Font.BOLD, 12));
      jlblCasExportaciones.setBackground(Color.BLACK);
      jlblCasExportaciones.setBounds(579, 62, 25, 20);
    }
    return jlblCasExportaciones;
  }

  public JLabel getJlblCasOpeExentas()
  {
    if (jlblCasOpeExentas == null)
    {
      jlblCasOpeExentas = new JLabel("90"); //$NON-NLS-1$
      jlblCasOpeExentas.setOpaque(true);
      jlblCasOpeExentas.setHorizontalAlignment(SwingConstants.CENTER);
      jlblCasOpeExentas.setForeground(Color.WHITE);
      jlblCasOpeExentas.setFont(new Font("Arial", Font.BOLD, 12));
      jlblCasOpeExentas.setBackground(Color.BLACK);
      jlblCasOpeExentas.setBounds(579, 89, 25, 20);
    }
    return jlblCasOpeExentas;
  }

  public JLabel getJlblCasOpeExeConDeduccion()
  {
    if (jlblCasOpeExeConDeduccion == null)
    {
      jlblCasOpeExeConDeduccion = new JLabel("91"); //$NON-NLS-1$
      jlblCasOpeExeConDeduccion.setOpaque(true);
      jlblCasOpeExeConDeduccion.setHorizontalAlignment(SwingConstants.CENTER);
      jlblCasOpeExeConDeduccion.setForeground(Color.WHITE);
      jlblCasOpeExeConDeduccion.setFont(new Font("Arial", Font.BOLD, 12));
      jlblCasOpeExeConDeduccion.setBackground(Color.BLACK);
      jlblCasOpeExeConDeduccion.setBounds(579, 116, 25, 20);
    }
    return jlblCasOpeExeConDeduccion;
  }

  public JLabel getJlblCasOpeExeSinDeduccion()
  {
    if (jlblCasOpeExeSinDeduccion == null)
    {
      jlblCasOpeExeSinDeduccion = new JLabel("92"); //$NON-NLS-1$
      jlblCasOpeExeSinDeduccion.setOpaque(true);
      jlblCasOpeExeSinDeduccion.setHorizontalAlignment(SwingConstants.CENTER);
      jlblCasOpeExeSinDeduccion.setForeground(Color.WHITE);
      jlblCasOpeExeSinDeduccion.setFont(new Font("Arial", Font.BOLD, 12));
      jlblCasOpeExeSinDeduccion.setBackground(Color.BLACK);
      jlblCasOpeExeSinDeduccion.setBounds(579, 143, 25, 20);
    }
    return jlblCasOpeExeSinDeduccion;
  }

  public JLabel getJlblCasOpeRegSimplificado()
  {
    if (jlblCasOpeRegSimplificado == null)
    {
      jlblCasOpeRegSimplificado = new JLabel("93"); //$NON-NLS-1$
      jlblCasOpeRegSimplificado.setOpaque(true);
      jlblCasOpeRegSimplificado.setHorizontalAlignment(SwingConstants.CENTER);
      jlblCasOpeRegSimplificado.setForeground(Color.WHITE);
      jlblCasOpeRegSimplificado.setFont(new Font("Arial", Font.BOLD, 12));
      jlblCasOpeRegSimplificado.setBackground(Color.BLACK);
      jlblCasOpeRegSimplificado.setBounds(579, 170, 25, 20);
    }
    return jlblCasOpeRegSimplificado;
  }

  public JLabel getJlblCasOpeAgricultura()
  {
    if (jlblCasOpeAgricultura == null)
    {
      jlblCasOpeAgricultura = new JLabel("94"); //$NON-NLS-1$
      jlblCasOpeAgricultura.setOpaque(true);
      jlblCasOpeAgricultura.setHorizontalAlignment(SwingConstants.CENTER);
      jlblCasOpeAgricultura.setForeground(Color.WHITE);
      jlblCasOpeAgricultura.setFont(new Font("Arial", Font.BOLD, 12));
      jlblCasOpeAgricultura.setBackground(Color.BLACK);
      jlblCasOpeAgricultura.setBounds(579, 197, 25, 20);
    }
    return jlblCasOpeAgricultura;
  }

  public JLabel getJlblCasOpeCriterioCaja()
  {
    if (jlblCasOpeCriterioCaja == null)
    {
      jlblCasOpeCriterioCaja = new JLabel("95"); //$NON-NLS-1$
      jlblCasOpeCriterioCaja.setOpaque(true);
      jlblCasOpeCriterioCaja.setHorizontalAlignment(SwingConstants.CENTER);
      jlblCasOpeCriterioCaja.setForeground(Color.WHITE);
      jlblCasOpeCriterioCaja.setFont(new Font("Arial", Font.BOLD, 12));
      jlblCasOpeCriterioCaja.setBackground(Color.BLACK);
      // y 231 breaks the 27 px pitch (197 + 27 would be 224) so that this box sits beside the
      // middle of the two-line label above.
      jlblCasOpeCriterioCaja.setBounds(579, 231, 25, 20);
    }
    return jlblCasOpeCriterioCaja;
  }

  public JLabel getJlblCasTotalOperaciones()
  {
    if (jlblCasTotalOperaciones == null)
    {
      jlblCasTotalOperaciones = new JLabel("96"); //$NON-NLS-1$
      jlblCasTotalOperaciones.setOpaque(true);
      jlblCasTotalOperaciones.setHorizontalAlignment(SwingConstants.CENTER);
      jlblCasTotalOperaciones.setForeground(Color.WHITE);
      jlblCasTotalOperaciones.setFont(new Font("Arial", Font.BOLD, 12));
      jlblCasTotalOperaciones.setBackground(Color.BLACK);
      // y 267 leaves a 16 px gap below the criterio caja box (231 + 20 = 251) before the total
      // row.
      jlblCasTotalOperaciones.setBounds(579, 267, 25, 20);
    }
    return jlblCasTotalOperaciones;
  }

  public JLabel getJlblCasOpeConInversion()
  {
    if (jlblCasOpeConInversion == null)
    {
      jlblCasOpeConInversion = new JLabel("97"); //$NON-NLS-1$
      jlblCasOpeConInversion.setOpaque(true);
      jlblCasOpeConInversion.setHorizontalAlignment(SwingConstants.CENTER);
      jlblCasOpeConInversion.setForeground(Color.WHITE);
      jlblCasOpeConInversion.setFont(new Font("Arial", Font.BOLD, 12));
      jlblCasOpeConInversion.setBackground(Color.BLACK);
      // y 296, then 27 px steps again down to box 103 at 458, whose bottom edge at 478 leaves room
      // for the sub-panel at 500.
      jlblCasOpeConInversion.setBounds(579, 296, 25, 20);
    }
    return jlblCasOpeConInversion;
  }

  public JLabel getJlblCasEntregaBienesInmuebles()
  {
    if (jlblCasEntregaBienesInmuebles == null)
    {
      jlblCasEntregaBienesInmuebles = new JLabel("98"); //$NON-NLS-1$
      jlblCasEntregaBienesInmuebles.setOpaque(true);
      jlblCasEntregaBienesInmuebles.setHorizontalAlignment(SwingConstants.CENTER);
      jlblCasEntregaBienesInmuebles.setForeground(Color.WHITE);
      jlblCasEntregaBienesInmuebles.setFont(new Font("Arial", Font.BOLD, 12));
      jlblCasEntregaBienesInmuebles.setBackground(Color.BLACK);
      jlblCasEntregaBienesInmuebles.setBounds(579, 323, 25, 20);
    }
    return jlblCasEntregaBienesInmuebles;
  }

  public JLabel getJlblCasEntregaBienesInversionTr()
  {
    if (jlblCasEntregaBienesInversionTr == null)
    {
      jlblCasEntregaBienesInversionTr = new JLabel("99"); //$NON-NLS-1$
      jlblCasEntregaBienesInversionTr.setOpaque(true);
      jlblCasEntregaBienesInversionTr.setHorizontalAlignment(SwingConstants.CENTER);
      jlblCasEntregaBienesInversionTr.setForeground(Color.WHITE);
      jlblCasEntregaBienesInversionTr.setFont(new Font("Arial", Font.BOLD, 12));
      jlblCasEntregaBienesInversionTr.setBackground(Color.BLACK);
      jlblCasEntregaBienesInversionTr.setBounds(579, 350, 25, 20);
    }
    return jlblCasEntregaBienesInversionTr;
  }

  public JLabel getJlblCasEntregaBienesInversionAdq()
  {
    if (jlblCasEntregaBienesInversionAdq == null)
    {
      // From here the numbers have three digits but keep the same 25 px box width, centred by the
      // horizontal alignment set below.
      jlblCasEntregaBienesInversionAdq = new JLabel("100"); //$NON-NLS-1$
      jlblCasEntregaBienesInversionAdq.setOpaque(true);
      jlblCasEntregaBienesInversionAdq.setHorizontalAlignment(SwingConstants.CENTER);
      jlblCasEntregaBienesInversionAdq.setForeground(Color.WHITE);
      jlblCasEntregaBienesInversionAdq.setFont(new Font("Arial", Font.BOLD, 12));
      jlblCasEntregaBienesInversionAdq.setBackground(Color.BLACK);
      jlblCasEntregaBienesInversionAdq.setBounds(579, 377, 25, 20);
    }
    return jlblCasEntregaBienesInversionAdq;
  }

  public JLabel getJlblCasImportacionesBienes()
  {
    if (jlblCasImportacionesBienes == null)
    {
      jlblCasImportacionesBienes = new JLabel("101"); //$NON-NLS-1$
      jlblCasImportacionesBienes.setOpaque(true);
      jlblCasImportacionesBienes.setHorizontalAlignment(SwingConstants.CENTER);
      jlblCasImportacionesBienes.setForeground(Color.WHITE);
      jlblCasImportacionesBienes.setFont(new Font("Arial", Font.BOLD, 12));
      jlblCasImportacionesBienes.setBackground(Color.BLACK);
      jlblCasImportacionesBienes.setBounds(579, 404, 25, 20);
    }
    return jlblCasImportacionesBienes;
  }

  public JLabel getJlblCasIgicSoportado()
  {
    if (jlblCasIgicSoportado == null)
    {
      jlblCasIgicSoportado = new JLabel("102"); //$NON-NLS-1$
      jlblCasIgicSoportado.setOpaque(true);
      jlblCasIgicSoportado.setHorizontalAlignment(SwingConstants.CENTER);
      jlblCasIgicSoportado.setForeground(Color.WHITE);
      jlblCasIgicSoportado.setFont(new Font("Arial", Font.BOLD, 12));
      jlblCasIgicSoportado.setBackground(Color.BLACK);
      jlblCasIgicSoportado.setBounds(579, 431, 25, 20);
    }
    return jlblCasIgicSoportado;
  }

  public JLabel getJlblCasOpeNoSujetas()
  {
    if (jlblCasOpeNoSujetas == null)
    {
      jlblCasOpeNoSujetas = new JLabel("103"); //$NON-NLS-1$
      jlblCasOpeNoSujetas.setOpaque(true);
      jlblCasOpeNoSujetas.setHorizontalAlignment(SwingConstants.CENTER);
      jlblCasOpeNoSujetas.setForeground(Color.WHITE);
      jlblCasOpeNoSujetas.setFont(new Font("Arial", Font.BOLD, 12));
      jlblCasOpeNoSujetas.setBackground(Color.BLACK);
      jlblCasOpeNoSujetas.setBounds(579, 458, 25, 20);
    }
    return jlblCasOpeNoSujetas;
  }

  /**
   * Lazy getter for an editable value field. The fifteen editable field getters are identical
   * apart from their field and y coordinate.
   */
  public JTextField getJtxfOpeRegGeneral() {
    if (jtxfOpeRegGeneral == null) {
      jtxfOpeRegGeneral = new JTextField();
      // Starts empty, so a freshly built panel shows blank boxes rather than zeros until a caller
      // sets the text.
      jtxfOpeRegGeneral.setText(""); //$NON-NLS-1$
      // Under this panel's null layout the preferred size is not consulted; setBounds below
      // decides the real size. The preferred size only matters if the field is ever placed under a
      // layout manager.
      jtxfOpeRegGeneral.setPreferredSize(new Dimension(220,20));
      jtxfOpeRegGeneral.setHorizontalAlignment(SwingConstants.RIGHT);
      jtxfOpeRegGeneral.setFont(new Font("Arial", Font.PLAIN, 12));
      jtxfOpeRegGeneral.setBackground(Color.WHITE);
      // Shares y 35 with box 88, and x 605 to 825 is the value column that every field in this
      // panel uses.
      jtxfOpeRegGeneral.setBounds(605, 35, 220, 20);
      // getMenuEmergente builds a new menu on every call, so each field owns its own popup and no
      // menu object is shared between fields.
      jtxfOpeRegGeneral.setComponentPopupMenu(getMenuEmergente());
    }
    return jtxfOpeRegGeneral;
  }

  public JTextField getJtxfExportaciones() {
    if (jtxfExportaciones == null) {
      jtxfExportaciones = new JTextField();
      jtxfExportaciones.setText(""); //$NON-NLS-1$
      jtxfExportaciones.setPreferredSize(new Dimension(220,20));
      jtxfExportaciones.setHorizontalAlignment(SwingConstants.RIGHT);
      jtxfExportaciones.setFont(new Font("Arial", Font.PLAIN, 12));
      jtxfExportaciones.setBackground(Color.WHITE);
      jtxfExportaciones.setBounds(605, 62, 220, 20);
      jtxfExportaciones.setComponentPopupMenu(getMenuEmergente());
    }
    return jtxfExportaciones;
  }

  public JTextField getJtxfOpeExentas() {
    if (jtxfOpeExentas == null) {
      jtxfOpeExentas = new JTextField();
      jtxfOpeExentas.setText(""); //$NON-NLS-1$
      jtxfOpeExentas.setPreferredSize(new Dimension(220,20));
      jtxfOpeExentas.setHorizontalAlignment(SwingConstants.RIGHT);
      jtxfOpeExentas.setFont(new Font("Arial", Font.PLAIN, 12));
      jtxfOpeExentas.setBackground(Color.WHITE);
      jtxfOpeExentas.setBounds(605, 89, 220, 20);
      jtxfOpeExentas.setComponentPopupMenu(getMenuEmergente());
    }
    return jtxfOpeExentas;
  }

  public JTextField getJtxfOpeExeConDeduccion() {
    if (jtxfOpeExeConDeduccion == null) {
      jtxfOpeExeConDeduccion = new JTextField();
      jtxfOpeExeConDeduccion.setText(""); //$NON-NLS-1$
      jtxfOpeExeConDeduccion.setPreferredSize(new Dimension(220,20));
      jtxfOpeExeConDeduccion.setHorizontalAlignment(SwingConstants.RIGHT);
      jtxfOpeExeConDeduccion.setFont(new Font("Arial", Font.PLAIN, 12));
      jtxfOpeExeConDeduccion.setBackground(Color.WHITE);
      jtxfOpeExeConDeduccion.setBounds(605, 116, 220, 20);
      jtxfOpeExeConDeduccion.setComponentPopupMenu(getMenuEmergente());
    }
    return jtxfOpeExeConDeduccion;
  }

  public JTextField getJtxfOpeExeSinDeduccion() {
    if (jtxfOpeExeSinDeduccion == null) {
      jtxfOpeExeSinDeduccion = new JTextField();
      jtxfOpeExeSinDeduccion.setText(""); //$NON-NLS-1$
      jtxfOpeExeSinDeduccion.setPreferredSize(new Dimension(220,20));
      jtxfOpeExeSinDeduccion.setHorizontalAlignment(SwingConstants.RIGHT);
      jtxfOpeExeSinDeduccion.setFont(new Font("Arial", Font.PLAIN, 12));
      jtxfOpeExeSinDeduccion.setBackground(Color.WHITE);
      jtxfOpeExeSinDeduccion.setBounds(605, 143, 220, 20);
      jtxfOpeExeSinDeduccion.setComponentPopupMenu(getMenuEmergente());
    }
    return jtxfOpeExeSinDeduccion;
  }

  public JTextField getJtxfOpeRegSimplificado() {
    if (jtxfOpeRegSimplificado == null) {
      jtxfOpeRegSimplificado = new JTextField();
      jtxfOpeRegSimplificado.setText(""); //$NON-NLS-1$
      jtxfOpeRegSimplificado.setPreferredSize(new Dimension(220,20));
      jtxfOpeRegSimplificado.setHorizontalAlignment(SwingConstants.RIGHT);
      jtxfOpeRegSimplificado.setFont(new Font("Arial", Font.PLAIN, 12));
      jtxfOpeRegSimplificado.setBackground(Color.WHITE);
      jtxfOpeRegSimplificado.setBounds(605, 170, 220, 20);
      jtxfOpeRegSimplificado.setComponentPopupMenu(getMenuEmergente());
    }
    return jtxfOpeRegSimplificado;
  }

  public JTextField getJtxfOpeAgricultura() {
    if (jtxfOpeAgricultura == null) {
      jtxfOpeAgricultura = new JTextField();
      jtxfOpeAgricultura.setText(""); //$NON-NLS-1$
      jtxfOpeAgricultura.setPreferredSize(new Dimension(220,20));
      jtxfOpeAgricultura.setHorizontalAlignment(SwingConstants.RIGHT);
      jtxfOpeAgricultura.setFont(new Font("Arial", Font.PLAIN, 12));
      jtxfOpeAgricultura.setBackground(Color.WHITE);
      jtxfOpeAgricultura.setBounds(605, 197, 220, 20);
      jtxfOpeAgricultura.setComponentPopupMenu(getMenuEmergente());
    }
    return jtxfOpeAgricultura;
  }

  public JTextField getJtxfOpeCriterioCaja() {
    if (jtxfOpeCriterioCaja == null) {
      jtxfOpeCriterioCaja = new JTextField();
      jtxfOpeCriterioCaja.setText(""); //$NON-NLS-1$
      jtxfOpeCriterioCaja.setPreferredSize(new Dimension(220,20));
      jtxfOpeCriterioCaja.setHorizontalAlignment(SwingConstants.RIGHT);
      jtxfOpeCriterioCaja.setFont(new Font("Arial", Font.PLAIN, 12));
      jtxfOpeCriterioCaja.setBackground(Color.WHITE);
      jtxfOpeCriterioCaja.setBounds(605, 231, 220, 20);
      jtxfOpeCriterioCaja.setComponentPopupMenu(getMenuEmergente());
    }
    return jtxfOpeCriterioCaja;
  }

  public JTextField getJtxfTotalOperaciones() {
    if (jtxfTotalOperaciones == null) {
      jtxfTotalOperaciones = new JTextField();
      // Disabled blocks mouse interaction, non-editable blocks typing and paste, and non-focusable
      // takes the field out of Tab traversal; together they make box 96 display-only.
      jtxfTotalOperaciones.setEnabled(false);
      // A disabled text field otherwise paints its text in the look and feel's dimmed colour, so
      // setting black keeps the total as readable as the editable amounts.
      jtxfTotalOperaciones.setDisabledTextColor(Color.BLACK);
      jtxfTotalOperaciones.setEditable(false);
      jtxfTotalOperaciones.setFocusable(false);
      jtxfTotalOperaciones.setText(""); //$NON-NLS-1$
      jtxfTotalOperaciones.setHorizontalAlignment(SwingConstants.RIGHT);
      jtxfTotalOperaciones.setFont(new Font("Arial", Font.PLAIN, 12));
      // Uses the shared non-focusable colour constant instead of white, marking this field as
      // different from the fifteen editable fields around it.
      jtxfTotalOperaciones.setBackground(JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
      // No setComponentPopupMenu here, unlike every other field, so right-clicking the total
      // offers no copy, cut or paste menu.
      jtxfTotalOperaciones.setBounds(605, 267, 220, 20);
    }
    return jtxfTotalOperaciones;
  }

  public JTextField getJtxfOpeConInversion() {
    if (jtxfOpeConInversion == null) {
      jtxfOpeConInversion = new JTextField();
      jtxfOpeConInversion.setText(""); //$NON-NLS-1$
      jtxfOpeConInversion.setPreferredSize(new Dimension(220,20));
      jtxfOpeConInversion.setHorizontalAlignment(SwingConstants.RIGHT);
      jtxfOpeConInversion.setFont(new Font("Arial", Font.PLAIN, 12));
      jtxfOpeConInversion.setBackground(Color.WHITE);
      jtxfOpeConInversion.setBounds(605, 296, 220, 20);
      jtxfOpeConInversion.setComponentPopupMenu(getMenuEmergente());
    }
    return jtxfOpeConInversion;
  }

  public JTextField getJtxfEntregaBienesInmuebles() {
    if (jtxfEntregaBienesInmuebles == null) {
      jtxfEntregaBienesInmuebles = new JTextField();
      jtxfEntregaBienesInmuebles.setText(""); //$NON-NLS-1$
      jtxfEntregaBienesInmuebles.setPreferredSize(new Dimension(220,20));
      jtxfEntregaBienesInmuebles.setHorizontalAlignment(SwingConstants.RIGHT);
      jtxfEntregaBienesInmuebles.setFont(new Font("Arial", Font.PLAIN, 12));
      jtxfEntregaBienesInmuebles.setBackground(Color.WHITE);
      jtxfEntregaBienesInmuebles.setBounds(605, 323, 220, 20);
      jtxfEntregaBienesInmuebles.setComponentPopupMenu(getMenuEmergente());
    }
    return jtxfEntregaBienesInmuebles;
  }

  public JTextField getJtxfEntregaBienesInversionTr() {
    if (jtxfEntregaBienesInversionTr == null) {
      jtxfEntregaBienesInversionTr = new JTextField();
      jtxfEntregaBienesInversionTr.setText(""); //$NON-NLS-1$
      jtxfEntregaBienesInversionTr.setPreferredSize(new Dimension(220,20));
      jtxfEntregaBienesInversionTr.setHorizontalAlignment(SwingConstants.RIGHT);
      jtxfEntregaBienesInversionTr.setFont(new Font("Arial", Font.PLAIN, 12));
      jtxfEntregaBienesInversionTr.setBackground(Color.WHITE);
      jtxfEntregaBienesInversionTr.setBounds(605, 350, 220, 20);
      // Same per-field popup as the other editable rows; the closing brace below is only indented
      // differently.
      jtxfEntregaBienesInversionTr.setComponentPopupMenu(getMenuEmergente());
     }
    return jtxfEntregaBienesInversionTr;
  }

  public JTextField getJtxfEntregaBienesInversionAdq() {
    if (jtxfEntregaBienesInversionAdq == null) {
      jtxfEntregaBienesInversionAdq = new JTextField();
      jtxfEntregaBienesInversionAdq.setText(""); //$NON-NLS-1$
      jtxfEntregaBienesInversionAdq.setPreferredSize(new Dimension(220,20));
      jtxfEntregaBienesInversionAdq.setHorizontalAlignment(SwingConstants.RIGHT);
      jtxfEntregaBienesInversionAdq.setFont(new Font("Arial", Font.PLAIN, 12));
      jtxfEntregaBienesInversionAdq.setBackground(Color.WHITE);
      jtxfEntregaBienesInversionAdq.setBounds(605, 377, 220, 20);
      jtxfEntregaBienesInversionAdq.setComponentPopupMenu(getMenuEmergente());
    }
    return jtxfEntregaBienesInversionAdq;
  }

  public JTextField getJtxfImportacionesBienes() {
    if (jtxfImportacionesBienes == null) {
      jtxfImportacionesBienes = new JTextField();
      jtxfImportacionesBienes.setText(""); //$NON-NLS-1$
      jtxfImportacionesBienes.setPreferredSize(new Dimension(220,20));
      jtxfImportacionesBienes.setHorizontalAlignment(SwingConstants.RIGHT);
      jtxfImportacionesBienes.setFont(new Font("Arial", Font.PLAIN, 12));
      jtxfImportacionesBienes.setBackground(Color.WHITE);
      jtxfImportacionesBienes.setBounds(605, 404, 220, 20);
      jtxfImportacionesBienes.setComponentPopupMenu(getMenuEmergente());
    }
    return jtxfImportacionesBienes;
  }

  public JTextField getJtxfIgicSoportado() {
    if (jtxfIgicSoportado == null) {
      jtxfIgicSoportado = new JTextField();
      jtxfIgicSoportado.setText(""); //$NON-NLS-1$
      jtxfIgicSoportado.setPreferredSize(new Dimension(220,20));
      jtxfIgicSoportado.setHorizontalAlignment(SwingConstants.RIGHT);
      jtxfIgicSoportado.setFont(new Font("Arial", Font.PLAIN, 12));
      jtxfIgicSoportado.setBackground(Color.WHITE);
      jtxfIgicSoportado.setBounds(605, 431, 220, 20);
      jtxfIgicSoportado.setComponentPopupMenu(getMenuEmergente());
    }
    return jtxfIgicSoportado;
  }

  public JTextField getJtxfOpeNoSujetas() {
    if (jtxfOpeNoSujetas == null) {
      jtxfOpeNoSujetas = new JTextField();
      jtxfOpeNoSujetas.setText(""); //$NON-NLS-1$
      jtxfOpeNoSujetas.setPreferredSize(new Dimension(220,20));
      jtxfOpeNoSujetas.setHorizontalAlignment(SwingConstants.RIGHT);
      jtxfOpeNoSujetas.setFont(new Font("Arial", Font.PLAIN, 12));
      jtxfOpeNoSujetas.setBackground(Color.WHITE);
      jtxfOpeNoSujetas.setBounds(605, 458, 220, 20);
      // Last editable row, box 103, at y 458; its bottom edge at 478 is the lowest point of the
      // row grid.
      jtxfOpeNoSujetas.setComponentPopupMenu(getMenuEmergente());
    }
    return jtxfOpeNoSujetas;
  }

  /**
   * Only size and location are set here. At (4, 500) with 842x186, the sub-panel ends at x 846 and
   * y 686, inside the 850x700 panel and beneath the last row.
   */
  public PanelDatosCriterioCaja getPanelDatosCriterioCaja() {
    if (panelDatosCriterioCaja == null) {
        panelDatosCriterioCaja = new PanelDatosCriterioCaja();
        panelDatosCriterioCaja.setSize(842, 186);
        panelDatosCriterioCaja.setLocation(4, 500);
    }
    return panelDatosCriterioCaja;
  }

  /**
   * Builds a fresh popup on each call with three items backed by DefaultEditorKit actions. These
   * text actions act on the event source if it is a text component; since the source here is a
   * menu item, they act on the text component that most recently held focus, not on the field the
   * menu is attached to.
   */
  private JPopupMenu getMenuEmergente()
  {
    JPopupMenu menu = new JPopupMenu();
    // CopyAction copies the current selection to the system clipboard. With nothing selected, the
    // text actions do nothing.
    JMenuItem item = new JMenuItem(new DefaultEditorKit.CopyAction());
    // setText after construction replaces the display name the action supplied, so the item shows
    // the Spanish label while keeping the action's behaviour.
    item.setText("Copiar"); //$NON-NLS-1$
    item.setIcon(ImagenesUtils.getIcono(ImagenesUtils.IMG_COPIAR)); //$NON-NLS-1$
    menu.add(item);
    // Reusing the local variable is harmless, because menu.add already holds the previous item;
    // the reassignment only points the local at the new one.
    item = new JMenuItem(new DefaultEditorKit.CutAction());
    item.setText("Cortar"); //$NON-NLS-1$
    item.setIcon(ImagenesUtils.getIcono(ImagenesUtils.IMG_CORTAR)); //$NON-NLS-1$
    menu.add(item);
    // PasteAction inserts clipboard text at the caret, replacing any selection. Whether that text
    // is a valid amount is not checked in this class.
    item = new JMenuItem(new DefaultEditorKit.PasteAction());
    item.setText("Pegar"); //$NON-NLS-1$
    item.setIcon(ImagenesUtils.getIcono(ImagenesUtils.IMG_PEGAR)); //$NON-NLS-1$
    menu.add(item);
    // Each call returns a new, unshared menu, which is why every field getter calls this method
    // instead of caching one menu in a field.
    return menu;
  }
}
