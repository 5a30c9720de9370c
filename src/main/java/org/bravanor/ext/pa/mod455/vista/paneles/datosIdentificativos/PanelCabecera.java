/*
 * Defines a 470 by 122 header panel that passes its size to PanelDatosBase and adds no children,
 * so addPaneles and limpiarPaneles do nothing here.
 */
package org.bravanor.ext.pa.mod455.vista.paneles.datosIdentificativos;

import org.bravanor.ext.pa.tributos.vista.paneles.PanelDatosBase;

/** 
 * Panel con los datos de la cabecera.
 */
public class PanelCabecera extends PanelDatosBase {
	
  // Constantes
  private static final long serialVersionUID = 1L;

  private static final int ANCHO_PANEL = 470;
  private static final int ALTO_PANEL  = 122;

  /**
   * Constructor.
   */
  public PanelCabecera() {
    super(ANCHO_PANEL, ALTO_PANEL);
  }
  
  @Override
  public void addPaneles() {
  }

  @Override
  public void limpiarPaneles() {
  }

}
