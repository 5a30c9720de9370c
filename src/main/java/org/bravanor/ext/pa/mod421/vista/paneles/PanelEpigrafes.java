/*
 * Stacks a list panel of epigrafes above an editing panel in a fixed 856 by 820 area and
 * coordinates the editing panel's four buttons. The list panel receives a back reference to this
 * container through setPadre. An editing flag decides which buttons are enabled: Nuevo only when
 * not editing, the other three only while editing. The panel also acts as an ItemSelectable that
 * holds a single ItemListener, and it forwards action and focus listeners to all four buttons at
 * once.
 */
package org.bravanor.ext.pa.mod421.vista.paneles;

import java.awt.Dimension;
import java.awt.ItemSelectable;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.awt.event.ItemListener;

import javax.swing.JPanel;

public class PanelEpigrafes extends JPanel implements ItemSelectable {

	private static final long serialVersionUID = 1L;
	/**
	 * Both sub-panels are created and positioned on the first call to their getters, which
	 * inicializar makes.
	 */
	private PanelRelacionEpigrafes panelRelacionEpigrafes = null;
	private PanelEdicionEpigrafes panelEdicionEpigrafes = null;
	/**
	 * Only one listener is held; registering a second replaces the first.
	 */
	protected ItemListener itemListener = null;
	private boolean editando = false;

	public PanelEpigrafes() {
		super();
		inicializar();
	}

	private void inicializar() {
		this.setLayout(null); // posicionamiento manual de componentes
		this.setSize(856, 820);
		this.setPreferredSize(new Dimension(856, 820));

		this.add(getPanelRelacionEpigrafes(), null);
		this.add(getPanelEdicionEpigrafes(), null);
	}

	public PanelRelacionEpigrafes getPanelRelacionEpigrafes() {
		if (panelRelacionEpigrafes == null) {
			panelRelacionEpigrafes = new PanelRelacionEpigrafes();
			panelRelacionEpigrafes.setSize(852, 162);
			// Occupies y 20 to 182; the editing panel starts at y 184, leaving a 2 pixel gap.
			panelRelacionEpigrafes.setLocation(4, 20);
			panelRelacionEpigrafes.setPadre(this);
		}

		return panelRelacionEpigrafes;
	}

	public PanelEdicionEpigrafes getPanelEdicionEpigrafes() {
		if (panelEdicionEpigrafes == null) {
			panelEdicionEpigrafes = new PanelEdicionEpigrafes();
			panelEdicionEpigrafes.setSize(852, 810);
			panelEdicionEpigrafes.setLocation(4, 184);
		}

		return panelEdicionEpigrafes;
	}

	@Override
	public Object[] getSelectedObjects() {
		return null;
	}

	@Override
	public void addItemListener(ItemListener item) {
		itemListener = item;
	}

	@Override
	public void removeItemListener(ItemListener item) {
		// Removal compares by identity, so passing any other listener leaves the stored one in
		// place.
		if (itemListener == item)
			itemListener = null;
	}

	public void limpiarSeleccion(boolean repintar) {
		this.getPanelRelacionEpigrafes().limpiarSeleccion(repintar);
	}

	public boolean getEditando() {
		return editando;
	}

	public void setEditando(boolean editando) {
		// For example, setEditando(true) disables Nuevo and enables Modificar, Eliminar and
		// Cancelar, and setEditando(false) does the reverse.
		this.editando = editando;
		getPanelEdicionEpigrafes().getJBtnNuevo().setEnabled(!editando);
		getPanelEdicionEpigrafes().getJBtnModificar().setEnabled(editando);
		getPanelEdicionEpigrafes().getJBtnEliminar().setEnabled(editando);
		getPanelEdicionEpigrafes().getJBtnCancelar().setEnabled(editando);
	}

	public void bloquearEdicion(boolean editando) {
		// Unlike setEditando, this gives all four buttons the same state and leaves the editando
		// flag unchanged.
		getPanelEdicionEpigrafes().getJBtnNuevo().setEnabled(editando);
		getPanelEdicionEpigrafes().getJBtnModificar().setEnabled(editando);
		getPanelEdicionEpigrafes().getJBtnEliminar().setEnabled(editando);
		getPanelEdicionEpigrafes().getJBtnCancelar().setEnabled(editando);
	}

	public void addActionListenerBotones(ActionListener actionListener) {
		// Each call registers the listener again, so calling this twice with the same listener
		// makes every button notify it twice per click.
		getPanelEdicionEpigrafes().getJBtnNuevo().addActionListener(
				actionListener);
		getPanelEdicionEpigrafes().getJBtnModificar().addActionListener(
				actionListener);
		getPanelEdicionEpigrafes().getJBtnEliminar().addActionListener(
				actionListener);
		getPanelEdicionEpigrafes().getJBtnCancelar().addActionListener(
				actionListener);

	}

	public void addFocusListenerBotones(FocusListener focusListener) {
		getPanelEdicionEpigrafes().getJBtnNuevo().addFocusListener(
				focusListener);
		getPanelEdicionEpigrafes().getJBtnModificar().addFocusListener(
				focusListener);
		getPanelEdicionEpigrafes().getJBtnEliminar().addFocusListener(
				focusListener);
		getPanelEdicionEpigrafes().getJBtnCancelar().addFocusListener(
				focusListener);

	}
}
