/*
 * Shows the simplified regime operations table. It reuses the table from PanelRelacionEntidades
 * and, on first access, sets the renderers and widths of seven columns. Column 5 paints box
 * numbers from the row index starting at 33. The four-argument constructor also adds five fixed
 * black labels, numbered 33 to 37, to the panel itself, stacked 20 pixels apart; the one-argument
 * constructor adds none of them. The bounds methods return fixed rectangles, with table and scroll
 * pane sharing the same 160 pixel height.
 */
package org.bravanor.ext.pa.mod455.vista.paneles.regimen.simplificado;

import java.awt.Color;
import java.awt.Component;
import java.awt.Rectangle;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.paneles.entidades.PanelRelacionEntidades;

public class PanelRelacionOperacionesRegSimplificado extends PanelRelacionEntidades {
  
  private static final long serialVersionUID = 1L;
  
  /**
   * First box number for the table rows; the renderer adds the row index, so row 0 shows 33 and
   * row 4 shows 37, the same range as the five fixed labels.
   */
  private static final int CASILLA_DESDE = 33;
  
  private JTable jTable;
  
  private JLabel jlblEtiqueta33;
  private JLabel jlblEtiqueta34;
  private JLabel jlblEtiqueta35;
  private JLabel jlblEtiqueta36;
  private JLabel jlblEtiqueta37;

  public PanelRelacionOperacionesRegSimplificado(ModeloOperacionesRegSimplificado modeloOperacionesRegGeneral) {
    super(modeloOperacionesRegGeneral);
  }

  public PanelRelacionOperacionesRegSimplificado(ModeloOperacionesRegSimplificado modeloOperacionesRegGeneral, String titulo, int ancho, int alto) {
    super(modeloOperacionesRegGeneral, titulo, ancho, alto);
    
    // The labels are added only here, after the base constructor has set up the panel with the
    // given title and size.
    super.add(getJlblEtiqueta33(), null);
    super.add(getJlblEtiqueta34(), null);
    super.add(getJlblEtiqueta35(), null);
    super.add(getJlblEtiqueta36(), null);
    super.add(getJlblEtiqueta37(), null);
  }  

  @Override
  protected JTable getJTable() {
    // The cached field makes this setup run once; the model must supply at least seven columns,
    // indexes 0 to 6, or getColumn fails with an index exception.
    if (jTable == null) {
      jTable = super.getJTable();
      
      // column 0 - CodigoCasilla
      jTable.getColumnModel().getColumn(0).setCellRenderer(getRenderCentrar());
      jTable.getColumnModel().getColumn(0).setMaxWidth(60);
      
      // column 1 - Base Imponible IVA 
      jTable.getColumnModel().getColumn(1).setCellRenderer(getRenderCentrar());
      jTable.getColumnModel().getColumn(1).setMinWidth(120);
      
      // column 2 - importe no exento 
      jTable.getColumnModel().getColumn(2).setCellRenderer(getRenderCentrar());
      
      // column 3 - Impuesto
      jTable.getColumnModel().getColumn(3).setCellRenderer(getRenderCentrar());

      // column 4 - Factor regularizacion
      jTable.getColumnModel().getColumn(4).setCellRenderer(getRenderCentrar());
      
      // column 5 - CodigoCasilla
      jTable.getColumnModel().getColumn(5).setCellRenderer(new CasillaRenderer());
      // Ancho fijo para la columna del codigo de casilla inicialmente
      jTable.getColumnModel().getColumn(5).setMinWidth(23);
      // Equal minimum and maximum lock this column at 23 pixels.
      jTable.getColumnModel().getColumn(5).setMaxWidth(23);
      
      // column 6 - importe a ingresar 
      jTable.getColumnModel().getColumn(6).setCellRenderer(getRenderDerecha());
      jTable.getColumnModel().getColumn(6).setMinWidth(120);
    }
    return jTable;
  }
  
  /**
   * @return the jlblEtiqueta33
   */
  public JLabel getJlblEtiqueta33() {
    if (jlblEtiqueta33 == null) {
      jlblEtiqueta33 = new JLabel("33");
      jlblEtiqueta33.setOpaque(true);
      jlblEtiqueta33.setHorizontalAlignment(SwingConstants.CENTER);
      jlblEtiqueta33.setForeground(Color.WHITE);
      jlblEtiqueta33.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
      jlblEtiqueta33.setBackground(Color.BLACK);
      jlblEtiqueta33.setBounds(10, 57, 20, 20);
    }
    return jlblEtiqueta33;
  }

  /**
   * @return the jlblEtiqueta34
   */
  public JLabel getJlblEtiqueta34() {
    if (jlblEtiqueta34 == null) {
      jlblEtiqueta34 = new JLabel("34");
      jlblEtiqueta34.setOpaque(true);
      jlblEtiqueta34.setHorizontalAlignment(SwingConstants.CENTER);
      jlblEtiqueta34.setForeground(Color.WHITE);
      jlblEtiqueta34.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
      jlblEtiqueta34.setBackground(Color.BLACK);
      // y 77 is 57 plus 20, directly under label 33.
      jlblEtiqueta34.setBounds(10, 77, 20, 20);
    }
    return jlblEtiqueta34;
  }

  /**
   * @return the jlblEtiqueta35
   */
  public JLabel getJlblEtiqueta35() {
    if (jlblEtiqueta35 == null) {
      jlblEtiqueta35 = new JLabel("35");
      jlblEtiqueta35.setOpaque(true);
      jlblEtiqueta35.setHorizontalAlignment(SwingConstants.CENTER);
      jlblEtiqueta35.setForeground(Color.WHITE);
      jlblEtiqueta35.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
      jlblEtiqueta35.setBackground(Color.BLACK);
      jlblEtiqueta35.setBounds(10, 97, 20, 20);
    }
    return jlblEtiqueta35;
  }

  /**
   * @return the jlblEtiqueta36
   */
  public JLabel getJlblEtiqueta36() {
    if (jlblEtiqueta36 == null) {
      jlblEtiqueta36 = new JLabel("36");
      jlblEtiqueta36.setOpaque(true);
      jlblEtiqueta36.setHorizontalAlignment(SwingConstants.CENTER);
      jlblEtiqueta36.setForeground(Color.WHITE);
      jlblEtiqueta36.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
      jlblEtiqueta36.setBackground(Color.BLACK);
      jlblEtiqueta36.setBounds(10, 117, 20, 20);
    }
    return jlblEtiqueta36;
  }

  /**
   * @return the jlblEtiqueta37
   */
  public JLabel getJlblEtiqueta37() {
    if (jlblEtiqueta37 == null) {
      jlblEtiqueta37 = new JLabel("37");
      jlblEtiqueta37.setOpaque(true);
      jlblEtiqueta37.setHorizontalAlignment(SwingConstants.CENTER);
      jlblEtiqueta37.setForeground(Color.WHITE);
      jlblEtiqueta37.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
      jlblEtiqueta37.setBackground(Color.BLACK);
      // y 137 is the last step: 57 plus four times 20.
      jlblEtiqueta37.setBounds(10, 137, 20, 20);
    }
    return jlblEtiqueta37;
  }

  @Override
  public Rectangle getJScrollPaneBounds() {
    return new Rectangle(8, 24, 818, 160);
  }

  @Override
  public Rectangle getJTableBounds() {
    return new Rectangle(5, 24, 820, 160);
  }
  
  // Formatea la columna casilla del codigo de operacion automaticamente
  class CasillaRenderer extends DefaultTableCellRenderer {  
    JLabel jlblCasilla;
    
    @Override  
    public Component getTableCellRendererComponent(  
       JTable table, Object value, boolean isSelected,  
       boolean hasFocus, int row, int column) {  
    	
   	  jlblCasilla = new JLabel(String.valueOf(CASILLA_DESDE + row));
    	jlblCasilla.setOpaque(true);
    	jlblCasilla.setHorizontalAlignment(SwingConstants.CENTER);
    	jlblCasilla.setForeground(Color.WHITE);
    	jlblCasilla.setFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
    	jlblCasilla.setBackground(Color.BLACK);
      return jlblCasilla;  
    }  
  }
}
