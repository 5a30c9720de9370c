/*
 * Builds the last-quarter calculation panel: a null-layout container holding a relation panel over
 * an edit panel, both created once by the constructor through lazy getters and reused afterwards.
 * The relation child receives this panel through setPadre, and clearing its selection is delegated
 * to it. An editing flag is kept here and mirrored onto the edit child's Modificar and Cancelar
 * buttons. Button listeners are attached through this class instead of reaching into the child.
 */
package org.bravanor.ext.pa.mod421.vista.paneles;

import java.awt.Dimension;
import java.awt.ItemSelectable;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.awt.event.ItemListener;

import javax.swing.JPanel;

public class PanelCalculoCasillasUltimoTrimestre extends JPanel implements ItemSelectable {
	
	private static final long serialVersionUID = 1L;
	
	private PanelRelacionCalculoCasillaUltimoTrimestre panelRelacionCalculoCasillaUltimoTrimestre = null;
	
	private PanelEdicionCalculoCasillaUltimoTrimestre panelEdicionCalculoCasillaUltimoTrimestre = null;
	
	/**
	 * Only one listener is kept: a second addItemListener call overwrites the first, and no code
	 * here notifies it.
	 */
	protected ItemListener itemListener = null;
	
	private boolean editando = false;
	
	public PanelCalculoCasillasUltimoTrimestre() {
		
		inicializar();
	}
	
	private void inicializar() {
		
		setLayout(null);
		setSize(856, 790);
		// The preferred height of 405 is what a layout-managing parent or scroll pane reads, and
		// it covers the edit panel's bottom edge at 396 (188 + 208).
		setPreferredSize(new Dimension(856, 405));
		add(getPanelRelacionCalculoCasillaUltimoTrimestre(), null);
		add(getPanelEdicionCalculoCasillaUltimoTrimestre(), null);
	}
	
	public PanelRelacionCalculoCasillaUltimoTrimestre getPanelRelacionCalculoCasillaUltimoTrimestre() {
	
		if (panelRelacionCalculoCasillaUltimoTrimestre == null) {
			
			panelRelacionCalculoCasillaUltimoTrimestre = new PanelRelacionCalculoCasillaUltimoTrimestre();
			panelRelacionCalculoCasillaUltimoTrimestre.setSize(852, 162);
			panelRelacionCalculoCasillaUltimoTrimestre.setLocation(4, 20);
			panelRelacionCalculoCasillaUltimoTrimestre.setPadre(this);
		}
		
		return panelRelacionCalculoCasillaUltimoTrimestre;
	}
	
	public PanelEdicionCalculoCasillaUltimoTrimestre getPanelEdicionCalculoCasillaUltimoTrimestre() {
	
		if (panelEdicionCalculoCasillaUltimoTrimestre == null) {
			
			panelEdicionCalculoCasillaUltimoTrimestre = new PanelEdicionCalculoCasillaUltimoTrimestre();
			// Set after construction, so this 852x208 size overrides any size the edit panel gave
			// itself.
			panelEdicionCalculoCasillaUltimoTrimestre.setSize(852, 208);
			panelEdicionCalculoCasillaUltimoTrimestre.setLocation(4, 188);
		}
		
		return panelEdicionCalculoCasillaUltimoTrimestre;
	}
	
	@Override
	public Object[] getSelectedObjects() {
		
		return null;
	}
	
	@Override
	public void addItemListener(ItemListener item) {
		
		this.itemListener = item;
	}
	
	@Override
	public void removeItemListener(ItemListener item) {
		
		// Compared by reference: passing a different listener leaves the stored one in place.
		if (itemListener == item) {
			
			this.itemListener = null;
		}
	}
	
	public void limpiarSeleccion(boolean repintar) {
		
		getPanelRelacionCalculoCasillaUltimoTrimestre().limpiarSeleccion(repintar);
	}

	public boolean getEditando() {
		return editando;
	}

	/**
	 * Records the flag before enabling the buttons, so getEditando matches what this call set.
	 */
	public void setEditando(boolean editando) {
		this.editando = editando;
		getPanelEdicionCalculoCasillaUltimoTrimestre().getJbtnModificar().setEnabled(editando);
		getPanelEdicionCalculoCasillaUltimoTrimestre().getJbtnCancelar().setEnabled(editando);
	}

	/**
	 * Changes the buttons without touching editando, so the flag reported by getEditando may then
	 * differ from the buttons' state.
	 */
	public void bloquearEdicion(boolean editando) {
		getPanelEdicionCalculoCasillaUltimoTrimestre().getJbtnModificar().setEnabled(editando);
		getPanelEdicionCalculoCasillaUltimoTrimestre().getJbtnCancelar().setEnabled(editando);
	}
	
	public void setEnabledCasillasUltimoTrimestre(boolean enabled) {
		
		getPanelEdicionCalculoCasillaUltimoTrimestre().setEnabledCasillasUltimoTrimestre(enabled);
	}
	
	/**
	 * The same listener object is added to both buttons, so it receives events from each and must
	 * tell them apart by source or component name.
	 */
	public void addActionListenerBotones (ActionListener actionListener) {
		
		getPanelEdicionCalculoCasillaUltimoTrimestre().getJbtnModificar().addActionListener(actionListener);
		getPanelEdicionCalculoCasillaUltimoTrimestre().getJbtnCancelar().addActionListener(actionListener);
	}
	
	public void addFocusListenerBotones(FocusListener focusListener) {
		
		getPanelEdicionCalculoCasillaUltimoTrimestre().getJbtnModificar().addFocusListener(focusListener);
		getPanelEdicionCalculoCasillaUltimoTrimestre().getJbtnCancelar().addFocusListener(focusListener);
	}
}
