/*
 * An absolute-layout container, 920 by 850, that stacks the list of bienes above the panel for
 * editing one, and forwards callers to whichever of the two owns the control or data they need.
 * Selecting, adding and loading bienes go to the relation panel. Field and combo getters reach
 * into the editing panel's sub-panels. Two flags, editando and editandoCargas, record whether an
 * existing bien or carga is open for editing. The setters and enable methods derive the state of
 * the action buttons from those flags. As an ItemSelectable it keeps a single item listener.
 */
package org.bravanor.ext.pa.mod660.vista.paneles.bienes;

import java.awt.Dimension;
import java.awt.ItemSelectable;
import java.awt.Point;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.bravanor.ext.pa.mod660.logica.dto.Bien;
import org.bravanor.ext.pa.sucesiones.comun.logica.dto.Carga;

public class PanelBienes extends JPanel implements ItemSelectable {

	private static final long serialVersionUID = 1L;

	/**
	 * Both sub-panels are created lazily by their getters, and inicializar calls those getters, so
	 * they exist once construction finishes.
	 */
	private PanelRelacionBienes panelRelacionBienes = null;
	private PanelEdicionBienes panelEdicionBienes = null;
	/**
	 * This holds one listener, not a list: addItemListener overwrites whatever was stored before.
	 */
	protected ItemListener itemListener = null;
	/**
	 * When true, an existing bien is open for editing, so Nuevo is off and Modificar, Eliminar and
	 * Cancelar are on. The value is kept so that setEnabled(true) can rebuild this same button
	 * pattern later.
	 */
	private boolean editando = false;
	/**
	 * This is the same idea applied to the carga buttons. setEnabledCargas reads it when it
	 * re-enables them.
	 */
	private boolean editandoCargas = false;

	public PanelBienes() {

		super();
		inicializar();
	}

	private void inicializar() {

		// With a null layout, each child is placed only by the setLocation call in its getter, and
		// gets its size from its own class.
		this.setLayout(null);
		this.setSize(920, 850);
		this.setPreferredSize(new Dimension(920, 850));
		this.add(getPanelRelacionBienes());
		this.add(getPanelEdicionBienes());
	}

	public PanelRelacionBienes getPanelRelacionBienes() {

		if (panelRelacionBienes == null) {
			panelRelacionBienes = new PanelRelacionBienes();
			panelRelacionBienes.setLocation(new Point(5, 10));
			// Hands the relation panel a reference to this container as its padre.
			panelRelacionBienes.setPadre(this);
		}
		return panelRelacionBienes;
	}

	public PanelEdicionBienes getPanelEdicionBienes() {

		if (panelEdicionBienes == null) {
			panelEdicionBienes = new PanelEdicionBienes();
			// The y of 201 puts the editing panel below the relation panel, which starts at y 10.
			panelEdicionBienes.setLocation(new Point(5, 201));
		}
		return panelEdicionBienes;
	}

	/*
	 * GETTERS DEL PANEL EDICIÓN DE BIENES *******************
	 */

	public JComboBox getJcmbGrupoBienes() {

		// These getters pass through getPanelEdicionBienes, so they also work before the editing
		// panel has been touched elsewhere.
		return this.getPanelEdicionBienes().getJcmbGrupoBienes();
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

	public JComboBox getJcmbConceptoReduccion() {

		return this.getPanelEdicionBienes().getPanelReduccion().getJcmbConceptoReduccion();
	}

	public JTextField getJtxfBaseCalculoReduccion() {

		return this.getPanelEdicionBienes().getPanelReduccion().getJtxfBaseCalculo();
	}

	public JComboBox getJcmbTipoExencion() {

		return this.getPanelEdicionBienes().getPanelExencion().getJcmbTipo();
	}

	public JTextField getJtxfBaseExencion() {

		return this.getPanelEdicionBienes().getPanelExencion().getJtxfBaseExencion();
	}

	public JTextField getJtxfFechaTransmisionSobreimposicion() {

		return this.getPanelEdicionBienes().getPanelSobreimposicion().getJtxfFechaTransmisionAnterior();
	}

	public JTextField getJtxfImpuestoSatisfechoSobreimposicion() {

		return this.getPanelEdicionBienes().getPanelSobreimposicion().getJtxfImpuestoSatisfecho();
	}

	public Bien.GrupoBien getGrupoBienSeleccionado() {

		return this.getPanelEdicionBienes().getGrupoBienSeleccionado();
	}

	/*
	 * FIN GETTERS DEL PANEL DE EDIÓN DE BIENES *****************************'
	 */

	public void addCarga(Carga carga) {

		return;
	}

	public void setCargas(List<Carga> cargas) {

		return;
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
	 * The bien-related calls below delegate straight to the relation panel, which holds the list
	 * and its selection.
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

	public void setBienes(List<Bien> bienes) {

		this.getPanelRelacionBienes().setBienes(bienes);
	}

	public void limpiarSeleccion(boolean repintar) {

		this.getPanelRelacionBienes().limpiarSeleccion(repintar);
	}

	public Object[] getSelectedObjects() {

		return null;
	}

	public void addItemListener(ItemListener item) {

		// A second call replaces the first listener, and the earlier one stops being stored.
		itemListener = item;
	}

	public void removeItemListener(ItemListener item) {

		// This compares references. Removing a listener other than the stored one leaves the slot
		// unchanged.
		if (itemListener == item) itemListener = null;
	}

	/**
	 * This does not call super.setEnabled, so the panel's own enabled property stays as it was.
	 * Only the three sub-panels and the four buttons change.
	 */
	@Override
	public void setEnabled(boolean enabled) {

		this.getPanelEdicionBienes().getPanelReduccion().setEnabled(enabled);
		this.getPanelEdicionBienes().getPanelExencion().setEnabled(enabled);
		this.getPanelEdicionBienes().getPanelSobreimposicion().setEnabled(enabled);

		// Disabling turns all four buttons off. Enabling restores the pattern from editando: with
		// editando false, Nuevo is on and the other three are off.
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

		return editando;
	}

	public void setEditando(boolean editando) {

		// The flag is stored before the buttons change, so a later setEnabled(true) reproduces
		// exactly this state.
		this.editando = editando;

		this.getPanelEdicionBienes().getJBtnNuevo().setEnabled(!editando);
		this.getPanelEdicionBienes().getJBtnModificar().setEnabled(editando);
		this.getPanelEdicionBienes().getJBtnEliminar().setEnabled(editando);
		this.getPanelEdicionBienes().getJBtnCancelar().setEnabled(editando);
	}

	/**
	 * One listener receives events from all four buttons, so it has to tell them apart, for
	 * example by the event source.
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
	 * The Anterior and Siguiente navigation buttons are left as they are here. Only
	 * setEnabledCargas changes them.
	 */
	public void setEditandoCargas(boolean editandoCargas) {

		this.editandoCargas = editandoCargas;
		this.getPanelEdicionBienes().getPanelCargas().getJBtnNuevaCarga().setEnabled(!editandoCargas);
		this.getPanelEdicionBienes().getPanelCargas().getJBtnModificarCarga().setEnabled(editandoCargas);
		this.getPanelEdicionBienes().getPanelCargas().getJBtnEliminarCarga().setEnabled(editandoCargas);
		this.getPanelEdicionBienes().getPanelCargas().getJBtnCancelarCarga().setEnabled(editandoCargas);
	}

	public void setEnabledCargas(boolean enabled) {

		if (!enabled) {
			this.getPanelEdicionBienes().getPanelCargas().getJBtnNuevaCarga().setEnabled(enabled);
			this.getPanelEdicionBienes().getPanelCargas().getJBtnModificarCarga().setEnabled(enabled);
			this.getPanelEdicionBienes().getPanelCargas().getJBtnEliminarCarga().setEnabled(enabled);
			this.getPanelEdicionBienes().getPanelCargas().getJBtnCancelarCarga().setEnabled(enabled);
			this.getPanelEdicionBienes().getPanelCargas().getJBtnCargaAnterior().setEnabled(enabled);
			this.getPanelEdicionBienes().getPanelCargas().getJBtnCargaSiguiente().setEnabled(enabled);
		} else {
			// When enabled, the navigation buttons follow editandoCargas, so they work only while
			// a carga is being edited.
			this.getPanelEdicionBienes().getPanelCargas().getJBtnNuevaCarga().setEnabled(!editandoCargas);
			this.getPanelEdicionBienes().getPanelCargas().getJBtnModificarCarga().setEnabled(editandoCargas);
			this.getPanelEdicionBienes().getPanelCargas().getJBtnEliminarCarga().setEnabled(editandoCargas);
			this.getPanelEdicionBienes().getPanelCargas().getJBtnCancelarCarga().setEnabled(editandoCargas);
			this.getPanelEdicionBienes().getPanelCargas().getJBtnCargaAnterior().setEnabled(editandoCargas);
			this.getPanelEdicionBienes().getPanelCargas().getJBtnCargaSiguiente().setEnabled(editandoCargas);
		}
	}

	/**
	 * Seven carga buttons share this listener, including navigation and the information button.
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

	/**
	 * The listener goes on the seguro de vida checkbox and on both regime radio buttons of the
	 * bonificaciones panel. The remove method below detaches it from the same three components.
	 */
	public void addItemListenerPanelBienSeguroVida(ItemListener ie) {

		this.getPanelEdicionBienes().getPanelSeguroVida().getJchkCausaActosTerrorismoMisionesHumanitarias().addItemListener(ie);
		this.getPanelEdicionBienes().getPanelBonificaciones().getJradioRegGeneral().addItemListener(ie);
		this.getPanelEdicionBienes().getPanelBonificaciones().getJradioRegDisposicionTransitoria4ª_Ley29_87().addItemListener(ie);
	}

	public void removeItemListenerPanelBienSeguroVida(ItemListener ie) {

		this.getPanelEdicionBienes().getPanelSeguroVida().getJchkCausaActosTerrorismoMisionesHumanitarias().removeItemListener(ie);
		this.getPanelEdicionBienes().getPanelBonificaciones().getJradioRegGeneral().removeItemListener(ie);
		this.getPanelEdicionBienes().getPanelBonificaciones().getJradioRegDisposicionTransitoria4ª_Ley29_87().removeItemListener(ie);
	}
}
