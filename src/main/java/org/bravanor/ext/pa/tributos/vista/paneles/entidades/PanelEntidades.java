/*
 * Abstract container panel that pairs a table panel of entities with an optional editing panel
 * holding four buttons, and forwards selection and data calls to the table panel. While it is
 * being built, it sizes itself from the width and height that subclasses supply. It then registers
 * itself as the table panel's parent and adds the edit panel if one is present, then the table
 * panel, then any extra panels. The table panel reports clicked rows to the single ItemListener
 * stored here. The editing flag decides which buttons are enabled.
 */
package org.bravanor.ext.pa.tributos.vista.paneles.entidades;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.ItemSelectable;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import org.bravanor.ext.pa.tributos.vista.JFrameModeloComun;

public abstract class PanelEntidades extends JPanel implements ItemSelectable {

	private static final long serialVersionUID = 1L;

	private boolean editando = false;

	private ItemListener itemListener = null;

	public PanelEntidades(String titulo) {
		inicializar(titulo);
	}

	private void inicializar(String titulo) {
		TitledBorder titledBorder = null;

		if (titulo != null) {
			titledBorder = BorderFactory.createTitledBorder(null, titulo, TitledBorder.DEFAULT_JUSTIFICATION,
					TitledBorder.DEFAULT_POSITION, null, null);
			titledBorder.setTitleFont(JFrameModeloComun.FUENTE_ARIAL_NEGRITA_12);
			titledBorder.setTitleColor(Color.black);
		}

		this.setBorder(titledBorder);
		this.setLayout(null);
		this.setDimension(new Dimension(getAnchoPanel(), getAltoPanel()));
		// getPanelRelacionEntidades is called repeatedly, so it must return the same instance each
		// time. These abstract getters run from the superclass constructor, before subclass field
		// initializers.
		getPanelRelacionEntidades().setPadre(this);
		// The edit panel may be null here, but limpiarEdicion, setEditando, deshabilitarEdicion
		// and addActionListenerBotones use it without a check, so those methods need a non-null
		// edit panel.
		if (getPanelEdicionEntidad() != null) {
			this.add(getPanelEdicionEntidad(), null);
		}
		this.add(getPanelRelacionEntidades(), null);
		addPaneles();
	}

	/**
	 * Establece parámetros del tamaño de la ventana.
	 * 
	 * @param dimension
	 *            dimensión de la ventana.
	 */
	private void setDimension(Dimension dimension) {
		this.setSize(dimension);
		this.setPreferredSize(dimension);
	}

	public abstract int getAnchoPanel();

	public abstract int getAltoPanel();

	public abstract PanelRelacionEntidades getPanelRelacionEntidades();

	public abstract PanelEdicionEntidad getPanelEdicionEntidad();

	public abstract void addPaneles();

	public void limpiarEdicion() {
		getPanelEdicionEntidad().limpiar();
	}

	/**
	 * @return Object
	 * @see org.bravanor.ext.pa.tributos.vista.paneles.entidades.PanelRelacionEntidades#getEntidadSeleccionada()
	 */
	public Object getEntidadSeleccionada() {
		return getPanelRelacionEntidades().getEntidadSeleccionada();
	}

	/**
	 * @param entidad
	 * @see org.bravanor.ext.pa.tributos.vista.paneles.entidades.PanelRelacionEntidades#seleccionaEntidad(java.lang.Object)
	 */
	public void seleccionaEntidad(Object entidad) {
		getPanelRelacionEntidades().seleccionaEntidad(entidad);
	}

	/**
	 * @param entidad
	 * @see org.bravanor.ext.pa.tributos.vista.paneles.entidades.PanelRelacionEntidades#addEntidad(java.lang.Object)
	 */
	public void addEntidad(Object entidad) {
		getPanelRelacionEntidades().addEntidad(entidad);
	}

	/**
	 * @param entidades
	 * @see org.bravanor.ext.pa.tributos.vista.paneles.entidades.PanelRelacionEntidades#setEntidades(java.util.List)
	 */
	public void setEntidades(List entidades) {
		getPanelRelacionEntidades().setEntidades(entidades);
	}

	/**
	 * @param repintar
	 * @see org.bravanor.ext.pa.tributos.vista.paneles.entidades.PanelRelacionEntidades#limpiarSeleccion(boolean)
	 */
	public void limpiarSeleccion(boolean repintar) {
		getPanelRelacionEntidades().limpiarSeleccion(repintar);
	}

	public ItemListener getItemListener() {
		return itemListener;
	}

	public boolean getEditando() {
		return editando;
	}

	/**
	 * True enables Modificar, Eliminar and Cancelar and disables Añadir; false does the reverse.
	 */
	public void setEditando(boolean editando) {
		this.editando = editando;
		getPanelEdicionEntidad().getJBtnAnadir().setEnabled(!editando);
		getPanelEdicionEntidad().getJBtnModificar().setEnabled(editando);
		getPanelEdicionEntidad().getJBtnEliminar().setEnabled(editando);
		getPanelEdicionEntidad().getJBtnCancelar().setEnabled(editando);
	}

	/**
	 * Deshabilita todos los botones de edición.
	 */
	public void deshabilitarEdicion() {
		// Unlike setEditando, this leaves the editando flag unchanged.
		getPanelEdicionEntidad().getJBtnAnadir().setEnabled(Boolean.FALSE);
		getPanelEdicionEntidad().getJBtnModificar().setEnabled(Boolean.FALSE);
		getPanelEdicionEntidad().getJBtnEliminar().setEnabled(Boolean.FALSE);
		getPanelEdicionEntidad().getJBtnCancelar().setEnabled(Boolean.FALSE);
	}

	public void addActionListenerBotones(ActionListener actionListener) {
		getPanelEdicionEntidad().getJBtnAnadir().addActionListener(actionListener);
		getPanelEdicionEntidad().getJBtnModificar().addActionListener(actionListener);
		getPanelEdicionEntidad().getJBtnEliminar().addActionListener(actionListener);
		getPanelEdicionEntidad().getJBtnCancelar().addActionListener(actionListener);
	}

	/**
	 * Only one listener is held: a second call replaces the first rather than adding to it.
	 */
	public void addItemListener(ItemListener item) {
		itemListener = item;
	}

	public void removeItemListener(ItemListener item) {
		// The listener is compared by identity, so only the currently stored listener is cleared;
		// any other argument is ignored.
		if (itemListener == item) {
			itemListener = null;
		}
	}

	/**
	 * No selection objects are exposed here; the selected entity is read through
	 * getEntidadSeleccionada.
	 */
	public Object[] getSelectedObjects() {
		return null;
	}

}
