package org.bravanor.ext.pa.mod652.vista.paneles.bienes;

import java.awt.Dimension;
import java.awt.ItemSelectable;
import java.awt.Point;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import java.util.List;

import javax.swing.JPanel;

import org.bravanor.ext.pa.mod652.logica.dto.Bien;

/**
 * Bienes tab, with the list panel on top and the editor below in absolute layout. As an
 * ItemSelectable it keeps a single listener.
 */
public class PanelBienes extends JPanel implements ItemSelectable {

	/** Atributos */
	private static final long serialVersionUID = 1L;
	private PanelRelacionBienes panelRelacionBienes = null;
	private PanelEdicionBienes panelEdicionBienes = null;
	protected ItemListener itemListener = null;

	// Indica si se está editando un bien; determina el estado de los botones del panel de edición
	private boolean editando = false;

	/**
	 * Constructor
	 */
	public PanelBienes() {
		inicializar();
	}

	/**
	 * Inicializa los componentes
	 */
	private void inicializar() {
		// With the null layout, children are placed by setLocation in their getters: the list at
		// (5,10) and the editor at (5,201).
		setLayout(null);
		setSize(920, 415);
		setPreferredSize(new Dimension(920, 415));
		add(getPanelRelacionBienes());
		add(getPanelEdicionBienes());
	}

	/**
	 * Panel de la relación
	 */
	public PanelRelacionBienes getPanelRelacionBienes() {
		if (this.panelRelacionBienes == null) {
			panelRelacionBienes = new PanelRelacionBienes();
			panelRelacionBienes.setLocation(new Point(5, 10));
			// Gives the list panel a reference back to this panel.
			panelRelacionBienes.setPadre(this);
		}
		return this.panelRelacionBienes;
	}

	/**
	 * Panel de la edición
	 */
	public PanelEdicionBienes getPanelEdicionBienes() {
		if (this.panelEdicionBienes == null) {
			panelEdicionBienes = new PanelEdicionBienes();
			panelEdicionBienes.setLocation(new Point(5, 201));
		}
		return this.panelEdicionBienes;
	}

	/**
	 * Devuelve el bien que esté seleccionado
	 * 
	 * @return
	 */
	public Bien getBienSeleccionado() {
		return getPanelRelacionBienes().getBienSeleccionado();
	}

	/**
	 * Selecciona un bien en el panel de la relación
	 * 
	 * @param bien
	 */
	public void seleccionaBien(Bien bien) {
		getPanelRelacionBienes().seleccionaBien(bien);
	}

	/**
	 * Establece una nueva lista de bienes
	 * 
	 * @param bienes
	 */
	public void setBienes(List<Bien> bienes) {
		getPanelRelacionBienes().setBienes(bienes);
	}

	/**
	 * Deselecciona un bien, indicando si debe repintar la tabla de bienes
	 * 
	 * @param redibujar
	 */
	public void limpiarSeleccion(boolean redibujar) {
		getPanelRelacionBienes().limpiarSeleccion(redibujar);
	}

	// implementación del ItemSelectable
	@Override
	public Object[] getSelectedObjects() {
		return null;
	}

	/**
	 * Añade el ItemListener
	 */
	@Override
	public void addItemListener(ItemListener item) {
		// Only one listener is kept. Adding a second one replaces the first.
		itemListener = item;
	}

	/**
	 * Elimina el ItemListener
	 */
	@Override
	public void removeItemListener(ItemListener item) {
		// Clears the listener only when it is the same instance that was registered. Any other
		// argument has no effect.
		if (itemListener == item) {
			itemListener = null;
		}
	}

	@Override
	public void setEnabled(boolean habilitado) {

		// When disabled, all four buttons are off whatever editando holds. When enabled, Añadir is
		// on only while not editing, and Modificar, Eliminar and Cancelar only while editing.
		if (!habilitado) {
			// El estado del panel está deshabilitado luego se deshabilida los botones
			getPanelEdicionBienes().getJBtnNuevo().setEnabled(habilitado);
			getPanelEdicionBienes().getJBtnModificar().setEnabled(habilitado);
			getPanelEdicionBienes().getJBtnEliminar().setEnabled(habilitado);
			getPanelEdicionBienes().getJBtnCancelar().setEnabled(habilitado);
		} else {
			getPanelEdicionBienes().getJBtnNuevo().setEnabled(!editando);
			getPanelEdicionBienes().getJBtnModificar().setEnabled(editando);
			getPanelEdicionBienes().getJBtnEliminar().setEnabled(editando);
			getPanelEdicionBienes().getJBtnCancelar().setEnabled(editando);
		}

	}

	public boolean getEditando() {
		return editando;
	}

	/**
	 * Applies the same button rule as setEnabled(true) straight away, whatever the panel's enabled
	 * state.
	 */
	public void setEditando(boolean editando) {
		this.editando = editando;
		getPanelEdicionBienes().getJBtnNuevo().setEnabled(!editando);
		getPanelEdicionBienes().getJBtnModificar().setEnabled(editando);
		getPanelEdicionBienes().getJBtnEliminar().setEnabled(editando);
		getPanelEdicionBienes().getJBtnCancelar().setEnabled(editando);
	}

	/**
	 * Controladores para los eventos de los botones del panel de edición de bienes
	 * 
	 * @param actionListener
	 */
	public void addActionListenerBotones(ActionListener actionListener) {
		// One listener serves all four buttons. It can tell them apart by the name each button
		// gets from JFrameModeloComun.Accion.
		getPanelEdicionBienes().getJBtnNuevo().addActionListener(actionListener);
		getPanelEdicionBienes().getJBtnModificar().addActionListener(actionListener);
		getPanelEdicionBienes().getJBtnEliminar().addActionListener(actionListener);
		getPanelEdicionBienes().getJBtnCancelar().addActionListener(actionListener);
	}
}
