package org.bravanor.ext.pa.mod421.vista.paneles.epigrafes.trimestre;

import org.bravanor.ext.pa.tributos.vista.paneles.entidades.PanelEntidades;

/**
 * Stacks the relation table for box 06 above the edit panel that holds the quarterly boxes.
 */
public class PanelCalculoCasillasTrimestre extends PanelEntidades {

	private static final long serialVersionUID = 1L;

	public static final int ANCHO_PANEL = 856;
	/**
	 * The edit panel at y=186 plus ALTO_PANEL_EDICION 310 reaches 496, which fits within 500.
	 */
	public static final int ALTO_PANEL = 500;

  public static final int ANCHO_PANEL_RELACION_EDICION = 850;
  public static final int ALTO_PANEL_RELACION = 170;
  public static final int ALTO_PANEL_EDICION = 310;
	
  private PanelRelacionCalculoCasillaTrimestre panelRelacionCalculoCasillaTrimestre;
  private PanelEdicionCalculoCasillaTrimestre panelEdicionCalculoCasillaTrimestre;
  

  /**
   * Constructor por defecto
   *
   */
  public PanelCalculoCasillasTrimestre() {
  	super(null); 
  }
  
  
	/**
	 * Devuelve el ancho correspondiente al panel
	 *
	 * @return  el ancho correspondiente al panel
	 *
	 */
	@Override
	public int getAnchoPanel() {
	  return ANCHO_PANEL;
	}

 	/**
	 * Devuelve el alto correspondiente al panel
	 *
	 * @return  el alto correspondiente al panel
	 *
	 */
	@Override
	public int getAltoPanel() {
	  return ALTO_PANEL;
	}


  /**
   * No anade paneles adicionales
   *
   */
  @Override
  public void addPaneles() {
  }

  /**
   * Devuelve el panel correspondiente a la relacion de entidades
   *
   * @return el panel correspondiente a la relacion de entidades
   *
   */
  @Override
  public PanelRelacionCalculoCasillaTrimestre getPanelRelacionEntidades() {
    if (panelRelacionCalculoCasillaTrimestre == null) {
      // Built only on the first call. Later calls reuse the same panel and model.
      panelRelacionCalculoCasillaTrimestre = new PanelRelacionCalculoCasillaTrimestre(new ModeloEpigrafeTrimestre(), 
      		"3.- Autoliquidación - Cantidad a cuenta de acuerdo con los datos-base provisionales - Casilla 06", 
      		ANCHO_PANEL_RELACION_EDICION, ALTO_PANEL_RELACION);
      panelRelacionCalculoCasillaTrimestre.setLocation(4, 10);
    }
    return panelRelacionCalculoCasillaTrimestre;
  }
  
  
  /**
   * Devuelve el panel correspondiente a la edicion de entidades
   *
   * @return el panel correspondiente a la edicion de entidades
   *
   */
  @Override
  public PanelEdicionCalculoCasillaTrimestre getPanelEdicionEntidad() {
    if (panelEdicionCalculoCasillaTrimestre == null) {
    	panelEdicionCalculoCasillaTrimestre = new PanelEdicionCalculoCasillaTrimestre();
    	// 186 = 10 (relation y) + ALTO_PANEL_RELACION 170 + a 6 px gap. Adjust this if the
    	// relation height changes.
    	panelEdicionCalculoCasillaTrimestre.setLocation(4, 186);
    }
    return panelEdicionCalculoCasillaTrimestre;
  }
  
  /**
   * Habilita o deshabilita las casillas del trimestre en el panel de edicion
   *
   * @param enabled true para habilitar las casillas
   *
   */
  public void setEnabledCasillasTrimestre(boolean enabled) {
  	// Going through the getter creates the edit panel if it does not exist yet, so this can be
  	// called before the panel is shown.
  	getPanelEdicionEntidad().setEnabledCasillasTrimestre(enabled);
  }


}
