/*
 * Builds the liquidations screen from a list of interested parties on top and an editing panel
 * below, both placed at fixed pixel positions, and gives callers one object through which to reach
 * their nested controls. Calls about the list or its selection go to the list panel. Calls about
 * enabling, clearing and wiring listeners go down through the editing panel's nested sub-panels.
 * It also acts as an ItemSelectable with a single ItemListener, which the list panel notifies
 * through its parent reference when a row is clicked.
 */
package org.bravanor.ext.pa.mod660.vista.paneles.liquidaciones;

import java.awt.Dimension;
import java.awt.ItemSelectable;
import java.awt.Point;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import java.util.List;

import javax.swing.JPanel;

import org.bravanor.ext.pa.mod660.logica.dto.Interesado;

/**
 * 
 * 6. - LIQUIDACIONES
 * 
 */
public class PanelLiquidaciones extends JPanel implements ItemSelectable{
	private static final long serialVersionUID = 1L;
	/**
	 * Both child panels are created lazily by their getters; the constructor calls both, so they
	 * exist once construction ends.
	 */
	private PanelRelacionLiquidaciones panelRelacionLiquidaciones = null;
	private PanelEdicionLiquidaciones panelEdicionLiquidaciones = null;

	/**
	 * Holds at most one listener. It is protected so the list panel, in the same package, can read
	 * it in mouseClicked and fire selection events to it.
	 */
	protected ItemListener itemListener = null;
	
	/**
	 * Only setEditando keeps this flag in step with the Actualizar and Cancelar buttons, so change
	 * it only through that method.
	 */
	private boolean editando = false;
	
	public PanelLiquidaciones() {
		super();
		inicializar();
		// inicializar has already set a null layout, so the children keep the positions their
		// getters gave them instead of being rearranged by the JPanel's default layout.
		this.add(getPanelRelacionLiquidaciones(), null);
		this.add(getPanelEdicionLiquidaciones(), null);
	}

	private void inicializar() {	
		this.setLayout(null);
		// The preferred size is set by hand because, with a null layout, the panel cannot work it
		// out from its children.
		this.setSize(920, 900);
		this.setPreferredSize(new Dimension(920, 900));
	}

	/**
	 * This method initializes panelRelacionLiquidaciones	
	 * 	
	 * @return org.bravanor.ext.pa.mod660.vista.paneles.liquidaciones.PanelRelacionLiquidaciones	
	 */
	public PanelRelacionLiquidaciones getPanelRelacionLiquidaciones() {
		if (panelRelacionLiquidaciones == null) {
			panelRelacionLiquidaciones = new PanelRelacionLiquidaciones();
			// The list panel is 191 pixels high at y=10 and ends at y=201, so the editing panel,
			// at y=206, sits 5 pixels below it.
			panelRelacionLiquidaciones.setLocation(new Point(5, 10));
			// This back reference is what lets a click in the list reach itemListener.
			panelRelacionLiquidaciones.setPadre(this);
		}
		return panelRelacionLiquidaciones;
	}

	/**
	 * This method initializes panelEdicionLiquidaciones	
	 * 	
	 * @return org.bravanor.ext.pa.mod660.vista.paneles.liquidaciones.PanelEdicionLiquidaciones	
	 */
	public PanelEdicionLiquidaciones getPanelEdicionLiquidaciones() {
		if (panelEdicionLiquidaciones == null) {
			panelEdicionLiquidaciones = new PanelEdicionLiquidaciones();
			panelEdicionLiquidaciones.setLocation(new Point(5, 206));
		}
		return panelEdicionLiquidaciones;
	}

	@Override
	public Object[] getSelectedObjects() {
		return null;
	}

	@Override
	public void addItemListener(ItemListener item) {
		// Replaces any earlier listener rather than adding to it, so a second call drops the first
		// listener.
		itemListener = item;
	}

	@Override
	public void removeItemListener(ItemListener item) {
		// Clears the slot only when given the same instance that is registered; any other listener
		// leaves it unchanged.
		if (itemListener == item)
			itemListener = null;
	}

	/**
	 * Returns null when no row is selected.
	 */
	public Interesado getInteresadoSeleccionado(){
		return getPanelRelacionLiquidaciones().getInteresadoSeleccionado();
	}
	
	public void seleccionaInteresado(Interesado interesado){
		getPanelRelacionLiquidaciones().seleccionaInteresado(interesado);
	}
	
	public void addInteresado(Interesado interesado){
		getPanelRelacionLiquidaciones().addInteresado(interesado);
	}

	public void setInteresados(List<Interesado> interesados){
		getPanelRelacionLiquidaciones().setInteresados(interesados);
	}

	public void limpiarSeleccion(boolean repintar){
		getPanelRelacionLiquidaciones().limpiarSeleccion(repintar);
	}

	@Override
	public void setEnabled(boolean enabled) {
		getPanelEdicionLiquidaciones().setEnabled(enabled);
	}

	public void setEnabledFechasPlazos(boolean enabled) {
		getPanelEdicionLiquidaciones().getPanelLiquidacionComplementariaFueraPlazoProrroga().setEnabledFechasPlazos(enabled);	
	}

	public void setEnabledComplementaria(boolean enabled) {
		getPanelEdicionLiquidaciones().getPanelLiquidacionComplementariaFueraPlazoProrroga().setEnabledComplementaria(enabled);	
	}
	
	public void setEnabledPrescrito(boolean enabled){
		getPanelEdicionLiquidaciones().setEnabledPrescrito(enabled);
	}

	public void setEnabledNoSujeto(boolean enabled){
		getPanelEdicionLiquidaciones().setEnabledNoSujeto(enabled);
	}

	public void setEnabledAplicarRecargoReducido(boolean enabled){
		getPanelEdicionLiquidaciones().setEnabledAplicarRecargoReducido(enabled);
	}

	public void setIbanEnabled(boolean enabled){
		getPanelEdicionLiquidaciones().getPanelResultadoIngreso().setIbanEnabled(enabled);
	}

	public void setEnableResultadoIngreso(boolean enabled){
		getPanelEdicionLiquidaciones().getPanelResultadoIngreso().setEnabledResultadoIngreso(enabled);
	}
	
	public void setEnableFormaPago(boolean enabled){
		getPanelEdicionLiquidaciones().getPanelResultadoIngreso().setEnabledFormaPago(enabled);
	}

	public void habilitaDemora(boolean enabled){
		getPanelEdicionLiquidaciones().getPanelLiquidacionIngresar().habilitaDemora(enabled);
	}

	public void limpiarCodigoIban(){
		getPanelEdicionLiquidaciones().getPanelResultadoIngreso().limpiarCodigoIban();
	}

	public void limpiarFormaPago(){
		getPanelEdicionLiquidaciones().getPanelResultadoIngreso().limpiarFormaPago();
	}
	
	public boolean getEditando() {
		return editando;
	}

	public void setEditando(boolean editando) {
		this.editando = editando;
		// Both buttons are enabled only while editing, so they can be pressed only between
		// setEditando(true) and setEditando(false).
		getPanelEdicionLiquidaciones().getJBtnActualizar().setEnabled(editando);
		getPanelEdicionLiquidaciones().getJBtnCancelar().setEnabled(editando);
	}

	/**
	 * The same listener receives events from all three buttons, so it has to tell them apart by
	 * the event source.
	 */
	public void addActionListenerBotones(ActionListener actionListener){
		getPanelEdicionLiquidaciones().getJBtnActualizar().addActionListener(actionListener);
		getPanelEdicionLiquidaciones().getJBtnCancelar().addActionListener(actionListener);
		getPanelEdicionLiquidaciones().getPanelResultadoIngreso().getJbtnFraccionamiento().addActionListener(actionListener);
	}
	
	/**
	 * Registers the listener on six checkboxes across three sub-panels.
	 * removeItemListenerChecksLiquidacion undoes the same six, so any checkbox added here must
	 * also be added there.
	 */
	public void addItemListenerChecksLiquidacion(ItemListener il){
		getPanelEdicionLiquidaciones().getPanelLiquidacionNoSujetaPrescritaParcial().getJchkNoSujeto().addItemListener(il);
		getPanelEdicionLiquidaciones().getPanelLiquidacionNoSujetaPrescritaParcial().getJchkPrescrito().addItemListener(il);
		
		getPanelEdicionLiquidaciones().getPanelLiquidacionComplementariaFueraPlazoProrroga().getJchkComplementaria().addItemListener(il);
		getPanelEdicionLiquidaciones().getPanelLiquidacionComplementariaFueraPlazoProrroga().getPanelFueraPlazoProrroga().getJchkFueraPlazo().addItemListener(il);
		getPanelEdicionLiquidaciones().getPanelLiquidacionComplementariaFueraPlazoProrroga().getPanelFueraPlazoProrroga().getJchkProrrogaFueraPlazo().addItemListener(il);

		getPanelEdicionLiquidaciones().getPanelLiquidacionIngresar().getPanelLiquidacionIngresarComun().getJchkAplicarRecargoReducido().addItemListener(il);
	}
	
	public void removeItemListenerChecksLiquidacion(ItemListener il){
		getPanelEdicionLiquidaciones().getPanelLiquidacionNoSujetaPrescritaParcial().getJchkNoSujeto().removeItemListener(il);
		getPanelEdicionLiquidaciones().getPanelLiquidacionNoSujetaPrescritaParcial().getJchkPrescrito().removeItemListener(il);
		
		getPanelEdicionLiquidaciones().getPanelLiquidacionComplementariaFueraPlazoProrroga().getJchkComplementaria().removeItemListener(il);
		getPanelEdicionLiquidaciones().getPanelLiquidacionComplementariaFueraPlazoProrroga().getPanelFueraPlazoProrroga().getJchkFueraPlazo().removeItemListener(il);
		getPanelEdicionLiquidaciones().getPanelLiquidacionComplementariaFueraPlazoProrroga().getPanelFueraPlazoProrroga().getJchkProrrogaFueraPlazo().removeItemListener(il);

		getPanelEdicionLiquidaciones().getPanelLiquidacionIngresar().getPanelLiquidacionIngresarComun().getJchkAplicarRecargoReducido().removeItemListener(il);
	}


}
