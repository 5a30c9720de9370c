/*
 * Lays out the declarant screen as a fixed 1000x640 absolute-layout container, with a list panel
 * stacked above an edit panel, and hands each public call to the child that owns the behavior.
 * Selection and list calls go to the list panel. Clearing, button state and listener wiring go to
 * the edit panel. Both children are built lazily by their getters, so each getter returns the same
 * instance that inicializa added.
 */
package org.bravanor.ext.pa.mod416.vista.paneles.declarante;

import java.awt.Dimension;
import java.awt.ItemSelectable;
import java.awt.Point;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import java.util.List;

import javax.swing.JPanel;

import org.bravanor.ext.pa.mod416.logica.dto.Presentacion;

public class PanelDeclarante extends JPanel implements ItemSelectable{

	private static final long serialVersionUID = -6214252245204052897L;
	private PanelRelacionDeclarantes panelRelacionDeclarantes = null;
	private PanelEdicionDeclarantes panelEdicionDeclarantes = null;
	/**
	 * Holds at most one listener and is protected so subclasses can reach it.
	 */
	protected ItemListener itemListener = null;

	public PanelDeclarante() {
		super();
		inicializa();
	}

	/**
	 * Metodo para inicializar el panel ppal del apartado de declaradores
	 * 
	 * @return void
	 */
	private void inicializa() {
		// With a null layout, each child keeps the size and location its getter sets.
		setLayout(null);
		setSize(1000, 640);
		setPreferredSize(new Dimension(1000,640));
		add(getPanelRelacionDeclarantes(),null);
		add(getPanelEdicionDeclarantes(),null);
	}

	public PanelRelacionDeclarantes getPanelRelacionDeclarantes(){
		if(panelRelacionDeclarantes == null){
			panelRelacionDeclarantes = new PanelRelacionDeclarantes();
			// The list panel ends at 10 + 156 = 166, which leaves a 6-pixel gap above the edit
			// panel at y = 172.
			panelRelacionDeclarantes.setSize(854,156);
			panelRelacionDeclarantes.setLocation(new Point(10,10));
			panelRelacionDeclarantes.setPadre(this);
		}
		return panelRelacionDeclarantes;
	}
	
	public PanelEdicionDeclarantes getPanelEdicionDeclarantes(){
		if(panelEdicionDeclarantes == null){
			panelEdicionDeclarantes = new PanelEdicionDeclarantes();
			panelEdicionDeclarantes.setSize(854,462);
			panelEdicionDeclarantes.setLocation(10,172);
		}
		return panelEdicionDeclarantes;
	}
	
	/**
	 * "C" shows the list panel and keeps the edit panel below it at y = 172. Any other value,
	 * including null because "C".equals(null) is false, hides the list and moves the edit panel up
	 * to y = 10. The edit panel then resizes itself for the same type.
	 */
	public void configuraPanel(String tipoDeclaracion){
		if("C".equals(tipoDeclaracion)){
			getPanelRelacionDeclarantes().setVisible(true);
			getPanelEdicionDeclarantes().setLocation(10, 172);
		}else{
			getPanelRelacionDeclarantes().setVisible(false);
			getPanelEdicionDeclarantes().setLocation(10, 10);
		}
		getPanelEdicionDeclarantes().configuraPanel(tipoDeclaracion);
	}

	/**
	 * Shows or hides the list panel and the edit panel's buttons together.
	 */
	public void setVisibleEdicion(boolean visible) {
		getPanelRelacionDeclarantes().setVisible(visible);
		getPanelEdicionDeclarantes().setVisibleBotones(visible);
	}

	public void limpiarSeleccion(boolean lanzarEvento) {
		getPanelRelacionDeclarantes().limpiarSeleccion(lanzarEvento);
	}

	/**
	 * Editing disables Añadir and enables Modificar, Eliminar and Cancelar; not editing does the
	 * reverse.
	 */
	public void setEditando(boolean value) {
		getPanelEdicionDeclarantes().getJBtnNuevo().setEnabled(!value);
		getPanelEdicionDeclarantes().getJBtnModificar().setEnabled(value);
		getPanelEdicionDeclarantes().getJBtnEliminar().setEnabled(value);
		getPanelEdicionDeclarantes().getJBtnCancelar().setEnabled(value);
	}
	
	public void addActionListenerBotones(ActionListener actionListener){
		getPanelEdicionDeclarantes().getJBtnNuevo().addActionListener(actionListener);
		getPanelEdicionDeclarantes().getJBtnModificar().addActionListener(actionListener);
		getPanelEdicionDeclarantes().getJBtnEliminar().addActionListener(actionListener);
		getPanelEdicionDeclarantes().getJBtnCancelar().addActionListener(actionListener);
	}
	public Presentacion getDeclaranteSeleccionado() {
		return getPanelRelacionDeclarantes().getDeclaranteSeleccionado();
	}

	public void seleccionaDeclarante(Presentacion actual) {
		getPanelRelacionDeclarantes().seleccionaDeclarante(actual);	
	}

	public void addDeclarante(Presentacion rdec) {
		getPanelRelacionDeclarantes().addDeclarante(rdec);
	}

	public void setDeclarantes(List<Presentacion> lista) {
		getPanelRelacionDeclarantes().setDeclarantes(lista);	
	}

	public void limpiar() {
		getPanelEdicionDeclarantes().limpiar();	
	}

	@Override
	public void addItemListener(ItemListener item) {
		itemListener = item;	
	}

	@Override
	public Object[] getSelectedObjects() {
		return null;
	}

	@Override
	public void removeItemListener(ItemListener item) {
		// Clears the stored listener only when the same instance is passed; any other argument is
		// ignored.
		if (itemListener == item)
		      itemListener = null;			
	}
}
