/*
 * Puts a list panel of bienes at the top and an editing panel below it, inside a fixed 920 by 906
 * area with absolute positioning. It exposes their inner fields, combos and buttons so a
 * controller can work through this one object. Bien selection and list changes go to
 * PanelRelacionBienes; field access and button wiring go to PanelEdicionBienes and its sub-panels.
 * The flags editando and editandoCargas decide which of the Nuevo, Modificar, Eliminar and
 * Cancelar buttons are active.
 */
package org.bravanor.ext.pa.mod651.vista.paneles.bienes;

import java.awt.Dimension;
import java.awt.ItemSelectable;
import java.awt.Point;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.bravanor.ext.pa.mod651.logica.dto.Bien;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.Carga;

public class PanelBienes extends JPanel implements ItemSelectable {

	/**
	 * Created lazily by its getter; the constructor calls both getters, so both children exist and
	 * are added before any other method runs.
	 */
	private PanelRelacionBienes panelRelacionBienes = null;

	private PanelEdicionBienes panelEdicionBienes = null;

	/**
	 * Holds at most one listener: addItemListener replaces any previous one, and
	 * removeItemListener clears it only when given that same instance.
	 */
	protected ItemListener itemListener = null;

	/**
	 * True while an existing bien is being edited; setEditando and setEnabled read it to set the
	 * main button states.
	 */
	private boolean editando = false;
	/**
	 * Same role for the carga buttons, read by setEnabledCargas.
	 */
	private boolean editandoCargas = false;

	public PanelBienes() {
		super();
		inicializar();
	}

	private void inicializar() {
		// With a null layout each child shows only where its getter places it: the list at (5, 10)
		// and the editing panel at (5, 201), 191 pixels lower.
		this.setLayout(null);
		this.setSize(920, 906);
		this.setPreferredSize(new Dimension(920, 906));

		this.add(getPanelRelacionBienes());
		this.add(getPanelEdicionBienes());
	}

	public PanelRelacionBienes getPanelRelacionBienes() {
		if (panelRelacionBienes == null) {
			panelRelacionBienes = new PanelRelacionBienes();
			panelRelacionBienes.setLocation(new Point(5, 10));
			// Gives the list panel a back reference to this container.
			panelRelacionBienes.setPadre(this);
		}
		return panelRelacionBienes;
	}

	public PanelEdicionBienes getPanelEdicionBienes() {
		if (panelEdicionBienes == null) {
			panelEdicionBienes = new PanelEdicionBienes();
			panelEdicionBienes.setLocation(new Point(5, 201));
		}
		return panelEdicionBienes;
	}

	/**
	 * These accessors reach through PanelEdicionBienes and its sub-panels on each call and keep no
	 * reference of their own.
	 */
	public JComboBox<?> getJcmbGrupoBienes() {
		return this.getPanelEdicionBienes().getJcmbGrupoBienes();
	}

	public void setEnabledTipoCarga(boolean activado) {
		getPanelEdicionBienes().getPanelCargas().setEnabledTipoCarga(activado);

	}

	public JTextField getJtxfDescripcionCarga() {
		return this.getPanelEdicionBienes().getPanelCargas().getJtxfDescripcion();
	}

	public JTextField getJtxfValorTotalCarga() {
		return this.getPanelEdicionBienes().getPanelCargas().getJtxfValorTotal();
	}

	public JTextField getJtxfValorParticipacionCausanteCarga() {
		return this.getPanelEdicionBienes().getPanelCargas().getJtxfValorParticipacion();
	}

	public JComboBox<?> getJcmbConceptoReduccion() {
		return this.getPanelEdicionBienes().getPanelReduccion().getJcmbConceptoReduccion();
	}

	public JTextField getJtxfBaseCalculoReduccion() {
		return this.getPanelEdicionBienes().getPanelReduccion().getJtxfBaseCalculo();
	}

	public JComboBox<?> getJcmbTipoExencion() {
		return this.getPanelEdicionBienes().getPanelExencion().getJcmbTipo();
	}

	public JTextField getJtxfBaseExencion() {
		return this.getPanelEdicionBienes().getPanelExencion().getJtxfBaseExencion();
	}

	public JTextField getJtxfImpuestoExtranjero() {
		return this.getPanelEdicionBienes().getPanelDobleImposicion().getJtxfImpuestoExtranjero();
	}

	public Bien.GrupoBien getGrupoBienSeleccionado() {
		return this.getPanelEdicionBienes().getGrupoBienSeleccionado();
	}

	public void addCarga(Carga carga) {
	}

	public void setCargas(java.util.List<Carga> cargas) {
	}

	public Carga getCargaSeleccionada() {
		return null;
	}

	public Carga cargaSiguiente() {
		return null;
	}

	public Carga cargaAnterior() {
		return null;
	}

	/**
	 * List operations go straight to PanelRelacionBienes; this class keeps no copy of the bienes.
	 */
	public Bien getBienSeleccionado() {
		return this.getPanelRelacionBienes().getBienSeleccionado();
	}

	public void seleccionaBien(Bien bien) {
		this.getPanelRelacionBienes().seleccionaBien(bien);
	}

	public void addBien(Bien bien) {
		this.getPanelRelacionBienes().addBien(bien);
	}

	public void setBienes(java.util.List<Bien> bienes) {
		this.getPanelRelacionBienes().setBienes(bienes);
	}

	public void limpiarSeleccion(boolean limpiarEdicion) {
		this.getPanelRelacionBienes().limpiarSeleccion(limpiarEdicion);
	}

	@Override
	public Object[] getSelectedObjects() {
		return null;
	}

	@Override
	public void addItemListener(ItemListener l) {
		itemListener = l;
	}

	@Override
	public void removeItemListener(ItemListener l) {
		if (itemListener == l) {
			itemListener = null;
		}
	}

	/**
	 * Switches only the reducción, exención and doble imposición sub-panels and the four bien
	 * buttons; the list panel, the cargas panel and this panel's own enabled flag are left as they
	 * are. When enabling, the buttons follow editando: with false only Nuevo turns on, with true
	 * Nuevo stays off and the other three turn on.
	 */
	@Override
	public void setEnabled(boolean enabled) {

		this.getPanelEdicionBienes().getPanelReduccion().setEnabled(enabled);
		this.getPanelEdicionBienes().getPanelExencion().setEnabled(enabled);
		this.getPanelEdicionBienes().getPanelDobleImposicion().setEnabled(enabled);

		if (!enabled) {
			this.getPanelEdicionBienes().getJBtnNuevo().setEnabled(enabled);
			this.getPanelEdicionBienes().getJBtnModificar().setEnabled(enabled);
			this.getPanelEdicionBienes().getJBtnEliminar().setEnabled(enabled);
			this.getPanelEdicionBienes().getJBtnCancelar().setEnabled(enabled);
		} else {
			this.getPanelEdicionBienes().getJBtnNuevo().setEnabled(!editando);
			this.getPanelEdicionBienes().getJBtnModificar().setEnabled(editando);
			this.getPanelEdicionBienes().getJBtnEliminar().setEnabled(editando);
			this.getPanelEdicionBienes().getJBtnCancelar().setEnabled(editando);
		}

	}

	public boolean getEditando() {
		return this.editando;
	}

	/**
	 * Sets the four buttons from the new value whether or not setEnabled(false) was called before,
	 * so calling it afterwards turns buttons back on.
	 */
	public void setEditando(boolean editando) {
		this.editando = editando;
		this.getPanelEdicionBienes().getJBtnNuevo().setEnabled(!editando);
		this.getPanelEdicionBienes().getJBtnModificar().setEnabled(editando);
		this.getPanelEdicionBienes().getJBtnEliminar().setEnabled(editando);
		this.getPanelEdicionBienes().getJBtnCancelar().setEnabled(editando);
	}

	/**
	 * One listener receives clicks from all four buttons and must tell them apart by event source
	 * or command; calling this twice registers it twice on each button.
	 */
	public void addActionListenerBotones(ActionListener actionListener) {

		this.getPanelEdicionBienes().getJBtnNuevo().addActionListener(actionListener);
		this.getPanelEdicionBienes().getJBtnModificar().addActionListener(actionListener);
		this.getPanelEdicionBienes().getJBtnEliminar().addActionListener(actionListener);
		this.getPanelEdicionBienes().getJBtnCancelar().addActionListener(actionListener);

	}

	public boolean getEditantoCargas() {
		return this.editandoCargas;

	}

	/**
	 * Switches only the four carga edit buttons; the previous and next buttons are set by
	 * setEnabledCargas.
	 */
	public void setEditandoCargas(boolean editandoCargas) {
		this.editandoCargas = editandoCargas;
		this.getPanelEdicionBienes().getPanelCargas().getJBtnNuevaCarga().setEnabled(!editandoCargas);
		this.getPanelEdicionBienes().getPanelCargas().getJBtnModificarCarga().setEnabled(editandoCargas);
		this.getPanelEdicionBienes().getPanelCargas().getJBtnEliminarCarga().setEnabled(editandoCargas);
		this.getPanelEdicionBienes().getPanelCargas().getJBtnCancelarCarga().setEnabled(editandoCargas);
	}

	/**
	 * Disabling turns off all six carga buttons. Enabling follows editandoCargas: when false only
	 * Nueva Carga is on and navigation stays off; when true Nueva Carga is off and the other five
	 * are on.
	 */
	public void setEnabledCargas(boolean activado) {

		if (!activado) {
			this.getPanelEdicionBienes().getPanelCargas().getJBtnNuevaCarga().setEnabled(activado);
			this.getPanelEdicionBienes().getPanelCargas().getJBtnModificarCarga().setEnabled(activado);
			this.getPanelEdicionBienes().getPanelCargas().getJBtnEliminarCarga().setEnabled(activado);
			this.getPanelEdicionBienes().getPanelCargas().getJBtnCancelarCarga().setEnabled(activado);

			this.getPanelEdicionBienes().getPanelCargas().getJBtnCargaAnterior().setEnabled(activado);
			this.getPanelEdicionBienes().getPanelCargas().getJBtnCargaSiguiente().setEnabled(activado);

		} else {
			this.getPanelEdicionBienes().getPanelCargas().getJBtnNuevaCarga().setEnabled(!editandoCargas);
			this.getPanelEdicionBienes().getPanelCargas().getJBtnModificarCarga().setEnabled(editandoCargas);
			this.getPanelEdicionBienes().getPanelCargas().getJBtnEliminarCarga().setEnabled(editandoCargas);
			this.getPanelEdicionBienes().getPanelCargas().getJBtnCancelarCarga().setEnabled(editandoCargas);

			this.getPanelEdicionBienes().getPanelCargas().getJBtnCargaAnterior().setEnabled(editandoCargas);
			this.getPanelEdicionBienes().getPanelCargas().getJBtnCargaSiguiente().setEnabled(editandoCargas);

		}

	}

	/**
	 * The información button also reports to this listener, so seven buttons share it.
	 */
	public void addActionListenerBotonesCargas(ActionListener actionListener) {

		this.getPanelEdicionBienes().getPanelCargas().getJBtnNuevaCarga().addActionListener(actionListener);
		this.getPanelEdicionBienes().getPanelCargas().getJBtnModificarCarga().addActionListener(actionListener);
		this.getPanelEdicionBienes().getPanelCargas().getJBtnEliminarCarga().addActionListener(actionListener);
		this.getPanelEdicionBienes().getPanelCargas().getJBtnCancelarCarga().addActionListener(actionListener);
		this.getPanelEdicionBienes().getPanelCargas().getJBtnCargaSiguiente().addActionListener(actionListener);
		this.getPanelEdicionBienes().getPanelCargas().getJBtnCargaAnterior().addActionListener(actionListener);
		this.getPanelEdicionBienes().getPanelCargas().getJbtnInformacion().addActionListener(actionListener);

	}

}
