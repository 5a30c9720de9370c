/*
 * Stacks a relation panel above an edit panel for the quarterly calculation and forwards calls to
 * them. It uses a null layout, so each child keeps the bounds its getter gives it. The constructor
 * builds both children through their lazy getters, so later getter calls return those same
 * instances. The relation child is handed this panel through setPadre. An editing flag lives here,
 * and the edit child's Modificar and Cancelar buttons are switched and wired through this class.
 */
package org.bravanor.ext.pa.mod421.vista.paneles;

import java.awt.Dimension;
import java.awt.ItemSelectable;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.awt.event.ItemListener;

import javax.swing.JPanel;

public class PanelCalculoCasillasTrimestre extends JPanel implements ItemSelectable {
	
	private static final long serialVersionUID = 1L;
	
	private PanelRelacionCalculoCasillaTrimestre panelRelacionCalculoCasillaTrimestre = null;
	
	private PanelEdicionCalculoCasillaTrimestre panelEdicionCalculoCasillaTrimestre = null;
	
	/**
	 * Holds a single listener: addItemListener replaces any previous one, and nothing in this
	 * class fires it.
	 */
	protected ItemListener itemListener = null;
	
	private boolean editando = false;
	
	public PanelCalculoCasillasTrimestre() {
		
		inicializar();
	}
	
	private void inicializar() {
		
		setLayout(null);
		setSize(856, 790);
		setPreferredSize(new Dimension(856, 476));
		// Children are placed by their own bounds: the relation panel runs from y=20 to 182, and
		// the edit panel starts at y=188 with the height set in its getter.
		add(getPanelRelacionCalculoCasillaTrimestre(), null);
		add(getPanelEdicionCalculoCasillaTrimestre(), null);
	}
	
	public PanelRelacionCalculoCasillaTrimestre getPanelRelacionCalculoCasillaTrimestre() {
	
		if (panelRelacionCalculoCasillaTrimestre == null) {
			
			panelRelacionCalculoCasillaTrimestre = new PanelRelacionCalculoCasillaTrimestre();
			panelRelacionCalculoCasillaTrimestre.setSize(852, 162);
			panelRelacionCalculoCasillaTrimestre.setLocation(4, 20);
			panelRelacionCalculoCasillaTrimestre.setPadre(this);
		}
		
		return panelRelacionCalculoCasillaTrimestre;
	}
	
	public PanelEdicionCalculoCasillaTrimestre getPanelEdicionCalculoCasillaTrimestre() {
	
		if (panelEdicionCalculoCasillaTrimestre == null) {
			
			panelEdicionCalculoCasillaTrimestre = new PanelEdicionCalculoCasillaTrimestre();
			// This 852x306 size replaces the 852x281 the edit panel sets on itself, leaving room
			// for its buttons, whose bottom edge is at y=291 (268+23).
			panelEdicionCalculoCasillaTrimestre.setSize(852, 306);
			panelEdicionCalculoCasillaTrimestre.setLocation(4, 188);
		}
		
		return panelEdicionCalculoCasillaTrimestre;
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
		
		if (itemListener == item) {
			
			this.itemListener = null;
		}
	}
	
	public void limpiarSeleccion(boolean repintar) {
		
		getPanelRelacionCalculoCasillaTrimestre().limpiarSeleccion(repintar);
	}

	public boolean getEditando() {
		return editando;
	}

	public void setEditando(boolean editando) {
		this.editando = editando;
		getPanelEdicionCalculoCasillaTrimestre().getJbtnModificar().setEnabled(editando);
		getPanelEdicionCalculoCasillaTrimestre().getJbtnCancelar().setEnabled(editando);
	}

	/**
	 * Switches the same two buttons as setEditando but leaves the flag unchanged, so getEditando
	 * may then disagree with the buttons.
	 */
	public void bloquearEdicion(boolean editando) {
		getPanelEdicionCalculoCasillaTrimestre().getJbtnModificar().setEnabled(editando);
		getPanelEdicionCalculoCasillaTrimestre().getJbtnCancelar().setEnabled(editando);
	}
	
	/**
	 * Both buttons share one listener; the edit panel names each after a distinct
	 * JFrameModelo421.Accion value, which the listener can read to tell them apart.
	 */
	public void addActionListenerBotones (ActionListener actionListener) {
		
		getPanelEdicionCalculoCasillaTrimestre().getJbtnModificar().addActionListener(actionListener);
		getPanelEdicionCalculoCasillaTrimestre().getJbtnCancelar().addActionListener(actionListener);
	}
	
	public void addFocusListenerBotones(FocusListener focusListener) {
		
		getPanelEdicionCalculoCasillaTrimestre().getJbtnModificar().addFocusListener(focusListener);
		getPanelEdicionCalculoCasillaTrimestre().getJbtnCancelar().addFocusListener(focusListener);
	}
	
	public void setEnabledCasillasTrimestre(boolean enabled) {
		
		getPanelEdicionCalculoCasillaTrimestre().setEnabledCasillasTrimestre(enabled);
	}
}
