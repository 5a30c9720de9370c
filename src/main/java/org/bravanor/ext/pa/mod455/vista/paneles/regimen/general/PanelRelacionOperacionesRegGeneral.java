/*
 * Shows the general regime operations table. It reuses the table built by PanelRelacionEntidades
 * and, on first access, sets the renderers and widths of its six columns. Column 4 gets a renderer
 * that ignores the cell value and paints a white-on-black box number taken from the row index,
 * starting at 1. The two bounds methods return fixed pixel rectangles for the scroll pane and the
 * table.
 */
package org.bravanor.ext.pa.mod455.vista.paneles.regimen.general;

import java.awt.Color;
import java.awt.Component;
import java.awt.Rectangle;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.paneles.entidades.PanelRelacionEntidades;

public class PanelRelacionOperacionesRegGeneral extends PanelRelacionEntidades {
  
  private static final long serialVersionUID = 1L;
  
  private static final int CASILLA_DESDE = 1;
  
  private JTable jTable;

  public PanelRelacionOperacionesRegGeneral(ModeloOperacionesRegGeneral modeloOperacionesRegGeneral) {
    super(modeloOperacionesRegGeneral);
  }

  public PanelRelacionOperacionesRegGeneral(ModeloOperacionesRegGeneral modeloOperacionesRegGeneral, String titulo, int ancho, int alto) {
    super(modeloOperacionesRegGeneral, titulo, ancho, alto);
  }  

  @Override
  protected JTable getJTable() {
    // The cached field makes the column setup run only once; the model must supply at least six
    // columns or getColumn fails with an index exception.
    if (jTable == null) {
      jTable = super.getJTable();
      
      // column 0 - CodigoCasilla
      jTable.getColumnModel().getColumn(0).setCellRenderer(getRenderCentrar());
      jTable.getColumnModel().getColumn(0).setMaxWidth(60);
      
      // column 1 - CodigoCasilla
      jTable.getColumnModel().getColumn(1).setCellRenderer(getRenderCentrar());
      jTable.getColumnModel().getColumn(1).setMinWidth(110);
      
      // column 2 - Base Imponible IVA 
      jTable.getColumnModel().getColumn(2).setCellRenderer(getRenderDerecha());
      
      // column 3 - Base Imponible IVA no sujeto
      jTable.getColumnModel().getColumn(3).setCellRenderer(getRenderDerecha());
      jTable.getColumnModel().getColumn(3).setMinWidth(140);
      jTable.getColumnModel().getColumn(3).setMaxWidth(160);
      
      // column 4 - CasillaCodigo 
      jTable.getColumnModel().getColumn(4).setCellRenderer(new CasillaRenderer());
      // Ancho fijo para la columna del codigo de casilla inicialmente
      jTable.getColumnModel().getColumn(4).setMinWidth(23);
      // Equal minimum and maximum lock the box number column at 23 pixels however the table is
      // resized.
      jTable.getColumnModel().getColumn(4).setMaxWidth(23);
    
      // column 5 - Impuesto
      jTable.getColumnModel().getColumn(5).setCellRenderer(getRenderDerecha());
     
    }
    return jTable;
  }
  
  @Override
  public Rectangle getJScrollPaneBounds() {
    return new Rectangle(8, 24, 818, 200);
  }

  @Override
  public Rectangle getJTableBounds() {
    return new Rectangle(5, 24, 820, 153);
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
