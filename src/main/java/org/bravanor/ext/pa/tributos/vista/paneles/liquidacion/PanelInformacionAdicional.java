/*
 * Builds a fixed-size Swing panel with two entry rows, each made of a dotted description label, a
 * small numbered black box and a right-aligned text field, all at absolute pixel positions. The
 * constructor stores the first box number and then calls inicializar, which adds each component
 * through a lazy getter that builds it on first call and returns the same instance afterwards. The
 * box numbers come from the stored number and the one after it, so that number must be set before
 * inicializar runs. Callers fill or read the fields through their public getters and empty both
 * with limpiar.
 */
package org.bravanor.ext.pa.tributos.vista.paneles.liquidacion;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.utils.SwingUtils;

public class PanelInformacionAdicional extends JPanel {

   private static final long serialVersionUID = -4507327474211567006L;
   /**
    * Pixel size used for both the size and the preferred size; the rightmost component ends at x
    * 825 (645 plus 180), inside the 836 width.
    */
   private static final int ANCHO_PANEL = 836;
   private static final int ALTO_PANEL = 103;
   public static final String TITULO = " - Información adicional";

   // Etiquetas
   private JLabel jlblExportacionesYOperacionesAsimiladas = null;
   private JLabel jlblOperacionesNoSujetasOConInversionSujetoPasivoDerechoDeduccion = null;
   private JLabel jlblCasOperacionesNoSujetasOConInversionSujetoPasivoDerechoDeduccion = null;
   private JLabel jlblCasExportacionesYOperacionesAsimiladas = null;

   // Campos
   public JTextField jtxfOperacionesNoSujetasOConInversionSujetoPasivoDerechoDeduccion = null;
   public JTextField jtxfExportacionesYOperacionesAsimiladas = null;

   /**
    * Number shown in the first row's box; the second row shows this value plus one, so 5 gives
    * boxes 5 and 6, each as formatted by SwingUtils.
    */
   private int numeroPrimeraCasilla;

   public PanelInformacionAdicional(int numeroPrimeraCasilla) {
      this(TITULO, numeroPrimeraCasilla);
   }

   /**
    * A null title leaves the panel with no border, because inicializar then passes null to
    * setBorder.
    */
   public PanelInformacionAdicional(String titulo, int numeroPrimeraCasilla) {
      this.numeroPrimeraCasilla = numeroPrimeraCasilla;
      inicializar(titulo);
   }

   /**
    * With the null layout set here, each child is drawn only at the bounds its getter gives it.
    */
   private void inicializar(String titulo) {

      TitledBorder titledBorder = null;
      if (titulo != null) {
         titledBorder = BorderFactory.createTitledBorder(null, titulo, TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null);
         titledBorder.setTitleFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
         titledBorder.setTitleColor(Color.BLACK);
      }

      this.setBorder(titledBorder);
      this.setLayout(null);
      // Both values are set so that direct placement and a parent layout manager see the same 836
      // by 103 area.
      this.setDimension(new Dimension(ANCHO_PANEL, ALTO_PANEL));

      // Each getter creates and positions its component on first call, so these adds are what
      // first build the six children.
      this.add(getJlblExportacionesYOperacionesAsimiladas(), null);
      this.add(getJlblOperacionesNoSujetasOConInversionSujetoPasivoDerechoDeduccion(), null);
      this.add(getJlblCasOperacionesNoSujetasOConInversionSujetoPasivoDerechoDeduccion(), null);
      this.add(getJlblCasExportacionesYOperacionesAsimiladas(), null);
      this.add(getJtxfOperacionesNoSujetasOConInversionSujetoPasivoDerechoDeduccion(), null);
      this.add(getJtxfExportacionesYOperacionesAsimiladas(), null);
   }

   private void setDimension(Dimension dimension) {
      this.setSize(dimension);
      this.setPreferredSize(dimension);
   }

   private JLabel getJlblExportacionesYOperacionesAsimiladas() {
      if (jlblExportacionesYOperacionesAsimiladas == null) {
         jlblExportacionesYOperacionesAsimiladas = new JLabel();
         jlblExportacionesYOperacionesAsimiladas
               .setText("Exportaciones y operaciones asimiladas...........................................................................................................................................");
         jlblExportacionesYOperacionesAsimiladas.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
         // The label spans x 10 to 621, ending just before the box at x 624, and the trailing dots
         // fill that width. It sits at y 40, 7 pixels below its box at y 33; row two keeps that
         // offset at 70 and 63.
         jlblExportacionesYOperacionesAsimiladas.setBounds(10, 40, 611, 16);
      }
      return jlblExportacionesYOperacionesAsimiladas;
   }

   private JLabel getJlblOperacionesNoSujetasOConInversionSujetoPasivoDerechoDeduccion() {
      if (jlblOperacionesNoSujetasOConInversionSujetoPasivoDerechoDeduccion == null) {
         jlblOperacionesNoSujetasOConInversionSujetoPasivoDerechoDeduccion = new JLabel();
         jlblOperacionesNoSujetasOConInversionSujetoPasivoDerechoDeduccion
               .setText("Operaciones no sujetas o con inversión del sujeto pasivo que originan el derecho a deducción...............................");
         jlblOperacionesNoSujetasOConInversionSujetoPasivoDerechoDeduccion.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
         jlblOperacionesNoSujetasOConInversionSujetoPasivoDerechoDeduccion.setBounds(10, 70, 611, 16);
      }
      return jlblOperacionesNoSujetasOConInversionSujetoPasivoDerechoDeduccion;
   }

   private JLabel getJlblCasExportacionesYOperacionesAsimiladas() {
      if (jlblCasExportacionesYOperacionesAsimiladas == null) {
         // Reads numeroPrimeraCasilla, which the constructor stores before calling inicializar, so
         // the box gets the intended number.
         jlblCasExportacionesYOperacionesAsimiladas = new JLabel(SwingUtils.getNumeroCasillaConFormato(numeroPrimeraCasilla));
         jlblCasExportacionesYOperacionesAsimiladas.setOpaque(true);
         jlblCasExportacionesYOperacionesAsimiladas.setHorizontalAlignment(JTextField.CENTER);
         jlblCasExportacionesYOperacionesAsimiladas.setForeground(Color.WHITE);
         jlblCasExportacionesYOperacionesAsimiladas.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
         jlblCasExportacionesYOperacionesAsimiladas.setBackground(Color.BLACK);
         // A 20-pixel square at the same y as the first row's field, one pixel left of that field
         // at x 645.
         jlblCasExportacionesYOperacionesAsimiladas.setBounds(624, 33, 20, 20);
      }
      return jlblCasExportacionesYOperacionesAsimiladas;
   }

   private JLabel getJlblCasOperacionesNoSujetasOConInversionSujetoPasivoDerechoDeduccion() {
      if (jlblCasOperacionesNoSujetasOConInversionSujetoPasivoDerechoDeduccion == null) {
         // The plus one gives this box the number after the first row's; the int addition wraps if
         // the first number is Integer.MAX_VALUE.
         jlblCasOperacionesNoSujetasOConInversionSujetoPasivoDerechoDeduccion = new JLabel(SwingUtils.getNumeroCasillaConFormato(numeroPrimeraCasilla+1));
         jlblCasOperacionesNoSujetasOConInversionSujetoPasivoDerechoDeduccion.setOpaque(true);
         jlblCasOperacionesNoSujetasOConInversionSujetoPasivoDerechoDeduccion.setHorizontalAlignment(JTextField.CENTER);
         jlblCasOperacionesNoSujetasOConInversionSujetoPasivoDerechoDeduccion.setForeground(Color.WHITE);
         jlblCasOperacionesNoSujetasOConInversionSujetoPasivoDerechoDeduccion.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
         jlblCasOperacionesNoSujetasOConInversionSujetoPasivoDerechoDeduccion.setBackground(Color.BLACK);
         jlblCasOperacionesNoSujetasOConInversionSujetoPasivoDerechoDeduccion.setBounds(624, 63, 20, 20);
      }
      return jlblCasOperacionesNoSujetasOConInversionSujetoPasivoDerechoDeduccion;
   }

   /**
    * Second-row field at y 63, beside the box showing numeroPrimeraCasilla plus one.
    */
   public JTextField getJtxfOperacionesNoSujetasOConInversionSujetoPasivoDerechoDeduccion() {
      if (jtxfOperacionesNoSujetasOConInversionSujetoPasivoDerechoDeduccion == null) {
         jtxfOperacionesNoSujetasOConInversionSujetoPasivoDerechoDeduccion = new JTextField();
         jtxfOperacionesNoSujetasOConInversionSujetoPasivoDerechoDeduccion.setText("");
         jtxfOperacionesNoSujetasOConInversionSujetoPasivoDerechoDeduccion.setHorizontalAlignment(JTextField.RIGHT);
         jtxfOperacionesNoSujetasOConInversionSujetoPasivoDerechoDeduccion.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
         jtxfOperacionesNoSujetasOConInversionSujetoPasivoDerechoDeduccion.setBackground(Color.WHITE);
         jtxfOperacionesNoSujetasOConInversionSujetoPasivoDerechoDeduccion.setBounds(645, 63, 180, 20);
      }
      return jtxfOperacionesNoSujetasOConInversionSujetoPasivoDerechoDeduccion;
   }

   /**
    * First-row field at y 33, beside the box showing numeroPrimeraCasilla.
    */
   public JTextField getJtxfExportacionesYOperacionesAsimiladas() {
      if (jtxfExportacionesYOperacionesAsimiladas == null) {
         jtxfExportacionesYOperacionesAsimiladas = new JTextField();
         jtxfExportacionesYOperacionesAsimiladas.setText("");
         jtxfExportacionesYOperacionesAsimiladas.setHorizontalAlignment(JTextField.RIGHT);
         jtxfExportacionesYOperacionesAsimiladas.setFont(JFrameModeloComun.FUENTE_ARIAL_12);
         jtxfExportacionesYOperacionesAsimiladas.setBackground(Color.WHITE);
         jtxfExportacionesYOperacionesAsimiladas.setBounds(645, 33, 180, 20);
         // Of the two fields, only this one gets the shared popup menu from
         // JFrameModeloComun.getMenuEmergente.
         jtxfExportacionesYOperacionesAsimiladas.setComponentPopupMenu(JFrameModeloComun.getMenuEmergente());

      }
      return jtxfExportacionesYOperacionesAsimiladas;
   }

   /**
    * Pone a vacio todos los campos del panel
    */
   public void limpiar() {
      // Goes through the getters, so a field still null is created first; both fields end with the
      // same empty text they start with.
      getJtxfOperacionesNoSujetasOConInversionSujetoPasivoDerechoDeduccion().setText("");
      getJtxfExportacionesYOperacionesAsimiladas().setText("");
   }

}
