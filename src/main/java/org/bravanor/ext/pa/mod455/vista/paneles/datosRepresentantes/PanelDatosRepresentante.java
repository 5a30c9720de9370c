/*
 * Shows section 3 of the form, representative and signature data, as two stacked child panels: an
 * identification-data panel for natural persons at (10, 22) and a legal-person representatives
 * panel at (10, 203). Both are created lazily by their getters and reused, so the constructor's
 * addPaneles call, limpiarPaneles and the editability setters all act on the same instances. The
 * two setEditable methods switch each field between a white, focusable, editable state and a
 * read-only state painted with JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE.
 * addActionListenerBotones forwards one listener to the buttons of the legal-person entity panel.
 */
package org.bravanor.ext.pa.mod455.vista.paneles.datosRepresentantes;

import java.awt.Color;
import java.awt.Point;
import java.awt.event.ActionListener;

import javax.swing.JTextField;

import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;
import org.bravanor.ext.pa.tributos.vista.paneles.PanelDatosBase;
import org.bravanor.ext.pa.tributos.vista.paneles.identificativos.PanelDatosIdentificativos;

/**
 * Panel con los datos de representantes/firma.
 */
public class PanelDatosRepresentante extends PanelDatosBase {
  
  // Constantes
  private static final long serialVersionUID = 1L;

  private static final int ANCHO_PANEL = 834;
  private static final int ALTO_PANEL = 580;
  
  // Controles
  private PanelDatosIdentificativos panelPersonaFisica;
  private PanelRepresentantesJuridicos panelPersonasJuridicas;

  /**
   * Constructor.
   */
  public PanelDatosRepresentante() {
    super("3.- Datos del representante y firma de la declaración", ANCHO_PANEL, ALTO_PANEL);
    addPaneles();
  }

  @Override
  public void addPaneles() {
  	add(getPanelDatosItentificativos(), null);
  	add(getPanelRepresentantesJuridicos(), null);
  }

  @Override
  public void limpiarPaneles() {
  	// The two children are cleared through different methods: limpiar on the identification panel
  	// and limpiarPaneles on the legal-person panel.
  	getPanelDatosItentificativos().limpiar();
  	getPanelRepresentantesJuridicos().limpiarPaneles();
  }


  public PanelDatosIdentificativos getPanelDatosItentificativos() {
    if (panelPersonaFisica == null) {
      panelPersonaFisica = new PanelDatosIdentificativos();
      // Title and location are applied once, when the panel is first built.
      panelPersonaFisica.setTitulo("Personas físicas y comunidades de bienes (Representante)");
      panelPersonaFisica.setLocation(new Point(10, 22));
    }
    
    return panelPersonaFisica;
  }
      
  public PanelRepresentantesJuridicos getPanelRepresentantesJuridicos() {
    if (panelPersonasJuridicas == null) {
      panelPersonasJuridicas = new PanelRepresentantesJuridicos();
      // Placed at y 203, below the natural-person panel that starts at y 22.
      panelPersonasJuridicas.setLocation(new Point(10, 203));
    }
    
    return panelPersonasJuridicas;
  }
  
  
  /**
   * Añade el ActionListener a los botones del panel de personas jurídicas.
   */
  public void addActionListenerBotones(final ActionListener actionListener) {
    // Registration goes two levels down, through the legal-person panel to its entity sub-panel.
    getPanelRepresentantesJuridicos().getPanelEntidadesPersonaJuridica().addActionListenerBotones(actionListener);
  }
  
  
  /**
   * Establece si el panel de personas físicas es editable.
   */
  public void setEditablePersonaFisica(final boolean editable) {
    // Backgrounds of the nine text fields are set first: white when editable, otherwise the shared
    // non-focusable colour, so locked fields look distinct.
    getPanelDatosItentificativos().getJtxfNif().setBackground(editable?Color.WHITE:JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
    getPanelDatosItentificativos().getJtxfNombre().setBackground(editable?Color.WHITE:JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
    getPanelDatosItentificativos().getJtxfNombreVia().setBackground(editable?Color.WHITE:JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
    getPanelDatosItentificativos().getJtxfNumero().setBackground(editable?Color.WHITE:JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
    getPanelDatosItentificativos().getJtxfEscalera().setBackground(editable?Color.WHITE:JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
    getPanelDatosItentificativos().getJtxfPiso().setBackground(editable?Color.WHITE:JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
    getPanelDatosItentificativos().getJtxfPuerta().setBackground(editable?Color.WHITE:JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
    getPanelDatosItentificativos().getJtxfTelefono().setBackground(editable?Color.WHITE:JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
    getPanelDatosItentificativos().getJtxfFax().setBackground(editable?Color.WHITE:JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
    
    // Turning focusable off as well as editable keeps locked fields out of the focus traversal,
    // not just read-only.
    getPanelDatosItentificativos().getJtxfNif().setFocusable(editable);
    getPanelDatosItentificativos().getJtxfNif().setEditable(editable);
    
    getPanelDatosItentificativos().getJtxfNombre().setFocusable(editable);
    getPanelDatosItentificativos().getJtxfNombre().setEditable(editable);
    
    // Combos are disabled rather than made read-only, and their editor component gets the same
    // background as the text fields; the opacity step below casts that editor to JTextField and
    // throws ClassCastException if a combo uses another editor component.
    getPanelDatosItentificativos().getJcmbTipoVia().setEnabled(editable);
    // Because the editor is made non-opaque when editable, the white set here is not painted by
    // the editor itself; only the locked colour is actually drawn.
    getPanelDatosItentificativos().getJcmbTipoVia().getEditor().getEditorComponent().setBackground(editable?Color.WHITE:JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
    
    // El fondo del editor solo se pinta cuando no es editable.
    ((JTextField)getPanelDatosItentificativos().getJcmbTipoVia().getEditor().getEditorComponent()).setOpaque(!editable);
    
    getPanelDatosItentificativos().getJtxfNombreVia().setFocusable(editable);
    getPanelDatosItentificativos().getJtxfNombreVia().setEditable(editable);
    
    getPanelDatosItentificativos().getJtxfNumero().setFocusable(editable);
    getPanelDatosItentificativos().getJtxfNumero().setEditable(editable);
    
    getPanelDatosItentificativos().getJtxfEscalera().setFocusable(editable);
    getPanelDatosItentificativos().getJtxfEscalera().setEditable(editable);
    
    getPanelDatosItentificativos().getJtxfPiso().setFocusable(editable);
    getPanelDatosItentificativos().getJtxfPiso().setEditable(editable);
    
    getPanelDatosItentificativos().getJtxfPuerta().setFocusable(editable);
    getPanelDatosItentificativos().getJtxfPuerta().setEditable(editable);
    
    getPanelDatosItentificativos().getJtxfTelefono().setFocusable(editable);
    getPanelDatosItentificativos().getJtxfTelefono().setEditable(editable);
    
    // Province, municipality and postal-code combos repeat the street-type combo pattern,
    // including the JTextField cast of their editors.
    getPanelDatosItentificativos().getJcmbProvincia().setEnabled(editable);
    getPanelDatosItentificativos().getJcmbProvincia().getEditor().getEditorComponent().setBackground(editable?Color.WHITE:JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
    
    // El fondo del editor solo se pinta cuando no es editable.
    ((JTextField)getPanelDatosItentificativos().getJcmbProvincia().getEditor().getEditorComponent()).setOpaque(!editable);
    
    getPanelDatosItentificativos().getJcmbMunicipio().setEnabled(editable);
    getPanelDatosItentificativos().getJcmbMunicipio().getEditor().getEditorComponent().setBackground(editable?Color.WHITE:JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
    
    // El fondo del editor solo se pinta cuando no es editable.
    ((JTextField)getPanelDatosItentificativos().getJcmbMunicipio().getEditor().getEditorComponent()).setOpaque(!editable);
    
    getPanelDatosItentificativos().getJcmbCodPostal().setEnabled(editable);
    getPanelDatosItentificativos().getJcmbCodPostal().getEditor().getEditorComponent().setBackground(editable?Color.WHITE:JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
    
    // El fondo del editor solo se pinta cuando no es editable.
    ((JTextField)getPanelDatosItentificativos().getJcmbCodPostal().getEditor().getEditorComponent()).setOpaque(!editable);
    
    // Fax comes last; its background was already set with the other fields at the top.
    getPanelDatosItentificativos().getJtxfFax().setFocusable(editable);
    getPanelDatosItentificativos().getJtxfFax().setEditable(editable);
  }
  
  /** Establece si el panel de personas jurídicas es editable. */
  public void setEditablePersonaJuridica(final boolean editable) {
    // Legal-person fields follow the same pattern: five text fields get the editable or locked
    // background, then their focusable and editable flags.
    getPanelRepresentantesJuridicos().getJtxfLugarFirma().setBackground(editable?Color.WHITE:JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
    getPanelRepresentantesJuridicos().getJtxfNif().setBackground(editable?Color.WHITE:JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
    getPanelRepresentantesJuridicos().getJtxfNombre().setBackground(editable?Color.WHITE:JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
    getPanelRepresentantesJuridicos().getJtxfNotaria().setBackground(editable?Color.WHITE:JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
    getPanelRepresentantesJuridicos().getJtxfFechaPoder().setBackground(editable?Color.WHITE:JFrameModeloComun.COLOR_RECUADRO_NO_ENFOCABLE);
    
    getPanelRepresentantesJuridicos().getJtxfLugarFirma().setFocusable(editable);
    getPanelRepresentantesJuridicos().getJtxfLugarFirma().setEditable(editable);
    
    getPanelRepresentantesJuridicos().getJtxfNif().setFocusable(editable);
    getPanelRepresentantesJuridicos().getJtxfNif().setEditable(editable);
    
    getPanelRepresentantesJuridicos().getJtxfNombre().setFocusable(editable);
    getPanelRepresentantesJuridicos().getJtxfNombre().setEditable(editable);
    
    getPanelRepresentantesJuridicos().getJtxfNotaria().setFocusable(editable);
    getPanelRepresentantesJuridicos().getJtxfNotaria().setEditable(editable);
    
    getPanelRepresentantesJuridicos().getJtxfFechaPoder().setFocusable(editable);
    getPanelRepresentantesJuridicos().getJtxfFechaPoder().setEditable(editable);
    
    // Only the add button follows the flag here; no other button of the legal-person panel is
    // changed by this method.
    getPanelRepresentantesJuridicos().getJBtnAnadir().setEnabled(editable);
  }
  
}
