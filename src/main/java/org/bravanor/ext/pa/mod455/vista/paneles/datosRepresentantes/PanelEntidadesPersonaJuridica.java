/*
 * Assembles the legal-person entity panel from a relation panel, a table backed by a new
 * ModeloEntidadPersonaJuridica, and an editor panel, both created lazily and reused. Sizes are
 * fixed constants: the relation panel is 816 by 120 at (2, 7) and the editor 816 by 150 at (2,
 * 137), so both fit within the 820 by 350 area. setEnabled drives the editor's four buttons from
 * the enabled flag and the inherited editing state.
 */
package org.bravanor.ext.pa.mod455.vista.paneles.datosRepresentantes;

import org.bravanor.ext.pa.tributos.vista.paneles.entidades.PanelEntidades;

/**
 * Clase que representa el interfaz de usuario para visualizar/manipular/crear
 * personas jurídicas.
 */
public class PanelEntidadesPersonaJuridica extends PanelEntidades {

  // Constantes.
	private static final long serialVersionUID = -4614133612800746203L;
	
	public static final int ANCHO_PANEL = 820;
	public static final int ALTO_PANEL = 350;
	
	public static final int ANCHO_PANEL_RELACION_EDICION = 816;
	public static final int ALTO_PANEL_RELACION = 120;
	public static final int ALTO_PANEL_EDICION = 150;

	// Componentes de la clase.
  private PanelRelacionEntidadesPersonaJuridica panelRelacionEntidadesPersonaJuridica;
  private PanelEdicionEntidadPersonaJuridica panelEdicionEntidadPersonaJuridica;

  /**
   * Constructor.
   */
  public PanelEntidadesPersonaJuridica() {
  	super(null);
  }

  @Override
  public void addPaneles() {
  }

  /**
   * Anchura del panel (anchura panel de dibujo).
   */
  @Override
  public int getAnchoPanel() {
    return ANCHO_PANEL;
  }

  /**
   * Altura del panel (altura dibujo).
   */
  @Override
  public int getAltoPanel() {
    return ALTO_PANEL;
  }

  /**
   * Método que crea el panel sobre el cual se cargará y mostrará los datos.
   */
  @Override
  public PanelRelacionEntidadesPersonaJuridica getPanelRelacionEntidades() {
	  if (panelRelacionEntidadesPersonaJuridica == null) {
	  	panelRelacionEntidadesPersonaJuridica = new PanelRelacionEntidadesPersonaJuridica(new ModeloEntidadPersonaJuridica(), " Relación de personas jurídicas (Representantes) ", ANCHO_PANEL_RELACION_EDICION, ALTO_PANEL_RELACION);      
	    panelRelacionEntidadesPersonaJuridica.getJScrollPane().setLocation(8, 24);
	    panelRelacionEntidadesPersonaJuridica.setLocation(2, 7);
	  }
	  
    return panelRelacionEntidadesPersonaJuridica;
  }

  @Override
  public PanelEdicionEntidadPersonaJuridica getPanelEdicionEntidad() {
  	if (panelEdicionEntidadPersonaJuridica == null) {
  		panelEdicionEntidadPersonaJuridica = new PanelEdicionEntidadPersonaJuridica(" Editor de persona jurídica (Representante) ", ANCHO_PANEL_RELACION_EDICION, ALTO_PANEL_EDICION);      
  		// 7 + 120 = 127, so starting at 137 leaves 10 pixels below the relation panel, and 137 +
  		// 150 = 287 stays within the 350-pixel height.
  		panelEdicionEntidadPersonaJuridica.setLocation(2, 137);
    }
  	
    return panelEdicionEntidadPersonaJuridica;
  }
  
  
  @Override
  public void setEnabled(final boolean chEnabledAccion) {
    getPanelRelacionEntidades().setEnabled(chEnabledAccion);

    // Disabling switches all four buttons off regardless of the editing state.
    if (!chEnabledAccion) {
      getPanelEdicionEntidad().getJBtnAnadir().setEnabled(chEnabledAccion);
      getPanelEdicionEntidad().getJBtnModificar().setEnabled(chEnabledAccion);
      getPanelEdicionEntidad().getJBtnEliminar().setEnabled(chEnabledAccion);
      getPanelEdicionEntidad().getJBtnCancelar().setEnabled(chEnabledAccion);
    } 
    else {
      // When enabled, add is available only while not editing, and modify, delete and cancel only
      // while editing; for example, with getEditando() false only Añadir is enabled.
      getPanelEdicionEntidad().getJBtnAnadir().setEnabled(!getEditando());
      getPanelEdicionEntidad().getJBtnModificar().setEnabled(getEditando());
      getPanelEdicionEntidad().getJBtnEliminar().setEnabled(getEditando());
      getPanelEdicionEntidad().getJBtnCancelar().setEnabled(getEditando());
    }
  }
  
}
